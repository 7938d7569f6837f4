package com.hz.main;

/**
 * Fixed Vietnamese interface text kept as compile-time constants. Java inlines static final String
 * constants into the classes that use them, so a changed value only shows up once those classes
 * are recompiled.
 */
public class GameText {

    public static final String STR_COUNTRYBOSS_QUIT = "Rời Quốc Gia Công Thành";
    public static final String STR_COUNTRYBOSS_QUIT_ASK = "Đồng ý rời Quốc Gia Công Thành?";
    public static final String STR_COUNTRYBOSS_QUIT_END = "Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!";
    public static final String STR_COUNTRYBOSS_RESOURCE_INFO = "Tài nguyên chiến trường:\nSắt %U/%U\n ĐáU/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U";
    public static final String STR_COUNTRYBOSS_SELECT_OTHER = "Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!";
    public static final String STR_COUNTRY_ACTIVE = "Kích hoạt quốc gia ";
    public static final String STR_COUNTRY_ACTIVE_INFO = "Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U";
    public static final String STR_COUNTRY_ADDARMY_USELAND = "Sau khi nhập chính xác, tiêu hao 50% đất, tăng điểm quân lực. Vượt định mức tối đa sẽ lãng phí.";
    public static final String STR_COUNTRY_ADD_ARMY = "Tăng quân lực";
    public static final String STR_COUNTRY_ADD_ARMY_ASK = "Dùng Chỉ Lệnh Thư, tăng quân lực 5% mức tối đa. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_ARMY_USELAND = "Tăng quân lực (Tiêu hao đất)";
    public static final String STR_COUNTRY_ADD_LAND = "Tăng đất trống";
    /**
     * The slots read in order as the current country level, then the amount of empty land this
     * command gives.
     */
    public static final String STR_COUNTRY_ADD_LAND_INFO = "Hiện quốc gia đạt cấp %U, hiện dùng chỉ lệnh này có thể nhận %U đất trống.Lượng nhận được của chỉ lệnh này sẽ tăng theo cấp quốc gia. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_PEOPLE = "Tăng số dân chúng";
    /**
     * The three slots read in order as the house level, the population cap, then the population
     * this command adds.
     */
    public static final String STR_COUNTRY_ADD_PEOPLE_INOF = "Hiện tại cấp nhà dân là %U, dân chúng tối đa là %U.Hiện tại dùng chỉ lệnh này sẽ nhận được %U số dân chúng. Lượng nhân được của chỉ lệnh này sẽ tăng hiệu ứng theo cấp quốc gia. Chú ý: Tổng số dân chúng không thể vượt quá giới hạn. Số dân chúng vượt mức tối đa sẽ bị lãng phí. Dùng chức năng này sẽ tiêu hao 1 Chỉ Lệnh Thư. Đồng ý không?";
    public static final String STR_COUNTRY_ADD_PROSPERITY = "Tăng độ phồn vinh";
    /**
     * The three slots read in order as the current level, the prosperity needed to level up, then
     * the prosperity this command adds.
     */
    public static final String STR_COUNTRY_ADD_PROSPERITY_INFO = "Hiện quốc gia là cấp (%U) cần %U độ phồn vinh để thăng cấp.Dùng chỉ lệnh đặc biệt này có thể nhận thêm %U độ phồn vinh. Lượt lấy chỉ lệnh này sẽ giảm dần khi cấp quốc gia tăng. Hãy chú ý: Quốc gia thăng cấp sẽ trừ độ phồn vinh về 0. Vì thế nhận độ phồn vinh vượt quá đẳng cấp yêu cầu sẽ lãng phí. Dùng chức năng này tiêu hao 1 Chỉ Lệnh Thư, có đồng ý không?";
    /**
     * A marker runs from /c and six hex digits to /p. Here the 5 straight after FFFF00 is the
     * shown level, not part of the marker. The two later slots are the two extra costs, in order.
     */
    public static final String STR_COUNTRY_ADD_UNION_ASK = "Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?";
    public static final String STR_COUNTRY_ADD_UNION_WAIT = "Xin vào thế lực thành công, hãy đợi đối phương xử lý!";
    /**
     * The slots read in order as the member being appointed, then the post.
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
    /**
     * The first slot takes the action word and the second takes the player name. Line 34 carries
     * only the action word.
     */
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
    /**
     * The slot takes the member who would receive the position.
     */
    public static final String STR_COUNTRY_BECOME_KILL_ASK = "Mi đồng ý nhường vị trí cho %U không?";
    public static final String STR_COUNTRY_BECOME_KING = "Sau khi nhập đúng, sẽ nhường chức quốc vương.";
    public static final String STR_COUNTRY_BOOK_COOL_WAIT = "Chỉ Lệnh Thư đang hồi phục, hãy đợi!";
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
    public static final String STR_COUNTRY_DEL_MENBER_ASK = "Mi đồng ý đá thành viên %U không?\n";
    public static final String STR_COUNTRY_DEL_MENBER_SUCCESS = "Mi đã thành công kích người chơi %U khỏi quốc gia!";
    public static final String STR_COUNTRY_DEL_MEN_SUCCESS = "Kích khỏi thế lực thành công!";
    public static final String STR_COUNTRY_DONATE_ERROR = "Dữ liệu quyên góp lỗi";
    public static final String STR_COUNTRY_DONATE_LACK = "Số lượng quyên góp không đủ, thiếu %U";
    public static final String STR_COUNTRY_DONATE_MENU = "Góp vật tư";
    public static final String STR_COUNTRY_DONATE_SUCCESS = "Chúc mừng mi quyên góp thành công! Độ cống hiến hiện tại là %U";
    /**
     * The leading and trailing spaces are part of the value and go wherever this label is used.
     */
    public static final String STR_COUNTRY_DOWN_TOWER = " Tiễn Tháp Dưới ";
    public static final String STR_COUNTRY_DOWN_WALL = "Tường Thành Dưới";
    public static final String STR_COUNTRY_DO_MISSION_SUCCESS = "Thao tác nhiệm vụ thành công";
    /**
     * The action name fills the slot at the front of the question. The line after the break is
     * wrapped in the same /c ... /p marker form.
     */
    public static final String STR_COUNTRY_ENTER_ASK = "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p";
    public static final String STR_COUNTRY_ENTER_ONE_NEED_PAY = "Vào quốc gia này cần nộp phí\n";
    public static final String STR_COUNTRY_ENTER_PAY = "Phí vào";
    /**
     * The same marker form wraps only the words for every team member. The trailing line break is
     * kept so text can follow on a new line.
     */
    public static final String STR_COUNTRY_ENTER_TEAM_NEED_PAY = "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
    /**
     * The angle brackets around the slot are literal text and surround the tax rate.
     */
    public static final String STR_COUNTRY_ENTER_TWICE_SURE = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!";
    public static final String STR_COUNTRY_FIGHT_NOW = "Đang khai chiến";
    /**
     * The parts are joined into one constant at compile time. Each part after the first starts on
     * a new line, and the value ends with a line break.
     */
    public static final String STR_COUNTRY_FIRST_ENTER_INFO = "Điều kiện thắng ( Đạt 1 trong các điều kiện）: "
            + "\n1. Trong 10 hiệp công hạm được hoàng cung đối phương "
            + "\n2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0"
            + "\n";

}
