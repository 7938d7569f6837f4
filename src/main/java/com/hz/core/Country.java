package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Hashtable;
import java.util.Vector;

public class Country {
    public int id;
    public Player sellPlayer;
    private int intValue1;
    public Object[][] commandCoolList = null;
    public Vector buildingList = new Vector();
    public short myBookNum = 0;
    /**
     * Index 0 is the money type, index 1 the amount.
     */
    public static int[] ACTIVATE_MONEY = {
            11, 200
    };
    public String name = null;
    public int kingId = -1;
    public String kingName = "";
    public byte createRace = 0;
    byte status = 2;
    public byte scale = 0;
    public int prosperity = 0;
    public int prosperityMax = 0;
    public int armyStrength = 0;
    public int populaceNum = 500;
    public int populaceMax = 0;
    public int maxPeopleNum = 0;
    public int allPeopleNum = 1;
    public int applyPeopleNum = 0;
    public int freeLand = 0;
    public short bookNum = 0;
    public long lastKingLogin = System.currentTimeMillis();
    public int militaryStrength;
    public int money1;
    public int money2;
    public int money3;
    public int countryID1;
    public String countryName1;
    public int countryID2;
    public String countryName2;
    public int wood;
    public int stone;
    public int iron;
    public int numStore;
    public int costmoney;
    public int taxRate;
    public int entryTaxMoney1;
    public int entryTaxMoney3;
    public Vector taskMainType;
    public Vector unionList;
    public Vector myUnionList;
    public long leagueid;
    public int issuePoint;
    Vector donateObj;
    Vector donateText;
    Vector resourseObj;
    Vector resourseText;
    public boolean isMyMission;
    public String unionName;
    public int unionNum;
    public int usePoint;
    public short freeBuild;
    public long createTime;
    public String createwarinfo;
    public short warCount;
    public Vector warnInfoList;
    public Vector warList;
    public Vector myWarList;
    public int fightID;
    public byte fightType;
    public String fightCountry;
    public int fightMoney1;
    public int fightMoney3;
    public long fightTime;
    public String affiche;
    public Hashtable assignModelList;
    public Vector missionCommonList;
    public Vector missionAppointList;
    public byte searchMemberStatus = 0;
    public byte searchRankID = 0;
    public byte soldierType = 1;
    public byte soldierRank = -1;
    public int soldierMax;
    public int soldierNum;
    public Vector soldierList;
    public String warInfo;
    public boolean isAttack;
    public String countryFightTime;
    public boolean isOpenRecruit;
    public boolean onlineNotify;
    public byte coolKingChange;
    public int campLevel;
    public Vector storeItemList;

    public boolean idefinecation;
    public String idefinecationInfo;
    /**
     * Static, so the search name is shared by every Country instance.
     */
    public static String SEARCH_COUNTRY_NAME = "";
    /**
     * Load flags are distinct powers of two so they can be combined in one value; LOAD_MISSION and
     * LOAD_COUNTRY_LIST are listed out of numeric order.
     */
    public static final int LOAD_BUILDING = 1;
    public static final int LOAD_MEMBER_LIST = 2;
    public static final int LOAD_POWER = 4;
    public static final int LOAD_COUNTRY_LIST = 16;
    public static final int LOAD_MISSION = 8;
    public static final int LOAD_FIRST_ASSIGN = 1024;
    public static final int IS_OPERATE_MISSION = 2048;
    public static final int LOAD_DONATE_LIST = 4096;
    public static final int LOAD_MAIN_MENU = 8192;
    public static final byte WAR_TYEP_XXX = 0;
    public static final byte WAR_TYEP_MONEY = 1;
    public static final byte WAR_TYEP_BUILD = 2;
    public static final byte WAR_DECLARE_ASK_AGREE = 1;
    public static final byte WAR_DECLARE_ASK_REFUSE = 2;
    public static final byte STATUS_NORMAL = 1;
    public static final byte STATUS_INACTIVE = 2;
    public static final byte STATUS_INVALID = 3;
    public static final byte INFO_NORMAL = 0;
    public static final byte INFO_BUILDING = 1;
    public static final byte INFO_COMMAND = 2;
    public static final byte INFO_MISSION = 3;
    public static final byte INFO_REFRESH = 4;
    public static final byte INFO_ENTER = 5;
    public static final byte SOLDIER_TYPE_WAR_MENBER = 1;
    public static final byte SOLDIER_TYPE_APPLY = 2;
    public static final byte SOLDIER_TYPE_HPLT_APPLY = 3;
    public static final int SET_STORAGE_SYSTEM = 32;
    public WarBuild[] buildList;

    public static final int MAX_TAX_RATE = 100;
    /**
     * Index constants into a building attribute row of 13 values; indices 10 to 12 have no name
     * here.
     */
    public static final int BUILDING_ATTR_SIZE = 13;
    public static final int BUILDING_ID = 0;
    public static final int BUILDING_LEVEL = 1;
    public static final int BUILDING_REQ_MONEY1 = 2;
    public static final int BUILDING_REQ_MONEY3 = 3;
    public static final int BUILDING_REQ_WOOD = 4;
    public static final int BUILDING_REQ_STONE = 5;
    public static final int BUILDING_REQ_IRON = 6;
    public static final int BUILDING_REQ_LAND = 7;
    public static final int BUILDING_REQ_SCALE = 8;
    public static final int BUILDING_REQ_PROSPERITY = 9;
    public static final byte UNION_STATUS_NORMAL = 0;
    public static final byte UNION_STATUS_PROTECT = 1;
    public static final byte UNION_STATUS_WAR = 2;
    public static final byte UNION_STATUS_TEST = 3;
    public static final byte UNION_STATUS_APPLY = 4;
    public byte searchBuildingID;
    public byte searchBuildingLevel;
    public Vector memberList;
    public Vector countryList;
    public Vector missionPublicList;
    public Vector idPublicList;
    public int helpMax;
    public int helpNum;
    public static final byte COUNTRY_MISSION_LEVEL_ALL = 0;
    public static final byte COUNTRY_MISSION_LEVEL_LOW = 1;
    public static final byte COUNTRY_MISSION_LEVEL_MID = 2;
    public static final byte COUNTRY_MISSION_LEVEL_HIGH = 3;
    public Vector topCountryList;
    public byte warWinRate;
    public Vector topCountryPlayerList;
    public Vector topWarPlayerList;

    /**
     * War flags sit in high bits so they do not overlap the load flags above.
     */
    public static final int WAR_LOAD_BUILD_LIST = 0x100000;
    public static final int WAR_LOAD_SOLDIER_LIST = 0x200000;
    public static final int WAR_IS_APPLY_UNION = 0x400000;
    public static final int WAR_IS_UNION_OWNER = 0x800000;

    /**
     * Repeats the field initializers; a new Country starts inactive (status 2) with 500 populace
     * and one person counted.
     */
    public Country(int id) {
        this.name = null;
        this.status = 2;
        this.scale = 0;
        this.prosperity = 0;
        this.prosperityMax = 0;
        this.armyStrength = 0;
        this.populaceNum = 500;
        this.populaceMax = 0;
        this.allPeopleNum = 1;
        this.applyPeopleNum = 0;
        this.freeLand = 0;
        this.freeBuild = 0;
        this.bookNum = 0;
        this.isOpenRecruit = false;
        this.onlineNotify = false;
        this.idefinecationInfo = "";
        this.affiche = "";
        this.memberList = new Vector();
        this.countryList = new Vector();
        this.missionCommonList = new Vector();
        this.missionAppointList = new Vector();
        this.assignModelList = new Hashtable();
        this.taskMainType = new Vector();
        this.missionPublicList = new Vector();
        this.idPublicList = new Vector();
        this.unionName = "";
        this.isMyMission = true;
        this.donateText = new Vector();
        this.donateObj = new Vector();
        this.resourseText = new Vector();
        this.resourseObj = new Vector();
        this.id = id;
    }

    public static void doAddUnion(Country targetCountry, Country myCountry) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (targetCountry == null || myCountry == null) {
            return;
        }
        myCountry.getScale();
        // String concatenation makes the arguments "KNB100" and "Bạc500000".
        String text = Utilities.manageString("Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?", new String[] {"KNB" + 100, "Bạc" + 500000});
        // Any result other than 20 from the confirm dialog counts as agreement here and in the
        // other confirm prompts.
        if (UIHandler.waitForTwiceSureUI(GameText.getText(57), text, 3) != 20) {
            if (MsgHandler.waitForRequest(MsgHandler.createWarUnionApply((int) targetCountry.leagueid))) {
                UIHandler.alertMessage("Xin vào thế lực thành công, hãy đợi đối phương xử lý!");
            }
        }
    }

    public static void doBuildUpdateLevel(Country myCountry, WarBuild myCurBuild, UIHandler uiHandler) {
        if (myCountry == null || myCurBuild == null) {
            return;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarBuildLevel(myCurBuild.buildPos))) {
            return;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null) {
            // The cost is deducted before the level is raised, and both happen only after the
            // server has answered; the next-level data is read only when the reply flags that it
            // exists.
            myCurBuild.exeDeductUpdateLevel(myCountry);
            myCurBuild.doUpdateLevel();
            boolean isNext = msg.getBoolean();
            if (isNext) {
                myCurBuild.nextWarBuild = WarBuild.formBytesToList(msg, true);
            }
            if (uiHandler != null) {
                uiHandler.notifyLayerAction(131);
            }
            UIHandler.alertMessage(Utilities.manageString("%U thăng cấp thành công!", myCurBuild.buildName));
        }
    }

    public static Object[] doCommandCreateWarDeclareList(Country country, int page, int type) {
        if (country == null || !MsgHandler.waitForRequest(MsgHandler.createCommandCreateWarDeclareList(country.searchBuildingID, (short) page, type))) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        // A negative total means the request failed and the message then carries only an error
        // text; otherwise these reads must follow the reply layout: total, three shared values,
        // entry count, the entries, then a trailing info string.
        int totalNum = msg.getInt();
        if (totalNum >= 0) {
            int prosperityX = msg.getInt();
            byte buildX = msg.getByte();
            int cost = msg.getInt();
            int len = msg.getByte();
            Vector list = new Vector();
            for (int i = 0; i < len; i++) {
                Country nextCountry = new Country(-1);
                nextCountry.id = msg.getInt();
                nextCountry.name = msg.getString();
                // Each entry carries one byte whose meaning depends on the search: the building
                // level when a building id is searched (above 0), otherwise the country scale.
                // Parsing must use the same searchBuildingID that built the request.
                if (country.searchBuildingID > 0) {
                    nextCountry.searchBuildingLevel = msg.getByte();
                } else {
                    nextCountry.scale = msg.getByte();
                }
                // The three header values are sent once and copied into every entry, so all
                // entries share the same armyStrength, bookNum and costmoney.
                nextCountry.armyStrength = prosperityX;
                nextCountry.bookNum = buildX;
                nextCountry.costmoney = cost;
                list.addElement(nextCountry);
            }
            country.countryList = list;
            country.createwarinfo = msg.getString();
            return new Object[] {list, new Integer(totalNum)};
        } else {
            UIHandler.errorMessage(msg.getString());
        }
        return null;
    }

    public static boolean doCountryActive(int kingType, Country myCountry) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (UIHandler.waitForTwiceSureUI("Kích hoạt quốc gia ", Utilities.manageString("Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U", new StringBuilder(String.valueOf(ACTIVATE_MONEY[1])).append(Model.getMoneyText(ACTIVATE_MONEY[0])).toString()), 6) != 20) {
            // ACTIVATE_MONEY holds the money type at index 0 and the amount at index 1; the prompt
            // shows the amount followed by that type's name, and the check uses the expanded
            // three-value form.
            int[] needMoney = GameWorld.getMoneyArrayValue(ACTIVATE_MONEY);
            if (Model.checkEnoughMoney(needMoney[0], needMoney[1], needMoney[2]) && MsgHandler.waitForRequest(MsgHandler.createCountryActiveMsg(kingType))) {
                Message msg = MsgHandler.getReceiveMsg();
                if (msg != null) {
                    if (myCountry != null) {
                        myCountry.status = STATUS_NORMAL;
                    }
                    // The reply carries a money type and value that are written to the player's
                    // money of that type. True is returned even when myCountry is null.
                    byte moneyType = msg.getByte();
                    int moneyValue = msg.getInt();
                    Player player = GameWorld.myPlayer;
                    if (player != null) {
                        player.setMoneyByType(moneyType, moneyValue);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static void doCountryAdjustJob(UIHandler myUIHandler, Model member) {
        if (!SafeLock.doSafeLockVerify() || member == null) {
            return;
        }
        Vector contentList = new Vector();
        Vector valueList = new Vector();
        // Offers every rank from one above the player's own up to 4. For example, own rank 1
        // offers 2, 3 and 4; own rank 4 or higher offers nothing and the method stops with an
        // alert.
        for (int i = GameWorld.myPlayer.getCountryRank() + 1; i <= 4; i++) {
            Tool.addChoiceMenu(contentList, Define.getRankString((byte) i), valueList, i);
        }
        if (contentList.isEmpty()) {
            UIHandler.alertMessage("Không có chức vị nào có thể bổ nhiệm và bãi miễn");
            return;
        }
        // these ranks cannot be dismissed
        if (member.getCountryRank() != 5 && member.getCountryRank() != 10 && member.getCountryRank() != 11 && member.getCountryRank() != 7) {
            Tool.addChoiceMenu(contentList, "Bãi miễn", valueList, 100);
        }
        // Cancel uses value -1; the chosen value comes back through action 23, and the member is
        // attached to the menu object so that step knows whom it applies to.
        Tool.addChoiceMenu(contentList, GameText.getText(4), valueList, -1);
        String[] contentStr = Tool.getStringArrayByVector(contentList);
        UIHandler menuHandler = UIHandler.createChoiceMenu(contentStr, valueList, -1, UIAction.getUIActionInstance(), (short) 23, myUIHandler);
        UIObject uiObj = UIObject.getUIObj(menuHandler);
        uiObj.setModel(member);
    }

    public static void doCountryAdjustJob(UIHandler myUIHandler, Model member, int rankValue) {
        if (member != null) {
            String s = Utilities.manageString("Mi đồng ý bổ nhiệm %U làm %U không?", new String[] {member.getName(), Define.getRankString((byte) rankValue)});
            int newRankValue = rankValue;
            // 100 stands for dismissal
            if (rankValue == 100) {
                // The server receives -1 for dismissal; the member's rank is then set from the
                // value the server returns, not from the menu choice.
                newRankValue = -1;
                s = Utilities.manageString("Mi đồng ý bãi miễn %U không?", member.getName());
            }
            if (UIHandler.waitForTwiceSureUI(GameText.getText(198), s, 3) != 20) {
                if (MsgHandler.waitForRequest(MsgHandler.createCountryAdjustJobMessage(member.getId(), newRankValue))) {
                    Message msg = MsgHandler.getReceiveMsg();
                    if (msg != null) {
                        member.setCountryRank(msg.getByte());
                        if (myUIHandler != null) {
                            myUIHandler.notifyLayerAction(50);
                        }
                    }
                }
            }
        }
    }

    public static boolean doCountryApplyAllDeal(UIHandler uiHandler, Country myCountry, boolean agree) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        // myCountry must not be null here, and uiHandler must not be null once the request
        // succeeds.
        if (!myCountry.isDealApply(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ");
            return false;
        }
        // Member id -1 applies the decision to every pending application at once.
        if (MsgHandler.waitForRequest(MsgHandler.createCountryApplyDealMsg(-1, agree))) {
            String str = GameText.getText(66);
            if (agree) {
                str = "Đồng ý";
            }
            UIHandler.alertMessage("Xử lý mọi yêu cầu", Utilities.manageString("Mi đã thành công %U mọi yêu cầu của người chơi!", str));
            uiHandler.getUIObject().getPageData();
            return true;
        }
        return false;
    }

    public static boolean doCountryApplyDeal(UIHandler uiHandler, Country myCountry, ListPlayer member, boolean agree) {
        // Tab status 0x40 marks an application that was already handled, so a second decision for
        // the same member is never sent.
        if (!SafeLock.doSafeLockVerify() || member == null || member.isTabStatus(64)) {
            return false;
        }
        if (!myCountry.isDealApply(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ");
            return false;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createCountryApplyDealMsg(member.getId(), agree))) {
            return false;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return false;
        }
        // Text 66 is shown on refusal; agreement replaces it.
        String str = GameText.getText(66);
        if (agree) {
            str = "Đồng ý";
        }
        UIHandler.alertMessage("Xử lý yêu cầu", Utilities.manageString("Mi đã thành công %U yêu cầu của người chơi %U!", new String[] {str, member.getName()}));
        // The mark is set only after the server replied, so a failed request can be retried.
        member.setTabStatus(true, 0x40);
        uiHandler.notifyLayerAction(50);
        return true;
    }

    public static Object[] doCountryAssignMemList(int countryId, int rankId, int page, Country myCountry) {
        if (myCountry == null) {
            return null;
        }
        boolean isFirst = false;
        // The flag is set before the request is sent, so isFirst is true only on the first call
        // for this Country, even if that request fails.
        if (!myCountry.isLoad(LOAD_FIRST_ASSIGN)) {
            isFirst = true;
            myCountry.setLoadStatus(true, LOAD_FIRST_ASSIGN);
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createCountryAssignMem(countryId, rankId, page, isFirst))) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        int totalNum = msg.getInt();
        if (totalNum >= 0) {
            int len = msg.getShort();
            Vector list = new Vector();
            for (int i = 0; i < len; i++) {
                ListPlayer nextMember = ListPlayer.fromBytesToCountryAssingMem(msg);
                list.addElement(nextMember);
            }
            // The assigned-member table is rebuilt only when the reply says it is included;
            // otherwise the previous table stays. Entries are keyed by member id, so a repeated id
            // keeps the last one and null entries are skipped.
            if (msg.getBoolean()) {
                int assignCount = msg.getByte();
                myCountry.assignModelList = new Hashtable();
                for (int i = 0; i < assignCount; i++) {
                    ListPlayer nextMember = ListPlayer.fromBytesToCountryAssingMem(msg);
                    if (nextMember != null) {
                        myCountry.assignModelList.put(new Integer(nextMember.getId()), nextMember);
                    }
                }
            }
            // Result is {member list, total count}; the list holds only the requested page.
            return new Object[] {list, new Integer(totalNum)};
        } else {
            UIHandler.errorMessage(msg.getString());
        }
        return null;
    }

}
