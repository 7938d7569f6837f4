/*
 * Draws a string of digit frames inside the widget's padded inner area. Nothing is drawn until
 * both setData and setNumerString have been called. paint clips to the part that is in view when a
 * scrolling ancestor hides some of it, shifts the anchor point by the anchor bits, and then resets
 * the clip to the full screen.
 */
package com.hz.gui;

import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.image.ImageSet;

import javax.microedition.lcdui.Graphics;

/**
 * A number drawn with digit frames of an ImageSet (GameView.drawImageNumber: '0'-'9' from the
 * first frame on, then '/', '+' and '-'), placed in the inner area by its anchor.
 */
public class GImageNumer extends GWidget implements IGPaint {
	ImageSet numberSet;
	int firstFrame;
	int anchor;
	String numer;

	public GImageNumer(int[] vmData) {
		super(vmData);
		setType(9);
	}

	public GWidget getClone() {
		GImageNumer widget = new GImageNumer(getVMDataCopy());
		setCloneData(widget);
		widget.numberSet = numberSet;
		widget.firstFrame = firstFrame;
		widget.anchor = anchor;
		widget.numer = numer;
		return widget;
	}

	public void setData(ImageSet numberSet, int firstFrame, int anchor) {
		this.numberSet = numberSet;
		this.firstFrame = firstFrame;
		this.anchor = anchor;
	}

	public void setNumerString(String numer) {
		this.numer = numer;
	}

	public void paint() {
		// Either null skips the whole paint, including the clip changes.
		if (numberSet == null || numer == null) {
			return;
		}
		Graphics g = GameCanvas.g;
		if (parentNeedScroll()) {
			int[] r = getIntersect();
			g.setClip(r[0], r[1], r[2], r[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		// Inner top-left: absolute position plus content offset plus left and top padding.
		int x = vmData[17] + vmData[6] + vmData[8];
		int y = vmData[18] + vmData[7] + vmData[9];
		int innerW = vmData[4] - vmData[8] - vmData[10];
		int innerH = vmData[5] - vmData[9] - vmData[11];
		// Example: inner width 60 with HCENTER moves x 30 right; LEFT leaves it at the inner left
		// edge.
		if ((anchor & Graphics.HCENTER) != 0) {
			x += innerW / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x += innerW;
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y += innerH / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y += innerH;
		}
		// Spacing 0 draws the digits with no gap between them.
		GameView.drawImageNumber(g, numberSet, firstFrame, numer, x, y, 0, anchor);
		// Restores the full-screen clip for the widgets drawn after this one.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
}
