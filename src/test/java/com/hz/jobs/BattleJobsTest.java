package com.hz.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.battle.Battle;
import com.hz.battle.BattlePanel;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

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

	/** Walks with the key until a battle starts (the monster NPCs stand in a line from the start). */
	private Battle walkIntoBattle(int keyCode) {
		for (int i = 0; i < 10 && GameCanvas.gStage == GameCanvas.STAGE_WORLD; i++) {
			d.key(keyCode);
			d.run(200);
		}
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE, 5000));
		return GameCanvas.battle;
	}

	/** Waits until the round's animations are over and the panel takes orders. */
	private void waitForOrders(Battle b) throws Exception {
		Field init = BattlePanel.class.getDeclaredField("isOrderInit");
		init.setAccessible(true);
		assertTrue(d.waitFor(() -> {
			try {
				return GameCanvas.battleAni != null && GameCanvas.battleAni.isTag(1) && !b.isRemoteWaiting()
						&& init.getBoolean(GameCanvas.battleAni.battlePanel);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}, 10000));
		d.run(100);
	}

	/** Taps a button of the battle's order panel (layout 100). */
	private void tapOrder(int event) throws Exception {
		Field f = BattlePanel.class.getDeclaredField("orderPanelUI");
		f.setAccessible(true);
		tap(((UIHandler) f.get(GameCanvas.battleAni.battlePanel)).getGWidgetByEventType(event));
	}

	/** Taps a widget where it is drawn, scaled to the screen. */
	private void tap(GWidget w) {
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
	}

	/** Taps the figure standing on a battle slot. */
	private void tapSlot(int pos) {
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round(GameCanvas.battleAni.getPosition(pos, 0) * zoom),
				Math.round((GameCanvas.battleAni.getPosition(pos, 1) - 10) * zoom));
	}

	/** The orders the panel keeps for the local battle's outcome (12502). */
	@SuppressWarnings("unchecked")
	private static Vector<byte[]> plans() throws Exception {
		Field f = BattlePanel.class.getDeclaredField("planVector");
		f.setAccessible(true);
		return (Vector<byte[]>) f.get(GameCanvas.battleAni.battlePanel);
	}

	private static String alertText() {
		UIHandler top = UIHandler.getTopUI();
		GTextArea text = top == null || top.getType() != 7 ? null : (GTextArea) top.getGWidgetByEventType(3);
		return text == null ? null : text.getText();
	}

	/** Lets the game run until the battle's result brings the world back. */
	private String waitForWorld() {
		String[] reward = new String[1];
		assertTrue(d.waitFor(() -> {
			if (GameCanvas.battleRewardMessage != null) {
				reward[0] = GameCanvas.battleRewardMessage;
			}
			return GameCanvas.gStage == GameCanvas.STAGE_WORLD;
		}, 60000));
		d.run(1000);
		return reward[0];
	}

	@Test
	public void meetMonsterAndFightWithAttackSkillAndItem() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		int money = GameWorld.myPlayer.money3;
		// the wolves of group 101 stand four cells left of the start
		Battle b = walkIntoBattle(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(101, b.getMonsterGroup().groupId);
		assertEquals(0, b.getType());
		assertEquals(30, b.getPlayerByPos(0).hp);

		// attack: the cursor starts on the first monster, 5 strikes it
		waitForOrders(b);
		d.key(KeyEvent.KEYCODE_5);
		assertTrue(d.waitFor(() -> b.round == 1, 5000));
		// the order kept for the outcome (12502): attack (1) on slot 0
		assertArrayEquals(new byte[] { 1, 0 }, plans().get(0));

		// skill: the character has learnt none, which the panel says
		waitForOrders(b);
		tapOrder(3);
		assertTrue(d.waitFor(() -> GameText.getText(41).equals(alertText()), 3000));
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);

		// item: the bag's potion (slot 32, 10 of them) on the player itself
		waitForOrders(b);
		tapOrder(4);
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 15, 3000));
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 3000));
		// a tap on the player's own figure points at it, a second one chooses it
		tapSlot(25);
		tapSlot(25);
		assertTrue(d.waitFor(() -> b.round == 2, 5000));
		assertEquals(9, GameWorld.myPlayer.bag.getItem(32).quantity);
		assertArrayEquals(new byte[] { 3, 25, 32 }, plans().get(1));

		// auto fight to the end; the result pays the group's money and experience
		waitForOrders(b);
		tapOrder(6);
		String reward = waitForWorld();
		assertNotNull(reward);
		assertTrue(reward, reward.contains("Exp 24"));
		assertEquals(money + 10, GameWorld.myPlayer.money3);
		assertEquals(24, GameWorld.myPlayer.exp);

		// the server took the used potion out of the bag: a full refresh brings 9
		MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
		assertTrue(d.waitFor(() -> MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_NONE, 5000));
		d.run(1000);
		assertEquals(9, GameWorld.myPlayer.bag.getItem(32).quantity);
		assertEquals(money + 10, GameWorld.myPlayer.money3);
	}

	@Test
	public void remoteBattleRunByTheServer() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		int money = GameWorld.myPlayer.money3;
		// the wolves' den, four cells below the start, is a net battle (id 30001)
		Battle b = walkIntoBattle(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2, b.getType());
		assertEquals(30, b.getPlayerByPos(0).hp);
		waitForOrders(b);
		d.key(KeyEvent.KEYCODE_5);
		// the server's round: the player's strike (15) on the first wolf, the wolves' on the player
		assertTrue(d.waitFor(() -> b.round == 1, 10000));
		assertEquals(15, b.getPlayerByPos(0).hp);
		assertEquals(90, GameWorld.myPlayer.hp);
		waitForOrders(b);
		tapOrder(6);
		String reward = waitForWorld();
		assertNotNull(reward);
		assertTrue(reward, reward.contains("Exp 24"));
		assertEquals(money + 10, GameWorld.myPlayer.money3);
	}

	@Test
	public void loseAndComeBackAtTheRebornPoint() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		// the tiger four cells above the start is far too strong
		Battle b = walkIntoBattle(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(103, b.getMonsterGroup().groupId);
		waitForOrders(b);
		tapOrder(6);
		assertTrue(d.waitFor(() -> b.isBattleFinish(), 60000));
		assertEquals(0, GameWorld.myPlayer.hp);
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000));
		// the lost battle refreshes the world at the reborn point, with the health back
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getGx() == 8 && GameWorld.myPlayer.getGy() == 12, 10000));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.hp > 0, 5000));
	}

	@Test
	public void duelWithAnotherPlayer() throws Exception {
		d.enterWorld("hunter", "secret1", "Hero");
		RawPlayer rival = new RawPlayer(d);
		try {
			int rivalId = rival.enter("rival", "Rival");
			assertTrue(d.waitFor(() -> GameWorld.getModel(rivalId) != null, 5000));
			// the other player asks for a duel: the request comes as a player event to confirm;
			// a no goes back to the asker as a line of text
			rival.ask(GameWorld.myPlayer.getId());
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 14, 5000));
			d.tapWidget(3);
			rival.expectText("Hero đã từ chối tỉ thí");
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 7, 5000));
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 5000));
			// the player asks the other one from the players around: the rival says yes, and
			// the duel starts for both
			tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 212, 5000));
			d.tapWidget(11210);
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 73, 5000));
			d.tapWidget(7302);
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 13, 5000));
			GContainer menu = (GContainer) UIHandler.getTopUI().getGWidgetByEventType(2);
			for (int i = 0; i < menu.getChildNum(); i++) {
				if (GameText.getText(22).equals(((GLabel) menu.getJavaChild(i)).getText())) {
					tap(menu.getJavaChild(i));
				}
			}
			Message ask = rival.expect(10508);
			int event = ask.getInt();
			assertEquals(3, ask.getByte());
			assertEquals(GameWorld.myPlayer.getId(), ask.getInt());
			Message yes = new Message(10508);
			yes.putInt(event);
			yes.putByte((byte) 1);
			rival.send(yes);
			assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE, 5000));
			Battle b = GameCanvas.battle;
			assertEquals(4, b.getType());
			assertEquals(25, GameWorld.myPlayer.position);
			rival.expect(12504);
			rival.fighting = true;
			// both strike each other every round (15 a strike), the answerer first: the player
			// falls in round 7, and comes back to the world with its health
			waitForOrders(b);
			tapOrder(6);
			assertTrue(d.waitFor(() -> {
				rival.play();
				return GameCanvas.gStage == GameCanvas.STAGE_WORLD;
			}, 90000));
			assertEquals(1, GameWorld.myPlayer.Pklosecount);
			assertEquals(0, GameWorld.myPlayer.Pkwincount);
			assertTrue(d.waitFor(() -> GameWorld.myPlayer.hp > 0, 5000));
		} finally {
			rival.close();
		}
	}

	/** A second player that speaks the protocol itself: logs in, enters and fights its duel. */
	private static final class RawPlayer {
		private final GameDriver d;
		private final Socket socket;
		private final OutputStream out;
		private final LinkedBlockingQueue<Message> in = new LinkedBlockingQueue<Message>();
		private byte round;
		private boolean planned;
		boolean fighting;
		private long nextPoll;

		RawPlayer(GameDriver d) throws IOException {
			this.d = d;
			socket = new Socket("127.0.0.1", d.server().getLinePort());
			out = socket.getOutputStream();
			final DataInputStream data = new DataInputStream(socket.getInputStream());
			Thread reader = new Thread() {
				@Override
				public void run() {
					try {
						while (true) {
							int size = data.readShort() & 0xFFFF;
							short type = data.readShort();
							byte[] body = new byte[size - 4];
							data.readFully(body);
							in.add(new Message(type, body));
						}
					} catch (IOException e) {
						// closed
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
		}

		void send(Message m) throws IOException {
			out.write(m.getDataBytes());
			out.flush();
		}

		Message expect(int type) throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				Message m = in.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
				if (m != null && m.getType() == type) {
					return m;
				}
			}
			throw new AssertionError("no reply " + type);
		}

		/** Waits for the text pushed (10509 {byte kind, str text}). */
		void expectText(String text) throws InterruptedException {
			while (true) {
				Message m = expect(10509);
				m.getByte();
				if (text.equals(m.getString())) {
					return;
				}
			}
		}

		/** 12507: asks the player for a duel; the reply is a plain yes (0). */
		void ask(int playerId) throws Exception {
			Message ask = new Message(12507);
			ask.putInt(playerId);
			send(ask);
			assertEquals(0, expect(12507).getByte());
		}

		/** Logs in, makes a character and enters map 1; returns its id. */
		int enter(String account, String name) throws Exception {
			Message login = new Message(5002);
			for (String s : new String[] { account, "secret1", "", "Android", "test" }) {
				login.putString(s);
			}
			d.server().getGame().addAccount(account, "secret1");
			send(login);
			assertEquals(0, expect(5002).getByte());
			Message create = new Message(10002);
			create.putByte((byte) 0);
			create.putByte((byte) 0);
			create.putByte((byte) 1);
			create.putInt(0);
			create.putInt(0);
			create.putInt(0);
			create.putString(name);
			create.putString("");
			send(create);
			Message made = expect(10002);
			assertEquals(0, made.getByte());
			int id = made.getInt();
			Message enter = new Message(2);
			enter.putInt(id);
			send(enter);
			assertEquals(0, expect(2).getByte());
			return id;
		}

		/** Plans a strike on the other side each round and asks for the round's result. */
		void play() {
			try {
				Message m;
				while ((m = in.poll()) != null) {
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
					send(plan);
					planned = true;
				}
				Message update = new Message(12506);
				update.putByte(round);
				send(update);
				nextPoll = System.currentTimeMillis() + 300;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		void close() throws IOException {
			socket.close();
		}
	}
}
