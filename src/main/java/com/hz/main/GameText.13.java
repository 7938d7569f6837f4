package com.hz.main;

/**
 * Display string constants used by the game UI.
 */
public class GameText {

	/**
	 * Placeholders are written %U and are filled in the order they appear. Callers must pass
	 * exactly as many values as a string holds. Reordering the %U tokens in a translation swaps
	 * the values shown.
	 */
	public static final String STR_TYPE_MAIL_REQMONEY = "Tiền trả phí";
	public static final String STR_TYPE_MAIL_SEND = "Người gửi";
	/**
	 * Trailing spaces in some strings are part of the value. Trimming them changes the spacing
	 * wherever the text is joined to something else.
	 */
	public static final String STR_TYPE_MODIFY_ACCCOUNT = "Sửa thông tin tài khoản ";
	public static final String STR_TYPE_MODIFY_NAME = "Sửa thông tin nhân vật";
	/**
	 * The 2~12 range is prompt text only and nothing here enforces it. It must be changed together
	 * with the check that accepts the name.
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
	/**
	 * The same holds for the 6~32 ranges of the user name here and the password on the next line.
	 */
	public static final String STR_TYPE_REGISTER_NAME = "Nhập tên user (6~32 kí tự)";
	public static final String STR_TYPE_REGISTER_PWD = "Nhập mật mã (6~32 kí tự)";
	public static final String STR_TYPE_SAFELOCK_MODIFY = "Sửa khóa an toàn";
	/**
	 * The safe-lock code is described as 4~6 digits here and again in the set prompt below, so
	 * keep both texts in step.
	 */
	public static final String STR_TYPE_SAFELOCK_MODIFY_NEW_PWD = "Nhập mật mã khóa an toàn mới (4~6 số)";
	public static final String STR_TYPE_SAFELOCK_MODIFY_OLD_PWD = "Nhập mật mã khóa an toàn cũ ";
	public static final String STR_TYPE_SAFELOCK_REMOVE = "Hủy khóa an toàn ";
	public static final String STR_TYPE_SAFELOCK_REMOVE_INFO = "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.";
	public static final String STR_TYPE_SAFELOCK_REMOVE_PWD = "Nhập mật mã khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_SET = "Cài khóa an toàn";
	/**
	 * Ends in a newline so that text appended after it starts on its own line. Other strings
	 * ending in \n rely on the same behaviour.
	 */
	public static final String STR_TYPE_SAFELOCK_SET_INFO = "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \n";
	public static final String STR_TYPE_SAFELOCK_SET_PWD = "Hãy nhập mật mã khóa an toàn (4~6 số)";
	public static final String STR_TYPE_SAFELOCK_VERIFY = "Khóa an toàn";
	public static final String STR_TYPE_SAFELOCK_VERIFY_INFO = "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\nChú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.";
	public static final String STR_TYPE_WAR_DECLARE = "Tiền quốc chiến";	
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
	public static final String STR_UNION_COUNTRY_ASSAULT = "%U (Công)";
	public static final String STR_UNION_COUNTRY_GARRISON = "%U (Thủ)";
	public static final String STR_UNION_KICK_OUT_MENBER = "Kích khỏi thế lực";	
	public static final String STR_UNION_LEAVE = "Rời thế lực";
	public static final String STR_UNIT_PRICE = "Đơn giá";
	public static final String STR_UNLIMITED = "Tất cả";
	public static final String STR_UNPARTNER = "Mi chưa kết hôn!";
	/**
	 * A /c with six hex digits opens a markup span that /p closes, and neither is shown as text.
	 * Every /c needs its /p, or the styling carries on into the text that follows.
	 */
	public static final String STR_UPDATE_LV_EXP = "/cFFFF00Exp %U/p\n";
	public static final String STR_UPDATE_LV_EXP2 = "/cFFFF00EXP Thần Kì%U/p\n";
	public static final String STR_UP_SHOP = "Đưa lên";
	public static final String STR_USE = "Dùng";
	public static final String STR_USE_ITEM_COUNTRY_BOOK = "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100";
	public static final String STR_USE_ITEM_TITLE_INFO = "Nhận danh hiệu /c00FF00%U/p";	
	/**
	 * Takes four %U values. The last one is followed directly by "sp", so it takes a bare number:
	 * 30 prints as "30sp".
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
	public static final String STR_VIP_ACTIVATE_INFO = "Trở thành %U có thể kích hoạt %U tinh linh và hưởng đặc quyền riêng. Đặc quyền %U có tác dụng với /c00ff00mọi nhân vật trong tài khoản/p.";
	/**
	 * Spells VIP literally and has no %U, so unlike the forms around it it takes no arguments. The
	 * same is true at the renewal message below.
	 */
	public static final String STR_VIP_ACTIVATE_SUCCEE = "Kích hoạt thành công:  Bạn đã kích hoạt thành công VIP, nhận được đặc quyền VIP!";
	
	public static final String STR_VIP_ACTIVITYDATA_NOTVIP = "Bạn không phải %U, không thể thực hiện thao tác này, có mở đặc quyền %U không?";	
	public static final String STR_VIP_CAN_BUY = "%U mới có thể mua \n";
	public static final String STR_VIP_ITEM_INFO = "Chỉ có tác dụng với VIP";
	/**
	 * Has four %U slots. A value must be supplied for each one, even where the same word repeats.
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
	 * Takes four %U values, in order: level, durability, army, soldiers. Every line ends in \n,
	 * including the last.
	 */
	public static final String STR_WARBUILD_GET_INFO = "(Cấp %U)\nĐộ bền: %U\nQuân đội: %U\nLính: %U\n";	
	public static final String STR_WARBUILD_GET_POWER_DESC = "Dưới %U %U, %U của mi";
	public static final String STR_WARBUILD_INFO = "Miêu tả: %U";
	public static final String STR_WARBUILD_INFO_DUR = "%U  Độ bền: %U";
	/**
	 * Has nine %U. The first has no label or line break after it, so its value sits directly
	 * before "Sắt:". The other eight follow their labels in order, ending with "Đất".
	 */
	public static final String STR_WARBUILD_INFO_NEED = "Thăng cấp cần: \n%USắt: %U\nGỗ: %U\nĐá: %U\nChỉ Lệnh Thư: %U\nQuân lực: %U\nPhồn vinh: %U\nCấp quân doanh: %U\nĐất: %U\n";	
	public static final String STR_WARBUILD_TO_OTHER_ARMY_EFF = "Hiệu ứng quân đối địch : %U";	
	
}
