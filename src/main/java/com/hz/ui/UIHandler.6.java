/*
 * Collects the numeric codes shared by the UI layer: screen stages, list model kinds, tab indexes,
 * sub-type selectors, event ids for windows and their child widgets, map slot positions and bit
 * flags. It has no methods, so the only logic here is in how the values are numbered. Window-level
 * event ids sit in five-digit blocks whose leading three digits group one feature, while child ids
 * restart at small numbers inside each window, so a code only means something together with the
 * window or group it came from. The primitive constants are constant expressions, copied into each
 * class that reads them when that class is compiled, so changing a value means recompiling those
 * readers.
 */
package com.hz.ui;

/**
 * Holds only static members, so it works as a namespace; instances would carry no state.
 */
public class UIHandler {

	/**
	 * Border size of 7 used for UI frames; public and constant, so every reader sees the same
	 * value.
	 */
	public static final int FRAME_BORDER = 7; // ui边框

	/**
	 * Three ordered stage codes in a byte: world view at 0, battle intro at 1, battle animation
	 * playing at 2.
	 */
	public static final byte PLAYER_INFO_WORLD = 0; // 世界层
	public static final byte PLAYER_INFO_BATTLE_INIT = 1; // 前期动画层
	public static final byte PLAYER_INFO_BATTLE_ANIME = 2; // 正在播放动画

	/**
	 * Model kinds run from 0 to 6 with no gaps, so they can index a seven-element array directly;
	 * a new kind placed at 7 keeps the range contiguous.
	 */
	public static final int MODEL_UI_ESCORT_TEAM = 0; // 护送队伍
	public static final int MODEL_UI_MY_TEAM = 1; // 我的队列
	public static final int MODEL_UI_MY_PET = 2; // 我的宠物
	public static final int MODEL_UI_MY_MERCENARY = 3; // 我的佣兵
	public static final int MODEL_UI_SHOP_MERCENARY = 4; // 商城佣兵
	public static final int MODEL_UI_MY_ARMY = 5; // 我的阵营
	public static final int MODEL_UI_MY_ACTOR_SELL = 6; // 我的玩家托管

	/**
	 * Tab index inside the nearby panel: 0 for players around, 1 for the own team.
	 */
	public static final int NEAR_TAB_PLAYER = 0; // 附近选项卡框
	public static final int NEAR_TAB_TEAM = 1; // 我的队伍选项卡框

	/**
	 * Equip modes 0 to 2; STALL and RESOLVE carry the same values 1 and 2 as SUB_KEY_BAG_STALL and
	 * SUB_KEY_BAG_RESOLVE below.
	 */
	public static final int PLAYER_EQUIP_EQUIP = 0;
	public static final int PLAYER_EQUIP_STALL = 1;
	public static final int PLAYER_EQUIP_RESOLVE = 2;

	
	// 事件 ============================================================================================

	// 世界ui事件
	public static final int EVENT_WORLD_MENU_GRID = 1; // 创建ui菜单
	/**
	 * World menu ids are small ints that recur in other groups, for example 14 is both
	 * EVENT_WORLD_MENU_EQUIP and EVENT_TASKLIST_FRAME, so they must only be matched once the world
	 * menu is known to be the source.
	 */
	public static final int EVENT_WORLD_MENU_ONE_FRAME = 3; // 单列菜单
	public static final int EVENT_WORLD_MENU_ITEM = 4;// 包裹菜单
	public static final int EVENT_WORLD_MENU_SETTING = 5;// 设置菜单
	public static final int EVENT_WORLD_MENU_PET = 6;// 宠物菜单
	public static final int EVENT_WORLD_MENU_EMAIL = 7;// 邮件菜单
	/**
	 * 8 and 9 page the first menu; the second menu uses 18 and 19 for the same right and left
	 * paging.
	 */
	public static final int EVENT_WORLD_MENU_ONE_RIGHT = 8;// 右
	public static final int EVENT_WORLD_MENU_ONE_LEFT = 9;// 左
	
	/**
	 * Ids 10 to 19 belong to the second menu: 10 is its tab frame, 11 to 17 its pages, 18 and 19
	 * its paging.
	 */
	public static final int EVENT_WORLD_MENU_TWO_FRAME = 10;// 第二菜单的选项卡
	
	public static final int EVENT_WORLD_MENU_CHAT_ROOM = 11;// 第二菜单 老的聊天房界面
	public static final int EVENT_WORLD_MENU_CHAT_INPUT = 12;// 第二菜单 老的聊天房界面 输入框界面
	public static final int EVENT_WORLD_MENU_MISSION = 13;// 第二菜单 任务
	public static final int EVENT_WORLD_MENU_EQUIP = 14;// 第二菜单 装备
	public static final int EVENT_WORLD_MENU_PLAYER = 15;// 第二菜单 玩家属性
	public static final int EVENT_WORLD_MENU_FRIEND = 16;// 第二菜单 好友
	public static final int EVENT_WORLD_MENU_CONNTRY = 17;// 第二菜单 国家
	public static final int EVENT_WORLD_MENU_TWO_RIGHT = 18;// 第二菜单自动翻页右
	public static final int EVENT_WORLD_MENU_TWO_LEFT = 19;// 第二菜单自动翻页左

	/**
	 * Package-private, so only classes in com.hz.ui can read these; final fixes the array
	 * reference, but the array elements can still be changed.
	 */
	static final String[] EXPLAIN_1;
	static final String[] EXPLAIN_2;

	// 商城ui事件
	public static final byte SUB_SHOP_COMBIN = 0;
	/**
	 * Shop sub-screen selectors 0 to 4, held in a byte like the other SUB_ codes.
	 */
	public static final byte SUB_SHOP_INTEGRAL = 1;
	public static final byte SUB_SHOP_ARENA = 2;
	public static final byte SUB_SHOP_SKYARENA = 3;
	public static final byte SUB_SHOP_PETCOMPOSITE = 4;

	/**
	 * Two separate selectors share the values 0 and 1: publish, assign and operate form one set,
	 * today and tomorrow form a day choice, so PUBLISH and TODAY are both 0.
	 */
	public static final byte SUB_COUNTRY_MISSION_PUBLISH = 0;
	public static final byte SUB_COUNTRY_MISSION_ASSIGN = 1;
	public static final byte SUB_COUNTRY_MISSION_OPERATE = 2;
	public static final byte SUB_COUNTRY_MISSION_TODAY = 0;
	public static final byte SUB_COUNTRY_MISSION_TOMORROW = 1;

	/**
	 * Shop item list sources 0 to 2; SUB_ACTIVITY_LIST reuses 0 for its own single-entry list.
	 */
	public static final byte SUB_SHOPITEM_SHOP = 0;
	public static final byte SUB_SHOPITEM_PLAYER_SHOP = 1;
	public static final byte SUB_SHOPITEM_GOOD_SELL = 2;
	public static final byte SUB_ACTIVITY_LIST = 0;

	/**
	 * Mercenary list sources 0 to 4, covering shop, own, own pet, escort and another player's pet.
	 */
	public static final byte SUB_MERCENARY_LIST_SHOP = 0;
	public static final byte SUB_MERCENARY_LIST_MY = 1;
	public static final byte SUB_MERCENARY_LIST_MY_PET = 2;
	public static final byte SUB_MERCENARY_LIST_ESCORT = 3;
	public static final byte SUB_MERCENARY_LIST_OTHER_PET = 4;

	/**
	 * Two options under one screen: donate at 0, resource exchange at 1.
	 */
	public static final byte SUB_PEOPLE_DONATE = 0;
	public static final byte SUB_RESOURSE_EXCHANGE = 1;

	/**
	 * Starts at 1, which matches PLAYER_EQUIP_STALL and PLAYER_EQUIP_RESOLVE.
	 */
	public static final byte SUB_KEY_BAG_STALL = 1;
	public static final byte SUB_KEY_BAG_RESOLVE = 2;

	/**
	 * Where a bag item is sent: mail 0, supply 1, chat 2.
	 */
	public static final byte SUB_BAG_OPERATE_MAIL = 0;
	public static final byte SUB_BAG_OPERATE_GOOD_SUPPLY = 1;
	public static final byte SUB_BAG_OPERATE_CHAT = 2;

	/**
	 * Lottery view selector: current draw 0, history 1.
	 */
	public static final byte SUB_LOTTERY_DRAW_NOW = 0;
	public static final byte SUB_LOTTERY_DRAW_HISTORY = 1;

	/**
	 * Two sequences overlap here: LIST_PLAYER and LIST_CHAT are 0 and 1, then NPC_MENU restarts at
	 * 1 and runs to 14, so LIST_CHAT and NPC_MENU are equal and cannot both be case labels in one
	 * Java switch.
	 */
	public static final byte SUB_MISSION_LIST_PLAYER = 0;
	public static final byte SUB_MISSION_LIST_CHAT = 1;
	public static final byte SUB_MISSION_NPC_MENU = 1;
	public static final byte SUB_MISSION_OFFLINE_LIST = 2;
	public static final byte SUB_MISSION_OFFLINE_INFO = 3;
	public static final byte SUB_MISSION_ESCORT_INFO = 4;
	public static final byte SUB_MISSION_DIRECT_STEP1 = 5;
	public static final byte SUB_MISSION_DIRECT_STEP2 = 6;
	public static final byte SUB_MISSION_ACCEPT = 7;
	public static final byte SUB_MISSION_DOING = 8;
	public static final byte SUB_MISSION_VIEW = 9;
	public static final byte SUB_MISSION_SUBMIT_NORMAL = 10;
	public static final byte SUB_MISSION_MAIL = 11;
	public static final byte SUB_MISSION_ONE_ACCEPT = 12;
	public static final byte SUB_MISSION_ONE_SUBMIT = 13;
	public static final byte SUB_RANDOM_MISSION_CHANGE = 14;

	/**
	 * SUB_TYPE_ATTACH and SUB_TYPE_ARMY_TEAM are both 1, so a sub-type of 1 is read according to
	 * the surrounding screen.
	 */
	public static final byte SUB_TYPE_ATTACH = 1;
	public static final byte SUB_TYPE_ARMY_TEAM = 1;
	public static final byte SUB_TYPE_ACTIVITY_LIST = 7;

	/**
	 * Shares the value 21 with SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST further down.
	 */
	public static final byte SUB_TYPE_ARMY_POP_MENU = 21;
	/**
	 * Pet info display modes 0 to 4, chosen by where the pet is being viewed from.
	 */
	public static final byte SUB_PET_INFO_DEFAULT = 0;
	public static final byte SUB_PET_INFO_SEE_PLAYER = 1;
	public static final byte SUB_PET_INFO_CHAT = 2;
	public static final byte SUB_PET_INFO_SELL = 3;
	public static final byte SUB_PET_INFO_PETCOMPOSITE = 4;
	/**
	 * Guide sub-type 15, outside the 0 to 4 pet info range above.
	 */
	public static final byte SUB_SPRITE_GUIDE = 15;

	public static final byte SUB_SET_CHAT = 0;

	/**
	 * Pet item actions run from 1 to 5; no constant here uses 0.
	 */
	public static final byte SUB_PET_ITEM_LIST = 1;
	public static final byte SUB_PET_ITEM_RESET2 = 2;
	public static final byte SUB_PET_ITEM_RESET = 3;
	public static final byte SUB_PET_ITEM_ADD_SKILL = 4;
	public static final byte SUB_PET_ITEM_AGE = 5;

	/**
	 * Storage kinds 0 to 5; the VIP variants at 4 and 5 pair with player 0 and other player 3.
	 */
	public static final byte SUB_STORAGE_PLAYER = 0; // 玩家自己仓库
	public static final byte SUB_STORAGE_COUNTRY = 1; // 国家仓库
	public static final byte SUB_STORAGE_COUNTRY_SYSTEM = 2; // 国家仓库二
	public static final byte SUB_STORAGE_OTHER_PLAYER = 3; // 其他玩家仓库
	public static final byte SUB_STORAGE_PLAYER_VIP = 4; // 玩家vip仓库
	public static final byte SUB_STORAGE_OTHER_PLAYER_VIP = 5; // 其他玩家vip仓库

	/**
	 * Chat view sub-types for items at 13 and missions at 14.
	 */
	public static final byte SUB_TYPE_CHAT_ITEM_VIEW = 13;
	public static final byte SUB_TYPE_CHAT_MISSION_VIEW = 14;

	// ================建筑升级界面===================
	public static final byte SUB_TYPE_BUILD_INFO = 19;
	// === 成就系统 ===
	public static final byte SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST = 21; // 选择的称号列表
	/**
	 * Achievement list menu at 59, well apart from the title list at 21.
	 */
	public static final byte SUB_TYPE_ACHIEVE_LIST_MENU = 59; // 成就列表菜单

	/**
	 * Army power menu 26 and army detail 27 are consecutive.
	 */
	public static final byte SUB_TYPE_CHOICE_ARMY_POWER_MENU = 26;
	public static final byte SUB_TYPE_CHOICE_ARMY_DETAIL = 27;

	public static final byte SUB_TYPE_ARENA_ENTER_FIGHT = 32;

	/**
	 * Actor selection steps job, sex and sort take consecutive values 38, 39 and 40.
	 */
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_JOB = 38;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SEX = 39;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SORT = 40;

	public static final byte SUB_TYPE_ACTOR_LOGIN_REWARD = 47; // 玩家登陆奖励
	public static final byte SUB_TYPE_ATTACH_CHANGE_GEM = 50; // 宝石

	// === ui菜单 ===
	public static final byte SUB_TYPE_ARMYUI_CAMP_MENU = 94;
	/**
	 * Army UI menus 94 to 96, for camp, soldier and build.
	 */
	public static final byte SUB_TYPE_ARMYUI_SOLDIER_MENU = 95;
	public static final byte SUB_TYPE_ARMYUI_BUILD_MENU = 96;

	// === 玩家托管 ===
	public static final byte SUB_TYPE_ACTOR_SELL_MENU = 100;

	/**
	 * Buy mode is 101, one above SUB_TYPE_ACTOR_SELL_MENU at 100.
	 */
	public static final byte SUB_TYPE_ACTOR_BUY_MENU = 101; // 买托管模式
	public static final byte SUB_TYPE_ARENA_MENU = 103; // 斗剑台买托管模式
	/**
	 * 0x71 is 113 and 0x72 is 114; byte constants stop at 127, so any sub-type above 0x7F needs a
	 * cast and turns negative, for example (byte)0x80 is -128.
	 */
	public static final byte SUB_TYPE_ARENA_SEE_MENU = 0x71; // 斗剑台旁观
	public static final byte SUB_TYPE_ARENA_SHORT_CUT_MENU = 0x72; // 斗剑台快捷
	/**
	 * Info data list selector 1.
	 */
	public static final byte SUB_INFO_DATA_LIST = 1;

	// 世界地图事件
	public static final int EVENT_WORLD_MAP_FRAME = 10901;
	/**
	 * World map ids fill the 109xx block, from frame 10901 through title 10906.
	 */
	public static final int EVENT_WORLD_MAP_WINDOW = 10902;
	public static final int EVENT_WORLD_MAP_LIB = 10903;
	public static final int EVENT_WORLD_MAP_INFO = 10904;
	public static final int EVENT_WORLD_MAP_NAME = 10905;
	public static final int EVENT_WORLD_MAP_TITLE = 10906;

	// 探访
	public static final int EVENT_TOURIST_LIST_WINDOW = 10701;
	/**
	 * Tourist visit ids sit in the 107xx block, from list window 10701 to enter 10705.
	 */
	public static final int EVENT_TOURIST_LIB = 10702;
	public static final int EVENT_TOURIST_LIB_GICON = 10703;
	public static final int EVENT_TOURIST_LIB_NAME = 10704;
	public static final int EVENT_TOURIST_ENTER = 10705;

	// 活动发送副本的事件响应
	public static final int EVENT_TEAMBOSS_LIST_WINDOW = 20001;
	/**
	 * Team boss ids use the 200xx block, 20001 to 20007.
	 */
	public static final int EVENT_TEAMBOSS_SCORE = 20002;
	public static final int EVENT_TEAMBOSS_QUIT = 20003;
	public static final int EVENT_TEAMBOSS_TIME = 20004;
	public static final int EVENT_TEAMBOSS_MONSTER_NUM = 20005;
	public static final int EVENT_TEAMBOSS_INTEGRAL = 20006;
	public static final int EVENT_TEAMBOSS_LIB = 20007;

	// 战报相关事件
	public static final int EVENT_WARSTATUS_LIST_WINDOW = 14304;
	/**
	 * War status ids form the 143xx block, declared out of numeric order: the list window 14304 is
	 * above the titles 14301 to 14303, and the report tab 14316 follows the other tabs.
	 */
	public static final int EVENT_WARSTATUS_TITLE1 = 14301;
	public static final int EVENT_WARSTATUS_TITLE2 = 14302;
	public static final int EVENT_WARSTATUS_TITLE3 = 14303;
	public static final int EVENT_WARSTATUS_TAB_WINDOW = 14305;
	public static final int EVENT_WARSTATUS_TAB_STATUS = 14306;
	public static final int EVENT_WARSTATUS_TAB_VIEW_FIGHT = 14307;

	public static final int EVENT_WARSTATUS_TAB_REPORT = 14316;

	/**
	 * Row templates 14308, 14312 and 14317 and the fields inside them, for status, fight viewing
	 * and reports.
	 */
	public static final int EVENT_WARSTATUS_STATUS_LIB = 14308;
	public static final int EVENT_WARSTATUS_STATUS_LIB_POS = 14309;
	public static final int EVENT_WARSTATUS_STATUS_LIB_HP = 14310;
	public static final int EVENT_WARSTATUS_STATUS_LIB_NUM = 14311;
	public static final int EVENT_WARSTATUS_VIEW_LIB = 14312;
	public static final int EVENT_WARSTATUS_VIEW_LIB_POS = 14313;
	public static final int EVENT_WARSTATUS_VIEW_LIB_BUTTON = 14315;
	public static final int EVENT_WARSTATUS_REPORT_LIB = 14317;

	// 战斗装备
	public static final int EVENT_WARSORT_LIST_WINDOW = 13401;
	/**
	 * War sort ids use the 134xx block, with three content slots 13404 to 13406 inside each row.
	 */
	public static final int EVENT_WARSORT_SELECT = 13402;
	public static final int EVENT_WARSORT_LIB = 13403;
	public static final int EVENT_WARSORT_LIB_CON1 = 13404;
	public static final int EVENT_WARSORT_LIB_CON2 = 13405;
	public static final int EVENT_WARSORT_LIB_CON3 = 13406;

	// 战斗buff
	public static final int EVENT_WARBUFF_LIST_WINDOW = 13501;
	/**
	 * War buff ids use the 135xx block; 13506 is a second row template after the buttons.
	 */
	public static final int EVENT_WARBUFF_LIB = 13502;
	public static final int EVENT_WARBUFF_LIB_CON1 = 13503;
	public static final int EVENT_WARBUFF_LIB_USE_BUTTON = 13504;
	public static final int EVENT_WARBUFF_LIB_SEE_BUTTON = 13505;
	public static final int EVENT_WARBUFF_LIB2 = 13506;

	// 战斗组队
	public static final int EVENT_WARTEAM_LIST_WINDOW = 13301;

	// 战斗阵营
	public static final int EVENT_WARBUILD_LIST_WINDOW = 13201;

	// 战斗阵营 简单介绍
	public static final int EVENT_WAR_ARMY_LIST_WINDOW = 13104;
	/**
	 * War army ids use the 131xx block; the list window 13104 is declared before titles 13101 to
	 * 13103.
	 */
	public static final int EVENT_WAR_ARMY_TITLE = 13101;
	public static final int EVENT_WAR_ARMY_INFO = 13102;
	public static final int EVENT_WAR_ARMY_LIB = 13105;
	public static final int EVENT_WAR_ARMY_LIB_LABEL1 = 13106;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON1 = 13107;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON2 = 13108;
	public static final int EVENT_WAR_ARMY_BUTTON1 = 13103;
	public static final int EVENT_WAR_ARMY_BUTTON2 = 13109;

	/**
	 * Tab frame 13110 with fight 13111 and ready 13112 tabs.
	 */
	public static final int EVENT_WAR_ARMY_TAB_WINDOW = 13110;
	public static final int EVENT_WAR_ARMY_TAB_FIGHT = 13111;
	public static final int EVENT_WAR_ARMY_TAB_READY = 13112;

	// 兵种详细
	public static final int SLOTPOS_ATTACK_PALACE = 1; // 进攻主营地
	/**
	 * Attack slots run 1 to 6 and defend slots 7 to 12 in the same order, so defend equals attack
	 * plus 6, for example up tower 4 maps to 10, and a slot of 6 or below is on the attack side.
	 */
	public static final int SLOTPOS_ATTACK_UP_WALL = 2; // 上城墙
	public static final int SLOTPOS_ATTACK_DOWN_WALL = 3; // 下城墙
	public static final int SLOTPOS_ATTACK_UP_TOWER = 4; // 上瞭望塔
	public static final int SLOTPOS_ATTACK_MIDDLE_TOWER = 5; // 中瞭望塔
	public static final int SLOTPOS_ATTACK_DOWN_TOWER = 6; // 下瞭望塔
	public static final int SLOTPOS_DEFEND_PALACE = 7; // 防守主营地
	public static final int SLOTPOS_DEFEND_UP_WALL = 8; // 上城墙
	public static final int SLOTPOS_DEFEND_DOWN_WALL = 9; // 下城墙
	public static final int SLOTPOS_DEFEND_UP_TOWER = 10; // 上瞭望塔
	public static final int SLOTPOS_DEFEND_MIDDLE_TOWER = 11; // 中瞭望塔
	public static final int SLOTPOS_DEFEND_DOWN_TOWER = 12; // 下瞭望塔

	// 战斗排行
	public static final int EVENT_WARTOP_LIST_WINDOW = 14007;
	/**
	 * War ranking ids use the 140xx block; list window 14007, tabs 14001 to 14004.
	 */
	public static final int EVENT_WARTOP_TAB_WINDOW = 14001;
	public static final int EVENT_WARTOP_TAB_PLAYER = 14002;
	public static final int EVENT_WARTOP_TAB_COUNTRYPLAYER = 14003;
	public static final int EVENT_WARTOP_TAB_COUNTRY = 14004;
	public static final int EVENT_WARTOP_TITLE_PANEL_PLAYER = 14005;
	public static final int EVENT_WARTOP_TITLE_PANEL_COUNTRY = 14006;
	public static final int EVENT_WARTOP_LIB = 14008;
	public static final int EVENT_WARTOP_LIB_NAME = 14009;
	public static final int EVENT_WARTOP_LIB_INFO = 14010;
	/**
	 * Country view button at 14090, still inside the 140xx block.
	 */
	public static final int EVENT_WARTOP_LIB_VIEW_COUNTRY = 14090;

	// 任务目标
	public static final int EVENT_TASK_LIST_VIEW = 508;// 任務目標事件

	/**
	 * Tips window 505; the ids 1 to 9 below are child widgets inside it, so they repeat values of
	 * other groups.
	 */
	public static final int EVENT_TIPS_INFO_VIEW = 505;// 通用說明事件
	public static final int EVENT_TIPS_INFO_TITLE = 1; // 标题事件
	public static final int EVENT_TIPS_INFO_PAGE_PANEL = 2; // 分页panel事件
	public static final int EVENT_TIPS_INFO_TEXTAREA = 3; // textarea
	public static final int EVENT_TIPS_INFO_PAGE_WIN = 4; // 分页window事件
	public static final int EVENT_TIPS_INFO_PAGE_LEFT = 5; // 左翻页
	public static final int EVENT_TIPS_INFO_PAGE_RIGHT = 6; // 右翻页
	public static final int EVENT_TIPS_INFO_PAGE_NUM = 7; // 页数panel事件
	public static final int EVENT_TIPS_INFO_BOTTOM = 8; // 底部事件
	public static final int EVENT_TIPS_INFO_TITLE_WIN = 9; // 标题window事件

	/**
	 * Shared paging event 997 for text areas.
	 */
	public static final int EVENT_TEXT_AREA_PAGE = 997; // 分页事件

	// 任务信息事件
	public static final int EVENT_TASKINFO_NAME = 1;
	/**
	 * Task info ids 1 and 2, name and reward.
	 */
	public static final int EVENT_TASKINFO_REWARD = 2;

	// 任务目標事件
	public static final int EVENT_TASKLIST_FRAME = 14; // 框事件

	/**
	 * Tab ids 11 to 13 and 16 to 18 surround the frame 14 and title 15, so the task list group
	 * uses every value from 1 to 18 exactly once.
	 */
	public static final int EVENT_TASKLIST_TAB_WINDOW = 11; // 选项卡框事件
	public static final int EVENT_TASKLIST_TAB_TASK = 12; // 任务选项卡事件
	public static final int EVENT_TASKLIST_TAB_ACTIVITY = 13; // 活动选项卡事件
	public static final int EVENT_TASKLIST_TAB_ACTOR_LOGIN_REWARD = 16; // 登录奖励
	public static final int EVENT_TASKLIST_TAB_COPY = 17; // 副本
	public static final int EVENT_TASKLIST_TAB_UPGRADE = 18; // 升级

	/**
	 * List window 1, then the row fields 2 to 10.
	 */
	public static final int EVENT_TASKLIST_LIST_WINDOW = 1; // 列表框事件
	public static final int EVENT_TASKLIST_TITLE = 15; // 标题事件
	public static final int EVENT_TASKLIST_TASK_NAME = 2; // 任务名称事件
	public static final int EVENT_TASKLIST_TASK_INFO = 3; // 任务简介事件
	public static final int EVENT_TASKLIST_TASK_QUIT = 4; // 退出任务事件
	public static final int EVENT_TASKLIST_TASK_PATH = 5; // 寻路事件
	public static final int EVENT_TASKLIST_TASK_PANEL = 6; // 奖励frame事件
	public static final int EVENT_TASKLIST_TASK_CON1 = 7; // 奖励图标事件
	public static final int EVENT_TASKLIST_TASK_CON2 = 8; // 奖励名称事件
	public static final int EVENT_TASKLIST_TASK_CON3 = 9; // 奖励文本事件
	public static final int EVENT_TASKLIST_TASK_MENU = 10; // 菜单事件

	/**
	 * Submit screen ids 1 to 8, each used once, with the menu at 3.
	 */
	public static final int EVENT_TASKSUMBIT_MENU = 3; // 菜单事件
	public static final int EVENT_TASKSUMBIT_NAME = 1; // 名字事件
	public static final int EVENT_TASKSUMBIT_REWARD = 2; // 奖励事件
	public static final int EVENT_TASKSUMBIT_SELECT_WINDOW = 4; // 选择框事件
	public static final int EVENT_TASKSUMBIT_CONTENT = 5; // 内容事件
	public static final int EVENT_TASKSUMBIT_NPCICON = 6; // NPC头像事件
	public static final int EVENT_TASKSUMBIT_ITEMICON = 7; // 图标事件
	public static final int EVENT_TASKSUMBIT_ITEMNAME = 8; // 物品名字事件


	// 世界物品事件
	public static final int EVENT_WORLD_ITEM_ICON = 1; // 物品图标事件
	/**
	 * World item ids 1 to 6 for the item list, plus the bottom panel at 50.
	 */
	public static final int EVENT_WORLD_ITEM_INFO = 2; // 物品信息事件
	public static final int EVENT_WORLD_ITEM_USE = 3; // 使用按钮事件
	public static final int EVENT_WORLD_ITEM_SELECT = 4; // 物品选择事件
	public static final int EVENT_WORLD_ITEM_LIST_WINDOW = 5; // 物品列表事件
	public static final int EVENT_WORLD_ITEM_NAME = 6; // 名字事件
	public static final int EVENT_WORLD_BOTTOM_PANEL = 50; // 底部pane事件

	/**
	 * Spelled EVNET as declared; readers must use this exact name.
	 */
	public static final int EVNET_ALL_ITEM_ONE_MONEY = 961; // 简洁模式显示配钱事件

	/**
	 * Union ids use the 142xx block, from frame 14201 to add 14224.
	 */
	public static final int EVENT_UNIONLIB_MYUNION_FRAME = 14201; // 我的联盟框事件
	public static final int EVENT_UNIONLIB_MYUNION_LIST_WINDOW = 14202; // 我的联盟列表框事件
	public static final int EVENT_UNIONLIB_MYUNION_NAME = 14203; // 国家名字事件

	public static final int EVENT_UNIONLIB_MYUNION_LEAVE = 14204; // 离开 联盟

	public static final int EVENT_UNIONLIB_WAR_LIST_WINDOW = 14205; // 战争列表框事件
	public static final int EVENT_UNIONLIB_UNION_LIST_WINDOW = 14206; // 联盟列表事件
	public static final int EVENT_UNIONLIB_CREATE_FRAME = 14207; // 创建联盟frame事件
	public static final int EVENT_UNIONLIB_CREATE_INFO = 14208; // 创建联盟信息事件
	public static final int EVENT_UNIONLIB_CREATE_BUTTON = 14209; // 创建联盟按钮事件
	public static final int EVENT_UNIONLIB_WAR_LIB = 14210; // 联盟战争产看
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY1 = 14211; // 国家1 设置
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY2 = 14213; // 国家2 设置
	public static final int EVENT_UNIONLIB_WAR_LIB_TIME = 14214; // 剩余时间
	public static final int EVENT_UNIONLIB_MYUNION_LIB = 14215;// 我的联盟列表 库事件
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NAME = 14216;// 国家信息
	public static final int EVENT_UNIONLIB_MYUNION_LIB_STATE = 14217;// 国家关系
	public static final int EVENT_UNIONLIB_MYUNION_LIB_YES = 14218;// 同意
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NO = 14219;// 拒绝
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW = 14220;// 查看信息
	/**
	 * View fight button at 14290, still inside the 142xx block.
	 */
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW_FIGHT = 14290;// 查看战力
	public static final int EVENT_UNIONLIB_UNION_LIB = 14221;// 当前联盟信息
	public static final int EVENT_UNIONLIB_UNION_LIB_NAME = 14222;// 某国家名称
	public static final int EVENT_UNIONLIB_UNION_LIB_VIEW = 14223;// 某国家查看
	public static final int EVENT_UNIONLIB_UNION_LIB_ADD = 14224;// 某国家添加

	/**
	 * SETTING_EXPLAIN and SETTING_MENU are not final, so the whole array can be replaced at run
	 * time; the other tables keep a fixed reference with changeable elements.
	 */
	static String[] SETTING_EXPLAIN;
	static final String[][] SETTING_TEXT;
	/**
	 * Two integer tables kept beside the text table; SETTING_TEXT holds an array of string rows.
	 */
	static final int[][] SETTING_1;
	static final int[][] SETTING_2;
	static int[][] SETTING_MENU;

	/**
	 * Int flags each set a single bit from 0x80 to 0x8000, bits 7 to 15; protected makes this
	 * first flag visible to the package and subclasses only.
	 */
	protected static final int FLAG_IS_ADD_POINT_GUIDE = 0x80; // 加点引导说明
	public static final int FLAG_IS_ADD_POINT_SURE = 0x100; // 加点引导确定
	public static final int FLAG_IS_EVENTMSG_VERIFY = 0x200; // eventmsg验证
	public static final int FLAG_IS_NEW_TRADE = 0x400; // 是否是第一次交易
	public static final int FLAG_IS_DELETE_PHOTO_SAY = 0x800; // 是否是删除面对面说话
	public static final int FLAG_IS_VIP_SHOW_MES_SHOW = 0x1000; // VIP显示的返利消息
	public static final int FLAG_IS_SHOW_STAR = 0x2000; // 显示灵幻符图标
	public static final int FLAG_IS_SHOW_SPRITE_GUIDE = 0x4000; // 是否显示灵幻引导
	public static final int FLAG_IS_SUPERQQ_SHOW_MES = 0x8000; // 是否显示超级 QQ消息

	/**
	 * Byte flags take bits 0 to 6; bit 7 cannot be a positive byte constant because a byte stops
	 * at 127, and the int flags above start at 0x80. The two sets give 16 distinct bits, so 0x02 |
	 * 0x10 | 0x400 gives 0x412, and (state & FLAG_IS_OUT_CLOSE) != 0 tests one bit.
	 */
	private static final byte FLAG_IS_PRESSS_CROLLBAR = 0x04; // 是否拖到滚动_
	public static final byte FLAG_IS_OUT_CLOSE = 0x10; // 是否车就关闭
	private static final byte FLAG_IS_DRAW_INNER_UI = 0x40; // 是绘制内在的ui
	private static final byte FLAG_IS_DRAG_RELEASE = 0x08; // 是否释放拖动

	/**
	 * Byte flags widen to int when combined, so they mix with the int flags in one int word;
	 * casting that word back to byte drops every bit from 0x100 up.
	 */
	private static final byte FLAG_IS_COLSE = 0x02; // 是否已经关闭
	private static final byte FLAG_IS_MOUSE_REPEATED = 0x20; // 鼠标是否轮询
	/**
	 * Bit 0 of the flag word.
	 */
	private static final byte FLAG_CATCH_INPUT = 0x1; // 是不是拦截输入输出
}
