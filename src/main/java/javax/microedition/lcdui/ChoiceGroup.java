/*
 * Adapts the MIDP choice group to a GroupItem chosen at construction. Exclusive choices and popup
 * choices (type 4) use a RadioBoxGroup, and multiple choices use a CheckBoxGroup. Each Choice
 * operation, including building the view, is forwarded to that group, which holds the elements and
 * the selection state. The public constructors validate the type first; the package-private ones
 * called with check false skip that check.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;

import com.lori.android.lcdui.CheckBoxGroup;
import com.lori.android.lcdui.GroupItem;
import com.lori.android.lcdui.RadioBoxGroup;

import javax.microedition.midlet.MIDlet;

public class ChoiceGroup extends Item implements Choice {
    
    /**
     * Stays null when an unchecked constructor receives a type other than 4, EXCLUSIVE or
     * MULTIPLE; every delegating method would then throw NullPointerException.
     */
    private GroupItem gi;
    private MIDlet midlet;
        
    int choiceType;

    public ChoiceGroup(String label, int choiceType) {
    	this(label, choiceType, true);
    }
    
	ChoiceGroup(String label, int choiceType, boolean check) {
		super(label);
		// init runs before the switch, so when check is true an illegal type throws before any
		// group is built.
		init(choiceType, check);
		switch (choiceType) {
			case 4:
			// Case labels must be distinct, so EXCLUSIVE and MULTIPLE differ from 4; both of the
			// first two labels choose the radio group.
			case Choice.EXCLUSIVE: {
				this.gi = new RadioBoxGroup(label);
				break;
			}
			case Choice.MULTIPLE: {
				this.gi = new CheckBoxGroup(label);
				break;
			}
		}
	}

	public ChoiceGroup(String label, int choiceType, String[] stringElements,
			Image[] imageElements) {
		this(label, choiceType, stringElements, imageElements, true);
	}

	/**
	 * Follows the same type rules as the two-argument form, but the group is created already
	 * holding the given string and image elements.
	 */
	ChoiceGroup(String label, int choiceType, String[] stringElements,
			Image[] imageElements, boolean check) {
		super(label);
		init(choiceType, check);
		switch (choiceType) {
		case 4:
		case Choice.EXCLUSIVE: {
			this.gi = new RadioBoxGroup(label, stringElements, imageElements);
			break;
		}
		case Choice.MULTIPLE: {
			this.gi = new CheckBoxGroup(label, stringElements, imageElements);
			break;
		}
		}
	}

	public int append(String stringPart, Image imagePart) {
		return this.gi.append(stringPart, imagePart);
	}

	public void delete(int elementNum) {
		this.gi.delete(elementNum);

	}

	public void deleteAll() {
		this.gi.deleteAll();

	}
    
    public void dispose() {
    	this.gi.dispose();
    }
    
    public int getFitPolicy() {
        return this.gi.getFitPolicy();
    }
    
    public Font getFont(int elementNum) {
        return this.gi.getFont(elementNum);
    }
    
    public Image getImage(int elementNum) {
        return this.gi.getImage(elementNum);
    }

    public int getSelectedFlags(boolean[] selectedArray_return) {
        return this.gi.getSelectedFlags(selectedArray_return);
    }
    
    public int getSelectedIndex() {
        return this.gi.getSelectedIndex();
    }
    public String getString(int elementNum) {
        return this.gi.getString(elementNum);
    }
    public android.view.View getView() {
        return this.gi.getView();
    }
    void init(int choiceType, boolean check) {
        // With check false, any type is stored unchanged; with check true, only 4, MULTIPLE and
        // EXCLUSIVE pass, and anything else raises IllegalArgumentException.
        if (check) {           
            // 4 is the popup choice type
            if ((choiceType != 4) &&
                (choiceType != Choice.MULTIPLE) && 
                (choiceType != Choice.EXCLUSIVE))
            throw new IllegalArgumentException("Illegal choice type");
        }            
        this.choiceType = choiceType;
    }
    
    /**
     * The group builds its own view; the Form adds it under parent.
     */
    public void init(MIDlet midlet, ViewGroup parent) {
    	// Pure delegation, which needs gi to be non-null; the type check in the public
    	// constructors guarantees that.
    	this.gi.init(midlet, parent);
    }
    
    public void insert(int elementNum, String stringPart, Image imagePart) {
        this.gi.insert(elementNum, stringPart, imagePart);
    }

    public boolean isSelected(int elementNum) {
        return this.gi.isSelected(elementNum);
    }
    
    public void set(int elementNum, String stringPart, Image imagePart) {
        this.gi.set(elementNum, stringPart, imagePart);
    }
    
    public void setFitPolicy(int fitPolicy) {
        this.gi.setFitPolicy(fitPolicy);
    }
    
    public void setFont(int elementNum, Font font) {
        this.gi.setFont(elementNum, font);
    }
    
    public void setSelectedFlags(boolean[] selectedArray) {
        this.gi.setSelectedFlags(selectedArray);
    }
    
    public void setSelectedIndex(int elementNum, boolean selected) {
        this.gi.setSelectedIndex(elementNum, selected);
    }
    
    public int size() {
        return this.gi.size();
    }
}
