/*
 * Builds game screens from numbered layout resources and keeps every open screen on one shared
 * static stack, uiList, ordered from bottom to top. Each create method follows the same order:
 * load a layout with createUIFromXML, attach data through UIObject, set a listener, show it, push
 * it with addUI, then fill it with player data. drawAll paints the stack and skips screens hidden
 * behind a later covering screen, while deleteUI pops screens and clears shared state when the
 * stack empties. Raw layout bytes are cached in uiHash, and the settings helpers turn option ids
 * into bits of a packed int.
 */
package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Each instance owns its widgets in vmGWidgets, keyed by Integer event type, so most lookups go
 * through getGWidgetByEventType or getGWindowByEventType rather than through the widget tree.
 */
public class UIHandler
{

    /**
     * Needs the local player. The screen is shown before it is pushed, and addUI runs only when
     * tag window 14101 exists and ends up with a focused tab; otherwise the shown screen never
     * enters uiList.
     */
    public static void createWarUnionUI()
    {
        Player player = GameWorld.myPlayer;
        if(player == null)
            return;
        UIHandler _ui = createUIFromXML(141);
        UIObject uiObj = UIObject.getUIObj(_ui);
        uiObj.setCountry(new Country(player.getCountryId()));
        _ui.setDefaultListener();
        _ui.show();
        // Widgets from layout 142 are merged into the already shown screen, so the lookups below
        // can find event types from either layout.
        _ui.addEventGWidget(createUIFromXML(142));
        GWindow windowTag = _ui.getGWindowByEventType(14101);
        GWindow windowContent;
        if(windowTag != null)
        {
            windowTag.setFirstFocus();
            if(windowTag.focusWidget == null)
                return;
            GWidget widgetPlayerList = _ui.getGWidgetByEventType(14103);
            // The same content window 14205 sets the page size for both list 14103 and list 14104,
            // while list 14105 pages against window 14206.
            windowContent = _ui.getGWindowByEventType(14205);
            if(widgetPlayerList != null && windowContent != null)
                uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            widgetPlayerList = _ui.getGWidgetByEventType(14104);
            if(widgetPlayerList != null && windowContent != null)
                uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            widgetPlayerList = _ui.getGWidgetByEventType(14105);
            if(widgetPlayerList != null)
            {
                windowContent = _ui.getGWindowByEventType(14206);
                if(windowContent != null)
                    uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            }
            // The content for the tab that holds focus is loaded before the screen is pushed, so
            // the first paint already shows the selected page.
            UIAction.doWarUnionEvent(_ui, windowTag.focusWidget.getEventType());
            addUI(_ui);
        }
    }

    /**
     * playerUIbyType is 0 for the local player and 1 for anyone else; viewing another player hides
     * the resolve and enchant tabs and also the tab at child index 1.
     */
    public static void createWorldEquipUI(Player player, int eventType)
    {
        if(player == null)
            return;
        if(player.bag == null)
        {
            errorMessage("T\u00fai tr\u1ED1ng");
            return;
        }
        int playerUIbyType = player != GameWorld.myPlayer ? 1 : 0;
        GWidget gwidget = null;
        GameWorld.doGetItemSuit(player.getBagAllEquip());
        UIHandler UI = createUIFromXML(2);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
        UI.setStatusFlag(false, 1024);
        GWindow tabWindowType = (GWindow)UI.getGWidgetByEventType(240);
        if(tabWindowType != null)
        {
            tabWindowType.setFocus(eventType);
            if(!GameWorld.isShowResolveMenu() || playerUIbyType != 0)
            {
                for(int i = 0; i < tabWindowType.getChildNum(); i++)
                {
                    // Every child of the tab window is cast to GLabel, so a child of another
                    // widget type would throw ClassCastException here.
                    GLabel labTab = (GLabel)tabWindowType.getJavaChild(i);
                    if(labTab != null && labTab.getText().equals(GameText.getText(159)))
                    {
                        labTab.setShow(false);
                        break;
                    }
                }

            }
            if(!Enchant.isOepn() || playerUIbyType != 0)
            {
                for(int i = 0; i < tabWindowType.getChildNum(); i++)
                {
                    GLabel labTab = (GLabel)tabWindowType.getJavaChild(i);
                    if(labTab != null && labTab.getText().equals("Ph\u1EE5 Ma"))
                    {
                        labTab.setShow(false);
                        break;
                    }
                }

            }
            if(playerUIbyType != 0)
            {
                gwidget = tabWindowType.getJavaChild(1);
                if(gwidget != null)
                    gwidget.setShow(false);
            }
        }
        // The shop list survives only while the viewed player is in shop mode, and the two
        // temporary lists are always reset before the data refresh.
        if(!player.isShopMode())
            GameWorld.shopList = null;
        GameWorld.tempList = null;
        GameWorld.tempEnChantList = null;
        updateDataToPlayerEquipUI(UI, player, true);
        // The login bit is cleared before guide 8 starts, so the guide fires at most once per
        // flag.
        if(GameWorld.isLoginSetting(4096))
        {
            GameWorld.setLoginSetting(false, 4096);
            GameWorld.setGuide(8);
        }
    }

    public static void createWorldGridMenu()
    {
        UIHandler UI = createUIFromXML(212);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
    }

    /**
     * type selects the bag list: 0 usable items (argument 1), 1 pet items, 3 and 2 the two reset
     * lists, 4 add-skill items, 5 age items. Any other type leaves list null and falls to the
     * plain alert.
     */
    public static void createWorldItemListUI(Player player, byte type, Item item, MyPet pet, UIHandler parent)
    {
        try
        {
            PlayerBag bag = player.bag;
            if(bag == null)
                return;
            Vector list = null;
            if(type == 0)
                list = bag.getCanUseItemList(1);
            else
            if(type == 1)
                list = bag.getCanUsePetItemList2();
            else
            if(type == 3)
                list = bag.getPetItemReset1();
            else
            if(type == 2)
                list = bag.getPetItemReset2();
            else
            if(type == 4)
                list = bag.getPetItemAddSkillList();
            else
            if(type == 5)
                list = bag.getPetAgeItem();
            // A non-empty list opens layout 35 with subType set to type, so getUIByType(35, type)
            // can tell these lists apart.
            if(list != null && list.size() > 0)
            {
                UIHandler itemUI = createUIFromXML(35);
                UIObject uiObj = UIObject.getUIObj(itemUI);
                uiObj.setItem(item);
                uiObj.setMyPet(pet);
                itemUI.setSubType(type);
                itemUI.setDefaultListener();
                itemUI.show();
                itemUI.setParent(parent);
                addUI(itemUI);
                updateDataToWorldItemListUI(itemUI, player);
            } else
            if(type == 3 || type == 2 || type == 4 || type == 5)
            {
                if(waitForTwiceSureUI(GameText.getText(15), "Mi kh\u00f4ng \u0111\u00f3 \u0111\u1ea1o c\u1ee5 n\u00e0y, c\u00f3 th\u1ec3 v\u00e0o shop mua, v\u00e0o kh\u00f4ng?", 3) == 10)
                    GameWorld.doBrowseShop((short)3, null);
            } else
            {
                alertMessage("T\u00fai kh\u00f4ng c\u00f3 \u0111\u1ea1o c\u1ee5 c\u00f3 th\u1ec3 d\u00f9ng!");
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Returns null for a null player; otherwise the returned screen is already shown and pushed
     * onto the stack.
     */
    public static UIHandler createWorldPlayerInfoUI(Player player, int type)
    {
        if(player == null)
            return null;
        UIHandler _ui = createUIFromXML(3);
        UIObject.getUIObj(_ui).setPlayer(player);
        _ui.setListener(new PlayerInfoUIAction(player));
        _ui.show();
        PlayerInfoUIAction.updateDataToPlayerInfoUI(_ui, player, type, true);
        addUI(_ui);
        GameWorld.setModelSetting(player, 16384, false);
        // A pending login bit 32768 starts guide 21 only once and also sets status flag 128 on
        // this screen.
        if(GameWorld.isLoginSetting(32768))
        {
            GameWorld.setLoginSetting(false, 32768);
            GameWorld.setGuide(21);
            _ui.setStatusFlag(true, 128);
        }
        return _ui;
    }

    /**
     * Removes every candidate detail panel from the frame container, then adds back only the group
     * whose label matches key; a key matching none of the six texts leaves just the removals.
     */
    public static void delAndAddGWidgetToGoods(UIHandler uiHandler, String key)
    {
        GContainer container = uiHandler.getFrameContainer();
        if(container == null)
            return;
        GLinePanel panelName = (GLinePanel)uiHandler.getGWidgetByEventType(6811);
        container.remove(panelName, false);
        GLinePanel panelState = (GLinePanel)uiHandler.getGWidgetByEventType(6812);
        container.remove(panelState, false);
        GLinePanel panelBoxNum = (GLinePanel)uiHandler.getGWidgetByEventType(39);
        if(panelBoxNum == null)
        {
            // Widgets missing from this screen are borrowed from layouts 67, 2 and 70; only event
            // types not already present are copied, so existing widgets always win.
            UIHandler _ui = createUIFromXML(67);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelBoxNum, false);
        GLinePanel panelPlayerUp = (GLinePanel)uiHandler.getGWidgetByEventType(44);
        GLinePanel panelPlayerDown = (GLinePanel)uiHandler.getGWidgetByEventType(42);
        if(panelPlayerUp == null)
        {
            UIHandler _ui = createUIFromXML(2);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelPlayerUp, false);
        container.remove(panelPlayerDown, false);
        GLinePanel panelPetUp = (GLinePanel)uiHandler.getGWidgetByEventType(6817);
        GLinePanel panelPetDown = (GLinePanel)uiHandler.getGWidgetByEventType(6820);
        if(panelPetUp == null || panelPetDown == null)
        {
            UIHandler _ui = createUIFromXML(70);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelPetUp, false);
        container.remove(panelPetDown, false);
        GLinePanel panelPointUp = (GLinePanel)uiHandler.getGWidgetByEventType(6827);
        container.remove(panelPointUp, false);
        // Each key maps to its group: name, state, box count with player stats, pet with player
        // stats, both pet panels, or points.
        if(key.equals(GameText.getText(62)))
            container.add(panelName);
        else
        if(key.equals(GameText.getText(119)))
            container.add(panelState);
        else
        if(key.equals(GameText.getText(113)))
        {
            container.add(panelBoxNum);
            container.add(panelPlayerUp);
        } else
        if(key.equals(GameText.getText(114)))
        {
            container.add(panelPetUp);
            container.add(panelPlayerUp);
        } else
        if(key.equals(GameText.getText(115)))
        {
            container.add(panelPetUp);
            container.add(panelPetDown);
        } else
        if(key.equals(GameText.getText(120)))
            container.add(panelPointUp);
        // show is called again so the container lays out the changed set of panels.
        uiHandler.show();
    }

    /**
     * Ignores null; a screen that was not on the stack still triggers the world repaint.
     */
    public static void deleteUI(UIHandler ex)
    {
        if(ex != null)
        {
            uiList.removeElement(ex);
            // clear runs only when the last screen is gone, never while any screen stays open.
            if(uiList.isEmpty())
                clear();
            updateWorldPaint();
        }
    }

    /**
     * Paints from bottom to top. The size is read once, so a screen pushed while drawing waits for
     * the next frame.
     */
    public static void drawAll(Graphics g)
    {
        int uiListSize = uiList.size();
        for(int i = 0; i < uiListSize; i++)
        {
            boolean draw = true;
            UIHandler ui = (UIHandler)uiList.elementAt(i);
            if(ui != null)
            {
                // a later full-screen or covering UI hides this one
                for(int j = i + 1; j < uiListSize; j++)
                {
                    UIHandler backuI = (UIHandler)uiList.elementAt(j);
                    int _uiSystemType = backuI.getFrameSystemType();
                    if(_uiSystemType != 1 && _uiSystemType != 3)
                        continue;
                    draw = false;
                    break;
                }

                if(draw)
                {
                    // Only the bottom screen may clear the screen and paint the backdrop, and only
                    // when its own system type is 1.
                    if(i == 0)
                    {
                        int uiSystemType = ui.getFrameSystemType();
                        if(uiSystemType == 1)
                        {
                            GameView.clearScreen(g);
                            // On screens taller than 480 the frames are placed 240 above and below
                            // centre: for a height of 800 (half 400), at y 160 and y 640. Screen
                            // type 218 gets no backdrop.
                            if(GameCanvas.SCREEN_HEIGHT > 480 && GameView.uiBackgroundSet != null)
                            {
                                int uiType = ui.getType();
                                switch(uiType)
                                {
                                case 218:
                                    break;

                                default:
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 40);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 36);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 24);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 20);
                                    break;
                                }
                                
                            }
                        }
                    }
                    ui.draw(g);
                }
            }
        }

    }

    /**
     * Hands key control from one window to another: the old window returns to its saved focus
     * index and stops catching keys, and the new one takes keys and gets a focus if it had none.
     */
    private void equipUIKeyWindowChange(int oldEvent, int newEvent)
    {
        GWindow rork = getGWindowByEventType(oldEvent);
        if(rork != null)
        {
            rork.setFocus(rork.oldFocusIndex);
            rork.setCatchKey(false);
        }
        GWidget g = null;
        rork = getGWindowByEventType(newEvent);
        if(rork != null)
        {
            rork.setCatchKey(true);
            rork.setKeyValue(true);
            // Only window 30 gets two-axis movement.
            if(newEvent == 30)
                rork.setXYMove(true);
            if(rork.focusWidget == null)
                rork.setFirstFocus();
            g = rork.focusWidget;
        }
        updateItemNameToBagUI(this, g);
        // For screen type 41 the focused widget must exist and hold an Item, because g is used
        // here without a null check.
        if(type == 41)
            updateDataToItemMoney(this, (Item)g.getObj());
    }

    /**
     * When is is true focus moves to window 30 and window 34 loses its focus, and the reverse when
     * false. The window that gains focus must exist, since its focusWidget is read without a
     * check.
     */
    private void equipUIWindowChange(boolean is)
    {
        GWindow rork = (GWindow)getGWidgetByEventType(34);
        GWindow rork2 = (GWindow)getGWidgetByEventType(30);
        GWidget g = null;
        if(is)
        {
            if(rork != null)
                rork.setFocus(null);
            g = rork2.focusWidget;
        } else
        {
            if(rork2 != null)
                rork2.setFocus(null);
            g = rork.focusWidget;
        }
        updateItemNameToBagUI(this, g);
    }

    /**
     * Shows an alert titled with text 14, passing true as the third argument.
     */
    public static UIHandler errorMessage(String str)
    {
        return alertMessage(GameText.getText(14), str, true);
    }

    /**
     * The window's object must be an int[][] whose first row holds an x,y pair. Returns the index
     * of the first icon child placed exactly there: with pos[0] = {10, 40} and child 2 at (10,
     * 40), the result is 2. Any cast failure gives -1.
     */
    public static final int findPlayerListDownPos(GWindow window)
    {
        if(window == null)
            return -1;
        int pos[][] = null;
        try
        {
            pos = (int[][])window.getObj();
            if(pos == null)
                return -1;
            for(int i = 0; i < window.getChildNum(); i++)
            {
                GGameIcon icon = (GGameIcon)window.getJavaChild(i);
                if(icon == null)
                    continue;
                if(icon.getX() == pos[0][0] && icon.getY() == pos[0][1])
                    return i;
            }

            return -1;
        }
        catch(Exception exception)
        {
            return -1;
        }
    }

    /**
     * Returns the first row of SETTING_MENU that contains id, or -1 when no row does.
     */
    static final int findSettingIndex(int id)
    {
        for(int i = 0; i < SETTING_MENU.length; i++)
            for(int j = 0; j < SETTING_MENU[i].length; j++)
                if(SETTING_MENU[i][j] == id)
                    return i;

        return -1;
    }

    /**
     * Both windows must be non-null. Key catching, movement and key values are switched on in one
     * window and off in the other, so only one responds at a time.
     */
    private void furnaceKeysetFocusWindow(GWindow focusWindow, GWindow otherWindow)
    {
        focusWindow.setCatchKey(true);
        focusWindow.setXYMove(true);
        focusWindow.setKeyValue(true);
        otherWindow.setCatchKey(false);
        otherWindow.setXYMove(false);
        otherWindow.setKeyValue(false);
    }

    /**
     * Null or empty text gives 0; text that is not a number throws NumberFormatException, which is
     * not caught here.
     */
    public static int getIntByGWidgetEvent(UIHandler _ui, int eventType, boolean eqText)
    {
        String tempStr = getStringByGWidgetEvent(_ui, eventType, eqText);
        return tempStr == null || tempStr.length() == 0 ? 0 : Integer.parseInt(tempStr);
    }

    /**
     * Ids from 10050 up stand for bit 1 << (id - 10050) of value, checked with Tool.isBit; for
     * example, id 10052 uses mask 4. In multiple rows a row whose second entry is 0 inverts the
     * result.
     */
    static final boolean getSettingIndex(int value, int id)
    {
        int idx = findSettingIndex(id);
        if(idx < 0)
            return false;
        if(isMultiple(idx))
        {
            boolean on = Tool.isBit(1 << id - 10050, value);
            return SETTING_MENU[idx][1] == 0 ? !on : on;
        }
        // An id below 10050 in a single-choice row counts as chosen only when none of that row's
        // bit ids is set.
        if(id < 10050)
        {
            for(int i = 0; i < SETTING_MENU[idx].length; i++)
                if(SETTING_MENU[idx][i] >= 10050 && Tool.isBit(1 << SETTING_MENU[idx][i] - 10050, value))
                    return false;

            return true;
        }
        return Tool.isBit(1 << id - 10050, value);
    }

    /**
     * Rows of SETTING_TEXT start at id 10030, so id 10032 with style 1 reads SETTING_TEXT[2][1].
     */
    static String getSettingText(int i, int style)
    {
        return SETTING_TEXT[i - 10030][style];
    }

    /**
     * A String object is used as is, an Integer becomes its decimal text, and anything else gives
     * "". When eqText is true the text is written back into a label or text area. _ui must not be
     * null.
     */
    public static String getStringByGWidgetEvent(UIHandler _ui, int eventType, boolean eqText)
    {
        GWidget widget = _ui.getGWidgetByEventType(eventType);
        String tempStr = "";
        if(widget != null && widget.getObj() != null)
            if(widget.getObj() instanceof String)
                tempStr = (String)widget.getObj();
            else
            if(widget.getObj() instanceof Integer)
                tempStr = (new StringBuilder()).append(((Integer)widget.getObj()).intValue()).toString();
        if(tempStr != null && eqText)
        {
            if(widget instanceof GLabel)
                ((GLabel)widget).setText(tempStr);
            if(widget instanceof GTextArea)
                ((GTextArea)widget).setText(tempStr);
        }
        return tempStr;
    }

    /**
     * The most recently pushed screen, or null when none is open.
     */
    public static UIHandler getTopUI()
    {
        return uiList.isEmpty() ? null : (UIHandler)uiList.lastElement();
    }

    public static UIHandler getUIByType(int uiType)
    {
        return getUIByType(uiType, -1);
    }

    /**
     * Searches from the bottom, so the oldest match wins; subType -1 matches any sub type.
     */
    public static UIHandler getUIByType(int uiType, int subType)
    {
        if(!uiList.isEmpty())
            for(int i = 0; i < uiList.size(); i++)
            {
                UIHandler ui = (UIHandler)uiList.elementAt(i);
                if(ui != null && ui.getType() == uiType)
                {
                    if(subType == -1)
                        return ui;
                    if(subType == ui.getSubType())
                        return ui;
                }
            }

        return null;
    }

    /**
     * Reaching 10 cached layouts empties the whole cache before lookup, so there is no per-entry
     * eviction. Layout 35 loads from "/ui/35.ui". Each call wraps the shared array in a new
     * stream.
     */
    private static final DataInputStream getUIInputStream(int uiId)
    {
        if(uiHash.size() >= 10)
            uiHash.clear();
        Integer intId = new Integer(uiId);
        byte dataArray[] = (byte[])uiHash.get(intId);
        if(dataArray == null)
        {
            dataArray = Utilities.getFileByte((new StringBuilder()).append("/ui/").append(uiId).append(".ui").toString());
            uiHash.put(intId, dataArray);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(dataArray);
        DataInputStream dis = new DataInputStream(bais);
        return dis;
    }

    /**
     * Height of widget 921, or 0 when the screen or widget is missing.
     */
    public static int getWorldPlayerInfoHeight(UIHandler ui)
    {
        int mainInfoHight = 0;
        if(ui == null)
            return mainInfoHight;
        GWidget gwidget = ui.getGWidgetByEventType(921);
        if(gwidget != null)
            mainInfoHight = gwidget.getH();
        return mainInfoHight;
    }

    /**
     * Always returns false whatever the widget is.
     */
    private boolean handleSpecificPressed(GWidget gwidget)
    {
        getType();
        return false;
    }

    /**
     * For the listed screen types, key code -7 sends layer action 1 and consumes the key; both
     * case groups act the same, and every other key or type returns false.
     */
    private boolean handleSpecificUIKey(int keyCode)
    {
        int type = getType();
        switch(type)
        {
        case 62:
        case 151:
        case 213:
        case 214:
        case 215:
        case 216:
            if(keyCode == -7)
            {
                notifyLayerAction(1);
                return true;
            }
            break;

        case 2:
        case 3:
        case 7:
        case 14:
        case 21:
        case 37:
        case 44:
        case 52:
        case 54:
        case 63:
        case 66:
        case 67:
        case 74:
        case 79:
        case 88:
        case 92:
        case 94:
        case 95:
        case 96:
        case 97:
        case 98:
        case 101:
        case 103:
        case 104:
        case 106:
        case 117:
        case 130:
        case 160:
        case 173:
        case 205:
        case 217:
            if(keyCode == -7)
            {
                notifyLayerAction(1);
                return true;
            }
            break;

        default:
            break;
        }
        return false;
    }

    /**
     * Each row groups option ids that findSettingIndex treats as one setting.
     */
    static int SETTING_MENU[][];

    static final String SETTING_TEXT[][];

    /**
     * Raw layout bytes keyed by Integer layout id, bounded by getUIInputStream.
     */
    private static final Hashtable uiHash;

    /**
     * Open screens from bottom to top; the last element is the top screen.
     */
    private static Vector uiList;

    private Object obj;

    protected int type = 0;

    /**
     * Values are GWidget objects, and delAndAddGWidgetToGoods iterates the keys to merge widgets
     * from other layouts.
     */
    private Hashtable vmGWidgets;

}
