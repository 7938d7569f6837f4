package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.GameDriver;
import com.hz.actor.Player;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Character and item jobs, from PipActivity through the stand-in: player attributes, the bag and
 * equipment, storage, and skills. Each test enters the world the way a player does, then reaches
 * the job through the world's buttons and menu.
 */
@RunWith(MidpTestRunner.class)
public class ItemJobsTest {

	private GameDriver d;

	@Before
	public void enter() throws Exception {
		d = new GameDriver();
		d.start();
		d.enterWorld("an", "123456", "Anh");
	}

	@After
	public void stop() {
		d.stop();
	}

	/** The type of the screen on top, or -1. */
	static int top() {
		UIHandler h = UIHandler.getTopUI();
		return h == null ? -1 : h.getType();
	}

	static GWidget widget(int event) {
		UIHandler h = UIHandler.getTopUI();
		return h == null ? null : h.getGWidgetByEventType(event);
	}

	/** Taps the middle of a widget, at the scene's zoom. */
	static void tap(GameDriver d, GWidget w) {
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
	}

	/** Taps a button of the world panel (layout 211). */
	static void world(GameDriver d, int event) {
		tap(d, WorldPanel.gameworldPanelUI.getGWidgetByEventType(event));
	}

	/** Opens an entry of the world's grid menu (button 943, layout 212). */
	static void menu(GameDriver d, int event) {
		world(d, 943);
		assertTrue(d.waitFor(() -> top() == 212, 3000));
		d.tapWidget(event);
	}

	/** Taps an item slot twice: the second tap on the same slot opens the item menu (layout 4). */
	static void openItem(GameDriver d, GWidget slot) {
		tap(d, slot);
		tap(d, slot);
		assertTrue(d.waitFor(() -> top() == 4, 3000));
	}

	/** Chooses an operation of the item menu by its id. */
	static void choose(GameDriver d, int op) {
		GWindow ops = (GWindow) widget(4);
		for (int i = 0; i < ops.getChildNum(); i++) {
			if (ops.getJavaChild(i).getEventType() == op) {
				tap(d, ops.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no operation " + op + " in the item menu");
	}

	/** The row of a list window whose object is obj. */
	static GWidget rowOf(GWindow list, Object obj) {
		for (int i = 0; i < list.getChildNum(); i++) {
			if (list.getJavaChild(i).getObj() == obj) {
				return list.getJavaChild(i);
			}
		}
		throw new AssertionError("no row for " + obj);
	}

	@Test
	public void aPotionIsUsedFromTheItemList() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item potion = me.bag.getItem(32);
		assertEquals(10, potion.quantity);
		menu(d, 11201);
		assertTrue(d.waitFor(() -> top() == 35, 3000));
		tap(d, rowOf((GWindow) widget(5), potion));
		assertTrue(d.waitFor(() -> potion.quantity == 9, 3000));
	}
}
