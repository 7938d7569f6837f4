package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.hz.GameDriver;
import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.core.Mail;
import com.hz.gui.GContainer;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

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

	private Peer peer;

	/** A second player: registers, logs in and enters the world over sockets, then reads its pushes. */
	private static final class Peer {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		final BlockingQueue<Message> got = new LinkedBlockingQueue<Message>();
		int id;

		Peer(GameDriver d, String user, String name) throws IOException, InterruptedException {
			Socket login = new Socket("127.0.0.1", d.server().getPort());
			Message r = ask(login, msg(5001, user, "secret", "", "", "dev", "", "", 0));
			r = ask(login, msg(5002, user, "secret", "203.0.113.10", "Android", "handset"));
			r.getByte();
			long ukey = r.getLong();
			int session = r.getInt();
			login.close();
			socket = new Socket("127.0.0.1", d.server().getLinePort());
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			Thread reader = new Thread() {
				public void run() {
					try {
						while (true) {
							int size = in.readShort() & 0xffff;
							short type = in.readShort();
							byte[] data = new byte[size - 4];
							in.readFully(data);
							got.add(new Message(type, data));
						}
					} catch (IOException e) {
						// closed
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
			send(msg(1, ukey, session, (byte) 5, 350524, (byte) 2));
			next(1);
			send(msg(10002, (byte) 2, (byte) 0, (byte) 1, 1, 0, 0, name, "dev"));
			r = next(10002);
			r.getByte();
			id = r.getInt();
			send(msg(2, id, 5308478, 0, "", (byte) 2, "", "dev", ""));
			next(2);
		}

		private static Message ask(Socket s, Message m) throws IOException {
			s.getOutputStream().write(m.getDataBytes());
			DataInputStream in = new DataInputStream(s.getInputStream());
			int size = in.readShort() & 0xffff;
			short type = in.readShort();
			byte[] data = new byte[size - 4];
			in.readFully(data);
			return new Message(type, data);
		}

		void send(Message m) throws IOException {
			synchronized (out) {
				out.write(m.getDataBytes());
				out.flush();
			}
		}

		/** The next frame of this type (others are passed over), within 10 s. */
		Message next(int type) throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				Message m = got.poll(50, TimeUnit.MILLISECONDS);
				if (m != null && m.getType() == (short) type) {
					return m;
				}
			}
			throw new AssertionError("no frame " + type + " came to the second player");
		}

		void close() throws IOException {
			socket.close();
		}
	}

	static Message msg(int type, Object... fields) {
		Message m = new Message(type);
		for (Object f : fields) {
			if (f instanceof Byte) {
				m.putByte((Byte) f);
			} else if (f instanceof Short) {
				m.putShort((Short) f);
			} else if (f instanceof Integer) {
				m.putInt((Integer) f);
			} else if (f instanceof Long) {
				m.putLong((Long) f);
			} else if (f instanceof Boolean) {
				m.putBoolean((Boolean) f);
			} else {
				m.putString((String) f);
			}
		}
		return m;
	}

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

	/** Taps where the scene draws this widget. */
	private void tapOn(GWidget w) {
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
	}

	/** Picks the entry of this value in the choice window (2) of the top screen of this type. */
	private void choose(int uiType, int value) {
		assertTrue("screen " + uiType, d.waitFor(() -> top(uiType), 5000));
		GWindow w = UIHandler.getTopUI().getGWindowByEventType(2);
		Vector values = (Vector) w.getObj();
		int i = values.indexOf(Integer.valueOf(value));
		assertTrue("entry " + value + " in " + values, i >= 0);
		// the focus goes to the entry (as the arrow keys move it) and the OK key picks it
		w.setFocus(w.getJavaChild(i));
		d.run(100);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** The text of the alert on top, once one is up; the alert is closed. */
	private String alert() {
		assertTrue("an alert", d.waitFor(() -> top(7), 8000));
		GWidget text = UIHandler.getTopUI().getGWidgetByEventType(3);
		String shown = ((GTextArea) text).getText();
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor(() -> !top(7), 2000);
		return shown;
	}

	/** The rows the list screen of this type loaded. */
	private static Vector rows(int uiType) {
		UIHandler ui = UIHandler.getUIByType(uiType);
		return ui == null || ui.getUIObject() == null ? null : ui.getUIObject().getCurObjList();
	}

	/** Goes back out of the screens over the world. */
	private void closeAll() {
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			d.key(KeyEvent.KEYCODE_BACK);
			d.run(200);
		}
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 2000));
	}

	/** Taps a widget of the world panel, where the scene draws it. */
	private void tapPanel(int event) {
		GWidget w = WorldPanel.gameworldPanelUI.getGWidgetByEventType(event);
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
	}

	/** Taps the widget of this event on the screen of this type, once that screen is on top. */
	private void tap(int uiType, int event) {
		assertTrue("screen " + uiType, d.waitFor(() -> top(uiType), 5000));
		d.tapWidget(event);
	}

	private static boolean top(int uiType) {
		UIHandler ui = UIHandler.getTopUI();
		return ui != null && ui.getType() == uiType;
	}

	/** Opens the world menu and picks an entry. */
	private void menu(int entry) {
		tapPanel(943);
		tap(212, entry);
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
		menu(11206);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		ChoiceGroup channels = (ChoiceGroup) ((Form) d.current()).get(1);
		for (int i = 0; i < channels.size(); i++) {
			if (channels.getString(i).equals(channel)) {
				channels.setSelectedIndex(i, true);
			}
		}
		d.text(text);
		d.command("Gửi");
		assertTrue(d.waitFor(() -> !(d.current() instanceof Form), 5000));
	}

	@Test
	public void chatOnEachChannelAndSeeIncomingChat() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		say("T.Giới", "xin chào cả thế giới");
		assertTrue(d.waitFor(() -> chatShows(1, "xin chào cả thế giới"), 5000));
		Message heard = peer.next(13510);
		heard.getByte();
		heard.getInt();
		assertEquals("Hero", heard.getString());
		say("K.Vực", "chào khu vực");
		assertTrue(d.waitFor(() -> chatShows(2, "chào khu vực"), 5000));
		// the other player speaks privately, on the world channel and across servers
		peer.send(msg(13509, (byte) 5, "nhắn riêng", (byte) 0, GameWorld.getPlayerID()));
		peer.send(msg(13509, (byte) 1, "Lan chào mọi người", (byte) 0));
		peer.send(msg(13509, (byte) 8, "liên server", (byte) 0));
		assertTrue(d.waitFor(() -> chatShows(5, "nhắn riêng") && chatShows(1, "Lan chào mọi người")
				&& chatShows(8, "liên server"), 5000));
		// the one who spoke privately is offered as the one to answer
		assertEquals("Lan", ((com.hz.actor.Model) ChatMsg.tempTalkMsgList.elementAt(0)).getName());
	}

	@Test
	public void teamAndCountryChannelsWithoutATeamOrCountryAnswerWithASystemLine() throws Exception {
		enterWorld();
		say("Đội", "ai trong đội không");
		assertTrue(d.waitFor(() -> systemShows("Bạn chưa có đội"), 5000));
		say("Quốc gia", "quốc gia ơi");
		assertTrue(d.waitFor(() -> systemShows("chưa gia nhập quốc gia"), 5000));
	}

	private static boolean systemShows(String text) {
		for (Object o : ChatMsg.allChatMsg.toArray()) {
			if (((ChatMsg) o).getFullText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	private Model model(int id) {
		return GameWorld.getModel(id);
	}

	/** Opens the relations on the friends tab (the second), once it lists n friends. */
	private void friends(int n) {
		menu(11219);
		assertTrue(d.waitFor(() -> top(60), 5000));
		tapOn(UIHandler.getTopUI().getGWindowByEventType(240).getJavaChild(1));
		assertTrue("friends " + rows(60), d.waitFor(() -> rows(60) != null && rows(60).size() == n, 5000));
	}

	@Test
	public void friendsListAddSeeTalkAndRemove() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		friends(0);
		// a name nobody has is refused with the server's text
		d.tapWidget(6005);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.text("Không Ai");
		d.command(GameText.getText(23));
		assertEquals("Không tìm thấy người chơi này", alert());
		d.tapWidget(6005);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.text("Lan");
		d.command(GameText.getText(23));
		assertEquals("Thêm bạn thành công", alert());
		closeAll();
		friends(1);
		ListPlayer lan = (ListPlayer) rows(60).elementAt(0);
		assertEquals("Lan", lan.getName());
		assertTrue(lan.isStatusBit(1)); // online
		// see: the friend's menu shows what Lan wears and is
		tap(60, 6001);
		choose(13, 11010);
		assertTrue(d.waitFor(() -> top(72), 5000));
		assertEquals("Lan", ((Model) UIHandler.getTopUI().getObj()).getName());
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(d.waitFor(() -> top(60), 3000));
		// talk: the friend's menu opens the private chat with Lan
		tap(60, 6001);
		choose(13, 11000);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.text("bạn khỏe không");
		d.command("Gửi");
		Message heard = peer.next(13514);
		heard.getByte();
		assertEquals(GameWorld.getPlayerID(), heard.getInt());
		assertEquals("Hero", heard.getString());
		heard.getShort();
		assertEquals("bạn khỏe không", heard.getString());
		// remove: the friend's menu deletes the relation and the list empties
		assertTrue(d.waitFor(() -> !(d.current() instanceof Form), 5000));
		closeAll();
		friends(1);
		tap(60, 6001);
		choose(13, 11011);
		assertEquals("Xóa bạn thành công!", alert());
		assertTrue(d.waitFor(() -> rows(60) != null && rows(60).isEmpty(), 5000));
	}

	/** The other player answers the request pushed to it (10508) with yes. */
	private void peerAccepts() throws Exception {
		Message ask = peer.next(10508);
		int event = ask.getInt();
		peer.send(msg(10508, event, (byte) 1));
	}

	@Test
	public void teamInviteTheOthersRequestsLeaderKickAndLeaving() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		assertTrue(d.waitFor(() -> model(peer.id) != null, 5000));
		// invite Lan from the players around; Lan says yes and the team is made
		menu(11210);
		tap(73, 7302);
		choose(13, 11008);
		peerAccepts();
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isPlayerLeader() && GameWorld.myPlayer.getMemberById(peer.id), 5000));
		closeAll();
		// the team channel reaches the member
		say("Đội", "đi thôi cả đội");
		Message heard = peer.next(13513);
		heard.getByte();
		assertEquals(GameWorld.getPlayerID(), heard.getInt());
		// Lan leaves; the team is gone here too
		peer.send(msg(13507));
		assertTrue(d.waitFor(() -> !GameWorld.myPlayer.getMemberById(peer.id), 5000));
		// Lan invites me: the request comes up, answered with OK I join Lan's team
		peer.send(msg(13501, GameWorld.getPlayerID(), (byte) 1));
		assertTrue(d.waitFor(() -> top(14), 5000));
		assertTrue(GameWorld.isNewPlayerEvent());
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isMember() && GameWorld.myPlayer.getLeaderID() == peer.id, 5000));
		// Lan hands the lead to me
		peer.send(msg(13506, (byte) 2, GameWorld.getPlayerID()));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isPlayerLeader(), 5000));
		// the team list: Lan's row makes Lan the leader, and, the lead given back, kicks Lan
		tapPanel(938);
		teamButton(peer.id, 11015);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isMember() && GameWorld.myPlayer.getLeaderID() == peer.id, 5000));
		closeAll();
		peer.send(msg(13506, (byte) 2, GameWorld.getPlayerID()));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.isPlayerLeader(), 5000));
		tapPanel(938);
		teamButton(peer.id, 11014);
		assertEquals("Kích đội viên thành công", alert());
		assertTrue(!GameWorld.myPlayer.getMemberById(peer.id));
		Message left = peer.next(13503);
		assertEquals(GameWorld.getPlayerID(), left.getInt());
		assertEquals(peer.id, left.getInt());
	}

	/** Taps a button (lead 11015, kick 11014) of the member's row on the team tab. */
	private void teamButton(int member, int event) {
		assertTrue(d.waitFor(() -> top(73), 5000));
		GWindow rows = UIHandler.getTopUI().getGWindowByEventType(7302);
		assertTrue(d.waitFor(() -> row(rows, member) != null, 3000));
		GContainer buttons = (GContainer) ((GContainer) row(rows, member)).getJavaChildByEvent(30008);
		for (int i = 0; i < buttons.getChildNum(); i++) {
			if (buttons.getJavaChild(i).getEventType() == event) {
				tapOn(buttons.getJavaChild(i));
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
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		assertTrue(d.waitFor(() -> model(peer.id) != null, 5000));
		menu(11210);
		tap(73, 7302);
		choose(13, 11252);
		assertTrue(alert().startsWith("Thành công gửi yêu cầu bái sư"));
		peerAccepts();
		assertTrue(d.waitFor(() -> systemShows("Lan đã nhận bạn làm đồ đệ"), 5000));
	}

	@Test
	public void aRequestTurnedDownLeavesNoTeam() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		assertTrue(d.waitFor(() -> model(peer.id) != null, 5000));
		peer.send(msg(13501, GameWorld.getPlayerID(), (byte) 1));
		assertTrue(d.waitFor(() -> top(14), 5000));
		d.tapWidget(3);
		String said;
		do {
			Message line = peer.next(10509);
			line.getByte();
			said = line.getString();
		} while (said.endsWith("vào game"));
		assertEquals("Hero đã từ chối", said);
		assertTrue(!GameWorld.myPlayer.isPlayerTeam());
	}

	@Test
	public void mailListReadTakeDeleteAndWrite() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		// Lan sends 100 silver by mail
		peer.send(msg(11009, "quà cho bạn", 0, 0, 100, 0, 0, 0, (byte) 0, (byte) 2, "Hero"));
		peer.next(11009);
		openMail();
		tap(43, 11273);
		assertTrue(d.waitFor(() -> rows(44) != null && rows(44).size() == 1, 5000));
		tap(44, 2);
		assertTrue(d.waitFor(() -> top(55), 5000));
		Mail mail = UIHandler.getTopUI().getUIObject().getMail();
		assertEquals("quà cho bạn", mail.getContent());
		assertEquals(100, mail.money3);
		// take: the silver comes to the player
		int silver = GameWorld.myPlayer.get(13);
		tapOperation(11083);
		alert();
		assertEquals(silver + 100, GameWorld.myPlayer.get(13));
		// the mail, read again from the list, now only offers its deletion
		assertTrue(d.waitFor(() -> top(44), 5000));
		tap(44, 2);
		assertTrue(d.waitFor(() -> top(55), 5000));
		tapOperation(11084);
		assertEquals("Xóa thư thành công!", alert());
		assertTrue(d.waitFor(() -> rows(44) != null && rows(44).isEmpty(), 5000));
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
		tap(54, 10);
		if (d.waitFor(() -> top(14), 2000)) {
			d.tapWidget(2); // sent without asking anything back: confirmed
		}
		assertEquals("Gửi thư thành công!", alert());
		assertEquals(before - 50, GameWorld.myPlayer.get(13));
		Message told = peer.next(11014);
		told.getLong();
		assertEquals("Hero", told.getString());
	}

	/** Taps the widget that asks for a text on a Form, types it and confirms. */
	private void form(int uiType, int event, String... text) {
		d.run(300);
		tap(uiType, event);
		if (!d.waitFor(() -> d.current() instanceof Form, 3000)) {
			tap(uiType, event);
		}
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 3000));
		d.text(text);
		d.command(GameText.getText(23));
		assertTrue(d.waitFor(() -> top(uiType), 5000));
	}

	/** The mail box from the world panel's mail button. */
	private void openMail() {
		d.run(300);
		tapPanel(936);
		if (!d.waitFor(() -> top(43), 3000)) {
			tapPanel(936);
		}
	}

	/** Taps the operation of the open mail that carries this id. */
	private void tapOperation(int op) {
		assertTrue(d.waitFor(() -> top(55), 5000));
		GWindow ops = UIHandler.getTopUI().getGWindowByEventType(5511);
		for (int i = 0; i < ops.getChildNum(); i++) {
			if (Integer.valueOf(op).equals(ops.getJavaChild(i).getObj())) {
				tapOn(ops.getJavaChild(i));
				return;
			}
		}
		throw new AssertionError("no operation " + op);
	}

	@Test
	public void marriageAskedInATeamOfTwoThenFlyToThePartner() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		assertTrue(d.waitFor(() -> model(peer.id) != null, 5000));
		menu(11210);
		tap(73, 7302);
		choose(13, 11008);
		peerAccepts();
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMemberById(peer.id), 5000));
		closeAll();
		// Lan asks; the marriage request comes up and is accepted
		peer.send(msg(13557, (byte) 1));
		peer.next(13557);
		peer.send(msg(13539, (byte) 1));
		assertEquals(0, peer.next(13539).getByte());
		assertTrue(d.waitFor(() -> top(14), 5000));
		d.tapWidget(2);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId == peer.id, 5000));
		assertEquals("Lan", GameWorld.myPlayer.partnerName);
		// to the partner's side from the friends list
		friends(0);
		d.tapWidget(6005);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.text("Lan");
		d.command(GameText.getText(23));
		alert();
		closeAll();
		friends(1);
		tap(60, 6001);
		peer.send(msg(10504, (byte) 12, (byte) 14));
		choose(13, 11248);
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getGx() == 12 && GameWorld.myPlayer.getGy() == 14, 5000));
	}

	@Test
	public void photoTakenIsUploadedToThePhotoServerAndShownInTheAlbum() throws Exception {
		enterWorld();
		// the own album is empty before the first photo
		menu(11222);
		assertTrue(d.waitFor(() -> top(86), 8000));
		assertEquals(0, ((Vector) UIHandler.getTopUI().getUIObject().object).size());
		closeAll();
		menu(11245);
		d.run(500);
		Intent camera = shadowOf(d.activity()).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Intent result = new Intent();
		result.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(d.activity()).receiveResult(camera, Activity.RESULT_OK, result);
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.command("Tải lên");
		assertEquals("Hình đã upload thành công!", alert());
		menu(11222);
		assertTrue(d.waitFor(() -> top(86), 8000));
		Vector photos = (Vector) UIHandler.getTopUI().getUIObject().object;
		assertEquals(1, photos.size());
	}

	@Test
	public void marriageAskedDivorceAndTheWishListAtTheNpcs() throws Exception {
		peer = new Peer(d, "peer", "Lan");
		enterWorld();
		assertTrue(d.waitFor(() -> model(peer.id) != null, 5000));
		// the wish list lists the unmarried player around
		ShopJobsTest.talkTo(d, 9, 13, "Nguyện vọng kết hôn");
		assertTrue(d.waitFor(() -> top(223), 5000));
		assertEquals("Lan", ((ListPlayer) rows(223).elementAt(0)).getName());
		closeAll();
		// alone, the request is refused by the client
		ShopJobsTest.talkTo(d, 7, 11, "Yêu cầu kết hôn");
		choose(15, 1);
		assertEquals("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!", alert());
		// in a team of two the own request goes out; Lan says yes
		menu(11210);
		tap(73, 7302);
		choose(13, 11008);
		peerAccepts();
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getMemberById(peer.id), 5000));
		closeAll();
		ShopJobsTest.talkTo(d, 7, 11, "Yêu cầu kết hôn");
		choose(15, 1);
		assertTrue(d.waitFor(() -> top(14), 5000));
		d.tapWidget(2);
		assertEquals("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!", alert());
		peerAccepts();
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId == peer.id, 5000));
		closeAll();
		// divorce at the NPC; a second time there is no marriage left
		ShopJobsTest.talkTo(d, 14, 11, "Ly hôn");
		assertTrue(d.waitFor(() -> top(14), 5000));
		d.tapWidget(2);
		assertEquals("Ly hôn thành công!", alert());
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.partnerId < 0, 5000));
		ShopJobsTest.talkTo(d, 14, 11, "Ly hôn");
		assertEquals("Mi chưa kết hôn!", alert());
	}
}
