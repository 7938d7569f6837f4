/*
 * Shows a label and a fixed text as two TextViews added in order to a LinearLayout inflated from
 * the toolkit's form layout; the text is set once in the constructor.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lori.android.lcdui.Toolkit;

import javax.microedition.midlet.MIDlet;

/**
 * Read-only text under a label.
 */
public class StringItem extends Item {

    private final String text;

    private LinearLayout view;

    public StringItem(String label, String text) {
        super(label);
        this.text = text;
    }

    public View getView() {
        // Null before the first init and again after dispose.
        return this.view;
    }

    /**
     * Each call builds a new view tree from the label and text; parent is not used here.
     */
    public void init(MIDlet midlet, ViewGroup parent) {
        Toolkit tk = midlet.getToolkit();
        LinearLayout ll = (LinearLayout) tk.inflate(tk.getResourceId("layout.midpform"));
        TextView labelView = new TextView(midlet.getActivity());
        labelView.setText(getLabel());
        ll.addView(labelView);
        TextView textView = new TextView(midlet.getActivity());
        textView.setText(this.text);
        ll.addView(textView);
        this.view = ll;
    }

    public void dispose() {
        this.view = null;
    }
}
