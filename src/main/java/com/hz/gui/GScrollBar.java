package com.hz.gui;

import com.hz.common.Tool;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * Vertical scroll bar of a container (its gsb). scrollPos runs from 0 to maxScrollDis, the
 * content hidden below the view; showDis is the visible height. The owner places the bar along its
 * right edge and picks up a new scrollPos on its next layout.
 */
public class GScrollBar extends GWidget implements IGPaint {
	public int scrollPos;
	public int maxScrollDis;
	public int showDis;

	public GScrollBar(int[] vmData) {
		super(vmData);
		setType(8);
	}

	public GWidget getClone() {
		GScrollBar bar = new GScrollBar(getVMDataCopy());
		setCloneData(bar);
		bar.scrollPos = scrollPos;
		bar.maxScrollDis = maxScrollDis;
		bar.showDis = showDis;
		return bar;
	}

	public int getScrollPos() {
		return scrollPos;
	}

	/**
	 * Kept between 0 and maxScrollDis.
	 */
	public void setScrollPos(int scrollPos) {
		if (scrollPos > maxScrollDis) {
			scrollPos = maxScrollDis;
		}
		this.scrollPos = scrollPos < 0 ? 0 : scrollPos;
	}

	/**
	 * Whole content length, hidden plus visible.
	 */
	public int getTotalDis() {
		return maxScrollDis + showDis;
	}

	/**
	 * The bar's width, or the bar image's width while none is set.
	 */
	public int getBarWidth() {
		return vmData[4] > 0 ? vmData[4] : GameView.BAR_WIDTH;
	}

	public void reset() {
		scrollPos = 0;
	}

	/**
	 * True for a point in the upper half of the bar.
	 */
	public boolean isRectInTop(int x, int y) {
		return Tool.rectIn(getXX(), getYY(), getW(), getH() / 2, x, y);
	}

	boolean isPointIn(int x, int y) {
		return Tool.rectIn(getXX(), getYY(), getW(), getH(), x, y);
	}

	/**
	 * Draws the bar image when it is loaded, else the plain bar. Nothing while nothing is hidden.
	 */
	public void paint() {
		if (maxScrollDis <= 0) {
			return;
		}
		Graphics g = GameCanvas.g;
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		if (GameView.barSet != null) {
			GameView.drawScrollBar(g, getXX(), getYY(), getW(), getH(), scrollPos, maxScrollDis, showDis);
		} else {
			GameView.drawScrollBar2(g, getXX(), getYY(), getW(), getH(), scrollPos, maxScrollDis, showDis);
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
}
