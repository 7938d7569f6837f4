/*
 * Part of the stand-in for the game's server: achievements and titles, a character's card, the
 * player's settings, the safe lock (second password) and the ad lists. VIP and top-up requests go
 * on to StubVip and StubPay. Replies follow the client's readers: Achieve,
 * MsgHandler.processAchieve*, PlayerCard.fromBytes, SafeLock,
 * MsgHandler.processSettingChangeMessage and Advertisement.doAdvertisementGetData.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubAccountExtras implements StubArea {

	/** One achievement: its kind (1-4, Achieve.ACHIEVE_TYPE), reward and the title it gives. */
	static final class Achievement {
		final short id;
		final byte kind;
		final String name;
		final int point;
		final String title;
		final String desc;
		final int exp;
		final int money1;
		final int level;

		Achievement(int id, int kind, String name, int point, String title, String desc, int exp, int money1,
				int level) {
			this.id = (short) id;
			this.kind = (byte) kind;
			this.name = name;
			this.point = point;
			this.title = title;
			this.desc = desc;
			this.exp = exp;
			this.money1 = money1;
			this.level = level;
		}

		/** Reached when the character's level is at least the one named. */
		boolean reached(StubGame.Actor p) {
			return p.level >= level;
		}
	}

	static final Achievement[] ACHIEVEMENTS = {
			new Achievement(1, 1, "Bước đầu", 10, "Tân thủ", "Vào thế giới lần đầu", 50, 200, 1),
			new Achievement(2, 1, "Trưởng thành", 20, "", "Đạt cấp 10", 100, 0, 10),
			new Achievement(3, 2, "Người giúp việc", 10, "Nhiệt tình", "Đạt cấp 5", 0, 100, 5),
			new Achievement(4, 4, "Lão làng", 50, "Lão làng", "Đạt cấp 30", 0, 500, 30) };

	/** Top-up achievements (11083): reached by top-ups, which the stand-in never credits. */
	static final Achievement[] PAY_ACHIEVEMENTS = {
			new Achievement(101, 3, "Nạp lần đầu", 20, "Hào phóng", "Nạp thẻ lần đầu", 0, 500, Integer.MAX_VALUE),
			new Achievement(102, 3, "Nạp 100.000", 50, "", "Tổng nạp đạt 100.000", 0, 2000, Integer.MAX_VALUE) };

	/** A 1 x 1 PNG: the picture of the stand-in's ads. */
	static final byte[] AD_IMAGE = { -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0,
			0, 1, 8, 2, 0, 0, 0, -112, 119, 83, -34, 0, 0, 0, 12, 73, 68, 65, 84, 120, -100, 99, -8, -33, -64, 0, 0, 4, 1,
			1, -128, -59, 42, 24, 93, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126 };

	final StubVip vip = new StubVip(this);

	private final StubPay pay = new StubPay();

	/** Claimed achievement ids, by actor id. */
	private final Map<Integer, Set<Short>> claimed = new HashMap<Integer, Set<Short>>();

	/** The title in use (an achievement id), by actor id. */
	private final Map<Integer, Short> titles = new HashMap<Integer, Short>();

	/** A card made anew (11021): what the client sent. */
	static final class Card {
		final short title;
		final byte background;
		final byte style;
		final String signature;

		Card(Message req) {
			title = req.getShort();
			background = req.getByte();
			style = req.getByte();
			signature = req.getString();
		}
	}

	/** The card made anew, by actor id. */
	private final Map<Integer, Card> cards = new HashMap<Integer, Card>();

	/** Settings the client sent (11006), by actor id. */
	private final Map<Integer, Integer> settings = new HashMap<Integer, Integer>();

	/** Safe lock codes, by account name. */
	private final Map<String, String> locks = new HashMap<String, String>();

	/** Accounts that asked for their lock to be reset. */
	private final Set<String> resets = new HashSet<String>();

	public synchronized boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		Message m;
		switch (req.getType()) {
		case 11021:
			cards.put(s.actor.id, new Card(req));
			m = card(game, s.actor.id, 11021);
			break;
		case 11022:
			m = card(game, req.getInt(), 11022);
			break;
		case 11023:
			m = achieveInfo(s.actor);
			break;
		case 11024:
			m = achieveList(s.actor, req);
			break;
		case 11025:
			m = claim(s.actor, req);
			break;
		case 11026:
			m = titleList(s.actor);
			break;
		case 11027:
			m = useTitle(s.actor, req);
			break;
		case 11050:
			m = seeAchievements(req);
			break;
		case 11083:
			m = payAchievements(req);
			break;
		case 11006:
			settings.put(s.actor.id, req.getInt());
			m = status(11006, 0);
			break;
		case 10009:
		case 11043:
		case 11044:
		case 11045:
		case 11047:
			m = safeLock(s.account.name, req);
			break;
		case 10012:
			m = ads(req);
			break;
		default:
			return vip.handle(game, s, req) || pay.handle(game, s, req);
		}
		s.send(m);
		return true;
	}

	/** The character's money1, as StubItems keeps it with its other money. */
	synchronized int money1(StubGame.Actor p) {
		return StubItems.of(p).money1;
	}

	synchronized void addMoney1(StubGame.Actor p, int n) {
		StubItems.of(p).money1 += n;
	}

	static Message status(int type, int status) {
		Message m = new Message(type);
		m.putByte((byte) status);
		return m;
	}

	static Message refuse(int type, String text) {
		Message m = status(type, -1);
		m.putString(text);
		return m;
	}

	private Set<Short> claimed(StubGame.Actor p) {
		Set<Short> set = claimed.get(p.id);
		if (set == null) {
			set = new HashSet<Short>();
			claimed.put(p.id, set);
		}
		return set;
	}

	private static Achievement byId(int id) {
		for (Achievement a : ACHIEVEMENTS) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/**
	 * 11022 {int id}, and 11021 for the card just made: status 0, then the character's card
	 * (PlayerCard.fromBytes): id, name, the title (its achievement id and title, else -1), sex,
	 * level, job, country, the three icons, pet icon 0 (no pet), background, style and signature,
	 * the weapon worn, the title's achievement, and no lines more. Title, background, style and
	 * signature are the last 11021's, else the title in use, 0, 0 and none. An unknown id gets the
	 * error push 5.
	 */
	private Message card(StubGame game, int id, int type) {
		StubGame.Actor p = game.actorById(id);
		if (p == null) {
			Message m = new Message(5);
			m.putByte((byte) 1);
			m.putString("Không tìm thấy nhân vật");
			return m;
		}
		Card made = cards.get(p.id);
		Short title = made != null ? Short.valueOf(made.title) : titles.get(p.id);
		Achievement a = title == null ? null : byId(title);
		StubCountry.Country c = game.area(StubCountry.class).countryOf(p);
		String weapon = "";
		for (Map.Entry<Integer, StubItems.Stack> e : StubItems.of(p).slots.entrySet()) {
			if (e.getKey() < com.hz.core.PlayerBag.BAG_START && e.getValue().kind.weapon()) {
				weapon = e.getValue().kind.name;
			}
		}
		Message m = status(type, 0);
		m.putInt(p.id);
		m.putString(p.name);
		m.putShort(a == null ? -1 : a.id);
		m.putString(a == null ? "" : a.title);
		m.putByte(p.sex);
		m.putShort(p.level);
		m.putByte(p.job);
		m.putString(c == null ? "" : c.name);
		m.putInt(p.icon1);
		m.putInt(p.icon2);
		m.putInt(p.icon3);
		m.putInt(0);
		m.putByte(made == null ? 0 : made.background);
		m.putByte(made == null ? 0 : made.style);
		m.putString(made == null ? "" : made.signature);
		m.putString(weapon);
		m.putString(a == null ? "" : a.name);
		m.putByte((byte) 0);
		return m;
	}

	/** 11023: title in use, points, rank, count, then per kind {new, reached, all}. */
	private Message achieveInfo(StubGame.Actor p) {
		Set<Short> got = claimed(p);
		int points = 0;
		for (Achievement a : ACHIEVEMENTS) {
			if (got.contains(a.id)) {
				points += a.point;
			}
		}
		Short title = titles.get(p.id);
		Message m = new Message(11023);
		m.putString(title == null ? "" : byId(title).title);
		m.putInt(points);
		m.putShort((short) -1); // rank: outside the ranked 200
		m.putShort((short) got.size());
		for (int kind = 1; kind <= 4; kind++) {
			int fresh = 0, reached = 0, all = 0;
			for (Achievement a : ACHIEVEMENTS) {
				if (a.kind == kind) {
					all++;
					if (a.reached(p)) {
						reached++;
						if (!got.contains(a.id)) {
							fresh++;
						}
					}
				}
			}
			m.putShort((short) fresh);
			m.putShort((short) reached);
			m.putShort((short) all);
		}
		return m;
	}

	/**
	 * 11024 {byte kind, byte tab, int page, short size}: the kind's achievements, tab 1 those
	 * reached and not claimed, 2 those claimed, 3 all of them.
	 */
	private Message achieveList(StubGame.Actor p, Message req) {
		byte kind = req.getByte();
		byte tab = req.getByte();
		int page = req.getInt();
		int size = req.getShort();
		List<Achievement> list = new ArrayList<Achievement>();
		for (Achievement a : ACHIEVEMENTS) {
			boolean got = claimed(p).contains(a.id);
			if (a.kind == kind && (tab == 1 ? a.reached(p) && !got : tab == 2 ? got : true)) {
				list.add(a);
			}
		}
		Message m = new Message(11024);
		m.putInt(list.size());
		List<Achievement> shown = page(list, page, size);
		m.putShort((short) shown.size());
		for (Achievement a : shown) {
			m.putShort(a.id);
			m.putString(a.name);
			m.putBoolean(false); // no short description: the client shows desc
			m.putInt(a.point);
			m.putString(a.title);
			m.putString(a.desc);
			m.putInt(a.exp);
			m.putInt(a.money1);
			m.putInt(0);
			m.putInt(0);
			m.putByte((byte) -1); // no item
		}
		return m;
	}

	/** Entries of the 1-based page of this size. */
	static <T> List<T> page(List<T> list, int page, int size) {
		int from = Math.max(0, (page - 1) * Math.max(size, 0));
		int to = Math.min(list.size(), from + Math.max(size, 0));
		return from >= to ? new ArrayList<T>() : list.subList(from, to);
	}

	/** 11025 {short id or -1 for all of the kind, byte kind}: the rewards of what is reached. */
	private Message claim(StubGame.Actor p, Message req) {
		short id = req.getShort();
		byte kind = req.getByte();
		List<Achievement> list = new ArrayList<Achievement>();
		for (Achievement a : ACHIEVEMENTS) {
			if ((id == -1 ? a.kind == kind : a.id == id) && a.reached(p) && !claimed(p).contains(a.id)) {
				list.add(a);
			}
		}
		if (list.isEmpty()) {
			return refuse(11025, id == -1 ? "Không có phần thưởng thành tựu để nhận" : "Chưa đạt thành tựu này");
		}
		int money = 0, exp = 0, points = 0;
		List<String> newTitles = new ArrayList<String>();
		for (Achievement a : list) {
			claimed(p).add(a.id);
			money += a.money1;
			exp += a.exp;
			points += a.point;
			if (a.title.length() > 0) {
				newTitles.add(a.title);
			}
		}
		addMoney1(p, money);
		Message m = new Message(11025);
		m.putByte((byte) list.size());
		m.putInt(money);
		m.putInt(0); // achievement gold
		m.putInt(0); // achievement points (money 13)
		putExp(m, p, exp);
		m.putInt(points);
		m.putByte((byte) newTitles.size());
		for (String t : newTitles) {
			m.putString(t);
		}
		m.putBoolean(false); // nothing dropped for a full bag
		m.putByte((byte) 0); // no items
		return m;
	}

	/** The highest level (Model.addValue keeps a level within it). */
	static final int MAX_LEVEL = 120;

	/**
	 * MsgHandler.processUpLevelMsg: the experience p gains; when it reaches the level's maximum
	 * (StubRecords.expMax) the levels gained, then the experience into the new level and its
	 * maximum (read as addHP and addMP, set as exp and expMax), no skill points and an attribute
	 * point a level, which the character has to add (Player.cp).
	 */
	static void putExp(Message m, StubGame.Actor p, int exp) {
		m.putInt(exp);
		int levels = 0;
		p.exp += Math.max(0, exp);
		while (p.level + levels < MAX_LEVEL && p.exp >= StubRecords.expMax(p.level + levels)) {
			p.exp -= StubRecords.expMax(p.level + levels);
			levels++;
		}
		p.level += levels;
		p.exp = Math.min(p.exp, StubRecords.expMax(p.level));
		m.putByte((byte) levels);
		if (levels > 0) {
			m.putInt(p.exp);
			m.putInt(StubRecords.expMax(p.level));
			m.putShort((short) 0); // skill points
			m.putByte((byte) levels); // attribute points
			StubItems.Holdings h = StubItems.of(p);
			synchronized (h) {
				h.cp += levels;
			}
		}
		m.putInt(0); // divine experience
		m.putByte((byte) 0);
	}

	/** 11026: the titles of the claimed achievements, {id, name, power, value, power, value}. */
	private Message titleList(StubGame.Actor p) {
		List<Achievement> list = new ArrayList<Achievement>();
		for (Achievement a : ACHIEVEMENTS) {
			if (a.title.length() > 0 && claimed(p).contains(a.id)) {
				list.add(a);
			}
		}
		Message m = new Message(11026);
		m.putByte((byte) list.size());
		for (Achievement a : list) {
			m.putShort(a.id);
			m.putString(a.title);
			m.putByte((byte) 0); // no powers
			m.putShort((short) 0);
			m.putByte((byte) 0);
			m.putShort((short) 0);
		}
		return m;
	}

	/** 11027 {short id, -1 takes the title off}. */
	private Message useTitle(StubGame.Actor p, Message req) {
		short id = req.getShort();
		Achievement a = byId(id);
		if (id != -1 && (a == null || a.title.length() == 0 || !claimed(p).contains(id))) {
			return refuse(11027, "Mi chưa có danh hiệu này");
		}
		if (id == -1) {
			titles.remove(p.id);
		} else {
			titles.put(p.id, id);
		}
		Message m = status(11027, 0);
		m.putString(id == -1 ? "" : a.title);
		for (int i = 0; i < 4; i++) {
			m.putShort((short) 0); // powers and values
		}
		return m;
	}

	/** 11050 {int id, byte playType, byte seeType, int page, short size}: another's achievements. */
	private Message seeAchievements(Message req) {
		int id = req.getInt();
		req.getByte();
		req.getByte();
		int page = req.getInt();
		int size = req.getShort();
		Set<Short> got = claimed.get(id);
		List<Achievement> list = new ArrayList<Achievement>();
		for (Achievement a : ACHIEVEMENTS) {
			if (got != null && got.contains(a.id)) {
				list.add(a);
			}
		}
		Message m = new Message(11050);
		m.putInt(list.size());
		List<Achievement> shown = page(list, page, size);
		m.putShort((short) shown.size());
		for (Achievement a : shown) {
			m.putString(a.name);
			m.putInt(a.point);
			m.putString(a.desc);
		}
		return m;
	}

	/**
	 * 11083 {int page, short size}: the top-up achievements. None can be taken here: the
	 * stand-in credits no top-up.
	 */
	private static Message payAchievements(Message req) {
		int page = req.getInt();
		int size = req.getShort();
		List<Achievement> shown = page(java.util.Arrays.asList(PAY_ACHIEVEMENTS), page, size);
		Message m = new Message(11083);
		m.putInt(PAY_ACHIEVEMENTS.length);
		m.putShort((short) shown.size());
		for (Achievement a : shown) {
			m.putBoolean(false); // no item
			m.putString("Nạp thẻ để nhận");
			m.putShort(a.id);
			m.putByte(a.kind);
			m.putString(a.name);
			m.putInt(a.point);
			m.putString(a.title);
			m.putString(a.desc);
			m.putInt(a.exp);
			m.putInt(a.money1);
			m.putInt(0);
			m.putInt(0);
			m.putBoolean(false); // not reached
		}
		return m;
	}

	/** 10009 verify, 11043 set, 11044 change, 11045 remove, 11047 reset. */
	private Message safeLock(String account, Message req) {
		String code = locks.get(account);
		switch (req.getType()) {
		case 10009:
			return code != null && !code.equals(req.getString()) ? refuse(10009, "Mã an toàn không đúng")
					: status(10009, 0);
		case 11043: {
			String set = req.getString();
			if (code != null) {
				return refuse(11043, "Mi đã đặt khóa an toàn rồi");
			}
			if (set.length() == 0) {
				return refuse(11043, "Hãy nhập mã an toàn");
			}
			locks.put(account, set);
			return status(11043, 0);
		}
		case 11044: {
			String old = req.getString();
			String set = req.getString();
			if (code == null || !code.equals(old)) {
				return refuse(11044, "Mã an toàn cũ không đúng");
			}
			if (set.length() == 0) {
				return refuse(11044, "Hãy nhập mã an toàn mới");
			}
			locks.put(account, set);
			return status(11044, 0);
		}
		case 11045:
			if (code == null || !code.equals(req.getString())) {
				return refuse(11045, "Mã an toàn không đúng");
			}
			locks.remove(account);
			resets.remove(account);
			return status(11045, 0);
		default: {
			Message m = new Message(11047);
			if (code == null) {
				m.putString("Mi chưa đặt khóa an toàn");
			} else if (!resets.add(account)) {
				m.putString("Yêu cầu đặt lại khóa an toàn đã được ghi nhận trước đó");
			} else {
				m.putString("Đã ghi nhận yêu cầu đặt lại khóa an toàn, khóa sẽ được gỡ sau 7 ngày");
			}
			return m;
		}
		}
	}

	/** 10012 {str screen, byte adType, int cpId}: one ad of the asked type. */
	private static Message ads(Message req) {
		String screen = req.getString();
		byte type = req.getByte();
		int cpId = req.getInt();
		Message m = new Message(10012);
		m.putInt(cpId);
		m.putByte(type);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putBoolean(true);
		m.putBytes(AD_IMAGE);
		m.putString(type == 0 ? "Chào mừng đến máy chủ thử (" + screen + ")" : "Sự kiện mới trong game");
		m.putString("http://127.0.0.1/");
		return m;
	}
}
