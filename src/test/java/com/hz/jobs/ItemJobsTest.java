package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.GameDriver;
import com.hz.actor.Player;
import com.hz.core.Skill;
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
		assertTrue(d.waitFor(() -> top() == 212, 10000));
		d.tapWidget(event);
	}

	/**
	 * Buys an experience pill at the grocer and uses it from the bag: its 300 experience take a
	 * new character past level 30. From level 3 the login lottery opens: back leaves it.
	 */
	static void levelUpWithPill(GameDriver d) {
		buy(d, 15, 13, "Mua bán vật phẩm", 2003);
		Player me = GameWorld.myPlayer;
		int level = me.getLevel();
		int pos = ((com.hz.core.Item) com.hz.core.PlayerBag.getBagItemByID(me, 2003).elementAt(0)).slotPos;
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(pos - 30));
		choose(d, 11104);
		assertTrue(d.waitFor(() -> me.getLevel() > level, 10000));
		UIHandler.closeAllUI();
		d.leaveLoginLottery(5000);
	}

	/**
	 * Taps an item slot twice: the second tap on the same slot opens the item menu (layout 4). A
	 * tap the busy game let go by is made up while the bag (2) stays on top.
	 */
	static void openItem(GameDriver d, GWidget slot) {
		tap(d, slot);
		tap(d, slot);
		for (int i = 0; i < 2 && !d.waitFor(() -> top() == 4, 8000) && top() == 2; i++) {
			tap(d, slot);
		}
		assertTrue(d.waitFor(() -> top() == 4, 10000));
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
		assertTrue(d.waitFor(() -> top() == 35, 10000));
		tap(d, rowOf((GWindow) widget(5), potion));
		assertTrue(d.waitFor(() -> potion.quantity == 9, 10000));
	}

	@Test
	public void attributePointsAndTheFormationAreSetOnTheInfoScreen() {
		Player me = GameWorld.myPlayer;
		assertEquals(5, me.cp);
		world(d, 922);
		assertTrue(d.waitFor(() -> top() == 3 && ((GWindow) widget(4)).getChildNum() > 0, 10000));
		GWindow rows = (GWindow) widget(4);
		tap(d, rows.getJavaChild(0));
		d.tapWidget(18);
		assertTrue(d.waitFor(() -> me.str == 6, 10000));
		d.tapWidget(18);
		assertTrue(d.waitFor(() -> me.str == 7, 10000));
		d.tapWidget(44);
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.cp == 3, 10000));
		assertEquals(7, me.str);
		// the tab bar is laid out in a row, and its tabs switch the screen's part
		GWindow tabs = (GWindow) widget(2);
		assertTrue(tabs.getJavaChild(0).getAbsX() < tabs.getJavaChild(4).getAbsX());
		tap(d, tabs.getJavaChild(1));
		assertTrue(d.waitFor(() -> widget(35) != null && widget(35).getParent() != null
				&& ((GWindow) widget(35)).getChildNum() > 5, 10000));
		assertNull(widget(4).getParent());
		tap(d, tabs.getJavaChild(0));
		assertTrue(d.waitFor(() -> widget(4).getParent() != null && widget(35).getParent() == null, 10000));
		// the skill tab lists the formation the character knows: made the default, then forgotten
		tap(d, tabs.getJavaChild(2));
		assertTrue(d.waitFor(() -> widget(38) != null && ((GWindow) widget(38)).getChildNum() > 1, 10000));
		GWindow skills = (GWindow) widget(38);
		com.hz.gui.GContainer row = (com.hz.gui.GContainer) skills.getJavaChild(1);
		Skill formation = (Skill) row.getObj();
		assertEquals(4, formation.type);
		assertEquals(formation, me.formationList.elementAt(0));
		tap(d, row.getJavaChildByEvent(11039));
		assertTrue(d.waitFor(() -> me.formationList != null && ((Skill) me.formationList.elementAt(0)).isDefault, 10000));
		row = (com.hz.gui.GContainer) ((GWindow) widget(38)).getJavaChild(1);
		tap(d, row.getJavaChildByEvent(11020));
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.formationList == null, 10000));
	}

	@Test
	public void aWeaponIsEquippedAndTakenOffInTheBag() {
		Player me = GameWorld.myPlayer;
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		GWindow bag = (GWindow) widget(34);
		assertEquals(me.bag.getItem(30), bag.getJavaChild(0).getObj());
		openItem(d, bag.getJavaChild(0));
		choose(d, 11096);
		assertTrue(d.waitFor(() -> me.bag.getItem(8) != null, 10000));
		assertEquals(1001, me.bag.getItem(8).id);
		assertNull(me.bag.getItem(30));
		assertTrue(d.waitFor(() -> me.bag.getItem(8) == widget(8).getObj(), 10000));
		// the card (info, "Ảnh", "Tạo thiệp") names the weapon worn; made anew, it keeps the signature and background
		String sword = me.bag.getItem(8).name;
		UIHandler.closeAllUI();
		for (String choice : new String[] { "Tạo lại thiệp", "Xem thiệp đã có" }) {
			world(d, 922);
			UIHandler info = d.waitTop(3);
			d.tapFor(34, () -> info.getUIObject().getPlayerCard() != null);
			if (choice.startsWith("Tạo")) {
				d.tapFor(3310, () -> d.current() instanceof javax.microedition.lcdui.Form);
				d.form("Chào cả nhà");
				d.tapFor(3309, () -> GameDriver.label("Cảnh 2") != null);
				d.choose(d.option("Cảnh 2"));
			} else {
				d.expect("the kept background", () -> "Cảnh 2".equals(((com.hz.gui.GLabel) widget(3308)).getText()),
						10000);
			}
			d.tapFor(11037, () -> GameDriver.label(choice) != null);
			d.choose(d.option(choice));
			d.waitTop(94);
			assertEquals("Anh", ((com.hz.gui.GLabel) widget(9405)).getText());
			assertEquals(sword, ((com.hz.gui.GLabel) widget(9414)).getText());
			assertEquals("Chào cả nhà", ((com.hz.gui.GTextArea) widget(9411)).getText());
			UIHandler.closeAllUI();
		}
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		// the worn cap comes off into the first free bag slot
		openItem(d, widget(7));
		choose(d, 11103);
		assertTrue(d.waitFor(() -> me.bag.getItem(7) == null, 10000));
		assertEquals(1003, me.bag.getItem(30).id);
	}

	/** The bag screen's tab of this text. */
	private static com.hz.gui.GLabel bagTab(String text) {
		GWindow tabs = (GWindow) widget(240);
		for (int i = 0; i < tabs.getChildNum(); i++) {
			if (text.equals(((com.hz.gui.GLabel) tabs.getJavaChild(i)).getText())) {
				return (com.hz.gui.GLabel) tabs.getJavaChild(i);
			}
		}
		throw new AssertionError("no tab " + text);
	}

	/**
	 * The enchant tab's absorbing, then enchant items of the enchant shop: one enchants the sword,
	 * one goes on an enchant stall.
	 */
	@Test
	public void theEnchantTabFromLevelTwentyAbsorbsEquipmentForPoints() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item robe = me.bag.getItem(31);
		// the server opened enchanting at entry; below level 20 the bag has no enchant tab
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		assertTrue(!bagTab("Phụ Ma").isShow());
		UIHandler.closeAllUI();
		levelUpWithPill(d);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && bagTab("Phụ Ma").isShow(), 10000));
		tap(d, bagTab("Phụ Ma"));
		assertTrue(d.waitFor(() -> "Hấp thụ trang bị".equals(((com.hz.gui.GLabel) widget(43)).getText()), 10000));
		// the robe (bag slot 31) goes into the list to absorb; the label shows what it gives
		GWidget slot = ((GWindow) widget(34)).getJavaChild(1);
		tap(d, slot);
		tap(d, slot);
		assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(0).getObj() == robe, 10000));
		tap(d, widget(43));
		assertTrue(d.waitFor(() -> top() == 15, 10000));
		String preview = GameDriver.textOf(UIHandler.getTopUI().getFrameContainer());
		// 10 points for the robe (grade 1), after the client's colour mark
		assertTrue(preview, preview.contains("Điểm Phụ Ma/cc45712" + 10 + "/p"));
		// absorbed: the robe leaves the bag, its points are the character's
		choice(d, 0);
		assertTrue(d.waitFor(() -> ShopJobsTest.alertText() != null
				&& ShopJobsTest.alertText().startsWith("Hấp thụ thành công!"), 10000));
		assertNull(me.bag.getItem(31));
		assertEquals(10, me.getEnchantValue());
		// the enchant shop makes an enchant item for 50; it takes the robe's slot
		d.closeAll();
		int money3 = me.money3;
		ShopJobsTest.talkTo(d, 10, 13, "Shop VP Phụ Ma");
		compose(d);
		ShopJobsTest.alert(d, "Nhận được vật phẩm mới");
		assertEquals(money3 - 50, me.money3);
		com.hz.core.Item charm = me.bag.getItem(31);
		assertEquals(181, charm.power1);
		// used from the bag, it lists the bag's equipment: the sword, which a second tap enchants
		d.closeAll();
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 31), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(1));
		choose(d, 11104);
		assertTrue(d.waitFor(() -> top() == 168, 10000));
		GWidget row = ((GWindow) widget(20102)).getJavaChild(0);
		assertEquals(me.bag.getItem(30), row.getObj());
		assertEquals("Kiếm gỗ", GameDriver.drawnText(((com.hz.gui.GContainer) row).getJavaChildByEvent(918)));
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		ShopJobsTest.alert(d, "Phụ ma trang bị thành công!");
		// the item's powers are the sword's enchant, for 5 of the points
		assertEquals(58, me.bag.getItem(30).enchantPower1);
		assertEquals(5, me.bag.getItem(30).enchantPowerValue2);
		assertEquals(5, me.getEnchantValue());
		assertEquals(0, me.bag.getItemNumByID(6001));
		// a second one goes up on an enchant stall, the kind the stall tab's menu chooses
		d.closeAll();
		ShopJobsTest.talkTo(d, 10, 13, "Shop VP Phụ Ma");
		compose(d);
		ShopJobsTest.alert(d, "Nhận được vật phẩm mới");
		d.closeAll();
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		ShopJobsTest.tab(d, com.hz.main.GameText.getText(117));
		assertTrue(d.waitFor(() -> "Sạp Thường".equals(((com.hz.gui.GLabel) widget(11357)).getText()), 10000));
		d.tapWidget(11356);
		d.choose(d.option("Sạp Phụ Ma"));
		assertTrue(d.waitFor(() -> top() == 2 && "Sạp Phụ Ma".equals(((com.hz.gui.GLabel) widget(11357)).getText()), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(1));
		choose(d, 11107);
		d.form("40");
		assertTrue(d.waitFor(() -> GameWorld.shopList != null && GameWorld.shopList.size() == 1, 10000));
		d.tapWidget(43);
		d.form();
		ShopJobsTest.alert(d, "Bày sạp phụ ma thành công!");
		assertEquals(1, me.getShoptype());
		// nothing sold yet: the record is empty, and closed the stall took no points
		d.tapWidget(38);
		ShopJobsTest.alert(d, "Vật phẩm tiệm của mi vẫn chưa bán");
		d.tapWidget(43);
		ShopJobsTest.alert(d, "Thời gian bày hàng không bán được vật phẩm");
		assertTrue(!me.isShopMode());
	}

	/** Taps a slot of window 34 or 41 twice, until the decompose slots (41) show obj at index at. */
	static void decomposeSlot(GameDriver d, GWidget slot, int at, Object obj) {
		tap(d, slot);
		tap(d, slot);
		assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(at).getObj() == obj, 10000));
	}

	@Test
	public void equipmentIsDecomposedOnTheBagsTabFromLevelTwenty() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item sword = me.bag.getItem(30);
		com.hz.core.Item robe = me.bag.getItem(31);
		levelUpWithPill(d);
		int money3 = me.money3;
		menu(d, 11208);
		String tab = com.hz.main.GameText.getText(159);
		assertTrue(d.waitFor(() -> top() == 2 && bagTab(tab).isShow(), 10000));
		tap(d, bagTab(tab));
		assertTrue(d.waitFor(() -> com.hz.main.GameText.getText(160).equals(((com.hz.gui.GLabel) widget(43)).getText()), 10000));
		// nothing in the slots yet
		tap(d, widget(43));
		ShopJobsTest.alert(d, "Hãy đặt trang bị cần phân giải vào ô phân giải!");
		// the sword and the robe go into the slots, the robe comes out again
		decomposeSlot(d, ((GWindow) widget(34)).getJavaChild(0), 0, sword);
		decomposeSlot(d, ((GWindow) widget(34)).getJavaChild(1), 1, robe);
		decomposeSlot(d, ((GWindow) widget(41)).getJavaChild(1), 1, null);
		tap(d, widget(43));
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 25, 10000));
		choice(d, 0);
		ShopJobsTest.alert(d, "Phân giải thành công");
		// the sword left the bag for half its price (20) and gave a ruby
		assertNull(me.bag.getItem(30));
		assertEquals(robe, me.bag.getItem(31));
		assertEquals(3, me.bag.getItemNumByID(3001));
		assertEquals(money3 - 10, me.money3);
		assertNull(((GWindow) widget(41)).getJavaChild(0).getObj());
	}

	@Test
	public void anItemIsDroppedAfterConfirmation() {
		Player me = GameWorld.myPlayer;
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(3));
		choose(d, 11101);
		// a no keeps the gem, a yes drops it
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(3);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		assertEquals(3001, me.bag.getItem(33).id);
		// the bag redraws after the menu closes: wait for the gem's slot to show it again
		assertTrue(d.waitFor(() -> ((GWindow) widget(34)).getJavaChild(3).getObj() == me.bag.getItem(33), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(3));
		choose(d, 11101);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.bag.getItem(33) == null, 10000));
	}

	/** Taps a row, and once more if the first tap only focused it. */
	static void tapUntil(GameDriver d, GWidget row, java.util.function.BooleanSupplier shown) {
		tap(d, row);
		if (!d.waitFor(shown, 2000)) {
			tap(d, row);
		}
		assertTrue(d.waitFor(shown, 10000));
	}

	/** Taps the choice of a message window (layout 15, window 2) at this row. */
	static void choice(GameDriver d, int row) {
		assertTrue(d.waitFor(() -> top() == 15 && ((GWindow) widget(2)).getChildNum() > row, 10000));
		tap(d, ((GWindow) widget(2)).getJavaChild(row));
	}

	@Test
	public void gemsAreInlaidIntoAWeaponFromTheBag() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item sword = me.bag.getItem(30);
		com.hz.core.Item ruby = me.bag.getItem(33);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(0));
		choose(d, 11100);
		inlayTwoRubies(d, sword);
		assertEquals(0, ruby.quantity);
		assertNull(me.bag.getItem(33));
		// at 20 the gems can be changed (row 1), but the bag holds none to change to
		assertTrue(d.waitFor(() -> top() == 15 && ((GWindow) widget(2)).getChildNum() == 2, 10000));
		choice(d, 1);
		ShopJobsTest.alert(d, "Trong túi không có bảo thạch");
	}

	/** In the sword's inlay menu (open), rows 0 cancel and 1 the rubies: inlays both rubies. */
	static void inlayTwoRubies(GameDriver d, com.hz.core.Item sword) {
		choice(d, 1);
		assertTrue(d.waitFor(() -> sword.attachDone == 1, 10000));
		assertEquals(10, sword.attachValue);
		choice(d, 1);
		assertTrue(d.waitFor(() -> sword.attachDone == 2, 10000));
		assertEquals(20, sword.attachValue);
	}

	@Test
	public void aWeaponGainsAStarForATicketFromTheGrocer() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item sword = me.bag.getItem(30);
		assertEquals(0, sword.star);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(0));
		choose(d, 11190);
		// no ticket: the grocer that sells them is offered, and yes opens its shop
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> top() == 42, 10000));
		// the ticket is on the second page of the grocer's goods
		d.tapWidget(903);
		assertTrue(d.waitFor(() -> ((GWindow) widget(4212)).getJavaChild(0).getObj() instanceof com.hz.core.Item
				&& ((com.hz.core.Item) ((GWindow) widget(4212)).getJavaChild(0).getObj()).id == 40021, 10000));
		tap(d, ShopJobsTest.goods(40021));
		d.tapWidget(4211);
		ShopJobsTest.alert(d, "Mua thành công");
		assertEquals(1, me.bag.getItemNumByID(40021));
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top() != 42, 10000));
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 30), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(0));
		choose(d, 11190);
		// the first star never fails: the ticket is spent, the sword hits harder, the next star is told
		assertTrue(d.waitFor(() -> sword.star == 1, 10000));
		assertEquals(0, me.bag.getItemNumByID(40021));
		assertEquals(10, sword.atkMax);
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 75, 10000));
		// its Thăng sao tries the next star: no ticket is left, so the grocer is offered again
		choice(d, 1);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
	}

	/** Buys one of each goods at the NPC of this place and topic, turning its pages (903) to them. */
	static void buy(GameDriver d, int gx, int gy, String topic, int... ids) {
		ShopJobsTest.talkTo(d, gx, gy, topic);
		assertTrue(d.waitFor(() -> top() == 42 && ((GWindow) widget(4212)).getJavaChild(0).getObj() != null, 10000));
		for (int id : ids) {
			for (int i = 0; i < 4 && !d.waitFor(() -> hasGoods(id), 3000); i++) {
				d.tapWidget(903);
			}
			tap(d, ShopJobsTest.goods(id));
			d.tapWidget(4211);
			ShopJobsTest.alert(d, "Mua thành công");
		}
		UIHandler.closeAllUI();
		assertTrue(d.waitFor(() -> top() == -1, 5000));
	}

	private static boolean hasGoods(int id) {
		GWindow rows = (GWindow) widget(4212);
		for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof com.hz.core.Item && ((com.hz.core.Item) o).id == id) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aFormationBookFromTheGrocerTeachesItsFormation() {
		Player me = GameWorld.myPlayer;
		buy(d, 15, 13, "Mua bán vật phẩm", 5301);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 34), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(4));
		choose(d, 11104);
		ShopJobsTest.alert(d, "Học trận thành công");
		assertEquals(0, me.bag.getItemNumByID(5301));
		// the skill tab of the info screen lists it after the formation the character knew
		UIHandler.closeAllUI();
		world(d, 922);
		assertTrue(d.waitFor(() -> top() == 3, 10000));
		tap(d, ((GWindow) widget(2)).getJavaChild(2));
		assertTrue(d.waitFor(() -> widget(38) != null && ((GWindow) widget(38)).getChildNum() > 2, 10000));
		assertEquals("Trận Nhạn Hành", ((Skill) ((GWindow) widget(38)).getJavaChild(2).getObj()).name);
	}

	@Test
	public void aSkillBookTheColourBoxAndATransformationCardAreUsedTheirOwnWay() {
		Player me = GameWorld.myPlayer;
		buy(d, 15, 13, "Mua bán vật phẩm", 5302, 5304, 5305);
		// the skill book, from the item list, teaches Hồi khí for its SP
		menu(d, 11201);
		assertTrue(d.waitFor(() -> top() == 35, 10000));
		tap(d, rowOf((GWindow) widget(5), me.bag.getItem(34)));
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.alert().contains("Hồi khí"));
		assertEquals(1, me.getSkillByID(102).level);
		assertEquals(20, me.sp);
		assertNull(me.bag.getItem(34));
		UIHandler.closeAllUI();
		// the colour box shows the reward of each day it is held; opened, it gives the first day's
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 35), 10000));
		openItem(d, slotOf(34, 35));
		choose(d, 11104);
		assertTrue(d.waitFor(() -> top() == 171, 10000));
		assertTrue(((com.hz.gui.GTextArea) widget(17102)).getText().contains("1/7"));
		com.hz.core.Item box = me.bag.getItem(35);
		d.tapWidget(17109);
		assertTrue(d.alert().contains("Bình máu nhỏ"));
		assertEquals(15, me.bag.getItem(32).quantity);
		assertNull(me.bag.getItem(35));
		// the bag it was opened from no longer draws it
		assertTrue(d.waitFor(() -> {
			GWindow bag = (GWindow) widget(34);
			for (int i = 0; top() == 2 && i < bag.getChildNum(); i++) {
				if (bag.getJavaChild(i).getObj() == box) {
					return false;
				}
			}
			return top() == 2;
		}, 10000));
		// the transformation card, confirmed, transforms the player
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 36), 10000));
		openItem(d, slotOf(34, 36));
		choose(d, 11104);
		// a tap the busy game let go by is tapped again
		for (int i = 0; i < 2 && !d.waitFor(() -> top() == 14, 8000) && top() == 4; i++) {
			choose(d, 11104);
		}
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.playerTurnMonster != null, 10000));
		assertEquals("Hổ", me.playerTurnMonster.name);
		assertNull(me.bag.getItem(36));
		// the world panel's "Hiệu ứng" shows the card and its time left, counting down while
		// open; its second entry ends the card
		UIHandler.closeAllUI();
		GWidget effects = WorldPanel.gameworldPanelUI.getGWidgetByEventType(11284);
		assertTrue(d.waitFor(effects::isShow, 5000));
		tap(d, effects);
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 71, 10000));
		com.hz.gui.GTextArea card = (com.hz.gui.GTextArea) widget(1);
		String shown = card.getText();
		assertTrue(shown, shown.contains("Thẻ Biến Thân") && shown.contains("thời gian còn"));
		assertTrue(d.waitFor(() -> !card.getText().equals(shown), 5000));
		choice(d, 1);
		assertTrue(d.waitFor(() -> me.playerTurnMonster == null, 10000));
	}

	@Test
	public void anUpgradeItemGainsAnAdvanceStarForAStoneFromTheSmith() {
		Player me = GameWorld.myPlayer;
		buy(d, 13, 13, "Mua bán trang bị", 1004, 40026);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 34), 10000));
		com.hz.core.Item sword = me.bag.getItem(34);
		assertTrue(sword.isUpgradeItem);
		openItem(d, ((GWindow) widget(34)).getJavaChild(4));
		choose(d, 11190);
		// an upgrade item chooses the star or the advance star (49); the advance star's window (74)
		// tells the next star, and its button raises it for the stone
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 49, 10000));
		choice(d, 2);
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 74, 10000));
		choice(d, 1);
		assertTrue(d.waitFor(() -> sword.upgradeStar == 1, 10000));
		assertEquals(0, me.bag.getItemNumByID(40026));
		assertEquals(4, sword.powerValue4);
	}

	@Test
	public void aWeaponsGemsAreChangedForFourNewOnes() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item sword = me.bag.getItem(30);
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(0));
		choose(d, 11100);
		inlayTwoRubies(d, sword);
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top() != 2, 10000));
		// a change takes two gems for each inlaid: four rubies from the grocer
		ShopJobsTest.talkTo(d, 15, 13, "Mua bán vật phẩm");
		for (int i = 1; i <= 4; i++) {
			assertTrue(d.waitFor(() -> top() == 42, 10000));
			tap(d, ShopJobsTest.goods(3001));
			d.tapWidget(4211);
			ShopJobsTest.alert(d, "Mua thành công");
		}
		assertEquals(4, me.bag.getItemNumByID(3001));
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top() != 42, 10000));
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 30), 10000));
		openItem(d, ((GWindow) widget(34)).getJavaChild(0));
		choose(d, 11100);
		choice(d, 1);
		// the change menu: row 0 cancels, row 1 the rubies; the cost asked, then a yes
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 50, 10000));
		choice(d, 1);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.bag.getItemNumByID(3001) == 0, 10000));
		ShopJobsTest.alert(d, "Thay bảo thạch thành công");
		assertEquals(2, sword.attachDone);
		assertEquals(1, sword.attachPower);
		assertEquals(20, sword.attachValue);
	}

	/** Opens the robe's identify menu (11099) from the bag and asks for the plain identify. */
	static void identifyRobe(GameDriver d) {
		if (top() != 2) {
			menu(d, 11208);
			assertTrue(d.waitFor(() -> top() == 2, 10000));
		}
		openItem(d, ((GWindow) widget(34)).getJavaChild(1));
		choose(d, 11099);
		choice(d, 1);
	}

	@Test
	public void anItemIsIdentifiedForMoneyWithoutAScroll() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item robe = me.bag.getItem(31);
		assertTrue(robe.isIdentifyItem());
		// the bag holds no identify scroll: the server offers to identify for money; a no keeps it
		identifyRobe(d);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(3);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		assertEquals(0, robe.power1);
		identifyRobe(d);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> robe.power1 == 23, 10000));
		assertEquals(3, robe.powerValue1);
		// the result is shown with the offer to identify again
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 17, 10000));
		// the bag under it shows the silver the identify left
		assertEquals(990, me.money3);
		assertEquals("990", GameDriver.drawnText(UIHandler.getTopUI().getParent().getGWidgetByEventType(909)));
	}

	/** Asks the compose shop (201) to make its focused recipe, and says yes. */
	static void compose(GameDriver d) {
		compose(d, -1);
	}

	/** As compose; with several of the recipe's items in the bag, the one of this row of their menu (27). */
	static void compose(GameDriver d, int row) {
		assertTrue(d.waitFor(() -> top() == 201, 10000));
		d.tapWidget(11183);
		choice(d, 0);
		if (row >= 0) {
			assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 27, 10000));
			choice(d, row);
		}
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
	}

	/** The result window of a combine (layout 15, subtype 28), with this text in it. */
	static void combined(GameDriver d, String text) {
		assertTrue(d.waitFor(() -> top() == 15 && UIHandler.getTopUI().getSubType() == 28
				&& GameDriver.textOf(UIHandler.getTopUI().getFrameContainer()).contains(text), 10000));
	}

	@Test
	public void aSwordIsForgedOfTwoRubiesAtTheComposeShop() {
		Player me = GameWorld.myPlayer;
		ShopJobsTest.talkTo(d, 14, 7, "Hợp thành");
		assertTrue(d.waitFor(() -> top() == 201, 10000));
		compose(d);
		// the sword takes the slot the rubies left; a combined equipment may be combined on
		assertTrue(d.waitFor(() -> me.bag.getItem(33) != null, 10000));
		com.hz.core.Item sword = me.bag.getItem(33);
		assertEquals(1001, sword.id);
		combined(d, sword.skillDesc);
		assertEquals(0, me.bag.getItemNumByID(3001));
		assertEquals(990, me.money3);
		// it continues: the sword's attributes and skill are drawn anew and shown
		choice(d, 0);
		assertTrue(d.waitFor(() -> me.bag.getItem(33) != sword, 10000));
		com.hz.core.Item drawn = me.bag.getItem(33);
		assertTrue(drawn.power1 != sword.power1 && !drawn.skillDesc.equals(sword.skillDesc));
		combined(d, drawn.skillDesc);
		choice(d, 1);
		assertTrue(d.waitFor(() -> top() == 201, 10000));
		// the rubies are used up: the server refuses the next one (the first sword's, a new sword)
		compose(d, 0);
		ShopJobsTest.alert(d, "Không đủ Đá đỏ");
		assertEquals(990, me.money3);
		assertEquals(2, me.bag.getItemNumByID(1001));
		// with two rubies more the combined sword (the second) shows new attributes beside its own;
		// the skill alone is taken
		d.closeAll();
		buy(d, 15, 13, "Mua bán vật phẩm", 3001, 3001);
		ShopJobsTest.talkTo(d, 14, 7, "Hợp thành");
		compose(d, 1);
		combined(d, "Kĩ năng hợp thành:");
		assertEquals("Chỉ thay kĩ năng", ((com.hz.gui.GLabel) ((GWindow) widget(2)).getJavaChild(3)).getText());
		choice(d, 3);
		assertTrue(d.waitFor(() -> me.bag.getItem(33) != drawn, 10000));
		assertEquals(drawn.power1, me.bag.getItem(33).power1);
		assertTrue(!drawn.skillDesc.equals(me.bag.getItem(33).skillDesc));
		combined(d, me.bag.getItem(33).skillDesc);
	}

	/** Refines once at the furnace (screen 128) with its cost label (window 12811) chosen. */
	static void refine(GameDriver d, int money3) {
		assertTrue(d.waitFor(() -> top() == 128, 10000));
		d.tapWidget(12809);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.money3 == money3, 10000));
	}

	@Test
	public void theFurnaceRefinesIntoAnItemAndListsWhatItMakes() {
		Player me = GameWorld.myPlayer;
		ShopJobsTest.talkTo(d, 12, 13, "Lò luyện");
		assertTrue(d.waitFor(() -> top() == 128, 10000));
		assertEquals("100Bạc", ((com.hz.gui.GLabel) ((GWindow) widget(12811)).getJavaChild(0)).getText());
		// the first refine asks before it pays
		d.tapWidget(12809);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.money3 == 900, 10000));
		assertTrue(d.waitFor(() -> "1/3".equals(((com.hz.gui.GLabel) widget(12802)).getText()), 10000));
		refine(d, 800);
		refine(d, 700);
		// the third refine makes the sword into the first free bag slot
		ShopJobsTest.alert(d, "Luyện được Kiếm gỗ");
		assertEquals(1001, me.bag.getItem(34).id);
		assertEquals("0/3", ((com.hz.gui.GLabel) widget(12802)).getText());
		assertEquals("3/5", ((com.hz.gui.GLabel) widget(12801)).getText());
		// the furnace's items by level, each one's info on a tap
		d.tapWidget(12807);
		assertTrue(d.waitFor(() -> top() == 129, 10000));
		GWindow levels = (GWindow) widget(12901);
		assertEquals(2, levels.getChildNum());
		GWidget level1 = levels.getJavaChild(0);
		assertEquals(1003, ((com.hz.core.Item) ((com.hz.gui.GContainer) level1).getJavaChildByEvent(12905).getObj()).id);
		tapUntil(d, level1, () -> ShopJobsTest.alertText() != null);
		String told = ShopJobsTest.alertText();
		assertTrue(told, told.contains("Kiếm gỗ") && told.contains("Mũ vải") && !told.contains("Áo vải"));
	}

	@Test
	public void aFurnaceMasterIsNotOpenedWithoutEnoughGold() {
		Player me = GameWorld.myPlayer;
		ShopJobsTest.talkTo(d, 12, 13, "Lò luyện");
		assertTrue(d.waitFor(() -> top() == 128, 10000));
		com.hz.core.Furnace furnace = UIHandler.getTopUI().getUIObject().getFurnace();
		GWidget master = ((GWindow) widget(12812)).getJavaChild(0);
		tapUntil(d, master, () -> top() == 15);
		// the master's menu offers to open one at random for gold; the player has none
		choice(d, 1);
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> top() == 14 && widget(1) instanceof com.hz.gui.GTextArea
				&& ((com.hz.gui.GTextArea) widget(1)).getText().startsWith("KNB không đủ, cần 30"), 10000));
		d.tapWidget(3);
		assertTrue(d.waitFor(() -> top() == 128, 10000));
		assertEquals(0, me.money1);
		assertTrue(!((com.hz.core.Craftsman) furnace.vCraftsman.elementAt(0)).isOpen);
	}

	@Test
	public void theBagIsTidiedAsTheServerHoldsIt() {
		Player me = GameWorld.myPlayer;
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		// the robe goes on: slot 31 is left empty until the bag is tidied
		openItem(d, ((GWindow) widget(34)).getJavaChild(1));
		choose(d, 11096);
		assertTrue(d.waitFor(() -> me.bag.getItem(31) == null, 10000));
		com.hz.core.Item before = me.bag.getItem(30);
		d.tapWidget(38);
		assertTrue(d.waitFor(() -> me.bag.getItem(30) != before, 10000));
		assertEquals(1002, me.bag.getItem(5).id);
		assertEquals(1001, me.bag.getItem(30).id);
		assertEquals(2001, me.bag.getItem(31).id);
		assertEquals(3001, me.bag.getItem(32).id);
		assertNull(me.bag.getItem(33));
		// 30 caps from the smith (4210 buys 30) fill the first page after tidying, and the label
		// names what the focused first slot holds now
		UIHandler.closeAllUI();
		ShopJobsTest.talkTo(d, 13, 13, "Mua bán trang bị");
		assertTrue(d.waitFor(() -> top() == 42 && hasGoods(1003), 10000));
		tap(d, ShopJobsTest.goods(1003));
		d.tapWidget(4210);
		ShopJobsTest.alert(d, "Mua thành công");
		UIHandler.closeAllUI();
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 10000));
		d.tapWidget(38);
		assertTrue(d.waitFor(() -> me.bag.getItem(60) != null, 10000));
		assertTrue(d.waitFor(() -> GameDriver.drawnText(widget(31)).startsWith("Mũ vải"), 5000));
		// page 2 (window 32) shows slots 60 on, and a potion there is used
		tap(d, ((GWindow) widget(32)).getJavaChild(1));
		assertTrue(d.waitFor(() -> shows(34, 60), 5000));
		com.hz.core.Item potion = (com.hz.core.Item) com.hz.core.PlayerBag.getBagItemByID(me, 2001).elementAt(0);
		int potions = potion.quantity;
		openItem(d, rowOf((GWindow) widget(34), potion));
		choose(d, 11104);
		assertTrue(d.waitFor(() -> potion.quantity < potions, 10000));
		// back on page 1 the grid is dragged up to its fourth row, whose cap is worn
		UIHandler.closeAllUI();
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && shows(34, 52), 10000));
		GWidget cap = ((GWindow) widget(34)).getJavaChild(22);
		com.hz.core.Item worn = (com.hz.core.Item) cap.getObj();
		d.drag(160, 190, 160, 120);
		openItem(d, cap);
		choose(d, 11096);
		assertTrue(d.waitFor(() -> me.bag.getItem(52) != worn, 10000));
		// page 2, turned after the drag, shows from its first row
		tap(d, ((GWindow) widget(32)).getJavaChild(1));
		assertTrue(d.waitFor(() -> shows(34, 60) && slotOf(34, 60).getAbsY() >= widget(34).getAbsY(), 5000));
		// the storage's page 2 shows them too, and the first of them is stored
		UIHandler.closeAllUI();
		ShopJobsTest.talkTo(d, 8, 12, "Mở kho");
		assertTrue(d.waitFor(() -> top() == 95, 10000));
		tap(d, ((GWindow) widget(32)).getJavaChild(1));
		assertTrue(d.waitFor(() -> shows(34, 60), 5000));
		com.hz.core.Item first = me.bag.getItem(60);
		GWidget slot = slotOf(34, 60);
		tap(d, slot);
		tap(d, slot);
		assertTrue(d.waitFor(() -> me.bag.getItem(60) != first, 10000));
	}

	/** The skill row of the teacher's list (window 3601) for this skill id. */
	static GWidget skillRow(int id) {
		GWindow rows = (GWindow) widget(3601);
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof Skill && ((Skill) o).id == id) {
				return rows.getJavaChild(i);
			}
		}
		throw new AssertionError("no skill " + id);
	}

	/** What the teacher's row of this skill shows of the character's level (3610, level/price kind). */
	static String shownLevel(int id) {
		return GameDriver.drawnText(((com.hz.gui.GContainer) skillRow(id)).getJavaChildByEvent(3610));
	}

	@Test
	public void aSkillIsLearntLevelledUpAndSetForAutoBattle() {
		Player me = GameWorld.myPlayer;
		assertEquals(30, me.sp);
		ShopJobsTest.talkTo(d, 12, 11, "Học kĩ năng");
		// the first visit to a teacher tells what skills give
		ShopJobsTest.alert(d, "Có thể học kỹ năng");
		assertEquals(36, top());
		tap(d, skillRow(101));
		d.tapWidget(11021);
		assertTrue(d.waitFor(() -> me.getSkillLevelByID(101) == 1, 10000));
		assertEquals(20, me.sp);
		assertEquals(950, me.money3);
		// the row now offers the next level
		d.waitFor(() -> top() == 36, 10000);
		assertTrue(d.waitFor(() -> shownLevel(101).startsWith("1/"), 10000));
		tap(d, skillRow(101));
		d.tapWidget(11021);
		assertTrue(d.waitFor(() -> me.getSkillLevelByID(101) == 2, 10000));
		assertEquals(0, me.sp);
		assertEquals(850, me.money3);
		d.waitFor(() -> top() == 36, 10000);
		assertTrue(d.waitFor(() -> shownLevel(101).startsWith("2/"), 10000));
		// forgetting one level gives its SP back; the row shows level 1 and learns level 2 again
		tap(d, skillRow(101));
		d.tapWidget(11020);
		d.choose(d.option("Hủy 1 cấp "));
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> me.getSkillLevelByID(101) == 1, 10000));
		d.closeTop();
		assertTrue(d.waitFor(() -> top() == 36 && shownLevel(101).startsWith("1/"), 10000));
		tap(d, skillRow(101));
		d.tapWidget(11021);
		assertTrue(d.waitFor(() -> me.getSkillLevelByID(101) == 2 && shownLevel(101).startsWith("2/"), 10000));
		d.waitFor(() -> top() == 36, 10000);
		tap(d, skillRow(101));
		d.tapWidget(11022);
		assertTrue(d.waitFor(() -> me.isAutoSkill(101) >= 0, 10000));
	}

	/** Whether a window (storage 9502 or bag 34) shows the item at this bag position. */
	static boolean shows(int window, int pos) {
		GWidget w = widget(window);
		Object item = GameWorld.myPlayer.bag.getItem(pos);
		for (int i = 0; item != null && w instanceof GWindow && i < ((GWindow) w).getChildNum(); i++) {
			if (((GWindow) w).getJavaChild(i).getObj() == item) {
				return true;
			}
		}
		return false;
	}

	/** The slot of a window (storage 9502 or bag 34) holding the item at this bag position. */
	static GWidget slotOf(int window, int pos) {
		return rowOf((GWindow) widget(window), GameWorld.myPlayer.bag.getItem(pos));
	}

	@Test
	public void itemsAreTakenFromAndPutIntoTheStorage() {
		Player me = GameWorld.myPlayer;
		ShopJobsTest.talkTo(d, 8, 12, "Mở kho");
		assertTrue(d.waitFor(() -> top() == 95 && shows(9502, 90), 10000));
		assertEquals(2002, me.bag.getItem(90).id);
		GWidget stored = slotOf(9502, 90);
		tap(d, stored);
		tap(d, stored);
		assertTrue(d.waitFor(() -> me.bag.getItem(90) == null, 10000));
		assertEquals(2002, me.bag.getItem(34).id);
		// the screen redraws after the move: wait for the potion in the bag's slots
		assertTrue(d.waitFor(() -> shows(34, 34) && shows(34, 33), 10000));
		GWidget ruby = slotOf(34, 33);
		tap(d, ruby);
		tap(d, ruby);
		assertTrue(d.waitFor(() -> me.bag.getItem(33) == null, 10000));
		assertEquals(3001, me.bag.getItem(90).id);
		// the storage as the server holds it comes back when it is opened again
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top() != 95, 10000));
		ShopJobsTest.talkTo(d, 8, 12, "Mở kho");
		assertTrue(d.waitFor(() -> top() == 95 && shows(9502, 90), 10000));
		assertEquals(3001, ((com.hz.core.Item) ((GWindow) widget(9502)).getJavaChild(0).getObj()).id);
	}

	@Test
	public void theVipStorageOffersVipToAPlayerWithout() {
		ShopJobsTest.talkTo(d, 8, 8, "Mở kho VIP");
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(3);
		assertTrue(d.waitFor(() -> top() != 14, 10000));
		assertTrue(top() != 95);
	}

	@Test
	public void theRepairerMendsTheWornEquipment() {
		Player me = GameWorld.myPlayer;
		com.hz.core.Item cap = me.bag.getItem(7);
		ShopJobsTest.talkTo(d, 11, 12, "Sửa trang bị");
		assertTrue(d.waitFor(() -> top() == 14, 10000));
		d.tapWidget(2);
		ShopJobsTest.alert(d, "Sửa mọi trang");
		assertEquals(cap.durMax, cap.durability);
		assertEquals(1000, me.money3);
	}
}
