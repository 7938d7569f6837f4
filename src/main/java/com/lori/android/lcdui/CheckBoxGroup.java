/*
 * Gives GroupItem check boxes stacked vertically, with a selection rule that lets each element
 * change on its own.
 */
package com.lori.android.lcdui;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * A MULTIPLE choice: check boxes, any number of them selected.
 */
public class CheckBoxGroup extends GroupItem {

    public CheckBoxGroup(String label) {
        super(label);
    }

    public CheckBoxGroup(String label, String[] strings, Image[] images) {
        super(label, strings, images);
    }

    protected ViewGroup createButtons(MIDlet midlet) {
        LinearLayout ll = new LinearLayout(midlet.getActivity());
        // One check box per row, in element order.
        ll.setOrientation(LinearLayout.VERTICAL);
        return ll;
    }

    protected CompoundButton createButton(MIDlet midlet) {
        return new CheckBox(midlet.getActivity());
    }

    protected void select(int elementNum, boolean selected) {
        // Stores only this element's flag; the others keep theirs.
        this.selected.set(elementNum, Boolean.valueOf(selected));
    }

    /**
     * Nothing to adjust, because every combination of flags, none included, keeps this group's
     * rule.
     */
    protected void afterChange() {
    }

    /** A multiple choice has no single selected element: always -1. */
    public int getSelectedIndex() {
        return -1;
    }
}
