/*
 * Static helpers that copy game data into widget trees already built for a screen: monster list
 * entries, mount raid rewards, item descriptions, bag slots, nearby players and escort data. Each
 * one looks up its widgets by numeric event type through the handler. It makes sure the list
 * window has a focus, then fills each row child by index from a Vector or model, and rows past the
 * end of the data get null and blank text. Some paths also drive the frame container's top
 * MessageFrame or move a popup next to the focused row. Most methods swallow every exception, so a
 * failed cast or null widget silently stops the refresh partway through.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.MountRaiders;
import com.hz.core.NewEscort;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UIHandler {
    /**
     * Read through getActionGWidget. updateDataToMsgFrame shows an item description only when this
     * widget's event type is 20108.
     */
    private GWidget actionGWidget;
    /**
     * Second handler whose frame container holds the popup that updateDataToNearPlayerKeySprite
     * positions.
     */
    private UIHandler innerUIHandler;
    /**
     * Screen state attached to the handler. Several updaters cast it to UIObject and skip all work
     * when it is null.
     */
    private Object obj;

    /**
     * With z true, fills every row, the progress label and the title from the vector and UIObject.
     * With z false, only refreshes the message frame tooltip for the focused row. A caller that
     * wants both must call twice.
     */
    private static void updateDataToMonsterListUI(UIHandler uIHandler, Vector vector, boolean z) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    GWindow gWindowByEventType = uIHandler.getGWindowByEventType(8201);
                    if (gWindowByEventType != null) {
                        // A focus is forced before any use, because the z false path dereferences
                        // focusWidget and reads focusIndex without a null check.
                        if (gWindowByEventType.focusWidget == null) {
                            gWindowByEventType.setFirstFocus();
                        }
                        if (z) {
                            for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
                                // Rows past the vector's end get a null entry, which clears both
                                // labels below and detaches any entry the row held before.
                                ListPlayer listPlayer = Tool.isArrayIndexOutOfBounds(i, vector) ? null : (ListPlayer) vector.elementAt(i);
                                GLinePanel gLinePanel = (GLinePanel) gWindowByEventType.getJavaChild(i);
                                if (gLinePanel != null) {
                                    gLinePanel.setObj(listPlayer);
                                    GLabel gLabel = (GLabel) gLinePanel.getJavaChildByEvent(8203);
                                    if (gLabel != null) {
                                        // For partnerId 3 and a known entry named X, this yields
                                        // "3.   X". When the id is not positive, the name is
                                        // replaced by a placeholder.
                                        gLabel.setText(listPlayer != null ? new StringBuilder(String.valueOf(listPlayer.partnerId)).append(".   ").append(listPlayer.getId() > 0 ? listPlayer.getName() : "？？？").toString() : "");
                                    }
                                    GLabel gLabel2 = (GLabel) gLinePanel.getJavaChildByEvent(8204);
                                    if (gLabel2 != null) {
                                        gLabel2.setText(listPlayer != null ? listPlayer.getId() > 0 ? listPlayer.mapName : "？？？" : "");
                                    }
                                }
                            }
                            GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(8206);
                            if (gLabel3 != null) {
                                // Integer percentage of intValue3 over intValue2. For example, 7
                                // of 20 gives 700/20 = 35%, and 2 of 3 gives 66%. A zero intValue2
                                // yields 0% instead of dividing by zero.
                                gLabel3.setText(new StringBuilder(String.valueOf(uIObject.intValue2 != 0 ? (uIObject.intValue3 * 100) / uIObject.intValue2 : 0)).append("%").toString());
                            }
                            GLabel gLabel4 = (GLabel) uIHandler.getGWidgetByEventType(8207);
                            if (gLabel4 != null) {
                                String title;
                                // intValue1 equal to 1 chooses the plain title. Any other value
                                // chooses the completed title.
                                if (uIObject.intValue1 == 1) {
                                    title = "Hình quái";
                                } else {
                                    title = "Hình quái (Đã xong)";
                                }
                                gLabel4.setText(title);
                            }
                        }
                        if (!z) {
                            // The top draw is cast straight to MessageFrame, so any other top-draw
                            // type throws here and the catch below ends the refresh quietly.
                            MessageFrame messageFrame = (MessageFrame) uIHandler.getFrameContainer().getJavaTopDraw(0);
                            if (messageFrame != null) {
                                ListPlayer listPlayer2 = (ListPlayer) gWindowByEventType.focusWidget.getObj();
                                // The tooltip is cleared when the focused row has no entry or the
                                // entry has no monster book, so no stale text stays visible.
                                if (listPlayer2 == null || !listPlayer2.isHasMonsterBook()) {
                                    messageFrame.doClear();
                                    return;
                                }
                                String manageString = Utilities.manageString("%U\nMiêu tả kĩ năng: %U", new String[]{listPlayer2.getInfo(), listPlayer2.getTitle()});
                                // z2 is true when the focused row is in the upper half. With 8
                                // rows, focus 3 gives 3 < 4, which is true. The same flag goes to
                                // doUpdate and picks sprite variant 0 or 1, so both match.
                                boolean z2 = gWindowByEventType.focusIndex < gWindowByEventType.getChildNum() / 2;
                                messageFrame.doUpdate(manageString, gWindowByEventType.focusWidget, z2, 2);
                                messageFrame.setImageSprite(listPlayer2.tempObj, z2 ? 0 : 1);
                                if (listPlayer2.tempObj != null) {
                                    // tempObj is treated as an Image here, and its width is passed
                                    // to updateFrc.
                                    messageFrame.updateFrc(1, ((Image) listPlayer2.tempObj).getWidth());
                                }
                                messageFrame.setDrawCount(60);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the mount raid reward list from the MountRaiders object held by the UIObject. Each row
     * asks that object for the entry at the row index. After the rows, it refreshes the compare
     * icon for the focused row and the pet level event label.
     */
    public static void updateDataToMountRaidersUI(UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                UIObject obtainUIObject = uIHandler.getUIObject();
                if (obtainUIObject != null) {
                    MountRaiders mountraiders = obtainUIObject.getMountraiders();
                    if (mountraiders != null) {
                        GWindow gWindowByEventType = uIHandler.getGWindowByEventType(12401);
                        if (gWindowByEventType != null) {
                            if (gWindowByEventType.focusWidget == null) {
                                gWindowByEventType.setFirstFocus();
                            }
                            for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
                                GContainer gContainer = (GContainer) gWindowByEventType.getJavaChild(i);
                                if (gContainer != null) {
                                    // The row keeps the entry it shows, so later focus handling
                                    // can read it back through getObj.
                                    MountRaiders doGetMountRaidersfromV = mountraiders.doGetMountRaidersfromV(i);
                                    gContainer.setObj(doGetMountRaidersfromV);
                                    GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(12403);
                                    if (gLabel != null) {
                                        gLabel.setText((doGetMountRaidersfromV == null || doGetMountRaidersfromV.item == null) ? "" : doGetMountRaidersfromV.item.name);
                                    }
                                    GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(12404);
                                    if (gLabel2 != null) {
                                        // The level requirement is formatted by putting reqLv into
                                        // GameText entry 177. An empty entry or an entry without
                                        // an item leaves the label blank.
                                        gLabel2.setText((doGetMountRaidersfromV == null || doGetMountRaidersfromV.item == null) ? "" : Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(doGetMountRaidersfromV.item.reqLv)).toString()));
                                    }
                                }
                            }
                            GGameIcon gGameIcon = (GGameIcon) uIHandler.getGWidgetByEventType(12405);
                            if (gGameIcon != null) {
                                // The icon is hidden first and shown again only when the focused
                                // row holds an item, so a focus move onto an empty row hides it.
                                gGameIcon.setShow(false);
                                if (gWindowByEventType.focusWidget != null) {
                                    MountRaiders mountRaiders = (MountRaiders) gWindowByEventType.focusWidget.getObj();
                                    if (!(mountRaiders == null || mountRaiders.item == null)) {
                                        // The sprite compares the focused reward item with the
                                        // local player, GameWorld.myPlayer.
                                        gGameIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, mountRaiders.item));
                                        gGameIcon.setShow(true);
                                    }
                                }
                            }
                            GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(12408);
                            if (gLabel3 != null) {
                                gLabel3.setText(mountraiders != null ? mountraiders.getpetLevelEvent() : "");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a description for the item held by the focused widget of gWindow. It acts only when
     * the frame container's top draw really is a MessageFrame. Unlike the monster list path, it
     * checks with instanceof instead of casting blindly.
     */
    public static void updateDataToMsgFrame(UIHandler uIHandler, GWindow gWindow) {
        if (!(uIHandler == null || gWindow == null || uIHandler.getFrameContainer() == null)) {
            Object javaTopDraw = uIHandler.getFrameContainer().getJavaTopDraw(0);
            if (javaTopDraw != null && (javaTopDraw instanceof MessageFrame)) {
                MessageFrame messageFrame = (MessageFrame) javaTopDraw;
                Item item = null;
                if (gWindow.focusWidget != null) {
                    item = (Item) gWindow.focusWidget.getObj();
                }
                if (gWindow.focusIndex < gWindow.getChildNum() / 2) {
                }
                // The description depends on both the local player and the frame's attribute 8.
                // With no focused item, desc stays null.
                String desc = item != null ? item.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null;
                GWidget actionGWidget = uIHandler.getActionGWidget();
                // The alert is raised only when the handler's action widget has event type 20108.
                // With any other action widget, the description is computed and dropped.
                if (actionGWidget != null && actionGWidget.getEventType() == 20108) {
                    alertMessage(desc);
                }
            }
        }
    }

    /**
     * Refreshes one bag page. It assumes a non-null handler and player and has no exception guard.
     * The focus index of window 32 picks the page, and only indexes 0 and 1 do anything.
     */
    public static void updateDataToMyPlayerBag(UIHandler uIHandler, Player player) {
        GWindow gWindow = (GWindow) uIHandler.getGWidgetByEventType(32);
        if (gWindow != null) {
            int i = gWindow.focusIndex;
            if (i >= 0 && i < 2) {
                // Reapplies the current focus before the slot icons are rewritten.
                gWindow.setFocus(gWindow.focusIndex);
                GWindow gWindow2 = (GWindow) uIHandler.getGWidgetByEventType(34);
                if (gWindow2 != null) {
                    for (int i2 = 0; i2 < gWindow2.getChildNum(); i2++) {
                        // The bag slot is page*30 + 30 + column, so page 0 starts at slot 30 and
                        // page 1 row 5 reads slot 65. Status flag 8192 is passed on to every icon
                        // update.
                        updateItemToGIcon(player.bag.getItem(((i * 30) + 30) + i2), (GIcon) gWindow2.getJavaChild(i2), uIHandler.isStatusFlag(8192));
                    }
                    // Money is refreshed only after a page was drawn. An out-of-range focus leaves
                    // both bag and money untouched.
                    updateDataToPlayerMoney(uIHandler, player);
                }
            }
        }
    }

    /**
     * Moves the popup container 6501 of the inner handler next to the focused nearby-player row
     * and gives it that player's sprite. The container is removed from the inner frame container
     * first and added back only after it is placed. If the focused row has no model, the popup
     * stays removed.
     */
    public static void updateDataToNearPlayerKeySprite(UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                UIHandler innerUIHandler = uIHandler.getInnerUIHandler();
                if (innerUIHandler != null) {
                    GContainer gContainer = (GContainer) innerUIHandler.getGWidgetByEventType(6501);
                    innerUIHandler.getFrameContainer().remove(gContainer, false);
                    if (gContainer != null) {
                        GWindow gWindow = uIHandler.getGWindowByEventType(7302);
                        if (gWindow != null) {
                            Model model = (Model) gWindow.focusWidget.getObj();
                            if (model != null) {
                                // x is fixed at 8. For a row in the lower half, the popup's bottom
                                // sits 20 above the row's bottom: row y 200, height 30, popup
                                // height 100 gives 200-100+30-20 = 110. For an upper-half row, it
                                // sits 20 below the row top, so row y 50 gives 70.
                                gContainer.setPos(8, gWindow.focusIndex >= gWindow.getChildNum() / 2 ? (gWindow.focusWidget.getAbsY() - gContainer.getH()) + gWindow.focusWidget.getH() - 20 : gWindow.focusWidget.getAbsY() + 20);
                                GGameIcon gGameIcon = (GGameIcon) gContainer.getJavaChildByEvent(30000);
                                if (gGameIcon != null) {
                                    if (model != null) {
                                        gGameIcon.setSprite(model.createSprite(false));
                                    }
                                    gGameIcon.setShow(model != null);
                                }
                                // Re-adding after setPos puts the popup back into the frame
                                // container at its new place, and show then displays it.
                                innerUIHandler.getFrameContainer().add(gContainer);
                                innerUIHandler.getFrameContainer().show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the focused nearby player's sprite in icon 7313. This happens only when a model is
     * given and isShowNearPlayerSprite allows it. Otherwise the icon is hidden, so an empty row
     * never shows an old sprite.
     */
    public static void updateDataToNearPlayerSprite(Model model, UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                boolean isShowNearPlayerSprite = isShowNearPlayerSprite(uIHandler);
                GGameIcon gGameIcon = (GGameIcon) uIHandler.getGWidgetByEventType(7313);
                if (gGameIcon != null) {
                    if (model == null || !isShowNearPlayerSprite) {
                        gGameIcon.setShow(false);
                        return;
                    }
                    // A fresh sprite is built from the model on every call instead of reusing one.
                    gGameIcon.setSprite(model.createSprite(false));
                    gGameIcon.setShow(true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuild variant: clears and recreates the rows for the current tab without filling them.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler) {
        updateDataToNearPlayerUI(uIHandler, null, true);
    }

    /**
     * Fill variant: writes the given page's models into the rows that already exist.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler, Vector vector) {
        updateDataToNearPlayerUI(uIHandler, vector, false);
    }

    /**
     * Shows nearby players or team members, chosen by the focused tab label of window 240.
     * GameText 40 selects nearby mode and 105 selects team mode. With z true, it rebuilds the row
     * widgets, loads the model list into the UIObject's paging and returns early. With z false, it
     * fills the header and each row from the vector, then refreshes the focused row's sprite.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler, Vector vector, boolean z) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    Player player = GameWorld.myPlayer;
                    if (player != null) {
                        GWindow gWindow = uIHandler.getGWindowByEventType(7302);
                        if (gWindow != null) {
                            if (gWindow.focusWidget == null) {
                                gWindow.setFirstFocus();
                            }
                            // With no tab window, the text stays GameText 40, so nearby mode is
                            // the default.
                            String text = GameText.getText(40);
                            GWindow gWindow2 = uIHandler.getGWindowByEventType(240);
                            if (gWindow2 != null) {
                                if (gWindow2.focusWidget == null) {
                                    gWindow2.setFirstFocus();
                                }
                                text = ((GLabel) gWindow2.focusWidget).getText();
                            }
                            Vector typeModel;
                            if (z) {
                                // Children are removed from the last index down, so each removal
                                // leaves the indexes still to be visited in place.
                                for (int childNum = gWindow.getChildNum() - 1; childNum >= 0; childNum--) {
                                    gWindow.remove(gWindow.getJavaChild(childNum), false);
                                }
                                // If the tab text matches neither mode, this empty vector becomes
                                // the page list and no rows are added.
                                typeModel = new Vector();
                                if (text.equals(GameText.getText(40))) {
                                    typeModel = GameWorld.getTypeModel(uIObject.intValue1);
                                    GLinePanel gLinePanel = (GLinePanel) uIHandler.getGWidgetByEventType(7306);
                                    // Nearby mode clones template row 7306 once per page slot.
                                    // Team mode clones row 7307 exactly four times.
                                    for (int i = 0; i < uIObject.getPageDisplayerNum(); i++) {
                                        gWindow.add(gLinePanel.getClone());
                                    }
                                } else if (text.equals(GameText.getText(105))) {
                                    typeModel = GameWorld.getTypeModel(7);
                                    GLinePanel gLinePanel2 = (GLinePanel) uIHandler.getGWidgetByEventType(7307);
                                    for (int i2 = 0; i2 < 4; i2++) {
                                        gWindow.add(gLinePanel2.getClone());
                                    }
                                }
                                // The rebuild path ends here without filling any row. Row contents
                                // are written only on a call with z false.
                                uIHandler.show();
                                uIObject.setPageObjList(typeModel);
                                uIObject.getPageData();
                                return;
                            }
                            GLabel gLabel = (GLabel) uIHandler.getGWidgetByEventType(7301);
                            if (gLabel != null) {
                                // In nearby mode, the header shows the text for the range held in
                                // intValue1. In team mode, it shows leader or member text, and
                                // only while the player is in a team, otherwise it is hidden.
                                if (text.equals(GameText.getText(40))) {
                                    gLabel.setShow(true);
                                    gLabel.setText(Define.getNearStr(uIObject.intValue1));
                                } else if (text.equals(GameText.getText(105))) {
                                    if (player.isPlayerTeam()) {
                                        gLabel.setShow(true);
                                        gLabel.setText(GameText.getText(player.isLeader() ? 19 : 17));
                                    } else {
                                        gLabel.setShow(false);
                                    }
                                }
                            }
                            for (int i3 = 0; i3 < gWindow.getChildNum(); i3++) {
                                // Models are matched to rows by index. Rows past the vector's end
                                // get null and show blank labels.
                                Model model = Tool.isArrayIndexOutOfBounds(i3, vector) ? null : (Model) vector.elementAt(i3);
                                GContainer gContainer = (GContainer) gWindow.getJavaChild(i3);
                                gContainer.setObj(model);
                                if (text.equals(GameText.getText(40))) {
                                    GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(7303);
                                    if (gLabel2 != null) {
                                        String str = "";
                                        // All three icon flags are cleared before new ones are
                                        // set, because rows are reused and would otherwise keep
                                        // the previous player's icons.
                                        gLabel2.setSetting(8192, false);
                                        gLabel2.setSetting(16384, false);
                                        gLabel2.setSetting(32768, false);
                                        if (model != null) {
                                            // Status bit 262144 wins over 65536, which wins over a
                                            // VIP level, so at most one of these icons is set. The
                                            // photo icon is set on its own and can appear together
                                            // with any of them.
                                            if (model.isStatusBit(262144)) {
                                                gLabel2.setIconValue3((byte) 1, 32768);
                                            } else if (model.isStatusBit(65536)) {
                                                gLabel2.setIconValue3((byte) 0, 32768);
                                            } else if (model.getVipLevel() > 0) {
                                                gLabel2.setIconValue(model.getVipLevel2(), 16384);
                                            }
                                            if (model.isHasPhoto()) {
                                                gLabel2.setIconValue2((byte) 6, 8192);
                                            }
                                            // A shop-mode player shows the shop name. Otherwise a
                                            // non-empty remark replaces the name, and the GameText
                                            // 177 level text plus the job string are added in
                                            // parentheses.
                                            if (model.isShopMode()) {
                                                str = model.shopName;
                                            } else {
                                                str = model.getName();
                                                if (!Tool.isNullText(model.getRemark())) {
                                                    str = model.getRemark();
                                                }
                                                str = new StringBuilder(String.valueOf(str)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(model.getLevel())).toString())).append(Define.getJobString(model.getJob())).append(")").toString();
                                            }
                                        }
                                        gLabel2.setText(str);
                                    }
                                    GLabel gLabel3 = (GLabel) gContainer.getJavaChildByEvent(7305);
                                    String str2;
                                    if (model != null) {
                                        str2 = model.getModelString();
                                    } else {
                                        str2 = "";
                                    }
                                    gLabel3.setText(str2);
                                    GLabel gLabel4 = (GLabel) gContainer.getJavaChildByEvent(7304);
                                    if (gLabel4 != null) {
                                        // Label 7304 is visible only on rows that hold a model.
                                        gLabel4.setShow(model != null);
                                    }
                                } else if (text.equals(GameText.getText(105))) {
                                    // Team rows are drawn by updateDataToModelInfo with mode 1
                                    // instead of the label code above.
                                    updateDataToModelInfo(gContainer, model, 1);
                                }
                            }
                            // After all rows are filled, the sprite icon follows whichever row has
                            // focus.
                            updateDataToNearPlayerSprite((Model) gWindow.focusWidget.getObj(), uIHandler);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the escort rob list window 11201 from the vector by row index. Each row keeps its
     * Escort through setObj and shows its short description. Label 11204 is visible only on rows
     * that hold an escort.
     */
    public static void updateDataToNewEscortRobListUI(UIHandler uIHandler, Vector vector) {
        if (uIHandler != null) {
            try {
                GWindow gWindow = uIHandler.getGWindowByEventType(11201);
                if (gWindow != null) {
                    if (gWindow.focusWidget == null) {
                        gWindow.setFirstFocus();
                    }
                    int i = 0;
                    while (i < gWindow.getChildNum()) {
                        Escort escort = Tool.isArrayIndexOutOfBounds(i, vector) ? null : (Escort) vector.elementAt(i);
                        GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
                        gContainer.setObj(escort);
                        GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(11203);
                        if (gLabel != null) {
                            gLabel.setText(escort != null ? escort.getSimpleDesc() : "");
                        }
                        GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(11204);
                        if (gLabel2 != null) {
                            gLabel2.setShow(escort != null);
                        }
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finds the escort screen through the current game map and writes layout figures into the
     * NewEscort held by its UIObject. With z true, the escort's time position is also set to
     * widget 9004's absolute position plus 2 on each axis. Icon 9002 supplies drawXY[1] as width
     * and height, and the frame container supplies drawXY[2].
     */
    public static void updateDataToNewEscortUI(boolean z) {
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            if (escortUI != null) {
                UIObject uIObject = (UIObject) escortUI.getObj();
                if (uIObject != null) {
                    NewEscort newEscort = (NewEscort) uIObject.getEscort();
                    if (newEscort != null) {
                        GWindow gWindow = escortUI.getGWindowByEventType(9001);
                        if (gWindow != null) {
                            if (gWindow.focusWidget == null) {
                                gWindow.setFirstFocus();
                            }
                            if (z) {
                                GWidget gWidget = escortUI.getGWidgetByEventType(9004);
                                if (gWidget != null) {
                                    // The timer position is set only when z is true, so calls with
                                    // z false keep the earlier position.
                                    newEscort.setTimeXY(gWidget.getAbsX() + 2, gWidget.getAbsY() + 2);
                                }
                            }
                            GIcon gIcon = (GIcon) escortUI.getGWidgetByEventType(9002);
                            if (gIcon != null) {
                                // These values change only when icon 9002 exists. Otherwise drawXY
                                // keeps whatever it held before.
                                newEscort.drawXY[1][0] = gIcon.getW();
                                newEscort.drawXY[1][1] = gIcon.getH();
                                newEscort.drawXY[2][0] = escortUI.getFrameContainer().getW();
                                newEscort.drawXY[2][1] = escortUI.getFrameContainer().getH();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
