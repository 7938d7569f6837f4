package com.hz.main;

/**
 * All fields are compile-time String constants, so Java copies their values into every class that
 * reads them. After editing a value, recompile those classes too, or they keep showing the old
 * text. The Vietnamese text also needs the source compiled with the same encoding it was saved in.
 */
public class GameText {
	public static final String STR_LOTTERY_DRAW_MONEY_NEED = " Thử tiếp cần: %U";

	public static final String STR_LOTTERY_DRAW_NOT_OPEN = " Chưa tới giờ ";

	/**
	 * The %U slot sits inside a span that opens with "/c" plus six hex digits and closes with
	 * "/p". Keep each pair intact when editing, or the span runs into the following text.
	 */
	public static final String STR_LOTTERY_DRAW_PREMIUMSNUM = " Tiếp tục thử /c00ff00%U/p lần sẽ nhận được phần thưởng thần bí ";

	/**
	 * Three %U slots. Read in order, they take the old number, the new number, and today's attempt
	 * count. Adding or removing a slot changes which value lands where.
	 */
	public static final String STR_LOTTERY_DRAW_RESULT_INFO = "Số cũ: %U \n Số mới:  %U\n  Hôm nay mi đã thử vận may %U lần";

	/**
	 * Ends with "\n" so that reward lines can be appended straight after the heading.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_HISINFO = "Số trúng thưởng: %U\nPhần thưởng: \n";

	/**
	 * Three %U slots. The first comes before the reward heading, the second holds the reward text,
	 * and the third holds the winner's name.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_INFO = "%U\nPhần thưởng: \n%U\nNgười trúng thưởng: %U";

	/**
	 * Starts with "\n", so it reads as an extra line when placed after other text. On its own it
	 * would show an empty first line.
	 */
	public static final String STR_LOTTERY_DRAW_REWARD_PIC = "\nPhần thưởng thần bí nhận được: %U";

	public static final String STR_LOTTERY_DRAW_TODAY_HISREWARD = "Thưởng hôm qua";

	public static final String STR_LOTTERY_DRAW_TODAY_REWARD = "Xem thưởng ";

	/**
	 * These short strings end with "\n" so that several can be joined into one block, one entry
	 * per line. Dropping the newline merges two entries onto a single line.
	 */
	public static final String STR_MAIL_AFFIX = "Đính kèm:  %U\n";

	public static final String STR_MAIL_BACK_SUCCESS = "Về thư thành công!";

	public static final String STR_MAIL_BOX = "Thư";

	public static final String STR_MAIL_BOX_NO_MAIL = "Không có thư để nhận";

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

	public static final String STR_MAIL_PICK_ASK = "Nhận thư này phải trả phí \n%U, tiếp tục không? ";

	public static final String STR_MAIL_PICK_ERROR = "Lấy thư dị thường ";

	public static final String STR_MAIL_PICK_GET_NUM = "Lấy bức thứ %U...";

	public static final String STR_MAIL_PICK_MONEY_INFO = "Tổng cộng lấy tiền %U\n";

	public static final String STR_MAIL_PICK_NULL = "Hiện tại mi không có thư để lấy";

	public static final String STR_MAIL_PICK_READ_NUM = "Đọc bức %U...";

	public static final String STR_MAIL_PICK_SUCCESS_INFO = "Thành công lấy thư trang hiện tại \n%U";

	public static final String STR_MAIL_PRESENT = "Tặng: %U\n";

	public static final String STR_MAIL_READ_MAIL = "Thư giao dịch";

	public static final String STR_MAIL_SEND = "Gửi";

	/**
	 * The marked span starts at the very beginning of the string and closes at "/p" partway
	 * through. Only the first clause falls inside it.
	 */
	public static final String STR_MAIL_SEND_ASK = "/cFF0000Nhưng không điền phí nhận /p, có tiếp tục gửi không? ";

	public static final String STR_MAIL_SEND_GM_SUCCESS = "Thư CS gửi thành công!";

	public static final String STR_MAIL_SEND_SUCCESS = "Gửi thư thành công!";

	/**
	 * Holds two marked spans and two numbered points separated by "\n". Each "/c" needs its own
	 * "/p".
	 */
	public static final String STR_MAIL_SEND_SUCCESS_INFO = "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";

	public static final String STR_MAIL_SYSTEM = "Hệ thống thư";

	public static final String STR_MAIL_TITLE_TYPE_BACK = "[%U] trả về";

	public static final String STR_MAIL_TITLE_TYPE_OTHER = "[%U] gửi cho";

	public static final String STR_MAIL_TITLE_TYPE_SEND = "cho [%U]";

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
	 * Figures such as 1.1, 5%, 3 days, level 40, 48 hours and 5 disciples are only display text
	 * here. Nothing in this class enforces them, so they must be kept in step with the rules they
	 * describe.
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
	 * Two %U slots. The first is the mercenary and the second is the cost shown on the next line.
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
	 * These country lines end with "\n" so they can be stacked into a block. The REWARD_COUNTRY_*
	 * and REWARD_CITY_* forms without "\n" are used standalone. The "2" suffix marks the stacking
	 * variant of the same wording.
	 */
	public static final String STR_MISSION_COUNTRY_ARMY = "Quân lực quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_IRON = "Sắt quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_PEOPLE = "Số dân quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_PROSPERITY = "Độ phồn vinh quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_STONE = "Đá quốc gia %U\n";

	public static final String STR_MISSION_COUNTRY_WOOD = "Gỗ quốc gia %U\n";

	/**
	 * The "<" and ">" are literal characters around the marked span. They are not part of the
	 * "/c…/p" markers.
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

	/**
	 * Unlike the surrounding prompts, this one has no %U slot. Any value meant to go in it has to
	 * be added separately.
	 */
	public static final String STR_MODEL_MONEY2_REPLACE = "Thay thế \n có tiếp tục không?";

}
