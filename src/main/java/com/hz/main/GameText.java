package com.hz.main;

/**
 * Every field is a static final String set from a literal, so each one is a compile-time constant
 * that javac copies into the classes that read it. An edited text reaches those classes only when
 * they are recompiled as well.
 */
public class GameText {
    /**
     * This text holds two %U slots. The first sits in the points phrase and the second in the
     * challenges-left phrase, so values must be supplied in that order.
     */
    public static final String STR_ARENA_BATTLE_FAIL_INFO = "Mi chiến bại\nLần thì đấu này nhận được số điểm chiến đấu là /cff0000%U điểm/p\nMi còn /c00FF00%U lần/p khiêu chiến";
    public static final String STR_ARENA_BATTLE_WIN_INFO = "Chúc mừng mi chiến thắng! \nMi có thể tiếp tục chọn đối thủ, hoặc bị người chơi khác khiêu chiến, \nhãy luôn chuẩn bị chiến đấu!";
    public static final String STR_ARENA_ENTER_FAIL = "Vào đấu trường khởi tạo thất bại! ";
    public static final String STR_ARENA_EXIT_ASK = "Mi đồng ý rời đấu trường không?";
    public static final String STR_ARENA_EXIT_TITLE = "Rời trường đấu ";
    /**
     * This has the same two %U slots in the same order as STR_ARENA_BATTLE_FAIL_INFO: points
     * first, then remaining challenges.
     */
    public static final String STR_ARENA_GET_POINT_INFO = "Tích điểm nhận được trong trận này là /cFFFF00%U điểm/p\nMi còn có /cFFFF00%U lần /p khiêu chiến ";
    public static final String STR_ARENA_INIT_FAIL = "Khởi tạo trường đấu thất bại!";
    public static final String STR_ARENA_IS_MEMBER_MOVE = "Chỉ đội trưởng mới có thể thực hiện! ";
    public static final String STR_ARENA_IS_OWN = "Mi đã thành lôi chủ, lúc nào cũng có người muốn khiêu chiến để đoạt chức lôi chủ, hãy chuẩn bị! ";
    /**
     * This text has a single %U, the points earned, placed after two \n breaks, so it appears on
     * the third line.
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
    public static final String STR_ASSIGNED_MEMBER = "Thành viên ủy thác: %U";
    public static final String STR_ASSIGNED_MEMBERS = "Ủy thác thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_DEL = "Hủy thành viên này";
    public static final String STR_ASSIGNED_MEMBERS_FINISH = "Hoàn thành ủy thác";
    /**
     * This has the same literal as STR_ASSIGNED, so both names hold the same interned String.
     */
    public static final String STR_ASSIGNED_MISSION = "Ủy thác";
    /**
     * This text starts with two newline characters, so when it is appended to other text it begins
     * after a blank line.
     */
    public static final String STR_ATTACH_CAN_REPLACE_INFO = "\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p";
    /**
     * This ends in a newline, as does STR_ATTACH_GEM_VALUE, so when concatenated each value takes
     * its own line.
     */
    public static final String STR_ATTACH_GEM_COUNT = "Khảm bảo thạch: %U\n";
    public static final String STR_ATTACH_GEM_VALUE = "Thuộc tính bảo thạch: %U\n";
    public static final String STR_ATTACH_ITEM_FAIL_INFO = "Khảm thất bại, thuộc tính khảm nạmbảo lưu, lần áu khảm nạp sẽ bắt đầu lại!";
    /**
     * TITLE1, TITLE2 and TITLE3 read as one sentence only when joined in that order. Only TITLE2
     * carries a %U.
     */
    public static final String STR_ATTACH_ITEM_TITLE1 = "Mi đã khảm nạm thành công";
    public static final String STR_ATTACH_ITEM_TITLE2 = "viên bảo thạch thứ %U ";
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
    /**
     * Each /c followed by six hex digits opens a span that a later /p closes. Keep every opener
     * paired with its /p when editing these texts.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP = "Nhấn vào /c00ff00“+”/p tiến hành /c00ff00cộng điểm/p";
    /**
     * This has the same literal as STR_ATT_BUFF_GUIDE_ADD_SP, so both names refer to one interned
     * String and compare equal even with ==. Editing only one of them makes them differ.
     */
    public static final String STR_ATT_BUFF_GUIDE_ADD_SP_KEY = "Nhấn vào /c00ff00“+”/p tiến hành /c00ff00cộng điểm/p";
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
     * The single %U stands before the word for the currency, so only the amount is substituted.
     */
    public static final String STR_BAG_REPAIT_ITEM_COST = "Tổng cộng tiêu %U Đồng";
    public static final String STR_BAG_REPAIT_ITEM_SUCCESS = "Sửa mọi trang bị trên người thành công!";
    public static final String STR_BAG_WILL_FULL = "Túi sắp đầy";
    public static final String STR_BATTLE = "Chiến đấu";
    public static final String STR_BATTLE_ANI_ENGINE_AREAN_BEGIN = "Thi đấu bắt đầu, hãy chú ý chiến đấu.";
    public static final String STR_BATTLE_ANI_ENGINE_BATTLE_SEE = "Mi vào xem chiến ";
    public static final String STR_BATTLE_ARENA_OUT = "Thời gian thi đấu đã hết ";
    /**
     * In this and the battle messages below, the %U sits inside parentheses ahead of the message
     * text.
     */
    public static final String STR_BATTLE_ATKTYPE_MAGIC_INVALID = "(%U) ảo ảnh, vô hiệu";
    public static final String STR_BATTLE_ATTACK_CHOICE = "Chọn tấn công";
    public static final String STR_BATTLE_ATTACK_HERE = "Nhấn vào đây";
    public static final String STR_BATTLE_ATTACK_KEY_SURE = "Nhấn phím 5/ phím trung tâm";
    public static final String STR_BATTLE_ATTACK_TARGET = "Tấn công mục tiêu";
    public static final String STR_BATTLE_AUTO_CANCEL = "Hủy auto";
    public static final String STR_BATTLE_BUFFER_INVINCIBLE = "(%U) vô địch, không bị sát thương ";
    public static final String STR_BATTLE_BUFFER_RESIST_MAGIC = "(%U) ma công vô hiệu!";
    public static final String STR_BATTLE_BUFFER_RESIST_PHYSIC = "(%U) vật công vô hiệu!";
    public static final String STR_BATTLE_GROUP_NULL = "Không tìm thấy nhóm quái vật bản địa %U";
    public static final String STR_BATTLE_INIT_FAIL = "Khởi tạo battle thất bại ";
    public static final String STR_BATTLE_ITEM_PET_CANNOT_USE = "Trân thú không thể dùng vật phẩm!";
    public static final String STR_BATTLE_ITEM_USE_NULL = "Không có vật phẩm có thể dùng";
    public static final String STR_BATTLE_ITEM_USE_NULL_INFO = "Không có vật phẩm có thể dùng trong chiến đấu!";
    public static final String STR_BATTLE_LEFT_WIN = "Bên trái thắng";
    public static final String STR_BATTLE_PANEL_ORDER_ATTACK = "Công thường";
    public static final String STR_BATTLE_PANEL_ORDER_ITEM = "Vật phẩm-%U";
    public static final String STR_BATTLE_PANEL_ORDER_SKILL = "Kĩ năng-%U";
    public static final String STR_BATTLE_PET_ESCAPE = "Trân thú không thể chủ động bỏ chạy!";
    public static final String STR_BATTLE_RIGHT_WIN = "Bên phải thắng";
    public static final String STR_BATTLE_ROUND = "Hiệp %U";
    public static final String STR_BATTLE_ROUND_OVER = "Vượt số hiệp tối đa";
    public static final String STR_BATTLE_SEE = "Đang xem chiến...";
    public static final String STR_BATTLE_SKIP = " Bỏ qua ";
    public static final String STR_BATTLE_WAR_TIME_OUT = "Thời gian Quốc Chiến đã hết";
    public static final String STR_BBS = "Diễn đàn";
    public static final String STR_BINDING_NO_SHOP = "Vật phẩm khóa không thể bày bán!";
    /**
     * This value ends in a space and STR_CANCEL_BIND does not, so they are two different strings
     * and equals between them is false.
     */
    public static final String STR_BIND_CANCEL = "Hủy đăng kí ";
    public static final String STR_BIND_INFO = "Hệ thống kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm tra xong sẽ gửi thông tin hủy đăng kí tới số điện thoại hoặc email đăng kí, hãy căn cứ nội dung sms hoặc email để thao tác ";
    public static final String STR_BIND_INFO2 = "Hệ thống sẽ kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm trả sẽ gửi thông tin hủy đăng kí tới email của bạn, hãy căn cứ nội dung thư để thao tác ";
    public static final String STR_BIND_PHONE_MENU = "Đăng kí điện thoại";
    public static final String STR_BORNSTATUS_INFO_HAVE = "Trân thú có trạng thái bẩm sinh: \n";
    public static final String STR_BORNSTATUS_INFO_NO = "Trân thú này không có trạng thái bẩm sinh.";
    public static final String STR_BORN_STATUS = "Trạng thái bẩm sinh ";
    public static final String STR_BORTHER = "Ca ca";
    /**
     * This text ends in /f01 rather than in a /c span.
     */
    public static final String STR_BOX_NULL = "Xúi quẩy, trong rương không có gì!/f01";
    public static final String STR_BUIND_INFO = "Thông tin kiến trúc ";
    public static final String STR_BUY = "Mua";
    public static final String STR_BUY_OPERATE = "Thao tác mua";
    public static final String STR_CANCEL_BIND = "Hủy đăng kí";
}
