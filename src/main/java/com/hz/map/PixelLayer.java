/*
 * Holds freely placed map images as parallel arrays filled by fromBytes, each entry with its own
 * pixel position, an index into map.mapImages and a transform. draw paints the entries that
 * overlap the viewport. drawColObject and drawRowObject repaint only the entries in a narrow
 * strip, and they also repaint any part that runs past the strip's end. drawSmallMap plots every
 * entry at two pixels per grid cell. draw, drawColObject and drawRowObject read the arrays without
 * null checks, so fromBytes must run before them.
 */
package com.hz.map;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.GameImage;
import com.hz.main.GameView;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PixelLayer
		extends MapLayer {
	/**
	 * Parallel arrays indexed by entry: xs/ys give the image's top-left corner in map pixels,
	 * imagesIndex selects from map.mapImages (a negative value means no image), and transforms is
	 * passed to Utilities.drawGameRegion.
	 */
	public short[] xs = null;
	public short[] imagesIndex = null;
	public short[] ys = null;
	public byte[] transforms = null;

	public PixelLayer(GameMap map) {
		super(LAYER_PIXEL, map);
	}

	public void draw(Graphics g, int mapX, int mapY, int mapWidth, int mapHeight,
			boolean isTop) {
		// With isTop the visible band starts GameView.topImgHeight pixels down, so the vertical
		// overlap test is shifted by that amount.
		final int yoffset = isTop ? GameView.topImgHeight : 0;

		GameImage gameImage;
		Image image;

		for (int i = 0; i < imagesIndex.length; i++) {
			final int imageRegion = imagesIndex[i];
			if (imageRegion >= 0) {
				gameImage = map.mapImages[imageRegion];
				image = gameImage.getImage();
				if (image != null) {
					// Screen position is the map position plus the scroll offset; the test below
					// keeps images whose rectangle overlaps 0..mapWidth across and
					// yoffset..yoffset+mapHeight down, e.g. sx=-30 with w=40 still shows its right
					// 10 pixels.
					final int sx = xs[i] + mapX;
					final int sy = ys[i] + mapY;
					final int w = image.getWidth();
					final int h = image.getHeight();
					if (sx + w > 0 && sx < 0 + mapWidth && sy + h > yoffset && sy < yoffset + mapHeight) {
						Utilities.drawGameRegion(g, image, 0, 0, w, h, transforms[i], sx, sy,
								Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}

	}

	/**
	 * Paints the entries that fall in a 24-pixel-wide column starting at mapX and vertically
	 * between my and my+mh, placing each one after subtracting mapWidth and mapHeight from its
	 * stored coordinates. The clip is saved first and restored after each clipped draw, because
	 * clipRect only narrows the current clip.
	 */
	public void drawColObject(Graphics g, int mapX, int my, int mh, int mapWidth, int mapHeight) {
		GameImage gameImage;
		Image image;
		int rx;
		int ry;
		final int XXX = g.getClipX();
		final int YYY = g.getClipY();

		final int WWW = g.getClipWidth();
		final int HHH = g.getClipHeight();
		// clipH is the band height from my down to mh, so mh2 equals mh; e.g. my=40 and mh=200
		// give clipH=160 and mh2=200.
		final int clipH = mh - my;
		final int mh2 = my + clipH;
		for (int i = 0; i < imagesIndex.length; i++) {
			final int imageRegion = imagesIndex[i];
			if (imageRegion >= 0) {
				gameImage = map.mapImages[imageRegion];
				image = gameImage.getImage();
				if (image != null) {
					rx = xs[i];
					ry = ys[i];

					final int tw = image.getWidth();
					final int th = image.getHeight();
					final int drawX = mapX + (rx - mapWidth);
					final int drawY = my + (ry - mapHeight);
					final int ty2 = drawY + th;

					if (drawX + tw > mapX && drawX < mapX + 24 && ty2 > my
							&& drawY < my + mh) {

						// An image starting above my is cut off at my, so its upper part does not
						// paint over what lies above the band.
						if (drawY < my) {

							g.clipRect(XXX, my, WWW, clipH);
							Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
									drawX,
									drawY, Graphics.TOP | Graphics.LEFT);

							g.setClip(XXX, YYY, WWW, HHH);
						}
						else {
							if (drawY < mh2) {

								Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
										drawX,
										drawY, Graphics.TOP | Graphics.LEFT);
							}
						}

						// When the image reaches past mh2 and the band does not start at 0, it is
						// drawn again, shifted up by mh and clipped so it ends at my; with the
						// numbers above, drawY=180 and th=48 end at 228, so it is redrawn at
						// ry=-20 inside the clip -20..40.
						if (ty2 > mh2 && my > 0) {
							ry = drawY - mh;

							g.clipRect(XXX, ry, WWW, my - ry);

							Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
									drawX,
									ry, Graphics.TOP | Graphics.LEFT);

							g.setClip(XXX, YYY, WWW, HHH);
						}
					}
				}
			}
		}
	}

	/**
	 * Horizontal counterpart of drawColObject: keeps entries in a 24-pixel-high row starting at
	 * mapY and between mx and mx+mw across. It clips the part left of mx, and redraws anything
	 * past mapW2 shifted left by mw and clipped so it ends at mx.
	 */
	public void drawRowObject(Graphics g, int mx, int mapY, int mw, int mapWidth,
			int mapHeight) {
		GameImage gameImage;
		Image image;
		int rx;
		int ry;
		final int XXX = g.getClipX();
		final int YYY = g.getClipY();

		final int WWW = g.getClipWidth();
		final int HHH = g.getClipHeight();
		// mapW2 = mx + (mw - mx), which is simply mw, the right edge of the strip.
		final int clipW = mw - mx;
		final int mapW2 = mx + clipW;
		for (int i = 0; i < imagesIndex.length; i++) {
			final int imageRegion = imagesIndex[i];
			if (imageRegion >= 0) {
				gameImage = map.mapImages[imageRegion];
				image = gameImage.getImage();
				if (image != null) {
					rx = xs[i];
					ry = ys[i];

					final int tw = image.getWidth();
					final int th = image.getHeight();
					final int drawX = mx + (rx - mapWidth);
					final int drawY = mapY + (ry - mapHeight);
					final int tw2 = drawX + tw;

					if (drawY + th > mapY && drawY < mapY + 24 && tw2 > mx
							&& drawX < mx + mw) {

						if (drawX < mx) {

							g.clipRect(mx, YYY, clipW, HHH);
							Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
									drawX,
									drawY, Graphics.TOP | Graphics.LEFT);

							g.setClip(XXX, YYY, WWW, HHH);
						}
						else {
							if (drawX < mapW2) {

								Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
										drawX,
										drawY, Graphics.TOP | Graphics.LEFT);
							}
						}

						if (tw2 > mapW2 && mx > 0) {
							final int rx2 = drawX - mw;

							g.clipRect(rx2, YYY, mx - rx2, HHH);

							Utilities.drawGameRegion(g, image, 0, 0, tw, th, transforms[i],
									rx2,
									drawY, Graphics.TOP | Graphics.LEFT);

							g.setClip(XXX, YYY, WWW, HHH);
						}
					}
				}
			}
		}
	}

	/**
	 * Each entry is placed by the grid cell of its top-left corner at two pixels per 24-pixel
	 * cell, e.g. xs=100, ys=50 gives cell (4, 2) and draws at (8, 4).
	 */
	public void drawSmallMap(Graphics g) {
		if (imagesIndex != null && imagesIndex.length > 0) {
			for (int i = 0; i < imagesIndex.length; i++) {
				final int imgIndex = imagesIndex[i];
				if (imgIndex >= 0) {
					GameImage mapImage = map.mapImages[imgIndex];
					Image image = mapImage.getImage();
					if (image != null) {
						final int colIndex = xs[i] / 24;
						final int rowIndex = ys[i] / 24;
						Utilities.drawThumbnail(g, image, 0, 0, image.getWidth(),
								image.getHeight(), transforms[i],
								12, colIndex * 2,
								rowIndex * 2, Graphics.TOP | Graphics.LEFT);
					}
				}
			}
		}
	}

	/**
	 * Reads a short count, then for each entry a short x, a short y, one byte for the image index
	 * converted with Tool.byte2short, and a byte transform; all four arrays are replaced rather
	 * than appended to.
	 */
	public void fromBytes(DataInputStream dis) throws IOException {
		final short count = dis.readShort();
		xs = new short[count];
		ys = new short[count];
		imagesIndex = new short[count];
		transforms = new byte[count];

		for (int i = 0; i < count; i++) {
			xs[i] = dis.readShort();
			ys[i] = dis.readShort();
			imagesIndex[i] = Tool.byte2short(dis.readByte());
			transforms[i] = dis.readByte();
		}

	}

}
