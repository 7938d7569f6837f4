package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Country (guild) data and the client-side actions performed on it.
 */
public class Country {
    // Country name search condition
    public static String SEARCH_COUNTRY_NAME = "";

    // Country information
    public int     id;
    public String  name;
    public String  kingName;
    public boolean idefinecation;
    public byte    scale;
    public int     entryTaxMoney1;
    public int     entryTaxMoney3;
    public Vector  idPublicList;
    public String  idefinecationInfo;
    public byte    coolKingChange;

    // Lists shown on the country interface
    public Vector     memberList;    // Member list
    public Vector     countryList;   // Country list
    public Vector     storeItemList; // Items in country storage
    /**
     * Keys are ignored when missions are assigned; only the Model values supply the ids.
     */
    public Hashtable  assignModelList; // Players to assign missions to

    /**
     * Value 3 switches the member query to pending applications.
     */
    public byte  searchMemberStatus = 0;
    public byte  searchRankID = 0;
    public byte  searchBuildingID = 0;
    public byte  searchBuildingLevel;
    public int   money1;
    public int   money3;
    public int   wood;
    public int   stone;
    public int   iron;

    byte status;

    /**
     * Operation for assigning missions to other players.
     */
    public static boolean doCountryAssignMission(int missionID, Country country) {
        boolean bool = false;
        if (country == null) {
            return bool;
        }
        if (country.isAssignMission(GameWorld.myPlayer)) {
            // When there is no assign table, false is returned without any alert.
            if (country.assignModelList != null) {
                Vector vecterAssignUserIDList = new Vector();
                Enumeration enums = country.assignModelList.keys();
                while (enums.hasMoreElements()) {
                    Integer key = (Integer) enums.nextElement();
                    Model model = (Model) country.assignModelList.get(key);
                    if (model != null) {
                        // Only the ids of non-null models are sent, and the table keys are
                        // ignored. An empty id list is still sent.
                        vecterAssignUserIDList.addElement(new Integer(model.getId()));
                    }
                }
                bool = false;
                if (MsgHandler.waitForRequest(MsgHandler.createCountryAssignMission(missionID, vecterAssignUserIDList))) {
                    UIHandler.alertMessage("Nhi\u1ec7m v\u1ee5 \u1ee7y th\u00e1c th\u00e0nh c\u00f4ng!");
                    bool = true;
                }
            }
        } else {
            UIHandler.alertMessage("Mi kh\u00f4ng c\u00f3 quy\u1ec1n \u1ee7y th\u00e1c th\u00e0nh vi\u00ean ");
        }
        return bool;
    }

    /**
     * King succession operation.
     */
    public static void doCountryBecomeKing(UIHandler ui, Model model) {
        if (SafeLock.doSafeLockVerify() && model != null) {
            // Confirm dialog
            int reslut = UIHandler.waitForTwiceSureUI("Qu\u1ed1c v\u01b0\u01a1ng nh\u01b0\u1eddng ng\u00f4i", Utilities.manageString("Mi \u0111\u1ed3ng \u00fd nh\u01b0\u1eddng v\u1ecb tr\u00ed cho %U kh\u00f4ng?", model.getName()), 6);
            // Only a dialog result other than 20 goes on to the second confirmation and the
            // request.
            if (reslut != 20) {
                if (doSureCountryBecomeKing()) {
                    if (MsgHandler.waitForRequest(MsgHandler.createCountryBecomeKingMessage(model.getId()))) {
                        Message m = MsgHandler.getReceiveMsg();
                        if (m != null) {
                            // The chosen member takes rank 1. The local player's new rank and the
                            // change counter are then read from the reply, in that order.
                            model.setCountryRank((byte) 1);
                            Player player = GameWorld.myPlayer;
                            byte rank = m.getByte();
                            if (player != null) {
                                player.setCountryRank(rank);
                            }
                            byte changNum = m.getByte();
                            if (ui != null) {
                                UIObject uio = ui.getUIObject();
                                if (uio != null) {
                                    Country country = uio.getCountry();
                                    if (country != null) {
                                        country.coolKingChange = changNum;
                                        country.kingName = model.getName();
                                    }
                                    uio.setPageLoad(false);
                                }
                                ui.notifyLayerAction(50);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kick a member from the group.
     */
    public static boolean doCountryDelMem(UIHandler ui, Model model) {
        boolean bool = false;
        if (!SafeLock.doSafeLockVerify()) {
            return bool;
        }
        if (model == null) {
            return bool;
        }
        // Tab status 64 is set after a successful kick, so a member who was already kicked is
        // passed over without showing the dialog again.
        if (!model.isTabStatus(64)) {
            int result = UIHandler.waitForTwiceSureUI("\u0110\u00e1 th\u00e0nh vi\u00ean", Utilities.manageString("Mi \u0111\u1ed3ng \u00fd \u0111\u00e1 th\u00e0nh vi\u00ean %U kh\u00f4ng?\n", model.getName()), 3);
            if (result != 20) {
                bool = false;
                if (MsgHandler.waitForRequest(MsgHandler.createCountryDelMemMsg(model.getId()))) {
                    bool = false;
                    if (MsgHandler.getReceiveMsg() != null) {
                        UIHandler.alertMessage("\u0110\u00e1 th\u00e0nh vi\u00ean", Utilities.manageString("Mi \u0111\u00e3 th\u00e0nh c\u00f4ng k\u00edch ng\u01b0\u1eddi ch\u01a1i %U kh\u1ecfi qu\u1ed1c gia!", model.getName()));
                        model.setTabStatus(true, 64);
                        if (ui != null) {
                            ui.notifyLayerAction(50);
                            UIObject uio = ui.getUIObject();
                            if (uio != null) {
                                // The total shown drops by one for each confirmed kick.
                                uio.setTotalNum(uio.getTotalNum() - 1);
                            }
                        }
                        bool = true;
                    }
                }
            }
        }
        return bool;
    }

    /**
     * Donate money or resources to the country.
     */
    public static boolean doCountryPeopleDonateAction(Country country, int[] donate) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return false;
        }
        // The donation must be exactly {type, amount}. The type picks which stock is checked: 1
        // checks money type 13, 2 checks money type 11, and 3, 4 and 5 count bag items 1000, 1001
        // and 1002.
        if (donate == null || donate.length != 2) {
            return false;
        }

        int type = donate[0];
        int surePutInMoney = donate[1];
        int reduceMoney = 0;
        String temp;

        switch (type) {
        case 1: // Silver
            // A negative remainder means the player holds too little. For example, holding 300 and
            // donating 500 gives -200, and the alert shows 200 in red.
            reduceMoney = player.get(13) - surePutInMoney;
            if (reduceMoney < 0) {
                temp = -reduceMoney + "B\u1ea1c";
                temp = PowerString.makeColorString(temp, 0xff0000);
                UIHandler.alertMessage(Utilities.manageString("S\u1ed1 l\u01b0\u1ee3ng quy\u00ean g\u00f3p kh\u00f4ng \u0111\u1ee7, thi\u1ebfu %U", temp));
                return false;
            }
            break;
        case 3: // Wood
            reduceMoney = bag.getItemNumByID(1000) - surePutInMoney;
            if (reduceMoney < 0) {
                temp = -reduceMoney + "G\u1ed7";
                temp = PowerString.makeColorString(temp, 0xff0000);
                UIHandler.alertMessage(Utilities.manageString("S\u1ed1 l\u01b0\u1ee3ng quy\u00ean g\u00f3p kh\u00f4ng \u0111\u1ee7, thi\u1ebfu %U", temp));
                return false;
            }
            break;
        case 2: // KNB
            reduceMoney = player.get(11) - surePutInMoney;
            if (reduceMoney < 0) {
                temp = -reduceMoney + "KNB";
                temp = PowerString.makeColorString(temp, 0xff0000);
                UIHandler.alertMessage(Utilities.manageString("S\u1ed1 l\u01b0\u1ee3ng quy\u00ean g\u00f3p kh\u00f4ng \u0111\u1ee7, thi\u1ebfu %U", temp));
                return false;
            }
            break;
        case 4: // Stone
            reduceMoney = bag.getItemNumByID(1001) - surePutInMoney;
            if (reduceMoney < 0) {
                temp = -reduceMoney + "\u0110\u00e1";
                temp = PowerString.makeColorString(temp, 0xff0000);
                UIHandler.alertMessage(Utilities.manageString("S\u1ed1 l\u01b0\u1ee3ng quy\u00ean g\u00f3p kh\u00f4ng \u0111\u1ee7, thi\u1ebfu %U", temp));
                return false;
            }
            break;
        case 5: // Iron
            reduceMoney = bag.getItemNumByID(1002) - surePutInMoney;
            if (reduceMoney < 0) {
                temp = -reduceMoney + "S\u1eaft";
                temp = PowerString.makeColorString(temp, 0xff0000);
                UIHandler.alertMessage(Utilities.manageString("S\u1ed1 l\u01b0\u1ee3ng quy\u00ean g\u00f3p kh\u00f4ng \u0111\u1ee7, thi\u1ebfu %U", temp));
                return false;
            }
            break;
        default:
            UIHandler.alertMessage("D\u1eef li\u1ec7u quy\u00ean g\u00f3p l\u1ed7i");
            break;
        }

        if (!MsgHandler.waitForRequest(MsgHandler.createCountryPeopleDonate(type, surePutInMoney))) {
            return false;
        }

        Message m = MsgHandler.getReceiveMsg();
        Item item;
        int itemID = 0;
        byte putNum = 0;
        short pos = 0;
        if (m != null) {
            byte temNum = m.getByte();
            // The reply lists the bag slots the server consumed. Each entry is read in order as a
            // short slot position, a byte count and an int item id, so the reads must stay in this
            // sequence or every later field shifts.
            for (int i = 0; i < temNum; i++) {
                pos = m.getShort();
                putNum = m.getByte();
                itemID = m.getInt();

                item = bag.getItem(pos);
                if (item != null) {
                    itemID = item.id;
                }

                // Items are removed by slot position from the reply, not by the amount typed in,
                // so the local bag follows what the server actually took.
                bag.removeBagItemByPos(pos, putNum);
            }

            // After the slot entries come the honor value and then two money totals, type 11 first
            // and then type 13.
            int honor = m.getInt();
            player.countryHonor = honor;

            // Update money1
            player.setMoneyByType(11, m.getInt());
            // Update money3
            player.setMoneyByType(13, m.getInt());

            if (country != null) {
                switch (type) {
                case 1:
                    // Only a positive total pushed past the int range by a positive donation is
                    // held at Integer.MAX_VALUE. For example, 2147483000 plus 1000 wraps negative
                    // and becomes 2147483647. Any other negative result is floored at 0.
                    if (country.money3 > 0 && surePutInMoney > 0 && country.money3 + surePutInMoney < 0) {
                        country.money3 = Integer.MAX_VALUE;
                    } else {
                        country.money3 += surePutInMoney;
                        if (country.money3 < 0) {
                            country.money3 = 0;
                        }
                    }
                    break;
                case 3:
                    country.wood += surePutInMoney;
                    break;
                case 2:
                    country.money1 += surePutInMoney;
                    break;
                case 4:
                    country.stone += surePutInMoney;
                    break;
                case 5:
                    country.iron += surePutInMoney;
                    break;
                default:
                    break;
                }
            }

            UIHandler.alertMessage(Utilities.manageString("Ch\u00fac m\u1eebng mi quy\u00ean g\u00f3p th\u00e0nh c\u00f4ng! \u0110\u1ed9 c\u1ed1ng hi\u1ebfn hi\u1ec7n t\u1ea1i l\u00e0 %U", String.valueOf(honor)));
            return true;
        }
        return false;
    }

    /**
     * Get a list of country members.
     */
    public static Object[] doCountryMemberList(Country country, int pageNO, int reqPageType) {
        Object[] obs = null;
        if (country == null) {
            return obs;
        }

        // Status 3 lists the pending applications
        boolean apple = country.searchMemberStatus == 3;
        Message m;
        if (!apple) {
            m = MsgHandler.createCountryMemberListMsg(country.id, country.searchRankID, (short) pageNO, reqPageType, country.searchMemberStatus);
        } else {
            m = MsgHandler.createCountryMemberAppleListMsg((short) pageNO, reqPageType);
        }

        if (MsgHandler.waitForRequest(m)) {
            m = MsgHandler.getReceiveMsg();
            if (m != null) {
                int pageCount = m.getInt();
                // A negative page count means the reply carries an error text instead of a list.
                // The member list is replaced with an empty one, so the caller still gets a
                // two-element result with a page count of 0. Null is returned only when the
                // country is null or the request gets no reply.
                if (pageCount < 0) {
                    String msg = m.getString();
                    UIHandler.errorMessage(msg);

                    // Reset to an empty list
                    country.memberList = new Vector();

                    obs = new Object[2];
                    obs[0] = country.memberList;
                    obs[1] = new Integer(0);
                    return obs;
                }
                country.memberList = Country.fromBytesMemberList(m, apple);
                // The "no matching members" alert is skipped for the application list, where an
                // empty result is normal.
                if (country.memberList == null || country.memberList.size() <= 0) {
                    if (!apple) {
                        UIHandler.alertMessage("Kh\u00f4ng c\u00f3 th\u00e0nh vi\u00ean ph\u00f9 h\u1ee3p \u0111i\u1ec1u ki\u1ec7n!");
                    }
                }
                obs = new Object[2];
                obs[0] = country.memberList;
                obs[1] = new Integer(pageCount);
                return obs;
            }
        }
        return obs;
    }

    /**
     * Operation: get a country list.
     */
    public static Object[] doCountryList(Country country, int pageNO, int reqPageType) {
        Object[] obs = null;
        if (country == null) {
            return obs;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCountryListMsg(country.searchBuildingID, (short) pageNO, reqPageType, SEARCH_COUNTRY_NAME))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                m.reset();
                int pageCount = m.getInt();
                short countryCount = m.getShort();
                Vector vec = new Vector();
                for (int i = 0; i < countryCount; i++) {
                    Country kc = new Country(-1);
                    kc.id = m.getInt();
                    kc.name = m.getString();
                    kc.entryTaxMoney1 = m.getInt();
                    kc.entryTaxMoney3 = m.getInt();
                    // The same byte slot holds either the scale or the building level. Which one
                    // depends on whether a building filter was sent in the request, so this test
                    // must match the searchBuildingID used above.
                    if (country.searchBuildingID <= 0) {
                        kc.scale = m.getByte();
                    } else {
                        kc.searchBuildingLevel = m.getByte();
                    }
                    kc.idefinecation = m.getBoolean();
                    vec.addElement(kc);
                }
                // One info string follows all the country entries and belongs to the searching
                // country, not to any entry.
                country.idefinecationInfo = m.getString();
                country.countryList = vec;
                obs = new Object[2];
                obs[0] = country.countryList;
                obs[1] = new Integer(pageCount);
                return obs;
            }
        }
        return obs;
    }

    /**
     * Operation: store items in the country warehouse.
     */
    public static boolean doCountryStoragePut(Country country, Player player, Item surePut) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null) {
            return false;
        }
        if (player == null) {
            return false;
        }
        if (player.bag == null) {
            return false;
        }
        if (surePut == null) {
            return false;
        }

        boolean result = false;
        Message m2 = (Message) GameForm.waitForGameForm(GameForm.createCountryStorePut(surePut.quantity));
        if (m2 != null) {
            // Number of items placed
            int thePutNum = m2.getInt();
            // Honor value for the items
            int honor = m2.getInt();

            // The form may return a count above the stack size, and that count is refused before
            // anything is sent.
            if (thePutNum > surePut.quantity) {
                UIHandler.alertMessage("S\u1ed1 l\u01b0\u1ee3ng nh\u1eadp l\u1edbn h\u01a1n s\u1ed1 l\u01b0\u01a1ng v\u1eadt ph\u1ea9m!");
                return false;
            }

            if (MsgHandler.waitForRequest(MsgHandler.createCountryStoragePut(surePut.slotPos, thePutNum, surePut.id, honor))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    long uid = m.getLong();
                    // Item name given by the server, if any
                    String uidMsg = m.getString();
                    // Update local data
                    player.bag.removeBagItemByPos(surePut.slotPos, thePutNum);
                    ShopItem newItem = new ShopItem();
                    surePut.setItemDataTo(newItem);
                    newItem.status = surePut.status;
                    newItem.quantity = (short) (thePutNum);
                    newItem.uid = uid;
                    newItem.honor = honor;
                    if (!Tool.isNullText(uidMsg)) {
                        newItem.name = uidMsg;
                    }
                    // The honor suffix is always appended, whether the name came from the server
                    // or from the stored item.
                    newItem.name += Utilities.manageString("(\u0110\u1ed9 C\u1ed1ng Hi\u1ebfn %U)", String.valueOf(honor));
                    country.storeItemList.addElement(newItem);

                    return true;
                }
            }
        }

        return result;
    }

    /**
     * Operation: remove an item from the country warehouse.
     */
    public static boolean doCountryStoreDel(Country country, Item it) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null || it == null) {
            return false;
        }
        // Deletion is keyed by the uid, which only ShopItem carries, so any other Item is refused.
        if (!(it instanceof ShopItem)) {
            return false;
        }

        if (MsgHandler.waitForRequest(MsgHandler.createCountryStorageDel(((ShopItem) it).uid))) {
            // The local list is pruned only after the server accepts the deletion.
            country.removeStoreItem(it);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Operation: get VIP items.
     */
    public static void doCountryGetVipItem() {
        Player player = GameWorld.myPlayer;
        if (player != null) {
            if (MsgHandler.waitForRequest(new Message(15074))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    byte result = m.getByte();
                    // A negative result carries an error text in place of the amounts and items.
                    if (result < 0) {
                        String temp = m.getString();
                        UIHandler.alertMessage(temp);
                        return;
                    }
                    StringBuffer buf = new StringBuffer();
                    int temp1 = m.getInt();
                    int temp2 = m.getInt();
                    int temp3 = m.getInt();
                    // Only positive amounts are added to the player and named in the message.
                    if (temp1 > 0) {
                        player.money1 = player.money1 + temp1;
                        buf.append(temp1).append(Model.getMoneyText(11));
                    }
                    if (temp2 > 0) {
                        player.money2 = player.money2 + temp2;
                        buf.append(temp2).append(Model.getMoneyText(12));
                    }
                    if (temp3 > 0) {
                        player.money3 = player.money3 + temp3;
                        buf.append(temp3).append(Model.getMoneyText(13));
                    }
                    // Reads the rest of the reply as added items, so it must come after the three
                    // money ints.
                    String msg = MsgHandler.processAddItemMsg(m, -1);
                    buf.append(msg);
                    UIHandler.alertMessage(buf.toString());
                }
            }
        }
    }

    /**
     * Operation: exchange resources.
     * 1. The country data is refreshed when the server sends it back.
     */
    public static boolean doCountryResourseAction(Country country, int[] to) {
        boolean bool = false;
        if (to == null) {
            return bool;
        }
        // Exactly five entries are required, although only the first, the change type, is sent.
        if (to.length != 5) {
            return bool;
        }

        int chageType = to[0];
        bool = false;
        if (MsgHandler.waitForRequest(MsgHandler.createCountryBookMsg((byte) 3, chageType))) {
            Message m = MsgHandler.getReceiveMsg();
            bool = false;
            if (m != null) {
                // Country data is re-read from the reply only when the server sets this flag.
                boolean reflash = m.getBoolean();
                if (reflash) {
                    fromBytesReflash(country, m);
                }
                UIHandler.alertMessage("Ch\u00fac m\u1eebng mi \u0111\u1ed5i t\u01b0 nguy\u00ean th\u00e0nh c\u00f4ng!");
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Operation: publish a country mission.
     */
    public static boolean doCountryPublishMission(int missionId, Country country) {
        boolean result = false;
        boolean invaild = country.isPublishMission(GameWorld.myPlayer);
        if (!invaild) {
            UIHandler.alertMessage("Mi kh\u00f4ng c\u00f3 quy\u1ec1n th\u00f4ng b\u00e1o nhi\u1ec7m v\u1ee5");
            return result;
        }
        Vector vecUserID = country.getIdPublicList();
        // Load flag 2048 is set before the request is sent, whatever the outcome.
        country.setLoadStatus(true, 2048);
        if (MsgHandler.waitForRequest(MsgHandler.createCountryPublishMission(missionId, vecUserID))) {
            // The public id list is saved only after the server accepts the mission.
            country.saveIdPublicList();
            UIHandler.alertMessage("Thao t\u00e1c nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng");
            result = true;
        }
        return result;
    }
}
