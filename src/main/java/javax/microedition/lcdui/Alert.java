package javax.microedition.lcdui;

import android.app.AlertDialog;
import android.view.View;

import javax.microedition.midlet.MIDlet;

/**
 * A message shown as a dialog over the screen that follows it (see Display.setCurrent(Alert,
 * Displayable)). It has no content view of its own.
 */
public class Alert extends Screen {

    /** Timeout of an alert that stays until the user dismisses it. */
    public static final int FOREVER = -2;

    private final String title;

    private final String alertText;

    private int timeout = FOREVER;

    private AlertDialog dialog;

    public Alert(String title, String alertText, Image alertImage, AlertType alertType) {
        this.title = title;
        this.alertText = alertText;
    }

    /** Milliseconds before the alert closes itself, or FOREVER. */
    public void setTimeout(int time) {
        this.timeout = time;
    }

    int getTimeout() {
        return this.timeout;
    }

    AlertDialog getDialog() {
        return this.dialog;
    }

    public View getView() {
        return null;
    }

    /** Builds the dialog: title, message and an OK button that closes it. */
    public void initDisplayable(MIDlet midlet) {
        this.dialog = new AlertDialog.Builder(midlet.getActivity())
                .setTitle(this.title)
                .setMessage(this.alertText)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void disposeDisplayable() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }
}
