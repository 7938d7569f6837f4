package com.hz.main;

/**
 * Compile-time string constants for the Vietnamese UI text. Java copies the values of public
 * static final String fields into every class that reads them, so changing a value here takes
 * effect only after those classes are recompiled too.
 */
public class GameText {


    public static final String STR_PET_EXP_ADD = "Exp tr\u00E2n th\u00FA+";
    public static final String STR_PET_GROW_LV = "C\u1EA5p tr\u01B0\u1EDFng th\u00E0nh tr\u00E2n th\u00FA+";
    public static final String STR_PET_STR = "S\u1EE9c M\u1EA1nh: ";
    public static final String STR_PET_CON = "Th\u1EC3 L\u1EF1c: ";
    public static final String STR_PET_AGI = "Nhanh Nh\u1EB9n: ";
    public static final String STR_PET_ILT = "Tr\u00ED L\u1EF1c: ";
    public static final String STR_PET_WIS = "C\u1EA3m Tr\u00ED: ";
    public static final String STR_PET_NAME = "T\u00EAn: ";
    public static final String STR_PET_GRADE = "Ph\u1EA9m ch\u1EA5t: ";
    public static final String STR_PET_grow = "Tr\u01B0\u1EDFng Th\u00E0nh: ";
    public static final String STR_PET_compre = "L\u0129nh Ng\u1ED9: ";
    public static final String STR_PET_JOB = "Lo\u1EA1i: ";
    public static final String STR_PET_RAIDERS_GRASP = "Skill c\u00F3 th\u1EC3 l\u0129nh ng\u1ED9";
    public static final String STR_PET_SKILL_NAME = "K\u0129 n\u0103ng thi\u00EAn ph\u00FA: ";
    public static final String STR_PET_DESCRIBE = "Mi\u00EAu t\u1EA3 tr\u00E2n th\u00FA: ";
    public static final String STR_PET_EXPLAIN = "Chi ti\u1EBFt tr\u00E2n th\u00FA";
    public static final String STR_PET = "Pet";
    public static final String STR_PASSIVE_SKILL = "B\u1ECB \u0111\u1ED9ng";
    /**
     * Same value as STR_PET. The two stay separate constants so one label can change without the
     * other.
     */
    public static final String STR_PET_LIST = "Pet";
    public static final String STR_PET_DEL_EQUIP = "Tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn kh\u00F4ng th\u1EC3 ph\u00F3ng sinh!";
    public static final String STR_PET_EGG = "Tr\u1EE9ng tr\u00E2n th\u00FA";
    /**
     * The one %U comes before the marked span. The /cff0000 ... /p pair wraps the level-reset
     * warning and should stay paired if the wording changes.
     */
    public static final String STR_PET_ITEM_RESET_ASK = "C\u1EA5p tr\u00E2n th\u00FA l\u00E0 %U, \u0111\u1EA1o c\u1EE5 n\u00E0y s\u1EBD khi\u1EBFn /cff0000tr\u00E2n th\u00FA bi\u1EBFn th\u00E0nh c\u1EA5p 1 /p, mi \u0111\u1ED3ng \u00FD d\u00F9ng \u0111\u1EA1o c\u1EE5 n\u00E0y kh\u00F4ng?";
    public static final String STR_PET_EXPLAIN_INFO = "%U tr\u00E2nt th\u00FA exp tr\u01B0\u1EDFng th\u00E0nh hi\u1EC7n t\u1EA1i l\u00E0 %U \u0111i\u1EC3m.\nC\u1EA5p tr\u01B0\u1EDFng th\u00E0nh tr\u00E2n th\u00FA hi\u1EC7n t\u1EA1i l\u00E0 %U.\nC\u1EA5p tr\u01B0\u1EDFng th\u00E0nh t\u0103ng s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u0103ng thu\u1ED9c t\u00EDnh tr\u00E2n th\u00FA.\nTr\u01B0\u1EDFng th\u00E0nh \u1EA3nh h\u01B0\u1EDFng t\u1EDBi exp tr\u01B0\u1EDFng th\u00E0nh c\u1EE7a tr\u00E2n th\u00FA, m\u1ED7i l\u1EA7n th\u0103ng c\u1EA5p c\u00F3 th\u1EC3 ng\u1EABu nhi\u00EAn nh\u1EADn 1~3 \u0111i\u1EC3m exp\uFF1BL\u0129nh Ng\u1ED9 \u1EA3nh h\u01B0\u1EDFng t\u1EDBi t\u1EC9 l\u1EC7 l\u0129nh ng\u1ED9 k\u0129 n\u0103ng thi\u00EAn ph\u00FA c\u1EE7a tr\u00E2n th\u00FA, k\u0129 n\u0103ng thi\u00EAn ph\u00FA kh\u00F4ng th\u1EC3 th\u00F4ng qua S\u1EDF K\u0129 N\u0103ng \u0111\u1EC3 h\u1ECDc.";
    public static final String STR_PET_SET_FIGHT = "Chi\u1EBFn";
    /**
     * Ends in a newline, so any text joined after it starts on its own line.
     */
    public static final String STR_PET_SET_FIGHT_NEED_INFO = "C\u1EA7n %U m\u1EDBi c\u00F3 th\u1EC3 \u0111\u1EC3 tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn.\n";
    public static final String STR_PET_NOT_SET_FIGHT = "Mi ch\u01B0a ch\u1ECDn tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn!";
    public static final String STR_PET_NO_ITEM_ASK = "Mi kh\u00F4ng \u0111\u00F3 \u0111\u1EA1o c\u1EE5 n\u00E0y, c\u00F3 th\u1EC3 v\u00E0o shop mua, v\u00E0o kh\u00F4ng?";
    public static final String STR_PET_MERCENARY_LIST = "D.s\u00E1ch tr\u00E2n th\u00FA v\u00E0 dung binh ";
    /**
     * Trailing spaces here and in other labels are part of the value. Trimming them would run the
     * label into any text joined after it.
     */
    public static final String STR_PET_RESET_ITEM_USE = "Ti\u1EBFp t\u1EE5c d\u00F9ng \u0110\u00E1 T\u1EA9y T\u1EE7y ";
    public static final String STR_PET_RESET_ITEM_GROW = "Tr\u01B0\u1EDFng th\u00E0nh:  %U";
    public static final String STR_PET_RESET_ITME_COMPRE = "L\u0129nh ng\u1ED9:  %U";
    public static final String STR_PET_RESET_AGE_INFO = "Tu\u1ED5i th\u1ECD tr\u00E2n th\u00FA \u0111\u00E3 h\u1ED3i ph\u1EE5c!";
    public static final String STR_PET_RESET_NUM = "\u0110\u00E1 T\u1EA9y T\u1EE7y c\u00F2n l\u1EA1i %U";
    public static final String STR_PET_RESET = "T.T\u1EE7y";
    public static final String STR_PET_RESET2 = "T.Sinh";
    public static final String STR_PET_ENTER_DETAIL_USE = "V\u00E0o giao di\u1EC7n chi ti\u1EBFt tr\u00E2n th\u00FA s\u1EED d\u1EE5ng!";
    public static final String STR_PLAYER_CARD_TITLE = "Nh\u1EA5n v\u00E0o \u0111\u00E2y c\u00F3 th\u1EC3 l\u01B0u h\u00ECnh ch\u1EE5p ";
    public static final String STR_PLAYER_CARD_STYLE1 = "style 1";
    public static final String STR_PLAYER_CARD_STYLE2 = "style 2";
    public static final String STR_PLAYER_CARD_CREATE = "T\u1EA1o l\u1EA1i thi\u1EC7p";
    public static final String STR_PLAYER_CHANGE_JOB_TITLE = "H\u00E3y nh\u1EADp ok x\u00E1c nh\u1EADn: ";
    public static final String STR_PLAYER_CHANGE_JOB_WARN = " C\u1EA3nh b\u00E1o: \n1.Sau khi chuy\u1EC3n ph\u00E1i nh\u00E2n v\u1EADt s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m, t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m kh\u00F4ng m\u1EA5t ti\u1EC1n.\n2.Sau khi chuy\u1EC3n ph\u00E1i s\u1EBD h\u1EE7y m\u1ECDi k\u0129 n\u0103ng nh\u00E2n v\u1EADt, m\u1ECDi \u0111i\u1EC3m sp k\u0129 n\u0103ng s\u1EBD \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i, nh\u01B0ng ti\u1EC1n ti\u00EAu hao \u0111\u1EC3 h\u1ECDc k\u0129 n\u0103ng bao g\u1ED3m V\u00E0ng, Kim Di\u1EC7p, \u0110\u1ED3ng s\u1EBD kh\u00F4ng \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i.\n 3.T\u00FAi, kho v\u00E0 c\u00E1c v\u1EADt ph\u1EA9m trang b\u1ECB s\u1EBD kh\u00F4ng c\u00F3 thay \u0111\u1ED5i.";
    /**
     * Carries the same three-point warning as STR_PLAYER_CHANGE_JOB_WARN, with a %U line in front.
     * Edit both together so the two dialogs keep saying the same thing.
     */
    public static final String STR_PLAYER_CHANGE_JOB_ASK = "Mi s\u1EAFp chuy\u1EC3n ph\u00E1i th\u00E0nh: %U\nC\u1EA3nh b\u00E1o: \n1.Sau khi chuy\u1EC3n ph\u00E1i nh\u00E2n v\u1EADt s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m, t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m kh\u00F4ng m\u1EA5t ti\u1EC1n.\n2. Sau khi chuy\u1EC3n ph\u00E1i s\u1EBD h\u1EE7y m\u1ECDi k\u0129 n\u0103ng nh\u00E2n v\u1EADt, m\u1ECDi \u0111i\u1EC3m sp k\u0129 n\u0103ng s\u1EBD \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i, nh\u01B0ng ti\u1EC1n ti\u00EAu hao \u0111\u1EC3 h\u1ECDc k\u0129 n\u0103ng bao g\u1ED3m V\u00E0ng, Kim Di\u1EC7p, \u0110\u1ED3ng s\u1EBD kh\u00F4ng \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i.\n 3. T\u00FAi, kho v\u00E0 c\u00E1c v\u1EADt ph\u1EA9m trang b\u1ECB s\u1EBD kh\u00F4ng c\u00F3 thay \u0111\u1ED5i.";
    public static final String STR_PLAYER_CHANGE_SUCCEE = "Ph\u00E1i m\u1EDBi: /cff0000%U/p\nNh\u00E2n v\u1EADt t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m v\u00E0 x\u00F3a k\u0129 n\u0103ng \nH\u00E3y ch\u00FA \u00FD /c00ff00ph\u00E2n ph\u1ED1i l\u1EA1i \u0111i\u1EC3m thu\u1ED9c t\u00EDnh v\u00E0 h\u1ECDc l\u1EA1i k\u0129 n\u0103ng m\u1EDBi /p!";
    /**
     * Two %U slots. The second sits at the very end with no separator, so whatever fills it is
     * joined directly to the question.
     */
    public static final String STR_PLAYER_DROP_SKILL_ONE_ASK = "Mi \u0111\u1ED3ng \u00FD h\u1EE7y k\u0129 n\u0103ng %U/cff00001 c\u1EA5p/p ch\u1EE9?%U";
    public static final String STR_PET_ADD_SKILL = "T.n\u0103ng";
    public static final String STR_PET_ADD_SKILL_USE = "Ti\u1EBFp t\u1EE5c d\u00F9ng \u0111\u00E1 ti\u1EC1m n\u0103ng ";
    /**
     * The trailing space and newline belong to the text. Any following text begins on a new line.
     */
    public static final String STR_PET_ADD_SKILL_NUM = "\u0110\u00E1 Ti\u1EC1m N\u0103ng tr\u00E2n th\u00FA c\u00F2n l\u1EA1i %U \n";
    public static final String STR_PET_ADD_SKILL_ASK = "\u0110\u1ED3ng \u00FD \u0111\u1ED5i ";
    /**
     * Starts with a newline so it lands below whatever text it follows.
     */
    public static final String STR_PET_ADD_SKILL_INFO_ASK = "\n/cff0000\u0110\u1ED3ng \u00FD thay \u0111\u1ED5i k\u0129 n\u0103ng kh\u00F4ng?/p";

    /**
     * Starts with a newline, like STR_PET_ADD_SKILL_INFO_ASK, to break away from the preceding
     * text.
     */
    public static final String STR_PET_ADD_SKILL_INFO = "\n(Ti\u1EBFp t\u1EE5c d\u00F9ng \u0110\u00E1 Ti\u1EC1m N\u0103ng tr\u00E2n th\u00FA thay \u0111\u1ED5i k\u0129 n\u0103ng c\u0169.)";

    public static final String STR_PHOTO_TAB_NEWEST = "M\u1EDBi";
    public static final String STR_PHOTO_TAB_POPULARITY = "Hot";
    public static final String STR_PHOTO_TAB_CURRENT = "Hi\u1EC7n t\u1EA1i";
    /**
     * Two %U slots, one for each label in the line.
     */
    public static final String STR_PHOTO_GET_INFO = "T\u1EA1o: %U \u0110\u1ED9 l\u1EDBn: %U";
    public static final String STR_PHOTO_ALBUMS_ENTER = "V\u00E0o album";
    public static final String STR_PHOTO_ALBUMS_PLAYER = "B\u1EA3ng ng\u01B0\u1EDDi ch\u01A1i";
    public static final String STR_PHOTO_CAMERA_UNSUPPORT = "\u0110i\u1EC7n tho\u1EA1i kh\u00F4ng h\u1ED7 tr\u1EE3 ch\u1EE5p h\u00ECnh!";
    /**
     * Two %U slots. The first sits inside the red-marked span, and the second follows the
     * player-name label.
     */
    public static final String STR_PHOTO_COMMAND_INFO = "Mi c\u00F3 th\u1EC3 ch\u1ECDn /cff0000x\u00F3a/p ho\u1EB7c /cff0000%U/pb\u00ECnh lu\u1EADn n\u00E0y: \nT\u00EAn ng\u01B0\u1EDDi ch\u01A1i: %U";
    public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK = "Mi \u0111\u1ED3ng \u00FD x\u00F3a b\u00ECnh lu\u1EADn n\u00E0y kh\u00F4ng? ";
    /**
     * Three %U slots in this order: thread, then two more values separated by a comma and a colon.
     */
    public static final String STR_PHOTO_COMMAND_SAY_CON = "Thread %U, %U: %U";
    public static final String STR_PHOTO_COMMAND_SAY_HIDE = "N\u1ED9i dung \u0111\u00E3 b\u1ECB \u1EA9n.";
    public static final String STR_PHOTO_ENTER_CAMERA_FAIL = "Kh\u1EDFi t\u1EA1o camera th\u1EA5t b\u1EA1i!";
    public static final String STR_PHOTO_UPLOAD_SUCCESS = "H\u00ECnh \u0111\u00E3 upload th\u00E0nh c\u00F4ng!";
    public static final String STR_PHOTO_COMMENT_INFO = "B\u00ECnh lu\u1EADn c\u1EE7a %U ";
    public static final String STR_PHOTO = "H\u00ECnh";
    public static final String STR_PLAYER_CARD_TODO = "B\u1EA1n \u0111\u00E3 ph\u00E1t hi\u1EC7n ra n\u01A1i n\u00E0y! \u0110\u00E2y l\u00E0 h\u1EC7 th\u1ED1ng h\u00ECnh th\u00FA v\u1ECB, t\u00EDnh n\u0103ng ch\u01B0a nghi\u00EAn c\u1EE9u xong. H\u00E3y \u0111\u1EE3i c\u1EADp nh\u1EADt.";
    public static final String STR_PLAYERCARD_STYLE = "Ch\u1ECDn style ";
    public static final String STR_PLAYERCARD_MAKE = "T\u1EA1o thi\u1EC7p";
    public static final String STR_PLAYERCARD_SIGN = "S\u1EEDa k\u00ED t\u00EAn";
    public static final String STR_PLAYER_CARD_SEE = "Xem thi\u1EC7p \u0111\u00E3 c\u00F3";
    public static final String STR_PLAYER_CARD_SEE_OR_CREATE = "/cff0000Xem \u1EA3nh c\u1EE7a m\u00ECnh /pkh\u00F4ng thay \u0111\u1ED5i n\u1ED9i dung \u0111\u00E3 c\u00F3, mi c\u00F3 th\u1EC3 xem hi\u1EC7u \u1EE9ng thi\u1EC7p l\u01B0u l\u1EA7n tr\u01B0\u1EDBc.\n/cff0000T\u1EA1o l\u1EA1i thi\u1EC7p /p c\u00F3 th\u1EC3 t\u1EA1o l\u1EA1i n\u1ED9i dung thi\u1EC7p, m\u1ED7i l\u1EA7n t\u1EA1o l\u1EA1i, n\u1ED9i dung thi\u1EC7p \u0111\u1EC1u thay \u0111\u1ED5i.";
    public static final String STR_PLAYER_CARD_STYLE3 = "style 3";
    public static final String STR_PLAYER_CHANGE_JOB_ERROR = "Nh\u1EADp kh\u00F4ng \u0111\u00FAng.";

    public static final String STR_PLAYERLIST_DEL_NULL = "V\u1ECB tr\u00ED n\u00E0y kh\u00F4ng c\u00F3 nh\u00E2n v\u1EADt \u0111\u1EC3 thao t\u00E1c!";
    public static final String STR_PLAYERLIST_ENTER_GAME_NULL = "V\u1ECB tr\u00ED n\u00E0y kh\u00F4ng c\u00F3 nh\u00E2n v\u1EADt c\u00F3 th\u1EC3 \u0111\u0103ng nh\u1EADp!";
    public static final String STR_PLAYER_BIND_EMAIL = "\u0110\u00E3 g\u1EEDi y\u00EAu c\u1EA7u, trong 30 ph\u00FAt h\u00E3y v\u00E0o h\u00F2m th\u01B0 \u0111\u1EC3 ti\u1EBFn h\u00E0nh b\u01B0\u1EDBc ti\u1EBFp theo.";
    /**
     * The 1.1 exp figure and the teleport rule are plain text. Nothing in this class ties them to
     * the real values, and STR_PARTNER_DEL_ASK repeats both, so the two strings must agree.
     */
    public static final String STR_PARTNER_ASK = "Mi c\u00F3 \u0111\u1ED3ng \u00FD c\u00F9ng /c00FF00%U/p k\u1EBFt th\u00E0nh phu th\u00EA?\n1.Phu th\u00EA \u0111\u1ED3ng th\u1EDDi online, nh\u1EADn \u0111\u01B0\u1EE3c exp x /cFFFF001.1/p (Bao g\u1ED3m exp nhi\u1EC7m v\u1EE5).\n2.Gi\u1EEFa phu th\u00EA /cFFFF00d\u1ECBch chuy\u1EC3n/p kh\u00F4ng c\u1EA7n \u0111\u00E1 d\u1ECBch chuy\u1EC3n.\n3.Hai b\u00EAn k\u1EBFt h\u00F4n c\u1EA7n giao: /cFFFF00%U/p.";
    public static final String STR_PARTNER_DEL_ASK = "Mi \u0111\u1ED3ng \u00FD h\u1EE7y quan h\u1EC7 phu th\u00EA v\u1EDBi /c00FF00%U/p?\nSau khi h\u1EE7y h\u00F4n nh\u00E2n s\u1EBD m\u1EA5t \u0111i hi\u1EC7u \u1EE9ng : \n1.Phu th\u00EA \u0111\u1ED3ng th\u1EDDi online s\u1EBD nh\u1EADn \u0111\u01B0\u1EE3c exp x /cFFFF001.1/p (G\u1ED3m exp nhi\u1EC7m v\u1EE5).\n2.Gi\u1EEF phu th\u00EA /cFFFF00d\u1ECBch chuy\u1EC3n/p kh\u00F4ng c\u1EA7n d\u00F9ng \u0111\u00E1 d\u1ECBch chuy\u1EC3n.";
    public static final String STR_PARTNER_DEL = "Ly h\u00F4n";
    public static final String STR_PLAYERCARD = "Thi\u1EC7p";
    public static final String STR_PARTNER_DEL_SUCCESS = "Ly h\u00F4n th\u00E0nh c\u00F4ng!";
    public static final String STR_PETCOMPOSITE_NEED_INFO = "H\u1EE3p th\u00E0nh %U ph\u1EA9m ch\u1EA5t kh\u00E1c nhau c\u1EA7n nh\u1EEFng t\u00E0i li\u1EC7u\uFF1A";
    public static final String STR_PETCOMPOSITE_SELECT_DATA = "Ch\u1ECDn t\u00E0i li\u1EC7u";
    public static final String STR_PETCOMPOSITE_IMMEDIATELY = "H\u1EE3p th\u00E0nh ngay";
    public static final String STR_PERSONAL_GROWTH = "Tr\u01B0\u1EDFng th\u00E0nh c\u00E1 nh\u00E2n";

    public static final String STR_PK_OTHER_WAIT_INFO = "\u0110\u00E3 g\u1EEDi y\u00EAu c\u1EA7u quy\u1EBFt \u0111\u1EA5u cho \u0111\u1ED1i ph\u01B0\u01A1ng, h\u00E3y \u0111\u1EE3i!";
    public static final String STR_PK_WIN_RATE = "T\u1EC9 l\u1EC7 PK th\u1EAFng";
    public static final String STR_PK_WIN_COUNT = "PK th\u1EAFng";

    public static final String STR_PAY_DESCRIBE_FASHION_DETAIL = "Chi ti\u1EBFt th\u1EDDi trang";
    /**
     * The leading space separates the currency label from whatever directly precedes it.
     */
    public static final String STR_PAY_DESCRIBE_MONEY = " VND";
    public static final String STR_PAY_DESCEIBE_MOUNT_DETAIL = "Chi ti\u1EBFt th\u00FA c\u01B0\u1EE1i";
    public static final String STR_PAY_DESCRIBE_NEWEST_FASHION = "Th\u1EDDi trang";
    public static final String STR_PAY_DESCRIBE_FOREVER_MOUNT = "Th\u00FA c\u01B0\u1EE1i";
    public static final String STR_PAY_DESCRIBE_WAIT_DRAW_AWARD = "Nh\u1EADn";
    public static final String STR_PAY_DESCRIBE_SUPERSTRONG_PET = "Tr\u00E2n th\u00FA";
    public static final String STR_PAY_DESCRIBE_DRAW_AWARD = "L\u0129nh th\u01B0\u1EDFng";
    public static final String STR_PAY_DESCRIBE_IN_RECHARGE = "N\u1EA1p th\u1EBB ";
    /**
     * Same text as STR_PET_EXPLAIN, kept separate for the payment screens.
     */
    public static final String STR_PAY_DESCRIBE_PET_DETAIL = "Chi ti\u1EBFt tr\u00E2n th\u00FA";
    public static final String STR_PAY_DESCRIBE_LEVEL = "Nh\u1EADn th\u01B0\u1EDFng c\u1EA7n \u0111\u1EA1t Lv %U";

    public static final String STR_PAY_EMAIL = "Th\u01b0 n\u1ea1p th\u1ebb";
    public static final String STR_PAY_MENU = "N\u1ea1p th\u1ebb";
    public static final String STR_PAY_FUNCTION_ERROR = "T\u00EDnh n\u0103ng n\u1EA1p th\u1EBB l\u1ED7i!";


}
