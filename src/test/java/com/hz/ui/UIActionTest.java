package com.hz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.hz.GameMIDlet;
import com.hz.actor.ListPlayer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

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

	@After
	public void closeAll() {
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
}
