/*
 * Part of the stand-in for the game's server: countries (create, apply and join, information,
 * the member and application lists, jobs and the throne, buildings, donations, notice, the storage
 * of items members put in for honour and others take for it, the king's commands and the wars he
 * declares on other countries, the war's soldiers and helpers, armies, stratagems and report, the
 * missions its buildings offer (published by the king or chancellor, entrusted by the officers to
 * members, taken by the members) and its activation), alliances of countries, and each
 * character's city (information, entry to its map, treasury, name and sign). Replies follow
 * Country, City and MsgHandler's readers; the state is the countries made by the players of this
 * server.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubCountry implements StubArea {

	/** Rank of the king; the officers are 2 to 4. */
	static final byte KING = 1;

	/** A practice war: rounds, buildings (6 a side), their hp (the cells CountryWar draws), a round's time in ms. */
	static final byte WAR_ROUNDS = 3, WAR_BUILDS = 12, WAR_BUILD_HP = 5;

	static final int WAR_ROUND_TIME = 60000;

	/** The war places' top level, and the money3 from the treasury each level up costs (times the level). */
	static final int WAR_PLACE_MAX = 5, WAR_PLACE_COST = 1000;

	/** Rank of a member without office: every member holds a city (Define's "city lord"). */
	static final byte MEMBER = 5;

	/** Buildings of a country (Define.getBuildingText 1-13); palace and camp start built. */
	static final int BUILDINGS = 13;

	static final int FREE_LAND = 5;

	static final int MAX_PEOPLE = 50;

	/** The king's commands (Country.getComandList) and how long each cools after use. */
	static final int COMMANDS = 10;

	static final int COMMAND_COOL_MINUTES = 24 * 60;

	/** What a new city holds in its treasury (money1, money2, money3). */
	static final int CITY_MONEY3 = 500;

	/** Country status (Country.STATUS_*): a new country is inactive until its king activates it. */
	static final byte NORMAL = 1, INACTIVE = 2;

	/** What activating a country costs its king, in money3 (the login reply's fee). */
	static final int ACTIVATE_FEE = 1000;

	/**
	 * The missions the buildings offer (StubWorld.MISSIONS that no NPC gives): {building, mission
	 * id, how many members may take it (-1: any number)}.
	 */
	static final int[][] OFFERED = { { 1, 21, -1 }, { 1, 22, 3 }, { 2, 23, 5 }, { 3, 24, -1 } };

	/** How many missions a country may have published at once (its mission points). */
	static final int MISSION_POINTS = 3;

	static final class Country {
		final int id;
		String name;
		final long created = System.currentTimeMillis();
		String affiche = "";
		boolean openRecruit;
		int taxRate;
		int entry1;
		int entry3;
		boolean onlineNotify;
		int money1;
		int money3;
		int wood;
		int stone;
		int iron;
		int freeLand = FREE_LAND;
		int issuePoint = MISSION_POINTS;
		byte status = INACTIVE;
		final int[] levels = new int[BUILDINGS + 1];
		/** actor id -> rank, in joining order */
		final Map<Integer, Byte> members = new LinkedHashMap<Integer, Byte>();
		final List<Integer> applicants = new ArrayList<Integer>();
		/** When the country's siege of the enemy strongholds (country boss) ends; 0: not activated. */
		long siegeEnd;
		/** garrison left in each stronghold of the siege */
		final int[] garrison = new int[STRONGHOLDS.length];
		/** The levels of the country's own war places (positions 0-5: palace, walls, towers). */
		final int[] warLevels = { 1, 1, 1, 1, 1, 1 };
		/**
		 * When the country's war began (0: none), whether it is a practice (the country attacks) or
		 * the war declared on it (it defends), and where each member who entered stands.
		 */
		long warStart;
		boolean warPractice;
		/** whether the country's members in the war attack (a practice, or a war it declared) */
		boolean warAttack;
		/** when each of the king's commands (1-10) was last used */
		final long[] commandUsed = new long[COMMANDS + 1];
		final Map<Integer, Byte> warriors = new LinkedHashMap<Integer, Byte>();
		/** the war's report: what happened, by round; and the stratagems used in it */
		final Map<Integer, List<String>> warReport = new LinkedHashMap<Integer, List<String>>();
		final List<Integer> warCommandsUsed = new ArrayList<Integer>();
		/** the storage: what members put in, each taken for the honour its giver asked */
		final List<Stored> store = new ArrayList<Stored>();
		/** the alliance (thế lực) it belongs to, or null */
		Union union;
		/**
		 * the war's soldiers (members, and allies' players come to help), the members who asked to
		 * fight in it (15054) and the allies' players who asked to help (15058)
		 */
		final List<Integer> soldiers = new ArrayList<Integer>();
		final List<Integer> soldierApplicants = new ArrayList<Integer>();
		final List<Integer> helperApplicants = new ArrayList<Integer>();
		/** the published missions (in publishing order) and the members who took each */
		final Map<Integer, List<Integer>> published = new LinkedHashMap<Integer, List<Integer>>();
		/** the members each entrusted mission is entrusted to: only they may take it */
		final Map<Integer, List<Integer>> entrusted = new HashMap<Integer, List<Integer>>();

		Country(int id, String name) {
			this.id = id;
			this.name = name;
			levels[1] = 1;
			levels[2] = 1;
		}

		int built() {
			int n = 0;
			for (int i = 1; i <= BUILDINGS; i++) {
				if (levels[i] > 0) {
					n++;
				}
			}
			return n;
		}
	}

	/** An alliance of countries: its members, the leader first, and the countries asking to join. */
	static final class Union {
		final int id;
		final String name;
		final List<Country> members = new ArrayList<Country>();
		final List<Country> applicants = new ArrayList<Country>();

		Union(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	private final Map<Integer, Union> unions = new LinkedHashMap<Integer, Union>();

	private int nextUnion = 1;

	/** The country storage's slots (Country.numStore). */
	static final byte STORE_SLOTS = 30;

	/** Items in a country's storage, by the uid the client keys them with. */
	static final class Stored {
		final long uid;
		final StubItems.Kind kind;
		final int quantity;
		final int honor;

		Stored(long uid, StubItems.Kind kind, int quantity, int honor) {
			this.uid = uid;
			this.kind = kind;
			this.quantity = quantity;
			this.honor = honor;
		}
	}

	private long nextUid = 1;

	/** The siege's strongholds: {level, garrison, icon, money1, money3, iron, wood, rock}. */
	static final int[][] STRONGHOLDS = { { 10, 3, 0, 0, 500, 100, 0, 0 }, { 20, 5, 1, 0, 1000, 0, 200, 0 },
			{ 30, 8, 2, 10, 2000, 0, 0, 300 } };

	/** The net battle group (StubBattle.GROUPS) that stands guard in every stronghold. */
	static final int GUARDS = 30001;

	/** How long an activated siege lasts. */
	static final long SIEGE_TIME = 30 * 60 * 1000L;

	static final class City {
		String name;
		String sign = "";
		int money1;
		int money2;
		int money3 = CITY_MONEY3;
	}

	private final Map<Integer, Country> countries = new LinkedHashMap<Integer, Country>();

	/** actor id -> country id */
	private final Map<Integer, Integer> memberOf = new HashMap<Integer, Integer>();

	/** The money3 a member takes once a day from the country's gift officer (15074). */
	static final int DAILY_GIFT = 100;

	/** actor id -> the day (days since the epoch) the member last took the daily gift */
	private final Map<Integer, Long> giftDay = new HashMap<Integer, Long>();

	/** actor id -> honour earned by donations */
	private final Map<Integer, Integer> honour = new HashMap<Integer, Integer>();

	/** master (actor) id -> city */
	private final Map<Integer, City> cities = new HashMap<Integer, City>();

	private int nextId = 1;

	/** A war declared on a country (target id -> declaration), answered by its king (15048). */
	static final class Declaration {
		final Country from;
		final int money1;
		final int money3;
		final boolean practice;
		final String time;
		/** 0 not yet, 1 agreed to pay (or take the invitation), 2 refused */
		byte answer;

		Declaration(Country from, int money1, int money3, boolean practice) {
			this.from = from;
			this.money1 = money1;
			this.money3 = money3;
			this.practice = practice;
			this.time = new java.text.SimpleDateFormat("dd/MM HH:mm").format(new java.util.Date());
		}
	}

	private final Map<Integer, Declaration> declared = new LinkedHashMap<Integer, Declaration>();

	/** The area that keeps each character's country, for the player records (putCountry). */
	private static final Map<StubGame.Actor, StubCountry> AREA =
			java.util.Collections.synchronizedMap(new java.util.WeakHashMap<StubGame.Actor, StubCountry>());

	/**
	 * Player.fromBytes and Model.fromBytes: int countryId (-1: none) [, str name, byte rank], for
	 * the player records of the enter and refresh replies and of the players around.
	 */
	static void putCountry(Message m, StubGame.Actor p) {
		StubCountry area = AREA.get(p);
		if (area == null) {
			m.putInt(-1);
			return;
		}
		synchronized (area) {
			Country c = area.countryOf(p);
			m.putInt(c == null ? -1 : c.id);
			if (c != null) {
				m.putString(c.name);
				m.putByte(area.rankOf(p));
			}
		}
	}

	/** Characters who play on other lines of the game (kept by name only): id -> name. */
	private final Map<Integer, String> others = new HashMap<Integer, String>();

	/** Ids of those characters, below the ids of this server's characters. */
	private int nextOther = 1;

	/**
	 * A country founded by king, a character of another line, as 15001 makes one; open tells
	 * whether it takes applicants at once. Returns its id.
	 */
	public synchronized int found(String king, String name, boolean open) {
		int id = nextOther++;
		others.put(id, king);
		Country c = create(id, name);
		c.openRecruit = open;
		return c.id;
	}

	/** An applicant to the country who plays on another server line (kept by name only). */
	public synchronized void apply(int country, String name) {
		int id = nextOther++;
		others.put(id, name);
		countries.get(country).applicants.add(id);
	}

	/**
	 * Country from declares war on country to (a practice war: an invitation), with the war money
	 * asked for, as its king does on another line of the game.
	 */
	public synchronized void declare(int from, int to, int money1, int money3, boolean practice) {
		declared.put(to, new Declaration(countries.get(from), money1, money3, practice));
	}

	/** The rank the character named name holds in its country, or 0. */
	public synchronized byte rank(String name) {
		for (Country c : countries.values()) {
			for (Map.Entry<Integer, Byte> e : c.members.entrySet()) {
				if (name.equals(others.get(e.getKey()))) {
					return e.getValue();
				}
			}
		}
		return 0;
	}

	/** The level, job and sex of a character, or of one kept by name only. */
	private StubGame.Actor actor(StubGame game, int id) {
		StubGame.Actor a = game.actorById(id);
		return a != null ? a : new StubGame.Actor(id, others.get(id), (byte) 0, (byte) 0, (byte) 1, 0, 0, 0);
	}

	private Country create(int king, String name) {
		Country c = new Country(nextId++, name);
		c.members.put(king, KING);
		countries.put(c.id, c);
		memberOf.put(king, c.id);
		return c;
	}

	@Override
	public synchronized boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		switch (req.getType()) {
		case 15011:
			apply(game, s, req);
			return true;
		case 15013:
			deal(game, s, req);
			return true;
		case 15014:
			kick(game, s, req);
			return true;
		case 14543:
			s.send(attack(s, req.getByte()));
			return true;
		case 10510:
			enterCity(game, s, req.getInt());
			return true;
		}
		Message reply = reply(game, s.actor, req);
		if (reply != null) {
			s.send(reply);
		}
		return reply != null;
	}

	/** The reply to one of the area's requests that changes no one else's state, or null: not the area's. */
	private Message reply(StubGame game, StubGame.Actor p, Message req) {
		int type = req.getType();
		switch (type) {
		case 15001:
			return create(p, req);
		case 15002:
			return info(game, p, req);
		case 15004:
			return list(req);
		case 15012:
			return applicants(game, p, req);
		case 15015:
			return leave(p);
		case 15016:
			return members(game, req);
		case 15018:
			return adjustJob(p, req);
		case 15019:
			return passThrone(p, req);
		case 15020:
		case 15021:
			return building(p, req);
		case 15023:
			return donate(p, req);
		case 15034:
			return affiche(p, req);
		case 15037:
			return mainMenu(p);
		case 15028:
			return buildingMissions(p, req.getByte());
		case 15029:
			return publish(p, req);
		case 15030:
			return entrustList(game, p);
		case 15031:
			return entrustMembers(game, p, req);
		case 15032:
			return entrust(p, req);
		case 15033:
			return validMissions(game, p);
		case 15003:
			return activate(p, req.getInt());
		case 15077:
			return onlineNotify(p, req);
		case 15005:
		case 15006:
			return recruit(p, req);
		case 15007:
			return taxRate(p, req);
		case 15008:
			return entryRate(p, req);
		case 15071:
		case 15072:
		case 15073:
			return warRanking(game, p, req);
		case 14550:
			return siegeOffer(p);
		case 14549:
			return siegeActivate(p);
		case 14541:
		case 14542:
			return siege(p, type);
		case 14544:
		case 14546:
			return ok(type);
		case 15057:
			return campInfo(game, p);
		case 15039:
			return warEnter(p, req.getBoolean());
		case 15040:
			return warRefresh(p);
		case 15042:
			return warArmy(game, p, req.getByte(), req.getInt());
		case 15041:
			return warArmies(game, p, req.getByte(), req.getByte(), req.getShort());
		case 15052:
			return warFighting(game, p);
		case 15053:
			return warReport(p);
		case 15044:
			return warCommands(p);
		case 15045:
			return warCommandUse(p, req.getShort());
		case 15049:
			return warPlaces(p);
		case 15074:
			return dailyGift(p);
		case 15022:
			return command(p, req);
		case 15046:
		case 15076:
			return warTargets(p, req);
		case 15047:
			return declareWar(p, req);
		case 15024:
			return storePut(p, req);
		case 15026:
			return storeList(p);
		case 15027:
			return storeGet(p, req);
		case 15050:
			return warPlaceUp(p, req.getByte());
		case 15051:
			return declaration(p);
		case 15048:
			return answer(p, req.getByte());
		case 15064:
			return myUnion(p);
		case 15063:
			return unions(p, req);
		case 15062:
			return unionCreate(p, req.getString().trim());
		case 15065:
			return unionApply(p, req.getInt());
		case 15067:
			return unionDeal(p, req.getInt(), req.getBoolean());
		case 15068:
			return unionRemove(p, req.getInt());
		case 15069:
			return unionQuit(p);
		case 15070:
			return unionLead(p, req.getInt());
		case 15058:
			return unionHelp(p, req.getInt());
		case 15054:
			return soldierApply(p);
		case 15055:
			return soldiers(game, p, req);
		case 15056:
			return soldierDeal(p, req.getInt(), req.getBoolean(), req.getByte());
		case 15059:
			return soldierRemove(p, req.getInt());
		case 15066:
			return wars(p, req);
		case 15060:
			return countryOf(p) == null ? refuse(type, "Mi chưa gia nhập quốc gia")
					: refuse(type, "Quốc gia mi không có quốc chiến thắng lợi để trừng phạt");
		case 10511:
			return cityInfo(game, req);
		case 10512:
			return cityMoney(p, req);
		case 10513:
		case 10514:
			return cityText(p, req);
		}
		return null;
	}

	static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	private static Message ok(int type) {
		Message m = new Message(type);
		m.putByte((byte) 0);
		return m;
	}

	synchronized Country countryOf(StubGame.Actor p) {
		Integer id = memberOf.get(p.id);
		return id == null ? null : countries.get(id);
	}

	private byte rankOf(StubGame.Actor p) {
		Country c = countryOf(p);
		return c == null ? 0 : c.members.get(p.id);
	}

	/** 15035 {int id, str name, byte rank}: the player's country changed (joined, or -1: put out). */
	private static void notify(StubGame game, int actorId, Country c, byte rank) {
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == actorId) {
				Message m = new Message(15035);
				m.putInt(c == null ? -1 : c.id);
				m.putString(c == null ? "" : c.name);
				m.putByte(rank);
				try {
					o.send(m);
				} catch (IOException e) {
					// that client has gone; its session closes by itself
				}
			}
		}
	}

	private void join(StubGame game, Country c, int actorId) {
		c.applicants.remove((Integer) actorId);
		c.members.put(actorId, MEMBER);
		memberOf.put(actorId, c.id);
		StubGame.Actor a = game.actorById(actorId);
		if (a != null) {
			AREA.put(a, this);
		}
		for (Country o : countries.values()) {
			o.applicants.remove((Integer) actorId);
		}
		notify(game, actorId, c, MEMBER);
	}

	private void drop(Country c, int actorId) {
		c.members.remove(actorId);
		memberOf.remove(actorId);
		if (c.members.isEmpty()) {
			countries.remove(c.id);
		}
	}

	// ------------------------------------------------------------------ joining

	/** 15001 {str name}: the founder becomes king; the reply gives the money left by kind. */
	private Message create(StubGame.Actor p, Message req) {
		String name = req.getString().trim();
		if (name.length() == 0) {
			return refuse(15001, "Tên quốc gia không được trống");
		}
		if (countryOf(p) != null) {
			return refuse(15001, "Mi đã có quốc gia");
		}
		for (Country c : countries.values()) {
			if (c.name.equals(name)) {
				return refuse(15001, "Tên quốc gia đã có người dùng");
			}
		}
		Country c = create(p.id, name);
		AREA.put(p, this);
		Message m = ok(15001);
		m.putInt(c.id);
		m.putShort((short) 11);
		m.putInt(StubItems.money(p, 11));
		return m;
	}

	/** 15011 {int id}: joins at once while the country recruits, else waits for its officers. */
	private void apply(StubGame game, StubGame.Session s, Message req) throws IOException {
		Country c = countries.get(req.getInt());
		if (c == null) {
			s.send(refuse(15011, "Quốc gia không tồn tại"));
			return;
		}
		if (countryOf(s.actor) != null) {
			s.send(refuse(15011, "Mi đã có quốc gia, hãy rời quốc gia trước"));
			return;
		}
		if (c.applicants.contains(s.actor.id)) {
			s.send(refuse(15011, "Mi đã gửi yêu cầu, hãy đợi xác nhận"));
			return;
		}
		if (c.members.size() >= MAX_PEOPLE) {
			s.send(refuse(15011, "Quốc gia đã đủ người"));
			return;
		}
		s.send(ok(15011));
		if (c.openRecruit) {
			join(game, c, s.actor.id);
		} else {
			c.applicants.add(s.actor.id);
		}
	}

	/** 15012 {short perPage, int page}: the applicants, Country.fromBytesMemberList's short form. */
	private Message applicants(StubGame game, StubGame.Actor p, Message req) {
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(1, req.getInt());
		Country c = countryOf(p);
		Message m = new Message(15012);
		if (c == null) {
			m.putInt(-1);
			m.putString("Mi chưa có quốc gia");
			return m;
		}
		return putMembers(m, game, c, c.applicants, perPage, page, null);
	}

	/**
	 * Country.fromBytesMemberList: the count, then a page of found; online null gives the short
	 * form of the applicants, else each member's rank, honour and whether it is online.
	 */
	private Message putMembers(Message m, StubGame game, Country c, List<Integer> found, int perPage, int page,
			List<Integer> online) {
		List<Integer> shown = page(found, perPage, page);
		m.putInt(found.size());
		m.putShort((short) shown.size());
		for (int id : shown) {
			StubGame.Actor a = actor(game, id);
			m.putByte((byte) 0); // vipLevel2
			m.putInt(id);
			m.putString(a.name);
			m.putByte(a.level);
			m.putByte(a.job);
			m.putByte(a.sex);
			if (online == null) {
				m.putInt(0); // time
			} else {
				m.putByte(c.members.get(id));
				m.putInt(honourOf(id));
				m.putShort((short) 0); // command books
				boolean on = online.contains(id);
				m.putBoolean(on);
				if (!on) {
					m.putInt(0); // offline time
				}
			}
			m.putByte((byte) 0); // no vip
			m.putByte((byte) 0); // not fighting
		}
		return m;
	}

	private static <T> List<T> page(List<T> all, int perPage, int page) {
		int from = Math.min(all.size(), (page - 1) * perPage);
		return all.subList(from, Math.min(all.size(), from + perPage));
	}

	/** Ranks 1 to 4 deal with applicants and members. */
	private Country officerCountry(StubGame.Actor p) {
		Country c = countryOf(p);
		byte rank = rankOf(p);
		return c != null && rank >= KING && rank <= 4 ? c : null;
	}

	/** 15013 {int id (-1: every applicant), bool agree}. */
	private void deal(StubGame game, StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		boolean agree = req.getBoolean();
		Country c = officerCountry(s.actor);
		if (c == null) {
			s.send(refuse(15013, "Mi không có quyền xử lý yêu cầu"));
			return;
		}
		if (id != -1 && !c.applicants.contains(id)) {
			s.send(refuse(15013, "Yêu cầu này không còn"));
			return;
		}
		s.send(ok(15013));
		for (int one : id == -1 ? new ArrayList<Integer>(c.applicants) : java.util.Collections.singletonList(id)) {
			if (agree && memberOf.get(one) == null) {
				join(game, c, one);
			} else {
				c.applicants.remove((Integer) one);
			}
		}
	}

	/** 15014 {int id}: an officer puts a member of lower office out. */
	private void kick(StubGame game, StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		Country c = officerCountry(s.actor);
		Byte rank = c == null ? null : c.members.get(id);
		if (rank == null || rank <= rankOf(s.actor)) {
			s.send(refuse(15014, "Không thể đá thành viên này"));
			return;
		}
		drop(c, id);
		s.send(ok(15014));
		notify(game, id, null, (byte) 0);
	}

	/** 15015: the king leaves last, with the country. */
	private Message leave(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15015, "Mi chưa có quốc gia");
		}
		if (rankOf(p) == KING && c.members.size() > 1) {
			return refuse(15015, "Quốc vương hãy nhường ngôi trước khi rời quốc gia");
		}
		drop(c, p.id);
		return ok(15015);
	}

	// ------------------------------------------------------------------ information

	/** 15002 {int id, byte kind}: Country.fromBytes by kind (0 all, 1 buildings, 2 commands, 3 missions, 4 resources, 5 entry money). */
	private Message info(StubGame game, StubGame.Actor p, Message req) {
		Country c = countries.get(req.getInt());
		byte kind = req.getByte();
		if (c == null) {
			return refuse(15002, "Quốc gia không tồn tại");
		}
		Message m = ok(15002);
		m.putByte(kind);
		switch (kind) {
		case 0:
			m.putShort((short) 0); // own command books
			m.putInt(c.id);
			m.putString(c.name);
			m.putLong(c.created);
			m.putByte(c.status);
			m.putInt(c.taxRate);
			m.putInt(c.entry1);
			m.putInt(c.entry3);
			m.putString(kingName(game, c));
			m.putString(c.affiche);
			m.putString(c.union == null ? "" : c.union.name);
			m.putShort((short) 0); // wars
			m.putByte((byte) 0); // win rate
			m.putInt(c.applicants.size());
			putResources(m, c);
			m.putByte((byte) 0); // king changes cooling
			m.putInt(c.members.containsKey(p.id) ? honourOf(p.id) : -1);
			break;
		case 1:
			m.putByte((byte) BUILDINGS);
			for (int i = 1; i <= BUILDINGS; i++) {
				m.putByte((byte) i);
				m.putByte((byte) c.levels[i]);
				putBuildingAttrs(m, c.levels[i]);
			}
			break;
		case 2:
			// the king's commands 1-10 (Country.getComandList): cooling a day after use, minutes left
			m.putByte((byte) COMMANDS);
			for (int i = 1; i <= COMMANDS; i++) {
				int left = coolLeft(c, i);
				m.putByte((byte) i);
				m.putBoolean(left > 0);
				m.putInt(left > 0 ? left : COMMAND_COOL_MINUTES);
			}
			m.putBoolean(c.onlineNotify);
			break;
		case 3:
			m.putByte((byte) 0); // common missions
			m.putByte((byte) 0); // appointed missions
			break;
		case 4:
			putResources(m, c);
			break;
		case 5:
			m.putInt(c.entry1);
			m.putInt(c.entry3);
			break;
		}
		return m;
	}

	private String kingName(StubGame game, Country c) {
		for (Map.Entry<Integer, Byte> e : c.members.entrySet()) {
			if (e.getValue() == KING) {
				return actor(game, e.getKey()).name;
			}
		}
		return "";
	}

	/**
	 * 15039 {bool practice} CountryWar.fromMsg: a war (begun by the first member to enter, over
	 * after its rounds) puts each member who enters in the own palace: a practice on the attacking
	 * side, the real war (a war declared on the country, paid for or not) on the defending side.
	 */
	private Message warEnter(StubGame.Actor p, boolean practice) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15039, "Mi chưa gia nhập quốc gia");
		}
		Declaration d = declared.get(c.id);
		boolean attack = practice || declaredBy(c) != null;
		if (!practice && (d == null || d.practice) && !attack) {
			return refuse(15039, "Quốc gia mi hiện không có quốc chiến");
		}
		long now = System.currentTimeMillis();
		if (now - c.warStart >= 2L * WAR_ROUNDS * WAR_ROUND_TIME) {
			c.warStart = now;
			c.warPractice = practice;
			c.warAttack = attack && (practice || d == null || d.practice);
			c.warriors.clear();
			c.warReport.clear();
			c.warCommandsUsed.clear();
		}
		if (c.warPractice != practice) {
			return refuse(15039, practice ? "Quốc gia mi đang trong quốc chiến" : "Quốc gia mi đang diễn tập quốc chiến");
		}
		if (!c.warriors.containsKey(p.id)) {
			c.warriors.put(p.id, ownPalace(c));
		}
		Message m = ok(15039);
		m.putBoolean(practice);
		m.putBoolean(true); // takes part, not only watching
		m.putByte(WAR_ROUNDS);
		m.putBoolean(c.warAttack);
		m.putByte(WAR_BUILDS);
		for (int pos = 0; pos < WAR_BUILDS; pos++) {
			m.putByte((byte) pos);
			m.putByte(WAR_BUILD_HP);
			m.putByte(WAR_BUILD_HP);
			m.putByte((byte) 1); // level
		}
		putWarState(m, c, p, now);
		m.putByte((byte) 0); // no build powers
		return m;
	}

	/**
	 * 15040, polled in the war: code 0 and CountryWar.refreshWar's state, or 2 once the war's
	 * rounds are over (the client leaves it).
	 */
	private Message warRefresh(StubGame.Actor p) {
		Country c = countryOf(p);
		long now = System.currentTimeMillis();
		if (c == null || !c.warriors.containsKey(p.id) || now - c.warStart >= 2L * WAR_ROUNDS * WAR_ROUND_TIME) {
			Message m = new Message(15040);
			m.putByte((byte) 2);
			return m;
		}
		Message m = new Message(15040);
		m.putByte((byte) 0);
		putWarState(m, c, p, now);
		return m;
	}

	/**
	 * 15042 {byte place, int id} CountryWar.doAddArmy and the officers' army orders: a place 0-11
	 * moves the army of id there (another's only by ranks 1-4), -1 back to the reserve, -2
	 * leaves the war (one's own), -3 puts an army out of it (ranks 1-4). The report tells of it.
	 */
	private Message warArmy(StubGame game, StubGame.Actor p, byte place, int id) {
		Country c = countryOf(p);
		if (c == null || !c.warriors.containsKey(p.id)) {
			return refuse(15042, "Mi không ở trong quốc chiến");
		}
		if (!c.warriors.containsKey(id)) {
			return refuse(15042, "Quân đội không tồn tại");
		}
		byte rank = rankOf(p);
		if ((id != p.id || place == -3) && (rank < KING || rank > 4)) {
			return refuse(15042, "Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội");
		}
		if (place >= WAR_BUILDS || place < -3 || (place == -2 && id != p.id)) {
			return refuse(15042, "Vị trí không tồn tại");
		}
		String name = actor(game, id).name;
		if (place == -2 || place == -3) {
			c.warriors.remove(id);
			report(c, name + (place == -2 ? " rời chiến trường" : " bị kích khỏi quân đội"));
		} else {
			c.warriors.put(id, place);
			report(c, name + (place == -1 ? " về quân dự bị" : " vào " + WAR_PLACES[place % 6] + (place < 6 ? " (Công)" : " (Thủ)")));
		}
		return ok(15042);
	}

	/** The country's palace in its war: the attackers' (0) in a practice, the defenders' (6) in the real one. */
	private static byte ownPalace(Country c) {
		return (byte) (c.warAttack ? 0 : 6);
	}

	/** The war's places of a side (CountryWar.getBuildName), positions 0-5 and 6-11. */
	static final String[] WAR_PLACES = { "Hoàng Cung", "Tường Thành Trên", "Tường Thành Dưới", "Tiễn Tháp Trên",
			"Tiễn Tháp Giữa", "Tiễn Tháp Dưới" };

	/** Adds a line to the war's report, under the round it happens in. */
	private static void report(Country c, String line) {
		int round = (int) ((System.currentTimeMillis() - c.warStart) / WAR_ROUND_TIME / 2 + 1);
		if (!c.warReport.containsKey(round)) {
			c.warReport.put(round, new ArrayList<String>());
		}
		c.warReport.get(round).add(line);
	}

	/** The own country while the player is in its war, else null. */
	private Country inWar(StubGame.Actor p) {
		Country c = countryOf(p);
		return c != null && c.warriors.containsKey(p.id) ? c : null;
	}

	/** The warriors (each leads his own army) of a place 0-11, of the reserve (-1) or of every place (-2). */
	private static List<Integer> armiesAt(Country c, byte place) {
		List<Integer> armies = new ArrayList<Integer>();
		for (Map.Entry<Integer, Byte> e : c == null ? new ArrayList<Map.Entry<Integer, Byte>>() : c.warriors.entrySet()) {
			if (e.getValue() == place || place == -2 && e.getValue() >= 0) {
				armies.add(e.getKey());
			}
		}
		return armies;
	}

	/**
	 * 15041 {byte place, byte per page, short page} CountryWar.doWarArmyList: the armies of a
	 * place (armiesAt), a page of them after their total, in WarArmy.fromBytes' form.
	 */
	private Message warArmies(StubGame game, StubGame.Actor p, byte place, byte perPage, short page) {
		Country c = inWar(p);
		List<Integer> armies = armiesAt(c, place);
		Message m = new Message(15041);
		m.putShort((short) armies.size());
		int from = Math.min(armies.size(), Math.max(0, (page - 1) * perPage));
		int to = Math.min(armies.size(), from + perPage);
		m.putByte((byte) (to - from));
		for (int id : armies.subList(from, to)) {
			StubGame.Actor a = actor(game, id);
			m.putByte((byte) 1);
			m.putByte(c.warriors.get(id));
			m.putInt(a.id);
			m.putString(a.name);
			m.putByte(a.level);
			m.putByte(a.job);
			m.putInt(a.icon1);
			m.putInt(a.icon2);
			m.putInt(a.icon3);
			m.putInt(StubBattle.HP_MAX);
			m.putInt(StubBattle.HP_MAX);
		}
		return m;
	}

	/** 15052 CountryWar.doGetViewArmyList: the armies in the places, each its size, place and leader. */
	private Message warFighting(StubGame game, StubGame.Actor p) {
		Country c = inWar(p);
		if (c == null) {
			return refuse(15052, "Mi không ở trong quốc chiến");
		}
		Message m = ok(15052);
		List<Integer> placed = armiesAt(c, (byte) -2);
		m.putByte((byte) placed.size());
		for (int id : placed) {
			m.putByte((byte) 1);
			m.putByte(c.warriors.get(id));
			m.putInt(id);
			m.putString(actor(game, id).name);
		}
		return m;
	}

	/** 15053 {byte} CountryWar.doGetReportList: the report's lines, round by round. */
	private Message warReport(StubGame.Actor p) {
		Country c = inWar(p);
		if (c == null) {
			return refuse(15053, "Mi không ở trong quốc chiến");
		}
		Message m = ok(15053);
		m.putByte((byte) c.warReport.size());
		for (Map.Entry<Integer, List<String>> round : c.warReport.entrySet()) {
			m.putByte(round.getKey().byteValue());
			m.putByte((byte) round.getValue().size());
			for (String line : round.getValue()) {
				m.putString(line);
			}
		}
		return m;
	}

	/**
	 * The war's stratagems (WarCommand): id, name, what it does, the camp level it needs, and its
	 * list (the first or the second of 15044).
	 */
	static final Object[][] WAR_COMMANDS = { { 1, "Cổ vũ sĩ khí", "Quân ta phấn chấn, đánh mạnh hơn", 1, 1 },
			{ 2, "Hỏa công", "Đốt doanh trại quân địch", 2, 2 } };

	/**
	 * 15044 CountryWar.doCommandList: the camp's level, the command books, the strength (the
	 * warriors) and its top (the members), and the two lists of stratagems in WarCommand's form.
	 */
	private Message warCommands(StubGame.Actor p) {
		Country c = countryOf(p);
		Message m = new Message(15044);
		m.putByte((byte) (c == null ? 0 : c.levels[2]));
		m.putInt(0); // command books
		m.putInt(c == null ? 0 : c.warriors.size());
		m.putInt(c == null ? 0 : c.members.size());
		for (int list = 1; list <= 2; list++) {
			int n = 0;
			for (Object[] cmd : WAR_COMMANDS) {
				n += (Integer) cmd[4] == list ? 1 : 0;
			}
			m.putByte((byte) n);
			for (Object[] cmd : WAR_COMMANDS) {
				if ((Integer) cmd[4] != list) {
					continue;
				}
				m.putShort(((Integer) cmd[0]).shortValue());
				m.putString((String) cmd[1]);
				m.putString((String) cmd[2]);
				m.putByte((byte) 1); // level
				m.putByte(((Integer) cmd[3]).byteValue()); // camp level
				m.putByte((byte) 0); // books
				m.putInt(0); // strength
				m.putByte((byte) 1); // rounds
				for (int i = 0; i < 5; i++) { // own powers, build power, enemy powers: none
					m.putByte((byte) 0);
					m.putShort((short) 0);
				}
				m.putByte((byte) 0); // strength rate
			}
		}
		return m;
	}

	/**
	 * 15045 {short id} CountryWar.doUseCommand: the king or the grand general (ranks 1 and 3) uses a
	 * stratagem once a war, if the camp's level allows it; the report tells of it.
	 */
	private Message warCommandUse(StubGame.Actor p, short id) {
		Country c = inWar(p);
		byte rank = rankOf(p);
		Object[] cmd = null;
		for (Object[] each : WAR_COMMANDS) {
			cmd = (Integer) each[0] == id ? each : cmd;
		}
		String refusal = c == null ? "Mi không ở trong quốc chiến"
				: rank != KING && rank != 3 ? "Chỉ có quốc vương hoặc đại tướng quân mới có thể dùng kế mưu"
				: cmd == null ? "Kế mưu không tồn tại"
				: c.levels[2] < (Integer) cmd[3] ? "Cấp quân doanh không đủ"
				: c.warCommandsUsed.contains((int) id) ? "Kế mưu này đã dùng trong quốc chiến" : null;
		if (refusal != null) {
			return refuse(15045, refusal);
		}
		c.warCommandsUsed.add((int) id);
		report(c, p.name + " dùng kế mưu " + cmd[1]);
		return ok(15045);
	}

	/** 15049 Country.doGetBuildList: the own side's war places, each with its next level if any. */
	private Message warPlaces(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15049, "Mi chưa gia nhập quốc gia");
		}
		Message m = ok(15049);
		m.putByte((byte) c.warLevels.length);
		for (int pos = 0; pos < c.warLevels.length; pos++) {
			putWarPlace(m, pos, c.warLevels[pos], false);
			putNextWarPlace(m, pos, c.warLevels[pos]);
		}
		return m;
	}

	/** 15050 {byte pos}: the king or chancellor raises a war place a level with the treasury's money3. */
	private Message warPlaceUp(StubGame.Actor p, int pos) {
		Country c = countryOf(p);
		byte rank = rankOf(p);
		if (c == null || (rank != KING && rank != 2)) {
			return refuse(15050, "Chỉ có quốc vương, tể tướng mới có thể thăng cấp kiến trúc");
		}
		if (pos < 0 || pos >= c.warLevels.length || c.warLevels[pos] >= WAR_PLACE_MAX) {
			return refuse(15050, "Kiến trúc này không thể thăng cấp");
		}
		int cost = c.warLevels[pos] * WAR_PLACE_COST;
		if (c.money3 < cost) {
			return refuse(15050, "Quốc khố không đủ bạc");
		}
		c.money3 -= cost;
		c.warLevels[pos]++;
		Message m = ok(15050);
		putNextWarPlace(m, pos, c.warLevels[pos]);
		return m;
	}

	/** WarBuild.formBytesToList: position, hp, level, text, no powers [, what the level costs]. */
	private static void putWarPlace(Message m, int pos, int level, boolean cost) {
		m.putByte((byte) pos);
		m.putByte(WAR_BUILD_HP);
		m.putByte((byte) level);
		m.putString("Độ bền " + WAR_BUILD_HP + ", cấp " + level);
		for (int i = 0; i < 4; i++) {
			m.putByte((byte) 0); // power
			m.putShort((short) 0);
		}
		if (cost) {
			m.putInt(0); // money1
			m.putInt((level - 1) * WAR_PLACE_COST); // money3
			m.putInt(0); // iron
			m.putInt(0); // wood
			m.putInt(0); // stone
			m.putByte((byte) 0); // books
			m.putInt(0); // army
			m.putInt(0); // prosperity
			m.putByte((byte) 1); // camp level
			m.putInt(0); // land
		}
	}

	/** Whether a next level follows, and that level with its cost. */
	private static void putNextWarPlace(Message m, int pos, int level) {
		m.putBoolean(level < WAR_PLACE_MAX);
		if (level < WAR_PLACE_MAX) {
			putWarPlace(m, pos, level + 1, true);
		}
	}

	/**
	 * The round (each a getting ready, then a fighting phase of WAR_ROUND_TIME), its phase and the
	 * time left in it, the sides' numbers (the members who entered, all on the own side), the
	 * own place and the armies at each place, each its own leader.
	 */
	private static void putWarState(Message m, Country c, StubGame.Actor p, long now) {
		long phase = (now - c.warStart) / WAR_ROUND_TIME;
		m.putByte((byte) (phase / 2 + 1)); // round
		m.putByte((byte) (phase % 2 + 1)); // 1 getting ready, 2 fighting
		m.putInt((int) (WAR_ROUND_TIME - (now - c.warStart) % WAR_ROUND_TIME));
		m.putShort((short) (c.warAttack ? c.warriors.size() : 0)); // attackers
		m.putShort((short) (c.warAttack ? 0 : c.warriors.size())); // defenders
		m.putByte(c.warriors.get(p.id)); // own place
		int[] armies = new int[WAR_BUILDS];
		int places = 0;
		for (byte place : c.warriors.values()) {
			if (place >= 0 && armies[place]++ == 0) {
				places++;
			}
		}
		m.putByte((byte) places);
		for (int pos = 0; pos < WAR_BUILDS; pos++) {
			if (armies[pos] > 0) {
				m.putByte((byte) pos);
				m.putByte((byte) armies[pos]);
				m.putByte((byte) armies[pos]); // each its own leader
			}
		}
	}

	/**
	 * 15051 Country.doGetWarDeclareInfo: the war declared on the own country: the declaring
	 * country, its palace's level (zero-based), the war money and whether it is a practice.
	 */
	private Message declaration(StubGame.Actor p) {
		Country c = countryOf(p);
		Declaration d = c == null ? null : declared.get(c.id);
		if (d == null) {
			return refuse(15051, c == null ? "Mi chưa gia nhập quốc gia" : "Không có quốc gia nào tuyên chiến với quốc gia mi");
		}
		Message m = ok(15051);
		m.putInt(d.from.id);
		m.putString(d.from.name);
		m.putByte((byte) (d.from.levels[1] - 1));
		m.putInt(d.money1);
		m.putInt(d.money3);
		m.putBoolean(d.practice);
		return m;
	}

	/** 15048 {byte 1 agree, 2 refuse}: the king answers the declaration once. */
	private Message answer(StubGame.Actor p, byte answer) {
		Country c = countryOf(p);
		Declaration d = c == null ? null : declared.get(c.id);
		if (d == null) {
			return refuse(15048, "Không có quốc gia nào tuyên chiến với quốc gia mi");
		}
		if (rankOf(p) != KING) {
			return refuse(15048, "Chỉ có quốc vương mới có thể trả lời tuyên chiến");
		}
		if (d.answer != 0) {
			return refuse(15048, "Quốc gia mi đã trả lời tuyên chiến này");
		}
		d.answer = answer;
		return ok(15048);
	}

	// ------------------------------------------------------------------ alliances

	/** The country's scale as Country.getScale reads it: its palace's level, zero-based. */
	private static byte scale(Country c) {
		return (byte) (c.levels[1] - 1);
	}

	/**
	 * 15064 Country.doGetMyUnion: the own scale (-1: an error text), whether the country is in an
	 * alliance, then its id, name, members (the leader first, each with its war: 2 a war, 3 a
	 * practice, 0 none) and the countries asking to join.
	 */
	private Message myUnion(StubGame.Actor p) {
		Message m = new Message(15064);
		Country c = countryOf(p);
		if (c == null) {
			m.putByte((byte) -1);
			m.putString("Mi chưa gia nhập quốc gia");
			return m;
		}
		m.putByte(scale(c));
		m.putBoolean(c.union != null);
		if (c.union != null) {
			m.putInt(c.union.id);
			m.putString(c.union.name);
			m.putByte((byte) c.union.members.size());
			for (Country o : c.union.members) {
				m.putInt(o.id);
				m.putString(o.name);
				m.putByte(scale(o));
				putUnionWar(m, o);
			}
			m.putByte((byte) c.union.applicants.size());
			for (Country o : c.union.applicants) {
				m.putInt(o.id);
				m.putString(o.name);
				m.putByte(scale(o));
			}
		}
		return m;
	}

	/** A member's war: declared on it (it defends) or by it (it attacks), with the enemy and the war money. */
	private void putUnionWar(Message m, Country c) {
		Declaration d = declared.get(c.id);
		Country enemy = d == null ? null : d.from;
		for (Map.Entry<Integer, Declaration> e : declared.entrySet()) {
			if (d == null && e.getValue().from == c) {
				d = e.getValue();
				enemy = countries.get(e.getKey());
			}
		}
		if (d == null) {
			m.putByte((byte) 0);
			return;
		}
		m.putByte((byte) (d.practice ? 3 : 2));
		m.putString(enemy == null ? "" : enemy.name);
		m.putInt(enemy == null ? -1 : enemy.id);
		m.putString(d.time);
		m.putBoolean(d.from == c);
		m.putInt(d.money1);
		m.putInt(d.money3);
		m.putByte(d.answer);
	}

	/** 15063 {byte perPage, short page} Country.doGetUnionList: the alliances and their members. */
	private Message unions(StubGame.Actor p, Message req) {
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		Country own = countryOf(p);
		Message m = new Message(15063);
		m.putInt(unions.size());
		m.putByte(own == null ? 0 : scale(own));
		List<Union> shown = page(new ArrayList<Union>(unions.values()), perPage, page);
		m.putByte((byte) shown.size());
		for (Union u : shown) {
			m.putInt(u.id);
			m.putString(u.name);
			m.putByte((byte) u.members.size());
			for (Country o : u.members) {
				m.putInt(o.id);
				m.putString(o.name);
				m.putByte(scale(o));
			}
		}
		return m;
	}

	/** The alliance whose leader p is the king of, or null. */
	private Union ledUnion(StubGame.Actor p) {
		Country c = kingdom(p);
		return c != null && c.union != null && c.union.members.get(0) == c ? c.union : null;
	}

	/** 15062 {str name}: a king founds an alliance and leads it; the reply gives its id. */
	private Message unionCreate(StubGame.Actor p, String name) {
		Country c = kingdom(p);
		if (c == null) {
			return refuse(15062, "Chỉ có quốc vương mới có thể tạo thế lực");
		}
		if (c.union != null) {
			return refuse(15062, "Quốc gia mi đã thuộc thế lực khác");
		}
		for (Union u : unions.values()) {
			if (u.name.equals(name)) {
				return refuse(15062, "Tên thế lực đã có người dùng");
			}
		}
		Union u = new Union(nextUnion++, name);
		u.members.add(c);
		c.union = u;
		unions.put(u.id, u);
		Message m = ok(15062);
		m.putInt(u.id);
		return m;
	}

	/** 15065 {int alliance}: a king asks the alliance to take the country in. */
	private Message unionApply(StubGame.Actor p, int id) {
		Country c = kingdom(p);
		Union u = unions.get(id);
		if (c == null) {
			return refuse(15065, "Chỉ có quốc vương mới có thể xin vào thế lực");
		}
		if (u == null) {
			return refuse(15065, "Thế lực không tồn tại");
		}
		if (c.union != null) {
			return refuse(15065, "Quốc gia mi đã thuộc thế lực khác");
		}
		if (u.applicants.contains(c)) {
			return refuse(15065, "Quốc gia mi đã gửi yêu cầu, hãy đợi xác nhận");
		}
		u.applicants.add(c);
		return ok(15065);
	}

	/** 15067 {int country, bool agree}: the leader takes a country in or sends it away. */
	private Message unionDeal(StubGame.Actor p, int id, boolean agree) {
		Union u = ledUnion(p);
		Country o = countries.get(id);
		if (u == null) {
			return refuse(15067, "Chỉ có minh chủ mới có thể xử lý yêu cầu");
		}
		if (o == null || !u.applicants.remove(o)) {
			return refuse(15067, "Yêu cầu này không còn");
		}
		if (agree && o.union == null) {
			u.members.add(o);
			o.union = u;
			for (Union other : unions.values()) {
				other.applicants.remove(o);
			}
		}
		return ok(15067);
	}

	/** 15068 {int country}: the leader puts a member country out. */
	private Message unionRemove(StubGame.Actor p, int id) {
		Union u = ledUnion(p);
		Country o = countries.get(id);
		if (u == null || o == null || o == u.members.get(0) || !u.members.remove(o)) {
			return refuse(15068, "Không thể kích quốc gia này");
		}
		o.union = null;
		return ok(15068);
	}

	/** 15069: a member's king leaves; the leader leaves last, and the alliance with it. */
	private Message unionQuit(StubGame.Actor p) {
		Country c = kingdom(p);
		if (c == null || c.union == null) {
			return refuse(15069, "Quốc gia mi không thuộc thế lực nào");
		}
		Union u = c.union;
		if (u.members.get(0) == c && u.members.size() > 1) {
			return refuse(15069, "Minh chủ hãy nhường chức trước khi rời thế lực");
		}
		u.members.remove(c);
		c.union = null;
		if (u.members.isEmpty()) {
			unions.remove(u.id);
		}
		return ok(15069);
	}

	/** 15070 {int country}: the leader hands the lead to another member. */
	private Message unionLead(StubGame.Actor p, int id) {
		Union u = ledUnion(p);
		Country o = countries.get(id);
		if (u == null || o == null || o == u.members.get(0) || !u.members.remove(o)) {
			return refuse(15070, "Không thể nhường chức cho quốc gia này");
		}
		u.members.add(0, o);
		return ok(15070);
	}

	/** 15058 {int country}: a player asks to help an allied country in its war, as its reinforcement. */
	private Message unionHelp(StubGame.Actor p, int id) {
		Country c = countryOf(p);
		Country o = countries.get(id);
		if (c == null || c.union == null || o == null || o == c || o.union != c.union) {
			return refuse(15058, "Quốc gia này không phải đồng minh của mi");
		}
		if (o.soldiers.contains(p.id) || o.helperApplicants.contains(p.id)) {
			return refuse(15058, "Mi đã yêu cầu viện quân quốc gia này");
		}
		o.helperApplicants.add(p.id);
		return ok(15058);
	}

	/**
	 * 15066 {byte type, byte perPage, short page} Country.doGetWarList (UIObject passes the page
	 * size first): the declared wars, type 1 those of the own country, 2 the others; an answered
	 * one is under way (flag), else waiting.
	 */
	private Message wars(StubGame.Actor p, Message req) {
		byte type = req.getByte();
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		Country own = countryOf(p);
		List<Map.Entry<Integer, Declaration>> found = new ArrayList<Map.Entry<Integer, Declaration>>();
		for (Map.Entry<Integer, Declaration> e : declared.entrySet()) {
			boolean mine = own != null && (e.getKey() == own.id || e.getValue().from == own);
			if (mine == (type == 1)) {
				found.add(e);
			}
		}
		List<Map.Entry<Integer, Declaration>> shown = page(found, perPage, page);
		Message m = new Message(15066);
		m.putInt(found.size());
		m.putByte((byte) shown.size());
		for (Map.Entry<Integer, Declaration> e : shown) {
			Declaration d = e.getValue();
			Country to = countries.get(e.getKey());
			m.putString(d.time);
			m.putInt(d.from.id);
			m.putString(d.from.name);
			m.putInt(e.getKey());
			m.putString(to == null ? "" : to.name);
			m.putInt(e.getKey()); // the war's id: one declaration a country
			m.putInt(d.money1);
			m.putInt(d.money3);
			m.putByte((byte) (d.practice ? 1 : 0));
			m.putBoolean(d.answer != 0);
		}
		return m;
	}

	/**
	 * 15057 Country.doGetCampInfo: the own country, its king and camp (the first building), its
	 * alliance, no troops, its soldiers and allies' helpers, no war applied for, then the treasury.
	 */
	private Message campInfo(StubGame game, StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15057, "Mi chưa gia nhập quốc gia");
		}
		Message m = ok(15057);
		m.putInt(c.id);
		m.putString(c.name);
		int king = -1;
		for (Map.Entry<Integer, Byte> e : c.members.entrySet()) {
			if (e.getValue() == KING) {
				king = e.getKey();
			}
		}
		m.putInt(king);
		m.putString(kingName(game, c));
		m.putByte((byte) c.levels[1]);
		m.putLong(c.union == null ? 0 : c.union.id);
		if (c.union != null) {
			m.putString(c.union.name);
			m.putByte((byte) c.union.members.size());
		}
		m.putInt(0); // army strength
		m.putInt(0); // military strength
		int helpers = 0;
		for (int id : c.soldiers) {
			helpers += c.members.containsKey(id) ? 0 : 1;
		}
		m.putShort((short) (c.soldiers.size() - helpers));
		m.putShort((short) MAX_PEOPLE);
		m.putShort((short) helpers);
		m.putShort((short) MAX_PEOPLE);
		m.putShort((short) 0); // wars fought
		m.putByte((byte) 0); // win rate
		m.putInt(-1); // no war applied for
		m.putInt(c.money1);
		m.putInt(0); // money2
		m.putInt(c.money3);
		m.putInt(c.wood);
		m.putInt(c.stone);
		m.putInt(c.iron);
		m.putShort((short) 0); // books
		return m;
	}

	// ------------------------------------------------------------------ the war's soldiers

	/** 15054: a member asks to fight in the country's war, as its soldier. */
	private Message soldierApply(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15054, "Mi chưa gia nhập quốc gia");
		}
		if (c.soldiers.contains(p.id) || c.soldierApplicants.contains(p.id)) {
			return refuse(15054, "Mi đã yêu cầu tham chiến");
		}
		c.soldierApplicants.add(p.id);
		return ok(15054);
	}

	/**
	 * 15055 {byte perPage, short page, byte type, byte rank} Country.doGetSoldierList: type 1 the
	 * soldiers, 2 the members asking to fight, 3 the allies' players asking to help; rank (-1:
	 * all) is a member's rank, 10 (reinforcement) for an ally's player.
	 */
	private Message soldiers(StubGame game, StubGame.Actor p, Message req) {
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		byte type = req.getByte();
		byte rank = req.getByte();
		Country c = countryOf(p);
		List<Integer> found = new ArrayList<Integer>();
		for (int id : c == null ? new ArrayList<Integer>()
				: type == 1 ? c.soldiers : type == 2 ? c.soldierApplicants : c.helperApplicants) {
			if (rank < 0 || soldierRank(c, id) == rank) {
				found.add(id);
			}
		}
		List<Integer> online = new ArrayList<Integer>();
		for (StubGame.Session o : game.inWorld()) {
			online.add(o.actor.id);
		}
		List<Integer> shown = page(found, perPage, page);
		Message m = new Message(15055);
		m.putShort((short) found.size());
		m.putByte((byte) shown.size());
		for (int id : shown) {
			StubGame.Actor a = actor(game, id);
			Integer home = memberOf.get(id);
			m.putByte((byte) 0);
			m.putInt(id);
			m.putString(a.name);
			m.putByte(a.level);
			m.putByte(a.job);
			m.putByte(a.sex);
			m.putByte(soldierRank(c, id));
			m.putString(home == null || countries.get(home) == null ? "" : countries.get(home).name);
			m.putBoolean(online.contains(id));
			if (!online.contains(id)) {
				m.putInt(0); // offline time
			}
		}
		return m;
	}

	private static byte soldierRank(Country c, int id) {
		Byte rank = c.members.get(id);
		return rank == null ? 10 : rank;
	}

	/** 15056 {int id (-1: all), bool agree, byte type 2 or 3}: an officer takes or sends away who asked. */
	private Message soldierDeal(StubGame.Actor p, int id, boolean agree, byte type) {
		Country c = officerCountry(p);
		if (c == null) {
			return refuse(15056, "Mi không có quyền xử lý yêu cầu");
		}
		List<Integer> asked = type == 3 ? c.helperApplicants : c.soldierApplicants;
		if (id != -1 && !asked.contains(id)) {
			return refuse(15056, "Yêu cầu này không còn");
		}
		for (int one : id == -1 ? new ArrayList<Integer>(asked) : java.util.Collections.singletonList(id)) {
			asked.remove((Integer) one);
			if (agree && !c.soldiers.contains(one)) {
				c.soldiers.add(one);
			}
		}
		return ok(15056);
	}

	/** 15059 {int id}: an officer puts a soldier out of the army. */
	private Message soldierRemove(StubGame.Actor p, int id) {
		Country c = officerCountry(p);
		if (c == null || !c.soldiers.remove((Integer) id)) {
			return refuse(15059, "Không thể kích người chơi này khỏi quân đội");
		}
		return ok(15059);
	}

	/** Country.fromBytesReflash. */
	private static void putResources(Message m, Country c) {
		m.putByte((byte) 0); // scale
		m.putInt(c.built() * 100); // prosperity
		m.putInt(0); // army
		m.putInt(c.members.size() * 100); // populace
		m.putInt(MAX_PEOPLE);
		m.putInt(c.members.size());
		m.putInt(c.freeLand);
		m.putLong(c.union == null ? 0 : c.union.id);
		m.putShort((short) 0); // command books
		m.putBoolean(c.openRecruit);
		m.putInt(c.money1);
		m.putInt(0); // money2
		m.putInt(c.money3);
		m.putInt(c.wood);
		m.putInt(c.stone);
		m.putInt(c.iron);
		m.putByte((byte) (BUILDINGS - c.built())); // free building places
		m.putByte((byte) c.issuePoint);
		m.putInt(BUILDINGS * 100); // prosperity max
		m.putInt(MAX_PEOPLE * 100); // populace max
	}

	/** Country.fromBytesBuildingAttr: six ints, a byte and an int, growing with the level. */
	private static void putBuildingAttrs(Message m, int level) {
		m.putInt(level * 5); // enemy crit
		m.putInt(level * 50); // defence
		m.putInt((level + 1) * 1000); // cost money1
		m.putInt((level + 1) * 100); // cost money3
		m.putInt(level * 500); // max hp
		m.putInt(level * 10); // manpower
		m.putByte((byte) level); // max crit
		m.putInt(level * 100); // fixed hp
	}

	/** 15004 {byte building, short perPage, int page, str name}: the countries whose name holds name. */
	private Message list(Message req) {
		byte building = req.getByte();
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(1, req.getInt());
		String name = req.getString();
		List<Country> found = new ArrayList<Country>();
		for (Country c : countries.values()) {
			if (c.name.contains(name)) {
				found.add(c);
			}
		}
		List<Country> shown = page(found, perPage, page);
		Message m = new Message(15004);
		m.putInt(found.size());
		m.putShort((short) shown.size());
		for (Country c : shown) {
			m.putInt(c.id);
			m.putString(c.name);
			m.putInt(c.entry1);
			m.putInt(c.entry3);
			m.putByte((byte) (building <= 0 ? 0 : building < c.levels.length ? c.levels[building] : 0));
			m.putBoolean(false); // not certified
		}
		m.putString("");
		return m;
	}

	/** 15016 {int id, byte rank, short perPage, int page, byte status}: status 1 online, 2 offline. */
	private Message members(StubGame game, Message req) {
		Country c = countries.get(req.getInt());
		byte rank = req.getByte();
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(1, req.getInt());
		byte status = req.getByte();
		Message m = new Message(15016);
		if (c == null) {
			m.putInt(-1);
			m.putString("Quốc gia không tồn tại");
			return m;
		}
		List<Integer> online = new ArrayList<Integer>();
		for (StubGame.Session o : game.inWorld()) {
			online.add(o.actor.id);
		}
		List<Integer> found = new ArrayList<Integer>();
		for (Map.Entry<Integer, Byte> e : c.members.entrySet()) {
			boolean on = online.contains(e.getKey());
			if ((rank <= 0 || e.getValue() == rank) && (status != 1 || on) && (status != 2 || !on)) {
				found.add(e.getKey());
			}
		}
		return putMembers(m, game, c, found, perPage, page, online);
	}

	private int honourOf(int id) {
		Integer h = honour.get(id);
		return h == null ? 0 : h;
	}

	// ------------------------------------------------------------------ the king's commands and war

	/** The war (not a practice) the country declared on another, or null. */
	private Declaration declaredBy(Country c) {
		for (Declaration d : declared.values()) {
			if (d.from == c && !d.practice) {
				return d;
			}
		}
		return null;
	}

	/** Minutes until the king's command may be used again, or 0. */
	private static int coolLeft(Country c, int command) {
		long left = c.commandUsed[command] + COMMAND_COOL_MINUTES * 60000L - System.currentTimeMillis();
		return c.commandUsed[command] == 0 || left <= 0 ? 0 : (int) ((left + 59999) / 60000);
	}

	/** The country of the king p, or null. */
	private Country kingdom(StubGame.Actor p) {
		Country c = countryOf(p);
		return c != null && rankOf(p) == KING ? c : null;
	}

	/**
	 * 15022 {byte command, ...}: the king uses a command of the power tab: 1 {str name} renames
	 * the country; 9 {byte books} and the other commands answer {bool true, the resources
	 * (Country.fromBytesReflash)}, 9 then the bonus in percent; 10 {int country, int money1, int
	 * money3, bool union} declares war on that country. Each cools a day after use.
	 */
	private Message command(StubGame.Actor p, Message req) {
		byte type = req.getByte();
		Country c = kingdom(p);
		if (c == null) {
			return refuse(15022, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		if (type < 1 || type > COMMANDS || type == 3) {
			return null;
		}
		if (coolLeft(c, type) > 0) {
			return refuse(15022, "Lệnh này đang hồi, còn " + coolLeft(c, type) + " phút");
		}
		Message m = ok(15022);
		if (type == 1) {
			String name = req.getString().trim();
			if (name.isEmpty()) {
				return refuse(15022, "Tên quốc gia không được trống");
			}
			for (Country o : countries.values()) {
				if (o.name.equals(name)) {
					return refuse(15022, "Tên quốc gia đã có người dùng");
				}
			}
			c.name = name;
		} else if (type == 10) {
			Country to = countries.get(req.getInt());
			String refused = declarable(c, to);
			if (refused != null) {
				return refuse(15022, refused);
			}
			declared.put(to.id, new Declaration(c, req.getInt(), req.getInt(), false));
			m.putBoolean(true);
			putResources(m, c);
		} else {
			m.putBoolean(true);
			putResources(m, c);
			if (type == 9) {
				m.putShort((short) req.getByte());
			}
		}
		c.commandUsed[type] = System.currentTimeMillis();
		return m;
	}

	/** Why c may not declare war on to, or null. */
	private String declarable(Country c, Country to) {
		if (to == null || to == c) {
			return "Quốc gia không tồn tại";
		}
		if (declared.containsKey(to.id)) {
			return "Quốc gia " + to.name + " đã bị tuyên chiến";
		}
		return null;
	}

	/**
	 * 15046 and 15076 {byte building, byte perPage, short page}: the other countries the king may
	 * declare war on: int total, then 15046: byte n, int army, byte books, n x {int id, str name,
	 * byte scale}; 15076: int army, byte books, int money, byte n, the rows, str the rules.
	 */
	private Message warTargets(StubGame.Actor p, Message req) {
		int type = req.getType();
		req.getByte();
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		Country c = kingdom(p);
		Message m = new Message(type);
		if (c == null) {
			m.putInt(-1);
			m.putString("Mi không phải quốc vương, không có quyền thao tác!");
			return m;
		}
		List<Country> others = new ArrayList<Country>();
		for (Country o : countries.values()) {
			if (o != c) {
				others.add(o);
			}
		}
		List<Country> shown = page(others, perPage, page);
		m.putInt(others.size());
		if (type == 15046) {
			m.putByte((byte) shown.size());
		}
		m.putInt(0); // army strength spent
		m.putByte((byte) 0); // command books spent
		if (type == 15076) {
			m.putInt(0); // treasury money spent
			m.putByte((byte) shown.size());
		}
		for (Country o : shown) {
			m.putInt(o.id);
			m.putString(o.name);
			m.putByte((byte) 0); // scale
		}
		if (type == 15076) {
			m.putString("Chọn quốc gia để cưỡng chế tấn công");
		}
		return m;
	}

	/**
	 * 15047 {int country, int money1, int money3, bool practice}: the king declares war (or a
	 * practice) on another country, which its king answers (15051, 15048).
	 */
	private Message declareWar(StubGame.Actor p, Message req) {
		Country c = kingdom(p);
		Country to = countries.get(req.getInt());
		int money1 = req.getInt();
		int money3 = req.getInt();
		boolean practice = req.getBoolean();
		if (c == null) {
			return refuse(15047, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		String refused = declarable(c, to);
		if (refused != null) {
			return refuse(15047, refused);
		}
		declared.put(to.id, new Declaration(c, money1, money3, practice));
		return ok(15047);
	}

	// ------------------------------------------------------------------ storage

	/** 15026 {bool welfare}: byte 0, byte slots, short n, n x {long uid, int honour, item}. */
	private Message storeList(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15026, "Mi chưa gia nhập quốc gia");
		}
		Message m = ok(15026);
		m.putByte(STORE_SLOTS);
		m.putShort((short) c.store.size());
		for (int i = 0; i < c.store.size(); i++) {
			Stored st = c.store.get(i);
			m.putLong(st.uid);
			m.putInt(st.honor);
			StubItems.putItem(m, i, new StubItems.Stack(st.kind, st.quantity));
		}
		return m;
	}

	/**
	 * 15024 {short bag slot, byte count, int item id, int honour}: the items leave the bag for the
	 * storage; byte 0, long uid, str name ("": the item's own).
	 */
	private Message storePut(StubGame.Actor p, Message req) {
		int pos = req.getShort();
		int count = req.getByte();
		int id = req.getInt();
		int honor = req.getInt();
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15024, "Mi chưa gia nhập quốc gia");
		}
		if (honor < 0) {
			return refuse(15024, "Điểm cống hiến không được nhỏ hơn 0");
		}
		if (c.store.size() >= STORE_SLOTS) {
			return refuse(15024, "Kho quốc gia đã đầy");
		}
		StubItems.Holdings h = StubItems.of(p);
		StubItems.Kind kind;
		synchronized (h) {
			StubItems.Stack st = h.slots.get(pos);
			if (st == null || st.kind.id != id || pos < com.hz.core.PlayerBag.BAG_START) {
				return refuse(15024, "Vật phẩm không tồn tại");
			}
			kind = st.kind;
			if (!StubItems.take(h, pos, count)) {
				return refuse(15024, "Số lượng vật phẩm không đúng");
			}
		}
		Stored put = new Stored(nextUid++, kind, count, honor);
		c.store.add(put);
		Message m = ok(15024);
		m.putLong(put.uid);
		m.putString("");
		return m;
	}

	/**
	 * 15027 {bool welfare, long uid}: the item goes into the bag for its honour; byte 0, the item
	 * (processAddItemMsg), int honour left.
	 */
	private Message storeGet(StubGame.Actor p, Message req) {
		req.getBoolean();
		long uid = req.getLong();
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15027, "Mi chưa gia nhập quốc gia");
		}
		Stored st = null;
		for (Stored o : c.store) {
			if (o.uid == uid) {
				st = o;
			}
		}
		if (st == null) {
			return refuse(15027, "Vật phẩm đã bị lấy đi");
		}
		if (honourOf(p.id) < st.honor) {
			return refuse(15027, "Độ Cống Hiến không đủ, cần " + st.honor + " độ Cống Hiến!");
		}
		StubItems.Holdings h = StubItems.of(p);
		Message m = ok(15027);
		synchronized (h) {
			int pos = StubItems.place(h, st.kind, st.quantity);
			if (pos < 0) {
				return refuse(15027, "Túi đã đầy");
			}
			StubShop.putAdded(m, pos, st.kind, st.quantity);
		}
		c.store.remove(st);
		honour.put(p.id, honourOf(p.id) - st.honor);
		m.putInt(honourOf(p.id));
		return m;
	}

	// ------------------------------------------------------------------ offices and buildings

	/** 15018 {int id, byte rank (-1: dismiss)}: ranks 2-4 by someone of higher office. */
	private Message adjustJob(StubGame.Actor p, Message req) {
		int id = req.getInt();
		byte rank = req.getByte();
		Country c = officerCountry(p);
		Byte old = c == null ? null : c.members.get(id);
		byte mine = rankOf(p);
		byte now = rank == -1 ? MEMBER : rank;
		if (old == null || old <= mine || (rank != -1 && (rank <= mine || rank > 4))) {
			return refuse(15018, "Mi không thể bổ nhiệm chức vị này");
		}
		c.members.put(id, now);
		Message m = ok(15018);
		m.putByte(now);
		return m;
	}

	/** 15019 {int id}: the king hands the throne to a member and becomes one. */
	private Message passThrone(StubGame.Actor p, Message req) {
		int id = req.getInt();
		Country c = countryOf(p);
		if (c == null || rankOf(p) != KING || !c.members.containsKey(id) || id == p.id) {
			return refuse(15019, "Không thể nhường ngôi");
		}
		c.members.put(id, KING);
		c.members.put(p.id, MEMBER);
		Message m = ok(15019);
		m.putByte(MEMBER);
		m.putByte((byte) 1); // changes made
		return m;
	}

	/** 15020 {byte id} upgrades (king and chancellor), 15021 {byte id} removes (king) a building. */
	private Message building(StubGame.Actor p, Message req) {
		int type = req.getType();
		byte id = req.getByte();
		Country c = countryOf(p);
		byte rank = rankOf(p);
		if (c == null || id < 1 || id > BUILDINGS) {
			return refuse(type, "Kiến trúc không tồn tại");
		}
		Message m = ok(type);
		if (type == 15020) {
			if (rank != KING && rank != 2) {
				return refuse(type, "Mi không có quyển tạo hoặc thăng cấp kiến trúc");
			}
			if (c.levels[id] == 0 && c.built() >= BUILDINGS) {
				return refuse(type, "Không còn chỗ xây kiến trúc");
			}
			c.levels[id]++;
			m.putShort((short) (BUILDINGS - c.built()));
			putBuildingAttrs(m, c.levels[id]);
			m.putByte((byte) c.issuePoint);
		} else {
			if (rank != KING || id <= 2 || c.levels[id] == 0) {
				return refuse(type, "Kiến trúc này không thể gỡ bỏ");
			}
			c.levels[id] = 0;
			m.putInt(c.freeLand);
			m.putShort((short) (BUILDINGS - c.built()));
			putBuildingAttrs(m, 0);
		}
		return m;
	}

	/** 15037: mission points and each built building with its level. */
	private Message mainMenu(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15037, "Mi chưa có quốc gia");
		}
		Message m = ok(15037);
		m.putByte((byte) c.published.size()); // points used
		m.putByte((byte) c.issuePoint);
		m.putByte((byte) c.built());
		for (int i = 1; i <= BUILDINGS; i++) {
			if (c.levels[i] > 0) {
				m.putByte((byte) i);
				m.putByte((byte) c.levels[i]);
			}
		}
		return m;
	}

	/** 15003 {int id}: the king pays ACTIVATE_FEE money3 and his inactive country becomes normal; the money3 left. */
	private Message activate(StubGame.Actor p, int id) {
		Country c = kingdom(p, id);
		if (c == null) {
			return refuse(15003, "Chỉ có quốc vương mới có thể kích hoạt quốc gia");
		}
		if (c.status != INACTIVE) {
			return refuse(15003, "Quốc gia đã được kích hoạt");
		}
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			if (h.money3 < ACTIVATE_FEE) {
				return refuse(15003, "Bạc không đủ, cần " + ACTIVATE_FEE);
			}
			h.money3 -= ACTIVATE_FEE;
		}
		c.status = NORMAL;
		Message m = ok(15003);
		m.putByte((byte) 13);
		m.putInt(StubItems.money(p, 13));
		return m;
	}

	/** Whether p is the king of a country not yet activated (the helper sprite shows him its status). */
	static boolean inactiveKing(StubGame.Actor p) {
		StubCountry area = AREA.get(p);
		if (area == null) {
			return false;
		}
		synchronized (area) {
			Country c = area.countryOf(p);
			return c != null && c.status == INACTIVE && area.rankOf(p) == KING;
		}
	}

	// ------------------------------------------------------------------ missions

	/** The row of OFFERED of the mission id, or null. */
	private static int[] offered(int id) {
		for (int[] o : OFFERED) {
			if (o[1] == id) {
				return o;
			}
		}
		return null;
	}

	private static byte[] missionBlob(int id) {
		return StubWorld.missionBlob(StubWorld.mission(id));
	}

	/**
	 * 15028 {byte building}: Country.doCountryMissionList: the building's missions
	 * (ObjectData.fromCountryNotValidListBytes: published, limit, building, mission), then the
	 * points used and the country's points.
	 */
	private Message buildingMissions(StubGame.Actor p, int building) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15028, "Mi chưa có quốc gia");
		}
		List<int[]> list = new ArrayList<int[]>();
		for (int[] o : OFFERED) {
			if (o[0] == building) {
				list.add(o);
			}
		}
		Message m = ok(15028);
		m.putByte((byte) list.size());
		for (int[] o : list) {
			m.putBoolean(c.published.containsKey(o[1]));
			m.putByte((byte) o[2]);
			m.putByte((byte) o[0]);
			m.putBytes(missionBlob(o[1]));
		}
		m.putByte((byte) c.published.size());
		m.putByte((byte) c.issuePoint);
		return m;
	}

	/**
	 * 15029 {byte building, byte n, n x short id}: the king or chancellor publishes these of the
	 * building's missions and withdraws its others; one point a published mission.
	 */
	private Message publish(StubGame.Actor p, Message req) {
		int building = req.getByte();
		List<Integer> ids = new ArrayList<Integer>();
		for (int n = req.getByte(); n > 0; n--) {
			ids.add((int) req.getShort());
		}
		Country c = countryOf(p);
		byte rank = rankOf(p);
		if (c == null || (rank != KING && rank != 2)) {
			return refuse(15029, "Mi không có quyền thông báo nhiệm vụ");
		}
		int count = c.published.size();
		for (int[] o : OFFERED) {
			if (o[0] == building) {
				count += (ids.contains(o[1]) ? 1 : 0) - (c.published.containsKey(o[1]) ? 1 : 0);
			}
		}
		for (int id : ids) {
			if (offered(id) == null || offered(id)[0] != building) {
				return refuse(15029, "Nhiệm vụ không tồn tại");
			}
		}
		if (count > c.issuePoint) {
			return refuse(15029, "Điểm nhiệm vụ không đủ, chỉ được thông báo " + c.issuePoint + " nhiệm vụ");
		}
		for (int[] o : OFFERED) {
			if (o[0] == building && !ids.contains(o[1])) {
				c.published.remove(o[1]);
				c.entrusted.remove(o[1]);
			} else if (o[0] == building && !c.published.containsKey(o[1])) {
				c.published.put(o[1], new ArrayList<Integer>());
			}
		}
		return ok(15029);
	}

	/** The members the mission is entrusted to (none: open to all members). */
	private static List<Integer> entrustedTo(Country c, int id) {
		List<Integer> to = c.entrusted.get(id);
		return to == null ? new ArrayList<Integer>() : to;
	}

	/**
	 * 15030 Country.doCountryMissionAppointList: the published missions for the officers to
	 * entrust (ObjectData.fromCountryAppointListBytes: the members' count, building, limit,
	 * mission, their names).
	 */
	private Message entrustList(StubGame game, StubGame.Actor p) {
		Country c = officerCountry(p);
		if (c == null) {
			return refuse(15030, "Mi không có quyền ủy thác thành viên");
		}
		Message m = ok(15030);
		m.putByte((byte) c.published.size());
		for (int id : c.published.keySet()) {
			List<Integer> to = entrustedTo(c, id);
			m.putShort((short) to.size());
			m.putByte((byte) offered(id)[0]);
			m.putShort((short) offered(id)[2]);
			m.putBytes(missionBlob(id));
			for (int a : to) {
				m.putString(actor(game, a).name);
			}
		}
		return m;
	}

	/**
	 * 15031 {short mission, short perPage, int page, bool first} Country.doCountryAssignMemList
	 * (no status byte): the members, a page of them, and with the first page those the mission is
	 * entrusted to.
	 */
	private Message entrustMembers(StubGame game, StubGame.Actor p, Message req) {
		int id = req.getShort();
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(1, req.getInt());
		boolean first = req.getBoolean();
		Country c = officerCountry(p);
		Message m = new Message(15031);
		if (c == null) {
			m.putInt(-1);
			m.putString("Mi không có quyền ủy thác thành viên");
			return m;
		}
		List<Integer> online = new ArrayList<Integer>();
		for (StubGame.Session o : game.inWorld()) {
			online.add(o.actor.id);
		}
		List<Integer> all = new ArrayList<Integer>(c.members.keySet());
		List<Integer> shown = page(all, perPage, page);
		m.putInt(all.size());
		m.putShort((short) shown.size());
		for (int a : shown) {
			putAssignee(m, game, c, a, online);
		}
		m.putBoolean(first);
		if (first) {
			m.putByte((byte) entrustedTo(c, id).size());
			for (int a : entrustedTo(c, id)) {
				putAssignee(m, game, c, a, online);
			}
		}
		return m;
	}

	/** ListPlayer.fromBytesToCountryAssingMem. */
	private void putAssignee(Message m, StubGame game, Country c, int id, List<Integer> online) {
		StubGame.Actor a = actor(game, id);
		m.putInt(id);
		m.putString(a.name);
		m.putByte(a.level);
		m.putByte(a.job);
		m.putByte(a.sex);
		m.putByte(c.members.get(id));
		m.putInt(honourOf(id));
		m.putShort((short) 0); // command books
		m.putBoolean(online.contains(id));
		if (!online.contains(id)) {
			m.putInt(0); // offline time
		}
		m.putByte((byte) 0); // no vip
		m.putByte((byte) 0); // assign type
	}

	/** 15032 {short mission, byte n, n x int member}: an officer entrusts a published mission to these members (none: to all). */
	private Message entrust(StubGame.Actor p, Message req) {
		int id = req.getShort();
		List<Integer> to = new ArrayList<Integer>();
		for (int n = req.getByte(); n > 0; n--) {
			to.add(req.getInt());
		}
		Country c = officerCountry(p);
		if (c == null) {
			return refuse(15032, "Mi không có quyền ủy thác thành viên");
		}
		if (!c.published.containsKey(id)) {
			return refuse(15032, "Nhiệm vụ chưa được thông báo");
		}
		for (int a : to) {
			if (!c.members.containsKey(a)) {
				return refuse(15032, "Thành viên không thuộc quốc gia");
			}
		}
		if (to.isEmpty()) {
			c.entrusted.remove(id);
		} else {
			c.entrusted.put(id, to);
		}
		return ok(15032);
	}

	/**
	 * 15033 Country.getCountryValidMission: the published missions open to all, then the
	 * entrusted ones (ObjectData.fromCountryValidListBytes: building, taken, limit, mission, the
	 * members entrusted), and that they are the own country's.
	 */
	private Message validMissions(StubGame game, StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15033, "Mi chưa gia nhập quốc gia");
		}
		Message m = ok(15033);
		for (boolean open : new boolean[] { true, false }) {
			List<Integer> ids = new ArrayList<Integer>();
			for (int id : c.published.keySet()) {
				if (open != c.entrusted.containsKey(id)) {
					ids.add(id);
				}
			}
			m.putShort((short) ids.size());
			for (int id : ids) {
				m.putByte((byte) offered(id)[0]);
				m.putShort((short) c.published.get(id).size());
				m.putShort((short) offered(id)[2]);
				m.putBytes(missionBlob(id));
				m.putByte((byte) entrustedTo(c, id).size());
				for (int a : entrustedTo(c, id)) {
					m.putInt(a);
					m.putString(actor(game, a).name);
				}
			}
		}
		m.putBoolean(true); // the own country's
		return m;
	}

	/**
	 * StubWorld's 14502 of a country's mission: null when p may take it (published by p's country,
	 * entrusted to p if to anyone, not taken by its limit of members), and p is counted; else why not.
	 */
	static String take(StubGame.Actor p, int id) {
		StubCountry area = AREA.get(p);
		if (area == null) {
			return "Mi chưa gia nhập quốc gia";
		}
		synchronized (area) {
			Country c = area.countryOf(p);
			if (c == null || !c.published.containsKey(id)) {
				return "Quốc gia mi chưa thông báo nhiệm vụ này";
			}
			if (c.entrusted.containsKey(id) && !c.entrusted.get(id).contains(p.id)) {
				return "Nhiệm vụ này không ủy thác cho mi!";
			}
			List<Integer> takers = c.published.get(id);
			if (offered(id)[2] > 0 && takers.size() >= offered(id)[2]) {
				return "Nhiệm vụ đã đủ người nhận";
			}
			takers.add(p.id);
			return null;
		}
	}

	/**
	 * 15023 {byte kind, int amount}: 1 money3, 2 money1 (the bag's wood, stone and iron kinds are
	 * none of this stand-in's items). Honour: 1 per 1000 money3, 1 per money1.
	 */
	private Message donate(StubGame.Actor p, Message req) {
		byte kind = req.getByte();
		int amount = req.getInt();
		Country c = countryOf(p);
		if (c == null) {
			return refuse(15023, "Mi chưa có quốc gia");
		}
		if (amount <= 0 || (kind != 1 && kind != 2)) {
			return refuse(15023, "Dữ liệu quyên góp lỗi");
		}
		StubItems.Holdings h = StubItems.of(p);
		int gained;
		synchronized (h) {
			if (kind == 1) {
				if (h.money3 < amount) {
					return refuse(15023, "Số lượng quyên góp không đủ");
				}
				h.money3 -= amount;
				c.money3 += amount;
				gained = amount / 1000;
			} else {
				if (h.money1 < amount) {
					return refuse(15023, "Số lượng quyên góp không đủ");
				}
				h.money1 -= amount;
				c.money1 += amount;
				gained = amount;
			}
		}
		honour.put(p.id, honourOf(p.id) + gained);
		Message m = ok(15023);
		m.putByte((byte) 0); // no bag slots taken
		m.putInt(honourOf(p.id));
		m.putInt(StubItems.money(p, 11));
		m.putInt(StubItems.money(p, 13));
		return m;
	}

	/** 15034 {str text}: the notice, by the king and the officers. */
	private Message affiche(StubGame.Actor p, Message req) {
		String text = req.getString();
		Country c = officerCountry(p);
		if (c == null) {
			return refuse(15034, "Chỉ có quốc vương, tể tướng, nguyên soái mới có thể sửa thông báo!");
		}
		c.affiche = text;
		return ok(15034);
	}

	/** 15077 {bool on}: the king has the members' logins announced, or not. */
	private Message onlineNotify(StubGame.Actor p, Message req) {
		boolean on = req.getBoolean();
		Country c = countryOf(p);
		if (c == null || rankOf(p) != KING) {
			return refuse(15077, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		c.onlineNotify = on;
		return ok(15077);
	}

	/** The country of id when p is its king, else null. */
	private Country kingdom(StubGame.Actor p, int id) {
		Country c = countries.get(id);
		return c != null && c.members.containsKey(p.id) && c.members.get(p.id) == KING ? c : null;
	}

	/** 15005 opens, 15006 closes recruitment {int id}: applicants then join at once. */
	private Message recruit(StubGame.Actor p, Message req) {
		int type = req.getType();
		Country c = kingdom(p, req.getInt());
		if (c == null) {
			return refuse(type, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		c.openRecruit = type == 15005;
		return ok(type);
	}

	/** 15007 {int id, short rate}: the tax rate, 0 to 100. */
	private Message taxRate(StubGame.Actor p, Message req) {
		Country c = kingdom(p, req.getInt());
		short rate = req.getShort();
		if (c == null) {
			return refuse(15007, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		if (rate < 0 || rate > 100) {
			return refuse(15007, "Thuế suất quốc gia từ 0 đến 100");
		}
		c.taxRate = rate;
		return ok(15007);
	}

	/** 15008 {int id, int money1, int money3}: what entering the country costs. */
	private Message entryRate(StubGame.Actor p, Message req) {
		Country c = kingdom(p, req.getInt());
		int money1 = req.getInt();
		int money3 = req.getInt();
		if (c == null) {
			return refuse(15008, "Mi không phải quốc vương, không có quyền thao tác!");
		}
		if (money1 < 0 || money3 < 0) {
			return refuse(15008, "Phí vào quốc gia không nhỏ hơn 0");
		}
		c.entry1 = money1;
		c.entry3 = money3;
		return ok(15008);
	}

	// ------------------------------------------------------------------ country war results

	/**
	 * 15071 players, 15072 countries, 15073 the own country's players {byte perPage, short page}:
	 * the war results; this stand-in holds no war fought, so every count is 0.
	 */
	private Message warRanking(StubGame game, StubGame.Actor p, Message req) {
		int type = req.getType();
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		Message m = new Message(type);
		if (type == 15072) {
			List<Country> shown = page(new ArrayList<Country>(countries.values()), perPage, page);
			m.putInt(countries.size());
			m.putByte((byte) shown.size());
			for (Country c : shown) {
				m.putInt(c.id);
				m.putString(c.name);
				m.putByte((byte) 0); // scale
				m.putShort((short) 0); // wars won
				m.putShort((short) 0); // wars fought
			}
			return m;
		}
		Country own = countryOf(p);
		if (type == 15073 && own == null) {
			m.putInt(-1);
			m.putString("Mi chưa có quốc gia");
			return m;
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (Country c : countries.values()) {
			if (type == 15071 || c == own) {
				ids.addAll(c.members.keySet());
			}
		}
		List<Integer> shown = page(ids, perPage, page);
		m.putInt(ids.size());
		m.putByte((byte) shown.size());
		for (int id : shown) {
			StubGame.Actor a = actor(game, id);
			m.putInt(id);
			m.putString(a.name);
			m.putByte(a.level);
			m.putByte(a.job);
			if (type == 15071) {
				m.putShort((short) 0); // kills
				m.putShort((short) 0); // deaths
			} else {
				m.putInt(0);
				m.putInt(0);
			}
		}
		return m;
	}

	// ------------------------------------------------------------------ the siege (country boss)

	/** 14550: what activating the siege means, for the confirmation. */
	private Message siegeOffer(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(14550, "Mi chưa có quốc gia");
		}
		if (c.siegeEnd > System.currentTimeMillis()) {
			return refuse(14550, "Quốc Gia Công Thành đang diễn ra, hãy vào tham chiến");
		}
		Message m = ok(14550);
		m.putString("Kích hoạt Quốc Gia Công Thành cho quốc gia " + c.name + "? Sự kiện kéo dài "
				+ SIEGE_TIME / 60000 + " phút.");
		return m;
	}

	/** 14549: the king activates the siege: the strongholds get their garrisons. */
	private Message siegeActivate(StubGame.Actor p) {
		Country c = countryOf(p);
		if (c == null || rankOf(p) != KING) {
			return refuse(14549, "Chỉ có quốc vương mới có thể kích hoạt Quốc Gia Công Thành");
		}
		c.siegeEnd = System.currentTimeMillis() + SIEGE_TIME;
		for (int i = 0; i < STRONGHOLDS.length; i++) {
			c.garrison[i] = STRONGHOLDS[i][1];
		}
		return ok(14549);
	}

	/** 14541 enter, 14542 refresh: CountryBoss.doEntryCountryBoss, then each stronghold (Boss.fromBytesByCountryBoss). */
	private Message siege(StubGame.Actor p, int type) {
		Country c = countryOf(p);
		if (c == null) {
			return refuse(type, "Mi chưa có quốc gia");
		}
		Message m = ok(type);
		long left = c.siegeEnd - System.currentTimeMillis();
		if (left <= 0) {
			if (type == 14541) {
				return refuse(type, "Quốc Gia Công Thành chưa mở, hãy đợi quốc vương kích hoạt");
			}
			m.putBoolean(false);
			return m;
		}
		m.putBoolean(true);
		m.putInt((int) left);
		m.putInt(honourOf(p.id)); // contribution
		int[] got = new int[5];
		int[] all = new int[5];
		for (int i = 0; i < STRONGHOLDS.length; i++) {
			for (int k = 0; k < 5; k++) {
				all[k] += STRONGHOLDS[i][3 + k];
				if (c.garrison[i] <= 0) {
					got[k] += STRONGHOLDS[i][3 + k];
				}
			}
		}
		for (int k = 0; k < 2; k++) {
			m.putInt(got[k]); // money1, money3
		}
		m.putInt(got[2]); // iron
		m.putInt(got[3]); // wood
		m.putInt(got[4]); // rock
		for (int k = 0; k < 5; k++) {
			m.putInt(all[k]);
		}
		m.putByte((byte) 0); // at no stronghold yet
		m.putByte((byte) STRONGHOLDS.length);
		for (int i = 0; i < STRONGHOLDS.length; i++) {
			int[] h = STRONGHOLDS[i];
			m.putByte((byte) (i + 1));
			m.putByte((byte) h[0]);
			m.putShort((short) c.garrison[i]);
			m.putByte((byte) h[2]);
			for (int k = 3; k < 8; k++) {
				m.putInt(h[k]);
			}
		}
		return m;
	}

	/**
	 * 14543 {byte stronghold}: CountryBoss.doFight: a battle against the stronghold's guards, run
	 * by StubBattle; each won battle takes one of its garrison.
	 */
	private Message attack(StubGame.Session s, int id) {
		Country c = countryOf(s.actor);
		if (c == null) {
			return refuse(14543, "Mi chưa có quốc gia");
		}
		if (c.siegeEnd <= System.currentTimeMillis()) {
			return refuse(14543, "Quốc Gia Công Thành đã kết thúc");
		}
		if (id < 1 || id > STRONGHOLDS.length) {
			return refuse(14543, "Cứ điểm không tồn tại");
		}
		if (c.garrison[id - 1] <= 0) {
			return refuse(14543, "Cứ điểm này đã bị công hạ");
		}
		if (StubBattle.fighting(s)) {
			return refuse(14543, "Đang trong trận chiến");
		}
		return StubBattle.remoteBattle(s, 14543, StubBattle.group(GUARDS), () -> {
			synchronized (this) {
				c.garrison[id - 1] = Math.max(0, c.garrison[id - 1] - 1);
			}
		});
	}

	/**
	 * 15074 Country.doCountryGetVipItem: a member's gift of the day, {byte 0, int money1, int
	 * money2, int money3, byte items (none)}; once a day.
	 */
	private Message dailyGift(StubGame.Actor p) {
		if (countryOf(p) == null) {
			return refuse(15074, "Mi chưa gia nhập quốc gia");
		}
		long today = System.currentTimeMillis() / (24 * 60 * 60 * 1000L);
		Long last = giftDay.get(p.id);
		if (last != null && last == today) {
			return refuse(15074, "Hôm nay mi đã nhận quà rồi");
		}
		giftDay.put(p.id, today);
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			h.money3 += DAILY_GIFT;
		}
		Message m = ok(15074);
		m.putInt(0);
		m.putInt(0);
		m.putInt(DAILY_GIFT);
		m.putByte((byte) 0); // no items
		return m;
	}

	// ------------------------------------------------------------------ cities

	/** Each character's city, made when first asked for. */
	private City city(StubGame.Actor a) {
		City c = cities.get(a.id);
		if (c == null) {
			c = new City();
			c.name = "Thành " + a.name;
			cities.put(a.id, c);
		}
		return c;
	}

	/** 10510 {int masterId, int sprite}: into the map of that character's city (StubWorld.CITY_MAP plus its id). */
	private void enterCity(StubGame game, StubGame.Session s, int master) throws IOException {
		StubGame.Actor a = game.actorById(master);
		if (a == null) {
			s.send(refuse(10510, "Thành không tồn tại"));
			return;
		}
		StubWorld.enter(game, s, 10510, StubWorld.CITY_MAP + a.id, city(a).name, StubRecords.START_GX,
				StubRecords.START_GY);
	}

	/** 10511 {int masterId}: City.fromBytes. */
	private Message cityInfo(StubGame game, Message req) {
		StubGame.Actor a = game.actorById(req.getInt());
		if (a == null) {
			return refuse(10511, "Thành không tồn tại");
		}
		City c = city(a);
		Country country = countryOf(a);
		Message m = ok(10511);
		m.putString(c.name);
		m.putString("Thành nhỏ"); // scale
		m.putString("Bình thường"); // status
		m.putString(c.sign);
		m.putInt(a.id);
		m.putString(a.name);
		m.putByte(a.level);
		m.putInt(a.icon1);
		m.putInt(a.icon2);
		m.putInt(a.icon3);
		m.putInt(100); // prosperity
		m.putInt(0); // army
		m.putString(country == null ? "" : country.name);
		m.putString(""); // union
		m.putInt(c.money1);
		m.putInt(c.money2);
		m.putInt(c.money3);
		return m;
	}

	/** 10512 {int masterId}: the master takes the treasury; the reply gives the amounts taken. */
	private Message cityMoney(StubGame.Actor p, Message req) {
		if (req.getInt() != p.id) {
			return refuse(10512, "Mi không phải thành chủ");
		}
		City c = city(p);
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			h.money1 += c.money1;
			h.money2 += c.money2;
			h.money3 += c.money3;
		}
		Message m = ok(10512);
		m.putInt(c.money1);
		m.putInt(c.money2);
		m.putInt(c.money3);
		c.money1 = c.money2 = c.money3 = 0;
		return m;
	}

	/** 10513 {int masterId, str name} renames, 10514 {int masterId, str sign} signs the own city. */
	private Message cityText(StubGame.Actor p, Message req) {
		int type = req.getType();
		int master = req.getInt();
		String text = req.getString().trim();
		if (master != p.id) {
			return refuse(type, "Mi không phải thành chủ");
		}
		if (type == 10513) {
			if (text.length() == 0) {
				return refuse(type, "Tên thành không được trống");
			}
			city(p).name = text;
		} else {
			city(p).sign = text;
		}
		return ok(type);
	}
}
