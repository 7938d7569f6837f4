package com.hz.main;

/**
 * Holds display strings as compile-time constants. Java copies such constant values into every
 * class that reads them, so a changed text only shows up once those classes are recompiled too.
 * "%U" marks a slot for a value. "/c" followed by six hex digits opens a marked span, and "/p"
 * closes it. Keep both forms intact when editing the wording.
 */
public class GameText
{

    public static final String STR_MODEL_MONEY3_NOT_ENOUGHT = "Đồng không đủ";
    /**
     * Ends with a newline so text that follows starts on its own line. The whole note sits inside
     * one /c…/p span, so the closing /p must stay before the newline.
     */
    public static final String STR_MODEL_MONEY_HAVE = "/cFF0000(Hiện có  %U)/p\n";
    /**
     * Takes two values in order. Swapping them would put each value in the wrong half of the
     * sentence.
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
     * Three %U slots, filled in order. Adding or removing one changes how many values the text
     * expects.
     */
    public static final String STR_MONSTERAI_SKILL_INFO = "Kĩ năng %U: Lv %U kĩ năng %U";
    /**
     * Labels from here on end with ": " so a value can be appended straight after without extra
     * spacing.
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
    /**
     * Same text as STR_MONSTER_BOOK, but kept as a separate constant, so changing one does not
     * carry over to the other.
     */
    public static final String STR_MONSTER_LIST_VIEW = "Hình quái";
    public static final String STR_MONSTER_MAGIC_BACK = "Phản Ma: ";
    public static final String STR_MONSTER_MAGIC_PENT = "Đâm Pháp Thuật: ";
    public static final String STR_MONSTER_MANA_ABSP = "Hút MP: ";
    public static final String STR_MONSTER_MONSTERTYPE = "Loại quái: ";
    public static final String STR_MONSTER_MP_MAX = "MP Tối Đa: ";
    public static final String STR_MONSTER_REWARD_EXP = "Exp rớt: ";
    public static final String STR_MONSTER_REWARD_MONEY = "Rớt %U";
    public static final String STR_MONSTER_SPEED = "Tốc Độ Ra Đòn: ";
    public static final String STR_MONSTER_TOUGH = "Cường Nhẫn: ";
    public static final String STR_MONSTER_WIL = "Ý Chí: ";
    public static final String STR_MORE_COMMENT = "Bình luận khác ";
    public static final String STR_MORE_OPERATE = "Thao tác khác";
    public static final String STR_MULTIPLE = "Chung";
    /**
     * Starts with a space and carries one %U for the key, so it reads correctly when appended
     * after other text.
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
     * Two %U slots inside one marked span. Both slots and the closing /p must stay inside the
     * span.
     */
    public static final String STR_NEED_MONEY_ARRAY = "/cFFFF00(Cần khấu trừ %U, tối đa trừ %U)/p";
    public static final String STR_NETWORK_BUSY_WAIT = "Mạng bận, hãy thử lại!";
    /**
     * The single value is shown inside square brackets.
     */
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
     * Ten numbered items separated by "\n". Each highlighted phrase opens with /c00ff00 and closes
     * with /p, so a new item needs the same pairing or the highlight runs on into following text.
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
    /**
     * Ends with a space, so whatever is appended after it is separated by a gap.
     */
    public static final String STR_NPC_RANDOM_MISSION_END1 = "Mi có thể tới đây nhận và trả nhiệm vụ khiêu chiến. Nhiệm vụ khiên chiến sẽ reset số lần hoàn thành vào giờ tròn ";
    /**
     * Also ends with a space for text appended after it.
     */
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
    /**
     * Two %U slots in one question, filled in order.
     */
    public static final String STR_OPEN_QUESTION_NOT_VIP = "Bạn vẫn chưa là %U, không thể tham gia trả lời %U. Có mở đặc quyền VIP không?";
    public static final String STR_OPEN_RECRUIT = "Chiêu mộ";
    public static final String STR_OPEN_STORAGE_FAIL = "Mở kho thất bại!";
    public static final String STR_OPEN_VIP = "Sau khi mở %U;";
    public static final String STR_OPEN_VIP_STORAGE_FAIL = "Mở kho %U thất bại!";
    public static final String STR_OPERATE = "Thao tác";
    public static final String STR_OPERATE_GOOD_SUPPLY_TITLE = "Ta muốn cung ứng vật phẩm";
    /**
     * Holds the same text as STR_OPERATE. The two are separate constants, so editing one leaves
     * the other unchanged.
     */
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
     * Three lines split by "\n". The first and third each sit inside their own /c…/p span, so
     * breaking a /p would spread the colour into the next line.
     */
    public static final String STR_PARTNER_APPLY_INFO = "/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p";
    public static final String STR_PARTNER_APPLY_NEED_TEAM = "Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!";
    public static final String STR_PARTNER_APPLY_SUCCESS_WAIT = "Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!";
}
