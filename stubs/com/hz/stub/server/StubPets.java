/*
 * Part of the stand-in for the game's server: the mercenaries a character hires at the mercenary
 * shop (shop list 15503, detail 15504 and of a hired one 15507, hire 15505, own list 15506 with
 * those whose time ran out, fight or rest 15508, dismiss 15510), and the mercenaries that fight
 * beside the character in its player record. Replies follow Mercenary's readers (fromBytesList,
 * fromBytesFull, fromBytesMercenary, doMercenaryBuyMsg, doMercenarySetStatus). The shop's
 * mercenaries are plain fixed data priced in money3; who was hired, and who fights, is the
 * character's state here. Also the pets: a pet item (type 32) in the bag, which the grocer
 * sells (StubShop) with pet food and the boxes, the active one (equipment slot 1) in the player record, a pet's detail by its
 * slot (15502, after MyPet.fromBytesDetail) and another player's in fight, in a chat line or a mail (15512), rename (15511), seal into a skill book (15516,
 * 15517), the pet shop's composing (11509-11513), pet food and the bag replies of pets sent to
 * fight or to rest (12001), the pet and mount boxes (12032-12035) with the mounts they give, and
 * growth: pet food and won battles (the fighting pet) give exp, which raises the pet's level
 * along a small table; at the evolve level its evolution is offered (11114, again at entry) and
 * taken (15515). Names, kinds and prices are plain fixed data; what the bag holds is StubItems'
 * state.
 */
package com.hz.stub.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class StubPets implements StubArea {

	/** Define's mercenary shop id. */
	static final short SOLDIER_SHOP = 900;

	/** A pet's icon: pet index 1 (icon & 0x3f), whose sprites 500 and 600 the placeholder art has. */
	static final int PET_ICON = 1;

	/** A mercenary the shop offers: its group id is also the hired one's id. */
	static final class Kind {
		final short groupId;
		final String name;
		final String info;
		final byte level;
		final byte job;
		final byte strength;
		final int money3;
		final int hp;
		final int minutes;

		Kind(int groupId, String name, String info, int level, int job, int strength, int money3, int hp, int minutes) {
			this.groupId = (short) groupId;
			this.name = name;
			this.info = info;
			this.level = (byte) level;
			this.job = (byte) job;
			this.strength = (byte) strength;
			this.money3 = money3;
			this.hp = hp;
			this.minutes = minutes;
		}
	}

	static final Kind[] KINDS = { new Kind(1, "Kiếm khách", "Đánh cận chiến", 5, 0, 3, 100, 200, 1440),
			new Kind(2, "Cung thủ", "Bắn từ xa", 6, 1, 3, 150, 160, 1440),
			new Kind(3, "Pháp sư", "Dùng phép thuật", 8, 2, 4, 300, 140, 720) };

	/** A hired mercenary: until when it stays, and whether it fights. */
	static final class Hired {
		final Kind kind;
		final long until;
		boolean fights;

		Hired(Kind kind) {
			this.kind = kind;
			this.until = System.currentTimeMillis() + kind.minutes * 60000L;
		}
	}

	/** Hired mercenaries by character (Actors belong to one StubGame). */
	private static final Map<StubGame.Actor, List<Hired>> HIRED =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, List<Hired>>());

	static List<Hired> hired(StubGame.Actor p) {
		synchronized (HIRED) {
			List<Hired> list = HIRED.get(p);
			if (list == null) {
				list = new ArrayList<Hired>();
				HIRED.put(p, list);
			}
			return list;
		}
	}

	static Kind kind(int groupId) {
		for (Kind k : KINDS) {
			if (k.groupId == groupId) {
				return k;
			}
		}
		return null;
	}

	static Hired find(StubGame.Actor p, int groupId) {
		for (Hired h : hired(p)) {
			if (h.kind.groupId == groupId) {
				return h;
			}
		}
		return null;
	}

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Message m;
		switch (req.getType()) {
		case 15503:
			m = shopList(req.getShort(), req.getByte(), req.getShort());
			break;
		case 15505:
			m = hire(p, req);
			break;
		case 15504: {
			// a shop mercenary's detail (Mercenary.doMercenaryInfoMsg): fromBytesMercenary of it
			// and of its pet; else int -1, str (MsgHandler.processMercenaryInfoMsg)
			Kind k = kind(req.getShort());
			m = new Message(15504);
			if (k == null) {
				m.putInt(-1);
				m.putString("Không có dụng binh này!");
			} else {
				putMercenary(m, k);
			}
			break;
		}
		case 15507: {
			// {int owner, short group}: byte 0, short group, int ms left, the hired one's detail
			req.getInt();
			Hired h = find(p, req.getShort());
			if (h == null) {
				m = refuse(15507, NOT_HIRED);
			} else {
				m = new Message(15507);
				m.putByte((byte) 0);
				m.putShort(h.kind.groupId);
				m.putInt(msLeft(h));
				putMercenary(m, h.kind);
			}
			break;
		}
		case 15506:
			m = new Message(15506);
			putExpired(m, p);
			putResting(m, p);
			break;
		case 15508:
			m = setStatus(p, req.getShort(), req.getBoolean(), req.getByte());
			break;
		case 15510:
			m = dismiss(p, req.getShort());
			break;
		case 15502: {
			// byte 0 (MsgHandler.processPetSeeMsg), the pet's detail; else byte -1, str
			short pos = req.getShort();
			if (petAt(p, pos) == null) {
				m = refuse(15502, NO_PET);
			} else {
				m = new Message(15502);
				m.putByte((byte) 0);
				putPetAt(m, p, pos);
			}
			break;
		}
		case 15511:
			m = rename(p, req.getShort(), req.getString());
			break;
		case 15512: {
			// a pet seen by kind: 4 {int player} the one that player has in fight (ListPlayer.doSeePlayerPet),
			// 5 {int player, short slot} the one a chat line of that player shows (ChatMsg.doPetSee),
			// 3 {long mail, short slot} the one a mail carries (Mail.doItemSee): byte 0, its detail;
			// else byte -1, str
			byte kind = req.getByte();
			StubItems.Stack pet = null;
			int pos = 1;
			if (kind == 4 || kind == 5) {
				StubGame.Actor o = game.actorById(req.getInt());
				pos = kind == 4 ? 1 : req.getShort();
				pet = o == null ? null : petAt(o, pos);
			} else if (kind == 3) {
				long mail = req.getLong();
				pos = req.getShort();
				pet = game.area(StubSocial.class).mailItem(mail, pos);
			} else {
				return false;
			}
			if (pet == null || pet.kind.type != 32) {
				m = refuse(15512, NO_PET);
			} else {
				m = new Message(15512);
				m.putByte((byte) 0);
				putDetail(m, pos, petName(pet), pet.kind.grade, pet.level, pet.exp, pet.skills);
			}
			break;
		}
		case 15516:
			m = sealOptions(p, req.getShort());
			break;
		case 15517:
			m = seal(p, req.getShort(), req.getInt());
			break;
		case 11509:
			m = recipes(req.getShort());
			break;
		case 11510:
		case 11511:
		case 11513: {
			Recipe r = recipe(req.getShort(), req.getByte(), req.getShort(), req.getInt());
			m = r == null ? refuse(req.getType(), NO_RECIPE)
					: req.getType() == 11510 ? materials(p, r) : req.getType() == 11511 ? composed(r) : offer(p, r);
			break;
		}
		case 11512:
			m = compose(p, req);
			break;
		case 15515:
			m = evolve(p, req.getShort(), req.getInt());
			break;
		case 12034:
			m = boxList(p, PET_BOX, req.getShort(), req.getInt());
			break;
		case 12035:
			m = boxList(p, MOUNT_BOX, req.getShort(), req.getInt());
			break;
		case 12032: {
			short pos = req.getShort();
			int id = req.getInt();
			int index = req.getInt();
			m = open(p, PET_BOX, pos, id, index >= 0 && index < PETS_IN_BOX.length ? PETS_IN_BOX[index] : null);
			break;
		}
		case 12033:
			m = open(p, MOUNT_BOX, req.getShort(), req.getInt(), mount(req.getInt()));
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/** {short shop, byte rows, short page (from 1)}: short total; byte n; n x fromBytesList(world). */
	private static Message shopList(short shop, int rows, int page) {
		Message m = new Message(15503);
		m.putShort((short) (shop == SOLDIER_SHOP ? KINDS.length : 0));
		if (shop != SOLDIER_SHOP) {
			return m;
		}
		int from = Math.min(KINDS.length, Math.max(0, (page - 1) * rows));
		int to = Math.min(KINDS.length, from + Math.max(rows, 0));
		m.putByte((byte) (to - from));
		for (int i = from; i < to; i++) {
			Kind k = KINDS[i];
			m.putShort(k.groupId);
			m.putInt(0);
			m.putInt(0);
			m.putInt(k.money3);
			putListed(m, k);
			m.putShort((short) k.minutes);
		}
		return m;
	}

	/** The part of Mercenary.fromBytesList after the prices and before the time left. */
	private static void putListed(Message m, Kind k) {
		m.putByte(k.level);
		m.putByte(k.job);
		m.putInt(StubBattle.MONSTER_SPRITE);
		m.putInt(0);
		m.putInt(0);
		m.putByte(k.strength);
		m.putString(k.name);
		m.putByte((byte) 0); // monster type
	}

	/**
	 * {short shop, short group, bool fromShop, bool countryShop[, 3 x int price]}: byte 0, short
	 * group, int ms left, byte state (1 rests), 3 x int money; or byte -1, the reason.
	 */
	private static Message hire(StubGame.Actor p, Message req) {
		short shop = req.getShort();
		Kind k = kind(req.getShort());
		Message m = new Message(15505);
		StubItems.Holdings h = StubItems.of(p);
		String refused = shop != SOLDIER_SHOP || k == null ? "Không có dụng binh này!"
				: find(p, k.groupId) != null ? "Bạn đã thuê dụng binh này rồi!"
						: h.money3 < k.money3 ? "Không đủ bạc!" : null;
		if (refused != null) {
			return refuse(15505, refused);
		}
		h.money3 -= k.money3;
		Hired hired = new Hired(k);
		hired(p).add(hired);
		m.putByte((byte) 0);
		m.putShort(k.groupId);
		m.putInt(msLeft(hired));
		m.putByte(STATE_SLEEP);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		return m;
	}

	/** Mercenary.SOLDIER_STATE_SLEEP, SOLDIER_STATE_FIGHT. */
	static final byte STATE_SLEEP = 1, STATE_FIGHT = 2;

	private static int msLeft(Hired h) {
		return (int) Math.max(0, h.until - System.currentTimeMillis());
	}

	/** 15506: byte n; n x fromBytesList (not world) of the resting ones (the fighting are in the record). */
	static void putResting(Message m, StubGame.Actor p) {
		List<Hired> resting = new ArrayList<Hired>();
		for (Hired h : hired(p)) {
			if (!h.fights) {
				resting.add(h);
			}
		}
		m.putByte((byte) resting.size());
		for (Hired h : resting) {
			m.putShort(h.kind.groupId);
			putListed(m, h.kind);
			m.putInt(msLeft(h));
		}
	}

	/** MsgHandler.processMyMercenaryCheck: byte n; n x {bool, short group, str name} of those whose time ran out (they leave). */
	static void putExpired(Message m, StubGame.Actor p) {
		List<Hired> expired = new ArrayList<Hired>();
		for (Hired h : hired(p)) {
			if (msLeft(h) == 0) {
				expired.add(h);
			}
		}
		hired(p).removeAll(expired);
		m.putByte((byte) expired.size());
		for (Hired h : expired) {
			m.putBoolean(true);
			m.putShort(h.kind.groupId);
			m.putString(h.kind.name);
		}
	}

	/** A reply that starts with byte -1 and the reason (MsgHandler's error form). */
	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	/**
	 * {short group, bool world, byte state}: byte 0, then for one sent to fight from the list
	 * (world) fromBytesMercenary twice.
	 */
	private static Message setStatus(StubGame.Actor p, short groupId, boolean world, byte state) {
		Hired h = find(p, groupId);
		if (h == null) {
			return refuse(15508, NOT_HIRED);
		}
		Message m = new Message(15508);
		m.putByte((byte) 0);
		h.fights = state == STATE_FIGHT;
		if (h.fights && world) {
			putMercenary(m, h.kind);
		}
		return m;
	}

	static final String NOT_HIRED = "Bạn chưa thuê dụng binh này!";

	/** {short group}: byte 0; the mercenary leaves. */
	private static Message dismiss(StubGame.Actor p, short groupId) {
		Hired h = find(p, groupId);
		if (h == null) {
			return refuse(15510, NOT_HIRED);
		}
		hired(p).remove(h);
		Message m = new Message(15510);
		m.putByte((byte) 0);
		return m;
	}

	/** Mercenary.fromBytesMercenary of the leader, then of its pet (none: id -1). */
	static void putMercenary(Message m, Kind k) {
		m.putInt(k.groupId);
		m.putString(k.name);
		m.putInt(StubBattle.MONSTER_SPRITE);
		m.putByte(k.level);
		m.putByte((byte) 0); // monster type
		m.putInt(k.hp);
		m.putInt(0); // mp
		m.putShort((short) (5 + k.level)); // speed
		m.putByte(k.job == 2 ? (byte) 1 : (byte) 0); // attack type
		m.putShort((short) (2 * k.level));
		m.putShort((short) (3 * k.level));
		m.putByte((byte) 1); // attacks a round
		m.putShort((short) 0); // dodge
		for (int i = 0; i < 6; i++) {
			m.putShort((short) k.level); // the three attacks, the three defences
		}
		m.putShort((short) 80); // hit rate
		for (int i = 0; i < 13; i++) {
			m.putShort((short) 0); // magic hit, critical .. magic penetration
		}
		m.putInt(0); // born status
		m.putString(k.info);
		m.putByte(k.job);
		m.putByte(k.strength);
		m.putInt(k.hp);
		m.putInt(0);
		m.putInt(0); // icon2
		m.putInt(0); // icon3
		m.putBoolean(false); // no skills
		m.putInt(-1); // no pet
	}

	/** The player record's mercenaries: byte n; n x Mercenary.fromBytesFull of those that fight. */
	static void putFighting(Message m, StubGame.Actor p) {
		List<Hired> fighting = new ArrayList<Hired>();
		for (Hired h : hired(p)) {
			if (h.fights) {
				fighting.add(h);
			}
		}
		m.putByte((byte) fighting.size());
		for (Hired h : fighting) {
			m.putShort(h.kind.groupId);
			m.putInt(msLeft(h));
			putMercenary(m, h.kind);
		}
	}


	/** The player record's pet: MyPet.fromBytesDetail of the pet in equipment slot 1 (the active one), or byte -1. */
	static void putPet(Message m, StubGame.Actor p) {
		putPetAt(m, p, 1);
	}

	/**
	 * What a bag reply (12001) of a pet carries after its kind: kind 2 (sent to fight, into slot 1)
	 * the pet's detail (GameWorld.doEquipAction), kind 3 (rests) the bag slot it went to
	 * (doUnEquipAction).
	 */
	static void putMoved(Message m, StubGame.Actor p, byte kind, StubItems.Stack moved) {
		if (kind == 2) {
			putPet(m, p);
		} else if (kind == 3) {
			for (Map.Entry<Integer, StubItems.Stack> e : StubItems.of(p).slots.entrySet()) {
				if (e.getValue() == moved) {
					m.putShort((short) (int) e.getKey());
				}
			}
		}
	}

	/** MyPet.fromBytesDetail of the pet item at this slot, or byte -1 when there is none. */
	static void putPetAt(Message m, StubGame.Actor p, int pos) {
		StubItems.Stack s = StubItems.of(p).slots.get(pos);
		if (s == null || s.kind.type != 32) {
			m.putByte((byte) -1);
			return;
		}
		putDetail(m, pos, petName(s), s.kind.grade, s.level, s.exp, s.skills);
	}

	/** MyPet.fromBytesDetail of a pet at this level with this exp and these skills (id -> level). */
	static void putDetail(Message m, int id, String name, byte grade, byte level, int exp, Map<Integer, Integer> skills) {
		m.putByte((byte) id);
		m.putString(name);
		m.putByte(level);
		m.putInt(PET_ICON);
		m.putInt(120); // hp
		m.putInt(40); // mp
		m.putInt(exp);
		m.putInt(expMax(level));
		m.putInt(0); // sp
		for (int i = 0; i < 5; i++) {
			m.putShort((short) 5); // str, con, agi, ilt, wis
		}
		m.putByte((byte) 10); // grow
		m.putByte((byte) 10); // compre
		m.putByte((byte) 0); // cp
		m.putByte((byte) 0); // growLevel
		m.putLong(30L * 24 * 3600 * 1000); // lifetime left
		m.putShort((short) 80); // hit rate
		m.putByte((byte) 0); // attack type
		m.putShort((short) 3);
		m.putShort((short) 6);
		m.putByte((byte) 1); // attacks a round
		m.putByte((byte) 0); // job
		m.putByte(grade);
		m.putByte((byte) 0); // no auto skills
		m.putShort((short) -1); // no initiative skill
		m.putShort((short) skills.size());
		for (Map.Entry<Integer, Integer> e : skills.entrySet()) {
			StubItems.putSkill(m, StubItemUses.skill(e.getKey()), e.getValue());
		}
		m.putByte((byte) 0); // vipLevel
		m.putInt(0); // born status
		m.putShort((short) 0); // head icon
	}

	/** Names given to pets (a pet item keeps its kind's name until renamed), by their stack. */
	private static final Map<StubItems.Stack, String> NAMES =
			Collections.synchronizedMap(new WeakHashMap<StubItems.Stack, String>());

	static String petName(StubItems.Stack s) {
		String name = NAMES.get(s);
		return name == null ? s.kind.name : name;
	}

	/** The pet item at this slot, or null. */
	static StubItems.Stack petAt(StubGame.Actor p, int pos) {
		StubItems.Stack s = StubItems.of(p).slots.get(pos);
		return s == null || s.kind.type != 32 ? null : s;
	}

	static final String NO_PET = "Trân thú không tồn tại!";

	/** 15511 {short slot, str name}: byte 0, int money1-3 (the fee is 0: the login reply's rename fee); else byte -1, str. */
	private static Message rename(StubGame.Actor p, short pos, String name) {
		StubItems.Stack pet = petAt(p, pos);
		if (pet == null) {
			return refuse(15511, NO_PET);
		}
		if (name.trim().isEmpty()) {
			return refuse(15511, "Tên trân thú không được để trống!");
		}
		NAMES.put(pet, name);
		StubItems.Holdings h = StubItems.of(p);
		Message m = new Message(15511);
		m.putByte((byte) 0);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		return m;
	}

	/** A way to seal a pet into a skill book: its price in one money kind (11-13) and its rate in percent. */
	static final class Seal {
		final int type;
		final String name;
		final byte moneyKind;
		final int price;
		final int rate;

		Seal(int type, String name, int moneyKind, int price, int rate) {
			this.type = type;
			this.name = name;
			this.moneyKind = (byte) moneyKind;
			this.price = price;
			this.rate = rate;
		}
	}

	static final Seal[] SEALS = { new Seal(1, "Phong ấn thường", 13, 100, 100), new Seal(2, "Phong ấn cao cấp", 11, 10, 100) };

	/** The pet skill book a seal gives (Item.isPetSkillBook: type 31, power 177): it teaches skill 201 (StubItemUses). */
	static final StubItems.Kind SKILL_BOOK = new StubItems.Kind(5101, 31, "Sách KN trân thú", "Dạy trân thú kĩ năng", 1, 1, 0, 177, 201);

	static Seal seal(int type) {
		for (Seal s : SEALS) {
			if (s.type == type) {
				return s;
			}
		}
		return null;
	}

	/** A pet in the bag (not the one that fights, slot 1) can be sealed. */
	private static String sealRefused(StubItems.Stack s, int pos) {
		return s == null ? NO_PET : pos < PlayerBag.BAG_START ? "Trân thú xuất chiến không thể phong ấn!" : null;
	}

	/**
	 * 15516 {short slot}: byte 0, byte n, n x str (what the seal gives), byte m, m x {int type,
	 * int price, byte money kind, int rate, str name}; else byte -1, str.
	 */
	private static Message sealOptions(StubGame.Actor p, short pos) {
		String refused = sealRefused(petAt(p, pos), pos);
		if (refused != null) {
			return refuse(15516, refused);
		}
		Message m = new Message(15516);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putString(SKILL_BOOK.name + " x1");
		m.putByte((byte) SEALS.length);
		for (Seal s : SEALS) {
			m.putInt(s.type);
			m.putInt(s.price);
			m.putByte(s.moneyKind);
			m.putInt(s.rate);
			m.putString(s.name);
		}
		return m;
	}

	/**
	 * 15517 {short slot, int type}: the pet goes; byte 0, byte 1 (2: failed), bool book given, [the
	 * book (processAddItemMsg)], int money1-3; else byte -1, str.
	 */
	private static Message seal(StubGame.Actor p, short pos, int type) {
		StubItems.Stack pet = petAt(p, pos);
		Seal seal = seal(type);
		String refused = seal == null ? "Không có cách phong ấn này!" : sealRefused(pet, pos);
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			int[] money = { h.money1, h.money2, h.money3 };
			if (refused == null && money[seal.moneyKind - 11] < seal.price) {
				refused = "Không đủ tiền phong ấn!";
			}
			if (refused != null) {
				return refuse(15517, refused);
			}
			if (seal.moneyKind == 11) {
				h.money1 -= seal.price;
			} else if (seal.moneyKind == 12) {
				h.money2 -= seal.price;
			} else {
				h.money3 -= seal.price;
			}
			h.slots.remove((int) pos);
			// the rate decides; the stand-in's seals all have 100
			boolean done = seal.rate >= 100 || new Random().nextInt(100) < seal.rate;
			int at = done ? StubItems.place(h, SKILL_BOOK, 1) : -1;
			Message m = new Message(15517);
			m.putByte((byte) 0);
			m.putByte((byte) (done ? 1 : 2));
			m.putBoolean(at >= 0);
			if (at >= 0) {
				m.putByte((byte) 1);
				m.putByte((byte) 1); // a new item
				m.putByte((byte) 1);
				m.putByte((byte) at);
				StubItems.putItem(m, at, h.slots.get(at));
			}
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			return m;
		}
	}

	/** Define's pet shop id (SHOP_PET): it composes pets of other pets. */
	static final short PET_SHOP = 905;

	/** A pet the pet shop composes: need pets of the material kind and money3. */
	static final class Recipe {
		final int id;
		final StubItems.Kind pet;
		final StubItems.Kind material;
		final byte need;
		final int money3;

		Recipe(int id, StubItems.Kind pet, StubItems.Kind material, int need, int money3) {
			this.id = id;
			this.pet = pet;
			this.material = material;
			this.need = (byte) need;
			this.money3 = money3;
		}

		/** The pet's kind number (MyPet.pettype). */
		short type() {
			return (short) (pet.id % 100);
		}
	}

	static final StubItems.Kind TIGER_KING = new StubItems.Kind(5002, 32, "Hổ vương", "Trân thú", 2, 1, 0, 0, 0);

	static final Recipe[] RECIPES = { new Recipe(1, TIGER_KING, StubItems.PET, 1, 200) };

	static final String NO_RECIPE = "Không có trân thú này để hợp thành!";

	/** The recipe a request names by pet kind, grade, shop and recipe id; or null. */
	static Recipe recipe(short type, byte grade, short shop, int id) {
		for (Recipe r : RECIPES) {
			if (shop == PET_SHOP && r.id == id && r.type() == type && r.pet.grade == grade) {
				return r;
			}
		}
		return null;
	}

	/**
	 * 11509 {short shop}: byte 0, byte n, n x {MyPet.fromBytesDetails, str name, byte back icon,
	 * int 1, the one way to compose it (PetComposite.getPetCompositefrombytes)}.
	 */
	private static Message recipes(short shop) {
		if (shop != PET_SHOP) {
			return refuse(11509, "Tiệm này không hợp thành trân thú!");
		}
		Message m = new Message(11509);
		m.putByte((byte) 0);
		m.putByte((byte) RECIPES.length);
		for (Recipe r : RECIPES) {
			m.putInt(r.id);
			m.putShort((short) 4); // a pet model
			m.putString(r.pet.name);
			m.putByte((byte) 0); // job
			m.putByte(r.pet.grade);
			m.putByte((byte) 0); // attack type
			for (int i = 0; i < 5; i++) {
				m.putShort((short) 8); // str, con, agi, ilt, wis
			}
			m.putByte((byte) 20); // grow
			m.putByte((byte) 20); // compre
			m.putString("Hổ gầm");
			m.putString("Vồ mồi");
			m.putInt(PET_ICON);
			m.putInt(0); // born status
			m.putString(r.pet.name);
			m.putByte((byte) 0); // back icon
			m.putInt(1);
			m.putInt(r.id);
			m.putString(r.material.name);
			m.putShort(r.type());
			m.putByte(r.pet.grade);
			m.putByte(r.need);
			m.putInt(0);
			m.putInt(0);
			m.putInt(r.money3);
			m.putByte(r.material.grade);
		}
		return m;
	}

	/** 11511: the composed pet (fromBytesDetail), short its kind, byte its grade. 11510-11513 replies start with a status byte 0. */
	private static Message composed(Recipe r) {
		Message m = new Message(11511);
		m.putByte((byte) 0); // status (MsgHandler.processMessage)
		putDetail(m, 0, r.pet.name, r.pet.grade, (byte) 1, 0, Collections.<Integer, Integer>emptyMap());
		m.putShort(r.type());
		m.putByte(r.pet.grade);
		return m;
	}

	/** The bag slots holding pets of the recipe's material. */
	private static List<Integer> materialSlots(StubGame.Actor p, Recipe r) {
		List<Integer> slots = new ArrayList<Integer>();
		for (Map.Entry<Integer, StubItems.Stack> e : StubItems.of(p).slots.entrySet()) {
			if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE && e.getValue().kind == r.material) {
				slots.add(e.getKey());
			}
		}
		return slots;
	}

	private static String needText(Recipe r) {
		return r.material.name + " x" + r.need + ", Bạc " + r.money3;
	}

	/**
	 * 11510: bool true, byte need, short kind, byte grade, byte n, n x {bool chosen, short slot,
	 * str name, byte level, byte grade} of the bag's material pets, int money1-3, str info.
	 */
	private static Message materials(StubGame.Actor p, Recipe r) {
		List<Integer> slots = materialSlots(p, r);
		Message m = new Message(11510);
		m.putByte((byte) 0); // status (MsgHandler.processMessage)
		m.putBoolean(true);
		m.putByte(r.need);
		m.putShort(r.type());
		m.putByte(r.pet.grade);
		m.putByte((byte) slots.size());
		for (int pos : slots) {
			StubItems.Stack st = StubItems.of(p).slots.get(pos);
			m.putBoolean(false);
			m.putShort((short) pos);
			m.putString(petName(st));
			m.putByte((byte) 1);
			m.putByte(st.kind.grade);
		}
		m.putInt(0);
		m.putInt(0);
		m.putInt(r.money3);
		m.putString(r.pet.name + " cần " + needText(r));
		return m;
	}

	/**
	 * 11513 (compose at once): bool true, str what it takes, byte n, n x short the material
	 * slots the server picks, int money1-3; or bool false, str why not.
	 */
	private static Message offer(StubGame.Actor p, Recipe r) {
		List<Integer> slots = materialSlots(p, r);
		Message m = new Message(11513);
		m.putByte((byte) 0); // status (MsgHandler.processMessage)
		if (slots.size() < r.need) {
			m.putBoolean(false);
			m.putString("Không đủ trân thú tài liệu: cần " + r.material.name + " x" + r.need);
			return m;
		}
		m.putBoolean(true);
		m.putString("Hợp thành " + r.pet.name + " dùng " + needText(r) + "?");
		m.putByte(r.need);
		for (int i = 0; i < r.need; i++) {
			m.putShort((short) (int) slots.get(i));
		}
		m.putInt(0);
		m.putInt(0);
		m.putInt(r.money3);
		return m;
	}

	/**
	 * 11512 {short kind, byte grade, short shop, byte n, n x short slot, int money1-3, int id}:
	 * the new pet (processAddItemMsg), int money1-3, int n, n x short the material slots emptied;
	 * else byte -1, str.
	 */
	private static Message compose(StubGame.Actor p, Message req) {
		short type = req.getShort();
		byte grade = req.getByte();
		short shop = req.getShort();
		List<Integer> chosen = new ArrayList<Integer>();
		for (int i = req.getByte(); i > 0; i--) {
			chosen.add((int) req.getShort());
		}
		req.getInt();
		req.getInt();
		req.getInt();
		Recipe r = recipe(type, grade, shop, req.getInt());
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			String refused = r == null ? NO_RECIPE
					: chosen.size() != r.need || new HashSet<Integer>(chosen).size() != chosen.size()
							|| !materialSlots(p, r).containsAll(chosen) ? "Trân thú tài liệu không đúng!"
									: h.money3 < r.money3 ? "Không đủ bạc!" : null;
			if (refused != null) {
				return refuse(11512, refused);
			}
			// the new pet takes a free slot before the materials leave (the client adds, then removes)
			int at = StubItems.place(h, r.pet, 1);
			if (at < 0) {
				return refuse(11512, "Túi đã đầy");
			}
			h.money3 -= r.money3;
			for (int pos : chosen) {
				NAMES.remove(h.slots.remove(pos));
			}
			Message m = new Message(11512);
			m.putByte((byte) 0); // status (MsgHandler.processMessage)
			m.putByte((byte) 1);
			m.putByte((byte) 1); // a new item
			m.putByte((byte) 1);
			m.putByte((byte) at);
			StubItems.putItem(m, at, h.slots.get(at));
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			m.putInt(chosen.size());
			for (int pos : chosen) {
				m.putShort((short) pos);
			}
			return m;
		}
	}

	/** The level a pet evolves at, the money3 it costs. */
	static final byte EVOLVE_LEVEL = 2;
	static final int EVOLVE_COST = 300;

	/** The exp that takes a pet from this level to the next: a small table, 100 a level. */
	static int expMax(int level) {
		return 100 * level;
	}

	/**
	 * The pet at this slot gains exp, and a level each time its exp reaches the level's max (as a
	 * character, StubAccountExtras.putExp); MsgHandler.parsePetReward: int exp, byte levels
	 * gained; with levels: short sp, byte grow levels (0: no attributes follow), int exp now, int
	 * exp max now, byte cp, byte skills learnt. A pet that has just grown to evolve is offered it
	 * at once, before the reply that carries its growth: the client shows the offer when it
	 * handles the reply (in a battle, it keeps it for the world).
	 */
	static void putGrowth(Message m, StubGame.Session s, int pos, int exp) throws IOException {
		StubItems.Stack pet = petAt(s.actor, pos);
		byte was = pet.level;
		pet.exp += Math.max(0, exp);
		while (pet.level < StubAccountExtras.MAX_LEVEL && pet.exp >= expMax(pet.level)) {
			pet.exp -= expMax(pet.level);
			pet.level++;
		}
		pet.exp = Math.min(pet.exp, expMax(pet.level));
		m.putInt(exp);
		m.putByte((byte) (pet.level - was));
		if (pet.level > was) {
			m.putShort((short) 0); // sp
			m.putByte((byte) 0); // grow levels
			m.putInt(pet.exp);
			m.putInt(expMax(pet.level));
			m.putByte((byte) 0); // cp
			m.putByte((byte) 0); // no skills learnt
		}
		if (was < EVOLVE_LEVEL && grown(pet)) {
			offer(s, pos);
		}
	}

	/** 12001 kind 12, pet food fed to the pet at this slot: byte 12, its growth, the pet item (Item.fromBytes). */
	static void feed(StubGame.Session s, int pos, int exp) throws IOException {
		Message m = new Message(12001);
		m.putByte((byte) 12);
		putGrowth(m, s, pos, exp);
		StubItems.putItem(m, pos, petAt(s.actor, pos));
		s.send(m);
	}

	/** A won battle's pet reward (parseBattleNormalReward): bool whether a pet fights (slot 1), its growth by the battle's exp. */
	static void putBattleReward(Message m, StubGame.Session s, int exp) throws IOException {
		boolean fights = petAt(s.actor, 1) != null;
		m.putBoolean(fights);
		if (fights) {
			putGrowth(m, s, 1, exp);
		}
	}

	/** Whether the pet has grown to the level it evolves at and has a kind to evolve into. */
	static boolean grown(StubItems.Stack pet) {
		return pet != null && pet.level >= EVOLVE_LEVEL && evolvesInto(pet.kind) != null;
	}

	/** What a pet kind evolves into, or null. */
	static StubItems.Kind evolvesInto(StubItems.Kind k) {
		return k == StubItems.PET ? TIGER_KING : null;
	}

	/** The slot (fighting or in the bag) of a pet grown to evolve, or -1. */
	private static int grownPet(StubGame.Actor p) {
		for (Map.Entry<Integer, StubItems.Stack> e : StubItems.of(p).slots.entrySet()) {
			if (e.getKey() < PlayerBag.STORE_START && grown(e.getValue())) {
				return e.getKey();
			}
		}
		return -1;
	}

	/** At world entry a grown pet is offered its evolution again. */
	void entered(StubGame.Session s) throws IOException {
		int pos = grownPet(s.actor);
		if (pos >= 0) {
			offer(s, pos);
		}
	}

	/**
	 * The offer of a grown pet's evolution: the guide push 11114 {byte 5, short slot, int cost,
	 * str evolved name, int icon, byte level, byte evolved grade, int icon now, byte grade now,
	 * str name now} (PetEvolve.doGetPetEvolveData).
	 */
	static void offer(StubGame.Session s, int pos) throws IOException {
		StubItems.Stack pet = StubItems.of(s.actor).slots.get(pos);
		StubItems.Kind next = evolvesInto(pet.kind);
		Message m = new Message(11114);
		m.putByte((byte) 5);
		m.putShort((short) pos);
		m.putInt(EVOLVE_COST);
		m.putString(next.name);
		m.putInt(PET_ICON);
		m.putByte(EVOLVE_LEVEL);
		m.putByte(next.grade);
		m.putInt(PET_ICON);
		m.putByte(pet.kind.grade);
		m.putString(petName(pet));
		s.send(m);
	}

	/**
	 * 15515 {short slot, int cost}: byte 0, int money1-3, the evolved pet item (Item.fromBytes), its
	 * detail (fromBytesDetail); else byte -1, str.
	 */
	private static Message evolve(StubGame.Actor p, short pos, int cost) {
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			String refused = pos >= PlayerBag.STORE_START || !grown(h.slots.get((int) pos)) ? "Trân thú này chưa thể tiến hóa!"
					: h.money3 < EVOLVE_COST ? "Không đủ bạc!" : null;
			if (refused != null) {
				return refuse(15515, refused);
			}
			h.money3 -= EVOLVE_COST;
			StubItems.Stack now = h.slots.get((int) pos);
			StubItems.Stack evolved = new StubItems.Stack(evolvesInto(now.kind), 1);
			evolved.level = now.level;
			evolved.exp = now.exp;
			evolved.skills.putAll(now.skills);
			h.slots.put((int) pos, evolved);
			Message m = new Message(15515);
			m.putByte((byte) 0);
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			StubItems.putItem(m, pos, evolved);
			putDetail(m, pos, evolved.kind.name, evolved.kind.grade, evolved.level, evolved.exp, evolved.skills);
			return m;
		}
	}

	/** Guide boxes: used from the bag, each lets its owner choose one of what it holds. */
	static final StubItems.Kind PET_BOX = new StubItems.Kind(5201, 31, "Rương trân thú", "Chọn một trân thú", 1, 1, 50, 179, 0);
	static final StubItems.Kind MOUNT_BOX = new StubItems.Kind(5202, 31, "Rương thú cưỡi", "Chọn một thú cưỡi", 1, 1, 50, 180, 0);

	static final StubItems.Kind WILDCAT = new StubItems.Kind(5003, 32, "Mèo rừng", "Trân thú", 1, 1, 0, 0, 0);
	static final StubItems.Kind[] PETS_IN_BOX = { StubItems.PET, WILDCAT };

	/** Mounts (type 11, the transport slot 15): the move speed they give (power 111). */
	static final StubItems.Kind[] MOUNTS = { new StubItems.Kind(5301, 11, "Ngựa nâu", "Thú cưỡi", 1, 1, 0, 111, 10),
			new StubItems.Kind(5302, 11, "Ngựa trắng", "Thú cưỡi", 2, 1, 0, 111, 12) };

	static StubItems.Kind mount(int id) {
		for (StubItems.Kind k : MOUNTS) {
			if (k.id == id) {
				return k;
			}
		}
		return null;
	}

	/** Pet food (Item.isPetExpItem: power 118), the exp it gives. */
	static final StubItems.Kind PET_FOOD = new StubItems.Kind(5401, 27, "Thịt tươi", "Trân thú ăn tăng 50 Exp", 1, 20, 5, 118, 50);

	/** The box of this kind at the slot, or a reason it is not there. */
	private static String boxRefused(StubGame.Actor p, StubItems.Kind box, short pos, int id) {
		StubItems.Stack s = StubItems.of(p).slots.get((int) pos);
		return s == null || s.kind != box || id != box.id ? "Vật phẩm không tồn tại" : null;
	}

	/**
	 * 12034 (pet box) {short slot, int item}: byte 0, byte n, n x {int id, str name, int level,
	 * int job, int compre, int grow, int icon, byte grade}; 12035 (mount box): byte 0, byte n, n x
	 * the mount (Item.fromBytesAtts2); else byte -1, str.
	 */
	private static Message boxList(StubGame.Actor p, StubItems.Kind box, short pos, int id) {
		int type = box == PET_BOX ? 12034 : 12035;
		String refused = boxRefused(p, box, pos, id);
		if (refused != null) {
			return refuse(type, refused);
		}
		Message m = new Message(type);
		m.putByte((byte) 0);
		if (box == PET_BOX) {
			m.putByte((byte) PETS_IN_BOX.length);
			for (StubItems.Kind k : PETS_IN_BOX) {
				m.putInt(k.id);
				m.putString(k.name);
				m.putInt(1); // level
				m.putInt(0); // job
				m.putInt(10); // compre
				m.putInt(10); // grow
				m.putInt(PET_ICON);
				m.putByte(k.grade);
			}
		} else {
			m.putByte((byte) MOUNTS.length);
			for (StubItems.Kind k : MOUNTS) {
				StubItems.putKind(m, k);
			}
		}
		return m;
	}

	/**
	 * 12032 {short slot, int item, int index} / 12033 {short slot, int item, int mount}: the box
	 * goes, what was chosen comes into the bag: byte 0, the item (processAddItemMsg), bool false
	 * (no world refresh); else byte -1, str.
	 */
	private static Message open(StubGame.Actor p, StubItems.Kind box, short pos, int id, StubItems.Kind chosen) {
		int type = box == PET_BOX ? 12032 : 12033;
		String refused = boxRefused(p, box, pos, id);
		if (refused == null && chosen == null) {
			refused = "Hãy chọn một thứ trong rương!";
		}
		if (refused != null) {
			return refuse(type, refused);
		}
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			h.slots.remove((int) pos);
			int at = StubItems.place(h, chosen, 1);
			StubItems.Stack got = h.slots.get(at);
			if (chosen.type == 11) {
				got.power1 = (byte) chosen.power;
				got.value1 = chosen.value;
			}
			Message m = new Message(type);
			m.putByte((byte) 0);
			m.putByte((byte) 1);
			m.putByte((byte) 1); // a new item
			m.putByte((byte) 1);
			m.putByte((byte) at);
			StubItems.putItem(m, at, got);
			m.putBoolean(false);
			return m;
		}
	}
}
