/*
 * Declares integer event codes as public static final fields of a class with no methods, instances
 * or mutable state, so other code can name an action or screen element by constant instead of a
 * literal. The codes cluster in numeric bands: 902–965 for top-bar and currency items, 10050–10082
 * for setting toggles, 11003–11328 for menu and action entries, 13601–13905 for army camp and army
 * build fields, 21402–21416 for server list entries, and 30000–30203 for model, war, union and
 * team boss items. Declaration order does not follow value order, so only the value identifies an
 * event.
 */
package com.hz.ui;

/**
 * Every member is a static constant with a literal initializer, so javac copies each value into
 * the classes that read it; changing a number here takes effect only after those classes are
 * recompiled too.
 */
public class UIHandler {
	/**
	 * The menu codes from here down are not kept in value order, and Java does not stop two fields
	 * from holding the same int, so search the whole class for a number before assigning it to a
	 * new field.
	 */
	public static final int EVENT_ALL_MENU_NOTICE = 11227;// 公告
	public static final int EVENT_ALL_MENU_PAY_INFO = 11244;// 支付信息
	public static final int EVENT_ALL_MENU_PHOTO_COMMENT_DELETE = 11300;// 删除评论
	/**
	 * PK at 11003 is the lowest menu code; SEE_CITY 11005, SEND_MAIL 11006, SEE_SHOP 11007 and
	 * SEE_INFO 11010 sit just above it but are declared further down.
	 */
	public static final int EVENT_ALL_MENU_PK = 11003;// PK
	public static final int EVENT_ALL_MENU_PLATFORM_CENTER = 11279;
	public static final int EVENT_ALL_MENU_PLAYERCARD_TO_PHOTO = 11308;
	public static final int EVENT_ALL_MENU_PLAYER_EVENT = 11249;
	public static final int EVENT_ALL_MENU_PLAYER_TRY_PLAYER = 11240;
	public static final int EVENT_ALL_MENU_REGISTER = 11239;
	public static final int EVENT_ALL_MENU_RANK = 11287;// 排行
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE = 11290;
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE_SHOP = 11291;
	public static final int EVENT_ALL_MENU_SEND_MAIL_BY_ID = 11246;
	/**
	 * The WORLD_* entries form one unbroken run from WORLD_GRID 11200 and WORLD_ITEM 11201,
	 * declared later, through SETTING 11202 to MERCENARY 11213, with MY_COUNTRY taking the next
	 * value, 11214.
	 */
	public static final int EVENT_ALL_MENU_WORLD_SETTING = 11202;
	public static final int EVENT_ALL_MENU_WORLD_PET = 11203;
	public static final int EVENT_ALL_MENU_WORLD_MAIL = 11204;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_ROOM = 11205;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_INPUT = 11206;
	public static final int EVENT_ALL_MENU_WORLD_MISSION = 11207;
	public static final int EVENT_ALL_MENU_WORLD_EQUIP = 11208;
	public static final int EVENT_ALL_MENU_WORLD_PLAYER = 11209;
	public static final int EVENT_ALL_MENU_WORLD_NEAR = 11210;
	public static final int EVENT_ALL_MENU_WORLD_COUNTRY = 11211;
	public static final int EVENT_ALL_MENU_WORLD_CITY = 11212;
	public static final int EVENT_ALL_MENU_WORLD_MERCENARY = 11213;
	public static final int EVENT_ALL_MY_COUNTRY = 11214;// 查看我的国家
	public static final int EVENT_ALL_MENU_SHOPING = 11224;// 商城

	public static final int EVENT_ALL_MENU_TEAM = 11226;// 组队

	public static final int EVENT_ALL_MENU_SKILL_TAB = 11237;// 技能页签

	/**
	 * STALL_START, STALL_END and STALL_RECORD take 11234, 11235 and 11236, directly below
	 * SKILL_TAB at 11237.
	 */
	public static final int EVENT_ALL_MENU_STALL_START = 11234;

	public static final int EVENT_ALL_MENU_STALL_END = 11235;

	public static final int EVENT_ALL_MENU_STALL_RECORD = 11236;
	/** 进入城内 */
	public static final int EVENT_ALL_MENU_SEE_CITY = 11005;// 进入城内
	/** 查看商店 */
	public static final int EVENT_ALL_MENU_SEE_SHOP = 11007;// 查看商店
	/** 发送邮件 */
	public static final int EVENT_ALL_MENU_SEND_MAIL = 11006;// 发送邮件

	/** 玩家设置 */
	public static final int EVENT_ALL_MENU_PLAYER_SETTING = 11256;// 玩家设置

	/** 助手设置 */
	public static final int EVENT_ALL_MENU_USER_MANAGE = 11259;// 助手设置

	/** 版本升级 */
	public static final int EVENT_ALL_MENU_VERSION_UPDATE = 11262;// 版本升级

	/** 神兽特殊说明 */
	public static final int EVENT_ALL_MENU_PET_EXPLAIN = 11263;// 神兽特殊说明

	/** 重置密码 */
	public static final int EVENT_ALL_MENU_RESET_PASSWORD = 11264;// 重置密码

	/** 解锁用户 */
	public static final int EVENT_ALL_MENU_UNLOCK_USER = 11268;// 解锁用户

	/** 用户申诉 */
	public static final int EVENT_ALL_MENU_USER_APPEAL = 11269;// 用户申诉

	/** 安全锁 */
	public static final int EVENT_ALL_MENU_SAFELOCK = 11288;// 安全锁

	/** 显示开通VIP */
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE = 11302;// 显示开通VIP

	/** 显示VIP特权 */
	public static final int EVENT_ALL_MENU_VIP_PRIVILEGE = 11303;// 显示VIP特权

	/**
	 * SHOPPLAYER_* codes run without a gap from INFO 11292 to COUNTRY 11297, and RECMAIL_REPORT
	 * follows at 11298; STORE_VIP breaks the run at 11315, so a range test such as 11292 to 11297
	 * would not catch it.
	 */
	public static final int EVENT_ALL_MENU_SHOPPLAYER_INFO = 11292;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_BAG = 11293;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_PETLIST = 11294;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE = 11295;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_CITY = 11296;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_COUNTRY = 11297;

	public static final int EVENT_ALL_MENU_RECMAIL_REPORT = 11298;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP = 11315;

	/**
	 * PAGEINFO 904, PAGEINFO_NEW 964 and UPPAGE 902 are three distinct values, so code matching
	 * one of them receives nothing for the other two.
	 */
	public static final int EVENT_ALL_PAGEINFO = 904;// 切换到上一页面 TOP_RIGHT
	public static final int EVENT_ALL_PAGEINFO_NEW = 964;// 上一页
	/**
	 * MONEY1 to MONEY3 at 907–909 pair with REMARK1_MONEY1 to REMARK1_MONEY3 at 954–956; each
	 * REMARK1 value is its MONEY value plus 47, for example 908 + 47 = 955.
	 */
	public static final int EVENT_ALL_MONEY1 = 907; // 铜贝
	public static final int EVENT_ALL_MONEY2 = 908;// 银贝
	public static final int EVENT_ALL_MONEY3 = 909;// 钻石
	public static final int EVENT_ALL_REMARK1_MONEY1 = 954;// 播放提示音 铜贝
	public static final int EVENT_ALL_REMARK1_MONEY2 = 955;// 播放提示音 银贝
	public static final int EVENT_ALL_REMARK1_MONEY3 = 956;// 播放提示音 元宝券
	public static final int EVENT_ALL_QUIT_BATTLE_SEE = 959;// 退出战斗观战
	/**
	 * SKYARENA_POINT at 965 is the highest code in the sub-1000 band, one above PAGEINFO_NEW at
	 * 964.
	 */
	public static final int EVENT_ALL_SKYARENA_POINT = 965;// 活动的积分

	public static final int EVENT_ALL_UPPAGE = 902;// 返回

	/** 查看信息 */
	public static final int EVENT_ALL_MENU_SEE_INFO = 11010;// *查看信息
	/**
	 * GRID and ITEM open the WORLD_* run declared above, taking 11200 and 11201 ahead of
	 * WORLD_SETTING at 11202.
	 */
	public static final int EVENT_ALL_MENU_WORLD_GRID = 11200;// *查看格子
	public static final int EVENT_ALL_MENU_WORLD_ITEM = 11201;// *查看物品

	/** 查看星级 */
	public static final int EVENT_ALL_MENU_SHOW_STAR = 11316;// 显示道具星级

	/**
	 * VIEW_BATTLE through VIEW_WORLD_BUFF use the consecutive values 11280 to 11284, while
	 * SPRITE_GUIDE and DEL_AUTO_FIRE jump ahead to 11318 and 11319.
	 */
	public static final int EVENT_ALL_MENU_VIEW_BATTLE = 11280;
	public static final int EVENT_ALL_MENU_WORLD_MAP = 11281;
	public static final int EVENT_ALL_MENU_WAR_RANKLIST = 11282;// 查看阵营排行
	public static final int EVENT_ALL_MENU_WAR_DECLARE = 11283;
	public static final int EVENT_ALL_VIEW_WORLD_BUFF = 11284;// buff查看
	public static final int EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE = 11318;// 小精灵提示
	public static final int EVENT_ALL_VIEW_WORLD_DEL_AUTO_FIRE = 11319;// 关闭自动组队

	/**
	 * TITLE_DOING at 11317 falls between SHOW_STAR 11316 and VIEW_WORLD_SPRITE_GUIDE 11318,
	 * although it is declared apart from both.
	 */
	public static final int EVENT_ALL_MENU_TITLE_DOING = 11317;

	public static final int EVENT_ALL_MENU_RELATION = 11219;// *侠侣
	public static final int EVENT_ALL_MENU_RELATION_FLY = 11248;// *侠侣传送

	/**
	 * The SYSTEM_* codes are consecutive, from PLAYER_LIST 11228 to DEBUG_MENU 11233.
	 */
	public static final int EVENT_ALL_MENU_SYSTEM_PLAYER_LIST = 11228;
	public static final int EVENT_ALL_MENU_SYSTEM_CHAT_SET = 11229;// *聊天设置
	public static final int EVENT_ALL_MENU_SYSTEM_MOVE = 11230;// 传送
	public static final int EVENT_ALL_MENU_SYSTEM_QUIT = 11231;// 回城
	public static final int EVENT_ALL_MENU_SYSTEM_REFLASH = 11232;// 刷新
	public static final int EVENT_ALL_MENU_SYSTEM_DEBUG_MENU = 11233;// *作弊命令

	/**
	 * PAY_ACHIEVE 11320, SKY_ARENA_MENU 11322, PLAYER_LEVEL2_ICON 11323 and NINE_ONE_ICON 11325
	 * leave 11321, 11324 and 11326 unassigned by this class.
	 */
	public static final int EVENT_ALL_NINE_ONE_ICON = 11325;// 9.01多倍领取元宝券
	public static final int EVENT_ALL_SKY_ARENA_MENU = 11322;// 空岛乱斗的点击事件
	public static final int EVENT_ALL_PAY_ACHIEVE = 11320;

	/**
	 * PLAYERCARD codes take 11170 to 11173 and the PLAYERSELL codes below take 11190 to 11193,
	 * each group four consecutive values in declaration order.
	 */
	public static final int EVENT_ALL_PLAYERCARD_TITLE = 11170;
	public static final int EVENT_ALL_PLAYERCARD_BACKGROUND = 11171;
	public static final int EVENT_ALL_PLAYERCARD_STYLE = 11172;
	public static final int EVENT_ALL_PLAYERCARD_INFO = 11173;

	public static final int EVENT_ALL_PLAYERSELL_SELL = 11190;
	public static final int EVENT_ALL_PLAYERSELL_CANCEL = 11191;
	public static final int EVENT_ALL_PLAYERSELL_STATUS = 11192;
	public static final int EVENT_ALL_PLAYERSELL_PRICE = 11193;
	public static final int EVENT_ALL_PLAYER_LEVEL2_ICON = 11323;// 角色等级的图标领取元宝券

	/**
	 * Task codes fill 11023 to 11027 but are declared out of order: ACCEPT 11023, PATH 11024, DEL
	 * 11025, SUBMIT 11026, ITEM_SEE 11027; DIRECT_STEP2 and OFF_ACTIVATE sit apart at 11095 and
	 * 11094.
	 */
	public static final int EVENT_ALL_TASK_PATH = 11024;// 任务路径
	public static final int EVENT_ALL_TASK_ACCEPT = 11023;// 接受任务
	public static final int EVENT_ALL_TASK_SUBMIT = 11026;// 提交任务
	public static final int EVENT_ALL_TASK_ITEM_SEE = 11027;// 查看物品
	public static final int EVENT_ALL_TASK_DEL = 11025;// 删除任务
	public static final int EVENT_ALL_TASK_DIRECT_STEP2 = 11095;// 直接完成
	public static final int EVENT_ALL_TASK_OFF_ACTIVATE = 11094;// 免费激活

	/**
	 * VIEW, DROP, LEARN and AUTO_SET take 11019 to 11022 in declaration order, while
	 * AUTO_INITIATIVE below jumps to 11039.
	 */
	public static final int EVENT_ALL_SKILL_VIEW = 11019;// 查看技能
	public static final int EVENT_ALL_SKILL_DROP = 11020;// 废弃技能
	public static final int EVENT_ALL_SKILL_LEARN = 11021;// 学习技能
	public static final int EVENT_ALL_SKILL_AUTO_SET = 11022;// 设置自动技能
	/** 设置开启自动技能 **/
	public static final int EVENT_ALL_SKILL_AUTO_INITIATIVE = 11039;

	/**
	 * LIST_MENU 30068 and BUILD_LIST 30069 belong to the war run that the WAR_* block further down
	 * fills from 30050 to 30070.
	 */
	public static final int EVENT_ALL_WAR_ARMY_LIST_MENU = 30068;
	public static final int EVENT_ALL_WAR_ARMY_BUILD_LIST = 30069;

	/**
	 * PETCOMPOSITE_IMMEDIATELY and SELECT_DATA at 11327 and 11328 are the highest menu-band codes
	 * in the class.
	 */
	public static final int EVENT_ALL_PETCOMPOSITE_IMMEDIATELY = 11327;
	public static final int EVENT_ALL_PETCOMPOSITE_SELECT_DATA = 11328;

	public static final int EVENT_ALL_RANDOM_MISSION_MENU = 11029;// 随机副本进程
	public static final int EVENT_ALL_RANDOM_MISSION_REFLASH = 11030;// 随机副本进程 刷新

	/**
	 * ARMY_MENU at 30055 fills the slot between WAR_SOLDIER_ARRAY 30054 and WAR_POWER_MENU 30056
	 * in the war run.
	 */
	public static final int EVENT_ALL_WAR_ARMY_MENU = 30055;// 军队整合

	/**
	 * The MER_PET_* fields use every value from 11130 to 11139 exactly once, but they are sorted
	 * by name, so value order differs: CHANGE_NAME is 11130 and ADD_SKILL 11139.
	 */
	public static final int EVENT_ALL_MER_PET_ADD_SKILL = 11139;
	public static final int EVENT_ALL_MER_PET_BUY = 11136;
	public static final int EVENT_ALL_MER_PET_CHANGE_NAME = 11130;
	public static final int EVENT_ALL_MER_PET_DETAIL = 11133;
	public static final int EVENT_ALL_MER_PET_DROP = 11134;
	public static final int EVENT_ALL_MER_PET_FIGHT = 11131;
	public static final int EVENT_ALL_MER_PET_ITEM = 11135;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET = 11138;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET2 = 11137;
	public static final int EVENT_ALL_MER_PET_NOT_FIGHT = 11132;

	/**
	 * The MODEL_* fields are sorted by name rather than by value, yet together they use every
	 * value from GAMESPRITE 30000 to WAR_SHENFEN 30038 exactly once.
	 */
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_NO = 30036;
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_YES = 30035;
	public static final int EVENT_ALL_MODEL_COUNTRY_BOOK = 30033;
	public static final int EVENT_ALL_MODEL_COUNTRY_HONOR = 30032;
	public static final int EVENT_ALL_MODEL_COUNTRY_NAME = 30030;
	public static final int EVENT_ALL_MODEL_COUNTRY_RANK = 30031;
	public static final int EVENT_ALL_MODEL_FIGHT = 30014;
	public static final int EVENT_ALL_MODEL_FIGHT_TEXT = 30025;
	public static final int EVENT_ALL_MODEL_GAMESPRITE = 30000;
	public static final int EVENT_ALL_MODEL_HP_BAR = 30006;
	public static final int EVENT_ALL_MODEL_HP_VALUE = 30007;
	public static final int EVENT_ALL_MODEL_ID = 30028;
	public static final int EVENT_ALL_MODEL_JOB = 30003;
	public static final int EVENT_ALL_MODEL_LEVEL = 30002;
	public static final int EVENT_ALL_MODEL_LEVEL_BAR = 30024;
	public static final int EVENT_ALL_MODEL_LV_JOB = 30004;
	public static final int EVENT_ALL_MODEL_MENU_1 = 30009;
	public static final int EVENT_ALL_MODEL_MENU_2 = 30010;
	public static final int EVENT_ALL_MODEL_MENU_3 = 30011;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON1 = 30012;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON2 = 30013;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON_PANEL = 30026;
	public static final int EVENT_ALL_MODEL_MENU_WINDOW = 30008;
	/**
	 * Each money icon code is its amount code plus 3: MONEY1 30016 pairs with MONEY1_ICON 30019,
	 * MONEY3 30018 with MONEY3_ICON 30021, and MONEY_PANEL 30015 sits just below the three.
	 */
	public static final int EVENT_ALL_MODEL_MONEY1 = 30016;
	public static final int EVENT_ALL_MODEL_MONEY1_ICON = 30019;
	public static final int EVENT_ALL_MODEL_MONEY2 = 30017;
	public static final int EVENT_ALL_MODEL_MONEY2_ICON = 30020;
	public static final int EVENT_ALL_MODEL_MONEY3 = 30018;
	public static final int EVENT_ALL_MODEL_MONEY3_ICON = 30021;
	public static final int EVENT_ALL_MODEL_MONEY_PANEL = 30015;
	public static final int EVENT_ALL_MODEL_NAME = 30001;
	public static final int EVENT_ALL_MODEL_ONLINE = 30034;
	public static final int EVENT_ALL_MODEL_RACE = 30029;
	public static final int EVENT_ALL_MODEL_TEAM = 30005;
	public static final int EVENT_ALL_MODEL_TIME = 30022;
	public static final int EVENT_ALL_MODEL_TITLE = 30027;
	public static final int EVENT_ALL_MODEL_TYPE = 30023;
	public static final int EVENT_ALL_MODEL_WAR_KILL_INFO = 30037;
	public static final int EVENT_ALL_MODEL_WAR_SHENFEN = 30038;

	/**
	 * PHOTO codes run from UPLOAD 11028 to MORE_SAY 11035, with OTHER_VIEW apart at 11038; the
	 * name-sorted order hides this, for example DELETE 11029 appears before UPLOAD.
	 */
	public static final int EVENT_ALL_PHOTO_DELETE = 11029;
	public static final int EVENT_ALL_PHOTO_LOVE = 11033;
	public static final int EVENT_ALL_PHOTO_MORE_SAY = 11035;
	public static final int EVENT_ALL_PHOTO_OTHER_VIEW = 11038;
	public static final int EVENT_ALL_PHOTO_SAY = 11034;
	public static final int EVENT_ALL_PHOTO_STEP = 11032;
	public static final int EVENT_ALL_PHOTO_TOP = 11031;
	public static final int EVENT_ALL_PHOTO_UPLOAD = 11028;
	public static final int EVENT_ALL_PHOTO_VIEW = 11030;

	/**
	 * Server list codes span 21402 to 21416, with 21410 and 21411 unused here; LIST_WINDOW 21402
	 * and WINDOW 21412 are separate values despite the similar names.
	 */
	public static final int EVENT_ALL_SERVER_AREA_ACTOR_NUM = 21405;
	public static final int EVENT_ALL_SERVER_AREA_LIB = 21403;
	public static final int EVENT_ALL_SERVER_AREA_NAME = 21404;
	public static final int EVENT_ALL_SERVER_AREA_STATUS = 21406;
	public static final int EVENT_ALL_SERVER_LIB_COMMON = 21416;
	public static final int EVENT_ALL_SERVER_LIB_EXPLODE = 21415;
	public static final int EVENT_ALL_SERVER_LIB_FULL = 21414;
	public static final int EVENT_ALL_SERVER_LIB_MAINTAIN = 21413;
	public static final int EVENT_ALL_SERVER_LINE_LIB = 21407;
	public static final int EVENT_ALL_SERVER_LINE_NAME = 21408;
	public static final int EVENT_ALL_SERVER_LINE_STATUS = 21409;
	public static final int EVENT_ALL_SERVER_LIST_WINDOW = 21402;
	public static final int EVENT_ALL_SERVER_WINDOW = 21412;

	/**
	 * Setting codes use 10050 to 10082 except 10066 and 10067; the digits in names such as
	 * PLAYER_NUM_20 and PLAYER_NUM_50 are not their values, which are 10080 and 10079.
	 */
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF = 10055;
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF = 10054;
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF = 10057;
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF = 10056;
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF = 10053;
	public static final int EVENT_ALL_SETTING_INVITE_REJECT = 10050;
	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT = 10051;
	public static final int EVENT_ALL_SETTING_JOIN_REJECT = 10052;
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI = 10075;
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF = 10076;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT = 10064;
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL = 10068;
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF = 10069;
	public static final int EVENT_ALL_SETTING_MUSIC_BACKGROUND_OFF = 10081;
	public static final int EVENT_ALL_SETTING_MUSIC_EFFECT_OFF = 10082;
	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF = 10060;
	public static final int EVENT_ALL_SETTING_PLAYER_MINI = 10078;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20 = 10080;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50 = 10079;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_ALL = 10061;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_MORE = 10062;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF = 10063;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL = 10070;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF = 10071;
	public static final int EVENT_ALL_SETTING_SHOW_PET_OFF = 10059;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_ALL = 10072;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR = 10073;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF = 10074;
	public static final int EVENT_ALL_SETTING_SHOW_TRANSPORT_OFF = 10058;
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF = 10065;
	public static final int EVENT_ALL_SETTING_SPRITE_MINI = 10077;

	/**
	 * SOLDIER_REMOVE, the WAR_WIN_DO pair, the UNION block and the WAR_DECLARE pair together use
	 * 30104 to 30112 with no gaps, though they are declared in four separate places.
	 */
	public static final int EVENT_ALL_SOLDIER_REMOVE = 30104;

	/**
	 * The TEAMBOSS codes are name-sorted, so CONTINUE_FIGHT 30202 is declared before ENTER_FIGHT
	 * 30201 and QUIT_FIGHT 30203.
	 */
	public static final int EVENT_ALL_TEAMBOSS_CONTINUE_FIGHT = 30202;
	public static final int EVENT_ALL_TEAMBOSS_ENTER_FIGHT = 30201;
	public static final int EVENT_ALL_TEAMBOSS_QUIT_FIGHT = 30203;

	public static final int EVENT_ALL_UNIONLIST_COUNTRY_VIEW = 30109;
	public static final int EVENT_ALL_UNION_APPLY_HELP = 30110;
	public static final int EVENT_ALL_UNION_CHANGE = 30108;
	public static final int EVENT_ALL_UNION_DEL_MENBER = 30107;

	public static final int EVENT_ALL_WAP_SCHEME = 30061;

	/**
	 * With ARMY_MENU, WAP_SCHEME, ARMY_LIST_MENU and ARMY_BUILD_LIST declared elsewhere, the war
	 * codes fill every value from ADD_ARMY 30050 to VIEW_COUNTRY 30070.
	 */
	public static final int EVENT_ALL_WAR_ADD_ARMY = 30050;
	public static final int EVENT_ALL_WAR_ARMY_DELETE = 30064;
	public static final int EVENT_ALL_WAR_ARMY_DETAIL = 30051;
	public static final int EVENT_ALL_WAR_ARMY_INSERT = 30063;
	public static final int EVENT_ALL_WAR_ARMY_LIST = 30053;
	public static final int EVENT_ALL_WAR_ARMY_REMOVE = 30062;
	public static final int EVENT_ALL_WAR_ARMY_SELECT = 30058;
	public static final int EVENT_ALL_WAR_COMMAND_SEE = 30067;
	public static final int EVENT_ALL_WAR_COMMAND_USE = 30066;
	public static final int EVENT_ALL_WAR_DECLARE_NORMAL = 30111;
	public static final int EVENT_ALL_WAR_DECLARE_TEST = 30112;
	public static final int EVENT_ALL_WAR_EMBATTLE = 30059;
	public static final int EVENT_ALL_WAR_MY_ARMY = 30052;
	public static final int EVENT_ALL_WAR_POWER_MENU = 30056;
	public static final int EVENT_ALL_WAR_QUIT_MENU = 30057;
	public static final int EVENT_ALL_WAR_READY_ARMY_INSERT = 30065;
	public static final int EVENT_ALL_WAR_READY_ARMY_LIST = 30060;
	public static final int EVENT_ALL_WAR_SOLDIER_ARRAY = 30054;
	public static final int EVENT_ALL_WAR_VIEW_COUNTRY = 30070;
	public static final int EVENT_ALL_WAR_WIN_DO_DESTORY = 30106;
	public static final int EVENT_ALL_WAR_WIN_DO_WARN = 30105;

	/**
	 * The ARMPCAMP and ARMYCAMP fields share the 13601 to 13632 span; this one at 13629 sits just
	 * above APPLY_WAR 13628 despite its different prefix.
	 */
	public static final int EVENT_ARMPCAMP_DECLARE_WAR = 13629;
	/**
	 * ARMYBUILD codes are consecutive from LIST_WINDOW 13901 through LIB 13902, LIB_NAME 13903 and
	 * the two LIB_BUTTON codes at 13904 and 13905.
	 */
	public static final int EVENT_ARMYBUILD_LIB = 13902;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_SEE = 13904;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_UPDATE = 13905;
	public static final int EVENT_ARMYBUILD_LIB_NAME = 13903;
	public static final int EVENT_ARMYBUILD_LIST_WINDOW = 13901;
	public static final int EVENT_ARMYCAMP_APPLY_WAR = 13628;
	public static final int EVENT_ARMYCAMP_ARMY_VALUE = 13606;
	public static final int EVENT_ARMYCAMP_BOOKNUM = 13632;
	public static final int EVENT_ARMYCAMP_CAMP_LEVEL = 13603;
	public static final int EVENT_ARMYCAMP_COUNTRY_IRON = 13622;
	public static final int EVENT_ARMYCAMP_COUNTRY_KING = 13602;
	/**
	 * COUNTRY_MONEY1 to MONEY3 at 13617–13619 continue straight into COUNTRY_WOOD 13620, STONE
	 * 13621 and IRON 13622.
	 */
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY1 = 13617;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY2 = 13618;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY3 = 13619;
	public static final int EVENT_ARMYCAMP_COUNTRY_NAME = 13601;
	public static final int EVENT_ARMYCAMP_COUNTRY_STONE = 13621;
	public static final int EVENT_ARMYCAMP_COUNTRY_WOOD = 13620;
	public static final int EVENT_ARMYCAMP_HELP_NUM = 13609;
	public static final int EVENT_ARMYCAMP_LEAGUE_NAME = 13604;
	public static final int EVENT_ARMYCAMP_LEAGUE_NUM = 13605;
	public static final int EVENT_ARMYCAMP_SOLDIER_NUM = 13608;
	public static final int EVENT_ARMYCAMP_SOLDIER_VALUE = 13607;
	/**
	 * WAR_BET_MONEY1 at 13614 is the only WAR_BET code here, and 13615 and 13616 are not assigned
	 * by this class.
	 */
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY1 = 13614;

}
