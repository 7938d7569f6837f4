/*
 * Part of the stand-in for the game's server: the items with a use of their own, which the
 * grocer sells. A skill book teaches its skill to the player, a pet's skill book or seal book to
 * a pet (preview 14007/14016, then 14008/14017: Skill.doUseLearnSkillItem and
 * doUsePetSealItemLearnSkill); the colour box shows the rewards of the days it is held
 * (11130, ColorBox.doColorBoxLookUp) and, opened as a chest, gives the reward of the last day
 * reached (StubItems.bag); a transformation card transforms the character for an hour, or adds
 * the hour to the same card's (12042, PlayerTurnMonster.doUseTurnMonsterCard), and 11142 ends
 * it. What is learnt and the card in force are each character's state here.
 */
package com.hz.stub.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

final class StubItemUses implements StubArea {

	/** A skill book (Item.isSkillBook: type 31): its value is the skill it teaches the player. */
	static final StubItems.Kind SKILL_BOOK = new StubItems.Kind(5302, 31, "Sách Hồi khí", "Học kĩ năng Hồi khí", 2, 1, 60, 0, 102);

	/** Skills pets learn from books: no SP spent, the book is the price. */
	static final StubItems.SkillKind[] PET_SKILLS = { new StubItems.SkillKind(201, "Cắn xé", 0, 0),
			new StubItems.SkillKind(202, "Vồ mồi", 0, 0) };

	/** A pet seal book (Item.isPetSealSkillBook: power 186): its value is the skill it teaches a pet. */
	static final StubItems.Kind SEAL_BOOK = new StubItems.Kind(5303, 31, "Sách phong ấn Vồ mồi", "Dạy trân thú kĩ năng Vồ mồi", 2, 1, 60, 186, 202);

	/** The colour box (Item.isColorBox: power 184): the reward of each day it is held {day, item id, count}. */
	static final StubItems.Kind COLOR_BOX = new StubItems.Kind(5304, 28, "Rương đăng nhập", "Giữ đủ ngày rồi mở nhận thưởng", 3, 1, 80, 184, 0);

	static final StubItems.Kind[] BOX_ITEMS = { StubItems.RED_POTION, StubItems.RUBY, StubItems.EXP_PILL };

	static final int[] BOX_DAY = { 1, 3, 7 }, BOX_COUNT = { 5, 2, 1 };

	/** A transformation card (power 185): its value is the card's id (PlayerTurnMonster.pId). */
	static final StubItems.Kind CARD = new StubItems.Kind(5305, 28, "Thẻ biến thân Hổ", "Biến thành hổ trong một giờ", 3, 5, 100, 185, 1);

	/** What the card gives: Lực Chém +10 and Sức +5, the pet look of icon 1, a skill, for an hour. */
	static final short[] CARD_POWERS = { 58, 10, 1, 5, 0, 0 };

	static final long CARD_MS = 3600000L;

	/** The card in force by character: its id and until when. */
	private static final Map<StubGame.Actor, long[]> CARDS =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, long[]>());

	static StubItems.SkillKind skill(int id) {
		for (StubItems.SkillKind k : PET_SKILLS) {
			if (k.id == id) {
				return k;
			}
		}
		return StubItems.skillKind(id);
	}

	@Override
	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			switch (req.getType()) {
			case 14007:
			case 14016:
				learn(s, h, req, false);
				return true;
			case 14008:
			case 14017:
				learn(s, h, req, true);
				return true;
			case 11130:
				colorBox(s, h, req);
				return true;
			case 12042:
				card(s, h, req);
				return true;
			case 11142:
				CARDS.remove(s.actor);
				Message m = new Message(11142);
				m.putByte((byte) 0);
				m.putBoolean(false);
				putSkillData(m, s.actor);
				s.send(m);
				return true;
			}
		}
		return false;
	}

	/**
	 * 14007/14016 {short book slot, short pet slot (-1: the player)}: {byte 0, int 0, byte 0, int SP
	 * it takes, short skill, byte the level it brings, byte 1, the skill}; 14008/14017 {int skill,
	 * byte level, bool, short book slot, short pet slot}: the book is used up, {byte 0, int SP left,
	 * the skill, bool false, byte 1, short the book's slot}. A 14016/14017 book is a seal book, the
	 * others a skill book (a pet's with a pet slot); else {byte -1, str}.
	 */
	private static void learn(StubGame.Session s, StubItems.Holdings h, Message req, boolean commit) throws IOException {
		int id = commit ? req.getInt() : 0;
		int asked = commit ? req.getByte() : 0;
		if (commit) {
			req.getBoolean();
		}
		int bookPos = req.getShort();
		int petPos = req.getShort();
		StubItems.Stack book = h.slots.get(bookPos);
		StubItems.Stack pet = petPos < 0 ? null : StubPets.petAt(s.actor, petPos);
		boolean seal = req.getType() == 14016 || req.getType() == 14017;
		StubItems.Kind kind = seal ? SEAL_BOOK : petPos < 0 ? SKILL_BOOK : StubPets.SKILL_BOOK;
		if (book == null || book.kind != kind || bookPos < PlayerBag.BAG_START || petPos >= 0 && pet == null) {
			s.send(StubItems.refuse(req.getType(), "Không thể dùng sách này"));
			return;
		}
		StubItems.SkillKind k = skill(kind.value);
		Map<Integer, Integer> skills = pet == null ? h.skills : pet.skills;
		Integer has = skills.get(k.id);
		int level = has == null ? 1 : has + 1;
		String refused = level > StubItems.SKILL_MAX_LEVEL ? "Kĩ năng đã đạt cấp cao nhất"
				: pet == null && h.sp < k.sp * level ? "Điểm kĩ năng không đủ"
				: commit && (id != k.id || asked != level) ? "Không thể dùng sách này" : null;
		if (refused != null) {
			s.send(StubItems.refuse(req.getType(), refused));
			return;
		}
		Message m = new Message(req.getType());
		m.putByte((byte) 0);
		if (!commit) {
			m.putInt(0);
			m.putByte((byte) 0);
			m.putInt(k.sp * level);
			m.putShort((short) k.id);
			m.putByte((byte) level);
			m.putByte((byte) 1);
			StubItems.putSkill(m, k, level);
			s.send(m);
			return;
		}
		if (pet == null) {
			h.sp -= k.sp * level;
		}
		skills.put(k.id, level);
		StubItems.take(h, bookPos, 1);
		m.putInt(pet == null ? h.sp : 0);
		StubItems.putSkill(m, k, level);
		m.putBoolean(false);
		m.putByte((byte) 1);
		m.putShort((short) bookPos);
		s.send(m);
	}

	/** The day of holding the colour box it has reached (1 the day it came), up to the last. */
	private static int boxDay(StubItems.Stack box) {
		long held = ChronoUnit.DAYS.between(box.got, LocalDate.now()) + 1;
		return (int) Math.min(held, BOX_DAY[BOX_DAY.length - 1]);
	}

	/**
	 * 11130 {short slot, int player (0: one's own)}: {byte 0, byte the day reached, byte the last
	 * day, byte n, n x {byte day, byte 1, byte count, the item's kind}}; else {byte -1, str}.
	 */
	private static void colorBox(StubGame.Session s, StubItems.Holdings h, Message req) throws IOException {
		int pos = req.getShort();
		req.getInt();
		StubItems.Stack box = h.slots.get(pos);
		if (box == null || box.kind != COLOR_BOX) {
			s.send(StubItems.refuse(11130, "Không có rương này"));
			return;
		}
		Message m = new Message(11130);
		m.putByte((byte) 0);
		m.putByte((byte) boxDay(box));
		m.putByte((byte) BOX_DAY[BOX_DAY.length - 1]);
		m.putByte((byte) BOX_DAY.length);
		for (int i = 0; i < BOX_DAY.length; i++) {
			m.putByte((byte) BOX_DAY[i]);
			m.putByte((byte) 1);
			m.putByte((byte) BOX_COUNT[i]);
			StubItems.putKind(m, BOX_ITEMS[i]);
		}
		s.send(m);
	}

	/**
	 * A chest opened (12001 kind 4, after its kind byte): byte 0 (nothing else taken) and what it
	 * gives (processAddItemMsg): the colour box the reward of the last day reached, others nothing.
	 */
	static void putChest(Message m, StubItems.Holdings h, StubItems.Stack chest) {
		m.putByte((byte) 0);
		int day = -1;
		for (int i = 0; chest.kind == COLOR_BOX && i < BOX_DAY.length; i++) {
			if (BOX_DAY[i] <= boxDay(chest)) {
				day = i;
			}
		}
		if (day < 0) {
			m.putByte((byte) 0);
			return;
		}
		StubItems.Kind k = BOX_ITEMS[day];
		StubShop.putAdded(m, StubItems.place(h, k, BOX_COUNT[day]), k, BOX_COUNT[day]);
	}

	/**
	 * 12042 {int item id, short slot}: the card is used up; {byte 0 (none in force) or 2 (another
	 * replaced), the card (PlayerTurnMonster.setPlayerTurnMonsterInfo), the skill data}, or the same
	 * card's hour added: {byte 1, str, long ms left}; else {byte -1, str}.
	 */
	private static void card(StubGame.Session s, StubItems.Holdings h, Message req) throws IOException {
		int id = req.getInt();
		int pos = req.getShort();
		StubItems.Stack st = h.slots.get(pos);
		if (st == null || st.kind != CARD || id != CARD.id || pos < PlayerBag.BAG_START) {
			s.send(StubItems.refuse(12042, "Không phải thẻ biến thân"));
			return;
		}
		StubItems.take(h, pos, 1);
		long now = System.currentTimeMillis();
		long[] inForce = CARDS.get(s.actor);
		Message m = new Message(12042);
		if (inForce != null && inForce[1] > now && inForce[0] == CARD.value) {
			inForce[1] += CARD_MS;
			m.putByte((byte) 1);
			m.putString("Thời gian biến thân tăng thêm 1 giờ");
			m.putLong(inForce[1] - now);
			s.send(m);
			return;
		}
		m.putByte((byte) (inForce != null && inForce[1] > now ? 2 : 0));
		CARDS.put(s.actor, new long[] { CARD.value, now + CARD_MS });
		m.putShort(CARD.value);
		m.putString("Hổ");
		for (short p : CARD_POWERS) {
			m.putShort(p);
		}
		m.putShort((short) StubPets.PET_ICON);
		m.putLong(CARD_MS);
		m.putByte((byte) 1);
		m.putString(PET_SKILLS[0].name);
		m.putByte((byte) 1);
		putSkillData(m, s.actor);
		s.send(m);
	}

	/** Player.fromSkillData: no skill changes, then the auto battle skills. */
	private static void putSkillData(Message m, StubGame.Actor p) {
		m.putByte((byte) 0);
		StubItems.putAutoSkills(m, p);
	}
}
