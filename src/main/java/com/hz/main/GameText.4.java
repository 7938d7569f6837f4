package com.hz.main;

public class GameText {

	//新的国战
	/** 国家惩罚提示 */
	public static final String STR_COUNTRY_WAR_PUNISH_INFO = "Mi có thể trừng phạt [%U] : \n1.Giảm 1 cấp kiến trúc của đối phương\n2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)";
	/** 国家惩罚成功 */
	public static final String STR_COUNTRY_WAR_PUNISH_SUCCESS = "Thực hiện trừng phạt thành công!";
	/** 撤退 */
	public static final String STR_COUNTRY_WAR_QUIT = "Rời chiến trường ";
	/** 是否撤退 */
	public static final String STR_COUNTRY_WAR_QUIT_ASK = "Mi đồng ý rời khỏi chiến trường quốc chiến？";
	/** 请等待 */
	public static final String STR_COUNTRY_WAR_REACH_TIME_WAIT = "Hãy đợi ";
	/** 正式宣战 */
	public static final String STR_COUNTRY_WAR_REAL = "Chính thức tuyên chiến";
	/** 正式宣战成功 */
	public static final String STR_COUNTRY_WAR_REAL_SUCCESS = "Tuyên chiến chính thức thành công";
	/** 拒绝宣战邀请 */
	public static final String STR_COUNTRY_WAR_REFUSE_INVITE = "Từ chối lời mời";
	/** 拒绝讨伐费赔款条件 */
	public static final String STR_COUNTRY_WAR_REFUSE_PAY = "Từ chối chi tiền";
	/** 删除军队 */
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY = "Xóa quân đội";
	/** 是否删除军队 */
	public static final String STR_COUNTRY_WAR_REMOVE_ARMY_ASK = "Mi đồng ý xóa quân đội [/c00FF00%U/p] không？";
	/** 国战中 */
	public static final String STR_COUNTRY_WAR_ROUND_FIGHT = "Chiến đấu";
	/** 讨伐战-未知 */
	public static final String STR_COUNTRY_WAR_ROUND_NULL = "Chưa biết";
	/** 国战中-国战第几轮 */
	public static final String STR_COUNTRY_WAR_ROUND_NUM = "Số hiệp: %U";
	/** 讨伐战-准备 */
	public static final String STR_COUNTRY_WAR_ROUND_READY = "Chuẩn bị";
	/** 国战中-国战战报 */
	public static final String STR_COUNTRY_WAR_ROUND_REPORT = "Chiến báo hiệp đấu %U";
	/** 国家申请状态 */
	public static final String STR_COUNTRY_WAR_STATUS_APPLY = "Quốc gia này trong trạng thái đang yêu cầu ";
	/** 国家正常状态 */
	public static final String STR_COUNTRY_WAR_STATUS_NORMAL = "Và không tham gia quốc chiến nào ";
	/** 国家在讨伐战中被击败后的保护状态 */
	public static final String STR_COUNTRY_WAR_STATUS_PROTECT = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";
	/** 演习国战 */
	public static final String STR_COUNTRY_WAR_STATUS_TEST = " Hình thức quốc chiến: Diễn tập\n";
	/** 正式国战 */
	public static final String STR_COUNTRY_WAR_STATUS_WAR = "Hình thức quốc chiến: Chính thức\n";
	/** 军事 演习战 */
	public static final String STR_COUNTRY_WAR_TEST = "Diễn tập quốc chiến";
	/** 演习战邀请内容 */
	public static final String STR_COUNTRY_WAR_TEST_DEC_INFO = "%U (Cấp %U) mời quốc gia mi vào diễn tập quốc chiến.\nDiễn tập quốc chiến chỉ dùng để diễn luyện, không tốn tài nguyên và kiến trúc.";
	/** 观战-退出 */
	public static final String STR_COUNTRY_WAR_TEST_QUIT_ASK = "Mi đồng ý rời xem chiến không? ";
	/** 申请演习大小 战成功-内容 */
	public static final String STR_COUNTRY_WAR_TEST_SUCCESS = "Tuyên chiến diễn tập thành công";
	/** 国战时间内容 */
	public static final String STR_COUNTRY_WAR_TIME = "Thời gian: %U\n";
	/** 不赔款 */
	public static final String STR_COUNTRY_WAR_TYEP_BUILD = "Từ chối chi trả";
	/** 赔款 */
	public static final String STR_COUNTRY_WAR_TYEP_MONEY = "Đồng ý chi trả";
	/** 未选择支付 */
	public static final String STR_COUNTRY_WAR_TYEP_XXX = "Chưa quyết định chi";
	/** 讨伐战-观战期间角色身上的提示 */
	public static final String STR_COUNTRY_WAR_VIEW_WAR = "Trong hình thức xem chiến ";
	/** 木材 */
	public static final String STR_COUNTRY_WOOD = "Gỗ";

	/** 属性点 */
	public static final String STR_CP_POINT = "Điểm thuộc tính";
	/** 创建国家 */
	public static final String STR_CREATE_COUNTRY = "Tạo quốc gia ";
	/** 创建失败 */
	public static final String STR_CREATE_FAIL = "Tạo thất bại, dữ liệu vượt ranh giới";
	/** 创建UI失败 */
	public static final String STR_CREATE_GAMEUI_FAIL = "Tạo UI cài đặt thất bại!!";
	/** 国家没有联盟 */
	public static final String STR_CREATE_UNION_INFO = "Quốc gia của mi không thuộc thế lực nào. Mi có thể tạo thế lực của mình，hoặc thông qua “Thế lực khác” chọn 1 thế lực để gia nhập. (Gia nhập thế lực cần cấp quốc gia đạt cấp 5 trở lên)\n\nTạo thế lực quốc gia cần quốc gia chi: (Quốc gia đạt Lv 8 trở lên)\n%UChỉ Lệnh Thư%U";
	/** （越职） */
	public static final String STR_CROSS_POSITION = "(Vượt chức)";
	/** 铜钱 */
	public static final String STR_CU = "Đồng";
	/** 切换代理等待 */
	public static final String STR_CUTOFF_PROXY_WAIT = "Đổi đại diện (%U), hãy đợi...";
	/** 日期 */
	public static final String STR_DATE = "Thời gian";
	/** %U 天 */
	public static final String STR_DAY = "%U ngày";
	/** 扣除 */
	public static final String STR_DEDUCT = "Khấu trừ";
	/** 删除 */
	public static final String STR_DEL = "Xóa";
	/** 卸载装备 */
	public static final String STR_DEL_EQUIP = "Vứt trang bị";
	/** 是否卸载装备 */
	public static final String STR_DEL_EQUIP_ASK = "Mi đồng ý vứt bỏ %U không?";
	/** 删除好友 */
	public static final String STR_DEL_FRIEND = "Xóa bạn";
	/** 删除好友成功 */
	public static final String STR_DEL_FRIEND_SUCCEE = "Xóa bạn thành công!";
	/** 是否解除师徒关系 */
	public static final String STR_DEL_MASTER_ASK_CON = "Bạn đồng ý hủy quan hệ sư đồ với %U sao?";
	/** 解除师徒关系成功 */
	public static final String STR_DEL_MASTER_SUCCEE = "Hủy sư đồ thành công";
	/** 放生宠物 */
	public static final String STR_DEL_PET = "Phóng sinh trân thú";
	/** 是否放生宠物 */
	public static final String STR_DEL_PET_ASK = "Mi đồng ý phóng sinh %U không?";
	/** 删除照片 */
	public static final String STR_DEL_PHOTO = "Xóa ảnh";
	/** 删除%U的评论 */
	public static final String STR_DEL_PHOTO_SAY_COMMENT_INFO = "Bình luận của %U ";
	/** 删除随机任务询问框 */
	public static final String STR_DEL_RANDOM_MISSION_ASK = "Hủy nhiệm vụ khiêu chiếncần đợi 15 phút mới có thể nhận mới \n(Dùng Kim Diệp có thể lập tức cập nhật)\n";
	/** 删除角色 */
	public static final String STR_DEL_ROLE = "Xóa nhân vật";
	/** 解散成功 */
	public static final String STR_DEL_TEAM_SUCCEE = "Giải tán thành công!";
	/** 不是队长 */
	public static final String STR_DEL_Team_IS_MEMBER = "Bạn không phải đội trưởng, không thể giải tán!";
	/** 详细 */
	public static final String STR_DETAIL = "C.Tiết";
	/** 对话: */
	public static final String STR_DIALOGUE = "Đối thoại: ";
	/** 拒绝申请 */
	public static final String STR_DISAGREE_APPLY = "Từ chối yêu cầu";
	/** 解散 */
	public static final String STR_DISMISS = "Giải tán";
	/** 捐赠 */
	public static final String STR_DONATION = "G.Nhập";
	/** 下架 */
	public static final String STR_DOWN_SHOP = "Hạ";
	/** 描述 */
	public static final String STR_DO_FIGHT_INFO = "Quái vật ở đây cấp %U\nCòn %U nhóm quái";
	/** 开通冒险宝 */
	public static final String STR_DO_OPEN_DIAMOND = "Mở Ma Toản";
	/** 开通VIP */
	public static final String STR_DO_OPEN_VIP = "Mở VIP";
	/** 无法查看 */
	public static final String STR_DO_SEE_PLAYER_NOT_ONLINE = "Đối phương offline không thể xe thông tin!";
	/** 操作成功 */
	public static final String STR_DO_SUCCESS = "Thao tác thành công!";
	/** 放弃任务 */
	public static final String STR_DROP = "Hủy";
	/** 耐久度 */
	public static final String STR_DURABLE = "Độ bền";
	/** email */
	public static final String STR_EMAIL = "Thư";
	/** 标题 */
	public static final String STR_EMAIL_TITLE = "Tiêu đề";
	/** 雇佣 */
	public static final String STR_EMPLOY = "Thuê";
	/** 敌人 */
	public static final String STR_ENEMY = "Địch";
	/** 敌对状态 */
	public static final String STR_ENEMY_STATUS = "Địch tình";
	/** 进入攻撃 */
	public static final String STR_ENRY_ATTACK = "Vào tấn công";
	/** 确保合成 */
	public static final String STR_ENSURE_COMPOSITE = "Chọn hợp thành";
	/** 合成确认内容 */
	public static final String STR_ENSURE_COMPOSITE_INFO = "Chọn dùng: \n%U\n\nSau khi hợp thành trân thú tài liệu sẽ biến mất, không trả lại.";
	/** 前往 */
	public static final String STR_ENTER_CITY = "Có thể trực tiếp vào thành ";
	/** 进入国家信息 */
	public static final String STR_ENTER_COUNTRY = "Vào quốc gia";
	/** 请输入邮箱 */
	public static final String STR_ENTER_EMAIL = "Nhập email";
	/** 请输入手机号码或邮箱地址 */
	public static final String STR_ENTER_EMAIL_OR_PHONE = "Nhập số điện thoại hoặc email đăng kí ";
	/** 进入战斗 */
	public static final String STR_ENTER_FIGHT = "Vào chiến đấu";
	/** 输入的新密码不能为空 */
	public static final String STR_ENTER_NEW_PASSWORD_NULL = "Mật mã mới không thể trống";
	/** 请输入密码 */
	public static final String STR_ENTER_PASSWORD = "Nhập mật mã";
	/** 再次输入密码 */
	public static final String STR_ENTER_PASSWORD_AGAIN = "Nhập mật mã mới";
	/** 请输入用户名 */
	public static final String STR_ENTER_USERNAME = "Nhập tài khoản ";
	/** 前往世界商店 */
	public static final String STR_ENTER_WORLD_SHOP = "Vào shop";
	/** 进入个人城市 */
	public static final String STR_ENTRY_CITY = "Vào thành cá nhân";
	/** 拍照 */
	public static final String STR_ENTRY_PHOTO = "Chụp hình";
	/** 装备 */
	public static final String STR_EQUIP = "Trang bị";
	/** 操作装备包的容器不存在 */
	public static final String STR_EQUIP_BAG_BIG_PANEL_NULL = "Container thao tác túi không tồn tại!";
	/** 绑定 */
	public static final String STR_EQUIP_BIND = "Khóa";
	/** 比较 */
	public static final String STR_EQUIP_COMPARE = "So sánh";
	/** 己装备道具卸载提示 */
	public static final String STR_EQUIP_DEL_EQUIP = "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!";
	/** 鉴定 */
	public static final String STR_EQUIP_IDENTIFY = "Giám định";
	/** 鉴定-鉴定票 */
	public static final String STR_EQUIP_INDENTIFY_RESIDUE = "Vé còn lại/cFFFF00%U cái/p\n";
	/** 装备积分说明 */
	public static final String STR_EQUIP_INTEGRAL = "Phân giải trang bị";
	/** 装备-还要先装备引导 */
	public static final String STR_EQUIP_THIS_BEFORE = "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
	/** 含有错误字符 */
	public static final String STR_ERROR_CHAR = "Không nhập kí tự không hợp lệ";
	/** %U，错误码%U */
	public static final String STR_ERROR_CODE_INFO = "%U, lỗi mã %U";
	/** 元宝不足需要跳转到商城界面 */
	public static final String STR_ERROR_JUMP_SHOP_ASK = "%U có vào tiệm mua không?";
	/** 攻打押镖人 */
	public static final String STR_ESCORT_ATTACK_MISSION = "Nhiệm vụ tấn công";
	/** 攻打押镖人 */
	public static final String STR_ESCORT_ATTACK_MISSION_INFO = "Mi đồng ý muốn tấn công người chơi này sao? Y đang thực hiện nhiệm vụ phó bản.Nếu thành công đánh bại họ, mi sẽ nhận được một phần trong số thưởng nhiệm vụ của họ.\nNếu đồng ý cần giao tiền cọc: %UNếu thất bại sẽ trừ mọi tiền cọc. Nếu tấn công thành công tiền cọc sẽ gửi trả về thư của mi.";
	/** 押镖任务 */
	public static final String STR_ESCORT_MISSION = "Nhiệm vụ áp tiêu";
	/** 押镖已经结束了 */
	public static final String STR_ESCORT_MISSION_END = "Nhiệm vụ kết thúc";
	/** 押镖任务失败提示 */
	public static final String STR_ESCORT_MISSION_FAIL = "Nhiệm vụ thất bại!";
	/** 退出任务 */
	public static final String STR_ESCORT_MISSION_QUIT = "Thoát nhiệm vụ";
	/** 是否退出任务 */
	public static final String STR_ESCORT_MISSION_QUIT_ASK = "Mi đồng ý thoát nhiệm vụ, tiền cọc không trả lại ";
	/** 退出任务成功 */
	public static final String STR_ESCORT_MISSION_QUIT_SUCCESS = "Thoát nhiệm thành công, tiền cọc không trả lại.";
	/** 押镖任务完成提示 */
	public static final String STR_ESCORT_MISSION_SUCCESS = "Nhiệm vụ thành công";
	/** 押镖任务完成提示 */
	public static final String STR_ESCORT_MISSION_SUCCESS_INFO = ", hãy lưu ý thư phần thưởng!\n";
	/** 任务队伍 */
	public static final String STR_ESCORT_MISSION_TEAM = "Đội ngũ nhiệm vụ";
	/** 押镖中无法移动阵法后的CD倒计时 */
	public static final String STR_ESCORT_MOVE_COOL = "CD di động đang chờ, hãy đợi!";
	/** 不是队长则不能移动阵法 */
	public static final String STR_ESCORT_MOVE_IS_MEMBER = "Đội viên không thể thao tác chuyển chỉ lệnh!";
	/** 时间到则自动帮玩家移动 */
	public static final String STR_ESCORT_MOVE_TIME_OUT = "Thời gian di động đã hết, game sẽ tự động giúp mi di chuyển!";
	/** 只能移动到相邻的格子 */
	public static final String STR_ESCORT_NEAR_GRIRD = "Không thể di chuyển vị trí vượt ô, hãy chọn ô bên cạnh!";
	/** 当前格子无需操作 */
	public static final String STR_ESCORT_NOW_GRIRD = "Hiện các ô không cần thao tác!";

}
