package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.stub.server.StubWaterPipe;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The games shop's water pipe game, from the program through the stand-in: bought at its NPC
 * after a round of the guess game (the shop offers them in turn),
 * played by tapping pieces of the strip and cells of the grid, scored by the server.
 */
@RunWith(MidpTestRunner.class)
public class MiniGameWaterPipeTest {

	private GameDriver d;

	@Before
	public void start() throws Exception {
		d = new GameDriver();
		d.start();
		d.enterWorld("ong", "123", "Ong");
	}

	@After
	public void stop() {
		d.stop();
	}

	@Test
	public void waterPipeRoundBoughtAtItsNpcIsWonByLeadingTheWaterThroughThreePieces() {
		// the pieces drawn: a draw the way of play below leads to a win
		d.server().getGame().area(StubWaterPipe.class).random.setSeed(26);
		// the shop offers its games in turn: a guess game first, played through with nothing chosen
		d.talkTo(11, 7, "Chơi trò chơi");
		assertTrue(GameDriver.textOf(d.waitTop(14).getFrameContainer()).contains("Tên game: Đoán hình"));
		d.tapWidget(2);
		d.expect("the guess game", () -> GameCanvas.guessGame != null, 10000);
		for (int level = 0; level < 3; level++) {
			d.tap(GameCanvas.guessGame.guessGameUI.getGWidgetByEventType(18308));
			assertTrue(d.shown().contains("Trận này: 0/3"));
			d.closeTop();
		}
		assertTrue(d.shown().contains("chưa thắng"));
		d.closeTop();
		d.expect("the world", () -> GameCanvas.guessGame == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000);
		// then the water pipe
		int money3 = GameWorld.myPlayer.money3;
		d.talkTo(11, 7, "Chơi trò chơi");
		assertTrue(GameDriver.textOf(d.waitTop(14).getFrameContainer()).contains("Tên game: Nối ống nước"));
		d.tapWidget(2);
		d.expect("the water pipe game", () -> GameCanvas.gStage == GameCanvas.STAGE_WATERPIPE_GAME
				&& GameCanvas.waterPipeGame != null, 10000);
		WaterPipeGame game = GameCanvas.waterPipeGame;
		assertEquals(money3 - 10, GameWorld.myPlayer.money3);
		assertEquals(5, game.rownum);
		GWindow strip = game.waterPipeGameUI.getGWindowByEventType(18504);
		GWindow cells = game.waterPipeGameUI.getGWindowByEventType(18502);
		// each step: of the strip's pieces, the first that joins the water goes where it joins
		// (tapped in the strip, then the cell); else the head piece goes into the last empty cell
		while (!game.vWaterPipeGame.isEmpty()) {
			int left = game.vWaterPipeGame.size();
			int piece = 0, cell = -1;
			for (int i = 0; cell < 0 && i < strip.getChildNum(); i += 2) {
				piece = i;
				cell = cellFor(game, (WaterPipeGame) strip.getJavaChild(i).getObj());
			}
			if (cell < 0) {
				piece = 0;
				cell = lastEmpty(game);
			}
			WaterPipeGame p = (WaterPipeGame) strip.getJavaChild(piece).getObj();
			for (int tries = 0; tries < 3 && strip.focusWidget.getObj() != p; tries++) {
				d.tap(strip.getJavaChild(piece));
				d.waitFor(() -> strip.focusWidget.getObj() == p, 10000);
			}
			int at = cell;
			for (int tries = 0; tries < 3 && game.vWaterPipeGame.size() == left; tries++) {
				d.tap(cells.getJavaChild(at));
				d.waitFor(() -> game.vWaterPipeGame.size() < left, 10000);
			}
			// the cell shows the piece, then the strip is drawn again from its next piece
			d.expect("the piece in its cell", () -> cells.getJavaChild(at).getObj() == p && (game.vWaterPipeGame.isEmpty()
					|| strip.focusWidget != null && strip.focusWidget.getObj() == game.vWaterPipeGame.elementAt(0)), 10000);
			assertSame(p, game.getVWaterPipeGameByArrayIndex(at));
		}
		assertTrue(game.nowpassnum >= game.succnum);
		// the last piece ends the round: the server counts the flow again and pays the prize
		assertTrue(d.shown().contains("Bạc50"));
		assertEquals(money3 - 10 + 50, GameWorld.myPlayer.money3);
		d.key(KeyEvent.KEYCODE_BACK);
		d.expect("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000);
		assertTrue(game.isGameOver);
	}

	/** The empty cell where the piece joins the water reached so far (-1 for none). */
	private static int cellFor(WaterPipeGame game, WaterPipeGame piece) {
		int n = game.rownum;
		for (int i = 0; i < n * n; i++) {
			if (game.getVWaterPipeGameByArrayIndex(i) != null) {
				continue;
			}
			int r = i / n, c = i % n;
			if (i == n / 2 ? piece.up > 0
					: piece.up > 0 && r > 0 && reached(game, i - n) && game.getVWaterPipeGameByArrayIndex(i - n).down > 0
					|| piece.down > 0 && r < n - 1 && reached(game, i + n) && game.getVWaterPipeGameByArrayIndex(i + n).up > 0
					|| piece.left > 0 && c > 0 && reached(game, i - 1) && game.getVWaterPipeGameByArrayIndex(i - 1).right > 0
					|| piece.right > 0 && c < n - 1 && reached(game, i + 1) && game.getVWaterPipeGameByArrayIndex(i + 1).left > 0) {
				return i;
			}
		}
		return -1;
	}

	private static boolean reached(WaterPipeGame game, int cell) {
		WaterPipeGame p = game.getVWaterPipeGameByArrayIndex(cell);
		return p != null && p.iscanpass;
	}

	private static int lastEmpty(WaterPipeGame game) {
		int i = game.rownum * game.rownum - 1;
		while (game.getVWaterPipeGameByArrayIndex(i) != null) {
			i--;
		}
		return i;
	}
}
