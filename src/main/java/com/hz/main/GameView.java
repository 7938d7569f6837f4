/*
 * Static drawing support for a MIDP game screen. initImage loads the fixed image sets, PNG images
 * and sprites from /common/. getImageSet maps a numeric set id either to one of those fields or to
 * a lazily loaded, cached ImageSet. The drawing helpers build on those sets: framed boxes, tiled
 * backgrounds, value bars, scroll bars, gradient bands, outlined text and image-font numbers.
 * Tiled backgrounds are rendered once into offscreen images held in fillImageMap, and the clear
 * methods release these caches. Pointer, player-marker, level-up and VIP sprites are armed by the
 * set methods, advanced and drawn each frame relative to the GameMap offsets, and disarmed by the
 * clear methods.
 */
package com.hz.main;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.map.GameMap;
import com.hz.sprite.GameSprite;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every field and method is static, so all state here is shared by every caller and lives for the
 * whole run.
 */
public class GameView {

	public static int uiMaxWidth, uiMaxHeight;

	public static final boolean isHScreen = false;

	public static final int IMAGE_GEN = 0;

	public static final int IMAGE_STAR = 1;

	// Icon
	public static final short IMG_SET_ICON = 1;

	// moneyimage
	public static final short IMG_SET_MONEY = 2;

	// 标志
	public static final short IMG_SET_SIGN = 3;

	// 标志
	public static final short IMG_SET_SIGN_LARGE = 11;

	// 地图图片
	public static final short IMG_SET_MAP = 4;

	// 各职业各等级的头像
	public static final short IMG_SET_FACE = 99;

	// 属性按钮
	public static final short IMG_SET_ATTR_1 = 100;

	public static final short IMG_SET_ATTR_2 = 101;

	// 生命 魔法 经验 任务 护甲 奖励 技能 剧情 退出
	public static final short IMG_SET_FUNCTION_ICON = 8;

	// HP_MP_LV百分比条
	public static final short IMG_SET_BAR = 103;

	// HP_MP_LV
	public static final short IMG_SET_HP_WORD = 104;

	// 选了代表的背框
	public static final short IMG_SET_PERSON_BACK = 102;

	// 创建背围背景图;
	public static final short IMG_SET_CREATE_BG = 105;

	// 创建角色分支
	public static final short IMG_ID_CREATE_PLAYER = 300;

	// GM标志
	public static final short IMG_SET_GM = 26;

	// qq代言人
	public static final short IMG_SET_QQ_SUPER = 29;

	// QQ_VIP
	public static final short IMG_SET_VIP = 25;
	// QQ钻石
	public static final short IMG_SET_QQ_DIAMOND = 27;

	// QQ VIP LEVEL
	public static final short IMG_SET_VIP_LEVEL = 31;

	// 4星背景
	public static final short IMG_SET_STAR = 28;

	// 通用UI
	public static final short IMG_UI_BACKGROUND = 210;

	// 16*16 星
	public static final int IMAGE_SET_STAR_HALF_WIDTH = 16;

	public static final short IMG_SET_ARENA = 16;

	// 等级编号
	public static final short IMG_UI_LEVEL = 216;

	// 新的数字格式
	public static final short IMG_SET_NEW_NUMBER = 516;

	// 新创建角色页面
	public static final short IMG_NEWCREATPLAYER = 518;

	// 铁匠
	public static final short IMG_UI_CRAFTSMAN = 528;

	// 升级
	public static final short IMG_UI_GAMEUPGRADE = 111;

	// 转盘
	public static final short IMG_UI_LOGIN_LOTTERY = 310;

	// 阵形
	public static final short IMG_SET_FORMATION = 312;

	public static final short IMG_SET_FORMATION2 = 313;

	// 战场
	public static final short IMG_SET_BATTLEGROUND = 314;

	// 水管游戏水管
	public static final short IMG_WATERPIPEGAME1 = 316;

	// 水管游戏
	public static final short IMG_WATERPIPEGAME2 = 317;
	
	//新人物职业
	
	public static final short IMG_NEWCREATPLAYER1 = 519;
	public static final short IMG_NEWCREATPLAYER2 = 520;
	public static final short IMG_NEWCREATPLAYER3 = 521;
	public static final short IMG_NEWCREATPLAYER4 = 522;
	public static final short IMG_NEWCREATPLAYER5 = 523;
	public static final short IMG_NEWCREATPLAYER6 = 524;
	public static final short IMG_NEWCREATPLAYER7 = 525;
	
	//new equip shape position
	public static final short IMG_NEW_EQUIP_POS = 536;

	// Battle numbers
	public static final short IMG_SET_NUMBER_BATTLE_DMG = 2000;
	public static final short IMG_SET_NUMBER_BATTLE_ADD = 2001;
	public static final short IMG_SET_NUMBER_BATTLE_MP = 2002;
	public static final short IMG_SET_NUMBER_BATTLE_CRITICAL = 2003;
	public static final short IMG_SET_NUMBER_BATTLE_TIME = 1015;

	// Function Icon Index
	public static final int IDX_HP = 0;
	public static final int IDX_MP = 1;
	public static final int IDX_EXP = 2;
	public static final int IDX_TASK = 3;
	public static final int IDX_PROTECT = 2;
	public static final int IDX_LEVEL = 0;

	public static final int IDX_LEVEL1 = 1;
	public static final int IDX_LEVEL2 = 2;

	// Button Image Index
	public static final int IDX_BOTTUN = 0;
	public static final int IDX_CREATE_BG = 0;
	public static final int IDX_PERSON_BACK = 0;
	public static final int IDX_TAB_SELECT = 1;
	public static final int IDX_TAB_UN_SELECT = 2;
	public static final int IDX_CORNER_SMALL = 3;
	public static final int IDX_CORNER_SMALL2 = 9;
	public static final int IDX_CORNER_BIG = 4;
	public static final int IDX_LEFT_ARROW = 0;
	public static final int IDX_RIGHT_ARROW = 1;
	public static final int IDX_RIGHT_ARROW_THREE = 2;
	public static final int IDX_RIGHT_ARROW_SMALL = 3;
	public static final int IDX_CORNER_FOLLOW = 6;

	public static final int IDX_CORNER_CIRCLE = 5;

	// Personal Statue Index

	public static final int IDX_UP_LV = 1;
	public static final int IDX_UP_FINISH = 0;
	public static final int IDX_STATUS_FIGHT = 3;
	public static final int IDX_VIP = 6; // QQ Vip
	// Message Index
	public static final int IDX_BAN = 1;

	// NPC status
	public static final int CAN_SUBMIT = 0;
	public static final int NOT_CAN_SUBMIT = 1;
	public static final int CAN_ACCEPT = 2;
	public static final int NOT_CAN_ACCEPT = 3;

	// Map
	public static final int MAP_CAN_SUBMIT = 0;
	public static final int MAP_CAN_ACCEPT = 1;
	public static final int MAP_DIR = 2;
	public static final int MAP_MONSTER = 3;
	public static final int MAP_JUMP = 4;
	public static final int MAP_NOT_CAN_SUB = 5;
	public static final int MAP_RADAR = 6;
	public static final int MAP_NPC = 7;

	// Bar Image Index
	public static final int IDX_BAR_UP = 0;
	public static final int IDX_BAR1 = 1;
	public static final int IDX_BAR2 = 2;

	/**
	 * The fixed value here is never reassigned, unlike BAR_WIDTH below.
	 */
	public static final int BAR_WIDTH_2 = 4;
	/**
	 * Starts at 6 and is replaced by initImage with the width of barSet frame IDX_BAR1 when barSet
	 * loads.
	 */
	public static int BAR_WIDTH = 6;
	/**
	 * Number of ic<i>.png images initImage reads into backIcons, i.e. ic0.png to ic4.png, indexes
	 * 0 to 4.
	 */
	public static final int BACK_ICON_NUM = 5;

	// money Index
	public static final int IDX_MONEY1 = 0;
	public static final int IDX_MONEY2 = 1;
	public static final int IDX_MONEY3 = 2;

	// store kit
	public static final int IDX_INTEGRAL = 3;

	// GM ICON
	public static final byte IDX_GM_ICON = 0;

	// Teacher Icon
	public static final byte IDX_TEACHER_ICON = 1;

	// Photo Icon
	public static final byte IDX_PHOTO_ICON = 6;

	// CHANGE_FORMATION PICTURE
	public static final byte IDX_FORMATION_PIC = 6;

	public static final int IDX_ATTACH = 4;
	public static final int IDX_CITY = 10;
	public static final int IDX_COUNTRY = 5;
	public static final int IDX_FORTRESS_BLUE = 6;
	public static final int IDX_FORTRESS_GREEN = 7;
	public static final int IDX_FORTRESS_NEUTRAL = 4;
	public static final int IDX_FORTRESS_RED = 5;
	public static final int IDX_PET = 2;
	public static final int IDX_ARENA = 4;
	public static final int IDX_SKYARENA = 5;
	public static final int IDX_BATTLEGROUND = 6;

	// combat number
	public static final short IMG_SET_COMBAT_NUMBER = 238;

	// 字符编号2
	public static final short IMG_SET_TEAM_BOSS = 15;

	// 小字符
	public static final short IMG_SET_NUMBER = 1002;

	public static final short IMG_SET_WAR_ICON = 12;

	// 技能快捷键
	public static final short IMG_SET_HOT_KEY_NUMBER = 1003;

	public static final int IDX_LINE_ICON1 = 3;

	public static final int IDX_CBOTTON_SELECT_YES = 7;

	public static final int IDX_CBOTTON_SELECT_NO = 8;

	public static final int IDX_CBOTTON_GOBACK = 10;

	public static final int IDX_KILL_MONSTER = 7;

	public static final int IDX_MONSTER = 8;

	public static final int IDX_LINE_ICON2 = 4;

	public static final int IDX_POTENTIAL = 9;

	public static final int IDX_LUCK = 11;

	public static final int IDX_STRONGHOLD_RED = 11;

	public static final int IDX_STRONGHOLD_BLUE = 12;

	public static final int IDX_STRONGHOLD_GREEN = 13;

	public static final int IDX_TOWER_RED = 8;

	public static final int IDX_TOWER_BLUE = 9;

	public static final int IDX_TOWER_GREEN = 10;

	public static final int IDX_TOWER_NEUTRAL = 14;

	public static final int IDX_STRONGHOLD_NEUTRAL = 15;

	public static final int IDX_ENTER_BATTLEGROUND = 0;// Enter
														// Battleground
														// IDX

	static Image mainMenuBack, mainTipJin, mainTipEnter, mainTipMenuBack;

	// Image respositions
	public static int topImgHeight, bottomImgHeight;

	/**
	 * Rectangle in map coordinates set by setPointerNPC; pointerNpcCounter is the number of
	 * drawPointerNPC calls left before it stops being drawn.
	 */
	public static int pointerNpcStartX, pointerNpcStartY, pointerNpcWidth,
			pointerNpcHeight, pointerNpcCounter;

	public static int leftImgWidth, rightImgWidth;

	public static boolean forcePaintWorld = true;
	/**
	 * setPointerNPC starts the counter here, so the highlight rectangle lasts five drawPointerNPC
	 * calls and is visible on only the even-gCounter ones.
	 */
	private static final int POINTER_NPC_COUNTER = 5;

	/**
	 * Loaded by initImage from PNG files under /common/; any that fail to load stay null.
	 */
	public static Image offsetImg, topViewImg, bottomViewImg, missImg,
			blockImg, stallImg, defaultNpcImg, fightImg;

	/**
	 * Assigned by initImage; each stays null until then or if its load fails, and getImageSet
	 * returns these fields directly for their ids.
	 */
	public static ImageSet mapSet, uiBackgroundSet, signSet, signSetBig,
			smallNumSet, hotKeyNumSet, iconSet, moneySet, craftsman,
			barSet, gmSet, achieveNewNumSet, starSet, qqsuper,
			vipLevelSet, vipSet, faceImage, levelSet, gameUpGradeSet,
			loginLottery, // Lottery picture
			waterPipeGame1, waterPipeGame2, // WaterPipe
			formation, formation2, // Formation
			newCreatPlayer, // New Create Player
			newCreatPlayer1, // New Create Player
			newCreatPlayer2, // New Create Player
			newCreatPlayer3, // New Create Player
			newCreatPlayer4, // New Create Player
			newCreatPlayer5, // New Create Player
			newCreatPlayer6, // New Create Player
			newCreatPlayer7, // New Create Player
			newEquipPos, // NEW EQUIP POSITIION
			battleGround; // BattleGround

	/**
	 * drawSuperQQSprite draws superQQSprite only when it is non-null; myPlayerPosSprite is created
	 * by initImage and drawn above the player by drawMyPlayerEffect.
	 */
	static GameSprite superQQSprite, myPlayerPosSprite;

	/**
	 * pointerSprite is created inactive by initImage and armed by setPointer; lvUPSprite exists
	 * only while a level-up animation is running.
	 */
	public static GameSprite pointerSprite, lvUPSprite;

	/**
	 * One slot per VIP level 0 to 6, filled by initImage from seven motion ids and selected by
	 * drawVipSprite.
	 */
	static GameSprite vipSprite[] = new GameSprite[7];

	/**
	 * 获取一个图片集
	 * 
	 * @param i
	 *            int
	 * @return ImageSet
	 */
	public static ImageSet getImageSet(int i) {
		// Negative ids return null before the cache is touched.
		if (i < 0) {
			return null;
		}
		// Ids with a dedicated field return that field as is, null if initImage has not run or
		// failed; these ids are never loaded through the cache.
		switch (i) {
		// Icon
		case IMG_SET_FUNCTION_ICON:
			return iconSet;
		// money icon
		case IMG_SET_MONEY:
			return moneySet;
		// qq代言人
		case IMG_SET_QQ_SUPER:
			return qqsuper;
		// QQ_VIP
		case IMG_SET_VIP:
			return vipSet;
		// 小星星
		case IMG_SET_STAR:
			return starSet;
		// QQVipLevel
		case IMG_SET_VIP_LEVEL:
			return vipLevelSet;

		// GM标志
		case IMG_SET_GM:
			return gmSet;

		case IMG_UI_BACKGROUND:
			return uiBackgroundSet;

		case IMG_SET_BAR:
			return barSet;
		case IMG_UI_LEVEL:
			return levelSet;

		case IMG_SET_NEW_NUMBER:
			return achieveNewNumSet;

		// 新创建角色页面
		case IMG_NEWCREATPLAYER:
			return newCreatPlayer;
		// 新创建角色页面-战士
		case IMG_NEWCREATPLAYER1:
			return newCreatPlayer1;
		// 新创建角色页面-魔导
		case IMG_NEWCREATPLAYER2:
			return newCreatPlayer2;
		// 新创建角色页面-天尊
		case IMG_NEWCREATPLAYER3:
			return newCreatPlayer3;
		// 新创建角色页面-仙姬
		case IMG_NEWCREATPLAYER4:
			return newCreatPlayer4;
		// 新创建角色页面-随机
		case IMG_NEWCREATPLAYER5:
			return newCreatPlayer5;
		// 新创建角色页面-斩夏
		case IMG_NEWCREATPLAYER6:
			return newCreatPlayer6;
		// 新创建角色页面-龙将
		case IMG_NEWCREATPLAYER7:
			return newCreatPlayer7;
		case IMG_UI_CRAFTSMAN:
			return craftsman;
		// 升级
		case IMG_UI_GAMEUPGRADE:
			return gameUpGradeSet;
		// 转盘
		case IMG_UI_LOGIN_LOTTERY:
			return loginLottery;
		// 阵形
		case IMG_SET_FORMATION:
			return formation;
		// 阵形
		case IMG_SET_FORMATION2:
			return formation2;
		// 战场
		case IMG_SET_BATTLEGROUND:
			return battleGround;

		case IMG_SET_NUMBER:
			return smallNumSet;
		case IMG_WATERPIPEGAME1:
			return waterPipeGame1;
		case IMG_WATERPIPEGAME2:
			return waterPipeGame2;

		case IMG_NEW_EQUIP_POS:
			return newEquipPos;
		default:
			// Any other id is looked up in imageSetMap, which is created on first use, and loaded
			// from /common/ only on a miss.
			Integer key = new Integer(i);
			if (imageSetMap == null) {
				imageSetMap = new Hashtable();
			}
			Object obj = imageSetMap.get(key);
			if (obj != null) {
				return (ImageSet) obj;
			}
			// The id is narrowed to short for loading, so values above 32767 wrap while the cache
			// key keeps the full int.
			ImageSet img = ImageSet.createImageSet(
					"/common/", (short) i);
			// A failed load is not cached, so the same missing id is retried from /common/ on
			// every call.
			if (img == null) {
				return null;
			}
			imageSetMap.put(key, img);
			return img;
		}

	}

	/**
	 * Colour array for drawScrollBar2's drawFrameBox: entry 0 fills the interior and entry 1 draws
	 * a one-pixel ring around it.
	 */
	private static final int[] barColorTable2 = new int[] {
			0x0200, 0x0200
	};

	/**
	 * Draws frame `frame` of set setImgId tiled over the rectangle, using a pre-tiled offscreen
	 * image cached per set and frame so tiling runs only when the cache must grow.
	 */
	public static void drawBackGround(Graphics g, int x, int y, int w, int h,
			int setImgId, int frame) {
		// An empty or negative area draws nothing and allocates no cache image.
		if (w <= 0 || h <= 0) {
			return;
		}
		ImageSet set = getImageSet(setImgId);
		if (set == null) {
			return;
		}
		if (fillImageMap == null) {
			fillImageMap = new Hashtable();
		}
		// The cache key combines the set id and frame through Tool.setKeyXY, so each set and frame
		// pair has one cached image.
		Integer key = new Integer(Tool.setKeyXY(setImgId, frame));
		Image img = (Image) fillImageMap.get(key);
		// A cached image is reused only if it is at least w by h; otherwise it is rebuilt at
		// exactly the requested size, e.g. a cached 100x50 followed by a 120x40 request becomes
		// 120x40, and a later 100x50 request rebuilds it again because 50 > 40.
		if (img == null || w > img.getWidth() || h > img.getHeight()) {
			// Garbage collection is requested before allocating a full-size image, and the old
			// cache entry is replaced by put.
			System.gc();
			// 缓存一张已平铺好的图片
			img = Image.createImage(w, h);
			fillImageMap.put(key, img);
			// The new image is tiled once through the private overload; later calls only blit it.
			drawBackGround(img.getGraphics(), 0, 0, w, h, set, frame);
		}
		// The caller's clip is saved, narrowed to the target so a larger cached image shows only w
		// by h, and restored afterwards.
		int clx = g.getClipX(), cly = g.getClipY();
		int clw = g.getClipWidth(), clh = g.getClipHeight();
		g.clipRect(x, y, w, h);
		g.drawImage(img, x, y, 0);
		g.setClip(clx, cly, clw, clh);
	}

	/**
	 * Tiles one frame row by row from (x, y) until the rectangle is covered, clipping the overhang
	 * of the last row and column.
	 */
	private static final void drawBackGround(Graphics g, int x, int y, int w,
			int h, ImageSet set, int frame) {
		if (set == null) {
			return;
		}
		int sw = set.getFrameWidth(frame);
		int sh = set.getFrameHeight(frame);
		// A zero-size frame would never advance the loop, so it returns before tiling.
		if (sw <= 0 || sh <= 0) {
			return;
		}
		int clx = g.getClipX(), cly = g.getClipY();
		int clw = g.getClipWidth(), clh = g.getClipHeight();
		g.clipRect(x, y, w, h);
		// dx steps by the frame width and wraps to x once it reaches x + w, then dy steps by the
		// frame height; with w 50 and frame width 20, tiles start at x, x+20 and x+40, and the
		// third is clipped to 10 pixels.
		for (int dy = y, dx = x; dy < y + h;) {
			set.drawTopLeftFrame(g, frame, dx, dy);
			dx += sw;
			if (dx >= x + w) {
				dx = x;
				dy += sh;
			}
		}
		g.setClip(clx, cly, clw, clh);
	}

	/**
	 * 绘制一个值条
	 * 
	 * @param x
	 *            int 横坐标
	 * @param y
	 *            int 纵坐标
	 * @param w
	 *            int 宽度
	 * @param h
	 *            int 高度
	 * @param c1
	 *            int 条上半部分的颜色
	 * @param c2
	 *            int 条下半部分的颜色
	 * @param value
	 *            int 当前值
	 * @param max
	 *            int 最大值
	 */
	public static void drawBar(Graphics g, int x, int y, int w, int h, int c1,
			int c2, int value, int max) {

		// The outer frame colour is filled one pixel wider on each side than the bar, with its
		// corner pixels left open by fillArcRect2.
		g.setColor(0x806F65);

		fillArcRect2(g, (int) x - 1, (int) y, (int) w + 2, (int) h);

		// Fill width is proportional to value over max, with max 0 treated as full; e.g. w 60,
		// value 30 and max 90 give 20 pixels.
		int ww = max == 0 ? w : w * value / max;
		// Any positive value shows at least one pixel, even when integer division rounds it to
		// zero.
		if (ww <= 0 && value > 0) {
			ww = 1;
		}
		// The inner area starts one pixel below y and is 2 pixels shorter than the frame.
		h -= 2;
		g.setColor(0x131913);
		g.fillRect(x, y + 1, w, h);
		g.setColor(c1);
		g.fillRect(x, y + 1, ww, h);
		g.setColor(c2);
		// c2 starts 3 rows into the fill and covers the rest, so c1 remains only as the top three
		// rows.
		g.fillRect(x, y + 4, ww, h - 3);

	}

	/**
	 * The text is drawn four times, offset one pixel left, right, down and up, in the border
	 * colour, then once in `color` on top, which gives a one-pixel outline.
	 */
	public static void drawBorderString(Graphics g, int borderColor,
			int color, String text, int x, int y, int anchor) {
		g.setColor(borderColor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Uses black (0) as the outline colour.
	 */
	public static void drawBorderString(Graphics g, int color, String text,
			int x, int y, int anchor) {
		drawBorderString(g, 0, color, text, x, y, anchor);
	}

	/**
	 * 绘制小一圈的框角
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param set
	 *            ImageSet
	 * @param id1
	 *            int
	 */
	public static final void drawBoxCorner(Graphics g, int x, int y, int w,
			int h, ImageSet set, int id1, int id2) {
		// x and y are moved to the bottom-right corner, so the four draws below hit the box
		// corners with anchors matching each corner.
		x += w;
		y += h;
		// A negative id skips that pair of corners; for a non-negative id `set` must not be null.
		// Top corners use transform codes 0 and 1, bottom corners 2 and 4, as passed to
		// ImageSet.drawFrame.
		if (id1 >= 0) {
			set.drawFrame(g, id1, x - w, y - h, 0, Graphics.TOP | Graphics.LEFT);
			set.drawFrame(g, id1, x, y - h, 1, Graphics.TOP | Graphics.RIGHT);
		}
		if (id2 >= 0) {
			set.drawFrame(g, id2, x - w, y, 2, Graphics.BOTTOM | Graphics.LEFT);
			set.drawFrame(g, id2, x, y, 4, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * 绘制框指定高度的颜色
	 *@param g
	 *            Graphics
	 * @param color
	 *            int[] 颜色序列1~n/2 上半部的颜色 n/2～n 下半部的颜色
	 * @param x
	 *            int 盒子的横坐标
	 * @param y
	 *            int 盒子的纵坐标
	 * @param w
	 *            int 盒子的宽度
	 * @param h
	 *            int 盒子的高度
	 * @param isFromBottom
	 *            boolean true: 从底部算
	 */
	public static void drawBoxLines(Graphics g, int[] color, int x, int y,
			int w, int h, boolean isFromBottom, boolean half) {
		// Each colour entry draws one horizontal line w+1 pixels wide (both drawLine ends are
		// inclusive), one row per entry.
		if (color == null) {
			return;
		}
		int by = y;
		if (isFromBottom) {
			by = y + h - 1;
		}
		// half false draws entries 0 to size-1; half true draws entries size to 2*size-1.
		int size = color.length / 2;
		// From the bottom, the block is shifted up so its last line lands on y+h-1; e.g. 6
		// colours, y 10 and h 20 put lines at rows 27, 28 and 29.
		if (isFromBottom) {
			by = by - size + 1;
		}
		for (int i = half ? size : 0; i < (half ? size * 2 : size); i++) {
			g.setColor(color[i]);
			g.drawLine(x, by, x + w, by);
			by++;
		}
	}

	/**
	 * 填充图片指定格式
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param dx
	 *            int
	 * @param dy
	 *            int
	 * @param base
	 *            int[]
	 * @param index
	 *            int
	 * @param drawBG
	 *            boolean
	 * @return int
	 */
	private static final int drawFragmentBox(Graphics g, int x, int y, int w,
			int h, int dx, int dy, int[] base, int index, boolean drawBG) {
		// base is a flat list of 6-int records: set id, frame, x, y, transform and align, read
		// from `index`. A negative align means the frame is tiled over the box instead of drawn at
		// a point.
		if (base == null) {
			return 0;
		}
		try {
			int length = base.length;
			for (int i = index; i < length;) {
				int setImgId = base[i++];
				int idx = base[i++];
				int xx = base[i++];
				int yy = base[i++];
				int trans = base[i++];
				int align = base[i++];
				// In background mode only the first record is inspected: if it is a tile record,
				// it is drawn and the index after it is returned, otherwise 0 is returned and
				// nothing is drawn.
				if (drawBG) {
					if (align < 0) {
						drawBackGround(g, x, y, w, h, setImgId, idx);
						return i;
					}
					return 0;
				} else {
					// In normal mode all remaining records are drawn, point records offset by (dx,
					// dy), which drawFrameBox passes as the outer box origin.
					if (align < 0) {
						drawBackGround(g, x, y, w, h, setImgId, idx);
					} else {
						ImageSet set = getImageSet(setImgId);
						if (set != null) {
							set.drawFrame(g, idx, xx + dx, yy + dy, trans,
									align);
						}
					}
				}
			}
			// Returns the array length after a full pass; an exception, such as a length that is
			// not a multiple of 6, is swallowed after drawing whatever preceded it, and 0 is
			// returned.
			return length;
		} catch (Exception ex) {
		}
		return 0;
	}

	/**
	 * 绘制弹出框
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param color
	 *            int[]
	 * @param shade
	 *            int[]
	 * @param data
	 *            int[]
	 */
	public static void drawFrameBox(Graphics g, int x, int y, int w, int h,
			int[] color, int[] shade, int[] data, ImageSet set, int id1, int id2) {
		// color[0] is the interior fill, with -1 meaning none, and color[1..] are border colours
		// drawn as nested filled rectangles, each 1 pixel smaller per side. A negative entry ends
		// the borders and selects an image border.
		if (color == null || color.length <= 0) {
			return;
		}
		int length = color.length;
		int border = 1;
		boolean containsBorder = false;
		int dx = x;
		int dy = y;
		int dw = w;
		int dh = h;
		// 画边框
		for (int i = border; i < length; i++) {
			if (color[i] >= 0) {
				g.setColor(color[i]);
				g.fillRect(dx, dy, dw, dh);
				dx++;
				dy++;
				dw -= 2;
				dh -= 2;
			} else {
				// A negative entry insets the interior by 2 more pixels per side for the image
				// border; only a negative color[1] yields the set id read later as -color[1].
				containsBorder = true;
				dx += 2;
				dy += 2;
				dw -= 4;
				dh -= 4;
				break;
			}
		}
		// 画背景
		if (color[0] != -1) {
			fillAlphaRect(g, color[0], dx, dy, dw, dh);
			drawShadeBox(g, dx, dy, dw, dh, shade);
		}
		// 绘画碎片
		int footer = drawFragmentBox(g, dx, dy, dw, dh, x, y, data, 0, true);
		if (set != null) {
			// 绘画四个角
			drawBoxCorner(g, dx, dy, dw, dh, set, id1, id2);
		}
		// 画图片边框
		if (containsBorder && color.length >= 5) {
			int bg = -color[1];
			int fgIdx1 = color[2];
			int fgIdx2 = color[3];
			int fgIdx3 = color[4];
			int altFgIdx1 = fgIdx1;
			int altFgIdx2 = fgIdx2;
			int altFgIdx3 = fgIdx3;
			if (color.length >= 8) {
				altFgIdx1 = color[5];
				altFgIdx2 = color[6];
				altFgIdx3 = color[7];
			}
			drawImageBox(g, x, y, w, h, bg, fgIdx1, fgIdx2, fgIdx3, altFgIdx1, altFgIdx2, altFgIdx3);
		}
		// Drawn last so fragment images overlay the borders, corners and image frame.
		drawFragmentBox(g, dx, dy, dw, dh, x, y, data, footer, false);
	}

	/**
	 * 画边框的图片
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param bg
	 *            int 背景图片
	 * @param idx1
	 *            int 上方两角
	 * @param idx2
	 *            int 左右边框
	 * @param idx3
	 *            int 上边框
	 * @param altIdx1
	 *            int 下方两角
	 * @param altIdx2
	 *            int 下半部的左右边框
	 * @param altIdx3
	 *            int 下边框
	 */
	public static void drawImageBox(Graphics g, int x, int y, int w, int h,
			int bg, int idx1, int idx2, int idx3, int altIdx1, int altIdx2,
			int altIdx3) {
		// Nothing is drawn if the set id does not resolve, including corners.
		ImageSet set = getImageSet(bg);
		if (set == null) {
			return;
		}
		int w2 = x + w;
		int h2 = y + h;
		// h3 is the vertical midline where the side frames switch to the lower-half frame.
		int h3 = y + (h >> 1);
		int clx = g.getClipX();
		int cly = g.getClipY();
		int clw = g.getClipWidth();
		int clh = g.getClipHeight();
		int tw = set.getFrameWidth(idx3);
		if (tw > 0) {
			// Top and bottom edges are clipped 8 pixels in from each end so they do not cover the
			// corners, and the bottom edge uses altIdx3, bottom-anchored with transform code 2,
			// assuming the same width as idx3.
			g.clipRect(x + 8, y, w - 16, h);
			for (int dx = x; dx < w2;) {
				set.drawFrame(g, idx3, dx, y, 0, Graphics.TOP | Graphics.LEFT);
				set.drawFrame(g, altIdx3, dx, h2, 2, Graphics.BOTTOM | Graphics.LEFT);
				dx += tw;
			}
			g.setClip(clx, cly, clw, clh);
		}
		int th = set.getFrameHeight(idx2);
		// A zero frame height would stall the loop, so the sides are skipped then.
		if (th > 0) {
			// 左右边框
			g.clipRect(x, y + 8, w, h - 16);
			// On reaching the midline dy is snapped back to h3 and the frame switches to altIdx2
			// once; di2 set to -1 stops the switch from repeating. E.g. y 0, h 100, th 16 draws
			// upper frames at 0, 16, 32 and 48 and lower frames at 50, 66, 82 and 98.
			for (int dy = y, di = idx2, di2 = idx2; dy < h2;) {
				// 到达中线后改用下半部的边框
				if (di == di2 && dy >= h3) {
					dy = h3;
					di = altIdx2;
					di2 = -1;
				}
				set.drawFrame(g, di, x, dy, 0, Graphics.TOP | Graphics.LEFT);
				set.drawFrame(g, di, w2, dy, 1, Graphics.TOP | Graphics.RIGHT);
				dy += th;
			}
			g.setClip(clx, cly, clw, clh);
		}
		// Corners are drawn last, over the edges, with idx1 at the top and altIdx1 at the bottom.
		drawBoxCorner(g, x, y, w, h, set, idx1, altIdx1);
	}

	/**
	 * 绘制数字(把斜线和加号和减号算进去)
	 * 
	 * @param g
	 *            Graphics
	 * @param set
	 *            ImageSet
	 * @param firstNumIndex
	 *            int
	 * @param s
	 *            String
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param dis
	 *            int
	 * @param align
	 *            int
	 */
	public static int drawImageNumber(Graphics g, ImageSet set,
			int firstNumIndex, String s, int x, int y, int dis, int align) {
		if (set == null) {
			return 0;
		}
		// All glyphs are taken to be as wide and tall as the glyph at firstNumIndex.
		int w = set.getFrameWidth(firstNumIndex);
		int h = set.getFrameHeight(firstNumIndex);
		int len = s.length();
		int xx = x;
		int yy = y;
		// The alignment width counts w per character and does not include the `dis` spacing.
		int rw = w * len;
		if ((align & Graphics.RIGHT) != 0) {
			xx = x - rw;
		} else if ((align & Graphics.HCENTER) != 0) {
			xx = x - (rw >> 1);
		}
		if ((align & Graphics.BOTTOM) != 0) {
			yy = y - h;
		} else if ((align & Graphics.VCENTER) != 0) {
			yy = y - (h >> 1);
		}

		// x is reset to the aligned start so the return value measures the drawn advance.
		x = xx;
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			int idx = 0;
			// Digits map to frames 0 to 9, '/' to 10, '+' to 11 and '-' to 12 after firstNumIndex;
			// any other character uses its char code as the offset.
			if (c >= '0' && c <= '9') {
				idx = c - '0';
			} else if (c == '/') {
				idx = 10;
			} else if (c == '+') {
				idx = 11;
			} else if (c == '-') {
				idx = 12;
			} else {
				idx = c;
			}
			set
					.drawTopLeftFrame(g, idx + firstNumIndex, xx, yy);
			xx += w + dis;
		}
		// Returns len*(w+dis); e.g. "12/5" with w 6, dis 1 and HCENTER at 100 starts at 88, draws
		// glyph offsets 1, 2, 10 and 5 at 88, 95, 102 and 109, and returns 28.
		return xx - x;
	}

	/**
	 * 绘制加载画面
	 * 
	 * @param g
	 *            Graphics
	 */
	public static void drawLoading(Graphics g) {

		// Clears to black, then draws a white, black-outlined loading message centred horizontally
		// with its top 10 pixels above screen mid-height.
		clearScreen(g);
		drawBorderString(g, 0, 0xFFFFFF, "Đang tải...", GameCanvas.SCREEN_HALF_WIDTH,
				GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.TOP | Graphics.HCENTER);
	}

	public static void drawMyPlayerEffect(Graphics g, Player player) {
		if (player == null) {
			return;
		}
		GameSprite sprite1 = player.getPlayerSprite();
		if (sprite1 == null) {
			return;
		}
		int height = sprite1.getHeight();
		// The anchor is the player's map position shifted by the map offset plus a fixed (12, 24)
		// adjustment.
		int x = player.getPx() + GameMap.offsetLeftX + 12;
		int y = player.getPy() + GameMap.offsetTopY + 24;
		// 玩家位置标记
		if (myPlayerPosSprite != null) {
			myPlayerPosSprite.action();
			// The position marker is drawn one sprite height above the anchor.
			myPlayerPosSprite.draw(g, x, y - height);
		}
		// 升级特效
		if (lvUPSprite != null) {
			lvUPSprite.action();
			lvUPSprite.draw(g, x, y);
			// Once the one-loop animation from setLevelUPEffect finishes, the field is cleared so
			// it plays only once.
			if (!lvUPSprite.isMotionAlive()) {
				lvUPSprite = null;
			}
		}
	}

	/**
	 * 绘制NPC任务标志
	 * 
	 * @param g
	 *            Graphics
	 * @param npc
	 *            NPC
	 * @param x
	 *            int
	 * @param y
	 *            int
	 */
	public static void drawNPCSign(Graphics g, NPC npc, int x, int y) {
		if (signSetBig == null) {
			return;
		}

		// Sign 0 means no marker; sign n draws frame n-1 of the large sign set.
		int sign = (int) npc.getSign();
		if (sign != 0) {
			// Subtracting GameCanvas.isMotion makes the marker bob with the canvas motion counter.
			signSetBig.draw(g, sign - 1, x, y - 8 - GameCanvas.isMotion,
					false, 0, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	/**
	 * Only drawScrollBar reads this array, and it overwrites both entries before each use, so the
	 * initial values are replaced on first use.
	 */
	private static final int[] barColorTable = new int[] {
			0x160D0D, 0x3F3A32
	};

	/**
	 * 绘制指针
	 * 
	 * @param g
	 *            Graphics
	 */
	public static void drawPointer(Graphics g) {
		int x = GameMap.offsetLeftX;
		int y = GameMap.offsetTopY;

		if (pointerSprite != null) {
			// The animation is advanced each call and drawn with the current map offset as the
			// origin.
			pointerSprite.action();
			pointerSprite.draw(g, x, y);
		}
	}

	/**
	 * 绘制具体的NPC指针
	 * 
	 * @param g
	 *            Graphics
	 */
	public static void drawPointerNPC(Graphics g) {
		// Each call spends one count, so the highlight lasts POINTER_NPC_COUNTER calls after
		// setPointerNPC.
		if (pointerNpcCounter > 0) {
			pointerNpcCounter--;
			int x = GameMap.offsetLeftX;
			int y = GameMap.offsetTopY;
			// 画一个框
			if ((GameCanvas.gCounter & 0x01) == 0) {
				g.setColor(0xFF0000);
				g.drawRect(pointerNpcStartX + x, pointerNpcStartY + y,
						pointerNpcWidth, pointerNpcHeight);

			}
		}
	}

	/**
	 * 绘制滚动条
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param position
	 *            int
	 * @param size
	 *            int
	 * @param pageSize
	 *            int
	 */
	public static void drawScrollBar(Graphics g, int x, int y, int w, int h,
			int position, int size, int pageSize) {
		if (barSet == null) {
			return;
		}
		int sbw = barSet.getFrameWidth(IDX_BAR_UP);
		int sbh = barSet.getFrameHeight(IDX_BAR_UP);
		int sbh1 = barSet.getFrameHeight(IDX_BAR1);
		int sbh2 = barSet.getFrameHeight(IDX_BAR2);
		// Two IDX_BAR_UP arrows of height sbh take the ends, so the track is h - 2*sbh tall and
		// starts sbh below y.
		h = h - (sbh << 1);
		y += sbh;
		// size is the scrollable amount and pageSize the visible amount; the thumb height is
		// pageSize*h/(pageSize+size) and position runs from 0 to size.
		if (size <= 0 || pageSize + size <= 0) {
			return;
		}
		pageSize += size;
		int hh = (pageSize - size) * h / pageSize;
		int yy = position * h / pageSize;
		// At the end position the thumb is snapped to the bottom to absorb rounding; e.g. h 100,
		// pageSize 10, size 20 gives thumb 33 and yy 66, snapped to 67.
		if (position == size) {
			yy = h - hh;
		}
		barColorTable[0] = 0x071D22;
		barColorTable[1] = 0x826835;

		// The track box is inset 3 pixels per side inside the arrow width and uses the colours
		// just written.
		drawFrameBox(g, x + 3, y, sbw - 6, h, barColorTable,
				null, null, null, 0, 0);
		int hhsize;
		// Rounds up the number of IDX_BAR2 tiles needed to cover the thumb height.
		hhsize = hh / sbh2;
		if (hh % sbh2 != 0) {
			hhsize++;
		}
		// setClip replaces the clip rather than narrowing it, trimming 3 pixels at each end so the
		// end caps can overlay the thumb body.
		g.setClip(x, yy + y + 3, sbw, hh - 6);
		for (int i = 0; i < hhsize; i++) {
			barSet.drawFrame(g, IDX_BAR2, x, yy + y + i * sbh2, 0, 0);
		}
		// The clip is reset to the full screen, not to what the caller had set.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		barSet.drawFrame(g, IDX_BAR1, x, yy + y, 0, 0);
		// The lower end cap reuses IDX_BAR1 with transform code 2, bottom-aligned to the thumb
		// end.
		barSet.drawFrame(g, IDX_BAR1, x, yy + y + hh - sbh1, 2, 0);

		barSet.drawFrame(g, IDX_BAR_UP, x, y - sbh, 0, 0);
		barSet.drawFrame(g, IDX_BAR_UP, x, y + h, 2, 0);
	}

	/**
	 * 绘制滚动条2
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param position
	 *            int
	 * @param size
	 *            int
	 * @param pageSize
	 *            int
	 */
	public static void drawScrollBar2(Graphics g, int x, int y, int w, int h,
			int position, int size, int pageSize) {

		if (size <= 0 || pageSize + size <= 0) {
			return;
		}
		// Same thumb size and position arithmetic as drawScrollBar, over the full height without
		// arrows.
		pageSize += size;

		int hh = (pageSize - size) * h / pageSize;

		int yy = position * h / pageSize;
		if (position == size) {
			yy = h - hh;
		}
		drawFrameBox(g, x, y, w, h, barColorTable2,
				null, null, null, 0, 0);
		g.setColor(0xA78E56);
		// The thumb is a plain fill one pixel narrower than the track.
		g.fillRect(x, y + yy, w - 1, hh);

	}

	/**
	 * 绘制渐变盒子
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param from
	 *            int 渐变开始颜色
	 * @param to
	 *            int 渐变最终颜色
	 * @param count
	 *            int 渐变份数(每次渐变占高度的1/count)
	 */
	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int from, int to, int count) {
		if (h == 0 || count == 0) {
			return;
		}
		// dh is the base band height; when h is smaller than count, one solid fill in `from` is
		// drawn instead.
		int dh = h / count;

		if (dh < 1) {
			g.setColor(from);
			g.fillRect(x, y, w, h);
			return;
		}

		for (int i = 0, fy = y; i < count; i++) {
			int c = changeColor(from, to, i, count);
			g.setColor(c);
			int fh = dh;
			// The first h % count bands get one extra pixel; e.g. h 10 and count 4 give bands 3,
			// 3, 2 and 2. Colours use steps 0 to count-1, so the last band is one step short of
			// `to`.
			if (i < h % count) {
				fh++;
			}
			g.fillRect(x, fy, w, fh);
			fy += fh;
		}
	}

	/**
	 * 绘制渐变盒子
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 * @param base
	 *            int[]
	 */

	public static void drawShadeBox(Graphics g, int x, int y, int w, int h,
			int[] base) {
		if (base == null || base.length < 6) {
			return;
		}

		// base layout is type, offset, band height, from colour, to colour, band count; arrays
		// shorter than 6 draw nothing.
		int type = base[0];
		int bas1 = base[1];
		int bas2 = base[2];
		int from = base[3];
		int to = base[4];

		int count = base[5];
		int yy = 0;
		// Type 0 starts the band offset below the top and type 1 ends it offset above the bottom.
		// Type 2 starts offset below the top and halves the height for a from-to band followed by
		// a to-from band. Other types leave yy at 0.
		switch (type) {
		case 0:
			yy = y + bas1;
			break;
		case 1:
			yy = y + h - bas1 - bas2;
			break;
		case 2:
			yy = y + bas1;
			bas2 = bas2 / 2;
			break;
		default:
			break;
		}

		drawShadeBox(g, x, yy, w, bas2, from, to, count);

		if (type == 2) {
			// The mirrored half starts right after the first; an odd height loses one pixel, e.g.
			// 21 gives two 10-pixel halves.
			drawShadeBox(g, x, yy + bas2, w, bas2, to, from, count);
		}
	}

	/**
	 * Chi bong chu
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 * @param bgColor
	 *            int
	 * @param s
	 *            String
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param anchor
	 *            int
	 */
	public static void drawSimpleBorderString(Graphics g, int color,
			int bgColor, String s, int x, int y, int anchor) {
		// `color` is the shadow drawn one pixel down-right, and bgColor is the text drawn on top
		// of it.
		g.setColor(color);
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(bgColor);
		g.drawString(s, x, y, anchor);
	}

	/**
	 * 绘制QQSuper
	 * 
	 * @param g
	 *            Graphics
	 */
	public static void drawSuperQQSprite(Graphics g, int x, int y) {
		// Draws without calling action(), so the sprite's animation is not advanced here.
		if (superQQSprite != null) {
			superQQSprite.draw(g, x, y);
		}
	}

	/**
	 * 绘制文本(有换行)
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 * @param s
	 *            String
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param anchor
	 *            int
	 */
	public static void drawText(Graphics g, int color, String s, int x, int y,
			int anchor) {
		g.setColor(color);
		// Each line is placed one font height below the previous, using the Graphics object's
		// current font.
		int lineHeight = g.getFont().getHeight();
		int lineCount = 0;
		int begin = 0;
		for (int i = 0; i < s.length();) {
			if (s.charAt(i++) == '\n') {
				// i has already stepped past the newline, so i-1 excludes it from the drawn line.
				g.drawString(s.substring(begin, i - 1), x, lineHeight
						* lineCount + y, anchor);
				begin = i;
				lineCount++;
			}
		}
		// The text after the last newline is always drawn, so a trailing newline adds an empty
		// final line.
		g.drawString(s.substring(begin, s.length()), x, lineHeight * lineCount
				+ y, anchor);
	}
	
	public static void drawVipSprite(Graphics g, int x, int y,
			 int vipLevel) {
		// Draws only the sprite at index vipLevel; levels outside 0 to 6 or with a null sprite
		// draw nothing.
		for (int i = 0; i < 7; i++) {
			if (vipSprite[i] != null && vipLevel == i) {
				vipSprite[i].draw(g, x, y);
			}
		}
	}
	
	/**
	 * 清除所有的图像
	 */
	public static void clearAllImage() {
		// Releases the alpha and fill caches only; imageSetMap and the fixed set fields are kept.
		clearAlphaImageMap();
		clearFillImageMap();
		System.gc();
	}

	/**
	 * 清除Alpha图像集
	 */
	public static void clearAlphaImageMap() {
		if (alphaImageMap != null) {
			alphaImageMap.clear();
			// The map is nulled as well as cleared, so it must be recreated before any later use.
			alphaImageMap = null;
		}
	}

	/**
	 * 清除Fill图像集
	 */
	public static void clearFillImageMap() {
		if (fillImageMap != null) {
			fillImageMap.clear();
			// drawBackGround recreates this map on its next call, so tiled backgrounds are rebuilt
			// on demand.
			fillImageMap = null;
		}
	}

	/**
	 * 清除ImageSet图像集
	 */
	public static void clearImageSetMap() {
		if (imageSetMap != null) {
			// Cleared but kept, so getImageSet reloads ids on their next request; fixed-field sets
			// are unaffected.
			imageSetMap.clear();
		}
	}

	public static void clearNPCPointer() {
		pointerNpcCounter = 0;
	}

	public static void clearPlayerCardImageSet() {
		if (imageSetMap == null) {
			
			return;
		}
		// Drops cached ids 30 to 35 so later getImageSet calls reload them from /common/.
		for (int i = 30; i <= 35; i++) {
			imageSetMap.remove(new Integer(i));
		}
	}

	public static void clearPointer() {
		clearNPCPointer();
		if (pointerSprite != null) {
			// Also deactivates the sprite pointer, so both pointer kinds are cleared.
			pointerSprite.setMotionAlive(false);
		}
	}

	/**
	 * 清屏
	 * 
	 * @param g
	 *            Graphics
	 */
	public static void clearScreen(Graphics g) {
		clearScreen(g, 0);
	}

	/**
	 * 用指定颜色清屏
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 */
	public static void clearScreen(Graphics g, int color) {
		g.setColor(color);
		// Fills the full screen size from the origin, limited by whatever clip is in effect.
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
	}

	/**
	 * 绘制矩形并保持角的做法
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 */
	public static void drawArcRect(Graphics g, int x, int y, int w, int h) {
		// 如果高度不大于3用矩形绘制
		if (h <= 3) {
			// Heights of 3 or less use a plain outline; taller boxes overlay an outline inset by
			// one pixel and one 2 pixels shorter at each end, which bevels the corners.
			g.drawRect(x, y, w, h);
		}
		// 否则用弧度的方法绘制
		else {
			g.drawRect(x + 1, y + 1, w - 2, h - 2);
			g.drawRect(x, y + 2, w, h - 4);
		}
	}

	/**
	 * 用指定颜色填充矩形
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 */
	public static void fillAlphaRect(Graphics g, int color, int x, int y,
			int w, int h) {
		// A plain opaque fill; the high byte of `color` is ignored by setColor(int), so no alpha
		// blending occurs.
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/**
	 * 填充矩形并保持角的做法
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 */
	public static void fillArcRect(Graphics g, int x, int y, int w, int h) {
		// 如果高度不大于4用矩形填充
		if (h <= 4 && h <= 4) {
			// Heights of 4 or less are filled plainly; otherwise three overlapping fills step in 2
			// and 1 pixels at the ends to round the corners.
			g.fillRect(x, y, w, h);
		}
		// 否则用弧度的方法填充
		else {
			g.fillRect(x + 2, y, w - 4, h);
			g.fillRect(x + 1, y + 1, w - 2, h - 2);
			g.fillRect(x, y + 2, w, h - 4);
		}
	}

	/**
	 * 调用fillRect的变种函数(宽高不适合的用小点数的填充,其他的照样)
	 * 
	 * @param g
	 *            Graphics
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 */
	public static void fillArcRect2(Graphics g, int x, int y, int w, int h) {
		// 如果高度不大于2用矩形填充
		if (h <= 2 && h <= 2) {
			// Two overlapping fills cover everything except the four corner pixels.
			g.fillRect(x, y, w, h);
		}
		// 否则用弧度的方法填充
		else {
			g.fillRect(x, y + 1, w, h - 2);
			g.fillRect(x + 1, y, w - 2, h);
		}
	}

	/**
	 * 填充三角形
	 * 
	 * @param g
	 *            Graphics
	 * @param color
	 *            int
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param width
	 *            int
	 * @param height
	 *            int
	 * @param centerX
	 *            int
	 * @param anchor
	 *            byte (2 TOP, 3 BOTTOM)
	 */
	public static void fillTriangle(Graphics g, int color, int x, int y,
			int width, int height, int centerX, byte anchor) {
		// `width` is the vertical distance from the tip to the base row: anchor 3 puts the base
		// below y, and 2 or any other value puts it above.
		int yy = y - width;
		switch (anchor) {
		case 2: // top
			yy = y - width;
			break;
		case 3: // bottom
			yy = y + width;
			break;
		}
		g.setColor(color);
		// Draws `height` lines from the tip (x, y) to base points starting at centerX - height/2;
		// e.g. height 6 and centerX 50 give ends at x 47 to 52.
		for (int i = 0; i < height; i++) {
			g.drawLine(x, y, i + (centerX - (height >> 1)), yy);
		}
	}

	/**
	 * 获取backIcon
	 * 
	 * @param index
	 *            int
	 * @return Image
	 */
	public static Image getBackIcon(int index) {
		// Returns null when the icons are not loaded or the index is out of range.
		return (backIcons == null || (index < 0) || (index >= backIcons.length)) ? null
				: backIcons[index];
	}

	/**
	 * 初始化图片
	 */

	public static void initImage() {
		// Every load sits in one try block, so an exception at any step leaves later fields
		// unassigned and is swallowed; calling again reloads and replaces them all.
		try {
			// 图标
			iconSet = ImageSet.createImageSet("/common/", IMG_SET_FUNCTION_ICON);
			// vip
			vipSet = ImageSet.createImageSet("/common/", IMG_SET_VIP);
			// vipLevel
			vipLevelSet = ImageSet.createImageSet("/common/",
					IMG_SET_VIP_LEVEL);
			// qq代言人
			qqsuper = ImageSet.createImageSet("/common/", IMG_SET_QQ_SUPER);
			// gm标志
			gmSet = ImageSet.createImageSet("/common/", IMG_SET_GM);
			// 头像
			faceImage = ImageSet.createImageSet("/common/", IMG_SET_FACE);

			// 进度条
			barSet = ImageSet.createImageSet("/common/", IMG_SET_BAR);

			// money
			moneySet = ImageSet.createImageSet("/common/", IMG_SET_MONEY);
			// 标志图
			signSet = ImageSet.createImageSet("/common/", IMG_SET_SIGN);
			// 标志图
			signSetBig = ImageSet.createImageSet("/common/",
					IMG_SET_SIGN_LARGE);
			// 地图图片
			mapSet = ImageSet.createImageSet("/common/", IMG_SET_MAP);
			// 小字符
			smallNumSet = ImageSet.createImageSet("/common/",
					IMG_SET_NUMBER);
			// 小字符
			achieveNewNumSet = ImageSet.createImageSet("/common/",
					IMG_SET_NEW_NUMBER);
			// 通用ui
			uiBackgroundSet = ImageSet.createImageSet("/common/",
					IMG_UI_BACKGROUND);
			// 星
			starSet = ImageSet.createImageSet("/common/", IMG_SET_STAR);
			// 等级编号
			levelSet = ImageSet.createImageSet("/common/",
					IMG_UI_LEVEL);
			// 铁匠
			craftsman = ImageSet.createImageSet("/common/",
					IMG_UI_CRAFTSMAN);
			// 升级
			gameUpGradeSet = ImageSet.createImageSet("/common/",
					IMG_UI_GAMEUPGRADE);
			// 转盘
			loginLottery = ImageSet.createImageSet("/common/",
					IMG_UI_LOGIN_LOTTERY);
			// 阵形
			formation = ImageSet.createImageSet("/common/",
					IMG_SET_FORMATION);

			// 阵形2
			formation2 = ImageSet.createImageSet("/common/",
					IMG_SET_FORMATION2);
			// 战场
			battleGround = ImageSet.createImageSet("/common/",
					IMG_SET_BATTLEGROUND);

			// 水管
			waterPipeGame1 = ImageSet.createImageSet("/common/",
					IMG_WATERPIPEGAME1);
			// 水管
			waterPipeGame2 = ImageSet.createImageSet("/common/",
					IMG_WATERPIPEGAME2);
			// 新创建角色页面IMG_NEWCREATPLAYER
			newCreatPlayer = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER);
			
			newCreatPlayer1 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER1);
			
			newCreatPlayer2 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER2);
			
			newCreatPlayer3 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER3);
			
			newCreatPlayer4 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER4);
			
			newCreatPlayer5 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER5);
			
			newCreatPlayer6 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER6);
			
			newCreatPlayer7 = ImageSet.createImageSet("/common/",
					IMG_NEWCREATPLAYER7);
			
			newEquipPos = ImageSet.createImageSet("/common/",
					IMG_NEW_EQUIP_POS);

			// BAR_WIDTH keeps its default of 6 when the bar set fails to load.
			if (barSet != null) {
				BAR_WIDTH = barSet.getFrameWidth(IDX_BAR1);
			}

			backIcons = new Image[BACK_ICON_NUM];
			for (int i = 0; i < backIcons.length; i++) {
				backIcons[i] = Utilities.readPNGFile("/common/" + "ic" + i
						+ ".png");
			}

			fightImg = Utilities.readPNGFile("/common/f.png");
			stallImg = Utilities.readPNGFile("/common/9.png");

			defaultNpcImg = Utilities.readPNGFile("/common/p.png");
			blockImg = Utilities.readPNGFile("/common/block.png");
			missImg = Utilities.readPNGFile("/common/miss.png");
			offsetImg = Utilities.readPNGFile("/common/offset.png");

			topViewImg = Utilities.readPNGFile("/common/v0.png");
			bottomViewImg = Utilities.readPNGFile("/common/v1.png");

			// Missing view images leave their heights at the static default of 0.
			if (topViewImg != null) {
				topImgHeight = topViewImg.getHeight();
			}
			if (bottomViewImg != null) {
				bottomImgHeight = bottomViewImg.getHeight();
			}

            pointerSprite = GameSprite.createSprite(1216);
            if (pointerSprite != null) {
                // The pointer is created inactive and only shows after setPointer arms it.
                pointerSprite.setMotionAlive(false);
            }

            myPlayerPosSprite = GameSprite.createSprite(1231);

            int[] vipSpriteMotions = new int[] {
            	1359,
            	1360,
            	1361,
            	1362,
            	1363,
            	1364,
            	1365,
            };
            // vipSpriteMotions must not hold more than the 7 slots of vipSprite; index i becomes
            // the sprite for VIP level i.
            for (int i = 0; i < vipSpriteMotions.length; i++) {
            	vipSprite[i] = GameSprite.createSprite(vipSpriteMotions[i]);
            }

        } catch (Exception ex) {
		}

	}

	public static boolean isLoading;

	/**
	 * 玩家升级效果
	 */
	public static void setLevelUPEffect() {
		// Each call replaces any running level-up sprite with a new one set to play one loop;
		// drawMyPlayerEffect drops it when the loop ends.
		lvUPSprite = GameSprite.createSprite(1217);
		if (lvUPSprite != null) {
			lvUPSprite.setMotionAlive(true);
			lvUPSprite.setMotionTurnOff(true);
			lvUPSprite.setCurAnimationLoopTime(1);
		}
	}

	/**
	 * 设置指针
	 * 
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param motionId
	 *            int
	 */
	public static void setPointer(int x, int y, int motionId) {
		if (pointerSprite != null) {
			// Clears the NPC rectangle first so only the sprite pointer is shown.
			clearNPCPointer();
			// The target is stored relative to the map offset at the time of the call.
			pointerSprite.setSpritePosition(x - GameMap.offsetLeftX, y - GameMap.offsetTopY);
			pointerSprite.setMotionAlive(true);
			pointerSprite.setMotionTurnOff(true);
			pointerSprite.setCurAnimation(motionId, 1);
		}
	}

	/**
	 * Parameters shadow the static fields, so the assignments need the GameView prefix; the sprite
	 * pointer is cleared first and the rectangle armed for POINTER_NPC_COUNTER draws.
	 */
	public static void setPointerNPC(int pointerNpcStartX, int pointerNpcStartY, int pointerNpcWidth, int pointerNpcHeight) {
		clearPointer();
		GameView.pointerNpcStartX = pointerNpcStartX;
		GameView.pointerNpcStartY = pointerNpcStartY;
		GameView.pointerNpcWidth = pointerNpcWidth;
		GameView.pointerNpcHeight = pointerNpcHeight;
		pointerNpcCounter = POINTER_NPC_COUNTER;
	}

	/**
	 * Interpolates each 8-bit channel linearly, returning the exact endpoint colours at cur 0 and
	 * cur max.
	 */
	public static int changeColor(int color, int color2, int cur, int max) {
		if (cur == 0) {
			return color;
		} else if (cur == max) {
			return color2;
		} else {
			int r1 = ((color >> 16) & 0xff);
			int g1 = ((color >> 8) & 0xff);
			int b1 = (color & 0xff);

			int r2 = ((color2 >> 16) & 0xff);
			int g2 = ((color2 >> 8) & 0xff);
			int b2 = (color2 & 0xff);

			int r = r2 - r1;
			int g = g2 - g1;
			int b = b2 - b1;

			// Integer division truncates toward zero; e.g. 0x000000 to 0xFF0000 at cur 1 of 4
			// gives red 255*1/4 = 63, i.e. 0x3F0000. Any alpha byte is dropped from interpolated
			// results.
			r = r1 + r * cur / max;
			g = g1 + g * cur / max;
			b = b1 + b * cur / max;

			return (r << 16) | (g << 8) | b;
		}

	}

	private static Hashtable alphaImageMap;

	/**
	 * Integer set id to ImageSet, filled lazily by getImageSet for ids without a dedicated field.
	 */
	private static Hashtable imageSetMap;

	/**
	 * Key from Tool.setKeyXY(set id, frame) to a pre-tiled offscreen Image used by drawBackGround.
	 */
	private static Hashtable fillImageMap;

	/**
	 * Filled by initImage with BACK_ICON_NUM images, any of which may be null if its file fails to
	 * load.
	 */
	public static Image[] backIcons;

}
