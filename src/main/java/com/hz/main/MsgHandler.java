package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.core.ShopItem;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;
import com.lori.app.PipActivity;
import com.lori.common.Tool;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MsgHandler {

	/**
	 * This has the same value as CREATE_ERR_NEED_IMAGE_CHECK. The code alone cannot tell a login
	 * reply from a create reply; the request that was sent decides which applies.
	 */
	public static final byte ACTOR_LOGIN_NEED_IMAGE_CHECK = -13;

	public static final byte ACTOR_LOGIN_VERSIONOLD = -12;

	public static final byte CREATE_ERR_NEED_IMAGE_CHECK = -13;

	public static final byte TYPE_LOGIN_ERR_NEED_IMAGE_CHECK = 1;// 输入帐号时候申请验证码

	public static final byte CREATE_ERR_REGISTER = -16;

	public static final byte TYPE_CREATE_ERR_NEED_IMAGE_CHECK = 2;// 创建角色选择的方式

	public static final byte TYPE_AUTO_CREATE_ERR_NEED_IMAGE_CHECK = 3;// 自动随机角色选择的方式

	public static String GAME_IP = "203.0.113.10";

	public static final byte CHECK_VERSION_NONE = 0;

	public static final byte CHECK_VERSION_LOW = 1;

	public static byte WORLD_REFLASH_NONE = 0;

	public static byte WORLD_REFLASH_ALL = 1;

	public static byte WORLD_REFLASH_BASE = 2;

	public static byte worldReflashType = WORLD_REFLASH_NONE;

	public static final long SYNC_HTTP_INTERVAL = 10000;

	public static final long HTTP_SYNC_INTERVAL = 10000L;

	public static final long SYNC_SOCKET_INTERVAL = 5000;

	public static byte MSG_RECEIVE_NONE = 0;

	public static byte MSG_RECEIVE_HTTP = 1;

	public static byte MSG_RECEIVE_SOCKET = 2;

	public static byte msgReceiveTag = MSG_RECEIVE_NONE;

	public static boolean isRequestWaiting = false;

	public static String loadingText = "H\u00e3y \u0111\u1ee3i...";

	public static int timeStamp = 0;

	public static Message jumpMapMsg = null;

	private static int sendMsgType = -1;

	private static Message receiveMsg = null;

	public static long nextSyncTime = 0;

	private static byte httpRequestSerial;

	public static long waitingStartTime = 0;

	public static byte waitTimeOutCount = 0;

	public static byte lastMoveTOGx;

	public static byte lastMoveTOGy;

	private static boolean loginOrRegister = false;// 必须输入帐号发送的验证码,默认都不需要验证码

	public static final long HEART_BEAT_TIME = 15000L;

	static long nextHeartBeat = 0;

	private static Vector syncList = new Vector();

	private static final int MAP_IMAGE_MAX = 28000;

	private static boolean isShowMapImageTag = true;

	private static final int MAX_OTHER_MOVE_TO = 5;

	private static String HTTP_SERVER = null;

	// 下面一段网络设置，必须有什么变更就改这里
	public static final String IP = "203.0.113.10";

	/**
	 * SOCKET is declared further down. This still reads 1 only because SOCKET is a compile-time
	 * constant and is reached through the class name. If SOCKET stopped being final, connMode
	 * would start at 0.
	 */
	public static int connMode = MsgHandler.SOCKET;

	public static final String IP_TEST = "203.0.113.11";

	public static final int SOCKET = 1;

	public static final int HTTP = 2;

	public static final String LOGIN_PROT_HTTP = ":8079";

	public static final String PHOTO_PROT_HTTP = ":28080";

	public static final String LOGIN_PROT_SOCKET = ":30000";

	public static String PHOTO_IP;

	public static HttpConnector httpConn = null;

	public static SocketServer socketConn = null;

	public static Vector allMessages = new Vector();

	public static final byte WAR_UNION_TYPE_UNION = 1;

	public static final byte WAR_UNION_TYPE_OTHER = 2;

	public static final byte WAR_UNION_TYPE_ALL = 3;

	public static final int PET_INFO_PLAYER_SHOP = 1;

	public static final int PET_INFO_GOODS = 2;

	public static final int PET_INFO_MAIL = 3;

	public static final int PET_INFO_SEE_PLAYER = 4;

	public static final int PET_INFO_CHAT = 5;

	/**
	 * The receive tag is switched to socket before queueing, so a reader that sees the new element
	 * also sees the tag. Null messages are dropped without touching the tag.
	 */
	static public void addMessage(Message msg) {// 在socket中收的时候用
		if (msg != null) {
			msgReceiveTag = MSG_RECEIVE_SOCKET;
			allMessages.addElement(msg);
		}
	}

	/**
	 * With a live socket the message goes out at once. Otherwise it waits in syncList until
	 * something drains it or allClear discards it. Null is ignored.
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

	public static void allClear() {
		syncList.removeAllElements();
		cleanMsgTag();
		waitTimeOutCount = 0;
	}

	/**
	 * 检测网络等待超时次数，达到3次则关闭连接并提示网络错误
	 */
	public static boolean checkNetWaitTimeOut() {
		// Up to two timeouts are tolerated. From the third on, both connections close and error
		// screen 4 is shown. The count is not reset here; allClear resets it.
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
	 * A sendMsgType of -1 means no request is awaiting its reply.
	 */
	public static void cleanMsgTag() {
		sendMsgType = -1;
		receiveMsg = null;
	}

	public static void closeConnect() {
		closeHttpConnection();
		closeSocketConnection();
	}

	public static void closeHttpConnection() {
		if (httpConn != null) {
			// The flag is cleared before notifyMe, so whatever notifyMe wakes already sees
			// isRunning as false. The reference is dropped in every case.
			httpConn.isRunning = false;
			httpConn.notifyMe();
		}
		httpConn = null;
	}

	public static void closeSocketConnection() {
		if (socketConn != null) {
			// Errors while stopping the socket are swallowed on purpose, so socketConn is still
			// set to null and a later connect starts fresh.
			try {
				socketConn.setSetting(true, (byte) 4);
				socketConn.stopNetwork();
			} catch (Exception ex) {
			}
			socketConn = null;
		}
	}

	public static Message create91Pay(int id) {
		Message msg = new Message(11033);
		msg.putInt(id);
		return msg;
	}

	public static Message createAchieveGainReward(int achieveListIndex,
			int achieveRewardIndex) {
		Message msg = new Message(11025);
		// Indexes above 32767 wrap when narrowed to short. The reward index is kept only up to a
		// byte.
		msg.putShort((short) achieveListIndex);
		msg.putByte((byte) achieveRewardIndex);
		return msg;
	}

	public static Message createAchieveGetInfo() {
		Message msg = new Message(11023);
		return msg;
	}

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

	public static Message createAchieveUseTitle(int index) {
		Message msg = new Message(11027);
		msg.putShort((short) index);
		return msg;
	}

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
		String deviceID = Tool.getgetDeviceId();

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

	public static Message createAreaLineListMsg() {
		Message message = new Message(5007);
		return message;
	}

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
	 * Each element is a short[] with the attribute type at index 0 and the amount at index 1. The
	 * amount is widened to int on the wire. A null vector gives no message.
	 */
	public static Message createAttrAddMessage(Vector attrAndNum) {
		if (attrAndNum != null) {
			Message msg = new Message(11003);
			// The count is taken from the whole vector size, including any null entries that the
			// loop skips.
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

	public static Message createAutoCreateActor(int sex, int race) {
		Message message = new Message(10005);

		message.putByte((byte) sex);
		message.putByte((byte) race);

		return message;

	}

	public static Message createAutoCreatePlayer() {

		String deviceID = Tool.getgetDeviceId();

		Message message = new Message(5003);

		message.putString(GameWorld.handset);
		message.putString(GameWorld.strImgAutoCheck);
		message.putString(deviceID);
		return message;
	}

	/**
	 * The leading byte selects the form: 2 is a map id only, while 1 is a map id followed by a
	 * portal id.
	 */
	public static Message createAutoMoveMsg(int mapID) {
		Message message = new Message(10518);
		message.putByte((byte) 2);
		message.putShort((short) mapID);
		return message;
	}

	public static Message createAutoMoveMsg(int mapID, int protalID) {
		Message message = new Message(10518);
		message.putByte((byte) 1);
		message.putShort((short) mapID);
		message.putByte((byte) protalID);
		return message;
	}

	public static Message createAutoSkillMsg(Player attacker, int skillid,
			boolean canNet) {
		// When canNet is false only the type changes, to 14005. The payload is identical.
		Message message = new Message(14004);
		if (canNet == false) {
			message
					.setType((short) 14005);
		}
		byte type = 0;
		// The byte is 1 only for an attacker whose type is 4; a null attacker sends 0.
		if (attacker != null && attacker.getType() == 4) {
			type = 1;
		}
		message.putByte(type);
		message.putInt(skillid);
		return message;
	}

	public static Message createBagRefreshMsg() {
		Message msg = new Message(12003);
		msg.putInt(16);
		return msg;
	}

	public static Message createBattlePlan(byte id, byte[] mission,
			byte[] bossTeam) {
		Message msg = new Message(12505);
		msg.putByte(id);
		msg.putBytes(mission);
		// The boolean tells the reader whether a boss team block follows. With false, nothing
		// comes after it.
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

	public static Message createBindPhone(String phoneNum, String contents,
			String userInput, boolean isBind) {
		// Binding and unbinding share one payload layout and differ only by type, 10008 or 10010.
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

	public static Message createBrowseCountryInfoMsg(int countryId, byte page) {
		Message msg = new Message(15002);
		msg.putInt(countryId);
		msg.putByte(page);
		return msg;
	}

	public static Message createBrowseSkillShop(short id) {
		Message msg = new Message(14001);
		msg.putShort(id);
		return msg;
	}

	public static Message createCGAMEBilling(int id) {
		// Ids of zero or below produce no message, so callers must handle null. The second int is
		// always 0.
		if (id <= 0) {
			return null;
		}
		Message msg = new Message(17001);
		msg.putInt(id);
		msg.putInt(0);
		return msg;
	}

	public static Message createCGAMEInGame(String cardNumber,
			String cardPassword, String cardSerial, String cardType,
			String cardID) {
		// 获取clientIP
		PipActivity.DEFAULT_ACTIVITY.getClientIP();
		Message msg = new Message(17002);
		// Hashtable rejects null values, so any null card field throws NullPointerException here
		// instead of sending an empty entry.
		Hashtable hashtable = new Hashtable();
		hashtable.put("cardNumber", cardNumber);
		hashtable.put("cardPassword", cardPassword);
		hashtable.put("clientIP", IP);
		hashtable.put("clientOS", "Android");
		hashtable.put("telco", cardType);
		// The card id must be numeric text. Integer.parseInt throws NumberFormatException on null
		// or non-digits before anything else is written. The id goes ahead of the pair count.
		msg.putInt(Integer.parseInt(cardID));
		hashtable.put("defineId", cardSerial);

		// The pair count is written first. Hashtable enumeration order is unspecified, so the
		// receiver must match pairs by key, not by position.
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

	public static Message createCampInfo() {
		Message message = new Message(15057);
		return message;
	}

	public static Message createCancelBind(String phoneNum, String contents) {
		Message msg = new Message(5011);
		msg.putString(phoneNum);
		msg.putString(contents);
		return msg;
	}

	public static Message createCancelDelPlayerMsg(int playerID) {
		Message msg = new Message(10004);
		msg.putInt(playerID);
		return msg;
	}

	/**
	 * 改变设置
	 */
	public static Message createChangeSettingMessgae(int value) {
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

	public static Message createChatMsg(int type, String msgs, int playerID,
			int var) {
		Message msg = new Message(13509);
		msg.putByte((byte) type);
		msg.putString(msgs);
		msg.putByte((byte) var);
		// The target player id is appended only for type 5. Other types end after the var byte,
		// and playerID is ignored.
		if (type == 5) {
			msg.putInt(playerID); // 类型为5时附带对方ID
		}
		return msg;
	}

	/**
	 * 查看物品
	 */
	public static Message createChatSeeItem(int id, short[] seeName) {
		Message msg = new Message(13534);
		msg.putInt(id);
		if (seeName == null) {
			msg.putByte((byte) 0);
			return msg;
		}
		// The length is sent as a byte, so more than 127 entries wraps negative. Each entry is
		// also narrowed to a byte here, unlike the short entries in createChatSeeMission.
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
		// The server reads these fields in this exact order. Reordering or resizing any of them
		// breaks the version check.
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

	public static Message createCombinConfirm(byte isOK) {
		Message msg = new Message(11505);
		msg.putByte(isOK);
		return msg;
	}

	public static Message createCombinItem(short shopPageId, ShopItem item,
			short kuong, int position) {
		// A null item yields no message. Price and money type come from the item itself, not from
		// the caller.
		if (item == null) {
			return null;
		}
		int money = item.getPrice();
		int type = item.getMoneyType();
		Message msg = new Message(11504);
		msg.putShort(shopPageId);
		msg.putInt(item.id);
		msg.putShort(kuong);
		msg.putInt(position);
		msg.putByte((byte) type);
		msg.putInt(money);
		return msg;
	}

	public static Message createCombinShop(short combinShopId) {
		Message msg = new Message(11503);
		msg.putShort(combinShopId);
		return msg;
	}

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
		Message msg = new Message(15003);
		msg.putInt(id);
		return msg;
	}

	public static Message createCountryAdjustJobMessage(int playerID, int job) {
		Message msg = new Message(15018);
		msg.putInt(playerID);
		msg.putByte((byte) job);
		return msg;
	}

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
		Message msg = new Message(15013);
		msg.putInt(memberId);
		msg.putBoolean(isAgree);
		return msg;
	}

	public static Message createCountryAssignMem(int missionID, int memberId,
			int job, boolean isRemove) {
		Message msg = new Message(15031);
		// The job is written before the mission id, which is the reverse of the parameter order.
		// Keep the wire order when editing.
		msg.putShort((short) job);
		msg.putShort((short) missionID);
		msg.putInt(memberId);
		msg.putBoolean(isRemove);
		return msg;
	}

	public static Message createCountryAssignMission(int type,
			Vector missionList) {
		Message msg = null;
		// A null list yields null. Every element must be an Integer, or the cast throws
		// ClassCastException.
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

	public static Message createCountryBecomeKingMessage(int playerID) {
		Message msg = new Message(15019);
		msg.putInt(playerID);
		return msg;
	}

	public static Message createCountryBookMsg(byte type) {
		Message msg = new Message(15022);
		msg.putByte(type);
		return msg;
	}

	public static Message createCountryBookMsg(byte type, int p1) {
		Message msg = new Message(15022);
		msg.putByte(type);
		// The extra parameter is narrowed to a single byte after the sub-type.
		msg.putByte((byte) p1);

		return msg;
	}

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

	public static Message createCountryChangeName(String name) {
		// This reuses message 15022 with sub-type 1. The name follows the sub-type byte.
		Message msg = createCountryBookMsg((byte) 1);
		msg.putString(name);
		return msg;
	}

	public static Message createCountryChangeResource(int silver, int gold,
			int book) {
		// Sub-type 3 of message 15022. The book amount is narrowed to a short after two ints.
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
		Message msg = new Message(15001);
		msg.putString(name);
		return msg;
	}

	public static Message createCountryCreateWarCommand(int countryId,
			int type, int money, boolean inviteUnion) {
		// Sub-type 10 of message 15022, followed by three ints and the union invitation flag.
		Message msg = createCountryBookMsg((byte) 10);
		msg.putInt(countryId);
		msg.putInt(type);
		msg.putInt(money);
		msg.putBoolean(inviteUnion);
		return msg;
	}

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

	public static Message createCountryKingCommand(byte type) {
		// Sub-type 9 of message 15022 carries one more command byte.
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
		Message msg = new Message(15016);
		msg.putInt(countryId);
		msg.putByte(type);
		msg.putShort(page);
		msg.putInt(lev);
		msg.putByte(job);
		return msg;
	}
}
