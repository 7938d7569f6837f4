package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The social jobs from the program through the stand-in: chat, friends, teams and players'
 * requests, mail, marriage and the wish list, photos. The other player is a second client on a
 * socket (Peer) that speaks with the client's own Message.
 */
@RunWith(MidpTestRunner.class)
public class SocialJobsTest {

	private GameDriver d;

	private GameDriver.Peer peer;

	@Before
	public void start() throws Exception {
		d = new GameDriver();
		d.start();
	}

	@After
	public void stop() throws IOException {
		if (peer != null) {
			peer.close();
		}
		d.stop();
	}

	private void enterWorld() {
		d.enterWorld("tester", "secret1", "Hero");
	}

	/** Picks the entry of this value in the choice window (2) of the top screen of this type. */
	private void choose(int uiType, int value) {
		d.waitTop(uiType);
		GWindow w = UIHandler.getTopUI().getGWindowByEventType(2);
		Vector values = (Vector) w.getObj();
		int i = values.indexOf(Integer.valueOf(value));
		assertTrue("entry " + value + " in " + values, i >= 0);
		// the focus goes to the entry (as the arrow keys move it) and the OK key picks it
		w.setFocus(w.getJavaChild(i));
		d.run(100);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** The text of the alert on top, once one is up; the alert is closed with the back key. */
	private String alert() {
		return d.alert(KeyEvent.KEYCODE_BACK);
	}

	/** The rows the list screen of this type loaded. */
	private static Vector rows(int uiType) {
		UIHandler ui = UIHandler.getUIByType(uiType);
		return ui == null || ui.getUIObject() == null ? null : ui.getUIObject().getCurObjList();
	}

	/** Taps the widget of this event on the screen of this type, once that screen is on top. */
	private void tap(int uiType, int event) {
		d.waitTop(uiType);
		d.tapWidget(event);
	}

	/**
	 * Taps the rows of the screen of this type for the row's menu (13): a tap the busy game let go
	 * by, or one before the rows came, is tapped again.
	 */
	private void rowMenu(int uiType, int rows) {
		d.waitTop(uiType);
		d.tapFor(rows, () -> top(13));
	}

	/** Opens the mail list's first mail (55): a tap the busy game let go by is tapped again. */
	private void openFirstMail() {
		d.waitTop(44);
		d.tapFor(2, () -> top(55));
		d.waitTop(55);
	}

	private static boolean top(int uiType) {
		return GameDriver.top() == uiType;
	}

	private static boolean chatShows(int channel, String text) {
		for (Object o : ChatMsg.allChatMsg.toArray()) {
			ChatMsg c = (ChatMsg) o;
			if (c.channel == channel && c.getFullText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Writes text on the chat form on the channel of this label and sends it. */
	private void say(String channel, String text) {
		d.menu(11206);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		ChoiceGroup channels = (ChoiceGroup) ((Form) d.current()).get(1);
		for (int i = 0; i < channels.size(); i++) {
			if (channels.getString(i).equals(channel)) {
				channels.setSelectedIndex(i, true);
			}
		}
		d.text(text);
		d.command("Gửi");
		assertTrue(d.waitFor(() -> !(d.current() instanceof Form), 10000));
	}

	@Test
	public void chatOnEachChannelAndSeeIncomingChat() throws Exception {
		enterWithLan();
		say("T.Giới", "xin chào cả thế giới");
		assertTrue(d.waitFor(() -> chatShows(1, "xin chào cả thế giới"), 10000));
		Message heard = peer.next(13510);
		heard.getByte();
		heard.getInt();
		assertEquals("Hero", heard.getString());
		say("K.Vực", "chào khu vực");
		assertTrue(d.waitFor(() -> chatShows(2, "chào khu vực"), 10000));
		// the other player speaks privately, on the world channel and across servers
		peer.send(GameDriver.msg(13509, (byte) 5, "nhắn riêng", (byte) 0, GameWorld.getPlayerID()));
		peer.send(GameDriver.msg(13509, (byte) 1, "Lan chào mọi người", (byte) 0));
		peer.send(GameDriver.msg(13509, (byte) 8, "liên server", (byte) 0));
		assertTrue(d.waitFor(() -> chatShows(5, "nhắn riêng") && chatShows(1, "Lan chào mọi người")
				&& chatShows(8, "liên server"), 10000));
		// the one who spoke privately is offered as the one to answer
		assertEquals("Lan", ((com.hz.actor.Model) ChatMsg.tempTalkMsgList.elementAt(0)).getName());
		// an item into the text: the picker's second page, empty, describes nothing; the first
		// describes its first item, the sword, which "Thêm" puts in
		d.menu(11206);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		d.command("Thêm Item");
		GWindow pages = d.waitTop(96).getGWindowByEventType(32);
		com.hz.gui.GTextArea desc = (com.hz.gui.GTextArea) UIHandler.getTopUI().getGWidgetByEventType(9602);
		d.tap(pages.getJavaChild(1));
		d.expect("nothing described", () -> desc.getText().isEmpty(), 10000);
		d.tap(pages.getJavaChild(0));
		d.expect("the sword described", () -> desc.getText().contains("Kiếm gỗ"), 10000);
		tap(96, 11150);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		assertEquals("/b" + PlayerBag.BAG_START + ";", ((TextField) ((Form) d.current()).get(0)).getString());
		// a draft as long as the field takes (120) is kept by Back for the next chat
		String draft = "a".repeat(120);
		d.text(draft);
		d.command(GameText.getText(4));
		assertTrue(d.waitFor(() -> !(d.current() instanceof Form), 10000));
		d.menu(11206);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		assertEquals(draft, ((TextField) ((Form) d.current()).get(0)).getString());
	}

	/** Opens the chat and taps the newest line that holds this text: its menu (13) comes up. */
	private Vector lineMenu(String text) {
		d.closeAll();
		d.menu(11205);
		GWindow lines = d.waitTop(64).getGWindowByEventType(1);
		GWidget[] line = new GWidget[1];
		d.expect("the line " + text, () -> {
			for (int i = lines.getChildNum() - 1; i >= 0; i--) {
				Object o = lines.getJavaChild(i).getObj();
				if (o instanceof ChatMsg && ((ChatMsg) o).getText().contains(text)) {
					line[0] = lines.getJavaChild(i);
				}
			}
			return line[0] != null;
		}, 10000);
		d.tap(line[0]);
		for (int i = 0; i < 3 && !d.waitFor(() -> top(13), 8000); i++) {
			d.tap(line[0]);
		}
		return (Vector) d.waitTop(13).getGWindowByEventType(2).getObj();
	}

	/** The texts of the top screen. */
	private static String topText() {
		return GameDriver.textOf(UIHandler.getTopUI().getFrameContainer());
	}

	@Test
	public void aChatLinesItemMissionCountryAlbumAndChannelAreSeen() throws Exception {
		enterWithLan();
		// Lan founds a country, takes a photo, and shows the sword of the first bag slot, mission
		// 1 and the country on the area channel
		peer.send(GameDriver.msg(15001, "Ngô"));
		peer.next(15001);
		peer.uploadPhoto(new byte[] { 1, 2, 3 });
		peer.send(GameDriver.msg(12005, (short) 3, 24, (byte) 1, false));
		peer.next(12005);
		peer.send(GameDriver.msg(13509, (byte) 2, "xem /b" + PlayerBag.BAG_START + "; /b34; /m1; /k;", (byte) 0));
		Vector offered = lineMenu("xem");
		assertTrue(offered.toString(), offered.containsAll(java.util.Arrays.asList(11250, 11251, 11286, 11038, 11241)));
		choose(13, 11250);
		d.waitTop(15);
		d.expect("the sword", () -> topText().contains("Kiếm gỗ") && topText().contains("Kiếm tập luyện"), 10000);
		// the pet Lan bought shows in its details
		d.choose(d.option("Tiểu hổ"));
		d.expect("Lan's pet", () -> GameDriver.top() == 52, 10000);
		assertEquals("Tiểu hổ", ((Model) UIHandler.getTopUI().getObj()).getName());
		d.key(KeyEvent.KEYCODE_BACK);
		lineMenu("xem");
		choose(13, 11251);
		d.waitTop(15);
		d.expect("the mission", () -> topText().contains("Mang thư của trưởng làng"), 10000);
		lineMenu("xem");
		choose(13, 11286);
		d.expect("Lan's country", () -> "Ngô".equals(d.waitTop(74).getUIObject().getCountry().name), 10000);
		lineMenu("xem");
		choose(13, 11038);
		d.waitTop(86);
		d.expect("Lan's album", () -> UIHandler.getTopUI().getUIObject().object instanceof Vector
				&& ((Vector) UIHandler.getTopUI().getUIObject().object).size() == 1, 10000);
		// the line's channel, the menu's last entry below its window: the menu is dragged up until
		// it shows, as a finger does, and tapped; the chat Form opens on the area channel
		int last = lineMenu("xem").indexOf(11241);
		GWindow menu = d.waitTop(13).getGWindowByEventType(2);
		GWidget channel = menu.getJavaChild(last);
		assertTrue(channel.getAbsY() > menu.getAbsY() + menu.getH());
		for (int i = 0; i < 5 && channel.getAbsY() + channel.getH() > menu.getAbsY() + menu.getH(); i++) {
			d.dragScene(menu.getAbsX() + 100, menu.getAbsY() + menu.getH() - 10, menu.getAbsX() + 100, menu.getAbsY() + 10);
		}
		d.tap(channel);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		ChoiceGroup channels = (ChoiceGroup) ((Form) d.current()).get(1);
		assertEquals("K.Vực", channels.getString(channels.getSelectedIndex()));
		d.command(com.hz.main.GameText.getText(4));
		// the system's line of the run-out VIP card offers the VIP
		lineMenu("Đặc quyền VIP đã hết hạn");
		choose(13, 11302);
		d.waitTop(15);
		d.option("VIP 7 ngày");
	}

	@Test
	public void aRedPacketIsSentAndGrabbedOnceAPlayer() throws Exception {
		enterWithLan();
		// Lan's first achievement gives it 200 money1; it sends 100 of them in one packet
		peer.send(GameDriver.msg(11025, (short) 1, (byte) 1));
		peer.next(11025);
		peer.send(GameDriver.msg(13558, (byte) 1, (short) 100, (byte) 1, (byte) 1, (byte) 1, "123"));
		Message sent = peer.next(13558);
		assertEquals(0, sent.getByte());
		assertEquals(100, sent.getInt());
		lineMenu("Phát Lì Xì 100 KNB");
		choose(13, 11041);
		assertEquals("Chúc mừng nhận Lì Xì Vàng: 100", alert());
		assertEquals(100, GameWorld.myPlayer.money1);
		lineMenu("Phát Lì Xì 100 KNB");
		choose(13, 11041);
		assertEquals("Bạn đã nhận Lì Xì này rồi", alert());
		// from the chat Form: 60 in two even shares; Lan takes one
		d.closeAll();
		d.menu(11206);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		d.command("Bỏ lì xì");
		assertTrue(d.waitFor(() -> d.current() instanceof Form && ((Form) d.current()).size() == 3, 10000));
		((ChoiceGroup) ((Form) d.current()).get(2)).setSelectedIndex(2, true);
		d.form("60", "2");
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.money1 == 40, 10000));
		Message line;
		do {
			line = peer.next(13510);
			line.getByte();
			line.getInt();
		} while (!"Hero".equals(line.getString()));
		assertEquals(ChatMsg.FLAG_RED_PACEKT, line.getShort() & 0xFFFF);
		line.getString();
		line.getByte();
		line.getString();
		peer.send(GameDriver.msg(13558, (byte) 2, line.getLong()));
		Message taken = peer.next(13558);
		assertEquals(0, taken.getByte());
		assertEquals(30, taken.getInt());
		assertEquals(130, taken.getInt());
	}

	@Test
	public void teamAndCountryChannelsWithoutATeamOrCountryAnswerWithASystemLine() throws Exception {
		enterWorld();
		say("Đội", "ai trong đội không");
		assertTrue(d.waitFor(() -> GameDriver.chatShows("Bạn chưa có đội"), 10000));
		say("Quốc gia", "quốc gia ơi");
		assertTrue(d.waitFor(() -> GameDriver.chatShows("chưa gia nhập quốc gia"), 10000));
	}

	private Model model(int id) {
		return GameWorld.getModel(id);
	}

	/** Opens the relations on the friends tab (the second), once it lists n friends. */
	private void friends(int n) {
		d.menu(11219);
		d.waitTop(60);
		d.tap(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1));
		assertTrue("friends " + rows(60), d.waitFor(() -> rows(60) != null && rows(60).size() == n, 10000));
	}

	@Test
	public void friendsListAddSeeTalkAndRemove() throws Exception {
		enterWithLan();
		friends(0);
		// a name nobody has is refused with the server's text
		d.tapFor(6005, () -> d.current() instanceof Form);
		d.form("Không Ai");
		assertEquals("Không tìm thấy người chơi này", alert());
		d.tapFor(6005, () -> d.current() instanceof Form);
		d.form("Lan");
		// the open list shows the new friend, under the alert
		assertTrue("friends " + rows(60), d.waitFor(() -> rows(60) != null && rows(60).size() == 1, 10000));
		assertEquals("Thêm bạn thành công", alert());
		ListPlayer lan = (ListPlayer) rows(60).elementAt(0);
		assertEquals("Lan", lan.getName());
		// online: the list the server sends marks it, the row made at the adding may come first
		d.expect("Lan online", () -> ((ListPlayer) rows(60).elementAt(0)).isStatusBit(1), 10000);
		// the row shows Lan's name (or its remark in the name's place)
		d.expect("Lan's name in the row", () -> {
			GContainer row = (GContainer) UIHandler.getUIByType(60).getGWindowByEventType(6001).getJavaChild(0);
			return (GameDriver.drawnText(row.getJavaChildByEvent(6002))
					+ GameDriver.drawnText(row.getJavaChildByEvent(6006))).startsWith("Lan");
		}, 10000);
		// see: the friend's menu shows what Lan wears and is, and the pet Lan bought and sent to fight
		peer.send(GameDriver.msg(12005, (short) 3, 24, (byte) 1, false));
		peer.next(12005);
		peer.send(GameDriver.msg(12001, (byte) 2, (byte) 1, (short) 34, (byte) 0, false));
		peer.next(12001);
		rowMenu(60, 6001);
		choose(13, 11010);
		d.waitTop(72);
		d.expect("Lan's looks", () -> "Lan".equals(((Model) UIHandler.getTopUI().getObj()).getName()), 10000);
		d.expect("Lan's cap", () -> UIHandler.getTopUI().getGWidgetByEventType(PlayerBag.ARMOR_HEAD_POS).getObj() instanceof Item
				&& "Mũ vải".equals(((Item) UIHandler.getTopUI().getGWidgetByEventType(PlayerBag.ARMOR_HEAD_POS).getObj()).name), 10000);
		d.tapFor(1, () -> GameDriver.top() == 52);
		d.expect("Lan's pet", () -> GameDriver.top() == 52, 5000);
		assertEquals("Tiểu hổ", ((Model) UIHandler.getTopUI().getObj()).getName());
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitTop(72);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitTop(60);
		// talk: the friend's menu opens the private chat with Lan
		rowMenu(60, 6001);
		choose(13, 11000);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		d.text("bạn khỏe không");
		d.command("Gửi");
		Message heard = peer.next(13514);
		heard.getByte();
		assertEquals(GameWorld.getPlayerID(), heard.getInt());
		assertEquals("Hero", heard.getString());
		heard.getShort();
		assertEquals("bạn khỏe không", heard.getString());
		// a remark: the friend's menu changes it, and the row shows it in the name's place
		assertTrue(d.waitFor(() -> !(d.current() instanceof Form), 10000));
		d.closeAll();
		friends(1);
		rowMenu(60, 6001);
		choose(13, 11336);
		d.form("Bạn cũ");
		assertEquals("Sửa ghi chú thành công", alert());
		d.expect("the remark in the row", () -> {
			GContainer row = (GContainer) UIHandler.getUIByType(60).getGWindowByEventType(6001).getJavaChild(0);
			return GameDriver.drawnText(row.getJavaChildByEvent(6002)).startsWith("Bạn cũ");
		}, 10000);
		// remove: the friend's menu deletes the relation and the list empties
		rowMenu(60, 6001);
		choose(13, 11011);
		assertEquals("Xóa bạn thành công!", alert());
		assertTrue(d.waitFor(() -> rows(60) != null && rows(60).isEmpty(), 10000));
	}

	/** Lan, a second player, enters the world before the own player, who then sees Lan around. */
	private void enterWithLan() throws IOException {
		peer = new GameDriver.Peer(d, "peer", "Lan");
		enterWorld();
		d.expect("Lan around", () -> model(peer.id) != null, 10000);
	}

	/** Invites Lan from the players around; Lan says yes and the team is made, led by the own player. */
	private void teamUpWithLan() throws IOException {
		d.menu(11210);
		rowMenu(73, 7302);
		choose(13, 11008);
		peerAccepts();
		d.expect("the team with Lan", () -> GameWorld.myPlayer.isPlayerLeader()
				&& GameWorld.myPlayer.getMemberById(peer.id), 10000);
		d.closeAll();
	}

	/** The other player answers the request pushed to it (10508) with yes. */
	private void peerAccepts() throws IOException {
		Message ask = peer.next(10508);
		int event = ask.getInt();
		peer.send(GameDriver.msg(10508, event, (byte) 1));
	}

	@Test
	public void teamInviteTheOthersRequestsLeaderKickAndLeaving() throws Exception {
		enterWithLan();
		// the formation the character knows is made its default on the info screen's skill tab
		d.tapPanel(922);
		d.tap(d.waitTop(3).getGWindowByEventType(2).getJavaChild(2));
		d.expect("the formation's row", () -> UIHandler.getTopUI().getGWindowByEventType(38).getChildNum() > 1, 10000);
		GContainer formationRow = (GContainer) UIHandler.getTopUI().getGWindowByEventType(38).getJavaChild(1);
		d.tap(formationRow.getJavaChildByEvent(11039));
		d.expect("the default formation", () -> ((com.hz.core.Skill) GameWorld.myPlayer.formationList.elementAt(0)).isDefault, 10000);
		d.closeAll();
		// invite Lan from the players around; Lan says yes and the team is made
		teamUpWithLan();
		// the team works in the leader's formation: "Trận hình" shows it
		d.tapPanel(11355);
		d.expect("the formation", () -> GameDriver.top() == 15 && GameDriver.textOf(UIHandler.getTopUI().getFrameContainer())
				.contains("Trận Phong Thỉ"), 10000);
		d.closeAll();
		// the players around's team tab lists the team: Lan's row has the team row's buttons
		d.menu(11210);
		d.tap(d.waitTop(73).getGWindowByEventType(240).getJavaChild(1));
		GWindow rows = UIHandler.getTopUI().getGWindowByEventType(7302);
		d.expect("Lan on the team tab", () -> row(rows, peer.id) instanceof GContainer
				&& ((GContainer) row(rows, peer.id)).getJavaChildByEvent(30008) != null, 10000);
		d.closeAll();
		// the team channel reaches the member
		say("Đội", "đi thôi cả đội");
		Message heard = peer.next(13513);
		heard.getByte();
		assertEquals(GameWorld.getPlayerID(), heard.getInt());
		// Lan leaves; the team is gone here too
		peer.send(GameDriver.msg(13507));
		assertTrue(d.waitFor(() -> !GameWorld.myPlayer.getMemberById(peer.id), 10000));
		// Lan invites me: the request comes up, answered with OK I join Lan's team
		peer.send(GameDriver.msg(13501, GameWorld.getPlayerID(), (byte) 1));
		d.waitTop(14);
		assertTrue(GameWorld.isNewPlayerEvent());
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isMember() && GameWorld.myPlayer.getLeaderID() == peer.id, 10000));
		// Lan hands the lead to me
		peer.send(GameDriver.msg(13506, (byte) 2, GameWorld.getPlayerID()));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isPlayerLeader(), 10000));
		// the team list: Lan's row makes Lan the leader, and, the lead given back, kicks Lan
		d.tapPanel(938);
		teamButton(peer.id, 11015);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isMember() && GameWorld.myPlayer.getLeaderID() == peer.id, 10000));
		// the tab is drawn again for a member: its title leaves the team
		d.expect("the member's title", () -> "Rời đội".equals(((GLabel) GameDriver.widget(7301)).getText()), 10000);
		d.closeAll();
		peer.send(GameDriver.msg(13506, (byte) 2, GameWorld.getPlayerID()));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isPlayerLeader(), 10000));
		d.tapPanel(938);
		teamButton(peer.id, 11014);
		assertEquals("Kích đội viên thành công", alert());
		d.expect("Lan out of the team", () -> !GameWorld.myPlayer.getMemberById(peer.id), 10000);
		GWindow teamRows = d.waitTop(73).getGWindowByEventType(7302);
		d.expect("Lan's row gone", () -> row(teamRows, peer.id) == null, 10000);
		Message left = peer.next(13503);
		assertEquals(GameWorld.getPlayerID(), left.getInt());
		assertEquals(peer.id, left.getInt());
	}

	/** The team tab's title dismisses the team for its leader, and leaves it for a member. */
	@Test
	public void teamDismissedAndLeftByTheTeamTabsTitle() throws Exception {
		enterWithLan();
		teamUpWithLan();
		d.tapPanel(938);
		d.waitTop(73);
		d.expect("the title", () -> "Giải tán đội".equals(((GLabel) GameDriver.widget(7301)).getText()), 10000);
		d.tapFor(7301, () -> GameDriver.alertText() != null);
		assertEquals("Giải tán thành công!", alert());
		assertTrue(!GameWorld.myPlayer.isPlayerTeam());
		teamTabEmpty();
		d.closeAll();
		// Lan's team: its member leaves
		peer.send(GameDriver.msg(13501, GameWorld.getPlayerID(), (byte) 1));
		d.waitTop(14);
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isMember(), 10000));
		d.tapPanel(938);
		d.waitTop(73);
		d.expect("the title", () -> "Rời đội".equals(((GLabel) GameDriver.widget(7301)).getText()), 10000);
		d.tapFor(7301, () -> GameDriver.alertText() != null);
		assertEquals("Rời đội thành công!", alert());
		teamTabEmpty();
		Message left = peer.next(13503);
		assertEquals(peer.id, left.getInt());
		assertEquals(GameWorld.getPlayerID(), left.getInt());
	}

	/** The team tab on top shows no team: no title, no member's row. */
	private void teamTabEmpty() {
		GWindow rows = d.waitTop(73).getGWindowByEventType(7302);
		assertTrue(!GameDriver.widget(7301).isShow() && row(rows, peer.id) == null);
	}

	/** Taps a button (lead 11015, kick 11014) of the member's row on the team tab. */
	private void teamButton(int member, int event) {
		d.waitTop(73);
		GWindow rows = UIHandler.getTopUI().getGWindowByEventType(7302);
		assertTrue(d.waitFor(() -> row(rows, member) != null, 10000));
		GContainer buttons = (GContainer) ((GContainer) row(rows, member)).getJavaChildByEvent(30008);
		for (int i = 0; i < buttons.getChildNum(); i++) {
			if (buttons.getJavaChild(i).getEventType() == event) {
				d.tap(buttons.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no button " + event);
	}

	private static GWidget row(GWindow rows, int member) {
		for (int i = 0; i < rows.getChildNum(); i++) {
			Object o = rows.getJavaChild(i).getObj();
			if (o instanceof Model && ((Model) o).getId() == member) {
				return rows.getJavaChild(i);
			}
		}
		return null;
	}

	@Test
	public void askingAPlayerAroundToBeMaster() throws Exception {
		enterWithLan();
		d.menu(11210);
		rowMenu(73, 7302);
		choose(13, 11252);
		assertTrue(alert().startsWith("Thành công gửi yêu cầu bái sư"));
		peerAccepts();
		assertTrue(d.waitFor(() -> GameDriver.chatShows("Lan đã nhận bạn làm đồ đệ"), 10000));
	}

	@Test
	public void aRequestTurnedDownLeavesNoTeam() throws Exception {
		enterWithLan();
		peer.send(GameDriver.msg(13501, GameWorld.getPlayerID(), (byte) 1));
		d.waitTop(14);
		d.tapWidget(3);
		peer.expectText("Hero đã từ chối");
		assertTrue(!GameWorld.myPlayer.isPlayerTeam());
	}

	@Test
	public void mailListReadTakeDeleteAndWrite() throws Exception {
		enterWithLan();
		// Lan sends 100 silver, a sword, ten potions and the pet she bought by mail
		peer.send(GameDriver.msg(12005, (short) 3, 24, (byte) 1, false));
		peer.next(12005);
		peer.send(GameDriver.msg(11009, "quà cho bạn", 0, 0, 100, 0, 0, 0, (byte) 3, (short) 30, 1001, (byte) 1,
				(short) 32, 2001, (byte) 10, (short) 34, 24, (byte) 1, (byte) 2, "Hero"));
		peer.next(11009);
		openMailList();
		assertTrue(d.waitFor(() -> rows(44) != null && rows(44).size() == 1, 10000));
		openFirstMail();
		d.expect("the mail", () -> "quà cho bạn".equals(UIHandler.getTopUI().getUIObject().getMail().getContent()),
				10000);
		Mail mail = UIHandler.getTopUI().getUIObject().getMail();
		assertEquals(100, mail.money3);
		GContainer sent = (GContainer) UIHandler.getTopUI().getGWidgetByEventType(5512);
		assertEquals("100", ((GLabel) sent.getJavaChildByEvent(30017)).getText());
		GWindow items = UIHandler.getTopUI().getGWindowByEventType(5501);
		assertEquals("Kiếm gỗ", ((com.hz.core.Item) items.getJavaChild(0).getObj()).name);
		assertEquals(10, ((com.hz.core.Item) items.getJavaChild(1).getObj()).quantity);
		// the pet carried shows in its details
		d.tap(items.getJavaChild(2));
		d.expect("Lan's pet", () -> GameDriver.top() == 52, 10000);
		assertEquals("Tiểu hổ", ((Model) UIHandler.getTopUI().getObj()).getName());
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitTop(55);
		// take: the silver and the items come to the player
		int silver = GameWorld.myPlayer.get(13);
		tapOperation(d, 11083);
		alert();
		d.expect("the silver", () -> GameWorld.myPlayer.get(13) == silver + 100, 10000);
		assertEquals(2, GameWorld.myPlayer.bag.getItemNumByID(1001));
		assertEquals(20, GameWorld.myPlayer.bag.getItemNumByID(2001));
		// the mail, read again from the list, now only offers its deletion (the note of the new
		// mail, pushed when Lan sent it, may come as late as here: it is closed first)
		d.expect("the list", () -> top(44) || top(7), 10000);
		if (top(7)) {
			alert();
		}
		d.waitTop(44);
		openFirstMail();
		tapOperation(d, 11084);
		assertEquals("Xóa thư thành công!", alert());
		assertTrue(d.waitFor(() -> rows(44) != null && rows(44).isEmpty(), 10000));
		// write to Lan from the mail box: receiver and text, then send; Lan is told of the mail
		d.key(KeyEvent.KEYCODE_BACK);
		tap(43, 11271);
		tap(54, 10);
		assertEquals("Người nhận không thể trống!", alert());
		form(54, 5, "Lan");
		// with no text the server asks for one; 50 silver as a gift makes it a mail
		tap(54, 10);
		assertEquals("Nội dung thư không thể trống", alert());
		int before = GameWorld.myPlayer.get(13);
		form(54, 7, "0", "50");
		// the potions are attached, taken off by "Đính kèm" and attached again
		GWindow slots = UIHandler.getTopUI().getGWindowByEventType(1);
		for (int i = 0; i < 2; i++) {
			d.tapFor(15, () -> top(96));
			d.tap(ItemJobsTest.rowOf(UIHandler.getTopUI().getGWindowByEventType(34), GameWorld.myPlayer.bag.getItem(32)));
			tap(96, 11150);
			d.expect("the potions attached", () -> top(54) && slots.getJavaChild(0).getObj() != null, 10000);
			if (i == 0) {
				d.tap(slots.getJavaChild(0));
				tap(54, 14);
				d.expect("the potions off", () -> slots.getJavaChild(0).getObj() == null, 10000);
			}
		}
		// the rubies, the bag's fourth item, go too: tapped, they are described
		d.tapFor(15, () -> top(96));
		d.tap(ItemJobsTest.rowOf(UIHandler.getTopUI().getGWindowByEventType(34), GameWorld.myPlayer.bag.getItem(33)));
		com.hz.gui.GTextArea desc = (com.hz.gui.GTextArea) UIHandler.getTopUI().getGWidgetByEventType(9602);
		d.expect("the rubies described", () -> desc.getText().contains("Đá đỏ"), 10000);
		// the second page, empty, describes nothing; the first describes its first item
		GWindow pages = UIHandler.getTopUI().getGWindowByEventType(32);
		d.tap(pages.getJavaChild(1));
		d.expect("nothing described", () -> desc.getText().isEmpty(), 10000);
		d.tap(pages.getJavaChild(0));
		d.expect("the first item described", () -> desc.getText().contains(GameWorld.myPlayer.bag.getItem(30).name), 10000);
		d.tap(ItemJobsTest.rowOf(UIHandler.getTopUI().getGWindowByEventType(34), GameWorld.myPlayer.bag.getItem(33)));
		d.expect("the rubies described", () -> desc.getText().contains("Đá đỏ"), 10000);
		tap(96, 11150);
		d.expect("the rubies attached", () -> top(54) && slots.getJavaChild(1).getObj() != null, 10000);
		tap(54, 10);
		d.expect("the question or the alert", () -> top(14) || GameDriver.alertText() != null, 10000);
		if (top(14)) {
			d.tapWidget(2); // sent without asking anything back: confirmed
		}
		assertEquals("Gửi thư thành công!", alert());
		d.expect("the gift paid", () -> GameWorld.myPlayer.get(13) == before - 50, 10000);
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(2001));
		assertEquals(0, GameWorld.myPlayer.bag.getItemNumByID(3001));
		Message told = peer.next(11014);
		told.getLong();
		assertEquals("Hero", told.getString());
		// five mails from Lan: three rows and "1/2"; "Trang sau" (903) shows mails 4 and 5, mail 5
		// opens and back returns to the second page
		d.closeAll();
		for (int i = 1; i <= 5; i++) {
			peer.send(GameDriver.msg(11009, "thư " + i, 0, 0, 0, 0, 0, 0, (byte) 0, (byte) 2, "Hero"));
			peer.next(11009);
		}
		openMailList();
		GLabel page = (GLabel) d.waitTop(44).getGWidgetByEventType(904);
		d.expect("page 1/2", () -> rows(44) != null && rows(44).size() == 3 && "1/2".equals(page.getText()), 10000);
		d.tapFor(903, () -> "2/2".equals(page.getText()));
		assertEquals(2, rows(44).size());
		GWidget fifth = UIHandler.getTopUI().getGWindowByEventType(2).getJavaChild(1);
		for (int i = 0; i < 3 && !d.waitFor(() -> top(55), 8000); i++) {
			d.tap(fifth);
		}
		d.expect("mail 5", () -> "thư 5".equals(UIHandler.getTopUI().getUIObject().getMail().getContent()), 10000);
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitTop(44);
		d.expect("page 2/2 again", () -> "2/2".equals(page.getText()) && rows(44).size() == 2, 10000);
	}

	/** Taps the widget that asks for a text on a Form, types it and confirms. */
	private void form(int uiType, int event, String... text) {
		d.waitTop(uiType);
		d.tapFor(event, () -> d.current() instanceof Form);
		d.form(text);
		d.waitTop(uiType);
	}

	/** The mail box from the world panel's mail button, and its list (44) from its button 11273. */
	private void openMailList() {
		d.run(300);
		d.tapPanel(936);
		if (!d.waitFor(() -> top(43), 5000)) {
			d.tapPanel(936);
		}
		d.waitTop(43);
		d.tapFor(11273, () -> top(44)); // a tap the busy game let go by is tapped again
	}

	/** Taps the operation of the open mail that carries this id. */
	static void tapOperation(GameDriver d, int op) {
		d.waitTop(55);
		GWindow ops = UIHandler.getTopUI().getGWindowByEventType(5511);
		for (int i = 0; i < ops.getChildNum(); i++) {
			if (Integer.valueOf(op).equals(ops.getJavaChild(i).getObj())) {
				d.tap(ops.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no operation " + op);
	}

	@Test
	public void marriageAskedInATeamOfTwoThenFlyToThePartner() throws Exception {
		enterWithLan();
		teamUpWithLan();
		// Lan asks; the marriage request comes up and is accepted
		peer.send(GameDriver.msg(13557, (byte) 1));
		peer.next(13557);
		peer.send(GameDriver.msg(13539, (byte) 1));
		assertEquals(0, peer.next(13539).getByte());
		d.waitTop(14);
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId == peer.id, 10000));
		d.expect("the partner's name", () -> "Lan".equals(GameWorld.myPlayer.partnerName), 10000);
		// to the partner's side from the friends list
		friends(0);
		d.tapFor(6005, () -> d.current() instanceof Form);
		d.form("Lan");
		alert();
		d.closeAll();
		friends(1);
		rowMenu(60, 6001);
		peer.send(GameDriver.msg(10504, (byte) 12, (byte) 14));
		choose(13, 11248);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getGx() == 12 && GameWorld.myPlayer.getGy() == 14, 10000));
	}

	@Test
	public void aPlayerWhoChattedUpIsChattedUpBackFromTheHelperSpritesList() throws Exception {
		enterWithLan();
		// the helper sprite shows from level 3
		ItemJobsTest.levelUpWithPill(d);
		// Lan chats the player up: the helper sprite glints and its chat-up list marks Lan new
		peer.send(GameDriver.msg(11111, GameWorld.getPlayerID()));
		assertEquals(0, peer.next(11111).getByte());
		d.tapPanel(11347);
		d.waitTop(46);
		d.tapText("Đạp Tiên");
		GWindow rows = d.waitTop(161).getGWindowByEventType(16101);
		d.expect("Lan's row", () -> rows.getChildNum() == 1 && rows.getJavaChild(0).getObj() instanceof com.hz.core.ChatUp, 10000);
		assertEquals("Lan", ((com.hz.core.ChatUp) rows.getJavaChild(0).getObj()).player.getName());
		assertTrue(((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(16103).isShow());
		// her row chats her up back: she is told
		d.tap(rows.getJavaChild(0));
		assertEquals("Đã bắt chuyện với Lan", alert());
		assertTrue(peer.next(11110).getBoolean());
	}

	@Test
	public void photoTakenIsUploadedToThePhotoServerAndShownInTheAlbum() throws Exception {
		enterWorld();
		// the own album is empty before the first photo
		d.menu(11222);
		d.waitTop(86);
		d.expect("the album", () -> UIHandler.getTopUI().getUIObject().object instanceof Vector, 10000);
		assertEquals(0, ((Vector) UIHandler.getTopUI().getUIObject().object).size());
		d.closeAll();
		// the camera app (the launcher, in the device's place) answers with its photo
		d.menu(11245);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 10000));
		// the preview holds the photo scaled to the screen, not a point
		javax.microedition.lcdui.Image shown = ((javax.microedition.lcdui.ImageItem) ((Form) d.current()).get(0)).getImage();
		assertTrue(shown.getWidth() > 1 && shown.getHeight() > 1);
		d.command("Tải lên");
		assertEquals("Hình đã upload thành công!", alert());
		d.menu(11222);
		d.waitTop(86);
		d.expect("the photo in the album", () -> ((Vector) UIHandler.getTopUI().getUIObject().object).size() == 1,
				10000);
	}

	@Test
	public void marriageAskedDivorceAndTheWishListAtTheNpcs() throws Exception {
		enterWithLan();
		// the wish list lists the unmarried player around
		d.talkTo(9, 13, "Nguyện vọng kết hôn");
		d.waitTop(223);
		d.expect("the wish list", () -> rows(223) != null && rows(223).size() > 0, 10000);
		assertEquals("Lan", ((ListPlayer) rows(223).elementAt(0)).getName());
		d.closeAll();
		// alone, the request is refused by the client
		d.talkTo(7, 11, "Yêu cầu kết hôn");
		choose(15, 1);
		assertEquals("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!", alert());
		// in a team of two the own request goes out; Lan says yes
		teamUpWithLan();
		d.talkTo(7, 11, "Yêu cầu kết hôn");
		choose(15, 1);
		d.waitTop(14);
		d.tapWidget(2);
		assertEquals("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!", alert());
		peerAccepts();
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId == peer.id, 10000));
		d.closeAll();
		// divorce at the NPC; a second time there is no marriage left
		d.talkTo(14, 11, "Ly hôn");
		d.waitTop(14);
		d.tapWidget(2);
		assertEquals("Ly hôn thành công!", alert());
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId < 0, 10000));
		d.talkTo(14, 11, "Ly hôn");
		assertEquals("Mi chưa kết hôn!", alert());
	}
}
