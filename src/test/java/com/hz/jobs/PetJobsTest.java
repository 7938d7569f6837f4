package com.hz.jobs;

import static com.hz.jobs.ItemJobsTest.choice;
import static com.hz.jobs.ItemJobsTest.menu;
import static com.hz.jobs.ItemJobsTest.tap;
import static com.hz.jobs.ItemJobsTest.top;
import static com.hz.jobs.ItemJobsTest.widget;
import static com.hz.jobs.ShopJobsTest.alert;
import static com.hz.jobs.ShopJobsTest.label;
import static com.hz.jobs.ShopJobsTest.talkTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.Mercenary;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;

/**
 * Pet, mercenary and mount jobs, from PipActivity through the stand-in: mercenaries are hired at
 * the mercenary shop, listed (also by the pet menu while there is no pet), sent to fight and
 * dismissed.
 */
@RunWith(MidpTestRunner.class)
public class PetJobsTest {

	@Rule
	public TestName test = new TestName();

	private GameDriver d;

	/** The id the client gives every pet item (Item.fromBytesAtts2), the grocer's pet among them. */
	private static final int PET = 24;

	@Before
	public void enter() throws Exception {
		d = new GameDriver();
		d.start();
		// the pet tests' character buys what it needs at the grocer: a pet (slot 34), pet food
		// (two in 35) or the pet and mount boxes (34, 35)
		if (test.getMethodName().startsWith("aFedPet")) {
			d.enterWorld("pet5", "123456", "Fed");
			ItemJobsTest.buy(d, 15, 13, "Mua bán vật phẩm", PET, 5401, 5401);
		} else if (test.getMethodName().startsWith("aBox")) {
			d.enterWorld("pet4", "123456", "Boxer");
			ItemJobsTest.buy(d, 15, 13, "Mua bán vật phẩm", 5201, 5202);
		} else if (test.getMethodName().startsWith("aPet")) {
			d.enterWorld("pet2", "123456", "Petty");
			ItemJobsTest.buy(d, 15, 13, "Mua bán vật phẩm", PET);
		} else {
			d.enterWorld("pet", "123456", "Petra");
		}
	}

	@After
	public void stop() {
		d.stop();
	}

	/** The first row of the mercenary list (61), after the list is filled. */
	private GContainer firstRow() {
		assertTrue(d.waitFor(() -> top() == 61, 5000));
		return (GContainer) ((GWindow) widget(6101)).getJavaChild(0);
	}

	/** Opens the info screen (62) of a list row: the first tap chooses the row, the second opens it. */
	private void open(GContainer row) {
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 62, 5000));
	}

	/** Taps the entry of the info screen's menu (window 59) with this text. */
	private void choose(String text) {
		GLabel entry = label(widget(59), text);
		assertNotNull("no menu entry " + text, entry);
		// where the window draws it (a scrolled window moves its entries' content)
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((entry.getXX() + entry.getW() / 2) * zoom), Math.round((entry.getYY() + entry.getH() / 2) * zoom));
	}

	@Test
	public void aMercenaryIsHiredSentToFightAndDismissed() {
		Player me = GameWorld.myPlayer;
		// the pet menu lists pets and mercenaries: a new character has neither
		menu(d, 11203);
		alert(d, "Bạn chưa có trân thú hoặc dụng binh!");
		talkTo(d, 6, 13, "Thuê dụng binh");
		GContainer row = firstRow();
		Mercenary offered = (Mercenary) row.getObj();
		assertEquals("Kiếm khách", offered.getName());
		assertEquals(100, offered.money3);
		assertEquals("Kiếm khách", ((GLabel) row.getJavaChildByEvent(30001)).getText());
		open(row);
		// its detail was fetched (15504) before the info screen opened
		assertTrue(offered.isTabStatus(16));
		assertEquals("Đánh cận chiến", offered.getInfo());
		assertTrue(GameDriver.drawnText(widget(1)).startsWith("Kiếm khách Lv 5"));
		attributesAndBack();
		choose("Thuê");
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		alert(d, "Thuê thành công");
		assertEquals(900, me.money3);
		// the same mercenary is not hired twice: the server says why
		choose("Thuê");
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		alert(d, "Bạn đã thuê dụng binh này rồi!");
		assertEquals(900, me.money3);

		UIHandler.closeAllUI();
		// the pet menu, without a pet, lists the mercenaries too
		menu(d, 11203);
		assertEquals("Kiếm khách", ((Mercenary) firstRow().getObj()).getName());
		UIHandler.closeAllUI();
		menu(d, 11213);
		row = firstRow();
		Mercenary mine = (Mercenary) row.getObj();
		assertEquals("Kiếm khách", mine.getName());
		assertEquals("Đang nghỉ ", ((GLabel) row.getJavaChildByEvent(30025)).getText());
		open(row);
		attributesAndBack();
		choose("Chiến");
		assertTrue(d.waitFor(() -> me.getMercenaryById(mine.groupId) != null, 5000));
		assertNotNull(label(widget(59), "Nghỉ"));
		choose("Không thuê");
		assertTrue(d.waitFor(() -> top() != 62, 5000));
		assertNull(me.getMercenaryById(mine.groupId));
		// the server lists it no more: the list under the details shows it gone
		assertTrue(d.waitFor(() -> top() == 61 && ((GWindow) widget(6101)).getJavaChild(0).getObj() == null, 5000));
	}

	/** The info screen's attribute tab lists the mercenary's attributes; then its base tab comes back. */
	private void attributesAndBack() {
		tap(d, ((GWindow) widget(2)).getJavaChild(1));
		assertTrue(d.waitFor(() -> label(widget(35), "Tốc Độ Ra Đòn") != null, 5000));
		tap(d, ((GWindow) widget(2)).getJavaChild(0));
		assertTrue(d.waitFor(() -> widget(59).getParent() != null && widget(35).getParent() == null, 5000));
	}

	/** The pet tab's first row (no active pet: the pet menu lists mercenaries until the tab is chosen). */
	private GContainer petRow() {
		menu(d, 11203);
		firstRow();
		tap(d, widget(11203));
		GContainer row = firstRow();
		assertTrue(d.waitFor(() -> row.getObj() instanceof MyPet, 5000));
		return row;
	}

	/** Opens the details of the bag's pet and its items (35, "Đạo cụ"); returns the pet. */
	private MyPet petItems() {
		GContainer row = petRow();
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		choose("Đạo cụ");
		assertTrue(d.waitFor(() -> top() == 35, 5000));
		return (MyPet) row.getObj();
	}

	/** The button of a row's edit buttons (container 30026) with this text. */
	private void press(GContainer row, String text) {
		GLabel button = label(row.getJavaChildByEvent(30026), text);
		assertNotNull("no button " + text, button);
		tap(d, button);
	}

	/** The text of the question (layout 14) on top, or null. */
	private static String question() {
		GWidget text = top() == 14 ? widget(1) : null;
		return text instanceof GTextArea ? ((GTextArea) text).getText() : null;
	}

	@Test
	public void aPetInTheBagIsListedAndSeen() {
		// no active pet: the pet menu's list, on its pet tab, shows the bag's pets
		GContainer row = petRow();
		MyPet pet = (MyPet) row.getObj();
		assertEquals("Tiểu hổ", pet.getName());
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		// a resting pet of one's own can be sent to fight or released
		assertNotNull(label(widget(59), "Chiến"));
		assertNotNull(label(widget(59), "P.sinh"));
		// its tabs (window 2): the attributes, then the skills with the pet's skill points
		tap(d, ((GWindow) widget(2)).getJavaChild(1));
		assertTrue(d.waitFor(() -> label(widget(35), "Lực Chém") != null, 5000));
		tap(d, ((GWindow) widget(2)).getJavaChild(2));
		assertTrue(d.waitFor(() -> String.valueOf(pet.get(5)).equals(GameDriver.drawnText(widget(21))), 5000));
	}

	@Test
	public void aPetLearnsASkillFromASealBookInItsDetails() {
		Player me = GameWorld.myPlayer;
		ItemJobsTest.buy(d, 15, 13, "Mua bán vật phẩm", 5303);
		// used from the bag, the seal book is refused: a pet's details use it
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2 && ItemJobsTest.shows(34, 35), 10000));
		ItemJobsTest.openItem(d, ItemJobsTest.slotOf(34, 35));
		ItemJobsTest.choose(d, 11104);
		alert(d, "Vào giao diện chi tiết trân thú sử dụng!");
		UIHandler.closeAllUI();
		// the pet's items list it; used, the pet learns Vồ mồi and the book is gone
		MyPet pet = petItems();
		tap(d, ItemJobsTest.rowOf((GWindow) widget(5), me.bag.getItem(35)));
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		assertTrue(d.alert().contains("Vồ mồi"));
		assertEquals(1, pet.getSkillByID(202).level);
		assertNull(me.bag.getItem(35));
	}

	@Test
	public void aPetIsRenamedFromItsRow() {
		Player me = GameWorld.myPlayer;
		GContainer row = petRow();
		// the rename fee is 0 here: the name Form opens at once; a blank name is refused by the server
		press(row, "Sửa");
		assertTrue(d.waitFor(() -> GameForm.currentForm != null, 5000));
		d.text("  ");
		d.command(GameText.getText(23));
		alert(d, "Tên trân thú không được để trống!");
		assertEquals("Tiểu hổ", me.bag.getItem(34).name);
		press(firstRow(), "Sửa");
		assertTrue(d.waitFor(() -> GameForm.currentForm != null, 5000));
		d.text("Mèo con");
		d.command(GameText.getText(23));
		assertTrue(d.waitFor(() -> "Mèo con".equals(me.bag.getItem(34).name), 5000));
		assertTrue(d.waitFor(() -> top() == 61 && "Mèo con".equals(((GLabel) firstRow().getJavaChildByEvent(30001)).getText()), 5000));
		// the pet cost 100 of the 1000, the rename nothing
		assertEquals(900, me.money3);
	}

	@Test
	public void aPetIsSealedIntoASkillBook() {
		Player me = GameWorld.myPlayer;
		GContainer row = petRow();
		press(row, "P.Ấn");
		// row 0 goes back, 1 is the plain seal (100 money3), 2 the dear one (10 money1, which a new
		// character lacks): the client refuses it before asking the server
		choice(d, 2);
		assertTrue(d.waitFor(() -> question() != null && question().startsWith("Phong ấn"), 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> question() != null && question().contains("KNB không đủ"), 5000));
		d.tapWidget(3);
		assertTrue(d.waitFor(() -> top() == 61, 5000));
		assertTrue(me.bag.getItem(34).isPetType());

		press(firstRow(), "P.Ấn");
		choice(d, 1);
		assertTrue(d.waitFor(() -> question() != null && question().startsWith("Phong ấn"), 5000));
		d.tapWidget(2);
		alert(d, "Thành công!");
		// the pet is gone, the book is in its place, the seal is paid (the pet cost 100)
		assertEquals("Sách KN trân thú", me.bag.getItem(34).name);
		assertEquals(800, me.money3);
		assertTrue(d.waitFor(() -> top() == 61 && ((GWindow) widget(6101)).getJavaChild(0).getObj() == null, 5000));
	}

	@Test
	public void aPetInFightIsNotSealed() {
		GContainer row = petRow();
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		choose("Chiến");
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.bag.getItem(1) != null, 5000));
		// the mercenary list's pet tab lists it too; the server refuses to seal it
		UIHandler.closeAllUI();
		menu(d, 11213);
		firstRow();
		tap(d, widget(11203));
		GContainer fighting = firstRow();
		assertTrue(d.waitFor(() -> fighting.getObj() == GameWorld.myPlayer.getPet(), 5000));
		press(fighting, "P.Ấn");
		alert(d, "Trân thú xuất chiến không thể phong ấn!");
		assertTrue(GameWorld.myPlayer.bag.getItem(1).isPetType());
	}

	@Test
	public void aPetIsReleasedButNotWhileItFights() {
		Player me = GameWorld.myPlayer;
		GContainer row = petRow();
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		// no pet food in the bag: the pet's items say so
		choose("Đạo cụ");
		alert(d, "Túi không có đạo cụ có thể dùng!");
		choose("Chiến");
		assertTrue(d.waitFor(() -> me.bag.getItem(1) != null && me.bag.getItem(34) == null, 5000));
		assertTrue(d.waitFor(() -> label(widget(59), "Nghỉ") != null, 5000));
		choose("P.sinh");
		alert(d, "Trân thú xuất chiến không thể phóng sinh!");
		assertTrue(me.bag.getItem(1).isPetType());
		// with a pet in fight the pet menu opens that pet's info at once
		UIHandler.closeAllUI();
		menu(d, 11203);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		assertSame(me.getPet(), UIHandler.getTopUI().getObj());
		choose("Nghỉ");
		assertTrue(d.waitFor(() -> me.bag.getItem(1) == null && me.bag.getItem(34) != null, 5000));
		choose("P.sinh");
		assertTrue(d.waitFor(() -> question() != null && question().startsWith("Mi đồng ý phóng sinh"), 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> top() != 52, 5000));
		assertNull(me.bag.getItem(34));
		// neither pet nor mercenary left: the pet menu says so
		UIHandler.closeAllUI();
		menu(d, 11203);
		alert(d, "Bạn chưa có trân thú hoặc dụng binh!");
	}

	@Test
	public void aPetIsComposedAtThePetShop() {
		Player me = GameWorld.myPlayer;
		talkTo(d, 13, 10, "Hợp thành trân thú");
		assertTrue(d.waitFor(() -> top() == 201, 5000));
		GWindow offers = (GWindow) widget(20102);
		assertTrue(d.waitFor(() -> offers.getJavaChild(0).getObj() instanceof PetComposite, 5000));
		d.tapWidget(11195);
		// row 0 goes back, row 1 is the one way to compose the tiger king: its info opens
		choice(d, 1);
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		assertEquals("Hổ vương", ((MyPet) UIHandler.getTopUI().getObj()).getName());
		choose("Chọn tài liệu");
		assertTrue(d.waitFor(() -> top() == 121, 5000));
		GWidget material = ((GWindow) widget(12101)).getJavaChild(0);
		assertTrue(d.waitFor(() -> material.getObj() instanceof PetComposite, 5000));
		assertEquals("Tiểu hổ", ((PetComposite) material.getObj()).petname);
		// the compose button shows once the one pet needed is chosen
		assertFalse(widget(12106).isShow());
		tap(d, material);
		assertTrue(d.waitFor(() -> widget(12106).isShow(), 5000));
		d.tapWidget(12106);
		assertTrue(d.waitFor(() -> question() != null && question().startsWith("Chọn dùng"), 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> ShopJobsTest.alertText() != null && ShopJobsTest.alertText().contains("Hổ vương"), 5000));
		alert(d, "");
		assertEquals(700, me.money3);
		assertNull(me.bag.getItem(34));
		assertEquals("Hổ vương", me.bag.getItem(35).name);
		// no material pet is left: composing at once is refused with the server's reason
		assertTrue(d.waitFor(() -> top() == 52, 5000));
		choose("Hợp thành ngay");
		alert(d, "Không đủ trân thú tài liệu");
		assertEquals(700, me.money3);
	}

	/** Opens the item menu of a bag slot (30 on) on the bag screen and chooses an operation. */
	private void useBagItem(int pos, int op) {
		UIHandler.closeAllUI();
		menu(d, 11208);
		assertTrue(d.waitFor(() -> top() == 2, 5000));
		ItemJobsTest.openItem(d, ((GWindow) widget(34)).getJavaChild(pos - 30));
		ItemJobsTest.choose(d, op);
	}

	/** Taps a guide's row twice: the second tap takes it. */
	private void take(GWidget row) {
		tap(d, row);
		tap(d, row);
		assertTrue(d.waitFor(() -> ShopJobsTest.alertText() != null, 5000));
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	@Test
	public void aBoxGivesAPetAndAMountThatIsRidden() {
		Player me = GameWorld.myPlayer;
		// the pet box (slot 34) lists its pets (12034); the one taken comes in its place (12032)
		assertEquals("Rương trân thú", me.bag.getItem(34).name);
		useBagItem(34, 11104);
		assertTrue(d.waitFor(() -> top() == 163, 5000));
		take(((GWindow) widget(16301)).getJavaChild(1));
		assertTrue(d.waitFor(() -> "Mèo rừng".equals(me.bag.getItem(34).name), 5000));
		// the mount box (35) likewise (12035, 12033)
		useBagItem(35, 11104);
		assertTrue(d.waitFor(() -> top() == 164, 5000));
		take(((GWindow) widget(16401)).getJavaChild(1));
		assertTrue(d.waitFor(() -> "Ngựa trắng".equals(me.bag.getItem(35).name), 5000));
		// ridden, the mount (transport slot 15) sets the move speed
		assertEquals(6, GameWorld.getSpeed(me));
		useBagItem(35, 11096);
		assertTrue(d.waitFor(() -> me.bag.getItem(15) != null && GameWorld.getSpeed(me) == 12, 5000));
	}

	@Test
	public void aFedPetGrowsAndEvolves() {
		Player me = GameWorld.myPlayer;
		// the bag: the pet (34), the two pet foods bought (35); the pet's items list the food
		MyPet pet = petItems();
		com.hz.core.Item food = me.bag.getItem(35);
		assertEquals(0, pet.exp);
		tap(d, ItemJobsTest.rowOf((GWindow) widget(5), food));
		alert(d, "EXP trân thú +50");
		assertTrue(d.waitFor(() -> top() == 35 && food.quantity == 1 && pet.exp == 50, 5000));
		// the second food reaches the exp max: the pet goes up to level 2, where it evolves; the
		// server's offer of the evolution (11114) comes before the food's reply, whose alert
		// shows over it
		tap(d, ItemJobsTest.rowOf((GWindow) widget(5), food));
		alert(d, "EXP trân thú +50");
		assertTrue(d.waitFor(() -> top() == 165, 5000));
		assertNull(me.bag.getItem(35));
		assertEquals(2, pet.getLevel());
		assertEquals(0, pet.exp);
		assertEquals(200, pet.expMax);
		PetEvolve offer = (PetEvolve) UIHandler.getTopUI().getUIObject().object;
		assertEquals("Tiểu hổ", offer.nowName);
		assertEquals("Hổ vương", offer.petname);
		assertEquals("300Bạc", ((GLabel) widget(16504)).getText());
		d.tapWidget(16507);
		assertTrue(d.waitFor(() -> question() != null && question().startsWith("Tiếp tục cần trả"), 5000));
		d.tapWidget(2);
		alert(d, "Tiến hóa pet thành công!");
		// the pet cost 100, the food 10
		assertEquals(590, me.money3);
		assertEquals("Hổ vương", me.bag.getItem(34).name);
		assertEquals(2, me.bag.getItem(34).grade);
	}
}
