/*
 * Part of the stand-in for the game's server: the games shop's water pipe game (StubMiniGames'
 * shop, when its game is WATER_PIPE). 17504 begins a round (WaterPipeGame.doWaterPipeGameBegin
 * reads the reply): the round's price is paid as StubMiniGames.pay takes it, and PIECES pieces
 * are drawn at random from the kinds of KINDS for a GRID x GRID grid. 17505 finishes it
 * (WaterPipeGame.doWaterPipeGameExit): the flow is counted again from the cells sent, water
 * entering the top middle cell through its top and passing between two cells whose facing sides
 * are both open; WINS pieces reached win StubMiniGames.PRIZE3 money3.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class StubWaterPipe implements StubArea {

	/** The piece kinds: imgid 1-8 (the frames of the pipe images) -> openings up, down, left, right. */
	static final byte[][] KINDS = { { 1, 1, 0, 0 }, { 0, 0, 1, 1 }, { 1, 0, 0, 1 }, { 1, 0, 1, 0 },
			{ 0, 1, 0, 1 }, { 0, 1, 1, 0 }, { 1, 1, 1, 1 }, { 1, 0, 1, 1 } };

	/** Grid size, pieces a round, pieces the water must reach to win, prizes, seconds a round. */
	static final int GRID = 5, PIECES = 8, WINS = 3, AWARDS = 1, SECONDS = 120;

	/** The draw of the pieces (a test may seed it). */
	public final Random random = new Random();

	/** The grid size of each character's (id) round under way. */
	private final Map<Integer, Integer> rounds = new HashMap<Integer, Integer>();

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Message m;
		switch (req.getType()) {
		case 17504:
			m = begin(game, p, req.getShort());
			break;
		case 17505:
			m = finish(p, req);
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/**
	 * 17504 {short shop}: byte 0, byte pieces, each {byte imgid, up, down, left, right}, bool no
	 * bag item taken, byte grid size, int money1, money2, money3 after the price, byte pieces to
	 * reach, byte prizes, int seconds, str the rules.
	 */
	private Message begin(StubGame game, StubGame.Actor p, short shop) {
		String refused = shop != StubMiniGames.SHOP ? "Không có trò chơi ở đây"
				: game.area(StubMiniGames.class).pay(p);
		if (refused != null) {
			return StubAccountExtras.refuse(17504, refused);
		}
		Message m = new Message(17504);
		m.putByte((byte) 0);
		m.putByte((byte) PIECES);
		for (int i = 0; i < PIECES; i++) {
			int kind = random.nextInt(KINDS.length);
			m.putByte((byte) (kind + 1));
			for (byte open : KINDS[kind]) {
				m.putByte(open);
			}
		}
		m.putBoolean(false);
		m.putByte((byte) GRID);
		StubItems.Holdings h = StubItems.of(p);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putByte((byte) WINS);
		m.putByte((byte) AWARDS);
		m.putInt(SECONDS);
		m.putString("Đặt ống vào ô lưới. Nước vào ô giữa hàng trên từ phía trên, chảy qua hai ống khi "
				+ "cả hai phía giáp nhau đều mở. Nước qua " + WINS + " ống là thắng.");
		rounds.put(p.id, GRID);
		return m;
	}

	/**
	 * 17505 {short shop, byte cells, cells x byte imgid (-1 empty), byte pieces passed}: WINS
	 * pieces reached pay the prize, byte 0, bool no item, int money1, money2, money3; else byte
	 * -1 and the pieces reached.
	 */
	private Message finish(StubGame.Actor p, Message req) {
		req.getShort();
		Integer n = rounds.remove(p.id);
		int cells = req.getByte();
		if (n == null || cells != n * n) {
			return StubAccountExtras.refuse(17505, "Không có ván nào đang chơi");
		}
		byte[] grid = new byte[cells];
		for (int i = 0; i < cells; i++) {
			grid[i] = req.getByte();
		}
		int reached = reached(grid, n);
		if (reached < WINS) {
			return StubAccountExtras.refuse(17505, "Nước qua " + reached + "/" + WINS + " ống, chưa thắng");
		}
		return StubMiniGames.prize(17505, p);
	}

	/** The pieces the water reaches from the top of the top middle cell (cells row by row). */
	static int reached(byte[] grid, int n) {
		// the steps up, down, left, right: row and column moves, and the side facing back
		int[][] steps = { { -1, 0, 1 }, { 1, 0, 0 }, { 0, -1, 3 }, { 0, 1, 2 } };
		boolean[] seen = new boolean[grid.length];
		Deque<Integer> todo = new ArrayDeque<Integer>();
		if (open(grid[n / 2], 0)) {
			seen[n / 2] = true;
			todo.add(n / 2);
		}
		int count = 0;
		while (!todo.isEmpty()) {
			int cell = todo.poll();
			count++;
			for (int side = 0; side < 4; side++) {
				int row = cell / n + steps[side][0], col = cell % n + steps[side][1];
				int next = row * n + col;
				if (open(grid[cell], side) && row >= 0 && row < n && col >= 0 && col < n && !seen[next]
						&& open(grid[next], steps[side][2])) {
					seen[next] = true;
					todo.add(next);
				}
			}
		}
		return count;
	}

	private static boolean open(byte imgid, int side) {
		return imgid >= 1 && imgid <= KINDS.length && KINDS[imgid - 1][side] > 0;
	}
}
