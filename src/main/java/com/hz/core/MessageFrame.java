package com.hz.core;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A framed text box drawn on GameCanvas.g in one of four roles: a guide arrow with text pointing
 * at a spot, a tooltip placed beside a widget, a speech bubble above an actor, and a sprite view.
 * Tooltips and bubbles show while their draw count is above 0, and every draw uses one count.
 */
public class MessageFrame {
	/** Widest tooltip, the text width guides wrap at. */
	public static int WIDTH_MAX = 220;

	private static final byte KIND_GUIDE = 0;
	private static final byte KIND_TIP = 1;
	private static final byte KIND_BUBBLE = 2;
	private static final byte KIND_VIEW = 3;

	/** Attribute slots; 8 is the text width callers format descriptions for. */
	private static final int ATTR_X = 0;
	private static final int ATTR_Y = 1;
	private static final int ATTR_W = 2;
	private static final int ATTR_H = 3;
	private static final int ATTR_DIR = 4;
	private static final int ATTR_DRAW_COUNT = 5;
	/** 1 rounded box, otherwise a square one. */
	private static final int ATTR_STYLE = 6;
	/** 1 draws the bubble's tail down to the speaker. */
	private static final int ATTR_TAIL = 7;
	private static final int ATTR_TEXT_WIDTH = 8;
	private static final int ATTR_IMAGE_WIDTH = 9;
	private static final int ATTR_POINT_X = 10;
	private static final int ATTR_POINT_Y = 11;
	private static final int ATTR_GAP = 12;

	private static final int PAD = 4;
	private static final int LINE_GAP = 2;
	private static final int TAIL = 6;
	private static final int ARROW = 10;
	private static final int VIEW_W = 80;
	private static final int VIEW_H = 100;
	private static final int BG_COLOR = 0x202028;
	private static final int BG_ALPHA_COLOR = 0xC0202028;
	private static final int BORDER_COLOR = 0xE0C080;
	private static final int TEXT_COLOR = 0xFFFFFF;
	private static final int ARROW_COLOR = 0xFFFF00;
	/** getTimeByStr: a base number of draws plus some per character. */
	private static final int TIME_BASE = 40;
	private static final int TIME_PER_CHAR = 2;

	private int[] attribute = new int[13];
	private byte kind;
	private boolean isAlpha;
	private PowerString[] lines;
	private Object image;
	/** 0 puts the image left of the text, 1 right. */
	private int imageSide;
	private GameSprite sprite;
	private GWidget anchor;
	private boolean below;
	private int tick;

	/** A guide arrow; doUpdateGuide gives its text and target. */
	public MessageFrame(int style) {
		this(WIDTH_MAX, style, true);
		kind = KIND_GUIDE;
	}

	/** A tooltip at most width wide; isAlpha draws a see-through background. */
	public MessageFrame(int width, int style, boolean isAlpha) {
		kind = KIND_TIP;
		attribute[ATTR_STYLE] = style;
		attribute[ATTR_TEXT_WIDTH] = width - 2 * PAD;
		this.isAlpha = isAlpha;
	}

	/** A speech bubble with its text, hidden until setDrawCount; doUpdate places and draws it. */
	public MessageFrame(String text, int width, int style, int tail, boolean isAlpha) {
		this(width, style, isAlpha);
		kind = KIND_BUBBLE;
		attribute[ATTR_TAIL] = tail;
		setText(text);
	}

	/** How many draws a tooltip with this text stays: 0 for none. */
	public static int getTimeByStr(String text) {
		return (text == null || text.length() == 0) ? 0 : TIME_BASE + text.length() * TIME_PER_CHAR;
	}

	/** Empties every message frame among the container's top draws. */
	public static void clearUIMsgFrame(GContainer container) {
		if (container == null) {
			return;
		}
		Object top;
		for (int i = 0; (top = container.getJavaTopDraw(i)) != null; i++) {
			if (top instanceof MessageFrame) {
				((MessageFrame) top).doClear();
			}
		}
	}

	public int getAttribute(int index) {
		return attribute[index];
	}

	public void setDrawCount(int count) {
		attribute[ATTR_DRAW_COUNT] = count;
	}

	public void doClear() {
		lines = null;
		image = null;
		sprite = null;
		anchor = null;
		attribute[ATTR_IMAGE_WIDTH] = 0;
		attribute[ATTR_DRAW_COUNT] = 0;
		layoutSize();
	}

	/**
	 * Shows text beside the widget: under it when below is true, else above it, gap pixels away,
	 * centred on it and kept on screen. A null text hides the tooltip.
	 */
	public void doUpdate(String text, GWidget anchor, boolean below, int gap) {
		kind = KIND_TIP;
		this.anchor = anchor;
		this.below = below;
		attribute[ATTR_GAP] = gap;
		image = null;
		attribute[ATTR_IMAGE_WIDTH] = 0;
		setText(text);
	}

	/**
	 * Places the bubble above the point (x, y), to its left for dir 1, centred for 2, to its right
	 * for 3, and draws it.
	 */
	public void doUpdate(int x, int y, int dir) {
		attribute[ATTR_POINT_X] = x;
		attribute[ATTR_POINT_Y] = y;
		attribute[ATTR_DIR] = dir;
		draw();
	}

	/** Points an arrow at (x, y) with the text above it for dir 4 or below it for dir 3. */
	public void doUpdateGuide(String text, int x, int y, int dir) {
		kind = KIND_GUIDE;
		attribute[ATTR_POINT_X] = x;
		attribute[ATTR_POINT_Y] = y;
		attribute[ATTR_DIR] = dir;
		setText(text);
	}

	/** Shows a sprite in a box at (x, y), moved left as needed to stay on screen. */
	public void doUpdateKeyShopView(int x, int y, GameSprite sprite) {
		kind = KIND_VIEW;
		this.sprite = sprite;
		lines = null;
		attribute[ATTR_POINT_X] = x;
		attribute[ATTR_POINT_Y] = y;
		int w = sprite == null ? 0 : sprite.getWidth() + 2 * PAD;
		int h = sprite == null ? 0 : sprite.getHeight() + 2 * PAD;
		attribute[ATTR_W] = w > VIEW_W ? w : VIEW_W;
		attribute[ATTR_H] = h > VIEW_H ? h : VIEW_H;
	}

	/** An Image or GameSprite shown beside the text; updateFrc makes room for it. */
	public void setImageSprite(Object image, int side) {
		this.image = image;
		this.imageSide = side;
		layoutSize();
	}

	/** Leaves count columns of imageWidth pixels beside the text for the image. */
	public void updateFrc(int count, int imageWidth) {
		attribute[ATTR_IMAGE_WIDTH] = count * imageWidth;
		layoutSize();
	}

	/** True once a bubble has used up its draw count. Other frames last until cleared. */
	public boolean logic() {
		return kind == KIND_BUBBLE && attribute[ATTR_DRAW_COUNT] <= 0;
	}

	public void draw() {
		Graphics g = GameCanvas.g;
		if (g == null || !isVisible()) {
			return;
		}
		if (kind == KIND_TIP || kind == KIND_BUBBLE) {
			attribute[ATTR_DRAW_COUNT]--;
		}
		tick++;
		place();
		int x = attribute[ATTR_X];
		int y = attribute[ATTR_Y];
		int w = attribute[ATTR_W];
		int h = attribute[ATTR_H];
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		g.setColor(isAlpha ? BG_ALPHA_COLOR : BG_COLOR);
		if (attribute[ATTR_STYLE] == 1) {
			GameView.fillArcRect(g, x, y, w, h);
			g.setColor(BORDER_COLOR);
			GameView.drawArcRect(g, x, y, w - 1, h - 1);
		} else {
			g.fillRect(x, y, w, h);
			g.setColor(BORDER_COLOR);
			g.drawRect(x, y, w - 1, h - 1);
		}
		int px = attribute[ATTR_POINT_X];
		int py = attribute[ATTR_POINT_Y];
		if (kind == KIND_BUBBLE && attribute[ATTR_TAIL] == 1) {
			int tx = clamp(px, x + PAD + TAIL, x + w - PAD - TAIL);
			g.setColor(isAlpha ? BG_ALPHA_COLOR : BG_COLOR);
			g.fillTriangle(tx - TAIL / 2, y + h - 1, tx + TAIL / 2, y + h - 1, px, py);
			g.setColor(BORDER_COLOR);
			g.drawLine(tx - TAIL / 2, y + h - 1, px, py);
			g.drawLine(tx + TAIL / 2, y + h - 1, px, py);
		} else if (kind == KIND_GUIDE) {
			// The arrow bobs one pixel every four draws, three pixels up and back.
			int bob = (tick >> 2) % 3;
			int dir = attribute[ATTR_DIR] == 3 ? -1 : 1;
			int tipY = py - dir * bob;
			int baseY = tipY - dir * ARROW;
			g.setColor(ARROW_COLOR);
			g.fillTriangle(px, tipY, px - ARROW / 2, baseY, px + ARROW / 2, baseY);
		}
		if (kind == KIND_VIEW) {
			sprite.action();
			sprite.draw(g, x + w / 2, y + h - PAD);
			return;
		}
		int imageWidth = image == null ? 0 : attribute[ATTR_IMAGE_WIDTH];
		int textX = x + PAD + (imageSide == 0 && imageWidth > 0 ? imageWidth + PAD : 0);
		if (imageWidth > 0) {
			int ix = imageSide == 0 ? x + PAD : x + w - PAD - imageWidth;
			if (image instanceof Image) {
				g.drawImage((Image) image, ix + imageWidth / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER);
			} else if (image instanceof GameSprite) {
				((GameSprite) image).draw(g, ix + imageWidth / 2, y + h - PAD);
			}
		}
		if (lines != null) {
			int ty = y + PAD;
			g.setColor(TEXT_COLOR);
			for (int i = 0; i < lines.length; i++) {
				lines[i].draw(g, textX, ty, Graphics.TOP | Graphics.LEFT);
				ty += lines[i].getHeight() + LINE_GAP;
			}
		}
		g.setFont(Utilities.FONT);
	}

	private boolean isVisible() {
		switch (kind) {
		case KIND_GUIDE:
			return lines != null && lines.length > 0;
		case KIND_VIEW:
			return sprite != null;
		}
		return attribute[ATTR_DRAW_COUNT] > 0 && ((lines != null && lines.length > 0) || image != null);
	}

	private void setText(String text) {
		lines = text == null ? null : PowerString.splitPowerString(text, Utilities.FONT, attribute[ATTR_TEXT_WIDTH]);
		layoutSize();
	}

	/** Frame size from the text lines and the image room. */
	private void layoutSize() {
		int w = 0;
		int h = 0;
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				if (lines[i].getWidth() > w) {
					w = lines[i].getWidth();
				}
				h += lines[i].getHeight() + (i > 0 ? LINE_GAP : 0);
			}
		}
		if (image != null && attribute[ATTR_IMAGE_WIDTH] > 0) {
			w += attribute[ATTR_IMAGE_WIDTH] + (w > 0 ? PAD : 0);
			int ih = image instanceof Image ? ((Image) image).getHeight()
					: image instanceof GameSprite ? ((GameSprite) image).getHeight() : 0;
			if (ih > h) {
				h = ih;
			}
		}
		attribute[ATTR_W] = w + 2 * PAD;
		attribute[ATTR_H] = h + 2 * PAD;
	}

	/** Works out the frame's top left for its role, kept inside the screen. */
	private void place() {
		int w = attribute[ATTR_W];
		int h = attribute[ATTR_H];
		int px = attribute[ATTR_POINT_X];
		int py = attribute[ATTR_POINT_Y];
		int x;
		int y;
		switch (kind) {
		case KIND_TIP:
			if (anchor == null) {
				x = (GameCanvas.SCREEN_WIDTH - w) / 2;
				y = (GameCanvas.SCREEN_HEIGHT - h) / 2;
			} else {
				x = anchor.getXX() + anchor.getW() / 2 - w / 2;
				y = below ? anchor.getYY() + anchor.getH() + attribute[ATTR_GAP] : anchor.getYY() - attribute[ATTR_GAP] - h;
			}
			break;
		case KIND_BUBBLE:
			y = py - TAIL - h;
			x = attribute[ATTR_DIR] == 1 ? px - w + 2 * TAIL : attribute[ATTR_DIR] == 3 ? px - 2 * TAIL : px - w / 2;
			break;
		case KIND_GUIDE:
			x = px - w / 2;
			y = attribute[ATTR_DIR] == 3 ? py + ARROW + 2 : py - ARROW - 2 - h;
			break;
		default:
			x = px;
			y = py;
			break;
		}
		attribute[ATTR_X] = clamp(x, 0, GameCanvas.SCREEN_WIDTH - w);
		attribute[ATTR_Y] = clamp(y, 0, GameCanvas.SCREEN_HEIGHT - h);
	}

	private static int clamp(int v, int min, int max) {
		return v > max ? (max < min ? min : max) : v < min ? min : v;
	}
}
