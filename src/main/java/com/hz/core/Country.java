/*
 * Holds the client-side state of one country and the static and instance actions that read or
 * change it through server requests. Most actions follow one order: SafeLock.doSafeLockVerify,
 * then a rank check, then a UIHandler.waitForTwiceSureUI dialog where a result of 20 ends the
 * action, then an optional GameForm input. The request is then sent with MsgHandler.waitForRequest
 * and the reply is taken from MsgHandler.getReceiveMsg. Reply fields must be read in the exact
 * order the server writes them, so each parser is a fixed sequence of getInt, getByte and
 * getString calls. The parsed data goes into this or a passed Country, GameWorld.myPlayer, or a
 * refreshed UI. Per-instance state shared between actions includes the bit flags in intValue1, the
 * buildingList rows, the command cooldown table and the mission id baseline.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Country (guild) data and the client-side actions performed on it.
 */
public class Country {
    /**
     * A negative id marks a temporary entry (isTemp). List parsers build rows with new Country(-1)
     * and then overwrite the id with the value read from the reply.
     */
    public int id;
    public Player sellPlayer;
    /**
     * Bit set behind isLoad and setLoadStatus. It holds the LOAD_* and WAR_* masks and the storage
     * flag 32, so one int records which lists have been fetched and the union role.
     */
    private int intValue1;
    /**
     * Built by fromBytes for reply type 2, with one row per entry of getComandList. Column 0 is a
     * Boolean and column 1 an Integer. Rows the server did not send stay null. Commands index a
     * row with their command number minus one.
     */
    public Object[][] commandCoolList = null;
    /**
     * The row type depends on the loader. fromBytesBuildingList stores 13-int rows (id, level,
     * then requirement columns), while doWinActionInfo stores byte[]{id, level}. Readers cast to
     * the type they expect.
     */
    public Vector buildingList = new Vector();
    public short myBookNum = 0;
    /**
     * Passed whole to GameWorld.getMoneyArrayValue for the funds check. doCountryActive shows
     * index 1 as the amount and passes index 0 to Model.getMoneyText as the money type.
     */
    public static int[] ACTIVATE_MONEY = {
            11, 200
    };
    public String name = null;
    public int kingId = -1;
    public String kingName = "";
    public byte createRace = 0;
    /**
     * Starts at 2 and becomes STATUS_NORMAL after doCountryActive. Union and war-list rows reuse
     * it for war states 2, 3 and 4, which getWarFightInfo and getWarFightInfo2 branch on.
     */
    byte status = 2;
    /**
     * Zero-based level. getScale and the displayed texts add 1, so scale 0 is shown as level 1.
     */
    public byte scale = 0;// 国家集团类型
    public int prosperity = 0;
    public int prosperityMax = 0;
    public int armyStrength = 0;// 主要信息里面的兵力
    public int populaceNum = 500;
    public int populaceMax = 0;
    public int maxPeopleNum = 0;
    public int allPeopleNum = 1;
    public int applyPeopleNum = 0;
    public int freeLand = 0;
    public short bookNum = 0;// 秘笈数
    public long lastKingLogin = System.currentTimeMillis();
    public int militaryStrength;// 主要信息里面的军力
    // 国家资源
    public int money1;
    public int money2;
    public int money3;
    public int countryID1;
    public String countryName1;
    public int countryID2;
    public String countryName2;
    public int wood;// 木材
    public int stone;// 石材
    public int iron;// 铁材
    public int numStore;
    public int costmoney;
    public int taxRate;
    public int entryTaxMoney1;// 进入所需税收
    public int entryTaxMoney3;// 进入所需税收
    public Vector taskMainType;
    public Vector unionList;
    // 联盟列表
    public Vector myUnionList;
    public long leagueid;
    public int issuePoint;
    Vector donateObj;
    Vector donateText;
    Vector resourseObj;
    Vector resourseText;
    public boolean isMyMission;
    public String unionName;
    public int unionNum;// 联法或间盟成员数
    public int usePoint;
    public short freeBuild;
    public long createTime;
    public String createwarinfo;
    // 战况
    public short warCount;// 已战斗次数
    public Vector warnInfoList;// Object[]{warnObjectID(byte),warnInfo(string)}
    public Vector warList;
    public Vector myWarList;
    public int fightID;// 敌方国家ID,-1为无
    public byte fightType;
    public String fightCountry;// 敌方国家名
    public int fightMoney1;
    public int fightMoney3;
    /**
     * Absolute deadline in milliseconds. doGetCampInfo sets it to the current time plus the offset
     * sent by the server, and getFightTime counts down to it.
     */
    public long fightTime;
    public String affiche;
    /**
     * Keyed by Integer player id. doCountryAssignMemList replaces it when the reply carries an
     * assign block, and clearLoadAssign sets it to null.
     */
    public Hashtable assignModelList; // Players to assign missions to
    public Vector missionCommonList;// Object[]{Short(missonowner),Byte(num),List{Object[]{rollID,Short(totalnum),Byte(listSize),listSize={Byte(objectID),Short(objectnum),Short(value)
    // }
    public Vector missionAppointList;
    /**
     * The value 3 makes doCountryMemberList request the application list and parse rows with the
     * simple layout.
     */
    public byte searchMemberStatus = 0;
    public byte searchRankID = 0;
    /**
     * soldierType and soldierRank are sent as filters by doGetSoldierList; soldierType also goes
     * with every soldier apply decision.
     */
    public byte soldierType = 1;
    public byte soldierRank = -1;
    public int soldierMax;
    public int soldierNum;// 士兵数
    // 士兵列表
    public Vector soldierList;
    public String warInfo;
    public boolean isAttack;
    public String countryFightTime;
    public boolean isOpenRecruit;
    public boolean onlineNotify;
    public byte coolKingChange;
    public int campLevel;// 大营等级
    public Vector storeItemList; // Items in country storage

    public boolean idefinecation;
    public String idefinecationInfo;
    /**
     * Static, so the search name is shared by every Country instance.
     */
    // Country name search condition
    public static String SEARCH_COUNTRY_NAME = "";
    /**
     * Masks for intValue1. Each is a distinct power of two, so several can be set at once. The
     * storage flag 32 and the WAR_* masks share the same field.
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
    /**
     * Values of fightType; getWarTypeText maps 0, 1 and 2 to its texts.
     */
    public static final byte WAR_TYEP_XXX = 0;
    public static final byte WAR_TYEP_MONEY = 1;
    public static final byte WAR_TYEP_BUILD = 2;
    public static final byte WAR_DECLARE_ASK_AGREE = 1;
    public static final byte WAR_DECLARE_ASK_REFUSE = 2;
    /**
     * Values of status; the constructor starts at STATUS_INACTIVE.
     */
    public static final byte STATUS_NORMAL = 1;
    public static final byte STATUS_INACTIVE = 2;
    public static final byte STATUS_INVALID = 3;
    /**
     * Load types passed to getCountryInfo. For example, getCountryBuildingInfo passes 1 and
     * doCountryCreateWarCommand passes INFO_COMMAND. fromBytes then dispatches on a type byte read
     * from the reply, which uses the same range 0 to 5.
     */
    public static final byte INFO_NORMAL = 0;
    public static final byte INFO_BUILDING = 1;
    public static final byte INFO_COMMAND = 2;
    public static final byte INFO_MISSION = 3;
    public static final byte INFO_REFRESH = 4;
    public static final byte INFO_ENTER = 5;
    /**
     * Values for soldierType sent by doGetSoldierList and doSoldierDealApply.
     */
    public static final byte SOLDIER_TYPE_WAR_MENBER = 1;
    public static final byte SOLDIER_TYPE_APPLY = 2;
    public static final byte SOLDIER_TYPE_HPLT_APPLY = 3;
    public static final int SET_STORAGE_SYSTEM = 32;
    /**
     * Filled once per load flag by doGetBuildList and read by index through getWarBuild, which
     * returns null when the index is outside the array.
     */
    public WarBuild[] buildList;

    public static final int MAX_TAX_RATE = 100;
    /**
     * Column offsets into the 13-int rows of buildingList. getBuildingInfo and
     * updateBuildingUpgadeCost read columns 2 to 9 as resource, land, level and prosperity
     * requirements.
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
    /**
     * Union states. getUnionStatusText names 0 to 3, and doGetMyUnion sets status 4 on pending
     * applicants.
     */
    public static final byte UNION_STATUS_NORMAL = 0;
    public static final byte UNION_STATUS_PROTECT = 1;
    public static final byte UNION_STATUS_WAR = 2;
    public static final byte UNION_STATUS_TEST = 3;
    public static final byte UNION_STATUS_APPLY = 4;
    public byte searchBuildingID;
    public byte searchBuildingLevel;
    public Vector memberList;    // Member list
    public Vector countryList;   // Country list
    public Vector missionPublicList;
    public Vector idPublicList;
    public int helpMax;
    public int helpNum;// 援兵数
    public static final byte COUNTRY_MISSION_LEVEL_ALL = 0;
    public static final byte COUNTRY_MISSION_LEVEL_LOW = 1;
    public static final byte COUNTRY_MISSION_LEVEL_MID = 2;
    public static final byte COUNTRY_MISSION_LEVEL_HIGH = 3;
    public Vector topCountryList;
    public byte warWinRate;// 胜率
    public Vector topCountryPlayerList;
    public Vector topWarPlayerList;

    /**
     * These sit above every LOAD_* mask, so war and union flags never collide with the list flags
     * in intValue1.
     */
    public static final int WAR_LOAD_BUILD_LIST = 0x100000;
    public static final int WAR_LOAD_SOLDIER_LIST = 0x200000;
    public static final int WAR_IS_APPLY_UNION = 0x400000;
    public static final int WAR_IS_UNION_OWNER = 0x800000;

    /**
     * Repeats the field defaults and creates empty vectors, so member, mission and donate lists
     * are never null after construction. storeItemList and soldierList are not created here; they
     * appear only after doCountryStorageList and doGetSoldierList.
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
        // getIdPublicList and isSameIdPublicList iterate missionPublicList, so it must stay
        // non-null; doCountryMissionList replaces it before requesting.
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

    /**
     * Asks to join the union of targetCountry. The league id is narrowed to int for the request.
     * Only an alert follows success; no reply fields are read.
     */
    public static void doAddUnion(Country targetCountry, Country myCountry) {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        if (targetCountry == null || myCountry == null) {
            return;
        }
        myCountry.getScale();
        String text = Utilities.manageString("Yêu cầu quốc gia cấp /cFFFF005 trở lên/p\n tiêu hao /cFFFF00Chỉ Lệnh Thư/p\nTiêu hao /cFFFF00%U/p\nTiêu hao /cFFFF00%U/p\n mi đồng ý yêu cầu vào thế lực không?", new String[] {"KNB" + 100, "Bạc" + 500000});
        // Any dialog result other than 20 goes on to the request.
        if (UIHandler.waitForTwiceSureUI(GameText.getText(57), text, 3) != 20) {
            if (MsgHandler.waitForRequest(MsgHandler.createWarUnionApply((int) targetCountry.leagueid))) {
                UIHandler.alertMessage("Xin vào thế lực thành công, hãy đợi đối phương xử lý!");
            }
        }
    }

    /**
     * Sends the building position, then applies the upgrade locally once a reply exists. The cost
     * is deducted and the level raised before the reply is parsed further. A boolean then says
     * whether next-level data follows, and it is read into nextWarBuild.
     */
    public static void doBuildUpdateLevel(Country myCountry, WarBuild myCurBuild, UIHandler uiHandler) {
        if (myCountry == null || myCurBuild == null) {
            return;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarBuildLevel(myCurBuild.buildPos))) {
            return;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg != null) {
            // The deduction runs before doUpdateLevel. That way it still uses the current building
            // values rather than those of the raised level.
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

    /**
     * Fetches one page of countries that can be targeted by the forced war command. Returns {list,
     * Integer total} or null. A negative total means an error string follows instead of rows.
     */
    public static Object[] doCommandCreateWarDeclareList(Country country, int page, int type) {
        if (country == null || !MsgHandler.waitForRequest(MsgHandler.createCommandCreateWarDeclareList(country.searchBuildingID, (short) page, type))) {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null) {
            return null;
        }
        // Reply layout: total, then three values shared by all rows (army cost, book cost, money
        // cost), then the row count. Each row holds an id, a name and one byte. The createwarinfo
        // text comes after the rows.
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
                // The per-row byte means a building level when a building filter is active
                // (searchBuildingID > 0), and country scale otherwise. getStatusLevel reads back
                // whichever was stored.
                if (country.searchBuildingID > 0) {
                    nextCountry.searchBuildingLevel = msg.getByte();
                } else {
                    nextCountry.scale = msg.getByte();
                }
                // The shared costs are copied into every row, so doCommandCreateWarDeclare can
                // show them from the chosen row alone.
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

    /**
     * Activates the player's country after a dialog showing the cost from ACTIVATE_MONEY. Returns
     * true only when the funds check passes, the request succeeds and a reply arrives.
     */
    public static boolean doCountryActive(int kingType, Country myCountry) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (UIHandler.waitForTwiceSureUI("Kích hoạt quốc gia ", Utilities.manageString("Sau khi kích hoạt, quốc gia mới có thể chiêu mộ nhiều đồng đội, và xuất hiện trong danh sách quốc gia.\nKích hoạt cần: %U", new StringBuilder(String.valueOf(ACTIVATE_MONEY[1])).append(Model.getMoneyText(ACTIVATE_MONEY[0])).toString()), 6) != 20) {
            // getMoneyArrayValue turns the pair into three amounts for checkEnoughMoney; the
            // request is not sent when they are not covered.
            int[] needMoney = GameWorld.getMoneyArrayValue(ACTIVATE_MONEY);
            if (Model.checkEnoughMoney(needMoney[0], needMoney[1], needMoney[2]) && MsgHandler.waitForRequest(MsgHandler.createCountryActiveMsg(kingType))) {
                Message msg = MsgHandler.getReceiveMsg();
                if (msg != null) {
                    if (myCountry != null) {
                        myCountry.status = STATUS_NORMAL;
                    }
                    // The reply carries one money type byte and the new balance, which replace the
                    // player's amount of that type.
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

    /**
     * Builds the appoint/dismiss menu for a member. The member is attached to the menu's UIObject
     * so the three-argument overload can act on the chosen value.
     */
    public static void doCountryAdjustJob(UIHandler myUIHandler, Model member) {
        if (!SafeLock.doSafeLockVerify() || member == null) {
            return;
        }
        Vector contentList = new Vector();
        Vector valueList = new Vector();
        // The ranks offered start one below the player's own rank and end at 4. For example, a
        // player of rank 2 is offered ranks 3 and 4, and a player of rank 4 or above gets an empty
        // list and the alert.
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
        // The last entry carries value -1; appointment entries carry the rank itself, and
        // dismissal carries 100.
        Tool.addChoiceMenu(contentList, GameText.getText(4), valueList, -1);
        String[] contentStr = Tool.getStringArrayByVector(contentList);
        UIHandler menuHandler = UIHandler.createChoiceMenu(contentStr, valueList, -1, UIAction.getUIActionInstance(), (short) 23, myUIHandler);
        UIObject uiObj = UIObject.getUIObj(menuHandler);
        uiObj.setModel(member);
    }

    /**
     * Sends the chosen rank, or -1 when the menu value was 100. The member's rank is then set to
     * the byte the server returns rather than to the requested value.
     */
    public static void doCountryAdjustJob(UIHandler myUIHandler, Model member, int rankValue) {
        if (member != null) {
            String s = Utilities.manageString("Mi đồng ý bổ nhiệm %U làm %U không?", new String[] {member.getName(), Define.getRankString((byte) rankValue)});
            int newRankValue = rankValue;
            // 100 stands for dismissal
            if (rankValue == 100) {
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

    /**
     * Settles all pending applications at once by sending member id -1. myCountry must be
     * non-null, because isDealApply is called on it. The page data is reloaded afterwards.
     */
    public static boolean doCountryApplyAllDeal(UIHandler uiHandler, Country myCountry, boolean agree) {
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (!myCountry.isDealApply(GameWorld.myPlayer)) {
            UIHandler.alertMessage("Chỉ có Tướng quân hoặc trên tướng quân mới có thể xử lý tính năng yêu cầu ");
            return false;
        }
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

    /**
     * Settles one application. Tab bit 64 marks a member already handled, so repeat taps are
     * ignored.
     */
    public static boolean doCountryApplyDeal(UIHandler uiHandler, Country myCountry, ListPlayer member, boolean agree) {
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
        String str = GameText.getText(66);
        if (agree) {
            str = "Đồng ý";
        }
        UIHandler.alertMessage("Xử lý yêu cầu", Utilities.manageString("Mi đã thành công %U yêu cầu của người chơi %U!", new String[] {str, member.getName()}));
        // 0x40 is the same bit 64 tested at the start, so this row can no longer be acted on.
        member.setTabStatus(true, 0x40);
        uiHandler.notifyLayerAction(50);
        return true;
    }

    /**
     * Loads one page of members who can receive missions. Returns {list, Integer total} or null.
     */
    public static Object[] doCountryAssignMemList(int countryId, int rankId, int page, Country myCountry) {
        if (myCountry == null) {
            return null;
        }
        boolean isFirst = false;
        // Only the first call of a session sends isFirst = true. The flag stays set even when the
        // request fails, until clearLoadAssign resets it.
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
            // Reply after the total: a short count of member rows, then a boolean saying whether
            // the current assignee block follows.
            int len = msg.getShort();
            Vector list = new Vector();
            for (int i = 0; i < len; i++) {
                ListPlayer nextMember = ListPlayer.fromBytesToCountryAssingMem(msg);
                list.addElement(nextMember);
            }
            // When present, the assignee block fully replaces assignModelList, keyed by member id.
            // Null rows from the parser are skipped.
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
            return new Object[] {list, new Integer(totalNum)};
        } else {
            UIHandler.errorMessage(msg.getString());
        }
        return null;
    }


    /**
     * Operation for assigning missions to other players.
     */
    public static boolean doCountryAssignMission(int missionID, Country country) {
        boolean bool = false;
        if (country == null) {
            return bool;
        }
        // Only players of the same country with rank 1 to 4 may assign. When assignModelList is
        // null, the method returns false without any alert.
        if (country.isAssignMission(GameWorld.myPlayer)) {
            // Sends the ids of every assignee currently held; keys are ignored and the ids are
            // taken from the models themselves.
            if (country.assignModelList != null) {
                Vector vecterAssignUserIDList = new Vector();
                Enumeration enums = country.assignModelList.keys();
                while (enums.hasMoreElements()) {
                    Integer key = (Integer) enums.nextElement();
                    Model model = (Model) country.assignModelList.get(key);
                    if (model != null) {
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
        // Hands over the throne to a member only after both the dialog and a typed confirmation
        // from doSureCountryBecomeKing.
        if (SafeLock.doSafeLockVerify() && model != null) {
            // Confirm dialog
            int reslut = UIHandler.waitForTwiceSureUI("Qu\u1ed1c v\u01b0\u01a1ng nh\u01b0\u1eddng ng\u00f4i", Utilities.manageString("Mi \u0111\u1ed3ng \u00fd nh\u01b0\u1eddng v\u1ecb tr\u00ed cho %U kh\u00f4ng?", model.getName()), 6);
            if (reslut != 20) {
                if (doSureCountryBecomeKing()) {
                    if (MsgHandler.waitForRequest(MsgHandler.createCountryBecomeKingMessage(model.getId()))) {
                        Message m = MsgHandler.getReceiveMsg();
                        if (m != null) {
                            // The target becomes rank 1 locally. The player's own new rank is not
                            // guessed but read from the reply.
                            model.setCountryRank((byte) 1);
                            Player player = GameWorld.myPlayer;
                            byte rank = m.getByte();
                            if (player != null) {
                                player.setCountryRank(rank);
                            }
                            // The second reply byte is stored as coolKingChange on the country
                            // held by the caller's UIObject, together with the new king name.
                            byte changNum = m.getByte();
                            if (ui != null) {
                                UIObject uio = ui.getUIObject();
                                if (uio != null) {
                                    Country country = uio.getCountry();
                                    if (country != null) {
                                        country.coolKingChange = changNum;
                                        country.kingName = model.getName();
                                    }
                                    // Clearing the page-load flag makes the page fetch its data
                                    // again on the next refresh.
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
        // Kicks a member. Returns true only when the reply arrives. A member already marked with
        // tab bit 64 is skipped without a dialog.
        boolean bool = false;
        if (!SafeLock.doSafeLockVerify()) {
            return bool;
        }
        if (model == null) {
            return bool;
        }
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
                                // The page total drops by one so the paging footer matches the
                                // removed row.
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
        // Donates money or materials. donate[0] is the type (1, 2, 3, 4 or 5) and donate[1] the
        // amount. Local holdings are checked first; the server reply then settles the bag, the
        // honor and the two money types.
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return false;
        }
        if (donate == null || donate.length != 2) {
            return false;
        }

        // Types 1 and 2 compare with the player's money of kind 13 and 11. Types 3, 4 and 5
        // compare with the bag counts of items 1000, 1001 and 1002.
        int type = donate[0];
        int surePutInMoney = donate[1];
        int reduceMoney = 0;
        String temp;

        switch (type) {
        case 1: // Silver
            // A negative remainder aborts the donation with the shortfall shown in red. For
            // example, holding 300 and donating 500 gives -200, and 200 is shown.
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

        // The request carries only type and amount; the bag changes listed in the reply are
        // applied afterwards.
        if (!MsgHandler.waitForRequest(MsgHandler.createCountryPeopleDonate(type, surePutInMoney))) {
            return false;
        }

        Message m = MsgHandler.getReceiveMsg();
        Item item;
        int itemID = 0;
        byte putNum = 0;
        short pos = 0;
        if (m != null) {
            // Reply layout: a count byte, then per entry a bag position short, a count byte and an
            // item id int. Each entry removes that count from that position.
            byte temNum = m.getByte();
            for (int i = 0; i < temNum; i++) {
                pos = m.getShort();
                putNum = m.getByte();
                itemID = m.getInt();

                item = bag.getItem(pos);
                if (item != null) {
                    itemID = item.id;
                }

                bag.removeBagItemByPos(pos, putNum);
            }

            // After the item entries come the new honor, then the balances for money kinds 11 and
            // 13, in that order.
            int honor = m.getInt();
            player.countryHonor = honor;

            // Update money1
            player.setMoneyByType(11, m.getInt());
            // Update money3
            player.setMoneyByType(13, m.getInt());

            // Local country totals grow by the amount donated. Only money3 is kept from wrapping.
            if (country != null) {
                switch (type) {
                case 1:
                    // If adding overflows int, money3 is held at Integer.MAX_VALUE. For example,
                    // 2147483640 plus 20 wraps negative and is replaced by the maximum. Any other
                    // negative result is raised to 0.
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
        // Loads one page of members, or of applications when searchMemberStatus is 3. Returns
        // {memberList, Integer pageCount} or null when no reply arrives.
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
                // The application list uses the simple row layout, so the apple flag is passed as
                // isSimple.
                country.memberList = Country.fromBytesMemberList(m, apple);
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
        // Loads one page of countries filtered by searchBuildingID and the shared
        // SEARCH_COUNTRY_NAME. Returns {countryList, Integer pageCount} or null.
        Object[] obs = null;
        if (country == null) {
            return obs;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCountryListMsg(country.searchBuildingID, (short) pageNO, reqPageType, SEARCH_COUNTRY_NAME))) {
            Message m = MsgHandler.getReceiveMsg();
            if (m != null) {
                m.reset();
                // Reply layout: page count, short row count, then per row an id, a name, two entry
                // taxes, one byte and a boolean. The idefinecationInfo text follows the rows.
                int pageCount = m.getInt();
                short countryCount = m.getShort();
                Vector vec = new Vector();
                for (int i = 0; i < countryCount; i++) {
                    Country kc = new Country(-1);
                    kc.id = m.getInt();
                    kc.name = m.getString();
                    kc.entryTaxMoney1 = m.getInt();
                    kc.entryTaxMoney3 = m.getInt();
                    // As in the war lists, the byte is scale without a building filter and the
                    // building level with one.
                    if (country.searchBuildingID <= 0) {
                        kc.scale = m.getByte();
                    } else {
                        kc.searchBuildingLevel = m.getByte();
                    }
                    kc.idefinecation = m.getBoolean();
                    vec.addElement(kc);
                }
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
        // Moves an item from the bag into the country store. A form first asks for the amount and
        // returns it with the honor value.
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
        // The form reply holds the accepted count, then the honor value, in that order.
        Message m2 = (Message) GameForm.waitForGameForm(GameForm.createCountryStorePut(surePut.quantity));
        if (m2 != null) {
            // Number of items placed
            int thePutNum = m2.getInt();
            // Honor value for the items
            int honor = m2.getInt();

            // A count larger than the stack is rejected before any request is sent.
            if (thePutNum > surePut.quantity) {
                UIHandler.alertMessage("S\u1ed1 l\u01b0\u1ee3ng nh\u1eadp l\u1edbn h\u01a1n s\u1ed1 l\u01b0\u01a1ng v\u1eadt ph\u1ea9m!");
                return false;
            }

            // The reply carries the new store uid and an optional name. The bag slot is reduced by
            // the count that was put.
            if (MsgHandler.waitForRequest(MsgHandler.createCountryStoragePut(surePut.slotPos, thePutNum, surePut.id, honor))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    long uid = m.getLong();
                    // Item name given by the server, if any
                    String uidMsg = m.getString();
                    // Update local data
                    player.bag.removeBagItemByPos(surePut.slotPos, thePutNum);
                    // The store entry copies the item's data but takes its own quantity, uid and
                    // honor. storeItemList must already exist from doCountryStorageList.
                    ShopItem newItem = new ShopItem();
                    surePut.setItemDataTo(newItem);
                    newItem.status = surePut.status;
                    newItem.quantity = (short) (thePutNum);
                    newItem.uid = uid;
                    newItem.honor = honor;
                    if (!Tool.isNullText(uidMsg)) {
                        newItem.name = uidMsg;
                    }
                    // The honor text is appended after any server-supplied name, so it always ends
                    // the name.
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
        // Deletes a store entry by uid. Only ShopItem entries carry a uid, so other items are
        // refused.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        if (country == null || it == null) {
            return false;
        }
        if (!(it instanceof ShopItem)) {
            return false;
        }

        if (MsgHandler.waitForRequest(MsgHandler.createCountryStorageDel(((ShopItem) it).uid))) {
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
        // Claims VIP rewards with message 15074. A negative result byte means an error string
        // follows.
        Player player = GameWorld.myPlayer;
        if (player != null) {
            if (MsgHandler.waitForRequest(new Message(15074))) {
                Message m = MsgHandler.getReceiveMsg();
                if (m != null) {
                    // On success three ints follow, added to money1, money2 and money3. Each is
                    // added and listed in the alert only when positive.
                    byte result = m.getByte();
                    if (result < 0) {
                        String temp = m.getString();
                        UIHandler.alertMessage(temp);
                        return;
                    }
                    StringBuffer buf = new StringBuffer();
                    int temp1 = m.getInt();
                    int temp2 = m.getInt();
                    int temp3 = m.getInt();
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
                    // processAddItemMsg reads the rest of the reply and returns the item text
                    // appended to the alert.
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
        // Exchanges resources. The array must have exactly five entries, but only to[0], the
        // exchange type, is sent, using book message kind 3.
        boolean bool = false;
        if (to == null) {
            return bool;
        }
        if (to.length != 5) {
            return bool;
        }

        int chageType = to[0];
        bool = false;
        if (MsgHandler.waitForRequest(MsgHandler.createCountryBookMsg((byte) 3, chageType))) {
            Message m = MsgHandler.getReceiveMsg();
            bool = false;
            if (m != null) {
                // The leading boolean says whether a full resource block follows for
                // fromBytesReflash.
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
        // country must be non-null. Only ranks 1 and 2 of the same country may publish.
        boolean result = false;
        boolean invaild = country.isPublishMission(GameWorld.myPlayer);
        if (!invaild) {
            UIHandler.alertMessage("Mi kh\u00f4ng c\u00f3 quy\u1ec1n th\u00f4ng b\u00e1o nhi\u1ec7m v\u1ee5");
            return result;
        }
        // The ids of missions with status bit 1 are sent. After success they become the saved
        // baseline that isSameIdPublicList compares against.
        Vector vecUserID = country.getIdPublicList();
        // Load flag IS_OPERATE_MISSION is set before the request is sent, whatever the outcome.
        country.setLoadStatus(true, IS_OPERATE_MISSION);
        if (MsgHandler.waitForRequest(MsgHandler.createCountryPublishMission(missionId, vecUserID))) {
            country.saveIdPublicList();
            UIHandler.alertMessage("Thao t\u00e1c nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng");
            result = true;
        }
        return result;
    }

    public static int doCreateCountry(String name)
    {
        // Returns the new country id, or -1 when the lock, request, reply or player is missing.
        int id = -1;
        if (!SafeLock.doSafeLockVerify())
        {
            return -1;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCountryCreateMsg(name)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return -1;
            }
            Player myHero = GameWorld.myPlayer;
            if (myHero == null)
            {
                return -1;
            }
            // Reply layout: id int, money type short, balance int. The player joins the new
            // country as rank 1 under the name typed.
            id = msg.getInt();
            short moneyType = msg.getShort();
            int money = msg.getInt();
            myHero.setCountryId(id);
            myHero.setCountryName(name);
            myHero.setCountryRank((byte) 1);
            myHero.setMoneyByType(moneyType, money);
        }
        return id;
    }

    public static void doCreateUnion(Country country, UIHandler uiHandler)
    {
        // Creates a union named through a form; an empty name stops before any request.
        if (!SafeLock.doSafeLockVerify())
            return;
        if (country == null)
            return;
        // 联法名字
        String unionName = null;
        Message order = GameForm.waitForGameForm(GameForm.createUnionCreate());
        if (order == null)
        {
            return;
        }
        unionName = order.getString();
        if (Tool.isNullText(unionName))
            return;
        
        if (MsgHandler.waitForRequest(MsgHandler.createWarUnionCreate(unionName)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                // The reply carries the league id. myUnionList is rebuilt with one entry for the
                // player's own country, flagged as union owner so getUnionOwer finds it.
                country.leagueid = msg.getInt();
                country.unionName = unionName;
                country.myUnionList = new Vector();
                
                Player myHero = GameWorld.myPlayer;
                if (myHero != null)
                {
                    Country newCountry = new Country(myHero.getCountryId());
                    newCountry.name = myHero.getCountryName();
                    newCountry.scale = country.scale;
                    newCountry.setLoadStatus(true, WAR_IS_UNION_OWNER);
                    country.myUnionList.addElement(newCountry);
                }
                
                if (uiHandler != null)
                {
                    uiHandler.notifyLayerAction(134);
                }
                UIHandler.alertMessage("Tạo thế lực thành công!");
            }
        }
    }

    public static boolean doCountryStoreGet(Country country, Item item)
    {
        // Takes an item out of the country store in exchange for honor.
        if (!SafeLock.doSafeLockVerify())
        {
            return false;
        }
        if (country == null || item == null)
        {
            return false;
        }
        if (!(item instanceof ShopItem))
            return false;
        Player hero = GameWorld.myPlayer;
        if (hero == null)
        {
            return false;
        }
        
        ShopItem temp = (ShopItem) item;
        // The dialog shows both required and owned honor. The shortfall check comes only after
        // confirmation, so the user sees the numbers even when they cannot afford the item.
        int healthDemand = temp.honor;
        int honor = hero.countryHonor;
        String strInfo = "Độ cống hiến vật phẩm này cần là %U\nĐộ cống hiến hiện ta mi có là %U\n,"
                + " có tiếp tục đổi không? ";
        strInfo = Utilities.manageString(
                strInfo,
                new String[] { healthDemand + "", honor
                        + "" });
        int returnvalue = UIHandler.waitForTwiceSureUI("Vật phẩm đổi",
                strInfo, 3);
        if (returnvalue == 20)
        {
            return false;
        }
        // For example, an item needing 500 honor with 300 owned shows the alert and sends nothing.
        if (honor < healthDemand)
        {
            UIHandler.alertMessage(Utilities.manageString(
                    "Độ Cống Hiến không đủ, cần %U độ Cống Hiến!",
                    healthDemand + ""));
            return false;
        }
        // The storage flag 32, set by doCountryStorageList, decides the request kind. Entries of
        // that store are not removed locally after a take.
        boolean isSystem = country.isSystemStore();
        if (MsgHandler.waitForRequest(MsgHandler.createCountryStorageGet(
                isSystem, temp.uid)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return false;
            }
            if (!isSystem)
            {
                country.removeStoreItem(item);
            }
            return true;
        }
        return false;
    }

    public static boolean doEnterCountry(Country country, UIHandler uiHandler)
    {
        // Jumps into a country, paying entry tax for everyone who needs it. Returns true only when
        // the server reports the jump done.
        if (country == null)
            return false;
        
        // The count of payers decides whether a tax dialog is shown at all. Members of the target
        // country pay nothing, so 0 payers skip the dialog.
        int payingMembers = Country.doGetNeedPayMemberNum(country);
        if (payingMembers > 0
                && (country.entryTaxMoney1 > 0 || country.entryTaxMoney3 > 0))
        {
            // 其他国家
            if (!SafeLock.doSafeLockVerify())
                return false;
            
            String text = "";
            // A lone payer who is not in a team gets the personal text; otherwise the team text is
            // used.
            if (payingMembers == 1 && !GameWorld.myPlayer.isInTeam())
            {
                text += "Vào quốc gia này cần nộp phí\n";
            }
            else
            {
                // 军队
                text += "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
            }
            
            // The shown totals are tax times payers. For example, a tax of 10 with 3 payers shows
            // 30.
            text = text
                    + PowerString.makeColorString(country.entryTaxMoney1 > 0 ? "KNB"
                            + (country.entryTaxMoney1 * payingMembers)
                            + "\n" : "", 16776960);
            
            text = text
                    + PowerString.makeColorString(country.entryTaxMoney3 > 0 ? "Bạc"
                            + (country.entryTaxMoney3 * payingMembers)
                            + "\n" : "",
                            12867346);
            
            int return2 = UIHandler.waitForTwiceSureUI(
                    "Phí vào",
                    Utilities
                            .manageString(
                                    "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p",
                                    text), 3);
            if (return2 == 20)
            {
                return false;
            }
        }
        // The jump request carries the tax values the client shows, so the server can report a
        // mismatch.
        if (MsgHandler.waitForRequest(MsgHandler
                .createJumpCountryMessage(country.id, 64,
                        country.entryTaxMoney1, country.entryTaxMoney3), 90, 180))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return false;
            }
            // The flag byte picks the outcome. A negative flag is an error string. Flag 1 means
            // the tax changed: the new values are stored and shown, and false is returned so the
            // user confirms again. Any other flag completes the jump.
            byte flag = msg.getByte();
            if (flag < 0)
            {
                UIHandler.errorMessage(msg.getString());
                return false;
            }
            else if (flag == 1)
            {
                country.entryTaxMoney1 = msg.getInt();
                country.entryTaxMoney3 = msg.getInt();
                String content = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!";
                String text = Model.getMoneyText(11)
                        + country.entryTaxMoney1 + ","
                        + Model.getMoneyText(13)
                        + country.entryTaxMoney3;
                content = Utilities.manageString(content, text);
                UIHandler.alertMessage(content);
                if (uiHandler != null)
                {
                    uiHandler.notifyLayerAction(118);
                }
            }
            else
            {
                // 数据初始化数据
                Player hero = GameWorld.myPlayer;
                // On success the player's money1 and money3 are replaced. processDataBlockFlagMsg
                // consumes the rest of the reply.
                hero.money1 = msg.getInt();
                hero.money3 = msg.getInt();
                MsgHandler.processDataBlockFlagMsg(msg);
                return true;
            }
        }
        return false;
    }

    public static void doDealApplyUnion(Country selfCountry,
            Country actCountry, boolean isSure, UIHandler uiHandler)
    {
        // Accepts or refuses another country's union application and updates myUnionList to match.
        if (!SafeLock.doSafeLockVerify())
        {
            return;
        }
        if (actCountry == null)
        {
            return;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarUnionDealApply(
                actCountry.id, isSure)))
        {
            return;
        }
        // Accepting clears the applicant flag so the row shows as a member. Refusing removes the
        // row from selfCountry.myUnionList.
        if (isSure)
        {
            actCountry.setLoadStatus(false, WAR_IS_APPLY_UNION);
        }
        else
        {
            if (selfCountry != null && selfCountry.myUnionList != null)
            {
                selfCountry.myUnionList.removeElement(actCountry);
            }
        }
        if (uiHandler != null)
        {
            uiHandler.notifyLayerAction(134);
        }
        
        String opeStr = "Đồng ý";
        String text = GameText.getText(66);
        if (isSure)
        {
            text = opeStr;
        }
        UIHandler.alertMessage(Utilities.manageString("Thành công yêu cầu %U!",
                text));
    }

    public static Object[] doGetSoldierList(Country country, int from,
            int maxNum)
    {
        // Loads one page of soldiers filtered by soldierType and soldierRank. Returns
        // {soldierList, Integer total} or null.
        if (country == null)
        {
            return null;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createSoldierList(
                country.soldierType, country.soldierRank, from, maxNum)))
            return null;
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        // Reply layout: short total, byte row count. Each row starts with an ignored byte, then
        // id, name, level, job, sex, rank and country name.
        short totalSoldierNum = msg.getShort();
        // 数组人数
        byte num = msg.getByte();
        country.soldierList = new Vector();
        ListPlayer listPlayer = null;
        for (int i = 0; i < num; i++)
        {
            listPlayer = new ListPlayer();
            // 跳过一个字节
            msg.getByte();
            listPlayer.setId(msg.getInt());
            listPlayer.setName(msg.getString());
            listPlayer.setLevel(msg.getByte());
            listPlayer.setJob(msg.getByte());
            listPlayer.setSex(msg.getByte());
            listPlayer.setCountryRank(msg.getByte());// 国家身份
            listPlayer.setCountryName(msg.getString());// 国家名字
            
            // An online soldier gets status bit 1; an offline one has an int time instead. Both
            // branches must read exactly what the server wrote.
            if (msg.getBoolean())
            {
                listPlayer.setStatusBit(1);
            }
            else
            {
                listPlayer.times = msg.getInt();
            }
            country.soldierList.addElement(listPlayer);
        }
        return new Object[] { country.soldierList, new Integer(totalSoldierNum) };
    }

    public static Object[] doGetUnionList(Country country, int from, int maxNum)
    {
        // Loads one page of unions and their members, replacing unionList. Returns {unionList,
        // Integer total} or null.
        if (country == null)
        {
            return null;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarUnionList(from,
                maxNum)))
            return null;
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        // A negative total is followed by an error string and no rows.
        int totalNum = msg.getInt();
        if (totalNum < 0)
        {
            UIHandler.errorMessage(msg.getString());
            return null;
        }
        // The caller's own scale arrives before the rows, so it is refreshed even when the page is
        // empty.
        country.scale = msg.getByte();
        byte num = msg.getByte();
        country.unionList = new Vector();
        while (num > 0)
        {
            num--;
            Country newCountry = new Country(-1);
            /************************* 联盟或间盟 *************************/
            newCountry.leagueid = msg.getInt();
            newCountry.name = msg.getString();
            newCountry.myUnionList = new Vector();
            
            /************************* 联盟成员开始 *************************/
            byte memberNum = msg.getByte();
            Country member = null;
            while (memberNum > 0)
            {
                memberNum--;
                member = new Country(msg.getInt());
                member.name = msg.getString();
                member.scale = msg.getByte();
                newCountry.myUnionList.addElement(member);
            }
            /************************* 联盟成员结束 *************************/
            country.unionList.addElement(newCountry);
        }
        return new Object[] { country.unionList, new Integer(totalNum) };
    }

    public static int doGetNeedPayMemberNum(Country 要去的国家)
    {
        // Counts the people who must pay entry tax to reach the target: the player when not a
        // citizen, plus each team member who is not a citizen.
        if (要去的国家 == null)
            return 0;
        int needPayTeam = 0;
        
        Player hero = GameWorld.myPlayer;
        if (hero == null)
            return 0;
        
        // For example, with the player outside and members [player, A outside, B citizen], the
        // count is 1 for the player plus 1 for A, which gives 2.
        if (!要去的国家.isMyCountry(hero))
        {
            needPayTeam = needPayTeam + 1;
        }
        
        Vector members = hero.getMembers();
        if (members != null && members.size() > 0)
        {
            int mems = members.size();
            Model target = null;
            for (int i = mems - 1; i >= 0; i--)
            {
                target = (Model) members.elementAt(i);
                if (target == null)
                    continue;
                // Members of type 5 are skipped; every other type is tested against the target
                // country.
                switch (target.getType())
                {
                case 5:// 自己不计算
                    continue;
                default:
                    if (!要去的国家.isMyCountry(target))
                    {
                        needPayTeam += 1;
                    }
                }
            }
        }
        return needPayTeam;
    }

    public static Country doGetCampInfo()
    {
        // Fetches the player's camp summary into a new Country. Returns null when the request or
        // reply fails.
        if (!MsgHandler.waitForRequest(MsgHandler.createCampInfo()))
        {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        int countryID = msg.getInt();
        Country country = new Country(countryID);
        /************************* 主要信息 *************************/
        country.name = msg.getString();
        country.kingId = msg.getInt();
        country.kingName = msg.getString();
        country.campLevel = msg.getByte();
        
        /************************* 联法 *************************/
        country.leagueid = msg.getLong();
        // Union name and size are present only when the league id is positive; otherwise the reply
        // moves straight to the strength fields.
        if (country.leagueid > 0)
        {
            country.unionName = msg.getString();
            country.unionNum = msg.getByte();
        }
        
        /************************* 国家信息 *************************/
        country.armyStrength = msg.getInt();
        country.militaryStrength = msg.getInt();
        country.soldierNum = msg.getShort();
        country.soldierMax = msg.getShort();
        country.helpNum = msg.getShort();
        country.helpMax = msg.getShort();
        country.warCount = msg.getShort();
        country.warWinRate = msg.getByte();
        
        /************************* 申请战况 *************************/
        country.fightID = msg.getInt();
        // Enemy name, time and stakes follow only when fightID is not -1.
        if (country.fightID != -1)
        {
            country.fightCountry = msg.getString();
            // The server sends the remaining time, which is turned into an absolute deadline here
            // so getFightTime can count down without further requests.
            country.fightTime = System.currentTimeMillis() + msg.getLong();
            country.fightMoney1 = msg.getInt();
            country.fightMoney3 = msg.getInt();
        }
        country.money1 = msg.getInt();
        country.money2 = msg.getInt();
        country.money3 = msg.getInt();
        country.wood = msg.getInt();
        country.stone = msg.getInt();
        country.iron = msg.getInt();
        country.bookNum = msg.getShort();
        return country;
    }

    // 联盟信息
    public static void doGetMyUnion(Country country)
    {
        // Loads the player's union into myUnionList: first the members, then the pending
        // applicants.
        if (country == null)
        {
            return;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createWarUnionMy()))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return;
            }
            // A scale of -1 signals an error string instead of data. Without a union, the method
            // returns after the boolean and myUnionList is left unchanged.
            country.scale = msg.getByte();
            if (country.scale == -1)
            {
                UIHandler.errorMessage(msg.getString());
                return;
            }
            
            boolean isUnion = msg.getBoolean();
            if (!isUnion)
            {
                return;
            }
            country.leagueid = msg.getInt();
            country.unionName = msg.getString();
            country.myUnionList = new Vector();
            // Each member row holds an id, a name, a scale and a status byte, plus war details for
            // status 2 or 3.
            byte num = msg.getByte();// 联法 和 间盟
            Country newCountry = null;
            int i = 0;
            while (i < num)
            {
                newCountry = new Country(msg.getInt());
                newCountry.name = msg.getString();
                newCountry.scale = msg.getByte();
                // The first member row is the owner: 8388608 equals WAR_IS_UNION_OWNER (0x800000).
                switch (i)
                {
                case 0:
                    newCountry.setLoadStatus(true,
                            8388608);
                    break;
                }
                // The status byte is stored first and then decides whether seven war fields
                // follow.
                switch (newCountry.status = msg.getByte())
                {
                case 2:
                case 3:
                    newCountry.fightCountry = msg.getString();
                    newCountry.fightID = msg.getInt();
                    newCountry.countryFightTime = msg.getString();
                    newCountry.isAttack = msg.getBoolean();
                    newCountry.fightMoney1 = msg.getInt();
                    newCountry.fightMoney3 = msg.getInt();
                    newCountry.fightType = msg.getByte();
                    break;
                }
                country.myUnionList.addElement(newCountry);
                i++;
            }
            // The second count lists applicants. Each gets status 4 and the 4194304 flag, which
            // equals WAR_IS_APPLY_UNION (0x400000).
            num = msg.getByte();
            for (i = 0; i < num; i++)
            {
                newCountry = new Country(msg.getInt());
                newCountry.name = msg.getString();
                newCountry.scale = msg.getByte();
                newCountry.status = 4;
                newCountry.setLoadStatus(true,
                        4194304);
                country.myUnionList.addElement(newCountry);
            }
        }
    }

    public static void doGetBuildList(Country army)
    {
        // The WAR_LOAD_BUILD_LIST bit is set before the request. A failed request therefore leaves no list and
        // is not retried until the bit is cleared.
        if (army != null && !army.isLoad(WAR_LOAD_BUILD_LIST))
        {
            army.setLoadStatus(true, WAR_LOAD_BUILD_LIST);
            if (!MsgHandler.waitForRequest(MsgHandler.createWarBuildList()))
            {
                return;
            }
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return;
            }
            // Each WarBuild row is followed by a boolean saying whether its next-level data is
            // also sent.
            byte num = msg.getByte();
            army.buildList = new WarBuild[num];
            for (int i = 0; i < num; i++)
            {
                army.buildList[i] = WarBuild.formBytesToList(msg, false);
                boolean star = msg.getBoolean();
                if (star)
                {
                    army.buildList[i].nextWarBuild = WarBuild
                            .formBytesToList(msg, true);
                }
            }
        }
    }

    public static Object[] doUIGetUnionList(UIHandler uiHandler, Country country, int page, int size) {
        GWidget focusWidget;
        GWindow gWindow;
        // Dispatches the union page by the focused tab in window 14101: 14103 loads the own war
        // list, 14104 the general war list and 14105 the union list. Any other tab yields null.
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
        // Loads one page of the country war ranking into topCountryList. Returns {list, Integer
        // total} or null.
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarTopCountry(page, size);
        if (MsgHandler.waitForRequest(message)) {

            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

            // The list is replaced before the total is checked, so an error reply leaves it empty.
            country.topCountryList = new Vector();
            int total = reply.getInt();
            if (total >= 0) {
                byte count = reply.getByte();
                for (int idx = 0; idx < count; idx++) {
                    Country entry = new Country(reply.getInt());
                    entry.name = reply.getString();
                    entry.scale = reply.getByte();
                    // The two shorts are shown as "first / second" in warInfo.
                    short first = reply.getShort();
                    short second = reply.getShort();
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
        // Every row is parsed the same way. Only types 1 and 2 keep the page on the country, but
        // any type returns it.
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarUnionWarList(type, page, size);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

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

                    // The trailing boolean sets status 3 or 2. getWarFightInfo2 uses that status
                    // for its heading and to decide whether the stakes are printed.
                    boolean flag = reply.getBoolean();
                    if (flag) {
                        war.status = (byte) 3;
                    } else {
                        war.status = (byte) 2;
                    }
                    wars.addElement(war);
                }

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
        // Loads the player war ranking. killInfo shows the second short before the first.
        if (country == null) {
            return null;
        }

        Message message = MsgHandler.createWarTopPlayer(page, size);
        if (MsgHandler.waitForRequest(message)) {
            Message reply = MsgHandler.getReceiveMsg();
            if (reply == null) {
                return null;
            }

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
                    // For example, shorts 12 then 30 are shown as "30 / 12".
                    short first = reply.getShort();
                    short second = reply.getShort();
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
        // Dispatches the ranking page by the focused tab in window 14001: 14002 players, 14003
        // country players, 14004 countries.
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
        // Like doGetWarTopPlayer, but the two counts are ints and killInfo shows the second before
        // the first.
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
        // Leaves the union. After the server accepts, the league id becomes -1 and the name empty,
        // so getUnionName shows its placeholder.
        if (SafeLock.doSafeLockVerify() && country != null) {
            if (UIHandler.waitForTwiceSureUI(GameText.getText(57),
                    "Mi \u0111\u1ed3ng \u00fd ra kh\u1ecfi th\u1ebf l\u1ef1c \u0111\u1ed3ng minh kh\u00f4ng\uff1f",
                    3) != 20) {
                if (MsgHandler.waitForRequest(MsgHandler.createWarUnionQuit())) {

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
        // Shows a war declaration or practice invitation received by the player's country, with
        // answer buttons.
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
        // The sender's level arrives zero-based and is shown plus one.
        int level1 = reply.getByte() + 1;
        int fightMoney1 = reply.getInt();
        int fightMoney3 = reply.getInt();
        // The boolean selects the invitation text and button labels instead of the paid war text.
        boolean friend = reply.getBoolean();
        String str = "";
        if (friend) {
            str = str + Utilities.manageString("%U (C\u1ea5p %U) m\u1eddi qu\u1ed1c gia mi v\u00e0o di\u1ec5n t\u1eadp qu\u1ed1c chi\u1ebfn.\nDi\u1ec5n t\u1eadp qu\u1ed1c chi\u1ebfn ch\u1ec9 d\u00f9ng \u0111\u1ec3 di\u1ec5n luy\u1ec7n, kh\u00f4ng t\u1ed1n t\u00e0i nguy\u00ean v\u00e0 ki\u1ebfn tr\u00fac.", new String[]{countryName1, level1 + ""});
        } else {

            str = str + Utilities.manageString("%U (C\u1ea5p %U) tuy\u00ean chi\u1ebfn v\u1edbi mi: \nTi\u1ec1n qu\u1ed1c chi\u1ebfn: /cFFFF00%U/p  /cc45712%U/p\nMi c\u00f3 th\u1ec3 ch\u1ecdn chi ti\u1ec1n qu\u1ed1c chi\u1ebfn b\u1eb1ng \u0111\u1ecbch, qu\u1ed1c chi\u1ebfn th\u1eafng c\u00f3 th\u1ec3 nh\u1eadn v\u1ec1 to\u00e0n b\u1ed9 ti\u1ec1n qu\u1ed1c chi\u1ebfn.\n N\u1ebfu mi t\u1eeb ch\u1ed1i chi, sau khi qu\u1ed1c chi\u1ebfn th\u1eafng l\u1ee3i c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c ti\u1ec1n qu\u1ed1c chi\u1ebfn c\u1ee7a \u0111\u1ed1i ph\u01b0\u01a1ng, ti\u1ec1n chi\u1ebfn tranh tr\u1eeb v\u00e0o qu\u1ed1c kh\u1ed1.\n Nh\u01b0ng n\u1ebfu qu\u1ed1c chi\u1ebfn th\u1ea5t b\u1ea1i, qu\u1ed1c gia mi s\u1ebd b\u1ecb tr\u1eebng ph\u1ea1t: \n 1. Ki\u1ebfn tr\u00fac b\u1ea5t k\u00ec b\u1ecb gi\u00e1ng 1 c\u1ea5p \n 2. Nh\u1eadn c\u1ea3nh c\u00e1o c\u1ee7a \u0111\u1ed1i th\u1ee7 , k\u00e9o d\u00e0i 8 ti\u1ebfng \n 3. Qu\u00e2n l\u1ef1c gi\u1ea3m 50%, \u0111\u1ed9 ph\u1ed3n vinh gi\u1ea3m 30% m\u1ee9c t\u1ed1i \u0111a c\u1ee7a c\u1ea5p hi\u1ec7n t\u1ea1i\n 4. M\u1ea5t 15% ti\u1ec1n v\u00e0 v\u1eadt li\u1ec7u qu\u1ed1c kh\u1ed1", new String[]{countryName1, level1 + "", "KNB" + fightMoney1, "B\u1ea1c" + fightMoney3});
        }
        Vector menuTitle = new Vector();
        Vector eventList = new Vector();
        // Button values: -1, 30100, 30101, 30102. The UI action handler receives the chosen value.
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
        // The sender's id is kept on the message window's UIObject for the handler of the chosen
        // button.
        UIObject.getUIObj(UIHandler.createAreaMessageWin(str, Tool.getStringArrayByVector(menuTitle), eventList, UIAction.getUIActionInstance(), (byte) 20, null)).intValue1 = countryID1;
    }

    public static void doSoldierApply() {
        // Applies to become a soldier; only an alert follows, and no reply is read.
        Message message = MsgHandler.createSoldierApply();
        if (MsgHandler.waitForRequest(message)) {

            UIHandler.alertMessage("Th\u00e0nh c\u00f4ng xin l\u00e0m l\u00ednh, h\u00e3y \u0111\u1ee3i x\u1eed l\u00ed k\u1ebft qu\u1ea3!");
        }
    }

    public static boolean doSureCountryBecomeKing() {
        // Asks the user to type ok. Leading or trailing spaces and case are ignored, so " OK "
        // passes. A closed form returns false.
        GameForm form = GameForm.createInputForm(61, GameText.getText(15), "H\u00e3y nh\u1eadp ok x\u00e1c nh\u1eadn: ", "", 6, 0);
        GameForm.appendString(form, "Sau khi nh\u1eadp \u0111\u00fang, s\u1ebd nh\u01b0\u1eddng ch\u1ee9c qu\u1ed1c v\u01b0\u01a1ng.");
        Message msg = GameForm.waitForGameForm(form);
        if (msg!=null
                &&msg.getString().trim().toLowerCase().equals("ok") ) {
            return true;
        }else{
            return false;
        }
    }

    public static boolean doSureCountryAddArmyUseLand() {
        // Same typed confirmation as doSureCountryBecomeKing, with form id 62 and its own note.
        GameForm form = GameForm.createInputForm(62, GameText.getText(15), "H\u00e3y nh\u1eadp ok x\u00e1c nh\u1eadn: ", "", 6, 0);
        GameForm.appendString(form, "Sau khi nh\u1eadp ch\u00ednh x\u00e1c, ti\u00eau hao 50% \u0111\u1ea5t, t\u0103ng \u0111i\u1ec3m qu\u00e2n l\u1ef1c. V\u01b0\u1ee3t \u0111\u1ecbnh m\u1ee9c t\u1ed1i \u0111a s\u1ebd l\u00e3ng ph\u00ed.");
        Message msg = GameForm.waitForGameForm(form);
        if (msg!=null
                &&msg.getString().trim().toLowerCase().equals("ok") ) {
            return true;
        }else{
            return false;
        }
    }

    public static void doLoadSoldierList(Country country, UIHandler uiHandler) {
        if (country != null) {
            // Flag WAR_LOAD_SOLDIER_LIST makes the army list load once. It is set before the UI update,
            // so a nested call during that update does not load again.
            if (!country.isLoad(WAR_LOAD_SOLDIER_LIST)) {
                country.setLoadStatus(true, WAR_LOAD_SOLDIER_LIST);
                UIHandler.updateCountryArmyUI(uiHandler, country, true);
            }
        }
    }

    public static void doSoldierDealApply(Country country, Model model, boolean apply, UIHandler uiHandler) {
        // Decides one soldier application. country must be non-null because its soldierType is
        // sent. The row is then marked with tab bit 64.
        if (SafeLock.doSafeLockVerify()) {
            if (model != null) {
                Message message = MsgHandler.createSoldierDealApply(model.getId(), apply, country.soldierType);
                if (MsgHandler.waitForRequest(message)) {
                    model.setTabStatus(true, 64);
                    if (uiHandler != null) {
                        uiHandler.notifyLayerAction(132);
                    }
                    String typeStr = GameText.getText(66);
                    if (apply) {
                        typeStr = "Đồng ý";
                    }
                    UIHandler.alertMessage(Utilities.manageString("Thành công yêu cầu %U!", typeStr + model.getName()));
                }
            }
        }
    }

    public static void doSoldierDealApply(Country country, boolean apply, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            // Sends id -1 to decide every pending application at once.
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
        // Kicks a soldier after confirmation and marks the row with tab bit 64 so it cannot be
        // acted on twice.
        if (SafeLock.doSafeLockVerify()) {
            if (model != null) {
                String infoStr = Utilities.manageString("Mi \u0111\u1ed3ng \u00fd k\u00edch ng\u01b0\u1eddi ch\u01a1i %U kh\u1ecfi qu\u00e2n \u0111\u1ed9i kh\u00f4ng\uff1f", PowerString.makeColorString("【" + model.getName() + "】", 65280));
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

    public static void doSeeCountryStoragePet(Item item) {
        // Shows the details of a pet held in the country store. The item must be a ShopItem, since
        // its uid is read through a cast.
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
            // A negative first byte is an error string; otherwise the pet detail block follows.
            if (reply.getByte() < 0) {
                UIHandler.alertMessage(reply.getString());
            } else {
                // The pet is built without an owner and used only for the info screen.
                MyPet pet = new MyPet((Player) null);
                MyPet.fromBytesDetail(reply, pet);
                pet.refreshWorldSprite();
                UIHandler.createPetInfoUI(pet, null, (byte) 6);
            }
        }
    }

    public static boolean doLeaveCountry(Country country) {
        // Leaves the player's country after confirmation. country supplies only the name shown in
        // both texts.
        if (!SafeLock.doSafeLockVerify()) {
            return false;
        }
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null) {
            return false;
        }

        String infoStr = Utilities.manageString("Mi \u0111\u1ed3ng \u00fd r\u1eddi qu\u1ed1c gia %U kh\u00f4ng?\n", country.name);
        if (UIHandler.waitForTwiceSureUI("Rời quốc gia", infoStr, 3) != 20) {
            Message message = MsgHandler.createCountryLeaveMsg();
            if (MsgHandler.waitForRequest(message)) {

                // After the server accepts, the player's country data is cleared and every open
                // window closed, since they may show the old country.
                myPlayer.clearCountry();
                UIHandler.closeAllUI();
                String titleStr = Utilities.manageString("Mi \u0111\u00e3 r\u1eddi qu\u1ed1c gia <%U> th\u00e0nh c\u00f4ng", PowerString.makeColorString(country.name, 16776960));
                UIHandler.alertMessage(titleStr);
                return true;
            }
        }
        return false;
    }

	public static void doUnionApplyHelp(Country c) {
		// Requests reinforcement from a union country; ids of zero or below are ignored.
		if (c == null || c.id <= 0)
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionApplyHelp(c.id))) {
			UIHandler.alertMessage("Yêu cầu viện quân thành công, hãy đợi đối phương xử lý kết quả!");
		}
	}

	public static void doUnionChange(Country lastKing, Country c, UIHandler uiHandler) {
		// Transfers union leadership to c. The owner flag moves from the old owner, found in
		// lastKing.myUnionList, to c, so getUnionOwer returns c from then on.
		if (!SafeLock.doSafeLockVerify())
			return;
		if (c == null)
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionChange(c.id))) {
			if (lastKing != null) {
				Country ower = lastKing.getUnionOwer();
				if (ower != null) {
					ower.setLoadStatus(false, WAR_IS_UNION_OWNER);
				}
			}
			c.setLoadStatus(true, WAR_IS_UNION_OWNER);
			if (uiHandler != null)
				uiHandler.notifyLayerAction(134);
			UIHandler.alertMessage("Thành công chuyển thế lực!");
		}
	}

	public static void doUnionDelMember(Country c, Country del, UIHandler handler) {
		// Removes a country from the union and from c.myUnionList, when that list exists.
		if (!SafeLock.doSafeLockVerify())
			return;
		if (del == null)
			return;
		// 是否要踢出该国家
		int r = UIHandler.waitForTwiceSureUI(GameText.getText(57), Utilities.manageString(
						"Mi đồng ý kích [%U] ra khỏi thế lực không?", del.name), 3);
		if (r == 20) {
			return;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionDelMember(del.id))) {
			if (c != null && c.myUnionList != null)
				c.myUnionList.removeElement(del);
			if (handler != null)
				handler.notifyLayerAction(134);
			UIHandler.alertMessage("Kích khỏi thế lực thành công!");
		}
	}

	public static Country doViewCountryInfo(int countryID) {
		// Returns the loaded country, or null when the info request fails; the info window opens
		// only on success.
		Country c = new Country(countryID);
		if (Country.getCountryInfo(c)) {
			UIHandler.createCountryInfo(c, null, (byte) 0);
		} else {
			c = null;
		}
		return c;
	}

	public static Country doViewCountryStatus(int countryID) {
		// Temporary ids (below zero) skip the server request, and the status window opens in
		// either case.
		Country c = new Country(countryID);
		if (!c.isTemp()) {
			Country.getCountryInfo(c);
		}
		UIHandler.createCountryStatusUI(c, (byte) 0);
		return c;
	}

	public static Country doViewWarCountryInfo(int countryID) {
		// Same as doViewCountryInfo but opens the info window in mode 1.
		Country c = new Country(countryID);
		if (Country.getCountryInfo(c)) {
			UIHandler.createCountryInfo(c, null, (byte) 1);
		} else {
			c = null;
		}
		return c;
	}

	public static boolean doWarDeclare(Country c, boolean isPractice) {
		// Declares war on c, or proposes practice when isPractice is set. The dialog shows c's
		// army and book costs.
		if (c == null)
			return false;
		String modelStr = "Chính thức tuyên chiến";
		if (isPractice) {
			modelStr = "Diễn tập quốc chiến";
		}
		// [需要消耗 /cFFFF00点兵力 %U/p\n 需要消耗/cFFFF00 将令 %U/p\n是否同意发起/cFFFF00[%U]/p?]
		int r = UIHandler.waitForTwiceSureUI("Quốc gia tuyên chiến", Utilities.manageString(
						"Cần tiêu hao /cFFFF00điểm quân lực %U/p\n Cần tiêu hao/cFFFF00Chỉ Lệnh Thư %U/p\nMi đồng ý gửi quốc gia/cFFFF00[%U]/p %U không？",
						new String[] { c.armyStrength + "", c.bookNum + "", c.name, modelStr }), 3);
		if (r == 20) {
			return false;
		}
		int money1 = 0;
		int money2 = 0;
		// Only a formal declaration asks for stakes; practice sends 0 and 0.
		if (!isPractice) {// 正式才需填写金额
			Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
			if (msg == null)
				return false;
			// The form returns two ints. Either being negative stops before the request, so a
			// stake of 0 is allowed.
			money1 = msg.getInt();
			money2 = msg.getInt();
			if (money1 < 0) {
				UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
				return false;
			}
			if (money2 < 0) {
				UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
				return false;
			}
		}
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclare(c.id, money1, money2, isPractice))) {
			String x = "Tuyên chiến chính thức thành công";
			if (isPractice)
				x = "Tuyên chiến diễn tập thành công";
			UIHandler.alertMessage(x);
			return true;
		}
		return false;
	}

	public static void doWarDeclareAsk(int createOrder) {
		// Answers a received war demand. Orders 1 and 2 show their alerts; any other order
		// succeeds silently.
		if (!SafeLock.doSafeLockVerify())
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclareAsk(createOrder))) {
			if (createOrder == 1) {
				UIHandler.alertMessage("Thành công đồng ý chi tiền quốc chiến");
			} else if (createOrder == 2) {
				UIHandler.alertMessage("Thành công từ chối chi tiền quốc chiến");
			}
		}
	}

	public static Object[] doWarDeclareList(Country c, int ty, int page) {
		// Loads one page of declarable countries. Returns {list, Integer total} or null.
		if (c == null)
			return null;
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclareList(c.searchBuildingID, (short) ty, page))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return null;
			int xnum = msg.getInt();
			if (xnum < 0) {
				UIHandler.errorMessage(msg.getString());
				return null;
			}
			// Page size comes before the shared war cost int and attack byte, which are copied
			// into every row's armyStrength and bookNum.
			byte pagesize = msg.getByte();
			int war = 0;
			war = msg.getInt();
			int attack = 0;
			attack = msg.getByte();
			Vector v = new Vector();
			for (int i = 0; i < pagesize; i++) {
				Country obj = new Country(-1);
				obj.id = msg.getInt();
				obj.name = msg.getString();
				if (c.searchBuildingID <= 0) {
					obj.scale = msg.getByte();
				} else {
					obj.searchBuildingLevel = msg.getByte();
				}
				obj.armyStrength = war;
				obj.bookNum = (short) attack;
				v.addElement(obj);
			}
			c.countryList = v;
			return new Object[] { v, new Integer(xnum) };
		}
		return null;
	}

	// 国战胜利处罚----胜利处罚的确定
	public static void doWinActionDo(Country c) {
		// Applies a victory penalty chosen in a form. c must come from doWinActionInfo, because
		// buildingList is read as byte[] rows.
		if (c == null)
			return;
		Message msg = GameForm.waitForGameForm(GameForm.createWinActionDo(c));
		if (msg == null)
			return;
		// The form returns a building index and a warning index. An out-of-range index leaves that
		// part 0 in the request.
		int index1 = msg.getInt();
		int index2 = msg.getInt();
		byte buildID = 0;
		if (!Tool.isArrayIndexOutOfBounds(index1, c.buildingList)) {
			byte[] binfo = (byte[]) c.buildingList.elementAt(index1);
			buildID = binfo[0];// 第一个就是建筑物id
		}
		byte warnType = 0;
		if (!Tool.isArrayIndexOutOfBounds(index2, c.warnInfoList)) {
			Object[] info = (Object[]) c.warnInfoList.elementAt(index2);
			warnType = (((Byte) info[0]).byteValue());
		}
		if (MsgHandler.waitForRequest(MsgHandler.createWinActionDo(c.id, buildID, warnType))) {
			UIHandler.alertMessage("Thực hiện trừng phạt thành công!");
		}
	}

	// 国战胜利处罚-----胜利处罚的信息
	public static void doWinActionInfo() {
		// Loads the defeated country and its penalty options, then opens the choice window with
		// the country attached.
		if (!SafeLock.doSafeLockVerify())
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWinActionInfo())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return;
			Country c = new Country(msg.getInt());
			c.name = msg.getString();
			// The int is stored in createTime and later formatted by getTimeStrByMin as minutes.
			c.createTime = (long) msg.getInt();
			byte buildNum = msg.getByte();
			for (int i = 0; i < buildNum; i++) {
				byte id = msg.getByte();
				byte level = msg.getByte();
				// Rows are byte[]{id, level}, the layout doWinActionDo expects.
				c.buildingList.addElement(new byte[] { id, level });
			}
			c.warnInfoList = new Vector();
			byte actNum = msg.getByte();
			for (int i = 0; i < actNum; i++) {
				byte id = msg.getByte();
				String warnInfo = msg.getString();
				c.warnInfoList.addElement(new Object[] { new Byte(id), warnInfo });
			}
			Vector choiceList = new Vector();
			Vector choiceListDo = new Vector();
			Tool.addChoiceMenu(choiceList, GameText.getText(4), choiceListDo, -1);
			// Choosing 30106 leads to doWinActionDo with the country set on the window's UIObject.
			Tool.addChoiceMenu(choiceList, "Thực hiện trừng phạt", choiceListDo, 30106);
			UIObject.getUIObj(UIHandler.createAreaMessageWin(Utilities
					.manageString("Mi có thể trừng phạt [%U] : \n"
							+
								"1.Giảm 1 cấp kiến trúc của đối phương\n"
							+
								"2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n"
							+
								"3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n"
							+
								"4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)",
							new String[] {c.name, Utilities.getTimeStrByMin((int)c.createTime, true)}), Tool.getStringArrayByVector(choiceList),
							choiceListDo, UIAction.getUIActionInstance(), (byte) 22, null)).setCountry(c);
		}
	}

	public static void fromBytes(Country c, Message msg) {
		// Parses a country-info reply into c. The first byte selects the block: 0 full info, 4
		// resources only, 1 buildings, 5 entry taxes, 3 missions, 2 command cooldowns. Other
		// values read nothing more.
		byte ty = msg.getByte();
		if (ty == 0) {
			// The full block reads identity, taxes, texts and war record, then the resource block,
			// then the king-change count and the player's honor.
			c.myBookNum = msg.getShort();
			c.id = msg.getInt();
			c.name = msg.getString();
			c.createTime = msg.getLong();
			c.status = msg.getByte();
			c.taxRate = msg.getInt();
			c.entryTaxMoney1 = msg.getInt();
			c.entryTaxMoney3 = msg.getInt();
			c.kingName = msg.getString();
			c.affiche = msg.getString();
			c.unionName = msg.getString();
			c.warCount = msg.getShort();
			c.warWinRate = msg.getByte();
			c.applyPeopleNum = msg.getInt();
			fromBytesReflash(c, msg);
			c.coolKingChange = msg.getByte();
			// A negative honor leaves the player's value unchanged; zero or more replaces it.
			int tmpWar = msg.getInt();
			if (tmpWar >= 0) {
				GameWorld.myPlayer.countryHonor = tmpWar;
			}
		} else if (ty == 4) {
			fromBytesReflash(c, msg);
		} else if (ty == 1) {
			fromBytesBuildingList(c, msg);
		} else if (ty == 5) {
			c.entryTaxMoney1 = msg.getInt();
			c.entryTaxMoney3 = msg.getInt();
		} else if (ty == 3) {
			// Both mission lists are replaced, each preceded by a byte count.
			byte num = msg.getByte();
			c.missionCommonList = new Vector();
			for (int i = 0; i < num; i++) {
				ObjectData obj = ObjectData.fromCountryValidListBytes(msg);
				c.missionCommonList.addElement(obj);
			}
			num = msg.getByte();
			c.missionAppointList = new Vector();
			for (int i = 0; i < num; i++) {
				ObjectData obj = ObjectData.fromCountryValidListBytes(msg);
				c.missionAppointList.addElement(obj);
			}
		} else if (ty == 2) {
			// The table is rebuilt with one row per command. Entries carry a 1-based id, which
			// becomes the row index minus one, and ids outside 1 to 10 are read but dropped.
			c.commandCoolList = new Object[c.getComandList().length][2];
			byte num = msg.getByte();
			for (int i = 0; i < num; i++) {
				int id = msg.getByte() - 1;
				boolean isok = msg.getBoolean();
				int time = msg.getInt();
				if (id >= 0 && id < c.commandCoolList.length) {
					c.commandCoolList[id][0] = new Boolean(isok);
					c.commandCoolList[id][1] = new Integer(time);
				}
			}
			// The online-notify flag follows the cooldown entries.
			c.onlineNotify = msg.getBoolean();
		}
	}

	public static void fromBytesBuildingAttr(Country c, int buildID, int buildLevel, Message msg) {
		// Fills the requirement columns of the first row whose id matches. If no row matches,
		// nothing is read from msg, so the caller's following reads start at the block.
		if (c == null)
			return;
		// Object[]{id,level,enemycrit1,difefence,cost1,cost2,maxhp,manpower,maxcrit,fixxhp}
		for (int i = 0; i < c.buildingList.size(); i++) {
			int[] info = (int[]) c.buildingList.elementAt(i);
			if (info == null)
				continue;
			// Columns 2 to 7 and 9 are ints and column 8 a byte, in the order read. The level is
			// set last from buildLevel rather than from the reply.
			if (info[0] == buildID) {
				info[2] = msg.getInt();
				info[3] = msg.getInt();
				info[4] = msg.getInt();
				info[5] = msg.getInt();
				info[6] = msg.getInt();
				info[7] = msg.getInt();
				info[8] = msg.getByte();
				info[9] = msg.getInt();
				info[1] = buildLevel;
				return;
			}
		}
	}

	public static void fromBytesBuildingList(Country c, Message msg) {
		// Rebuilds buildingList from the reply. Each id and level pair is immediately followed by
		// that building's attribute block.
		int num = msg.getByte();
		// Object[]{id,level,enemycrit1,difefence,cost1,cost2,maxhp,manpower,maxcrit,fixxhp}
		c.buildingList.removeAllElements();
		for (int i = 0; i < num; i++) {
			int id = msg.getByte();
			int level = msg.getByte();
			// The row is added before the attribute call, since that call finds the row by id in
			// buildingList. If two rows share an id, the first gets every later block.
			int[] info = new int[] { id, level, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };// 13属性
			c.buildingList.addElement(info);
			fromBytesBuildingAttr(c, id, level, msg);
		}
	}

	public static Vector fromBytesMemberList(Message msg, boolean isSimple) {
		// Parses member rows with either the full or the simple layout; both start with the same
		// six fields.
		Vector v = new Vector();
		short count = msg.getShort();
		for (int i = 0; i < count; i++) {
			ListPlayer p = new ListPlayer();
			// The full layout adds rank, honor and book count, and an online boolean with an int
			// time only when offline.
			if (!isSimple) {
				byte mVipLevel2 = msg.getByte();
				p.setVipLevel2(mVipLevel2);
				int mpId = (int) msg.getInt();
				p.setId(mpId);
				String name = msg.getString();
				p.setName(name);
				byte level = msg.getByte();
				p.setLevel(level);
				byte job = msg.getByte();
				p.setJob(job);
				byte sex = msg.getByte();
				p.setSex(sex);
				byte isofficer = msg.getByte();
				p.setCountryRank(isofficer);
				// 荣誉
				int honor = (int) msg.getInt();
				p.countryHonor = honor;
				// 将令
				short book = msg.getShort();
				p.countryBookNum = book;
				boolean isonline = msg.getBoolean();
				if (isonline) {
					p.setStatusBit(1);
				} else {
					int time = (int) msg.getInt();
					p.times = time;
				}
				// A VIP level byte follows only when bit 1 or bit 2 of the flags byte is set.
				byte isvip = msg.getByte();
				if (Tool.isBit(1, isvip)
								|| Tool.isBit(2, isvip)) {
					byte viplevel = msg.getByte();
					// Levels above 50 are stored plus 1 and others plus 10. For example, 3 becomes
					// 13 and 60 becomes 61.
					if (viplevel > 50) { //  超过50级 显示大一点的vip标示;
						p.setVipLevel((byte) (viplevel + 1));
					} else {
						p.setVipLevel((byte) (viplevel + 10));
					}
				}
				// Fight status 1 sets bit 262144 and 2 sets bit 65536; other values set nothing.
				byte fightstatus = msg.getByte();
				if (fightstatus == 1) {
					p.setStatusBit(262144);
				} else if (fightstatus == 2) {
					p.setStatusBit(65536);
				}
			} else {
				// The simple layout, used for applications, always reads a time int and stores the
				// VIP level unchanged.
				byte mVipLevel2 = msg.getByte();
				p.setVipLevel2(mVipLevel2);
				int mpId = (int) msg.getInt();
				p.setId(mpId);
				String name = msg.getString();
				p.setName(name);
				byte level = msg.getByte();
				p.setLevel(level);
				byte job = msg.getByte();
				p.setJob(job);
				byte sex = msg.getByte();
				p.setSex(sex);
				int time = (int) msg.getInt();
				p.times = time;
				byte isvip = msg.getByte();
				if (Tool.isBit(1, isvip)
								|| Tool.isBit(2, isvip)) {
					byte viplevel = msg.getByte();
					p.setVipLevel(viplevel);
				}
				byte fightstatus = msg.getByte();
				if (fightstatus == 1) {
					p.setStatusBit(262144);
				} else if (fightstatus == 2) {
					p.setStatusBit(65536);
				}
			}
			v.addElement(p);
		}
		return v;
	}

	public static void fromBytesReflash(Country c, Message msg) {
		// Reads the resource and growth block shared by several replies. The order of these twenty
		// fields must match every sender.
		c.scale = msg.getByte();
		c.prosperity = msg.getInt();
		c.armyStrength = msg.getInt();
		c.populaceNum = msg.getInt();
		c.maxPeopleNum = msg.getInt();
		c.allPeopleNum = msg.getInt();
		c.freeLand = msg.getInt();
		c.leagueid = msg.getLong();
		c.bookNum = msg.getShort();// 将令
		c.isOpenRecruit = msg.getBoolean();
		c.money1 = msg.getInt();
		c.money2 = msg.getInt();
		c.money3 = msg.getInt();
		c.wood = msg.getInt();
		c.stone = msg.getInt();
		c.iron = msg.getInt();
		// freeBuild arrives as one byte and is widened to short.
		c.freeBuild = (short) msg.getByte();
		c.issuePoint = msg.getByte();
		c.prosperityMax = msg.getInt();
		c.populaceMax = msg.getInt();
	}

	private int getBuildAttr(int id, int offset) {
		// Returns column offset of the first row with the given id, or 0 when none matches. For
		// example, (3, 1) gives the level of building 3.
		if (buildingList == null)
			return 0;
		for (int i = 0; i < buildingList.size(); i++) {
			int[] build = getBuildingAttr(i);
			if (build == null)
				continue;
			if (build[0] == id) {
				return build[offset];
			}
		}
		return 0;
	}

	private final int[] getBuildingAttr(int index) {
		// Returns null for an index outside the list; rows are cast to int[].
		if (index < 0 || index >= buildingList.size())
			return null;
		return (int[]) buildingList.elementAt(index);
	}

	private final static String getBuildingTitle(int id, int level) {
		// Uses text 140, or 142 for an unbuilt building. It then formats the level after the
		// action, level plus one, through text 177.
		String text = GameText.getText(140);
		if (level <= 0) {
			text = GameText.getText(142);
		}
		String buildingText = Define.getBuildingText(id);
		// For example, level 0 gives text 142 with level 1, and level 2 gives text 140 with level
		// 3.
		return text + Utilities.manageString(GameText.getText(177), String.valueOf(level + 1)) + buildingText;
	}

	private static final String getCompareBuildingReqText(String parmStr, int showValue, int territoryVal, boolean isView) {
		// Returns an empty line when the requirement is 0, so unused requirements are left out of
		// the list.
		if (showValue == 0) {
			return "";
		}
		String territoryStr = Utilities.manageString("(Hi\u1ec7n c\u00f3 %U)", new StringBuilder(String.valueOf(territoryVal)).toString());
		if (isView) {
			territoryStr = Utilities.manageString("(Hi\u1ec7n t\u1ea1i c\u1ea5p %U)", new StringBuilder(String.valueOf(territoryVal)).toString());
		}
		// The current amount turns red when below the requirement. For example, 300 held against
		// 500 needed.
		if (territoryVal < showValue) {
			territoryStr = com.hz.string.PowerString.makeColorString(territoryStr, 0xff0000);
		} 
		StringBuilder sb = new StringBuilder(String.valueOf(parmStr));
		sb.append(showValue).append(" ").append(territoryStr).append("\n");
		return sb.toString();
	}

	public static void getCountryBuildingInfo(Country country) {
		// Loads building info once; the flag is set after the request even when it fails.
		if (!country.isLoad(LOAD_BUILDING)) {
			getCountryInfo(country, (byte) 1);
			country.setLoadStatus(true, LOAD_BUILDING);
		}
	}

	public boolean doCountryApply() {
		// Applies to join this country. A player already in it gets an alert and no request is
		// sent.
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		} 
		if (id == GameWorld.myPlayer.getCountryId()) {
			UIHandler.alertMessage("Mi \u0111\u00e3 l\u00e0 th\u00e0nh vi\u00ean c\u1ee7a qu\u1ed1c gia n\u00e0y!");
			return false;
		} 
		
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryApply(this.id))) {
			return false;
		} 
		UIHandler.alertMessage("Y\u00eau c\u1ea7u v\u00e0o qu\u1ed1c gia th\u00e0nh c\u00f4ng, \u0111\u1ee3i x\u00e1c nh\u1eadn!");
		return true;
	}

	public boolean doCountryAfficheModify() {
		// Only ranks 1 to 3 may edit the notice. The form starts with the current text.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		} if (!this.isChangeNotice(com.hz.main.GameWorld.myPlayer)) {
			UIHandler.alertMessage("Ch\u1ec9 c\u00f3 qu\u1ed1c v\u01b0\u01a1ng, t\u1ec3 t\u01b0\u1edbng, nguy\u00ean so\u00e1i m\u1edbi c\u00f3 th\u1ec3 s\u1eeda th\u00f4ng b\u00e1o!");
			return false;
		} 
		
		Message lMsg = GameForm.waitForGameForm(GameForm.createInputForm(23, "S\u1eeda th\u00f4ng b\u00e1o qu\u1ed1c gia ", "N\u1ed9i dung th\u00f4ng b\u00e1o", this.affiche, 100, 0));
		if (lMsg == null) {
			return false;
		} 
		String lAffiche = lMsg.getString();
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryAfficheModifyMsg(lAffiche))) {
			return false;
		}
		// The new notice is stored only after the server accepts it.
		this.affiche = lAffiche;
		return true;
	}

	public static boolean getCountryInfo(Country country) {
		// Load type 0 requests the full info block.
		return getCountryInfo(country,  (byte)0);

	}

	public boolean doCommandCreateWarDeclare(Country country) {
		
	
		// Forces war on a country picked from doCommandCreateWarDeclareList. Its armyStrength,
		// costmoney and bookNum hold the shared costs shown in the dialog.
		if (country == null) {
			return false;
		} 
		
		
		StringBuilder sb = new StringBuilder();
		sb.append("Cần tốn: /cFFFF00 Quân Lực ").append("%U/p\n Cần tốn /cFFFF00 Vàng Quốc Khố ").append("%U/p\n Cần tốn: /cFFFF00 Chỉ Lệnh Thư ").append("%U/p\nXác nhận cưỡng chế tấn công quốc gia /cFFFF00【").append("%U】/p?");
		
		String lParmArr[] = new String[4];
		int i = 0; lParmArr[i++] = new StringBuilder(String.valueOf(country.armyStrength)).toString();lParmArr[i++] = new StringBuilder(String.valueOf(country.costmoney)).toString();lParmArr[i++] = new StringBuilder(String.valueOf(country.bookNum)).toString();lParmArr[i++] = country.name;
		if (UIHandler.waitForTwiceSureUI("Qu\u1ed1c gia tuy\u00ean chi\u1ebfn", Utilities.manageString(sb.toString(), lParmArr), 3) == 20) {
			return false;
		}
		// Both stakes come from the form; either being negative stops before the request.
		Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
		if (msg == null) {
			return false;
		}
		int goldCost = msg.getInt();
		int warCost = msg.getInt();
		if (goldCost < 0 || warCost < 0) {
			UIHandler.alertMessage("Ti\u1ec1n qu\u1ed1c chi\u1ebfn kh\u00f4ng nh\u1ecf h\u01a1n 0");
			return false;
		} if (MsgHandler.waitForRequest(MsgHandler.createCountryCreateWarCommand(country.id, goldCost, warCost, false)) == false) {
			return false;
		}
		Message lMsgRecv = MsgHandler.getReceiveMsg();
		if (lMsgRecv == null) {
			return false;
		} 
		
		
		
		// The reply boolean says whether a resource block follows for fromBytesReflash.
		boolean lNeedCrease = lMsgRecv.getBoolean();
		
		
		UIHandler lUI = UIHandler.getUIByType(79, 3);
		
		if (lUI == null) {
			return false;
		}
		UIObject uiObject = lUI.getUIObject();
		if ((uiObject == null)) {
			return false;
		}
		Country currCountry = uiObject.getCountry();
		if (currCountry == null) {
			return false;
		} 
		// The refresh and the cooldown change apply to the country held by the open war command
		// list (79, subtype 3), not to this object or the target.
		if (lNeedCrease) {
			Country.fromBytesReflash(currCountry, lMsgRecv);
		}
		uiObject.setCountry( currCountry);
		// Slot 9 is command 10. Its count drops by one and it is marked used, provided the
		// country's cooldown table was loaded with a value for it.
		if (currCountry.commandCoolList[9][1] != null) {
			currCountry.commandCoolList[9][0] = new Boolean(true);
			currCountry.commandCoolList[9][1] = new Integer(((Integer)currCountry.commandCoolList[9][1]).intValue() - 1);
		}
		UIHandler.updateCountryInfoUI(lUI, currCountry, true);
		UIHandler.alertMessage("Tuy\u00ean chi\u1ebfn ch\u00ednh th\u1ee9c th\u00e0nh c\u00f4ng");
		return true;
	}

	public boolean doCountryBookUse(byte parmByte) {
		// Uses a command book; only the king may. The text and effects depend on the command byte.
		if(!com.hz.main.SafeLock.doSafeLockVerify()) {
			return false;
		} if (!this.isKing(com.hz.main.GameWorld.myPlayer)) {
			com.hz.ui.UIHandler.alertMessage("Mi kh\u00f4ng ph\u1ea3i qu\u1ed1c v\u01b0\u01a1ng, kh\u00f4ng c\u00f3 quy\u1ec1n thao t\u00e1c!");
			return false;
		} 
		

		String lTitleLable = "D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0";
		String lNeedNote = "D\u00f9ng t\u00ednh n\u0103ng n\u00e0y c\u1ea7n ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0, c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng? ";
		
		// For command 2 the gain shown is prosperityMax times getProScale(scale) / 100. For
		// example, scale 2 and maximum 1000 give 1000 × 70 / 100 = 700.
		if (parmByte == 2) {
			lTitleLable = "T\u0103ng \u0111\u1ed9 ph\u1ed3n vinh";
			lNeedNote = Utilities.manageString("Hi\u1ec7n qu\u1ed1c gia l\u00e0 c\u1ea5p (%U) c\u1ea7n %U \u0111\u1ed9 ph\u1ed3n vinh \u0111\u1ec3 th\u0103ng c\u1ea5p.D\u00f9ng ch\u1ec9 l\u1ec7nh \u0111\u1eb7c bi\u1ec7t n\u00e0y c\u00f3 th\u1ec3 nh\u1eadn th\u00eam %U \u0111\u1ed9 ph\u1ed3n vinh. L\u01b0\u1ee3t l\u1ea5y ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd gi\u1ea3m d\u1ea7n khi c\u1ea5p qu\u1ed1c gia t\u0103ng. H\u00e3y ch\u00fa \u00fd: Qu\u1ed1c gia th\u0103ng c\u1ea5p s\u1ebd tr\u1eeb \u0111\u1ed9 ph\u1ed3n vinh v\u1ec1 0. V\u00ec th\u1ebf nh\u1eadn \u0111\u1ed9 ph\u1ed3n vinh v\u01b0\u1ee3t qu\u00e1 \u0111\u1eb3ng c\u1ea5p y\u00eau c\u1ea7u s\u1ebd l\u00e3ng ph\u00ed. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0, c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(this.scale + 1)).toString(), new StringBuilder(String.valueOf(this.prosperityMax)).toString(), new StringBuilder(String.valueOf(this.prosperityMax * getProScale(this.scale) / 100)).toString() });
		
		}
		else if (parmByte == 4) {
			// Command 4 reads the level of building 3 and shows getPopScale(level - 1). For
			// example, level 3 shows 400.
			int building = getBuildAttr(3, 1);
			lTitleLable = "T\u0103ng s\u1ed1 d\u00e2n ch\u00fang";
			lNeedNote = Utilities.manageString("Hi\u1ec7n t\u1ea1i c\u1ea5p nh\u00e0 d\u00e2n l\u00e0 %U, d\u00e2n ch\u00fang t\u1ed1i \u0111a l\u00e0 %U.Hi\u1ec7n t\u1ea1i d\u00f9ng ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c %U s\u1ed1 d\u00e2n ch\u00fang. L\u01b0\u1ee3ng nh\u00e2n \u0111\u01b0\u1ee3c c\u1ee7a ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd t\u0103ng hi\u1ec7u \u1ee9ng theo c\u1ea5p qu\u1ed1c gia. Ch\u00fa \u00fd: T\u1ed5ng s\u1ed1 d\u00e2n ch\u00fang kh\u00f4ng th\u1ec3 v\u01b0\u1ee3t qu\u00e1 gi\u1edbi h\u1ea1n. S\u1ed1 d\u00e2n ch\u00fang v\u01b0\u1ee3t m\u1ee9c t\u1ed1i \u0111a s\u1ebd b\u1ecb l\u00e3ng ph\u00ed. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y s\u1ebd ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0. \u0110\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(building)).toString(), new StringBuilder(String.valueOf(this.populaceMax)).toString(), new StringBuilder(String.valueOf(getPopScale(building - 1))).toString() });
		}

		else if (parmByte == 5) {
			lTitleLable = "T\u0103ng \u0111\u1ea5t tr\u1ed1ng";
			// Command 5 shows getLandScale(scale). For example, scale 1 shows 350.
			lNeedNote = Utilities.manageString("Hi\u1ec7n qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p %U, hi\u1ec7n d\u00f9ng ch\u1ec9 l\u1ec7nh n\u00e0y c\u00f3 th\u1ec3 nh\u1eadn %U \u0111\u1ea5t tr\u1ed1ng.L\u01b0\u1ee3ng nh\u1eadn \u0111\u01b0\u1ee3c c\u1ee7a ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd t\u0103ng theo c\u1ea5p qu\u1ed1c gia. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y s\u1ebd ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0. \u0110\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(this.scale + 1)).toString(), new StringBuilder(String.valueOf(getLandScale(this.scale))).toString() });
		}
		
		else if (parmByte == 6) {
			
			lTitleLable = "T\u0103ng qu\u00e2n l\u1ef1c";
			lNeedNote = "D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0, t\u0103ng qu\u00e2n l\u1ef1c 5% m\u1ee9c t\u1ed1i \u0111a. \u0110\u1ed3ng \u00fd kh\u00f4ng?";
		}
		else if (parmByte == 7) {
			
			lTitleLable = "T\u0103ng qu\u00e2n l\u1ef1c (Ti\u00eau hao \u0111\u1ea5t)";
			lNeedNote = "Ti\u00eau hao 50% \u0111\u1ea5t, t\u0103ng qu\u00e2n l\u1ef1c. V\u01b0\u1ee3t qu\u00e1 gi\u1edbi h\u1ea1n s\u1ebd l\u00e3ng ph\u00ed.";
		}
		
		
		if (UIHandler.waitForTwiceSureUI(lTitleLable, lNeedNote, 3) == 20) {
			return false;
		} 
		// Command 7 also needs the typed confirmation before the request.
		if (parmByte == 7) {
			
			if (!doSureCountryAddArmyUseLand())
				return false;
		}
		
		if (MsgHandler.waitForRequest(MsgHandler.createCountryBookMsg(parmByte)) == false) {
			return false;
		}
		Message lMsg = MsgHandler.getReceiveMsg();
		if (lMsg == null) {
			return false;
		}
		
		
		// A true flag brings a full resource block; otherwise only the book count is lowered
		// locally by one.
		boolean lNeedCrease = lMsg.getBoolean();
		
		if (lNeedCrease) {
			
			Country.fromBytesReflash(this, lMsg);
		} else {
			
			this.bookNum = ((short)(this.bookNum - 1));
		}
		// The cooldown row is the command byte minus one, so commandCoolList must be loaded
		// through fromBytes type 2 first.
		int lCoolTimeIndex = parmByte - 1;
		if (this.commandCoolList[lCoolTimeIndex][1] != null) {
			this.commandCoolList[lCoolTimeIndex][0] = new Boolean(true);
			this.commandCoolList[lCoolTimeIndex][1] = new Integer(((Integer)this.commandCoolList[lCoolTimeIndex][1]).intValue() - 1);
		}
		UIHandler.alertMessage("D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0 th\u00e0nh c\u00f4ng!");
		return true;
	}

	public static boolean getCountryInfo(Country country,  byte lLoadType) { 
		// Requests the block selected by lLoadType and parses the reply through fromBytes. Returns
		// false when country is null or no reply arrives.
		if (country == null) {
			return false;
		} if (MsgHandler.waitForRequest(MsgHandler.createBrowseCountryInfoMsg(country.id, lLoadType))) {
			Message lMsgRecv = MsgHandler.getReceiveMsg();
			if (lMsgRecv != null) {
				Country.fromBytes(country, lMsgRecv);
				return true;
			} 
		} 
		return false;
	}

	public static void getCountryMainMenu(Country currCountry, boolean parmBook) { 
		// Loads the two point counters and the mission-type limits shown in the main menu.
		Message lMsg = MsgHandler.createCountryMainMenu();
		if (!MsgHandler.waitForRequest(lMsg)) { 
			return;
		} 
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		} 
		
		
		// The first byte goes to usePoint and the second to issuePoint.
		byte lUseCost = msg.getByte();
		
		byte lWarCost = msg.getByte();
		
		currCountry.usePoint = lUseCost;
		currCountry.issuePoint = lWarCost;
		
		byte end = msg.getByte();
		
		
		
		// Each type entry is stored as int[]{index, maximum}.
		currCountry.taskMainType = new Vector();
		for (int i = 0; i < end; i++) {
			byte idx = msg.getByte();
			byte maxval = msg.getByte();
			int[] currLv = { idx, maxval };
			currCountry.taskMainType.addElement(currLv);
		}
	}

	public static void getCountryMissionInfo(Country c) { 
		// Replaces both mission lists using the all-mission row parser and byte counts.
		Message lMsg = MsgHandler.createCountryGetAllMission();
		if (!MsgHandler.waitForRequest(lMsg)) { 
			return;
		} 
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		} 
		// c must be non-null; no guard precedes these writes.
		byte commonSize = msg.getByte();
		
		
		
		c.missionCommonList = new Vector();
		for (int i = 0; i < commonSize; i++) {
			c.missionCommonList.addElement(ObjectData.fromCountryAllMissionBytes(msg));
		}
		byte appointedSize = msg.getByte();
		
		
		
		c.missionAppointList = new Vector();
		for (int i = 0; i < appointedSize; i++) {
			c.missionAppointList.addElement(ObjectData.fromCountryAllMissionBytes(msg));
		}
	}

	public static boolean getCountryValidMission(Country c) {
		// Replaces both mission lists from the valid-mission reply, which uses short counts and
		// ends with the isMyMission flag.
		if (c == null) {
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryValidMission())) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		short commonSize = msg.getShort();
		c.missionCommonList = new Vector();
		for (int i = 0; i < commonSize; i++) {
			c.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(msg));
		}
		short appointedSize = msg.getShort();
		c.missionAppointList = new Vector();
		for (int i = 0; i < appointedSize; i++) {
			c.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(msg));
		}
		c.isMyMission = msg.getBoolean();
		return true;
	}

	public static final String getUnionStatusText(int unionStatus) {
		String unionStatText;
		// Texts for union states 0 to 3; any other state gets text 70.
		switch (unionStatus) {
		case 0:
			unionStatText = "Bình thường";
			break;
		case 1:
			unionStatText = "Bảo vệ";
			break;
		case 2:
			unionStatText = "Quốc chiến";
			break;
		case 3:
			unionStatText = "Diễn tập";
			break;
		
		default:
			unionStatText = com.hz.main.GameText.getText(70);
		}
		return unionStatText;
	}

	  public static final String getWarTypeText(int warType) {
   String warTypeText;
   // Texts for fightType 0 to 2; any other value gets text 70.
   switch (warType) {
   case 0:
    warTypeText = "Chưa quyết định chi";
    break;
   case 1:
    warTypeText = "Đồng ý chi trả";
    break;
   case 2:
    warTypeText = "Từ chối chi trả";
    break;
   
   default:
    warTypeText = com.hz.main.GameText.getText(70);
   }
   return warTypeText;
  }

	public static int handleCountryMissionAction(Mission mission, Vector missionList,
			UIHandler handler) {
		
		// Picks the mission view for a country mission and returns its case: 0 held and complete,
		// 1 held in progress, 2 acceptable, 3 not available, -1 no player or mission.
		Player lPlayer = GameWorld.myPlayer;
		if (lPlayer ==  null) {
			return -1;
		} 

		
		if (mission == null) {
			return -1;
		}
		
		// Whether the player already holds the mission decides between the complete and
		// in-progress views, using view modes 10 and 8.
		Mission currMission = lPlayer.getMissionById(mission.getId());
		// country missions are always treated as entrusted to the player
		boolean show16CutFloor = true;
		int isModify;
		if (currMission != null) {
			if (mission.isComplete(lPlayer)) {
				NPC.doMissionInfoView(lPlayer, mission, new NPC(),  (byte)10, handler);
				isModify = 0; 				return isModify;
			}
			else
			{
				NPC.doMissionInfoView(lPlayer, mission, new NPC(),  (byte)8, handler);
				isModify =1; 				return isModify;
			}
		} if ((mission.isCanAccept(lPlayer)) && (show16CutFloor == true)) {
			// Acceptable missions open view mode 7, or 5 when they can be handed in directly.
			int task = 7;
			if (mission.isDirectSubmit()) {
				task = 5;
			}
			NPC.doMissionInfoView(lPlayer, mission, new NPC(), (byte)task, handler);
			isModify = 2; 			return isModify;
		} 
		
		String noShowTip;
		if (show16CutFloor == false) {
			noShowTip = "Nhi\u1ec7m v\u1ee5 n\u00e0y kh\u00f4ng \u1ee7y th\u00e1c cho mi!";
		} else {
			// The mission's own not-ready text is preferred; an empty one falls back to the stock
			// text.
			if (Tool.isNullText(mission.dialogNotStartNotReady)) {
				noShowTip = "Kh\u00f4ng \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n!";
			} else
				noShowTip = mission.dialogNotStartNotReady;
		}
		UIHandler.alertMessage(noShowTip);
		return 3;
	}

	public void clearLoadAssign() {
		// Resetting the flag makes the next doCountryAssignMemList send isFirst again and rebuild
		// the assignee table.
		setLoadStatus(false, LOAD_FIRST_ASSIGN);
		assignModelList = null;
	}

	public static int getPopScale(int rongfu) {
		// Population gain of command 4. For example, 2 gives 2 × 50 + 300 = 400.
		return rongfu * 50 + 300;
	}

	public static boolean isBuildingCanDelete(int buildAttrType, int srcBuildLv) {
		// Building types 1 and 2, and unbuilt buildings (level 0 or below), can never be removed.
		if (buildAttrType == 1) {
			return false;
		} 
		
		
		 if (buildAttrType == 2) {
			return false;
		} 
		if (srcBuildLv <= 0) {
			return false;
		}
		return true;
	}

	public static int getProScale(int rongfu) {
		// Prosperity percentage for command 2: 90 minus 10 per level, never below 10. For example,
		// 0 gives 90, 3 gives 60 and 8 or more gives 10.
		int base = 90 - rongfu * 10;
		if (base <= 10) {
			base = 10;
		}
		return base;
	}

	public static int getLandScale(int rongfu) {
		// Free-land gain of command 5. For example, 1 gives 1 × 50 + 300 = 350.
		return rongfu * 50 + 300;
	}

	public boolean doCountryBuildingRemove(int row) {
		// Removes the building in the given row; only the king of this country may.
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isRemoveBuild(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Mi không có quyền gỡ bỏ kiến trúc ");
			return false;
		}
		//
		int type = getBuildingAttrByIndex(row, 0);
		// The type and level come from the row index; an index outside the list yields 0 for both.
		int lvl = getBuildingAttrByIndex(row, 1);
		if (!isBuildingCanDelete(type, lvl)) {
			UIHandler.alertMessage("Kiến trúc này không thể gỡ bỏ!");
			return false;
		}
		//
		if (UIHandler.waitForTwiceSureUI("Gỡ kiến trúc", Utilities
				.manageString("Mi đồng ý gỡ %U không?", PowerString
						.makeColorString(getBuildingName(type, lvl),
								0xff0000)), 6) == 20)
			return false;
		if (MsgHandler.waitForRequest(MsgHandler
				.createCountryBuildingRemoveMsg(type))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// The reply brings free land and free builds, then the attribute block for the
				// building at level 0.
				freeLand = msg.getInt();
				freeBuild = msg.getShort();
				Country.fromBytesBuildingAttr(this, type, 0, msg);
				// The world NPC whose id equals the building type has tab bit 4096 cleared.
				NPC npc = GameWorld.getNpcByID(type);
				if (npc != null)
					npc.setTabStatus(false, 4096);
				return true;
			}
		}
		return false;
	}
	public boolean doCountryBuildingUpgrade(int row) {
		// Upgrades the building in the given row; ranks 1 and 2 of this country may.
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isCreateBuild(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Mi không có quyển tạo hoặc thăng cấp kiến trúc ");
			return false;
		}
		//
		int type = getBuildingAttrByIndex(row, 0);
		int lvl = getBuildingAttrByIndex(row, 1);
		// The dialog text lists the row's requirements against current holdings.
		String info = getBuildingInfo(row, true);

		if (UIHandler.waitForTwiceSureUI(getBuildingTitle(type, lvl), info, 6) == 20)
			return false;

		if (!MsgHandler.waitForRequest(MsgHandler
				.createCountryBuildingUpgradeMsg(type)))
			return false;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		// success
		updateBuildingUpgadeCost(row);
		// The deduction just above uses the row's current requirement columns. It must run before
		// fromBytesBuildingAttr overwrites them with the next level's values.
		freeBuild = msg.getShort();
		Country.fromBytesBuildingAttr(this, type, lvl + 1, msg);
		issuePoint = msg.getByte();
		NPC npc = GameWorld.getNpcByID(type);
		if (npc != null)
			npc.setTabStatus(false, 4096);
		return true;
	}

	public String getBuildingInfo(int row, boolean isTips) {
		// Builds the requirement text for one row: a header, then one line per nonzero requirement
		// with the holding beside it.
		StringBuffer buffer = new StringBuffer();
		int[] attr = getBuildingAttr(row);
		if (attr != null) {
			int buildingType = attr[0];
			int nowLevel = attr[1];
			// Tip mode wraps the build title in a question; otherwise only the name and level are
			// shown.
			if (isTips) {
				buffer.append(Utilities.manageString(
						"Mi cần %U không?",
						PowerString.makeColorString(getBuildingTitle(
								buildingType, nowLevel), 0x00ff00)));
				buffer.append("\n");
			} else
				buffer.append(getBuildingName(buildingType, nowLevel) + "\n");
			if (nowLevel <= 0)
				buffer.append(PowerString
						.makeColorString("Tạo cần: ", 0xffff00) + "\n");
			else
				buffer.append(PowerString.makeColorString(
						Utilities.manageString("Thăng tới cấp %U cần: ",
								String.valueOf(nowLevel + 1)), 0xffff00)
						+ "\n");
			//
			buffer.append(getCompareBuildingReqText("Vàng quốc khố: ", attr[2],
					this.money1, false));
			buffer.append(getCompareBuildingReqText("Đồng quốc khố: ", attr[3],
					this.money3, false));
			buffer.append(getCompareBuildingReqText("Gỗ: ", attr[4], this.wood,
					false));
			buffer.append(getCompareBuildingReqText("Đá: ", attr[5], this.stone,
					false));
			buffer.append(getCompareBuildingReqText("Sắt: ", attr[6], this.iron,
					false));
			buffer.append(getCompareBuildingReqText("Đất trống: ", attr[7],
					this.freeLand, false));
			// The country-level requirement appears only when above 0, and both sides are shown
			// plus one as levels.
			if (attr[8] > 0)
				buffer.append(getCompareBuildingReqText("Cấp quốc gia: ",
						attr[8] + 1,
						this.scale + 1, true));
			buffer.append(getCompareBuildingReqText("Phồn vinh quốc gia: ",
					attr[9], this.prosperity, false));
		}
		return buffer.toString();
	}

	public boolean doCountryEnterRateModify() {
		// Edits the two entry taxes; only the king may.
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createCountryEnterRateModify(this.entryTaxMoney1, this.entryTaxMoney3));
		if(msg==null)
			return false;
		// Each form string is parsed with the current tax as fallback, so unparsable input keeps
		// the old value.
		int money1 = Tool.parseInt(msg.getString(), this.entryTaxMoney1);
		int money3 = Tool.parseInt(msg.getString(), this.entryTaxMoney3);
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryEnterRate(id, money1, money3)))
			return false;
		this.entryTaxMoney1 = money1;
		this.entryTaxMoney3 = money3;
		return true;
	}

	public boolean doCountryTaxRateModify(){
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createCountryTaxRate(this.taxRate));
		if(msg==null)
			return false;
		// The parsed rate is narrowed to short before sending and storing.
		short rate = (short)Tool.parseInt(msg.getString(), this.taxRate);
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryTaxRate(id, rate)))
			return false;
		this.taxRate = rate;
		return true;
	}

	/**
	 * Opens or closes recruiting; only the king may, and the local flag follows the server.
	 */
	public boolean doCountryRecruit(boolean isOpen) {
		//
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryRecruitMsg(id, isOpen)))
			return false;
		this.isOpenRecruit = isOpen;
		return true;
	}

	public boolean doCountryStorageList(boolean isMeet) {
		// Loads the store list. isMeet is stored in flag 32, so isSystemStore reflects the kind of
		// list loaded last.
		if (MsgHandler.waitForRequest(MsgHandler
				.createCountryStorageList(isMeet))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				setLoadStatus(isMeet, 32);
				// numStore is the store capacity used by isValidStoragePos, where -1 allows any
				// position.
				numStore = msg.getByte();
				storeItemList = new Vector<ShopItem>();
				short size = msg.getShort();
				for (int i = 0; i < size; i++) {
					ShopItem item = ShopItem.fromBytesCountryStoreItem(msg);
					storeItemList.addElement(item);
				}
				return true;
			}
		}
		return false;
	}

	/** 设定是否开启上线通知*/
	public boolean doCountrySetOnlineNotify(boolean isTrue){
		// Switches login notifications; the local flag changes only after the server accepts.
		if (SafeLock.doSafeLockVerify()) {
			if(MsgHandler.waitForRequest(MsgHandler.createCountrySetOnlineNotify(this.id,
					isTrue))) {
				this.onlineNotify = isTrue;
				return true;
			}
		}
		return false;
	}

	public boolean doCountryChangeName(byte bookType) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}

		// The form starts with the current name, and the title comes from the book type.
		Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm(
				Define.getCountryBookText(bookType), this.name));
		if (msg == null)
			return false;
		String name = msg.getString();
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryChangeName(name)))
			return false;
		// The new name is stored only after the server accepts it.
		this.name = name;
		return true;
	}

	public boolean doCountryCreateWarCommand(byte page1) {
		// Opens the forced-war screen; only the king may.
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		// A fresh Country with this id is loaded so the screen does not share state with this
		// object.
		Country country = new Country(id);
		// Temporary ids skip both info requests; the full info and the command block are loaded in
		// turn otherwise.
		boolean isTemp = country.isTemp();
		if(!isTemp) {
			Country.getCountryInfo(country);
			// the command's cooldown (slot 9) is marked on this country once war is declared
			Country.getCountryInfo(country, INFO_COMMAND);
		}
		UIHandler.createCountryStatusUI(country, (byte) 3);
		UIHandler ui = UIHandler.getUIByType(79, 3);
		if(ui!=null){
			UIObject obj = ui.getUIObject();
			if(obj!=null){
				Country newC = obj.getCountry();
				if(newC!=null)
					UIHandler.alertMessage(newC.createwarinfo);
			}
		}
		return true;
	}

	/** 资源贡献 */
	public boolean doCountryResourceChange(int id, int type, int num) {
		// Returns true whenever a reply arrives; the reply boolean only decides whether a resource
		// block follows.
		if (MsgHandler.waitForRequest(MsgHandler.createCountryChangeResource(
				id, type, num))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				boolean success = msg.getBoolean();
				if (success) // 成功，获取最新的国家资源状态
					Country.fromBytesReflash(this, msg);
				return true;
			}
		}
		return false;
	}

	/** 获取国家任务列表 */
	public void doCountryMissionList(int type) {
		// The list is replaced before the request, so a failed request leaves it empty.
		missionPublicList = new Vector<int[]>();
		if (MsgHandler.waitForRequest(MsgHandler.createCountryGetMission(type))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				byte num = msg.getByte();
				for (int i = 0; i < num; i++) {
					missionPublicList
							.addElement(ObjectData
									.fromCountryNotValidListBytes(msg));
				}
				// After the rows come usePoint and issuePoint. The published ids are then saved as
				// the baseline for isSameIdPublicList.
				usePoint = msg.getByte();
				issuePoint = msg.getByte();
				saveIdPublicList();
			}
		}
	}

	/**刷新国家任务派发列表*/
	public void doCountryMissionAppointList() {
		// Replaces missionPublicList with the appointed-mission rows; the baseline is left
		// unchanged.
		if (MsgHandler.waitForRequest(MsgHandler.createCountryAssingMission())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector currentVec = new Vector();
				byte num = msg.getByte();
				for (int i = 0; i < num; i++) {
					currentVec.addElement(ObjectData
									.fromCountryAppointListBytes(msg));
				}
				missionPublicList = currentVec;
			}
		}
	}

	public int getBuildingAttrByIndex(int row, int column) {
		// Returns 0 when the row or column is out of range, so callers can treat 0 as missing.
		int[] atts = getBuildingAttr(row);
		if (Tool.isArrayIndexOutOfBounds(column, atts))
			return 0;
		return atts[column];
	}

	public int getHaveBuildNum() {
		// Counts rows whose level is above 0, meaning buildings that exist.
		int num = 0;
		for (int i = 0; i < getBuildingListNum(); i++)
			if (getBuildingAttrByIndex(i, 1) > 0)
				num++;
		return num;
	}

	public int getBuildingListNum() {
		// buildingList is created with the object, so this is never called on null.
		return buildingList.size();
	}

	public String getBuildingName(int type, int lvl) {
		// Unbuilt buildings get a red marker; others show their level through text 177.
		String ret = Define.getBuildingText(type);
		if (lvl <= 0)
			ret += PowerString.makeColorString("(Chưa tạo)", 0xff0000);
		else
			ret = ret + "("
					+ Utilities.manageString(GameText.getText(177), String
							.valueOf(lvl)) + ")";
		return ret;
	}

	/**
	 * Uses the prosperity king command; the day byte is the command number, so its cooldown row is
	 * day minus one.
	 */
	public boolean doCountryKingCommand(byte day) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createkingCommandForm());
		if(msg==null)
			return false;
		int num = msg.getInt();
		// The amount must be 10 to 100 inclusive; for example, 9 or 101 is refused before any
		// request.
		if(num<10||num>100){
			UIHandler.alertMessage("Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryKingCommand((byte)num)))
			return false;
		msg = MsgHandler.getReceiveMsg();
		if(msg==null)
			return false;
		short prosperityBonus = 0;
		// On success the reply brings a resource block, then the bonus short shown in the alert;
		// otherwise the bonus stays 0.
		boolean success = msg.getBoolean();
		if(success){
			Country.fromBytesReflash(this, msg);
			prosperityBonus = msg.getShort();
		}
		day--;
		if(this.commandCoolList[day][1]!=null){
			this.commandCoolList[day][0] = new Boolean(true);
			this.commandCoolList[day][1] = new Integer(((Integer)this.commandCoolList[day][1]).intValue()-1);
		}
		UIHandler.alertMessage(Utilities.manageString("Mi đã dùng lệnh “Tăng Phồn Vinh“ thành công. Quốc gia thông qua nhiệm vụ có thể tăng độ Phồn Vinh nhận được /c00FF00%U%/p. Hiệu ứng tăng duy trì 24 giờ.",
				String.valueOf(prosperityBonus)));
		return true;
	}

	public byte[] getComandList(){
		// Ten command ids, 1 to 10. The array length sizes commandCoolList in fromBytes.
		return new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	}

	public byte getCommandType(int index){
		// Returns 0 for an index outside the ten commands.
		byte[] lst = getComandList();
		if(Tool.isArrayIndexOutOfBounds(index, lst))
			return 0;
		return lst[index];
	}

	/** 捐献物品列表，按序号10301起 */
	public int[][] getCountryDonateObj(int index) {
		// For example, index 10302 gives element 1. Indices outside the list return null.
		index -= 10301;
		if (Tool.isArrayIndexOutOfBounds(index, donateObj))
			return null;
		return (int[][]) donateObj.elementAt(index);
	}

	public String[][] getCountryDonateText(int index) {
		// Same 10301 base as getCountryDonateObj, so text and values stay paired.
		index -= 10301;
		if (Tool.isArrayIndexOutOfBounds(index, donateText))
			return null;
		return (String[][]) donateText.elementAt(index);
	}

	/** 资源物品列表，按序号10303起 */
	public int[][] getCountryResourseObj(int index) {
		// For example, index 10305 gives the third group; out-of-range indices return null.
		index -= 10303;
		if (Tool.isArrayIndexOutOfBounds(index, resourseObj))
			return null;
		return (int[][]) resourseObj.elementAt(index);
	}

	public String[][] getCountryResourseText(int index) {
		index -= 10303;
		if (Tool.isArrayIndexOutOfBounds(index, resourseText))
			return null;
		return (String[][]) resourseText.elementAt(index);
	}

	public String getFightCountry() {
		// An empty enemy name shows the placeholder text.
		if (Tool.isNullText(fightCountry))
			return "Không";
		return fightCountry;
	}

	public String getFightMoney1() {
		return Tool.getMoneyText(fightMoney1, 1);
	}

	public String getFightMoney3() {
		return Tool.getMoneyText(fightMoney3, 1);
	}

	public String getFightTime() {
		// Before the deadline, the remaining time is shown in minutes. At or after it, one text is
		// shown when an enemy is set and another when none is.
		long left = fightTime - System.currentTimeMillis();
		if (left <= 0L) {
			if (fightCountry != null)
				return "Đang khai chiến";
			return "Không";
		}
		// 剩余分钟数，不足一分钟按一分钟计
		int min = (int) (left / 60000L);
		// For example, 90001 ms gives 1 minute plus 30001 ms left over, so 2 minutes are shown.
		if (left % 60000L > 0L)
			min++;
		return Utilities.manageString("Dư %U", Utilities.getTimeStrByMin(min, true));
	}

	public boolean isAssignMem(Model m)
	{
		// Matches by player id, not by object, over every value in assignModelList.
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (assignModelList == null)
		{
			result = false;
		}
		else
		{
			result = false;
			Model mem;
			Integer key;
			Enumeration elements = assignModelList.keys();
			while (elements.hasMoreElements())
			{
				key = (Integer) elements.nextElement();
				mem = (Model) assignModelList.get(key);
				if (mem != null && mem.getId() == m.getId())
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public boolean isAssignMission(Player p)
	{
		// Requires the same country and rank 1 to 4.
		boolean result;
		if (p == null)
		{
			result = false;
		}
		else if (p.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = p.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3 || rank == 4)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	public boolean isDealApply(Player w)
	{
		// Checks rank 1 to 4 only; the player's country is not compared.
		boolean result;
		if (w != null)
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3 || rank == 4)
			{
				result = true;
				return result;
			}
		}
		result = false;
		return result;
	}

	public boolean isChangeNotice(Player w)
	{
		// Checks rank 1 to 3 only; the player's country is not compared.
		boolean result;
		if (w != null)
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2 || rank == 3)
			{
				result = true;
				return result;
			}
		}
		result = false;
		return result;
	}

	public boolean isCreateBuild(Player w)
	{
		// Requires the same country and rank 1 or 2.
		boolean result;
		if (w == null)
		{
			result = false;
		}
		else if (w.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = w.getCountryRank();
			if (rank == 1 || rank == 2)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	public boolean isPublishMission(Player p)
	{
		// Requires the same country and rank 1 or 2.
		boolean result;
		if (p == null)
		{
			result = false;
		}
		else if (p.getCountryId() != id)
		{
			result = false;
		}
		else
		{
			int rank = p.getCountryRank();
			if (rank == 1 || rank == 2)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		return result;
	}

	public boolean isRemoveBuild(Player w)
	{
		// Requires the same country and rank 1.
		boolean result;
		if (w == null)
		{
			result = false;
		}
		else if (w.getCountryId() != id)
		{
			result = false;
		}
		else if (w.getCountryRank() == 1)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public void saveIdPublicList()
	{
		// Stores a fresh copy, so later status changes in missionPublicList show up as a
		// difference.
		idPublicList = getIdPublicList();
	}

	public boolean isSameIdPublicList()
	{
		// Returns true when either list is missing and false on a size difference. Otherwise every
		// saved id must appear in the current list.
		boolean result;
		Vector list = getIdPublicList();
		if (list == null || idPublicList == null)
		{
			result = true;
		}
		else if (list.size() != idPublicList.size())
		{
			result = false;
		}
		else
		{
			result = false;
			// For example, saved [4, 7] and current [7, 4] match, while current [4, 9] fails at 7.
			for (int i = 0; i < idPublicList.size(); i++)
			{
				if (idPublicList.elementAt(i) != null)
				{
					int id = ((Integer) idPublicList.elementAt(i)).intValue();
					for (int j = 0; j < list.size(); j++)
					{
						if (list.elementAt(j) != null)
						{
							if (((Integer) list.elementAt(j)).intValue() == id)
							{
								break;
							}
							else if (j == list.size() - 1)
							{
								return false;
							}
						}
					}
				}
			}
			return true;
		}
		return result;
	}

	public Vector getIdPublicList()
	{
		// Collects the ids of missions whose ObjectData has status bit 1.
		Vector result = new Vector();
		for (int i = 0; i < missionPublicList.size(); i++)
		{
			ObjectData data = (ObjectData) missionPublicList.elementAt(i);
			if (data != null && data.isStatus(1))
			{
				result.addElement(new Integer(data.getCountryMission().getId()));
			}
		}
		return result;
	}

	public Model getSoldier(int classType)
	{
		// Returns the soldier at that list index, or null when the list is missing, empty or
		// shorter.
		Model result;
		if (soldierList == null)
		{
			result = null;
		}
		else if (soldierList.isEmpty())
		{
			result = null;
		}
		else if (Tool.isArrayIndexOutOfBounds(classType, soldierList))
		{
			result = null;
		}
		else
		{
			result = (Model) soldierList.elementAt(classType);
		}
		return result;
	}

	public boolean isLoad(int flags)
	{
		// Tests the given mask against intValue1 through Tool.isBit.
		return Tool.isBit(flags, intValue1);
	}

	public void setLoadStatus(boolean isTrue, int flags)
	{
		// Sets or clears the given mask in intValue1 and leaves other bits as they were.
		intValue1 = Tool.setBit(isTrue, flags, intValue1);
	}

	public boolean isSystemStore()
	{
		// Reads flag 32, written by doCountryStorageList.
		return isLoad(32);
	}

	public boolean isMyCountry(Model m)
	{
		// Compares only the country id of the model with this id.
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (id != m.getCountryId())
		{
			result = false;
		}
		else
		{
			result = true;
		}
		return result;
	}

	public boolean isKing(Model m)
	{
		// Requires the same country and rank 1.
		boolean result;
		if (m == null)
		{
			result = false;
		}
		else if (m.getCountryId() != id)
		{
			result = false;
		}
		else if (m.getCountryRank() == 1)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public boolean isValidStoragePos(int pos)
	{
		// With numStore -1 every position is valid; otherwise 0 to numStore - 1. For example, 20
		// allows 0 to 19.
		boolean result = true;
		if (numStore != -1)
		{
			if (pos < 0 || pos > numStore - 1)
			{
				result = false;
			}
		}
		return result;
	}

	public boolean isTemp()
	{
		// Negative ids mark entries that no server request should be made for.
		boolean result;
		if (id < 0)
		{
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public String getWarFightInfo2()
	{
		// Text for war-list rows. Status 2 or 3 chooses the heading, and only status 2 adds stakes
		// and the defender's answer.
		String result = "";
		if (status == 2)
		{
			result = new StringBuilder(String.valueOf(result)).append("Hình thức quốc chiến: Chính thức\n").toString();
		}
		else if (status == 3)
		{
			result = new StringBuilder(String.valueOf(result)).append(" Hình thức quốc chiến: Diễn tập\n").toString();
		}
		result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { countryName1, countryName2 })).toString();
		result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Thời gian: %U\n", countryFightTime)).toString();
		if (status == 2)
		{
			result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Tiền quốc chiến: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U", new String[] { new StringBuilder("KNB").append(fightMoney1).toString(), new StringBuilder("Bạc").append(fightMoney3).toString(), getWarTypeText(fightType) })).toString();
		}
		return result;
	}

	public String getWarFightInfo()
	{
		// Text for union member rows. Statuses 0, 1 and 4 get fixed texts, 2 and 3 the war
		// details, and others an empty string.
		String result = "";
		switch (status)
		{
		case 0:
			result = "Và không tham gia quốc chiến nào ";
			break;
		case 4:
			result = "Quốc gia này trong trạng thái đang yêu cầu ";
			break;
		case 1:
			result = "Trong quốc chiến bị đánh bại, ở vào trạng thái hệ thống bảo vệ, tạm không bị tấn công.";
			break;
		case 2:
		case 3:
			if (status == 2)
			{
				result = new StringBuilder(String.valueOf(result)).append("Hình thức quốc chiến: Chính thức\n").toString();
			}
			else if (status == 3)
			{
				result = new StringBuilder(String.valueOf(result)).append(" Hình thức quốc chiến: Diễn tập\n").toString();
			}
			// isAttack puts this country first as attacker; otherwise the enemy comes first.
			if (isAttack)
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { name, fightCountry })).toString();
			}
			else
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("%U(Công)\nvs\n%U(Thủ)\n", new String[] { fightCountry, name })).toString();
			}
			result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Thời gian: %U\n", countryFightTime)).toString();
			if (status == 2)
			{
				result = new StringBuilder(String.valueOf(result)).append(Utilities.manageString("Tiền đặt cọc: /cFFFF00%U/p  /cc45712%U/p\nBên thủ ứng đáp: %U", new String[] { new StringBuilder("KNB").append(fightMoney1).toString(), new StringBuilder("Bạc").append(fightMoney3).toString(), getWarTypeText(fightType) })).toString();
			}
			break;
		}
		return result;
	}

	public WarBuild getWarBuild(int id)
	{
		// Returns null when the list is not loaded or the index is outside it.
		WarBuild result;
		if (buildList == null)
		{
			result = null;
		}
		else if (id < 0 || id >= buildList.length)
		{
			result = null;
		}
		else
		{
			result = buildList[id];
		}
		return result;
	}

	public void getLoadResourseData()
	{
		// Loads three exchange groups. Each row has five shorts: column 0 is not turned into text,
		// and columns 1-2 and 3-4 each describe one resource.
		Message msg = MsgHandler.createCountryExchargeData();
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if (msg != null)
			{
				// three groups; each row holds five shorts, fields 1-2 and 3-4 describe two resources
				for (int i = 0; i < 3; i++)
				{
					byte size = msg.getByte();
					int[][] item = new int[size][5];
					String[][] textItem = new String[size][2];
					for (int j = 0; j < item.length; j++)
					{
						for (int k = 0; k < item[j].length; k++)
						{
							item[j][k] = msg.getShort();
						}
						textItem[j][0] = Define.getResourseText(item[j][1], item[j][2]);
						textItem[j][1] = Define.getResourseText(item[j][3], item[j][4]);
					}
					// Groups are appended, not replaced, so the 10303-based indices address the
					// groups of the first load.
					resourseText.addElement(textItem);
					resourseObj.addElement(item);
				}
			}
		}
	}

	public void getLoadDonateData()
	{
		// Fills the five donate entries once; the flag guards against duplicates.
		if (!isLoad(LOAD_DONATE_LIST))
		{
			setLoadStatus(true, LOAD_DONATE_LIST);
			// This order fixes the index mapping, so 10301 is the first entry and 10305 the last.
			donateText.addElement(Define.DONATE_MONEY3);
			donateText.addElement(Define.DONATE_MONEY1);
			donateText.addElement(Define.DONATE_WOOD);
			donateText.addElement(Define.DONATE_STONE);
			donateText.addElement(Define.DONATE_IRON);
			donateObj.addElement(Define.DONATE_MONEY3_VALUE);
			donateObj.addElement(Define.DONATE_MONEY1_VALUE);
			donateObj.addElement(Define.DONATE_WOOD_VALUE);
			donateObj.addElement(Define.DONATE_STONE_VALUE);
			donateObj.addElement(Define.DONATE_IRON_VALUE);
		}
	}

	public boolean isUnionOwner()
	{
		// Reads the owner flag set by doGetMyUnion, doCreateUnion or doUnionChange.
		return isLoad(WAR_IS_UNION_OWNER);
	}

	public boolean isApplyUnion()
	{
		return isLoad(WAR_IS_APPLY_UNION);
	}

	public Country getUnionOwer()
	{
		// Returns the first row in myUnionList flagged as owner, or null when there is none.
		Country result;
		if (myUnionList == null)
		{
			result = null;
		}
		else if (myUnionList.isEmpty())
		{
			result = null;
		}
		else
		{
			result = null;
			for (int i = 0; i < myUnionList.size(); i++)
			{
				Country obj = (Country) myUnionList.elementAt(i);
				if (obj != null)
				{
					if (obj.isUnionOwner())
					{
						result = obj;
						break;
					}
				}
			}
		}
		return result;
	}

	public String getUnionName()
	{
		String result;
		if (Tool.isNullText(unionName))
		{
			result = "Không";
		}
		else
		{
			result = unionName;
		}
		return result;
	}

	public String getUnionStatus()
	{
		String result;
		// The applicant flag takes precedence over the owner flag.
		if (isApplyUnion())
		{
			result = "Đang yêu cầu";
		}
		else if (isUnionOwner())
		{
			result = "Minh chủ";
		}
		else
		{
			result = "Đồng minh";
		}
		return result;
	}

	public String getUnionInfo1()
	{
		// Shows the name with the level through text 177.
		return new StringBuilder(String.valueOf(name)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(getScale())).toString())).append(")").toString();
	}

	public String getUnionInfo2()
	{
		int n = 0;
		if (myUnionList != null)
		{
			n = myUnionList.size();
		}
		// Shows the member count in brackets before the name; a missing list counts as 0.
		return new StringBuilder("【").append(n).append("】").append(name).toString();
	}

	public String getUnionInfo3()
	{
		return new StringBuilder(String.valueOf(name)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(getScale())).toString())).append(getUnionStatus()).append(")").toString();
	}

	public String getIron()
	{
		// These getters format amounts through Tool.getMoneyText with mode 1.
		return Tool.getMoneyText(iron, 1);
	}

	public String getStone()
	{
		return Tool.getMoneyText(stone, 1);
	}

	public String getWood()
	{
		return Tool.getMoneyText(wood, 1);
	}

	public String getMoney1()
	{
		return Tool.getMoneyText(money1, 1);
	}

	public String getMoney2()
	{
		return Tool.getMoneyText(money2, 1);
	}

	public String getMoney3()
	{
		return Tool.getMoneyText(money3, 1);
	}

	public int getScale()
	{
		// scale is stored zero-based; callers show this one-based level.
		return scale + 1;
	}

	public boolean removeStoreItem(Item item)
	{
		// Returns true whenever the list exists, whether or not the item was in it.
		boolean result;
		if (storeItemList != null)
		{
			storeItemList.removeElement(item);
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public Item getStoreItem(int pos)
	{
		Item result;
		// Returns null for a position outside the list.
		if (Tool.isArrayIndexOutOfBounds(pos, storeItemList))
		{
			result = null;
		}
		else
		{
			result = (Item) storeItemList.elementAt(pos);
		}
		return result;
	}

	public byte getStatus()
	{
		// Returns the raw status byte used for activation and war states.
		return status;
	}

	public byte getStatusLevel(int id)
	{
		byte result;
		// Matches the list parsers: without a building filter the level is scale + 1, otherwise
		// the stored building level.
		if (id <= 0)
		{
			result = (byte) (scale + 1);
		}
		else
		{
			result = searchBuildingLevel;
		}
		return result;
	}

	public void updateBuildingUpgadeCost(int id)
	{
		// Subtracts the row's requirement columns from local holdings. The level column 8 is a
		// condition, not a cost, and is left out.
		int[] data = getBuildingAttr(id);
		if (data != null)
		{
			money1 -= data[2];
			money3 -= data[3];
			wood -= data[4];
			stone -= data[5];
			iron -= data[6];
			// Land and prosperity are consumed as well. For example, a row needing 2 land with 5
			// free leaves 3.
			freeLand -= data[7];
			prosperity -= data[9];
		}
	}
}
