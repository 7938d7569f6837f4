package javax.microedition.lcdui;

import android.content.DialogInterface;
import android.view.View;

import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

/**
 * The screen of one MIDlet. setCurrent may be called from any thread: it records the
 * Displayable at once and posts the view change to the UI thread.
 */
public class Display {

    private static final HashMap displays = new HashMap();

    private final MIDlet midlet;

    private volatile Displayable current;

    private Display(MIDlet midlet) {
        this.midlet = midlet;
    }

    public static Display getDisplay(MIDlet m) {
        synchronized (displays) {
            Display display = (Display) displays.get(m);
            if (display == null) {
                display = new Display(m);
                displays.put(m, display);
            }
            return display;
        }
    }

    /** The Displayable most recently asked for, even if it is not on the screen yet. */
    public Displayable getCurrent() {
        return this.current;
    }

    /**
     * Shows d: its view becomes the Activity's content. null changes nothing. An Alert is shown
     * over the current Displayable, which comes back when the alert closes.
     */
    public void setCurrent(final Displayable d) {
        if (d == null) {
            return;
        }
        if (d instanceof Alert) {
            setCurrent((Alert) d, this.current);
            return;
        }
        this.current = d;
        this.midlet.getHandler().post(new Runnable() {
            public void run() {
                show(d);
            }
        });
    }

    /**
     * Shows next and the alert over it. Closing the alert (its button, or its timeout) makes next
     * the current Displayable again, unless something else was set meanwhile.
     */
    public void setCurrent(final Alert alert, final Displayable next) {
        this.current = alert;
        this.midlet.getHandler().post(new Runnable() {
            public void run() {
                if (next != null && !(next instanceof Alert)) {
                    show(next);
                }
                alert.initDisplayable(midlet);
                alert.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (current == alert) {
                            current = next;
                        }
                    }
                });
                alert.getDialog().show();
                if (alert.getTimeout() != Alert.FOREVER) {
                    midlet.getHandler().postDelayed(new Runnable() {
                        public void run() {
                            alert.disposeDisplayable();
                        }
                    }, alert.getTimeout());
                }
            }
        });
    }

    private void show(Displayable d) {
        d.initDisplayable(this.midlet);
        View view = d.getView();
        this.midlet.getActivity().setContentView(view);
        view.requestFocus();
    }
}
