package com.hz.main;

public class GameText {

	
    /**
     * This tip is mutable shared state. setTip replaces it for every later getTips caller, and
     * nothing here guards concurrent writes.
     */
    private static String TIP_TEXT = "Chào mừng vào game";
	/**
	 * Each TI_ value is an index into GAME_TEXT, so it must match that table's layout. The values
	 * are not declared in numeric order (TI_BAG_FULL = 33 comes before 32, and TI_ATTACK = 89 sits
	 * far below). Scan the whole list for a clash before adding or changing one.
	 */
	public static final int TI_EQUIP = 0;
	public static final int TI_GEM = 1;
	public static final int TI_DROP = 2;
	public static final int TI_COMPARE_EQUIP = 3;
	public static final int TI_BACK = 4;
	public static final int TI_UN_EQUIP = 5;
	public static final int TI_PLAYER_INFO = 6;
	public static final int TI_TEST = 7;
	public static final int TI_USE = 8;
	public static final int TI_BACK_COMPARE = 9;
	public static final int TI_SEE_INFO = 10;
	public static final int TI_AUTO_RELEASE = 11;
	public static final int TI_UN_RELEASE = 12;
	public static final int TI_UN_SKILL = 13;
	public static final int TI_ERROR = 14;
	public static final int TI_WARM_SHOW = 15;
	public static final int TI_JOIN_TEAM = 16;
	public static final int TI_LEAVE_TEAM = 17;
	public static final int TI_INVITE_TEAM = 18;
	public static final int TI_DISMISS_TEAM = 19;
	public static final int TI_KICK_TEAMER = 20;
	public static final int TI_CHANGE_LEADER = 21;
	public static final int TI_PK = 22;
	public static final int TI_OK = 23;
	public static final int TI_NETWORK_ERROR = 24;
	public static final int TI_LOADING = 25;
	public static final int TI_MAP_CREATEING = 26;
	public static final int TI_ACCEPT_MISSION = 27;
	public static final int TI_SUBMIT_MISSION = 28;
	public static final int TI_DELECT_MISSION = 29;
	public static final int TI_NOT_ACCEPT_MISSION = 30;
	public static final int TI_LEARN = 31;
	public static final int TI_BAG_FULL = 33;
	public static final int TI_MISSION_REWARD = 32;
	public static final int TI_CHAT = 34;
	public static final int TI_PRIVATE_CHAT = 35;
	public static final int TI_SELL_ONE = 36;
	public static final int TI_SELL_TEN = 37;
	public static final int TI_SELL_ALL = 38;
	public static final int TI_MISSION = 39;
	public static final int TI_NEAR_PLAYER = 40;

	public static final int TI_BATTLE_NO_SKILL = 41;
	public static final int TI_SEND_MAIL = 42;
	public static final int TI_MAIL_BOX = 43;
	public static final int TI_MAIL_TYPE_SYSTEM = 44;
	public static final int TI_MAIL_TYPE_MONEY = 45;
	public static final int TI_MAIL_TYPE_TASK = 46;
	public static final int TI_MAIL_TYPE_SERVICE = 47;
	public static final int TI_MAIL_TYPE_PLAYER = 48;
	public static final int TI_MAIL_TYPE_BACK = 49;
	public static final int TI_MAIL_TYPE_RECEIPT = 50;
	public static final int TI_MAIL_PICK_ITEM = 51;
	public static final int TI_DELETE = 52;
	public static final int TI_MAIL_REGAIN = 54;
	public static final int TI_MAIL_TYPE_SEND = 53;
	public static final int TI_SEND_MAIL_BOX = 55;
	public static final int TI_SEND_GM_MAIL = 56;
	public static final int TI_WARN = 57;
	public static final int TI_MAIL_REPLY = 58;

	public static final int TI_SHOP_BUY_NINETY_NINE = 59;
	public static final int TI_SHOP_BUY_THIRTY = 60;
	public static final int TI_SHOP_BUY_ONE = 61;
	public static final int TI_SHOP_SELL = 63;
	public static final int TI_SHOP_BUY = 62;
	public static final int TI_ITEM_X = 64;
	public static final int TI_TASK_PATH = 65;
	public static final int TI_MISSION_REFUSE = 66;
	public static final int TI_GET_MISSION = 67;
	public static final int TI_MAIL_WRITE = 69;
	public static final int TI_MAIL_PLAYER = 68;
	public static final int TI_OTHER = 70;
	public static final int TI_PET_LIST = 71;
	public static final int TI_PET_EQUIP = 72;
	public static final int TI_PET_UP_EQUIP = 73;
	public static final int TI_PET_DROP = 74;
	public static final int TI_PET_ITEM = 75;
	public static final int TI_MAIL_REFUSE = 76;
	public static final int TI_PET_INFO = 77;
	public static final int TI_CITY_INFO = 78;
	public static final int TI_DETAIL = 79;
	public static final int TI_BUY_MERCENARY = 80;
	public static final int TI_NO_BUY_MER = 81;
	public static final int TI_EQUIP_REFRESH = 82;
	public static final int TI_SHOP_START = 83;
	public static final int TI_SHOP_END = 84;
	public static final int TI_IN_SHOP = 85;
	public static final int TI_MAIL = 86;
	public static final int TI_RELATION = 87;
	public static final int TI_MERCENARY = 88;
	public static final int TI_SKILL = 90;
	public static final int TI_ITEM = 91;
	public static final int TI_AUTO = 92;
	public static final int TI_STATUS = 93;
	public static final int TI_ESCAPE = 94;
	public static final int TI_UP_SHOP = 95;
	public static final int TI_DOWN_SHOP = 96;
	public static final int TI_ADUST_PRICE = 97;
	public static final int TI_PLAYER_SHOP_RECORD = 98;
	public static final int TI_SHOP_TAB_SELL = 99;
	public static final int TI_PLAYER_SHOP = 100;
	public static final int TI_PLAYER_SHOP_OWNER = 101;
	public static final int TI_CHATMSG_WORLD = 102;
	public static final int TI_CHATMSG_MAP = 103;
	public static final int TI_CHATMSG_COUNTRY = 104;
	public static final int TI_CHATMSG_TEAM = 105;
	public static final int TI_CHATMSG_PLAYER = 106;
	public static final int TI_CHATMSG_SYSTEM = 107;
	public static final int TI_CHANNEL_WORLD = 108;
	public static final int TI_CHANNEL_MAP = 109;
	public static final int TI_CHANNEL_COUNTRY = 110;
	public static final int TI_CHANNEL_TEAM = 111;
	public static final int TI_CHANNEL_PLAYER = 112;
	public static final int TI_HANG_SELL = 113;
	public static final int TI_SUPPLY = 114;
	public static final int TI_PURCHASE = 115;
	public static final int TI_STORAGE = 116;
	public static final int TI_BUY_LIST = 119;
	public static final int TI_PURCHASE_LIST = 120;
	public static final int TI_CANCEL_HANG_SELL = 118;
	public static final int TI_PUT_SHOP = 117;
	public static final int TI_PUBLISH_ORDER = 121;
	public static final int TI_GET_ORDER = 123;
	public static final int TI_CANCEL_ORDER = 124;
	public static final int TI_SEE_ORDER = 125;
	public static final int TI_ORDER = 167;
	public static final int TI_MAIL_REPORT = 165;
	public static final int TI_SEARCH_NAME = 166;

	public static final int TI_MISSION_REFLASH = 169;
	public static final int TI_SUBMIT = 170;
	public static final int TI_ACCEPT = 172;
	public static final int TI_MISSION_SUBMIT = 171;
	public static final int TI_MISSION_RESET = 173;
	public static final int TI_ON_LINE = 174;
	public static final int TI_UNKNOWN_STATUS = 175;
	public static final int TI_BEFORE = 176;
	public static final int TI_LEVEL = 177;
	public static final int TI_PREVIOUS_PAGE = 178;
	public static final int TI_NEXT_PAGE = 179;
	public static final int TI_SEE_DETAILS = 180;
	public static final int TI_VIEW_BATTLE = 181;
	public static final int TI_SEE_ACHIEVE = 182;
	public static final int TI_TEAM_INVITE = 184;
	public static final int TI_MAKE_FRIEND = 183;
	public static final int TI_SEE_ITEM = 185;
	public static final int TI_SEE_MISSION = 186;
	public static final int TI_SEE_COUNTRY = 187;
	public static final int TI_BIND_PHONE = 188;
	public static final int TI_BIND_EMAIL = 189;
	public static final int TI_SEE_PHOTO = 190;
	public static final int TI_VIP_ACTIVATE = 191;
	public static final int TI_CHAT_SAME_CHANNEL = 192;
	public static final int TI_SYSTEM_CHAT_SET = 193;
	public static final int TI_DELETE_FRIEND = 194;
	public static final int TI_RELATION_FLY = 195;
	public static final int TI_DEL_MASTER = 196;
	public static final int TI_LEAVE_COUNTRY = 197;
	public static final int TI_BECOME_KING = 199;
	public static final int TI_ADJUST_JOB = 198;
	public static final int TI_ARMY_DELETE = 200;
	public static final int TI_BUY_PLAYER = 201;
	public static final int TI_SHOPPLAYER_INFO = 202;
	public static final int TI_SHOPPLAYER_BAG = 203;
	public static final int TI_SEE_PET = 204;
	public static final int TI_SEE_STORE = 205;
	public static final int TI_CANTACT_SELLER = 206;
	public static final int TI_APPRENTICE = 207;
	public static final int TI_CARD_VIEW = 208;
	public static final int TI_SHOW = 209;
	public static final int TI_HIDE = 210;
	public static final int TI_ACTIVATE = 212;
	public static final int TI_DAY = 211;
	public static final int TI_CONSUME = 213;
	public static final int TI_YOU = 214;
	public static final int TI_CHALLENGE = 215;
	public static final int TI_COMMENTS = 217;
	public static final int TI_VIEW_EMAIL = 216;
	public static final int TI_ATTACK = 89;
	public static final int TI_AUTO_FIGHT = 158;
	public static final int TI_ENTER = 157;
	public static final int TI_DELETE_ARMY = 156;
	public static final int TI_INTEGRAL = 159;
	public static final int TI_INTEGRAL_EQUIP = 160;
	public static final int TI_SOFELOCK_SET = 161;
	public static final int TI_SOFELOCK_ALTER = 162;
	public static final int TI_SOFELOCK_REMOVE = 163;
	public static final int TI_SOFELOCK_RESET = 164;
	public static final int TI_MASTER = 150;
	public static final int TI_TO_SAY = 151;
	public static final int TI_INSERT_ARMY = 155;
	public static final int TI_REMOVE_ARMY = 154;
	public static final int TI_CHANGE_ATTRIBUTE = 153;
	public static final int TI_DEL_RELATION = 138;

	public static final int TI_COUNTRY_INFO = 136;
	public static final int TI_SEE_PLAYER_SHOP = 137;
	public static final int TI_SEE_CITY = 135;
	public static final int TI_INVITE_COUNTRY = 134;
	public static final int TI_CHANGE_NAME = 133;
	public static final int TI_FRIEND_LIST = 129;
	public static final int TI_NO_TALK = 131;
	public static final int TI_FRIEND = 126;
	public static final int TI_BLACK_LIST = 130;
	public static final int TI_ADD_BLACK = 127;
	
	public static final int TI_IDENTIFY = 128;
	public static final int TI_BIND = 132;
	public static final int TI_ATTR_SET = 139;
	public static final int TI_UP_LEVEL = 140;
	public static final int TI_UP_LEARN = 141;
	public static final int TI_CONTINUE_IDNITIFY = 152;
	public static final int TI_BACK_SELECT = 122;

	public static final int TI_BUILD = 142;
	public static final int TI_GENERAL = 143;
	public static final int TI_VICE_GENERAL = 144;
	public static final int TI_TEMP_TALK = 145;
	public static final int TI_INTO_ACTIVITY_MAP = 146;
	public static final int TI_QUIT = 147;

	public static final int TI_PET_HAND = 148;
	public static final int TI_PET_AUTO = 149;
	
	/**
	 * Built once when the class initialises, so each getText entry keeps whatever getText returned
	 * at that moment. If GAME_TEXT is still null then, these hold "T_126" and similar, and loading
	 * the texts later does not update them. The literal entries never depend on GAME_TEXT.
	 */
	public static final String[] RELATION_TEXT = { "BạnThân", getText(TI_FRIEND),
			"Đạo Sư", getText(TI_NO_TALK), getText(TI_MASTER), getText(TI_TEMP_TALK) };

	/**
	 * Looks up a UI string by its TI_ index and never yields a null placeholder. Before GAME_TEXT
	 * is loaded it returns "T_" plus the index, e.g. "T_23". An index outside the loaded array
	 * returns "TX_" plus the index, e.g. "TX_300" for a 218-entry table.
	 */
	public static String getText(int index) {
		String string;
		// This check must come first, because reading GAME_TEXT.length on a null array would
		// throw.
		if (GAME_TEXT == null) {
			string = "T_" + index;
		} else {
			// Negative indexes are caught here too, so a bad constant shows as "TX_-1" rather than
			// throwing.
			if (index >=0 && index < GAME_TEXT.length) {
				string = GAME_TEXT[index];
			} else {
				string = "TX_" + index;
			}
		}
		return string;
	}
	
	/**
	 * Each row holds two tab labels. Rows 1 to 3 are identical, so a row index from 1 to 3 gives
	 * the same labels. This array is also fixed at class initialisation, like RELATION_TEXT.
	 */
	public static final String[][] ITEM_SHOP_TAB = { { getText(TI_SHOP_BUY),getText(TI_SHOP_TAB_SELL)  } ,
			{ getText(TI_PLAYER_SHOP),getText(TI_PLAYER_SHOP_OWNER)  } ,
			{ getText(TI_PLAYER_SHOP),getText(TI_PLAYER_SHOP_OWNER)},
			{ getText(TI_PLAYER_SHOP),getText(TI_PLAYER_SHOP_OWNER)}};

	
	//聊天频道
	public static final String[] CHAT_CHANNEL = { getText(TI_CHATMSG_WORLD), getText(TI_CHATMSG_MAP),
		getText(TI_CHATMSG_COUNTRY), getText(TI_CHATMSG_TEAM), getText(TI_CHATMSG_PLAYER), getText(TI_CHATMSG_SYSTEM)};
	
	//聊天频道选择
	public static final String[] SELECT_CHANNEL = { getText(TI_CHANNEL_WORLD), getText(TI_CHANNEL_MAP),
		getText(TI_CHANNEL_COUNTRY), getText(TI_CHANNEL_TEAM), getText(TI_CHANNEL_PLAYER),"Liên minh","Liên SV"};
	/**
	 * These are read by position alongside SELECT_CHANNEL, so both arrays must keep the same
	 * length (7) and order. Each value is a single bit: 8, 16, 32, 64 and 128 are bits 3 to 7,
	 * 65536 is bit 16, and Integer.MIN_VALUE is bit 31. That lets them be OR-ed into one int mask.
	 * Because bit 31 makes the mask negative, test a flag with (mask & flag) != 0, not with > 0.
	 */
	public static final int[] SELECT_CHANNEL2 ={8, 16, 32, 64, 128,65536,Integer.MIN_VALUE};
	
	
	//邮箱
	public static final String[] MAIL_MENU = { getText(TI_SEND_MAIL_BOX), getText(TI_MAIL_BOX), getText(TI_BACK) };
	//邮件类型
	public static final String[] MAIL_BOX_MENU = { getText(TI_MAIL_TYPE_SEND), getText(TI_MAIL_TYPE_SYSTEM), getText(TI_MAIL_TYPE_MONEY),
			getText(TI_MAIL_TYPE_TASK), getText(TI_MAIL_TYPE_SERVICE), getText(TI_MAIL_TYPE_PLAYER), getText(TI_MAIL_TYPE_BACK), getText(TI_MAIL_TYPE_RECEIPT), getText(TI_BACK) };
	//角色列表
	public static final String[] PLAYER_LIST_POP_MENU = { getText(TI_BACK), getText(TI_JOIN_TEAM),
			getText(TI_INVITE_TEAM), getText(TI_LEAVE_TEAM), getText(TI_KICK_TEAMER),
			getText(TI_DISMISS_TEAM), getText(TI_CHANGE_LEADER), getText(TI_PK),
			getText(TI_PRIVATE_CHAT), getText(TI_CITY_INFO), getText(TI_IN_SHOP), getText(TI_FRIEND), getText(TI_ADD_BLACK) };
	
	
	public static String getTips(){
		return TIP_TEXT;
	}
	/**
	 * Whatever is passed, including null, is stored and returned by getTips unchanged.
	 */
	public static void setTip(String tip){
		TIP_TEXT = tip;
	}
	
	public static final String STR_WEL_WORLD_OL = "Chào mừng đến Phong Vân Truyền Kỳ";
	public static final String STR_WEL_WORLD_OL_UC = "Chào mừng tới Vùng Đất Anh Hùng OL ";
	
	public static final String STR_WORLD = "T.Giới";
	public static final String STR_WORLD_SIM = "Thế";
	
	public static final String STR_WORLD_SHOP = "Shop";
	public static final String STR_WRITE = "Viết thư";
	
	public static final String STR_YES = "Có";
	
	public static final String STR_WORLD_CHAT_ROOM = "Phòng chat";
	/**
	 * Calls fill each %U in turn. Keep the number of %U marks matching the values the caller
	 * supplies. The /c…/p markers enclose a styled span and must stay paired.
	 */
	public static final String STR_WORLD_USE_ITEM_INFO = "/cFF0000Đã dùng (Dư %U)/p";
	
	public static final String STR_WARSTATUS_TAB_REPORT = "Tình hình hiệp đấu";
	public static final String STR_WAR_ADD_ARMY = "Vào quân đội";
	public static final String STR_WAR_DECLARE = "Tuyên chiến";
	public static final String STR_WAR_EMBATTLE = "Xem chiến đấu";
	public static final String STR_WAR_QUIT_MENU = "Rời chiến trường";
	public static final String STR_WAR_SOLDIER_ARRAY = "Bảng chiến trường";
	public static final String STR_WAR_VIEW_COUNTRY_INFO = "Thông tin quốc gia";
	public static final String STR_WAR_BUILD = "%U kiến trúc";
	public static final String STR_WAR_ARMY_SELECT = "Lọc quân đội";

	public static final String STR_WAR_ARMY_MENU = "Quân đội của tôi";
	public static final String STR_WAR_ARMY_LIST = "Quân đội chiến trường";
	public static final String STR_WAR_ARMY_TAB_READY_FAIL = "Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!";

	public static final String STR_WAR_INIT_FAIL = "Khởi tạo War thất bại ";
	public static final String STR_WAR_OPE_ARMY = "Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ";
	public static final String STR_WAR_OPE_COMMAND = "Chỉ có Quốc Vương cùng Nguyên Soái mới có thể dùng mưu kế ";
	public static final String STR_WORLD_ITEM_ATTACH_WARN = "Trang bị này lần trước khảm thất bại, nếu tiếp tục khảm sẽ xóa thuộc tính khảm lúc trước, tính toán lại";
	
	public static final String STR_WAR_MY_ARMY_NO_PLAYER = "Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!";
	
	/**
	 * The trailing spaces on these labels are part of the text and change how the following text
	 * lines up.
	 */
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY = "Quân lực %U  ";
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT = "Điểm quân lực %U (Điểm quân lực tối đa %U%)";
	/**
	 * These "still missing" lines end in \n so they can be joined one after another into a single
	 * multi-line message.
	 */
	public static final String STR_WAR_COMMAND_CAN_REQ_ARMY = "Quân lực còn thiếu /cFF0000%U điểm/p\n";
	public static final String STR_WAR_COMMAND_INFO_REQ_BOOK = "Chỉ Lệnh Thư %U  ";
	public static final String STR_WAR_COMMAND_CAN_REQ_BOOK = "Chỉ Lệnh Thư còn thiếu /cFF0000%U cuốn/p\n";
	public static final String STR_WAR_COMMAND_INFO_REQ_CAMP = "Quân doanh Lv %U ";
	public static final String STR_WAR_COMMAND_CAN_REQ_CAMP = "Cấp quân doanh còn thiếu /cFF0000%U cấp/p\n";
	
	public static final String STR_WAR_COMMAND_LEVEL_INFO = "%U (Lv %U)";
	public static final String STR_WAR_COMMAND_GET_INFO_ROUND = "Số hiệp có tác dụng: %U";
	public static final String STR_WAR_COMMAND_DUR = "Độ bền %U điểm";
	
	
	public static final String STR_WARBUILD_TO_OTHER_EFF = "Hiệu ứng đối với bên địch : %U";
	public static final String STR_WARBUILD_TO_OUR_EFF = "Hiệu ứng đối với bên mình : %U";
	public static final String STR_WARBUILD_TO_OUR_ARMY_EFF = "Hiệu ứng với quân ta : %U";


}
