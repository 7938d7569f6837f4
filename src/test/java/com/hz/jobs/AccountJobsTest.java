package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.ListPlayer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.stub.server.StubGame;
import com.hz.ui.UIHandler;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Account jobs, from PipActivity through the stand-in: registration and the login with the new
 * account, guest play (and the guest's own names), a line picked from the server list, deleting
 * and restoring a character, the account services of the login
 * menu, logging out to the character list and the main menu and quitting, and the login the
 * program keeps for its next start. The main menu of a first start offers only the login (the
 * game hides registration and guest play there); once an account is stored, the login menu
 * offers them.
 */
@RunWith(MidpTestRunner.class)
public class AccountJobsTest {

	private GameDriver d;

	@Before
	public void start() throws Exception {
		d = new GameDriver();
		d.start();
		d.server().getGame().addAccount("tester", "secret1");
	}

	@After
	public void stop() {
		d.stop();
		// the screens of the run stay in the UI list (a static of this JVM): the next start's
		// keys would reach them
		UIHandler.closeAllUI();
	}

	/** Ends the run and starts the program again, as a player's next start. */
	private void restart() throws Exception {
		stop();
		d = new GameDriver();
		d.start();
	}

	private StubGame game() {
		return d.server().getGame();
	}

	private void reach(String what, BooleanSupplier cond, long ms) {
		assertTrue(what + " not reached (stage " + GameCanvas.gStage + ", top " + GameDriver.top() + ")",
				d.waitFor(cond, ms));
		d.run(300);
	}

	/** From the logo and the title to the menu the program opens (213, or 215 with a stored login). */
	private void toMenu() {
		reach("the logo", () -> GameCanvas.gStage == GameCanvas.STAGE_LOGO && GameCanvas.instance != null, 10000);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		reach("the title", () -> GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE, 20000);
		// a key the title took while it was still setting up is pressed again
		for (int i = 0; i < 3 && GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			d.waitFor(() -> GameCanvas.gStage != GameCanvas.STAGE_TITLE_MOVIE, 3000);
		}
		reach("the menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && GameDriver.top() > 0, 10000);
	}

	/** The login Form of the main menu takes the account, up to the server list. */
	private void logIn(String user, String password) {
		d.tapWidget(11238);
		reach("the login Form", () -> GameForm.currentForm != null, 10000);
		d.text(user, password);
		d.command(GameText.getText(23));
		reach("the server list", () -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE
				&& GameDriver.top() == 214, 15000);
	}

	/** Logs in and goes back from the server list: the menu is now the login menu (215). */
	private void logInAndBack() {
		toMenu();
		logIn("tester", "secret1");
		d.key(KeyEvent.KEYCODE_BACK);
		reach("the login menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && GameDriver.top() == 215,
				5000);
	}

	/** Opens a Form from the menu entry and sends it filled with the texts. */
	private void form(int entry, int type, String... texts) {
		d.tapWidget(entry);
		reach("Form " + type, () -> GameForm.currentForm != null && GameForm.currentForm.getType() == type, 10000);
		d.text(texts);
		d.command(GameText.getText(23));
	}

	private static String label(int event) {
		return ((GLabel) UIHandler.getTopUI().getGWidgetByEventType(event)).getText();
	}

	@Test
	public void registerAnAccountAndLogInWithIt() {
		toMenu();
		assertEquals(213, GameDriver.top());
		assertFalse(GameDriver.widget(11239).isShow());
		assertFalse(GameDriver.widget(11240).isShow());
		logIn("tester", "secret1");
		d.key(KeyEvent.KEYCODE_BACK);
		reach("the login menu", () -> GameDriver.top() == 215, 10000);

		// an empty password is the client's own refusal: a dialog over the Form, nothing sent
		form(11239, GameForm.TYPE_REGISTER, "newbie1", "");
		reach("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Nội dung nhập không thể trống", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		reach("the Form again", () -> d.current() == GameForm.currentForm, 10000);
		assertNull(game().account("newbie1"));

		// a taken name: the server's refusal is shown over the menu
		d.text("tester", "other1");
		d.command(GameText.getText(23));
		assertEquals("Tài khoản đã tồn tại", d.alert());
		assertEquals("secret1", StubGame.password(game().account("tester")));

		form(11239, GameForm.TYPE_REGISTER, "newbie1", "pass123");
		reach("the server list", () -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE
				&& GameDriver.top() == 214, 15000);
		assertEquals("pass123", StubGame.password(game().account("newbie1")));
		assertEquals("newbie1", GameWorld.username);
		assertEquals(1, ServerInfo.gameAreaList.size());

		// the login menu's Form only changes what it shows; its login sends it, and a wrong
		// password brings the server's error
		d.key(KeyEvent.KEYCODE_BACK);
		reach("the login menu", () -> GameDriver.top() == 215, 10000);
		d.tapWidget(1);
		reach("the login Form", () -> GameForm.currentForm != null, 10000);
		d.text("newbie1", "wrong12");
		d.command(GameText.getText(23));
		reach("the login menu", () -> GameDriver.top() == 215 && GameForm.currentForm == null, 10000);
		d.tapWidget(11238);
		assertEquals("Mật mã không đúng", d.alert());
		assertEquals(GameCanvas.STAGE_MAIN_MENU, GameCanvas.gStage);

		// a server that asks for the real name, the ID card and an invite code: the Form (70),
		// which leaves out a name typed at login longer than its field, sends them all; a wrong
		// code is refused with a hint that the next Form shows, and the code of an account registers
		d.tapWidget(1);
		reach("the login Form", () -> GameForm.currentForm != null, 10000);
		d.text("newbie2-longname", "pass123");
		d.command(GameText.getText(23));
		reach("the login menu", () -> GameDriver.top() == 215 && GameForm.currentForm == null, 10000);
		game().setRegisterAsks(true, true);
		form(11239, GameForm.TYPE_REGISTER_INVITE_IDCARD, "newbie2", "pass123", "Nguyễn Văn A", "012345678901", "999");
		assertEquals("Code mời sai", d.alert());
		assertNull(game().account("newbie2"));
		d.tapWidget(11239);
		reach("Form 70 again", () -> GameForm.currentForm != null
				&& GameForm.currentForm.getType() == GameForm.TYPE_REGISTER_INVITE_IDCARD, 10000);
		assertTrue(d.formShows("Code mời 999 không có; không có code thì điền 0."));
		d.text("newbie2", "pass123", "Nguyễn Văn A", "012345678901", "100000");
		d.command(GameText.getText(23));
		reach("the server list", () -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE
				&& GameDriver.top() == 214, 15000);
		assertEquals("pass123", StubGame.password(game().account("newbie2")));
		assertEquals("012345678901", GameWorld.tempIDCard);
	}

	@Test
	public void playAsAGuest() {
		logInAndBack();
		d.tapWidget(11240);
		reach("the guest screen", () -> GameDriver.top() == 107, 10000);
		d.tapWidget(10701);
		reach("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.gameMap != null, 30000);
		assertTrue(GameWorld.username.startsWith("gd"));
		assertTrue(GameWorld.isTouristPlayerName(GameWorld.username));
		assertNotNull(game().account(GameWorld.username));
		assertTrue(GameWorld.isTouristActorName(GameWorld.myPlayer.getName()));

		// a guest asked to register (top-up is not for guests) names the character, then the account
		systemMenu(null);
		d.tapWidget(11244);
		reach("the question", () -> GameDriver.top() == 14, 10000);
		d.tapWidget(2);
		reach("the prompt", () -> GameDriver.top() == 15, 10000);
		d.tapWidget(2);
		reach("the name Form", () -> GameForm.currentForm != null
				&& GameForm.currentForm.getType() == GameForm.TYPE_MODIFY_ACTOR, 10000);
		d.text("Lan");
		d.command(GameText.getText(23));
		assertTrue(d.alert().startsWith("Sửa thông tin nhân vật thành công!"));
		reach("the new name", () -> "Lan".equals(GameWorld.myPlayer.getName()), 10000);

		String guest = GameWorld.username;
		reach("the account prompt", () -> GameDriver.top() == 15, 10000);
		d.tapWidget(2);
		reach("the account Form", () -> GameForm.currentForm != null
				&& GameForm.currentForm.getType() == GameForm.TYPE_MODIFY_PLAYER, 10000);
		d.text("lanlan1", "matma12");
		d.command(GameText.getText(23));
		assertEquals("Sửa thông tin tài khoản thành công!", d.alert());
		reach("the new account", () -> "lanlan1".equals(GameWorld.username), 10000);
		assertNull(game().account(guest));
		assertEquals("matma12", StubGame.password(game().account("lanlan1")));
	}

	@Test
	public void pickALineOfTheArea() {
		game().setLineCount(2);
		toMenu();
		logIn("tester", "secret1");
		d.tapWidget(21411);
		reach("the line menu", () -> GameDriver.top() == 16, 10000);
		GWindow lines = UIHandler.getTopUI().getGWindowByEventType(2);
		assertEquals(3, lines.getChildNum());
		d.tap(lines.getJavaChild(2));
		reach("the creation", () -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST
				&& GameDriver.top() == 300, 15000);
		assertEquals(2, ServerInfo.lastLoginLineId);
		assertEquals(1, ServerInfo.lastLoginAreaId);
	}

	@Test
	public void deleteAndRestoreACharacter() {
		game().addActor("tester", "Hero", 0, 0, 1);
		toMenu();
		logIn("tester", "secret1");
		d.tapWidget(21411);
		reach("the character list", () -> GameDriver.top() == 216, 15000);
		ListPlayer hero = GameCanvas.getCharListPlayer(0);
		assertEquals("Hero", hero.getName());

		// a second character, made in the empty slot brought to the front: the list shows it
		// in front, and Delete and Restore act on it
		GWindow slots = UIHandler.getTopUI().getGWindowByEventType(1);
		d.tap(slots.getJavaChild(1));
		reach("the empty slot in front", () -> UIHandler.findPlayerListDownPos(slots) == 1, 10000);
		d.tap(slots.getJavaChild(1));
		reach("the creation", () -> GameDriver.top() == 300, 10000);
		d.tapWidget(999);
		reach("the name Form", () -> GameForm.currentForm != null, 10000);
		d.text("Mage");
		d.command(GameText.getText(23));
		reach("the list", () -> GameDriver.top() == 216 && GameCanvas.getCharListPlayer(1) != null, 15000);
		ListPlayer mage = GameCanvas.getCharListPlayer(1);
		assertEquals("Mage", mage.getName());

		// answering no to the question keeps the character
		d.tapWidget(4);
		reach("the question", () -> GameDriver.top() == 14, 10000);
		d.tapFor(3, () -> GameDriver.top() == 216);
		reach("the list", () -> GameDriver.top() == 216, 10000);
		assertFalse(mage.isStatusBit(4));

		d.tapWidget(4);
		reach("the question", () -> GameDriver.top() == 14, 10000);
		d.tapWidget(2);
		reach("the deletion", () -> mage.isStatusBit(4), 10000);
		assertFalse(hero.isStatusBit(4));

		d.tapWidget(4);
		assertEquals("Khôi phục nhân vật thành công!", d.alert());
		reach("the restored character", () -> !mage.isStatusBit(4), 10000);

		// the login menu's login goes straight to the last server, whose list holds the
		// character as it is now
		d.key(KeyEvent.KEYCODE_BACK);
		reach("the login menu", () -> GameDriver.top() == 215, 10000);
		d.tapWidget(11238);
		reach("the character list", () -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST
				&& GameDriver.top() == 216, 15000);
		assertFalse(GameCanvas.getCharListPlayer(0).isStatusBit(4));
	}

	@Test
	public void accountServicesOfTheLoginMenu() {
		// in the world, the system's chat line to an account with no phone offers the binding
		d.enterWorld("tester", "secret1", "Hero");
		bindFromTheSystemLine(11258);
		d.text("0901234567");
		d.command(GameText.getText(23));
		assertTrue(d.alert().contains("0901234567"));
		bindFromTheSystemLine(UIHandler.EVENT_ALL_MENU_BIND_MAIL);
		d.text("hero@mail.example");
		d.command(GameText.getText(23));
		assertTrue(d.alert().contains("hero@mail.example"));
		// once bound, the binding answers with the number
		bindFromTheSystemLine(0);
		assertEquals("Tài khoản đã đăng kí số điện thoại 0901234567", d.alert());
		d.closeAll();
		// the system menu binds an ID card, once
		for (String answer : new String[] { "Xác thực thành công! Số CMND: 012345678901.", "Tài khoản đã xác thực CMND" }) {
			systemMenu("Xác thực CMND");
			reach("the ID card Form", () -> GameForm.currentForm != null, 10000);
			d.text("Nguyễn Văn An", "012345678901");
			d.command(GameText.getText(23));
			reach("the question", () -> GameDriver.top() == 14, 10000);
			d.tapWidget(2);
			assertEquals(answer, d.alert());
			d.closeAll();
		}
		systemMenu("Rời game");
		reach("the login menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU
				&& GameDriver.top() == 215, 15000);

		d.tapWidget(11262);
		assertEquals("Phiên bản 350524 là phiên bản mới nhất", d.alert());

		form(11265, GameForm.TYPE_FIND_PASSWORD, "0909999999");
		assertEquals("Không có tài khoản đăng kí số này", d.alert());
		form(11265, GameForm.TYPE_FIND_PASSWORD, "0901234567");
		assertEquals("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.", d.alert());

		form(11264, GameForm.TYPE_RESET_PASSWORD, "tester", "0901234567");
		assertEquals("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.", d.alert());

		form(11267, GameForm.TYPE_LOCK_USER, "tester", "0901234567");
		assertEquals("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.", d.alert());
		form(11268, GameForm.TYPE_LOCK_USER, "tester", "0901234567");
		assertEquals("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.", d.alert());

		form(11266, GameForm.TYPE_CANCEL_BIND, "tester", "secret1");
		assertEquals("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.", d.alert());
		form(11268, GameForm.TYPE_LOCK_USER, "tester", "0901234567");
		assertEquals("Tài khoản và số điện thoại đăng kí không khớp", d.alert());

		// change password: the menu of account management, then its Form; each attempt shows
		// its own answer
		changePassword("secret1", "newpass1");
		assertEquals("Thay đổi mật khẩu thành công!", d.alert());
		assertEquals("newpass1", StubGame.password(game().account("tester")));
		// the old password is now the wrong one: the Form refuses it, nothing is sent
		changePassword("secret1", "newpass2");
		reach("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		assertEquals("Vui lòng nhập tên người dùng và mật khẩu chính xác",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("newpass1", StubGame.password(game().account("tester")));
	}

	/**
	 * Opens the chat, taps the system's line of flag 32 and picks this entry of its menu (the
	 * phone's when 0, without waiting for a Form).
	 */
	private void bindFromTheSystemLine(int entry) {
		d.closeAll();
		d.menu(11205);
		GWindow lines = d.waitTop(64).getGWindowByEventType(1);
		GWidget line = null;
		for (int i = 0; i < lines.getChildNum() && line == null; i++) {
			Object o = lines.getJavaChild(i).getObj();
			if (o instanceof ChatMsg && ((ChatMsg) o).flag == 32) {
				line = lines.getJavaChild(i);
			}
		}
		assertNotNull("the system's line", line);
		d.tap(line);
		GWindow menu = d.waitTop(13).getGWindowByEventType(2);
		int i = ((Vector) menu.getObj()).indexOf(Integer.valueOf(entry == 0 ? 11258 : entry));
		menu.setFocus(menu.getJavaChild(i));
		d.run(100);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		if (entry != 0) {
			reach("the binding Form", () -> GameForm.currentForm != null, 10000);
		}
	}

	private void changePassword(String old, String now) {
		d.tapWidget(11259);
		reach("the menu", () -> GameDriver.top() == 16, 10000);
		d.tapWidget(2);
		reach("the Form", () -> GameForm.currentForm != null
				&& GameForm.currentForm.getType() == GameForm.TYPE_CHANGE_PASSWORD, 10000);
		d.text("tester", old, now, now);
		d.command(GameText.getText(23));
	}

	@Test
	public void logOutToTheCharacterListAndTheMenuAndQuit() {
		d.enterWorld("an", "123456", "Anh");

		systemMenu("Code mời");
		String invite = d.alert();
		assertTrue(invite, invite.startsWith("Code mời của bạn: "));

		systemMenu("Nhân vật");
		reach("the character list", () -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST
				&& GameDriver.top() == 216, 15000);
		assertEquals("Anh", GameCanvas.getCharListPlayer(0).getName());
		assertNull(GameWorld.myPlayer);

		d.tapFor(3, () -> GameCanvas.gStage != GameCanvas.STAGE_CHAR_LIST);
		reach("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 30000);
		systemMenu("Rời game");
		reach("the login menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU
				&& GameDriver.top() == 215, 15000);

		d.key(KeyEvent.KEYCODE_BACK);
		reach("the question", () -> GameDriver.top() == 14, 10000);
		d.tapWidget(2);
		reach("the quit", () -> GameCanvas.gStage == GameCanvas.STAGE_QUIT, 10000);
	}

	/** Opens the system menu (world menu, System) if not open yet, and picks the entry with this text. */
	private void systemMenu(String text) {
		if (GameDriver.top() != 87) {
			d.menu(11257);
		}
		reach("the system menu", () -> GameDriver.top() == 87, 10000);
		if (text == null) {
			return;
		}
		GWindow list = UIHandler.getTopUI().getGWindowByEventType(8702);
		for (int i = 0; i < list.getChildNum(); i++) {
			GWidget row = list.getJavaChild(i);
			if (text.equals(((GLabel) row).getText())) {
				d.tap(row);
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	@Test
	public void anIdentityDocumentIsSentCheckedAndAltered() {
		d.enterWorld("an", "123456", "Anh");
		// the server has the identity check open: the system menu offers it; nothing is sent yet
		identity("Check thông tin");
		assertEquals("Chưa gửi thông tin xác thực", d.alert());
		identity("Kiểm tra thông tin");
		d.waitTop(174);
		d.tapWidget(17406);
		assertEquals("Hộ chiếu VN", label(17406));
		// with no number the button asks for it and the date; an empty date is refused by the form
		d.tapWidget(17402);
		reach("Form 71", () -> GameForm.currentForm != null && GameForm.currentForm.getType() == 71, 10000);
		d.text("0123456789", "");
		d.command(GameText.getText(23));
		reach("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
		assertEquals("Nội dung nhập không thể trống",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		reach("the Form again", () -> d.current() == GameForm.currentForm, 10000);
		d.form("0123456789", "2030-01-01");
		reach("the number", () -> GameDriver.top() == 174 && "0123456789".equals(label(17403)), 10000);
		// now the button takes the document's photo, whose Form uploads it to the photo server
		uploadIdentity();
		assertEquals("Gửi xác thực thành công, chờ duyệt...", d.alert());
		identity("Check thông tin");
		assertEquals("Hộ chiếu VN 0123456789, hiệu lực 2030-01-01: đang chờ duyệt", d.alert());
		// altering: the document sent is given again, then a new one replaces it
		identity("Sửa thông tin");
		d.waitTop(174);
		d.tapWidget(17406);
		d.tapWidget(17403);
		d.form("0123456789", "2030-01-01");
		uploadIdentity();
		assertTrue(d.alert().startsWith("Hãy tiếp tục tải thông tin chứng nhận mới"));
		reach("the screen emptied", () -> GameDriver.top() == 174 && "CMND".equals(label(17406)), 10000);
		d.tapWidget(17402);
		d.form("987654321", "2031-02-02");
		uploadIdentity();
		assertEquals("Gửi xác thực thành công, chờ duyệt...", d.alert());
		identity("Check thông tin");
		assertEquals("CMND 987654321, hiệu lực 2031-02-02: đang chờ duyệt", d.alert());
	}

	/** Picks the entry of the identity menu ("Kiểm tra thông tin" of the system menu). */
	private void identity(String entry) {
		systemMenu("Kiểm tra thông tin");
		reach("the identity menu", () -> GameDriver.top() == 16, 10000);
		d.choose(d.option(entry));
	}

	/** The identity screen's button takes the photo (the camera answers), its Form uploads it. */
	private void uploadIdentity() {
		reach("the identity screen", () -> GameDriver.top() == 174 && d.current() == GameCanvas.instance, 10000);
		d.tapWidget(17402);
		reach("the photo's Form", () -> d.current() != GameCanvas.instance, 10000);
		d.command("Tải lên");
	}

	@Test
	public void theSavedLoginIsShownOnTheNextStart() throws Exception {
		toMenu();
		logIn("tester", "secret1");
		d.tapWidget(21411);
		reach("the creation", () -> GameDriver.top() == 300, 15000);
		restart();
		toMenu();
		assertEquals(215, GameDriver.top());
		assertEquals("tester", label(1));
		assertEquals("******", label(3));
		assertEquals("\u221a", label(2));
		assertEquals(ServerInfo.getLastLoginName(), label(6));
		assertTrue(label(6).contains("Máy chủ thử"));

		// without the password flag the next start keeps only the name
		d.tapWidget(2);
		reach("the flag off", () -> "".equals(label(2)), 10000);
		restart();
		toMenu();
		assertEquals("tester", label(1));
		assertEquals("", label(3));
		assertEquals("", label(2));
	}

	@Test
	public void aGiftCodeIsTakenOnceAtTheGiftNpc() {
		d.enterWorld("an", "123456", "Anh");
		// the NPC's function 10007 opens the code Form; a wrong code is refused with the server's text
		d.talkTo(15, 8, "Đổi giftcode");
		reach("the code Form", () -> GameForm.currentForm != null && d.current() instanceof javax.microedition.lcdui.Form, 10000);
		d.text("SAI");
		d.command(GameText.getText(23));
		assertEquals("Mã không đúng", d.alert());
		d.talkTo(15, 8, "Đổi giftcode");
		reach("the code Form", () -> GameForm.currentForm != null && d.current() instanceof javax.microedition.lcdui.Form, 10000);
		d.text("quatanthu");
		d.command(GameText.getText(23));
		assertEquals("Thao tác thành công, hãy vào hòm thư nhận thưởng!", d.alert());
		reach("Thư mới", () -> GameWorld.myPlayer.isTabStatus(8192), 10000);
		d.talkTo(15, 8, "Đổi giftcode");
		reach("the code Form", () -> GameForm.currentForm != null && d.current() instanceof javax.microedition.lcdui.Form, 10000);
		d.text("qua2026");
		d.command(GameText.getText(23));
		assertEquals("Thao tác thành công, hãy vào hòm thư nhận thưởng!", d.alert());
		// each code's reward, 500 silver, comes by a mail of the system: the box "Thư CS" lists
		// both (the world menu's mail box); the first is read and taken
		d.menu(11204);
		d.waitTop(43);
		d.tapWidget(11276);
		reach("the two mails", () -> GameDriver.top() == 44 && UIHandler.getTopUI().getUIObject().getCurObjList() != null
				&& UIHandler.getTopUI().getUIObject().getCurObjList().size() == 2, 10000);
		d.tapFor(2, () -> GameDriver.top() == 55);
		d.waitTop(55);
		assertTrue(UIHandler.getTopUI().getUIObject().getMail().getContent().startsWith("Quà của giftcode"));
		assertEquals("500", ((com.hz.gui.GLabel) ((com.hz.gui.GContainer) UIHandler.getTopUI().getGWidgetByEventType(5512))
				.getJavaChildByEvent(30017)).getText());
		int silver = GameWorld.myPlayer.get(13);
		SocialJobsTest.tapOperation(d, 11083);
		d.alert();
		reach("the silver", () -> GameWorld.myPlayer.get(13) == silver + 500, 10000);
	}
}
