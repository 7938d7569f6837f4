package com.hz.jobs;

import static com.hz.jobs.ItemJobsTest.menu;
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
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

import com.hz.net.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
		assertTrue("alert " + alertText() + " on " + top(), d.waitFor(() -> alertText() != null && alertText().startsWith(text), 5000));
		// a key that comes while the screen is still settling is pressed again
		UIHandler shown = UIHandler.getTopUI();
		for (int i = 0; i < 3 && UIHandler.getTopUI() == shown; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			d.waitFor(() -> UIHandler.getTopUI() != shown, 3000);
		}
		assertTrue(UIHandler.getTopUI() != shown);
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
		// a walk cut short (a loaded machine, another player passing) is taken up again
		for (int i = 0; i < 3 && top() != 46; i++) {
			d.tapCell(gx, gy);
			d.waitFor(() -> top() == 46, 10000);
		}
		assertEquals("the NPC's dialog over " + GameWorld.myPlayer.getGx() + "," + GameWorld.myPlayer.getGy(), 46, top());
		GLabel row = label(UIHandler.getTopUI().getFrameContainer(), topic);
		assertNotNull(row);
		// the dialog's empty reward list lies over the lower part of the choices: the row's top
		d.tapScene(row.getAbsX() + row.getW() / 2, row.getAbsY() + 4);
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
		// with a plain item in the bag the shop's bag tab offers to buy it at once (166)
		UIHandler.closeAllUI();
		ItemJobsTest.buy(d, 15, 13, "Mua bán vật phẩm", 4001);
		talkTo(d, 15, 13, "Mua bán vật phẩm");
		assertTrue(d.waitFor(() -> top() == 42, 5000));
		tab(d, GameText.getText(99));
		assertTrue(d.waitFor(() -> top() == 166, 5000));
		assertEquals("Tổng: 2 Đồng", ((GLabel) widget(16605)).getText());
		d.tapWidget(16606);
		alert(d, "Bán thành công");
		assertEquals(0, me.bag.getItemNumByID(4001));
		assertEquals(1000, me.money3);
	}

	@Test
	public void tooLittleMoneyBuysNothing() {
		Player me = GameWorld.myPlayer;
		talkTo(d, 13, 13, "Mua bán trang bị");
		assertTrue(d.waitFor(() -> top() == 42, 5000));
		// 99 swords at 20 each: the client finds the money short and asks nothing of the server
		tap(d, goods(1001));
		d.tapWidget(4208);
		alert(d, "Bạc không đủ");
		assertEquals(1000, me.money3);
		assertEquals(1, me.bag.getItemNumByID(1001));
	}

	@Test
	public void theComposeShopListsItsRecipes() {
		// a shop id of the compose kind opens the recipe screen, not the goods list
		talkTo(d, 14, 7, "Hợp thành");
		assertTrue(d.waitFor(() -> top() == 201, 5000));
		java.util.Vector<?> recipes = UIHandler.getTopUI().getUIObject().getPageObjList();
		assertEquals(1, recipes.size());
		ShopItem sword = (ShopItem) recipes.elementAt(0);
		assertEquals(1001, sword.id);
		Item ruby = (Item) sword.extraList.elementAt(0);
		assertEquals(3001, ruby.id);
		assertEquals(2, ruby.quantity);
		// its row shows the sword's name
		GContainer row = (GContainer) UIHandler.getTopUI().getGWindowByEventType(20102).getJavaChild(0);
		assertEquals(sword.name, GameDriver.drawnText(row.getJavaChildByEvent(918)));
	}

	/** Another player that speaks the protocol itself: logs in, enters map 1 and keeps a stall. */
	static final class RawSeller implements AutoCloseable {
		private final Socket socket;
		private final OutputStream out;
		private final LinkedBlockingQueue<Message> in = new LinkedBlockingQueue<Message>();
		int id;

		RawSeller(GameDriver d, String account, String name) throws Exception {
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
			d.server().getGame().addAccount(account, "secret1");
			Message login = new Message(5002);
			for (String s : new String[] { account, "secret1", "", "Android", "test" }) {
				login.putString(s);
			}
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
			id = made.getInt();
			Message enter = new Message(2);
			enter.putInt(id);
			send(enter);
			assertEquals(0, expect(2).getByte());
		}

		void send(Message m) throws IOException {
			out.write(m.getDataBytes());
			out.flush();
		}

		Message expect(int type) throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				Message m = in.poll(100, TimeUnit.MILLISECONDS);
				if (m != null && m.getType() == type) {
					return m;
				}
			}
			throw new AssertionError("no message " + type);
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	/** Another player puts up the item of its bag slot on the trade market for this money3. */
	static void putUp(RawSeller seller, int slot, int itemId, int money3) throws Exception {
		putUp(seller, slot, itemId, money3, 1);
	}

	/** Puts up count items of the slot for money3 in all. */
	static void putUp(RawSeller seller, int slot, int itemId, int money3, int count) throws Exception {
		Message m = new Message(13518);
		m.putShort((short) slot);
		m.putByte((byte) 13);
		m.putInt(itemId);
		m.putInt(money3);
		m.putInt(count);
		seller.send(m);
		assertEquals(0, seller.expect(13518).getByte());
	}

	/** The goods of the market's rows (window 20704), null for an empty row. */
	static ShopItem row(int i) {
		return (ShopItem) ((GWindow) widget(20704)).getJavaChild(i).getObj();
	}

	/** Searches the market by this name: the name's form (layout label 6802), then the find button. */
	static void search(GameDriver d, String name) {
		d.tapWidget(6802);
		assertTrue(d.waitFor(() -> d.current() instanceof javax.microedition.lcdui.Form, 5000));
		d.text(name);
		d.command(GameText.getText(23));
		assertTrue(d.waitFor(() -> top() == 207 && name.equals(((GLabel) widget(6802)).getText()), 5000));
		d.tapWidget(6803);
	}

	@Test
	public void goodsAreFoundByNameAndBoughtOnTheTradeMarket() throws Exception {
		Player me = GameWorld.myPlayer;
		try (RawSeller seller = new RawSeller(d, "ban", "Bán Hàng")) {
			putUp(seller, 30, 1001, 30);
			putUp(seller, 31, 1002, 5000);
			putUp(seller, 33, 3001, 10);
			talkTo(d, 14, 9, "Sở giao dịch");
			// the buy tab lists the market's goods, two rows a page
			assertTrue(d.waitFor(() -> top() == 207 && row(1) != null, 8000));
			assertEquals(1001, row(0).id);
			assertEquals(30, row(0).money3);
			assertEquals("1/2", ((GLabel) widget(904)).getText());
			// 5000 is more than the player has: the client asks nothing of the server
			search(d, "áo");
			assertTrue(d.waitFor(() -> row(0) != null && row(0).id == 1002 && row(1) == null, 5000));
			assertEquals("áo", ((GLabel) widget(20706)).getText());
			tap(d, ((GWindow) widget(20704)).getJavaChild(0));
			assertTrue(d.waitFor(() -> "5000".equals(((com.hz.gui.GPixelLabel) widget(4206)).getText()), 5000));
			// the row without goods leaves the name and price as they are
			tap(d, ((GWindow) widget(20704)).getJavaChild(1));
			assertEquals("5000", ((com.hz.gui.GPixelLabel) widget(4206)).getText());
			tap(d, ((GWindow) widget(20704)).getJavaChild(0));
			d.tapWidget(11120);
			alert(d, "Bạc không đủ");
			assertEquals(1000, me.money3);
			// the sword is bought; the list is reloaded without it
			search(d, "kiếm");
			assertTrue(d.waitFor(() -> row(0) != null && row(0).id == 1001, 5000));
			tap(d, ((GWindow) widget(20704)).getJavaChild(0));
			d.tapWidget(11120);
			// the price is asked to be agreed first
			assertTrue(d.waitFor(() -> top() == 14, 5000));
			d.tapWidget(2);
			alert(d, "Mua vật phẩm Sở G.Dịch thành công");
			assertEquals(970, me.money3);
			assertEquals(2, me.bag.getItemNumByID(1001));
			assertTrue(d.waitFor(() -> row(0) == null, 5000));
		}
	}

	@Test
	public void goodsArePutUpOnTheTradeMarketAndTakenBack() throws Exception {
		Player me = GameWorld.myPlayer;
		Item sword = me.bag.getItem(30);
		try (RawSeller other = new RawSeller(d, "xem", "Người Xem")) {
			talkTo(d, 14, 9, "Sở giao dịch");
			assertTrue(d.waitFor(() -> top() == 207, 8000));
			tab(d, GameText.getText(113));
			assertTrue(d.waitFor(() -> ((GWindow) widget(34)).getChildNum() > 0
					&& ((GWindow) widget(34)).getJavaChild(0).getObj() == sword, 5000));
			// without a price the market takes nothing
			tap(d, ((GWindow) widget(34)).getJavaChild(0));
			d.tapWidget(11092);
			form(d, "", "");
			alert(d, "Hãy nhập giá bán");
			assertEquals(sword, me.bag.getItem(30));
			// for 50 money3 it goes up: it leaves the bag and shows among the own goods
			d.tapWidget(11092);
			form(d, "", "50");
			alert(d, "Treo bán thành công");
			assertNull(me.bag.getItem(30));
			assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(0).getObj() instanceof ShopItem, 5000));
			ShopItem goods = (ShopItem) ((GWindow) widget(41)).getJavaChild(0).getObj();
			assertEquals(1001, goods.id);
			assertEquals(50, goods.money3);
			// the other player finds it on the market
			Message find = new Message(13516);
			find.putByte((byte) -1);
			for (int i = 0; i < 4; i++) {
				find.putByte((byte) 0);
			}
			find.putString("");
			find.putShort((short) 10);
			find.putInt(1);
			other.send(find);
			assertEquals(1, other.expect(13516).getInt());
			// taken back into the bag
			tap(d, ((GWindow) widget(41)).getJavaChild(0));
			d.tapWidget(11093);
			alert(d, "Hủy treo bán thành công");
			assertTrue(d.waitFor(() -> me.bag.getItemNumByID(1001) == 1, 5000));
			assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(0).getObj() == null
					&& ((GWindow) widget(34)).getJavaChild(0).getObj() != null, 5000));
			// put up again and bought by the other player: the silver shows it at once
			tap(d, ((GWindow) widget(34)).getJavaChild(0));
			d.tapWidget(11092);
			form(d, "", "50");
			alert(d, "Treo bán thành công");
			assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(0).getObj() instanceof ShopItem, 5000));
			// the robe and four of the potions (the bag's second and third cells) go up beside it,
			// and the potions, the third own goods, are taken back
			for (int cell = 1; cell <= 2; cell++) {
				tap(d, ((GWindow) widget(34)).getJavaChild(cell));
				d.tapWidget(11092);
				form(d, cell == 1 ? new String[] { "", "40" } : new String[] { "", "30", "4" });
				alert(d, "Treo bán thành công");
			}
			assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(2).getObj() instanceof ShopItem, 5000));
			assertEquals(4, ((ShopItem) ((GWindow) widget(41)).getJavaChild(2).getObj()).quantity);
			tap(d, ((GWindow) widget(41)).getJavaChild(2));
			d.tapWidget(11093);
			alert(d, "Hủy treo bán thành công");
			assertTrue(d.waitFor(() -> me.bag.getItemNumByID(2001) == 10, 5000));
			other.send(GameDriver.msg(13517, ((ShopItem) ((GWindow) widget(41)).getJavaChild(0).getObj()).goodId));
			assertTrue(d.waitFor(() -> me.money3 == 1050, 5000));
			// the old market (68) finds the other player's four potions by their kind icon (Vật
			// phẩm), shows the price they were put up for, and buys them for it
			putUp(other, 32, 2001, 20, 4);
			putUp(other, 32, 2001, 50, 6);
			d.closeAll();
			talkTo(d, 14, 9, "Sở giao dịch(Bản cũ)");
			assertTrue(d.waitFor(() -> top() == 68, 8000));
			GWindow rows = (GWindow) widget(4212);
			tap(d, ((GWindow) widget(6801)).getJavaChild(2));
			assertTrue(d.waitFor(() -> rows.getJavaChild(0).getObj() instanceof ShopItem, 5000));
			assertEquals(2001, ((ShopItem) rows.getJavaChild(0).getObj()).id);
			assertTrue(d.waitFor(() -> "20".equals(((com.hz.gui.GPixelLabel) widget(4206)).getText()), 5000));
			// a tapped row shows its own price: the six for 50, then the four again
			tap(d, rows.getJavaChild(1));
			assertTrue(d.waitFor(() -> "50".equals(((com.hz.gui.GPixelLabel) widget(4206)).getText()), 5000));
			tap(d, rows.getJavaChild(0));
			assertTrue(d.waitFor(() -> "20".equals(((com.hz.gui.GPixelLabel) widget(4206)).getText()), 5000));
			d.tapWidget(11120);
			assertTrue(d.waitFor(() -> top() == 14, 5000));
			d.tapWidget(2);
			alert(d, "Mua vật phẩm Sở G.Dịch thành công");
			assertEquals(1030, me.money3);
			assertTrue(d.waitFor(() -> rows.getJavaChild(1).getObj() == null, 5000));
		}
	}

	/** The row of the own characters' list (layout 203, window 20301) of this character. */
	static GContainer character(String name) {
		GWindow rows = (GWindow) widget(20301);
		for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof Player && name.equals(((Player) o).getName())) {
				return (GContainer) rows.getJavaChild(i);
			}
		}
		return null;
	}

	/** The sell or take-down button of a character's row. */
	static GLabel saleButton(String name) {
		return (GLabel) ((GContainer) character(name).getJavaChildByEvent(30008)).getJavaChild(0);
	}

	@Test
	public void aCharacterIsPutOnSaleAndTakenDown() throws Exception {
		d.server().getGame().addActor("an", "Bình", 1, 0, 2);
		talkTo(d, 10, 12, "Bán nhân vật");
		assertTrue(d.waitFor(() -> top() == 203 && character("Bình") != null && character("Anh") != null, 8000));
		// the character in play is not sold
		tap(d, saleButton("Anh"));
		form(d, "50");
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		alert(d, "Không thể bán nhân vật đang chơi");
		// the other one goes on sale for 50
		tap(d, saleButton("Bình"));
		form(d, "50");
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> saleButton("Bình").getEventType() == 11191, 5000));
		assertEquals(50, ((com.hz.actor.ListPlayer) character("Bình").getObj()).sellPrice);
		// a buyer finds it among the characters on sale
		try (RawSeller other = new RawSeller(d, "mua", "Người Mua")) {
			Message find = new Message(11042);
			find.putByte((byte) 1);
			find.putByte((byte) -1);
			find.putByte((byte) -1);
			find.putByte((byte) -1);
			find.putByte((byte) 5);
			find.putShort((short) 1);
			other.send(find);
			Message found = other.expect(11042);
			assertEquals(1, found.getShort());
			assertEquals(1, found.getByte());
			found.getInt();
			assertEquals("Bình", found.getString());
		}
		// taken down
		tap(d, saleButton("Bình"));
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> saleButton("Bình").getEventType() == 11190, 5000));
	}

	@Test
	public void aCharacterOnSaleIsListedAndTooDearToBuy() throws Exception {
		try (RawSeller seller = new RawSeller(d, "ban", "Bán Hàng")) {
			// the seller's other character goes on sale for 60
			d.server().getGame().addActor("ban", "Cúc", 1, 0, 2);
			seller.send(new Message(11039));
			Message own = seller.expect(11039);
			assertEquals(0, own.getByte());
			assertEquals(2, own.getByte());
			int cuc = 0;
			for (int i = 0; i < 2; i++) {
				int id = own.getInt();
				String name = own.getString();
				for (int j = 0; j < 4; j++) {
					own.getByte();
				}
				for (int j = 0; j < 3; j++) {
					own.getInt();
				}
				if (own.getBoolean()) {
					own.getInt();
				}
				cuc = "Cúc".equals(name) ? id : cuc;
			}
			Message sell = new Message(11040);
			sell.putInt(cuc);
			sell.putInt(60);
			seller.send(sell);
			assertEquals(0, seller.expect(11040).getByte());
			talkTo(d, 8, 10, "Mua nhân vật");
			assertTrue(d.waitFor(() -> top() == 204 && UIHandler.getTopUI().getUIObject().getCurObjList() != null
					&& UIHandler.getTopUI().getUIObject().getCurObjList().size() == 1, 8000));
			com.hz.actor.ListPlayer onSale = (com.hz.actor.ListPlayer) UIHandler.getTopUI().getUIObject().getCurObjList().elementAt(0);
			assertEquals("Cúc", onSale.getName());
			assertEquals(60, onSale.sellPrice);
			// its menu buys it: the player has no money1 for it
			tap(d, ((GWindow) widget(20408)).getJavaChild(0));
			assertTrue(d.waitFor(() -> top() == 13 && label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(201)) != null, 5000));
			tap(d, label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(201)));
			assertTrue(d.waitFor(() -> top() == 14, 5000));
			UIHandler question = UIHandler.getTopUI();
			d.tapWidget(2);
			// the client finds the money short and offers the top-up instead; no is chosen
			assertTrue(d.waitFor(() -> UIHandler.getTopUI() != question && top() == 14
					&& ((GTextArea) UIHandler.getTopUI().getGWidgetByEventType(1)).getText()
							.contains(com.hz.actor.Model.getMoneyText(11) + " không đủ"), 5000));
			d.tapWidget(3);
			assertTrue(d.waitFor(() -> top() == 204, 5000));
			assertEquals(1, UIHandler.getTopUI().getUIObject().getCurObjList().size());
			// the character's detail: its equipment and bag come with it
			tap(d, ((GWindow) widget(20408)).getJavaChild(0));
			assertTrue(d.waitFor(() -> top() == 13 && label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(202)) != null, 5000));
			tap(d, label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(202)));
			assertTrue(d.waitFor(() -> top() == 3, 5000));
			assertNotNull(onSale.bag);
			assertEquals(1, onSale.bag.getItemNumByID(1001));
		}
	}

	/** A purchase order of another player: count of the item at this money3 each. */
	static void order(RawSeller buyer, int itemId, int count, int money3) throws Exception {
		Message m = new Message(13521);
		m.putInt(itemId);
		m.putShort((short) count);
		m.putInt(0);
		m.putInt(money3);
		buyer.send(m);
		assertEquals(0, buyer.expect(13521).getByte());
	}

	/** The purchase order of the supply tab's rows (window 4212) for this item, or null. */
	static GWidget orderRow(int itemId) {
		GWindow rows = (GWindow) widget(4212);
		for (int i = 0; rows != null && i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof ShopItem && ((ShopItem) o).id == itemId) {
				return rows.getJavaChild(i);
			}
		}
		return null;
	}

	@Test
	public void aPurchaseOrderIsSuppliedFromTheBag() throws Exception {
		Player me = GameWorld.myPlayer;
		try (RawSeller buyer = new RawSeller(d, "mua", "Người Mua")) {
			order(buyer, 3001, 2, 15);
			order(buyer, 1003, 1, 40);
			talkTo(d, 14, 9, "Sở giao dịch");
			assertTrue(d.waitFor(() -> top() == 207, 8000));
			tab(d, GameText.getText(114));
			assertTrue(d.waitFor(() -> orderRow(3001) != null && orderRow(1003) != null, 8000));
			assertEquals(2, ((ShopItem) orderRow(3001).getObj()).quantity);
			// the cap is worn, not in the bag: nothing to supply
			tap(d, orderRow(1003));
			d.tapWidget(11124);
			alert(d, "Trong túi không đủ vật phẩm này");
			// both rubies go to the order for 15 each; the order is marked filled
			ShopItem rubies = (ShopItem) orderRow(3001).getObj();
			tap(d, orderRow(3001));
			d.tapWidget(11124);
			form(d, "2");
			alert(d, "Thành công cung ứng vật phẩm 2 cái");
			assertEquals(1030, me.money3);
			assertEquals(0, me.bag.getItemNumByID(3001));
			assertTrue(rubies.isStatusBit(512));
			// the buyer's own orders show the two supplied, and it collects them
			buyer.send(new Message(13524));
			Message own = buyer.expect(13524);
			assertEquals(2, own.getByte());
			Message get = new Message(13523);
			get.putLong(1);
			buyer.send(get);
			assertEquals(2, buyer.expect(13523).getShort());
		}
	}

	@Test
	public void aBagItemIsSoldToTheBestOrderAtItsQuote() throws Exception {
		Player me = GameWorld.myPlayer;
		try (RawSeller buyer = new RawSeller(d, "mua", "Người Mua")) {
			order(buyer, 1001, 1, 25);
			order(buyer, 1001, 1, 40);
			talkTo(d, 14, 9, "Sở giao dịch");
			assertTrue(d.waitFor(() -> top() == 207, 8000));
			tab(d, GameText.getText(114));
			GWindow bag = (GWindow) widget(34);
			assertTrue(d.waitFor(() -> rowOf(bag, me.bag.getItem(31)) != null, 5000));
			// nobody orders the robe
			tap(d, rowOf(bag, me.bag.getItem(31)));
			tap(d, rowOf(bag, me.bag.getItem(31)));
			alert(d, "Chưa có ai thu mua vật phẩm này");
			// the sword is quoted at the best order's 40 and sold there
			GWidget sword = rowOf(bag, me.bag.getItem(30));
			tap(d, sword);
			tap(d, sword);
			assertTrue(d.waitFor(() -> top() != 207 && label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(23)) != null, 5000));
			tap(d, label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(23)));
			alert(d, "Tự động cung ứng vật phẩm 1 cái");
			assertEquals(1040, me.money3);
			assertNull(me.bag.getItem(30));
		}
	}

	@Test
	public void theHonourShopListsItsGoodsAndWantsItsPoints() {
		talkTo(d, 14, 13, "Đổi điểm vinh dự");
		assertTrue(d.waitFor(() -> top() == 201 && UIHandler.getTopUI().getUIObject().getPageObjList() != null, 8000));
		ShopItem ruby = (ShopItem) UIHandler.getTopUI().getUIObject().getPageObjList().elementAt(0);
		assertEquals(3001, ruby.id);
		assertEquals(20, ruby.integral);
		// the player has no honour points: the exchange is refused
		tap(d, rowOf((GWindow) widget(20102), ruby));
		d.tapWidget(11187);
		form(d, "1");
		assertTrue(d.waitFor(() -> top() == 14, 5000));
		d.tapWidget(2);
		alert(d, "Điểm Vinh Dự không đủ");
		assertEquals(2, GameWorld.myPlayer.bag.getItemNumByID(3001));
	}

	@Test
	public void aPurchaseOrderIsPlacedAndCancelled() throws Exception {
		Player me = GameWorld.myPlayer;
		talkTo(d, 14, 9, "Sở giao dịch");
		assertTrue(d.waitFor(() -> top() == 207, 8000));
		tab(d, GameText.getText(115));
		GWindow types = (GWindow) widget(6818);
		assertTrue(d.waitFor(() -> types.getJavaChild(0).getObj() != null, 5000));
		// a kind of goods lists what an order may ask for; two swords at 12 are ordered
		tap(d, types.getJavaChild(0));
		assertTrue(d.waitFor(() -> orderRow(1001) != null, 5000));
		tap(d, orderRow(1001));
		d.tapWidget(11121);
		form(d, "", "12", "2");
		alert(d, "Gửi đơn đặt hàng thành công");
		assertEquals(976, me.money3);
		GWindow own = (GWindow) widget(6825);
		assertTrue(d.waitFor(() -> own.getJavaChild(0).getObj() instanceof ShopItem, 5000));
		ShopItem swords = (ShopItem) own.getJavaChild(0).getObj();
		assertEquals(1001, swords.id);
		assertEquals(2, swords.quantity);
		// cancelled, it leaves the own orders
		tap(d, own.getJavaChild(0));
		d.tapWidget(11123);
		assertTrue(d.waitFor(() -> own.getJavaChild(0).getObj() == null, 5000));
		assertTrue(d.waitFor(() -> me.money3 == 1000, 5000));
	}

	/** Types the texts into the Form on screen and confirms it. */
	static void form(GameDriver d, String... texts) {
		assertTrue(d.waitFor(() -> d.current() instanceof javax.microedition.lcdui.Form, 5000));
		d.text(texts);
		d.command(GameText.getText(23));
	}

	@Test
	public void theOwnStallIsSetUpOpenedAndClosed() throws Exception {
		Player me = GameWorld.myPlayer;
		try (RawSeller other = new RawSeller(d, "xem", "Người Xem")) {
			menu(d, 11208);
			assertTrue(d.waitFor(() -> top() == 2, 8000));
			tab(d, GameText.getText(117));
			assertTrue(d.waitFor(() -> GameText.getText(83).equals(((GLabel) widget(43)).getText()), 5000));
			// an empty stall is not opened
			d.tapWidget(43);
			alert(d, "Hãy chọn vật phẩm treo bán");
			// the sword goes up for 25, then is repriced to 40
			ItemJobsTest.openItem(d, rowOf((GWindow) widget(34), me.bag.getItem(30)));
			ItemJobsTest.choose(d, 11107);
			form(d, "25");
			assertTrue(d.waitFor(() -> GameWorld.shopList != null && GameWorld.shopList.size() == 1, 5000));
			ShopItem offer = (ShopItem) GameWorld.shopList.elementAt(0);
			assertEquals(1001, offer.id);
			assertEquals(25, offer.money1);
			assertTrue(d.waitFor(() -> ((GWindow) widget(41)).getJavaChild(0).getObj() == offer, 5000));
			ItemJobsTest.openItem(d, ((GWindow) widget(41)).getJavaChild(0));
			ItemJobsTest.choose(d, 11109);
			form(d, "40");
			assertTrue(d.waitFor(() -> offer.money1 == 40, 5000));
			// opened under the player's name: the other player on the map hears of it
			d.tapWidget(43);
			form(d);
			alert(d, "Bày bán đã bắt đầu");
			assertTrue(me.isShopMode());
			Message opened = other.expect(12014);
			assertEquals(me.getId(), opened.getInt());
			assertEquals("Anh", opened.getString());
			assertTrue(d.waitFor(() -> GameText.getText(84).equals(((GLabel) widget(43)).getText()), 5000));
			// nothing sold yet
			d.tapWidget(38);
			alert(d, "Vật phẩm tiệm của mi vẫn chưa bán");
			d.tapWidget(43);
			alert(d, "Thời gian bày hàng không bán được vật phẩm");
			assertTrue(!me.isShopMode());
			assertNull(GameWorld.shopList);
		}
	}

	/** Opens the stall of the seller from the near players' list (menu 11210). */
	static void browseStall(GameDriver d, RawSeller seller) {
		menu(d, 11210);
		assertTrue(d.waitFor(() -> top() == 73, 5000));
		GWidget row = rowOf((GWindow) widget(7302), GameWorld.getModel(seller.id));
		tap(d, row);
		tap(d, row);
		GLabel see = null;
		for (long end = System.currentTimeMillis() + 5000; see == null && System.currentTimeMillis() < end; d.run(100)) {
			see = UIHandler.getTopUI() == null ? null : label(UIHandler.getTopUI().getFrameContainer(), GameText.getText(137));
		}
		assertNotNull(see);
		tap(d, see);
		assertTrue(d.waitFor(() -> top() == 42, 5000));
	}

	@Test
	public void anEnchantIsBoughtAtAnotherPlayersEnchantStall() throws Exception {
		Player me = GameWorld.myPlayer;
		Item sword = me.bag.getItem(30);
		try (RawSeller seller = new RawSeller(d, "phuma", "Thầy Bùa")) {
			assertTrue(d.waitFor(() -> GameWorld.getModel(seller.id) != null, 5000));
			// the seller absorbs its robe (bag slot 31) for 10 points, makes an enchant item at
			// the enchant shop (it takes the robe's slot) and puts it up on an enchant stall for 40
			seller.send(GameDriver.msg(11519, (byte) 2, (byte) 1, (short) 31, 1002));
			assertEquals(10, seller.expect(11519).getInt());
			seller.send(GameDriver.msg(11504, (short) 907, 6001, (short) -1, -1, (byte) 13, 50));
			assertEquals(0, seller.expect(11504).getByte());
			seller.send(GameDriver.msg(11522, "Sạp bùa", 5, (byte) 1, 6001, (byte) 1, (short) 31, 0, 40));
			assertEquals(0, seller.expect(11522).getByte());
			assertTrue(d.waitFor(() -> GameWorld.getModel(seller.id).isShopMode()
					&& GameWorld.getModel(seller.id).getShoptype() == 1, 5000));
			browseStall(d, seller);
			// buying lists the bag's equipment after the cancel and the goods' own row, which shows
			// them; a second tap on the sword enchants it
			tap(d, goods(6001));
			d.tapWidget(4211);
			ItemJobsTest.choice(d, 1);
			alert(d, "");
			ItemJobsTest.choice(d, 2);
			ItemJobsTest.choice(d, 2);
			assertTrue(d.waitFor(() -> top() == 14, 5000));
			d.tapWidget(2);
			alert(d, "Phụ ma trang bị thành công!");
			assertEquals(58, sword.enchantPower1);
			assertEquals(960, me.money3);
			// the seller is paid and spends the item's 5 points
			Message sold = seller.expect(12013);
			assertEquals(31, sold.getShort());
			assertEquals(me.getId(), sold.getInt());
			sold.getByte();
			sold.getInt();
			assertEquals(40, sold.getInt());
			assertTrue(sold.getBoolean());
			assertEquals(5, sold.getInt());
		}
	}

	@Test
	public void anItemIsBoughtAtAnotherPlayersStall() throws Exception {
		Player me = GameWorld.myPlayer;
		try (RawSeller seller = new RawSeller(d, "ban", "Bán Hàng")) {
			assertTrue(d.waitFor(() -> GameWorld.getModel(seller.id) != null, 5000));
			// the seller's stall: its sword (bag slot 30) for 40, its robe (31) for 30
			Message open = new Message(12007);
			open.putString("Tiệm kiếm");
			open.putByte((byte) 2);
			open.putInt(1001);
			open.putByte((byte) 1);
			open.putShort((short) 30);
			open.putInt(0);
			open.putInt(40);
			open.putInt(1002);
			open.putByte((byte) 1);
			open.putShort((short) 31);
			open.putInt(0);
			open.putInt(30);
			seller.send(open);
			assertEquals(0, seller.expect(12007).getByte());
			assertTrue(d.waitFor(() -> GameWorld.getModel(seller.id).isShopMode(), 5000));
			// the sync of the others' moves (every 5 s) carries their mode: the stall stays
			d.run(6000);
			assertTrue(GameWorld.getModel(seller.id).isShopMode());
			browseStall(d, seller);
			tap(d, goods(1001));
			d.tapWidget(4211);
			alert(d, "Mua được vật phẩm bày bán");
			assertTrue(d.waitFor(() -> me.money3 == 960, 5000));
			assertEquals(2, me.bag.getItemNumByID(1001));
			// the sword's row is gone, the robe's stays
			assertNotNull(goods(1002));
			GWindow rows = (GWindow) widget(4212);
			for (int i = 0; i < rows.getChildNum(); i++) {
				assertTrue(!(rows.getJavaChild(i).getObj() instanceof Item) || ((Item) rows.getJavaChild(i).getObj()).id != 1001);
			}
			// the seller hears of the sale: its slot, the buyer and the money
			Message sold = seller.expect(12013);
			assertEquals(30, sold.getShort());
			assertEquals(me.getId(), sold.getInt());
		}
	}
}
