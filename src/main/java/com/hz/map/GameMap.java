/*
 * Loads a tile map from a gzip-compressed resource and draws it each frame through a wrap-around
 * back buffer that refills only the grid columns or rows the camera has newly scrolled onto.
 * loadLocalMap or loadMap parse the data with fromBytes, init then loads images and palettes and
 * builds the buffer, and draw paints the buffer plus the layers from the player layer upward. When
 * map images are switched off, draw paints plain colour blocks instead. The static offsets and
 * screen sizes are shared by every instance; initGameMapData and setPos must have run before a
 * buffer is sized or drawn. Grid-based A* search feeds both movement paths and the arrow guide,
 * and an escort UI, when present, takes over drawing and input.
 */
package com.hz.map;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Escort;
import com.hz.core.Mission;
import com.hz.core.NewEscort;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.GameImage;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.GZIP;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {
	/**
	 * Screen position of the minimap's top-left corner; -1 until initSmallMapWidth assigns it.
	 */
	private static int MAP_X, MAP_Y;
	public final static int TILES_NONE = 0xFF;
	public final static int GRID_WIDTH = 24;
	public final static int GRID_HEIGHT = 24;
	public final static int GRID_HALF_WIDTH = 12;// GRID_WIDTH / 2;
	public final static int GRID_HALF_HEIGHT = 12;// GRID_HEIGHT / 2;
	public final static int GRID_HALF_HALF_WIDTH = 6;
	/**
	 * Padding in minimap pixels between the smallMap image edge and grid cell 0,0; set by
	 * createSimpleSamllMap and added when grid cells are turned into minimap positions.
	 */
	private int mapSpaceY = 0, mapSpaceX = 0;
	//////////////////////////////////////////////////////////////////////////////
	public boolean[] m_bbColRepaint = null;;
	public boolean[] m_bbRowRepaint = null;;
	/**
	 * Buffer column and row that currently hold map cell m_x, m_y; the buffer is circular, so
	 * these wrap between 0 and the buffer's column or row count minus one.
	 */
	public int m_bbx, m_bby; // this rectangle coordinates
	/**
	 * Back buffer one grid cell wider and taller than the viewport, so a partly scrolled cell at
	 * each edge is always available.
	 */
	public Image m_bbImage = null;;
	public int m_bbNumCols = 0;;
	public int m_bbNumRows = 0;;
	public int m_bbWidth = 0;;
	public int m_bbHeight = 0;;
	public int m_bbScreenWidth = 0;;
	public int m_bbScreenHeight = 0;;

	/**
	 * Grid column and row of the left and top map cells held in the back buffer.
	 */
	public int m_x, m_y; // camera coordinates
	/**
	 * Net whole cells scrolled by the last updateMapBuffer call; negative means left or up.
	 */
	public int m_mov_x, m_mov_y;

	public Graphics m_bbGraphics;
	/////////////////////////////////////////////////////////////////////////////////
	public GameMap() {
	}
	private UIHandler escortUI;
	public void clearEscortUI(){
		escortUI = null;
	}
	public UIHandler getEscortUI(){
		return escortUI;
	}
	/**
	 * Showing an escort UI makes draw return after painting only that UI, and routes key and
	 * pointer input to it.
	 */
	public void createEscortUI(Escort escort) {
		if(escort!=null){
			escortUI = UIHandler.createUIFromXML(90);
			UIObject object = UIObject.getUIObj(escortUI);
			object.setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToEscortUI(true);
		}
	}
	/**
	 * Uses layout 111, which handleEscortKey recognises to pass keys straight to the escort; the
	 * cast requires the escort to be a NewEscort.
	 */
	public void createNewEscortUI(Escort escort){
		if(escort!=null){
			escortUI = UIHandler.createUIFromXML(111);
			UIObject object = UIObject.getUIObj(escortUI);
			object.setEscort(escort);
			escortUI.setDefaultListener();
			escortUI.show();
			WorldMessage.initWorldShowLocation(escortUI, false);
			UIHandler.updateDataToNewEscortUI(true);
			NewEscort newEscort = (NewEscort)escort;
			newEscort.setMyposXY();
			newEscort.setHunposXY();
		}
	}
	/**
	 * 画路径指引箭头，玩家走到终点时清除
	 */
	private final void drawArrowGuide(Graphics g) {
		// The last arrow marks the destination: once the player's 24x24 box overlaps a 24x24 box
		// centred on it, the whole guide is discarded.
		Vector vec = arrowGuideList;
		if (vec != null) {
			int num = vec.size();
			if (num > 0) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					GameSprite arrow = (GameSprite) vec.elementAt(num - 1);
					if (arrow != null) {
						if (Tool.isColliding(player.getPx(), player.getPy(),
								GRID_WIDTH, GRID_HEIGHT, arrow.spriteX
										- GRID_HALF_WIDTH, arrow.spriteY
										- GRID_HALF_HEIGHT, GRID_WIDTH,
								GRID_HEIGHT)) {
							arrowGuideList = null;
							return;
						}
						// Each arrow advances its animation once per drawn frame and is drawn with
						// the map's screen offset so it scrolls with the map.
						for (int i = 0; i < num; i++) {
							arrow = (GameSprite) vec.elementAt(i);
							if (arrow != null) {
								arrow.action();
								arrow.draw(g, offsetLeftX, offsetTopY);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Side length in pixels of the square minimap window; initSmallMapWidth may replace it with a
	 * widget's width.
	 */
	public static int SMALL_SHOW_MAP_WIDTH = 30;
	private static final int SMALL_MAP_SPACE = 2;
	protected static final int SMALL_MAP_SCALE = 12;
	protected static final int SMALL_MAP_SMAPLING_WIDTH = 2;
	protected static final int SMALL_MAP_SMAPLING_HEIGHT = 2;
	static {
		MAP_X = -1;
		MAP_Y = -1;
	}

	/**
	 * Builds an ARGB image with two by two pixels per map cell, blocked cells left in the fill
	 * value and passable cells in the second value. A size below the window is padded up and the
	 * map centred: 10 columns gives width 24 from initSmallMap, so mapSpaceX becomes 2 + (30 - 24)
	 * / 2 = 5 and the image is 30 wide. Any exception returns null, which makes drawSmallMap skip
	 * the minimap picture.
	 */
	private Image createSimpleSamllMap(int width, int height) {
		try {
			mapSpaceY = SMALL_MAP_SPACE;
			mapSpaceX = SMALL_MAP_SPACE;
			int tw = width, th = height;
			if (width < SMALL_SHOW_MAP_WIDTH) {
				mapSpaceX += (SMALL_SHOW_MAP_WIDTH - width) / 2;
				tw = SMALL_SHOW_MAP_WIDTH;
			}
			final int size = SMALL_SHOW_MAP_WIDTH;
			if (height < size) {
				mapSpaceY += (size - height) / 2;
				th = size;
			}
			int l;
			int[][] temp = new int[th][tw];
			for (int i = 0; i < temp.length; i++)
				for (int j = 0; j < temp[i].length; j++)
					temp[i][j] = 0xd5635148;
			for (int i = 0; i < mapRows; i++) {
				for (int j = 0; j < mapColumns; j++) {
					if (isCanPass(j, i)) {
						for (l = 0; l < 2; l++) {
							for (int k = 0; k < 2; k++) {
								temp[mapSpaceY + i * 2 + l][mapSpaceX + j * 2
										+ k] = 0xd5988b69;
							}
						}
					}
				}
			}
			l = 0;
			// Flattens the rows in row-major order, the layout createRGBImage receives with width
			// tw.
			int[] data = new int[tw * th];
			for (int i = 0; i < temp.length; i++) {
				for (int k = 0; k < temp[i].length; k++) {
					data[l++] = temp[i][k];
				}
			}
			return Utilities.createRGBImage(data, tw, th);

		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Draws the minimap clipped to its window, scrolled so the player stays centred but clamped at
	 * the image edges, then NPC markers, the radar target and the player arrow, followed by the
	 * coordinate strip and map name.
	 */
	private void drawSmallMap(Graphics g) {
		Player player = GameWorld.myPlayer;
		if (player == null)
			return;
		int px = player.getGx(), py = player.getGy();
		byte type = getSettingMap();
		if (type == MAP_OFF) {
			return;
		}

		ImageSet set = GameView.mapSet;
		int x = MAP_X, y = MAP_Y;
		int w = 0, h = 0;
		// Without a minimap image or frame set, only the coordinate strip and the name are drawn,
		// with w and h left at 0.
		boolean isSmallMap = smallMap != null && set != null;
		if (isSmallMap) {
			// 地图背板
			h = SMALL_SHOW_MAP_WIDTH;
			w = SMALL_SHOW_MAP_WIDTH > 0 ? SMALL_SHOW_MAP_WIDTH : smallMap.getWidth();
			h = SMALL_SHOW_MAP_WIDTH > 0 ? SMALL_SHOW_MAP_WIDTH : smallMap.getHeight();

			// 画边框
			g.setColor(0x000000);
			g.drawRect(x - 2, y - 2, w + 3, h + 3);
			g.setColor(0xFFFFFF);
			g.drawRect(x - 1, y - 1, w + 1, h + 1);
			g.setClip(x, y, w, h);

			// Player position inside the minimap image. Example: window 30, gx 20, mapSpaceX 2
			// gives tx 42; with a 60 wide image, 42 + 15 < 60, so tempX is 27 and the image is
			// drawn 27 pixels left, putting the player at the window centre.
			int tx = px * 2 + mapSpaceX;
			int ty = py * 2 + mapSpaceY;
			int sx = x, sy = y;
			if (tx > w / 2) {
				int tempX = 0;
				if (tx + w / 2 >= smallMap.getWidth())
					tempX = smallMap.getWidth() - w;
				else
					tempX = tx - w / 2;
				sx = x - tempX; // 画图裁剪点x
			}
			// 画图点y
			if (ty > h / 2) {
				int tempY = 0;
				if (ty + h / 2 >= smallMap.getHeight())
					tempY = smallMap.getHeight() - h;
				else
					tempY = ty - h / 2;
				sy = y - tempY; // 画图裁剪点y
			}

			// 画图点x
			g.drawImage(smallMap, sx, sy, Graphics.LEFT | Graphics.TOP);
			// sx, sy are now the screen position of grid cell 0,0, so every marker below is sx +
			// gx * 2.
			sx += mapSpaceX;
			sy += mapSpaceY;
			NPC[] list = GameWorld.getNPCList();

			if ((list != null) && (list.length > 0)) {
				for (int i = 0; i < list.length; i++) {
					if ((list[i] == null) || !list[i].isVisible())
						continue;
					// 格子转像素
					int npcX = sx + list[i].getGx() * 2;
					int npcY = sy + list[i].getGy() * 2;
					if (!Tool.rectIn(x, y, w, h, npcX, npcY))
						continue;
					// NPC type chooses the marker frame; type 1 is shown only in the MAP_ALL
					// setting.
					switch (list[i].npcType) {
					case 3:
					case 8:
						set.drawFrame(g, 4, npcX, npcY, 0, 3);
						break;
					case 1:
						if (type == MAP_ALL)
							set.drawFrame(g, 3, npcX, npcY, 0, 3);
						break;
					default:
						if (list[i].isJumpIcon()) {
							set.drawFrame(g, 4, npcX, npcY, 0, 3);
						} else {
							set.drawFrame(g, 7, npcX, npcY, 0, 3);
						}
						// A sign value of 1, 2 or 3 adds an overlay frame on top of the base
						// marker.
						switch (list[i].getSign()) {
						case 1:
							set.drawFrame(g, 0, npcX, npcY, 0, 3);
							break;
						case 2:
							set.drawFrame(g, 5, npcX, npcY, 0, 3);
							break;
						case 3:
							set.drawFrame(g, 1, npcX, npcY, 0, 3);
							break;
						}
						break;
					}
				}
			}
			// The radar target appears only while its map id equals this map's and only on frames
			// where GameCanvas.isMotion is 1.
			if (Mission.newRadarMapID == this.mapID ) {
				byte gx = Mission.newRadarGx;
				byte gy = Mission.newRadarGy;
				if (GameCanvas.isMotion == 1) {
					set.drawFrame(g, 6, sx + gx * 2, sy + gy * 2, 0, 3);
				}
			}
			// 画自已的位置
			int frame = 0;
			// Maps the player's direction to an arrow frame; any other direction keeps frame 0.
			switch (player.getDir()) {
			case 0:
				frame = 5;
				break;
			case 1:
				frame = 3;
				break;
			case 2:
				frame = 0;
				break;
			case 3:
				frame = 4;
				break;
			}
			
			set.drawFrame(g, 2, sx + px * 2, sy + py * 2, frame, 3);
			// Restores the full-screen clip that the minimap window narrowed.
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}

		// Coordinate strip five digit frames wide, centred horizontally over the minimap and
		// vertically on its top edge; here x3 holds the vertical coordinate and y3 the horizontal
		// one.
		int NUM_HEIGHT = 0;
		if (GameView.smallNumSet != null) {
			ImageSet smallNumSet = GameView.smallNumSet;
			final int length = 5;
			int fw = smallNumSet.getFrameWidth(0);
			NUM_HEIGHT = smallNumSet.getFrameHeight(0);
			int w2 = fw * length;
			int w2h = w2 >> 1;
			int x3 = MAP_Y - (NUM_HEIGHT >> 1);
			int y3 = MAP_X + w / 2 - w2h;

			g.setColor(0xFFFFFF);
			g.fillRect(y3 - 1, x3, w2 + 2, NUM_HEIGHT + 2);
			// Black box inset one pixel on every side inside the white one, leaving a one pixel
			// white border.
			x3 = x3 + 1;
			g.setColor(0x000000);
			g.fillRect(y3, x3, w2, NUM_HEIGHT);
			GameView.drawImageNumber(g, smallNumSet, 0, new StringBuilder().append(px)
					.append(" ").append(py).toString(), y3 + w2h, x3, 0, Graphics.TOP | Graphics.HCENTER);
		}
		x = MAP_X;
		// The name is right-aligned under the minimap; with no minimap w is 0, so its right edge
		// is MAP_X and it sits just below the strip.
		y = MAP_Y + h;
		if (!isSmallMap)
			y = NUM_HEIGHT + 3;

		String s = "--";
		if (this.name != null && (!("".equals(this.name))))
			s = this.name;

		GameView.drawBorderString(g, 0xFFFFFF, 0x0C0C0D, s, x + w, y, Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * 填充一个列
	 * 
	 */
	private final void fillCol(int x, int y, int bbx, int bby) {
		// Clipping to the column keeps pixel-layer drawing from overwriting neighbouring buffer
		// columns.
		m_bbGraphics.setClip(bbx * GRID_WIDTH, 0, GRID_WIDTH, m_bbHeight);
		m_bbColRepaint[bbx] = false;

		for (int i = 0; i < playerLayerIndex; i++) {
			MapLayer layer = layers[i];
			// 判断层是否为空
			if (layer != null) {
				int y2 = y, bby2 = bby;
				if (layer instanceof PixelLayer) {
					((PixelLayer) layer).drawColObject(m_bbGraphics, bbx * GRID_WIDTH,
							bby2 * GRID_HEIGHT, m_bbHeight, x * GRID_WIDTH, y2
									* GRID_HEIGHT);
					continue;
				}
				if (!(layer instanceof TileLayer)) {
					continue;
				}
				for (int j = m_bbNumRows - 1; j >= 0; j--) {
					if (bby2 >= m_bbNumRows) {
						bby2 = 0;
					}
					((TileLayer) layer).drawTiteObject(m_bbGraphics, x, y2, bbx
							* GRID_WIDTH, bby2 * GRID_HEIGHT);
					y2++;
					bby2++;
				}
			}
		}
	}

	/**
	 * 填充一行
	 * 
	 */
	private final void fillRow(int x, int y, int bbx, int bby) {
		m_bbGraphics.setClip(0, bby * GRID_HEIGHT, m_bbWidth, GRID_HEIGHT);
		m_bbRowRepaint[bby] = false;
		for (int i = 0; i < playerLayerIndex; i++) {
			MapLayer layer = layers[i];
			// 判断层是否为空
			if (layer != null) {
				int x2 = x, bbx2 = bbx;
				if (layer instanceof PixelLayer) {
					((PixelLayer) layer).drawRowObject(m_bbGraphics, bbx2
							* GRID_WIDTH, bby * GRID_HEIGHT, m_bbWidth, x2 * GRID_WIDTH, y
							* GRID_HEIGHT);
					continue;
				}
				if (!(layer instanceof TileLayer)) {
					continue;
				}
				for (int j = m_bbNumCols - 1; j >= 0; j--) {
					if (bbx2 >= m_bbNumCols) {
						bbx2 = 0;
					}
					((TileLayer) layer).drawTiteObject(m_bbGraphics, x2, y, bbx2
							* GRID_WIDTH, bby * GRID_HEIGHT);
					x2++;
					bbx2++;
				}
			}
		}

	}

	/**
	 * 从输入流读取地图数据
	 */
	private final void fromBytes(DataInputStream din) throws IOException {

		name = din.readUTF();
		mapColumns = Tool.byte2short(din.readByte());
		mapRows = Tool.byte2short(din.readByte());
		mapWidth = mapColumns * GRID_WIDTH;
		mapHeight = mapRows * GRID_HEIGHT;
		// Search tables hold one entry per cell; searchStep is indexed [row][column].
		searchStep = new byte[mapRows][mapColumns];

		nextSearchPosX = new byte[mapRows * mapColumns];
		nextSearchPosY = new byte[mapRows * mapColumns];
		// 读取填入ImageTable
		short tempshort = Tool.byte2short(din.readByte());
		mapImages = new GameImage[tempshort];
		for (int i = 0; i < mapImages.length; i++) {
			short resID = din.readShort();
			byte index = din.readByte();
			// 加入tabel
			mapImages[i] = new GameImage(resID, index);
		}
		// TileSet
		fromTileSetBytes(din);
		// 读取填入crossData
		crossData = new int[din.readByte()];
		for (int i = 0; i < crossData.length; i++) {
			crossData[i] = din.readInt();
		}

		// 读取填入layers
		layers = new MapLayer[din.readByte()];
		for (int i = 0; i < layers.length; i++) {
			MapLayer newLayer = null;
			// Layer type 2 is tiles, 3 pixels, 4 the player layer, whose position becomes
			// playerLayerIndex and splits buffered background layers from those drawn every frame.
			switch (din.readByte()) {
			default:
				break;
			case 2:
				newLayer = new TileLayer(this);
				break;
			case 3:
				newLayer = new PixelLayer(this);
				break;
			case 4:
				newLayer = new PlayerLayer(this);
				playerLayerIndex = (byte) i;
				break;
			}
			newLayer.fromBytes(din);
			layers[i] = newLayer;
		}
	}

	/**
	 * 读取，填充TileList
	 * 
	 */
	private final void fromTileSetBytes(DataInputStream din) {
		try {
			int tempSum = Tool.byte2short(din.readByte());

			byte[] tempNumCols = new byte[din.readByte()];
			byte[] tempNumRows = new byte[tempNumCols.length];
			short[] tempImageIndexs = new short[tempNumCols.length];
			byte[] tempTransforms = new byte[tempNumCols.length];
			for (int i = 0; i < tempNumCols.length; i++) {
				tempImageIndexs[i] = Tool.byte2short(din.readByte());
				tempTransforms[i] = din.readByte();
				tempNumCols[i] = din.readByte();
				tempNumRows[i] = din.readByte();
			}

			tileMapImgIndexs = new short[tempSum];
			tileCoordXs = new short[tempSum];
			tileCoordYs = new short[tempSum];
			tileTransforms = new byte[tempSum];

			for (int i = 0, index = 0; i < tempImageIndexs.length; i++) {
				byte numCols = tempNumCols[i];
				byte numRows = tempNumRows[i];
				short imgIndex = tempImageIndexs[i];
				byte transform = tempTransforms[i];
				int size = numCols * numRows;
				for (int j = 0; j < size; j++, index++) {
					tileMapImgIndexs[index] = imgIndex;
					if (isRotateRowColumn(transform)) {
						tileCoordXs[index] = (short) (GRID_WIDTH * (j % numRows));
						tileCoordYs[index] = (short) (GRID_HEIGHT * (j / numRows));
					} else {
						tileCoordXs[index] = (short) (GRID_WIDTH * (j % numCols));
						tileCoordYs[index] = (short) (GRID_HEIGHT * (j / numCols));
					}
					tileTransforms[index] = transform;
				}
			}

		} catch (Exception e) {
			return;
		}
	}

	/**
	 * A null player, or setting bit 0x80000 set, gives MAP_OFF; otherwise bit 0x40000 picks
	 * MAP_ALL over MAP_SIMPLE.
	 */
	private static byte getSettingMap() {
		byte type = MAP_OFF;
		Player player = GameWorld.myPlayer;
		if (player != null && !player.isSettingBit(0x80000)) {
			if (player.isSettingBit(0x40000)) {
				type = MAP_ALL;
			} else {
				type = MAP_SIMPLE;
			}
		}
		return type;
	}

	/**
	 * 初始化所有的缓存图形
	 * 
	 */
	private final void initDrawBuffer() {
		for (int i = m_bbNumCols - 1; i >= 0; i--) {
			fillCol(m_x + i, m_y, i, 0);
		}

		for (int i = m_bbNumRows - 1; i >= 0; i--) {
			m_bbRowRepaint[i] = false;
		}

	}

	/**
	 * The map viewport is the screen minus the top and bottom bars; the C values are half sizes
	 * used to centre the camera.
	 */
	public static void initGameMapData() {
		screenWidth = GameCanvas.SCREEN_WIDTH;
		screenHeight = GameCanvas.SCREEN_HEIGHT
				- GameView.topImgHeight - GameView.bottomImgHeight;
		screenWidthC = screenWidth >> 1;
		screenHeightC = screenHeight >> 1;
	}

	/**
	 * Rebuilds the minimap unless it exists and the back buffer already matches its current size;
	 * the image gets 2 pixels of margin on each side, hence w + 4.
	 */
	private void initSmallMap() {
		if (layers == null || mapImages == null) {
			return;
		}
		if ((smallMap != null && m_bbImage != null&& m_bbWidth == m_bbImage.getWidth() && m_bbHeight == m_bbImage.getHeight())) {
			return;
		}
		int w = mapColumns * 2, h = mapRows * 2;
		if (false) {
			smallMap = Image.createImage(w, h);
			Graphics g2 = smallMap.getGraphics();
			for (int i = 0; i < layers.length; i++) {
				MapLayer layer = layers[i];
				if (layer != null) {
					layer.drawSmallMap(g2);
				}
			}
		} else {
			smallMap = createSimpleSamllMap(w + 4, h + 4);
		}
	}

	/**
	 * A null handler places the minimap 2 pixels from the top-right corner; otherwise the widget
	 * with event type 939 supplies size and position, and the minimap is rebuilt because its
	 * padding depends on the width.
	 */
	public final static void initSmallMapWidth(UIHandler handler) {
		// 地图模式
		if (handler == null) {
			MAP_X = GameCanvas.SCREEN_WIDTH - SMALL_SHOW_MAP_WIDTH - 2;
			MAP_Y = 2;
		} else {
			GWidget gw = handler.getGWidgetByEventType(939);
			if (gw != null) {
				SMALL_SHOW_MAP_WIDTH = gw.getW();
				MAP_X = gw.getAbsX();
				MAP_Y = gw.getAbsY();
			}
		}
		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.initSmallMap();
		}
	}

	/**
	 * These transforms turn the source a quarter turn, so a group's columns and rows trade places
	 * when tile positions are computed.
	 */
	private final boolean isRotateRowColumn(byte type) {
		return type == TRANS_MIRROR_ROT90 || type == TRANS_MIRROR_ROT270
				|| type == TRANS_ROT90 || type == TRANS_ROT270;
	}

	/**
	 * Reads "/map/<id>.m", or "/map/<id>_mini.m" when off is set; for id 12 with off that is
	 * "/map/12_mini.m". If inflating throws, the raw bytes are parsed as they are.
	 */
	public static GameMap loadLocalMap(int id, boolean off) {
		DataInputStream dout = null;
		GameMap map = null;
		String path = "/map/" + id;
		if (off) {
			path = path + "_mini";
		}
		path = path + ".m";
		byte[] data = Utilities.getFileByte(path);
		try {
			data = GZIP.inflate(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dout = new DataInputStream(new ByteArrayInputStream(data));
		map = loadMap(dout);
		if (map != null) {
			map.setMapID(id);
		}
		return map;
	}

	/**
	 * DataInputStream read 读取输入流生成GameMap
	 * 
	 */
	public static GameMap loadMap(DataInputStream dout) {
		GameMap map = new GameMap();
		try {
			map.fromBytes(dout);

			return map;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * offsetX, offsetY are the map origin relative to the viewport (zero or negative when
	 * scrolled); offsetLeftX, offsetTopY add the top bar to give screen coordinates.
	 */
	public static void setPos(int tmpx, int tmpy) {
		offsetX = tmpx;
		offsetY = tmpy;
		offsetLeftX = offsetX;
		offsetTopY = offsetY + GameView.topImgHeight;
	}

	/**
	 * 更新缓存图形
	 */
	private final void updateMapBuffer(int x, int y) {
		x = -x - (m_x * GRID_WIDTH);
		y = -y - (m_y * GRID_HEIGHT);
		// A map no taller than the viewport is buffered whole, so vertical scrolling is skipped.
		if (mapHeight <= screenHeight) {
			y = 0;
		}

		m_mov_x = 0;
		m_mov_y = 0;
		// 画列
		while (x < 0) {
			m_x--;
			m_bbx--;
			m_mov_x--;
			if (m_bbx < 0) {
				m_bbx = m_bbNumCols - 1;
			}

			m_bbColRepaint[m_bbx] = true;
			x += GRID_WIDTH;
		}
		while (x >= GRID_WIDTH) {
			m_x++;
			m_bbx++;
			m_mov_x++;

			if (m_bbx >= m_bbNumCols) {
				m_bbx = 0;
				m_bbColRepaint[m_bbNumCols - 1] = true;
			} else {
				m_bbColRepaint[m_bbx - 1] = true;
			}

			x -= GRID_WIDTH;
		}

		// 列在行移动之前重画
		x = m_bbx;
		int bbx;
		// Walks buffer columns in map order from m_bbx, so the i-th one holds map column m_x + i.
		for (int i = 0; i < m_bbNumCols; i++) {
			bbx = x;
			if (bbx >= m_bbNumCols) {
				bbx -= m_bbNumCols;
			}

			if (m_bbColRepaint[bbx]) {
				fillCol(m_x + i, m_y, bbx, m_bby);
			}
			x++;

		}

		while (y < 0) {
			m_y--;
			m_bby--;
			m_mov_y--;
			if (m_bby < 0) {
				m_bby = m_bbNumRows - 1;
			}

			m_bbRowRepaint[m_bby] = true;

			y += GRID_HEIGHT;
		}
		while (y >= GRID_HEIGHT) {
			m_y++;
			m_bby++;
			m_mov_y++;
			if (m_bby >= m_bbNumRows) {
				m_bby = 0;
				m_bbRowRepaint[m_bbNumRows - 1] = true;
			} else {
				m_bbRowRepaint[m_bby - 1] = true;
			}
			y -= GRID_HEIGHT;
		}

		y = m_bby;
		int bby;
		for (int i = 0; i < m_bbNumRows; i++) {
			bby = y;
			if (bby >= m_bbNumRows) {
				bby -= m_bbNumRows;
			}
			if (m_bbRowRepaint[bby]) {
				fillRow(m_x, m_y + i, m_bbx, bby);
			}
			y++;
		}

		return;
	}

	/**
	 * 更新地图坐标长方形
	 * 
	 * @param x
	 * @param y
	 */
	private final void updateRectange(int x, int y) {
		mapStartGx = (-x) / GRID_WIDTH;
		if (mapStartGx < 0) {
			mapStartGx = 0;
		}
		mapEndGx = ((screenWidth - x - 1) / GRID_WIDTH);
		if (mapEndGx >= mapColumns) {
			mapEndGx = mapColumns - 1;
		}
		mapStartGy = (-y) / GRID_HEIGHT;
		if (mapStartGy < 0) {
			mapStartGy = 0;
		}
		mapEndGy = ((screenHeight - y - 1) / GRID_HEIGHT);
		if (mapEndGy >= mapRows) {
			mapEndGy = mapRows - 1;
		}
	}

	/**
	 * 计算某点的耗费
	 * 
	 * @param x
	 * @param y
	 */
	protected void calculateCost(int x, int y, int startX, int startY,
			int endX, int endY, int toGx, int toGy, Vector openList,
			Vector closeList, int flag) {
		int gx = x / GRID_WIDTH;
		int gy = y / GRID_HEIGHT;

		if ((gx < 0) || (gx >= mapColumns) || (gy < 0) || (gy >= mapRows)
				|| !(isCanPass(gx, gy) || ((gx == toGx) && (gy == toGy) && GameWorld.getNPC(toGx,toGy)!=null ))) {
			return;
		}
		if (searchStep[gy][gx] > 0) {
			return;
		}else{
			openList.addElement(new int[] { x, y,
					Tool.getCost(x, y, startX, startY) + Tool.getCost(x, y, endX, endY),flag });
			searchStep[gy][gx] = 1;
			return;
		}
	}

	/**
	 * 清除搜索表
	 */
	public void clearSearchTable() {
		for (int j = 0; j < mapColumns; j++) {
			for (int k = 0; k < mapRows; k++) {
				searchStep[k][j] = -1;
			}
		}
	}

	/**
	 * For each of this map's images not yet loaded, takes an equal image object from the other map
	 * so its loaded picture is reused instead of fetched again; the two maps then share that
	 * object.
	 */
	public void copyOldImage(GameMap other) {
		if (other != null && mapImages != null && other.mapImages != null) {
			int len1 = mapImages.length;
			int len2 = other.mapImages.length;
			for (int i = 0; i < len1; i++) {
				GameImage img1 = mapImages[i];
				if (img1 != null && img1.getImage()==null) {
					for (int j = 0; j < len2; j++) {
						GameImage img2 = other.mapImages[j];
						if (img2 != null && img1.isEquals(img2)) {
							mapImages[i] = img2;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 动作在此Map上,画图
	 * 
	 * @param g
	 */
	public void draw(Graphics g, boolean useXml) {
		// An escort UI replaces the whole map view for this frame.
		if (escortUI != null) {
			escortUI.draw(g);
			return;
		}
		if (layers == null || mapImages == null) {
			return;
		}
		if (!isTag(TAG_IS_INIT)) {
			return;
		}

		boolean tempflag = isTag(TAG_FORCE_PAINT);
		// With images off, blocked cells are drawn as colour blocks and only the player layer is
		// drawn on top.
		if (isTag(TAG_MAP_IMG_OFF)) {
			drawOFFMap(g);
			drawArrowGuide(g);
			drawLayers(g, playerLayerIndex, playerLayerIndex + 1, useXml, DRAW_MAP_CLOSE);
		} else {
			if (tempflag) {
				initMapBuffer();
				setTag(TAG_FORCE_PAINT, false);
			}
			// The buffer scrolls only when the offset changed since the previous frame.
			if (oldOffsetX != offsetX || oldOffsetY != offsetY) {
				updateMapBuffer(offsetX, offsetY);
			}
			oldOffsetX = offsetX;
			oldOffsetY = offsetY;

			drawMapBuffer(g, GameView.topImgHeight);
			drawArrowGuide(g);
			drawLayers(g, playerLayerIndex, layers.length, useXml, DRAW_NORMAL_MAP);
		}
		// The top bar image is drawn over the map; the minimap only when useXml is set.
		Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);
		if (useXml) {
			drawSmallMap(g);
		}
	}

	/**
	 * Same values as the MIDP Sprite transform constants.
	 */
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;
	protected int mapHeight;
	protected int mapWidth;
	public int mapColumns;
	public int mapRows;

	/**
	 * A* visited table indexed [row][column]: -1 unvisited, 1 queued or expanded.
	 */
	public byte[][] searchStep;
	public byte[] nextSearchPosX;
	public byte[] nextSearchPosY;

	/**
	 * One bit per cell in row-major order; a set bit means blocked.
	 */
	private int[] crossData;

	protected GameImage[] mapImages;

	/**
	 * Per-tile tables filled by fromTileSetBytes and indexed by tile number.
	 */
	protected short[] tileMapImgIndexs;
	protected short[] tileCoordXs;
	protected short[] tileCoordYs;
	protected byte[] tileTransforms;

	private MapLayer[] layers;

	/**
	 * Layers before this index are drawn into the back buffer; from it upward they are drawn every
	 * frame.
	 */
	byte playerLayerIndex;
	protected int mapStartGx;
	protected int mapStartGy;
	protected int mapEndGx;
	protected int mapEndGy;

	private Image smallMap = null;
	public Vector arrowGuideList = new Vector();

	/**
	 * Bitmask of the TAG_ flags, read with isTag and changed with setTag.
	 */
	private byte tagValue;
	public static final byte TAG_IS_INIT = 1;

	/**
	 * 重绘标记，重新初始化地图缓冲
	 */
	public static final byte TAG_FORCE_PAINT = 1 << 1;
	public static final byte TAG_MAP_IMG_OFF = 1 << 2;
	public static final byte TAG_MAP_STAGE_INIT = 1 << 3;

	/**
	 * Shared by all map instances; set by initGameMapData, setPos and draw.
	 */
	public static int screenWidth, screenHeight, screenWidthC, screenHeightC;
	public static int offsetLeftX, offsetTopY;
	public static int oldOffsetX, oldOffsetY;
	private final static byte DRAW_NORMAL_MAP = 2;
	private final static byte DRAW_MAP_CLOSE = 1;
	private final static byte DRAW_BATTLE_BUFFER = 3;

	private static final byte MAP_SIMPLE = 0;
	private static final byte MAP_ALL = 1;
	private static final byte MAP_OFF = 2;

	public String name = "";

	/**
	 * Layout of a search node's int array: pixel x, pixel y, cost, and the direction flag from
	 * findAndCalculate.
	 */
	public final static int INDEX_X = 0;
	public final static int INDEX_Y = INDEX_X + 1;
	public final static int INDEX_COST = INDEX_Y + 1;
	public final static int INDEX_DIR = INDEX_COST + 1;
	public final static int MAX_INDEX = INDEX_DIR + 1;

	public final static int NPC_WIDTH = 36;
	public final static int NPC_HEIGHT = 50;
	int mapID;

	public void setMapID(int mapID) {
		this.mapID = mapID;
	}

	public int getMapID() {
		return mapID;
	}

	/**
	 * Offers the four neighbours step pixels away, flagging up 2, down 3, left 0 and right 1;
	 * getPath later turns each flag into the step back to the parent.
	 */
	protected void findAndCalculate(int x, int y, int startX, int startY,
			int endX, int endY, int toGx, int toGy, Vector openList,
			Vector closeList, int step) {
		calculateCost(x, y - step, startX, startY, endX, endY, toGx, toGy,
				openList, closeList, 2);
		calculateCost(x, y + step, startX, startY, endX, endY, toGx, toGy,
				openList, closeList, 3);
		calculateCost(x - step, y, startX, startY, endX, endY, toGx, toGy,
				openList, closeList, 0);
		calculateCost(x + step, y, startX, startY, endX, endY, toGx, toGy,
				openList, closeList, 1);
	}

	/**
	 * Linear scan for the lowest cost; ties keep the earliest node in the list.
	 */
	protected int[] findLessCostPos(Vector v) {
		if (v.size() == 0) {
			return null;
		}
		int[] dataEscape = (int[]) v.elementAt(0);
		int temp;
		for (int i = 1; i < v.size(); i++) {
			temp = ((int[]) v.elementAt(i))[INDEX_COST];
			if (temp < dataEscape[INDEX_COST]) {
				dataEscape = (int[]) v.elementAt(i);
			}
		}
		return dataEscape;
	}

	/**
	 * A*寻找路径
	 */
	public Vector findPath(int fromGx, int fromGy, int toGx, int toGy, int step) {
		if (!(fromGx == toGx && fromGy == toGy)) {

			int startX = fromGx * GRID_WIDTH;
			int startY = fromGy * GRID_WIDTH;

			int endX = toGx * GRID_WIDTH;
			int endY = toGy * GRID_WIDTH;

			clearSearchTable();
			Vector openList = new Vector();
			Vector closeList = new Vector();
			int[] path = new int[MAX_INDEX];// 路径中一点的数据结构
			path[INDEX_X] = startX;
			path[INDEX_Y] = startY;
			path[INDEX_COST] = Tool.getCost(startX, startY, endX, endY);
			path[INDEX_DIR] = 8;
			closeList.addElement(path);

			searchStep[fromGy][fromGx] = 1;

			while (true) {
				findAndCalculate(path[INDEX_X], path[INDEX_Y], startX, startY,
						endX, endY, toGx, toGy, openList, closeList, step);
				path = findLessCostPos(openList);
				if (path == null) {
					return null;
				} else {
					openList.removeElement(path);
					closeList.addElement(path);
					int refreshX = path[INDEX_X] / GRID_WIDTH;
					int refreshY = path[INDEX_Y] / GRID_HEIGHT;
					searchStep[refreshY][refreshX] = 1;

					if (path[INDEX_X] == endX) {
						if (path[INDEX_Y] == endY) {
							// 寻找到终点
							return getPath(closeList, path, startX, startY,
									step);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Walks back from the end node: its direction flag gives the parent position, the reversed
	 * direction is inserted at the front, and the parent is found and removed from closeList,
	 * until the start is reached. A missing parent returns null.
	 */
	protected Vector getPath(Vector closeList, int[] path, int startX,
			int startY, int step) {
		if ((path == null) || (path[INDEX_X] == startX)
				&& (path[INDEX_Y] == startY)) {
			return null;
		}
		Vector dataEscape = new Vector();
		byte reverseDir;
		int key;
		reverseDir = (byte) path[INDEX_DIR];
		key = Tool.setKeyXY(path[INDEX_X]+ WorldPanel.getMoveXByDir(reverseDir, step),path[INDEX_Y]+ WorldPanel.getMoveYByDir(reverseDir, step));
		reverseDir = WorldPanel.getReverseDir(reverseDir);
		dataEscape.insertElementAt(new Byte(reverseDir), 0);
		while(true){
			int xPixel = (short) Tool.getXKey(key);
			int yPixel = (short) Tool.getYKey(key);

			if ((xPixel == startX) && (yPixel == startY)) {
				break;
			} else {
				int[] p = getPathInfoByPos(xPixel, yPixel, closeList);
				if (p == null) {
					return null;
				} else {
					closeList.removeElement(p);
					reverseDir = (byte) p[INDEX_DIR];
					key = Tool.setKeyXY(p[INDEX_X] + WorldPanel.getMoveXByDir(reverseDir, step),p[INDEX_Y] + WorldPanel.getMoveYByDir(reverseDir, step));
					reverseDir = WorldPanel.getReverseDir(reverseDir);
					dataEscape.insertElementAt(new Byte(reverseDir), 0);
				}
			}
		}
		return dataEscape;
	}

	/**
	 * Searches from the end of the list, so the most recently closed node at that position wins.
	 */
	protected int[] getPathInfoByPos(int xPixel, int yPixel, Vector v) {
		for (int i = v.size() - 1; i >= 0; i--) {
			int[] data = (int[]) v.elementAt(i);
			if (xPixel == data[INDEX_X] && yPixel == data[INDEX_Y]) {
				return data;
			}

		}
		return null;
	}

	public PlayerLayer getPlayerLayer() {
		if (layers == null) {
			return null;
		} else if (playerLayerIndex >= 0 && playerLayerIndex < layers.length) {
			MapLayer l = layers[playerLayerIndex];
			if (l == null) {
				return null;
			}
			if (l instanceof PlayerLayer) {
				return (PlayerLayer) l;
			}
		}
		return null;
	}

	/**
	 * 返回需要请求的地图图片与调色板资源ID
	 */
	public short[] getReqImageAndPlList() {
		if (mapImages != null) {
			int size = mapImages.length;
			Hashtable set = new Hashtable();
			for (int i = 0; i < size; i++) {
				GameImage img = mapImages[i];
				if (img != null && img.getImage() == null) {
					int nameID = img.getNameID();
					Integer key = new Integer(nameID);
					if (ResourceHandler.mapImage.get(key) == null) {
						if (!ResourceHandler.isMapImageInPack((short) nameID)) {
							set.put(key, key);
						}
					}
					int plID = img.getPalID();
					if (plID > 0) {
						int plKey = Utilities.setPlKey(nameID, plID);
						key = new Integer(plKey + 10000);
						if (ResourceHandler.mapImage.get(key) == null) {
							set.put(key, key);
						}
					}
				}
			}
			short[] imgs = new short[set.size()];
			size = 0;
			for (Enumeration ec = set.elements(); ec.hasMoreElements();) {
				imgs[size++] = ((Integer) ec.nextElement()).shortValue();
			}
			return imgs;
		}
		return null;
	}

	/**
	 * Returns true when the escort UI takes the key; layout 111 passes it to the NewEscort, other
	 * layouts to the UI handler, and layout 111 with no UI object returns false.
	 */
	public boolean handleEscortKey(int key) {
		if(escortUI!=null){
			if(escortUI.getType() == 111){
				UIObject obj = escortUI.getUIObject();
				if(obj!=null){
					NewEscort escort = (NewEscort)obj.getEscort();
					if(escort!=null){
						escort.handleKey(key);
					}
					return true;
				}
			}else{
				escortUI.handleKey(key);
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns true only when the pointer lands on a widget of the escort UI, which is then focused
	 * and notified.
	 */
	public boolean handleEscortMouse(int x ,int y){
		if(escortUI == null){
			return false;
		}
		boolean result = false;
		GameView.setPointer(x, y, 1);
		GContainer gContainer = escortUI.getFrameContainer();
		if(gContainer!=null){
			GWidget gw = gContainer.searchPressGWidget(x, y);
			if (gw != null) {
				escortUI.setActionGWidget(gw);
				UIHandler.setWindowFoucsGWidget(gw);
				escortUI.notifyLayerAction(0);
				result = true;
			}
		}
		return result;
	}
	/**
	 * 初始化资源
	 */
	public void init() {
		loadMapPalette();
		initMapBuffer();
		setTag(TAG_MAP_STAGE_INIT, true);
	}

	/**
	 * Renders all layers into the back buffer using the raw map offsets without the top bar, then
	 * darkens it with a translucent black fill.
	 */
	public void initBattleBuffer() {
		if (m_bbImage != null && m_bbGraphics != null && layers != null) {
			m_bbGraphics.setClip(0, 0, m_bbWidth, m_bbHeight);
			this.drawLayers(m_bbGraphics, 0, layers.length, false,
					DRAW_BATTLE_BUFFER);
			GameView.fillAlphaRect(m_bbGraphics, 0x84000000, 0, 0, m_bbWidth,
					m_bbHeight);
			m_bbGraphics.setColor(0x000000);

		}
	}

	/**
	 * Clears TAG_IS_INIT so draw skips until the rebuild finishes. The buffer has one cell more
	 * than the viewport needs: 240 pixels wide gives (240 + 23) / 24 + 1 = 11 columns, 264 pixels.
	 * A map no taller than the viewport is buffered whole with m_y 0. The image is reallocated
	 * only when its size changes, and the old one is released before the new one is created.
	 */
	public void initMapBuffer() {
		setTag(TAG_IS_INIT, false);
		setCameraToPlayer(GameWorld.myPlayer);

		m_x = -offsetX / GRID_WIDTH;
		m_y = -offsetY / GRID_HEIGHT;
		m_bbx = 0;
		m_bby = 0;
		m_bbScreenWidth = GameCanvas.SCREEN_WIDTH;
		m_bbScreenHeight = screenHeight;
		m_bbNumCols =  (GameCanvas.SCREEN_WIDTH + GRID_WIDTH - 1)/ GRID_WIDTH + 1;
		m_bbNumRows =  (screenHeight + GRID_HEIGHT - 1)/ GRID_HEIGHT + 1;
		m_bbWidth = m_bbNumCols * GRID_WIDTH;
		m_bbHeight = m_bbNumRows * GRID_HEIGHT;
		if (mapHeight <= screenHeight) {
			m_y = 0;
			m_bbNumRows = mapRows;
			m_bbHeight = mapHeight;
			m_bbScreenHeight = mapHeight;
		}

		if (m_bbImage == null || m_bbWidth != m_bbImage.getWidth()
				|| m_bbHeight != m_bbImage.getHeight()) {
			m_bbColRepaint = new boolean[m_bbNumCols];
			m_bbRowRepaint = new boolean[m_bbNumRows];
			if (m_bbImage != null) {
				m_bbImage = null;
				m_bbGraphics = null;
				System.gc();
			}
			// A zero-sized buffer leaves TAG_IS_INIT false, so draw keeps skipping the map.
			if (m_bbWidth == 0 || m_bbHeight == 0) {
				return;
			}
			m_bbImage = Image.createImage(m_bbWidth, m_bbHeight);
			m_bbGraphics = m_bbImage.getGraphics();
			m_bbGraphics.setColor(0x000000);
			m_bbGraphics.fillRect(0, 0, m_bbWidth, m_bbHeight);
		}
		initDrawBuffer();
		 oldOffsetX = offsetX;
		 oldOffsetY = offsetY;
		setTag(TAG_IS_INIT, true);
	}

	/**
	 * Cell index is row-major; word i >> 5, bit i & 31. Example: 40 columns, cell 3,2 gives i 83,
	 * word 2, bit 19. With no crossData everything is passable, outside the map nothing is, and a
	 * word beyond the array counts as passable.
	 */
	public boolean isCanPass(int x, int y) {
		if (crossData == null) {
			return true;
		}
		if (x < 0 || y < 0 || x >= mapColumns || y >= mapRows) {
			return false;
		}
		int i = mapColumns * y + x;
		int j = i >> 5;
		if ((j < 0) || (j >= crossData.length)) {
			return true;
		}
		if ((crossData[j] & (1 << (i & 0x1f))) != 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isTag(byte tag) {
		return (tagValue & tag) != 0;
	}

	/**
	 * Setting bit 0x4000000 switches to colour-block drawing and loads nothing. Otherwise each
	 * unloaded image takes its data from the cache by name id, else from the pack data, with a
	 * palette from the cache under plKey + 10000 when its palette id is positive.
	 */
	public void loadMapPalette() {
		if (mapImages != null) {
			Player player = GameWorld.myPlayer;
			if (player != null
					&& player.isSettingBit(0x4000000)) {
				setTag(TAG_MAP_IMG_OFF, true);
				return;
			}
			int size = mapImages.length;
			for (int i = 0; i < size; i++) {
				GameImage img = mapImages[i];
				if (img == null || img.getImage()!=null) {
					continue;
				}
				int nameId = img.getNameID();
				byte[] imgData = (byte[]) ResourceHandler.mapImage
						.get(new Integer(nameId));
				int plId = img.getPalID();
				byte[] plData = null;
				if (plId > 0) {
					int plKey = Utilities.setPlKey(nameId, plId);
					plData = (byte[]) ResourceHandler.mapImage.get(new Integer(
							plKey + 10000));
				}
				if (imgData == null) {
					imgData = ResourceHandler.getPackImageData(
							ResourceHandler.packImgData,
							ResourceHandler.packImgIDList, (short) nameId);
				}
				img.loadImage(imgData, plData);
			}
		}
	}

	public void logic() {
	}

	public static int offsetX, offsetY;

	/**
	 * Finds the grid path with GameWorld.gameMap, turns it into per-frame pixel moves at speed 6,
	 * and accumulates them from the model's pixel position. An arrow is placed after every
	 * delayFrame + 1 moves: with delayFrame 3 the fourth, eighth and later moves each get one. A
	 * move with direction 8 gets no arrow.
	 */
	public void makeArrowGuide(Model m,int x,int y,int x2,int y2,int delayFrame){
		Vector path = GameWorld.gameMap.findPath(x, y, x2, y2,GameMap.GRID_WIDTH);
		
		Vector vec = WorldPanel.changeDirMoveVectorToPixelMove(m,6,path);
		if(vec!=null){
			arrowGuideList = new Vector();
			int i = 0;
			// 每隔delayFrame步放置一个箭头
			int count = 0;
			short oldx = 0, oldy = 0;
			int spriteID = 1221;
			GameSprite arrow = GameSprite.createSprite(spriteID);
			int tempx = m.getPx();
			int tempy = m.getPy();
			while (i < vec.size()) {
				int temp = ((Integer) vec.elementAt(i)).intValue();
				oldx = (short) Tool.getXKey(temp);
				oldy = (short) Tool.getYKey(temp);
				tempx += oldx;
				tempy += oldy;
				if (count < delayFrame) {
					count++;
				} else {
					count = 0;
					byte dir = WorldPanel.getDirByMovePixels(oldx,oldy, true);
					GameSprite tempArrow = null;
					if (dir != 8) {
						tempArrow = GameSprite.cloneSprite(arrow);
						// Cases fall through: direction 0 is a rotated copy of direction 1's
						// animation, 4 of 6's, and 7 of 5's.
						switch (dir) {
						case 0:
							tempArrow.setRotate(true);
						case 1:
							tempArrow.setCurAnimation(3);
							break;
						case 2:
							tempArrow.setCurAnimation(2);
							break;
						case 3:
							tempArrow.setCurAnimation(4);
							break;
						case 4:
							tempArrow.setRotate(true);
						case 6:
							tempArrow.setCurAnimation(1);
							break;
						case 7:
							tempArrow.setRotate(true);
						case 5:
							tempArrow.setCurAnimation(0);
							break;
						}
						tempArrow.setSpritePosition(tempx, tempy);
						arrowGuideList.addElement(tempArrow);
					}
				}
				i++;
			}
		}
	}
	/**
	 * Tool.getOffsetValue turns the player's pixel position into an offset within the map and
	 * screen sizes; the visible range is recomputed even when player is null.
	 */
	public void setCameraToPlayer(Player player) {
		if (player != null) {
			setPos(Tool.getOffsetValue(player.getPx(), mapWidth, screenWidth,screenWidthC),Tool.getOffsetValue(player.getPy(), mapHeight,screenHeight, screenHeightC));
		}
		updateRectange(offsetX, offsetY);
	}

	public void setTag(byte tag, boolean set) {
		if (set) {
			tagValue |= tag;
		} else {
			tagValue &= ~tag;
		}
	}

	/**
	 * 画图布的内容到g上,不画到新的图布里面
	 */
	public void drawMapBuffer(Graphics g, int top) {
		if (m_bbImage != null) {

			int x = -offsetX;
			int y = -offsetY;
			int tempbbx = m_bbx;
			int tempbby = m_bby;
			x = tempbbx * GRID_WIDTH + x % GRID_WIDTH;
			y = tempbby * GRID_HEIGHT + y % GRID_HEIGHT;
			// A map no taller than the viewport is buffered from row 0, so it is placed by its
			// offset and clipped to its own height.
			if (mapHeight <= screenHeight) {
				y = -offsetY;
				g.setClip(0, -y + top, m_bbScreenWidth, m_bbScreenHeight);
			} else {
				g.setClip(0, top, m_bbScreenWidth, m_bbScreenHeight);
			}
			int rightx = m_bbWidth - x;

			int bottomy = m_bbHeight - y;

			g.drawImage(m_bbImage, -x, -y + top, 0);
			g.drawImage(m_bbImage, -x, bottomy + top, 0);
			g.drawImage(m_bbImage, rightx, -y + top, 0);
			g.drawImage(m_bbImage, rightx, bottomy + top, 0);
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}

	/**
	 * 画地图层内容
	 */
	public void drawLayers(Graphics g, int start, int end, boolean useXml,
			byte type) {
		int tempX = offsetLeftX;
		int tempY = offsetTopY;
		if (type == DRAW_BATTLE_BUFFER) {
			tempX = offsetX;
			tempY = offsetY;
		}
		for (int i = start; i < end; i++) {
			MapLayer layer = layers[i];
			// 判断层是否为空
			if (layer != null) {
				if (layer instanceof TileLayer) {
					if (type == DRAW_NORMAL_MAP) {
						tempX = offsetX;
						tempY = offsetY;
					}
					((TileLayer) layer).drawTileLayer(g, tempX, tempY,
							(type == DRAW_NORMAL_MAP) ? GameView.topImgHeight : 0);
				} else {
					if (type == DRAW_NORMAL_MAP) {
						tempX = offsetLeftX;
						tempY = offsetTopY;
					}
					layer.draw(g, tempX, tempY, screenWidth, screenHeight,
							useXml);
				}
			}
		}
	}

	/**
	 * 不加载地图图片时，用色块画出不可通过的格子
	 * 
	 */
	public void drawOFFMap(Graphics g) {
		g.setColor(0x988B69);
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		int tempX = offsetLeftX;
		int tempY = offsetTopY;
		for (int i = mapStartGy; i <= mapEndGy; i++) {
			for (int j = mapStartGx; j <= mapEndGx; j++) {
				if (!isCanPass(j, i)) {
					g.setColor(0x635148);
					g.fillRect(j * GRID_WIDTH + tempX, i * GRID_HEIGHT + tempY,
							GRID_WIDTH, GRID_HEIGHT);
				}
			}
		}
	}
}
