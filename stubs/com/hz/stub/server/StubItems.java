/*
 * Part of the stand-in for the game's server: each character's bag, equipment, storage, money,
 * attribute points and skills, and the requests that change them (bag 12001 and 12003, storage
 * 12017/12018, VIP storage 12024/12025 and 12050/12051, attribute points 11003, skill teacher
 * 14001/14002, skill drop 14003/14006, auto and initiative skills 14004/14005/14009/14010, gem
 * inlay 12001 cmd 6, identify 12001 cmd 5 and 12040, the furnace 11514-11518, the compose and
 * enchant shops' making 11504 and a combined sword's new attributes 11505, decomposing 11502,
 * the star upgrade 11506 and the advance star 11528, enchanting:
 * absorbing 11519, the equipment an enchant item takes 11521 and enchanting it 11520, formations:
 * a book 14012, forget 14013, default 14015, an item kind's detail 12016). Items
 * and skills are written in the order of the client's readers (Item.fromBytesAtts1/2,
 * Skill.fromBaseBytes/fromShopBytes). The store mirrors the client's PlayerBag slot numbers.
 */
package com.hz.stub.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class StubItems implements StubArea {

	/** An item kind: the template fields the client reads after the per-item ones. */
	static final class Kind {
		final int id;
		final byte type;
		final String name;
		final String info;
		final byte grade;
		final byte stackNum;
		final int price;
		final short power;
		final short value;
		/** a use item's second and third powers (the third only with power 181, an enchant item) */
		short power2, value2, power3, value3;

		Kind(int id, int type, String name, String info, int grade, int stackNum, int price, int power, int value) {
			this.id = id;
			this.type = (byte) type;
			this.name = name;
			this.info = info;
			this.grade = (byte) grade;
			this.stackNum = (byte) stackNum;
			this.price = price;
			this.power = (short) power;
			this.value = (short) value;
		}

		boolean weapon() {
			return type >= 13 && type <= 24 || type >= 34 && type <= 36;
		}

		boolean useItem() {
			return type >= 26 && type <= 28 || type == 31;
		}

		boolean equip() {
			return PlayerBag.getEquipPosByType(type) != null && type != 32;
		}

		/** An enchant item's powers, which enchanting gives the equipment (Enchant.doEnchantItemUse). */
		Kind enchant(int power2, int value2, int power3, int value3) {
			this.power2 = (short) power2;
			this.value2 = (short) value2;
			this.power3 = (short) power3;
			this.value3 = (short) value3;
			return this;
		}
	}

	/** One stack of items in a slot. */
	static final class Stack {
		final Kind kind;
		short quantity;
		short durability;
		/** gems inlaid, the power they give (the last gem's) and its value */
		byte attachDone;
		byte attachPower;
		short attachValue;
		/** can be identified (Item.STATUS_CAN_IDENTIFY); the power identifying gave it */
		boolean identify;
		byte power1;
		short value1;
		/** stars an equipment has gained (up to STAR_MAX), and advance stars an upgrade item has */
		byte star;
		byte upgradeStar;
		/** a pet's level and its exp toward the next (StubPets.expMax) */
		byte level = 1;
		int exp;
		/** an equipment's enchant powers and values (Item.enchantPower1 ... enchantPowerValue2) */
		final short[] enchant = new short[4];
		/** the skill combining gave an equipment (Item.skillDesc), "" before */
		String skill = "";
		/** a pet's skills learnt from books: skill id -> level */
		final Map<Integer, Integer> skills = new TreeMap<Integer, Integer>();
		/** the day it came to its owner (the colour box counts its days from it) */
		final java.time.LocalDate got = java.time.LocalDate.now();

		Stack(Kind kind, int quantity) {
			this.kind = kind;
			this.quantity = (short) quantity;
			this.durability = DUR_MAX;
		}
	}

	/** A skill kind the teacher offers, at one level. */
	static final class SkillKind {
		final int id;
		final String name;
		final int sp;
		final int money3;

		SkillKind(int id, String name, int sp, int money3) {
			this.id = id;
			this.name = name;
			this.sp = sp;
			this.money3 = money3;
		}
	}

	/** A formation (Skill.fromByteFormationSkill): its kind, id, name, one power and the team it needs. */
	static final class Formation {
		final byte kind;
		final byte skillId;
		final String name;
		final short power;
		final short value;
		final byte team;

		Formation(int kind, int skillId, String name, int power, int value, int team) {
			this.kind = (byte) kind;
			this.skillId = (byte) skillId;
			this.name = name;
			this.power = (short) power;
			this.value = (short) value;
			this.team = (byte) team;
		}
	}

	/** What one character holds. */
	static final class Holdings {
		/** slot number (PlayerBag: equipment 0-29, bag 30-89, storage 90-, VIP storage 150-) -> stack */
		final Map<Integer, Stack> slots = new TreeMap<Integer, Stack>();
		int money1;
		int money2;
		int money3 = 1000;
		short cp = 5;
		final short[] attrs = { 5, 5, 5, 5, 5 };
		int sp = 30;
		/** skill id -> level */
		final Map<Integer, Integer> skills = new TreeMap<Integer, Integer>();
		final List<Integer> autoSkills = new ArrayList<Integer>();
		/** formations known (a character starts with the first), and the default one's skill id or 0 */
		final List<Formation> formations = new ArrayList<Formation>(Collections.singletonList(FORMATIONS[0]));
		byte defaultFormation;
		int initiative = -1;
		/** the furnace: refines toward the next item, refines today and their limit, quality */
		byte refine;
		int refineToday;
		int refineMax = FURNACE_DAY;
		int quality;
		/** items the furnace has made, which picks the next of its level */
		int made;
		/** the slot identify was last refused for want of a scroll (12040 identifies it), or -1 */
		int identifySlot = -1;
		/** enchant points from absorbed equipment */
		int enchant;
		/** the furnace's masters opened, by index of FURNACE_MASTERS */
		final boolean[] masters = new boolean[FURNACE_MASTERS.length];
		/** the slot of the sword the last combine made or named, and the attributes drawn beside its own (or null) */
		int combined = -1;
		Stack drawn;
	}

	static final byte DUR_MAX = 50;

	/** Slots kept by the server for storage: as many as the player record's numStore tells. */
	static final byte STORE_SIZE = 30;

	static final int SKILL_MAX_LEVEL = 3;

	/** The furnace's shop id (Define.SHOP_FURNACE) and its rules: refines to make an item, refines a day. */
	static final short FURNACE_SHOP = 906;
	static final byte FURNACE_STEPS = 3;
	static final int FURNACE_DAY = 5;
	/** A refine costs money3; more refines a day and a master cost money1. */
	static final int FURNACE_COST3 = 100, FURNACE_MORE_COST = 20, FURNACE_MORE = 5;
	static final String[] FURNACE_MASTERS = { "Đại sư Hỏa", "Đại sư Thủy" };
	static final int FURNACE_MASTER_PRICE = 30, FURNACE_MASTER_QUALITY = 10;

	/** The identify scrolls (Item.isIdentifyScrollItem) and what identifying without one costs. */
	static final int SCROLL_ID = 40000, IDENTIFY_COST3 = 10;

	/** Powers identifying and combining give in turn (Define's power ids, as the gems' 23), each 1-5. */
	static final byte[] IDENTIFY_POWERS = { 23, 24, 25 };

	/** Skills combining gives an equipment in turn. */
	static final String[] COMBINE_SKILLS = { "Chém liên hoàn: 10% đánh thêm một lần", "Hút máu: hồi 5% sát thương gây ra",
			"Phản đòn: trả lại 5% sát thương nhận" };

	/** The compose shop's one recipe (StubShop.compose lists it): a sword of two rubies for 10 money3. */
	static final int RECIPE_GEMS = 2, RECIPE_PRICE3 = 10;

	/** Gems a weapon takes (Item.attachCount). */
	static final byte ATTACH_MAX = 3;

	/** Slots for skills used in auto battle (Player.autoSkillID). */
	static final int AUTO_SLOTS = 3;

	/** The skill teacher's shop id (an NPC's teacherId); pet teachers are 500-599. */
	static final short SKILL_SHOP = 1;

	/** Money kinds of the client (Model.getMoneyText): 11, 12, 13 = money1, money2, money3. */
	static final int MONEY3 = 13;

	static final Kind SWORD = new Kind(1001, 13, "Kiếm gỗ", "Kiếm tập luyện", 1, 1, 20, 0, 0);
	static final Kind ROBE = new Kind(1002, 1, "Áo vải", "Áo mặc thường ngày", 1, 1, 15, 0, 0);
	static final Kind CAP = new Kind(1003, 0, "Mũ vải", "Mũ che nắng", 1, 1, 10, 0, 0);
	static final Kind RED_POTION = new Kind(2001, 27, "Bình máu nhỏ", "Hồi 50 HP", 1, 99, 5, 145, 50);
	static final Kind BLUE_POTION = new Kind(2002, 27, "Bình pháp lực", "Hồi 30 MP", 1, 99, 5, 147, 30);
	/** An experience pill (power 119, Item.isPlayerExpItem): used, its experience may raise levels (use kind 11). */
	static final Kind EXP_PILL = new Kind(2003, 27, "Đan kinh nghiệm", "Tăng 300 Exp", 1, 99, 10, 119, 300);
	static final Kind RUBY = new Kind(3001, 30, "Đá đỏ", "Đá khảm tăng sức", 2, 20, 30, 1, 10);
	/** The VIP card of slot 17 (PlayerBag.SPIRIT_POS), a time item; run out until VIP is opened. */
	static final Kind VIP_CARD = new Kind(StubVip.VIP_ITEM, 31, "Thẻ VIP", "Đặc quyền VIP", 1, 1, 0, 0, 0);
	/** The star ticket (GameWorld.doItemStarMenu counts item 40021): the grocer sells it. */
	static final Kind STAR_TICKET = new Kind(40021, 29, "Vé Thăng Sao", "Thăng sao trang bị", 2, 20, 20, 0, 0);
	/** A plain item (grade 0): the grocer sells it, a system shop's bag tab offers to buy it back at once (12036). */
	static final Kind FIREWOOD = new Kind(4001, 31, "Củi khô", "Củi đốt lửa", 0, 20, 4, 0, 0);
	/** A pet (type 32): the grocer sells it. */
	static final Kind PET = new Kind(5001, 32, "Tiểu hổ", "Trân thú", 1, 1, 100, 0, 0);
	/**
	 * An enchant item (power 181, Item.fromBytesAtts2): its value the enchant points using it takes,
	 * its second and third powers (Lực Chém, Phòng Chém +5) what it gives an equipment. The enchant
	 * shop makes it.
	 */
	static final Kind ENCHANT_CHARM = new Kind(6001, 28, "Bùa phụ ma", "Phụ ma trang bị", 2, 20, 50, 181, 5)
			.enchant(58, 5, 61, 5);

	/** An upgrade item (Item.isUpgradeItem) with a power that its advance stars raise: the smith sells it. */
	static final Kind UPGRADE_SWORD = new Kind(1004, 13, "Kiếm tiến bậc", "Kiếm đã tiến bậc", 3, 1, 200, 0, 0);
	/** The advance star stone (GameWorld.doItemUpgradeStarMenu counts items 40026 and 40027): the smith sells it. */
	static final Kind UPGRADE_STONE = new Kind(40026, 29, "Cuộn T.Bậc Tăng Sao", "Tăng sao tiến bậc trang bị", 2, 20, 30, 0, 0);

	static final Kind[] KINDS = { SWORD, ROBE, CAP, RED_POTION, BLUE_POTION, RUBY, STAR_TICKET, ENCHANT_CHARM };

	/** Stars an equipment takes; each adds a point of defence (armour) or attack (weapon). */
	static final byte STAR_MAX = 5;

	/** What the furnace makes by its level (index 0: level 1), in turn; a level needs 100 quality. */
	static final Kind[][] FURNACE_ITEMS = { { SWORD, CAP }, { ROBE, RUBY } };

	/** Power 1 (strength, as the ruby's) or 5 (agility) for a team of at least two. */
	static final Formation[] FORMATIONS = { new Formation(1, 1, "Trận Phong Thỉ", 1, 3, 2),
			new Formation(2, 2, "Trận Nhạn Hành", 5, 3, 2) };

	/** A formation book (power 182, UIAction's item menu): its value is the skill id of the formation it teaches. */
	static final Kind FORMATION_BOOK = new Kind(5301, 31, "Sách Trận Nhạn Hành", "Học Trận Nhạn Hành", 2, 1, 60, 182, 2);

	static final SkillKind[] SKILL_KINDS = { new SkillKind(101, "Chém mạnh", 10, 50),
			new SkillKind(102, "Hồi khí", 10, 40) };

	/** Per character: Actors belong to one StubGame, so each server has its own holdings. */
	private static final Map<StubGame.Actor, Holdings> HELD =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, Holdings>());

	/** The character's holdings; a new character starts with a small bag and a cap on. */
	static Holdings of(StubGame.Actor p) {
		synchronized (HELD) {
			Holdings h = HELD.get(p);
			if (h == null) {
				h = new Holdings();
				h.slots.put((int) PlayerBag.ARMOR_HEAD_POS, new Stack(CAP, 1));
				h.slots.put((int) PlayerBag.SPIRIT_POS, new Stack(VIP_CARD, 1));
				h.slots.put(PlayerBag.BAG_START + 0, new Stack(SWORD, 1));
				h.slots.put(PlayerBag.BAG_START + 1, new Stack(ROBE, 1));
				h.slots.get(PlayerBag.BAG_START + 1).identify = true;
				h.slots.put(PlayerBag.BAG_START + 2, new Stack(RED_POTION, 10));
				h.slots.put(PlayerBag.BAG_START + 3, new Stack(RUBY, 2));
				h.slots.put(PlayerBag.STORE_START, new Stack(BLUE_POTION, 5));
				HELD.put(p, h);
			}
			return h;
		}
	}

	/**
	 * 12016 {int id}: {byte 0, the kind's template, no suits} (MsgHandler.processItemInfoMsg,
	 * Item.doViewItem), or {byte -1, str} for a kind it does not know.
	 */
	static Message detail(int id) {
		Kind k = kind(id);
		if (k == null) {
			return refuse(12016, "Không có vật phẩm này");
		}
		Message m = new Message(12016);
		m.putByte((byte) 0);
		putKind(m, k);
		m.putByte((byte) 0); // suits
		return m;
	}

	static Kind kind(int id) {
		for (Kind k : KINDS) {
			if (k.id == id) {
				return k;
			}
		}
		return null;
	}

	// ------------------------------------------------------------ records the enter reply carries

	/** Data block bit 16: the equipment and the bag (not the storages), MsgHandler.processDataPlayerItemMsg. */
	static void putBag(Message m, StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			List<Integer> held = new ArrayList<Integer>();
			for (int pos : h.slots.keySet()) {
				if (pos < PlayerBag.STORE_START) {
					held.add(pos);
				}
			}
			m.putShort((short) held.size());
			for (int pos : held) {
				putItem(m, pos, h.slots.get(pos));
			}
		}
	}

	/** 13532 (ListPlayer.doSeePlayerMsg): the worn items, a byte count. */
	static void putWorn(Message m, StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			Map<Integer, Stack> worn = new TreeMap<Integer, Stack>(h.slots).headMap((int) PlayerBag.BAG_START);
			m.putByte((byte) worn.size());
			for (Map.Entry<Integer, Stack> e : worn.entrySet()) {
				putItem(m, e.getKey(), e.getValue());
			}
		}
	}

	/** Data block bit 32: the skills learnt, each with its bonus level byte. */
	static void putSkills(Message m, StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			m.putShort((short) h.skills.size());
			for (Map.Entry<Integer, Integer> e : h.skills.entrySet()) {
				putSkill(m, skillKind(e.getKey()), e.getValue());
				m.putByte((byte) 0);
			}
		}
	}

	/** Player.fromBytes: the auto battle skill slots (0 = empty) and the initiative skill (-1 none). */
	static void putAutoSkills(Message m, StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			m.putByte((byte) AUTO_SLOTS);
			for (int i = 0; i < AUTO_SLOTS; i++) {
				m.putShort((short) (i < h.autoSkills.size() ? h.autoSkills.get(i) : 0));
			}
			m.putShort((short) h.initiative);
		}
	}

	/** Player.fromBytes: attribute points. */
	static short cp(StubGame.Actor p) {
		return of(p).cp;
	}

	/** Player.fromBytes: str, con, agi, ilt, wis by index 0-4. */
	static short attr(StubGame.Actor p, int i) {
		return of(p).attrs[i];
	}

	/** Player.fromBytes: skill points. */
	static int sp(StubGame.Actor p) {
		return of(p).sp;
	}

	/** Player.fromBytes: money1, money2, money3 by kind 11-13. */
	static int money(StubGame.Actor p, int kind) {
		Holdings h = of(p);
		return kind == 11 ? h.money1 : kind == 12 ? h.money2 : h.money3;
	}

	/** Item.fromBytesAtts1 then fromBytesAtts2. */
	static void putItem(Message m, int pos, Stack s) {
		m.putShort(s.quantity);
		m.putShort(s.durability);
		m.putByte(s.attachDone);
		m.putByte(s.attachPower);
		m.putShort(s.attachValue);
		m.putShort((short) pos);
		// status: only the VIP card is a time item; 0x10 an item that can be identified
		m.putByte((byte) ((s.kind == VIP_CARD ? 1 : 0) | (s.identify ? 0x10 : 0)));
		if (s.kind == VIP_CARD && pos == PlayerBag.SPIRIT_POS) {
			m.putInt(0); // minutes left
		} else if (s.kind == VIP_CARD) {
			m.putShort((short) 0);
		}
		putKind(m, s.kind, s);
	}

	/** Item.fromBytesAtts2: the template part (also a shop's goods). */
	static void putKind(Message m, Kind k) {
		putKind(m, k, null);
	}

	/** The template part; an equipment's first power is the one identifying gave the stack. */
	private static void putKind(Message m, Kind k, Stack s) {
		m.putByte(k.type);
		if (k.type == 32) { // a pet: no id nor stack size, its sprite as icon
			m.putString(s == null ? k.name : StubPets.petName(s));
			m.putByte((byte) (k.id % 100)); // bagIcon
			m.putString(k.info);
			m.putByte(k.grade);
			m.putByte((byte) 0); // autoBinding
			m.putShort((short) StubBattle.MONSTER_SPRITE);
			m.putByte((byte) 1); // reqLv
			m.putByte((byte) 0); // vipLevelReq
			return;
		}
		m.putShort((short) k.id);
		m.putString(k.name);
		m.putByte((byte) (k.id % 100)); // bagIcon
		m.putString(k.info);
		m.putByte(k.grade);
		m.putByte((byte) 0); // autoBinding
		m.putByte(k.stackNum);
		if (k.useItem()) {
			m.putByte((byte) 1); // reqLv
			m.putShort((short) 0); // ownTime
			m.putByte((byte) 0); // durMax
			m.putInt(k.price);
			m.putByte((byte) 0); // round
			m.putByte((byte) 0); // area
			m.putByte((byte) k.power);
			m.putShort(k.value);
			m.putByte((byte) k.power2);
			m.putShort(k.value2);
			m.putByte((byte) 0); // vipLevelReq
			if (k.power == 181) {
				m.putByte((byte) k.power3);
				m.putShort(k.value3);
			}
		} else if (k.type == 30) {
			m.putInt(k.price);
			m.putByte((byte) k.power);
			m.putShort(k.value);
		} else if (k.type == 25 || k.type == 29 || k.type == 33) {
			m.putInt(k.price);
		} else {
			m.putShort((short) (k.id % 100)); // icon
			m.putShort((short) 0); // ownTime
			m.putByte(DUR_MAX);
			m.putInt(k.price);
			m.putByte((byte) (k.weapon() ? ATTACH_MAX : 0)); // attachCount: gems a weapon takes
			m.putByte((byte) 0); // itemSet
			m.putByte((byte) 1); // reqLv
			for (int i = 0; i < 5; i++) {
				m.putShort((short) 0); // reqStr ... reqWis
			}
			// fromItemAscensionStarInfo
			byte star = s == null ? 0 : s.star;
			m.putShort((short) (k.weapon() ? 0 : 3 + star)); // def_str
			m.putShort((short) (k.weapon() ? 0 : 2 + star)); // def_agi
			m.putShort((short) 0); // def_mag
			m.putByte(s == null ? 0 : s.power1); // power1-3
			m.putShort(s == null ? 0 : s.value1);
			for (int i = 1; i < 3; i++) {
				m.putByte((byte) 0);
				m.putShort((short) 0);
			}
			m.putString(s == null ? "" : s.skill); // skillDesc
			for (int i = 0; i < 2; i++) {
				m.putByte((byte) 0); // bindPower1-2
				m.putShort((short) 0);
			}
			if (k.weapon()) {
				m.putByte((byte) 0); // atkType
				m.putByte((byte) 1); // atk_time
				m.putShort((short) (5 + star)); // atkMin
				m.putShort((short) (9 + star)); // atkMax
			}
			m.putByte(STAR_MAX); // ascensionStar: the stars it takes
			m.putByte(star);
			if (k.weapon()) {
				m.putByte((byte) 80); // hitrate
			} else if (k.type == 12) {
				m.putInt(0);
				m.putInt(0);
				m.putInt(0);
			}
			m.putByte((byte) 0); // vipLevelReq
			for (int i = 0; i < 4; i++) {
				m.putShort(s == null ? 0 : s.enchant[i]); // enchant powers and values
			}
			m.putBoolean(k == UPGRADE_SWORD);
			if (k == UPGRADE_SWORD) {
				putUpgradePowers(m, s == null ? 0 : s.upgradeStar);
			}
			m.putByte(k == UPGRADE_SWORD ? STAR_MAX : 0); // upgradeAscensionStar
			m.putByte(s == null ? 0 : s.upgradeStar);
		}
	}

	/** Upgrade powers 4-7 (Item.fromItemAscensionUpgradeStarInfo's pairs): strength, 2 more each advance star. */
	static void putUpgradePowers(Message m, int upgradeStar) {
		m.putShort((short) 1);
		m.putShort((short) (2 + 2 * upgradeStar));
		for (int i = 0; i < 6; i++) {
			m.putShort((short) 0);
		}
	}

	static SkillKind skillKind(int id) {
		for (SkillKind k : SKILL_KINDS) {
			if (k.id == id) {
				return k;
			}
		}
		return null;
	}

	/** Skill.fromBaseBytes: an active skill (type 2, so the combat block follows). */
	static void putSkill(Message m, SkillKind k, int level) {
		m.putShort((short) k.id);
		m.putByte((byte) level);
		m.putString(k.name);
		m.putByte((byte) 2); // type
		m.putString(k.name + " cấp " + level);
		m.putByte((byte) 0); // skillWeapon: any
		m.putByte((byte) 0); // power1-3
		m.putShort((short) 0);
		m.putByte((byte) 0);
		m.putShort((short) 0);
		m.putByte((byte) 0);
		m.putShort((short) 0);
		m.putByte((byte) 0); // skillAtkType
		m.putByte((byte) 1); // area
		m.putByte((byte) 0); // round
		m.putByte((byte) 1); // atk_time
		m.putShort((short) (5 * level)); // useMP
		m.putShort((short) 0); // useHP
		m.putByte((byte) 0); // anime1
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putByte((byte) 0); // position
		m.putByte((byte) 0); // statusBit1-3
		m.putByte((byte) 0);
		m.putByte((byte) 0);
		m.putBoolean(false); // not learnt by book
	}

	/** Skill.doGetFormation: the formations known, each as Skill.fromByteFormationSkill reads it. */
	static void putFormations(Message m, StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			m.putByte((byte) h.formations.size());
			for (Formation f : h.formations) {
				putFormation(m, f, h);
			}
		}
	}

	/**
	 * Push 14014 (Skill.doUpdateFormation): the formation a team works in, the leader's default
	 * one, or none.
	 */
	static Message formationInUse(StubGame.Actor leader) {
		Message m = new Message(14014);
		Holdings h = leader == null ? null : of(leader);
		Formation used = null;
		if (h != null) {
			synchronized (h) {
				for (Formation f : h.formations) {
					if (f.skillId == h.defaultFormation && f.skillId != 0) {
						used = f;
					}
				}
				m.putBoolean(used != null);
				if (used != null) {
					putFormation(m, used, h);
				}
			}
		} else {
			m.putBoolean(false);
		}
		return m;
	}

	/** Skill.fromByteFormationSkill. */
	private static void putFormation(Message m, Formation f, Holdings h) {
		m.putByte(f.kind);
		m.putInt(f.skillId); // id
		m.putByte(f.skillId);
		m.putByte((byte) 1); // level
		m.putString(f.name);
		m.putByte(f.skillId); // icon
		m.putShort(f.power);
		m.putShort(f.value);
		for (int i = 0; i < 4; i++) {
			m.putShort((short) 0); // powers 2-3
		}
		m.putByte(f.team);
		m.putBoolean(f.skillId == h.defaultFormation);
	}

	/**
	 * 14012 {short slot, int id}: the formation book in the slot teaches its formation and is used
	 * up: {byte the formation's kind, the formation} (Skill.doUseFormationBookItem), or {byte -1, str}.
	 */
	private void formationBook(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		Stack st = h.slots.get(pos);
		Formation f = null;
		for (int i = 0; st != null && st.kind == FORMATION_BOOK && i < FORMATIONS.length; i++) {
			if (FORMATIONS[i].skillId == st.kind.value) {
				f = FORMATIONS[i];
			}
		}
		if (f == null || pos < PlayerBag.BAG_START || pos >= PlayerBag.STORE_START) {
			s.send(refuse(14012, "Không phải sách trận"));
			return;
		}
		if (h.formations.contains(f)) {
			s.send(refuse(14012, "Đã học trận này"));
			return;
		}
		take(h, pos, 1);
		h.formations.add(f);
		Message m = new Message(14012);
		m.putByte(f.kind);
		putFormation(m, f, h);
		s.send(m);
	}

	/**
	 * 14013 {byte skill id}: the formation is forgotten; 14015 {byte skill id, 0 for none}: it
	 * becomes the default. Reply {byte 0, the formations} or {byte -1, str} (Skill.doForGetFormation,
	 * doSetDefaultFormation).
	 */
	private void formation(StubGame.Session s, Holdings h, Message req) throws IOException {
		byte id = req.getByte();
		Formation known = null;
		for (Formation f : h.formations) {
			if (f.skillId == id) {
				known = f;
			}
		}
		if (known == null && !(req.getType() == 14015 && id == 0)) {
			s.send(refuse(req.getType(), "Chưa học trận này"));
			return;
		}
		if (req.getType() == 14013) {
			h.formations.remove(known);
			if (h.defaultFormation == id) {
				h.defaultFormation = 0;
			}
		} else {
			h.defaultFormation = id;
		}
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		putFormations(m, s.actor);
		s.send(m);
	}

	/** Skill.fromShopBytes after fromBaseBytes: the price of this level. */
	static void putShopSkill(Message m, SkillKind k, int level, StubGame.Actor p) {
		putSkill(m, k, level);
		m.putShort((short) (k.sp * level));
		m.putShort((short) 0); // money1
		m.putShort((short) 0); // money2
		m.putInt(k.money3 * level);
		m.putByte(p.job);
		m.putByte((byte) level); // reqLevel
	}

	// ------------------------------------------------------------ requests

	@Override
	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		Holdings h = of(s.actor);
		synchronized (h) {
			switch (req.getType()) {
			case 11003:
				addPoints(s, h, req);
				return true;
			case 12001:
				bag(s, h, req);
				return true;
			case 12003:
				tidy(s, h, req);
				return true;
			case 12019:
				repair(s, h, req);
				return true;
			case 12016:
				s.send(detail(req.getInt()));
				return true;
			case 12040:
				identifyPaid(s, h);
				return true;
			case 11504:
				combine(s, h, req);
				return true;
			case 11505:
				combineConfirm(s, h, req);
				return true;
			case 11502:
				decompose(s, h, req);
				return true;
			case 11506:
				star(s, h, req);
				return true;
			case 11507:
				gemChangeCost(s, h, req);
				return true;
			case 11508:
				gemChange(s, h, req);
				return true;
			case 12017:
				list(s, h, 12017, PlayerBag.STORE_START, PlayerBag.STORE_START + STORE_SIZE);
				return true;
			case 12024:
			case 12050:
				// the VIP storages hold nothing for a player without VIP (the stand-in's players
				// have none): an empty list, on which the client offers VIP
				list(s, h, req.getType(), 0, 0);
				return true;
			case 12018:
				store(s, h, req, PlayerBag.STORE_START, PlayerBag.STORE_START + STORE_SIZE);
				return true;
			case 12025:
			case 12051:
				s.send(refuse(req.getType(), "Chưa mở đặc quyền VIP"));
				return true;
			case 11514:
			case 11515:
			case 11516:
			case 11517:
			case 11518:
				furnace(s, h, req);
				return true;
			case 11519:
				enchantAbsorb(s, h, req);
				return true;
			case 11521:
				enchantList(s, h, req);
				return true;
			case 11520:
				enchantUse(s, h, req);
				return true;
			case 14001:
				skillShop(s, h, req);
				return true;
			case 14002:
				learn(s, h, req);
				return true;
			case 14003:
			case 14006:
				dropSkill(s, h, req);
				return true;
			case 14004:
			case 14005:
				autoSkill(s, h, req);
				return true;
			case 14009:
			case 14010:
				initiative(s, h, req);
				return true;
			case 14013:
			case 14015:
				formation(s, h, req);
				return true;
			case 14012:
				formationBook(s, h, req);
				return true;
			case 11528:
				upgradeStar(s, h, req);
				return true;
			}
		}
		return false;
	}

	/** Enchant points an absorbed equipment gives a grade; the most a character holds (PlayerInfoUIAction: x/10000). */
	static final int ENCHANT_POINTS = 10, ENCHANT_MAX = 10000;

	/**
	 * 11519 {byte mode (1 see, 2 absorb), byte n, n x {short slot, int id}}: int the points the
	 * bag's equipment gives, int the character's points with them; else int -1, str. Absorbed
	 * (mode 2), the equipment leaves the bag.
	 */
	private static void enchantAbsorb(StubGame.Session s, Holdings h, Message req) throws IOException {
		byte mode = req.getByte();
		int n = req.getByte();
		List<Integer> taken = new ArrayList<Integer>();
		int points = 0;
		for (int i = 0; i < n; i++) {
			int pos = req.getShort();
			req.getInt();
			Stack st = h.slots.get(pos);
			if (st == null || pos < PlayerBag.BAG_START || pos >= PlayerBag.BAG_SIZE || st.kind.type > 24) {
				Message m = new Message(11519);
				m.putInt(-1);
				m.putString("Chỉ hấp thụ được trang bị trong túi!");
				s.send(m);
				return;
			}
			taken.add(pos);
			points += ENCHANT_POINTS * st.kind.grade;
		}
		int total = Math.min(ENCHANT_MAX, h.enchant + points);
		if (mode == 2) {
			for (int pos : taken) {
				h.slots.remove(pos);
			}
			h.enchant = total;
		}
		Message m = new Message(11519);
		m.putInt(points);
		m.putInt(total);
		s.send(m);
	}

	/**
	 * 11521 {int enchant item id}: {byte 0, byte n, n x {short slot, int id}} the bag's equipment
	 * that can take it (Enchant.doEnchantGetLists); else {byte -1, str}.
	 */
	private static void enchantList(StubGame.Session s, Holdings h, Message req) throws IOException {
		Kind k = kind(req.getInt());
		if (k == null || k.power != 181) {
			s.send(refuse(11521, "Không phải vật phẩm phụ ma"));
			return;
		}
		List<Integer> equips = new ArrayList<Integer>();
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE && e.getValue().kind.equip()) {
				equips.add(e.getKey());
			}
		}
		Message m = new Message(11521);
		m.putByte((byte) 0);
		m.putByte((byte) equips.size());
		for (int pos : equips) {
			m.putShort((short) pos);
			m.putInt(h.slots.get(pos).kind.id);
		}
		s.send(m);
	}

	/**
	 * 11520 {short equipment slot, int id, short enchant item slot, int id}: one enchant item is
	 * used up for its enchant points and its second and third powers become the equipment's
	 * enchant powers: {byte 0, the equipment, int the points left} (Enchant.doEnchantItemUse);
	 * else {byte -1, str}.
	 */
	private static void enchantUse(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		int id = req.getInt();
		int itemPos = req.getShort();
		int itemId = req.getInt();
		Stack eq = h.slots.get(pos);
		Stack charm = h.slots.get(itemPos);
		if (eq == null || eq.kind.id != id || !eq.kind.equip() || charm == null || charm.kind.id != itemId
				|| charm.kind.power != 181) {
			s.send(refuse(11520, "Không thể phụ ma trang bị này"));
			return;
		}
		if (h.enchant < charm.kind.value) {
			s.send(refuse(11520, "Điểm Phụ Ma không đủ"));
			return;
		}
		h.enchant -= charm.kind.value;
		enchant(eq, charm.kind);
		take(h, itemPos, 1);
		Message m = new Message(11520);
		m.putByte((byte) 0);
		putItem(m, pos, eq);
		m.putInt(h.enchant);
		s.send(m);
	}

	/** The enchant item's second and third powers become the equipment's enchant powers. */
	static void enchant(Stack eq, Kind item) {
		eq.enchant[0] = item.power2;
		eq.enchant[1] = item.value2;
		eq.enchant[2] = item.power3;
		eq.enchant[3] = item.value3;
	}

	static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	/** 11003 {byte n, n x {short attr 6-10, int amount}}: spends attribute points on str ... wis. */
	private void addPoints(StubGame.Session s, Holdings h, Message req) throws IOException {
		int n = req.getByte();
		short[] attrs = h.attrs.clone();
		int spent = 0;
		for (int i = 0; i < n; i++) {
			int index = req.getShort() - 6;
			int amount = req.getInt();
			if (index < 0 || index >= attrs.length || amount < 0) {
				s.send(failure(11003, "Thuộc tính không hợp lệ"));
				return;
			}
			attrs[index] += amount;
			spent += amount;
		}
		if (spent > h.cp) {
			s.send(failure(11003, "Điểm thuộc tính không đủ"));
			return;
		}
		System.arraycopy(attrs, 0, h.attrs, 0, attrs.length);
		h.cp -= spent;
		Message m = new Message(11003);
		m.putByte((byte) 0);
		m.putShort(h.cp);
		m.putInt(100 + 10 * (h.attrs[1] - 5)); // hp from con
		m.putInt(50 + 10 * (h.attrs[4] - 5)); // mp from wis
		for (short a : h.attrs) {
			m.putShort(a);
		}
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putInt(0); // combat points
		s.send(m);
	}

	/** A reply whose first byte is not 0, then the text (MsgHandler.processAttributeAddMsg and others). */
	private static Message failure(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) 1);
		m.putString(text);
		return m;
	}

	private static int freeSlot(Holdings h, int start, int end) {
		for (int pos = start; pos < end; pos++) {
			if (!h.slots.containsKey(pos)) {
				return pos;
			}
		}
		return -1;
	}

	/** PlayerBag.addItem: onto a stack of the same kind with room, else the first free slot. */
	static int place(Holdings h, Kind k, int quantity, int start, int end) {
		if (k.stackNum > 1) {
			for (int pos = start; pos < end; pos++) {
				Stack st = h.slots.get(pos);
				if (st != null && st.kind == k && st.quantity + quantity <= k.stackNum) {
					st.quantity += quantity;
					return pos;
				}
			}
		}
		int pos = freeSlot(h, start, end);
		if (pos >= 0) {
			h.slots.put(pos, new Stack(k, k.stackNum > 1 ? quantity : 1));
		}
		return pos;
	}

	static int place(Holdings h, Kind k, int quantity) {
		return place(h, k, quantity, PlayerBag.BAG_START, PlayerBag.BAG_SIZE);
	}

	/** Takes quantity from the stack at pos; false if it holds fewer. */
	static boolean take(Holdings h, int pos, int quantity) {
		Stack st = h.slots.get(pos);
		if (st == null || quantity <= 0 || st.quantity < quantity) {
			return false;
		}
		st.quantity -= quantity;
		if (st.quantity == 0) {
			h.slots.remove(pos);
		}
		return true;
	}

	private static void swap(Holdings h, int a, int b) {
		Stack sa = h.slots.remove(a);
		Stack sb = h.slots.remove(b);
		if (sa != null) {
			h.slots.put(b, sa);
		}
		if (sb != null) {
			h.slots.put(a, sb);
		}
	}

	/**
	 * 12001 {byte kind, byte cmd, short slot, [cmd 1: byte troop | 4: int itemId | 6: short pos |
	 * kind 12 (pet food): short pet slot], bool add, [cmd 8: int count]}: equip 1, unequip 2, use
	 * 3, drop 4, bind 7, use several 8. Kind 0 is sent without a wait and gets no reply; any other
	 * kind gets {byte kind} (the client rewinds and reads it as the reply's kind) and what that
	 * kind carries.
	 */
	private void bag(StubGame.Session s, Holdings h, Message req) throws IOException {
		byte kind = req.getByte();
		byte cmd = req.getByte();
		int pos = req.getShort();
		if (cmd == 4) {
			req.getInt();
		}
		if (cmd == 6) {
			attach(s, h, kind, pos, req.getShort());
			return;
		}
		if (cmd == 5) {
			identify(s, h, pos);
			return;
		}
		// pet food names the pet it feeds (MsgHandler.createPlayerBagMessage)
		int petPos = kind == 12 && (cmd == 3 || cmd == 8) ? req.getShort() : -1;
		if (cmd == 8) {
			req.getBoolean();
			req.getInt();
		}
		Stack st = h.slots.get(pos);
		String error = null;
		int count = 1;
		switch (cmd) {
		case 1: {
			byte[] targets = st == null ? null : PlayerBag.getEquipPosByType(st.kind.type);
			if (targets == null || pos < PlayerBag.BAG_START) {
				error = "Không thể trang bị vật phẩm này!";
				break;
			}
			int to = targets[0];
			for (byte t : targets) {
				if (!h.slots.containsKey((int) t)) {
					to = t;
					break;
				}
			}
			swap(h, pos, to);
			break;
		}
		case 2: {
			int to = freeSlot(h, PlayerBag.BAG_START, PlayerBag.BAG_SIZE);
			if (st == null || pos >= PlayerBag.BAG_START || to < 0) {
				error = "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!";
				break;
			}
			swap(h, pos, to);
			break;
		}
		case 3:
		case 8: {
			count = cmd == 8 && st != null ? st.quantity : 1;
			if (st == null || !st.kind.useItem() || petPos >= 0 && StubPets.petAt(s.actor, petPos) == null
					|| !take(h, pos, count)) {
				error = "Không thể dùng vật phẩm này!";
			}
			break;
		}
		case 4:
			if (st == null || pos < PlayerBag.BAG_START) {
				error = "Vật phẩm không tồn tại";
				break;
			}
			h.slots.remove(pos);
			break;
		case 7:
			if (st == null) {
				error = "Vật phẩm không tồn tại";
			}
			break;
		default:
			error = "Máy chủ thử chưa có thao tác này (" + cmd + ")";
			break;
		}
		if (error != null) {
			// GameWorld.doErrorJumpShop shows the text of any other negative code
			s.send(refuse(12001, error));
			return;
		}
		if (petPos >= 0) {
			StubPets.feed(s, petPos, st.kind.value * count);
		} else if (kind != 0) {
			Message m = new Message(12001);
			m.putByte(kind);
			if (kind == 11) {
				StubAccountExtras.putExp(m, s.actor, st.kind.value);
			} else if (kind == 4) {
				StubItemUses.putChest(m, h, st);
			}
			StubPets.putMoved(m, s.actor, kind, st);
			s.send(m);
		}
	}

	/**
	 * 12001 cmd 6 (GameWorld.doWorldAttachItemAction): inlays one gem of the bag slot gemPos into
	 * the weapon at pos, a gem of the power already inlaid or any on an empty weapon, up to
	 * ATTACH_MAX; each gem sets the value to gems x the gem's value. Reply {byte kind, bool ok,
	 * byte attachDone, byte attachPower, short attachValue, byte gems used, short gem slot, int
	 * gem id}.
	 */
	private void attach(StubGame.Session s, Holdings h, byte kind, int pos, int gemPos) throws IOException {
		Stack st = h.slots.get(pos);
		Stack gem = h.slots.get(gemPos);
		String error = null;
		if (st == null || pos < PlayerBag.BAG_START || !st.kind.weapon()) {
			error = "Vật phẩm này không thể khảm";
		} else if (gem == null || gem.kind.type != 30 || gemPos < PlayerBag.BAG_START) {
			error = "Hãy chọn bảo thạch trong túi";
		} else if (st.attachDone >= ATTACH_MAX) {
			error = "Đã khảm đủ bảo thạch";
		} else if (st.attachDone > 0 && st.attachPower != gem.kind.power) {
			error = "Bảo thạch không cùng thuộc tính";
		}
		if (error != null) {
			s.send(refuse(12001, error));
			return;
		}
		take(h, gemPos, 1);
		st.attachDone++;
		st.attachPower = (byte) gem.kind.power;
		st.attachValue = (short) (st.attachDone * gem.kind.value);
		Message m = new Message(12001);
		m.putByte(kind);
		m.putBoolean(true);
		m.putByte(st.attachDone);
		m.putByte(st.attachPower);
		m.putShort(st.attachValue);
		m.putByte((byte) 1);
		m.putShort((short) gemPos);
		m.putInt(gem.kind.id);
		s.send(m);
	}

	/**
	 * 12003 {int bits}: tidies the bag as PlayerBag.refreshBag does (stacks merged, sorted by
	 * type, grade and level from slot 30) and sends it back in a data block with the bits asked.
	 */
	private void tidy(StubGame.Session s, Holdings h, Message req) throws IOException {
		int bits = req.getInt() & StubRecords.ITEMS;
		List<Stack> items = new ArrayList<Stack>();
		int end = PlayerBag.BAG_SIZE;
		for (int pos = PlayerBag.BAG_START; pos < end; pos++) {
			Stack st = h.slots.remove(pos);
			if (st == null) {
				continue;
			}
			Stack into = null;
			for (Stack o : items) {
				if (o.kind == st.kind && st.kind.stackNum > 1 && o.quantity + st.quantity <= st.kind.stackNum) {
					into = o;
				}
			}
			if (into != null) {
				into.quantity += st.quantity;
				continue;
			}
			int at = items.size();
			while (at > 0 && (items.get(at - 1).kind.type > st.kind.type
					|| items.get(at - 1).kind.type == st.kind.type && items.get(at - 1).kind.grade > st.kind.grade)) {
				at--;
			}
			items.add(at, st);
		}
		for (int i = 0; i < items.size(); i++) {
			h.slots.put(PlayerBag.BAG_START + i, items.get(i));
		}
		Message m = new Message(12003);
		m.putByte((byte) 0);
		StubRecords.putDataBlock(m, s.actor, bits, new ArrayList<StubGame.Actor>());
		s.send(m);
	}

	/** Storage list {byte 0, byte n, n x item} of the slots start..end-1 (GameWorld.doStorageListAction). */
	private void list(StubGame.Session s, Holdings h, int type, int start, int end) throws IOException {
		Message m = new Message(type);
		m.putByte((byte) 0);
		List<Integer> held = new ArrayList<Integer>();
		for (int pos : h.slots.keySet()) {
			if (pos >= start && pos < end) {
				held.add(pos);
			}
		}
		m.putByte((byte) held.size());
		for (int pos : held) {
			putItem(m, pos, h.slots.get(pos));
		}
		s.send(m);
	}

	/**
	 * 12018 {byte ope, short slot}: 0 takes the item at a storage slot into the bag, 1 puts the
	 * item at a bag slot into the storage, as PlayerBag.getItemByStorage / putItemByStorage place
	 * them. The client reads nothing of the reply, but a refusal carries its text.
	 */
	private void store(StubGame.Session s, Holdings h, Message req, int start, int end) throws IOException {
		int ope = req.getByte();
		int pos = req.getShort();
		Stack st = h.slots.get(pos);
		int to = -1;
		if (st != null && ope == 0 && pos >= start && pos < end) {
			to = place(h, st.kind, st.quantity);
		} else if (st != null && ope == 1 && pos >= PlayerBag.BAG_START && pos < PlayerBag.BAG_SIZE) {
			to = place(h, st.kind, st.quantity, start, end);
		}
		if (to < 0) {
			s.send(refuse(req.getType(), ope == 0 ? "Túi đã đầy" : "Kho đã đầy"));
			return;
		}
		h.slots.remove(pos);
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		s.send(m);
	}

	/** 14001 {short shopId}: {short shopId, byte n, byte action, n x {shop skill, byte price}}. */
	private void skillShop(StubGame.Session s, Holdings h, Message req) throws IOException {
		short shop = req.getShort();
		Message m = new Message(14001);
		m.putShort(shop);
		if (shop != SKILL_SHOP) {
			m.putByte((byte) -1);
			m.putString("Không có người dạy kĩ năng này");
			s.send(m);
			return;
		}
		m.putByte((byte) SKILL_KINDS.length);
		m.putByte((byte) 0); // action
		for (SkillKind k : SKILL_KINDS) {
			Integer has = h.skills.get(k.id);
			int level = has == null ? 1 : Math.min(has + 1, SKILL_MAX_LEVEL);
			putShopSkill(m, k, level, s.actor);
			m.putByte((byte) 0); // price kind
		}
		s.send(m);
	}

	/**
	 * 14002 {short shop, int id, byte level, bool country, [3 x int]}: learns the skill or its next
	 * level for its SP and money; the reply gives the new SP and money, the next level's shop entry
	 * and, on a level-up, the skill as now held (Skill.doLearnSkill).
	 */
	private void learn(StubGame.Session s, Holdings h, Message req) throws IOException {
		req.getShort();
		int id = req.getInt();
		int level = req.getByte();
		SkillKind k = skillKind(id);
		Integer has = h.skills.get(id);
		int expected = has == null ? 1 : has + 1;
		if (k == null || level != expected || level > SKILL_MAX_LEVEL) {
			s.send(refuse(14002, "Không thể học kĩ năng này"));
			return;
		}
		if (h.sp < k.sp * level) {
			s.send(refuse(14002, "Điểm kĩ năng không đủ"));
			return;
		}
		if (h.money3 < k.money3 * level) {
			s.send(refuse(14002, "Tiền không đủ"));
			return;
		}
		h.sp -= k.sp * level;
		h.money3 -= k.money3 * level;
		h.skills.put(id, level);
		Message m = new Message(14002);
		m.putByte((byte) 0);
		m.putInt(id);
		m.putInt(h.sp);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putByte((byte) 1);
		putShopSkill(m, k, Math.min(level + 1, SKILL_MAX_LEVEL), s.actor);
		m.putBoolean(has != null);
		if (has != null) {
			putSkill(m, k, level);
			m.putByte((byte) 0);
		}
		s.send(m);
	}

	/**
	 * 14003 / 14006 {int id, byte kind}: forgets the skill, or one level of it; the SP spent on
	 * the levels dropped comes back. Reply (MsgHandler.processDropSkill): status, skill id, SP,
	 * three money amounts, and whether the skill stays (then the skill and its bonus level).
	 */
	private void dropSkill(StubGame.Session s, Holdings h, Message req) throws IOException {
		int id = req.getInt();
		req.getByte();
		Integer has = h.skills.get(id);
		SkillKind k = skillKind(id);
		if (has == null || k == null) {
			s.send(refuse(req.getType(), "Chưa học kĩ năng này"));
			return;
		}
		int keep = req.getType() == 14006 ? has - 1 : 0;
		for (int l = has; l > keep; l--) {
			h.sp += k.sp * l;
		}
		if (keep > 0) {
			h.skills.put(id, keep);
		} else {
			h.skills.remove(id);
			h.autoSkills.remove((Integer) id);
			if (h.initiative == id) {
				h.initiative = -1;
			}
		}
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		m.putInt(id);
		m.putInt(h.sp);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putBoolean(keep > 0);
		if (keep > 0) {
			putSkill(m, k, keep);
			m.putByte((byte) 0);
		}
		s.send(m);
	}

	/** 14004 (on) / 14005 (off) {byte kind, int skillId}: the skills used in auto battle. */
	private void autoSkill(StubGame.Session s, Holdings h, Message req) throws IOException {
		req.getByte();
		int id = req.getInt();
		if (!h.skills.containsKey(id)) {
			s.send(refuse(req.getType(), "Chưa học kĩ năng này"));
			return;
		}
		h.autoSkills.remove((Integer) id);
		if (req.getType() == 14004) {
			if (h.autoSkills.size() >= AUTO_SLOTS) {
				s.send(refuse(14004, "Đã đủ kĩ năng tự động"));
				return;
			}
			h.autoSkills.add(id);
		}
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		s.send(m);
	}

	/** 14009 {byte kind, int skillId} sets, 14010 {byte kind} clears the initiative skill. */
	private void initiative(StubGame.Session s, Holdings h, Message req) throws IOException {
		req.getByte();
		if (req.getType() == 14009) {
			int id = req.getInt();
			if (!h.skills.containsKey(id)) {
				s.send(refuse(14009, "Chưa học kĩ năng này"));
				return;
			}
			h.initiative = id;
		} else {
			h.initiative = -1;
		}
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		s.send(m);
	}

	/**
	 * The end of a battle (StubBattle) wears a point off each worn equipment but the spirit slot's,
	 * as the client does (PlayerBag.handlePlayerDurability).
	 */
	static void wear(StubGame.Actor p) {
		Holdings h = of(p);
		synchronized (h) {
			for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
				if (e.getKey() < PlayerBag.BAG_START && e.getKey() != PlayerBag.SPIRIT_POS && e.getValue().durability > 0) {
					e.getValue().durability--;
				}
			}
		}
	}

	/**
	 * 12019 {short slot, -1 for all}: worn equipment back to full durability, for each point mended
	 * the item's grade + 1 in money3 (Item.getRepairCost at required level 1); reply {byte 0, int
	 * money3} (GameWorld.doRepairEquip).
	 */
	private void repair(StubGame.Session s, Holdings h, Message req) throws IOException {
		int only = req.getShort();
		int cost = 0;
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() < PlayerBag.BAG_START && (only < 0 || only == e.getKey()) && e.getValue().kind.equip()) {
				cost += (DUR_MAX - e.getValue().durability) * (e.getValue().kind.grade + 1);
			}
		}
		if (cost > h.money3) {
			s.send(refuse(12019, "Tiền không đủ"));
			return;
		}
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() < PlayerBag.BAG_START && (only < 0 || only == e.getKey())) {
				e.getValue().durability = DUR_MAX;
			}
		}
		h.money3 -= cost;
		Message m = new Message(12019);
		m.putByte((byte) 0);
		m.putInt(h.money3);
		s.send(m);
	}

	// ------------------------------------------------------------ the star upgrade

	private final java.util.Random random = new java.util.Random();

	/**
	 * 11506 {short slot, int id, byte mode} (GameWorld.doItemStarMenu). Mode 1 (and 3) tells what
	 * the next star gives: {byte 0, boolean true, byte next star, byte chance %, shorts def_str,
	 * def_agi, def_mag, powers 1-3 and bind powers 1-2, boolean weapon [short atkMin, atkMax],
	 * shorts powers 4-7, byte upgrade ascension star, byte upgrade star} (doGetNextStarInfo).
	 * Mode 2 spends a star ticket and tries: {byte 0, short ticket slot, byte tickets spent, int 0,
	 * boolean success [the item]}; without a ticket {byte -10, string shop, short shop} sends the
	 * player to the grocer that sells it. The chance falls by 20 a star from 100.
	 */
	private void star(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		req.getInt();
		byte mode = req.getByte();
		Stack st = h.slots.get(pos);
		if (st == null || !st.kind.equip() || pos >= PlayerBag.STORE_START) {
			s.send(refuse(11506, "Vật phẩm này không thể thăng sao"));
			return;
		}
		if (st.star >= STAR_MAX) {
			s.send(refuse(11506, "Trang bị đã đạt sao tối đa"));
			return;
		}
		int chance = 100 - 20 * st.star;
		Message m = new Message(11506);
		if (mode != 2) {
			m.putByte((byte) 0);
			m.putBoolean(true);
			byte next = (byte) (st.star + 1);
			m.putByte(next);
			m.putByte((byte) chance);
			boolean weapon = st.kind.weapon();
			m.putShort((short) (weapon ? 0 : 3 + next)); // def_str
			m.putShort((short) (weapon ? 0 : 2 + next)); // def_agi
			for (int i = 0; i < 6; i++) {
				m.putShort((short) 0); // def_mag, powers 1-3, bind powers 1-2: unchanged
			}
			m.putBoolean(weapon);
			if (weapon) {
				m.putShort((short) (5 + next));
				m.putShort((short) (9 + next));
			}
			for (int i = 0; i < 4; i++) {
				m.putShort((short) 0); // powers 4-7
			}
			m.putByte(st.kind == UPGRADE_SWORD ? STAR_MAX : 0); // upgrade ascension star
			m.putByte(st.upgradeStar);
			s.send(m);
			return;
		}
		Boolean success = spendForStar(s, h, m, STAR_TICKET, "Cần Vé Thăng Sao, Tạp hóa bán", StubShop.GROCER, chance);
		if (success == null) {
			return;
		}
		if (success) {
			st.star++;
			putItem(m, pos, st);
		}
		s.send(m);
	}

	/**
	 * Mode 2 of the star and the advance star: spends one of this kind from the bag and tries the
	 * star at this chance, {byte 0, short its slot, byte 1, int, bool success} (what the success
	 * carries follows); without one it sends {byte -10, str, short the shop that sells it} and
	 * gives null.
	 */
	private Boolean spendForStar(StubGame.Session s, Holdings h, Message m, Kind k, String lack, short shop, int chance)
			throws IOException {
		int slot = bagSlot(h, k);
		if (slot < 0) {
			m.putByte((byte) -10);
			m.putString(lack);
			m.putShort(shop);
			s.send(m);
			return null;
		}
		take(h, slot, 1);
		boolean success = random.nextInt(100) < chance;
		m.putByte((byte) 0);
		m.putShort((short) slot);
		m.putByte((byte) 1);
		m.putInt(0);
		m.putBoolean(success);
		return success;
	}

	/** The first bag slot that holds this kind, or -1. */
	private static int bagSlot(Holdings h, Kind k) {
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getValue().kind == k && e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.STORE_START) {
				return e.getKey();
			}
		}
		return -1;
	}

	/**
	 * 11528 {short slot, int id, byte mode}: the advance star of an upgrade item, as 11506 is the
	 * star (GameWorld.doItemUpgradeStarMenu). Mode 1: {byte 0, bool true, byte next, byte chance,
	 * 8 x short, bool false (the attack keeps), short powers 4-7 at the next star, byte stars it
	 * takes, byte stars it has} (doGetNextUpgradeStarInfo). Mode 2 spends a stone (40026):
	 * {byte 0, short its slot, byte 1, int, bool success, [the upgrade powers, byte stars it takes,
	 * byte stars it has]} (Item.fromItemAscensionUpgradeStarInfo); without one {byte -10, str,
	 * short the smith}. Else {byte -1, str}.
	 */
	private void upgradeStar(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		req.getInt();
		byte mode = req.getByte();
		Stack st = h.slots.get(pos);
		if (st == null || st.kind != UPGRADE_SWORD || pos >= PlayerBag.STORE_START) {
			s.send(refuse(11528, "Vật phẩm này không thể tăng sao tiến bậc"));
			return;
		}
		if (st.upgradeStar >= STAR_MAX) {
			s.send(refuse(11528, "Trang bị đã đạt sao tiến bậc tối đa"));
			return;
		}
		int chance = 100 - 20 * st.upgradeStar;
		Message m = new Message(11528);
		if (mode != 2) {
			m.putByte((byte) 0);
			m.putBoolean(true);
			m.putByte((byte) (st.upgradeStar + 1));
			m.putByte((byte) chance);
			for (int i = 0; i < 8; i++) {
				m.putShort((short) 0);
			}
			m.putBoolean(false);
			m.putShort((short) (2 + 2 * (st.upgradeStar + 1))); // power 4
			for (int i = 0; i < 3; i++) {
				m.putShort((short) 0); // powers 5-7
			}
			m.putByte(STAR_MAX);
			m.putByte(st.upgradeStar);
			s.send(m);
			return;
		}
		Boolean success = spendForStar(s, h, m, UPGRADE_STONE, "Cần Cuộn T.Bậc Tăng Sao, Thợ rèn bán", StubShop.SMITH, chance);
		if (success == null) {
			return;
		}
		if (success) {
			st.upgradeStar++;
			putUpgradePowers(m, st.upgradeStar);
			m.putByte(STAR_MAX);
			m.putByte(st.upgradeStar);
		}
		s.send(m);
	}

	// ------------------------------------------------------------ the furnace

	static int furnaceLevel(Holdings h) {
		return Math.min(h.quality / 100 + 1, FURNACE_ITEMS.length);
	}

	/** What the furnace makes next: the items of its level in turn. */
	static Kind furnaceItem(Holdings h) {
		Kind[] items = FURNACE_ITEMS[furnaceLevel(h) - 1];
		return items[h.made % items.length];
	}

	/** Furnace.getCraftsmanfrombyte: {byte n, n x {byte id, bool open, int price, str name, str desc}}. */
	private static void putMasters(Message m, Holdings h) {
		m.putByte((byte) FURNACE_MASTERS.length);
		for (int i = 0; i < FURNACE_MASTERS.length; i++) {
			m.putByte((byte) (i + 1));
			m.putBoolean(h.masters[i]);
			m.putInt(FURNACE_MASTER_PRICE);
			m.putString(FURNACE_MASTERS[i]);
			m.putString(FURNACE_MASTERS[i] + ": phẩm chất +" + FURNACE_MASTER_QUALITY + (h.masters[i] ? "" : " khi mở"));
		}
	}

	private static String furnaceTips(Holdings h) {
		return "Luyện " + FURNACE_STEPS + " lần được " + furnaceItem(h).name;
	}

	/**
	 * The furnace (Furnace): 11514 {short shop} opens it; 11515 {short shop, byte money kind 0-2,
	 * int amount} refines once for money3 (the only cost it asks), every FURNACE_STEPS refines
	 * making the next item of its level into the bag; 11516 {short shop, int cost} buys
	 * FURNACE_MORE refines for today with money1; 11517 {short shop, int price} opens the first
	 * closed master with money1; 11518 {short shop} lists what each level makes. Each reply starts
	 * with status 0 (MsgHandler.processMessage); a refusal is {byte -1, str} and changes nothing.
	 */
	private void furnace(StubGame.Session s, Holdings h, Message req) throws IOException {
		int type = req.getType();
		if (req.getShort() != FURNACE_SHOP) {
			s.send(refuse(type, "Không có lò luyện này"));
			return;
		}
		Message m = new Message(type);
		m.putByte((byte) 0);
		switch (type) {
		case 11514:
			m.putByte(h.refine);
			m.putByte(FURNACE_STEPS);
			m.putInt(h.refineToday);
			m.putInt(h.refineMax);
			m.putInt(h.quality);
			m.putByte((byte) furnaceLevel(h));
			m.putInt(0); // money1 cost
			m.putInt(0); // money2 cost
			m.putInt(FURNACE_COST3);
			m.putInt(FURNACE_MORE_COST);
			m.putString(furnaceTips(h));
			putMasters(m, h);
			m.putBoolean(true);
			putKind(m, furnaceItem(h));
			m.putByte((byte) FURNACE_MORE);
			m.putString("Mỗi lần luyện tăng phẩm chất lò, đủ " + FURNACE_STEPS + " lần ra vật phẩm.");
			break;
		case 11515: {
			byte kind = req.getByte();
			req.getInt();
			String refused = kind != 2 ? "Lò chỉ nhận Bạc" : h.money3 < FURNACE_COST3 ? "Bạc không đủ"
					: h.refineToday >= h.refineMax ? "Hôm nay đã hết số lần luyện" : null;
			Kind made = null;
			int pos = -1;
			boolean fresh = false;
			if (refused == null && h.refine + 1 >= FURNACE_STEPS) {
				made = furnaceItem(h);
				java.util.Set<Integer> before = new java.util.HashSet<Integer>(h.slots.keySet());
				pos = place(h, made, 1);
				fresh = !before.contains(pos);
				if (pos < 0) {
					refused = "Túi đã đầy";
				}
			}
			if (refused != null) {
				s.send(refuse(type, refused));
				return;
			}
			m.putBoolean(made != null);
			h.money3 -= FURNACE_COST3;
			h.refineToday++;
			h.quality += 10 + countOpen(h) * FURNACE_MASTER_QUALITY;
			h.refine++;
			if (made != null) {
				h.refine = 0;
				h.made++;
				m.putString("Luyện được " + made.name);
				m.putBoolean(true);
				// MsgHandler.processAddItemMsg: one item, new in its slot or added to a stack
				m.putByte((byte) 1);
				m.putByte((byte) (fresh ? 1 : 2));
				m.putByte((byte) 1);
				if (fresh) {
					m.putByte((byte) pos);
					putItem(m, pos, h.slots.get(pos));
				} else {
					m.putInt(made.id);
					m.putByte((byte) pos);
				}
			}
			m.putByte(h.refine);
			m.putByte(FURNACE_STEPS);
			m.putInt(h.refineToday);
			m.putInt(h.refineMax);
			m.putInt(h.quality);
			m.putByte((byte) furnaceLevel(h));
			m.putString(furnaceTips(h));
			putMasters(m, h);
			m.putBoolean(true);
			putKind(m, furnaceItem(h));
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			m.putBoolean(false); // nothing more to tell
			break;
		}
		case 11516: {
			req.getInt();
			if (h.money1 < FURNACE_MORE_COST) {
				s.send(refuse(type, "KNB không đủ"));
				return;
			}
			h.money1 -= FURNACE_MORE_COST;
			h.refineMax += FURNACE_MORE;
			m.putInt(h.refineMax);
			m.putString(furnaceTips(h));
			m.putInt(h.money1);
			m.putString("Hôm nay luyện được thêm " + FURNACE_MORE + " lần");
			break;
		}
		case 11517: {
			req.getInt();
			int open = -1;
			for (int i = 0; i < h.masters.length && open < 0; i++) {
				if (!h.masters[i]) {
					open = i;
				}
			}
			if (open < 0 || h.money1 < FURNACE_MASTER_PRICE) {
				s.send(refuse(type, open < 0 ? "Các đại sư đều đã mở" : "KNB không đủ"));
				return;
			}
			h.money1 -= FURNACE_MASTER_PRICE;
			h.masters[open] = true;
			putMasters(m, h);
			m.putInt(h.money1);
			m.putString("Đã mở " + FURNACE_MASTERS[open]);
			break;
		}
		default: // 11518
			m.putByte((byte) FURNACE_ITEMS.length);
			for (int level = 1; level <= FURNACE_ITEMS.length; level++) {
				m.putByte((byte) level);
				m.putByte((byte) FURNACE_ITEMS[level - 1].length);
				for (Kind k : FURNACE_ITEMS[level - 1]) {
					putKind(m, k);
				}
			}
			break;
		}
		s.send(m);
	}

	private static int countOpen(Holdings h) {
		int n = 0;
		for (boolean b : h.masters) {
			if (b) {
				n++;
			}
		}
		return n;
	}

	// ------------------------------------------------------------ identify

	/** A refusal of code -49 (GameWorld.doErrorJumpShop): text, then the slot, offered to identify with 12040. */
	private static Message refuseIdentify(int slot) {
		Message m = new Message(12001);
		m.putByte((byte) -49);
		m.putString("Không có Cuộn Giám Định, dùng " + IDENTIFY_COST3 + " Bạc để giám định?");
		m.putShort((short) slot);
		return m;
	}

	/** Gives the stack its next power of IDENTIFY_POWERS, valued 1-5. */
	static void nextPower(Stack st) {
		int turn = st.power1 == 0 ? 0 : (indexOf(IDENTIFY_POWERS, st.power1) + 1) % IDENTIFY_POWERS.length;
		st.power1 = IDENTIFY_POWERS[turn];
		st.value1 = (short) (1 + (st.value1 + 2) % 5);
	}

	/** Gives the stack its next identified power and writes the reply's type 5 part after the status. */
	private static void putIdentified(Message m, Holdings h, int pos, Stack st, int scrollPos) {
		nextPower(st);
		m.putByte((byte) 5);
		m.putByte((byte) 2); // the identified powers follow (GameWorld.doWorldIdentifyItemAction)
		m.putByte((byte) (scrollPos < 0 ? 0 : 1)); // scrolls used
		if (scrollPos >= 0) {
			m.putShort((short) scrollPos);
			m.putInt(SCROLL_ID);
		}
		m.putShort((short) pos);
		m.putInt(st.kind.id);
		m.putBoolean(false); // no added values (Item.fromIdentify2PowerBytes1)
		m.putByte(st.power1);
		m.putShort(st.value1);
		for (int i = 0; i < 3; i++) { // power2, bind powers 1-2
			m.putByte((byte) 0);
			m.putShort((short) 0);
		}
		m.putBoolean(false); // nor a second block
	}

	private static int indexOf(byte[] a, byte v) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] == v) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 12001 cmd 5 {short slot, bool upgrade}: identifies a bag item that can be, using an identify
	 * scroll of the bag; without one it is refused with code -49 and the slot, which the client
	 * offers to identify for money (12040).
	 */
	private void identify(StubGame.Session s, Holdings h, int pos) throws IOException {
		Stack st = h.slots.get(pos);
		if (st == null || !st.identify || pos < PlayerBag.BAG_START) {
			s.send(refuse(12001, "Vật phẩm này không thể giám định"));
			return;
		}
		int scroll = -1;
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE && e.getValue().kind.id == SCROLL_ID) {
				scroll = e.getKey();
				break;
			}
		}
		if (scroll < 0) {
			h.identifySlot = pos;
			s.send(refuseIdentify(pos));
			return;
		}
		take(h, scroll, 1);
		Message m = new Message(12001);
		putIdentified(m, h, pos, st, scroll);
		s.send(m);
	}

	/** 12040 {}: identifies the item last refused for want of a scroll, for IDENTIFY_COST3 money3. */
	private void identifyPaid(StubGame.Session s, Holdings h) throws IOException {
		Stack st = h.slots.get(h.identifySlot);
		if (st == null || !st.identify) {
			s.send(refuse(12040, "Vật phẩm này không thể giám định"));
			return;
		}
		if (h.money3 < IDENTIFY_COST3) {
			s.send(refuse(12040, "Bạc không đủ"));
			return;
		}
		h.money3 -= IDENTIFY_COST3;
		// the client learns the money taken by the attribute push, as after a battle
		s.send(StubShop.moneyAdded(0, -IDENTIFY_COST3));
		Message m = new Message(12040);
		m.putByte((byte) 0);
		putIdentified(m, h, h.identifySlot, st, -1);
		h.identifySlot = -1;
		s.send(m);
	}

	// ------------------------------------------------------------ compose

	/**
	 * 11504 {short shop, int item, short bag slot, int bag item, byte money kind, int price}
	 * (MsgHandler.createCombinItem): makes the recipe's item of the bag's rubies for its price (the
	 * enchant shop's enchant item of no rubies).
	 * Reply (GameWorld.doItemCombin_3): {byte 0, int money1-3, byte n, n x {int id, short slot,
	 * byte count used}, byte 0 (a new item) or 1 (a new sword with drawn attributes and skill, which
	 * 11505 may draw again), the item}; a sword combined before and named again gets byte 2, the
	 * sword with new attributes drawn beside its own, bool false (no added values), its powers 1-3
	 * and bind powers (Item.setCombinAttribute), str its skill; a refusal {byte -1, str}.
	 */
	private void combine(StubGame.Session s, Holdings h, Message req) throws IOException {
		short shop = req.getShort();
		int id = req.getInt();
		int named = req.getShort();
		// the enchant shop's one recipe: an enchant item for money alone
		boolean charm = shop == StubShop.ENCHANT && id == ENCHANT_CHARM.id;
		Stack again = h.slots.get(named);
		if (again != null && (charm || again.kind != SWORD || again.skill.isEmpty())) {
			again = null;
		}
		if (!charm && (shop != StubShop.COMPOSE || id != SWORD.id)) {
			s.send(refuse(11504, "Không có công thức này"));
			return;
		}
		int needGems = charm ? 0 : RECIPE_GEMS;
		int price = charm ? ENCHANT_CHARM.price : RECIPE_PRICE3;
		List<Integer> gems = new ArrayList<Integer>();
		int held = 0;
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE && e.getValue().kind == RUBY
					&& held < needGems) {
				gems.add(e.getKey());
				held += e.getValue().quantity;
			}
		}
		if (held < needGems) {
			s.send(refuse(11504, "Không đủ " + RUBY.name + " để hợp thành"));
			return;
		}
		if (h.money3 < price || again == null && freeSlot(h, PlayerBag.BAG_START, PlayerBag.BAG_SIZE) < 0) {
			s.send(refuse(11504, h.money3 < price ? "Bạc không đủ" : "Túi đã đầy"));
			return;
		}
		h.money3 -= price;
		Message m = new Message(11504);
		m.putByte((byte) 0);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putByte((byte) gems.size());
		int left = needGems;
		for (int pos : gems) {
			int used = Math.min(left, h.slots.get(pos).quantity);
			take(h, pos, used);
			left -= used;
			m.putInt(RUBY.id);
			m.putShort((short) pos);
			m.putByte((byte) used);
		}
		if (again != null) {
			h.combined = named;
			h.drawn = new Stack(SWORD, 1);
			h.drawn.power1 = again.power1;
			h.drawn.value1 = again.value1;
			h.drawn.skill = again.skill;
			combineDraw(h.drawn);
			m.putByte((byte) 2);
			putItem(m, named, h.drawn);
			m.putBoolean(false);
			m.putByte(h.drawn.power1);
			m.putShort(h.drawn.value1);
			m.putByte((byte) 0); // power2, its value and added value (the sword takes stars)
			m.putShort((short) 0);
			m.putShort((short) 0);
			for (int i = 0; i < 3; i++) { // power3, bind powers 1-2
				m.putByte((byte) 0);
				m.putShort((short) 0);
			}
			m.putString(h.drawn.skill);
			s.send(m);
			return;
		}
		int pos = place(h, charm ? ENCHANT_CHARM : SWORD, 1);
		if (!charm) {
			combineDraw(h.slots.get(pos));
			h.combined = pos;
			h.drawn = null;
		}
		m.putByte((byte) (charm ? 0 : 1));
		putItem(m, pos, h.slots.get(pos));
		s.send(m);
	}

	/** A combined equipment's next attributes: the next power, valued 1-5, and the next skill. */
	static void combineDraw(Stack st) {
		nextPower(st);
		st.skill = COMBINE_SKILLS[(Arrays.asList(COMBINE_SKILLS).indexOf(st.skill) + 1) % COMBINE_SKILLS.length];
	}

	/**
	 * 11505 {byte choice} after a combine's 1 or 2 (GameWorld.doItemCombin_5): 1 draws the combined
	 * sword's attributes and skill anew, 2 gives it the attributes and skill drawn beside its own, 3
	 * only those attributes, 4 only that skill; reply {byte 0, the sword} (Item.fromBytes), or
	 * {byte -1, str}.
	 */
	private void combineConfirm(StubGame.Session s, Holdings h, Message req) throws IOException {
		byte choice = req.getByte();
		Stack st = h.slots.get(h.combined);
		if (st == null || st.kind != SWORD || choice < 1 || choice > 4 || choice > 1 && h.drawn == null) {
			s.send(refuse(11505, "Không có trang bị hợp thành để chọn"));
			return;
		}
		if (choice == 1) {
			combineDraw(st);
		}
		if (choice == 2 || choice == 3) {
			st.power1 = h.drawn.power1;
			st.value1 = h.drawn.value1;
		}
		if (choice == 2 || choice == 4) {
			st.skill = h.drawn.skill;
		}
		h.drawn = null;
		Message m = new Message(11505);
		m.putByte((byte) 0);
		putItem(m, h.combined, st);
		s.send(m);
	}

	// ------------------------------------------------------------ decompose

	/**
	 * 11502 {byte n, n x {int id, short slot}} (GameWorld.doItemIntegral_2): the bag's listed
	 * equipment is decomposed for half its price (the client takes it off the money itself), a ruby
	 * for each; reply {byte 0, the rubies (processAddItemMsg)}, or {byte -1, str}.
	 */
	private void decompose(StubGame.Session s, Holdings h, Message req) throws IOException {
		int n = req.getByte();
		List<Integer> slots = new ArrayList<Integer>();
		int price = 0;
		for (int i = 0; i < n; i++) {
			int id = req.getInt();
			int pos = req.getShort();
			Stack st = h.slots.get(pos);
			if (st == null || st.kind.id != id || !st.kind.equip() || pos < PlayerBag.BAG_START || slots.contains(pos)) {
				s.send(refuse(11502, "Chỉ phân giải được trang bị trong túi"));
				return;
			}
			slots.add(pos);
			price += st.kind.price;
		}
		if (slots.isEmpty() || h.money3 < price / 2) {
			s.send(refuse(11502, slots.isEmpty() ? "Hãy đặt trang bị cần phân giải vào ô phân giải!" : "Bạc không đủ"));
			return;
		}
		h.money3 -= price / 2;
		for (int pos : slots) {
			h.slots.remove(pos);
		}
		Message m = new Message(11502);
		m.putByte((byte) 0);
		StubShop.putAdded(m, place(h, RUBY, slots.size()), RUBY, slots.size());
		s.send(m);
	}

	// ------------------------------------------------------------ gem change

	/** Gems of the new kind a change takes: two for each gem inlaid (GameWorld.doWorldAttachChangeGemMenu). */
	static int changeGems(Stack weapon) {
		return weapon.attachDone * 2;
	}

	/**
	 * 11507 {short weapon slot, int id, short gem slot}: what changing the weapon's gems to the gem's
	 * kind takes, {byte 0, byte n, n x {short slot, byte count}} from the bag's stacks of that kind.
	 */
	private void gemChangeCost(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		req.getInt();
		Stack weapon = h.slots.get(pos);
		Stack gem = h.slots.get((int) req.getShort());
		if (weapon == null || weapon.attachDone <= 0 || gem == null || gem.kind.type != 30) {
			s.send(refuse(11507, "Không thể thay bảo thạch"));
			return;
		}
		int need = changeGems(weapon);
		Message m = new Message(11507);
		m.putByte((byte) 0);
		List<Integer> slots = new ArrayList<Integer>();
		int held = 0;
		for (Map.Entry<Integer, Stack> e : h.slots.entrySet()) {
			if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE && e.getValue().kind == gem.kind
					&& held < need) {
				slots.add(e.getKey());
				held += e.getValue().quantity;
			}
		}
		if (held < need) {
			s.send(refuse(11507, "Cần " + need + " viên " + gem.kind.name + " để thay"));
			return;
		}
		m.putByte((byte) slots.size());
		for (int at : slots) {
			int used = Math.min(need, h.slots.get(at).quantity);
			need -= used;
			m.putShort((short) at);
			m.putByte((byte) used);
		}
		s.send(m);
	}

	/**
	 * 11508 {short weapon slot, int id, byte n, n x {short slot, byte count}, bool}: uses those
	 * gems (one kind, as many as a change takes) and gives the weapon their power, gems inlaid x
	 * the gem's value; reply {byte 0, the weapon} (Item.fromBytes), or {byte -1, str}.
	 */
	private void gemChange(StubGame.Session s, Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		req.getInt();
		Stack weapon = h.slots.get(pos);
		int n = req.getByte();
		int[] slots = new int[Math.max(n, 0)];
		int[] counts = new int[slots.length];
		Kind kind = null;
		int total = 0;
		boolean ok = weapon != null && weapon.attachDone > 0;
		for (int i = 0; i < slots.length; i++) {
			slots[i] = req.getShort();
			counts[i] = req.getByte();
			Stack st = h.slots.get(slots[i]);
			ok &= st != null && st.kind.type == 30 && (kind == null || st.kind == kind) && st.quantity >= counts[i];
			kind = st == null ? kind : st.kind;
			total += counts[i];
		}
		if (!ok || kind == null || total != changeGems(weapon)) {
			s.send(refuse(11508, "Bảo thạch không đủ"));
			return;
		}
		for (int i = 0; i < slots.length; i++) {
			take(h, slots[i], counts[i]);
		}
		weapon.attachPower = (byte) kind.power;
		weapon.attachValue = (short) (weapon.attachDone * kind.value);
		Message m = new Message(11508);
		m.putByte((byte) 0);
		putItem(m, pos, weapon);
		s.send(m);
	}
}
