/*
 * Holds the client-side row data for other players, and the static request handlers that fill
 * those rows or act on them. The rows cover relation lists, the master board, market sellers,
 * country members and monster book entries. Most handlers follow one pattern. They build a
 * Message, block in MsgHandler.waitForRequest, and read the reply from MsgHandler.getReceiveMsg in
 * the exact field order the server writes. They then update a ListPlayer or GameWorld.myPlayer and
 * open a screen through UIHandler. Instance fields keep a list screen's filter indices and last
 * fetched page, and small lookup tables turn those indices into the byte codes sent in requests.
 * The quiz flow keeps its question id and VIP flags in static fields, so doOpenQuestion has to run
 * before answerSelect, which then asks for the next question itself.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OpenVip;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * An instance plays one of two roles. It is either a single row shown in a list, or the holder of
 * a list screen's filter indices plus the page that doActorBuy or doMasterList last stored in
 * actorBuyList or masterList.
 */
public class ListPlayer extends Player {

	// 市场人物 搜索方式 默认
	public static final byte ACTOR_SELL_FIND_TYPE_DF = 1;

	// 市场人物 搜索方式 名字
	public static final byte ACTOR_SELL_FIND_TYPE_NAME = 2;

	// 市场人物 搜索方式 ID
	public static final byte ACTOR_SELL_FIND_TYPE_ID = 3;
	// 市场人物排序 -1.默认
	public static final byte ACTOR_SELL_FIND_ORDER_BY_DF = -1;


	// 市场人物、收徒人物 等级排序
	public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_ASC = 1;
	// 市场人物、收徒人物 等级排序
	public static final byte ACTOR_SELL_FIND_ORDER_BY_LEVEL_DESC = 2;
	// 市场人物 价钱排序
	public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_ASC = 3;
	// 市场人物 价钱排序
	public static final byte ACTOR_SELL_FIND_ORDER_BY_MONEY_DESC = 4;


	// 人物详情 详情
	public static final byte ACTOR_SELL_INFO_TYPE_DETAIL = 1;
	// 人物详情 装备
	public static final byte ACTOR_SELL_INFO_TYPE_ITEM = 2;
	// 人物详情 技能
	public static final byte ACTOR_SELL_INFO_TYPE_SKILL = 3;
	// 人物详情 宠物列表
	public static final byte ACTOR_SELL_INFO_TYPE_PET_LIST = 4;
	// 人物详情 宠物详情
	public static final byte ACTOR_SELL_INFO_TYPE_PET_DATA = 5;
	// 人物详情 仓库
	public static final byte ACTOR_SELL_INFO_TYPE_STORAGE = 6;
	// 人物详情 查看城市
	public static final byte ACTOR_SELL_INFO_TYPE_CITY = 7;
	// 人物详情 国家
	public static final byte ACTOR_SELL_INFO_TYPE_COUNTRY = 8;
	// 人物详情 vip仓库
	public static final byte ACTOR_SELL_INFO_TYPE_STORAGE_VIP = 9;


	// 收徒范围描述
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ONLINE = 1;// 在线
	/**
	 * These three values are the same bytes held in statusIDTable, which doMasterList sends
	 * through getStatusEvent.
	 */
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_OFFLINE = 2;// 离线
	public static final byte ACTOR_ACCEPTDISCIPLE_FIND_TYPE_ALL = 3;// 全部

	// 猜题 是否vip猜题
	private static boolean isVipType = false;
	// 猜题 是否svip猜题
	private static boolean isSuperType = false;

	// 问题id
	private static short questionId = 0;


	/**
	 * Indexed in step with SortEvent and getSortEvent. Position 0 is the unrestricted entry that
	 * maps to -1, and positions 1 to 4 map to the ORDER_BY constants with the same number.
	 */
	public static final String[] SortText = new String[] { "Không giới hạn", "Cấp từ thấp tới cao", "Cấp từ cao tới thấp",
			"Giá thấp tới cao", "Giá cao tới thấp" };

	/**
	 * Only doActorSelectSort reads this table, as menu data. doActorBuy instead calls
	 * getSortEvent, whose switch returns the same values, so the two must be changed together.
	 */
	byte[] SortEvent = new byte[] { -1, 1, 2, 3, 4 };

	/**
	 * Maps a menu index to a job code. Index 0 is -1, which getSortJobMenuList shows as the
	 * all-jobs entry. Index 7 jumps to code 10, so menu position and job code differ there.
	 */
	byte[] jobSortIDTable = new byte[] { -1, 1, 2, 3, 4, 5, 6, 10 };

	/**
	 * Maps a menu index to a sex code. Index 0 is -1, shown as the unrestricted entry. Indices 1
	 * and 2 send sex codes 0 and 1.
	 */
	byte[] sexSortIDTable = new byte[] { -1, 0, 1 };

	/**
	 * getStatusMenuList uses only this table's length. The labels come from StatusText by
	 * position, so both arrays must keep three entries in the same order.
	 */
	byte[] statusIDTable = new byte[] { 1, 2, 3 };
	// 市场人物 搜索方式
	public byte actorSearchType = ACTOR_SELL_FIND_TYPE_DF;

	/**
	 * Only one of these two fields is sent by doActorBuy, chosen by actorSearchType.
	 * doActorSearchType fills them from the search form.
	 */
	public String actorSearchValueName;
	public int actorSearchValueID;

	// 市场人物 职业(排序1)
	public byte actorBuyJobIndex = 0;

	// 市场人物 性别(排序2)
	public byte actorBuySexIndex = 0;

	// 市场人物 排序(排序3)
	public byte actorBuySortIndex = 0;



	/**
	 * doActorBuy replaces this with a new Vector on every page it fetches. Indices given to
	 * getListPlayerInfoData are therefore only valid for the page most recently loaded.
	 */
	Vector actorBuyList = new Vector();

	// 师父描述
	public String manifesto;

	// 标识
	public byte flag;

	public static final short FAG_IS_PHOTO = 0x1;
	public static final short FAG_IS_VIP = 0x2;

	// 好友标识
	public static final byte FRIEND_FLAG_IS_VIP = 1;
	/**
	 * Bit values tested with isFlag. In doRelationListMsg, the VIP and VIP_CQ bits decide whether
	 * an extra VIP byte follows in the reply.
	 */
	public static final byte FRIEND_FLAG_IS_GM = 2;
	public static final byte FRIEND_FLAG_IS_TEACHER = 4;
	public static final byte FRIEND_FLAG_IS_VIP_CQ = 8;

	/**
	 * True when any bit of t is also set in flag. Passing several bits ORed together matches if
	 * just one of them is present.
	 */
	public boolean isFlag(int t) {
		return (flag & t) != 0;
	}

	// 入口种类 附近的人列表
	public static final int UI_INTO_NEAR_LIST = 0;
	// 聊天频道
	public static final int UI_INTO_TYPE_CHAT = 1;
	// 好友列表
	public static final int UI_INTO_FRIEND_LIST = 2;
	// 黑名单列表
	public static final int UI_INTO_BLACK_LIST = 3;
	// 快捷私聊列表
	public static final int UI_INTO_TEMP_TALK = 4;
	// 国家 人物列表
	public static final int UI_INTO_COUNTRY_MEM = 5;
	// 国家申请人列表
	public static final int UI_INTO_COUNTRY_APPLY = 6;
	// 镖车队伍
	public static final int UI_INTO_ESCORT_TEAM = 7;
	// 国家 人物列表----非我方国家
	public static final int UI_INTO_COUNTRY_OTHER_MEM = 8;
	/**
	 * UI_INTO values tell doShowPlayerMenu which screen opened the menu. That choice decides which
	 * entries and action ids it adds.
	 */
	public static final int UI_INTO_MASTER_LIST = 9;
	public static final int UI_INTO_SOLDIER_LIST = 10;
	public static final int UI_INTO_SOLDIER_APPLY = 11;
	/**
	 * MENU constants are only used as the type argument of addPlayerMenu. They do not overlap the
	 * UI_INTO values in meaning, even though their numbers overlap.
	 */
	private static final int MENU_VIEW_PHOTO = 0;
	private static final int MENU_VIEW_CARD = 1;
	private static final int MENU_VIEW_CITY = 2;
	private static final int MENU_INVITE_COUNTRY = 3;

	private static final int MENU_ADD_MASTER = 4;
	/**
	 * UI_INTO values are not declared in numeric order: 12 is declared after 13 to 17. Check the
	 * whole set before picking a number for a new screen.
	 */
	public static final int UI_INTO_PHOTO_LIST = 13;
	public static final int UI_INTO_RANK_LIST = 14;
	public static final int UI_INTO_ACTOR_SELL_LIST = 15;
	public static final int UI_INTO_MASTER_SHOP_LIST = 16;
	public static final int UI_INTO_WARTOP_LIST = 12;
	public static final int UI_INTO_LOTTERY_DRAW_PLAYER = 17;
	public static final int UI_INTO_ARENA_SEE_OTHER = 18;
	public static final int UI_INTO_CLOSEFRIEND_LIST = 19;

	/**
	 * Read in two ways. getLeaveTime subtracts the current millisecond clock from it.
	 * getOnlineDesc casts it to int and passes it to getTimeStrByMin as minutes.
	 */
	public long times; // 离线时间

	/**
	 * Carries different meanings depending on where the row came from. In relation rows it is the
	 * relation byte, and getListDesc labels values 3 and 4. Tutor rows set it to 0.
	 * setStyleDataToIcon treats 0 to 2 as appearance styles.
	 */
	public byte model;

	public static final int MAX_MODEL = 3;

	/**
	 * Assigned in the static block below because its first entry comes from GameText rather than a
	 * literal.
	 */
	public static final String[] StatusText;


	// 收徒 在线状态筛选
	public byte actorMasterStatusIndex = 0;
	static {
		// GameText.getText runs once, when the class initializes. This array then keeps whatever
		// text it returned at that moment.
		StatusText = new String[] { GameText.getText(174), // 在线
				"Offline", "Tất cả"};
	}

	public static final int MAX_JOB_SELECT = 2;

	// 收徒 职业筛选
	public byte actorMasterJobIndex = 0;
	/**
	 * Like actorBuyList, doMasterList replaces this on each page. getMasterListPlayer reads it by
	 * index.
	 */
	Vector masterList = new Vector();
	public String mapName;
	public int mapId;
	public short countryBookNum;
	/**
	 * Stored as bytes, so setGridXY keeps only the low eight bits of each coordinate.
	 */
	private byte gridX;
	private byte gridY;
	/**
	 * Set from the market reply in fromBytesToActorBuyList and fromBytesToActorSellList.
	 * doActorSell also writes it locally once the server accepts a sale.
	 */
	public int sellPrice;
	/**
	 * Holds the same sprite object that fromBytesToActorBuyList also installs as the player
	 * sprite.
	 */
	public GameSprite sellSprite;
	public String disciple;
	public int ownerId;
	public int luckNum;
	public String killInfo;
	public String rewardDate;
	public int rewardMoney2;
	public int rewardMoney3;
	public Item rewarditem;
	public String winnerList;
	/**
	 * Written only by initJobByRace, as the race-relative index that produced the current job.
	 */
	public byte jobSelectIndex;

	/**
	 * Returns the label at actorMasterStatusIndex. Returns an empty string when the index falls
	 * outside the list. The list is rebuilt on every call.
	 */
	public String getStatusStr() {
		Vector v = getStatusMenuList();
		if (Tool.isArrayIndexOutOfBounds(actorMasterStatusIndex, v)) {
			return "";
		}

		return (String) v.elementAt(actorMasterStatusIndex);
	}

	/**
	 * Values for the listType argument of doMonsterBookListMsg. They select between two reply
	 * layouts.
	 */
	public static final int MONSTER_BOOK_OPEN = 2;
	public static final int MONSTER_BOOK_ALL_OPEN = 1;
	/**
	 * Receives the image that doMonsterBookDetailMsg loads from the detail reply's byte array.
	 */
	public Object tempObj;

	/**
	 * Any id outside the array falls back to text 174, which is the same text as index 0. For
	 * example, id 5 yields the same label as id 0.
	 */
	public static String getStatusString(byte id) {
		if (id >= 0 && id < StatusText.length) {
			return StatusText[id];
		}
		return GameText.getText(174);
	}

	public void setModel(byte pro) {
		this.model = pro;
	}

	public byte getModel() {
		return model;
	}

	/**
	 * Same lookup as getStatusStr, applied to actorBuySexIndex and the sex menu list.
	 */
	public String getSexStr() {
		Vector v = getSortSexMenuList();
		if (Tool.isArrayIndexOutOfBounds(actorBuySexIndex, v)) {
			return "";
		}

		return (String) v.elementAt(actorBuySexIndex);
	}

	/**
	 * Labels come from getStatusString by position, not from the values in statusIDTable. With
	 * three entries this gives indices 0, 1 and 2.
	 */
	public Vector getStatusMenuList() {
		Vector v = new Vector();
		for (int i = 0; i < statusIDTable.length; i++) {
			v.addElement(getStatusString((byte) i));
		}
		return v;
	}
	/**
	 * Any positive id counts. doMonsterBookDetailMsg uses this check to skip the detail request
	 * for entries without an id.
	 */
	public boolean isHasMonsterBook() {
		int fid = getId();
		return fid > 0;
	}

	/**
	 * Produces one label per table entry. For the table {-1, 0, 1} the result is the unrestricted
	 * text, then the labels Define gives for sex 0 and sex 1.
	 */
	public Vector getSortSexMenuList() {
		// 显示 -1.默认
		Vector v = new Vector();
		for (int i = 0; i < sexSortIDTable.length; i++) {
			byte id = getSexEvent(i);
			if (id < 0) {
				v.addElement("Không giới hạn");
			} else {
				v.addElement(Define.getSexString(id));
			}
		}

		return v;
	}

	/**
	 * Same shape as the sex list, but the -1 entry uses a different unrestricted label. Codes 1 to
	 * 6 and 10 are labelled by Define.getJobString.
	 */
	public Vector getSortJobMenuList() {
		// 显示 -1.默认
		Vector v = new Vector();
		for (int i = 0; i < jobSortIDTable.length; i++) {
			byte id = getJobEvent(i);
			if (id < 0) {
				v.addElement("Tất cả");
			} else {
				v.addElement(Define.getJobString(id));
			}
		}

		return v;
	}

	/**
	 * Returns -1 for an index outside the table. A bad index therefore sends the same code as the
	 * unrestricted entry at index 0.
	 */
	public byte getSexEvent(int n) {
		if (Tool.isArrayIndexOutOfBounds(n, sexSortIDTable)) {
			return -1;
		}
		return sexSortIDTable[n];
	}
	/**
	 * Uses the same job list as the market filter, but indexes it with the master-board field
	 * actorMasterJobIndex.
	 */
	public String getMasterJobStr() {
		Vector v = getSortJobMenuList();
		if (Tool.isArrayIndexOutOfBounds(actorMasterJobIndex, v)) {
			return "";
		}

		return (String) v.elementAt(actorMasterJobIndex);
	}
	public String getJobStr() {
		Vector v = getSortJobMenuList();
		if (Tool.isArrayIndexOutOfBounds(actorBuyJobIndex, v)) {
			return "";
		}

		return (String) v.elementAt(actorBuyJobIndex);
	}

	/**
	 * Turns a menu index into the job byte sent to the server. For example, index 7 gives 10, and
	 * index 8 falls outside the table and gives -1.
	 */
	public byte getJobEvent(int n) {
		if (Tool.isArrayIndexOutOfBounds(n, jobSortIDTable)) {
			return -1;
		}
		return jobSortIDTable[n];
	}
	/**
	 * Turns actorMasterStatusIndex into the byte doMasterList sends. An index outside the table
	 * gives -1.
	 */
	public byte getStatusEvent(int n) {
		if (Tool.isArrayIndexOutOfBounds(n, statusIDTable)) {
			return -1;
		}
		return statusIDTable[n];
	}

	/**
	 * Identity for 1 to 4, and -1 for 0 or any other value. This mirrors the SortEvent table so
	 * that sort index 0 sends -1.
	 */
	public byte getSortEvent(int n) {
		switch (n) {
		case 0:
			return -1;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		}
		return -1;
	}

	/**
	 * Keeps names and menuDatas parallel. Position i of each vector describes the same entry, and
	 * the action id is boxed as an Integer.
	 */
	private static void addChoiceMenu(Vector names, String name, Vector menuDatas, int viewid) {
		names.addElement(name);
		menuDatas.addElement(new Integer(viewid));
	}

	/**
	 * Adds at most one entry. A null target adds nothing, and the master and country entries also
	 * need GameWorld.myPlayer to be present.
	 */
	private static void addPlayerMenu(Vector names, Vector menuDatas, int type, Model data) {
		if (data == null) {
			return;
		}
		Player myPlayer = GameWorld.myPlayer;
		switch (type) {
		case MENU_ADD_MASTER:
			if (myPlayer == null) {
				return;
			}
			// Offered only while the own player is not already a master and is level 40 or lower.
			// For example, level 40 qualifies and level 41 does not.
			if (!myPlayer.isMaster() && myPlayer.getLevel() <= 40) {
				String text = GameText.getText(207);
				addChoiceMenu(names, text, menuDatas, 11252);
			}
			break;
		case MENU_INVITE_COUNTRY:
			if (myPlayer == null) {
				return;
			}
			// Needs membership of a country and a country rank from 1 to 4, inclusive.
			if (myPlayer.getCountryId() > 0 && myPlayer.getCountryRank() >= 1
					&& myPlayer.getCountryRank() <= 4) {
				String text = GameText.getText(134);
				addChoiceMenu(names, text, menuDatas, 11004);
			}
			break;
		case MENU_VIEW_CITY:
			// The city, card and photo entries depend on the target's data, not on the own player.
			if (data.isHasCity()) {
				String text = GameText.getText(135);
				addChoiceMenu(names, text, menuDatas, 11005);
			}
			break;

		case MENU_VIEW_CARD:// 查看名片
			if (data.isHasCard()) {
				String text = GameText.getText(208);
				addChoiceMenu(names, text, menuDatas, 11036);
			}
			break;
		case MENU_VIEW_PHOTO:// 查看相册
			if (data.isHasPhoto()) {
				String text = GameText.getText(190);
				addChoiceMenu(names, text, menuDatas, 11038);
			}
			break;
		}
	}

	/**
	 * Copies the see-player reply into buyPlayer. Returns false when either argument is missing,
	 * the request fails, or the target is offline. The reads must stay in the server's field
	 * order.
	 */
	public static boolean doSeePlayerMsg(Model player, ListPlayer buyPlayer) {

		if (player == null) {
			return false;
		}
		if (buyPlayer == null) {
			return false;
		}

		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerSee(player.getId()))) {
			return false;
		}
		Message m = MsgHandler.getReceiveMsg();
		if (m == null) {
			return false;
		}
		// The online flag comes first. When it is false, nothing more is read and the online bit
		// on buyPlayer is cleared.
		boolean isOnline = m.getBoolean();
		if (!isOnline) {
			buyPlayer.clearStatusBit(1);
			UIHandler.alertMessage("Đối phương offline không thể xe thông tin!");
			return false;
		}
		buyPlayer.setStatusBit(1);

		// 人物信息
		buyPlayer.setId(m.getInt());
		buyPlayer.setName(m.getString());
		buyPlayer.setLevel(m.getByte());
		buyPlayer.setLevel2(m.getByte());
		buyPlayer.setJob(m.getByte());
		buyPlayer.setIcon1(m.getInt());
		buyPlayer.setIcon2(m.getInt());
		buyPlayer.setIcon3(m.getInt());
		buyPlayer.partnerName = m.getString();
		buyPlayer.combatPoint = m.getInt();
		buyPlayer.killCount = m.getInt();
		buyPlayer.Pkwincount = m.getInt();
		buyPlayer.Pklosecount = m.getInt();
		buyPlayer.countryName = m.getString();
		// The title is read here to keep the reply position, but it is only applied after the item
		// data. An empty title falls back to the source model's title.
		String newTitle = m.getString();
		byte vipLevel = m.getByte();
		// One byte carries two kinds of level. Values above 10 become vipLevel minus 10, and the
		// rest go to vipLevel2. For example, 13 sets vipLevel 3, and 2 sets vipLevel2 2.
		if (vipLevel > 10) {
			buyPlayer.setVipLevel((byte)(vipLevel - 10));
		} else {
			buyPlayer.setVipLevel2(vipLevel);
		}

		buyPlayer.fromItemSetData(m);
		byte itemNum = m.getByte();
		// A bag is only created when items follow. With zero items, buyPlayer keeps whatever bag
		// it had before.
		if (itemNum > 0) {// 装备列表
			buyPlayer.setBag(new PlayerBag(buyPlayer));
		}
		for (int i = 0; i < itemNum; i++) {
			Item item = Item.fromBytes(m);
			if (item != null) {
				buyPlayer.bag.setItem(item);
			}
		}
		buyPlayer.setEnchantValue(m.getInt());
		buyPlayer.setIconpet1(m.getShort());

		if (Tool.isNullText(newTitle)) {
			newTitle = player.getTitle();
		}
		buyPlayer.setTitle(newTitle);
		// Mode, leader and team members are copied from the source model, because this reply does
		// not carry them.
		buyPlayer.setMode(player.getMode());
		buyPlayer.setLeaderID(player.getLeaderID());
		buyPlayer.members = player.members;
		// The sprite is built after the icons and equipment have been set, so it is created from
		// the freshly read data.
		GameSprite s = buyPlayer.createSprite(false);
		buyPlayer.setPlayerSprite(s);
		GameWorld.doGetItemSuit(buyPlayer.getBagAllEquip());
		return true;
	}
	/**
	 * The type argument decides how obj is read: 1 as an Integer id, 2 as a name, and 3 as a uid
	 * string. The safe lock check runs before any of that.
	 */
	public static boolean doRelationAddMsg(byte action, byte type, Object obj) {

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (obj == null) {
			return false;
		}
		Message ms = null;
		switch (type) {
		case 1:
			ms = MsgHandler.createRelationAddById(action, ((Integer) obj).intValue());
			break;
		case 2:
			ms = MsgHandler.createRelationAddByName(action, (String) obj);
			break;
		case 3:
			ms = MsgHandler.createRelationAddByUid(action, (String) obj);
			break;
		}
		boolean isSuc = MsgHandler.waitForRequest(ms);


		if (!isSuc) {
			return false;
		} else {
			String str = "Thao tác thành công!";

			// Actions 0 and 1 get their own success text. Any other action shows the generic text.
			if (action == 0) {
				str = "Thêm bạn thành công!";

			} else if (action == 1) {
				str = "Thành công ẩn người chơi";

			}
			UIHandler.alertMessage(str);
			return true;
		}
	}

	/**
	 * Only sends the request. The text shown on success tells the player to wait, because no reply
	 * fields are read here.
	 */
	public static boolean doRelationAddMaster(Model via) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (via == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createRelationAddMaster(via.getId()))) {
			UIHandler.alertMessage("Th\u00e0nh c\u00f4ng g\u1eedi y\u00eau c\u1ea7u b\u00e1i s\u01b0, h\u00e3y ch\u1edd \u0111\u1ee3i!");
			return true;
		}
		return false;
	}

	/**
	 * via must be a ListPlayer, because its list description is shown in the confirmation. A
	 * choice of 20 cancels before anything is sent.
	 */
	public static boolean doRelationDelMaster(Model via) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (via == null) {
			return false;
		}
		int choice = UIHandler.waitForTwiceSureUI(GameText.getText(196),
				Utilities.manageString("B\u1ea1n \u0111\u1ed3ng \u00fd h\u1ee7y quan h\u1ec7 s\u01b0 \u0111\u1ed3 v\u1edbi %U sao?",
						PowerString.makeColorString(((ListPlayer) via).getListDesc(false), 65280)), 3);
		if (choice == 20) {
			return false;
		}
		Message m = MsgHandler.createRelationDelMaster(via.getId());
		if (!MsgHandler.waitForRequest(m)) {
			return false;
		}
		m = MsgHandler.getReceiveMsg();
		if (m == null) {
			return false;
		}
		// A negative byte means an error text follows. Otherwise the byte is added to the own
		// player's value 65.
		byte result = m.getByte();
		if (result < 0) {
			UIHandler.errorMessage(m.getString());
			return false;
		}
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			myPlayer.addValue(65, result);
		}
		UIHandler.alertMessage("H\u1ee7y s\u01b0 \u0111\u1ed3 th\u00e0nh c\u00f4ng");
		return true;
	}

	/**
	 * Always returns true after a successful request. Types 0 and 7 share one message, type 1 has
	 * another, and other types show nothing.
	 */
	public static boolean doRelationDelMsg(byte type, int id) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createRelationDel(type, id))) {
			return false;
		}
		if (type == 0 || type == 7) {
			UIHandler.alertMessage("X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng!");
		} else if (type == 1) {
			UIHandler.alertMessage("H\u1ee7y \u1ea9n th\u00e0nh c\u00f4ng!");
		}
		return true;
	}

	/**
	 * These wrappers fix the relation type code: 0 friends, 1 black list, 3 masters, 7 close
	 * friends, and 8 tutors, which doRelationListMsg handles apart.
	 */
	public static Object[] doRelationFriendListMsg(int indexPage, int pageNum) {
		return doRelationListMsg(0, indexPage, pageNum);
	}

	public static Object[] doRelationBlackListMsg(int indexPage, int pageNum) {
		return doRelationListMsg(1, indexPage, pageNum);
	}

	public static Object[] doRelationMasterListMsg(int indexPage, int pageNum) {
		return doRelationListMsg(3, indexPage, pageNum);
	}

	public static Object[] doRelationCloseFriendListMsg(int indexPage, int pageNum) {
		return doRelationListMsg(7, indexPage, pageNum);
	}

	public static Object[] doRelationTutorListMsg(int indexPage, int pageNum) {
		return doRelationListMsg(8, indexPage, pageNum);
	}

	/**
	 * Returns {Vector of ListPlayer, Integer} or null on failure. The Integer is the tutor total
	 * for type 8 and the page count for other types.
	 */
	public static Object[] doRelationListMsg(int type, int indexPage, int pageNum) {
		Vector res = new Vector();
		if (type == 8) {// 导师列表
			if (!MsgHandler.waitForRequest(MsgHandler.createRelationTutorList())) {
				return null;
			}
			Message mr = MsgHandler.getReceiveMsg();
			if (mr == null) {
				return null;
			}
			// For type 8 there is no paging. Rows follow only when this leading int is 0, and the
			// same int is returned as the count.
			int total = mr.getInt();
			if (total == 0) {
				byte listSize = mr.getByte();
				for (int i = 0; i < listSize; i++) {
					ListPlayer p = new ListPlayer();
					p.setId(mr.getInt());
					p.setName(mr.getString());
					p.setInfo(mr.getString());
					p.setTitle(mr.getString());
					p.setSex(mr.getByte());
					p.setRace(mr.getByte());
					p.setJob(mr.getByte());
					p.setLevel(mr.getByte());
					p.setStatusBit(1);
					// Tutor rows are always marked online and flagged as teacher, and get model 0
					// instead of a relation byte.
					p.flag = FRIEND_FLAG_IS_TEACHER;
					p.model = 0;
					res.addElement(p);
				}
			}
			return new Object[] { res, new Integer(total) };
		}

		// indexPage is narrowed to a byte and pageNum to a short. For example, page 200 is sent as
		// -56.
		if (!MsgHandler.waitForRequest(MsgHandler.createRelationList((byte) type, (byte) indexPage, (short) pageNum))) {
			return null;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return null;
		}
		short pageCount = mr.getShort();
		// A page count of zero or less means no list follows. An empty vector is returned with
		// that count.
		if (pageCount > 0) {
			byte listSize = mr.getByte();
			byte relation = 0;
			// For types 3 and 4 one relation byte comes before the rows and is copied into every
			// row's model. getListDesc labels values 3 and 4.
			if (type == 3 || type == 4) {
				relation = mr.getByte();
			}
			for (int i = 0; i < listSize; i++) {
				ListPlayer p = new ListPlayer();
				p.setId(mr.getInt());
				p.setName(mr.getString());
				p.setLevel(mr.getByte());
				p.setVipLevel2(mr.getByte());
				// Close-friend rows (type 7) carry an extra closeness int before the online flag.
				if (7 == type) {
					p.setCloseness(mr.getInt());
				}
				// A map name is only present for online rows. Offline rows skip it and have the
				// online bit cleared.
				if (mr.getBoolean()) {// 在线
					p.setStatusBit(1);
					p.mapName = mr.getString();
				} else {
					p.clearStatusBit(1);
				}
				p.flag = mr.getByte();
				// The VIP byte is only present when a VIP bit is set. Above 50 it becomes vip plus
				// 1, from 1 to 50 it becomes vip plus 10, and 0 or below leaves the level unset.
				// For example, 3 gives 13.
				if (p.isFlag(FRIEND_FLAG_IS_VIP) || p.isFlag(FRIEND_FLAG_IS_VIP_CQ)) {
					byte vip = mr.getByte();
					if (vip > 50) {
						p.setVipLevel((byte) (vip + 1));
					} else if (vip > 0) {
						p.setVipLevel((byte) (vip + 10));
					}
				}
				// The remark is the last field of every row, whether or not the VIP byte was
				// present.
				p.setRemark(mr.getString());
				p.model = relation;
				res.addElement(p);
			}
		}
		return new Object[] { res, new Integer(pageCount) };
	}

	/**
	 * Chooses the list type by comparing the label text of the focused tab in window 240. An
	 * unknown label or a missing window gives null.
	 */
	public static Object[] doRelationListMsg(UIHandler ui, int indexPage, int pageNum) {
		if (ui == null) {
			return null;
		}
		GWindow win = ui.getGWindowByEventType(240);
		if (win == null) {
			return null;
		}
		GLabel label = (GLabel) win.focusWidget;
		if (label == null) {
			return null;
		}
		String text = label.getText();
		if (text == null) {
			return null;
		}
		if (text.equals(GameText.getText(126))) {
			return doRelationFriendListMsg(indexPage, pageNum);
		} else if (text.equals(GameText.getText(131))) {
			return doRelationBlackListMsg(indexPage, pageNum);
		} else if (text.equals(GameText.getText(150))) {
			return doRelationMasterListMsg(indexPage, pageNum);
		} else if (text.equals("B\u1ea1nTh\u00e2n")) {
			return doRelationCloseFriendListMsg(indexPage, pageNum);
		} else if (text.equals("\u0110\u1ea1o S\u01b0")) {
			return doRelationTutorListMsg(indexPage, pageNum);
		}
		return null;
	}

	/**
	 * Sends the new remark text and then the target id, in that order. It refreshes the screen of
	 * type 60 only after a non-negative result byte.
	 */
	public static void doChangeFriendRemards(Model via) {
		if (via == null) {
			return;
		}
		Message mf = GameForm.waitForGameForm(GameForm.createFriendsRemards());
		if (mf == null) {
			return;
		}
		String text = mf.getString();
		Message m = new Message(13548);
		m.putString(text);
		m.putInt(via.id);
		if (!MsgHandler.waitForRequest(m)) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		// A negative result byte means the server's reason text follows, and it is shown instead
		// of the success text.
		if (mr.getByte() < 0) {
			UIHandler.alertMessage(mr.getString());
			return;
		}
		// 刷新好友列表
		UIHandler ui = UIHandler.getUIByType(60);
		if (ui != null) {
			UIObject uo = ui.getUIObject();
			if (uo != null) {
				uo.getPageData();
			}
		}
		UIHandler.alertMessage("S\u1eeda ghi ch\u00fa th\u00e0nh c\u00f4ng");
	}


	/**
	 * Echoes questionId and the two VIP flags that doOpenQuestion stored. It must not run before a
	 * question has been opened.
	 */
	public static void answerSelect(int index) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		Message m = new Message(11057);
		//问题id
		m.putShort(questionId);
		//回答的答案id
		m.putByte((byte) index);
		//是否vip猜题
		m.putBoolean(isVipType);
		//是否svip猜题
		m.putBoolean(isSuperType);
		if (!MsgHandler.waitForRequest(m)) {
			return;
		}

		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		//剩余回答次数
		byte remaintime = mr.getByte();
		boolean isCorrect = mr.getBoolean();
		boolean isAllRight = false;
		//当前已正确回答的次数
		short count = mr.getShort();
		StringBuffer str = new StringBuffer();
		if (isCorrect) {//答对
			// The all-right flag is only read for a correct answer, before processMissionReward
			// reads the reward data from the same reply.
			isAllRight = mr.getBoolean();
			str.append(Utilities.manageString("Đúng rồi! \nNhận được %U\n",
					MsgHandler.processMissionReward(player, 0, mr, false)));
		} else {
			str.append("Sai rồi! \n");
		}
		// The correct-answer count line is only added when the count is above zero.
		if (count > 0) {
			str.append(Utilities.manageString("Đã trả lời đúng /c00ff00%U/p câu", new StringBuilder(String.valueOf(count)).toString()) + "\n");
		}
		if (remaintime > 0) {
			str.append(Utilities.manageString("Hôm nay bạn còn %U lần trả lời", new StringBuilder(String.valueOf(remaintime))
					.toString()));
		} else {
			str.append("Bạn đã trả lời hết mọi câu hỏi ngày hôm này, mai hãy tới.");
		}
		// Both dialogs block. After them, doOpenQuestion runs again with the same flags, so the
		// quiz goes on until the server reports no remaining answers.
		UIHandler.waitForTwiceSureUI(GameText.getText(15), str.toString());
		if (isAllRight) {
			UIHandler.waitForTwiceSureUI(GameText.getText(15), "Chúc mừng bạn trả lời đúng mọi câu hỏi, phần thưởng thêm sẽ được phát qua thư.");
		}
		doOpenQuestion(isVipType, isSuperType);
	}

	//猜题 请求问题
	public static void doOpenQuestion(boolean isVipOpen, boolean isSuperVipOpen){
		isVipType = isVipOpen;
		isSuperType = isSuperVipOpen;
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		} else {
			if (isVipType) {//开vip猜题
				if (player.bag == null) {
					return;
				}
				// The VIP path reads the item in bag slot 17. Without a bag or that item, the
				// method returns silently.
				Item equip = player.bag.getItem(17);
				if (equip == null) {
					return;
				}
				String message = Utilities.manageString("Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?", new String[]{
						"VIP", "VIP", "VIP" });
				// diff zero or below counts as expired. An own vipLevel above 0 switches the
				// prompt to the renewal text.
				long diff = equip.expireTime - System.currentTimeMillis();
				if (player.getVipLevel() > 0 && diff <= 0) {
					message = Utilities.manageString("Đặc quyền %U đã hết hạn, sau khi duy trì có thể tiếp tục hưởng đặc quyền %U! Có duy trì %U không?", new String[]{
							"VIP", "VIP", "VIP" });
				}
				// VIP已过期且非svip猜题时提示开通
				if (diff <= 0 && !isSuperVipOpen
						&& UIHandler.waitForTwiceSureUI(GameText.getText(15), message, 3) != 20) {
					doOpenVIP(equip, null);
					return;
				}

			}
			// The svip path needs a super level above zero. Otherwise the server notice is shown
			// and no question is requested.
			if (isSuperVipOpen && player.getSuperQqLevel() <= 0) {//开svip猜题
				doSuperQQNotice();
				return;
			}else{//请求一个问题
				Message m = new Message(11056);
				//是否开vip猜题
				m.putBoolean(isVipType);
				//是否开svip猜题
				m.putBoolean(isSuperVipOpen);
				if (!MsgHandler.waitForRequest(m)) {
					return;
				}

				Message mr = MsgHandler.getReceiveMsg();
				if (mr == null) {
					return;
				}
				// Remaining answers are checked before the question is read. At zero or below, the
				// day-over message replaces the question.
				byte remaintime = mr.getByte();
				if (remaintime <= 0) {
					UIHandler.waitForTwiceSureUI(GameText.getText(15), "Bạn đã trả lời hết mọi câu hỏi ngày hôm này, mai hãy tới.");
					return;
				}
				//问题
				StringBuffer str = new StringBuffer("Hãy chọn đáp án đúng: \n");
				// Stored statically for answerSelect to send back with the chosen answer.
				questionId = mr.getShort();

				str.append(mr.getString() + "\n");

				//问题答案，文本
				byte n = mr.getByte();
				Vector names = new Vector();
				Vector datas = new Vector();
				if (n > 0) {
					for (int i = 0; i < n; i++) {
						// Each answer carries its own type byte. That byte is both printed before
						// the text and used as the menu data, so the byte is what the player's
						// choice returns.
						byte type = mr.getByte();
						String name = mr.getString();
						str.append(type);
						str.append("、");
						str.append(name);
						str.append("\n");

						Tool.addChoiceMenu(names, name, datas, type);
					}
				}


				// The cancel entry with data -1 is always appended after the answers.
				Tool.addChoiceMenu(names, GameText.getText(4), datas, -1);
				str.append(Utilities.manageString("Hôm nay bạn còn %U lần trả lời",new StringBuilder(String.valueOf(remaintime)).toString()));

				// Window type 34 routes the player's choice through the shared UIAction instance.
				UIHandler.createAreaMessageWin(str.toString(), Tool.getStringArrayByVector(names), datas,
						UIAction.getUIActionInstance(), (byte) 34, null);
			}
		}

	}

	public static void doSuperQQNotice() {
		if (!MsgHandler.waitForRequest(new Message(11080))) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr != null) {
			UIHandler.alertMessage(mr.getString());
		}
	}

	/**
	 * Shortcut that sends option byte 0.
	 */
	public static void doOpenVIP(Item item, UIHandler ui) {
		doOpenVIP(item, ui, false);
	}

	/**
	 * The first reply byte picks the outcome. Negative means an error text, 1 means a string
	 * passed to Tool.platformRequest, and any other value means a list of offers.
	 */
	public static void doOpenVIP(Item item, UIHandler ui, boolean option) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		Message m = new Message(11053);
		if (option) {
			m.putByte((byte) 1);
		} else {
			m.putByte((byte) 0);
		}
		if (!MsgHandler.waitForRequest(m)) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		byte result = mr.getByte();
		Vector names = new Vector();
		Vector datas = new Vector();
		String expiredText;
		// The expired text depends on vipLevel2. It is built for every outcome, but only used in
		// the offers branch.
		if (GameWorld.myPlayer.getVipLevel2() < 1) {
			expiredText = Utilities.manageString("\u0110\u1eb7c quy\u1ec1n %U \u0111\u00e3 h\u1ebft h\u1ea1n, duy tr\u00ec \u0111\u1eb7c quy\u1ec1n %U, c\u00f3 th\u1ec3 ti\u1ebfp t\u1ee5c h\u01b0\u1edfng \u0111\u1eb7c quy\u1ec1n %U! \u0110\u1eb7c quy\u1ec1n %U c\u00f3 t\u00e1c d\u1ee5ng v\u1edbi /c00ff00m\u1ecdi nh\u00e2n v\u1eadt trong t\u00e0i kho\u1ea3n/p.",
					new String[] { "VIP", "VIP", "VIP", "VIP" });
		} else {
			expiredText = Utilities.manageString("\u0110\u1eb7c quy\u1ec1n %U h\u1ebft h\u1eb9n, gia h\u1ea1n \u0111\u1eb7c quy\u1ec1n %U \u0111\u1ec3 h\u01b0\u1edfng quy\u1ec1n l\u1ee3i ch\u00ed t\u00f4n %U! \u0110\u1eb7c quy\u1ec1n %U c\u1ee7a t\u00e0i kho\u1ea3n hi\u1ec7u l\u1ef1c cho /c00ff00nh\u00e2n v\u1eadt n\u00e0y/p.",
					new String[] { "VIP", "VIP", "VIP", "VIP" });
		}
		if (result < 0) {
			UIHandler.alertMessage(mr.getString());
		} else if (result == 1) {
			Tool.platformRequest(mr.getString());
		} else {
			short size = mr.getShort();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					short id = mr.getShort();
					String name = mr.getString();
					byte moneyType = mr.getByte();
					int price = mr.getInt();
					names.addElement(name);
					// 菜单数据: 选项id, 价格, 货币类型
					datas.addElement(new int[] { id, price, moneyType });
				}
			}
			Tool.addChoiceMenu(names, GameText.getText(4), datas, -1);
			String text;
			// For an existing VIP, the text shows the time left on the given item or, failing
			// that, the item in slot 17. For example, 90000 ms left shows as 2 minutes through
			// getTime.
			if (myPlayer.getVipLevel() > 0) {
				Item vipItem = item;
				if (item == null) {
					vipItem = myPlayer.bag.getItem(17);
				}
				text = expiredText;
				if (vipItem != null) {
					long diff = vipItem.expireTime - System.currentTimeMillis();
					if (diff > 0) {
						text = Utilities.manageString("\u0110\u1eb7c quy\u1ec1n %U c\u00f2n l\u1ea1i:  %U, ch\u1ecdn duy tr\u00ec c\u00f3 th\u1ec3 k\u00e9o d\u00e0i %U ng\u00e0y d\u00f9ng.",
								new String[] { "VIP", getTime(diff), "VIP" });
					}
				}
			} else {
				text = Utilities.manageString("Tr\u1edf th\u00e0nh %U c\u00f3 th\u1ec3 k\u00edch ho\u1ea1t %U tinh linh v\u00e0 h\u01b0\u1edfng \u0111\u1eb7c quy\u1ec1n ri\u00eang. \u0110\u1eb7c quy\u1ec1n %U c\u00f3 t\u00e1c d\u1ee5ng v\u1edbi /c00ff00m\u1ecdi nh\u00e2n v\u1eadt trong t\u00e0i kho\u1ea3n/p.",
						new String[] { "VIP", "VIP", "VIP" });
			}
			// Window type 33 routes the chosen offer through UIAction.
			UIHandler.createAreaMessageWin(text + "", Tool.getStringArrayByVector(names), datas,
					UIAction.getUIActionInstance(), (byte) 33, ui);
		}
	}

	/**
	 * Same offer layout as doOpenVIP, but the reply has no platform-request branch and the window
	 * type is 79.
	 */
	public static void doOpenVIPLevelUp(Item item, UIHandler ui) {
		if (GameWorld.myPlayer == null || !MsgHandler.waitForRequest(new Message(11160))) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		byte result = mr.getByte();
		Vector names = new Vector();
		Vector datas = new Vector();
		if (result < 0) {
			UIHandler.alertMessage(mr.getString());
			return;
		}
		short size = mr.getShort();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				short id = mr.getShort();
				String name = mr.getString();
				byte moneyType = mr.getByte();
				int price = mr.getInt();
				names.addElement(name);
				datas.addElement(new int[] { id, price, moneyType });
			}
		}
		Tool.addChoiceMenu(names, GameText.getText(4), datas, -1);
		UIHandler.createAreaMessageWin("Ng\u01b0\u1eddi ch\u01a1i tr\u00ean VIP1 ch\u1ec9 c\u00f3 nh\u00e2n v\u1eadt ti\u00eau ph\u00ed V\u00e0ng m\u1edbi \u0111\u01b0\u1ee3c h\u01b0\u1edfng quy\u1ec1n t\u1eeb VIP1 tr\u1edf l\u00ean, h\u00e3y t\u0103ng c\u1ea5p VIP",
				Tool.getStringArrayByVector(names), datas, UIAction.getUIActionInstance(), (byte) 79, ui);
	}

	/**
	 * data is an offer array from doOpenVIP. The money type picks which argument of
	 * checkEnoughMoney holds the price: 11 first, 12 second, 13 third. Other types skip the check.
	 */
	public static void vipSelect(UIHandler ui, int[] data) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null || ui == null || !SafeLock.doSafeLockVerify()) {
			return;
		}
		int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15),
				Utilities.manageString("Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?",
						PowerString.makeColorString(Model.getMoneyText(data[2]) + data[1], 16711680)), 3);
		if (choice == 20) {
			return;
		}
		switch (data[2]) {
		case 11:
			if (!Model.checkEnoughMoney(data[1], 0, 0)) {
				return;
			}
			break;
		case 12:
			if (!Model.checkEnoughMoney(0, data[1], 0)) {
				return;
			}
			break;
		case 13:
			if (!Model.checkEnoughMoney(0, 0, data[1])) {
				return;
			}
			break;
		}
		// Captured before the request, because the success text depends on whether the player
		// already had VIP.
		byte oldVipLevel = myPlayer.getVipLevel();
		Message m = new Message(11054);
		m.putShort((short) data[0]);
		if (!MsgHandler.waitForRequest(m)) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		// Reply order: money type and new balance, VIP level, time left, an item, item set data,
		// then skill data.
		byte moneyType = mr.getByte();
		int money = mr.getInt();
		byte vipLevel = mr.getByte();
		long leftTime = mr.getLong();
		if (leftTime > 0) {
			getTime(leftTime);
		}
		Item item = Item.fromBytes(mr);
		myPlayer.fromItemSetData(mr);
		myPlayer.fromSkillData(mr);
		if (item != null) {
			// The new item goes into slot 17, the slot doOpenQuestion and doOpenVIP read for the
			// expiry time.
			myPlayer.bag.setItem(item, (short) 17);
		}
		myPlayer.setMoneyByType(moneyType, money);
		myPlayer.vipLevel = vipLevel;
		if (leftTime > 0) {
			myPlayer.setStatusBit(1024);
		}
		myPlayer.refreshWorldSprite();
		// When the offer window has a parent, that parent is closed and the equipment screen two
		// levels up is refreshed. Otherwise the open screen of type 2 is refreshed.
		UIHandler parent = ui.getParent();
		if (parent != null) {
			parent.close();
			if (item != null && myPlayer.bag != null) {
				UIHandler.updateDataToPlayerEquipUI(parent.getParent(), myPlayer, false);
			}
		} else {
			UIHandler equipUI = UIHandler.getUIByType(2);
			if (equipUI != null) {
				UIHandler.updateDataToPlayerEquipUI(equipUI, GameWorld.myPlayer, false);
			}
		}
		// Three outcomes: renewed with vipLevel2 below 2, renewed with vipLevel2 of 2 or more, or
		// newly activated.
		if (oldVipLevel > 0) {
			if (myPlayer.getVipLevel2() < 2) {
				UIHandler.alertMessage("Duy tr\u00ec th\u00e0nh c\u00f4ng:  B\u1ea1n \u0111\u00e3 th\u00e0nh c\u00f4ng duy tr\u00ec \u0111\u1eb7c quy\u1ec1n VIP! C\u00f3 t\u00e1c d\u1ee5ng v\u1edbi /c00ff00m\u1ecdi nh\u00e2n v\u1eadt/p trong t\u00e0i kho\u1ea3n \u0111\u1eb7c quy\u1ec1n VIP.");
			} else {
				UIHandler.alertMessage("Gia h\u1ea1n th\u00e0nh c\u00f4ng: \u0110\u00e3 gia h\u1ea1n VIP, ti\u1ebfp t\u1ee5c h\u01b0\u1edfng \u0111\u1eb7c quy\u1ec1n! Quy\u1ec1n l\u1ee3i VIP c\u1ee7a t\u00e0i kho\u1ea3n hi\u1ec7u l\u1ef1c cho /c00ff00nh\u00e2n v\u1eadt n\u00e0y/p.");
			}
		} else {
			UIHandler.alertMessage("K\u00edch ho\u1ea1t th\u00e0nh c\u00f4ng:  B\u1ea1n \u0111\u00e3 k\u00edch ho\u1ea1t th\u00e0nh c\u00f4ng VIP, nh\u1eadn \u0111\u01b0\u1ee3c \u0111\u1eb7c quy\u1ec1n VIP!");
		}
	}

	/**
	 * Same flow as vipSelect, but the reply starts with a result byte. When isOpenAlert is 1, an
	 * extra text is shown and Model.maxVIP is reset to -1. The parent window is not closed here.
	 */
	public static void vipLevelUpSelect(UIHandler ui, int[] data) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null || ui == null || !SafeLock.doSafeLockVerify()) {
			return;
		}
		int choice = UIHandler.waitForTwiceSureUI(GameText.getText(15),
				Utilities.manageString("Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?",
						PowerString.makeColorString(Model.getMoneyText(data[2]) + data[1], 16711680)), 3);
		if (choice == 20) {
			return;
		}
		switch (data[2]) {
		case 11:
			if (!Model.checkEnoughMoney(data[1], 0, 0)) {
				return;
			}
			break;
		case 12:
			if (!Model.checkEnoughMoney(0, data[1], 0)) {
				return;
			}
			break;
		case 13:
			if (!Model.checkEnoughMoney(0, 0, data[1])) {
				return;
			}
			break;
		}
		Message m = new Message(11161);
		m.putShort((short) data[0]);
		if (!MsgHandler.waitForRequest(m)) {
			return;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		if (mr.getByte() < 0) {
			UIHandler.alertMessage(mr.getString());
			return;
		}
		byte moneyType = mr.getByte();
		int money = mr.getInt();
		byte vipLevel2 = mr.getByte();
		byte isOpenAlert = mr.getByte();
		if (isOpenAlert == 1) {
			UIHandler.alertMessage(mr.getString());
			Model.maxVIP = -1;
		}
		Tool.debug("moneytype=====" + moneyType + "======money======" + money + "====level2 ===== " + vipLevel2
				+ "===========isopenAlert ======" + isOpenAlert);
		Item item = Item.fromBytes(mr);
		myPlayer.fromItemSetData(mr);
		myPlayer.fromSkillData(mr);
		if (item != null) {
			myPlayer.bag.setItem(item, (short) 17);
		}
		myPlayer.setMoneyByType(moneyType, money);
		myPlayer.vipLevel2 = vipLevel2;
		myPlayer.refreshWorldSprite();
		UIHandler parent = ui.getParent();
		if (parent != null) {
			if (item != null && myPlayer.bag != null) {
				UIHandler.updateDataToPlayerEquipUI(parent.getParent(), myPlayer, false);
			}
		} else {
			UIHandler equipUI = UIHandler.getUIByType(2);
			if (equipUI != null) {
				UIHandler.updateDataToPlayerEquipUI(equipUI, GameWorld.myPlayer, false);
			}
		}
	}

	/**
	 * Returns null when the request fails. Items whose parsing throws are left out of itemVector.
	 * Items that pass the isVipTimeItem check read an extra expiry int.
	 */
	private static OpenVip getOpenVipByMSg() {
		if (!MsgHandler.waitForRequest(new Message(11055))) {
			return null;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return null;
		}
		String info = mr.getString();
		int curExp = mr.getInt();
		int maxExp = mr.getInt();
		Tool.debug("exp=======" + curExp + "=============" + maxExp);
		byte listSize = mr.getByte();
		OpenVip vip = new OpenVip();
		vip.strInfo = info;
		vip.curExp = curExp;
		vip.maxExp = maxExp;
		vip.itemVector = new Vector();
		for (int i = 0; i < listSize; i++) {
			Item item = new Item();
			try {
				Item.fromBytesAtts2(item, mr);
				if (item.isVipTimeItem()) {
					item.setExpireTime(mr.getInt());
				}
				vip.itemVector.addElement(item);
				// Durability is set to the maximum after parsing, so these display items appear
				// fully repaired.
				item.durability = item.durMax;
			} catch (Exception e) {
				// 解析失败的物品忽略
			}
		}
		return vip;
	}

	/**
	 * Passes the result straight on, so createOpenVIPUI receives null when the request fails.
	 */
	public static void getVipInfo() {
		new OpenVip();
		UIHandler.createOpenVIPUI(getOpenVipByMSg());
	}

	/**
	 * 根据消息解析 市场玩家信息
	 */
	public static ListPlayer fromBytesToActorBuyList(Message m) {
		if (m == null) {
			return null;
		}

		// Reads the fields in the server's order. The sprite is built after the icon ints are set
		// and is also kept in sellSprite.
		ListPlayer p = new ListPlayer();
		p.id = m.getInt();
		p.name = m.getString();
		p.sex = m.getByte();
		p.race = m.getByte();
		p.job = m.getByte();
		p.level = m.getByte();
		p.icon1 = m.getInt();
		p.icon2 = m.getInt();
		p.icon3 = m.getInt();
		p.sellPrice = m.getInt(); // 价格
		p.ownerId = m.getInt();
		p.setPlayerSprite(p.createSprite(false));
		p.sellSprite = p.getPlayerSprite();
		return p;
	}
	/**
	 * The search type decides the payload. Name and ID searches send only their value. Any other
	 * type sends job, sex and sort bytes from the lookup tables. For example, actorBuyJobIndex 7
	 * sends job 10.
	 */
	public static Object[] doActorBuy(ListPlayer data, int index_page, int page_num) {
		Message m = new Message(11042);
		byte jobIndex = data.getJobEvent(data.actorBuyJobIndex);
		byte sexIndex = data.getSexEvent(data.actorBuySexIndex);
		byte sortIndex = data.getSortEvent(data.actorBuySortIndex);
		m.putByte(data.actorSearchType);
		switch (data.actorSearchType) {
		case ACTOR_SELL_FIND_TYPE_NAME:
			m.putString(data.actorSearchValueName);
			break;
		case ACTOR_SELL_FIND_TYPE_ID:
			m.putInt(data.actorSearchValueID);
			break;
		default:
			m.putByte(jobIndex);
			m.putByte(sexIndex);
			m.putByte(sortIndex);
			break;
		}
		m.putByte((byte) index_page);
		m.putShort((short) page_num);
		if (!MsgHandler.waitForRequest(m)) {
			return null;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return null;
		}
		short pageNum = mr.getShort(); // 返回总页数
		// A negative page count returns null without any message, unlike doMasterList.
		if (pageNum < 0) {
			return null;
		}

		byte listSize = mr.getByte();

		// Replaced even when listSize is 0, so an empty page clears the previous rows.
		data.actorBuyList = new Vector();
		for (int i = 0; i < listSize; i++) {
			ListPlayer via = ListPlayer.fromBytesToActorBuyList(mr);
			if (via != null) {
				data.actorBuyList.addElement(via);
			}
		}

		Object[] result = new Object[] { data.actorBuyList, new Integer(pageNum) };
		return result;
	}
	/**
	 * Offline rows carry an int time, and online rows get status bit 1 instead. The VIP byte is
	 * only present when flag2 passes Tool.isBit for 1 or 2. assignType 1 or 2 sets status bit
	 * 262144 or 65536.
	 */
	public static ListPlayer fromBytesToCountryAssingMem(Message mr) {
		if (mr == null) {
			return null;
		}

		ListPlayer p = new ListPlayer();
		p.setId(mr.getInt());
		p.setName(mr.getString());
		p.setLevel(mr.getByte());
		p.setJob(mr.getByte());
		p.setSex(mr.getByte());
		p.setCountryRank(mr.getByte());
		p.countryHonor = mr.getInt();
		p.countryBookNum = mr.getShort();

		boolean online = mr.getBoolean();
		if (!online) { // 离线
			p.setTimes(mr.getInt());
		} else {
			p.setStatusBit(1);
		}

		byte flag2 = mr.getByte();
		if (Tool.isBit(1, flag2) || Tool.isBit(2, flag2)) {
			p.setVipLevel(mr.getByte());
		}
		byte assignType = mr.getByte();
		if (assignType == 1) {
			p.setStatusBit(262144);
		} else if (assignType == 2) {
			p.setStatusBit(65536);
		}

		return p;
	}
	/**
	 * Only a leader can dismiss. The local team is only dismissed after the request with action 3
	 * succeeds.
	 */
	public static boolean doDelTeamMsg(Player player) {
		if (player == null) {
			return false;
		}
		boolean isCompose = false;
		if (!player.isLeader()) {
			UIHandler.alertMessage("Bạn không phải đội trưởng, không thể giải tán!");
		} else {
			if (MsgHandler.waitForRequest(MsgHandler.createSetTeamMsg((byte) 3, 0))) {
				// 解散队伍
				GameWorld.dismissTeam(player.getLeaderID());
				UIHandler.alertMessage("Giải tán thành công!");
				isCompose = true;
			}
		}

		return isCompose;

	}
	/**
	 * Flag 3 builds a Player and flag 5 a Mercenary, whose groupId short comes before the shared
	 * fields.
	 */
	public static Player fromBytesToEscortTeam(Message mr) {
		if (mr == null) {
			return null;
		}
		Player p = null;
		int id = mr.getInt();
		byte flag = mr.getByte();
		if (flag == 3) {
			p = new Player();
		} else if (flag == 5) {
			p = new Mercenary();
			((Mercenary) p).groupId = mr.getShort();
		}
		p.id = id;
		p.icon1 = mr.getInt();
		p.icon2 = mr.getInt();
		p.icon3 = mr.getInt();
		p.name = mr.getString();
		p.level = mr.getByte();
		p.job = mr.getByte();
		p.hp = mr.getInt();
		p.hpMax = mr.getInt();
		p.setPlayerSprite(p.createSprite(false));

		return p;
	}
	/**
	 * Queued with addSyncMessage and not awaited. The true result only means the request with code
	 * 2 was queued.
	 */
	public static boolean doJoinTeamMsg(Player player, Model via) {
		if (player == null) {
			return false;
		}
		if (via == null) {
			return false;
		}

		if (player.isPlayerTeam()) {
			UIHandler.alertMessage("Bạn đã trong đội ngũ!");
			return false;
		}
		MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 2, via.getId()));
		WorldMessage.addSystemChat(Utilities.manageString("Bạn đã xin %U cho nhập đội", via.getName()));

		return true;
	}
	/**
	 * Rejected when the target already has a team or the own player is a non-leader member.
	 * Otherwise an invite with code 1 is queued without waiting for a reply.
	 */
	public static boolean doInviteTeamMsg(Player player, Model via) {
		if (player == null) {
			return false;
		}
		if (via == null) {
			return false;
		}

		if (via.isPlayerTeam()) {
			UIHandler.alertMessage("Đối phương đã có đội!");
			return false;
		} else if (player.isMember()) {
			UIHandler.alertMessage("Bạn không phải đội trưởng không thể mời vào đội!");
			return false;
		} else {
			MsgHandler.addSyncMessage(MsgHandler.createInviteTeamMsg((byte) 1, via.getId()));
			WorldMessage.addSystemChat(Utilities.manageString("Bạn đã mời %U tổ đội", via.getName()));
			return true;
		}
	}
	/**
	 * Uses team action 4. The member is only removed locally after the server accepts.
	 */
	public static boolean doKickTeamerMsg(Player player, Model via) {
		if (player == null) {
			return false;
		}
		if (via == null) {
			return false;
		}
		if (!player.isPlayerLeader()) {
			UIHandler.alertMessage("Bạn không phải đội trưởng, không thể kích!");
			return false;
		}
		Message msg = MsgHandler.createSetTeamMsg((byte) 4, via.getId());
		if (MsgHandler.waitForRequest(msg)) {
			player.removeMember(via.getId());
			UIHandler.alertMessage("Kích đội viên thành công");
			return true;
		}
		return false;
	}
	/**
	 * After the server accepts, the own id is removed from the leader's model, if that model is
	 * still in GameWorld.
	 */
	public static boolean doLeaveTeamMsg(Player player) {
		if (player == null) {
			return false;
		}
		if (!player.isPlayerTeam()) {
			UIHandler.alertMessage(" Bạn không ở trong đội, không cần rời đi!");
			return false;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createSelfLeaveTeamMsg())) {
			Model via = GameWorld.getModel(player.getLeaderID());
			if (via != null) {
				via.removeMember(player.getId());
			}
			UIHandler.alertMessage("Rời đội thành công!");
			return true;
		}

		return false;
	}
	/**
	 * Uses team action 2. No local team state is changed here.
	 */
	public static boolean doChangeLeaderMsg(Player player,Model via) {
		if (player == null) {
			return false;
		}
		if (via == null) {
			return false;
		}

		if (!player.isPlayerLeader()) {
			UIHandler.alertMessage("Bạn không phải đội trưởng không thể thăng người khác làm đội trưởng!");
			return false;
		}
		Message msg = MsgHandler.createSetTeamMsg((byte) 2, via.getId());
		if (MsgHandler.waitForRequest(msg)) {
			return true;
		}

		return false;
	}
	/**
	 * The index is into this holder's actorBuyList. The price is checked against the first money
	 * argument, and the reply's int becomes the new balance of money type 11.
	 */
	public boolean doActorSellBuy(int index) {
		if (!SafeLock.doSafeLockVerify()) {
			// 锁控制
			return false;
		}
		ListPlayer buyplayer = getListPlayerInfoData(index);
		if (buyplayer == null) {
			return false;
		}

		int buy = UIHandler.waitForTwiceSureUI("Mua nhân vật",
				Utilities.manageString("Bạn đồng ý mua nhân vật này chứ? Giá: " +" %U", new StringBuilder(String.valueOf(
						buyplayer.sellPrice)).append(Player.getMoneyText(11)).toString()), 3);
		if (buy == 20) {
			return false;
		}

		if (!Model.checkEnoughMoney(buyplayer.sellPrice, 0, 0)) {
			return false;
		}
		Message messagebuy = new Message(11048);
		messagebuy.putInt(buyplayer.id);
		if (MsgHandler.waitForRequest(messagebuy)) {

			Message mr = MsgHandler.getReceiveMsg();
			if (mr == null) {
				return false;
			}

			int money = mr.getInt();
			Player myplayer = GameWorld.myPlayer;
			if (myplayer == null) {
				return false;
			}
			myplayer.setMoneyByType(11, money);
			return true;
		}

		return false;
	}

	/**
	 * Only name and ID searches change the stored state. Other types, or a parsing failure, keep
	 * the previous search. Returns false only when the form is cancelled.
	 */
	public boolean doActorSearchType(UIHandler ui) {
		try {
			Message m = GameForm.waitForGameForm(GameForm.createActorSellSearch());
			if (m == null) {
				return false;
			}
			byte type = m.getByte();
			String value = m.getString();
			switch (type) {
			case ACTOR_SELL_FIND_TYPE_NAME:
				actorSearchType = ACTOR_SELL_FIND_TYPE_NAME;
				actorSearchValueName = value;
				break;
			case ACTOR_SELL_FIND_TYPE_ID:
				actorSearchType = ACTOR_SELL_FIND_TYPE_ID;
				// The typed value is turned into an id by Define.getIdByAreaID, using the own
				// player's id.
				actorSearchValueID = Define.getIdByAreaID(value, GameWorld.getPlayerID());
				break;
			}
		} catch (Exception e) {
			// 输入解析失败时保持原搜索条件
		}
		return true;
	}

	/**
	 * Status bit 16 is the selling bit: doActorSell sets it, fromBytesToActorSellList reads it,
	 * and getPlayerListInfo shows it. Here it is cleared only after the server accepts the
	 * cancellation.
	 */
	public static boolean doCancelActorSell(Player data) {
		if (!SafeLock.doSafeLockVerify()) {
			// 锁控制
			return false;
		}
		boolean isSuc = false;
		if (data == null) {
			return isSuc;
		}
		int xiajia = UIHandler.waitForTwiceSureUI("Hạ nhân vật ", "Bạn đồng ý hạ nhân vật đang bán này xuống chứ? ", 3);
		if (xiajia != 20) {
			Message m = new Message(11041);
			m.putInt(data.id);
			if (MsgHandler.waitForRequest(m)) {
				isSuc = true;
				data.clearStatusBit(16);
			} else {
				isSuc = false;
			}
			return isSuc;
		} else {
			return isSuc;
		}
	}

	/**
	 * player must be a ListPlayer. The price range shown in the prompt comes from the screen's
	 * intValue1 and intValue2.
	 */
	public static boolean doActorSell(UIHandler ui, Player player) {
		if (!SafeLock.doSafeLockVerify()) {
			// 锁控制
			return false;
		}

		if (player == null) {
			return false;
		}

		ListPlayer data = (ListPlayer) player;

		UIObject uo = ui.getUIObject();
		int yuanbao = 0;
		int baoshi = 0;
		if (uo != null) {
			yuanbao = uo.intValue1;
			baoshi = uo.intValue2;
		}
		GameForm inputBar = GameForm.createInputForm(51, "Bán nhân vật ", Utilities.manageString(
				"Nhập giá (Vàng%U): ", yuanbao + "~" + baoshi), "", 6, 2);
		Message m_rename = GameForm.waitForGameForm(inputBar);
		if (m_rename == null) {
			return false;
		}
		int n = m_rename.getInt();
		int choice = UIHandler.waitForTwiceSureUI("Bán nhân vật ", Utilities.manageString(
				"Đồng ý bán nhân vật này sao? Giá bán: " + " %U", new StringBuilder(String.valueOf(n)).append("KNB")
						.toString()), 3);
		if (choice == 20) {
			return false;
		}

		// Sends the character id, then the price. sellPrice and bit 16 are only updated locally
		// after the server accepts.
		m_rename = new Message(11040);
		m_rename.putInt(data.id);
		m_rename.putInt(n);
		if (MsgHandler.waitForRequest(m_rename)) {
			data.sellPrice = n;
			data.setStatusBit(16);
			return true;
		}
		return false;
	}

	/**
	 * 11190 sells and 11191 cancels. The list is only refreshed after a successful action.
	 */
	public static void doActorSellMyMenuAction(UIHandler ui, Player player, int action) {
		boolean isSuc = false;
		switch (action) {
		case 11190:
			isSuc = doActorSell(ui, player);
			break;
		case 11191:
			isSuc = doCancelActorSell(player);
			break;
		}
		if (isSuc && ui != null) {
			UIHandler.updateDataToActorSellList(ui);
		}
	}

	/**
	 * Reply order: a success byte, the rows, then two ints that are passed to
	 * createActorSellListUI.
	 */
	public static void doActorSellList() {
		Message ma = new Message(11039);
		if (!MsgHandler.waitForRequest(ma)) {
			return;
		}

		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return;
		}
		byte success = mr.getByte();
		if (success < 0) {
			UIHandler.alertMessage(mr.getString());
			return;
		}
		byte listSize = mr.getByte();
		Vector via = new Vector();
		for (int i = 0; i < listSize; i++) {
			Player p = fromBytesToActorSellList(mr);
			if (p != null) {
				GameSprite s = p.createSprite(false);
				p.setPlayerSprite(s);
				via.addElement(p);
			}
		}
		int myYuanbao = mr.getInt();
		int myBaoshi = mr.getInt();
		UIHandler.createActorSellListUI(via, myYuanbao, myBaoshi);
	}


	/**
	 * A price follows only for characters that are for sale. Others get neither the price nor bit
	 * 16.
	 */
	public static Player fromBytesToActorSellList(Message mr) {
		if (mr == null) {
			return null;
		}

		ListPlayer p = new ListPlayer();
		p.id = mr.getInt();
		p.name = mr.getString();
		p.sex = mr.getByte();
		p.race = mr.getByte();
		p.job = mr.getByte();
		p.level = mr.getByte();
		p.icon1 = mr.getInt();
		p.icon2 = mr.getInt();
		p.icon3 = mr.getInt();
		boolean isSell = mr.getBoolean();
		if (isSell) {
			p.setStatusBit(16);
			p.sellPrice = mr.getInt();
		}
		return p;
	}

	public static void doSeeActorSell(UIHandler ui, ListPlayer data, int index) {
		if (data == null) {
			return;
		}
		ListPlayer p = data.getListPlayerInfoData(index);
		if (p != null) {
			doShowPlayerMenu(ui, p, UI_INTO_ACTOR_SELL_LIST);
		}
	}

	/**
	 * The manifesto is passed as the menu's command string.
	 */
	public static void doSeeMasterInfo(UIHandler ui, ListPlayer data, int index) {
		if (data == null) {
			return;
		}
		ListPlayer p = data.getMasterListPlayer(index);
		if (p != null) {
			doShowPlayerMenu(ui, p, UI_INTO_MASTER_SHOP_LIST, p.manifesto);
		}
	}

	/**
	 * Reuses the player's pet or creates one. It is only attached to the player after the request
	 * succeeds.
	 */
	public static void doSeePlayerPet(Player player, Item petItem, UIHandler ui) {
		MyPet pet = (MyPet) player.getPet();
		if (pet == null) {
			pet = new MyPet(player);
		}
		pet.petItem = petItem;
		if (MyPet.doPetInfoMsg(pet, 4, new Object[] { new Integer(player.getId()) })) {
			player.setPet(pet);
			UIHandler.createPetInfoUI(pet, ui, (byte) 1);
		}
	}

	/**
	 * Four detail types share one reply and cache bit 131072. Storage uses 262144 and VIP storage
	 * 2097152. Pet data, city and country are requested every time.
	 */
	public static void doSeeSellActorInfo(Model via, byte type, MyPet pet) {
		if (via == null || !(via instanceof ListPlayer)) {
			return;
		}
		ListPlayer player = (ListPlayer) via;
		// 已缓存的数据不再请求
		boolean needRequest = true;
		if (type == ACTOR_SELL_INFO_TYPE_DETAIL || type == ACTOR_SELL_INFO_TYPE_ITEM
				|| type == ACTOR_SELL_INFO_TYPE_SKILL || type == ACTOR_SELL_INFO_TYPE_PET_LIST) {
			if (player.isTabStatus(131072)) {
				needRequest = false;
			}
		} else if (type == ACTOR_SELL_INFO_TYPE_STORAGE) {
			if (player.isTabStatus(262144)) {
				needRequest = false;
			}
		} else if (type == ACTOR_SELL_INFO_TYPE_STORAGE_VIP) {
			if (player.isTabStatus(2097152)) {
				needRequest = false;
			}
		}
		if (needRequest) {
			Message m = new Message(11049);
			m.putInt(player.id);
			m.putByte(type);
			// Pet data also sends the pet item's slot, or -1 when no pet or pet item is given.
			if (type == ACTOR_SELL_INFO_TYPE_PET_DATA) {
				short slot = -1;
				if (pet != null && pet.petItem != null) {
					slot = pet.petItem.slotPos;
				}
				m.putShort(slot);
			}
			if (!MsgHandler.waitForRequest(m)) {
				return;
			}
			Message mr = MsgHandler.getReceiveMsg();
			if (mr == null) {
				return;
			}
			switch (type) {
			case ACTOR_SELL_INFO_TYPE_DETAIL:
			case ACTOR_SELL_INFO_TYPE_ITEM:
			case ACTOR_SELL_INFO_TYPE_SKILL:
			case ACTOR_SELL_INFO_TYPE_PET_LIST: {
				MsgHandler.processDataPlayerDetail(mr, player);
				Vector items = MsgHandler.processDataPlayerItemMsg(mr);
				// This branch only creates and fills a bag when none exists yet. The storage
				// branches below always reload the items into the bag.
				if (player.bag == null) {
					player.bag = new PlayerBag(player);
					player.bag.initBagItem(items);
				}
				player.skillList = MsgHandler.processDataPlayerSkillMsg(mr, true);
				player.formationList = Skill.doGetFormation(mr);
				player.setTabStatus(true, 131072);
			}
				break;
			case ACTOR_SELL_INFO_TYPE_PET_DATA:
				if (pet == null) {
					pet = new MyPet(player);
				}
				// Pet detail is only parsed once per pet. Bit 32 marks a successful parse.
				if (!pet.isTabStatus(32)) {
					pet.setTabStatus(MyPet.fromBytesDetail(mr, pet) >= 0, 32);
					if (pet != null) {
						pet.refreshWorldSprite();
					}
				}
				UIHandler.createPetInfoUI(pet, null, (byte) 3);
				break;
			case ACTOR_SELL_INFO_TYPE_STORAGE: {
				player.numStroe = mr.getByte();
				Vector items = MsgHandler.processDataPlayerItemMsg(mr);
				if (player.bag == null) {
					player.bag = new PlayerBag(player);
				}
				player.bag.initBagItem(items);
				player.setTabStatus(true, 262144);
			}
				break;
			case ACTOR_SELL_INFO_TYPE_CITY: {
				City city = City.fromBytes(mr);
				city.isOtherPlayer = true;
				UIHandler.createCityInfoUI(city);
			}
				break;
			case ACTOR_SELL_INFO_TYPE_COUNTRY: {
				player.countryHonor = mr.getInt();
				player.countryRank = mr.getByte();
				player.status = mr.getInt();
				Country country = new Country(-1);
				Country.fromBytes(country, mr);
				country.sellPlayer = player;
				UIHandler.createCountryStatusUI(country, (byte) 2);
			}
				break;
			case ACTOR_SELL_INFO_TYPE_STORAGE_VIP: {
				// The leading byte is read only to keep the reply position in step.
				mr.getByte();
				Vector items = MsgHandler.processDataPlayerItemMsg(mr);
				if (player.bag == null) {
					player.bag = new PlayerBag(player);
				}
				player.bag.initBagItem(items);
				player.setTabStatus(true, 2097152);
			}
				break;
			}
		}
		// This switch opens a screen from the data already held, so it also runs when the cache
		// made the request unnecessary.
		switch (type) {
		case ACTOR_SELL_INFO_TYPE_DETAIL:
		case ACTOR_SELL_INFO_TYPE_SKILL: {
			// Detail and skill open the same screen, with widget 34 hidden.
			UIHandler ui = UIHandler.createWorldPlayerInfoUI(player, -1);
			if (ui != null) {
				GWidget widget = ui.getGWidgetByEventType(34);
				if (widget != null) {
					widget.setShow(false);
				}
			}
		}
			break;
		case ACTOR_SELL_INFO_TYPE_ITEM:
			UIHandler.createWorldEquipUI(player, 0);
			break;
		case ACTOR_SELL_INFO_TYPE_PET_LIST:
			UIHandler.createMercenaryListUI(player, (byte) 4);
			break;
		// Storage views hide widgets 38 and 11356, for both normal storage and VIP storage.
		case ACTOR_SELL_INFO_TYPE_STORAGE: {
			UIHandler ui = UIHandler.createStorageUI((byte) 3, player);
			if (ui != null) {
				GWidget widget = ui.getGWidgetByEventType(38);
				if (widget != null) {
					widget.setShow(false);
				}
				GWidget widget1 = ui.getGWidgetByEventType(11356);
				if (widget1 != null) {
					widget1.setShow(false);
				}
			}
		}
			break;
		case ACTOR_SELL_INFO_TYPE_STORAGE_VIP: {
			UIHandler ui = UIHandler.createStorageUI((byte) 5, player);
			if (ui != null) {
				GWidget widget = ui.getGWidgetByEventType(38);
				if (widget != null) {
					widget.setShow(false);
				}
				GWidget widget1 = ui.getGWidgetByEventType(11356);
				if (widget1 != null) {
					widget1.setShow(false);
				}
			}
		}
			break;
		}
	}


	/**
	 * Returns the Integer action ids it collected. Returns null for a missing target, a target
	 * with tab bit 64, or when no own player is present. The menu is only opened when
	 * isOnlyShowData is false and a screen is given.
	 */
	private static Vector doShowPlayerMenu(UIHandler ui, Model p, int uiType, boolean isOnlyShowData, String command) {
		if (p == null) {
			return null;
		}

		if (p.isTabStatus(64)) {
			return null;
		}

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return null;
		}
		UIObject uiObject = null;
		ChatMsg data = null;
		if (ui != null) {
			uiObject = ui.getUIObject();
		}
		if (uiObject != null) {
			data = uiObject.getChatMsg();
		}

		boolean isShopMode = p.isShopMode();
		boolean isPhysics = p.isBattleRemote();
		Vector names = new Vector();
		Vector menuDatas = new Vector();

		// 非自己且非怪物
		boolean isMember = false;
		// Only other players with an id of 10 or more count. For example, id 5 leaves isMember
		// false.
		if (p.getId() != GameWorld.getPlayerID()) {
			if (p.getId() >= 10) {
				isMember = true;
			}
		}
		// These two entries start every menu except the market sell list.
		if (isMember && (uiType != ListPlayer.UI_INTO_ACTOR_SELL_LIST)) {
			String text = GameText.getText(106);
			addChoiceMenu(names, text, menuDatas, 11000);

			text = GameText.getText(180);
			addChoiceMenu(names, text, menuDatas, 11010);

		}

		switch (uiType) {
		case ListPlayer.UI_INTO_NEAR_LIST: {

			if (isPhysics) {
				String text = GameText.getText(181);
				addChoiceMenu(names, text, menuDatas, 11280);
			}

			if (isShopMode) {
				String text = GameText.getText(137);
				addChoiceMenu(names, text, menuDatas, 11007);
			}

			if (!isShopMode) {
				// 邀请入队
				if (!player.isMember() && !p.isPlayerTeam() && !player.getMemberById(p.id)) {
					String text = GameText.getText(184);
					addChoiceMenu(names, text, menuDatas, 11008);
				}

				if (!player.isPlayerTeam()) {// 自己没队
					String text = GameText.getText(16);
					addChoiceMenu(names, text, menuDatas, 11009);
				}

				if (!Model.isSameTeam(player, p) && !p.isMember()) {
					String text = GameText.getText(22);
					addChoiceMenu(names, text, menuDatas, 11003);
				}
			}

			String text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_ADD_MASTER, p);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_INVITE_COUNTRY, p);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_PHOTO, p);

			// Two extra entries appear when loginSetting has bit 256.
			if (Tool.isBit(256, GameWorld.loginSetting)) {
				text = GameText.getText(182);
				addChoiceMenu(names, text, menuDatas, 11290);

				text = "Thể hiện tình cảm";
				addChoiceMenu(names, text, menuDatas, 11346);
			}

		}
			break;
		// Entries depend on the ChatMsg held by the screen's object. With no message, only the
		// member entries can appear.
		case UI_INTO_TYPE_CHAT: {// 聊天频道
			if (data != null) {
				if (data.isHaveItem()) {
					String text = GameText.getText(185);
					addChoiceMenu(names, text, menuDatas, 11250);
				}
				if (data.isLuckMoney()) {
					String text = "Đoạt Lì Xì";
					addChoiceMenu(names, text, menuDatas, 11041);
				}

				if (data.isHaveMission()) {
					String text = GameText.getText(186);
					addChoiceMenu(names, text, menuDatas, 11251);
				}
				if (data.isCountry()) {// 国家频道
					String text = GameText.getText(187);
					addChoiceMenu(names, text, menuDatas, 11286);
				}

				if (Tool.isBit(32, data.flag)) {
					String text = GameText.getText(188);
					addChoiceMenu(names, text, menuDatas, 11258);

					text = GameText.getText(189);
					addChoiceMenu(names, text, menuDatas, 11301);
				}

				if (Tool.isBit(1, data.flag)) {
					String text = GameText.getText(190);
					addChoiceMenu(names, text, menuDatas, 11038);
				}

				if (Tool.isBit(512, data.flag)) {
					String text = GameText.getText(191);
					addChoiceMenu(names, text, menuDatas, 11302);
				}

			}

			if (isMember) {
				String text = GameText.getText(183);
				addChoiceMenu(names, text, menuDatas, 11001);

				text = GameText.getText(131);
				addChoiceMenu(names, text, menuDatas, 11002);

				text = GameText.getText(42);
				addChoiceMenu(names, text, menuDatas, 11246);


				// Team entries are only added for messages from channels 2 and 5.
				if (data != null
						&& ((data.channel == 2) || (data.channel == 5))) {// 聊天频道的邀请
					String text$ = GameText.getText(184);
					addChoiceMenu(names, text$, menuDatas, 11008);

					text$ = GameText.getText(16);
					addChoiceMenu(names, text$, menuDatas, 11009);
				}

				text = GameText.getText(135);
				addChoiceMenu(names, text, menuDatas, 11005);

				addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			}

			// Channel 6 and luck-money messages get no entry 11241. Luck-money messages also get
			// no entry 11242.
			if ((data != null) && (data.channel != 6) && !data.isLuckMoney()) {
				String text = GameText.getText(192);
				addChoiceMenu(names, text, menuDatas, 11241);
			}

			if ((data != null) && (!data.isLuckMoney())) {
				String text = GameText.getText(193);
				addChoiceMenu(names, text, menuDatas, 11242);
			}

		}
			break;
		case ListPlayer.UI_INTO_FRIEND_LIST:
		case ListPlayer.UI_INTO_CLOSEFRIEND_LIST: {
			String text = "S\u1eeda ghi ch\u00fa";
			addChoiceMenu(names, text, menuDatas, 11336);

			text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(194);
			addChoiceMenu(names, text, menuDatas, 11011);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(195);
			addChoiceMenu(names, text, menuDatas, 11248);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_ADD_MASTER, p);

			text = GameText.getText(184);
			addChoiceMenu(names, text, menuDatas, 11008);

			text = GameText.getText(16);
			addChoiceMenu(names, text, menuDatas, 11009);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_INVITE_COUNTRY, p);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case ListPlayer.UI_INTO_BLACK_LIST: {
			String text = "S\u1eeda ghi ch\u00fa";
			addChoiceMenu(names, text, menuDatas, 11336);

			text = GameText.getText(138);
			addChoiceMenu(names, text, menuDatas, 11011);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case ListPlayer.UI_INTO_TEMP_TALK:
		case ListPlayer.UI_INTO_RANK_LIST:
		case ListPlayer.UI_INTO_MASTER_SHOP_LIST:
		case ListPlayer.UI_INTO_LOTTERY_DRAW_PLAYER:
		case ListPlayer.UI_INTO_ARENA_SEE_OTHER: {
			addPlayerMenu(names, menuDatas, ListPlayer.MENU_ADD_MASTER, p);

			String text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_INVITE_COUNTRY, p);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);

			text = GameText.getText(182);
			addChoiceMenu(names, text, menuDatas, 11290);
		}
			break;
		// A lower rank number outranks a higher one. For example, rank 2 over a rank 5 member adds
		// 11018 and 11161, and rank 1 adds 11162 as well. On the own row, rank is never below
		// itself, so 11018 appears once.
		case ListPlayer.UI_INTO_COUNTRY_MEM: {
			byte rank = player.getCountryRank();
			// the own row leaves the country (11018 on the own player, UIAction.doMenuButton)
			if (p.getId() == player.getId()) {
				addChoiceMenu(names, GameText.STR_QUIT_COUNTRY, menuDatas, 11018);
			}
			if (rank > 0 && rank < p.getCountryRank()) {
				if (rank >= 1 && rank <= 4) {
					String text = GameText.getText(197);
					addChoiceMenu(names, text, menuDatas, 11018);
				}

				if (rank >= 1 && rank < 4) {
					String text = GameText.getText(198);
					addChoiceMenu(names, text, menuDatas, 11161);
				}

				if (rank == 1) {
					String text = GameText.getText(199);
					addChoiceMenu(names, text, menuDatas, 11162);
				}

			}

			String text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case ListPlayer.UI_INTO_ESCORT_TEAM: {
			String text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);
		}
			break;
		case ListPlayer.UI_INTO_COUNTRY_OTHER_MEM: {
			String text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case ListPlayer.UI_INTO_MASTER_LIST: {
			String text = "S\u1eeda ghi ch\u00fa";
			addChoiceMenu(names, text, menuDatas, 11336);

			text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(195);
			addChoiceMenu(names, text, menuDatas, 11248);

			text = GameText.getText(196);
			addChoiceMenu(names, text, menuDatas, 11253);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_INVITE_COUNTRY, p);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case UI_INTO_SOLDIER_LIST: {
			String text = GameText.getText(200);
			addChoiceMenu(names, text, menuDatas, 30104);

			text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);

			addPlayerMenu(names, menuDatas, ListPlayer.MENU_VIEW_CARD, p);

			text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);
		}
			break;
		case ListPlayer.UI_INTO_WARTOP_LIST: {
			String text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);
		}
			break;
		case ListPlayer.UI_INTO_PHOTO_LIST: {
			String text = GameText.getText(190);
			addChoiceMenu(names, text, menuDatas, 11038);

			text = GameText.getText(183);
			addChoiceMenu(names, text, menuDatas, 11001);

			text = GameText.getText(42);
			addChoiceMenu(names, text, menuDatas, 11246);

			text = GameText.getText(131);
			addChoiceMenu(names, text, menuDatas, 11002);

			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11005);
		}
			break;
		// The sell list uses its own action ids (11289 to 11299 and 11315) and never gets the two
		// shared entries added above.
		case UI_INTO_ACTOR_SELL_LIST: {
			String text = GameText.getText(201);
			addChoiceMenu(names, text, menuDatas, 11289);

			text = GameText.getText(202);
			addChoiceMenu(names, text, menuDatas, 11292);


			text = GameText.getText(203);
			addChoiceMenu(names, text, menuDatas, 11293);

			text = GameText.getText(187);
			addChoiceMenu(names, text, menuDatas, 11297);


			text = GameText.getText(135);
			addChoiceMenu(names, text, menuDatas, 11296);

			text = GameText.getText(204);
			addChoiceMenu(names, text, menuDatas, 11294);


			text = GameText.getText(205);
			addChoiceMenu(names, text, menuDatas, 11295);

			text = Utilities.manageString("Xem kho %U", "VIP");
			addChoiceMenu(names, text, menuDatas, 11315);

			text = GameText.getText(182);
			addChoiceMenu(names, text, menuDatas, 11291);

			text = GameText.getText(206);
			addChoiceMenu(names, text, menuDatas, 11299);

		}
			break;
		}

		if (!isOnlyShowData && ui != null) {
			UIHandler.createTitleChoiceMenu(Tool.getStringArrayByVector(names), menuDatas, ui, p, command);
		}

		return menuDatas;
	}

	public static void doShowPlayerMenu(UIHandler ui, Model p, int type) {
		doShowPlayerMenu(ui, p, type, false, null);
	}

	/**
	 * 点击界面菜单
	 */
	public static void doShowPlayerMenu(UIHandler ui, Model p, int type, String command) {
		doShowPlayerMenu(ui, p, type, false, command);
	}

	/**
	 * Data-only form: builds the action ids without opening a menu.
	 */
	public static Vector doShowPlayerMenu(Model p, int uiType) {
		return doShowPlayerMenu(null, p, uiType, true, null);
	}

	/**
	 * For screen 60, the focused tab's label decides the list. Unmatched labels, and any other
	 * screen type, default to the nearby list.
	 */
	public static int getUIIntoType(UIHandler ui) {
		if (ui == null) {
			return -1;
		}
		switch (ui.getType()) {
		case 60: {// 好友界面
			GWindow win = ui.getGWindowByEventType(240);
			if (win != null) {
				String text = ((GLabel) win.focusWidget).getText();
				if (text.equals(GameText.getText(126))) {
					return UI_INTO_FRIEND_LIST;
				}
				if (text.equals(GameText.getText(131))) {
					return UI_INTO_BLACK_LIST;
				}
				if (text.equals(GameText.getText(145))) {
					return UI_INTO_TEMP_TALK;
				}
				if (text.equals(GameText.getText(150))) {
					return UI_INTO_MASTER_LIST;
				}
				if (text.equals("B\u1ea1nTh\u00e2n")) {
					return UI_INTO_CLOSEFRIEND_LIST;
				}
			}
			return UI_INTO_NEAR_LIST;
		}
		case 64:
			return UI_INTO_TYPE_CHAT;
		case 73:
			return UI_INTO_NEAR_LIST;
		case 93:
			return UI_INTO_ESCORT_TEAM;
		}
		return UI_INTO_NEAR_LIST;
	}

	public boolean isPartner() {
		Player data = GameWorld.myPlayer;
		return data != null && data.partnerId == id;
	}


	/**
	 * Builds the name, race and map lines. A status line is only added when some status text was
	 * collected, with pieces in fixed order.
	 */
	public static String getPlayerListInfo(ListPlayer p) {
		if (p == null) {
			return "";
		}
		StringBuffer buff = new StringBuffer();
		buff.append(p.getName() + "(" + Define.getSexString(p.getSex()) + ")" + " "
				+ Utilities.manageString(GameText.getText(177), p.getLevel() + "") + "\n");
		buff.append(Define.getRaceString(p.getRace()) + " " + Define.getJobString(p.getJob()) + "\n");
		buff.append(Utilities.manageString("Bản đồ: " + " %U\n", p.getMapName()));
		String status = "";

		if (p.isStatusBit(4)) {
			String leaveTime = p.getLeaveTime();
			if (!Tool.isNullText(leaveTime)) {
				status += Utilities.manageString("Tạm xóa còn dư %U ", leaveTime);
			}
		}
		if (p.isStatusBit(8)) {
			status += "Đang đóng băng tài sản";
		}
		if (p.isStatusBit(16)) {
			status += "Đang bán  ";
		}
		if (p.isStatusBit(32)) {
			status += "Đang thuê ";
		}
		if (p.isStatusBit(64)) {
			status += "Đang phong hiệu ";
		}
		if (p.isStatusBit(128)) {
			status += "Đang Cấm Ngôn ";
		}

		// Tab bit 512 adds the offline task, taken from getInfo, and its remaining time.
		if (p.isTabStatus(512)) {//离线任务
			String leaveTime = p.getLeaveTime();
			if (!Tool.isNullText(leaveTime)) {
				status += Utilities.manageString("Thực hiện nhiệm vụ offline %U", p.getInfo()) + Utilities.manageString(", dư %U ",
						leaveTime);
			}
		}

		if (p.isStatusBit(256)) {
			status += "Đang cấm bình luận (Album) ";
		}

		if (!Tool.isNullText(status)) {
			buff.append(Utilities.manageString("Trạng thái: " + " %U", status));
		}

		return buff.toString();
	}

	/**
	 * Menu width is the widest label plus 20. The menu opens just under the widget, 5 pixels up.
	 * Event type 38 routes the choice.
	 */
	public static void doActorSelectJob(UIHandler ui, ListPlayer data, GWidget widget) {
		Vector information = data.getSortJobMenuList();
		Vector menuDatas = new Vector();
		Vector cmds = new Vector();

		String[] infs = Tool.getStringArrayByVector(information);
		for (int i = 0; i < data.jobSortIDTable.length; i++) {
			menuDatas.addElement(new Integer(data.jobSortIDTable[i]));
			cmds.addElement(new Integer(-1));
		}
		int infcurrentL = Utilities.getMenuWidth(infs);

		// 宽度微调
		UIHandler ship = UIHandler.createChoiceMenu(infs, information, infcurrentL + 20,
				UIAction.getUIActionInstance(), (short) 38, ui, -1);

		if (ship != null) {
			GContainer conatiner = ship.getFrameContainer();
			if ((conatiner != null) && (widget != null)) {
				conatiner.setPos(widget.getXX(),
						widget.getYY() + widget.getH() - 5);
			}
		}

	}

	/**
	 * Same layout as the job menu, with event type 39.
	 */
	public static void doActorSelectSex(UIHandler ui, ListPlayer data, GWidget widget) {
		Vector information = data.getSortSexMenuList();
		Vector menuDatas = new Vector();
		Vector cmds = new Vector();

		String[] infs = Tool.getStringArrayByVector(information);
		for (int i = 0; i < data.sexSortIDTable.length; i++) {
			menuDatas.addElement(new Integer(data.sexSortIDTable[i]));
			cmds.addElement(new Integer(-1));
		}
		int infcurrentL = Utilities.getMenuWidth(infs);

		// 宽度微调
		UIHandler ship = UIHandler.createChoiceMenu(infs, information, infcurrentL + 20,
				UIAction.getUIActionInstance(), (short) 39, ui, -1);

		if (ship != null) {
			GContainer conatiner = ship.getFrameContainer();
			if ((conatiner != null) && (widget != null)) {
				conatiner.setPos(widget.getXX(),
						widget.getYY() + widget.getH() - 5);
			}
		}

	}

	/**
	 * Unlike the other selectors, it adds no width margin. Event type 40 routes the choice.
	 */
	public static void doActorSelectSort(UIHandler ui, ListPlayer data, GWidget widget) {

		Vector information = new Vector();
		Vector menuDatas = new Vector();
		Vector cmds = new Vector();
		for (int i = 0; i < SortText.length; i++) {
			information.addElement(getSortString(i));
			menuDatas.addElement(new Integer(data.SortEvent[i]));
			cmds.addElement(new Integer(-1));
		}

		String[] infs = Tool.getStringArrayByVector(information);
		int infcurrentL = Utilities.getMenuWidth(infs);

		UIHandler ship = UIHandler.createChoiceMenu(infs, information, infcurrentL, UIAction.getUIActionInstance(),
				(short) 40, ui, -1);
		if (ship != null) {
			GContainer conatiner = ship.getFrameContainer();
			if ((conatiner != null) && (widget != null)) {
				conatiner.setPos(widget.getXX(),
						widget.getYY() + widget.getH() - 5);
			}
		}
	}

	/**
	 * Job menu for the master board, routed with event type 44.
	 */
	public static void doMasterSelectJob(UIHandler ui, ListPlayer data, GWidget widget) {
		Vector information = data.getSortJobMenuList();
		Vector menuDatas = new Vector();
		Vector cmds = new Vector();

		String[] infs = Tool.getStringArrayByVector(information);
		for (int i = 0; i < data.jobSortIDTable.length; i++) {
			menuDatas.addElement(new Integer(data.jobSortIDTable[i]));
			cmds.addElement(new Integer(-1));
		}
		int infcurrentL = Utilities.getMenuWidth(infs);

		// 宽度微调
		UIHandler ship = UIHandler.createChoiceMenu(infs, information, infcurrentL + 20,
				UIAction.getUIActionInstance(), (short) 44, ui, -1);

		if (ship != null) {
			GContainer conatiner = ship.getFrameContainer();
			if ((conatiner != null) && (widget != null)) {
				conatiner.setPos(widget.getXX(),
						widget.getYY() + widget.getH() - 5);
			}
		}
	}

	/**
	 * Status menu for the master board, routed with event type 45.
	 */
	public static void doMasterSelectStatus(UIHandler ui, ListPlayer data, GWidget widget) {
		Vector information = data.getStatusMenuList();
		Vector menuDatas = new Vector();
		Vector cmds = new Vector();

		String[] infs = Tool.getStringArrayByVector(information);
		for (int i = 0; i < data.statusIDTable.length; i++) {
			menuDatas.addElement(new Integer(data.statusIDTable[i]));
			cmds.addElement(new Integer(-1));
		}
		int infcurrentL = Utilities.getMenuWidth(infs);

		// 宽度微调
		UIHandler ship = UIHandler.createChoiceMenu(infs, information, infcurrentL + 20,
				UIAction.getUIActionInstance(), (short) 45, ui, -1);

		if (ship != null) {
			GContainer conatiner = ship.getFrameContainer();
			if ((conatiner != null) && (widget != null)) {
				conatiner.setPos(widget.getXX(),
						widget.getYY() + widget.getH() - 5);
			}
		}
	}

	/**
	 * An unknown index returns "sort_" plus the number. For example, 7 gives "sort_7".
	 */
	public static String getSortString(int type) {
		if (type >= 0 && (type < SortText.length)) {
			return SortText[type];
		}
		return "sort_" + type;
	}

	/**
	 * Sends status, job, page and page size. A negative page count shows the server's text and
	 * returns null.
	 */
	public static Object[] doMasterList(ListPlayer data, int index_page, int page_num) {
		Message m = new Message(11062);
		byte statusIndex = data.getStatusEvent(data.actorMasterStatusIndex);
		byte jobIndex = data.getJobEvent(data.actorMasterJobIndex);
		m.putByte(statusIndex);
		m.putByte(jobIndex);
		m.putByte((byte) index_page);
		m.putShort((short) page_num);
		if (!MsgHandler.waitForRequest(m)) {
			return null;
		}

		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return null;
		}
		short pageNum = mr.getShort();
		if (pageNum < 0) {
			UIHandler.alertMessage(mr.getString());
			return null;
		}
		byte listSize = mr.getByte();
		data.masterList = new Vector();
		for (int i = 0; i < listSize; i++) {
			ListPlayer via = ListPlayer.fromBytesToMasterList(mr);
			if (via != null) {
				data.masterList.addElement(via);
			}
		}
		Object[] result = new Object[] { data.masterList, new Integer(pageNum) };
		return result;
	}

	/**
	 * The flag byte comes before the job, and the VIP level is stored raw, without the offsets
	 * used in doRelationListMsg.
	 */
	public static ListPlayer fromBytesToMasterList(Message mr) {
		if (mr == null) {
			return null;
		}
		ListPlayer p = new ListPlayer();
		p.id = mr.getInt();
		p.name = mr.getString();
		p.flag = mr.getByte();
		p.job = mr.getByte();
		p.manifesto = mr.getString();
		p.level = mr.getByte();
		p.vipLevel = mr.getByte();
		if (mr.getBoolean()) {// 在线
			p.setStatusBit(1);
		}
		return p;
	}

	/**
	 * Only acts for action 11304, which doMasterListAcceptInfo offers to players of level 40 or
	 * above. The page is only reloaded after success.
	 */
	public static void doMasterListAccept(UIHandler ui, int action) {
		if (ui == null || action != 11304 || !SafeLock.doSafeLockVerify()) {
			return;
		}
		Message mf = GameForm.waitForGameForm(GameForm.createInputForm(59, "Ta mu\u1ed1n thu \u0111\u1ed3",
				"H\u00e3y nh\u1eadp tuy\u00ean ng\u00f4n thu \u0111\u1ed3: ", "", 100, 0));
		if (mf == null) {
			return;
		}
		String text = mf.getString();
		Message m = new Message(11060);
		m.putString(text);
		if (MsgHandler.waitForRequest(m)) {
			UIHandler.alertMessage("\u0110\u0103ng t\u00ean th\u00e0nh c\u00f4ng");
			UIObject uo = ui.getUIObject();
			if (uo != null) {
				uo.getPageData();
				UIHandler.updateDataToMasterListUI(ui, false);
			}
		}
	}

	public static void doMasterListAcceptInfo(UIHandler ui) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		Vector names = new Vector();
		Vector datas = new Vector();
		String text = "B\u1ea1n c\u00f3 th\u1ec3 nh\u1eadn ng\u01b0\u1eddi ch\u01a1i d\u01b0\u1edbi Lv 40 l\u00e0m \u0111\u1ec7 t\u1eed, t\u1ed1i \u0111a c\u00f9ng l\u00fac c\u00f3 th\u1ec3 nh\u1eadn 5 \u0111\u1ec7 t\u1eed:  \n1, sau khi nh\u1eadp th\u00f4ng b\u00e1o thu \u0111\u1ed3 c\u00f3 th\u1ec3 t\u1edbi B\u1ea3ng S\u01b0 \u0110\u1ed3 treo t\u00ean thu \u0111\u1ed3, h\u1ec7 th\u1ed1ng s\u1ebd b\u1ea3o l\u01b0u gi\u00fap trong 48 gi\u1edd. Nh\u1eefng ng\u01b0\u1eddi ch\u01a1i kh\u00e1c c\u00f3 th\u1ec3 v\u00e0o B\u1ea3ng S\u01b0 \u0110\u1ed3 \u0111\u1ec3 b\u00e1i b\u1ea1n l\u00e0m s\u01b0.\n2, Th\u00f4ng b\u00e1o thu \u0111\u1ed3 c\u00f3 th\u1ec3 ch\u1ee7 \u0111\u1ed9ng h\u1ee7y.\n3, Ch\u1ec9 c\u1ea7n \u0111\u1ec7 t\u1eed nh\u1eadp m\u00f4n \u0111\u1ee7 3 ng\u00e0y ho\u1eb7c \u0111\u1ee7 Lv 40 t\u1ef1 \u0111\u1ed9ng xu\u1ea5t s\u01b0, mi s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1eddng 5% Kim Di\u1ec7p m\u00e0 \u0111\u1ec7 t\u1eed n\u1ea1p.\n4, D\u1ecbch chuy\u1ec3n gi\u1eefa s\u01b0 \u0111\u1ed3 kh\u00f4ng c\u1ea7n \u0111\u00e1 d\u1ecbch chuy\u1ec3n.\n5, C\u00f3 th\u1ec3 tham gia c\u00e1c ph\u00f3 b\u1ea3n thi\u1ebft k\u1ebf cho s\u01b0 \u0111\u1ed3.";
		if (myPlayer.getLevel() >= 40) {// 可以收徒
			Tool.addChoiceMenu(names, "\u0110\u0103ng t\u00ean thu \u0111\u1ed3", datas, 11304);
		} else {
			text = "1, C\u00f9ng s\u01b0 ph\u1ee5 \u0111\u1ed3ng th\u1eddi online, b\u1ea1n c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c 1.1 l\u1ea7n exp.\n2, D\u1ecbch chuy\u1ec3n gi\u1eefa s\u01b0 \u0111\u1ed3 kh\u00f4ng c\u1ea7n \u0111\u00e1 d\u1ecbch chuy\u1ec3n.\n3, C\u00f3 th\u1ec3 tham gia c\u00e1c ph\u00f3 b\u1ea3n thi\u1ebft k\u1ebf cho s\u01b0 \u0111\u1ed3.\n4, Tr\u1edf th\u00e0nh \u0111\u1ec7 t\u1eed nh\u1eadp m\u00f4n c\u1ee7a s\u01b0 ph\u1ee5, ch\u1ec9 c\u1ea7n mi n\u1ea1p th\u1ebb, s\u01b0 ph\u1ee5 s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c 5% Kim Di\u1ec7p n\u1ea1p th\u1ebb. (C\u1ea7n nh\u1eadp s\u01b0 \u0111\u1ee7 3 ng\u00e0y ho\u1eb7c \u0111\u1ea1t c\u1ea5p 40 xu\u1ea5t s\u01b0)";
		}
		Tool.addChoiceMenu(names, GameText.getText(4), datas, -1);
		UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(names), datas,
				UIAction.getUIActionInstance(), (byte) 35, ui);
	}

	/**
	 * uo must not be null. For ALL_OPEN the returned count is usefulNum, and each entry starts
	 * with an open flag. For OPEN every entry is read as open and the count is totalPageNum.
	 * Unopened entries only carry partnerId.
	 */
	public static Object[] doMonsterBookListMsg(UIObject uo, int listType, int indexpage, int pageNum) {
		if (!MsgHandler.waitForRequest(MsgHandler.createMonsterBookList(listType, indexpage, pageNum))) {
			return null;
		}
		Message mr = MsgHandler.getReceiveMsg();
		if (mr == null) {
			return null;
		}
		short totalPageNum = 0;
		short usefulNum = 0;
		short showNum = 0;
		if (listType == ListPlayer.MONSTER_BOOK_ALL_OPEN) {
			usefulNum = mr.getShort();
			showNum = usefulNum;
			totalPageNum = mr.getShort();
		} else if (listType == ListPlayer.MONSTER_BOOK_OPEN) {
			usefulNum = mr.getShort();
			totalPageNum = mr.getShort();
			showNum = totalPageNum;
		}
		short listSize = mr.getShort();
		uo.intValue2 = usefulNum;
		uo.intValue3 = totalPageNum;
		Vector via = new Vector();
		for (int i = 0; i < listSize; i++) {
			boolean isOpen = true;
			if (listType == ListPlayer.MONSTER_BOOK_ALL_OPEN) {
				isOpen = mr.getBoolean();
			}

			ListPlayer p = new ListPlayer();
			if (isOpen) { // 开启了
				// partnerId and id hold short values read from the reply here, not a partner or a
				// player id.
				p.partnerId = mr.getShort();
				p.id = mr.getShort();
				p.name = mr.getString();
				p.mapName = mr.getString();
			} else {
				p.partnerId = mr.getShort();
			}
			via.addElement(p);
		}
		Object[] result = new Object[] { via, new Integer(showNum) };
		return result;
	}


	/**
	 * Returns true straight away when tab bit 128 shows the detail is already loaded. The id is
	 * cast to short for the request.
	 */
	public static boolean doMonsterBookDetailMsg(ListPlayer p) {
		boolean isCompose = false;
		if (p == null) {
			return isCompose;
		}
		if (p.isHasMonsterBook()) {
			if (p.isTabStatus(128)) {// 详情已加载
				return true;
			}
			if (!MsgHandler.waitForRequest(MsgHandler.createMonsterBookDetail((short) p.id))) {
				return isCompose;
			}

			Message mr = MsgHandler.getReceiveMsg();
			if (mr == null) {
				return isCompose;
			}
			String info = mr.getString();
			String title = mr.getString();
			Object obj = Utilities.loadColorImage(mr.getBytes(), null);
			p.info = info;
			p.title = title;
			p.tempObj = obj;
			p.setTabStatus(true, 128);
			isCompose = true;
		}

		return isCompose;
	}

	/**
	 * The sex and race setters below also pack those values into icon1. Race is set before
	 * initJobByRace because the job is picked by race.
	 */
	public static ListPlayer getRandomCreatePlayer() {
		ListPlayer p = new ListPlayer();
		p.setSex((byte) Tool.rand(0, 1));
		p.setRace((byte) Tool.rand(0, 1));
		p.initJobByRace(0);
		p.model = (byte) Tool.rand(3);
		return p;
	}

	/**
	 * Rounds up to whole minutes. For example, 61000 ms gives 1 minute plus a remainder, so 2. A
	 * time already past gives an empty string.
	 */
	public String getLeaveTime() {
		long leaveTimeSum = getTimes() - System.currentTimeMillis();
        if(leaveTimeSum <= 0) {
            return "";
        }
        int leaveTimeMin = (int) (leaveTimeSum / (60 * 1000L));
		if (leaveTimeSum % (60 * 1000L) > 0) { // 零头判断
			leaveTimeMin++;
		}
		String leaveTime = Utilities.getTimeStrByMin(leaveTimeMin, true);

		return leaveTime;
	}
	/**
	 * Same rounding as getLeaveTime, but applied to a duration rather than a timestamp.
	 */
	public static String getTime(long leaveTimeSum) {
        if(leaveTimeSum <= 0) {
            return "";
        }
        int leaveTimeMin = (int) (leaveTimeSum / (60 * 1000L));
		if (leaveTimeSum % (60 * 1000L) > 0) { // 零头判断
			leaveTimeMin++;
		}
		String leaveTime = Utilities.getTimeStrByMin(leaveTimeMin, true);

		return leaveTime;
	}

	public int getLongLeaveTime() {
		return Utilities.getPlanTime(times);
	}

	/**
	 * The remark replaces the name only when useRemark is true and the remark is not empty.
	 * Partner and relation tags follow the online state.
	 */
	public String getListDesc(boolean useRemark) {
		StringBuffer buff = new StringBuffer();
		String showName = this.name;
		if (!Tool.isNullText(remark) && useRemark) {
			showName = remark;
		}
		buff.append(showName);
		buff.append("(" + Utilities.manageString(GameText.getText(177), String.valueOf(level)));
		if (isStatusBit(1)) {
			buff.append(" " + GameText.getText(174));
		} else {
			buff.append(" Offline");
		}
		if (GameWorld.myPlayer != null && GameWorld.myPlayer.partnerId == id) {
			buff.append(" B\u1ea1n \u0111\u1eddi");
		}
		if (model == 3) {
			buff.append(" S\u01b0 ph\u1ee5");
		} else if (model == 4) {
			buff.append(" \u0110\u1ec7 t\u1eed");
		}
		buff.append(")");
		return buff.toString();
	}

	/**
	 * Returns null when the list is empty or the index is out of range.
	 */
	public ListPlayer getListPlayerInfoData(int index) {
		if (actorBuyList == null || actorBuyList.isEmpty()) {
			return null;
		}
		if (Tool.isArrayIndexOutOfBounds(index, actorBuyList)) {
			return null;
		}
		return (ListPlayer) actorBuyList.elementAt(index);
	}

	public ListPlayer getMasterListPlayer(int index) {
		if (masterList == null || masterList.isEmpty()) {
			return null;
		}
		if (Tool.isArrayIndexOutOfBounds(index, masterList)) {
			return null;
		}
		return (ListPlayer) masterList.elementAt(index);
	}

	/**
	 * Offline rows format times as minutes. An empty result falls back to text 175.
	 */
	public String getOnlineDesc() {
		if (isStatusBit(1)) {
			return GameText.getText(174);
		}
		String timeStr = Utilities.getTimeStrByMin((int) times, false);
		if (Tool.isNullText(timeStr)) {
			return GameText.getText(175);
		}
		return timeStr + GameText.getText(176);
	}

	public String getWarTopNameInfo() {
		return getName() + " (" + Utilities.manageString(GameText.getText(177), String.valueOf(getLevel()))
				+ Define.getJobString(getJob()) + ")";
	}

	/**
	 * Uses the current race, so setRace must come first.
	 */
	public void initJobByRace(int index) {
		jobSelectIndex = (byte) index;
		setJob(Define.getJobByRace(race, index));
	}

	public byte getGridX() {
		return gridX;
	}

	public byte getGridY() {
		return gridY;
	}

	/**
	 * Each value is cut to a byte. For example, 200 is stored as -56.
	 */
	public void setGridXY(int x, int y) {
		gridX = (byte) x;
		gridY = (byte) y;
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	public long getTimes() {
		return times;
	}

	public void setTimes(long times) {
		this.times = times;
	}

	// icon1 的第3~6位保存职业
	@Override
	public void setJob(byte job) {
		// Clears bits 3 to 6 (mask 0x78) and then writes the low four bits of job there. For
		// example, job 10 adds 80. Jobs above 15 lose their high bits.
		super.setJob(job);
		icon1 &= ~0x78;
		icon1 |= (job & 0xf) << 3;
	}

	// icon1 的第1~2位保存种族
	@Override
	public void setRace(byte race) {
		super.setRace(race);
		// Bits 1 and 2 hold the race. For example, race 1 adds 2, and race 3 adds 6.
		icon1 &= ~6;
		icon1 |= (race & 3) << 1;
	}

	// icon1 的第0位保存性别
	@Override
	public void setSex(byte sex) {
		super.setSex(sex);
		// Bit 0 holds the sex, so only sex 0 or 1 can be stored.
		icon1 &= ~1;
		icon1 |= (sex & 1) << 0;
	}

	public void setStyleDataToIcon() {
		// Rebuilds the sex, race and job bits in the same layout as the setters, and passes them
		// through setHandAndFeet.
		int icon = setHandAndFeet(0 | (getSex() & 1) << 0 | (getRace() & 3) << 1 | (getJob() & 0xf) << 3);
		int style1 = 1;
		int style2 = 1;
		// Model 0 gives styles 1 and 1, model 1 gives 2 and 1, and model 2 gives 3 and 2. Any
		// other model keeps 1 and 1.
		switch (model) {
		case 0:
			style1 = 1;
			style2 = 1;
			break;
		case 1:
			style1 = 2;
			style2 = 1;
			break;
		case 2:
			style1 = 3;
			style2 = 2;
			break;
		}
		// style1 goes into bits 7 to 10 and style2 into bits 13 to 16. For example, model 2 adds 3
		// shifted by 7, which is 384, and 2 shifted by 13, which is 16384.
		setIcon1(icon | (style1 & 0xf) << 7 | 0 | (style2 & 0xf) << 13);
	}


}
