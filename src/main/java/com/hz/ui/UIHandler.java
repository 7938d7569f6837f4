/*
 * Defines the numeric codes the UI layer uses for actions, yes/no answers, errors and events, as
 * public static final fields with no methods and no mutable state. Every field is a primitive
 * compile-time constant, so each class that reads one has the value copied in when it is compiled,
 * and changing a value here means recompiling those classes. Event ids are plain ints grouped into
 * numeric bands per feature, while the action, answer and apply codes are bytes that widen to int
 * when compared with them. Nothing here checks that values are unique, so every new id has to be
 * chosen against the ones already listed.
 */
package com.hz.ui;

/**
 * Holds only static constants and declares no constructor, so Java supplies a public no-argument
 * one, but an instance carries nothing; the fields are read through the class name.
 */
public class UIHandler {

	/**
	 * 特殊动作事件
	 */
	public static final byte ACTION_UI_TOURIST_ACTOR_BACK = 101;// 游客转正
	/**
	 * Together with the field above this is a byte code, 101 and 102, inside the byte range of
	 * -128 to 127; a further byte action code must also stay in that range or the declaration will
	 * not compile.
	 */
	public static final byte ACTION_UI_TOURIST_USER_BACK = 102;// 游客成为href User
	/** 用于有事情询问的时候 是的回答事件 */
	public static final byte ASK_YES = 10;
	/** 用于有事情询问的时候 否的回答事件 */
	public static final byte ASK_NO = 20;
	/** 用于applyForm 的id */
	public static final byte APPLY_HELP_ID = -10;
	/** 用于applyForm 的id */
	public static final byte APPLY_UPPAGE = -11;
	/** 用于applyForm 的id */
	public static final byte APPLY_DOWNPAGE = -12;
	
	/**
	 * A plain int threshold of 30 with no unit fixed here; because it is a compile-time constant,
	 * readers in other classes keep the old value until they are recompiled.
	 */
	public static final int DRAG_MIN_DISTANCE = 30;

	/**
	 * Error codes are the consecutive small ints 1 to 5, below the answer codes 10 and 20 and far
	 * below the lowest event id, 903.
	 */
	public static final int ERROR_NET_HTTP = 1;
	public static final int ERROR_SOCKET_INPUT = 2;
	public static final int ERROR_SOCKET_OUTPUT = 3;
	public static final int ERROR_NET_TIME_OUT = 4;
	public static final int ERROR_SEND_REQUEST = 5;
	/**
	 * The activity band runs without gaps from 8101 to 8110, so the next unused value in it is
	 * 8111.
	 */
	public static final int EVENT_ACTIVITY_TITLE = 8101;
	public static final int EVENT_ACTIVITY_LIST_WINDOW = 8102;
	public static final int EVENT_ACTIVITY_LIB = 8103;
	public static final int EVENT_ACTIVITY_LIB_CON1 = 8104;
	public static final int EVENT_ACTIVITY_LIB_CON2 = 8105;
	public static final int EVENT_ACTIVITY_TITLE1 = 8106;
	public static final int EVENT_ACTIVITY_TITLE2 = 8107;
	public static final int EVENT_ACTIVITY_LIB_CON3 = 8108;
	public static final int EVENT_ACTIVITY_FRAME = 8109;
	public static final int EVENT_ACTIVITY_PLAYER = 8110;
	/**
	 * The actor band spans 7201 to 7214; 7206 is not used by any field here, because
	 * EVENT_ACTOR_FRIEND is 7205 and EVENT_ACTOR_COUNTRY jumps to 7207.
	 */
	public static final int EVENT_ACTOR_EQUIP_INFO = 7201;
	public static final int EVENT_ACTOR_NAME = 7202;
	public static final int EVENT_ACTOR_LEVEL = 7203;
	public static final int EVENT_ACTOR_JOB = 7204;
	public static final int EVENT_ACTOR_FRIEND = 7205;
	public static final int EVENT_ACTOR_COUNTRY = 7207;
	public static final int EVENT_ACTOR_PK = 7208;
	public static final int EVENT_ACTOR_KILL = 7209;
	public static final int EVENT_ACTOR_MENU_WINDOW = 7210;
	public static final int EVENT_ACTOR_TITLE = 7211;
	public static final int EVENT_ACTOR_LEVEL_JOB = 7212;
	public static final int EVENT_ACTOR_LEVEL2 = 7213;
	public static final int EVENT_ACTOR_COMBAT = 7214;
	/**
	 * The actor-buy band is the consecutive run 20401 to 20414, well above every 11xxx id, so it
	 * cannot overlap them.
	 */
	public static final int EVENT_ACTOR_BUY_INFO_PLAYER = 20401;
	public static final int EVENT_ACTOR_BUY_JOB_SELECT = 20402;
	public static final int EVENT_ACTOR_BUY_JOB_CON = 20403;
	public static final int EVENT_ACTOR_BUY_SEX_SELECT = 20404;
	public static final int EVENT_ACTOR_BUY_SEX_CON = 20405;
	public static final int EVENT_ACTOR_BUY_SORT_SELECT = 20406;
	public static final int EVENT_ACTOR_BUY_SORT_CON = 20407;
	public static final int EVENT_ACTOR_BUY_LIST_WINDOW = 20408;
	public static final int EVENT_ACTOR_BUY_LIB = 20409;
	public static final int EVENT_ACTOR_BUY_LIB_CON1 = 20410;
	public static final int EVENT_ACTOR_BUY_LIB_CON2 = 20411;
	public static final int EVENT_ACTOR_BUY_LIB_ICON = 20412;
	public static final int EVENT_ACTOR_BUY_SEARCH_PLAYER = 20413;
	public static final int EVENT_ACTOR_BUY_LIB_SELECT = 20414;
	/**
	 * Although it is named with the actor-buy prefix, this value, 11289, lies in the 11xxx band,
	 * between EVENT_ALL_MENU_CHAT_COUNTRY_SEE at 11286 and EVENT_ALL_MENU_CANTACT_SELLER at 11299,
	 * not in the 20401 to 20414 run above.
	 */
	public static final int EVENT_ACTOR_BUY_PLAYER = 11289;
	
	/**
	 * The login-reward ids are the consecutive run 11301 to 11310, inside the same 11xxx range as
	 * the EVENT_ALL_ ids, so any value picked here must be compared with that whole range.
	 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_FRAME = 11301;
	public static final int EVENT_ACTOR_LOGIN_REWARD_DAY = 11302;
	public static final int EVENT_ACTOR_LOGIN_REWARD_WINDOW = 11303;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB = 11304;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_NAME = 11305;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_DAY = 11306;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_ICON = 11307;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_LEVEL = 11308;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY2 = 11309;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY3 = 11310;
        /**
         * The army ids 30100 to 30103 are the largest values in the class.
         */
        public static final int EVENT_ALL_ARMY_VIEW_DECLARE_COUNTRY = 30100;
        public static final int EVENT_ALL_ARMY_AGREE_DECLARE_MONEY = 30101;
        public static final int EVENT_ALL_ARMY_REFUSE_DECLARE_MONEY = 30102;
        public static final int EVENT_ALL_ARMYBUILD_UPDATE_LEVEL = 30103;
		/**
		 * This value, 11017, sits between EVENT_ALL_ENTER_COUNTRY at 11016 and
		 * EVENT_ALL_LEAVE_COUNTRY at 11018, next to EVENT_ALL_CHANGE_LEADER at 11015.
		 */
		public static final int EVENT_ALL_APPLY_COUNTRY = 11017;
	/**
	 * The only negative int event id, -1, which keeps it apart from every positive id in the
	 * class.
	 */
	public static final int EVENT_ALL_BACK = -1;// 返回
	/**
	 * Part of the three-digit 9xx band, 903 to 966, which holds the paging, money, icon,
	 * info-panel, integral and arena ids, apart from the five-digit 11xxx ids.
	 */
	public static final int EVENT_ALL_INFO_SKIP_ANIME = 932;
	public static final int EVENT_ALL_ITEM_CHANGE_PRICE = 11109;
	public static final int EVENT_ALL_ITEM_DOWN_SHOP = 11108;
	public static final int EVENT_ALL_ITEM_USE = 11104;
	public static final int EVENT_ALL_ITEM_UN_COMPARE = 11110;
	public static final int EVENT_ALL_ITEM_COMPARE = 11098;
	public static final int EVENT_ALL_ITEM_DEL = 11101;
	public static final int EVENT_ALL_ITEM_ALL_DEL = 11102;
	public static final int EVENT_ALL_ITEM_UN_EQUIP = 11103;
	public static final int EVENT_ALL_ITEM_BIND = 11097;
	/**
	 * The item display ids fill 911 to 920: MONEY1 to MONEY3 are 911 to 913, while ICON_MONEY1 to
	 * ICON_MONEY3 count down in listing order from 916 to 914, then ICON, NAME, TIME and ORDER
	 * take 917 to 920.
	 */
	public static final int EVENT_ALL_ITEM_ORDER = 920;
	public static final int EVENT_ALL_ITEM_TIME = 919;
	public static final int EVENT_ALL_ITEM_NAME = 918;
	public static final int EVENT_ALL_ITEM_ICON = 917;
	public static final int EVENT_ALL_ITEM_ICON_MONEY3 = 916;
	public static final int EVENT_ALL_ITEM_ICON_MONEY2 = 915;
	public static final int EVENT_ALL_ITEM_ICON_MONEY1 = 914;
	public static final int EVENT_ALL_ITEM_IDENTIFY = 11099;
	public static final int EVENT_ALL_ITEM_INLAY = 11100;
	public static final int EVENT_ALL_ITEM_EQUIP = 11096;
	public static final int EVENT_ALL_ITEM_DETAIL = 11105;
	public static final int EVENT_ALL_ITEM_VIP_SELL = 11191;
	public static final int EVENT_ALL_ITEM_SCENE = 11106;
	/**
	 * The star value 11190 begins a run with VIP_SELL at 11191 and the VIP storage ids at 11192 to
	 * 11194.
	 */
	public static final int EVENT_ALL_ITEM_STAR = 11190;
	public static final int EVENT_ALL_ITEM_DEL_COUNTRY_STORE = 11115;
	public static final int EVENT_ALL_ITEM_GET_COUNTRY_STORE = 11114;
	public static final int EVENT_ALL_ITEM_PUT_COUNTRY_STORE = 11113;
	public static final int EVENT_ALL_ITEM_PUT_STORAGE = 11111;
	public static final int EVENT_ALL_ITEM_GET_STORAGE = 11112;
	public static final int EVENT_ALL_ITEM_GET_VIP_STORAGE = 11193;
	public static final int EVENT_ALL_ITEM_PUT_VIP_STORAGE = 11192;
	public static final int EVENT_ALL_ITEM_REFRESH_VIP_STORAGE = 11194;
	/**
	 * The goods ids form two runs, 11086 to 11093 and 11120 to 11125, where this field at 11125
	 * follows EVENT_ALL_GOOD_SUPPLY_ORDER at 11124; EVENT_ALL_GOOD_NEW_ ids sit apart at 11026 to
	 * 11028.
	 */
	public static final int EVENT_ALL_GOOD_AUTO_SUPPLY_ORDER=11125;
	public static final int EVENT_ALL_GOOD_ORDER_LIST = 11090;
	public static final int EVENT_ALL_COUNTRY_WAR = 11215;

	/**
	 * The achievement ids split on the hundreds digit: 9101 to 9110 for the first group and 9201
	 * to 9209 for the list and tab group.
	 */
	public static final int EVENT_ACHIEVE_TITLE = 9101;
	public static final int EVENT_ACHIEVE_SELECT_TITLE = 9102;
	public static final int EVENT_ACHIEVE_TYPE_WINDOW = 9103;
	public static final int EVENT_ACHIEVE_POINT = 9104;
	public static final int EVENT_ACHIEVE_RANK = 9105;
	public static final int EVENT_ACHIEVE_COUNT = 9106;
	public static final int EVENT_ACHIEVE_LIB = 9107;
	public static final int EVENT_ACHIEVE_LIB_TYPE_TITLE = 9108;
	public static final int EVENT_ACHIEVE_LIB_TYPE_INFO = 9109;
	public static final int EVENT_ACHIEVE_LIB_TYPE_COUNT = 9110;
	public static final int EVENT_ACHIEVE_LIST_WINDOW = 9201;
	public static final int EVENT_ACHIEVE_GET_ALL_REWARD = 9202;
	public static final int EVENT_ACHIEVE_LIST_LIB = 9203;
	public static final int EVENT_ACHIEVE_LIST_LIB_TITLE = 9204;
	public static final int EVENT_ACHIEVE_LIST_LIB_INFO = 9205;
	public static final int EVENT_ACHIEVE_LIST_LIB_COUNT = 9206;
	/**
	 * The three tab ids are consecutive, 9207 to 9209, so a tab number from 1 to 3 maps to its id
	 * as 9206 plus the number, for example 2 gives 9208.
	 */
	public static final int EVENT_ACHIEVE_TAB_1 = 9207;
	public static final int EVENT_ACHIEVE_TAB_2 = 9208;
	public static final int EVENT_ACHIEVE_TAB_3 = 9209;
	public static final int EVENT_ALL_ALL_VIEW_WORLD_SHOP = 11321;
	public static final int EVENT_ALL_ARENA_POINT = 963;
	/**
	 * The bag ids are 11151 here and 11150 on the next line, listed in reverse order of value.
	 */
	public static final int EVENT_ALL_BAG_OPERATE_GOOD_ITEM = 11151;
	public static final int EVENT_ALL_BAG_OPERATE_MAIL_ITEM = 11150;
	public static final int EVENT_ALL_CARD_MAKE = 11037;
	public static final int EVENT_ALL_CARD_VIEW = 11036;
	public static final int EVENT_ALL_CHANGE_LEADER = 11015;
	public static final int EVENT_ALL_CITY_CHANGE_NAME = 11140;
	public static final int EVENT_ALL_CITY_CHANGE_SIGN = 11141;
	public static final int EVENT_ALL_CITY_GET_MONEY = 11142;
	public static final int EVENT_ALL_CITY_INTO = 11143;
	public static final int EVENT_ALL_COUNTRY_BOSS = 11324;
	public static final int EVENT_ALL_COUNTRY_BOSS_ACTIVATE = 11326;
	public static final int EVENT_ALL_DEL_TEAM = 11012;
	/**
	 * This paging id, 903, is the lowest positive event value in the class.
	 */
	public static final int EVENT_ALL_DOWNPAGE = 903;
	public static final int EVENT_ALL_ENTER_COUNTRY = 11016;
	public static final int EVENT_ALL_GOOD_BACK_SELL = 11093;
	public static final int EVENT_ALL_GOOD_BUY = 11120;
	public static final int EVENT_ALL_GOOD_CANCEL_ORDER = 11123;
	public static final int EVENT_ALL_GOOD_GET_ORDER = 11122;
	public static final int EVENT_ALL_GOOD_MY_ORDER = 11091;
	public static final int EVENT_ALL_GOOD_NEW_OPE_BUY = 11026;
	public static final int EVENT_ALL_GOOD_NEW_ORDER_LIST = 11027;
	public static final int EVENT_ALL_GOOD_NEW_SUPPLY_LIST = 11028;
	public static final int EVENT_ALL_GOOD_OPE_BUY = 11086;
	public static final int EVENT_ALL_GOOD_OPE_SELL = 11087;
	public static final int EVENT_ALL_GOOD_PUBLISH_ORDER = 11121;
	public static final int EVENT_ALL_GOOD_SELL = 11092;
	public static final int EVENT_ALL_GOOD_SUPPLY = 11089;
	public static final int EVENT_ALL_GOOD_SUPPLY_LIST = 11088;
	public static final int EVENT_ALL_GOOD_SUPPLY_ORDER = 11124;
	/**
	 * The info-panel ids run from 921 to 966 with gaps: 954 to 956, 959, 961, 964 and 965 are not
	 * used by any field here.
	 */
	public static final int EVENT_ALL_INFO_CHAT_LOCATION = 948;
	public static final int EVENT_ALL_INFO_DUR_BROCKEN = 937;
	public static final int EVENT_ALL_INFO_KEY_WORLD_MENU = 943;
	public static final int EVENT_ALL_INFO_LEADER_FORCE = 933;
	public static final int EVENT_ALL_INFO_NEW_EVENT = 941;
	public static final int EVENT_ALL_INFO_NEW_MAIL = 936;
	public static final int EVENT_ALL_INFO_NEW_POINT = 935;
	public static final int EVENT_ALL_INFO_NEW_PRIVATE_CHAT = 942;
	public static final int EVENT_ALL_INFO_NOTICE_LOCATION = 949;
	public static final int EVENT_ALL_INFO_PANEL = 921;
	public static final int EVENT_ALL_INFO_PET_EXP = 958;
	public static final int EVENT_ALL_INFO_PET_HP = 928;
	public static final int EVENT_ALL_INFO_PET_ICON = 926;
	public static final int EVENT_ALL_INFO_PET_INFO_HEAD = 946;
	public static final int EVENT_ALL_INFO_PET_INFO_HPMP = 947;
	public static final int EVENT_ALL_INFO_PET_LEVEL = 927;
	public static final int EVENT_ALL_INFO_PET_MP = 929;
	public static final int EVENT_ALL_INFO_PET_ORDER_AUTO = 934;
	public static final int EVENT_ALL_INFO_PET_ORDER_HAND = 940;
	public static final int EVENT_ALL_INFO_PET_PANEL = 931;
	public static final int EVENT_ALL_INFO_PLAYER_EXP = 957;
	public static final int EVENT_ALL_INFO_PLAYER_HP = 924;
	public static final int EVENT_ALL_INFO_PLAYER_ICON = 922;
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HEAD = 944;
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HPMP = 945;
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL = 923;
	/**
	 * LEVEL2 is 966, the highest 9xx id, far from EVENT_ALL_INFO_PLAYER_LEVEL at 923, so the two
	 * are not adjacent.
	 */
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL2 = 966;
	public static final int EVENT_ALL_INFO_PLAYER_MP = 925;
	public static final int EVENT_ALL_INFO_PLAYER_PANEL = 930;
	public static final int EVENT_ALL_INFO_POINT_LOCATION = 950;
	public static final int EVENT_ALL_INFO_PROMPT_LOCATION = 951;
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_1 = 952;
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_2 = 953;
	public static final int EVENT_ALL_INFO_SMALL_MAP = 939;
	public static final int EVENT_ALL_INFO_TEAM_ICON = 938;
	public static final int EVENT_ALL_INTEGRAL = 960;
	/**
	 * The combine ids 11183 to 11189 interleave with the integral ids 11180 to 11182 and 11187,
	 * and the pet combine id stands apart at 11195.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_CONTINUE = 11185;
	public static final int EVENT_ALL_ITEM_COMBIN_DO = 11184;
	public static final int EVENT_ALL_ITEM_COMBIN_PET_DO = 11195;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE = 11186;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_POWER = 11188;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_SKILL = 11189;
	public static final int EVENT_ALL_ITEM_COMBIN_SURE = 11183;
	public static final int EVENT_ALL_ITEM_GOOD_PET_DETAIL = 11119;
	public static final int EVENT_ALL_ITEM_INTEGRAL_BUY = 11187;
	public static final int EVENT_ALL_ITEM_INTEGRAL_CANCEL = 11180;
	public static final int EVENT_ALL_ITEM_INTEGRAL_EQUIP = 11182;
	public static final int EVENT_ALL_ITEM_INTEGRAL_SURE = 11181;
	/**
	 * MONEY1 to MONEY3 take 911 to 913, just below the icon money ids 914 to 916.
	 */
	public static final int EVENT_ALL_ITEM_MONEY1 = 911;
	public static final int EVENT_ALL_ITEM_MONEY2 = 912;
	public static final int EVENT_ALL_ITEM_MONEY3 = 913;
	public static final int EVENT_ALL_ITEM_ONE_MONEY_ICON = 962;
	public static final int EVENT_ALL_ITEM_REFURSE = 11116;
	public static final int EVENT_ALL_ITEM_STALL_BUY = 11117;
	public static final int EVENT_ALL_ITEM_STALL_PET_DETAIL = 11118;
	public static final int EVENT_ALL_ITEM_UP_SHOP = 11107;
	/**
	 * The team ids span 11008 to 11014: invite 11008, join 11009, delete team 11012, leave 11013
	 * and kick 11014, with delete relation at 11011.
	 */
	public static final int EVENT_ALL_KICK_TEAMER = 11014;
	public static final int EVENT_ALL_LEAVE_COUNTRY = 11018;
	public static final int EVENT_ALL_LEAVE_TEAM = 11013;
	/**
	 * The mail action ids are the consecutive run 11080 to 11085, just below the goods ids that
	 * start at 11086.
	 */
	public static final int EVENT_ALL_MAIL_DEL = 11084;
	public static final int EVENT_ALL_MAIL_PICK = 11083;
	public static final int EVENT_ALL_MAIL_REFUSE = 11081;
	public static final int EVENT_ALL_MAIL_REGAIN = 11082;
	public static final int EVENT_ALL_MAIL_REPLY = 11080;
	public static final int EVENT_ALL_MAIL_SEND = 11085;
	/**
	 * The menu ids begin at 11000 for EVENT_ALL_MENU_CHAT and spread through the 11xxx range with
	 * gaps.
	 */
	public static final int EVENT_ALL_MENU_ACHIEVE = 11220;
	public static final int EVENT_ALL_MENU_ACTIVITY_LIST = 11216;
	public static final int EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD = 11313;
	public static final int EVENT_ALL_MENU_ADD_MASTER = 11252;
	public static final int EVENT_ALL_MENU_ALBUMS_LIST = 11221;
	public static final int EVENT_ALL_MENU_BIND_MAIL = 11301;
	public static final int EVENT_ALL_MENU_BIND_PHONE = 11258;
	public static final int EVENT_ALL_MENU_BLACK = 11002;
	public static final int EVENT_ALL_MENU_CANCEL_BIND = 11266;
	public static final int EVENT_ALL_MENU_CANTACT_SELLER = 11299;
	public static final int EVENT_ALL_MENU_CHANGE_PASSWORD = 11270;
	public static final int EVENT_ALL_MENU_CHAT = 11000;
	public static final int EVENT_ALL_MENU_CHAT_COUNTRY_SEE = 11286;
	public static final int EVENT_ALL_MENU_CHAT_ITEM_SEE = 11250;
	public static final int EVENT_ALL_MENU_CHAT_MISSION_SEE = 11251;
	public static final int EVENT_ALL_MENU_CHAT_SAME_CHANNEL = 11241;
	public static final int EVENT_ALL_MENU_CHAT_SET = 11242;
	public static final int EVENT_ALL_MENU_COUNTRY_ADJUST_JOB = 11161;
	public static final int EVENT_ALL_MENU_COUNTRY_APPOINT_TASK = 11164;
	public static final int EVENT_ALL_MENU_COUNTRY_BECOME_KING = 11162;
	public static final int EVENT_ALL_MENU_COUNTRY_HONOR = 11243;
	public static final int EVENT_ALL_MENU_COUNTRY_PUBLISH_TASK = 11163;
	public static final int EVENT_ALL_MENU_DEL_MASTER = 11253;
	public static final int EVENT_ALL_MENU_DEL_RELATION = 11011;
	/**
	 * 11500 is above every other EVENT_ALL_MENU_ value shown, the highest of which is 11314.
	 */
	public static final int EVENT_ALL_MENU_END = 11500;
	public static final int EVENT_ALL_MENU_ENTER_CAMERA = 11245;
	public static final int EVENT_ALL_MENU_FIND_PASSWORD = 11265;
	public static final int EVENT_ALL_MENU_FRIEND = 11001;
	public static final int EVENT_ALL_MENU_GAME_CLOSE = 11247;
	public static final int EVENT_ALL_MENU_GAME_HELP = 11261;
	public static final int EVENT_ALL_MENU_GAME_SETTING = 11260;
	public static final int EVENT_ALL_MENU_INFODATA_LIST = 11217;
	public static final int EVENT_ALL_MENU_INVITE_COUNTRY = 11004;
	public static final int EVENT_ALL_MENU_INVITE_TEAM = 11008;
	public static final int EVENT_ALL_MENU_JOIN_TEAM = 11009;
	public static final int EVENT_ALL_MENU_KEY_RESOLVE = 11285;
	public static final int EVENT_ALL_MENU_LOCK_USER = 11267;
	public static final int EVENT_ALL_MENU_LOGIN_ENTER = 11238;
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW = 11306;
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW_PLAYER = 11307;
	/**
	 * The mail receive ids take 11273 to 11278, just after the two mail send ids at 11271 and
	 * 11272.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PAY = 11275;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PLAYER = 11273;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SEND = 11277;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SYSTEM = 11276;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_TASK = 11274;
	public static final int EVENT_ALL_MENU_MAIL_RECIEVE_BACK = 11278;
	public static final int EVENT_ALL_MENU_MAIL_SEND_GM = 11272;
	public static final int EVENT_ALL_MENU_MAIL_SEND_PLAYER = 11271;
	public static final int EVENT_ALL_MENU_MAIN_SETTING = 11257;
	public static final int EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE = 11304;
	public static final int EVENT_ALL_MENU_MASTER_LIST = 11305;
	/**
	 * The mix-server ids fill 11309 to 11312 in pairs: actor join and can at 11309 and 11310,
	 * country join and can at 11311 and 11312.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN = 11310;
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN = 11309;
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN = 11312;
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN = 11311;
	public static final int EVENT_ALL_MENU_MODIFY_ACTOR = 11254;
	public static final int EVENT_ALL_MENU_MODIFY_PLAYER = 11255;
	public static final int EVENT_ALL_MENU_MONSTER_LIST = 11218;
	public static final int EVENT_ALL_MENU_MY_ALBUMS = 11222;
	public static final int EVENT_ALL_MENU_MY_CARD = 11223;
	public static final int EVENT_ALL_MENU_NEAR = 11225;
	/**
	 * At 11314, one past EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD at 11313, this is the largest menu
	 * id below EVENT_ALL_MENU_END.
	 */
	public static final int EVENT_ALL_MENU_NEW_ESCORT_LIST = 11314;

}
