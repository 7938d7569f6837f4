/*
 * Holds the game client's Vietnamese UI text. Most of it is STR_ string constants, many with %U
 * slots for values and inline /c spans, each a /c followed by six hex digits and closed by /p. The
 * GAME_TEXT table is read through getText, with the int TI_ constants as indexes, and getText
 * guards that lookup against a null table or a bad index. Menu arrays such as ITEM_SHOP_TAB,
 * CHAT_CHANNEL and PLAYER_LIST_POP_MENU are filled from getText while the class initialises, which
 * works because GAME_TEXT is declared and assigned above them. A separate mutable tip text is read
 * by getTips and replaced by setTip.
 */
package com.hz.main;

/**
 * Every static final String field set from a literal is a compile-time constant
 * that javac copies into the classes that read it. An edited text reaches those classes only when
 * they are recompiled as well. The TI_ constants are indexes into the text table read by getText.
 */
public class GameText {
    /**
     * Has two %U slots. The first sits inside a /cff0000 … /p span and the second inside a
     * /c00FF00 … /p span, so each substituted value lands inside its own marked run rather than in
     * the plain text around it. The two \n sequences give three lines. Hex digits in the /c
     * markers appear in both lower case (cff0000) and upper case (c00FF00) within this one string,
     * and across the class.
     */
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "Mi chiến bại\nLần thì đấu này nhận được số điểm chiến đấu là /cff0000%U điểm/p\nMi còn /c00FF00%U lần/p khiêu chiến";
    /**
     * Carries no %U slot and no /c span, so it can be shown as it stands. The spaces just before
     * each \n, and the one after the exclamation mark on the first line, are part of the value, so
     * a trimmed or re-spaced copy is not equals to it.
     */
    public static final String STR_ARENA_BATTLE_WIN_INFO = "Chúc mừng mi chiến thắng! \nMi có thể tiếp tục chọn đối thủ, hoặc bị người chơi khác khiêu chiến, \nhãy luôn chuẩn bị chiến đấu!";
    /**
     * Ends in a space after the exclamation mark, and that space stays in the value. Appending
     * another string straight after it leaves one space between them, while a trimmed copy of the
     * same words compares unequal.
     */
    public static final String STR_ARENA_ENTER_FAIL = "Vào đấu trường khởi tạo thất bại! ";
    public static final String STR_ARENA_EXIT_ASK = "Mi đồng ý rời đấu trường không?";
    public static final String STR_ARENA_EXIT_TITLE = "Rời trường đấu ";
    /**
     * Two %U slots, each alone in its own /cFFFF00 … /p span. In the second span a space follows
     * %U before the word that ends the span, and the /p closer is itself followed by a space, so
     * the spacing around the second value differs from the first. The whole text also ends with a
     * trailing space.
     */
    public static final String STR_ARENA_GET_POINT_INFO = "Tích điểm nhận được trong trận này là /cFFFF00%U điểm/p\nMi còn có /cFFFF00%U lần /p khiêu chiến ";
    public static final String STR_ARENA_INIT_FAIL = "Khởi tạo trường đấu thất bại!";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "Chỉ đội trưởng mới có thể thực hiện! ";
    public static final String STR_ARENA_IS_OWN = "Mi đã thành lôi chủ, lúc nào cũng có người muốn khiêu chiến để đoạt chức lôi chủ, hãy chuẩn bị! ";
    /**
     * One %U slot near the end, inside a /cFFFF00 … /p span that also holds the unit word and the
     * exclamation mark; the /p comes after the mark, so the mark is inside the span. Two \n breaks
     * split the text into three lines, and a semicolon joins the two clauses of the first line.
     */
    public static final String STR_ARENA_OVER_NOTICE = "Thời gian mở đấu trường hôm nay đã kết thúc; mọi người chơi có thể tham gia vào ngày mai.\nTích điểm đấu trường nhận được có thể tới tiệm đổi phần thưởng.\nĐấu trường lần này nhận được /cFFFF00%U điểm!/p";
    public static final String STR_ARENA_RANDOM_CHALLENGE = "Khiêu chiến nhanh ";
    public static final String STR_ARENA_RANDOM_VIEW_BATTLE = "Xem chiến ngẫu nhiên";
    public static final String STR_ARENA_SELECT_FIGHT = "Hãy chọn đấu trường";
    public static final String STR_ARENA_WAIT_FIGHT = "Đang đợi chiến đấu";
    public static final String STR_ARENA_WAIT_MEMBER = "Đợi đội trưởng thao tác";
    public static final String STR_ARMYCAMP_APPLY_WAR = "Yêu cầu tham chiến";
    public static final String STR_ARMYSOLDIER_FIGHT_SOLDIER = "Thành viên quốc chiến ";
    public static final String STR_ARMYSOLDIER_TYPE_HELP_APPLY = "D.sách viện quân yêu cầu ";
    public static final String STR_ARMYSOLDIER_TYPE_MY_APPLY = "D.sách lính yêu cầu ";
    public static final String STR_ARMY_PRIVATES = "Quân đội/Lính";
    public static final String STR_ARMY_TEAM = "Đội quân đội";
    public static final String STR_AROUND = "Quanh";
    public static final String STR_ASCENSION_CAPTAIN = "Thăng làm đội trưởng";
    public static final String STR_ASSIGNED = "Ủy thác";
    /**
     * The %U is the last thing in the text, after a colon and a space, so whatever is substituted
     * follows the label directly with one space and nothing after it.
     */
    public static final String STR_ASSIGNED_MEMBER = "Thành viên ủy thác: %U";
    public static final String STR_ASSIGNED_MEMBERS = "Ủy thác thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_DEL = "Hủy thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_FINISH = "Hoàn thành ủy thác";
    /**
     * Holds exactly the same characters as STR_ASSIGNED. Equal string constants are interned by
     * the JVM, so both fields refer to one String object and == between them is true. Each field
     * is still its own constant, so editing one literal silently ends that sharing and no compile
     * error points to the other.
     */
    public static final String STR_ASSIGNED_MISSION = "Ủy thác";
    /**
     * Starts with two \n breaks, so when appended to other text it leaves a blank line before
     * itself. It holds a /c00ff00 span nested inside a /cffff00 span. Read with the six-digit form
     * used throughout, /c00ff00 is the marker and the 20 right after it is shown text. The first
     * /p closes the inner span after 20 and the last /p closes the outer span after the final full
     * stop.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p";
    /**
     * One %U after a colon and a space, then a closing \n. STR_ATTACH_GEM_VALUE below has the same
     * shape, so the two can be concatenated one after the other and each stays on its own line.
     */
    public static final String STR_ATTACH_GEM_COUNT = "Khảm bảo thạch: %U\n";
    public static final String STR_ATTACH_GEM_VALUE = "Thuộc tính bảo thạch: %U\n";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "Khảm thất bại, thuộc tính khảm nạmbảo lưu, lần áu khảm nạp sẽ bắt đầu lại!";
    public static final String STR_ATTACH_ITEM_TITLE1 = "Mi đã khảm nạm thành công";
    public static final String STR_ATTACH_ITEM_TITLE2 = "viên bảo thạch thứ %U ";
    /**
     * Only an exclamation mark. The %U slot of this group sits in STR_ATTACH_ITEM_TITLE2, which
     * ends in a space, so TITLE2 followed by this text leaves a space before the mark.
     */
    public static final String STR_ATTACH_ITEM_TITLE3 = "!";
    public static final String STR_ATTACH_MAIL_FAIL = "Lấy đính kèm thất bại";
    public static final String STR_ATTACH_MAIL_SUCCESS = "Lấy đính kèm thành công";
    public static final String STR_ATTRIBUTE = "Thuộc tính";
    public static final String STR_ATTRIBUTE_INFO = "Miêu tả thuộc tính";
    public static final String STR_ATTR_AGI = "Nhanh";
    public static final String STR_ATTR_ARENA = "Thi đấu";
    public static final String STR_ATTR_ATK = "Lực Tấn Công";
    public static final String STR_ATTR_ATK_TIME = "Lần Tấn Công";
    public static final String STR_ATTR_AUTO_HP = "Tự Hồi HP";
    public static final String STR_ATTR_AUTO_MP = "Tự Hồi MP";
    public static final String STR_ATTR_BACK = "Phản Kích";
    public static final String STR_ATTR_BLOCK = "Đỡ Đòn";
    public static final String STR_ATTR_BORNSTATUS = "Trạng thái bẩm sinh";
    public static final String STR_ATTR_BRK = "Phá Giáp";
    public static final String STR_ATTR_CON = "Thể";
    public static final String STR_ATTR_CRITICAL = "Điểm Chí Mạng";
    public static final String STR_ATTR_DEF_FIELD = "Thuẫn Pháp Lực";
    public static final String STR_ATTR_EQUIP_ATK = "S.Thương Vũ Khí";
    public static final String STR_ATTR_FORCE_HIT = "Ép Chuẩn Xác";
    public static final String STR_ATTR_GET_HP = "Hút HP";
    public static final String STR_ATTR_GET_MP = "Hút MP";
    public static final String STR_ATTR_HIT_MAGIC = "Chuẩn Ma Pháp";
    public static final String STR_ATTR_HIT_RATE = "Chuẩn Vật Lý";
    public static final String STR_ATTR_HP = "HP Tối Đa";
    public static final String STR_ATTR_ILT = "Trí";
    public static final String STR_ATTR_INSIGHT = "Thấu Rõ";
    public static final String STR_ATTR_INTEGRAL = "Vinh dự";
    public static final String STR_ATTR_KEEPOUT_ATK_TIME = "Hộ thuẫn miễn thương";
    /**
     * Ends with a trailing space, unlike the attribute labels around it. STR_CONG_UPDATE_LV2 and
     * STR_ATTR_LEVEL2 spell the same two words in their own literals, so changing the wording in
     * one does not change the others.
     */
    public static final String STR_ATTR_LEVEL2 = "Cấp Thần Kì ";
    public static final String STR_ATTR_MAGIC_BACK = "Phản Ma";
    public static final String STR_ATTR_MAGIC_PEN = "Xuyên Ma Pháp";
    public static final String STR_ATTR_MP = "MP Tối Đa";
    public static final String STR_ATTR_POSITION = "Địa vị";
    public static final String STR_ATTR_REINFORCEMENTS = "Viện quân";
    public static final String STR_ATTR_SPEED = "Tốc Độ Ra Đòn";
    public static final String STR_ATTR_STR = "Sức";
    public static final String STR_ATTR_TITLE = "Danh hiệu";
    public static final String STR_ATTR_TOUGH = "Miễn Sát Thương";
    public static final String STR_ATTR_WIL = "Kháng Trạng Thái";
    public static final String STR_ATTR_WIS = "Cảm";
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP = "Nhấn vào /c00ff00“+”/p tiến hành /c00ff00cộng điểm/p";
    /**
     * Same characters as STR_ATT_BUFF_GUIDE_ADD_SP above, so the two literals are interned to one
     * String object. The quotation marks around + are typographic curly quotes, not ASCII double
     * quotes, which is why they sit inside the literal without backslash escapes. Each of the two
     * /c00ff00 spans closes with its own /p.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY = "Nhấn vào /c00ff00“+”/p tiến hành /c00ff00cộng điểm/p";
    /**
     * The %U is the whole tail after one space, so the text is the word plus the substituted
     * value: a value of 3 gives the word, a space and 3.
     */
    public static final String STR_BACKGROUND = "Cảnh %U";
    public static final String STR_BACK_RECEIPT_EMAIL = "Thư trả về/ xác nhận";
    public static final String STR_BACK_TO_PRE_PAGE = "Về trang trước";
    public static final String STR_BAG = "Túi";
    public static final String STR_BAG_FULL = "Túi đầy";
    public static final String STR_BAG_HAVE_NULL_CAN_IDENTIFY = "Trong túi không có vật phẩm được giám định!";
    public static final String STR_BAG_NO_PET = "Túi không có trân thú";
    public static final String STR_BAG_NULL = "Túi trống";
    public static final String STR_BAG_OPERATE_MAIL_TITLE = "Chọn đính kèm thư ";
    /**
     * One %U between two words, so the amount sits mid-sentence with a space on each side; the
     * currency word after it is fixed text in this literal.
     */
    public static final String STR_BAG_REPAIT_ITEM_COST = "Tổng cộng tiêu %U Đồng";
    public static final String STR_BAG_REPAIT_ITEM_SUCCESS = "Sửa mọi trang bị trên người thành công!";
    public static final String STR_BAG_WILL_FULL = "Túi sắp đầy";
    public static final String STR_BATTLE = "Chiến đấu";
    public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN = "Thi đấu bắt đầu, hãy chú ý chiến đấu.";
    public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE = "Mi vào xem chiến ";
    public static final String STR_BATTLE_ARENA_OUT = "Thời gian thi đấu đã hết ";
    /**
     * Opens with %U wrapped in ASCII parentheses, the same opening as
     * STR_BATTLE_BUFFER_INVINCIBLE, STR_BATTLE_BUFFER_RESIST_MAGIC and
     * STR_BATTLE_BUFFER_RESIST_PHYSIC, so all four read as a bracketed subject followed by a fixed
     * result. The brackets are plain text, not markup.
     */
    public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID = "(%U) ảo ảnh, vô hiệu";
    public static final String STR_BATTLE_ATTACK_CHOICE = "Chọn tấn công";
    public static final String STR_BATTLE_ATTACK_HERE = "Nhấn vào đây";
    /**
     * Names the digit 5 as a key inside the text. STR_KEY_SURE, STR_PRESS_5KEY and
     * STR_SEE_PET_KEY_TIP name the same key in their own literals, so a change of key has to be
     * made in each of these constants.
     */
    public static final String STR_BATTLE_ATTACK_KEY_SURE = "Nhấn phím 5/ phím trung tâm";
    public static final String STR_BATTLE_ATTACK_TARGET = "Tấn công mục tiêu";
    public static final String STR_BATTLE_AUTO_CANCEL = "Hủy auto";
    public static final String STR_BATTLE_BUFFER_INVINCIBLE = "(%U) vô địch, không bị sát thương ";
    public static final String STR_BATTLE_BUFFER_RESIST_MAGIC = "(%U) ma công vô hiệu!";
    public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC = "(%U) vật công vô hiệu!";
    /**
     * The single %U is the last element with no closing punctuation, so any id or name substituted
     * there is the last thing in the message.
     */
    public static final String STR_BATTLE_GROUP_NULL = "Không tìm thấy nhóm quái vật bản địa %U";
    public static final String STR_BATTLE_INIT_FAIL = "Khởi tạo battle thất bại ";
    public static final String STR_BATTLE_ITEM_PET_CANNOT_USE = "Trân thú không thể dùng vật phẩm!";
    public static final String STR_BATTLE_ITEM_USE_NULL = "Không có vật phẩm có thể dùng";
    public static final String STR_BATTLE_ITEM_USE_NULL_INFO = "Không có vật phẩm có thể dùng trong chiến đấu!";
    public static final String STR_BATTLE_LEFT_WIN = "Bên trái thắng";
    public static final String STR_BATTLE_PANEL_ORDER_ATTACK = "Công thường";
    /**
     * A dash directly followed by %U with no space, so a value of 2 reads as the word, a dash and
     * 2 run together. STR_BATTLE_PANEL_ORDER_SKILL below uses the same word-dash-slot form.
     */
    public static final String STR_BATTLE_PANEL_ORDER_ITEM = "Vật phẩm-%U";
    public static final String STR_BATTLE_PANEL_ORDER_SKILL = "Kĩ năng-%U";
    public static final String STR_BATTLE_PET_ESCAPE = "Trân thú không thể chủ động bỏ chạy!";
    public static final String STR_BATTLE_RIGHT_WIN = "Bên phải thắng";
    public static final String STR_BATTLE_ROUND = "Hiệp %U";
    public static final String STR_BATTLE_ROUND_OVER = "Vượt số hiệp tối đa";
    public static final String STR_BATTLE_SEE = "Đang xem chiến...";
    /**
     * Padded with one space on each side, so placed between two other strings it supplies both
     * gaps itself; trimming it would run the neighbouring words together.
     */
    public static final String STR_BATTLE_SKIP = " Bỏ qua ";
    public static final String STR_BATTLE_WAR_TIME_OUT = "Thời gian Quốc Chiến đã hết";
    public static final String STR_BBS = "Diễn đàn";
    public static final String STR_BINDING_NO_SHOP = "Vật phẩm khóa không thể bày bán!";
    public static final String STR_BIND_CANCEL = "Hủy đăng kí ";
    /**
     * Ends with a trailing space and shares most of its wording with STR_BIND_INFO2. They are
     * separate literals, so a change of wording has to be made in each of them.
     */
    public static final String STR_BIND_INFO = "Hệ thống kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm tra xong sẽ gửi thông tin hủy đăng kí tới số điện thoại hoặc email đăng kí, hãy căn cứ nội dung sms hoặc email để thao tác ";
    public static final String STR_BIND_INFO2 = "Hệ thống sẽ kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm trả sẽ gửi thông tin hủy đăng kí tới email của bạn, hãy căn cứ nội dung thư để thao tác ";
    public static final String STR_BIND_PHONE_MENU = "Đăng kí điện thoại";
    public static final String STR_BORNSTATUS_INFO_HAVE = "Trân thú có trạng thái bẩm sinh: \n";
    public static final String STR_BORNSTATUS_INFO_NO = "Trân thú này không có trạng thái bẩm sinh.";
    public static final String STR_BORN_STATUS = "Trạng thái bẩm sinh ";
    public static final String STR_BORTHER = "Ca ca";
    /**
     * Ends in /f01 after the exclamation mark. Unlike the /c spans, this token has no matching /p
     * anywhere in the string: it is a standalone /f followed by two digits at the very end of the
     * text.
     */
    public static final String STR_BOX_NULL = "Xúi quẩy, trong rương không có gì!/f01";
    public static final String STR_BUIND_INFO = "Thông tin kiến trúc ";
    public static final String STR_BUY = "Mua";
    public static final String STR_BUY_OPERATE = "Thao tác mua";
    /**
     * Same words as STR_BIND_CANCEL, but without that field's trailing space. The two are
     * therefore different strings: equals between them is false and they differ in length by one
     * character.
     */
    public static final String STR_CANCEL_BIND = "Hủy đăng kí";

    /**
     * Shorter than GAME_TEXT entry 118 (TI_CANCEL_HANG_SELL), which adds two more words to this
     * one. The field is fixed at compile time while the table entry can be replaced at run time,
     * so they are two independent texts.
     */
    public static final String STR_CANCEL_HANG_SELL = "Ngừng";
    public static final String STR_CANCEL_ORDER = "Hủy đơn hàng ";
    public static final String STR_CANCEL_SCREEN = "Hủy ẩn";
    public static final String STR_CANCEL_SELECT = "Hủy chọn";
    public static final String STR_CANNOT_EQUIP_THIS = "Không thể trang bị vật phẩm này!";
    public static final String STR_CANNOT_OPEN = "Chưa có nhân vật treo bán ";
    public static final String STR_CANNOT_USE_IN_WORD = "Không thể sử dụng trong thế giới!";
    public static final String STR_CARRAY_OUT = "Làm";
    public static final String STR_CHAGENAME_ACCOUNT_SUCCESS = "Sửa thông tin tài khoản thành công!";
    public static final String STR_CHALLENGE = "Khiêu chiến";
    public static final String STR_CHALLENGE_LIST = "Đổi khiêu chiến";
    public static final String STR_CHALLENGE_MISSION = "Nhiệm vụ khiêu chiến";
    public static final String STR_CHALLENGE_MISSION_CAN_ACCEPT = "Nhiệm vụ khiêu chiến (Có thể nhận) ";
    public static final String STR_CHALLENGE_MISSION_COOL = "Nhiệm vụ khiêu chiến (Đang hồi)";
    /**
     * The %U comes first and the parenthesised suffix follows with no space, so a name N
     * substituted there is glued directly to the opening bracket.
     */
    public static final String STR_CHALLENGE_MISSION_FINISH = "%U(Xong)";
    /**
     * The only %U follows a \n at the very end, so whatever is substituted starts on a new line
     * below the question and may itself span several lines.
     */
    public static final String STR_CHANGE_ATT_ASK = "Mi đồng ý phân phối như vậy không? \n%U";
    public static final String STR_CHANGE_ATT_DESC_ATK_AGI = "Lực Đâm";
    public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC = "Ma Công";
    public static final String STR_CHANGE_ATT_DESC_ATK_STR = "Lực Chém";
    public static final String STR_CHANGE_ATT_DESC_DEF_AGI = "Phòng Đâm";
    public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC = "Ma Thủ";
    public static final String STR_CHANGE_ATT_DESC_DEF_STR = "Phòng Chém";
    public static final String STR_CHANGE_ATT_DESC_DODGE = "Né Tránh";
    /**
     * Identical to STR_ATTR_HP, and STR_CHANGE_ATT_DESC_MPMAX likewise matches STR_ATTR_MP. Equal
     * literals are interned, so each pair is one String object at run time, yet each field is its
     * own constant and editing one leaves the other unchanged.
     */
    public static final String STR_CHANGE_ATT_DESC_HPMAX = "HP Tối Đa";
    /**
     * Ends with a colon, a space and \n, so whatever is appended starts on the next line; the
     * space before the \n remains part of the text.
     */
    public static final String STR_CHANGE_ATT_DESC_INFO = "Thuộc tính thay đổi như sau: \n";
    public static final String STR_CHANGE_ATT_DESC_MPMAX = "MP Tối Đa";
    /**
     * Same text as STR_ATTR_WIL. STR_CHANGE_ATT_TOUGH and STR_CHANGE_INSIGHT just below likewise
     * match STR_ATTR_TOUGH and STR_ATTR_INSIGHT. The duplicates are separate fields that happen to
     * hold equal literals.
     */
    public static final String STR_CHANGE_ATT_DESC_WIL = "Kháng Trạng Thái";
    public static final String STR_CHANGE_ATT_TOUGH = "Miễn Sát Thương";
    public static final String STR_CHANGE_INSIGHT = "Thấu Rõ";
    public static final String STR_CHANGE_LEADER_IS_MEMBER = "Bạn không phải đội trưởng không thể thăng người khác làm đội trưởng!";
    public static final String STR_CHANGE_NAME = "Sửa";
    public static final String STR_CHANGE_NAME_NO_SHOP = "Trân thú bày bán không thể sửa tên!";
    public static final String STR_CHANGE_PWD_SUCCESS = "Thay đổi mật khẩu thành công!";
    public static final String STR_CHARCTER = "Nhân vật";
    public static final String STR_CHAT_INPUT = "Nhập chat";
    public static final String STR_CHAT_PRIVATE = "PM";
    /**
     * Same two letters as STR_CHAT_PRIVATE and as GAME_TEXT entries 35 and 106. CHAT_CHANNEL takes
     * its label from the table through getText(TI_CHATMSG_PLAYER), not from these fields, so
     * replacing that table entry at run time changes the menu label but not these constants.
     */
    public static final String STR_CHAT_PRIVATE_SIM = "PM";
    public static final String STR_CHILDE = "Công tử";
    public static final String STR_CHOICE = "Chọn";
    public static final String STR_CHOICE_BACKGROUND = "Chọn bối cảnh";
    public static final String STR_CHOICE_EQUIP_ITEM = "Chọn vật phẩm trang bị ";
    public static final String STR_CIMPOSITE = "Chung";
    /**
     * Same text as STR_CIMPOSITE and STR_MULTIPLE. The three constants compare equal and, as
     * interned literals, are one object, even though each field can be edited on its own.
     */
    public static final String STR_CIMPOSITE_SIM = "Chung";
    public static final String STR_CITY = "Thành";
    public static final String STR_CITY_CASTELLAN_SIGN_CHANGE = "Sửa kí tên thành chủ";
    public static final String STR_CITY_CHANGE_NAME_TITLE = "Sửa tên thành";
    public static final String STR_CITY_DO_GET_MONEY_FAIL = "Kim Khố đã hết tiền để lấy!";
    public static final String STR_CITY_NAME = "Tên thành";
    public static final String STR_CITY_SIGN_CHANGE_TITLE = "Sửa kí tên thành";
    public static final String STR_CITY_SIGN_CON = "Nội dung kí tên";
    public static final String STR_CLICK_TRANSFER = "Dịch chuyển";
    public static final String STR_CLOSE_RECRUIT = "Đóng chiêu mộ";
    public static final String STR_CLOSE_SEARCH = "Đóng";
    public static final String STR_CMD_ADD_COUNTRY = "Thêm quốc gia";
    public static final String STR_CMD_ADD_ITEM = "Thêm Item";
    public static final String STR_CMD_ADD_MISSSION = "Thêm nhiệm vụ";
    public static final String STR_CMD_CANCEL = "Hủy";
    public static final String STR_CMD_FACE = "Thêm icon ";
    public static final String STR_CMD_MENU = "Bảng";
    public static final String STR_CMD_TYPE_ADD_FRIEND = "Thêm bạn";
    /**
     * Ends with a colon and a space, leaving the gap before the typed input as part of the prompt.
     * STR_CMD_TYPE_INTEGRAL_BUY_INPUT below ends the same way.
     */
    public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT = "Nhập tên bạn hoặc id: ";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY = "Đổi tích điểm";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT = "Hãy nhập số lượng mua: ";
    public static final String STR_CMD_UPLOAD = "Tải lên";
    public static final String STR_COLLECT = "Tìm";
    public static final String STR_COMBIN = "Hợp thành";
    public static final String STR_COMBINDESC_INFO = "\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
    public static final String STR_COMBIN_CONTINUE = "Tiếp tục hợp thành ";
    public static final String STR_COMBIN_EQUIP = "Hợp thành trang bị";
    /**
     * Two %U slots separated by \n. The question mark at the end is a fullwidth character, not the
     * ASCII one, so a search for an ASCII ? does not find it. The space before it and the line
     * layout are part of the constant.
     */
    public static final String STR_COMBIN_EQUIP_ASK = "Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？";
    /**
     * The \n is followed by a space before %U, so on the second line the substituted text starts
     * indented by one space.
     */
    public static final String STR_COMBIN_FOURTH_GET = "Hợp thành nhận được: \n %U";
    public static final String STR_COMBIN_GET = "\nHợp thành có thể nhận được: %U";
    public static final String STR_COMBIN_NEW_ITEM = "Nhận được vật phẩm mới %U";
    public static final String STR_COMBIN_REPLACE_ALL = "Thay thuộc tính và kĩ năng";
    /**
     * Opens with a fullwidth left parenthesis and closes with an ASCII right parenthesis;
     * STR_COMBIN_REPLACE_INFO below pairs an ASCII opening with a fullwidth closing. Searching for
     * either bracket by a single code point finds only half of each pair.
     */
    public static final String STR_COMBIN_REPLACE_ASK = "（Dùng thay thuộc tính có thể nhận được thuộc tính mới, nếu không giữ lại thuộc tính cũ)";
    public static final String STR_COMBIN_REPLACE_INFO = "(Tiếp tục hợp thành có thể tạo ra thuộc tính và kĩ năng ngẫu nhiên mới）";
    public static final String STR_COMBIN_REPLACE_POWER = "Chỉ thay thuộc tính";
    public static final String STR_COMBIN_REPLACE_SKILL = "Chỉ thay kĩ năng";
    /**
     * One %U placed right after a \n, followed by a parenthesised note and a trailing space, so
     * the substituted text begins its own line after the first sentence.
     */
    public static final String STR_COMBIN_SELECT_ITEM_INFO = "Hãy chọn vật liệu hợp thành, hợp thành xong không thể khôi phục!\n%U (Nhận lại xác nhận chọn) ";
    public static final String STR_COMBIN_SHOP_DATA_ERROR = "Dữ liệu tiệm hợp thành lỗi!";
    public static final String STR_COMBIN_SURE = "Đồng ý hợp thành";
    public static final String STR_COMMAND = "Chỉ lệnh %U";
    public static final String STR_COMMENT = "Bình luận";
    public static final String STR_COMMENT_CON = "Bình luận";
    public static final String STR_COMMENT_DEL = "Xóa bình luận";
    public static final String STR_COMMENT_DEL_ASK = "Mi đồng ý xóa bình luận này không?";
    public static final String STR_COMMON = "Thường";
    public static final String STR_COMPOSITE_INFO = "Chọn tài liệu hợp thành %U";
    public static final String STR_CONDITION = "Điều kiện: ";
    public static final String STR_CONDITION_AFTER_DATE = "Tới %U ";
    public static final String STR_CONDITION_CITY_BRANCH = "Hoàn thành nhiệm vụ thành trì %U";
    public static final String STR_CONDITION_CITY_ISMASTER = "Thành chủ";
    public static final String STR_CONDITION_CITY_LEVEL = "Cấp thành đạt %U";
    public static final String STR_CONDITION_CITY_SCALE = "Quy mô thành đạt %U";
    public static final String STR_CONDITION_COUNTRY_RANK = "Bậc quan là %U";
    public static final String STR_CONDITION_COUNTRY_RANK2 = "Bậc quan đạt %U";
    public static final String STR_CONDITION_EQUIP_ITEM = "Trên người trang bị %U";
    public static final String STR_CONDITION_GET = "Nhận được";
    public static final String STR_CONDITION_HAVE_BUFF = "Có Buf%U";
    public static final String STR_CONDITION_HONOR = "Cần độ Cống Hiến %U";
    /**
     * Two %U slots, hour first then minute, each followed by its unit word. Values 9 and 5 give 9
     * before the hour word and 5 before the minute word. No zero padding is written into the text,
     * so the appearance of 5 as 5 or 05 depends only on the value passed in.
     */
    public static final String STR_CONDITION_HOUR_MINUTE = "%U giờ %U phút";
    public static final String STR_CONDITION_IN_GUILD = "Vào bang hội";
    public static final String STR_CONDITION_IN_MAP = "Tới bản đồ %U";
    public static final String STR_CONDITION_JOB = "Phái %U";
    public static final String STR_CONDITION_KILL_MONSTER = "Hủy diệt";
    public static final String STR_CONDITION_LEVEL = "Đạt cấp %U";
    public static final String STR_CONDITION_MISSION = "Nhiệm vụ: ";
    /**
     * Two spaces separate the last word from %U, and that double gap is part of the value, unlike
     * STR_CONDITION_MISSION_DONE below, which puts its slot inside angle brackets.
     */
    public static final String STR_CONDITION_MISSION_DOING = "Nhận nhiệm vụ  %U";
    /**
     * The %U is inside angle brackets, so a substituted mission name appears bracketed. The
     * brackets are plain characters here, not markup of the /c kind.
     */
    public static final String STR_CONDITION_MISSION_DONE = "Xong nhiệm vụ <%U>";
    /**
     * Two slots, month first and day second, each following its fixed word. Values 3 and 14 give 3
     * after the month word and 14 after the day word.
     */
    public static final String STR_CONDITION_MONTH_DAY = "Tháng %U ngày %U";
    public static final String STR_CONDITION_NEED = "Yêu cầu %U";
    public static final String STR_CONDITION_NEED_CITY_ARMY = "Cần điểm Quân Lực của thành %U";
    public static final String STR_CONDITION_NEED_CITY_DEGREE = "Cần độ Phồn Vinh của thành %U";
    public static final String STR_CONDITION_PLAYER_AGI = "Nhanh Nhẹn đạt %U";
    public static final String STR_CONDITION_PLAYER_CON = "Thể Lực đạt %U";
    public static final String STR_CONDITION_PLAYER_HP = "HP đạt %U";
    public static final String STR_CONDITION_PLAYER_ITL = "Trí Lực đạt %U";
    public static final String STR_CONDITION_PLAYER_MP = "MP đạt %U";
    public static final String STR_CONDITION_PLAYER_STR = "Sức Mạnh đạt %U";
    public static final String STR_CONDITION_SCHOOL = "Tộc %U";
    public static final String STR_CONDITION_SEX = "Nam";
    public static final String STR_CONGRATULATIONS = "Chúc mừng mi";
    public static final String STR_CONGR_ADD_SP_SUCCESS = "Chúc mừng /c00ff00cộng điểm/p thành công";
    public static final String STR_CONGR_EQUIP_SUCCESS = "Chúc mừng trang bị thành công ";
    public static final String STR_CONG_GET_NEW_PET = "Chúc mừng mi nhận được trân thú mới";
    /**
     * The whole sentence, including the %U, sits inside one /c00FF00 … /p span, so the substituted
     * level is inside the same marked run as the words. STR_CONG_UPDATE_LV2 below has the same
     * structure.
     */
    public static final String STR_CONG_UPDATE_LV = "/c00FF00Chúc mừng bạn thăng lên cấp %U/p";
    public static final String STR_CONG_UPDATE_LV2 = "/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p";
    public static final String STR_CONNECT_FAIL_TRY = "Kết nối thất bại, hãy thử lại!";
    public static final String STR_CONNECT_SERVICE_LOAD = "Kết nối server...";
    public static final String STR_CONNECT_START_FAIL = "Khởi tạo thất bại, hãy kiểm tra mạng!";
    public static final String STR_CONNECT_START_WAIT = "Đang khởi tạo, hãy thử lại sau!";
    public static final String STR_COOL = "Đang hồi";
    public static final String STR_COUNTRY = "Quốc gia";
    /**
     * Two %U slots. The first stands alone on the second line between two \n breaks; the second
     * starts the third line, which begins with a space after the \n.
     */
    public static final String STR_COUNTRYBOSS_ASK_INFO = "Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ";
    public static final String STR_COUNTRYBOSS_BATTLE_INFO = "Chiến báo";
    /**
     * Three %U slots, one per line. The third is everything after the final \n, so it can itself
     * be multi-line text without disturbing the first two lines. Values are needed for all three
     * positions.
     */
    public static final String STR_COUNTRYBOSS_BATTLE_LOG = "Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U";
    public static final String STR_COUNTRYBOSS_BATTLE_RESOURCE = "Tài nguyên chiến trường";
    /**
     * Two slots: the first right after \n, the second alone inside a /cFFFFFF … /p span. This
     * marker is written in upper-case hex but follows the same six-digit form as the others.
     */
    public static final String STR_COUNTRYBOSS_BOSS_ASK = "Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.";
    /**
     * One %U right after \n, directly followed by the next sentence with no space between them, so
     * any separator between the value and the next word has to come from the value itself.
     */
    public static final String STR_COUNTRYBOSS_BOSS_OVER_ASK = "Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!";
    public static final String STR_COUNTRYBOSS_FAIL = "Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!";
    public static final String STR_COUNTRYBOSS_FIGHT = "Công chiếm cứ điểm";
    public static final String STR_COUNTRYBOSS_FIGHT_CONTINUE = "Tiếp tục công chiếm";
    public static final String STR_COUNTRYBOSS_FIRST_INFO = "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";
    public static final String STR_COUNTRYBOSS_GET_RESOURCE = "Đoạt được tài nguyên: \n%U\n";
    public static final String STR_COUNTRYBOSS_GET_SCORE = "Nhận được %U điểm cống hiến quốc gia.\n";
    /**
     * Contains a bare % right after the digit 5 that is not followed by U, so it is plain text,
     * not a slot. It sits inside the /c00FF00 … /p span, and the text ends with \n so it can be
     * placed in front of other lines.
     */
    public static final String STR_COUNTRYBOSS_POWER_INFO = "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";

    public static final String STR_COUNTRYBOSS_QUIT = "Rời Quốc Gia Công Thành";
    public static final String STR_COUNTRYBOSS_QUIT_ASK = "Đồng ý rời Quốc Gia Công Thành?";
    public static final String STR_COUNTRYBOSS_QUIT_END = "Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!";
    /**
     * Ten %U slots arranged as five current/limit pairs joined by a slash, one resource per line.
     * Each line after the first begins with a space, and the last has two spaces before its first
     * slot. Read left to right, the values go two per line in the order the lines appear.
     */
    public static final String STR_COUNTRYBOSS_RESOURCE_INFO = "Tài nguyên chiến trường:\nSắt %U/%U\n Đá %U/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U";
    public static final String STR_COUNTRYBOSS_SELECT_OTHER = "Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!";
    public static final String STR_COUNTRY_ACTIVE = "Kích hoạt quốc gia ";
    /**
     * One %U at the very end after a colon and a space. The \n before it ends the explanation, so
     * the substituted cost sits on the last line on its own.
     */
    public static final String STR_COUNTRY_ACTIVE_INFO = "Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U";
    /**
     * The 50% is written into the text; the bare % is not followed by U, so it is not a slot.
     * STR_COUNTRY_ARMY_USELAND_INFO repeats the same figure in a shorter literal, and the two
     * change independently.
     */
    public static final String STR_COUNTRY_ADDARMY_USELAND = "Sau khi nhập chính xác, tiêu hao 50% đất, tăng điểm quân lực. Vượt định mức tối đa sẽ lãng phí.";
    public static final String STR_COUNTRY_ADD_ARMY = "Tăng quân lực";
    /**
     * The 5% is part of the wording and no %U stands for it, so this text shows that figure
     * whatever value the game actually applies.
     */
    public static final String STR_COUNTRY_ADD_ARMY_ASK = "Dùng Chỉ Lệnh Thư, tăng quân lực 5% mức tối đa. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_ARMY_USELAND = "Tăng quân lực (Tiêu hao đất)";
    public static final String STR_COUNTRY_ADD_LAND = "Tăng đất trống";
    /**
     * Two %U slots in one paragraph with no \n: the first after the level word, the second before
     * the land word. The rest of the sentence is fixed.
     */
    public static final String STR_COUNTRY_ADD_LAND_INFO = "Hiện quốc gia đạt cấp %U, hiện dùng chỉ lệnh này có thể nhận %U đất trống.Lượng nhận được của chỉ lệnh này sẽ tăng theo cấp quốc gia. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_PEOPLE = "Tăng số dân chúng";
    /**
     * The first two sentences hold all three %U slots; everything after them is fixed text. There
     * is no line break, so the whole prompt is one paragraph.
     */
    public static final String STR_COUNTRY_ADD_PEOPLE_INOF = "Hiện tại cấp nhà dân là %U, dân chúng tối đa là %U.Hiện tại dùng chỉ lệnh này sẽ nhận được %U số dân chúng. Lượng nhân được của chỉ lệnh này sẽ tăng hiệu ứng theo cấp quốc gia. Chú ý: Tổng số dân chúng không thể vượt quá giới hạn. Số dân chúng vượt mức tối đa sẽ bị lãng phí. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_PROSPERITY = "Tăng độ phồn vinh";
    /**
     * Three %U slots, the first inside ASCII parentheses. The digit 0 later in the text is fixed,
     * not a slot.
     */
    public static final String STR_COUNTRY_ADD_PROSPERITY_INFO = "Hiện quốc gia là cấp (%U) cần %U độ phồn vinh để thăng cấp.Dùng chỉ lệnh đặc biệt này có thể nhận thêm %U độ phồn vinh. Lượt lấy chỉ lệnh này sẽ giảm dần khi cấp quốc gia tăng. Hãy chú ý: Quốc gia thăng cấp sẽ trừ độ phồn vinh về 0. Vì thế nhận độ phồn vinh vượt quá đẳng cấp yêu cầu sẽ lãng phí. Dùng chức năng này tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không?";
    /**
     * Two %U slots, each alone in a /cFFFF00 … /p span, plus two more spans with fixed text: four
     * spans in all, each closed by its own /p. The digit 5 in the first span is fixed content.
     */
    public static final String STR_COUNTRY_ADD_UNION_ASK = "Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?";
    public static final String STR_COUNTRY_ADD_UNION_WAIT = "Xin vào thế lực thành công, hãy đợi đối phương xử lý!";
    /**
     * Two slots in one question: the first for the person, the second for the post. Values
     * supplied in the other order would swap them in the sentence.
     */
    public static final String STR_COUNTRY_ADJUST_JOB_ASK = "Mi đồng ý bổ nhiệm %U làm %U không?";
    public static final String STR_COUNTRY_ADJUST_JOB_EMPTY = "Không có chức vụ nào có thể bổ nhiệm và bãi miễn";
    public static final String STR_COUNTRY_AFFICHE_CON = "Nội dung thông báo";
    public static final String STR_COUNTRY_AFFICHE_MODIFY = "Sửa thông báo quốc gia ";
    public static final String STR_COUNTRY_AFFICHE_RIGHTLESSDO = "Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!";
    public static final String STR_COUNTRY_AGREE_PAY_SUCCESS = "Thành công đồng ý chi tiền quốc chiến";
    public static final String STR_COUNTRY_APPLY_AGREE = "Đồng ý";
    public static final String STR_COUNTRY_APPLY_DEAL = "Xử lý yêu cầu";
    public static final String STR_COUNTRY_APPLY_DEAL_ALL = "Xử lý mọi yêu cầu";
    public static final String STR_COUNTRY_APPLY_DEAL_ALL_INFO = "Mi đã thành công %U mọi yêu cầu của người chơi!";
    public static final String STR_COUNTRY_APPLY_DEAL_INFO = "Mi đã thành công %U yêu cầu của người chơi %U!";
    public static final String STR_COUNTRY_APPLY_DEAL_LESSDO = "Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ";
    public static final String STR_COUNTRY_ARMY_USELAND_INFO = "Tiêu hao 50% đất, tăng quân lực. Vượt quá giới hạn sẽ lãng phí.";
    public static final String STR_COUNTRY_ASK = "Mi cần %U không?";
    public static final String STR_COUNTRY_ASSIGN_MEMBER_CHOICE = "Đã chọn %U";
    public static final String STR_COUNTRY_ASSIGN_MEMBER_ERROR = "Dữ liệu server ủy thác thành viên lỗi!";
    public static final String STR_COUNTRY_ASSIGN_RIGHTLESSDO = "Mi không có quyền ủy thác thành viên ";
    public static final String STR_COUNTRY_ASSIGN_SUCCESS = "Nhiệm vụ ủy thác thành công!";
    public static final String STR_COUNTRY_ATTACK = "(Công)";
    public static final String STR_COUNTRY_BECOME_KILL = "Quốc vương nhường ngôi";
    public static final String STR_COUNTRY_BECOME_KILL_ASK = "Mi đồng ý nhường vị trí cho %U không?";
    public static final String STR_COUNTRY_BECOME_KING = "Sau khi nhập đúng, sẽ nhường chức quốc vương.";
    public static final String STR_COUNTRY_BOOK_COOL_WAIT = "Chỉ Lệnh Thư đang hồi phục, hãy đợi!";
    /**
     * No space between the fixed word and the X, nor between the X and %U, so a count of 3 reads
     * as the word, X and 3 run together.
     */
    public static final String STR_COUNTRY_BOOK_NUM = "Chỉ Lệnh ThưX%U";
    public static final String STR_COUNTRY_BOOK_USE = "Dùng Chỉ Lệnh Thư";
    public static final String STR_COUNTRY_BOOK_USE_ASK = "Dùng tính năng này cần tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không? ";
    public static final String STR_COUNTRY_BOSS_ACTIVITY_INFO = "Quốc gia đã kích hoạt Quốc Gia Công Thành, sau khi hệ thống mở sự kiện này, mọi thành viên hãy tới tham chiến đúng giờ.";
    public static final String STR_COUNTRY_BUILD = "Kiến trúc";
    public static final String STR_COUNTRY_BUILD_LEVEL_NEED = "Thăng tới cấp %U cần: ";
    public static final String STR_COUNTRY_BUILD_NEED = "Tạo cần: ";
    public static final String STR_COUNTRY_BUILD_RIGHTLESSDO = "Mi không có quyển tạo hoặc thăng cấp kiến trúc ";
    public static final String STR_COUNTRY_BUILD_UPDATE = "%U thăng cấp thành công!";
    public static final String STR_COUNTRY_CANNOT_DEL_BUILD = "Kiến trúc này không thể gỡ bỏ!";
    public static final String STR_COUNTRY_COMMAND_REMAINDER = "Còn lại %U";
    public static final String STR_COUNTRY_CONTRIBUTION = "(Độ Cống Hiến %U)";
    public static final String STR_COUNTRY_CREATE_UNION_SUCCESS = "Tạo thế lực thành công!";
    public static final String STR_COUNTRY_DATE_COOL = "%U ngày hồi";
    public static final String STR_COUNTRY_DEAL_ALL_APPLY = "Tất cả thành công %U yêu cầu!";
    public static final String STR_COUNTRY_DEAL_UNION_APPLY = "Thành công yêu cầu %U!";
    public static final String STR_COUNTRY_DEFEND = "(Thủ)";
    public static final String STR_COUNTRY_DEL_BUILD = "Gỡ kiến trúc";
    public static final String STR_COUNTRY_DEL_BUILD_ASK = "Mi đồng ý gỡ %U không?";
    public static final String STR_COUNTRY_DEL_BUILD_RLESSDO = "Mi không có quyền gỡ bỏ kiến trúc ";
    public static final String STR_COUNTRY_DEL_MENBER = "Đá thành viên";
    /**
     * The question mark is followed by \n, so the text ends with a line break and anything
     * appended starts on a new line. The single %U is in the middle of the question.
     */
    public static final String STR_COUNTRY_DEL_MENBER_ASK = "Mi đồng ý đá thành viên %U không?\n";
    public static final String STR_COUNTRY_DEL_MENBER_SUCCESS = "Mi đã thành công kích người chơi %U khỏi quốc gia!";
    public static final String STR_COUNTRY_DEL_MEN_SUCCESS = "Kích khỏi thế lực thành công!";
    public static final String STR_COUNTRY_DONATE_ERROR = "Dữ liệu quyên góp lỗi";
    public static final String STR_COUNTRY_DONATE_LACK = "Số lượng quyên góp không đủ, thiếu %U";
    public static final String STR_COUNTRY_DONATE_MENU = "Góp vật tư";
    public static final String STR_COUNTRY_DONATE_SUCCESS = "Chúc mừng mi quyên góp thành công! Độ cống hiến hiện tại là %U";
    /**
     * Padded with a leading and a trailing space, which STR_COUNTRY_DOWN_WALL below lacks, so the
     * two labels differ in width by two characters.
     */
    public static final String STR_COUNTRY_DOWN_TOWER = " Tiễn Tháp Dưới ";
    public static final String STR_COUNTRY_DOWN_WALL = "Tường Thành Dưới";
    public static final String STR_COUNTRY_DO_MISSION_SUCCESS = "Thao tác nhiệm vụ thành công";
    /**
     * One %U opens the text. After the question a \n leads to a note in ASCII parentheses, wrapped
     * in a /cFFFF00 … /p span whose /p comes after the closing parenthesis.
     */
    public static final String STR_COUNTRY_ENTER_ASK = "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p";
    public static final String STR_COUNTRY_ENTER_ONE_NEED_PAY = "Vào quốc gia này cần nộp phí\n";
    public static final String STR_COUNTRY_ENTER_PAY = "Phí vào";
    public static final String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
    /**
     * One %U inside angle brackets; the brackets are literal text around the substituted rate.
     */
    public static final String STR_COUNTRY_ENTER_TWICE_SURE = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!";
    public static final String STR_COUNTRY_FIGHT_NOW = "Đang khai chiến";
    /**
     * Built from four literals joined with +. Concatenating constant strings is itself a constant
     * expression, so javac folds it into one literal and the field stays a compile-time constant
     * like the others. The first clause opens with an ASCII parenthesis and closes with a
     * fullwidth one, and the last piece adds a trailing \n.
     */
    public static final String STR_COUNTRY_FIRST_ENTER_INFO = "Điều kiện thắng ( Đạt 1 trong các điều kiện）: "
            + "\n1. Trong 10 hiệp công hạm được hoàng cung đối phương "
            + "\n2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0"
            + "\n";

	//新的国战
	/** 国家惩罚提示 */
	public static final String STR_COUNTRY_WAR_PUNISH_INFO = "Mi có thể trừng phạt [%U] : \n1.Giảm 1 cấp kiến trúc của đối phương\n2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)";
	/** 国家惩罚成功 */
	public static final String STR_COUNTRY_WAR_PUNISH_SUCCESS = "Thực hiện trừng phạt thành công!";
	/** 撤退 */
	public static final String STR_COUNTRY_WAR_QUIT = "Rời chiến trường ";
	/** 是否撤退 */
	public static final String STR_COUNTRY_WAR_QUIT_ASK = "Mi đồng ý rời khỏi chiến trường quốc chiến？";
	/** 请等待 */
	public static final String STR_COUNTRY_WAR_REACH_TIME_WAIT = "Hãy đợi ";
	/** 正式宣战 */
	public static final String STR_COUNTRY_WAR_REAL = "Chính thức tuyên chiến";
	/** 正式宣战成功 */
	public static final String STR_COUNTRY_WAR_REAL_SUCCESS = "Tuyên chiến chính thức thành công";
	/** 拒绝宣战邀请 */
	public static final String STR_COUNTRY_WAR_REFUSE_INVITE = "Từ chối lời mời";
	/** 拒绝讨伐费赔款条件 */
	public static final String STR_COUNTRY_WAR_REFUSE_PAY = "Từ chối chi tiền";
	/** 删除军队 */
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY = "Xóa quân đội";
	/** 是否删除军队 */
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY_ASK = "Mi đồng ý xóa quân đội [/c00FF00%U/p] không？";
	/** 国战中 */
	public static final String STR_COUNTRY_WAR_ROUND_FIGHT = "Chiến đấu";
	/** 讨伐战-未知 */
	public static final String STR_COUNTRY_WAR_ROUND_NULL = "Chưa biết";
	/** 国战中-国战第几轮 */
	public static final String STR_COUNTRY_WAR_ROUND_NUM = "Số hiệp: %U";
	/** 讨伐战-准备 */
	public static final String STR_COUNTRY_WAR_ROUND_READY = "Chuẩn bị";
	/** 国战中-国战战报 */
	public static final String STR_COUNTRY_WAR_ROUND_REPORT = "Chiến báo hiệp đấu %U";
	/** 国家申请状态 */
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "Quốc gia này trong trạng thái đang yêu cầu ";
	/** 国家正常状态 */
	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "Và không tham gia quốc chiến nào ";
	/** 国家在讨伐战中被击败后的保护状态 */
	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";
	/** 演习国战 */
	public static final String STR_COUNTRY_WAR_STATUS_TEST = " Hình thức quốc chiến: Diễn tập\n";
	/** 正式国战 */
	public static final String STR_COUNTRY_WAR_STATUS_WAR = "Hình thức quốc chiến: Chính thức\n";
	/** 军事 演习战 */
	public static final String STR_COUNTRY_WAR_TEST = "Diễn tập quốc chiến";
	/** 演习战邀请内容 */
	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U (Cấp %U) mời quốc gia mi vào diễn tập quốc chiến.\nDiễn tập quốc chiến chỉ dùng để diễn luyện, không tốn tài nguyên và kiến trúc.";
	/** 观战-退出 */
	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "Mi đồng ý rời xem chiến không? ";
	/** 申请演习大小 战成功-内容 */
	public static final String STR_COUNTRY_WAR_TEST_SUCCESS = "Tuyên chiến diễn tập thành công";
	/** 国战时间内容 */
	public static final String STR_COUNTRY_WAR_TIME = "Thời gian: %U\n";
	/** 不赔款 */
	public static final String STR_COUNTRY_WAR_TYEP_BUILD = "Từ chối chi trả";
	/** 赔款 */
	public static final String STR_COUNTRY_WAR_TYEP_MONEY = "Đồng ý chi trả";
	/** 未选择支付 */
	public static final String STR_COUNTRY_WAR_TYEP_XXX = "Chưa quyết định chi";
	/** 讨伐战-观战期间角色身上的提示 */
	public static final String STR_COUNTRY_WAR_VIEW_WAR = "Trong hình thức xem chiến ";
	/** 木材 */
	public static final String STR_COUNTRY_WOOD = "Gỗ";

	/** 属性点 */
	public static final String STR_CP_POINT = "Điểm thuộc tính";
	/** 创建国家 */
	public static final String STR_CREATE_COUNTRY = "Tạo quốc gia ";
	/** 创建失败 */
	public static final String STR_CREATE_FAIL = "Tạo thất bại, dữ liệu vượt ranh giới";
	/** 创建UI失败 */
	public static final String STR_CREATE_GAMEUI_FAIL = "Tạo UI cài đặt thất bại!!";
	/** 国家没有联盟 */
	public static final String STR_CREATE_UNION_INFO = "Quốc gia của mi không thuộc thế lực nào. Mi có thể tạo thế lực của mình，hoặc thông qua “Thế lực khác” chọn 1 thế lực để gia nhập. (Gia nhập thế lực cần cấp quốc gia đạt cấp 5 trở lên)\n\nTạo thế lực quốc gia cần quốc gia chi: (Quốc gia đạt Lv 8 trở lên)\n%UChỉ Lệnh Thư%U";
	/** （越职） */
	public static final String STR_CROSS_POSITION = "(Vượt chức)";
	/** 铜钱 */
	public static final String STR_CU = "Đồng";
	/** 切换代理等待 */
	public static final String STR_CUTOFF_PROXY_WAIT = "Đổi đại diện (%U), hãy đợi...";
	/** 日期 */
	public static final String STR_DATE = "Thời gian";
	/** %U 天 */
	public static final String STR_DAY = "%U ngày";
	/** 扣除 */
	public static final String STR_DEDUCT = "Khấu trừ";
	/** 删除 */
	public static final String STR_DEL = "Xóa";
	/** 卸载装备 */
	public static final String STR_DEL_EQUIP = "Vứt trang bị";
	/** 是否卸载装备 */
	public static final String STR_DEL_EQUIP_ASK = "Mi đồng ý vứt bỏ %U không?";
	/** 删除好友 */
	public static final String STR_DEL_FRIEND = "Xóa bạn";
	/** 删除好友成功 */
	public static final String STR_DEL_FRIEND_SUCCEE = "Xóa bạn thành công!";
	/** 是否解除师徒关系 */
	public static final String STR_DEL_MASTER_ASK_CON = "Bạn đồng ý hủy quan hệ sư đồ với %U sao?";
	/** 解除师徒关系成功 */
	public static final String STR_DEL_MASTER_SUCCEE = "Hủy sư đồ thành công";
	/** 放生宠物 */
	public static final String STR_DEL_PET = "Phóng sinh trân thú";
	/** 是否放生宠物 */
	public static final String STR_DEL_PET_ASK = "Mi đồng ý phóng sinh %U không?";
	/** 删除照片 */
	public static final String STR_DEL_PHOTO = "Xóa ảnh";
	/** 删除%U的评论 */
	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "Bình luận của %U ";
	/** 删除随机任务询问框 */
	public static final String STR_DEL_RANDOM_MISSION_ASK = "Hủy nhiệm vụ khiêu chiếncần đợi 15 phút mới có thể nhận mới \n(Dùng Kim Diệp có thể lập tức cập nhật)\n";
	/** 删除角色 */
	public static final String STR_DEL_ROLE = "Xóa nhân vật";
	/** 解散成功 */
	public static final String STR_DEL_TEAM_SUCCEE = "Giải tán thành công!";
	/** 不是队长 */
	public static final String STR_DEL_Team_IS_MEMBER = "Bạn không phải đội trưởng, không thể giải tán!";
	/** 详细 */
	public static final String STR_DETAIL = "C.Tiết";
	/** 对话: */
	public static final String STR_DIALOGUE = "Đối thoại: ";
	/** 拒绝申请 */
	public static final String STR_DISAGREE_APPLY = "Từ chối yêu cầu";
	/** 解散 */
	public static final String STR_DISMISS = "Giải tán";
	/** 捐赠 */
	public static final String STR_DONATION = "G.Nhập";
	/** 下架 */
	public static final String STR_DOWN_SHOP = "Hạ";
	/** 描述 */
	public static final String STR_DO_FIGHT_INFO = "Quái vật ở đây cấp %U\nCòn %U nhóm quái";
	/** 开通冒险宝 */
	public static final String STR_DO_OPEN_DIAMOND = "Mở Ma Toản";
	/** 开通VIP */
	public static final String STR_DO_OPEN_VIP = "Mở VIP";
	/** 无法查看 */
	public static final String STR_DO_SEE_PLAYER_NOT_ONLINE = "Đối phương offline không thể xe thông tin!";
	/** 操作成功 */
	public static final String STR_DO_SUCCESS = "Thao tác thành công!";
	/** 放弃任务 */
	public static final String STR_DROP = "Hủy";
	/** 耐久度 */
	public static final String STR_DURABLE = "Độ bền";
	/** email */
	public static final String STR_EMAIL = "Thư";
	/** 标题 */
	public static final String STR_EMAIL_TITLE = "Tiêu đề";
	/** 雇佣 */
	public static final String STR_EMPLOY = "Thuê";
	/** 敌人 */
	public static final String STR_ENEMY = "Địch";
	/** 敌对状态 */
	public static final String STR_ENEMY_STATUS = "Địch tình";
	/** 进入攻撃 */
	public static final String STR_ENRY_ATTACK = "Vào tấn công";
	/** 确保合成 */
	public static final String STR_ENSURE_COMPOSITE = "Chọn hợp thành";
	/** 合成确认内容 */
	public static final String STR_ENSURE_COMPOSITE_INFO = "Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.";
	/** 前往 */
	public static final String STR_ENTER_CITY = "Có thể trực tiếp vào thành ";
	/** 进入国家信息 */
	public static final String STR_ENTER_COUNTRY = "Vào quốc gia";
	/** 请输入邮箱 */
	public static final String STR_ENTER_EMAIL = "Nhập email";
	/** 请输入手机号码或邮箱地址 */
	public static final String STR_ENTER_EMAIL_OR_PHONE = "Nhập số điện thoại hoặc email đăng kí ";
	/** 进入战斗 */
	public static final String STR_ENTER_FIGHT = "Vào chiến đấu";
	/** 输入的新密码不能为空 */
	public static final String STR_ENTER_NEW_PASSWORD_NULL = "Mật mã mới không thể trống";
	/** 请输入密码 */
	public static final String STR_ENTER_PASSWORD = "Nhập mật mã";
	/** 再次输入密码 */
	public static final String STR_ENTER_PASSWORD_AGAIN = "Nhập mật mã mới";
	/** 请输入用户名 */
	public static final String STR_ENTER_USERNAME = "Nhập tài khoản ";
	/** 前往世界商店 */
	public static final String STR_ENTER_WORLD_SHOP = "Vào shop";
	/** 进入个人城市 */
	public static final String STR_ENTRY_CITY = "Vào thành cá nhân";
	/** 拍照 */
	public static final String STR_ENTRY_PHOTO = "Chụp hình";
	/** 装备 */
	public static final String STR_EQUIP = "Trang bị";
	/** 操作装备包的容器不存在 */
	public static final String STR_EQUIP_BAG_BIG_PANEL_NULL = "Container thao tác túi không tồn tại!";
	/** 绑定 */
	public static final String STR_EQUIP_BIND = "Khóa";
	/** 比较 */
	public static final String STR_EQUIP_COMPARE = "So sánh";
	/** 己装备道具卸载提示 */
	public static final String STR_EQUIP_DEL_EQUIP = "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!";
	/** 鉴定 */
	public static final String STR_EQUIP_IDENTIFY = "Giám định";
	/** 鉴定-鉴定票 */
	public static final String STR_EQUIP_INDENTIFY_RESIDUE = "Vé còn lại/cFFFF00%U cái/p\n";
	/** 装备积分说明 */
	public static final String STR_EQUIP_INTEGRAL = "Phân giải trang bị";
	/** 装备-还要先装备引导 */
	public static final String STR_EQUIP_THIS_BEFORE = "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
	/** 含有错误字符 */
	public static final String STR_ERROR_CHAR = "Không nhập kí tự không hợp lệ";
	/** %U，错误码%U */
	public static final String STR_ERROR_CODE_INFO = "%U, lỗi mã %U";
	/** 元宝不足需要跳转到商城界面 */
	public static final String STR_ERROR_JUMP_SHOP_ASK = "%U có vào tiệm mua không?";
	/** 攻打押镖人 */
	public static final String STR_ESCORT_ATTACK_MISSION = "Nhiệm vụ tấn công";
	/** 攻打押镖人 */
	public static final String STR_ESCORT_ATTACK_MISSION_INFO = "Mi đồng ý muốn tấn công người chơi này sao? Y đang thực hiện nhiệm vụ phó bản.Nếu thành công đánh bại họ, mi sẽ nhận được một phần trong số thưởng nhiệm vụ của họ.\nNếu đồng ý cần giao tiền cọc: %UNếu thất bại sẽ trừ mọi tiền cọc. Nếu tấn công thành công tiền cọc sẽ gửi trả về thư của mi.";
	/** 押镖任务 */
	public static final String STR_ESCORT_MISSION = "Nhiệm vụ áp tiêu";
	/** 押镖已经结束了 */
	public static final String STR_ESCORT_MISSION_END = "Nhiệm vụ kết thúc";
	/** 押镖任务失败提示 */
	public static final String STR_ESCORT_MISSION_FAIL = "Nhiệm vụ thất bại!";
	/** 退出任务 */
	public static final String STR_ESCORT_MISSION_QUIT = "Thoát nhiệm vụ";
	/** 是否退出任务 */
	public static final String STR_ESCORT_MISSION_QUIT_ASK = "Mi đồng ý thoát nhiệm vụ, tiền cọc không trả lại ";
	/** 退出任务成功 */
	public static final String STR_ESCORT_MISSION_QUIT_SUCCESS = "Thoát nhiệm thành công, tiền cọc không trả lại.";
	/** 押镖任务完成提示 */
	public static final String STR_ESCORT_MISSION_SUCCESS = "Nhiệm vụ thành công";
	/** 押镖任务完成提示 */
	public static final String STR_ESCORT_MISSION_SUCCESS_INFO = ", hãy lưu ý thư phần thưởng!\n";
	/** 任务队伍 */
	public static final String STR_ESCORT_MISSION_TEAM = "Đội ngũ nhiệm vụ";
	/** 押镖中无法移动阵法后的CD倒计时 */
	public static final String STR_ESCORT_MOVE_COOL = "CD di động đang chờ, hãy đợi!";
	/** 不是队长则不能移动阵法 */
	public static final String STR_ESCORT_MOVE_IS_MEMBER = "Đội viên không thể thao tác chuyển chỉ lệnh!";
	/** 时间到则自动帮玩家移动 */
	public static final String STR_ESCORT_MOVE_TIME_OUT = "Thời gian di động đã hết, game sẽ tự động giúp mi di chuyển!";
	/** 只能移动到相邻的格子 */
	public static final String STR_ESCORT_NEAR_GRIRD = "Không thể di chuyển vị trí vượt ô, hãy chọn ô bên cạnh!";
	/** 当前格子无需操作 */
	public static final String STR_ESCORT_NOW_GRIRD = "Hiện các ô không cần thao tác!";

	/**
	 * No slot. It has the same sentence shape as STR_BINDING_NO_SHOP, but is a separate literal,
	 * so changing one does not change the other.
	 */
	public static final String STR_ESCORT_NO_SHOP = "Vật phẩm đang áp tiêu không thể bày bán!";
	public static final String STR_ESCORT_PLAYER_LIST_NULL = "Đội ngũ nhiệm vụ không có dữ liệu!";
	public static final String STR_ESCORT_ROB_LIST_NULL = "Không có đội ngũ đang làm nhiệm vụ!";
	public static final String STR_ESCORT_ROB_MOVE = "Chưa tới hiệp của mi, cần đợi đối phương dịch chuyển mới có thể hành động!";
	public static final String STR_ESCORT_ROB_SUCCESS = "Cướp thành công";
	/**
	 * Two slots. The first is inside square brackets with a fixed word after it; the second is
	 * glued to the closing bracket with no space. With 3 and a name N, the text reads as the
	 * bracketed 3 and word, immediately followed by N.
	 */
	public static final String STR_ESCORT_SIMPLE_DESC = "[%U người]%U";
	/**
	 * STR_ESCORT_STATE_FAVOURER_BATTLE, _NORMAL and _OFFLINE share the same ending of a comma, a
	 * fixed phrase and three full stops; only the middle clause differs.
	 */
	public static final String STR_ESCORT_STATE_FAVOURER_BATTLE = "Đối phương đang chiến đấu, hãy đợi...";
	public static final String STR_ESCORT_STATE_FAVOURER_NORMAL = "Đối phương đang hành động, hãy đợi...";
	public static final String STR_ESCORT_STATE_FAVOURER_OFFLINE = "Đối phương offline, hãy đợi...";
	public static final String STR_ESCORT_STATE_FINISH_CANCEL = "Người thực hiện hủy nhiệm vụ!";
	public static final String STR_ESCORT_STATE_FINISH_SYSTEM = "Người thực hiện đã chết trong nhiệm vụ!";
	public static final String STR_ESCORT_STATUS_MOVE = "Mi đã truyền chỉ lệnh, hãy đợi server cập nhật!";
	public static final String STR_ESCORT_TEAM = "Đội áp tiêu";
	public static final String STR_ESCORT_TIME = "Tính giờ";
	public static final String STR_ESCORT_TIME_OUT = "Quá giờ";
	/**
	 * One %U before a fixed count word. The sentence ends with an exclamation mark and no trailing
	 * space.
	 */
	public static final String STR_ESCORT_TURN_FAVOURER = "Lưu ý loại vẫn còn %U lần!";
	public static final String STR_ESCORT_TURN_FAVOURER_INFO = "Tính năng quan sát áp tiêu tạm không mở!";
	public static final String STR_ESCORT_WAIT = "Chờ đợi";
	public static final String STR_EVERT_DAY = "Thường ngày";
	public static final String STR_EXCHANGE = "Đổi";
	public static final String STR_EXCHANGE_TREASURY = "Kim khố";
	public static final String STR_EXECUTEABLE = "Có thể thực hiện";
	public static final String STR_EXIT_SEE_BATTLE = "Thoát xem chiến";
	/**
	 * EXP in Latin capitals, a colon, a space, then %U. STR_MISSION_REWARD_EXP and
	 * STR_UPDATE_LV_EXP carry a figure with other wording and markup in their own literals.
	 */
	public static final String STR_EXP = "EXP: %U";
	public static final String STR_EXPLAIN = "Chi tiết";
	public static final String STR_EXTRACTION_ORDER = "Lấy đơn hàng ";
	public static final String STR_FIGHTON = "Tiếp tục chiến đấu";
	public static final String STR_FIND_PASSWORD = "Tìm lại tài khoản ";
	public static final String STR_FIND_PSD_EMAIL_PHONE = "Hệ thống sẽ dùng SMS hoặc email để gửi tài khoản vào số điện thoại hoặc email đăng kí ";
	public static final String STR_FIND_PSD_SEND_TO_EMAIL = "Hệ thống sẽ dùng email để gửi thông tin tài khoản vào email đăng kí của bạn.";
	public static final String STR_FINISH_ALL = "Xong hết";
	public static final String STR_FIRST_ENTER_CITY = "Hãy vào thành trước!";
	public static final String STR_FIRST_PAGE = "Đã là trang đầu!";
	public static final String STR_FONT = "Chữ";
	public static final String STR_FONT_HEIGHT = "Chữ cao: %U";
	public static final String STR_FREE = "Nghỉ";
	public static final String STR_FREE_PET = "P.sinh";
	public static final String STR_FUNCTION_NOT_OPEN = "Chức năng này chưa mở!";
	/**
	 * Holds two spans: /cFF0000 … /p wraps the %U alone, and a /c00ff00 … /p span after \n wraps a
	 * whole parenthesised note. The space between that marker and the parenthesis is inside the
	 * span.
	 */
	public static final String STR_GAMEUPGRADE_JUMPMAP_ASK = "Tới bản đồ này cần tiêu hao /cFF0000%U/p đá dịch chuyển, đồng ý không?\n/c00ff00 (Chú ý: VIP không tiêu hao đá dịch chuyển.)/p";
	public static final String STR_GAMEUPGRADE_LOCK_EXP = "Cấp hủy khóa Lv %U ";
	public static final String STR_GAMEWORLD_BIND_EMAIL = "Email đăng kí của bạn là ";
	public static final String STR_GAMEWORLD_BIND_PHONE = "Số điện thoại đăng kí của bạn là ";
	public static final String STR_GAMEWORLD_BIND_PHONE_INFO = "%U hãy nhớ kĩ!";
	public static final String STR_GAME_ACTIVITY_LIST = "Sự kiện";
	public static final String STR_GAME_AREALIST_NULL = "Không có danh sách server có thể vào!";
	public static final String STR_GAME_HELP = "Liên hệ CS:  Có thể vào game –Hệ thống - Liên hệ CS. Liên lạc thư với CS, CS thông qua thư trả lời các vấn đề của bạn.\nEmail: support@mail.example\nHotline: 0000 0000";
	public static final String STR_GAME_INFODATA_LIST = "Chiến lược";
	public static final String STR_GAME_MAP_NULL = "gameMap trống!";
	public static final String STR_GAME_NOTICE = "Thông báo game";
	public static final String STR_GAME_SET = "Cài đặt";
	public static final String STR_GAME_SETTING = "Cái đặt";
	/**
	 * Ends in \n after the question, so text appended after it starts on a fresh line. There is no
	 * slot.
	 */
	public static final String STR_GAME_SETTING_ASK = "Đồng ý cài đặt như vậy không?\n";
	public static final String STR_GEM = "Khảm";
	/**
	 * The %U is the last element, after a colon and a space.
	 */
	public static final String STR_GET_ACHIEVE = "Nhận danh hiệu thành tựu: %U";
	public static final String STR_GET_ACHIEVE_PAY_ASK = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
	public static final String STR_GET_ALL_REWARD = "Nhận mọi phần thưởng ";
	public static final String STR_GET_BUFFER_INFO = "Nhận được BUFF %U\n";
	public static final String STR_GET_CODE = "Lấy mật mã ";
	/**
	 * Three lines split by \n with no slot. The x2 on the last line is fixed text.
	 */
	public static final String STR_GET_FIRST_INFO = "Hãy chọn quân đoàn quái vật tấn công!\nHạ quái trong phó bản nhận điểm vinh dự, điểm vinh dự có thể đổi trang bị đạo cụ. \nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 điểm Vinh Dự!";
	public static final String STR_GET_MONEY3 = "\nNhận %U Đồng";
	/**
	 * Two slots: the first in the opening sentence before the line break, the second alone inside
	 * a /cFF0000 … /p span on the second line.
	 */
	public static final String STR_GET_RANDOM_MISSION_INFO = "Còn %U mi mới có thể nhận lại nhiệm vụ khiêu chiến \nHoặc có thể trả /cFF0000%U/p lập tức cập nhật nhiệm vụ.";
	public static final String STR_GET_STORAGE = "Lấy ra";
	public static final String STR_GET_WAR_COMMAND_ERROR = "Nhận danh sách kế mưu chiến trường lỗi ";
	public static final String STR_GIRL = "Cô nương";
	public static final String STR_GIVE_UP_PATHFINDING = "Hủy tìm đường";
	public static final String STR_GIVE_UP_PATHFINDING_ASK = "Có hủy tìm đường không? ";
	public static final String STR_GM_COMMENT = "GM bình luận";
	public static final String STR_GOOD = "©2011 Sample Studio";
	public static final String STR_GOODS_CANCEL_SELL_NO_SELECT = "Chưa chọn vật phẩm hủy treo bán!";
	public static final String STR_GOODS_CANCEL_SELL_SUCCESS = "Hủy treo bán thành công!";
	public static final String STR_GOODS_SELL_NO_SELECT = "Chưa chọn vật phẩm treo bán!";
	public static final String STR_GOODS_SELL_SUCCESS = "Treo bán thành công!";
	public static final String STR_GOODS_SUPPLY_NO_SELECT = "Chưa chọn vật phẩm tương ứng!";
	/**
	 * Two %U slots. The first is followed by a measure word and a comma, the second is the last
	 * element.
	 */
	public static final String STR_GOOD_PROVIDE_SUCCESS_INFO = "Thành công cung ứng vật phẩm %U cái, nhận %U";
	public static final String STR_GOOD_PURCHASE_GET_INFO = "Thành công lấy vật phẩm mua được %U cái";
	public static final String STR_GOOD_SUPPLY_NOW_HAVE_NUM = "(Hiện có %U cái)";
	public static final String STR_GRADE = "Phẩm chất";
	public static final String STR_GUIDE_ADD_POINT_SURE = "Hãy thao tác /c00ff00 cộng điểm/p!";
	public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(Chạm tiếp tục)/p";
	/**
	 * Contains /i03020, a token of a different kind from /c and /f: /i followed by five digits
	 * between two spaces, with no closing marker. The /c00ff00 span earlier in the text wraps a
	 * single lowercase word.
	 */
	public static final String STR_GUIDE_NPC_TOUCH = "Thử chạm /c00ff00npc/p bên cạnh, /i03020 trên đầu hiển thị có nhiệm vụ cần bạn tới hoàn thành.";
	public static final String STR_GUIDE_SURE = "Nhấn chỉ dẫn thao tác!";
	/**
	 * Same text as GAME_TEXT entry 113 (TI_HANG_SELL) and as STR_PLAYER_HANG_SOLD. The field is a
	 * compile-time constant while the table entry can be replaced at run time, so the two can come
	 * to differ.
	 */
	public static final String STR_HANG_SELL = "Treo bán";
	public static final String STR_HANG_SOLD_OPERATE = "Thao tác treo bán";
	public static final String STR_HAVE_NOT_BUFFER = "Không có hiệu ứng BUFF!";
	/**
	 * A fixed text for zero minutes, whereas STR_MINUTE carries a %U slot for any count. Nothing
	 * in this class chooses between them.
	 */
	public static final String STR_HAVE_NO_TIME = "0 phút";
	public static final String STR_HAVE_SEND_EMAIL = "Thư đã gửi";
	public static final String STR_HELP_DATA_LIST = "Hướng dẫn chiến lược";
	public static final String STR_HEROINE = "Nữ hiệp";
	public static final String STR_HIDDEN_LOVE = "Yêu thầm";
	public static final String STR_HIDDEN_LOVE_TEL_OTHER_ASK = "Có nói với đối phương? ";
	/**
	 * Same words as STR_ATTR_INTEGRAL but with different capital letters, so equals between them
	 * is false while equalsIgnoreCase is true.
	 */
	public static final String STR_HONOUR = "Vinh Dự";
	/**
	 * %U first, then a space and the unit word. STR_MINUTE and STR_DAY follow the same order of
	 * value first and unit second.
	 */
	public static final String STR_HOUR = "%U giờ";
	/**
	 * The 25% is fixed text; its bare % is not followed by U, so it is not a slot.
	 */
	public static final String STR_HP_UNDER_QUARTER = "HP thấp hơn 25%";
	/**
	 * The digit 2 is part of the fixed wording, not a counter. There is no %U, so the number shown
	 * never changes.
	 */
	public static final String STR_HTTP_TRY_OPEN_WAIT = "Thử kết nối 2, hãy đợi...";
	/**
	 * No space between %U and the following words, so a value of 3 runs straight into the words.
	 * STR_THOUSAND behaves the same way, while STR_TEN_THOUSAND appends zeros instead of words.
	 */
	public static final String STR_HUNDRED_MILLION = "%Utrăm triệu";
	public static final String STR_IDENTIFY_RESULT = "Kết quả giám định ";
	public static final String STR_ID_NULL = "Không có ID này";
	public static final String STR_IMG_CHECK_LOGIN = "Kiểm chứng Mã Kiểm Chứng";
	public static final String STR_IMG_CHECK_LOGIN_INFO = "Hãy nhập Mã Kiểm Chứng:";
	/**
	 * Starts with %U, and a /cFF0000 span opens right after it with a leading space inside. The
	 * span closes before the parenthesised note, so the note sits outside the marked run.
	 */
	public static final String STR_INDENTIFY_RESULT_NEW_ASK = "%U/cFF0000 đồng ý thay đổi thuộc tính không?/p(Tiếp tục giám định không thay thế thuộc tính ban đầu)";
	public static final String STR_INDENTIFY_RESULT_RESULT = "Kết quả giám định";
	public static final String STR_INFODATA_RANK_LIST_CLOSE = "Bảng xếp hạng tạm đóng!";
	public static final String STR_INFODATA_RANK_LIST_SUB_NULL = "Bảng xếp hạng này không có loại hình để chọn!";
	public static final String STR_INFO_COUNTRY_APPLY = "Yêu cầu vào quốc gia thành công, đợi xác nhận!";
	public static final String STR_INIVITE_TEAM = "Bạn đã mời %U tổ đội";
	public static final String STR_INIVITE_TEAM_IS_MEMBER = "Bạn không phải đội trưởng không thể mời vào đội!";
	public static final String STR_INIVITE_TEAM_OTHER_PLAYER = "Đối phương đã có đội!";
	public static final String STR_INPUT = "Nhập";
	public static final String STR_INPUT_ERROR = "Nhập lỗi, quy cách không phù hợp";
	public static final String STR_INSERT = "Thêm";
	public static final String STR_INSERT_ITEM = "Thêm vật phẩm";
	public static final String STR_INTEGRAL = "Điểm";
	public static final String STR_INTEGRAL_ARENA_INFO = "Điểm thi đấu %U";
	/**
	 * Three %U slots: a cost on the first line, then a name and a quantity around a literal x with
	 * a space on each side. Values C, N and 5 give C on the first line and N x 5 in the question.
	 */
	public static final String STR_INTEGRAL_BUY_ASK = "Cần tiêu hao %U\n mi đồng ý cần đổi vật phẩm %U x %U không?";
	/**
	 * The 1 is fixed text stating a lower bound. This class holds only the message and checks no
	 * quantity against it.
	 */
	public static final String STR_INTEGRAL_BUY_NUM_NULL = "Số lượng vật phẩm không thể nhỏ hơn 1!";
	public static final String STR_INTEGRAL_BUY_SUCCESS = "Tích điểm đổi vật phẩm thành công!";
	/**
	 * STR_INTEGRAL_INFO, STR_INTEGRAL_ARENA_INFO and STR_INTEGRAL_SKYARENA_INFO each hold a label,
	 * a space and one %U at the end; they differ only in the label.
	 */
	public static final String STR_INTEGRAL_INFO = "Điểm Vinh Dự %U";
	public static final String STR_INTEGRAL_NO_ITEM = "Hãy đặt trang bị cần phân giải vào ô phân giải!";
	public static final String STR_INTEGRAL_SKYARENA_INFO = "Điểm khiêu chiến Thiên Không %U";
	public static final String STR_IN_AUTO_RUN = "Tự dò đường...";
	/**
	 * Holds the same characters as GAME_TEXT entry 26 (TI_MAP_CREATEING). The field is inlined at
	 * compile time while the table entry can be replaced, so the two are independent even though
	 * they start out equal.
	 */
	public static final String STR_IN_CREATE_SCREEN = "Đang tạo trường cảnh...";
	public static final String STR_IN_PROCESSING_REVIEW = "Đang kiểm tra";
	public static final String STR_IN_SHOP_NO_DEL = "Vật phẩm tiệm bán không thể vứt bỏ ";
	public static final String STR_IN_SHOP_NO_JUMP = "Đang bày bán không thể nhảy hình ";
	public static final String STR_IN_SHOP_NO_UNEQUIP = "Vật phẩm tiệm bán không thể gỡ xuống";
	public static final String STR_IN_SHOP_NO_USE = "Không thể dùng vật phẩm trong bày bán!";

    //item bind
    public static final String STR_ITEM_AUTO_BIND = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
    public static final String STR_ITEM_NEED_BIND = "(C\u1ea7n kh\u00f3a)";
    public static final String STR_ITEM_HAS_BIND = "\u0110\u00e3 kh\u00f3a";
    public static final String STR_ITEM_NO_BIND = "Kh\u00f4ng kh\u00f3a";

    //item attack
    public static final String STR_ITEM_ATTACK = "(Kh\u1ea3m %U)";
    /**
     * Two %U slots separated by a colon and a space. The %U tokens themselves are plain ASCII, not
     * escapes, as in the rest of the class.
     */
    public static final String STR_ITEM_POWER = "Hi\u1ec7u \u1ee9ng %U: %U";
    public static final String STR_ITEM_ATTACK_ASK = "Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U";
    public static final String STR_ITEM_ATTACK_FAIL = "Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i";
    public static final String STR_ITEM_BIND_ASK = "C\u00f3 kh\u00f3a v\u1eadt ph\u1ea9m %U kh\u00f4ng\uff1f";
    /**
     * Two %U slots. The first touches the word before it with no space, while STR_ITEM_POWER puts
     * a space in the same position, so the two labels are spaced differently.
     */
    public static final String STR_ITEM_BIND_POWER = "Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U";
    /**
     * One %U at the start, and the text ends with a colon, a space and \n, so text appended after
     * it begins on a new line.
     */
    public static final String STR_ITEM_BIND_SUCCESS = "%U \u0111\u00e3 kh\u00f3a th\u00e0nh c\u00f4ng!\nNh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh kh\u00f3a: \n";
    public static final String STR_ITEM_ATTACK_NEXT_RATE = "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
    /**
     * The gap before = is a tab in the source, outside the literal, so it has no effect on the
     * value.
     */
    public static final String STR_ITEM_ATTACK_RATE	= "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng";
    /**
     * STR_ITEM_GET_ATTACK_INFO1 and INFO2 each carry one %U. INFO2 begins with \n, so appending it
     * to INFO1 puts it on a new line.
     */
    public static final String STR_ITEM_GET_ATTACK_INFO1 = "Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U";
    public static final String STR_ITEM_GET_ATTACK_INFO2 = "\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U";

    //quality of item
    public static final String STR_ITEM_DEDICATED	= "Chuy\u00ean d\u00f9ng";
    public static final String STR_ITEM_SHOW	= "Th\u00f4ng b\u00e1o \u0111\u1ea1o c\u1ee5 ";
    public static final String STR_ITEM_STAR = "Th\u0103ng sao";
    public static final String STR_ITEM_INTEGRAL_CANCEL = "Th\u00e1o";
    public static final String STR_ITEM_INTEGRAL_SURE = "\u0110\u01b0a l\u00ean";
    public static final String STR_ITEM_COMPOSE_SKILL = "K\u0129 n\u0103ng h\u1ee3p th\u00e0nh";
    /**
     * Lv, a space and %U: the same characters as GAME_TEXT entry 177 (TI_LEVEL). The field is a
     * constant while the table entry can be replaced at run time, so the two can drift apart.
     */
    public static final String STR_ITEM_LEVEL = "Lv %U";
    public static final String STR_ITEM_CAN_IDENTIFY = "C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh";
    public static final String STR_ITEM_ARENA = "Ti\u1ec7m V\u1eadt Ph\u1ea9m";
    /**
     * Begins with a comma and a space, so it is meant to follow other text directly; the single %U
     * is the last element.
     */
    public static final String STR_ITEM_USE_SAVE = ", ti\u1ebft ki\u1ec7m %U";

    //Item quality type
    public static final String STR_ITEM_COM_DURA			= "\u0110\u1ed9 b\u1ec1n: %U";
    /**
     * Each STR_ITEM_COM_* label is a word, a colon, a space and one %U, so the substituted values
     * line up after the colons. The extra tabs before = in this block are source layout only.
     */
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
    /**
     * Same Lv prefix as STR_ITEM_LEVEL but with a colon and a space before %U, so the two
     * constants show a level in slightly different forms.
     */
    public static final String STR_ITEM_COM_REQ_LV			= "Lv: %U";

    //Item property name
    public static final String STR_ITEM_SET_NUM				= "%U chi\u1ebfc: %U";
    /**
     * No slot. The value ends in a colon and a space and has a space before the colon as well,
     * both inside the literal.
     */
    public static final String STR_ITEM_SET_EFFECT			= "Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ";
    /**
     * Each STR_ITEM_GET_REQ_* puts %U first, then a space and an attribute word; a value of 12
     * gives 12 followed by the word. The five differ only in that word.
     */
    public static final String STR_ITEM_GET_REQ_STR			= "%U S\u1ee9c M\u1ea1nh";
    public static final String STR_ITEM_GET_REQ_AGI			= "%U Nhanh Nh\u1eb9n";
    public static final String STR_ITEM_GET_REQ_WIS			= "%U C\u1ea3m Tr\u00ed";
    public static final String STR_ITEM_GET_REQ_ILT			= "%U Tr\u00ed L\u1ef1c";
    public static final String STR_ITEM_GET_REQ_CON			= "%U Th\u1ec3 L\u1ef1c";
    /**
     * STR_ITEM_GET_DEF_STR and _DEF_AGI put %U last after a space. Their alignment before = mixes
     * tabs and spaces in the source, which does not affect the values.
     */
    public static final String STR_ITEM_GET_DEF_STR			= "Ch\u00e9m %U";
    public static final String STR_ITEM_GET_DEF_AGI 		= "\u0110\u00e2m %U";
    /**
     * STR_ITEM_GET_VIP_AGING and STR_ITEM_GET_AGING end in a colon and a space with no slot, so
     * the value is appended after them by concatenation rather than substituted into them.
     */
    public static final String STR_ITEM_GET_VIP_AGING		= "K\u00ec h\u1ea1n VIP: ";
    public static final String STR_ITEM_GET_AGING			= "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";

    //item family type							
    public static final String STR_ITEM_ONE_KEY_RECOVERY  = "H\u1ed3i ph\u1ee5c h\u1ebft";
    public static final String STR_ITEM_ONE_KEY_RECOVERY_INFO  = "T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.";

    //item extra name								
    public static final String STR_ITEM_GET_INACTIVE	= "Ch\u01b0a k\u00edch ho\u1ea1t";
    public static final String STR_ITEM_GET_PAST_DUE	= "\u0110\u00e3 h\u1ebft h\u1ea1n";
    /**
     * %U between two words, so a value of 3 gives the first word, 3 and the round word, separated
     * by single spaces.
     */
    public static final String STR_ITEM_GET_LAST_ROUND	= "K\u00e9o d\u00e0i %U hi\u1ec7p";
    public static final String STR_ITEM_HIT_RATE		= "Chu\u1ea9n X\u00e1c: %U";
    public static final String STR_ITEM_GET_DEF_ARMOR	= "H\u1ed9 gi\u00e1p: %U";
    /**
     * MP, a space and %U with no colon, unlike STR_ITEM_GET_DEF_ARMOR just above, which has a
     * colon before its slot.
     */
    public static final String STR_ITEM_GET_DEF_MAG 	= "MP %U";
    public static final String STR_ITME_CHANGE_PRICE    = "Ch\u1ec9nh \u0111\u01a1n gi\u00e1";

    //Item remind message					
    public static final String STR_ITEM_ALLCOUNT_INFO	= "Trong kho: %U c\u00e1i";

    //item use				
    public static final String STR_ITEM_ATK_TIME	= "L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n";
    /**
     * Two spaces follow the colon before %U; the double gap is part of the literal.
     */
    public static final String STR_ITEM_MAXBUY_INFO	= "Gi\u1edbi h\u1ea1n mua:  %U";
    /**
     * Each STR_ITEM_REQ_* holds one %U and ends in \n, so several can be concatenated into a list
     * with one requirement per line: STR_ITEM_REQ_STR followed by STR_ITEM_REQ_CON gives two
     * lines.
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
    public static final String STR_ITEM_STAR_COUNT	= "V\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n";

    /**
     * Two %U slots around an arrow made of two dashes and >, then a space and \n. The
     * STR_ITEM_STAR_POWERVALUE* lines use a shorter arrow of one dash, so the two arrow styles
     * differ.
     */
    public static final String STR_ITEM_STAR_NUM = "Th\u0103ng sao: %U --> %U \n";
    /**
     * STR_ITEM_STAR_BIND_ACTIVATE and STR_ITEM_STAR_BIND_ADD both begin with a space and a
     * parenthesis and end with \n; neither has a slot.
     */
    public static final String STR_ITEM_STAR_BIND_ACTIVATE = " (K\u00edch ho\u1ea1t kh\u00f3a)\n";
    public static final String STR_ITEM_STAR_BIND_ADD = " (Th\u0103ng sao kh\u00f3a)\n";
    /**
     * POWERVALUE1 to 3 differ only in the digit. Each has two %U slots, one before and one after
     * ->, with two spaces after the colon, and ends with a space and \n.
     */
    public static final String STR_ITEM_STAR_POWERVALUE1 = "Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE2 = "Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n";
    public static final String STR_ITEM_STAR_POWERVALUE3 = "Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n";
     /**
      * BINDPOWER1 and 2 have no space between the word and the digit, unlike POWERVALUE1 to 3. The
      * extra leading space on this source line is outside the literal.
      */
     public static final String STR_ITEM_STAR_BINDPOWER1 = "Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n";
    public static final String STR_ITEM_STAR_BINDPOWER2 = "Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n";
    /**
     * The DEF_STR, DEF_AGI, DEF_MAG and ATK lines each hold two %U slots around -> with two spaces
     * after the colon, and end with a space and \n, matching the POWERVALUE layout.
     */
    public static final String STR_ITEM_STAR_DEF_STR = "H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_AGI = "H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n";
    public static final String STR_ITEM_STAR_DEF_MAG = "H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n";
    public static final String STR_ITEM_STAR_ATK = "T\u1ea5n c\u00f4ng:  %U -> %U \n";
    /**
     * Ends with a colon, a space and \n, so the change lines appended after it start on their own
     * lines.
     */
    public static final String STR_ITEM_STAR_CHANGE = "T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n";
    public static final String STR_ITEM_STAR_BIND = "Sau khi kh\u00f3a";
    /**
     * The %U sits inside a /cFFFF00 … /p span and is followed by a bare %, giving %U%/p: the slot,
     * a literal percent sign, then the span's closer. A value of 60 would appear as 60% inside the
     * span.
     */
    public static final String STR_ITEM_STAR_USE_INFO = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.";
    /**
     * STR_ITEM_STAR_SUCCEE and STR_ITEM_STAR_FAIL each have a space inside their span before the
     * words, and both end with ! and \n after the span; FAIL has an extra space before the \n.
     */
    public static final String STR_ITEM_STAR_SUCCEE = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
    public static final String STR_ITEM_STAR_FAIL = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i/p! \n";

    //key
    public static final String STR_KEY	= "B\u1ea3n b\u00e0n ph\u00edm";
    /**
     * Parenthesised text naming the digit 5. The slash before Ph is followed by a capital P, so
     * only a case-sensitive match tells it apart from the /p closer used elsewhere.
     */
    public static final String STR_KEY_SURE	= "(Nh\u1ea5n ph\u00edm 5 /Ph\u00edm gi\u1eefa thao t\u00e1c)";

    public static final String STR_KEY_ADD_SP	= "Nh\u1ea5n /c0000ffph\u00edm ph\u01b0\u01a1ng h\u01b0\u1edbng /p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ";
    /**
     * Read with the six-digit marker form, /c0000ff is the marker and the 5 after it is shown
     * text. The slash after 5 precedes a capital P, so it is plain text; the real /p closer comes
     * after a space, which is therefore inside the span.
     */
    public static final String STR_KEY_ADD_SP_SURE = "Nh\u1ea5n ph\u00edm /c0000ff5/Ph\u00edm gi\u1eefa /pch\u1ecdn c\u1ed9ng \u0111i\u1ec3m ";

    /**
     * Same pattern as STR_KEY_ADD_SP_SURE: the slash before the capital P is plain text inside the
     * /c0000ff span, and the lowercase /p later closes it.
     */
    public static final String STR_KEY_ADD_SP_SURE_LEFT	= "Nh\u1ea5n /c0000ffph\u00edm tr\u00e1i/Ph\u00edm gi\u1eefa /p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m";
    public static final String STR_KEY_SPRITE_GUIDE	= "Tr\u1ee3 th\u1ee7";

    //login
    public static final String STR_LAND_LOAD = "\u0110ang \u0111\u0103ng nh\u1eadp...";

    //Loading
    public static final String STR_LOADING = "T\u1ea3i d\u1eef li\u1ec7u...";
    /**
     * STR_LOADING just above holds the same text as GAME_TEXT entry 25 (TI_LOADING). The field is
     * fixed at compile time while the table entry can be replaced at run time.
     */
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

    /**
     * Just Lv with no slot, whereas STR_ITEM_LEVEL and GAME_TEXT entry 177 add a %U after it.
     */
    public static final String STR_LEVEL = "Lv";
    public static final String STR_KILL_COUNT = "S\u1ed1 qu\u00e1i gi\u1ebft";
    public static final String STR_KIND = "Lo\u1ea1i";
    public static final String STR_LAST_PAGE = "\u0110\u00e3 l\u00e0 trang cu\u1ed1i! ";

    //KID
    public static final String STR_KID	= "Ti\u1ec3u t\u1eed";

    //LEAVE,JOIN,KICK Team
    public static final String STR_LEADER = "\u0110\u1ed9i tr\u01b0\u1edfng ";
    /**
     * Same text as GAME_TEXT entry 17 (TI_LEAVE_TEAM); PLAYER_LIST_POP_MENU reads the table entry,
     * not this field.
     */
    public static final String STR_LEAVE_TEAM = "R\u1eddi \u0111\u1ed9i";
    /**
     * Two slots: the first starts the text, the second follows the team word and is followed by a
     * trailing space.
     */
    public static final String STR_LEAVE_TEAM_INFO = "%U \u0111\u00e3 r\u1eddi \u0111\u1ed9i %U ";
    /**
     * Begins with a space, so when appended after another text it supplies its own gap.
     */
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

    /**
     * The 10-100 range in the next constant is plain text with an ASCII hyphen. This class holds
     * only the messages and checks no number against that range.
     */
    public static final String STR_KING_COMMAND_COUNT_INFO = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 (S\u1ed1)";
    public static final String STR_KING_COMMAND_COUNT_INFO_ER = "Nh\u1eadp s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 trong kho\u1ea3ng 10-100.";

    /**
     * Five %U slots. Two touch each other at the start of the second line with nothing between
     * them, so the first value runs straight into the second. The other three each sit in their
     * own /c span on the last line; /cc45712 there is the /c marker followed by the six digits
     * c45712. A \n\n gives a blank line.
     */
    public final static String STR_LOTTERY_DRAW_FREE_FIR_INFO = "Mi c\u00f3 th\u1ec3 th\u1eed v\u1eadn may mi\u1ec5n ph\u00ed\n%U%U(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.\n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p";
    public final static String STR_LOTTERY_DRAW_FREE_NEED = " Mi c\u00f3 th\u1ec3 th\u1eed l\u1ea1i ";
    public final static String STR_LOTTERY_DRAW_FREE_TITLE = "Th\u1eed v\u1eadn may ";
    public final static String STR_LOTTERY_DRAW_COUNT_OVER = " S\u1ed1 l\u1ea7n th\u1eed c\u1ee7a b\u1ea1n h\u00f4m nay \u0111\u00e3 h\u1ebft.";
    public final static String STR_LOTTERY_DRAW_MONEY2_TITLE = "Th\u1eed v\u1eadn may(D\u00f9ng Kim Di\u1ec7p)";
    public final static String STR_LOTTERY_DRAW_MONEY3_TITLE = "Th\u1eed v\u1eadn may(D\u00f9ng \u0110\u1ed3ng)";
    /**
     * Seven %U slots: one alone in a /c00ff00 span on the first line, three separated by single
     * spaces on the second, and three more inside /c spans at the end. The text opens with a
     * space, and its tail repeats the ending of STR_LOTTERY_DRAW_FREE_FIR_INFO in its own literal.
     */
    public final static String STR_LOTTERY_DRAW_MONEY_INFO = " S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p\n%U %U %U\n(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.\n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p";
    public final static String STR_KING_COMMAND_COUNT_EXPLAIN = "Qu\u1ed1c gia th\u00f4ng qua nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 nh\u1eadn \u0111\u1ed9 Ph\u1ed3n Vinh, s\u1ebd c\u0103n c\u1ee9 v\u00e0o s\u1ed1 l\u01b0\u1ee3ng Ch\u1ec9 L\u1ec7nh Th\u01b0 m\u00e0 mi nh\u1eadp v\u00e0o \u0111\u1ec3 t\u0103ng l\u00ean, t\u1ed1i \u0111a c\u00f3 th\u1ec3 t\u0103ng 200%. Hi\u1ec7u \u1ee9ng t\u0103ng duy tr\u00ec 24 gi\u1edd.";
    /**
     * Like STR_ITEM_STAR_USE_INFO, the slot is written %U%/p: a value, a literal percent sign,
     * then the span closer, so 50 shows as 50% inside the span.
     */
    public final static String STR_KING_COMMAND_USE_SUCCESS ="Mi \u0111\u00e3 d\u00f9ng l\u1ec7nh \u201cT\u0103ng Ph\u1ed3n Vinh\u201c th\u00e0nh c\u00f4ng. Qu\u1ed1c gia th\u00f4ng qua nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 t\u0103ng \u0111\u1ed9 Ph\u1ed3n Vinh nh\u1eadn \u0111\u01b0\u1ee3c /c00FF00%U%/p. Hi\u1ec7u \u1ee9ng t\u0103ng duy tr\u00ec 24 gi\u1edd.";

	public static final String STR_LOTTERY_DRAW_MONEY_NEED = " Thử tiếp cần: %U";

	public static final String STR_LOTTERY_DRAW_NOT_OPEN = " Chưa tới giờ ";

	/**
	 * The %U stands alone inside a /c00ff00 … /p span, and the text begins and ends with a space.
	 */
	public static final String STR_LOTTERY_DRAW_PREMIUMSNUM = " Tiếp tục thử /c00ff00%U/p lần sẽ nhận được phần thưởng thần bí ";

	/**
	 * Three slots on three lines. The second line starts with a space and has two spaces after the
	 * colon; the third line starts with two spaces.
	 */
	public static final String STR_LOTTERY_DRAW_RESULT_INFO = "Số cũ: %U \n Số mới:  %U\n  Hôm nay mi đã thử vận may %U lần";

	/**
	 * One %U, then \n and a label ending in a colon, a space and \n, so text appended after it
	 * starts on a new line.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_HISINFO = "Số trúng thưởng: %U\nPhần thưởng: \n";

	/**
	 * Three slots: the first alone on line one, the second on its own line between two labels, the
	 * third after the last label.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_INFO = "%U\nPhần thưởng: \n%U\nNgười trúng thưởng: %U";

	public static final String STR_LOTTERY_DRAW_REWARD_PIC = "\nPhần thưởng thần bí nhận được: %U";

	public static final String STR_LOTTERY_DRAW_TODAY_HISREWARD = "Thưởng hôm qua";

	public static final String STR_LOTTERY_DRAW_TODAY_REWARD = "Xem thưởng ";

	/**
	 * Two spaces after the colon before %U, and a closing \n. STR_MAIL_GROSS, STR_MAIL_PAY and
	 * STR_MAIL_PRESENT also end in \n, so these pieces stack as separate lines when joined.
	 */
	public static final String STR_MAIL_AFFIX = "Đính kèm:  %U\n";

	public static final String STR_MAIL_BACK_SUCCESS = "Về thư thành công!";

	/**
	 * Same text as GAME_TEXT entry 86 (TI_MAIL) and as STR_EMAIL. All are equal and, for the two
	 * fields, one interned object, but the table entry can be replaced independently.
	 */
	public static final String STR_MAIL_BOX = "Thư";

	public static final String STR_MAIL_BOX_NO_MAIL = "Không có thư để nhận";

	/**
	 * The angle brackets are part of the text, not a placeholder token; STR_MAIL_INPUT_CON uses
	 * the same bracketed form.
	 */
	public static final String STR_MAIL_CHOICE_PEOPLE = "<Chọn người chơi>";

	public static final String STR_MAIL_DEL_SUCCESS = "Xóa thư thành công!";

	public static final String STR_MAIL_GROSS = "Tổng: %U\n";

	public static final String STR_MAIL_HAS_DEL = "Đã xóa ";

	public static final String STR_MAIL_HAS_READ = "Đã đọc";

	public static final String STR_MAIL_INFORM_ASK = "Sau khi báo thư sẽ được gửi tới GM kiểm tra có vấn đề hay không, có đồng ý báo không?";

	public static final String STR_MAIL_INFORM_SUCCESS = "Cám ơn đã báo!";

	public static final String STR_MAIL_INPUT_CON = "<Nội dung>";

	public static final String STR_MAIL_LIST_NOTHING = "Hòm thư không có thư!";

	public static final String STR_MAIL_NEW = "Mới";

	public static final String STR_MAIL_NO_NAME = "Người nhận không thể trống!";

	public static final String STR_MAIL_PAY = "Trả phí: %U\n";

	/**
	 * One %U right after \n, followed by a comma and a question with a trailing space.
	 */
	public static final String STR_MAIL_PICK_ASK = "Nhận thư này phải trả phí \n%U, tiếp tục không? ";

	public static final String STR_MAIL_PICK_ERROR = "Lấy thư dị thường ";

	/**
	 * STR_MAIL_PICK_GET_NUM and STR_MAIL_PICK_READ_NUM each hold one %U and end with three dots;
	 * they differ only in the verb and measure word.
	 */
	public static final String STR_MAIL_PICK_GET_NUM = "Lấy bức thứ %U...";

	public static final String STR_MAIL_PICK_MONEY_INFO = "Tổng cộng lấy tiền %U\n";

	public static final String STR_MAIL_PICK_NULL = "Hiện tại mi không có thư để lấy";

	public static final String STR_MAIL_PICK_READ_NUM = "Đọc bức %U...";

	public static final String STR_MAIL_PICK_SUCCESS_INFO = "Thành công lấy thư trang hiện tại \n%U";

	public static final String STR_MAIL_PRESENT = "Tặng: %U\n";

	public static final String STR_MAIL_READ_MAIL = "Thư giao dịch";

	public static final String STR_MAIL_SEND = "Gửi";

	/**
	 * The opening /cFF0000 span ends with a space before /p, and the rest of the question follows
	 * outside the span with a trailing space.
	 */
	public static final String STR_MAIL_SEND_ASK = "/cFF0000Nhưng không điền phí nhận /p, có tiếp tục gửi không? ";

	public static final String STR_MAIL_SEND_GM_SUCCESS = "Thư CS gửi thành công!";

	public static final String STR_MAIL_SEND_SUCCESS = "Gửi thư thành công!";

	/**
	 * No slot. Two numbered points start on \n, and each has a /cffff00 … /p span around a fixed
	 * name; the second point has no space after its closing parenthesis.
	 */
	public static final String STR_MAIL_SEND_SUCCESS_INFO = "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";

	public static final String STR_MAIL_SYSTEM = "Hệ thống thư";

	/**
	 * STR_MAIL_TITLE_TYPE_BACK, _OTHER and _SEND all put %U inside square brackets. _SEND has the
	 * bracket at the end, the other two at the start.
	 */
	public static final String STR_MAIL_TITLE_TYPE_BACK = "[%U] trả về";

	public static final String STR_MAIL_TITLE_TYPE_OTHER = "[%U] gửi cho";

	public static final String STR_MAIL_TITLE_TYPE_SEND = "cho [%U]";

	/**
	 * STR_MAIL_TYPE_BACK, _RECEIPT and _SEND match GAME_TEXT entries 49, 50 and 53. MAIL_BOX_MENU
	 * reads the table copies through getText, so editing these fields does not change that menu.
	 */
	public static final String STR_MAIL_TYPE_BACK = "Thư trả lại";

	public static final String STR_MAIL_TYPE_RECEIPT = "Thư xác nhận";

	public static final String STR_MAIL_TYPE_SEND = "Thư đã nhận";

	public static final String STR_MAIL_UNKNOWN_MAIL = "Thư chưa rõ!";

	public static final String STR_MAIN_LINE_MISSION = "Nhiệm vụ chính";

	public static final String STR_MAKE_FRIEND_SUCCEE = "Thêm bạn thành công!";

	public static final String STR_MANAGER_ARMY = "Quản lý quân đội";

	public static final String STR_MANOR = "Lãnh địa";

	public static final String STR_MAP = "B.đồ";

	public static final String STR_MASTER_ACCEPT = "Ta muốn thu đồ";

	/**
	 * Four numbered points split by \n. The figures 1.1, 5%, 3 and 40 are fixed text, and the bare
	 * % after 5 is not a slot.
	 */
	public static final String STR_MASTER_ACCEPTDISCIPLE = "1, Cùng sư phụ đồng thời online, bạn có thể nhận được 1.1 lần exp.\n2, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n3, Có thể tham gia các phó bản thiết kế cho sư đồ.\n4, Trở thành đệ tử nhập môn của sư phụ, chỉ cần mi nạp thẻ, sư phụ sẽ nhận được 5% Kim Diệp nạp thẻ. (Cần nhập sư đủ 3 ngày hoặc đạt cấp 40 xuất sư)";

	public static final String STR_MASTER_ACCEPTDISCIPLE_TI = "Ta muốn bái sư";

	public static final String STR_MASTER_ACCEPT_INFO = "Bạn có thể nhận người chơi dưới Lv 40 làm đệ tử, tối đa cùng lúc có thể nhận 5 đệ tử:  \n1, sau khi nhập thông báo thu đồ có thể tới Bảng Sư Đồ treo tên thu đồ, hệ thống sẽ bảo lưu giúp trong 48 giờ. Những người chơi khác có thể vào Bảng Sư Đồ để bái bạn làm sư.\n2, Thông báo thu đồ có thể chủ động hủy.\n3, Chỉ cần đệ tử nhập môn đủ 3 ngày hoặc đủ Lv 40 tự động xuất sư, mi sẽ nhận được phần thường 5% Kim Diệp mà đệ tử nạp.\n4, Dịch chuyển giữa sư đồ không cần đá dịch chuyển.\n5, Có thể tham gia các phó bản thiết kế cho sư đồ.";

	public static final String STR_MASTER_ACCEPT_MANIFESTO = "Hãy nhập tuyên ngôn thu đồ: ";

	public static final String STR_MASTER_ACCEPT_PLAYER = "Đăng tên thu đồ";

	public static final String STR_MASTER_AND_APPRENTICE = "Sư đồ";

	public static final String STR_MASTER_FIND_JOB = "Lọc phái";

	public static final String STR_MASTER_FIND_STATUS = "Lọc trạng thái";

	public static final String STR_MASTER_SUCCEE = "Đăng tên thành công";

	public static final String STR_MEMBER = "Đội viên";

	public static final String STR_MEMBER_MAIL_TASK = "Các phần thưởng đã gửi vào thư nhiệm vụ!";

	public static final String STR_MENU_ALL_NO = "Từ chối tất";

	public static final String STR_MENU_ALL_YES = "Đồng ý tất";

	public static final String STR_MENU_SELECT = "Lọc";

	public static final String STR_MERCENARY_BUY = "Thuê dụng binh";

	/**
	 * Two slots: the first inside the question, the second right after \n at the start of the
	 * second line, followed by the rest of the question.
	 */
	public static final String STR_MERCENARY_BUY_ASK = "Thuê %U dụng binh cần \n%U đồng ý không?";

	public static final String STR_MERCENARY_BUY_SUCCESS = "Thuê thành công";

	public static final String STR_MERCENARY_LIST = "Lính đánh thuê";

	public static final String STR_MERCENARY_LIST_SHOP = "Thuê Lính";

	public static final String STR_MERCENARY_NO_BUY_SUCCESS = "Không thuê dụng binh thành công";

	public static final String STR_MERCENARY_SHOP_DATA_NULL = "Tiệm Dung Binh tạm chưa có dung binh có thể thuê!";

	public static final String STR_MERCENARY_TIME_OUT = "Thời gian thuê dung binh <%U> đã hết!";

	public static final String STR_MINUTE = "%U phút";

	public static final String STR_MISSION_ACHIEVE = "Thành tựu nhiệm vụ ";

	public static final String STR_MISSION_BULLETIN = "Sơ lược: %U";

	public static final String STR_MISSION_CAN_SELECT_ITEM = "Vật phẩm có thể chọn";

	/**
	 * STR_MISSION_COUNTRY_* end with \n, so a list can be built by concatenating them. For iron,
	 * stone and wood, the STR_MISSION_REWARD_COUNTRY_* versions hold the same words without the
	 * final \n.
	 */
	public static final String STR_MISSION_COUNTRY_ARMY = "Quân lực quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_IRON = "Sắt quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_PEOPLE = "Số dân quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_PROSPERITY = "Độ phồn vinh quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_STONE = "Đá quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_WOOD = "Gỗ quốc gia %U\n";

	/**
	 * The %U is wrapped as </cff0000 … /p>: the angle brackets are plain text around the span, so
	 * the < sits right before the /c marker and the > right after the closer.
	 */
	public static final String STR_MISSION_DEL_ASK = "Mi đồng ý hủy nhiệm vụ </cff0000%U/p> không?";

	public static final String STR_MISSION_ESCORT = "Tiền cọc nhiệm vụ";

	public static final String STR_MISSION_FINISH = "Xong";

	public static final String STR_MISSION_LIST = "Bảng nhiệm vụ";

	public static final String STR_MISSION_OFFSET_LINE = "Nhiệm vụ offline ";

	public static final String STR_MISSION_OFFSET_LINE_ASK = "Nhận nhiệm vụ offline sẽ offline, có tiếp tục không?";

	public static final String STR_MISSION_OFFSET_LINE_DESC = "Thời gian nhiệm vụ: %U";

	public static final String STR_MISSION_OFFSET_LINE_NULL = "Không có nhiệm vụ offline có thể nhận!";

	public static final String STR_MISSION_REWARD = "Phần thưởng";

	public static final String STR_MISSION_REWARD_CITY_ARMY = "Điểm quân lực của thành %U";

	/**
	 * CITY_ARMY2, CITY_PRO, COUNTRY_LAND2 and HONOR2 end in \n while their sibling constants do
	 * not; the two kinds differ only in whether a line break follows the value.
	 */
	public static final String STR_MISSION_REWARD_CITY_ARMY2 = "Quân lực của thành %U\n";

	public static final String STR_MISSION_REWARD_CITY_PRO = "Độ phồn vinh của thành %U\n";

	public static final String STR_MISSION_REWARD_CITY_PROS = "Độ phồn vinh thành trì %U";

	public static final String STR_MISSION_REWARD_COUNTRY_ARMY = "Điểm quân lực quốc gia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_IRON = "Sắt quốc gia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_LAND = "Đất quốcgia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_LAND2 = "Đất quốc gia %U\n";

	public static final String STR_MISSION_REWARD_COUNTRY_PEOP = "Dân chúng quốc gia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_PROS = "Độ phồn vinh quốc gia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_STONE = "Đá quốc gia %U";

	public static final String STR_MISSION_REWARD_COUNTRY_WOOD = "Gỗ quốc gia %U";

	public static final String STR_MISSION_REWARD_EXP = "Exp %U";

	public static final String STR_MISSION_REWARD_HONOR = "Cống hiến %U";

	public static final String STR_MISSION_REWARD_HONOR2 = "Độ Cống Hiến %U\n";

	public static final String STR_MISSION_REWARD_TITLE = "Thưởng nhiệm vụ";

	public static final String STR_MISSION_UNFINISH = "Chưa xong";

	public static final String STR_MIX_SERVER_ACTIVITY_FAIL = "Hủy báo danh thành công!";

	public static final String STR_MIX_SERVER_ACTIVITY_SUCCEE = "Báo danh thành công!";

	public static final String STR_MIX_SERVER_ACTOR_ASK = "Có đồng ý tham gia sự kiện liên server không? ";

	public static final String STR_MIX_SERVER_ACTOR_CAN_ASK = "Có hủy báo danh sự kiện liên server không? ";

	public static final String STR_MIX_SERVER_COUNTRY_ASK = "Có đồng ý tham gia sự kiện quốc gia liên server không? ";

	public static final String STR_MIX_SERVER_COUNTRY_CAN_ASK = "Có hủy báo danh sự kiện quốc gia liên server không?";

	public static final String STR_MODEL_BILL_ASK = "Có vào nạp thẻ không?";

	public static final String STR_MODEL_HELP = "Viện";

	public static final String STR_MODEL_MONEY2_NOT_ENOUGHT = "Kim Diệp không đủ ";

	public static final String STR_MODEL_MONEY2_REPLACE = "Thay thế \n có tiếp tục không?";

    public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "Đồng không đủ";
    /**
     * The %U is inside parentheses within a /cFF0000 span, with two spaces before the slot and a
     * \n after the /p.
     */
    public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(Hiện có  %U)/p\n";
    /**
     * Two slots: the first names what is short, the second the amount needed. Values G and 100
     * give G, the fixed words and 100.
     */
    public static final String STR_MODEL_MONEY_NOT_ENOUGHT = "%U không đủ, cần %U";
    public static final String STR_MODEL_MONEY_NOT_ENOUGHT_TI = "Tiền không đủ";
    public static final String STR_MODEL_SOLDIER = "Binh";
    public static final String STR_MODIFY_NAME_SUCESS = "Sửa thông tin nhân vật thành công!";
    public static final String STR_MONEY = "Tiền Thế Giới ";
    public static final String STR_MONEY1 = "KNB";
    public static final String STR_MONEY2 = "Lá";
    public static final String STR_MONEY3 = "Bạc";
    public static final String STR_MONSTERAI_ID = "Id quái: %U";
    /**
     * Three slots, an index, a level after Lv and a name, in that order on one line.
     */
    public static final String STR_MONSTERAI_SKILL_INFO = "Kĩ năng %U: Lv %U kĩ năng %U";
    /**
     * Each STR_MONSTER_* stat label ends in a colon and a space with no slot, so the value is
     * appended after the label rather than substituted into it. STR_MONSTER_REWARD_MONEY is the
     * one with a %U.
     */
    public static final String STR_MONSTER_ATK_AGI = "Lực Đâm: ";
    public static final String STR_MONSTER_ATK_DODGE = "Né Tránh: ";
    public static final String STR_MONSTER_ATK_MAGIC = "Ma Công: ";
    public static final String STR_MONSTER_ATK_MAX = "Sát thương tối đa: ";
    public static final String STR_MONSTER_ATK_MIN = "Sát thương tối thiểu: ";
    public static final String STR_MONSTER_ATK_STR = "Lực Chém: ";
    public static final String STR_MONSTER_ATK_TYPE = "Loại tấn công: ";
    public static final String STR_MONSTER_BACK = "Phản hồi vật lý: ";
    public static final String STR_MONSTER_BLOCK = "Đỡ Đòn: ";
    public static final String STR_MONSTER_BOOK = "Hình quái";
    public static final String STR_MONSTER_BOOK_ALL_OPEN = "Hình quái (Đã xong)";
    public static final String STR_MONSTER_BOOK_DESC = "%U\nMiêu tả kĩ năng: %U";
    public static final String STR_MONSTER_BORN_STATUS = "Kĩ năng miễn dịch bẩm sinh: ";
    public static final String STR_MONSTER_BRKARMOR = "Phá Giáp: ";
    public static final String STR_MONSTER_CRITICAL = "Chí Mạng: ";
    public static final String STR_MONSTER_DEF_AGI = "Phòng Đâm: ";
    public static final String STR_MONSTER_DEF_FIELD = "Lực phòng thủ: ";
    public static final String STR_MONSTER_DEF_MAGIC = "Ma Thủ: ";
    public static final String STR_MONSTER_DEF_STR = "Phòng Chém: ";
    public static final String STR_MONSTER_ESCAPECOND = "Tình hình bỏ chạy: ";
    public static final String STR_MONSTER_ESCAPE_RATE = "Bỏ chạy thành công: ";
    public static final String STR_MONSTER_HITMAGIC = "Chuẩn Ma Pháp: ";
    public static final String STR_MONSTER_HITRATE = "Chuẩn Vật Lý: ";
    public static final String STR_MONSTER_HP_MAX = "HP Tối Đa: ";
    public static final String STR_MONSTER_ICON = "Icon: ";
    public static final String STR_MONSTER_INSIGHT = "Thấu Rõ: ";
    public static final String STR_MONSTER_LIFE_ABSR = "Hút HP: ";
    public static final String STR_MONSTER_LIST_VIEW = "Hình quái";
    public static final String STR_MONSTER_MAGIC_BACK = "Phản Ma: ";
    public static final String STR_MONSTER_MAGIC_PENT = "Đâm Pháp Thuật: ";
    public static final String STR_MONSTER_MANA_ABSP = "Hút MP: ";
    public static final String STR_MONSTER_MONSTERTYPE = "Loại quái: ";
    public static final String STR_MONSTER_MP_MAX = "MP Tối Đa: ";
    public static final String STR_MONSTER_REWARD_EXP = "Exp rớt: ";
    /**
     * The only %U in the STR_MONSTER_* group, placed after a word and a space.
     */
    public static final String STR_MONSTER_REWARD_MONEY = "Rớt %U";
    public static final String STR_MONSTER_SPEED = "Tốc Độ Ra Đòn: ";
    public static final String STR_MONSTER_TOUGH = "Cường Nhẫn: ";
    public static final String STR_MONSTER_WIL = "Ý Chí: ";
    public static final String STR_MORE_COMMENT = "Bình luận khác ";
    public static final String STR_MORE_OPERATE = "Thao tác khác";
    public static final String STR_MULTIPLE = "Chung";
    /**
     * A leading space, then %U right after key= in mid-sentence, so the substituted key has no
     * space before it.
     */
    public static final String STR_MULTIPLEDATA_ERROR = " Trang bộ nhớ cache lỗi,key=%U chưa khởi tạo!";
    public static final String STR_MYPET_CHANGE_NAME = "Sửa tên trân thú ";
    public static final String STR_MYPET_CHANGE_NAME_ASK = "Tiếp tục không? ";
    public static final String STR_MYPET_CHANGE_NAME_COST = "Sửa tên trân thú cần %U";
    public static final String STR_MYPLAYER_NO_MERCENARY = "Bạn chưa có dụng binh!";
    public static final String STR_MYPLAYER_NO_PET = "Bạn chưa có trân thú!";
    public static final String STR_MYPLAYER_NO_PET_MER = "Bạn chưa có trân thú hoặc dụng binh!";
    public static final String STR_MY_COMMENT = "Bình luận của tôi";
    public static final String STR_MY_COUNTRY = "Quốc gia của ta";
    public static final String STR_MY_ORDER = "Đơn hàng của tôi";
    public static final String STR_MY_PHOTO_ALBUM = "Album";
    public static final String STR_MY_SUPPLY = "Tôi cần cung ứng";
    public static final String STR_NAME = "Tên";
    public static final String STR_NAME_MATCH = "Kết hợp tên";
    public static final String STR_NAME_NOT_FIT = "Tên nhân vật không đúng quy tắc ";
    public static final String STR_NEAR_NO_PLAYER = "Xung quanh không có người chơi khác!";
    public static final String STR_NEAR_PLAYER = "Người chơi xung quanh";
    /**
     * Both %U slots sit inside one /cFFFF00 … /p span, within ASCII parentheses.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00(Cần khấu trừ %U, tối đa trừ %U)/p";
    public static final String STR_NETWORK_BUSY_WAIT = "Mạng bận, hãy thử lại!";
    public static final String STR_NETWORK_INSTABILITY = "Mạng không ổn định, gửi lại [%U]";
    public static final String STR_NEW_MESSAGE = "Tin mới";
    public static final String STR_NEW_TITLE_INFO = "Dùng danh hiệu mới có thể giúp nhân vật nhận được mọi thuộc tính của danh hiệu ";
    public static final String STR_NO = "Không";
    public static final String STR_NOTICE = "Thông báo";
    public static final String STR_NOT_EFFECT = "Không có tác dụng";
    public static final String STR_NOT_FINISH = "Chưa xong";
    public static final String STR_NOT_HAVE_COMMENT = "Tạm chưa có bình luận của album này!";
    public static final String STR_NOT_OPEN = "Chức năng này tạm không hỗ trợ";
    public static final String STR_NOT_SELECT_ITEM = "Bạn chưa chọn vật phẩm thao tác!";
    public static final String STR_NO_DATA_ACTIVITY_LIST = "Không có danh sách sự kiện!";
    public static final String STR_NO_DATA_INFO_DATA = "Không có sách lược!";
    public static final String STR_NO_DATA_LIST = "Không có dữ liệu trong danh sách";
    public static final String STR_NO_DESC = "Chưa miêu tả!";
    public static final String STR_NO_ITEM = "Không có vật phẩm";
    public static final String STR_NO_MAIL = "Thư không tồn tại!";
    public static final String STR_NO_ONLINE_SEE_PLAYER = "Đợi người chơi online rồi xem!";
    public static final String STR_NO_REPLACE_INLAY_GEM = "Trong túi không có bảo thạch có thể thay!";
    public static final String STR_NO_TALK_SUCCEE = "Thành công ẩn người chơi";
    public static final String STR_NO_TOP_LIMIT = "Không giới hạn";
    /**
     * Ten numbered items on lines started by \n, with fullwidth comma and full-stop characters
     * between items. Several words run straight into /c00ff00 markers and closers with no spaces.
     */
    public static final String STR_NO_VIP_INFO = "Mọi nhân vật tài khoản này có đặc quyền VIP:\n1.Có/c00ff00VIPTinh Linh/p，thuộc tính tăng thêm của Tinh Linh Bảo Hộ。\n2.Có/c00ff00VIP đánh dấu thân phân tôn quý/phiển thị。\n3.Có/c00ff00VIPshop/pquyền mua。\n4.Có/c00ff00VIPđạo cụ và trang bị/p quyền sử dụng。\n5.Có/c00ff00VIPThành tụ riêng/p。\n6.Tiến hành/c00ff00VIPVấn đáp/p，Mỗi ngày nhận phần thưởng。\n7.Có/c00ff00VIP kho riêng/p。\n8.Mỗi ngày Login，đều được tặng/c00ff00VIP quà/p。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.mỗi ngày độ năng động+100。";
    public static final String STR_NO_WORLD_ITEM_ATTACH = "Trong túi không có bảo thạch khảm nạm!";
    public static final String STR_NO_WORLD_ITEM_USE = "Túi không có đạo cụ có thể dùng!";
    public static final String STR_NPC_LEFT_SOFT = "Nhấn trái %U";
    public static final String STR_NPC_MISSION_ACCEPT = "Mi đã nhận nhiệm vụ <%U>";
    public static final String STR_NPC_MISSION_ASK = "Tiếp tục ";
    public static final String STR_NPC_MISSION_AUTO_ASK = "Có dùng tự động tìm đường không?";
    public static final String STR_NPC_MISSION_CONTINUE = "Tiếp tục khiêu chiến";
    public static final String STR_NPC_MISSION_DEST = "Mục tiêu: ";
    public static final String STR_NPC_MISSION_ESCORT = "Giao tiền cọc làm nhiệm vụ ";
    public static final String STR_NPC_MISSION_FINISH = "Mi đã hoàn thành nhiệm vụ <%U>";
    public static final String STR_NPC_MISSION_NOT_READY = "Nhiệm vụ <%U> chưa đạt điều kiện nhận.";
    public static final String STR_NPC_MISSION_SURE = "Chọn";
    public static final String STR_NPC_OLD = "Bản cũ";
    public static final String STR_NPC_RANDOM_MISSION_END1 = "Mi có thể tới đây nhận và trả nhiệm vụ khiêu chiến. Nhiệm vụ khiên chiến sẽ reset số lần hoàn thành vào giờ tròn ";
    public static final String STR_NPC_RANDOM_MISSION_END2 = "Mi đã hoàn thành mọi nhiệm vụ khiêu chiến, hãy đợi sau khi reset lại nhận ";
    public static final String STR_NULL = "Trống";
    public static final String STR_NULL_ENTER = "Nội dung nhập không thể trống";
    public static final String STR_OFF = "Đóng";
    public static final String STR_OFFLINE_MISSION_DEL_ASK = "Đang tiếp tục nhiệm vụ offline, đăng nhập sẽ hủy nhiệm vụ offline, tiếp tục không?";
    public static final String STR_OFFLINE_MISSION_NOW = "Đang làm nhiệm vụ offline ";
    public static final String STR_ON = "Mở";
    public static final String STR_ONE_DROP = "Hủy 1 cấp ";
    public static final String STR_OPEN_AT_ONCE = "Mở ngay";
    public static final String STR_OPEN_BOX_GET = "Mở rương nhận được ";
    public static final String STR_OPEN_CONNECT_SOCKET_ERROR = "Socket đang kết nối, http tại sao vẫn mở??";
    public static final String STR_OPEN_CONNECT_TIME_OUT = "Kết nối quá lâu %U";
    public static final String STR_OPEN_CONNECT_WAIT_LOAD = "Đang kết nối......";
    public static final String STR_OPEN_MAIL_LIST_ERROR = "Mở thư thất bại";
    public static final String STR_OPEN_QUESTION_NOT_VIP = "Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?";
    public static final String STR_OPEN_RECRUIT = "Chiêu mộ";
    public static final String STR_OPEN_STORAGE_FAIL = "Mở kho thất bại!";
    public static final String STR_OPEN_VIP = "Sau khi mở %U;";
    public static final String STR_OPEN_VIP_STORAGE_FAIL = "Mở kho %U thất bại!";
    public static final String STR_OPERATE = "Thao tác";
    public static final String STR_OPERATE_GOOD_SUPPLY_TITLE = "Ta muốn cung ứng vật phẩm";
    public static final String STR_OPREATE = "Thao tác";
    public static final String STR_OR = "hoặc";
    public static final String STR_ORDER_RELEASING = "Thu mua";
    public static final String STR_OUT_SIDE = "Ta";
    public static final String STR_OVER = "Kết thúc";
    public static final String STR_PARTICULARS = "Chi tiết";
    public static final String STR_PARTNER = "Kết hôn";
    public static final String STR_PARTNERFLY_SUCCESS = "Dịch chuyển tới bên bạn đời thành công!";
    public static final String STR_PARTNER_APPLY = "Yêu cầu kết hôn ";
    /**
     * Three numbered rules after a /c00FF00 heading; the third rule is wrapped in its own /cFFFF00
     * … /p span. The number 35 is fixed text.
     */
    public static final String STR_PARTNER_APPLY_INFO = "/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p";
    public static final String STR_PARTNER_APPLY_NEED_TEAM = "Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!";
    public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!";

    /**
     * Ends in + with no slot, so an amount has to be appended after it by concatenation;
     * STR_PET_GROW_LV on the next line ends the same way.
     */
    public static final String STR_PET_EXP_ADD = "Exp tr\u00E2n th\u00FA+";
    public static final String STR_PET_GROW_LV = "C\u1EA5p tr\u01B0\u1EDFng th\u00E0nh tr\u00E2n th\u00FA+";
    /**
     * The STR_PET_* labels in this run end in a colon and a space, with the value appended.
     * STR_PET_grow and STR_PET_compre have lowercase name parts, which Java treats as distinct
     * from any uppercase spelling.
     */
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
     * STR_PET and STR_PET_LIST hold the same three letters as GAME_TEXT entry 71 (TI_PET_LIST).
     */
    public static final String STR_PET_LIST = "Pet";
    public static final String STR_PET_DEL_EQUIP = "Tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn kh\u00F4ng th\u1EC3 ph\u00F3ng sinh!";
    public static final String STR_PET_EGG = "Tr\u1EE9ng tr\u00E2n th\u00FA";
    /**
     * One %U near the start, then a /cff0000 span ending in a space before /p. The digit 1 inside
     * the span is fixed text.
     */
    public static final String STR_PET_ITEM_RESET_ASK = "C\u1EA5p tr\u00E2n th\u00FA l\u00E0 %U, \u0111\u1EA1o c\u1EE5 n\u00E0y s\u1EBD khi\u1EBFn /cff0000tr\u00E2n th\u00FA bi\u1EBFn th\u00E0nh c\u1EA5p 1 /p, mi \u0111\u1ED3ng \u00FD d\u00F9ng \u0111\u1EA1o c\u1EE5 n\u00E0y kh\u00F4ng?";
    /**
     * Three %U slots across the first two sentences. The range 1~3 later on is fixed text with a
     * tilde, not a slot.
     */
    public static final String STR_PET_EXPLAIN_INFO = "%U tr\u00E2nt th\u00FA exp tr\u01B0\u1EDFng th\u00E0nh hi\u1EC7n t\u1EA1i l\u00E0 %U \u0111i\u1EC3m.\nC\u1EA5p tr\u01B0\u1EDFng th\u00E0nh tr\u00E2n th\u00FA hi\u1EC7n t\u1EA1i l\u00E0 %U.\nC\u1EA5p tr\u01B0\u1EDFng th\u00E0nh t\u0103ng s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u0103ng thu\u1ED9c t\u00EDnh tr\u00E2n th\u00FA.\nTr\u01B0\u1EDFng th\u00E0nh \u1EA3nh h\u01B0\u1EDFng t\u1EDBi exp tr\u01B0\u1EDFng th\u00E0nh c\u1EE7a tr\u00E2n th\u00FA, m\u1ED7i l\u1EA7n th\u0103ng c\u1EA5p c\u00F3 th\u1EC3 ng\u1EABu nhi\u00EAn nh\u1EADn 1~3 \u0111i\u1EC3m exp\uFF1BL\u0129nh Ng\u1ED9 \u1EA3nh h\u01B0\u1EDFng t\u1EDBi t\u1EC9 l\u1EC7 l\u0129nh ng\u1ED9 k\u0129 n\u0103ng thi\u00EAn ph\u00FA c\u1EE7a tr\u00E2n th\u00FA, k\u0129 n\u0103ng thi\u00EAn ph\u00FA kh\u00F4ng th\u1EC3 th\u00F4ng qua S\u1EDF K\u0129 N\u0103ng \u0111\u1EC3 h\u1ECDc.";
    public static final String STR_PET_SET_FIGHT = "Chi\u1EBFn";
    public static final String STR_PET_SET_FIGHT_NEED_INFO = "C\u1EA7n %U m\u1EDBi c\u00F3 th\u1EC3 \u0111\u1EC3 tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn.\n";
    public static final String STR_PET_NOT_SET_FIGHT = "Mi ch\u01B0a ch\u1ECDn tr\u00E2n th\u00FA xu\u1EA5t chi\u1EBFn!";
    public static final String STR_PET_NO_ITEM_ASK = "Mi kh\u00F4ng \u0111\u00F3 \u0111\u1EA1o c\u1EE5 n\u00E0y, c\u00F3 th\u1EC3 v\u00E0o shop mua, v\u00E0o kh\u00F4ng?";
    public static final String STR_PET_MERCENARY_LIST = "D.s\u00E1ch tr\u00E2n th\u00FA v\u00E0 dung binh ";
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
    /**
     * STR_PLAYER_CHANGE_JOB_ASK repeats these three warning points after its own %U line. The two
     * copies differ in spacing after the point numbers, so they are different strings and each
     * must be edited separately.
     */
    public static final String STR_PLAYER_CHANGE_JOB_WARN = " C\u1EA3nh b\u00E1o: \n1.Sau khi chuy\u1EC3n ph\u00E1i nh\u00E2n v\u1EADt s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m, t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m kh\u00F4ng m\u1EA5t ti\u1EC1n.\n2.Sau khi chuy\u1EC3n ph\u00E1i s\u1EBD h\u1EE7y m\u1ECDi k\u0129 n\u0103ng nh\u00E2n v\u1EADt, m\u1ECDi \u0111i\u1EC3m sp k\u0129 n\u0103ng s\u1EBD \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i, nh\u01B0ng ti\u1EC1n ti\u00EAu hao \u0111\u1EC3 h\u1ECDc k\u0129 n\u0103ng bao g\u1ED3m V\u00E0ng, Kim Di\u1EC7p, \u0110\u1ED3ng s\u1EBD kh\u00F4ng \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i.\n 3.T\u00FAi, kho v\u00E0 c\u00E1c v\u1EADt ph\u1EA9m trang b\u1ECB s\u1EBD kh\u00F4ng c\u00F3 thay \u0111\u1ED5i.";
    public static final String STR_PLAYER_CHANGE_JOB_ASK = "Mi s\u1EAFp chuy\u1EC3n ph\u00E1i th\u00E0nh: %U\nC\u1EA3nh b\u00E1o: \n1.Sau khi chuy\u1EC3n ph\u00E1i nh\u00E2n v\u1EADt s\u1EBD t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m, t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m kh\u00F4ng m\u1EA5t ti\u1EC1n.\n2. Sau khi chuy\u1EC3n ph\u00E1i s\u1EBD h\u1EE7y m\u1ECDi k\u0129 n\u0103ng nh\u00E2n v\u1EADt, m\u1ECDi \u0111i\u1EC3m sp k\u0129 n\u0103ng s\u1EBD \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i, nh\u01B0ng ti\u1EC1n ti\u00EAu hao \u0111\u1EC3 h\u1ECDc k\u0129 n\u0103ng bao g\u1ED3m V\u00E0ng, Kim Di\u1EC7p, \u0110\u1ED3ng s\u1EBD kh\u00F4ng \u0111\u01B0\u1EE3c tr\u1EA3 l\u1EA1i.\n 3. T\u00FAi, kho v\u00E0 c\u00E1c v\u1EADt ph\u1EA9m trang b\u1ECB s\u1EBD kh\u00F4ng c\u00F3 thay \u0111\u1ED5i.";
    public static final String STR_PLAYER_CHANGE_SUCCEE = "Ph\u00E1i m\u1EDBi: /cff0000%U/p\nNh\u00E2n v\u1EADt t\u1EF1 \u0111\u1ED9ng t\u1EA9y \u0111i\u1EC3m v\u00E0 x\u00F3a k\u0129 n\u0103ng \nH\u00E3y ch\u00FA \u00FD /c00ff00ph\u00E2n ph\u1ED1i l\u1EA1i \u0111i\u1EC3m thu\u1ED9c t\u00EDnh v\u00E0 h\u1ECDc l\u1EA1i k\u0129 n\u0103ng m\u1EDBi /p!";
    /**
     * Two slots: the first directly before /cff0000 with no space, the second right after the
     * question with no space.
     */
    public static final String STR_PLAYER_DROP_SKILL_ONE_ASK = "Mi \u0111\u1ED3ng \u00FD h\u1EE7y k\u0129 n\u0103ng %U/cff00001 c\u1EA5p/p ch\u1EE9?%U";
    public static final String STR_PET_ADD_SKILL = "T.n\u0103ng";
    public static final String STR_PET_ADD_SKILL_USE = "Ti\u1EBFp t\u1EE5c d\u00F9ng \u0111\u00E1 ti\u1EC1m n\u0103ng ";
    public static final String STR_PET_ADD_SKILL_NUM = "\u0110\u00E1 Ti\u1EC1m N\u0103ng tr\u00E2n th\u00FA c\u00F2n l\u1EA1i %U \n";
    public static final String STR_PET_ADD_SKILL_ASK = "\u0110\u1ED3ng \u00FD \u0111\u1ED5i ";
    public static final String STR_PET_ADD_SKILL_INFO_ASK = "\n/cff0000\u0110\u1ED3ng \u00FD thay \u0111\u1ED5i k\u0129 n\u0103ng kh\u00F4ng?/p";

    public static final String STR_PET_ADD_SKILL_INFO = "\n(Ti\u1EBFp t\u1EE5c d\u00F9ng \u0110\u00E1 Ti\u1EC1m N\u0103ng tr\u00E2n th\u00FA thay \u0111\u1ED5i k\u0129 n\u0103ng c\u0169.)";

    public static final String STR_PHOTO_TAB_NEWEST = "M\u1EDBi";
    public static final String STR_PHOTO_TAB_POPULARITY = "Hot";
    public static final String STR_PHOTO_TAB_CURRENT = "Hi\u1EC7n t\u1EA1i";
    /**
     * Two slots on one line, each after a label and a colon.
     */
    public static final String STR_PHOTO_GET_INFO = "T\u1EA1o: %U \u0110\u1ED9 l\u1EDBn: %U";
    public static final String STR_PHOTO_ALBUMS_ENTER = "V\u00E0o album";
    public static final String STR_PHOTO_ALBUMS_PLAYER = "B\u1EA3ng ng\u01B0\u1EDDi ch\u01A1i";
    public static final String STR_PHOTO_CAMERA_UNSUPPORT = "\u0110i\u1EC7n tho\u1EA1i kh\u00F4ng h\u1ED7 tr\u1EE3 ch\u1EE5p h\u00ECnh!";
    /**
     * Two slots: the first inside a /cff0000 … /p span, directly followed by the next word with no
     * space, and the second after \n at the end.
     */
    public static final String STR_PHOTO_COMMAND_INFO = "Mi c\u00F3 th\u1EC3 ch\u1ECDn /cff0000x\u00F3a/p ho\u1EB7c /cff0000%U/pb\u00ECnh lu\u1EADn n\u00E0y: \nT\u00EAn ng\u01B0\u1EDDi ch\u01A1i: %U";
    public static final String STR_PHOTO_COMMAND_SAY_DEL_ASK = "Mi \u0111\u1ED3ng \u00FD x\u00F3a b\u00ECnh lu\u1EADn n\u00E0y kh\u00F4ng? ";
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
     * Two slots: the first inside /c00FF00 … /p in the question, the second inside /cFFFF00 … /p
     * on the last line. The 1.1 is fixed text in its own span.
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
     * Begins with a space, so it can follow a number directly: 10000 followed by this text gives
     * the number, one space and the currency code.
     */
    public static final String STR_PAY_DESCRIBE_MONEY = " VND";
    public static final String STR_PAY_DESCEIBE_MOUNT_DETAIL = "Chi ti\u1EBFt th\u00FA c\u01B0\u1EE1i";
    public static final String STR_PAY_DESCRIBE_NEWEST_FASHION = "Th\u1EDDi trang";
    public static final String STR_PAY_DESCRIBE_FOREVER_MOUNT = "Th\u00FA c\u01B0\u1EE1i";
    public static final String STR_PAY_DESCRIBE_WAIT_DRAW_AWARD = "Nh\u1EADn";
    public static final String STR_PAY_DESCRIBE_SUPERSTRONG_PET = "Tr\u00E2n th\u00FA";
    public static final String STR_PAY_DESCRIBE_DRAW_AWARD = "L\u0129nh th\u01B0\u1EDFng";
    public static final String STR_PAY_DESCRIBE_IN_RECHARGE = "N\u1EA1p th\u1EBB ";
    public static final String STR_PAY_DESCRIBE_PET_DETAIL = "Chi ti\u1EBFt tr\u00E2n th\u00FA";
    public static final String STR_PAY_DESCRIBE_LEVEL = "Nh\u1EADn th\u01B0\u1EDFng c\u1EA7n \u0111\u1EA1t Lv %U";

    public static final String STR_PAY_EMAIL = "Th\u01b0 n\u1ea1p th\u1ebb";
    public static final String STR_PAY_MENU = "N\u1ea1p th\u1ebb";
    public static final String STR_PAY_FUNCTION_ERROR = "T\u00EDnh n\u0103ng n\u1EA1p th\u1EBB l\u1ED7i!";

    /**
     * The columns of spaces before = in this block are source layout only and do not affect the
     * values.
     */
    public static final String STR_PLAYER_EMAIL                         = "Thư người chơi";
    public static final String STR_PLAYER_EMAIL_SUCCESS                 = "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.";
    public static final String STR_PLAYER_HANG_SOLD                     = "Treo bán";
    public static final String STR_PLAYER_HP                            = "HP: ";
    public static final String STR_PLAYER_INFO                          = "Thông tin nhân vật ";
    public static final String STR_PLAYER_INFO_HEAD                     = "Giao diện thuộc tính ";
    public static final String STR_PLAYER_LEVEL2                        = "EXP Thần Kì";
    public static final String STR_PLAYER_LIST_INFO_MAP                 = "Bản đồ:  %U\n";
    public static final String STR_PLAYER_LIST_OFFLINE_DOING            = "Thực hiện nhiệm vụ offline %U";
    /**
     * Starts with a comma and a space and ends with a space, so it is meant to sit between other
     * pieces; the one %U is in the middle.
     */
    public static final String STR_PLAYER_LIST_OFFLINE_TIME             = ", dư %U ";
    public static final String STR_PLAYER_LIST_STATUS                   = "Trạng thái:  %U";
    public static final String STR_PLAYER_LIST_STATUS_CLOSE             = "Đang phong hiệu ";
    public static final String STR_PLAYER_LIST_STATUS_COMMENTS          = "Đang cấm bình luận (Album) ";
    public static final String STR_PLAYER_LIST_STATUS_ENGAGE            = "Đang thuê ";
    public static final String STR_PLAYER_LIST_STATUS_FROST             = "Đang đóng băng tài sản";
    public static final String STR_PLAYER_LIST_STATUS_MOUTH             = "Đang Cấm Ngôn ";
    public static final String STR_PLAYER_LIST_STATUS_SELL              = "Đang bán  ";
    public static final String STR_PLAYER_LIST_TEMP_DEL                 = "Tạm xóa còn dư %U ";
    public static final String STR_PLAYER_MANAGE_SUCCESS                = "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.";
    public static final String STR_PLAYER_MP                            = "MP: ";
    public static final String STR_PLAYER_NULL_TITLE                    = "Hãy đăng nhập vào game!";
    public static final String STR_PLAYER_PHOTO                         = "Ảnh của %U";
    public static final String STR_PLAYER_RAIDERS_APPLY                 = "Yêu cầu công lược nghề";
    public static final String STR_PLAYER_RAIDERS_APPLY_ENTR            = "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).";
    /**
     * Escaped double quotes \" around a phrase are part of the value. The 50 in TOP50 is fixed
     * text.
     */
    public static final String STR_PLAYER_RAIDERS_APPLY_INFO            = "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.";
    public static final String STR_PLAYER_RAIDERS_RECOMMEND             = "đề nghị chính thức";
    public static final String STR_PLAYER_SHOP_ALL                      = "Tổng: %U";
    /**
     * Four %U slots: the first inside square brackets, then three more in one sentence, with \n
     * before the last words.
     */
    public static final String STR_PLAYER_SHOP_COST                     = "[%U] %U tổng cộng chi %U mua %U\n của mi";
    public static final String STR_PLAYER_SHOP_OVER                     = "Kết thúc bày bán";
    public static final String STR_PLAYER_SHOP_REPLACE                  = "Vật phẩm tiệm được mua!";
    public static final String STR_PLAYER_SHOP_SELL_NULL                = "Thời gian bày hàng không bán được vật phẩm!";
    public static final String STR_PLEASE_WIAT                          = "Hãy đợi...";
    public static final String STR_POPULARITY_ALBUMS_LIST               = "Hot album";
    public static final String STR_POSITION                             = "Vị trí";
    public static final String STR_PRESS_5KEY                           = "Nhấn 5 ";
    public static final String STR_PRESS_HERE                           = "Nhấn đây";
    /**
     * Two slots: the first alone inside /c0000ff … /p, the second at the end after a fixed word.
     */
    public static final String STR_PRESS_KEY_OPEN                       = "Nhấn phím /c0000ff%U/p mở %U";
    public static final String STR_PRINCE                               = "Vương tử";
    public static final String STR_PRINCESS                             = "Công chúa";
    public static final String STR_PROP                                 = "Đạo cụ";
    public static final String STR_PUBLISH_COUNTRY_MISSION_ASK          = "Nhiệm vụ mi chọn và trước thao tác không giống, có thông báo nhiệm vụ không?";
    public static final String STR_PUBLISH_MISSION                      = "Báo";
    public static final String STR_PUT_COUNTRY_STORE                    = "Đặt vào quốc khố";
    public static final String STR_PUT_STORAGE                          = "Cất vào kho";
    public static final String STR_QQ_DIAMOND                           = "Ma Toản";
    public static final String STR_QQ_DIAMOND_ACTIVATE                  = "Kích hoạt Ma Toản";
    public static final String STR_QQ_DIAMOND_INFO                      = "Mọi nhân vật tài khoản này có đặc quyền Lam Toản:\n1.Có/c00ff00Lam Toản Tinh Linh/p，tăng thêm thuộc tính của Tinh Linh Bảo Hộ。\n2.có/c00ff00 đánh dấu thân phân Lam Toản/pHiển thị。\n3.Có/c00ff00Shop Lam Toản/pquyền mua。\n4.Có/c00ff00Đạo cụ và Trang bị Lam Toản/pquyền sử dụng。\n5.Có/c00ff00Thành tựu Lam Toản/p。\n6.Có/c00ff00Kho riêng Lam Toản/p。\n7.Mỗi ngày Login，đều được tặng/c00ff00 quà Lam Toản/p。\n8.Thành viên Lam Toản của Quốc gia mỗi tháng nhận phần thưởng hệ thho61ng。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.Mỗi ngày độ năng động +100。";
    public static final String STR_QQ_DIAMOND_IS_NOT                    = "Mở Ma Toản có thể hưởng quyền lợi Ma Toản! Đặc quyền Ma Toản có tác dụng với mọi nhân vật thuộc tài khoản.";
    public static final String STR_QQ_DIAMOND_PRIVILEGE                 = "Đặc quyền Ma Toản";
    public static final String STR_QQ_DIAMOND_RENEWAL                   = "Duy trì Ma Toản ";
    public static final String STR_QQ_DIAMOND_STORAGE                   = "Kho Ma Toản";
    public static final String STR_QUICK_ADDHP_FULL                     = "Điểm HP đầy, không cần dùng vật phẩm hồi phục ";
    public static final String STR_QUICK_ADDHP_NO_ITEM                  = "Không có vật phẩm hồi HP ";
    public static final String STR_QUICK_ADDHP_USE                      = "Dùng %U";
    public static final String STR_QUIT_ARENA                           = "Rời đấu trường";
    public static final String STR_QUIT_COUNTRY                         = "Rời quốc gia";
    public static final String STR_QUIT_ESCORT                          = "Rời áp tiêu";
    public static final String STR_QUIT_GAME                            = "Rời game";
    public static final String STR_QUIT_GAME_ASK                        = "Đồng ý thoát game không?";
    public static final String STR_QUIT_TEAMBOSS                        = "Rời phó bản";
    public static final String STR_RAIDERS                              = "Công lược";
    public static final String STR_RAIDERS_COMMENT                      = "Điểm";
    public static final String STR_RAMDOM                               = "Ngẫu nhiên";
    public static final String STR_RANK                                 = "Xếp hạng";
    public static final String STR_RANK_CHOICE_RANKMY                   = "Xếp hạng của tôi";
    public static final String STR_RANK_CHOICE_RANKSUBTYPE              = "Xem lựa chọn";
    public static final String STR_RANK_CHOICE_RANKTYPE                 = "Xếp hạng khác";
    public static final String STR_RANK_SOLDIER                         = "Lính";
    public static final String STR_REACH                                = "Đạt: ";
    public static final String STR_RECEIVE_DATA                         = "Nhận dữ liệu";
    public static final String STR_RECEIVE_EMAIL                        = "Nhận thư";
    public static final String STR_RECOVER                              = "Hồi phục";
    public static final String STR_RECOVE_DEL                           = "Khôi phục";
    public static final String STR_RECOVE_ROLE                          = "Khôi phục";
    public static final String STR_REDUCE                               = "Giảm";
    public static final String STR_REFRESH_BAG                          = "Sắp xếp túi";
    public static final String STR_REFRESH_MENU                         = "Làm mới";
    public static final String STR_REFRESH_RANDOM_MISSION               = "Cập nhật nhiệm vụ khiêu chiến ";
    /**
     * The only %U sits alone inside /cFF0000 … /p, and the text ends with a space after the
     * question.
     */
    public static final String STR_REFRESH_RANDOM_MISSION_ASK           = "Cài lại nhiệm vụ có thể lập tức nhận nhiệm vụ khiêu chiếu mới, nhưng trả /cFF0000%U/p, đồng ý không? ";
    public static final String STR_REFRESH_STORAGE                      = "Sắp xếp kho";
    public static final String STR_REMEMBER_SAFE_LOCK_PWD               = "Hãy nhớ mã an toàn: %U";
    public static final String STR_REMOVE                               = "Gỡ bỏ";
    public static final String STR_REMOVE_EQUIP                         = "Tháo";
    public static final String STR_REPAIR_EQUIP                         = "Sửa trang bị";
    /**
     * The digit 1 sits directly before /cff0000 with no space, so the number is outside the span
     * and the name inside it starts with a space.
     */
    public static final String STR_REPAIR_EQUIP_ASK                     = "Sửa mọi trang bị cần 1/cff0000 Vé Sửa Dã Ngoại /p, sửa không?";
    public static final String STR_REPAIR_EQUIP_INFO                    = "Mi có thể vào thành, tìm /cff0000 Thủ Vệ Thành /p sửa trang bị ";
    public static final String STR_REPAIR_EQUIP_SUCCESS                 = "Mọi trang bị trên người sửa thành công %U";
    public static final String STR_REPAIR_EQUIP_SURE                    = "Sửa mọi trang bị trên người cần %U, sửa không?";
    public static final String STR_REPAIR_EQUIP_SURE_SUCCESS            = "Sửa mọi trangbị thành công!";
    public static final String STR_REPLACE_INLAY_GEM                    = "Thay bảo thạch";
    public static final String STR_REPLACE_INLAY_GEM_ASK                = "Đồng ý thay bảo thạch mới?";
    public static final String STR_REPLACE_INLAY_GEM_SUCCEE             = "Thay bảo thạch thành công\n%U";
    public static final String STR_REPLACE_INLAY_GEN_NEED               = "Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n";
    public static final String STR_REQUEST_ADD_MASTER                   = "Thành công gửi yêu cầu bái sư, hãy chờ đợi!";
    public static final String STR_REQUEST_LIST_MENU                    = "D. Sách yêu cầu";
    public static final String STR_RESET_PASSWORD                       = "Cài lại mật mã";
    public static final String STR_RESET_PSD_INFO                       = "Hệ thống sẽ kiểm tra thông tin tài khoản và số điện thoại hoặc email đăng kí, sau khi kiểm chứng sẽ gửi mật mã mới tới điện thoại hoặc email ";
    public static final String STR_RESET_PSD_INFO2                      = "Hệ thống sẽ kiểm tra tài khoản và email, sau khi nhập đúng hệ thống sẽ gửi mật mã mới vào email.";
    public static final String STR_RESOLVE_ALL                          = "Phân giải tất cả";
    public static final String STR_RESOLVE_ITEM_ERROR                   = "Dữ liệu vật phẩm ô phân giải lỗi!";
    public static final String STR_RESOLVE_ITEM_NOT_EQUIP               = "Trong ô phân giải không thể có vật phẩm không phải trang bị!";
    public static final String STR_RESOLVE_NUM_OVER                     = "Vật phẩm ô phân giải không quá 30 cái!";
    /**
     * Two slots. The first is inside a /cc45712 … /p span, where /c is followed by the six digits
     * c45712. The second is at the very end after a colon and a space, so the list it stands for
     * is appended on the same line.
     */
    public static final String STR_RESOLVE_OINFO                        = "/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\nCần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U";
    public static final String STR_RESOLVE_SUCCESS                      = "Phân giải thành công, đã cho vào túi.\nNhận được các vật liệu: \n%U";
    public static final String STR_REST                                 = "Nghỉ";
    public static final String STR_RETURN_MIAN_VIEW                     = "Về giao diện chính";
    public static final String STR_REVIEW                               = "Xem";
    public static final String STR_ROLE_LIST                            = "Nhân vật";
    public static final String STR_ROUND_SKILL                          = "Từ động phóng";
    public static final String STR_ROUND_SKILL_TITLE                    = "Tự động";
    public static final String STR_RUN_ERROR                            = "Vận hành lỗi";
    /**
     * No slot. Three lines plus a trailing \n, so text appended after it starts on a new line.
     */
    public static final String STR_SAFELOCK_EXPLAIN                     = "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\nMỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\nVí dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n";
    public static final String STR_SAFE_LOCK_REMOVE_SUCCESS             = "Hủy khóa an toàn thành công!";
    public static final String STR_SALES_RECORD                         = "Log tiêu thụ";
    public static final String STR_SCHEDULE                             = "Tiến độ";
    public static final String STR_SEARCH                               = "Tra";
    public static final String STR_SEARCH_ALBUMS_ALL                    = "Xem tất cả";
    public static final String STR_SEARCH_ALBUMS_CURRENT                = "Hot trong ngày";

	public static final String STR_SEARCH_ALBUMS_NEW = "Tải lên mới";
	public static final String STR_SEARCH_ALBUMS_MAN = "Chỉ xem nam";
	public static final String STR_SEARCH_ALBUMS_WOMAN = "Chỉ xem nữ";
	public static final String STR_SEARCH_ALBUMS_RECOMMEND = "Xem đề cử";
	public static final String STR_SEARCH_ALBUMS_RANK = "Bảng Hot";
	public static final String STR_SEARCH_ALBUMS_ID = "Tìm ID ";
	public static final String STR_SEARCH_ALBUMS_NULL = "Không có dữ liệu phù hợp ";
	public static final String STR_SECRET = "Riêng";
	public static final String STR_SEE = "Xem";
	public static final String STR_SEEK = "Tìm";
	public static final String STR_SEE_ACHIEVE_ALL = "Mọi thành tựu";
	public static final String STR_SEE_ACHIEVE_COMP = "So thành tựu";
	public static final String STR_SEE_ACHIEVE_EXPLAIN = "So sánh thành tựu:  So sánh với người chơi này, bạn vẫn chưa đạt được các thành tựu sau.";
	public static final String STR_SEE_ACHIEVE_TITLE = "Thành tựu của %U";
	public static final String STR_SEE_ARMY = "Xem quân đội";
	public static final String STR_SEE_BATTLE_CONTIUNE = "Tiếp tục xem chiến";
	/**
	 * Four %U slots in the last line, written %U(%U?%U: %U). The parentheses, question mark and
	 * colon between them are literal text, not a conditional, so four values are needed for that
	 * one line.
	 */
	public static final String STR_SEE_BATTLE_WAITING = "Mi đã vào danh sách khiêu chiến lôi chủ, đang đợi chiến đấu.\nMi có thể chọn tiếp tục xem chiến hoặc thực hiện thao tác khác.\nTrước mi còn có %U(%U?%U: %U) đang đợi khiêu chiến! ";
	public static final String STR_SEE_COUNTRY = "Xem quốc gia";
	public static final String STR_SEE_DETAIL = "Xem chi tiết";
	public static final String STR_SEE_ORDER = "Xem đơn hàng";
	public static final String STR_SEE_PET_KEY_TIP = "(Nhấn phím 5 để xem chi tiết)";
	public static final String STR_SEE_PET_TIP = "(Nhấn lựa chọn xem chi tiết)";
	public static final String STR_SEE_STATUS = "Xem trạng thái";
	public static final String STR_SEND_SUCCESS = "Dịch chuyển thành công";
	public static final String STR_SEQUENCE = "%U lần";
	public static final String STR_SERVER_NULL = "Server trống!";
	public static final String STR_SERVER_STATE_STOP = "Server đang bảo trì!";
	public static final String STR_SERVICE_EMAIL = "CSThư";
	public static final String STR_SERVICE_SYSTEM_EMAIL = "CS/Thư hệ thống";
	public static final String STR_SET_AUTO_SKILL = "Thiết lập kĩ năng auto";
	public static final String STR_SET_FIGHT_NOW = "Đang chiến";
	public static final String STR_SET_REST_NOW = "Đang nghỉ ";
	public static final String STR_SET_SELECT = "Cài đặt chọn";
	public static final String STR_SEUL = "Đại hiệp";
	public static final String STR_SEX = "Giới";
	public static final String STR_SEX_FEMALE = "Phù thủy";
	public static final String STR_SEX_MALE = "Lữ khách";
	public static final String STR_SHARE_TO_MICROBLOG = "Chia sẻ blog (Kèm hình) ";
	public static final String STR_SHOPITEM_BUY_SUCCESS = "Mua thành công";
	public static final String STR_SHOPITEM_GOOD_SELL = "Sở G.Dịch-Thao tác bán";
	public static final String STR_SHOPITEM_NO_SELETE_ITEM = "Không có vật phẩm lựa chọn";
	public static final String STR_SHOPITEM_SELL_SUCCESS = "Bán thành công";
	public static final String STR_SHOP_ARENA = "Tiệm Thi Đấu";
	/**
	 * ASCII single quotes around Update sit inside a /c00ff00 … /p span as plain characters.
	 */
	public static final String STR_SHOP_BACKUP_START = "Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!";
	public static final String STR_SHOP_CANNOT_MOVE = "Đang bày bán không thể đi";
	public static final String STR_SHOP_COMBIN = "Tiệm Hợp Thành";
	public static final String STR_SHOP_INTEGRAL = "Tiệm Điểm";
	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "Tự động cung ứng vật phẩm %U cái, nhận được %U";
	public static final String STR_SHOP_ITEM_COMBIN_ALL = "Cường hóa trang bị sau khi hợp thành: ";
	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "Vật liệu yêu cầu: ";
	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(Hiện có %U)";
	/**
	 * Two slots, each after a label. There are two spaces between the first slot and the second
	 * label and two after the second colon.
	 */
	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "Bán: %U  Giá:  %U";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "Mua Sở G.Dịch";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "Mua vật phẩm này cần \n%U đồng ý mua không? ";
	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "Mua vật phẩm Sở G.Dịch thành công";
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "Giá vật phẩm có thể có dao động 10%, giá giao dịch có thể cao hơn hoặc thập hoăn giá bên trên.";
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "Giá vật phẩm dao động quá 10%, hãy xác nhận lại giá giao dịch.";
	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "Gửi đơn đặt hàng thành công!";
	public static final String STR_SHOP_ITEM_PRICE = "Ô: %U";
	public static final String STR_SHOP_ITEM_SELL_ASK = "Đồng ý bán %U không?";
	public static final String STR_SHOP_ITEM_SHOP_INFO = "Bày bán đã bắt đầu, người khác có thể mua vật phẩm của mi!";
	public static final String STR_SHOP_ITEM_SHOP_NULL = "Không có vật phẩm bày bán ";
	/**
	 * Two spans, each holding one %U: /cFFFF00 for the count, placed with no space after the first
	 * word, and /cff0000 for the cost.
	 */
	public static final String STR_SHOP_ITEM_USE_MONEY_BUY_ASK = "Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?";
	public static final String STR_SHOP_PETCOMPOSITE = "Tiệm hợp thành trân thú";
	public static final String STR_SHOP_REFRESH_BAG = "Đang bày bán không thể sắp xếp túi ";
	public static final String STR_SHOP_SKYARENA = "Tiệm Thiên Không";
	/**
	 * Five /cffff00 … /p spans. Three hold names in ASCII single quotes joined by ->, the arrow
	 * being plain text between spans, and another holds angle brackets, which are literal.
	 */
	public static final String STR_SHOW_MAP_SET_GUIDE = "Nhảy hình tải tài nguyên quá lớn, kiến nghị vào /cffff00'Hệ thống'/p->/cffff00'Cài đặt'/p->/cffff00'Cái đặt giao diện'/pthiết lập/cffff00<Bản đồ>/p thành /cffff00Đơn giản/Đóng/p để tiết kiệm lưu lượng!";
	public static final String STR_SIGNATURE_CARD = "Kí tên thiệp";
	public static final String STR_SISTER = "Tỉ tỉ";
	public static final String STR_SLAVE_GIRL = "Nha đầu";
	public static final String STR_SORT = "Thứ tự";
	public static final String STR_SPECIALCODE_SUCCESS = "Thao tác thành công, hãy vào hòm thư nhận thưởng!";
	public static final String STR_SPEED = "Tốc độ";
	public static final String STR_SPRITE_GUIDE = "Trợ Giúp";
	public static final String STR_SPRITE_GUIDE_EMAIL = "Liên hệ CS";
	public static final String STR_SPRITE_GUIDE_INFO = "Dùng trợ Giúp";
	public static final String STR_SPRITE_GUIDE_OTHER = "Xem có việc gì";
	public static final String STR_SPRITE_GUIDE_STRATEGY = "Mi có kiến nghị gì không?";
	public static final String STR_SP_POINT = "Điểm kĩ năng";
	public static final String STR_STAGE_BATTLE = "Thi đấu đã kết thúc!";
	public static final String STR_STALL_BUY = "Mua được vật phẩm bày bán %U";
	public static final String STR_STALL_END = "Đóng bày bán";
	public static final String STR_STALL_NOT_IN = "Mi không trong trạng thái bày bán ";
	/**
	 * Consists only of %U, so the result is exactly the substituted value with nothing added.
	 */
	public static final String STR_STALL_PLACE = "%U";
	public static final String STR_STALL_SELL_NULL = "Vật phẩm tiệm của mi vẫn chưa bán!";
	public static final String STR_STALL_UPITEM_FULL = "Vật phẩm đăng bày bán đã đầy!";
	/**
	 * Two slots. Two spaces come before the skill word, and the second slot follows the question
	 * mark and a space.
	 */
	public static final String STR_SKILL_DROP_ASK = "Mi đồng ý hủy  kĩ năng %U sao? %U";
	public static final String STR_SKILL_GETD_DESC_COST = "Tiêu: %U";
	public static final String STR_SKILL_GETD_DESC_EXPEND = "Kĩ năng tiêu ehao: %U";
	/**
	 * STR_SKILL_GETD_DESC_JOB and _LEVEL start with a space, so they are built to follow other
	 * text; _NEED_SP ends in \n.
	 */
	public static final String STR_SKILL_GETD_DESC_JOB = " Phái %U";
	public static final String STR_SKILL_GETD_DESC_LEVEL = " Cấp %U";
	public static final String STR_SKILL_GETD_DESC_NEED = "Yêu cầu: %U";
	public static final String STR_SKILL_GETD_DESC_NEED_SP = "Điểm kĩ năng tiêu hao: %U điểm\n";
	public static final String STR_SKILL_GETD_DESC_USE_HP = "%U HP";
	public static final String STR_SKILL_GETD_DESC_USE_MP = "%U MP";
	public static final String STR_SKILL_GETD_DESC_WEAPON = "Hạn chế vũ khí: %U";
	public static final String STR_SKILL_INFO = "Thông tin kĩ năng";
	public static final String STR_SKILL_INITIATIVE_CANCEL = "Đóng tự động chiến đấu";
	public static final String STR_SKILL_INITIATIVE_FAIL = "Đã hủy cài kĩ năng tự động chiến đấu.";
	public static final String STR_SKILL_INITIATIVE_SET = "Cài tự động chiến đấu";
	public static final String STR_SKILL_INITIATIVE_SUCCESS = "Mi đã cài đặt /cffff00%U/p thành kĩ năng tự động chiến đấu, trong chiến đấu sử dụng tự động chiến đấu sẽ tự động dùng kĩ năng này.";
	public static final String STR_SKILL_LACK_HP = "HP không đủ";
	public static final String STR_SKILL_LACK_MP = "MP không đủ";
	public static final String STR_SKILL_ORDER = "(Thứ tự %U)";
	public static final String STR_SKILL_SHOP_ID_ERROR = "ID tiệm kĩ năng không phù hợp ";
	public static final String STR_SKILL_SHOP_SKILL_NULL = "Sở kĩ năng không có kĩ năng có thể học ";
	public static final String STR_SKILL_TYPE_PET_NULL = "Hãy trang bị trân thú rồi tới tiệm kĩ năng trân thú!";
	public static final String STR_SKILL_WEAPON_DESTROY = "Vũ khí hỏng";
	public static final String STR_SKILL_WEAPON_DISCREPANCIES = "Vũ khí không hợp";
	public static final String STR_SKYARENA_BATTLE_FAIL_INFO = "Khiêu chiến thất bại. Khiêu chiến Thủ Hộ Giả thất bại không có bất cứ tổn thất nào, mi có thể tiếp tục khiêu chiến.";
	public static final String STR_SKYARENA_BATTLE_WIN_ALL_INFO = "Chúc mừng mi đánh bại mọi kẻ khiêu chiến ở Đấu Trường Thiên Không! Đấu Trường Thiên Không hôm nay đã kết thúc, mai hãy tới ";
	/**
	 * Two slots, each in a /cFFFF00 … /p span; the first span has a trailing space before /p. A
	 * fullwidth comma separates the sentences.
	 */
	public static final String STR_SKYARENA_BATTLE_WIN_INFO = "Chúc mừng mi đánh bại Thủ Hộ Giả, giờ mi vào /cFFFF00tầng %U /p Đấu Trường Thiên Không，/cFFFF00%U/p chặn trước mặt, đánh bại y mới có thể đi tiếp!";
	public static final String STR_SKYARENA_END = "Đấu Trường Thiên Không đã kết thúc!";
	public static final String STR_SKYARENA_EXIT_ASK = "Mi đồng ý rời Đấu Trường Thiên Không không?";
	public static final String STR_SKYARENA_EXIT_TITLE = "Rời Đấu Trường Thiên Không";
	/**
	 * One slot inside a /cFFFF00 span together with its floor word. A \n\n gives a blank line, and
	 * the digit 1 in a later span is fixed.
	 */
	public static final String STR_SKYARENA_FIRST_ENTER_INFO = "Chào mừng tới Đấu Trường Thiên Không, mi đang ở /cFFFF00tầng %U/p, đánh bại Thủ Hộ Giả của tầng này mới có tư cách khiêu chiến tầng tiếp theo.\n\nĐấu Trường Thiên Không mỗi lần giành chiến thắng 1 trận sẽ nhận được /cFFFF001 Điểm Khiêu Chiến/p, dùng Điểm Khiêu Chiến có thể đổi thưởng.";
	public static final String STR_SKYARENA_INIT_FAIL = "Khởi tạo Đấu Trường Thiên Không thất bại!";
	public static final String STR_SKYARENA_NOW_LAYER_INFO = "Thụ hộ tầng %U";
	public static final String STR_SKY_ATTR_ARENA = "Khiêu chiến";

	public static final String STR_START_SHOP_NO_ITEM = "Hãy chọn vật phẩm treo bán rồi mở bày bán!";

	public static final String STR_STATUS = "Trạng thái ";
	public static final String STR_STATUS_NUSELL = "Chưa bán";

	public static final String STR_STATUS_SELL = "Đang treo bán";

	public static final String STR_STATUS_TEMP_DEL = "Nhân vật tạm xóa, cần khôi phục xóa trước!";

	/**
	 * An English word as the whole label, whereas STR_LEVEL holds the abbreviation Lv.
	 */
	public static final String STR_STEP = "Level";

	public static final String STR_STORAGE_BAG_BIG_PANEL_NULL = "Container túi kho không tồn tại!";

	public static final String STR_STORAGE_COUNTRY = "Kho quốc gia";

	public static final String STR_STORAGE_COUNTRY_SYSTEM = "Phúc lợi quốc gia";

	public static final String STR_STORAGE_PLAYER = "Kho cá nhân";

	public static final String STR_STORAGE_TITLE_TITLE_NULL = "Tiêu đề kho không tồn tại!";

	public static final String STR_STORE_NUM = "Số ô kho";

	public static final String STR_STRENGTH = "Thực lực";

	public static final String STR_SUCCEE = "Thao tác thành công!";

	public static final String STR_SUPER_QQ = "Siêu Q";

	public static final String STR_SUPER_QQ_INFO = "Mọi nhân vật của tài khoản này đều có đặc quyền Siêu Q: \n1.Có hiện /c00ff00đánh dấu thân phận Siêu Q/p.\n2.Có quyền mua /c00ff00tiệm Siêu Q/p.\n3.Hàng ngày đăng nhập sẽ nhận được /c00ff00lễ vật siêu Q /p.\n4.Được /c00ff00vấn đáp Siêu Q/p.";

	public static final String STR_SUPER_QQ_SHOP_MSG = "/cFF0000Hội viên Siêu ! được giảm giá 10%./p\n";

	public static final String STR_SUPER_QQ_SHOP_MSG2 = "/cFF0000Hội viên siêu Q được giảm giá 10%./p\n";

	public static final String STR_SUPPLY = "Cung ứng";

	public static final String STR_SUPPLY_LIST = "Bảng cung ứng";

	public static final String STR_SURE_BIND_EMAIL_PHONE = "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ";

	public static final String STR_SYSTEM = "System";

	public static final String STR_SYSTEM_MOVE = "Thoát lag";

	public static final String STR_SYSTEM_SIM = "Sys";

	public static final String STR_TEAM = "Đội";

	public static final String STR_TEAMBOSS_CONTINUE_ASK_INFO = "Tích điểm nhận được khi chiến thắng sẽ kết toán sau khi phó bản đoàn đội kiết thúc!\nQuái vật ở đây Lv %U\nCòn lại %U nhóm quái";

	public static final String STR_TEAMBOSS_ENTER = "Vào phó bản";

	public static final String STR_TEAMBOSS_ENTER_FAIL = "Vào phó bản đoàn đội khởi tạo thất bại!";

	public static final String STR_TEAMBOSS_FAIL = "Thất bại. Bạn bị đưa ra khỏi phó bản quân đoàn, hãy vào lại!";

	/**
	 * Three slots, each inside /c00FF00 … /p, one per line, followed by fixed lines; the x2 is
	 * plain text.
	 */
	public static final String STR_TEAMBOSS_GET_INTEGRAL_INFO = "Trận phó bản đoàn đội này điểm Vinh Dự: /c00FF00%U/p\nSố quái quân đoàn quái vật còn lại: /c00FF00%U/p\nTổng điểm vinh dự cá nhân: /c00FF00%U/p\nĐiểm vinh dự sẽ kết toán sau khi phó bản kết thúc.\nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 tích điểm!";

	public static final String STR_TEAMBOSS_INIT_FAIL = "Khởi tạo phó bản đoàn đội thất bại!";

	/**
	 * STR_TEAMBOSS_OVER_NOTICE1 and 2 each end with a /c00FF00 span in which %U directly follows a
	 * fixed word with no space.
	 */
	public static final String STR_TEAMBOSS_OVER_NOTICE1 = "Chiến đấu thất bại, đại quân quái vật công hãm thành trì của ta.\nTrận này nhận được /c00FF00Điểm Vinh Dự%U/p";

	public static final String STR_TEAMBOSS_OVER_NOTICE2 = "Chiến thắng! Mọi người chơi tham chiến nhận được x2 tích điểm!\nChiến dịch này nhận được/c00FF00Điểm Vinh Dự%U/p";

	/**
	 * Same text as STR_QUIT_TEAMBOSS and as STR_TEAMBOSS_ENTER's counterpart wording elsewhere;
	 * the equal literals are one interned object, but each field is edited on its own.
	 */
	public static final String STR_TEAMBOSS_QUIT = "Rời phó bản";

	public static final String STR_TEAMBOSS_QUIT_ASK = "Mi đồng ý rời phó bản sao?";

	public static final String STR_TEAMBOSS_QUIT_END = "Phó bản đoàn đội đã kết thúc!";

	public static final String STR_TEAMBOSS_SELECT = "Hãy chọn quân đoàn quái vật tấn công ";

	public static final String STR_TEAMBOSS_SELECT_OTHER = "Quân đoàn quái vật đã bị tiêu diệt, hãy chọn quân đoàn quái khác!";

	/**
	 * Two slots. The first is inside a /c00ff00 span within square brackets; the second is glued
	 * to the closing bracket, so the text after the bracket starts with no space.
	 */
	public static final String STR_TEAM_ACCEPT_MISSION_TO_MEM = "[Nhận nhiệm vụ /c00ff00%U/p]%U";

	public static final String STR_TEAM_MISSION_TO_MEM = "[Hoàn thành nhiệm vụ /c00ff00%U/p]%U";

	public static final String STR_TEAM_NULL = "Mi vẫn chưa bắt đầu tổ đội!";

	/**
	 * Same as STR_TEAM and as GAME_TEXT entries 105 and 111. CHAT_CHANNEL and SELECT_CHANNEL take
	 * their labels from the table, not from these fields.
	 */
	public static final String STR_TEAM_SIM = "Đội";

	public static final String STR_TEL_PHONE_ERROR = "Nhập số điện thoại sai ";

	public static final String STR_TEL_PHONE_NUM_ERROR = "Số điện thoại không đúng ";

	public static final String STR_TEL_PHONE_TYPE_ERROR = "Nhập số điện thoại lỗi ";

	/**
	 * The four zeros are literal text after the slot: with 5 in the slot the result reads 50000.
	 * The scaling exists only in the shown string, not as arithmetic.
	 */
	public static final String STR_TEN_THOUSAND = "%U0000";

	/**
	 * %U directly followed by the word, so 3 gives 3 run into the word; STR_TEN_THOUSAND appends
	 * digits instead of a word.
	 */
	public static final String STR_THOUSAND = "%Ungàn";

	public static final String STR_TITLE = "Tiêu đề";

	public static final String STR_TI_DEL_RELATION_SUCCEE = "Hủy ẩn thành công!";

	public static final String STR_TODAY_MISSION = "Hôm nay";

	public static final String STR_TODO = "Chức năng đang nghiên cứu!";

	public static final String STR_TOMORROW_MISSION = "Mai";

	public static final String STR_TOP = "Thích ";

	/**
	 * Two /c0000ff spans, each wrapping a curly-quoted sign, + and then -, with a plain slash
	 * between the spans. The quotes are typographic characters, so they need no escaping.
	 */
	public static final String STR_TOUCH_ADD_SP = "Nhấn /c0000ff“+”/p / /c0000ff“-”/p để thêm điểm ";

	public static final String STR_TOUCH_ADD_SP_SURE = "Nhấn /c0000ffđây/p để thêm điểm ";

	public static final String STR_TOUCH_OPEN = "Nhấn vào đây mở %U";

	public static final String STR_TOURIST = "Khách";

	public static final String STR_TOURIST_CHAGENAME_ACCOUNT = "Tài khoản %U, hãy sửa thông tin tài khoản!";

	public static final String STR_TOURIST_CHAGENAME_INFO = "Chào %U, hãy sửa thông tin nhân vật sẽ nhận được phần thưởng phong phú!";

	public static final String STR_TOURIST_MODIFY_REC = "Khách (Đề cử) ";

	public static final String STR_TOURIST_NAME_NOT_FIT = "Nhập tài khoản khách không hợp lệ ";

	public static final String STR_TOURIST_REGISTER = "Khách đăng kí ";

	public static final String STR_TOURIST_REGISTER_ASK = "Tài khoản khách không thể thao tác chức năng này, hãy đăng kí xong rồi thực hiện, đăng kí không?";

	public static final String STR_TOURST_SUBMIT_MISSION_INFO = "TK khách không nhận được EXP, có đăng ký TK chính thức không?";

	public static final String STR_TREAD = "Ghét";

	public static final String STR_TYPE = "Loại";

	public static final String STR_TYPE_ACTOR_SELL_SEARCH = "Tìm nhân vật bán ra ";

	public static final String STR_TYPE_ACTOR_SELL_SEARCH_NAME = "Nhập tên hoặc Id nhân vật: ";

	public static final String STR_TYPE_BILL = "Nạp %U";

	public static final String STR_TYPE_BILL_NAME = "Nhập số thẻ: ";

	public static final String STR_TYPE_BILL_PWD = "Nhập mật mã thẻ: ";

	public static final String STR_TYPE_BIND_EMAIL = "Đăng kí email ";

	public static final String STR_TYPE_BIND_EMAIL_INPUT = "Hãy nhập email ";

	public static final String STR_TYPE_BIND_PHONE = "Đăng kí số điện thoại ";

	public static final String STR_TYPE_BIND_PHONE_INPUT = "Hãy nhập số điện thoại ";

	public static final String STR_TYPE_CHANGE_PASSWORD = "Sửa mật mã";

	public static final String STR_TYPE_CHAT_BEGIN = "Gửi chat %U";

	public static final String STR_TYPE_CHAT_CHANNEL_CHOICE = "Chọn kênh chat: ";

	public static final String STR_TYPE_CHAT_PRIVATE_CHOICE = "Chọn đối tượng PM: ";

	public static final String STR_TYPE_COUNTRY_ENTER_RATE = "Sửa thuế nhập cảnh ";

	/**
	 * Two slots, the second inside ASCII parentheses, then a colon and a space. Values 5 and 20
	 * give 5, the fixed word with 20 in brackets, then the colon.
	 */
	public static final String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U (Tối đa %U): ";

	public static final String STR_TYPE_COUNTRY_NAME = "Nhập tên quốc gia";

	public static final String STR_TYPE_COUNTRY_STORE_CONVERT = "Nhập điểm cống hiến trao đổi: ";

	public static final String STR_TYPE_COUNTRY_STORE_PUT = "Đặt vào kho quốc gia";

	public static final String STR_TYPE_COUNTRY_TAXRATE = "Sửa thuế suất";

	/**
	 * The range 0-100 is fixed text; nothing in this class enforces it.
	 */
	public static final String STR_TYPE_COUNTRY_TAXRATE_NUM = "Thuế suất quốc gia (0-100)";

	public static final String STR_TYPE_CREATE_UNION = "Tạo thế lực";

	public static final String STR_TYPE_CREATE_UNION_NAME = "Tên thế lực: ";

	public static final String STR_TYPE_GOODS_HAND_SELL = "Bảng treo bán (Nhập tổng giá)";

	public static final String STR_TYPE_GOODS_HAND_SELL_INFO = "Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!";

	public static final String STR_TYPE_GOODS_HAND_SELL_NUM = "Nhập số lượng vật phẩm (Nhiều nhất %U cái): ";

	public static final String STR_TYPE_GOODS_HAND_SELL_PRICE = "(Nhập tổng giá): ";

	public static final String STR_TYPE_GOODS_PROVIDE = "Sở G.Dịch";

	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_KEY = "Nhập từ khóa vật phẩm cần tìm ";

	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_NAME = "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)";

	/**
	 * An English word in the STR_TYPE_GOODS_* group, while GAME_TEXT entry 115 (TI_PURCHASE) holds
	 * a Vietnamese word instead.
	 */
	public static final String STR_TYPE_GOODS_PURCHASE = "Purchase";

	public static final String STR_TYPE_GOODS_PURCHASE_NUM = "Nhập số lượng mua: ";

	public static final String STR_TYPE_GOODS_PURCHASE_PRICE = "Nhập đơn giá: ";

	public static final String STR_TYPE_GOOD_LIST_BUY = "Sở G.Dịch- Bảng mua";

	public static final String STR_TYPE_GOOD_LIST_SUPPLY = "Sở G.Dịch-Bảng cung ứng";

	/**
	 * Its separator is an en dash with a space on each side. STR_TYPE_GOOD_LIST_BUY uses an ASCII
	 * hyphen followed by a space, and STR_TYPE_GOOD_LIST_SUPPLY an ASCII hyphen with no spaces.
	 */
	public static final String STR_TYPE_GOOD_PURCHASE_MENU = "Sở G.Dịch – Vật phẩm mua";

	public static final String STR_TYPE_LOCK_USER = "Đóng băng tài khoản";

	public static final String STR_TYPE_LOCK_USER_INFO1 = "Hệ thống kiểm tra tài khoản và số đăng kí, sau khi kiểm tra xong sẽ gửi thông tin tới số điện thoại đăng kí, hãy căn cứ nội dung tin nhắn để thao tác.";

	public static final String STR_TYPE_LOCK_USER_INFO2 = "Hãy xác nhận tài khoản này đã đăng kí số điện thoại.";

	public static final String STR_TYPE_LOCK_USER_PHONE = "Nhập số điện thoại đăng kí ";

	public static final String STR_TYPE_LOGIN = "Đăng nhập";

	public static final String STR_TYPE_LOGIN_NAME = "Tên user";

	public static final String STR_TYPE_LOGIN_PWD = "Mật mã";

	public static final String STR_TYPE_MAIL_ATTACH_ITEM = "Số lượng vật phẩm đính kèm";

	public static final String STR_TYPE_MAIL_ATTACH_ITEM_NUM = "Nhập số lượng vật phẩm: ";

	public static final String STR_TYPE_MAIL_CONTENT = "Nội dung thư";

	public static final String STR_TYPE_MAIL_CONTENT_ENTER = "Nhập nội dung: ";

	public static final String STR_TYPE_MAIL_GM_SEND = "Liên hệ CS";

	public static final String STR_TYPE_MAIL_GM_SEND_QUESTION = "Nhãn vấn đề: ";

	public static final String STR_TYPE_MAIL_GM_SEND_SUGGEST = "Kiến nghị";

	public static final String STR_TYPE_MAIL_MONEY = "Tặng tiền";

	public static final String STR_TYPE_MAIL_MONEY_ENTER = "Nhập %U";

	public static final String STR_TYPE_MAIL_NAME = "Người nhận";

	public static final String STR_TYPE_MAIL_NAME_ENTER = "Nhập người nhận: ";

	public static final String STR_TYPE_MAIL_REQMONEY = "Tiền trả phí";
	public static final String STR_TYPE_MAIL_SEND = "Người gửi";
	public static final String STR_TYPE_MODIFY_ACCCOUNT = "Sửa thông tin tài khoản ";
	public static final String STR_TYPE_MODIFY_NAME = "Sửa thông tin nhân vật";
	/**
	 * The 2~12 is fixed text with a tilde, and the value ends with a trailing space.
	 */
	public static final String STR_TYPE_MODIFY_NAME_INFO = "Hãy nhập tên nhân vật (2~12 kí tự) ";
	public static final String STR_TYPE_PET_CHANGE_NAME = "Sửa tên trân thú";
	public static final String STR_TYPE_PET_NEW_NAME = "Nhập tên trân thú mới ";
	public static final String STR_TYPE_PHOTO_ALBUMS_SEARCH = "Tìm album ";
	public static final String STR_TYPE_PHOTO_ALBUMS_SEARCH_N = "Nhập chủ nhân album: ";
	public static final String STR_TYPE_PHOTO_PREVIEW = "Xem trước hình (%U)";
	public static final String STR_TYPE_PLAYER_NAME = "Tạo nhân vật";	
	public static final String STR_TYPE_PLAYER_SHOP_BUY = "Bảng vật phẩm tiệm mua vào ";
	public static final String STR_TYPE_PLAYER_SHOP_BUY_NAME = "Nhập số lượng vật phẩm mua [%U] (Tối đa %U cái): ";
	public static final String STR_TYPE_PLAYER_SHOP_NAME = "Bày bán";
	public static final String STR_TYPE_PLAYER_SHOP_NAME_ENTER = "Hãy nhập tên bày bán";
	public static final String STR_TYPE_PLAYER_SHOP_PRICE = "Sửa đơn giá";
	public static final String STR_TYPE_PLAYER_SHOP_SELL = "Bảng bày bán bán ra";
	public static final String STR_TYPE_PLAYER_SHOP_SELL_NUM = "Nhập số lượng vật phẩm (Tối đa %U cái): ";
	public static final String STR_TYPE_PLAYER_SHOP_SELL_PRICE = "Nhập đơn giá: ";
	public static final String STR_TYPE_REGISTER = "Đăng kí";
	public static final String STR_TYPE_REGISTER_NAME = "Nhập tên user (6~32 kí tự)";
	public static final String STR_TYPE_REGISTER_PWD = "Nhập mật mã (6~32 kí tự)";
	public static final String STR_TYPE_SAFELOCK_MODIFY = "Sửa khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "Nhập mật mã khóa an toàn mới (4~6 số)";
	public static final String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "Nhập mật mã khóa an toàn cũ ";
	public static final String STR_TYPE_SAFELOCK_REMOVE = "Hủy khóa an toàn ";
	public static final String STR_TYPE_SAFELOCK_REMOVE_INFO = "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.";
	public static final String STR_TYPE_SAFELOCK_REMOVE_PWD = "Nhập mật mã khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_SET = "Cài khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_SET_INFO = "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \n";
	public static final String STR_TYPE_SAFELOCK_SET_PWD = "Hãy nhập mật mã khóa an toàn (4~6 số)";
	public static final String STR_TYPE_SAFELOCK_VERIFY = "Khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_VERIFY_INFO = "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\nChú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.";
	public static final String STR_TYPE_WAR_DECLARE = "Tiền quốc chiến";	
	/**
	 * Opens with an ASCII parenthesis and closes with a fullwidth one. The tab after the semicolon
	 * is outside the literal.
	 */
	public static final String STR_TYPE_WAR_DECLARE_INFO1 = "Chú ý: Nhập tiền quốc chiến, đối phương sẽ phải chi tiền quốc chiến bằng mi. (Nếu đối phương từ chối, chiến bại sẽ bị trừng phạt）";	
	public static final String STR_TYPE_WAR_DECLARE_INFO2 = "Tiền quốc chiến do hệ thống khấu trừ, sau khi kết thúc quốc chiến, bên thắng sẽ nhận toàn bộ.";
	public static final String STR_TYPE_WIN_ACTION_DO = "Thực hiện trừng phạt ";
	public static final String STR_TYPE_WIN_ACTION_DO_ERROR = "Chọn cảnh cáo đối phương 1 câu: ";	
	public static final String STR_TYPE_WIN_ACTION_DO_LEVEL = "Chọn giáng cấp kiến trúc 1 cấp: ";		
	public static final String STR_TYPE_WIN_ACTION_WARN = "Trừng phạt quốc chiến-Cảnh cáo";
	public static final String STR_TYPE_WIN_ACTION_WARN_TO = "Cảnh cáo đối phương: ";
	public static final String STR_UNEQUIP_BAG_NULL_ENG = "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!";
	public static final String STR_UNEQUIP_INDENTIFY = "Giải trừ trang bị mới có thể giám định!";
	public static final String STR_UNIONLIB_MYUNION_LIB_VIEW = "%U (Địch)";
	public static final String STR_UNIONLIB_UNION_LIB_ADD_APPLY = "Yêu cầu vào thế lực";
	public static final String STR_UNIONLIB_UNION_LIB_VIEW = "Xem thế lực";
	public static final String STR_UNION_APPLY_HELP_APPLY = "Xin viện quân";	
	public static final String STR_UNION_CHANGE = "Nhường chức min chủ";
	/**
	 * STR_UNION_COUNTRY_ASSAULT and _GARRISON put %U before a parenthesised word, while
	 * STR_COUNTRY_ATTACK and STR_COUNTRY_DEFEND hold the same parenthesised words alone, with no
	 * slot.
	 */
	public static final String STR_UNION_COUNTRY_ASSAULT = "%U (Công)";
	public static final String STR_UNION_COUNTRY_GARRISON = "%U (Thủ)";
	public static final String STR_UNION_KICK_OUT_MENBER = "Kích khỏi thế lực";	
	public static final String STR_UNION_LEAVE = "Rời thế lực";
	public static final String STR_UNIT_PRICE = "Đơn giá";
	public static final String STR_UNLIMITED = "Tất cả";
	public static final String STR_UNPARTNER = "Mi chưa kết hôn!";
	/**
	 * STR_UPDATE_LV_EXP and _EXP2 wrap the whole line in /cFFFF00 … /p and end in \n after it; the
	 * second has no space between its words and %U.
	 */
	public static final String STR_UPDATE_LV_EXP = "/cFFFF00Exp %U/p\n";
	public static final String STR_UPDATE_LV_EXP2 = "/cFFFF00EXP Thần Kì%U/p\n";
	public static final String STR_UP_SHOP = "Đưa lên";
	public static final String STR_USE = "Dùng";
	public static final String STR_USE_ITEM_COUNTRY_BOOK = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";
	public static final String STR_USE_ITEM_TITLE_INFO = "Nhận danh hiệu /c00FF00%U/p";	
	/**
	 * This text has four slots and STR_USE_LEARN_SKILL_ITEM_NEW below has three. In both, the last
	 * slot is glued to sp, so 12 gives 12sp.
	 */
	public static final String STR_USE_LEARN_SKILL_ITEM_ADD = "%U có /cffff00%U/p thăng cấp lên /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";	
	public static final String STR_USE_LEARN_SKILL_ITEM_NEW = "%U sẽ học kĩ năng mới /cffff00%U/p, cần tiêu hao %Usp, tiếp tục không?\n";	
	public static final String STR_USE_SUCCESS = "Dùng thành công";	
	public static final String STR_VERIIFICATION_CODE = "Mã kiểm tra";
	public static final String STR_VERSION_CHECK = "Kiểm tra phiên bản...";	
	public static final String STR_VIEW_BATTLE_LIST = "Đổi xem chiến";
	public static final String STR_VIEW_MAP_NEED_PORTAL_STONE = "/cFFFF00(Cần đá dịch chuyển)/p";
	public static final String STR_VIP = "VIP";
	public static final String STR_VIP_ACTIVATE = "Kích hoạt";
	/**
	 * Three slots, and a /c00ff00 span wraps the closing phrase. The same name appearing in
	 * several places needs a slot each, because the text cannot refer back to an earlier value.
	 */
	public static final String STR_VIP_ACTIVATE_INFO = "Trở thành %U có thể kích hoạt %U tinh linh và hưởng đặc quyền riêng. Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";
	public static final String STR_VIP_ACTIVATE_SUCCEE = "Kích hoạt thành công:  Bạn đã kích hoạt thành công VIP, nhận được đặc quyền VIP!";

	public static final String STR_VIP_ACTIVITYDATA_NOTVIP = "Bạn không phải %U, không thể thực hiện thao tác này, có mở đặc quyền %U không?";	
	public static final String STR_VIP_CAN_BUY = "%U mới có thể mua \n";
	public static final String STR_VIP_ITEM_INFO = "Chỉ có tác dụng với VIP";
	/**
	 * Four %U slots across two sentences; the same kind of value fills each position, and each
	 * occurrence needs its own value.
	 */
	public static final String STR_VIP_PAST_DUE_INFO = "Đặc quyền %U đã hết hạn, duy trì đặc quyền %U, có thể tiếp tục hưởng đặc quyền %U! Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";
	public static final String STR_VIP_PAY_ASK = "Tiếp tục thao tác bạn cần chi %U, đồng ý không?";
	public static final String STR_VIP_PRIVILEGE = "chi tiết";
	public static final String STR_VIP_QUESTION_ANSWER_RIGHT = "Đã trả lời đúng /c00ff00%U/p câu";
	public static final String STR_VIP_QUESTION_ERROR = "Sai rồi! \n";
	public static final String STR_VIP_QUESTION_FINISH = "Bạn đã trả lời hết mọi câu hỏi ngày hôm nay, mai hãy tới.";
	public static final String STR_VIP_QUESTION_MY_COUNT = "Hôm nay bạn còn %U lần trả lời";
	public static final String STR_VIP_QUESTION_PASS_ALL = "Chúc mừng bạn trả lời đúng mọi câu hỏi, phần thưởng thêm sẽ được phát qua thư.";
	public static final String STR_VIP_QUESTION_RIGHT = "Đúng rồi! \nNhận được %U\n";	
	public static final String STR_VIP_QUESTION_TITLE = "Hãy chọn đáp án đúng: \n";
	public static final String STR_VIP_RENEWAL = "Chi tiết";
	public static final String STR_VIP_RENEWAL_ASK = "Đặc quyền %U đã hết hạn, sau khi duy trì có thể tiếp tục hưởng đặc quyền %U! Có duy trì %U không?";
	public static final String STR_VIP_RENEWAL_SUCCEE = "Duy trì thành công:  Bạn đã thành công duy trì đặc quyền VIP! Có tác dụng với /c00ff00mọi nhân vật/p trong tài khoản đặc quyền VIP.";
	public static final String STR_VIP_SELL_EQUIP = "Bán trang bị";
	public static final String STR_VIP_SELL_EQUIP_ASK = "Bạn đồng ý bán %U không?";
	public static final String STR_VIP_SELL_EQUIP_INFO = "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!";	
	public static final String STR_VIP_SELL_FAIL = "Bán thất bại ";	
	public static final String STR_VIP_SHOP_NOT_VIP = "Bạn không phải %U, không thể mua vật phẩm %U. Có mở đặc quyền %U?";
	public static final String STR_VIP_SHOP_RENEWAL = "Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?";	
	public static final String STR_VIP_STORAGE = "Kho VIP";
	public static final String STR_VIP_STORAGE_SEE = "Xem kho %U";
	public static final String STR_VIP_STOREAGE_CNNONT_OPEN = "Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?";
	public static final String STR_VIP_TIME = "Kì hạn %U của bạn còn:  %U";
	public static final String STR_VIP_TIME_INFO = "Đặc quyền %U còn lại:  %U, chọn duy trì có thể kéo dài %U ngày dùng.";
	public static final String STR_WAITING = "Đang đợi...";
	public static final String STR_WAIT_NEXT_BATTLE = "Đợi trận sau...";	
	public static final String STR_WAP_SCHEME = "Mưu lược quân sự ";
	public static final String STR_WARBUILD_DESTROY = "Đã phá hủy";
	/**
	 * Four slots, one per line, the first in parentheses; the text ends with \n.
	 */
	public static final String STR_WARBUILD_GET_INFO = "(Cấp %U)\nĐộ bền: %U\nQuân đội: %U\nLính: %U\n";	
	public static final String STR_WARBUILD_GET_POWER_DESC = "Dưới %U %U, %U của mi";
	public static final String STR_WARBUILD_INFO = "Miêu tả: %U";
	public static final String STR_WARBUILD_INFO_DUR = "%U  Độ bền: %U";
	/**
	 * Nine %U slots, one per line after a label and colon. The first stands at the start of the
	 * second line and is followed directly by the next label with no separator, so a value there
	 * runs into it unless the value ends with its own break.
	 */
	public static final String STR_WARBUILD_INFO_NEED = "Thăng cấp cần: \n%USắt: %U\nGỗ: %U\nĐá: %U\nChỉ Lệnh Thư: %U\nQuân lực: %U\nPhồn vinh: %U\nCấp quân doanh: %U\nĐất: %U\n";	
	public static final String STR_WARBUILD_TO_OTHER_ARMY_EFF = "Hiệu ứng quân đối địch : %U";	

    /**
     * Not final, so unlike the STR_ constants it is not a compile-time constant: readers go
     * through getTips at run time and see whatever was last passed to setTip, starting from this
     * welcome text.
     */
    private static String TIP_TEXT = "Chào mừng vào game";
	/**
	 * Each TI_ value is an index into GAME_TEXT, and int fields initialised from literals are
	 * compile-time constants inlined into the classes that read them, just like the strings. The
	 * values, not the declaration order, decide which entry is read. Inserting an entry into
	 * GAME_TEXT shifts every later index, so a new text belongs at the end, with a new TI_ value
	 * equal to the old length.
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
	/**
	 * Declared before TI_MISSION_REWARD but holds the larger value, matching the table.
	 * getText(33) starts out equal to STR_BAG_FULL, though the field is fixed at compile time and
	 * the table entry can be replaced.
	 */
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
	/**
	 * Again 54 is declared before 53; the same kind of swap follows for 63 and 62, and for 69 and
	 * 68.
	 */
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
	/**
	 * The value 89 between TI_MERCENARY and this constant belongs to TI_ATTACK, declared further
	 * down; GAME_TEXT entry 89 holds its text.
	 */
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
	/**
	 * Value 122 is skipped here and taken by TI_BACK_SELECT further down, so the table entry at
	 * 122 still has a constant.
	 */
	public static final int TI_PUBLISH_ORDER = 121;
	public static final int TI_GET_ORDER = 123;
	public static final int TI_CANCEL_ORDER = 124;
	public static final int TI_SEE_ORDER = 125;
	public static final int TI_ORDER = 167;
	public static final int TI_MAIL_REPORT = 165;
	public static final int TI_SEARCH_NAME = 166;

	/**
	 * Value 168 is skipped between TI_ORDER and this constant. GAME_TEXT keeps an entry at 168,
	 * and every later index lines up with the table only because that entry is kept; removing it
	 * would move each of 169 to 217 onto its neighbour's text.
	 */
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
	/**
	 * Declared after TI_ACTIVATE though it is the smaller value. Its entry carries a %U slot, the
	 * same characters as STR_DAY, so a text read through getText can itself still need
	 * substitution.
	 */
	public static final int TI_DAY = 211;
	public static final int TI_CONSUME = 213;
	public static final int TI_YOU = 214;
	public static final int TI_CHALLENGE = 215;
	public static final int TI_COMMENTS = 217;
	/**
	 * TI_COMMENTS (217) is the highest value and matches the last table entry, so the table holds
	 * 218 texts, indexes 0 to 217.
	 */
	public static final int TI_VIEW_EMAIL = 216;
	/**
	 * From here to TI_PET_AUTO the values, 89 and then 122 to 164 in scattered order, fill the
	 * gaps left above. Their declaration order has no effect on lookups.
	 */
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
	 * The UI texts read by getText: entry i is the text of the TI_ constant whose value is i.
	 */
	public static String[] GAME_TEXT = {
			"Trang bị", // 0 TI_EQUIP
			"Khảm", // 1 TI_GEM
			"Hủy", // 2 TI_DROP
			"So sánh", // 3 TI_COMPARE_EQUIP
			"Trở về", // 4 TI_BACK
			"Tháo", // 5 TI_UN_EQUIP
			"Thông tin nhân vật", // 6 TI_PLAYER_INFO
			"Thử", // 7 TI_TEST
			"Dùng", // 8 TI_USE
			"Hủy so sánh", // 9 TI_BACK_COMPARE
			"Xem thông tin", // 10 TI_SEE_INFO
			"Tự động phóng", // 11 TI_AUTO_RELEASE
			"Hủy tự động phóng", // 12 TI_UN_RELEASE
			"Hủy kĩ năng", // 13 TI_UN_SKILL
			"Lỗi", // 14 TI_ERROR
			"Nhắc nhở", // 15 TI_WARM_SHOW
			"Xin nhập đội", // 16 TI_JOIN_TEAM
			"Rời đội", // 17 TI_LEAVE_TEAM
			"Mời vào đội", // 18 TI_INVITE_TEAM
			"Giải tán đội", // 19 TI_DISMISS_TEAM
			"Kích đội viên", // 20 TI_KICK_TEAMER
			"Thăng làm đội trưởng", // 21 TI_CHANGE_LEADER
			"PK", // 22 TI_PK
			"Đồng ý", // 23 TI_OK
			"Lỗi mạng, hãy kết nối lại!", // 24 TI_NETWORK_ERROR
			"Tải dữ liệu...", // 25 TI_LOADING
			"Đang tạo trường cảnh...", // 26 TI_MAP_CREATEING
			"Nhận nhiệm vụ", // 27 TI_ACCEPT_MISSION
			"Giao nhiệm vụ", // 28 TI_SUBMIT_MISSION
			"Hủy nhiệm vụ", // 29 TI_DELECT_MISSION
			"Không nhận", // 30 TI_NOT_ACCEPT_MISSION
			"Học", // 31 TI_LEARN
			"Phần thưởng", // 32 TI_MISSION_REWARD
			"Túi đầy", // 33 TI_BAG_FULL
			"Chat", // 34 TI_CHAT
			"PM", // 35 TI_PRIVATE_CHAT
			"Bán 1", // 36 TI_SELL_ONE
			"Bán 10", // 37 TI_SELL_TEN
			"Bán hết", // 38 TI_SELL_ALL
			"Nhiệm vụ", // 39 TI_MISSION
			"Người chơi xung quanh", // 40 TI_NEAR_PLAYER
			"Không có kĩ năng có thể dùng", // 41 TI_BATTLE_NO_SKILL
			"Gửi thư", // 42 TI_SEND_MAIL
			"Hòm thư", // 43 TI_MAIL_BOX
			"Thư hệ thống", // 44 TI_MAIL_TYPE_SYSTEM
			"Thư tiền", // 45 TI_MAIL_TYPE_MONEY
			"Thư nhiệm vụ", // 46 TI_MAIL_TYPE_TASK
			"Thư CS", // 47 TI_MAIL_TYPE_SERVICE
			"Thư người chơi", // 48 TI_MAIL_TYPE_PLAYER
			"Thư trả lại", // 49 TI_MAIL_TYPE_BACK
			"Thư xác nhận", // 50 TI_MAIL_TYPE_RECEIPT
			"Lấy đính kèm", // 51 TI_MAIL_PICK_ITEM
			"Xóa", // 52 TI_DELETE
			"Thư đã nhận", // 53 TI_MAIL_TYPE_SEND
			"Thu hồi thư", // 54 TI_MAIL_REGAIN
			"Thư đã gửi", // 55 TI_SEND_MAIL_BOX
			"Liên hệ CS", // 56 TI_SEND_GM_MAIL
			"Cảnh báo", // 57 TI_WARN
			"Trả lời", // 58 TI_MAIL_REPLY
			"Mua 99", // 59 TI_SHOP_BUY_NINETY_NINE
			"Mua 30", // 60 TI_SHOP_BUY_THIRTY
			"Mua 1", // 61 TI_SHOP_BUY_ONE
			"Mua", // 62 TI_SHOP_BUY
			"Bán", // 63 TI_SHOP_SELL
			"X", // 64 TI_ITEM_X
			"Tìm đường", // 65 TI_TASK_PATH
			"Từ chối", // 66 TI_MISSION_REFUSE
			"Nhận", // 67 TI_GET_MISSION
			"Người nhận", // 68 TI_MAIL_PLAYER
			"Viết thư", // 69 TI_MAIL_WRITE
			"Khác", // 70 TI_OTHER
			"Pet", // 71 TI_PET_LIST
			"Trang bị trân thú", // 72 TI_PET_EQUIP
			"Tháo trang bị trân thú", // 73 TI_PET_UP_EQUIP
			"Phóng sinh trân thú", // 74 TI_PET_DROP
			"Vật phẩm trân thú", // 75 TI_PET_ITEM
			"Từ chối thư", // 76 TI_MAIL_REFUSE
			"Trân thú", // 77 TI_PET_INFO
			"Thông tin thành", // 78 TI_CITY_INFO
			"Chi tiết", // 79 TI_DETAIL
			"Thuê dụng binh", // 80 TI_BUY_MERCENARY
			"Không thuê", // 81 TI_NO_BUY_MER
			"Sắp xếp", // 82 TI_EQUIP_REFRESH
			"Bắt đầu bày bán", // 83 TI_SHOP_START
			"Kết thúc bày bán", // 84 TI_SHOP_END
			"Vào tiệm", // 85 TI_IN_SHOP
			"Thư", // 86 TI_MAIL
			"Quan hệ", // 87 TI_RELATION
			"Dụng binh", // 88 TI_MERCENARY
			"Tấn công", // 89 TI_ATTACK
			"Kĩ năng", // 90 TI_SKILL
			"Vật phẩm", // 91 TI_ITEM
			"Tự động", // 92 TI_AUTO
			"Trạng thái", // 93 TI_STATUS
			"Bỏ chạy", // 94 TI_ESCAPE
			"Đưa lên", // 95 TI_UP_SHOP
			"Hạ", // 96 TI_DOWN_SHOP
			"Chỉnh đơn giá", // 97 TI_ADUST_PRICE
			"Log tiêu thụ", // 98 TI_PLAYER_SHOP_RECORD
			"Bán", // 99 TI_SHOP_TAB_SELL
			"Tiệm", // 100 TI_PLAYER_SHOP
			"Chủ tiệm", // 101 TI_PLAYER_SHOP_OWNER
			"T.Giới", // 102 TI_CHATMSG_WORLD
			"B.đồ", // 103 TI_CHATMSG_MAP
			"Quốc gia", // 104 TI_CHATMSG_COUNTRY
			"Đội", // 105 TI_CHATMSG_TEAM
			"PM", // 106 TI_CHATMSG_PLAYER
			"Hệ thống", // 107 TI_CHATMSG_SYSTEM
			"Thế giới", // 108 TI_CHANNEL_WORLD
			"Bản đồ", // 109 TI_CHANNEL_MAP
			"Quốc gia", // 110 TI_CHANNEL_COUNTRY
			"Đội", // 111 TI_CHANNEL_TEAM
			"Riêng", // 112 TI_CHANNEL_PLAYER
			"Treo bán", // 113 TI_HANG_SELL
			"Cung ứng", // 114 TI_SUPPLY
			"Thu mua", // 115 TI_PURCHASE
			"Kho", // 116 TI_STORAGE
			"Bày bán", // 117 TI_PUT_SHOP
			"Ngừng treo bán", // 118 TI_CANCEL_HANG_SELL
			"Bảng mua", // 119 TI_BUY_LIST
			"Bảng thu mua", // 120 TI_PURCHASE_LIST
			"Gửi đơn hàng", // 121 TI_PUBLISH_ORDER
			"Chọn lại", // 122 TI_BACK_SELECT
			"Lấy đơn hàng", // 123 TI_GET_ORDER
			"Hủy đơn hàng", // 124 TI_CANCEL_ORDER
			"Xem đơn hàng", // 125 TI_SEE_ORDER
			"Bạn bè", // 126 TI_FRIEND
			"Thêm sổ đen", // 127 TI_ADD_BLACK
			"Giám định", // 128 TI_IDENTIFY
			"Danh sách bạn bè", // 129 TI_FRIEND_LIST
			"Sổ đen", // 130 TI_BLACK_LIST
			"Ẩn", // 131 TI_NO_TALK
			"Khóa", // 132 TI_BIND
			"Sửa tên", // 133 TI_CHANGE_NAME
			"Mời vào quốc gia", // 134 TI_INVITE_COUNTRY
			"Xem thành", // 135 TI_SEE_CITY
			"Thông tin quốc gia", // 136 TI_COUNTRY_INFO
			"Xem bày bán", // 137 TI_SEE_PLAYER_SHOP
			"Hủy ẩn", // 138 TI_DEL_RELATION
			"Phân phối thuộc tính", // 139 TI_ATTR_SET
			"Thăng cấp", // 140 TI_UP_LEVEL
			"Học thăng cấp", // 141 TI_UP_LEARN
			"Xây dựng", // 142 TI_BUILD
			"Tướng quân", // 143 TI_GENERAL
			"Phó tướng", // 144 TI_VICE_GENERAL
			"Chat tạm", // 145 TI_TEMP_TALK
			"Vào bản đồ sự kiện", // 146 TI_INTO_ACTIVITY_MAP
			"Rời đi", // 147 TI_QUIT
			"Pet thủ công", // 148 TI_PET_HAND
			"Pet tự động", // 149 TI_PET_AUTO
			"Sư phụ", // 150 TI_MASTER
			"Nói", // 151 TI_TO_SAY
			"Tiếp tục giám định", // 152 TI_CONTINUE_IDNITIFY
			"Thay thuộc tính", // 153 TI_CHANGE_ATTRIBUTE
			"Chuyển quân", // 154 TI_REMOVE_ARMY
			"Tuyển quân", // 155 TI_INSERT_ARMY
			"Xóa quân đội", // 156 TI_DELETE_ARMY
			"Vào", // 157 TI_ENTER
			"Tự động chiến đấu", // 158 TI_AUTO_FIGHT
			"Phân giải", // 159 TI_INTEGRAL
			"Phân giải trang bị", // 160 TI_INTEGRAL_EQUIP
			"Cài khóa an toàn", // 161 TI_SOFELOCK_SET
			"Sửa khóa an toàn", // 162 TI_SOFELOCK_ALTER
			"Hủy khóa an toàn", // 163 TI_SOFELOCK_REMOVE
			"Cài lại khóa an toàn", // 164 TI_SOFELOCK_RESET
			"Báo cáo", // 165 TI_MAIL_REPORT
			"Tìm theo tên", // 166 TI_SEARCH_NAME
			"Đơn hàng", // 167 TI_ORDER
			"Trang bị", // 168: no TI_ constant; GameWorld shows it in the equipment guide
			"Làm mới nhiệm vụ", // 169 TI_MISSION_REFLASH
			"Giao nộp", // 170 TI_SUBMIT
			"Nộp nhiệm vụ", // 171 TI_MISSION_SUBMIT
			"Tiếp nhận", // 172 TI_ACCEPT
			"Đặt lại nhiệm vụ", // 173 TI_MISSION_RESET
			"Online", // 174 TI_ON_LINE
			"Không rõ", // 175 TI_UNKNOWN_STATUS
			" trước", // 176 TI_BEFORE
			"Lv %U", // 177 TI_LEVEL
			"Trang trước", // 178 TI_PREVIOUS_PAGE
			"Trang sau", // 179 TI_NEXT_PAGE
			"Xem chi tiết", // 180 TI_SEE_DETAILS
			"Xem chiến", // 181 TI_VIEW_BATTLE
			"Xem thành tựu", // 182 TI_SEE_ACHIEVE
			"Thêm bạn", // 183 TI_MAKE_FRIEND
			"Mời tổ đội", // 184 TI_TEAM_INVITE
			"Xem vật phẩm", // 185 TI_SEE_ITEM
			"Xem nhiệm vụ", // 186 TI_SEE_MISSION
			"Xem quốc gia", // 187 TI_SEE_COUNTRY
			"Đăng kí điện thoại", // 188 TI_BIND_PHONE
			"Đăng kí email", // 189 TI_BIND_EMAIL
			"Xem album", // 190 TI_SEE_PHOTO
			"Kích hoạt VIP", // 191 TI_VIP_ACTIVATE
			"Chat cùng kênh", // 192 TI_CHAT_SAME_CHANNEL
			"Cài đặt kênh chat", // 193 TI_SYSTEM_CHAT_SET
			"Xóa bạn", // 194 TI_DELETE_FRIEND
			"Dịch chuyển tới", // 195 TI_RELATION_FLY
			"Hủy sư đồ", // 196 TI_DEL_MASTER
			"Mời rời quốc gia", // 197 TI_LEAVE_COUNTRY
			"Điều chỉnh chức vụ", // 198 TI_ADJUST_JOB
			"Nhường ngôi", // 199 TI_BECOME_KING
			"Xóa khỏi quân đội", // 200 TI_ARMY_DELETE
			"Mua nhân vật", // 201 TI_BUY_PLAYER
			"Xem thông tin nhân vật", // 202 TI_SHOPPLAYER_INFO
			"Xem túi", // 203 TI_SHOPPLAYER_BAG
			"Xem trân thú", // 204 TI_SEE_PET
			"Xem kho", // 205 TI_SEE_STORE
			"Liên hệ người bán", // 206 TI_CANTACT_SELLER
			"Bái sư", // 207 TI_APPRENTICE
			"Xem thiệp", // 208 TI_CARD_VIEW
			"Hiện", // 209 TI_SHOW
			"Ẩn", // 210 TI_HIDE
			"%U ngày", // 211 TI_DAY
			"Kích hoạt", // 212 TI_ACTIVATE
			"Tiêu hao", // 213 TI_CONSUME
			"Mi", // 214 TI_YOU
			"Khiêu chiến", // 215 TI_CHALLENGE
			"Xem thư", // 216 TI_VIEW_EMAIL
			"Bình luận", // 217 TI_COMMENTS
	};

	/**
	 * Built once when the class initialises, so each getText entry keeps whatever getText returned
	 * at that moment. GAME_TEXT is declared above, so these hold its texts, and replacing
	 * the texts later does not update them. The literal entries never depend on GAME_TEXT.
	 */
	public static final String[] RELATION_TEXT = { "BạnThân", getText(TI_FRIEND),
			"Đạo Sư", getText(TI_NO_TALK), getText(TI_MASTER), getText(TI_TEMP_TALK) };

	/**
	 * Looks up a UI string by its TI_ index and never yields a null placeholder. If GAME_TEXT
	 * is null it returns "T_" plus the index, e.g. "T_23". An index outside the loaded array
	 * returns "TX_" plus the index, e.g. "TX_300" for a 218-entry table.
	 */
	public static String getText(int index) {
		// Holds the result of whichever branch runs. Every path assigns it before the single
		// return, so the method returns a string for any int argument without throwing.
		String string;
		// GAME_TEXT is a public, non-final field, so it can be set to null after initialisation;
		// this check makes that case return a marker instead of throwing NullPointerException. For
		// the arrays built below, GAME_TEXT is already assigned, since static initialisers run in
		// textual order.
		if (GAME_TEXT == null) {
			string = "T_" + index;
		} else {
			// Both bounds are checked: index >= 0 rejects negatives such as -1, and index <
			// GAME_TEXT.length rejects 218 and above for the 218 entries, so the array access
			// cannot throw ArrayIndexOutOfBoundsException. TI_COMMENTS = 217 is the last valid
			// index.
			if (index >=0 && index < GAME_TEXT.length) {
				// The entry is returned as stored, so entries with a %U slot, such as 177 and 211,
				// come back with the slot still in place.
				string = GAME_TEXT[index];
			} else {
				// Built by string concatenation of the prefix and the int, so a negative index
				// keeps its sign: -1 gives TX_-1.
				string = "TX_" + index;
			}
		}
		// Single exit: the string is either the table entry or one of the two markers built above.
		return string;
	}

	/**
	 * Built once during class initialisation from getText. GAME_TEXT is declared earlier, so these
	 * entries are real texts; placed above GAME_TEXT they would have captured T_ markers. Row 0
	 * holds entries 62 and 99, and rows 1 to 3 each hold 100 and 101 as three separate arrays.
	 * final fixes only the outer reference: rows and slots can still be reassigned, and changing
	 * one row does not touch the others.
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
	 * Has seven entries, as SELECT_CHANNEL does, so index i lines up with index i there. Each
	 * value has exactly one bit set: 8 to 128 are bits 3 to 7, 65536 is bit 16, and
	 * Integer.MIN_VALUE is bit 31, so they can be combined with | (8 | 16 = 24) and tested with &.
	 * Because bit 31 makes the value negative, a test such as (mask & v) > 0 fails for it, while
	 * != 0 holds.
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

	/**
	 * Returns the reference currently held in TIP_TEXT, which is the welcome literal until setTip
	 * replaces it.
	 */
	public static String getTips(){
		return TIP_TEXT;
	}
	/**
	 * Stores the argument as given, with no copy and no null check, so a later getTips returns
	 * exactly this reference, null included.
	 */
	public static void setTip(String tip){
		TIP_TEXT = tip;
	}

	/**
	 * Two welcome texts with different titles; the second ends with a trailing space. Unlike
	 * TIP_TEXT, they are constants and cannot be replaced at run time.
	 */
	public static final String STR_WEL_WORLD_OL = "Chào mừng đến Phong Vân Truyền Kỳ";
	public static final String STR_WEL_WORLD_OL_UC = "Chào mừng tới Vùng Đất Anh Hùng OL ";

	/**
	 * Same characters as GAME_TEXT entry 102 (TI_CHATMSG_WORLD). CHAT_CHANNEL reads the table
	 * entry, so replacing it changes the channel label but not this field.
	 */
	public static final String STR_WORLD = "T.Giới";
	public static final String STR_WORLD_SIM = "Thế";

	public static final String STR_WORLD_SHOP = "Shop";
	/**
	 * Same characters as GAME_TEXT entry 69 (TI_MAIL_WRITE); the field and the table entry can be
	 * changed independently.
	 */
	public static final String STR_WRITE = "Viết thư";

	public static final String STR_YES = "Có";

	public static final String STR_WORLD_CHAT_ROOM = "Phòng chat";
	/**
	 * The %U sits in parentheses after a fixed word, all inside one /cFF0000 … /p span.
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
	 * STR_WAR_COMMAND_INFO_REQ_* end in spaces (two for ARMY and BOOK, one for CAMP), so they can
	 * run along one line, while each CAN_REQ_* ends in \n after its /cFF0000 span, so those stack
	 * as lines.
	 */
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY = "Quân lực %U  ";
	/**
	 * Two slots; the second is written %U%): a value, a literal percent sign and a closing
	 * parenthesis, so 30 gives 30%) at the end.
	 */
	public static final String STR_WAR_COMMAND_INFO_REQ_ARMY_RT = "Điểm quân lực %U (Điểm quân lực tối đa %U%)";
	public static final String STR_WAR_COMMAND_CAN_REQ_ARMY = "Quân lực còn thiếu /cFF0000%U điểm/p\n";
	public static final String STR_WAR_COMMAND_INFO_REQ_BOOK = "Chỉ Lệnh Thư %U  ";
	public static final String STR_WAR_COMMAND_CAN_REQ_BOOK = "Chỉ Lệnh Thư còn thiếu /cFF0000%U cuốn/p\n";
	public static final String STR_WAR_COMMAND_INFO_REQ_CAMP = "Quân doanh Lv %U ";
	public static final String STR_WAR_COMMAND_CAN_REQ_CAMP = "Cấp quân doanh còn thiếu /cFF0000%U cấp/p\n";

	public static final String STR_WAR_COMMAND_LEVEL_INFO = "%U (Lv %U)";
	public static final String STR_WAR_COMMAND_GET_INFO_ROUND = "Số hiệp có tác dụng: %U";
	public static final String STR_WAR_COMMAND_DUR = "Độ bền %U điểm";

	/**
	 * STR_WARBUILD_TO_OTHER_EFF, _TO_OUR_EFF and _TO_OUR_ARMY_EFF end with a space, a colon, a
	 * space and %U; the space before the colon is part of each literal, as in
	 * STR_WARBUILD_TO_OTHER_ARMY_EFF.
	 */
	public static final String STR_WARBUILD_TO_OTHER_EFF = "Hiệu ứng đối với bên địch : %U";
	public static final String STR_WARBUILD_TO_OUR_EFF = "Hiệu ứng đối với bên mình : %U";
	public static final String STR_WARBUILD_TO_OUR_ARMY_EFF = "Hiệu ứng với quân ta : %U";
}
