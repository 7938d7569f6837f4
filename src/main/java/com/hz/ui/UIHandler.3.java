/*
 * Holds integer event IDs for the game's UI as public static final constants, with no methods or
 * state; other code refers to them by name to tag and match UI events. Constants are grouped in
 * blocks by screen, and most blocks draw from their own numeric band, such as 13610–13615,
 * 13801–13813, 20501–20518 or 7501–7509. The battle, chat, city, choice-menu and confirm blocks
 * instead reuse small values from 1 upward, so a value identifies an event only together with the
 * block it comes from. Being compile-time constants, the values are copied into the classes that
 * use them, so a changed value takes effect there only after those classes are recompiled.
 */
package com.hz.ui;

/**
 * The class declares no constructor, so Java supplies a public no-argument one, but nothing here
 * needs an instance because every member is static.
 */
public class UIHandler{
	/**
	 * Army-camp war IDs share the 136xx band with the army UI tab IDs further down (13623–13631);
	 * this run goes 13610 to 13613 and then 13615.
	 */
	public static final int EVENT_ARMYCAMP_WAR_NUM = 13610;
	public static final int EVENT_ARMYCAMP_WAR_RATE = 13611;
	public static final int EVENT_ARMYCAMP_WAR_ENEMY = 13612;
	public static final int EVENT_ARMYCAMP_WAR_TIME = 13613;
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY3 = 13615;
	//军团招贤 - 申请
	public static final int EVENT_ARMYSOLDIER_LIST_WINDOW = 13801;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_PANEL = 13802;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_SELECT = 13803;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_PANEL = 13804;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_YES = 13805;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_NO = 13806;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_LIB = 13807;
	public static final int EVENT_ARMYSOLDIER_APPLY_LIB = 13808;
	// 功能窗口
	public static final int EVENT_ARMYUI_CAMP_FRAME = 13631;
	public static final int EVENT_ARMYUI_TAB_CMPA = 13623;//兵营
	public static final int EVENT_ARMYUI_TAB_SOLDIER = 13624;//招贤纳士
	public static final int EVENT_ARMYUI_TAB_WAR_PLACE = 13625;//领地征伐
	public static final int EVENT_ARMYUI_TAB_WAR_FIGHT = 13626;//战场交锋
	public static final int EVENT_ARMYUI_TAB_SORT = 13627;
	public static final int EVENT_ARMYUI_TAB_WINDOW = 13630;
	// 兵营招贤
	public static final int EVENT_ARMYUI_BUILD_FRAME = 13906;
	public static final int EVENT_ARMYUI_SOLDIER_FRAME = 13809;
	public static final int EVENT_ARMYSOLDIER_TYPE_FIGHT_SOLDIER = 13810;
	public static final int EVENT_ARMYSOLDIER_TYPE_MY_APPLY = 13811;
	public static final int EVENT_ARMYSOLDIER_TYPE_HELP_APPLY = 13812;
	public static final int EVENT_ARMYSOLDIER_TYPE_WINDOW = 13813;
	//军团UI
	public static final int EVENT_ARMYUNION_TAB_WINDOW = 14101;
	public static final int EVENT_ARMYUNION_TAB_MYUNION = 14102;
	public static final int EVENT_ARMYUNION_TAB_COUNTRYWAR = 14103;
	public static final int EVENT_ARMYUNION_TAB_OTHERWAR = 14104;
	public static final int EVENT_ARMYUNION_TAB_UNIONLIST = 14105;
	public static final int EVENT_ARMYUNION_PAGE_PANEL = 14106;
	//大划分范围事件
	public static final int EVENT_BIG_TAB_WINDOW = 240;
	public static final int EVENT_BAG_TAB = 32;
	public static final int EVENT_BAG_GRID_PANEL = 34;
	public static final int EVENT_BACK = 998;
	public static final int EVENT_BATTLE_UI = 503;
	/**
	 * Battle order IDs use each value from 1 to 13 exactly once, but are declared out of order
	 * (escape 7 before auto 6, menu 1 after pop window 20), so check the whole block, not just the
	 * last line, before picking a new value.
	 */
	public static final int EVENT_BATTLE_ORDER_ESCAPE = 7;
	public static final int EVENT_BATTLE_ORDER_CHAT_MSG = 11;
	public static final int EVENT_BATTLE_ORDER_AUTO = 6;
	/**
	 * The pop-window ID 20 starts the 20–24 run that the battle prompt block below continues.
	 */
	public static final int EVENT_BATTLE_POP_WINDOW = 20;
	public static final int EVENT_BATTLE_ORDER_MENU = 1;
	public static final int EVENT_BATTLE_ORDER_ATTACK = 2;
	public static final int EVENT_BATTLE_ORDER_CATCH = 5;
	public static final int EVENT_BATTLE_ORDER_ITEM = 4;
	public static final int EVENT_BATTLE_ORDER_SKILL = 3;
	public static final int EVENT_BATTLE_ORDER_CHAT_ROOM = 8;
	public static final int EVENT_BATTLE_ORDER_CHAT_INPUT = 9;
	public static final int EVENT_BATTLE_ORDER_CHAT_INFO = 10;
	public static final int EVENT_BATTLE_ORDER_CHAT_BACK = 12;
	public static final int EVENT_BATTLE_ORDER_MENU_POP = 13;
	public static final int EVENT_BAG_OPERATE_UI = 515;
	public static final int EVENT_BAG_OPERATE_TITLE = 9601;
	public static final int EVENT_BAG_OPERATE_ITEM_INFO = 9602;
	public static final int EVENT_BILL_LIST_WINDOW = 10201;
	public static final int EVENT_BILL_LIB = 10202;
	public static final int EVENT_BILL_LIB_TITLE = 10203;
	public static final int EVENT_BILL_LIB_INFO = 10204;
	//聊天信息记录相关事件处理
	public static final int EVENT_CHATMSG_RELATION = 2;//关联消息记录处理事件ID
	public static final int EVENT_CHATMSG_SELECT_CHANNEL = 3;//选择消息记录事件ID
	public static final int EVENT_CHATMSG_CHANNEL_LIB_NAME = 3;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_OPEN = 4;//屏蔽消息记录事件ID
	public static final int EVENT_CHATMSG_CHANNEL_LIB_WINDOW = 2;
	public static final int EVENT_CHATMSG_CHANNEL_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_LIB_MSG = 8;
	public static final int EVENT_CHATMSG_TAB_LIB = 9;
	public static final int EVENT_CHATMSG_TAB_WINDOW = 5;
	public static final int EVENT_CHATMSG_INPUT_MSG = 4;
	public static final int EVENT_CHATMSG_LIST_WINDOW = 1;
	// 封神榜事件处理
	public static final int EVENT_ATHLETICS_LIST_WINDOW = 20501;
	public static final int EVENT_ATHLETICS_UPDATE_LIST = 20515;
	public static final int EVENT_ATHLETICS_SCORE = 20502;
	public static final int EVENT_ATHLETICS_QUIT = 20503;
	public static final int EVENT_ATHLETICS_TIME = 20504;
	public static final int EVENT_ATHLETICS_INTEGRAL = 20505;
	public static final int EVENT_ATHLETICS_SHOW_ALL = 20518;
	public static final int EVENT_ATHLETICS_LIB = 20506;
	public static final int EVENT_ATHLETICS_LIB_SPRITE = 20508;
	public static final int EVENT_ATHLETICS_LIB_CON = 20507;
	public static final int EVENT_ATHLETICS_LIB_LEVEL = 20509;
	public static final int EVENT_ATHLETICS_LIB_JOB = 20510;
	public static final int EVENT_ATHLETICS_LIB_INTEGRAL = 20511;
	public static final int EVENT_ATHLETICS_LIB_WIN_RATE = 20512;
	public static final int EVENT_ATHLETICS_LIB_PLAY = 20513;
	public static final int EVENT_ATHLETICS_LIB_LEVEL2 = 20514;
	public static final int EVENT_ATHLETICS_QUICK_PK = 20516;
	public static final int EVENT_ATHLETICS_RANDOM_WATCH = 20517;
	//战斗提示框
	public static final int EVENT_BATTLE_POP_LIB = 21;
	public static final int EVENT_BATTLE_POP_HOT_KEY = 22;
	public static final int EVENT_BATTLE_POP_ICON = 23;//提示框图标
	public static final int EVENT_BATTLE_POP_LABEL = 24;//提示框标题
	/**
	 * Card IDs use 9401–9415; the achievement name (9415) is declared before the weapon info
	 * (9414).
	 */
	public static final int EVENT_CARD_FRAME_PANEL = 9401;
	public static final int EVENT_CARD_NAME = 9402;
	public static final int EVENT_CARD_PLAYER_SPRITE = 9403;
	public static final int EVENT_CARD_PET_SPRITE = 9404;
	public static final int EVENT_CARD_PLAYER_NAME = 9405;
	public static final int EVENT_CARD_PLAYER_LEVEL_AND_JOB = 9406;
	public static final int EVENT_CARD_COUNTRY_NAME = 9407;
	public static final int EVENT_CARD_PLAYER_LEVEL = 9408;
	public static final int EVENT_CARD_PLAYER_JOB = 9409;
	public static final int EVENT_CARD_PLAYER_SEX = 9410;
	public static final int EVENT_CARD_SIGN = 9411;
	public static final int EVENT_CARD_TITLE = 9412;
	public static final int EVENT_CARD_INFO = 9413;
	public static final int EVENT_CARD_ACHIEVEMENT_NAME = 9415;
	public static final int EVENT_CARD_WEAPONINFO_NAME = 9414;
	/**
	 * City IDs use each value from 1 to 19 once, declared out of order (army 6 before degree 5 and
	 * status 4). They overlap the chat, choice-menu and confirm values, so only context tells them
	 * apart.
	 */
	public static final int EVENT_CITY_NAME = 1;
	public static final int EVENT_CITY_NAME_MODIFY = 2;
	public static final int EVENT_CITY_SCALE = 3;
	public static final int EVENT_CITY_ARMY = 6;
	public static final int EVENT_CITY_DEGREE = 5;
	public static final int EVENT_CITY_STATUS = 4;
	public static final int EVENT_CITY_MASTER_NAME = 7;
	public static final int EVENT_CITY_MASTER_LEVEL = 8;
	public static final int EVENT_CITY_MASTER_SPRITE = 9;
	public static final int EVENT_CITY_COUNTRY_NAME = 13;
	public static final int EVENT_CITY_UNION_NAME = 14;
	public static final int EVENT_CITY_MONEY1 = 15;
	public static final int EVENT_CITY_MONEY2 = 16;
	public static final int EVENT_CITY_MONEY3 = 17;
	public static final int EVENT_CITY_MONEY_GET_MENU = 18;
	public static final int EVENT_CITY_ENTER_MENU = 12;
	public static final int EVENT_CITY_SIGN = 10;
	public static final int EVENT_CITY_SIGN_MODIFY = 11;
	public static final int EVENT_CITY_FRAME_CONTAINER = 19;
	/**
	 * Choice-menu IDs run 1–6 in declaration order and overlap the city, chat and confirm values.
	 */
	public static final int EVENT_CHOICE_MENU_LABEL = 1;
	public static final int EVENT_CHOICE_MENU_WINDOW = 2;
	public static final int EVENT_CHOICE_MENU_PLAYER_NAME = 3;
	public static final int EVENT_CHOICE_MENU_PLAYER_ID = 4;
	public static final int EVENT_CHOICE_MENU_TEXTAREA = 5;
	public static final int EVENT_CHOICE_MENU_FRAME_PANEL = 6;
	//确认窗口
	public static final int EVENT_CONFIRM_TEXT_AREA = 1;
	public static final int EVENT_CONFIRM_COMMAND_LEFT = 2;
	public static final int EVENT_CONFIRM_COMMAND_RIGHT = 3;
	public static final int EVENT_CONFIRM_TITLE = 4;

	//国战信息
	public static final int EVENT_COUNTRYWAR_BUILD_WINDOW = 13001;
	public static final int EVENT_COUNTRYWAR_INFO = 13005;
	public static final int EVENT_COUNTRYWAR_SOLDIER_ATTACK = 13006;
	public static final int EVENT_COUNTRYWAR_SOLDIER_DEFEND = 13007;
	public static final int EVENT_COUNTRYWAR_MY_SPRITE = 13008;
	public static final int EVENT_COUNTRYWAR_BUILD_ATTACK = 13009;
	public static final int EVENT_COUNTRYWAR_BUILD_DEFEND = 13010;

	// 事件处理 - 76
	public static final int EVENT_COUNTRY_76_LIST_WINDOW = 7602;
	public static final int EVENT_COUNTRY_76_COMMON_LIB = 7603;
	public static final int EVENT_COUNTRY_76_APPOINT_LIB = 7604;
	public static final int EVENT_COUNTRY_76_MISSION_LIB = 7605;
	public static final int EVENT_COUNTRY_76_MISSION_NAME = 7606;
	public static final int EVENT_COUNTRY_76_MISSION_UPPER_BOUND = 7607;
	public static final int EVENT_COUNTRY_76_MISSION_DETAIL = 7608;
	public static final int EVENT_COUNTRY_76_PANEL = 7601;
	public static final int EVENT_COUNTRY_76_TITLE = 7609;

	// 事件处理 - 97
	public static final int EVENT_COUNTRY_97_HIGH_TAB = 9704;
	public static final int EVENT_COUNTRY_97_LOW_TAB = 9702;
	public static final int EVENT_COUNTRY_97_MIDDLE_TAB = 9703;
	public static final int EVENT_COUNTRY_97_LIST_WINDOW = 9701;
	public static final int EVENT_COUNTRY_97_APPOINT_TAB = 9705;
	public static final int EVENT_COUNTRY_97_TITLE_INFO = 9706;
	public static final int EVENT_COUNTRY_97_MISSION_BOUND = 9713;
	public static final int EVENT_COUNTRY_97_MISSION_NAME = 9712;
	public static final int EVENT_COUNTRY_97_COMMON_LIB = 9710;
	public static final int EVENT_COUNTRY_97_APPOINT_LIB = 9711;
	public static final int EVENT_COUNTRY_97_MISSION_DETAIL = 9714;
	public static final int EVENT_COUNTRY_97_MISSION_SELECT = 9715;
	public static final int EVENT_COUNTRY_97_PUBLISH = 9709;
	public static final int EVENT_COUNTRY_97_MISSION_APPOINT = 9716;
	public static final int EVENT_COUNTRY_97_MISSION_UPPER_ROUND = 9717;
	public static final int EVENT_COUNTRY_97_TITLE = 9718;

	//国家信息
	public static final int EVENT_COUNTRY_KING = 7410;
	public static final int EVENT_COUNTRY_ARMY = 7412;
	public static final int EVENT_COUNTRY_DEGREE = 7413;
	public static final int EVENT_COUNTRY_FIGHT_COUNT = 7414;
	public static final int EVENT_COUNTRY_FIGHT_RATE = 7415;
	public static final int EVENT_COUNTRY_FREE_LAND = 7418;
	public static final int EVENT_COUNTRY_FREE_BUILDING = 7419;
	public static final int EVENT_COUNTRY_ENTER_MONEY1 = 7421;
	public static final int EVENT_COUNTRY_ENTER_MONEY3 = 7422;
	public static final int EVENT_COUNTRY_MONEY1 = 7423;
	public static final int EVENT_COUNTRY_MONEY3 = 7424;
	public static final int EVENT_COUNTRY_BOOK_NUM = 7435;
	public static final int EVENT_COUNTRY_HONOR = 7433;
	public static final int EVENT_COUNTRY_LEVEL = 7409;
	public static final int EVENT_COUNTRY_IRON = 7427;
	public static final int EVENT_COUNTRY_APPLY_MENU = 7431;
	public static final int EVENT_COUNTRY_ACTIVE_MENU = 7432;//激活国家活动菜单
	public static final int EVENT_COUNTRY_CREATE_MENU = 7441;
	public static final int EVENT_COUNTRY_CREATE_PANEL = 7438;
	public static final int EVENT_COUNTRY_CREATE_TEXTAREA = 7440;
	public static final int EVENT_COUNTRY_APPLY_NUM = 7450;//入国申请人数
	public static final int EVENT_COUNTRY_AFFICHE = 7428;
	public static final int EVENT_COUNTRY_AFFICHE_PANEL = 7437;
	public static final int EVENT_COUNTRY_AFFICHE_MODIFY = 7429;
	public static final int EVENT_COUNTRY_ENTER_MENU = 7430;
	public static final int EVENT_COUNTRY_INFO_PANEL = 7401;//国家信息绘制容器
	/**
	 * Main-menu IDs form their own run, 10501–10509, declared in mixed order.
	 */
	public static final int EVENT_COUNTRY_MAIN_MENU_TODAY = 10501;
	public static final int EVENT_COUNTRY_MAIN_MENU_TOMORROW = 10502;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIST_WINDOW = 10504;//信息总览
	public static final int EVENT_COUNTRY_MAIN_MENU_PANEL = 10509;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_NAME = 10507;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_BUTTON = 10508;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB = 10505;
	public static final int EVENT_COUNTRY_MAIN_MENU_POINT = 10506;
	public static final int EVENT_COUNTRY_MAIN_MENU_ASSIGN = 10503;
	//人士安排
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_MEM = 9803;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_RANK = 9804;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB = 9806;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIST_WINDOW = 9805;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB_SELECT = 9807;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SELECT_INFO = 9801;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SUBMIT = 9802;
	/**
	 * This value shares the 74xx band with EVENT_COUNTRY_MONEY1 (7423) and EVENT_COUNTRY_MONEY3
	 * (7424), not the 98xx band of the block it sits in.
	 */
	public static final int EVENT_COUNTRY_MONEY2 = 7448;
	//事件处理 - 捐献
	public static final int EVENT_COUNTRY_DONATE_MENU = 7447;
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY1 = 10301;//铜币
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY3 = 10302;//元宝
	public static final int EVENT_COUNTRY_DONATE_TAB_WOOD = 10303;//木材
	public static final int EVENT_COUNTRY_DONATE_TAB_STONE = 10304;//石料
	public static final int EVENT_COUNTRY_DONATE_TAB_IRON = 10305;//精铁
	public static final int EVENT_COUNTRY_DONATE_BUTTON = 10306;
	public static final int EVENT_COUNTRY_DONATE_LIST_WINDOW = 10307;//列表
	public static final int EVENT_COUNTRY_DONATE_LIB_CON1 = 10309;//我的贡献
	public static final int EVENT_COUNTRY_DONATE_LIB_CON2 = 10310;//全国贡献
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY1 = 10311;//国家贡献值
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY3 = 10312;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_WOOD = 10313;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_STONE = 10314;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_IRON = 10315;
	public static final int EVENT_COUNTRY_DONATE_LIB = 10308;//菜单列表
	//国家列表
	public static final int EVENT_COUNTRY_LIST_FRAME = 8001;
	public static final int EVENT_COUNTRY_LIST_FILTER = 8002;
	public static final int EVENT_COUNTRY_LIST_TITLE_NAME = 8003;
	public static final int EVENT_COUNTRY_LIST_COUNTRY_NAME = 8004;
	public static final int EVENT_COUNTRY_LIST_LEVEL = 8005;
	public static final int EVENT_COUNTRY_LIST_BUTTON_VIEW = 8006;
	public static final int EVENT_COUNTRY_LIST_BUTTON_ENTER = 8007;
	public static final int EVENT_COUNTRY_LIST_CHOICE_LIB = 8008;
	public static final int EVENT_COUNTRY_LIST_CHOICE_WINDOW = 8009;
	public static final int EVENT_COUNTRY_LIST_WAR_DECLARE = 8010;
	//国家成员列表绘制容器
	public static final int EVENT_COUNTRY_MEMBER_FRAME = 7701;
	public static final int EVENT_COUNTRY_MEMBER_WINDOW = 7702;
	public static final int EVENT_COUNTRY_MEMBER_CHOICE_LIB = 7703;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_LIB = 7704;
	public static final int EVENT_COUNTRY_MEMBER_NAME = 7705;
	public static final int EVENT_COUNTRY_MEMBER_RANK = 7706;
	public static final int EVENT_COUNTRY_MEMBER_JOB_AND_LEVEL = 7707;
	public static final int EVENT_COUNTRY_MEMBER_HONOR = 7708;
	public static final int EVENT_COUNTRY_MEMBER_BOOK = 7709;
	public static final int EVENT_COUNTRY_MEMBER_ONLINE = 7710;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_YES = 7711;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_NO = 7712;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_YES = 7722;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_NO = 7723;
	public static final int EVENT_COUNTRY_MEMBER_NUM = 7713;
	public static final int EVENT_COUNTRY_MEMBER_STATUS_FILTER = 7714;
	public static final int EVENT_COUNTRY_MEMBER_RANK_FILTER = 7715;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_PANEL = 7716;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_APPLY_PANEL = 7717;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ALL = 7718;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ONLINE = 7719;
	public static final int EVENT_COUNTRY_MEMBER_LIST_OFF_ONLINE = 7720;
	public static final int EVENT_COUNTRY_MEMBER_LIST_APPLY = 7721;
	//国王传位事件ID
	public static final int EVENT_COUNTRY_BUTTON_KING_PASS = 7904;//国王传位按钮
	public static final int EVENT_COUNTRY_KING_PASS_TIME = 7902;//国王传位时间
	//王国建筑处理事件ID
	public static final int EVENT_COUNTRY_BUILDING_FRAME = 7501;//国家建筑主容器
	public static final int EVENT_COUNTRY_BUILDING_FREE_LAND = 7502;//空闲建筑空位
	public static final int EVENT_COUNTRY_BUILDING_NUM = 7503;//建筑数量;
	public static final int EVENT_COUNTRY_BUILDING_WINDOW = 7504;//建筑标签窗口
	public static final int EVENT_COUNTRY_BUILDING_LIB_PANEL = 7505;//建筑容器
	public static final int EVENT_COUNTRY_BUILDING_NAME_LABEL = 7506;//建筑名字
	public static final int EVENT_COUNTRY_BUILDING_DEL = 7507;//建筑拆除按钮
	public static final int EVENT_COUNTRY_BUILDING_BUILD = 7508;//建筑升级按钮
	public static final int EVENT_COUNTRY_BUILDING_VIEW = 7509;//建筑查看
	//国家命令UIEvent事件类型
	public static final int EVENT_COUNTRY_BUTTON_OpenRecruit = 7903;//开放招募按钮
	public static final int EVENT_COUNTRY_BUTTON_EnterRate = 7906;//入国率按钮
	public static final int EVENT_COUNTRY_BUTTON_TaxRate = 7905;//税收率按钮
	public static final int EVENT_COUNTRY_COMMAND_WINDOW = 7907;//国家命令标签
	public static final int EVENT_COUNTRY_COMMAND_LIB_PANEL = 7908;//国家命令容器
	public static final int EVENT_COUNTRY_COMMAND_NAME_LABEL = 7909;//国家命令名
	public static final int EVENT_COUNTRY_COMMAND_BUTTON = 7910;//国家命令选择
	public static final int EVENT_COUNTRY_COMMAND_TIME = 7911;//国家命令时间
}
