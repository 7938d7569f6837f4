package com.hz.gui;

import com.hz.core.Define;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;

import javax.microedition.lcdui.Graphics;

/**
 * An item cell: a label (frame, background, text) with an icon frame on top, placed in the inner
 * area by its anchor, plus a grade border, a set-item glow, star marks, a quantity drawn in digit
 * frames and a grey-out mask. setIconIndex on an icon without a set takes the item icon set
 * (GameView.IMG_SET_ICON); without setNumberData the quantity uses GameView.smallNumSet.
 */
public class GIcon extends GLabel {
	/** Drawing with the full-screen clip, so the icon may overflow the cell. */
	public boolean isClear;

	ImageSet iconSet;
	int iconIndex = -1;
	int iconTrans;
	int iconAnchor = Graphics.HCENTER | Graphics.VCENTER;
	/** Item grade, drawn as a border in Define.getGradeColor; -1 for none. */
	int grade = -1;
	int itemSetColorIndex = -1;
	ImageSet numberSet;
	int numberFrame;
	int numberDis;
	int numberOffsetX;
	int numberOffsetY;
	/** Quantity; shown only when above 0. */
	int number = -1;
	boolean mask;
	int maskColor = 0x8F000000;
	/** Star marks by kind: [0] attach marks along the top, [1] star level along the bottom. */
	byte[] starNum = new byte[2];

	public GIcon(int[] vmData) {
		super(vmData);
		setType(6);
	}

	public GWidget getClone() {
		GIcon icon = new GIcon(getVMDataCopy());
		setCloneData(icon);
		getLabelData(icon);
		icon.isClear = isClear;
		icon.iconSet = iconSet;
		icon.iconIndex = iconIndex;
		icon.iconTrans = iconTrans;
		icon.iconAnchor = iconAnchor;
		icon.grade = grade;
		icon.itemSetColorIndex = itemSetColorIndex;
		icon.numberSet = numberSet;
		icon.numberFrame = numberFrame;
		icon.numberDis = numberDis;
		icon.numberOffsetX = numberOffsetX;
		icon.numberOffsetY = numberOffsetY;
		icon.number = number;
		icon.mask = mask;
		icon.maskColor = maskColor;
		icon.starNum[0] = starNum[0];
		icon.starNum[1] = starNum[1];
		return icon;
	}

	/**
	 * The frame to draw; -1 draws no icon.
	 */
	public void setIconIndex(int iconIndex) {
		if (iconSet == null) {
			iconSet = GameView.getImageSet(GameView.IMG_SET_ICON);
		}
		this.iconIndex = iconIndex;
	}

	public void setIconIndex(int iconIndex, int grade) {
		setIconIndex(iconIndex);
		this.grade = grade;
	}

	public void setIconData(ImageSet iconSet, int iconIndex, int transform, int anchor) {
		this.iconSet = iconSet;
		this.iconIndex = iconIndex;
		this.iconTrans = transform;
		this.iconAnchor = anchor;
	}

	public void setItemSetColorIndex(int itemSetColorIndex) {
		this.itemSetColorIndex = itemSetColorIndex;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Digit frames for the quantity: the frame of '0', the spacing between digits, and an offset
	 * from the inner bottom-right corner, where the number is aligned.
	 */
	public void setNumberData(ImageSet numberSet, int firstFrame, int dis, int offsetX, int offsetY) {
		this.numberSet = numberSet;
		this.numberFrame = firstFrame;
		this.numberDis = dis;
		this.numberOffsetX = offsetX;
		this.numberOffsetY = offsetY;
	}

	public void setMask(boolean mask) {
		this.mask = mask;
	}

	/**
	 * maskColor is ARGB, e.g. 0x8F000000 for a half-dark overlay.
	 */
	public void setMask(boolean mask, int maskColor) {
		this.mask = mask;
		this.maskColor = maskColor;
	}

	/**
	 * kind 1 marks the star level, kind 0 the attach marks; other kinds are ignored.
	 */
	public void setIconStarNum(byte stars, int kind) {
		if (kind >= 0 && kind < starNum.length) {
			starNum[kind] = stars;
		}
	}

	public void clearsetIconStarNum() {
		starNum[0] = 0;
		starNum[1] = 0;
	}

	private static void drawOutline(Graphics g, int x, int y, int w, int h) {
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x, y, x, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}

	public void paint() {
		super.paint();
		Graphics g = GameCanvas.g;
		if (parentNeedScroll()) {
			int[] r = getIntersect();
			g.setClip(r[0], r[1], r[2], r[3]);
		} else if (isClear) {
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		int x = vmData[17] + vmData[6] + vmData[8];
		int y = vmData[18] + vmData[7] + vmData[9];
		int w = vmData[4] - vmData[8] - vmData[10];
		int h = vmData[5] - vmData[9] - vmData[11];
		if (itemSetColorIndex >= 0) {
			g.setColor(0x80000000 | (Define.getGradeColor(itemSetColorIndex) & 0xFFFFFF));
			g.fillRect(x, y, w, h);
		}
		if (iconSet != null && iconIndex >= 0) {
			int ix = x;
			int iy = y;
			if ((iconAnchor & Graphics.HCENTER) != 0) {
				ix += w / 2;
			} else if ((iconAnchor & Graphics.RIGHT) != 0) {
				ix += w;
			}
			if ((iconAnchor & Graphics.VCENTER) != 0) {
				iy += h / 2;
			} else if ((iconAnchor & Graphics.BOTTOM) != 0) {
				iy += h;
			}
			iconSet.drawFrame(g, iconIndex, ix, iy, iconTrans, iconAnchor);
		}
		if (grade >= 0) {
			g.setColor(Define.getGradeColor(grade));
			drawOutline(g, x, y, w, h);
		}
		ImageSet stars = GameView.starSet;
		if (stars != null) {
			for (int kind = 0; kind < starNum.length; kind++) {
				int sw = stars.getFrameWidth(kind);
				int sy = kind == 0 ? y : y + h - stars.getFrameHeight(kind);
				for (int i = 0; i < starNum[kind]; i++) {
					stars.drawFrame(g, kind, x + i * sw, sy, 0, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		if (number > 0) {
			ImageSet digits = numberSet != null ? numberSet : GameView.smallNumSet;
			GameView.drawImageNumber(g, digits, numberFrame, String.valueOf(number), x + w + numberOffsetX,
					y + h + numberOffsetY, numberDis, Graphics.RIGHT | Graphics.BOTTOM);
		}
		if (mask) {
			g.setColor(maskColor);
			g.fillRect(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}
}
