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
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;


import javax.microedition.MidpTestRunner;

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
        d.menu(11220);
        UIHandler manage = d.waitTop(91);
        GWindow kinds = manage.getGWindowByEventType(9103);
        d.expect("the kinds", () -> "0".equals(text(manage, 9104)) && "Đạt: 1/2".equals(
                ((GLabel) ((GContainer) kinds.getJavaChild(0)).getJavaChildByEvent(9109)).getText()), 10000);

        // the first kind's new achievements: claim the reached one
        d.tap(kinds.getJavaChild(0));
        UIHandler list = d.waitTop(92);
        GContainer row = (GContainer) list.getGWindowByEventType(9201).getJavaChild(0);
        assertTrue(d.waitFor(() -> row.getObj() instanceof Achieve, 10000));
        assertEquals("Bước đầu", ((Achieve) row.getObj()).getName());
        // "Nhận thưởng" claims the focused one alone
        d.tap(GameDriver.label("Nhận thưởng"));
        d.expect("the reward", () -> GameWorld.myPlayer.money1 == 200, 10000);
        // its 50 exp raised the level to 11: from level 3 the login lottery the server announced
        // at entry opens in the world's place on the next frame and closes the screens, its alert
        // too (read below, at the second claim); level 11 reaches "Trưởng thành" (level 10)
        assertTrue("the login lottery", d.leaveLoginLottery(10000));
        assertEquals(11, GameWorld.myPlayer.getLevel());
        d.menu(11220);
        d.tap(d.waitTop(91).getGWindowByEventType(9103).getJavaChild(0));
        UIHandler next = d.waitTop(92);
        GContainer nextRow = (GContainer) next.getGWindowByEventType(9201).getJavaChild(0);
        d.expect("the next one", () -> nextRow.getObj() instanceof Achieve
                && "Trưởng thành".equals(((Achieve) nextRow.getObj()).getName()), 10000);
        d.tap(next.getGWidgetByEventType(9202));
        assertTrue(d.shown().contains("Mi tổng cộng nhận được 1 phần thưởng thành tựu!"));
        d.closeTop();
        // claimed, the kind has nothing new left, and nothing more to take
        assertTrue(d.waitFor(() -> nextRow.getObj() == null, 10000));
        d.tap(next.getGWidgetByEventType(9202));
        assertTrue(d.shown().contains("Không có phần thưởng thành tựu để nhận"));
        assertEquals(200, GameWorld.myPlayer.money1);
        d.closeTop();
        d.closeTop();

        // the title the achievement gave
        d.tap(d.waitTop(91).getGWidgetByEventType(9102));
        d.waitTop(16);
        d.choose(d.option("Tân thủ"));
        d.waitTop(14);
        d.tap(UIHandler.getTopUI().getGWidgetByEventType(2));
        assertTrue(d.waitFor(() -> "Tân thủ".equals(GameWorld.myPlayer.getTitle()), 10000));
        d.closeAll();

        // the achievements as others see them: the one claimed
        d.menu(11290);
        GWindow seen = d.waitTop(206).getGWindowByEventType(20606);
        assertTrue(d.waitFor(() -> seen.getJavaChild(0).getObj() instanceof Achieve, 10000));
        assertEquals("Bước đầu", ((Achieve) seen.getJavaChild(0).getObj()).getName());
        assertEquals("Trưởng thành", ((Achieve) seen.getJavaChild(1).getObj()).getName());
        assertEquals(null, seen.getJavaChild(2).getObj());
        d.closeTop();

        // the top-up achievements: none reached, the stand-in credits no top-up
        d.menu(11320);
        GWindow paid = d.waitTop(115).getGWindowByEventType(11501);
        assertTrue(d.waitFor(() -> paid.getJavaChild(0).getObj() instanceof Achieve, 10000));
        Achieve first = (Achieve) paid.getJavaChild(0).getObj();
        assertEquals("Nạp lần đầu", first.getName());
        assertFalse(first.isCanGet);
    }

    @Test
    public void settingsSavedOnDeviceAndServer() throws Exception {
        enterWorld();
        Player my = GameWorld.myPlayer;
        // the system menu leads to the player's settings
        d.menu(11257);
        UIHandler system = d.waitTop(87);
        d.choose(d.option("Cài đặt"));
        UIHandler settings = d.waitTop(88);
        int before = my.getSetting();
        // world chat off: a setting that toggles
        d.tap(settings.getGWidgetByEventType(10053));
        d.key(KeyEvent.KEYCODE_BACK);
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() == system, 10000));
        assertEquals(before ^ (1 << 3), my.getSetting());
        // the device keeps it: the record store is read back
        GameStore.setGameSetting(0);
        GameStore.readSystem();
        assertEquals(my.getSetting(), GameStore.getGameSetting());
    }

    @Test
    public void safeLockSetWrongCodeChangeRemoveReset() {
        enterWorld();
        d.menu(11288);
        d.choose(d.option(GameText.getText(161)));
        d.form("1234");
        assertTrue(d.shown().contains("Hãy nhớ mã an toàn: 1234"));
        d.expect("the lock set", () -> GameWorld.isLoginSetting(2) && GameWorld.isLoginSetting(4), 10000);
        d.closeTop();

        // a guarded action (adding an attribute point) asks for the code once: wrong, then right
        d.menu(11209);
        UIHandler info = d.waitTop(3);
        d.tap(info.getGWidgetByEventType(18));
        d.form("0000");
        assertTrue(d.shown().contains("Mã an toàn không đúng"));
        assertTrue(GameWorld.isLoginSetting(4));
        d.closeTop();
        d.tap(info.getGWidgetByEventType(18));
        d.form("1234");
        assertTrue(d.waitFor(() -> !GameWorld.isLoginSetting(4), 10000));
        d.closeAll();

        // a wrong code removes nothing
        d.menu(11288);
        d.choose(d.option(GameText.getText(163)));
        d.form("9999");
        assertTrue(d.shown().contains("Mã an toàn không đúng"));
        assertTrue(GameWorld.isLoginSetting(2));
        d.closeTop();

        d.menu(11288);
        d.choose(d.option(GameText.getText(162)));
        d.form("1234", "5678");
        assertTrue(d.shown().contains("Hãy nhớ mã an toàn: 5678"));
        d.closeTop();

        d.menu(11288);
        d.choose(d.option(GameText.getText(164)));
        assertTrue(d.shown().contains("khóa sẽ được gỡ sau 7 ngày"));
        d.closeTop();

        d.menu(11288);
        d.choose(d.option(GameText.getText(163)));
        d.form("5678");
        assertTrue(d.shown().contains("Hủy khóa an toàn thành công!"));
        d.expect("the lock removed", () -> !GameWorld.isLoginSetting(2) && !GameWorld.isLoginSetting(4), 10000);
    }

    @Test
    public void topUpPayListCardAndGooglePlay() {
        enterWorld();
        // the system menu's top-up entry
        d.menu(11257);
        d.tap(d.waitTop(87).getGWidgetByEventType(11244));
        UIHandler pay = d.waitTop(102);
        assertEquals(3, pay.getGWindowByEventType(10201).getChildNum());
        d.choose(d.option("Thẻ cào"));
        UIHandler cards = d.waitFor(() -> UIHandler.getTopUI() != pay && UIHandler.getTopUI().getType() == 102, 10000)
                ? UIHandler.getTopUI() : null;
        assertNotNull(cards);
        d.choose(d.option("Thẻ 10000"));
        // an empty card number, then a card the stand-in cannot credit
        d.form("", "");
        assertTrue(d.shown().contains("Hãy nhập mã thẻ và số seri"));
        d.closeTop();
        d.choose(d.option("Thẻ 10000"));
        d.form("123456789", "987654321");
        assertTrue(d.shown().contains("Thẻ không hợp lệ hoặc đã được sử dụng"));
        assertEquals(0, GameWorld.myPlayer.money1);
        d.closeTop();

        // Google Play's products; the billing stand-in makes no purchase, so nothing is bought
        d.closeTop();
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() == pay, 10000));
        d.choose(d.option("Google Play"));
        d.choose(d.option("Gói 22000"));
        d.run(1000);
        assertTrue(com.android.googleplay.IabHelper.unVerifiedInfo.isEmpty());
        assertEquals(0, GameWorld.myPlayer.money1);
    }

    @Test
    public void adsOnlyWhenTheLoginSettingAsks() {
        Advertisement.ishasreqad = false;
        com.lori.common.Tool.delDataTable();
        // the stand-in's login setting asks a guest's game for the ads
        d.enterWorldAsGuest("an", "123");
        assertTrue(d.waitFor(() -> GameCanvas.isshowgamead && GameCanvas.advertisementgame != null, 10000));
        assertEquals("Sự kiện mới trong game", GameCanvas.advertisementgame.adDesc);
        // the login ad is kept on the device for the next start
        d.expect("the ad kept", () -> com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0).size() == 1, 10000);
        java.util.Vector stored = com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0);
        assertTrue(((com.lori.common.AndAdvertisement) stored.elementAt(0)).adDesc.startsWith("Chào mừng"));
    }

    @Test
    public void noAdsWithoutTheLoginSetting() {
        Advertisement.ishasreqad = false;
        GameCanvas.advertisementgame = null;
        // an account of its own: the stand-in's login setting asks for no ads
        enterWorld();
        d.expect("the ad request", () -> Advertisement.ishasreqad, 10000);
        d.run(1000);
        assertEquals(null, GameCanvas.advertisementgame);
        assertEquals(0, com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0).size());
    }

    // ------------------------------------------------------------------ the way in

    private void enterWorld() {
        d.enterWorld("an", "123", "Anh");
    }

    private static String text(UIHandler h, int event) {
        return ((GLabel) h.getGWidgetByEventType(event)).getText();
    }

    @Test
    public void vipOpenedFromTheVipStorageWithTheRunOutCard() {
        enterWorld();
        // a new character holds a run-out VIP card in slot 17, so the VIP storage offers VIP
        assertNotNull(GameWorld.myPlayer.bag.getItem(17));
        assertFalse(GameWorld.isVip(GameWorld.myPlayer));
        d.talkTo(8, 8, "Mở kho VIP");
        d.waitTop(14);
        d.tapWidget(2);
        d.choose(d.option("VIP 7 ngày"));
        UIHandler question = d.waitTop(14);
        d.tapWidget(2);
        // without money1 the client refuses before asking the server, and offers the top-up
        assertTrue(d.waitFor(() -> UIHandler.getTopUI() != question && UIHandler.getTopUI().getType() == 14, 10000));
        String asked = GameDriver.textOf(UIHandler.getTopUI().getFrameContainer());
        assertTrue(asked, asked.contains("KNB không đủ, cần 50"));
        d.tapWidget(3);
        d.closeAll();
        // an achievement's reward pays for it
        d.menu(11220);
        d.tap(d.waitTop(91).getGWindowByEventType(9103).getJavaChild(0));
        d.tap(d.waitTop(92).getGWidgetByEventType(9202));
        d.expect("the reward", () -> GameWorld.myPlayer.money1 == 200, 10000);
        d.closeTop();
        // its exp raised the level past 3: the login lottery opens in the world's place
        assertTrue("the login lottery", d.leaveLoginLottery(10000));
        d.closeAll();
        d.talkTo(8, 8, "Mở kho VIP");
        d.waitTop(14);
        d.tapWidget(2);
        d.choose(d.option("VIP 7 ngày"));
        d.waitTop(14);
        d.tapWidget(2);
        assertTrue(d.shown().contains("Kích hoạt thành công"));
        d.expect("VIP paid", () -> GameWorld.myPlayer.money1 == 150 && GameWorld.isVip(GameWorld.myPlayer), 10000);
        d.closeTop();
        // now VIP, the storage opens
        d.talkTo(8, 8, "Mở kho VIP");
        d.waitTop(95);
    }
}
