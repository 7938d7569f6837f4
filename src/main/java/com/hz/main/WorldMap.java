/*
 * Shows a scrollable world-map image with location markers sent by the server, lets the player
 * pick a marker by keys or touch, and asks the server to jump there. doEnterWorldMap sends the
 * request, builds the single instance, fills mapList through fromBytes and switches stage; the
 * static logic and paint calls then forward each frame to logicMap and paintMap. Selecting the
 * marker that is already selected fetches its sub-map list into a list window (UI 109). Picking a
 * row there opens a detail window whose jump button leads to doJumpMap. The instance keeps the
 * camera offsets, the current selection and the pointer press position between frames.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only the static worldMap field holds an instance; every static entry point does nothing while it
 * is null.
 */
public class WorldMap implements UIListener {
    /**
     * haveEventSign is set to STATE_FINISH in the constructor and used as the frame index in
     * drawSign and as the icon value in the list rows.
     */
    protected static final byte STATE_FINISH = 2;
    protected static final byte STATE_HAVE_EVENT = 1;
    protected static final byte STATE_NONE = 0;
    /**
     * Marker currently highlighted; choosing it a second time requests its sub-map list instead of
     * moving the selection.
     */
    ObjectData curSelectMap;
    /**
     * Sum of |dx|+|dy| pointer movement since the last press; a release after 30 or more counts as
     * a drag, not a tap.
     */
    int dragDistance;
    byte haveEventSign;
    Image img;
    protected int mapHeight;
    protected int mapHeightHalf;
    protected int mapWidth;
    protected int mapWidthHalf;
    /**
     * Screen position of the map image's top-left corner; marker screen positions are offset plus
     * marker map position.
     */
    int offsetX;
    /**
     * Screen size minus map size, so negative when the map is larger than the screen; dragging
     * only scrolls along an axis where this is negative.
     */
    int offsetXMax;
    int offsetY;
    int offsetYMax;
    UIHandler panelUI;
    /**
     * Last pointer position, moved forward after each drag step so each step adds only the new
     * movement.
     */
    int pressX;
    int pressY;
    private static WorldMap worldMap = null;
    /**
     * drawMapObject uses the literals 8 and 4, which match these sizes.
     */
    protected static final int ARC_WIDTH = 8;
    protected static final int ARC_WIDTH_HALF = 4;
    /**
     * handlerMouseReleased compares against the literal 30, which matches this value.
     */
    public static final int DRAG_MIN_DISTANCE = 30;
    /**
     * ObjectData markers from fromBytes: int0 is the map id, int1/int2 the position in map pixels,
     * str0 the name.
     */
    Vector mapList = new Vector();
    /**
     * Camera target that logicMap eases offsetX/offsetY toward each frame.
     */
    int targetOffsetX = 0;
    int targetOffsetY = 0;

    /**
     * The map size is fixed at 320x480, and the camera starts snapped to its center. With a
     * 240x320 screen, offsetXMax = -80 and offsetYMax = -160.
     */
    protected WorldMap() {
        this.mapWidth = 320;
        this.mapHeight = 480;
        this.mapWidthHalf = this.mapWidth / 2;
        this.mapHeightHalf = this.mapHeight / 2;
        this.img = Utilities.readPNGFile("/common/wm.png");
        this.haveEventSign = STATE_FINISH;
        // If UI 110 cannot be created, the map still works without a panel, and
        // handlerPanelMouseReleased then always returns false.
        this.panelUI = UIHandler.createUIFromXML(110);
        if (this.panelUI != null) {
            this.panelUI.setListener(this);
            this.panelUI.show();
            WorldMessage.initWorldShowLocation(this.panelUI, false);
        }
        updateCamera(this.mapWidthHalf, this.mapHeightHalf, true);
        this.offsetXMax = GameCanvas.SCREEN_WIDTH - this.mapWidth;
        this.offsetYMax = GameCanvas.SCREEN_HEIGHT - this.mapHeight;
    }

    /**
     * After this, logic and paint become no-ops until doEnterWorldMap succeeds again.
     */
    public static void clean() {
        worldMap = null;
    }

    /**
     * Blocks on the server request. Only a successful request with a non-null reply replaces the
     * instance, loads the markers and enters stage 60, so a failure leaves the current stage
     * unchanged.
     */
    public static void doEnterWorldMap() {
        if (MsgHandler.waitForRequest(MsgHandler.createWorldMapMsg())) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return;
            }
            worldMap = new WorldMap();
            worldMap.fromBytes(msg);
            GameWorld.changeStage(60);
        }
    }

    /**
     * Returns true when the release landed on a panel widget, so the caller does not also treat it
     * as a marker tap. A widget with event type 998 is routed as key -7, which exits the map.
     */
    private final boolean handlerPanelMouseReleased(int x, int y) {
        if (this.panelUI == null) {
            return false;
        }
        GContainer container = this.panelUI.getFrameContainer();
        if (container != null) {
            GWidget w = container.searchPressGWidget(x, y);
            if (w != null) {
                this.panelUI.setActionGWidget(w);
                if (w.getEventType() == 998) {
                    handleKey(-7);
                    return true;
                }
                this.panelUI.notifyLayerAction(0);
                return true;
            }
            return false;
        }
        return false;
    }

    public static void logic(int keyEvent) {
        if (worldMap != null) {
            worldMap.logicMap(keyEvent);
        }
    }

    public static void paint(Graphics g) {
        if (worldMap != null) {
            worldMap.paintMap(g);
        }
    }

    /**
     * Handles only option 0. It reads the focused label of the window with event type 2 and the
     * ObjectData attached to that window. The window is closed before the text is compared, so any
     * button closes it, but only the text of GameText 157 (the second button added in
     * doViewMapData) starts the jump.
     */
    private void processInfoList(UIHandler handler, int option) {
        GWindow mapWindow;
        ObjectData objectData;
        if (option != 0 || (mapWindow = (GWindow) handler.getGWidgetByEventType(2)) == null) {
            return;
        }
        GLabel focus = (GLabel) mapWindow.focusWidget;
        if (focus instanceof GLabel) {
            GLabel button = focus;
            String text = button.getText();
            if (text == null || (objectData = (ObjectData) mapWindow.getObj()) == null) {
                return;
            }
            handler.close();
            if (text.equals(GameText.getText(157))) {
                doJumpMap(objectData);
            }
        }
    }

    /**
     * The focused row's object is the ObjectData attached in updateMapListUI. The detail window
     * opens only when the acting widget is the row template (10903) or event type 10904.
     */
    private void processMapList(UIHandler uiHandler, int eventValue) {
        GWidget button;
        if (eventValue != 0 || (button = uiHandler.getGWidgetByEventType(10902)) == null) {
            return;
        }
        GWindow mapWindow = (GWindow) button;
        GWidget w = mapWindow.focusWidget;
        if (w != null) {
            ObjectData objectData = (ObjectData) w.getObj();
            if (objectData == null) {
                return;
            }
            GWidget eventGWidget = uiHandler.getActionGWidget();
            if (eventGWidget != null) {
                int id = eventGWidget.getEventType();
                switch (id) {
                    case 10903:
                    case 10904:
                        doViewMapData(uiHandler, objectData);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private void processMapPanel(UIHandler uiHandler, int eventValue) {
    }

    void checkMapSelect(int x, int y, ObjectData exclude) {
        checkMapSelect(x, y, exclude, false);
    }

    /**
     * Picks the marker nearest to the point by Manhattan distance, skipping exclude. A marker at
     * (100,200) and a point at (130,180) give 30+20 = 50. Touch input accepts only markers closer
     * than 80; on a tie the earlier list entry wins because the comparison is strict. Points
     * outside the map rectangle are ignored.
     */
    void checkMapSelect(int mouseX, int mouseY, ObjectData exclude, boolean isDrag) {
        if (!Tool.rectIn(0, 0, this.mapWidth, this.mapHeight, mouseX, mouseY)) {
            return;
        }
        ObjectData selectMap = null;
        int minDis = 9999;
        for (int i = 0; i < this.mapList.size(); i++) {
            ObjectData info = (ObjectData) this.mapList.elementAt(i);
            if (info != null && (exclude == null || info != exclude)) {
                int x = info.int1;
                int y = info.int2;
                int dis = Math.abs(x - mouseX) + Math.abs(y - mouseY);
                if (!isDrag || dis < 80) {
                    if (dis < minDis) {
                        minDis = dis;
                        selectMap = info;
                    }
                }
            }
        }
        if (selectMap != null) {
            // For touch, the selection is set first, so the equality below always holds and one
            // tap opens the list. For keys, the first press selects and a second press on the same
            // marker opens the list.
            if (isDrag) {
                this.curSelectMap = selectMap;
            }
            if (this.curSelectMap == selectMap) {
                doGetMapList();
            } else {
                this.curSelectMap = selectMap;
            }
            if (this.curSelectMap != null) {
                // Touch snaps the camera at once, while key selection leaves the target set so
                // logicMap scrolls smoothly.
                updateCamera(this.curSelectMap.int1, this.curSelectMap.int2, isDrag);
            }
        }
    }

    void createMapListUI(String mapName, Vector mapList) {
        UIHandler uiHandler = UIHandler.createUIFromXML(109);
        uiHandler.setListener(this);
        updateMapListUI(uiHandler, mapName, mapList);
        uiHandler.show();
        UIHandler.addUI(uiHandler);
    }

    void doGetMapList() {
        if (this.curSelectMap == null) {
            return;
        }
        // Uses the marker's id for the request and its name as the list window title.
        int mapId = this.curSelectMap.int0;
        String mapName = this.curSelectMap.str0;
        if (MsgHandler.waitForRequest(MsgHandler.createWorldMapListMsg(mapId))) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return;
            }
            createMapListUI(mapName, fromListBytes(msg));
        }
    }

    void doJumpMap(ObjectData objectData) {
        // Nothing is sent unless the safe-lock check passes.
        if (!SafeLock.doSafeLockVerify() || objectData == null) {
            return;
        }
        int mapId = objectData.int0;
        if (MsgHandler.waitForRequest(MsgHandler.createWorldMapEnterMsg(mapId))) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null) {
                return;
            }
            // A reply byte of 1 means the server used up a bag item at slot pos. If the local slot
            // is empty or holds a different id, a full world refresh is flagged, but one item is
            // still removed from that slot locally.
            boolean isRemoveItem = msg.getByte() == 1;
            if (isRemoveItem) {
                short pos = msg.getShort();
                int id = msg.getInt();
                Player player = GameWorld.myPlayer;
                // Without a player or bag, this returns before processDataBlockFlagMsg reads the
                // rest of the reply.
                if (player == null || player.bag == null) {
                    return;
                }
                Item item = player.bag.getItem(pos);
                if (item == null || item.id != id) {
                    MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
                }
                player.bag.removeBagItemByPos(pos, 1);
            }
            MsgHandler.processDataBlockFlagMsg(msg);
        }
    }

    void doViewMapData(UIHandler uiHandler, ObjectData objData) {
        if (objData == null) {
            return;
        }
        // The button order matters: processInfoList matches the second button's text, GameText
        // 157, to decide on the jump.
        Vector buttons = new Vector();
        buttons.addElement(GameText.getText(4));
        buttons.addElement(GameText.getText(157));
        String info = objData.str1;
        // byte0 == 1 appends an extra line in the window's colour markup.
        if (objData.byte0 == 1) {
            info = String.valueOf(info) + "\n/cFFFF00(Cần đá dịch chuyển)/p";
        }
        UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(buttons), objData, this, (byte) -1, uiHandler);
    }

    /**
     * Each marker is an 8-pixel dot centered on its screen position. The selected marker also gets
     * a 10-pixel ring on frames where GameCanvas.isMotion is 1, and its name is drawn 8 pixels
     * below. Status 1 draws the event sign above the dot; status 2 draws a text label anchored
     * HCENTER|BOTTOM (33) just above it.
     */
    void drawMapObject(Graphics g) {
        for (int i = 0; i < this.mapList.size(); i++) {
            ObjectData info = (ObjectData) this.mapList.elementAt(i);
            if (info != null) {
                int x = this.offsetX + info.int1;
                int y = this.offsetY + info.int2;
                String name = info.str0;
                int x2 = x - 4;
                int y2 = y - 4;
                g.setColor(16762368);
                g.fillArc(x2, y2, 8, 8, 0, 360);
                if (info == this.curSelectMap) {
                    switch (GameCanvas.isMotion) {
                        case 1:
                            g.setColor(65488);
                            g.fillArc(x2 - 1, y2 - 1, 10, 10, 0, 360);
                            break;
                    }
                    GameView.drawBorderString(g, 0, 16777215, name, x, y + 8, 17);
                }
                switch (info.getMapStatus()) {
                    case 1:
                        drawSign(g, x, y2 - 2);
                        break;
                    case 2:
                        g.setColor(10551283);
                        g.drawString("(Xong)", x, y2, 33);
                        break;
                }
            }
        }
    }

    /**
     * Draws frame haveEventSign anchored HCENTER|BOTTOM (33), raised by GameCanvas.isMotion so it
     * bobs with the motion counter.
     */
    void drawSign(Graphics g, int x, int y) {
        ImageSet imgSet = GameView.signSetBig;
        if (imgSet == null) {
            return;
        }
        imgSet.draw(g, this.haveEventSign, x, y - GameCanvas.isMotion, false, 0, 33);
    }

    void exit() {
        GameWorld.changeStage(20);
    }

    /**
     * Reply layout: a count byte, then for each entry an id byte (widened through
     * Tool.byte2short), a name, x and y shorts and a type byte. The list is cleared first, so a
     * new reply replaces all markers.
     */
    void fromBytes(Message msg) {
        this.mapList.removeAllElements();
        int count = msg.getByte();
        for (int i = 0; i < count; i++) {
            short mapID = Tool.byte2short(msg.getByte());
            String mapName = msg.getString();
            short mapX = msg.getShort();
            short mapY = msg.getShort();
            byte mapType = msg.getByte();
            ObjectData info = ObjectData.createWorldMapPosObject(mapID, mapX, mapY, mapName, mapType);
            this.mapList.addElement(info);
        }
    }

    /**
     * Per entry: a player-count short, a name, a description, a type byte and an attack byte. The
     * result is a fresh Vector used only for the list window.
     */
    Vector fromListBytes(Message msg) {
        Vector mapList = new Vector();
        int count = msg.getByte();
        for (int i = 0; i < count; i++) {
            short playerCount = msg.getShort();
            String mapName = msg.getString();
            String mapDesc = msg.getString();
            byte mapType = msg.getByte();
            byte attack = msg.getByte();
            mapList.addElement(ObjectData.createWorldMapObject(playerCount, mapName, mapDesc, mapType, attack));
        }
        return mapList;
    }

    /**
     * Key -7 exits; -6 and '5' pick around the current marker, including it. Keys '2', '4', '6'
     * and '8' probe 50 pixels up, left, right or down while excluding the current marker. With a
     * selection at (100,200), '6' probes (150,200) and selects the nearest other marker.
     */
    void handleKey(int keyEvent) {
        if (keyEvent == -7) {
            exit();
            return;
        }
        int centerMapX = this.mapWidthHalf;
        int centerMapY = this.mapHeightHalf;
        if (this.curSelectMap != null) {
            centerMapX = this.curSelectMap.int1;
            centerMapY = this.curSelectMap.int2;
        }
        switch (keyEvent) {
            case -6:
            case 53:
                checkMapSelect(centerMapX, centerMapY, null);
                break;
            case 50:
                checkMapSelect(centerMapX, centerMapY - 50, this.curSelectMap);
                break;
            case 52:
                checkMapSelect(centerMapX - 50, centerMapY, this.curSelectMap);
                break;
            case 54:
                checkMapSelect(centerMapX + 50, centerMapY, this.curSelectMap);
                break;
            case 56:
                checkMapSelect(centerMapX, centerMapY + 50, this.curSelectMap);
                break;
        }
    }

    /**
     * Adds the movement since the previous pointer position to the offset through Tool.sumValue,
     * bounded by offsetXMax and 0. The target is copied from the offset so the easing in logicMap
     * does not pull the view back.
     */
    void handlerMouseDragged() {
        int currentX = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int currentY = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        if (currentX == -1 || currentY == -1) {
            return;
        }
        int x = currentX - this.pressX;
        int y = currentY - this.pressY;
        this.dragDistance += Math.abs(x) + Math.abs(y);
        if (this.offsetXMax < 0) {
            this.offsetX = Tool.sumValue(this.offsetX, x, this.offsetXMax, 0);
            this.targetOffsetX = this.offsetX;
        }
        if (this.offsetYMax < 0) {
            this.offsetY = Tool.sumValue(this.offsetY, y, this.offsetYMax, 0);
            this.targetOffsetY = this.offsetY;
        }
        this.pressX = currentX;
        this.pressY = currentY;
        // Resetting the flag marks the event as consumed, so it is handled only once.
        GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
    }

    void handlerMousePressed() {
        int currentX = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int currentY = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if (currentX == -1 || currentY == -1) {
            return;
        }
        this.pressX = currentX;
        this.pressY = currentY;
        // A new press restarts the drag measurement, so only movement after this press decides tap
        // or drag.
        this.dragDistance = 0;
        GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
    }

    void handlerMouseReleased() {
        int currentX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int currentY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if (currentX == -1 || currentY == -1) {
            return;
        }
        // Drags and panel hits do not select markers.
        if (this.dragDistance >= 30 || handlerPanelMouseReleased(currentX, currentY)) {
            return;
        }
        // Converts screen coordinates to map coordinates by subtracting the current offset.
        checkMapSelect(currentX - this.offsetX, currentY - this.offsetY, null, true);
    }

    /**
     * Keys are handled first, then press, drag and release in that order, so a press and a drag
     * delivered in the same frame use the fresh press position.
     */
    void logicMap(int keyEvent) {
        handleKey(keyEvent);
        handlerMousePressed();
        handlerMouseDragged();
        handlerMouseReleased();
        MsgHandler.doSoftSync();
        if (this.targetOffsetX != this.offsetX || this.targetOffsetY != this.offsetY) {
            this.offsetX = Tool.entropy(this.offsetX, this.targetOffsetX, false);
            this.offsetY = Tool.entropy(this.offsetY, this.targetOffsetY, false);
        }
    }

    void paintMap(Graphics g) {
        GameView.clearScreen(g);
        Utilities.drawGameImage(g, this.img, this.offsetX, this.offsetY, 20);
        drawMapObject(g);
        if (this.panelUI != null) {
            this.panelUI.draw(g);
        }
    }

    @Override
    public void processLayerAction(UIHandler uiHandler, int eventValue) {
        if (uiHandler == null) {
            return;
        }
        int uiType = uiHandler.getType();
        switch (uiType) {
            case 15:
                processInfoList(uiHandler, eventValue);
                return;
            case 109:
                processMapList(uiHandler, eventValue);
                return;
            case 110:
                processMapPanel(uiHandler, eventValue);
                return;
            default:
                return;
        }
    }

    @Override
    public void processLayerClose(UIHandler uiHandler) {
        uiHandler.close();
    }

    /**
     * Computes the target through Tool.getOffsetValue from the map point and the screen size; with
     * isMove the offset jumps there at once.
     */
    void updateCamera(int mapX, int mapY, boolean isMove) {
        this.targetOffsetX = Tool.getOffsetValue(mapX, this.mapWidth, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HALF_WIDTH);
        this.targetOffsetY = Tool.getOffsetValue(mapY, this.mapHeight, GameCanvas.SCREEN_HEIGHT, GameCanvas.SCREEN_HALF_HEIGHT);
        if (isMove) {
            this.offsetX = this.targetOffsetX;
            this.offsetY = this.targetOffsetY;
        }
    }

    /**
     * Sets the title label (10906). For each entry it clones the template row (10903), puts the
     * name in label 10905, adds the event icon when the status is 1, attaches the entry as the row
     * object and adds the row to window 10902. If nothing has focus, the first row is focused and
     * made the action widget, so processMapList has a row to read.
     */
    void updateMapListUI(UIHandler uiHandler, String mapName, Vector mapList) {
        if (uiHandler == null) {
            return;
        }
        try {
            GLabel label = (GLabel) uiHandler.getGWidgetByEventType(10906);
            if (label != null) {
                label.setText(mapName);
            }
            GWindow window = (GWindow) uiHandler.getGWidgetByEventType(10902);
            if (window != null) {
                GContainer cell = (GContainer) uiHandler.getGWidgetByEventType(10903);
                if (cell != null) {
                    for (int i = 0; i < mapList.size(); i++) {
                        ObjectData info = (ObjectData) mapList.elementAt(i);
                        if (info != null) {
                            String name = info.str0;
                            GContainer addWidget = (GContainer) cell.getClone();
                            GLabel label2 = (GLabel) addWidget.getJavaChildByEvent(10905);
                            if (label2 != null) {
                                label2.setText(name);
                                if (info.getMapStatus() == 1) {
                                    label2.setIconValue(this.haveEventSign, 1024);
                                }
                            }
                            addWidget.setObj(info);
                            window.add(addWidget);
                        }
                    }
                    if (window.focusWidget == null) {
                        window.setFirstFocus();
                        uiHandler.setActionGWidget(window.focusWidget);
                        return;
                    }
                    return;
                }
                return;
            }
        } catch (Exception e) {
        }
    }
}
