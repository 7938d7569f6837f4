/*
 * Part of the stand-in for the game's server: the games shop (Define's shop 910) and its guess
 * game. 17501 offers the shop's game (GuessGame.doGetSimpleGameInfo), 17502 begins a guess game
 * and 17503 finishes it (GuessGame.doGuessGameBegin and doGuessGameFinish read the replies). A
 * round costs PRICE3 money3 and PLAYS rounds a day are offered, the two games in turn (game first);
 * the guess game's levels are drawn at random from the icons of CHOICES, and the answers sent at
 * its end are scored against them: WINS levels all right win PRIZE3 money3. The water pipe game's rounds are StubWaterPipe's.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class StubMiniGames implements StubArea {

	/** Define's games shop. */
	public static final short SHOP = 910;

	/** The games: the guess game and the water pipe (the last byte of 17501). */
	public static final byte GUESS_GAME = 0, WATER_PIPE = 1;

	/** Money3 a round costs and a won round pays, and the rounds offered a day. */
	static final int PRICE3 = 10, PRIZE3 = 50, PLAYS = 5;

	/** The guess game: levels, icons a level, levels to get all right to win, seconds a level. */
	static final int LEVELS = 3, ICONS = 3, WINS = 2, SECONDS = 30;

	/** The icons a guess can choose, as "icon,color". */
	static final String[] CHOICES = { "1,0", "2,1", "3,2", "4,3", "5,0", "6,1" };

	/** The game the shop offers first each day, an operator's choice: GUESS_GAME or WATER_PIPE. */
	public byte game = GUESS_GAME;

	/** Rounds played by each character (id) today. */
	private final Map<Integer, Integer> played = new HashMap<Integer, Integer>();

	/** The levels of each character's guess game under way: one string a level, as 17503 sends it. */
	private final Map<Integer, String[]> levels = new HashMap<Integer, String[]>();

	private final Random random = new Random();

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Message m;
		switch (req.getType()) {
		case 17501:
			m = offer(p, req.getShort());
			break;
		case 17502:
			m = begin(p, req.getShort());
			break;
		case 17503:
			m = finish(p, req);
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/**
	 * 17501 {short shop}: byte 0, str name, short and short the levels it is for, byte, int rounds
	 * left, bool + the prize {int money1, money2, money3, byte items}, bool no item to pay, the
	 * price {int money1, money2, money3}, byte the game.
	 */
	private Message offer(StubGame.Actor p, short shop) {
		if (shop != SHOP) {
			return StubAccountExtras.refuse(17501, "Không có trò chơi ở đây");
		}
		// the games take turns: a round played, the other is offered
		byte turn = (byte) ((game + roundsPlayed(p)) % 2);
		Message m = new Message(17501);
		m.putByte((byte) 0);
		m.putString(turn == GUESS_GAME ? "Đoán hình" : "Nối ống nước");
		m.putShort((short) 1);
		m.putShort((short) 99);
		m.putByte((byte) 0);
		m.putInt(PLAYS - roundsPlayed(p));
		m.putBoolean(true);
		m.putInt(0);
		m.putInt(0);
		m.putInt(PRIZE3);
		m.putByte((byte) 0);
		m.putBoolean(false);
		m.putInt(0);
		m.putInt(0);
		m.putInt(PRICE3);
		m.putByte(turn);
		return m;
	}

	private int roundsPlayed(StubGame.Actor p) {
		Integer n = played.get(p.id);
		return n == null ? 0 : n;
	}

	/**
	 * Takes the price of a round when one is left and the character has it, else the refusal's
	 * text; WaterPipe's begin pays the same way.
	 */
	String pay(StubGame.Actor p) {
		if (roundsPlayed(p) >= PLAYS) {
			return "Hôm nay đã hết lượt chơi";
		}
		StubItems.Holdings h = StubItems.of(p);
		if (h.money3 < PRICE3) {
			return "Không đủ bạc";
		}
		h.money3 -= PRICE3;
		played.put(p.id, roundsPlayed(p) + 1);
		return null;
	}

	/**
	 * 17502 {short shop}: byte 0, byte levels, each {byte icons, icons x str "icon,color"}, byte
	 * choices, choices x str, bool no bag item taken, int money1, money2, money3 after the price,
	 * byte levels to win, byte the game, int seconds a level, str the rules.
	 */
	private Message begin(StubGame.Actor p, short shop) {
		String refused = shop != SHOP ? "Không có trò chơi ở đây" : pay(p);
		if (refused != null) {
			return StubAccountExtras.refuse(17502, refused);
		}
		Message m = new Message(17502);
		m.putByte((byte) 0);
		m.putByte((byte) LEVELS);
		String[] answer = new String[LEVELS];
		for (int i = 0; i < LEVELS; i++) {
			m.putByte((byte) ICONS);
			answer[i] = "";
			for (int j = 0; j < ICONS; j++) {
				String icon = CHOICES[random.nextInt(CHOICES.length)];
				m.putString(icon);
				answer[i] += icon + ";";
			}
		}
		levels.put(p.id, answer);
		m.putByte((byte) CHOICES.length);
		for (String c : CHOICES) {
			m.putString(c);
		}
		m.putBoolean(false);
		StubItems.Holdings h = StubItems.of(p);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putByte((byte) WINS);
		m.putByte(GUESS_GAME);
		m.putInt(SECONDS);
		m.putString("Nhớ các hình hiện ra, rồi chọn lại đúng thứ tự.");
		return m;
	}

	/**
	 * 17503 {short shop, byte levels, levels x str "icon,color;" a guess}: a win (WINS levels all
	 * right) pays the prize (prize); else byte -1 and the levels right.
	 */
	private Message finish(StubGame.Actor p, Message req) {
		req.getShort();
		String[] answer = levels.remove(p.id);
		if (answer == null) {
			return StubAccountExtras.refuse(17503, "Không có ván nào đang chơi");
		}
		int n = req.getByte();
		int right = 0;
		for (int i = 0; i < n; i++) {
			if (i < answer.length && answer[i].equals(req.getString())) {
				right++;
			}
		}
		if (right < WINS) {
			return StubAccountExtras.refuse(17503, "Đúng " + right + "/" + answer.length + " ải, chưa thắng");
		}
		return prize(17503, p);
	}

	/**
	 * Pays a won round's prize; the reply (of type) of a game's end: byte 0, bool no item, int
	 * money1, money2, money3 after the prize. WaterPipe's end pays the same way.
	 */
	static Message prize(int type, StubGame.Actor p) {
		StubItems.Holdings h = StubItems.of(p);
		h.money3 += PRIZE3;
		Message m = new Message(type);
		m.putByte((byte) 0);
		m.putBoolean(false);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		return m;
	}
}
