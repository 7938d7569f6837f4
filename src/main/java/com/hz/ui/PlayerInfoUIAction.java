/*
 * Runs the character-information screens. It fills the base, attribute, skill, social and photo
 * tabs for a player, pet or mercenary, plus a separate tab set for handler type 127 and the pet
 * and mercenary operation menus, and it turns clicks on them into actions. processLayerAction is
 * the entry point: it routes by handler type to a per-screen handler, which routes again by the
 * focused tab and the clicked widget's event type. The static update* methods then rebuild widgets
 * from the Player's values. Stat-point allocation is the one stateful flow: init snapshots five
 * base stats, each +/- click changes both buffAtt and the player at once, and a confirmation
 * dialog either sends the deltas to the server or restores the snapshot. Help texts come from the
 * ATTRIBUTE_TEXT and SOCIETY_EXPLAIN templates, whose %U slots are filled from argument rows
 * rebuilt on every request.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;

import java.util.Vector;

/**
 * Listener bound to one Player at a time (opePlayer). The instance holds the stat-allocation
 * state, so the same listener must stay attached to the handler for the whole edit.
 * updatePlayerBaseUI and updateRaidersPlayerBaseUI read buffAtt and baseAtt back out of the
 * handler's listener only when that listener is a PlayerInfoUIAction; with any other listener they
 * show no pending change.
 */
public class PlayerInfoUIAction implements UIListener {
	/**
	 * Row keys, stored as the Integer object of each attribute or social row and passed back to
	 * getPlayerAttributeText by processAttributeAction. Keys 0 to 31 index ATTRIBUTE_TEXT
	 * directly, 32 to 38 tag the social rows, and 39 to 44 are shifted down by 7 so they reach
	 * text entries 32 to 37.
	 */
	public static final int ATTR_HP = 0;// 血上限
	public static final int ATTR_MP = 1;// 气上限
	public static final int ATTR_LEVEL2 = 2;// 神躯
	public static final int ATTR_BORNSTATUS = 3;// 宠物
	public static final int ATTR_SPEED = 4;
	public static final int ATTR_DMG = 5;
	/**
	 * Besides keying the attack-count row, the value 6 is the offset between a baseAtt/buffAtt
	 * slot and the player value index of that stat: slot 0 (str) maps to index 6 and slot 4 (wis)
	 * to index 10. getChangeAttVector and isVaileAttBuff both rely on this offset.
	 */
	public static final int ATTR_ATK_TIME = 6;
	public static final int ATTR_ATK_STR = 7;
	public static final int ATTR_ATK_AGI = 8;
	public static final int ATTR_ATK_MAGIC = 9;
	public static final int ATTR_DEF_STR = 10;
	public static final int ATTR_DEF_AGI = 11;
	public static final int ATTR_DEF_MAGIC = 12;
	public static final int ATTR_DODGE = 13;
	public static final int ATTR_HIT_RATE = 14;
	public static final int ATTR_HIT_MAGIC = 15;
	public static final int ATTR_CRITICAL = 16;
	public static final int ATTR_WIL = 17;
	public static final int ATTR_TOUGH = 18;
	public static final int ATTR_BLOCK = 19;
	public static final int ATTR_BRK = 20;
	public static final int ATTR_MAGIC_PEN = 21;
	public static final int ATTR_FORCE_HIT = 22;
	public static final int ATTR_AUTO_HP = 23;
	public static final int ATTR_AUTO_MP = 24;
	public static final int ATTR_DEF_FIELD = 25;
	public static final int ATTR_BACK = 26;
	public static final int ATTR_MAGIC_BACK = 27;
	public static final int ATTR_GET_HP = 28;
	public static final int ATTR_GET_MP = 29;
	public static final int ATTR_INSIGHT = 30;
	public static final int ATTR_KEEPOUT_ATK_TIME = 31;
	/**
	 * ATTR_MONEY1 is also the base of the row icon in addPlayerAttributeToWindow: keys 32 to 37
	 * give icon values 0 to 5, and every other key gets no icon.
	 */
	public static final int ATTR_MONEY1 = 32;
	public static final int ATTR_MONEY2 = 33;
	public static final int ATTR_MONEY3 = 34;
	public static final int ATTR_INTEGRAL = 35;
	public static final int ATTR_ARENA = 36;
	public static final int ATTR_SKY_ARENA = 37;
	public static final int ATTR_COMBAT = 38;
	/**
	 * The six ignore keys share the ATTRIBUTE_TEXT slots after the social keys: subtracting 7
	 * turns 39..44 into 32..37.
	 */
	public static final int ATTR_IGNORE_BACK = 39;
	public static final int ATTR_IGNORE_MAGIC_BACK = 40;
	public static final int ATTR_IGNORE_BLOCK = 41;
	public static final int ATTR_IGNORE_INSIGHT = 42;
	public static final int ATTR_IGNORE_WIL = 43;
	public static final int ATTR_IGNORE_TOUCH = 44;

	/**
	 * Cost parameters for removing allocated points. Element 0 is passed as the money-type
	 * argument to Model.getMoneyText and GameWorld.getMoneyArrayValue. Element 1 is multiplied by
	 * the number of removed points. Element 2 is printed as the second value of the cost text and
	 * passed as the last argument of getMoneyArrayValue.
	 */
	public static int[] DEL_ARRTIBUTE = {12, 2, 100};

	/**
	 * Help templates indexed by attribute key, after the shift for keys 39 to 44. Each %U is
	 * filled in order from the CHANGE_TEXT row with the same index. Adding, removing or reordering
	 * a placeholder here needs the same change in initAttributeText. Entries without %U pair with
	 * an empty row.
	 */
	public static final String[] ATTRIBUTE_TEXT = {
			// [0]
			"HP:/c00FF00%U/p",
			// [1]
			"Pháp lực:/c00FF00%U/p",
			// [2]
			"HP tối đa:/c00FF00%U/p\nMP tối đa:/c00FF00%U/p\nTăng tỉ lệ rớt bảo vật (Bao gồm quái rớt, bảo rương mở ra). Tỉ lệ rớt tăng theo cấp thần kỳ.\n\nGiảm địch thủ: Đỡ Đòn, Thấu Rõ, Phản Kích, Hồi Ma Pháp, Phòng Chém, Phòng Thủ Pháp Thuật, Phòng Đâm, Chí Mạng, Chuẩn Pháp Thuật. Cấp thần kỳ càng cao hiệu quả càng rõ ràng.",
			// [3]
			"%U",
			// [4]
			"Tốc Độ Ra Đòn quyết định thứ tự hành động trong mỗi hiệp đấu. Nhanh Nhẹn (Lớn) và Cảm Trí (Nhỏ) có thể tăng Tốc Độ Ra Đòn.",
			// [5]
			"Sát thương hiện tại/c00FF00%U/p, Sát Thương Vũ Khí càng cao, sát thương trong chiến đấu càng lớn.",
			// [6]
			"1 lệnh tấn công của bạn, sẽ tấn công mục tiêu /c00FF00%U/p lần. Tỉ lệ Chuẩn Xác, Chí Mạng mỗi lần sẽ tính độc lập. Tổng lực công/Số lần tấn công + Sát Thương Vũ Khí = Lực tấn công của mỗi lần.",
			// [7]
			"Khi dùng vũ khí, kĩ năng loại chém sẽ dùng Lực Chém tính sát thương. Mục tiêu dùng Phòng Chém để tính phòng thủ. Sức Mạnh (Lớn) và Nhanh Nhẹn (Nhỏ) có thể tăng Lực Chém.",
			// [8]
			"Khi dùng vũ khí, kĩ năng loại đâm sẽ dùng Lực Đâm tính sát thương. Mục tiêu dùng Phòng Đâm tính phòng thủ. Sức Mạnh và Nhanh Nhẹn có thể tăng Lực Đâm.",
			// [9]
			"Khi dùng vũ khí, kĩ năng loại ma pháp sẽ dùng Ma Công tính sát thương. Mục tiêu dùng Ma Thủ tính phòng thủ. Trí Lực (Lớn) và Cảm Trí (Nhỏ) có thể tăng Ma Công.",
			// [10]
			"Khi chịu tấn công chém cùng cấp (/c00FF00%U/p) của địch, sẽ giảm /c00FF00%U%/p sát thương gây ra cho bạn. Cấp của địch càng cao, hiệu ứng giảm càng thấp và ngược lại. Thể Lực (Lớn) có thể tăng Phòng Chém.",
			// [11]
			"Khi chịu tấn công đâm cùng cấp (/c00FF00%U/p) của địch, sẽ giảm /c00FF00%U%/p sát thương gây ra cho bạn. Cấp của địch càng cao, hiệu ứng giảm càng thấp và ngược lại. Thể Lực (Lớn) có thể tăng Phòng Chém.",
			// [12]
			"Khi chịu tấn công ma pháp cùng cấp (/c00FF00%U /p) của địch, sẽ giảm /c00FF00%U%/p sát thương gây ra cho bạn. Cấp của địch càng cao, hiệu ứng giảm càng thấp và ngược lại. Cảm Trí (Lớn) và Trí Lực (Nhỏ) có thể tăng Ma Thủ.",
			// [13]
			"Né Tránh càng cao, tỉ lệ Chuẩn Xác của địch càng thấp. Nhanh Nhẹn và Cảm Trí có thể tăng Né Tránh.",
			// [14]
			"Chuẩn Vật Lý giảm Né Tránh của mục tiêu bằng tỉ lệ Chuẩn Xác. Chuẩn Vật Lý càng cao, tỉ lệ trúng địch của tấn công vật lý càng lớn.",
			// [15]
			"Dùng Ma Công tấn công địch cùng cấp (/c00FF00%U/p), sẽ có /c00FF00%U%/p  trúng kẻ địch. Và Ma Công của bạn sẽ tăng /c00FF00%U%/p.",
			// [16]
			"Khi tấn công địch cùng cấp (/c00FF00%U/p), sẽ có /c00FF00%U%/p gây ra x1.5 sát thương chí mạng.",
			// [17]
			"Khi bạn chịu trạng thái bất lợi, có /c00FF00%U%/p khiến trạng thái này vô hiệu. Khi hiệp đấu kết thúc, có /c00FF00%U%/p hủy bỏ 1 trạng thái bất lợi trên người. Cảm Trí (Lớn) và Trí Lực (Nhỏ) có thể tăng Kháng Trạng Thái.",
			// [18]
			"Khi chịu sát thương, sẽ giảm /c00FF00%U%/p sát thương. Khi gặp giảm %HP, sẽ giảm /c00FF00%U%/p hiệu ứng giảm trừ. Cao nhất 70%.",
			// [19]
			"Khi chịu tấn công vật lý cùng cấp (/c00FF00%U/p) của địch, sẽ có /c00FF00%U%/p cơ hội đỡ tấn công của đối phương, tỉ lệ Đỡ Đòn cao nhất là /c00FF0070%/p. Đỡ đòn thành công, sẽ không phải chịu sát thương. Nếu lần tấn công này, có nhiều lần tấn công, mỗi khi đỡ đòn thành công sẽ giảm 10% tỉ lệ Đỡ Đòn.",
			// [20]
			"Khi tấn công vật lý, bỏ qua /c00FF00%U/p điểm Chém và Phòng Đâm của mục tiêu.",
			// [21]
			"Khi tấn công ma pháp, bỏ qua /c00FF00%U/p điểm Ma Thủ của mục tiêu.",
			// [22]
			"Khi dùng tấn công vật lý, có /c00FF00%U%/p tỉ lệ Chuẩn Xác tất nhiên. Tối đa /c00FF00%U%/p.",
			// [23]
			"Trước mỗi hiệp đấu tự động hồi /c00FF00%U/p điểm HP.",
			// [24]
			"Trước mỗi hiệp đấu tự động hồi /c00FF00%U/p điểm MP.",
			// [25]
			"Thuẫn Pháp Lực có thể triệt tiêu bất cứ sát thương và hiệu ứng bất lợi nào trong chiến đấu. Mỗi khi triệt tiêu 1 điểm sát thương cần 1 điểm Thuẫn Pháp Lực và 1điểm MP. Khi MP không đủ, Thuẫn Pháp Lực vô hiệu.",
			// [26]
			"Có /c00FF00%U%/p xác suất tự động phản kích tấn công loại vật lý, khiến /c00FF00%U%/p sát thương phản thương lại cho kẻ tấn công. Tối đa có thể phản kích 70% sát thương.",
			// [27]
			"Có /c00FF00%U%/p xác suất tự động phản kích tấn công loại ma pháp, khiến /c00FF00%U%/p sát thương phản thương lại cho kẻ tấn công. Tối đa có thể phản kích 70% sát thương.",
			// [28]
			"Khi gây sát thương cho mục tiêu, tự hồi phục HP tương đương /c00FF00%U%/p sát thương.",
			// [29]
			"Khi gây sát thương cho mục tiêu, tự hồi phục MP tương đương /c00FF00%U%/p sát thương.",
			// [30]
			"Có /c00FF00%U%/p xác suất vô hiệu hiệu ứng tấn công ma pháp, phù chú gây ra cho bạn.Thấu rõ pháp thuật cần tiêu hao điểm MP đối phương dùng ma pháp. MP không đủ sẽ không thể thi triển.",
			// [31]
			"Mi có thể giảm /c00FF00%U/p lần sát thương tấn công. Chú ý, hộ thuẫn miễn thương không thể làm mất đi các trạng thái bất lợi khác ngoài sát thương",
			// [32]
			"Giá trị bỏ qua phản kích hiện tại：/c00FF00%U/p",
			// [33]
			"Giá trị bỏ qua hồi ma pháp hiện tại：/c00FF00%U/p",
			// [34]
			"Giá trị bỏ qua đỡ hiện tại：/c00FF00%U/p",
			// [35]
			"Giá trị bỏ qua động sát hiện tại：/c00FF00%U/p",
			// [36]
			"Giá trị bỏ qua kháng trạng thái hiện tại：/c00FF00%U/p",
			// [37]
			"Giá trị bỏ qua miễn sát thương hiện tại：/c00FF00%U/p"};
	/**
	 * Help templates for the social rows, indexed by the row's position in window 35 (plus 3 in
	 * the type-127 view). Because processSocietyAction looks rows up by position and not by key,
	 * this order must match the order in which updatePlayerSocietyUI adds rows. Placeholders are
	 * filled from SOCIETY_CHANGE_TEXT.
	 */
	public static final String[] SOCIETY_EXPLAIN = {
			// [0]
			"Tiền hiện tại /cFFFF00%U/p\n Vàng có thể tri trả phí dịch vụ tăng thêm, có thể thay thế Kim Diệp để chi trả. Vàng có được khi nạp thẻ.",
			// [1]
			"Tiền hiện tại/c9acaff%U/p\n Kim Diệp là tiền khóa, không thể giao dịch, có thể dùng mua đạo cụ tăng điểm khóa. Kim Diệp nhận được khi làm nhiệm vụ và nạp tiền.",
			// [2]
			"Tiền hiện tại/cc45712%U/p\n Đồng là tiền game, dùng để mua các loại đạo cụ. Đồng có được khi làm nhiệm vụ, quái đánh rơi.",
			// [3]
			"Vào thời gian chỉ định của mỗi ngày có thể tham gia phó bản đoàn đội, nhận Điểm Vinh Dự.",
			// [4]
			"Vào thời gian chỉ định mỗi ngày tham gia Đấu Trường thi đấu cùng người chơi khác, thắng sẽ nhận được Điểm Thi Đấu.",
			// [5]
			"Hàng ngày vào Đấu Trường Thiên Không khiêu chiến thủ vệ, chiến thắng sẽ nhận được Điểm Khiêu Chiến.",
			// [6]
			"Lực chiến hiện tạ:%U\nTính tổng Lực Chiến theo danh sách thuộc tính người chơi mỗi thuộc tính nhân cho hệ số.",
			// [7]
			"Độ Phù ma：%U/10000\nCó thể nhận được thông qua hấp thu trang bị, tiến hành phù ma trang bị thông qua tiêu hao điểm Phù ma, sắp chỉ định thuộc tính Phù ma đính kèm lên trang bị. Đồng thời cần đạo cụ Phù ma tương ứng khi Phù ma",
			// [8]
			"Khi nhân vật /c00FF00 của bạn max level/p, toàn bộ EXP bạn nhận được sẽ chuyển thành EXP Thần Kì. Dùng EXP Thần Kì thăng Cấp Thần Kì.Cấp Thần Kì /c00FF00tăng thuộc tính chiến đấu của bạn/p, giúp bạn chiếm ưu thế trong chiến đấu; tăng Cấp Thần Kì còn có thể /c00FF00tăng tỉ lệ rớt bảo của quái vật/p, và /c00FF00tăng tỉ lệ rớt cực phẩm của bảo rương /p.",
			// [9]
			"%U",
			// [10]
			"Dùng đạo cụ mở rộng kho có thể tăng ô kho.",
			// [11]
			"Tổng số quái tiêu diệt tới giờ.",
			// [12]
			"Số lần quyết đấu thắng.",
			// [13]
			"Tỉ lệ quyết đấu thắng.",
			// [14]
			"Bạn đời \nPhu thê đồng thời online có thể nhận 1.1 exp\nPhu thê dịch chuyển qua lại không cần dùng đá dịch chuyển",
			// [15]
			"Người chơi chỉ có thể trở thành đệ tử hoặc sư phụ (có thể nhận 5 đệ tử). Khi quan hệ duy trì 3 ngày trở lên, sư phụ có thể nhận được Kim Diệp của 5% số tiền đệ tử nạp. Đệ tử cấp 40 hoặc cao hơn cấp sư phụ, sẽ tự động thoát khỏi quan hệ sư đồ.",
			// [16]
			"/c00FF00%U/p",
			// [17]
			"Khi nước liên minh xảy ra quốc chiến, bạn có thể xin vào viện quân, giúp nước liên minh tác chiến!",
			// [18]
			"Khi tra album của người khác, có thể chọn đối tượng yêu thầm!",};

	/**
	 * Argument rows for ATTRIBUTE_TEXT, rebuilt by initAttributeText on every
	 * getPlayerAttributeText call; null until the first call.
	 */
	private String[][] CHANGE_TEXT = null;
	/**
	 * Argument rows for SOCIETY_EXPLAIN, rebuilt by initSocietyText on every getSocietyExplain
	 * call; null until then.
	 */
	private String[][] SOCIETY_CHANGE_TEXT = null;
	/**
	 * Snapshot of str, con, agi, ilt and wis taken by init. Pending edits are compared against it,
	 * and cancelChangeAttValue restores from it.
	 */
	short[] baseAtt;
	/**
	 * Taken by init together with baseAtt and written back by cancelChangeAttValue. baseCP comes
	 * from get(4), the same value isVaileAttBuff spends from and returns points to.
	 */
	int baseCP;
	int baseHP;
	int baseMP;
	/**
	 * Pending stat values, one per baseAtt slot. It starts equal to baseAtt and moves by the step
	 * of each accepted +/- click; any slot that differs from baseAtt counts as a pending change.
	 */
	int[] buffAtt;
	/**
	 * The player, pet or mercenary the screens show and edit; processLayerAction does nothing
	 * while it is null.
	 */
	Player opePlayer;
	/**
	 * Full copy of opePlayer made before the current edits: on the first accepted change, or by
	 * init with isReset. getChangeAttDesc compares derived values against it.
	 */
	Player basePlayer;

	/**
	 * Passes isReset false, so basePlayer stays null until the first accepted stat change clones
	 * the player.
	 */
	public PlayerInfoUIAction(Player p) {
		this.init(p, false);
	}

	/**
	 * Example: ATTR_IGNORE_BLOCK (41) becomes 34, the ignore-block text. An index that is still
	 * outside the table after the shift, such as ATTR_COMBAT (38), gets an empty string and no
	 * exception.
	 */
	public static String getAttributeText(int index) {
		if (index >= ATTR_IGNORE_BACK && index <= ATTR_IGNORE_TOUCH) {
			index = index - 7;
		}
		String str = "";
		if (index >= 0 && index < ATTRIBUTE_TEXT.length) {
			str = ATTRIBUTE_TEXT[index];
		}
		return str;
	}

	/**
	 * Clones the row template clip, writes title into its child 3102 and info into child 3103,
	 * stores obj on the row, and appends the row to w; it does nothing when clip is null. Icon
	 * example: ATTR_ARENA (36) minus 32 gives icon 4 with setting 4096. ATTR_COMBAT (38) gives 6
	 * and every attribute key below 32 gives a negative number, so those rows get no icon.
	 */
	private final static void addPlayerAttributeToWindow(GWindow w, GContainer clip, Object obj, String title, String info) throws Exception {
		if (clip != null) {
			GContainer c = (GContainer) clip.getClone();
			GLabel l = (GLabel) c.getJavaChildByEvent(3102);
			if (l != null) {
				l.setText(title);
				if (obj != null && obj instanceof Integer) {
					int index = ((Integer) obj).intValue() - ATTR_MONEY1;
					if (index >= 0 && index <= 5) {
						l.setIconValue((byte) index, 4096);
					}
				}
			}
			l = (GLabel) c.getJavaChildByEvent(3103);
			if (l != null) {
				l.setText(info);
			}
			c.setObj(obj);
			w.add(c);
		}
	}

	/**
	 * For rows without a key. They carry a null object, so only position-based lookups such as
	 * processSocietyAction can describe them.
	 */
	private final static void addPlayerAttributeToWindow(GWindow w, GContainer clip, String title, String info) throws Exception {
		addPlayerAttributeToWindow(w, clip, null, title, info);
	}

	/**
	 * Adds the line panel 54 and the tab window 2 after the tab content has been built, and
	 * focuses the tab child whose event type equals type, so the highlighted tab matches the
	 * content. cleanPlayerInfoTabGWidget removes the same two widgets.
	 */
	private final static void addPlayerInfoTabGWidget(UIHandler handler, int type) throws Exception {
		GLinePanel lP = (GLinePanel) handler.getGWidgetByEventType(54);
		if (lP != null) {
			handler.getFrameContainer().add(lP);
		}
		GWindow wGP = (GWindow) handler.getGWidgetByEventType(2);
		if (wGP != null) {
			wGP.setFocus(wGP.getJavaChildByEvent(type));
			handler.getFrameContainer().add(wGP);
		}
	}

	/**
	 * Unlike the non-raiders version, this runs on every refresh and not only on a rebuild. If no
	 * tab is focused it focuses the first one, creates widget 12708 from layout 127 the first time
	 * tab 12702 needs it, re-attaches the needed widgets to the frame container and shows it. Any
	 * exception is dropped.
	 */
	private final static void addRaidersPlayerInfoTabGWidget(UIHandler handler, int type) throws Exception {
		try {
			if (handler == null) {
				return;
			}
			GWindow wGP = (GWindow) handler.getGWidgetByEventType(12701);
			if (wGP != null) {
				if (wGP.focusWidget == null) {
					wGP.setFirstFocus();
				}
				GContainer con = handler.getFrameContainer();
				switch (type) {
					case 12702: {
						GWidget g = handler.getGWidgetByEventType(12708);
						if (g == null) {
							handler.addEventGWidget(UIHandler.createUIFromXML(127));
							g = handler.getGWidgetByEventType(12708);
						}
						con.remove(g, false);
						con.add(g);
					}
					break;
					default: {
					}
					break;
				}
				con.remove(wGP, false);
				con.add(wGP);
				con.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Loads layout 32 only when the handler has no widget 37 yet. It registers the skill panel 37,
	 * the list window 38, the row template 39, the section header 40 and the labels 21, 3201 and
	 * 3202, all of which updatePlayerSkillUI later looks up by event type. Once registered, the
	 * panel is just attached again.
	 */
	private final static void addSkillPanelTab(UIHandler handler) throws Exception {
		if (handler != null) {
			GWidget g = handler.getGWidgetByEventType(37);
			if (g == null) {
				UIHandler ui = UIHandler.createUIFromXML(32);
				if (ui != null) {
					g = ui.getGWidgetByEventType(37);
					handler.addEventGWidget(g);
					handler.addEventGWidget(ui.getGWidgetByEventType(38));
					handler.addEventGWidget(ui.getGWidgetByEventType(39));
					handler.addEventGWidget(ui.getGWidgetByEventType(40));
					handler.addEventGWidget(ui.getGWidgetByEventType(21));
					handler.addEventGWidget(ui.getGWidgetByEventType(3201));
					handler.addEventGWidget(ui.getGWidgetByEventType(3202));
				}
			}
			handler.getFrameContainer().add(g);
		}
	}

	/**
	 * Restores the five base stats, the point value (through the cp field) and HP/MP from the init
	 * snapshot. buffAtt and basePlayer are left alone; doSureAddValue calls init afterwards to
	 * bring them back in line.
	 */
	private void cancelChangeAttValue() {
		this.opePlayer.str = this.baseAtt[0];
		this.opePlayer.con = this.baseAtt[1];
		this.opePlayer.agi = this.baseAtt[2];
		this.opePlayer.ilt = this.baseAtt[3];
		this.opePlayer.wis = this.baseAtt[4];
		this.opePlayer.cp = (short) this.baseCP;
		this.opePlayer.hp = this.baseHP;
		this.opePlayer.mp = this.baseMP;
	}

	/**
	 * Detaches the content of every tab before a rebuild. For pets and mercenaries these are
	 * panels 55, 58 and 59; for players they are panels 3, 5, 4 and the photo panel 3301. These
	 * are the panels updatePlayerBaseUI adds when isFrame is set and the photo tab adds. The skill
	 * panel, the shared attribute/social window 35 and the tab widgets 54 and 2 are removed in
	 * both cases.
	 */
	private final static void cleanPlayerInfoTabGWidget(UIHandler handler, boolean isPet) throws Exception {
		GContainer frameCon = handler.getFrameContainer();
		if (isPet) {
			frameCon.remove(handler.getGWidgetByEventType(55), false);
			frameCon.remove(handler.getGWidgetByEventType(58), false);
			frameCon.remove(handler.getGWidgetByEventType(59), false);
		} else {
			frameCon.remove(handler.getGWidgetByEventType(3), false);
			frameCon.remove(handler.getGWidgetByEventType(5), false);
			frameCon.remove(handler.getGWidgetByEventType(4), false);
			frameCon.remove(handler.getGWidgetByEventType(3301), false);
		}
		// 技能窗口
		frameCon.remove(handler.getGWidgetByEventType(37), false);

		// 属性窗口
		frameCon.remove(handler.getGWidgetByEventType(35), false);
		frameCon.remove((GLinePanel) handler.getGWidgetByEventType(54), false);
		frameCon.remove((GWindow) handler.getGWidgetByEventType(2), false);
	}

	/**
	 * Type-127 counterpart: removes the base-tab widget 12708, the skill panel and window 35; the
	 * tab window 12701 itself stays and is handled by addRaidersPlayerInfoTabGWidget.
	 */
	private final static void cleanRadiersPlayerInfoTabGWidget(UIHandler handler) throws Exception {
		GContainer frameCon = handler.getFrameContainer();
		frameCon.remove(handler.getGWidgetByEventType(12708), false);
		// 技能窗口
		frameCon.remove(handler.getGWidgetByEventType(37), false);

		// 属性窗口
		frameCon.remove(handler.getGWidgetByEventType(35), false);
	}

	/**
	 * Returns false and opens nothing when no stat differs from the snapshot, which lets
	 * processPlayerInfoAction close the screen instead. Otherwise it builds the confirmation text
	 * from the removal cost (from getNeedMoneyArray) and the list of changed derived values
	 * (getChangeAttDesc). The dialog's listener is this object, so its answer comes back through
	 * processLayerAction. A null handler leaves the dialog without a parent, which later makes
	 * doSureAddValue close all UI.
	 */
	private final boolean doChangeAttAction(UIHandler handler, boolean isNewFlow) {
		boolean isDo = true;
		if (!this.isChangeAttValue()) {
			isDo = false;
		} else {
			StringBuffer buffer = new StringBuffer();
			this.getNeedMoneyArray(buffer);
			UIHandler ui = UIHandler.createTwiceSureUI(GameText.getText(139), Utilities
					.manageString("Mi đồng ý phân phối như vậy không? \n%U", (new StringBuilder(String.valueOf(buffer.toString()))).append("\n").append(this.getChangeAttDesc())
							.toString()), 6);
			ui.setListener(this);
			ui.setParent(handler);
			// Guided flow: when the screen carries flag 128, the dialog gets flag 256 and the
			// guide is set to 23. doSureAddValue checks flag 256 to close everything and set the
			// guide to 24.
			if (isNewFlow) {
				ui.setStatusFlag(true, 256);
				GameWorld.setGuide(23);
			}
		}
		return isDo;
	}

	/**
	 * Sends a drop request with a type byte of 1 when the owner's type is 4 and 0 otherwise. When
	 * MsgHandler.waitForRequest reports success, the reply is read as int skill ID, int sp, byte
	 * money type and int money, in that fixed order. Local state changes only if the returned ID
	 * is still among player's skills: the skill is removed, sp is set, and the money of
	 * GameWorld.myPlayer, which need not be player, is updated.
	 */
	public static void doDropSkill(Player player, Skill skill) {
		int type = 0;
		if (player.getType() == 4) {
			type = 1;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createDropSkill(skill.id, (byte) type))) {
			Message msg = MsgHandler.getReceiveMsg();
			int skillID = msg.getInt();
			int sp = msg.getInt();
			byte moneyType = msg.getByte();
			int money = msg.getInt();
			Skill s = player.getSkillByID(skillID);
			if (s != null) {
				player.removeSkill(s);
				player.sp = sp;
				GameWorld.myPlayer.setMoneyByType(moneyType, money);
			}
		}
	}

	/**
	 * Handles one +1 or -1 click. Edits are allowed only on GameWorld.myPlayer and only after
	 * SafeLock.doSafeLockVerify passes. The stat row focused in window 4 carries its player value
	 * index (6 to 10), which updatePlayerBaseUI sets when rebuilding with isAgain. isVaileAttBuff
	 * checks and applies the step, and only the value labels are then redrawn (isAgain false).
	 */
	private final void doPlayerInfoAttrChange(UIHandler handler, int value) {
		if (this.opePlayer == GameWorld.myPlayer && SafeLock.doSafeLockVerify()) {
			GWindow w = handler.getGWindowByEventType(4);
			if (w != null) {
				boolean isNewFlow = handler.isStatusFlag(128);
				// An increase needs at least one point in get(4). A decrease skips this test
				// because it gives points back.
				if (value <= 0 || this.opePlayer.get(4) > 0) {
					GWidget wTmp = w.focusWidget;
					if (wTmp != null && wTmp.getObj() != null) {
						int index = ((Integer) wTmp.getObj()).intValue();
						if (isVaileAttBuff(index, value, isNewFlow)) {
							try {
								updatePlayerBaseUI(handler, this.opePlayer, false, false, false);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Settles the confirmation dialog. With isTrue it checks money and sends the deltas; otherwise
	 * it restores the snapshot. Then it closes the dialog, takes a new snapshot and redraws.
	 */
	private void doSureAddValue(UIHandler handler, boolean isTrue) {
		if (isTrue) {
			int[] needMoney = this.getNeedMoneyArray(null);
			// Only point removals cost money. If the money is not enough, the method returns at
			// once, before the dialog is closed and before anything is restored, so the pending
			// values stay on the player.
			if (!Model.checkEnoughMoney(needMoney[0], needMoney[1], needMoney[2], false)) {
				return;
			}
			// The deltas are already applied locally, so a failed request restores the snapshot to
			// bring the screen back to the stored values.
			if (!MsgHandler.waitForRequest(MsgHandler.createAttrAddMessage(this.getChangeAttVector()))) {
				this.cancelChangeAttValue();
			}
		} else {
			this.cancelChangeAttValue();
		}
		// A dialog without a parent (opened from the close event with a null handler) ends the
		// whole UI. Otherwise the dialog closes and the parent's base tab is redrawn with isAgain.
		// In both cases init with isReset true takes a fresh snapshot and clone from the committed
		// or restored values.
		UIHandler pUI = handler.getParent();
		if (pUI == null) {
			this.init(this.opePlayer, true);
			UIHandler.closeAllUI();
		} else {
			handler.close();
			this.init(this.opePlayer, true);
			try {
				updatePlayerBaseUI(pUI, this.opePlayer, true, false, false);
			} catch (Exception e) {
			}
		}
		if (handler.isStatusFlag(256)) {
			UIHandler.closeAllUI();
			GameWorld.setGuide(24);
		}
	}

	/**
	 * Lists only the derived values that differ between basePlayer and opePlayer, one line each,
	 * for the indices paired with the labels below. Before any accepted change basePlayer is null,
	 * and the result is an empty string.
	 */
	private String getChangeAttDesc() {
		StringBuffer desc = new StringBuffer();
		if (this.basePlayer != null) {
			desc.append("Thuộc tính thay đổi như sau: \n");
			getChangeAttDesc(desc, 29, "HP Tối Đa");
			getChangeAttDesc(desc, 30, "MP Tối Đa");
			getChangeAttDesc(desc, 31, "Tốc độ");

			getChangeAttDesc(desc, 36, "Lực Chém");
			getChangeAttDesc(desc, 37, "Lực Đâm");
			getChangeAttDesc(desc, 38, "Ma Công");

			getChangeAttDesc(desc, 39, "Phòng Chém");
			getChangeAttDesc(desc, 40, "Phòng Đâm");
			getChangeAttDesc(desc, 41, "Ma Thủ");
			getChangeAttDesc(desc, 42, "Né Tránh");

			getChangeAttDesc(desc, 48, "Kháng Trạng Thái");
			getChangeAttDesc(desc, 49, "Miễn Sát Thương");
			getChangeAttDesc(desc, 53, "Thấu Rõ");
		}
		return desc.toString();
	}

	/**
	 * One short pair per changed slot: the player value index (slot + 6) and the signed delta.
	 * Example: con at 8 in the snapshot and 11 pending gives {7, 3}; wis from 5 to 4 gives {10,
	 * -1}. Unchanged slots are left out, so an empty vector means there is nothing to send.
	 */
	private Vector getChangeAttVector() {
		Vector vector = new Vector();
		for (int i = 0; i < this.baseAtt.length; i++) {
			if (this.baseAtt[i] != this.buffAtt[i]) {
				vector.addElement(new short[]{(short) (i + ATTR_ATK_TIME), (short) (this.buffAtt[i] - this.baseAtt[i])});
			}
		}
		return vector;
	}

	/**
	 * Only removals are summed. Deltas {+3, -1, -2} give sum 3, so the text shows the money text
	 * for DEL_ARRTIBUTE[0] followed by 2 × 3 = 6, with DEL_ARRTIBUTE[2] as the second value. The
	 * text goes into buffer only when sum is above 0, and into a local buffer when the caller
	 * passes null. The returned array always comes from GameWorld.getMoneyArrayValue, with amount
	 * 0 when nothing is removed.
	 */
	private int[] getNeedMoneyArray(StringBuffer buffer) {
		if (buffer == null) {
			buffer = new StringBuffer();
		}
		Vector v = this.getChangeAttVector();
		int sum = 0;
		for (int i = 0; i < v.size(); i++) {
			short[] actribute = (short[]) v.elementAt(i);
			if (actribute != null && actribute[1] < 0) {
				sum = sum + -actribute[1];
			}
		}
		if (sum > 0) {
			buffer.append(Utilities.manageString("/cFFFF00(Cần khấu trừ %U, tối đa trừ %U)/p", new String[]{
					(new StringBuilder(String.valueOf(Model.getMoneyText(DEL_ARRTIBUTE[0]))))
							.append(DEL_ARRTIBUTE[1] * sum).toString(),
					(new StringBuilder(String.valueOf(DEL_ARRTIBUTE[2])))
							.toString()}));
		}
		return GameWorld.getMoneyArrayValue(new int[]{
				DEL_ARRTIBUTE[0],
				DEL_ARRTIBUTE[1] * sum},
				DEL_ARRTIBUTE[2]);
	}

	/**
	 * Appends the label, "：" and Utilities.compareColorText of the old and new value, followed by
	 * a newline, only when the two differ. basePlayer must be set; the no-argument
	 * getChangeAttDesc checks this before calling.
	 */
	public void getChangeAttDesc(StringBuffer desc, int index, String text) {
		int base = this.basePlayer.get(index);
		int current = this.opePlayer.get(index);
		if (base != current) {
			desc
					.append(
							(new StringBuilder(String.valueOf(text)))
									.append("：")
									.append(Utilities.compareColorText(base, current)).append("\n")
									.toString());
		}
	}

	/**
	 * Rebuilds CHANGE_TEXT from the current player on every call, so the help text shows live
	 * values, then fills the template for index with that row. The range check uses CHANGE_TEXT,
	 * whose 38 rows line up with ATTRIBUTE_TEXT; an index out of range gets the fallback text.
	 */
	public String getPlayerAttributeText(int index) {
		initAttributeText(this.opePlayer);
		if (index >= ATTR_IGNORE_BACK && index <= ATTR_IGNORE_TOUCH) {
			index = index - 7;
		}
		String str;
		if (index >= 0 && index < CHANGE_TEXT.length) {
			str = Utilities.manageString(PlayerInfoUIAction.getAttributeText(index), CHANGE_TEXT[index]);
		} else {
			str = "Chưa miêu tả!";
		}
		return str;
	}

	/**
	 * index is a social row position, already shifted by 3 in the type-127 view.
	 * SOCIETY_CHANGE_TEXT is rebuilt first so the money, combat, exp and VIP values are current.
	 */
	public String getSocietyExplain(int index) {
		initSocietyText(this.opePlayer);
		String str;
		if (index >= 0 && index < SOCIETY_EXPLAIN.length) {
			str = Utilities.manageString(SOCIETY_EXPLAIN[index], SOCIETY_CHANGE_TEXT[index]);
		} else {
			str = "Chưa miêu tả!";
		}
		return str;
	}

	/**
	 * Computes the numbers quoted in the help texts. A blank Player given only opePlayer's level
	 * serves as the same-level opponent for battle.calc, so the chances shown are against an
	 * equal-level target. The level string (life) fills the level slot of those templates.
	 */
	private void initAttributeText(Player ope) {
		Player tmpPlayer = new Player();
		tmpPlayer.setLevel(ope.getLevel());
		Battle battle = new Battle();
		String life = (new StringBuilder(String.valueOf(ope.getLevel()))).toString();
		String dmgMin = (new StringBuilder(String.valueOf(ope.get(33)))).toString();
		String dmgMax = (new StringBuilder(String.valueOf(ope.get(34)))).toString();
		String atkTime = (new StringBuilder(String.valueOf(ope.get(35)))).toString();
		String defStr = (new StringBuilder(String.valueOf(battle.calc(8, ope, tmpPlayer, null)))).toString();
		String defAgi = (new StringBuilder(String.valueOf(battle.calc(9, ope, tmpPlayer, null)))).toString();
		String defMagic = (new StringBuilder(String.valueOf(battle.calc(10, ope, tmpPlayer, null)))).toString();
		int hitMagic = battle.calc(3, ope, tmpPlayer, null);
		// Capped at 100 before display.
		if (hitMagic > 100) {
			hitMagic = 100;
		}
		String touch = (new StringBuilder(String.valueOf(hitMagic))).toString();
		String hitMagicAdd = Tool.getPointValue(ope.get(44), 1);
		String criticalChance = (new StringBuilder(String.valueOf(battle.calc(14, ope, tmpPlayer, null)))).toString();
		// Capped at 700 before it is formatted with Tool.getPointValue.
		int wil = ope.get(48);
		if (wil > 700) {
			wil = 700;
		}
		String wi = Tool.getPointValue(wil, 1);
		String tough = Tool.getPointValue(ope.get(49), 1);
		String blockHit = (new StringBuilder(String.valueOf(battle.calc(21, ope, tmpPlayer, null)))).toString();
		String brk = (new StringBuilder(String.valueOf(ope.get(52)))).toString();
		String magicPen = (new StringBuilder(String.valueOf(ope.get(59)))).toString();
		String forceHit = (new StringBuilder(String.valueOf(ope.get(46)))).toString();
		String autoHPQuantity = (new StringBuilder(String.valueOf(ope.get(60)))).toString();
		String autoMPQuantity = (new StringBuilder(String.valueOf(ope.get(61)))).toString();
		String backHit = (new StringBuilder(String.valueOf(battle.calc(23, ope, tmpPlayer, null)))).toString();
		String magicBackHit = (new StringBuilder(String.valueOf(battle.calc(24, ope, tmpPlayer, null)))).toString();
		String hpGetRate = (new StringBuilder(String.valueOf(Tool.getPointValue(ope.get(57), 1))))
				.toString();
		String mpGetRate = (new StringBuilder(String.valueOf(Tool.getPointValue(ope.get(58), 1))))
				.toString();
		String insight = (new StringBuilder(String.valueOf(battle.calc(22, ope, tmpPlayer, null)))).toString();
		Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(ope.getLevel2()))).toString());
		// The difference from getOld(29) gets a sign: 1200 against 1150 shows "+50", a drop of 30
		// shows "-30", and no change shows "0".
		int hpChange = ope.get(29) - ope.getOld(29);
		String hpChangeText;
		if (hpChange > 0) {
			hpChangeText = (new StringBuilder("+")).append(hpChange).toString();
		} else {
			hpChangeText = (new StringBuilder(String.valueOf(hpChange))).toString();
		}
		int mpChange = ope.get(30) - ope.getOld(30);
		String mpChangeText;
		if (mpChange > 0) {
			mpChangeText = (new StringBuilder("+")).append(mpChange).toString();
		} else {
			mpChangeText = (new StringBuilder(String.valueOf(mpChange))).toString();
		}
		String hpText = (new StringBuilder(String.valueOf(ope.get(2)))).append("/").append(ope.get(29)).toString();
		String mpText = (new StringBuilder(String.valueOf(ope.get(3)))).append("/").append(ope.get(30)).toString();
		String bornText = "";
		// Only types 4 and 7 are cast to MyPet here; for any other type bornText stays empty.
		if (ope.getType() == 4 || ope.getType() == 7) {
			String bornStr = ((MyPet) ope).getPetBornStatusInfo(false, 0, true);
			if (Tool.isNullText(bornStr)) {
				bornText = "Trân thú này không có trạng thái bẩm sinh.";
			} else {
				bornText = (new StringBuilder("Trân thú có trạng thái bẩm sinh: \n")).append(bornStr).toString();
			}
		}
		// These values fill the last seven CHANGE_TEXT rows: the keep-out value in row 31 and the
		// six ignore values in rows 32 to 37.
		String keepOut = (new StringBuilder(String.valueOf(ope.get(250)))).toString();
		String ignoreBack = (new StringBuilder(String.valueOf(ope.get(200)))).toString();
		String ignoreMagicBack = (new StringBuilder(String.valueOf(ope.get(201)))).toString();
		String ignoreBlock = (new StringBuilder(String.valueOf(ope.get(202)))).toString();
		String ignoreInsight = (new StringBuilder(String.valueOf(ope.get(203)))).toString();
		String ignoreWil = (new StringBuilder(String.valueOf(ope.get(204)))).toString();
		String ignoreTouch = (new StringBuilder(String.valueOf(ope.get(205)))).toString();

		// Indexed like ATTRIBUTE_TEXT
		CHANGE_TEXT = new String[][]{{hpText}, {mpText}, {hpChangeText, mpChangeText}, {bornText}, new String[0],
				{(new StringBuilder(String.valueOf(dmgMin))).append("~").append(dmgMax).toString()}, {atkTime},
				new String[0], new String[0], new String[0],
				{life, defStr}, {life, defAgi}, {life, defMagic},
				new String[0], new String[0],
				{life, touch, hitMagicAdd}, {life, criticalChance}, {wi, wi}, {tough, tough},
				{life, blockHit}, {brk}, {magicPen}, {forceHit, "70"}, {autoHPQuantity}, {autoMPQuantity},
				new String[0], {backHit, backHit}, {magicBackHit, magicBackHit},
				{hpGetRate}, {mpGetRate}, {insight}, {keepOut},
				{ignoreBack}, {ignoreMagicBack}, {ignoreBlock}, {ignoreInsight}, {ignoreWil}, {ignoreTouch}};
	}

	/**
	 * Builds SOCIETY_CHANGE_TEXT for getSocietyExplain, and returns without touching it when ope
	 * is null.
	 */
	private void initSocietyText(Player ope) {
		if (ope == null)
			return;
		String money1 = (new StringBuilder(String.valueOf(ope.get(11))))
				.toString();
		String money2 = (new StringBuilder(String.valueOf(ope.get(12))))
				.toString();
		String money3 = (new StringBuilder(String.valueOf(ope.get(13))))
				.toString();
		String gradeText = "";
		// The descriptions of both title powers are joined; when neither is set, a default prompt
		// is used instead.
		if (ope.titlePower1 > 0) {
			gradeText = (new StringBuilder(String.valueOf(gradeText)))
					.append(Define
							.getPowerDesc(ope.titlePower1,
									ope.titlePowerValue1)).toString();
		}
		if (ope.titlePower2 > 0) {
			gradeText = (new StringBuilder(String.valueOf(gradeText)))
					.append(Define
							.getPowerDesc(ope.titlePower2,
									ope.titlePowerValue2)).toString();
		}
		if (Tool.isNullText(gradeText)) {
			gradeText = "Dùng danh hiệu mới có thể giúp nhân vật nhận được mọi thuộc tính của danh hiệu ";
		}
		// The VIP description is chosen by the VIP level of GameWorld.myPlayer, not ope, and that
		// level indexes the array of per-level texts directly.
		byte vipLv = GameWorld.myPlayer.getVipLevel2();
		String s = (new String[]{"Mọi nhân vật tài khoản này có đặc quyền VIP:\n1.Có/c00ff00VIPTinh Linh/p，thuộc tính tăng thêm của Tinh Linh Bảo Hộ。\n2.Có/c00ff00VIP đánh dấu thân phân tôn quý/phiển thị。\n3.Có/c00ff00VIPshop/pquyền mua。\n4.Có/c00ff00VIPđạo cụ và trang bị/p quyền sử dụng。\n5.Có/c00ff00VIPThành tụ riêng/p。\n6.Tiến hành/c00ff00VIPVấn đáp/p，Mỗi ngày nhận phần thưởng。\n7.Có/c00ff00VIP kho riêng/p。\n8.Mỗi ngày Login，đều được tặng/c00ff00VIP quà/p。\n9.Sử dụng shop Lò Dung，có nhiều lượt dung luyện。\n10.mỗi ngày độ năng động+100。", "Tất cả nhân vật của tài khoản đều có quyền VIP:\n1. Có /c00ff00Tinh Linh VIP/p, tăng thuộc tính Tinh Linh Thủ Hộ.\n2. Có hiện /c00ff00Biểu Tượng VIP tôn quý/p.\n3. Có quyền mua trong /c00ff00Shop VIP/p.\n4. Có quyền dùng /c00ff00đạo cụ và trang bị VIP/p.\n5. Có /c00ff00thành tích VIP/p.\n6. Tiến hành /c00ff00Vấn Đáp VIP/p nhận quà.\n7. Có /c00ff00kho cá nhân VIP/p.\n8. Login mỗi ngày /c00ff00nhận quà VIP/p.\n9. Dùng Shop Dung Luyện, thêm lần dung luyện.\n10.Mỗi ngày Sôi Nổi +100。\n", "Đặc quyền VIP2 (chỉ nhân vật này):\n1. Có tất cả Đ.Quyền /c00ff00VIP1/p.\n2. Trên cơ bản VIP1 /c00ff00thêm số lần Vấn Đáp VIP/p.\n3. Có /c00ff00Quà Login Ngày VIP2/p.\n4. Trên cơ bản VIP1 /c00ff00thêm số lần Dung Luyện VIP/p.\n5. Có /c00ff00Shop VIP/p.\n6. Thêm giới hạn bạn bè, DS ẩn.\n", "Đặc quyền VIP3 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền /c00ff00VIP2/p.\n2. Trên cơ bản VIP2/c00ff00thêm số lần Vấn Đáp VIP/p.\n3. Có /c00ff00Quà Login Ngày VIP3/p.\n4. Trên cơ bản VIP2/c00ff00thêm số lần Dung Luyện VIP/p.\n", "Đặc quyền VIP4 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền /c00ff00VIP3/p.\n2. Có /c00ff00thành tích VIP4/p.\n", "Đặc quyền VIP5 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền  /c00ff00VIP4/p.\n2. Có /c00ff00thành tích danh hiệu VIP5/p.\n3. Có /c00ff00biểu tượng màu VIP5/p.\n4. Có /c00ff00Shop VIP/p.\n5. Thêm giới hạn bạn bè, DS ẩn.\n6. Mở khóa/c00ff00vipKho VIP cao (20 ô)/p。\n", "Đặc quyền VIP6 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền  /c00ff00VIP5/p.\n2. Có /c00ff00thành tích danh hiệu VIP6/p.\n3. Có /c00ff00biểu tượng màu VIP6/p.\n4. /c00ff00Giao dịch miễn thuế/p.\n5./c00ff00Chat không tốn loa nhỏ/p.\n6. Rút ngắn CD chat /c00ff00kênh TG/p.\n7. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n", "Đặc quyền VIP7 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền /c00ff00VIP6/p.\n2. Có /c00ff00thành tích danh hiệu VIP7/p.\n3. Có /c00ff00biểu tượng màu VIP7/p.\n4. /c00ff00Cộng số ô kho (12 ô)/p.\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n", "Đặc quyền VIP8 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền /c00ff00VIP7/p.\n2. Có /c00ff00thành tích danh hiệu VIP8/p.\n3. Có /c00ff00biểu tượng màu VIP8/p.\n4. Có /c00ff00Dùng hàng loạt, hợp thành (bao gồm hợp đá, vé EXP, Phù Ma), tính năng bán/p.\n5. Có /c00ff00Shop VIP/p.\n6. /c00ff00Ưu đãi đạo cụ Shop VIP/p.\n7.Thêm giới hạn bạn bè, DS ẩn.\n8. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n", "Đặc quyền VIP9 (chỉ nhân vật này)\n1. Có tất cả Đ.Quyền /c00ff00VIP8/p.\n2. Có /c00ff00thành tích danh hiệu VIP9/p.\n3. Có /c00ff00biểu tượng màu VIP9/p.\n4. /c00ff00Đổi màu chữ kênh chat/p.\n5. Tăng số ô/c00ff00viptrong Kho Vip (20 ô)/p。\n"})[vipLv];
		String vipText = (new StringBuilder(String.valueOf(Utilities.manageString("Sau khi mở %U;", "VIP"))))
				.append(s).toString();
		// Only for the own player with VIP status: the remaining time is the expiry of bag item 17
		// minus the current time, or 0 when that item is missing, formatted by ListPlayer.getTime.
		if (ope == GameWorld.myPlayer) {
			long time = 0L;
			if (GameWorld.isVip(ope)) {
				if (ope.bag != null) {
					Item item = ope.bag.getItem(17);
					if (item != null) {
						time = item.expireTime - System.currentTimeMillis();
					}
				}
				vipText = Utilities.manageString("Kì hạn %U của bạn còn:  %U", new String[]{"VIP",
						(new StringBuilder(String.valueOf(ListPlayer.getTime(time)))).append("\n").append(s).toString()});
			}
		}
		// The rows line up with the 19 SOCIETY_EXPLAIN entries: rows 0 to 2 hold money, row 6
		// combat points, row 7 enchant value, row 8 exp2 and expMax2, row 9 the VIP text and row
		// 16 the title text.
		SOCIETY_CHANGE_TEXT = new String[][]{
				{money1}, {money2}, {money3},
				new String[0], new String[0], new String[0],
				{(new StringBuilder(String.valueOf(ope.combatPoint))).toString()},
				{(new StringBuilder(String.valueOf(ope.getEnchantValue()))).toString()},
				{(new StringBuilder(String.valueOf(ope.exp2))).toString(),
						(new StringBuilder(String.valueOf(ope.expMax2)))
								.toString()},
				{vipText},
				new String[0], new String[0], new String[0], new String[0], new String[0], new String[0],
				{gradeText},
				new String[0], new String[0]};
	}

	/**
	 * Compares pending values with the snapshot; drives both the confirm step and the visibility
	 * of widget 44.
	 */
	private boolean isChangeAttValue() {
		return PlayerInfoUIAction
				.isChangeAttValue(this.buffAtt, this.baseAtt);
	}

	/**
	 * Returns false when either array is null and true at the first slot that differs. The loop
	 * runs over buff's length, and both arrays come from init with 5 slots.
	 */
	private static boolean isChangeAttValue(int[] buff, short[] base) {
		boolean b = false;
		if (buff != null && base != null) {
			for (int i = 0; i < buff.length; i++) {
				if (buff[i] != base[i]) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * Checks one step against three rules and applies it: the slot must exist, the pending value
	 * must not go below 0, and get(4) must not go below 0. Returns true only when the step was
	 * applied, which tells the caller to redraw.
	 */
	private boolean isVaileAttBuff(int index, int value, boolean isNewFlow) {
		boolean buff = false;
		// Turns the row's player value index (6 to 10) into a slot (0 to 4).
		index = index - ATTR_ATK_TIME;
		if (index >= 0 && index < this.buffAtt.length
				&& this.buffAtt[index] + value >= 0
				&& this.opePlayer.get(4) - value >= 0) {
			// In the guided flow, a step that would take a slot below its snapshot is refused, and
			// a prompt is queued only if none is pending. Otherwise the first accepted step, while
			// basePlayer is still null, sets the guide to 22.
			if (isNewFlow) {
				if (!Tool
						.isArrayIndexOutOfBounds(index, this.baseAtt)
						&& this.buffAtt[index] + value < this.baseAtt[index]) {
					if (WorldMessage.isPromptEmtry()) {
						WorldMessage
								.addPromptMsg("Nhấn vào /c00ff00“+”/p tiến hành /c00ff00cộng điểm/p");
					}
					return buff;
				} else if (this.basePlayer == null) {
					GameWorld.setGuide(22);
				}
			}
			// basePlayer is cloned before the player is changed, so it holds the values before the
			// edit for getChangeAttDesc. Example: slot 0 at 10 with get(4) at 3 and step +1 gives
			// buffAtt[0] = 11, index 6 raised by 1 and get(4) down to 2.
			this.buffAtt[index] += value;
			if (this.basePlayer == null) {
				this.basePlayer = this.opePlayer.clonePlayer();
			}
			this.opePlayer.addValue(index + ATTR_ATK_TIME, value);
			this.opePlayer.addValue(4, -value);
			buff = true;
		}

		return buff;
	}

	/**
	 * Binds the listener to opePlayer and snapshots its five base stats, point value and HP/MP;
	 * buffAtt starts as a copy, so nothing is pending. With isReset true it also replaces
	 * basePlayer with a fresh clone. A null player leaves both arrays at zero.
	 */
	void init(Player opePlayer, boolean isReset) {
		this.opePlayer = opePlayer;
		this.baseAtt = new short[5];
		this.buffAtt = new int[5];
		if (this.opePlayer != null) {
			this.baseAtt[0] = this.opePlayer.str;
			this.baseAtt[1] = this.opePlayer.con;
			this.baseAtt[2] = this.opePlayer.agi;
			this.baseAtt[3] = this.opePlayer.ilt;
			this.baseAtt[4] = this.opePlayer.wis;
			for (int i = 0; i < this.baseAtt.length; i++) {
				this.buffAtt[i] = this.baseAtt[i];
			}
			this.baseCP = this.opePlayer.get(4);
			this.baseHP = this.opePlayer.hp;
			this.baseMP = this.opePlayer.mp;
			if (isReset) {
				this.basePlayer = this.opePlayer.clonePlayer();
			}
		}
	}

	/**
	 * Shows the help for the focused row of window 35. For a click (event 0) only widget 3104
	 * opens it; any other event opens it for the focused row directly. The row's Integer key comes
	 * from addPlayerAttributeToWindow.
	 */
	private final void processAttributeAction(UIHandler handler, int event) {
		GWindow w = handler
				.getGWindowByEventType(35);
		if (w != null && w.focusWidget != null) {
			GWidget wFocus = w.focusWidget;
			Object obj = wFocus.getObj();
			if (event == 0) {
				GWidget wClick = handler.getActionGWidget();
				if (wClick == null || wClick.getEventType() != 3104) {
					return;
				}
			}
			UIHandler
					.alertMessage(
							"Miêu tả thuộc tính",
							this.getPlayerAttributeText(((Integer) obj).intValue()),
							20,
							true);
		}
	}

	/**
	 * Handles clicks on the base tab: 18 adds a point, 19 removes one, and 44 asks for
	 * confirmation, passing whether the screen is in the guided flow (flag 128).
	 */
	private final void processBaseAction(UIHandler handler, int event) {
		if (event == 0) {
			GWidget wClick = handler.getActionGWidget();
			if (wClick != null) {
				switch (wClick.getEventType()) {
					case 18: {
						this.doPlayerInfoAttrChange(handler, 1);
					}
					break;
					case 19: {
						this.doPlayerInfoAttrChange(handler, -1);
					}
					break;
					case 44: {
						this
								.doChangeAttAction(
										handler,
										handler.isStatusFlag(128));
					}
					break;
				}
			}
		}
	}

	/**
	 * Redraws the base tab for ope with isAgain and isMer set, and stores ope as the frame
	 * container's object, the same object the updateData* methods set.
	 */
	public static void processMerIconAction(UIHandler handler, Model ope) {
		if (ope != null) {
			updatePlayerBaseUI(handler, (Player) ope, true, true, false);
			handler.getFrameContainer().setObj(ope);
		}
	}

	/**
	 * Events 107 and 50 redraw the base tab and rebuild the operation menu: the mercenary menu for
	 * handler type 62, the pet menu otherwise, from the handler's object. Event 112 is passed on
	 * to the parent, and the handler is notified with 1. Clicks on widget 7 show opePlayer and on
	 * 73 its pet; every label click also goes to UIAction.doMerPetMenuButton.
	 */
	private void processMerPetAction(UIHandler handler, int event) {
		if (event == 107 || event == 50) {
			updatePlayerBaseUI(handler, this.opePlayer, true, true, false);
			if (handler.getType() == 62) {
				updateMerOpeMenu(handler, (Mercenary) handler.getObj());
			} else {
				updatePetOpeMenuNew(handler, (MyPet) handler.getObj());
			}
		} else if (event == 112) {
			if (handler.getParent() != null) {
				handler.getParent().notifyLayerAction(112);
			}
			handler.notifyLayerAction(1);
		} else if (event == 0) {
			GWidget wActionGP = handler.getActionGWidget();
			if (wActionGP != null) {
				int type = wActionGP.getEventType();
				switch (type) {
					case 7:
						PlayerInfoUIAction.processMerIconAction(handler, this.opePlayer);
						break;
					case 73:
						PlayerInfoUIAction.processMerIconAction(handler, this.opePlayer.getPet());
						break;
				}
				if (wActionGP instanceof GLabel) {
					UIAction.doMerPetMenuButton(this.opePlayer, handler, type);
				}
			}
		}
	}

	/**
	 * Event 1 tells the parent 107, the event processMerPetAction treats as a redraw, and then
	 * closes this handler. Every other event goes to the focused tab of window 2: 30 attributes,
	 * 31 skills, 60 base.
	 */
	private void processPetMerInfoAction(UIHandler h, int event) {
		if (event == 1) {
			if (h.getParent() != null) {
				h.getParent().notifyLayerAction(107);
			}
			h.close();
		} else {
			GWindow w =
					(GWindow) h.getGWidgetByEventType(2);
			if (w != null && w.focusWidget != null) {
				switch (w.focusWidget.getEventType()) {
					case 30: {
						this.processAttributeAction(h, event);
					}
					break;
					case 31: {
						this.processSkillListAction(h, event);
					}
					break;
					case 60: {
						this.processMerPetAction(h, event);
					}
					break;
				}
			}
		}
	}

	/**
	 * Handles the photo tab. Event 50 redraws it; clicks act on the photo focused in window 3302,
	 * which may be null for an empty slot.
	 */
	private final void processPhotoAction(UIHandler handler, int event) {
		UIObject uio = handler.getUIObject();
		if (uio != null) {
			PlayerCard pCard = uio.getPlayerCard();
			if (event == 50) {
				PlayerInfoUIAction.updatePlayerPhotoUI(handler, this.opePlayer, false);
			} else if (event == 0) {
				GWindow wListWindow = handler
						.getGWindowByEventType(3302);
				if (wListWindow != null) {
					Photo currPhoto = null;
					if (wListWindow.focusWidget != null) {
						currPhoto = (Photo) wListWindow.focusWidget.getObj();
					}
					GWidget wActionGP = handler.getActionGWidget();
					if (wActionGP != null) {
						GWindow wP = wActionGP.getParentWindow();
						if (wP != null
								&& wP.getEventType() == 3311) {
							// Styles are stored one-based so that 0 can mean "not set": focus
							// index 2 stores style 3, and updatePlayerPhotoUI focuses style - 1 =
							// 2 again.
							pCard.style = (byte) (wP.focusIndex + 1);
						} else {
							int type = wActionGP.getEventType();
							switch (type) {
								case 11030:
								case 11029: {
									Photo.doMenuButton(handler, type, currPhoto, this.opePlayer);
								}
								break;
								case 3303: {
									// The camera opens only from an empty slot; on a slot holding
									// a photo this click does nothing here.
									if (currPhoto == null) {
										UIHandler.closeAllUI();
										Photo.enterCamera((byte) 0);
									}
								}
								break;
								case 3307: {
									pCard.doChangeTitle(handler);
								}
								break;
								case 3309: {
									pCard.doChangeBG(handler);
								}
								break;
								case 3310: {
									pCard.doEnterSignModify(handler);
								}
								break;
								case 11037: {
									PlayerCard.doPlayerCardSeeOrCreate(this.opePlayer, pCard, handler);
								}
								break;
								case 11221:
								case 11222: {
									UIAction.doMenuButton(handler, type, this.opePlayer);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles handler type 3. Event 14 restores the snapshot. Event 1 asks for confirmation with
	 * no parent handler, or closes the top UI when nothing changed. Every other event goes to the
	 * focused tab.
	 */
	private void processPlayerInfoAction(UIHandler handler, int event) {
		if (event == 14) {
			this.cancelChangeAttValue();
		} else if (event == 1) {
			if (!this.doChangeAttAction(null, handler.isStatusFlag(128))) {
				UIHandler.closeTopUI();
			}
		} else {
			GWindow w =
					(GWindow) handler.getGWidgetByEventType(2);
			if (w != null) {
				// With no tab focused, events go to the base tab (29).
				int eventType = 29;
				GWidget wCurr = w.focusWidget;
				if (wCurr != null) {
					eventType = wCurr.getEventType();
				}
				switch (eventType) {
					case 29: {
						this.processBaseAction(handler, event);
					}
					break;
					case 30: {
						this.processAttributeAction(handler, event);
					}
					break;
					case 31: {
						this.processSkillListAction(handler, event);
					}
					break;
					case 32: {
						this.processSocietyAction(handler, event);
					}
					break;
					case 34: {
						this.processPhotoAction(handler, event);
					}
					break;
				}
			}
		}
	}

	/**
	 * Handles clicks on the type-127 base tab. It needs a focused slot in window 30, a Player
	 * stored on the frame container and event 0. The slot's Item is read before the click type is
	 * known, because both slot clicks below use it.
	 */
	private final void processRaidersBaseAction(UIHandler handler, int event) {
		GWindow w = handler
				.getGWindowByEventType(30);
		if (w == null || w.focusWidget == null) {
			return;
		}
		Item item = (Item) w.focusWidget.getObj();
		Player p = (Player) handler.getFrameContainer().getObj();
		if (p == null || event != 0) {
			return;
		}
		GWidget wClick = handler.getActionGWidget();
		if (wClick == null) {
			return;
		}
		// 11316 flips flag 8192 and redraws the equipment view. Its event type is 30 or more, so
		// the click also goes on to the menu check below.
		if (wClick.getEventType() == 11316) {
			if (handler.isStatusFlag(8192)) {
				handler.setStatusFlag(false, 8192);
			} else {
				handler.setStatusFlag(true, 8192);
			}
			UIHandler
					.updateDataToSeePlayerEquipItemUI(handler);
		}
		// Event types below 30 count as slot clicks. A pet-type item opens the pet view; any other
		// item, or an empty slot, redraws the type-127 base tab with the default tab.
		if (wClick.getEventType() >= 0 && wClick.getEventType() < 30) {
			if (item != null && item.isPetType()) {
				PlayerRaiders.doSeePlayerRaidersPet(this.opePlayer, handler);
			} else {
				PlayerInfoUIAction
						.updateDataToRadiersPlayerInfoUI(handler, this.opePlayer, -1, false);
			}
		} else {
			// Clicks inside menu window 7210 run the action whose ID is the Integer on that
			// window's focused entry.
			GWindow wp = wClick.getParentWindow();
			if (wp != null && wp.getEventType() == 7210) {
				UIAction.doMenuButton(handler, ((Integer) wp.focusWidget.getObj())
						.intValue(), this.opePlayer);
			}
		}
	}

	/**
	 * Dispatches by the tab focused in window 12701, focusing the first tab if none is focused and
	 * using 12702 when there still is none.
	 */
	private void processRaidersPlayerInfoAction(UIHandler handler, int event) {
		GWindow w = (GWindow) handler
				.getGWidgetByEventType(12701);
		if (w != null) {
			if (w.focusWidget == null) {
				w.setFirstFocus();
			}
			int eventType = 12702;
			GWidget wCurr = w.focusWidget;
			if (wCurr != null) {
				eventType = wCurr.getEventType();
			}
			switch (eventType) {
				case 12702: {
					this.processRaidersBaseAction(handler, event);
				}
				break;
				case 12703: {
					this.processAttributeAction(handler, event);
				}
				break;
				case 12704: {
					this.processSkillListAction(handler, event);
				}
				break;
				case 12705: {
					this.processSocietyAction(handler, event);
				}
				break;
			}
			// After the tab's own handling, a click on a tab label from 12702 to 12705 rebuilds
			// the view for eventType, the tab that was focused when the event arrived, and clears
			// the message frames.
			GWidget wActionGP = handler.getActionGWidget();
			if (wActionGP != null) {
				switch (wActionGP.getEventType()) {
					case 12702:
					case 12703:
					case 12704:
					case 12705: {
						PlayerInfoUIAction
								.updateDataToRadiersPlayerInfoUI(handler, this.opePlayer, eventType, true);
						MessageFrame.clearUIMsgFrame(handler.getFrameContainer());
					}
					break;
				}
			}
		}
	}

	/**
	 * Event 109 redraws the skill list, keeping focus and scroll (isLeft false). Every other event
	 * needs a Skill on the row focused in window 38; clicks on it go to Skill.doMenuButton with
	 * the clicked widget's event type.
	 */
	private final void processSkillListAction(UIHandler handler, int event) {
		if (event == 109) {
			PlayerInfoUIAction.updatePlayerSkillUI(handler, this.opePlayer, false);
		} else {
			GWindow wListSkill = handler.getGWindowByEventType(38);
			if (wListSkill == null) {
				return;
			}
			GWidget wFocus = wListSkill.focusWidget;
			if (wFocus == null) {
				return;
			}
			Skill skill = (Skill) wFocus.getObj();
			if (skill == null) {
				return;
			}
			if (event == 0) {
				GWidget wActionGP = handler.getActionGWidget();
				if (wActionGP != null) {
					int type = wActionGP.getEventType();
					Skill.doMenuButton(handler, this.opePlayer, skill, type);
				}
			}
		}
	}

	/**
	 * Shows the explanation for the focused social row. As in processAttributeAction, a click must
	 * be on widget 3104, while other events open it directly. The lookup is by position, so the
	 * row order in updatePlayerSocietyUI matters.
	 */
	private final void processSocietyAction(UIHandler handler, int event) {
		GWindow w = (GWindow) handler
				.getGWidgetByEventType(35);
		if (w == null || w.focusWidget == null) {
			return;
		}
		int index = w.getFocusIndex();
		if (event == 0) {
			GWidget g = handler.getActionGWidget();
			if (g == null || g.getEventType() != 3104) {
				return;
			}
		}
		// The raiders view does not list the three money rows
		if (127 == handler.getType()) {
			// Example: focus on the first row, honour points, gives index 0 + 3 = 3, the honour
			// explanation.
			index = index + 3;
		}
		UIHandler.alertMessage(GameText.getText(15), this.getSocietyExplain(index),
				6, true);
	}

	/**
	 * Confirmation dialog answers: widget 2 confirms, widget 3 cancels, and the close event 1 also
	 * cancels, so the pending values never outlive the dialog.
	 */
	private void processTwiceSureAction(UIHandler handler, int event) {
		if (event == 0) {
			GWidget wActionGP = handler.getActionGWidget();
			if (wActionGP != null) {
				int type = wActionGP.getEventType();
				if (type == 2) {
					this.doSureAddValue(handler, true);
				} else if (type == 3) {
					this.doSureAddValue(handler, false);
				}
			}
		} else if (event == 1) {
			this.doSureAddValue(handler, false);
		}
	}

	/**
	 * Colours the pending value against the snapshot: 12 over 10 is green, 8 under 10 is red, and
	 * an equal value keeps color. color can be -1 when updatePlayerBaseUI found no reference
	 * label.
	 */
	private static void setText(GLabel l, int value, int basicValue, int color) {
		if (value > basicValue) {
			l.setLabelColor(0x00FF00);
		} else if (value < basicValue) {
			l.setLabelColor(0xFF0000);
		} else {
			l.setLabelColor(color);
		}
		l.setText((new StringBuilder()).append(value).toString());
	}

	/**
	 * Pet/mercenary entry: with type -1 the base tab 60 opens, and the pet panel set is used for
	 * cleanup.
	 */
	public static void updateDataToPetMerInfoUI(UIHandler h, Object obj,
												int type, boolean isAgain) {
		updateDataToPlayerPetMerInfoUI(h, obj, type, isAgain, true);
	}

	/**
	 * Player entry: with type -1 the base tab 29 opens.
	 */
	public static void updateDataToPlayerInfoUI(UIHandler h, Object obj,
												int type, boolean isAgain) {
		updateDataToPlayerPetMerInfoUI(h, obj, type, isAgain, false);
	}

	/**
	 * Shared builder. It stores the Player on the frame container, picks the tab, tears down the
	 * old content when isAgain, builds the tab and finally re-adds the tab bar. Any exception is
	 * dropped, so a failed build can leave the screen partly drawn.
	 */
	private final static void updateDataToPlayerPetMerInfoUI(UIHandler h,
															 Object obj, int type, boolean isAgain, boolean isPet) {
		if (h == null || obj == null) {
			return;
		}
		try {
			Player p = (Player) obj;
			h.getFrameContainer().setObj(p);
			int tabEvent;
			if (type == -1) {
				if (isPet) {
					tabEvent = 60;
				} else {
					tabEvent = 29;
				}
			} else {
				tabEvent = type;
			}
			// The photo tab fetches the player card and photo list only on a rebuild and only if
			// no card is cached yet; later redraws reuse them from the UIObject.
			if (tabEvent == 34) {
				UIObject uio = (UIObject) h.getObj();
				if (isAgain && uio.getPlayerCard() == null) {
					uio.setPlayerCard(PlayerCard.doGetPlayerCard(p));
					uio.object = Photo.doViewMyPhotoList();
				}
			}
			// Cleanup comes before any tab is built, because every tab attaches its panels to the
			// same frame container.
			if (isAgain) {
				cleanPlayerInfoTabGWidget(h, isPet);
			}
			switch (tabEvent) {
				case 29: {
					updatePlayerBaseUI(h, p, isAgain, false, true);
				}
				break;
				case 30: {
					updatePlayerAttributeUI(h, p, isAgain);
				}
				break;
				case 31: {
					addSkillPanelTab(h);
					updatePlayerSkillUI(h, p, true);
				}
				break;
				case 32: {
					updatePlayerSocietyUI(h, p, isAgain);
				}
				break;
				// The photo panel 3301 is created from layout 33 on first use and attached before
				// updatePlayerPhotoUI looks up its children.
				case 34: {
					if (isAgain) {
						GContainer wP = (GContainer) h
								.getGWidgetByEventType(3301);
						if (wP == null) {
							h.addEventGWidget(UIHandler.createUIFromXML(33));
							wP = (GContainer) h.getGWidgetByEventType(3301);
						}
						h.getFrameContainer().add(wP);
						wP.show();
					}
					updatePlayerPhotoUI(h, p, isAgain);
				}
				break;
				case 60: {
					updatePlayerBaseUI(h, p, isAgain, true, true);
				}
				break;
			}
			// The tab bar is added last, after the content, and only on rebuilds.
			if (isAgain) {
				addPlayerInfoTabGWidget(h, tabEvent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Type-127 builder. The default tab is 12702, cleanup runs only when isAgain, and the tab bar
	 * is re-attached on every call. Exceptions are dropped.
	 */
	public final static void updateDataToRadiersPlayerInfoUI(UIHandler h,
															 Object obj, int type, boolean isAgain) {
		if (h == null || obj == null) {
			return;
		}
		try {
			Player p = (Player) obj;
			h.getFrameContainer().setObj(p);
			int tabEvent = 0;
			if (type == -1) {
				tabEvent = 12702;
			} else {
				tabEvent = type;
			}
			if (isAgain) {
				cleanRadiersPlayerInfoTabGWidget(h);
			}
			switch (tabEvent) {
				case 12702: {
					GGameIcon icon = (GGameIcon) h.getGWidgetByEventType(33);
					if (icon != null) {
						icon.setSprite(GameSprite.cloneSprite(p
								.getPlayerSprite()));
					}
					UIHandler.updateBagEquipItemToGIcon(h, p.bag);
					updateRaidersPlayerBaseUI(h, p, isAgain, true);
				}
				break;
				case 12703: {
					updatePlayerAttributeUI(h, p, isAgain);
				}
				break;
				case 12704: {
					addSkillPanelTab(h);
					updatePlayerSkillUI(h, p, true);
				}
				break;
				case 12705: {
					updatePlayerSocietyUI(h, p, isAgain);
				}
				break;
			}
			// Runs even when isAgain is false, so widget 12708 is created when needed and the
			// container is shown again.
			addRaidersPlayerInfoTabGWidget(h, tabEvent);
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the mercenary operation menu in window 59 from the label template 1. Subtype 3 gets
	 * no buttons, subtype 0 gets only a hire button (11136), and every other subtype gets a
	 * fight/rest toggle and a dismiss button (11134).
	 */
	public static void updateMerOpeMenu(UIHandler h, Mercenary mer) {
		if (h != null && mer != null) {
			GWindow w = (GWindow) h
					.getGWidgetByEventType(59);
			if (w != null) {
				w.clear();
				GWidget wMenu = h.getLibGWidget(1);
				if (wMenu != null) {
					short subType = h.getSubType();
					boolean isGod = subType == 3;
					if (!isGod) {
						boolean isPeople = (subType == 0);
						if (isPeople) {
							GLabel label = (GLabel) wMenu.getClone();
							label.setText("Thuê");
							label
									.setEventType(11136);
							w.add(label);
						} else {
							Player player = GameWorld.myPlayer;
							if (player != null) {
								{
									GLabel label = (GLabel) wMenu.getClone();
									// The toggle reads the current state: if GameWorld.myPlayer
									// already has a mercenary with this groupId, the label says
									// rest and sends 11132; otherwise it says fight and sends
									// 11131.
									boolean isFighter = player.getMercenaryById(mer.groupId) != null;
									String text = "Chiến";
									if (isFighter) {
										text = "Nghỉ";
									}
									label.setText(text);
									label
											.setEventType(isFighter ? 11132
													: 11131);
									w.add(label);
								}
							}
							{
								GLabel label = (GLabel) wMenu.getClone();
								label.setText("Không thuê");
								label.setEventType(11134);
								w.add(label);
							}
						}
					}
					h.show();
				}
			}
		}
	}

	/**
	 * Rebuilds the pet operation menu in window 59 from the label template 4. Owned pets get
	 * management buttons, other pets a fixed button plus extras that depend on the subtype.
	 */
	public static void updatePetOpeMenuNew(UIHandler h, MyPet pet) {
		int subtype = h.getSubType();
		boolean isPetHole = subtype == 4;
		boolean isAdvancePet = subtype == 5;
		boolean isMyPet = subtype == 6;
		boolean isPetMarket = subtype == 7;
		boolean isVaild = isPetHole || isAdvancePet || isMyPet || isPetMarket;
		// Subtypes 4 to 7 build a menu even when the pet has no pet item; other subtypes need one.
		if (h == null || pet == null || (pet.petItem == null && !isVaild)) {
			return;
		}
		GWindow w = (GWindow) h
				.getGWidgetByEventType(59);
		if (w != null) {
			w.clear();
			GWidget wMenu = (GLabel) h.getLibGWidget(4);
			if (wMenu != null) {
				if (h.getParent() != null) {
					h.getParent().getType();
				}

				// Only pets whose owner is GameWorld.myPlayer get the management buttons.
				boolean isMine = pet.owner != null && pet.owner == GameWorld.myPlayer;
				if (isMine) {
					// In the hole view (subtype 4) an owned pet hides label 11130, gets the single
					// 998 button and returns early, before the management buttons.
					if (isPetHole) {
						{
							GLabel label = (GLabel) h
									.getGWidgetByEventType(11130);
							if (label != null) {
								label.setShow(false);
							}
						}
						GLabel label = (GLabel) wMenu.getClone();
						label.setText(GameText.getText(4));
						label
								.setEventType(998);
						w.add(label);
						h.show();
						return;
					}
					{
						// The rest button (11132) appears for the pet that is GameWorld.myPlayer's
						// current pet, the fight button (11131) for any other owned pet.
						if (pet == GameWorld.myPlayer.getPet()) {
							GLabel label = (GLabel) wMenu.getClone();
							label.setText("Nghỉ");
							label
									.setEventType(11132);
							w.add(label);
						} else {
							GLabel label = (GLabel) wMenu.getClone();
							label.setText("Chiến");
							label
									.setEventType(11131);
							w.add(label);
						}
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("P.sinh");
						label.setEventType(11134);
						w.add(label);
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("Đạo cụ");
						label
								.setEventType(11135);
						w.add(label);
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("T.Sinh");
						label.setEventType(11137);
						w.add(label);
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("T.Tủy");
						label
								.setEventType(11138);
						w.add(label);
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("T.năng");
						label.setEventType(11139);
						w.add(label);
					}
				} else {
					{
						// Pets that are not owned also hide label 11130 and always get the 998
						// button; subtype 4 adds two buttons (11327, 11328) and subtype 5 one
						// (11329).
						GLabel label = (GLabel) h
								.getGWidgetByEventType(11130);
						if (label != null) {
							label.setShow(false);
						}
					}
					{
						GLabel label = (GLabel) wMenu.getClone();
						label.setText(GameText.getText(4));
						label
								.setEventType(998);
						w.add(label);
					}
					if (isPetHole) {
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("Hợp thành ngay");
						label.setEventType(11327);
						w.add(label);
						label = (GLabel) wMenu.getClone();
						label.setText("Chọn tài liệu");
						label.setEventType(11328);
						w.add(label);
					}
					if (isAdvancePet) {
						GLabel label = (GLabel) wMenu.getClone();
						label.setText("Công lược");
						label.setEventType(11329);
						w.add(label);
					}
				}
				h.show();
			}
		}
	}

	/**
	 * Rebuilds the attribute tab from scratch. Each row carries its ATTR_ key, so
	 * processAttributeAction can find the matching help text.
	 */
	private final static void updatePlayerAttributeUI(UIHandler h, Player ope,
													  boolean isAgain) throws Exception {
		GWindow w = (GWindow) h
				.getGWidgetByEventType(35);
		// Layout 31 is loaded on first use, registering window 35 and row template 36.
		// updatePlayerSocietyUI loads the same two, so both tabs share one window, which is
		// cleared before refilling.
		if (w == null) {
			UIHandler handler = UIHandler.createUIFromXML(31);
			if (handler != null) {
				h
						.addEventGWidget(w = (GWindow) handler
								.getGWidgetByEventType(35));
				h
						.addEventGWidget(handler
								.getGWidgetByEventType(36));
			}
		}
		h.getFrameContainer().add(w);
		w.clear();
		int type = h.getType();
		GContainer clip = (GContainer) h
				.getGWidgetByEventType(36);
		// Only the type-127 view lists the HP and MP maxima here.
		if (127 == type) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_HP), "HP Tối Đa", (new StringBuilder()).append(ope.get(29)).toString());
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MP), "MP Tối Đa", (new StringBuilder()).append(ope.get(30)).toString());
		}
		// Only type 3 lists the level2 row, and only types 4 and 7 list the innate-status row.
		if (ope.getType() == 3) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_LEVEL2), "Cấp Thần Kì ", Utilities
					.manageString(GameText.getText(177), (new StringBuilder()).append(ope.get(118)).toString()));
		}

		if (ope.getType() == 4 || ope.getType() == 7) {
			MyPet pet = (MyPet) ope;
			String bornStr = pet.getPetBornStatusInfo(true, 3, false);
			if (Tool.isNullText(bornStr)) {
				bornStr = "Không";
			}
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_BORNSTATUS), "Trạng thái bẩm sinh", bornStr);
		}
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_SPEED), "Tốc Độ Ra Đòn", (new StringBuilder()).append(ope.get(31)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DMG), ope.isPlayerType() ? "S.Thương Vũ Khí" : "Lực Tấn Công", (new StringBuilder(String.valueOf(ope.get(33)))).append("~")
				.append(ope.get(34)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_ATK_TIME), "Lần Tấn Công", (new StringBuilder()).append(ope.get(35)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_ATK_STR), "Lực Chém", (new StringBuilder()).append(ope.get(36)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_ATK_AGI), "Lực Đâm", (new StringBuilder()).append(ope.get(37)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_ATK_MAGIC), "Ma Công", (new StringBuilder()).append(ope.get(38)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DEF_STR), "Phòng Chém", (new StringBuilder()).append(ope.get(39)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DEF_AGI), "Phòng Đâm", (new StringBuilder()).append(ope.get(40)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DEF_MAGIC), "Ma Thủ", (new StringBuilder()).append(ope.get(41)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DODGE), "Né Tránh", (new StringBuilder()).append(ope.get(42)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_HIT_RATE), "Chuẩn Vật Lý", (new StringBuilder()).append(ope.get(43)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_HIT_MAGIC), "Chuẩn Ma Pháp", (new StringBuilder()).append(ope.get(44)).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_CRITICAL), "Điểm Chí Mạng", (new StringBuilder()).append(ope.get(45)).toString());

		// Above this value every optional attribute is listed, even when zero
		boolean isVIP = ope.get(106) > 10;
		// Each optional row below follows the same rule: it is listed when isVIP (get(106) above
		// 10) or its value is above zero. Example: with get(106) at 10 and get(48) at 0, the
		// status-resistance row is left out.
		int wil = ope.get(48);
		if (isVIP || wil > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_WIL), "Kháng Trạng Thái", (new StringBuilder(String.valueOf(wil))).toString());
		}
		int tough = ope.get(49);
		if (isVIP || tough > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_TOUGH), "Miễn Sát Thương", (new StringBuilder(String.valueOf(tough))).toString());

		}
		int defMomeny = ope.get(51);
		if (isVIP || defMomeny > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_BLOCK), "Đỡ Đòn", (new StringBuilder(String.valueOf(defMomeny))).toString());
		}
		int brk = ope.get(52);
		if (isVIP || brk > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_BRK), "Phá Giáp", (new StringBuilder(String.valueOf(brk))).toString());
		}
		int insight = ope.get(53);
		if (isVIP || insight > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_INSIGHT), "Thấu Rõ", (new StringBuilder()).append(insight).toString());
		}
		int pdl = ope.get(54);
		if (isVIP || pdl > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_DEF_FIELD), "Thuẫn Pháp Lực", (new StringBuilder()).append(pdl).toString());
		}
		int backPanel = ope.get(55);
		if (isVIP || backPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_BACK), "Phản Kích", (new StringBuilder()).append(backPanel).toString());
		}
		int magicBackPanel = ope.get(56);
		if (isVIP || magicBackPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MAGIC_BACK), "Phản Ma", (new StringBuilder()).append(magicBackPanel).toString());
		}
		int hpGetPanel = ope.get(57);
		if (isVIP || hpGetPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_GET_HP), "Hút HP", (new StringBuilder()).append(hpGetPanel).toString());
		}
		int mpGetPanel = ope.get(58);
		if (isVIP || mpGetPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_GET_MP), "Hút MP", (new StringBuilder()).append(mpGetPanel).toString());
		}
		int mPenPanel = ope.get(59);
		if (isVIP || mPenPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MAGIC_PEN), "Xuyên Ma Pháp", (new StringBuilder()).append(mPenPanel).toString());
		}
		int forceHit = ope.get(46);
		if (isVIP || forceHit > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_FORCE_HIT), "Ép Chuẩn Xác", (new StringBuilder(String.valueOf(forceHit))).append("%").toString());
		}
		int autoHPPanel = ope.get(60);
		if (isVIP || autoHPPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_AUTO_HP), "Tự Hồi HP", (new StringBuilder()).append(autoHPPanel).toString());
		}
		int autoMPPanel = ope.get(61);
		if (isVIP || autoMPPanel > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_AUTO_MP), "Tự Hồi MP", (new StringBuilder()).append(autoMPPanel).toString());
		}
		// The keep-out row is listed for every type and value, even 0.
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_KEEPOUT_ATK_TIME), "Hộ thuẫn miễn thương", (new StringBuilder(String.valueOf(ope.get(250)))).toString());

		int backPanelIgnore = ope.get(200);
		if (isVIP || backPanelIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_BACK), "Bỏ qua phản kích", (new StringBuilder()).append(backPanelIgnore).toString());
		}
		int magicBackIgnore = ope.get(201);
		if (isVIP || magicBackIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_MAGIC_BACK), "Bỏ qua hồi ma pháp", (new StringBuilder()).append(magicBackIgnore).toString());
		}
		int blockIgnore = ope.get(202);
		if (isVIP || blockIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_BLOCK), "Bỏ qua đỡ", (new StringBuilder()).append(blockIgnore).toString());
		}
		int insightIgnore = ope.get(203);
		if (isVIP || insightIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_INSIGHT), "Bỏ qua động sát", (new StringBuilder()).append(insightIgnore).toString());
		}
		int wilIgnore = ope.get(204);
		if (isVIP || wilIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_WIL), "Bỏ qua kháng trạng thái", (new StringBuilder()).append(wilIgnore).toString());
		}
		int touchIgnore = ope.get(205);
		if (isVIP || touchIgnore > 0) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_IGNORE_TOUCH), "Bỏ qua miễn sát thương", (new StringBuilder()).append(touchIgnore).toString());
		}
		// Focus goes to the first row, which gives processAttributeAction a row to describe at
		// once.
		w.setFirstFocus();
		h.show();
	}

	/**
	 * Redraws the base tab. isAgain refreshes the fixed labels and stat names too, not only the
	 * changing values. isMer switches between the pet/mercenary layout and the player layout with
	 * point allocation. isFrame also attaches the panel set first. Exceptions are dropped.
	 */
	public static final void updatePlayerBaseUI(UIHandler h, Player ope,
												boolean isAgain, boolean isMer, boolean isFrame) {
		try {
			UIListener listener = h.getListener();
			int[] buff = null;
			short[] basic = null;
			// Pending allocation state is read from the listener only when it is a
			// PlayerInfoUIAction; with any other listener both arrays stay null and widget 44
			// stays hidden.
			if (listener != null && listener instanceof PlayerInfoUIAction) {
				buff = ((PlayerInfoUIAction) listener).buffAtt;
				basic = ((PlayerInfoUIAction) listener).baseAtt;
			}
			MyPet pet = null;
			Mercenary mer = null;
			if (ope instanceof MyPet) {
				pet = (MyPet) ope;
			} else if (ope instanceof Mercenary) {
				mer = (Mercenary) ope;
			}
			// These are the panel sets that cleanPlayerInfoTabGWidget removes: 55, 58 and 59 for
			// pets and mercenaries, and 3, 5 and 4 for players.
			if (isFrame) {
				GContainer c = h.getFrameContainer();
				if (isMer) {
					c.add(h.getGWidgetByEventType(55));
					c.add(h.getGWidgetByEventType(58));
					c.add(h.getGWidgetByEventType(59));
				} else {
					c.add(h.getGWidgetByEventType(3));
					c.add(h.getGWidgetByEventType(5));
					c.add(h.getGWidgetByEventType(4));
				}
				h.show();
			}
			GLabel l;
			// 更新角色信息
			if (isAgain) {
				// Level, ID, the name line with level and ID, the level-and-job line and the
				// level2 line change only on a full rebuild.
				l = (GLabel) h.getGWidgetByEventType(50);
				if (l != null) {
					l.setText((new StringBuilder()).append(ope.getLevel()).toString());
				}
				l = (GLabel) h
						.getGWidgetByEventType(51);
				if (l != null) {
					l.setText(ope.getClientUid(false));
				}
				l = (GLabel) h
						.getGWidgetByEventType(1);
				if (l != null) {
					String hide_clientuid = "(ID:" + ope.getClientUid(false) + ")";
					l.setText((new StringBuilder(String.valueOf(ope.getName()))).append(" ").append(Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(ope.getLevel()))).toString())).append(hide_clientuid).toString());
				}
				l = (GLabel) h
						.getGWidgetByEventType(91);
				if (l != null) {
					l.setText((new StringBuilder(String.valueOf(Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(ope.getLevel()))).toString())))).append(Define.getJobString(ope.getJob())).toString());
				}
				l = (GLabel) h
						.getGWidgetByEventType(92);
				if (l != null) {
					l.setText(Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(ope.getLevel2()))).toString()));
				}
			}

			// Name and the get(2)/get(29) and get(3)/get(30) label and bar pairs are refreshed on
			// every call, including after each allocation click.
			l = (GLabel) h
					.getGWidgetByEventType(52);
			if (l != null) {
				l.setText(ope.getName());
			}
			l = (GLabel) h
					.getGWidgetByEventType(9);
			if (l != null) {
				l.setText((new StringBuilder(String.valueOf(ope.get(2))))
						.append("/").append(ope.get(29)).toString());
			}
			GGameBar bar = (GGameBar) h
					.getGWidgetByEventType(8);
			if (bar != null) {
				bar.setValue(ope.get(29), ope.get(2));
			}
			l = (GLabel) h
					.getGWidgetByEventType(11);
			if (l != null) {
				l.setText((new StringBuilder(String.valueOf(ope.get(3))))
						.append("/").append(ope.get(30)).toString());
			}
			bar = (GGameBar) h.getGWidgetByEventType(10);
			if (bar != null) {
				bar.setValue(ope.get(30), ope.get(3));
			}
			// The get(0)/get(1) pair is refreshed only on a rebuild.
			if (isAgain) {
				l = (GLabel) h
						.getGWidgetByEventType(13);
				if (l != null) {
					l.setText((new StringBuilder(String.valueOf(ope.get(0))))
							.append("/").append(ope.get(1)).toString());
				}
				bar = (GGameBar) h
						.getGWidgetByEventType(12);
				if (bar != null) {
					bar.setValue(ope.get(1), ope.get(0));
				}
			}
			if (isAgain) {
				l = (GLabel) h
						.getGWidgetByEventType(15);
				if (l != null) {
					l.setText(Define.getJobString(ope.getJob()));
				}
				// Pet details need a MyPet; a Mercenary shown with isMer fills the mercenary
				// widgets instead.
				if (isMer) {
					if (pet != null) {
						// isMy is true when the handler subtype is 4.
						boolean isMy = h.getSubType() == 4;
						l = (GLabel) h
								.getGWidgetByEventType(62);
						if (l != null) {
							l.setText((new StringBuilder()).append(pet.get(83)).toString());
						}
						l = (GLabel) h
								.getGWidgetByEventType(64);
						if (l != null) {
							l.setText(Define.getGradeString((byte) pet.get(82), true));
						}
						l = (GLabel) h
								.getGWidgetByEventType(66);
						if (l != null) {
							// Where isMy holds and the pet is not owned by GameWorld.myPlayer,
							// label 66 shows petmaxage; otherwise it shows getPetAge.
							if (isMy && (pet.owner == null || pet.owner != GameWorld.myPlayer)) {
								l.setText(new StringBuilder(String.valueOf(pet.petmaxage)).toString());
							} else {
								l.setText(new StringBuilder(String.valueOf(pet.getPetAge())).toString());
							}
						}
						bar = (GGameBar) h
								.getGWidgetByEventType(6);
						if (bar != null) {
							bar.setValue(10, pet.cp);
						}
						bar = (GGameBar) h
								.getGWidgetByEventType(80);
						if (bar != null) {
							bar.setValue(100, pet.grow);
						}
						bar = (GGameBar) h
								.getGWidgetByEventType(81);
						if (bar != null) {
							bar.setValue(100, pet.compre);
						}
						l = (GLabel) h
								.getGWidgetByEventType(83);
						if (l != null) {
							// A grow or compre value of -1 shows the "Ngẫu nhiên" label only when
							// isMy holds; otherwise the label is hidden.
							if (pet.grow == -1 && isMy) {
								l.setShow(true);
								l.setText("Ngẫu nhiên");
							} else {
								l.setShow(false);
							}
						}
						l = (GLabel) h.getGWidgetByEventType(84);
						if (l != null) {
							if (pet.compre == -1 && isMy) {
								l.setShow(true);
								l.setText("Ngẫu nhiên");
							} else {
								l.setShow(false);
							}
						}
						l = (GLabel) h
								.getGWidgetByEventType(82);
						if (l != null) {
							// The VIP icon uses getVipLevel2 when getVipLevel is above 0;
							// otherwise setting 16384 is cleared.
							if (pet.getVipLevel() > 0) {
								l.setIconValue(pet.getVipLevel2(), 16384);
							} else {
								l.setSetting(16384, false);
							}
						}
					}
					// Mercenary details: info text, the strength bar out of 100, the fight and
					// attack type labels, and for mercenaries that are not followers the cooldown
					// text and the sprite of the mercenary's own pet.
					if (mer != null) {
						GTextArea t = (GTextArea) h
								.getGWidgetByEventType(71);
						if (t != null) {
							t.setText(mer.getInfo());
						}
						bar = (GGameBar) h
								.getGWidgetByEventType(74);
						if (bar != null) {
							bar.setValue(100, mer.strength);
						}
						l = (GLabel) h
								.getGWidgetByEventType(70);
						if (l != null) {
							l
									.setText(Define.getMercenaryFightString(mer.monstertype));
						}
						l = (GLabel) h
								.getGWidgetByEventType(65);
						if (l != null) {
							l.setText(Define.getAtkTypeString(mer.atkType));
						}
						l = (GLabel) h
								.getGWidgetByEventType(66);
						// The cooldown text depends on whether the parent handler's subtype is 0;
						// without a parent, -1 is used.
						if (l != null && !mer.isFollower()) {
							short handlerSubType = -1;
							if (h.getParent() != null) {
								handlerSubType = h.getParent().getSubType();
							}
							l.setText(mer.getCoolDownTime(handlerSubType == 0));
						}
						GGameIcon icon = (GGameIcon) h
								.getGWidgetByEventType(73);
						if (icon != null && !mer.isFollower()) {
							Model m = mer.getPet();
							GameSprite s = null;
							if (m != null) {
								s = m.createSprite(false);
							}
							icon.setSprite(s);
						}

						// Icon 73's window gets a first focus if it has none.
						if (icon != null) {
							GWindow w = icon.getParentWindow();
							if (w != null && w.focusWidget == null) {
								w.setFirstFocus();
							}
						}
					}
				} else {
					// Player-only labels: race, country rank and country name.
					l = (GLabel) h
							.getGWidgetByEventType(14);
					if (l != null) {
						l.setText(Define.getRaceString(ope.getRace()));
					}
					l = (GLabel) h
							.getGWidgetByEventType(16);
					if (l != null) {
						l.setText(ope.getCountryRankStr());
					}
					l = (GLabel) h
							.getGWidgetByEventType(17);
					if (l != null) {
						l.setText(ope.getCountryName());
					}
				}
			}
			// The point value get(4) is shown only in the player layout, where allocation happens.
			if (!isMer) {
				l = (GLabel) h.getGWidgetByEventType(6);
				if (l != null) {
					l
							.setText((new StringBuilder())
									.append(ope.get(4)).toString());
				}
			}
			// 宠物或佣兵信息
			if (isMer) {
				// Pets and mercenaries show each base stat with its derived value through
				// Player.getAttDesc and have no allocation rows.
				l = (GLabel) h
						.getGWidgetByEventType(24);
				if (l != null) {
					l.setText(Player.getAttDesc(ope.str, ope.get(6)));
				}
				l = (GLabel) h
						.getGWidgetByEventType(25);
				if (l != null) {
					l.setText(Player.getAttDesc(ope.con, ope.get(7)));
				}
				l = (GLabel) h
						.getGWidgetByEventType(26);
				if (l != null) {
					l.setText(Player.getAttDesc(ope.agi, ope.get(8)));
				}
				l = (GLabel) h
						.getGWidgetByEventType(27);
				if (l != null) {
					l.setText(Player.getAttDesc(ope.ilt, ope.get(9)));
				}
				l = (GLabel) h
						.getGWidgetByEventType(28);
				if (l != null) {
					l.setText(Player.getAttDesc(ope.wis, ope.get(10)));
				}
			} else {
				// Widget 44 is the control that processBaseAction answers with doChangeAttAction;
				// it is visible only while some slot differs from the snapshot.
				l = (GLabel) h
						.getGWidgetByEventType(44);
				if (l != null) {
					l.setShow(isChangeAttValue(buff, basic));
				}
				// Each stat row in window 4 is a GLinePanel whose event type, 24 to 28, picks the
				// stat, its player value index (6 to 10) and its slot in the pending arrays.
				GWindow w = (GWindow) h
						.getGWidgetByEventType(4);

				// 更新属性行
				int color = -1;
				for (int i = 0; i < w.getChildNum(); i++) {
					GWidget obj = w.getJavaChild(i);
					if (obj == null) {
						continue;
					}
					if (obj instanceof GLinePanel) {
						GLinePanel p = (GLinePanel) obj;
						String attType;
						short attValue;
						int attIndex;
						short baseValue;
						int buffValue;
						switch (obj.getEventType()) {
							case 24: {
								attType = "Sức";
								attValue = ope.str;
								attIndex = 6;
								baseValue = basic[0];
								buffValue = buff[0];
							}
							break;
							case 25: {
								attType = "Thể";
								attValue = ope.con;
								attIndex = 7;
								baseValue = basic[1];
								buffValue = buff[1];
							}
							break;
							case 26: {
								attType = "Nhanh";
								attValue = ope.agi;
								attIndex = 8;
								baseValue = basic[2];
								buffValue = buff[2];
							}
							break;
							case 27: {
								attType = "Trí";
								attValue = ope.ilt;
								attIndex = 9;
								baseValue = basic[3];
								buffValue = buff[3];
							}
							break;
							case 28: {
								attType = "Cảm";
								attValue = ope.wis;
								attIndex = 10;
								baseValue = basic[4];
								buffValue = buff[4];
							}
							break;
							default:
								continue;
						}
						// On a rebuild the row also gets its name, the stat with derived value,
						// and the Integer index that doPlayerInfoAttrChange reads from the focused
						// row.
						if (isAgain) {
							// 更新属性名称
							GLabel temp = ((GLabel) p
									.getJavaChildByEvent(43));
							if (temp != null) {
								temp.setText(attType);
							}
							temp = ((GLabel) p
									.getJavaChildByEvent(41));
							// 更新基础属性
							if (temp != null) {
								temp.setText(Player.getAttDesc(attValue, ope.get(attIndex)));
							}
							p.setObj(new Integer(attIndex));
						}

						// 更新基础属性值颜色
						if (i == 0) {
							// The reference colour is read only when the first child of window 4
							// is a stat row; otherwise color stays -1.
							GLabel temp = (GLabel) p
									.getJavaChildByEvent(41);
							if (temp != null) {
								color = temp.getLabelColor();
							}
						}
						// Child 42 shows the pending value, coloured against the snapshot; e.g. a
						// snapshot of 10 and pending 12 shows a green 12.
						setText((GLabel) p
								.getJavaChildByEvent(
										42), buffValue, baseValue, color);
					}
				}
			}
			// On a rebuild the portrait shows a clone of the player's sprite, except for mercenary
			// followers.
			if (isAgain) {
				GGameIcon icon = (GGameIcon) h.getGWidgetByEventType(7);
				if (icon != null && (mer == null || !mer.isFollower())) {
					icon.setSprite(GameSprite.cloneSprite(ope.getPlayerSprite()));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the photo slots and card fields from the UIObject's PlayerCard and photo Vector.
	 * Exceptions, including a missing card, are dropped.
	 */
	public final static void updatePlayerPhotoUI(UIHandler handler, Player player, boolean isAgain) {
		try {
			UIObject uio = (UIObject) handler.getObj();
			PlayerCard pCard = uio.getPlayerCard();
			Vector v = (Vector) uio.object;
			GWindow wListWindow = (GWindow) handler.getGWidgetByEventType(3302);
			if (wListWindow != null) {
				for (int i = 0; i < wListWindow.getChildNum(); i++) {
					GContainer clip = (GContainer) wListWindow.getJavaChild(i);
					if (clip != null) {
						Photo photo = null;
						// Slot i shows photo i when the list has one, so slots beyond the list
						// size show the add label.
						if (v != null && i < v.size()) {
							photo = (Photo) v.elementAt(i);
						}
						clip.setObj(photo);
						GLabel lPhotoInfo = (GLabel) clip.getJavaChildByEvent(3305);
						GLabel lAdd = (GLabel) clip.getJavaChildByEvent(3304);
						GLabel lThumbs = (GLabel) clip.getJavaChildByEvent(11030);
						GLabel lDelete = (GLabel) clip.getJavaChildByEvent(11029);
						if (photo != null) {
							if (lAdd != null) {
								lAdd.setShow(false);
							}
							if (lPhotoInfo != null) {
								lPhotoInfo.setText((new StringBuilder(String.valueOf(i + 1))).append("  ").append(Photo.getListInfo(photo)).toString());
								lPhotoInfo.setShow(true);
							}
							// While photo.isUnCheck() is true, the thumbs-up (11030) and delete
							// (11029) labels stay hidden for that slot.
							boolean isVaild = photo.isUnCheck();
							if (lThumbs != null) {
								lThumbs.setShow(!isVaild);
							}
							if (lDelete != null) {
								lDelete.setShow(!isVaild);
							}
						} else {
							if (lAdd != null) {
								lAdd.setShow(true);
							}
							if (lPhotoInfo != null) {
								lPhotoInfo.setShow(false);
							}
							if (lThumbs != null) {
								lThumbs.setShow(false);
							}
							if (lDelete != null) {
								lDelete.setShow(false);
							}
						}

					}
				}
				// Focus is set only when nothing is focused, so a redraw keeps the selected slot.
				if (wListWindow.focusWidget == null) {
					wListWindow.setFirstFocus();
				}
			}
			GTextArea t = (GTextArea) handler.getGWidgetByEventType(3310);
			// The signature area is written only when the card has a non-empty signature, so an
			// empty one leaves the previous text.
			if (t != null && !Tool.isNullText(pCard.signature)) {
				t.setText(pCard.signature);
			}
			GWindow wWindow = (GWindow) handler.getGWidgetByEventType(3311);
			if (wWindow != null) {
				// Style is one-based: style 3 focuses entry 2, and 0 falls back to the first
				// entry.
				if (pCard.style > 0) {
					wWindow.setFocus(pCard.style - 1);
				} else {
					wWindow.setFirstFocus();
				}
			}
			GLabel la = (GLabel) handler.getGWidgetByEventType(3306);
			if (la != null) {
				la.setText(pCard.title);
			}
			la = (GLabel) handler.getGWidgetByEventType(3308);
			if (la != null) {
				la.setText(PlayerCard.getBgText(pCard.background));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the skill list in window 38 in four sections. Unless isLeft is set, it then
	 * restores the previous focus and scroll position.
	 */
	public static void updatePlayerSkillUI(UIHandler h, Player p, boolean isLeft) {
		if (h == null) {
			return;
		}
		try {
			GWindow wListSkill = (GWindow) h
					.getGWidgetByEventType(38);
			// Focus index and scroll position are saved before clear(), because clearing drops the
			// children.
			int index = wListSkill.focusIndex;
			int pos = 0;
			if (wListSkill.getScrollBar() != null) {
				pos = wListSkill.getScrollBar().getScrollPos();
			}
			wListSkill.clear();
			if (p == null) {
				return;
			}
			// isMine is true only for a MyPet on a subtype-5 handler. It hides labels 3201 and 21
			// and shows 3202 with the learnable-skills caption.
			boolean isMine = p instanceof MyPet ? h.getSubType() == 5 : false;
			{
				GLabel l = (GLabel) h
						.getGWidgetByEventType(3201);
				if (l != null) {
					l.setShow(!isMine);
				}
			}
			{
				GLabel l = (GLabel) h
						.getGWidgetByEventType(21);
				if (l != null) {
					l.setShow(!isMine);
				}
			}
			{
				GLabel l = (GLabel) h
						.getGWidgetByEventType(3202);
				if (l != null) {
					if (isMine) {
						l.setShow(true);
						l.setText("Skill có thể lĩnh ngộ");
					} else {
						l.setShow(false);
					}
				}
			}
			GLabel lLine = (GLabel) h
					.getGWidgetByEventType(40);
			GContainer clip = (GContainer) h.getGWidgetByEventType(39);
			// Section order: passive (1), active (3), auto-cast (2), then formations (4). Empty
			// sections add no header.
			updateSkillList(lLine, clip, wListSkill, p, "Bị động", (byte) 1);
			updateSkillList(lLine, clip, wListSkill, p, "Chủ động", (byte) 3);
			updateSkillList(lLine, clip, wListSkill, p, "Từ động phóng", (byte) 2);
			updateSkillList(lLine, clip, wListSkill, p, "Trận", (byte) 4);
			h.show();
			// Focus goes back to the top on isLeft or when the player has exactly one skill.
			// Otherwise the saved index and scroll offset are reapplied.
			if (isLeft || p.skillList.size() == 1) {
				wListSkill.setFirstFocus();
			} else {
				wListSkill.setPrevFocus(index);
				wListSkill.setChildrenOffset(0, -pos);
			}
			// Label 21 shows get(5) even when it is hidden for isMine.
			GLabel l = (GLabel) h
					.getGWidgetByEventType(21);
			l.setText((new StringBuilder()).append(p.get(5)).toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the social tab in the shared window 35. Rows are added in the order of
	 * SOCIETY_EXPLAIN, because processSocietyAction finds the explanation by row position.
	 */
	private final static void updatePlayerSocietyUI(UIHandler h, Player ope,
													boolean isAgain) throws Exception {
		GWindow w = (GWindow) h
				.getGWidgetByEventType(35);
		if (w == null) {
			UIHandler ui = UIHandler.createUIFromXML(31);
			if (ui != null) {
				h
						.addEventGWidget(w = (GWindow) ui
								.getGWidgetByEventType(35));
				h
						.addEventGWidget(ui
								.getGWidgetByEventType(36));
			}
		}
		h.getFrameContainer().add(w);
		w.clear();
		int type = h.getType();
		boolean isRadiers = 127 == type;
		GContainer clip = (GContainer) h
				.getGWidgetByEventType(36);
		// The type-127 view leaves out the three money rows, which is why processSocietyAction
		// adds 3 there.
		if (!isRadiers) {
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MONEY1), Player.getMoneyText(11), (new StringBuilder(String.valueOf(ope.get(11)))).toString());
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MONEY2), Player.getMoneyText(12), (new StringBuilder(String.valueOf(ope.get(12)))).toString());
			addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_MONEY3), Player.getMoneyText(13), (new StringBuilder(String.valueOf(ope.get(13)))).toString());
		}
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_INTEGRAL), "Vinh dự", (new StringBuilder(String.valueOf(ope.get(68)))).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_ARENA), "Thi đấu", (new StringBuilder(String.valueOf(ope.arenaPoint))).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_SKY_ARENA), "Khiêu chiến", (new StringBuilder(String.valueOf(ope.skyarenaPoint))).toString());
		addPlayerAttributeToWindow(w, clip, new Integer(PlayerInfoUIAction.ATTR_COMBAT), "Lực Chiến", (new StringBuilder(String.valueOf(ope.combatPoint))).toString());
		addPlayerAttributeToWindow(w, clip, "Điểm Phụ Ma", (new StringBuilder(String.valueOf(ope.getEnchantValue()))).append("/10000").toString());
		addPlayerAttributeToWindow(w, clip, "EXP Thần Kì", (new StringBuilder(String.valueOf(Tool.getMoneyText(ope.exp2, 1)))).append("/").append(Tool.getMoneyText(ope.expMax2, 1)).toString());
		String vipText = "";
		String greenVipText = "Thường";
		// Status text: a non-VIP shows "Thường". A VIP with getVipLevel 3 shows "VIP" plus the
		// level 3 formatted by text 177, while level 1 shows just "VIP". A VIP with getVipLevel2
		// above 0 shows "VIP" and that level instead.
		if (GameWorld.isVip(ope)) {
			if (ope.getVipLevel() > 1) {
				vipText = Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(ope
						.getVipLevel()))).toString());
			}
			greenVipText = (new StringBuilder(String.valueOf("VIP")))
					.append(vipText).toString();
		}
		vipText = greenVipText;
		if (ope.getVipLevel2() > 0) {
			if (GameWorld.isVip(ope)) {
				vipText = (new StringBuilder("VIP")).append(ope.getVipLevel2()).toString();
			}
		}
		addPlayerAttributeToWindow(w, clip, "Địa vị", (new StringBuilder()).append(vipText).toString());
		// The storage count is shown against a fixed 60.
		addPlayerAttributeToWindow(w, clip, "Số ô kho", (new StringBuilder()).append(ope.get(15)).append("/").append(60).toString());
		addPlayerAttributeToWindow(w, clip, "Số quái giết", (new StringBuilder()).append(ope.get(18)).toString());
		addPlayerAttributeToWindow(w, clip, "PK thắng", (new StringBuilder()).append(ope.get(19)).toString());
		addPlayerAttributeToWindow(w, clip, "Tỉ lệ PK thắng", (new StringBuilder()).append(ope.getPKWin()).toString());

		// Empty partner, master, title, help-country and love-player values show "Không".
		String s = Tool.isNullText(ope.partnerName) ? "Không" : ope.partnerName;
		addPlayerAttributeToWindow(w, clip, "Bạn đời", s);
		addPlayerAttributeToWindow(w, clip, "Sư đồ", ope.getMasterFlag());
		String title = Tool.isNullText(ope.getTitle()) ? "Không" : ope.getTitle();
		addPlayerAttributeToWindow(w, clip, "Danh hiệu", title);
		String country = Tool.isNullText(ope.helpCountry) ? "Không" : ope.helpCountry;
		addPlayerAttributeToWindow(w, clip, "Viện quân", country);
		String name = Tool.isNullText(ope.lovePlayer) ? "Không" : ope.lovePlayer;
		addPlayerAttributeToWindow(w, clip, "Yêu thầm", name);
		w.setFirstFocus();
		h.show();
	}

	/**
	 * Type-127 base tab: the name and ID label, the allocation rows as in updatePlayerBaseUI
	 * (window 12706 here), and then, on a plain refresh, the item tooltip.
	 */
	public static final void updateRaidersPlayerBaseUI(UIHandler h,
													   Player ope, boolean isAgain, boolean isFrame) {
		try {
			GLabel l = (GLabel) h
					.getGWidgetByEventType(12707);
			if (l != null) {
				String text = "";
				if (ope != null) {
					text = (new StringBuilder(String.valueOf(ope.getName())))
							.append(ope.getClientUid(true)).toString();
				}
				l.setText(text);
			}
			// Same listener rule as updatePlayerBaseUI: only a PlayerInfoUIAction listener
			// supplies pending state.
			UIListener listener = h.getListener();
			int[] buff = null;
			short[] basic = null;
			if (listener != null && listener instanceof PlayerInfoUIAction) {
				buff = ((PlayerInfoUIAction) listener).buffAtt;
				basic = ((PlayerInfoUIAction) listener).baseAtt;
			}
			l = (GLabel) h.getGWidgetByEventType(44);
			if (l != null) {
				l.setShow(isChangeAttValue(buff, basic));
			}
			// Row handling matches updatePlayerBaseUI: the event types 24 to 28 pick the stat,
			// slot and player value index, and the first child supplies the reference colour.
			GWindow w = (GWindow) h
					.getGWidgetByEventType(12706);

			// 更新属性行
			int color = -1;
			for (int i = 0; i < w.getChildNum(); i++) {
				GWidget obj = w.getJavaChild(i);
				if (obj == null) {
					continue;
				}
				if (obj instanceof GLinePanel) {
					GLinePanel p = (GLinePanel) obj;
					String attType;
					short attValue;
					int attIndex;
					short baseValue;
					int buffValue;
					switch (obj.getEventType()) {
						case 24: {
							attType = "Sức";
							attValue = ope.str;
							attIndex = 6;
							baseValue = basic[0];
							buffValue = buff[0];
						}
						break;
						case 25: {
							attType = "Thể";
							attValue = ope.con;
							attIndex = 7;
							baseValue = basic[1];
							buffValue = buff[1];
						}
						break;
						case 26: {
							attType = "Nhanh";
							attValue = ope.agi;
							attIndex = 8;
							baseValue = basic[2];
							buffValue = buff[2];
						}
						break;
						case 27: {
							attType = "Trí";
							attValue = ope.ilt;
							attIndex = 9;
							baseValue = basic[3];
							buffValue = buff[3];
						}
						break;
						case 28: {
							attType = "Cảm";
							attValue = ope.wis;
							attIndex = 10;
							baseValue = basic[4];
							buffValue = buff[4];
						}
						break;
						default:
							continue;
					}
					if (isAgain) {
						// 更新属性名称
						GLabel temp = ((GLabel) p
								.getJavaChildByEvent(43));
						if (temp != null) {
							temp.setText(attType);
						}
						temp = ((GLabel) p
								.getJavaChildByEvent(41));
						// 更新基础属性
						if (temp != null) {
							temp.setText(Player.getAttDesc(attValue, ope.get(attIndex)));
						}
						p.setObj(new Integer(attIndex));
					}

					// 更新基础属性值颜色
					if (i == 0) {
						GLabel temp = (GLabel) p
								.getJavaChildByEvent(41);
						if (temp != null) {
							color = temp.getLabelColor();
						}
					}
					setText((GLabel) p
							.getJavaChildByEvent(
									42), buffValue, baseValue, color);
				}
			}

			// The tooltip is refreshed only on a plain refresh, when the equipment window 30
			// exists and the topmost drawn item of the frame container is a MessageFrame.
			GWindow listSkillWindow = h
					.getGWindowByEventType(30);
			if (listSkillWindow == null || isAgain) {
				return;
			}
			// getJavaTopDraw(0) must be a MessageFrame; any other top item means no tooltip is
			// open and nothing is done.
			Object top = h.getFrameContainer().getJavaTopDraw(0);
			if (!(top instanceof MessageFrame)) {
				return;
			}
			MessageFrame mf = (MessageFrame) top;
			GWidget wFocus = listSkillWindow.focusWidget;
			if (wFocus == null) {
				return;
			}
			Item item = (Item) wFocus.getObj();
			int windowIndex = listSkillWindow.focusIndex;
			// Focus indices 3, 8, 9, 10 and 17 are drawn with isImage false; every other slot
			// index is drawn with isImage true.
			boolean isImage = windowIndex != 3 && windowIndex != 8
					&& windowIndex != 9 && windowIndex != 10
					&& windowIndex != 17;
			String info = null;
			if (item == null) {
				info = null;
			} else {
				// An empty slot gives null text, which doUpdate receives as-is.
				info = item.getDesc(ope, mf.getAttribute(8), true);
			}
			mf.doUpdate(info, wFocus, isImage, 2);
			// The display duration follows the text via MessageFrame.getTimeByStr.
			mf.setDrawCount(MessageFrame.getTimeByStr(info));
		} catch (Exception e) {

		}

	}

	/**
	 * Adds one section to the skill list: a header cloned from lLine, then one row per non-null
	 * Skill from ope's list of the given type, or from formationList for type 4. Nothing is added
	 * when any argument is null or the list is empty.
	 */
	private final static void updateSkillList(GLabel lLine, GContainer clip,
											  GWindow wListSkill, Player ope, String title, byte type) throws Exception {
		if (lLine == null || clip == null || wListSkill == null || ope == null) {
			return;
		}
		// isMyPet: a type-4 model that is not GameWorld.myPlayer's current pet. isAdvanocePet: a
		// type-3 model that is not GameWorld.myPlayer. Both hide the per-skill controls.
		boolean isMyPet = ope.getType() == 4 && ope != GameWorld.myPlayer.getPet();
		boolean isAdvanocePet = ope.getType() == 3 && ope != GameWorld.myPlayer;
		Vector v = Player.getSkillListByType(ope.skillList, type);
		// 宠物阵法
		boolean isFormation = 4 == type;
		// Formations come from a separate list rather than being filtered from skillList.
		if (isFormation) {
			v = ope.formationList;
		}
		if (v == null || v.size() <= 0) {
			return;
		}
		GLabel l = (GLabel) lLine.getClone();
		l.setText(title);
		wListSkill.add(l);
		for (int i = 0; i < v.size(); i++) {
			Skill skill = (Skill) v.elementAt(i);
			if (skill == null) {
				continue;
			}
			GContainer c = (GContainer) clip.getClone();
			c.setObj(skill);
			// isAutoSkill returns the auto-cast position, negative when the skill is not set;
			// position 0 shows number 1 on the icon.
			int autoIndex = ope.isAutoSkill(skill.id);
			l = (GLabel) c.getJavaChildByEvent(3102);
			if (l != null) {
				String text = "";
				if (ope.autoSkillID_Initiative == skill.id) {
					text = (new StringBuilder("(")).append(GameText.getText(158)).append(")").toString();
				}
				text = (new StringBuilder(String.valueOf(skill.name))).append("(").append(skill.getRealLevelInfo()).append(")").toString();
				// Skills learned from a book get a star before the name and level text.
				if (skill.isLearnByBook) {
					text = (new StringBuilder("★")).append(text).toString();
				}
				l.setText(text);
			}
			l = (GLabel) c.getJavaChildByEvent(3103);
			// 设置自动施放
			GIcon icon = (GIcon) c.getJavaChildByEvent(11022);
			// The auto-cast icon appears only in the auto-cast section (type 2) and not for
			// isMyPet; it is focused when the skill has an auto position.
			if (icon != null) {
				icon.setShow(!isMyPet && type == 2);
				icon.setFocus(autoIndex >= 0);
				icon.setNumber(autoIndex + 1);
				if (isAdvanocePet) {
					icon.setShow(false);
				}
			}
			// For formations, icon 11039 marks the default formation. Otherwise it appears only in
			// the active section (type 3) and marks the skill set as autoSkillID_Initiative.
			icon = (GIcon) c.getJavaChildByEvent(11039);
			if (icon != null) {
				if (type == 4) {
					icon.setShow(true);
					icon.setFocus(skill.isDefault);
				} else {
					icon.setShow(!isMyPet && type == 3);
					icon.setFocus(ope.autoSkillID_Initiative == skill.id);
				}
				if (isAdvanocePet) {
					icon.setShow(false);
				}
			}
			// 是否可遗忘
			l = (GLabel) c.getJavaChildByEvent(11020);
			// The forget label is hidden for isMyPet and isAdvanocePet; in the formation section
			// it shows "Quên".
			if (l != null) {
				l.setShow(!isMyPet);
				if (isAdvanocePet) {
					l.setShow(false);
				}
				if (type == 4) {
					l.setText("Quên");
				}
			}
			wListSkill.add(c);
		}
	}

	/**
	 * Switches the bound model without taking a new snapshot; baseAtt and buffAtt still belong to
	 * the previous init.
	 */
	void setPlayer(Player p) {
		this.opePlayer = p;
	}

	/**
	 * Routes by handler type: 3 is the player screen, 14 the confirmation dialog, 52 and 62 the
	 * pet and mercenary screens, 127 the type-127 view. Other types are ignored, and nothing
	 * happens while opePlayer is null.
	 */
	@Override
	public void processLayerAction(UIHandler h, int actionID) {
		if (this.opePlayer != null) {
			switch (h.getType()) {
				case 3: {
					this.processPlayerInfoAction(h, actionID);
				}
				break;
				case 14: {
					this.processTwiceSureAction(h, actionID);
				}
				break;
				case 52:
				case 62: {
					this.processPetMerInfoAction(h, actionID);
				}
				break;
				case 127: {
					this.processRaidersPlayerInfoAction(h, actionID);
				}
				break;
				default:
					break;
			}
			// The sprite guide on h is cleared after every routed action, whatever type handled
			// it.
			SpriteGuide.clearSriteGuide(h);
		}
	}

	/**
	 * Closing only closes the handler; pending stat changes are undone through the confirmation
	 * dialog's cancel path, not here.
	 */
	@Override
	public void processLayerClose(UIHandler h) {
		h.close();
	}
}
