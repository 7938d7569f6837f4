package com.hz.ui;

import com.hz.gui.GWidget;
import com.hz.gui.IGPaint;
import com.hz.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * A top-draw rectangle around the widget last given to setBounds, drawn where that widget is at
 * each paint and cut to its parent's visible area when the parent scrolls.
 */
public class UISelectRect implements IGPaint {
	private GWidget target;
	private boolean show = true;
	private int color;

	public UISelectRect(int color) {
		this.color = color;
	}

	public void setBounds(GWidget widget) {
		target = widget;
		show = widget != null;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		if (g == null || !show || target == null || !target.isShow()) {
			return;
		}
		if (target.parentNeedScroll()) {
			int[] r = target.getIntersect();
			g.setClip(r[0] - 1, r[1] - 1, r[2] + 2, r[3] + 2);
		}
		g.setColor(color);
		g.drawRect(target.getXX() - 1, target.getYY() - 1, target.getW() + 1, target.getH() + 1);
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
}
