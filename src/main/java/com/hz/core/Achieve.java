/*
 * Client-side model and network glue for achievements: each instance can be a single achievement
 * row or a holder for the player's summary, paged lists and title choices. Static methods build
 * request messages, block on MsgHandler.waitForRequest, then read the reply from
 * MsgHandler.getReceiveMsg field by field in a fixed order. Parsed rows are new Achieve objects,
 * and list results come back as a two-slot array of rows and a total count. Instance state links
 * calls: doAchieveManageMsg fills the summary and clears the cached title list, which
 * doAchieveChangeTitle then refetches on its next call.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Every reader below pulls fields from the reply in sequence, so a read added, dropped or
 * reordered shifts every later field and breaks the rest of the parse.
 */
public class Achieve {
    public static final int ACHIEVE_ALL_REWARD = -1;
    public static final int ACHIEVE_CANCEL_TITLE = -1;
    public static final int ACHIEVE_GET_REWARD = 1;
    public static final int ACHIEVE_NO_GET_REWARD = 0;
    public static final int ACHIEVE_TAB_TYPE_1 = 1;
    public static final int ACHIEVE_TAB_TYPE_2 = 2;
    public static final int ACHIEVE_TAB_TYPE_3 = 3;
    /**
     * Index-to-type table used by getAchieveType; its order runs parallel to ACHIEVE_TYPE_TEXT, so
     * both arrays must keep the same length.
     */
    public static final int[] ACHIEVE_TYPE = {1, 2, 3, 4};
    public static final int ACHIEVE_TYPE_1 = 1;
    public static final int ACHIEVE_TYPE_2 = 2;
    public static final int ACHIEVE_TYPE_3 = 3;
    public static final int ACHIEVE_TYPE_4 = 4;
    public static final String[] ACHIEVE_TYPE_TEXT = {"Trưởng thành cá nhân", "Thành tựu nhiệm vụ ", "Vinh Dự", "Chung"};
    public static final byte PLAYER_TYPE_NORMAL = 1;
    public static final byte PLAYER_TYPE_SHOP = 2;
    public static final byte SEARCH_ALL = 1;
    public static final byte SEARCH_COMPOSE = 2;
    private int bigType;
    public byte checkType;
    private String desc;
    private int exp;
    private int id;
    public boolean isCanGet;
    private boolean isGetReward;
    public boolean isHasItem;
    public boolean isHasPaypet;
    public boolean isOtherAchieveFirstRequest;
    private Item item;
    private int money1;
    private int money2;
    private int money3;
    private String name;
    private int nowCount;
    private int nowPoint;
    private int nowRank;
    private String nowTitle;
    public MyPet payPet;
    /**
     * Rows from the last doPayAchieveList call; doGetPayAchieve indexes into this vector, so
     * indexes are only valid for the page last loaded.
     */
    Vector payVectorList;
    public byte playType;
    private int point;
    public short power1;
    /**
     * Rows from the last doSeeAchieveListMsg call, read back by getSeeAchieveInfoData.
     */
    Vector seechieveList;
    private String simpleDesc;
    public String strGet;
    private String title;
    /**
     * Cached reply of doAchieveTitleListMsg; null means not yet fetched or invalidated by
     * doAchieveManageMsg.
     */
    private Object[][] titleObj;
    /**
     * Four rows of three counters per achievement type: column 0 feeds getNewAchieveNum, and
     * columns 1 and 2 feed the "done/total" text of getTypeInfo.
     */
    private int[][] typeObj;

    public Achieve() {
        // The 4x3 shape fixes how many shorts doAchieveManageMsg reads (12); changing it changes
        // the expected reply layout.
        this.typeObj = new int[][]{new int[3], new int[3], new int[3], new int[3]};
        // playType and checkType start at 1, the values of PLAYER_TYPE_NORMAL and SEARCH_ALL, and
        // are sent as-is by doSeeAchieveListMsg.
        this.playType = 1;
        this.checkType = 1;
        this.isOtherAchieveFirstRequest = true;
        this.seechieveList = new Vector();
        this.payVectorList = new Vector();
    }

    /**
     * Field order on the wire is id, playType, seeType, tabType, then pageIndex; note tabType is
     * written before the page even though the parameters list it last.
     */
    public static Message createSeeAchieveList(int id, int playType, int seeType, int pageIndex, int tabType) {
        Message send = new Message(11050);
        send.putInt(id);
        send.putByte((byte) playType);
        send.putByte((byte) seeType);
        send.putInt(tabType);
        send.putShort((short) pageIndex);
        return send;
    }

    /**
     * Returns true only when the request completed and a reply message exists; the reply body is
     * not read.
     */
    public static boolean doAchieveGainRewardMsg(int achieveId, int bigType) {
        boolean flag = false;
        if (MsgHandler.waitForRequest(MsgHandler.createAchieveGainReward(achieveId, bigType)) && MsgHandler.getReceiveMsg() != null) {
            flag = true;
        }
        return flag;
    }

    /**
     * Checks the local isGetReward flag first so a claimed achievement never triggers a request,
     * and sets the flag only after the server replies, so later getName calls show the claimed
     * suffix.
     */
    public static boolean doAchieveGainRewardMsg(Achieve achieve, int bigType) {
        boolean flag = false;
        if (achieve != null) {
            if (achieve.isGetReward) {
                UIHandler.alertMessage("Thành tựu này đã nhận thưởng rồi!");
            } else if (doAchieveGainRewardMsg(achieve.getId(), bigType)) {
                achieve.isGetReward = true;
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns {Vector of Achieve, Integer total} or null when data is null, the request fails or
     * no reply arrives.
     */
    public static Object[] doAchieveListMsg(Achieve data, int seeType, int pageIndex, int pageSize) {
        Object[] objArr = null;
        if (data != null && MsgHandler.waitForRequest(MsgHandler.createAchieveList(data.getBigType(), seeType, pageSize, pageIndex))) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                // The first int is the total on the server and the short is the number of rows in
                // this page; the two can differ.
                int serverCount = msg.getInt();
                short size = msg.getShort();
                Vector vector = new Vector();
                for (int i = 0; i < size; i++) {
                    Achieve temp = new Achieve();
                    temp.id = msg.getShort();
                    temp.name = msg.getString();
                    // A boolean flag says whether a short description follows; without it
                    // simpleDesc stays null and getSimpleDesc falls back to desc.
                    if (msg.getBoolean()) {
                        temp.simpleDesc = msg.getString();
                    }
                    temp.point = msg.getInt();
                    temp.title = msg.getString();
                    temp.desc = msg.getString();
                    temp.exp = msg.getInt();
                    temp.money1 = msg.getInt();
                    temp.money2 = msg.getInt();
                    temp.money3 = msg.getInt();
                    byte quantity = msg.getByte();
                    // A quantity byte of -1 means no reward item and no item fields follow; any
                    // other value is followed by name, icon and grade.
                    if (quantity != -1) {
                        temp.item = new Item();
                        temp.item.name = msg.getString();
                        temp.item.bagIcon = msg.getShort();
                        temp.item.grade = msg.getByte();
                        temp.item.quantity = quantity;
                    }
                    vector.addElement(temp);
                }
                objArr = new Object[2];
                objArr[0] = vector;
                objArr[1] = new Integer(serverCount);
            }
        }
        return objArr;
    }

    public static Achieve doAchieveManageMsg() {
        return doAchieveManageMsg(null);
    }

    /**
     * Fills the summary into the given instance, or a new one when null, and returns null on
     * request or reply failure without touching data.
     */
    public static Achieve doAchieveManageMsg(Achieve data) {
        if (!MsgHandler.waitForRequest(MsgHandler.createAchieveGetInfo())) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        if (data == null) {
            data = new Achieve();
        }
        data.nowTitle = msg.getString();
        data.nowPoint = msg.getInt();
        data.nowRank = msg.getShort();
        data.nowCount = msg.getShort();
        // Reads 4 x 3 = 12 shorts row by row, e.g. the third type's counters {5, 12, 40} land in
        // typeObj[2].
        for (int i = 0; i < data.typeObj.length; i++) {
            for (int j = 0; j < data.typeObj[i].length; j++) {
                data.typeObj[i][j] = msg.getShort();
            }
        }
        // Dropping the cached titles makes the next doAchieveChangeTitle fetch a fresh list after
        // the summary changes.
        data.titleObj = null;
        return data;
    }

    /**
     * Each returned row holds six slots: id, name, first power type, its value, second power type,
     * its value; the uiHandler argument is not read.
     */
    public static Object[][] doAchieveTitleListMsg(UIHandler uiHandler) {
        if (!MsgHandler.waitForRequest(MsgHandler.createAchieveTitleList())) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        // The row count is a single byte, then each row is short id, string name, byte, short,
        // byte, short.
        byte size = msg.getByte();
        Object[][] objArr = new Object[size][];
        for (int i = 0; i < size; i++) {
            objArr[i] = new Object[6];
            objArr[i][0] = new Integer((int) msg.getShort());
            objArr[i][1] = msg.getString();
            objArr[i][2] = new Integer(Tool.byte2short(msg.getByte()));
            objArr[i][3] = new Integer((int) msg.getShort());
            objArr[i][4] = new Integer(Tool.byte2short(msg.getByte()));
            objArr[i][5] = new Integer((int) msg.getShort());
        }
        return objArr;
    }

    /**
     * Takes one row in the doAchieveTitleListMsg layout, or a row holding only -1 for the cancel
     * choice, asks the player to confirm, sends the choice and applies the server's reply to the
     * local player.
     */
    public static boolean doAchieveUseTitleMsg(Object[] objArr) {
        String text;
        if (objArr == null) {
            return false;
        }
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null) {
            return false;
        }
        int titleId = ((Integer) objArr[0]).intValue();
        // -1 is the cancel entry added by doOpenTitleListUI; only index 0 is read for it, so that
        // row needs no other slots.
        if (titleId == -1) {
            text = "Mi đồng ý hủy danh hiệu sao?";
        } else {
            String titleName = (String) objArr[1];
            int p1 = ((Integer) objArr[2]).intValue();
            int pv1 = ((Integer) objArr[3]).intValue();
            int p2 = ((Integer) objArr[4]).intValue();
            int pv2 = ((Integer) objArr[5]).intValue();
            String text3 = "";
            // A power line is added only for a power type above zero, so a title with no bonuses
            // shows just the question.
            if (p1 > 0) {
                text3 = new StringBuilder(String.valueOf(text3)).append(PowerString.makeColorString(Define.getPowerDesc(p1, (short) pv1), 65280)).append("\n").toString();
            }
            if (p2 > 0) {
                text3 = new StringBuilder(String.valueOf(text3)).append(PowerString.makeColorString(Define.getPowerDesc(p2, (short) pv2), 65280)).append("\n").toString();
            }
            text = new StringBuilder(String.valueOf(text3)).append(Utilities.manageString("Mi đồng ý dùng danh hiệu %U nhé?", PowerString.makeColorString(titleName, 16776960))).toString();
        }
        // A confirm result of 20 or a failed request returns false before any player state
        // changes.
        if (UIHandler.waitForTwiceSureUI("Dùng danh hiệu", text, 3) == 20 || !MsgHandler.waitForRequest(MsgHandler.createAchieveUseTitle(titleId))) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }
        // The reply carries the title actually applied plus two power/value pairs, which replace
        // the player's title bonuses before the world info UI is refreshed.
        String title = msg.getString();
        short power1 = msg.getShort();
        short powerValue1 = msg.getShort();
        short power2 = msg.getShort();
        short powerValue2 = msg.getShort();
        myPlayer.setTitle(title);
        myPlayer.titlePower1 = power1;
        myPlayer.titlePowerValue1 = powerValue1;
        myPlayer.titlePower2 = power2;
        myPlayer.titlePowerValue2 = powerValue2;
        UIHandler.updateWorldPlayerInfoUI();
        return true;
    }

    /**
     * Dispatches achievement window events; nothing happens without a handler and its UIObject,
     * and unknown ids fall through to the shared menu handler.
     */
    public static void doEventAchieveList(int idEvent, Achieve data, UIHandler uiHandler) {
        if (uiHandler != null && uiHandler.getObj() != null) {
            UIObject obj = (UIObject) uiHandler.getObj();
            switch (idEvent) {
                case 9202:
                    // Requires intValue1 to be 1 and sends -1, the value of ACHIEVE_ALL_REWARD, as
                    // the achievement id with intValue3 as the big type.
                    if (obj.intValue1 != 1 || !doAchieveGainRewardMsg(-1, obj.intValue3)) {
                        return;
                    }
                    // On success the page data is reset, so rows reload with their new claimed
                    // state.
                    obj.intValue2 = 1;
                    obj.setMultpleNoLoad(3);
                    obj.doResetPageData();
                    return;
                case 9203:
                    if (data != null) {
                        UIHandler.alertMessage("Thông tin thành tựu", data.getAchieveDesc(), 6, true);
                        return;
                    }
                    return;
                case 9206:
                    // The per-row claim goes through the Achieve overload, so an already-claimed
                    // row only shows an alert; on success the page is asked to update instead of
                    // being reset.
                    if (obj.intValue1 != 1 || data == null || !doAchieveGainRewardMsg(data, obj.intValue3)) {
                        return;
                    }
                    obj.intValue2 = 1;
                    obj.setMultpleNoLoad(3);
                    obj.doRequestPageUpdate();
                    return;
                default:
                    UIAction.doMenuButton(uiHandler, idEvent, null);
                    return;
            }
        }
    }

    /**
     * Builds two parallel vectors so menu index i maps to vData element i: index 0 is the GameText
     * 4 entry with null data, index 1 is the cancel entry, then one entry per title.
     */
    public static void doOpenTitleListUI(UIHandler nextUIHandler, Object[][] objArr) {
        if (objArr == null || objArr.length <= 0) {
            UIHandler.alertMessage("Mi không có danh hiệu khác để đổi!");
            return;
        }
        Vector vText = new Vector();
        Vector vData = new Vector();
        vText.addElement(GameText.getText(4));
        vData.addElement(null);
        vText.addElement("Title");
        // The single-slot {-1} row is what doAchieveUseTitleMsg recognises as cancel.
        vData.addElement(new Object[]{new Integer(-1)});
        for (int i = 0; i < objArr.length; i++) {
            vData.addElement(objArr[i]);
            vText.addElement(objArr[i][1]);
        }
        UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vText), vData, -1, UIAction.getUIActionInstance(), (short) 21, nextUIHandler);
    }

    /**
     * Sends tab index as an int and page as a short; returns {Vector, Integer total} or null, and
     * always replaces payVectorList when the reply's count is not negative.
     */
    public static Object[] doPayAchieveList(Achieve achieve, int page, int tabIndex) {
        Object[] obj = null;
        if (achieve != null) {
            Message send = new Message(11083);
            send.putInt(tabIndex);
            send.putShort((short) page);
            if (MsgHandler.waitForRequest(send)) {
                Message receive = MsgHandler.getReceiveMsg();
                if (receive != null) {
                    int size = receive.getInt();
                    // A negative count means the server sent an error string instead of rows,
                    // which is shown in an alert.
                    if (size >= 0) {
                        int len = receive.getShort();
                        achieve.payVectorList = new Vector();
                        int i = 0;
                        while (true) {
                            if (i >= len) {
                                obj = new Object[2];
                                obj[0] = achieve.payVectorList;
                                obj[1] = new Integer(size);
                                break;
                            }
                            Achieve data = fromBytesToPayAchieveList(receive);
                            if (data != null) {
                                achieve.payVectorList.addElement(data);
                            }
                            i++;
                        }
                    } else {
                        UIHandler.alertMessage(receive.getString());
                    }
                }
            }
        }
        return obj;
    }

    /**
     * Same shape as doPayAchieveList, but the request is built from this achievement's id,
     * playType and checkType, and a negative count goes to the world prompt messages instead of an
     * alert.
     */
    public static Object[] doSeeAchieveListMsg(Achieve achieve, int pageIndex, int tabType) {
        int count;
        Object[] obj = null;
        if (achieve != null && MsgHandler.waitForRequest(createSeeAchieveList(achieve.id, achieve.playType, achieve.checkType, pageIndex, tabType))) {
            Message receive = MsgHandler.getReceiveMsg();
            if (receive != null && (count = receive.getInt()) >= 0) {
                int len = receive.getShort();
                achieve.seechieveList = new Vector();
                int i = 0;
                while (true) {
                    if (i >= len) {
                        obj = new Object[2];
                        obj[0] = achieve.seechieveList;
                        obj[1] = new Integer(count);
                        break;
                    }
                    Achieve data = fromBytesToSeeAchieveList(receive);
                    if (data != null) {
                        achieve.seechieveList.addElement(data);
                    }
                    i++;
                }
            } else if (receive != null) {
                WorldMessage.addPromptMsg(receive.getString());
            }
        }
        return obj;
    }

    /**
     * Claims the selected row's reward by id and big type, then reloads the current page so its
     * state refreshes; nothing reloads if the claim fails.
     */
    public static void doSeePayAchieveItemSelect(UIHandler uiHandler, Achieve data) {
        UIObject obj;
        if (uiHandler != null && data != null && doAchieveGainRewardMsg(data.id, data.bigType) && (obj = uiHandler.getUIObject()) != null) {
            obj.getPageData();
        }
    }

    /**
     * Reads one paid-achievement row: an optional item block led by a boolean, then a fixed tail
     * of id, big type, text and reward fields and a final isCanGet flag.
     */
    public static Achieve fromBytesToPayAchieveList(Message receive) {
        if (receive == null) {
            return null;
        }
        Achieve achieve = new Achieve();
        achieve.isHasItem = receive.getBoolean();
        if (achieve.isHasItem) {
            achieve.power1 = receive.getShort();
            try {
                achieve.item = new Item();
                Item.fromBytesAtts2(achieve.item, receive);
                achieve.item.quantity = receive.getShort();
                // Durability is set to the item's maximum after the attributes are read.
                achieve.item.durability = achieve.item.durMax;
            } catch (Exception e) {
            }
            // power type 109 is followed by optional pet data
            if (achieve.power1 == 109) {
                achieve.isHasPaypet = receive.getBoolean();
                if (achieve.isHasPaypet) {
                    achieve.payPet = MyPet.fromBytesInfo(receive, GameWorld.myPlayer);
                }
            }
        }
        // The tail is read even when no item block was present, so it always follows the optional
        // section.
        achieve.strGet = receive.getString();
        achieve.id = receive.getShort();
        achieve.bigType = receive.getByte();
        achieve.name = receive.getString();
        achieve.point = receive.getInt();
        achieve.title = receive.getString();
        achieve.desc = receive.getString();
        achieve.exp = receive.getInt();
        achieve.money1 = receive.getInt();
        achieve.money2 = receive.getInt();
        achieve.money3 = receive.getInt();
        achieve.isCanGet = receive.getBoolean();
        return achieve;
    }

    /**
     * See-list rows carry only name, point and short description; all other fields keep their
     * defaults.
     */
    public static Achieve fromBytesToSeeAchieveList(Message receive) {
        if (receive == null) {
            return null;
        }
        Achieve achieve = new Achieve();
        achieve.name = receive.getString();
        achieve.point = receive.getInt();
        achieve.simpleDesc = receive.getString();
        return achieve;
    }

    /**
     * Returns -1 for an index outside 0..3, e.g. getAchieveType(2) gives 3 and getAchieveType(4)
     * gives -1.
     */
    public static int getAchieveType(int index) {
        if (index < 0 || index >= ACHIEVE_TYPE.length) {
            return -1;
        }
        return ACHIEVE_TYPE[index];
    }

    /**
     * Out-of-range indexes return the literal text "null", not a null reference.
     */
    public static String getAchieveTypeText(int index) {
        if (index < 0 || index >= ACHIEVE_TYPE_TEXT.length) {
            return "null";
        }
        return ACHIEVE_TYPE_TEXT[index];
    }

    /**
     * Maps the three tab event ids to ACHIEVE_TAB_TYPE_1..3 in order; any other id gives -1.
     */
    public static int getTabTypeByTabEvent(int idEvent) {
        switch (idEvent) {
            case 9207:
                return 1;
            case 9208:
                return 2;
            case 9209:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Fetches titles only when none are cached; a failed fetch leaves the cache null, so the next
     * call retries, and doOpenTitleListUI then shows the no-titles alert.
     */
    public void doAchieveChangeTitle(UIHandler uiHandler) {
        if (this.titleObj == null) {
            this.titleObj = doAchieveTitleListMsg(uiHandler);
        }
        doOpenTitleListUI(uiHandler, this.titleObj);
    }

    /**
     * Returns null for an empty list or an index outside it, so callers can pass a menu index
     * without checking bounds first.
     */
    public Achieve doGetPayAchieve(int index) {
        if (this.payVectorList == null) {
            return null;
        }
        if (this.payVectorList.isEmpty() || Tool.isArrayIndexOutOfBounds(index, this.payVectorList)) {
            return null;
        }
        return (Achieve) this.payVectorList.elementAt(index);
    }

    /**
     * A pet description takes precedence over an item description; with isNeedConfirm only that
     * text is alerted and no window opens.
     */
    public void doSeePayAchieveItem(UIHandler nextUIHandler, boolean isNeedConfirm) {
        String id;
        if (nextUIHandler != null) {
            String text = "";
            if (this.isHasPaypet && this.payPet != null) {
                text = this.payPet.getDescribe();
            } else if (this.isHasItem && this.item != null) {
                text = this.item.getDesc(null);
            }
            if (isNeedConfirm) {
                UIHandler.alertMessage(text);
                return;
            }
            // The second button label depends on isCanGet: GameText 67 when the reward can be
            // taken, otherwise a fixed recharge label.
            if (this.isCanGet) {
                id = GameText.getText(67);
            } else {
                id = "Nạp thẻ ";
            }
            Vector vText = new Vector();
            Vector vData = new Vector();
            vText.addElement(GameText.getText(4));
            vText.addElement(id);
            // The window receives this achievement as its data, so the action handler for window
            // type 51 works on this row.
            UIHandler.createAreaMessageWin(getAchieveDesc(), Tool.getStringArrayByVector(vText), this, UIAction.getUIActionInstance(), (byte) 51, nextUIHandler);
        }
    }

    /**
     * Each reward line is added only when present or positive, e.g. exp 0 with money2 300 yields a
     * money2 line and no EXP line.
     */
    public String getAchieveDesc() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.valueOf(Utilities.manageString("Tên thành tựu: %U", this.name)) + "\n");
        buffer.append(String.valueOf(Utilities.manageString("Miêu tả: %U", this.desc)) + "\n");
        if (!Tool.isNullText(this.title)) {
            buffer.append(String.valueOf(Utilities.manageString("Nhận danh hiệu thành tựu: %U", PowerString.makeColorString(this.title, 65280))) + "\n");
        }
        if (this.exp > 0) {
            buffer.append(String.valueOf(Utilities.manageString("EXP: %U", new StringBuilder().append(this.exp).toString())) + "\n");
        }
        if (this.money1 > 0) {
            buffer.append("KNB:" + this.money1 + "\n");
        }
        if (this.money2 > 0) {
            buffer.append(String.valueOf(Model.getMoneyText(12)) + ":" + this.money2 + "\n");
        }
        if (this.money3 > 0) {
            buffer.append(String.valueOf(Model.getMoneyText(13)) + ":" + this.money3 + "\n");
        }
        if (this.item != null) {
            buffer.append(this.item.getRewardDesc());
        }
        return buffer.toString();
    }

    public int getBigType() {
        return this.bigType;
    }

    public byte getCheckType() {
        return this.checkType;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getExp() {
        return this.exp;
    }

    public int getId() {
        return this.id;
    }

    public Item getItem() {
        return this.item;
    }

    public int getMoney1() {
        return this.money1;
    }

    public int getMoney2() {
        return this.money2;
    }

    public int getMoney3() {
        return this.money3;
    }

    public String getName() {
        // Claimed achievements get a fixed suffix in parentheses appended to the name.
        if (isGetReward()) {
            return String.valueOf(this.name) + "(" + "Đã đạt" + ")";
        }
        return this.name;
    }

    public int getNewAchieveNum(int index) {
        return getTypeObjData(index, 0);
    }

    public int getNowCount() {
        return this.nowCount;
    }

    public int getNowPoint() {
        return this.nowPoint;
    }

    /**
     * A rank of -1 shows a fixed text; any other value is shown as its number.
     */
    public String getNowRankStr() {
        return this.nowRank == -1 ? "Ngoài 200" : new StringBuilder().append(this.nowRank).toString();
    }

    public String getNowTitle() {
        // An empty or null current title shows a placeholder prompt instead.
        return Tool.isNullText(this.nowTitle) ? "<Chọn danh hiệu>" : this.nowTitle;
    }

    public byte getPlayType() {
        return this.playType;
    }

    public int getPoint() {
        return this.point;
    }

    public Achieve getSeeAchieveInfoData(int index) {
        if (this.seechieveList == null) {
            return null;
        }
        if (this.seechieveList.isEmpty() || Tool.isArrayIndexOutOfBounds(index, this.seechieveList)) {
            return null;
        }
        return (Achieve) this.seechieveList.elementAt(index);
    }

    public String getSimpleDesc() {
        // Falls back to the full description when no short one was sent.
        return Tool.isNullText(this.simpleDesc) ? this.desc : this.simpleDesc;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Builds "Đạt: done/total" from columns 1 and 2, e.g. typeObj[2] = {5, 12, 40} gives "Đạt:
     * 12/40".
     */
    public String getTypeInfo(int typeIndex) {
        StringBuffer buffer = new StringBuffer("Đạt: ");
        buffer.append(new StringBuilder().append(getTypeObjData(typeIndex, 1)).append("/").append(getTypeObjData(typeIndex, 2)).toString());
        return buffer.toString();
    }

    /**
     * Any index outside the 4x3 table returns -1 instead of throwing.
     */
    public int getTypeObjData(int typeIndex, int objIndex) {
        if (typeIndex < 0 || typeIndex >= this.typeObj.length || objIndex < 0 || objIndex >= this.typeObj[typeIndex].length) {
            return -1;
        }
        return this.typeObj[typeIndex][objIndex];
    }

    public boolean isGetReward() {
        return this.isGetReward;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public void setCheckType(byte checkType) {
        this.checkType = checkType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setMoney1(int money1) {
        this.money1 = money1;
    }

    public void setMoney2(int money2) {
        this.money2 = money2;
    }

    public void setMoney3(int money3) {
        this.money3 = money3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public void setNowPoint(int nowPoint) {
        this.nowPoint = nowPoint;
    }

    public void setNowRank(int nowRank) {
        this.nowRank = nowRank;
    }

    public void setNowTitle(String nowTitle) {
        this.nowTitle = nowTitle;
    }

    public void setPlayType(byte playType) {
        this.playType = playType;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
