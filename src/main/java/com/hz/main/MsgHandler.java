/*
 * Builds every outgoing client request as a typed Message and decodes every server reply into
 * shared world, player and UI state, over either a socket or an HTTP link. The create* factories
 * write fields in the exact order the server reads them. sendRequest pushes a message over
 * whichever link is open, and waitForRequest blocks the caller, polling every 50 ms, until a
 * matching reply is queued, the link drops or a timeout passes. Incoming messages collect in
 * allMessages (socket) or in the HTTP connector; handleMessages drains them into handleMessage,
 * which picks a process* handler by type. Most handlers check a leading status value, update
 * GameWorld or UIHandler state, and record the reply with setMsgTag so the waiting code can read
 * it through getReceiveMsg and getSendMsgType. Periodic calls to doSoftSync and doSocketHeart send
 * movement and heartbeat traffic, and over HTTP the queued sync messages ride along on the next
 * request URL.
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
import com.hz.battle.BattleAniEngine;
import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.Arena;
import com.hz.core.ChatUp;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GuideManager;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.Mail;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.NewArena;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIHandler;
import com.lori.app.PipActivity;
import com.lori.common.Tool;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * 消息系统
 * Decodes server messages into world and UI state. Every handler reads fields strictly in payload
 * order, so any skipped or extra read shifts all later fields.
 */
public class MsgHandler {

	/**
	 * Status byte that processPlayerEnterMsg compares against (-13) before switching to stage 65
	 * and calling GameWorld.doImgCheckLogin with mode 1.
	 */
	public static final byte ACTOR_LOGIN_NEED_IMAGE_CHECK = -13;

	public static final byte ACTOR_LOGIN_VERSIONOLD = -12;

	/**
	 * Same value as ACTOR_LOGIN_NEED_IMAGE_CHECK; processUserRegisterMsg treats error code -13 as
	 * a request for an image check and passes mode 2 to doImgCheckLogin.
	 */
	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;

	/**
	 * Value 1 is the mode processPlayerEnterMsg passes to GameWorld.doImgCheckLogin after a -13
	 * reply.
	 */
	public static final byte TYPE_LOGIN_ERR_NEED_IMAGE_CHECK = 1;// 输入帐号时候申请验证码

	/**
	 * processUserRegisterMsg compares its error code against -16 and, on a match, keeps the extra
	 * string that follows in GameWorld.tempRegisterInfo.
	 */
	public static final byte CREATE_ERR_REGISTER = -16;

	/**
	 * Value 2 is the mode processUserRegisterMsg passes to doImgCheckLogin after a -13
	 * registration error.
	 */
	public static final byte TYPE_CREATE_ERR_NEED_IMAGE_CHECK = 2;// 创建角色选择的方式

	public static final byte TYPE_AUTO_CREATE_ERR_NEED_IMAGE_CHECK = 3;// 自动随机角色选择的方式

	/**
	 * Default login host. getSocketLoginUrl and openLoginServer use GameStore.newGameIP instead
	 * whenever it is non-empty, and a game.server system property overrides both.
	 */
	public static String GAME_IP = "203.0.113.10";

	public static final byte CHECK_VERSION_NONE = 0;

	public static final byte CHECK_VERSION_LOW = 1;

	/**
	 * Values for worldReflashType: NONE means no pending refresh; handlers set ALL after a failed
	 * local battle reward and BASE when the current map, city or country needs reloading.
	 */
	public static byte WORLD_REFLASH_NONE = 0;

	public static byte WORLD_REFLASH_ALL = 1;

	/** 地图刷新标志 - 基础 */
	public static byte WORLD_REFLASH_BASE = 2;

	/** 地图刷新标志 */
	public static byte worldReflashType = WORLD_REFLASH_NONE;

	/**
	 * Ten-second period between HTTP soft syncs; doSoftSync adds the same 10000 ms literal to
	 * nextSyncTime, as does HTTP_SYNC_INTERVAL below.
	 */
	public static final long SYNC_HTTP_INTERVAL = 10000;

	public static final long HTTP_SYNC_INTERVAL = 10000L;

	/**
	 * Five-second sync period used when no HTTP connector is open, matching the literal doSoftSync
	 * adds to nextSyncTime in that branch.
	 */
	public static final long SYNC_SOCKET_INTERVAL = 5000;

	/**
	 * Values for msgReceiveTag. addMessage sets SOCKET whenever a socket message arrives, and
	 * waitForRequest resets it to NONE, so any change seen in its loop signals fresh data during
	 * the wait.
	 */
	public static byte MSG_RECEIVE_NONE = 0;

	public static byte MSG_RECEIVE_HTTP = 1;

	public static byte MSG_RECEIVE_SOCKET = 2;

	/**
	 * Polled and cleared by waitForRequest; each change restarts the waiting timer shown by
	 * drawWaiting and swaps in the receiving-data text for five loop passes.
	 */
	public static byte msgReceiveTag = MSG_RECEIVE_NONE;

	/**
	 * True only while openConnect or waitForRequest is blocking in its polling loop, so drawing
	 * code can tell when the waiting overlay from drawWaiting should show.
	 */
	public static boolean isRequestWaiting = false;

	/**
	 * Text drawn by drawWaiting; openConnect and waitForRequest change it during their loops and
	 * put this default back when they finish.
	 */
	public static String loadingText = "H\u00e3y \u0111\u1ee3i...";

	/**
	 * Sent as the T parameter of every HTTP request URL built by getHttpSendURL.
	 */
	public static int timeStamp = 0;

	public static Message jumpMapMsg = null;

	/**
	 * Type of the last reply a handler accepted through setMsgTag, or -1 after cleanMsgTag.
	 * waitForRequest reports success only when this equals the type of the request it sent, so
	 * handlers must tag accepted replies with the same type.
	 */
	private static int sendMsgType = -1;

	/**
	 * Reply stored next to sendMsgType; the code that waited reads the remaining fields from it
	 * through getReceiveMsg.
	 */
	private static Message receiveMsg = null;

	/**
	 * Earliest time, in milliseconds, at which doSoftSync may run again; 0 lets the first call go
	 * through.
	 */
	public static long nextSyncTime = 0;

	/**
	 * Serial appended as Q to HTTP URLs. getHttpSendURL increments it and wraps from 10 back to 1,
	 * so requests carry 1, 2, ... 9, 1, 2 and so on.
	 */
	private static byte httpRequestSerial;

	/**
	 * Start of the current wait. waitForRequest resets it whenever new data arrives, and
	 * drawWaiting derives the elapsed seconds and the progress bar width from it.
	 */
	public static long waitingStartTime = 0;

	/**
	 * Consecutive wait timeouts. waitForRequest adds one per timeout and zeroes it when a reply
	 * arrives; checkNetWaitTimeOut closes both links once it reaches 3.
	 */
	public static byte waitTimeOutCount = 0;

	/**
	 * Last grid cell reported by syncMoveTo; a move message is queued only when the player's
	 * current cell differs from this pair.
	 */
	public static byte lastMoveTOGx;

	public static byte lastMoveTOGy;

	private static boolean loginOrRegister = false;// 必须输入帐号发送的验证码,默认都不需要验证码

	/**
	 * Interval between socket heartbeats; doSocketHeart adds the same 15000 ms literal to
	 * nextHeartBeat after each send.
	 */
	public static final long HEART_BEAT_TIME = 15000L;

	/**
	 * Time after which doSocketHeart sends the next heartbeat; the initial 0 makes the first call
	 * send at once.
	 */
	static long nextHeartBeat = 0;

	/**
	 * Sync messages waiting for the next HTTP request. getSyncMessageData writes their bytes into
	 * the D parameter and then empties the list; over a socket nothing is queued here because
	 * addSyncMessage sends directly.
	 */
	private static Vector syncList = new Vector();

	private static final int MAP_IMAGE_MAX = 28000;

	private static boolean isShowMapImageTag = true;

	/**
	 * Same value as the default cap on animated moves per update in processOtherMoveTo.
	 */
	private static final int MAX_OTHER_MOVE_TO = 5;

	/**
	 * Base URL for HTTP requests, set through setHttpUrl by openConnect; getHttpSendURL appends
	 * every query parameter to it, so it must already end in a form that accepts them, such as the
	 * /A? path openLoginServer uses.
	 */
	private static String HTTP_SERVER = null;

	// 下面一段网络设置，必须有什么变更就改这里
	public static final String IP = "203.0.113.10";

	/**
	 * Preferred transport. openConnect sets it to 1 after a socket connects and to 2 after falling
	 * back to HTTP, and checks it to decide whether an existing link can be reused.
	 */
	public static int connMode = MsgHandler.SOCKET;

	public static final String IP_TEST = "203.0.113.11";

	public static final int SOCKET = 1;

	public static final int HTTP = 2;

	/**
	 * Port openLoginServer puts into the HTTP login URL.
	 */
	public static final String LOGIN_PROT_HTTP = ":8079";

	public static final String PHOTO_PROT_HTTP = ":28080";

	/**
	 * Port getSocketLoginUrl puts after the login host.
	 */
	public static final String LOGIN_PROT_SOCKET = ":30000";

	/**
	 * Host string taken from the login reply by processUserLoginMsg.
	 */
	public static String PHOTO_IP;

	/**
	 * Open HTTP link or null. closeHttpConnection stops and clears it, and sendRequest uses it
	 * only when no socket is open.
	 */
	public static HttpConnector httpConn = null;

	/**
	 * Open socket link or null. When set it takes priority over HTTP in sendRequest,
	 * addSyncMessage and handleMessages.
	 */
	public static SocketServer socketConn = null;

	/**
	 * Queue filled by addMessage on the socket side and drained by handleMessages while holding
	 * the vector's lock; isMessageInResult scans it while a request waits.
	 */
	public static Vector allMessages = new Vector();

	public static final byte WAR_UNION_TYPE_UNION = 1;

	public static final byte WAR_UNION_TYPE_OTHER = 2;

	public static final byte WAR_UNION_TYPE_ALL = 3;

	/**
	 * Values 1 to 5 equal the opcodes createPetInfoMsg distinguishes when laying out its payload.
	 */
	public static final int PET_INFO_PLAYER_SHOP = 1;

	public static final int PET_INFO_GOODS = 2;

	public static final int PET_INFO_MAIL = 3;

	public static final int PET_INFO_SEE_PLAYER = 4;

	public static final int PET_INFO_CHAT = 5;

	/**
	 * Marks that socket data arrived, which lets waitForRequest restart its wait timer, then
	 * queues the message for handleMessages. Null messages change nothing.
	 */
	static public void addMessage(Message msg) {// 在socket中收的时候用
		if (msg != null) {
			msgReceiveTag = MSG_RECEIVE_SOCKET;
			allMessages.addElement(msg);
		}
	}

	/**
	 * With a socket the message is sent straight away; without one it waits in syncList until
	 * getHttpSendURL folds it into the D parameter of the next HTTP request. Null messages are
	 * ignored.
	 */
	public static void addSyncMessage(Message msg) {
		if (msg != null) {
			if (socketConn != null) {
				sendRequest(msg);
			} else {
				syncList.addElement(msg);
			}
		}
	}

	/**
	 * Drops queued sync messages, the pending reply tag and the timeout counter, leaving both
	 * connections as they are.
	 */
	public static void allClear() {
		syncList.removeAllElements();
		cleanMsgTag();
		waitTimeOutCount = 0;
	}

	/**
	 * 检测网络等待超时次数，达到3次则关闭连接并提示网络错误
	 */
	public static boolean checkNetWaitTimeOut() {
		// Fewer than three consecutive timeouts count as a live network. The third closes both
		// links and shows network error 4, after which waitForRequest reports failure whatever
		// reply was tagged.
		if (waitTimeOutCount < 3) {
			return false;
		} else {
			// 网络超时关闭之前的socket连接,
			closeConnect();
			UIHandler.toNetWorkError(4);
			return true;
		}
	}

	/**
	 * Clearing the tag makes a later getSendMsgType comparison unable to match a reply from an
	 * earlier request.
	 */
	public static void cleanMsgTag() {
		sendMsgType = -1;
		receiveMsg = null;
	}

	public static void closeConnect() {
		// Closing both makes this a full disconnect; each close does nothing when its link is
		// already null.
		closeHttpConnection();
		closeSocketConnection();
	}

	public static void closeHttpConnection() {
		if (httpConn != null) {
			// The connector's worker is told to stop and woken through notifyMe so it can see
			// isRunning is false; the field is cleared even when it was already null.
			httpConn.isRunning = false;
			httpConn.notifyMe();
		}
		httpConn = null;
	}

	public static void closeSocketConnection() {
		if (socketConn != null) {
			try {
				// Exceptions while stopping are swallowed so the field is always cleared
				// afterwards, which lets openConnect build a fresh socket next time.
				socketConn.setSetting(true, (byte) 4);
				socketConn.stopNetwork();
			} catch (Exception ex) {
			}
			socketConn = null;
		}
	}

	/**
	 * Payment request 11033 carrying only the item id as an int.
	 */
	public static Message create91Pay(int id) {
		Message msg = new Message(11033);
		msg.putInt(id);
		return msg;
	}

	/**
	 * Claims an achievement reward: the list index narrowed to a short, then the reward index
	 * narrowed to a byte; larger values are cut by the casts.
	 */
	public static Message createAchieveGainReward(int achieveListIndex,
			int achieveRewardIndex) {
		Message msg = new Message(11025);
		msg.putShort((short) achieveListIndex);
		msg.putByte((byte) achieveRewardIndex);
		return msg;
	}

	/**
	 * Request with no body; its reply is stored as-is by processAchieveGetInfo under tag 11023.
	 */
	public static Message createAchieveGetInfo() {
		Message msg = new Message(11023);
		return msg;
	}

	/**
	 * Achievement list filter: type and quality as bytes, the achievement id as an int, then the
	 * page index as a short, matching the int size processAchieveList checks in the reply.
	 */
	public static Message createAchieveList(int type, int qualities,
			int acheiveId, int index) {
		Message msg = new Message(11024);
		msg.putByte((byte) type);
		msg.putByte((byte) qualities);
		msg.putInt(acheiveId);
		msg.putShort((short) index);

		return msg;
	}

	public static Message createAchieveTitleList() {
		Message msg = new Message(11026);
		return msg;
	}

	/**
	 * Selects a title by its list index, sent as a short; processAchieveUseTitle tags the reply
	 * 11027 unless its result byte is negative.
	 */
	public static Message createAchieveUseTitle(int index) {
		Message msg = new Message(11027);
		msg.putShort((short) index);
		return msg;
	}

	/**
	 * Returns null for a null player. Otherwise it sends the chosen sex, race and job bytes, the
	 * three icon ints, the name and this device's id, in the order the create-character request
	 * 10002 expects; processAddPlayerMsg decodes the reply.
	 */
	public static Message createAddPlayerMsg(ListPlayer player) {

		if (player == null) {
			return null;
		}

		byte sex = player.getSex();
		byte race = player.getRace();
		byte job = player.getJob();

		int icon1 = player.getIcon1();
		int icon2 = player.getIcon2();
		int icon3 = player.getIcon3();

		String playerName = player.getName();
		String deviceID = Tool.getDeviceId();

		Message message = new Message(10002);

		message.putByte(sex);
		message.putByte(race);
		message.putByte(job);
		message.putInt(icon1);
		message.putInt(icon2);
		message.putInt(icon3);
		message.putString(playerName);
		message.putString(deviceID);

		return message;
	}

	public static Message createAndroidQQPay() {
		Message message = new Message(11089);
		return message;
	}

	/**
	 * Requests the area and line list; processAreaLineListMsg rebuilds ServerInfo.gameAreaList
	 * from the reply.
	 */
	public static Message createAreaLineListMsg() {
		Message message = new Message(5007);
		return message;
	}

	/**
	 * Arena id narrowed to a byte; the enter, refresh, fight and exit requests use types 14525 to
	 * 14528.
	 */
	public static Message createArenaEnter(int id) {
		Message msg = new Message(14525);
		msg.putByte((byte) id);
		return msg;
	}

	public static Message createArenaExit() {
		Message msg = new Message(14528);
		return msg;
	}

	public static Message createArenaFight(int id) {
		Message msg = new Message(14527);
		msg.putByte((byte) id);
		return msg;
	}

	public static Message createArenaRefresh() {
		Message msg = new Message(14526);
		return msg;
	}

	/**
	 * Returns null when the vector is null. The count byte is the vector size, and each element is
	 * a short[] whose first entry is sent as the attribute type (short) and whose second is
	 * widened to an int amount.
	 */
	public static Message createAttrAddMessage(Vector attrAndNum) {
		if (attrAndNum != null) {
			Message msg = new Message(11003);
			msg.putByte((byte) attrAndNum.size());
			for (int i = 0; i < attrAndNum.size(); i++) {
				short[] dex = (short[]) attrAndNum.elementAt(i);
				if (dex == null) {
					continue;
				}
				short type = dex[0];
				int num = dex[1];
				msg.putShort(type);
				msg.putInt(num);
			}
			return msg;
		}
		return null;
	}

	/**
	 * Auto-create request 10005 with sex and race each narrowed to a byte; its reply goes through
	 * the shared status-byte handler.
	 */
	public static Message createAutoCreateActor(int sex, int race) {
		Message message = new Message(10005);

		message.putByte((byte) sex);
		message.putByte((byte) race);

		return message;

	}

	/**
	 * Sends the handset model, the image-check answer held in GameWorld.strImgAutoCheck and the
	 * device id, in that order.
	 */
	public static Message createAutoCreatePlayer() {

		String deviceID = Tool.getDeviceId();

		Message message = new Message(5003);

		message.putString(GameWorld.handset);
		message.putString(GameWorld.strImgAutoCheck);
		message.putString(deviceID);
		return message;
	}

	/**
	 * Leading byte 2 marks the map-only form of the auto-move request; the overload below uses 1
	 * and adds a portal id.
	 */
	public static Message createAutoMoveMsg(int mapID) {
		Message message = new Message(10518);
		message.putByte((byte) 2);
		message.putShort((short) mapID);
		return message;
	}

	/**
	 * Form 1 adds the portal id byte after the map id, so the server must read the form byte first
	 * to know whether it follows.
	 */
	public static Message createAutoMoveMsg(int mapID, int protalID) {
		Message message = new Message(10518);
		message.putByte((byte) 1);
		message.putShort((short) mapID);
		message.putByte((byte) protalID);
		return message;
	}

	/**
	 * Type 14004 is used when the request may go over the network and canNet false switches it to
	 * 14005; both reply types reach processAutoSkill. The leading byte is 1 when the attacker's
	 * type is 4, else 0, followed by the skill id.
	 */
	public static Message createAutoSkillMsg(Player attacker, int skillid,
			boolean canNet) {
		Message message = new Message(14004);
		if (canNet == false) {
			message
					.setType((short) 14005);
		}
		byte type = 0;
		if (attacker != null && attacker.getType() == 4) {
			type = 1;
		}
		message.putByte(type);
		message.putInt(skillid);
		return message;
	}

	/**
	 * The int 16 equals the Player Items bit that processDataBlockFlagMsg decodes when
	 * processBagRefreshMsg handles the reply.
	 */
	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		msg.putInt(16);
		return msg;
	}

	/**
	 * Boss team bytes are optional: a false boolean alone marks their absence, otherwise true
	 * comes before the bytes, so the server reads the flag before deciding whether to read more.
	 */
	public static Message createBattlePlan(byte id, byte[] mission,
			byte[] bossTeam) {
		Message msg = new Message(12505);
		msg.putByte(id);
		msg.putBytes(mission);
		if (bossTeam == null) {
			msg.putBoolean(false);
		} else {
			msg.putBoolean(true);
			msg.putBytes(bossTeam);
		}

		return msg;
	}

	public static Message createBattleUpdate(byte type) {
		Message msg = new Message(12506);
		msg.putByte(type);
		return msg;
	}

	/**
	 * Binding and unbinding share one layout of three strings; isBind false only changes the type
	 * from 10008 to 10010.
	 */
	public static Message createBindPhone(String phoneNum, String contents,
			String userInput, boolean isBind) {
		int typeNum = 10008;
		if (isBind == false) {
			typeNum = 10010;
		}
		Message msg = new Message(typeNum);
		msg.putString(phoneNum);
		msg.putString(contents);
		msg.putString(userInput);
		return msg;
	}

	/**
	 * 发送浏览城市信息
	 *
	 * @param index
	 */
	public static Message createBrowseCityInfoMsg(int index) {
		Message msg = new Message(10511);
		msg.putInt(index);
		return msg;
	}

	/**
	 * Country id as an int and the page as a byte.
	 */
	public static Message createBrowseCountryInfoMsg(int countryId, byte page) {
		Message msg = new Message(15002);
		msg.putInt(countryId);
		msg.putByte(page);
		return msg;
	}

	/**
	 * Skill shop id as a short; the reply type 14001 is tagged as-is.
	 */
	public static Message createBrowseSkillShop(short id) {
		Message msg = new Message(14001);
		msg.putShort(id);
		return msg;
	}

	/**
	 * Ids of zero or below return null so no request is built; otherwise the id is followed by a
	 * fixed int 0.
	 */
	public static Message createCGAMEBilling(int id) {
		if (id <= 0) {
			return null;
		}
		Message msg = new Message(17001);
		msg.putInt(id);
		msg.putInt(0);
		return msg;
	}

	/**
	 * The card fields travel as key/value string pairs preceded by their count, while the card id
	 * is parsed from text and written as an int before that count, so a non-numeric cardID throws
	 * NumberFormatException. Pair order follows Hashtable enumeration, not the order of the put
	 * calls.
	 */
	public static Message createCGAMEInGame(String cardNumber,
			String cardPassword, String cardSerial, String cardType,
			String cardID) {
		// 获取clientIP
		PipActivity.DEFAULT_ACTIVITY.getClientIP();
		Message msg = new Message(17002);
		Hashtable hashtable = new Hashtable();
		hashtable.put("cardNumber", cardNumber);
		hashtable.put("cardPassword", cardPassword);
		hashtable.put("clientIP", IP);
		hashtable.put("clientOS", "Android");
		hashtable.put("telco", cardType);
		msg.putInt(Integer.parseInt(cardID));
		hashtable.put("defineId", cardSerial);

		msg.putInt(hashtable.size());

		Enumeration keys = hashtable.keys();

		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = (String) hashtable.get(key);
			msg.putString(key);
			msg.putString(value);
		}

		return msg;
	}

	/**
	 * Request with no body for camp information; the reply type 15057 goes through the shared
	 * status-byte handler.
	 */
	public static Message createCampInfo() {
		Message message = new Message(15057);
		return message;
	}

	/**
	 * Cancels a phone binding with the number and content strings.
	 */
	public static Message createCancelBind(String phoneNum, String contents) {
		Message msg = new Message(5011);
		msg.putString(phoneNum);
		msg.putString(contents);
		return msg;
	}

	/**
	 * Restores a character marked for deletion; processCancelDelPlayerMsg tags 10004 when the
	 * result byte is 0.
	 */
	public static Message createCancelDelPlayerMsg(int playerID) {
		Message msg = new Message(10004);
		msg.putInt(playerID);
		return msg;
	}

	/**
	 * 改变设置
	 */
	public static Message createChangeSettingMessgae(int value) {
		// Sends the whole settings value as one int; processSettingChangeMessage skips the status
		// byte and tags the reply.
		Message msg = new Message(11006);
		msg.putInt(value);
		return msg;
	}

	/**
	 * 聊天消息
	 */
	public static Message createChatMsg(int type, String msgs, int playerID) {
		return createChatMsg(type, msgs, playerID, 0);
	}

	/**
	 * Layout: type byte, text, the extra var byte, and for type 5 only the target player id at the
	 * end.
	 */
	public static Message createChatMsg(int type, String msgs, int playerID,
			int var) {
		Message msg = new Message(13509);
		msg.putByte((byte) type);
		msg.putString(msgs);
		msg.putByte((byte) var);
		if (type == 5) {
			msg.putInt(playerID); // 类型为5时附带对方ID
		}
		return msg;
	}

	/**
	 * 查看物品
	 */
	public static Message createChatSeeItem(int id, short[] seeName) {
		// Item ids are written as single bytes after a count byte, so each must fit in a byte; a
		// null array sends a count of 0 and nothing else.
		Message msg = new Message(13534);
		msg.putInt(id);
		if (seeName == null) {
			msg.putByte((byte) 0);
			return msg;
		}
		msg.putByte((byte) seeName.length);
		for (int i = 0; i < seeName.length; i++) {
			msg.putByte((byte) seeName[i]);
		}
		return msg;
	}

	/**
	 * 查看对方任务
	 */
	public static Message createChatSeeMission(int id, short[] seeName) {
		// Same shape as createChatSeeItem, but each mission id is written as a full short.
		Message msg = new Message(13535);
		msg.putInt(id);
		if (seeName == null) {
			msg.putByte((byte) 0);
			return msg;
		}
		msg.putByte((byte) seeName.length);
		for (int i = 0; i < seeName.length; i++) {
			msg.putShort(seeName[i]);
		}
		return msg;
	}

	/**
	 * 发送版本检查信息
	 *
	 */
	public static Message createCheckEditionMsg(byte type) {
		// These protocol, editor, OS and major-version values are the same ones getHttpSendURL
		// sends as G, E, L and N before a player is chosen, and createFirstGameServerMsg repeats
		// the OS, editor and version values.
		Message msg = new Message(5000);
		msg.putShort((short) 1000); // 网络协议号
		msg.putInt(350524); // 编辑器号
		msg.putInt(GameWorld.CP_ID); // CP_ID号
		msg.putByte((byte) 5); // 操作系统类型
		msg.putString(GameWorld.handset); // 使用的机型号

		msg.putByte(type); // 检查方式

		msg.putByte((byte) 2); // 游戏的大版本号

		return msg;
	}

	/**
	 * 检查HTTP连接
	 */
	public static Message createCheckHttpMsg() {
		return new Message(5008);
	}

	/**
	 * Confirmation byte for a combine; the reply 11505 goes through the shared status-byte
	 * handler.
	 */
	public static Message createCombinConfirm(byte isOK) {
		Message msg = new Message(11505);
		msg.putByte(isOK);
		return msg;
	}

	/**
	 * Returns null for a null item. The price and its currency type come from the ShopItem, with
	 * the type narrowed to a byte and written before the amount.
	 */
	public static Message createCombinItem(short shopPageId, ShopItem item,
			short slotPos, int position) {
		if (item == null) {
			return null;
		}
		int money = item.getPrice();
		int type = item.getMoneyType();
		Message msg = new Message(11504);
		msg.putShort(shopPageId);
		msg.putInt(item.id);
		msg.putShort(slotPos);
		msg.putInt(position);
		msg.putByte((byte) type);
		msg.putInt(money);
		return msg;
	}

	/**
	 * Opens a combine shop by its id.
	 */
	public static Message createCombinShop(short combinShopId) {
		Message msg = new Message(11503);
		msg.putShort(combinShopId);
		return msg;
	}

	/**
	 * Index and country id are narrowed to bytes and the name value to a short.
	 */
	public static Message createCommandCreateWarDeclareList(int index,
			int countryId, int countryName) {
		Message message = new Message(15076);
		message.putByte((byte) index);
		message.putByte((byte) countryId);
		message.putShort((short) countryName);
		return message;
	}

	/**
	 * 查看国家部分信息
	 */
	public static Message createCountryActiveMsg(int id) {
		// Country id as a full int.
		Message msg = new Message(15003);
		msg.putInt(id);
		return msg;
	}

	/**
	 * Player id as an int and the new job narrowed to a byte.
	 */
	public static Message createCountryAdjustJobMessage(int playerID, int job) {
		Message msg = new Message(15018);
		msg.putInt(playerID);
		msg.putByte((byte) job);
		return msg;
	}

	/**
	 * New country notice text as a single string.
	 */
	public static Message createCountryAfficheModifyMsg(String contents) {
		Message msg = new Message(15034);
		msg.putString(contents);
		return msg;
	}

	/**
	 * 申请加入国家
	 */
	public static Message createCountryApply(int id) {
		Message msg = new Message(15011);
		msg.putInt(id);
		return msg;
	}

	public static Message createCountryApplyDealMsg(int memberId,
			boolean isAgree) {
		// Member id followed by the accept flag.
		Message msg = new Message(15013);
		msg.putInt(memberId);
		msg.putBoolean(isAgree);
		return msg;
	}

	/**
	 * Job is written before the mission id, the reverse of the parameter order, followed by the
	 * member id and removal flag.
	 */
	public static Message createCountryAssignMem(int missionID, int memberId,
			int job, boolean isRemove) {
		Message msg = new Message(15031);
		msg.putShort((short) job);
		msg.putShort((short) missionID);
		msg.putInt(memberId);
		msg.putBoolean(isRemove);
		return msg;
	}

	/**
	 * Returns null when missionList is null; each element must be an Integer and is written as a
	 * full int after a byte count.
	 */
	public static Message createCountryAssignMission(int type,
			Vector missionList) {
		Message msg = null;
		if (missionList != null) {
			msg = new Message(15032);
			msg.putShort((short) type);

			msg.putByte((byte) missionList.size());
			for (int i = 0; i < missionList.size(); i++) {
				int id = ((Integer) missionList.elementAt(i)).intValue();
				msg.putInt(id);
			}
		}
		return msg;
	}

	public static Message createCountryAssingMission() {
		return new Message(15030);
	}

	/**
	 * Player id of the member to make king.
	 */
	public static Message createCountryBecomeKingMessage(int playerID) {
		Message msg = new Message(15019);
		msg.putInt(playerID);
		return msg;
	}

	/**
	 * Base message 15022; the helpers below append a sub-command's fields after this type byte.
	 */
	public static Message createCountryBookMsg(byte type) {
		Message msg = new Message(15022);
		msg.putByte(type);
		return msg;
	}

	/**
	 * Same base message with a one-byte parameter after the type.
	 */
	public static Message createCountryBookMsg(byte type, int p1) {
		Message msg = new Message(15022);
		msg.putByte(type);
		msg.putByte((byte) p1);

		return msg;
	}

	/**
	 * Monster id narrowed to a byte; the country boss refresh, fight, quit and not-fight requests
	 * use types 14542 to 14546.
	 */
	public static Message createCountryBossFight(int monsterID) {
		Message msg = new Message(14543);
		msg.putByte((byte) monsterID);
		return msg;
	}

	public static Message createCountryBossNotFight() {
		Message msg = new Message(14546);
		return msg;
	}

	public static Message createCountryBossQuit() {
		Message msg = new Message(14544);
		return msg;
	}

	public static Message createCountryBossRefresh() {
		Message msg = new Message(14542);
		return msg;
	}

	/**
	 * Building id narrowed to a byte.
	 */
	public static Message createCountryBuildingRemoveMsg(int buildingID) {
		Message msg = new Message(15021);
		msg.putByte((byte) buildingID);
		return msg;
	}

	public static Message createCountryBuildingUpgradeMsg(int buildingID) {
		Message msg = new Message(15020);
		msg.putByte((byte) buildingID);
		return msg;
	}

	/**
	 * Sub-type 1 of message 15022 followed by the new name.
	 */
	public static Message createCountryChangeName(String name) {
		Message msg = createCountryBookMsg((byte) 1);
		msg.putString(name);
		return msg;
	}

	/**
	 * Sub-type 3 of message 15022, followed by silver and gold as ints and the book amount
	 * narrowed to a short.
	 */
	public static Message createCountryChangeResource(int silver, int gold,
			int book) {
		Message message = createCountryBookMsg((byte) 3);
		message.putInt(silver);
		message.putInt(gold);
		message.putShort((short) book);
		return message;
	}

	/**
	 * 发送创建国家的消息
	 */
	public static Message createCountryCreateMsg(String name) {
		// Country name as the only field.
		Message msg = new Message(15001);
		msg.putString(name);
		return msg;
	}

	/**
	 * Sub-type 10 of message 15022; the country id, type and money are full ints followed by the
	 * union invite flag.
	 */
	public static Message createCountryCreateWarCommand(int countryId,
			int type, int money, boolean inviteUnion) {
		Message msg = createCountryBookMsg((byte) 10);
		msg.putInt(countryId);
		msg.putInt(type);
		msg.putInt(money);
		msg.putBoolean(inviteUnion);
		return msg;
	}

	/**
	 * Member id to remove from the country.
	 */
	public static Message createCountryDelMemMsg(int memberId) {
		Message msg = new Message(15014);
		msg.putInt(memberId);
		return msg;
	}

	/**
	 * 国家入场各项数值
	 *
	 * @param num
	 * @param num2
	 * @param num3
	 */
	public static Message createCountryEnterRate(int num, int num2, int num3) {
		// Three rate values, each written as a full int.
		Message msg = new Message(15008);
		msg.putInt(num);
		msg.putInt(num2);
		msg.putInt(num3);
		return msg;
	}

	public static Message createCountryExchargeData() {
		Message message = new Message(15038);
		return message;
	}

	public static Message createCountryGetAllMission() {
		Message msg = new Message(15036);
		return msg;
	}

	public static Message createCountryGetMission(int missionId) {
		Message msg = new Message(15028);
		msg.putByte((byte) missionId);
		return msg;
	}

	// 邀请玩家加入国家
	public static Message createCountryInvite(int playerID) {
		Message msg = new Message(15010);
		msg.putInt(playerID);
		return msg;
	}

	/**
	 * Sub-type 9 of message 15022 with the king's command byte appended.
	 */
	public static Message createCountryKingCommand(byte type) {
		Message message = createCountryBookMsg((byte) 9);
		message.putByte(type);
		return message;
	}

	public static Message createCountryLeaveMsg() {
		Message msg = new Message(15015);
		return msg;
	}

	/**
	 * 国家列表各项
	 *
	 * @param type
	 * @param page
	 * @param guojiaId
	 * @param name
	 */
	public static Message createCountryListMsg(byte type, short page,
			int guojiaId, String name) {
		// Type byte, page short, country id int and a name string in that order.
		Message msg = new Message(15004);
		msg.putByte(type);
		msg.putShort(page);
		msg.putInt(guojiaId);
		msg.putString(name);
		return msg;
	}

	public static Message createCountryMainMenu() {
		Message message = new Message(15037);
		return message;
	}

	/**
	 * 国家成员申请表
	 */
	public static Message createCountryMemberAppleListMsg(short page, int type) {
		// Page short followed by the filter type as an int.
		Message msg = new Message(15012);
		msg.putShort(page);
		msg.putInt(type);
		return msg;
	}

	/**
	 * 发送查看国家会员列表
	 */
	public static Message createCountryMemberListMsg(int countryId, byte type,
			short page, int lev, byte job) {
		// Country id, type, page, level and job in that order.
		Message msg = new Message(15016);
		msg.putInt(countryId);
		msg.putByte(type);
		msg.putShort(page);
		msg.putInt(lev);
		msg.putByte(job);
		return msg;
	}

    /**
     * 国家捐款
     * 
     * @return response
     */
    public static Message createCountryPeopleDonate(int type, int moneyNum)
    {
        // Donation type narrowed to a byte and the amount as an int.
        Message msg = new Message(15023);
        msg.putByte((byte) type);
        msg.putInt(moneyNum);
        return msg;
    }

    /**
     * 创建国家发布任务消息
     * 
     * @param missionType 任务类型
     * @param missionIds 任务 Ids
     * @return
     */
    public static Message createCountryPublishMission(int missionType, Vector missionIds)
    {
        // Null ids return null; each Integer is narrowed to a short, unlike
        // createCountryAssignMission, which writes full ints.
        if (missionIds != null)
        {
            Message msg = new Message(15029);
            msg.putByte((byte) missionType);
            msg.putByte((byte) missionIds.size());
            for (int i = 0; i < missionIds.size(); i++)
            {
                msg.putShort(((Integer) missionIds.elementAt(i)).shortValue());
            }
            return msg;
        }
        return null;
    }

    /**
     * 申请招募
     * 
     * @return response
     */
    public static Message createCountryRecruitMsg(int countryID, boolean sign)
    {
        // sign true changes the type to 15005 before the body is written, so both types carry only
        // the country id.
        Message msg = new Message(15006);
        if (sign)
        {
            msg.setType((short) 15005);
        }
        msg.putInt(countryID);
        return msg;
    }

    /**
     * 由国王设置的在线通告消息
     * 
     * @param countryID 国家 ID
     * @param open 是否开启
     * @return
     */
    public static Message createCountrySetOnlineNotify(int countryID, boolean open)
    {
        // Only the open flag goes into the body.
        Message msg = new Message(15077);
        msg.putBoolean(open);
        return msg;
    }

    /**
     * 国库删除消息
     * 
     * @param keyID 物品的唯一标示
     * @return
     */
    public static Message createCountryStorageDel(long keyID)
    {
        Message msg = new Message(15025);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 国库取出物品消息
     * 
     * @param keyID 物品唯一标示
     * @param isMine 是否是我的
     * @return
     */
    public static Message createCountryStorageGet(boolean isMine, long keyID)
    {
        // The ownership flag comes before the item key.
        Message msg = new Message(15027);
        msg.putBoolean(isMine);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 国库列表查询
     * 
     * @param isMine all, mine
     * @return
     */
    public static Message createCountryStorageList(boolean isMine)
    {
        Message msg = new Message(15026);
        msg.putBoolean(isMine);
        return msg;
    }

    /**
     * 国库存入消息
     * 
     * @param itemID 物品 ID
     * @param sell 销售类型
     * @param sellPrice 币种
     * @param count 销售数量
     * @return
     */
    public static Message createCountryStoragePut(int itemID, int sell, int sellPrice, int count)
    {
        // Item id narrowed to a short and the sale type to a byte, then price and count as ints.
        Message msg = new Message(15024);
        msg.putShort((short) itemID);
        msg.putByte((byte) sell);
        msg.putInt(sellPrice);
        msg.putInt(count);
        return msg;
    }

    /**
     * 国家设置税率消息
     * 
     * @param countryID 国家 ID
     * @param taxRate 税率
     * @return
     */
    public static Message createCountryTaxRate(int countryID, short taxRate)
    {
        // Country id as an int and the tax rate as a short.
        Message msg = new Message(15007);
        msg.putInt(countryID);
        msg.putShort(taxRate);
        return msg;
    }

    /**
     * 国家可接任务列表
     * 
     * @return
     */
    public static Message createCountryValidMission()
    {
        return new Message(15033);
    }

    /**
     * 国家战争部队查询消息
     * 
     * @param camp 阵营
     * @param type 扩展类型
     * @param page 页码
     * @return
     */
    public static Message createCountryWarArmyList(int camp, int type, int page)
    {
        // Camp and type narrowed to bytes and the page to a short.
        Message msg = new Message(15041);
        msg.putByte((byte) camp);
        msg.putByte((byte) type);
        msg.putShort((short) page);
        return msg;
    }

    /**
     * 国家战争指挥官查询消息
     * 
     * @return response
     */
    public static Message createCountryWarCommandList()
    {
        Message msg = new Message(15044);
        return msg;
    }

    /**
     * 玩家进出国家战争消息
     * 
     * @param isEnter 是否进入
     * @return
     */
    public static Message createCountryWarEnter(boolean isEnter)
    {
        // true asks to enter the country war and false to leave; processCountryWarEnter handles
        // the reply.
        Message msg = new Message(15039);
        msg.putBoolean(isEnter);
        return msg;
    }

    /**
     * 国家战争举荐 / 勒令陈述消息
     * 
     * @param subType 操作方式
     * @param playerID 玩家 ID
     * @return
     */
    public static Message createCountryWarOperArmy(int subType, int playerID)
    {
        // Sub-type byte then the target player id.
        Message msg = new Message(15042);
        msg.putByte((byte) subType);
        msg.putInt(playerID);
        return msg;
    }

    public static Message createCountryWarUpdate()
    {
        return new Message(15040);
    }

    /**
     * 玩家使用指挥官技能的消息
     * 
     * @param skillID 技能ID
     * @return
     */
    public static Message createCountryWarUseCommand(int skillID)
    {
        // Commander skill id narrowed to a short.
        Message msg = new Message(15045);
        msg.putShort((short) skillID);
        return msg;
    }

    /**
     * 删除玩家
     * 
     * @param id 玩家ID
     * @return 删除玩家消息
     */
    public static Message createDelPlayerMsg(int id)
    {
        // Deletion request carrying the player id; processDelPlayerMsg answers with the affected
        // slot.
        Message loginMsg = new Message(10003);
        loginMsg.putInt(id);
        return loginMsg;
    }

    /**
     * 删除佣兵消息
     * 
     * @param partnerID 佣兵id
     * @return
     */
    public static Message createDeleteSoldier(int partnerID)
    {
        // Mercenary id as a full int.
        Message msg = new Message(15059);
        msg.putInt(partnerID);
        return msg;
    }

    /**
     * 丢弃技能
     * 
     * @param id 技能ID
     * @param page 页
     * @return
     */

    public static Message createDropSkill(int id, byte page)
    {
        // Skill id and page; the reply type 14003 goes to processDropSkill.
        Message msg = new Message(14003);
        msg.putInt(id);
        msg.putByte(page);
        return msg;
    }

    /**
     * 丢弃技能
     * 
     * @param id 技能ID
     * @param page 页
     * @return
     */
    public static Message createDropSkillOneLevel(int id, byte page)
    {
        // Same layout as createDropSkill under type 14006, which also reaches processDropSkill.
        Message msg = new Message(14006);
        msg.putInt(id);
        msg.putByte(page);
        return msg;
    }

    /**
     * 进入本地战斗地图消息
     * 
     * @return
     */
    public static Message createEnterLocalBattle()
    {
        Message msg = new Message(12501);
        return msg;
    }

    /**
     * 进入个人战斗地图消息
     * 
     * @param index 个人战斗地图ID
     * @return
     */
    public static Message createEnterRemoteBattle(int index)
    {
        // Battle map index narrowed to a short; a successful reply is decoded as a full battle
        // start by processEnterRemoteBattle.
        Message msg = new Message(12503);
        msg.putShort((short) index);
        return msg;
    }

    /**
     * 押镖触发点完成消息
     * 
     * @param nPointIndex 触发点ID
     * @return
     */
    public static Message createEscortEventMsg(int nPointIndex)
    {
        // Trigger point index narrowed to a short.
        Message msg = new Message(14514);
        msg.putShort((short) nPointIndex);

        return msg;
    }

    /**
     * 遮天镖期间，请求其他玩家列表
     * 
     * @return 遮天镖消息
     */
    public static Message createEscortListPlayer()
    {
        Message msg = new Message(14517);
        return msg;
    }

    /**
     * 押镖移动消息
     * 
     * @param nPointIndex 镖车经过的点
     * @return 镖车移动消息
     */
    public static Message createEscortMoveMsg(int nMapID, int nPointIndex)
    {
        // Map id and point index are both narrowed to bytes.
        Message msg = new Message(14510);
        msg.putByte((byte) nMapID);
        msg.putByte((byte) nPointIndex);

        return msg;
    }

    /**
     * 退出押镖会话消息
     * 
     * @return 退出押镖消息
     */

    public static Message createEscortPostQuit()
    {
        Message msg = new Message(14509);
        return msg;
    }

    /**
     * 镖车刷新消息
     * 
     * @param status 镖车状态
     */
    public static Message createEscortRefreshMsg(int status)
    {
        // Status narrowed to a short.
        Message msg = new Message(14511);
        msg.putShort((short) status);
        return msg;
    }

    /**
     * 劫镖的状态
     * 
     * @param targetID 目标的玩家ID
     * @return
     */
    public static Message createEscortRob(int targetID)
    {
        // Target player id as an int.
        Message msg = new Message(14516);
        msg.putInt(targetID);
        return msg;
    }

    /**
     * 镖列表
     * 
     * @param type 类型
     * @param pageNum 页数
     * @return
     */
    public static Message createEscortRobList(int type, int pageNum)
    {
        // Type narrowed to a byte and page number to a short.
        Message msg = new Message(14515);
        msg.putByte((byte) type);
        msg.putShort((short) pageNum);
        return msg;
    }

    /**
     * 观察战斗过程消息的 CS 消息体
     * 
     * @param targetID
     * @return
     */
    public static Message createFightSeeInterMsg(int targetID)
    {
        // Player id whose battle to watch; the reply 12508 is decoded like a battle start.
        Message msg = new Message(12508);
        msg.putInt(targetID);
        return msg;
    }

    /**
     * 退出观察消息
     * 
     * @return
     */
    public static Message createFightSeeQuitMsg()
    {
        Message msg = new Message(12509);
        return msg;
    }

    /**
     * 找回密码的消息体
     * 
     * @param account 帐号
     * @return 找回密码消息
     */
    public static Message createFindPassword(String account)
    {
        // Account name as the only field.
        Message msg = new Message(5010);
        msg.putString(account);
        return msg;
    }

    /**
     * 创建连接游戏服务器的第一条消息
     * 
     * @return
     */
    public static Message createFirstGameServerMsg()
    {
        // First message on a game-server connection: the ukey and session id stored by
        // processUserLoginMsg, then the same OS type, editor number and major version that
        // createCheckEditionMsg sends.
        Message loginMsg = new Message(1);
        loginMsg.putLong(GameWorld.ukey);
        loginMsg.putInt(GameWorld.sessionID);
        loginMsg.putByte((byte) 5);
        loginMsg.putInt(350524);
        loginMsg.putByte((byte) 2);
        return loginMsg;
    }

    /**
     * 请求切换分线的消息
     * 
     * @param nLineKey 线个体唯一标识
     * @return
     */
    public static Message createGameLineMsg(long nLineKey)
    {
        // Line key as a long.
        Message loginMsg = new Message(5006);
        loginMsg.putLong(nLineKey);
        return loginMsg;
    }

    /**
     * 通过类型和类型id得到个人，家族或国家群相册
     * 
     * @param albumsType 相册类型
     * @param albumsName 相册名称
     * @param pageIndex 当前页数
     * @param albumsID 相册 ID，助记 ID
     * @param sortBy 排序类型
     * @return
     */
    public static Message createGetAlbumsListMsg(int albumsType, String albumsName, int pageIndex, int albumsID,
            byte sortBy)
    {
        // The album name is written only when albumsType is non-zero, so the server must read the
        // type byte before knowing whether a string follows.
        Message msg = new Message(11020);
        msg.putByte((byte) albumsType);
        if (albumsType != 0)
        {
            msg.putString(albumsName);
        }
        msg.putInt(albumsID);
        msg.putShort((short) pageIndex);
        msg.putByte(sortBy);
        return msg;
    }

    /**
     * 查询城市珍宝阁的消息
     * 
     * @param cityID 城市 ID
     * @return
     */
    public static Message createGetCityMoneyMsg(int cityID)
    {
        // City id as an int.
        Message msg = new Message(10512);
        msg.putInt(cityID);
        return msg;
    }

    /**
     * 获取任务数据消息
     * 
     * @param missionRefID
     * @return
     */
    public static Message createGetMissionDataMsg(short missionRefID)
    {
        // After the mission id it lists the monster group ids and monster ids the client already
        // holds, taken from the keys of GameWorld.monsterGroupList and GameWorld.monsterList; each
        // list has a byte count and each id is narrowed to a short. Hashtable key order is
        // unspecified, so ids arrive in no fixed order.
        Message msg = new Message(14501);
        msg.putShort(missionRefID);
        short[] groupID = new short[GameWorld.monsterGroupList.size()];

        int m = 0;
        for (Enumeration e = GameWorld.monsterGroupList.keys(); e.hasMoreElements();)
        {
            groupID[m++] = (short) ((Integer) e.nextElement()).intValue();
        }
        msg.putByte((byte) groupID.length);
        for (int i = 0; i < groupID.length; i++)
        {
            msg.putShort(groupID[i]);
        }

        short[] monID = new short[GameWorld.monsterList.size()];
        m = 0;
        for (Enumeration e = GameWorld.monsterList.keys(); e.hasMoreElements();)
        {
            monID[m++] = (short) ((Integer) e.nextElement()).intValue();
        }
        msg.putByte((byte) monID.length);
        for (int i = 0; i < monID.length; i++)
        {
            msg.putShort(monID[i]);
        }

        return msg;
    }

    /**
     * 获得NPC数据
     * 
     * @param npcs
     * @return
     */
    public static Message createGetNPCData(byte[] npcs)
    {
        // A null array is sent as an empty list; otherwise each NPC id follows a byte count.
        Message msg = new Message(10519);
        if (npcs == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) npcs.length);
            for (int i = 0; i < npcs.length; i++)
            {
                msg.putByte((byte) npcs[i]);
            }
        }
        return msg;
    }

    /**
     * 获得精灵数据消息
     * 
     * @param spritesByID 精灵的时装ID
     * @param spritesByPartner 精灵的非时装ID
     * @return
     */
    public static Message createGetSpriteMessage(short[] spritesByID, short[] spritesByPartner)
    {
        // Two independent lists, each a byte count followed by shorts; either may be null and is
        // then sent as a zero count so the server can still find the second list.
        Message msg = new Message(10520);
        if (spritesByID == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) spritesByID.length);
            for (int i = 0; i < spritesByID.length; i++)
            {
                msg.putShort(spritesByID[i]);
            }
        }

        if (spritesByPartner == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) spritesByPartner.length);
            for (int i = 0; i < spritesByPartner.length; i++)
            {
                msg.putShort(spritesByPartner[i]);
            }
        }
        return msg;
    }

    /**
     * 获得套装信息
     * 
     * @param groups 装备组的 ID
     * @return
     */
    public static Message createGetSuitInfoMsg(byte[] groups)
    {
        // Null groups are sent as a zero count; otherwise each group id follows as a byte.
        // processGetSuitInfoMsg stores the reply.
        Message msg = new Message(11501);
        if (groups == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) groups.length);
            for (int i = 0; i < groups.length; i++)
            {
                msg.putByte((byte) groups[i]);
            }
        }
        return msg;
    }

    /**
     * 求物自动提供消息
     * 
     * @param item 物品
     * @param type 种类
     * @param price 价格
     * @return request msg
     */
    public static Message createGoodsAutoProvide(Item item, int type, int[] price)
    {
        // Returns null when the item or the price array is missing. price needs at least two
        // entries, written as two ints after the item's slot, type and id.
        if (item == null || price == null)
        {
            return null;
        }

        Message msg = new Message(13527);
        msg.putShort(item.slotPos);
        msg.putByte((byte) type);
        msg.putInt(item.id);
        msg.putInt(price[0]);
        msg.putInt(price[1]);
      
        return msg;
    }

    /**
     * 收购提供消息
     * 
     * @param keyID 物品唯一标示
     * @param itemSlot
     * @return request msg
     */
    public static Message createGoodsProvideMsg(long keyID, int itemSlot)
    {
        // Item key as a long and the bag slot narrowed to a short.
        Message msg = new Message(13526);
        msg.putLong(keyID);
        msg.putShort((short) itemSlot);
        return msg;
    }

    /**
     * 收购取消消息
     * 
     * @param keyID 物品唯一标示
     * @return request msg
     */
    public static Message createGoodsPurchaseCancel(long keyID)
    {
        // Item key of the purchase order to cancel.
        Message msg = new Message(13522);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购取回消息
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsPurchaseGet(long keyID)
    {
        Message msg = new Message(13523);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购 list请求消息
     * 
     * @param searchBy 查询方式
     * @param search 查询值
     * @param type 种类
     * @param equipType 装备种类
     * @param sortBy 排序类型
     * @param zoneID
     * @return
     */
    public static Message createGoodsPurchaseList(byte searchBy, int search, byte type, byte equipType, short sortBy,
            int zoneID)
    {
        // Search mode, search value, type, equipment type, sort order and zone, in that order.
        Message msg = new Message(13525);
        msg.putByte(searchBy);
        msg.putInt(search);
        msg.putByte(type);
        msg.putByte(equipType);
        msg.putShort(sortBy);
        msg.putInt(zoneID);
        return msg;
    }

    /**
     * 收购我的list请求消息
     * 
     * @return request msg
     */
    public static Message createGoodsPurchaseMyList()
    {
        Message msg = new Message(13524);
        return msg;
    }

    /**
     * 收购给提交消息
     * 
     * @param itemID 物品 ID
     * @param itemLevel 物品等级
     * @param bidValue 出价
     * @param purchaseCash 币种
     * @return request msg
     */
    public static Message createGoodsPurchaseSubmit(int itemID, short itemLevel, int bidValue, int purchaseCash)
    {
        // Item id, level, bid and currency, in that order.
        Message msg = new Message(13521);
        msg.putInt(itemID);
        msg.putShort(itemLevel);
        msg.putInt(bidValue);
        msg.putInt(purchaseCash);
        return msg;
    }

    /**
     * 买类型表消息
     * 
     * @return request msg
     */
    public static Message createGoodsPurchaseTypeList(int mailRef)
    {
        // Type narrowed to a byte.
        Message msg = new Message(13528);
        msg.putByte((byte) mailRef);
        return msg;
    }

    /**
     * 买的物品消息
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsSellBuy(long keyID)
    {
        Message msg = new Message(13517);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 那找东西消息
     * 
     * @param searchBy 搜索方式
     * @param type 种类
     * @param subType 子类型
     * @param idx 装备索引
     * @param sortBy 排序方式
     * @param search 搜索关键字
     * @param equipType 装备类型
     * @param zoneID 区域 ID
     * @return
     */
    public static Message createGoodsSellFind(byte searchBy, byte type, byte subType, byte idx, byte sortBy,
            String search, short equipType, int zoneID)
    {
        // Five byte options come first, then the search text, the equipment type as a short and
        // the zone id.
        Message msg = new Message(13516);
        msg.putByte(searchBy);
        msg.putByte(type);
        msg.putByte(subType);
        msg.putByte(idx);
        msg.putByte(sortBy);
        msg.putString(search);
        msg.putShort(equipType);
        msg.putInt(zoneID);
        return msg;
    }

    /**
     * 获得卖的物品列表消息
     * 
     * @return
     */
    public static Message createGoodsSellList()
    {
        Message msg = new Message(13520);
        return msg;
    }

    /**
     * 取回寄售的物品
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsSellRetrieve(long keyID)
    {
        Message msg = new Message(13519);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购城镇提交消息
     * 
     * @param itemInfo 物品信息
     * @param sellBy 销售方式
     * @return
     */
    public static Message createGoodsSellSubmit(Item itemInfo, byte sellBy, int sellPrice, int count)
    {
        // Returns null for a null item; otherwise the slot, sale mode, item id, price and count
        // are written in that order.
        if (itemInfo == null)
        {
            return null;
        }
        Message msg = new Message(13518);
        msg.putShort(itemInfo.slotPos);
        msg.putByte(sellBy);
        msg.putInt(itemInfo.id);
        msg.putInt(sellPrice);
        msg.putInt(count);
        return msg;
    }

    /**
     * 创建 GOOGLE 检验消息
     * 
     * @param datatype 数据类型
     * @param type 类型
     * @param key 产品 ID
     * @param splitNum 是否分片
     * @param seqNum 当前分片
     * @param totalLength 分片数
     * @param data 收据
     * @return
     */
    public static Message createGoogleCheck(int datatype, int type, int key, int splitNum, int seqNum, int totalLength,
            String data)
    {
        // Every value travels as a string inside key/value pairs, preceded by the charge type 56
        // as an int and the pair count. Pair order follows Hashtable enumeration, and each pair is
        // also printed to standard output as it is written.
        Message msg = new Message(17002);
        Hashtable ht = new Hashtable();
        ht.put("datatype", String.valueOf(datatype));
        ht.put("type", String.valueOf(type));
        ht.put("key", String.valueOf(key));
        ht.put("splitNum", String.valueOf(splitNum));
        ht.put("seqNum", String.valueOf(seqNum));
        ht.put("totleLength", String.valueOf(totalLength));
        ht.put("data", data);
        ht.put("chargeType", String.valueOf(56));
        msg.putInt(Integer.parseInt(String.valueOf(56)));
        msg.putInt(ht.size());
        for (Enumeration e = ht.keys(); e.hasMoreElements();)
        {
            String name = (String) e.nextElement();
            String value = (String) ht.get(name);
            System.out.println("key=" + name);
            System.out.println("value=" + value);
            msg.putString(name);
            msg.putString(value);
            ht.remove(name);
        }
        return msg;
    }

    /**
     * 高级 VIP 仓库列表请求消息
     * 
     * @return
     */
    public static Message createHightVIPStorageListMsg()
    {
        Message msg = new Message(12050);
        return msg;
    }

    /**
     * 高级 VIP 仓库列表操作消息
     * 
     * @param index 仓库页码
     * @return
     */
    public static Message createHightVIPStorageOperateMsg(int type, int index)
    {
        // Operation type narrowed to a byte and page index to a short.
        Message msg = new Message(12051);
        msg.putByte((byte) type);
        msg.putShort((short) index);
        return msg;
    }

    /**
     * 创建 HTTP 连接
     */
    public static void createHttpConnection()
    {
        // Creates the connector only when none exists, so repeated calls keep the current one.
        if (MsgHandler.httpConn == null)
        {
            MsgHandler.httpConn = new HttpConnector();
        }
    }

    /**
     * 鉴定物品列表
     * 
     * @param identifyMinLv 最小等级
     * @param identifyMaxLv 最大等级
     * @param pageIndex 页码
     * @param slotPos 装备槽位
     * @param bag 是否是背包格子
     * @return
     */
    public static Message createIdentifyAsk(byte identifyMinLv, short identifyMaxLv, int pageIndex, boolean slotPos,
            boolean bag)
    {
        // Minimum level as a byte, maximum as a short, page as an int, then two flags.
        Message msg = new Message(12015);
        msg.putByte(identifyMinLv);
        msg.putShort(identifyMaxLv);
        msg.putInt(pageIndex);
        msg.putBoolean(slotPos);
        msg.putBoolean(bag);
        return msg;
    }

    /**
     * 国家贡献度购买的消息
     * 
     * @param nShopRef 商店ID
     * @param type 购买种类
     * @param slotPos 编辑槽
     * @return request
     */
    public static Message createIntegralBuy(short nShopRef, int slotPos, int type)
    {
        // Shop id short, slot int and purchase type byte.
        Message msg = new Message(12021);
        msg.putShort(nShopRef);
        msg.putInt(slotPos);
        msg.putByte((byte) type);
        return msg;
    }

    /**
     * 国家贡献度商店
     * 
     * @param nShopRef 商店ID
     * @return
     */
    public static Message createIntegralShop(short nShopRef)
    {
        Message msg = new Message(12020);
        msg.putShort(nShopRef);
        return msg;
    }

    /**
     * 邀请组成队伍消息
     * 
     * @param opt
     * @param targetPlayerID 执行对象(目标对象ID)
     * @return
     */
    public static Message createInviteTeamMsg(byte opt, int targetPlayerID)
    {
        // The target id is written before the opcode byte.
        Message msg = new Message(13501);
        msg.putInt(targetPlayerID);
        msg.putByte(opt);
        return msg;
    }

    /**
     * 物品相关的消息
     * 
     * @param itemID 物品 ID
     * @return
     */
    public static Message createItemInfoMsg(int itemID)
    {
        // Item id as a full int.
        Message msg = new Message(12016);
        msg.putInt(itemID);
        return msg;
    }

    /**
     * 物品商店买的消息
     * 
     * @param nShopRef 商店ID
     * @param item 商店物品
     * @param itemCount 物品个数
     * @return
     */
    public static Message createItemShopBuy(short nShopRef, ShopItem item, int itemCount)
    {
        // Country shops also carry the three prices from the ShopItem after the flag; other shops
        // end the message at the flag.
        boolean countryShop = Define.isCountryShop(nShopRef);
        Message msg = new Message(12005);
        msg.putShort(nShopRef);
        msg.putInt(item.id);
        msg.putByte((byte) itemCount);
        msg.putBoolean(countryShop);
        if (countryShop)
        {
            msg.putInt(item.money1);
            msg.putInt(item.money2);
            msg.putInt(item.money3);
        }
        return msg;
    }

    /**
     * 物品商店列表
     * 
     * @param nShopRef 商店ID
     * @return
     */
    public static Message createItemShopListMsg(short nShopRef)
    {
        // Shop id; processItemShopListMsg tags the reply 12004 when its result is 0.
        Message msg = new Message(12004);
        msg.putShort(nShopRef);
        return msg;
    }

    /**
     * 商店卖物品消息
     * 
     * @param nShopRef 商店ID
     * @param itemIndex 物品所在编辑槽
     * @param itemCount 卖出物品个数
     * @param itemPageID 物品所在编辑槽的页数
     * @return
     */
    public static Message createItemShopSell(short nShopRef, int itemIndex, short itemCount, byte itemPageID)
    {
        // Shop id, slot, count and page id, in that order.
        Message msg = new Message(12006);
        msg.putShort(nShopRef);
        msg.putInt(itemIndex);
        msg.putShort(itemCount);
        msg.putByte(itemPageID);
        return msg;
    }

    /**
     * 请求地图跳转的消息
     * 
     * @param targetCityID 城市跳转的目标城市ID
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpCityMessage(int targetCityID, int spriteID)
    {
        // City id and sprite id, both as ints.
        Message msg = new Message(10510);
        msg.putInt(targetCityID);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 请求地图跳转的消息,目标地图是国家城市地图
     * 
     * @param targetCountryID 国家 ID
     * @param posX 横坐标
     * @param posY 纵坐标
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpCountryMessage(int targetCountryID, int posX, int posY, int spriteID)
    {
        // Country id, two coordinates and sprite id, all as ints.
        Message msg = new Message(15009);
        msg.putInt(targetCountryID);
        msg.putInt(posX);
        msg.putInt(posY);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 请求地图跳转的消息
     * 
     * @param targetMapID 跳转的目标地图ID
     * @param posX 横坐标
     * @param posY 纵坐标
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpMapMessage(int targetMapID, byte posX, byte posY, int spriteID)
    {
        // Map id narrowed to a short and the target cell as two bytes before the sprite id.
        Message msg = new Message(10506);
        msg.putShort((short) targetMapID);
        msg.putByte(posX);
        msg.putByte(posY);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 技能学习消息
     * 
     * @param nShopRef 商店ID
     * @param skill 技能对象
     * @return
     */
    public static Message createLearnSkill(short nShopRef, Skill skill)
    {
        // Returns null for a null skill; country skill shops append the three prices after the
        // flag, mirroring createItemShopBuy.
        if (skill == null)
            return null;
        boolean countrySkillShop = Define.isCountrySkillShop(nShopRef);
        Message msg = new Message(14002);
        msg.putShort(nShopRef);
        msg.putInt(skill.id);
        msg.putByte(skill.level);
        msg.putBoolean(countrySkillShop);
        if (countrySkillShop)
        {
            msg.putInt(skill.money1);
            msg.putInt(skill.money2);
            msg.putInt(skill.money3);
        }

        return msg;
    }

    /**
     * 玩家帐号锁定功能
     * 
     * @param islock 是否上锁
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return
     */
    public static Message createLockPlayer(boolean islock, String oldPassword, String newPassword)
    {

        // Lock flag followed by the old and new passwords.
        Message loginMsg = new Message(5012);
        loginMsg.putBoolean(islock);
        loginMsg.putString(oldPassword);
        loginMsg.putString(newPassword);

        return loginMsg;
    }

    /**
     * 邮件接受附件消息
     * 
     * @param mail 邮件
     * @param flooar 楼层
     * @return
     */
    public static Message createMailAttachMsg(Mail mail, int flooar)
    {
        // Returns null for a null mail. Otherwise it writes the mail id, whether type bit 64 is
        // set on the mail, a fixed true flag and the floor.
        if (mail == null)
        {
            return null;
        }
        Message msg = new Message(11011);
        msg.putLong(mail.id);
        msg.putBoolean(mail.isTypeBit(64));
        msg.putBoolean(true);
        msg.putInt(flooar);
        return msg;
    }

    /**
     * 返回邮件的消息
     * 
     * @param id
     * @return
     */
    public static Message createMailBackMsg(long id)
    {
        // Mail id as a long.
        Message msg = new Message(11012);
        msg.putLong(id);
        return msg;
    }

    /**
     * 删除邮件的消息
     * 
     * @param id 邮件ID
     * @return
     */
    public static Message createMailDeleteMsg(long id)
    {
        // Mail id as a long.
        Message msg = new Message(11013);
        msg.putLong(id);
        return msg;
    }

    /**
     * 查看邮件详细资料的消息
     * 
     * @param id 邮件ID
     * @return
     */
    public static Message createMailDetailMsg(long id)
    {
        // Mail id as a long; processMailDetailMsg tags the reply 11008 when its result is not
        // negative.
        Message msg = new Message(11008);
        msg.putLong(id);
        return msg;
    }

    /**
     * 请求邮件列表的消息
     * 
     * @param inbox 收信箱
     * @param mailType 邮件类型
     * @param page 页数
     * @return
     */
    public static Message createMailListMsg(int inbox, byte mailType, short page)
    {
        // Inbox and mail type as bytes and the page as a short.
        Message msg = new Message(11007);
        msg.putByte((byte) inbox);
        msg.putByte(mailType);
        msg.putShort(page);
        return msg;
    }

    /**
     * 创建新邮件通知的 CS 消息
     * 
     * @return
     */
    public static Message createMailNewNotice()
    {
        Message msg = new Message(11031);
        return msg;
    }

    /**
     * 邮件查看附件的物品消息
     * 
     * @param id ID
     * @param flooar 楼层
     * @return
     */
    public static Message createMailSeeItem(long id, byte flooar)
    {

        // Mail id and floor byte.
        Message msg = new Message(11034);
        msg.putLong(id);
        msg.putByte(flooar);
        return msg;
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param id 玩家ID
     * @return
     */
    public static Message createMailSendByID(Mail mail, int id)
    {
        // Recipient form 1 (player id).
        return createMailSendMsg(mail, (byte) 1, id, null, null);
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param name 收件人昵称
     * @return send message
     */
    public static Message createMailSendByName(Mail mail, String name)
    {
        // Recipient form 2 (name); -1 is a placeholder id that form 2 never writes.
        return createMailSendMsg(mail, (byte) 2, -1, name, null);
    }

    /**
     * 通过 UID 来发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param uid 收件人 UID
     * @return
     */
    public static Message createMailSendByUID(Mail mail, String uid)
    {
        // Recipient form 3, which createMailSendMsg turns into form 1 before writing.
        return createMailSendMsg(mail, (byte) 3, -1, null, uid);
    }

    /**
     * 发送邮件给 GM 的消息
     * 
     * @param articleID 文言ID
     * @param questContent 质问内容
     * @return
     */
    public static Message createMailSendGMMsg(int articleID, String questContent)
    {
        // Article id narrowed to a byte and the question text.
        Message msg = new Message(11010);
        msg.putByte((byte) articleID);
        msg.putString(questContent);
        return msg;
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param flooar 收件人方式：1=玩家ID, 2=昵称, 3=UID
     * @param id 玩家ID
     * @param name 收件人昵称
     * @param uid 收件人 UID
     * @return send message
     */
    public static Message createMailSendMsg(Mail mail, byte flooar, int id, String name, String uid)
    {
        // Returns null for a null mail. The body is the content, three money amounts and three
        // requested amounts, then the attachments, then the recipient.
        if (mail == null)
        {
            return null;
        }

        Message msg = new Message(11009);
        msg.putString(mail.getContent());
        msg.putInt(mail.money1);
        msg.putInt(mail.money2);
        msg.putInt(mail.money3);
        msg.putInt(mail.reqMoney1);
        msg.putInt(mail.reqMoney2);
        msg.putInt(mail.reqMoney3);
        // Attachments are counted first because the count byte must come before them; null slots
        // are skipped, so slots {A, null, B} write a count of 2 followed by A and B.
        byte attachCount = 0;
        Item[] attach = mail.attachItem;
        if (attach != null && attach.length > 0)
        {
            for (int i = 0, l = attach.length; i < l; i++)
            {
                if (attach[i] != null)
                {
                    ++attachCount;
                }
            }
        }
        msg.putByte(attachCount);
        if (attachCount > 0)
        {
            for (int i = 0; i < attach.length; i++)
            {
                Item item = attach[i];
                if (item != null)
                {
                    msg.putShort(item.slotPos);
                    msg.putInt(item.id);
                    msg.putByte((byte) item.quantity);
                }
            }
        }

        // 按 UID 发送时先换算成玩家 ID，再按 ID 方式发送
        if (flooar == 3)
        {
            // getIdByAreaID turns the UID string into a numeric id using this player's id, after
            // which the message is written exactly like a send by id.
            id = Define.getIdByAreaID(uid, GameWorld.getPlayerID());
            flooar = 1;
        }
        // Form 1 writes an int id and form 2 a name string; any other form value is written with
        // nothing after it.
        msg.putByte(flooar);
        switch (flooar)
        {
            case 1:
                msg.putInt(id);
                break;
            case 2:
                msg.putString(name);
                break;
        }
        return msg;
    }

    /**
     * 征婚对象列表请求消息
     * 
     * @param degreeRef 亲密度类型(有什么样的需求等)
     * @param nPageIdx 页索引(第X页)
     * @return request msg
     */
    public static Message createMarryWishList(int degreeRef, int nPageIdx)
    {
        // Degree type narrowed to a byte and page index to a short.
        Message msg = new Message(13555);
        msg.putByte((byte) degreeRef);
        msg.putShort((short) nPageIdx);
        return msg;
    }

    /**
     * 雇佣迷你人消息
     * 
     * @param nShopRef 商店ID
     * @param soldier 雇佣迷你人对象
     * @param isBtn 是否是新的按钮
     * @return request msg
     */
    public static Message createMercenaryBuyMsg(short nShopRef, Mercenary soldier, boolean isBtn)
    {
        // Country soldier shops append the three prices from the soldier after the flag, like the
        // item and skill shops.
        boolean countrySoldierShop = Define.isCountrySoldierShop(nShopRef);
        Message msg = new Message(15505);
        msg.putShort(nShopRef);
        msg.putShort(soldier.groupId);
        msg.putBoolean(isBtn);
        msg.putBoolean(countrySoldierShop);
        if (countrySoldierShop)
        {
            msg.putInt(soldier.money1);
            msg.putInt(soldier.money2);
            msg.putInt(soldier.money3);
        }
        return msg;
    }

	/**
	 * Monster id as a short; processMercenaryDelMsg tags 15510 when the result is not negative.
	 */
	public static Message createMercenaryDelMsg(short monsterId) {
		Message msg = new Message(15510);
		msg.putShort(monsterId);
		return msg;
	}

	public static Message createMercenaryInfoMsg(short srvId) {
		Message msg = new Message(15504);
		msg.putShort(srvId);
		return msg;
	}

	/**
	 * Kind short, level byte and index short.
	 */
	public static Message createMercenaryListMsg(short kindID, byte lv,
			short index) {
		Message msg = new Message(15503);
		msg.putShort(kindID);
		msg.putByte(lv);
		msg.putShort(index);
		return msg;
	}

	/**
	 * Owner id int and position short.
	 */
	public static Message createMercenaryMyInfoMsg(int uid, short pos) {
		Message msg = new Message(15507);
		msg.putInt(uid);
		msg.putShort(pos);
		return msg;
	}

	public static Message createMercenaryMyListMsg() {
		return new Message(15506);
	}

	/**
	 * Kind id, open flag and level byte.
	 */
	public static Message createMercenarySetStatusMsg(short kindID,
			boolean isOpen, byte lv) {
		Message msg = new Message(15508);
		msg.putShort(kindID);
		msg.putBoolean(isOpen);
		msg.putByte(lv);
		return msg;
	}

	/**
	 * New name string only.
	 */
	public static Message createModifyActorName(String name) {
		Message msg = new Message(10007);
		msg.putString(name);
		return msg;
	}

	/**
	 * The slot of the renaming item is written before the name.
	 */
	public static Message createModifyActorNameByItem(String name, int itemPos) {
		Message msg = new Message(11038);
		msg.putShort((short) itemPos);
		msg.putString(name);
		return msg;
	}

	/**
	 * City id int followed by the new name.
	 */
	public static Message createModifyCityNameMsg(int cityId, String name) {
		Message message = new Message(10513);
		message.putInt(cityId);
		message.putString(name);
		return message;
	}

	/**
	 * City id int followed by the sign text.
	 */
	public static Message createModifyCitySignMsg(int cityId, String str) {
		Message message = new Message(10514);
		message.putInt(cityId);
		message.putString(str);
		return message;
	}

	/**
	 * Four strings in parameter order.
	 */
	public static Message createModifyPlayerName(String headImg,
			String str1, String str2, String location) {
		Message message = new Message(10006);
		message.putString(headImg);
		message.putString(str1);
		message.putString(str2);
		message.putString(location);
		return message;
	}

	/**
	 * Monster id as a short; processMonsterBookDetailMsg handles the reply.
	 */
	public static Message createMonsterBookDetail(short monsterId) {
		Message msg = new Message(13002);
		msg.putShort(monsterId);
		return msg;
	}

	/**
	 * Kind byte, type short and page int.
	 */
	public static Message createMonsterBookList(int kind, int type, int page) {
		Message msg = new Message(13001);
		msg.putByte((byte) kind);
		msg.putShort((short) type);
		msg.putInt(page);
		return msg;
	}

	/**
	 * Cell coordinates as two bytes; syncMoveTo sends this through addSyncMessage.
	 */
	public static Message createMoveMessage(byte srv_id, byte dir) {
		Message message = new Message(10504);
		message.putByte(srv_id);
		message.putByte(dir);
		return message;
	}

	/**
	 * Kind byte and type short.
	 */
	public static Message createNewEscortRobList(int kind, int type) {
		Message msg = new Message(14535);
		msg.putByte((byte) kind);
		msg.putShort((short) type);
		return msg;
	}

	/**
	 * Asks for the positions of other models; processOtherMoveTo applies the reply.
	 */
	public static Message createOtherMoveMessage() {
		Message msg = new Message(10505);
		return msg;
	}

	/**
	 * Target player id for a duel request.
	 */
	public static Message createPKAskMsg(int playerId) {
		Message message = new Message(12507);
		message.putInt(playerId);
		return message;
	}

	/**
	 * Requests the account's characters; processListPlayerMsg rebuilds GameCanvas.allPlayerList
	 * from the reply.
	 */
	public static Message createPLayerListMsg() {
		Message msg = new Message(10001);
		return msg;
	}

	public static Message createPartnerAdd() {
		Message message = new Message(13539);
		return message;
	}

	public static Message createPartnerDel() {
		Message message = new Message(13540);
		return message;
	}

	/**
	 * Carries the fixed int 64 only.
	 */
	public static Message createPartnerFly() {
		Message message = new Message(13538);
		message.putInt(64);
		return message;
	}

	public static Message createPayDescribe() {
		Message msg = new Message(11078);
		return msg;
	}

	/**
	 * Item id, trade number and description, in that order.
	 */
	public static Message createPayInfoBill(int item_id, String out_trade_no,
			String desc) {
		Message msg = new Message(11029);
		msg.putInt(item_id);
		msg.putString(out_trade_no);
		msg.putString(desc);
		return msg;
	}

	/**
	 * Writes 1, then the key/value count and pairs in Hashtable enumeration order; the ip line
	 * only prints the value before it is added.
	 */
	public static Message createPayInfoList() {
		Message msg = new Message(17001);
		msg.putInt(1);
		Hashtable map = new Hashtable();
		map.put("edition", GameWorld.buildVersion);
		String ipAddress = "";
		System.out
				.println(new StringBuilder("************ipAddress=").append(
						ipAddress).toString());
		map.put("ip", ipAddress);
		map.put("os", "0");
		msg.putInt(map.size());
		Enumeration key = map.keys();
		for (; key.hasMoreElements();) {
			String realKey = (String) key.nextElement();
			String value = (String) map.get(realKey);
			msg.putString(realKey);
			msg.putString(value);
		}
		return msg;
	}

	public static Message createPayInfoZhiFuBao(int item_id) {
		Message msg = new Message(11030);
		msg.putInt(item_id);
		return msg;
	}

	/**
	 * Pet id short and the new name.
	 */
	public static Message createPetChangeName(short srvId, String name) {
		Message message = new Message(15511);
		message.putShort(srvId);
		message.putString(name);
		return message;
	}

	/**
	 * Null infos return null. Opcode 3 writes a long and a short, 2 a long, 1 and 5 an int and a
	 * short, 4 an int, and other opcodes nothing; infos must hold Long, Short or Integer objects
	 * in those positions or the casts throw ClassCastException.
	 */
	public static Message createPetInfoMsg(int opCode, Object[] infos) {
		if (infos == null)
			return null;
		Message message = new Message(15512);
		message.putByte((byte) opCode);
		switch (opCode) {
		case 3:
			message.putLong(((Long) infos[0]).longValue());
			message.putShort(((Short) infos[1]).shortValue());
			break;
		case 2:
			message.putLong(((Long) infos[0]).longValue());
			break;
		case 1:
		case 5:
			message.putInt(((Integer) infos[0]).intValue());
			message.putShort(((Short) infos[1]).shortValue());
			break;
		case 4:
			message.putInt(((Integer) infos[0]).intValue());
		}
		return message;
	}

	/**
	 * Pet id as a short; processPetSeeMsg tags 15502 unless the result is negative.
	 */
	public static Message createPetSeeMsg(short srvId) {
		Message msg = new Message(15502);
		msg.putShort(srvId);
		return msg;
	}

	public static Message createPhotoAlbumsMsg(int uid) {
		Message msg = new Message(11019);
		msg.putInt(uid);
		return msg;
	}

	public static Message createPhotoCommentListMsg(int pic_id, int start_pos,
			int uid) {
		// Picture id, uid and start position, then a fixed true flag and the same editor number
		// createCheckEditionMsg sends.
		Message msg = new Message(5);
		msg.putInt(pic_id);
		msg.putInt(uid);
		msg.putShort((short) start_pos);
		msg.putBoolean(true);
		msg.putInt(350524);
		return msg;
	}

	public static Message createPhotoContentMsg(int pic_id, String content) {
		Message msg = new Message(11017);
		msg.putInt(pic_id);
		msg.putString(content);
		return msg;
	}

	/**
	 * Picture id to delete.
	 */
	public static Message createPhotoDel(int pic_id) {
		Message msg = new Message(11015);
		msg.putInt(pic_id);
		return msg;
	}

	/**
	 * Picture id and a vote direction flag.
	 */
	public static Message createPhotoLoveMsg(int pic_id, boolean isUp) {
		Message msg = new Message(11018);
		msg.putInt(pic_id);
		msg.putBoolean(isUp);
		return msg;
	}

	/**
	 * Picture id and kind byte.
	 */
	public static Message createPhotoUpDownMsg(int pic_id, byte kind) {
		Message msg = new Message(11016);
		msg.putInt(pic_id);
		msg.putByte(kind);
		return msg;
	}

	/**
	 * Returns null when no player is loaded; sends the player's id, name and sex, the two photo
	 * fields and ServerInfo.lastLoginLineId.
	 */
	public static Message createPhotoUpLoad(byte pc, int pict) {
		Player player = GameWorld.myPlayer;
		if (player == null)
			return null;
		Message msg = new Message(1);
		msg.putInt(player.getId());
		msg.putString(player.getName());
		msg.putByte(player.getSex());
		msg.putByte(pc);
		msg.putInt(pict);
		msg.putShort(ServerInfo.lastLoginLineId);
		return msg;
	}

	public static Message createPhotoView(int pic_id) {
		Message msg = new Message(4);
		msg.putInt(pic_id);
		return msg;
	}

	/**
	 * Picture id and a start flag.
	 */
	public static Message createPhotoViewList(int pict, boolean start_pos) {
		Message msg = new Message(3);
		msg.putInt(pict);
		msg.putBoolean(start_pos);
		return msg;
	}

	/**
	 * Convenience overload; isAdd defaults to false and, through the next overload, the item count
	 * to 1.
	 */
	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos) {
		return createPlayerBagMessage(bagType, cmdType, item, indexPos, false);
	}

	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos, boolean isAdd) {
		return createPlayerBagMessage(bagType, cmdType, item, indexPos, isAdd,
				1);
	}

	/**
	 * Null item returns null. After bag type, command and slot, the next field depends on cmdType:
	 * 1 adds indexPos as a byte, 4 the item id as an int, 6 indexPos as a short, and any other
	 * command adds indexPos as a short only for pet-usable items. The isAdd flag follows, and
	 * command 8 also appends the count; for example cmdType 4 writes byte, byte, short, int,
	 * boolean.
	 */
	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos, boolean isAdd, int itemCount) {
		if (item == null)
			return null;
		Message msg = new Message(12001);
		msg.putByte(bagType);
		msg.putByte(cmdType);
		msg.putShort(item.slotPos);
		if (cmdType == 1)
			msg.putByte((byte) indexPos);
		else if (cmdType == 4)
			msg.putInt(item.id);
		else if (cmdType == 6)
			msg.putShort(indexPos);
		else if (item.isPetCanUseItem())
			msg.putShort(indexPos);
		msg.putBoolean(isAdd);
		if (cmdType == 8)
			msg.putInt(itemCount);
		return msg;
	}

	/**
	 * Four fields in parameter order.
	 */
	public static Message createPlayerCardGenerateMsg(short un, byte wa, byte len, String str) {
		Message msg = new Message(11021);
		msg.putShort(un);
		msg.putByte(wa);
		msg.putByte(len);
		msg.putString(str);
		return msg;
	}

	/**
	 * Card id as an int.
	 */
	public static Message createPlayerCardViewMsg(int cardId) {
		Message msg = new Message(11022);
		msg.putInt(cardId);
		return msg;
	}

	public static Message createPlayerEnchantShopEndMsg() {
		return new Message(11523);
	}

	/**
	 * Type as an int.
	 */
	public static Message createPlayerEnchantShopItemListMsg(int type) {
		Message message = new Message(11525);
		message.putInt(type);
		return message;
	}

	public static Message createPlayerEnchantShopRecordMsg() {
		return new Message(11526);
	}

	/**
	 * Returns null when there is no list or player, or when any element is not a ShopItem. The
	 * enchant cost is the sum of powerValue1 times quantity, for example 10×3 plus 5×2 = 40; if it
	 * exceeds the player's enchant value an alert is shown and nothing is sent, otherwise the
	 * remaining value goes out with the stall.
	 */
	public static Message createPlayerEnchantShopStartMsg(String name,
			Vector itemList) {
		if (itemList == null || itemList.size() < 0)
			return null;
		Player player = GameWorld.myPlayer;
		if (player == null)
			return null;
		int needEnchant = 0;
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (!(item instanceof ShopItem))
				return null;
			ShopItem shopItem = (ShopItem) item;
			if (shopItem != null)
				needEnchant += shopItem.powerValue1 * shopItem.quantity;
		}

		if (needEnchant > player.getEnchantValue()) {
			UIHandler.alertMessage("Bày sạp thất bại! Điểm Phụ Ma không đủ.");
			return null;
		}
		Message msg = new Message(11522);
		msg.putString(name);
		msg.putInt(player.getEnchantValue() - needEnchant);
		// The item count is narrowed to a byte and also bounds the loop, so the number of entries
		// written always matches the count byte.
		byte count = (byte) itemList.size();
		msg.putByte(count);
		for (int i = 0; i < count; i++) {
			ShopItem shopItem = (ShopItem) itemList.elementAt(i);
			if (shopItem == null)
				return null;
			msg.putInt(shopItem.id);
			msg.putByte((byte) shopItem.quantity);
			msg.putShort(shopItem.slotPos);
			msg.putInt(shopItem.money1);
			msg.putInt(shopItem.money3);
		}

		return msg;
	}

	/**
	 * Sends the stored login settings from GameStore.getLoginSetting between a fixed int and an
	 * empty string, then version byte 2, the name, and the device id and phone from Tool.
	 */
	public static Message createPlayerEnterMsg(int playerId, String name) {
		int settingFlag = GameStore.getLoginSetting();
		Message msg = new Message(2);
		msg.putInt(playerId);
		msg.putInt(5308478);
		msg.putInt(settingFlag);
		msg.putString("");
		msg.putByte((byte) 2);
		msg.putString(name);
		String deviceId = Tool.getDeviceId();
		String phone = Tool.getPhone();
		msg.putString(deviceId);
		msg.putString(phone);
		return msg;
	}

	/**
	 * Event id int and the login flag byte.
	 */
	public static Message createPlayerEvent(int event, byte isLogin) {
		Message message = new Message(10508);
		message.putInt(event);
		message.putByte(isLogin);
		return message;
	}

	/**
	 * Logout reason byte; processPlayerLogoutMsg handles the reply.
	 */
	public static Message createPlayerLoginOutMsg(byte how) {
		Message msg = new Message(3);
		msg.putByte(how);
		return msg;
	}

	public static Message createPlayerMaxVIPMsg() {
		Message message = new Message(12052);
		return message;
	}

	/**
	 * Player uid to view.
	 */
	public static Message createPlayerSee(int uid) {
		Message message = new Message(13532);
		message.putInt(uid);
		return message;
	}

	/**
	 * Returns null for a null item; otherwise seller id, slot, quantity byte and item id.
	 */
	public static Message createPlayerShopBuyMsg(int uid, Item item) {
		if (item == null)
			return null;
		Message msg = new Message(12011);
		msg.putInt(uid);
		msg.putShort(item.slotPos);
		msg.putByte((byte) item.quantity);
		msg.putInt(item.id);
		return msg;
	}

	public static Message createPlayerShopEndMsg() {
		return new Message(12008);
	}

	/**
	 * Seller id whose stall list to fetch.
	 */
	public static Message createPlayerShopItemListMsg(int uid) {
		Message message = new Message(12010);
		message.putInt(uid);
		return message;
	}

	public static Message createPlayerShopRecordMsg() {
		return new Message(12012);
	}

	/**
	 * Each stall entry writes id, quantity byte, slot and two prices; a null element aborts with
	 * null instead of sending a partial list.
	 */
	public static Message createPlayerShopStartMsg(String name, Vector itemList) {
		if (itemList == null || itemList.size() < 0)
			return null;
		Message msg = new Message(12007);
		msg.putString(name);
		byte count = (byte) itemList.size();
		msg.putByte(count);
		for (int i = 0; i < count; i++) {
			ShopItem shopItem = (ShopItem) itemList.elementAt(i);
			if (shopItem == null)
				return null;
			msg.putInt(shopItem.id);
			msg.putByte((byte) shopItem.quantity);
			msg.putShort(shopItem.slotPos);
			msg.putInt(shopItem.money1);
			msg.putInt(shopItem.money3);
		}

		return msg;
	}

	public static Message createQQPay(int item_id) {
		Message msg = new Message(11032);
		msg.putInt(item_id);
		return msg;
	}

	/**
	 * Item id followed by a fixed 0 byte.
	 */
	public static Message createQiHooPay(int item_id) {
		Message msg = new Message(11090);
		msg.putInt(item_id);
		msg.putByte((byte) 0);
		return msg;
	}

	/**
	 * The identifying field depends on how: 1 sends userId as an int, 2 the name and 3 firstName;
	 * the three wrappers below pick one form each.
	 */
	public static Message createRelationAdd(byte isFriend, byte how, int userId,
			String name, String firstName) {
		Message msg = new Message(13530);
		msg.putByte(isFriend);
		msg.putByte(how);
		switch (how) {
		case 1:
			msg.putInt(userId);
			break;
		case 2:
			msg.putString(name);
			break;
		case 3:
			msg.putString(firstName);
		}
		return msg;
	}

	public static Message createRelationAddById(byte isFriend, int user) {
		return createRelationAdd(isFriend, (byte) 1, user, null, null);
	}

	public static Message createRelationAddByName(byte isFriend, String name) {
		return createRelationAdd(isFriend, (byte) 2, -1, name, null);
	}

	public static Message createRelationAddByUid(byte isFriend, String head) {
		return createRelationAdd(isFriend, (byte) 3, -1, null, head);
	}

	public static Message createRelationAddMaster(int pidUser) {
		Message message = new Message(13536);
		message.putInt(pidUser);
		return message;
	}

	/**
	 * Relation kind byte and the user id.
	 */
	public static Message createRelationDel(byte ishFriend, int user) {
		Message message = new Message(13531);
		message.putByte(ishFriend);
		message.putInt(user);
		return message;
	}

	public static Message createRelationDelMaster(int user) {
		Message message = new Message(13537);
		message.putInt(user);
		return message;
	}

	/**
	 * User id followed by the fixed int 64.
	 */
	public static Message createRelationFly(int pidUser) {
		Message message = new Message(13533);
		message.putInt(pidUser);
		message.putInt(64);
		return message;
	}

	public static Message createRelationList(byte isFriend, byte isPage,
			short turnPage) {
		// Kind, page mode and page number.
		Message msg = new Message(13529);
		msg.putByte(isFriend);
		msg.putByte(isPage);
		msg.putShort(turnPage);
		return msg;
	}

	public static Message createRelationTutorList() {
		Message msg = new Message(11163);
		return msg;
	}

	/**
	 * Account name and new password strings.
	 */
	public static Message createResetPassword(String name, String password) {
		Message msg = new Message(5009);
		msg.putString(name);
		msg.putString(password);
		return msg;
	}

	public static Message createSelectPayType(byte rawData) {
		Message message = new Message(17002);
		message.putByte(rawData);
		return message;
	}

	public static Message createSelfLeaveTeamMsg() {
		return new Message(13507);
	}

	/**
	 * Fixed leading byte 1, then type short, fee, currency and count bytes and the blessing text.
	 */
	public static Message createSendLuckMoney(int remainType, int serviceFee,
			int currency, int num, String blessing) {
		Message msg = new Message(13558);
		msg.putByte((byte) 1);
		msg.putShort((short) remainType);
		msg.putByte((byte) serviceFee);
		msg.putByte((byte) currency);
		msg.putByte((byte) num);
		msg.putString(blessing);
		return msg;
	}

	/**
	 * Map id narrowed to a short; processSetRebornMapMsg only reports errors.
	 */
	public static Message createSetRebornMapMsg(int mapId) {
		Message message = new Message(10517);
		message.putShort((short) mapId);
		return message;
	}

	/**
	 * Opcodes 2 and 4 send infos as an int, 1 narrows it to a byte, and any other code sends only
	 * the opcode.
	 */
	public static Message createSetTeamMsg(byte opCode, int infos) {
		Message msg = new Message(13506);
		msg.putByte(opCode);
		switch (opCode) {
		case 2:
			msg.putInt(infos);
			break;
		case 1:
			msg.putByte((byte) infos);
			break;
		case 4:
			msg.putInt(infos);
		}
		return msg;
	}

	public static Message createSkyArenaRefresh() {
		return new Message(12516);
	}

	public static Message createSoldierApply() {
		return new Message(15054);
	}

	/**
	 * Applicant id, accept flag and type byte.
	 */
	public static Message createSoldierDealApply(int id, boolean isDeal,
			byte type) {
		Message message = new Message(15056);
		message.putInt(id);
		message.putBoolean(isDeal);
		message.putByte(type);
		return message;
	}

	/**
	 * Field order on the wire is mapId, mapType, id, type, not the parameter order.
	 */
	public static Message createSoldierList(int id, int type, int mapId, int mapType) {
		Message message = new Message(15055);
		message.putByte((byte) mapId);
		message.putShort((short) mapType);
		message.putByte((byte) id);
		message.putByte((byte) type);
		return message;
	}

	/**
	 * Code string only.
	 */
	public static Message createSpecialCodeMsg(String value) {
		Message msg = new Message(16006);
		msg.putString(value);
		return msg;
	}

	public static Message createStorageListMsg() {
		return new Message(12017);
	}

	/**
	 * Command byte and slot short; the reply 12018 goes through the shared status-byte handler.
	 */
	public static Message createStorageOperateMsg(int cmd, int indexPos) {
		Message msg = new Message(12018);
		msg.putByte((byte) cmd);
		msg.putShort((short) indexPos);
		return msg;
	}

	/**
	 * The heartbeat carries the current map id narrowed to a short.
	 */
	public static Message createSystemHeartMsg() {
		Message msg = new Message(16001);
		msg.putShort((short) GameWorld.getCurMapID());
		return msg;
	}

	/**
	 * Mission id to abandon; processTaskAbandonMsg handles the reply.
	 */
	public static Message createTaskAbandonMsg(short tid) {
		Message msg = new Message(14504);
		msg.putShort(tid);
		return msg;
	}

	/**
	 * Mission id, NPC id and item id; processTaskDeliverMsg credits the reward to
	 * Mission.doingMissionID.
	 */
	public static Message createTaskDeliverMsg(short tid, short npcID, int itemID) {
		Message msg = new Message(14503);
		msg.putShort(tid);
		msg.putShort(npcID);
		msg.putInt(itemID);
		return msg;
	}

	public static Message createTaskOffLineActivateMsg(int npcID) {
		Message msg = new Message(14513);
		msg.putShort((short) npcID);
		return msg;
	}

	public static Message createTaskOffLineListMsg() {
		Message msg = new Message(14512);
		return msg;
	}

	/**
	 * Mission id and NPC id; processTastAcceptMsg handles the reply.
	 */
	public static Message createTastAcceptMsg(short tskID, short npcID) {
		Message msg = new Message(14502);
		msg.putShort(tskID);
		msg.putShort(npcID);
		return msg;
	}

	/**
	 * Type narrowed to a byte.
	 */
	public static Message createTeamBossFight(int type) {
		Message message = new Message(14520);
		message.putByte((byte) type);
		return message;
	}

	public static Message createTeamBossNotFight() {
		return new Message(14524);
	}

	public static Message createTeamBossQuit() {
		return new Message(14522);
	}

	public static Message createTeamBossRefresh() {
		return new Message(14519);
	}

	public static Message createTeamBossStart() {
		return new Message(14518);
	}

	/**
	 * Fixed byte 2 only.
	 */
	public static Message createUCPayInfoList() {
		Message message = new Message(11067);
		message.putByte((byte) 2);
		return message;
	}

	public static Message createUCPay_Android(int amount) {
		Message message = new Message(11072);
		message.putInt(amount);
		return message;
	}

	public static Message createUCPay_Android(int item_id, String desc,
			int price) {
		Message msg = new Message(11066);
		msg.putInt(item_id);
		msg.putString(desc);
		msg.putInt(price);
		return msg;
	}

	public static Message createUCPay_Java(int item_id) {
		Message message = new Message(11081);
		message.putInt(item_id);
		return message;
	}

	/**
	 * Login request: the two credential strings, then two fixed strings and the handset model.
	 */
	public static Message createUserLoginMsg(String pd, String UD) {
		Message msg = new Message(5002);
		msg.putString(pd);
		msg.putString(UD);
		msg.putString("203.0.113.10");
		msg.putString("Android");
		msg.putString(GameWorld.handset);
		return msg;
	}

	/**
	 * Registration sends the two names and the password, the image-check answer in
	 * GameWorld.strImgCreate, the device id, key, logo label and kValue last.
	 */
	public static Message createUserRegisterMsg(String firstName,
			String name, String password, String key, String logoLabel,
			int kValue) {
		String deviceId = Tool.getDeviceId();
		Message msg = new Message(5001);
		msg.putString(firstName);
		msg.putString(name);
		msg.putString(password);
		msg.putString(GameWorld.strImgCreate);
		msg.putString(deviceId);
		msg.putString(key);
		msg.putString(logoLabel);
		msg.putInt(kValue);
		return msg;
	}

	public static Message createVIPStorageListMsg() {
		return new Message(12024);
	}

	/**
	 * Command byte and slot short, like the ordinary storage request.
	 */
	public static Message createVIPStorageOperateMsg(int cmd, int indexPos) {
		Message msg = new Message(12025);
		msg.putByte((byte) cmd);
		msg.putShort((short) indexPos);
		return msg;
	}

	public static Message createWarAnswerInfo() {
		return new Message(15051);
	}

	public static Message createWarBattleList() {
		return new Message(15052);
	}

	/**
	 * Building type byte.
	 */
	public static Message createWarBuildLevel(byte type) {
		Message msg = new Message(15050);
		msg.putByte(type);
		return msg;
	}

	public static Message createWarBuildList() {
		return new Message(15049);
	}

    /**
     * Three ints then the message flag.
     */
    public static Message createWarDeclare(int type, int time, int coinNum, boolean useMsg) {
        Message msg = new Message(15047);
        msg.putInt(type);
        msg.putInt(time);
        msg.putInt(coinNum);
        msg.putBoolean(useMsg);
        return msg;
    }

    public static Message createWarDeclareAsk(int type) {
        Message msg = new Message(15048);
        msg.putByte((byte) type);
        return msg;
    }

    /**
     * Type and page narrowed to bytes and coin count to a short.
     */
    public static Message createWarDeclareList(int type, int page, int coinNum) {
        Message msg = new Message(15046);
        msg.putByte((byte) type);
        msg.putByte((byte) page);
        msg.putShort((short) coinNum);
        return msg;
    }

    public static Message createWarTextInfo(int warid) {
        Message msg = new Message(15053);
        msg.putByte((byte) warid);
        return msg;
    }

    /**
     * War id byte and page short; the player and country-player rankings below use the same
     * layout.
     */
    public static Message createWarTopCountry(int warid, int page) {
        Message msg = new Message(15072);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarTopCountryPlayer(int warid, int page) {
        Message msg = new Message(15073);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarTopPlayer(int warid, int page) {
        Message msg = new Message(15071);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarUnionApply(int unionId) {
        Message msg = new Message(15065);
        msg.putInt(unionId);
        return msg;
    }

    public static Message createWarUnionApplyHelp(int unionId) {
        Message msg = new Message(15058);
        msg.putInt(unionId);
        return msg;
    }

    public static Message createWarUnionChange(int evt) {
        Message msg = new Message(15070);
        msg.putInt(evt);
        return msg;
    }

    public static Message createWarUnionCreate(String desc) {
        Message msg = new Message(15062);
        msg.putString(desc);
        return msg;
    }

    public static Message createWarUnionDealApply(int playerid, boolean agree) {
        Message msg = new Message(15067);
        msg.putInt(playerid);
        msg.putBoolean(agree);
        return msg;
    }

    public static Message createWarUnionDelMember(int memid) {
        Message msg = new Message(15068);
        msg.putInt(memid);
        return msg;
    }

    /**
     * Page narrowed to a byte and count to a short.
     */
    public static Message createWarUnionList(int page, int num) {
        Message msg = new Message(15063);
        msg.putByte((byte) page);
        msg.putShort((short) num);
        return msg;
    }

    public static Message createWarUnionMy() {
        Message msg = new Message(15064);
        return msg;
    }

    public static Message createWarUnionQuit() {
        Message msg = new Message(15069);
        return msg;
    }

    /**
     * Two byte fields followed by a short.
     */
    public static Message createWarUnionWarList(int page, int nposType, int vector) {
        Message msg = new Message(15066);
        msg.putByte((byte) page);
        msg.putByte((byte) nposType);
        msg.putShort((short) vector);
        return msg;
    }

    /**
     * Action id int, then war id and page as bytes.
     */
    public static Message createWinActionDo(int actionId, int warId, int page) {
        Message msg = new Message(15061);
        msg.putInt(actionId);
        msg.putByte((byte) warId);
        msg.putByte((byte) page);
        return msg;
    }

    public static Message createWinActionInfo() {
        Message msg = new Message(15060);
        return msg;
    }

    /**
     * Layout: current map id, async flag, the requested data bits, a byte-counted list of map
     * image and NPC ids, and a trailing zero byte.
     */
    public static Message createWorldDataMessage(int data, boolean isAsync) {
        Message message = new Message(10503);
        message.putShort((short) GameWorld.getCurMapID());
        message.putBoolean(isAsync);
        message.putInt(data);
        // the map image and pl ids are only sent when that update bit is requested
        short[] imgAndNpcIds = null;
        // 8192 is the Map Images bit processDataBlockFlagMsg decodes; without it, or when
        // ResourceHandler has nothing pending, the list goes out with a zero count.
        if ((8192 & data) != 0) {
            imgAndNpcIds = ResourceHandler.getRequireMapImageAndPlList();
        }
        if (imgAndNpcIds == null) {
            message.putByte((byte) 0);
        } else {
            message.putByte((byte) imgAndNpcIds.length);
            for (int i = 0; i < imgAndNpcIds.length; i++) {
                message.putShort(imgAndNpcIds[i]);
            }
        }
        message.putByte((byte) 0);
        return message;
    }

    public static Message createWorldDataReflashMsg() {
        int data = 5243006;
        // Adds bit 1024, the NPC Array section of the data block, only while no NPC list is
        // loaded, so NPCs are fetched once and later refreshes leave them out.
        if (GameWorld.getNPCList() == null) {
            data |= 1024;
        }
        return createWorldDataMessage(data, true);
    }

    public static Message createWorldMapEnterMsg(int mapID) {
        // Map id followed by the fixed int 64; the VIP variant below uses the same layout under
        // type 10524.
        Message msg = new Message(10523);
        msg.putInt(mapID);
        msg.putInt(64);
        return msg;
    }

    public static Message createWorldMapListMsg(int mapList) {
        Message msg = new Message(10522);
        msg.putInt(mapList);
        return msg;
    }

    public static Message createWorldMapMsg() {
        return new Message(10521);
    }

    public static Message createWroldMapVIPEnterMsg(int mapID) {
        Message msg = new Message(10524);
        msg.putInt(mapID);
        msg.putInt(64);
        return msg;
    }

    public static void doSocketHeart() {
        // Sends at most one heartbeat per 15 s and only over a socket; HTTP gets its heartbeat
        // from doSoftSync instead.
        if (socketConn != null
                && System.currentTimeMillis() >= nextHeartBeat) {
            sendRequest(createSystemHeartMsg());
            nextHeartBeat = System.currentTimeMillis() + 15000L;
        }
    }

    public static void doSoftSync() {
        if (System.currentTimeMillis() < nextSyncTime) {
            return;
        }
        // Over HTTP the whole sync, heartbeat included, is skipped while the connector is busy;
        // because nextSyncTime only advances after a send, the next call tries again straight
        // away.
        if (httpConn != null) {
            // over http, only sync when the connection is free
            if (!httpConn.isBusy()) {
                syncMoveTo();
                synOtherMoveTo();
                sendRequest(createSystemHeartMsg());
                nextSyncTime = System.currentTimeMillis() + 10000L;
            }
        } else {
            // Over a socket addSyncMessage sends these moves directly and doSocketHeart covers the
            // heartbeat, so the shorter 5 s period is used.
            syncMoveTo();
            synOtherMoveTo();
            nextSyncTime = System.currentTimeMillis() + 5000L;
        }
    }

    public static void drawWaiting(Graphics g) {
        drawWaiting(g, loadingText);
    }

    public static void drawWaiting(Graphics g, String text) {
        // After more than 10 s the elapsed whole seconds are appended to the text and the progress
        // bar is hidden; after 12.4 s the title reads the text followed by (12).
        long waitTime = System.currentTimeMillis() - waitingStartTime;
        int waitSecond = (int) (waitTime / 1000L);
        boolean showTimeout = (waitSecond > 10);

        String title = text;
        if (showTimeout) {
            title = new StringBuilder(String.valueOf(text)).append("(").append(waitSecond).append(")")
                    .toString();
        }
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        int width = Utilities.FONT.stringWidth(title) + 10;
        // The box is the text width plus 10 px of padding, but never narrower than half the
        // screen.
        width = (width > GameCanvas.SCREEN_HALF_WIDTH) ? width : GameCanvas.SCREEN_HALF_WIDTH;
        int height = Utilities.FONT_HEIGHT + 10;
        GameView.drawFrameBox(g, (GameCanvas.SCREEN_WIDTH - width) / 2, (GameCanvas.SCREEN_HEIGHT - height) / 2, width, height,
                new int[] { 16770981, 5583650 }, null, null, null, -1, -1);
        g.setColor(5583650);
        // Anchor 17 is HCENTER|TOP in the MIDP Graphics API, so the text is centered on the
        // screen's middle column just above the vertical center.
        g.drawString(title, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - Utilities.FONT_HEIGHT_HALF, 17);

        if (!showTimeout && waitTime > 0L) {
            // progress bar under the text, growing with the time waited
            int barWidth = (int) (waitTime / 100L * 1);
            // The bar grows 1 px per 100 ms and stops at the box width; after 2.5 s it is 25 px
            // wide, centered under the text.
            barWidth = (barWidth >= width) ? width : barWidth;
            g.setColor(5583650);
            g.fillRect(GameCanvas.SCREEN_HALF_WIDTH - barWidth / 2, GameCanvas.SCREEN_HALF_HEIGHT + Utilities.FONT_HEIGHT_HALF,
                    barWidth, 2);
        }
    }

    /**
     * Shows the preferred mode plus a marker for each connector actually open, for example
     * [Socket]=S, or [Http]=H=S if both exist.
     */
    public static String getConnModeStr() {
        String connModeStr = (connMode == 2) ? "[Http]" : "[Socket]";
        if (httpConn != null) {
            connModeStr = new StringBuilder(String.valueOf(connModeStr)).append("=H").toString();
        }
        if (socketConn != null) {
            connModeStr = new StringBuilder(String.valueOf(connModeStr)).append("=S").toString();
        }
        return connModeStr;
    }

    /**
     * Builds the HTTP request URL by appending session, timestamp and serial, then identification
     * parameters and any queued sync data; the message itself travels encoded inside D.
     */
    public static HttpRequest getHttpSendURL(String gameURL, Message msg) {
        httpRequestSerial = (byte) (httpRequestSerial + 1);
        if (httpRequestSerial >= 10) {
            httpRequestSerial = 1;
        }
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("S=").append(GameWorld.sessionID).toString();
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("&T=").append(timeStamp).toString();
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("&Q=").append(httpRequestSerial).toString();
        int msgType = (msg == null) ? -1 : msg.getType();
        int playerID = GameWorld.getPlayerID();
        if (playerID > 0) {
            // With a player selected, types 2 and 10001 carry the ukey as P; every other type
            // carries the player id as A, and type 3 adds P as well.
            if (msgType == 2 || msgType == 10001) {
                gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
            } else {
                gameURL = new StringBuilder(String.valueOf(gameURL)).append("&A=").append(playerID).toString();
                if (msgType == 3) {
                    gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
                }
            }
        } else {
            // no player yet: send the login parameters
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
            // These are the OS type, protocol number, CP id, editor number and major version that
            // createCheckEditionMsg also sends.
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&L=").append(5).append("&G=").append(1000).toString();
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&C=").append(GameWorld.CP_ID).append("&E=")
                    .append(350524).toString();
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&N=").append(2).toString();
        }
        // M=0 is added when sync messages are pending; the check runs before getSyncMessageData
        // empties the list.
        if (syncList.size() > 0) {
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&M=0").toString();
        }
        String data = getSyncMessageData(msg, true);
        // A null data string, produced by an encoding failure, leaves the D parameter off
        // entirely.
        if (data != null) {
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&D=").append(data).toString();
        }
        return new HttpRequest(gameURL);
    }

    /**
     * Returns an empty string for a null message. A positive leading count means item entries,
     * each read only when its boolean is true; zero or negative means two ints instead, and only
     * positive amounts add a line.
     */
    public static String getLoginRewardInfo(Message message) {
        StringBuffer str = new StringBuffer();
        if (message == null) {
            return "";
        }
        byte local = message.getByte();
        if (local > 0) {
            for (int i = 0; i < local; i++) {
                if (message.getBoolean()) {
                    Item item = new Item();
                    item.name = message.getString();
                    item.bagIcon = message.getByte();
                    item.grade = message.getByte();
                    item.quantity = message.getShort();
                    str.append(String.valueOf(item.getRewardDesc()) + "\n");
                }
            }
        } else {
            int gold = message.getInt();
            int xu = message.getInt();
            if (gold > 0) {
                String sz = new StringBuilder(String.valueOf(PowerString.makeColorString("L\u00e1", 10144511))).toString();
                str.append(String.valueOf(gold) + sz + "\n");
            }
            if (xu > 0) {
                String sz = new StringBuilder(String.valueOf(PowerString.makeColorString("B\u1ea1c", 12867346))).toString();
                str.append(String.valueOf(xu) + sz + "\n");
            }
        }
        return str.toString();
    }

    /**
     * Reads one character-list entry in wire order; the later fields depend on the status bits
     * just read, so they must be read in this sequence.
     */
    private static ListPlayer getMessagePlayer(Message message) {
        ListPlayer fl = new ListPlayer();
        fl.setId(message.getInt());
        fl.setName(message.getString());
        fl.setSex(message.getByte());
        fl.setRace(message.getByte());
        fl.setJob(message.getByte());
        fl.setLevel(message.getByte());
        fl.setVipLevel2(message.getByte());
        fl.setMapName(message.getString());
        fl.setIcon1(message.getInt());
        fl.setIcon2(message.getInt());
        fl.setIcon3(message.getInt());
        fl.setStatus(message.getInt());
        // Status bit 4 brings a duration in minutes; a short of 30 sets the time 1,800,000 ms from
        // now.
        if (fl.isStatusBit(4)) {
            fl.setTimes(System.currentTimeMillis() + (message.getShort() * 60000));
        }
        // The boolean is read only when bit 512 is set, and the extra time and text follow only
        // when it is false; reordering this condition would change how many bytes are consumed.
        if (fl.isStatusBit(512) && !message.getBoolean()) {
            fl.setTabStatus(true, 512);
            fl.setTimes(System.currentTimeMillis() + (message.getShort() * 60000));
            fl.setInfo(message.getString());
        }
        // Bits 1024 and 524288 set levels directly and read nothing more.
        if (fl.isStatusBit(1024)) {
            fl.setVipLevel((byte) 1);
        }
        if (fl.isStatusBit(524288)) {
            fl.setSuperQqLevel((byte) 1);
        }
        return fl;
    }

    public static Message getReceiveMsg() {
        return receiveMsg;
    }

    public static int getSendMsgType() {
        return sendMsgType;
    }

    public static String getSocketLoginUrl() {
        // The system property game.server ("host:port") points the login at another server.
        if (System.getProperty("game.server") != null) {
            return "socket://" + System.getProperty("game.server");
        }
        // Otherwise the stored host from processCheckEditionMsg, if any, replaces the built-in
        // default; the port is always 30000.
        String ip = GAME_IP;
        if (!com.hz.common.Tool.isNullText(GameStore.newGameIP)) {
            ip = GameStore.newGameIP;
        }
        return new StringBuilder("socket://").append(ip).append(":30000").toString();
    }

    /**
     * Joins the raw data bytes of queued sync messages, when isClearSyncList is true, and then of
     * message, and returns them encoded by Tool.encode. Any exception yields null, which
     * getHttpSendURL treats as no data.
     */
    public static String getSyncMessageData(Message message, boolean isClearSyncList) {
        ByteArrayOutputStream bais = null;
        DataOutputStream out = null;
        try {
            bais = new ByteArrayOutputStream();
            out = new DataOutputStream(bais);
            if (isClearSyncList) {
                for (int i = 0; i < syncList.size(); i++) {
                    Message sync = (Message) syncList.elementAt(i);
                    if (sync == null)
                        continue;
                    byte[] dataBytes = sync.getDataBytes();
                    if (dataBytes != null) {
                        out.write(dataBytes);
                    }
                }

                // Clearing here means each queued sync message is carried by exactly one request,
                // even if that request later fails.
                syncList.removeAllElements();
            }

            if (message != null) {
                byte[] dataBytes = message.getDataBytes();
                if (dataBytes != null) {
                    out.write(dataBytes);
                }
            }

            return com.hz.common.Tool.encode(bais.toByteArray());
        } catch (Exception ex) {
            return null;
        } finally {
            com.hz.common.Tool.safeCloseOutputStream(bais);
            com.hz.common.Tool.safeCloseOutputStream(out);
        }
    }

    // Routes an incoming message, by its type, to the handler for that type.
    private static final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // Any exception while decoding a message is caught so the remaining messages in a
        // handleMessages batch still run; the user only sees a generic alert.
        try {
            // The type is the only dispatch key; a type with no case is dropped without any
            // effect.
            switch (msg.getType()) {
                case 1:
                    processFirstGameServerMsg(msg);
                    break;
                case 2:
                    processPlayerEnterMsg(msg);
                    break;
                case 3:
                    processPlayerLogoutMsg(msg);
                    break;
                case 5:
                    processGameServerErrorNotify(msg);
                    break;
                case 5000:
                    processCheckEditionMsg(msg);
                    break;
                case 5001:
                    processUserRegisterMsg(msg);
                    break;
                case 5002:
                    processUserLoginMsg(msg);
                    break;
                // These types need no decoding here: processNoHandlerMesssgae stores them unread
                // as the reply tag for whichever screen requested them.
                case 5003:
                case 5015:
                case 5017:
                case 10006:
                case 10007:
                case 10011:
                case 10519:
                case 10521:
                case 10534:
                case 10535:
                case 11028:
                case 11038:
                case 11039:
                case 11042:
                case 11043:
                case 11050:
                case 11053:
                case 11055:
                case 11062:
                case 11063:
                case 11064:
                case 11065:
                case 11067:
                case 11071:
                case 11073:
                case 11077:
                case 11080:
                case 11083:
                case 11097:
                case 11106:
                case 11107:
                case 11109:
                case 11111:
                case 11113:
                case 11120:
                case 11121:
                case 11125:
                case 11126:
                case 11130:
                case 11146:
                case 11147:
                case 11148:
                case 11149:
                case 11150:
                case 11151:
                case 11160:
                case 11161:
                case 11506:
                case 11508:
                case 11509:
                case 11519:
                case 11520:
                case 11521:
                case 11524:
                case 11527:
                case 11528:
                case 12005:
                case 12026:
                case 12032:
                case 12033:
                case 12034:
                case 12035:
                case 12036:
                case 12037:
                case 12039:
                case 12040:
                case 12041:
                case 12042:
                case 12044:
                case 12052:
                case 12510:
                case 12511:
                case 12513:
                case 12514:
                case 12517:
                case 12518:
                case 12519:
                case 12520:
                case 12521:
                case 12522:
                case 12523:
                case 12524:
                case 12525:
                case 12527:
                case 12528:
                case 12529:
                case 12530:
                case 12532:
                case 13001:
                case 13533:
                case 13537:
                case 13548:
                case 13551:
                case 13552:
                case 14001:
                case 14002:
                case 14012:
                case 14013:
                case 14015:
                case 14534:
                case 14551:
                case 14553:
                case 14554:
                case 14556:
                case 14557:
                case 14558:
                case 14559:
                case 14565:
                case 14566:
                case 14567:
                case 14568:
                case 14569:
                case 14570:
                case 14571:
                case 14572:
                case 14573:
                case 14574:
                case 14576:
                case 14577:
                case 14578:
                case 14582:
                case 14583:
                case 14586:
                case 15009:
                case 15012:
                case 15016:
                case 15031:
                case 15038:
                case 15505:
                case 15514:
                case 15515:
                case 15516:
                case 15517:
                case 16008:
                case 16009:
                case 16010:
                case 16011:
                case 16012:
                case 16013:
                case 16014:
                case 16015:
                case 16016:
                case 17001:
                case 17002:
                case 17501:
                case 17502:
                case 17503:
                case 17504:
                case 17505:
                    processNoHandlerMesssgae(msg);
                    break;
                case 5007:
                    processAreaLineListMsg(msg);
                    break;
                case 5008:
                    processCheckHttpMsg(msg);
                    break;
                // These replies share one shape: a status byte, negative meaning an error string
                // follows; otherwise the message becomes the reply tag with the status byte
                // already consumed.
                case 5009:
                case 5010:
                case 5011:
                case 5012:
                case 10005:
                case 10008:
                case 10010:
                case 10014:
                case 11029:
                case 11030:
                case 11031:
                case 11033:
                case 11059:
                case 11066:
                case 11068:
                case 11069:
                case 11072:
                case 11081:
                case 11090:
                case 11510:
                case 11511:
                case 11512:
                case 11513:
                case 11514:
                case 11515:
                case 11516:
                case 11517:
                case 11518:
                case 12017:
                case 12018:
                case 12019:
                case 12024:
                case 12025:
                case 12029:
                case 12030:
                case 12050:
                case 12051:
                case 13534:
                case 13535:
                case 13536:
                case 13544:
                case 13545:
                case 13546:
                case 13547:
                case 14007:
                case 14008:
                case 14009:
                case 14010:
                case 14016:
                case 14017:
                case 15018:
                case 15019:
                case 15023:
                case 15024:
                case 15025:
                case 15026:
                case 15028:
                case 15029:
                case 15030:
                case 15032:
                case 15033:
                case 15036:
                case 15037:
                case 16006:
                case 16007:
                case 16018:
                    processMessage(msg);
                    break;
                case 10001:
                    processListPlayerMsg(msg);
                    break;
                case 10002:
                    processAddPlayerMsg(msg);
                    break;
                case 10003:
                    processDelPlayerMsg(msg);
                    break;
                case 10004:
                    processCancelDelPlayerMsg(msg);
                    break;
                // A second group handled by the same status-byte check in processMessage.
                case 10009:
                case 10522:
                case 10523:
                case 10524:
                case 11034:
                case 11040:
                case 11041:
                case 11044:
                case 11045:
                case 11048:
                case 11049:
                case 11051:
                case 11052:
                case 11054:
                case 11056:
                case 11057:
                case 11060:
                case 11078:
                case 11502:
                case 11503:
                case 11505:
                case 11507:
                case 12020:
                case 12022:
                case 13538:
                case 13539:
                case 13540:
                case 14520:
                case 14522:
                case 14524:
                case 14528:
                case 14531:
                case 14532:
                case 14533:
                case 14543:
                case 14544:
                case 14546:
                case 15042:
                case 15047:
                case 15048:
                case 15049:
                case 15050:
                case 15051:
                case 15052:
                case 15053:
                case 15054:
                case 15056:
                case 15057:
                case 15058:
                case 15059:
                case 15060:
                case 15061:
                case 15062:
                case 15065:
                case 15067:
                case 15068:
                case 15069:
                case 15070:
                    processMessage(msg);
                    break;
                case 10012:
                    processAdvertisement(msg);
                    break;
                case 10501:
                    processSendEnterMap(msg);
                    break;
                case 10502:
                    processSendLeaveMap(msg);
                    break;
                case 10503:
                    processWorldDataMsg(msg);
                    break;
                case 10505:
                    processOtherMoveTo(msg);
                    break;
                case 10506:
                    processJumpMapMsg(msg);
                    break;
                case 10507:
                    processIconChangeMessage(msg);
                    break;
                case 10508:
                    processPlayerEventMsg(msg);
                    break;
                case 10509:
                    processShowTextMsg(msg);
                    break;
                case 10510:
                    processJumpCityMsg(msg);
                    break;
                case 10511:
                    processBrowseCityInfoMsg(msg);
                    break;
                case 10512:
                case 10513:
                case 10514:
                    processCityHandlerMsg(msg);
                    break;
                case 10515:
                case 15017:
                    processCityCountryReflashMsg(msg);
                    break;
                case 10516:
                    processMapUpdateMsg(msg);
                    break;
                case 10517:
                    processSetRebornMapMsg(msg);
                    break;
                // More types stored unread as the reply tag, with no status check.
                case 10518:
                case 10525:
                case 10536:
                case 11504:
                case 11529:
                case 12021:
                case 14527:
                case 14536:
                case 14537:
                case 14538:
                case 14539:
                case 14541:
                case 14549:
                case 14550:
                case 15041:
                case 15044:
                case 15045:
                case 15046:
                case 15055:
                case 15063:
                case 15064:
                case 15066:
                case 15071:
                case 15072:
                case 15073:
                case 15074:
                case 15075:
                case 15076:
                    processNoHandlerMesssgae(msg);
                    break;
                case 10520:
                    processGetSpriteMessage(msg);
                    break;
                case 10527:
                    GameWorld.doAutoMove(msg);
                    break;
                case 11003:
                    processAttributeAddMsg(msg);
                    break;
                case 11004:
                    processAttributeUpdateMsg(msg);
                    break;
                case 11005:
                    processModeChangeMessage(msg);
                    break;
                case 11006:
                    processSettingChangeMessage(msg);
                    break;
                case 11007:
                    processMailListMsg(msg);
                    break;
                case 11008:
                    processMailDetailMsg(msg);
                    break;
                case 11009:
                    processMailSendMsg(msg);
                    break;
                case 11010:
                    processMailSendGMMsg(msg);
                    break;
                case 11011:
                    processMailAttachMsg(msg);
                    break;
                case 11012:
                    processMailBackMsg(msg);
                    break;
                case 11013:
                    processMailDeleteMsg(msg);
                    break;
                case 11014:
                    processMailNotifyMsg(msg);
                    break;
                case 11015:
                case 11016:
                case 11017:
                case 11018:
                case 11019:
                case 11021:
                case 11022:
                    processPhotoHandler(msg);
                    break;
                case 11020:
                    processGetAlbumsListMsg(msg);
                    break;
                case 11023:
                    processAchieveGetInfo(msg);
                    break;
                case 11024:
                    processAchieveList(msg);
                    break;
                case 11025:
                    processAchieveGainReward(msg);
                    break;
                case 11026:
                    processAchieveTitleList(msg);
                    break;
                case 11027:
                    processAchieveUseTitle(msg);
                    break;
                case 11037:
                    processAttributeUpdateMsg2(msg);
                    break;
                // Tagged directly, read position untouched.
                case 11047:
                case 13541:
                case 13542:
                case 13543:
                case 16004:
                case 16005:
                    setMsgTag(msg.getType(), msg);
                    break;
                case 11058:
                    processVipChangeMessage(msg);
                    break;
                case 11075:
                    processLoginRewardMsg(msg);
                    break;
                case 11108:
                    OnLineReWard.doPushOnLineReWardInfo(msg);
                    break;
                case 11110:
                case 11112:
                    ChatUp.doChatUpRefresh(msg);
                    break;
                case 11114:
                    GuideManager.doGuidePush(msg);
                    break;
                case 11115:
                    LoginLotteryDraw.doPushIsOpen(msg);
                    break;
                case 11116:
                    GameWorld.doGetIsOpen(msg);
                    break;
                case 11142:
                    PlayerTurnMonster.doChangeTurnMonsterPush(msg);
                    break;
                case 11163:
                    processRelationTutorList(msg);
                    break;
                case 11501:
                    processGetSuitInfoMsg(msg);
                    break;
                case 11522:
                    processPlayerEnchantShopStartMsg(msg);
                    break;
                case 11523:
                    processPlayerEnchantShopEndMsg(msg);
                    break;
                case 11525:
                    processPlayerEnchantShopItemListMsg(msg);
                    break;
                case 11526:
                    processPlayerEnchantShopRecordMsg(msg);
                    break;
                case 12001:
                    processPlayerBagMsg(msg);
                    break;
                case 12003:
                    processBagRefreshMsg(msg);
                    break;
                case 12004:
                    processItemShopListMsg(msg);
                    break;
                case 12006:
                    processItemShopSell(msg);
                    break;
                case 12007:
                    processPlayerShopStartMsg(msg);
                    break;
                case 12008:
                    processPlayerShopEndMsg(msg);
                    break;
                case 12010:
                    processPlayerShopItemListMsg(msg);
                    break;
                case 12011:
                    processPlayerShopBuyMsg(msg);
                    break;
                case 12012:
                    processPlayerShopRecordMsg(msg);
                    break;
                case 12013:
                    processPlayerShopNotifyMsg(msg);
                    break;
                case 12014:
                    processPlayerShopHasNotifyMsg(msg);
                    break;
                case 12015:
                    processIdentifyAsk(msg);
                    break;
                case 12016:
                    processItemInfoMsg(msg);
                    break;
                case 12023:
                    processBagRepaitByTeam(msg);
                    break;
                case 12027:
                    GameWorld.doAutoEquipUpdatedata(msg);
                    break;
                case 12031:
                    processTaskGetPetMessage(msg);
                    break;
                case 12043:
                    processPlayerTrunMonsterNotifyMsg(msg);
                    break;
                case 12049:
                    processCombatPointMsg(msg);
                    break;
                case 12502:
                    processLocalBattleReward(msg);
                    break;
                case 12503:
                case 12508:
                    processEnterRemoteBattle(msg);
                    break;
                case 12504:
                    processRemoteBattleNotify(msg);
                    break;
                case 12506:
                    processBattleUpdate(msg);
                    break;
                case 12507:
                case 13501:
                case 15010:
                    processReqAskMsg(msg);
                    break;
                case 12509:
                    processBattleSeeExit(msg);
                    break;
                case 12512:
                    SkyArena.doEnterSkyArena(msg, false);
                    break;
                case 12515:
                    SkyArena.doclearSkyArena(false);
                    break;
                case 12516:
                    SkyArena.doSkyArenaRefresh(msg);
                    break;
                case 12531:
                    NewArena.doPushRefresh(msg);
                    break;
                case 13002:
                    processMonsterBookDetailMsg(msg);
                    break;
                case 13502:
                    processJoinTeamMsg(msg);
                    break;
                case 13503:
                    processLeaveTeamMsg(msg);
                    break;
                case 13504:
                    processChangeLeaderMsg(msg);
                    break;
                case 13505:
                    processDismissTeamMsg(msg);
                    break;
                case 13506:
                    processTeamSetMsg(msg);
                    break;
                case 13507:
                    processSelfLeaveTeamMsg(msg);
                    break;
                case 13508:
                    processDataTeamMsg(msg);
                    break;
                case 13509:
                    processChatSubmit(msg);
                    break;
                case 13510:
                case 13511:
                case 13512:
                case 13513:
                case 13514:
                case 13515:
                case 13550:
                    processChatMessageReceive(msg);
                    break;
                case 13516:
                    processGoodsSellFind(msg);
                    break;
                case 13517:
                    processGoodsSellBuy(msg);
                    break;
                case 13518:
                    processGoodsSellSubmit(msg);
                    break;
                case 13519:
                    processGoodsSellRetrieve(msg);
                    break;
                case 13520:
                    processGoodsSellList(msg);
                    break;
                case 13521:
                    processGoodsPurchaseSubmit(msg);
                    break;
                case 13522:
                    processGoodsPurchaseCancel(msg);
                    break;
                case 13523:
                    processGoodsPurchaseGet(msg);
                    break;
                case 13524:
                    processGoodsPurchaseMyList(msg);
                    break;
                case 13525:
                    processGoodsPurchaseList(msg);
                    break;
                case 13526:
                    processGoodsProvideMsg(msg);
                    break;
                case 13527:
                    processGoodsAutoProvide(msg);
                    break;
                case 13528:
                    processGoodsPurchaseTypeList(msg);
                    break;
                case 13529:
                    processRelationList(msg);
                    break;
                case 13530:
                    processRelationAdd(msg);
                    break;
                case 13531:
                    processRelationDel(msg);
                    break;
                case 13532:
                    processPlayerSee(msg);
                    break;
                case 13554:
                    processServerChatMessageReceive(msg);
                    break;
                case 13555:
                    processMarryWishList(msg);
                    break;
                case 13556:
                    processWishList(msg);
                    break;
                case 13557:
                    processMarryList(msg);
                    break;
                case 13558:
                    processRedPacket(msg);
                    break;
                case 14003:
                case 14006:
                    processDropSkill(msg);
                    break;
                case 14004:
                case 14005:
                    processAutoSkill(msg);
                    break;
                case 14011:
                    Skill.updatePlayerSkill(msg);
                    break;
                case 14014:
                    Skill.doUpdateFormation(msg);
                    break;
                case 14501:
                    processGetMissionDataMsg(msg);
                    break;
                case 14502:
                    processTastAcceptMsg(msg);
                    break;
                case 14503:
                    processTaskDeliverMsg(msg);
                    break;
                case 14504:
                    processTaskAbandonMsg(msg);
                    break;
                case 14505:
                    processMissionNPCStatus(msg);
                    break;
                case 14506:
                    processMissionTeamMemberAccept(msg);
                    break;
                case 14507:
                    processMissionTeamDeliver(msg);
                    break;
                case 14508:
                    processEscortStartMsg(msg);
                    break;
                case 14509:
                    processEscortPostQuit(msg);
                    break;
                case 14510:
                    processEscortMoveMsg(msg);
                    break;
                case 14511:
                    processEscortRefreshMsg(msg);
                    break;
                case 14512:
                    processTaskOffLineListMsg(msg);
                    break;
                case 14513:
                    processTaskOffLineActivateMsg(msg);
                    break;
                case 14514:
                    processEscortEventMsg(msg);
                    break;
                case 14515:
                    processEscortRobList(msg);
                    break;
                case 14516:
                    processEscortRob(msg);
                    break;
                case 14517:
                    processEscortListPlayer(msg);
                    break;
                case 14518:
                    TeamBoss.processTeamBoss(msg);
                    break;
                case 14519:
                    TeamBoss.doRefresh(msg);
                    break;
                case 14523:
                    TeamBoss.doOverNotice(msg);
                    break;
                case 14526:
                    Arena.doArenaRefresh(msg);
                    break;
                case 14529:
                    Arena.doOverNotice(msg);
                    break;
                case 14535:
                    processNewEscortRobList(msg);
                    break;
                case 14540:
                    Arena.doprocessEnteryArena(msg);
                    break;
                case 14542:
                    CountryBoss.doRefresh(msg);
                    break;
                case 14545:
                    CountryBoss.doCountryBossEnd(msg);
                    break;
                case 14547:
                    CountryBoss.processCountryBoss(false, msg);
                    break;
                case 14548:
                    CountryBoss.doCountryBossGetScore(msg);
                    break;
                case 14555:
                    Vitality.doGetPush(msg);
                    break;
                case 15001:
                case 15002:
                case 15003:
                case 15005:
                case 15006:
                case 15007:
                case 15008:
                case 15011:
                case 15013:
                case 15014:
                case 15015:
                case 15020:
                case 15021:
                case 15022:
                case 15034:
                case 15077:
                    processCountryHandler(msg);
                    break;
                case 15004:
                    processCountryListHandler(msg);
                    break;
                case 15027:
                    processCountryStorageGet(msg);
                    break;
                case 15035:
                    processCountryNotify(msg);
                    break;
                case 15039:
                    processCountryWarEnter(msg);
                    break;
                case 15040:
                    CountryWar.doRefresh(msg);
                    break;
                case 15043:
                    CountryWar.doRoundNotice(msg);
                    break;
                case 15501:
                    processPetChangeNotifyMsg(msg);
                    break;
                case 15502:
                    processPetSeeMsg(msg);
                    break;
                case 15503:
                    processMercenaryListMsg(msg);
                    break;
                case 15504:
                    processMercenaryInfoMsg(msg);
                    break;
                case 15506:
                    processMercenaryMyListMsg(msg);
                    break;
                case 15507:
                    processMercenaryMyInfoMsg(msg);
                    break;
                case 15508:
                    processMercenarySetStatusMsg(msg);
                    break;
                case 15509:
                    processMercenaryNotifyMsg(msg);
                    break;
                case 15510:
                    processMercenaryDelMsg(msg);
                    break;
                case 15511:
                    processPetChangeName(msg);
                    break;
                case 15512:
                    processPetInfoMsg(msg);
                    break;
                case 15513:
                    Mercenary.doClearMyActivityMercenary(msg);
                    break;
                case 16019:
                    GameWorld.updatePlayerMoney(msg);
                    break;
            }
        } catch (Exception ex) {
            UIHandler.alertMessage("Xin kiểm tra xem phiên bản sử dụng đã là mới nhất chưa hoặc liên hệ CS!\nHotline：1900 0000\nEmail: support@mail.example");
        }
    }

	/**
	 * Socket messages are copied out and the queue cleared while holding its lock, so addMessage
	 * calls from the network side cannot interleave; the handlers then run outside the lock.
	 * Without a socket, responses come from the HTTP connector instead.
	 */
	public static void handleMessages() {
		Message[] messages = null;
		if (socketConn != null) {
			synchronized (allMessages) {
				if (!allMessages.isEmpty()) {
					messages = new Message[allMessages.size()];
					for (int i = 0; i < messages.length; i++) {
						messages[i] = (Message) allMessages.elementAt(i);
					}
					allMessages.removeAllElements();
				}
			}
		} else if (httpConn != null) {
			messages = httpConn.getResponses();
		}
		if (messages != null) {
			for (int i = 0; i < messages.length; i++) {
				Message msg = messages[i];
				handleMessage(msg);
			}
		}
	}

	/**
	 * Rebuilds GameWorld.otherModels from the new list, carrying over sprites already built for
	 * models with the same id, then queues sprite work for any model or pet still missing one.
	 */
	private static void handlePlayerListBase(Model[] models) {
		if (models != null) {
			Hashtable tempModels = new Hashtable();
			for (int i = 0; i < models.length; i++) {
				Model newModel = models[i];
				if (newModel != null) {
					Model oldModel = GameWorld.getModel(newModel.getId());
					if (oldModel != null) {
						newModel.setPlayerSprite(oldModel.getPlayerSprite());
						if (oldModel.getPet() != null && newModel.getPet() != null) {
							GameSprite petSprite = oldModel.getPet().getPlayerSprite();
							// The pet sprite is reused only when the pet's icon1 is unchanged;
							// otherwise the new pet keeps no sprite and gets queued below.
							if (petSprite != null && oldModel.getPet().getIcon1() == newModel.getPet().getIcon1()) {
								newModel.getPet().setPlayerSprite(petSprite);
								newModel.getPet().setSpriteRotateByDir();
							}
						}
					}
					tempModels.put(new Integer(newModel.getId()), newModel);
				}
			}
			// The whole table is replaced at once, so models missing from the new list disappear
			// from the world.
			GameWorld.otherModels = tempModels;
			
			for (int i = 0; i < models.length; i++) {
				Model newModel = models[i];
				if (newModel != null) {
					if (newModel.getPet() != null &&
							newModel.getPet().getPlayerSprite() == null) {
						// Work code 64 is queued for pets and 32 for the model itself, the same
						// codes processSendEnterMap uses for a single arriving model.
						Worker.addWork(64, newModel);
					}
					if (newModel.getPlayerSprite() == null) {
						Worker.addWork(32, newModel);
					}
				}
			}
		}
	}

	// 以当前位置初始化同步位置
	public static void initMyPlayerSyncPosition() {
		// Taking the current cell as the baseline keeps syncMoveTo from reporting a move the
		// server already knows.
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			lastMoveTOGx = (byte) myPlayer.getGx();
			lastMoveTOGy = (byte) myPlayer.getGy();
		}
	}

	// 有无指定消息(存在时true)
	private static final boolean isMessageInResult(short excludeMsgType, boolean excludeFailedResponse) {
		for (int i = 0; i < allMessages.size(); i++) {
			Message msg = (Message) allMessages.elementAt(i);
			if (msg != null) {
				short type = msg.getType();
				// A queued message of the awaited type ends the wait, and so does any of the
				// listed push types, such as a battle start, escort start, country war entry,
				// boss, arena or world data message that arrives while waiting for something else.
				if (type == excludeMsgType) {
					return true;
				} else {
					switch (type) {
						case 12504:
						case 14508:
						case 15039:
						case 14518:
						case 14525:
						case 14540:
						case 14547:
						case 12512:
						case 10503:
							return true;
					}
				}
				// With excludeFailedResponse true, a type 5 server error also ends the wait, so a
				// failure reply stops waitForRequest early.
				if (excludeFailedResponse && type == 5) {
					return true;
				}
			}
		}
		return false;
	}

	// 是否开启登陆连接
	public static boolean isOpenLoginConn() {
		// An open socket counts as the login connection only when its URL equals the current login
		// URL, which changes once GameStore.newGameIP is set.
		return (socketConn != null && socketConn.url != null 
				&& socketConn.url.equals(getSocketLoginUrl()));
	}

	// 打开连接
	// socket优先
	public static boolean openConnect(String httpUrl, String socketUrl) {
		// Reuses an open link when it already fits the preferred mode; otherwise it tears both
		// down and blocks, repainting every 50 ms, until the socket connects or the connection
		// info reports a result.
		boolean isHttp = (connMode == 2);
		isHttp = (isHttp && (httpConn != null));

		boolean isSocket = (connMode == 1);
		isSocket = (isSocket && (socketConn != null));

		// 一个在open则互斥
		if (isHttp) {
			// HTTP is reused only while the preferred mode is HTTP and a connector exists; any
			// socket is closed so only one link stays open.
			if (socketConn != null) {
				ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
			}
			closeSocketConnection();
			setHttpUrl(httpUrl);
			return true;
		} else if (isSocket && socketConn.url != null && socketUrl != null
				&& socketConn.url.equals(socketUrl) && !socketUrl.equals(getSocketLoginUrl())) {
			// A socket is reused only when its URL equals the requested one and is not the login
			// URL, so the login socket is always reopened.
			if (httpConn != null) {
				ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
			}
			closeHttpConnection();
			return true;
		} else {
			ServerInfo connInfo = ServerInfo.createConnectInfo(httpUrl, socketUrl);
			isRequestWaiting = true;
			loadingText = "Đang kết nối......";
			waitingStartTime = System.currentTimeMillis();
			closeHttpConnection();
			closeSocketConnection();
			boolean opened = false;
			// HTTP is tried only after 12 s without a socket result; when an old socket existed
			// the time moves to 24 s, and in that case the !isSocket check keeps the HTTP attempt
			// from being queued.
			connInfo.httpConnStartTime = System.currentTimeMillis() + 12000L;
			if (isSocket) {
				connInfo.httpConnStartTime += 12000L;
			}
			SocketServer socketServer = SocketServer.getSocketServer(connInfo.sockUrl);
			while (true) {
				if ((socketServer.isConnectEnd() && socketServer.isNetOk()) || connInfo.connResult != 0) { // 连接结束负结果
					break;
				}
				if (!opened) {
					if (!isSocket) {
						if (System.currentTimeMillis() >= connInfo.httpConnStartTime) {
							opened = true;
							// 添加延迟的http连接请求
							HttpThread.addOpenConnect(connInfo);
						}
					}
				}
				// Repainting keeps the waiting overlay animated while this loop blocks the
				// caller's thread.
				GameCanvas.instance.doRepaint();
				com.hz.common.Tool.sleep(50L);
			}
			
			isRequestWaiting = false;
			loadingText = "Hãy đợi...";
			if (socketServer.isNetOk()) { // 已连接成功
				closeHttpConnection();
				connMode = 1;
				// Clearing thread before storing the server hands it over as the active
				// connection.
				socketServer.thread = null;
				socketConn = socketServer;
				return true;
			} else if (connInfo.connResult == 1) { // http连接使用
				closeSocketConnection();
				socketServer.safeCloseThread();
				connMode = 2;
				// HTTP won, so the socket attempt is stopped and the connector is created on the
				// URL the connection info settled on.
				HttpConnector.setConnSucess();
				setHttpUrl(connInfo.httpUrl);
				createHttpConnection();
				return true;
			} else {
				// Neither link worked, so the socket thread is stopped and the caller gets false.
				socketServer.safeCloseThread();
				return false;
			}
		}
	}

	// 登陆服进行登陆用
	public static boolean openLoginServer() {
		// The HTTP login URL uses port 8079 and path /A?, and the socket URL comes from
		// getSocketLoginUrl; a game.server property replaces the host and port of both.
		String gameIP = GAME_IP;
		if (!com.hz.common.Tool.isNullText(GameStore.newGameIP)) {
			gameIP = GameStore.newGameIP;
		}
		if (System.getProperty("game.server") != null) {
			return openConnect("http://" + System.getProperty("game.server") + "/A?", getSocketLoginUrl());
		}
		return openConnect(
				("http://" + gameIP + ":8079" + "/A?"), 
				getSocketLoginUrl()
			);
	}

	/**
	 * Reads one battle unit in wire order, then maps it onto this player, its pet or a cloned
	 * mercenary when the id is this player's, or onto a new Monster otherwise. Returns null when
	 * the pet or mercenary it names is missing locally.
	 */
	public static final Player parseBattleModel(Message msg) {
		int id = msg.getInt();
		byte type = msg.getByte();
		String name = msg.getString();
		byte position = msg.getByte();
		int hp = msg.getInt();
		int hpMax = msg.getInt();
		int mp = msg.getInt();
		int mpMax = msg.getInt();
		int bStatus = msg.getInt();
		int icon1 = 0;
		int icon2 = 0;
		int icon3 = 0;
		// Types 1, 2 and 4 carry one icon int; every other type carries three, so the type decides
		// how many ints are consumed.
		switch (type) {
			case 1:
			case 2:
			case 4:
			{
				icon1 = msg.getInt();
				break;
			}
			default: {
				icon1 = msg.getInt();
				icon2 = msg.getInt();
				icon3 = msg.getInt();
				break;
			}
		}
		
		short mercID = -1;
		boolean isBase = false;
		// Only type 5 carries the mercenary id and a flag choosing the mercenary itself (true) or
		// its pet (false).
		if (type == 5) {
			mercID = msg.getShort();
			isBase = msg.getBoolean();
		}
		int bornStatus = msg.getInt(); // 出生状态
		int keepout_atk_time = msg.getInt(); // 反震无敌时间
		Skill battleSkill = null; // 默认阵法技能
		boolean hasBattleSkill = msg.getBoolean();
		if (hasBattleSkill) {
			battleSkill = Skill.fromByteFormationSkill(msg);
		}
		short iconpet1 = msg.getShort();
		
		Player model = null;
		Player mainPlayer = GameWorld.myPlayer;
		// For this player's own units only position, bStatus, hp and mp are copied from the
		// message; the other fields read above are discarded.
		if (mainPlayer != null && mainPlayer.getId() == id) { // model本身
			if (type == 4) { //  召唤兽
				Player pet = (Player)mainPlayer.getPet();
				if (pet == null) {
					return null;
				}
				pet.position = position;
				pet.bStatus = bStatus;
				pet.hp = hp;
				pet.mp = mp;
				model = pet;
			} else if (type == 5) { // 雇佣兵
				Mercenary mer = (Mercenary)mainPlayer.getMercenaryById(mercID);
				if (mer == null) {
					return null;
				}
				Mercenary useMer = mer;
				if (mer != null && !isBase) {
					useMer = (Mercenary)mer.getPet();
					if (useMer == null) {
						return null;
					}
				}
				// The battle works on a clone, with worldMer pointing back at the world copy.
				Mercenary temp = (Mercenary)useMer.getClone();
				temp.worldMer = useMer;
				temp.position = position;
				temp.bStatus = bStatus;
				temp.hp = hp;
				temp.mp = mp;
				model = temp;
			} else { // 主Model
				mainPlayer.position = position;
				mainPlayer.bStatus = bStatus;
				mainPlayer.hp = hp;
				mainPlayer.mp = mp;
				model = mainPlayer;
			}
		} else { // Model
			// Units that are not this player's are built from every field read.
			Monster monster = new Monster();
			monster.setType(type);
			monster.setId(id);
			monster.setName(name);
			monster.position = position;
			monster.hp = hp;
			monster.hpMax = hpMax;
			monster.mp = mp;
			monster.mpMax = mpMax;
			monster.bStatus = bStatus;
			monster.setIcon1(icon1);
			monster.setIcon2(icon2);
			monster.setIcon3(icon3);
			monster.bornStatus = bornStatus; // 出生状态
			monster.keepout_atk_time = keepout_atk_time;
			monster.formationSkill = battleSkill;
			monster.setIconpet1(iconpet1);
			model = monster;
		}
		return model;
	}

	// 解析普通奖励
	private static final void parseBattleNormalReward(Message msg) {
		// Reads a normal battle reward in wire order: money, level-up block, a flag, optional pet
		// reward, kill list, optional escort block and items, then appends bag and stat warnings
		// and stores the text in GameCanvas.battleRewardMessage. Nothing is read when no player is
		// loaded.
		Player localMainPlayer = GameWorld.myPlayer;
		if (localMainPlayer != null) {
			StringBuffer awardWord = new StringBuffer();
			// 加钱
			int moneyAdd = msg.getInt();
			if (moneyAdd > 0) {
				localMainPlayer.addValue(13, moneyAdd);
				awardWord.append(PowerString.makeColorString("Đồng ",0xFFFF00) + moneyAdd + "    ");
			}
			// 升级
			MsgHandler.processUpLevelMsg(msg, localMainPlayer, awardWord);
			// This boolean, named pvp, is passed to processAfterBattlePoint as its full flag,
			// where true adds the bag-full line.
			boolean pvp = msg.getBoolean();
			if (msg.getBoolean()) {
				// 召唤兽奖励
				parsePetReward(msg, (Player)GameWorld.myPlayer.getPet(), awardWord);
			}
			// 杀怪数量
			byte killCount = msg.getByte();
			byte exp = 0;
			// Kill counts are summed into a byte, so kills of 3 and 2 give 5, which is added to
			// value 18 after the kill missions are updated.
			if (killCount > 0) {
				int[] killIDs = new int[killCount];
				int[] killCounts = new int[killCount];
				for (int i = 0; i < killCount; i++) {
					killIDs[i] = msg.getShort();
					killCounts[i] = msg.getByte();
					exp = (byte) (killCounts[i] + exp);
				}
				// 增加杀怪进度
				StringBuffer achieveMsg = new StringBuffer();
				localMainPlayer.updateAllKillMission(killIDs,killCounts, achieveMsg);
				if (achieveMsg.toString().trim().length()>0) {
					awardWord.append(achieveMsg.toString());
				}
				
				if (exp > 0) {
					localMainPlayer.addValue(18,
							exp);
				}
			}
			// 押镖部分
			if (msg.getBoolean()) {
				Escort escort = GameCanvas.getEscort();
				byte robberInfoCount = msg.getByte();
				// robberInfoCount picks the decoder: 1 uses NewEscort's position format and 0 the
				// Escort one; the event reward is read after either.
				if (robberInfoCount == 1) {
					NewEscort.processEscrotRefreshPosMsg(msg, (NewEscort)escort);
				} else if (robberInfoCount == 0) {
					Escort.processEscrotRefreshPosMsg(msg, escort);
				}
				processEscortEventReword(msg);
			}
			// 物品信息
			processAddItemMsg(msg, 0);
			// 收集到的物品信息刷新
			awardWord.append(msg.getMsgInfo());
			
			processAfterBattlePoint(localMainPlayer, awardWord, pvp);
			GameCanvas.battleRewardMessage = awardWord.toString();
		}
	}

	/**
	 * Sets the tip text, then inflates and parses the GZIP map body; a failed inflate is ignored
	 * and the raw bytes are parsed instead, and a parse failure returns null. An empty or null
	 * body yields a blank map carrying only the id and name.
	 */
	private static final GameMap parseMapData(byte[] body, String mapName, String needSchool, int mapID) {
		GameText.setTip(needSchool); // 设置提示
		if (body != null && body.length > 0) {
			try {
				body = GZIP.inflate(body);
			} catch (Exception e) {
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(body);
			DataInputStream dis = new DataInputStream(bais);
			try {
				GameMap gMap = GameMap.loadMap(dis);
				if (gMap != null) {
					gMap.setMapID(mapID);
					gMap.name = mapName;
				}
				return gMap;
			} catch (Exception exx) {
				return null;
			} finally {
				com.hz.common.Tool.safeCloseInputStream(bais);
				com.hz.common.Tool.safeCloseInputStream(dis);
			}
		} else {
			GameMap gMap = new GameMap();
			gMap.setMapID(mapID);
			gMap.name = mapName;
			return gMap;
		}
	}

	/**
	 * Reads a pet reward: experience, then on a rank-up the slot bonus, level gain, five stat
	 * gains, point gains, new cp and learned skills. Fields are read even when returnModel is
	 * null, so the message stays aligned; text is added only when wordBuffer is given.
	 */
	public static final void parsePetReward(Message msg, Player returnModel, StringBuffer wordBuffer) {
		// 加经验
		int petExp = msg.getInt();
		if (wordBuffer != null && petExp > 0) {
			wordBuffer.append(PowerString.makeColorString("Exp trân thú+",16776960) + petExp + "\n");
		}
		if (returnModel != null) {
			((Player)returnModel).addValue(0, petExp);
		}
		// 升阶
		byte newRank = msg.getByte();
		if (newRank > 0) {
			short slotAdd = msg.getShort();
			// 升几级
			byte upLvl = msg.getByte();
			if (wordBuffer != null && upLvl > 0) {
				wordBuffer.append(PowerString.makeColorString("Cấp trưởng thành trân thú+",16776960) + upLvl + "\n");
			}
			short printDH = 0;			
			short printBNZ = 0;
			short printGJ = 0;
			short printFY = 0;
			short printSD = 0;
			// The five stat shorts are present only when upLvl is positive.
			if (upLvl > 0) {
				printDH = msg.getShort();
				printBNZ = msg.getShort();				
				printGJ = msg.getShort();
				printFY = msg.getShort();
				printSD = msg.getShort();
			}
			int potentialPointsAdd = msg.getInt();
			int skillPointsAdd = msg.getInt();
			byte newCP = msg.getByte();
			// 学会的技能
			byte skillCount = msg.getByte();
			final Vector skills = new Vector();
			for (int i = 0; i < skillCount; i++) {
				Skill s = Skill.fromBytes(msg);
				skills.addElement(s);
			}
			// 刷属性
			if (returnModel != null) {
				((Player)returnModel).addValue(106, newRank);
				((Player)returnModel).addValue(5, slotAdd);
				((Player)returnModel).addValue(83, upLvl);				
				((Player)returnModel).addValue(6, printDH);
				((Player)returnModel).addValue(7, printBNZ);
				((Player)returnModel).addValue(8, printGJ);
				((Player)returnModel).addValue(9, printFY);
				((Player)returnModel).addValue(10, printSD);
				((Player)returnModel).addValue(5001, potentialPointsAdd);
				((Player)returnModel).addValue(5002, skillPointsAdd);
				((Player)returnModel).cp = newCP;
				for (int i = 0; i < skills.size(); i++) {
					Skill s = (Skill)skills.elementAt(i);
					if (s != null) {						
						((Player)returnModel).learnSkill(s);
					}
				}
				((Player)returnModel).resumeHPMP();
			}
		}
	}

	/**
	 * A negative count means an error string follows. Otherwise money amounts, a level-up block,
	 * points, titles, a bag-full flag and items are read in that order, shown in one alert, and
	 * the message is tagged 11025.
	 */
	public static void processAchieveGainReward(Message msg) {
		byte nCount = msg.getByte();
		if (nCount<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			Player p = GameWorld.myPlayer;
			if (p != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(Utilities.manageString("Mi tổng cộng nhận được %U phần thưởng thành tựu!\n", nCount + ""));
				int money = msg.getInt();
				if (money>0) {
					p.addValue(11, money);
					buffer.append(Model.getMoneyText(11)+money+"\n");
				}
				int achieveGold = msg.getInt();
				if (achieveGold>0) {
					p.addValue(12, achieveGold);
					buffer.append(Model.getMoneyText(12)+achieveGold+"\n");
				}
				int achievePoint = msg.getInt();
				if (achievePoint>0) {
					p.addValue(13, achievePoint);
					buffer.append(Model.getMoneyText(13)+achievePoint+"\n");
				}
				
				//升级
				MsgHandler.processUpLevelMsg(msg, p, buffer);
				
				int achievementPoint = msg.getInt();
				if (achievementPoint>0) {
					buffer.append(Utilities.manageString("Nhận được điểm thành tựu /cFFFF00%U/p\n", achievementPoint + ""));
				}
				
				byte nTitle = msg.getByte();
				for (int n=0;n<nTitle;n++) {
					String title = msg.getString();
					buffer.append(Utilities.manageString("Nhận được danh hiệu thành tựu: /c00FF00%U/p\n", title));
				}
				
				boolean bItemDrop = msg.getBoolean();
				if (bItemDrop) {
					buffer.append("Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!");
				}
				
				processAddItemMsg(msg, 0);
				buffer.append(msg.getMsgInfo());
				UIHandler.alertMessage("Phần thưởng thành tựu ", buffer.toString());
				UIHandler.updateWorldPlayerInfoUI();
				// 刷新玩家的成就
				setMsgTag(11025, msg);
			}
		}
	}

	private static void processAchieveGetInfo(Message msg) {
		setMsgTag(11023, msg);
	}
	public static void processAchieveList(Message msg) {
		// The size is read only to spot an error; after reset the message goes to the UI as tag
		// 11024.
		int listSize = msg.getInt();
		if (listSize<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(11024, msg);
		}
	}
	public static void processAchieveTitleList(Message msg) {
		setMsgTag(11026, msg);
	}
	public static void processAchieveUseTitle(Message msg) {
		byte result = msg.getByte();
		if (result<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			setMsgTag(11027, msg);
		}
	}

	/**
	 * Reads an item list into the player's bag and returns one text line per item received; the
	 * same text is attached through addMsgInfo so callers can append it with getMsgInfo. Returns
	 * an empty string, without reading, when there is no player or bag.
	 */
	public static String processAddItemMsg(Message msg, int itemSourceType) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return "";
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return "";
		}
		byte itemCount = msg.getByte();
		Item oldItem = null;
		Item item = null;
		StringBuffer strBuff = new StringBuffer();
		for (int i = 0; i < itemCount; i++) {
			// Each entry starts with a flag and a quantity: flag 1 carries a full new item after
			// an unused byte, flag 2 an unused int and an unsigned slot of an existing item whose
			// quantity grows.
			byte staticFlag = msg.getByte();
			byte quantity = msg.getByte();
			// 新物品
			if (staticFlag == 1) {
				// 背包位置，未使用
				msg.getByte();
				item = Item.fromBytes(msg);
				myPlayer.bag.addItem(item, quantity);
			} else if (staticFlag == 2) {
				// 物品句柄，未使用
				msg.getInt();
				// The & 0xFF makes slot bytes above 127 valid indices; byte -2 becomes slot 254.
				oldItem = bag.getItem(msg.getByte() & 0xFF);
				item = oldItem;
				if (oldItem != null) {
					item.quantity += quantity;
				}
			}
			// itemSourceType 0 adds mission item progress and 2 adds a congratulation for pet
			// items; other sources, such as 1 for mission rewards and 3 for mail, get only the
			// name and quantity.
			if (quantity > 0 && item != null && strBuff != null) {
				strBuff.append(item.getNameInfo((GameCanvas.SCREEN_WIDTH > 320) || (GameCanvas.SCREEN_HEIGHT > 320)) + GameText.getText(64) + quantity);
				// 任务拾取已有物品的描述
				if (itemSourceType == 0) {
					myPlayer.getMissionHaveItemDesc(item.id, strBuff);
				}
				if (itemSourceType == 2 && item.isPetType()) {
					strBuff.append("\nCh\u00fac m\u1eebng mi nh\u1eadn \u0111\u01b0\u1ee3c tr\u00e2n th\u00fa m\u1edbi");
				}
				// append换行符
				strBuff.append("\n");
			}
		}
		// 添加物品条例提示的提示信息
		msg.addMsgInfo(strBuff.toString());
		return strBuff.toString();
	}

	/**
	 * Uses source -1, which adds no extra description.
	 */
	public static void processAddItemMsg(Message msg) {
		processAddItemMsg(msg, -1);
	}

	/**
	 * A non-zero result shows the error, placed under the character-list screen when it is open.
	 * On success the new entry is stored at GameCanvas.gAction, provided that index lies inside
	 * playerlist.
	 */
	private static final void processAddPlayerMsg(Message message) {
		byte op = message.getByte();
		if (op != 0) {
			// 系统出错，返回失败
			UIHandler alertui = UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
			UIHandler playerAddListUI = UIHandler.getUIByType(300);
			if (playerAddListUI != null) {
				alertui.setParent(playerAddListUI);
			}
		} else if (GameCanvas.gAction >= 0 && GameCanvas.gAction < GameCanvas.playerlist.length) {
			GameCanvas.playerlist[GameCanvas.gAction] = getMessagePlayer(message);
			setMsgTag(10002, message);
		} else {
			UIHandler.alertMessage(GameText.getText(14), "T\u1ea1o th\u1ea5t b\u1ea1i, d\u1eef li\u1ec7u v\u01b0\u1ee3t ranh gi\u1edbi", true);
		}
	}

	public static void processAdvertisement(Message message) {
		com.hz.core.Advertisement.doAdvertisementGetData(message);
		setMsgTag(10012, message);
	}

	/**
	 * Adds warning lines: bag full when full is true, bag almost full when fewer than six slots
	 * are free, and a low-stat line when value 2 is not positive or value 29 divided by it exceeds
	 * 4, for example 1000 / 199 = 5.
	 */
	public static void processAfterBattlePoint(Player myPlayer, StringBuffer strBuff, boolean full) {
		if (myPlayer == null || strBuff == null) {
			return;
		}
		// 有背包是否满的提示
		if (full) {
			strBuff.append(PowerString.makeColorString("T\u00fai \u0111\u1ea7y", 16711680) + "\n");
		} else if (myPlayer.bag.countFreePos() < 6) {
			strBuff.append(PowerString.makeColorString("T\u00fai s\u1eafp \u0111\u1ea7y", 16711680) + "\n");
		}
		int hp = myPlayer.get(2);
		if (hp <= 0 || myPlayer.get(29) / hp > 4) {
			strBuff.append(PowerString.makeColorString("HP th\u1ea5p h\u01a1n 25%", 16711680) + "\n");
		}
	}

	/**
	 * Replaces the area list with entries that each carry a byte-counted list of lines, then tags
	 * 5007.
	 */
	private static final void processAreaLineListMsg(Message msg) {
		byte areaCount = msg.getByte();
		ServerInfo area;
		ServerInfo.gameAreaList = new Vector<ServerInfo>();
		for (int i = 0; i < areaCount; i++) {
			area = ServerInfo.fromAreaBytes(msg);
			byte lineCount = msg.getByte();
			for (int j = 0; j < lineCount; j++) {
				area.addLine(ServerInfo.fromLineBytes(msg));
			}
			ServerInfo.gameAreaList.addElement(area);
		}
		setMsgTag(5007, msg);
	}

	/**
	 * A non-zero result shows the error; otherwise the player's stats, three money amounts and
	 * combat power are overwritten in this wire order.
	 */
	private static final void processAttributeAddMsg(Message message) {
		byte op = message.getByte();
		if (op != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				// CP
				myPlayer.cp = message.getShort();
				// HP
				myPlayer.hp = message.getInt();
				// MP
				myPlayer.mp = message.getInt();
				// STR
				myPlayer.str = message.getShort();
				// CON
				myPlayer.con = message.getShort();
				// AGI
				myPlayer.agi = message.getShort();
				// ILT
				myPlayer.ilt = message.getShort();
				// WIS
				myPlayer.wis = message.getShort();
				myPlayer.money1 = message.getInt();
				myPlayer.money2 = message.getInt();
				myPlayer.money3 = message.getInt();
				// 战力
				myPlayer.combatPoint = message.getInt();

				UIHandler.updateWorldPlayerInfoUI();
				setMsgTag(11003, message);
			}
		}
	}

	/**
	 * Applies count index/value pairs through addValue, then one extra pair that always follows
	 * the list.
	 */
	private static final void processAttributeUpdateMsg(Message message) {
		byte count = message.getByte();
		Player myPlayer = GameWorld.myPlayer;
		for (int i = 0; i < count; i++) {
			short attributeIndex = message.getShort();
			int attributeValue = message.getInt();
			if (myPlayer != null) {
				myPlayer.addValue(attributeIndex, attributeValue);
			}
		}
		// 列表之后还附带一项属性
		if (myPlayer != null) {
			myPlayer.addValue(message.getShort(), message.getInt());
		}
		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * Like processAttributeUpdateMsg but with string values and no trailing pair.
	 */
	private static final void processAttributeUpdateMsg2(Message message) {
		byte count = message.getByte();
		Player myPlayer = GameWorld.myPlayer;
		for (int i = 0; i < count; i++) {
			short attributeIndex = message.getShort();
			String attributeValue = message.getString();
			if (myPlayer != null) {
				myPlayer.addValue(attributeIndex, attributeValue);
			}
		}
	}

	private static final void processAutoSkill(Message message) {
		int flag = message.getByte();
		if (flag < 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * Success carries a full data block, decoded by processDataBlockFlagMsg before the reply is
	 * tagged.
	 */
	public static final void processBagRefreshMsg(Message message) {
		int op = message.getByte();
		if (op != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			processDataBlockFlagMsg(message);
			setMsgTag(12003, message);
		}
	}

	/**
	 * Reads the new money total; the cost shown is old minus new, for example 500 − 380 = 120, and
	 * is left out when negative. All equipment is then marked repaired locally.
	 */
	public static final void processBagRepaitByTeam(Message msg) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		int newMoney3 = msg.getInt();
		int costMoney = myPlayer.money3 - newMoney3;
		myPlayer.money3 = newMoney3;
		myPlayer.setMoneyByType(13, newMoney3);
		PlayerBag.repairEquip(myPlayer, (short) -1, false);
		UIHandler.updateWorldIconPoint();
		String hintWords = "S\u1eeda m\u1ecdi trang b\u1ecb tr\u00ean ng\u01b0\u1eddi th\u00e0nh c\u00f4ng!";
		if (costMoney >= 0) {
			hintWords += com.hz.common.Utilities.manageString("T\u1ed5ng c\u1ed9ng ti\u00eau %U \u0110\u1ed3ng", costMoney + "");
		}
		WorldMessage.addPromptMsg(hintWords);
	}

	/**
	 * 观察战斗退出
	 */
	public static void processBattleSeeExit(Message message) {
		if (message != null && GameCanvas.battleAni != null) {
			GameCanvas.battleAni.doExit();
		}
	}

	/**
	 * 战斗更新
	 */
	private static final void processBattleUpdate(Message message) {
		// Nothing beyond the op byte is read when there is no active battle or animation engine.
		int op = message.getByte();
		Battle battle = GameCanvas.battle;
		BattleAniEngine aniEngine = GameCanvas.battleAni;
		if (battle == null || aniEngine == null) {
			return;
		}
		// Tag 64 on the engine is cleared before any branch, including the error path.
		aniEngine.setTag(64, false);
		// The second byte is read only when op is 0; unless it is 4 the update carries only a new
		// waitStatus. Positive ops, and op 0 followed by 4, go on to the full round update.
		if (op < 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
			return;
		} else if (op == 0 && message.getByte() != 4) {
			battle.waitStatus = message.getInt();
			return;
		}
		byte result = message.getByte();
		byte round = message.getByte();
		int timeLeft = message.getInt();
		int status = message.getInt();
		battle.setBattleResult(result);
		battle.round = round;
		// timeLeft is relative, so a value of 20000 ends the round 20 s from now.
		battle.roundEndTime = System.currentTimeMillis() + timeLeft;
		battle.waitStatus = status;
		battle.setRemoteWaiting(false);
		// Unit entries are matched by position; entries whose position has no player are read and
		// dropped so the stream stays aligned.
		byte unitCount = message.getByte();
		for (int i = 0; i < unitCount; i++) {
			byte playerPos = message.getByte();
			int hp = message.getInt();
			int mp = message.getInt();
			int bStatus = message.getInt();
			int battlePoint = message.getInt();
			int atkTime = message.getInt();
			Player player = battle.getPlayerByPos(playerPos);
			if (player != null) {
				player.hp = hp;
				player.mp = mp;
				player.bStatus = bStatus;
				player.setBattleIntValue(battlePoint);
				player.keepout_atk_time = atkTime;
			}
		}
		byte controlCount = message.getByte();
		for (int i = 0; i < controlCount; i++) {
			Control control = Control.fromBytes(message.getBytes());
			battle.addAniControl(control);
		}
		aniEngine.makeBattleAni();
		// The end-of-battle section follows only when result is non-zero: an optional reward, two
		// flags and the mercenary expiry list.
		if (result != 0) {
			aniEngine.updateMercenaryHpMP();
			if (message.getBoolean()) {
				short type = message.getByte();
				// Reward type 4 carries win and loss counts; other types use the normal reward
				// layout followed by NPC mission states.
				if (type == 4) {
					int winCount = message.getInt();
					int loseCount = message.getInt();
					Player myPlayer = GameWorld.myPlayer;
					if (myPlayer != null) {
						myPlayer.Pkwincount = winCount;
						myPlayer.Pklosecount = loseCount;
					}
				} else {
					parseBattleNormalReward(message);
					processMissionNPCStatus(message);
				}
			}
			// A false flag sets power to -1, and a false second flag resets countrypowerValue.
			if (!message.getBoolean()) {
				Player myPlayer = GameWorld.myPlayer;
				if (myPlayer != null) {
					myPlayer.power = -1;
				}
			}
			if (!message.getBoolean()) {
				Player myPlayer = GameWorld.myPlayer;
				if (myPlayer != null) {
					myPlayer.countrypowerValue = 0;
				}
			}
			processMyMercenaryCheck(message);
			// 战斗结束后，人物装备耐久变化
			GameWorld.handleMyPlayerDurability(false, true);
			// 更新红点显示
			UIHandler.updateWorldIconPoint();
			// 更新界面上的角色信息
			UIHandler.updateWorldPlayerInfoUI();
		}

	}

	/**
	 * A negative status shows a red prompt; otherwise the reply is tagged under its own type.
	 */
	private static final void processBrowseCityInfoMsg(Message message) {
		if (message.getByte() < 0) {
			WorldMessage.addPromptMsg(PowerString.makeColorString(message.getString(), 16711680));
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	private static final void processCancelDelPlayerMsg(Message message) {
		if (message.getByte() != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			setMsgTag(10004, message);
		}
	}

	/**
	 * The leader's old team is dismissed locally before team data is read again, so members are
	 * rebuilt rather than appended.
	 */
	private static final void processChangeLeaderMsg(Message message) {
		int leaderID = message.getInt();
		GameWorld.dismissTeam(leaderID);
		processDataTeamMsg(message);
		UIHandler.updateDataToNearPlayerUI(UIHandler.getUIByType(73));
	}

	/**
	 * Each entry carries sender, optional VIP byte, text, second VIP level and remark, then
	 * optional lists chosen by flag bits in the fixed order 4, 32768, 8, 128; skipping or
	 * reordering any would misread the next entry.
	 */
	private static final void processChatMessageReceive(Message message) {
		com.hz.common.Tool.debug("接收聊天信息");
		byte count = message.getByte();
		// count & 0xFF lets up to 255 entries arrive in one signed byte.
		for (int i = 0; i < (count & 0xFF); i++) {
			int id = message.getInt();
			String name = message.getString();
			byte vipLevel = 0;
			short flag = message.getShort();
			// The VIP byte exists only when flag bit 256 or 4096 is set.
			if (com.hz.common.Tool.isBit(256, flag) || com.hz.common.Tool.isBit(4096, flag)) {
				vipLevel = message.getByte();
			}
			String info = message.getString();
			byte vipLevel2 = message.getByte();
			String remark = message.getString();
			int type = 1;
			int msgType = message.getType();
			com.hz.common.Tool.debug("接收聊天信息 msgType=" + msgType);
			// The message type picks the chat channel, 13510 to 13554 mapping to types 1 to 8; for
			// 13510, bit 8192 selects type 11 and clears the name.
			switch (msgType) {
			case 13510:
				if (com.hz.common.Tool.isBit(8192, flag)) {
					type = 11;
					name = "";
				} else {
					type = 1;
				}
				break;
			case 13511:
				type = 2;
				Model wlm = GameWorld.getModel(id);
				if (wlm != null) {
					name = wlm.getName();
				}
				break;
			case 13512:
				type = 3;
				break;
			case 13513:
				type = 4;
				Model m = GameWorld.getModel(id);
				if (m != null) {
					name = m.getName();
				}
				break;
			case 13514:
				type = 5;
				// A private message from someone else opens a temporary conversation and, unless
				// flag bit 2 is set, turns on setting bit 32768 for this player.
				if (id != GameWorld.getPlayerID()) {
					Model model = new Model(id, name);
					model.setVipLevel(vipLevel);
					model.setVipLevel2(vipLevel2);
					model.setRemark(remark);
					ChatMsg.addTempTalkModel(model);
					if (!com.hz.common.Tool.isBit(2, flag)) {
						GameWorld.setModelSetting(GameWorld.myPlayer, 32768, true);
					}
				}
				break;
			case 13515:
				type = 6;
				break;
			case 13550:
				type = 7;
				break;
			case 13554:
				type = 8;
				break;
			}
			ChatMsg cm = new ChatMsg(type, id, name, info, vipLevel);
			cm.flag = flag;
			cm.VIPLevel2 = vipLevel2;
			cm.setRemark(remark);
			if (com.hz.common.Tool.isBit(4, flag)) {
				cm.itemIDList = new short[message.getByte()];
				for (int j = 0; j < cm.itemIDList.length; j++) {
					cm.itemIDList[j] = com.hz.common.Tool.byte2short(message.getByte());
				}
			}
			if (com.hz.common.Tool.isBit(32768, flag)) {
				cm.luckMoneyID = message.getLong();
			}
			if (com.hz.common.Tool.isBit(8, flag)) {
				cm.missionIDList = new short[message.getByte()];
				for (int j = 0; j < cm.missionIDList.length; j++) {
					cm.missionIDList[j] = message.getShort();
				}
			}
			if (com.hz.common.Tool.isBit(128, flag)) {
				cm.countryID = message.getInt();
			}
			// Bit 64 also shows the text as a world notice, and types 13513 and 13514 show it as a
			// prompt; in both cases addChatMsg is called with false.
			if (com.hz.common.Tool.isBit(64, flag)) {
				WorldMessage.addNoticeMsg(cm.getFullText());
				ChatMsg.addChatMsg(cm, false);
			} else {
				if (msgType == 13513 || msgType == 13514) {
					WorldMessage.addPromptMsg(cm.getFullText());
					ChatMsg.addChatMsg(cm, false);
				} else {
					ChatMsg.addChatMsg(cm);
				}
			}
		}
	}

	/**
	 * Reads a bag slot and removes one unit when that slot holds item 40017 or 42016; other items
	 * are left alone.
	 */
	private static final void processChatSubmit(Message message) {
		short pos = message.getShort();
		if (GameWorld.myPlayer != null) {
			PlayerBag bag = GameWorld.myPlayer.bag;
			if (bag != null) {
				if (bag.isValidBagPos(pos)) {
					Item item = bag.getItem(pos);
					if (item != null) {
						if (item.id == 40017 || item.id == 42016) {
							bag.removeBagItemByPos(pos, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Type 1 offers an update link and quits to it on confirmation, type 2 shows a message;
	 * anything else reads an optional announcement, the notice list and a replacement host, then
	 * tags 5000.
	 */
	private static final void processCheckEditionMsg(Message message) {
		int type = message.getByte();
		String UpdateText;
		if (type == 1) {
			UpdateText = message.getString();
			String url = message.getString();
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), UpdateText, 3) == 10) {
				GameCanvas.quitGameAndGoUrl(url);
			}
			return;
		}
		if (type == 2) {
			UIHandler.alertMessage(message.getString());
			return;
		} else {

			// The announcement is present only when this byte is 1; its boolean chooses a linked
			// dialog or a plain alert.
			if (message.getByte() == 1) {
				// 公告
				if (message.getBoolean()) {
					String title = message.getString();
					String context = message.getString();
					String url = message.getString();
					if (UIHandler.waitForTwiceSureUI(title, context, 0x03) == 10) {
						GameCanvas.quitGameAndGoUrl(url);
					}
				} else {
					UIHandler.alertMessage(message.getString());
				}
			}

			byte count = message.getByte();
			Vector<String[]> noticeInfo = new Vector<String[]>();
			for (int i = 0; i < count; i++) {
				// 公告标题、内容、点击链接
				noticeInfo.addElement(new String[] { message.getString(), message.getString(), message.getString() });
			}
			// A non-empty string here is saved as GameStore.newGameIP, which getSocketLoginUrl and
			// openLoginServer prefer on later logins.
			UpdateText = message.getString();
			if (!com.hz.common.Tool.isNullText(UpdateText)) {
				GameStore.newGameIP = UpdateText;
				GameStore.saveSystem();
			}
			// An empty notice list clears loginNoticeList to null instead of storing an empty
			// vector.
			if (noticeInfo.size() > 0) {
				GameWorld.loginNoticeList = noticeInfo;
			} else {
				// 接收到公告，但是公告为空
				GameWorld.loginNoticeList = null;
			}
			setMsgTag( 5000, message );
		}
	}

	/**
	 * The status byte is consumed and ignored.
	 */
	private static final void processCheckHttpMsg(Message message) {
		message.getByte();
		setMsgTag(message.getType(), message);

	}

	/**
	 * Flags a base refresh only when the id is the map currently shown.
	 */
	private static final void processCityCountryReflashMsg(Message msg) {
		int curCityCountryID = msg.getInt();
		// 当前所在地图需要刷新
		if (GameWorld.getCurMapID() == curCityCountryID) {
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}

	/**
	 * A negative result shows the error string; otherwise the reply is tagged under its own type.
	 */
	private static final void processCityHandlerMsg(Message message) {
		int result = message.getByte();
		if (result < 0) {
			UIHandler.errorMessage(message.getString());
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	/**
	 * Overwrites combat power and six ignore_* values in wire order, then refreshes the player
	 * panel.
	 */
	private static final void processCombatPointMsg(Message message) {
		Player p = GameWorld.myPlayer;
		p.combatPoint = message.getInt();
		p.ignore_back = message.getInt();
		p.ignore_magic_back = message.getInt();
		p.ignore_block = message.getInt();
		p.ignore_insight = message.getInt();
		p.ignore_wil = message.getInt();
		p.ignore_touch = message.getInt();
		UIHandler.updateWorldPlayerInfoUI();
	}

	/**
	 * Negative op shows the error string; otherwise the message is tagged under its own type with
	 * the op byte consumed.
	 */
	public static final void processCountryHandler(Message msg) {
		int op = msg.getByte();
		if (op < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Same pattern with an int status, which the list UI reads past when it takes the message.
	 */
	public static final void processCountryListHandler(Message msg) {
		int op = msg.getInt();
		if (op < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * A positive id means the player joined that country and zero or below means removal; both
	 * show a coloured system chat line.
	 */
	public final static void processCountryNotify(Message msg) {
		int id = msg.getInt();
		String name = msg.getString();
		byte rank = msg.getByte();
		Player p = GameWorld.myPlayer;
		p.setCountryId(id);
		p.setCountryName(name);
		p.setCountryRank(rank);

		String noti;
		if (id > 0) {
			noti = PowerString.makeColorString(Utilities.manageString(
					"Mi v\u00e0o qu\u1ed1c gia %U th\u00e0nh c\u00f4ng!", name), 0x00FF00);
		} else {
			noti = PowerString.makeColorString("Mi b\u1ecb k\u00edch kh\u1ecfi qu\u1ed1c gia!",
					0xFF0000);
		}
		ChatMsg.addChatSystemMsg(noti, true);
	}

	/**
	 * On success items go into the bag first, then the honour value after them is stored, so the
	 * order of these reads matters.
	 */
	private static void processCountryStorageGet(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
			return;
		}
		processAddItemMsg(msg);
		int honor = msg.getInt();
		Player p = GameWorld.myPlayer;
		if (p != null)
			p.countryHonor = honor;
		setMsgTag(msg.getType(), msg);
	}

	/**
	 * The war is installed on GameCanvas and stage 50 entered only after fromMsg succeeds; a
	 * failure shows an error and leaves the current war as it was.
	 */
	public static void processCountryWarEnter(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
			return;
		}

		CountryWar war = new CountryWar();
		if (!war.fromMsg(msg)) {
			UIHandler.errorMessage("Kh\u1edfi t\u1ea1o v\u00e0o qu\u1ed1c gia th\u1ea5t b\u1ea1i!");
			return;
		}
		GameCanvas.countryWar = war;
		GameWorld.changeStage(50);
	}

	/**
	 * Decodes the world data block: map id, original map id for mirror maps, position, then a flag
	 * int whose set bits choose sections. Sections are read from the lowest bit upward, so the
	 * server must write them in that order; flag 2|16|32 reads player detail, then items, then
	 * skills.
	 */
	public static void processDataBlockFlagMsg(Message msg) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return;
		int mapID = msg.getInt();
		int orgID = mapID;
		// The original map id is present only when the map id is an allocated mirror map;
		// otherwise it equals the map id.
		if (Define.isAllocateMirrorMap(mapID)) {
			orgID = msg.getShort();
		}
		GameWorld.orgMapID = (short) orgID;
		myPlayer.setPosition(msg.getByte(), msg.getByte());

		int flag = msg.getInt();
		// Bit 2 also selects the mirror-map stage (16) instead of 15 when a map section is
		// decoded.
		boolean isMirrorMap = (flag & 2) != 0;
		for (int i = 0; i < 32; i++) {
			int curFlag = flag & (1 << i);
			if (curFlag == 0) {
				continue;
			}
			switch (curFlag) {
			case 2: // Player Detail
				processDataPlayerDetail(msg, myPlayer);
				break;
			case 4: // Player Mission State
				myPlayer.missionStatus = msg.getBytes();
				break;
			case 8: // Player Missions
				processDataPlayerMission(msg, myPlayer);
				break;
			case 16: // Player Items
				Vector itemList = processDataPlayerItemMsg(msg);
				PlayerBag bag = myPlayer.bag;
				if (bag == null) {
					bag = new PlayerBag(myPlayer);
					myPlayer.setBag(bag);
				} else {
					bag.clearEquipAndBagItem();
				}
				bag.initBagItem(itemList);
				GameWorld.updateMyMoveSpeed();
				break;
			case 32: // Player Skills
				myPlayer.skillList = processDataPlayerSkillMsg(msg, true);
				break;
			case 64: // Player Around List
				// Leaving for a different map clears the world before the new player list is
				// installed.
				int tempMapID = GameWorld.getCurMapID();
				if (tempMapID != mapID) {
					GameWorld.allClear();
				}
				short playerNumber = msg.getShort();
				Model[] playerList = new Model[playerNumber];
				for (int j = 0; j < playerList.length; j++) {
					playerList[j] = processDataPlayerListBase(msg, new Model(
							(byte) 3));
				}
				handlePlayerListBase(playerList);

				// My Player Group
				myPlayer.clearMember();
				processDataTeamMsg(msg);

				// Mirror House
				int leaderID = myPlayer.getLeaderID();
				Model model;
				// For a two-person house the leader's sprite is rebuilt: directly when the leader
				// is this player, otherwise through queued work.
				if (leaderID > 0) {
					model = GameWorld.getModel(leaderID);
					if (model != null && model.isTwoPeopleHouse()) {
						if (model.getId() == GameWorld.getPlayerID()) {
							model.refreshWorldSprite();
						} else {
							Worker.addWork(32, model);
						}
					}
				} else {
					if (myPlayer.isTwoPeopleHouse()) {
						myPlayer.refreshWorldSprite();
					}
				}
				break;
			case 256:
			case 512: { // Map
				byte mapData[] = msg.getBytes();
				String mapName = msg.getString();
				String mapOtherName = msg.getString();

				// The new map takes over images already loaded in the old one through copyOldImage
				// before replacing it.
				GameMap map = parseMapData(mapData, mapName, mapOtherName,
						mapID);
				Weather.update(msg.getByte());
				if (map != null) {
					map.copyOldImage(GameWorld.gameMap);
				}
				GameWorld.gameMap = map;

				// Game State
				if (isMirrorMap)
					GameWorld.changeStage(16);
				else
					GameWorld.changeStage(15);
				break;
			}
			case 1024: // NPC Array
				byte data[] = msg.getBytes();
				// A failed inflate leaves data null, which NPC.parseNPCData receives unchanged.
				try {
					if (data != null && data.length > 0) {
						int tmp = data.length;
						data = GZIP.inflate(data);
					}
				} catch (Exception e) {
					data = null;
				}
				GameWorld.setNPCList(NPC.parseNPCData(data));
				GameWorld.hideMonsterNearMyPlayer();
				FragmentData.doMapSpriteRequest(false, true);
				break;
			case 2048: // Monster Group.
				processDataMonsterGroupMsg(msg);
				break;
			case 4096: // List Monster:
				// The AI section is present only when at least one monster was sent.
				if (processDataMonsterMsg(msg)) {
					processDataMonsterAIMsg(msg);
				}
				break;
			case 8192: // Map Images
				processDataMapImageMsg(msg);
				break;
			case 16384: // City
				String cityName = msg.getString();
				GameMap gm = GameWorld.gameMap;
				if (gm != null && cityName != null) {
					gm.name = cityName;
				}
				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				break;
			case 32768: // City with master, scale and level
				GameWorld.cityMasterId = msg.getInt();
				cityName = msg.getString();
				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				GameWorld.cityScale = msg.getByte();
				GameWorld.cityLevel = msg.getByte();

				gm = GameWorld.gameMap;
				if (gm != null && cityName != null) {
					gm.name = cityName;
				}
				break;
			case 65536: // Game Notice
				GameCanvas.gameNotice = msg.getString();
				GameCanvas.setWorldShowMsg("Th\u00f4ng b\u00e1o game",
						GameCanvas.gameNotice);
				break;
			case 0x00100000: // Formation
				// The formation list comes first, then an optional current formation shared with
				// the pet; when absent both lose their formation.
				Vector list = Skill.doGetFormation(msg);
				boolean has = msg.getBoolean();
				MyPet myPet = (MyPet) myPlayer.getPet();
				if (has) {
					myPlayer.formationSkill = Skill.fromByteFormationSkill(msg);
					if (myPet != null) {
						myPet.formationSkill = myPlayer.formationSkill;
					}
				} else {
					myPlayer.formationSkill = null;
					if (myPet != null) {
						myPet.formationSkill = null;
					}
				}
				myPlayer.formationList = list;
				break;
			case 4194304: // Turn Message
				if (msg.getBoolean()) {
					PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				}
				break;
			}
		}
	}

	/**
	 * For each requested image index, sends request 10536 and blocks in waitForRequest until its
	 * reply, storing the returned images by unsigned index. It stops at the first failed wait or
	 * missing reply, leaving later indices unloaded.
	 */
	private final static void processDataMapImageMsg(Message msg) {
		byte count = msg.getByte();
		Vector indexs = new Vector();
		for (int i = 0; i < (count & 0xFF); i++) {
			int index = msg.getShort();
			indexs.addElement(new Integer(index));
		}

		for (int i = 0; i < indexs.size(); i++) {
			Object o = indexs.elementAt(i);
			int index = -1;
			if (o != null) {
				index = ((Integer) o).intValue();
				Message req = new Message(10536);
				req.putShort((short) index);
				if (!MsgHandler.waitForRequest(req)) {
					return;
				}
				Message rMsg = MsgHandler.getReceiveMsg();
				if (rMsg == null) {
					return;
				}
				short imageCount = rMsg.getShort();
				for (int j = 0; j < imageCount; j++) {
					index = rMsg.getInt();
					byte[] data = rMsg.getBytes();
					// index & 0xFFFF keeps the key non-negative; -1 becomes 65535.
					ResourceHandler.mapImage.put(new Integer(index & 0xFFFF),
							data);
				}
			}
		}
	}

	/**
	 * The skill list comes first because MonsterAI.fromBytes resolves its skills against it; AIs
	 * for monsters not in the world are dropped.
	 */
	public static void processDataMonsterAIMsg(Message msg) {
		byte listSize;

		listSize = msg.getByte();
		Vector list = new Vector();
		for (int i = 0; i < listSize; i++) {
			list.addElement(Skill.fromBytes(msg));
		}

		listSize = msg.getByte();
		MonsterAI ai;
		Monster monster;
		for (int i = 0; i < listSize; i++) {
			ai = MonsterAI.fromBytes(msg, list);
			if (ai != null) {
				monster = GameWorld.getMonster(ai.id);
				if (monster != null) {
					monster.setAI(ai);
				}
			}
		}
	}

	public static void processDataMonsterGroupMsg(Message msg) {
		byte listSize = msg.getByte();
		MonsterGroup mg;
		for (int i = 0; i < listSize; i++) {
			mg = MonsterGroup.fromBytes(msg);
			if (mg != null) {
				GameWorld.addMonsterGroup(mg);
			}
		}
	}

	/**
	 * Returns true only when monsters were read, which tells the caller an AI section follows.
	 */
	public static boolean processDataMonsterMsg(Message msg) {
		byte moCount = msg.getByte();
		if (moCount > 0) {
			for (int i = 0; i < moCount; i++) {
				GameWorld.addMonster(Monster.fromBytes(msg));
			}
			return true;
		} else
			return false;
	}

	/**
	 * Clears and refills the player, then the pet, mercenaries and party flag; a null player is
	 * replaced by a new Player, which is not returned to the caller.
	 */
	public static void processDataPlayerDetail(Message msg, Player player) {
		if (player == null) {
			player = new Player();
		}

		player.clearData();
		Player.fromBytes(msg, player);

		MyPet pet = MyPet.fromBytesMyPlayer(msg, player);
		player.setPet(pet);

		int mercCount = msg.getByte();
		for (int i = 0; i < mercCount; i++) {
			player.addMercenary(Mercenary.fromBytesFull(msg));
		}

		boolean hasParty = msg.getBoolean();
		if (hasParty) {
			player.setTabStatus(true, 8192);
		}
		player.refreshPlayerAllSprite();
		UIHandler.updateWorldPlayerInfoUI();

		GameWorld.updateMyMoveSpeed();
	}

	public static Vector processDataPlayerItemMsg(Message msg) {
		short count = msg.getShort();
		Vector itemList = new Vector();
		for (int i = 0; i < count; i++) {
			itemList.addElement(Item.fromBytes(msg));
		}
		return itemList;
	}

	/**
	 * Reads one nearby player: base model, pet, simple mercenaries, remark, enchant value and pet
	 * icon; returns null for a null model without reading.
	 */
	public final static Model processDataPlayerListBase(Message msg,
			Model player) {
		if (player == null) {
			return null;
		}
		Model.fromBytes(msg, player);

		Model pet = MyPet.fromBytesOtherPlayer(msg, player);
		player.setPet(pet);

		int mercCount = msg.getByte();
		for (int i = 0; i < mercCount; i++) {
			player.addMercenary(Mercenary.fromBytesSimple(msg));
		}

		player.setRemark(msg.getString());
		player.setEnchantValue(msg.getInt());
		player.setIconpet1(msg.getShort());

		return player;
	}

	private final static void processDataPlayerMission(Message msg, Player player) {
		if (player != null) {
			// The mission list becomes ten empty slots before the new missions are added.
			player.missionList = new Mission[10];
			byte count = msg.getByte();
			for (int i = 0; i < count; i++) {
				player.addMission(Mission.fromBytes(msg.getBytes()));
			}
		}
	}

	/**
	 * When hasLevel is true, each skill is followed by an addLevel byte.
	 */
	public static Vector processDataPlayerSkillMsg(Message msg, boolean hasLevel) {
		short count = msg.getShort();
		Vector skillList = new Vector();
		for (int i = 0; i < count; i++) {
			Skill skill = Skill.fromBytes(msg);
			if (hasLevel) {
				skill.addLevel = msg.getByte();
			}
			skillList.addElement(skill);
		}
		return skillList;
	}

	/**
	 * Reads teams as leader id, byte count and member ids; members are added only to leaders
	 * present in the world, and the icon point refreshes when this player is in one of them.
	 */
	private final static void processDataTeamMsg(Message msg) {
		short teamCount = msg.getShort();

		boolean isMemberTeam = false;
		int myID = GameWorld.getPlayerID();
		for (int j = 0; j < teamCount; j++) {
			int leaderID = msg.getInt();
			Model leader = GameWorld.getModel(leaderID);
			byte memberCount = msg.getByte();
			for (int i = 0; i < memberCount; i++) {
				int memberID = msg.getInt();
				Model member = GameWorld.getModel(memberID);
				if (leader != null) {
					leader.addMember(member);
					if (leaderID == myID) {
						isMemberTeam = true;
					} else if (memberID == myID) {
						isMemberTeam = true;
					}
				}
			}
		}
		if (isMemberTeam) {
			UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * Process delete player message
	 */
	private final static void processDelPlayerMsg(Message msg) {
		// On success a fresh message holding just the position is tagged, so the UI reads the
		// deleted slot from a clean message.
		byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			short position = msg.getShort();

			// Set tag send request delete player
			Message sMsg = new Message(msg.getType());
			sMsg.putShort(position);
			sMsg.reset();
			setMsgTag(10003, sMsg);
		}
	}

	private final static void processDismissTeamMsg(Message msg) {
		int quitID = msg.getInt();
		GameWorld.dismissTeam(quitID);
	}

	private final static void processDropSkill(Message msg) {
		byte result = msg.getByte();
		if (result < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Errors in the arena stage (55) also refresh the arena's nearby list; success is decoded as a
	 * full battle start.
	 */
	private final static void processEnterRemoteBattle(Message msg) {
		byte code = msg.getByte();
		if (code < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
			// Arena
			if (GameCanvas.gStage == 55) {
				Arena.doUpdateArenaNearActorList();
			}
		} else {
			processRemoteBattleNotify(msg);
		}
	}

	/**
	 * A negative status shows the error; otherwise the reply is tagged 14514.
	 */
	private final static void processEscortEventMsg(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14514, msg);
		}
	}

	/**
	 * Reads an escort event reward: status, text, optional removed item, optional buff, hp and mp,
	 * three money values and optional items, then shows the collected text on the escort.
	 */
	public final static void processEscortEventReword(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}

		if (msg.getByte() < 0) {
			return;
		}
		StringBuffer notice = new StringBuffer();

		// Get message
		String text = msg.getString();
		if (!com.hz.common.Tool.isNullText(text)) {
			notice.append(text + "\n");
		}

		short index = msg.getShort();
		// Check delete item
		if (index >= 0) {
			// A removed item is present only for a non-negative slot; its int is skipped and the
			// byte is the count removed.
			int tmp = msg.getInt();
			bag.removeBagItemByPos(index, msg.getByte());
		}

		short buffID = msg.getShort();
		// Check Gets AddPower
		if (buffID > 0) {
			// A buff id above zero brings its level; world powers apply at once, others become
			// fight powers.
			short level = msg.getShort();
			if (Define.processWorldPower(player, buffID, level)) {
				notice.append(Define.getPowerDesc(buffID, level) + "\n");
			} else {
				player.addFightPower(buffID, level);
				notice.append(Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c BUFF %U\n",
						Define.getPowerDesc(buffID, level)));
			}
		}
		// Update HP MP
		player.checkHPMP();
		player.hp = msg.getInt();
		player.mp = msg.getInt();

		player.setMoneyByType(11, msg.getInt());
		player.setMoneyByType(12, msg.getInt());
		player.setMoneyByType(13, msg.getInt());

		// Gets Add item
		if (msg.getBoolean()) {
			processAddItemMsg(msg, 0);
			notice.append(msg.getMsgInfo());
		}
		// Show Notice
		if (!com.hz.common.Tool.isNullText(notice.toString())) {
			Escort escort = GameCanvas.getEscort();
			if (escort != null) {
				escort.setBattleMsg(notice.toString());
			}
		}
	}

	public static void processEscortListPlayer(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(14517, msg);
		}
	}

	/**
	 * After the sign check the message is reset and tagged 14510.
	 */
	private final static void processEscortMoveMsg(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(14510, msg);
		}
	}

	private final static void processEscortPostQuit(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14509, msg);
		}
	}

	/**
	 * The message is tagged before Escort decodes it, so the tag holds the same object the escort
	 * reads from.
	 */
	private final static void processEscortRefreshMsg(Message msg) {
		setMsgTag(14511, msg);
		Escort.processEscortRefreshMsg(msg, GameCanvas.getEscort());
	}

	private static void processEscortRob(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14516, msg);
		}
	}

	private static void processEscortRobList(Message msg) {
		setMsgTag(14515, msg);
	}

	/**
	 * Sets the three money amounts, then builds an escort of the given type from a copy of the
	 * leader's sprite when in a team, otherwise from this player's own.
	 */
	public final static void processEscortStartMsg(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		if (GameWorld.gameMap == null)
			GameWorld.gameMap = new GameMap();
		player.setMoneyByType(11, msg.getInt());
		player.setMoneyByType(12, msg.getInt());
		player.setMoneyByType(13, msg.getInt());

		byte type = msg.getByte();
		Escort.escortType = type;

		GameSprite modelSprite = null;
		if (player.isInTeam()) {
			Model leader = GameWorld.getModel(player.getLeaderID());
			if (leader != null) {
				modelSprite = GameSprite.cloneSprite(leader.getPlayerSprite());
			}
		}

		if (modelSprite == null) {
			modelSprite = GameSprite.cloneSprite(player.getPlayerSprite());
		}

		Escort escort = null;
		// Type 0 uses Escort and 1 NewEscort; any other type passes null to createEscort.
		if (type == 0) {
			escort = Escort.fromBytes(msg, modelSprite);
		} else if (type == 1) {
			escort = NewEscort.fromBytes(msg, modelSprite);
		}

		GameCanvas.createEscort(escort, type);
	}

	/**
	 * A non-zero result shows the error; success tags 1 for the code waiting on the first
	 * game-server message.
	 */
	private final static void processFirstGameServerMsg(Message msg) {
		byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(1, msg);
		}
	}

	private final static void processGameJoinMsg(Message msg) {
		byte joinResult = msg.getByte();
		if (joinResult != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(5006, msg);
		}
	}

	/**
	 * The error code byte is read only to reach the message text.
	 */
	private final static void processGameServerErrorNotify(Message msg) {
		// Error code
		byte code = msg.getByte();
		UIHandler.alertMessage(GameText.getText(14), msg.getString(),
				(byte) 5, true);
	}

	private final static void processGetAlbumsListMsg(Message msg) {
		setMsgTag(msg.getType(), msg);
	}

	/**
	 * A negative result shows the error; otherwise the message is reset and tagged under its own
	 * type.
	 */
	private static final void processGetMissionDataMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			msg.reset();
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * A leading boolean selects the simple or normal sprite data format.
	 */
	private final static void processGetSpriteMessage(Message msg) {
		boolean simple = msg.getBoolean();
		if (simple) {
			FragmentData.fromSimpleData(msg);
		} else {
			FragmentData.fromNormalData(msg);
		}
	}

	/**
	 * Each suit has an unsigned id and count entries of five values, so a count of 2 fills 10
	 * shorts.
	 */
	public final static void processGetSuitInfoMsg(Message msg) {
		int length = msg.getByte();
		int index2;
		
		for (index2 = 0; index2 < length; ++index2) {
			int suitId = com.hz.common.Tool.byte2short(msg.getByte());
			byte count = msg.getByte();
			// five values per suit entry
			short[] data = new short[count * 5];
			for (int k = 0, index = 0; k < count; ++k) {
				data[index++] = msg.getByte();
				data[index++] = com.hz.common.Tool.byte2short(msg.getByte());
				data[index++] = msg.getShort();
				data[index++] = msg.getByte();
				data[index++] = msg.getByte();
			}
			GameWorld.addSuit((short) suitId, data);
		}
	}

	public final static void processGoodsAutoProvide(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13527, msg);
		}
	}

	/**
	 * Removes each supplied stack from the bag, sums their counts for the alert, and adds the two
	 * money rewards.
	 */
	public final static void processGoodsProvideMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			PlayerBag bag = player.bag;
			if (bag == null) {
				return;
			}
			short itemNum = 0;
			int itemId;
			byte count = msg.getByte();
			for (int i = 0; i < count; ++i) {
				short bagPosition = msg.getShort();
				byte itemCnt = msg.getByte();
				itemId = msg.getInt();
				Item item = bag.getItem(bagPosition);
				if (item != null) {
					itemId = item.id;
				}
				itemNum += itemCnt;
				bag.removeBagItemByPos(bagPosition, itemCnt);
			}
			int money11 = msg.getInt();
			int money13 = msg.getInt();
			player.addValue(11, money11);
			player.addValue(13, money13);
			UIHandler.alertMessage(Utilities.manageString(
					"Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U",
					new String[] {
							itemNum + "",
							((money11 > 0) ? (Model.getMoneyText(11) + money11 + " ") : "")
									+ ((money13 > 0) ? (Model.getMoneyText(13) + money13 + " ") : "") }));
			setMsgTag(13526, msg);
		}
	}

	public final static void processGoodsPurchaseCancel(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(13522, msg);
		}
	}

	/**
	 * The status is a short item count, reused in the alert after the items are added.
	 */
	public final static void processGoodsPurchaseGet(Message msg) {
		short itemNum = msg.getShort();
		if (itemNum < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			processAddItemMsg(msg);
			UIHandler.alertMessage(Utilities.manageString(
					"Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i",
					itemNum + ""));
			setMsgTag(13523, msg);
		}
	}

	public final static void processGoodsPurchaseList(Message msg) {
		int length = msg.getInt();
		if (length < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13525, msg);
		}
	}

	public final static void processGoodsPurchaseMyList(Message msg) {
		setMsgTag(13524, msg);
	}

	public final static void processGoodsPurchaseSubmit(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(13521, msg);
		}
	}

	public final static void processGoodsPurchaseTypeList(Message msg) {
		setMsgTag(13528, msg);
	}

	/**
	 * After the items, the two money values are totals that replace the current ones.
	 */
	public final static void processGoodsSellBuy(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			processAddItemMsg(msg);
			int val11 = msg.getInt();
			player.setMoneyByType(11, val11);
			int val13 = msg.getInt();
			player.setMoneyByType(13, val13);
			setMsgTag(13517, msg);
		}
	}

	public final static void processGoodsSellFind(Message msg) {
		int length = msg.getInt();
		if (length < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13516, msg);
		}
	}

	public final static void processGoodsSellList(Message msg) {
		setMsgTag(13520, msg);
	}

	public final static void processGoodsSellRetrieve(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			processAddItemMsg(msg);
			setMsgTag(13519, msg);
		}
	}

	public final static void processGoodsSellSubmit(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			setMsgTag(13518, msg);
		}
	}

	/**
	 * If the icon change toggles the two-person-house state, member hide flags are reset before
	 * redrawing.
	 */
	private final static void processIconChangeMessage(Message msg) {
		int modelId = msg.getInt();
		Model model = GameWorld.getModel(modelId);
		if (model == null) {
			return;
		}
		boolean flag = model.isTwoPeopleHouse();
		model.setIcon1(msg.getInt());
		model.setIcon2(msg.getInt());
		model.setIcon3(msg.getInt());
		if (flag != model.isTwoPeopleHouse()) {
			model.clearMemberHideStatus();
		}
		model.refreshWorldSprite();
	}
	private final static void processIdentifyAsk(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	public final static void processItemInfoMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Any non-zero result is an error; only 0 tags the shop list.
	 */
	public final static void processItemShopListMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			setMsgTag(12004, msg);
		}
	}

	/**
	 * The int after the status replaces money type 13.
	 */
	public final static void processItemShopSell(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			int sellNum = msg.getInt();
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			player.setMoneyByType(13, sellNum);
			setMsgTag(12006, msg);
		}
	}

	/**
	 * A chat notice appears only when this player is in the joined team; this player's own name is
	 * replaced by text 214.
	 */
	private static final void processJoinTeamMsg(Message msg) {
		int memberId = msg.getInt();
		int leaderId = msg.getInt();
		Model leader = GameWorld.getModel(leaderId);
		if (leader == null) {
			return;
		}
		Model member = GameWorld.getModel(memberId);
		boolean added = leader.addMember(member);
		if (added) {
			if (!Model.isSameTeam(GameWorld.myPlayer, leader)) {
				return;
			}
			int myId = GameWorld.getPlayerID();
			UIHandler.updateWorldIconPoint();
			String memStr = "Đội viên";

			if (member != null) {
				if (memberId == myId) {
					memStr = GameText.getText(214);
				} else {
					memStr = PowerString.makeColorString(member.getName(),
							65280);
				}
			}

			String leaderStr = "Đội trưởng ";

			if (leader != null) {
				if (leaderId == myId) {
					leaderStr = GameText.getText(214);
				} else {
					leaderStr = PowerString.makeColorString(leader.getName(),
							65280);
				}
			}

			ChatMsg.addChatSystemMsg(Utilities.manageString(
					"%U \u0111\u00e3 v\u00e0o \u0111\u1ed9i %U",
					new String[] { memStr, leaderStr }), true);
		}
	}

	/**
	 * Success carries a full data block, decoded before tagging.
	 */
	private static final void processJumpCityMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			processDataBlockFlagMsg(msg);
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * A failure posts the reason to chat and drops the pending auto-move path; success decodes the
	 * data block and tags the reply.
	 */
	private static final void processJumpMapMsg(Message msg) {

		byte ret = msg.getByte();
		if (ret != 0) {
			ChatMsg.addChatSystemMsg(msg.getString());
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.clearAutoMoveList();
			}
		} else {
			processDataBlockFlagMsg(msg);
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Team membership is checked before removal, so a departure from this player's own team,
	 * including this player leaving, still produces the notice.
	 */
	private static final void processLeaveTeamMsg(Message msg) {
		int leaderId = msg.getInt();
		int memberId = msg.getInt();
		byte oriX = msg.getByte();
		byte oriY = msg.getByte();
		Model leader = GameWorld.getModel(leaderId);
		Model member = GameWorld.getModel(memberId);

		boolean sameTeam = Model.isSameTeam(GameWorld.myPlayer, leader);
		if (leader != null) {
			leader.removeMember(memberId);
		}
		if (member != null) {
			member.setPosition(oriX, oriY);
		}
		if (!sameTeam) {
			return;
		}

		int myId = GameWorld.getPlayerID();
		UIHandler.updateWorldIconPoint();
		String memStr = "Đội viên";
		if (member != null) {
			if (memberId == myId) {
				memStr = GameText.getText(214);
			} else {
				memStr = PowerString.makeColorString(member.getName(),
						65280);
			}
		}

		String leaderStr = "Đội trưởng ";
		if (leader != null) {
			if (leaderId == myId) {
				leaderStr = GameText.getText(214);
			} else {
				leaderStr = PowerString.makeColorString(leader.getName(),
						65280);
			}
		}
		ChatMsg.addChatSystemMsg(Utilities.manageString(
				"%U \u0111\u00e3 r\u1eddi \u0111\u1ed9i %U ",
				new String[] { memStr, leaderStr }), true);
	}

	/**
	 * Rebuilds the character list from scratch, then tags 10001.
	 */
	private static final void processListPlayerMsg(Message msg) {
		byte size = msg.getByte();
		GameCanvas.allPlayerList = new Vector<ListPlayer>();
		for (int i = 0; i < size; ++i) {
			ListPlayer player = getMessagePlayer(msg);
			GameCanvas.allPlayerList.addElement(player);
		}
		setMsgTag(10001, msg);
	}

	/**
	 * A negative result logs the error and forces a full world refresh. Result 2 adds the reward
	 * block; then come the power flag, mercenary expiries, a base-refresh flag and the country
	 * power flag.
	 */
	private static final void processLocalBattleReward(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			WorldMessage.addSystemChat(Utilities.manageString(
					"%U, lỗi mã %U", new String[] { msg.getString(),
							ret + "" }));
			worldReflashType = WORLD_REFLASH_ALL;
		} else {
			if (ret == 2) {
				parseBattleNormalReward(msg);
				processMissionNPCStatus(msg);
			}

			if (!msg.getBoolean()) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.power = -1;
				}
			}

			processMyMercenaryCheck(msg);

			if (msg.getBoolean()) {
				worldReflashType = WORLD_REFLASH_BASE;
			}

			if (!msg.getBoolean()) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.countrypowerValue = 0;
				}
			}
			GameWorld.handleMyPlayerDurability(false, false);
			UIHandler.updateWorldIconPoint();
			UIHandler.updateWorldPlayerInfoUI();
		}
	}

	/**
	 * Shown only when the leading boolean is true.
	 */
	public final static void processLoginRewardMsg(Message msg) {
		if(msg.getBoolean()){
			String message = msg.getString() + "\n";
			message += getLoginRewardInfo(msg) + "\nC\u00f3 nh\u1eadn b\u00e2y gi\u1edd kh\u00f4ng? \n(Th\u00f4ng qua danh s\u00e1ch nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 nh\u1eadn th\u01b0\u1edfng)";
			GameCanvas.setWorldShowLoginRewardMsg(message);
		}
	}

	/**
	 * Money is set first, with its text collected in sb and stored through addTempSb; items follow
	 * with source 3.
	 */
	public final static void processMailAttachMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			Player player = GameWorld.myPlayer;
			if(player != null){
				StringBuffer sb = new StringBuffer();
				player.setMoneyByType(11, msg.getInt(), sb);
				player.setMoneyByType(12, msg.getInt(), sb);
				player.setMoneyByType(13, msg.getInt(), sb);
				msg.addTempSb(sb.toString());
				processAddItemMsg(msg, 3);
				setMsgTag(11011, msg);
			}
		}
		
	}	

	public static final void processMailBackMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11012, msg);
		}
	}

	public static final void processMailDeleteMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11013, msg);
		}
	}

	public final static void processMailDetailMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11008, msg);
		}
	}

	/**
	 * The count is read to spot an error; the UI reads the message again after reset.
	 */
	public final static void processMailListMsg(Message msg){
		short num = msg.getShort();
		if(num < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			msg.reset();
			setMsgTag(11007, msg);
		}
	}	

	/**
	 * The date long is cast to int as the event id, and the event expires 2 minutes (120,000 ms)
	 * from now.
	 */
	public final static void processMailNotifyMsg(Message msg){
		long date = msg.getLong();
		String mailTitle = msg.getString();
		GameWorld.setModelSetting(GameWorld.myPlayer, 0x2000, true);
		GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes((int)date, 0, (byte)100, System.currentTimeMillis() + 2 * 60 * 1000, GameText.getText(86), mailTitle, "", ""));
	}

	public final static void processMailSendGMMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11010, msg);
		}
	}

	public final static void processMailSendMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11009, msg);
		}
	}

	/**
	 * On the same map the player is moved; for another map only a base refresh is flagged.
	 */
	private static final void processMapUpdateMsg(Message msg) {
		int mapId = msg.getInt();
		byte tx = msg.getByte();
		byte ty = msg.getByte();

		if (GameWorld.getCurMapID() == mapId) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.setPosition(tx, ty);
			}
		} else {
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	private static void processMarryList(Message msg){
		com.hz.common.Tool.debug("MsgHandler.processMarryList() !!!");
		setMsgTag(13557, msg);
	}

	private static void processMarryWishList(Message msg){
		setMsgTag(13555, msg);
	}

	public final static void processMercenaryDelMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15510, msg);
		}
	}

	public final static void processMercenaryInfoMsg(Message msg){
		int unitId = msg.getInt();
		if (unitId < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(15504, msg);
		}
		
	}
	public final static void processMercenaryListMsg(Message msg){
		setMsgTag(15503, msg);
	}
	public final static void processMercenaryMyInfoMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15507, msg);
		}
	}

	public final static void processMercenaryMyListMsg(Message msg){
		processMyMercenaryCheck(msg);
		setMsgTag(15506, msg);
	}
	/**
	 * Notices about this player are ignored. Flag 2 adds a mercenary built from the simple data;
	 * any other value removes that id. Fields after the player id are not read for unknown models.
	 */
	public final static void processMercenaryNotifyMsg(Message msg){
		int playerId = msg.getInt();
		if (playerId != GameWorld.getPlayerID()) {
			Model model = GameWorld.getModel(playerId);
			if (model != null) {
				int mercenaryId = msg.getInt();
				byte isRemove = msg.getByte();
				if (isRemove == 2) {
					Mercenary mercenary = new Mercenary();
					mercenary.groupId = (short) mercenaryId;
					Mercenary.fromBytesSimpleData(msg, mercenary);
					mercenary.setPlayerSprite(mercenary.createSprite(false));
					model.addMercenary(mercenary);
				} else {
					model.removeMercenary(model.getMercenaryById(mercenaryId));
				}
			}
		}
	}

	public final static void processMercenarySetStatusMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15508, msg);
		}
	}

	/**
	 * Shared handler for replies whose first byte is a status: negative shows the error, anything
	 * else tags the message.
	 */
	private static final void processMessage(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else
			setMsgTag(msg.getType(), msg);
	}

	/**
	 * Each pair sets an NPC's sign; unknown NPCs are skipped but their bytes are still read.
	 */
	private final static void processMissionNPCStatus(Message msg) {
		byte size = msg.getByte();
		for (int i = 0; i < size; ++i) {
			byte module = msg.getByte();
			byte status = msg.getByte();
			NPC npc = GameWorld.getNpcByID(module, false);
			if (npc != null) {
				npc.setSign(status);
			}
		}
	}

	public final static String processMissionReward(Player player, int exp1,
			Message msg) {
		return processMissionReward(player, exp1, msg, true);
	}

    /**
     * Reads the mission reward block and returns its text, also shown as a world message when
     * showPoint is true. With a null player nothing is read; with a null bag only the finish flag
     * is read.
     */
    public static final String processMissionReward(Player player, int missionId, Message msg, boolean showPoint) {
        if (player == null) {
            return "";
        }
        if (msg.getBoolean()) {
            Mission.finishMission(player, (short) missionId);
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        short addExp = msg.getShort();
        int addJstar = msg.getInt();
        int addLstar = msg.getInt();
        // Positive amounts of the first three fields are subtracted from values 11, 12 and 13
        // before the reward money is added.
        if (addExp > 0) {
            player.addValue(11, -addExp);
        }
        if (addJstar > 0) {
            player.addValue(12, -addJstar);
        }
        if (addLstar > 0) {
            player.addValue(13, -addLstar);
        }
        int rewardMB = msg.getInt();
        if (rewardMB > 0) {
            player.addValue(12, rewardMB);
            sb.append(PowerString.makeColorString(String.valueOf(Model.getMoneyText(12)) + rewardMB + " ",
                    16776960));
        }
        int rewardMR = msg.getInt();
        if (rewardMR > 0) {
            player.addValue(13, rewardMR);
            sb.append(PowerString.makeColorString(String.valueOf(Model.getMoneyText(13)) + rewardMR + " ",
                    16776960));
        }
        processUpLevelMsg(msg, player, sb);
        if (msg.getBoolean()) {
            parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), sb);
        }
        byte rewardItemCount = msg.getByte();
        // Each entry skips an int, reads a slot as an unsigned byte and removes that many units
        // from it.
        for (int i = 0; i < rewardItemCount; i++) {
            msg.getInt();
            short itemId = (short) com.hz.common.Tool.byte2short(msg.getByte());
            byte itemNum = msg.getByte();
            bag.removeBagItemByPos(itemId, itemNum);
        }
        processAddItemMsg(msg, 1);
        sb.append(msg.getMsgInfo());
        // A true flag refreshes the world only when this player is the city master.
        if (msg.getBoolean()) {
            if (player.getId() == GameWorld.cityMasterId) {
                worldReflashType = WORLD_REFLASH_BASE;
            }
        }
        // The country block is optional; each value is listed only when positive, and national
        // prestige also shows its total in green when that is positive.
        if (msg.getBoolean()) {
            int contribution = msg.getInt();
            if (contribution > 0) {
                sb.append(Utilities.manageString("Độ Cống Hiến %U\n", new StringBuilder(String.valueOf(contribution))
                        .toString()));
            }
            short cityPrestige = msg.getShort();
            if (cityPrestige > 0) {
                sb.append(Utilities.manageString("Độ phồn vinh của thành %U\n",
                        new StringBuilder(String.valueOf(cityPrestige)).toString()));
            }
            short cityMilitary = msg.getShort();
            if (cityMilitary > 0) {
                sb.append(Utilities.manageString("Quân lực của thành %U\n",
                        new StringBuilder(String.valueOf(cityMilitary)).toString()));
            }
            short nationalLands = msg.getShort();
            if (nationalLands > 0) {
                sb.append(Utilities.manageString("Đất quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalLands)).toString()));
            }
            short nationalCurrentPrestige = msg.getShort();
            short nationalTotelPrestige = msg.getShort();
            if (nationalCurrentPrestige > 0) {
                String temp = "";
                if (nationalTotelPrestige > 0) {
                    temp = PowerString.makeColorString("+" + nationalTotelPrestige, 65280);
                }
                sb.append(Utilities.manageString("Độ phồn vinh quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalCurrentPrestige) + temp).toString()));
            }
            short nationalPeople = msg.getShort();
            if (nationalPeople > 0) {
                sb.append(Utilities.manageString("Số dân quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalPeople)).toString()));
            }
            short nationalWood = msg.getShort();
            if (nationalWood > 0) {
                sb.append(Utilities.manageString("Gỗ quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalWood)).toString()));
            }
            short nationalStone = msg.getShort();
            if (nationalStone > 0) {
                sb.append(Utilities.manageString("Đá quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalStone)).toString()));
            }
            short nationalIron = msg.getShort();
            if (nationalIron > 0) {
                sb.append(Utilities.manageString("Sắt quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalIron)).toString()));
            }
            short nationalMilitary = msg.getShort();
            if (nationalMilitary > 0) {
                sb.append(Utilities.manageString("Quân lực quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalMilitary)).toString()));
            }
        }
        String text = sb.toString();
        if (showPoint) {
            WorldMessage.addPointMsg(text, 0);
        }
        UIHandler.updateWorldPlayerInfoUI();
        return text;
    }

    private static final void processMissionTeamDeliver(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        short missionId = msg.getShort();
        if (missionId < 0) {
            return;
        }
        processMissionNPCStatus(msg);
        processMissionReward(player, missionId, msg);
        Mission mission = player.getMissionById(missionId);
        if (mission != null) {
            // The system line is cut to two lines' worth of characters: at 240 px wide and 12 px
            // per character that is 40 characters plus an ellipsis, while the full text goes to
            // the chat log.
            int lineCHar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String str = Utilities.manageString("[Hoàn thành nhiệm vụ /c00ff00%U/p]%U", new String[] { mission.name,
                    mission.dialogStartFinish });
            if (str.length() > lineCHar * 2)
                WorldMessage.addSystemChat(String.valueOf(str.substring(0, lineCHar * 2)) + "...");
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "", str, (byte) 0), false);
            player.deleteMission(mission);
        }
        GameWorld.checkNPCRelaMissions(false);
        if (player.isMember()) {
            UIHandler.alertMessage("Các phần thưởng đã gửi vào thư nhiệm vụ!");
        }
    }

    /**
     * NPC states come first; then a boolean chooses between a reward block for a finished mission
     * and a new mission to add.
     */
    private static final void processMissionTeamMemberAccept(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        processMissionNPCStatus(msg);
        if (msg.getBoolean()) {
            short missionId = msg.getShort();
            if (missionId < 0) {
                return;
            }
            processMissionReward(player, missionId, msg);
        } else {
            Mission mission = Mission.fromBytes(msg.getBytes());
            player.addMission(mission);
            int lineCHar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String str = Utilities.manageString("[Nhận nhiệm vụ /c00ff00%U/p]%U", new String[] { mission.name,
                    mission.desc });
            if (str.length() > lineCHar * 2)
                WorldMessage.addSystemChat(String.valueOf(str.substring(0, lineCHar * 2)) + "...");
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "", str, (byte) 0), false);
        }
        GameWorld.checkNPCRelaMissions(false);
    }

    private static final void processModeChangeMessage(Message msg) {
        int objID = msg.getInt();
        byte objMode = msg.getByte();
        Model model = GameWorld.getModel(objID);
        if (model == null) {
            return;
        }
        model.setMode(objMode);
    }

    private static final void processNoHandlerMesssgae(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    /**
     * Moves other models: up to the per-update cap, team-mates and models within 6 cells walk by a
     * move control, and the rest are placed directly; with a cap of 5, the sixth nearby mover is
     * placed. In stage 31 the cap is 1 and every model is placed directly.
     */
    private static final void processOtherMoveTo(Message msg) {
        short moveCount = msg.getShort();
        int maxMoveCount = 5;
        if (GameCanvas.gStage == 31) {
            maxMoveCount = 1;
        }
        int playerID = GameWorld.getPlayerID();
        int updateCount = 0;
        for (int i = 0; i < moveCount; i++) {
            int modelId = msg.getInt();
            byte x = msg.getByte();
            byte y = msg.getByte();
            byte uMode = msg.getByte();
            // This player's own entry is skipped; models for which isMember is true only get their
            // mode updated.
            if (modelId == playerID) {
                continue;
            }
            Model model = GameWorld.getModel(modelId);
            if (model != null) {
                model.setMode(uMode);
                if (!model.isMember()) {
                    // only a few nearby or team models walk; the rest jump to their new position
                    if (updateCount >= maxMoveCount) {
                        model.setPosition(x, y);
                    } else if (maxMoveCount == 1) {
                        model.setPosition(x, y);
                    } else if (Model.isSameTeam(GameWorld.myPlayer, model)
                            || (Math.abs(model.getGx() - x) <= 6 && Math
                                    .abs(model.getGy() - y) <= 6)) {
                        updateCount++;
                        model.addControl(Control.createMoveTo(modelId, x, y));
                    } else {
                        model.setPosition(x, y);
                    }
                }
            }
        }
    }

    /**
     * A non-zero subtype stores the error text and switches stage: -13 to the image check (65),
     * anything else to 127. Success reads five cost arrays, each a currency byte and amount, then
     * the full data block.
     */
    private static final void processPlayerEnterMsg(Message msg) {
        byte subtype = msg.getByte();
        if (subtype != 0) {
            GameCanvas.gString = msg.getString();
            if (subtype == -13) {
                GameWorld.changeStage(65);
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 1);
            } else {
                GameWorld.changeStage(127);
            }
            return;
        }
        GameWorld.loginSetting = msg.getInt();
        Skill.DELETE_SKILL_MONEY = new int[] { msg.getByte(), msg.getInt() };
        PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { msg.getByte(), msg.getInt(), msg.getInt() };
        Country.ACTIVATE_MONEY = new int[] { msg.getByte(), msg.getInt() };
        MyPet.PET_CHANGE_NAME_MONEY = new int[] { msg.getByte(), msg.getShort() };
        GameWorld.PARTNER_ADD_MONEY = new int[] { msg.getByte(), msg.getInt() };
        processDataBlockFlagMsg(msg);
        // Players whose value 106 is 10 or more get a daily task event lasting one day (86,400,000
        // ms).
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10)
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(-2, 0, (byte) 102,
                    System.currentTimeMillis() + 86400000L, "Thường ngày", "Danh sách nhiệm vụ", "", ""));
        GuideManager.doClearGuideManager();
        setMsgTag(2, msg);
    }

    /**
     * Types 1, 2 and 3 need the sender to be present and are dropped otherwise. Type 5 shows a
     * dialog but is not stored as an event, and type 7 is stored but shows no dialog.
     */
    private static final void processPlayerEventMsg(Message msg) {
        int eventID = msg.getInt();
        byte msgType = msg.getByte();
        int modelID = msg.getInt();
        String temp1 = msg.getString();
        String temp2 = msg.getString();
        String temp3 = msg.getString();
        long targetTime = System.currentTimeMillis() + msg.getInt();
        String title = "Tiêu đề";
        Model sender = GameWorld.getModel(modelID);
        switch (msgType) {
        case 4:
            title = GameText.getText(134);
            break;
        case 6:
            title = GameText.getText(207);
            break;
        case 3:
            title = GameText.getText(22);
            if (sender == null) {
                return;
            }
            break;
        case 1:
            title = GameText.getText(18);
            if (sender == null) {
                return;
            }
            break;
        case 2:
            title = GameText.getText(16);
            if (sender == null) {
                return;
            }
            break;
        case 8:
            title = "Kết hôn";
            break;
        case 5:
            title = "Nhiệm vụ áp tiêu";
            break;
        case 7:
            title = "Yêu cầu vào nước";
            break;
        }
        if (msgType != 5) {
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(eventID, modelID, msgType, targetTime, title,
                    temp1, temp2, temp3));
        }
        if (msgType == 7) {
            return;
        }
        UIHandler.closeUIByType(14, 2);
        UIHandler ui = UIHandler.createTwiceSureUI(
                title,
                temp1,
                temp2,
                temp3,
                targetTime,
                new Integer(eventID));
        if (ui == null) {
            return;
        }
        // Type 5 uses sub-type 3 with status bit 16 cleared, 8 uses 4, 6 uses 5 and the rest 2.
        if (msgType == 5) {
            ui.setSubType((short) 3);
            ui.setStatusFlag(false, 16);
        } else if (msgType == 8) {
            ui.setSubType((short) 4);
        } else if (msgType == 6) {
            ui.setSubType((short) 5);
        } else {
            ui.setSubType((short) 2);
        }
        if (Define.isNeedLockVerify(msgType))
            ui.setStatusFlag(true, 512);
    }

    /**
     * The first byte is passed to doLogOutMsg and the second is the status.
     */
    private static final void processPlayerLogoutMsg(Message msg) {
        Message curMsg = msg;
        byte true_border = msg.getByte();
        int gscStr = msg.getByte();
        if (gscStr != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), (byte) 5, true);
        } else {
            setMsgTag(3, curMsg);
            GameWorld.doLogOutMsg(true_border, false);
        }
    }

    /**
     * Negative positions go to doErrorJumpShop; others are tagged after reset.
     */
    private static final void processPlayerBagMsg(Message msg) {
        byte pri_num = msg.getByte();
        if (pri_num < 0) {
            GameWorld.doErrorJumpShop(msg, pri_num);
        } else {
            msg.reset();
            setMsgTag(msg.getType(), msg);
        }
    }

    private static void processNewEscortRobList(Message msg) {
        setMsgTag(14535, msg);
    }

    /**
     * Money values are set, the sales record summarised, then the enchant cost appended; the stall
     * is closed and shop flags cleared.
     */
    public static final void processPlayerEnchantShopEndMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            player.setMoneyByType(11, msg.getInt());
            int addLstar = msg.getInt();
            player.setMoneyByType(13, addLstar);
            StringBuffer sb = new StringBuffer();
            // showPlayerShopRecordMsg consumes the record list, so enchantCost must be read after
            // it.
            String endDes = showPlayerShopRecordMsg(msg);
            int enchantCost = msg.getInt();
            if (com.hz.common.Tool.isNullText(endDes)) {
                sb.append("Thời gian bày hàng không bán được vật phẩm!");
            } else {
                sb.append(endDes);
            }
            if (enchantCost > 0) {
                sb.append(Utilities.manageString("Phụ Ma tốn: %U", new StringBuilder(String.valueOf(enchantCost))
                        .toString()));
            }
            player.setShopMode(false);
            PlayerBag.clearBagAllItemStatus(player, 2);
            PlayerBag.clearBagAllItemStatus(player, 0);
            GameWorld.shopList = null;
            UIHandler.alertMessage("Kết thúc bày bán", sb.toString());
            UIHandler.updateWorldIconPoint();
            setMsgTag(11523, msg);
        }
    }

    public static final void processPlayerEnchantShopItemListMsg(Message msg) {
        setMsgTag(11525, msg);
    }

    public static final void processPlayerEnchantShopRecordMsg(Message msg) {
        setMsgTag(11526, msg);
    }

    public static final void processPlayerEnchantShopStartMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(11522, msg);
        }
    }

    /**
     * The two ints after the status replace money types 11 and 13.
     */
    public static final void processPlayerShopBuyMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            player.setMoneyByType(11, msg.getInt());
            int leadS = msg.getInt();
            player.setMoneyByType(13, leadS);
            setMsgTag(12011, msg);
        }
    }

    /**
     * Same as the enchant stall end without the cost field: money, record summary, then stall and
     * bag flags cleared.
     */
    public static final void processPlayerShopEndMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            player.setMoneyByType(11, msg.getInt());
            int leadS = msg.getInt();
            player.setMoneyByType(13, leadS);
            StringBuffer sb = new StringBuffer();
            String endDes = showPlayerShopRecordMsg(msg);
            if (com.hz.common.Tool.isNullText(endDes)) {
                sb.append("Thời gian bày hàng không bán được vật phẩm!");
            } else {
                sb.append(endDes);
            }
            player.setShopMode(false);
            PlayerBag.clearBagAllItemStatus(player, 2);
            PlayerBag.clearBagAllItemStatus(player, 0);
            GameWorld.shopList = null;
            UIHandler.alertMessage("Kết thúc bày bán", sb.toString());
            UIHandler.updateWorldIconPoint();
            setMsgTag(12008, msg);
        }
    }

    /**
     * Marks another model as running a stall with the given name and type.
     */
    public static final void processPlayerShopHasNotifyMsg(Message msg) {
        int objID = msg.getInt();
        String shopName = msg.getString();
        byte shopType = msg.getByte();
        Model model = GameWorld.getModel(objID);
        if (model == null) {
            return;
        }
        model.shopName = shopName;
        model.setShoptype(shopType);
        model.setShopMode(true);
    }

    public static final void processPhotoHandler(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }

    public static final void processPetChangeName(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15511, msg);
        }
    }

    /**
     * Updates the pet of another player; this player's own pet is left alone.
     */
    public static final void processPetChangeNotifyMsg(Message msg) {
        int objID = msg.getInt();
        Model player = GameWorld.getModel(objID);
        if (player == null || player.getId() == GameWorld.getPlayerID()) {
            return;
        }
        Model model = MyPet.fromBytesOtherPlayer(msg, player);
        if (model != null) {
            model.refreshWorldSprite();
        }
        player.setPet(model);
    }

    public static final void processPetInfoMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15512, msg);
        }
    }

    public static void processPetSeeMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(15502, msg);
        }
    }

    public static final void processMonsterBookDetailMsg(Message msg) {
        byte group = msg.getByte();
        if (group < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }

    public static final void processPlayerSee(Message msg) {
        setMsgTag(13532, msg);
    }

    /**
     * Each expired entry skips a boolean and reads an id and name; the mercenary is removed and
     * announced only if this player still has it.
     */
    public static final void processMyMercenaryCheck(Message msg) {
        Player player = GameWorld.myPlayer;
        byte count = msg.getByte();
        for (int j = 0; j < count; j++) {
            msg.getBoolean();
            short pMercenaryID = msg.getShort();
            String pMercenaryName = msg.getString();
            if (player != null) {
                Model mercenary = player.getMercenaryById(pMercenaryID);
                if (mercenary != null) {
                    player.removeMercenary(mercenary);
                    WorldMessage.addSystemChat(Utilities.manageString("Thời gian thuê dung binh <%U> đã hết!",
                            pMercenaryName));
                }
            }
        }
    }

    public static final void processPlayerShopStartMsg(Message msg) {
        byte code = msg.getByte();
        if (code < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(12007, msg);
        }
    }

    public static final void processPlayerShopItemListMsg(Message msg) {
        setMsgTag(12010, msg);
    }

    /**
     * The short is a bag position and the byte the count removed from both the bag and the stall
     * list; the two ints are added as money and the optional enchant cost is subtracted.
     */
    public static final void processPlayerShopNotifyMsg(Message msg) {
        short result = msg.getShort();
        // model id of the buyer, not used here
        msg.getInt();
        byte itemType = msg.getByte();
        int buyKnb = msg.getInt();
        int buyMoney = msg.getInt();
        boolean isEnchants = msg.getBoolean();
        int buyEnchants = 0;
        if (isEnchants) {
            buyEnchants = msg.getInt();
        }
        Player player = GameWorld.myPlayer;
        if (player != null && player.bag != null) {
            player.bag.removeBagItemByPos(result, itemType);
            GameWorld.removeShopListItem(GameWorld.shopList, result, itemType);
            player.addValue(11, buyKnb);
            player.addValue(13, buyMoney);
            if (isEnchants) {
                player.setEnchantValue(player.getEnchantValue() - buyEnchants);
            }
            WorldMessage.addSystemChat("V\u1eadt ph\u1ea9m ti\u1ec7m \u0111\u01b0\u1ee3c mua!");
        }

    }

    public static final void processPlayerShopRecordMsg(Message msg) {
        setMsgTag(12012, msg);
    }

    /**
     * Changes another model's pet icon and redraws it.
     */
    public static final void processPlayerTrunMonsterNotifyMsg(Message msg) {
        int modelID = msg.getInt();
        short head = msg.getShort();
        Model model = GameWorld.getModel(modelID);
        if (model != null) {
            model.setIconpet1(head);
            model.refreshWorldSprite();
        }
    }

    public static final void processRelationAdd(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(13530, msg);
        }
    }

    public static final void processRelationDel(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(13531, msg);
        }
    }

    public static final void processRelationList(Message msg) {
        setMsgTag(13529, msg);
    }

    public static final void processRelationTutorList(Message msg) {
        setMsgTag(11163, msg);
    }

    /**
     * Builds a remote battle: a leading int is skipped, units go into a 34-slot array by position
     * with nulls from parseBattleModel skipped, then the battle is installed and stage 30 entered.
     */
    public static final void processRemoteBattleNotify(Message msg) {
        msg.getInt();
        byte battleType = msg.getByte();
        byte battleResult = msg.getByte();
        byte round = msg.getByte();
        int roundTime = msg.getInt();
        int waitStatus = msg.getInt();
        int nextGroupID = msg.getInt();
        Player[] players = new Player[34];
        byte count = msg.getByte();
        for (int i = 0; i < count; i++) {
            Player player = parseBattleModel(msg);
            if (player != null) {
                players[player.position] = player;
            }
        }
        Battle battle = Battle.createRemoteBattle(0L, players, null);
        battle.setType(battleType);
        battle.setBattleResult(battleResult);
        battle.round = round;
        battle.roundEndTime = System.currentTimeMillis() + roundTime;
        battle.waitStatus = waitStatus;
        battle.nextBattleGroupID = nextGroupID;
        battle.setRemoteWaiting(false);
        GameCanvas.battle = battle;
        GameWorld.changeStage(30);
    }

    /**
     * Reads the sales records and builds one line per sale; totals are appended when either is
     * positive, so sales of 5 and 3 show 8.
     */
    public static String showPlayerShopRecordMsg(Message msg) {
        short recordSize = msg.getShort();
        StringBuffer sb = new StringBuffer();
        int totalKnb = 0;
        int totalBac = 0;
        for (int i = 0; i < recordSize; i++) {
            String itemName = msg.getString();
            byte itemSize = msg.getByte();
            int knb = msg.getInt();
            totalKnb += knb;
            int bac = msg.getInt();
            totalBac += bac;
            String playerName = msg.getString();
            String shopName = msg.getString();
            sb.append(Utilities.manageString("[%U] %U t\u1ED5ng c\u1ED9ng chi %U mua %U\n c\u1EE7a mi", new String[] {
                            new StringBuilder(String.valueOf(playerName)).toString(), shopName,
                            "" + (knb > 0 ? PowerString.makeColorString("KNB" + knb, 16776960) : "") + ""
                                    + (bac > 0 ? PowerString.makeColorString("B\u1EA1c" + bac, 12867346) : "") + "",
                            "" + itemName + " x " + itemSize + "" }));
        }
        if (totalKnb > 0 || totalBac > 0) {
            sb.append(Utilities.manageString("T\u1ED5ng: %U", ""
                    + (totalKnb > 0 ? (PowerString.makeColorString("KNB" + totalKnb, 16776960) + " ") : "") + ""
                    + (totalBac > 0 ? (PowerString.makeColorString("B\u1EA1c" + totalBac, 12867346) + " ") : "") + ""));
        }
        return sb.toString();
    }

    private static final void processTaskGetPetMessage(Message msg) {
        short petID = msg.getShort();
        GameWorld.doTaskGetPet(petID);
    }

    private static final void processVipChangeMessage(Message msg) {
        int playerID = msg.getInt();
        Model m = GameWorld.getModel(playerID);
        if (m != null) {
            byte vipID = msg.getByte();
            m.setVipLevel(vipID);
            m.refreshWorldSprite();
        }
    }

    public static final void processTaskOffLineListMsg(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    /**
     * Unlike other handlers, the tag is set even after an error.
     */
    public static final void processTaskOffLineActivateMsg(Message msg) {
        byte onLineFlag = msg.getByte();
        if (onLineFlag < 0) {
            UIHandler.errorMessage(msg.getString());
        }
        setMsgTag(msg.getType(), msg);
    }

    /**
     * Records an accepted reply; waitForRequest compares type against the request's type, and
     * callers read msg through getReceiveMsg.
     */
    public static void setMsgTag(int type, Message msg) {
        sendMsgType = type;
        receiveMsg = msg;
    }

    public static void setHttpUrl(String url) {
        HTTP_SERVER = url;
    }

    /**
     * The tag is cleared first so only replies handled after this send count. A socket send
     * failure shows network error 5; over HTTP the request object is returned for isInResult, and
     * with neither link nothing is sent and null is returned.
     */
    public static HttpRequest sendRequest(Message msg) {
        HttpRequest request = null;
        cleanMsgTag();
        if (socketConn != null) {
            if (msg != null && !socketConn.sendMessage(msg)) {
                UIHandler.toNetWorkError(5);
            }
        } else if (httpConn != null) {
            request = getHttpSendURL(HTTP_SERVER, msg);
            httpConn.doSend(request);
        }
        return request;
    }

    /**
     * Adds one arriving model and queues sprite work for it and its pet.
     */
    private static final void processSendEnterMap(Message msg) {
        Model m = processDataPlayerListBase(msg, new Model((byte) 3));
        GameWorld.addModel(m);
        if (m.getPet() != null) {
            Worker.addWork(64, m);
        }
        Worker.addWork(32, m);

    }

    /**
     * Removes the model only when it is present.
     */
    private static final void processSendLeaveMap(Message msg) {
        int modelID = msg.getInt();
        if (GameWorld.getModel(modelID) != null) {
            GameWorld.removeModel(modelID);
        }
    }

    /**
     * Cross-server entries put the flag after the remark, unlike local chat; the extra byte is
     * read only when bit 256 or 4096 is set.
     */
    private static final void processServerChatMessageReceive(Message msg) {
        com.hz.common.Tool.debug("\u63a5\u6536\u8de8\u670d\u804a\u5929\u4fe1\u606f");
        byte count = msg.getByte();
        for (int i = 0; i < (count & 0xff); i++) {
            String serverName = msg.getString();
            int senderID = msg.getInt();
            String senderName = msg.getString();
            String content = msg.getString();
            byte vipLevel = msg.getByte();
            String remark = msg.getString();
            short flag = msg.getShort();
            byte extra = 0;
            if (com.hz.common.Tool.isBit(256, flag) || com.hz.common.Tool.isBit(4096, flag)) {
                extra = msg.getByte();
            }
            ChatMsg chat = new ChatMsg(8, senderID, senderName, content, extra);
            chat.flag = flag;
            chat.setRemark(remark);
            chat.serverName = serverName;
            chat.VIPLevel2 = vipLevel;
            ChatMsg.addChatMsg(chat);
        }
    }

    /**
     * Reads exp, a level gain and, if positive, two ints for values 5001 and 5002, skill points
     * and attribute points; then divine exp and a divine level gain with its two ints. Any level
     * change refreshes the UI; a type-3 model reaching level 2 may start guide 20, others raise
     * world event flag 1.
     */
    public static void processUpLevelMsg(Message msg, Player player, StringBuffer out) {
        if (msg == null || player == null) {
            return;
        }
        int expParam = msg.getInt();
        if (expParam > 0) {
            player.addValue(0, expParam);
            out.append(Utilities.manageString("/cFFFF00Exp %U/p\n", "" + expParam));
        }
        byte levelParam = msg.getByte();
        if (levelParam > 0) {
            out.append(Utilities.manageString("/c00FF00Chúc mừng bạn thăng lên cấp %U/p", "" + levelParam));
            player.addValue(106, levelParam);
            int addHP = msg.getInt();
            int addMP = msg.getInt();
            player.addValue(5001, addHP);
            player.addValue(5002, addMP);
            short addSkillPoint = msg.getShort();
            if (addSkillPoint > 0) {
                player.addValue(5, addSkillPoint);
                if (out != null) {
                    out.append(PowerString.makeColorString("Điểm kĩ năng", 16776960)).append(addSkillPoint).append("\n");
                }
            }
            byte addAttrPoint = msg.getByte();
            if (addAttrPoint > 0) {
                player.addValue(4, addAttrPoint);
                if (out != null) {
                    out.append(PowerString.makeColorString("Điểm thuộc tính", 16776960)).append(addAttrPoint)
                            .append("\n");
                }
                player.setTabStatus(true, 16384);
            }
        }
        int divineExp = msg.getInt();
        if (divineExp > 0) {
            player.addValue(119, divineExp);
            out.append(Utilities.manageString("/cFFFF00EXP Thần Kì%U/p\n", "" + divineExp));
        }
        byte divineLevel = msg.getByte();
        if (divineLevel > 0) {
            out.append(Utilities.manageString("/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p", "" + divineLevel));
            player.addValue(118, divineLevel);
            int divineAddHP = msg.getInt();
            int divineAddMP = msg.getInt();
            player.addValue(5003, divineAddHP);
            player.addValue(5004, divineAddMP);
        }
        if (levelParam > 0 || divineLevel > 0) {
            GameView.setLevelUPEffect();
            player.resumeHPMP();
            UIHandler.updateWorldPlayerInfoUI();
            UIHandler.updateWorldIconPoint();
            if (player.getType() == 3 && player.get(106) == 2) {
                if (GameWorld.isLoginSetting(65536) && !GameWorld.isLoginSetting(32)) {
                    GameWorld.setGuide(20);
                }
            } else {
                GameCanvas.setWorldEventFlag(1, true);
                if ((player.getLevel() == 3) || (player.getLevel() == 5)) {
                    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                }
            }
        }
    }

    private static final void processSettingChangeMessage(Message msg) {
        msg.getByte();
        setMsgTag(msg.getType(), msg);
    }

    /**
     * The reward is credited to Mission.doingMissionID, the mission being delivered.
     */
    private static final void processTaskDeliverMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        processMissionReward(GameWorld.myPlayer, Mission.doingMissionID, msg);
        setMsgTag(14503, msg);
    }

    private static final void processTaskAbandonMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        setMsgTag(14504, msg);
    }

    private static final void processTastAcceptMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        setMsgTag(14502, msg);
    }

    private static final void processTeamSetMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        setMsgTag(13506, msg);
    }

    private static void processRedPacket(Message msg) {
        setMsgTag(13558, msg);
    }

    private static final void processSelfLeaveTeamMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        setMsgTag(13507, msg);
    }

    private static final void processSetRebornMapMsg(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        }
    }

    /**
     * Type 3 alerts, 4 shows a world notice, 5 adds a highlighted system chat line, and anything
     * else a plain one.
     */
    private static final void processShowTextMsg(Message msg) {
        byte type = msg.getByte();
        String str = msg.getString();
        if (type == 3) {
            UIHandler.alertMessage(str);
            return;
        }
        if (type == 4) {
            WorldMessage.addNoticeMsg(str);
            return;
        }
        if (type == 5) {
            ChatMsg.addChatSystemMsg(str, true);
            return;
        }
        ChatMsg.addChatSystemMsg(str);
    }

    private static void processWishList(Message msg) {
        setMsgTag(13556, msg);
    }

    /**
     * Error -13 starts an image check in mode 2; -16 keeps an extra string; other errors place the
     * dialog under UI type 213.
     */
    private final static void processUserRegisterMsg(Message msg) {
        byte errCode = msg.getByte();
        if (errCode != 0) {
            String errorMsg = msg.getString();
            UIHandler dlg = UIHandler.errorMessage(errorMsg);
            if (errCode == -13) {
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 2);
            } else {
                if (errCode == -16) {
                    GameWorld.tempRegisterInfo = msg.getString();
                }
                if (dlg != null) {
                    dlg.setParent(UIHandler.getUIByType(213));
                }
            }
            return;
        }
        setMsgTag(5001, msg);
    }

    /**
     * Stores the ukey, session id and photo host used by later requests; the login setting is read
     * inside try so a reply without it still succeeds.
     */
    private final static void processUserLoginMsg(Message msg) {
        byte errCode = msg.getByte();
        if (errCode != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }

        GameWorld.ukey = msg.getLong();
        GameWorld.sessionID = msg.getInt();
        PHOTO_IP = msg.getString();
        try {
            GameWorld.loginSetting = msg.getInt();
        } catch (Exception e) {
        }
        setMsgTag(5002, msg);
    }

    /**
     * A negative status posts the error to chat; status 0 carries a data block; every non-negative
     * status is tagged.
     */
    private final static void processWorldDataMsg(Message msg) {
        byte status = msg.getByte();
        if (status < 0) {
            ChatMsg.addChatSystemMsg(msg.getString());
        } else {
            if (status == 0) {
                processDataBlockFlagMsg(msg);
            }
            setMsgTag(msg.getType(), msg);
        }
    }

    /**
     * Only failures produce output, a highlighted system chat line.
     */
    private final static void processReqAskMsg(Message msg) {
        if (msg.getByte() != 0) {
            ChatMsg.addChatSystemMsg(msg.getString(), true);
        }
    }

    /**
     * Skipped in stage 31, like syncMoveTo.
     */
    public static void synOtherMoveTo() {
        if (GameCanvas.gStage != 31) {
            addSyncMessage(createOtherMoveMessage());
        }
    }

    public static void syncMoveTo() {
        Player player = GameWorld.myPlayer;
        // Only a player who is not a team member, in a stage other than 31, reports moves, and
        // only when the cell changed.
        if (player != null && GameCanvas.gStage != 31 && !player.isMember()) {
            byte gx = (byte) player.getGx();
            byte gy = (byte) player.getGy();
            if (gx != lastMoveTOGx || gy != lastMoveTOGy) {
                addSyncMessage(createMoveMessage(gx, gy));
                lastMoveTOGx = gx;
                lastMoveTOGy = gy;
            }
        }
    }

    /**
     * Default timeouts of 90 s for both links.
     */
    public static boolean waitForRequest(Message msg) {
        return waitForRequest(msg, 90, 90);
    }

    /**
     * Sends msg and polls every 50 ms, repainting, until the reply arrives, the link drops or the
     * timeout passes; then drains messages and returns true only if no third timeout has occurred
     * and the last tagged reply has the request's type.
     */
    public static boolean waitForRequest(Message msg, int TimeoutSocket, int TimeoutHttp) {
        if (msg == null) {
            return false;
        }

        isRequestWaiting = true;
        waitingStartTime = System.currentTimeMillis();
        // Timeouts are measured from the original start; waitingStartTime itself is reset on
        // arrivals only to restart drawWaiting's display.
        final long sockStartTime = MsgHandler.waitingStartTime;
        final long timeoutSockL = TimeoutSocket * 1000;
        final long httpStartTime = MsgHandler.waitingStartTime;
        final long TimeoutHttpL = TimeoutHttp * 1000;
        final HttpRequest request = sendRequest(msg);
        long currentTime;
        String str = loadingText;
        int loopImgShake = 0;
        msgReceiveTag = MSG_RECEIVE_NONE;
        while (true) {
            if (httpConn != null) {
                currentTime = System.currentTimeMillis();
                if (currentTime >= httpStartTime + TimeoutHttpL) {
                    waitTimeOutCount += 1;
                    WorldMessage.addSystemChat(Utilities.manageString("K\u1ebft n\u1ed1i qu\u00e1 l\u00e2u %U",
                            String.valueOf(waitTimeOutCount)));
                    break;
                }

                // Over HTTP the wait ends when the connector is idle or holds the result for this
                // request.
                if (!httpConn.isBusy()) {
                    waitTimeOutCount = 0;
                    break;
                }

                if (httpConn.isInResult(request)) {
                    waitTimeOutCount = 0;
                    break;
                }

                // For five loop passes after any data arrives the text reads receiving data, then
                // it goes back to the caller's text.
                if (msgReceiveTag != MSG_RECEIVE_NONE) {
                    loopImgShake = 5;
                    loadingText = "Nh\u1eadn d\u1eef li\u1ec7u";
                    msgReceiveTag = MSG_RECEIVE_NONE;
                    waitingStartTime = System.currentTimeMillis();
                } else if (loopImgShake > 0) {
                    loopImgShake -= 1;
                } else {
                    loadingText = str;
                }
            } else {
                currentTime = System.currentTimeMillis();
                if (currentTime >= sockStartTime + timeoutSockL) {
                    waitTimeOutCount += 1;
                    WorldMessage.addSystemChat(Utilities.manageString("K\u1ebft n\u1ed1i qu\u00e1 l\u00e2u %U",
                            String.valueOf(waitTimeOutCount)));
                    break;
                }
                // A socket wait ends when a matching or terminating message is queued; a lost
                // socket ends it at once.
                if (socketConn != null && socketConn.isNetOk()) {
                    if (isMessageInResult(msg.getType(), true)) {
                        waitTimeOutCount = 0;
                        break;
                    }
                    if (msgReceiveTag != MSG_RECEIVE_NONE) {
                        loopImgShake = 5;
                        loadingText = "Nh\u1eadn d\u1eef li\u1ec7u";
                        msgReceiveTag = MSG_RECEIVE_NONE;
                        waitingStartTime = System.currentTimeMillis();
                    } else if (loopImgShake > 0) {
                        loopImgShake -= 1;
                    } else {
                        loadingText = str;
                    }
                } else {
                    break;
                }
            }
            GameCanvas.instance.doRepaint();
            com.hz.common.Tool.sleep(50L);
        }
        isRequestWaiting = false;
        loadingText = "H\u00e3y \u0111\u1ee3i...";
        // Handling happens here, after the loop, so the reply sets the tag before the comparison
        // below.
        handleMessages();

        return checkNetWaitTimeOut() ? false : getSendMsgType() == msg.getType();
    }
}
