/*
 * Builds and opens the game's dialog screens. Each static create method follows the same sequence:
 * build a handler with createUIFromXML, fetch its per-handler UIObject with UIObject.getUIObj,
 * attach the model it shows (country, war, furnace, pay info and so on), set sub-type, parent and
 * listener, then show it, fill it through a matching update method and register it with addUI. The
 * byte sub-type chosen at creation decides which server request is sent, which widgets are hidden
 * and which tab gets focus. Several screens first pass SafeLock.doSafeLockVerify and open nothing
 * when it fails.
 */
package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.Authentication;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Furnace;
import com.hz.core.MessageFrame;
import com.hz.core.PayInfo;
import com.hz.core.PlayerCard;
import com.hz.core.WarArmy;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.main.WorldPanel;
import com.lori.common.AndAdvertisement;
import java.util.Vector;

public class UIHandler {

    /**
     * The safe-lock check runs before the null check, so it is made even when country is null.
     * Sub-type 0 asks the country for donation data and 1 for resource data; any other value sends
     * no request but still opens the screen.
     */
    public static void createCountryDonateUI(UIHandler uiHandler, Country country, byte b) {
        if (SafeLock.doSafeLockVerify()) {
            if (country == null) {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(103);
            UIObject uiObject = UIObject.getUIObj(uiHandler1);
            uiObject.setCountry(country);
            //0 = 国库捐赠，1 = 国库资源
            uiHandler1.setSubType(b);
            uiHandler1.setParent(uiHandler);
            uiHandler1.setDefaultListener();
            uiHandler1.show();
            //触发数据请求
            if(b == 0){
            	country.getLoadDonateData();
            }else if(b== 1 ){
            	//物资捐献的数据请求
            	country.getLoadResourseData();
            }
            // The update runs after the load request has been issued and after show, so the screen
            // first draws with whatever the Country object already holds.
            updateCountryDonateUI(uiHandler1, true);
            addUI(uiHandler1);
        }
    }

    /**
     * Sub-type 0 hides the widgets with event types 7406 and 7407 only when the country is not the
     * local player's. Sub-type 1 always hides 7404, 7406 and 7407. Any other sub-type leaves every
     * widget visible.
     */
    public static void createCountryInfo(Country country, UIHandler uiHandler, byte b) {
        if (country != null) {
            UIHandler uiHandler1 = createUIFromXML(74);
            uiHandler1.setSubType(b);
            uiHandler1.setParent(uiHandler);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountry(country);
            uiHandler1.setDefaultListener();
            uiHandler1.show();

            if(b == 0){
            	if (!country.isMyCountry(GameWorld.myPlayer)) {
                    GWidget widget = uiHandler1.getGWidgetByEventType(7406);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandler1.getGWidgetByEventType(7407);
                    if (widget != null) {
                        widget.setShow(false);
                    }
            }
            }else if(b == 1){
            	GWidget widget = uiHandler1.getGWidgetByEventType(7404);
            	if( widget != null ){
            		widget.setShow(false);
            	}
            	widget = uiHandler1.getGWidgetByEventType(7406);
            	if( widget != null ){
            		widget.setShow(false);
            	}
            	widget = uiHandler1.getGWidgetByEventType(7407);
                if (widget != null) {
                    widget.setShow(false);
            }
            }
            
        	
            updateCountryInfoUI(uiHandler1, country, true);
            addUI(uiHandler1);
        }
    }

    /**
     * A null country shows an alert and opens nothing. The sub-type picks the request: 0 calls
     * getCountryInfo with mode 3, 2 calls getCountryValidMission and 1 calls
     * getCountryMissionInfo. Each also sets the text of the label with event type 7609, which is
     * skipped when that widget is missing.
     */
    public static void createCountryMemberMission(Country country, byte b) {
        if (country == null) {
            alertMessage("\u0110\u1ed1i t\u01b0\u1ee3ng qu\u1ed1c gia kh\u00f4ng t\u1ed3n t\u1ea1i!");
            return;
        }
        UIHandler handler = createUIFromXML(76);
        UIObject obj1 = UIObject.getUIObj(handler);
        obj1.setCountry(country);
        handler.setSubType(b);
        handler.setDefaultListener();
        handler.show();
        GLabel label = (GLabel)handler.getGWidgetByEventType(7609);
        if(b == 0){
        	 Country.getCountryInfo(country ,(byte) 3);
        	 if(label != null){
        		 label.setText("H\u00f4m nay");
        	 }
        }else if(b == 2){
        	Country.getCountryValidMission(country);
        	if(label != null){
       		 label.setText("H\u00f4m nay");
       	 }
        }else if(b == 1){
        	Country.getCountryMissionInfo(country);
        	 if(label != null){
         		 label.setText("Mai");
         	 }
        }
        updateCountryInfoTaskUI(handler, country);
        addUI(handler);
    }

    /**
     * Only sub-types 0 and 1 open a screen; any other value returns before a handler is built.
     * Sub-type 0 must pass the safe lock and requests the mission list for i, while 1 requests the
     * appointment list without a safe-lock check.
     */
    public static void createCountryMission(Country country, UIHandler uiHandler, byte b, int i) {
        if (country != null) {
            if (b == 0) {
                if (!SafeLock.doSafeLockVerify()) {
                    return;
                }
                country.doCountryMissionList(i);

            } else if (b == 1) {
                country.doCountryMissionAppointList();
            } else {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(97);
            uiHandler1.setParent(uiHandler);
            uiHandler1.setSubType(b);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountry(country);
            // intValue1 keeps the country's usePoint as read at creation time, and intValue2 keeps
            // the argument i, so the update method and later key handling can read both from the
            // UIObject.
            uiobj.intValue1 = country.usePoint;
            uiobj.intValue2 = i;
            // Unlike most screens here, the data is filled in before the listener is set and the
            // window is shown.
            updateCountryMission(uiHandler1);
            uiHandler1.setDefaultListener();
            uiHandler1.show();
            addUI(uiHandler1);
        }
    }

    /**
     * Sub-type 0 closes every open UI first, so this screen replaces the whole stack. Sub-types 1,
     * 2 and 3 open on top of it.
     */
    public static void createCountryStatusUI(Country country, byte b) {
        if (b == 0) {
            UIHandler.closeAllUI();
        }
        UIHandler uiHandler = UIHandler.createUIFromXML(79);
        uiHandler.setSubType(b);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setCountry(country);
        uiHandler.setDefaultListener();
        uiHandler.show();
        //显示子列表内容
        if (b == 0) {
            // The local player's city is looked up by player id. Focus moves to widget 7449 only
            // when a city comes back, but setCity is called either way, so the UIObject may hold
            // null.
            City city = City.doViewCityInfo(GameWorld.getPlayerID());
            if (city != null) {
                GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
                GWidget gwidget = uiHandler.getGWidgetByEventType(7449);
                if (gwindow != null) {
                    gwindow.setFocus(gwidget);
                }
            }
            uiObject.setCity(city);
            updateCountryStatusUI(uiHandler, country, true);
        } else if (b == 2) {
            GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
            GWidget gwidget = uiHandler.getGWidgetByEventType(7443);
            if (gwindow != null) {
                // Every child of window 7442 is hidden and then widget 7443 alone is shown and
                // focused, so only one tab page of the window is visible.
                for (int k = 0; k < gwindow.getChildNum(); k++) {
                    GWidget obj = gwindow.getJavaChild(k);
                    obj.setShow(false);
                }
                gwidget.setShow(true);
                gwindow.setFocus(gwidget);
            }
            updateCountryStatusUI(uiHandler, country, true);
        } else if (b == 1 || b == 3) {
            // Sub-types 1 and 3 share the same page, widget 7444, and both require the safe lock.
            // A failure returns after the handler is already shown, without calling addUI.
            if (!SafeLock.doSafeLockVerify()) {
                return;
            }
            GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
            GWidget gwidget = uiHandler.getGWidgetByEventType(7444);
            if (gwindow != null) {
                for (int k = 0; k < gwindow.getChildNum(); k++) {
                    gwindow.getJavaChild(k).setShow(false);
                }
                gwidget.setShow(true);
                gwindow.setFocus(gwidget);
            }
            updateCountryStatusUI(uiHandler, country, true);
            // When getPageData returns false and there is no current object list, the method
            // returns here and addUI is skipped for this handler.
            if (!uiObject.getPageData() && uiObject.getCurObjList() == null) {
                return;
            }
        }
        UIHandler.addUI(uiHandler);
    }

    public static void createCountryWarArmyListUI(CountryWar countryWar, byte b, int page, int listType) {
        if (countryWar != null) {
            UIHandler handler = createUIFromXML(131);
            handler.setDefaultListener();
            handler.show();
            handler.setSubType(b);
            UIObject uiobj = UIObject.getUIObj(handler);
            // intValue1 starts at -1 and intValue2 holds the requested page. The number of rows
            // per page comes from the child count of window 13104.
            uiobj.intValue1 = -1;
            uiobj.intValue2 = page;
            uiobj.setCountryWar(countryWar);
            GWindow gwindow = (GWindow) handler.getGWindowByEventType(13104);
            if (gwindow != null) {
                uiobj.setPageDisplayNum(gwindow.getChildNum());
            }
            gwindow = (GWindow) handler.getGWindowByEventType(13110);
            if (gwindow != null) {
                // Focus goes to the child of window 13110 whose event matches listType, or to the
                // first child when there is none. The update and addUI run only when window 13110
                // exists.
                GWidget gwidget = gwindow.getJavaChildByEvent(listType);
                if (gwidget != null) {
                    gwindow.setFocus(gwidget);
                } else {
                    gwindow.setFirstFocus();
                }
                updateCountryWarArmyListUI(handler, true);
                addUI(handler);
            }

        }
    }

    public static void createCountryWarCommandListUI(CountryWar countryWar) {
        if (countryWar != null) {
            // The command list is requested before any UI is built. If doCommandList returns
            // false, an alert is shown and no screen opens.
            boolean flag = CountryWar.doCommandList(countryWar);
            if (!flag) {
                UIHandler.alertMessage("Nh\u1eadn danh s\u00e1ch k\u1ebf m\u01b0u chi\u1ebfn tr\u01b0\u1eddng l\u1ed7i ");
                return;
            }
            UIHandler handler = UIHandler.createUIFromXML(135);
            UIObject uiobj = UIObject.getUIObj(handler);
            uiobj.setCountryWar(countryWar);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateCountryWarCommandListUI(handler);
            UIHandler.addUI(handler);
        }
    }

    /**
     * Both countryWar and warArmy must be non-null, and the safe lock must pass. Window 13201 gets
     * first focus and setXYMove(true).
     */
    public static void createCountryWarOpeBuild(CountryWar countryWar, WarArmy warArmy, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            if (countryWar == null || warArmy == null) {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(132);
            uiHandler1.setParent(uiHandler);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountryWar(countryWar);
            uiobj.setWarArmy(warArmy);
            uiHandler1.setDefaultListener();
            uiHandler1.show();

            GWindow gwindow = (GWindow) uiHandler1.getGWindowByEventType(13201);
            if (gwindow != null) {
                gwindow.setFirstFocus();
                gwindow.setXYMove(true);
            }
            addUI(uiHandler1);
        }
    }

    public static void createCountryWarStatusUI(CountryWar countryWar) {
        if (countryWar != null) {
            // The war-status parameters are cleared before the handler is built and updated.
            countryWar.clearWarStatusParam();
            UIHandler handler = createUIFromXML(143);
            UIObject uiobj = UIObject.getUIObj(handler);
            uiobj.setCountryWar(countryWar);
            handler.setDefaultListener();
            handler.show();
            updateCountryWarStatusUI(handler);
            addUI(handler);
        }
    }

    public static void createCreateCardUI() {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        // The player card is fetched with doGetPlayerCard before it is stored. This screen uses
        // the KeyUIAction instance as its listener instead of the default listener, and
        // PlayerInfoUIAction fills the photo area.
        UIHandler uiHandler = UIHandler.createUIFromXML(155);
        PlayerCard playerCard = PlayerCard.doGetPlayerCard(player);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setPlayerCard(playerCard);
        uiObject.setPlayer(player);
        uiHandler.setListener(KeyUIAction.getUIActionInstance());
        uiHandler.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(uiHandler, player, true);
        addUI(uiHandler);

    }

    public static void createEnchantUI(Enchant enchant) {
        // The screen opens only when enchant, its vItemList and its item are all non-null.
        if (enchant == null || enchant.vItemList == null || enchant.item == null) {
            return;
        }
        UIHandler handler = createUIFromXML(168);
        UIObject uiobj = UIObject.getUIObj(handler);
        uiobj.object = new Vector();
        uiobj.setEnchant(enchant);
        GWindow w = (GWindow) handler.getGWindowByEventType(20102);
        // Everything after this point, including show and addUI, depends on window 20102. Without
        // it the handler is built but never shown or registered.
        if (w != null) {
            // Rows per page equal the window's child count. The page list is the enchant's
            // vItemList, and setPageClientData(true) marks paging as served from that client-side
            // list.
            uiobj.setPageDisplayNum(w.getChildNum());
            uiobj.setPageObjList(enchant.vItemList);
            uiobj.setPageClientData(true);

            // The frame width is computed with integer division first. For a screen 320 wide, 320
            // / 3 = 106 and 106 * 2 = 212.
            MessageFrame messageBox = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            handler.getFrameContainer().addTopDraw(messageBox);


            // The update runs before getPageData and before show, so the first fill happens ahead
            // of paging.
            updateDatatoEnchantUI(handler);
            uiobj.getPageData();

            handler.setDefaultListener();
            handler.show();

            addUI(handler);

        }
    }

    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler1 = createUIFromXML(89);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiHandler1.setDefaultListener();
        uiHandler1.show();

        // Rows per page come from the child count of window 8901. The handler is registered only
        // when getPageData succeeds; otherwise an alert appears and the shown handler is not
        // added.
        GWindow gwindow = (GWindow) uiHandler1.getGWindowByEventType(8901);
        if (gwindow != null) {
            uiObject.setPageDisplayNum(gwindow.getChildNum());
            if (!uiObject.getPageData()) {
                UIHandler.alertMessage("Kh\u00f4ng c\u00f3 \u0111\u1ed9i ng\u0169 \u0111ang l\u00e0m nhi\u1ec7m v\u1ee5!");
            } else {
                addUI(uiHandler1);
            }
        }
    }

    /**
     * Sub-type 0 and 1 each set different text on label 9303; other values leave the label as
     * built. The actors array is passed unchanged to updateDataToEscortTeamUI.
     */
    public static void createEscortTeamUI(Model[] actors, byte b) {
        UIHandler uiHandler1 = createUIFromXML(93);
        uiHandler1.setSubType(b);
        GLabel label = (GLabel) uiHandler1.getGWidgetByEventType(9303);
        if (b == 0) {
            if (label != null) {
                label.setText("\u0110\u1ed9i \u00e1p ti\u00eau");
            }

        } else if (b == 1) {
            if (label != null) {
                label.setText("\u0110\u1ed9i qu\u00e2n \u0111\u1ed9i");
            }
        }

        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDataToEscortTeamUI(uiHandler1, actors);
        addUI(uiHandler1);
    }

    /**
     * Returns null without showing anything when widget 10601 is missing. Any exception, for
     * example a child that is not a GIcon, is swallowed, and the handler is still shown and
     * returned.
     */
    public static UIHandler createFaceUI() {
        UIHandler uiHandler1 = createUIFromXML(106);
        try {
            GWindow gwindow = (GWindow) uiHandler1.getGWidgetByEventType(10601);
            if (gwindow == null) {
                uiHandler1 = null;
                return null;
            }
            gwindow.setXYMove(true);
            for (int i = 0; i < gwindow.getChildNum(); i++) {
                // Each icon's index is set to its position among the window's children, so the
                // first child gets 0, the second 1, and so on.
                GIcon icon = (GIcon) gwindow.getJavaChild(i);
                if (icon != null) {
                    icon.setIconIndex(i);
                }

            }

            // Focus is set to the first child only when the window has no focused widget yet.
            if (gwindow.focusWidget == null) {
                gwindow.setFirstFocus();
            }
        } catch (Exception exception) {
        }

        uiHandler1.show();
        addUI(uiHandler1);
        return uiHandler1;
    }

    public static void createFurNaceItemListUI(Vector vector) {
        if (vector == null || vector.size() < 0) {
            return;
        }
        // The vector itself is stored as the UIObject's object, and updateDatatoFurnaceItemList
        // reads it from there.
        UIHandler uiHandler1 = createUIFromXML(129);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.object = vector;
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDatatoFurnaceItemList(uiHandler1);
        addUI(uiHandler1);
    }

    public static void createFurNaceUI(Furnace furnace) {
        if (furnace == null) {
            return;
        }
        UIHandler uiHandler1 = createUIFromXML(128);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.setFurnace(furnace);
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDatatoFurNaceUI(uiHandler1, true);


        addUI(uiHandler1);

    }

    /**
     * GameWorld.myPlayer is dereferenced without a check, so it must be non-null here. Item-suit
     * data for all bag equipment is requested before the screen is built.
     */
    public static void createGoodsUI(boolean equip) {
        GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
        // equip selects the handler: 207 when true, 68 when false. The same flag is stored under
        // status bit 1024.
        int id = 68;
        if (equip) {
            id = 207;
        }
        UIHandler uiHandler = createUIFromXML(id);
        UIObject.getUIObj(uiHandler);
        uiHandler.setDefaultListener();

        uiHandler.show();
        uiHandler.setStatusFlag(equip, 1024);
        MessageFrame messageBox = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
        uiHandler.getFrameContainer().addTopDraw(messageBox);
        // The boolean passed to updateDataToGoodsUI is the inverse of equip.
        if (equip) {
            updateDataToGoodsUI(uiHandler, false);
        } else {
            updateDataToGoodsUI(uiHandler, true);
        }
        addUI(uiHandler);
    }

    public static void createGooglePayInfoListUI(PayInfo payinfo) {
        // A tourist account returns silently. A null pay info shows an alert and opens nothing.
        if(GameWorld.checkTourist()){
			return;
		}
        //充值
        if (payinfo == null) {
            alertMessage("充值功能出錯!");
            return;
        }
        UIHandler uiHandler = UIHandler.createUIFromXML(102);

        UIObject uiObj = UIObject.getUIObj(uiHandler);
        uiObj.setPayInfo(payinfo);
        // The pay list is filled before the listener is set and the handler is shown.
        updateDataToPayInfoListUI(uiHandler, true);

        uiHandler.setDefaultListener();
        uiHandler.show();
        addUI(uiHandler);
    }

    /**
     * The menu ids come from cuItemList through Tool.getIntArrayByVector, and the same vector is
     * attached to the window with setObj. The menu is 30 wider than Utilities.getMenuWidth. Any
     * exception returns null. This overload does not reposition the frame.
     */
    public static UIHandler createHotChoiceMenu(String cumtacticNameArray[], Vector cuItemList, int spell_cu_id[], byte b, UIHandler parent) {
        try {
            UIHandler handler = UIHandler.createUIFromXML(16);
            handler.setSubType(b);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow windows = (GWindow) handler.getGWidgetByEventType(2);
            GLabel descLabel = (GLabel) handler.getGWidgetByEventType(1);

            int width = Utilities.getMenuWidth(cumtacticNameArray);
            windows.addChoiceMenu(descLabel, cumtacticNameArray, Tool.getIntArrayByVector(cuItemList), spell_cu_id, width + 30);
            windows.setCatchHotKey(true);
            windows.setObj(cuItemList);

            handler.show();
            addUI(handler);
            return handler;
        } catch (Exception exception) {
        }
        return null;
    }

    public static UIHandler createHotChoiceMenu(String[] menuItem, int[] width, int[] menuID, int x, int y, byte type) {
        // Uses no parent, the KeyUIAction instance as listener and no attached object.
        return createHotChoiceMenu(menuItem, width, menuID, x, y, type, null, KeyUIAction.getUIActionInstance(), null);
    }

    public static UIHandler createHotChoiceMenu(String[] menuItem, int[] width, int[] menuID, int x, int y, byte type, UIHandler parent, UIListener listen, Object obj) {
        try {
            UIHandler handler = UIHandler.createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(type);
            handler.setListener(listen);
            GWindow windows = (GWindow) handler.getGWidgetByEventType(2);
            windows.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1),
                    menuItem, width, menuID, Utilities.getMenuWidth(menuItem) + 30);
            windows.setCatchHotKey(true);
            windows.setObj(obj);
            // The frame is kept above the world panel's bottom widget. For example, with a screen
            // height of 320 and a panel 40 high, maxY is 280, so a 100-high menu asked for at y =
            // 200 is moved to y = 180.
            int maxY = GameCanvas.SCREEN_HEIGHT;
            if (WorldPanel.gameworldPanelUI != null) {
                GWidget panel = (GWidget) WorldPanel.gameworldPanelUI.getGWidgetByEventType(50);
                if (panel != null) {
                    maxY -= panel.getH();
                }
            }
            int h = handler.getFrameContainer().getH();
            if ((y + h) > maxY) {
                y = maxY - h;
            }
            // The frame container itself is positioned and shown, unlike the other screens, which
            // call show on the handler.
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);
            return handler;
        } catch (Exception exception) {
            return null;
        }
    }

    public static void createIdentifyUI(Authentication authentication) {
        if (authentication == null) {
            return;
        }
        // The Authentication object is stored as the UIObject's object for updateDataToIdentifyUI
        // to read.
        UIHandler uiHandler1 = createUIFromXML(174);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.object = authentication;
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDataToIdentifyUI(uiHandler1);
        addUI(uiHandler1);
    }

    public static void createKeyGoodListUI(byte b, int page, Object obj, UIHandler uiHandler) {
    }

    public static void createKeyGoodMyUI() {
    }

    public static void createKeyGoodSearchUI(boolean specImprove) {
    }

    public static void createKeyGoodTypeUI(int type, Vector vec, boolean priceASC) {
    }

    public static void createKeyStallUI(Player player, byte b) {
    }

    public static void createKeyTeamUI() {
    }

    public static UIHandler createKeyTwiceSureUI(String title, String msg, String buttonText[]) {
        // The default left-edge spacing is a vector holding 20 then 10, passed to the
        // four-argument overload.
        Vector vec = new Vector();
        vec.addElement(new Integer(20));
        vec.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, msg, buttonText, vec);
    }

    public static UIHandler createKeyTwiceSureUI(String title, String msg, String buttonText[], Vector leftEdgeSpace) {
        try {
            if (!Tool.isNullText(msg) && buttonText != null && leftEdgeSpace != null) {
                int buttonCount = buttonText.length;
                leftEdgeSpace.size();
            }
        } catch (Exception exception) {
        }
        return null;
    }

    public static void createLoginMenuUI() {
        if (1 != 0) {
            // The advertisement step runs only while GameCanvas.isshowloginad is set. That flag is
            // cleared whenever there are ads to show, so they appear at most once.
            if (GameCanvas.isshowloginad) {
                Vector vadList = com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0);
                if (vadList != null && vadList.size() > 0) {
                    if (GameCanvas.advertisement == null) {
                        GameCanvas.advertisement = new Advertisement();
                    }
                    if (GameCanvas.advertisement != null) {

                        // The ad list is replaced by a new vector each time. Entries with null or
                        // empty image data are skipped, and the image bytes are copied into a new
                        // array for each Advertisement.
                        GameCanvas.advertisement.vadList = new Vector();
                        for (int i = 0; i < vadList.size(); i++) {
                            AndAdvertisement adver = (AndAdvertisement) vadList
                                    .elementAt(i);
                            Advertisement advertisement = new Advertisement();
                            if (adver != null && adver.adImgData != null
                                    && adver.adImgData.length > 0) {
                                advertisement.adImgData = new byte[adver.adImgData.length];

                                System.arraycopy(adver.adImgData, 0,
                                        advertisement.adImgData, 0,
                                        adver.adImgData.length);
                                advertisement.adDesc = adver.adDesc;
                                advertisement.adUrl = adver.adUrl;
                                advertisement.adtype = (byte) adver.adtype;
                                GameCanvas.advertisement.vadList.addElement(advertisement);

                            }

                        }
                    }
                }
                if (GameCanvas.advertisement != null
                        && GameCanvas.advertisement.vadList != null
                        && GameCanvas.advertisement.vadList.size() > 0) {
                    // When initUI2 returns true, the ad screen is shown instead of the login menu
                    // and the method returns. When it returns false, the login menu is built
                    // below.
                    boolean b = GameCanvas.advertisement.initUI2();
                    if (b) {
                        GameCanvas.isshowloginad = false;
                        return;
                    } else {
                        GameCanvas.isshowloginad = false;
                    }

                }
            }

        }

        UIHandler uiHandler1 = createUIFromXML(215);
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        addUI(uiHandler1);
        // Status bit 16 is cleared after the handler is registered and before the login data is
        // filled in.
        uiHandler1.setStatusFlag(false, 16);
        updateDataToLoginUI(uiHandler1);
    }
}
