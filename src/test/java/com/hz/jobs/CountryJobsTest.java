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
		assertTrue(status.getGWidgetByEventType(7438).isShow());
		tap(status.getGWidgetByEventType(7441));
		form("Thục");
		assertTrue(shown().contains("Tên quốc gia đã có người dùng"));
		closeTop();
		assertEquals(-1, GameWorld.myPlayer.getCountryId());
		tap(status.getGWidgetByEventType(7441));
		form("ĐạiViệt");
		UIHandler info = waitTop(74);
		assertTrue(GameWorld.myPlayer.getCountryId() > 0);
		assertEquals(1, GameWorld.myPlayer.getCountryRank());
		assertEquals("ĐạiViệt", text(info, 7408));
		assertEquals("Vua", text(info, 7410));

		// buildings: the third (still unbuilt) is built after the confirmation
		tap(info.getGWidgetByEventType(7404));
		Country c = info.getUIObject().getCountry();
		assertTrue(d.waitFor(() -> c.buildingList.size() == 13, 5000));
		GWindow rows = info.getGWindowByEventType(7504);
		tap(((GContainer) rows.getJavaChild(2)).getJavaChildByEvent(7508));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> ((int[]) c.buildingList.elementAt(2))[1] == 1, 5000));

		// the mission overview lists the built buildings; the power tab the king's ten commands
		tap(info.getGWidgetByEventType(7406));
		assertTrue(d.waitFor(() -> c.taskMainType.size() == 3, 5000));
		assertEquals(3, info.getGWindowByEventType(10504).getChildNum());
		tap(info.getGWidgetByEventType(7407));
		GWindow commands = info.getGWindowByEventType(7907);
		assertTrue(d.waitFor(() -> commands.getChildNum() == 10, 5000));
		assertEquals("Đổi quốc hiệu", text(commands.getJavaChild(0), 7909));

		// the king sets the tax (a rate over 100 is refused) and opens the recruitment
		tap(info.getGWidgetByEventType(7905));
		form("20");
		assertTrue(d.waitFor(() -> c.taxRate == 20, 5000));
		assertEquals("20%", text(info, 7912));
		tap(info.getGWidgetByEventType(7905));
		form("150");
		assertTrue(shown().contains("từ 0 đến 100"));
		closeTop();
		assertEquals(20, c.taxRate);
		tap(info.getGWidgetByEventType(7903));
		assertTrue(d.waitFor(() -> c.isOpenRecruit, 5000));
	}

	/** A country that recruits takes the applicant at once; members are listed; donations need the money. */
	@Test
	public void joinCountryListMembersAndDonate() {
		int id = countries.found("Lão Vương", "Thục", true);
		d.enterWorld("dan", "secret1", "Dân");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7444));
		GWindow list = status.getGWindowByEventType(8009);
		assertNotNull(list);
		assertTrue(d.waitFor(() -> "Thục".equals(((GLabel) ((GContainer) list.getJavaChild(0)).getJavaChildByEvent(8004)).getText()), 5000));
		tap(((GContainer) list.getJavaChild(0)).getJavaChildByEvent(8007));
		assertTrue(shown().contains("Yêu cầu vào quốc gia thành công"));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.getCountryId() == id, 5000));
		closeTop();

		// information of the own country, then its members
		closeTop();
		menu(11211);
		UIHandler info = waitTop(74);
		assertEquals("Thục", text(info, 7408));
		assertEquals("Lão Vương", text(info, 7410));
		assertEquals("2/50", text(info, 7417));
		tap(info.getGWidgetByEventType(7405));
		Country c = info.getUIObject().getCountry();
		assertTrue(d.waitFor(() -> c.memberList.size() == 2, 5000));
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
		assertEquals(0, GameWorld.myPlayer.money3);
		assertEquals(1, GameWorld.myPlayer.countryHonor);
		closeTop();
		assertEquals("1.000", text(donate, 10312).replace(",", "."));
		tap(rows.getJavaChild(1));
		tap(donate.getGWidgetByEventType(10306));
		assertTrue(shown().contains("10000"));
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
		assertTrue(d.waitFor(() -> c.memberList.size() == 1, 5000));
		GContainer row = (GContainer) info.getGWindowByEventType(7702).getJavaChild(0);
		tap(row.getJavaChildByEvent(7711));
		assertTrue(shown().contains("Khách"));
		closeTop();
		assertEquals(5, countries.rank("Khách"));

		tap(info.getGWidgetByEventType(7718));
		assertTrue(d.waitFor(() -> c.memberList.size() == 2, 5000));
		tap(((GContainer) info.getGWindowByEventType(7702).getJavaChild(1)).getJavaChild(0));
		tap(option(GameText.getText(198)));
		tap(option("Thừa tướng"));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> countries.rank("Khách") == 2, 5000));
		assertEquals(2, ((ListPlayer) c.memberList.elementAt(1)).getCountryRank());

		// and puts the member out of the country
		tap(((GContainer) info.getGWindowByEventType(7702).getJavaChild(1)).getJavaChild(0));
		tap(option(GameText.getText(197)));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("Khách"));
		closeTop();
		assertEquals(0, countries.rank("Khách"));
	}

	/** The own city on the status screen: its treasury is taken once, then it is empty. */
	@Test
	public void cityTreasury() {
		d.enterWorld("thanh", "secret1", "Chủ");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7449));
		City city = status.getUIObject().getCity();
		assertEquals("Thành Chủ", city.cityName);
		assertEquals("500", text(status, 17));
		int before = GameWorld.myPlayer.money3;
		tap(status.getGWidgetByEventType(11142));
		assertTrue(d.waitFor(() -> GameWorld.myPlayer.money3 == before + 500, 5000));
		assertEquals("0", text(status, 17));
		tap(status.getGWidgetByEventType(11142));
		assertTrue(shown().contains("Kim Khố đã hết tiền"));
	}

	/** The king activates the siege (country boss); before that it cannot be entered; inside, a stronghold is chosen. */
	@Test
	public void siegeActivateEnterAndChooseStronghold() {
		d.enterWorld("vua3", "secret1", "Vua");
		menu(11211);
		tap(waitTop(79).getGWidgetByEventType(7443));
		tap(UIHandler.getTopUI().getGWidgetByEventType(7441));
		form("Hán");
		waitTop(74);
		closeTop();
		menu(11324);
		assertTrue(shown().contains("chưa mở"));
		closeTop();

		menu(11326);
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(shown().contains("đã kích hoạt"));
		closeTop();
		menu(11324);
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_BOSS, 8000));
		assertTrue(shown().contains("cứ điểm"));
		closeTop();
		GWindow strongholds = GameCanvas.countryBoss.countryBossUI.getGWindowByEventType(12001);
		Boss first = (Boss) strongholds.getJavaChild(0).getObj();
		assertEquals(3, first.num);
		tap(strongholds.getJavaChild(0));
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getSubType() == 53, 5000));
		StringBuilder sb = new StringBuilder();
		collectText(UIHandler.getTopUI().getFrameContainer(), sb);
		assertTrue(sb.toString().contains("còn lại 3"));
	}

	/** War results: players and countries ranked; the own country's players need a country. */
	@Test
	public void warRankings() {
		countries.found("Lão Vương", "Thục", true);
		d.enterWorld("tuong", "secret1", "Tướng");
		menu(11282);
		UIHandler top = waitTop(140);
		GWindow rows = top.getGWindowByEventType(14007);
		assertTrue(d.waitFor(() -> text(rows.getJavaChild(0), 14009).startsWith("Lão Vương"), 5000));
		assertEquals("0 / 0", text(rows.getJavaChild(0), 14010));
		tap(top.getGWidgetByEventType(14003));
		assertTrue(shown().contains("Mi chưa có quốc gia"));
		closeTop();
		tap(top.getGWidgetByEventType(14004));
		assertTrue(d.waitFor(() -> text(rows.getJavaChild(0), 14009).startsWith("Thục"), 5000));
		assertEquals("", text(rows.getJavaChild(1), 14009));
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the world menu and chooses the entry of this menu id. */
	private void menu(int id) {
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
		tap(waitTop(212).getGWidgetByEventType(id));
	}

	private UIHandler waitTop(int type) {
		assertTrue("screen " + type, d.waitFor(() -> UIHandler.getTopUI() != null
				&& UIHandler.getTopUI().getType() == type, 8000));
		return UIHandler.getTopUI();
	}

	/** The widget of the top screen showing this text. */
	private GWidget option(String text) {
		assertTrue(text, d.waitFor(() -> UIHandler.getTopUI() != null
				&& find(UIHandler.getTopUI().getFrameContainer(), text) != null, 5000));
		return find(UIHandler.getTopUI().getFrameContainer(), text);
	}

	private void form(String... texts) {
		assertTrue(d.waitFor(() -> d.current() instanceof Form, 5000));
		d.text(texts);
		d.command(GameText.getText(23));
		d.waitFor(() -> !(d.current() instanceof Form), 5000);
	}

	/** Waits for an alert and returns its text. */
	private String shown() {
		assertTrue("alert", d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 7, 8000));
		StringBuilder sb = new StringBuilder();
		collectText(UIHandler.getTopUI().getFrameContainer(), sb);
		return sb.toString();
	}

	private void closeTop() {
		UIHandler top = UIHandler.getTopUI();
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor(() -> UIHandler.getTopUI() != top, 3000);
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
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		d.tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
		d.run(300);
	}

	/** The army's NPC (function 10014) shows the camp of the own country; without one the server's refusal. */
	@Test
	public void theArmyNpcShowsTheCamp() {
		d.enterWorld("vua", "secret1", "Vua");
		ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
		assertTrue(shown().contains("Mi chưa gia nhập quốc gia"));
		closeTop();
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7443));
		tap(status.getGWidgetByEventType(7441));
		form("ĐạiViệt");
		waitTop(74);
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
		ShopJobsTest.talkTo(d, 6, 8, "Đại doanh");
		Country camp = waitTop(136).getUIObject().getCountry();
		assertEquals("ĐạiViệt", camp.name);
		assertEquals("Vua", camp.kingName);
		assertEquals(GameWorld.myPlayer.getCountryId(), camp.id);
		assertEquals(1, camp.campLevel);
		assertEquals(-1, camp.fightID);
	}

	/** The practice war's NPC (function 10011) takes a member into the war map, on the attacking side. */
	@Test
	public void practiceWarOpensTheWarMap() {
		d.enterWorld("vua", "secret1", "Vua");
		menu(11211);
		UIHandler status = waitTop(79);
		tap(status.getGWidgetByEventType(7443));
		tap(status.getGWidgetByEventType(7441));
		form("ĐạiViệt");
		waitTop(74);
		while (UIHandler.getTopUI() != null) {
			closeTop();
		}
		ShopJobsTest.talkTo(d, 9, 7, "Diễn tập quốc chiến");
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_COUNTRY_WAR, 10000));
		assertEquals(12, GameCanvas.countryWar.buildList.length);
		// the king stands in the attackers' palace
		assertEquals("1/1", GameCanvas.countryWar.getBuildByPos(0).getArmyNumInfo());
	}
}
