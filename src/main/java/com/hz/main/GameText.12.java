package com.hz.main;

// This file shows one part of the GameText class: a run of public static final String constants
// holding game UI text, from STR_START_SHOP_NO_ITEM through STR_TYPE_MAIL_NAME_ENTER.
// The other parts of the class hold its remaining members.
public class GameText {
	public static final String STR_START_SHOP_NO_ITEM = "Hãy chọn vật phẩm treo bán rồi mở bày bán!";

	/**
	 * The trailing space is part of the value, so text appended after it stays separated. Several
	 * prompts below end the same way, and trimming them joins the words.
	 */
	public static final String STR_STATUS = "Trạng thái ";
	public static final String STR_STATUS_NUSELL = "Chưa bán";

	public static final String STR_STATUS_SELL = "Đang treo bán";

	public static final String STR_STATUS_TEMP_DEL = "Nhân vật tạm xóa, cần khôi phục xóa trước!";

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

	/**
	 * The body is split into numbered items by \n. Each highlighted phrase opens with /c plus six
	 * hex digits and closes at /p. Dropping a /p would leave the run open into the text after it.
	 */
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

	/**
	 * Two %U slots, filled in order: the monster level first, then the number of groups left, as
	 * the surrounding words show. Reordering the slots means reordering the values supplied for
	 * them.
	 */
	public static final String STR_TEAMBOSS_CONTINUE_ASK_INFO = "Tích điểm nhận được khi chiến thắng sẽ kết toán sau khi phó bản đoàn đội kiết thúc!\nQuái vật ở đây Lv %U\nCòn lại %U nhóm quái";

	public static final String STR_TEAMBOSS_ENTER = "Vào phó bản";

	public static final String STR_TEAMBOSS_ENTER_FAIL = "Vào phó bản đoàn đội khởi tạo thất bại!";

	public static final String STR_TEAMBOSS_FAIL = "Thất bại. Bạn bị đưa ra khỏi phó bản quân đoàn, hãy vào lại!";

	/**
	 * Three %U slots in order: points from this run, monsters left, then the personal total. Each
	 * slot sits inside its own /c00FF00…/p run.
	 */
	public static final String STR_TEAMBOSS_GET_INTEGRAL_INFO = "Trận phó bản đoàn đội này điểm Vinh Dự: /c00FF00%U/p\nSố quái quân đoàn quái vật còn lại: /c00FF00%U/p\nTổng điểm vinh dự cá nhân: /c00FF00%U/p\nĐiểm vinh dự sẽ kết toán sau khi phó bản kết thúc.\nTrước khi kết thúc thời gian phó bản tiêu diệt mọi quái vật sẽ nhận đước x2 tích điểm!";

	public static final String STR_TEAMBOSS_INIT_FAIL = "Khởi tạo phó bản đoàn đội thất bại!";

	/**
	 * The single %U follows the label with no space and ends inside the coloured run, so the value
	 * shows in the same colour as the label.
	 */
	public static final String STR_TEAMBOSS_OVER_NOTICE1 = "Chiến đấu thất bại, đại quân quái vật công hãm thành trì của ta.\nTrận này nhận được /c00FF00Điểm Vinh Dự%U/p";

	public static final String STR_TEAMBOSS_OVER_NOTICE2 = "Chiến thắng! Mọi người chơi tham chiến nhận được x2 tích điểm!\nChiến dịch này nhận được/c00FF00Điểm Vinh Dự%U/p";

	public static final String STR_TEAMBOSS_QUIT = "Rời phó bản";

	public static final String STR_TEAMBOSS_QUIT_ASK = "Mi đồng ý rời phó bản sao?";

	public static final String STR_TEAMBOSS_QUIT_END = "Phó bản đoàn đội đã kết thúc!";

	public static final String STR_TEAMBOSS_SELECT = "Hãy chọn quân đoàn quái vật tấn công ";

	public static final String STR_TEAMBOSS_SELECT_OTHER = "Quân đoàn quái vật đã bị tiêu diệt, hãy chọn quân đoàn quái khác!";

	/**
	 * Two slots: the first is the mission name inside the highlighted brackets, the second follows
	 * the closing bracket with no separator. STR_TEAM_MISSION_TO_MEM below uses the same layout.
	 */
	public static final String STR_TEAM_ACCEPT_MISSION_TO_MEM = "[Nhận nhiệm vụ /c00ff00%U/p]%U";

	public static final String STR_TEAM_MISSION_TO_MEM = "[Hoàn thành nhiệm vụ /c00ff00%U/p]%U";

	public static final String STR_TEAM_NULL = "Mi vẫn chưa bắt đầu tổ đội!";

	/**
	 * Same text as STR_TEAM, but a separate constant, so editing one leaves the other unchanged.
	 */
	public static final String STR_TEAM_SIM = "Đội";

	public static final String STR_TEL_PHONE_ERROR = "Nhập số điện thoại sai ";

	public static final String STR_TEL_PHONE_NUM_ERROR = "Số điện thoại không đúng ";

	public static final String STR_TEL_PHONE_TYPE_ERROR = "Nhập số điện thoại lỗi ";

	/**
	 * The literal 0000 follows the slot directly with no separator, so a slot filled with 3 reads
	 * "30000".
	 */
	public static final String STR_TEN_THOUSAND = "%U0000";

	/**
	 * "ngàn" follows the slot with no space, so a slot filled with 5 reads "5ngàn".
	 */
	public static final String STR_THOUSAND = "%Ungàn";

	public static final String STR_TITLE = "Tiêu đề";

	public static final String STR_TI_DEL_RELATION_SUCCEE = "Hủy ẩn thành công!";

	public static final String STR_TODAY_MISSION = "Hôm nay";

	public static final String STR_TODO = "Chức năng đang nghiên cứu!";

	public static final String STR_TOMORROW_MISSION = "Mai";

	public static final String STR_TOP = "Thích ";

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
	 * Two slots: a label first, then the maximum allowed value shown in brackets.
	 */
	public static final String STR_TYPE_COUNTRY_ENTER_RATE_CON = "%U (Tối đa %U): ";

	public static final String STR_TYPE_COUNTRY_NAME = "Nhập tên quốc gia";

	public static final String STR_TYPE_COUNTRY_STORE_CONVERT = "Nhập điểm cống hiến trao đổi: ";

	public static final String STR_TYPE_COUNTRY_STORE_PUT = "Đặt vào kho quốc gia";

	public static final String STR_TYPE_COUNTRY_TAXRATE = "Sửa thuế suất";

	/**
	 * The 0-100 range is display text only; nothing in this class enforces it, so it must be kept
	 * in step with whatever limit the input check uses.
	 */
	public static final String STR_TYPE_COUNTRY_TAXRATE_NUM = "Thuế suất quốc gia (0-100)";

	public static final String STR_TYPE_CREATE_UNION = "Tạo thế lực";

	public static final String STR_TYPE_CREATE_UNION_NAME = "Tên thế lực: ";

	public static final String STR_TYPE_GOODS_HAND_SELL = "Bảng treo bán (Nhập tổng giá)";

	/**
	 * Prices entered under the hand-sell prompts are a total for the whole stack, not a per-item
	 * price. STR_TYPE_GOODS_PURCHASE_PRICE, by contrast, asks for a unit price.
	 */
	public static final String STR_TYPE_GOODS_HAND_SELL_INFO = "Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!";

	/**
	 * One slot for the largest quantity allowed.
	 */
	public static final String STR_TYPE_GOODS_HAND_SELL_NUM = "Nhập số lượng vật phẩm (Nhiều nhất %U cái): ";

	public static final String STR_TYPE_GOODS_HAND_SELL_PRICE = "(Nhập tổng giá): ";

	public static final String STR_TYPE_GOODS_PROVIDE = "Sở G.Dịch";

	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_KEY = "Nhập từ khóa vật phẩm cần tìm ";

	/**
	 * This text tells the player that supplied items sell automatically at the highest price, so
	 * this prompt takes only a quantity and no price.
	 */
	public static final String STR_TYPE_GOODS_PROVIDE_SEAR_NAME = "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)";

	public static final String STR_TYPE_GOODS_PURCHASE = "Purchase";

	public static final String STR_TYPE_GOODS_PURCHASE_NUM = "Nhập số lượng mua: ";

	public static final String STR_TYPE_GOODS_PURCHASE_PRICE = "Nhập đơn giá: ";

	public static final String STR_TYPE_GOOD_LIST_BUY = "Sở G.Dịch- Bảng mua";

	public static final String STR_TYPE_GOOD_LIST_SUPPLY = "Sở G.Dịch-Bảng cung ứng";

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
}
