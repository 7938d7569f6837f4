/*
 * Part of the stand-in for the game's server: the world of maps, portals and NPCs, and the
 * missions those NPCs give. Its maps, NPCs, missions and the random mission are plain fixed data;
 * its state is what each character holds (missions taken, missions done, the random mission), kept
 * by character. It answers map jumps (10506), the world map and fast travel (10521-10524), auto
 * paths (10518), NPC mission data (14501), missions (14502-14504, a hand-in may give an item to choose; a
 * country's published mission is taken as StubCountry allows) and random missions
 * (14531-14534), and pushes arrivals and departures (10501/10502) and texts (10509) to the
 * players on a map. It takes a character into a city's map (StubCountry's entry, 10510). VIP
 * travel (10524) goes to an activity's place (StubEvents' activities).
 * The random mission asks for items the player finds as the game offers them (the grocer sells
 * them); it counts those in the bag and takes them at the hand-in. As an operator's tools would,
 * it raises a character's level (the client learns it by the attribute push 11004) and sends
 * notices to everyone in the world. Replies follow the client's readers (MsgHandler,
 * NPC.fromBytes, Mission.fromBytes, WorldMap, Player.fromBytesByAutoMove, RandomMission,
 * ActivityData.doJumpMap).
 */
package com.hz.stub.server;

import com.hz.core.PlayerBag;
import com.hz.net.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StubWorld implements StubArea {

	/** NPC types (NPC.NPC_*) and status bits (visible, clickable) the client reads. */
	static final byte NPC_MISSION = 0, NPC_JUMP_MAP = 3, NPC_SHOWN = 1 | 2;

	/** The NPCs' sprite: one of the client's placeholder sprites (/ani/ani2/sprite_800.spr). */
	static final short NPC_SPRITE = 800;

	/** NPC head signs (NPC.NPC_MSS_*). */
	static final byte SIGN_NONE = 0, SIGN_SUBMIT = 1, SIGN_ACCEPT = 3;

	/** The client's mission list holds ten missions. */
	static final int MAX_MISSIONS = 10;

	/** An NPC of a map; for a portal, where it leads. */
	static final class Npc {
		final int mapId;
		final byte id;
		final byte type;
		final String name;
		final String talk;
		final byte gx, gy;
		final int toMap;
		final byte toGx, toGy;

		Npc(int mapId, int id, int type, String name, String talk, int gx, int gy, int toMap, int toGx,
				int toGy) {
			this.mapId = mapId;
			this.id = (byte) id;
			this.type = (byte) type;
			this.name = name;
			this.talk = talk;
			this.gx = (byte) gx;
			this.gy = (byte) gy;
			this.toMap = toMap;
			this.toGx = (byte) toGx;
			this.toGy = (byte) toGy;
		}
	}

	/** A map: its name and where it lies on the world map. */
	static final class GameMapData {
		final int id;
		final String name;
		final String desc;
		final short worldX, worldY;

		GameMapData(int id, String name, String desc, int worldX, int worldY) {
			this.id = id;
			this.name = name;
			this.desc = desc;
			this.worldX = (short) worldX;
			this.worldY = (short) worldY;
		}
	}

	/** A mission: given by one NPC, handed in at another (map and NPC id). */
	static final class MissionData {
		final short id;
		final String name;
		final String desc;
		final int fromMap;
		final byte fromNpc;
		final int toMap;
		final byte toNpc;
		final int exp;
		final short money2;
		/** the items the hand-in lets the player choose one of, and how many it gives, or none */
		StubItems.Kind[] choices = {};
		int choiceCount;

		MissionData(int id, String name, String desc, int fromMap, int fromNpc, int toMap, int toNpc, int exp,
				int money2, int choiceCount, StubItems.Kind... choices) {
			this(id, name, desc, fromMap, fromNpc, toMap, toNpc, exp, money2);
			this.choices = choices;
			this.choiceCount = choiceCount;
		}

		MissionData(int id, String name, String desc, int fromMap, int fromNpc, int toMap, int toNpc, int exp,
				int money2) {
			this.id = (short) id;
			this.name = name;
			this.desc = desc;
			this.fromMap = fromMap;
			this.fromNpc = (byte) fromNpc;
			this.toMap = toMap;
			this.toNpc = (byte) toNpc;
			this.exp = exp;
			this.money2 = (short) money2;
		}
	}

	static final GameMapData[] MAPS = {
			new GameMapData(StubRecords.MAP_ID, StubRecords.MAP_NAME, "Làng nơi mọi người bắt đầu", 100, 200),
			new GameMapData(2, "Rừng thử", "Khu rừng phía đông làng", 220, 300) };

	/**
	 * The allocated city maps (Define.isAllocateCityMap): a character's city is this plus its id;
	 * its floor is the maps' own (StubRecords.mapFile), its name the city's, by map id.
	 */
	static final int CITY_MAP = 100000;

	private static final Map<Integer, String> cityMaps = Collections.synchronizedMap(new HashMap<Integer, String>());

	static final Npc[] NPCS = {
			new Npc(1, 1, NPC_MISSION, "Trưởng làng", "Chào {2}, làng đang cần người giúp.", 12, 8, 0, 0, 0),
			new Npc(1, 2, NPC_JUMP_MAP, "Cổng làng", "Đi tới Rừng thử", 15, 10, 2, 5, 5),
			new Npc(1, 3, NPC_MISSION, "Tiêu đầu", "Xe hàng của làng cần người hộ tống.", 10, 8, 0, 0, 0),
			new Npc(2, 1, NPC_JUMP_MAP, "Cổng rừng", "Về Bản đồ thử", 3, 5, 1, 13, 10),
			new Npc(2, 2, NPC_MISSION, "Thợ săn", "Rừng này nhiều thú dữ lắm.", 8, 5, 0, 0, 0) };

	static final MissionData[] MISSIONS = {
			new MissionData(1, "Thư của trưởng làng", "Mang thư của trưởng làng tới thợ săn trong Rừng thử.", 1, 1,
					2, 2, 50, 20, 2, StubItems.RED_POTION, StubItems.BLUE_POTION),
			new MissionData(2, "Nhặt củi", "Nhặt củi rồi quay lại gặp trưởng làng.", 1, 1, 1, 1, 20, 10),
			new MissionData(StubEvents.ESCORT_MISSION, "Hộ tống xe hàng", "Hộ tống xe hàng của làng.", 1, 3, 1, 3, 0,
					0),
			// the missions of the countries' buildings (StubCountry.OFFERED): given by no NPC (map 0)
			new MissionData(21, "Canh cổng thành", "Canh cổng thành rồi báo với trưởng làng.", 0, 0, 1, 1, 40, 20),
			new MissionData(22, "Sửa cổng thành", "Mang gỗ sửa cổng thành, xong báo trưởng làng.", 0, 0, 1, 1, 60, 30),
			new MissionData(23, "Tuần tra tháp tên", "Tuần tra tháp tên rồi báo với trưởng làng.", 0, 0, 1, 1, 40, 20),
			new MissionData(24, "Luyện binh", "Luyện binh ở doanh trại rồi báo với trưởng làng.", 0, 0, 1, 1, 50, 25) };

	/** The random mission: find NEED of an item (held in the bag); LIMIT of them a day; a fee to start at once. */
	static final StubItems.Kind RANDOM_ITEM = StubItems.BLUE_POTION;

	static final String RANDOM_TARGET = RANDOM_ITEM.name;

	static final short RANDOM_NEED = 3;

	static final byte RANDOM_LIMIT = 5;

	static final int RANDOM_FEE = 100;

	/** What handing the random mission in gives. */
	static final int RANDOM_EXP = 30, RANDOM_MONEY2 = 15;

	/** Minutes to wait after a random mission is given up. */
	static final int RANDOM_WAIT_MINUTES = 15;

	/** Random mission states as RandomMission.fromRandomMission and the mission list read them. */
	static final byte RANDOM_DOING = 0, RANDOM_DONE = 1, RANDOM_WAIT = 2, RANDOM_FREE = 3, RANDOM_ALL_DONE = 4;

	/** What one character holds in this area. */
	static final class State {
		final List<MissionData> held = new ArrayList<MissionData>();
		final List<Short> finished = new ArrayList<Short>();
		byte randomStatus = RANDOM_FREE;
		byte randomCount;
		long randomWaitUntil;
	}

	/** By character (the Actor object of the server that made it). */
	private static final Map<StubGame.Actor, State> states = Collections
			.synchronizedMap(new WeakHashMap<StubGame.Actor, State>());

	static State state(StubGame.Actor p) {
		synchronized (states) {
			State st = states.get(p);
			if (st == null) {
				st = new State();
				states.put(p, st);
			}
			return st;
		}
	}

	static GameMapData map(int id) {
		for (GameMapData m : MAPS) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	/** The map's name, for the data block and the character list. */
	static String mapName(int id) {
		GameMapData m = map(id);
		String city = cityMaps.get(id);
		return m != null ? m.name : city != null ? city : StubRecords.MAP_NAME;
	}

	static Npc npc(int mapId, int id) {
		for (Npc n : NPCS) {
			if (n.mapId == mapId && n.id == id) {
				return n;
			}
		}
		return null;
	}

	static MissionData mission(int id) {
		for (MissionData m : MISSIONS) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	@Override
	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		switch (req.getType()) {
		case 10506:
			jump(game, s, req);
			return true;
		case 10521:
			s.send(worldMap());
			return true;
		case 10522:
			s.send(worldMapList(req));
			return true;
		case 10523:
			fastTravel(game, s, req);
			return true;
		case 10524:
			vipTravel(game, s, req);
			return true;
		case 10518:
			s.send(autoPath(s.actor, req));
			return true;
		case 14501:
			s.send(npcMissions(s.actor, req));
			return true;
		case 14502:
			s.send(accept(s.actor, req));
			StubEvents.sendEscortStart(s);
			return true;
		case 14503:
			s.send(submit(s.actor, req));
			return true;
		case 14504:
			s.send(abandon(s.actor, req));
			return true;
		case 14531:
			s.send(randomAccept(s.actor, req));
			return true;
		case 14532:
			s.send(randomSubmit(s.actor));
			return true;
		case 14533:
			s.send(randomGiveUp(s.actor));
			return true;
		case 14534:
			s.send(randomInfo(s.actor));
			return true;
		case 11077:
			s.send(spriteGuide(s.actor, req));
			return true;
		}
		return false;
	}

	// ------------------------------------------------------------------ the helper sprite

	/** The helper sprite's guides (SpriteGuide.GUIDE_*), in the order it offers them. */
	private static final byte[] GUIDES = { 10, 1, 4, 6 };

	/**
	 * 11077 {byte kind, byte guide shown}: kind 2 tells the next thing the character has to do
	 * after the guide shown (0: from the first): the own country to activate (10, its king: the
	 * country's status screen), equipment worn down (1, with the slot of a repair
	 * ticket, none here), attribute points to add (4), a mission held (6, its id); kind 3 the
	 * advice, of which there is none. Reply (SpriteGuide.doSpriteGuide): {byte 0, byte guide,
	 * [its data], str title, str entry, bool has guide, bool advice, int service mails, int all
	 * service mails, byte face}.
	 */
	private static Message spriteGuide(StubGame.Actor p, Message req) {
		byte kind = req.getByte();
		byte shown = req.getByte();
		Message m = new Message(11077);
		m.putByte((byte) 0);
		if (kind != 2) {
			m.putInt(0);
			return m;
		}
		int from = 0;
		for (int i = 0; i < GUIDES.length; i++) {
			if (GUIDES[i] == shown) {
				from = i + 1;
			}
		}
		StubItems.Holdings h = StubItems.of(p);
		State st = state(p);
		for (int i = from; i < GUIDES.length; i++) {
			if (GUIDES[i] == 10 && StubCountry.inactiveKing(p)) {
				m.putByte(GUIDES[i]);
				putGuide(m, "Quốc gia của mi chưa kích hoạt.", "Xem quốc gia", (byte) 1);
				return m;
			}
			synchronized (h) {
				if (GUIDES[i] == 1 && worn(h)) {
					m.putByte(GUIDES[i]);
					m.putInt(-1);
					putGuide(m, "Trang bị của mi sắp hỏng, hãy sửa đi!", "Sửa trang bị", (byte) 1);
					return m;
				}
				if (GUIDES[i] == 4 && h.cp > 0) {
					m.putByte(GUIDES[i]);
					putGuide(m, "Mi còn " + h.cp + " điểm thuộc tính chưa cộng.", "Cộng điểm thuộc tính", (byte) 4);
					return m;
				}
			}
			synchronized (st) {
				if (GUIDES[i] == 6 && !st.held.isEmpty()) {
					m.putByte(GUIDES[i]);
					m.putShort(st.held.get(0).id);
					putGuide(m, "Nhiệm vụ " + st.held.get(0).name + " đang làm dở.", "Xem nhiệm vụ", (byte) 3);
					return m;
				}
			}
		}
		m.putByte((byte) 0);
		m.putString("Hiện không có việc gì mi cần làm.");
		m.putString("");
		m.putBoolean(false);
		putGuideEnd(m, (byte) 4);
		return m;
	}

	/** Worn equipment below a fifth of its durability (Item.isWillDestroy), the spirit slot aside. */
	private static boolean worn(StubItems.Holdings h) {
		for (Map.Entry<Integer, StubItems.Stack> e : h.slots.entrySet()) {
			if (e.getKey() < PlayerBag.BAG_START && e.getKey() != PlayerBag.SPIRIT_POS && e.getValue().durability < 10) {
				return true;
			}
		}
		return false;
	}

	private static void putGuide(Message m, String title, String entry, byte face) {
		m.putString(title);
		m.putString(entry);
		m.putBoolean(true);
		putGuideEnd(m, face);
	}

	private static void putGuideEnd(Message m, byte face) {
		m.putBoolean(false); // no advice
		m.putInt(0); // service mails
		m.putInt(0);
		m.putByte(face);
	}

	// ------------------------------------------------------------------ players coming and going

	/** The sessions in the world on the map, but s. */
	static List<StubGame.Session> onMap(StubGame game, StubGame.Session s, int mapId) {
		List<StubGame.Session> list = new ArrayList<StubGame.Session>();
		for (StubGame.Session o : game.inWorld()) {
			if (o != s && o.actor.mapId == mapId) {
				list.add(o);
			}
		}
		return list;
	}

	private static List<StubGame.Actor> actors(List<StubGame.Session> sessions) {
		List<StubGame.Actor> list = new ArrayList<StubGame.Actor>();
		for (StubGame.Session o : sessions) {
			list.add(o.actor);
		}
		return list;
	}

	/** A push to another player: a connection gone is its own server thread's business. */
	private static void push(StubGame.Session o, Message m) {
		try {
			o.send(m);
		} catch (IOException e) {
			// the other client has gone; its session closes by itself
		}
	}

	/** 10501 to the others on s's map: s came (entering the world, or from another map). */
	static void arrive(StubGame game, StubGame.Session s, boolean login) {
		for (StubGame.Session o : onMap(game, s, s.actor.mapId)) {
			Message m = new Message(10501);
			StubRecords.putOtherPlayer(m, s.actor);
			push(o, m);
			if (login) {
				push(o, text((byte) 0, s.actor.name + " vừa vào game"));
			}
		}
	}

	/** 10502 to the others on s's map: s left it (log out, lost connection, another map). */
	static void leave(StubGame game, StubGame.Session s) {
		if (s.actor == null) {
			return;
		}
		for (StubGame.Session o : onMap(game, s, s.actor.mapId)) {
			Message m = new Message(10502);
			m.putInt(s.actor.id);
			push(o, m);
		}
	}

	/** Tells everyone in the world a text (10509 of this kind), as the game's operators do. */
	public static void announce(StubGame game, int kind, String text) {
		for (StubGame.Session o : game.inWorld()) {
			push(o, text((byte) kind, text));
		}
	}

	/** 10509 {byte kind, str text}: 3 alert, 4 notice, 5 flagged system chat, other system chat. */
	static Message text(byte kind, String text) {
		Message m = new Message(10509);
		m.putByte(kind);
		m.putString(text);
		return m;
	}

	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	// ------------------------------------------------------------------ maps

	/** Moves s's character to the map and cell, telling the players of both maps. */
	private static void moveTo(StubGame game, StubGame.Session s, GameMapData to, int gx, int gy) {
		leave(game, s);
		s.actor.mapId = to.id;
		s.actor.gx = (byte) Math.max(0, Math.min(StubRecords.MAP_COLUMNS - 1, gx));
		s.actor.gy = (byte) Math.max(0, Math.min(StubRecords.MAP_ROWS - 1, gy));
		arrive(game, s, false);
	}

	/** The data block of a jump: the players there and the new map. */
	private static void putArrival(StubGame game, StubGame.Session s, Message m) {
		StubRecords.putDataBlock(m, s.actor, StubRecords.AROUND | StubRecords.MAP,
				actors(onMap(game, s, s.actor.mapId)));
	}

	/**
	 * Takes s's character into the map of a city (of this name) at the cell; the reply of this type
	 * is the status and the data block of the arrival.
	 */
	static void enter(StubGame game, StubGame.Session s, int type, int mapId, String name, int gx, int gy) {
		cityMaps.put(mapId, name);
		moveTo(game, s, new GameMapData(mapId, name, "", 0, 0), gx, gy);
		Message m = new Message(type);
		m.putByte((byte) 0);
		putArrival(game, s, m);
		pushSelf(s, m);
		pushSelf(s, text((byte) 5, "Đã tới " + name));
	}

	/** 10506 {short mapId (-1: the reborn map), byte gx, byte gy, int sprite}. */
	private static void jump(StubGame game, StubGame.Session s, Message req) {
		short mapId = req.getShort();
		byte gx = req.getByte();
		byte gy = req.getByte();
		if (mapId == -1) {
			mapId = StubRecords.MAP_ID;
			gx = StubRecords.START_GX;
			gy = StubRecords.START_GY;
		}
		GameMapData to = map(mapId);
		if (to == null) {
			pushSelf(s, refuse(10506, "Bản đồ không tồn tại"));
			return;
		}
		moveTo(game, s, to, gx, gy);
		Message m = new Message(10506);
		m.putByte((byte) 0);
		putArrival(game, s, m);
		pushSelf(s, m);
		pushSelf(s, text((byte) 5, "Đã tới " + to.name));
	}

	private static void pushSelf(StubGame.Session s, Message m) {
		try {
			s.send(m);
		} catch (IOException e) {
			// the connection is gone: its server thread ends the session
		}
	}

	/** 10521: the world map's places {byte id, str name, short x, short y, byte sign}. */
	private static Message worldMap() {
		Message m = new Message(10521);
		m.putByte((byte) MAPS.length);
		for (GameMapData d : MAPS) {
			m.putByte((byte) d.id);
			m.putString(d.name);
			m.putShort(d.worldX);
			m.putShort(d.worldY);
			m.putByte((byte) 0); // no event sign
		}
		return m;
	}

	/** 10522 {int place}: the maps of a place {short id, str name, str desc, byte sign, byte stone}. */
	private static Message worldMapList(Message req) {
		GameMapData d = map(req.getInt());
		if (d == null) {
			return refuse(10522, "Không có nơi này");
		}
		Message m = new Message(10522);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putShort((short) d.id);
		m.putString(d.name);
		m.putString(d.desc);
		m.putByte((byte) 0); // no event sign
		m.putByte((byte) 0); // no travel stone needed
		return m;
	}

	/** 10523 {int mapId, int bits}: travel to the map's entry cell; no item is used. */
	private static void fastTravel(StubGame game, StubGame.Session s, Message req) {
		int type = req.getType();
		GameMapData to = map(req.getInt());
		if (to == null) {
			pushSelf(s, refuse(type, "Không thể tới nơi này"));
			return;
		}
		if (to.id == s.actor.mapId) {
			pushSelf(s, refuse(type, "Mi đang ở " + to.name));
			return;
		}
		Npc entry = portalTo(s.actor.mapId, to.id); // arrive where the way from here comes in
		moveTo(game, s, to, entry == null ? StubRecords.START_GX : entry.toGx, entry == null ? StubRecords.START_GY
				: entry.toGy);
		Message m = new Message(type);
		m.putByte((byte) 0);
		m.putByte((byte) 0); // no travel item used
		putArrival(game, s, m);
		pushSelf(s, m);
		pushSelf(s, text((byte) 5, "Đã tới " + to.name));
	}

	/**
	 * 10524 {int activity, int bits}: a VIP travels to the place of an activity of the activity
	 * list (StubEvents.ACTIVITIES {id, date, title, details, map, gx, gy, ...}); the reply is the
	 * status and the data block (ActivityData.doJumpMap), no travel item.
	 */
	private static void vipTravel(StubGame game, StubGame.Session s, Message req) {
		int activity = req.getInt();
		Object[] place = null;
		for (Object[] a : StubEvents.ACTIVITIES) {
			if ((Integer) a[0] == activity) {
				place = a;
			}
		}
		GameMapData to = place == null ? null : map((Integer) place[4]);
		if (to == null) {
			pushSelf(s, refuse(10524, "Không thể tới nơi này"));
			return;
		}
		moveTo(game, s, to, (Integer) place[5], (Integer) place[6]);
		Message m = new Message(10524);
		m.putByte((byte) 0);
		putArrival(game, s, m);
		pushSelf(s, m);
		pushSelf(s, text((byte) 5, "Đã tới " + to.name));
	}

	/** The portal on map from that leads to map to. */
	static Npc portalTo(int from, int to) {
		for (Npc n : NPCS) {
			if (n.mapId == from && n.type == NPC_JUMP_MAP && n.toMap == to) {
				return n;
			}
		}
		return null;
	}

	/**
	 * 10518 {byte 2, short missionId} (to where the mission is handed in) or {byte 1, short mapId,
	 * byte npcId}: byte status; byte legs x {byte gx, byte gy (a portal), short mapId, byte gx, byte
	 * gy (where it leads)}; byte gx, byte gy (beside the target NPC).
	 */
	private static Message autoPath(StubGame.Actor p, Message req) {
		byte kind = req.getByte();
		int mapId;
		int npcId;
		if (kind == 2) {
			MissionData md = held(state(p), req.getShort());
			if (md == null) {
				return refuse(10518, "Mi không có nhiệm vụ này");
			}
			mapId = md.toMap;
			npcId = md.toNpc;
		} else {
			mapId = req.getShort();
			npcId = req.getByte();
		}
		Npc target = npc(mapId, npcId);
		Npc portal = mapId == p.mapId ? null : portalTo(p.mapId, mapId);
		if (target == null || (mapId != p.mapId && portal == null)) {
			return refuse(10518, "Không tìm được đường");
		}
		Message m = new Message(10518);
		m.putByte((byte) 0);
		if (portal == null) {
			m.putByte((byte) 0);
		} else {
			m.putByte((byte) 1);
			m.putByte(portal.gx);
			m.putByte(portal.gy);
			m.putShort((short) portal.toMap);
			m.putByte(portal.toGx);
			m.putByte(portal.toGy);
		}
		m.putByte(target.gx);
		m.putByte((byte) (target.gy + 1));
		return m;
	}

	// ------------------------------------------------------------------ NPCs

	/**
	 * The NPC list of p's map as NPC.loadNPC reads it (the data block gzips it), the signs over
	 * the NPCs as p's missions make them.
	 */
	static byte[] npcList(StubGame.Actor p) {
		int mapId = p.mapId;
		State st = state(p);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		List<Npc> list = new ArrayList<Npc>();
		for (Npc n : NPCS) {
			if (n.mapId == mapId) {
				list.add(n);
			}
		}
		try {
			out.writeByte(list.size() + StubBattle.monsterNpcCount(mapId) + StubShop.npcCount(mapId));
			for (Npc n : list) {
				out.writeByte(sign(st, n));
				out.writeByte(n.id);
				out.writeByte(0); // mission group
				out.writeByte(n.type);
				out.writeShort(NPC_SPRITE);
				out.writeShort(0); // no business icon
				out.writeUTF(n.name);
				out.writeUTF(""); // no greeting in passing
				out.writeUTF(n.type == NPC_JUMP_MAP ? "" : n.talk);
				out.writeByte(NPC_SHOWN);
				out.writeByte(2); // facing down
				out.writeByte(n.gx);
				out.writeByte(n.gy);
				out.writeByte(0); // does not wander
				out.writeByte(0);
				if (n.type == NPC_JUMP_MAP) {
					out.writeUTF(n.talk);
					out.writeShort(n.toMap);
					out.writeByte(n.toGx);
					out.writeByte(n.toGy);
				}
			}
			StubBattle.writeMonsterNpcs(out, mapId);
			StubShop.writeNpcs(out, mapId);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * 14501 {short npcId, known monster groups and monsters}: byte n (read again by the caller as
	 * the count), n x mission blob, no monster groups, no monsters.
	 */
	private static Message npcMissions(StubGame.Actor p, Message req) {
		short npcId = req.getShort();
		if (npc(p.mapId, npcId) == null) {
			return refuse(14501, "Không có NPC này");
		}
		List<MissionData> list = new ArrayList<MissionData>();
		for (MissionData md : MISSIONS) {
			if (md.fromMap == p.mapId && md.fromNpc == npcId) {
				list.add(md);
			}
		}
		Message m = new Message(14501);
		m.putByte((byte) list.size());
		for (MissionData md : list) {
			m.putBytes(missionBlob(md));
		}
		m.putByte((byte) 0);
		m.putByte((byte) 0);
		return m;
	}

	// ------------------------------------------------------------------ missions

	/** Mission.fromBytes: no special settings, rewards or conditions. */
	static byte[] missionBlob(MissionData md) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Npc to = npc(md.toMap, md.toNpc);
		try {
			out.writeShort(md.id);
			out.writeUTF(md.name);
			out.writeByte(1); // level
			out.writeUTF(md.desc); // short description
			out.writeUTF(md.desc);
			out.writeShort(md.id == StubEvents.ESCORT_MISSION ? 0x40 : 0); // setting: escort (Mission.isEscort)
			out.writeShort(md.toMap);
			out.writeByte(md.toNpc);
			out.writeShort(md.toMap); // radar: where to go
			out.writeByte(to.gx);
			out.writeByte(to.gy);
			out.writeUTF("");
			out.writeUTF("Hãy tới gặp " + to.name + " ở " + mapName(md.toMap) + ".");
			out.writeUTF("Cảm ơn {2}!");
			out.writeInt(md.exp);
			out.writeShort(md.money2);
			out.writeShort(0); // money3
			if (md.id == StubEvents.ESCORT_MISSION) {
				out.write(new byte[14]); // no deposit (3 x int), 2 bytes the client skips
			}
			out.writeByte(0); // reward items
			out.writeByte(md.choices.length); // items to choose: Item.fromMissionBytes
			for (StubItems.Kind k : md.choices) {
				out.writeShort(k.id);
				out.writeByte(md.choiceCount);
				out.writeUTF(k.name);
				out.writeByte(k.id % 100); // bagIcon
				out.writeByte(k.grade);
			}
			out.writeByte(0); // accept conditions
			out.writeByte(0); // hand-in conditions: done as soon as taken
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private static MissionData held(State st, int id) {
		for (MissionData md : st.held) {
			if (md.id == id) {
				return md;
			}
		}
		return null;
	}

	/** Data block bit 8: byte n; n x mission blob. */
	static void putMissions(Message m, StubGame.Actor p) {
		State st = state(p);
		m.putByte((byte) st.held.size());
		for (MissionData md : st.held) {
			m.putBytes(missionBlob(md));
		}
	}

	/** Data block bit 4: one bit per mission id handed in (Mission.isMissionFinish). */
	static byte[] missionStatus(StubGame.Actor p) {
		int max = 0;
		for (MissionData md : MISSIONS) {
			max = Math.max(max, md.id);
		}
		byte[] bits = new byte[max / 8 + 1];
		for (short id : state(p).finished) {
			bits[id / 8] |= 1 << (id % 8);
		}
		return bits;
	}

	/** byte n; n x {byte npcId, byte sign}: every NPC of the player's map. */
	private static void putSigns(Message m, StubGame.Actor p) {
		State st = state(p);
		List<Npc> list = new ArrayList<Npc>();
		for (Npc n : NPCS) {
			if (n.mapId == p.mapId) {
				list.add(n);
			}
		}
		m.putByte((byte) list.size());
		for (Npc n : list) {
			m.putByte(n.id);
			m.putByte(sign(st, n));
		}
	}

	/** The sign over an NPC: a mission to hand in there, else one to take there, else none. */
	private static byte sign(State st, Npc n) {
		byte sign = SIGN_NONE;
		for (MissionData md : MISSIONS) {
			if (held(st, md.id) != null && md.toMap == n.mapId && md.toNpc == n.id) {
				return SIGN_SUBMIT;
			}
			if (held(st, md.id) == null && !st.finished.contains(md.id) && md.fromMap == n.mapId
					&& md.fromNpc == n.id) {
				sign = SIGN_ACCEPT;
			}
		}
		return sign;
	}

	/** 14502 {short npcId, short missionId} (the order Mission.doAcceptMissionMsg sends). */
	private static Message accept(StubGame.Actor p, Message req) {
		short npcId = req.getShort();
		MissionData md = mission(req.getShort());
		State st = state(p);
		boolean country = md != null && md.fromMap == 0; // taken from the country's list (StubCountry)
		if (md == null || !country && (md.fromMap != p.mapId || md.fromNpc != npcId)) {
			return refuse(14502, "NPC này không giao nhiệm vụ đó");
		}
		if (held(st, md.id) != null || st.finished.contains(md.id)) {
			return refuse(14502, "Mi đã nhận nhiệm vụ này rồi");
		}
		if (st.held.size() >= MAX_MISSIONS) {
			return refuse(14502, "Đã nhận đủ " + MAX_MISSIONS + " nhiệm vụ");
		}
		String refused = country ? StubCountry.take(p, md.id) : null;
		if (refused != null) {
			return refuse(14502, refused);
		}
		if (md.id == StubEvents.ESCORT_MISSION) {
			StubEvents.escortTaken(p); // not held: a run (StubEvents) instead
		} else {
			st.held.add(md);
		}
		Message m = new Message(14502);
		m.putByte((byte) 0);
		putSigns(m, p);
		m.putBoolean(false); // an ordinary mission: taken, not done at once
		return m;
	}

	/** 14503 {short npcId, short missionId, int chosenItem}: the reward (processMissionReward), with the item chosen. */
	private static Message submit(StubGame.Actor p, Message req) {
		short npcId = req.getShort();
		State st = state(p);
		MissionData md = held(st, req.getShort());
		if (md == null) {
			return refuse(14503, "Mi không có nhiệm vụ này");
		}
		if (md.toMap != p.mapId || md.toNpc != npcId) {
			return refuse(14503, "Hãy trả nhiệm vụ cho " + npc(md.toMap, md.toNpc).name);
		}
		int chosenId = req.getInt();
		StubItems.Kind chosen = md.choices.length == 0 ? null : md.choices[0];
		for (StubItems.Kind k : md.choices) {
			if (k.id == chosenId) {
				chosen = k;
			}
		}
		StubItems.Holdings h = StubItems.of(p);
		int pos = -1;
		if (chosen != null) {
			synchronized (h) {
				pos = StubItems.place(h, chosen, md.choiceCount);
			}
			if (pos < 0) {
				return refuse(14503, "Túi đã đầy");
			}
		}
		st.held.remove(md);
		st.finished.add(md.id);
		h.money2 += md.money2;
		Message m = new Message(14503);
		m.putByte((byte) 0);
		putSigns(m, p);
		putReward(m, p, md.exp, md.money2, Collections.<int[]>emptyList(), chosen == null ? null : new int[] { pos, md.choiceCount }, chosen);
		return m;
	}

	/**
	 * MsgHandler.processMissionReward: exp (with the levels it raises) and money2, the items taken
	 * {kind, slot, count}, the item given {slot, count} of its kind (or none), nothing else.
	 */
	private static void putReward(Message m, StubGame.Actor p, int exp, int money2, List<int[]> taken, int[] given,
			StubItems.Kind kind) {
		m.putBoolean(true); // marked done
		m.putShort((short) 0); // nothing taken back
		m.putInt(0);
		m.putInt(0);
		m.putInt(money2);
		m.putInt(0); // money3
		StubAccountExtras.putExp(m, p, exp);
		m.putBoolean(false); // no pet reward
		m.putByte((byte) taken.size());
		for (int[] t : taken) {
			m.putInt(t[0]);
			m.putByte((byte) t[1]);
			m.putByte((byte) t[2]);
		}
		if (given != null) {
			StubShop.putAdded(m, given[0], kind, given[1]);
		} else {
			m.putByte((byte) 0); // no items given
		}
		m.putBoolean(false); // no city refresh
		m.putBoolean(false); // no country values
	}

	/** 14504 {short missionId}. */
	private static Message abandon(StubGame.Actor p, Message req) {
		State st = state(p);
		MissionData md = held(st, req.getShort());
		if (md == null) {
			return refuse(14504, "Mi không có nhiệm vụ này");
		}
		st.held.remove(md);
		Message m = new Message(14504);
		m.putByte((byte) 0);
		putSigns(m, p);
		return m;
	}

	// ------------------------------------------------------------------ random missions

	/** How many of the random mission's item the character's bag holds. */
	private static int randomHave(StubGame.Actor p) {
		StubItems.Holdings h = StubItems.of(p);
		int n = 0;
		synchronized (h) {
			for (Map.Entry<Integer, StubItems.Stack> e : h.slots.entrySet()) {
				if (e.getKey() >= PlayerBag.BAG_START && e.getKey() < PlayerBag.BAG_SIZE
						&& e.getValue().kind == RANDOM_ITEM) {
					n += e.getValue().quantity;
				}
			}
		}
		return n;
	}

	/** The waiting time ends by itself; a mission taken is done once the bag holds its items. */
	private static void updateRandom(StubGame.Actor p, State st) {
		if (st.randomStatus == RANDOM_WAIT && System.currentTimeMillis() >= st.randomWaitUntil) {
			st.randomStatus = RANDOM_FREE;
		}
		if (st.randomStatus == RANDOM_DOING || st.randomStatus == RANDOM_DONE) {
			st.randomStatus = randomHave(p) >= RANDOM_NEED ? RANDOM_DONE : RANDOM_DOING;
		}
	}

	/** RandomMission.fromRandomMission. */
	private static void putRandom(Message m, StubGame.Actor p, State st) {
		m.putByte(st.randomStatus);
		if (st.randomStatus == RANDOM_WAIT) {
			m.putLong(Math.max(0, st.randomWaitUntil - System.currentTimeMillis()));
		} else if (st.randomStatus == RANDOM_DOING || st.randomStatus == RANDOM_DONE) {
			m.putString("Thầy thuốc trong làng cần " + RANDOM_NEED + " " + RANDOM_TARGET + ".");
			m.putByte((byte) 1); // find an item
			m.putString(RANDOM_TARGET);
			m.putShort(RANDOM_NEED);
			m.putShort((short) Math.min(RANDOM_NEED, randomHave(p)));
			m.putInt(RANDOM_EXP);
			m.putInt(RANDOM_MONEY2);
			m.putInt(0); // money3
			m.putByte((byte) 0); // no reward items
		}
	}

	/** 14534: the random mission, then {int fee money type, int fee, byte done, byte limit}. */
	private static Message randomInfo(StubGame.Actor p) {
		State st = state(p);
		updateRandom(p, st);
		Message m = new Message(14534);
		putRandom(m, p, st);
		m.putInt(12); // the fee is money2
		m.putInt(RANDOM_FEE);
		m.putByte(st.randomCount);
		m.putByte(RANDOM_LIMIT);
		return m;
	}

	/** 14531 {bool now (pay the fee to start while waiting)}: byte 0, int money1, int money2, mission. */
	private static Message randomAccept(StubGame.Actor p, Message req) {
		boolean now = req.getBoolean();
		State st = state(p);
		updateRandom(p, st);
		if (st.randomStatus == RANDOM_ALL_DONE) {
			return refuse(14531, "Hôm nay đã làm đủ " + RANDOM_LIMIT + " lần");
		}
		if (st.randomStatus == RANDOM_DOING || st.randomStatus == RANDOM_DONE) {
			return refuse(14531, "Mi đang làm nhiệm vụ khiêu chiến");
		}
		if (st.randomStatus == RANDOM_WAIT && !now) {
			return refuse(14531, "Chưa hết thời gian chờ");
		}
		StubItems.Holdings h = StubItems.of(p);
		if (now) {
			if (h.money2 < RANDOM_FEE) {
				return refuse(14531, "Không đủ tiền");
			}
			h.money2 -= RANDOM_FEE;
		}
		st.randomStatus = RANDOM_DOING;
		updateRandom(p, st);
		Message m = new Message(14531);
		m.putByte((byte) 0);
		m.putInt(h.money1);
		m.putInt(h.money2);
		putRandom(m, p, st);
		return m;
	}

	/**
	 * 14532: hands the random mission in once the bag holds its items; they leave the bag (the
	 * reward's list of items taken, {int kind, byte slot, byte count} each).
	 */
	private static Message randomSubmit(StubGame.Actor p) {
		State st = state(p);
		updateRandom(p, st);
		if (st.randomStatus != RANDOM_DOING && st.randomStatus != RANDOM_DONE) {
			return refuse(14532, "Mi chưa nhận nhiệm vụ khiêu chiến");
		}
		if (st.randomStatus != RANDOM_DONE) {
			return refuse(14532, "Chưa tìm đủ " + RANDOM_TARGET + " (" + randomHave(p) + "/" + RANDOM_NEED + ")");
		}
		List<int[]> taken = new ArrayList<int[]>();
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			int left = RANDOM_NEED;
			for (int pos = PlayerBag.BAG_START; pos < PlayerBag.BAG_SIZE && left > 0; pos++) {
				StubItems.Stack stack = h.slots.get(pos);
				if (stack != null && stack.kind == RANDOM_ITEM) {
					int n = Math.min(left, stack.quantity);
					StubItems.take(h, pos, n);
					taken.add(new int[] { RANDOM_ITEM.id, pos, n });
					left -= n;
				}
			}
			h.money2 += RANDOM_MONEY2;
		}
		st.randomCount++;
		st.randomStatus = st.randomCount >= RANDOM_LIMIT ? RANDOM_ALL_DONE : RANDOM_FREE;
		Message m = new Message(14532);
		m.putByte((byte) 0);
		putReward(m, p, RANDOM_EXP, RANDOM_MONEY2, taken, null, null);
		return m;
	}

	/** 14533: gives the random mission up; a new one after RANDOM_WAIT_MINUTES. */
	private static Message randomGiveUp(StubGame.Actor p) {
		State st = state(p);
		updateRandom(p, st);
		if (st.randomStatus != RANDOM_DOING && st.randomStatus != RANDOM_DONE) {
			return refuse(14533, "Mi chưa nhận nhiệm vụ khiêu chiến");
		}
		st.randomStatus = RANDOM_WAIT;
		st.randomWaitUntil = System.currentTimeMillis() + RANDOM_WAIT_MINUTES * 60000L;
		Message m = new Message(14533);
		m.putByte((byte) 0);
		return m;
	}
}
