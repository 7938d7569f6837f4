/*
 * Part of the stand-in for the game's server: the sky arena. A character enters it from the world
 * menu (12511: byte 0 and the state), or an operator opens it (open), which pushes 12512 to every
 * character in the world; a character then challenges the guardian of its tier (12510: a battle
 * run by StubBattle against the guardian's monster group, pushed as 12503), and a win takes it a
 * tier up with a challenge point; it polls its state (12516), asks about the guardian or its own
 * challenge (12513) and leaves (12514). The replies follow SkyArena.doSkyArenaEntry,
 * doGetSkyArenaDatafrombyte, doSkyArenaRefresh, doSkyArenaWatchInfo, doSkyArenaPK and
 * doSkyArenaExit. The guardians are plain fixed data.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class StubSkyArena implements StubArea {

	/** The guardian of each tier: {name, job, level, monster group}. */
	static final Object[][] GUARDIANS = { { "Thủ hộ Sói", 1, 5, 101 }, { "Thủ hộ Gấu", 2, 10, 102 },
			{ "Thủ hộ Hổ", 3, 20, 103 } };

	/** Challenges a character has a day. */
	static final short CHALLENGES = 5;

	/** A character in the sky arena: its tier (1 up), challenge points, challenges made. */
	static final class Place {
		int tier = 1;
		int points;
		int challenges;
	}

	/** The characters in the sky arena, by id, with the character itself. */
	private final Map<Integer, Place> places = new HashMap<Integer, Place>();

	private final Map<Integer, StubGame.Actor> actors = new HashMap<Integer, StubGame.Actor>();

	/** How many challengers each tier's guardian has beaten. */
	private final int[] kills = new int[GUARDIANS.length];

	/** Opens the sky arena, as an operator would: every character in the world is taken in (12512). */
	public static void open(StubGame game) throws IOException {
		StubSkyArena arena = game.area(StubSkyArena.class);
		for (StubGame.Session s : game.inWorld()) {
			Message m = new Message(12512);
			synchronized (arena) {
				arena.actors.put(s.actor.id, s.actor);
				arena.places.put(s.actor.id, new Place());
				arena.putState(m, s.actor);
			}
			s.send(m);
		}
	}

	public synchronized boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Place place = places.get(p.id);
		Message m;
		switch (req.getType()) {
		case 12511:
			if (place == null) {
				actors.put(p.id, p);
				places.put(p.id, new Place());
			}
			m = new Message(12511);
			m.putByte((byte) 0);
			putState(m, p);
			break;
		case 12516:
			m = new Message(12516);
			if (place == null) {
				m.putByte((byte) 2); // over for this character: it leaves
			} else {
				m.putByte((byte) 0);
				putState(m, p);
			}
			break;
		case 12513:
			m = watch(p, place, req.getByte(), req.getShort());
			break;
		case 12514:
			places.remove(p.id);
			actors.remove(p.id);
			m = new Message(12514);
			m.putByte((byte) 0);
			break;
		case 12510:
			if (place == null || place.tier > GUARDIANS.length) {
				m = StubAccountExtras.refuse(12510, place == null ? "Mi không ở Đấu Trường Thiên Không"
						: "Mi đã vượt mọi tầng hôm nay");
				break;
			}
			if (place.challenges >= CHALLENGES) {
				m = StubAccountExtras.refuse(12510, "Hôm nay đã hết lượt khiêu chiến");
				break;
			}
			place.challenges++;
			m = new Message(12510);
			m.putByte((byte) 0);
			s.send(m);
			int tier = place.tier;
			// the guardian has beaten the challenger unless the battle is won
			kills[tier - 1]++;
			m = StubBattle.remoteBattle(s, 12503, StubBattle.group((Integer) GUARDIANS[tier - 1][3]), () -> {
				synchronized (this) {
					kills[tier - 1]--;
					place.tier++;
					place.points++;
				}
			});
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/**
	 * 12513 {byte kind: 1 the guardian, 0 the challenger, short tier}: byte 0, str the text, int
	 * the guardian's kills.
	 */
	private Message watch(StubGame.Actor p, Place place, byte kind, short tier) {
		if (place == null || tier < 1 || tier > GUARDIANS.length) {
			return StubAccountExtras.refuse(12513, "Không có tầng này");
		}
		Object[] g = GUARDIANS[tier - 1];
		Message m = new Message(12513);
		m.putByte((byte) 0);
		m.putString(kind == 1 ? g[0] + ", cấp " + g[2] + ", thủ hộ tầng " + tier
				: p.name + ": điểm khiêu chiến " + place.points + ", đã khiêu chiến " + place.challenges + "/" + CHALLENGES);
		m.putInt(kills[tier - 1]);
		return m;
	}

	/**
	 * The state (doGetSkyArenaDatafrombyte): challenges left, the leader (most points) {name,
	 * icons, job, level, points}, the character's points, the guardian of its tier {icons, name,
	 * job, level}, the tier, the guardian's kills, the ranking's kind and place, all tiers passed,
	 * the leader's pet icon. A guardian looks like the character.
	 */
	private void putState(Message m, StubGame.Actor p) {
		Place place = places.get(p.id);
		StubGame.Actor lead = p;
		int rank = 1;
		for (Map.Entry<Integer, Place> e : places.entrySet()) {
			if (e.getValue().points > places.get(lead.id).points) {
				lead = actors.get(e.getKey());
			}
			if (e.getValue().points > place.points) {
				rank++;
			}
		}
		boolean passed = place.tier > GUARDIANS.length;
		Object[] g = GUARDIANS[Math.min(place.tier, GUARDIANS.length) - 1];
		m.putShort((short) (CHALLENGES - place.challenges));
		m.putString(lead.name);
		m.putInt(lead.icon1);
		m.putInt(lead.icon2);
		m.putInt(lead.icon3);
		m.putByte(lead.job);
		m.putByte(lead.level);
		m.putInt(places.get(lead.id).points);
		m.putInt(place.points);
		m.putInt(p.icon1);
		m.putInt(p.icon2);
		m.putInt(p.icon3);
		m.putString((String) g[0]);
		m.putByte((byte) (int) (Integer) g[1]);
		m.putByte((byte) (int) (Integer) g[2]);
		m.putShort((short) place.tier);
		m.putInt(kills[Math.min(place.tier, GUARDIANS.length) - 1]);
		m.putShort((short) 1); // ranked by points
		m.putShort((short) rank);
		m.putBoolean(passed);
		m.putShort((short) 0); // no pet
	}
}
