package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

/**
 * A part of a Form. init builds the item's Android view from its model and getView returns it;
 * the Form adds the view itself. dispose drops the view but keeps the model, so a later init
 * shows the same content again.
 */
public abstract class Item {

    public static final int PLAIN = 0;

    public static final int HYPERLINK = 1;

    public static final int BUTTON = 2;

    private final String label;

    private int layout;

    protected Item(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getLayout() {
        return this.layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public abstract View getView();

    public abstract void init(MIDlet midlet, ViewGroup parent);

    public abstract void dispose();
}
