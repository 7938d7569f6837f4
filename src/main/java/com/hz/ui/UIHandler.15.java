/*
 * Runs one layer of the widget-based UI. logic() takes the top handler each frame, lets it cycle
 * and, while it catches input, feeds it pointer events and the pending key, then deletes it once
 * it is closed. Pointer work runs as press, drag, release, repeat. Each step reads a GameCanvas
 * pointer flag and, except release, resets it to Integer.MIN_VALUE so the event is used once.
 * Press picks the container to drag, drag scrolls it and adds up distance, and release uses that
 * distance to tell a tap from a drag before turning the tap into a key code for handleKey. Static
 * helpers fill labels, icons and cloned rows found by event type.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.WarCommand;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import java.io.DataInputStream;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UIHandler {
    /**
     * One row per setting; entries at or above 10050 name option bits, the bit number being the
     * entry minus 10050, as read by isMultiple and setSettingIndex.
     */
    static int[][] SETTING_MENU;
    /**
     * Sum of x and y movement since the last press, kept static so it is shared by every handler;
     * reaching 30 clears repeated press.
     */
    private static short mouseDragDistance;
    /**
     * Widget found by the first repeat event after a press, kept until the next press clears it
     * together with status flag 32.
     */
    private static GWidget repeatedGWidget;
    /**
     * Same distance as mouseDragDistance but counted only while a drag target is set; release
     * takes under 30 as a tap, and at most 10 as a scroll-bar click.
     */
    int dragDistance;
    /**
     * Drag target chosen at press time: the container that was hit, or the parent of a scroll bar
     * that was hit.
     */
    GContainer dragGContainer;
    /**
     * Widget library read from the UI stream ahead of the frame tree.
     */
    public Vector gwidetLib;
    private UIHandler innerUIHandler;
    private UIHandler parent;
    /**
     * Last pointer position; set on press and moved on by every drag step, so each step measures
     * only the movement since the one before.
     */
    int pressX;
    int pressY;
    /**
     * Root container of this UI; press, drag and release return at once while it is null.
     */
    private GContainer uiFrame;

    // Passes a pointer release on to the inner UI, if it has a widget there
    private GWidget handlerInnerUIMouseReleased(int xEvent, int yEvent) {
        if (innerUIHandler == null) {
            return null;
        }
        GContainer innerUIFrame = innerUIHandler.getFrameContainer();
        if (innerUIFrame == null) {
            return null;
        }
        GWidget gwidget = innerUIFrame.searchPressGWidget(xEvent, yEvent);
        if (gwidget == null) {
            return null;
        }
        innerUIHandler.setActionGWidget(gwidget);
        // The inner handler is given the hit widget before notifyLayerAction(0), so the action
        // applies to that widget; a non-null return tells the release handler the tap was taken.
        innerUIHandler.notifyLayerAction(0);
        return gwidget;
    }

    /**
     * Order matters: a press resets the drag state and distances before a drag in the same frame
     * adds to them, release then reads the sum, and repeat runs last with the cache the press
     * cleared.
     */
    private void handlerMouse() {
        handlerMousePressed();
        handlerMouseDragged();
        handlerMouseReleased();
        handlerMouseRepeated();
    }

    private void handlerMouseDragged() {
        if (uiFrame == null) {
            return;
        }
        int X2 = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int Y2 = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        // A -1 from either getter means no drag is pending, and the step ends with nothing
        // changed.
        if ((X2 == -1) || (Y2 == -1)) {
            return;
        }
        // Worked step: from (100,200) to (104,185) gives Y1 = -15 and disTt = 15 + 4 = 19, which
        // is added to both distances.
        int Y1 = Y2 - pressY;
        int disTt = Math.abs(Y1) + Math.abs(X2 - pressX);
        if (dragGContainer != null) {
            dragDistance += disTt;
        }
        mouseDragDistance += disTt;
        // Once the total reaches 30, the press counts as a drag and repeat actions stop firing.
        if (mouseDragDistance >= 30) {
            GameCanvas.clearRepeatedPress();
        }
        pressX = X2;
        pressY = Y2;

        if (dragGContainer != null) {
            // Dragging the scroll bar moves the content by the scaled distance
            GScrollBar bar = dragGContainer.getScrollBar();
            if (bar != null) {
                int SLIDINGHEIGHT = 30;
                // The track is the bar height minus 30, and the step is scaled by total distance
                // over track. E.g. height 130 and total 500 give a track of 100, so a 10 step
                // becomes 50 with integer division. A track of zero or less leaves the step
                // unscaled.
                int bH = bar.getH() - SLIDINGHEIGHT;
                if (bH > 0) {
                    Y1 = Y1 * bar.getTotalDis() / bH;
                }
            }

            // Flag 4 is set at press only when a scroll bar was hit. The sign then flips, so the
            // same finger move sends opposite offsets for bar and content.
            if (isStatusFlag(4)) {
                Y1 = -Y1;
            }

            dragGContainer.pointerDrag(0, Y1);
        }
        GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
    }

    private void handlerMousePressed() {
        if (uiFrame == null) {
            return;
        }
        int X1 = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int Y1 = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }

        // Drag target and flag 4 are reset on every press so an earlier drag never carries over;
        // only a container or a scroll bar under the pointer becomes the target.
        dragGContainer = null;
        setStatusFlag(false, 4);
        GWidget gWidget = uiFrame.searchDragGWidget(X1, Y1);
        if (gWidget != null) {
            if (gWidget instanceof GContainer) {
                dragGContainer = (GContainer) gWidget;
            } else if (gWidget instanceof GScrollBar) {
                dragGContainer = ((GScrollBar) gWidget).getParent();
                setStatusFlag(true, 4);
            }
        }

        pressX = X1;
        pressY = Y1;
        // Both distances restart at zero, and clearing flag 32 and repeatedGWidget makes the next
        // repeat event search again.
        dragDistance = 0;
        mouseDragDistance = 0;
        setStatusFlag(false, 32);
        repeatedGWidget = null;
        GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
    }

    private void handlerMouseReleased() {
        if (uiFrame == null) {
            return;
        }

        // This handler never resets pointReleasedFlag; logic() cleans the pointer keys afterwards.
        int X1 = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int Y1 = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }

        GameView.setPointer(X1, Y1, 1);
        setStatusFlag(true, 8);

        GWidget realGWidget = null;
        GWidget gWidget = uiFrame.searchPressGWidget(X1, Y1);
        // realGWidget starts as the widget that was hit and may be swapped for another below.
        realGWidget = gWidget;
        // In some UIs a widget lying under another one takes the release when the pointer is inside it
        if ((getType() == 64) && (realGWidget != null)
                && (realGWidget.getEventType() == 8)) {
            // For UI type 64, a hit with event type 8 is handed to the widget of event type 4 when
            // its rectangle holds the point.
            GWidget shop = getGWidgetByEventType(4);
            if ((shop != null)
                    && (Tool.rectIn(shop.getXX(), shop.getYY(), shop.getW(),
                    shop.getH(), X1, Y1))) {
                realGWidget = shop;
            }
        }
        if (((getType() == 37) || (getType() == 119))
                && (realGWidget != null)
                && (realGWidget.getEventType() == 11902)) {
            // For UI types 37 and 119, event type 11902 yields to 11912 under the same rectangle
            // test.
            GWidget stall = getGWidgetByEventType(11912);
            if ((stall != null)
                    && (Tool.rectIn(stall.getXX(), stall.getYY(), stall.getW(),
                    stall.getH(), X1, Y1))) {
                realGWidget = stall;
            }
        }
        if ((getType() == 171)
                && (realGWidget != null)
                && (realGWidget.getEventType() == 17104)) {
            // For UI type 171, event type 17104 yields to 17109 under the same rectangle test.
            GWidget inbox = getGWidgetByEventType(17109);
            if ((inbox != null)
                    && (Tool.rectIn(inbox.getXX(), inbox.getYY(), inbox.getW(),
                    inbox.getH(), X1, Y1))) {
                realGWidget = inbox;
            }
        }
        // Set before the null check, so a miss passes null as the action widget too.
        setActionGWidget(realGWidget);
        if (realGWidget == null) {
            // A short tap outside the frame closes the UI
            if ((handlerInnerUIMouseReleased(X1, Y1) == null) && (dragDistance < 30)
                    && isStatusFlag(16)
                    && !Tool.rectIn(uiFrame.getXX(), uiFrame.getYY(), uiFrame
                            .getW(), uiFrame.getH(), X1, Y1)
                    && (getFrameSystemType() != 1)) {
                // Key -7 is sent only when the inner UI took nothing, the drag stayed under 30,
                // flag 16 is set, the point is outside the frame and the frame system type is not
                // 1; any other miss does nothing.
                handleKey(-7);
            }
        } else {
            if (realGWidget instanceof GScrollBar) {
                // On a scroll bar only a near-still tap (distance at most 10) steps the parent: a
                // tap in the top part calls moveDown, anywhere else moveUp.
                if (dragDistance <= 10) {
                    GScrollBar scrollBar = (GScrollBar) realGWidget;
                    GContainer gContainer = scrollBar.getParent();
                    if (gContainer != null) {
                        if (scrollBar.isRectInTop(X1, Y1)) {
                            gContainer.moveDown();
                        } else {
                            gContainer.moveUp();
                        }
                    }
                }
            } else {
                // A tap under 30 focuses the widget up its window chain; if handleSpecificPressed
                // does not take it, event type 998 sends key -7 and any other sends key 53, so a
                // tap acts as a key press.
                if (dragDistance < 30) {
                    setWindowFoucsGWidget(realGWidget);
                    if (!handleSpecificPressed(realGWidget)) {
                        if (realGWidget.getEventType() == 998) {
                            handleKey(-7);
                        } else {
                            handleKey(53);
                        }
                    }
                }
            }
        }
    }

    private void handlerMouseRepeated() {

        // Runs only while GameCanvas reports a held press, and, unlike the other handlers, does
        // not check uiFrame.
        if (!GameCanvas.isPointerRepeatePress()) {
            return;
        }

        int X1 = GameCanvas
                .getXFromPointer(GameCanvas.pointRepeatedFlag);
        int Y1 = GameCanvas
                .getYFromPointer(GameCanvas.pointRepeatedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }
        if (!isStatusFlag(32)) {
            // The widget is looked up once per press, flag 32 marking it done, so moving the
            // pointer later does not switch widget.
            repeatedGWidget = uiFrame.searchRepeatedGWidget(X1, Y1);
            setStatusFlag(true, 32);
        }

        if (repeatedGWidget != null) {
            setActionGWidget(repeatedGWidget);

            setWindowFoucsGWidget(repeatedGWidget);
            // Each repeat frame sends action 0 to the cached widget again, giving auto-repeat.
            notifyLayerAction(0);
        }

    }

    public static boolean hasUI() {
        UIHandler topUI = getTopUI();
        return topUI != null;
    }

    /**
     * Walks the tree depth-first: each container is registered by the first line of its own call
     * and each leaf in the loop; null children are skipped.
     */
    private void initEventTypeByContainer(GContainer parentContainer) {
        if (parentContainer == null) {
            return;
        }
        addEventGWidget(parentContainer);
        for (int i = 0; i < parentContainer.children.size(); i++) {
            GWidget gWidget = (GWidget) parentContainer.children
                    .elementAt(i);
            if (gWidget == null) {
                continue;
            }
            if (gWidget instanceof GContainer) {
                initEventTypeByContainer((GContainer) gWidget);
            } else {
                addEventGWidget(gWidget);
            }
        }
    }

    /**
     * True only when the row has exactly two entries and the second is 0 or 1; in setSettingIndex
     * such a row toggles its option instead of being single-choice.
     */
    static final boolean isMultiple(int currentSetting) {
        if (SETTING_MENU[currentSetting].length == 2) {
            if (SETTING_MENU[currentSetting][1] == 0) {
                return true;
            } else if (SETTING_MENU[currentSetting][1] == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPayMultilayer() {
        return true;
    }

    public static boolean isShowItemIcon(Item item) {
        return true;
    }

    /**
     * True when the window of event type 240 has a focused widget whose text equals GameText entry
     * 40; that focus widget is cast to GLabel.
     */
    public static boolean isShowNearPlayerSprite(UIHandler uiHandler) {
        GWindow gWindow = uiHandler
                .getGWindowByEventType(240);
        return (gWindow != null && gWindow.focusWidget != null && ((GLabel) gWindow.focusWidget)
                .getText().equals(GameText.getText(40)));

    }

    /**
     * The library and the tree come from one stream in this order, since both parsers read it in
     * turn. Any exception gives null, and gwidetLib may already be set by then.
     */
    private static final GContainer loadUIFromXML(UIHandler uiHandler,
            int uiFileID) {
        GContainer uiFrame;
        try {
            DataInputStream stream = getUIInputStream(uiFileID);
            uiHandler.gwidetLib = XmlParse.parseGWidgetLib(uiHandler, stream);
            uiFrame = (GContainer) XmlParse.parseUI(uiHandler, stream);
        } catch (Exception e) {
            uiFrame = null;
        }
        return uiFrame;
    }

    /**
     * Only the top UI is handled per call. The key is reset to 0 after use so it acts once, and
     * isClosed is checked again afterwards, so a UI closed by this frame's input is deleted in the
     * same call.
     */
    public static void logic() {
        UIHandler uiHandler = getTopUI();
        if (uiHandler != null) {
            uiHandler.cycle();
            if (!uiHandler.isClosed()) {
                if (uiHandler.isCatchInput()) {
                    uiHandler.handlerMouse();
                    uiHandler.handleKey(GameCanvas.gkey);
                    GameCanvas.gkey = 0;
                    // Release does not reset its own flag, so the pointer keys are cleaned here
                    // whenever a release was pending.
                    if (GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
                        GameCanvas.cleanPointerKey();
                    }
                }
            }
            if (uiHandler.isClosed()) {
                deleteUI(uiHandler);
            }
        }

    }

    public static void notifyUIAction(int uiType, int actionType) {
        // Does nothing when no UI of that type is open.
        UIHandler uiHandler = getUIByType(uiType);
        if (uiHandler != null) {
            uiHandler.notifyLayerAction(actionType);
        }
    }

    // Moves key input between the current window and the key window
    private void playerInfoKeyWindowChange(GWindow currentWindow,
            GWidget currentFocusWidget, GWindow keyWindow, boolean isActionKey,
            boolean reverse) {

        // Reverse gives keys back to currentWindow and its focus widget, clearing the key window's
        // key value and focus. Otherwise the key window gets settings 256 and 512 and the focus,
        // and the current window stops catching keys. Both current arguments must be non-null.
        if (reverse) {
            if (keyWindow != null) {
                keyWindow.setKeyValue(false);
                keyWindow.setFocus(null);
            }
            currentWindow.setCatchKey(true);
            currentFocusWidget.setFocus(true);
        } else {
            if (keyWindow != null) {
                keyWindow.setGWidgetSetting(256, true);
                keyWindow.setGWidgetSetting(512, true);
                // An action key starts on the key window's last child; any other key starts at its
                // first focus.
                if (isActionKey) {
                    keyWindow.setFocus(keyWindow.getJavaChild(keyWindow
                            .getChildNum() - 1));
                } else {
                    keyWindow.setFirstFocus();
                }
            }
            currentWindow.setCatchKey(false);
            currentFocusWidget.setFocus(false);
        }
    }

    // Moves key input between the current window and the key window
    private void raidersPlayerInfoKeyWindowChange(GWindow currentWindow,
            GWidget currentFocusWidget, GWindow keyWindow, boolean isActionKey,
            boolean reverse) {

        // Same as playerInfoKeyWindowChange, except that the forward path calls setKeyValue(true)
        // rather than setting 256 and 512.
        if (reverse) {
            if (keyWindow != null) {
                keyWindow.setKeyValue(false);
                keyWindow.setFocus(null);
            }
            currentWindow.setCatchKey(true);
            currentFocusWidget.setFocus(true);
        } else {
            if (keyWindow != null) {
                keyWindow.setKeyValue(true);
                if (isActionKey) {
                    keyWindow.setFocus(keyWindow.getJavaChild(keyWindow
                            .getChildNum() - 1));
                } else {
                    keyWindow.setFirstFocus();
                }
            }
            currentWindow.setCatchKey(false);
            currentFocusWidget.setFocus(false);
        }
    }

    public static void setMoneyChangeGWidget(int[] changeMoney,
            GContainer moneyContainer, boolean showZero) {

        // Shows up to two amounts from changeMoney, each with an icon whose index is its position
        // in the array.
        if (!(changeMoney == null || moneyContainer == null)) {
            int minI = 0;
            int maxI = changeMoney.length - 1;
            // first positive amount, index 0 if there is none
            for (int i = 0; i < changeMoney.length; i++) {
                if (changeMoney[i] > 0) {
                    minI = i;
                    break;
                }
            }
            // next positive amount after it, the last index if there is none
            if (minI != maxI) {
                for (int i = minI + 1; i < changeMoney.length; i++) {
                    if (changeMoney[i] > 0) {
                        maxI = i;
                        break;
                    }
                }
            } else {
                minI = 0;
            }
            int min = changeMoney[minI];
            int max = changeMoney[maxI];

            GLabel minL = null;
            GIcon minI1 = null;
            minL = (GLabel) moneyContainer
                    .getJavaChildByEvent(30016);
            minI1 = (GIcon) moneyContainer
                    .getJavaChildByEvent(30019);
            if (!(minL == null && minI1 == null)) {
                // A zero amount is hidden unless showZero is set; text and icon index change only
                // while shown.
                boolean minshow = ((min > 0) || showZero);
                minL.setShow(minshow);
                minI1.setShow(minshow);
                if (minshow) {
                    minL.setText(String.valueOf(min));
                    minI1.setIconIndex(minI);
                }
            }

            GLabel maxL = null;
            GIcon maxI1 = null;
            maxL = (GLabel) moneyContainer
                    .getJavaChildByEvent(30017);
            maxI1 = (GIcon) moneyContainer
                    .getJavaChildByEvent(30020);

            if (!(maxL == null && maxI1 == null)) {
                boolean maxshow = ((max > 0) || showZero);
                maxL.setShow(maxshow);
                maxI1.setShow(maxshow);
                if (maxshow) {
                    maxL.setText(String.valueOf(max));
                    maxI1.setIconIndex(maxI);
                }
            }
        }
    }

    public static void toNetWorkError(int errorType) {
        // Stores GameText entry 24 in GameCanvas.gString, then changes to stage 127.
        GameCanvas.gString = GameText.getText(24);
        GameWorld.changeStage(127);
    }

    static final int setSettingIndex(int currentSetting, int menuIndex) {
        // A negative index from findSettingIndex returns currentSetting unchanged.
        int SettingIndex = findSettingIndex(menuIndex);
        if (SettingIndex >= 0) {
            // Bit is 1 shifted by menuIndex minus 10050, e.g. 10053 gives 1 << 3 = 8.
            int bit = 1 << (menuIndex - 10050);
            if (!isMultiple(SettingIndex)) {
                // clear every option of this setting, then set the chosen one
                for (int i = 0; i < SETTING_MENU[SettingIndex].length; i++) {
                    // E.g. row {x, 10050, 10051}, setting 0b01, menuIndex 10051: bits 1 and 2 are
                    // cleared, then bit 2 is set, giving 0b10.
                    if (SETTING_MENU[SettingIndex][i] >= 10050) {
                        int bitTemp = 1 << (SETTING_MENU[SettingIndex][i] - 10050);
                        currentSetting = Tool.setBit(false, bitTemp, currentSetting);
                    }
                }
                // An index below 10050 sets nothing, so it only clears the group.
                if (menuIndex >= 10050) {
                    currentSetting = Tool.setBit(true, bit, currentSetting);
                }
            } else {
                // toggle the chosen option
                currentSetting = Tool.setBit(!Tool.isBit(bit, currentSetting),
                        bit, currentSetting);
            }
        }
        return currentSetting;
    }

    /**
     * Climbs the parent chain, making each level the focus of its parent window so the whole path
     * is focused; it stops at the first level that cannot take focus or has no parent.
     */
    public static final void setWindowFoucsGWidget(GWidget gWidget) {
        if ((gWidget == null) || !gWidget.isEnableFocus()) {
            return;
        }

        GContainer parentContainer = gWidget.getParent();
        if (parentContainer == null) {
            return;
        }
        if (parentContainer instanceof GWindow) {
            ((GWindow) parentContainer).setFocus(gWidget);
        }

        setWindowFoucsGWidget(parentContainer);
    }

    public static void udpateCommandContainer(Vector skillList,
                                              GWindow contentWindow, GContainer container, GLabel template,
                                              String skillTypeName) {
        // A null or empty list adds nothing, not even the title label.
        if (skillList == null || skillList.size() <= 0) {
            return;
        }
        GLabel label = (GLabel) template.getClone();
        label.setText(skillTypeName);
        contentWindow.add(label);
        for (int i = 0; i < skillList.size(); i++) {
            WarCommand skill = (WarCommand) skillList.elementAt(i);
            if (skill == null) {
                continue;
            }
            // Each non-null command gets its own clone of container holding the command as its
            // object, with the command's name info in child 13503.
            GContainer skillItem = (GContainer) container.getClone();
            skillItem.setObj(skill);
            GLabel desText = (GLabel) skillItem
                    .getJavaChildByEvent(13503);
            if (desText != null) {
                desText.setPowerText(skill.getNameInfo());
            }
            contentWindow.add(skillItem);
        }
    }

    // game icon-quang cao
    public static void upateDataToGameAdvertisement(UIHandler currentUI) {
        try {
            // The icon gets the ad image scaled to its own width and height; any exception is
            // swallowed, leaving the icon as it was if it occurs before setImage.
            if (currentUI != null && GameCanvas.isshowgamead) {
                GContainer buttonContainer = (GContainer) currentUI
                        .getGWidgetByEventType(51);
                GGameIcon gameIcon = (GGameIcon) currentUI
                        .getGWidgetByEventType(52);
                if (gameIcon != null) {
                    Image adsImg = null;

                    if (GameCanvas.advertisementgame != null) {
                        adsImg = Utilities.loadColorImage(
                                GameCanvas.advertisementgame.adImgData, null);
                    }

                    gameIcon.setImage(Utilities.zoomImage(adsImg,
                            gameIcon.getW(), gameIcon.getH(), true));
                }
            }
        } catch (Exception e) {
        }

    }

    public static void updateActorBuyListUI(UIHandler actorBuyListInfoUI, boolean inital) {
        if (actorBuyListInfoUI == null) {
            return;
        }
        try {
            // Any exception in the update is swallowed, leaving the widgets partly updated.
            UIObject qingNpcInfo = actorBuyListInfoUI.getUIObject();
            if (qingNpcInfo == null) {
                return;
            }
            ListPlayer dataQingNpc = qingNpcInfo.getListPlayer();
            if (dataQingNpc == null) {
                return;
            }

            GLabel label = null;
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20403);
            if (label != null) {
                // When inital is true the three header labels get fixed text, the window only gets
                // a first focus, and the rows are left alone.
                label.setText(inital ? "Ph\u00e1i"
                        : dataQingNpc.getJobStr());
            }
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20405);
            if (label != null) {
                label.setText(inital ? "Gi\u1edbi" : dataQingNpc.getSexStr());
            }
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20407);
            if (label != null) {
                label.setText(inital ? "Th\u1ee9 t\u1ef1" : ListPlayer
                        .getSortString(dataQingNpc.actorBuySortIndex));
            }
            GWindow actorBuyInfoWindow = actorBuyListInfoUI
                    .getGWindowByEventType(20408);
            if (actorBuyInfoWindow != null) {
                if (actorBuyInfoWindow.focusWidget == null) {
                    actorBuyInfoWindow.setFirstFocus();
                }
                if (inital) {
                    return;
                }
                // Row i is bound to entry i of the list; a null entry gives empty texts and a
                // hidden buy icon.
                for (int i = 0; i < actorBuyInfoWindow.getChildNum(); i++) {
                    GContainer actorBuyInfo = (GContainer) actorBuyInfoWindow
                            .getJavaChild(i);
                    if (actorBuyInfo != null) {
                        ListPlayer dataActorBuyInfo = dataQingNpc
                                .getListPlayerInfoData(i);
                        actorBuyInfo.setObj(dataActorBuyInfo);
                        String levelString = "";
                        String jobString = "";
                        if (dataActorBuyInfo != null) {

                            // Level text is GameText entry 177 filled with the level, and the row
                            // shows name then level text and job in parentheses.
                            levelString = Utilities
                                    .manageString(
                                            GameText.getText(177),
                                            String.valueOf(dataActorBuyInfo
                                                    .getLevel()));
                            jobString = Define.getJobString(dataActorBuyInfo
                                    .getJob());
                        }
                        label = (GLabel) actorBuyInfo
                                .getJavaChildByEvent(20410);
                        if (label != null) {
                            label.setText(((dataActorBuyInfo != null) ? (dataActorBuyInfo
                                    .getName()+"("+levelString+jobString+")")
                                    : ""));
                        }
                        label = (GLabel) actorBuyInfo
                                .getJavaChildByEvent(20411);
                        if (label != null) {
                            label.setText((dataActorBuyInfo != null) ? (""+dataActorBuyInfo.sellPrice)
                                    : "");
                        }
                        GIcon buyIcon = (GIcon) actorBuyInfo
                                .getJavaChildByEvent(20412);
                        if (buyIcon != null) {
                            buyIcon.setShow(true);
                            if (dataActorBuyInfo == null) {
                                buyIcon.setShow(false);
                            }
                        }
                    }
                }
                // Money and sprite are refreshed from the focused row's object, which the loop
                // above just set with setObj.
                updateDataToPlayerMoney(actorBuyListInfoUI,
                        GameWorld.myPlayer);
                updateDataToActorSellBuySprite(actorBuyListInfoUI,
                        (ListPlayer) actorBuyInfoWindow.focusWidget
                                .getObj());
            }
        } catch (Exception e) {
        }
    }

    public static void updateAreaMessageTextAreaInfo(UIHandler areaMessageUI,
                                                     String message) {
        if (areaMessageUI != null) {
            GTextArea textArea = (GTextArea) areaMessageUI
                    .getGWidgetByEventType(1);
            // Keeps the old text when message is empty by Tool.isNullText or no widget of event
            // type 1 is present.
            if ((textArea != null) && !Tool.isNullText(message)) {
                textArea.setText(message);
            }
        }
    }
}
