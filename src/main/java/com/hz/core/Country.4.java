package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

/**
 * Client-side holder for country war data, plus static helpers that send war, union, army and
 * country requests and wait for the reply. Each list method returns {items, total} on success or
 * null on any failure.
 */
public class Country {
    byte status;
    public int countryID1;
    public String countryName1;
    public int countryID2;
    public String countryName2;
    public int fightID;
    public String countryFightTime;
    public int fightMoney1;
    public int fightMoney3;
    public byte fightType;
    public String name;
    public byte scale;
    public Vector myWarList;
    public Vector warList;
    public Vector topCountryList;
    public String warInfo;
    public Vector topCountryPlayerList;
    public Vector topWarPlayerList;
    public String unionName;
    public long leagueid;
    public byte soldierType;

    /**
     * Picks the list to load from the event type of the focused widget in window 14101. Returns
     * null when there is no handler, no such window, no focus, or an unknown tab.
     */
    public static Object[] doUIGetUnionList(UIHandler uiHandler, Country country, int page, int size) {
        GWidget focusWidget;
        GWindow gWindow;
        if (uiHandler == null) {
            gWindow = null;
        } else {
            gWindow = uiHandler.getGWindowByEventType(14101);
        }
        if (gWindow == null || (focusWidget = gWindow.focusWidget) == null) {
            return null;
        }
        switch (focusWidget.getEventType()) {
            case 14103:
                return doGetWarList(country, 1, page, size);
            case 14104:
                return doGetWarList(country, 2, page, size);
            case 14105:
                return doGetUnionList(country, page, size);
            default:
                return null;
        }
    }

    public static Object[] doGetWarTopCountry(Country country, int page, int size) {
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarTopCountry(page, size);
        // Fields must be read in exactly this order because the reply is a positional stream; any
        // reordering shifts every later value.
        if (MsgHandler.waitForRequest(message)) {

            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

            // The cached list is replaced before the total is checked, so an error reply leaves
            // topCountryList empty rather than stale.
            country.topCountryList = new Vector();
            int total = reply.getInt();
            // A negative total marks an error reply, whose next field is the message text.
            if (total >= 0) {
                // The count is a signed byte, so at most 127 entries fit a page. A value above 127
                // reads as negative and adds no entries.
                byte count = reply.getByte();
                for (int idx = 0; idx < count; idx++) {
                    Country entry = new Country(reply.getInt());
                    entry.name = reply.getString();
                    entry.scale = reply.getByte();
                    short first = reply.getShort();
                    short second = reply.getShort();
                    // Shown as first then second, e.g. 4 and 9 give "4 / 9".
                    entry.warInfo = first + " / " + second;
                    country.topCountryList.addElement(entry);
                }
                return new Object[]{country.topCountryList, new Integer(total)};
            } else {
                UIHandler.errorMessage(reply.getString());
                return null;
            }
        }

        return null;
    }

    // type 1 fills the own war list, type 2 the general war list
    public static Object[] doGetWarList(Country country, int type, int page, int size) {
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarUnionWarList(type, page, size);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

            // A reply carries its entries in a fresh list. The field is reassigned only for type 1
            // or 2, so any other type returns the list without caching it.
            Vector wars = null;
            int total = reply.getInt();
            if (total >= 0) {
                byte count = reply.getByte();
                wars = new Vector();
                for (int idx = 0; idx < count; idx++) {
                    Country war = new Country(-1);
                    war.countryFightTime = reply.getString();
                    war.countryID1 = reply.getInt();
                    war.countryName1 = reply.getString();
                    war.countryID2 = reply.getInt();
                    war.countryName2 = reply.getString();
                    war.fightID = reply.getInt();
                    war.fightMoney1 = reply.getInt();
                    war.fightMoney3 = reply.getInt();
                    war.fightType = reply.getByte();

                    // The flag is mapped to status 3 when true and 2 when false; no other status
                    // is set here.
                    boolean flag = reply.getBoolean();
                    if (flag) {
                        war.status = (byte) 3;
                    } else {
                        war.status = (byte) 2;
                    }
                    wars.addElement(war);
                }

                // On an error reply neither myWarList nor warList is touched, so the previous list
                // stays.
                if (type == 1) {
                    country.myWarList = wars;
                } else if (type == 2) {
                    country.warList = wars;
                }
                return new Object[]{wars, new Integer(total)};
            } else {
                UIHandler.errorMessage(reply.getString());
            }
        }

        return null;
    }

    public static Object[] doGetWarTopPlayer(Country country, int page, int size) {
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarTopPlayer(page, size);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

            // The cached list is cleared before the total is checked, so an error leaves it empty.
            country.topWarPlayerList = new Vector();
            int total = reply.getInt();
            if (total >= 0) {
                byte count = reply.getByte();
                for (int idx = 0; idx < count; idx++) {
                    ListPlayer player = new ListPlayer();
                    player.setId(reply.getInt());
                    player.setName(reply.getString());
                    player.setLevel(reply.getByte());
                    player.setJob(reply.getByte());
                    short first = reply.getShort();
                    short second = reply.getShort();
                    // The order here is the reverse of doGetWarTopCountry: second is shown first,
                    // e.g. first 3 and second 5 give "5 / 3".
                    player.killInfo = second + " / " + first;
                    country.topWarPlayerList.addElement(player);
                }
                return new Object[]{country.topWarPlayerList, new Integer(total)};
            } else {

                UIHandler.errorMessage(reply.getString());
            }
        }
        return null;
    }

    /**
     * Same dispatch as doUIGetUnionList, driven by window 14001 and its focused tab.
     */
    public static Object[] doUIGetWarTopList(UIHandler uiHandler, Country country, int page, int size) {
        GWindow gWindow;
        GWidget focusWidget;
        if (uiHandler == null) {
            gWindow = null;
        } else {
            gWindow = uiHandler.getGWindowByEventType(14001);
        }
        if (gWindow == null || (focusWidget = gWindow.focusWidget) == null) {
            return null;
        }
        switch (focusWidget.getEventType()) {
            case 14002:
                return doGetWarTopPlayer(country, page, size);
            case 14003:
                return doGetWarTopCountryPlayer(country, page, size);
            case 14004:
                return doGetWarTopCountry(country, page, size);
            default:
                return null;
        }
    }

    public static Object[] doGetWarTopCountryPlayer(Country country, int page, int size) {
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarTopCountryPlayer(page, size);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

            country.topCountryPlayerList = new Vector();
            int total = reply.getInt();
            if (total >= 0) {
                byte count = reply.getByte();
                for (int idx = 0; idx < count; idx++) {

                    ListPlayer player = new ListPlayer();
                    player.setId(reply.getInt());
                    player.setName(reply.getString());
                    player.setLevel(reply.getByte());
                    player.setJob(reply.getByte());
                    int cnt = reply.getInt();
                    int deadCnt = reply.getInt();
                    // Both counts are read as ints here, unlike the shorts in doGetWarTopPlayer.
                    // The second value read is shown first.
                    player.killInfo = deadCnt + " / " + cnt;
                    country.topCountryPlayerList.addElement(player);
                }
                return new Object[]{country.topCountryPlayerList, new Integer(total)};
            } else {

                UIHandler.errorMessage(reply.getString());
                return null;
            }
        }
        return null;
    }

    public static void doQuitUnion(Country country, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify() && country != null) {
            // Any answer other than 20 counts as confirmation.
            if (UIHandler.waitForTwiceSureUI(GameText.getText(57),
                    "Mi \u0111\u1ed3ng \u00fd ra kh\u1ecfi th\u1ebf l\u1ef1c \u0111\u1ed3ng minh kh\u00f4ng\uff1f",
                    3) != 20) {
                if (MsgHandler.waitForRequest(MsgHandler.createWarUnionQuit())) {

                    // The local union fields are cleared only after the server accepts the quit,
                    // so a failed request keeps the membership.
                    country.leagueid = -1L;
                    country.unionName = "";
                    if (uiHandler != null) {
                        uiHandler.notifyLayerAction(134);
                    }
                    UIHandler.alertMessage("Ra kh\u1ecfi th\u1ebf l\u1ef1c th\u00e0nh c\u00f4ng");
                }
            }
        }
    }

    public static void doGetWarDeclareInfo() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        Message message = MsgHandler.createWarAnswerInfo();
        if (!MsgHandler.waitForRequest(message)) {
            return;
        }
        Message reply = MsgHandler.getReceiveMsg();
        if (reply == null) {
            return;
        }

        int countryID1 = reply.getInt();
        String countryName1 = reply.getString();
        // The level arrives zero-based and is shown one-based: a byte of 4 is displayed as level
        // 5.
        int level1 = reply.getByte() + 1;
        int fightMoney1 = reply.getInt();
        int fightMoney3 = reply.getInt();
        boolean friend = reply.getBoolean();
        String str = "";
        if (friend) {
            str = str + Utilities.manageString("%U (C\u1ea5p %U) m\u1eddi qu\u1ed1c gia mi v\u00e0o di\u1ec5n t\u1eadp qu\u1ed1c chi\u1ebfn.\nDi\u1ec5n t\u1eadp qu\u1ed1c chi\u1ebfn ch\u1ec9 d\u00f9ng \u0111\u1ec3 di\u1ec5n luy\u1ec7n, kh\u00f4ng t\u1ed1n t\u00e0i nguy\u00ean v\u00e0 ki\u1ebfn tr\u00fac.", new String[]{countryName1, level1 + ""});
        } else {

            str = str + Utilities.manageString("%U (C\u1ea5p %U) tuy\u00ean chi\u1ebfn v\u1edbi mi: \nTi\u1ec1n qu\u1ed1c chi\u1ebfn: /cFFFF00%U/p  /cc45712%U/p\nMi c\u00f3 th\u1ec3 ch\u1ecdn chi ti\u1ec1n qu\u1ed1c chi\u1ebfn b\u1eb1ng \u0111\u1ecbch, qu\u1ed1c chi\u1ebfn th\u1eafng c\u00f3 th\u1ec3 nh\u1eadn v\u1ec1 to\u00e0n b\u1ed9 ti\u1ec1n qu\u1ed1c chi\u1ebfn.\n N\u1ebfu mi t\u1eeb ch\u1ed1i chi, sau khi qu\u1ed1c chi\u1ebfn th\u1eafng l\u1ee3i c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c ti\u1ec1n qu\u1ed1c chi\u1ebfn c\u1ee7a \u0111\u1ed1i ph\u01b0\u01a1ng, ti\u1ec1n chi\u1ebfn tranh tr\u1eeb v\u00e0o qu\u1ed1c kh\u1ed1.\n Nh\u01b0ng n\u1ebfu qu\u1ed1c chi\u1ebfn th\u1ea5t b\u1ea1i, qu\u1ed1c gia mi s\u1ebd b\u1ecb tr\u1eebng ph\u1ea1t: \n 1. Ki\u1ebfn tr\u00fac b\u1ea5t k\u00ec b\u1ecb gi\u00e1ng 1 c\u1ea5p \n 2. Nh\u1eadn c\u1ea3nh c\u00e1o c\u1ee7a \u0111\u1ed1i th\u1ee7 , k\u00e9o d\u00e0i 8 ti\u1ebfng \n 3. Qu\u00e2n l\u1ef1c gi\u1ea3m 50%, \u0111\u1ed9 ph\u1ed3n vinh gi\u1ea3m 30% m\u1ee9c t\u1ed1i \u0111a c\u1ee7a c\u1ea5p hi\u1ec7n t\u1ea1i\n 4. M\u1ea5t 15% ti\u1ec1n v\u00e0 v\u1eadt li\u1ec7u qu\u1ed1c kh\u1ed1", new String[]{countryName1, level1 + "", "KNB" + fightMoney1, "B\u1ea1c" + fightMoney3});
        }
        Vector menuTitle = new Vector();
        Vector eventList = new Vector();
        // Menu order is fixed: a first entry with event -1, then 30100, 30101 and 30102. The
        // action handler matches on these event ids.
        Tool.addChoiceMenu(menuTitle, GameText.getText(4), eventList, -1);
        Tool.addChoiceMenu(menuTitle, GameText.getText(10), eventList, 30100);
        String agreeStr = "\u0110\u1ed3ng \u00fd chi ti\u1ec1n";
        if (friend) {
            agreeStr = "\u0110\u1ed3ng \u00fd l\u1eddi m\u1eddi";
        }
        Tool.addChoiceMenu(menuTitle, agreeStr, eventList, 30101);
        String disagreeStr = "T\u1eeb ch\u1ed1i chi ti\u1ec1n";
        if (friend) {
            disagreeStr = "T\u1eeb ch\u1ed1i l\u1eddi m\u1eddi";
        }
        Tool.addChoiceMenu(menuTitle, disagreeStr, eventList, 30102);
        // The declaring country's id is stored on the message window so the accept or refuse
        // action knows which declaration it answers.
        UIObject.getUIObj(UIHandler.createAreaMessageWin(str, Tool.getStringArrayByVector(menuTitle), eventList, UIAction.getUIActionInstance(), (byte) 20, null)).intValue1 = countryID1;
    }

    public static void doSoldierApply() {
        Message message = MsgHandler.createSoldierApply();
        if (MsgHandler.waitForRequest(message)) {

            UIHandler.alertMessage("Th\u00e0nh c\u00f4ng xin l\u00e0m l\u00ednh, h\u00e3y \u0111\u1ee3i x\u1eed l\u00ed k\u1ebft qu\u1ea3!");
        }
    }

    public static boolean doSureCountryBecomeKing() {
        GameForm form = GameForm.createInputForm(61, GameText.getText(15), "H\u00e3y nh\u1eadp ok x\u00e1c nh\u1eadn: ", "", 6, 0);
        GameForm.appendString(form, "Sau khi nh\u1eadp \u0111\u00fang, s\u1ebd nh\u01b0\u1eddng ch\u1ee9c qu\u1ed1c v\u01b0\u01a1ng.");
        Message msg = GameForm.waitForGameForm(form);
        // The input is trimmed and lowercased, so " OK " is accepted. A cancelled form (null
        // reply) returns false.
        if (msg!=null
                &&msg.getString().trim().toLowerCase().equals("ok") ) {
            return true;
        }else{
            return false;
        }
    }

    public static boolean doSureCountryAddArmyUseLand() {
        GameForm form = GameForm.createInputForm(62, GameText.getText(15), "H\u00e3y nh\u1eadp ok x\u00e1c nh\u1eadn: ", "", 6, 0);
        GameForm.appendString(form, "Sau khi nh\u1eadp ch\u00ednh x\u00e1c, ti\u00eau hao 50% \u0111\u1ea5t, t\u0103ng \u0111i\u1ec3m qu\u00e2n l\u1ef1c. V\u01b0\u1ee3t \u0111\u1ecbnh m\u1ee9c t\u1ed1i \u0111a s\u1ebd l\u00e3ng ph\u00ed.");
        Message msg = GameForm.waitForGameForm(form);
        // Same rule as doSureCountryBecomeKing: only a trimmed, case-insensitive "ok" confirms.
        if (msg!=null
                &&msg.getString().trim().toLowerCase().equals("ok") ) {
            return true;
        }else{
            return false;
        }
    }

    public static void doLoadSoldierList(Country country, UIHandler uiHandler) {
        if (country != null) {
            // Flag 2097152 (bit 21) makes the army list load once. It is set before the UI update,
            // so a nested call during that update does not load again.
            if (!country.isLoad(2097152)) {
                country.setLoadStatus(true, 2097152);
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
            }
        }
    }

    public static void doSoldierDealApply(Country country, Model model, boolean apply, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            if (model != null) {
                // The country must be non-null here because its soldierType is sent with the
                // request.
                Message message = MsgHandler.createSoldierDealApply(model.getId(), apply, country.soldierType);
                if (MsgHandler.waitForRequest(message)) {
                    // Tab flag 64 is set on the handled player before the layer refresh, so the
                    // refresh sees the new state.
                    model.setTabStatus(true, 64);
                    if (uiHandler != null) {
                        uiHandler.notifyLayerAction(132);
                    }
                    String typeStr = GameText.getText(66);
                    if (apply) {
                        // "Agree" when apply is true; otherwise the text from GameText 66 is used.
                        typeStr = "Đồng ý";
                    }
                    UIHandler.alertMessage(Utilities.manageString("Thành công yêu cầu %U!", typeStr + model.getName()));
                }
            }
        }
    }

    public static void doSoldierDealApply(Country country, boolean apply, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            // Id -1 is sent in place of a player id, and the success text reports the action as
            // covering every request.
            Message message = MsgHandler.createSoldierDealApply(-1, apply, country.soldierType);
            if (MsgHandler.waitForRequest(message)) {
                if (uiHandler != null) {
                    uiHandler.notifyLayerAction(133);
                }
                String typeStr = GameText.getText(66);
                if (apply) {
                    typeStr = "Đồng ý";
                }
                UIHandler.alertMessage(Utilities.manageString("Tất cả thành công %U yêu cầu!", typeStr));
            }
        }
    }

    public static void doSoldierDelete(Model model, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            if (model != null) {
                String infoStr = Utilities.manageString("Mi \u0111\u1ed3ng \u00fd k\u00edch ng\u01b0\u1eddi ch\u01a1i %U kh\u1ecfi qu\u00e2n \u0111\u1ed9i kh\u00f4ng\uff1f", PowerString.makeColorString("【" + model.getName() + "】", 65280));
                // The kick is sent only if the confirmation answer is not 20.
                if (UIHandler.waitForTwiceSureUI("Kích khỏi quân đội", infoStr, 3) != 20) {
                    Message message = MsgHandler.createDeleteSoldier(model.getId());
                    if (MsgHandler.waitForRequest(message)) {
                        model.setTabStatus(true, 64);
                        if (uiHandler != null) {
                            uiHandler.notifyLayerAction(132);
                        }
                        UIHandler.alertMessage("Thành công kích người chơi khỏi quân đội!");
                    }
                }
            }
        }
    }

    /**
     * The item must be a ShopItem; its uid identifies the stored pet in request 15075.
     */
    public static void doSeeCountryStoragePet(Item item) {
        if (item == null) {
            return;
        }
        Message message = new Message(15075);
        message.putLong(((ShopItem) item).uid);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return;
            }
            // A negative leading byte means the rest of the reply is an error text. Otherwise it
            // holds the full pet detail.
            if (reply.getByte() < 0) {
                UIHandler.alertMessage(reply.getString());
            } else {
                // The pet is built without an owner, only for display in the info window (mode 6).
                MyPet pet = new MyPet((Player) null);
                MyPet.fromBytesDetail(reply, pet);
                pet.refreshWorldSprite();
                UIHandler.createPetInfoUI(pet, null, (byte) 6);
            }
        }
    }

    public static boolean doLeaveCountry(Country country) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null) {
            return false;
        }

        // The name is taken from the country argument, not the player, so it is still available
        // for the success text after clearCountry runs.
        String infoStr = Utilities.manageString("Mi \u0111\u1ed3ng \u00fd r\u1eddi qu\u1ed1c gia %U kh\u00f4ng?\n", country.name);
        if (UIHandler.waitForTwiceSureUI("Rời quốc gia", infoStr, 3) != 20) {
            Message message = MsgHandler.createCountryLeaveMsg();
            if (MsgHandler.waitForRequest(message)) {

                // The player's country is cleared before all windows close, so no window left open
                // shows the old country. Returns true only when the server accepted the leave.
                myPlayer.clearCountry();
                UIHandler.closeAllUI();
                String titleStr = Utilities.manageString("Mi \u0111\u00e3 r\u1eddi qu\u1ed1c gia <%U> th\u00e0nh c\u00f4ng", PowerString.makeColorString(country.name, 16776960));
                UIHandler.alertMessage(titleStr);
                return true;
            }
        }
        return false;
    }
}
