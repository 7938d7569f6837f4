package com.hz.string;

import javax.microedition.lcdui.Graphics;

/**
 * A string laid out in a PixelFont. The glyph pixels are drawn as ARGB with drawRGB, in one colour
 * or, with a colour table, row by row: row r of the glyph height takes entry r * length / height.
 */
public class PixelString {
	private PixelFont font;
	private int width;
	/** The laid-out glyph pixels of the whole string, row-major, width by font height. */
	private boolean[] mask;

	public PixelString(String text, PixelFont font) {
		this.font = font;
		if (text == null) {
			text = "";
		}
		int n = text.length();
		for (int i = 0; i < n; i++) {
			width += ((Integer) font.getGlyph(text.charAt(i))[0]).intValue();
			if (i < n - 1) {
				width += font.spacing;
			}
		}
		mask = new boolean[width * font.height];
		int x = 0;
		for (int i = 0; i < n; i++) {
			Object[] glyph = font.getGlyph(text.charAt(i));
			int w = ((Integer) glyph[0]).intValue();
			boolean[] bits = (boolean[]) glyph[1];
			for (int y = 0; y < font.height; y++) {
				for (int gx = 0; gx < w; gx++) {
					if (bits[y * w + gx]) {
						mask[y * width + x + gx] = true;
					}
				}
			}
			x += w + font.spacing;
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return font.height;
	}

	public void draw(Graphics g, int x, int y, int anchor, int color, int[] colorTable) {
		drawMask(g, left(x, anchor), top(y, anchor), color, colorTable);
	}

	/** An outline one pixel out on the four sides in borderColor, then the text on top. */
	public void drawBorderString(Graphics g, int borderColor, int color, int x, int y, int anchor, int[] colorTable) {
		int left = left(x, anchor);
		int top = top(y, anchor);
		drawMask(g, left - 1, top, borderColor, null);
		drawMask(g, left + 1, top, borderColor, null);
		drawMask(g, left, top - 1, borderColor, null);
		drawMask(g, left, top + 1, borderColor, null);
		drawMask(g, left, top, color, colorTable);
	}

	/** A shadow one pixel down and right in borderColor, then the text on top. */
	public void drawSimpleBorderString(Graphics g, int borderColor, int color, int x, int y, int anchor, int[] colorTable) {
		int left = left(x, anchor);
		int top = top(y, anchor);
		drawMask(g, left + 1, top + 1, borderColor, null);
		drawMask(g, left, top, color, colorTable);
	}

	private int left(int x, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & Graphics.RIGHT) != 0 ? x - width : x;
	}

	private int top(int y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			return y - font.height / 2;
		}
		return (anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0 ? y - font.height : y;
	}

	private void drawMask(Graphics g, int x, int y, int color, int[] colorTable) {
		int h = font.height;
		if (width == 0 || h == 0) {
			return;
		}
		int[] rgb = new int[width * h];
		for (int row = 0; row < h; row++) {
			int c = color;
			if (colorTable != null && colorTable.length > 0) {
				c = colorTable[row * colorTable.length / h];
			}
			c |= 0xFF000000;
			for (int col = 0; col < width; col++) {
				if (mask[row * width + col]) {
					rgb[row * width + col] = c;
				}
			}
		}
		g.drawRGB(rgb, 0, width, x, y, width, h, true);
	}
}
