/*
 * Holds only compile-time constants: byte sub-type codes, int UI type codes and two help-text
 * strings. There are no methods, no instance state and no required order of calls. Every field is
 * static final with a constant initializer, so javac copies its value into each class that reads
 * it. Changing a number here reaches a caller only when that caller is recompiled too. Comment
 * dividers group the byte codes, but many groups reuse the same numbers, so a number alone does
 * not identify one constant.
 */
package com.hz.ui;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one. Nothing here needs
 * an instance, because every member is static.
 */
public class UIHandler
{
	 //-------------------------------------------------------------------------------
	 // Sub Type
	 //-------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_PLAYER_EVENT      = 2 ;
	 /**
	  * With SUB_TYPE_PLAYER_EVENT on the line above, this group runs from 2 through 7 without
	  * gaps. The values 3, 4 and 5 also appear in unrelated groups below; for example,
	  * SUB_TYPE_SEE_PLAYER is 3 and SUB_TYPE_SHOP is 4.
	  */
	 public static final byte SUB_TYPE_PLAYER_EVENT_ESCORT				= 3 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_MARRY 	= 4 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_MASTER 	= 5 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_JOINCOUNTRYHANDLE 	= 6 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_LONGIN_REWARD 	= 7 ;
	 
	 /**
	  * Zero is the most reused code in the file: SUB_TYPE_TIPS_NO_CHANGE, SUB_TYPE_GOODS_PROVIDE,
	  * SUB_TYPE_MAIL_MAIL, SUB_TYPE_ESCORT_TEAM and others all equal 0. A comparison against 0
	  * therefore cannot tell these apart.
	  */
	 public static final byte SUB_WORLD_ITEM_LIST				= 0 ;
	 	 
	 /**
	  * Shares 5 with SUB_TYPE_PLAYER_EVENT_MASTER and SUB_TYPE_SHOP_SKILL.
	  */
	 public static final byte SUB_TYPE_TIPS_MAIN_MENU					= 5 ;
	 
	 
	 public static final byte	SUB_TYPE_SEE_PLAYER				= 3 ;
	 /**
	  * This constant and the next one both equal 49. A switch on a byte that names both as case
	  * labels fails to compile with a duplicate-label error, so they can only appear in separate
	  * switches or comparisons.
	  */
	 public static final byte	SUB_TYPE_ITEM_STAR				= 49 ;
	 public static final byte	SUB_TYPE_SERVERLIST_LINE						= 49 ;
	 public static final byte	SUB_TYPE_MODIFY_ACTOR						= 15 ;
	 /**
	  * 48 and 53 are reused further down, by SUB_TYPE_STORAGE_REFRESH and
	  * SUB_TYPE_COUNTRYBOSS_FIGHT respectively.
	  */
	 public static final byte SUB_TYPE_PET_RAIDERS_MENU	= 50 ;
	 public static final byte SUB_TYPE_PET_RESET_ITEM_MENU	= 48 ;
	 public static final byte SUB_TYPE_SYSTEM_SET_MENU	= 53 ;
	 
	 //------------------------------------------
	 public static final byte SUB_TYPE_SHOP	 = 4 ;
	 /**
	  * Shop and skill codes 4, 5 and 6 overlap the player-event run at the top of the class.
	  */
	 public static final byte SUB_TYPE_SHOP_SKILL	 = 5 ;
	 public static final byte SUB_TYPE_SKILL_MENU     = 6 ;
	 
	 
	 public static final byte SUB_TYPE_IDENTIFY       = 17 ;
	
	 //-------------------------------------------
	 public static final byte SUB_TYPE_TIPS_NO_CHANGE = 0 ;
	 
	 
	 /**
	  * 16 sits next to SUB_TYPE_MODIFY_ACTOR's 15, while the photo-albums code jumps to 90.
	  */
	 public static final byte SUB_TYPE_MODIFY_PLAYER  = 16 ;
	 public static final byte SUB_TYPE_PHOTO_ALBUMS_MENU = 90 ;

	 public static final byte SUB_TYPE_GOODS_PROVIDE   = 0 ;
	 public static final byte SUB_TYPE_KEY_GOOD_BUY    = 12 ;
	 public static final byte SUB_TYPE_GOOD_OPE_SELL   = 8 ;
	 /**
	  * The combine codes cover 26 to 28 but are declared out of numeric order. 28 is shared with
	  * SUB_TYPE_CHOICE_BUILD_SELECT.
	  */
	 public static final byte SUB_TYPE_COMBIN_SELECT   = 27 ;
	 public static final byte SUB_TYPE_COMBIN_CONTINUE = 28 ;
	 public static final byte SUB_TYPE_COMBIN_SURE     = 26 ;
	 public static final byte SUB_TYPE_MY_UNION_MENU   = 23 ;
	 /**
	  * 97 and 98 are among the larger byte codes. A byte constant initializer must fit in -128 to
	  * 127, so any literal above 127 here is a compile-time error.
	  */
	 public static final byte SUB_TYPE_UNION_LIST_MENU = 97 ;
	 public static final byte SUB_TYPE_TEAMBOSS_MENU = 98 ;

	 
	 public static final byte SUB_TYPE_DECLARE_INFO  = 20 ;
	 public static final byte SUB_TYPE_SET_EXPLAIN  = 18 ;
	 
	 /**
	  * Declared in descending order, 4 then 3, matching the values of SUB_TYPE_SHOP and
	  * SUB_TYPE_PLAYER_EVENT_ESCORT.
	  */
	 public static final byte SUB_TYPE_CHOICE_IDENTIFY_ITEM_MENU = 4;
	 public static final byte SUB_TYPE_CHOICE_EQUIP_ITEM_MENU = 3;
	 
	 //-----------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_MAIL_MAIL       = 0 ;
	 
	 /**
	  * The chat and mail pair is 0 and 1. SUB_TYPE_MAIL_LIST_MAIL repeats the 0 of the chat entry.
	  */
	 public static final byte SUB_TYPE_RELATION_LIST_CHAT = 0;
	 public static final byte SUB_TYPE_RELATION_LIST_MAIL = 1;
	 public static final byte SUB_TYPE_MAIL_LIST_MAIL       = 0 ;
	 public static final byte SUB_TYPE_MAIL_RECE_MENU = 54 ;
	    
	 
	 /**
	  * 13, 14 and 15 follow one another. 15 also belongs to SUB_TYPE_MODIFY_ACTOR and
	  * SUB_TYPE_CHOICE_NEAR_SELECT's group neighbour values elsewhere.
	  */
	 public static final byte SUB_TYPE_CHOICE_WORLD_MENU  = 1 ;
	 public static final byte SUB_TYPE_CHOICE_GOODS_GRADE = 13 ;
	 public static final byte SUB_TYPE_CHOICE_GOODS_LEVEL = 14 ;
	 public static final byte SUB_TYPE_CHOICE_NEAR_SELECT = 15 ;
	
	 public static final byte SUB_TYPE_WAIT_FOR_ASK   = 1 ;
	 
	 public static final byte SUB_TYPE_ESCORT_EVENT   = 10;
	 
	 /**
	  * These two card-list codes are 22 and 24. The war pair just below uses exactly the same two
	  * numbers.
	  */
	 public static final byte SUB_TYPE_CHOICE_CARD_BG_LIST = 22 ;
	 public static final byte SUB_TYPE_CHOICE_CARD_STYLE_LIST = 24 ;

	 public static final byte SUB_TYPE_WAR_WIN_INFO  = 22 ;
	 public static final byte SUB_TYPE_CHOICE_WAR_LIST = 24;
	 /**
	  * 25 is also SUB_TYPE_CHOICE_PLAYER_MANAGE, 35 is also SUB_TYPE_CHOICE_RANK_SELECT_TYPE, and
	  * 34 is also SUB_TYPE_CHOICE_WARTOP_COUNTRY.
	  */
	 public static final byte SUB_TYPE_INTEGRAL  = 25 ;
	 public static final byte SUB_TYPE_MASTER_ACCEPT  = 35 ;
	 public static final byte SUB_TYPE_QUESTION_ANSWER  = 34 ;
	 
	/**
	 * War is 1 and army is 0, so the pair is declared high value first.
	 */
	public static final byte SUB_WARTOP_WAR     = 1 ;
	public static final byte SUB_WARTOP_ARMY    = 0 ;
	 
	/**
	 * Country status codes form a 0, 1, 2 sequence with no gap.
	 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_NORMAL     = 0 ;
	public static final byte SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE     = 1 ;
	public static final byte SUB_TYPE_COUNTRY_STATUS_OTHER_PLAYER     = 2 ;
		
	 /**
	  * 35 and 36 are shared with SUB_TYPE_MASTER_ACCEPT and SUB_TYPE_LOTTERY_DRAW.
	  */
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_TYPE  = 35 ;
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_SUBTYPE  = 36 ;
	 public static final byte SUB_TYPE_CHOICE_MERCENARY_POP_MENU  = 51 ;
	 public static final byte SUB_TYPE_CHOICE_PHOTO_LIST_MENU  = 52 ;
	 public static final byte SUB_TYPE_CHOICE_PLAYER_MANAGE  = 25 ;
	 public static final byte SUB_TYPE_CHOICE_WAR_DECALRE  = 33 ;
	 public static final byte SUB_TYPE_CHOICE_WARTOP_COUNTRY  = 34 ;
	 
	 /**
	  * 37 is shared with SUB_TYPE_CHOICE_SAFELOCK_MENU.
	  */
	 public static final byte SUB_TYPE_LOTTERY_DRAW = 36 ;
	 public static final byte SUB_TYPE_LOTTERY_DRAW_HDOSEE = 37 ;

	 
	 
	/**
	 * Equals SUB_TYPE_CHOICE_PHOTO_LIST_MENU, 52.
	 */
	public static final byte SUB_TYPE_GAMEUPGRADE_LIST  = 52 ;
	 
	 public static final byte SUB_TYPE_PARTNER_APPLY = 29 ;

	 public static final byte SUB_TYPE_CHOICE_SAFELOCK_MENU	 = 37;
	
	 /**
	  * At 118 this is close to the byte ceiling of 127.
	  */
	 public static final byte SUB_TYPE_OPEN_VIP_MENU = 118;
	 public static final byte SUB_TYPE_LOTTERY_DRAW_MENU = 110;
	 
	 
	 public static final byte SUB_TYPE_PHOTO_COMMENT_MENU = 88;
	 public static final byte SUB_TYPE_PHOTO_SAY_MENU = 42;

	 
	 /**
	  * 18, 19 and 20 run together, then the next value skips to 23. 18 and 20 repeat
	  * SUB_TYPE_SET_EXPLAIN and SUB_TYPE_DECLARE_INFO.
	  */
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_LIST = 18 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_MENBER = 19 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_RANK = 20 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_GRADE = 23 ;
	 
	 
	
	//---------------------------------------------------------------------------------------------------
	 public static final byte	SUB_TYPE_CHOICE_BUILD_SELECT				= 28 ;
	 /**
	  * 54 at the end of this block also belongs to SUB_TYPE_MAIL_RECE_MENU.
	  */
	 public static final byte	SUB_TYPE_CHOICE_SOLDIER_SELECT	 		= 29 ;
	 public static final byte	SUB_TYPE_CHOICE_BUILD_DESTORY				= 30 ;
	 public static final byte	SUB_TYPE_COUNTRYBOSS_FIGHT					= 53 ;
	 public static final byte	SUB_TYPE_COUNTRYBOSS_ASK					= 54 ;
	 public static final byte SUB_TYPE_VIP_LIST =33;
	 //---------------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_COUNTRYWAR_BUILD_TEAM	= 0 ;
	 /**
	  * The two country-war list codes are 0 and 1, while the three country-war menu codes run 91
	  * to 93.
	  */
	 public static final byte SUB_TYPE_COUNTRYWAR_ALL_ARMY		= 1 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_MENU		= 91 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_ARMY_MENU		= 92 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_COMMAND_MENU		= 93 ;
	 
	 

	 //-----------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_ESCORT_TEAM 				= 0 ;
	 /**
	  * 57 and 58 pick up where SUB_TYPE_GOOD_SEARCH_TYPE's 56 leaves off, although that constant
	  * is declared later.
	  */
	 public static final byte SUB_TYPE_ESCORT_MENU 				= 57 ;
	 public static final byte SUB_TYPE_ESCORT_ROB_LIST_MENU 		= 58 ;
	 
	
	 //-----------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_GOOD_MAIN_MENU      = 55 ;
	 public static final byte SUB_TYPE_GOOD_SEARCH_TYPE    = 56 ;
	 
	 /**
	  * The buy and supply list pair is 0 and 1. The menu codes from 60 to 70 below are declared
	  * slightly out of order, with 63 before 62.
	  */
	 public static final byte SUB_TYPE_GOOD_LIST_BUY       = 0 ;
	 public static final byte SUB_TYPE_GOOD_LIST_SUPPLY    = 1 ;
	 public static final byte SUB_TYPE_GOOD_PURCHASE_MENU  = 60 ;
	 public static final byte SUB_TYPE_GOOD_SUPPLY_MENU    = 61 ;
	 public static final byte SUB_TYPE_GOOD_MY_MENU        = 63 ;
	 public static final byte SUB_TYPE_GOOD_ORDER_MENU     = 62 ;
	  public static final byte SUB_TYPE_TEAM_MENU     = 64 ;
	  public static final byte SUB_TYPE_STALL_END_MENU     = 65 ;
	  public static final byte SUB_TYPE_CITY_INFO_MENU     = 66 ;
	  public static final byte SUB_TYPE_PLAYER_LIST_MENU     = 67 ;
	  public static final byte SUB_TYPE_COUNTRY_STATUS_TEMP_MENU     = 68 ;

	  public static final byte SUB_TYPE_COUNTRY_STATUS_MENU     = 69 ;
	  public static final byte SUB_TYPE_COUNTRY_STATUS_LIST     = 70 ;

	  /**
	   * Normal is 0 and war is 1, the same values as SUB_TYPE_COUNTRY_STATUS_NORMAL and
	   * SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE.
	   */
	  public static final byte SUB_TYPE_COUNTRY_INFO_NORMAL     = 0 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_WAR     = 1 ;
	  
	  
	  /**
	   * Five contiguous values, 80 to 84.
	   */
	  public static final byte SUB_TYPE_COUNTRY_INFO_BASE     = 80 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_BULID     = 81 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_MEMBER     = 82 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_MISSION     = 83 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_POWER     = 84 ;
	  
	  
	  public static final byte SUB_TYPE_COUNTRY_MISSION_MENU     = 85 ;
	  public static final byte SUB_TYPE_COUNTRY_ASSIGN_MENU     = 86 ;
	 
		 public static final byte SUB_TYPE_NEAR_MENU     = 87 ;
		 /**
		  * 11 drops back into the low range, next to SUB_TYPE_KEY_GOOD_BUY's 12.
		  */
		 public static final byte SUB_TYPE_STALL_BUY_MENU     = 11 ;

		 public static final byte SUB_TYPE_PLAYER_CARD_MENU     = 43 ;
		 
		 
		 public static final byte SUB_TYPE_POLL_LIST     = 41 ;
		 
		 public static final byte SUB_TYPE_CREATE_CARD_MENU     = 89 ;

		// Help text for the settings tabs
		static final String TAB_EXPLAIN_1 = "/cffff00L\u1ec7nh tr\u00e2n th\u00fa/p\nM\u1edf:  Truy\u1ec1n l\u1ec7nh tr\u00e2n th\u00fa th\u1ee7 c\u00f4ng\n\u0110\u00f3ng:  Tr\u00e2n th\u00fa t\u1ef1 \u0111\u1ed9ng t\u1ea5n c\u00f4ng";
		/**
		 * Both help strings have no access modifier, so only classes in com.hz.ui can read them.
		 * The text uses newline escapes and inline markers beginning with /c and /p, which appear
		 * paired through most of the string.
		 */
		static final String TAB_EXPLAIN_2 = "/cffff00Hi\u1ec7n t\u00ean ng\u01b0\u1eddi/p\n\u0110\u01a1n gi\u1ea3n:  Hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i m\u1eb7c \u0111\u1ecbnh\nChi ti\u1ebft:  T\u00ean ng\u01b0\u1eddi ch\u01a1i hi\u1ec7n r\u00f5 r\u00e0ng/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00B\u1ea3n \u0111\u1ed3 nh\u1ecf/p\n\u0110\u01a1n gi\u1ea3n:  Kh\u00f4ng hi\u1ec7n qu\u00e1i\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n b\u1ea3n \u0111\u1ed3 nh\u1ecf/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i/p\n\u0110\u01a1n gi\u1ea3n:  Ch\u1ec9 hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i quanh m\u00ecnh\nChi ti\u1ebft:  Hi\u1ec7n to\u00e0n b\u1ed9/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i kh\u00e1c/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00B\u1ea3n \u0111\u1ed3/p\nM\u1eb7c \u0111\u1ecbnh:  B\u1ea3n \u0111\u1ed3 \u0111\u1eb9p\n\u0110\u01a1n gi\u1ea3n:  B\u1ea3n \u0111\u1ed3 \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n nguy\u00ean t\u1ed1 b\u1ea3n \u0111\u1ed3/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n/cffff00H\u00ecnh \u0111\u1ed9ng/p\nM\u1eb7c \u0111\u1ecbnh:  NPC phong ph\u00fa,H\u00ecnh \u0111\u1ed9ng qu\u00e1i v\u1eadt\n\u0110\u01a1n gi\u1ea3n:  H\u00ecnh \u0111\u1ed9ng b\u1ea3n ti\u1ebft ki\u1ec7m/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n/cffff0H\u00ecnh nh\u00e2n v\u1eadt/p\nM\u1eb7c \u0111\u1ecbnh:  Nhi\u1ec1u h\u00ecnh \u0111\u1ed5i trang b\u1ecb\n\u0110\u01a1n gi\u1ea3n:  T\u1ec9 l\u1ec7 nh\u1ecf, h\u00ecnh \u0111\u1ed9ng t\u00e1c \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m b\u1ed9 nh\u1edb, game m\u01b0\u1ee3t)/p\n/cffff00S\u1ed1 ng\u01b0\u1eddi ch\u01a1i/p\nT\u1ea5t c\u1ea3:  T\u1ea3i m\u1ecdi ng\u01b0\u1eddi ch\u01a1i b\u1ea3n \u0111\u1ed3\n50 ho\u1eb7c 20 ng\u01b0\u1eddi:  T\u1ea3i kh\u00f4ng qu\u00e1 50 ho\u1eb7c 20 ng\u01b0\u1eddi tr\u00ean b\u1ea3n \u0111\u1ed3 (/c00ff00Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng/p, /cff0000Nh\u01b0ng \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u01b0\u01a1ng t\u00e1c/p)\nNhi\u1ec1u ng\u01b0\u1eddi v\u00e0 c\u1ea7n x\u00e3 giao, c\u00f3 th\u1ec3 thi\u1ebft l\u1eadp <T\u1ea5t c\u1ea3>, l\u00fac kh\u00e1c n\u00ean thi\u1ebft l\u1eadp <50/20> ng\u01b0\u1eddi";

		///////////////////////////////////////////////////////
		// UI Type
		public static final int TYPE_DEFAULT = 0 ;
		/**
		 * TYPE_ codes are int rather than byte, so they can exceed 127; TYPE_DEBUG_LIST_MENU at
		 * 900 would not fit in a byte. Unlike the sub-type codes, no two TYPE_ constants in this
		 * class share a value.
		 */
		public static final int TYPE_DEBUG_WORLD_MENU_1 = 1 ;
		public static final int TYPE_DEBUG_LIST_MENU = 900 ;
		/**
		 * These byte sub-types are declared among the int types. 46 appears twice, in
		 * SUB_TYPE_PET_ADD_SKILL_MENU2 and SUB_TYPE_SEARCH_ALBUMS_LIST, and 45 is reused later by
		 * SUB_TYPE_MASTER_SELECT_STATUS.
		 */
		public static final byte SUB_TYPE_PET_ADD_SKILL_MENU = 45 ;
		public static final byte SUB_TYPE_PET_ADD_SKILL_MENU2 = 46 ;
		public static final byte SUB_TYPE_SEARCH_ALBUMS_LIST = 46 ;
		public static final byte SUB_TYPE_SKYARENA_SHORT_CUT_MENU = 117 ;
		
		public static final byte SUB_TYPE_RANK_ONE_MENU = 99 ; 
		

		/**
		 * 16, 15 and 4 are distinct from every other TYPE_ value, although 16 and 15 also occur as
		 * byte sub-type codes. That overlap cannot collide, because the two kinds are separate
		 * sets of constants.
		 */
		public static final int TYPE_CHOICE_MENU = 16 ; 
		public static final int TYPE_INFO_MENU = 15 ; 
		public static final int TYPE_EQUIP_POP = 4 ;
		

		public static final int TYPE_INFO_MENU_HIGH = 40 ; 
		
		public static final int TYPE_CREATE_PLAYER = 18 ;
		public static final int TYPE_KEY_CONFIRM_WIN = 21 ;
		
		public static final int TYPE_CONFIRM_WIN = 14 ; 
		
		//////////////////////////////////////////////////////////////////
		public static final int 	TYPE_ACHIEVE_MANAGE = 91;
		public static final int 	TYPE_ACHIEVE_LIST = 92;
		
		public static final int 	TYPE_ACTIVITY_LIST = 81;
		public static final int 	TYPE_ALBUMS_COMMENT_LIST = 83;
		
		public static final int 	TYPE_BAG_OPERATE = 96;
		
		public static final int 	TYPE_BATTLE_PANEL = 100;
		public static final int 	TYPE_BATTLE_POP = 101;

		public static final int 	TYPE_BILL_LIST = 102;
		
		public static final int 	TYPE_CHATMSG = 64;
		public static final int 	TYPE_CHATMSG_CHANNEL = 66;
		
		public static final int 	TYPE_CITY_INFO = 63;
		
		
		/**
		 * The country types occupy 74 to 80 plus 97, 98, 103 and 105, interleaved with
		 * TYPE_COUNTRY_TASK at 76.
		 */
		public static final int 	TYPE_COUNTRY_ASSIGN_MEM = 98;
		public static final int 	TYPE_COUNTRY_BUILDING = 75;
		public static final int 	TYPE_COUNTRY_DONATE = 103;
		public static final int 	TYPE_COUNTRY_INFO = 74;
		public static final int 	TYPE_COUNTRY_LIST = 80;
		public static final int 	TYPE_COUNTRY_MAIN_MENU = 105;
		public static final int 	TYPE_COUNTRY_MEMBER = 77;
		public static final int 	TYPE_COUNTRY_POWER = 78;
		public static final int 	TYPE_COUNTRY_STATUS = 79;
		public static final int 	TYPE_COUNTRY_TASK = 76;
		public static final int 	TYPE_COUNTRY_MISSION = 97;
		
		/**
		 * Country-war types start at 130, which is beyond byte range; 134 is unused, and status
		 * jumps to 143.
		 */
		public static final int 	TYPE_COUNTRY_WAR = 130;
		public static final int 	TYPE_COUNTRY_WAR_ARMY_LIST = 131;
		public static final int 	TYPE_COUNTRY_WAR_BUILD = 132;
		public static final int 	TYPE_COUNTRY_WAR_TEAM = 133;
		public static final int 	TYPE_COUNTRY_WAR_BUFF_LIST = 135;
		public static final int 	TYPE_COUNTRY_WAR_STATUS = 143;
		
		/**
		 * Goods types 68 to 71 are contiguous, while TYPE_GOODS_NEW sits far away at 207.
		 */
		public static final int 	TYPE_GOODS = 68;
		public static final int 	TYPE_GOODS_BUY_LIST = 69;
		public static final int 	TYPE_GOODS_PURCHASE = 70;
		public static final int 	TYPE_GOODS_PURCHASE_LIST = 71;
		
		public static final int 	TYPE_GOODS_NEW = 207;
		
		public static final int 	TYPE_KEY_GOOD_LIST = 151;
		public static final int 	TYPE_KEY_GOOD_MY = 152;
		
		public static final int 	TYPE_ESCORT = 90;
		
		public static final int 	TYPE_ESCORT_ROB_LIST = 89;
		
		public static final int 	TYPE_ESCORT_TEAM = 93;
		
		
		/**
		 * Army types fill 136 and 138 to 142 in a non-sequential order, skipping 137.
		 */
		public static final int 	TYPE_ARMY_CAMP = 136;
		public static final int 	TYPE_ARMY_SOLDIER = 138;
		public static final int 	TYPE_ARMY_SORT = 140;
		public static final int 	TYPE_ARMY_UNION = 141;
		public static final int 	TYPE_ARMY_UNION_LIB = 142;
		public static final int 	TYPE_ARMY_WAR = 139;
		
		public static final int 	TYPE_ACTOR_BUY_LIST = 204;
		public static final int 	TYPE_ACTOR_SELL_LIST = 203;
		
		public static final int 	TYPE_ACTOR_LOGIC_REWARD = 113;
		public static final int		TYPE_EQUIP_SHOP = 67;
		
		public static final int 	TYPE_FACE = 106;
		
		
		/**
		 * 200 and above are reserved in this file for grid, arena, actor buy/sell and game-world
		 * types.
		 */
		public static final int 	TYPE_GRID_ECTYPE = 200;
		public static final int 	TYPE_ARENA = 205;
		
		public static final int 	TYPE_GAMEWORLD_MENU = 211;
		public static final int 	TYPE_GAMEWORLD_GRID_MENU = 212;
		
		
		/**
		 * Back to byte sub-types. 30 and 31 collide with SUB_TYPE_CHOICE_BUILD_DESTORY and
		 * SUB_TYPE_CHOICE_UNION_LIST.
		 */
		public static final byte 		SUB_TYPE_TEAMBOSS_ENTER_FIGHT = 30;
		public static final byte 		SUB_TYPE_TEAMBOSS_ASK_CONTINUE = 31;
		public static final byte SUB_TYPE_UC_ANDROID_PAY_INFO = 40 ; 
		/**
		 * 41, 42 and 43 repeat SUB_TYPE_POLL_LIST, SUB_TYPE_PHOTO_SAY_MENU and
		 * SUB_TYPE_PLAYER_CARD_MENU.
		 */
		public static final byte SUB_TYPE_GOOD_SEARCH_TYPE_NEW = 41 ;
		public static final byte SUB_TYPE_GOOD_NEW_ORDER_LIST = 42 ;

		public static final byte SUB_TYPE_GOOD_NEW_PUBLISH_LIST     = 43 ;
		/**
		 * This constant and the next both equal 44.
		 */
		public static final byte SUB_TYPE_PLAYER_SKILL_DROP     = 44 ;
		public static final byte SUB_TYPE_MASTER_SELECT_JBO     = 44 ;
		public static final byte SUB_TYPE_MASTER_SELECT_STATUS     = 45 ;
		public static final byte SUB_TYPE_PAT_ACHIEVE_MENU     = 51 ;
		/**
		 * The codes from here to 121 are the highest byte values in the class; only 122 to 127
		 * remain below the byte limit.
		 */
		public static final byte SUB_TYPE_SEE_ACHIEVE_MENU     = 102 ;
		public static final byte SUB_TYPE_GOOD_NEW_MAIN_MENU     = 105 ;
		public static final byte SUB_TYPE_GOOD_NEW_PURCHASE_MENU     = 106 ;

		public static final byte SUB_TYPE_GOOD_NEW_SUPPLY_MENU     = 107 ;
		public static final byte SUB_TYPE_PHOTOALBUM_MENU     = 104 ;
		public static final byte SUB_TYPE_PAY_DESCRIBE     = 112 ;
		public static final byte SUB_TYPE_SKYARENA_MENU     = 116 ;
		public static final byte SUB_TYPE_COUNTRY_BOSS_MENU     = 119 ;
		public static final byte SUB_TYPE_MASTER_MENU     = 109 ;
		public static final byte SUB_TYPE_SERVICE_EMAIL_KEY_MENU     = 115 ;
		public static final byte SUB_TYPE_PETCOMPOSITEDATA_MENU     = 121 ;
		
		/**
		 * 120 sits beside SUB_TYPE_PETCOMPOSITEDATA_MENU's 121, while the grade code reuses 55
		 * from SUB_TYPE_GOOD_MAIN_MENU.
		 */
		public static final byte SUB_TYPE_CHOICE_PETCOMPOSITE_MENU     = 120 ;
		public static final byte SUB_TYPE_PETCOMPOSITE_GRADE     = 55 ;

		
		public static final byte SUB_TYPE_SERVICE_EMAIL     = 111 ;
		public static final byte SUB_TYPE_CHOICE_UNION_LIST = 31 ; 
		public static final byte SUB_TYPE_MICROBLOG_MENU = 47 ;
		public static final byte SUB_TYPE_DELETE_PHOTO_SAY = 108 ;
		/**
		 * 48 is also SUB_TYPE_PET_RESET_ITEM_MENU.
		 */
		public static final byte	SUB_TYPE_STORAGE_REFRESH				= 48 ;
}
