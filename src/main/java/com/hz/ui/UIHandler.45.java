package com.hz.ui;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Vitality;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Wraps one UI frame container with a table of its widgets keyed by event type, a listener that
 * receives actions and close requests, a bit set of status flags and an optional inner handler
 * drawn on top; key input enters through handleKey and is routed to the frame's containers, while
 * the static wait methods keep running the canvas loop until a handler reports itself closed.
 */
public class UIHandler {

    /**
     * Widget that had focus after the last directional or hot-key press; setActionGWidget moves
     * the previous value into oldGWidget, so exactly one step of history is kept.
     */
    private GWidget actionGWidget;
    protected UIListener listener;
    /**
     * Arbitrary payload for this handler; getUIObject hands it out only when it is a UIObject,
     * otherwise null.
     */
    private Object obj;
    private GWidget oldGWidget;

    private UIHandler parent;
    /**
     * handleKeyRepeat yields a repeated key only when this is 3; every other value ignores held
     * keys.
     */
    protected int type = 0;
    private GContainer uiFrame;
    /**
     * Created lazily on the first registration; holds one widget per event type, so registering a
     * second widget with the same type replaces the first.
     */
    private Hashtable vmGWidgets;
    GContainer dragGContainer;
    /**
     * Bit set read through isStatusFlag: bit 1 means catch input, 2 closed, 8 dragging, 64 draw
     * the inner handler.
     */
    int flagStatus;
    /**
     * Read by getLibGWidget by index, with range checking there.
     */
    public Vector gwidetLib;
    private UIHandler innerUIHandler;
    /**
     * Starts at -1; the wait methods set it to 1 as a marker before looping and read it back once
     * the handler is closed.
     */
    short subType = -1;

    /**
     * Rebuilds two list windows and several labels from the Vitality of this handler's UIObject;
     * each list is emptied, refilled with one clone of a template row per non-null entry, then
     * shown. Nothing happens without a player or UIObject, and any exception is swallowed, so a
     * failure part way leaves the widgets partly updated.
     */
    public static void updteDataToVitality(UIHandler ui) {
        try {
            if ((ui != null) && (GameWorld.myPlayer != null)) {
                UIObject uio = ui.getUIObject();
                if (uio != null) {
                    Vitality vitality = uio.getVitality();

                    // Counts entries whose status is 1; after the first list is built it decides
                    // whether the label with event type 16909 gets focus.
                    int ready = 0;

                    //vitality1
                    {
                        GWindow vitality1 = (GWindow) ui.getGWindowByEventType(16902);
                        GLinePanel vitality1Child0 = (GLinePanel) ui.getGWidgetByEventType(16903);

                        if (vitality1 != null) {
                            // Emptying before refilling keeps repeated calls from stacking rows;
                            // the window is still shown when vitality is null, just with no rows.
                            vitality1.takeAway();
                            if (null != vitality) {
                                if (vitality.vItemVitality != null) {
                                    for (int i = 0; i < vitality.vItemVitality.size(); i++) {
                                        Vitality item = (Vitality) vitality.vItemVitality.elementAt(i);
                                        if (item == null) {
                                            continue;
                                        }

                                        // Each entry gets its own clone of the template row; a
                                        // null clone stops filling the rest of the list rather
                                        // than skipping that entry.
                                        GLinePanel linePanel0cp = (GLinePanel) vitality1Child0.getClone();
                                        if (null == linePanel0cp) {
                                            break;
                                        }
                                        linePanel0cp.setObj(item);

                                        // cbox
                                        {
                                            GIcon cbox = (GIcon) linePanel0cp.getJavaChildByEvent(16904);
                                            if (null != cbox) {
                                                // Every icon starts masked and shows index 28 for
                                                // all three statuses, so only status 1 differs
                                                // visibly by having its mask cleared; any other
                                                // status value keeps the mask and the current index.
                                                cbox.setMask(true);
                                                if (item.status == 0) {
                                                    cbox.setIconIndex(28);
                                                } else if (1 == item.status) {
                                                    cbox.setIconIndex(28);
                                                    cbox.setMask(false);
                                                    ready++;
                                                } else if (2 == item.status) {
                                                    cbox.setIconIndex(28);
                                                }
                                                cbox.setObj(item);
                                            }
                                        }
                                        // label
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16905);
                                            if (null != txt) {
                                                if (item.status == 0) {
                                                    // Status 0 shows the entry's rewardid number in
                                                    // colour 0xff0000, while statuses 1 and 2 show fixed
                                                    // texts in their own colours; other status values
                                                    // leave the label unchanged.
                                                    String content = item.rewardid + "";
                                                    String s = PowerString.makeColorString(content, 0xff0000);
                                                    txt.setPowerText(s);
                                                } else if (1 == item.status) {
                                                    String s = PowerString.makeColorString("Được nhận", 0x00ff00);
                                                    txt.setPowerText(s);
                                                } else if (2 == item.status) {
                                                    String s = PowerString.makeColorString("Đã nhận", 0xb0a67a);
                                                    txt.setPowerText(s);
                                                }
                                            }
                                        }
                                        vitality1.add(linePanel0cp);
                                    }
                                }
                            }
                            vitality1.show();
                        }
                    }
                    //vitality2
                    {
                        GWindow vitality2 = (GWindow) ui.getGWindowByEventType(16910);
                        if (null != vitality2) {
                            // The template row is looked up only when the second window exists.
                            GLinePanel vitality2Child0 = (GLinePanel) ui.getGWidgetByEventType(16911);
                            vitality2.takeAway();
                            if (null != vitality) {
                                if (vitality.vConVitality != null) {
                                    for (int i = 0; i < vitality.vConVitality.size(); i++) {
                                        Vitality item = (Vitality) vitality.vConVitality.elementAt(i);
                                        if (item == null) {
                                            continue;
                                        }

                                        GLinePanel linePanel0cp = (GLinePanel) vitality2Child0.getClone();
                                        if (null == linePanel0cp) {
                                            break;
                                        }
                                        linePanel0cp.setObj(item);

                                        // Active means exact equality: progress 3 with activeCount
                                        // 3 colours all four labels 0x00ff00 and puts a check mark
                                        // in the fourth; progress 2 uses 0xFADA89 and leaves the
                                        // fourth empty, and so does a progress above activeCount.
                                        boolean isActived = (item.progress == item.activeCount);
                                        int color = isActived ? 0x00ff00 : 0xFADA89;

                                        // label 1
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16912);
                                            if (null != txt) {
                                                txt.setPowerText(PowerString.makeColorString(item.content, color));
                                            }
                                        }
                                        // label 2
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16913);
                                            if (null != txt) {
                                                // Shown as progress over target, for example "2/3".
                                                String content = item.progress + "/" + item.activeCount;
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }
                                        // label 3
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16914);
                                            if (null != txt) {
                                                String content = item.activeValue + "";
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }

                                        // label 4
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16915);
                                            if (null != txt) {
                                                String content = isActived ? "√" : "";
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }
                                        vitality2.add(linePanel0cp);
                                    }
                                }
                            }
                            vitality2.show();
                        }
                    }
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16906);
                        if (null != txt) {
                            // The pattern's %U is handed the total allvalue as text; without a
                            // vitality the label is set to an empty string.
                            String s = (null != vitality) ? Utilities.manageString("Sôi Nổi: %U", new String("" + vitality.allvalue)) : "";
                            txt.setText(s);
                        }

                    }
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16909);
                        if (null != txt) {
                            // Focus goes on only when at least one row in the first list had
                            // status 1.
                            boolean ok = (ready > 0) ? true : false;
                            txt.setFocus(ok);
                        }

                    }

                    // vip
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16907);
                        if (null != txt) {
                            // The text is fixed and does not depend on any vitality field;
                            // vitality only decides between it and an empty string.
                            String s = (null != vitality) ? Utilities.manageString("%U+100", "VIP")
                                    : "";
                            txt.setText(s);
                        }

                    }

                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16908);
                        if (null != txt) {
                            // The label is visible only while a vitality exists.
                            boolean ok = (null != vitality) ? true : false;
                            txt.setShow(ok);
                        }

                    }



                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both windows move focus to their first widget, but only curBtnWin is marked to catch keys
     * and hold the key value; otherWin has both cleared, so the two windows never both catch keys
     * after this call.
     */
    private void vitalityKeySetFocusWindow(GWindow curBtnWin, GWindow otherWin) {
        // set focus current
        {
            curBtnWin.setFirstFocus();
            curBtnWin.setCatchKey(true);
            curBtnWin.setKeyValue(true);
        }
        // set focus other
        {
            otherWin.setFirstFocus();
            otherWin.setCatchKey(false);
            otherWin.setKeyValue(false);
        }
    }

    /**
     * Supplies the default key list, 20 then 10, to the four-argument version.
     */
    public static final short waitForKeyTwiceSureUI(String title, String text, String[] objs) {
        Vector vkeys = new Vector();
        vkeys.addElement(new Integer(20));
        vkeys.addElement(new Integer(10));
        return UIHandler.waitForKeyTwiceSureUI(title, text, objs, vkeys);
    }

    /**
     * Blocks until the dialog closes: it creates the dialog, sets subType to 1 as a "no choice
     * yet" marker and clears pending key and pointer input so an earlier press is not fed to the
     * dialog, then runs logic, repaint and a 50 ms sleep until the handler is closed. If creation
     * returns null the loop is skipped and 20 is returned.
     */
    public static final short waitForKeyTwiceSureUI(String title, String text, String[] objs, Vector vkeys) {
        short subType = 20;
        final UIHandler ui = UIHandler.createKeyTwiceSureUI(title, text, objs, vkeys);
        if (ui != null) {
            ui.setSubType((short) 1);
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
            while (true) {
                GameCanvas.instance.logic();
                if (ui.isClosed()) {
                    // A subType still at 1 means nothing chose a result, so 20 is returned; for
                    // example, a subType set to 10 before closing returns 10.
                    subType = (ui.subType != 1) ? ui.subType : 20;
                    break;
                }
                GameCanvas.instance.doRepaint();
                Tool.sleep(50L);
            }
        }
        return subType;
    }

    public static final short waitForTwiceSureUI(String title, String text) {
        // Uses 3 as the default sths value.
        return UIHandler.waitForTwiceSureUI(title, text, 3);
    }

    public static final short waitForTwiceSureUI(String title, String text, int sths) {
        // Button texts come from GameText entries 23 and 4.
        String left = GameText.getText(23);
        String right = GameText.getText(4);
        return UIHandler.waitForTwiceSureUI(title, text, left, right, sths);
    }

    /**
     * Same blocking loop and result rule as waitForKeyTwiceSureUI, but the dialog has two buttons
     * with the given texts.
     */
    public static final short waitForTwiceSureUI(String title, String text, String leftText,
                                                 String rightText, int sths) {
        short subType = 20;
        final UIHandler ui = UIHandler.createTwiceSureUI(title, text, leftText, rightText, sths);
        if (ui != null) {
            ui.setSubType((short) 1);
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
            for (;;) {
                GameCanvas.instance.logic();
                if (ui.isClosed()) {
                    subType = (ui.subType != 1) ? ui.subType
                            : 20;
                    break;
                }
                GameCanvas.instance.doRepaint();
                Tool.sleep(50L);
            }
        }
        return subType;
    }

    public static UIHandler warnMessage(final String text) {
        // The title is GameText entry 57 and the flag passed to alertMessage is true.
        return UIHandler.alertMessage(GameText.getText(57), text, true);
    }

    public void addEventGWidget(GWidget widget) {
        // Widgets with a negative event type are never registered, so they cannot be found through
        // getGWidgetByEventType.
        if ((widget != null) && (widget.getEventType() >= 0)) {
            if (vmGWidgets == null) {
                vmGWidgets = new Hashtable();
            }
            vmGWidgets.put(new Integer(widget.getEventType()), widget);
        }
    }

    /**
     * Copies every widget from another handler's table into this one; when both have the same
     * event type, the other handler's widget wins.
     */
    public void addEventGWidget(UIHandler ui) {
        if (ui != null) {
            Hashtable gwids = ui.getVMGWidgets();
            if (gwids != null) {
                Enumeration s = gwids.keys();
                GWidget gw;
                while (s.hasMoreElements()) {
                    Integer et = (Integer) s.nextElement();
                    gw = (GWidget) gwids.get(et);
                    this.addEventGWidget(gw);
                }
            }
        }
    }

    /**
     * The widget is registered under the new type, and any entry under its old type is left in
     * place.
     */
    public void changeEventGWidget(GWidget widget, int newEvent) {
        if (widget != null) {
            widget.setEventType(newEvent);
            addEventGWidget(widget);
        }
    }

    public void close() {
        // Only sets the closed bit; the wait loops notice it by polling isClosed.
        this.setStatusFlag(true, 2);
    }

    public void cycle() {
        // A handler with no frame closes itself on its next cycle; a hidden frame is simply not
        // cycled.
        if (uiFrame == null) {
            this.close();
        } else if (uiFrame.isShow()) {
            uiFrame.cycleContainer();
        }
    }

    public void draw(Graphics g) {
        if (uiFrame != null && uiFrame.isShow()) {
            uiFrame.paintContainer();
            // The inner handler is drawn after the frame, so it appears on top, and only while bit
            // 64 is set.
            if (this.isStatusFlag(64) && (innerUIHandler != null)) {
                this.innerUIHandler.draw(g);
            }
        }
    }

    public GWidget getActionGWidget() {
        return actionGWidget;
    }

    public GContainer getFrameContainer() {
        return uiFrame;
    }

    public int getFrameSystemType() {
        // Returns 0 when there is no frame.
        return (uiFrame != null) ? uiFrame.getSystemType() : 0;
    }

    public GWidget getGWidgetByEventType(int id) {
        // The id is boxed into an Integer because the table's keys are Integers; unknown ids and a
        // table not yet created both give null.
        return (vmGWidgets == null) ? null : (GWidget) vmGWidgets.get(new Integer(id));
    }

    public GWindow getGWindowByEventType(int id) {
        GWidget gw = this.getGWidgetByEventType(id);
        // Gives null both when nothing is registered and when the widget is not a window.
        return (gw instanceof GWindow) ? (GWindow) gw : null;
    }

    public UIHandler getInnerUIHandler() {
        return innerUIHandler;
    }

    public GWidget getLibGWidget(int lib_id) {
        // Indexes outside 0 to size minus 1, or a missing library, give null instead of an
        // exception.
        return ((gwidetLib != null) && (lib_id >= 0)
                && (lib_id < gwidetLib.size())) ? (GWidget) gwidetLib.elementAt(lib_id) : null;
    }

    public UIListener getListener() {
        return listener;
    }

    public Object getObj() {
        return obj;
    }

    public GWidget getOldActionGWidget() {
        return oldGWidget;
    }

    public UIHandler getParent() {
        return parent;
    }

    public short getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public UIObject getUIObject() {
        // Any non-UIObject payload gives null.
        return (obj != null && obj instanceof UIObject) ? (UIObject) obj : null;
    }

    public Hashtable getVMGWidgets() {
        return vmGWidgets;
    }

    /**
     * Key 0 is replaced by the repeated key if there is one, and handleSpecificUIKey gets the
     * first chance to consume the key. Otherwise the key is mapped to a container action, the
     * focused widget of a window container is recorded, and updateUI always runs with the key and
     * the container, which is null for action and close keys.
     */
    public void handleKey(int key) {
        if (uiFrame == null) {
            return;
        }
        if (key == 0) {// no key pressed: take the repeated key, if any
            key = handleKeyRepeat();
            if (key == 0) {
                return;
            }
        }
        if (this.handleSpecificUIKey(key)) {
            return;
        }
        GContainer container = null;
        switch (key) {
            // Key code -6 and '5' both send action 0 to the listener.
            case -6:
            case 53:
                this.notifyLayerAction(0);
                break;
            // hot keys
            case 49:
            case 51:
            case 55:
            case 57:
            case 48:
            case 42:
            case 35:
                container = uiFrame.getCatchKeyContainer(true, 0);
                if (container != null) {
                    container.hotKeyPress(key);
                    this.notifyLayerAction(0);
                }
                break;
            // '2', '8', '4' and '6' act as up, down, left and right; the values 256, 512, 1024 and
            // 2048 are passed to getCatchKeyContainer for each direction.
            case 50:
                container = uiFrame.getCatchKeyContainer(false, 256);
                if (container != null) {
                    container.keyPressUp();
                }
                break;
            case 56:
                container = uiFrame.getCatchKeyContainer(false, 512);
                if (container != null) {
                    container.keyPressDown();
                }
                break;
            case 52:
                container = uiFrame.getCatchKeyContainer(false,
                        1024);
                if (container != null) {
                    container.keyPressLeft();
                }
                break;
            case 54:
                container = uiFrame.getCatchKeyContainer(false,
                        2048);
                if (container != null) {
                    container.keyPressRight();
                }
                break;
            // Key code -7 asks the listener to handle the close instead of setting the closed bit
            // here.
            case -7:
                this.notifyLayerClose();
                break;
        }
        // Only windows carry a focusWidget, so other containers leave the action widget unchanged.
        if (container != null && container instanceof GWindow) {
            this.setActionGWidget(((GWindow) container).focusWidget);
        }
        updateUI(key, container);
    }

    /**
     * Returns the held key only when the canvas reports a repeat and type is 3; otherwise 0, which
     * makes handleKey return without doing anything.
     */
    public int handleKeyRepeat() {
        int key = 0;
        if (GameCanvas.isKeyRepeatePress()) {
            switch (type) {
                case 3:
                    key = GameCanvas.pressingkey;
                    break;
            }
        }
        return key;
    }

    public boolean isCatchInput() {
        return this.isStatusFlag(1);
    }

    public boolean isClosed() {
        return this.isStatusFlag(2);
    }

    public boolean isStatusFlag(int flag) {
        return (flagStatus & flag) != 0;
    }

    /**
     * Clears the drag bit 8 whenever it is set and drops any drag container reference.
     */
    void logicReleaseDragContainer() {
        if (this.isStatusFlag(8)) {
            if (dragGContainer == null) {
                this.setStatusFlag(false, 8);
            } else {
                this.setStatusFlag(false, 8);
                dragGContainer = null;
            }
        }
    }

    /**
     * Exceptions thrown by the listener are swallowed, so key handling always continues after the
     * call.
     */
    public void notifyLayerAction(int actionID) {
        if (listener != null) {
            try {
                listener.processLayerAction(this, actionID);
            } catch (Exception e) {
            }
        }
    }

    public void notifyLayerClose() {
        if (listener != null) {
            try {
                listener.processLayerClose(this);
            } catch (Exception e) {
            }
        }
    }

    public void removeEventGWidget(GWidget widget) {
        if ((widget != null) && (vmGWidgets != null)) {
            Integer key = new Integer(widget.getEventType());
            vmGWidgets.remove(key);
        }
    }

    /**
     * Keeps the previous action widget in oldGWidget before replacing it.
     */
    public void setActionGWidget(GWidget actionGWidget) {
        oldGWidget = this.actionGWidget;
        this.actionGWidget = actionGWidget;
    }

    public void setCatchInput(boolean isCatchInput) {
        this.setStatusFlag(isCatchInput, 1);
    }

    public void setDefaultListener() {
        listener = UIAction.getUIActionInstance();
    }

    public void setInnerUIHandler(UIHandler innerUIHandler) {
        this.innerUIHandler = innerUIHandler;
    }

    public void setListener(UIListener listener) {
        this.listener = listener;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setParent(UIHandler parent) {
        this.parent = parent;
    }

    /**
     * Only false changes anything, setting the frame's system type to 3; true leaves the frame as
     * it is.
     */
    public void setShowLastLayer(boolean isAllShow) {
        GContainer gc = this.getFrameContainer();
        if (gc != null) {
            if (!isAllShow) {
                gc.setSystemType(3);
            }
        }
    }

    /**
     * Sets or clears every bit in flag at once, so several flags can be combined in one call.
     */
    public void setStatusFlag(boolean isTrue, int flag) {
        if (isTrue) {
            flagStatus |= flag;
        } else {
            flagStatus &= ~flag;
        }
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Absolute positioning and layout run before the size is read, so the centring uses the
     * laid-out width and height.
     */
    public void show() {
        if (uiFrame != null) {
            uiFrame.setAbs();
            uiFrame.layout();
            GWidget uiFrameG = (GWidget) uiFrame;
            int uiFrameW = uiFrameG.getW();
            int uiFrameH = uiFrameG.getH();
            int offsetX = 0;
            if (GameCanvas.SCREEN_WIDTH > uiFrameW) {
                // For example, a 240-wide screen and a 200-wide frame give (240 - 200) >> 1 = 20;
                // a frame as wide as the screen or wider stays at 0, pinned to the left edge, and
                // the same rule applies vertically.
                offsetX = (GameCanvas.SCREEN_WIDTH - uiFrameW) >> 1;
            }
            int offsetY = 0;
            if (GameCanvas.SCREEN_HEIGHT > uiFrameH) {
                offsetY = (GameCanvas.SCREEN_HEIGHT - uiFrameH) >> 1;
            }
            uiFrameG.setPos(offsetX, offsetY);
        }
    }
}
