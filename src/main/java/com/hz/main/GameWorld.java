/*
 * Serves as a static hub for the client's world state and for its world-side actions. The local
 * player, current map, other models, NPC array, monster and suit tables, login fields and tutorial
 * guide state all live in static fields that other classes read and write directly. Most action
 * methods check the player and bag, often pass the SafeLock check, and wait on a form or
 * confirmation. They then send a request, wait for the reply and read its fields by position
 * before updating bag and UI, so read order must match the reply layout. clearAllData and allClear
 * reset this shared state between sessions.
 */
package com.hz.main;
import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 游戏全局对象管理
 */
public class GameWorld {
	//用户名检测
	private static final int CHECK_USER_NAME_NONE = 0;
	private static final int CHECK_USER_NAME_YES = 1;
	private static final int CHECK_USER_NAME_NO = 2;
	//登录相关
	public static String phoneNumber = "";
	public static boolean isSave = true;
	/**
	 * strImgCheck, strImgCreate and strImgAutoCheck receive the text typed into the image check
	 * form; doImgCheckLogin picks one of them by check type 1, 2 or 3.
	 */
	public static String strImgCheck = "abc";
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static String uid = "";
	public static String token = "";
	/**
	 * The temp fields hold what the login or register forms last entered. doLoginServer reads them
	 * to build its register and login requests, and doTourist and the account-name change write
	 * them back.
	 */
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static String tempPhoneNumber = "";
	public static String tempRealName = "";
	public static String tempIDCard = "";
	public static int tempInvite = 0;
	public static String tempRegisterInfo = "";
	/**
	 * Filled with the extra reply string when a password or account-name change fails with result
	 * -4.
	 */
	public static String tempChangeNameInfo = "";
	public static String REF_TOKEN = "";
	/**
	 * Set from the reply of the automatic account creation in doTourist.
	 */
	public static long ukey = 0L;
	/**
	 * 账号名
	 */
	public static String username = "";
	/**
	 * 密码
	 */
	public static String password = ""; 

	/**
	 * doTourist tests the same value as a literal -13 before it opens the image check form with
	 * type 3.
	 */
	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
	public static final byte ERROR_USER_NAME = -4;

	/**
	 * Single-bit masks with the values 8 and 16.
	 */
	public static final byte IS_HAVA_AD_LOGIN = (byte) (1 << 3);
	public static final byte IS_HAVA_AD_GAME = (byte) (1 << 4);

	/**
	 * doStorageOpeAction and the VIP storage methods accept only these two operation values; any
	 * other value returns false before a request is sent.
	 */
	public static final int STORAGE_OPE_GET = 0; //仓库开箱子
	public static final int STORAGE_OPE_PUT = 1; //仓库存箱子

	//商店id
	public static short shopID = -1;//ID quầy hàng hiện tại
	public static int cityMasterId = -1;
	public static byte cityScale;
	public static int cityDegree;
	public static int cityArmy;
	public static byte cityLevel;


	public static final byte COMBIN_NEW_ITEM = 0;
	public static final byte COMBIN_REPLACE = 1;

	public static final byte COMBIN_REPLACE_ALL = 0;
	public static final byte COMBIN_REPLACE_POWER = 1;
	public static final byte COMBIN_REPLACE_SKILL = 2;	
	public static final byte COMBIN_REPLACE_ASK = 2; //询问是否替换

	public static final byte ITEM_STAR_TYPE1 = 1;
	public static final byte ITEM_STAR_TYPE2 = 2;
	public static final byte ITEM_STAR_TYPE3 = 3;

	//控制----------------------------------------------------
	/**
	 * 我的角色对象
	 *
	 * Several handlers do nothing, or return early, while this is null.
	 */
	//Nhân vật hiện tại
	public static Player myPlayer = null; // 游戏人物信息
	/**
	 * 游戏地图
	 */
	public static GameMap gameMap = null;
	/**
	 * 其他对象存储
	 */
	public static Hashtable otherModels = new Hashtable();
	/**
	 * 当前地图的NPC
	 */
	private static NPC[] npcList;
	//控制结束------------------------------------------------

	public static Vector tempList;
	/**
	 * 全局的控制列表控
	 */
	public static Vector globalControlList = new Vector();
	/**
	 * 套装数据
	 */
	private static Hashtable suitList = new Hashtable();
	/**
	 * 系统公告列表
	 */
	public static Vector loginNoticeList;

	/**
	 * 怪物组列表
	 */
	public static Hashtable monsterGroupList = new Hashtable();
	/**
	 * 怪物列表
	 */
	public static Hashtable monsterList = new Hashtable();



	/** Tiền kết hôn (loại tiền, số tiền) */
	public static int[] PARTNER_ADD_MONEY;


	//--------------临时变量------------
	public static int sessionID = 0;

	/**
	 * Placeholders for login and tourist choices that other code reads directly.
	 */
	public static int lastPlayerID = 0;
	/**
	 * Sent by doGetRandomNpcAward as the int of its request, so it must be set before that call.
	 */
	public static int npcid = 0;
	/**
	 * isShowResolveMenu compares the player level against the same threshold written as a literal
	 * 20.
	 */
	public static final byte RESOLVE_MENU_LEVEL = 20;
	/**
	 * Remembered tourist choices; doImgCheckLogin hands them back to doTourist after the image
	 * check has been answered.
	 */
	public static int toursex = -1;
	public static int tourstyle = -1;
	/**
	 * Queue indexes for searchPath's breadth-first search over gameMap.nextSearchPosX and
	 * nextSearchPosY. head is the next free slot and tail the next cell to expand; both are reset
	 * at the start of every search.
	 */
	public static int head = 0;
	public static int tail = 0;
	public static final int TOURIST_MODIFY_LEVEL = 1;
	public static boolean TAG_IS_AUTO_FIGHT_FLAG = false;


	//------------------------login zone begin----------------------------------------------------
	public static int loginSetting = 0;
	/**
	 * Bit masks for loginSetting, which setLoginSetting sets or clears and isLoginSetting tests
	 * with a bitwise and. The guide code stores higher bits such as 2048, 4096, 8192, 16384, 32768
	 * and 131072 in the same int.
	 */
	public static final byte IS_ZONE = 1;
	public static final byte IS_LOCK_SET = 2;
	public static final byte IS_LOCK_OPEN = 4;
	//------------------------login zone end------------------------------------------------------

	public static String buildVersion = "";
	public static String handset = "";

	//------------------------guide begin--------------------------
	public static final boolean useGuide = true;

	/**
	 * Guide steps are chained by adding one, so GUIDE_START_NPC is 1 and GUIDE_BAG_END is 11.
	 * doGuide and setGuide switch on these numbers as literals, so renumbering a constant here
	 * does not move the matching branch there.
	 */
	public static final int GUIDE_NONE = 0;
	public final static int GUIDE_START_NPC = GUIDE_NONE + 1;
	public final static int GUIDE_MISSION_ACTION = GUIDE_START_NPC + 1;
	public final static int GUIDE_MISSION_UI_OPEN = GUIDE_MISSION_ACTION + 1;
	public final static int GUIDE_MISSION_DETAIL = GUIDE_MISSION_UI_OPEN + 1;	
	public final static int GUIDE_BATTLE_ATTACK_MENU = GUIDE_MISSION_DETAIL + 1;	
	public final static int GUIDE_BATTLE_ATTACK_TARGET = GUIDE_BATTLE_ATTACK_MENU + 1;
	public final static int GUIDE_BAG_UI_OPEN = GUIDE_BATTLE_ATTACK_TARGET + 1;
	public final static int GUIDE_BAG_EQUIP_SELECT = GUIDE_BAG_UI_OPEN + 1;
	public final static int GUIDE_BAG_DO_EQUIP = GUIDE_BAG_EQUIP_SELECT + 1;	
	public final static int GUIDE_BAG_MESSAGE_SHOW = GUIDE_BAG_DO_EQUIP + 1;	
	public final static int GUIDE_BAG_END = GUIDE_BAG_MESSAGE_SHOW + 1;

	/**
	 * The add-point guide steps use 20 to 25, the same literal cases that doGuide and setGuide
	 * handle.
	 */
	public final static int GUIDE_ADD_POINT_UI_OPEN = 20;
	public final static int GUIDE_ADD_POINT_TIPS = 21;
	public final static int GUIDE_ADD_POINT_SURE_SHOW = 22;
	public final static int GUIDE_ADD_POINT_SURE = 23;
	public final static int GUIDE_ADD_POINT_MESSAGE_SHOW = 24;
	public final static int GUIDE_ADD_POINT_END = 25;
	
	public final static int IS_GUIDE_MISSION_LIST_DOING = 1 << 11;
	public final static int IS_GUIDE_BAG_EQUIP_SELECT = 1 << 12;
	public final static int IS_GUIDE_BAG_DO_EQUIP = 1 << 13;
	public final static int IS_GUIDE_BATTLE_DOING = 1 << 14;
	public final static int IS_GUIDE_ADD_POINT_TIPS = 1 << 15;
	public final static int IS_GUIDE_MAP =1 << 16;
	public final static int IS_GUIDE_CITY= 1 << 17;

	/**
	 * 新手引导用变量
	 */
	public static int guideType = GUIDE_NONE;
	/**
	 * Hint frame for the current guide step; each set…Guide helper builds a new one, and
	 * cleanGuide drops it.
	 */
	public static MessageFrame guideFrame;
	/**
	 * NPC opened by doGuide when step 11 or 25 ends; -1 means none, and the end of step 25 forces
	 * it to 8 first.
	 */
	public static int guideNPCID = -1;
	/**
	 * Screen rectangle as x, y, width, height that a pointer release must land in for the current
	 * guide step; null means doGuide does no pointer check.
	 */
	private static int[] guideRect;
	/**
	 * Counts wrong keys or taps during a guide; guideError ends the guide on the fifth.
	 */
	private static byte guideErrorCount = 0;	//操作错误次数
	//------------------------guide end----------------------------

	public static Vector tempEnChantList;
	
	/**
	 * Seed advanced with Tool.nextSeed each time getBattleByGroupID builds a local battle.
	 */
	public static int battleSend;
	
	/**
	 * QQ会员标识
	 */
	public final static boolean isQQVip =false;

	public static final boolean isNEW320x480 = true;
	
	/**
	 * Speed that getSpeed returns for the local player only; updateMyMoveSpeed resets it to 6 and
	 * then raises it from the item in bag slot 15, capped at 24.
	 */
	private static byte myMoveSpeed = 6; //默认6速度
	
	/**
	 * Stores the model under its id, replacing any earlier model with the same id. A model whose
	 * id equals the local player's is skipped, so getModel answers that id from myPlayer instead.
	 */
	public static void addModel(Model m){
		if(otherModels != null){
			if(m != null){
				if(myPlayer == null || m.getId() != myPlayer.getId()){
					otherModels.put(new Integer(m.getId()), m);
				}
			}
		}
	}

	/**
	 * Keyed by monster id; a later monster with the same id replaces the earlier one.
	 */
	public static void addMonster(Monster monster){
		if(monster != null){
			Integer key = new Integer(monster.getId());
			monsterList.put(key, monster);
		}
	}

	/**
	 * Keyed by groupId; getMonsterGroup reads it back and treats ids of 0 or below as unknown.
	 */
	public static void addMonsterGroup(MonsterGroup group) {
		if (group != null) {
			Integer key = new Integer(group.groupId);
			monsterGroupList.put(key, group);
		}
	}

	/**
	 * Null piece arrays are dropped, so getSuit returning null means the suit is not cached and
	 * doGetItemSuit will ask the server for it.
	 */
	public static void addSuit(int suitID, short[] suits){
		if(suits != null){
			suitList.put(new Integer(suitID), suits);
		}
	}

	/**
	 * Drops per-map state: hidden NPC data, the NPC array, other models, the queued local moves
	 * and both monster tables. The tables are recreated if they were ever set to null, so later
	 * add calls still find a Hashtable.
	 */
	public static void allClear() {
		NPC.clearHideNPCs();
		npcList = null;
		otherModels.clear();
		WorldPanel.myMoveVector.removeAllElements();
		if (monsterGroupList == null) {
			monsterGroupList = new Hashtable();
		}
		if (monsterList == null) {
			monsterList = new Hashtable();
		}
		monsterGroupList.clear();
		monsterList.clear();
	}

	/**
	 * Removes any queued control of type 81 before adding the control built for the new stage;
	 * executeGlobalControlList runs queued controls later, one at a time.
	 */
	public static void changeStage(int stage) {
		Control.removeControlByType(globalControlList, 81);
		addGlobelControl(Control.createChangeStage(stage));
	}

	/**
	 * 检查新手引导时的按键是否正确
	 * 
	 * @param key 9999 表示任一方向键
	 * @param otherKey
	 */
	private static final boolean checkGuideKeyPress(int key, int otherKey) {
		// Returns true when the pressed key gkey equals key or otherKey (a zero value never
		// matches), and a key of 9999 accepts any of 50, 52, 54 and 56. Any other pressed key is
		// cleared, a hint is queued only when the prompt list is empty, and guideError counts the
		// mistake. With no key pressed it returns false and counts nothing.
		boolean result = false;
		int gkey = GameCanvas.gkey;
		if (gkey != 0) {
			if (key == 9999 && (gkey == 50 || gkey == 56 || gkey == 52 || gkey == 54)) {
				result = true;
			} else if (key != 0 && key == gkey) {
				result = true;
			} else if (otherKey != 0 && otherKey == gkey) {
				result = true;
			} else {
				GameCanvas.cleanKey();
				if (WorldMessage.isPromptEmtry()) {
					WorldMessage.addPromptMsg("Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!");
				}
				guideError();
			}
		}
		return result;
	}

	/**
	 * Shorthand that keeps each NPC's visibility data as it is.
	 */
	public static void checkNPCRelaMissions(boolean request) {
		checkNPCRelaMissions(false, request);
	}

	/**
	 * Re-evaluates each NPC's mission-related visibility and its hide-player setting after
	 * clearing the hidden NPC data. With resetVisible it first resets each NPC's visibility data,
	 * then hides type 1 NPCs near the player and drops the map's arrow guide. The sprite request
	 * runs only when an NPC array exists.
	 */
	public static void checkNPCRelaMissions(boolean resetVisible, boolean request) {
		NPC.clearHideNPCs();
		if (npcList != null) {
			int length = npcList.length;
			for (int i = 0; i < length; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					if (resetVisible) {
						npc.resetVisibleData();
					}
					npc.checkRelaMissionVisible();
					npc.checkSetHidePlayer();
				}
			}
			if (resetVisible) {
				hideMonsterNearMyPlayer();
				if (gameMap != null) {
					gameMap.arrowGuideList = null;
				}
			}
			// request is passed on to decide whether map sprites are requested.
			FragmentData.doMapSpriteRequest(request, false);
		}
	}

	/**
	 * 检查一键任务是否完成,完成则显示任务信息
	 * 
	 * @param checkAutoMove 为true时自动寻路中不检查
	 */
	public static void checkOneKeyMissionFinish(boolean checkAutoMove) {
		// Skipped for team members, during escort and, when checkAutoMove is set, while
		// auto-moving. The first one-key mission found complete and not yet shown is marked shown,
		// all UI closes and its info view opens with mode 13; at most one mission is handled per
		// call.
		if (myPlayer != null && !myPlayer.isMember() && (!checkAutoMove || !myPlayer.isAutoMove())
				&& !GameCanvas.isEscortStatus()) {
			Mission[] missions = myPlayer.missionList;
			if (missions != null) {
				for (int i = 0; i < missions.length; i++) {
					Mission mission = missions[i];
					if (mission != null && mission.isOneKeyMission() && !mission.isOneKeyShow()
							&& mission.isComplete(myPlayer)) {
						mission.setOneKeySHow();
						UIHandler.closeAllUI();
						// With checkAutoMove false the player may still be walking a route, so the
						// route is cleared before the mission view opens.
						if (!checkAutoMove) {
							myPlayer.clearAutoMoveList();
						}
						NPC.doMissionInfoView(myPlayer, mission, null, (byte) 13);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Clears membership on every other model whose leader is leaderId, and on the local player
	 * when it has the same leader. Other models in the two-person house state refresh their sprite
	 * only when the sprite name id is 790, while the local player refreshes whenever it is in that
	 * state.
	 */
	public static final void dismissTeam(int leaderId) {
		if (otherModels != null && myPlayer != null) {
			Enumeration enumeration = otherModels.elements();
			Model model;
			while (enumeration.hasMoreElements()) {
				model = (Model) enumeration.nextElement();
				if (model != null) {
					if (model.getLeaderID() == leaderId) {
						model.clearMember();
						if (model.isTwoPeopleHouse()) {
							if (model.getPlayerSprite() != null) {
								if (model.getPlayerSprite().getnameID() == 790) {
									model.refreshWorldSprite();
								}
							}
						}
					}
				}
			}
			// 我的队伍也解散
			if (leaderId == myPlayer.getLeaderID()) {
				myPlayer.clearMember();
				if (myPlayer.isTwoPeopleHouse()) {
					myPlayer.refreshWorldSprite();
				}
				// The world icons are refreshed only when the local team was the one dissolved.
				UIHandler.updateWorldIconPoint();
			}
		}
	}
	
	/**
	 * 创建我的玩家,已经设置玩家ID
	 * 
	 * @param playerID
	 */
	public static void createMyPlayer(int playerID){
		// Replaces any earlier player object, so its bag, skills and other data start empty until
		// loaded.
		myPlayer = new Player();
		myPlayer.setId(playerID);
	}
	
	/**
	 * Appends to the tail; executeGlobalControlList only ever runs the head, so controls run one
	 * after another in insertion order.
	 */
	public static void addGlobelControl(Control c){
		if(c != null){
			globalControlList.addElement(c);
		}
	}

	/**
	 * 时间事件列表
	 */
	public static Vector playerEventList = new Vector();
	/**
	 * Capacity of playerEventList; addPlayerEvent trims at index PLAYER_EVENT_MAX - 1 before
	 * inserting at the front.
	 */
	public static final int PLAYER_EVENT_MAX = 20;

	/**
	 * toBattle adds the same 5000 ms as a literal when it sets nextBattleTime.
	 */
	public static final long SYNC_BATTLE_INTERVAL = 5000;

	/**
	 * Earliest time in ms at which toBattle with isTimeCheck accepts another battle.
	 */
	public static long nextBattleTime = 0;

	/**
	 * 游戏世界里面的商店
	 */
	public static Vector shopList;
	
	/**
	 * isShowWorldShop compares the player level with the same value written as a literal 5.
	 */
	public static final byte GAME_WORLD_SHOP_SHOW_LEVEL = 5;
	
	/**
	 * Newest events go to index 0. While the list holds 20 or more entries the element at index 19
	 * is removed, so a full list of 20 loses its oldest entry and the insert brings it back to 20.
	 * The world icons refresh after each add.
	 */
	public static void addPlayerEvent(ObjectData eventData) {
		if (eventData != null) {
			if (playerEventList == null) {
				playerEventList = new Vector();
			}
			while (playerEventList.size() >= PLAYER_EVENT_MAX) {
				playerEventList.removeElementAt(PLAYER_EVENT_MAX - 1);
			}
			playerEventList.insertElementAt(eventData, 0);
			UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * Only the passability of cell (x1, y1) decides the result; gameMap must be non-null when this
	 * is called.
	 */
	private static boolean canSearchCross(int x1, int y1, int x2, int y2,
			boolean isDown) {
		return gameMap.isCanPass(x1, y1);
	}

	/**
	 * Shows only the first notice, and only when its array has at least three strings; the first
	 * two strings become title and text.
	 */
	public static void createLoginNoticeListUI() {
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			String[] notice = (String[]) loginNoticeList.elementAt(0);
			if (notice != null && notice.length >= 3) {
				UIHandler.alertMessage(notice[0], notice[1]);
			}
		}
	}

	public static void clearLoginNoticeList() {
		loginNoticeList = null;
	}

	public static void clearUIData() {}

	/**
	 * Full reset at logout: clears the player, map, UI data, events, stall list, suits, chat
	 * lists, message handler state and every activity object held on GameCanvas, then calls
	 * allClear for the map tables. System.gc is only a hint to collect the dropped objects.
	 */
	public static void clearAllData() {
		Model.myHeadSprite = null;
		myPlayer = null;
		gameMap = null;
		clearUIData();
		playerEventList = new Vector();
		shopList = null;
		suitList.clear();
		ChatMsg.allChatMsg = new Vector();
		ChatMsg.tempTalkMsgList = new Vector();
		MsgHandler.allClear();
		GameCanvas.clearEscort();
		GameCanvas.countryWar = null;
		GameCanvas.teamBoss = null;
		GameCanvas.arena = null;
		GameCanvas.countryBoss = null;
		GameCanvas.skyarena = null;
		GameCanvas.loginLotteryDraw = null;
		GameCanvas.newArena = null;
		GameCanvas.vNewAreanbattle = null;
		GameCanvas.waterPipeGame = null;
		GameCanvas.guessGame = null;
		ResourceHandler.allClear();
		GameCanvas.cleanBattleData();
		allClear();
		WorldPanel.gameworldPanelUI = null;
		System.gc();
	}

	/**
	 * 按第二列的值对怪物AI数据分组
	 */
	public static Hashtable createMonsterAIHash(Vector aiList) {
		// Rows are String arrays and the second column parsed as an int is the key; rows with
		// fewer than two columns are skipped. For rows {a, "3"}, {b, "3"}, {c, "5"} the table maps
		// 3 to a Vector of the first two rows and 5 to one holding the third, keeping input order.
		Hashtable hashtable = new Hashtable();
		if (aiList != null) {
			for (int i = 0; i < aiList.size(); i++) {
				String[] data = (String[]) aiList.elementAt(i);
				if (data != null && data.length > 1) {
					Integer key = new Integer(Tool.parseInt(data[1]));
					Vector group = (Vector) hashtable.get(key);
					if (group == null) {
						group = new Vector();
						hashtable.put(key, group);
					}
					group.addElement(data);
				}
			}
		}
		return hashtable;
	}

	/**
	 * After the SafeLock check, a form returns a type byte and a text. Type 1 adds by id, turning
	 * the text into an id with Define.getIdByAreaID and the local player id; type 2 adds by name.
	 * Any exception while reading or sending shows an input-format alert. On success the handler,
	 * if given, is notified with action 141.
	 */
	public static void doAddFriend(UIHandler handler) {
		if (SafeLock.doSafeLockVerify()) {
			try {
				Message message = GameForm.waitForGameForm(GameForm.createAddFriend());
				if (message != null) {
					byte type = message.getByte();
					String input = message.getString();
					Message request = null;
					switch (type) {
						case 1:
							request = MsgHandler.createRelationAddById((byte) 0,
									Define.getIdByAreaID(input, getPlayerID()));
							break;
						case 2:
							request = MsgHandler.createRelationAddByName((byte) 0, input);
							break;
						default:
							break;
					}
					if (MsgHandler.waitForRequest(request)) {
						UIHandler.alertMessage("Th\u00eam b\u1ea1n th\u00e0nh c\u00f4ng");
						if (handler != null) {
							handler.notifyLayerAction(141);
						}
					}
				}
			} catch (Exception e) {
				UIHandler.alertMessage("Nh\u1eadp l\u1ed7i, quy c\u00e1ch kh\u00f4ng ph\u00f9 h\u1ee3p");
			}
		}
	}

	/**
	 * Rebuilds the local player's gear from one reply: the bag is created or emptied, then items,
	 * skills, item-set data, auto-equip skill data and three icon ints are read in this exact
	 * order. The sprite and info UI refresh afterwards; reordering the reads would misparse the
	 * message.
	 */
	public static void doAutoEquipUpdatedata(Message message) {
		if (message != null) {
			Player player = myPlayer;
			if (player != null) {
				PlayerBag bag = player.bag;
				if (bag == null) {
					bag = new PlayerBag(player);
					player.setBag(bag);
				} else {
					bag.clearEquipAndBagItem();
				}
				new Vector();
				bag.initBagItem(MsgHandler.processDataPlayerItemMsg(message));
				player.skillList = MsgHandler.processDataPlayerSkillMsg(message, true);
				player.fromItemSetData(message);
				player.fromAutoEquipSkillData(message);
				player.setIcon1(message.getInt());
				player.setIcon2(message.getInt());
				player.setIcon3(message.getInt());
				player.refreshWorldSprite();
				UIHandler.updateWorldPlayerInfoUI();
			}
		}
	}

	/**
	 * Reads the block-flag data first and then a status byte. A negative status carries an error
	 * text; otherwise the auto-move route is read and all UI is closed.
	 */
	public static void doAutoMove(Message message) {
		Player player = myPlayer;
		if (player != null) {
			MsgHandler.processDataBlockFlagMsg(message);
			if (message.getByte() < 0) {
				UIHandler.alertMessage(message.getString());
			} else {
				player.fromBytesByAutoMove(message);
				UIHandler.closeAllUI();
			}
		}
	}

	/**
	 * Waits for the reply to the fight-watch request for this id; the result is not checked.
	 */
	public static void doBattleSeeInter(int id) {
		MsgHandler.waitForRequest(MsgHandler.createFightSeeInterMsg(id));
	}

	/**
	 * After the SafeLock check, reads real name and ID card from the form and asks for a second
	 * confirmation; only the answer 10 sends request 10014. Success needs both a completed request
	 * and a non-null reply.
	 */
	public static void doBindIDCard() {
		if (SafeLock.doSafeLockVerify()) {
			Message message = GameForm.waitForGameForm(GameForm.createBindIDCard());
			if (message != null) {
				String realName = message.getString();
				String idCard = message.getString();
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("T\u00ean th\u1eadt:/c00FF00%U/p\nCMND: /c00FF00%U/p\nH\u00e3y ki\u1ec3m tra c\u1ea9n th\u1eadn, sau khi x\u00e1c th\u1ef1c kh\u00f4ng th\u1ec3 h\u1ee7y b\u1ecf.",
						new String[]{realName, idCard}), 6) == 10) {
					Message request = new Message(10014);
					request.putString(realName);
					request.putString(idCard);
					if (MsgHandler.waitForRequest(request) && MsgHandler.getReceiveMsg() != null) {
						UIHandler.alertMessage(Utilities.manageString("X\u00e1c th\u1ef1c th\u00e0nh c\u00f4ng! S\u1ed1 CMND: %U.",
								idCard));
					}
				}
			}
		}
	}

	/**
	 * 绑定手机号或邮箱
	 * 
	 * @param isPhone true为手机号,false为邮箱
	 */
	public static boolean doBindTelephone(boolean isPhone) {
		// For a phone, query 10011 with byte 4 runs first; a reply status of 2 carries a message
		// that is shown and counts as done without opening the form. Then the bind form, prefilled
		// with the stored number, yields the new number, which is sent with the saved username and
		// password. On success the number goes into phoneNumber and tempPhoneNumber and is saved.
		if (isPhone) {
			Message query = new Message(10011);
			query.putByte((byte) 4);
			if (!MsgHandler.waitForRequest(query)) {
				return false;
			}
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg == null) {
				return false;
			}
			if (receiveMsg.getByte() == 2) {
				UIHandler.alertMessage(receiveMsg.getString());
				return true;
			}
		}
		// Credentials come from the logged-in fields, not from the temp form fields.
		String name = username;
		String pwd = password;
		Message message = GameForm.waitForGameForm(GameForm.createBindPhone(phoneNumber, isPhone));
		if (message == null) {
			return false;
		}
		String number = message.getString();
		if (!MsgHandler.waitForRequest(MsgHandler.createBindPhone(name, pwd, number, isPhone))) {
			return false;
		}
		phoneNumber = number;
		tempPhoneNumber = phoneNumber;
		GameStore.saveSystem();
		String title = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00ed c\u1ee7a b\u1ea1n l\u00e0 ";
		if (!isPhone) {
			title = "Email \u0111\u0103ng k\u00ed c\u1ee7a b\u1ea1n l\u00e0 ";
		}
		String tips;
		if (isPhone) {
			tips = "\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u, h\u00e3y \u0111\u1ee3i th\u00f4ng b\u00e1o c\u1ee7a h\u1ec7 th\u1ed1ng.";
		} else {
			tips = "\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u, trong 30 ph\u00fat h\u00e3y v\u00e0o h\u00f2m th\u01b0 \u0111\u1ec3 ti\u1ebfn h\u00e0nh b\u01b0\u1edbc ti\u1ebfp theo.";
		}
		UIHandler.alertMessage(Utilities.manageString("%U h\u00e3y nh\u1edb k\u0129!",
				tips + "\n" + PowerString.makeColorString(title + phoneNumber + "!", 65280) + "\n"));
		return true;
	}
	

	//--------------------------游戏杂项功能--------------------------
	public static final int VERSION = 350524; 
	public static final short GAME_ID = 1000;
	/**
	 * Sent as an int in the first-install and register-form requests.
	 */
	public static short CP_ID = 111;

	public static short orgMapID = 0;
	/**
	 * doOpenSkillAlert compares the player level with the same value written as a literal 8.
	 */
	public static final byte OPEN_SKILLSHOP_ALERT_LEVEL = 8;
	/** Có nhắc mở cửa hàng skill lần đầu không */
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;
	/**
	 * These values match the five choices doPartnerApply offers as actions 1 to 5.
	 */
	public static final byte FINEMARRY_APPLY =2;
	public static final byte LEGENDMARRY_APPLY = 5;
	public static final byte RAREMARRY_APPLY = 3;
	public static final byte SMARRY_APPLY = 4;
	public static final byte PARTNER_APPLY = 1;

	/**
	 * Arguments for isMyPlayerRank: 1 accepts only country rank 1, 2 accepts ranks 1 to 4.
	 */
	public static final byte RANK_KING_EQUIP = 1;
	public static final byte RANK_KNIGHT_ABOVE = 2;

	/**
	 * Values line up with doLoginServer's loginType: 1 registers before logging in and 2 goes on
	 * to enter the last server.
	 */
	public static final byte LAST_LOGIN = 2;
	public static final byte LOGIN = 0;
	public static final byte REGISTER = 1;
	
	/**
	 * Passed to GameCanvas.quitGameAndGoUrl when the player confirms leaving.
	 */
	public static String quitUrl = "";

	
    public static final byte IS_OPEN_TRADE = 1 << 6;
    public static final byte IS_NO_ADD_POINT = 1 << 5;
    public static final int IS_INVITE_CODE = 1 << 7 ;
    public static final int IS_ACCOST = 1 << 8;
	/**
	 * isTouristPlayerName tests the same prefix written as a literal, ignoring case.
	 */
	public static final String HOLE_ACCOUNT_NAME = "gd";
	
	/**
	 * Ends the guide: type back to none, hint frame and hit rectangle dropped, mistake count
	 * reset. Also called when no guide is active.
	 */
	public static void cleanGuide(){
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	/**
	 * Returns true only when the actor still has a tourist name, as doModifyTourist(false, false)
	 * reports. An answer of 20 to the prompt returns true at once; any other answer opens the
	 * rename reminder through doModifyTourist(true, false) and also returns true.
	 */
	public static boolean checkTourist(){
		boolean result = false;
		if(doModifyTourist(false, false)){
			if(UIHandler.waitForTwiceSureUI("Kh\u00e1ch \u0111\u0103ng k\u00ed ",
					"T\u00e0i kho\u1ea3n kh\u00e1ch kh\u00f4ng th\u1ec3 thao t\u00e1c ch\u1ee9c n\u0103ng n\u00e0y, h\u00e3y \u0111\u0103ng k\u00ed xong r\u1ed3i th\u1ef1c hi\u1ec7n, \u0111\u0103ng k\u00ed kh\u00f4ng?",
					3) == 20){
				//是否正式注册
				result = true;
			}
			else{
				doModifyTourist(true, false);	//修改强制注册
				result = true;
			}

		}
		return result;
	}

	/**
	 * Dispatches a shop id in a fixed order. doSpecialShop runs first, so an id it recognises
	 * never reaches the typed checks. Typed shops record shopID and open the shop UI with sub type
	 * 0 to 6, furnace and guess-game shops go through their own classes, and anything else opens
	 * as a plain item shop. npc is used only by doSpecialShop.
	 */
	public static void doBrowseShop(short shopId, final NPC npc) {
		if (doSpecialShop(shopId, npc)) {
			// already handled as a special shop
		} else if (Define.isSoldierShop(shopId)) {
			shopID = shopId;
			UIHandler.createMercenaryListUI(myPlayer, (byte) 0);
		} else if (Define.isComposeShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 0);
		} else if (Define.isIntegralShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 1);
		} else if (Define.isArenaShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 2);
		} else if (Define.isSkyArenaShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 3);
		} else if (Define.isPetShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 4);
		} else if (Define.isFurnaceShop(shopId)) {
			shopID = shopId;
			Furnace.doOpenFurnaceShop(shopId);
		} else if (Define.isEnchantShop(shopId) || Define.isEnchantCountryShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 5);
		} else if (Define.isAdvancedShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 6);
		} else if (Define.isGuessGameShop(shopId)) {
			shopID = shopId;
			GuessGame.doGetSimpleGameInfo(shopId);
		} else {
			// The plain item shop path does not set shopID.
			ShopItem.openItemShop(shopId);
		}
	}

	/**
	 * Opens the login connection if needed, then queries 10011 with byte 3; a status of 2 carries
	 * a hint string that goes into the cancel form with the status. The form's two strings are
	 * sent in the cancel request, and reply types 1 and 2 pick one of two alerts. Any completed
	 * cancel request returns true.
	 */
	public static boolean doCancelBind() {
		boolean isSuccess = false;

		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		} else {
			Message msg = new Message(10011);
			msg.putByte((byte) 3);

			if (MsgHandler.waitForRequest(msg)) {
				Message message = MsgHandler.getReceiveMsg();
				if (message != null) {
					byte isTrue = message.getByte();
					String cue = "";
					if (isTrue == 2) {
						cue = message.getString();
					}

					msg = GameForm.waitForGameForm(GameForm.createCancelBind(isTrue, cue));
					if (msg != null) {
						if (MsgHandler.waitForRequest(MsgHandler.createCancelBind(msg.getString(), msg.getString()))) {
							message = MsgHandler.getReceiveMsg();
							byte type = message.getByte();
							if (type == 1) {
								UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
							} else if (type == 2) {
								UIHandler.alertMessage("Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.");
							}
							isSuccess = true;
						}
					}
				}
			}
		}

		return isSuccess;
	}

	/**
	 * After the SafeLock check, shows an input form with the warning text. The result is true only
	 * when the typed text, trimmed and lower-cased, equals ok, so "OK" and " ok " also pass; a
	 * cancelled form returns false.
	 */
	public static boolean doChangeJobCheck() {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		GameForm gameForm = GameForm.createInputForm(60, GameText.getText(15),
				"Hãy nhập ok xác nhận: ", "", 6, 0);
		gameForm.append(" Cảnh báo: \n"
						+ "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
						+ "2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
						+ " 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.");

		Message msg = GameForm.waitForGameForm(gameForm);
		if (msg != null) {
			if (msg.getString().trim().toLowerCase().equals("ok")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects account, old and new password, opens the login connection if needed and sends the
	 * modify-player-name request with an empty new name. A negative result shows the error, and -4
	 * also keeps an extra string in tempChangeNameInfo. The stored password is changed and saved
	 * only when the account equals the logged-in username.
	 */
	public static boolean doChangePassword() {
		Message message = GameForm.waitForGameForm(GameForm.createChangePassword());
		if (message == null) {
			return false;
		}

		String account = message.getString();
		String oldPassword = message.getString();
		String newPassword = message.getString();

		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createModifyPlayerName(account, oldPassword, "", newPassword))) {
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return false;
			}
			byte result = reply.getByte();
			if (result < 0) {
				UIHandler.errorMessage(reply.getString());
				if (result == -4) {
					tempChangeNameInfo = reply.getString();
				}
				return false;
			}
			// The flag sets or clears status bit 1048576 on the player, when there is one (the
			// login menu has none).
			boolean over = reply.getBoolean();
			if (myPlayer != null) {
				if (over) {
					myPlayer.setStatusBit(1048576);
				} else {
					myPlayer.clearStatusBit(1048576);
				}
			}

			if (username != null && username.equals(account)) {
				password = newPassword;
				tempPassword = newPassword;
				GameStore.saveSystem();
			}
			UIHandler.alertMessage("Thay đổi mật khẩu thành công!");
			return true;
		}
		return false;
	}

	/**
	 * Closes UI type 4 and sends request 12039. A negative result carries an error text. Otherwise
	 * the reply gives the chest slot and a count, an int that is read and dropped to keep
	 * positions aligned, and the key slot. The chest count and one key are removed, the added
	 * items are parsed and shown, and UI 2 and UI 35 refresh if open.
	 */
	public static void doChestUseHighKey() {
		Player player = myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}

		UIHandler uiChest = UIHandler.getUIByType(4);
		if (uiChest != null) {
			uiChest.close();
		}
		Message request = new Message(12039);
		if (MsgHandler.waitForRequest(request)) {
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return;
			}
			byte result = reply.getByte();
			if (result < 0) {
				UIHandler.alertMessage(reply.getString());
			} else {
				short chestPos = reply.getShort();
				byte type = reply.getByte();
				reply.getInt();
				short keyPos = reply.getShort();

				bag.removeBagItemByPos(chestPos, type);
				bag.removeBagItemByPos(keyPos, 1);

				String result1 = MsgHandler.processAddItemMsg(reply, 2);
				UIHandler.alertMessage(result1);

				uiChest = UIHandler.getUIByType(2);
				if (uiChest != null) {
					uiChest.notifyLayerAction(150);
				}
				UIHandler uiMakeGem = UIHandler.getUIByType(35);
				if (uiMakeGem != null) {
					UIHandler.updateDataToWorldItemListUI(uiMakeGem, player);
				}
			}
		}
	}

	/**
	 * Items on the stall and items in equip slots cannot be dropped, with a pet-specific text for
	 * pets. The confirm text also differs for pets and an answer of 20 cancels. With type set to
	 * 20 the request is sent and waited on, and the slot is emptied and HP/MP rechecked only after
	 * it completes.
	 */
	public static final boolean doDelEquipAction(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
		} else {
			// The slot is taken before the request, so the removal targets the slot the item was
			// in.
			short pos = item.slotPos;
			if (PlayerBag.isValidEquipPos(pos)) {
				if (item.isPetType()) {
					UIHandler.alertMessage("Phóng sinh trân thú", "Trân thú xuất chiến không thể phóng sinh!");
				} else {
					UIHandler.alertMessage("Vứt trang bị", "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!");
				}
				return false;
			}
			int sure = 10;
			if (item.isPetType()) {
				sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("Mi đồng ý phóng sinh %U không?", item.getNameInfo()), 3);
			} else {
				sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("Mi đồng ý vứt bỏ %U không?", item.getNameInfo()), 3);
			}

			if (sure == 20) {
				return false;
			}

			byte type = 20;
			Message request = MsgHandler.createPlayerBagMessage(type, (byte) 4, item, (short) -1);
			if (type == 0) {
				MsgHandler.addSyncMessage(request);
			} else if (!MsgHandler.waitForRequest(request)) {
				return false;
			}

			player.bag.removeItem(pos);
			player.checkHPMP();

			return true;
		}
		return false;
	}

	/**
	 * Requests the combine shop for shopID and parses kindsNum entries. Each entry holds item
	 * attributes, money type and amount, extra material items, the result item id, enchant fields
	 * only for enchant shops, the combine type, and four power pairs only for advanced shops.
	 * Because the optional fields depend on shopID, it must still name the requested shop. A count
	 * of 0 alerts and returns null.
	 */
	public static Vector doEnterCombinShop() {
		Vector shopItems = null;
		if (!MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID))) {
			return shopItems;
		}
		Message message = MsgHandler.getReceiveMsg();
		if (message == null) {
			return shopItems;
		}
		byte kindsNum = message.getByte();
		if (kindsNum != 0) {
			shopItems = new Vector();
			ShopItem shopItem;
			for (int i = 0; i < kindsNum; i++) {
				try {
					shopItem = new ShopItem();
					Item.fromBytesAtts2(shopItem, message);
					// Shop listings show full durability.
					shopItem.durability = shopItem.durMax;
					byte type = message.getByte();
					int money = message.getInt();
					shopItem.setMoney(type, money);
					shopItem.extraList = new Vector();
					byte num = message.getByte();
					for (int k = 0; k < num; k++) {
						Item extraItem = new Item();
						extraItem.name = message.getString();
						extraItem.grade = message.getByte();
						extraItem.quantity = (short) message.getInt();
						extraItem.id = message.getInt();
						shopItem.extraList.addElement(extraItem);
					}
					shopItem.combinItemID = message.getInt();
					if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
						shopItem.enchantType = message.getByte();
						shopItem.enchantNeed = message.getInt();
					}
					shopItem.combintype = message.getByte();

					if (Define.isAdvancedShop(shopID)) {
						shopItem.isUpgradeItem = message.getBoolean();
						shopItem.power4 = message.getShort();
						shopItem.powerValue4 = message.getShort();
						shopItem.power5 = message.getShort();
						shopItem.powerValue5 = message.getShort();
						shopItem.power6 = message.getShort();
						shopItem.powerValue6 = message.getShort();
						shopItem.power7 = message.getShort();
						shopItem.powerValue7 = message.getShort();
					}
					shopItems.addElement(shopItem);
				} catch (Exception e) {
					// malformed data: keep what was read so far
					return shopItems;
				}
			}
		}else {
			UIHandler.alertMessage("Dữ liệu tiệm hợp thành lỗi!");
		}
		return shopItems;
	}

	/**
	 * Overloads pass -1 for no pet troop index and no cached pet or UI.
	 */
	public static boolean doEquipAction(Player player, Item item) {
		return doEquipAction(player, item, -1, null, null);
	}

	public static boolean doEquipAction(Player player, Item item, int myPetTroopIndex){
		return doEquipAction(player, item, myPetTroopIndex, null, null);
	}
	/**
	 * Chooses from the item whether equipping needs a server reply: pets use code 2, items with a
	 * set id or skill dependency 9, timed or VIP items 20, and anything else 0. Code 0 is queued
	 * as a sync message and applied locally at once. Otherwise the reply's first byte chooses
	 * between reloading set and skill data (9) and reading the pet (2). The bag then moves the
	 * item, and a negative slot means it could not be equipped.
	 */
	public static boolean doEquipAction(final Player player, final Item item, int myPetTroopIndex,
			final MyPet cacheMyPet, final UIHandler optUI) {

		if (player == null) {
			return false;
		}
		if (player.bag == null) {
			return false;
		}
		if (item == null) {
			return false;
		}
		StringBuffer info = new StringBuffer();
		if (!Item.isValidEquipRequire(player, item, info)) {
			UIHandler.alertMessage(info.toString());
			return false;
		}
		// Set only when a pet reply was parsed; it gates the update of optUI further down.
		boolean myPetProcess = false;
		byte errorCode = 0;
		if (item.isPetType()) {
			errorCode = 2;
		} else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
			errorCode = 9;
		} else {
			if (item.isTimeItem() || item.isVipItem()) {
				errorCode = 20;
			}
		}
		Message request = MsgHandler.createPlayerBagMessage(errorCode, (byte) 1, item, (byte) myPetTroopIndex);
		byte subErrorCode;
		// Code 0 items skip the wait; subErrorCode becomes 0 so the icon refresh below still runs.
		if (errorCode == 0) {
			MsgHandler.addSyncMessage(request);
			subErrorCode = errorCode;
		} else {
			if (!MsgHandler.waitForRequest(request)) {
				return false;
			}
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return false;
			}
			subErrorCode = reply.getByte();
			switch (subErrorCode) {
			case 9:
				player.fromItemSetData(reply);
				player.fromSkillData(reply);
				break;
			case 2:
				// Before the pet is replaced, the item in bag slot 1 gets the level of the pet
				// that is currently out.
				MyPet myPet = (MyPet) player.getPet();
				Item myPetItem = player.bag.getItem(1);
				if (myPet != null && myPetItem != null) {
					myPetItem.reqLv = myPet.getLevel();
				}
				// With a cached pet the detail is read into that object, so a UI holding it sees
				// the new data; otherwise a new pet is built for the player.
				if (cacheMyPet != null) {
					MyPet.fromBytesDetail(reply, cacheMyPet);
					myPet = cacheMyPet;
				} else {
					myPet = MyPet.fromBytesMyPlayer(reply, player);
				}
				if (myPet != null) {
					myPet.refreshWorldSprite();
				}
				player.setPet(myPet);
				myPetProcess = true;
				break;
			}
		}

		int realPos;
		// A troop index other than -1 is passed to the bag as a one-byte array.
		if (myPetTroopIndex != -1) {
			realPos = player.bag.equipItem(item.slotPos, new byte[] { (byte) myPetTroopIndex });
		} else {
			realPos = player.bag.equipItem(item.slotPos);
		}
		// Type 24 items get an extra hint line in the alert.
		if (realPos < 0) {
			String content = "Không thể trang bị vật phẩm này!";
			if (item.type == 24) {
				content += "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
			}
			UIHandler.alertMessage(GameText.getText(15), content, true);
			return false;
		}

		// Skipped for pet replies (code 2); every other outcome refreshes the player's icons.
		if (subErrorCode != 2) {
			player.updateAndRefreshIcon();
		}

		// Runs only when a pet reply was parsed and optUI holds a pet; the cached pet's item is
		// then marked as slot 1 and set as the UI object.
		if (optUI != null && myPetProcess) {
			Object obj = optUI.getObj();
			if (obj != null && obj instanceof MyPet) {
				if (cacheMyPet.petItem != null) {
					cacheMyPet.petItem.slotPos = 1;
					optUI.setObj(cacheMyPet);
				}
			}
		}

		// Equipment changes can alter stats and speed, so HP/MP, info UI, icons and move speed
		// refresh together.
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateWorldIconPoint();
		updateMyMoveSpeed();
		return true;
	}

	/**
	 * Reads the error text first, then extra fields by code. -100 carries a shop id and offers to
	 * open that shop; -47 and -48 offer the high-key chest opening; -49 carries a slot and offers
	 * high-key identification; any other code just shows the text. Each offer proceeds only on the
	 * answer 10.
	 */
	public static void doErrorJumpShop(Message message, int errorCode) {
		if (message != null) {
			String errorStr = message.getString();
			if (errorCode == -100) {
				short shopId = message.getShort();
				int sure = UIHandler.waitForTwiceSureUI("System",
						Utilities.manageString("%U có vào tiệm mua không?", errorStr + "\n"), 3);
				if (sure == 10) {
					UIHandler.closeAllUI();
					GameWorld.doBrowseShop(shopId, null);
				}
			} else if (errorCode == -48) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doChestUseHighKey();
				}
			} else if (errorCode == -47) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doChestUseHighKey();
				}
			} else if (errorCode == -49) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doIdentifyUseHighKey(message.getShort());
				}
			} else {
				UIHandler.alertMessage(GameText.getText(14), errorStr, true);
			}
		}
	}

	/**
	 * Same flow as doCancelBind with query byte 2: a status of 2 adds a hint to the form, and the
	 * form's single string goes into the find request. Reply types 1 and 2 pick the alert. The
	 * result is true only when the find request completes.
	 */
	public static boolean doFindPassword() {
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return false;
		}

		Message msg = new Message(10011);
		msg.putByte((byte) 2);

		if (MsgHandler.waitForRequest(msg)) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				byte isTrue = message.getByte();
				String content = "";
				if (isTrue == 2) {
					content = message.getString();
				}

				msg = GameForm.waitForGameForm(GameForm.createFindPassword(isTrue, content));

				if (msg != null) {
					if (MsgHandler.waitForRequest(MsgHandler.createFindPassword(msg.getString()))) {
						byte type = MsgHandler.getReceiveMsg().getByte();
						if (type == 1) {
							UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
						} else if (type == 2) {
							UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
						}
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return false;
	}

   /**
    * Parses points-shop entries. Which point field is read (integral, arena or sky arena) depends
    * on the kind of shopID, and each entry ends with status, max buy and total count. A parse
    * exception stops reading and returns the entries read so far; a failed request returns null.
    */
   public static Vector doGetIntegralShopList() {
      // 获取积分商店物品列表
      Vector vec = null;

      Message getShopItemMsg = MsgHandler.createIntegralShop(shopID);

      if (MsgHandler.waitForRequest(getShopItemMsg)) {
         Message msg = MsgHandler.getReceiveMsg();
         if (msg != null) {
            vec = new Vector();
            try {
               byte len = msg.getByte();
               for (int i = 0; i < len; i++) {
                  ShopItem item = new ShopItem();
                  ShopItem.fromBytesAtts2(item, msg);
                  item.durability = item.durMax;
                  if (Define.isIntegralShop(shopID)) {
                     item.integral = msg.getInt();
                  } else if (Define.isArenaShop(shopID)) {
                     item.arenaPoint = msg.getInt();
                  } else if (Define.isSkyArenaShop(shopID)) {
                     item.skyarenaPoint = msg.getInt();
                  }
                  item.status = msg.getByte();
                  item.maxBuy = msg.getShort();
                  item.allCount = msg.getShort();
                  
                  vec.addElement(item);
               }
            } catch (Exception e) {
               // 读取失败时返回已解析的部分
            }
         }
      }
      return vec;
   }

   /**
    * Shows the text carried by the reply to request 16018.
    */
   public static void doGetInvite() {
      Message req = new Message(16018);
      if (MsgHandler.waitForRequest(req)) {
         Message msg = MsgHandler.getReceiveMsg();
         if (msg != null) {
            String text = msg.getString();
            UIHandler.alertMessage(text);
         }
      }
   }

   /**
    * Applies one feature switch from the server: a short type, then a boolean. Switching off
    * online reward, login lottery or formation also closes their UI or clears related data, and
    * the lottery case queues stage 20. Unlisted types are ignored, and nothing is applied while
    * there is no local player, though both fields are still read.
    */
   public static void doGetIsOpen(Message msg) {
      short type = msg.getShort(); // 功能开关类型
      boolean iso = msg.getBoolean();

      Player player = GameWorld.myPlayer;
      if (player != null) {
         switch (type) {
            case 1:// 1:在线奖励
               OnLineReWard.isShowIcon = iso;
               if (!OnLineReWard.isShowIcon) {
                  UIHandler interfaceRewards = UIHandler.getUIByType(162);
                  if (interfaceRewards != null) {
                	  interfaceRewards.close();
                  }
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 2:// 2:登录抽奖
               LoginLotteryDraw.isOpen = iso;
               if (!LoginLotteryDraw.isOpen) {
                  UIHandler lotteryUI = UIHandler.getUIByType(160);
                  if (lotteryUI != null) {
                	  lotteryUI.close();
                  }
                  GameCanvas.loginLotteryDraw = null;
                  changeStage(20);
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 4:// 4:充值活动
               ChargeActivity.isChargeActivityOpen = iso;
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 5:// 5:附魔
               Enchant.isOpen = iso;
               break;
            case 6:// 6:阵法系统
               Skill.isformationopen = iso;
               if (!iso) {
                  player.formationList = null;
                  player.formationSkill = null;
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 9:// 9:认证
               Authentication.isAuthenticationShow = iso;
               break;
            case 10:// 10:物品升级
               Item.isUpgradeItemOpen = iso;
               break;
            case 12:// 12:消费奖励
               CostReward.isCostRewardOPen = iso;
               break;
         }
      }
   }

   /**
    * Collects the set ids of pieces whose suit data is not cached yet, removing duplicates through
    * a Hashtable, and queues one request for them. nextSyncTime is zeroed so the sync pass sends
    * it without waiting. Ids go out as bytes through byteValue.
    */
   public static void doGetItemSuit(Vector pieceData) {
      if (pieceData != null) {
         // 同步套装信息
         if (pieceData.size() > 0) {
            Hashtable hashSet = new Hashtable();
            for (int i = 0; i < pieceData.size(); i++) {
               Item pieceItem = (Item) pieceData.elementAt(i);
               if (pieceItem != null) {
                  int id = pieceItem.getItemSetID();
                  if (id > 0 && getSuit(id) == null) {  //判断本地是否有套装配置
                     Integer index = new Integer(id);
                     hashSet.put(index, index);
                  }
               }
            }
            if (hashSet.size() > 0) {
               byte[] suitIDs = new byte[hashSet.size()];
               int index = 0;
               for (Enumeration e = hashSet.elements(); e.hasMoreElements();) {
                  suitIDs[index++] = ((Integer) e.nextElement()).byteValue();
               }
               MsgHandler.addSyncMessage(MsgHandler
                     .createGetSuitInfoMsg(suitIDs));
               MsgHandler.nextSyncTime = 0;
               return;
            }
         }
      }
   }

   /**
    * Maps a level to an image set index: 0 for level 0 or below, 1 for 1 to 5, 2 above 5; level 7
    * gives 2. Without fromParam the player's getLevel2 value replaces level, and with no player
    * the result is 1.
    */
   public static int doGetLevelImageSetIndex(boolean fromParam, byte level) {
      if (!fromParam) {
         if (myPlayer == null) {
            return 1;
         }
         level = myPlayer.getLevel2();
      }
      int index = 0;
      if (level <= 0)
         index = 0;
      else if (level > 0 && level <= 5)
         index = 1;
      else if (level > 5 && level <= 10)
         index = 2;
      else
         index = 2;

      return index;
   }

   /**
    * Builds star-upgrade text from a reply read in fixed order: next star, rate, three defence
    * values, three powers, two bound powers, a weapon flag with an optional attack pair, four
    * upgrade powers, then upgrade ascension and star bytes. type 1 previews with tickets and rate;
    * type 3 shows a result and writes star, defence and weapon attack into the item. A power line
    * appears only when the new value and the item power are non-zero and the power allows
    * ascension.
    */
   public static String doGetNextStarInfo(Item starItem, Message data, int useStarTimes, byte type, boolean upgrade) {

      Player player = GameWorld.myPlayer;

      if (player == null)
         return "";

      PlayerBag bag = player.bag;

      if (bag == null)
         return "";

      starItem.getItemClass();
      StringBuffer buf = new StringBuffer();
      if (type == 3) {
         buf.append("Sau khi kh\u00f3a");
      }
      buf.append(starItem.getRewardDesc() + "\n");

      byte nextStar = data.getByte();
      byte probability = data.getByte();
      short nextDef_str = data.getShort();
      short nextDef_agi = data.getShort();
      short nextDef_mag = data.getShort();
      short nextPwrVal1 = data.getShort();
      short nextPwrVal2 = data.getShort();
      short nextPwrVal3 = data.getShort();
      short nextBindPwrVal1 = data.getShort();
      short nextBindPwrVal2 = data.getShort();   
      
    //1:面板提升星阶（默认） 2:显示升星 3:升星
      if (type == 1) {
         buf.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n",
                 new String[]{getStarInfo(starItem.star, starItem.ascensionStar), 
                 getStarInfo(nextStar, starItem.ascensionStar)}));
      } else if (type == 3) {
    	  buf.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
          buf.append(GameText.getText(212) + ": " + getStarInfo(nextStar, starItem.ascensionStar) + "\n");
      }
      if (nextDef_str != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n",
                 new String[]{starItem.def_str+"", PowerString.makeColorString(nextDef_str+"", 
                 getItemStarFontColor(starItem.def_str, nextDef_str))}));
      }
      if (nextDef_agi != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n",
                 new String[]{starItem.def_agi+"", PowerString.makeColorString(nextDef_agi+"", 
                 getItemStarFontColor(starItem.def_agi, nextDef_agi))}));
      }
      if (nextDef_mag != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n",
                 new String[]{starItem.def_mag+"", PowerString.makeColorString(nextDef_mag+"", 
                 getItemStarFontColor(starItem.def_mag, nextDef_mag))}));
      }
      
      // 附加效果
      if (nextPwrVal1 != 0&& starItem.power1 != 0 && starItem.isAscension(starItem.power1)) {
    	  // The left side is the base value after Item.getpowerValueAdd for the current ascension
    	  // star, star and bind state; getItemStarFontColor colours the new value by comparing the
    	  // two.
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue1,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power1));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power1, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power1, nextPwrVal1),
                  getItemStarFontColor(powerValue, nextPwrVal1))}));
      }
      if (nextPwrVal2 != 0 && starItem.power2 != 0 && starItem.isAscension(starItem.power2)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue2,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power2));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power2, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power2, nextPwrVal2),
                  getItemStarFontColor(powerValue, nextPwrVal2))}));
      }
      if (nextPwrVal3 != 0 && starItem.power3 != 0 && starItem.isAscension(starItem.power3)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue3,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power3));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power3, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power3, nextPwrVal3),
                  getItemStarFontColor(powerValue, nextPwrVal3))}));
      }
      //绑定效果
      if (nextBindPwrVal1 != 0&& starItem.bindPower1 != 0 && starItem.isAscension(starItem.bindPower1)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.bindPowerValue1,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.bindPower1));
          buf.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.bindPower1, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.bindPower1, nextBindPwrVal1),
                  getItemStarFontColor(powerValue, nextBindPwrVal1))}));
      }
      if (nextBindPwrVal2 != 0 && starItem.bindPower2 != 0 && starItem.isAscension(starItem.bindPower2)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.bindPowerValue2,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.bindPower2));
          buf.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.bindPower2, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.bindPower2, nextBindPwrVal2),
                  getItemStarFontColor(powerValue, nextBindPwrVal2))}));
      }
      /* 升星后更新物品属性 */
      if(type == 3) {
	      // Only type 3 commits the new star and defence values; the preview types leave them
	      // unchanged.
	      starItem.star = nextStar;
	      starItem.def_str = nextDef_str;
	      starItem.def_agi = nextDef_agi;
	      starItem.def_mag = nextDef_mag;
      }
      
      boolean isWeapon = data.getBoolean(); // 武器
      if (isWeapon) {
         short nextAtkMin = data.getShort();
         short nextAtkMax = data.getShort();
         if (nextAtkMax != 0) {
            buf.append(Utilities.manageString("T\u1ea5n c\u00f4ng:  %U -> %U \n",
                    new String[]{starItem.atkMin+"~"+starItem.atkMax, 
                    PowerString.makeColorString(nextAtkMin+"~"+nextAtkMax, 
                    getItemStarFontColor(starItem.atkMax, nextAtkMax))}));
         }
         // For a weapon, type 3 also stores the attack range, writes the item back to its bag slot
         // and refreshes the equipment UI of type 2.
         if(type == 3) {
 	      starItem.atkMin = nextAtkMin;
 	      starItem.atkMax = nextAtkMax;
 	      
 	      if(starItem != null) {
 	    	  bag.setItem(starItem, starItem.slotPos);
 	      }
 	      UIHandler interfaceShowEquip = UIHandler
 		          .getUIByType(2);
 	    	  
		  UIHandler.updateDataToPlayerEquipUI(interfaceShowEquip,
				  GameWorld.myPlayer, false);

 	      }
      }

      // 升阶效果
      short powerValue4 = data.getShort();
      short powerValue5 = data.getShort();
      short powerValue6 = data.getShort();
      short powerValue7 = data.getShort();
      
      //升阶，升星信息
      starItem.upgradeAscensionStar = data.getByte(); // 提升阶级
      starItem.upgradeStar = data.getByte(); // 提升星级
      // The two bytes just read are stored on the item for every type. The upgrade preview target
      // is one star above the stored upgrade star, e.g. 2 shows 2 to 3.
      if(upgrade){
	      byte nextUpgradeStar = (byte)(starItem.upgradeStar + 1);
	      if (type == 1) {
		      buf.append(Utilities.manageString("Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
		              new String[]{PowerString.makeColorString(getStarInfo(starItem.upgradeStar, 
		              starItem.upgradeAscensionStar), 0x3fbcff), 
		              PowerString.makeColorString(getStarInfo(nextUpgradeStar, 
		              starItem.upgradeAscensionStar), 0x3fbcff)}));
	      } else if (type == 3) {
	    	  buf.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
	          buf.append(GameText.getText(212) + ": " + 
	        		  getStarInfo(starItem.upgradeStar, starItem.upgradeAscensionStar ) + "\n");
	      }
	      if (powerValue4 != 0 && starItem.power4 != 0 && starItem.isAscension(starItem.power4)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue4, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power4));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
	                  new String[]{PowerString.makeColorString(Define.getPowerDesc(starItem.power4, 
	                  powerValue), 0x3fbcff), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power4, 
	                  powerValue4), getItemStarFontColor(powerValue, powerValue4))}));
	      }
	
	      if (powerValue5 != 0&& starItem.power5 != 0 && starItem.isAscension(starItem.power5)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue5, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power5));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
	                  new String[]{PowerString.makeColorString(Define.getPowerDesc(starItem.power5, 
	                  powerValue), 0x3fbcff), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power5, 
	                  powerValue5), getItemStarFontColor(powerValue, powerValue5))}));
	      }
	
	      if (powerValue6 != 0 && starItem.power6 != 0 && starItem.isAscension(starItem.power6)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue6, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power6));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 3: %U -> %U \n",
	                  new String[]{Define.getPowerDesc(starItem.power6, powerValue), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power6, 
	                  powerValue6), getItemStarFontColor(powerValue, powerValue6))}));
	      }
	
	      if (powerValue7 != 0 && starItem.power7 != 0 && starItem.isAscension(starItem.power7)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue7, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power7));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 4: %U -> %U \n",
	                  new String[]{Define.getPowerDesc(starItem.power7, powerValue), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power7, 
	                  powerValue7), getItemStarFontColor(powerValue, powerValue7))}));
	      }
      }

      // Only the preview adds the remaining tickets from useStarTimes and the success rate.
      if (type == 1) {
         // 剩余升星券和成功率
         buf.append(Utilities.manageString("\nV\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n",
        		 useStarTimes + ""));
         buf.append(Utilities.manageString("T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",probability + ""));
      }
      return buf.toString();
   }

	//创建一个最终的获取下一个升星/洗练属性字符串
	public static String doGetNextUpgradeStarInfo(Item item, Message msg, int assistantCount, byte effect)
	{
		// Reads the same reply layout as doGetNextStarInfo but shows only the upgrade part: the
		// first byte and eight shorts are skipped, the rate kept, then the optional attack pair,
		// four upgrade powers and the upgrade ascension and star bytes. effect 3 writes attack and
		// the four powers into the item; effect 1 adds a preview with assistantCount and the rate.
		// Missing item, message, player or bag return empty text.
		if(item == null || msg == null)
		{
			return "";
		}
		Player myPlayer = GameWorld.myPlayer;
		
		if(myPlayer == null)
		{
			return "";
		}
		PlayerBag myBag = myPlayer.bag;
		
		if(myBag == null)
		{
			return "";
		}
		
		item.getItemClass();
		
		StringBuffer data = new StringBuffer();
		if(effect == 3)
		{
			data.append("Sau khi kh\u00f3a");
		}
		data.append(item.getRewardDesc() + "\n");
		msg.getByte(); // 此处不使用的字段
		byte starRate = msg.getByte(); //成功率
		
		// 以下八个字段此处不使用
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		
		if(msg.getBoolean()) //最小最大攻击有改变
		{
			short atk_Min = msg.getShort();
			short atk_Max = msg.getShort();
			if(atk_Max!=0)  
			data.append(Utilities.manageString("T\u1ea5n c\u00f4ng:  %U -> %U \n", new String[]
					{
					item.atkMin + "~" + item.atkMax,
					PowerString.makeColorString(atk_Min + "~" + atk_Max, getItemStarFontColor(item.atkMax, atk_Max))
					}));
			if(effect == 3) //把新属性写回装备
			{
				item.atkMin = atk_Min;
				item.atkMax = atk_Max;
				if (item != null)
				{
					myBag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler
						.getUIByType(2), GameWorld.myPlayer,
						false);
			}
		}
		
		short power4 = msg.getShort(); 
		short power5 = msg.getShort();
		short power6 = msg.getShort();
		short power7 = msg.getShort();
		item.upgradeAscensionStar = msg.getByte();
		item.upgradeStar = msg.getByte();
		Tool.debug("iiitem.powerValue4="+item.powerValue4+",item.powerValue5="+item.powerValue5+",item.powerValue6="+item.powerValue6+",item.powerValue7="+item.powerValue7);
		// With effect 3 the new values are stored before the lines below compute their left side
		// from them.
		if(effect == 3)
		{
			item.powerValue4 = power4;
			item.powerValue5 = power5;
			item.powerValue6 = power6;
			item.powerValue7 = power7;
		}
		// The preview target is one upgrade star above the current one.
		byte iStar = (byte) (item.upgradeStar + 1);
		if(effect == 1)
		{
			data.append(Utilities.manageString("Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n", new String[]
					{
					PowerString.makeColorString(getStarInfo(item.upgradeStar,item.upgradeAscensionStar)+"", 0x003FBCFF),
					PowerString.makeColorString(getStarInfo(iStar,item.upgradeAscensionStar)+"", 0x003FBCFF)
					}));
		}
		else if(effect == 3)
		{
			data.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			//升星品质：
			data.append(GameText.getText(212) + ": " + getStarInfo(item.upgradeStar,item.upgradeAscensionStar)+ "\n");
		}
		// The nested checks require the same conditions as doGetNextStarInfo: a non-zero new
		// value, a set item power, and a power that allows ascension.
		if(power4 != 0 && item.power4 != 0)
		{
			if(item.isAscension(item.power4))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue4,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power4));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 1: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power4,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power4, power4), getItemStarFontColor(addPowerValue0, power4))
						}));
			}
		}
		if(power5 != 0 && item.power5 != 0)
		{
			if(item.isAscension(item.power5))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue5,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power5));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 2: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power5,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power5, power5), getItemStarFontColor(addPowerValue0, power5))
						}));
			}
		}
		if(power6 != 0 && item.power6 != 0)
		{
			if(item.isAscension(item.power6))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue6,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power6));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power6,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power6, power6), getItemStarFontColor(addPowerValue0, power6))
						}));
			}
		}
		if(power7 != 0 && item.power7 != 0)
		{
			if(item.isAscension(item.power7))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue7,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power7));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 4: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power7,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power7, power7), getItemStarFontColor(addPowerValue0, power7))
						}));
			}
		}
		
		if(effect == 1)
		{
			data.append(Utilities.manageString("\nCu\u1ed9n T.B\u1eadc T\u0103ng Sao c\u00f2n: /cFFFF00%U/p  \n",
						assistantCount+""));
			//成功率
			data.append(Utilities.manageString("T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
						starRate+""));
		}
		return data.toString();
	}
	/**
	 *  World发送获得随机雇员请求
	 */
	public static void doGetRandomNpcAward()
	{		
		// Sends npcid in request 12030; the reply is parsed as added items and the resulting text
		// is shown.
		Message request = new Message(12030);
		request.putInt(npcid);
		if(MsgHandler.waitForRequest(request))
		{
			Message reply = MsgHandler.getReceiveMsg();
			if (reply != null)
			{
				String content = MsgHandler.processAddItemMsg(reply,2);
				UIHandler.alertMessage(content);
			}
		}
	}
	/**
	 *  doGetWardItem 获取守护神
	 * 
	 */
	public static void doGetWardItem()
	{				
		// Request 12029 carries no fields; the reply is parsed as added items and the text is
		// shown.
		if(MsgHandler.waitForRequest			
		(new Message(12029)))
		{
			Message reply = MsgHandler.getReceiveMsg();
			if (reply != null)
			{
				String content = MsgHandler.processAddItemMsg(reply,2);
				UIHandler.alertMessage( content);
			}			
		}
	}	
	/**
	 * Shows the image check for checkType. A form closed without an answer uses its status: status
	 * 2 goes back (login type 2, stage 5 or the tourist UI), while status 4 takes the same next
	 * step as an answer. An answer is stored in strImgCheck, strImgCreate or strImgAutoCheck for
	 * types 1, 2, 3. The next step is stage 11, registering through doLoginServer(1), or doTourist
	 * with the remembered choices.
	 */
	public static void doImgCheckLogin(byte[] imgData, byte checkType)
	{
		GameForm form = GameForm.createImgCheckLoginForm(imgData, checkType);
		Message msg = GameForm.waitForGameForm(form);
		if(msg == null)
		{
			// 发生状态，需要对checkType进行处理。
			if(form.isStatus(2))
			{
				switch(checkType)
				{
				case 1:
					GameWorld.doLoginServer((byte) 2);
					break;
				case 2:
					GameWorld.changeStage(5);
					break;
				case 3:
					UIHandler.createTouristUI();
					break;
				}
			}
			else if(form.isStatus(4))
			{
				switch(checkType)
				{
				case 1:
					GameWorld.changeStage(11);
					break;
				case 2:
					GameWorld.doLoginServer((byte) 1);
					break;
				case 3:
					GameWorld.doTourist(GameWorld.toursex, GameWorld.tourstyle);
					break;
				}
			}
			return;
		}
		
		String keyImgRsp = msg.getString();
		switch(checkType)
		{
		case 1:
			GameWorld.strImgCheck = keyImgRsp;
			GameWorld.changeStage(11);
			break;
		case 2:
			GameWorld.strImgCreate = keyImgRsp;
			GameWorld.doLoginServer((byte) 1);
			break;
		case 3:
			GameWorld.strImgAutoCheck = keyImgRsp;
			GameWorld.doTourist(GameWorld.toursex, GameWorld.tourstyle);
		    break;
		}
	}
	/**
	 * Only shop items carry the goods id used for the pet info request; a temporary pet is filled
	 * by request type 2 and shown in a pet info UI under ui.
	 */
	public static boolean doGoodPetDetail(Item pet, UIHandler ui)
	{
		if ((pet == null) || (!(pet instanceof ShopItem)))
		{			
			return false;
		}
		MyPet temp = new MyPet(null);
		temp.petItem = pet;
		if(MyPet.doPetInfoMsg(temp,2,new Object[]{new Long(((ShopItem)pet).goodId)}))
		{
			UIHandler.createPetInfoUI(temp, ui);
			return true;
		}
		return false;
	}
	/**
	 * 处理新手引导中的按键和触屏
	 */
	public static void doGuide()
	{
		// While a guide rectangle exists and the pointer was released, a tap outside it is refused
		// with a hint and counted by guideError. A tap inside sets pointInGuide, which lets a step
		// advance without its key. The current step then decides how to move on: ending the guide,
		// setting a login setting bit, chaining to another step or opening the guide NPC.
		if (GameWorld.guideType == 0)
		{
			return;
		}
		// 触屏点是否落在引导区域内
		boolean pointInGuide = false;
		if ((guideRect != null) && (guideRect.length >= 4))
		{
			int pointX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int pointY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if ((pointX != -1) && (pointY != -1))
			{
				// Step 22 refuses one more tap even inside the rectangle: on a top UI of type 3, a
				// widget whose parent window has event type 2.
				if (GameWorld.guideType == 22)
				{
					UIHandler topUI = UIHandler.getTopUI();
					if ((topUI != null) && (topUI.getFrameContainer() != null) && (topUI.getType() == 3))
					{
						GWidget widget = topUI.getFrameContainer().searchPressGWidget(pointX, pointY);
						if (widget != null)
						{
							GWindow parent = widget.getParentWindow();
							if ((parent != null) && (parent.getEventType() == 2))
							{
								GameCanvas.cleanPointerKey();
								if (WorldMessage.isPromptEmtry())
								{
									WorldMessage.addPromptMsg("H\u00e3y thao t\u00e1c /c00ff00 c\u1ed9ng \u0111i\u1ec3m/p!");
								}
								guideError();
								return;
							}
						}
					}
				}
				if (!Tool.rectIn(guideRect[0], guideRect[1], guideRect[2], guideRect[3], pointX, pointY))
				{
					GameCanvas.cleanPointerKey();
					if (WorldMessage.isPromptEmtry())
					{
						WorldMessage.addPromptMsg("Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!");
					}
					guideError();
					return;
				}
				pointInGuide = true;
			}
		}
		switch (GameWorld.guideType)
		{
			// Step 1 acts only on stage 20: it shows two alerts, points the arrow at the guide NPC
			// and ends the guide.
			case 1:
				if (GameCanvas.gStage == 20)
				{
					String tip = "Th\u1eed ch\u1ea1m /c00ff00npc/p b\u00ean c\u1ea1nh, /i03020 tr\u00ean \u0111\u1ea7u hi\u1ec3n th\u1ecb c\u00f3 nhi\u1ec7m v\u1ee5 c\u1ea7n b\u1ea1n t\u1edbi ho\u00e0n th\u00e0nh."
							+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
					UIHandler.alertMessage(GameText.getText(107), tip, 3, (byte) 0, false);
					String welcome = "Ch\u00e0o m\u1eebng \u0111\u1ebfn Phong V\u00e2n Truy\u1ec1n K\u1ef3"
							+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
					UIHandler.alertMessage(GameText.getText(107), welcome, 3, (byte) 0, false);
					guideToNPC();
					cleanGuide();
				}
			break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 23:
			case 25:
			{
				// These steps advance on a tap inside the rectangle or key 53 or -6. Step 8 then
				// sets login bit 8192, and step 9 chains to 10 without clearing keys. Steps 11 and
				// 25 close all UI, clear keys and open guideNPCID; 25 first forces NPC 8 and saves
				// guide setting 2, which makes setGuide refuse later guides. Steps 2, 4, 5, 6 and
				// 23 just end.
				if (!pointInGuide && !checkGuideKeyPress(53, -6))
				{
					break;
				}
				// Captured before cleanGuide resets guideType.
				int lastType = GameWorld.guideType;
				cleanGuide();
				if (lastType == 8)
				{
					setLoginSetting(true, 8192);
					break;
				}
				if (lastType == 9)
				{
					setGuide(10, false);
					break;
				}
				if ((lastType != 11) && (lastType != 25))
				{
					break;
				}
				if (lastType == 25)
				{
					guideNPCID = 8;
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				UIHandler.closeAllUI();
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
				if (guideNPCID > 0)
				{
					NPC npc = getNpcByID(guideNPCID);
					if (npc != null)
					{
						NPC.doNpc(npc);
					}
					guideNPCID = -1;
				}
			}
			break;
			// Steps 3, 7 and 20 wait for their own key (55, 51 or 49) or a tap, then close all UI,
			// end the guide and set their login setting bit.
			case 3:
				if (!pointInGuide && !checkGuideKeyPress(55, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
			break;
			case 7:
				if (!pointInGuide && !checkGuideKeyPress(51, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
			break;
			// Step 10 needs no input: it shows the alert and chains to step 11, which covers the
			// whole screen.
			case 10:
				UIHandler.alertMessage("Ch\u00fac m\u1eebng trang b\u1ecb th\u00e0nh c\u00f4ng "
						+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p");
				setGuide(11);
			break;
			case 20:
				if (!pointInGuide && !checkGuideKeyPress(49, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
			break;
			case 21:
				// Step 21 ends on any tap inside its rectangle; step 22 ends once no UI is open.
				if (pointInGuide)
				{
					cleanGuide();
				}
			break;
			case 22:
				if (!UIHandler.hasUI())
				{
					cleanGuide();
				}
			break;
			// Step 24 shows its alert and chains to 25, whose end opens NPC 8.
			case 24:
				UIHandler.alertMessage("Ch\u00fac m\u1eebng /c00ff00c\u1ed9ng \u0111i\u1ec3m/p th\u00e0nh c\u00f4ng"
						+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p");
				setGuide(25);
			break;
			// Any other step ends the guide.
			default:
				cleanGuide();
			break;
		}
	}
	/**
	 * Clears the local high VIP storage slots before asking, so a failed request leaves them
	 * empty. The reply is a byte count followed by that many items, passed to initBagItem.
	 */
	public static boolean doHightVIPStorageListAction(Player player)
	{
		if ((player == null) || (player.bag == null))
		{
			return false;
		}
		player.bag.clearHightVipStorageItem();
		
		if (MsgHandler
				.waitForRequest(MsgHandler.createHightVIPStorageListMsg()))
		{
			Message temp = MsgHandler.getReceiveMsg();
			if(temp == null)
			{
				return false;
			}
			byte listCount = temp.getByte();
			Vector items = new Vector();
			for (int i = 0; i < listCount; i++)
			{
				Item item = Item.fromBytes(temp);
				items.addElement(item);
			}
			player.bag.initBagItem(items);
			return true;
		}
		
		return false;
	}
	/**
	 * type 0 takes out and type 1 puts in. Putting in is refused for VIP players below VIP level 5
	 * or whose VIP is expired, and the answer 10 then opens the VIP level-up screen; non-VIP
	 * players are not stopped by this check. Stall items and any type other than 0 or 1 return
	 * false before sending.
	 */
	public static boolean doHightVIPStorageOpeAction( Player player, Item item, int type)
	{
		if ((player == null) || (player.bag == null))
		{
			return false;
		}
		if(item == null)
		{
			return false;
		}
		
		if (type == 1)
		{
			Tool.debug("ABCisVip" + isVip(player));
			// 需要VIP5才能使用此仓库
			if (isVip(player) && ((player.getVipLevel2() < 5) || isVipOverDue(player)))
			{
				short choice = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						"Kho n\u00e0y y\u00eau c\u1ea7u Vip 5 m\u1edbi m\u1edf kh\u00f3a s\u1eed d\u1ee5ng", 3);
				if (choice == 10)
				{
					UIHandler.closeAllUI();
					ListPlayer.doOpenVIPLevelUp(item, null);
				}
				return false;
			}
		}
		if (item.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		if ((type != 0) && (type != 1))
		{
			return false;
		}
		
		if (MsgHandler.waitForRequest(MsgHandler.createHightVIPStorageOperateMsg(type,item.slotPos)))
		{
			if (MsgHandler.getReceiveMsg() != null)
			{
				switch(type)
				{
				case 0:
					player.bag.getItemByHightVIPStorage(item);
					return true;
				case 1:
					player.bag.putItemByHightVIPStorage(item);
					return true;
				}
			}			
		}
		return false;
	}
	/**
	 * Looks up the item in the slot, closes UI type 4 and runs the automatic identification, with
	 * the attribute UI of type 2 as parent and the window (15, 17) as message window.
	 */
	public static void doIdentifyUseHighKey(short slot)
	{
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
		{
			return;
		}
		PlayerBag myBag = myPlayer.bag;
		if (myBag == null)
		{
			return;
		}
		Item item = myBag.getItem(slot);
		if (item == null)
		{
			return;
		}
		UIHandler propertyUI = UIHandler.getUIByType(2);
		UIHandler bagUI = UIHandler.getUIByType(15, 17);
		UIHandler topUI = UIHandler.getUIByType(4);
		if (topUI != null)
		{
			topUI.close();
		}
		doWorldIdentifyItemAction(propertyUI, myPlayer, item, bagUI, true);
	}

	//Hàm-Giao diện đổi điểm
	public static boolean doIntegralBuy(UIHandler prevH,ShopItem si){
		// Buys from a points shop. Stackable items ask for a count, and a count of 0 or less is
		// refused. The cost shown is unit points times count, e.g. 150 × 3 = 450. Reply byte 2
		// updates only the remaining points and limits. Reply byte 0 also reads an int and a short
		// that are dropped, the new bag slot and the remaining points, then adds a clone of the
		// shop item and refreshes the list with action 151.
		if( !SafeLock.doSafeLockVerify() ){
			return false;
		}
		if( si==null ){
			return false;
		}
		Player mp=myPlayer;
		if( mp==null ){
			return false;
		}
		PlayerBag pb=mp.bag;
		if( pb==null ){
			return false;
		}
		int count=1;
		//Nếu có thể chồng chất, phải chọn số lượng đổi tích điểm
		if( si.isStackable() ){
			Message m=GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if( m==null ){
				return false;
			}
			count=m.getInt();
		}
		if( count<=0 ){
			UIHandler.alertMessage("Số lượng vật phẩm không thể nhỏ hơn 1!");
			return false;
		}
		//Loại điểm của quầy hàng
		boolean isItegralShop=Define.isIntegralShop(shopID);
		boolean isArenashop=Define.isArenaShop(shopID);
		boolean isSkyArenaShop=Define.isSkyArenaShop(shopID);
		//Chuỗi điểm cần tiêu hao
		String moneyStr="";
		if( isItegralShop ){
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm Vinh Dự %U", si.integral*count+""), 0x00FF00);
		}
		else if( isArenashop ){
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm thi đấu %U", si.arenaPoint*count+""), 0x00FF00);
		}else if( isSkyArenaShop ){
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm khiêu chiến Thiên Không %U", si.skyarenaPoint*count+""), 0x00FF00);
		}
		if( UIHandler.waitForTwiceSureUI("Đổi tích điểm", Utilities.manageString("Cần tiêu hao %U\n mi đồng ý cần đổi vật phẩm %U x %U không?",
				new String[]{ moneyStr, si.getNameInfo(), count+"" }), 3)==20 ){
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createIntegralBuy(shopID, si.id, count)) ){
			return false;
		}
		Message rm=MsgHandler.getReceiveMsg();
		if( rm==null ){
			return false;
		}
		byte re=rm.getByte();
		if( re<0 ){
			UIHandler.errorMessage(rm.getString());
			return false;
		}
		if( re==2 ){
			int remainScore=rm.getInt();
			//Điểm còn lại
			if( isItegralShop ){
				mp.integral=remainScore;
			}else if( isArenashop ){
				mp.arenaPoint=remainScore;
			}else if( isSkyArenaShop ){
				mp.skyarenaPoint=remainScore;
			}
			si.maxBuy=rm.getShort();
			si.allCount=rm.getShort();
			return true;
		}
		if( re==0 ){
			rm.getInt();
			rm.getShort();
			byte newPos=rm.getByte();
			int newRemainScore=rm.getInt();
			if( isItegralShop ){
				mp.integral=newRemainScore;
			}else if( isArenashop ){
				mp.arenaPoint=newRemainScore;
			}else if( isSkyArenaShop ){
				mp.skyarenaPoint=newRemainScore;
			}
			// The clone keeps the shop item's status and sets its expiry from its own ownTime.
			Item ni=si.clone();
			ni.status=si.status;
			ni.setExpireTime(ni.ownTime);
			si.maxBuy=rm.getShort();
			si.allCount=rm.getShort();
			pb.addItem(ni,(short)newPos);
			int itemID=si.id;
			//Làm mới danh sách
			if( prevH!=null ){
				prevH.notifyLayerAction(151);
			}
			UIHandler.alertMessage("Tích điểm đổi vật phẩm thành công!");
			return true;
		}
		return false;
	}

	//Hàm-Ghép nhanh: bắt đầu với vật phẩm quầy hàng
	public static void doItemCombinByOneKey_2(UIHandler prevH,ShopItem si,int eachCombineNumber){
		// Starts the quick combine without a chosen bag item.
		if( prevH==null || si==null ){
			return;
		}
		doItemCombinByOneKey_2_2(prevH,si,null,eachCombineNumber);
	}
	//Hàm-Ghép nhanh: ghi nhớ vật phẩm đã chọn
	public static void doItemCombinByOneKey_2_2(UIHandler prevH,ShopItem si,Item selectItem,int eachCombineNumber){
		// Records the shop item and the chosen bag item on the list UI's object, where
		// doItemCombinByOneKey_3 reads them.
		if( prevH==null|| si == null ){
			return;
		}
		UIObject o=prevH.getUIObject();
		if( o!=null ){
			o.setShopItem(si);//Vật phẩm quầy hàng đang chọn
			o.setItem(selectItem);//Vật phẩm dùng để ghép
			doItemCombinByOneKey_3(prevH,null,eachCombineNumber);
		}
	}
	//Hàm-Ghép nhanh: xác nhận và gửi yêu cầu
	public static boolean doItemCombinByOneKey_3(UIHandler prevH,UIHandler menuH,int eachCombineNumber){
		// Confirms and sends one quick combine, request 11529, for eachCombineNumber repetitions.
		// The money check uses unit price times count, e.g. price 200 of type 13 times 5 gives {0,
		// 0, 1000}, while the request carries the unit price. A non-negative first byte means
		// success. The reply then gives new money, consumed items, a skipped byte, the result
		// count and one item description.
		if( myPlayer==null ){
			return false;
		}
		PlayerBag pb=myPlayer.bag;
		if( pb==null ){
			return false;
		}
		if( prevH==null ){
			return false;
		}
		UIObject o=prevH.getUIObject();
		if( o==null ){
			return false;
		}
		ShopItem si=o.getShopItem();
		if( si==null ){
			return false;
		}
		if( UIHandler.waitForTwiceSureUI("Hợp thành trang bị",
				Utilities.manageString("Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？",
						new String[]{si.getNameInfo()+"X"+eachCombineNumber,
								si.getCombinDesc(myPlayer, false, false,eachCombineNumber)}),
								6 ) == 20 ){
			return false;
		}
		//Phí lấy từ quầy hàng, nhân với số lần ghép
		int[] money=getMoneyArrayValue(new int[]{si.getMoneyType(),si.getPrice()*eachCombineNumber});
		// checkEnoughMoney takes the amounts for types 11, 12 and 13 in the order
		// getMoneyArrayValue produces.
		if( !Model.checkEnoughMoney(money[0], money[1], money[2]) ){
			return false;
		}
		short iPos=-1;
		int iID=-1;
		Item item=o.getItem();
		if( item!=null ){
			iPos=item.slotPos;
			iID=item.id;
		}
		Message m=new Message(11529);
		m.putShort(shopID);
		m.putInt(si.id);//ShopItemID
		m.putShort(iPos);//BagPos
		m.putInt(iID);//ItemID
		m.putInt(eachCombineNumber);//Số lần ghép
		int price=si.getPrice();
		m.putByte((byte)si.getMoneyType());//MoneyType
		m.putInt(price);//Price
		if( !MsgHandler.waitForRequest(m) ){
			return false;
		}
		m=MsgHandler.getReceiveMsg();
		if( m==null ){
			return false;
		}
		// A negative byte means failure, and the reply then carries an error string.
		byte successCount = m.getByte() ;
		if( successCount >= 0 ){
			//Cập nhật tiền
			Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
			//Vật phẩm đã tiêu hao
			byte consumeItemSize=m.getByte();  
			for ( int i = 0; i < consumeItemSize; i++) {
				m.getInt();               
				// Each consumed entry is an item id that is skipped, then a slot and a count.
				pb.removeBagItemByPos(m.getShort(),m.getByte());
			}
			m.getByte();
			byte endItemKind = m.getByte();
			//Vật phẩm nhận được
			Item endItem=Item.fromBytes(m);                                    
			for (int i = 0; i < endItemKind; i++) {
				// The same parsed item object is set into the bag endItemKind times.
				pb.setItem(endItem);
			}
			UIHandler.alertMessage(
					GameText.getText(15),
					Utilities.manageString(
							"Nhận được vật phẩm mới %U",
							endItem.getNameInfo()+"X"+endItemKind+"\n"+ endItem.getDesc(myPlayer)),
					6, true);
			//Làm mới danh sách
			if( prevH!=null ){
				prevH.notifyLayerAction(151);
			}
			return true;
		}else {
				UIHandler.errorMessage(m.getString());
				return false;
			}
	}

	//Hàm-Ghép: hiện hộp thoại thông tin vật phẩm quầy hàng
	public static boolean doItemCombin_1(UIHandler prevH,ShopItem si){
		// Builds the combine choice window for a shop item. A temporary window is made first only
		// to learn the frame width used to wrap the item text, then deleted and rebuilt with the
		// real text. Quick combine, action 11517, is offered only to VIP players above VIP level
		// 7. Parent sub type 6 marks an upgrade, which changes the button text and the trailing
		// notice.
		if( !SafeLock.doSafeLockVerify() ){
			return false;
		}
		if( si==null ){
			return false;
		}
		Vector choices=new Vector();
		Vector choicesAction=new Vector();
			String btnYesStr="Đồng ý hợp thành";//Đồng ý hợp thành
			boolean isUpgrade=(prevH.getSubType()==6);
			if( isUpgrade ){
				btnYesStr="Xác nhận tiến bậc";
			}
			Tool.addChoiceMenu(choices, btnYesStr, choicesAction, 11184);
			if( myPlayer.getVipLevel2() > 7 && isVip(myPlayer)){
				Tool.addChoiceMenu(choices, "Ghép nhanh", choicesAction, 11517);
			}
		Tool.addChoiceMenu(choices, GameText.getText(4), choicesAction, -1);
		//Cửa sổ tạm dùng để lấy độ rộng khung
		UIHandler h=UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(choices), choicesAction, UIAction.getUIActionInstance(),
			(byte)26, prevH);
		String desc=null;
		if( si.isCombin_AtoA() ){
			desc=si.getCombinDesc(myPlayer, true, isUpgrade);
		}else{
			desc=si.getCombinDesc(myPlayer, false, isUpgrade);
			//Nếu là Điểm Phụ Ma, nhắc ghép không tốn điểm
			if( 121 == si.enchantType ){
				desc+=Utilities.manageString("/cFFFF00Điểm Phụ Ma: %U [Ghép không tốn điểm Phụ Ma]/p", si.enchantNeed+"");
			}
			desc+=Utilities.manageString("\nHợp thành có thể nhận được: %U", "\n"+si.getNameInfo()+"\n");//Hợp thành có thể nhận được
			desc+=si.getItemDesc(myPlayer, h.getFrameContainer().getW()- 14 );
		}
		if( 121 != si.enchantType ){
			if( isUpgrade ){
				desc+="\n/cff0000Tiến bậc trang bị giữ lại thuộc tính đá, tăng sao và phụ ma./p";
			}else{
				desc+="\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
			}
		}
		UIHandler.deleteUI(h);
		UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(choices), choicesAction, UIAction.getUIActionInstance(),
				(byte)26, prevH);
		return true;
	}

	//Hàm-Bước 2: hộp thoại chọn vật phẩm trong túi
	public static void doItemCombin_2(UIHandler prevH,ShopItem si){
		// Finds bag items matching the combine item id, or the shop item's own id for upgrades.
		// With none, upgrades alert and combines go on without a material. With one, it is chosen
		// at once. With several, a pick list opens; its object remembers the shop item, and the
		// first candidate's info is shown.
		if( prevH==null ){
			return;
		}
		if( si==null ){
			return;
		}
		boolean isUpgrade=(prevH.getSubType()==6);
		int id=si.combinItemID;
		if( isUpgrade ){
			id=si.id;
		}
		Vector itemList=PlayerBag.getBagItemByID(myPlayer, id);
		if( itemList==null || itemList.isEmpty() ){
			if( isUpgrade ){
				UIHandler.alertMessage("Thiếu vật phẩm tiến bậc!");
			}else{
				doItemCombin_2_2(prevH, si, null);//Chọn item luôn
			}
			return;
		}
		if( itemList.size()==1 ){
			doItemCombin_2_2(prevH, si, (Item)itemList.elementAt(0));//Chọn item luôn
			return;
		}
		Vector choices=new Vector();
		Vector choicesItem=new Vector();
		for( int i=0;i<itemList.size();i++ ){
			Item item=(Item)itemList.elementAt(i);
			if( item==null ){
				continue;
			}
			String upInfo="";
			if( item.isUpgradeItem ){
				upInfo="(Tiến bậc)";
			}
			String upgradeStar=getUpgradeStarInfo(item.upgradeStar, item.upgradeAscensionStar);
			choices.addElement(upInfo+item.name+"("+getStarInfo(item.star, item.ascensionStar)+upgradeStar+")");
			choicesItem.addElement(item);
		}
		Tool.addChoiceMenu(choices, GameText.getText(4), choicesItem, -1);
		UIHandler h=UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(choices), choicesItem, UIAction.getUIActionInstance(),
				(byte)27, prevH);
		UIObject uiObj=UIObject.getUIObj(h);
		uiObj.setShopItem(si);//Vật phẩm quầy hàng hiện tại
		String info=getItemCombinSelectItemInfo((Item)choicesItem.elementAt(0), isUpgrade);
		UIHandler.updateAreaMessageTextAreaInfo(h, info);		
	}

	//Hàm-Ghi nhớ vật phẩm đã chọn rồi xác nhận ghép
	public static void doItemCombin_2_2(UIHandler prevH,ShopItem si,Item selectItem){
		// Stores the shop item and chosen material on the list UI's object and goes straight to
		// the confirmation.
		if( prevH==null ){
			return;
		}
		if( si==null ){
			return;
		}
		UIObject o=prevH.getUIObject();
		if( o!=null ){
			o.setShopItem(si);//Vật phẩm quầy hàng đang chọn
			o.setItem(selectItem);//Vật phẩm dùng để ghép
			doItemCombin_3(prevH,null);
		}
	}
	//Hàm-Xác nhận ghép/tiến bậc và gửi yêu cầu
	public static boolean doItemCombin_3(UIHandler prevH,UIHandler menuH){
		// Confirms and sends an upgrade (request 11527, parent sub type 6) or a combine; money is
		// checked from the shop price first. For upgrades a non-negative result updates money and
		// consumed items, then result 1 shows a failure text and others re-read the item and list
		// its upgrade text. For combines result 1 means the price changed: the shop reloads and
		// nothing is bought. Otherwise money and consumed items update and the result code picks
		// the display.
		if( myPlayer==null ){
			return false;
		}
		PlayerBag pb=myPlayer.bag;
		if( pb==null ){
			return false;
		}
		if( prevH==null ){
			return false;
		}
		UIObject o=prevH.getUIObject();
		if( o==null ){
			return false;
		}
		ShopItem si=o.getShopItem();
		if( si==null ){
			return false;
		}
		boolean isUpgrade=(prevH.getSubType()==6);
		String title="Hợp thành trang bị";
		String content="Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？";
		if( isUpgrade ){
			title="Tiến bậc trang bị";
			content="Sắp tiến bậc  %U ！\n%U\nCó tiến bậc không?";
		}
		if( UIHandler.waitForTwiceSureUI(title, 
				Utilities.manageString(content,
				new String[]{
				si.getNameInfo(),
				si.getCombinDesc(myPlayer, false) }),
				6 ) == 20 ){
			return false;
		}
		//Phí lấy từ quầy hàng
		int[] money=getMoneyArrayValue(new int[]{si.getMoneyType(),si.getPrice()});
		if( !Model.checkEnoughMoney(money[0], money[1], money[2]) ){
			return false;
		}
		short iPos=-1;
		int iID=-1;
		Item item=o.getItem();
		if( item!=null ){
			iPos=item.slotPos;
			iID=item.id;
		}
		if( isUpgrade ){
			Message m=new Message(11527);
			m.putShort(shopID);
			m.putInt(si.id);//ShopItemID
			m.putShort(iPos);//BagPos
			m.putInt(iID);//ItemID
			m.putByte(si.combintype);
			if( !MsgHandler.waitForRequest(m) ){
				return false;
			}
			m=MsgHandler.getReceiveMsg();
			if( m==null ){
				return false;
			}
			byte suc = m.getByte();
			if (suc >= 0) {
				//Cập nhật tiền
				Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
				//Vật phẩm đã tiêu hao
				byte upgradeConsumeItemSize = m.getByte();
				for ( int i = 0; i < upgradeConsumeItemSize ; i++) {
					m.getInt();
					pb.removeBagItemByPos(m.getShort(),m.getByte());
				}
                if(suc == 1){  //Tiến bậc thất bại, tin nhắn là lý do
                	UIHandler.alertMessage(m.getString());
                }else{
            		try {
            			//Cập nhật vật phẩm đã tiến bậc
					Item.fromBytes(item, m);
				} catch (Exception e) {
					e.printStackTrace();
				}
            		Vector upgradeDes = new Vector() ;
            		item.itemUpgradeDesc(upgradeDes);
            		StringBuffer upgradeDesc = new StringBuffer();
            		upgradeDesc.append(Utilities.composeString(upgradeDes, -1, 2)) ;
                	UIHandler.alertMessage("Tiến bậc nhận: \n"
            				+item.getRewardDesc()+"\n"+upgradeDesc);
                }
				//Làm mới danh sách
				if( prevH!=null ){
					prevH.notifyLayerAction(151);
				}
				return true;
			}else {
				UIHandler.alertMessage(m.getString());
				return false;
			}
		}
		
		//Hợp thành
		if(!MsgHandler.waitForRequest(MsgHandler.createCombinItem(shopID, si, iPos, iID)) ){
			return false;
		}
		Message m=MsgHandler.getReceiveMsg();
		if( m==null ){
			return false;
		}
		byte re=m.getByte();
		if( re<0 ){
			UIHandler.errorMessage(m.getString());
			return false;
		}
		if( re==1 ){
			//Giá đã thay đổi, tải lại quầy hàng
			o.setPageObjList(doEnterCombinShop());
			prevH.notifyLayerAction(151);
			UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
			return false;
		}
		//Cập nhật tiền
		Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
		//Trừ vật phẩm tiêu hao khỏi túi
		byte combinCount=m.getByte();
		for( int i=0;i<combinCount;i++ ){
			m.getInt();
			pb.removeBagItemByPos(m.getShort(), m.getByte());
		}
		byte ec=m.getByte();
		Item ni=Item.fromBytes(m);
		// ec 0 is a plain new item; 1 replaces the chosen item and can be combined again; 2 brings
		// replacement attributes and a skill text to compare before choosing.
		if( ec==0 ){
			pb.setItem(ni);
			UIHandler.alertMessage(
					GameText.getText(15),
						Utilities.manageString("Nhận được vật phẩm mới %U", ni.getNameInfo()+"\n"+ni.getDesc(myPlayer)),
						6,true);
		}else if( ec==1 ){
			pb.setItem(ni);
			o.setItem(ni);
			doItemCombin_4(prevH, ni, o.getItem(), menuH, (byte)1);
		}else if (ec == 2) {
			// The boolean says whether attribute data follows; it is also applied to the chosen
			// item when one exists.
			boolean b = m.getBoolean();
			ni.setCombinAttribute(m, b);
		    item = o.getItem();
			if( item!=null && b){				
				item.setCombinAttribute2(m, b);
			}
			String skillDesc=m.getString();
			ni.skillDesc=skillDesc;
			doItemCombin_4(prevH, ni, item, menuH, (byte)2);
		}
		//Làm mới danh sách
		if( prevH!=null ){
			prevH.notifyLayerAction(151);
		}
		return true;
	}

    /**
     * Fills a result window, creating one of type 28 under uiHandler when none is given. Type 1
     * shows all powers and offers to continue combining (11185). Type 2 shows a comparison with
     * the chosen item and offers to replace all (11186), only the powers (11188, when the item has
     * powers) or only the skill (11189, when a skill text exists). Cancel is always last.
     */
    public static void doItemCombin_4(UIHandler uiHandler, Item item, Item combinitem, UIHandler letsViewItemUI, byte type)
    {
        if (item != null)
        {
            UIHandler curUI = letsViewItemUI;
            if (curUI == null)
            {
                curUI = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 28,
                        uiHandler);
            }
            Vector choiceMenuVec = new Vector();
            Vector choiceMenuActionVec = new Vector();
            String desc = "";
            desc += Utilities.manageString("H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U", item.getNameInfo() + "\n");
            Tool.addChoiceMenu(choiceMenuVec, "Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ", choiceMenuActionVec, 11185);
            if (type == 1)
            {
                desc += item.getAllPowerDesc() + "(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";
            }
            else if (type == 2)
            {
                desc += Item.getEquipCompareDesc(item, combinitem, (byte) 2) + "\n";
                desc += "\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";
                Tool.addChoiceMenu(choiceMenuVec, "Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng", choiceMenuActionVec,
                        11186);
                if(item.isHasPower())
                {
                    Tool.addChoiceMenu(choiceMenuVec, "Ch\u1ec9 thay thu\u1ed9c t\u00ednh", choiceMenuActionVec,
                            11188);
                }
                if(!Tool.isNullText(item.skillDesc))
                {
                    Tool.addChoiceMenu(choiceMenuVec, "Ch\u1ec9 thay k\u0129 n\u0103ng", choiceMenuActionVec,
                            11189);
                }
            
            }
            
            Tool.addChoiceMenu(choiceMenuVec, GameText.getText(4), choiceMenuActionVec, -1);
            
            UIHandler.updateAreaMessageWindowInfo(curUI, desc, Tool.getStringArrayByVector(choiceMenuVec), choiceMenuActionVec);
        }
    }

    /**
     * Sends the continue-or-not choice and, on a reply, reads the new item, puts it in the bag,
     * remembers it on the UI object and shows it again as type 1.
     */
    public static void doItemCombin_5(UIHandler curItemRightUI,UIHandler letsViewItemUI,byte continueCombin)
    {
        if(curItemRightUI != null)
        {
            UIObject uiObject1 = curItemRightUI.getUIObject();
            if (uiObject1 != null)
            {
                Message msg = MsgHandler.createCombinConfirm(continueCombin);
               
                if(MsgHandler.waitForRequest(msg))
                {
                    msg = MsgHandler.getReceiveMsg();
                    if (msg != null)
                    {
                        Item item = Item.fromBytes(msg);

                        if (myPlayer != null)
                        {
                            if (myPlayer.bag != null)
                            {
                                myPlayer.bag.setItem(item);
                            }
                        }
                        uiObject1.setItem(item);
                        doItemCombin_4(curItemRightUI, item, uiObject1.getItem(), letsViewItemUI, (byte) 1);
                    }
                }
            }
        }
    }

    /**
     * Adds an item to or removes it from the shared decompose list tempList, which
     * doItemIntegral_1 and _2 read. Adding is refused at 30 entries. The item's own flag is
     * updated and the UI refreshed with action 150; removing an item that is not in the list still
     * clears its flag and returns true.
     */
    public static boolean doItemIntegralOnUI(UIHandler integrUI,Item item,boolean isIn)
    {
        boolean success = false;
        if(SafeLock.doSafeLockVerify())
        {
            if(item != null)
            {
                if(tempList == null)
                {
                    tempList = new Vector();
                }
                if(isIn)
                {
                    if(tempList.size() >= 30)
                    {
                        UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u00f4 ph\u00e2n gi\u1ea3i kh\u00f4ng qu\u00e1 30 c\u00e1i!");
                        return success;
                    }
                    tempList.addElement(item);
                }
                else
                {
                    tempList.removeElement(item);
                }
                item.setIntegral(isIn);
                if(integrUI != null)
                {
                    integrUI.notifyLayerAction(150);
                }
                success = true;
            }
        }
        return success;
    }

    /**
     * Lists the queued items and a fee of half their summed prices with integer division, so
     * prices 100, 75 and 30 sum to 205 and give 102. Offers decompose all (11182) or cancel in a
     * window of type 25.
     */
    public static boolean doItemIntegral_1(UIHandler integrUI)
    {
        boolean success = false;
        if(SafeLock.doSafeLockVerify())
        {
            if(tempList != null && !tempList.isEmpty())
            {
                String integralInfo = "";
                int totalMoney = 0;
                for(int i=0; i<tempList.size(); i++)
                {
                    Item item = (Item)tempList.elementAt(i);
                    if(item != null)
                    {
                        integralInfo += item.getNameInfo()+"\n";
                        totalMoney += item.price;
                    }
                }
                if(Tool.isNullText(integralInfo))
                {
                    UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
                    return success;
                }
                // the fee is half of the total item price
                totalMoney /=2;
                String integrMoneyInfo = "/cFF0000Ch\u00fa \u00fd sau khi ph\u00e2n gi\u1ea3i kh\u00f4ng th\u1ec3 ho\u00e0n nguy\u00ean!/p\nC\u1ea7n thu ph\u00ed: /cc45712%U/p Danh s\u00e1ch trang b\u1ecb ph\u00e2n gi\u1ea3i nh\u01b0 sau: %U";
                integrMoneyInfo =Utilities.manageString(integrMoneyInfo, new String[] { "B\u1ea1c" + totalMoney + "\n", 
                        "\n"+integralInfo});
                Vector actionVec = new Vector();
                Vector choiceMenuActionVec = new Vector();
                Tool.addChoiceMenu(actionVec, "Ph\u00e2n gi\u1ea3i t\u1ea5t c\u1ea3", choiceMenuActionVec, 11182);
                Tool.addChoiceMenu(actionVec, GameText.getText(4), choiceMenuActionVec, -1);
                
                UIHandler.createAreaMessageWin(integrMoneyInfo, Tool.getStringArrayByVector(actionVec), choiceMenuActionVec,
                        UIAction.getUIActionInstance(), (byte) 25, integrUI);
                success = true;
            }
            else
            {
                UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
            }
        }
        return success;
    }

    /**
     * Sends request 11502 with the count and each item's id and slot. Only item classes 1 and 2
     * are accepted; any other class or a null entry aborts before sending. After the reply each
     * item leaves the bag, tempList is dropped, half the summed prices is taken from type 13
     * money, and the added materials are parsed and listed.
     */
    public static boolean doItemIntegral_2(UIHandler integrUI)
    {
        boolean success = false;
        if(myPlayer == null)
        {
            return success;
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return success;
        }
        
        if(tempList != null && !tempList.isEmpty())
        {
            // The count goes out as a byte; at most 30 entries can be queued.
            byte gridnum = (byte)tempList.size();
            Message msg = new Message(11502);
            msg.putByte(gridnum);
            for(int i=0; i<gridnum; i++)
            {
                Item item = (Item)tempList.elementAt(i);
                if(item != null)
                {
                    byte itemClass = item.getItemClass();
                    if(itemClass == 1 
                            || itemClass == 2)
                    {
                        msg.putInt(item.id);
                        msg.putShort(item.slotPos);
                    }
                    else
                    {
                        UIHandler.alertMessage("Trong \u00f4 ph\u00e2n gi\u1ea3i kh\u00f4ng th\u1ec3 c\u00f3 v\u1eadt ph\u1ea9m kh\u00f4ng ph\u1ea3i trang b\u1ecb!");
                        return success;
                    }
                }
                else
                {
                    UIHandler.alertMessage("D\u1eef li\u1ec7u v\u1eadt ph\u1ea9m \u00f4 ph\u00e2n gi\u1ea3i l\u1ed7i!");
                    return success;
                }
            }

            if(MsgHandler.waitForRequest(msg))
            {
                msg = MsgHandler.getReceiveMsg();
                if(msg != null)
                {
                    int totalMoney = 0;
                    for(int i=0; i<gridnum; i++)
                    {
                        Item item = (Item)tempList.elementAt(i);
                        if(item != null)
                        {
                            bag.removeItem(item.slotPos);
                            totalMoney += item.price;
                        }
                    }
                    tempList = null;
                    if(totalMoney > 0)
                    {
                        totalMoney /= 2;
                        myPlayer.addValue(13, -totalMoney);
                    }
                    MsgHandler.processAddItemMsg(msg);

                    String content = Utilities.manageString("Ph\u00e2n gi\u1ea3i th\u00e0nh c\u00f4ng, \u0111\u00e3 cho v\u00e0o t\u00fai.\nNh\u1eadn \u0111\u01b0\u1ee3c c\u00e1c v\u1eadt li\u1ec7u: \n%U", msg.getMsgInfo());
                    UIHandler.alertMessage(GameText.getText(15), content, 6, true);
                    if(integrUI != null)
                    {
                        integrUI.notifyLayerAction(150);
                    }
                    success = true;
                }
            }
        }
        else
        {
            UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
        }
        return success;
    }

    /**
     * Only the star-upgrade label acts: it runs the upgrade (mode 2) and closes the calling UI;
     * other labels do nothing.
     */
    public static void doItemStar(UIHandler curUIRight,Item item,String desc,Player owner)
    {
        if(curUIRight == null)
        {
            return;
        }
        if(item == null)
        {
            return;
        }
        if(owner == null)
        {
            return;
        }

        if(desc.equals("Th\u0103ng sao"))
        {
            doItemStarMenu(curUIRight, item, (byte) 2,true,false);
            curUIRight.close();
            return;
        }

    }

    // mode 2 performs the star upgrade (safe lock required), mode 1 shows the star info window
    public static String doItemStarMenu(UIHandler uiItemStar,Item item,byte mode,boolean isShowUI ,boolean isShowUpgradeBtn)
    {
        // Sends request 11506 with slot, id and mode. Result -10 names a shop and offers to open
        // it; -7 closes UI (15, 49) before its error. Mode 2 reads the consumed slot and count, a
        // dropped int and a success flag; on success the item is re-read in place and stored back,
        // then the parent refreshes and this method reopens itself in mode 1. Other modes read a
        // menu flag and build the text, and mode 3 from doWorldItemBind only returns it.
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }
        Message msg =  new Message(11506);
        msg.putShort(item.slotPos);
        msg.putInt(item.id);
        msg.putByte(mode);
        if(MsgHandler.waitForRequest(msg) == false)
        {
            return "";
        }
        msg = MsgHandler.getReceiveMsg();
        if(msg == null)
        {
            return "";
        }
        byte result = msg.getByte();
        if(result < 0)
        {
            if(result == -10)
            {
                String shopName = msg.getString();
                short shopId = msg.getShort();

                String disAlertInfo = GameText.getText(15);
                String confirmInfo = Utilities.manageString("%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?", shopName);
                int isSure = UIHandler.waitForTwiceSureUI(disAlertInfo, confirmInfo, 3);

                if(isSure == 10)
                {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopId, null);
                }
            }
            else if(result == -7)
            {
                UIHandler.closeUIByType(15, 49);
                UIHandler.alertMessage(msg.getString());

            }
            else
            {
                UIHandler.alertMessage(msg.getString());
            }
            return "";
        }
        if(mode == 2)
        {
            short pos = msg.getShort();
            byte stockItem = msg.getByte();
            msg.getInt();

            if(stockItem > 0)
            {
                bag.removeBagItemByPos(pos, stockItem);
            }

            String reslutInfo = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
            boolean success = msg.getBoolean();

            if(success == true)
            {
                Item.fromBytes(item, msg);
                if(item != null)
                {
                    myPlayer.bag.setItem(item, item.slotPos);
                }
            }
            else
            {
                reslutInfo = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i! \n";
            }

            WorldMessage.delPromptMsg();
            WorldMessage.addPromptMsg(reslutInfo);
            UIHandler.updateWorldPlayerInfoUI();

            if(uiItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            doItemStarMenu(uiItemStar, item, (byte) 1,true,false);
            return "";
        }

        boolean hasSalemenu = msg.getBoolean();
        if(hasSalemenu == false)
        {
            return "";
        }
        // The ticket line counts item id 40021 in the bag.
        int stoneCount = bag.getItemNumByID(40021);
        // With the upgrade button the text is the plain item description, and the reply's
        // remaining fields are left unread.
        if(isShowUpgradeBtn == true)
        {
            starInfo = item.getRewardDesc()+"\n"
            +item.getDesc(myPlayer);
        }
        else
        {
            starInfo = doGetNextStarInfo(item, msg, stoneCount, mode,false);
        }
        // The window is type 49 when the upgrade button is shown and 75 otherwise; its object is
        // the item and the player.
        if(mode == 1)
        {
            Vector v = new Vector();
            v.addElement(GameText.getText(4));
            v.addElement("Th\u0103ng sao");
            if(isShowUpgradeBtn == true && item.isUpgradeItem)
            {
                v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
            }
            
            
            String[] btnArray = Tool.getStringArrayByVector(v);
            String uiDesc = starInfo;
            UIAction uiAction = UIAction.getUIActionInstance();
            
            
            Object []param = new Object[2];
            param[0] = item;
            param[1] = myPlayer;
            if(isShowUpgradeBtn == true)
            {
                UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                        (byte) 49, uiItemStar);
            }
            else
            {
                UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                        (byte) 75, uiItemStar);
            }
        }
        return starInfo;
    }

    /**
     * Routes the two labels: the star label opens the normal star window and the upgrade-star
     * label the upgrade-star window, each closing the calling UI afterwards.
     */
    public static void doItemStarMenuSelect(UIHandler uiDescItemStar,Item item
            ,String botText,Player owner)
    {
        if(uiDescItemStar != null)
        {
            if(item != null)
            {
                if(owner != null)
                {
                    if(botText.equals("Th\u0103ng sao"))
                    {
                        doItemStarMenu(uiDescItemStar, item, (byte) 1,true,false);
                        uiDescItemStar.close();
                    }
                    else if(botText.equals("T\u0103ng sao ti\u1ebfn b\u1eadc"))
                    {
                        doItemUpgradeStarMenu(uiDescItemStar, item, (byte) 1,true);
                        uiDescItemStar.close();
                   
                    }
                }
            }
        }
    }

    /**
     * Same windows as doItemStarMenu but without a request. Mode 2 only refreshes the UI and then
     * calls doItemStarMenu in mode 1; other modes build the plain item text.
     */
    public static String doItemStarSelectMenu(UIHandler uiSelectItemStar,Item item,byte mode,
            boolean isNotify ,boolean isShowUpgradeBtn)
    {
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }

        if(mode == 2)
        {
            UIHandler.updateWorldPlayerInfoUI();
            if(uiSelectItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiSelectItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }
            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            doItemStarMenu(uiSelectItemStar, item, (byte) 1,true,false);
            return "";
        }
        else
        {
            // No request was made, so there is no reply to read next star data from, with or
            // without the upgrade button.
            starInfo = item.getRewardDesc()+"\n"
            +item.getDesc(myPlayer);
            if(mode == 1)
            {
                Vector v = new Vector();
                v.addElement(GameText.getText(4));
                v.addElement("Th\u0103ng sao");
                if(isShowUpgradeBtn == true && item.isUpgradeItem)
                {
                    v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
                }
                
                String[] btnArray = Tool.getStringArrayByVector(v);
                String uiDesc = starInfo;
                UIAction uiAction = UIAction.getUIActionInstance();
                
                
                Object []param = new Object[2];
                param[0] = item;
                param[1] = myPlayer;
                if(isShowUpgradeBtn == true)
                {
                    UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                            (byte) 49, uiSelectItemStar);
                }
                else
                {
                    UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                            (byte) 75, uiSelectItemStar);
                }
            }
            return starInfo;
        }
    }

    /**
     * Upgrade-star counterpart of doItemStarMenu using request 11528. On success mode 2 re-reads
     * only the ascension upgrade-star data, and parse errors are swallowed. It then closes the
     * calling window, shows the result prompt, refreshes and reopens itself in mode 1. The ticket
     * count is the sum of items 40026 and 40027. Mode 1 opens window type 74, with the upgrade
     * button only for upgrade items.
     */
    public static String doItemUpgradeStarMenu(UIHandler uiUpgradeItemStar,Item item,byte mode,boolean isShowUI)
    {
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }
        
        Message msg =  new Message(11528);
        msg.putShort(item.slotPos);
        msg.putInt(item.id);
        msg.putByte(mode);
        if(MsgHandler.waitForRequest(msg) == false)
        {
            return "";
        }
        msg = MsgHandler.getReceiveMsg();
        if(msg == null)
        {
            return "";
        }
        byte result = msg.getByte();
        if(result < 0)
        {
            if(result == -10)
            {
                String shopName = msg.getString();
                short shopId = msg.getShort();

                String disAlertInfo = GameText.getText(15);
                String confirmInfo = Utilities.manageString("%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?", shopName);
                int isSure = UIHandler.waitForTwiceSureUI(disAlertInfo, confirmInfo, 3);

                if(isSure == 10)
                {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopId, null);
                }
            }
            else if(result == -7)
            {
                UIHandler.closeUIByType(15, 74);
                UIHandler.alertMessage(msg.getString());

            }
            else
            {
                UIHandler.alertMessage(msg.getString());
            }
            return "";
        }
        if(mode == 2)
        {
            short pos = msg.getShort();
            byte stockItem = msg.getByte();
            msg.getInt();

            if(stockItem > 0)
            {
                bag.removeBagItemByPos(pos, stockItem);
            }

            String reslutInfo = "Trang b\u1ecb /c00ff00 ti\u1ebfn b\u1eadc t\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
            boolean success = msg.getBoolean();

            if(success == true)
            {
                try{
                    Item.fromItemAscensionUpgradeStarInfo(item, msg);
                }catch(Exception e){}
                if(item != null)
                {
                    myPlayer.bag.setItem(item, item.slotPos);
                }
            }
            else
            {
                reslutInfo = "Trang b\u1ecb /cff0000 ti\u1ebfn b\u1eadc t\u0103ng sao th\u1ea5t b\u1ea1i/p!\n";
            }
            uiUpgradeItemStar.close();
            WorldMessage.delPromptMsg();
            WorldMessage.addPromptMsg(reslutInfo);
            UIHandler.updateWorldPlayerInfoUI();

            if(uiUpgradeItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiUpgradeItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            doItemUpgradeStarMenu(uiUpgradeItemStar, item, (byte) 1,true);
            return "";
        }

        boolean hasSalemenu = msg.getBoolean();
        if(hasSalemenu == false)
        {
            return "";
        }
        int stoneCount = bag.getItemNumByID(40026)+bag.getItemNumByID(40027);
        starInfo = doGetNextUpgradeStarInfo(item, msg, stoneCount, mode);
        if(mode == 1)
        {
            Vector v = new Vector();
            v.addElement(GameText.getText(4));
            if(item.isUpgradeItem)
            {
                v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
            }
            
            String[] btnArray = Tool.getStringArrayByVector(v);
            String uiDesc = starInfo;
            UIAction uiAction = UIAction.getUIActionInstance();
            
            Object []param = new Object[2];
            param[0] = item;
            param[1] = myPlayer;
            UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                    (byte) 74, uiUpgradeItemStar);
        }
        return starInfo;
    }

	/**
	 * Only the upgrade-star label acts, running mode 2.
	 */
	public static void doItemUpgradeStarMenuSelect(UIHandler ui, Item item, String text, Player myplayer) {
		if (myplayer == null || item == null || ui == null) {
			return;
		}
		if (text.equals("Tăng sao tiến bậc")) {
			doItemUpgradeStarMenu(ui, item, (byte) 2, true);
		}
	}

	/**
	 * Nhảy bản đồ
	 */
	public static final void doJumpMap(int mapID, int x, int y) {
		doJumpMap(mapID, x, y, false);
	}

	/**
	 * Nhảy bản đồ (Lấy x, y)
	 */
	public static final void doJumpMap(int mapID, int x, int y, boolean patrolFlag) {
		// Refused in shop mode. On the same map, non-members just move to x, y. For another map,
		// the first jump also saves guide setting 2, which stops setGuide from starting guides. A
		// jump message is built with x and y narrowed to bytes, and stage 12 is queued to carry it
		// out.
		if (myPlayer != null) {
			if (myPlayer.isShopMode()) {
				UIHandler.alertMessage("Đang bày bán không thể nhảy hình ");
			} else if (getCurMapID() == mapID) {// Bản đồ nhảy hiện tại
				if (!myPlayer.isMember()) {
					myPlayer.setPosition(x, y);
				}
			} else {
				if (!GameStore.isGuideSetting(2)) {// Hướng dẫn bật chức năng
													// nhảy hình
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				MsgHandler.jumpMapMsg = MsgHandler.createJumpMapMessage(mapID, (byte) x, (byte) y, 64);
				changeStage(12);
			}
		}
	}

	/** Nhảy về bản đồ hồi sinh */
	public static final void doJumpRebornMap() {
		doJumpMap(-1, 0, 0);
	}

	/**
	 * Reads account and password from the form and sends a lock or unlock request on the login
	 * connection, opening it if needed. True means the request completed.
	 */
	public static boolean doLockUser(boolean unLock) {
		boolean isOk = false;

		// Nhập tài khoản, mật khẩu qua Form
		Message msg = GameForm.waitForGameForm(GameForm.createLockUser());

		if (msg != null) {
			String username = msg.getString(), password = msg.getString();
			if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
				Message formClient = MsgHandler.createLockPlayer(unLock, username, password);
				if (MsgHandler.waitForRequest(formClient)) {
					UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					isOk = true;
				}
			} else {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			}
		}

		return isOk;
	}

	/**
	 * Đăng xuất
	 */
	public static void doLogOutMsg(byte logoutFlag, boolean send) {
		// When send is set, flags 3 and 1 wait for the logout reply, and flag 1 returns right
		// after. Then flags 3 and 5 close all UI and the socket and go to stage 5, while 4, and 1
		// when not sent, reload the player list.
		if (send) {
			Message msg = MsgHandler.createPlayerLoginOutMsg(logoutFlag);

			switch (logoutFlag) {
			case 3: {
				MsgHandler.waitForRequest(msg);
				break;
			}
			case 1: {
				MsgHandler.waitForRequest(msg);
				return;
			}
			}
		}

		switch (logoutFlag) {
		case 3:
		case 5: {
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			changeStage(5);
			break;
		}

		case 1:
		case 4: {
			UIAction.doPlayerListUIMsg();
			break;
		}

		}
	}

	/**
	 * Hỏi phần thưởng đăng nhập tự động
	 */
	public static void doLoginRewardAsk(String str) {
		// Shows a two-button prompt and marks it with sub type 7 and with status flag 512 cleared.
		UIHandler loginRewardUI = UIHandler.createTwiceSureUI(GameText.getText(15), str, GameText.getText(23),
				GameText.getText(4), 6);
		loginRewardUI.setSubType((short) 7);
		loginRewardUI.setStatusFlag(false, 512);
	}

	/**
	 * Đăng nhập và lấy danh sách server
	 * 
	 * @param loginType 0: Chỉ lấy danh sách server 1: Đăng ký trước 2: Vào thẳng
	 *                  game
	 */
	public static void doLoginServer(byte loginType) {
		// Each step needs the previous one: open the login server, check the version, register for
		// type 1 and save the credentials, log in with the temp credentials, save them, then fetch
		// the server list. Type 2 then tries to enter the last server. Stage 8 follows only when
		// the list loaded and, for type 2, that entry returned false.
		boolean isOk = false;
		if (MsgHandler.openLoginServer()) {

			MsgHandler.loadingText = "Kết nối server...";
			Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
			if (MsgHandler.waitForRequest(msg)) {
				// These locals shadow the static fields of the same name; the writes below use
				// GameWorld. to reach the statics.
				String username = tempUsername, pass = tempPassword, phoneNumber = tempPhoneNumber;
				String realName = tempRealName, idCard = tempIDCard;
				int invite = tempInvite;

				if (loginType == 1) {
					msg = MsgHandler.createUserRegisterMsg(username, pass, phoneNumber, realName, idCard, invite);
					if (MsgHandler.waitForRequest(msg)) {
						isOk = true;
					}

					if (isOk) {
						GameWorld.username = username;
						GameWorld.password = pass;
						GameWorld.phoneNumber = phoneNumber;

						GameStore.saveSystem();
					}
				} else {
					isOk = true;
				}

				if (isOk) {
					isOk = false;

					MsgHandler.loadingText = "Đang đăng nhập...";
					msg = MsgHandler.createUserLoginMsg(tempUsername, tempPassword);
					if (MsgHandler.waitForRequest(msg)) {
						isOk = true;
					}

					if (isOk) {
						GameWorld.username = username;
						GameWorld.password = pass;
						GameWorld.phoneNumber = phoneNumber;

						GameStore.saveSystem();

						// The animation file path is refreshed after each successful login.
						AniResourceSave.strAniFilePath = com.lori.common.Tool.doCheckHasFold(false);

						isOk = false;
						MsgHandler.loadingText = "Tải danh sách server...";
						msg = MsgHandler.createAreaLineListMsg();
						if (MsgHandler.waitForRequest(msg)) {
							isOk = true;
						}
						if (isOk && loginType == 2) {
							isOk = !UIAction.doPlayerListMsg(null, ServerInfo.getLastServerInfo(), true);
						}

						if (isOk) {
							changeStage(8);
						}
					}
				}
			}
		} else {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		}
	}

	/**
	 * Sử dụng thẻ lưu lượng
	 * 
	 * @param item Thẻ lưu lượng
	 */
	public static void doMobileTrafficCard(Item item) {
		// Asks for a phone number, and an empty entry sends nothing. Request 12044 carries item
		// id, slot and the number. The reply text is always shown, and a non-negative result
		// removes one card from its slot.
		if (item == null || myPlayer == null) {
			return;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return;
		}
		Message sendMsg = null;
		String phone = "";

		Message msg = GameForm.waitForGameForm(
				GameForm.createInputForm(73, "Nhập", "Nhập số ĐT: ", "", 50, 0));
		if (msg != null) {
			phone = msg.getString();

			if (!Tool.isNullText(phone)) {
				// Gửi yêu cầu thẻ lưu lượng
				sendMsg = new Message(12044);
				sendMsg.putInt(item.id);// ID vật phẩm
				sendMsg.putShort(item.slotPos);
				sendMsg.putString(phone);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại
						byte result = receiveMsg.getByte();
						String message = receiveMsg.getString();
						UIHandler.alertMessage(message);
						if (result >= 0) {// Thành công thì xóa thẻ khỏi túi
							bag.removeBagItemByPos(item.slotPos, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Chỉnh sửa tên nhân vật, tên khách sửa trực tiếp, tên khác dùng thẻ đổi tên
	 */
	public static boolean doModifyActorName() {
		// Guest rename without a card slot.
		return doModifyActorName(true, -1);
	}

	/**
	 * Chỉnh sửa tên nhân vật, tên khách sửa trực tiếp, tên khác dùng thẻ đổi tên
	 *
	 * @param guestFlag Tên khách
	 * @param itemID    Vị trí thẻ đổi tên trong túi
	 */
	public static boolean doModifyActorName(boolean guestFlag, int itemID) {
		// With guestFlag the rename is offered only when the name has the tourist prefix, and the
		// guest request is used. Otherwise the card in bag slot itemID is used and removed on
		// success. Result 1 also carries level-up data for guests, and a failed guest rename gets
		// sub type 101 on its error window.
		boolean isOK = false;
		if (myPlayer == null) {
			UIHandler.alertMessage("Hãy đăng nhập vào game!");
			return isOK;
		}

		String name = myPlayer.getName();
		if (!guestFlag || isTouristActorName(name)) {
			String newName = "";

			Message msg = GameForm.waitForGameForm(GameForm.createModifyActorName(newName));
			if (msg != null && !Tool.isNullText((newName = msg.getString()))) {
				Message sendMsg = guestFlag ? MsgHandler.createModifyActorName(newName)
						: MsgHandler.createModifyActorNameByItem(newName, itemID);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại, 1 kèm thông tin lên cấp
						byte result = receiveMsg.getByte();
						if (result < 0) {
							UIHandler tUI = UIHandler.errorMessage(receiveMsg.getString());
							if (guestFlag) {
								tUI.setSubType((short) 101);
							}
						} else {
							myPlayer.setName(newName);
							if (guestFlag) {
								StringBuffer message = new StringBuffer();
								if (result == 1) {
									MsgHandler.processUpLevelMsg(receiveMsg, myPlayer, message);
								}
								message.insert(0, "Sửa thông tin nhân vật thành công!\n");
								doModifyTourist(true, false);
								UIHandler.alertMessage(message.toString());
							} else {
								if (myPlayer.bag != null) {
									myPlayer.bag.removeBagItemByPos((short) itemID, 1);
								}
								UIHandler.alertMessage("Sửa thông tin nhân vật thành công!");
							}
							isOK = true;
						}
					}
				}
			}
		}
		return isOK;
	}

	/**
	 * Chỉnh sửa tên tài khoản
	 */
	public static void doModifyPlayerName() {
		// Offered only for account names accepted by isTouristPlayerName, and both new name and
		// password must be non-empty. On success they replace the stored and temp credentials and
		// are saved. A failure window gets sub type 102, and -4 also keeps extra info in
		// tempChangeNameInfo.
		String oldName = username, oldPwd = password;

		if (isTouristPlayerName(oldName)) {
			String newName = "", newPwd = "";

			Message msg = GameForm.waitForGameForm(GameForm.createModifyPlayerName(newName, newPwd));
			if (msg != null && !Tool.isNullText((newName = msg.getString()))
					&& !Tool.isNullText(newPwd = msg.getString())) {
				Message sendMsg = MsgHandler.createModifyPlayerName(oldName, oldPwd, newName, newPwd);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại
						byte result = receiveMsg.getByte();
						if (result < 0) {
							UIHandler errorUI = UIHandler.errorMessage(receiveMsg.getString());
							errorUI.setSubType((short) 102);
							if (result == -4) {
								tempChangeNameInfo = receiveMsg.getString();// Lưu lại thông tin
							}
						} else {
							username = newName;
							password = newPwd;
							tempUsername = username;
							tempPassword = password;
							GameStore.saveSystem();
							UIHandler.alertMessage("Sửa thông tin tài khoản thành công!");
						}
					}
				}
			}
		}
	}

	/**
	 * Nhắc người chơi khách sửa thông tin nhân vật hoặc tài khoản
	 *
	 * @param systemOpen true: Mở UI nhắc nhở
	 * @param checkLevel true: Bỏ qua khi cấp nhân vật dưới 1
	 */
	public static boolean doModifyTourist(boolean systemOpen, boolean checkLevel) {
		// True when the actor name has the tourist prefix, or else the account name does; with
		// checkLevel, a player below level 1 returns false first. systemOpen also opens a
		// reminder: type 15 for the actor name, or type 16 for the account unless a (15, 16)
		// window is open, closing UI only on stage 20. With no player the name is empty, so only
		// the account check can match.
		boolean isTipTourist = false;
		String name = "";

		if (myPlayer != null) {
			name = myPlayer.getName();
			if (checkLevel && myPlayer.getLevel() < 1) {
				return isTipTourist;
			}
		}

		if (isTouristActorName(name)) {
			isTipTourist = true;

			if (systemOpen) {// Mở UI nhắc nhở
				UIHandler.closeAllUI();

				String text = Utilities.manageString(
						"Chào %U, hãy sửa thông tin nhân vật sẽ nhận được phần thưởng phong phú!",
						myPlayer.getName());
				Vector<String> slotText = new Vector<String>();
				Vector<Object> slotFunction = new Vector<Object>();
				Tool.addChoiceMenu(slotText, "Sửa thông tin nhân vật", slotFunction, 11254);
				Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

				UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(slotText), slotFunction,
						UIAction.getUIActionInstance(), (byte) 15, null);
			}
		} else if (isTouristPlayerName(username)) {
			isTipTourist = true;

			if (UIHandler.getUIByType(15, 16) == null) {
				if (systemOpen) {// Mở UI nhắc nhở
					if (GameCanvas.gStage == 20) {
						UIHandler.closeAllUI();
					}
					String text = Utilities.manageString("Tài khoản %U, hãy sửa thông tin tài khoản!", username);
					Vector<String> slotText = new Vector<String>();
					Vector<Object> slotFunction = new Vector<Object>();
					Tool.addChoiceMenu(slotText, "Sửa thông tin tài khoản ", slotFunction, 11255);
					Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

					UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(slotText), slotFunction,
							UIAction.getUIActionInstance(), (byte) 16, null);
				}
			}
		}
		return isTipTourist;
	}

	/**
	 * Có cần nhắc mở cửa hàng skill không
	 * */
	public static boolean doOpenSkillAlert() {
		// True while the player is level 8 or below and the first-time flag is still set;
		// openShopSkill clears the flag after showing its hint.
		boolean isAlert = false;
		if (myPlayer != null) {
			if (myPlayer.getLevel() <= 8 && GameWorld.OPEN_SKILLSHOP_ALERT_FIRST) {
				isAlert = true;
			}
		}
		return isAlert;
	}

	/**
	 * Yêu cầu kết hôn
	 * 
	 * @param type Loại hôn lễ
	 */
	public static void doPartnerAdd(byte type) {
		// Requires a team. Request 13557 returns money kind and amount, gold type and amount, and
		// a material count. The first pair is kept in PARTNER_ADD_MONEY for getPartnerAddMoney.
		// The partner is the first team member of model type 3. Any answer other than 20 sends the
		// marriage request of the same type.
		if (!SafeLock.doSafeLockVerify() || myPlayer == null) {
			return;
		}

		if (!myPlayer.isPlayerTeam()) {
			UIHandler.alertMessage("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!");
		} else if (myPlayer.getMembers() != null && !myPlayer.getMembers().isEmpty()) {
			Message msg = new Message(13557);
			msg.putByte(type);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					byte moneyKind = msg.getByte();
					int silverMoney = msg.getInt();
					byte goldType = msg.getByte();
					int goldMoney = msg.getInt();
					byte materialCount = msg.getByte();

					GameWorld.PARTNER_ADD_MONEY = new int[] { moneyKind, silverMoney };

					Model opposideTour = null;
					for (int r = 0; r < myPlayer.getMembers().size(); r++) {
						Model model = (Model) myPlayer.getMembers().elementAt(r);
						if (model != null && model.getType() == 3) {
							opposideTour = model;
							break;
						}
					}

					if (opposideTour != null) {
						String text = Utilities.manageString(
								"Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?\n1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ).\n2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển.\n3.Hai bên kết hôn cần giao: /cFFFF00%U/p.",
								new String[] { opposideTour.getName(), getPartnerAddMoney(),
										String.valueOf(materialCount), goldMoney + Model.getMoneyText(goldType) });
						if (UIHandler.waitForTwiceSureUI("Kết hôn", text, 6) != 20) {
							msg = MsgHandler.createPartnerAdd();
							msg.putByte(type);
							if (MsgHandler.waitForRequest(msg)) {// Đứng đợi gửi và nhận thành công
								UIHandler.alertMessage("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!");
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Hiện UI yêu cầu kết hôn
	 */
	public static void doPartnerApply() {
		// The five choices carry actions 1 to 5, matching the marriage apply constants; the window
		// has type 29.
		UIHandler.closeAllUI();

		Vector<String> slotText = new Vector<String>();
		Vector<Object> slotFunction = new Vector<Object>();
		Tool.addChoiceMenu(slotText, "Yêu cầu kết hôn ", slotFunction, 1);
		Tool.addChoiceMenu(slotText, "Hôn lễ đẹp", slotFunction, 2);
		Tool.addChoiceMenu(slotText, "Hôn lễ hiếm", slotFunction, 3);
		Tool.addChoiceMenu(slotText, "Hôn lễ sử thi", slotFunction, 4);
		Tool.addChoiceMenu(slotText, "Hôn lễ truyền thuyết", slotFunction, 5);

		Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

		UIHandler.createAreaMessageWin(
				"/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p",
				Tool.getStringArrayByVector(slotText), slotFunction, UIAction.getUIActionInstance(), (byte) 29, null);
	}

	/** Ly hôn */
	public static void doPartnerDel() {
		// A partnerId below 0 means no partner. Otherwise any answer but 20 sends the divorce
		// request.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		if (myPlayer != null) {
			if (myPlayer.partnerId < 0) {
				UIHandler.alertMessage("Mi chưa kết hôn!");
			} else {
				UIHandler.closeAllUI();

				String text = Utilities.manageString(
						"Mi đồng ý hủy quan hệ phu thê với /c00FF00%U/p?\nSau khi hủy hôn nhân sẽ mất đi hiệu ứng : \n1.Phu thê đồng thời online sẽ nhận được exp x /cFFFF001.1/p (Gồm exp nhiệm vụ).\n2.Giữ phu thê /cFFFF00dịch chuyển/p không cần dùng đá dịch chuyển.",
						myPlayer.partnerName);
				if (UIHandler.waitForTwiceSureUI("Ly hôn", text, 6) != 20) {
					if (MsgHandler.waitForRequest(MsgHandler.createPartnerDel())) {
						UIHandler.alertMessage("Ly hôn thành công!");
					}
				}
			}
		}
	}

	/**
	 * The reply's block-flag data is applied before the success message.
	 */
	public static void doPartnerFly() {
		if (MsgHandler.waitForRequest(MsgHandler.createPartnerFly())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				MsgHandler.processDataBlockFlagMsg(msg);
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển tới bên bạn đời thành công!");
			}
		}
	}

	/**
	 * Parses the skill-change reply: first the indexes of skills to be replaced, with -1 for none,
	 * then the new skills. When every index was -1, or there were none, the new skills are added
	 * at once and menu 2 lists them. Otherwise the old-to-new comparison is shown and must be
	 * confirmed in doPetAddSkillMenu.
	 */
	public static void doPetAddSkill(Player player, MyPet pet, Message msg,
			PlayerBag bag, Item pillItem, Item selItem, Item appItem) {
		if (player == null || msg == null || pet == null || bag == null
				|| pillItem == null || selItem == null) {
			return;
		}
		Vector lastSkill = new Vector();
		Vector addSkill = new Vector();
		StringBuffer buf = new StringBuffer();
		buf.append(Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
				bag.getItemNumByID(pillItem.id) + "") + "\n");
		boolean flag = true;
		byte lastSkillNum = msg.getByte();
		for (int i = 0; i < lastSkillNum; i++) {
			short index = msg.getShort();
			if (index != -1) {
				flag = false;
			}
			// Skills the pet no longer has are left out of the replaced list.
			Skill s = pet.getSkillByID(index);
			if (s != null) {
				lastSkill.addElement(pet.getSkillByID(index));
			}
		}
		byte addSkillNum = msg.getByte();
		for (int i = 0; i < addSkillNum; i++) {
			Skill s = Skill.fromBytes(msg);
			addSkill.addElement(s);
		}
		if (flag) {
			StringBuffer bufMsg = new StringBuffer();
			for (int i = 0; i < addSkill.size(); i++) {
				Skill s = (Skill) addSkill.elementAt(i);
				if (s != null) {
					bufMsg.append(s.getName() + "\n");
					pet.skillList.addElement(s);
				}
			}
			doPetAddSkillMenu2(bufMsg.toString(), pet, appItem);
		} else {
			buf.append(getPetAddSkillInfo(lastSkill, addSkill, flag));
			doPetAddSkillMenu(selItem, buf.toString(), player, pet, lastSkill, addSkill,
					appItem);
		}
	}

	/**
	 * Offers cancel, continuing with another stone (only while item 40020 is in the bag) and
	 * accepting. Windows (35, 1) and (35, 4) are closed. An open (15, 45) window is updated in
	 * place, otherwise a new type 45 window is made. Its object is an array in the order selItem,
	 * pet, lastSkill, addSkill, appItem.
	 */
	public static void doPetAddSkillMenu(Item selItem, String msg,
			Player player, Player pet, Vector lastSkill, Vector addSkill,
			Item appItem) {
		if (player == null || pet == null || appItem == null || player.bag == null) {
			return;
		}
		Vector orderInfo = new Vector();
		PlayerBag bag = player.bag;
		bag.getPetItemAddSkillList();
		int num = bag.getItemNumByID(40020);
		orderInfo.addElement(GameText.getText(4));
		if (num > 0) {
			orderInfo.addElement("Tiếp tục dùng đá tiềm năng ");
		}
		orderInfo.addElement("Đồng ý đổi ");
		UIHandler.closeUIByType(35, 1);
		UIHandler.closeUIByType(35, 4);
		UIHandler ui = UIHandler.getUIByType(15, 45);
		String fullInfo = msg + "\n/cff0000Đồng ý thay đổi kĩ năng không?/p\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, fullInfo, Tool
					.getStringArrayByVector(orderInfo), new Object[] { selItem, pet,
					lastSkill, addSkill, appItem });
		} else {
			String[] order = Tool.getStringArrayByVector(orderInfo);
			UIAction action = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(fullInfo, order, new Object[] {
					selItem, pet, lastSkill, addSkill, appItem }, action,
					(byte) 45,
					null);
		}
	}

	/**
	 * Shows the remaining stone count and the added skills; a negative count shows nothing.
	 */
	public static void doPetAddSkillMenu2(String infoBuf, MyPet pet, Item appItem) {
		int num = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector orderInfo = new Vector();
		orderInfo.addElement(GameText.getText(4));
		if (num >= 0) {
			if (num > 0) {
				orderInfo.addElement("Tiếp tục dùng đá tiềm năng ");
			}
			String info = Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
					num + "");
			info = info + infoBuf + "\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
			String[] order = Tool.getStringArrayByVector(orderInfo);
			UIAction action = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(info, order, new Object[] { pet,
					appItem }, action, (byte) 46,
					null);
		}
	}

	/**
	 * Like doPetAddSkillMenu for the reset stone 40004: closes (35, 3), then updates an open (15,
	 * 48) window or makes a new one, with pet and pill item as its object.
	 */
	public static void doPetUseResetItemMenu(Player player, MyPet pet, Item pillItem,
			String selWords) {
		if (player == null || pet == null || pillItem == null) {
			return;
		}
		if (player.bag == null) return;
		PlayerBag bag = player.bag;
		bag.getPetItemAddSkillList();
		int num = bag.getItemNumByID(40004);
		Vector orderInfo = new Vector();
		orderInfo.addElement(GameText.getText(4));
		if (num > 0) {
			orderInfo.addElement("Tiếp tục dùng Đá Tẩy Tủy ");
		}
		UIHandler.closeUIByType(35, 3);
		UIHandler ui = UIHandler.getUIByType(15, 48);
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, selWords, Tool
					.getStringArrayByVector(orderInfo), new Object[] { pet,
					pillItem });
		} else {
			UIHandler.createAreaMessageWin(selWords, Tool
					.getStringArrayByVector(orderInfo), new Object[] { pet,
					pillItem }, UIAction.getUIActionInstance(),
					(byte) 48,
					null);
		}
	}

	/**
	 * Continue uses the first reset item from the bag on the same pet and refreshes UI type 52 on
	 * success.
	 */
	public static void doPetUseResetItemMenuSelect(MyPet pet, Item appItem,
			String selWords) {
		if (pet == null || appItem == null || myPlayer.bag == null) {
			return;
		}
		PlayerBag bag = myPlayer.bag;
		int num = bag.getItemNumByID(40004);
		if (selWords.equals("Tiếp tục dùng Đá Tẩy Tủy ") && num > 0) {
			Item item = (Item) bag.getPetItemReset1().elementAt(0);
			boolean isSuc = GameWorld.doWorldUseItemAction(GameWorld.myPlayer,
					item, true, appItem, pet);
			if (isSuc) {
				UIHandler activeUI = UIHandler
						.getUIByType(52);
				if (activeUI != null) {
					PlayerInfoUIAction.updatePlayerBaseUI(activeUI, pet, true, true,
							false);
				}
			}
		}
	}

	/**
	 * A one-entry manage menu: change password (11270) or cancel.
	 */
	public static void doPlayerManage() {
		Vector menu = new Vector();
		Vector value = new Vector();
		Tool.addChoiceMenu(menu, "Sửa mật mã", value, 11270);
		Tool.addChoiceMenu(menu, GameText.getText(4), value, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(menu), value, -1,
				UIAction.getUIActionInstance(),
				(short) 25, null);
	}

	/**
	 * Sends request 5017 with CP_ID, a fixed 2, the phone status text and the device id without
	 * waiting for a reply, then marks and saves the first-install flag.
	 */
	public static void doPushFirstInstance() {
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return;
			}
		}
		Message msg = new Message(5017);
		String info = com.lori.common.Tool.getPhoneStatus();
		String deviceId = com.lori.common.Tool.getDeviceId();
		msg.putInt(CP_ID);
		msg.putInt(2);
		msg.putString(info);
		msg.putString(deviceId);
		MsgHandler.sendRequest(msg);
		GameStore.isFirstInstance = true;
		GameStore.saveSystem();
	}

	/**
	 * Uses quick HP items one at a time until HP (value 2) reaches the max read at the start
	 * (value 29) or a use fails, then reports uses per item. For a stack of 5 whose third use
	 * fills HP, it reports 3 uses and stops. Any exception is swallowed.
	 */
	public static void doQuickAddHP(Player player) {
		if (player == null) return;
		try {
			int nowHp = player.get(2);
			int maxHp = player.get(29);
			if (nowHp >= maxHp) {
				WorldMessage.addSystemChat("Điểm HP đầy, không cần dùng vật phẩm hồi phục ");
			} else {
				Vector v = PlayerBag.getQuickHPItemVector(myPlayer);
				if (v != null && v.size() > 0) {
					boolean stopHp = false;
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < v.size(); i++) {
						Item item = (Item) v.elementAt(i);
						if (item != null) {
							int index = 0;
							short num = item.quantity;
							for (int j = 0; j < num; j++) {
								boolean isSuc = doWorldUseItemAction(myPlayer,
										item, false);
								if (isSuc) {
									nowHp = player.get(2);
									index++;
									if (nowHp >= maxHp) {
										stopHp = true;
										break;
									}
								} else {
									stopHp = true;
									break;
								}
							}
							buf.append(Utilities.manageString("Dùng %U",
									item.getNameInfo() + GameText.getText(64) + index
											+ "\n"));
						}
						if (stopHp) {
							break;
						}
					}
					WorldMessage.addPointMsg(buf.toString(), 0);
				} else {
					WorldMessage.addSystemChat("Không có vật phẩm hồi HP ");
				}
			}
		} catch (Exception e) {
		}
	}

	// Equips the pet equipment automatically only when exactly one candidate is in the bag
	public static boolean doQuickEquipPet(Player player) {
		// Slot 1 must be empty. Candidates are type 32 items in bag slots 30 to bagEnd, and true
		// is returned after trying to equip, whatever doEquipAction returned.
		boolean isEquip = false;
		if (player == null) {
			return isEquip;
		}
		PlayerBag bag = player.bag;
		if (bag == null) return isEquip;
		Item curEquip = bag.getItem(1);
		if (curEquip != null) {
			return isEquip;
		}
		Item equipItem = null;
		int equipNum = 0;
		for (int i = 30; i <= bag.bagEnd; i++) {
			Item item = bag.getItem(i);
			if (item == null) {
				continue;
			}
			if (item.type == 32) {
				equipNum++;
				equipItem = item;
			}
		}
		if (equipNum == 1) {
			doEquipAction(player, equipItem);
			isEquip = true;
		}
		return isEquip;
	}

	/**
	 * Any answer other than 20 leaves the game through quitUrl.
	 */
	public static void doQuitGame() {
		int selVal = UIHandler.waitForTwiceSureUI("Rời game", "Đồng ý thoát game không?", 3);
		if (selVal != 20) {
			GameCanvas.quitGameAndGoUrl(quitUrl);
		}
	}

	/**
	 * Shop mode blocks sorting but still returns true. After the refresh request the bag UI is
	 * redrawn and the focused widget of window 34 updates its name; currUI must be non-null here.
	 */
	public static boolean doRefurseBag(UIHandler currUI) {
		if (myPlayer == null) {
			return false;
		}
		if (myPlayer.isShopMode()) {
			UIHandler.alertMessage("Đang bày bán không thể sắp xếp túi ");
			return true;
		}
		Message msg = MsgHandler.createBagRefreshMsg();
		if (MsgHandler.waitForRequest(msg)) {
			UIHandler.updateDataToMyPlayerBag(currUI, myPlayer);
			GWindow bag = currUI.getGWindowByEventType(34);
			if (bag != null) {
				UIHandler.updateItemNameToBagUI(currUI, bag.focusWidget);
			}
		}
		return true;
	}

	/**
	 * Request 5015 sends CP_ID and the version number. The reply says whether a preset name and
	 * password follow and whether an invite code is needed, with its info text. These pick one of
	 * four register forms, which is attached to ui; nothing happens when the request fails.
	 */
	public static void doRegisterFormControl(UIHandler ui) {
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return;
		}
		Message return1 = new Message(5015);
		return1.putInt(CP_ID);
		return1.putInt(350524);
		Message msg = null;
		if (MsgHandler.waitForRequest(return1)) {
			msg = MsgHandler.getReceiveMsg();
		} else {
			return;
		}
		if (msg != null) {
			boolean isRegister = msg.getBoolean();
			String tempName = "";
			String tempPass = "";
			if (isRegister) {
				tempName = msg.getString();
				tempPass = msg.getString();
			}
			boolean isNeedInvite = msg.getBoolean();
			String inviteInfo = "";
			if (isNeedInvite) {
				inviteInfo = msg.getString();
			}
			GameForm form = null;
			if (isRegister) {
				if (isNeedInvite) {
					form = GameForm.createRegisterInviteForm2(tempName, tempPass,
							inviteInfo);
				} else {
					form = GameForm.createRegisterForm2(tempName, tempPass);
				}
				form.setUI(ui);
			} else {
				if (isNeedInvite) {
					form = GameForm.createRegisterInviteForm(inviteInfo);
				} else {
					form = GameForm.createRegisterForm();
				}
				form.setUI(ui);
			}
		}
	}

	/**
	 * Flying to the partner skips the SafeLock check and uses doPartnerFly. Otherwise the request
	 * uses the longer wait values 90 and 180. A non-negative short is the slot of the used item,
	 * one of which is removed. Type 1 then carries a new x, y on this map and type 2 a map change
	 * through block-flag data. A negative short carries an error text.
	 */
	public static void doRelationFlyAction(Model mod) {
		if (mod == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null) return;
		if (player.partnerId == mod.getId()) {
			doPartnerFly();
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message msgReq = MsgHandler.createRelationFly(mod.getId());
		if (MsgHandler.waitForRequest(msgReq, 90, 180)) {
			Message msgFb = MsgHandler.getReceiveMsg();
			if (msgFb == null) {
				return;
			}
			short flag = msgFb.getShort();
			if (flag >= 0) {
				player.bag.removeBagItemByPos(flag, 1);
				UIHandler.closeAllUI();
				byte type = msgFb.getByte();
				if (type == 1) {
					byte x = msgFb.getByte();
					byte y = msgFb.getByte();
					player.setPosition(x, y);
				} else if (type == 2) {
					MsgHandler.processDataBlockFlagMsg(msgFb);
				}
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển thành công");
			} else {
				UIHandler.alertMessage(msgFb.getString());
				return;
			}
		}
	}

	/**
	 * Computes the cost first with repairEquip in check mode, then asks. It sends 12019 with slot
	 * -1 for all equipment; the reply holds the new type 13 money, and only then is the local
	 * repair applied with check mode off.
	 */
	public static void doRepairEquip() {
		String detailInfo = "";
		int needValue = 0;
		if (myPlayer == null) {
			return;
		}
		needValue = PlayerBag.repairEquip(myPlayer, (short) -1, true);
		detailInfo = needValue + Model.getMoneyText(13);
		int selVal = UIHandler.waitForTwiceSureUI("Sửa trang bị",
				Utilities.manageString("Sửa mọi trang bị trên người cần %U, sửa không?",
						PowerString.makeColorString(detailInfo, 0xff0000)));
		if (selVal != 20) {
			Message repairMsg = new Message(12019);
			repairMsg.putShort((short) -1);
			if (MsgHandler.waitForRequest(repairMsg)) {
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int res = msg.getInt();
					myPlayer.setMoneyByType(13, res);
					PlayerBag.repairEquip(myPlayer, (short) -1, false);
					UIHandler.updateWorldIconPoint();
					UIHandler.alertMessage("Sửa mọi trangbị thành công!");
				}
			}
		}
	}

	/**
	 * Same flow as doFindPassword with query byte 1; the form returns mail and mobile. Returns
	 * true once the reset request completes, whatever the reply type.
	 */
	public static boolean doResetPassword() {
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
		}
		Message msgQuery = new Message(10011);
		msgQuery.putByte((byte) 1);
		if (MsgHandler.waitForRequest(msgQuery)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			byte flag = msg.getByte();
			String tips = "";
			if (flag == 2) {
				tips = msg.getString();
			}
			GameForm form = GameForm.createResetPassword(flag, tips);
			Message infoMsg = GameForm.waitForGameForm(form);
			if (infoMsg != null) {
				String mail = infoMsg.getString();
				String mobile = infoMsg.getString();
				Message reqMsg = MsgHandler.createResetPassword(mail, mobile);
				if (MsgHandler.waitForRequest(reqMsg)) {
					byte res = MsgHandler.getReceiveMsg().getByte();
					if (res == 1) {
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					} else if (res == 2) {
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Accept, matched by suffix, sends 12022 with the pet id and true; the replaced skills are
	 * then removed, the new ones added and listed in menu 2, and the window closes. Continue uses
	 * the first add-skill stone on the same pet while any remain. Any other label closes the
	 * window.
	 */
	public static void doSelectPetAddSkillMenu(Item selItem, String selWords,
			UIHandler currUI, MyPet pet, Vector lastSkill, Vector addSkill,
			Item appItem) {
		Player player = GameWorld.myPlayer;
		if (pet == null || player == null) {
			return;
		}
		if (player.bag == null) return;
		PlayerBag bag = player.bag;
		int num = bag.getItemNumByID(40020);
		Message msg = new Message(12022);
		if (selWords.endsWith("Đồng ý đổi ")) {
			msg.putByte((byte) pet.getId());
			msg.putBoolean(true);
			if (MsgHandler.waitForRequest(msg)) {
				if (num <= 0) {
					currUI.close();
				}
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < lastSkill.size(); i++) {
					Skill s = (Skill) lastSkill.elementAt(i);
					if (s != null) {
						pet.removeSkillSure(s);
					}
				}
				for (int i = 0; i < addSkill.size(); i++) {
					Skill s = (Skill) addSkill.elementAt(i);
					if (s != null) {
						buf.append(s.getName() + "\n");
						pet.skillList.addElement(s);
					}
				}
				currUI.close();
				doPetAddSkillMenu2(buf.toString(), pet, appItem);
			}
		} else if (selWords.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (num > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true,
						appItem, pet);
			}
		} else {
			currUI.close();
		}
	}

	/**
	 * Only continue is handled here; other labels do nothing.
	 */
	public static void doSelectPetAddSkillMenu2(String selWords, MyPet pet,
			Item appItem) {
		if (pet == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag==null) {
			return;
		}
		PlayerBag bag = player.bag;
		int num = bag.getItemNumByID(40020);
		if (selWords.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (num > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true,
						appItem, pet);
			}
		}
	}

	/**
	 * Returns true whenever a reply arrives; the reply flag only decides whether the mailbox alert
	 * shows.
	 */
	public static boolean doSpecialCode(String code) {
		boolean isSuc = false;
		Message send = MsgHandler.createSpecialCodeMsg(code);
		if (MsgHandler.waitForRequest(send)) {
			Message rec = MsgHandler.getReceiveMsg();
			if (rec != null) {
				isSuc = rec.getBoolean();
				if (isSuc) UIHandler.alertMessage("Thao tác thành công, hãy vào hòm thư nhận thưởng!");
				isSuc = true;
			}
		}
		return isSuc;
	}

  /**
   * Returns true when pin is one of the handled codes, even if the action it starts then fails.
   * Returns false for any other pin.
   */
  private static boolean doSpecialShop(short pin, NPC npc) {
    // Pins 11201 to 11500 run as menu buttons, with login bit 131072 set around the call and
    // cleared afterwards.
    boolean flag = true;
    if (pin == 10033) {
      Arena.doEnterArena((byte) 1, true);
    } else if (pin == 10034) {
      Arena.doEnterArena((byte) 2, true);
    } else if (pin == 10002) {
      Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm(
        "T\u1ea1o qu\u1ed1c gia ", ""));
      if (msg == null) {
        return true;
      }
      String ns = msg.getString();
      Country.doCreateCountry(ns);
    } else if (pin == 10001) {
      doRepairEquip();
    } else if (pin == 10007) {
      if (SafeLock.doSafeLockVerify()) {
        GameForm.createSpecialCodeForm("L\u1ea5y m\u1eadt m\u00e3 ");
      }
    } else if (pin == 10004) {
      MsgHandler.waitForRequest(MsgHandler.createSetRebornMapMsg(getCurMapID()));
    } else if (pin == 10005) {
      UIHandler.createEscortRobListUI();
    } else if (pin == 10006) {
      Mission.doOffLineList(npc);
    } else if (pin == 10037) {
      UIHandler.createStorageUI((byte) 4, myPlayer);
    } else if (pin == 12003) {
      UIHandler.createStorageUI((byte) 6, myPlayer);
    } else if (pin == 10008) {
      UIHandler.createStorageUI((byte) 0, myPlayer);
    } else if (pin == 10009) {
      UIHandler.createStorageUI((byte) 1, myPlayer);
    } else if (pin == 10010) {
      UIHandler.createStorageUI((byte) 2, myPlayer);
    } else if (pin == 10011) {
      CountryWar.doEnterWar(true);
    } else if (pin == 10012) {
      Country.doGetWarDeclareInfo();
    } else if (pin == 10013) {
      CountryWar.doEnterWar(false);
    } else if (pin == 10014) {
      UIHandler.createCountryArmyUI();
    } else if (pin == 10015) {
      UIHandler.createWarUnionUI();
    } else if (pin == 10016) {
      Country.doWinActionInfo();
    }  else if (pin == 10003) {
      UIHandler.createCountryMemberMission(new Country(-1), (byte) 2);
    } else if (pin == 10017) {
      doPartnerApply();
    } else if (pin == 10018) {
      doPartnerDel();
    } else if (pin == 12000) {
      MarryWish.createWishListUI();
    } else if (pin == 10019) {
      TeamBoss.doEnterTeamBoss();
    }  else if (pin == 10031) {
      ListPlayer.doActorSellList();
    } else if (pin == 10032) { 
      UIHandler.createActorBuyListUI();
    } else if (pin == 10035) {
      ListPlayer.doOpenQuestion(false, false);
    } else if (pin == 10036) {
      ListPlayer.doOpenQuestion(true, false);
    } else if (pin == 10038) {
      ListPlayer.doOpenQuestion(false, true);
    } else if (pin == 10039) {
      Country.doCountryGetVipItem();
    } else if (pin > 10039 && pin < 10040) {
      UIHandler.alertMessage("Phi\u00ean b\u1ea3n hi\u1ec7n t\u1ea1i c\u1ee7a b\u1ea1n kh\u00f4ng h\u1ed7 tr\u1ee3 ch\u1ee9c n\u0103ng n\u00e0y, h\u00e3y v\u00e0o giao di\u1ec7n ti\u00eau \u0111\u1ec1 ch\u1ecdn /c00ff00'Update'/p \u0111\u1ec3 update phi\u00ean b\u1ea3n!");
    }
    else if (pin >= 11201 &&
             pin <= 11500) {
      setLoginSetting(true, 131072);
      UIAction.doMenuButton(null, pin, null);
      setLoginSetting(false, 131072);
    } else {
      flag = false;
    }
    return flag;
  }

  /**
   * Buys from another player's stall. Stacks above one ask for a quantity. For shop items each
   * money amount is multiplied by the quantity and checked, and a first-money total of 40 or more
   * asks for confirmation. After the buy request the quantity drops, so buying 3 of 5 leaves 2,
   * and an emptied item leaves the page list. The UI refreshes with action 108.
   */
  public static boolean doStallBuy(Item item, UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    if (item == null || ui == null) {
      return false;
    }
    int curSellQuantity = 1;
    if (item.quantity > curSellQuantity) {
      Message msg = GameForm.waitForGameForm((GameForm.createPlayerShopBuyForm(
              item.name, item.quantity)));
      if (msg == null) {
        return false;
      }
      curSellQuantity = msg.getInt();
    }
    if (item instanceof ShopItem) {
      int m1 = curSellQuantity * ((ShopItem)item).money1;
      int m2 = curSellQuantity * ((ShopItem)item).money2;
      int m3 = curSellQuantity * ((ShopItem)item).money3;
      if (!Model.checkEnoughMoney(m1, m2, m3)) {
        return false;
      }
     // large KNB purchases need a confirmation
     if (m1 >= 40) {
      StringBuffer buf = new StringBuffer();
      if (m1 > 0) {
        buf.append("KNB" + m1);
      }
      if (m2 > 0) {
        buf.append(" L\u00e1" + m2);
      }
      if (m3 > 0) {
        buf.append(" B\u1ea1c" + m3);
      }
      int r = UIHandler.waitForTwiceSureUI(GameText.getText(15),
                      Utilities.manageString("Mua/cFFFF00%U/p c\u00e1i, c\u1ea7n ti\u00eau hao /cff0000%U/p , \u0111\u1ed3ng \u00fd kh\u00f4ng?",
                              new String[]{
                                item.name + " " + curSellQuantity,
                                buf.toString()
                              }),
                      3);
      if (r == 20) {
          return false;
      }
     }
    }
    UIObject obj = (UIObject)ui.getObj();
    if (obj == null) {
      return false;
    }
    Vector items = obj.getPageObjList();
    if (!ShopItem.doPlayerShopBuyMsg(obj.getModel(), item, curSellQuantity)) {
      return false;
    }
    item.quantity -= curSellQuantity;
    if (item.quantity <= 0) {
      items.removeElement(item);
    }
    String msgStr = Utilities.manageString("Mua \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m b\u00e0y b\u00e1n %U",
            item.getNameInfo() + GameText.getText(64) +  curSellQuantity);
    UIHandler.alertMessage(msgStr);
    ui.notifyLayerAction(108);
    return true;
  }

  /**
   * Asks for a money type and price, clears all three prices and sets the one for type 11, 12 or
   * 13; any other type leaves the item with no price.
   */
  public static boolean doStallChangePrice(Item wait) {
    if (wait == null) {
      return false;
    }
    if (!(wait instanceof ShopItem)) {
      return false;
    }
    int moneyType = ((ShopItem)wait).getMoneyIconIndex();
    int v = ((ShopItem)wait).getPrice();
    Message msg = GameForm.waitForGameForm((GameForm.createPlayerShopPriceForm(moneyType, v)));
    if (msg == null) {
      return false;
    }
    int t  = msg.getInt();
    int pr = msg.getInt();
    ((ShopItem)wait).money1 = 0;
    ((ShopItem)wait).money2 = 0;
    ((ShopItem)wait).money3 = 0;
    switch (t) {
     case 11:
      ((ShopItem)wait).money1 = pr;
      break;
     case 12:
      ((ShopItem)wait).money2 = pr;
      break;
     case 13:
      ((ShopItem)wait).money3 = pr;
      break;
    }
    return true;
  }

  /**
   * Removes the entry from the local stall list and clears the selling flag on the bag item in the
   * same slot; no request is sent.
   */
  public static boolean doStallDownItem(Item wait) {
    boolean r = false;
    if (wait != null) {
      if (shopList != null) {
        shopList.removeElement(wait);
      }
      if (myPlayer != null && myPlayer.bag != null) {
        Item it = myPlayer.bag.getItem(wait.slotPos);
        if (it != null) {
          it.setSelling(false);
        }
      }
      r = true;
    }
    return r;
  }

  /**
   * Shop types 0 and 1 use different end requests; any other type returns false.
   */
  public static boolean doStallEnd(UIHandler ui) {
    if (myPlayer == null) {
      return false;
    }
    Message msg = null;
    if (myPlayer.getShoptype() == 0) {
      msg = MsgHandler.createPlayerShopEndMsg();
    } else if (1 == myPlayer.getShoptype()) {
      msg = MsgHandler.createPlayerEnchantShopEndMsg();
    }
    if (msg == null) {
      return false;
    }
    if (MsgHandler.waitForRequest(msg)) {
      if (ui != null) {
        ui.notifyLayerAction(50);
      }
    } else {
      return false;
    }
    return true;
  }

  /**
   * Loads details of a pet on another player's stall with request type 1, the owner id and the
   * slot.
   */
  public static boolean doStallPetDetail(Item item, UIHandler uiHandler) {
    if (item == null) {
      return false;
    }
    if (uiHandler == null) {
      return false;
    }
    UIObject obj = uiHandler.getUIObject();
    if (obj == null) {
      return false;
    }
    Model model = obj.getModel();
    if (model == null) {
      return false;
    }
    MyPet pet = new MyPet(null);
    pet.petItem = item;
    if (!MyPet.doPetInfoMsg(pet, 1,
            new Object[] {new Integer(model.getId()), new Short(item.slotPos)})) {
      return false;
    }
    UIHandler.createPetInfoUI(pet, uiHandler);
    return true;
  }

  /**
   * Requires shop mode. Shows the sales record; for shop type 1 an int total of enchant points
   * follows and is added when positive. An empty record is replaced with a default text.
   */
  public static boolean doStallRecord() {
    if (myPlayer == null) {
      return false;
    }
    if (!myPlayer.isShopMode()) {
      UIHandler.alertMessage("Mi kh\u00f4ng trong tr\u1ea1ng th\u00e1i b\u00e0y b\u00e1n ");
      return false;
    }
    Message msg = null;
    if (myPlayer.getShoptype() == 0) {
      msg = MsgHandler.createPlayerShopRecordMsg();
    } else if (1 == myPlayer.getShoptype()) {
      msg = MsgHandler.createPlayerEnchantShopRecordMsg();
    }
    if (msg == null) {
      return false;
    }
    if (!MsgHandler.waitForRequest(msg)) {
      return false;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return false;
    }
    String content = MsgHandler.showPlayerShopRecordMsg(msg);
    if (1 == myPlayer.getShoptype()) {
      int totalEnchangeValue = msg.getInt();
      if (totalEnchangeValue > 0) {
        content += Utilities.manageString("Ph\u1ee5 Ma t\u1ed1n: %U",
                String.valueOf(totalEnchangeValue));
      }
    }
    if (Tool.isNullText(content)) {
      content = "V\u1eadt ph\u1ea9m ti\u1ec7m c\u1ee7a mi v\u1eabn ch\u01b0a b\u00e1n!";
    }
    UIHandler.alertMessage(GameText.getText(98), content, 20, true);
    return true;
  }

  /**
   * Needs the SafeLock check, no escort and at least one listed item. The stall name form defaults
   * to the player name, and UI status flag 262144 marks an enchant stall. Already being in shop
   * mode returns false.
   */
  public static boolean doStallStart(UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    boolean r = false;
    if (!myPlayer.isShopMode()) {
      if (GameCanvas.isEscortStatus()) {
        UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111ang \u00e1p ti\u00eau kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
        return false;
      }
      if (shopList == null || shopList.isEmpty()) {
        UIHandler.alertMessage(GameText.getText(83), "H\u00e3y ch\u1ecdn v\u1eadt ph\u1ea9m treo b\u00e1n r\u1ed3i m\u1edf b\u00e0y b\u00e1n!");
        return false;
      }
      GameForm form = GameForm.createPlayerShopNameForm(Utilities.manageString("%U", myPlayer.getName()));
      Message  msg  = GameForm.waitForGameForm(form);
      if (msg == null) {
        return false;
      }
      String shopName = msg.getString();
      boolean isEnchant = ui.isStatusFlag(262144);
      r = ShopItem.doPlayerShopStartMsg(shopName, myPlayer, isEnchant);
      if (r && ui != null) {
        ui.notifyLayerAction(50);
      }
    }
    return r;
  }

  /**
   * Lists an item on the local stall, up to 30 entries; bound items and escort are refused. The
   * form returns money type, price and count, capped at the item's quantity. Enchant stalls need
   * enchant points for this item's power value times the count plus what listed items use. A
   * listed stack of 2 at 50 each plus 3 new at 40 needs 220.
   */
  public static boolean doStallUpItem(Item item, UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    if (item == null || ui == null) {
      return false;
    }
    Player player = myPlayer;
    if (player == null) {
      return false;
    }
    if (GameCanvas.isEscortStatus()) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111ang \u00e1p ti\u00eau kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
      return false;
     }
    if (item.isBinded()) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m kh\u00f3a kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
      return false;
    }
    if (shopList != null && shopList.size() >= 30) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111\u0103ng b\u00e0y b\u00e1n \u0111\u00e3 \u0111\u1ea7y!");
      return false;
    }
    boolean isEnchant = ui.isStatusFlag(262144);
    // Items with no price show 1 in the form.
    int price = item.price > 0? item.price : 1;
    Message msg = GameForm.waitForGameForm(GameForm.createPlayerShopSellForm(price,
            item.quantity, isEnchant, item.powerValue1));
    if (msg == null) {
      return false;
    }
    int money = msg.getInt();
    int p     = msg.getInt();
    int n     = msg.getInt();
    if (n > item.quantity) {
      n = item.quantity;
    }
    if (isEnchant) {
      int count = 1;
      if (n > count) {
        count = n;
      }
      // enchant points already bound by the items on the stall
      int total = 0;
      if (shopList != null) {
        for (int i = 0; i < shopList.size(); i++) {
          Item it = (Item)shopList.elementAt(i);
          if (it != null) {
            short t = 1;
            if (t < it.quantity) {
              t = it.quantity;
            }
            total += t * it.powerValue1;
          }
        }
      }
      if (player.getEnchantValue() < item.powerValue1 * count + total) {
        UIHandler.alertMessage("Treo b\u00e1n th\u1ea5t b\u1ea1i! \u0110i\u1ec3m Ph\u1ee5 Ma kh\u00f4ng \u0111\u1ee7.");
        return false;
      }
    }
    if (shopList == null) {
      shopList = new Vector();
    }
    ShopItem sitem = new ShopItem();
    item.setItemDataTo(sitem);
    item.setVarItemDataTo(sitem);
    sitem.quantity = (short)n;
    if (money == 11) {
      sitem.money1 = p;
    } else if (money == 13) {
      sitem.money3 = p;
    }
    shopList.addElement(sitem);
    item.setSelling(true);
    return true;
  }

  /**
   * Empties the local storage slots first, then fills them from a byte count and that many items.
   */
  public static boolean doStorageListAction(Player player) {
    boolean r = false;
    if (player == null) {
      return false;
    }
    if (player.bag == null) {
      return false;
    }
    player.bag.clearStorageItem();
    if (!MsgHandler.waitForRequest(MsgHandler.createStorageListMsg())) {
      return r;
    }
    Message msg = MsgHandler.getReceiveMsg();
    if (msg != null) {
      int count = (int)msg.getByte();
      Vector items = new Vector();
      for (int i = 0; i < count; i++) {
        Item item = Item.fromBytes(msg);
        items.addElement(item);
      }
      player.bag.initBagItem(items);
      r = true;
    }
    return r;
  }

  // ope type :   OPE_STORAGE_PICK = 0;
  //              OPE_STORAGE_PUT  = 1;
  public static boolean doStorageOpeAction(Player player, Item item, int ope) {
    // Stall items are refused. Only 0 and 1 are sent, and the bag moves the item locally after any
    // reply.
    boolean r = false;
    if (player == null) {
      return false;
    }
    if (player.bag == null) {
      return false;
    }
    if (item == null) {
      return false;
    }
    if (item.isNotOperate()) {
      UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
      return false;
    }
    switch (ope) {
     case 0:
     case 1:
      break;
     default:
      return false;
    }
    if (!MsgHandler.waitForRequest(MsgHandler.createStorageOperateMsg(ope, item.slotPos))) {
      return r;
    }
    Message msg = MsgHandler.getReceiveMsg();
    if (msg != null) {
      switch (ope) {
       case 0:
        player.bag.getItemByStorage(item);
        break;
       case 1:
        player.bag.putItemByStorage(item);
        break;
      }
      r = true;
    }
    return r;
  }

  /**
   * Uses the item in the slot only when its first power is 109, then closes all UI and opens menu
   * 11232.
   */
  public static void doTaskGetPet(short slot) {
    Player player = myPlayer;
    if (player == null) {
      return;
    }
    PlayerBag bag = player.bag;
    if (bag == null) {
      return;
    }
    Item item = bag.getItem(slot);
    if (item != null) {
      if (item.power1 == 109) {
          doWorldUseItemAction(player, item, false, null, null);
          UIHandler.closeAllUI();
          UIAction.doMenuButton(11232);
      }
    }
  }

  /**
   * Chains login server, version check and automatic account creation. Error -13 carries image
   * data and opens image check type 3, which calls back here. On success the reply gives name and
   * password, also kept as temp values, then ukey, session id, photo server address and server
   * info. After saving, it enters the first line's player list, creates an actor with classId and
   * gender, and enters the game.
   */
  public static void doTourist(int classId, int gender) {
    if (!MsgHandler.openLoginServer()) {
      UIHandler.alertMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i, h\u00e3y th\u1eed l\u1ea1i!");
      return;
    }
    Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.createAutoCreatePlayer();
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return;
    }
    int error = msg.getByte();
    if (error < 0) {
      String message = msg.getString();
      if (error == -13) {
        doImgCheckLogin(msg.getBytes(), (byte) 3);
      } else {
        UIHandler.alertMessage(message);
      }
      return;
    }
    GameWorld.username = msg.getString();
    GameWorld.password = msg.getString();

    GameWorld.tempUsername = GameWorld.username;
    GameWorld.tempPassword = GameWorld.password;
    
    ukey = msg.getLong();
    sessionID = msg.getInt();
    MsgHandler.PHOTO_IP = msg.getString();  // get photo ip address
    ServerInfo info = ServerInfo.fromTouristBytes(msg);
    // save to system
    GameStore.saveSystem();
    if (!UIAction.doPlayerListMsg(null, (ServerInfo)info.lineList.elementAt(0), false)) {
      return;
    }
    msg = MsgHandler.createAutoCreateActor(classId, gender);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return;
    }
    int aid = msg.getInt();
    ListPlayer playerList = new ListPlayer();
    playerList.setId(aid);
    UIAction.doPlayerListEnterGame(playerList);
  }

  /**
   * Request 16017 returns a status and an address; a negative status shows the text, otherwise the
   * address is opened through the platform.
   */
  public static void doTradePlatSSOLink() {
    Message msg = new Message(16017);
    if (!MsgHandler.waitForRequest(msg)) {
        return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
        return;
    }
    int error = msg.getByte();
    String address = msg.getString();
    if (error < 0) {
      UIHandler.alertMessage(address);
    } else {
      Tool.platformRequest(address);
    }
  }

  /**
   * Sends the same request without reading the reply.
   */
  public static void doTradePlatSSOReq() {
    Message msg = new Message(16017);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
  }

  public static boolean doUnEquipAction(Player player, Item item) {
    return doUnEquipAction(player, item, null, null);
  }

	/**
	 * Mirror of doEquipAction. Pets (3) and skill-bound items (17) wait for the reply, and
	 * anything else is queued as sync message 0. A pet reply gives the bag slot it returns to,
	 * removes the pet and stamps the pet level on the item; a skill reply reloads skills. A
	 * negative bag result means no free slot. For a pet opened from a UI, the UI object gets the
	 * new slot.
	 */
	public static boolean doUnEquipAction(final Player player, final Item equipItem, final MyPet pet, final UIHandler fromUI) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		if (equipItem == null)
			return false;
		if (equipItem.isNotOperate())
			return false;

		byte op = 0;
		boolean isRefreshSkillUI = false;
		short bagPos = 0;
		// 3: pet item, 17: item tied to skills; both need a server reply
		if (equipItem.isPetType()) {
			op = 3;
		} else if (equipItem.isNeedWaitForSkill()) {
			op = 17;
		}
		final Message waitMsg = MsgHandler.createPlayerBagMessage((byte) op, (byte) 2, equipItem, (short) -1);
		byte msgActId;
		if (op == 0) {
			MsgHandler.addSyncMessage(waitMsg);
			msgActId = op;
		} else {
			if (MsgHandler.waitForRequest(waitMsg) == false)
				return false;
			final Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;
			msgActId = msg.getByte();
			switch (msgActId) {
			case 3:
				bagPos = msg.getShort();
				player.setPet(null);
				isRefreshSkillUI = true;
				if (pet != null) {
					equipItem.reqLv = pet.getLevel();
				}
				break;
			case 17:
				player.fromSkillData(msg);
				break;
			default:
				break;
			}

		}
		if (player.bag.unequipItem(equipItem) < 0) {
			UIHandler.alertMessage(GameText.getText(14), "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!", true);
			return false;
		}
		if (msgActId != 3) {
			player.updateAndRefreshIcon();
		}
		if (fromUI != null && isRefreshSkillUI) {
			final Object obj = fromUI.getObj();
			if (obj != null && obj instanceof MyPet) {
				pet.petItem.slotPos = bagPos;
				fromUI.setObj(pet);
			}
		}
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateWorldIconPoint();
		updateMyMoveSpeed();
		return true;
	}

	/**
	 * Sells the whole stack.
	 */
	public static final boolean doVIPSellEquipAction(final Player player, final Item sellItem) {
		return doVIPSellEquipAction(player, sellItem, sellItem.quantity);
	}

	/**
	 * Refused for stall items and equipped slots. Any answer other than 20 sends sell type 3 with
	 * the count narrowed to a byte. On completion the count is removed and the alert shows price
	 * times count, so 5 at 20 each shows 100.
	 */
	public static final boolean doVIPSellEquipAction(final Player player, final Item sellItem, final short count) {
		if (SafeLock.doSafeLockVerify() == false)
			return false;
		final PlayerBag bag = player.bag;
		if (bag == null || sellItem == null)
			return false;
		if (sellItem.isNotOperate()) {
			UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
			return false;
		}
		if (PlayerBag.isValidEquipPos(sellItem.slotPos)) {
			UIHandler.alertMessage("Bán trang bị", "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!");
			return false;
		}
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Bạn đồng ý bán %U không?", sellItem.getNameInfo()), 3);
		if (sure == 20)
			return false;
		if (MsgHandler.waitForRequest(MsgHandler.createItemShopSell((short) 3, sellItem.id, sellItem.slotPos, (byte) count)) == false)
			return false;
		bag.removeBagItemByPos(sellItem.slotPos, count);
		UIHandler.alertMessage("Bán thành công" + sellItem.getNameInfo() + GameText.getText(64) + count + Utilities.manageString("\nNhận %U Đồng", (sellItem.price * count) + ""));
		player.checkHPMP();
		return true;

	}

	/**
	 * A non-empty list or a VIP player loads the items and returns true. An empty list for a
	 * non-VIP asks to open or renew VIP, with renewal wording when a level exists but is expired.
	 * Any answer but 20 opens the VIP item in slot 17, and false is returned.
	 */
	public static boolean doVIPStorageListAction(final Player player) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		player.bag.clearVipStorageItem();
		if (MsgHandler.waitForRequest(MsgHandler.createVIPStorageListMsg()) == false)
			return false;
		final Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		final byte num = msg.getByte();
		if (num != 0 || isVip(player)) {
			final Vector list = new Vector();
			for (int i = 0; i < num; ++i) {
				final Item item = Item.fromBytes(msg);
				list.addElement(item);
			}

			player.bag.initBagItem(list);
			return true;
		}
		String quest = "Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?";
		if (player.getVipLevel() > 0 && isVipOverDue(player))
			quest = "Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?";
		quest = Utilities.manageString(quest, new String[] { "VIP", "VIP", "VIP" });
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), quest, 3);
		if (sure == 20)
			return false;
		UIHandler.closeAllUI();
		final Item specItem = player.bag.getItem(17);
		if (specItem != null) {
			ListPlayer.doOpenVIP(specItem, null);
		}
		return false;
	}

	public static boolean doVIPStorageOpeAction(final Player player, final Item item, final int type) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		if (item == null)
			return false;
		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		// 0: take out of the VIP storage, 1: put into it
		switch (type) {
		case 0:
		case 1:
			if (MsgHandler.waitForRequest(MsgHandler.createVIPStorageOperateMsg(type, item.slotPos)) == false)
				return false;
			final Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;

			switch (type) {
			case 0:
				player.bag.getItemByVIPStorage(item);
				break;
			case 1:
				player.bag.putItemByVIPStorage(item);
				break;
			default:
				break;
			}
			return true;

		default:
			break;
		}
		return false;
	}

	/**
	 * Version check type 1 over the login connection, which is opened if needed.
	 */
	public static void doVesionCheck() {
		if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
			final Message msg = MsgHandler.createCheckEditionMsg((byte) 1);
			MsgHandler.waitForRequest(msg);
		} else {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		}
	}

	/**
	 * Empty unless the player has a personal power or the country blessing. The country line comes
	 * first. A personal power is appended, and the whole text is coloured green for a positive
	 * value and red otherwise. If the text is empty after adding the power description, empty text
	 * is returned.
	 */
	public static String doViewMyPlayerBuffInfo() {
		if (GameWorld.myPlayer == null)
			return "";
		if (GameWorld.myPlayer.isPower() == false && GameWorld.myPlayer.isHasCountrypower() == false)
			return "";
		String desc = "";
		if (GameWorld.myPlayer.isHasCountrypower() == true) {
			desc += "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
		}
		if (GameWorld.myPlayer.isPower()) {
			final short pw = GameWorld.myPlayer.power;
			final short val = GameWorld.myPlayer.powerValue;
			desc += Define.getPowerDesc(pw, val);
			if (Tool.isNullText(desc))
				return "";
			desc = PowerString.makeColorString(desc, val > 0 ? 0x00FF00 : 0xFF0000);

		}
		return desc;
	}

	/**
	 * Lists gems that can replace the one set in the item, with a null inserted first so index 0
	 * shows cancel through getItemNameInfo. The cost shown is twice attachDone, so 3 set gems cost
	 * 6. The window of type 50 keeps the item as its object.
	 */
	public static void doWorldAttachChangeGemMenu(final Item item, final UIHandler fromUI) {
		if (item == null)
			return;
		if (SafeLock.doSafeLockVerify() == false)
			return;

		final Player player = GameWorld.myPlayer;
		if (player == null)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;

		final Vector attachableItem = bag.getCanChangeAttachGemItemList(item);
		if (attachableItem == null || attachableItem.size() <= 0) {
			UIHandler.alertMessage("Trong túi không có bảo thạch có thể thay!");
			return;
		}
		attachableItem.insertElementAt(null, 0);
		final String[] itemName = getItemNameInfo(attachableItem, false);
		UIHandler menu = UIHandler.createAreaMessageWin(
				item.getRewardDesc() + "\n"
						+ Utilities.manageString("Khảm bảo thạch: %U\n", item.attachDone + "")
						+ PowerString.makeColorString(Utilities.manageString("Thuộc tính bảo thạch: %U\n",
								Define.getPowerDesc(item.attachPower, item.attachValue)), 0x00FF00)
						+ Utilities.manageString("Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n", item.attachDone * 2 + ""),
				itemName,
				attachableItem,
				UIAction.getUIActionInstance(),
				(byte) 50,
				fromUI);
		if (menu == null)
			return;
		menu.setObj(item);
	}

	/**
	 * Request 11507 asks the cost as slot and count pairs. The dialog shows the current gem power,
	 * the new gem's power times attachDone, and the cost grouped into the first item kind and one
	 * other. Only the answer 10 sends 11508 with the same pairs. On success they are removed, the
	 * item is re-read in place and each equipment view refreshes before fromUI closes.
	 */
	public static void doWorldAttachChangeGemSelect(Item gemItem, final Item equipItem, final UIHandler fromUI) {
		if (gemItem == null || fromUI == null)
			return;
		final Player player = GameWorld.myPlayer;
		if (player == null)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;

		Message msg = new Message(11507);
		msg.putShort(equipItem.slotPos);
		msg.putInt(equipItem.id);

		msg.putShort(gemItem.slotPos);

		if (MsgHandler.waitForRequest(msg) == false)
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return;
		final byte num = msg.getByte();
		final StringBuffer menuDesc = new StringBuffer();

		menuDesc.append(equipItem.getRewardDesc() + "\n");

		final String powerDesc = Define.getPowerDesc(equipItem.attachPower, equipItem.attachValue);
		// With 3 set gems and a gem value of 15 the new power shows 45.
		final String nextPowerDesc = Define.getPowerDesc(gemItem.power1, (short) (equipItem.attachDone * gemItem.powerValue1));

		menuDesc.append(powerDesc + " -> " + PowerString.makeColorString(nextPowerDesc, 0x00FF00) + "\n");

		menuDesc.append(GameText.getText(213) + ": ");

		String item1 = "";
		int item1Id = 0;
		int item1Num = 0;

		String item2 = "";
		int item2Num = 0;

		final byte itemNums[] = new byte[num];
		final short itemSlots[] = new short[num];

		// the cost items are grouped as the first item kind and one other kind
		for (int i = 0; i < num; ++i) {
			short slotPos = msg.getShort();
			byte count = msg.getByte();
			final Item costItem = bag.getItem(slotPos);

			itemSlots[i] = slotPos;
			itemNums[i] = (byte) count;

			if (costItem != null) {
				if (i == 0) {
					item1Id = costItem.id;
					item1 = costItem.name;
					item1Num += count;
				} else if (item1Id == costItem.id) {
					item1Num += count;
				} else {
					item2 = costItem.name;
					item2Num += count;
				}
			}
		}
		if (Tool.isNullText(item1) == false && item1Num > 0)
			menuDesc.append(item1 + "x" + item1Num + "\n");
		if (Tool.isNullText(item2) == false && item2Num > 0)
			menuDesc.append(item2 + "x" + item2Num + "\n");
		menuDesc.append("Đồng ý thay bảo thạch mới?");
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), menuDesc.toString(), 6);

		if (sure != 10)
			return;

		msg = new Message(11508);
		msg.putShort(equipItem.slotPos);
		msg.putInt(equipItem.id);
		msg.putByte(num);
		for (int i = 0; i < num; ++i) {
			msg.putShort(itemSlots[i]);
			msg.putByte(itemNums[i]);
		}
		msg.putBoolean(true);
		if (MsgHandler.waitForRequest(msg) == false)
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return;
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
			return;
		}
		for (int i = 0; i < num; ++i) {
			bag.removeBagItemByPos(itemSlots[i], itemNums[i]);
		}
		Item.fromBytes(equipItem, msg);

		bag.setItem(equipItem);

		player.updateIcon();
		player.refreshWorldSprite();
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), GameWorld.myPlayer, equipItem, false);
		UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);

		final String info = Utilities.manageString("Thay bảo thạch thành công\n%U", equipItem.getNameInfo() + "\n" + PowerString.makeColorString(equipItem.getAttackPowerDesc(true), 0x00FF00));
		UIHandler.alertMessage(info);
		fromUI.close();

	}

	/**
	 * Sets a gem into an item with op 6. The reply carries success, attach count, power and value,
	 * then an optional consumed gem slot. The result text colours the count by grade: 2 up to 3
	 * gems, 4 for 4 to 6, and 3 above 6. The sprite refreshes only when one of the three icons
	 * changed. Returns true after any completed request, even when the setting failed.
	 */
	public static boolean doWorldAttachItemAction(final Player player, final Item item, final Item itemGem, final StringBuffer result) {
		if (player == null)
			return false;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		if (item == null || itemGem == null)
			return false;
		if (item.isCanAttach() == false)
			return false;
		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		boolean ret = false;
		final short equipSlot = item.slotPos;
		if (MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, item, itemGem.slotPos)) == false)
			return false;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		byte op = msg.getByte();
		switch (op) {
		case 6: {
			ret = msg.getBoolean();
			// A failed setting marks the item's attach as broken.
			item.setAttackBroken(ret ? false : true);
			item.attachDone = msg.getByte();
			item.attachPower = Tool.byte2short(msg.getByte());
			item.attachValue = msg.getShort();

			byte gemCount = msg.getByte();
			if (gemCount != 0) {
				final short slotPos = msg.getShort();
				// gem id, not needed here
				msg.getInt();

				bag.removeBagItemByPos(slotPos, gemCount);
			}
			break;
		}
		default:
			break;
		}

		if (ret) {
			int nameColor = Define.getGradeColor(2);
			if (item.attachDone > 3 * 2)
				nameColor = Define.getGradeColor(3);
			else if (item.attachDone > 3) {
				nameColor = Define.getGradeColor(4);
			}
			if (result != null)
				result.append("Mi đã khảm nạm thành công" + PowerString.makeColorString(Utilities.manageString("viên bảo thạch thứ %U ", item.attachDone + ""), nameColor) + "!");
		} else {
			if (result != null)
				result.append(PowerString.makeColorString("Khảm thất bại, thuộc tính khảm nạm" + "bảo lưu, lần áu khảm nạp sẽ bắt đầu lại!", 0xFF0000));
		}
		final int oldIcon1 = player.getIcon1();
		final int oldIcon2 = player.getIcon2();
		final int oldIcon3 = player.getIcon3();
		player.updateIcon();
		if (player.getIcon1() != oldIcon1 || player.getIcon2() != oldIcon2 || player.getIcon3() != oldIcon3) {
			player.refreshWorldSprite();
		}
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}

	/**
	 * Opens the gem list, window type 1, for the item and fills it through updateAttachMessageUI.
	 */
	public static void doWorldAttachItemMenu(final Player player, final Item item, final UIHandler fromUI) {
		if (SafeLock.doSafeLockVerify() == false)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;
		final UIHandler menu = UIHandler.createAreaMessageWin(null, null, bag.getAttachGemItemList(item), UIAction.getUIActionInstance(), (byte) 1, fromUI);
		if (menu != null)
			menu.setObj(item);
		UIHandler.updateAttachMessageUI(menu, player, null, true);
		return;
	}

	/**
	 * isAuto uses request 12040, whose reply starts with a status byte; otherwise the bag message
	 * is sent, and parent status flag 524288 chooses the upgrade scroll. For reply type 5 the next
	 * bytes give which power is identified and how many lock items were used, which are removed.
	 * Power 1 reads a whole new item; 2 and 3 clone the item as the locked copy. The text and copy
	 * go to updateIdentifyMessageUI.
	 */
	public static boolean doWorldIdentifyItemAction(UIHandler parentWin, Player player, Item item, UIHandler messageWin,
			boolean isAuto) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (!item.isIdentifyItem())
			return false;

		if (item.isEquited()) {
			UIHandler.alertMessage("Giải trừ trang bị mới có thể giám định!");
			return false;
		}

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		short msgIdentifySlotPos = item.slotPos;
		boolean isUseLeijia = false;

		if (parentWin != null) {
			isUseLeijia = parentWin.isStatusFlag(524288);
		}

		Message sendMsg = null;

		if (isAuto) {
			sendMsg = new Message(12040);
		} else {
			sendMsg = MsgHandler.createPlayerBagMessage((byte) 5, (byte) 5, item, (short) -1, isUseLeijia);
		}

		if (sendMsg == null)
			return false;

		if (!MsgHandler.waitForRequest(sendMsg))
			return false;

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null)
			return false;

		if (isAuto) {
			byte state = receiveMsg.getByte();

			if (state < 0) {
				UIHandler.alertMessage(receiveMsg.getString());
				return false;
			}

		}

		byte type = receiveMsg.getByte();
		byte lockPower = 0;
		String result = "";
		String bagInfo = "";
		Item lockItem = null;

		switch (type) {
		case 5:
			byte whichPower = receiveMsg.getByte();
			byte useLockIdx = receiveMsg.getByte();

			// msgIdentifySlotPos is reused here for the slot of the consumed lock items.
			if (useLockIdx != 0) {
				msgIdentifySlotPos = receiveMsg.getShort();
				receiveMsg.getInt();

				bag.removeBagItemByPos(msgIdentifySlotPos, useLockIdx);
			}

			int identifyNum = bag.getIdentifyScrollNum();
			int identifyNum2 = bag.getHighIdentifyScrollNum();
			int leijiaNum = bag.getUpgradeIdentifyScrollNum();

			if (isUseLeijia) {
				bagInfo = Utilities.manageString("Cuộn Giáng Định còn /cFFFF00%U/p\n", (new StringBuilder(
						String.valueOf(leijiaNum))).toString());
			} else {
				bagInfo = Utilities.manageString("Còn Cuộn Thường /cFFFF00%U/p\nCòn Cuộn Cao Cấp /cFFFF00%U/p\n",
						new String[] { (new StringBuilder(String.valueOf(identifyNum))).toString(),
								(new StringBuilder(String.valueOf(identifyNum2))).toString() });
			}

			lockPower = whichPower;

			if (whichPower == 1) {
				lockItem = Item.fromBytes(receiveMsg);

				result = Utilities.manageString(
						"%U/cFF0000 đồng ý thay đổi thuộc tính không?/p(Tiếp tục giám định không thay thế thuộc tính ban đầu)",
						String.valueOf(lockItem.getNameInfo(false)) + "\n" + lockItem.getDesc(player));

				if (!isUseLeijia) {
					if (receiveMsg.getBoolean()) {
						Item.fromIdentify1PowerBytes(lockItem, receiveMsg);
						Item.fromIdentify1PowerBytes(item, receiveMsg);
					}
				} else {
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);
					}

					if (receiveMsg.getBoolean()) {
						Item.fromIdentifyUpgradePowerBytes(item, receiveMsg);
					}
				}
			} else if (whichPower == 2) {

				receiveMsg.getShort();
				receiveMsg.getInt();
				lockItem = item.clone();

				int equipCompareDescIdx = 1;

				if (!isUseLeijia) {
					Item.fromIdentify2PowerBytes1(lockItem, receiveMsg, receiveMsg.getBoolean());
					item.setVarItemDataTo(lockItem);

					if (receiveMsg.getBoolean()) {
						Item.fromIdentify2PowerBytes2(item, receiveMsg);
						lockItem.powerValue3 = item.powerValue3;
						lockItem.powerValue3add = item.powerValue3add;
					}

					equipCompareDescIdx = 1;
				} else {

					item.setVarItemDataTo(lockItem);
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);
					}

					equipCompareDescIdx = 3;
					if (receiveMsg.getBoolean()) {
						Item.newFromIdentify2PowerBytes2(item, receiveMsg);
					}
				}

				result = (new StringBuilder(String.valueOf(PowerString.makeColorString("Kết quả giám định",
						65280)))).append("\n").toString();
				result = (new StringBuilder(String.valueOf(result))).append(
						Item.getEquipCompareDesc(lockItem, item, (byte) equipCompareDescIdx)).toString();

				// For power 2 the locked copy's powers are written back into item after the
				// comparison text is built.
				lockItem.setItemPowerDataTo(item);
			} else {
				receiveMsg.getShort();
				receiveMsg.getInt();
				lockItem = item.clone();
				int equipCompareDescIdx = 1;

				if (!isUseLeijia) {
					boolean lockSure = receiveMsg.getBoolean();
					Item.fromIdentify3PowerBytes1(lockItem, receiveMsg, lockSure);
					item.setVarItemDataTo(lockItem);
					if (lockSure) {
						Item.fromIdentify3PowerBytes2(item, receiveMsg);
						lockItem.powerValue3 = item.powerValue3;
						lockItem.powerValue3add = item.powerValue3add;
					}
				} else {
					equipCompareDescIdx = 3;
					item.setVarItemDataTo(lockItem);
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(item, receiveMsg);
					}

					Item.newFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);

				}

				result = Utilities.manageString(
						"%U/cFF0000 đồng ý thay đổi thuộc tính không?/p(Tiếp tục giám định không thay thế thuộc tính ban đầu)",
						Item.getEquipCompareDesc(lockItem, item, (byte) equipCompareDescIdx));
			}

			break;
		}

		UIHandler.updateWorldPlayerInfoUI();
		if (parentWin != null) {
			parentWin.notifyLayerAction(50);
		}

		UIHandler.updateIdentifyMessageUI(parentWin, item, player, messageWin, lockItem, lockPower, bagInfo
				+ result);

		return true;
	}

	/**
	 * Runs the same checks as the identify action, then opens a window of type 72 offering classic
	 * identification and, for upgrade items, the upgrade version; item and player go on its UI
	 * object.
	 */
	public static boolean doWorldIdentifyItemSelect(UIHandler parentWin, Player player, Item selectItem) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		if (player.bag == null) {
			return false;
		}

		if (selectItem == null) {
			return false;
		}

		if (!selectItem.isIdentifyItem()) {
			return false;
		}

		if (selectItem.isEquited()) {
			UIHandler.alertMessage("Giải trừ trang bị mới có thể giám định!");
			return false;
		}

		if (selectItem.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		UIHandler messageWin = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(),
				(byte) 72, parentWin);

		UIObject uio = UIObject.getUIObj(messageWin);
		uio.setItem(selectItem);
		uio.setPlayer(player);

		Vector buf = new Vector();
		buf.addElement(GameText.getText(4));
		buf.addElement("Giám định truyền thống");

		if (selectItem.isUpgradeItem) {
			buf.addElement("Giám định tiến bậc");
		}

		UIHandler.updateAreaMessageWindowInfo(messageWin, selectItem.getDesc(player),
				Tool.getStringArrayByVector(buf), selectItem);

		return true;
	}

	/**
	 * A backup clone keeps the item's data. For items with ascension and star, the prompt text
	 * comes from doItemStarMenu mode 3, which can write preview values into the item. Answer 20
	 * restores the backup into the item and its bag slot. Otherwise bind request 7 is sent, the
	 * item is marked bound, and its bind powers and powers 4 to 7 above zero are listed.
	 */
	public static boolean doWorldItemBind(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		String desc = Utilities.manageString("Có khóa vật phẩm %U không？", item.getNameInfo());

		Item backup = item.clone();
		item.setItemDataTo(backup);
		item.setItemPowerDataTo(backup);

		if (item.ascensionStar > 0 && item.star > 0) {
			if (item.isBinded()) {
				desc = doItemStarMenu(null, item, (byte) 3, false, true);
			} else {
				desc = doItemStarMenu(null, item, (byte) 3, false, false);
			}
		}

		short r = UIHandler.waitForTwiceSureUI(GameText.getText(15), desc, 3);

		if (r == 20) {
			if (backup != null) {
				backup.setItemDataTo(item);
				backup.setItemPowerDataTo(item);
				if (item != null) {
					bag.setItem(item, item.slotPos);
				}
			}

			return false;
		}

		short slotPos = item.slotPos;
		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item, (short) -1))) {
			return false;
		}

		item.setBinded();
		StringBuffer buf = new StringBuffer();

		buf.append(Utilities.manageString("%U đã khóa thành công!\nNhận được thuộc tính khóa: \n", item.getNameInfo()));
		if (item.bindPower1 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define.getPowerDesc(
					item.bindPower1, item.bindPowerValue1), 65280))).append("\n")).toString());
		}

		if (item.bindPower2 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define.getPowerDesc(
					item.bindPower2, item.bindPowerValue2), 65280))).append("\n")).toString());
		}

		if (item.power4 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power4, item.powerValue4), 65280))).append("\n")).toString());
		}

		if (item.power5 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power5, item.powerValue5), 65280))).append("\n")).toString());
		}

		if (item.power6 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power6, item.powerValue6), 65280))).append("\n")).toString());
		}

		if (item.power7 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power7, item.powerValue7), 65280))).append("\n")).toString());
		}

		UIHandler.alertMessage(GameText.getText(15), buf.toString(), 6, (byte) -1, true);

		return true;
	}

	/**
	 * On stage 20 a tourist at exactly level 5 gets the rename reminder instead of the info UI.
	 */
	public static void doWorldTouristFiveLevel() {
		if (GameCanvas.gStage == 20) {
			Player player = myPlayer;

			if (player != null) {
				if (player.isTourist() && player.getLevel() == 5) {
					doModifyTourist(true, false);
					return;
				}
			}
		}

		UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
	}

	/**
	 * Overloads use a single item without one-key mode.
	 */
	public static boolean doWorldUseItemAction(Player player, Item item, boolean isActionAuto) {
		return doWorldUseItemAction(player, item, isActionAuto, null, null);
	}

	public static boolean doWorldUseItemAction(Player player, Item item, boolean isActionAuto, Item em,
			MyPet selectPet) {
		return doWorldUseItemAction(player, item, isActionAuto, em, selectPet, 1, false);
	}

	/**
	 * HP/MP items may skip the SafeLock check. The bag item must meet its requirements and be
	 * usable in the world. Rename cards go to doModifyActorName, and job change items need two
	 * confirmations. The item kind picks the request type. Type 0 is queued and removed locally at
	 * once; any other type waits, removes count from the slot and handles the reply's command
	 * byte. The item power is then applied locally, and showResult adds a result alert.
	 */
	public static boolean doWorldUseItemAction(Player player, Item item, boolean showResult, Item subItem, MyPet pet, int count, boolean oneKey) {
		if(player == null)
			return false;

		if (!SafeLock.isAbleToAddHPMP(item) && !SafeLock.doSafeLockVerify()) {
			return false;
		}
		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;
		
		if(item.isNotOperate())
		{
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		short slotPos = item.slotPos;
		Item bItem = bag.getBagItemBySlotPos(slotPos);

		if (bItem == null)
			return false;
		
		StringBuffer requireBuffer = new StringBuffer();
		if (!Item.isValidEquipRequire(player, bItem, requireBuffer)) {
			UIHandler.alertMessage(GameText.getText(14), requireBuffer.toString(), false);
			return false;
		}

		StringBuffer errBuf = new StringBuffer();
		if (!bItem.isCanUse(1)) {
			UIHandler.alertMessage(GameText.getText(14), "Không thể sử dụng trong thế giới!", false);
			return false;
		}
		if(item.isChangeNameItem())
		{
			return doModifyActorName(false, slotPos);
		}
		else if(Define.isChangeJobItem(item.id))
		{
			int doResult = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString("Mi sắp chuyển phái thành: %U\n"
							+ "Cảnh báo: \n"
							+ "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
							+ "2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
							+ " 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.",
							PowerString.makeColorString(item.name, 16711680)), 3);
			if(doResult != 10)
				return false;
			if(!doChangeJobCheck())
			{
				UIHandler.alertMessage("Nhập không đúng.");
				return false;
			}
		}
		
		// Checks run top to bottom, so an item matching several kinds gets the first; the last
		// branch sends type 20 during special stages, escort or sky arena, or for timed and VIP
		// items.
		byte type = 0;
		if (Define.isChangeJobItem(item.id)) {
			type = 18;
		} else if (item.isPetEgg()) {
			type = 1;
		} else if (item.isChestItem()) {
			type = 4;
		} else if (item.isCountryBook()) {
			type = 8;
		} else if (item.isOpenStoreItem()) {
			type = 10;
		} else if (item.isPetAddSkill()) {
			type = 19;
		} else if (item.isPetAgeItem()) {
			type = 14;
		} else if (item.isPetResetItem()) {
			type = 13;
		} else if (item.isPetExpItem()) {
			type = 12;
		} else if (item.isPlayerExpItem()) {
			type = 11;
		} else if (item.isRepairItem()) {
			type = 15;
		} else if (item.isTitleItem()) {
			type = 16;
		} else if (item.isChangeSexItem()) {
			type = 21;
		} else if (item.isCpPointAddItem()) {
			type = 22;
		} else if (item.isSpPointAddItem()) {
			type = 23;
		} else if (item.isProsperityDegreePointAddItem()) {
			type = 24;
		} else if (item.isSkillPlayerItem()) {
			type = 25;
		} else if (item.isSkillPetItem()) {
			type = 26;
		} else if (GameCanvas.gStage == 53 || GameCanvas.gStage == 51 || GameCanvas.gStage == 62
				|| GameCanvas.isEscortStatus() ||item.isTimeItem()|| item.isVipItem()|| GameCanvas.isSkyArenaStatus()) { 
			type = 20;
		}

		short subslotPos = -1;
		if (subItem != null)
			subslotPos = subItem.slotPos;

		// Pet-usable items with no target default to the pet item in bag slot 1 and the active
		// pet.
		if (item.isPetCanUseItem() && subslotPos == -1) {//Phần này có đổ item lên trân thú hay không (buff)
			subItem = player.bag.getItem(1);
			pet = (MyPet) player.getPet();
			if (subItem == null || pet == null) {
				UIHandler.alertMessage("Mi chưa chọn trân thú xuất chiến!");
				return false;
			}
			subslotPos = subItem.slotPos;
		}
		if (pet != null && pet.getLevel() > 1) {
			if (item.isPetResetItem()) {
				int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ",
						Utilities.manageString(
								"Cấp trân thú là %U, đạo cụ này sẽ khiến /cff0000trân thú biến thành cấp 1 /p, mi đồng ý dùng đạo cụ này không?",
								String.valueOf(pet.getLevel())), 3);
				if (result == 20)
					return false;
			}
		}
		if(item.isChangeSexItem())
		{
			int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", "Xác nhận đổi giới tính?", 3);
			if (result == 20)
				return false;
		}
		if (item.isChangeSexItem() || item.isCpPointAddItem() || item.isSpPointAddItem() || item.isProsperityDegreePointAddItem() || item.isSkillPlayerItem() || item.isSkillPetItem()) {
			int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ",
					Utilities.manageString("Xác nhận dùng %U?", PowerString.makeColorString(item.name, 16777215)), 3);
			if (result == 20)
				return false;
		}
		Message sendMsg = null;
		if (oneKey) {
			sendMsg = MsgHandler.createPlayerBagMessage(type, (byte) 8, item, subslotPos, false, count);
		} else {
			sendMsg = MsgHandler.createPlayerBagMessage(type, (byte) 3, item, subslotPos);// Dùng
		}

		String titleName = "";
		int repair = 0;
		if (type == 0) {
			MsgHandler.addSyncMessage(sendMsg);
			// The local removal must return 1, otherwise the method reports failure.
			if (bag.removeBagItemByPos(slotPos, count) != 1)
				return false;
		} else {
			if (MsgHandler.waitForRequest(sendMsg)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg == null)
					return false;
				// The item is removed after a reply arrives but before the reply body is read.
				if (bag.removeBagItemByPos(slotPos, count) != 1)
					return false;
				byte cmdType = receiveMsg.getByte();
				switch (cmdType) {
				// Egg and chest replies may list consumed items, then the added items; an egg
				// reply also tries to equip the new pet automatically.
				case 1:
				case 4:
					byte delete = receiveMsg.getByte();
					if (delete != 0) {
						short delSlotPos = receiveMsg.getShort();
						receiveMsg.getInt();
						bag.removeBagItemByPos(delSlotPos, delete);
					}
					MsgHandler.processAddItemMsg(receiveMsg, 2);
					
					errBuf.append(receiveMsg.getMsgInfo());
					if (cmdType == 1) {
						doQuickEquipPet(player);
					}
					break;
				case 10:
					player.numStroe = receiveMsg.getByte();
					break;
				case 11:
					MsgHandler.processUpLevelMsg(receiveMsg, player, errBuf);
					break;
				case 12:
					MsgHandler.parsePetReward(receiveMsg, pet, errBuf);
					Item.fromBytes(subItem, receiveMsg);
					break;
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 17:
				case 20:
					break;
				// Growth and comprehension star text is taken before and after reading the new pet
				// detail; only item 40004 reopens the reset menu.
				case 13:
					String oldGrowData = dogetResetItemInfo(pet.grow);
					String oldComprData = dogetResetItemInfo(pet.compre);
					Item.fromBytes(subItem, receiveMsg);
					MyPet.fromBytesDetail(receiveMsg, pet);
					String newGrowData = dogetResetItemInfo(pet.grow);
					String newComprData = dogetResetItemInfo(pet.compre);
					String content = "";
					content += Utilities.manageString("Đá Tẩy Tủy còn lại %U", String.valueOf(bag.getItemNumByID(40004)))+"\n";
					content += Utilities.manageString("Trưởng thành:  %U", oldGrowData+" --> "+newGrowData)+"\n";
					content += Utilities.manageString("Lĩnh ngộ:  %U", oldComprData+" --> "+newComprData)+"\n";
					if(item.id == 40004)
						doPetUseResetItemMenu(player, pet, subItem, content);
					break;
				case 14:
					if (pet != null) {
						// The reply gives the remaining age time in ms, which is turned into an
						// absolute time.
						pet.ageTime = receiveMsg.getLong() + System.currentTimeMillis();
						UIHandler.alertMessage("Tuổi thọ trân thú đã hồi phục!");
					}
					break;
				case 15: {
					repair = PlayerBag.repairEquip(myPlayer, (short)-1, false);
				}
					break;
				case 16: {
					titleName = receiveMsg.getString();
				}
					break;
				case 19: {
					doPetAddSkill(player, pet, receiveMsg, bag, bItem, item, subItem);
				}
					break;
				case 18: {
					MsgHandler.processDataPlayerDetail(receiveMsg, player);
					player.skillList = MsgHandler.processDataPlayerSkillMsg(receiveMsg, true);
					setModelSetting(player, 16384, true);
					/* Yêu cầu cập nhật bảng thuộc tính */
					String sMSG  = Utilities.manageString( "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!",
							Define.getJobString(player.getJob()));
					UIHandler.alertMessage(sMSG);
					break;
				}
				case 21:{
					int s1 = receiveMsg.getInt(), s2 = receiveMsg.getInt(), s3 = receiveMsg.getInt();
					byte sex = receiveMsg.getByte();
					String str = receiveMsg.getString();
					player.setIcon1(s1);
					player.setIcon2(s2);
					player.setIcon3(s3);
					player.setSex(sex);
					player.refreshPlayerAllSprite();
					UIHandler.alertMessage(str);
					break;
				}
				case 22:{
					short point = receiveMsg.getShort();
					String str = receiveMsg.getString();
					player.cp = point;
					UIHandler.alertMessage(str);
					break;
				}
				case 23:{
					int point = receiveMsg.getInt();
					String str = receiveMsg.getString();
					player.sp = point;
					UIHandler.alertMessage(str);
					break;
				}
				case 24:{
					receiveMsg.getInt();
					String str = receiveMsg.getString();
					UIHandler.alertMessage(str);
					break;
				}
					case 25:{
						String str = receiveMsg.getString();
						UIHandler.alertMessage(str);
						break;
					}
					case 26:{
						String str = receiveMsg.getString();
						UIHandler.alertMessage(str);
						break;
					}
				}
			} else {
				return false;
			}
		}
		bItem.usePower(player);
		if (showResult) {
			if (item.isPetEgg()) {
				UIHandler.alertMessage("Trứng trân thú", errBuf.toString());
			} else if (item.isChestItem()) {
				String chestinfo = errBuf.toString();
				if(Tool.isNullText(chestinfo))
					chestinfo = "Xúi quẩy, trong rương không có gì!/f01";
				UIHandler.alertMessage("Mở rương nhận được ",  chestinfo);
			} else if (item.isRepairItem()) {
				String valueString = "";
				if (repair > 0) {
					valueString = Utilities.manageString(", tiết kiệm %U", String.valueOf(repair) + Model.getMoneyText(13));
				} else {
					valueString = "。";
				}
				String msgInfo = Utilities.manageString("Mọi trang bị trên người sửa thành công %U", valueString);
				UIHandler.alertMessage("Sửa trang bị", msgInfo);
				UIHandler.updateWorldIconPoint();
			} else if (item.isCountryBook()) {
				String bookInfo = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";
				if (count > 0) {
					bookInfo = Utilities.manageString("Chỉ Lệnh Thư QG +%U. Cống Hiến cá nhân +%U", new String[]{String.valueOf(count), String.valueOf(count*100)});
				}
				UIHandler.alertMessage("Dùng thành công", bookInfo);
			} else if (item.isTitleItem()) {
				String msgContent = Utilities.manageString("Nhận danh hiệu /c00FF00%U/p", titleName);
				UIHandler.alertMessage("Dùng thành công", msgContent);
			} else {
				if(oneKey && item.isCanUseByOneKeyItem())
					UIHandler.alertMessage("Dùng thành công", bItem.getPowerDesc()+"X" + count, true);
				else
					UIHandler.alertMessage("Dùng thành công", bItem.getPowerDesc(), true);
			}
		}
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}
	/**
	 * Turns a value into star text from k = x / 2: below 10 one hollow star, then every 5 adds
	 * half a star, up to five full stars from 50. For x 57, k is 28, which gives two full stars
	 * and one hollow star.
	 */
	public static String dogetResetItemInfo(int x)
	{
		String result = "";
		int k = x/2;
		if(k < 10)
			result = "☆";
		else if(k >= 10 && k < 15)
			result =  "★";
		else if(k >= 15 && k < 20)
			result = "★☆";
		else if(k >= 20 && k < 25)
			result = "★★";
		else if(k >= 25 && k < 30)
			result = "★★☆";
		else if(k >= 30 && k < 35)
			result = "★★★";
		else if(k >= 35 && k < 40)
			result = "★★★☆ ";
		else if(k >= 40 && k < 45)
			result = "★★★★ ";
		else if(k >= 45 && k < 50)
			result = "★★★★☆";
		else if(k >= 50)
			result = "★★★★★";
		return result;
	}
	/**
	 * Runs only the head control; when it reports status 2 it is removed and its control stage
	 * returned, otherwise 0. An empty list returns 0.
	 */
	public static int executeGlobalControlList() {
		if(globalControlList != null) {
			if(globalControlList.size() <= 0)
				return 0;
			Control control = (Control) globalControlList.elementAt(0);
			control.execute();
			if (control.isStatus(2)) {
				globalControlList.removeElement(control);
				return control.controlStage;
			}
		}
		return 0;
	}
	// Walks back from the end cell along decreasing search steps, prepending each move.
	private static void findPath(int startX, int startY, int endX, int endY, byte step, Vector searchPath) {
		// Relies on searchStep filled by searchPath: a neighbour holding exactly one step less is
		// where the search came from. Code 0 is recorded when that cell lies to the left, 1 right,
		// 2 above, 3 below. In an open row from (2,2) to (4,2), the trace records 0 twice.
		int upStep, downStep, leftStep, rightStep;

		int row = endY;
		int col = endX;

		while (step > 0) {
			byte tempStep = (byte) (step - 1);

			leftStep = col - 1;
			rightStep = col + 1;
			upStep = row - 1;
			downStep = row + 1;

			if (leftStep >= 0 && gameMap.searchStep[row][leftStep] == tempStep) {
				col = leftStep;
				searchPath.insertElementAt(new Byte((byte) 0), 0);
			} else if (rightStep < gameMap.mapColumns && gameMap.searchStep[row][rightStep] == tempStep) {
				col = rightStep;
				searchPath.insertElementAt(new Byte((byte) 1), 0);
			} else if (upStep >= 0 && gameMap.searchStep[upStep][col] == tempStep) {
				row = upStep;
				searchPath.insertElementAt(new Byte((byte) 2), 0);
			} else if (downStep < gameMap.mapRows && gameMap.searchStep[downStep][col] == tempStep) {
				row = downStep;
				searchPath.insertElementAt(new Byte((byte) 3), 0);
			}

			step--;
		}

	}

	/**
	 * Returns true on the fifth mistake, when the guide is dropped.
	 */
	private static final boolean guideError() {
		++guideErrorCount;
		if (guideErrorCount >= 5) {
			cleanGuide();
			return true;
		}
		return false;
	}

	/**
	 * Builds a local battle from the group's players with a fresh seed. An unknown group writes a
	 * system chat line and returns null, and toBattle then fights remotely.
	 */
	public static Battle getBattleByGroupID(int groupID) {
		Battle battle = null;
		MonsterGroup list = getMonsterGroup(groupID);
		if (list == null) {
			ChatMsg.addChatSystemMsg(Utilities.manageString("Kh\u00f4ng t\u00ecm th\u1ea5y nh\u00f3m qu\u00e1i v\u1eadt b\u1ea3n \u0111\u1ecba %U",
					String.valueOf(groupID)));
		} else {
			Player[] battlePlayer = MonsterGroup.getLocalBattlePlayerList(
					myPlayer, list);
			battleSend = Tool.nextSeed(battleSend);
			battle = Battle.createLocalBattle(battleSend, battlePlayer, list);
		}
		return battle;
	}

	/**
	 * Lists bag items in slots 30 to bagEnd that fit the equip position and whose requirements the
	 * player meets. For weapon positions, types with a negative weapon match from the bag are
	 * dropped first. Stall items are skipped, and a missing player, bag or type list returns null.
	 */
	public static Vector getCanEquipListByPos(byte pos) {
		Player player = myPlayer;
		if (player == null) {
			return null;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return null;
		}
		Vector typeList = PlayerBag.getTypeByEquipPos(pos);
		if (typeList == null || typeList.size() <= 0) {
			return null;
		}
		Vector newList = new Vector();
		if (PlayerBag.isValidWeaponPos(pos)) {
			for (int i = 0; i < typeList.size(); i++) {
				Byte type = (Byte) typeList.elementAt(i);
				if (type == null
						|| bag.isSameWeaponType(type) < 0) {
					continue;
				}
				newList.addElement(type);
			}
			typeList = newList;
		}
		Vector list = new Vector();
		for (int i = 30; i <= bag.bagEnd; ++i) {
			Item item = bag.store[i];
			if (item == null || item.isNotOperate())
				continue;
			for (int j = 0; j < typeList.size(); ++j) {
				Byte type = (Byte) typeList.elementAt(j);
				if (item.type != type.byteValue()
						|| !Item.isValidEquipRequire(player, item, null))
					continue;
				list.addElement(item);
			}
		}
		return list;
	}

	/**
	 * -1 when no map is loaded.
	 */
	public static int getCurMapID() {
		int mapId = -1;
		if (gameMap != null) {
			mapId = gameMap.getMapID();
		}
		return mapId;
	}

	public static UIHandler getEscortUI() {
		if (gameMap != null) {
			return gameMap.getEscortUI();
		}
		return null;
	}

	/**
	 * Text for the picked material: name, all powers, enchant info and upgrade lines, inside a
	 * notice that differs for upgrades.
	 */
	public static String getItemCombinSelectItemInfo(Item item, boolean isUpgrade) {
		if (item == null)
			return "";

		String formatString = "H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";
		if (isUpgrade) {
			formatString = "H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u ti\u1ebfn b\u1eadc, ch\u1ecdn xong kh\u00f4ng th\u1ec3 thu h\u1ed3i!\n%U (Nh\u1ea5p l\u1ea7n n\u1eefa x\u00e1c nh\u1eadn)";
		}
		StringBuffer desc = new StringBuffer();

		Vector vect = new Vector();

		item.itemUpgradeDesc(vect);

		desc.append(Utilities.composeString(vect, -1, 2));

		return Utilities.manageString(formatString, item.getNameInfo() + "\n"
				+ item.getAllPowerDesc() + item.getEnchantInfo() + "\n" + desc
				+ "\n");
	}

	/**
	 * Labels for a list: a null at index 1 becomes the gem-replace label and other nulls the
	 * cancel label; items show either the level text or the quantity.
	 */
	public static String[] getItemNameInfo(Vector v, boolean isLevelInfo) {
		String[] ti = new String[v.size()];
		for (int i = 0; i < ti.length; i++) {
			Item it = (Item) v.elementAt(i);
			if (it == null) {
				if (i == 1)
					ti[i] = "Thay b\u1ea3o th\u1ea1ch";
				else
					ti[i] = GameText.getText(4);
			} else {
				if (isLevelInfo)
					ti[i] = it.name + "("
							+ Utilities.manageString(GameText.getText(177), "" + it.reqLv) + ")";
				else
					ti[i] = it.name + GameText.getText(64) + it.quantity;
			}
		}

		return ti;
	}

	/**
	 * Red when the value drops, green when it rises, pale yellow when equal; 120 to 135 is green.
	 */
	public static int getItemStarFontColor(int starA, int starB) {
		int color;
		if (starA > starB) {
			color = 0xff0000;
		} else if (starA < starB) {
			color = 0xff00;
		} else {
			color = 0xfada89;
		}
		return color;
	}

	/**
	 * Checks the local player first, since it is never stored in otherModels.
	 */
	public static Model getModel(int number) {
		if ((myPlayer != null) && (number == myPlayer.getId())) {
			return myPlayer;
		}
		if (otherModels == null) {
			return null;
		}
		return (Model) otherModels.get(new Integer(number));
	}

	/**
	 * Caps with the largest int.
	 */
	public static int[] getMoneyArrayValue(int[] money) {
		return getMoneyArrayValue(money, 0x7fffffff);
	}

	/**
	 * Spreads a {type, amount} pair into amounts for types 11, 12 and 13, so {12, 500} gives {0,
	 * 500, 0}; Tool.sumValue receives bounds 0 and maxValue. Unknown types give all zeros, and
	 * arrays shorter than 2 give null.
	 */
	public static int[] getMoneyArrayValue(int[] money, int maxValue) {
		if ((money == null) || (money.length < 2)) {
			return null;
		}

		int[] array = new int[3];

		switch (money[0]) {
		case 11:
			array[0] = Tool.sumValue(array[0], money[1], 0, maxValue);
			break;
		case 12:
			array[1] = Tool.sumValue(array[1], money[1], 0, maxValue);
			break;
		case 13:
			array[2] = Tool.sumValue(array[2], money[1], 0, maxValue);
			break;
		}

		return array;
	}

	public static Monster getMonster(int id) {
		return (Monster) monsterList.get(new Integer(id));
	}

	/**
	 * Ids of 0 or below never match.
	 */
	public static MonsterGroup getMonsterGroup(int groupID) {
		if (groupID <= 0) {
			return null;
		}
		return (MonsterGroup) monsterGroupList.get(new Integer(groupID));
	}

	/**
	 * Finds a visible NPC at a grid cell; type 8 NPCs match anywhere in their jump area, others
	 * only on their own cell, and the first match in array order wins.
	 */
	public static NPC getNPC(int gx, int gy) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; i < len; i++) {
				NPC npc = npcList[i];
				if ((npc != null) && npc.isVisible()) {
					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(gx, gy)) {
							return npc;
						}
					} else if ((gx == npc.getGx()) && (gy == npc.getGy())) {
						return npc;
					}
				}
			}
		}

		return null;
	}

	public static NPC[] getNPCList() {
		return npcList;
	}

	public static NPC getNpcByID(int id) {
		return getNpcByID(id, false);
	}

	/**
	 * needVisible skips hidden NPCs.
	 */
	public static NPC getNpcByID(int id, boolean needVisible) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; i < len; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					if (needVisible && !npc.isVisible())
						continue;
					if (npc.getId() == id)
						return npc;
				}
			}
		}

		return null;
	}

	/**
	 * Money text followed by the amount saved by doPartnerAdd; empty before any marriage request.
	 */
	public static String getPartnerAddMoney() {
		if (PARTNER_ADD_MONEY == null)
			return "";

		int moneyType = PARTNER_ADD_MONEY[0];
		int value = PARTNER_ADD_MONEY[1];

		return Model.getMoneyText(moneyType) + value;
	}

	/**
	 * With isAddskill each new skill is listed alone. Otherwise current and new skills pair by
	 * index, and a new skill with a current skill's id is swapped into its row. That row is red
	 * when the new level is lower, green when higher, yellow when equal or unmatched. Current [A
	 * lv3, B lv2] and new [B lv4, C lv1] give A to C in yellow and B to B in green.
	 */
	public static String getPetAddSkillInfo(Vector curSkills, Vector newSkills, boolean isAddskill) {
		Skill[] cs = new Skill[newSkills.size()];
		Skill[] ns = new Skill[newSkills.size()];
		int[] color = new int[newSkills.size()];

		StringBuffer buffer = new StringBuffer();

		if (isAddskill) {
			for (int i = 0; i < newSkills.size(); i++) {
				Skill sk = (Skill) newSkills.elementAt(i);
				if (sk == null)
					continue;

				buffer.append(" -  -->" + sk.name + "\n");
			}

			return buffer.toString();
		}

		// Pairs current and new skills by index; a missing current skill is left empty.
		for (int i = 0; i < newSkills.size(); i++) {
			cs[i] = i < curSkills.size() ? (Skill) curSkills.elementAt(i) : null;
			ns[i] = (Skill) newSkills.elementAt(i);
			color[i] = 0xffff00;
		}

		for (int i = 0; i < newSkills.size(); i++) {
			for (int j = 0; j < newSkills.size(); j++) {
				if (cs[i] == null || cs[i].id != ns[j].id)
					continue;

				if (cs[i].level > ns[j].level) {
					color[i] = 0xff0000;
				} else if (cs[i].level < ns[j].level) {
					color[i] = 0xff00;
				}

				// 交换
				Skill tmp = ns[i];
				ns[i] = ns[j];
				ns[j] = tmp;
			}
		}

		for (int i = 0; i < newSkills.size(); i++) {
			String before = " - ";
			String after = "-";

			if (cs[i] != null) {
				before = cs[i].name + "(" + Utilities.manageString(GameText.getText(177), "" + cs[i].level) + ")";
			}

			if (ns[i] != null) {
				after = ns[i].name + "(" + Utilities.manageString(GameText.getText(177), "" + ns[i].level) + ")";
			}

			buffer.append(before + " --> " + PowerString.makeColorString(after, color[i]) + "\n");
		}

		return buffer.toString();
	}

	/**
	 * -1 without a player.
	 */
	public static int getPlayerID() {
		if (myPlayer != null) {
			return myPlayer.getId();
		}
		return -1;
	}

	public static int getPlayerLevel() {
		if (myPlayer != null) {
			return myPlayer.getLevel();
		}
		return -1;
	}

	// 有可能会返回null
	public static MyPet getPlayerPet() {
		// Also fills a missing pet item from bag slot 1.
		if (myPlayer == null) {
			return null;
		}
		MyPet pet = (MyPet) myPlayer.getPet();
		if (pet == null) {
			return null;
		}

		if (pet.petItem == null && myPlayer.bag != null) {
			pet.petItem = myPlayer.bag.getItem(1);
		}
		return pet;
	}

	/**
	 * Hit-tests a pixel point against visible NPCs, skipping types 1 and 4. The box uses sprite
	 * size, the default image or 24 × 24, capped at 48 × 100, centred on px + 12 and resting on py
	 * + 24. A 40 × 80 sprite at px 96, py 48 spans x 88 to 128 and y -8 to 72. Type 8 NPCs test
	 * the point's cell against their jump area.
	 */
	public static NPC getPointCheckNPC(int x, int y) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; (i < len); i++) {
				NPC npc = npcList[i];
				if ((npc != null) && npc.isVisible()) {
					if ((npc.npcType == 1)
							|| (npc.npcType == 4)) {
						continue;
					}

					int w = 24;
					int h = 24;

					GameSprite sprite = npc.getPlayerSprite();
					if (sprite != null) {
						w = sprite.getWidth();
						h = sprite.getHeight();
					} else if (npc.isTabStatus(65536)) {
						if (GameView.defaultNpcImg != null) {
							w = GameView.defaultNpcImg.getWidth();
							h = GameView.defaultNpcImg.getHeight();
						}
					}

					int maxW = 48;
					int maxH = 100;

					if (w > maxW) {
						w = maxW;
					}

					if (h > maxH) {
						h = maxH;
					}

					int tx = npc.getPx() + 12 - w / 2;
					int ty = npc.getPy() + 24 - h;

					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(x / 24, y / 24)) {
							return npc;
						}
						continue;
					}

					if (Tool.rectIn(tx, ty, w, h, x, y)) {
						// without a sprite or default image the pointer frame is not set
						if (((sprite == null) && !npc.isTabStatus(65536))) {
							return npc;
						}
						GameView.setPointerNPC(tx, ty, w, h);
						return npc;
					} else {
						continue;
					}
				}
			}
		}

		return null;
	}

	/**
	 * The reply gives the shop id, which must match, then a skill count: negative carries an error
	 * and zero means nothing to learn. An action byte goes to GameCanvas.gAction, then each skill
	 * is followed by a price byte. Returns the skills Vector and a Hashtable from skill id to
	 * price.
	 */
	public static Object[] getShopSkillList(int shopID) {

		if (!MsgHandler.waitForRequest(MsgHandler.createBrowseSkillShop((short) shopID))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}

		int id = msg.getShort();

		if (id != shopID) {
			UIHandler.alertMessage("ID ti\u1ec7m k\u0129 n\u0103ng kh\u00f4ng ph\u00f9 h\u1ee3p ");
			return null;
		}

		byte skillCount = msg.getByte();
		if (skillCount < 0) {
			UIHandler.errorMessage(msg.getString());
			return null;
		}

		if (skillCount == 0) {
			UIHandler.alertMessage("S\u1edf k\u0129 n\u0103ng kh\u00f4ng c\u00f3 k\u0129 n\u0103ng c\u00f3 th\u1ec3 h\u1ecdc ");
			return null;
		}

		GameCanvas.gAction = msg.getByte();
		Vector skills = new Vector();
		Hashtable priceTable = new Hashtable();
		for (int i = 0; i < skillCount; ++i) {
			Skill skill = Skill.fromShopBytes(msg);
			skills.addElement(skill);
			byte skillPrice = msg.getByte();
			priceTable.put(new Integer(skill.id), new Integer(skillPrice));
		}

		return new Object[] { skills, priceTable };
	}

	/**
	 * Both id and level must match.
	 */
	public static Skill getSkillById(Vector list, int skillID, int skillLevel) {
		if (list != null) {
			int len = list.size();
			for (int i = 0; i < len; ++i) {
				Skill skill = (Skill) list.elementAt(i);
				if (skill != null) {
					if ((skill.id == skillID) && (skill.level == skillLevel)) {
						return skill;
					}
				}
			}

		}

		return null;
	}

	/**
	 * Only the local player uses the computed speed; every other model moves at 6.
	 */
	public static byte getSpeed(Model model) {
		if (model == myPlayer) {
			return myMoveSpeed;
		}
		return 6;
	}

	/**
	 * Fixed text when maxStar is 0 or below, a hollow star for 0, one to five solid stars, and a
	 * star with a multiplier above 5, so 7 gives ★×7; negative stars give empty text.
	 */
	public static String getStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "Kh\u00f4ng";
		}

		String starString = "";

		if (star >= 0) {
			switch (star) {
			case 0:
				starString = "\u2606";
				break;

			case 1:
				starString = "\u2605";
				break;

			case 2:
				starString = "\u2605\u2605";
				break;

			case 3:
				starString = "\u2605\u2605\u2605";
				break;

			case 4:
				starString = "\u2605\u2605\u2605\u2605";
				break;

			case 5:
				starString = "\u2605\u2605\u2605\u2605\u2605";
				break;

			default:
				starString = "\u2605\u00d7" + star;
				break;

			}
		}

		return starString;
	}

	public static short[] getSuit(int id) {
		return (short[]) suitList.get(new Integer(id));
	}

	/**
	 * Filters other models: 1 stalls of shop type 0, 2 of type 1, 3 in a team, 4 in battle, 5 with
	 * a photo, 6 idle, 7 members of the local player's team, anything else all. Type 7 returns in
	 * table order. Others are shuffled, ordered by VIP level, highest first, with equal levels
	 * keeping their shuffled order, and finally robots move behind the rest.
	 */
	public static Vector getTypeModel(int modelType) {

		Vector ern = new Vector();

		for (Enumeration enumer = otherModels.elements(); enumer
				.hasMoreElements();) {
			Model model = (Model) enumer.nextElement();
			if (model == null)
				continue;

			if (modelType == 7) {
				if (!myPlayer.isPlayerTeam())
					continue;

				if (myPlayer.getLeaderID() != model.getLeaderID())
					continue;
				ern.addElement(model);
				continue;
			}

			boolean valid = false;
			switch (modelType) {
			case 1:
				valid = model.isShopMode() && (!model.isShopMode() || model.getShoptype() == 0);
				break;
			case 2:
				valid = model.isShopMode() && (model.isShopMode() && (1 == model.getShoptype()));
				break;
			case 3:
				valid = model.isPlayerTeam();
				break;

			case 4:
				valid = model.isBattleMode();
				break;

			case 5:
				valid = model.isHasPhoto();
				break;

			case 6:
				valid = !model.isPlayerTeam() && !model.isShopMode() && !model.isBattleMode();
				break;

			default:
				valid = true;
				break;
			}

			if (valid) {
				ern.addElement(model);
			}

		}

		if (modelType == 7) {
			return ern;
		}

		// 重新排序：随机打乱后再排列
		Vector sat = new Vector();

		int mount = ern.size();
		for (int i = mount - 1; i >= 0; --i) {
			int rand = 0;
			int maxRand = ern.size() - 1;
			if (maxRand >= 0) {
				rand = Tool.rand(0, maxRand);
			} else {
				break;
			}

			if (Tool.isArrayIndexOutOfBounds(rand, ern)) {
				continue;
			}

			Object obj = ern.elementAt(rand);
			sat.addElement(obj);
			ern.removeElementAt(rand);
		}

		sat = sortVipModelList(sat);

		sat = robotModelList(sat);

		return sat;
	}

	/**
	 * Like getStarInfo, but empty for maxStar 0 or below, with x instead of × and coloured stars.
	 */
	public static String getUpgradeStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "";
		}

		String starString = "";

		if (star >= 0) {
			switch (star) {
			case 0:
				starString = "\u2606";
				break;

			case 1:
				starString = "\u2605";
				break;

			case 2:
				starString = "\u2605\u2605";
				break;

			case 3:
				starString = "\u2605\u2605\u2605";
				break;

			case 4:
				starString = "\u2605\u2605\u2605\u2605";
				break;

			case 5:
				starString = "\u2605\u2605\u2605\u2605\u2605";
				break;

			default:
				starString = "\u2605x" + star;
				break;
			}

			starString = PowerString.makeColorString(starString, 0x3fbcff);
		}

		return starString;
	}

	/**
	 * 引导到NPC
	 */
	public static void guideToNPC() {
		// Points the map arrow from the player to the first guide NPC that is not type 1.
		if (GameWorld.npcList != null) {
			NPC curNpc = null;
			int max = GameWorld.npcList.length;
			for (int i = 0; i < max; i++) {
				NPC npc = GameWorld.npcList[i];
				if (npc == null || !npc.isGuide())
					continue;

				if (npc.npcType != 1) {
					curNpc = npc;
					break;
				}
			}

			if (curNpc != null) {
				if (gameMap != null && myPlayer != null) {
					gameMap.makeArrowGuide(myPlayer, myPlayer.getGx(), myPlayer
							.getGy(), curNpc.getGx(), curNpc.getGy(),
							4);
				}
			}
		}
	}

	/**
	 * 处理战斗结束HP
	 */
	public static void handeBattleEndHp(boolean isWin) {
		// After a lost battle, equipment power 98 is added through Define.addValuePlayer to values
		// 2 and 3. Then the player, its pet, and each dead mercenary and mercenary pet are revived
		// by hpRecover.
		Player myself = GameWorld.myPlayer;

		if (myself == null)
			return;

		if (!isWin) {
			int addValue = myself
					.getBagEquipPowerValue(98);
			if (addValue > 0) {
				Define.addValuePlayer(myself, 2, addValue, true, 29);
				Define.addValuePlayer(myself, 3, addValue, true, 30);
			}
		}

		if (myself.isDead()) {
			hpRecover(myself);
		}

		Player pet = (Player) myself.getPet();
		if (pet != null && pet.isDead()) {
			hpRecover(pet);
		}

		Model[] list = myself.getMerList();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				Mercenary mer = (Mercenary) list[i];
				if (mer == null)
					continue;

				if (mer.isDead()) {
					hpRecover(mer);
				}

				Mercenary merPet = (Mercenary) mer.getPet();
				if (merPet != null && merPet.isDead()) {
					hpRecover(merPet);
				}
			}
		}
	}

	/**
	 * Runs the HP handling with doHpRecover as the win flag, then checks timed equipment and
	 * durability.
	 */
	public static void handleMyPlayerDurability(boolean doEquipEffect,
			boolean doHpRecover) {
		Player player = myPlayer;
		if (player != null) {
			handeBattleEndHp(doHpRecover);
			PlayerBag bag = player.bag;
			if (bag != null) {
				bag.checkEquipTimeItem();
				bag.handlePlayerDurability(doEquipEffect);
				player.checkHPMP();
			}
		}
	}

	/**
	 * Hides type 1 NPCs whose source cell is within Manhattan distance 2 of the player; a player
	 * at (5,5) hides an NPC at (6,6).
	 */
	public static void hideMonsterNearMyPlayer() {
		if (npcList != null) {
			Player player = myPlayer;
			if (player != null) {
				int px = player.getGx();
				int py = player.getGy();
				for (int i = 0; i < npcList.length; i++) {
					NPC npc = npcList[i];
					if (npc != null && npc.npcType == 1
							&& (Math.abs(px - npc.sourceGx)
									+ Math.abs(py - npc.sourceGy) <= 2)) {
						npc.hide(false);
					}
				}
			}
		}
	}

	/**
	 * Sets HP to the max (value 29) when value 106 is below 10, otherwise to 1. During a running
	 * battle animation the battle sprite stays hidden while the battler has status 1 or is still
	 * dead.
	 */
	private static void hpRecover(Player player) {
		if (player != null) {
			if (player.get(106) < 10) {
				player.hp = player.get(29);
			} else {
				player.hp = 1;
			}

			if ( (GameCanvas.battleAni != null)
					&& (!GameCanvas.battleAni.isEndCounter())) {
				if (player.battleSprite != null) {
					boolean visible = true;
					if ( (player.isBattleStatus(1))
							|| (player.isDead())) {
						visible = false;
					}
					player.battleSprite.setSpriteVisible(visible);
				}
			}
		}
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}

	/**
	 * Comes down to false only when username is empty text.
	 */
	public static boolean isHasUserName() {
		boolean is = true;
		if (0 != 0) {
			if (1 != 0) {
				is = false;
			}
		} else if (Tool.isNullText(username)) {
			is = false;
		}
		return is;
	}

	/**
	 * True when bag slot 17 holds an item; isVipOverDue reads the same slot.
	 */
	public static boolean isHasVipItem() {
		boolean b = false;
		Player player = myPlayer;
		if (player == null) {
			b = false;
		} else {
			PlayerBag bag = player.bag;
			if (bag == null) {
				b = false;
			} else {
				Item vipItem = bag.getItem(17);
				if (vipItem == null) {
					b = false;
				} else {
					b = true;
				}
			}
		}

		return b;
	}

	/**
	 * Scans the whole list, not only its head.
	 */
	public static boolean isHaveGlobelControl(int controlType) {
		boolean isHave = false;
		if (globalControlList != null) {
			for (int i = 0; i < globalControlList.size(); i++) {
				Control con = (Control) globalControlList.elementAt(i);
				if ( (con == null) || (con.type != controlType)) {
					continue;
				}
				isHave = true;
				break;
			}
		}

		return isHave;
	}

	public static boolean isHaveGuide() {
		boolean b;
		if (guideType != 0) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * Any set bit of tab counts.
	 */
	public static boolean isLoginSetting(int tab) {
		boolean istrue;
		if ( (loginSetting & tab) != 0) {
			istrue = true;
		} else {
			istrue = false;
		}
		return istrue;
	}

	/**
	 * 1 accepts rank 1 only, 2 accepts ranks 1 to 4, other types give false.
	 */
	public static boolean isMyPlayerRank(byte type) {
		boolean is = false;
		if (myPlayer != null) {
			byte rank = myPlayer.getCountryRank();
			switch (type) {
				case 1:
					if (rank == 1) {
						is = true;
					}

					break;
				case 2:
					if ( (rank == 1) || (rank == 2) || (rank == 3)
							|| (rank == 4)) {
						is = true;
					}

					break;
			}

		}

		return is;
	}

	public static boolean isNewPlayerEvent() {
		boolean b;
		if ( (playerEventList == null) || (playerEventList.isEmpty())) {
			b = false;
		} else {
			b = true;
		}

		return b;
	}

	/**
	 * Needs the formation switch, a team and a formation skill.
	 */
	public static boolean isShowFormation() {
		boolean isShow = false;
		Player player = myPlayer;
		if (player == null) {
			isShow = false;
		} else if ( (Skill.isformationopen)
				&& (player.isPlayerTeam())
				&& (player.formationSkill != null)) {
			isShow = true;
		}
		return isShow;
	}

	public static boolean isShowLoginLotteryDraw() {
		return LoginLotteryDraw.showInWorld();
	}

	public static boolean isShowOnLineReward() {
		return OnLineReWard.isShowIcon;
	}

	public static boolean isShowOnLineRewardPro() {
		boolean isShow = false;
		if ( (OnLineReWard.onLineReWardInit != null)
				&& (OnLineReWard.onLineReWardInit.doShowPrompt())) {
			isShow = true;
		}
		return isShow;
	}

	/**
	 * True for the tourist reminder, or when any event has a byte0 other than 100.
	 */
	public static boolean isShowPlayerEvent() {
		if (doModifyTourist(false, true)) {
			return true;
		}

		if (isNewPlayerEvent()) {
			for (int i = 0; i < playerEventList.size(); i++) {
				ObjectData ed = (ObjectData) playerEventList.elementAt(i);
				if ( (ed != null) && (ed.byte0 != 100)) {
					return true;
				}
			}

			return false;
		}

		return false;
	}

	public static boolean isShowResolveMenu() {
		return getPlayerLevel() >= 20;
	}

	/**
	 * Setting bit 32768 hides the guide.
	 */
	public static boolean isShowSrpiteGuide() {
		boolean isShow = false;
		Player player = myPlayer;
		if (player == null) {
			isShow = false;
		} else if ( (!player.isSettingBit(32768))
				&& (SpriteGuide.isSpriteGuideReach())) {
			isShow = true;
		}

		return isShow;
	}

	public static boolean isShowSrpiteGuideGlint() {
		if ( (isShowSrpiteGuide()) && (ChatUp.isShowGlint)) {
			return true;
		}

		return false;
	}

	public static boolean isShowWorldShop() {
		boolean is = false;
		Player player = myPlayer;
		if ( (player != null) && (player.getLevel() >= 5)) {
			is = true;
		}

		return is;
	}

	public static boolean isShowisChargeActivity() {
		return ChargeActivity.isChargeActivityOpen;
	}

	/**
	 * Actor names with a fixed prefix count as tourist names.
	 */
	public static boolean isTouristActorName(String playerName) {
		if (Tool.isNullText(playerName)) {
			return false;
		}

		return playerName.startsWith("Khách");
	}

	/**
	 * Case-insensitive: the name must start with gd and the rest must satisfy Tool.isNumberString;
	 * any exception gives false.
	 */
	public static boolean isTouristPlayerName(String playerName) {
		try {
			if (Tool.isNullText(playerName)) {
				return false;
			}

			String lowerCaseName = playerName.toLowerCase();
			if (lowerCaseName.startsWith("gd")) {
				return Tool.isNumberString(lowerCaseName.substring("gd"
						.length()));
			}
		} catch (Exception localException) {
		}

		return false;
	}

	/**
	 * VIP level 1 or more; for the local player only, an expired VIP item counts as no VIP.
	 */
	public static boolean isVip(Player player) {
		boolean isVip = false;
		if (player == null) {
			isVip = false;
		} else if (player.getVipLevel() >= 1) {
			if ( (player == myPlayer) && (isVipOverDue(player))) {
				return false;
			}
			isVip = true;
		}

		return isVip;
	}

	/**
	 * Overdue unless bag slot 17 holds an item whose expiry lies in the future; no player or bag
	 * counts as overdue.
	 */
	public static boolean isVipOverDue(Player player) {
		boolean isOverDueTime = true;
		if (player == null) {
			isOverDueTime = true;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Item vipItem = bag.getItem(17);
				if (vipItem != null) {
					if (vipItem.expireTime - System.currentTimeMillis() > 0L) {
						isOverDueTime = false;
					}
				}
			}

		}

		return isOverDueTime;
	}

	/**
	 * Runs NPC logic while no UI is open and no escort runs. A type 1 NPC with a battle id within
	 * 24 pixels (Manhattan) starts a battle unless the player is a member or in shop mode; it is
	 * hidden and the loop returns true. NPCs with a welcome frame show it for 40 counts on coming
	 * within 48 pixels and re-arm on leaving.
	 */
	public static boolean logicNPCs() {
		boolean b = false;
		if ( (npcList == null) || (myPlayer == null)
				|| (UIHandler.hasUI())
				|| (GameCanvas.isEscortStatus())) {
			return b;
		}

		boolean isMember = myPlayer.isMember();
		boolean isShopMode = myPlayer.isShopMode();

		short battleID = 0;
		int px = 0;
		int py = 0;

		int len = npcList.length;
		for (int i = 0; i < len; i++) {
			NPC npc = npcList[i];
			if (npc == null) {
				continue;
			}
			npc.logic();
			if ( (!npc.isVisible()) || (!npc.isEnable())) {
				continue;
			}

			if (npc.npcType == 1) {
				battleID = npc.battleID[0];

				px = Math.abs(myPlayer.getPx() - npc.getPx());
				py = Math.abs(myPlayer.getPy() - npc.getPy());

				// toBattle is tried last, so its cooldown is only checked for NPCs close enough.
				if ( (battleID > 0) && (!isMember) && (!isShopMode)
						&& (px + py <= 24) && (toBattle(battleID, true))) {
					if (npc.isGuide()) {
						npc.clearGuide();
						// While guides are still on, login bit 16384 is set after a guide battle
						// starts.
						if (!GameStore.isGuideSetting(2)) {
							setLoginSetting(true, 16384);
						}
					}
					npc.hide(true);

					b = true;
					break;
				}
				continue;
			}

			if (npc.welcomeFrame == null) {
				continue;
			}

			px = Math.abs(myPlayer.getPx() - npc.getPx());
			py = Math.abs(myPlayer.getPy() - npc.getPy());
			if (px + py <= 48) {
				if (npc.isTabStatus(8)) {
					npc.setTabStatus(false, 8);
					npc.welcomeFrame.setDrawCount(40);
				}

			} else {
				npc.welcomeFrame.setDrawCount(-1);
				npc.setTabStatus(true, 8);
			}

		}

		return b;
	}

	/**
	 * Runs each other model's player logic.
	 */
	public static void logicOtherModels() {
		if (otherModels != null) {
			Model model;
			for (Enumeration enu = otherModels.elements(); enu
					.hasMoreElements();) {
				model = (Model) enu.nextElement();
				if (model != null)
					model.logicPlayer();
			}
		}
	}

	/**
	 * Pet skill shops (type 1) need a pet. On a valid list shopID is recorded and the shop UI
	 * opens; player skill shops (type 0) show the first-visit hint while doOpenSkillAlert holds.
	 */
	public static final void openShopSkill(short shopId) {
		byte shopType = Define.getTypeBySkillShopID(shopId);
		if ( (shopType == 1) && (myPlayer.getPet() == null)) {
			UIHandler.alertMessage("Hãy trang bị trân thú rồi tới tiệm kĩ năng trân thú!");
			return;
		}

		Object[] skillarray = getShopSkillList(shopId);

		if (skillarray != null) {
			Vector skill = (Vector) skillarray[0];
			Hashtable learnSlot = (Hashtable) skillarray[1];

			shopID = shopId;
			UIHandler.createSkillShopUI(shopId, skill, learnSlot);
			if ( (shopType == 0) && (doOpenSkillAlert())) {
				UIHandler.alertMessage("Có thể học kỹ năng tăng lực chiến nhân vật!");
				OPEN_SKILLSHOP_ALERT_FIRST = false;
			}
		}
	}

	/**
	 * Rebuilds the tourist event (id -1, type 101, expiring in 24 hours) when the reminder
	 * applies. It then walks the list backwards so removals keep indexes valid, dropping nulls,
	 * expired entries and type 1 to 3 events whose model int1 is gone.
	 */
	public static void refreshPlayerEvent() {
		removePlayerEvent(-1);
		if (doModifyTourist(false, true)) {
			addPlayerEvent(ObjectData.fromPlayerEventBytes(-1, 0,
					(byte) 101, System.currentTimeMillis() + 86400000L,
					"Khách (Đề cử) ", "Sửa thông tin tài khoản ", "", ""));
		}

		for (int i = playerEventList.size() - 1; i >= 0; i--) {
			ObjectData ed = (ObjectData) playerEventList.elementAt(i);
			if (ed == null) {
				playerEventList.removeElementAt(i);
			} else if (System.currentTimeMillis() > ed.long0) {
				playerEventList.removeElement(ed);
			} else {
				byte eventType = ed.byte0;
				if ( ( (eventType == 1) || (eventType == 2) || (eventType == 3))
						&& (getModel(ed.int1) == null))
					playerEventList.removeElement(ed);
			}
		}
	}

	public static void removeModel(int id) {
		if (otherModels != null)
			otherModels.remove(new Integer(id));
	}

	/**
	 * Removes only the first event whose int0 equals id.
	 */
	public static void removePlayerEvent(int id) {
		for (int i = 0; (playerEventList != null)
				&& (i < playerEventList.size()); i++) {
			ObjectData oe = (ObjectData) playerEventList.elementAt(i);
			if ( (oe != null) && (oe.int0 == id)) {
				playerEventList.removeElement(oe);
				break;
			}
		}
	}

	/**
	 * Finds the first entry in the slot; if it holds at least count, count is taken off and the
	 * entry leaves at 0. So 5 minus 2 leaves 3, and 2 minus 2 removes it. Fewer than count returns
	 * false with no change.
	 */
	public static boolean removeShopListItem(Vector list, int slotID, int count) {
		boolean ture = false;
		if (list == null) {
			ture = false;
		} else {
			for (int j = 0; j < list.size(); j++) {
				ShopItem na = (ShopItem) list.elementAt(j);
				if ( (na == null) || (na.slotPos != slotID)) {
					continue;
				}
				if (na.quantity >= count) {
					ture = true;
					na.quantity -= count;
					if (na.quantity > 0) {
						break;
					}
					list.removeElement(na);
				}
				break;
			}

		}

		return ture;
	}

	// Non-robot models first, then robot models
	private static final Vector robotModelList(Vector models) {
		// Null or empty lists are returned as they are; null entries are dropped.
		if (models == null)
			return models;
		if (models.size() <= 0)
			return models;
		Vector sortModels = new Vector();
		Vector normals = new Vector();
		Vector robots = new Vector();
		Model model;
		for (int i = 0; i < models.size(); i++) {
			model = (Model) models.elementAt(i);
			if (model == null)
				continue;
			if (!model.isRobot()) {
				normals.addElement(model);
			} else {
				robots.addElement(model);
			}

		}
		for (int j = 0; j < normals.size(); j++) {
			model = (Model) normals.elementAt(j);
			if (model == null) {
				continue;
			}

			sortModels.addElement(model);
		}
		for (int k = 0; k < robots.size(); k++) {
			model = (Model) robots.elementAt(k);
			if (model == null) {
				continue;
			}
			sortModels.addElement(model);
		}
		return sortModels;
	}

	// Breadth-first search over the map grid from start to end
	public static Vector searchPath(int startX, int startY, int endX, int endY,
			boolean ignoreBlock) {
		// An empty Vector comes back when there is no map, the start is off the grid, the end is
		// never reached or start equals end. Otherwise the start gets step 0, cells expand in
		// queue order left, down, right, up, and a passable cell with step -1 is enqueued.
		// Reaching the end calls findPath. Coordinates and steps are stored as bytes.
		Vector steps = new Vector();
		if ( (gameMap == null) || (startX < 0) || (startY < 0)
				|| (startX >= gameMap.mapColumns)
				|| (startY >= gameMap.mapRows)) {
		}
		else
		{
			gameMap.clearSearchTable();

			tail = 0;
			head = 0;
			gameMap.searchStep[startY][startX] = 0;

			gameMap.nextSearchPosX[(head)] = (byte) startX;
			gameMap.nextSearchPosY[(head++)] = (byte) startY;
			while (head > tail) {
				int px = gameMap.nextSearchPosX[tail];
				int py = gameMap.nextSearchPosY[(tail++)];
				int step = gameMap.searchStep[py][px] + 1;

				int left = px - 1;
				int right = px + 1;
				int up = py - 1;
				int down = py + 1;

				if ( (left >= 0)
						&& (canSearchCross(left, py, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[py][left] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) left;
					gameMap.nextSearchPosY[(head++)] = (byte) py;
					gameMap.searchStep[py][left] = (byte) step;

					if ( (left == endX) && (py == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (down < gameMap.mapRows)
						&& (canSearchCross(px, down, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[down][px] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) px;
					gameMap.nextSearchPosY[(head++)] = (byte) down;
					gameMap.searchStep[down][px] = (byte) step;

					if ( (px == endX) && (down == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (right < gameMap.mapColumns)
						&& (canSearchCross(right, py, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[py][right] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) right;
					gameMap.nextSearchPosY[(head++)] = (byte) py;
					gameMap.searchStep[py][right] = (byte) step;

					if ( (right == endX) && (py == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (up >= 0)
						&& (canSearchCross(px, up, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[up][px] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) px;
					gameMap.nextSearchPosY[(head++)] = (byte) up;
					gameMap.searchStep[up][px] = (byte) step;

					if ( (px == endX) && (up == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}
			}

		}

		return steps;
	}

	/**
	 * Only when the top UI has status flag 256: puts the hint under widget event 2 and limits taps
	 * to it.
	 */
	private static final void setAddPointSureGuide(int type) {
		UIHandler ui = UIHandler.getTopUI();
		if ( (ui != null) && (ui.isStatusFlag(256))) {
			GWidget add = ui.getGWidgetByEventType(2);
			if (add != null) {
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide(
						"Nhấn /c0000ffđây/p để thêm điểm ",
						add.getXX() + add.getW() / 2, add.getYY() + add.getH(),
						3);

				setGuideRect(add.getXX(), add.getYY(), add.getW(), add.getH());
				guideType = type;
			}
		}
	}

	/**
	 * Points at widget 44 in UI type 3, which must also hold window event 4, while accepting taps
	 * anywhere on screen.
	 */
	private static final void setAddPointSureShowGuide(int type) {
		UIHandler ui = UIHandler.getUIByType(3);
		if (ui == null)
			return;
		GWindow add = (GWindow) ui.getGWidgetByEventType(4);
		if (add == null) {
			return;
		}
		GWidget but = ui.getGWidgetByEventType(44);
		guideFrame = new MessageFrame(1);
		guideFrame
				.doUpdateGuide("Nhấn /c0000ffđây/p để thêm điểm ",
						but.getXX() + but.getW() / 2, but.getYY(), 4);
		setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		guideType = type;
	}

    /**
     * guideLocateTag 1 places the hint below the widget with style 3; other tags place it above
     * with style 4.
     */
    private static final void setMissionUIOpenGuide(final int guide, final int guideLocateTag, final int eventType, final String guideInfo) {
        final UIHandler ui = WorldPanel.gameworldPanelUI;
        if (ui == null) {
            return;
        }
        final GWidget w = ui.getGWidgetByEventType(eventType);
        if (w == null) {
            return;
        }
        final String s = Utilities.manageString("Nh\u1ea5n v\u00e0o \u0111\u00e2y m\u1edf %U", guideInfo);
        GameWorld.guideFrame = new MessageFrame(1);
        if (guideLocateTag == 1) {
            GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + w.getH() - 5, 3);
        }
        else {
            GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
        }
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }

    /**
     * Only for a guide mission shown in UI 46; targets the first child of window event 6.
     */
    private static final void setMissionActionGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(46);
        if (ui == null) {
            return;
        }
        final UIObject uio = ui.getUIObject();
        if (uio == null) {
            return;
        }
        final Mission mission = uio.getMission();
        if (mission == null || !mission.isGuideMission()) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(6);
        if (window == null) {
            return;
        }
        final GWidget w = window.getJavaChild(0);
        if (w == null) {
            return;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn", w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }

    /**
     * Targets the widget with event 9 inside the first container child of window event 1 in UI 37.
     */
    private static final void setMissionDetailGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(37);
        if (ui == null) {
            return;
        }
        final GWindow window = ui.getGWindowByEventType(1);
        if (window == null) {
            return;
        }
        GWidget w = null;
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget child = window.getJavaChild(i);
            if (child != null && child instanceof GContainer) {
                w = child;
                break;
            }
        }
        if (w != null) {
            final GContainer container = (GContainer)w;
            w = container.getJavaChildByEvent(9);
        }
        if (w == null) {
            return;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yXem chi ti\u1ebft", w.getXX() + w.getW() / 2, w.getYY() + w.getH() - 10, 3);
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }

    /**
     * Sets or clears a status bit on the model; bits 8192, 16384 and 32768 also refresh world
     * icons.
     */
    public static void setModelSetting(final Model model, final int cmd, final boolean allow) {
        if (model == null) {
            return;
        }
        model.setTabStatus(allow, cmd);
        if (cmd == 8192 || cmd == 16384 || cmd == 32768) {
            UIHandler.updateWorldIconPoint();
        }
    }

    /**
     * Tool.setBit sets or clears cmd in loginSetting according to allow.
     */
    public static void setLoginSetting(final boolean allow, final int cmd) {
        GameWorld.loginSetting = Tool.setBit(allow, cmd, GameWorld.loginSetting);
    }

    /**
     * Installing a new NPC list also ends any guide, and null becomes an empty array.
     */
    public static void setNPCList(final NPC[] list) {
        NPC.clearHideNPCs();
        cleanGuide();
        if (list == null) {
            GameWorld.npcList = new NPC[0];
        }
        else {
            GameWorld.npcList = list;
            NPC.initNPCListData(list);
        }
    }

    /**
     * The hint sits on the plus/minus control (event 18 in the first container), while the hit
     * area is the whole window event 4.
     */
    private static final void setAddPointTipsGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(3);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(4);
        if (window == null) {
            return;
        }
        GWidget w = window;
        GWidget sub = window.getJavaChild(0);
        if (sub != null && sub instanceof GContainer) {
            final GContainer container = (GContainer)sub;
            sub = container.getJavaChildByEvent(18);
            w = sub;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n /c0000ff\u201c+\u201d/p / /c0000ff\u201c-\u201d/p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ", w.getXX() + w.getW() / 2, w.getYY(), 4);
        setGuideRect(window.getXX(), window.getYY(), window.getW(), window.getH());
        GameWorld.guideType = guide;
    }

    /**
     * Picks the child with event 11096; the loop does not stop, so the last match wins.
     */
    private static final void setBagDoEquipGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(4);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(4);
        if (window == null) {
            return;
        }
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget w = window.getJavaChild(i);
            if (w != null && w.getEventType() == 11096) {
                final String s = "Nh\u1ea5n v\u00e0o \u0111\u00e2y" + GameText.getText(0);
                GameWorld.guideFrame = new MessageFrame(1);
                GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
                setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
                GameWorld.guideType = guide;
            }
        }
    }

    /**
     * Selects the first equipable item in the bag window, focuses it and shows its name.
     */
    private static final void setBagEquipSelectGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(2);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(34);
        if (window == null) {
            return;
        }
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget w = window.getJavaChild(i);
            if (w != null) {
                final Object obj = w.getObj();
                if (obj != null && obj instanceof Item) {
                    final Item item = (Item)obj;
                    if (item.isCanEquip()) {
                        GameWorld.guideFrame = new MessageFrame(1);
                        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ", w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
                        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
                        GameWorld.guideType = guide;
                        window.setFocus(w);
                        UIHandler.updateItemNameToBagUI(ui, w);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Also clears keys when a guide starts.
     */
    public static void setGuide(final int gt) {
        setGuide(gt, true);
    }

    /**
     * Resets the mistake count, and drops any guide once guide setting 2 is saved. Each step
     * installs its hint and hit area, and a step whose target widget is missing leaves guideType
     * as it was. Steps 11 and 25 accept a tap anywhere, and unlisted steps only set the type. Keys
     * are cleared when a guide is active and refreshKey is set; doGuide's step 9 passes false.
     */
    public static void setGuide(final int gt, final boolean refreshKey) {
        GameWorld.guideErrorCount = 0;
        if (GameStore.isGuideSetting(2)) {
            cleanGuide();
            return;
        }
        switch (gt) {
            case 2: {
                setMissionActionGuide(gt);
                break;
            }
            case 4: {
                setMissionDetailGuide(gt);
                break;
            }
            case 3: {
                setMissionUIOpenGuide(gt, 7, 11207, "B\u1ea3ng nhi\u1ec7m v\u1ee5");
                break;
            }
            case 7: {
                setMissionUIOpenGuide(gt, 3, 11208, GameText.getText(168));
                break;
            }
            case 20: {
                setMissionUIOpenGuide(gt, 1, 944, "Giao di\u1ec7n thu\u1ed9c t\u00ednh ");
                break;
            }
            case 9: {
                setBagDoEquipGuide(gt);
                break;
            }
            case 8: {
                setBagEquipSelectGuide(gt);
                break;
            }
            case 21: {
                setAddPointTipsGuide(gt);
                break;
            }
            case 22: {
                setAddPointSureShowGuide(gt);
                break;
            }
            case 23: {
                setAddPointSureGuide(gt);
                break;
            }
            case 11:
            case 25: {
                setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
                GameWorld.guideType = gt;
                break;
            }
            default: {
                GameWorld.guideType = gt;
                break;
            }
        }
        if (GameWorld.guideType != 0 && refreshKey) {
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
        }
    }

    public static void setGuideRect(final int x, final int y, final int w, final int h) {
        GameWorld.guideRect = new int[] { x, y, w, h };
    }

    /**
     * Always reads the three ints so the message stays aligned, even with no player.
     */
    public static void updatePlayerMoney(final Message msg) {
        final int money1 = msg.getInt();
        final int money2 = msg.getInt();
        final int money3 = msg.getInt();
        if (GameWorld.myPlayer != null) {
            GameWorld.myPlayer.money1 = money1;
            GameWorld.myPlayer.money2 = money2;
            GameWorld.myPlayer.money3 = money3;
        }
    }

    /**
     * Insertion by VIP level, highest first: a model goes before the first one with a lower level,
     * so equal levels keep arrival order. Levels [2, 5, 2, 7] become [7, 5, 2, 2].
     */
    private static final Vector sortVipModelList(final Vector list) {
        final Vector resultList = new Vector(list.size());
        for (int i = 0; i < list.size(); ++i) {
            final Model model = (Model)list.elementAt(i);
            int j = 0;
            while (j < resultList.size()) {
                final Model m = (Model)resultList.elementAt(j);
                if (model.getVipLevel() > m.getVipLevel()) {
                    resultList.insertElementAt(model, j);
                    break;
                }
                ++j;
            }
            if (j == resultList.size()) {
                resultList.addElement(model);
            }
        }
        return resultList;
    }

    /**
     * No time check.
     */
    public static void toBattle(final int battleID) {
        toBattle(battleID, false);
    }

    /**
     * With isTimeCheck, calls within 5 seconds of the last battle are refused. The server runs the
     * battle when the player leads a team with player members, the id is a net battle id, an
     * escort is on, or no local group exists. Otherwise it is built locally, an enter message is
     * flushed at once and stage 30 starts. myPlayer must be set.
     */
    public static boolean toBattle(final int battleID, final boolean isTimeCheck) {
        if (isTimeCheck && System.currentTimeMillis() < GameWorld.nextBattleTime) {
            return false;
        }
        boolean remoteBattle = myPlayer.isLeader() && myPlayer.isHasPlayerMember();
        if (Define.isNetBattleID(battleID)) {
            remoteBattle = true;
        }
        if (GameCanvas.isEscortStatus()) {
            remoteBattle = true;
        }
        Battle battle = null;
        if (!remoteBattle) {
            battle = getBattleByGroupID(battleID);
            if (battle == null) {
                remoteBattle = true;
            }
        }
        // Pending movement is synced before either battle path.
        MsgHandler.syncMoveTo();
        if (remoteBattle) {
            MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(battleID));
        }
        else {
            MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
            MsgHandler.nextSyncTime = 0L;
            MsgHandler.doSoftSync();
            GameCanvas.battle = battle;
            changeStage(30);
        }
        // Set on both paths, including calls without the time check.
        GameWorld.nextBattleTime = System.currentTimeMillis() + 5000L;
        return true;
    }

    /**
     * Starts from 6 and uses the item in bag slot 15: its power 111 value, capped at 24, replaces
     * the speed when positive, so 30 gives 24 and 0 keeps 6.
     */
    public static void updateMyMoveSpeed() {
        if (GameWorld.myPlayer == null || GameWorld.myPlayer.bag == null) {
            return;
        }
        GameWorld.myMoveSpeed = 6;
        final Item pad = GameWorld.myPlayer.bag.getItem(15);
        if (pad != null) {
            int ms = pad.getPower1AndPower2(111);
            if (ms >= 24) {
                ms = 24;
            }
            if (ms > 0) {
                GameWorld.myMoveSpeed = (byte)ms;
            }
        }
    }
}
