package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.GameDriver;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.core.NewArena;
import com.hz.core.TeamBoss;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.Worker;
import com.hz.net.Message;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The fights of the team dungeon and the arenas, from the program through the stand-in: a legion's
 * group fought and beaten, another player in the arena challenged, a rival of the ladder beaten.
 */
@RunWith(MidpTestRunner.class)
public class ArenaJobsTest {

	private GameDriver d;

	@Before
	public void start() throws Exception {
		// the auto fight choice is kept across battles (and runs of the program in one test JVM)
		GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
		Worker.closeWorker();
		Worker.worker = new Worker();
		d = new GameDriver();
		d.start();
		d.enterWorld("an", "123", "Anh");
	}

	@After
	public void stop() {
		d.stop();
	}

	@Test
	public void ladderArenaEnteredFromTheWorldMenuARivalBeatenTheRivalsRefreshedAndLeft() {
		// the world menu's entry: the new character stands below the ladder's five, three rivals above it
		d.menu(17301);
		d.expect("the ladder arena", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA_NEW && GameCanvas.newArena != null, 10000);
		NewArena arena = GameCanvas.newArena;
		assertEquals(6, arena.rank);
		GWindow rivals = arena.newArenaUI.getGWindowByEventType(17307);
		assertEquals("Học Đồ", ((NewArena) rivals.getJavaChild(2).getObj()).name);
		// the rival just above (fight value 20 to the character's 50) is beaten: his place is taken
		d.tap(rivals.getJavaChild(2));
		d.expect("the battle", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA_NEW_BATTLE, 10000);
		d.expect("the arena again", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA_NEW && arena.rank == 5, 30000);
		assertTrue(d.shown().contains("Điểm:10"));
		d.closeTop();
		// a refresh asks first, then lists the three above the new place
		d.tap(arena.newArenaUI.getGWidgetByEventType(17305));
		d.tap(d.waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.shown().contains("Làm mới thành công!"));
		d.closeTop();
		assertEquals("Tân Binh", ((NewArena) rivals.getJavaChild(2).getObj()).name);
		// leaving asks first, then the world comes back
		d.tap(arena.newArenaUI.getGWidgetByEventType(17306));
		d.tap(d.waitTop(14).getGWidgetByEventType(2));
		d.expect("the world", () -> GameCanvas.newArena == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 15000);
	}

	@Test
	public void teamDungeonLegionFoughtAndBeatenLosesAGroup() throws Exception {
		// Anh, at level 10, strikes 60 a round
		d.server().getGame().setLevel("Anh", 10);
		takeTopic(9, 9, "Vào phó bản đoàn đội");
		d.shown();
		d.closeTop();
		d.expect("the dungeon", () -> GameCanvas.gStage == GameCanvas.STAGE_TEAM_BOSS && GameDriver.top() == -1, 10000);
		TeamBoss dungeon = GameCanvas.teamBoss;
		// the first legion (level 10, 3 groups) is attacked: the server runs the battle with its two wolves
		GWindow legions = dungeon.teamBossUI.getGWindowByEventType(20001);
		tapFor(legions.getJavaChild(0), () -> GameDriver.top() == 15, () -> GameDriver.top() == -1);
		tapFor(d.option("Vào chiến đấu"), ArenaJobsTest::inBattle, () -> GameDriver.top() == 15);
		d.expect("the legion's battle", ArenaJobsTest::inBattle, 10000);
		Battle b = GameCanvas.battle;
		assertEquals(2, b.getType());
		assertEquals(30, b.getPlayerByPos(0).hp);
		BattleJobsTest.autoFight(d, b);
		fightUntil(b, GameCanvas.STAGE_TEAM_BOSS);
		// back in the dungeon, won: it asks to go on with the legion's groups left
		String next = GameDriver.textOf(d.waitTop(15).getFrameContainer());
		assertTrue(next, next.contains("Còn lại 2 nhóm quái"));
		tapFor(d.option(GameText.getText(147)), () -> GameDriver.top() != 15, () -> GameDriver.top() == 15);
		// the dungeon's state: the legion lost the group, the win brought the legion's level in points
		d.expect("the state after the win", () -> score(dungeon) == 10 && dungeon.getBossByID(1).num == 2
				&& dungeon.getAllBossNum() == 5, 10000);
	}

	/** The dungeon's points of this stay, which it draws on its screen. */
	private static int score(TeamBoss dungeon) {
		try {
			Field f = TeamBoss.class.getDeclaredField("scoreSum");
			f.setAccessible(true);
			return f.getInt(dungeon);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void arenaPlayerChallengedFightsTheDuelAndTheArenaComesBack() throws Exception {
		try (GameDriver.Peer lan = new GameDriver.Peer(d, "lan", "Lan");
				GameDriver.Peer binh = new GameDriver.Peer(d, "binh", "Binh")) {
			enterArena(lan);
			enterArena(binh);
			// Anh, at level 10, strikes 60 a round
			d.server().getGame().setLevel("Anh", 10);
			takeTopic(11, 9, "Vào đấu trường");
			assertTrue(d.shown().contains("Chào mừng tới đấu trường"));
			d.closeTop();
			d.expect("the arena", () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA && GameDriver.top() == -1, 10000);
			GWindow rows = GameCanvas.arena.arenaUI.getGWindowByEventType(20501);
			d.expect("the two in the list", () -> name(rows, 0) != null && name(rows, 1) != null, 10000);
			// Binh left before he is challenged: the server says so, and the list comes again without him
			binh.send(new Message(14528));
			binh.next(14528);
			int binhRow = "Binh".equals(name(rows, 0)) ? 0 : 1;
			tapFor(rows.getJavaChild(binhRow), () -> GameDriver.top() == 7, () -> GameDriver.top() == -1);
			assertTrue(d.alert().contains("Đối thủ không còn trong đấu trường"));
			d.expect("the list without Binh", () -> "Lan".equals(name(rows, 0)) && name(rows, 1) == null, 10000);
			// Lan is challenged: the duel comes to both
			tapFor(rows.getJavaChild(0), ArenaJobsTest::inBattle,
					() -> GameDriver.top() == -1 && GameCanvas.gStage == GameCanvas.STAGE_ARENA);
			d.expect("the duel", ArenaJobsTest::inBattle, 10000);
			Battle b = GameCanvas.battle;
			assertEquals(4, b.getType());
			lan.next(12504);
			BattleJobsTest.autoFight(d, b);
			// Lan strikes back each round; Anh's strikes beat her in the second round
			BattleJobsTest.Duel rival = new BattleJobsTest.Duel(lan);
			fightUntil(b, GameCanvas.STAGE_ARENA, rival);
			assertTrue(d.alert().startsWith("Chúc mừng mi chiến thắng!"));
			assertEquals(1, GameWorld.myPlayer.Pkwincount);
			assertTrue(GameCanvas.arena != null);
			// the list turned to the fights: none runs, so the random watch is refused
			GLabel fights = (GLabel) GameCanvas.arena.arenaUI.getGWidgetByEventType(20518);
			d.tap(fights);
			d.expect("the fights' list", () -> "Đổi khiêu chiến".equals(fights.getText()) && name(rows, 0) == null, 10000);
			d.tap(GameCanvas.arena.arenaUI.getGWidgetByEventType(20517));
			assertEquals("Không có trận đấu nào để xem", d.alert());
			// Binh, back, challenges Lan; the fights' list, turned again, shows them, and a row watches their duel
			enterArena(binh);
			binh.send(GameDriver.msg(14538, lan.id));
			lan.next(12504);
			d.tap(fights);
			d.expect("the players' list", () -> "Đổi xem chiến".equals(fights.getText()), 10000);
			d.tap(fights);
			d.expect("the two fighting", () -> "Đổi khiêu chiến".equals(fights.getText()) && name(rows, 1) != null, 10000);
			tapFor(rows.getJavaChild(0), ArenaJobsTest::inBattle, () -> GameCanvas.gStage == GameCanvas.STAGE_ARENA);
			d.expect("the duel watched", ArenaJobsTest::inBattle, 10000);
			Battle watched = GameCanvas.battle;
			assertEquals("Binh", watched.getPlayerByPos(25).getName());
			assertEquals("Lan", watched.getPlayerByPos(4).getName());
			fightUntil(watched, GameCanvas.STAGE_ARENA, new BattleJobsTest.Duel(lan), new BattleJobsTest.Duel(binh));
		}
	}

	private static boolean inBattle() {
		return GameCanvas.gStage == GameCanvas.STAGE_BATTLE && GameCanvas.battle != null;
	}

	/**
	 * Talks to the NPC on the cell and takes the topic; again while its dialog (46) stays, a tap
	 * the loaded game let go by.
	 */
	private void takeTopic(int gx, int gy, String topic) {
		ShopJobsTest.talkTo(d, gx, gy, topic);
		for (int i = 0; i < 3 && !d.waitFor(() -> GameDriver.top() != 46, 8000); i++) {
			GLabel row = GameDriver.label(topic);
			if (row != null) {
				d.tapScene(row.getAbsX() + row.getW() / 2, row.getAbsY() + 4);
			}
		}
	}

	/** Taps the widget, and again while what it leads to has not come and the screen it is on is still there. */
	private void tapFor(GWidget w, BooleanSupplier ledTo, BooleanSupplier still) {
		d.tap(w);
		for (int i = 0; i < 3 && !d.waitFor(ledTo, 10000) && still.getAsBoolean(); i++) {
			d.tap(w);
		}
	}

	/** The name of the arena list's player on this row, or null for an empty row. */
	private static String name(GWindow rows, int row) {
		Object o = rows.getJavaChild(row).getObj();
		return o instanceof Player ? ((Player) o).getName() : null;
	}

	private static void enterArena(GameDriver.Peer peer) throws IOException {
		Message m = new Message(14536);
		m.putByte((byte) 1);
		peer.send(m);
		assertEquals(0, peer.next(14536).getByte());
	}

	/**
	 * Lets the battle run round after round (each within 20 s) until the client comes back to
	 * the stage; the rival, if any, plays its side meanwhile.
	 */
	private void fightUntil(Battle b, int stage, BattleJobsTest.Duel... rival) {
		while (GameCanvas.gStage != stage) {
			byte round = b.round;
			d.expect("round " + (round + 1) + " or the end", () -> {
				for (BattleJobsTest.Duel r : rival) {
					r.play();
				}
				return b.round != round || GameCanvas.gStage == stage;
			}, 20000);
		}
	}
}
