/*
 * Static factory methods build game screens from numbered XML layouts. Each one follows the same
 * order: load the layout with createUIFromXML, get or create the UIObject that holds the screen's
 * state, attach a listener, parent and sub type, show the screen, fill it through the matching
 * updateDataTo helper, and register it with addUI. List screens set their page size from the child
 * count of a host window before paging starts. Registration is skipped when a required host widget
 * is missing or when loading data reports failure, so those screens never reach addUI.
 */
package com.hz.ui;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Define;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
    /**
     * Maps keys to GWidget instances for one handler; createSettingUI reads this table on another
     * handler directly, which Java allows because access to private fields is per class.
     */
    private Hashtable vmGWidgets;

    /**
     * Builds the pet info screen for obj and does nothing when obj is null; mer is stored as the
     * sub type and also decides whether one widget stays visible.
     */
    public static void createPetInfoUI(MyPet obj, UIHandler root, byte mer) {
        if (obj != null) {
            UIHandler info = UIHandler.createUIFromXML(52);
            info.setListener(new PlayerInfoUIAction(obj));
            info.setParent(root);
            info.setObj(obj);
            info.setSubType(mer);
			// When mer is 1, the widget with event type 31 is hidden if the layout has one.
			if (mer == 1) {
				GWidget widget = info.getGWidgetByEventType(31);
				if (widget != null) {
					widget.setShow(false);
				}
			}
            // The operation menu is filled before the data fill; the data helper receives -1 and
            // true unchanged.
            PlayerInfoUIAction.updatePetOpeMenuNew(info, obj);
            PlayerInfoUIAction.updateDataToPetMerInfoUI(info, obj, -1, true);
            info.show();
            UIHandler.addUI(info);
        }
    }

    /**
     * Page size comes from the host window's child count. The screen is shown before the first
     * page loads, and it is registered only if getPageData returns true.
     */
    public static void createPetRaidersUI() {
        UIHandler h = UIHandler.createUIFromXML(123);
        UIObject obj = UIObject.getUIObj(h);
        final GWindow host = (GWindow) h.getGWindowByEventType(12301);
        // Without the host window nothing after this point runs, so the screen gets no listener,
        // is not shown and is not registered.
        if (host != null) {
            obj.setPageDisplayNum(host.getChildNum());
            obj.setRaiders(new Raiders());
            h.setDefaultListener();
            h.show();
            if (obj.getPageData()) {
                UIHandler.addUI(h);
            }
        }
    }
    /**
     * The screen is shown first, and the paging state is seeded only when the left menu window
     * exists.
     */
    public static void createPhotoAlbumsListUI() {
        UIHandler ui = UIHandler.createUIFromXML(84);
        UIObject obj = UIObject.getUIObj(ui);
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        final GWindow leftMenu = (GWindow) ui.getGWindowByEventType(8403);
        if (leftMenu != null) {
            obj.setPageDisplayNum(leftMenu.getChildNum());
            // intValue1 = 0, intValue2 = -1 and an empty object are the starting values that
            // updateDataToPhotoAlbumsListUI reads on its first fill.
            obj.intValue1 = 0
                    ;
            obj.intValue2 = -1;
            obj.object = "";

            updateDataToPhotoAlbumsListUI(ui);
            
            UIHandler.addUI(ui);
        }
    }

    /**
     * 创建互动相册评论列表
     */
    public static void createPhotoCommentListUI(Model m, UIHandler superNode) {
        // Both arguments are required, because superNode supplies the photo whose comments are
        // listed.
        if (m == null || superNode == null) {
            return;
        }

        UIHandler ui = UIHandler.createUIFromXML(83);
        UIObject obj = UIObject.getUIObj(ui);
        // 设置事件
        ui.setParent(superNode);
        ui.setDefaultListener();
        ui.show();
        // Sets the 2048 bit of this screen's status flags, right after show.
        ui.setStatusFlag(true, 2048);

        GLabel title = (GLabel) ui.getGWidgetByEventType(8301);
        if (title != null) {
            // The %U in the template is replaced by the model's name through manageString; when
            // the model's id equals GameWorld.getPlayerID(), a fixed text replaces it.
            String str = Utilities.manageString("B\u00ecnh lu\u1eadn c\u1ee7a %U ",
                    m.getName());
            if (m.getId() == GameWorld.getPlayerID()) {
                str = "B\u00ecnh lu\u1eadn c\u1ee7a t\u00f4i";
            }
            title.setText(str);
        }
        final GWindow content = (GWindow) ui.getGWindowByEventType(8303);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            // The update request flag is set before the first fill so that the fill asks for fresh
            // comment data.
            obj.setPageRequestUpdate(true);
            obj.setModel(m);
            obj.setPhoto(superNode.getUIObject().getPhoto());
            // The fill gets a null argument and true. If it returns false, an alert is shown and
            // the screen stays shown but is never registered.
            if (updateDataToPhotoCommentListUI(ui, null, true)) {
                UIHandler.addUI(ui);
            } else {
                UIHandler.alertMessage("T\u1ea1m ch\u01b0a c\u00f3 b\u00ecnh lu\u1eadn c\u1ee7a album n\u00e0y!");
            }
        }
    }

    /**
     * Photo.doViewPhotoAlbums supplies the UIObject for this screen; a null result stops before
     * any layout is loaded.
     */
    public static void createPhotoListUI(Model m) {
        if (m == null) {
            return;
        }
        UIObject obj = Photo.doViewPhotoAlbums(m);
        if (obj == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(86);
        // setObj attaches the UIObject from doViewPhotoAlbums instead of creating a new one.
        ui.setObj(obj);
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        updateDataToPhotoListUI(ui, true);
        UIHandler.addUI(ui);
    }

    /**
     * Only photo is checked for null; m and superNode are stored as given, and doViewPhoto runs
     * before the layout is loaded.
     */
    public static void createPhotoViewUI(Model m, Photo photo, UIHandler superNode) {
        if (photo == null) {
            return;
        }
        Photo.doViewPhoto(photo);
        UIHandler ui = UIHandler.createUIFromXML(85);
        UIObject obj = new UIObject(ui);
        obj.setPhoto(photo);
        obj.setModel(m);
        ui.setParent(superNode);
        ui.setDefaultListener();
        ui.show();
        updateDataToPhotoViewUI(ui);
        UIHandler.addUI(ui);
    }

    /**
     * player and card are stored unchecked, and card is also passed straight to the fill helper.
     */
    public static void createPlayerCardUI(Model player, PlayerCard card) {
        UIHandler ui = UIHandler.createUIFromXML(94);
        ui.setDefaultListener();
        UIObject obj = new UIObject(ui);
        obj.setModel(player);
        obj.setPlayerCard(card);
        ui.show();
        updateDataToPlayerCardUI(ui, card);
        UIHandler.addUI(ui);
    }

    public static void createPlayerEventUI() {
        // The player event data is refreshed first so that updateDataToPlayerEventUI fills from
        // current values.
        GameWorld.refreshPlayerEvent();
        UIHandler ui = UIHandler.createUIFromXML(104);
        ui.setDefaultListener();
        ui.show();
        updateDataToPlayerEventUI(ui);
        UIHandler.addUI(ui);
    }
    /**
     * Returns the registered handler. Type 0 adds a full width message frame on top. A positive
     * eventType replaces the default start tab 12 and moves focus to the matching child of window
     * 11.
     */
    public static UIHandler createPlayerMissionListUI(byte type, int eventType) {
        UIHandler h = UIHandler.createUIFromXML(37);
        UIObject obj = UIObject.getUIObj(h);
        // Clears any object left in this screen's UIObject before the start tab loads.
        obj.object = null;
        h.setDefaultListener();
        h.setSubType(type);
        if (type == 0) {
            h.getFrameContainer().addTopDraw(
                    new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));
        }
        int startType = 12;
        if (eventType > 0) {
            startType = eventType;
            final GWindow mainShow = (GWindow) h.getGWindowByEventType(11);
            if (mainShow != null) {
                GWidget temp = mainShow.getJavaChildByEvent(eventType);
                mainShow.setFocus(temp);
            }
        }
        // The start tab's content loads before show. For example, eventType 0 loads tab 12, and
        // eventType 15 focuses child 15 and loads tab 15.
        UIAction.doPlayerMissionListEvent(h, startType, null);
        h.show();
        UIHandler.addUI(h);

        // If login setting bit 2048 is set, it is cleared before guide 4 starts, so this guide
        // step runs only once for each time the bit is set.
        if (GameWorld.isLoginSetting(2048)) {
            GameWorld.setLoginSetting(false, 2048);
            GameWorld.setGuide(4);
        }
        return h;
    }
    /**
     * Builds a comment query seeded with the author's id, job and name from entity. The result of
     * getPageData is ignored, so the screen is registered whenever the content window exists.
     */
    public static void createPlayerRaidersCommentUI(PlayerRaiders entity, UIHandler superNode) {
        if (entity == null || superNode == null) {
            return;
        }

        UIHandler h = UIHandler.createUIFromXML(126);
        UIObject obj = UIObject.getUIObj(h);
        // A fresh Vector is set as the page list holder before paging.
        obj.object = new Vector();
        final GWindow mainContent = (GWindow) h.getGWindowByEventType(12601);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            PlayerRaidersComment temp = new PlayerRaidersComment();
            temp.actorid = entity.pid;
            temp.actorjob = entity.pjob;
            temp.actorname = entity.pname;
            obj.setPlayerraidersComment(temp);

            h.setParent(superNode);
            // 设置事件
            h.setDefaultListener();
            h.show();
            obj.getPageData();
            UIHandler.addUI(h);
        }
    }

    /**
     * Requires the local player. The query is seeded with the player's job index, and the screen
     * is registered if the first page loads or if the query already holds a playerraiders value.
     */
    public static void createPlayerRaidersUI() {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        UIHandler h = UIHandler.createUIFromXML(125);
        UIObject obj = UIObject.getUIObj(h);
        obj.object = new Vector();
        final GWindow content = (GWindow) h.getGWindowByEventType(12501);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            PlayerRaiders temp = new PlayerRaiders();
            temp.pjobindex = player.getJob();
            obj.setPlayerraiders(temp);
            // 设置事件
            h.setDefaultListener();
            h.show();

            if (obj.getPageData() || temp.playerraiders != null) {
                UIHandler.addUI(h);
            }
        }
    }
    /**
     * 该游戏中其他人物信息界面
     *
     * @param player
     * @param index
     */
    public static UIHandler createRaidersPlayerInfoUI(Player player, int index) {
        // Returns null for a null player; otherwise returns the handler after it is registered.
        if (player == null) {
            return null;
        }

        UIHandler ui = UIHandler.createUIFromXML(127);
        // 更新数据
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(player);

        ui.setListener(new PlayerInfoUIAction(player));
        ui.show();

        // The frame width is computed with integer division before the multiply: a 240 wide screen
        // gives 240 / 3 * 2 = 160, and a 250 wide screen gives 83 * 2 = 166.
        ui.getFrameContainer().addTopDraw(
                new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));

        PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(ui, player, index,
                true);
        UIHandler.addUI(ui);
        // After registration, bit 16384 of this player's model setting is cleared.
        GameWorld.setModelSetting(player, 16384, false);
        return ui;
    }

    /**
     * Nothing is shown when the host window is missing or doGetRankList returns null. Here the
     * first page loads before show, and the listener is set after show.
     */
    public static void createRankListUI() {
        UIHandler ui = UIHandler.createUIFromXML(202);
        UIObject obj = UIObject.getUIObj(ui);
        final GWindow host = (GWindow) ui.getGWindowByEventType(20209);
        if (host != null) {
            obj.setPageDisplayNum(host.getChildNum());
            InfoData list = InfoData.doGetRankList();
            if (list != null) {
                obj.setInfoData(list);
                obj.getPageData();
                ui.show();
                ui.setDefaultListener();
                UIHandler.addUI(ui);
            }
        }
    }

    /**
     * The screen is shown before its host windows are checked; it is filled and registered only
     * when both window 240 and window 6001 exist.
     */
    public static void createRelationListUI(byte subtype, UIHandler parent) {
        UIHandler ui = UIHandler.createUIFromXML(60);
        UIObject obj = new UIObject(ui);
        // 设置事件
        ui.setDefaultListener();
        ui.setSubType(subtype);
        ui.setParent(parent);
        ui.show();
        final GWindow topHost = (GWindow) ui
                .getGWindowByEventType(240);

        if (topHost != null) {
            // 左右移动的button
            topHost.setLRMove();

            final GWindow bottomHost = (GWindow) ui
                    .getGWindowByEventType(6001);
            if (bottomHost != null) {
                obj.setPageDisplayNum(bottomHost.getChildNum());
                updateDataToRelationListUI(ui);

                UIHandler.addUI(ui);
            }
        }
    }

    /**
     * The query holds the model's id and play type 2 when reverse is true, else 1. The first page
     * loads before the listener and show, and the title and content fill after show.
     */
    public static void createSeeAchieveUI(Model model, boolean reverse) {
        if (model == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(206);
        UIObject obj = UIObject.getUIObj(ui);
        final GWindow mainContent = (GWindow) ui.getGWindowByEventType(20606);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            // 设置数据
            Achieve entity = new Achieve();
            entity.setId(model.getId());
            if (reverse) {
                entity.setPlayType((byte) 2);
            } else {
                entity.setPlayType((byte) 1);
            }
            obj.setAchieve(entity);
            obj.getPageData();

            // 设置界面事件
            ui.setDefaultListener();
            // 显示界面
            ui.show();

            final GLabel title = (GLabel) ui.getGWidgetByEventType(20601);
            if (title != null) {
                // The %U in the title template is replaced with the model's name.
                title.setText(Utilities.manageString("Th\u00e0nh t\u1ef1u c\u1ee7a %U",
                        model.getName()));
            }
            updatedataToSeeAchieveUI(ui);
            UIHandler.addUI(ui);
        }
    }

    /**
     * The player itself is attached with setObj, and iconid is passed through to the fill helper.
     */
    public static void createSeePlayerUI(Player player, int iconid) {
        if (player != null) {
            UIHandler ui = UIHandler.createUIFromXML(72);
            // 更新数据
            ui.setObj(player);

            // 设置界面事件
            ui.setDefaultListener();
            // 显示界面
            ui.show();
            ui.getFrameContainer().addTopDraw(
                    new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));

            updateDataToSeePlayerUI(ui, iconid);
            UIHandler.addUI(ui);
        }
    }

    public static void createServerListUI() {
        // A null or empty area list shows an alert and returns before any layout is loaded.
        if (ServerInfo.gameAreaList == null
                || ServerInfo.gameAreaList.size() <= 0) {
            UIHandler.alertMessage("Kh\u00f4ng c\u00f3 danh s\u00e1ch server c\u00f3 th\u1ec3 v\u00e0o!");
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(214);
        ui.setDefaultListener();
        ui.show();
        GLabel gLabel = (GLabel) ui.getGWidgetByEventType(21401);
        if (gLabel != null) {
            // The label shows ServerInfo.getLastLoginName().
            gLabel.setText(ServerInfo.getLastLoginName());
        }
        // The screen is shown either way, but it is registered only when the fill returns true.
        if (updateDataToServerListUI(ui, true)) {
            UIHandler.addUI(ui);
        }
    }

    public static void createServiceMailReceUI(Mail m) {
        if (m == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(114);
        UIObject obj = new UIObject(ui);
        obj.setMail(m);
        ui.setDefaultListener();
        ui.show();
        updateDataToServiceMailReceUI(ui, m);
        UIHandler.addUI(ui);
    }

    /**
     * The setting value comes from the player when one is given, and from GameStore otherwise; it
     * is kept in intValue1 for the fill and for later events.
     */
    public static void createSettingUI(Player player) {
        int setting = 0;
        if (player != null) {
            setting = player.getSetting();
        } else {
            setting = GameStore.getGameSetting();
        }
        UIHandler ui = UIHandler.createUIFromXML(88);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(player);
        obj.intValue1 = setting;

        // This second layout is loaded only so its widgets can be borrowed.
        UIHandler flagui = UIHandler.createUIFromXML(108);

        // copy the widgets of the flag UI that the setting UI lacks
        Enumeration iterator = flagui.vmGWidgets.keys();
        Object key = null;
        // Keys already in the setting screen's table are skipped, so its own widgets always win.
        // For example, if both layouts hold key K, the setting screen keeps its K and only keys it
        // lacks are added through addEventGWidget.
        for (; iterator.hasMoreElements();) {
            key = iterator.nextElement();
            GWidget widget = (GWidget) ui.vmGWidgets.get(key);
            if (widget != null) {
                continue;
            }
            widget = (GWidget) flagui.vmGWidgets.get(key);

            ui.addEventGWidget(widget);
        }

        // With no player, widget 8806 is hidden.
        if (player == null) {
            GWidget temp = (GWidget) ui.getGWidgetByEventType(8806);
            if (temp != null) {
                temp.setShow(false);
            }
        }
        // The fill runs before the listener and show. If it fails, an alert is shown and the
        // method returns without showing or registering the screen.
        if (!updateDataToSettingUI(ui, true)) {
            UIHandler.alertMessage("T\u1ea1o UI c\u00e0i \u0111\u1eb7t th\u1ea5t b\u1ea1i!!");
            return;
        }
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        UIHandler.addUI(ui);
    }

    /**
     * The two flags are computed only for type 0. meng is set in a VIP shop when bag slot 17 holds
     * an item and the player either has VIP level 0 or the item's expireTime has passed. For
     * example, with VIP level 2 and an expireTime 1000 ms in the past, the difference is -1000, so
     * meng is true.
     */
    public static void createShopItemUI(Vector beforeList, Object next, int type) {
        boolean meng = false;
        boolean superqqbuy = false;
        if (type == 0) {
            if (Define.isVipShop(GameWorld.shopID)) {
                Player player = GameWorld.myPlayer;
                // A missing player or bag returns before any layout is loaded.
                if (player == null || player.bag == null) {
                    return;
                }

                Item item = player.bag.getItem(17);
                if (item != null) {
                    if (player.getVipLevel() > 0) {
                        if ((item.expireTime - System.currentTimeMillis()) <= 0) {
                            meng = true;
                        }
                    } else {
                        meng = true;
                    }
                }
            }
            if (Define.isSuperQQShop(GameWorld.shopID)) {
                superqqbuy = true;
            }
        }
        UIHandler ui = UIHandler.createUIFromXML(42);
        UIObject obj = new UIObject(ui);
        // meng and superqqbuy are stored as status bits 4096 and 32768 before the listener and
        // show.
        ui.setStatusFlag(meng, 4096);
        ui.setStatusFlag(superqqbuy, 32768);
        // 设置事件
        ui.setDefaultListener();
        ui.setSubType((byte) type);
        ui.show();

        // next is cast to Model, so any other non-null type throws ClassCastException here.
        obj.setModel((Model) next);
        obj.setPageClientData(true);
        obj.setPageRequestUpdate(true);
        // beforeList is kept as tempObjList for use by this screen's later actions.
        obj.tempObjList = beforeList;
        final GWindow content = (GWindow) ui.getGWidgetByEventType(4212);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            // 设置menu
            final GWindow menuList = (GWindow) ui
                    .getGWindowByEventType(240);
            if (menuList != null) {
                // Tab labels come from the ITEM_SHOP_TAB row for this sub type. Tabs past the end
                // of that row get an empty label; for example, 4 tabs with 3 names leave the
                // fourth tab blank.
                String[] list = GameText.ITEM_SHOP_TAB[ui.getSubType()];
                for (int i = 0; i < menuList.getChildNum(); i++) {
                    GLabel gLabel = (GLabel) menuList.getJavaChild(i);
                    if (gLabel != null) {
                        String tip = "";
                        if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                            tip = list[i];
                        }
                        gLabel.setText(tip);
                    }
                }
                ui.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,
                                true));
                updateDataToShopItemUI(ui);
                UIHandler.addUI(ui);

                if (type == 0) {
                    Define.isVipShop(GameWorld.shopID);
                }
            }
        }
    }
    /**
     * Types 0, 5 and 6 load the combine shop, 1 to 3 the integral shop and 4 the pet composite
     * shop. Null or empty data returns silently before show. Any other type loads nothing and gets
     * no message frame, but it is still filled, shown and registered.
     */
    public static void createShopUI(byte type) {
        UIHandler ui = UIHandler.createUIFromXML(201);
        ui.setSubType(type);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = new Vector();
        final GWindow mainContent = (GWindow) ui.getGWindowByEventType(20102);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            boolean isAni = false;
            if (type == 0 || type == 5
                    || type == 6) {
                Vector temp = GameWorld.doEnterCombinShop();
                if (temp != null && !temp.isEmpty()) {
                    GameWorld.doGetItemSuit(temp);

                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    // The combine shop also clears any selected item and shop item.
                    obj.setItem(null);
                    obj.setShopItem(null);
                    isAni = true;
                } else {
                    return;
                }
            } else if (type == 1 || type == 2
                    || type == 3) {
                Vector temp = GameWorld.doGetIntegralShopList();
                if (temp != null && !temp.isEmpty()) {
                    GameWorld.doGetItemSuit(temp);
                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    isAni = true;
                } else {
                    return;
                }
            } else if (type == 4) {
                Vector temp = PetComposite.doGetPetCompositeShopData();
                if (temp != null && !temp.isEmpty()) {
                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    isAni = true;
                } else {
                    return;
                }
            }

            // The message frame is added only when a data set was loaded.
            if (isAni) {
                ui.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,
                                true));
            }
            // The shop fill runs before the first page is read, and both run before the listener
            // and show.
            updateShopUI(ui, true);
            obj.getPageData();
            // 设置事件
            ui.setDefaultListener();
            ui.show();
            UIHandler.addUI(ui);
        }
    }

    /**
     * The shop's type is derived from id; for type 1 the local player's pet, cast to Player,
     * replaces the player. A null target becomes an empty Vector, and hash is kept in the object
     * field.
     */
    public static void createSkillShopUI(int id, Vector target, Hashtable hash) {
        UIHandler ui = UIHandler.createUIFromXML(36);
        UIObject obj = new UIObject(ui);
        // 设置事件
        ui.setDefaultListener();
        byte type = Define.getTypeBySkillShopID(id);
        Player tempMer = GameWorld.myPlayer;
		if (type == 1) {
			tempMer = (Player) tempMer.getPet();
		}

        Vector tempObjList = target;
        if (target == null) {
            tempObjList = new Vector();
        }
        obj.setPageObjList(tempObjList);
        obj.object = hash;
        obj.setPlayer(tempMer);
        // The frame width is two thirds of the screen minus 20; for example, 240 gives 160 - 20 =
        // 140.
        ui.getFrameContainer().addTopDraw(
                new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2 - 20, 2, true));

        updateDataToSkillShopUI(ui, true);
        UIHandler.addUI(ui);
    }

    /**
     * 点击士兵选择等级的对话框
     *
     * @param prew
     */
    public static void createSoldierRankSelect(UIHandler prew) {
        // choice holds the labels and rank holds the matching values, added in step by
        // Tool.addChoiceMenu. The first pair is fixed with the value -1.
        Vector choice = new Vector();
        Vector rank = new Vector();

        choice.addElement("T\u1ea5t c\u1ea3");
        rank.addElement(new Integer(-1));

        // Ranks are added in the order 10, 11, 5, 6, 7, 9, and the last pair, text 4 of GameText,
        // also carries -1.
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 10),
                rank, 10);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 11),
                rank, 11);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 5),
                rank, 5);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 6),
                rank, 6);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 7),
                rank, 7);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 9),
                rank, 9);
        Tool.addChoiceMenu(choice, GameText.getText(4), rank, -1);

        // The labels are turned into an array, while the values stay as a Vector; -1, the shared
        // UIAction instance, event 29 and prew are passed unchanged.
        createChoiceMenu(Tool.getStringArrayByVector(choice), rank, -1,
                UIAction.getUIActionInstance(), (short) 29,
                prew);
    }

}
