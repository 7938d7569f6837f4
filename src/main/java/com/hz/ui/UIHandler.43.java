/*
 * Static helpers that refresh widgets inside UI frames from game state, looking each widget up by
 * its numeric event type on a UIHandler. updateWarUnionUI is the entry point for the war/union
 * screen: it reads which tab has focus in window 14101, swaps panels in the frame container when
 * switching, and then calls one of three list updaters. The world updater sets the visibility of
 * many world-screen widgets from GameWorld.myPlayer and static GameWorld, GameCanvas and
 * CostReward flags. The no-argument overloads only raise GameCanvas world event flags. Every
 * updater skips missing widgets and catches exceptions, so a failure partway keeps the widget
 * changes made before it.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Every public updater takes a UIHandler as a parameter and does nothing when that parameter is
 * null.
 */
public class UIHandler {
    /**
     * Holds UIHandler entries that updateWorldPaint scans for a frame system type of 1. Null
     * entries are skipped.
     */
    private static Vector uiList;

    /**
     * Hides 14106, then shows either panel 14201 or panel 14207, depending on whether the country
     * has a league. With a league, it sets the name label and fills window 14202 with one clone of
     * template 14215 per non-null entry of myUnionList. Without a league, it fills text area 14208
     * with a formatted tip.
     */
    public static void updateWarUnionMyUnion(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(false);
                }
                // Only a leagueid above zero counts as membership. With leagueid 0, 14201 is
                // hidden and 14207 is shown. The two panels are always set to opposite states.
                boolean tag_flag = country.leagueid > 0;//has union
                GContainer gcWarUnioMyUnion = (GContainer) ui.getGWidgetByEventType(14201);
                if (gcWarUnioMyUnion != null) {
                    gcWarUnioMyUnion.setShow(tag_flag);
                }
                GContainer gcWarUnioFormationUnion = (GContainer) ui.getGWidgetByEventType(14207);
                if (gcWarUnioFormationUnion != null) {
                    gcWarUnioFormationUnion.setShow(!tag_flag);
                }

                if (tag_flag) {
                    GLabel glbUnionName = (GLabel) ui.getGWidgetByEventType(14203);
                    if (glbUnionName != null) {
                        glbUnionName.setText(country.unionName);
                    }
                    GContainer gcWarUnionMyUnionList = (GContainer) ui.getGWidgetByEventType(14215);
                    GWindow wdMyUnion = ui.getGWindowByEventType(14202);
                    if (wdMyUnion != null && gcWarUnionMyUnionList != null) {
                        // takeAway runs before any clone is added, so it acts on the window's
                        // earlier contents first.
                        wdMyUnion.takeAway();

                        // The null check is part of the loop condition, so a null myUnionList adds
                        // no rows. Null elements are also skipped, so the number of rows equals
                        // the number of non-null entries.
                        for (int i = 0; country.myUnionList != null && i < country.myUnionList.size(); i++) {
                            if (!Tool.isArrayIndexOutOfBounds(i, country.myUnionList)) {
                                Country kucheng = (Country) country.myUnionList.elementAt(i);
                                if (kucheng != null) {
                                    // Each row is a separate clone of the template container, and
                                    // setObj attaches the row's Country to it.
                                    GContainer gc = (GContainer) gcWarUnionMyUnionList.getClone();
                                    gc.setObj(kucheng);

                                    GLabel gl = (GLabel) gc.getJavaChildByEvent(14216);
                                    if (gl != null) {
                                        gl.setText(kucheng.getUnionInfo3());
                                    }
                                    gl = (GLabel) gc.getJavaChildByEvent(14217);
                                    if (gl != null) {
                                        // Label 14217 is shown only when isApplyUnion is false,
                                        // while 14218 and 14219 are shown only when it is true.
                                        // Each row therefore shows either the status text or the
                                        // other two labels, never both.
                                        gl.setShow(!kucheng.isApplyUnion());
                                        gl.setText(Country.getUnionStatusText(kucheng.getStatus()));
                                    }

                                    gl = (GLabel) gc.getJavaChildByEvent(14218);
                                    if (gl != null) {
                                        gl.setShow(kucheng.isApplyUnion());
                                    }
                                    gl = (GLabel) gc.getJavaChildByEvent(14219);
                                    if (gl != null) {
                                        gl.setShow(kucheng.isApplyUnion());
                                    }

                                    wdMyUnion.add(gc);
                                }
                            }
                        }
                        // The window is shown after all rows are added. First focus is set only
                        // when no widget has focus, so an existing focus is kept across refreshes.
                        wdMyUnion.show();
                        if (wdMyUnion.focusWidget == null) {
                            wdMyUnion.setFirstFocus();
                        }
                    }
                } else {
                    GTextArea gtReason = (GTextArea) ui.getGWidgetByEventType(14208);
                    if (gtReason != null) {

                        // Builds two colored segments, each a prefix joined to a number by string
                        // concatenation, followed by two-space separators. For example, "KNB" +
                        // 100 yields "KNB100".
                        String leaderReqInfo = PowerString.makeColorString("KNB" + 100, 16776960) + "  "
                                + PowerString.makeColorString("B\u1ea1c" + 1000000, 12867346) + "  ";
                        // manageString receives the template with leaderReqInfo and the string "5"
                        // as its arguments. The result replaces the text area's contents.
                        String tip = Utilities.manageString("Qu\u1ed1c gia c\u1ee7a mi kh\u00f4ng thu\u1ed9c th\u1ebf l\u1ef1c n\u00e0o. Mi c\u00f3 th\u1ec3 t\u1ea1o th\u1ebf l\u1ef1c c\u1ee7a m\u00ecnh\uff0cho\u1eb7c th\u00f4ng qua \u201cTh\u1ebf l\u1ef1c kh\u00e1c\u201d ch\u1ecdn 1 th\u1ebf l\u1ef1c \u0111\u1ec3 gia nh\u1eadp. (Gia nh\u1eadp th\u1ebf l\u1ef1c c\u1ea7n c\u1ea5p qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p 5 tr\u1edf l\u00ean)\n\nT\u1ea1o th\u1ebf l\u1ef1c qu\u1ed1c gia c\u1ea7n qu\u1ed1c gia chi: (Qu\u1ed1c gia \u0111\u1ea1t Lv 8 tr\u1edf l\u00ean)\n%UCh\u1ec9 L\u1ec7nh Th\u01b0%U",
                                new String[]{leaderReqInfo, String.valueOf(5)});
                        gtReason.setText(tip);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finds the focused tab of window 14101, defaulting to 14102, and re-applies focus to that
     * tab. When isSwitch is true, it removes all four panels and adds back only those for that tab
     * before updating. It then dispatches to the updater for the tab.
     */
    public static void updateWarUnionUI(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                // On a switch, all four panels are removed first, so only the ones added below for
                // the chosen tab stay in the frame.
                GContainer frameColl = ui.getFrameContainer();
                if (isSwitch) {
                    frameColl.remove(ui.getGWidgetByEventType(14201), false);
                    frameColl.remove(ui.getGWidgetByEventType(14207), false);

                    frameColl.remove(ui.getGWidgetByEventType(14205), false);
                    frameColl.remove(ui.getGWidgetByEventType(14206), false);
                }
                // This default is used when window 14101 is missing or nothing in it has focus.
                int resultType = 14102;
                GWindow wdWarUnion = ui.getGWindowByEventType(14101);
                if (wdWarUnion != null && wdWarUnion.focusWidget != null) {
                    resultType = wdWarUnion.focusWidget.getEventType();
                }
                if (wdWarUnion != null) {
                    // When focus was empty, this moves it onto the child with event type 14102.
                    // Otherwise it re-focuses the child that already had focus.
                    wdWarUnion.setFocus(wdWarUnion.getJavaChildByEvent(resultType));
                }

                if (isSwitch) {
                    // For example, with focus on 14104, only panel 14205 is added, and
                    // updateWarUnionWarList then runs with country.warList. Tab 14103 uses the
                    // same panel but country.myWarList. A focused event type not listed here adds
                    // no panel and runs no updater.
                    switch (resultType) {
                        case 14102: {
                            frameColl.add(ui.getGWidgetByEventType(14201));
                            frameColl.add(ui.getGWidgetByEventType(14207));
                            break;
                        }
                        case 14103:
                        case 14104: {
                            frameColl.add(ui.getGWidgetByEventType(14205));
                            break;
                        }
                        case 14105: {
                            frameColl.add(ui.getGWidgetByEventType(14206));
                            break;
                        }
                    }
                }
                switch (resultType) {
                    case 14102: {
                        updateWarUnionMyUnion(ui, country, isSwitch);
                        break;
                    }
                    case 14103: {
                        updateWarUnionWarList(ui, country, country.myWarList, isSwitch);
                        break;
                    }
                    case 14104: {
                        updateWarUnionWarList(ui, country, country.warList, isSwitch);
                        break;
                    }
                    case 14105: {
                        updateWarUnionUnionList(ui, country, isSwitch);
                        break;
                    }
                }
                // The frame is shown again only on a switch. Plain refreshes leave visibility to
                // the updaters.
                if (isSwitch) {
                    ui.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the fixed rows of window 14206 from country.unionList by index. The number of rows
     * comes from the window, not from the list. A row with no matching list entry gets a null
     * object, empty text, and hidden labels 14223 and 14224.
     */
    public static void updateWarUnionUnionList(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                // 14106 is shown for both list tabs and hidden only by updateWarUnionMyUnion.
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(true);
                }
                GWindow wdMyUnion = ui.getGWindowByEventType(14206);
                if (wdMyUnion != null) {
                    if (wdMyUnion.focusWidget == null) {
                        wdMyUnion.setFirstFocus();
                    }
                    // Example: with 5 rows and 3 unions, rows 0 to 2 are filled and rows 3 and 4
                    // are blanked. List entries beyond the row count are never shown.
                    for (int i = 0; i < wdMyUnion.getChildNum(); i++) {
                        GContainer gc = (GContainer) wdMyUnion.getJavaChild(i);
                        if (gc != null) {
                            Country union = null;
                            // If country is null, reading unionList throws, and the catch below
                            // ends the update at this row.
                            if (!Tool.isArrayIndexOutOfBounds(i, country.unionList)) {
                                union = (Country) country.unionList.elementAt(i);
                            }

                            gc.setObj(union);

                            GLabel gl = (GLabel) gc.getJavaChildByEvent(14222);
                            if (gl != null) {
                                String text = "";
                                if (union != null) {
                                    text = union.getUnionInfo2();
                                }
                                gl.setText(text);
                            }

                            gl = (GLabel) gc.getJavaChildByEvent(14223);
                            if (gl != null) {
                                gl.setShow(union != null);
                            }

                            gl = (GLabel) gc.getJavaChildByEvent(14224);
                            if (gl != null) {
                                gl.setShow(union != null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the same fixed-row pattern as the union list, but on window 14205. The list is passed
     * in, so one panel serves both myWarList and warList.
     */
    public static void updateWarUnionWarList(UIHandler ui, Country country, Vector warList, boolean isSwitch) {
        if (ui != null) {
            try {
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(true);
                }
                GWindow wdMyUnion = ui.getGWindowByEventType(14205);
                if (wdMyUnion != null) {
                    if (wdMyUnion.focusWidget == null) {
                        wdMyUnion.setFirstFocus();
                    }
                    for (int i = 0; i < wdMyUnion.getChildNum(); i++) {
                        GContainer gc = (GContainer) wdMyUnion.getJavaChild(i);
                        if (gc != null) {
                            Country kucheng = null;
                            if (!Tool.isArrayIndexOutOfBounds(i, warList)) {
                                kucheng = (Country) warList.elementAt(i);
                            }

                            gc.setObj(kucheng);

                            // Every child of the row is shown or hidden together. An empty row
                            // therefore disappears completely, unlike the union list, which only
                            // blanks its text.
                            for (int j = 0; j < gc.getChildNum(); j++) {
                                gc.getJavaChild(j).setShow(kucheng != null);
                            }

                            // Labels are written only for rows with a Country. Hidden rows keep
                            // whatever text they had before.
                            if (kucheng != null) {
                                GLabel gl = (GLabel) gc.getJavaChildByEvent(14211);
                                if (gl != null) {
                                    gl.setText(kucheng.countryName1);
                                }

                                gl = (GLabel) gc.getJavaChildByEvent(14213);
                                if (gl != null) {
                                    gl.setText(kucheng.countryName2);
                                }
                                gl = (GLabel) gc.getJavaChildByEvent(14214);
                                if (gl != null) {
                                    gl.setText(kucheng.countryFightTime);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does not touch widgets directly. It only sets GameCanvas world event flag 2.
     */
    public static void updateWorldIconPoint() {
        GameCanvas.setWorldEventFlag(2, true);
    }

    /**
     * Reads all state into local flags first and then applies each one to its widget. Nothing
     * changes when uiHandle or GameWorld.myPlayer is null.
     */
    public static void updateWorldIconPoint(UIHandler uiHandle) {
        if (uiHandle != null) {
            try {
                Player player = GameWorld.myPlayer;
                if (player != null) {
                    boolean tag_user_team = false;
                    boolean tag_destroyEquip = false;
                    boolean tagActiveInvite = false;
                    boolean tagActiveFriendGoodsBuy = false;
                    boolean tagSnatchthegold = false;
                    boolean tagInTrunModel = false;
                    boolean tagIsShopMode = false;
                    boolean tagIsGuideShow = false;
                    boolean tagIsGuideGlint = false;
                    boolean tagInAzkabanPrisonModel = false;
                    boolean tagIsOnlineRewardEvent = false;
                    boolean tagIsShowOnLineRewardPro = false;
                    boolean tagIsLoginLotteryDrawEvent = false;
                    boolean tagIsChargeActivity = false;
                    boolean tagIsShowFormationEvent = false;
                    boolean tagIsShowWorldShop = false;

                    tag_user_team = player.isPlayerTeam();
                    tag_destroyEquip = player.bag.isDestroyEquip(false);
                    // The three tab-status masks are successive single bits: 8192, 16384 and
                    // 32768, which are 2^13, 2^14 and 2^15.
                    tagActiveInvite = player.isTabStatus(8192);
                    tagActiveFriendGoodsBuy = player.isTabStatus(16384);
                    tagInTrunModel = player.isTabStatus(32768);
                    // Widget 11284 is shown if any one of three conditions holds: isPower,
                    // isHasCountrypower, or a non-null playerTurnMonster.
                    tagInAzkabanPrisonModel = player.isPower() || player.isHasCountrypower() || player.playerTurnMonster != null;
                    tagSnatchthegold = GameWorld.isShowPlayerEvent();
                    tagIsShopMode = player.isShopMode();

                    tagIsGuideShow = GameWorld.isShowSrpiteGuide();
                    tagIsGuideGlint = GameWorld.isShowSrpiteGuideGlint();
                    tagIsOnlineRewardEvent = GameWorld.isShowOnLineReward();
                    tagIsShowOnLineRewardPro = GameWorld.isShowOnLineRewardPro();
                    tagIsLoginLotteryDrawEvent = GameWorld.isShowLoginLotteryDraw();
                    tagIsChargeActivity = GameWorld.isShowisChargeActivity();

                    tagIsShowFormationEvent = GameWorld.isShowFormation();

                    tagIsShowWorldShop = GameWorld.isShowWorldShop();


                    GWidget widget = uiHandle.getGWidgetByEventType(11284);
                    if (widget != null) {
                        widget.setShow(tagInAzkabanPrisonModel);
                    }

                    //判断玩家是否所在队伍-MAIN
                    widget = uiHandle.getGWidgetByEventType(938);
                    if (widget != null) {
                        widget.setShow(tag_user_team);
                    }

                    widget = uiHandle.getGWidgetByEventType(937);
                    if (widget != null) {
                        widget.setShow(tag_destroyEquip);
                    }

                    widget = uiHandle.getGWidgetByEventType(936);
                    if (widget != null) {
                        widget.setShow(tagActiveInvite);
                    }

                    widget = uiHandle.getGWidgetByEventType(935);
                    if (widget != null) {
                        widget.setShow(tagActiveFriendGoodsBuy);
                    }

                    widget = uiHandle.getGWidgetByEventType(941);
                    if (widget != null) {
                        widget.setShow(tagSnatchthegold);
                    }

                    widget = uiHandle.getGWidgetByEventType(942);
                    if (widget != null) {
                        widget.setShow(tagInTrunModel);
                    }

                    //判断是否在商店模式中
                    widget = uiHandle.getGWidgetByEventType(11224);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    // Widgets 11224, 11236 and 11235 all follow the same shop-mode flag.
                    widget = uiHandle.getGWidgetByEventType(11236);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    widget = uiHandle.getGWidgetByEventType(11235);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    //自动战斗
                    widget = uiHandle.getGWidgetByEventType(11319);
                    // This value is read straight from the static GameWorld flag rather than from
                    // a local computed above.
                    if (widget != null) {
                        widget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
                    }
                    widget = uiHandle.getGWidgetByEventType(11318);
                    if (widget != null) {
                        widget.setShow(tagIsGuideShow);
                    }
                    widget = uiHandle.getGWidgetByEventType(11347);
                    if (widget != null) {
                        widget.setShow(tagIsGuideGlint);
                    }
                    widget = uiHandle.getGWidgetByEventType(11344);
                    if (widget != null) {
                        widget.setShow(tagIsLoginLotteryDrawEvent);
                    }
                    //在线奖励
                    widget = uiHandle.getGWidgetByEventType(11348);
                    if (widget != null) {
                        widget.setShow(tagIsOnlineRewardEvent);
                    }
                    widget = uiHandle.getGWidgetByEventType(11349);
                    if (widget != null) {
                        widget.setShow(tagIsShowOnLineRewardPro);
                    }
                    //入口世界商店按钮
                    widget = uiHandle.getGWidgetByEventType(11321);
                    if (widget != null) {
                        widget.setShow(tagIsShowWorldShop);
                    }

                    GIcon briconSetWorldNickName = (GIcon) uiHandle.getGWidgetByEventType(11323);
                    if (briconSetWorldNickName != null) {
                        // The icon index comes from doGetLevelImageSetIndex(false, 0) and is drawn
                        // from GameView.levelSet, with 0 and 3 passed through unchanged.
                        int index = GameWorld.doGetLevelImageSetIndex(false, (byte) 0);
                        briconSetWorldNickName.setIconData(GameView.levelSet, index, 0, 3);
                    }
                    widget = uiHandle.getGWidgetByEventType(11325);
                    if (widget != null) {
                        // 11325, like 54 and 11366 below, is always hidden by this method,
                        // whatever the game state.
                        widget.setShow(false);
                    }

                    widget = uiHandle.getGWidgetByEventType(51);
                    if (widget != null) {
                        // Visibility here follows the static GameCanvas.isshowgamead.
                        widget.setShow(GameCanvas.isshowgamead);
                    }
                    widget = uiHandle.getGWidgetByEventType(11355);
                    if (widget != null) {
                        widget.setShow(tagIsShowFormationEvent);
                    }
                    widget = uiHandle.getGWidgetByEventType(11353);
                    if (widget != null) {
                        widget.setShow(tagIsChargeActivity);
                    }
                    widget = uiHandle.getGWidgetByEventType(54);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandle.getGWidgetByEventType(11366);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandle.getGWidgetByEventType(11367);
                    if (widget != null) {
                        // Visibility here follows the static CostReward.isCostRewardOPen.
                        widget.setShow(CostReward.isCostRewardOPen);
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Sets forcePaintWorld to true and then clears it as soon as it finds an entry with system
     * type 1. For example, entries with types 0 then 1 leave it false, while entries that are all
     * 0 leave it true.
     */
    private static void updateWorldPaint() {
        GameView.forcePaintWorld = true;
        for (int i = 0; i < uiList.size(); i++) {
            UIHandler ui = (UIHandler) uiList.elementAt(i);
            // a world-type frame suppresses the forced world repaint
            if (ui != null && ui.getFrameSystemType() == 1) {
                GameView.forcePaintWorld = false;
                break;
            }
        }
    }

    /**
     * Does not touch widgets directly. It only sets GameCanvas world event flag 4.
     */
    public static void updateWorldPlayerInfoUI() {
        GameCanvas.setWorldEventFlag(4, true);
    }
}
