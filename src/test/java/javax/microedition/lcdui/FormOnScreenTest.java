/*
 * Drives the lcdui layer on a Robolectric activity. Forms, text fields, alerts and choice groups
 * are shown through Display.setCurrent, then checked and operated through the Android views they
 * produce. setUp points the MIDlet statics at a fresh resumed activity and toolkit before getting
 * a Display for an empty MIDlet. Display.getCurrent changes as soon as setCurrent returns, but the
 * views appear only after runUiThread drains the main looper. For that reason every test idles the
 * looper before searching the view tree with find.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lori.android.lcdui.Toolkit;

import javax.microedition.MidpTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(MidpTestRunner.class)
public class FormOnScreenTest {

    private Activity activity;
    private Display display;
    /**
     * The form's listener sets this to the last command it received, so a test can check which
     * command a click delivered.
     */
    private Command chosen;

    /**
     * The MIDlet fields are static, so each test resets them to its own activity before creating
     * the MIDlet and Display.
     */
    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so its content view exists
        // for the assertions.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MIDlet.DEFAULT_ACTIVITY = activity;
        MIDlet.DEFAULT_TOOLKIT = new Toolkit(activity);
        display = Display.getDisplay(new MIDlet() {
            protected void startApp() {
            }

            protected void pauseApp() {
            }

            protected void destroyApp(boolean unconditional) {
            }
        });
    }

    private Form loginForm(TextField name, Command ok) {
        Form form = new Form("Login");
        form.append(name);
        form.addCommand(ok);
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                chosen = c;
            }
        });
        return form;
    }

    /**
     * Searches depth-first and returns the first match in child order, or null when the subtree
     * has none. A view that matches is returned without searching below it.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void runUiThread() {
        // Runs the tasks queued on the main looper, where the view work started by setCurrent is
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setCurrentPutsTheFormOnTheActivity() {
        TextField name = new TextField("Name", "abc", 12, TextField.ANY);
        Command ok = new Command("OK", 1, 1);
        Form form = loginForm(name, ok);

        display.setCurrent(form);
        assertSame(form, display.getCurrent());
        runUiThread();

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The form's view becomes the first child of the activity's content frame.
        assertSame(form.getView(), content.getChildAt(0));
        EditText edit = find(content, EditText.class);
        assertEquals("abc", edit.getText().toString());
        // Typing in the view updates the TextField at once, with no commit step.
        edit.setText("abcd");
        assertEquals("abcd", name.getString());

        // The first Button in the tree belongs to the only command, OK; clicking it calls the
        // listener with that command.
        find(content, Button.class).performClick();
        assertSame(ok, chosen);
    }

    @Test
    public void textFieldRefusesTextLongerThanItsSize() {
        try {
            // "abcdef" is 6 characters against a maximum of 5, so the constructor must throw.
            new TextField("Name", "abcdef", 5, TextField.ANY);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        TextField name = new TextField("Name", "abc", 5, TextField.ANY);
        try {
            name.setString("abcdef");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The refused setString left the earlier value in place.
        assertEquals("abc", name.getString());

        display.setCurrent(loginForm(name, new Command("OK", 1, 1)));
        runUiThread();
        EditText edit = find(activity.findViewById(android.R.id.content), EditText.class);
        // Text entered in the view is cut to the field's maximum: 8 characters go in and the first
        // 5 are kept.
        edit.setText("abcdefgh");
        assertEquals("abcde", name.getString());
    }

    @Test
    public void alertShowsOverTheFormUntilDismissed() {
        Form form = loginForm(new TextField("Name", "", 12, TextField.ANY), new Command("OK", 1, 1));
        Alert alert = new Alert("", "Wrong password", null, AlertType.INFO);
        // FOREVER keeps the alert up until the user dismisses it, instead of letting it time out.
        alert.setTimeout(Alert.FOREVER);

        // The alert becomes current at once, and the form is what returns after the alert is
        // dismissed.
        display.setCurrent(alert, form);
        assertSame(alert, display.getCurrent());
        runUiThread();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The alert is a dialog over the form, so the form's view stays in the content frame
        // beneath it.
        assertSame(form.getView(), content.getChildAt(0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUiThread();
        assertSame(form, display.getCurrent());
    }

    @Test
    public void exclusiveChoiceKeepsOneSelectedAndFollowsTaps() {
        ChoiceGroup server = new ChoiceGroup("Server", Choice.EXCLUSIVE);
        server.append("one", null);
        server.append("two", null);
        // An exclusive group already has its first entry selected, with no explicit selection
        // call.
        assertEquals(0, server.getSelectedIndex());
        Form form = new Form("Servers");
        form.append(server);

        display.setCurrent(form);
        runUiThread();
        // The radio buttons share one parent, so child 1 is the button for "two".
        ViewGroup buttons = (ViewGroup) find(form.getView(), RadioButton.class).getParent();
        buttons.getChildAt(1).performClick();
        assertEquals(1, server.getSelectedIndex());
        assertEquals(false, server.isSelected(0));

        // Deleting the selected entry moves the selection back to entry 0, the only one left.
        server.delete(1);
        assertEquals(0, server.getSelectedIndex());
    }

    @Test
    public void anUnknownFontSizeIsTheMediumFont() {
        // Size 3 is not a recognized size, so getFont returns the same instance as the default
        // font.
        assertSame(Font.getDefaultFont(), Font.getFont(0, 0, 3));
    }
}
