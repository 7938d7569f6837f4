package com.hz.main;

/**
 * Public string constants for in-game UI text.
 */
public class GameText {
    /**
     * These are compile-time constants, so Java copies each value into every class that reads it.
     * After changing a string, recompile the callers too, or they keep showing the old text.
     */
    public static final String STR_CANCEL_HANG_SELL = "Ngừng";
    /**
     * The trailing space is part of the value. It is kept where the text may be joined to another
     * word, as in STR_CANNOT_OPEN, STR_CHOICE_EQUIP_ITEM, STR_CMD_FACE and STR_COMBIN_CONTINUE.
     */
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
     * The marker comes first with "(Xong)" directly after it, so the filled-in name runs into the
     * suffix with no space.
     */
    public static final String STR_CHALLENGE_MISSION_FINISH = "%U(Xong)";
    public static final String STR_CHANGE_ATT_ASK = "Mi đồng ý phân phối như vậy không? \n%U";
    public static final String STR_CHANGE_ATT_DESC_ATK_AGI = "Lực Đâm";
    public static final String STR_CHANGE_ATT_DESC_ATK_MAGIC = "Ma Công";
    public static final String STR_CHANGE_ATT_DESC_ATK_STR = "Lực Chém";
    public static final String STR_CHANGE_ATT_DESC_DEF_AGI = "Phòng Đâm";
    public static final String STR_CHANGE_ATT_DESC_DEF_MAGIC = "Ma Thủ";
    public static final String STR_CHANGE_ATT_DESC_DEF_STR = "Phòng Chém";
    public static final String STR_CHANGE_ATT_DESC_DODGE = "Né Tránh";
    public static final String STR_CHANGE_ATT_DESC_HPMAX = "HP Tối Đa";
    /**
     * Ends with a newline so the attribute lines that follow it start on their own row.
     */
    public static final String STR_CHANGE_ATT_DESC_INFO = "Thuộc tính thay đổi như sau: \n";
    public static final String STR_CHANGE_ATT_DESC_MPMAX = "MP Tối Đa";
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
     * This has the same text as STR_CHAT_PRIVATE but is a separate constant, so changing one does
     * not change the other. STR_CIMPOSITE_SIM and STR_COMMENT_CON pair up the same way.
     */
    public static final String STR_CHAT_PRIVATE_SIM = "PM";
    public static final String STR_CHILDE = "Công tử";
    public static final String STR_CHOICE = "Chọn";
    public static final String STR_CHOICE_BACKGROUND = "Chọn bối cảnh";
    public static final String STR_CHOICE_EQUIP_ITEM = "Chọn vật phẩm trang bị ";
    public static final String STR_CIMPOSITE = "Chung";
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
    public static final String STR_CMD_TYPE_ADD_FRIEND_INPUT = "Nhập tên bạn hoặc id: ";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY = "Đổi tích điểm";
    public static final String STR_CMD_TYPE_INTEGRAL_BUY_INPUT = "Hãy nhập số lượng mua: ";
    public static final String STR_CMD_UPLOAD = "Tải lên";
    public static final String STR_COLLECT = "Tìm";
    public static final String STR_COMBIN = "Hợp thành";
    /**
     * The leading newline pushes this note below whatever text comes before it, and the whole note
     * is inside one /c.../p pair.
     */
    public static final String STR_COMBINDESC_INFO = "\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
    public static final String STR_COMBIN_CONTINUE = "Tiếp tục hợp thành ";
    public static final String STR_COMBIN_EQUIP = "Hợp thành trang bị";
    /**
     * This string has two %U markers: the item goes first and a detail line second, on its own
     * line. It uses a full-width question mark.
     */
    public static final String STR_COMBIN_EQUIP_ASK = "Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？";
    public static final String STR_COMBIN_FOURTH_GET = "Hợp thành nhận được: \n %U";
    /**
     * The leading newline makes this text a new line after the text it follows.
     */
    public static final String STR_COMBIN_GET = "\nHợp thành có thể nhận được: %U";
    public static final String STR_COMBIN_NEW_ITEM = "Nhận được vật phẩm mới %U";
    public static final String STR_COMBIN_REPLACE_ALL = "Thay thuộc tính và kĩ năng";
    /**
     * This opens with a full-width parenthesis and closes with an ASCII one.
     * STR_COMBIN_REPLACE_INFO does the reverse.
     */
    public static final String STR_COMBIN_REPLACE_ASK = "（Dùng thay thuộc tính có thể nhận được thuộc tính mới, nếu không giữ lại thuộc tính cũ)";
    public static final String STR_COMBIN_REPLACE_INFO = "(Tiếp tục hợp thành có thể tạo ra thuộc tính và kĩ năng ngẫu nhiên mới）";
    public static final String STR_COMBIN_REPLACE_POWER = "Chỉ thay thuộc tính";
    public static final String STR_COMBIN_REPLACE_SKILL = "Chỉ thay kĩ năng";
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
     * The hour comes first and the minute second. STR_CONDITION_MONTH_DAY has the same two-marker
     * shape, with month first and day second.
     */
    public static final String STR_CONDITION_HOUR_MINUTE = "%U giờ %U phút";
    public static final String STR_CONDITION_IN_GUILD = "Vào bang hội";
    public static final String STR_CONDITION_IN_MAP = "Tới bản đồ %U";
    public static final String STR_CONDITION_JOB = "Phái %U";
    public static final String STR_CONDITION_KILL_MONSTER = "Hủy diệt";
    public static final String STR_CONDITION_LEVEL = "Đạt cấp %U";
    public static final String STR_CONDITION_MISSION = "Nhiệm vụ: ";
    /**
     * Two spaces come before the marker.
     */
    public static final String STR_CONDITION_MISSION_DOING = "Nhận nhiệm vụ  %U";
    public static final String STR_CONDITION_MISSION_DONE = "Xong nhiệm vụ <%U>";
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
    /**
     * Only the middle words sit between "/c00ff00" and "/p". Each "/c" plus six hex digits in this
     * file has a closing "/p", and edits should keep those pairs matched.
     */
    public static final String STR_CONGR_ADD_SP_SUCCESS = "Chúc mừng /c00ff00cộng điểm/p thành công";
    public static final String STR_CONGR_EQUIP_SUCCESS = "Chúc mừng trang bị thành công ";
    public static final String STR_CONG_GET_NEW_PET = "Chúc mừng mi nhận được trân thú mới";
    public static final String STR_CONG_UPDATE_LV = "/c00FF00Chúc mừng bạn thăng lên cấp %U/p";
    public static final String STR_CONG_UPDATE_LV2 = "/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p";
    public static final String STR_CONNECT_FAIL_TRY = "Kết nối thất bại, hãy thử lại!";
    public static final String STR_CONNECT_SERVICE_LOAD = "Kết nối server...";
    public static final String STR_CONNECT_START_FAIL = "Khởi tạo thất bại, hãy kiểm tra mạng!";
    public static final String STR_CONNECT_START_WAIT = "Đang khởi tạo, hãy thử lại sau!";
    public static final String STR_COOL = "Đang hồi";
    public static final String STR_COUNTRY = "Quốc gia";
    /**
     * It has two %U markers, one for the resource list and one for the remaining count. Reordering
     * the words means reordering the values that fill them.
     */
    public static final String STR_COUNTRYBOSS_ASK_INFO = "Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ";
    public static final String STR_COUNTRYBOSS_BATTLE_INFO = "Chiến báo";
    /**
     * Three %U markers appear in this order: the enemy, the points, and a trailing block after a
     * newline.
     */
    public static final String STR_COUNTRYBOSS_BATTLE_LOG = "Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U";
    public static final String STR_COUNTRYBOSS_BATTLE_RESOURCE = "Tài nguyên chiến trường";
    /**
     * It has two %U markers. The count sits inside its own /c.../p markup, so any edit must keep
     * that pair around the second marker.
     */
    public static final String STR_COUNTRYBOSS_BOSS_ASK = "Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.";
    /**
     * There is no space between %U and "Tới", so the text that fills the marker has to supply its
     * own break or spacing.
     */
    public static final String STR_COUNTRYBOSS_BOSS_OVER_ASK = "Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!";
    public static final String STR_COUNTRYBOSS_FAIL = "Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!";
    public static final String STR_COUNTRYBOSS_FIGHT = "Công chiếm cứ điểm";
    public static final String STR_COUNTRYBOSS_FIGHT_CONTINUE = "Tiếp tục công chiếm";
    public static final String STR_COUNTRYBOSS_FIRST_INFO = "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";
    public static final String STR_COUNTRYBOSS_GET_RESOURCE = "Đoạt được tài nguyên: \n%U\n";
    public static final String STR_COUNTRYBOSS_GET_SCORE = "Nhận được %U điểm cống hiến quốc gia.\n";
    /**
     * The "%" in "+5%" is followed by a space, not "U", so it is a literal percent sign and not a
     * %U marker. The text is wrapped in /c...FF00 ... /p markup with a trailing newline, so it can
     * be placed before more lines.
     */
    public static final String STR_COUNTRYBOSS_POWER_INFO = "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";

}
