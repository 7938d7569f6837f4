package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.ListPlayer;
import com.hz.core.Boss;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.stub.server.StubCountry;
import com.hz.ui.UIHandler;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class CountryJobsTest {

	private GameDriver d;

	private StubCountry countries;

	@Before
	public void start() throws Exception {
		d = new GameDriver();
		d.start();
		countries = d.server().getGame().area(StubCountry.class);
	}

	@After
	public void stop() {
		d.stop();
	}

	/** Without a country the country menu shows the status screen; founding one makes the player its king. */
	@Test
	public void foundCountryAndBuild() {
		countries.found("Lão Vương", "Thục", false);
		d.enterWorld("vua", "secret1", "Vua");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7443));
		expect("create panel", () -> status.getGWidgetByEventType(7438).isShow());
		tap(status.getGWidgetByEventType(7441));
		form("Thục");
		assertTrue(shown().contains("Tên quốc gia đã có người dùng"));
		closeTop();
		assertEquals(-1, GameWorld.myPlayer.getCountryId());
		tap(status.getGWidgetByEventType(7441));
		form("ĐạiViệt");
		UIHandler info = waitTop(74);
		expect("king", () -> GameWorld.myPlayer.getCountryId() > 0 && GameWorld.myPlayer.getCountryRank() == 1);
		expectText(info, 7408, "ĐạiViệt");
		expectText(info, 7410, "Vua");

		// buildings: the third (still unbuilt) is built after the confirmation
		tap(info.getGWidgetByEventType(7404));
		Country c = info.getUIObject().getCountry();
		expect("buildings", () -> c.buildingList.size() == 13);
		GWindow rows = info.getGWindowByEventType(7504);
		expect("building rows", () -> rows.getChildNum() > 2);
		tap(((GContainer) rows.getJavaChild(2)).getJavaChildByEvent(7508));
		tap(waitTop(14).getGWidgetByEventType(2));
		expect("built", () -> ((int[]) c.buildingList.elementAt(2))[1] == 1);

		// the mission overview lists the built buildings; the power tab the king's ten commands
		tap(info.getGWidgetByEventType(7406));
		expect("missions", () -> c.taskMainType.size() == 3 && info.getGWindowByEventType(10504).getChildNum() == 3);
		tap(info.getGWidgetByEventType(7407));
		GWindow commands = info.getGWindowByEventType(7907);
		expect("commands", () -> commands.getChildNum() == 10 && "Đổi quốc hiệu".equals(text(commands.getJavaChild(0), 7909)));

		// the king sets the tax (a rate over 100 is refused) and opens the recruitment
		tap(info.getGWidgetByEventType(7905));
		form("20");
		expect("tax", () -> c.taxRate == 20);
		expectText(info, 7912, "20%");
		tap(info.getGWidgetByEventType(7905));
		form("150");
		assertTrue(shown().contains("từ 0 đến 100"));
		closeTop();
		assertEquals(20, c.taxRate);
		tap(info.getGWidgetByEventType(7903));
		expect("recruiting", () -> c.isOpenRecruit);
	}

	/**
	 * A country that recruits takes the applicant at once; members are listed; donations need the
	 * money; a member leaves from the own row.
	 */
	@Test
	public void joinCountryListMembersDonateAndLeave() {
		int id = countries.found("Lão Vương", "Thục", true);
		d.enterWorld("dan", "secret1", "Dân");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7444));
		GWindow list = status.getGWindowByEventType(8009);
		assertNotNull(list);
		expect("country row", () -> list.getChildNum() > 0 && "Thục".equals(text(list.getJavaChild(0), 8004)));
		tap(((GContainer) list.getJavaChild(0)).getJavaChildByEvent(8007));
		assertTrue(shown().contains("Yêu cầu vào quốc gia thành công"));
		expect("member", () -> GameWorld.myPlayer.getCountryId() == id);
		closeTop();

		// information of the own country, then its members
		closeTop();
		menu(11211);
		UIHandler info = waitTop(74);
		expectText(info, 7408, "Thục");
		expectText(info, 7410, "Lão Vương");
		expectText(info, 7417, "2/50");
		tap(info.getGWidgetByEventType(7405));
		Country c = info.getUIObject().getCountry();
		expect("members", () -> c.memberList.size() == 2);
		assertEquals("Lão Vương", ((ListPlayer) c.memberList.elementAt(0)).getName());
		assertEquals("Dân", ((ListPlayer) c.memberList.elementAt(1)).getName());

		// donate 1000 money3 (the player holds 1000), then 10000: too little, refused on the spot
		tap(info.getGWidgetByEventType(7403));
		tap(info.getGWidgetByEventType(7431));
		UIHandler donate = waitTop(103);
		GWindow rows = donate.getGWindowByEventType(10307);
		tap(rows.getJavaChild(0));
		tap(donate.getGWidgetByEventType(10306));
		assertTrue(shown().contains("1"));
		expect("donated", () -> GameWorld.myPlayer.money3 == 0 && GameWorld.myPlayer.countryHonor == 1);
		closeTop();
		expect("country money3", () -> "1.000".equals(text(donate, 10312).replace(",", ".")));
		tap(rows.getJavaChild(1));
		tap(donate.getGWidgetByEventType(10306));
		assertTrue(shown().contains("10000"));
		closeTop();
		closeTop();

		// the own row of the members leaves the country
		tap(info.getGWidgetByEventType(7405));
		tap(row(info.getGWindowByEventType(7702), 1).getJavaChild(0));
		tap(option("Rời quốc gia"));
		UIHandler ask = waitTop(14);
		assertTrue(shownText(), shownText().contains("Thục"));
		tap(ask.getGWidgetByEventType(2));
		String left = shown();
		assertTrue(left, left.contains("Thục") && left.contains("thành công"));
		assertEquals(-1, GameWorld.myPlayer.getCountryId());
		expect("out", () -> countries.rank("Dân") == 0);
	}

	/** The king takes an applicant from the applications and appoints the new member chancellor. */
	@Test
	public void takeApplicantAndAppoint() {
		d.enterWorld("vua2", "secret1", "Vua");
		menu(11211);
		tap(waitTop(79).getGWidgetByEventType(7443));
		tap(UIHandler.getTopUI().getGWidgetByEventType(7441));
		form("Tống");
		UIHandler info = waitTop(74);
		countries.apply(GameWorld.myPlayer.getCountryId(), "Khách");
		tap(info.getGWidgetByEventType(7405));
		tap(info.getGWidgetByEventType(7721));
		Country c = info.getUIObject().getCountry();
		expect("applicant", () -> c.memberList.size() == 1);
		GContainer row = row(info.getGWindowByEventType(7702), 0);
		tap(row.getJavaChildByEvent(7711));
		assertTrue(shown().contains("Khách"));
		closeTop();
		expect("joined", () -> countries.rank("Khách") == 5);

		tap(info.getGWidgetByEventType(7718));
		expect("members", () -> c.memberList.size() == 2);
		tap(row(info.getGWindowByEventType(7702), 1).getJavaChild(0));
		tap(option(GameText.getText(198)));
		tap(option("Thừa tướng"));
		tap(waitTop(14).getGWidgetByEventType(2));
		expect("chancellor", () -> countries.rank("Khách") == 2
				&& ((ListPlayer) c.memberList.elementAt(1)).getCountryRank() == 2);

		// and puts the member out of the country
		tap(row(info.getGWindowByEventType(7702), 1).getJavaChild(0));
		tap(option(GameText.getText(197)));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("Khách"));
		closeTop();
		expect("out", () -> countries.rank("Khách") == 0);
	}

	/** The own city on the status screen: its treasury is taken once, then it is empty. */
	@Test
	public void cityTreasury() {
		d.enterWorld("thanh", "secret1", "Chủ");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7449));
		expect("city", () -> status.getUIObject().getCity() != null
				&& "Thành Chủ".equals(status.getUIObject().getCity().cityName));
		expectText(status, 17, "500");
		int before = GameWorld.myPlayer.money3;
		tap(status.getGWidgetByEventType(11142));
		expect("treasury taken", () -> GameWorld.myPlayer.money3 == before + 500);
		expectText(status, 17, "0");
		tap(status.getGWidgetByEventType(11142));
		assertTrue(shown().contains("Kim Khố đã hết tiền"));
	}

	/** The king activates the siege (country boss); before that it cannot be entered; inside, a stronghold is attacked. */
	@Test
	public void siegeActivateEnterAndChooseStronghold() {
		d.enterWorld("vua3", "secret1", "Vua");
		foundCountry("Hán");
		menu(11324);
		assertTrue(shown().contains("chưa mở"));
		closeTop();

		menu(11326);
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("đã kích hoạt"));
		closeTop();
		menu(11324);
		expect("siege stage", () -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_BOSS);
		assertTrue(shown().contains("cứ điểm"));
		closeTop();
		expect("strongholds", () -> GameCanvas.countryBoss.countryBossUI.getGWindowByEventType(12001) != null);
		GWindow strongholds = GameCanvas.countryBoss.countryBossUI.getGWindowByEventType(12001);
		expect("first stronghold", () -> strongholds.getChildNum() > 0 && strongholds.getJavaChild(0).getObj() instanceof Boss
				&& ((Boss) strongholds.getJavaChild(0).getObj()).num == 3);
		tap(strongholds.getJavaChild(0));
		expect("stronghold screen", () -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getSubType() == 53);
		expect("garrison", () -> {
			StringBuilder sb = new StringBuilder();
			collectText(UIHandler.getTopUI().getFrameContainer(), sb);
			return sb.toString().contains("còn lại 3");
		});

		// the attack: a battle against the stronghold's guards, run by the server
		tap(option("Công chiếm cứ điểm"));
		expect("guards' battle", () -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE && GameCanvas.battle != null
				&& GameCanvas.battle.getType() == 2);
	}

	/** War results: players and countries ranked; the own country's players need a country. */
	@Test
	public void warRankings() {
		countries.found("Lão Vương", "Thục", true);
		d.enterWorld("tuong", "secret1", "Tướng");
		menu(11282);
		UIHandler top = waitTop(140);
		GWindow rows = top.getGWindowByEventType(14007);
		expect("player row", () -> text(rows.getJavaChild(0), 14009).startsWith("Lão Vương")
				&& "0 / 0".equals(text(rows.getJavaChild(0), 14010)));
		tap(top.getGWidgetByEventType(14003));
		assertTrue(shown().contains("Mi chưa có quốc gia"));
		closeTop();
		tap(top.getGWidgetByEventType(14004));
		expect("country rows", () -> text(rows.getJavaChild(0), 14009).startsWith("Thục")
				&& "".equals(text(rows.getJavaChild(1), 14009)));
	}

	/**
	 * The envoy's NPC (function 10012) shows the war declared on the own country, which its king
	 * answers once; the alliance NPC (10015) shows no alliance and the war among the own country's.
	 */
	@Test
	public void warDeclarationAnsweredAndListed() {
		int enemy = countries.found("Lão Vương", "Thục", false);
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 13, 7, "Đáp lời tuyên chiến");
		assertTrue(shown().contains("Không có quốc gia nào tuyên chiến"));
		closeTop();

		countries.declare(enemy, GameWorld.myPlayer.getCountryId(), 100, 5000, false);
		ShopJobsTest.talkTo(d, 13, 7, "Đáp lời tuyên chiến");
		tap(option("Đồng ý chi tiền"));
		assertTrue(shown().contains("Thành công đồng ý chi tiền quốc chiến"));
		closeTop();
		ShopJobsTest.talkTo(d, 13, 7, "Đáp lời tuyên chiến");
		tap(option("Từ chối chi tiền"));
		assertTrue(shown().contains("đã trả lời"));
		closeTop();

		// the alliance's screen (10015): no alliance; the own country's wars list the declared one
		ShopJobsTest.talkTo(d, 5, 12, "Thế lực");
		UIHandler union = waitTop(141);
		expect("no alliance", () -> ((GTextArea) union.getGWidgetByEventType(14208)).getText().contains("không thuộc thế lực nào"));
		tap(union.getGWindowByEventType(14101).getJavaChildByEvent(14103));
		GWindow wars = union.getGWindowByEventType(14205);
		expect("war row", () -> wars.getChildNum() > 0 && "Thục".equals(text(wars.getJavaChild(0), 14211))
				&& "ĐạiViệt".equals(text(wars.getJavaChild(0), 14213)));
	}

	/**
	 * Without a war the punishment's NPC (10016) and the real war's (10013) show the server's
	 * refusal; once a war is declared on the country, the war's NPC takes the king into it, in the
	 * defenders' palace.
	 */
	@Test
	public void realWarEnteredOnceDeclared() {
		int enemy = countries.found("Lão Vương", "Thục", false);
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 13, 12, "Trừng phạt bại quốc");
		assertTrue(shown().contains("không có quốc chiến thắng lợi"));
		closeTop();
		ShopJobsTest.talkTo(d, 7, 9, "Tham gia quốc chiến");
		assertTrue(shown().contains("không có quốc chiến"));
		closeTop();
		countries.declare(enemy, GameWorld.myPlayer.getCountryId(), 100, 5000, false);
		ShopJobsTest.talkTo(d, 7, 9, "Tham gia quốc chiến");
		assertTrue("war stage", d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_WAR
				&& GameCanvas.countryWar != null && GameCanvas.countryWar.buildList != null, 20000));
		expect("defenders' palace", () -> "1/1".equals(GameCanvas.countryWar.getBuildByPos(6).getArmyNumInfo()));
	}

	/**
	 * The power tab's "Tuyên chiến" lists the other countries; the king declares war on one (a
	 * second declaration on it is refused) and enters the war as its attacker.
	 */
	@Test
	public void kingDeclaresWarAndEntersIt() {
		countries.found("Lão Vương", "Thục", false);
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		menu(11211);
		UIHandler info = waitTop(74);
		tap(info.getGWidgetByEventType(7407));
		GWindow commands = info.getGWindowByEventType(7907);
		expect("commands", () -> commands.getChildNum() == 10 && "Tuyên chiến".equals(text(commands.getJavaChild(2), 7909)));
		tap(commands.getJavaChild(2));
		UIHandler list = waitTop(79);
		GWindow rows = list.getGWindowByEventType(8009);
		expect("target", () -> "Thục".equals(text(rows.getJavaChild(0), 8004)));
		for (String answer : new String[] { "thành công", "đã bị tuyên chiến" }) {
			tap(((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(8010));
			tap(option("Chính thức tuyên chiến"));
			tap(waitTop(14).getGWidgetByEventType(2));
			form("0", "100");
			assertTrue(shown().contains(answer));
			closeTop();
		}
		// the power tab's list scrolls by touch: a drag up brings its last row into view, whose
		// forced attack lists the rival (after its rules)
		closeTop();
		d.drag(160, commands.getAbsY() + commands.getH() - 10, 160, commands.getAbsY() + 10);
		GWidget forced = commands.getJavaChild(9);
		expect("row 10 in view", () -> forced.getAbsY() + forced.getH() <= commands.getAbsY() + commands.getH());
		tap(forced);
		closeTop();
		GWindow rivals = waitTop(79).getGWindowByEventType(8009);
		expect("rival", () -> "Thục".equals(text(rivals.getJavaChild(0), 8004)));
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
		ShopJobsTest.talkTo(d, 7, 9, "Tham gia quốc chiến");
		assertTrue("war stage", d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_WAR
				&& GameCanvas.countryWar != null && GameCanvas.countryWar.buildList != null, 20000));
		expect("attackers' palace", () -> "1/1".equals(GameCanvas.countryWar.getBuildByPos(0).getArmyNumInfo()));
	}

	/** The gift officer (function 10039) gives a member the country's gift once a day; not to one without a country. */
	@Test
	public void dailyGiftOfTheCountry() {
		d.enterWorld("dan", "secret1", "Dân");
		ShopJobsTest.talkTo(d, 4, 12, "Nhận quà quốc gia");
		assertTrue(shown().contains("Mi chưa gia nhập quốc gia"));
		closeTop();
		foundCountry("ĐạiViệt");
		int before = GameWorld.myPlayer.money3;
		ShopJobsTest.talkTo(d, 4, 12, "Nhận quà quốc gia");
		assertTrue(shown().contains("100"));
		expect("gift", () -> GameWorld.myPlayer.money3 == before + 100);
		closeTop();
		ShopJobsTest.talkTo(d, 4, 12, "Nhận quà quốc gia");
		assertTrue(shown().contains("đã nhận quà"));
		assertEquals(before + 100, GameWorld.myPlayer.money3);
	}

	/**
	 * The storage's officer (function 10009) opens the country's storage to a member only; a
	 * member puts potions in (more than the stack is refused) and takes them for their honour.
	 */
	@Test
	public void countryStoragePutAndTaken() {
		d.enterWorld("kho", "secret1", "Kho");
		ShopJobsTest.talkTo(d, 11, 10, "Kho quốc gia");
		assertTrue(shown().contains("Mi chưa gia nhập quốc gia"));
		closeTop();
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 11, 10, "Kho quốc gia");
		UIHandler store = waitTop(95);
		Country c = store.getUIObject().getCountry();
		expect("potions shown", () -> ItemJobsTest.shows(34, 32));
		GWidget potions = ItemJobsTest.slotOf(34, 32);
		tap(potions);
		tap(potions);
		form("20", "1");
		assertTrue(shown().contains("lớn hơn"));
		closeTop();
		tap(potions);
		form("2", "0");
		expect("stored", () -> c.storeItemList.size() == 1 && GameWorld.myPlayer.bag.getItem(32).quantity == 8);
		GWidget stored = store.getGWindowByEventType(9502).getJavaChild(0);
		expect("stored shown", () -> stored.getObj() != null);
		tap(stored);
		tap(stored);
		tap(waitTop(14).getGWidgetByEventType(2));
		expect("taken", () -> c.storeItemList.isEmpty() && GameWorld.myPlayer.bag.getItem(32).quantity == 10);
	}

	// ------------------------------------------------------------------ helpers

	/** Founds a country from the country menu and closes its screens. */
	private void foundCountry(String name) {
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7443));
		tap(status.getGWidgetByEventType(7441));
		form(name);
		waitTop(74);
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
	}

	/** Waits (generously: the machine may be loaded) for what the server's reply brings. */
	private void expect(String what, java.util.function.BooleanSupplier cond) {
		assertTrue(what, d.waitFor(cond, 10000));
	}

	private void expectText(UIHandler h, int event, String text) {
		expect(event + ": " + text, () -> text.equals(text(h, event)));
	}

	/** Row i of a list window once a list entry is bound to it. */
	private GContainer row(GWindow w, int i) {
		expect("row " + i, () -> w.getChildNum() > i && w.getJavaChild(i).getObj() != null);
		return (GContainer) w.getJavaChild(i);
	}

	/** Opens the world menu and chooses the entry of this menu id. */
	private void menu(int id) {
		// a tap the loaded machine's game loop has not taken yet is tapped again
		for (int i = 0; i < 3 && !isTop(212); i++) {
			tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
			d.waitFor(() -> isTop(212), 10000);
		}
		tap(waitTop(212).getGWidgetByEventType(id));
	}

	private static boolean isTop(int type) {
		UIHandler top = UIHandler.getTopUI();
		return top != null && top.getType() == type;
	}

	private UIHandler waitTop(int type) {
		assertTrue("screen " + type, d.waitFor(() -> isTop(type), 10000));
		return UIHandler.getTopUI();
	}

	/**
	 * Taps the row for its menu and the menu's entry with this text: a tap the busy game let go
	 * by is tapped again.
	 */
	private void rowMenu(GWidget row, String entry) {
		tap(row);
		for (int i = 0; i < 2 && !d.waitFor(() -> UIHandler.getTopUI() != null
				&& find(UIHandler.getTopUI().getFrameContainer(), entry) != null, 5000); i++) {
			tap(row);
		}
		tap(option(entry));
	}

	/** The widget of the top screen showing this text. */
	private GWidget option(String text) {
		assertTrue(text, d.waitFor(() -> UIHandler.getTopUI() != null
				&& find(UIHandler.getTopUI().getFrameContainer(), text) != null, 10000));
		return find(UIHandler.getTopUI().getFrameContainer(), text);
	}

	/** The label of the top screen whose text starts with this. */
	private GWidget optionStarting(String text) {
		expect(text, () -> UIHandler.getTopUI() != null
				&& ShopJobsTest.label(UIHandler.getTopUI().getFrameContainer(), text) != null);
		return ShopJobsTest.label(UIHandler.getTopUI().getFrameContainer(), text);
	}

	private void form(String... texts) {
		expect("form", () -> d.current() instanceof Form);
		d.text(texts);
		d.command(GameText.getText(23));
		d.waitFor(() -> !(d.current() instanceof Form), 8000);
	}

	/** Waits for an alert and returns its text. */
	private String shown() {
		assertTrue("alert", d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 7, 10000));
		return shownText();
	}

	private static String shownText() {
		StringBuilder sb = new StringBuilder();
		collectText(UIHandler.getTopUI().getFrameContainer(), sb);
		return sb.toString();
	}

	private void closeTop() {
		UIHandler top = UIHandler.getTopUI();
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor(() -> UIHandler.getTopUI() != top, 8000);
	}

	private static String text(UIHandler h, int event) {
		return ((GLabel) h.getGWidgetByEventType(event)).getText();
	}

	private static String text(GWidget row, int event) {
		return ((GLabel) ((GContainer) row).getJavaChildByEvent(event)).getText();
	}

	private static void collectText(GContainer c, StringBuilder sb) {
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (w instanceof GTextArea) {
				sb.append(((GTextArea) w).getText()).append('\n');
			} else if (w instanceof GLabel) {
				sb.append(((GLabel) w).getText()).append('\n');
			}
			if (w instanceof GContainer) {
				collectText((GContainer) w, sb);
			}
		}
	}

	private static GWidget find(GContainer c, String text) {
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (w instanceof GLabel && text.equals(((GLabel) w).getText())) {
				return w;
			}
			if (w instanceof GContainer) {
				GWidget f = find((GContainer) w, text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps the middle of the widget on the device's screen. */
	private void tap(GWidget w) {
		assertNotNull("widget", w);
		d.tap(w);
		d.run(300);
	}

	/**
	 * The army's NPC (function 10014) shows the camp of the own country (without one the server's
	 * refusal); its war places are upgraded with the treasury's money3.
	 */
	@Test
	public void theArmyNpcShowsTheCamp() {
		d.enterWorld("vua", "secret1", "Vua");
		ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
		assertTrue(shown().contains("Mi chưa gia nhập quốc gia"));
		closeTop();
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
		UIHandler campUi = waitTop(136);
		expect("camp", () -> campUi.getUIObject().getCountry() != null && "ĐạiViệt".equals(campUi.getUIObject().getCountry().name));
		Country camp = campUi.getUIObject().getCountry();
		assertEquals("Vua", camp.kingName);
		assertEquals(GameWorld.myPlayer.getCountryId(), camp.id);
		assertEquals(1, camp.campLevel);
		assertEquals(-1, camp.fightID);

		// the war places' tab: the palace's upgrade wants money3 in the treasury
		tap(campUi.getGWindowByEventType(13630).getJavaChildByEvent(13625));
		expect("war places", () -> camp.getWarBuild(0) != null && camp.getWarBuild(0).buildLevel == 1);
		tap(row(campUi.getGWindowByEventType(13901), 0).getJavaChildByEvent(13905));
		assertTrue(shown().contains("Quốc khố không đủ"));
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
		// the king gives his 1000 money3 to the treasury, which pays for it
		menu(11211);
		UIHandler info = waitTop(74);
		tap(info.getGWidgetByEventType(7403));
		tap(info.getGWidgetByEventType(7431));
		UIHandler donate = waitTop(103);
		tap(donate.getGWindowByEventType(10307).getJavaChild(0));
		tap(donate.getGWidgetByEventType(10306));
		shown();
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
		ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
		UIHandler again = waitTop(136);
		tap(again.getGWindowByEventType(13630).getJavaChildByEvent(13625));
		Country funded = again.getUIObject().getCountry();
		assertEquals(1000, funded.money3);
		tap(row(again.getGWindowByEventType(13901), 0).getJavaChildByEvent(13905));
		assertTrue(shown().contains("thăng cấp thành công"));
		assertEquals(2, funded.getWarBuild(0).buildLevel);
		assertEquals(0, funded.money3);
	}

	/**
	 * The practice war's NPC (function 10011) takes a member into the war map, on the attacking
	 * side; its state is polled, and the member's army goes to a build of the own side.
	 */
	@Test
	public void practiceWarOpensTheWarMap() {
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 9, 7, "Diễn tập quốc chiến");
		// the war map loads its screen and art: a slow start on a loaded machine
		assertTrue("war stage", d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_WAR
				&& GameCanvas.countryWar != null && GameCanvas.countryWar.buildList != null, 20000));
		assertEquals(12, GameCanvas.countryWar.buildList.length);
		// the king stands in the attackers' palace
		expect("army", () -> "1/1".equals(GameCanvas.countryWar.getBuildByPos(0).getArmyNumInfo()));
		// the war's state is polled every 5 s: answered, the war goes on (no error shown)
		d.run(7000);
		assertEquals(GameCanvas.STAGE_COUNTRY_WAR, GameCanvas.gStage);
		assertTrue(UIHandler.getTopUI() == null || !shownText().contains("15040"));

		// getting ready, the king takes his army to the upper tower (icon 4: position 3)
		while (isTop(7)) {
			closeTop();
		}
		GWindow builds = GameCanvas.countryWar.countryWarUI.getGWindowByEventType(13001);
		tap(builds.getJavaChildByEvent(4));
		tap(optionStarting("Thủ giữ"));
		assertTrue(shown().contains("Mi đã gia nhập quân đoàn"));
		expect("army moved", () -> "1/1".equals(GameCanvas.countryWar.getBuildByPos(3).getArmyNumInfo())
				&& "0/0".equals(GameCanvas.countryWar.getBuildByPos(0).getArmyNumInfo()));
	}

	/**
	 * The world menu's city (11212) shows the own city; a blank name is refused by the server, a
	 * new one shown; entering it takes the player into the city's map.
	 */
	@Test
	public void cityRenamedAndEntered() {
		d.enterWorld("thanh", "secret1", "Chủ");
		menu(11212);
		UIHandler city = waitTop(63);
		expectText(city, 1, "Thành Chủ");
		tap(city.getGWidgetByEventType(11140));
		form("  "); // the form keeps an empty name; blanks reach the server
		assertTrue(shown().contains("Tên thành không được trống"));
		closeTop();
		tap(city.getGWidgetByEventType(11140));
		form("Kinh Đô");
		expectText(city, 1, "Kinh Đô");
		tap(city.getGWidgetByEventType(11143));
		// the city's map: an allocated city map (Define), 100000 plus the master's id
		expect("in the city", () -> GameWorld.getCurMapID() == 100000 + GameWorld.getPlayerID()
				&& GameCanvas.gStage == GameCanvas.STAGE_WORLD && "Kinh Đô".equals(GameWorld.gameMap.name));
	}

	/**
	 * The alliance's NPC (10015): the king founds an alliance; the list's own alliance lists its
	 * member and cannot be joined again; another country (a second player) asks to join and is
	 * taken in; help is asked for it in its war; it is put out, asks again and is taken in from its
	 * row's menu; the lead is handed to it and the king's country leaves.
	 */
	@Test
	public void allianceFoundedJoinedHelpedAndLeft() throws Exception {
		int enemy = countries.found("Lão Vương", "Ngụy", false);
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 5, 12, "Thế lực");
		UIHandler union = waitTop(141);
		Country c = union.getUIObject().getCountry();
		tap(union.getGWidgetByEventType(14209));
		form("Liên Minh");
		assertTrue(shown().contains("Tạo thế lực thành công"));
		closeTop();
		expectText(union, 14203, "Liên Minh");
		GWindow members = union.getGWindowByEventType(14202);

		// the alliances' list: its members, and the own alliance refused as a second one
		GWindow tabs = union.getGWindowByEventType(14101);
		tap(tabs.getJavaChildByEvent(14105));
		GContainer listed = row(union.getGWindowByEventType(14206), 0);
		assertEquals("【1】Liên Minh", text(listed, 14222));
		tap(listed.getJavaChildByEvent(14223));
		tap(optionStarting("ĐạiViệt"));
		expectText(waitTop(74), 7408, "ĐạiViệt");
		closeTop();
		tap(listed.getJavaChildByEvent(14224));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("đã thuộc thế lực khác"));
		closeTop();

		try (GameDriver.Peer lan = new GameDriver.Peer(d, "lan", "Lan")) {
			lan.send(GameDriver.msg(15001, "Thục"));
			Message founded = lan.next(15001);
			assertEquals(0, founded.getByte());
			int thuc = founded.getInt();
			lan.send(GameDriver.msg(15065, (int) c.leagueid));
			assertEquals(0, lan.next(15065).getByte());
			tap(tabs.getJavaChildByEvent(14102));
			GContainer asking = row(members, 1);
			expect("asking", () -> text(asking, 14216).startsWith("Thục") && asking.getJavaChildByEvent(14218).isShow());
			tap(asking.getJavaChildByEvent(14218));
			assertTrue(shown().contains("Đồng ý"));
			closeTop();

			// Thục at war: the king asks to help it, which Thục's camp lists
			countries.declare(enemy, thuc, 100, 5000, false);
			tap(tabs.getJavaChildByEvent(14105));
			tap(tabs.getJavaChildByEvent(14102));
			expect("at war", () -> "Quốc chiến".equals(text(row(members, 1), 14217)));
			rowMenu(row(members, 1), "Xin viện quân");
			assertTrue(shown().contains("Yêu cầu viện quân thành công"));
			closeTop();
			lan.send(GameDriver.msg(15055, (byte) 4, (short) 1, (byte) 3, (byte) -1));
			assertEquals(1, lan.next(15055).getShort());
			// the other countries' wars: the war's menu shows its defender, and asks to help it again
			tap(tabs.getJavaChildByEvent(14104));
			GWindow wars = union.getGWindowByEventType(14205);
			rowMenu(row(wars, 0), "Thục (Thủ)");
			expectText(waitTop(74), 7408, "Thục");
			closeTop();
			rowMenu(row(wars, 0), "Xin viện quân");
			assertTrue(shown().contains("Mi đã yêu cầu viện quân"));
			closeTop();
			tap(tabs.getJavaChildByEvent(14102));

			// put out, asks again, taken in from the menu; the lead goes to Thục
			rowMenu(row(members, 1), "Kích khỏi thế lực");
			tap(waitTop(14).getGWidgetByEventType(2));
			assertTrue(shown().contains("Kích khỏi thế lực thành công"));
			closeTop();
			lan.send(GameDriver.msg(15065, (int) c.leagueid));
			assertEquals(0, lan.next(15065).getByte());
			tap(tabs.getJavaChildByEvent(14105));
			tap(tabs.getJavaChildByEvent(14102));
			rowMenu(row(members, 1), "Đồng ý yêu cầu");
			assertTrue(shown().contains("Đồng ý"));
			closeTop();
			rowMenu(row(members, 1), "Nhường chức min chủ");
			assertTrue(shown().contains("Thành công chuyển thế lực"));
			closeTop();
			tap(union.getGWidgetByEventType(14204));
			tap(waitTop(14).getGWidgetByEventType(2));
			assertTrue(shown().contains("Ra khỏi thế lực thành công"));
			closeTop();
			expect("create panel", () -> union.getGWidgetByEventType(14207).isShow());
			lan.send(new Message(15064));
			Message left = lan.next(15064);
			left.getByte();
			assertTrue(left.getBoolean());
			left.getInt();
			left.getString();
			assertEquals(1, left.getByte());
		}
	}

	/**
	 * The camp (10014): the king and a member (a second player) ask to fight in the war, a second
	 * ask refused; the king takes the member from the applicants' row and sends the rest away; the
	 * soldiers list the member, filtered by rank, and the king puts the member out from its menu.
	 */
	@Test
	public void soldiersAskedTakenListedAndRemoved() throws Exception {
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		menu(11211);
		UIHandler info = waitTop(74);
		tap(info.getGWidgetByEventType(7407));
		tap(info.getGWidgetByEventType(7903));
		expect("recruiting", () -> info.getUIObject().getCountry().isOpenRecruit);
		closeTop();
		try (GameDriver.Peer lan = new GameDriver.Peer(d, "lan", "Lan")) {
			lan.send(GameDriver.msg(15011, GameWorld.myPlayer.getCountryId()));
			assertEquals(0, lan.next(15011).getByte());
			lan.send(new Message(15054));
			assertEquals(0, lan.next(15054).getByte());

			ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
			UIHandler camp = waitTop(136);
			for (String answer : new String[] { "Thành công xin làm lính", "Mi đã yêu cầu tham chiến" }) {
				tap(camp.getGWidgetByEventType(13628));
				assertTrue(shown().contains(answer));
				closeTop();
			}
			// the soldiers' tab builds its page once its list comes (a tap the busy game let go by is tapped again)
			d.tapFor(13624, () -> camp.getGWindowByEventType(13813) != null);
			GWindow types = camp.getGWindowByEventType(13813);
			tap(types.getJavaChildByEvent(13811));
			GWindow rows = camp.getGWindowByEventType(13801);
			expect("applicants", () -> "Lan".equals(text(row(rows, 0), 30001)) && "Vua".equals(text(row(rows, 1), 30001)));
			tap(row(rows, 0).getJavaChildByEvent(30035));
			assertTrue(shown().contains("Lan"));
			closeTop();
			tap(camp.getGWidgetByEventType(13806));
			assertTrue(shown().contains("Tất cả thành công"));
			closeTop();
			expect("none asking", () -> rows.getJavaChild(0).getObj() == null);

			// the soldiers: the member, a city lord (rank 5), not among the reinforcements (10)
			tap(types.getJavaChildByEvent(13810));
			expect("soldier", () -> "Lan".equals(text(row(rows, 0), 30001)) && rows.getJavaChild(1).getObj() == null);
			tap(camp.getGWidgetByEventType(13803));
			tap(option("Viện quân"));
			expect("no reinforcement", () -> rows.getJavaChild(0).getObj() == null);
			tap(camp.getGWidgetByEventType(13803));
			tap(option("Thành chủ"));
			rowMenu(row(rows, 0), GameText.getText(200));
			tap(waitTop(14).getGWidgetByEventType(2));
			assertTrue(shown().contains("Thành công kích người chơi khỏi quân đội"));
			closeTop();
			lan.send(GameDriver.msg(15055, (byte) 4, (short) 1, (byte) 1, (byte) -1));
			assertEquals(0, lan.next(15055).getShort());
		}
	}

	/**
	 * In the practice war the king manages the armies: his army, put into a tower from its menu,
	 * goes back to the reserve from the tower's army list and, from the field's army list (the
	 * row's menu, which also shows its members), into a build picked on 132; the list shows a
	 * build's armies. A stratagem the camp is too low for is refused, another used; the war's
	 * status shows the report of all that and the fighting armies; the war menu shows the own
	 * country, and the king leaves the war from the war map.
	 */
	@Test
	public void warArmiesStratagemReportAndLeaving() {
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		ShopJobsTest.talkTo(d, 9, 7, "Diễn tập quốc chiến");
		assertTrue("war stage", d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_WAR
				&& GameCanvas.countryWar != null && GameCanvas.countryWar.buildList != null, 20000));
		// the war's rules, shown on entering; the build menus only while getting ready (a minute)
		assertTrue(shown().contains("Điều kiện thắng"));
		closeTop();
		com.hz.core.CountryWar war = GameCanvas.countryWar;
		GWindow builds = war.countryWarUI.getGWindowByEventType(13001);
		tap(builds.getJavaChildByEvent(4));
		tap(optionStarting("Thủ giữ"));
		assertTrue(shown().contains("Mi đã gia nhập quân đoàn"));
		closeTop();
		tap(builds.getJavaChildByEvent(4));
		tap(option("Quản lý quân đội"));
		GWindow rows = waitTop(131).getGWindowByEventType(13104);
		expect("king's army", () -> rows.getJavaChild(0).getObj() != null
				&& GameDriver.drawnText(((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(13106)).contains("Vua"));
		tap(((GContainer) rows.getJavaChild(0)).getJavaChildByEvent(13107));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("Xóa quân đội thành công"));
		closeTop();
		expect("row blank", () -> rows.getJavaChild(0).getObj() == null);
		expect("tower empty", () -> "0/0".equals(war.getBuildByPos(3).getArmyNumInfo()));
		closeTop();

		tap(war.countryWarUI.getGWidgetByEventType(30056));
		tap(option("Quân đội chiến trường"));
		UIHandler field = waitTop(131);
		tap(field.getGWindowByEventType(13110).getJavaChildByEvent(13112));
		GWindow armies = field.getGWindowByEventType(13104);
		GWidget first = row(armies, 0);
		d.tap(first.getAbsX() + 20, first.getAbsY() + 10);
		tap(option("Chi tiết"));
		assertTrue(shown().contains("Vua Lv 1"));
		closeTop();
		d.tap(first.getAbsX() + 20, first.getAbsY() + 10);
		tap(option(GameText.getText(155)));
		tap(waitTop(132).getGWindowByEventType(13201).getJavaChildByEvent(5));
		assertTrue(shown().contains("Thành công vào quân đội"));
		closeTop();
		expect("middle tower", () -> "1/1".equals(war.getBuildByPos(4).getArmyNumInfo()));
		tap(field.getGWindowByEventType(13110).getJavaChildByEvent(13111));
		tap(field.getGWidgetByEventType(30058));
		tap(option(com.hz.core.CountryWar.getBuildName(4, true)));
		expect("the tower's army", () -> first.getObj() != null && ((com.hz.core.WarArmy) first.getObj()).buildPos == 4);
		closeTop();

		tap(war.countryWarUI.getGWidgetByEventType(30056));
		tap(optionStarting("Mưu lược"));
		GWindow stratagems = waitTop(135).getGWindowByEventType(13501);
		expect("stratagems", () -> stratagems.getChildNum() == 4);
		tap(stratagems.getJavaChild(3));
		assertTrue(shown().contains("Cấp quân doanh còn thiếu"));
		closeTop();
		tap(stratagems.getJavaChild(1));
		assertTrue(shown().contains("thành công"));
		closeTop();
		closeTop();

		tap(war.countryWarUI.getGWidgetByEventType(30056));
		tap(option("Bảng chiến trường"));
		UIHandler status = waitTop(143);
		GWindow info = status.getGWindowByEventType(14304);
		expect("report", () -> GameDriver.textOf(info).contains("Vua về quân dự bị")
				&& GameDriver.textOf(info).contains("Vua dùng kế mưu Cổ vũ sĩ khí"));
		tap(status.getGWindowByEventType(14305).getJavaChildByEvent(14307));
		expect("fighting", () -> GameDriver.textOf(info).contains("[1 người]Vua"));
		closeTop();
		tap(war.countryWarUI.getGWidgetByEventType(30056));
		tap(option("Thông tin quốc gia"));
		expectText(waitTop(74), 7408, "ĐạiViệt");
		closeTop();

		tap(war.countryWarUI.getGWidgetByEventType(30057));
		tap(waitTop(14).getGWidgetByEventType(2));
		expect("left", () -> GameCanvas.countryWar == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD);
	}

	/**
	 * The war ranking's rows: a ranked player's offers the players' menu, a ranked country's
	 * views the country.
	 */
	@Test
	public void warRankingRowsViewACountry() {
		countries.found("Lão Vương", "Thục", true);
		d.enterWorld("tuong", "secret1", "Tướng");
		menu(11282);
		UIHandler top = waitTop(140);
		GWindow rows = top.getGWindowByEventType(14007);
		tap(row(rows, 0));
		option(GameText.getText(42));
		closeTop();
		tap(top.getGWidgetByEventType(14004));
		expect("country row", () -> rows.getJavaChild(0).getObj() instanceof Country);
		tap(rows.getJavaChild(0));
		tap(option("Xem quốc gia"));
		UIHandler info = waitTop(74);
		expectText(info, 7408, "Thục");
		expectText(info, 7410, "Lão Vương");
	}

	/**
	 * The missions tab: the king publishes two of the gate's missions (the points show it),
	 * entrusts one to himself from the published ones, and takes it at the missions' NPC (10003),
	 * where the other one is open to all members.
	 */
	@Test
	public void missionsPublishedEntrustedAndTaken() {
		d.enterWorld("vua", "secret1", "Vua");
		foundCountry("ĐạiViệt");
		menu(11211);
		UIHandler info = waitTop(74);
		tap(info.getGWidgetByEventType(7406));
		GWindow buildings = info.getGWindowByEventType(10504);
		expect("building rows", () -> buildings.getChildNum() == 2);
		tap(((GContainer) buildings.getJavaChild(0)).getJavaChildByEvent(10508));
		UIHandler publish = waitTop(97);
		GWindow missions = publish.getGWindowByEventType(9701);
		expect("gate's missions", () -> missions.getChildNum() == 2 && "Canh cổng thành(0)".equals(text(missions.getJavaChild(0), 9712)));
		tap(missions.getJavaChild(0));
		tap(missions.getJavaChild(1));
		tap(publish.getGWidgetByEventType(9709));
		assertTrue(shown().contains("thành công"));
		closeTop();
		expectText(publish, 9706, "Điểm n.vụ: 2/3");
		closeTop();
		expectText(info, 10506, "Điểm n.vụ: 2/3");

		tap(info.getGWidgetByEventType(10503));
		UIHandler entrust = waitTop(97);
		GWindow published = entrust.getGWindowByEventType(9701);
		expect("published", () -> published.getChildNum() == 2);
		tap(published.getJavaChild(1));
		UIHandler members = waitTop(98);
		GWindow rows = members.getGWindowByEventType(9805);
		expect("member", () -> rows.getJavaChild(0).getObj() != null);
		tap(rows.getJavaChild(0));
		expectText(members, 9801, "Đã chọn 1/3");
		tap(members.getGWidgetByEventType(9802));
		assertTrue(shown().contains("thành công"));
		closeTop();
		expect("entrusted", () -> "1/3".equals(text(published.getJavaChild(1), 9717)));
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}

		ShopJobsTest.talkTo(d, 12, 9, "Nhiệm vụ quốc gia");
		UIHandler list = waitTop(76);
		GWindow taken = list.getGWindowByEventType(7602);
		expect("both lists", () -> taken.getChildNum() == 4);
		assertEquals("0/3", text(taken.getJavaChild(3), 7607));
		tap(((GContainer) taken.getJavaChild(3)).getJavaChildByEvent(7608));
		tap(option(GameText.getText(27)));
		expect("taken", () -> GameWorld.myPlayer.getMissionById((short) 22) != null);
		// taken, the list is loaded again: its row counts the taker and shows it held and done, to hand in
		expect("counted", () -> taken.getChildNum() == 4 && "1/3".equals(text(taken.getJavaChild(3), 7607)));
		tap(((GContainer) taken.getJavaChild(3)).getJavaChildByEvent(7608));
		assertNotNull(option(GameText.getText(28)));
	}

	/**
	 * The helper sprite shows the king his inactive country's status screen, whose "Kích hoạt"
	 * asks the fee (1000 money3): short of it the game refuses; with the city's treasury taken
	 * it activates the country.
	 */
	@Test
	public void inactiveCountryActivatedByItsKing() {
		d.enterWorld("vua", "secret1", "Vua");
		ItemJobsTest.levelUpWithPill(d);
		foundCountry("ĐạiViệt");
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11318));
		waitTop(46);
		tap(option("Xem quốc gia"));
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7443));
		GWidget activate = status.getGWidgetByEventType(7432);
		expect("activate shown", activate::isShow);
		tap(activate);
		tap(waitTop(14).getGWidgetByEventType(2));
		String refused = shown();
		assertTrue(refused, refused.contains("cần 1000"));
		closeTop();
		tap(status.getGWidgetByEventType(7449));
		int before = GameWorld.myPlayer.money3;
		tap(status.getGWidgetByEventType(11142));
		expect("treasury taken", () -> GameWorld.myPlayer.money3 == before + 500);
		tap(status.getGWidgetByEventType(7443));
		tap(activate);
		tap(waitTop(14).getGWidgetByEventType(2));
		expect("activated", () -> !activate.isShow() && status.getUIObject().getCountry().getStatus() == Country.STATUS_NORMAL);
		assertEquals(before + 500 - 1000, GameWorld.myPlayer.money3);
		// hidden, the button it leaves focused asks nothing more
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		d.run(1000);
		assertEquals(79, GameDriver.top());
	}
}
