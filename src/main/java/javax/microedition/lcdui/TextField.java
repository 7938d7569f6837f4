package javax.microedition.lcdui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lori.android.lcdui.Toolkit;

import javax.microedition.midlet.MIDlet;

/**
 * A text input of at most maxSize characters, shown as a label above an EditText. The text is
 * kept here as well, so the game thread can read it while the field is on screen.
 */
public class TextField extends Item {

    public static final int ANY = 0;

    public static final int NUMERIC = 2;

    private final int maxSize;

    private final int constraints;

    private volatile String text;

    private MIDlet midlet;

    private LinearLayout view;

    private EditText editText;

    /** Throws IllegalArgumentException when text is longer than maxSize. */
    public TextField(String label, String text, int maxSize, int constraints) {
        super(label);
        this.maxSize = maxSize;
        this.constraints = constraints;
        setString(text);
    }

    public String getString() {
        return this.text;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    /**
     * A null text empties the field. Text longer than the maximum size is refused with an
     * IllegalArgumentException and the field keeps its text. A shown field is updated on the UI
     * thread.
     */
    public void setString(String text) {
        final String value = text == null ? "" : text;
        if (value.length() > this.maxSize) {
            throw new IllegalArgumentException("text longer than " + this.maxSize);
        }
        this.text = value;
        final EditText shown = this.editText;
        if (shown != null) {
            this.midlet.getHandler().post(new Runnable() {
                public void run() {
                    if (!value.equals(shown.getText().toString())) {
                        shown.setText(value);
                    }
                }
            });
        }
    }

    public View getView() {
        return this.view;
    }

    /** The EditText refuses typing beyond maxSize; NUMERIC brings up the number keyboard. */
    public void init(MIDlet midlet, ViewGroup parent) {
        this.midlet = midlet;
        Toolkit tk = midlet.getToolkit();
        LinearLayout ll = (LinearLayout) tk.inflate(tk.getResourceId("layout.midpform"));
        TextView labelView = new TextView(midlet.getActivity());
        labelView.setText(getLabel());
        ll.addView(labelView);
        EditText edit = new EditText(midlet.getActivity());
        edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.maxSize) });
        edit.setInputType(this.constraints == NUMERIC ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT);
        edit.setText(this.text);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                TextField.this.text = s.toString();
            }
        });
        ll.addView(edit);
        this.editText = edit;
        this.view = ll;
    }

    public void dispose() {
        this.editText = null;
        this.view = null;
    }
}
