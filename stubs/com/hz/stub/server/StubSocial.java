/*
 * Part of the stand-in for the game's server: the social area of the world. Chat on each channel
 * (13509, pushed as 13510-13515, 13550 and the cross-server 13554), friends, the blacklist and
 * masters (13529-13532, 13536, 13537), teams (13501, 13506, 13507; pushes 13502-13505), a player's
 * requests to another (pushed 10508, answered 10508), mail (11007-11013; push 11014), marriage and
 * the wish list (13538-13540, 13555, 13557), and the photo counters of the game line (11019; the
 * photos themselves go through StubPhotoServer). Each reply is written in the field order of the
 * client's reader named on it. A chat line carries the items, missions and country its text
 * shows (seen with 13534, 13535); red packets (13558); the remarks of the relation lists (13548);
 * the chat-up list and a chat-up (11113, 11111; push 11110).
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubSocial implements StubArea {

	/** Event kinds of 10508 (MsgHandler.processPlayerEventMsg). */
	static final byte EVENT_TEAM_INVITE = 1, EVENT_TEAM_JOIN = 2, EVENT_MASTER = 6, EVENT_MARRY = 8;

	/** Sender id of the system's own chat lines (characters are numbered from 1001). */
	static final int SYSTEM_ID = 1;

	/** Relation lists (ListPlayer.doRelationListMsg): 0 friends, 3 masters, 4 apprentices. */
	static final byte FRIENDS = 0, MASTERS = 3, APPRENTICES = 4;

	/** Mail types (com.hz.core.Mail). */
	static final int MAIL_SEND = 1, MAIL_SYSTEM = 2, MAIL_PLAYER = 32, MAIL_BACK = 64;

	/** Mail statuses: unread / read, with text only or with money. */
	static final byte UNREAD_TEXT = 1, UNREAD_ITEM = 2, READ_TEXT = 4, READ_ITEM = 5;

	/** Player attributes pushed on marriage: partner id (11003) and partner name (11037). */
	private static final short ATTR_PARTNER_ID = 22, ATTR_PARTNER_NAME = 69;

	/** Fees of the five kinds of wedding (13557): money type, silver, gold type, gold, materials. */
	private static final int[][] WEDDING_FEES = { { 13, 10000, 11, 0, 0 }, { 13, 50000, 11, 10, 1 },
			{ 13, 100000, 11, 50, 2 }, { 13, 200000, 11, 100, 3 }, { 13, 500000, 11, 300, 5 } };

	/** The wish text shown for an unmarried player on the wish list (13555). */
	private static final String WISH = "Tìm người cùng đi hết con đường";

	private static final class Event {
		final int id;
		final byte kind;
		final int fromId;
		final int toId;

		Event(int id, byte kind, int fromId, int toId) {
			this.id = id;
			this.kind = kind;
			this.fromId = fromId;
			this.toId = toId;
		}
	}

	private static final class Mail {
		final long id;
		int type;
		final int fromId;
		final String fromName;
		int toId;
		String toName;
		final String content;
		final String date;
		final int[] money;
		final int[] reqMoney;
		/** the items it carries, out of the sender's bag until the receiver takes them */
		final List<StubItems.Stack> items = new ArrayList<StubItems.Stack>();
		boolean read;
		boolean taken;

		Mail(long id, int fromId, String fromName, int toId, String toName, String content, int[] money,
				int[] reqMoney) {
			this.id = id;
			this.type = MAIL_PLAYER;
			this.fromId = fromId;
			this.fromName = fromName;
			this.toId = toId;
			this.toName = toName;
			this.content = content;
			this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			this.money = money;
			this.reqMoney = reqMoney;
		}

		boolean hasMoney() {
			return !taken && (sum(money) > 0 || sum(reqMoney) > 0 || !items.isEmpty());
		}
	}

	/** Relations by actor id, then by list type (0 friends, 1 blacklist): the ids in it. */
	private final Map<Integer, Map<Byte, Set<Integer>>> relations = new HashMap<Integer, Map<Byte, Set<Integer>>>();

	/** Teams: leader id to the member ids (leader not included). */
	private final Map<Integer, List<Integer>> teams = new LinkedHashMap<Integer, List<Integer>>();

	private final Map<Integer, Event> events = new HashMap<Integer, Event>();

	private final List<Mail> mails = new ArrayList<Mail>();

	private final Map<Integer, Integer> partners = new HashMap<Integer, Integer>();

	/** A red packet (13558): its kind (1 luck, 2 a password, 3 even shares), money1 and shares left, who took one. */
	private static final class LuckMoney {
		final byte kind;
		int left;
		int shares;
		final Set<Integer> takers = new HashSet<Integer>();

		LuckMoney(byte kind, int left, int shares) {
			this.kind = kind;
			this.left = left;
			this.shares = shares;
		}
	}

	private final Map<Long, LuckMoney> luckMoney = new HashMap<Long, LuckMoney>();

	private long nextLuckMoney = 1;

	private final Random random = new Random();

	/** Remarks by actor id: the remark it gave each player, by that player's id (13548). */
	private final Map<Integer, Map<Integer, String>> remarks = new HashMap<Integer, Map<Integer, String>>();

	/** Chat-ups by the id of the player chatted up: who (id) and when. */
	private final Map<Integer, Map<Integer, Long>> chatUps = new HashMap<Integer, Map<Integer, Long>>();

	/** When each player (id) last saw the chat-up list. */
	private final Map<Integer, Long> chatUpsSeen = new HashMap<Integer, Long>();

	/** Photos by owner id, for StubPhotoServer. */
	final Map<Integer, List<StubPhotoServer.Photo>> photos = new HashMap<Integer, List<StubPhotoServer.Photo>>();

	private int nextEvent = 1;

	private long nextMail = 1;

	private StubGame game;

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		this.game = game;
		StubPhotoServer.use(game, this);
		switch (req.getType()) {
		case 13509:
			chat(s, req);
			return true;
		case 13534:
			s.send(shownItems(req));
			return true;
		case 13535:
			s.send(shownMissions(req));
			return true;
		case 13558:
			luckMoney(s, req);
			return true;
		case 13548:
			s.send(remark(s.actor, req));
			return true;
		case 13529:
			relationList(s, req);
			return true;
		case 13530:
			relationAdd(s, req);
			return true;
		case 13531:
			relationDel(s, req);
			return true;
		case 13532:
			seePlayer(s, req);
			return true;
		case 13536:
			askMaster(s, req);
			return true;
		case 13537:
			leaveMaster(s, req);
			return true;
		case 13501:
			teamAsk(s, req);
			return true;
		case 10508:
			answer(s, req);
			return true;
		case 13506:
			teamSet(s, req);
			return true;
		case 13507:
			teamLeave(s);
			return true;
		case 11007:
			mailList(s, req);
			return true;
		case 11008:
			mailDetail(s, req);
			return true;
		case 11009:
			mailSend(s, req);
			return true;
		case 11011:
			mailTake(s, req);
			return true;
		case 11012:
			mailBack(s, req);
			return true;
		case 11013:
			mailDelete(s, req);
			return true;
		case 11031: {
			// new mails of the five boxes the client counts: player mails unread
			Message m = new Message(11031);
			m.putByte((byte) 0);
			m.putByte((byte) unread(s.actor.id));
			for (int i = 0; i < 4; i++) {
				m.putByte((byte) 0);
			}
			s.send(m);
			return true;
		}
		case 13557:
			weddingFees(s, req);
			return true;
		case 13539:
			marry(s, req);
			return true;
		case 13540:
			divorce(s);
			return true;
		case 13538:
			partnerFly(s);
			return true;
		case 13555:
			wishList(s, req);
			return true;
		case 11113:
			chatUpList(s);
			return true;
		case 11111:
			chatUp(s, req);
			return true;
		case 11019: {
			// photo wall counters {int uid}: top, down, love, comments; the album's photos come
			// from the photo server next
			StubPhotoServer.serve();
			req.getInt();
			Message m = ok(11019);
			for (int i = 0; i < 4; i++) {
				m.putShort((short) 0);
			}
			s.send(m);
			return true;
		}
		}
		return false;
	}

	// ------------------------------------------------------------------ helpers

	private static int sum(int[] v) {
		int n = 0;
		for (int x : v) {
			n += x;
		}
		return n;
	}

	private static Message ok(int type) {
		Message m = new Message(type);
		m.putByte((byte) 0);
		return m;
	}

	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	/** 10509 {byte kind, str}: kind 0 is a line of the system chat (MsgHandler.processShowTextMsg). */
	private static Message systemLine(String text) {
		Message m = new Message(10509);
		m.putByte((byte) 0);
		m.putString(text);
		return m;
	}

	private StubGame.Session session(int actorId) {
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == actorId) {
				return o;
			}
		}
		return null;
	}

	private StubGame.Session session(String name) {
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.name.equals(name)) {
				return o;
			}
		}
		return null;
	}

	private void push(int actorId, Message m) throws IOException {
		StubGame.Session o = session(actorId);
		if (o != null) {
			o.send(m);
		}
	}

	private void pushAll(Message m) throws IOException {
		for (StubGame.Session o : game.inWorld()) {
			o.send(m);
		}
	}

	// ------------------------------------------------------------------ chat

	/** The push type of a chat channel (MsgHandler.processChatMessageReceive). */
	private static int chatType(int channel) {
		switch (channel) {
		case 7:
			return 13550;
		case 8:
			return 13554;
		default:
			return 13509 + channel;
		}
	}

	/**
	 * At world entry: an account with no phone bound gets a line of the system channel from the
	 * system (sender SYSTEM_ID) with flag 32, whose menu offers the phone and email binding; a
	 * character whose VIP card has run out one with flag 512 (ChatMsg.FLAG_VIP_TIME_OUT), whose
	 * menu offers the VIP.
	 */
	void entered(StubGame game, StubGame.Session s) throws IOException {
		if (s.account.phone.length() == 0) {
			s.send(chatLine(6, SYSTEM_ID, "Hệ thống", "Tài khoản chưa đăng kí số điện thoại: chọn dòng này để đăng kí.", 32));
		}
		if (game.area(StubAccountExtras.class).vip.runOut(s.actor)) {
			s.send(chatLine(6, SYSTEM_ID, "Hệ thống", "Đặc quyền VIP đã hết hạn: chọn dòng này để kích hoạt.", 512));
		}
	}

	/** One chat line in the reader's order, with the flag bits it carries. */
	private static Message chatLine(int channel, StubGame.Actor from, String text, int flag) {
		return chatLine(channel, from.id, from.name, text, flag);
	}

	private static Message chatLine(int channel, int fromId, String fromName, String text, int flag) {
		Message m = new Message(chatType(channel));
		m.putByte((byte) 1);
		if (channel == 8) {
			// MsgHandler.processServerChatMessageReceive
			m.putString(StubGame.AREA_NAME);
			m.putInt(fromId);
			m.putString(fromName);
			m.putString(text);
			m.putByte((byte) 0);
			m.putString("");
			m.putShort((short) flag);
			return m;
		}
		m.putInt(fromId);
		m.putString(fromName);
		m.putShort((short) flag);
		m.putString(text);
		m.putByte((byte) 0); // vip level
		m.putString(""); // remark
		return m;
	}

	/**
	 * A player's line: the flag bits and their fields, in the order processChatMessageReceive reads
	 * them, for what its text shows (PowerString's chat inserts): the bag slots of its "/b" tags (4),
	 * the missions of its "/m" tags (8), the speaker's country for "/k" (128); bit 1 when the speaker
	 * has photos. A cross-server line carries the flag alone.
	 */
	private Message spoken(int channel, StubGame.Actor me, String text) {
		List<Integer> slots = tags(text, 'b');
		List<Integer> missions = tags(text, 'm');
		StubCountry.Country country = text.contains("/k;") ? game.area(StubCountry.class).countryOf(me) : null;
		int flag = photos.containsKey(me.id) && !photos.get(me.id).isEmpty() ? 1 : 0;
		if (channel == 8) {
			return chatLine(channel, me, text, flag);
		}
		flag |= (slots.isEmpty() ? 0 : 4) | (missions.isEmpty() ? 0 : 8) | (country == null ? 0 : 128);
		Message m = chatLine(channel, me, text, flag);
		if (!slots.isEmpty()) {
			m.putByte((byte) slots.size());
			for (int slot : slots) {
				m.putByte((byte) slot);
			}
		}
		if (!missions.isEmpty()) {
			m.putByte((byte) missions.size());
			for (int id : missions) {
				m.putShort((short) id);
			}
		}
		if (country != null) {
			m.putInt(country.id);
		}
		return m;
	}

	/** The numbers of the tags "/", kind, number, ";" in a line. */
	private static List<Integer> tags(String text, char kind) {
		List<Integer> list = new ArrayList<Integer>();
		Matcher m = Pattern.compile("/" + kind + "(\\d{1,5});").matcher(text);
		while (m.find()) {
			list.add(Integer.parseInt(m.group(1)));
		}
		return list;
	}

	/**
	 * 13534 {int speaker, byte n, n x byte slot}: ChatMsg.doViewChatItem reads the items the speaker
	 * holds at those slots now (a slot emptied since is left out), then the item sets (none).
	 */
	private Message shownItems(Message req) {
		StubGame.Actor p = game.actorById(req.getInt());
		int n = req.getByte();
		Map<Integer, StubItems.Stack> held = new LinkedHashMap<Integer, StubItems.Stack>();
		for (int i = 0; i < n && p != null; i++) {
			int slot = req.getByte() & 0xFF;
			StubItems.Stack st = StubItems.of(p).slots.get(slot);
			if (st != null) {
				held.put(slot, st);
			}
		}
		Message m = new Message(13534);
		m.putByte((byte) held.size());
		for (Map.Entry<Integer, StubItems.Stack> e : held.entrySet()) {
			StubItems.putItem(m, e.getKey(), e.getValue());
		}
		m.putByte((byte) 0);
		return m;
	}

	/**
	 * 13535 {int speaker, byte n, n x short mission}: ChatMsg.doViewChatMission reads each mission's
	 * blob, an empty one for a mission this server does not have.
	 */
	private static Message shownMissions(Message req) {
		req.getInt();
		int n = Math.max(0, req.getByte());
		Message m = new Message(13535);
		m.putByte((byte) n);
		for (int i = 0; i < n; i++) {
			StubWorld.MissionData md = StubWorld.mission(req.getShort());
			m.putBytes(md == null ? new byte[0] : StubWorld.missionBlob(md));
		}
		return m;
	}

	/**
	 * 13558 type 1 {short money1, byte shares, byte channel, byte kind, str text}
	 * (GameForm.logicSendLuckMoney) sends a red packet from the sender's money1 and replies the
	 * money1 left; the packet is a broadcast (ChatMsg.FLAG_RED_PACEKT): a line of the world channel
	 * to every player, whatever the channel, that offers it. Type 2 {long id} (ChatMsg.doGetLuckMoney)
	 * takes a share, once a player: the share, then the money1 held.
	 */
	private void luckMoney(StubGame.Session s, Message req) throws IOException {
		StubItems.Holdings h = StubItems.of(s.actor);
		if (req.getByte() == 1) {
			int money = req.getShort();
			int shares = req.getByte();
			req.getByte();
			byte kind = req.getByte();
			String text = req.getString();
			if (shares <= 0 || money < shares) {
				s.send(refuse(13558, "Mỗi bao lì xì cần ít nhất 1 KNB"));
			} else if (h.money1 < money) {
				s.send(refuse(13558, "Không đủ KNB"));
			} else {
				h.money1 -= money;
				long id = nextLuckMoney++;
				luckMoney.put(id, new LuckMoney(kind, money, shares));
				Message m = ok(13558);
				m.putInt(h.money1);
				s.send(m);
				Message line = chatLine(1, s.actor, "Phát Lì Xì " + money + " KNB, " + shares + " bao"
						+ (kind == 2 ? ": " + text : ""), com.hz.main.ChatMsg.FLAG_RED_PACEKT);
				line.putLong(id);
				pushAll(line);
			}
			return;
		}
		LuckMoney l = luckMoney.get(req.getLong());
		if (l == null) {
			s.send(refuse(13558, "Lì Xì không tồn tại"));
		} else if (l.takers.contains(s.actor.id)) {
			s.send(refuse(13558, "Bạn đã nhận Lì Xì này rồi"));
		} else if (l.shares == 0) {
			s.send(refuse(13558, "Lì Xì đã được nhận hết"));
		} else {
			// even shares, or by luck up to twice the even share, leaving each share left at least 1
			int most = Math.max(1, Math.min(l.left - l.shares + 1, 2 * l.left / l.shares));
			int share = l.shares == 1 ? l.left : l.kind == 3 ? l.left / l.shares : 1 + random.nextInt(most);
			l.left -= share;
			l.shares--;
			l.takers.add(s.actor.id);
			h.money1 += share;
			Message m = ok(13558);
			m.putInt(share);
			m.putInt(h.money1);
			s.send(m);
		}
	}

	/** Members of the team the actor is in, leader first; empty when in none. */
	private List<Integer> teamOf(int actorId) {
		List<Integer> list = new ArrayList<Integer>();
		int leader = leaderOf(actorId);
		if (leader != 0) {
			list.add(leader);
			list.addAll(teams.get(leader));
		}
		return list;
	}

	/** 13509 {byte channel, str text, byte var, [int target if channel 5]}: the reply gives no bag slot. */
	private void chat(StubGame.Session s, Message req) throws IOException {
		byte channel = req.getByte();
		String text = req.getString();
		req.getByte();
		int target = channel == 5 ? req.getInt() : 0;
		Message reply = new Message(13509);
		reply.putShort((short) -1);
		s.send(reply);
		StubGame.Actor me = s.actor;
		Message line = spoken(channel, me, text);
		switch (channel) {
		case 1:
		case 6:
		case 8:
			pushAll(line);
			break;
		case 2:
			for (StubGame.Session o : game.inWorld()) {
				if (o.actor.mapId == me.mapId) {
					o.send(line);
				}
			}
			break;
		case 3:
		case 7:
			// no character of this server is in a country
			s.send(systemLine("Bạn chưa gia nhập quốc gia, không thể nói trên kênh này"));
			break;
		case 4: {
			List<Integer> team = teamOf(me.id);
			if (team.isEmpty()) {
				s.send(systemLine("Bạn chưa có đội"));
			}
			for (int id : team) {
				push(id, line);
			}
			break;
		}
		case 5: {
			StubGame.Session to = session(target);
			if (to == null) {
				s.send(systemLine("Đối phương không online"));
			} else {
				to.send(line);
				// the sender's own copy names the one spoken to (flag 2)
				if (to != s) {
					s.send(chatLine(channel, to.actor, text, 2));
				}
			}
			break;
		}
		default:
			s.send(systemLine("Kênh không tồn tại"));
			break;
		}
	}

	// ------------------------------------------------------------------ relations

	private Set<Integer> relation(int actorId, byte type) {
		Map<Byte, Set<Integer>> byType = relations.get(actorId);
		if (byType == null) {
			byType = new HashMap<Byte, Set<Integer>>();
			relations.put(actorId, byType);
		}
		Set<Integer> set = byType.get(type);
		if (set == null) {
			set = new LinkedHashSet<Integer>();
			byType.put(type, set);
		}
		return set;
	}

	/**
	 * 13529 {byte type, byte page size, short page (from 1)}: ListPlayer.doRelationListMsg reads
	 * the total, the rows of the page and, for types 3 and 4, one relation byte.
	 */
	private void relationList(StubGame.Session s, Message req) {
		byte type = req.getByte();
		int size = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		List<Integer> ids = new ArrayList<Integer>(relation(s.actor.id, type));
		Message m = new Message(13529);
		m.putShort((short) ids.size());
		if (ids.size() > 0) {
			int from = Math.min(ids.size(), (page - 1) * size);
			int to = Math.min(ids.size(), from + size);
			m.putByte((byte) (to - from));
			if (type == 3 || type == 4) {
				m.putByte((byte) 0);
			}
			for (int id : ids.subList(from, to)) {
				StubGame.Actor p = game.actorById(id);
				StubGame.Session online = session(id);
				m.putInt(id);
				m.putString(p == null ? "" : p.name);
				m.putByte(p == null ? 0 : p.level);
				m.putByte((byte) 0); // vip level 2
				if (type == 7) {
					m.putInt(0); // closeness
				}
				m.putBoolean(online != null);
				if (online != null) {
					m.putString(StubRecords.MAP_NAME);
				}
				m.putByte((byte) 0); // flag: no vip
				m.putString(remarkOf(s.actor.id, id));
			}
		}
		send(s, m);
	}

	private String remarkOf(int actorId, int id) {
		Map<Integer, String> given = remarks.get(actorId);
		String text = given == null ? null : given.get(id);
		return text == null ? "" : text;
	}

	/** 13548 {str remark, int id} (ListPlayer.doChangeFriendRemards): an empty remark drops it. */
	private Message remark(StubGame.Actor me, Message req) {
		String text = req.getString().trim();
		int id = req.getInt();
		if (game.actorById(id) == null) {
			return refuse(13548, "Không tìm thấy người chơi này");
		}
		Map<Integer, String> given = remarks.get(me.id);
		if (given == null) {
			given = new HashMap<Integer, String>();
			remarks.put(me.id, given);
		}
		if (text.length() == 0) {
			given.remove(id);
		} else {
			given.put(id, text);
		}
		return ok(13548);
	}

	private static void send(StubGame.Session s, Message m) {
		try {
			s.send(m);
		} catch (IOException e) {
			// the client went away
		}
	}

	/** 13530 {byte type, byte how, int id | str name | str uid}: adds to the friends or the blacklist. */
	private void relationAdd(StubGame.Session s, Message req) throws IOException {
		byte type = req.getByte();
		byte how = req.getByte();
		StubGame.Actor p;
		if (how == 1) {
			p = game.actorById(req.getInt());
		} else if (how == 2) {
			p = game.actorByName(req.getString());
		} else if (how == 3) {
			p = game.actorById(parseId(req.getString()));
		} else {
			p = null;
		}
		if (p == null) {
			s.send(refuse(13530, "Không tìm thấy người chơi này"));
		} else if (p.id == s.actor.id) {
			s.send(refuse(13530, "Không thể thêm chính mình"));
		} else if (!relation(s.actor.id, type).add(p.id)) {
			s.send(refuse(13530, "Người chơi này đã có trong danh sách"));
		} else {
			s.send(ok(13530));
		}
	}

	private static int parseId(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 13531 {byte type, int id}. */
	private void relationDel(StubGame.Session s, Message req) throws IOException {
		byte type = req.getByte();
		if (relation(s.actor.id, type).remove(req.getInt())) {
			s.send(ok(13531));
		} else {
			s.send(refuse(13531, "Người chơi này không có trong danh sách"));
		}
	}

	/** 13536 {int id}: asks a player online to be the asker's master; [S] reply. */
	private void askMaster(StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		StubGame.Session to = session(id);
		if (to == null) {
			s.send(refuse(13536, "Đối phương không online"));
		} else if (id == s.actor.id) {
			s.send(refuse(13536, "Không thể bái chính mình làm sư phụ"));
		} else if (relation(s.actor.id, MASTERS).contains(id)) {
			s.send(refuse(13536, "Người này đã là sư phụ của bạn"));
		} else {
			s.send(ok(13536));
			ask(s.actor, id, EVENT_MASTER, s.actor.name + " muốn bái bạn làm sư phụ");
		}
	}

	/**
	 * 13537 {int id}: ends the master and apprentice tie either way; raw reply {byte} read by
	 * ListPlayer.doRelationDelMaster: negative with a text, else added to the player's value 65.
	 */
	private void leaveMaster(StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		int me = s.actor.id;
		boolean was = relation(me, MASTERS).remove(id) | relation(me, APPRENTICES).remove(id);
		relation(id, MASTERS).remove(me);
		relation(id, APPRENTICES).remove(me);
		if (!was) {
			s.send(refuse(13537, "Không có quan hệ sư đồ với người này"));
			return;
		}
		Message m = new Message(13537);
		m.putByte((byte) 0);
		s.send(m);
	}

	/** 13532 {int id}: ListPlayer.doSeePlayerMsg; an offline player sends only false. */
	private void seePlayer(StubGame.Session s, Message req) throws IOException {
		StubGame.Session o = session(req.getInt());
		Message m = new Message(13532);
		m.putBoolean(o != null);
		if (o != null) {
			StubGame.Actor p = o.actor;
			Integer partner = partners.get(p.id);
			StubGame.Actor wife = partner == null ? null : game.actorById(partner);
			m.putInt(p.id);
			m.putString(p.name);
			m.putByte(p.level);
			m.putByte((byte) 0); // level 2
			m.putByte(p.job);
			m.putInt(p.icon1);
			m.putInt(p.icon2);
			m.putInt(p.icon3);
			m.putString(wife == null ? "" : wife.name);
			for (int i = 0; i < 4; i++) {
				m.putInt(0); // combat points, kills, pk wins, pk losses
			}
			m.putString(""); // country
			m.putString(""); // title
			m.putByte((byte) 0); // vip
			m.putByte((byte) 0); // item sets
			StubItems.putWorn(m, p);
			m.putInt(0); // enchant value
			m.putShort((short) 0); // pet icon
		}
		s.send(m);
	}

	// ------------------------------------------------------------------ teams and requests

	/** The leader of the team the actor is in, or 0. */
	private int leaderOf(int actorId) {
		if (teams.containsKey(actorId)) {
			return actorId;
		}
		for (Map.Entry<Integer, List<Integer>> e : teams.entrySet()) {
			if (e.getValue().contains(actorId)) {
				return e.getKey();
			}
		}
		return 0;
	}

	/** Pushes a request to its target: 10508 {int id, byte kind, int from, str, str, str, int ms}. */
	private void ask(StubGame.Actor from, int toId, byte kind, String text) throws IOException {
		Event e = new Event(nextEvent++, kind, from.id, toId);
		events.put(e.id, e);
		Message m = new Message(10508);
		m.putInt(e.id);
		m.putByte(kind);
		m.putInt(from.id);
		m.putString(text);
		m.putString("Đồng ý");
		m.putString("Từ chối");
		m.putInt(60000);
		push(toId, m);
	}

	/** 13501 {int target, byte opt}: 1 invites the target, 2 asks its team's leader; reply [H] processReqAskMsg. */
	private void teamAsk(StubGame.Session s, Message req) throws IOException {
		int target = req.getInt();
		byte opt = req.getByte();
		StubGame.Session to = session(target);
		String error = null;
		if (to == null) {
			error = "Đối phương không online";
		} else if (opt == 1) {
			if (leaderOf(target) != 0) {
				error = "Đối phương đã có đội";
			} else if (leaderOf(s.actor.id) != 0 && !teams.containsKey(s.actor.id)) {
				error = "Bạn không phải đội trưởng";
			} else {
				ask(s.actor, target, EVENT_TEAM_INVITE, s.actor.name + " mời bạn vào đội");
			}
		} else if (opt == 2) {
			int leader = leaderOf(target);
			if (leaderOf(s.actor.id) != 0) {
				error = "Bạn đã trong đội ngũ";
			} else if (leader == 0) {
				error = "Đối phương chưa có đội";
			} else {
				ask(s.actor, leader, EVENT_TEAM_JOIN, s.actor.name + " xin vào đội của bạn");
			}
		} else {
			error = "Yêu cầu không hợp lệ";
		}
		s.send(error == null ? ok(13501) : refuse(13501, error));
	}

	/** 10508 {int event, byte ok}: the answer to a request; the client waits for no reply. */
	private void answer(StubGame.Session s, Message req) throws IOException {
		Event e = events.remove(req.getInt());
		boolean yes = req.getByte() != 0;
		if (e == null || e.toId != s.actor.id) {
			return;
		}
		StubGame.Session from = session(e.fromId);
		if (from == null) {
			s.send(systemLine("Đối phương đã rời mạng"));
			return;
		}
		if (!yes) {
			from.send(systemLine(s.actor.name + " đã từ chối"));
			return;
		}
		switch (e.kind) {
		case EVENT_TEAM_INVITE:
			join(e.fromId, s.actor.id, from);
			break;
		case EVENT_TEAM_JOIN:
			join(s.actor.id, e.fromId, from);
			break;
		case EVENT_MASTER:
			// the asker takes the one asked as master
			relation(from.actor.id, MASTERS).add(s.actor.id);
			relation(s.actor.id, APPRENTICES).add(from.actor.id);
			from.send(systemLine(s.actor.name + " đã nhận bạn làm đồ đệ"));
			break;
		case EVENT_MARRY:
			wed(from.actor, s.actor);
			break;
		}
	}

	/** The member joins the leader's team (made on the first join); 13502 {int member, int leader} to all. */
	private void join(int leader, int member, StubGame.Session asker) throws IOException {
		if (leaderOf(member) != 0 || (leaderOf(leader) != 0 && !teams.containsKey(leader))) {
			asker.send(systemLine("Không thể vào đội"));
			return;
		}
		List<Integer> members = teams.get(leader);
		if (members == null) {
			members = new ArrayList<Integer>();
			teams.put(leader, members);
		}
		members.add(member);
		Message m = new Message(13502);
		m.putInt(member);
		m.putInt(leader);
		pushAll(m);
		pushFormation(leader);
	}

	/** Push 14014 to the team: it works in its leader's default formation. */
	private void pushFormation(int leader) throws IOException {
		Message used = StubItems.formationInUse(game.actorById(leader));
		for (int id : teamOf(leader)) {
			StubGame.Session o = session(id);
			if (o != null) {
				o.send(used);
			}
		}
	}

	/** Push 14014: the one who left a team works in no formation. */
	private void noFormation(int actorId) throws IOException {
		StubGame.Session o = session(actorId);
		if (o != null) {
			o.send(StubItems.formationInUse(null));
		}
	}

	/** 13503 {int leader, int member, byte gx, byte gy}: the member left the leader's team. */
	private void pushLeft(int leader, int member, StubGame.Session except) throws IOException {
		StubGame.Actor p = game.actorById(member);
		Message m = new Message(13503);
		m.putInt(leader);
		m.putInt(member);
		m.putByte(p == null ? 0 : p.gx);
		m.putByte(p == null ? 0 : p.gy);
		for (StubGame.Session o : game.inWorld()) {
			if (o != except) {
				o.send(m);
			}
		}
	}

	/** 13505 {int leader} to all but the leader, who dismissed it itself. */
	private void dismiss(int leader, StubGame.Session except) throws IOException {
		for (int id : teamOf(leader)) {
			noFormation(id);
		}
		teams.remove(leader);
		Message m = new Message(13505);
		m.putInt(leader);
		for (StubGame.Session o : game.inWorld()) {
			if (o != except) {
				o.send(m);
			}
		}
	}

	/**
	 * 13506 {byte op, ...}: 2 {int id} makes the member leader, 3 dismisses, 4 {int id} kicks, 1
	 * {byte} a team setting. Reply [H] processTeamSetMsg: {byte 0} or {byte, str}.
	 */
	private void teamSet(StubGame.Session s, Message req) throws IOException {
		byte op = req.getByte();
		int me = s.actor.id;
		List<Integer> members = teams.get(me);
		if (op == 1) {
			req.getByte();
		}
		int id = op == 2 || op == 4 ? req.getInt() : 0;
		if (members == null) {
			s.send(refuse(13506, "Bạn không phải đội trưởng"));
			return;
		}
		if ((op == 2 || op == 4) && !members.contains(id)) {
			s.send(refuse(13506, "Người này không ở trong đội"));
			return;
		}
		s.send(ok(13506));
		switch (op) {
		case 2: {
			// 13504 {int old leader, then the team: short 1, int leader, byte n, n x int member}
			members.remove(Integer.valueOf(id));
			members.add(0, me);
			teams.remove(me);
			teams.put(id, members);
			Message m = new Message(13504);
			m.putInt(me);
			m.putShort((short) 1);
			m.putInt(id);
			m.putByte((byte) members.size());
			for (int member : members) {
				m.putInt(member);
			}
			pushAll(m);
			pushFormation(id);
			break;
		}
		case 3:
			dismiss(me, s);
			break;
		case 4:
			members.remove(Integer.valueOf(id));
			noFormation(id);
			pushLeft(me, id, s);
			if (members.isEmpty()) {
				teams.remove(me);
			}
			break;
		}
	}

	/** 13507: leaves the team; a leader leaving ends it. Reply [H] processSelfLeaveTeamMsg. */
	private void teamLeave(StubGame.Session s) throws IOException {
		int me = s.actor.id;
		int leader = leaderOf(me);
		if (leader == 0) {
			s.send(refuse(13507, "Bạn không ở trong đội"));
			return;
		}
		s.send(ok(13507));
		if (leader == me) {
			dismiss(me, null);
			return;
		}
		List<Integer> members = teams.get(leader);
		members.remove(Integer.valueOf(me));
		noFormation(me);
		pushLeft(leader, me, s);
		if (members.isEmpty()) {
			teams.remove(leader);
		}
	}

	// ------------------------------------------------------------------ mail

	private Mail mail(long id, int actorId) {
		for (Mail m : mails) {
			if (m.id == id && (m.toId == actorId || m.fromId == actorId)) {
				return m;
			}
		}
		return null;
	}

	/** The mails of one box: player mails and returned mails to the actor, or the mails it sent. */
	private List<Mail> box(int actorId, int type) {
		List<Mail> list = new ArrayList<Mail>();
		for (Mail m : mails) {
			boolean in = m.toId == actorId && (m.type & type) != 0;
			boolean sent = (type & MAIL_SEND) != 0 && m.fromId == actorId && m.type == MAIL_PLAYER;
			if (in || sent) {
				list.add(m);
			}
		}
		return list;
	}

	private int unread(int actorId) {
		int n = 0;
		for (Mail m : box(actorId, MAIL_PLAYER | MAIL_BACK)) {
			if (!m.read) {
				n++;
			}
		}
		return n;
	}

	private static byte status(Mail m) {
		if (m.hasMoney()) {
			return m.read ? READ_ITEM : UNREAD_ITEM;
		}
		return m.read ? READ_TEXT : UNREAD_TEXT;
	}

	/**
	 * 11007 {byte type, byte page size, short page (from 1)}: Mail.doMailListMsg reads the total
	 * and the page's rows {long id, str name, byte status, bool titled, bool lock check}.
	 */
	private void mailList(StubGame.Session s, Message req) throws IOException {
		int type = req.getByte() & 0xFF;
		int size = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		List<Mail> list = box(s.actor.id, type);
		int from = Math.min(list.size(), (page - 1) * size);
		int to = Math.min(list.size(), from + size);
		Message m = new Message(11007);
		m.putShort((short) list.size());
		m.putByte((byte) (to - from));
		for (Mail mail : list.subList(from, to)) {
			m.putLong(mail.id);
			// the other side: the sender in the in-box, the receiver in the sent box
			m.putString(mail.toId == s.actor.id ? mail.fromName : mail.toName);
			m.putByte(status(mail));
			m.putBoolean(false);
			m.putBoolean(false);
		}
		s.send(m);
	}

	/** 11008 {long id}: Mail.fromBytes; the mail becomes read. */
	private void mailDetail(StubGame.Session s, Message req) throws IOException {
		Mail mail = mail(req.getLong(), s.actor.id);
		if (mail == null) {
			s.send(refuse(11008, "Thư không tồn tại"));
			return;
		}
		boolean mine = mail.toId == s.actor.id;
		if (mine) {
			mail.read = true;
		}
		Message m = ok(11008);
		m.putInt(mine ? mail.fromId : mail.toId);
		m.putInt(mine ? mail.type : MAIL_SEND);
		m.putBoolean(mail.taken);
		m.putString(mail.content);
		m.putString(mail.date);
		for (int i = 0; i < 3; i++) {
			m.putInt(mail.taken ? 0 : mail.money[i]);
		}
		for (int i = 0; i < 3; i++) {
			m.putInt(mail.taken ? 0 : mail.reqMoney[i]);
		}
		// attached items (Item.fromMailBytes), each with its place in the mail as its slot
		m.putByte((byte) mail.items.size());
		for (int i = 0; i < mail.items.size(); i++) {
			StubItems.Kind k = mail.items.get(i).kind;
			m.putShort((short) k.id);
			m.putByte((byte) mail.items.get(i).quantity);
			m.putString(k.name);
			m.putByte((byte) (k.id % 100)); // bagIcon, as StubItems writes it
			m.putByte(k.grade);
			m.putByte(k.type);
			m.putShort((short) i);
			m.putBoolean(false);
		}
		m.putByte((byte) 0); // items to choose from
		if (mail.type == MAIL_SYSTEM) {
			m.putString("Quà tặng");
		}
		s.send(m);
	}

	/**
	 * A mail of the system (MAIL_SYSTEM, from SYSTEM_ID) to the actor, with this money to take; the
	 * actor, when online, is told by 11014 as of a player's mail.
	 */
	void systemMail(StubGame game, StubGame.Actor to, String content, int[] money) throws IOException {
		this.game = game;
		Mail mail = new Mail(nextMail++, SYSTEM_ID, "Hệ thống", to.id, to.name, content, money, new int[3]);
		mail.type = MAIL_SYSTEM;
		mails.add(mail);
		pushNew(mail);
	}

	/** 11014 {long id, str title}: the receiver, when online, is told of a new mail. */
	private void pushNew(Mail mail) throws IOException {
		Message m = new Message(11014);
		m.putLong(mail.id);
		m.putString(mail.fromName);
		push(mail.toId, m);
	}

	/**
	 * 11009 {str text, int x3 money, int x3 money asked, byte n, n x {short slot, int id, byte
	 * n}, byte how, int id | str name}: the mail goes to the receiver's in-box, with a 11014
	 * {long id, str title} push when it is online. The items leave the sender's bag (the client
	 * takes them out of its own on the reply, Mail.doMaildeduct) and come with the mail.
	 */
	private void mailSend(StubGame.Session s, Message req) throws IOException {
		String content = req.getString();
		int[] gift = { req.getInt(), req.getInt(), req.getInt() };
		int[] asked = { req.getInt(), req.getInt(), req.getInt() };
		int items = req.getByte();
		int[][] attached = new int[items][];
		for (int i = 0; i < items; i++) {
			attached[i] = new int[] { req.getShort(), req.getInt(), req.getByte() };
		}
		byte how = req.getByte();
		StubGame.Actor to = how == 1 ? game.actorById(req.getInt()) : how == 2 ? game.actorByName(req.getString()) : null;
		if (to == null) {
			s.send(refuse(11009, "Người nhận không tồn tại"));
		} else if (to.id == s.actor.id) {
			s.send(refuse(11009, "Không thể gửi thư cho chính mình"));
		} else if (!held(s.actor, attached)) {
			s.send(refuse(11009, "Vật phẩm đính kèm không hợp lệ"));
		} else if (content.trim().length() == 0 && sum(gift) == 0 && sum(asked) == 0 && items == 0) {
			s.send(refuse(11009, "Nội dung thư không thể trống"));
		} else if (!pay(s.actor, gift)) {
			s.send(refuse(11009, "Không đủ tiền để gửi"));
		} else {
			Mail mail = new Mail(nextMail++, s.actor.id, s.actor.name, to.id, to.name, content, gift, asked);
			StubItems.Holdings h = StubItems.of(s.actor);
			for (int[] a : attached) {
				StubItems.Stack st = h.slots.get(a[0]);
				if (st.quantity == a[2]) {
					mail.items.add(h.slots.remove(a[0]));
				} else {
					st.quantity -= a[2];
					mail.items.add(new StubItems.Stack(st.kind, a[2]));
				}
			}
			mails.add(mail);
			s.send(ok(11009));
			pushNew(mail);
		}
	}

	/** The item at this place of the mail with this id, or null. */
	StubItems.Stack mailItem(long id, int index) {
		for (Mail m : mails) {
			if (m.id == id && index >= 0 && index < m.items.size()) {
				return m.items.get(index);
			}
		}
		return null;
	}

	/** Whether the actor's bag holds each {slot, item id (a pet's as the client knows it), count} attached, each slot once. */
	private static boolean held(StubGame.Actor p, int[][] attached) {
		StubItems.Holdings h = StubItems.of(p);
		Set<Integer> slots = new LinkedHashSet<Integer>();
		for (int[] a : attached) {
			StubItems.Stack st = h.slots.get(a[0]);
			if (a[0] < com.hz.core.PlayerBag.BAG_START || st == null
					|| StubShop.clientId(st.kind) != a[1] || a[2] <= 0
					|| a[2] > st.quantity || !slots.add(a[0])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 11011 {long id, bool returned, bool true, int item}: takes the money and the items of the
	 * mail (paying what it asks). Reply MsgHandler.processMailAttachMsg: the three money totals,
	 * then the items added to the bag (processAddItemMsg).
	 */
	private void mailTake(StubGame.Session s, Message req) throws IOException {
		Mail mail = mail(req.getLong(), s.actor.id);
		if (mail == null || mail.toId != s.actor.id) {
			s.send(refuse(11011, "Thư không tồn tại"));
			return;
		}
		if (!mail.hasMoney()) {
			s.send(refuse(11011, "Thư này không có gì để lấy"));
			return;
		}
		int[] have = money(s.actor);
		StubItems.Holdings h = StubItems.of(s.actor);
		int free = 0;
		for (int pos = com.hz.core.PlayerBag.BAG_START; pos < com.hz.core.PlayerBag.BAG_SIZE; pos++) {
			free += h.slots.containsKey(pos) ? 0 : 1;
		}
		if (free < mail.items.size()) {
			s.send(refuse(11011, "Túi đã đầy"));
			return;
		}
		for (int i = 0; i < 3; i++) {
			if (have[i] + mail.money[i] < mail.reqMoney[i]) {
				s.send(refuse(11011, "Không đủ tiền trả phí"));
				return;
			}
		}
		for (int i = 0; i < 3; i++) {
			have[i] += mail.money[i] - mail.reqMoney[i];
		}
		setMoney(s.actor, have);
		StubGame.Actor sender = game.actorById(mail.fromId);
		if (sender != null) {
			int[] paid = money(sender);
			for (int i = 0; i < 3; i++) {
				paid[i] += mail.reqMoney[i];
			}
			setMoney(sender, paid);
		}
		mail.taken = true;
		mail.read = true;
		Message m = ok(11011);
		for (int i = 0; i < 3; i++) {
			m.putInt(have[i]);
		}
		m.putByte((byte) mail.items.size());
		for (StubItems.Stack st : mail.items) {
			// where the client's PlayerBag.addItem puts it too; an unstacked item goes as it came
			int pos = StubItems.place(h, st.kind, st.quantity);
			if (st.kind.stackNum <= 1) {
				h.slots.put(pos, st);
			}
			m.putByte((byte) 1); // a new item
			m.putByte((byte) st.quantity);
			m.putByte((byte) pos);
			StubItems.putItem(m, pos, st);
		}
		mail.items.clear();
		s.send(m);
	}

	/** The three kinds of money the character holds (StubItems keeps them). */
	private static int[] money(StubGame.Actor p) {
		StubItems.Holdings h = StubItems.of(p);
		return new int[] { h.money1, h.money2, h.money3 };
	}

	private static void setMoney(StubGame.Actor p, int[] v) {
		StubItems.Holdings h = StubItems.of(p);
		h.money1 = v[0];
		h.money2 = v[1];
		h.money3 = v[2];
	}

	/** Takes the money sent with a mail from the sender; false when it has too little. */
	private static boolean pay(StubGame.Actor p, int[] gift) {
		int[] have = money(p);
		for (int i = 0; i < 3; i++) {
			if (gift[i] < 0 || have[i] < gift[i]) {
				return false;
			}
			have[i] -= gift[i];
		}
		setMoney(p, have);
		return true;
	}

	/** 11012 {long id}: the mail goes back to its sender, money, items and all. */
	private void mailBack(StubGame.Session s, Message req) throws IOException {
		Mail mail = mail(req.getLong(), s.actor.id);
		if (mail == null || mail.type != MAIL_PLAYER || mail.taken) {
			s.send(refuse(11012, "Thư này không thể trả về"));
			return;
		}
		int sender = mail.fromId;
		mail.toId = sender;
		mail.toName = game.actorById(sender) == null ? "" : game.actorById(sender).name;
		mail.type = MAIL_BACK;
		mail.read = false;
		// what the mail asked for is not asked of its own sender
		java.util.Arrays.fill(mail.reqMoney, 0);
		s.send(ok(11012));
	}

	/** 11013 {long id}. A mail whose money was not taken stays. */
	private void mailDelete(StubGame.Session s, Message req) throws IOException {
		long id = req.getLong();
		for (Iterator<Mail> it = mails.iterator(); it.hasNext();) {
			Mail mail = it.next();
			if (mail.id == id && mail.toId == s.actor.id) {
				if (mail.hasMoney()) {
					s.send(refuse(11013, "Hãy lấy tiền trong thư trước khi xóa"));
				} else {
					it.remove();
					s.send(ok(11013));
				}
				return;
			}
		}
		s.send(refuse(11013, "Thư không tồn tại"));
	}

	// ------------------------------------------------------------------ marriage

	/** 13557 {byte kind}: the fees of that wedding, read raw by GameWorld.doPartnerAdd. */
	private void weddingFees(StubGame.Session s, Message req) throws IOException {
		int kind = req.getByte();
		int[] fee = WEDDING_FEES[Math.max(0, Math.min(WEDDING_FEES.length, kind) - 1)];
		Message m = new Message(13557);
		m.putByte((byte) fee[0]);
		m.putInt(fee[1]);
		m.putByte((byte) fee[2]);
		m.putInt(fee[3]);
		m.putByte((byte) fee[4]);
		s.send(m);
	}

	/** 13539 {byte kind}: asks the other one of a team of two; [S] reply. */
	private void marry(StubGame.Session s, Message req) throws IOException {
		req.getByte();
		List<Integer> team = teamOf(s.actor.id);
		if (team.size() != 2) {
			s.send(refuse(13539, "Cần tổ đội 2 người với đối tượng kết hôn"));
			return;
		}
		int other = team.get(0) == s.actor.id ? team.get(1) : team.get(0);
		if (partners.containsKey(s.actor.id) || partners.containsKey(other)) {
			s.send(refuse(13539, "Một trong hai người đã kết hôn"));
			return;
		}
		s.send(ok(13539));
		ask(s.actor, other, EVENT_MARRY, s.actor.name + " muốn cùng bạn kết thành phu thê");
	}

	/** Pushes the partner's id (11004) and name (11037) to a player. */
	private void pushPartner(StubGame.Actor to, StubGame.Actor partner) throws IOException {
		Message id = new Message(11004);
		id.putByte((byte) 0);
		id.putShort(ATTR_PARTNER_ID);
		id.putInt(partner == null ? -1 : partner.id);
		push(to.id, id);
		Message name = new Message(11037);
		name.putByte((byte) 1);
		name.putShort(ATTR_PARTNER_NAME);
		name.putString(partner == null ? "" : partner.name);
		push(to.id, name);
	}

	private void wed(StubGame.Actor a, StubGame.Actor b) throws IOException {
		partners.put(a.id, b.id);
		partners.put(b.id, a.id);
		pushPartner(a, b);
		pushPartner(b, a);
		pushAll(systemLine(a.name + " và " + b.name + " đã kết thành phu thê"));
	}

	/** 13540: ends the marriage; [S] reply. */
	private void divorce(StubGame.Session s) throws IOException {
		Integer other = partners.remove(s.actor.id);
		if (other == null) {
			s.send(refuse(13540, "Bạn chưa kết hôn"));
			return;
		}
		partners.remove(other);
		s.send(ok(13540));
		pushPartner(s.actor, null);
		StubGame.Actor p = game.actorById(other);
		if (p != null) {
			pushPartner(p, null);
		}
	}

	/** 13538 {int 64}: to the partner's place; [S] reply, then a data block with the player. */
	private void partnerFly(StubGame.Session s) throws IOException {
		Integer other = partners.get(s.actor.id);
		StubGame.Session o = other == null ? null : session(other);
		if (o == null) {
			s.send(refuse(13538, other == null ? "Bạn chưa kết hôn" : "Bạn đời không online"));
			return;
		}
		s.actor.mapId = o.actor.mapId;
		s.actor.gx = o.actor.gx;
		s.actor.gy = o.actor.gy;
		Message m = ok(13538);
		StubRecords.putDataBlock(m, s.actor, StubRecords.PLAYER, new ArrayList<StubGame.Actor>());
		s.send(m);
	}

	/**
	 * 13555 {byte page size, short page (from 1)}: MarryWish.doMarryWishListMsg reads the total
	 * and rows {int id, str name, byte sex, byte level, str wish}: the unmarried players online.
	 */
	private void wishList(StubGame.Session s, Message req) throws IOException {
		int size = Math.max(1, req.getByte());
		int page = Math.max(1, req.getShort());
		List<StubGame.Actor> list = new ArrayList<StubGame.Actor>();
		for (StubGame.Session o : game.inWorld()) {
			if (o != s && !partners.containsKey(o.actor.id)) {
				list.add(o.actor);
			}
		}
		int from = Math.min(list.size(), (page - 1) * size);
		int to = Math.min(list.size(), from + size);
		Message m = new Message(13555);
		m.putShort((short) list.size());
		m.putByte((byte) (to - from));
		for (StubGame.Actor p : list.subList(from, to)) {
			m.putInt(p.id);
			m.putString(p.name);
			m.putByte(p.sex);
			m.putByte(p.level);
			m.putString(WISH);
		}
		s.send(m);
	}

	/**
	 * 11113: the players in the world to chat up, {byte 0, int n, n x {bool, int id, str name, byte sex, 3 x int
	 * icon, long when they chatted this one up (0: not), bool new since the list was last seen}}
	 * (ChatUp.getChatUpfromByte).
	 */
	private void chatUpList(StubGame.Session s) throws IOException {
		Map<Integer, Long> mine = chatUps.get(s.actor.id);
		Long seen = chatUpsSeen.put(s.actor.id, System.currentTimeMillis());
		List<StubGame.Session> others = new ArrayList<StubGame.Session>(game.inWorld());
		others.remove(s);
		Message m = ok(11113);
		m.putInt(others.size());
		for (StubGame.Session o : others) {
			Long when = mine == null ? null : mine.get(o.actor.id);
			m.putBoolean(true);
			m.putInt(o.actor.id);
			m.putString(o.actor.name);
			m.putByte(o.actor.sex);
			m.putInt(o.actor.icon1);
			m.putInt(o.actor.icon2);
			m.putInt(o.actor.icon3);
			m.putLong(when == null ? 0 : when);
			m.putBoolean(when != null && (seen == null || when >= seen));
		}
		s.send(m);
	}

	/** 11111 {int id}: chats the player up, who is told by the push 11110 {bool new}; {byte 0, str} or refused. */
	private void chatUp(StubGame.Session s, Message req) throws IOException {
		StubGame.Session o = session(req.getInt());
		if (o == null || o == s) {
			s.send(refuse(11111, "Người chơi không có trên mạng"));
			return;
		}
		Map<Integer, Long> theirs = chatUps.get(o.actor.id);
		if (theirs == null) {
			theirs = new HashMap<Integer, Long>();
			chatUps.put(o.actor.id, theirs);
		}
		theirs.put(s.actor.id, System.currentTimeMillis());
		Message push = new Message(11110);
		push.putBoolean(true);
		o.send(push);
		Message m = ok(11111);
		m.putString("Đã bắt chuyện với " + o.actor.name);
		s.send(m);
	}
}
