package com.hz.main;

/**
 * String constants used for search, see, shop, skill and sky arena text.
 */
public class GameText {
	/**
	 * Each field here is a compile-time constant, so Java copies its value into every class that
	 * reads it. After changing a value, recompile those classes too, or they keep showing the old
	 * text.
	 */
	public static final String STR_SEARCH_ALBUMS_NEW = "Tải lên mới";
	public static final String STR_SEARCH_ALBUMS_MAN = "Chỉ xem nam";
	public static final String STR_SEARCH_ALBUMS_WOMAN = "Chỉ xem nữ";
	public static final String STR_SEARCH_ALBUMS_RECOMMEND = "Xem đề cử";
	public static final String STR_SEARCH_ALBUMS_RANK = "Bảng Hot";
	public static final String STR_SEARCH_ALBUMS_ID = "Tìm ID ";
	/**
	 * Trailing spaces here and in several later constants are part of the values. Trimming them
	 * changes the spacing wherever the text is used.
	 */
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
	 * The four %U markers and the two \n line breaks are part of this text's shape. Adding,
	 * removing or reordering markers changes which value lands where, so change them only together
	 * with whatever fills them.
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
	 * The quoted 'Update' sits inside its own /c…/p span, and the quotes belong to the visible
	 * text.
	 */
	public static final String STR_SHOP_BACKUP_START = "Phiên bản hiện tại của bạn không hỗ trợ chức năng này, hãy vào giao diện tiêu đề chọn /c00ff00'Update'/p để update phiên bản!";
	public static final String STR_SHOP_CANNOT_MOVE = "Đang bày bán không thể đi";
	public static final String STR_SHOP_COMBIN = "Tiệm Hợp Thành";
	public static final String STR_SHOP_INTEGRAL = "Tiệm Điểm";
	public static final String STR_SHOP_ITEM_AUTO_PROVIDE_INFO = "Tự động cung ứng vật phẩm %U cái, nhận được %U";
	public static final String STR_SHOP_ITEM_COMBIN_ALL = "Cường hóa trang bị sau khi hợp thành: ";
	public static final String STR_SHOP_ITEM_COMBIN_MATERIAL = "Vật liệu yêu cầu: ";
	public static final String STR_SHOP_ITEM_COMBIN_NOW_HAVA = "(Hiện có %U)";
	public static final String STR_SHOP_ITEM_GOODS_PROVIDE_INFO = "Bán: %U  Giá:  %U";
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY = "Mua Sở G.Dịch";
	/**
	 * The \n splits the question over two lines, with the %U marker at the start of the second.
	 */
	public static final String STR_SHOP_ITEM_GOODS_SELL_BUY_ASK = "Mua vật phẩm này cần \n%U đồng ý mua không? ";
	public static final String STR_SHOP_ITEM_GOOD_BUY_SUCCESS = "Mua vật phẩm Sở G.Dịch thành công";
	/**
	 * The "10%" here is literal text, not a %U marker. The string has no markers to fill.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO2 = "Giá vật phẩm có thể có dao động 10%, giá giao dịch có thể cao hơn hoặc thập hoăn giá bên trên.";
	/**
	 * As above, "10%" is literal text and this string carries no %U marker.
	 */
	public static final String STR_SHOP_ITEM_GOOD_PROVIDE_INFO3 = "Giá vật phẩm dao động quá 10%, hãy xác nhận lại giá giao dịch.";
	public static final String STR_SHOP_ITEM_GOOD_PUBLISH_ORDER = "Gửi đơn đặt hàng thành công!";
	public static final String STR_SHOP_ITEM_PRICE = "Ô: %U";
	public static final String STR_SHOP_ITEM_SELL_ASK = "Đồng ý bán %U không?";
	public static final String STR_SHOP_ITEM_SHOP_INFO = "Bày bán đã bắt đầu, người khác có thể mua vật phẩm của mi!";
	public static final String STR_SHOP_ITEM_SHOP_NULL = "Không có vật phẩm bày bán ";
	/**
	 * A /c followed by six hex digits opens a span that the next /p closes. Here two such spans
	 * each wrap a %U. Keep every /c, its six digits and its closing /p together when rewording.
	 */
	public static final String STR_SHOP_ITEM_USE_MONEY_BUY_ASK = "Mua/cFFFF00%U/p cái, cần tiêu hao /cff0000%U/p , đồng ý không?";
	public static final String STR_SHOP_PETCOMPOSITE = "Tiệm hợp thành trân thú";
	public static final String STR_SHOP_REFRESH_BAG = "Đang bày bán không thể sắp xếp túi ";
	public static final String STR_SHOP_SKYARENA = "Tiệm Thiên Không";
	/**
	 * This holds five /c…/p spans in a row. The /p just before "thiết lập" has no space after it,
	 * so the span end and the following word sit directly next to each other.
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
	 * The value is only a %U marker, so the shown text is whatever fills it.
	 */
	public static final String STR_STALL_PLACE = "%U";
	public static final String STR_STALL_SELL_NULL = "Vật phẩm tiệm của mi vẫn chưa bán!";
	public static final String STR_STALL_UPITEM_FULL = "Vật phẩm đăng bày bán đã đầy!";
	/**
	 * Two %U markers. The first follows "kĩ năng" and the second ends the text after the question
	 * mark.
	 */
	public static final String STR_SKILL_DROP_ASK = "Mi đồng ý hủy  kĩ năng %U sao? %U";
	public static final String STR_SKILL_GETD_DESC_COST = "Tiêu: %U";
	public static final String STR_SKILL_GETD_DESC_EXPEND = "Kĩ năng tiêu ehao: %U";
	/**
	 * The leading space is part of the value. The same holds for the leading space of the next
	 * constant.
	 */
	public static final String STR_SKILL_GETD_DESC_JOB = " Phái %U";
	public static final String STR_SKILL_GETD_DESC_LEVEL = " Cấp %U";
	public static final String STR_SKILL_GETD_DESC_NEED = "Yêu cầu: %U";
	/**
	 * The trailing \n is part of the value, so the text always ends with a line break.
	 */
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
	 * Two %U markers sit inside /c…/p spans, and each span closes before the text goes on.
	 */
	public static final String STR_SKYARENA_BATTLE_WIN_INFO = "Chúc mừng mi đánh bại Thủ Hộ Giả, giờ mi vào /cFFFF00tầng %U /p Đấu Trường Thiên Không，/cFFFF00%U/p chặn trước mặt, đánh bại y mới có thể đi tiếp!";
	public static final String STR_SKYARENA_END = "Đấu Trường Thiên Không đã kết thúc!";
	public static final String STR_SKYARENA_EXIT_ASK = "Mi đồng ý rời Đấu Trường Thiên Không không?";
	public static final String STR_SKYARENA_EXIT_TITLE = "Rời Đấu Trường Thiên Không";
	/**
	 * The \n\n gives a blank line between the two paragraphs. The only %U marker sits inside the
	 * first /c…/p span.
	 */
	public static final String STR_SKYARENA_FIRST_ENTER_INFO = "Chào mừng tới Đấu Trường Thiên Không, mi đang ở /cFFFF00tầng %U/p, đánh bại Thủ Hộ Giả của tầng này mới có tư cách khiêu chiến tầng tiếp theo.\n\nĐấu Trường Thiên Không mỗi lần giành chiến thắng 1 trận sẽ nhận được /cFFFF001 Điểm Khiêu Chiến/p, dùng Điểm Khiêu Chiến có thể đổi thưởng.";
	public static final String STR_SKYARENA_INIT_FAIL = "Khởi tạo Đấu Trường Thiên Không thất bại!";
	public static final String STR_SKYARENA_NOW_LAYER_INFO = "Thụ hộ tầng %U";
	public static final String STR_SKY_ATTR_ARENA = "Khiêu chiến";
}
