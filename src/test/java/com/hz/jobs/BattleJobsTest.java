package com.hz.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.battle.Battle;
import com.hz.battle.BattlePanel;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Battle jobs from the program through the stand-in server: a monster met on map 1 and fought
 * with attack, skill, item and auto (the client runs the rounds), a battle the server runs, a
 * duel with another player (its request turned down, then one asked from the players around),
 * and a lost battle that ends at the reborn point.
 */
@RunWith(MidpTestRunner.class)
public class BattleJobsTest {

	private GameDriver d;

	@Before
	public void start() throws IOException {
		// the auto fight choice is kept across battles (and runs of the program in one test JVM)
		GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
		d = new GameDriver();
		d.start();
	}

	@After
	public void stop() {
		d.stop();
	}

	/**
	 * Taps the monster NPC's cell: the player walks there (around what stands in the way) and
	 * the battle starts when it meets the monster.
	 */
	private Battle walkIntoBattle(int gx, int gy) {
		d.tapCell(gx, gy);
		if (!d.waitFor(() -> GameCanvas.gStage != GameCanvas.STAGE_WORLD, 15000)) {
			// a tap the walking player let go by
			d.tapCell(gx, gy);
		}
		d.expect("the battle", () -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE && GameCanvas.battle != null,
				15000);
		return GameCanvas.battle;
	}

	/** Waits until the round's animations are over and the panel takes orders. */
	static void waitForOrders(GameDriver d, Battle b) throws Exception {
		Field init = BattlePanel.class.getDeclaredField("isOrderInit");
		init.setAccessible(true);
		assertTrue(d.waitFor(() -> {
			try {
				return GameCanvas.battleAni != null && GameCanvas.battleAni.isTag(1) && !b.isRemoteWaiting()
						&& init.getBoolean(GameCanvas.battleAni.battlePanel);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 30000));
		d.run(100);
	}

	/** Once the panel takes orders, turns on the auto fight (its button, 6). */
	static void autoFight(GameDriver d, Battle b) throws Exception {
		waitForOrders(d, b);
		for (int i = 0; i < 3 && !GameWorld.TAG_IS_AUTO_FIGHT_FLAG; i++) {
			tapOrder(d, 6);
			d.waitFor(() -> GameWorld.TAG_IS_AUTO_FIGHT_FLAG, 5000);
		}
		assertTrue("the auto fight", GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
	}

	/** Taps a button of the battle's order panel (layout 100). */
	static void tapOrder(GameDriver d, int event) throws Exception {
		Field f = BattlePanel.class.getDeclaredField("orderPanelUI");
		f.setAccessible(true);
		d.tap(((UIHandler) f.get(GameCanvas.battleAni.battlePanel)).getGWidgetByEventType(event));
	}

	/** Taps the figure standing on a battle slot. */
	private void tapSlot(int pos) {
		d.tapScene(GameCanvas.battleAni.getPosition(pos, 0), GameCanvas.battleAni.getPosition(pos, 1) - 10);
	}

	/** The orders the panel keeps for the local battle's outcome (12502). */
	@SuppressWarnings("unchecked")
	private static Vector<byte[]> plans() throws Exception {
		Field f = BattlePanel.class.getDeclaredField("planVector");
		f.setAccessible(true);
		return (Vector<byte[]>) f.get(GameCanvas.battleAni.battlePanel);
	}

	/** Lets the game run until the battle's result brings the world back. */
	private String waitForWorld() {
		String[] reward = new String[1];
		assertTrue(d.waitFor(() -> {
			if (GameCanvas.battleRewardMessage != null) {
				reward[0] = GameCanvas.battleRewardMessage;
			}
			return GameCanvas.gStage == GameCanvas.STAGE_WORLD;
		}, 90000));
		d.run(1000);
		return reward[0];
	}

	@Test
	public void meetMonsterAndFightWithAttackSkillAndItem() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		int money = GameWorld.myPlayer.money3;
		// the wolves of group 101 stand four cells left of the start
		Battle b = walkIntoBattle(6, 10);
		assertEquals(101, b.getMonsterGroup().groupId);
		assertEquals(0, b.getType());
		assertEquals(30, b.getPlayerByPos(0).hp);

		// attack: the cursor starts on the first monster, 5 strikes it
		waitForOrders(d, b);
		d.key(KeyEvent.KEYCODE_5);
		d.expect("round 1", () -> b.round == 1, 15000);
		// the order kept for the outcome (12502): attack (1) on slot 0
		assertArrayEquals(new byte[] { 1, 0 }, plans().get(0));

		// skill: the character has learnt none, which the panel says
		waitForOrders(d, b);
		tapOrder(d, 3);
		d.expect("the alert", () -> GameText.getText(41).equals(GameDriver.alertText()), 10000);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);

		// item: the bag's potion (slot 32, 10 of them) on the player itself
		waitForOrders(d, b);
		tapOrder(d, 4);
		d.waitTop(15);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.expect("the item list closed", () -> UIHandler.getTopUI() == null, 10000);
		// a tap on the player's own figure points at it, a second one chooses it
		tapSlot(25);
		tapSlot(25);
		d.expect("round 2", () -> b.round == 2, 15000);
		d.expect("the potion used", () -> GameWorld.myPlayer.bag.getItem(32).quantity == 9, 10000);
		assertArrayEquals(new byte[] { 3, 25, 32 }, plans().get(1));

		// auto fight to the end; the result pays the group's money and experience
		waitForOrders(d, b);
		tapOrder(d, 6);
		String reward = waitForWorld();
		assertNotNull(reward);
		assertTrue(reward, reward.contains("Exp 24") && reward.contains("thăng lên cấp 4"));
		// 5 exp a level up to 10: the 24 raise level 1 to 5, with 4 of its 5
		d.expect("the reward", () -> GameWorld.myPlayer.money3 == money + 10 && GameWorld.myPlayer.getLevel() == 5
				&& GameWorld.myPlayer.exp == 4 && GameWorld.myPlayer.expMax == 5, 10000);
		// from level 3 the login lottery the server announced at entry opens
		assertTrue("the login lottery", d.leaveLoginLottery(10000));

		// the server took the used potion out of the bag: a full refresh brings 9
		MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
		d.expect("the refresh", () -> MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_NONE, 15000);
		d.run(1000);
		d.expect("the refreshed bag", () -> GameWorld.myPlayer.bag.getItem(32).quantity == 9, 10000);
		assertEquals(money + 10, GameWorld.myPlayer.money3);
		// the battle wore a point off the worn cap, as the server holds it: the repairer asks 2
		// (grade 1) for it
		com.hz.core.Item cap = GameWorld.myPlayer.bag.getItem(7);
		assertEquals(cap.durMax - 1, cap.durability);
		ShopJobsTest.talkTo(d, 11, 12, "Sửa trang bị");
		d.expect("the repair's cost", () -> GameDriver.top() == 14, 10000);
		d.tapWidget(2);
		ShopJobsTest.alert(d, "Sửa mọi trang");
		assertEquals(cap.durMax, cap.durability);
		d.expect("the repair paid", () -> GameWorld.myPlayer.money3 == money + 8, 10000);
	}

	@Test
	public void remoteBattleRunByTheServer() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		int money = GameWorld.myPlayer.money3;
		// the wolves' den, four cells below the start, is a net battle (id 30001)
		Battle b = walkIntoBattle(10, 14);
		assertEquals(2, b.getType());
		assertEquals(30, b.getPlayerByPos(0).hp);
		waitForOrders(d, b);
		d.key(KeyEvent.KEYCODE_5);
		// the server's round: the player's strike (15) on the first wolf, the wolves' on the player
		d.expect("the server's round", () -> b.round == 1, 20000);
		d.expect("the round's strikes", () -> b.getPlayerByPos(0).hp == 15 && GameWorld.myPlayer.hp == 90, 10000);
		waitForOrders(d, b);
		tapOrder(d, 6);
		String reward = waitForWorld();
		assertNotNull(reward);
		assertTrue(reward, reward.contains("Exp 24"));
		d.expect("the reward", () -> GameWorld.myPlayer.money3 == money + 10, 10000);
	}

	@Test
	public void loseAndComeBackAtTheRebornPoint() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		// the tiger four cells above the start is far too strong
		Battle b = walkIntoBattle(10, 6);
		assertEquals(103, b.getMonsterGroup().groupId);
		waitForOrders(d, b);
		tapOrder(d, 6);
		// the monsters' side (left) wins; the refresh that follows soon gives the health back, so
		// the player's fall is read from the battle's result, which stays
		d.expect("the battle's end", () -> b.isBattleFinish(), 90000);
		Field result = Battle.class.getDeclaredField("result");
		result.setAccessible(true);
		assertEquals(Battle.RESULT_LEFT_WIN, result.getByte(b));
		d.expect("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 30000);
		// the lost battle refreshes the world at the reborn point, with the health back
		d.expect("the reborn point", () -> GameWorld.myPlayer.getGx() == 8 && GameWorld.myPlayer.getGy() == 12,
				20000);
		d.expect("the health back", () -> GameWorld.myPlayer.hp > 0, 10000);
	}

	@Test
	public void runFromTheTiger() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		int money = GameWorld.myPlayer.money3;
		Battle b = walkIntoBattle(10, 6);
		waitForOrders(d, b);
		// "Bỏ chạy" (7), on the panel's second row: the player leaves the battle, unhurt and unpaid
		tapOrder(d, 7);
		assertNull(waitForWorld());
		assertEquals(money, GameWorld.myPlayer.money3);
		assertEquals(100, GameWorld.myPlayer.hp);
		// not the lost battle's reborn point (8, 12)
		assertEquals(10, GameWorld.myPlayer.getGx());
	}

	@Test
	public void duelWithAnotherPlayer() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		try (GameDriver.Peer rival = new GameDriver.Peer(d, "rival", "Rival")) {
			d.expect("the rival around", () -> GameWorld.getModel(rival.id) != null, 10000);
			// the other player asks for a duel (12507, a plain yes to the asking): the request
			// comes as a player event to confirm; a no goes back to the asker as a line of text
			rival.send(GameDriver.msg(12507, GameWorld.myPlayer.getId()));
			assertEquals(0, rival.next(12507).getByte());
			d.waitTop(14);
			d.tapWidget(3);
			rival.expectText("Hero đã từ chối tỉ thí");
			d.waitTop(7);
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			d.expect("the screens closed", () -> UIHandler.getTopUI() == null, 10000);
			// the player asks the other one from the players around: the rival says yes, and
			// the duel starts for both
			d.menu(11210);
			d.waitTop(73);
			d.tapWidget(7302);
			d.waitTop(13);
			GContainer menu = (GContainer) UIHandler.getTopUI().getGWidgetByEventType(2);
			for (int i = 0; i < menu.getChildNum(); i++) {
				if (GameText.getText(22).equals(((GLabel) menu.getJavaChild(i)).getText())) {
					d.tap(menu.getJavaChild(i));
				}
			}
			Message ask = rival.next(10508);
			int event = ask.getInt();
			assertEquals(3, ask.getByte());
			assertEquals(GameWorld.myPlayer.getId(), ask.getInt());
			rival.send(GameDriver.msg(10508, event, (byte) 1));
			d.expect("the duel", () -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE && GameCanvas.battle != null,
					15000);
			Battle b = GameCanvas.battle;
			assertEquals(4, b.getType());
			assertEquals(25, GameWorld.myPlayer.position);
			rival.next(12504);
			Duel duel = new Duel(rival);
			// both strike each other every round (15 a strike), the answerer first: the player
			// falls in round 7, and comes back to the world with its health
			waitForOrders(d, b);
			tapOrder(d, 6);
			d.expect("the duel's end", () -> {
				duel.play();
				return GameCanvas.gStage == GameCanvas.STAGE_WORLD;
			}, 120000);
			assertEquals(1, GameWorld.myPlayer.Pklosecount);
			assertEquals(0, GameWorld.myPlayer.Pkwincount);
			d.expect("the health back", () -> GameWorld.myPlayer.hp > 0, 10000);
		}
	}

	/** The rival's side of the duel: a strike on the other side each round, then the round's result asked. */
	static final class Duel {
		private final GameDriver.Peer rival;
		private byte round;
		private boolean planned;
		private boolean fighting = true;
		private long nextPoll;

		Duel(GameDriver.Peer rival) {
			this.rival = rival;
		}

		void play() {
			try {
				Message m;
				while ((m = rival.poll()) != null) {
					if (m.getType() == 12504) {
						fighting = true;
					} else if (m.getType() == 12506 && m.getByte() == 1) {
						byte result = m.getByte();
						round = m.getByte();
						planned = false;
						fighting = result == 0;
					}
				}
				if (!fighting || System.currentTimeMillis() < nextPoll) {
					return;
				}
				if (!planned) {
					Message plan = new Message(12505);
					plan.putByte(round);
					plan.putBytes(new byte[] { 1, 25 });
					plan.putBoolean(false);
					rival.send(plan);
					planned = true;
				}
				rival.send(GameDriver.msg(12506, round));
				nextPoll = System.currentTimeMillis() + 300;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
