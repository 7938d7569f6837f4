package javax.microedition.lcdui;

import android.app.ActionBar;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Something Display can put on the screen. initDisplayable builds the Android view on the UI
 * thread and getView returns it; the view is then made the Activity's content.
 */
public abstract class Displayable {

    /** The commands in the order they were added; a Form shows them as buttons. */
    protected Vector commands = new Vector();

    protected CommandListener commandListener;

    /** Adding a command that is already there changes nothing. */
    public void addCommand(Command cmd) {
        if (!this.commands.contains(cmd)) {
            this.commands.addElement(cmd);
        }
    }

    public void setCommandListener(CommandListener l) {
        this.commandListener = l;
    }

    /**
     * The size of the Activity's content area, known before any view is laid out: the Activity is
     * full screen, so it is the screen less the action bar.
     */
    public int getWidth() {
        return MIDlet.DEFAULT_ACTIVITY.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        Activity activity = MIDlet.DEFAULT_ACTIVITY;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        ActionBar bar = activity.getActionBar();
        TypedValue size = new TypedValue();
        if (bar != null && bar.isShowing()
                && activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, size, true)) {
            height -= TypedValue.complexToDimensionPixelSize(size.data,
                    activity.getResources().getDisplayMetrics());
        }
        return height;
    }

    public abstract View getView();

    public abstract void initDisplayable(MIDlet midlet);

    public abstract void disposeDisplayable();
}
