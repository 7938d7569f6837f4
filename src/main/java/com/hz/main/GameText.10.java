package com.hz.main;

/**
 * Holds the client's user-facing text as compile-time String constants. The Java compiler copies
 * such values into every class that reads them, so a changed string only shows up once those
 * classes are recompiled too. Placeholders are written as %U, and a span is opened by /c plus six
 * hex digits and closed by /p; any rewording must keep both intact.
 */
public class GameText {
    
    public static final String STR_PLAYER_EMAIL                         = "Thư người chơi";
    public static final String STR_PLAYER_EMAIL_SUCCESS                 = "Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.";
    public static final String STR_PLAYER_HANG_SOLD                     = "Treo bán";
    /**
     * The trailing space separates the label from the value placed after it; MP below follows the
     * same pattern.
     */
    public static final String STR_PLAYER_HP                            = "HP: ";
    public static final String STR_PLAYER_INFO                          = "Thông tin nhân vật ";
    public static final String STR_PLAYER_INFO_HEAD                     = "Giao diện thuộc tính ";
    public static final String STR_PLAYER_LEVEL2                        = "EXP Thần Kì";
    /**
     * Ends in a line break so that whatever is appended next starts on a new line.
     */
    public static final String STR_PLAYER_LIST_INFO_MAP                 = "Bản đồ:  %U\n";
    public static final String STR_PLAYER_LIST_OFFLINE_DOING            = "Thực hiện nhiệm vụ offline %U";
    /**
     * Starts with ", ", so it reads as a continuation and is meant to be appended after another
     * piece of text, not shown alone.
     */
    public static final String STR_PLAYER_LIST_OFFLINE_TIME             = ", dư %U ";
    public static final String STR_PLAYER_LIST_STATUS                   = "Trạng thái:  %U";
    public static final String STR_PLAYER_LIST_STATUS_CLOSE             = "Đang phong hiệu ";
    public static final String STR_PLAYER_LIST_STATUS_COMMENTS          = "Đang cấm bình luận (Album) ";
    public static final String STR_PLAYER_LIST_STATUS_ENGAGE            = "Đang thuê ";
    public static final String STR_PLAYER_LIST_STATUS_FROST             = "Đang đóng băng tài sản";
    public static final String STR_PLAYER_LIST_STATUS_MOUTH             = "Đang Cấm Ngôn ";
    public static final String STR_PLAYER_LIST_STATUS_SELL              = "Đang bán  ";
    /**
     * The trailing space keeps any appended text from running into the last word.
     */
    public static final String STR_PLAYER_LIST_TEMP_DEL                 = "Tạm xóa còn dư %U ";
    public static final String STR_PLAYER_MANAGE_SUCCESS                = "Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.";
    public static final String STR_PLAYER_MP                            = "MP: ";
    public static final String STR_PLAYER_NULL_TITLE                    = "Hãy đăng nhập vào game!";
    public static final String STR_PLAYER_PHOTO                         = "Ảnh của %U";
    public static final String STR_PLAYER_RAIDERS_APPLY                 = "Yêu cầu công lược nghề";
    /**
     * The seven-word limit is stated only in the prompt text, and nothing in this class enforces
     * it.
     */
    public static final String STR_PLAYER_RAIDERS_APPLY_ENTR            = "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).";
    /**
     * The escaped quotes and the \n are part of the text. Removing the backslashes would end the
     * Java literal early.
     */
    public static final String STR_PLAYER_RAIDERS_APPLY_INFO            = "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\nChú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn.Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.";
    public static final String STR_PLAYER_RAIDERS_RECOMMEND             = "đề nghị chính thức";
    public static final String STR_PLAYER_SHOP_ALL                      = "Tổng: %U";
    /**
     * Has four %U slots and a line break before the last words, so a reworded version needs
     * exactly four slots, or callers will supply the wrong number of values.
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
     * Two slots: the first, inside the marked span, is the key; the second names what it opens.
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
    /**
     * Each numbered point begins after a \n, and every highlighted phrase is wrapped in /c00ff00
     * ... /p; the opening and closing markers must stay paired.
     */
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
    /**
     * Same wording as STR_RECOVE_DEL, but kept as a separate constant so the two can diverge
     * without affecting each other's callers.
     */
    public static final String STR_RECOVE_ROLE                          = "Khôi phục";
    public static final String STR_REDUCE                               = "Giảm";
    public static final String STR_REFRESH_BAG                          = "Sắp xếp túi";
    public static final String STR_REFRESH_MENU                         = "Làm mới";
    public static final String STR_REFRESH_RANDOM_MISSION               = "Cập nhật nhiệm vụ khiêu chiến ";
    /**
     * The %U for the cost sits inside its own marked span, so the /c and /p markers must stay
     * around it.
     */
    public static final String STR_REFRESH_RANDOM_MISSION_ASK           = "Cài lại nhiệm vụ có thể lập tức nhận nhiệm vụ khiêu chiếu mới, nhưng trả /cFF0000%U/p, đồng ý không? ";
    public static final String STR_REFRESH_STORAGE                      = "Sắp xếp kho";
    public static final String STR_REMEMBER_SAFE_LOCK_PWD               = "Hãy nhớ mã an toàn: %U";
    public static final String STR_REMOVE                               = "Gỡ bỏ";
    public static final String STR_REMOVE_EQUIP                         = "Tháo";
    public static final String STR_REPAIR_EQUIP                         = "Sửa trang bị";
    public static final String STR_REPAIR_EQUIP_ASK                     = "Sửa mọi trang bị cần 1/cff0000 Vé Sửa Dã Ngoại /p, sửa không?";
    public static final String STR_REPAIR_EQUIP_INFO                    = "Mi có thể vào thành, tìm /cff0000 Thủ Vệ Thành /p sửa trang bị ";
    public static final String STR_REPAIR_EQUIP_SUCCESS                 = "Mọi trang bị trên người sửa thành công %U";
    public static final String STR_REPAIR_EQUIP_SURE                    = "Sửa mọi trang bị trên người cần %U, sửa không?";
    public static final String STR_REPAIR_EQUIP_SURE_SUCCESS            = "Sửa mọi trangbị thành công!";
    public static final String STR_REPLACE_INLAY_GEM                    = "Thay bảo thạch";
    public static final String STR_REPLACE_INLAY_GEM_ASK                = "Đồng ý thay bảo thạch mới?";
    /**
     * The line break comes before %U, so the inserted detail starts on its own line under the
     * success message.
     */
    public static final String STR_REPLACE_INLAY_GEM_SUCCEE             = "Thay bảo thạch thành công\n%U";
    /**
     * Ends in a line break, so any text appended after it starts on a new line.
     */
    public static final String STR_REPLACE_INLAY_GEN_NEED               = "Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n";
    public static final String STR_REQUEST_ADD_MASTER                   = "Thành công gửi yêu cầu bái sư, hãy chờ đợi!";
    public static final String STR_REQUEST_LIST_MENU                    = "D. Sách yêu cầu";
    public static final String STR_RESET_PASSWORD                       = "Cài lại mật mã";
    public static final String STR_RESET_PSD_INFO                       = "Hệ thống sẽ kiểm tra thông tin tài khoản và số điện thoại hoặc email đăng kí, sau khi kiểm chứng sẽ gửi mật mã mới tới điện thoại hoặc email ";
    public static final String STR_RESET_PSD_INFO2                      = "Hệ thống sẽ kiểm tra tài khoản và email, sau khi nhập đúng hệ thống sẽ gửi mật mã mới vào email.";
    public static final String STR_RESOLVE_ALL                          = "Phân giải tất cả";
    public static final String STR_RESOLVE_ITEM_ERROR                   = "Dữ liệu vật phẩm ô phân giải lỗi!";
    public static final String STR_RESOLVE_ITEM_NOT_EQUIP               = "Trong ô phân giải không thể có vật phẩm không phải trang bị!";
    /**
     * The limit of 30 is fixed in the text itself, so changing how many items the slot takes means
     * editing this message as well.
     */
    public static final String STR_RESOLVE_NUM_OVER                     = "Vật phẩm ô phân giải không quá 30 cái!";
    /**
     * The first %U sits inside the /c...\/p span and the second comes after the colon, so the fee
     * stays marked and the list follows it. Moving either slot changes which value falls inside
     * the span.
     */
    public static final String STR_RESOLVE_OINFO                        = "/cFF0000Chú ý sau khi phân giải không thể hoàn nguyên!/p\nCần thu phí: /cc45712%U/p Danh sách trang bị phân giải như sau: %U";
    /**
     * The material list in %U follows a line break, so it starts below the heading text.
     */
    public static final String STR_RESOLVE_SUCCESS                      = "Phân giải thành công, đã cho vào túi.\nNhận được các vật liệu: \n%U";
    public static final String STR_REST                                 = "Nghỉ";
    public static final String STR_RETURN_MIAN_VIEW                     = "Về giao diện chính";
    public static final String STR_REVIEW                               = "Xem";
    public static final String STR_ROLE_LIST                            = "Nhân vật";
    public static final String STR_ROUND_SKILL                          = "Từ động phóng";
    public static final String STR_ROUND_SKILL_TITLE                    = "Tự động";
    public static final String STR_RUN_ERROR                            = "Vận hành lỗi";
    /**
     * Ends in a line break, so text appended after the example starts on its own line.
     */
    public static final String STR_SAFELOCK_EXPLAIN                     = "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\nMỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\nVí dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n";
    public static final String STR_SAFE_LOCK_REMOVE_SUCCESS             = "Hủy khóa an toàn thành công!";
    public static final String STR_SALES_RECORD                         = "Log tiêu thụ";
    public static final String STR_SCHEDULE                             = "Tiến độ";
    public static final String STR_SEARCH                               = "Tra";
    public static final String STR_SEARCH_ALBUMS_ALL                    = "Xem tất cả";
    public static final String STR_SEARCH_ALBUMS_CURRENT                = "Hot trong ngày";
    
}
