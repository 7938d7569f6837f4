/*
 * Part of the stand-in for the game's server: the ladder arena (NewArena). 12517 enters it or
 * sends its state again: a character new to the ladder stands below the last; the rivals offered
 * are the RIVALS places just above it. 12524 refreshes the rivals, 12522 challenges one of them:
 * the higher fight value wins (a character's is FIGHT_PER_LEVEL a level), a win takes the rival's
 * place, and either way the challenge is shown as a battle of the two (its result only, no round
 * to replay) and earns points. 12518 leaves it (the place is kept). The replies follow
 * NewArena.doEnter, getArenaNewfromByte, doRefresh, doChallenge and doExit. The ladder's first
 * places are held by plain fixed rivals.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StubLadderArena implements StubArea {

	/** The fixed rivals at the top of the ladder: {name, fight value, job, level}. */
	static final Object[][] FIXED = { { "Kiếm Vương", 500, 1, 30 }, { "Đao Khách", 300, 2, 20 },
			{ "Cung Thủ", 150, 3, 10 }, { "Tân Binh", 40, 1, 3 }, { "Học Đồ", 20, 2, 1 } };

	/** Fight value a level of a character; challenges a day; rivals offered; points a win, a loss. */
	static final int FIGHT_PER_LEVEL = 50, CHALLENGES = 5, RIVALS = 3, WIN_POINTS = 10, LOSS_POINTS = 2;

	/** A place of the ladder: a fixed rival (actor null) or a character. */
	static final class Place {
		final int id;
		final String name;
		final int fight;
		final int job;
		final int level;
		final StubGame.Actor actor;
		int score;
		int challenges;

		Place(int id, String name, int fight, int job, int level, StubGame.Actor actor) {
			this.id = id;
			this.name = name;
			this.fight = fight;
			this.job = job;
			this.level = level;
			this.actor = actor;
		}
	}

	/** The ladder, first place first. */
	private final List<Place> ladder = new ArrayList<Place>();

	public StubLadderArena() {
		for (int i = 0; i < FIXED.length; i++) {
			Object[] f = FIXED[i];
			ladder.add(new Place(-1 - i, (String) f[0], (Integer) f[1], (Integer) f[2], (Integer) f[3], null));
		}
	}

	public synchronized boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Message m;
		switch (req.getType()) {
		case 12517:
			m = new Message(12517);
			m.putByte((byte) 0);
			putState(m, place(p));
			break;
		case 12524:
			m = new Message(12524);
			m.putByte((byte) 0);
			StubItems.Holdings h = StubItems.of(p);
			m.putInt(h.money1);
			m.putInt(h.money2);
			putRivals(m, place(p));
			break;
		case 12522:
			m = challenge(s, place(p), req.getInt());
			break;
		case 12518:
			m = new Message(12518);
			m.putByte((byte) 0);
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/** The character's place, a new one below the last when it has none. */
	private Place place(StubGame.Actor p) {
		for (Place at : ladder) {
			if (at.actor == p) {
				return at;
			}
		}
		Place at = new Place(p.id, p.name, 0, p.job, 0, p);
		ladder.add(at);
		return at;
	}

	private int fight(Place at) {
		return at.actor == null ? at.fight : FIGHT_PER_LEVEL * at.actor.level;
	}

	private int level(Place at) {
		return at.actor == null ? at.level : at.actor.level;
	}

	/**
	 * doEnter: challenges left, long cooldown ms, fight value, score, rank, short prices of a
	 * challenge more, a refresh, a cooldown cleared, the first place's challenge, byte challenges
	 * to buy, and the rivals.
	 */
	private void putState(Message m, Place me) {
		m.putByte((byte) (CHALLENGES - me.challenges));
		m.putLong(0);
		m.putInt(fight(me));
		m.putInt(me.score);
		m.putInt(ladder.indexOf(me) + 1);
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putByte((byte) 0);
		putRivals(m, me);
	}

	/** The RIVALS places above me, each as getArenaNewfromByte reads it. */
	private void putRivals(Message m, Place me) {
		int rank = ladder.indexOf(me);
		int from = Math.max(0, rank - RIVALS);
		m.putByte((byte) (rank - from));
		for (int i = from; i < rank; i++) {
			Place at = ladder.get(i);
			m.putInt(at.id);
			m.putString(at.name);
			m.putInt(fight(at));
			m.putInt(i + 1);
			m.putInt(at.score);
			m.putInt((at.actor == null ? me : at).actor.icon1); // a fixed rival looks like the character
			m.putInt(level(at));
			m.putInt(at.job);
			m.putByte((byte) 0);
			m.putBoolean(i == 0);
		}
	}

	/**
	 * 12522 {int rival id}: byte 0, int money1, money2, the battle of the two (StubBattle.putBattle)
	 * with its result, byte 0 rounds to replay, byte 2 and int points, fight value.
	 */
	private Message challenge(StubGame.Session s, Place me, int rivalId) {
		int rank = ladder.indexOf(me);
		int at = -1;
		for (int i = Math.max(0, rank - RIVALS); i < rank; i++) {
			if (ladder.get(i).id == rivalId) {
				at = i;
			}
		}
		if (at < 0) {
			return StubAccountExtras.refuse(12522, "Đối thủ này không còn trong danh sách");
		}
		if (me.challenges >= CHALLENGES) {
			return StubAccountExtras.refuse(12522, "Hôm nay đã hết lượt khiêu chiến");
		}
		me.challenges++;
		Place rival = ladder.get(at);
		boolean won = fight(me) >= fight(rival);
		int points = won ? WIN_POINTS : LOSS_POINTS;
		me.score += points;
		if (won) {
			ladder.set(at, me);
			ladder.set(rank, rival);
		}
		StubGame.Actor p = s.actor;
		StubBattle.RemoteBattle b = new StubBattle.RemoteBattle(StubBattle.PK, null);
		b.units.add(new StubBattle.Unit(rival.id, (byte) 3, rival.name, StubBattle.RIVAL_POS, won ? 0 : StubBattle.HP_MAX,
				StubBattle.HP_MAX, 0, StubBattle.MP_MAX, new int[] { p.icon1, p.icon2, p.icon3 }, fight(rival), null));
		b.units.add(new StubBattle.Unit(p.id, (byte) 3, p.name, StubBattle.PLAYER_POS, won ? StubBattle.HP_MAX : 0,
				StubBattle.HP_MAX, 0, StubBattle.MP_MAX, new int[] { p.icon1, p.icon2, p.icon3 }, fight(me), s));
		b.round = 1;
		b.result = won ? StubBattle.RIGHT_WIN : StubBattle.LEFT_WIN;
		Message m = new Message(12522);
		m.putByte((byte) 0);
		StubItems.Holdings h = StubItems.of(p);
		m.putInt(h.money1);
		m.putInt(h.money2);
		StubBattle.putBattle(m, b);
		m.putByte((byte) 0);
		m.putByte((byte) 2);
		m.putInt(points);
		m.putInt(fight(me));
		return m;
	}
}
