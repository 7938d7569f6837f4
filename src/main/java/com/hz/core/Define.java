package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Utilities;
import com.hz.main.Control;
import com.hz.main.GameText;
import com.hz.main.WorldMessage;
import com.hz.string.PowerString;

import java.util.Vector;

/**
 * Game rule tables: id texts, id predicates and the application of skill and item powers.
 * <p>
 * Values read off the code: status id n is the battle status bit 1 << n (bit 1 alone is "fled",
 * Battle); status groups 25 (helpful) and 26 (harmful, removable by will); weapon item types 13 to
 * 23 and 34 to 36 with 24 the shield (Player.getEquipWeaponType, addWeaponSkillAtkTime); attack
 * types 0-3 physical, 4 magic, 5 healing, 6 support (Battle.calcWithType); race 0 has jobs 1, 2
 * and race 1 jobs 3, 4 (CreatPlayer); pet jobs 7 to 9 (Raiders).
 * <p>
 * Values chosen here because the code implies none, for the server to send matching ids: the
 * shop ids (SHOP_*), the map id ranges (isCommonMap ...), the net battle ids, the pet talent skill
 * ids, the skill shop ids, the player id layout (getAreaID) and the alert types needing the safe
 * lock.
 */
public class Define {

	// Shop ids: each kind is one id. Any other id is an ordinary item shop.
	private static final short SHOP_SOLDIER = 900;
	private static final short SHOP_COMPOSE = 901;
	private static final short SHOP_INTEGRAL = 902;
	private static final short SHOP_ARENA = 903;
	private static final short SHOP_SKY_ARENA = 904;
	private static final short SHOP_PET = 905;
	private static final short SHOP_FURNACE = 906;
	private static final short SHOP_ENCHANT = 907;
	private static final short SHOP_ENCHANT_COUNTRY = 908;
	private static final short SHOP_ADVANCED = 909;
	private static final short SHOP_GUESS_GAME = 910;
	private static final short SHOP_VIP = 911;
	private static final short SHOP_SUPER_QQ = 912;
	private static final short SHOP_COUNTRY = 913;
	private static final short SHOP_COUNTRY_SKILL = 914;
	private static final short SHOP_COUNTRY_SOLDIER = 915;
	// Skill shops (NPC teacher ids) from 500 to 599 teach pet skills.
	private static final int SKILL_SHOP_PET_MIN = 500;
	private static final int SKILL_SHOP_PET_MAX = 599;

	// Map ids: static maps are 1 to 32767 (they fit the short orgMapID), escort maps are 30000 to
	// 30999 among them; allocated city maps 100000 to 199999, allocated country maps 200000 to
	// 299999, mirror copies 1000000 and up (the server then sends the copied map id).
	private static final int MAP_ESCORT_MIN = 30000;
	private static final int MAP_ESCORT_MAX = 30999;
	private static final int MAP_CITY_MIN = 100000;
	private static final int MAP_COUNTRY_MIN = 200000;
	private static final int MAP_COUNTRY_MAX = 299999;
	private static final int MAP_MIRROR_MIN = 1000000;

	/** Monster groups from this id up are fought on the server. */
	private static final int NET_BATTLE_ID_MIN = 30000;

	/** Pet talent skill ids. */
	private static final int PET_TALENT_SKILL_MIN = 3000;
	private static final int PET_TALENT_SKILL_MAX = 3999;

	/** A player id is area * AREA_BASE + number in the area. */
	private static final int AREA_BASE = 1000000;

	// ---------------------------------------------------------------- texts

	private static final String[] JOB_TEXT = { "Tân thủ", "Kiếm sĩ", "Pháp sư", "Chiến binh", "Vu sư",
			"Kiếm thánh", "Đại pháp sư", "Thú chiến đấu", "Thú phép thuật", "Thú hỗ trợ", "Cung thủ" };

	private static final String[] JOB_INFO_TEXT = { "",
			"Kiếm sĩ phương Đông, giỏi cận chiến bằng kiếm và đao, công cao thủ vững.",
			"Pháp sư phương Đông, dùng ma pháp tấn công nhiều mục tiêu và hỗ trợ đồng đội.",
			"Chiến binh phương Tây, dùng búa và thương, sức mạnh và thể chất vượt trội.",
			"Vu sư phương Tây, giỏi nguyền rủa và phong ấn, khiến đối thủ rơi vào trạng thái bất lợi." };

	private static final String[] RACE_TEXT = { "Phương Đông", "Phương Tây" };

	private static final String[] SEX_TEXT = { "Nam", "Nữ" };

	/** Country ranks; 1 to 4 are appointed by the king, 5, 7, 10 and 11 cannot be dismissed. */
	private static final String[] RANK_TEXT = { "Dân thường", "Quốc vương", "Thừa tướng", "Đại tướng quân",
			"Tướng quân", "Thành chủ", "Quan viên", "Quốc sư", "Hiệp sĩ", "Binh sĩ", "Viện quân", "Lính đánh thuê" };

	/** Country member filter by rank, indexed by Country.searchRankID (0 is not shown). */
	public static String[] rankText = RANK_TEXT;

	/** Country member filter by status, indexed by Country.searchMemberStatus; 3 lists applicants. */
	public static String[] searchMemText = { "Tất cả", "Trực tuyến", "Ngoại tuyến", "Xin gia nhập" };

	private static final String[] GRADE_TEXT = { "Thường", "Tốt", "Tinh xảo", "Hiếm", "Sử thi", "Truyền thuyết",
			"Thần thoại" };

	private static final String[] PET_GRADE_TEXT = { "Phổ thông", "Ưu tú", "Tinh anh", "Hoàn mỹ", "Trân quý",
			"Thần thú", "Thánh thú" };

	/** Grade colours; each has a red part of at least 0x10, so toHexString gives six digits. */
	private static final int[] GRADE_COLOR = { 0xFFFFFF, 0x1EFF00, 0x1E90FF, 0xC040FF, 0xFF8000, 0xFF2020, 0xFFD700 };

	private static final String[] BUFFER_TEXT = { "", "Trúng độc", "Thiêu đốt", "Chảy máu", "Suy yếu",
			"Phong ấn ma pháp", "Phong ấn vật lý", "Phong ấn", "Choáng", "Hỗn loạn", "Vỡ giáp", "Cường hóa",
			"Gia tốc", "Hộ thể", "Ảo ảnh", "Miễn ma công", "Miễn vật công", "Miễn độc", "Miễn thiêu đốt",
			"Miễn chảy máu", "Miễn phong ấn", "Vô địch", "Miễn choáng", "Miễn hỗn loạn", "Miễn suy yếu",
			"Trạng thái có lợi", "Trạng thái bất lợi", "Kiên cường", "Tái sinh", "Chết chậm", "Không thể hồi sinh" };

	private static final String[] BUFFER_INFO_TEXT = { "", "Không hồi được MP", "Không hồi được HP",
			"Giảm liên kích, chịu thêm sát thương, không hồi được HP", "Giảm thuộc tính",
			"Không dùng được kĩ năng ma pháp", "Không dùng được kĩ năng vật lý", "Không dùng được kĩ năng",
			"Không thể hành động", "Tấn công mục tiêu ngẫu nhiên", "Giảm liên kích, chịu thêm sát thương",
			"Tăng thuộc tính", "Tăng tốc độ", "Tăng phòng thủ", "Miễn kĩ năng đánh nhiều mục tiêu",
			"Miễn sát thương ma pháp", "Miễn sát thương vật lý", "Miễn trúng độc", "Miễn thiêu đốt",
			"Miễn chảy máu", "Miễn phong ấn", "Không nhận sát thương", "Miễn choáng", "Miễn hỗn loạn",
			"Miễn suy yếu", "Mọi trạng thái có lợi", "Mọi trạng thái bất lợi", "Khi chết hồi sinh với 1 HP",
			"Khi chết hồi sinh với HP đầy", "Chết sau khi hết hiệp", "Không thể được hồi sinh" };

	private static final String[] ATK_TYPE_TEXT = { "Chém gần", "Chém xa", "Đâm gần", "Đâm xa", "Ma pháp",
			"Hồi phục", "Phụ trợ" };

	private static final String[] SKILL_TYPE_TEXT = { "Thông thường", "Bị động", "Phụ trợ", "Chủ động" };

	private static final String[] SKILL_WEAPON_TEXT = { "Không giới hạn", "Vũ khí cận chiến", "Kiếm/Đao một tay",
			"Vũ khí hai tay", "Nỏ/Cung", "Vũ khí một tay", "Kiếm một tay", "Song kiếm", "Kiếm hai tay", "Đao",
			"Song đao", "Đao hai tay", "Búa hai tay", "Thương", "Nỏ", "Song nỏ", "Nỏ hai tay", "Cung", "Tay không",
			"Trượng", "Kiếm", "Đao một tay", "Cầu", "Súng", "Song súng", "Súng hai tay" };

	private static final String[] ITEM_TYPE_TEXT = { "Mũ", "Áo", "Quần", "Giày", "Găng tay", "Thắt lưng",
			"Vai giáp", "Áo choàng", "Dây chuyền", "Nhẫn", "Hộ phù", "Thú cưỡi", "Thời trang", "Kiếm một tay",
			"Kiếm hai tay", "Đao một tay", "Đao hai tay", "Búa một tay", "Búa hai tay", "Trượng", "Thương", "Nỏ",
			"Nỏ hai tay", "Cung", "Khiên", "Vật phẩm nhiệm vụ", "Dùng trong chiến đấu", "Vật phẩm tiêu hao",
			"Dùng ngoài chiến đấu", "Vật phẩm nhiệm vụ", "Bảo thạch", "Sách kĩ năng", "Trân thú",
			"Vật phẩm nhiệm vụ", "Cầu", "Súng", "Súng hai tay" };

	private static final String[] MONSTER_TYPE_TEXT = { "Thường", "Tinh anh", "Thủ lĩnh", "Boss thế giới" };

	private static final String[] MONSTER_GROUP_TYPE_TEXT = { "Thường", "Nhiệm vụ", "Boss", "Phó bản" };

	private static final String[] MERCENARY_FIGHT_TEXT = { "Cận chiến", "Tầm xa", "Ma pháp", "Hỗ trợ" };

	/** MonsterAI conditions; %U is the condition value. */
	private static final String[] MONSTER_AI_CONDITION_TEXT = { "Không điều kiện",
			"HP bản thân trên %U% thì không dùng", "HP bản thân dưới %U% thì không dùng", "Xác suất %U%",
			"Số hiệp dưới %U thì không dùng", "Số người phe địch dưới %U thì không dùng",
			"Số người phe ta dưới %U thì không dùng" };

	private static final String[] MONSTER_AI_TEXT = { "Không có", "Địch cừu hận thấp nhất",
			"Địch cừu hận cao nhất", "Địch HP thấp nhất", "Địch HP cao nhất", "Địch tốc độ thấp nhất",
			"Địch tốc độ cao nhất", "Ta HP thấp nhất", "Ta HP cao nhất", "Ta tốc độ thấp nhất",
			"Ta tốc độ cao nhất", "Địch ngẫu nhiên", "Ta ngẫu nhiên", "Bản thân", "Đồng đội đã chết",
			"Ngẫu nhiên toàn trận", "Bỏ chạy" };

	/** Market goods kinds: text, and the item class sent to the server (-1 is all). */
	private static final String[] GOODS_TYPE_TEXT = { "Tất cả", "Vũ khí", "Trang bị", "Vật phẩm", "Bảo thạch",
			"Trân thú", "Khác" };

	private static final byte[] GOODS_TYPE = { -1, Item.ITEM_CLASS_WEAPON, Item.ITEM_CLASS_ARMOR,
			Item.ITEM_CLASS_USE_ITEM, Item.ITEM_CLASS_GEM, Item.ITEM_CLASS_PET, Item.ITEM_CLASS_ORTHER };

	private static final String[] PURCHASE_TYPE_TEXT = { "Tất cả", "Thuốc", "Trang bị", "Trân thú", "Bảo thạch",
			"Khác" };

	/** Country buildings, ids 1 to 13 (the building NPCs of a country map). */
	private static final String[] BUILDING_TEXT = { "", "Hoàng cung", "Quân doanh", "Kho lương", "Xưởng gỗ",
			"Mỏ đá", "Mỏ sắt", "Chợ", "Học viện", "Thành lũy", "Tháp canh", "Đền thờ", "Đại sứ quán", "Ngân khố" };

	/** Buildings of a country war. */
	private static final String[] BUILDING_TEXT2 = { "", "Cổng thành", "Tháp tên", "Doanh trại", "Soái kỳ",
			"Kho quân nhu" };

	/** Country decrees (Country.getComandList), named as the commands' own screens name them. */
	private static final String[] COUNTRY_BOOK_TEXT = { "", "Đổi quốc hiệu", "Tăng độ phồn vinh", "Tuyên chiến",
			"Tăng số dân chúng", "Tăng đất trống", "Tăng quân lực", "Tăng quân lực (Tiêu hao đất)", "Dùng Chỉ Lệnh Thư",
			"Tăng Phồn Vinh", "Cưỡng chế tấn công" };

	// Resource kinds of the country exchange and donation rows {id, kind, amount, kind, amount};
	// 11 to 13 are the money kinds of Model.
	private static final int RES_WOOD = 1;
	private static final int RES_STONE = 2;
	private static final int RES_IRON = 3;
	private static final int RES_CONTRIBUTION = 4;

	private static final String[] RESOURCE_TEXT = { "", "Gỗ", "Đá", "Sắt", "Cống hiến" };

	// Donation options: each row is {option id, kind given, amount, kind got, amount}.
	public static int[][] DONATE_MONEY3_VALUE = { { 1, Model.MONEY3, 1000, RES_CONTRIBUTION, 1 },
			{ 2, Model.MONEY3, 10000, RES_CONTRIBUTION, 10 }, { 3, Model.MONEY3, 100000, RES_CONTRIBUTION, 100 } };
	public static int[][] DONATE_MONEY1_VALUE = { { 4, Model.MONEY1, 10, RES_CONTRIBUTION, 10 },
			{ 5, Model.MONEY1, 100, RES_CONTRIBUTION, 100 } };
	public static int[][] DONATE_WOOD_VALUE = { { 6, RES_WOOD, 100, RES_CONTRIBUTION, 1 },
			{ 7, RES_WOOD, 1000, RES_CONTRIBUTION, 10 } };
	public static int[][] DONATE_STONE_VALUE = { { 8, RES_STONE, 100, RES_CONTRIBUTION, 1 },
			{ 9, RES_STONE, 1000, RES_CONTRIBUTION, 10 } };
	public static int[][] DONATE_IRON_VALUE = { { 10, RES_IRON, 100, RES_CONTRIBUTION, 1 },
			{ 11, RES_IRON, 1000, RES_CONTRIBUTION, 10 } };

	public static String[][] DONATE_MONEY3 = getDonateText(DONATE_MONEY3_VALUE);
	public static String[][] DONATE_MONEY1 = getDonateText(DONATE_MONEY1_VALUE);
	public static String[][] DONATE_WOOD = getDonateText(DONATE_WOOD_VALUE);
	public static String[][] DONATE_STONE = getDonateText(DONATE_STONE_VALUE);
	public static String[][] DONATE_IRON = getDonateText(DONATE_IRON_VALUE);

	private static String[][] getDonateText(int[][] rows) {
		String[][] text = new String[rows.length][2];
		for (int i = 0; i < rows.length; i++) {
			text[i][0] = getResourseText(rows[i][1], rows[i][2]);
			text[i][1] = getResourseText(rows[i][3], rows[i][4]);
		}
		return text;
	}

	private static String text(String[] table, int index) {
		return index >= 0 && index < table.length ? table[index] : "";
	}

	public static String getJobString(byte job) {
		return text(JOB_TEXT, job);
	}

	public static String getJobInfoString(byte job) {
		return text(JOB_INFO_TEXT, job);
	}

	/** Job at a creation slot: race 0 has jobs 1 and 2, race 1 has jobs 3 and 4. */
	public static byte getJobByRace(byte race, int index) {
		return (byte) (race * 2 + index + 1);
	}

	public static String getRaceString(byte race) {
		return text(RACE_TEXT, race);
	}

	public static String getSexString(byte sex) {
		return text(SEX_TEXT, sex);
	}

	public static String getRankString(byte rank) {
		return text(RANK_TEXT, rank);
	}

	public static String getGradeString(byte grade, boolean isPet) {
		return text(isPet ? PET_GRADE_TEXT : GRADE_TEXT, grade);
	}

	public static int getGradeColor(int grade) {
		if (grade < 0) {
			return GRADE_COLOR[0];
		}
		return GRADE_COLOR[Math.min(grade, GRADE_COLOR.length - 1)];
	}

	/** Header of the nearby list for the range held by the list. */
	public static String getNearStr(int range) {
		return GameText.STR_AROUND + " " + range;
	}

	public static String getAtkTypeString(byte type) {
		return text(ATK_TYPE_TEXT, type);
	}

	/** Attack types 0 to 3 are physical (slash and thrust), 4 and 5 magic, 6 support. */
	public static boolean isPhysicalAtkType(byte type) {
		return type >= 0 && type <= 3;
	}

	public static String getSkillTypeString(byte type) {
		return text(SKILL_TYPE_TEXT, type);
	}

	public static String getSkillWeaponString(byte weapon) {
		return text(SKILL_WEAPON_TEXT, weapon);
	}

	public static String getItemTypeString(byte type) {
		return text(ITEM_TYPE_TEXT, type);
	}

	public static String getMonsterTypeString(byte type) {
		return text(MONSTER_TYPE_TEXT, type);
	}

	public static String getMonsterGroupTypeString(byte type) {
		return text(MONSTER_GROUP_TYPE_TEXT, type);
	}

	public static String getMercenaryFightString(byte type) {
		return text(MERCENARY_FIGHT_TEXT, type);
	}

	public static String getMonsterAIConditionString(byte type) {
		return text(MONSTER_AI_CONDITION_TEXT, type);
	}

	public static String getMonsterAIString(byte type) {
		return text(MONSTER_AI_TEXT, type);
	}

	public static String getBuildingText(int id) {
		return text(BUILDING_TEXT, id);
	}

	public static String getBuildingText2(int id) {
		return text(BUILDING_TEXT2, id);
	}

	public static String getCountryBookText(byte type) {
		return text(COUNTRY_BOOK_TEXT, type);
	}

	/** "amount name" of a resource or money kind. */
	public static String getResourseText(int kind, int amount) {
		String name;
		if (kind == Model.MONEY1 || kind == Model.MONEY2 || kind == Model.MONEY3) {
			name = Model.getMoneyText(kind);
		} else {
			name = text(RESOURCE_TEXT, kind);
		}
		return amount + " " + name;
	}

	// ---------------------------------------------------------------- market and mall

	public static String getGoodsTypeText(int type) {
		return text(GOODS_TYPE_TEXT, type);
	}

	/** The item class the server filters by for market kind type. */
	public static byte getGoodsType(byte type) {
		return type >= 0 && type < GOODS_TYPE.length ? GOODS_TYPE[type] : -1;
	}

	/** Icon frame of the market kind shown in slot index (slot i holds kind i + 1). */
	public static int getGoodsIcon(int index) {
		return index;
	}

	/** Level band text: 0 is every level, n is levels 10n - 9 to 10n. */
	public static String getGoodsLevelText(byte band) {
		if (band <= 0) {
			return "Mọi cấp";
		}
		return "Lv " + ((band - 1) * 10 + 1) + "-" + (band * 10);
	}

	public static String getGoodsLevelText(Byte band) {
		return getGoodsLevelText(band == null ? (byte) 0 : band.byteValue());
	}

	/** The purchase type of row index; the texts are indexed by the type as well. */
	public static byte getPurchaseType(int index) {
		return (byte) index;
	}

	public static String getPurchaseTypeText(int type) {
		return text(PURCHASE_TYPE_TEXT, type);
	}

	/** Icon frame of the purchase row index (row i holds type i + 1). */
	public static int getPurchaseIcon(int index) {
		return index;
	}

	// ---------------------------------------------------------------- ids

	/** Player id as shown: the plain id, or area-number when plain is false. */
	public static String getAreaID(int id, boolean plain) {
		if (plain || id < AREA_BASE) {
			return String.valueOf(id);
		}
		return (id / AREA_BASE) + "-" + (id % AREA_BASE);
	}

	/**
	 * Player id of a typed text: "area-number", a full id, or a number in the area of myId. Text
	 * that is no id gives 0.
	 */
	public static int getIdByAreaID(String text, int myId) {
		if (!checkID(text)) {
			return 0;
		}
		text = text.trim();
		int dash = text.indexOf('-');
		if (dash > 0) {
			return Integer.parseInt(text.substring(0, dash)) * AREA_BASE + Integer.parseInt(text.substring(dash + 1));
		}
		int value = Integer.parseInt(text);
		if (value < AREA_BASE) {
			value += (myId / AREA_BASE) * AREA_BASE;
		}
		return value;
	}

	/** Id text: digits, or two digit runs joined by '-', with a number part below AREA_BASE. */
	public static boolean checkID(String text) {
		if (text == null) {
			return false;
		}
		text = text.trim();
		int dash = text.indexOf('-');
		if (dash < 0) {
			return text.length() > 0 && text.length() <= 9 && com.hz.common.Tool.isNumberString(text);
		}
		String area = text.substring(0, dash);
		String number = text.substring(dash + 1);
		return area.length() > 0 && area.length() <= 3 && com.hz.common.Tool.isNumberString(area)
				&& number.length() > 0 && number.length() <= 6 && com.hz.common.Tool.isNumberString(number);
	}

	// ---------------------------------------------------------------- shops

	public static boolean isSoldierShop(short id) {
		return id == SHOP_SOLDIER || isCountrySoldierShop(id);
	}

	public static boolean isComposeShop(short id) {
		return id == SHOP_COMPOSE;
	}

	public static boolean isIntegralShop(short id) {
		return id == SHOP_INTEGRAL;
	}

	public static boolean isArenaShop(short id) {
		return id == SHOP_ARENA;
	}

	public static boolean isSkyArenaShop(short id) {
		return id == SHOP_SKY_ARENA;
	}

	public static boolean isPetShop(short id) {
		return id == SHOP_PET;
	}

	public static boolean isFurnaceShop(short id) {
		return id == SHOP_FURNACE;
	}

	public static boolean isEnchantShop(short id) {
		return id == SHOP_ENCHANT;
	}

	public static boolean isEnchantCountryShop(short id) {
		return id == SHOP_ENCHANT_COUNTRY;
	}

	public static boolean isAdvancedShop(short id) {
		return id == SHOP_ADVANCED;
	}

	public static boolean isGuessGameShop(short id) {
		return id == SHOP_GUESS_GAME;
	}

	public static boolean isVipShop(short id) {
		return id == SHOP_VIP;
	}

	public static boolean isSuperQQShop(short id) {
		return id == SHOP_SUPER_QQ;
	}

	public static boolean isCountryShop(short id) {
		return id == SHOP_COUNTRY;
	}

	public static boolean isCountrySkillShop(short id) {
		return id == SHOP_COUNTRY_SKILL;
	}

	public static boolean isCountrySoldierShop(short id) {
		return id == SHOP_COUNTRY_SOLDIER;
	}

	/** Skill shop kind: 1 teaches pet skills, 2 is the country skill shop, 0 teaches the player. */
	public static byte getTypeBySkillShopID(int id) {
		if (id >= SKILL_SHOP_PET_MIN && id <= SKILL_SHOP_PET_MAX) {
			return 1;
		}
		if (id == SHOP_COUNTRY_SKILL) {
			return 2;
		}
		return 0;
	}

	// ---------------------------------------------------------------- maps, battles, items

	public static boolean isCommonMap(int mapId) {
		return mapId > 0 && mapId <= Short.MAX_VALUE;
	}

	public static boolean isEscortMap(int mapId) {
		return mapId >= MAP_ESCORT_MIN && mapId <= MAP_ESCORT_MAX;
	}

	public static boolean isAllocateCityMap(int mapId) {
		return mapId >= MAP_CITY_MIN && mapId < MAP_COUNTRY_MIN;
	}

	public static boolean isAllocateCountryMap(int mapId) {
		return mapId >= MAP_COUNTRY_MIN && mapId <= MAP_COUNTRY_MAX;
	}

	public static boolean isAllocateMirrorMap(int mapId) {
		return mapId >= MAP_MIRROR_MIN;
	}

	public static boolean isNetBattleID(int battleId) {
		return battleId >= NET_BATTLE_ID_MIN;
	}

	public static boolean isPetTalentSkill(short skillId) {
		return skillId >= PET_TALENT_SKILL_MIN && skillId <= PET_TALENT_SKILL_MAX;
	}

	/** Invitations that bind the account (country 4, apprentice 6, marriage 8) need the safe lock. */
	public static boolean isNeedLockVerify(byte alertType) {
		return alertType == 4 || alertType == 6 || alertType == 8;
	}

	/** Face items are ids 46000 to 46999. */
	public static boolean isFaceItem(int itemId) {
		return itemId >= 46000 && itemId <= 46999;
	}

	/** Hair items are ids 47000 to 47999. */
	public static boolean isHairItem(int itemId) {
		return itemId >= 47000 && itemId <= 47999;
	}

	/** Job change items are ids 48000 to 48099. */
	public static boolean isChangeJobItem(int itemId) {
		return itemId >= 48000 && itemId <= 48099;
	}

	// ---------------------------------------------------------------- weapons

	private static boolean isWeapon(int type) {
		return (type >= 13 && type <= 23) || (type >= 34 && type <= 36);
	}

	private static boolean isTwoHand(int type) {
		return type == 14 || type == 16 || type == 18 || type == 20 || type == 22 || type == 23 || type == 36;
	}

	private static boolean has(int weapon1, int weapon2, int type) {
		return weapon1 == type || weapon2 == type;
	}

	/** No weapon in either hand (empty -1, broken -400 or a shield). */
	public static boolean isNullHand(int weapon1, int weapon2) {
		return !isWeapon(weapon1) && !isWeapon(weapon2);
	}

	/** A weapon is held and none held is two-handed. */
	public static boolean isOneHandWeapon(int weapon1, int weapon2) {
		return !isNullHand(weapon1, weapon2) && !isTwoHand(weapon1) && !isTwoHand(weapon2);
	}

	public static boolean isValidSword(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 13) || has(weapon1, weapon2, 14);
	}

	public static boolean isValidOneSword(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 13);
	}

	public static boolean isValidTwoSword(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 14);
	}

	public static boolean isValidBlade(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 15) || has(weapon1, weapon2, 16);
	}

	public static boolean isValidOneBlade(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 15);
	}

	public static boolean isValidTwoBlade(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 16);
	}

	public static boolean isValidHeavy(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 17) || has(weapon1, weapon2, 18);
	}

	public static boolean isValidTwoHeavy(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 18);
	}

	public static boolean isValidStaff(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 19);
	}

	public static boolean isValidLance(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 20);
	}

	public static boolean isValidCrossrow(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 21) || has(weapon1, weapon2, 22);
	}

	public static boolean isValidTwoCrossrow(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 22);
	}

	public static boolean isValidBow(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 23);
	}

	public static boolean isValidBall(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 34);
	}

	public static boolean isValidGun(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 35) || has(weapon1, weapon2, 36);
	}

	public static boolean isValidTwoGun(int weapon1, int weapon2) {
		return has(weapon1, weapon2, 36);
	}

	// ---------------------------------------------------------------- skill areas and animes

	/**
	 * Target side of a skill area: 1 enemy (areas 1-8), 2 ally (10-19, 36, 38), 3 the caster (30),
	 * 4 the pet's owner (35), 0 any (0, 9, 20-29, 31-34, 37).
	 */
	public static int getSearchTypeByArea(byte area) {
		if (area >= 1 && area <= 8) {
			return 1;
		}
		if ((area >= 10 && area <= 19) || area == 36 || area == 38) {
			return 2;
		}
		if (area == 30) {
			return 3;
		}
		if (area == 35) {
			return 4;
		}
		return 0;
	}

	/** Number of targets of an area (Battle.getSelectArea); -1 is everyone on the side. */
	public static byte getSkillAreaPlayerNum(byte area) {
		if (area == 9 || area == 19 || area == 29 || area == 36 || area == 37) {
			return -1;
		}
		if (area == 38) {
			return 2;
		}
		if (area < 0 || area >= 30) {
			return 1;
		}
		switch (area % 10) {
		case 1:
			return 2;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 4;
		case 7:
			return 4;
		case 8:
			return 6;
		default:
			return 1;
		}
	}

	private static final String[] AREA_SIDE_TEXT = { "Địch", "Ta", "Tùy chọn" };

	public static String getSkillAreaString(byte area) {
		switch (area) {
		case 30:
			return "Bản thân";
		case 31:
			return "Địch HP thấp nhất";
		case 32:
			return "Địch HP cao nhất";
		case 33:
			return "Ta HP thấp nhất";
		case 34:
			return "Ta HP cao nhất";
		case 35:
			return "Chủ nhân";
		case 36:
			return "Toàn bộ phe ta (trừ bản thân)";
		case 37:
			return "Toàn trận (trừ bản thân)";
		case 38:
			return "Hàng của bản thân";
		}
		if (area < 0 || area >= 30) {
			return "";
		}
		String side = AREA_SIDE_TEXT[area / 10];
		if (area == 0) {
			return "Địch đơn thể";
		}
		int num = getSkillAreaPlayerNum(area);
		if (num == -1) {
			return side + " toàn thể";
		}
		if (num == 1) {
			return side + " đơn thể";
		}
		return side + " " + num + " mục tiêu";
	}

	/**
	 * How the caster starts an effect anime: 0 melee swing (effects 1000-1199 and others), 1 spell
	 * cast (1200-1299), 2 shot (1300-1399).
	 */
	public static int getAnimeStartType(int animeId) {
		if (animeId >= 1200 && animeId < 1300) {
			return 1;
		}
		if (animeId >= 1300 && animeId < 1400) {
			return 2;
		}
		return 0;
	}

	/**
	 * How an effect anime follows its targets (AnimeTrace): 0 not at all, 1 scattered over the
	 * screen (1390-1399), 2 one copy flying to each target (the other shots, 1300-1389).
	 */
	public static byte getAnimeTraceType(int animeId) {
		if (animeId >= 1390 && animeId < 1400) {
			return 1;
		}
		if (animeId >= 1300 && animeId < 1390) {
			return 2;
		}
		return 0;
	}

	// ---------------------------------------------------------------- statuses (buffers)

	/** Battle status bit of status id 1 to 30 (bit 1 alone means fled); 0 for other ids. */
	public static int getBufferBitValue(int id) {
		return id >= 1 && id <= 30 ? 1 << id : 0;
	}

	/**
	 * Group of status id: 26 harmful (1-10, removable by will), 25 helpful (11-24, 27, 28), and the
	 * group statuses and death statuses 25, 26, 29, 30 are their own group.
	 */
	public static int getBufferType(int id) {
		if (id >= 1 && id <= 10) {
			return 26;
		}
		if ((id >= 11 && id <= 25) || id == 27 || id == 28) {
			return 25;
		}
		if (id == 26 || id == 29 || id == 30) {
			return id;
		}
		return 0;
	}

	/** The same, for status bits: the group of the lowest status set in bits. */
	public static int getBufferType(int bits, boolean fromBits) {
		if (!fromBits) {
			return getBufferType(bits);
		}
		for (int id = 1; id <= 30; id++) {
			if ((bits & getBufferBitValue(id)) != 0) {
				return getBufferType(id);
			}
		}
		return 0;
	}

	public static String getBufferString(int id) {
		return text(BUFFER_TEXT, id);
	}

	public static String getBufferInfoString(int id) {
		return text(BUFFER_INFO_TEXT, id);
	}

	// ---------------------------------------------------------------- powers

	/**
	 * Powers that raise an attribute: power 53 + k adds a flat value to attribute POWER_ATTR[k] and
	 * power 23 + k a percentage (Player.get). -1: no attribute a battle buffer can change.
	 */
	private static final int[] POWER_ATTR = { 31, 43, 42, 44, 45, 36, 37, 38, 39, 40, 41, 48, 49, -1, 51, 53, 52,
			54, 55, 56, 57, 58, 59, 46, 60, 61 };

	private static final String[] POWER_ATTR_TEXT = { "Tốc Độ Ra Đòn", "Chuẩn Vật Lý", "Né Tránh", "Chuẩn Ma Pháp",
			"Điểm Chí Mạng", "Lực Chém", "Lực Đâm", "Ma Công", "Phòng Chém", "Phòng Đâm", "Ma Thủ",
			"Kháng Trạng Thái", "Miễn Sát Thương", "Sát Thương", "Đỡ Đòn", "Thấu Rõ", "Phá Giáp", "Thuẫn Pháp Lực",
			"Phản Kích", "Phản Ma", "Hút HP", "Hút MP", "Xuyên Ma Pháp", "Ép Chuẩn Xác", "Tự Hồi HP", "Tự Hồi MP" };

	/** Powers 1 to 14: flat (odd) and percentage (even) of the base attributes and max HP/MP. */
	private static final int[] BASE_POWER_ATTR = { 6, 7, 8, 9, 10, -1, -1 };

	private static final String[] BASE_POWER_TEXT = { "Sức", "Thể", "Nhanh", "Trí", "Cảm", "HP Tối Đa",
			"MP Tối Đa" };

	/** Other powers: id, text ("%U" is the value). */
	private static final Object[][] POWER_TEXT = { { new Integer(80), "Hồi sinh với %U HP" },
			{ new Integer(81), "Sát thương kĩ năng +%U" }, { new Integer(82), "Chuẩn kĩ năng +%U" },
			{ new Integer(84), "Sát thương phụ +%U" }, { new Integer(85), "Chuẩn tối thiểu +%U" },
			{ new Integer(86), "Xuyên ma kĩ năng +%U" }, { new Integer(87), "Phá giáp kĩ năng +%U" },
			{ new Integer(88), "Giải trừ trạng thái" }, { new Integer(90), "Xóa trạng thái" },
			{ new Integer(97), "Hồi sinh với %U% HP" }, { new Integer(98), "Thua trận hồi %U% HP/MP" },
			{ new Integer(106), "Hiệu lực %U phút" }, { new Integer(118), "EXP trân thú +%U" },
			{ new Integer(119), "EXP +%U" }, { new Integer(121), "Thuộc tính chưa giám định" },
			{ new Integer(130), "Lần Tấn Công +%U" },
			{ new Integer(138), "Sát thương tay không +%U%" }, { new Integer(145), "Hồi HP +%U" },
			{ new Integer(146), "Hồi HP +%U%" }, { new Integer(147), "Hồi MP +%U" },
			{ new Integer(148), "Hồi MP +%U%" }, { new Integer(149), "Hút HP kĩ năng +%U‰" },
			{ new Integer(150), "Hút MP kĩ năng +%U‰" }, { new Integer(155), "Giảm kháng trạng thái mục tiêu %U" },
			{ new Integer(168), "Bỏ qua phản kích +%U" }, { new Integer(169), "Bỏ qua hồi ma pháp +%U" },
			{ new Integer(170), "Bỏ qua đỡ +%U" }, { new Integer(171), "Bỏ qua động sát +%U" },
			{ new Integer(172), "Bỏ qua kháng trạng thái +%U" }, { new Integer(173), "Bỏ qua miễn sát thương +%U" },
			{ new Integer(178), "Hộ thuẫn miễn thương +%U" } };

	private static String signed(int value) {
		return value < 0 ? String.valueOf(value) : "+" + value;
	}

	/** Text of a power and its value, e.g. "Lực Chém +20". Power 0 or below gives "". */
	public static String getPowerDesc(int power, short value) {
		if (power <= 0) {
			return "";
		}
		if (power <= 14) {
			String name = BASE_POWER_TEXT[(power - 1) / 2];
			return power % 2 == 1 ? name + " " + signed(value) : name + " " + signed(value) + "%";
		}
		if (power >= 53 && power <= 78) {
			return POWER_ATTR_TEXT[power - 53] + " " + signed(value);
		}
		if (power >= 23 && power <= 48) {
			return POWER_ATTR_TEXT[power - 23] + " " + signed(value) + "%";
		}
		if (power == 88 && value > 0) {
			return "Giải trừ " + getBufferString(value);
		}
		for (int i = 0; i < POWER_TEXT.length; i++) {
			if (((Integer) POWER_TEXT[i][0]).intValue() == power) {
				return Utilities.manageString((String) POWER_TEXT[i][1], String.valueOf(value));
			}
		}
		return "Thuộc tính " + power + " " + signed(value);
	}

	/** The same, with the rounds it lasts when src is a skill or item with rounds. */
	public static String getPowerDesc(short power, short value, Object src) {
		String desc = getPowerDesc(power, value);
		int round = 0;
		if (src instanceof Skill) {
			round = ((Skill) src).round;
		} else if (src instanceof Item) {
			round = ((Item) src).round;
		}
		if (round > 0 && desc.length() > 0) {
			desc += " (" + round + " hiệp)";
		}
		return desc;
	}

	/** An attached power: the value with its added part, marked when it is bound to the item. */
	public static String getPowerDesc(short power, short value, short addValue, boolean binded) {
		String desc = getPowerDesc(power, (short) (value + addValue));
		if (desc.length() == 0) {
			return desc;
		}
		if (addValue != 0) {
			desc += PowerString.makeColorString("(" + signed(addValue) + ")", 0x00FF00);
		}
		if (binded) {
			desc += " (khóa)";
		}
		return desc;
	}

	/** Attribute that power changes in battle, or -1. */
	private static int getPowerAttr(int power) {
		if (power >= 1 && power <= 14) {
			return BASE_POWER_ATTR[(power - 1) / 2];
		}
		if (power >= 53 && power <= 78) {
			return POWER_ATTR[power - 53];
		}
		if (power >= 23 && power <= 48) {
			return POWER_ATTR[power - 23];
		}
		if (power == 178) {
			return 250;
		}
		return -1;
	}

	private static boolean isPercentPower(int power) {
		return (power >= 1 && power <= 14 && power % 2 == 0) || (power >= 23 && power <= 48);
	}

	/**
	 * Applies an out-of-battle power: HP and MP restoring powers (145 to 148) act at once and give
	 * true; any other power gives false (the caller keeps it as a lasting buff).
	 */
	public static boolean processWorldPower(Player player, short power, short value) {
		if (player == null) {
			return false;
		}
		switch (power) {
		case 145:
			player.addValue(2, value);
			return true;
		case 146:
			player.addValue(2, player.get(29) * value / 100);
			return true;
		case 147:
			player.addValue(3, value);
			return true;
		case 148:
			player.addValue(3, player.get(30) * value / 100);
			return true;
		default:
			return false;
		}
	}

	/** Adds value to HP (2) or MP (3); with percent, value is a percentage of attribute maxAttr. */
	public static void addValuePlayer(Player player, int attr, int value, boolean percent, int maxAttr) {
		if (player == null) {
			return;
		}
		player.addValue(attr, percent ? player.get(maxAttr) * value / 100 : value);
	}

	public static void processBattleHpMpPower(Player player, int attr, int value, int animeId, Vector effects) {
		processBattleHpMpPower(player, attr, value, animeId, effects, false);
	}

	/**
	 * Changes HP (2) or MP (3) by value in battle and adds the shown effect to effects. A cost
	 * (isCost) never takes the last HP point.
	 */
	public static void processBattleHpMpPower(Player player, int attr, int value, int animeId, Vector effects,
			boolean isCost) {
		if (player == null || value == 0) {
			return;
		}
		if (isCost && attr == 2 && value < 0 && player.get(2) + value < 1) {
			value = 1 - player.get(2);
			if (value == 0) {
				return;
			}
		}
		player.addValue(attr, value);
		int flag = Battle.EFFECT_HIT;
		if (attr == 3) {
			flag |= Battle.EFFECT_MP_CHANGE;
		} else if (player.isDeadNoWithDelay()) {
			flag |= Battle.EFFECT_DIE;
		}
		if (effects != null) {
			effects.addElement(Control.createBattleTargetEffect(player.position, value, flag, animeId));
		}
	}

	/** Brings a dead player back with hp HP and mp MP. */
	public static void processBattleReborn(Player player, int hp, int mp, int animeId, Vector effects) {
		if (player == null || !player.isDead()) {
			return;
		}
		player.addValue(2, Math.max(hp, 1));
		if (mp > 0) {
			player.addValue(3, mp);
		}
		if (effects != null) {
			effects.addElement(Control.createBattleTargetEffect(player.position, player.get(2),
					Battle.EFFECT_HIT | Battle.EFFECT_REBORN, animeId));
		}
	}

	/**
	 * Applies one power of a skill (user and skill set) or item on target: revive (80 flat, 97
	 * percent), remove a status (88), clear statuses of a group (90), HP/MP (145-148, each round
	 * for round > 0), or an attribute change that lasts round rounds. statusBit is the status it
	 * brings; a harmful one is resisted when the target's will succeeds.
	 */
	public static void processBattlePower(Battle battle, Player target, Player user, Skill skill, short power,
			short value, int statusBit, int round, int animeId, Vector result) {
		if (target == null || power <= 0) {
			return;
		}
		switch (power) {
		case 80:
		case 97:
			if (!target.isHaveCanNotReliveBuffer()) {
				int hp = power == 80 ? value : target.get(29) * value / 100;
				processBattleReborn(target, hp, 0, animeId, result);
			}
			return;
		case 88:
			target.removeBufferByStatus((byte) value);
			return;
		case 90:
			target.addBuffer(new Buffer(battle, (short) 90, value, (byte) 0, (byte) round, (short) animeId, 0));
			return;
		}
		if (battle != null && user != null && user != target && getBufferType(statusBit) == 26
				&& battle.isWilSuccess(target, user, skill)) {
			WorldMessage.addSystemChat(Utilities.manageString("(%U) kháng %U",
					new String[] { target.getName(), getBufferString(statusBit) }));
			return;
		}
		if (power >= 145 && power <= 148) {
			int attr = power <= 146 ? 2 : 3;
			int amount = value;
			if (power == 146 || power == 148) {
				amount = target.get(attr == 2 ? 29 : 30) * value / 100;
			}
			if (round > 0) {
				target.addBuffer(new Buffer(battle, (short) attr, amount, (byte) statusBit, (byte) round,
						(short) animeId, amount));
			} else {
				processBattleHpMpPower(target, attr, amount, animeId, result);
			}
			return;
		}
		int attr = getPowerAttr(power);
		int applied = 0;
		if (attr >= 0) {
			int amount = isPercentPower(power) ? target.get(attr) * value / 100 : value;
			target.addValue(attr, amount);
			applied = target.readAddValue;
		}
		if (attr >= 0 || statusBit > 0) {
			target.addBuffer(new Buffer(battle, (short) attr, value, (byte) statusBit, (byte) round, (short) animeId,
					applied));
		}
		if (animeId > 0 && result != null) {
			result.addElement(Control.createBattleTargetEffect(target.position, 0, 0, animeId));
		}
	}
}
