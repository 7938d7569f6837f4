package com.hz.main;

/**
 * Public string constants used for game interface messages.
 */
public class GameText {

	/**
	 * Every field is a static final String set from a literal, so it is a compile-time constant
	 * that javac copies into each class that reads it. After changing a value, recompile those
	 * classes as well, or they keep showing the old text. %U marks a slot filled at run time, in
	 * order of appearance.
	 */
	public static final String STR_ESCORT_NO_SHOP = "Vật phẩm đang áp tiêu không thể bày bán!";
	public static final String STR_ESCORT_PLAYER_LIST_NULL = "Đội ngũ nhiệm vụ không có dữ liệu!";
	public static final String STR_ESCORT_ROB_LIST_NULL = "Không có đội ngũ đang làm nhiệm vụ!";
	public static final String STR_ESCORT_ROB_MOVE = "Chưa tới hiệp của mi, cần đợi đối phương dịch chuyển mới có thể hành động!";
	public static final String STR_ESCORT_ROB_SUCCESS = "Cướp thành công";
	/**
	 * There are two %U slots, filled left to right. The first sits inside the brackets, ahead of
	 * the word for persons.
	 */
	public static final String STR_ESCORT_SIMPLE_DESC = "[%U người]%U";
	public static final String STR_ESCORT_STATE_FAVOURER_BATTLE = "Đối phương đang chiến đấu, hãy đợi...";
	public static final String STR_ESCORT_STATE_FAVOURER_NORMAL = "Đối phương đang hành động, hãy đợi...";
	public static final String STR_ESCORT_STATE_FAVOURER_OFFLINE = "Đối phương offline, hãy đợi...";
	public static final String STR_ESCORT_STATE_FINISH_CANCEL = "Người thực hiện hủy nhiệm vụ!";
	public static final String STR_ESCORT_STATE_FINISH_SYSTEM = "Người thực hiện đã chết trong nhiệm vụ!";
	public static final String STR_ESCORT_STATUS_MOVE = "Mi đã truyền chỉ lệnh, hãy đợi server cập nhật!";
	public static final String STR_ESCORT_TEAM = "Đội áp tiêu";
	public static final String STR_ESCORT_TIME = "Tính giờ";
	public static final String STR_ESCORT_TIME_OUT = "Quá giờ";
	public static final String STR_ESCORT_TURN_FAVOURER = "Lưu ý loại vẫn còn %U lần!";
	public static final String STR_ESCORT_TURN_FAVOURER_INFO = "Tính năng quan sát áp tiêu tạm không mở!";
	public static final String STR_ESCORT_WAIT = "Chờ đợi";
	public static final String STR_EVERT_DAY = "Thường ngày";
	public static final String STR_EXCHANGE = "Đổi";
	public static final String STR_EXCHANGE_TREASURY = "Kim khố";
	public static final String STR_EXECUTEABLE = "Có thể thực hiện";
	public static final String STR_EXIT_SEE_BATTLE = "Thoát xem chiến";
	public static final String STR_EXP = "EXP: %U";
	public static final String STR_EXPLAIN = "Chi tiết";
	public static final String STR_EXTRACTION_ORDER = "Lấy đơn hàng ";
	public static final String STR_FIGHTON = "Tiếp tục chiến đấu";
	/**
	 * This label, like several others here, ends with a space so that text joined after it stays
	 * separated. Trimming it runs the words together.
	 */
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
	 * Each /c plus six hex digits is inline markup that runs until its matching /p, not display
	 * text. Rewording must keep every pair whole. The \n moves the note in brackets onto a second
	 * line.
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
	 * The trailing \n means any text appended after this prompt starts on its own line.
	 */
	public static final String STR_GAME_SETTING_ASK = "Đồng ý cài đặt như vậy không?\n";
	public static final String STR_GEM = "Khảm";
	public static final String STR_GET_ACHIEVE = "Nhận danh hiệu thành tựu: %U";
	public static final String STR_GET_ACHIEVE_PAY_ASK = "Hiện mi vẫn không thể nhận thành tựu nạp thẻ, có tiến hành nạp không?";
	public static final String STR_GET_ALL_REWARD = "Nhận mọi phần thưởng ";
	public static final String STR_GET_BUFFER_INFO = "Nhận được BUFF %U\n";
	public static final String STR_GET_CODE = "Lấy mật mã ";
	public static final String STR_GET_FIRST_INFO = "Hãy chọn quân đoàn quái vật tấn công!\nHạ quái trong phó bản nhận điểm vinh dự, điểm vinh dự có thể đổi trang bị đạo cụ. \nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 điểm Vinh Dự!";
	/**
	 * The leading \n puts this line below whatever it is appended to.
	 */
	public static final String STR_GET_MONEY3 = "\nNhận %U Đồng";
	/**
	 * There are two %U slots, and the second sits inside the /c ... /p run, so the value
	 * substituted there is wrapped by that markup.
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
	public static final String STR_GOOD_PROVIDE_SUCCESS_INFO = "Thành công cung ứng vật phẩm %U cái, nhận %U";
	public static final String STR_GOOD_PURCHASE_GET_INFO = "Thành công lấy vật phẩm mua được %U cái";
	public static final String STR_GOOD_SUPPLY_NOW_HAVE_NUM = "(Hiện có %U cái)";
	public static final String STR_GRADE = "Phẩm chất";
	public static final String STR_GUIDE_ADD_POINT_SURE = "Hãy thao tác /c00ff00 cộng điểm/p!";
	public static final String STR_GUIDE_CONTINUE_TOUCH = "\n/cffff00(Chạm tiếp tục)/p";
	/**
	 * /i03020 is an inline sequence like /c and /p. It must stay exactly as written and is not
	 * part of the readable sentence.
	 */
	public static final String STR_GUIDE_NPC_TOUCH = "Thử chạm /c00ff00npc/p bên cạnh, /i03020 trên đầu hiển thị có nhiệm vụ cần bạn tới hoàn thành.";
	public static final String STR_GUIDE_SURE = "Nhấn chỉ dẫn thao tác!";
	public static final String STR_HANG_SELL = "Treo bán";
	public static final String STR_HANG_SOLD_OPERATE = "Thao tác treo bán";
	public static final String STR_HAVE_NOT_BUFFER = "Không có hiệu ứng BUFF!";
	/**
	 * This is a fixed zero with no %U, so it always shows the same amount.
	 */
	public static final String STR_HAVE_NO_TIME = "0 phút";
	public static final String STR_HAVE_SEND_EMAIL = "Thư đã gửi";
	public static final String STR_HELP_DATA_LIST = "Hướng dẫn chiến lược";
	public static final String STR_HEROINE = "Nữ hiệp";
	public static final String STR_HIDDEN_LOVE = "Yêu thầm";
	public static final String STR_HIDDEN_LOVE_TEL_OTHER_ASK = "Có nói với đối phương? ";
	public static final String STR_HONOUR = "Vinh Dự";
	public static final String STR_HOUR = "%U giờ";
	/**
	 * This percent sign is literal text with no U after it, so it is not a slot.
	 */
	public static final String STR_HP_UNDER_QUARTER = "HP thấp hơn 25%";
	public static final String STR_HTTP_TRY_OPEN_WAIT = "Thử kết nối 2, hãy đợi...";
	/**
	 * There is no space between the slot and the unit, so a value of 3 yields "3trăm triệu".
	 */
	public static final String STR_HUNDRED_MILLION = "%Utrăm triệu";
	public static final String STR_IDENTIFY_RESULT = "Kết quả giám định ";
	public static final String STR_ID_NULL = "Không có ID này";
	public static final String STR_IMG_CHECK_LOGIN = "Kiểm chứng Mã Kiểm Chứng";
	public static final String STR_IMG_CHECK_LOGIN_INFO = "Hãy nhập Mã Kiểm Chứng:";
	/**
	 * The string opens with a %U slot followed directly by /c markup, so the substituted text
	 * comes first, ahead of the question.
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
	 * There are three %U slots, filled strictly left to right. Rewording that moves them must also
	 * reorder the arguments passed with them, or each value lands in the wrong place.
	 */
	public static final String STR_INTEGRAL_BUY_ASK = "Cần tiêu hao %U\n mi đồng ý cần đổi vật phẩm %U x %U không?";
	public static final String STR_INTEGRAL_BUY_NUM_NULL = "Số lượng vật phẩm không thể nhỏ hơn 1!";
	public static final String STR_INTEGRAL_BUY_SUCCESS = "Tích điểm đổi vật phẩm thành công!";
	public static final String STR_INTEGRAL_INFO = "Điểm Vinh Dự %U";
	public static final String STR_INTEGRAL_NO_ITEM = "Hãy đặt trang bị cần phân giải vào ô phân giải!";
	public static final String STR_INTEGRAL_SKYARENA_INFO = "Điểm khiêu chiến Thiên Không %U";
	public static final String STR_IN_AUTO_RUN = "Tự dò đường...";
	public static final String STR_IN_CREATE_SCREEN = "Đang tạo trường cảnh...";
	public static final String STR_IN_PROCESSING_REVIEW = "Đang kiểm tra";
	public static final String STR_IN_SHOP_NO_DEL = "Vật phẩm tiệm bán không thể vứt bỏ ";
	public static final String STR_IN_SHOP_NO_JUMP = "Đang bày bán không thể nhảy hình ";
	public static final String STR_IN_SHOP_NO_UNEQUIP = "Vật phẩm tiệm bán không thể gỡ xuống";
	public static final String STR_IN_SHOP_NO_USE = "Không thể dùng vật phẩm trong bày bán!";

}
