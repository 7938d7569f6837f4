package com.lori.android.lcdui;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * An EXCLUSIVE choice: radio buttons of which exactly one is selected while the list is not
 * empty. The first element appended becomes the selected one.
 */
public class RadioBoxGroup extends GroupItem {

    public RadioBoxGroup(String label) {
        super(label);
    }

    public RadioBoxGroup(String label, String[] strings, Image[] images) {
        super(label, strings, images);
    }

    protected ViewGroup createButtons(MIDlet midlet) {
        return new RadioGroup(midlet.getActivity());
    }

    protected CompoundButton createButton(MIDlet midlet) {
        return new RadioButton(midlet.getActivity());
    }

    /** Selecting an element deselects the others; deselecting alone changes nothing. */
    protected void select(int elementNum, boolean selected) {
        if (selected) {
            for (int i = 0; i < this.selected.size(); i++) {
                this.selected.set(i, Boolean.valueOf(i == elementNum));
            }
        }
    }

    /** When the selected element is gone, the first one is selected. */
    protected void afterChange() {
        if (!this.selected.isEmpty() && !this.selected.contains(Boolean.TRUE)) {
            this.selected.set(0, Boolean.TRUE);
        }
    }

    /** The first true entry is selected; with none, the first element. */
    public synchronized void setSelectedFlags(boolean[] selectedArray) {
        if (selectedArray.length < size()) {
            throw new IllegalArgumentException("array shorter than the list");
        }
        if (size() == 0) {
            return;
        }
        int first = 0;
        for (int i = size() - 1; i >= 0; i--) {
            if (selectedArray[i]) {
                first = i;
            }
        }
        setSelectedIndex(first, true);
    }
}
