package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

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
	public static String strImgCheck = "abc";
	public static String strImgCreate = "abc";
	public static String strImgAutoCheck = "abc";
	public static String uid = "";
	public static String token = "";
	public static String tempUsername = "";
	public static String tempPassword = "";
	public static String tempPhoneNumber = "";
	public static String tempRealName = "";
	public static String tempIDCard = "";
	public static int tempInvite = 0;
	public static String tempRegisterInfo = "";
	public static String tempChangeNameInfo = "";
	public static String REF_TOKEN = "";
	public static long ukey = 0L;
	/**
	 * 账号名
	 */
	public static String username = "";
	/**
	 * 密码
	 */
	public static String password = ""; 

	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;
	public static final byte ERROR_USER_NAME = -4;

	public static final byte IS_HAVA_AD_LOGIN = (byte) (1 << 3);
	public static final byte IS_HAVA_AD_GAME = (byte) (1 << 4);

	public static final int STORAGE_OPE_GET = 0; //仓库开箱子
	public static final int STORAGE_OPE_PUT = 1; //仓库存箱子

	//商店id
	public static short shopID = -1;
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
	 */
	public static Player myPlayer = null;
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



	public static int[] PARTNER_ADD_MONEY;


	//--------------临时变量------------
	public static int sessionID = 0;

	public static int lastPlayerID = 0;
	public static int npcid = 0;
	public static final byte RESOLVE_MENU_LEVEL = 20;
	public static int toursex = -1;
	public static int tourstyle = -1;
	public static int head = 0;
	public static int tail = 0;
	public static final int TOURIST_MODIFY_LEVEL = 1;
	public static boolean TAG_IS_AUTO_FIGHT_FLAG = false;


	//------------------------login zone begin----------------------------------------------------
	public static int loginSetting = 0;
	public static final byte IS_ZONE = 1;
	public static final byte IS_LOCK_SET = 2;
	public static final byte IS_LOCK_OPEN = 4;
	//------------------------login zone end------------------------------------------------------

	public static String buildVersion = "";
	public static String handset = "";

	//------------------------guide begin--------------------------
	public static final boolean useGuide = true;

	public static final int GUIDE_NONE = 0;
	/**
	 * Steps 1 to 11 are numbered in sequence. Inserting one shifts every later value.
	 */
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

	public final static int GUIDE_ADD_POINT_UI_OPEN = 20;
	public final static int GUIDE_ADD_POINT_TIPS = 21;
	public final static int GUIDE_ADD_POINT_SURE_SHOW = 22;
	public final static int GUIDE_ADD_POINT_SURE = 23;
	public final static int GUIDE_ADD_POINT_MESSAGE_SHOW = 24;
	public final static int GUIDE_ADD_POINT_END = 25;
	
	/**
	 * These flags start at 1 << 11 (2048), above every guide step value (at most 25).
	 */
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
	public static MessageFrame guideFrame;
	public static int guideNPCID = -1;
	private static int[] guideRect;
	private static byte guideErrorCount = 0;	//操作错误次数
	//------------------------guide end----------------------------

	public static Vector tempEnChantList;
	
	public static int battleSend;
	
	/**
	 * QQ会员标识
	 */
	public final static boolean isQQVip =false;

	public static final boolean isNEW320x480 = true;
	
	private static byte myMoveSpeed = 6; //默认6速度
	
	/**
	 * Entries are keyed by model id, so a duplicate id replaces the older model. The local
	 * player's own id is never stored here.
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

	public static void addMonster(Monster monster){
		if(monster != null){
			Integer key = new Integer(monster.getId());
			monsterList.put(key, monster);
		}
	}

	public static void addMonsterGroup(MonsterGroup group) {
		if (group != null) {
			Integer key = new Integer(group.groupId);
			monsterGroupList.put(key, group);
		}
	}

	public static void addSuit(int suitID, short[] suits){
		if(suits != null){
			suitList.put(new Integer(suitID), suits);
		}
	}

	public static void allClear() {
		NPC.clearHideNPCs();
		npcList = null;
		otherModels.clear();
		WorldPanel.myMoveVector.removeAllElements();
		// These tables are public and may have been set to null elsewhere, so they are recreated
		// before clear() to avoid a NullPointerException.
		if (monsterGroupList == null) {
			monsterGroupList = new Hashtable();
		}
		if (monsterList == null) {
			monsterList = new Hashtable();
		}
		monsterGroupList.clear();
		monsterList.clear();
	}

	public static void changeStage(int stage) {
		// Any existing type-81 control is removed first, so repeated calls replace it instead of
		// stacking.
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
		boolean result = false;
		int gkey = GameCanvas.gkey;
		if (gkey != 0) {
			// 9999 accepts any of these four key codes as a direction key. A key or otherKey of 0
			// never matches. A gkey of 0 means nothing was pressed: the method returns false
			// without counting an error.
			if (key == 9999 && (gkey == 50 || gkey == 56 || gkey == 52 || gkey == 54)) {
				result = true;
			} else if (key != 0 && key == gkey) {
				result = true;
			} else if (otherKey != 0 && otherKey == gkey) {
				result = true;
			} else {
				// On a wrong key, the key is cleared so it is not handled again. The prompt is
				// only queued when none is pending, so repeated presses do not pile it up. Every
				// wrong press is still counted.
				GameCanvas.cleanKey();
				if (WorldMessage.isPromptEmtry()) {
					WorldMessage.addPromptMsg("Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!");
				}
				guideError();
			}
		}
		return result;
	}

	public static void checkNPCRelaMissions(boolean request) {
		checkNPCRelaMissions(false, request);
	}

	public static void checkNPCRelaMissions(boolean resetVisible, boolean request) {
		// The hide list is emptied before every NPC re-evaluates its mission visibility and
		// hiding. When npcList is null, nothing else runs, including the map sprite request.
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
			// Only a visibility reset also hides monsters near the player and drops the map's
			// arrow guides.
			if (resetVisible) {
				hideMonsterNearMyPlayer();
				if (gameMap != null) {
					gameMap.arrowGuideList = null;
				}
			}
			FragmentData.doMapSpriteRequest(request, false);
		}
	}

	/**
	 * 检查一键任务是否完成,完成则显示任务信息
	 * 
	 * @param checkAutoMove 为true时自动寻路中不检查
	 */
	public static void checkOneKeyMissionFinish(boolean checkAutoMove) {
		// Skipped for team members, during escort, and during auto-move when checkAutoMove is
		// true.
		if (myPlayer != null && !myPlayer.isMember() && (!checkAutoMove || !myPlayer.isAutoMove())
				&& !GameCanvas.isEscortStatus()) {
			Mission[] missions = myPlayer.missionList;
			if (missions != null) {
				for (int i = 0; i < missions.length; i++) {
					Mission mission = missions[i];
					if (mission != null && mission.isOneKeyMission() && !mission.isOneKeyShow()
							&& mission.isComplete(myPlayer)) {
						// Marked before the view opens, so a completed one-key mission is shown
						// once. Only the first match is handled per call.
						mission.setOneKeySHow();
						UIHandler.closeAllUI();
						// With checkAutoMove false the check also runs during auto-move, so the
						// pending path is cleared before the mission view opens.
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
	
	public static final void dismissTeam(int leaderId) {
		// Nothing is done unless myPlayer exists, even for other models in the same team.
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
								// Among other models, only a two-people-house sprite with nameID
								// 790 is refreshed. The local player is refreshed for any
								// two-people-house.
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
		// Replaces any previous player object. Only the id is set here.
		myPlayer = new Player();
		myPlayer.setId(playerID);
	}
	
	public static void addGlobelControl(Control c){
		if(c != null){
			globalControlList.addElement(c);
		}
	}

	/**
	 * 时间事件列表
	 */
	public static Vector playerEventList = new Vector();
	public static final int PLAYER_EVENT_MAX = 20;

	public static final long SYNC_BATTLE_INTERVAL = 5000;

	public static long nextBattleTime = 0;

	/**
	 * 游戏世界里面的商店
	 */
	public static Vector shopList;
	
	public static final byte GAME_WORLD_SHOP_SHOW_LEVEL = 5;
	
	/**
	 * Keeps at most PLAYER_EVENT_MAX events, newest at index 0. While the list is full, the entry
	 * at index 19 is dropped. For example, 20 stored events become 19 and then 20 again after the
	 * insert. A longer list is cut down to 19 before the insert.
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

	private static boolean canSearchCross(int x1, int y1, int x2, int y2,
			boolean isDown) {
		return gameMap.isCanPass(x1, y1);
	}

	public static void createLoginNoticeListUI() {
		if (loginNoticeList != null && loginNoticeList.size() > 0) {
			// Only the first notice is shown. It needs at least three entries, though only the
			// first two are displayed.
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
		// allClear runs after the UI, chat, message and resource state is dropped. The final gc
		// asks the VM to reclaim the released objects.
		allClear();
		WorldPanel.gameworldPanelUI = null;
		System.gc();
	}

	/**
	 * 按第二列的值对怪物AI数据分组
	 */
	public static Hashtable createMonsterAIHash(Vector aiList) {
		// Rows are grouped by the integer in column 1, keeping their list order. For example,
		// {"a","3"}, {"b","3"}, {"c","5"} give 3 → [a, b] and 5 → [c]. Rows shorter than two
		// columns are skipped. A null list gives an empty table.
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

	public static void doAddFriend(UIHandler handler) {
		// Runs only after the safe-lock check passes. Type 1 adds by id resolved through the area,
		// type 2 adds by name.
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

	public static void doAutoEquipUpdatedata(Message message) {
		if (message != null) {
			Player player = myPlayer;
			if (player != null) {
				PlayerBag bag = player.bag;
				// An existing bag is emptied in place rather than replaced, so holders of
				// player.bag keep the same object.
				if (bag == null) {
					bag = new PlayerBag(player);
					player.setBag(bag);
				} else {
					bag.clearEquipAndBagItem();
				}
				new Vector();
				// The message is read in sequence: items, skills, item set, auto-equip skills,
				// then three icon ints. Reordering these reads misparses everything after the
				// change.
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

	public static void doAutoMove(Message message) {
		Player player = myPlayer;
		if (player != null) {
			// The block flag data comes before the status byte in the reply, so it must be read
			// first. A negative status carries an error text instead of move data.
			MsgHandler.processDataBlockFlagMsg(message);
			if (message.getByte() < 0) {
				UIHandler.alertMessage(message.getString());
			} else {
				player.fromBytesByAutoMove(message);
				UIHandler.closeAllUI();
			}
		}
	}

	public static void doBattleSeeInter(int id) {
		MsgHandler.waitForRequest(MsgHandler.createFightSeeInterMsg(id));
	}

	public static void doBindIDCard() {
		if (SafeLock.doSafeLockVerify()) {
			Message message = GameForm.waitForGameForm(GameForm.createBindIDCard());
			if (message != null) {
				String realName = message.getString();
				String idCard = message.getString();
				// The binding is sent only when the confirm dialog returns 10. Success needs both
				// a completed request and a received reply.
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
			// Phone binding first asks the server with type 4. A reply status of 2 shows the
			// server text and returns true without opening the input form.
			if (receiveMsg.getByte() == 2) {
				UIHandler.alertMessage(receiveMsg.getString());
				return true;
			}
		}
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
		// The entered value is stored in phoneNumber and saved even when it is an email address.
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
	public static short CP_ID = 111;

	public static short orgMapID = 0;
	public static final byte OPEN_SKILLSHOP_ALERT_LEVEL = 8;
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = true;
	public static final byte FINEMARRY_APPLY =2;
	public static final byte LEGENDMARRY_APPLY = 5;
	public static final byte RAREMARRY_APPLY = 3;
	public static final byte SMARRY_APPLY = 4;
	public static final byte PARTNER_APPLY = 1;

	public static final byte RANK_KING_EQUIP = 1;
	public static final byte RANK_KNIGHT_ABOVE = 2;

	public static final byte LAST_LOGIN = 2;
	public static final byte LOGIN = 0;
	public static final byte REGISTER = 1;
	
	public static String quitUrl = "";

	
    public static final byte IS_OPEN_TRADE = 1 << 6;
    public static final byte IS_NO_ADD_POINT = 1 << 5;
    /**
     * 1 << 7 (128) is outside the byte range, so this flag and the ones above it are int.
     */
    public static final int IS_INVITE_CODE = 1 << 7 ;
    public static final int IS_ACCOST = 1 << 8;
	public static final String HOLE_ACCOUNT_NAME = "gd";
	
	public static void cleanGuide(){
		// Resets every piece of guide state together, including the error count.
		guideType = GUIDE_NONE;
		guideFrame = null;
		guideRect = null;
		guideErrorCount = 0;
	}

	public static boolean checkTourist(){
		boolean result = false;
		// Returns false only when the first doModifyTourist(false, false) call is false. Otherwise
		// the result is true whichever way the dialog is answered. Any answer but 20 calls
		// doModifyTourist(true, false).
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
}
