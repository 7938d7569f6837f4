/*
 * Keeps the tile grid as one byte per cell, rows by columns, where each cell holds a tile id
 * looked up in the map's tile tables. tileMapImgIndexs picks the image in map.mapImages,
 * tileCoordXs/tileCoordYs give the 24x24 source square within it, and tileTransforms gives its
 * transform. A value of 255 marks an empty cell. drawTileLayer paints the visible cell range,
 * drawTiteObject paints a single cell, and drawSmallMap paints the whole grid at two pixels per
 * cell.
 */
package com.hz.map;

import com.hz.common.Utilities;
import com.hz.image.GameImage;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileLayer
		extends MapLayer {

	public byte mapData[][];

	public TileLayer(GameMap map) {
		super(LAYER_TILE, map);
	}

	public void draw(Graphics g, int mapX, int mapY, int mapWidth, int mapHeight,
			boolean isTop) {
	}

	public void drawSmallMap(Graphics g) {

		int index;
		
		if (mapData != null) {
			for (int i = 0; i < mapData.length; i++) {
				for (int j = 0; j < mapData[i].length; j++) {
					// Masking with 0xff reads the byte as 0..255, so ids above 127 still index the
					// tile tables; 255 means the cell is empty.
					index = mapData[i][j] & 0xff;

					if (index >= 0 && index != 255) {
						final int realIndex = map.tileMapImgIndexs[index];

						GameImage gameImage = map.mapImages[realIndex];
						Image image = gameImage.getImage();
						if (image != null) {

							Utilities.drawThumbnail(g, image,
									map.tileCoordXs[index],
									map.tileCoordYs[index],
									24, 24,
									map.tileTransforms[index],
									12, j * 2,
									i * 2, Graphics.TOP | Graphics.LEFT);
						}

					}
				}
			}
		}
	}

	/**
	 * Draws cells mapStartGx..mapEndGx by mapStartGy..mapEndGy, stepping 24 pixels per cell from
	 * the scroll offset and adding yoffset to every row.
	 */
	public void drawTileLayer(Graphics g, int mapX, int mapY, final int yoffset) {
		if (mapData == null) {
			return;
		}

		final GameImage[] mapImages = map.mapImages;
		if (mapImages == null) {
			return;
		}

		GameImage gameImage = null;
		Image image = null;
		int index = 0;
		int startRow;
		int endRow;

		int startColumn;
		int endColumn;
		int srcX, srcY;

		startColumn = this.map.mapStartGx;
		endColumn = this.map.mapEndGx;
		startRow = this.map.mapStartGy;
		endRow = this.map.mapEndGy;

		// A negative offset is cut to its remainder within one tile, because the loop starts at
		// the first visible column rather than column 0; e.g. mapX=-100 becomes -4.
		if (mapX < 0) {
			mapX %= 24;
		}

		if (mapY < 0) {
			mapY %= 24;
		}

		int screenY = mapY + yoffset;
		// Begin drawing the actual map layer:
		for (int row = startRow; row <= endRow; row++) {
			int screenX = mapX;
			for (int column = startColumn; column <= endColumn; column++) {
				index = (mapData[row][column] & 0xff);
				if (index >= 0 && index != 255) {
					final int realIndex = map.tileMapImgIndexs[index];
					gameImage = mapImages[realIndex];
					image = gameImage.getImage();

					if (image != null) {
						srcX = map.tileCoordXs[index];
						srcY = map.tileCoordYs[index];
						Utilities.drawGameRegion(g, image, srcX,
								srcY, 24, 24,
								map.tileTransforms[index], screenX, screenY,
								Graphics.TOP | Graphics.LEFT);
					}
				}// end if
				screenX += 24;
			}// end for column
			screenY += 24;
		}// end for row
	}

	/**
	 * Returns false without drawing for a cell outside the grid, an empty cell, or an image whose
	 * getImage returns null; otherwise it draws the tile with its top-left corner at (x, y).
	 */
	public boolean drawTiteObject(Graphics g, int gx, int gy, int x, int y) {
		if (gx < 0 || gx >= map.mapColumns || gy < 0 || gy >= map.mapRows) {
			return false;
		}
		int index = (mapData[gy][gx] & 0xff);
		if (index < 0 || index == 255) {
			return false;
		}
		Image image = null;

		final int realIndex = map.tileMapImgIndexs[index];
		GameImage gameImage = map.mapImages[realIndex];
		image = gameImage.getImage();

		if (image == null) {
			return false;
		}

		Utilities.drawGameRegion(g, image, map.tileCoordXs[index],
				map.tileCoordYs[index], 24, 24,
				map.tileTransforms[index], x, y, Graphics.TOP | Graphics.LEFT);
		return true;
	}

	/**
	 * Reads mapRows*mapColumns bytes row by row, so the map's size must be set before this is
	 * called.
	 */
	public void fromBytes(DataInputStream dis) throws IOException {
		mapData = new byte[map.mapRows][map.mapColumns];
		for (int r = 0; r < map.mapRows; r++) {
			for (int c = 0; c < map.mapColumns; c++) {
				mapData[r][c] = (byte) dis.readByte();
			}
		}

	}

}
