/*
 * Declares integer identifiers for UI elements and events, grouped by screen or feature: pet info,
 * photo albums, player events, task info, rankings, achievements, special shop, friends, mail, the
 * character list, trading, player info, storage, shop, skill shop, settings, server and SkyArena.
 * The class holds no state and runs no code. Each field is a static final int with a literal
 * initializer, so it is a compile-time constant that Java copies into every class using it; a
 * changed value only reaches those classes once they are recompiled. Values are distinct only
 * within a group, not across the whole class.
 */
package com.hz.ui;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries
 * nothing, because every member is static.
 */
public class UIHandler
{
	/**
	 * Ids 59 to 61 are consecutive, but VIP and VIEW sit apart at 82 and 507. The 5xx values are
	 * shared with other screens: EVENT_PLAYER_INFO_VIEW is 502, EVENT_SHOPITEM_VIEW_WINDOW 506,
	 * EVENT_PLAYER_LIST_PANEL 511 and EVENT_STORAGE_UI 513.
	 */
	public static final int EVENT_PET_MER_OPER_WINDOW					= 59;
	public static final int EVENT_PET_MER_INFO_TAB_BASE					= 60;
	public static final int EVENT_PET_MER_INFO_TAB_MIX					= 61;
	public static final int EVENT_PET_MER_INFO_VIP						= 82;
	public static final int EVENT_PET_MER_INFO_VIEW						= 507;
	
	// 相簿對應的ID
	public static final int EVENT_PHOTO_ALBUMS_TITLE					= 8401;
	
	/**
	 * Album ids run from 8401 to 8411 with no gaps. The leading 84 marks the group, just as the
	 * photo comment ids use 83xx, the image ids 85xx and the photo list ids 86xx.
	 */
	public static final int EVENT_PHOTO_ALBUMS_LIB						= 8402;
	
	public static final int EVENT_PHOTO_ALBUMS_WINDOW					= 8403;
	
	public static final int EVENT_PHOTO_ALBUMS_NAME						= 8404;
	
	public static final int EVENT_PHOTO_ALBUMS_ENTER					= 8405;
	
	public static final int EVENT_PHOTO_ALBUMS_SEARCH					= 8406;
	
	public static final int EVENT_PHOTO_TAB_POPULARITY					= 8407;
	
	public static final int EVENT_PHOTO_TAB_CURRENT						= 8408;
	
	public static final int EVENT_PHOTO_TAB_NEWEST						= 8409;
	
	public static final int EVENT_PHOTO_TAB_WINDOW						= 8410;
	
	public static final int EVENT_PHOTO_TAB_LABEL						= 8411;
	
	/**
	 * The comment group, 8301 to 8303, is declared after the 84xx album group. Declaration order
	 * in this class does not follow numeric order, so don't infer one id from its neighbour's
	 * position.
	 */
	public static final int EVENT_PHOTO_COMMENT_TITLE					= 8301;
	
	public static final int EVENT_PHOTO_COMMENT_LIB						= 8302;
	
	public static final int EVENT_PHOTO_COMMENT_WINDOW					= 8303;
	
	/**
	 * The image, menu and info ids form their own 85xx block, 8501 to 8503.
	 */
	public static final int EVENT_PHOTO_IMAGE							= 8501;
	
	public static final int EVENT_PHOTO_MENU_WINDOW						= 8502;
	
	public static final int EVENT_PHOTO_INFO							= 8503;
	
	/**
	 * The photo list ids run from 8601 to 8608 without gaps. They sit next to the settings blocks
	 * at 8701 and 8801, so a new photo list id above 8699 would run into the system settings
	 * range.
	 */
	public static final int EVENT_PHOTO_TITLE							= 8601;
	
	public static final int EVENT_PHOTO_LIST_WINDOW						= 8602;
	
	public static final int EVENT_PHOTO_TOP								= 8603;
	
	public static final int EVENT_PHOTO_STEP							= 8604;
	
	public static final int EVENT_PHOTO_LOVE							= 8605;
	
	public static final int EVENT_PHOTO_SAY								= 8606;
	
	public static final int EVENT_PHOTO_COMMENT_LIST					= 8607;
	
	public static final int EVENT_PHOTO_VIEW_IMAGE						= 8608;
	
	// 玩家事件對應的ID
	public static final int EVENT_PLAYER_EVENT_LIST_WINDOW				= 10401;
	
	/**
	 * Player event ids continue the block that starts at 10401 and end at 10403.
	 */
	public static final int EVENT_PLAYER_EVENT_LIB						= 10402;
	
	public static final int EVENT_PLAYER_EVENT_LIB_NAME					= 10403;
	
	// 選單對應的ID數值
	public static final int EVENT_TASKINFO_MENU							= 0x03;
	
	/**
	 * The prefix 0X with an uppercase X is read by Java the same as 0x. This group is therefore 3,
	 * 4, 5 and 6 in decimal, the same values as EVENT_SENDMAIL_REQ_MONEY2, EVENT_POP_SPRITE_ICON
	 * and several player info ids.
	 */
	public static final int EVENT_TASKINFO_GAMEICON						= 0X04;
	
	public static final int EVENT_TASKINFO_CONTENT						= 0x05;
	
	public static final int EVENT_TASKINFO_GOAL							= 0x06;
	
	/**
	 * 
	 * 等功能庫對應的ID值
	 */
	// 查看對方對應的列表
	public static final int EVENT_ROLE_SELL_WINDOW						= 20301;
	
	/**
	 * Two ids, 20301 and 20302, make up this group. The 20xxx range is split into hundreds: 201
	 * for the special shop, 202 for ranking, 203 for this list and 206 for achievements.
	 */
	public static final int EVENT_ROLE_SELL_LIB							= 20302;

	//排行榜對應的ID
	public static final int EVENT_RANK_TITLE							= 20201;
	
	/**
	 * TYPE1 and TYPE2 alternate in pairs: select1 is 20202, content1 20203, select2 20204 and
	 * content2 20205. Any third type added here would collide with EVENT_RANK_MY at 20206 unless
	 * it is placed after 20212.
	 */
	public static final int EVENT_RANK_SELECT_TYPE1						= 20202;
	
	public static final int EVENT_RANK_CONTENT_TYPE1					= 20203;
	
	public static final int EVENT_RANK_SELECT_TYPE2						= 20204;
	
	public static final int EVENT_RANK_CONTENT_TYPE2					= 20205;
	
	public static final int EVENT_RANK_MY								= 20206;
	
	public static final int EVENT_RANK_SUB_TITLE1						= 20207;
	
	public static final int EVENT_RANK_SUB_TITLE2						= 20208;
	
	public static final int EVENT_RANK_LIST_WINDOW						= 20209;
	
	public static final int EVENT_RANK_LIB								= 20210;

	public static final int EVENT_RANK_LIB_CON1							= 20211;

	public static final int EVENT_RANK_LIB_CON2							= 20212;
	
	/**
	 * 
	 *  查看成就对应ID
	 *  
	 */
	//查看成就标题和提示
	public static final int EVENT_SEE_ACHIEVE_TITLE						= 20601;
	//查看对方成就对应的列表
	public static final int EVENT_SEE_ACHIEVE_ALL_PLAYER				= 20602;
	//查看对方成就完成程度对应列表
	public static final int EVENT_SEE_ACHIEVE_COMP_PLAYER				= 20603;
	//查看对方成就完成程度选择
	public static final int EVENT_SEE_ACHIEVE_SELECT_CON				= 20604;
	//查看对方成就介绍列表
	public static final int EVENT_SEE_ACHIEVE_EXPLAIN_PLAYER			= 20605;
	
	/**
	 * The window, list and player window ids extend the achievement block from 20606 to 20610,
	 * after the five commented ids at 20601 to 20605.
	 */
	public static final int EVENT_SEE_ACHIEVE_LIST_WINDOW				= 20606;
	
	public static final int EVENT_SEE_ACHIEVE_LIB						= 20607;

	public static final int EVENT_SEE_ACHIEVE_LIB_CON1					= 20608;
	
	public static final int EVENT_SEE_ACHIEVE_LIB_CON2					= 20609;
	
	public static final int EVENT_SEE_ACHIEVE_PLAYER_WINDOW				= 20610;
	
	/**
	 * 
	 * SpecialShop特殊商店的ID
	 * 
	 */
	public static final int EVENT_SPECIAL_SHOP_TITLE					= 20101;
	
	/**
	 * The special shop block is consecutive from 20101 to 20111. EVENT_SPECIAL_SHOP_SKYARENA_PANEL
	 * at 20110 is unrelated numerically to the 117xx SkyArena ids further down.
	 */
	public static final int EVENT_SPECIAL_SHOP_LIST_WINDOW				= 20102;
	
	public static final int EVENT_SPECIAL_SHOP_MONEY_PANEL				= 20103;
	
	public static final int EVENT_SPECIAL_SHOP_INTEGRAL_PANEL			= 20104;
	
	public static final int EVENT_SPECIAL_SHOP_MENU1					= 20105;
	
	public static final int EVENT_SPECIAL_SHOP_MENU2					= 20106;
	
	public static final int EVENT_SPECIAL_SHOP_ITEM_PANEL				= 20107;
	
	public static final int EVENT_SPECIAL_SHOP_LIB						= 20108;
	
	public static final int EVENT_SPECIAL_SHOP_ARENA_PANEL				= 20109;
	
	public static final int EVENT_SPECIAL_SHOP_SKYARENA_PANEL			= 20110;
	
	public static final int EVENT_SPECIAL_SHOP_SPRITE					= 20111;
	
	//好友功能列表對應的ID
	public static final int EVENT_RELATION_LIST_WINDOW					= 6001;
	
	/**
	 * Friend list ids run from 6001 to 6006. UNONLINE takes the next free value after ADD_FRIEND
	 * rather than sitting beside LIB_NAME.
	 */
	public static final int EVENT_RELATION_LIB_NAME						= 6002;
	
	public static final int EVENT_RELATION_LIB_SEE						= 6003;
	
	public static final int EVENT_RELATION_LIB_CHAT						= 6004;

	public static final int EVENT_RELATION_ADD_FRIEND					= 6005;
	
	public static final int EVENT_RELATION_LIB_NAME_UNONLINE			= 6006;
	
	//普通邮件的相对应的ID
	// 附加屬性
	public static final int EVENT_SENDMAIL_ITEM_WINDOW					= 1;
	
	/**
	 * Mail ids start again at 1 and run to 18. The character list and player info groups also use
	 * 1 upward, so one value names different elements in different groups; e.g. 5 is
	 * EVENT_SENDMAIL_FRIEND_NAME, EVENT_PLAYER_LIST_INFO and nothing in player info. An id alone
	 * does not tell which screen it came from.
	 */
	public static final int EVENT_SENDMAIL_REQ_MONEY1					= 2;
	
	public static final int EVENT_SENDMAIL_REQ_MONEY2					= 3;
	
	public static final int EVENT_SENDMAIL_FRIEND						= 4;
	
	public static final int EVENT_SENDMAIL_FRIEND_NAME					= 5;
	
	public static final int EVENT_SENDMAIL_FRIEND_DELETE				= 6;
	
	public static final int EVENT_SENDMAIL_MONEY1						= 7;
	
	public static final int EVENT_SENDMAIL_MONEY2						= 8;
	
	public static final int EVENT_SENDMAIL_CONTETN						= 9;
	
	public static final int EVENT_SENDMAIL_SEND_BUTTON					= 10;
	
	public static final int EVENT_SENDMAIL_LIB_ITEM_PANEL				= 11;
	
	public static final int EVENT_SENDMAIL_LIB_ITEM_ICOND				= 12;
	
	public static final int EVENT_SENDMAIL_LIB_ITEM_NAME				= 13;
	
	public static final int EVENT_SENDMAIL_LIB_ITEM_DEL					= 14;
	
	public static final int EVENT_SENDMAIL_LIB_ITEM_ADD					= 15;
	
	public static final int EVENT_SENDMAIL_ITEM1						= 16;
	
	public static final int EVENT_SENDMAIL_ITEM2						= 17;
	
	public static final int EVENT_SENDMAIL_ITEM3						= 18;
	
	/**
	 * Character list ids restart at 1 and run to 7, with the panel set apart at 511. Two of these
	 * constants in one switch together with mail or player info constants would fail to compile on
	 * the duplicate case labels.
	 */
	public static final int EVENT_PLAYER_LIST_WINDOW					= 1;  
	// 左右頁捲軸ID
	public static final int EVENT_PLAYER_LIST_ARROWS					= 2;
	// 進入遊戲UI
	public static final int EVENT_PLAYER_LIST_ENTER						= 3;
	// 刪除角色UI
	public static final int EVENT_PLAYER_LIST_DEL						= 4;
	// 查看具體資訊ID
	public static final int EVENT_PLAYER_LIST_INFO						= 5;
	
	public static final int EVENT_PLAYER_LIST_MENU_WINDOW				= 6;
	// 返回介面ID
	public static final int EVENT_PLAYER_LIST_BACK						= 7;
	
	public static final int EVENT_PLAYER_LIST_PANEL						= 511;

	/**
	 * 
	 * 交易係統的ID
	 */
	public static final int EVENT_TAB_WINDOW_LEFT						= 905;
	
	public static final int EVENT_TAB_WINDOW_RIGHT						= 906;
	
	//玩家信息對應的ID
	public static final int EVENT_PLAYER_INFO_TITLE						= 1;
	
	/**
	 * The player info numbers are spread across the rest of this section. 4 is
	 * EVENT_PLAYER_INFO_ATTR_WINDOW and 7 is EVENT_PLAYER_INFO_SPRITE. 20, 22 and 23 are never
	 * assigned in this group.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_WINDOW				= 2;
	
	public static final int EVENT_PLAYER_INFO_MSG_PANEL					= 3;
	
	public static final int EVENT_PLAYER_INFO_POINT_PANEL				= 5;
	
	public static final int EVENT_PLAYER_INFO_POINT						= 6;
	
	public static final int EVENT_PLAYER_INFO_HP_BAR					= 8;
	
	public static final int EVENT_PLAYER_INFO_HP_VALUE					= 9;
	
	public static final int EVENT_PLAYER_INFO_MP_BAR					= 10;
	
	public static final int EVENT_PLAYER_INFO_MP_VALUE					= 11;
	
	public static final int EVENT_PLAYER_INFO_EXP_BAR					= 12;
	
	public static final int EVENT_PLAYER_INFO_EXP_VALUE					= 13;
	
	public static final int EVENT_PLAYER_INFO_RACE						= 14;
	
	public static final int EVENT_PLAYER_INFO_JOB						= 15;
	
	/**
	 * COUNTRY_NAME is 17 and RANK is 16, so these two are declared in reverse numeric order.
	 */
	public static final int EVENT_PLAYER_INFO_COUNTRY_NAME				= 17;
	
	public static final int EVENT_PLAYER_INFO_RANK						= 16;
	
	public static final int EVENT_PLAYER_INFO_ADD						= 18;
	
	public static final int EVENT_PLAYER_INFO_REDUCE					= 19;
	
	public static final int EVENT_PLAYER_INFO_SP						= 21;
	
	public static final int EVENT_PLAYER_INFO_NO_USE3					= 45;
	
	// 廣播
	public static final int EVENT_POP_SPRITE_ICON						= 3;
	// 廣播
	public static final int EVENT_SPRITE_ICON							=33;
	
	/**
	 * Fills slot 7 of player info. The broadcast ids just above are 3 and 33, and 33 equals
	 * EVENT_PLAYER_INFO_TAB_TITLE, so those two cannot both be case labels of one switch.
	 */
	public static final int EVENT_PLAYER_INFO_SPRITE					= 7;

	//玩家信息中攻击力，防御力对应面板的对应ID
	public static final int EVENT_PLAYER_INFO_ATTR_STR					= 24;
		
	/**
	 * The five attribute ids are consecutive, 24 to 28, directly before the tab ids that start at
	 * 29.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_CON					= 25;
	
	public static final int EVENT_PLAYER_INFO_ATTR_AGI					= 26;
	
	public static final int EVENT_PLAYER_INFO_ATTR_ILT					= 27;
	
	public static final int EVENT_PLAYER_INFO_ATTR_WIS					= 28;
	
	// 基本狀態ID
	public static final int EVENT_PLAYER_INFO_TAB_BASE					= 29;
	// 屬性ID
	public static final int EVENT_PLAYER_INFO_TAB_ATTR					=30;
	// 技能ID
	public static final int EVENT_PLAYER_INFO_TAB_SKILL					=31;
	// 公會系統ID
	public static final int EVENT_PLAYER_INFO_TAB_SOCIETY				=32;
	// 稱號系統
	public static final int EVENT_PLAYER_INFO_TAB_TITLE					=33;
	
	/**
	 * The tabs run from 29 (BASE) to 34 (PHOTO) with no gaps, so a loop from
	 * EVENT_PLAYER_INFO_TAB_BASE to EVENT_PLAYER_INFO_TAB_PHOTO covers exactly six tabs.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_PHOTO					=34;
	
	/**
	 * Uses the value 4, which was left free between MSG_PANEL (3) and POINT_PANEL (5) above.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_WINDOW				=4;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_WINDOW			=35;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_CHOICE			=36;
	
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_PANEL			=37;
	
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_WINDOW			=38;
	
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_CHOICE			=39;
	
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_TITLE			=40;
	
	/**
	 * POINT_ADD_CONFIRM is 44 but is declared before 41 to 43. The two-digit player info ids end
	 * at 45 (NO_USE3).
	 */
	public static final int EVENT_PLAYER_INFO_POINT_ADD_CONFIRM			=44;
	
	public static final int EVENT_PLAYER_INFO_ATTR_VALUE1				=41;
	
	public static final int EVENT_PLAYER_INFO_ATTR_VALUE2				=42;
	
	public static final int EVENT_PLAYER_INFO_ATTR_NAME					=43;
	
	/**
	 * The attribute list ids move to a four-digit block, 3101 to 3105, so they stay clear of the
	 * two-digit player info ids.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_ICON			=3101;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_NAME			=3102;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_VALUE			=3103;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_VIEW			=3104;
	
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_DELETE			=3105;
	
	/**
	 * The photo ids form the 3301 to 3311 block. The card style window is the last id at 3311.
	 */
	public static final int EVENT_PLAYER_INFO_PHOTO_PANEL				=3301;

	public static final int EVENT_PLAYER_INFO_PHOTO_LIST_WINDOW			=3302;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_LIB_PHOTO_INFO		=3303;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_TAKE			=3304;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_NAME			=3305;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_NAME			=3306;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_BUTTON		=3307;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_BG_NAME				=3308;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_BG_BUTTON			=3309;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_CARD_SIGN			=3310;
	
	public static final int EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW	=3311;
	
	/**
	 * FRAME is 54 and SKILL_LIST_FRAME 53, and both are declared before LEVEL, ID and NAME at 50
	 * to 52. 46 to 49 are left unassigned.
	 */
	public static final int EVENT_PLAYER_INFO_FRAME						= 54;
	
	public static final int EVENT_PLAYER_INFO_SKILL_LIST_FRAME			= 53;
	
	public static final int EVENT_PLAYER_INFO_LEVEL						= 50;
	
	public static final int EVENT_PLAYER_INFO_ID						= 51;
	
	public static final int EVENT_PLAYER_INFO_NAME						= 52;
	
	/**
	 * LEVEL_JOB and LEVEL2 jump to 91 and 92, well above the other two-digit player info ids.
	 */
	public static final int EVENT_PLAYER_INFO_LEVEL_JOB					= 91;
	
	public static final int EVENT_PLAYER_INFO_LEVEL2					= 92;
	
	public static final int EVENT_PLAYER_INFO_VIEW						= 502;
	
	//仓库对应ID
	public static final int EVENT_STORAGE_WINDOW_PANEL					= 9501;
	
	/**
	 * Storage ids run from 9501 to 9504. The storage UI id joins the 5xx view range at 513.
	 */
	public static final int EVENT_STORAGE_ITEM_WINDOW					= 9502;
	
	public static final int EVENT_STORAGE_LIB							= 9503;
	
	public static final int EVENT_STORAGE_TITLE							= 9504;
	
	public static final int EVENT_STORAGE_UI							= 513;
	//推荐邮件
	public static final int EVENT_RECMAIL_TITLE							= 5509;
	
	/**
	 * The recommended mail block runs from 5501 to 5513 with every value used, but is declared out
	 * of order. TITLE is 5509 and comes first, while ITEM_WINDOW is 5501 and comes later.
	 */
	public static final int EVENT_RECMAIL_ITEM_PANEL					= 5505;
	
	public static final int EVENT_RECMAIL_PICK_ITEM						= 5502;
	
	public static final int EVENT_RECMAIL_NAME							= 5503;
	
	public static final int EVENT_RECMAIL_CONTENT						= 5504;
	
	public static final int EVENT_RECMAIL_ITEM_WINDOW					= 5501;
	
	public static final int EVENT_RECMAIL_ITEM_ICON						= 5506;
	
	public static final int EVENT_RECMAIL_ITEM_NAME						= 5507;
	
	public static final int EVENT_RECMAIL_ITEM_INFO						= 5508;
	
	public static final int EVENT_RECMAIL_TONAME_TITLE					= 5510;
	
	public static final int EVENT_RECMAIL_MENU_WINDOW					= 5511;
	
	public static final int EVENT_RECMAIL_PUT_MONEY_PANEL				= 5512;
	
	public static final int EVENT_RECMAIL_GET_MONEY_PANEL				= 5513;
	
	//一般商店對應的ID
	public static final int EVENT_SHOPITEM_VIEW_WINDOW					= 506;

	/**
	 * The shop ids run from 4201 to 4229 but skip 4204, which no constant uses. NINETY_NINE,
	 * THIRTY and ONE are separate ids, not the quantities themselves.
	 */
	public static final int EVENT_SHOPITEM_UPPAGE						= 4201;
	
	public static final int EVENT_SHOPITEM_DOWNPAGE						= 4202;
	
	public static final int EVENT_SHOPITEM_PAGE							= 4203;
	
	public static final int EVENT_SHOPITEM_OPERATE_PANEL				= 4205;
	
	public static final int EVENT_SHOPITEM_OPERATE_PRICE				= 4206;
	
	public static final int EVENT_SHOPITEM_OPERATE_ITEMICON				= 4207;
	
	public static final int EVENT_SHOPITEM_OPERATE_NINETY_NINE			= 4208;
	
	public static final int EVENT_SHOPITEM_OPERATE_ITEMNAME				= 4209;
	
	public static final int EVENT_SHOPITEM_OPERATE_THIRTY				= 4210;
	
	public static final int EVENT_SHOPITEM_OPERATE_ONE					= 4211;
	
	public static final int EVENT_SHOPITEM_SHOW_ITEM_PANEL				= 4212;
	
	public static final int EVENT_SHOPITEM_MONEY1						= 4213;
	
	public static final int EVENT_SHOPITEM_MONEY2						= 4214;
	
	public static final int EVENT_SHOPITEM_MONEY3						= 4215;
	
	public static final int EVENT_SHOPITEM_ITEM_PANEL					= 4216;
	
	public static final int EVENT_SHOPITEM_ITEM_PRICE					= 4217;
	
	public static final int EVENT_SHOPITEM_SHOW_ITEMNAME				= 4218;
	
	public static final int EVENT_SHOPITEM_SHOW_ITEMICON				= 4219;
	
	public static final int EVENT_SHOPITEM_TAB_BUY						= 4220;
	
	public static final int EVENT_SHOPITEM_TAB_SELL						= 4221;
	
	public static final int EVENT_SHOPITEM_ITEM_ALL_PANEL				= 4222;
	
	public static final int EVENT_SHOPITEM_OPERATE_ITEMMONEY			= 4223;
	
	public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY				= 4224;
	
	public static final int EVENT_SHOPITEM_OPERATE_MENU					= 4225;

	public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY3				= 4226;
	
	public static final int EVENT_SHOPITEM_SHOW_ICONMONEY3				= 4227;
	
	public static final int EVENT_SHOPITEM_PLAYER_GAMEICON				= 4228;
	
	public static final int EVENT_SHOPITEM_OPERATE_ITEM_DETAIL			= 4229;
	
	//技能研究对应的ID
	public static final int EVENT_SKILL_SHOP_LIST_WINDOW				= 3601;
	
	/**
	 * Skill shop ids are consecutive from 3601 to 3615, in declaration order.
	 */
	public static final int EVENT_SKILL_SHOP_PLAYER_CP	 				= 3602;
	
	public static final int EVENT_SKILL_SHOP_TITLE_LIB	 				= 3603;
	
	public static final int EVENT_SKILL_SHOP_TITLE					 	= 3604;
	
	public static final int EVENT_SKILL_SHOP_LIB					 	= 3605;
	
	public static final int EVENT_SKILL_SHOP_NAME					 	= 3606;
	
	public static final int EVENT_SKILL_SHOP_CP					 		= 3607;
	
	public static final int EVENT_SKILL_SHOP_MONEY						= 3608;
	
	public static final int EVENT_SKILL_SHOP_MONEY_ICON					= 3609;
	
	public static final int EVENT_SKILL_SHOP_BUTTON1					= 3610;
	
	public static final int EVENT_SKILL_SHOP_LEVEL						= 3611;
	
	public static final int EVENT_SKILL_SHOP_BUTTON2					= 3612;

	public static final int EVENT_SKILL_SHOP_CP_TITLE					= 3613;
	
	public static final int EVENT_SKILL_SHOP_SKILL_INFO					= 3614;
	
	public static final int EVENT_SKILL_SHOP_SUCCESS_LIB				= 3615;
	
	//系统设置
	public static final int EVENT_SETTING_SYSTEM_PANEL					= 8701;
	
	/**
	 * System settings use 8701 to 8705. Basic settings continue at 8801 to 8811, so each settings
	 * page keeps its own hundred block.
	 */
	public static final int EVENT_SETTING_SYSTEM_LIST_WINDOW			= 8702;
	
	public static final int EVENT_SETTING_SYSTEM_LIB					= 8703;
	
	public static final int EVENT_SETTING_SYSTEM_TAB					= 8704;
	
	public static final int EVENT_SETTING_SET_TAB						= 8705;
	//基本设置
	public static final int EVENT_SETTING_SET_PANEL						= 8801;
	
	public static final int EVENT_SETTING_SET_LIST_WINDOW				= 8802;
	
	public static final int EVENT_SETTING_SET_LIB						= 8803;
	
	public static final int EVENT_SETTING_SET_LIB_CON1					= 8804;
	
	public static final int EVENT_SETTING_SET_LIB_CON2					= 8805;

	public static final int EVENT_SETTING_TAB_SET1						= 8806;
	
	public static final int EVENT_SETTING_TAB_SET2						= 8807;
	
	public static final int EVENT_SETTING_TAB_SET1_LIB					= 8808;
	
	public static final int EVENT_SETTING_TAB_SET2_LIB					= 8809;
	
	public static final int EVENT_SETTING_MUSIC_TITLE					= 8810;
	
	public static final int EVENT_SETTING_MUSIC_PANEL					= 8811;
	//画面设定ID
	public static final int EVENT_SETTING_SET_NAME_SIMPLE				= 10030;
	
	/**
	 * Screen setting ids run from 10030 to 10040 without gaps. They are the only settings ids
	 * outside the 87xx and 88xx blocks.
	 */
	public static final int EVENT_SETTING_SET_MAP_SIMPLE				= 10031;
	
	public static final int EVENT_SETTING_SET_PLAYER_SIMPLE				= 10032;
	
	public static final int EVENT_SETTING_SET_JOIN						= 10033;
	
	public static final int EVENT_SETTING_SET_INVITE					= 10034;
	
	public static final int EVENT_SETTING_SET_CHAT						= 10035;
	
	public static final int EVENT_SETTING_MASTER_ACCEPT					= 10036;
	
	public static final int EVENT_SETTING_MAP_IMG_DEFAULT				= 10037;
	
	public static final int EVENT_SETTING_SPRITE_DEFAULT				= 10038;
	
	public static final int EVENT_SETTING_PLAYER_DEFAULT				= 10039;
	
	public static final int EVENT_SETTING_PLAYER_NUM_ALL				= 10040;
	
	//Server对应的各种ID
	//重链服务器
	public static final int EVENT_RECOMMEND_SERVER_WINDOW				= 21411;
	//内网滤线
	public static final int EVENT_SERVER_INTER							= 21410;
	//上次登陆
	public static final int EVENT_SERVER_LAST_LOGIN						= 21401;
	//发送GM对应的ID
	public static final int EVENT_SERVICER_EMAIL_SEND					=11401;
	//收取
	public static final int EVENT_SERVICER_EMAIL_RECEIVE				= 11402;
	//评论
	public static final int EVENT_SERVICER_EMAIL_EVALUATE				= 11403;
	//删除
	public static final int EVENT_SERVICER_EMAIL_DEL					= 11404;

	/*SkyArena的对应的各种ID*/
	//防守对应的ID
	public static final int EVENT_SKYARENA_DEFIER_NAME					= 11701;
	
	/**
	 * Defender ids use 11701 to 11704, then jump to 11709 for the menu. The guardian ids below
	 * fill 11705 to 11708.
	 */
	public static final int EVENT_SKYARENA_DEFIER_JOB					= 11702;
	
	public static final int EVENT_SKYARENA_DEFIER_POINT					= 11703;
	
	public static final int EVENT_SKYARENA_DEFIER_SPRITE				= 11704;
	
	public static final int EVENT_SKYARENA_DEFIER_MENU					= 11709;
	//挑战对应的ID
	public static final int EVENT_SKYARENA_GUARDIAN_INFO				= 11710;
	
	/**
	 * Guardian ids 11705 to 11708 fill the gap left by the defender group. Their info id is 11710,
	 * and the progress, layer and quit ids carry the block on to 11713.
	 */
	public static final int EVENT_SKYARENA_GUARDIAN_NAME				= 11705;
	
	public static final int EVENT_SKYARENA_GUARDIAN_JOB					= 11706;
	
	public static final int EVENT_SKYARENA_GUARDIAN_KILL_NUM			= 11707;
	
	public static final int EVENT_SKYARENA_GUARDIAN_SPRITE				= 11708;
	//进攻对应的ID
	public static final int EVENT_SKYARENA_PROGRESS_MENU				= 11711;
	//当前对应的ID
	public static final int EVENT_SKYARENA_NOW_LAYER					= 11712;
	//退出对应的ID
	public static final int EVENT_SKYARENA_QUIT							= 11713;
}
