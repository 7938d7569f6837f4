/*
 * Runs the game as a full-screen MIDP canvas whose run() loop calls logic() and then a blocking
 * repaint on every frame, sleeping to fill a frame budget. Each screen is a numbered stage;
 * doStage sends the current stage one of four actions (INIT, LOGIC, CLEAN, PAINT) and routes it to
 * that stage's handler. When a LOGIC call returns a different nonzero stage, logic() runs CLEAN on
 * the old stage and then INIT on the new one, all in the same frame. Key, pointer and platform
 * callbacks only record values in static fields, which the next logic() reads and clears. Many
 * static fields (battle, arena, escort, message and flag fields) are shared with other classes
 * that set them before asking for a stage.
 */
package com.hz.main;

import com.android.googleplay.IabHelper;
import com.hz.GameMIDlet;
import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GuessGame;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.NewEscort;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.WaterPipeGame;
import com.hz.map.GameMap;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.lori.common.GameListener;
import com.lori.common.GooglePayListener;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runnable gives the game thread its body in run(). The GameListener and GooglePayListener methods
 * (isHasUI, setAndroidBackListener, doGoogleCheck, switchAccountBack) are the entry points the
 * host platform calls.
 */
public class GameCanvas extends Canvas implements Runnable, GameListener,
		GooglePayListener {

	/**
	 * getResolutionAtJ2me reads the screen size through this field, so it must be set before that
	 * method is called.
	 */
	public static GameCanvas instance; // 游戏入口类

	public static Arena arena;
	
	public static CountryWar countryWar; // 国家战斗

	public static TeamBoss teamBoss; // 组队副本

	public static Battle battle; // 战斗信息数据

	public static BattleAniEngine battleAni; // 战斗表现引擎

	public static Advertisement advertisement; // 广告页

	public static Advertisement advertisementgame; // 广告页

	public static CountryBoss countryBoss; // 城市战斗

	public static SkyArena skyarena; // 天空竞技场

	public static GuessGame guessGame; // 竞猜游戏

	public static WaterPipeGame waterPipeGame; // 水管游戏

	public static LoginLotteryDraw loginLotteryDraw; // 登陆抽奖

	public static NewArena newArena;		//新的竞技场
	/**
	 * Counts frames in doBattleTestSee. It resets to 0 each time a queued result is applied, and
	 * it decides when the replay leaves once the queue is empty.
	 */
	public static int eranaBattlecount = 0;	//新的竞技场地图上的动画时间记录
	/**
	 * Queue of NewArena result items. doBattleTestSee always takes element 0 first and removes it
	 * after applying it; cleanBattleData sets the queue to null.
	 */
	public static Vector vNewAreanbattle;	//新的竞技场战斗的信息

	public static Vector allPlayerList; // 全部角色列表

	/**
	 * getCurPagePlayerList rebuilds this with exactly PAGE_NUM_PLAYER_LIST slots, so a short last
	 * page leaves trailing nulls. Callers must skip null entries, as countCharListPlayer does.
	 */
	public static ListPlayer[] playerlist = null; // 当前页角色列表

	public static final int PAGE_NUM_PLAYER_LIST = 3; // 每页角色数

	/**
	 * Being non-null is what puts the game in escort mode. While set, doWorld runs escort.logic
	 * and escort.paint instead of the normal sync and drawing, and map logic and map init are
	 * skipped.
	 */
	static Escort escort = null; // 护送

	public static String screen = null;

	/**
	 * Action codes passed to every stage handler. INIT equals 1, which is also STAGE_LOGO, so
	 * gStage starts on the logo stage.
	 */
	private static final int INIT = 1, LOGIC = 2, CLEAN = 3, PAINT = 4;

	// 最小，最大休眠时间
	public static final int MIN_SLEEP_TIME = 5, SLEEP_TIME = 65;

	// 操作状态
	public static int gAction = 0;

	public static byte gCurPage = 0; // 当前翻页

	public static byte gMaxPage = 0; // 最大翻页

	// 按键
	public static int gkey = 0;
	/**
	 * Pressing the star key stores KEY_STAR shifted left by 8 here. keyPressed then ORs it into
	 * the next key pressed within 500 ms of gAltTime.
	 */
	static int gAltKey = 0;
	static long gAltTime = 0;

	// 触摸点事件
	public static int pointDraggedFlag = Integer.MIN_VALUE;
	/**
	 * Every pointer flag packs one point as (y << 15) | x after zoom conversion, or holds
	 * POINTER_NO when there is no event. Use getXFromPointer and getYFromPointer to unpack it.
	 */
	public static int pointPressedFlag = Integer.MIN_VALUE;
	public static int pointReleasedFlag = Integer.MIN_VALUE;
	public static int pointRepeatedFlag = Integer.MIN_VALUE;
	/**
	 * Key currently held down. keyReleased sets it back to 0, and isKeyRepeatePress uses it
	 * together with pointRepeatedStartTime.
	 */
	public static int pressingkey = 0;

	/**
	 * A packed point whose x and y are non-negative and below 32768 is never negative, so it
	 * cannot be mistaken for this sentinel.
	 */
	public static final int POINTER_NO = Integer.MIN_VALUE; // 表示无触摸点

	// Graphics可引用全局工具
	public static Graphics g = null;

	// 屏幕宽高以一半
	public static int SCREEN_HALF_WIDTH;

	public static int SCREEN_HALF_HEIGHT;

	public static int SCREEN_HEIGHT;

	public static int SCREEN_WIDTH;

	// 时间控制
	public static int gCounter = 0;

	public static long gTime;

	// 全局buffer
	public static String gString;

	/**
	 * Starts at INIT (1), which is the same number as STAGE_LOGO, so the first stage run()
	 * initialises is the logo screen.
	 */
	public static int gStage = INIT;

	/**
	 * Step counter used by the wait stages (login, map jump, map image) so a request is sent only
	 * once. Each of those stages resets it to 0 in INIT.
	 */
	public static int stageCounter; // 阶段内部计数

	// 状态处理
	// 编号0--127
	public static final int STAGE_NO_CHANGE = 0, // 不变化阶段

	STAGE_ERROR = 127, // 错误提示

	STAGE_GAME_AREA_LINE = 8, // 登陆服务器列表

	STAGE_JUMP_MAP_WAIT = 12, // 等待地图跳转页面

	STAGE_MAP_IMAGE = 15, // 地图入场图片处理页面

	STAGE_MAIN_MENU = 5, // 主菜单界面

	STAGE_QUIT = 99, // 退出游戏

	STAGE_LOGO = 1, // LOGO显示页面

	STAGE_INIT = 2, // 数据读取页面

	STAGE_TITLE_MOVIE = 4, // 动画显示界面

	STAGE_CHAR_LIST = 6, // 角色界面

	STAGE_ARENA_START = 54, // 竞技场开启

	STAGE_ARENA = 55, // 竞技场

	STAGE_COUNTRY_WAR_START = 50,

	STAGE_COUNTRY_WAR = 51,

	STAGE_NEW_ESCORT = 57, // 新护送

	STAGE_NEW_ESCORT_START = 56;

	/**
	 * Logo images are read from /logo/<n>.png, and each one stays on screen for DELAY_LOGO
	 * milliseconds before the next is tried.
	 */
	private static final int LOGO_NUM = 3, DELAY_LOGO = 2000;

	public static final int STAGE_WORLD = 20, // 世界加载
			STAGE_LOGIN_MAP_IMAGE = 16, // 地图入场图片处理页面
			STAGE_LOGIN_WAIT = 11, // 等待角色登陆页面
			STAGE_CONN_WORLD_CHECK = 14, // 服务器连接前数据验证页面
			STAGE_CONN_WORLD = 13, // 服务器连接等页面
			STAGE_LOCAL_LOGIN = 3, // 单机数据登陆
			STAGE_BATTLE_START = 30,
			STAGE_BATTLE = 31, STAGE_LOCAL_MENU = 36,

			STAGE_BATTLE_TEST = 33,
			STAGE_BATTLE_TEST_2 = 32,
			STAGE_BATTLE_TEST_3=34;

	public static final int STAGE_ICON_TEST = 35;

	public static final int STAGE_TEAM_BOSS_START = 52, STAGE_TEAM_BOSS = 53;

	public static final int STAGE_COUNTRY_BOSS_START = 61,
			STAGE_COUNTRY_BOSS = 62;

	public static final int STAGE_ADVERTISEMENT_START = 63,
			STAGE_ADVERTISEMENT = 64;

	public static final int STAGE_IMG_CHECK = 65;

	public static final int STAGE_SKY_ARENA_START = 58, STAGE_SKY_ARENA = 59;

	public static final int STAGE_WORLD_MAP = 60;

	public static final int STAGE_LOGIN_LOTTERYDRAW_START = 66,
			STAGE_LOGIN_LOTTERYDRAW = 67;
	public static final int STAGE_ARENA_NEW_START = 68,
			STAGE_ARENA_NEW = 69;
	public static final int STAGE_ARENA_NEW_BATTLE = 70;

	public static final int STAGE_GUESS_GAME = 72; // 竞猜游戏

	public static final int STAGE_WATERPIPE_GAME = 73;

	/**
	 * Bit set of pending platform callbacks. setAndroidBackListener sets a bit from the platform
	 * side, and logicCallBack clears it and acts on it on the game thread.
	 */
	private static int statusCallBack; // 手机返回键回调
	private static final int ANDROID_CALL_BACK_TYPE_BACK_MENU = 0x0001;

	/**
	 * run() flips this between 0 and 1 whenever gCounter is a multiple of 8, which gives a
	 * two-phase blink that changes every 8 frames.
	 */
	public static int isMotion = 0; // 0/1，每8帧切换一次
	/**
	 * Stays true until run() has done the first stage INIT. Until then paint only clears the
	 * screen to black, and pointer events are dropped.
	 */
	private static boolean isInitialize = true; // 是否初始化游戏

	/**
	 * Cached loading screen (UI type 218) built by getLoadingUI. Stages set it back to null so it
	 * is built again. paint draws the request-waiting indicator only while this is null.
	 */
	private static UIHandler loadingUI = null; // 加载等待UI

	private Image gImg = null;

	public static String gameNotice = null; // 游戏公告

	public static String battleRewardMessage = null; // 日常任务,擂台获得经验异步提示

	private static String worldShowTitle = null, // 世界加载显示标题
			worldShowMessage = null, // 世界加载显示信息
			worldShowLoginRewardMessage = null; // 世界登陆奖励领取

	/**
	 * Bits are WORLD_FLAG_* values set through setWorldEventFlag. The active stage's LOGIC reads
	 * the bits it handles and then zeroes the whole field.
	 */
	private static int worldEventFlag; // 世界数据刷新事件参数定义

	public static final int WORLD_FLAG_TURIST_REGISTER = 0x01, WORLD_FLAG_UPDATE_ICON = 0x02,
			WORLD_FLAG_UPDATE_INFO = 0x04;

	// 随机显示广告
	public static boolean isshowgamead = false;

	public static boolean isshowloginad = true;

	/**
	 * Full-screen mode is set before getWidth and getHeight are read, so the sizes describe the
	 * whole screen. The halves use a shift, for example 480 >> 1 = 240. The application property
	 * "cp" becomes GameWorld.CP_ID when it is present, and Tool.parseInt falls back to 0 if the
	 * text does not parse.
	 */
	public GameCanvas() {
		// 全屏模式
		setFullScreenMode(true);

		// 手机界面大小获取
		SCREEN_WIDTH = getWidth();
		SCREEN_HEIGHT = getHeight();

		ZoomHandler.init();

		SCREEN_HALF_WIDTH = SCREEN_WIDTH >> 1;

		SCREEN_HALF_HEIGHT = SCREEN_HEIGHT >> 1;

		GameView.uiMaxWidth = SCREEN_WIDTH;
		GameView.uiMaxHeight = SCREEN_HEIGHT;
		
		WorldMessage.getInstance();
		
		String p = GameMIDlet.instance.getAppProperty("cp");
		if (!Tool.isNullText(p)) {
			GameWorld.CP_ID = (short) Tool.parseInt(p.trim(), 0);
		}
	}

	/**
	 * 清除战斗数据
	 */
	public static void cleanBattleData() {
		// Drops the battle model and the queued new-arena results. The engine is cleared and a
		// collection is requested only when an engine actually existed.
		battle = null;
		vNewAreanbattle = null;
		if (battleAni != null) {
			battleAni.clear();
			battleAni = null;
			System.gc();
		}

	}

	public static void cleanKey() {
		// Clears both the one-shot key and the held key, so neither a tap nor a repeat reaches the
		// next handler.
		gkey = 0;
		pressingkey = 0;
	}

	public static void cleanPointerKey() {
		// Sets all four pointer flags to POINTER_NO, so no stage sees a stale press, drag, release
		// or repeat.
		pointPressedFlag = pointDraggedFlag = pointReleasedFlag = pointRepeatedFlag = POINTER_NO;
	}

	public static void clearEscort() {
		// The escort UI is removed from the map before the escort reference is dropped. After
		// that, escort mode is off, the player's fight power is cleared and the info panel is
		// redrawn.
		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.clearEscortUI();
		}
		escort = null;
		if (GameWorld.myPlayer != null) {
			GameWorld.myPlayer.clearFightPower();
		}
		UIHandler.updateWorldPlayerInfoUI();
	}

	public static void clearRepeatedPress() {
		pointRepeatedFlag = POINTER_NO;
	}

	public static void clearWorldShowLoginRewardMsg() {
		worldShowLoginRewardMessage = null;
	}

	public static void clearWorldShowMsg() {
		worldShowTitle = null;
		worldShowMessage = null;
	}

	/**
	 * 统计当前页角色数量
	 */
	public static int countCharListPlayer() {
		// Counts the filled slots on the current page; a null list gives 0. For example, with 5
		// players on page 1 (0-based), slots 3 and 4 are filled, so the result is 2.
		int count = 0;
		if (playerlist != null) {
			for (int i = 0; i < playerlist.length; i++) {
				if (playerlist[i] != null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Type 0 builds the old escort UI and type 1 builds the new one, and in that case e must be a
	 * NewEscort because of the cast. Any other type leaves escort unchanged but still refreshes
	 * the player info UI.
	 */
	public static void createEscort(Escort e, byte type) {
		switch (type) {
		case 0:
			escort = e;
			GameWorld.gameMap.createEscortUI(e);

			break;
		case 1: // 新的护送
			escort = (NewEscort) e;
			GameWorld.gameMap.createNewEscortUI(e);
			break;
		}
		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * 处理手机实体返回键
	 */
	private static final boolean doAndroidBackMenu() {
		// Turns a hardware back press into key -7 sent to the topmost UI, the same code keyPressed
		// passes through for a soft key. It returns false when no UI is open, and nothing happens
		// then.
		UIHandler topUI = UIHandler.getTopUI();
		if (topUI != null) {
			topUI.handleKey(-7);
			return true;
		}
		return false;
	}

	/**
	 * 游戏logo更新
	 */
	private int doGameLogo(int action, int key) {
		// INIT sets gAction to -1, so the first LOGIC step moves it to 0 and starts trying images.
		// Each step walks gAction upward, loading /logo/<gAction>.png, and stops at the first
		// image that loads or when gAction reaches LOGO_NUM. Each loaded image stays DELAY_LOGO
		// ms. Once gAction is at least 3 and the last image has timed out or failed to load, or
		// once any key is pressed, the stage moves to STAGE_INIT.
		int nextStage = 0;
		switch (action) {
		case INIT:
			gAction = -1;
			GameStore.readSystem();
			if (!GameStore.isFirstInstance)
				GameWorld.doPushFirstInstance();
			break;
		case LOGIC:
			// Without a network connection the stage shows an alert and stays put on every frame,
			// so the logo sequence does not advance.
			if (!com.lori.common.Tool.doNetWorking()) {
				UIHandler.alertMessage(GameText.getText(15),
						"Hãy kiểm tra đường truyền",
						3, (byte) 103, false);
				break;
			}
			// Any key, or the last logo having been shown for its delay, moves on to STAGE_INIT.
			if (key > 0 || (gAction >= LOGO_NUM
					&& (gImg == null || System.currentTimeMillis() > gTime)))
				nextStage = STAGE_INIT;

			else if (System.currentTimeMillis() > gTime) {
				while (gAction < LOGO_NUM) {
					gAction++;
					gImg = null;
					gImg = Utilities.readPNGFile("/logo/" + gAction + ".png");
					gTime = System.currentTimeMillis() + DELAY_LOGO;
					if (gImg != null)
						break;
				}
			}
			break;
		case CLEAN:
			gImg = null;
			gAction = 0;
			System.gc();

			break;
		case PAINT:
			if (gImg == null)
				break;
			g.setColor(0);
			// Logo number 1 is drawn on white; every other logo is drawn on black.
			if (gAction == 1)
				g.setColor(0xffffff);

			g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
			g.drawImage(gImg, SCREEN_HALF_WIDTH, SCREEN_HALF_HEIGHT,
					g.HCENTER | g.VCENTER);
			break;
		}
		return nextStage;
	}

	/**
	 * Returns 0 to stay on the current stage when no map exists, showing the error alert. During
	 * an escort the map keeps its current state and is not initialised again.
	 */
	private final int doMapImageLogic() {
		if (GameWorld.gameMap == null) {
			UIHandler.alertMessage(GameText.getText(14),
					"gameMap trống!", (byte) 5, true);
			return 0;
		} else {
			if (!isEscortStatus()) {
				GameWorld.gameMap.init();
			}
			return STAGE_WORLD;
		}
	}

	/**
	 * 世界中地图逻辑
	 */
	private final void doMapLogic() {
		// The map advances only when no UI overlay is open, the canvas is the displayed screen and
		// no escort is running, so dialogs and forms pause world movement.
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap != null && !UIHandler.hasUI() && !isInForm()
				&& !isEscortStatus()) {
			gameMap.logic();
		}
	}

	/**
	 * 得到玩家角色
	 */
	public static ListPlayer getCharListPlayer(int index) {
		// Returns null for a missing list or an index outside it. An index inside the page can
		// still return null for an empty slot.
		if (playerlist == null || index < 0 || index >= playerlist.length)
			return null;
		return playerlist[index];
	}

	/**
	 * 显示指定页角色
	 */
	private static void getCurPagePlayerList() {
		// The page window is [gCurPage*3, gCurPage*3+3). For example, page 1 of 7 players copies
		// indexes 3, 4 and 5 into slots 0 to 2. sortCharListPlayer then moves the last-played
		// character to slot 0 if it is on this page.
		if (allPlayerList == null)
			return;
		int start = gCurPage * PAGE_NUM_PLAYER_LIST, end = start
				+ PAGE_NUM_PLAYER_LIST;
		playerlist = new ListPlayer[PAGE_NUM_PLAYER_LIST];
		int ci = 0;
		for (int i = 0; i < allPlayerList.size(); i++) {
			if (i < start)
				continue;
			if (i >= end)
				break;
			if (ci >= playerlist.length)
				break;

			ListPlayer lp = (ListPlayer) allPlayerList.elementAt(i);
			playerlist[ci] = lp;
			ci++;
		}
		sortCharListPlayer(GameWorld.lastPlayerID);
	}

	public static Escort getEscort() {
		return escort;
	}

	/**
	 * The loading UI is built and filled once. It is pushed again only when it is not already on
	 * top, so calling this every time a stage starts does not stack copies. The advertisement area
	 * is then sized to its frame.
	 */
	private static final void getLoadingUI(String info) {
		if (loadingUI == null) {
			loadingUI = UIHandler.createUIFromXML(218);
			UIHandler.updateDataToLoginWaitUI(loadingUI, info, true);
			loadingUI.show();
		}
		UIHandler topUI = UIHandler.getTopUI();
		if (topUI == null || topUI.getType() != 218) {
			UIHandler.addUI(loadingUI);
		}
		// 设置广告所在UI的坐标
		if (loadingUI != null) {
			Advertisement.setUIWH(loadingUI.getFrameContainer().getW(),
					loadingUI.getFrameContainer().getH());
		}
	}

	/**
	 * Unpacks the low 15 bits. For example, (20 << 15) | 100 gives x = 100. POINTER_NO gives -1.
	 */
	public static int getXFromPointer(int pointer) {
		if (pointer == POINTER_NO)
			return (-1);
		else
			return (pointer & 0x7FFF);
	}

	/**
	 * Shifts out the 15 x bits and masks the next 15. For example, (20 << 15) | 100 gives y = 20.
	 */
	public static int getYFromPointer(int pointer) {
		if (pointer == POINTER_NO)
			return (-1);
		else
			return ((pointer >> 15) & 0x7FFF);
	}

	public static boolean isEscortStatus() {
		return escort != null;
	}

	/**
	 * Pages are 0-based. With gMaxPage 3, pages 0 and 1 have a next page but page 2 does not; a
	 * single page never does.
	 */
	public static boolean isHasNextPage() {
		return gMaxPage > 1 && gCurPage < gMaxPage - 1;
	}

	public static boolean isHasPrevPage() {
		return gMaxPage > 1 && gCurPage > 0;
	}

	/**
	 * A held key counts as repeating after 500 ms. The start time is shared with pointer presses
	 * because keyPressed and pointerPressed both set it.
	 */
	public static boolean isKeyRepeatePress() {
		return (pressingkey != 0 && (System.currentTimeMillis() - pointRepeatedStartTime) >= 500);
	}

	 public static boolean isPointerRepeatePress(){ return
	 (pointRepeatedFlag != POINTER_NO && (System.currentTimeMillis() -
	 pointRepeatedStartTime)
	 >= 500); }

	public static boolean isSkyArenaStatus() {
		return skyarena != null;
	}

	/**
	 * Tests a bit in statusCallBack through Tool.isBit.
	 */
	public static boolean isStatusCallBack(int value) {
		return Tool.isBit(value, statusCallBack);
	}

	/**
	 * Each title image is read only if it is not already loaded, so re-entering the title stage
	 * does not read the files again.
	 */
	private final void loadTipTitleImage() {
		if (GameView.mainMenuBack == null) {
			GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
		}
		if (GameView.mainTipMenuBack == null) {
			GameView.mainTipMenuBack = Utilities
					.readPNGFile("/common/ti_tip.png");
		}
		if (GameView.mainTipEnter == null) {
			GameView.mainTipEnter = Utilities
					.readPNGFile("/common/ti_enter.png");
		}
		if (GameView.mainTipJin == null) {
			GameView.mainTipJin = Utilities
					.readPNGFile("/common/ti_18.png");
		}
	}

	private final void loadTitleImage() {
		if (GameView.mainMenuBack == null) {
			GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
		}
	}

	/**
	 * The back-press bit is cleared before it is handled, so one press is acted on once even if
	 * handling opens or closes UIs. It returns true in every case, so logic() always continues.
	 */
	private boolean logicCallBack() {
		if (isStatusCallBack(ANDROID_CALL_BACK_TYPE_BACK_MENU)) {
			setStatusCallBack(false, ANDROID_CALL_BACK_TYPE_BACK_MENU);
			doAndroidBackMenu();
		}
		return true;
	}

	/**
	 * Shows an alert and leaves the page unchanged on the last page. Otherwise it advances one
	 * page and rebuilds playerlist.
	 */
	public static boolean nextPlayerListPage() {
		if (!isHasNextPage()) {
			UIHandler.alertMessage("Đã là trang cuối! ");
			return false;
		}
		gCurPage++;
		getCurPagePlayerList();
		return true;
	}

	/**
	 * Draws the background centred, then the build version at the top-right corner and a credit
	 * line centred at the bottom, both as bordered white text.
	 */
	private final void paintMainMenu(Graphics g) {
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		GameView.clearScreen(g);
		if (GameView.mainMenuBack != null) {
			g.drawImage(GameView.mainMenuBack, SCREEN_HALF_WIDTH,
					(SCREEN_HALF_HEIGHT), g.HCENTER | g.VCENTER);
		}

		g.setColor(0xFFFFFF);
		GameView.drawBorderString(g, 0, 0xFFFFFF, "v" + GameWorld.buildVersion,
				SCREEN_WIDTH, 0 , Graphics.TOP | Graphics.RIGHT);
		GameView.drawBorderString(g, 0, 0xFFFFFF, "©2011 Nova Studio",
				SCREEN_HALF_WIDTH, SCREEN_HEIGHT ,
				 Graphics.BOTTOM | Graphics.HCENTER);
	}

	/**
	 * The enter prompt and the age image are placed at fixed pixel offsets from the bottom edge,
	 * 150 and 440, so their positions do not scale with the screen height.
	 */
	private final void paintTipMainMenu(Graphics g) {
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		GameView.clearScreen(g);
		if (GameView.mainTipMenuBack != null) {
			g.drawImage(GameView.mainTipMenuBack, SCREEN_HALF_WIDTH,
					(SCREEN_HALF_HEIGHT), g.HCENTER | g.VCENTER);
		}

		if (GameView.mainTipEnter != null) {
			g.drawImage(GameView.mainTipEnter, SCREEN_HALF_WIDTH,
					(SCREEN_HEIGHT - 150), g.BOTTOM | g.HCENTER);
		}

		if (GameView.mainTipJin != null) {
			g.drawImage(GameView.mainTipJin, SCREEN_HALF_WIDTH - 50,
					(SCREEN_HEIGHT - 440), g.BOTTOM | g.HCENTER);
		}
	}

	public static boolean prevPlayerListPage() {
		if (!isHasPrevPage()) {
			UIHandler.alertMessage("Đã là trang đầu!");
			return false;
		}
		gCurPage--;
		getCurPagePlayerList();
		return true;
	}

	/**
	 * Stores the URL and requests STAGE_QUIT. run() then leaves its loop and opens this URL just
	 * before destroying the MIDlet.
	 */
	public static void quitGameAndGoUrl(String wapUrl) {
		GameCanvas.wapUrl = wapUrl;
		GameWorld.changeStage(GameCanvas.STAGE_QUIT);
	}

	private static void setStatusCallBack(boolean isTrue, int value) {
		// Sets or clears the given bit through Tool.setBit.
		statusCallBack = Tool.setBit(isTrue, value, statusCallBack);
	}

	public static void setWorldEventFlag(int index, boolean isTrue) {
		// Sets or clears one WORLD_FLAG_* bit. The world or mode stage reacts on its next LOGIC
		// frame and then clears every bit.
		worldEventFlag = Tool.setBit(isTrue, index, worldEventFlag);
	}

	public static void setWorldShowLoginRewardMsg(String msg) {
		// Empty text is ignored, so an earlier message is not overwritten by an empty one.
		if (!Tool.isNullText(msg))
			worldShowLoginRewardMessage = msg;
	}

	public static void setWorldShowMsg(String title, String msg) {
		// An empty message is ignored. An empty title falls back to text 15, and doWorld shows the
		// pair once and then clears it.
		if (!Tool.isNullText(msg)) {
			if (Tool.isNullText(title))
				title = GameText.getText(15);
			worldShowTitle = title;
			worldShowMessage = msg;
		}
	}

	/**
	 * Swaps rather than shifts. For example, [A, B, C] with C last played becomes [C, B, A].
	 * Nothing changes if the id is missing or already first.
	 */
	public static void sortCharListPlayer(int lastplayerID) {
		if (playerlist == null)
			return;

		for (int i = 0; i < playerlist.length; i++) {
			ListPlayer temp = playerlist[i];
			if (temp == null)
				continue;
			if (temp.getId() == lastplayerID) {
				if (i == 0)
					break;
				ListPlayer lp = playerlist[0];
				playerlist[0] = playerlist[i];
				playerlist[i] = lp;
				break;
			}
		}
	}

	/**
	 * Never asks for a new stage itself: it returns 0 for every action, so it leaves only through
	 * the global control check in doStage or an explicit stage change.
	 */
	public int doAdvertisement(int action, int key) {
		switch (action) {
		case LOGIC:
			if (advertisement != null) {
				advertisement.logic(key);
			}
			break;
		case CLEAN:
			GameView.clearScreen(g);
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (advertisement != null) {
				advertisement.paint(g);
			}
			break;
		}
		return 0;
	}

	/**
	 * Start stages like this one close every UI and pointer state in INIT. On LOGIC they either
	 * move to the real stage or fall back to STAGE_CONN_WORLD_CHECK with a chat notice when the
	 * mode object was not prepared.
	 */
	public int doAdvertisementStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (advertisement == null) { // 防止advertisement对象为空，导致进去地图
				// 广告页程序异常
				ChatMsg.addChatSystemMsg("Quảng cáo sơ khai hóa thất bại");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_ADVERTISEMENT;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 竞技场
	 */
	public int doArena(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.updateWorldPlayerInfoUI(arena.arenaUI,
					(byte) 0, true);
			break;
		case LOGIC:
			if (arena != null) {
				arena.logic(key);
				if (worldEventFlag > 0) {
					if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
						UIHandler.updateWorldPlayerInfoUI(arena.arenaUI,
								(byte) 0, true);
					}
					worldEventFlag = 0;
				}
				if (battleRewardMessage != null) {
					WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
					battleRewardMessage = null;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (arena != null) {
				arena.paint(g);
			}
			break;
		}
		return 0;
	}

	public int doArenaStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (arena == null) { // arena对象为空时返回连接世界
				ChatMsg.addChatSystemMsg("Khởi tạo trường đấu thất bại!");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_ARENA;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 战斗
	 */
	public int doBattle(int action, int key) {
		switch (action) {
		case INIT:
			loadingUI = null;
			break;
		case LOGIC:
			if (battleAni != null) {
				battleAni.logic(key);
			}
			break;
		case PAINT:
			if (battleAni != null) {
				battleAni.paint(g);
			}
			break;
		case CLEAN: //清理自动攻击
			if(GameWorld.myPlayer != null){
				GameWorld.myPlayer.resetBattleBuffer();
				MsgHandler.sendRequest(new Message(11004));
				Player pet = (Player) GameWorld.myPlayer.getPet();
				if (pet != null) {
					pet.resetBattleBuffer();
				}
			}
			break;
		}
		return 0;
	}

	/**
	 * 战斗开启
	 */
	public int doBattleStart(int action, int key) {
		// The sprite request is made before the engine is built. Login setting bit 16384 is
		// consumed once here, cleared, and used to turn on the battle guide for this battle only.
		int nextstage = 0;
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case CLEAN:

			break;
		case LOGIC:
			if (battle == null) {
				// 战斗开启失败！
				ChatMsg.addChatSystemMsg("Khởi tạo battle thất bại ");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				// 加载战斗用图片
				FragmentData.doBattleSpriteRequest();
				// A new battle engine is created from the battle model prepared before this stage
				// started.
				battleAni = new BattleAniEngine(battle, GameWorld.gameMap);
				if (battleAni != null) {
					if (GameWorld.isLoginSetting(16384)) {
						GameWorld.setLoginSetting(false, 16384);
						battleAni.setGuide();
					}
				}
				nextstage = STAGE_BATTLE;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * Replays queued new-arena results in one battle view. Every frame adds to eranaBattlecount;
	 * past 150 frames the head item's result, round timing, per-position hp/mp/status and control
	 * list are applied, the animation is rebuilt and the item is removed. With the queue empty the
	 * engine is told to finish, and after more than 75 further frames the stage switches back to
	 * STAGE_ARENA_NEW.
	 */
	public int doBattleTestSee(int action, int key) {
		switch (action) {
		case INIT:
			battleAni = new BattleAniEngine(battle, GameWorld.gameMap);
			break;
		case LOGIC:
			eranaBattlecount++;
			if(eranaBattlecount>150){//现在动画10秒播放一次服务器发的消息
				eranaBattlecount=0;
				if(vNewAreanbattle!=null&&vNewAreanbattle.size()>0){
					NewArena battleInfo=(NewArena) vNewAreanbattle.elementAt(0);
					if(battleInfo!=null){
						battle.setBattleResult(battleInfo.result);
						battle.round = battleInfo.round;
						battle.roundEndTime = battleInfo.planTime;
						battle.waitStatus = battleInfo.waitStatus;
						battle.setRemoteWaiting(false);
						if(battleInfo.vplayer!=null&&battleInfo.vplayer.size()>0){
							for (int j = 0; j < battleInfo.vplayer.size(); j++) {
								NewArena temp = (NewArena) battleInfo.vplayer.elementAt(j);
								if (temp != null) {
									Player p = battle.getPlayerByPos(temp.pos);
									if (p != null) {
										p.hp = temp.hp;
										p.mp = temp.mp;
										p.bStatus = temp.bstatus;
									}
								}
							}
						}
						if(battleInfo.vresultControlList!=null&&battleInfo.vresultControlList.size()>0){
							for (int j = 0; j < battleInfo.vresultControlList.size(); j++) {
								Control c = (Control) battleInfo.vresultControlList.elementAt(j);
								if(c!=null){
									battle.addAniControl(c);
								}

							}
						}
						battleAni.makeBattleAni();
						// A nonzero result means the fight has been decided, so durability and the
						// world icons and info are updated once for that item.
						if (battleInfo.result != 0) {
							GameWorld.handleMyPlayerDurability(false, true);
							UIHandler.updateWorldIconPoint();
							UIHandler.updateWorldPlayerInfoUI();
						}
						vNewAreanbattle.removeElement(battleInfo);
					}
				}
			}
			if (battleAni != null) {
				// The end counter is started only once no queued result remains, so the animation
				// keeps running while more rounds are waiting.
				if(vNewAreanbattle==null||vNewAreanbattle.size()<1){
					battleAni.setEndCounter();
				}
				battleAni.logic(key);
			}
			if(vNewAreanbattle!=null&&vNewAreanbattle.size()>=1){//还有战斗信息时留在战斗中
				break;
			}
			if(eranaBattlecount>75){//现在动画跳转5秒跳到原来的地图，跳转以后
				GameWorld.changeStage(GameCanvas.STAGE_ARENA_NEW);
				if(newArena!=null){//设置提示
					newArena.isAlert=true;
				}
				NewArena.doEnter(true);
			}
			break;
		case PAINT:
			if (battleAni != null) {
				battleAni.paint(g);
			}
			break;
		case CLEAN: //清理自动攻击
			if(GameWorld.myPlayer != null){
				GameWorld.myPlayer.resetBattleBuffer();
				MsgHandler.sendRequest(new Message(11004));
				Player pet = (Player) GameWorld.myPlayer.getPet();
				if (pet != null) {
					pet.resetBattleBuffer();
				}
			}
			break;
		}
		return 0;
	}

	/**
	 * 游戏角色选择界面
	 */
	public int doCharList(int action, int key) {
		switch (action) {
		case INIT:
			GameWorld.setLoginSetting(true, 4);
			loadingUI = null;
			GameWorld.clearAllData();
			gAction = -1;
			UIHandler.closeAllUI();
			if (allPlayerList != null) {
				gMaxPage = (byte) (allPlayerList.size() / PAGE_NUM_PLAYER_LIST);
				if (allPlayerList.size() % PAGE_NUM_PLAYER_LIST > 0)
					gMaxPage++;
				gCurPage = 0;
			}
			getCurPagePlayerList();
			UIHandler ui = UIHandler
					.createUIFromXML(216);
			ui.setDefaultListener();
			ui.show();
			UIHandler.addUI(ui);
			UIHandler.updateDataToPlayerListUI(ui);
			if (countCharListPlayer() <= 0) {
				// 进入创建界面
				UIAction.doPlayerListCreate(0);
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		case CLEAN:
			// Drops both player lists on the way out; the next time this stage starts,
			// allPlayerList is expected to have been filled again.
			playerlist = null;
			allPlayerList = null;
			System.gc();
			gAction = 0;
			break;
		}
		return 0;
	}

	/**
	 * isConn is true when the stage is STAGE_CONN_WORLD_CHECK. An escort map reached without an
	 * active escort always forces a connect request.
	 */
	public int doConnWorld(int action, int key, boolean isConn) {
		int nextStage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(25));
			break;
		case LOGIC:
			// 处理连接发送消息
			int mapID = GameWorld.getCurMapID();
			boolean isConnRequest = isConn;
			if (Define.isEscortMap(mapID) && !isEscortStatus()) {
				isConnRequest = true;
			}
			MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(
					64, isConnRequest), 90,
					180);
			// While global control 81 is listed, the stage stays where it is. Otherwise a map not
			// tagged 8 needs its image stage, and any other case, including a null map, goes
			// straight to the world.
			if (!GameWorld.isHaveGlobelControl(81)) {
				if (GameWorld.gameMap != null
						&& !GameWorld.gameMap.isTag((byte) 8)) {
					nextStage = STAGE_MAP_IMAGE;
				} else {
					nextStage = STAGE_WORLD;
				}
			}
			break;
		case CLEAN:
			UIHandler.closeAllUI();
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		}
		return nextStage;
	}

	/**
	 * Same flow as doArena for the city battle mode, and the weather layer is drawn over it.
	 */
	public int doCountryBoss(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.updateWorldPlayerInfoUI();
			break;
		case LOGIC:
			if (countryBoss != null) {
				countryBoss.logic(key);
				if (worldEventFlag > 0) {
					if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
						UIHandler.updateWorldPlayerInfoUI(
								countryBoss.countryBossUI,
								(byte) 0, true);
					}
					worldEventFlag = 0;
				}
				if (battleRewardMessage != null) {
					WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
					battleRewardMessage = null;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (countryBoss != null) {
				countryBoss.paint(g);
				Weather.run(g);
			}
			break;
		}
		return 0;
	}

	public int doCountryBossStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (countryBoss == null) {
				// 国家发出的战斗创建失败！
				ChatMsg.addChatSystemMsg("Khởi tạo phó bản đoàn đội thất bại!");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_COUNTRY_BOSS;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * Unlike the other mode handlers, this one does not consume battleRewardMessage, so a pending
	 * reward text waits for a stage that shows it.
	 */
	public int doCountryWar(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.updateWorldPlayerInfoUI();
			break;
		case LOGIC:
			if (countryWar != null) {
				countryWar.logic(key);
				if (worldEventFlag > 0) {
					if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
						UIHandler.updateWorldPlayerInfoUI(countryWar.countryWarUI,
								(byte) 0, true);
					}
					worldEventFlag = 0;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (countryWar != null) {
				countryWar.paint(g);
			}
			break;
		}
		return 0;
	}

	public int doCountryWarStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (countryWar == null) {
				// 国家发出的战斗创建失败！
				ChatMsg.addChatSystemMsg("Khởi tạo War thất bại ");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				// init() runs once here, before the switch, so STAGE_COUNTRY_WAR starts with a
				// prepared war.
				countryWar.init();
				nextstage = STAGE_COUNTRY_WAR;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 错误显示
	 */
	public int doError(int action, int key) {
		switch (action) {
		case INIT:
			MsgHandler.closeConnect();
			UIHandler.closeAllUI();
			break;
		case CLEAN:
			gString = null;
			UIHandler.closeAllUI();
			break;
		case LOGIC:
			if (!UIHandler.hasUI())
				UIHandler.alertMessage(GameText.getText(14),
						gString, (byte) 5, true);
			break;
		case PAINT:

			break;
		}
		return 0;
	}

	public int doGameInit(int action, int key) {

		switch (action) {
		case INIT:
			// Paints once before the slow resource loads, so a loading frame is visible while they
			// run.
			doRepaint();
			ResourceHandler.loadAllIDList();
			GameView.initImage();
			GameMap.initGameMapData();
			GameStore.readSystem();
			String buildVersion = GameMIDlet.instance
					.getAppProperty("MIDlet-Version");
			if (!Tool.isNullText(buildVersion)) {
				GameWorld.buildVersion = buildVersion.trim();
			}
			String handset = GameMIDlet.instance.getAppProperty("handset");
			if (!Tool.isNullText(handset)) {
				GameWorld.handset = handset.trim();
			}
			String quitUrl = GameMIDlet.instance.getAppProperty("quitUrl");
			if (!Tool.isNullText(quitUrl)) {
				GameWorld.quitUrl = quitUrl.trim();
			}
			break;
		case LOGIC:
			// Leaves through GameWorld.changeStage instead of a return value, so this handler
			// itself returns 0.
			GameWorld.changeStage(GameCanvas.STAGE_TITLE_MOVIE);
			break;
		case CLEAN:

			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return 0;
	}

	/**
	 * Only stores the signed data and the signature and raises the flag. The sending happens on
	 * the game thread in logic().
	 */
	@Override
	public boolean doGoogleCheck(String signedData, String signature) {
		this.signedData = signedData;
		this.signature = signature;
		isGooglePaySignCheck = true;
		return true;
	}

	/**
	 * State of the current chunked verification send. Each createGoogleCheck call reads these
	 * fields: key pairs the parts, datatype says which string is being sent, and transtype marks
	 * first (1), middle (0) or last (-1).
	 */
	String signedData;
	String signature;
	boolean isGooglePaySignCheck = false;
	int key;
	int transtype = 1;
	int splitNum = 0;
	int seqNum = 0;
	int totleLength = 0;
	int datatype;
	String data = "";
	private static final int MAX_SPITSIZE = 400;
	/**
	 * Splits data into 400-character pieces and sends each one with waitForRequest, stopping with
	 * false at the first failed send. For example, 900 characters gives splitNum 3: [0,400) is
	 * sent with transtype 1 and seq 0, [400,800) with 0 and seq 1, and [800,900) with -1 and seq
	 * 2. Data of 400 characters or fewer is sent as one piece with transtype 1 and seq 0.
	 */
	public boolean doGoogleSpiltCheck(String data) {
		transtype = 1;
		totleLength = data.length();
		splitNum = totleLength / MAX_SPITSIZE;
		if(totleLength%MAX_SPITSIZE>0){
			splitNum++;
		}
		if (splitNum == 1) {
			/** 不分包 */
			transtype = 1;
			splitNum = 1;
			seqNum = 0;
			this.data = data;
			return   MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(datatype, transtype,key, splitNum, seqNum, totleLength,
						this.data));
		} else {
			/** 分包 */
			transtype = 1;//第一个数据包
			int start=0,end=MAX_SPITSIZE;
			for (int i = 0; i < splitNum-1; i++) {
				seqNum = i;
				this.data = data.substring(start, end);
				if (MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(datatype, transtype,key, splitNum,
						seqNum, totleLength, this.data))){
					transtype = 0;//中间数据包
					start=end;
					end+=MAX_SPITSIZE;
				}
				else
					return false;
			}
			transtype = -1;//最后一个数据包
			seqNum = splitNum-1;
			this.data = data.substring(start);
			return    MsgHandler.waitForRequest(MsgHandler.createGoogleCheck(datatype, transtype,key, splitNum,
						seqNum, totleLength, this.data));
			
		}
	}
	
	/**
	 * 竞猜游戏
	 */
	public int doGuessGame(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			GameView.clearPointer();
			UIHandler.updateWorldPlayerInfoUI(guessGame.guessGameUI,(byte) 0, true);
			break;
		case LOGIC:
			if (guessGame != null) {
				guessGame.logic(key);
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (guessGame != null) {
				guessGame.paint(g);
			}
			break;
		}
		return 0;
	}

	/**
	 * stageCounter makes sure the jump request is sent only once. If the request reports failure
	 * the stage falls back to the world; on success it waits here until the reply changes the
	 * stage.
	 */
	public int doJumpMapWait(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(25));
			stageCounter = 0;
			break;
		case CLEAN:
			UIHandler.closeAllUI();
			MsgHandler.jumpMapMsg = null;
			break;
		case LOGIC:
			if (stageCounter == 0) {
				if (!MsgHandler.waitForRequest(MsgHandler.jumpMapMsg,
						90, 180)) {
					nextstage = STAGE_WORLD;
				} else {
					stageCounter++;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 登陆抽奖
	 */
	public int doLoginLotterDraw(int action, int key) {
		switch (action) {
		case LOGIC:
			if (loginLotteryDraw != null) {
				loginLotteryDraw.logic(key);
			}
			break;
		case CLEAN:
			GameView.clearScreen(g);
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (loginLotteryDraw != null) {
				loginLotteryDraw.paint(g);
			}
			break;
		}
		return 0;
	}

	/**
	 * 登陆抽奖开启
	 */
	public int doLoginLotteryDrawStart(int action, int key) {
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			if (loginLotteryDraw != null) {
				loginLotteryDraw.initUI();
			}
			break;
		case LOGIC:
			return STAGE_LOGIN_LOTTERYDRAW;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return 0;
	}

	/**
	 * LOGIC sends the enter request once. CLEAN stores this character as the last played and saves
	 * it, which is what later lets sortCharListPlayer put it first.
	 */
	public int doLoginWait(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(25));
			stageCounter = 0;
			break;
		case CLEAN:
			// 记录最后登陆的角色
			GameWorld.lastPlayerID = GameWorld.getPlayerID();
			GameStore.saveSystem();
			UIHandler.closeAllUI();
			break;
		case LOGIC:
			if (stageCounter == 0) {
				MsgHandler.waitForRequest(MsgHandler.createPlayerEnterMsg(
						GameWorld.getPlayerID(), GameWorld.strImgCheck),
						90, 180);
				stageCounter++;
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 游戏主菜单
	 */
	public int doMainMenu(int action, int key) {
		switch (action) {
		case INIT:
			loadingUI = null;
			GameWorld.clearAllData();
			UIHandler.closeAllUI();
			loadTitleImage();
			if (GameWorld.isHasUserName()) {
				UIHandler.createLoginMenuUI();
			} else {
				UIHandler.createMainMenuUI();
			}
			break;
		case CLEAN:
			GameView.mainMenuBack = null;
			System.gc();
			break;
		case PAINT:
			paintMainMenu(g);
			break;
		}
		return 0;
	}

	/**
	 * isDemo is true for STAGE_LOGIN_MAP_IMAGE. INIT loads the map package and sends world data
	 * request 15360. The first LOGIC frame only updates the loading text so it gets painted, and
	 * map init runs from the next frame.
	 */
	public int doMapImage(int action, int key, boolean isDemo) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			gAction = 0;
			stageCounter = 0;
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(26));
			FragmentData.checkCache();
			ResourceHandler.packImgData = ResourceHandler.loadPackageData(
					"/map/", 1);

			MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(
					15360, isDemo), 90,
					180);
			break;
		case CLEAN:
			// The refresh type is cleared on exit, so doWorld does not send another refresh
			// request straight away.
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;

			gAction = 0;
			UIHandler.closeAllUI();
			ResourceHandler.clearPageData();
			ResourceHandler.checkMapCache();
			System.gc();
			break;
		case LOGIC:
			if (stageCounter == 0) {
				UIHandler.updateDataToLoginWaitUI(loadingUI,
						"Đang tạo trường cảnh...", false);
				stageCounter++;
				break;
			}
			nextstage = doMapImageLogic();
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 新的竞技场
	 */
	public int doNewArena(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI,
					(byte) 0, true);
			break;
		case LOGIC:
			if (newArena != null) {
				newArena.logic(key);
				if (worldEventFlag > 0) {
					if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
						UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI,
								(byte) 0, true);
					}
					worldEventFlag = 0;
				}
				if (battleRewardMessage != null) {
					WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
					battleRewardMessage = null;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (newArena != null) {
				newArena.paint(g);
			}
			break;
		}
		return 0;
	}

	/**
	 * 新的竞技场开启
	 */
	public int doNewArenaStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (newArena== null) { // newArena对象为空时返回连接世界
				ChatMsg.addChatSystemMsg("Khởi tạo trường đấu thất bại!");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_ARENA_NEW;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * 无表单显示时重绘
	 */
	public void doRepaint() {
		if (GameForm.currentForm == null) {
			repaint();
			serviceRepaints();
		}
	}

	/**
	 * CLEAN drops the server list and the login notices once a server has been chosen.
	 */
	public int doServerList(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			UIHandler.createServerListUI();
			GameWorld.createLoginNoticeListUI();
			break;
		case CLEAN:
			ServerInfo.gameAreaList = null;
			GameWorld.clearLoginNoticeList();
			break;
		}
		return 0;
	}

	/**
	 * Has no INIT or CLEAN work; only LOGIC and PAINT are handled.
	 */
	public int doSkyArena(int action, int key) {
		switch (action) {
		case LOGIC:
			if (skyarena != null) {
				skyarena.logic(key);
				if (battleRewardMessage != null) {
					WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
					battleRewardMessage = null;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (skyarena != null) {
				skyarena.paint(g);
			}
			break;
		}
		return 0;
	}

	public int doSkyArenaStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			// 通告菜单栏删除
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (skyarena == null) { // skyarena对象为空时返回连接世界
				ChatMsg.addChatSystemMsg("Khởi tạo Đấu Trường Thiên Không thất bại!");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_SKY_ARENA;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * On LOGIC, network messages are handled first, and a global control asking for another stage
	 * wins immediately without running the stage. An open form gets its own logic, and the static
	 * key and pointer fields are cleared. STAGE_QUIT, STAGE_NO_CHANGE and unknown stages return 0.
	 */
	public int doStage(int stage, int action, int key) {
		int nextStage = 0; // 下一状态
		if (action == LOGIC) {
			MsgHandler.handleMessages(); // 处理消息
			int controlStage = GameWorld.executeGlobalControlList(); // 执行自动跳转
			if (controlStage != STAGE_NO_CHANGE && controlStage != stage) {
				return controlStage;
			}
			if (GameForm.currentForm != null) {
				GameForm.currentForm.logic();
				// 有表单时清除按键数值
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
			}
		}
		switch (stage) {
		case STAGE_GAME_AREA_LINE:
			nextStage = doServerList(action, key);
			break;
		case STAGE_LOGO:
			nextStage = doGameLogo(action, key);
			break;
		case STAGE_INIT:
			nextStage = doGameInit(action, key);
			break;
		case STAGE_TITLE_MOVIE:
			nextStage = doTitleMovie(action, key);
			break;
		case STAGE_MAIN_MENU:
			nextStage = doMainMenu(action, key);
			break;
		case STAGE_BATTLE_START:
			nextStage = doBattleStart(action, key);
			break;
		case STAGE_ARENA_START:
			nextStage = doArenaStart(action, key);
			break;
		case STAGE_COUNTRY_WAR_START:
			nextStage = doCountryWarStart(action, key);
			break;
		case STAGE_BATTLE:
			nextStage = doBattle(action, key);
			break;
		case STAGE_ARENA:
			nextStage = doArena(action, key);
			break;
		case STAGE_COUNTRY_WAR:
			nextStage = doCountryWar(action, key);
			break;
		case STAGE_TEAM_BOSS_START: // 组队副本开启
			nextStage = doTeamBossStart(action, key);
			break;
		case STAGE_TEAM_BOSS: // 组队副本准备界面
			nextStage = doTeamBoss(action, key);
			break;
		case STAGE_ADVERTISEMENT_START:
			// 广告页面开启
			nextStage = doAdvertisementStart(action, key);
			break;
		case STAGE_ADVERTISEMENT:
			// 广告页面开始
			nextStage = doAdvertisement(action, key);
			break;
		case STAGE_SKY_ARENA_START: // 天空竞技场开启
			nextStage = doSkyArenaStart(action, key);
			break;
		case STAGE_SKY_ARENA: // 天空竞技场准备界面
			nextStage = doSkyArena(action, key);
			break;
		case STAGE_CHAR_LIST:
			nextStage = doCharList(action, key);
			break;
		case STAGE_CONN_WORLD_CHECK:
		case STAGE_CONN_WORLD:
			nextStage = doConnWorld(action, key, stage == STAGE_CONN_WORLD_CHECK);
			break;
		case STAGE_MAP_IMAGE:
		case STAGE_LOGIN_MAP_IMAGE:
			nextStage = doMapImage(action, key, stage == STAGE_LOGIN_MAP_IMAGE);
			break;
		case STAGE_LOGIN_WAIT:
			nextStage = doLoginWait(action, key);
			break;
		case STAGE_JUMP_MAP_WAIT:
			nextStage = doJumpMapWait(action, key);
			break;
		case STAGE_WORLD:
			nextStage = doWorld(action, key);
			break;
		case STAGE_ERROR:
			nextStage = doError(action, key);
			break;
		case STAGE_COUNTRY_BOSS_START:
			nextStage = doCountryBossStart(action, key);
			break;
		case STAGE_COUNTRY_BOSS:
			nextStage = doCountryBoss(action, key);
			break;
		case STAGE_WORLD_MAP:
			nextStage = doWorldMap(action, key);
			break;
		case STAGE_LOGIN_LOTTERYDRAW_START:
			nextStage = doLoginLotteryDrawStart(action, key);
			break;
		case STAGE_LOGIN_LOTTERYDRAW:
			nextStage = doLoginLotterDraw(action, key);
			break;
		case STAGE_ARENA_NEW_START:
			nextStage = doNewArenaStart(action, key);
			break;
		case STAGE_ARENA_NEW:
			nextStage = doNewArena(action, key);
			break;
		case STAGE_ARENA_NEW_BATTLE:
			 nextStage = doBattleTestSee(action, key);
			break;
		case STAGE_QUIT:
			// 退出游戏
		case STAGE_NO_CHANGE:
			// 默认不变状态
			break;

		case STAGE_GUESS_GAME:
			nextStage = doGuessGame(action, key);
			break;

		case STAGE_WATERPIPE_GAME:
			nextStage = doWaterPipeGame(action, key);
			break;
		default: // 非法状态
			break;
		}
		return nextStage;
	}

	/**
	 * Same flow as doArena for the team dungeon, with the weather drawn over it.
	 */
	public int doTeamBoss(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.updateWorldPlayerInfoUI();
			break;
		case LOGIC:
			if (teamBoss != null) {
				teamBoss.logic(key);
				if (worldEventFlag > 0) {
					if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
						UIHandler.updateWorldPlayerInfoUI(teamBoss.teamBossUI,
								(byte) 0, true);
					}
					worldEventFlag = 0;
				}
				if (battleRewardMessage != null) {
					WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
					battleRewardMessage = null;
				}
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (teamBoss != null) {
				teamBoss.paint(g);
				Weather.run(g);
			}
			break;
		}
		return 0;
	}

	public int doTeamBossStart(int action, int key) {
		int nextstage = 0;
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			GameView.clearPointer();
			break;
		case LOGIC:
			if (teamBoss == null) {
				// 组队发出的战斗创建失败！
				ChatMsg.addChatSystemMsg("Khởi tạo phó bản đoàn đội thất bại!");
				return STAGE_CONN_WORLD_CHECK;
			} else {
				nextstage = STAGE_TEAM_BOSS;
			}
			break;
		case PAINT:
			GameView.drawLoading(g);
			break;
		}
		return nextstage;
	}

	/**
	 * Any key or a pointer release moves on to the main menu. The notice text sits at a distance
	 * from the bottom worked out from ten font heights, so it moves with the font size.
	 */
	public int doTitleMovie(int action, int key) {
		int nextstage = 0;

		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			loadTipTitleImage();
			break;
		case LOGIC:
			if (key != 0 || POINTER_NO != pointReleasedFlag) {
				nextstage = STAGE_MAIN_MENU;
			}
			break;
		case CLEAN:
			GameView.mainTipMenuBack = null;
			GameView.mainTipEnter = null;
			System.gc();
			break;
		case PAINT:
			paintTipMainMenu(g);
			if (GameView.mainTipEnter != null) {
				GameView.drawText(g, 0xFFFFFF,
						"Chơi game lành mạnh\nĐề phòng lừa gạt\nSắp xếp thời gian chơi hợp lý\nTận hưởng cuộc sống lành mạnh\n", SCREEN_HALF_WIDTH, (SCREEN_HEIGHT - 70 - g.getFont().getHeight() * 10),  Graphics.HCENTER
								| Graphics.BOTTOM);
				GameView.drawText(g, 0xFFFFFF,
						"Trang chủ duy nhất của game:\nhttp://game.example", SCREEN_HALF_WIDTH, (SCREEN_HEIGHT + 120 - g.getFont().getHeight() * 10) , Graphics.HCENTER
								| Graphics.BOTTOM);
			}
			break;
		}
		return nextstage;
	}

	/**
	 * 水管游戏
	 */
	public int doWaterPipeGame(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			GameView.clearPointer();
			UIHandler.updateWorldPlayerInfoUI(waterPipeGame.waterPipeGameUI,
					(byte) 0, true);
			break;
		case LOGIC:
			if (waterPipeGame != null) {
				waterPipeGame.logic(key);
			}
			break;
		case PAINT:
			GameView.clearScreen(g);
			if (waterPipeGame != null) {
				waterPipeGame.paint(g);
			}
			break;
		}
		return 0;
	}

	/**
	 * INIT drops battle and mode objects, builds the world panel (UI 211) only if it does not
	 * exist yet, and points messages at the escort UI or the panel. LOGIC handles one pending
	 * refresh per frame before anything else. It then shows queued messages, applies event bits,
	 * and runs map, model, player and NPC logic, input, camera and sync.
	 */
	public int doWorld(int action, int key) {
		switch (action) {
		case INIT:
			// 清除战斗数据
			cleanBattleData();
			countryWar = null;

			// 清除各种新增系统控制工具
			teamBoss = null;
			countryBoss = null;
			loadingUI = null;
			UIHandler.closeAllUI();

			// 刷新动画资源表
			AniResourceSave.doGetNewAniResource();

			// 建立面板UI
			if (WorldPanel.gameworldPanelUI == null) {
				WorldPanel.gameworldPanelUI = UIHandler
						.createUIFromXML(211);
				WorldPanel.gameworldPanelUI.setDefaultListener();
				WorldPanel.gameworldPanelUI.show();
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				// 信息初始化
				WorldMessage.initWorldShowLocation(
						WorldPanel.gameworldPanelUI, true);

			}
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();
			// 初始化小地图宽度
			GameMap.initSmallMapWidth(WorldPanel.gameworldPanelUI);

			// 初始化信息显示位置
			if (isEscortStatus()) {
				WorldMessage.initWorldShowLocation(GameWorld.getEscortUI(),
						false);
			} else {
				WorldMessage.initWorldShowLocation(
						WorldPanel.gameworldPanelUI, false);
			}

			// 初始化主角同步位置
			MsgHandler.initMyPlayerSyncPosition();

			// 广告根据地图显示相关处理
			Advertisement.doLoadAd();
			UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);

			break;
		case CLEAN:

			break;
		case LOGIC:
			// A pending refresh uses the whole frame: the request is sent and the rest of the
			// world logic is skipped until the next frame.
			if (MsgHandler.worldReflashType != MsgHandler.WORLD_REFLASH_NONE) {
				Message m;
				if (MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_BASE) {
					m = MsgHandler.createWorldDataMessage(
							64, true);
				} else {
					m = MsgHandler.createWorldDataReflashMsg();
				}
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
				MsgHandler.waitForRequest(m);
				// 进行刷新后的再次刷新图标
				UIHandler.updateWorldIconPoint();
				break;
			}
			// 轮询本地消息
			if (battleRewardMessage != null) {
				WorldMessage.addPointMsg(battleRewardMessage, 0); // 提示战斗获得经验
				battleRewardMessage = null;
				GameWorld.checkOneKeyMissionFinish(false);
			}
			if (worldShowLoginRewardMessage != null) {
				GameWorld.doLoginRewardAsk(worldShowLoginRewardMessage);
				clearWorldShowLoginRewardMsg();
			}
			// A queued world message takes priority over the login lottery prompt, and showing it
			// also suppresses that check.
			if (worldShowMessage != null) {
				UIHandler.alertMessage(worldShowTitle, worldShowMessage,
						3, (byte) 104, true);
				LoginLotteryDraw.isNeedCheck = false;
				clearWorldShowMsg();

			} else {
				if (LoginLotteryDraw.LoginAlert()) {
					LoginLotteryDraw.isNeedCheck = false;
					LoginLotteryDraw.isHasOpen = true;
					LoginLotteryDraw.doEnter();
				}
			}
			if (worldEventFlag > 0) {

				if (Tool.isBit(WORLD_FLAG_TURIST_REGISTER, worldEventFlag)) {
					GameWorld.doModifyTourist(true, true);
				}

				if (Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)) {
					UIHandler ui = WorldPanel.gameworldPanelUI;
					if (isEscortStatus() && GameWorld.gameMap != null) {
						ui = GameWorld.gameMap.getEscortUI();
					}
					UIHandler.updateWorldPlayerInfoUI(ui,
							(byte) 0, true);
				}
				if (Tool.isBit(WORLD_FLAG_UPDATE_ICON, worldEventFlag)) {
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}
				worldEventFlag = 0;
			}

			doMapLogic();
			GameWorld.logicOtherModels();

			// 逻辑处理
			GameWorld.myPlayer.logicPlayer();
			// When NPC logic returns true, the player's queued movement is dropped and input is
			// not processed for this frame.
			if (GameWorld.logicNPCs()) {
				WorldPanel.myMoveVector.removeAllElements();
				break;
			}

			// 处理指令事件
			WorldPanel.handleKey(key, pressingkey);
			if (GameWorld.gameMap != null) {
				GameWorld.gameMap.setCameraToPlayer(GameWorld.myPlayer);
			}
			// 同步信息
			if (isEscortStatus()) {
				escort.logic();
			} else {
				MsgHandler.doSoftSync();
			}
			// 逻辑添加 在线过久奖励
			if (OnLineReWard.onLineReWardInit != null) {
				OnLineReWard.onLineReWardInit.doUpdateTime();
			}
			// the transformation card's window, while open, shows the time left
			PlayerTurnMonster.doUpdateUITime();
			/** 游戏引导 **/
			GuideManager.doCheckGuide();
			break;
		case PAINT:
			// The world is drawn only while forcePaintWorld is set. During an escort only the map,
			// the weather and the escort are drawn, without the player or the panel.
			if (GameView.forcePaintWorld) {

				GameView.clearScreen(g);

				// 地图绘制
				if (GameWorld.gameMap != null) {
					GameWorld.gameMap.draw(g, true);
				}

				// 天气
				Weather.run(g);

				// 绘制护送内容
				// 绘制护送默认不显示角色
				if (isEscortStatus()) {
					escort.paint(g);
					break;
				}
				// 绘制主角
				GameView.drawMyPlayerEffect(g, GameWorld.myPlayer);

				// 绘制界面
				if (WorldPanel.gameworldPanelUI != null) {
					WorldPanel.gameworldPanelUI.draw(g);
				}

				// 自动寻路中
				if (GameWorld.myPlayer.isAutoMove()) {
					g.setColor(0xFFFF00);
					g.drawString("Tự dò đường...", SCREEN_WIDTH / 2,
							SCREEN_HEIGHT / 2, Graphics.TOP | Graphics.HCENTER);
				}
			}

			break;
		}
		return 0;
	}

	/**
	 * All four actions go to static WorldMap methods.
	 */
	public int doWorldMap(int action, int key) {
		switch (action) {
		case INIT:
			UIHandler.closeAllUI();
			break;
		case LOGIC:

			WorldMap.logic(key);
			break;
		case CLEAN:
			WorldMap.clean();
			break;
		case PAINT:
			WorldMap.paint(g);
			break;
		}

		return 0;
	}

	/**
	 * Empty handler with the four action cases, the shape each stage handler follows. doStage does
	 * not route to it.
	 */
	public int doXXX(int action, int key) {
		switch (action) {
		case INIT:

			break;
		case LOGIC:

			break;
		case CLEAN:

			break;
		case PAINT:

			break;
		}

		return 0;
	}

	/**
	 * 得到默认框架绘制分辨率
	 */
	public String getResolutionAtJ2me() {
		int screenHeight = instance.getHeight();
		int screenWidth = instance.getWidth();
		return screenWidth + "x" + screenHeight;
	}

	/**
	 * 是否有界面显示
	 */
	@Override
	public boolean isHasUI() {
		if (MsgHandler.isRequestWaiting) {
			return false;
		}
		boolean hasui = UIHandler.hasUI();
		if (hasui) {
			UIHandler topUI = UIHandler.getTopUI();
			if (topUI != null) {
				switch (topUI.getType()) {
				case 213:
				case 218:
					return false;
				}
			}
		}
		return hasui;
	}

	private static String wapUrl = null;
	private static long pointRepeatedStartTime;

	/**
	 * True when the display shows something other than this canvas, such as a form.
	 */
	public boolean isInForm() {
		return GameMIDlet.display.getCurrent() != this;
	}

	@Override
	protected void keyPressed(int keyCode) {
		if (keyCode != -6 && keyCode != -7) {
			int key = keyCode;
			// 方向键映射为数字键
			switch (getGameAction(keyCode)) {
			case GameCanvas.UP:
				key = GameCanvas.KEY_NUM2;
				break;
			case GameCanvas.DOWN:
				key = GameCanvas.KEY_NUM8;
				break;
			case GameCanvas.LEFT:
				key = GameCanvas.KEY_NUM4;
				break;
			case GameCanvas.RIGHT:
				key = GameCanvas.KEY_NUM6;
				break;
			case GameCanvas.FIRE:
				key = GameCanvas.KEY_NUM5;
				break;
			default:
				break;
			}
			gkey = key;
			pressingkey = key;
			pointRepeatedStartTime = System.currentTimeMillis();

			if (gAltKey == 0) {
				if (gkey == GameCanvas.KEY_STAR) {
					gAltKey = gkey << 8;
					gAltTime = System.currentTimeMillis();
				}
			} else {
				if ((System.currentTimeMillis() - gAltTime) < 500) {
					gkey = gAltKey | gkey;
					gAltTime = 0;
					pressingkey = 0;
				}

				gAltKey = 0;
			}
		} else {
			gkey = keyCode;
			pressingkey = keyCode;
		}
	}

	@Override
	protected void keyReleased(int key) {
		pressingkey = 0;
	}

	// 游戏逻辑
	public void logic() {
		if (!logicCallBack())
			return;
		// Google支付验证
		if (isGooglePaySignCheck) {

			// Takes the first two queued entries as signed data and signature. doGoogleCheck sets
			// the flag again, and the flag is cleared after the sends.
			Vector vec = IabHelper.unVerifiedInfo;
			if (vec.isEmpty() == false) {
				try {
					doGoogleCheck((String) vec.elementAt(0),
							(String) vec.elementAt(1));
					vec.removeElementAt(0);
					vec.removeElementAt(0);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				
			// The signature is sent with datatype 2 only if the signed data went through. Both
			// sends share the same random key.
			datatype = 1;
			key =Tool.rand(32761);
			if (doGoogleSpiltCheck(signedData)) {
				datatype = 2;
				doGoogleSpiltCheck(signature);
			}
			isGooglePaySignCheck = false;

		}

		MsgHandler.doSocketHeart();
		GameWorld.doGuide();
		for (int i = 0; i < 7; i++) {
			if (GameView.vipSprite[i] != null) {
				GameView.vipSprite[i].action();
			}
		}
		if (GameView.superQQSprite != null) {
			GameView.superQQSprite.action();
		}

		// 清除广告冗余时间
		Advertisement.doClearGameAd();

		// 逻辑处理 聊天/通告
		WorldMessage.logic();

		UIHandler.logic();
		int action = LOGIC;
		int keyPressed = gkey;
		gkey = 0;
		// 状态处理
		int nextStage = doStage(gStage, action, keyPressed);
		// Switching happens inside the same frame: the old stage cleans up with CLEAN before
		// gStage changes, and then the new stage runs INIT.
		if (nextStage != STAGE_NO_CHANGE && nextStage != gStage) {
			doStage(gStage, CLEAN, 0);
			gStage = nextStage;
			doStage(gStage, INIT, 0);
		}

		// Pointer flags are cleared only after a frame that saw a release. A press or drag stays
		// visible to handlers on every frame until its release has been processed.
		if (POINTER_NO != pointReleasedFlag) {
			cleanPointerKey();
		}
	}

	// 游戏绘制
	@Override
	public void paint(Graphics g) {
		if (isInitialize) {
			g.setColor(0);
			g.fillRect(0, 0, ZoomHandler.SOURCE_WIDTH, ZoomHandler.SOURCE_HEIGHT);
			return;
		}
		GameCanvas.g = ZoomHandler.getGraphics();
		if (GameCanvas.g.getFont() != Utilities.FONT)
			GameCanvas.g.setFont(Utilities.FONT);
		int action = PAINT;
		doStage(gStage, action, 0);
		GameView.drawPointerNPC(GameCanvas.g);
		WorldMessage.paintBottomUIMsg(GameCanvas.g);
		UIHandler.drawAll(GameCanvas.g);
		WorldMessage.paintUpUIMsg(GameCanvas.g);
		if (GameView.isLoading) {
			GameView.drawLoading(GameCanvas.g);
		}
		if (MsgHandler.isRequestWaiting && loadingUI == null) {
			MsgHandler.drawWaiting(GameCanvas.g);
		}
		GameView.drawPointer(GameCanvas.g);
		/** 游戏引导 **/
		if (GameWorld.guideFrame != null) {
			GameWorld.guideFrame.draw();
		}
		ZoomHandler.paint(g);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		if (isInitialize)
			return;
		x = ZoomHandler.getZoomPointX(x);
		y = ZoomHandler.getZoomPointY(y);
		pointDraggedFlag = (y << 15) | x;
		return;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		if (isInitialize)
			return;
		x = ZoomHandler.getZoomPointX(x);
		y = ZoomHandler.getZoomPointY(y);
		pointRepeatedStartTime = System.currentTimeMillis();
		pointRepeatedFlag = (y << 15) | x;
		pointPressedFlag = (y << 15) | x;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		if (isInitialize)
			return;
		x = ZoomHandler.getZoomPointX(x);
		y = ZoomHandler.getZoomPointY(y);
		pointRepeatedFlag = POINTER_NO;
		pointReleasedFlag = (y << 15) | x;
	}

	// 游戏运行
	@Override
	public void run() {
		doRepaint();
		doStage(gStage, INIT, 0);
		isInitialize = false;
		try {
			while (gStage != STAGE_QUIT) {
				long startTime = System.currentTimeMillis();
				gCounter++;
				if ((gCounter & 7) == 0)
					isMotion = 1 - isMotion;
				if (gCounter > 9999)
					gCounter = 0;
				logic();
				doRepaint();
				Tool.sleep(Tool.sumValue(SLEEP_TIME, -(int) (System
						.currentTimeMillis() - startTime), MIN_SLEEP_TIME, SLEEP_TIME));
			}
		} catch (Exception e) {

			// Any exception in the loop ends it with an error form showing the exception text, and
			// returns before the save and close steps below.
			Form errorForm = new Form("Vận hành lỗi");
			errorForm.append(e.toString());
			GameMIDlet.display.setCurrent(errorForm);

			return;
		}
		// 游戏退出动作
		GameStore.saveSystem();
		MsgHandler.closeConnect();
		Worker.closeWorker();
		HttpThread.closeHttpThread();
		if (!Tool.isNullText(wapUrl)) {
			Tool.sleep(200);
			Tool.platformRequest(wapUrl);
		}
		GameMIDlet.instance.notifyDestroyed();
	}

	@Override
	public void setAndroidBackListener() {
		setStatusCallBack(true, ANDROID_CALL_BACK_TYPE_BACK_MENU);
	}

	@Override
	public void switchAccountBack() {

	}

}
