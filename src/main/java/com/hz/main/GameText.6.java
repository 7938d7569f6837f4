package com.hz.main;

/*
 * content string for the game
 */
public class GameText {
    //item bind
    public static final String STR_ITEM_AUTO_BIND = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
    public static final String STR_ITEM_NEED_BIND = "(C\u1ea7n kh\u00f3a)";
    public static final String STR_ITEM_HAS_BIND = "\u0110\u00e3 kh\u00f3a";
    public static final String STR_ITEM_NO_BIND = "Kh\u00f4ng kh\u00f3a";
	
    //item attack
    public static final String STR_ITEM_ATTACK = "(Kh\u1ea3m %U)";
    /**
     * %U marks a slot for a value. /c followed by six hex digits starts a colour, and /p ends it,
     * as in the strings further down. This string has two slots, so the order of the values
     * decides which lands where.
     */
    public static final String STR_ITEM_POWER = "Hi\u1ec7u \u1ee9ng %U: %U";
    /**
     * The one slot sits on its own line after the second newline.
     */
    public static final String STR_ITEM_ATTACK_ASK = "Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U";
    public static final String STR_ITEM_ATTACK_FAIL = "Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i";
    public static final String STR_ITEM_BIND_ASK = "C\u00f3 kh\u00f3a v\u1eadt ph\u1ea9m %U kh\u00f4ng\uff1f";
    public static final String STR_ITEM_BIND_POWER = "Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U";
    /**
     * This ends with a newline and has no slot after it. Whatever follows is appended to this text
     * rather than filled into a slot.
     */
    public static final String STR_ITEM_BIND_SUCCESS = "%U \u0111\u00e3 kh\u00f3a th\u00e0nh c\u00f4ng!\nNh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh kh\u00f3a: \n";
    public static final String STR_ITEM_ATTACK_NEXT_RATE = "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_ATTACK_RATE	= "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng";
    public static final String STR_ITEM_GET_ATTACK_INFO1 = "Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U";
    public static final String STR_ITEM_GET_ATTACK_INFO2 = "\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U";
	
    //quality of item
    public static final String STR_ITEM_DEDICATED	= "Chuy\u00ean d\u00f9ng";
    public static final String STR_ITEM_SHOW	= "Th\u00f4ng b\u00e1o \u0111\u1ea1o c\u1ee5 ";
    public static final String STR_ITEM_STAR = "Th\u0103ng sao";
    public static final String STR_ITEM_INTEGRAL_CANCEL = "Th\u00e1o";
    public static final String STR_ITEM_INTEGRAL_SURE = "\u0110\u01b0a l\u00ean";
    public static final String STR_ITEM_COMPOSE_SKILL = "K\u0129 n\u0103ng h\u1ee3p th\u00e0nh";
    public static final String STR_ITEM_LEVEL = "Lv %U";
    public static final String STR_ITEM_CAN_IDENTIFY = "C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_ITEM_ARENA = "Ti\u1ec7m V\u1eadt Ph\u1ea9m";
    /**
     * This starts with a comma and a space, so it reads as a continuation of a preceding string
     * rather than standing alone.
     */
    public static final String STR_ITEM_USE_SAVE = ", ti\u1ebft ki\u1ec7m %U";
    
    //Item quality type
    public static final String STR_ITEM_COM_DURA			= "\u0110\u1ed9 b\u1ec1n: %U";
    public static final String STR_ITEM_COM_ATK				= "T\u1ea5n c\u00f4ng: %U";
    public static final String STR_ITEM_COM_ATK_MIN			= "S\u00e1t th\u01b0\u01a1ng: %U";
    public static final String STR_ITEM_COM_ATK_TIME		= "L\u1ea7n T\u1ea5n C\u00f4ng: %U";
    public static final String STR_ITEM_COM_AREA			= "Ph\u1ea1m vi: %U";
    public static final String STR_ITEM_COM_DEF_STR			= "H\u1ed9 gi\u00e1p ch\u00e9m: %U";
    public static final String STR_ITEM_COM_DEF_AGI			= "H\u1ed9 gi\u00e1p \u0111\u00e2m: %U";
    public static final String STR_ITEM_COM_DEF_MAG			= "H\u1ed9 gi\u00e1p ma ph\u00e1p: %U";
    public static final String STR_ITEM_COM_LAST_ROUND		= "Hi\u1ec7p duy tr\u00ec: %U";
    public static final String STR_ITEM_COM_HIT_RATE		= "Chu\u1ea9n X\u00e1c v\u0169 kh\u00ed: %U";
    public static final String STR_ITEM_COM_ATTACK_POWER 	= "Hi\u1ec7u \u1ee9ng kh\u1ea3m n\u1ea1m: %U";
    public static final String STR_ITEM_COM_REQ_LV			= "Lv: %U";
	
    //Item property name
    public static final String STR_ITEM_SET_NUM				= "%U chi\u1ebfc: %U";
    /**
     * This ends with ": " and has no slot. The effect text is appended after it.
     */
    public static final String STR_ITEM_SET_EFFECT			= "Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ";
    public static final String STR_ITEM_GET_REQ_STR			= "%U S\u1ee9c M\u1ea1nh";
    public static final String STR_ITEM_GET_REQ_AGI			= "%U Nhanh Nh\u1eb9n";
    public static final String STR_ITEM_GET_REQ_WIS			= "%U C\u1ea3m Tr\u00ed";
    public static final String STR_ITEM_GET_REQ_ILT			= "%U Tr\u00ed L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_CON			= "%U Th\u1ec3 L\u1ef1c";
    public static final String STR_ITEM_GET_DEF_STR			= "Ch\u00e9m %U";
    public static final String STR_ITEM_GET_DEF_AGI 		= "\u0110\u00e2m %U";
    /**
     * Like the line below, this ends with ": " and has no slot. The value is appended after the
     * text.
     */
    public static final String STR_ITEM_GET_VIP_AGING		= "K\u00ec h\u1ea1n VIP: ";
    public static final String STR_ITEM_GET_AGING			= "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
    
    //item family type							
    public static final String STR_ITEM_ONE_KEY_RECOVERY  = "H\u1ed3i ph\u1ee5c h\u1ebft";
    public static final String STR_ITEM_ONE_KEY_RECOVERY_INFO  = "T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.";
	
    //item extra name								
    public static final String STR_ITEM_GET_INACTIVE	= "Ch\u01b0a k\u00edch ho\u1ea1t";
    public static final String STR_ITEM_GET_PAST_DUE	= "\u0110\u00e3 h\u1ebft h\u1ea1n";
    public static final String STR_ITEM_GET_LAST_ROUND	= "K\u00e9o d\u00e0i %U hi\u1ec7p";
    public static final String STR_ITEM_HIT_RATE		= "Chu\u1ea9n X\u00e1c: %U";
    public static final String STR_ITEM_GET_DEF_ARMOR	= "H\u1ed9 gi\u00e1p: %U";
    public static final String STR_ITEM_GET_DEF_MAG 	= "MP %U";
    public static final String STR_ITME_CHANGE_PRICE    = "Ch\u1ec9nh \u0111\u01a1n gi\u00e1";
    
    //Item remind message					
    public static final String STR_ITEM_ALLCOUNT_INFO	= "Trong kho: %U c\u00e1i";
    
    //item use				
    public static final String STR_ITEM_ATK_TIME	= "L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n";
    public static final String STR_ITEM_MAXBUY_INFO	= "Gi\u1edbi h\u1ea1n mua:  %U";
    /**
     * Each of these shortfall messages has one slot and ends with a newline, so several can be
     * joined into one notice, one per line.
     */
    public static final String STR_ITEM_REQ_LEVEL	= "C\u1ea5p kh\u00f4ng \u0111\u1ee7, c\u00f2n thi\u1ebfu %U c\u1ea5p\n";
    public static final String STR_ITEM_REQ_STR	= "S\u1ee9c M\u1ea1nh kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_AGI	= "Nhanh Nh\u1eb9n kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_WIS	= "C\u1ea3m Tr\u00ed kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_ILT	= "Tr\u00ed L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    public static final String STR_ITEM_REQ_CON	= "Th\u1ec3 L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n";
    
    //Command
    public static final String STR_ITEM_ENTER_SHOP_ASK	= "%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?";
	
    //Upgrade
    public static final String STR_ITEM_STAR_NULL	= "Kh\u00f4ng c\u00f3 V\u00e9 Th\u0103ng Sao";
    /**
     * The count is wrapped in a yellow colour span. The trailing newline lets further lines be
     * appended after it.
     */
    public static final String STR_ITEM_STAR_COUNT	= "V\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n";

    /**
     * There are two slots, one on each side of the arrow. This and the lines down to
     * STR_ITEM_STAR_ATK each end with a newline, so they can be concatenated into one multi-line
     * list.
     */
    public static final String STR_ITEM_STAR_NUM = "Th\u0103ng sao: %U --> %U \n";
    /**
     * The leading space and trailing newline let this be appended to the end of another line's
     * text.
     */
    public static final String STR_ITEM_STAR_BIND_ACTIVATE = " (K\u00edch ho\u1ea1t kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_BIND_ADD = " (Th\u0103ng sao kh\u00f3a)\n";
    /**
     * The numbered effect lines share one layout. Each takes two values, placed on either side of
     * the arrow.
     */
    public static final String STR_ITEM_STAR_POWERVALUE1 = "Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE2 = "Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE3 = "Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n";
     /**
      * This follows the same two-value arrow layout as the lines above, with the number written
      * straight after the word and no space.
      */
     public static final String STR_ITEM_STAR_BINDPOWER1 = "Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BINDPOWER2 = "Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n";
    public static final String STR_ITEM_STAR_ATK = "T\u1ea5n c\u00f4ng:  %U -> %U \n";
    public static final String STR_ITEM_STAR_CHANGE = "T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n";
    public static final String STR_ITEM_STAR_BIND = "Sau khi kh\u00f3a";
    /**
     * "%U%" is one slot followed by a literal percent sign inside the yellow span, so the sign
     * stays as text after the value. For example, 35 shows as 35%.
     */
    public static final String STR_ITEM_STAR_USE_INFO = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.";
    /**
     * Only the middle words are coloured green. The trailing newline allows the change list to
     * follow.
     */
    public static final String STR_ITEM_STAR_SUCCEE = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
    /**
     * Only the middle words are coloured red, and it ends with a newline like the success text.
     */
    public static final String STR_ITEM_STAR_FAIL = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i! \n";
	
    //key
    public static final String STR_KEY	= "B\u1ea3n b\u00e0n ph\u00edm";
    public static final String STR_KEY_SURE	= "(Nh\u1ea5n ph\u00edm 5 /Ph\u00edm gi\u1eefa thao t\u00e1c)";

    /**
     * The blue span opens before the key words and closes just after them.
     */
    public static final String STR_KEY_ADD_SP	= "Nh\u1ea5n /c0000ffph\u00edm ph\u01b0\u01a1ng h\u01b0\u1edbng /p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ";
    public static final String STR_KEY_ADD_SP_SURE = "Nh\u1ea5n ph\u00edm /c0000ff5/ph\u00edm gi\u1eefa /pch\u1ecdn c\u1ed9ng \u0111i\u1ec3m ";

    /**
     * The blue span covers the key names, and /p closes it before the trailing words.
     */
    public static final String STR_KEY_ADD_SP_SURE_LEFT	= "Nh\u1ea5n /c0000ffph\u00edm tr\u00e1i/Ph\u00edm gi\u1eefa /p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m";
    public static final String STR_KEY_SPRITE_GUIDE	= "Tr\u1ee3 th\u1ee7";
	
    //login
    public static final String STR_LAND_LOAD = "\u0110ang \u0111\u0103ng nh\u1eadp...";

    //Loading
    public static final String STR_LOADING = "T\u1ea3i d\u1eef li\u1ec7u...";
    public static final String STR_LOAD_ROLE = "T\u1ea3i nh\u00e2n v\u1eadt...";
    public static final String STR_LOAD	= "\u0110ang t\u1ea3i...";
   
    public static final String STR_IS_FINISH	= "\u0110\u00e3 xong";

    public static final String STR_JOB	= "Ph\u00e1i";

    //Check
    public static final String STR_LIST_DESC_PARTNER = "B\u1ea1n \u0111\u1eddi";
    public static final String STR_LIST_DESC_NOT_ONLINE = "Offline";
    public static final String STR_LIST_DESC_RELATION_MASTER = "S\u01b0 ph\u1ee5";
    public static final String STR_LIST_DESC_RELATION_PRENTICE = "\u0110\u1ec7 t\u1eed";
    public static final String STR_LIST_ALL = "T\u1ea5t c\u1ea3";
    public static final String STR_LIST_NULL = "Kh\u00f4ng";
    
    public static final String STR_LEARN_BEGIN = "B\u1eaft \u0111\u1ea7u h\u1ecdc";
	
    public static final String STR_LEVEL = "Lv";
    public static final String STR_KILL_COUNT = "S\u1ed1 qu\u00e1i gi\u1ebft";
    public static final String STR_KIND = "Lo\u1ea1i";
    public static final String STR_LAST_PAGE = "\u0110\u00e3 l\u00e0 trang cu\u1ed1i! ";

    //KID
    public static final String STR_KID	= "Ti\u1ec3u t\u1eed";

    //LEAVE,JOIN,KICK Team
    public static final String STR_LEADER = "\u0110\u1ed9i tr\u01b0\u1edfng ";
    public static final String STR_LEAVE_TEAM = "R\u1eddi \u0111\u1ed9i";
    /**
     * There are two slots, one at the start and one near the end.
     */
    public static final String STR_LEAVE_TEAM_INFO = "%U \u0111\u00e3 r\u1eddi \u0111\u1ed9i %U ";
    public static final String STR_LEAVE_TEAM_NOT_ON_TEAM = " B\u1ea1n kh\u00f4ng \u1edf trong \u0111\u1ed9i, kh\u00f4ng c\u1ea7n r\u1eddi \u0111i!";
    public static final String STR_LEAVE_TEAM_SUCCEE = "R\u1eddi \u0111\u1ed9i th\u00e0nh c\u00f4ng!";
    public static final String STR_JOINTEAM = "B\u1ea1n \u0111\u00e3 xin %U cho nh\u1eadp \u0111\u1ed9i";
    public static final String STR_JOINTEAM_IS_PLAYER_TEAM = "B\u1ea1n \u0111\u00e3 trong \u0111\u1ed9i ng\u0169!";
    public static final String STR_JOINCOUNTRYHANDLE = "Y\u00eau c\u1ea7u v\u00e0o n\u01b0\u1edbc";
    public static final String STR_KICK = "K\u00edch";
    public static final String STR_KICK_OUT = "Kh\u00f4ng thu\u00ea";
    public static final String STR_KICK_TEAM_IS_MEMBER = "B\u1ea1n kh\u00f4ng ph\u1ea3i \u0111\u1ed9i tr\u01b0\u1edfng, kh\u00f4ng th\u1ec3 k\u00edch!";
    public static final String STR_KICK_TEAM_MEMBER_SUCCEE = "K\u00edch \u0111\u1ed9i vi\u00ean th\u00e0nh c\u00f4ng";
    
    public static final String STR_LEARN_SKILL_LV_SUCCESS = "Ch\u00fac m\u1eebng mi h\u1ecdc c\u1ea5p %U";
    public static final String STR_LEARN_SKILL_LV = "H\u1ecdc Lv %U ";
    public static final String STR_LEAVE = "R\u1eddi \u0111i";

    //task						
    public static final String STR_KILL	= "Ti\u00eau di\u1ec7t";

    public static final String STR_KING_COMMAND_COUNT_INFO = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 (S\u1ed1)";
    /**
     * The range 10-100 appears only as fixed text in this message. No constant in this class holds
     * those bounds, so a change to the accepted range needs this text changed with it.
     */
    public static final String STR_KING_COMMAND_COUNT_INFO_ER = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 trong kho\u1ea3ng 10-100.";
 
    /**
     * This string has five slots. The first two run together before the opening bracket with
     * nothing between them, so any spacing must come from the values. The other three each sit
     * after one of the coloured labels on the final line.
     */
    public final static String STR_LOTTERY_DRAW_FREE_FIR_INFO = "Mi c\u00f3 th\u1ec3 th\u1eed v\u1eadn may mi\u1ec5n ph\u00ed\n%U%U(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p";
    public final static String STR_LOTTERY_DRAW_FREE_NEED = " Mi c\u00f3 th\u1ec3 th\u1eed l\u1ea1i ";
    public final static String STR_LOTTERY_DRAW_FREE_TITLE = "Th\u1eed v\u1eadn may ";
    public final static String STR_LOTTERY_DRAW_COUNT_OVER = " S\u1ed1 l\u1ea7n th\u1eed c\u1ee7a b\u1ea1n h\u00f4m nay \u0111\u00e3 h\u1ebft.";
    public final static String STR_LOTTERY_DRAW_MONEY2_TITLE = "Th\u1eed v\u1eadn may(D\u00f9ng Kim Di\u1ec7p)";
    public final static String STR_LOTTERY_DRAW_MONEY3_TITLE = "Th\u1eed v\u1eadn may(D\u00f9ng \u0110\u1ed3ng)";
    /**
     * This string has seven %U slots in order. The first is the green one. Three follow in a row
     * on the next line, separated by single spaces. The last three each sit after one of the three
     * coloured labels on the final line.
     */
    public final static String STR_LOTTERY_DRAW_MONEY_INFO = " S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p\n%U %U %U\n(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.\n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p";
    /**
     * "200%" is plain text. No U follows the sign, so it is not a slot, and this string takes no
     * values at all.
     */
    public final static String STR_KING_COMMAND_COUNT_EXPLAIN = "Qu\u1ed1c gia th\u00f4ng qua nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 nh\u1eadn \u0111\u1ed9 Ph\u1ed3n Vinh, s\u1ebd c\u0103n c\u1ee9 v\u00e0o s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 m\u00e0 mi nh\u1eadp v\u00e0o \u0111\u1ec3 t\u0103ng l\u00ean, t\u1ed1i \u0111a c\u00f3 th\u1ec3 t\u0103ng 200%. Hi\u1ec7u \u1ee9ng t\u0103ng duy tr\u00ec 24 gi\u1edd.";
    /**
     * This uses the same "%U%" pattern: one value slot, then a literal percent sign, both inside
     * the green span that /p closes.
     */
    public final static String STR_KING_COMMAND_USE_SUCCESS ="Mi \u0111\u00e3 d\u00f9ng l\u1ec7nh \u201cT\u0103ng Ph\u1ed3n Vinh\u201c th\u00e0nh c\u00f4ng. Qu\u1ed1c gia th\u00f4ng qua nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 t\u0103ng \u0111\u1ed9 Ph\u1ed3n Vinh nh\u1eadn \u0111\u01b0\u1ee3c /c00FF00%U%/p. Hi\u1ec7u \u1ee9ng t\u0103ng duy tr\u00ec 24 gi\u1edd.";
	
}
