package com.lori.android.lcdui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The list of a ChoiceGroup: its elements (text, image, font) and which of them are selected.
 * The game thread may change the list at any time; init builds the widgets (a label above one
 * button per element) and every later change is posted to the UI thread. A tap on a button
 * selects its element. Subclasses decide how many elements may be selected.
 */
public abstract class GroupItem {

    private final String label;

    protected final ArrayList strings = new ArrayList();

    protected final ArrayList images = new ArrayList();

    protected final ArrayList fonts = new ArrayList();

    protected final ArrayList selected = new ArrayList();

    private int fitPolicy;

    private MIDlet midlet;

    private LinearLayout view;

    private ViewGroup buttons;

    /** True while the buttons are set from the list, so their callbacks change nothing. */
    private boolean updating;

    protected GroupItem(String label) {
        this.label = label;
    }

    /** images may be null; otherwise it pairs with strings by index. */
    protected GroupItem(String label, String[] strings, Image[] images) {
        this(label);
        for (int i = 0; i < strings.length; i++) {
            append(strings[i], images == null ? null : images[i]);
        }
    }

    /** The container of the buttons. */
    protected abstract ViewGroup createButtons(MIDlet midlet);

    /** The button of one element. */
    protected abstract CompoundButton createButton(MIDlet midlet);

    /** Marks the element selected or not, keeping the rule of the group. */
    protected abstract void select(int elementNum, boolean selected);

    /** Called after the element was inserted or deleted, to keep the rule of the group. */
    protected abstract void afterChange();

    public synchronized int append(String stringPart, Image imagePart) {
        insert(this.strings.size(), stringPart, imagePart);
        return this.strings.size() - 1;
    }

    public synchronized void insert(int elementNum, String stringPart, Image imagePart) {
        if (stringPart == null) {
            throw new NullPointerException();
        }
        if (elementNum < 0 || elementNum > this.strings.size()) {
            throw new IndexOutOfBoundsException("element " + elementNum);
        }
        this.strings.add(elementNum, stringPart);
        this.images.add(elementNum, imagePart);
        this.fonts.add(elementNum, null);
        this.selected.add(elementNum, Boolean.FALSE);
        afterChange();
        update();
    }

    public synchronized void delete(int elementNum) {
        checkIndex(elementNum);
        this.strings.remove(elementNum);
        this.images.remove(elementNum);
        this.fonts.remove(elementNum);
        this.selected.remove(elementNum);
        afterChange();
        update();
    }

    public synchronized void deleteAll() {
        this.strings.clear();
        this.images.clear();
        this.fonts.clear();
        this.selected.clear();
        update();
    }

    public synchronized void set(int elementNum, String stringPart, Image imagePart) {
        checkIndex(elementNum);
        if (stringPart == null) {
            throw new NullPointerException();
        }
        this.strings.set(elementNum, stringPart);
        this.images.set(elementNum, imagePart);
        update();
    }

    public synchronized String getString(int elementNum) {
        checkIndex(elementNum);
        return (String) this.strings.get(elementNum);
    }

    public synchronized Image getImage(int elementNum) {
        checkIndex(elementNum);
        return (Image) this.images.get(elementNum);
    }

    /** The font set for the element, or the default font. */
    public synchronized Font getFont(int elementNum) {
        checkIndex(elementNum);
        Font font = (Font) this.fonts.get(elementNum);
        return font == null ? Font.getDefaultFont() : font;
    }

    public synchronized void setFont(int elementNum, Font font) {
        checkIndex(elementNum);
        this.fonts.set(elementNum, font);
        update();
    }

    public int getFitPolicy() {
        return this.fitPolicy;
    }

    public void setFitPolicy(int fitPolicy) {
        this.fitPolicy = fitPolicy;
    }

    public synchronized int size() {
        return this.strings.size();
    }

    public synchronized boolean isSelected(int elementNum) {
        checkIndex(elementNum);
        return ((Boolean) this.selected.get(elementNum)).booleanValue();
    }

    /** The first selected element, or -1 when none is. */
    public synchronized int getSelectedIndex() {
        return this.selected.indexOf(Boolean.TRUE);
    }

    /**
     * Fills the array with the selection (entries past the list become false) and returns how
     * many elements are selected. The array must hold at least size() entries.
     */
    public synchronized int getSelectedFlags(boolean[] selectedArray_return) {
        if (selectedArray_return.length < this.selected.size()) {
            throw new IllegalArgumentException("array shorter than the list");
        }
        int count = 0;
        for (int i = 0; i < selectedArray_return.length; i++) {
            selectedArray_return[i] = i < this.selected.size()
                    && ((Boolean) this.selected.get(i)).booleanValue();
            if (selectedArray_return[i]) {
                count++;
            }
        }
        return count;
    }

    /** Selects each element whose entry is true. The array must hold at least size() entries. */
    public synchronized void setSelectedFlags(boolean[] selectedArray) {
        if (selectedArray.length < this.selected.size()) {
            throw new IllegalArgumentException("array shorter than the list");
        }
        for (int i = 0; i < this.selected.size(); i++) {
            select(i, selectedArray[i]);
        }
        update();
    }

    public synchronized void setSelectedIndex(int elementNum, boolean selected) {
        checkIndex(elementNum);
        select(elementNum, selected);
        update();
    }

    public View getView() {
        return this.view;
    }

    /** Builds the label and the buttons; the caller adds getView() to its layout. */
    public void init(MIDlet midlet, ViewGroup parent) {
        this.midlet = midlet;
        Toolkit tk = midlet.getToolkit();
        LinearLayout ll = (LinearLayout) tk.inflate(tk.getResourceId("layout.midpform"));
        TextView labelView = new TextView(midlet.getActivity());
        labelView.setText(this.label);
        ll.addView(labelView);
        this.buttons = createButtons(midlet);
        ll.addView(this.buttons);
        this.view = ll;
        showList();
    }

    public void dispose() {
        this.view = null;
        this.buttons = null;
    }

    private void checkIndex(int elementNum) {
        if (elementNum < 0 || elementNum >= this.strings.size()) {
            throw new IndexOutOfBoundsException("element " + elementNum);
        }
    }

    /** Shows a change of the list on the widgets, if they exist. */
    private void update() {
        if (this.view != null) {
            this.midlet.getHandler().post(new Runnable() {
                public void run() {
                    showList();
                }
            });
        }
    }

    /** Makes the buttons match the list; on the UI thread, or before the view is shown. */
    private synchronized void showList() {
        final ViewGroup group = this.buttons;
        if (group == null) {
            return;
        }
        this.updating = true;
        try {
            group.removeAllViews();
            for (int i = 0; i < this.strings.size(); i++) {
                final int index = i;
                CompoundButton button = createButton(this.midlet);
                button.setText((String) this.strings.get(i));
                Image image = (Image) this.images.get(i);
                if (image != null) {
                    button.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(
                            button.getResources(), image.getBitmap()), null, null, null);
                }
                Font font = (Font) this.fonts.get(i);
                if (font != null) {
                    button.setTypeface(font.getTypefacePaint().getTypeface());
                }
                group.addView(button);
                button.setChecked(((Boolean) this.selected.get(i)).booleanValue());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                        tapped(index, isChecked);
                    }
                });
            }
        } finally {
            this.updating = false;
        }
    }

    /** A tap changed a button: the list follows, and the buttons follow the group's rule. */
    private synchronized void tapped(int elementNum, boolean isChecked) {
        if (this.updating || elementNum >= this.selected.size()) {
            return;
        }
        select(elementNum, isChecked);
        showChecks();
    }

    private void showChecks() {
        ViewGroup group = this.buttons;
        if (group == null) {
            return;
        }
        this.updating = true;
        try {
            for (int i = 0; i < group.getChildCount() && i < this.selected.size(); i++) {
                ((CompoundButton) group.getChildAt(i)).setChecked(
                        ((Boolean) this.selected.get(i)).booleanValue());
            }
        } finally {
            this.updating = false;
        }
    }
}
