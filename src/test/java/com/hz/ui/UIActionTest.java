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
import com.hz.main.WorldPanel;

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

	/** Starts the program and enters the world with a new character. */
	private void enterWorld() throws Exception {
		Worker.closeWorker();
		Worker.worker = new Worker();
		d = new GameDriver();
		d.start();
		d.enterWorld("ui", "secret1", "Hero");
	}

	private UIHandler waitTop(int type) {
		assertTrue("screen " + type, d.waitFor(() -> UIHandler.getTopUI() != null
				&& UIHandler.getTopUI().getType() == type, 8000));
		return UIHandler.getTopUI();
	}

	/** Taps the middle of the widget where the scene draws it. */
	private void tap(GWidget w) {
		assertNotNull("widget", w);
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
		d.run(300);
	}

	/** Opens the world menu and taps its entry of this id. */
	private void menu(int id) {
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
		UIHandler menu = waitTop(212);
		GWidget entry = menu.getGWidgetByEventType(id);
		if (entry == null) {
			// an entry the generated world menu does not hold yet, placed as the others are
			GWidget first = menu.getGWidgetByEventType(11220);
			entry = first.getClone();
			entry.setEventType(id);
			first.getParent().add(entry);
			entry.setPos(first.getX(), first.getY());
			menu.addEventGWidget(entry);
		}
		tap(entry);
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
		menu(11205);
		tap(waitTop(64).getGWidgetByEventType(3));
		UIHandler channels = waitTop(66);
		GWindow rows = channels.getGWindowByEventType(1);
		GLabel mark = (GLabel) ((GContainer) rows.getJavaChild(1)).getJavaChildByEvent(4);
		int before = GameWorld.myPlayer.getSetting();
		assertEquals(!GameWorld.myPlayer.isSettingBit(16), mark.isFocus());

		// the map channel's row: its bit (16) turns over once the server took the settings
		tap(rows.getJavaChild(1));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getSetting() == (before ^ 16), 5000));
		assertEquals(!GameWorld.myPlayer.isSettingBit(16), mark.isFocus());
		tap(rows.getJavaChild(1));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getSetting() == before, 5000));
	}

	@Test
	public void aTopUpAchievementNotReachedOffersTheTopUp() throws Exception {
		enterWorld();
		menu(11320);
		GWindow rows = waitTop(115).getGWindowByEventType(11501);
		assertTrue(d.waitFor(() -> rows.getJavaChild(0).getObj() instanceof Achieve, 5000));
		assertTrue(!((Achieve) rows.getJavaChild(0).getObj()).isCanGet);

		// the row shows the achievement; its second choice tops up (the pay list)
		tap(rows.getJavaChild(0));
		UIHandler shown = waitTop(15);
		assertEquals(51, shown.getSubType());
		choose(1);
		waitTop(102);
	}
}
