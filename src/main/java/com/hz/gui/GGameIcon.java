/*
 * Draws a focus or normal frame box, a centred image, an optional anchored background frame and a
 * GameSprite placed at the widget's bottom centre. paint sets the clip the same way as the other
 * widgets, then calls drawSprite exactly once. It does so before the frame box when focused with
 * the default focus colours, and after the image otherwise. When isAction is set, the sprite's
 * action runs on every paint, and setSprite gives each new sprite the stored rotate flag.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GGameIcon extends GWidget implements IGPaint {
	/**
	 * Kept on the widget so that setSprite can apply it to any sprite set later.
	 */
	boolean isRotate = false;
	GameSprite sprite;
	boolean isAction;
	Image viewImage;

	int bgAnchor;
	public int bgFrameIndex;
	/**
	 * When true, the clip is reset to the full screen before the sprite is drawn, so the sprite
	 * may extend past the widget.
	 */
	public boolean isClear = true;
	ImageSet backgroundRes;

	public GGameIcon(int[] vmData) {
		super(vmData);
		isAction = true;
		setType(2);
	}

	private void drawSprite(Graphics g) {
		if (backgroundRes != null) {
			int x = vmData[6];
			int y = vmData[7];
			// Moves the point to match the anchor within the widget box, e.g. HCENTER on a 40-wide
			// widget adds 20, so drawFrame with the same anchor aligns the frame to the box.
			if ((bgAnchor & Graphics.HCENTER) != 0) {
				x += getW() >> 1;
			} else if ((bgAnchor & Graphics.RIGHT) != 0) {
				x += getW();
			}
			if ((bgAnchor & Graphics.VCENTER) != 0) {
				y += getH() >> 1;
			} else if ((bgAnchor & Graphics.BOTTOM) != 0) {
				y += getH();
			}
			backgroundRes.drawFrame(g, bgFrameIndex, x, y, 0, bgAnchor);
		}
		if (isClear) {
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
		if (sprite != null) {
			// action runs once per paint, so the sprite's animation advances with paint calls.
			if (isAction) {
				sprite.action();
			}
			// The sprite is placed at the widget's horizontal centre and bottom edge, shifted by
			// vmData[17] and vmData[18].
			int drawSpriteX = vmData[17] + vmData[6] + vmData[4] / 2;
			int drawSpriteY = vmData[18] + vmData[7] + vmData[5];
			// Sprites reporting isHighTransport are drawn 20 pixels lower.
			if (sprite.isHighTransport()) {
				drawSpriteY += 20;
			}
			sprite.draw(g, drawSpriteX, drawSpriteY);
		}
	}

	public GWidget getClone() {
		GGameIcon clone = new GGameIcon(getVMDataCopy());
		super.setCloneData(clone);
		// The sprite is cloned, while backgroundRes and viewImage are shared references.
		clone.sprite = GameSprite.cloneSprite(sprite);
		clone.isRotate = isRotate;
		clone.isAction = isAction;
		clone.bgFrameIndex = bgFrameIndex;
		clone.backgroundRes = backgroundRes;
		clone.bgAnchor = bgAnchor;
		clone.viewImage = viewImage;
		return clone;
	}

	public ImageSet getbackgroundRes() {
		return backgroundRes;
	}

	public int getbgAnchor() {
		return bgAnchor;
	}

	public int getbgFrameIndex() {
		return bgFrameIndex;
	}

	public GameSprite getsprite() {
		return sprite;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		if (parentNeedScroll()) {
			int[] nowParentClip = getIntersect();
			g.setClip(nowParentClip[0], nowParentClip[1], nowParentClip[2],
					nowParentClip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}

		boolean drawedSprite = false;
		if (isFocus()) {
			int x = vmData[6];
			int y = vmData[7];
			int width = vmData[4];
			int height = vmData[5];

			int focusColor[] = getFocusColorTable();
			// An identity check: with the default focus table the sprite is drawn first, so the
			// frame box covers it, and drawedSprite prevents a second draw.
			if (GWidget.DEFAULT_INT_ARRAY == focusColor) {
				drawSprite(g);
				drawedSprite = true;
			}
			GameView.drawFrameBox(g, x, y, width, height, focusColor,
					getFocusShadeColorTable(), getFocusFragmentTable(), null,
					-1, -1);
		} else if (colorTable != null) {
			GameView.drawFrameBox(g, vmData[6], vmData[7], vmData[4],
					vmData[5], colorTable, getShadeColorTable(),
					getFragmentTable(), null, -1, -1);
		}
		Utilities.drawGameImage(g, viewImage, vmData[6] + vmData[4] / 2,
				vmData[7] + vmData[5] / 2, Graphics.HCENTER
						| Graphics.VCENTER);
		if (!drawedSprite) {
			drawSprite(g);
		}
	}

	public void setAction(boolean isAction) {
		this.isAction = isAction;
	}

	public void setBackground(ImageSet res, int frame, int anchor) {
		backgroundRes = res;
		bgFrameIndex = frame;
		bgAnchor = anchor;
	}

	public void setData(GameSprite sprite, boolean isRun) {
		setSprite(sprite);
		setAction(isRun);
	}

	public void setImage(Image img) {
		viewImage = img;
	}

	public void setRotate(boolean isRotate) {
		this.isRotate = isRotate;
		if (this.sprite != null) {
			this.sprite.setRotate(this.isRotate);
		}
	}

	public void setSprite(GameSprite sprite) {
		this.sprite = sprite;
		// Reapplies the current rotate flag to the new sprite; a null sprite is skipped there.
		setRotate(this.isRotate);
	}

	/**
	 * 设置精灵是否可见
	 *
	 * @param isVisible
	 *            是否可见
	 */
	public void setSpriteVisible(boolean isVisible) {
		if (this.sprite != null) {
			this.sprite.setSpriteVisible(isVisible);
		}
	}
}
