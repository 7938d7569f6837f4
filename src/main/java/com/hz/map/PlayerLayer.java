/*
 * Draws map objects and characters row by row, so that anything standing lower on the map is
 * painted over what stands higher. fromBytes reads the map's sprite IDs and its object list, then
 * sorts the objects into per-row arrays by their 24-pixel grid row. draw walks the visible rows
 * plus a few extra below. For each row it first paints that row's objects; then, on the top pass,
 * it paints the other players, NPCs and local player whose grid row matches. Other players are
 * shown or hidden by settings bits of GameWorld.myPlayer and by their distance from it. At most
 * MAX_PLAYER_SHOW non-teammates are drawn per call.
 */
package com.hz.map;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.GameImage;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerLayer extends MapLayer {
	/**
	 * A negative transform in the object data marks an entry as an animated sprite from mapSprites
	 * rather than a static image; -1 draws it rotated, -2 unrotated.
	 */
	public static final int MAP_SPRITE_ROTATE_YES = -1;

	public static final int MAP_SPRITE_ROTATE_NO = -2;
	/**
	 * Sprite IDs read by fromBytes; mapSprites has the same length and is indexed by an object's
	 * image index when its transform is negative.
	 */
	public short[] mapSpriteIDList = null;

	public GameSprite[] mapSprites = null;

	public PlayerLayer(GameMap map) {
		super(LAYER_PLAYER, map);
	}

	/**
	 * Per grid row (first index) lists of objects: bottom-centre anchor in map pixels, image or
	 * sprite index, and transform, all filled by fromBytes.
	 */
	public short[][] centerXs = null;

	public short[][] bottomYs = null;

	public short[][] imagesIndex = null;

	public byte[][] transforms = null;

	private static final byte MAX_PLAYER_SHOW = 20;// 每次屏幕最多显示的人物数

	private static final byte SHOW_SIMPLE_PLAYER_GRID = 72;// 显示玩家详情的格子数

	private static final byte DRAW_GRID_Y_OFFSET = 5;// 绘制格子的多余行，一人物高度


	/**
	 * Returns false when either model is missing or the local player has settings bit 16777216,
	 * and true when it has bit 8388608. Otherwise it returns true only if getPx and getPy each
	 * differ from the local player's by at most 72; e.g. dx=60, dy=80 hides the model.
	 */
	private static final boolean isShowOtherPlayer(Model m) {
		final Model mp = GameWorld.myPlayer;
		if (m == null || mp == null) {
			return false;
		}
		else if (mp.isSettingBit(16777216)) {
			return false;
		}
		else if (mp.isSettingBit(8388608)) {
			return true;
		}
		else {
			int mgx = Math.abs(mp.getPx() - m.getPx());
			int mgy = Math.abs(mp.getPy() - m.getPy());
			if (mgx > SHOW_SIMPLE_PLAYER_GRID) {
				return false;
			}
			if (mgy > SHOW_SIMPLE_PLAYER_GRID) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Mercenaries are drawn first, so the owner and pet cover them. Owner and pet are then ordered
	 * by py, so the one lower on the map is painted last and appears in front. The pet is left out
	 * when tab status 256 is set.
	 */
	private static final void drawPlayerModel(Graphics g, int mapX, int mapY, Model m,
			boolean isTop) {
		Model mer[] = m.getMerList();
		if (mer != null && mer.length > 0) {
			for (int i = 0; i < mer.length; i++) {
				Model _m = mer[i];
				if (_m != null) {
					drawModel(g, mapX, mapY, _m, isTop);
				}
			}
		}
		final Model pet = m.getPet();

		if (pet == null || m.isTabStatus(256)) {
			drawModel(g, mapX, mapY, m, isTop);
		}
		else {
			if (pet.getPy() > m.getPy()) {
				drawModel(g, mapX, mapY, m, isTop);
				drawModel(g, mapX, mapY, pet, isTop);
			}
			else {

				drawModel(g, mapX, mapY, pet, isTop);
				drawModel(g, mapX, mapY, m, isTop);

			}
		}
	}

	/**
	 * Anchors the model at the bottom centre of its 24-pixel cell, (px+12, py+24) plus the scroll
	 * offset, and draws it bottom-centred there; the py computed below is the top of the drawn
	 * figure, where names and signs go.
	 */
	private static final void drawModel(Graphics g, int mapX, int mapY, Model m, boolean isTop) {
		final int drawX = mapX + m.getPx() + 12;
		final int drawY = mapY + m.getPy() + 24;

		if (m instanceof NPC) {
			NPC npc = (NPC) m;
			if (npc.isVisible() == false) {
				return;
			}
			GameSprite gs = m.getPlayerSprite();
			int objHei = 0;

			// An NPC without a sprite falls back to GameView.defaultNpcImg, but only when npcType
			// is not 1 and tab status 65536 is set; otherwise nothing at all is drawn, not even
			// the name.
			if (gs == null) {
				if (npc.npcType == 1) {
					return;
				}
				if (npc.isTabStatus(65536) == false) {
					return;
				}
				if (GameView.defaultNpcImg != null) {
					Utilities.drawGameImage(g, GameView.defaultNpcImg, drawX,
							drawY, Graphics.BOTTOM | Graphics.HCENTER);
					objHei = GameView.defaultNpcImg.getHeight();
				}
				else {
					return;
				}
			}
			else {
				gs.draw(g, drawX, drawY);
				objHei = gs.getHeight();
			}
			final int py = drawY - objHei;

			final String name = m.getName();
			if (name != null && !name.equals("")) {
				// NPCs with npcType 1 use the simpler bordered text in their own colours; other
				// NPC names use drawBorderString.
				if (npc.npcType == 1) {
					GameView.drawSimpleBorderString(g,
							0x150f0f,
							0xff1200, name, drawX, py,
							Graphics.BOTTOM
									| Graphics.HCENTER);
				}
				else {
					GameView.drawBorderString(g, 0, 0x1cfffc, name,
							drawX, py, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
			GameView.drawNPCSign(g, npc, drawX, py);
			if (npc.welcomeFrame != null) {
				npc.welcomeFrame.doUpdate(drawX, py, 2);
			}

		}
		else {
			// Non-NPC models are hidden entirely while tab status 524288 is set; mercenaries get
			// only the sprite, with no name or mode icon.
			if (!m.isTabStatus(524288)) {
				GameSprite gs = m.getPlayerSprite();
				if (gs != null && gs.isSpriteVisible()) {

					gs.draw(g, drawX, drawY);
					if (!(m instanceof Mercenary)) {
						final int height = gs.getHeight();
						final int py = drawY - height;
						drawModelName(g, m, drawX, py, isTop);

						drawModelIcon(g, m, drawX, py, height, gs.getRotate());
					}
				}
			}
		}
	}


	/**
	 * Names are skipped when isTop is true, which draw passes for the local player, and whenever
	 * the local player has settings bit 2097152. A model in shop mode shows shopName instead of
	 * its name. With bit 1048576 the name gets a full border, and a non-empty title is drawn one
	 * font height above it; otherwise a simpler bordered name is drawn.
	 */
	private static final void drawModelName(Graphics g, Model m, final int drawX, final int py,
			boolean isTop) {

		if (!isTop && m.getName() != null
				&& !GameWorld.myPlayer.isSettingBit(2097152)) {
			if (m.isShopMode()) {

				GameView.drawBorderString(g, 0xff630e,
						0xffffff,
						m.shopName, drawX, py, Graphics.BOTTOM | Graphics.HCENTER);

			}
			else if (GameWorld.myPlayer.isSettingBit(1048576)) {
				GameView.drawBorderString(g, 0x504f4f, 0xffffff, m.getName(),
						drawX,
						py, Graphics.BOTTOM | Graphics.HCENTER);
				if (!Tool.isNullText(m.getTitle())) {

					final int sm = Utilities.FONT_HEIGHT;
					GameView.drawBorderString(g, 0, 0xff00f6, m.getTitle(),
							drawX,
							py - sm, Graphics.BOTTOM | Graphics.HCENTER);
				}
			}
			else {

				GameView.drawSimpleBorderString(g, 0x504f4f, 0xffffff,
						m.getName(),
						drawX, py, Graphics.BOTTOM | Graphics.HCENTER);

			}
		}
	}

	private static final void drawModelIcon(Graphics g, Model m, final int drawX, final int py,
			final int height, boolean isRot) {
		// Mode 1 centres GameView.stallImg on the model's feet (py + height equals drawY),
		// mirrored to match the sprite's rotation. Modes 50 to 52 hang GameView.fightImg from the
		// top of the figure. Any other mode draws no icon.
		switch (m.getMode()) {
			case 1:
				Utilities
						.drawGameImage(g, GameView.stallImg, drawX,
								py + height,
								Graphics.VCENTER | Graphics.HCENTER,
								isRot ? 1 : 0);
				break;
			case 50:
			case 51:
			case 52:

				Utilities.drawGameImage(g, GameView.fightImg, drawX,
						py, Graphics.TOP
								| Graphics.HCENTER);

				break;
		}
	}

	/**
	 * drawed counts the characters drawn in this call; it limits only non-teammates, but teammates
	 * drawn in earlier rows still use up the MAX_PLAYER_SHOW allowance.
	 */
	public void draw(Graphics g, int mapX, int mapY, int mapWidth, int mapHeight, boolean isTop) {
		Player player = GameWorld.myPlayer;

		int drawed = 0;
		// 防止超过地图大小
		int end = map.mapEndGy + DRAW_GRID_Y_OFFSET;
		// Rows below the viewport are still visited because objects are anchored at their bottom
		// edge, so something standing lower on the map can reach up into view; e.g. mapEndGy=10
		// with mapRows=13 gives end=15, clamped to 12.
		if (end >= map.mapRows) {
			end = map.mapRows - 1;
		}

		for (int r = map.mapStartGy; r <= end; r++) {

			// Here isTop becomes a pixel offset that shifts the object visibility band down by
			// GameView.topImgHeight.
			drawRowObjecct(g, r, mapX, mapY, mapWidth, mapHeight,
					isTop ? GameView.topImgHeight : 0);

			// Characters are drawn only on the top pass and only for rows up to mapEndGy, after
			// the row's objects so they stand in front of them.
			if (isTop && r < map.mapEndGy + 1) {

				Enumeration e = GameWorld.otherModels.elements();
				while (e.hasMoreElements()) {
					Model m = (Model) e.nextElement();
					if (m == null) {
						continue;
					}

					// Only models inside the visible column range and on exactly this row are
					// drawn on this iteration.
					if (m.getGx() >= map.mapStartGx && m.getGx() <= map.mapEndGx
							&& m.getGy() == r) {
						if (Model.isSameTeam(m, GameWorld.myPlayer)) {
							// 同队伍的全显示
							drawed++;
							drawPlayerModel(g, mapX, mapY, m, false);
						}
						else if (drawed < MAX_PLAYER_SHOW) {
							if (isShowOtherPlayer(m) && NPC.isPlayerSHow(m)) {
								drawed++;
								drawPlayerModel(g, mapX, mapY, m, false);
							}
						}
					}
				}
				// NPCs have no display limit and go through drawModel directly, so no mercenaries
				// or pet are drawn for them.
				NPC ns[] = GameWorld.getNPCList();
				if (ns != null) {

					for (int i = 0; i < ns.length; i++) {
						NPC npc = (NPC) ns[i];

						if (npc == null) {
							continue;
						}
						int gx = npc.getGx();
						if (gx >= map.mapStartGx && gx <= map.mapEndGx) {
							if (npc.getGy() == r) {
								drawModel(g, mapX, mapY, npc, false);
							}
						}
					}
				}

				// The local player is drawn last on its row with isTop true, which leaves out its
				// own name in drawModelName.
				if (player.getGy() == r) {

					drawPlayerModel(g, mapX, mapY, player, true);
				}

			}
		}

	}

	/**
	 * Paints one grid row of objects, and paints nothing while map tag 4 is set. Static images are
	 * anchored bottom-centre at their stored position and culled against the viewport by half
	 * their width. Sprite entries are advanced with action() and drawn without that culling.
	 */
	private final void drawRowObjecct(Graphics g, int rowCount, int mapX, int mapY, int mapWidth,
			int mapHeight,
			final int yoffset) {
		if (map.isTag((byte) 4)) {
			return;
		}

		Image image;
		GameImage gameImage;
		GameSprite gs;
		short[] ims = imagesIndex[rowCount];
		byte[] tims = transforms[rowCount];

		for (int i = 0; i < ims.length; i++) {
			final int imageRegion = ims[i];

			final int tm = tims[i];

			final int sx = mapX + centerXs[rowCount][i];
			final int sy = mapY + bottomYs[rowCount][i];
			// The transform value of a sprite entry only says whether it is rotated, so it is not
			// passed to the drawing call.
			if (tm < 0) {
				gs = mapSprites[imageRegion];

				if (gs != null) {
					gs.setRotate(tm == MAP_SPRITE_ROTATE_YES);

					gs.action();
					gs.draw(g, sx, sy);
				}
			}
			else {
				gameImage = map.mapImages[imageRegion];
				image = gameImage.getImage();
				if (image != null) {

					final int w2 = image.getWidth() >> 1;
					final int h = image.getHeight();
					// e.g. with w2=20, an image centred at sx=-15 still reaches 5 pixels into view
					// and is drawn.
					if (sx + w2 > 0 && sx - w2 < 0 + mapWidth && sy > yoffset
							&& sy - h < yoffset + mapHeight) {
						Utilities.drawGameRegion(g, image, 0, 0,
								image.getWidth(),
								image.getHeight(), tm, sx,
								sy, Graphics.BOTTOM | Graphics.HCENTER);
					}

				}
			}
		}

	}

	public void drawSmallMap(Graphics g) {

	}

	/**
	 * Reads a signed byte sprite count and that many short sprite IDs, then a short object count
	 * and, for each object, a short x, a short y, a byte image index and a byte transform.
	 * map.mapRows must already be set.
	 */
	public void fromBytes(DataInputStream dis) throws IOException {

		int mc = dis.readByte();
		mapSprites = new GameSprite[mc];
		mapSpriteIDList = new short[mc];
		for (int j = 0; j < mc; j++) {
			final short id = dis.readShort();
			mapSpriteIDList[j] = id;

		}
		final short col = dis.readShort();
		final short[] xs = new short[col];
		final short[] ys = new short[col];
		final short[] imageRegionIndex = new short[col];
		final byte[] transform = new byte[col];

		for (int i = 0; i < col; i++) {
			xs[i] = dis.readShort();
			ys[i] = dis.readShort();

			imageRegionIndex[i] = (Tool.byte2short(dis.readByte()));

			transform[i] = dis.readByte();

		}

		short count[] = null;

		// Objects are sorted into rows by y/24 in two passes: the first counts each row's objects
		// to size its arrays, the second copies them in file order; e.g. y=50 lands in row 2, and
		// an object whose y/24 falls outside 0..mapRows-1 is not kept.
		final int cols = map.mapRows;
		centerXs = new short[cols][];
		bottomYs = new short[cols][];
		imagesIndex = new short[cols][];
		transforms = new byte[cols][];

		for (int r = 0; r < cols; r++) {
			int rowCount = 0;

			for (int i = 0; i < col; i++) {
				final int gy = ys[i] / 24;

				if (gy == r) {
					rowCount++;
				}
			}

			centerXs[r] = new short[rowCount];
			bottomYs[r] = new short[rowCount];
			imagesIndex[r] = new short[rowCount];
			transforms[r] = new byte[rowCount];

		}

		count = new short[cols];

		for (int r = 0; r < cols; r++) {

			// count[r] is the next free slot in row r; after the inner loop it equals the row
			// length found in the first pass.
			count[r] = 0;
			for (int i = 0; i < col; i++) {

				final int gy = ys[i] / 24;

				if (gy != r) {

					continue;
				}

				centerXs[r][count[r]] = xs[i];
				bottomYs[r][count[r]] = ys[i];
				imagesIndex[r][count[r]] = imageRegionIndex[i];
				transforms[r][count[r]] = transform[i];

				count[r]++;

			}
		}
	}
}
