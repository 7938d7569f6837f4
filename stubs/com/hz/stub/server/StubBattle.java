/*
 * Part of the stand-in for the game's server: battles. It holds the monsters, monster groups and
 * monster NPCs of its maps as plain fixed data (sent in the data block, bits 1024/2048/4096), and
 * answers the battle requests: a local battle's start (12501) and outcome (12502, the client runs
 * the rounds itself), the attribute refresh on leaving a battle (11004), a remote battle run here
 * (12503 enter, 12505 plan, 12506 round update) and a duel with another player (12507 ask, 10508
 * answer, 12504 pushed to both), and another player watching a duel (12504 pushed to it, 12506 its
 * rounds, 12509 leaving). A won battle pays the group's experience and money; a lost one
 * puts the character back on its map's reborn point with its health restored. Replies follow the
 * client's readers (MsgHandler.processLocalBattleReward, processEnterRemoteBattle,
 * processRemoteBattleNotify, parseBattleModel, processBattleUpdate, Control.fromBytes).
 */
package com.hz.stub.server;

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

public class StubBattle implements StubArea {

	/** A monster kind: what Monster.fromBytes reads, and what beating it pays. */
	static final class MonsterData {
		final int id;
		final String name;
		final byte level;
		final int hp;
		final short atkMin, atkMax;
		final int exp;
		final int money;

		MonsterData(int id, String name, int level, int hp, int atkMin, int atkMax, int exp, int money) {
			this.id = id;
			this.name = name;
			this.level = (byte) level;
			this.hp = hp;
			this.atkMin = (short) atkMin;
			this.atkMax = (short) atkMax;
			this.exp = exp;
			this.money = money;
		}
	}

	/** A monster group: the monster of each battle slot (0 = empty), slots 0-9 (MonsterGroup). */
	static final class GroupData {
		final int id;
		final int[] slots;

		GroupData(int id, int... slots) {
			this.id = id;
			this.slots = slots;
		}
	}

	/** A monster standing on a map (an NPC of type 1) that starts its group's battle when met. */
	static final class MonsterNpc {
		final int mapId;
		final byte id;
		final String name;
		final byte gx, gy;
		final short groupId;

		MonsterNpc(int mapId, int id, String name, int gx, int gy, int groupId) {
			this.mapId = mapId;
			this.id = (byte) id;
			this.name = name;
			this.gx = (byte) gx;
			this.gy = (byte) gy;
			this.groupId = (short) groupId;
		}
	}

	/** The monsters' sprite: one of the client's placeholder sprites (/ani/ani2/sprite_850.spr). */
	static final int MONSTER_SPRITE = 850;

	static final MonsterData[] MONSTERS = { new MonsterData(201, "Sói hoang", 1, 30, 4, 6, 12, 5),
			new MonsterData(202, "Gấu rừng", 3, 80, 8, 10, 30, 15),
			new MonsterData(203, "Hổ dữ", 10, 900, 35, 45, 200, 100) };

	/** Group ids of 30000 and up are net battles (Define.isNetBattleID): the server runs them. */
	static final GroupData[] GROUPS = { new GroupData(101, 201, 0, 201), new GroupData(102, 202, 0, 201, 0, 201),
			new GroupData(103, 203), new GroupData(30001, 201, 0, 201) };

	static final MonsterNpc[] NPCS = { new MonsterNpc(1, 51, "Sói hoang", 6, 10, 101),
			new MonsterNpc(1, 52, "Ổ sói", 10, 14, 30001), new MonsterNpc(1, 53, "Hổ dữ", 10, 6, 103),
			new MonsterNpc(2, 51, "Gấu rừng", 10, 12, 102) };

	/** Seconds a beaten monster NPC stays hidden (NPC.comeOutTime). */
	static final byte COME_OUT_SECONDS = 10;

	/** Where a character who lost a battle comes back, by map: {mapId, gx, gy}. */
	static final int[][] REBORN_POINTS = { { 1, 8, 12 }, { 2, 5, 8 } };

	/** The health a character has out of battle: the player record (StubRecords) sends these. */
	static final int HP_MAX = 100, MP_MAX = 50;

	/** Battle slots of the player (MonsterGroup.getLocalBattlePlayerList) and of a duel's other side. */
	static final byte PLAYER_POS = 25, RIVAL_POS = 4;

	/** Battle types (Battle.REMOTE, Battle.PK) and results (Battle.RESULT_*). */
	static final byte REMOTE = 2, PK = 4;

	static final byte LEFT_WIN = 1, RIGHT_WIN = 2, ROUND_OVER = 3, BOTH_LOSE = 4;

	/** Rounds before a battle ends undecided (Battle.MAX_ROUND). */
	static final int MAX_ROUND = 30;

	/** Time to plan a round, in ms (Battle's plan times). */
	static final int ROUND_TIME = 40000;

	/** Battle effect bits of a hit (Battle.EFFECT_*) and the width flags of its value (Control). */
	static final int EFFECT_HIT = 0x02, EFFECT_DIE = 0x08, BYTE_VALUE = 0x800, SHORT_VALUE = 0x1000;

	/** Control types of a battle round: an action with its effects, and one effect. */
	static final int CONTROL_ACTION = 31, CONTROL_EFFECT = 33;

	/** Plan orders (Battle.PLAN_*): attack and skill strike the target slot, an item is used up. */
	static final byte PLAN_ATTACK = 1, PLAN_SKILL = 2, PLAN_ITEM = 3, PLAN_ESCAPE = 4;

	/** Player event kind of a duel request (10508, GameText TI_PK). */
	static final byte EVENT_PK = 3;

	/** Duel requests get ids from here on, apart from the other areas' requests. */
	static final int FIRST_EVENT = 1000000;

	/** Attribute ids of Player.addValue: hp, mp. */
	static final short ATTR_HP = 2, ATTR_MP = 3;

	/** One side of a battle's slot. */
	static final class Unit {
		final int id;
		final byte type;
		final String name;
		final byte pos;
		int hp;
		final int hpMax;
		int mp;
		final int mpMax;
		final int[] icons;
		final int atk;
		final StubGame.Session session;

		Unit(int id, byte type, String name, byte pos, int hp, int hpMax, int mp, int mpMax, int[] icons,
				int atk, StubGame.Session session) {
			this.id = id;
			this.type = type;
			this.name = name;
			this.pos = pos;
			this.hp = hp;
			this.hpMax = hpMax;
			this.mp = mp;
			this.mpMax = mpMax;
			this.icons = icons;
			this.atk = atk;
			this.session = session;
		}

		boolean left() {
			return pos < 20;
		}
	}

	/** A battle run here: its slots, the plans of the round, the last round's effects. */
	static final class RemoteBattle {
		final byte type;
		final GroupData group;
		final List<Unit> units = new ArrayList<Unit>();
		final Map<Integer, byte[]> plans = new HashMap<Integer, byte[]>();
		final Map<Integer, Integer> seen = new HashMap<Integer, Integer>();
		byte round;
		byte result;
		List<byte[]> controls = new ArrayList<byte[]>();
		/** What another area does when the player wins this battle, or null. */
		Runnable onWin;

		RemoteBattle(byte type, GroupData group) {
			this.type = type;
			this.group = group;
		}
	}

	/** A character's battle state. */
	static final class Fighter {
		int hp = HP_MAX;
		int mp = MP_MAX;
		/** The connection whose local battle is running (12501 to 12502), if any. */
		StubGame.Session localBattle;
		RemoteBattle battle;
		int pkWin;
		int pkLose;
	}

	private static final Map<StubGame.Actor, Fighter> FIGHTERS = Collections
			.synchronizedMap(new WeakHashMap<StubGame.Actor, Fighter>());

	/** Duel requests waiting for their answer: event id -> {asker id, target id}. */
	private final Map<Integer, int[]> duels = new HashMap<Integer, int[]>();

	private int nextEvent = FIRST_EVENT;

	static Fighter fighter(StubGame.Actor p) {
		synchronized (FIGHTERS) {
			Fighter f = FIGHTERS.get(p);
			if (f == null) {
				f = new Fighter();
				FIGHTERS.put(p, f);
			}
			return f;
		}
	}

	/**
	 * Whether the character of this connection is in a battle: one begun on another connection
	 * (the player left the game in it) does not count.
	 */
	static boolean fighting(StubGame.Session s) {
		Fighter f = fighter(s.actor);
		if (f.localBattle == s) {
			return true;
		}
		if (f.battle == null) {
			return false;
		}
		Unit me = unit(f.battle, s.actor.id);
		return me != null && me.session == s && f.battle.result == 0;
	}

	static MonsterData monster(int id) {
		for (MonsterData d : MONSTERS) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	static GroupData group(int id) {
		for (GroupData g : GROUPS) {
			if (g.id == id) {
				return g;
			}
		}
		return null;
	}

	@Override
	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		switch (req.getType()) {
		case 12501:
			// a local battle starts: the client runs it, nothing is read back
			fighter(s.actor).localBattle = s;
			return true;
		case 12502:
			s.send(localOutcome(s, req));
			return true;
		case 11004:
			s.send(attributes(s.actor));
			return true;
		case 12503:
			enterRemote(s, req);
			return true;
		case 12505:
			plan(s, req);
			return true;
		case 12506:
			s.send(update(game, s, req));
			return true;
		case 12507:
			s.send(askDuel(game, s, req));
			return true;
		case 10508:
			return answerDuel(game, s, req);
		case 12509: {
			// leaving a battle watched (BattleAniEngine.doBattleSeeExit): the reply ends it on the client
			Fighter f = fighter(s.actor);
			if (f.battle != null && unit(f.battle, s.actor.id) == null) {
				f.battle = null;
			}
			s.send(new Message(12509));
			return true;
		}
		}
		return false;
	}

	// ------------------------------------------------------------------ data block and NPC list

	/** Data block bit 2048: byte n; n x MonsterGroup.fromBytes. */
	static void putMonsterGroups(Message m) {
		m.putByte((byte) GROUPS.length);
		for (GroupData g : GROUPS) {
			m.putShort((short) g.id);
			m.putByte((byte) 0); // type
			m.putShort((short) 0); // no next battle
			m.putByte((byte) 0); // flags: 10 slots, no NPCs
			for (int i = 0; i < 10; i++) {
				m.putShort((short) (i < g.slots.length ? g.slots[i] : 0));
			}
		}
	}

	/** Data block bit 4096: byte n; n x Monster.fromBytes; no skills, no AI. */
	static void putMonsters(Message m) {
		m.putByte((byte) MONSTERS.length);
		for (MonsterData d : MONSTERS) {
			m.putInt(d.id);
			m.putString(d.name);
			m.putInt(MONSTER_SPRITE);
			m.putByte(d.level);
			m.putByte((byte) 0); // monster type
			m.putInt(d.hp);
			m.putInt(0); // mp
			m.putShort((short) (5 + d.level)); // speed
			m.putByte((byte) 0); // attack type: physical
			m.putShort(d.atkMin);
			m.putShort(d.atkMax);
			m.putByte((byte) 1); // attacks a round
			m.putShort((short) 0); // dodge
			m.putShort(d.atkMax); // strength attack
			for (int i = 0; i < 5; i++) {
				m.putShort((short) 0); // agility and magic attack, the three defences
			}
			m.putShort((short) 80); // hit rate
			for (int i = 0; i < 13; i++) {
				m.putShort((short) 0); // magic hit, critical .. magic penetration
			}
			m.putInt(0); // born status
		}
		m.putByte((byte) 0); // skills
		m.putByte((byte) 0); // AIs
	}

	/** How many monster NPCs the map's NPC list (data block bit 1024) holds. */
	static int monsterNpcCount(int mapId) {
		int n = 0;
		for (MonsterNpc npc : NPCS) {
			if (npc.mapId == mapId) {
				n++;
			}
		}
		return n;
	}

	/** The map's monster NPCs in the NPC list, as NPC.fromBytes reads them. */
	static void writeMonsterNpcs(DataOutputStream out, int mapId) throws IOException {
		for (MonsterNpc npc : NPCS) {
			if (npc.mapId != mapId) {
				continue;
			}
			out.writeByte(0); // no sign
			out.writeByte(npc.id);
			out.writeByte(0); // mission group
			out.writeByte(1); // NPC_MONSTER
			out.writeShort(MONSTER_SPRITE);
			out.writeShort(0); // no business icon
			out.writeUTF(npc.name);
			out.writeUTF("");
			out.writeUTF("");
			out.writeByte(1 | 2); // visible, clickable
			out.writeByte(2); // facing down
			out.writeByte(npc.gx);
			out.writeByte(npc.gy);
			out.writeByte(0); // does not wander
			out.writeByte(0);
			out.writeShort(npc.groupId);
			out.writeByte(COME_OUT_SECONDS);
		}
	}

	// ------------------------------------------------------------------ local battle

	/**
	 * 12502 {int startHp, int startMp, int hp, int mp, short seed, short group, bool pet, byte n,
	 * n x (bytes plan [, bytes petPlan])}: the player alive and not fled beats the group and gets
	 * its pay; the items its plans used leave the bag; a dead player loses and is reborn.
	 */
	private Message localOutcome(StubGame.Session s, Message req) throws IOException {
		Fighter f = fighter(s.actor);
		f.localBattle = null;
		StubItems.wear(s.actor);
		req.getInt();
		req.getInt();
		f.hp = Math.max(0, req.getInt());
		f.mp = Math.max(0, req.getInt());
		req.getShort();
		GroupData g = group(req.getShort());
		boolean pet = req.getBoolean();
		int n = req.getByte();
		boolean fled = false;
		for (int i = 0; i < n; i++) {
			byte[] plan = req.getBytes();
			if (pet) {
				req.getBytes();
			}
			useItem(s.actor, plan);
			if (plan.length >= 1 && plan[0] == PLAN_ESCAPE) {
				fled = true;
			}
		}
		Message m = new Message(12502);
		boolean won = g != null && f.hp > 0 && !fled;
		m.putByte((byte) (won ? 2 : 0));
		if (won) {
			putReward(m, s, g);
			m.putByte((byte) 0); // no mission NPC signs change
		}
		m.putBoolean(true); // power kept
		m.putByte((byte) 0); // no mercenary ran out
		boolean lost = f.hp <= 0;
		if (lost) {
			reborn(s.actor);
		}
		m.putBoolean(lost); // a lost battle refreshes the world: the reborn point
		m.putBoolean(true); // country power kept
		return m;
	}

	/** A plan using an item {3, target, bag slot} takes one of it out of the bag. */
	private static void useItem(StubGame.Actor p, byte[] plan) {
		if (plan.length >= 3 && plan[0] == PLAN_ITEM) {
			StubItems.Holdings h = StubItems.of(p);
			synchronized (h) {
				StubItems.take(h, plan[2] & 0xFF, 1);
			}
		}
	}

	/** parseBattleNormalReward: the group's money and experience (also to the fighting pet), its kills, nothing else. */
	private static void putReward(Message m, StubGame.Session s, GroupData g) throws IOException {
		StubGame.Actor p = s.actor;
		int money = 0;
		int exp = 0;
		List<int[]> kills = new ArrayList<int[]>();
		for (int id : g.slots) {
			MonsterData d = monster(id);
			if (d == null) {
				continue;
			}
			money += d.money;
			exp += d.exp;
			int[] kill = null;
			for (int[] k : kills) {
				if (k[0] == id) {
					kill = k;
				}
			}
			if (kill == null) {
				kills.add(new int[] { id, 1 });
			} else {
				kill[1]++;
			}
		}
		StubItems.Holdings h = StubItems.of(p);
		synchronized (h) {
			h.money3 += money;
		}
		m.putInt(money);
		StubAccountExtras.putExp(m, p, exp);
		m.putBoolean(false); // bag not full
		StubPets.putBattleReward(m, s, exp);
		m.putByte((byte) kills.size());
		for (int[] k : kills) {
			m.putShort((short) k[0]);
			m.putByte((byte) k[1]);
		}
		m.putBoolean(false); // no escort part
		m.putByte((byte) 0); // no items found
	}

	/** Puts the character on its map's reborn point, where the next world data shows it. */
	private static void reborn(StubGame.Actor p) {
		for (int[] r : REBORN_POINTS) {
			if (r[0] == p.mapId) {
				p.gx = (byte) r[1];
				p.gy = (byte) r[2];
			}
		}
	}

	/**
	 * 11004 (sent on leaving a battle): byte n; n x {short attr, int add}; then one more. A character
	 * that lost comes back with full health; otherwise nothing changes.
	 */
	private static Message attributes(StubGame.Actor p) {
		Fighter f = fighter(p);
		int addHp = 0;
		int addMp = 0;
		if (f.hp <= 0 && f.battle == null && f.localBattle == null) {
			addHp = HP_MAX - f.hp;
			addMp = MP_MAX - f.mp;
			f.hp = HP_MAX;
			f.mp = MP_MAX;
		}
		Message m = new Message(11004);
		m.putByte((byte) 1);
		m.putShort(ATTR_HP);
		m.putInt(addHp);
		m.putShort(ATTR_MP);
		m.putInt(addMp);
		return m;
	}

	// ------------------------------------------------------------------ remote battle

	private static Unit playerUnit(StubGame.Session s, byte pos) {
		StubGame.Actor p = s.actor;
		Fighter f = fighter(p);
		return new Unit(p.id, (byte) 3, p.name, pos, f.hp, HP_MAX, f.mp, MP_MAX,
				new int[] { p.icon1, p.icon2, p.icon3 }, 10 + 5 * p.level, s);
	}

	/** 12503 {short battleId}: a net group's battle, run here; reply code 0 and the battle. */
	private void enterRemote(StubGame.Session s, Message req) throws IOException {
		GroupData g = group(req.getShort() & 0xFFFF);
		if (g == null) {
			s.send(refuse(12503, "Không có trận chiến này"));
			return;
		}
		if (fighting(s)) {
			s.send(refuse(12503, "Đang trong trận chiến"));
			return;
		}
		s.send(remoteBattle(s, 12503, g, null));
	}

	/**
	 * The reply (of type) that starts a battle run here against the net group g: code 0 and the
	 * battle; another area's battle (a stronghold's guards, 14543) passes what a win does.
	 */
	static Message remoteBattle(StubGame.Session s, int type, GroupData g, Runnable onWin) {
		RemoteBattle b = new RemoteBattle(REMOTE, g);
		for (int i = 0; i < g.slots.length; i++) {
			MonsterData d = monster(g.slots[i]);
			if (d != null) {
				b.units.add(new Unit(d.id, (byte) 2, d.name, (byte) i, d.hp, d.hp, 0, 0,
						new int[] { MONSTER_SPRITE }, (d.atkMin + d.atkMax) / 2, null));
			}
		}
		b.units.add(playerUnit(s, PLAYER_POS));
		b.onWin = onWin;
		fighter(s.actor).battle = b;
		Message m = new Message(type);
		m.putByte((byte) 0);
		putBattle(m, b);
		return m;
	}

	/** processRemoteBattleNotify: the battle and every slot (parseBattleModel). */
	static void putBattle(Message m, RemoteBattle b) {
		m.putInt(0);
		m.putByte(b.type);
		m.putByte(b.result);
		m.putByte(b.round);
		m.putInt(ROUND_TIME);
		m.putInt(0); // nobody has planned yet
		m.putInt(0); // no next battle
		m.putByte((byte) b.units.size());
		for (Unit u : b.units) {
			m.putInt(u.id);
			m.putByte(u.type);
			m.putString(u.name);
			m.putByte(u.pos);
			m.putInt(u.hp);
			m.putInt(u.hpMax);
			m.putInt(u.mp);
			m.putInt(u.mpMax);
			m.putInt(0); // battle status
			for (int icon : u.icons) {
				m.putInt(icon);
			}
			m.putInt(0); // born status
			m.putInt(0); // keep-out time
			m.putBoolean(false); // no formation skill
			m.putShort((short) 0); // pet icon
		}
	}

	/**
	 * 12505 {byte round, bytes plan, bool pet, [bytes petPlan]}: the player's plan of the round (not
	 * one who watches); an item it uses leaves the bag.
	 */
	private static void plan(StubGame.Session s, Message req) {
		RemoteBattle b = fighter(s.actor).battle;
		byte round = req.getByte();
		byte[] plan = req.getBytes();
		if (b != null && round == b.round && b.result == 0 && unit(b, s.actor.id) != null) {
			b.plans.put(s.actor.id, plan);
			useItem(s.actor, plan);
		}
	}

	/**
	 * 12506 {byte round}: once every player of the battle has planned, the round is fought here
	 * and each player gets it (op 1) on its next update; before that a wait (op 0).
	 */
	private Message update(StubGame game, StubGame.Session s, Message req) throws IOException {
		req.getByte();
		Fighter f = fighter(s.actor);
		RemoteBattle b = f.battle;
		Message m = new Message(12506);
		if (b == null) {
			m.putByte((byte) -1);
			m.putString("Trận chiến đã kết thúc");
			return m;
		}
		int players = 0;
		int waiting = 0;
		List<StubGame.Session> online = game.inWorld();
		for (Unit u : b.units) {
			if (u.session != null && !online.contains(u.session) && b.result == 0) {
				// a player who left the game falls where it stands and plans nothing more
				u.hp = 0;
				b.plans.put(u.id, new byte[] { 0 });
			}
			if (u.session != null) {
				players++;
				if (b.plans.containsKey(u.id)) {
					waiting |= 1 << u.pos;
				}
			}
		}
		if (b.result == 0 && b.plans.size() == players) {
			fight(b);
		}
		Integer seen = b.seen.get(s.actor.id);
		if (b.round == 0 || (seen != null && seen.intValue() == b.round)) {
			m.putByte((byte) 0);
			m.putByte((byte) 0); // a wait, not a result
			m.putInt(waiting);
			return m;
		}
		b.seen.put(s.actor.id, (int) b.round);
		m.putByte((byte) 1);
		m.putByte(b.result);
		m.putByte(b.round);
		m.putInt(ROUND_TIME);
		m.putInt(0);
		m.putByte((byte) b.units.size());
		for (Unit u : b.units) {
			m.putByte(u.pos);
			m.putInt(u.hp);
			m.putInt(u.mp);
			m.putInt(0); // battle status
			m.putInt(0); // battle points
			m.putInt(0); // keep-out time
		}
		m.putByte((byte) b.controls.size());
		for (byte[] c : b.controls) {
			m.putBytes(c);
		}
		if (b.result != 0 && unit(b, s.actor.id) == null) {
			// one who watched: no reward
			f.battle = null;
			m.putBoolean(false);
			m.putBoolean(true);
			m.putBoolean(true);
			m.putByte((byte) 0);
		} else if (b.result != 0) {
			f.battle = null;
			StubItems.wear(s.actor);
			Unit me = unit(b, s.actor.id);
			f.hp = me.hp;
			f.mp = me.mp;
			boolean won = me.hp > 0 && (b.result == (me.left() ? LEFT_WIN : RIGHT_WIN));
			if (b.type == PK) {
				if (won) {
					f.pkWin++;
				} else {
					f.pkLose++;
				}
				m.putBoolean(true);
				m.putByte(PK);
				m.putInt(f.pkWin);
				m.putInt(f.pkLose);
			} else {
				m.putBoolean(won);
				if (won) {
					if (b.onWin != null) {
						b.onWin.run();
					}
					m.putByte((byte) 2);
					putReward(m, s, b.group);
					m.putByte((byte) 0); // no mission NPC signs change
				} else if (me.hp <= 0) {
					reborn(s.actor);
				}
			}
			m.putBoolean(true); // power kept
			m.putBoolean(true); // country power kept
			m.putByte((byte) 0); // no mercenary ran out
		}
		return m;
	}

	private static Unit unit(RemoteBattle b, int id) {
		for (Unit u : b.units) {
			if (u.id == id && u.session != null) {
				return u;
			}
		}
		return null;
	}

	private static Unit unitAt(RemoteBattle b, int pos) {
		for (Unit u : b.units) {
			if (u.pos == pos) {
				return u;
			}
		}
		return null;
	}

	/**
	 * One round: the players strike the slot they planned (attack or skill), then each monster
	 * strikes the first player standing; a strike takes the striker's attack from the target's
	 * health. A dead target's strike goes to the first one standing on that side.
	 */
	private static void fight(RemoteBattle b) {
		b.controls = new ArrayList<byte[]>();
		List<Unit> order = new ArrayList<Unit>();
		for (Unit u : b.units) {
			if (u.session != null) {
				order.add(u);
			}
		}
		for (Unit u : b.units) {
			if (u.session == null) {
				order.add(u);
			}
		}
		for (Unit u : order) {
			if (u.hp <= 0) {
				continue;
			}
			Unit target = null;
			if (u.session != null) {
				byte[] plan = b.plans.get(u.id);
				if (plan != null && plan.length >= 2 && (plan[0] == PLAN_ATTACK || plan[0] == PLAN_SKILL)) {
					target = unitAt(b, plan[1]);
				} else {
					continue;
				}
			}
			if (target == null || target.hp <= 0 || target.left() == u.left()) {
				target = firstStanding(b, !u.left(), u.session == null);
			}
			if (target == null) {
				break;
			}
			target.hp = Math.max(0, target.hp - u.atk);
			b.controls.add(strike(u.pos, target.pos, -u.atk, target.hp <= 0));
		}
		b.plans.clear();
		b.round++;
		boolean leftStands = firstStanding(b, true, hasPlayer(b, true)) != null;
		boolean rightStands = firstStanding(b, false, hasPlayer(b, false)) != null;
		if (!leftStands && !rightStands) {
			b.result = BOTH_LOSE;
		} else if (!leftStands) {
			b.result = RIGHT_WIN;
		} else if (!rightStands) {
			b.result = LEFT_WIN;
		} else if (b.round >= MAX_ROUND) {
			b.result = ROUND_OVER;
		}
	}

	private static boolean hasPlayer(RemoteBattle b, boolean left) {
		for (Unit u : b.units) {
			if (u.session != null && u.left() == left) {
				return true;
			}
		}
		return false;
	}

	/** The first unit standing on a side; only players count where the side has players. */
	private static Unit firstStanding(RemoteBattle b, boolean left, boolean playersOnly) {
		for (Unit u : b.units) {
			if (u.left() == left && u.hp > 0 && (!playersOnly || u.session != null)) {
				return u;
			}
		}
		return null;
	}

	/** Control.toBytes of a plain strike (Battle.doAttak): the action and its hit on the target. */
	private static byte[] strike(byte from, byte to, int change, boolean dies) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeByte(CONTROL_ACTION);
			out.writeByte(from);
			out.writeShort(6);
			out.writeByte(to);
			out.writeByte(0); // no direction, line skill or label
			out.writeByte(1); // the melee strike's place
			out.writeByte(0); // no skill
			out.writeShort(0); // no range animation
			out.writeByte(1);
			out.writeByte(CONTROL_EFFECT);
			out.writeByte(to);
			boolean small = change >= -120 && change <= 120;
			out.writeShort(EFFECT_HIT | (dies ? EFFECT_DIE : 0) | (small ? BYTE_VALUE : SHORT_VALUE));
			if (small) {
				out.writeByte(change);
			} else {
				out.writeShort(change);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	// ------------------------------------------------------------------ duel

	/** 12507 {int playerId}: asks another player on the map to a duel (10508 kind 3 to it). */
	private Message askDuel(StubGame game, StubGame.Session s, Message req) throws IOException {
		int target = req.getInt();
		StubGame.Session to = null;
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == target) {
				to = o;
			}
		}
		String error = null;
		if (to == null || to.actor.mapId != s.actor.mapId) {
			error = "Đối phương không ở gần";
		} else if (to == s) {
			error = "Không thể tỉ thí với chính mình";
		} else if (fighting(to)) {
			error = "Đối phương đang chiến đấu";
		}
		Message m = new Message(12507);
		if (error != null) {
			m.putByte((byte) 1);
			m.putString(error);
			return m;
		}
		int id = nextEvent++;
		duels.put(id, new int[] { s.actor.id, target });
		Message ask = new Message(10508);
		ask.putInt(id);
		ask.putByte(EVENT_PK);
		ask.putInt(s.actor.id);
		ask.putString(s.actor.name + " mời bạn tỉ thí");
		ask.putString("Đồng ý");
		ask.putString("Từ chối");
		ask.putInt(60000);
		to.send(ask);
		m.putByte((byte) 0);
		return m;
	}

	/**
	 * 10508 {int event, byte ok} for a duel request: a yes starts the duel, pushed to both
	 * (12504); a no tells the asker. Other requests' answers are left to their areas.
	 */
	private boolean answerDuel(StubGame game, StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		int[] duel = duels.get(id);
		if (duel == null || duel[1] != s.actor.id) {
			req.reset();
			return false;
		}
		duels.remove(id);
		boolean yes = req.getByte() != 0;
		StubGame.Session from = null;
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == duel[0]) {
				from = o;
			}
		}
		if (from == null) {
			s.send(error("Đối phương đã rời mạng"));
			return true;
		}
		if (yes && fighting(from)) {
			s.send(error("Đối phương đang chiến đấu"));
			return true;
		}
		if (!yes) {
			Message line = new Message(10509);
			line.putByte((byte) 0);
			line.putString(s.actor.name + " đã từ chối tỉ thí");
			from.send(line);
			s.send(error("Đã từ chối tỉ thí"));
			return true;
		}
		duel(from, s);
		return true;
	}

	/**
	 * Starts a duel run here between the asker (from) and the other player (to), pushed to both
	 * (12504); an arena's challenge (14538) starts one too.
	 */
	static void duel(StubGame.Session from, StubGame.Session to) throws IOException {
		RemoteBattle b = new RemoteBattle(PK, null);
		b.units.add(playerUnit(to, RIVAL_POS));
		b.units.add(playerUnit(from, PLAYER_POS));
		fighter(to.actor).battle = b;
		fighter(from.actor).battle = b;
		Message m = new Message(12504);
		putBattle(m, b);
		from.send(m);
		to.send(m);
	}

	/**
	 * Lets s watch the battle o's player fights, pushed to s (12504) as it stands; s gets its next
	 * rounds by its updates (12506). False when o fights no battle run here.
	 */
	static boolean watch(StubGame.Session s, StubGame.Session o) throws IOException {
		RemoteBattle b = fighter(o.actor).battle;
		if (b == null) {
			return false;
		}
		fighter(s.actor).battle = b;
		b.seen.put(s.actor.id, (int) b.round);
		Message m = new Message(12504);
		putBattle(m, b);
		s.send(m);
		return true;
	}

	/** Error push 5 {byte code, str text}: ends the answerer's wait (it has no reply type). */
	private static Message error(String text) {
		Message m = new Message(5);
		m.putByte((byte) 1);
		m.putString(text);
		return m;
	}

	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}
}
