/*
 * Renders label text with a bitmap PixelFont when setFont finds one for the index, and otherwise
 * falls back to a system font and the GLabel drawing path. resetSize rebuilds pixelString from the
 * label, and the size and paint methods use that string whenever it exists.
 */
package com.hz.gui;

import com.hz.string.PixelFont;
import com.hz.string.PixelString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GPixelLabel extends GLabel {
	int[] focusPixelColorTable;
	int[] pixelColorTable;
	PixelFont pixelFont;
	PixelString pixelString;

	public GPixelLabel(int[] colorTable) {
		super(colorTable);
		setType(5);
	}

	public GPixelLabel(int[] colorTable, int fontIndex) {
		this(colorTable);
		setFont(fontIndex);
	}

	public int getBaseFontHeight() {
		return this.pixelString == null ? super.getBaseFontHeight() : this.pixelString.getHeight();
	}

	public GWidget getClone() {
		GPixelLabel widget = new GPixelLabel(getVMDataCopy());
		super.setCloneData(widget);
		super.getLabelData(widget);
		// The clone shares the same font, string and color table objects as this label.
		getPixelLabelData(widget);
		return widget;
	}

	protected void getPixelLabelData(GPixelLabel widget) {
		widget.pixelFont = this.pixelFont;
		widget.pixelColorTable = this.pixelColorTable;
		widget.focusPixelColorTable = this.focusPixelColorTable;
		widget.pixelString = this.pixelString;
	}

	protected int getStringWidth() {
		return this.pixelString == null ? super.getStringWidth() : this.pixelString.getWidth();
	}

	protected void paintLabel(Graphics g, int x, int y, int w) {
		if (this.pixelString == null) {
			// System-font text is moved down by a quarter of the font height less two. For
			// example, height 16 moves it 2 pixels, while height 8 gives 0 and no shift.
			int d = (getBaseFontHeight() / 4) - 2;
			if (d > 0) {
				y += d;
			}
			super.paintLabel(g, x, y, w);
			return;
		}
		int labelColor = this.labelColor;
		int borderColor = this.borderColor;
		int[] colorTable = this.pixelColorTable;
		if (isFocus()) {
			labelColor = this.selectLabelColor;
			borderColor = this.selectBorderColor;
			// Without a focus table, the normal pixel table is kept while the label is focused.
			if (this.focusPixelColorTable != null) {
				colorTable = this.focusPixelColorTable;
			}
		}
		if (borderColor != -1) {
			if (isSetting(128)) {
				this.pixelString.drawSimpleBorderString(g, borderColor, labelColor, x, y, w, colorTable);
			} else {
				this.pixelString.drawBorderString(g, borderColor, labelColor, x, y, w, colorTable);
			}
		} else {
			this.pixelString.draw(g, x, y, w, labelColor, colorTable);
		}
	}

	protected void resetSize() {
		if (this.pixelFont != null) {
			// The string is built from the current label, and a null font sends sizing and drawing
			// back to the superclass.
			this.pixelString = new PixelString(this.label, this.pixelFont);
		} else {
			this.pixelString = null;
		}
		super.resetSize();
	}

	public void setFocusPixelColorTable(int[] focusPixelColorTable) {
		this.focusPixelColorTable = focusPixelColorTable;
		if (this.focusPixelColorTable != null) {
			for (int i = 0; i < this.focusPixelColorTable.length; i++) {
				// Sets the alpha byte of each entry in place, so the caller's array changes;
				// repeating the call has no further effect.
				this.focusPixelColorTable[i] |= 0xff000000;
			}
		}
	}

	public void setFont(int fontIndex) {
		this.pixelFont = PixelFont.getFont(fontIndex);
		if (this.pixelFont == null) {
			super.setFont(Font.getFont(0, 0, fontIndex));
		}
	}

	public void setPixelColorTable(int[] pixelColorTable) {
		this.pixelColorTable = pixelColorTable;
		if (this.pixelColorTable != null) {
			for (int i = 0; i < this.pixelColorTable.length; i++) {
				this.pixelColorTable[i] |= 0xff000000;
			}
		}
	}
}
