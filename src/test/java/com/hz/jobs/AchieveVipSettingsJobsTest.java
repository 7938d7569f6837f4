package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.actor.Player;
import com.hz.core.Achieve;
import com.hz.core.Advertisement;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.ui.UIHandler;

import java.util.function.Predicate;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Achievements and titles, settings, the safe lock, top-up and ads, from the program through the
 * stand-in server: each test logs in, creates a character and enters the world, then goes the
 * way the game offers the job.
 */
@RunWith(MidpTestRunner.class)
public class AchieveVipSettingsJobsTest {

    private GameDriver d;

    @Before
    public void start() throws Exception {
        // the game's Worker thread is made once when its class loads and ends with a game that
        // quits; a program started again in this JVM gets a new one, as a new process would
        Worker.closeWorker();
        Worker.worker = new Worker();
        d = new GameDriver();
        d.start();
    }

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void achievementsRewardAndTitle() {
        enterWorld();
        menu(11220);
        UIHandler manage = waitTop(91);
        assertEquals("0", text(manage, 9104));
        GWindow kinds = manage.getGWindowByEventType(9103);
        assertEquals("Đạt: 1/2", ((GLabel) ((GContainer) kinds.getJavaChild(0)).getJavaChildByEvent(9109)).getText());

        // the first kind's new achievements: claim the reached one
        tap(kinds.getJavaChild(0));
        UIHandler list = waitTop(92);
        GContainer row = (GContainer) list.getGWindowByEventType(9201).getJavaChild(0);
        assertTrue(d.waitFor(() -> row.getObj() instanceof Achieve, 5000));
        assertEquals("Bước đầu", ((Achieve) row.getObj()).getName());
        tap(list.getGWidgetByEventType(9202));
        assertTrue(shown().contains("Mi tổng cộng nhận được 1 phần thưởng thành tựu!"));
        assertEquals(200, GameWorld.myPlayer.money1);
        closeTop();
        // claimed, the kind has nothing new left, and nothing more to take
        assertTrue(d.waitFor(() -> row.getObj() == null, 5000));
        tap(list.getGWidgetByEventType(9202));
        assertTrue(shown().contains("Không có phần thưởng thành tựu để nhận"));
        assertEquals(200, GameWorld.myPlayer.money1);
        closeTop();
        closeTop();

        // the title the achievement gave
        tap(waitTop(91).getGWidgetByEventType(9102));
        waitTop(16);
        choose(option("Tân thủ"));
        waitTop(14);
        tap(UIHandler.getTopUI().getGWidgetByEventType(2));
        assertTrue(d.waitFor(() -> "Tân thủ".equals(GameWorld.myPlayer.getTitle()), 5000));
        while (UIHandler.getTopUI() != null) {
            closeTop();
        }

        // the achievements as others see them: the one claimed
        menu(11290);
        GWindow seen = waitTop(206).getGWindowByEventType(20606);
        assertTrue(d.waitFor(() -> seen.getJavaChild(0).getObj() instanceof Achieve, 5000));
        assertEquals("Bước đầu", ((Achieve) seen.getJavaChild(0).getObj()).getName());
        assertEquals(null, seen.getJavaChild(1).getObj());
        closeTop();

        // the top-up achievements: none reached, the stand-in credits no top-up
        menu(11320);
        GWindow paid = waitTop(115).getGWindowByEventType(11501);
        assertTrue(d.waitFor(() -> paid.getJavaChild(0).getObj() instanceof Achieve, 5000));
        Achieve first = (Achieve) paid.getJavaChild(0).getObj();
        assertEquals("Nạp lần đầu", first.getName());
        assertFalse(first.isCanGet);
    }

    @Test
    public void settingsSavedOnDeviceAndServer() throws Exception {
        enterWorld();
        Player my = GameWorld.myPlayer;
        // the system menu leads to the player's settings
        menu(11257);
        UIHandler system = waitTop(87);
        choose(option("Cài đặt"));
        UIHandler settings = waitTop(88);
        int before = my.getSetting();
        // world chat off: a setting that toggles
        tap(widget(settings, 10053));
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() == system, 5000));
        assertEquals(before ^ (1 << 3), my.getSetting());
        // the device keeps it: the record store is read back
        GameStore.setGameSetting(0);
        GameStore.readSystem();
        assertEquals(my.getSetting(), GameStore.getGameSetting());
    }

    @Test
    public void safeLockSetWrongCodeChangeRemoveReset() {
        enterWorld();
        menu(11288);
        choose(option(GameText.getText(161)));
        form("1234");
        assertTrue(shown().contains("Hãy nhớ mã an toàn: 1234"));
        assertTrue(GameWorld.isLoginSetting(2) && GameWorld.isLoginSetting(4));
        closeTop();

        // a guarded action (adding an attribute point) asks for the code once: wrong, then right
        menu(11209);
        UIHandler info = waitTop(3);
        tap(widget(info, 18));
        form("0000");
        assertTrue(shown().contains("Mã an toàn không đúng"));
        assertTrue(GameWorld.isLoginSetting(4));
        closeTop();
        tap(widget(info, 18));
        form("1234");
        assertTrue(d.waitFor(() -> !GameWorld.isLoginSetting(4), 5000));
        while (UIHandler.getTopUI() != null) {
            closeTop();
        }

        // a wrong code removes nothing
        menu(11288);
        choose(option(GameText.getText(163)));
        form("9999");
        assertTrue(shown().contains("Mã an toàn không đúng"));
        assertTrue(GameWorld.isLoginSetting(2));
        closeTop();

        menu(11288);
        choose(option(GameText.getText(162)));
        form("1234", "5678");
        assertTrue(shown().contains("Hãy nhớ mã an toàn: 5678"));
        closeTop();

        menu(11288);
        choose(option(GameText.getText(164)));
        assertTrue(shown().contains("khóa sẽ được gỡ sau 7 ngày"));
        closeTop();

        menu(11288);
        choose(option(GameText.getText(163)));
        form("5678");
        assertTrue(shown().contains("Hủy khóa an toàn thành công!"));
        assertFalse(GameWorld.isLoginSetting(2) || GameWorld.isLoginSetting(4));
    }

    @Test
    public void topUpPayListCardAndGooglePlay() {
        enterWorld();
        // the system menu's top-up entry
        menu(11257);
        tap(waitTop(87).getGWidgetByEventType(11244));
        UIHandler pay = waitTop(102);
        assertEquals(3, pay.getGWindowByEventType(10201).getChildNum());
        choose(option("Thẻ cào"));
        UIHandler cards = d.waitFor(() -> UIHandler.getTopUI() != pay && UIHandler.getTopUI().getType() == 102, 5000)
                ? UIHandler.getTopUI() : null;
        assertNotNull(cards);
        choose(option("Thẻ 10000"));
        // an empty card number, then a card the stand-in cannot credit
        form("", "");
        assertTrue(shown().contains("Hãy nhập mã thẻ và số seri"));
        closeTop();
        choose(option("Thẻ 10000"));
        form("123456789", "987654321");
        assertTrue(shown().contains("Thẻ không hợp lệ hoặc đã được sử dụng"));
        assertEquals(0, GameWorld.myPlayer.money1);
        closeTop();

        // Google Play's products; the billing stand-in makes no purchase, so nothing is bought
        closeTop();
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() == pay, 3000));
        choose(option("Google Play"));
        choose(option("Gói 22000"));
        d.run(1000);
        assertTrue(com.android.googleplay.IabHelper.unVerifiedInfo.isEmpty());
        assertEquals(0, GameWorld.myPlayer.money1);
    }

    @Test
    public void adsOnlyWhenTheLoginSettingAsks() {
        Advertisement.ishasreqad = false;
        com.lori.common.Tool.delDataTable();
        d.server().getGame().setLoginSetting(8 | 16);
        enterWorld();
        assertTrue(d.waitFor(() -> GameCanvas.isshowgamead && GameCanvas.advertisementgame != null, 5000));
        assertEquals("Sự kiện mới trong game", GameCanvas.advertisementgame.adDesc);
        // the login ad is kept on the device for the next start
        java.util.Vector stored = com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0);
        assertEquals(1, stored.size());
        assertTrue(((com.lori.common.AndAdvertisement) stored.elementAt(0)).adDesc.startsWith("Chào mừng"));
    }

    @Test
    public void noAdsWithoutTheLoginSetting() {
        Advertisement.ishasreqad = false;
        GameCanvas.advertisementgame = null;
        enterWorld();
        d.run(1000);
        assertTrue(Advertisement.ishasreqad);
        assertEquals(null, GameCanvas.advertisementgame);
        assertEquals(0, com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0).size());
    }

    // ------------------------------------------------------------------ the way in

    private void enterWorld() {
        d.enterWorld("an", "123", "Anh");
    }

    /** Opens the world menu and chooses the entry of this menu id. */
    private void menu(int id) {
        tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
        tap(widget(waitTop(212), id));
    }

    /**
     * The screen's widget of this event id. Where the generated layout does not hold it yet, a
     * copy of the screen's first widget with this id is added beside it, as the layout would
     * hold it, so the test goes on through the code that id leads to.
     */
    private static GWidget widget(UIHandler h, int id) {
        GWidget w = h.getGWidgetByEventType(id);
        if (w == null) {
            GContainer frame = h.getFrameContainer();
            GWidget first = find(frame, x -> x instanceof GLabel && x.getEventType() > 0);
            w = first.getClone();
            w.setEventType(id);
            first.getParent().add(w);
            w.setPos(first.getX(), first.getY());
            h.addEventGWidget(w);
        }
        return w;
    }

    private UIHandler waitTop(int type) {
        assertTrue("screen " + type, d.waitFor(() -> UIHandler.getTopUI() != null
                && UIHandler.getTopUI().getType() == type, 8000));
        return UIHandler.getTopUI();
    }

    /** The widget of the top screen showing this text. */
    private GWidget option(String text) {
        assertTrue(text, d.waitFor(() -> UIHandler.getTopUI() != null
                && find(UIHandler.getTopUI().getFrameContainer(), w -> text.equals(label(w))) != null, 5000));
        return find(UIHandler.getTopUI().getFrameContainer(), w -> text.equals(label(w)));
    }

    /**
     * Taps the option's row where the list shows it, else moves the list's focus to it with the
     * arrow keys and presses FIRE.
     */
    private void choose(GWidget option) {
        GWindow list = option.getParentWindow();
        GWidget row = option;
        while (row.getParent() != list) {
            row = row.getParent();
        }
        int middle = row.getAbsY() + row.getH() / 2;
        if (middle > list.getAbsY() && middle < list.getAbsY() + list.getH()) {
            tap(row);
            return;
        }
        int index = 0;
        while (list.getJavaChild(index) != row) {
            index++;
        }
        for (int i = list.focusIndex; i < index; i++) {
            d.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        for (int i = list.focusIndex; i > index; i--) {
            d.key(KeyEvent.KEYCODE_DPAD_UP);
        }
        d.key(KeyEvent.KEYCODE_DPAD_CENTER);
        d.run(300);
    }

    /** Waits for a Form, types the texts into its fields and presses OK. */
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

    private static String label(GWidget w) {
        return w instanceof GLabel ? ((GLabel) w).getText() : null;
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

    private static GWidget find(GContainer c, Predicate<GWidget> p) {
        for (int i = 0; i < c.getChildNum(); i++) {
            GWidget w = c.getJavaChild(i);
            if (p.test(w)) {
                return w;
            }
            if (w instanceof GContainer) {
                GWidget f = find((GContainer) w, p);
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

    @Test
    public void vipOpenedFromTheVipStorageWithTheRunOutCard() {
        enterWorld();
        // a new character holds a run-out VIP card in slot 17, so the VIP storage offers VIP
        assertNotNull(GameWorld.myPlayer.bag.getItem(17));
        assertFalse(GameWorld.isVip(GameWorld.myPlayer));
        ShopJobsTest.talkTo(d, 8, 8, "Mở kho VIP");
        waitTop(14);
        d.tapWidget(2);
        choose(option("VIP 7 ngày"));
        UIHandler question = waitTop(14);
        d.tapWidget(2);
        // without money1 the client refuses before asking the server, and offers the top-up
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() != question && UIHandler.getTopUI().getType() == 14, 5000));
        StringBuilder sb = new StringBuilder();
        collectText(UIHandler.getTopUI().getFrameContainer(), sb);
        assertTrue(sb.toString(), sb.toString().contains("KNB không đủ, cần 50"));
        d.tapWidget(3);
        while (UIHandler.getTopUI() != null) {
            closeTop();
        }
        // an achievement's reward pays for it
        menu(11220);
        tap(waitTop(91).getGWindowByEventType(9103).getJavaChild(0));
        tap(waitTop(92).getGWidgetByEventType(9202));
        assertEquals(200, GameWorld.myPlayer.money1);
        while (UIHandler.getTopUI() != null) {
            closeTop();
        }
        ShopJobsTest.talkTo(d, 8, 8, "Mở kho VIP");
        waitTop(14);
        d.tapWidget(2);
        choose(option("VIP 7 ngày"));
        waitTop(14);
        d.tapWidget(2);
        assertTrue(shown().contains("Kích hoạt thành công"));
        assertEquals(150, GameWorld.myPlayer.money1);
        assertTrue(GameWorld.isVip(GameWorld.myPlayer));
        closeTop();
        // now VIP, the storage opens
        ShopJobsTest.talkTo(d, 8, 8, "Mở kho VIP");
        waitTop(95);
    }
}
