/*
 * Draws a panel background and decorations, then lets subclasses paint content through paintData.
 * paint clips to the scroll intersection or the panel bounds, draws a frame box with the focus
 * tables when focused or the plain tables otherwise, adds optional view images and an underline,
 * then restores the full-screen clip. setData supplies the tables and corner frames that paint
 * reads.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

public class GLinePanel extends GContainer implements IGPaint {
	int bottomFrameIndex;
	ImageSet cornerRes;
	int frameIndex;
	boolean isDrawViewImage;
	/**
	 * When true, paint widens the frame box by the color table's length on each side.
	 */
	boolean isLeftRightBgColorDisable;
	int iscanbatchuse;
	/**
	 * The value -1 means no underline is drawn; any other value is used as the line color.
	 */
	int underLineColor = -1;

	public GLinePanel(int[] colorTable) {
		super(colorTable);
		this.iscanbatchuse = 0;
		setType(51);
	}

	public int getBottomFrameIndex() {
		return this.bottomFrameIndex;
	}

	public GWidget getClone() {
		GLinePanel widget = new GLinePanel(getVMDataCopy());
		super.setCloneData(widget);
		super.setGContainerData(widget);
		setGLinePanelData(widget);
		return widget;
	}

	public int[] getColorTable() {
		return this.colorTable;
	}

	public ImageSet getCornerRes() {
		return this.cornerRes;
	}

	public int getFrameIndex() {
		return this.frameIndex;
	}

	public int getIsCanBatchUse() {
		return this.iscanbatchuse;
	}

	public int getUnderLineColor() {
		return this.underLineColor;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		// A scrolling parent limits the clip to the visible intersection; otherwise vmData[6],
		// [7], [4] and [5] give the clip origin and size.
		if (parentNeedScroll()) {
			int[] r = getIntersect();
			g.setClip(r[0], r[1], r[2], r[3]);
		} else {
			g.setClip(this.vmData[6], this.vmData[7], this.vmData[4], this.vmData[5]);
		}
		if (isFocus()) {
			int px = this.vmData[17] + this.vmData[6];
			int py = this.vmData[18];
			int top = this.vmData[7];
			int ipw = this.vmData[4];
			int ph = this.vmData[5];
			int[] colorTable = getFocusColorTable();
			int pw = ipw;
			ipw = px;
			// Widening needs a non-null focus table; for example, a table of length 3 with px 10
			// and width 100 draws from x 7 with width 106.
			if (this.isLeftRightBgColorDisable && colorTable != null) {
				ipw = px - colorTable.length;
				pw = pw + (colorTable.length * 2);
			}
			GameView.drawFrameBox(g, ipw, py + top, pw, ph, colorTable, getFocusShadeColorTable(),
					getFocusFragmentTable(), this.cornerRes, this.frameIndex, this.bottomFrameIndex);
		} else if (this.colorTable != null) {
			int px = this.vmData[17] + this.vmData[6];
			int py = this.vmData[18];
			int top = this.vmData[7];
			int ipw = this.vmData[4];
			int ph = this.vmData[5];
			int[] colorTable = this.colorTable;
			int pw = ipw;
			ipw = px;
			if (this.isLeftRightBgColorDisable) {
				ipw = px - colorTable.length;
				pw = pw + (colorTable.length * 2);
			}
			GameView.drawFrameBox(g, ipw, py + top, pw, ph, colorTable, getShadeColorTable(), getFragmentTable(),
					this.cornerRes, this.frameIndex, this.bottomFrameIndex);
		}
		if (this.isDrawViewImage) {
			Utilities.drawGameImage(g, GameView.topViewImg, this.vmData[6], this.vmData[7], 0);
			Utilities.drawGameImage(g, GameView.bottomViewImg, this.vmData[6], this.vmData[7] + this.vmData[5],
					Graphics.BOTTOM | Graphics.LEFT);
		}
		if (this.underLineColor != -1) {
			g.setColor(this.underLineColor);
			int px = this.vmData[17] + this.vmData[6];
			// The underline sits on the panel's last pixel row and stops two pixels short of the
			// right edge.
			int py2 = (this.vmData[18] + this.vmData[7]) + (getH() - 1);
			g.drawLine(px, py2, (getW() + px) - 2, py2);
		}
		paintData(g);
		// Restoring the full-screen clip keeps later drawing from being cut to this panel.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/**
	 * This hook is empty here and runs after the background, so subclass content paints on top
	 * under the same clip.
	 */
	public void paintData(Graphics g) {
	}

	public void setData(int[] colorTable, ImageSet cornerRes, int frameIndex) {
		setData(colorTable, cornerRes, frameIndex, frameIndex);
	}

	public void setData(int[] colorTable, ImageSet cornerRes, int frameIndex, int bottomFrameIndex) {
		// The color table is always replaced, even by null, but a null cornerRes leaves the
		// previous corner resource and both frame indices unchanged.
		this.colorTable = colorTable;
		if (cornerRes != null) {
			this.cornerRes = cornerRes;
			this.frameIndex = frameIndex;
			this.bottomFrameIndex = bottomFrameIndex;
		}
	}

	protected void setGLinePanelData(GLinePanel widget) {
		widget.cornerRes = this.cornerRes;
		widget.frameIndex = this.frameIndex;
		widget.bottomFrameIndex = this.bottomFrameIndex;
		widget.underLineColor = this.underLineColor;
		widget.isLeftRightBgColorDisable = this.isLeftRightBgColorDisable;
	}

	public void setIsCanBatchUse(int iscanbatchuse) {
		this.iscanbatchuse = iscanbatchuse;
	}

	public void setIsDrawViewImage(boolean isDrawViewImage) {
		this.isDrawViewImage = isDrawViewImage;
	}

	public void setLeftRightBgColorDisable(boolean isLeftRightBgColorDisable) {
		this.isLeftRightBgColorDisable = isLeftRightBgColorDisable;
	}

	public void setUnderLineColor(int underLineColor) {
		this.underLineColor = underLineColor;
	}
}
