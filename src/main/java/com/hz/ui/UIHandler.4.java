/*
 * Holds only public static final int event IDs, grouped by screen, with no methods and no instance
 * state, so callers use them as UIHandler.NAME. Each one is a compile-time constant, so javac
 * copies its value into every class that reads it; changing a value takes effect only after those
 * classes are recompiled as well. Values are unique only within some groups. Small numbers such as
 * 1 to 9 recur across the info-menu, login, character-creation, item, equipment, mail and mission
 * groups, so a bare number does not tell which group it came from.
 */
package com.hz.ui;

/**
 * Public integer event-ID constants used to identify UI events for the game's windows and panels.
 */
public class UIHandler {
	/**
	 * Country IDs are not declared in numeric order: 7420 comes before 7416 and 7417, and 7426
	 * before 7425. Pick a new value by checking the numbers already taken, not by adding one to
	 * the line above.
	 */
	public final static int EVENT_COUNTRY_TAB_WINDOW = 7402; // 中事件类型窗体--基本信息
	public final static int EVENT_COUNTRY_TAB_INFO = 7403; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_BUILDING = 7404; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_MEMBER = 7405; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_MISSION = 7406; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_POWER = 7407; // 中事件类型窗体
	public final static int EVENT_COUNTRY_NAME = 7408; // 中事件类型窗体
	public final static int EVENT_COUNTRY_UNION = 7411; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAX_RATE = 7420; // 中事件类型窗体
	public final static int EVENT_COUNTRY_POPU_NUM = 7416; // 中事件类型窗体
	public final static int EVENT_COUNTRY_PEOPLE_NUM = 7417; // 中事件类型窗体
	public final static int EVENT_COUNTRY_STONE = 7426; // 中事件类型窗体
	public final static int EVENT_COUNTRY_WOOD = 7425; // 中事件类型窗体
	
	/**
	 * 中事件类型窗体 - 查询成员窗体
	 */
	public final static int EVENT_COUNTRY_SEARCH_MEMBER_WINDOW = 7724;
	
	public final static int EVENT_COUNTRY_RANK = 7434; // 排行
	
	public final static int EVENT_COUNTRY_STATUS_PANEL = 7436; // 状态
	/**
	 * 7445 follows 7436, and the constants after it use 7439, 7442, 7444 and 7443. The status
	 * values are therefore scattered, but none equals another country ID, so all of them can share
	 * one switch.
	 */
	public final static int EVENT_COUNTRY_STATUS_FRAME = 7445; // 状态Key-Value
	
	public final static int EVENT_COUNTRY_STATUS_MENU_WINDOW = 7439; // 状态
	public final static int EVENT_COUNTRY_STATUS_TAB_WINDOW = 7442; // 状态
	public final static int EVENT_COUNTRY_TAB_LIST = 7444; // 建筑列表项选择区域
	public final static int EVENT_COUNTRY_TAB_STATUS = 7443; // 状态选择区域
	
	/**
	 * 7449 and 7446 differ from every country ID above, which a switch over all country events
	 * needs, because duplicate case labels do not compile.
	 */
	public final static int EVENT_COUNTRY_TAB_CITY = 7449; 						// 国家TAB 中的拥有城市属性
	public final static int EVENT_COUNTRY_NAME_MODIFY = 7446; 					// 国家昵称的修改

	// 国家权力面板
	public final static int EVENT_COUNTRY_POWER_FRAME = 7901;
	/**
	 * The power-panel IDs 7912 to 7914 are consecutive and lie above EVENT_COUNTRY_POWER_FRAME at
	 * 7901.
	 */
	public final static int EVENT_COUNTRY_POWER_TaxRate = 7912;
	public final static int EVENT_COUNTRY_POWER_enterMoney1 = 7913;
	public final static int EVENT_COUNTRY_POWER_enterMoney3 = 7914;

	/**
	 * NPC
	 */
	public final static int EVENT_INFO_MENU_UI = 504; // 选择窗体，可选项
	// 怪物信息
	public final static int EVENT_INFO_MENU_TEXT_AREA = 1; // 选择窗体，可选项
	/**
	 * EVENT_INFO_MENU_TEXT_AREA to EVENT_INFO_MENU_PAGE take 1 to 4, the same values as the login
	 * wait and login field IDs below, so these names cannot be case labels in the same switch as
	 * those.
	 */
	public final static int EVENT_INFO_MENU_WINDOW = 2; // 选择窗体，可选项
	public final static int EVENT_INFO_MENU_LABEL_LIB = 3; // 选择窗体，可选项
	public final static int EVENT_INFO_MENU_PAGE = 4; // 选择窗体，可选项


	/**
	 * 地图中的Note
	 */
	public final static int EVENT_NOTE = 910;

	/**
	 * 516 is a panel-level value. The login wait IDs after it (1 to 3) equal EVENT_LOGIN_NAME,
	 * EVENT_LOGIN_SAVE and EVENT_LOGIN_PWD, so wait events and field events need separate switches
	 * even inside the login group.
	 */
	public final static int EVENT_LOGIN_UI = 516; // 选择窗体，可选项

	/**
	 * 请稍等事件
	 */
	public final static int EVENT_LOGIN_WAIT_TIP = 1;
	/**
	 * 请稍等动画
	 */
	public final static int EVENT_LOGIN_WAIT_SPRITE = 2;

	/**
	 * 预读事件
	 */
	public final static int EVENT_LOGIN_WAIT_READ = 3;

	/**
	 * EVENT_LOGIN_NAME to EVENT_LOGIN_PLATFORM_CENTRE run from 1 to 9 without gaps, so another
	 * login field taking 10 would keep the run unbroken.
	 */
	public final static int EVENT_LOGIN_NAME = 1;
	public final static int EVENT_LOGIN_SAVE = 2;
	public final static int EVENT_LOGIN_PWD = 3;
	public final static int EVENT_LOGIN_MENU_WINDOW = 4;

	public final static int EVENT_LOGIN_ENTERGAME = 5;
	public final static int EVENT_LOGIN_SERVERNAME = 6;
	public final static int EVENT_LOGIN_CHANGESERVER = 7;
	// 选择窗体相关
	public final static int EVENT_LOGIN_WINDOW = 8;
	public final static int EVENT_LOGIN_PLATFORM_CENTRE = 9;

	/**
	 * 角色创建事件
	 */
	// create_player_panel
	public final static int EVENT_CREATE_PLAYER_PANEL = 510; // 选择窗体，可选项

	// create_player_game_icon_panel
	public final static int EVENT_CREATE_PLAYER_GAMEICON = 1; // 选择窗体，可选项

	// 选择窗体相关-性别面板
	public final static int EVENT_CREATE_PLAYER_SEX = 2; // 选择窗体，可选项
	/**
	 * Character-creation IDs 1 to 8 match the login IDs number for number. For example,
	 * EVENT_CREATE_PLAYER_WINDOW and EVENT_LOGIN_WINDOW are both 8, so comparing an ID from one
	 * group with a constant from the other gives a false match.
	 */
	public final static int EVENT_CREATE_PLAYER_RACE = 3; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_JOB = 4; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_MODEL = 5; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_BUTTON = 6; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_INFO = 7; // 选择窗体，可选项

	// @Description: 选择窗体相关
	public final static int EVENT_CREATE_PLAYER_WINDOW = 8; // 选择窗体，可选项

	/**
	 * 怪物信息查看统一处理
	 */
	public final static int EVENT_ITEM_INFO = 1; // 选择窗体，可选项
	/**
	 * EVENT_ITEM_INFO and EVENT_ITEM_DESC (1 and 2) repeat values used above. EVENT_ITEM_NAME
	 * jumps to 31, next to EVENT_EQUIP_PANEL at 30.
	 */
	public final static int EVENT_ITEM_DESC = 2; // 选择窗体，可选项
	
	public final static int EVENT_ITEM_NAME = 31; // 乾坤袋名称

	/**
	 * 装备界面统一处理的问题
	 */
	public final static int EVENT_EQUIP_POP_MENU = 4;
	/**
	 * Equipment IDs mix small values (4, 6 to 9, 30, 38, 39, 41 to 45) with 500 and 501.
	 * EVENT_EQUIP_POP_MENU at 4 equals EVENT_INFO_MENU_PAGE and EVENT_CREATE_PLAYER_JOB.
	 */
	public final static int EVENT_EQUIP_POS_FRAME_PANEL = 6;
	public final static int EVENT_EQUIP_COMPARE = 7; // 选择窗体，可选项
	public final static int EVENT_EQUIP_COMPARE_OLD = 8; // 选择窗体，可选项
	public final static int EVENT_EQUIP_COMPARE_NEW = 9; // 选择窗体，可选项
	public final static int EVENT_EQUIP_PANEL = 30;
	/**
	 * 500 and 501 sit near the panel-level IDs 504, 509, 510, 512, 514 and 516 declared elsewhere
	 * in this class, so check any new value in that band against all of them.
	 */
	public final static int EVENT_EQUIP_UI_1 = 500;
	public final static int EVENT_EQUIP_POP_VIEW = 501;

	public final static int EVENT_EQUIP_UI_REFRESH = 38;
	public final static int EVENT_EQUIP_SHOP_LIB = 39;
	
	

	public final static int EVENT_KEY_SHOP = 512;
	/**
	 * The shop bag, button and bag panel IDs 41 to 45 continue the equipment numbers after 38 and
	 * 39, not the 512 of EVENT_KEY_SHOP declared just above.
	 */
	public final static int EVENT_EQUIP_SHOP_BAG_WINDOW = 41;
	public final static int EVENT_EQUIP_ABOVE_PANEL = 42;
	public final static int EVENT_EQUIP_SHOP_BUTTON = 43;
	public final static int EVENT_EQUIP_BAG_BIG_PANEL = 44; // 背包装备面板
	public final static int EVENT_EQUIP_BAG_MONEY_PANEL = 45; // 背包面板中的金钱面板

	public final static int EVENT_GOODS = 509;
	/**
	 * Buy-list IDs start at 6801, leave 6808 unassigned, and end with EVENT_GOODS_BUY_LIST_DETAIL
	 * at 6828, after the purchase IDs 6817 to 6827. Check the whole 6801 to 6828 range before
	 * adding a value.
	 */
	public final static int EVENT_GOODS_BUY_LIST_WINDOW = 6801; // 物品buy--h外层窗体
	public final static int EVENT_GOODS_BUY_FIND_NAME = 6802; // 物品buy--h名字
	public final static int EVENT_GOODS_BUY_FIND = 6803; // 查找按钮
	public final static int EVENT_GOODS_BUY_GRADE = 6804;
	public final static int EVENT_GOODS_BUY_FIND_GRADE = 6805; // 选择品级按钮
	public final static int EVENT_GOODS_BUY_LEVEL = 6806;
	public final static int EVENT_GOODS_BUY_FIND_LEVEL = 6807; // 选择级别按钮
	public final static int EVENT_GOODS_BUY_LIB_ITEM_NAME = 6809; // 物品名称
	public final static int EVENT_GOODS_BUY_LIB_ITEM_ICON = 6810; // 物品图标
	public final static int EVENT_GOODS_BUY_TAB = 6811; // 查找tab
	public final static int EVENT_GOODS_BUY_LIST = 6812; // 求购列表项
	/**
	 * These four IDs share one trailing comment but hold distinct values, 6813 to 6816, so each
	 * can be its own case label.
	 */
	public final static int EVENT_GOODS_BUY_LIST_ONEHAND = 6813; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_TWOHAND = 6814; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_BACK = 6815; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_BUY = 6816; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_DETAIL = 6828; // 查看明细
	// 求购
	public final static int EVENT_GOODS_PURCHASE_TYPE_WINDOW = 6818; // 物品buy--h外层窗体
	/**
	 * 6817 is declared after 6818. Together, the purchase IDs fill 6817 to 6827 with no gaps and
	 * no repeats.
	 */
	public final static int EVENT_GOODS_PURCHASE_TYPE_PANEL = 6817; // 物品buy--h外层窗体
	public final static int EVENT_GOODS_PURCHASE_TYPE_INFO = 6819; // 物品buy--h外层旋转内部窗体
	public final static int EVENT_GOODS_PURCHASE_MYLIST_PANEL = 6820; // 我的求购外层
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMCOUNT = 6821; // 我的求购item显示数量
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMTIME = 6822; // 我的求购时间显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY1 = 6823; // 我的求购交易栏1显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY3 = 6824; // 我的求购交易卷显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_WINDOW = 6825; // 我的求购item
	// window
	public final static int EVENT_GOODS_PURCHASE_MYLIST_MENU_WINDOW = 6826; // 我的求购item
	// menu
	// window
	public final static int EVENT_GOODS_PURCHASE_LIST_BIG_PANEL = 6827; // 我的求购外层

	// 真正的求购
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_BUY = 20709; // 购买外层TAB
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_SUPPLY = 20710; // 购买外层TAB
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_PURCHASE = 20711; // 购买外层TAB

	/**
	 * The type IDs 20701 to 20703, the detail and buy IDs 20707 and 20708, the shop-item IDs 20704
	 * to 20706 and the tab IDs 20709 to 20711 together use each value from 20701 to 20711 exactly
	 * once.
	 */
	public final static int EVENT_GOODS_NEW_BUY_TYPE = 20701;		// 购买
	public final static int EVENT_GOODS_NEW_PURCHASE_TYPE = 20702; // 求购
	public final static int EVENT_GOODS_NEW_PUBLISH_TYPE = 20703; // 发布商品

	public final static int EVENT_GOODS_NEW_BUY_LIST_DETAIL = 20707; // 查看详情
	public final static int EVENT_GOODS_NEW_BUY_LIST_BUY = 20708; // 购买

	public final static int EVENT_NEW_SHOPITEM_SHOW_ITEM_PANEL = 20704; // 选择窗体，可选项
	public final static int EVENT_NEW_SHOPITEM_PLAYER_GAMEICON = 20705; // 选择窗体，可选项
	public final static int EVENT_NEW_SHOPITEM_SEARCH_NAME = 20706; // 查找按钮
	// 商品窗口处理
	public final static int EVENT_MASTER_LIST_WINDOW = 20809; // 物品buy--h外层窗体
	/**
	 * EVENT_MASTER_LIST_WINDOW is declared first but holds 20809, the highest value of its group.
	 * The job, status and list IDs take 20801 to 20808 once each.
	 */
	public final static int EVENT_MASTER_LIST_JOB = 20801; // 查找按钮
	public final static int EVENT_MASTER_LIST_SELECT_JOB = 20802; // 查找按钮
	public final static int EVENT_MASTER_LIST_STATUS = 20803; // 查找按钮
	public final static int EVENT_MASTER_LIST_SELECT_STATUS = 20804; // 查找按钮
	public final static int EVENT_MASTER_LIST_LIB = 20805; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON1 = 20806; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON2 = 20807; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON3 = 20808; // 物品列表项

	/**
	 * 选择窗体相关
	 */
	public final static int EVENT_GAMEWORLD_PANEL = 900; // 选择窗体，可选项
	

	//邮件相关事件处理
	public final static int EVENT_MAIL_WINDOW = 1; // 邮件总控
	/**
	 * Mail window IDs 1 to 7 overlap mail list IDs 1 to 16. EVENT_MAIL_LIST_WINDOW is 2 like
	 * EVENT_MAIL_TAB_TITLE, and EVENT_MAIL_LIST_TITLE is 1 like EVENT_MAIL_WINDOW, so window-level
	 * and list-level mail events need separate switches.
	 */
	public final static int EVENT_MAIL_TAB_TITLE = 2; // 邮件tab
	public final static int EVENT_MAIL_OPERATE_MENU = 3; // 操作类型管理面板
	public final static int EVENT_MAIL_OPERATE_TITLE = 4; // 操作主窗体
	public final static int EVENT_MAIL_OPERATE_INFO = 5; // 操作内容面板
	public final static int EVENT_MAIL_TITLE = 6; // 系统主标题
	public final static int EVENT_MAIL_NEW_NOTICE = 7; // 新邮件提示
	// 支持邮件的相关操作
	public final static int EVENT_MAIL_LIST_WINDOW = 2; // 处理列表
	// 支持邮件的相关操作
	public final static int EVENT_MAIL_LIST_TITLE = 1; // 标题态处理
	public final static int EVENT_MAIL_LIST_UPPAGE = 3; // 标题态处理
	public final static int EVENT_MAIL_LIST_DOWNPAGE = 4; // 标题态处理
	public final static int EVENT_MAIL_LIST_PAGE = 5; // 标题态处理
	public final static int EVENT_MAIL_LIST_MAIL_TITLE = 6; // 邮件主题处理
	public final static int EVENT_MAIL_LIST_MAIL_STATUS = 7; // 邮件状态处理
	public final static int EVENT_MAIL_LIST_OPERATE_TITLE = 8; // 邮件操作按钮
	public final static int EVENT_MAIL_LIST_OPERATE_INFO = 9; // 邮件查看按钮
	public final static int EVENT_MAIL_LIST_LIB_MAIL = 10; // 邮件内容
	/**
	 * The list values go from EVENT_MAIL_LIST_LIB_MAIL at 10 straight to 12, so 11 is not assigned
	 * within this run.
	 */
	public final static int EVENT_MAIL_LIST_FRIEND_NAME = 12; // 好友名字
	public final static int EVENT_MAIL_LIST_FRIEND_INFO = 13; // 好友信息
	public final static int EVENT_MAIL_LIST_FRIEND_CHAT = 14; // 好友密语
	public final static int EVENT_MAIL_LIST_ALL_ATTACH = 15; //	 功能分割线处理
	public final static int EVENT_MAIL_LIST_CONTACT_SERVICE = 16; // 联系客服
	


	
	/**
	 * EVENT_MISSION_WINDOWS is 4, the same as EVENT_MISSION_TITLE_PANEL, and the list, icon and
	 * frame IDs 1 to 3 equal the name, sprite and label IDs. The two mission subgroups therefore
	 * cannot appear in one switch.
	 */
	public final static int EVENT_MISSION_WINDOWS = 4; // 任务
	public final static int EVENT_MISSION_LIST = 1; // 任务列表
	public final static int EVENT_MISSION_ICON = 2; // 任务图标
	public final static int EVENT_MISSION_FRAME_PANEL = 3; // 任务框架面板
	public final static int EVENT_MISSION_NAME = 1; // 任务名称
	public final static int EVENT_MISSION_SPRITE = 2; // 任务左侧Sprite
	public final static int EVENT_MISSION_LABEL = 3; // 任务tab
	public final static int EVENT_MISSION_TITLE_PANEL = 4; // 任务title
	public final static int EVENT_MISSION_TEXTAREA = 5; // 任务TextArea
	public final static int EVENT_MISSION_MENU_WINDOW = 6; // 任务Menu窗体
	public final static int EVENT_MISSION_ITEM_WINDOW = 7; // 任务项窗体
	public final static int EVENT_MISSION_MENU_LIB = 8; // 任务项菜单
	public final static int EVENT_MISSION_ITEM_Lib = 9; // 物品lib
	public final static int EVENT_MISSION_ITEM_ICON = 10; // 物品图标
	public final static int EVENT_MISSION_ITEM_NAME = 11; // 物品名称
	public final static int EVENT_MISSION_AREA_PANEL = 12; // 地图面板

	// 好友面板事件处理
	public final static int EVENT_MER_DETAIL_INFO_MONSTER_TYPE = 70;
	/**
	 * Values 70 to 76 leave out 72. EVENT_MER_TAB_TEAM and EVENT_MER_KEY_WINDOW close the run at
	 * 75 and 76.
	 */
	public final static int EVENT_MER_DETAIL_INFO = 71;
	public final static int EVENT_MER_PLAYER_INFO_ICON2 = 73;
	public final static int EVENT_MER_DETAIL_INFO_PANEL_STAT_LEVEL = 74;
	public final static int EVENT_MER_TAB_TEAM = 75;
	public final static int EVENT_MER_KEY_WINDOW = 76;

	// 好友窗口中事件处理
	public final static int EVENT_PET_MER_INFO_MSG_PANEL = 55; // 信息窗体
	/**
	 * Pet and mercenary info IDs span 55 to 58, 62 and 64 to 68, and are declared out of numeric
	 * order, with 62 after 66. None of them equals a value in the 70 to 76 run above.
	 */
	public final static int EVENT_PET_MER_INFO_SPRITE_SHADOW = 56; // 精灵阴影结构
	public final static int EVENT_PET_MER_INFO_SPRITE_PANEL = 57; // 精灵结构
	public final static int EVENT_PET_MER_ATTR_PANEL = 58; // 精灵属性 显示面板

	public final static int EVENT_PET_MER_INFO_ATTR_GRADE = 64; // 信息窗体
	public final static int EVENT_PET_MER_INFO_ATTR_ATKTYPE = 65; // 信息窗体 攻击类型
	public final static int EVENT_PET_MER_INFO_ATTR_AGE = 66; // 信息窗体 品级
	public final static int EVENT_PET_MER_INFO_GROW_LEVEL = 62; // 成长等级
	public final static int EVENT_PET_MER_INFO_PET_LIST_WINDOW = 67; // 当前类型的列表
	public final static int EVENT_PET_MER_INFO_PET_LIST_CHOICE = 68; // 当前选中
																// 宠物信息参数

	public final static int EVENT_PET_MER_INFO_GROW_RATE = 80; // 成长率
	/**
	 * Each random-refresh ID is its rate ID plus 3: 80 pairs with 83, and 81 with 84.
	 */
	public final static int EVENT_PET_MER_INFO_GROW_RATE_RAMDOM = 83; // 成长率随机刷新
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE = 81; // 成长率
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE_RAMDOM = 84; // 成长率随机刷新

	// 商店模块界面事件管理
	public final static int EVENT_KEY_SHOP_TITLE = 4101; // 商店主标题UI
	/**
	 * 4101 and 4102 are the only shop IDs in this range. The shop panel ID EVENT_KEY_SHOP is 512.
	 */
	public final static int EVENT_KEY_SHOP_UP_WINDOW = 4102; // 商店主标题UI

	// 摊位模块界面事件管理
	public final static int EVENT_KEY_STALL_UI = 514;
	/**
	 * EVENT_KEY_STALL_UI at 514 is the panel-level value. The stall element IDs 6701 and 6702 sit
	 * just below the 6801 goods IDs without overlapping them.
	 */
	public final static int EVENT_KEY_STALL_LEFT_SOFT = 6701; // 身份面板UI
	public final static int EVENT_KEY_STALL_TITLE = 6702; // 主标题

	/**
	 * 我的好友界面处理
	 */
	public final static int EVENT_MER_PET_INNER_PET_LIB = 6501;
	/**
	 * 6501 to 6503 here, and the mercenary IDs 6101 to 6106 below, are each consecutive with no
	 * repeats.
	 */
	public final static int EVENT_MER_PET_INNER_MER_LIB = 6502;
	public final static int EVENT_MER_PET_INNER_SHOP_MER_LIB = 6503;

	// 召唤兽列表与 雇佣兵列表事件处理相关
	public final static int EVENT_MERCENARY_LIST_WONDOW = 6101;
	public final static int EVENT_MERCENARY_PANEL = 6102;
	public final static int EVENT_MERCENARY_PET_PANEL = 6103;

	public final static int EVENT_MERCENARY_TITLE = 6104;
	public final static int EVENT_MERCENARY_LIST_TITLE1 = 6105;
	public final static int EVENT_MERCENARY_LIST_TITLE2 = 6106;

	/**
	 * 调试窗体事件处理
	 */
	public static final int EVENT_DEBUG_WORLD_WIDNOW = 9999;
	public static final int EVENT_DEBUG_LIST_WINDOW = 9998;

	/**
	 * 伙伴邀请事件
	 */
	public final static int EVENT_KEY_TEAM_INFO_PANEL = 15403;
	/**
	 * The team, good-type and good-list groups share one layout: the list window takes the lowest
	 * value (15401, 15301, 15101), and the library and title IDs count up from it.
	 */
	public final static int EVENT_KEY_TEAM_LIB = 15402;
	public final static int EVENT_KEY_TEAM_LIST_WINDOW = 15401;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_KEY_GOOD_TYPE_TITLE = 15303;
	public final static int EVENT_KEY_GOOD_TYPE_LIB = 15302;
	public final static int EVENT_KEY_GOOD_TYPE_LIST_WINDOW = 15301;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_KEY_GOOD_PRICE_TITLE = 15104;
	public final static int EVENT_KEY_GOOD_TITLE = 15103;
	public final static int EVENT_KEY_GOOD_LIB = 15102;
	public final static int EVENT_KEY_GOOD_LIST_WINDOW = 15101;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_GOOD_SEARCH_NAME = 15006;
	/**
	 * The search group follows the same layout, with EVENT_GOOD_SEARCH_LIST_WINDOW lowest at 15001
	 * and the name field highest at 15006, though the declarations run from high to low.
	 */
	public final static int EVENT_GOOD_SEARCH_TYPE = 15005;
	public final static int EVENT_GOOD_SEARCH_LEVEL = 15004;
	public final static int EVENT_GOOD_SEARCH_GRADE = 15003;
	public final static int EVENT_GOOD_SEARCH_OK = 15002;
	public final static int EVENT_GOOD_SEARCH_LIST_WINDOW = 15001;

	/**
	 * 押镖事件
	 */
	public final static int EVENT_ESCORT_VIEW = 9005;
	/**
	 * The escort IDs 9001 to 9005 put the list window at 9001. The rob list below counts up from
	 * its window at 8901 to 8904, and the team list uses 9301 to 9303, so none of the three escort
	 * groups collide.
	 */
	public final static int EVENT_ESCORT_TIME = 9004;
	public final static int EVENT_ESCORT_QUIT = 9003;
	public final static int EVENT_ESCORT_LIB = 9002;
	public final static int EVENT_ESCORT_LIST_WINDOW = 9001;

	/**
	 * 劫镖列表
	 */
	public final static int EVENT_ESCORT_ROB_LIST_WINDOW = 8901;
	public final static int EVENT_ESCORT_ROB_LIB = 8902;
	public final static int EVENT_ESCORT_ROB_INFO = 8903;
	public final static int EVENT_ESCORT_ROB_ENTER = 8904;

	/**
	 * 押镖列表情况
	 */
	public final static int EVENT_ESCORT_TITLE = 9303;
	public final static int EVENT_ESCORT_TEAM_LIB = 9302;
	public final static int EVENT_ESCORT_TEAM_WINDOW = 9301;

	/**
	 * 表情窗体
	 */
	public final static int EVENT_FACE_WINDOW = 10601;
	public final static int EVENT_FACE_CHOICE_LIB = 10602;

	// 大家都能操作事件
	public final static int EVENT_MISSION_FIGHT = 1000; // 战斗

	/**
	 * 抽奖活动界面
	 */
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_WINDOW = 20901;
	/**
	 * Lottery list IDs use 20901 to 20913 once each in declaration order. The history IDs use
	 * 21001 to 21005, with the window at 21005 although it is declared first.
	 */
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_NOW = 20902;
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY = 20903;
	public final static int EVENT_LOTTERY_DRAW_LIST_MY_NUM = 20904;
	public final static int EVENT_LOTTERY_DRAW_LIST_ITEM = 20905;
	public final static int EVENT_LOTTERY_DRAW_LIST_MONEY2 = 20906;
	public final static int EVENT_LOTTERY_DRAW_LIST_MONEY3 = 20907;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB = 20908;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB_CON1 = 20909;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB_CON2 = 20910;
	public final static int EVENT_LOTTERY_DRAW_LIST_WINDOW = 20911;
	public final static int EVENT_LOTTERY_DRAW_LIST_FRAME = 20912;

	public final static int EVENT_LOTTERY_DRAW_LUCKY_CON = 20913;

	public final static int EVENT_LOTTERY_DRAW_HISTORY_WINDOW = 21005;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB = 21002;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_FRAME = 21001;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON1 = 21003;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON2 = 21004;

	public final static int EVENT_MAINMENU_UI = 901; // 选择窗体，可选项
	/**
	 * EVENT_MAINMENU_UI at 901 and EVENT_MAIN_MENU_WINDOW at 21301 are separate values.
	 */
	public final static int EVENT_MAIN_MENU_WINDOW = 21301;

	/**
	 * 九百九十九事件，大王快上！！！
	 */
	public static final int EVENT_OK = 999;

	/**
	 * 新劫镖列表
	 */
	public static final int EVENT_NEW_ESCORT_ROB_LIST_WINDOW = 11201;
	/**
	 * The new rob IDs 11201 to 11204 repeat the layout of the EVENT_ESCORT_ROB_ IDs (8901 to 8904)
	 * at different values, so an old rob constant never compares equal to a new one.
	 */
	public static final int EVENT_NEW_ESCORT_ROB_LIB = 11202;
	public static final int EVENT_NEW_ESCORT_ROB_INFO = 11203;
	public static final int EVENT_NEW_ESCORT_ROB_ENTER = 11204;

	/**
	 * 怪物
	 */
	public static final int EVENT_MONSTER_LIST_WINDOW = 8201;
	/**
	 * Monster IDs use 8201 to 8207 once each, with the list window at the lowest value, 8201.
	 */
	public static final int EVENT_MONSTER_LIB = 8202;
	public static final int EVENT_MONSTER_LIB_CON1 = 8203;
	public static final int EVENT_MONSTER_LIB_CON2 = 8204;
	public static final int EVENT_MONSTER_BUTTON = 8205;
	public static final int EVENT_MONSTER_BOOK_RATE = 8206;
	public static final int EVENT_MONSTER_TITLE = 8207;

	/**
	 * 设置页面
	 */
	public static final int EVENT_KEY_SETTING_CON1 = 8706;
	/**
	 * The two setting IDs, 8706 and 8707, are consecutive and differ from every other value in
	 * this class.
	 */
	public static final int EVENT_KEY_SETTING_CON2 = 8707;
	
	/**
	 * 附近页面
	 */
	public static final int EVENT_NEAR_SELECT_TYPE = 7301;
	/**
	 * Near-page IDs 7301 to 7313 are consecutive and lie just below the country IDs that start at
	 * 7402.
	 */
	public static final int EVENT_NEAR_LIST_WINDOW = 7302;
	public static final int EVENT_NEAR_NAME = 7303;
	public static final int EVENT_NEAR_SEE_INFO = 7304;
	public static final int EVENT_NEAR_STATUS = 7305;
	public static final int EVENT_NEAR_PLAYER_LIB = 7306;
	public static final int EVENT_NEAR_TEAM_LIB = 7307;
	public static final int EVENT_NEAR_TEAM_GICON = 7308;
	public static final int EVENT_NEAR_TEAM_LEAVE = 7309;
	public static final int EVENT_NEAR_TEAM_MENU = 7310;
	
	public static final int EVENT_NEAR_TEAM_NAME = 7311;
	public static final int EVENT_NEAR_TEAM_TYPE = 7312;
	
	public static final int EVENT_NEAR_SPRITE = 7313;
	
	
	/**
	 * 挂镜收费系统
	 */
	public static final int EVENT_PAY_ACHIEVE_WINDOW = 11501;
	/**
	 * Pay-achieve IDs run from 11501 to 11514 in declaration order with no gaps, including the
	 * background and line IDs after the blank lines, so the next free value in this run is 11515.
	 */
	public static final int EVENT_PAY_ACHIEVE_LIB = 11502;
	public static final int EVENT_PAY_ACHIEVE_LIB_TITLE = 11503;
	public static final int EVENT_PAY_ACHIEVE_LIB_ACHIEVE = 11504;
	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_NAME = 11505;
	public static final int EVENT_PAY_ACHIEVE_LIB_SPRITE = 11506;
	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM = 11507;
	public static final int EVENT_PAY_ACHIEVE_LIB_EXP  = 11508;
	public static final int EVENT_PAY_ACHIEVE_LIB_ICON2 = 11509;
	public static final int EVENT_PAY_ACHIEVE_LIB_MONEY2 = 11510; 
	public static final int EVENT_PAY_ACHIEVE_LIB_ICON3 = 11511; 
	public static final int EVENT_PAY_ACHIEVE_LIB_MONEY3 = 11512;
	
	
	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_BACKGROUND = 11513; 
	public static final int EVENT_PAY_ACHIEVE_LIB_LINE = 11514;

}
