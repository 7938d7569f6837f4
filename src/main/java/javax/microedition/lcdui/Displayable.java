package javax.microedition.lcdui;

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

    /** The full screen's width in pixels: the Activity is full screen, so is every Displayable. */
    public int getWidth() {
        return MIDlet.DEFAULT_ACTIVITY.getResources().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return MIDlet.DEFAULT_ACTIVITY.getResources().getDisplayMetrics().heightPixels;
    }

    public abstract View getView();

    public abstract void initDisplayable(MIDlet midlet);

    public abstract void disposeDisplayable();
}
