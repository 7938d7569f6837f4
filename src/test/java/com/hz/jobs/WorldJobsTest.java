package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.hz.GameDriver.label;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.core.ActivityData;
import com.hz.core.Mission;
import com.hz.core.PowerMsg;
import com.hz.core.RandomMission;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.stub.server.StubServer;
import com.hz.stub.server.StubWorld;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The world's jobs, from the program through the stand-in server: walking, other players, map
 * changes, the world map, NPCs and missions, the world panel and the texts the server pushes.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldJobsTest {

	/** How many of its item the stand-in's random mission asks for. */
	private static final int RANDOM_NEED = 3;

	private GameDriver d;

	@Before
	public void start() throws Exception {
		d = new GameDriver();
		d.start();
	}

	@After
	public void stop() {
		d.stop();
	}

	private void tapEvent(int event) {
		UIHandler top = UIHandler.getTopUI();
		assertNotNull("no screen for event " + event, top);
		tapWidget(top.getGWidgetByEventType(event));
	}

	/** Taps a button of the world panel (layout 211). */
	private void tapPanel(int event) {
		tapWidget(WorldPanel.gameworldPanelUI.getGWidgetByEventType(event));
	}

	private void tapWidget(GWidget w) {
		assertNotNull(w);
		d.tap(w.getAbsX() + w.getW() / 2, w.getAbsY() + w.getH() / 2);
	}

	/** Waits for the label with this text on the top screen and taps it. */
	private void tapText(String text) {
		GLabel[] found = new GLabel[1];
		assertTrue("no " + text + " on the screen", d.waitFor(() -> (found[0] = label(text)) != null, 8000));
		d.run(200);
		tapAway(label(text) != null ? label(text) : found[0]);
	}

	/** Taps the text like tapText, once: a tap that may leave its screen where it is. */
	private void tapTextOnce(String text) {
		GLabel[] found = new GLabel[1];
		assertTrue("no " + text + " on the screen", d.waitFor(() -> (found[0] = label(text)) != null, 8000));
		d.run(200);
		tapWidget(label(text) != null ? label(text) : found[0]);
	}

	/**
	 * Taps a widget that leads away from its screen, and again while that screen stays on top a
	 * while with the widget still on it: a tap the busy game let go by is tapped again.
	 */
	private void tapAway(GWidget w) {
		UIHandler top = UIHandler.getTopUI();
		tapWidget(w);
		for (int i = 0; i < 2 && !d.waitFor(() -> UIHandler.getTopUI() != top, 8000)
				&& w.getParent() != null && UIHandler.getTopUI() == top; i++) {
			tapWidget(w);
		}
	}

	/** Answers the question on top (layout 14) with its button of this event (2 yes, 3 no). */
	private void answer(int event) {
		UIHandler top = waitTop(14);
		tapAway(top.getGWidgetByEventType(event));
	}

	/** Waits for the screen of this layout on top. */
	private UIHandler waitTop(int type) {
		assertTrue("screen " + type + ", not " + (UIHandler.getTopUI() == null ? null : UIHandler.getTopUI().getType()),
				d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == type, 8000));
		return UIHandler.getTopUI();
	}

	/** Closes the screens on top with the back key, down to the world. */
	private void closeAll() {
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			UIHandler top = UIHandler.getTopUI();
			d.key(KeyEvent.KEYCODE_BACK);
			d.waitFor(() -> UIHandler.getTopUI() != top, 3000);
		}
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 3000));
	}

	private static boolean chatHas(String text) {
		for (Object o : ChatMsg.allChatMsg.toArray()) {
			if (((ChatMsg) o).getFullText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the alert on top (layout 7) shows this text. */
	private static boolean alertShows(String text) {
		try {
			UIHandler top = UIHandler.getTopUI();
			return top != null && top.getType() == 7
					&& ((GTextArea) top.getGWidgetByEventType(3)).getText().contains(text);
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Logs in with a new account, makes a character and enters the world on map 1. */
	private void enterWorld(String account, String name) {
		d.enterWorld(account, "secret1", name);
		assertTrue(d.waitFor(() -> GameWorld.getNPCList() != null, 15000));
		d.run(1000);
	}

	/** Whether a screen of this layout is open (read while the game thread may change the list). */
	private static boolean ui(int type) {
		try {
			return UIHandler.getUIByType(type) != null;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Talks to the NPC at the cell: taps it, the player walks there, its dialog opens. */
	private void talkTo(int gx, int gy) {
		// a tap the loaded machine's game loop has not taken is tapped again
		for (int i = 0; i < 3 && !ui(46); i++) {
			d.tapCell(gx, gy);
			d.waitFor(() -> ui(46), 8000);
		}
		assertTrue(d.waitFor(() -> ui(46), 3000));
	}

	/** Opens the world menu (212) with the world panel's button 943. */
	private void worldMenu() {
		for (int i = 0; i < 3 && !ui(212); i++) {
			tapPanel(943);
			d.waitFor(() -> ui(212), 8000);
		}
		waitTop(212);
	}

	/**
	 * A second player's client that speaks the protocol itself (frames of com.hz.net.Message):
	 * logs in, makes a character, enters the world, sends moves and asks where the others stand.
	 */
	private static final class OtherClient {
		private final Socket socket;
		private final DataInputStream in;
		private final DataOutputStream out;
		final int id;

		OtherClient(StubServer server, String account, String name) throws IOException {
			server.getGame().addAccount(account, "secret1");
			Message r;
			long ukey;
			int session;
			try (Socket login = new Socket("127.0.0.1", server.getPort())) {
				r = ask(login, msg(5002, account, "secret1", "127.0.0.1", "Android", "test"));
				assertEquals(0, r.getByte());
				ukey = r.getLong();
				session = r.getInt();
			}
			socket = new Socket("127.0.0.1", server.getLinePort());
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			Message first = new Message(1);
			first.putLong(ukey);
			first.putInt(session);
			first.putByte((byte) 5);
			first.putInt(350524);
			first.putByte((byte) 2);
			assertEquals(0, ask(first).getByte());
			r = ask(msg(10002, (byte) 0, (byte) 0, (byte) 1, 1, 0, 0, name, "test"));
			assertEquals(0, r.getByte());
			id = r.getInt();
			assertEquals(0, ask(msg(2, id, 5308478, 0, "", (byte) 2, "", "test", "")).getByte());
		}

		private static Message msg(int type, Object... fields) {
			Message m = new Message(type);
			for (Object f : fields) {
				if (f instanceof Byte) {
					m.putByte((Byte) f);
				} else if (f instanceof Integer) {
					m.putInt((Integer) f);
				} else {
					m.putString((String) f);
				}
			}
			return m;
		}

		private static Message ask(Socket s, Message m) throws IOException {
			DataOutputStream o = new DataOutputStream(s.getOutputStream());
			o.write(m.getDataBytes());
			o.flush();
			return reply(new DataInputStream(s.getInputStream()), m.getType());
		}

		/** The reply of the request's type; pushes before it are passed over. */
		private static Message reply(DataInputStream in, int type) throws IOException {
			while (true) {
				int size = in.readShort() & 0xffff;
				short t = in.readShort();
				byte[] data = new byte[size - 4];
				in.readFully(data);
				if (t == type) {
					return new Message(t, data);
				}
			}
		}

		Message ask(Message m) throws IOException {
			send(m);
			return reply(in, m.getType());
		}

		void send(Message m) throws IOException {
			out.write(m.getDataBytes());
			out.flush();
		}

		/** 10504: this player now stands on the cell. */
		void moveTo(int gx, int gy) throws IOException {
			send(msg(10504, (byte) gx, (byte) gy));
		}

		/** 10505: the cell the player with this id stands on, as {gx, gy}, or null. */
		int[] whereIs(int playerId) throws IOException {
			Message r = ask(new Message(10505));
			short n = r.getShort();
			for (int i = 0; i < n; i++) {
				int pid = r.getInt();
				int gx = r.getByte();
				int gy = r.getByte();
				r.getByte();
				if (pid == playerId) {
					return new int[] { gx, gy };
				}
			}
			return null;
		}

		void logOut() throws IOException {
			ask(msg(3, (byte) 3));
			socket.close();
		}
	}

	/**
	 * A cell two to five cells from the player to walk to: passable, on screen above the panel's
	 * lower windows, under no NPC's tap box; the straight way there keeps two cells from monsters
	 * (a monster met starts a fight) and off NPCs.
	 */
	private static int[] freeCellNear(Model me) {
		NPC[] npcs = GameWorld.getNPCList();
		for (int r = 2; r <= 5; r++) {
			for (int dy = -r; dy <= r; dy++) {
				for (int dx = -r; dx <= r; dx++) {
					if (Math.max(Math.abs(dx), Math.abs(dy)) != r) {
						continue;
					}
					int x = me.getGx() + dx;
					int y = me.getGy() + dy;
					int sx = x * 24 + 12 + GameMap.offsetLeftX;
					int sy = y * 24 + 12 + GameMap.offsetTopY;
					if (sx < 24 || sx > 296 || sy < 90 || sy > 340 || !GameWorld.gameMap.isCanPass(x, y)
							|| GameWorld.getPointCheckNPC(x * 24 + 12, y * 24 + 12) != null) {
						continue;
					}
					boolean beside = false;
					for (int i = 0; npcs != null && i < npcs.length; i++) {
						if (npcs[i] != null && npcs[i].getGx() == x && npcs[i].getGy() == y) {
							beside = true;
						}
						for (int k = 1; npcs[i] != null && k <= r; k++) {
							int wx = me.getGx() + dx * k / r;
							int wy = me.getGy() + dy * k / r;
							int far = npcs[i].npcType == NPC.NPC_MONSTER ? 2 : 0;
							if (Math.abs(npcs[i].getGx() - wx) <= far && Math.abs(npcs[i].getGy() - wy) <= far) {
								beside = true;
							}
						}
					}
					if (!beside) {
						return new int[] { x, y };
					}
				}
			}
		}
		return null;
	}

	@Test
	public void walkByKeysAndTapsAndSeeOthersComeAndGo() throws Exception {
		enterWorld("an", "An");
		Model me = GameWorld.myPlayer;
		int gx = me.getGx();
		int gy = me.getGy();
		// up by a key, short of the tiger four cells up (a press walks a cell or two)
		for (int i = 0; i < 3 && me.getGy() == gy; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_UP);
			d.waitFor(() -> me.getGy() < gy, 2000);
		}
		assertTrue(d.waitFor(() -> me.getGy() < gy, 3000));
		// where the step ends: the cell kept for a while
		int[] seen = { me.getGy(), 0 };
		d.waitFor(() -> {
			if (me.getGy() != seen[0]) {
				seen[0] = me.getGy();
				seen[1] = 0;
			}
			return ++seen[1] > 50;
		}, 8000);
		assertEquals(gx, me.getGx());
		// a tap on a free cell walks the found path to it
		int[] to = freeCellNear(me);
		assertNotNull("a free cell near " + me.getGx() + "," + me.getGy(), to);
		int tx = to[0];
		int ty = to[1];
		for (int i = 0; i < 3 && !(me.getGx() == tx && me.getGy() == ty); i++) {
			d.tapCell(tx, ty);
			d.waitFor(() -> me.getGx() == tx && me.getGy() == ty, 10000);
		}
		assertTrue("walked to " + me.getGx() + "," + me.getGy() + ", not " + tx + "," + ty + ", screen "
				+ (UIHandler.getTopUI() == null ? null : UIHandler.getTopUI().getType()) + ", stage " + GameCanvas.gStage,
				d.waitFor(() -> me.getGx() == tx && me.getGy() == ty, 3000));

		OtherClient binh = new OtherClient(d.server(), "binh", "Binh");
		assertTrue(d.waitFor(() -> GameWorld.getModel(binh.id) != null, 8000));
		assertEquals("Binh", GameWorld.getModel(binh.id).getName());
		assertTrue(d.waitFor(() -> chatHas("Binh vừa vào game"), 5000));
		// the cell the client synced (10504) is where the other player sees it (10505)
		assertTrue(d.waitFor(() -> {
			try {
				int[] at = binh.whereIs(me.getId());
				return at != null && at[0] == tx && at[1] == ty;
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}, 8000));
		binh.moveTo(12, 12);
		Model other = GameWorld.getModel(binh.id);
		assertTrue(d.waitFor(() -> other.getGx() == 12 && other.getGy() == 12, 10000));
		binh.logOut();
		assertTrue(d.waitFor(() -> GameWorld.getModel(binh.id) == null, 8000));
	}

	@Test
	public void changeMapThroughAPortalAndTravelByTheWorldMap() throws Exception {
		enterWorld("an", "An");
		talkTo(15, 10);
		tapText("Đi tới Rừng thử");
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20
				&& npcNamed(2, "Thợ săn") && GameWorld.myPlayer.getGx() == 5, 10000));
		// "Thoát lag" of the system menu takes the player to the reborn map's reborn point
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11257));
		waitTop(87);
		tapText("Thoát lag");
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 1 && GameCanvas.gStage == 20
				&& GameWorld.myPlayer.getGx() == 10 && GameWorld.myPlayer.getGy() == 10, 10000));
		talkTo(15, 10);
		tapText("Đi tới Rừng thử");
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20
				&& npcNamed(2, "Thợ săn") && GameWorld.myPlayer.getGx() == 5, 10000));
		assertTrue(d.waitFor(() -> chatHas("Đã tới Rừng thử"), 8000));
		d.run(500);
		// the mini map opens the world map
		openWorldMapPlaces();
		tapWidget(lastPlace());
		d.run(1000);
		tapText(GameText.getText(157));
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 1 && GameCanvas.gStage == 20
				&& npcNamed(1, "Trưởng làng") && GameWorld.myPlayer.getGx() == 13, 10000));
		// travelling to the map the player is on: the server refuses, the client shows why
		d.run(500);
		openWorldMapPlaces();
		tapWidget(lastPlace());
		tapText(GameText.getText(157));
		assertTrue(d.waitFor(() -> alertShows("Mi đang ở Bản đồ thử"), 8000));
		assertEquals(1, GameWorld.getCurMapID());
	}

	/** Whether the NPC of this id on the map shown has that name. */
	private static boolean npcNamed(int id, String name) {
		NPC npc = GameWorld.getNpcByID(id);
		return npc != null && name.equals(npc.getName());
	}

	/** Whether the NPC of this id on the map shown has that sign over it. */
	private static boolean npcSign(int id, byte sign) {
		NPC npc = GameWorld.getNpcByID(id);
		return npc != null && npc.getSign() == sign;
	}

	/** The mini map (939) opens the world map; its place under the cursor opens with 5 (twice). */
	private void openWorldMapPlaces() {
		for (int i = 0; i < 3 && GameCanvas.gStage != 60; i++) {
			tapPanel(939);
			d.waitFor(() -> GameCanvas.gStage == 60, 8000);
		}
		assertTrue(d.waitFor(() -> GameCanvas.gStage == 60, 3000));
		d.run(300);
		for (int i = 0; i < 4 && !ui(109); i++) {
			d.key(KeyEvent.KEYCODE_5);
			d.waitFor(() -> ui(109), 1500);
		}
	}

	/** The world map's list of places (109), once filled: its last place. */
	private GWidget lastPlace() {
		assertTrue(d.waitFor(() -> {
			UIHandler top = UIHandler.getTopUI();
			GWidget w = top == null || top.getType() != 109 ? null : top.getGWidgetByEventType(10902);
			return w instanceof GContainer && ((GContainer) w).getChildNum() > 0;
		}, 8000));
		d.run(300);
		GContainer places = (GContainer) UIHandler.getTopUI().getGWidgetByEventType(10902);
		return places.getJavaChild(places.getChildNum() - 1);
	}

	@Test
	public void talkToNpcsAndTakeFollowHandInAndGiveUpMissions() throws Exception {
		enterWorld("an", "An");
		assertTrue(d.waitFor(() -> npcSign(1, NPC.NPC_MSS_ACCEPT), 5000));
		talkTo(12, 8);
		tapText("Thư của trưởng làng");
		tapText("Nhận nhiệm vụ");
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMissionById((short) 1) != null, 5000));
		// FIRE at the dialog's opening presses its focused first choice
		talkTo(12, 8);
		d.key(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMissionById((short) 2) != null, 5000));
		d.run(500);
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11207));
		assertTrue(d.waitFor(() -> missionRow(2) != null && missionRow(1) != null, 8000));
		// each row shows its mission's name
		assertTrue(GameDriver.drawnText(((GContainer) missionRow(1)).getJavaChildByEvent(7)).startsWith("Thư của trưởng làng"));
		assertTrue(GameDriver.drawnText(((GContainer) missionRow(2)).getJavaChildByEvent(7)).startsWith("Nhặt củi"));
		// give up the firewood mission: its view, the give-up button, the confirmation
		tapWidget(missionRow(2));
		tapText(GameText.getText(29));
		assertTrue(d.waitFor(() -> ui(14), 5000));
		answer(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMissionById((short) 2) == null, 5000));
		d.run(500);
		assertTrue(d.waitFor(() -> missionRow(1) != null && missionRow(2) == null, 5000));
		// the letter: its row's "Chi tiết" shows it; auto path to the hunter on map 2, through the portal
		tapAway(((GContainer) missionRow(1)).getJavaChildByEvent(9));
		tapText(GameText.getText(65));
		d.run(1000);
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 2 && GameCanvas.gStage == 20
				&& !GameWorld.myPlayer.isAutoMove(), 20000));
		assertTrue(d.waitFor(() -> npcSign(2, NPC.NPC_MSS_SUBMIT), 5000));
		// hand the letter in: the hunter's dialog opens on it, with the rewards to choose from, red
		// or blue potions, whose details come from the server (12016); the blue ones chosen, its
		// hand-in button gives them
		talkTo(8, 5);
		GWidget[] reward = new GWidget[1];
		assertTrue(d.waitFor(() -> {
			UIHandler top = UIHandler.getTopUI();
			GContainer items = top == null ? null : top.getGWindowByEventType(7);
			reward[0] = items == null || items.getChildNum() < 2 ? null : items.getJavaChild(1);
			return reward[0] != null && reward[0].getObj() instanceof com.hz.core.Item;
		}, 8000));
		com.hz.core.Item potion = (com.hz.core.Item) reward[0].getObj();
		assertEquals(0, potion.type);
		tapWidget(reward[0]);
		assertTrue(d.alert().contains("Vật phẩm tiêu hao"));
		assertEquals(27, potion.type);
		tapText(GameText.getText(28));
		assertTrue(d.waitFor(() -> Mission.isMissionFinish(GameWorld.myPlayer, 1)
				&& GameWorld.myPlayer.getMissionById((short) 1) == null, 8000));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.bag.getItemNumByID(2002) == 2, 5000));
		assertEquals(10, GameWorld.myPlayer.bag.getItem(32).quantity);
	}

	/** The random mission's row of the mission list, or null. */
	private static GContainer randomRow() {
		try {
			UIHandler list = UIHandler.getUIByType(37);
			GContainer rows = list == null ? null : list.getGWindowByEventType(1);
			for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
				if (rows.getJavaChild(i).getObj() instanceof RandomMission) {
					return (GContainer) rows.getJavaChild(i);
				}
			}
		} catch (RuntimeException e) {
			// the game thread is changing the list
		}
		return null;
	}

	/** The random mission the mission list shows, or null. */
	private static RandomMission random() {
		GContainer row = randomRow();
		return row == null ? null : (RandomMission) row.getObj();
	}

	/** Whether the list shows the random mission in this state, and it passes the check. */
	private static boolean randomHolds(int status, java.util.function.Predicate<RandomMission> check) {
		RandomMission m = random();
		return m != null && m.rmissionStatus == status && check.test(m);
	}

	private static byte randomStatus() {
		RandomMission m = random();
		return m == null ? -1 : m.rmissionStatus;
	}

	/** Waits for the random mission's row and taps it, or its child of this event (0: the row). */
	private void tapRandomRow(int event) {
		GWidget[] w = new GWidget[1];
		assertTrue(d.waitFor(() -> {
			GContainer row = randomRow();
			w[0] = row == null || event == 0 ? row : row.getJavaChildByEvent(event);
			return w[0] != null;
		}, 8000));
		// the row itself opens the mission's view on top: a tap the busy game let go by is tapped again
		if (event == 0) {
			tapAway(w[0]);
		} else {
			tapWidget(w[0]);
		}
	}

	/** Opens the mission list (world menu, 11207) and waits for the random mission's row in this state. */
	private void openMissionList(int status) {
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11207));
		assertTrue(d.waitFor(() -> randomStatus() == status, 8000));
	}


	@Test
	public void takeAndGiveUpTheRandomMissionAndMissTheFeeToRestartIt() throws Exception {
		enterWorld("an", "An");
		ItemJobsTest.levelUpWithPill(d);
		openMissionList(3);
		// take it (14531): the row shows the mission to do
		tapRandomRow(11023);
		assertTrue(d.waitFor(() -> randomHolds(0, m -> m.name.endsWith("Bình pháp lực")), 8000));
		// give it up (14533) in its view: the row then waits
		tapRandomRow(0);
		tapText(GameText.getText(29));
		waitTop(14);
		answer(2);
		assertTrue(d.waitFor(() -> randomStatus() == 2, 8000));
		// starting again at once costs a fee the character cannot pay: no request, a prompt to top up
		tapRandomRow(11029);
		tapText(GameText.getText(169));
		waitTop(14);
		answer(2);
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 14
				&& ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(1)).getText().contains("nạp thẻ"), 8000));
		answer(3);
		d.run(500);
		assertTrue(d.waitFor(() -> randomStatus() == 2, 5000));
	}

	@Test
	public void handInTheRandomMissionWithTheItemsBoughtFromTheGrocer() throws Exception {
		enterWorld("an", "An");
		ItemJobsTest.levelUpWithPill(d);
		openMissionList(3);
		tapRandomRow(11023);
		assertTrue(d.waitFor(() -> randomHolds(0, m -> m.rhaveCount == 0), 8000));
		closeAll();
		// the grocer sells the mana potions it asks for: a stack of them into the bag
		d.talkTo(15, 13, "Mua bán vật phẩm");
		waitTop(42);
		GWidget[] potions = new GWidget[1];
		assertTrue(d.waitFor(() -> {
			try {
				potions[0] = ShopJobsTest.goods(2002);
				return true;
			} catch (AssertionError | RuntimeException e) {
				return false;
			}
		}, 8000));
		tapWidget(potions[0]);
		d.tapWidget(4208);
		ShopJobsTest.alert(d, "Mua thành công");
		int bought = GameWorld.myPlayer.bag.getItemNumByID(2002);
		assertTrue(bought >= RANDOM_NEED);
		int money2 = GameWorld.myPlayer.money2;
		closeAll();
		// the list shows the mission done; its view hands it in (14532), the potions leave the bag
		openMissionList(1);
		assertTrue(d.waitFor(() -> randomHolds(1, m -> m.rhaveCount == RANDOM_NEED), 5000));
		tapRandomRow(0);
		tapText(GameText.getText(171));
		assertTrue(d.waitFor(() -> alertShows("Trả nhiệm vụ thành công!"), 8000));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.bag.getItemNumByID(2002) == bought - RANDOM_NEED
				&& GameWorld.myPlayer.money2 == money2 + 15, 5000));
		closeAll();
		// a new one can be taken, one of the day's done
		openMissionList(3);
		assertTrue(d.waitFor(() -> randomHolds(3, m -> m.myCount == 1), 5000));
	}

	@Test
	public void useTheWorldPanelMenusAndRefreshTheWorld() throws Exception {
		enterWorld("an", "An");
		talkTo(12, 8);
		tapText("Thư của trưởng làng");
		tapText("Nhận nhiệm vụ");
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMissionById((short) 1) != null, 5000));
		Mission held = GameWorld.myPlayer.getMissionById((short) 1);
		// the world menu (212), its System entry (the system menu, 87) and its refresh
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11257));
		assertTrue(d.waitFor(() -> ui(87), 5000));
		// 10503: the player, the missions held and the players around come again from the server (a
		// tap the busy game let go by is tapped again while the entry is still there)
		java.util.function.BooleanSupplier renewed = () -> GameWorld.myPlayer.getMissionById((short) 1) != null
				&& GameWorld.myPlayer.getMissionById((short) 1) != held;
		tapTextOnce("Làm mới");
		for (int i = 0; i < 2 && !d.waitFor(renewed, 8000) && label("Làm mới") != null; i++) {
			tapTextOnce("Làm mới");
		}
		assertTrue(d.waitFor(renewed, 3000));
		assertEquals(held.name, GameWorld.myPlayer.getMissionById((short) 1).name);
	}

	@Test
	public void theWorldPanelsStatusIconsAndTheHelperSprite() throws Exception {
		// a character whose equipment many fights wore down
		d.server().getGame().addAccount("mon", "secret1");
		d.server().getGame().addActor("mon", "Mòn", 1, 0, 2);
		d.server().getGame().wearOut("Mòn");
		enterWorld("mon", "Mòn");
		GWidget worn = WorldPanel.gameworldPanelUI.getGWidgetByEventType(937);
		assertTrue(worn.isShow());
		// below level 3 the helper sprite is not offered
		assertTrue(!WorldPanel.gameworldPanelUI.getGWidgetByEventType(11318).isShow());
		tapWidget(worn);
		assertTrue(d.waitFor(() -> GameDriver.alertText() != null, 8000));
		assertTrue(GameDriver.alertText(), GameDriver.alertText().contains("Mũ vải") && GameDriver.alertText().contains("(5/"));
		closeAll();
		// levels gained give attribute points: "Điểm mới" opens the attribute page
		ItemJobsTest.levelUpWithPill(d);
		GWidget points = WorldPanel.gameworldPanelUI.getGWidgetByEventType(935);
		assertTrue(d.waitFor(points::isShow, 5000));
		tapAway(points);
		waitTop(3);
		closeAll();
		assertTrue(d.waitFor(() -> !points.isShow(), 5000));
		// the helper sprite tells of the worn equipment first; its entry sends to the city's guard
		tapAway(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11318));
		waitTop(46);
		assertTrue(d.waitFor(() -> helper().contains("Trang bị của mi sắp hỏng"), 8000));
		tapText("Sửa trang bị");
		assertTrue(d.waitFor(() -> GameDriver.alertText() != null, 8000));
		assertTrue(GameDriver.alertText().contains("Thủ Vệ Thành"));
		closeAll();
		// "Xem có việc gì" tells the next thing: the attribute points, whose entry opens their page
		tapAway(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11318));
		waitTop(46);
		tapTextOnce("Xem có việc gì");
		assertTrue(d.waitFor(() -> helper().contains("Mi còn " + GameWorld.myPlayer.cp + " điểm thuộc tính"), 8000));
		tapText("Cộng điểm thuộc tính");
		waitTop(3);
	}

	/** What the helper sprite's dialog (46) on top says. */
	private static String helper() {
		UIHandler top = UIHandler.getTopUI();
		return top == null || top.getType() != 46 ? "" : GameDriver.textOf(top.getFrameContainer());
	}

	/** Opens the system menu (world menu, 11257) and taps its entry of this event. */
	private void systemMenu(int event) {
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11257));
		waitTop(87);
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(event));
	}

	/** Whether the top screen is a question (layout 14) whose text holds this. */
	private static boolean asks(String text) {
		try {
			UIHandler top = UIHandler.getTopUI();
			return top != null && top.getType() == 14
					&& ((GTextArea) top.getGWidgetByEventType(1)).getText().contains(text);
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Taps the hunting activity's row of the activity list (system menu, 81), once listed; again
	 * while the list stays on top when it leads to a question.
	 */
	private void tapHuntActivity(boolean asks) {
		systemMenu(11216);
		GWidget[] row = new GWidget[1];
		assertTrue(d.waitFor(() -> {
			UIHandler top = UIHandler.getTopUI();
			GContainer rows = top == null || top.getType() != 81 ? null : top.getGWindowByEventType(8102);
			for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
				Object o = rows.getJavaChild(i).getObj();
				if (o instanceof ActivityData && ((ActivityData) o).mapID > 0) {
					row[0] = rows.getJavaChild(i);
					return true;
				}
			}
			return false;
		}, 8000));
		d.run(300);
		if (asks) {
			tapAway(row[0]);
		} else {
			tapWidget(row[0]);
		}
	}

	@Test
	public void travelAsVipToAnActivityOfTheActivityList() throws Exception {
		enterWorld("an", "An");
		Model me = GameWorld.myPlayer;
		// the run-out VIP card: the activity's travel asks to open VIP first; declined, nothing is sent
		tapHuntActivity(true);
		assertTrue(d.waitFor(() -> asks("VIP"), 8000));
		answer(3);
		d.run(1000);
		assertEquals(10, me.getGx());
		closeAll();
		// money1 from an achievement's reward pays for VIP
		worldMenu();
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(11220));
		GWidget[] kind = new GWidget[1];
		assertTrue(d.waitFor(() -> {
			UIHandler top = UIHandler.getTopUI();
			GContainer kinds = top == null || top.getType() != 91 ? null : top.getGWindowByEventType(9103);
			kind[0] = kinds == null || kinds.getChildNum() == 0 ? null : kinds.getJavaChild(0);
			return kind[0] != null;
		}, 8000));
		tapAway(kind[0]);
		waitTop(92);
		d.run(500);
		tapAway(UIHandler.getTopUI().getGWidgetByEventType(9202));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.money1 == 200, 8000));
		// its exp raised the level past 3: the login lottery opens in the world's place
		assertTrue("the login lottery", d.leaveLoginLottery(10000));
		closeAll();
		// asked again, VIP is opened from the question: its offers, then the confirmation
		tapHuntActivity(true);
		assertTrue(d.waitFor(() -> asks("VIP"), 8000));
		answer(2);
		tapText("VIP 7 ngày");
		waitTop(14);
		answer(2);
		assertTrue(d.waitFor(() -> alertShows("Kích hoạt thành công"), 8000));
		assertTrue(d.waitFor(() -> GameWorld.isVip(GameWorld.myPlayer), 5000));
		closeAll();
		// a VIP goes there (10524): the activity's place on the map (the wolves it hunts stand there)
		tapHuntActivity(false);
		assertTrue(d.waitFor(() -> GameWorld.getCurMapID() == 1
				&& GameWorld.myPlayer.getGx() == 6 && GameWorld.myPlayer.getGy() == 10, 10000));
		assertTrue(d.waitFor(() -> chatHas("Đã tới Bản đồ thử"), 8000));
	}

	/** The text of the notice the world shows on top (WorldMessage's first notice), or null. */
	private static String notice() {
		try {
			java.lang.reflect.Field list = WorldMessage.class.getDeclaredField("noticeList");
			list.setAccessible(true);
			java.util.Vector<?> notices = (java.util.Vector<?>) list.get(WorldMessage.getInstance());
			if (notices.isEmpty()) {
				return null;
			}
			java.lang.reflect.Field text = PowerMsg.class.getDeclaredField("msgString");
			text.setAccessible(true);
			return (String) text.get(notices.firstElement());
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	@Test
	public void noticesAndAlertsThatTheServerSends() throws Exception {
		enterWorld("an", "An");
		// kind 4: the notice running over the top of the world
		StubWorld.announce(d.server().getGame(), 4, "Bảo trì máy chủ lúc 23:00");
		assertTrue(d.waitFor(() -> "Bảo trì máy chủ lúc 23:00".equals(notice()), 8000));
		assertNull(UIHandler.getTopUI());
		// kind 3: an alert the player closes
		StubWorld.announce(d.server().getGame(), 3, "Máy chủ sẽ khởi động lại");
		assertTrue(d.waitFor(() -> alertShows("Máy chủ sẽ khởi động lại"), 8000));
		assertTrue(!chatHas("Máy chủ sẽ khởi động lại"));
	}

	/** The row of the mission list showing the mission with this id, or null. */
	private static GWidget missionRow(int id) {
		try {
			UIHandler list = UIHandler.getUIByType(37);
			GContainer rows = list == null ? null : list.getGWindowByEventType(1);
			for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
				Object o = rows.getJavaChild(i).getObj();
				if (o instanceof Mission && ((Mission) o).getId() == id) {
					return rows.getJavaChild(i);
				}
			}
		} catch (RuntimeException e) {
			// the game thread is changing the list
		}
		return null;
	}
}
