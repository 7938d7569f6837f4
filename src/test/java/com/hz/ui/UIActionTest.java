package com.hz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.GameDriver;
import com.hz.GameMIDlet;
import android.view.KeyEvent;

import com.hz.actor.ListPlayer;
import com.hz.core.Achieve;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.Worker;
import com.hz.main.GameText;

import java.util.Vector;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Screens built from their layouts, with a widget acted on as a tap or OK does it. */
@RunWith(MidpTestRunner.class)
public class UIActionTest {

	@Before
	public void clean() {
		if (GameMIDlet.instance == null) {
			// layouts are read as resources of the MIDlet's class
			new GameMIDlet();
		}
		UIHandler.closeAllUI();
		while (GameWorld.executeGlobalControlList() != 0) {
		}
		GameWorld.myPlayer = null;
	}

	/** The program with the stand-in server, for the tests that go the player's way. */
	private GameDriver d;

	@After
	public void closeAll() {
		if (d != null) {
			d.stop();
		}
		UIHandler.closeAllUI();
	}

	/** The character list of layout 216 with one page holding the given characters. */
	private static UIHandler charList(ListPlayer... players) {
		GameCanvas.allPlayerList = new Vector();
		GameCanvas.playerlist = new ListPlayer[GameCanvas.PAGE_NUM_PLAYER_LIST];
		for (int i = 0; i < players.length; i++) {
			GameCanvas.playerlist[i] = players[i];
			if (players[i] != null) {
				GameCanvas.allPlayerList.addElement(players[i]);
			}
		}
		UIHandler ui = UIHandler.createUIFromXML(216);
		ui.setDefaultListener();
		ui.show();
		UIHandler.addUI(ui);
		UIHandler.updateDataToPlayerListUI(ui);
		return ui;
	}

	private static void act(UIHandler ui, GWidget w) {
		GWindow parent = w.getParentWindow();
		if (parent != null) {
			parent.setFocus(w);
		}
		ui.setActionGWidget(w);
		ui.notifyLayerAction(0);
	}

	@Test
	public void enterOnACharacterMakesItThePlayerAndGoesToTheLoginWait() {
		ListPlayer lp = new ListPlayer();
		lp.setId(42);
		UIHandler ui = charList(lp, null);

		act(ui, ui.getGWidgetByEventType(3));

		assertEquals(42, GameWorld.getPlayerID());
		assertEquals(11, GameWorld.executeGlobalControlList());
	}

	@Test
	public void enterOnAnEmptySlotOpensCreationWhereASlotChoosesTheLook() {
		UIHandler list = charList(new ListPlayer[0]);

		act(list, list.getGWidgetByEventType(3));

		UIHandler create = UIHandler.getUIByType(300);
		assertNotNull(create);
		assertEquals(0, GameCanvas.gAction);
		// slot 2 of window 30001: race 0, sex 1
		act(create, create.getGWindowByEventType(30001).getJavaChild(2));
		ListPlayer made = (ListPlayer) create.getFrameContainer().getObj();
		assertEquals(0, made.getRace());
		assertEquals(1, made.getSex());
		assertNull(GameWorld.myPlayer);
	}

	@Test
	public void theWorldPanelsMenuIconOpensTheWorldMenu() {
		UIHandler panel = UIHandler.createUIFromXML(211);
		panel.setDefaultListener();
		panel.show();

		act(panel, panel.getGWidgetByEventType(943));

		assertNotNull(UIHandler.getUIByType(212));
	}

	// ------------------------------------------------------------------ the player's way

	/** Starts the program (with the stand-in server). */
	private void start() throws Exception {
		Worker.closeWorker();
		Worker.worker = new Worker();
		d = new GameDriver();
		d.start();
	}

	/** Starts the program and enters the world with a new character. */
	private void enterWorld() throws Exception {
		start();
		d.enterWorld("ui", "secret1", "Hero");
	}

	/** Taps the entry of this id in the world menu; one its layout does not hold yet is added as the others are. */
	private void menu(int id) {
		d.tapPanel(943);
		UIHandler menu = d.waitTop(212);
		if (menu.getGWidgetByEventType(id) == null) {
			GWidget first = menu.getGWidgetByEventType(11220);
			GWidget entry = first.getClone();
			entry.setEventType(id);
			first.getParent().add(entry);
			entry.setPos(first.getX(), first.getY());
			menu.addEventGWidget(entry);
		}
		d.tapWidget(id);
	}

	/** Focuses the choice of this index in window 2 of the top screen and presses OK. */
	private void choose(int index) {
		GWindow choices = UIHandler.getTopUI().getGWindowByEventType(2);
		choices.setFocus(choices.getJavaChild(index));
		d.run(100);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	@Test
	public void aChatChannelRowTurnsThatChannelOffAndOnForTheServerToo() throws Exception {
		enterWorld();
		d.menu(11205);
		d.waitTop(64);
		d.tapWidget(3);
		GWindow rows = d.waitTop(66).getGWindowByEventType(1);
		GLabel mark = (GLabel) ((GContainer) rows.getJavaChild(1)).getJavaChildByEvent(4);
		int before = GameWorld.myPlayer.getSetting();
		assertEquals(!GameWorld.myPlayer.isSettingBit(16), mark.isFocus());

		// the map channel's row: its bit (16) turns over once the server took the settings
		d.tap(rows.getJavaChild(1));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getSetting() == (before ^ 16), 5000));
		assertEquals(!GameWorld.myPlayer.isSettingBit(16), mark.isFocus());
		d.tap(rows.getJavaChild(1));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getSetting() == before, 5000));
	}

	@Test
	public void aTopUpAchievementNotReachedOffersTheTopUp() throws Exception {
		enterWorld();
		menu(11320);
		GWindow rows = d.waitTop(115).getGWindowByEventType(11501);
		assertTrue(d.waitFor(() -> rows.getJavaChild(0).getObj() instanceof Achieve, 5000));
		assertTrue(!((Achieve) rows.getJavaChild(0).getObj()).isCanGet);

		// the row shows the achievement; its second choice tops up (the pay list)
		d.tap(rows.getJavaChild(0));
		assertEquals(51, d.waitTop(15).getSubType());
		choose(1);
		d.waitTop(102);
	}

	/** Opens the friends list's friends tab, once it lists n friends. */
	private void friends(int n) {
		d.menu(11219);
		UIHandler list = d.waitTop(60);
		d.tap(list.getGWindowByEventType(240).getJavaChild(1));
		assertTrue(d.waitFor(() -> list.getUIObject().getCurObjList() != null
				&& list.getUIObject().getCurObjList().size() == n, 5000));
	}

	@Test
	public void aSeenPlayersMenuEntryActsOnThatPlayer() throws Exception {
		start();
		GameDriver.Peer peer = new GameDriver.Peer(d, "peer", "Lan");
		try {
			d.enterWorld("ui", "secret1", "Hero");
			// Lan made a friend, then seen from the friends list's menu
			friends(0);
			d.tapWidget(6005);
			d.form("Lan");
			// the list under the alert shows the friend, then the alert is closed
			UIHandler list = UIHandler.getUIByType(60);
			d.expect("Lan in the list", () -> list.getUIObject().getCurObjList() != null
					&& list.getUIObject().getCurObjList().size() == 1, 10000);
			assertEquals("Thêm bạn thành công", d.alert());
			d.closeTop();
			friends(1);
			d.tapWidget(6001);
			d.choose(d.option(GameText.getText(180)));
			UIHandler seen = d.waitTop(72);
			assertEquals("Lan", ((ListPlayer) seen.getObj()).getName());

			// the screen's blacklist entry, the menu dragged up to it, puts Lan there
			com.hz.gui.GWidget hide = seen.getGWidgetByEventType(11002);
			d.drag(160, 460, 160, 300);
			d.run(300);
			d.tapScene(hide.getXX() + hide.getW() / 2, hide.getYY() + hide.getH() / 2);
			assertEquals("Thành công ẩn người chơi", d.alert());
		} finally {
			peer.close();
		}
	}

	@Test
	public void theLoginAdShownAfterLeavingTheGameGoesOnToTheLogin() throws Exception {
		// a new install: no ad stored, the login ad not shown yet
		start();
		com.lori.common.Tool.delDataTable();
		com.hz.core.Advertisement.ishasreqad = false;
		GameCanvas.isshowloginad = true;
		// the stand-in's login setting asks a guest's game for the ads
		d.enterWorldAsGuest("ui", "secret1");
		assertTrue(d.waitFor(() -> com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0).size() == 1, 5000));

		// the system menu's "leave the game" goes to the main menu, which shows the stored ad
		d.menu(11257);
		GWindow entries = d.waitTop(87).getGWindowByEventType(8702);
		int[] ids = (int[]) entries.getObj();
		int leave = 0;
		while (ids[leave] != 11231) {
			leave++;
		}
		d.choose(entries.getJavaChild(leave));
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_ADVERTISEMENT, 8000));
		// the ad stage draws its screen itself, out of the screen list
		java.lang.reflect.Field screen = com.hz.core.Advertisement.class.getDeclaredField("advertisementUI");
		screen.setAccessible(true);
		UIHandler ad = (UIHandler) screen.get(GameCanvas.advertisement);
		assertEquals(122, ad.getType());
		assertTrue(((GLabel) ad.getGWidgetByEventType(12204)).getText().startsWith("Chào mừng"));
		d.screen();

		// its picture opens the ad's address and goes on to the login screen
		d.tap(ad.getGWidgetByEventType(12203));
		d.waitTop(215);
		assertEquals(GameCanvas.STAGE_MAIN_MENU, GameCanvas.gStage);
		assertEquals("http://127.0.0.1/",
				org.robolectric.Shadows.shadowOf(d.activity()).getNextStartedActivity().getDataString());
	}
}
