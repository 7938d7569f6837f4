/*
 * Paints a progress bar from a maximum and a current value in one of three styles chosen by
 * barType. paint sets the clip to the widget's rectangle, or to its intersection with a scrolling
 * parent, and offsets the origin by vmData[17] and vmData[18]. It then dispatches on barType and
 * finally resets the clip to the full screen. The default and vertical styles both turn curValue
 * into pixels through getDrawBarLength. The star style instead draws frames from the image set
 * barValue1, using frame barValue2. A negative colour turns its layer off, and setValue caps
 * curValue at maxValue.
 */
package com.hz.gui;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

public class GGameBar extends GWidget implements IGPaint {

	/** 默认样式 */
	private static final byte TYPE_DEFAULT = 0;
	/** 纵向 */
	private static final byte TYPE_V = 1;
	/** 横向五角星 */
	private static final byte TYPE_H_STAR = 2;

	/** 最大级别 */
	public static final int MAX_STAT_LEVEL = 100;

	/** 进度条最大值 */
	int maxValue;
	/** 进度条当前值 */
	int curValue;

	/** 进度条前景颜色 */
	int fgColor1 = -1, fgColor2 = -1, fgColor3 = -1;
	/** 进度条背景颜色 */
	int bgColor1 = -1, bgColor2 = -1, bgColor3 = -1;

	/** 进度条类型 */
	byte barType = TYPE_DEFAULT;
	/** 进度条值1 */
	int barValue1;
	/** 进度条值2 */
	int barValue2;

	public GGameBar(int[] vmData) {
		super(vmData);
		bgColor1 = -1;
		bgColor2 = -1;
		bgColor3 = -1;
		setType(7);
	}

	/**
	 * 绘制普通进度条
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private final void drawBarDefault(Graphics g, int x, int y, int width,
			int height) {
		// Each background layer is drawn only when its colour is non-negative, so -1 skips it; the
		// layers step inward by 1 and 2 pixels to form a border.
		if (bgColor1 >= 0) {
			g.setColor(bgColor1);
			GameView.fillArcRect(g, x, y, width, height);
		}
		if (bgColor2 >= 0) {
			g.setColor(bgColor2);
			GameView.fillArcRect2(g, x + 1, y + 1, width - 2, height - 2);
		}
		if (bgColor3 >= 0) {
			g.setColor(bgColor3);
			g.fillRect(x + 2, y + 2, width - 4, height - 4);
		}

		// The fill starts 2 pixels in on each side, so its length is scaled against width - 4;
		// e.g. width 54, max 100, cur 25 gives 25 * 50 / 100 = 12 pixels.
		int drawBarLength = getDrawBarLength(width - 4);
		x += 2;
		y += 2;
		height -= 4;
		if (fgColor2 >= 0) {
			g.setColor(fgColor2);
			g.fillRect(x, y, drawBarLength, height);
		}
		// fgColor1 adds a 1-pixel top line and fgColor3 a 2-pixel bottom strip over the fgColor2
		// body, all the same length as the fill.
		if (fgColor1 >= 0) {
			g.setColor(fgColor1);
			g.fillRect(x, y, drawBarLength, 1);
		}
		if (fgColor3 >= 0) {
			g.setColor(fgColor3);
			g.fillRect(x, y + height - 2, drawBarLength, 2);
		}
		// Clipping to the filled part makes the frame box drawn next appear only over that part;
		// this replaces paint's clip, which paint restores afterwards.
		g.setClip(x, y, drawBarLength, height);
		GameView.drawFrameBox(g, x, y, drawBarLength, height, colorTable,
				getShadeColorTable(), getFragmentTable(), null, -1, -1);
	}

	/**
	 * 绘制横向五角星进度条
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private final void drawHStarDefault(Graphics g, int x, int y, int width,
			int height) {
		if (curValue <= 0) {
			return;
		}

		ImageSet set = GameView.getImageSet(barValue1);
		if (set == null) {
			return;
		}

		int backgroundFID = barValue2;
		int starWidth = set.getFrameWidth(backgroundFID);
		int starHeight = set.getFrameHeight(backgroundFID);
		int halfStarHeight = starHeight / 2;
		int halfStarWidth = starWidth / 2;
		if (starWidth <= 0) {
			return;
		}

		// Each 10 units of curValue is one half-star, and 1 to 9 still show one half; e.g.
		// curValue 35 gives size 3, which is (3 + 1) / 2 = 2 frames.
		int size = (curValue / 10);
		if (size <= 0) {
			size = 1;
		}

		// The row of whole frames is centred; e.g. width 100, starWidth 20 and 2 frames put the
		// first frame at x + 30.
		int tmpX = x + (width - ((size + 1) / 2) * starWidth) / 2;
		int tmpY = y + (height - starHeight) / 2;
		// Each pass draws one full frame and uses two halves, so an odd count ends at size 1,
		// where the last frame is clipped to its left half.
		for (; size > 0; size -= 2) {
			if (size == 1) {
				g.setClip(tmpX, tmpY, halfStarWidth, starHeight);
			}// end if
			set.drawTopLeftFrame(g, backgroundFID, tmpX, tmpY);
			tmpX += starWidth;
		}// end for
	}

	/**
	 * 绘制纵向进度条
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private final void drawVDefault(Graphics g, int x, int y, int width,
			int height) {
		if (curValue <= 0) {
			return;
		}

		// The bar fills bottom-up: the clip covers only the lowest drawBarLength pixels of the
		// full-height frame box; e.g. height 40 at half value clips from y + 20.
		int drawBarLength = getDrawBarLength(height);
		g.setClip(x, y + height - drawBarLength, width, drawBarLength);
		GameView.drawFrameBox(g, x, y, width, height, colorTable,
				getShadeColorTable(), getFragmentTable(), null, -1, -1);
	}

	/**
	 * 计算绘制进度条的长度
	 * 
	 * @param totalLength
	 *            进度条总长度
	 * @return
	 */
	private final int getDrawBarLength(int totalLength) {
		// A non-positive maximum yields 0 instead of dividing by zero.
		if (maxValue <= 0) {
			return 0;
		}

		int drawBarLength = curValue * totalLength / maxValue;
		// Integer division rounds down, so any positive value is raised to at least one pixel and
		// stays visible.
		if (drawBarLength <= 0 && curValue > 0) {
			drawBarLength = 1;
		}
		return drawBarLength;
	}

	/**
	 * 获取进度条类型
	 * 
	 * @return 进度条类型
	 */
	public int getBarType() {
		return barType;
	}

	/**
	 * 获取进度条值1
	 * 
	 * @return 进度条值1
	 */
	public int getBarValue1() {
		return barValue1;
	}

	/**
	 * 获取进度条值2
	 * 
	 * @return 进度条值2
	 */
	public int getBarValue2() {
		return barValue2;
	}

	/**
	 * 获取进度条边框颜色
	 * 
	 * @return 进度条边框颜色
	 */
	public int[] getBgColor() {
		// A new array is built on each call, so changing it does not change the bar.
		return new int[] { bgColor1, bgColor2, bgColor3 };
	}

	/**
	 * 获取进度条Gui副本
	 * 
	 * @return 进度条Gui副本
	 */
	public GWidget getClone() {
		// Base widget state is copied by setCloneData, then every bar field is copied one by one.
		GGameBar clone = new GGameBar(getVMDataCopy());
		super.setCloneData(clone);
		clone.maxValue = maxValue;
		clone.curValue = curValue;
		clone.fgColor1 = fgColor1;
		clone.fgColor2 = fgColor2;
		clone.fgColor3 = fgColor3;
		clone.bgColor1 = bgColor1;
		clone.bgColor2 = bgColor2;
		clone.bgColor3 = bgColor3;
		clone.barType = barType;
		clone.barValue1 = barValue1;
		clone.barValue2 = barValue2;
		return clone;
	}

	/**
	 * 获取进度条当前值
	 * 
	 * @return 进度条当前值
	 */
	public int getCurValue() {
		return curValue;
	}

	/**
	 * 获取进度条颜色
	 * 
	 * @return 进度条颜色
	 */
	public int[] getFgColor() {
		return new int[] { fgColor1, fgColor2, fgColor3 };
	}

	/**
	 * 获取进度条最大值
	 * 
	 * @return 进度条最大值
	 */
	public int getMaxValue() {
		return maxValue;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		// getIntersect's four values are passed in setClip's x, y, width, height order.
		if (parentNeedScroll()) {
			int[] nowParentClip = getIntersect();
			g.setClip(nowParentClip[0], nowParentClip[1], nowParentClip[2],
					nowParentClip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}

		// Drawing is offset by vmData[17] and vmData[18], while the clip above uses the unshifted
		// rectangle.
		int x = vmData[17] + vmData[6];
		int y = vmData[18] + vmData[7];
		int width = vmData[4];
		int height = vmData[5];

		switch (barType) {
		case TYPE_DEFAULT:
			drawBarDefault(g, x, y, width, height);
			break;

		case TYPE_V:
			drawVDefault(g, x, y, width, height);
			break;

		case TYPE_H_STAR:
			drawHStarDefault(g, x, y, width, height);
			break;

		// Unknown types draw nothing but still reach the clip reset.
		default:
			break;
		}

		// Restores the full-screen clip so later drawing is not limited to this bar.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/**
	 * 设置进度条类型
	 * 
	 * @param type
	 *            进度条类型
	 * @param value1
	 *            进度条值1
	 * @param value2
	 *            进度条值2
	 */
	public void setBarType(int type, int value1, int value2) {
		// The type is narrowed to a byte, and paint only draws for 0, 1 and 2.
		barType = (byte) type;
		barValue1 = value1;
		barValue2 = value2;
	}

	/**
	 * 设置进度条边框颜色
	 * 
	 * @param bgColor1
	 *            进度条边框颜色1
	 * @param bgColor2
	 *            进度条边框颜色2
	 * @param bgColor3
	 *            进度条边框颜色3
	 */
	public void setBgColor(int bgColor1, int bgColor2, int bgColor3) {
		this.bgColor1 = bgColor1;
		this.bgColor2 = bgColor2;
		this.bgColor3 = bgColor3;
	}

	/**
	 * 设置进度条前景颜色
	 * 
	 * @param fgColor1
	 *            进度条前景颜色1
	 * @param fgColor2
	 *            进度条前景颜色2
	 * @param fgColor3
	 *            进度条前景颜色3
	 */
	public void setFgColor(int fgColor1, int fgColor2, int fgColor3) {
		this.fgColor1 = fgColor1;
		this.fgColor2 = fgColor2;
		this.fgColor3 = fgColor3;
	}

	/**
	 * 设置进度条最大值和当前值
	 * 
	 * @param maxValue
	 *            进度条最大值
	 * @param curValue
	 *            进度条当前值
	 */
	public void setValue(int maxValue, int curValue) {
		this.maxValue = maxValue;
		this.curValue = curValue;
		// Only the upper bound is enforced, against the maximum passed in the same call.
		if (this.curValue > this.maxValue) {
			this.curValue = this.maxValue;
		}
	}
}
