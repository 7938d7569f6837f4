package com.hz.jobs;

import static com.hz.jobs.ItemJobsTest.rowOf;
import static com.hz.jobs.ItemJobsTest.tap;
import static com.hz.jobs.ItemJobsTest.top;
import static com.hz.jobs.ItemJobsTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Shop and trade jobs, from PipActivity through the stand-in: the world's shop button opens the
 * mall, an NPC item shop; goods are bought into the bag and bag items sold.
 */
@RunWith(MidpTestRunner.class)
public class ShopJobsTest {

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

	/** The goods row (window 4212) holding the goods of this item id. */
	static GWidget goods(int id) {
		GWindow rows = (GWindow) widget(4212);
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof Item && ((Item) o).id == id) {
				return rows.getJavaChild(i);
			}
		}
		throw new AssertionError("no goods " + id);
	}

	/** The text of the alert (layout 7) on top, or null. */
	static String alertText() {
		UIHandler top = UIHandler.getTopUI();
		GTextArea text = top == null || top.getType() != 7 ? null : (GTextArea) top.getGWidgetByEventType(3);
		return text == null ? null : text.getText();
	}

	/** Waits for the alert whose text starts with text and closes it with the action key. */
	static void alert(GameDriver d, String text) {
		assertTrue(d.waitFor(() -> alertText() != null && alertText().startsWith(text), 5000));
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(d.waitFor(() -> top() != 7, 3000));
	}

	/** Taps the entry of the tab window 240 with this text. */
	static void tab(GameDriver d, String text) {
		GWindow tabs = (GWindow) widget(240);
		for (int i = 0; i < tabs.getChildNum(); i++) {
			if (text.equals(((com.hz.gui.GLabel) tabs.getJavaChild(i)).getText())) {
				tap(d, tabs.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no tab " + text);
	}

	/** The label of the top screen whose text starts with text, or null. */
	static GLabel label(GWidget w, String text) {
		if (w instanceof GLabel && ((GLabel) w).getText() != null && ((GLabel) w).getText().startsWith(text)) {
			return (GLabel) w;
		}
		if (w instanceof GContainer) {
			for (int i = 0; i < ((GContainer) w).getChildNum(); i++) {
				GLabel found = label(((GContainer) w).getJavaChild(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the NPC at the cell (the player walks there) and chooses its topic in the dialog (46). */
	static void talkTo(GameDriver d, int gx, int gy, String topic) {
		float zoom = (float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH;
		d.tap(Math.round((gx * 24 + 12 + GameMap.offsetLeftX) * zoom), Math.round((gy * 24 + 12 + GameMap.offsetTopY) * zoom));
		assertTrue(d.waitFor(() -> top() == 46, 10000));
		GLabel row = label(UIHandler.getTopUI().getFrameContainer(), topic);
		assertNotNull(row);
		// the dialog's empty reward list lies over the lower part of the choices: the row's top
		float z = (float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH;
		d.tap(Math.round((row.getAbsX() + row.getW() / 2) * z), Math.round((row.getAbsY() + 4) * z));
	}

	@Test
	public void goodsAreBoughtFromAndItemsSoldToTheShop() {
		Player me = GameWorld.myPlayer;
		assertEquals(1000, me.money3);
		Item potions = me.bag.getItem(32);
		talkTo(d, 15, 13, "Mua bán vật phẩm");
		assertTrue(d.waitFor(() -> top() == 42, 5000));
		assertTrue(goods(2001).getObj() instanceof ShopItem);
		tap(d, goods(2001));
		d.tapWidget(4211);
		alert(d, "Mua thành công");
		assertEquals(11, potions.quantity);
		assertEquals(995, me.money3);
		// the sell tab lists the bag; the robe goes for half its price
		tab(d, GameText.getText(99));
		tap(d, goods(1002));
		d.tapWidget(4211);
		alert(d, "Bán thành công");
		assertNull(me.bag.getItem(31));
		assertEquals(1002, me.money3);
	}
}
