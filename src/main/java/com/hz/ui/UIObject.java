/*
 * Keeps the paging and context state for one UI screen: current page, page size, total count, the
 * items on the current page, a status bitmask, generic value slots and many optional domain
 * objects. The constructor links the object to its UIHandler, whose getType() selects both how
 * data is fetched and how the screen is refreshed. getPageData either calls a static list method
 * of a domain class with the page size and a 1-based page number, or slices a locally held list
 * when PAGE_SET_CLIENT_DATA is set. It then recomputes the page count and calls
 * updatePageDataToUI, which dispatches to the matching UIHandler update and writes the page label.
 * Several paged lists can share this object through PageObj snapshots kept in pageHash:
 * getMultipleData swaps a snapshot in, and getPageData writes the results back into it.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.Arena;
import com.hz.core.City;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewEscort;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GLabel;
import com.hz.main.ChatMsg;
import com.hz.main.GameWorld;

import java.util.Hashtable;
import java.util.Vector;

public class UIObject {


    /**
     * Status flags, each a distinct power of two so they combine in status: LOAD records that the
     * first load has happened, CLIENT_DATA makes paging slice pageObjList locally, REQUEST_UPDATE
     * makes doRequestPageUpdate refetch instead of only redrawing, and MULTIPLE marks a status
     * restored from a PageObj snapshot.
     */
    public static final int PAGE_SET_LOAD = 1;
    public static final int PAGE_SET_CLIENT_DATA = 1 << 1;
    public static final int PAGE_SET_REQUEST_UPDATE = 1 << 2;
    public static final int PAGE_SET_MULTIPLE = 1 << 3;


    public static final int IS_GUIDE = 1 << 4;

    /**
     * Full item list, used only when PAGE_SET_CLIENT_DATA is set; setCurPageObjList cuts the
     * current page out of it.
     */
    private Vector pageObjList;
    /**
     * Zero-based page index; getPageData sends curPage + 1 to the list methods, and getPageText
     * shows curPage + 1.
     */
    private int curPage;
    /**
     * Page count; after initPageParam runs with a positive page size it is at least 1, and before
     * that it is 0.
     */
    private int maxPage;
    private int pageDisplayNum;
    /**
     * Only the items of the current page; it is replaced on every fetch or slice, and the UI
     * update methods receive it.
     */
    private Vector curPageObjList;
    /**
     * Total item count, taken from the second element of a fetch result or from pageObjList.size()
     * when slicing locally; initPageParam derives maxPage from it.
     */
    private int totalNum;
    private MyPet pet;
    private Mercenary mercenary;
    private Skill skill;
    
    private NPC npc;
    private Arena arena;

    private NewArena newArena;
    private SkyArena skyarena;
    private NewArenaRank newArenaRank;

    private Escort escort;

    private NewEscort newescort;

    private Furnace furnace;
    private Player player;

    private City city;
    private PlayerRaiders playerraiders;
    private Mail mail;
    /**
     * Package-private link to the screen handler; when it is null, getPageData returns false and
     * updatePageDataToUI does nothing.
     */
    UIHandler uiHandler;
    private ShopItem shopItem;
    private Item orderItem;
    private Model model;
    private Photo photo;

    private ListPlayer listPlayer;
    private Vitality vitality;
    private Achieve achieve;
    private Country country;

    private InfoData infoData;
    private Milestone milestone;
    private ActivityData activiteData;
    private Enchant enchant;
    /**
     * Bitmask of the PAGE_SET_* flags, read and written only through isStatusBit and setStatusBit,
     * or replaced wholesale by PageObj.getData.
     */
    int status;
    public Vector tempObjList;
    private Mission mission;
    private Raiders raiders;
    private MountRaiders mountraiders;
    private PlayerRaidersComment playerraidersComment;
    private PetComposite petcomposite;
    private PayInfo payInfo;
    private PayDescribe paydescribe;
    private LotteryDraw lotteryDraw;
    private ActorLoginReward actorloginreward;
    private LoginLotteryDraw loginLotterDraw;
    private CostReward costReward;
    private GameUpGrade gameupgrade;
    private ChatMsg chatMsg;
    private SpriteGuide spriteguide;
    private WaterPipeGame waterPipeGame;
    private CountryWar countryWar;
    private CountryBoss countryBoss;
    private TeamBoss teamBoss;
    private WarArmy warArmy;
    private GuessGame guessGame;
    private PlayerCard card;

    private Item item;

    /**
     * Generic slots whose meaning depends on the handler type: intValue2 chooses between shop
     * search (62) and purchase list (114), object holds the search Object[] for shop finds, the
     * String for album lists, a Hashtable for getHashtableValue or a Vector for removePhoto, and
     * it is overwritten with curPageObjList for types 121, 168 and 201.
     */
    public String strValue = "";
    public int intValue1;
    public int intValue2;
    public int intValue3;
    public int intValue4;
    public Object object;
    /**
     * Snapshot last swapped in by getMultipleData; after a fetch, getPageData saves the paging
     * state back into it when the MULTIPLE bit is set.
     */
    PageObj pageObj;
    /**
     * Created lazily by initMultiplePage; getMultipleData reads it without creating it, so
     * initMultiplePage must run before the first getMultipleData call.
     */
    Hashtable pageHash;

    public static UIObject getUIObj(UIHandler uihandler) {
        return new UIObject(uihandler);
    }

    /**
     * Registers this object with the handler through setObj, so the handler and this object point
     * at each other from the start; the handler may be null.
     */
    public UIObject(UIHandler uihandler) {
        uiHandler = uihandler;
        if (uihandler != null) {
            uihandler.setObj(this);
        }
    }

    /**
     * @return 获取当前页面标签
     */
    private String getPageText() {
        // For example, curPage 0 with maxPage 3 gives "1/3".
        return (curPage + 1) + "/" + maxPage;
    }

    /**
     * 初始化页的参数
     */
    private void initPageParam() {
        // Ceiling division of totalNum by the page size: 23 items at 10 per page gives 2 with
        // remainder 3, so 3 pages. 0 items gives 0, which is raised to 1 so the label never reads
        // "1/0". curPage is pulled back to the last page when the list has shrunk. A page size of
        // zero or less leaves every value unchanged, which avoids dividing by zero.
        if (pageDisplayNum > 0) {
            maxPage = totalNum / pageDisplayNum;
            if (totalNum % pageDisplayNum > 0) {
                maxPage++;
            }
            if (maxPage < 1) {
                maxPage = 1;
            }
            if (curPage > maxPage - 1) {
                curPage = maxPage - 1;
            }
        }
    }

    /**
     * @return 下一页
     */
    private boolean nextPage() {
        // Alerts and leaves the page unchanged on the last page; otherwise it advances before
        // fetching, so curPage stays advanced even when getPageData returns false.
        boolean next = false;
        if (curPage >= maxPage - 1) {
            UIHandler.alertMessage("Đã là trang cuối! ");
        } else {
            curPage++;
            next = getPageData();
        }
        return next;
    }

    /**
     * @return 上一页
     */
    private boolean prevPage() {
        // Mirror of nextPage: alerts on the first page, otherwise steps back and refetches,
        // returning getPageData's result.
        boolean pre = false;
        if (curPage <= 0) {
            UIHandler.alertMessage("Đã là trang đầu!");
        } else {
            curPage--;
            pre = getPageData();
        }
        return pre;
    }

    /**
     * 将当前页重置为第一页
     */

    private void resetCurPage() {
        // Only moves the index; nothing is fetched or redrawn until a later getPageData call.
        this.curPage = 0;

    }

    /**
     * Copies indices from curPage*pageDisplayNum up to, but not including, that value plus
     * pageDisplayNum, skipping any index that Tool reports as out of range. With 23 items, 10 per
     * page and curPage 2, indices 20 to 29 are tried and only 20 to 22 are copied. It returns
     * false only when pageObjList is null, so an empty page still counts as an update.
     */
    private boolean setCurPageObjList() {
        if (pageObjList != null) {
            totalNum = pageObjList.size();
            curPageObjList = new Vector();
            int index = curPage * pageDisplayNum;
            int len = index + pageDisplayNum;
            // 根据页码获得某一页的元素
            for (int i = index; i < len; ++i) {
                if (!Tool.isArrayIndexOutOfBounds(i, pageObjList)) {
                    curPageObjList.addElement(pageObjList.elementAt(i));
                }
            }
            // 当前页为空时退回上一页
            if (curPageObjList.isEmpty() && totalNum > 0 && curPage > 0) {
                // A page can become empty after items are removed: with 21 items at 10 per page,
                // page 2 holds only item 20, and once that is removed page 2 is empty, so the
                // method recurses on page 1. The recursion stops at page 0 or at the first page
                // that has items.
                --curPage;
                setCurPageObjList();
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes the current page to the screen chosen by the handler type. Some types receive
     * curPageObjList directly, some receive the country, and others receive only the handler.
     * Unlisted types update nothing specific but still get the page labels and the message-frame
     * clear.
     */
    private void updatePageDataToUI() {
        if (uiHandler != null) {
            try {
                int type = uiHandler.getType();
                switch (type) {
                    case 41: {
                        UIHandler.updateDataToKeyShopUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 42: {
                        UIHandler.updateDataToShopItemUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 44: {
                        UIHandler.updateDataToMailListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 60: {
                        UIHandler.updateDataToRelationListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 61: {
                        UIHandler.updateDataToMercenaryListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    // Types 68 and 207 share the shop item list update and also refresh the money
                    // shown for GameWorld.myPlayer.
                    case 68:
                    case 207: {
                        UIHandler.updateDataToShopItemUI(uiHandler,
                                curPageObjList);
                        UIHandler.updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer, true);
                    }
                    break;
                    case 73: {
                        UIHandler.updateDataToNearPlayerUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 74: {

                        UIHandler.updateCountryInfoMemberUI(uiHandler, country,
                                true);

                    }
                    break;
                    case 79: {
                        UIHandler.updateCountryStatusUI(uiHandler, country,
                                false);
                    }
                    break;
                    case 82: {
                        UIHandler.updateDataToMonsterListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 83: {
                        UIHandler.updateDataToPhotoCommentListUI(uiHandler,
                                curPageObjList, false);
                    }
                    break;
                    case 84: {
                        UIHandler.updateDataToPhotoAlbumsListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 89: {
                        UIHandler.updateDataToEscortRobListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 92: {
                        UIHandler.updateDataToAchieveListUI(uiHandler,
                                curPageObjList, false);
                    }
                    break;
                    case 98: {

                        UIHandler.updateCountryAssignMember(uiHandler,
                                curPageObjList);

                    }
                    break;
                    case 112: {
                        UIHandler.updateDataToNewEscortRobListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 115: {
                        UIHandler.updateDataToPayAchieveUI(uiHandler);
                    }
                    break;
                    case 121: {
                        // Types 121, 168 and 201 store the page list in object before calling
                        // update methods that are passed only the handler; this replaces whatever
                        // object held before.
                        object = curPageObjList;
                        UIHandler.updateDataToPetCompositeDataUI(uiHandler);
                    }
                    break;
                    case 123: {
                        UIHandler.updateDataToPetRaidersUI(uiHandler);
                    }
                    break;
                    case 124: {
                        UIHandler.updateDataToMountRaidersUI(uiHandler);

                    }
                    break;
                    case 125: {
                        UIHandler.updateDataToPlayerRaidersUI(uiHandler);
                    }
                    break;
                    case 126: {
                        UIHandler.updateDataToPlayerRaidersCommentUI(uiHandler);
                    }
                    break;
                    case 131: {
                        UIHandler.updateCountryWarArmyListUI(uiHandler, false);
                    }
                    break;
                    case 136: {
                        UIHandler.updateCountryArmySoldierUI(uiHandler,
                                country, false);
                    }
                    break;
                    case 140: {
                        UIHandler.updateWarTopUI(uiHandler, country, false);
                    }
                    break;
                    case 141: {
                        UIHandler.updateWarUnionUI(uiHandler, country, false);
                    }
                    break;
                    case 151: {
                        UIHandler.updateDataToKeyGoodListUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 153: {
                        UIHandler.updateDataToGoodTypeUI(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 168: {
                        object = curPageObjList;
                        UIHandler.updateDatatoEnchantUI(uiHandler);
                    }
                    break;
                    case 173: {
                        UIHandler.updateDatatoNewArena(uiHandler,
                                curPageObjList);
                    }
                    break;
                    case 175: {
                        UIHandler.updateNewArenaRankUI(uiHandler);
                    }
                    break;
                    case 201: {
                        object = curPageObjList;
                        UIHandler.updateShopUI(uiHandler, false);
                    }
                    break;
                    case 202: {
                        UIHandler.updateRankListUI(uiHandler);
                    }
                    break;
                    case 204: {
                        UIHandler
                                .updateActorBuyListUI(uiHandler, false);
                    }
                    break;
                    case 206: {
                        UIHandler.updatedataToSeeAchieveUI(uiHandler);
                    }
                    break;
                    case 208: {
                        UIHandler.updateDataToMasterListUI(uiHandler, false);
                    }
                    break;
                    case 209: {
                        UIHandler.updateDataToLotteryDrawUI(uiHandler, false);
                    }
                    // 继续执行 205 的竞技场刷新
                    case 205: {
                        UIHandler.updateArenaUI(uiHandler, false);
                    }
                    break;
                    case 223: {
                        MarryWish.updateDataToMarryWishListUI(uiHandler,
                                curPageObjList);
                    }
                    break;

                    default: {
                    }
                }


                // Widgets 904 and 964 are both page labels and both get the same "current/max"
                // text; the cast assumes any widget found under those event types is a GLabel.
                GLabel w = (GLabel) uiHandler.getGWidgetByEventType(904);
                if (w != null) {
                    w.setText(getPageText());
                }
                GLabel wOther = (GLabel) uiHandler.getGWidgetByEventType(964);
                if (wOther != null) {
                    wOther.setText(getPageText());
                }
                // The frame messages are cleared only after the type-specific update and the
                // labels have been set.
                MessageFrame.clearUIMsgFrame(uiHandler.getFrameContainer());
            } catch (Exception e) {
                // 刷新界面失败时忽略
            }
        }
    }

    /**
     * 加载页面数据
     */
    public void doLoadPageData() {
        // The LOAD bit is set before fetching, so a fetch that returns nothing still counts as
        // loaded, and later calls only redraw from cached state. Clearing the bit with
        // setPageLoad(false) or setMultpleNoLoad forces a real fetch on the next call.
        if (!isStatusBit(PAGE_SET_LOAD)) {
            setStatusBit(true, PAGE_SET_LOAD);
            getPageData();
        } else {
            updatePageDataToUI();
        }
    }

    /**
     * 需要请求更新时重新获取数据，否则仅刷新界面
     */
    public void doRequestPageUpdate() {
        // The REQUEST_UPDATE bit is set with setPageRequestUpdate and stays set until it is
        // cleared, so every call refetches while it is on.
        if (isStatusBit(PAGE_SET_REQUEST_UPDATE)) {
            getPageData();
        } else {
            updatePageDataToUI();
        }
    }

    /**
     * 重设当前页面为0之后获取数据
     */
    public void doResetPageData() {
        // The index is reset first so the fetch asks for page 1, or slices from index 0 when
        // paging is client side.
        resetCurPage();
        getPageData();
    }

    /**
     * Maps key event 2 to the previous-page event 902 and key event 3 to the next-page event 903;
     * any other id becomes -1, which doUpAndDownPageEvent ignores and reports as false.
     */
    public boolean doUpAndDownPageAction(int eventId) {
        int eventid = -1;
        if (eventId == 2) {
            eventid = 902;
        } else if (eventId == 3) {
            eventid = 903;
        }
        return doUpAndDownPageEvent(eventid);
    }

    /**
     * 上一页或下一页事件处理
     */
    public boolean doUpAndDownPageEvent(int eventId) {
        // The return value tells whether the event was a paging event, not whether the page
        // changed: an alert at either end still returns true.
        boolean isRadioKey = false;
        if (eventId == 902) {// 上一页
            prevPage();
            isRadioKey = true;
        } else if (eventId == 903) {// 下一页
            nextPage();
            isRadioKey = true;
        }

        return isRadioKey;
    }

    public Achieve getAchieve() {
        return achieve;
    }

    public ActivityData getActiviteData() {
        return activiteData;

    }

    public ActorLoginReward getActorloginreward() {
        return actorloginreward;
    }

    public Arena getArena() {
        return arena;
    }

    public ChatMsg getChatMsg() {
        return chatMsg;
    }

    public City getCity() {

        return city;
    }

    public CostReward getCostReward() {
        return costReward;
    }

    public Country getCountry() {
        return country;
    }

    public CountryBoss getCountryBoss() {
        return countryBoss;
    }

    public CountryWar getCountryWar() {
        return countryWar;
    }

    public Vector getCurObjList() {
        return curPageObjList;
    }

    public Enchant getEnchant() {
        return enchant;
    }

    public Escort getEscort() {
        return escort;
    }

    public Furnace getFurnace() {
        return furnace;
    }

    public GameUpGrade getGameupgrade() {
        return gameupgrade;
    }

    public GuessGame getGuessGame() {
        return guessGame;
    }

    /**
     * Needs object to be a Hashtable keyed by Integer; only an Integer value is returned as text.
     * For example, key 5 mapped to Integer 12 gives "12". A missing key, a non-Integer value or a
     * non-table object all give the fallback text.
     */
    public String getHashtableValue(int key) {
        if (!(object instanceof Hashtable)) {
            return "Không";
        }
        Object obj = ((Hashtable) object).get(new Integer(key));
        if (obj != null && obj instanceof Integer) {
            return obj.toString();
        } else {
            return "Không";
        }
    }

    /**
     * Gives the 1-based position of item i across all pages. For example, curPage 2, 10 per page
     * and i 3 give 2*10 + 3 + 1 = 24.
     */
    public int getIndex(int i) {
        return curPage * pageDisplayNum + i + 1;
    }

    public InfoData getInfoData() {
        return infoData;
    }

    public Item getItem() {
        return item;
    }

    public ListPlayer getListPlayer() {
        return listPlayer;
    }

    public LoginLotteryDraw getLoginLotterDraw() {
        return loginLotterDraw;
    }

    public LotteryDraw getLotteryDraw() {
        return lotteryDraw;
    }

    public Mail getMail() {
        return mail;
    }

    public Mercenary getMercenary() {
        return mercenary;
    }

    public Milestone getMilestone() {
        return milestone;
    }

    public Mission getMission() {
        return mission;
    }

    public Model getModel() {
        return model;
    }

    public MountRaiders getMountraiders() {
        return mountraiders;
    }

    /**
     * Uses doLoadPageData, so a snapshot that is already loaded is only redrawn, not refetched.
     */
    public boolean getMultipleData(int key) {
        return getMultipleData(key, false);
    }

    /**
     * Restores the paging state saved for key, including its status, then either loads with
     * doLoadPageData (check false) or always refetches with getPageData (check true). A key that
     * is not registered leaves pageObj null, alerts and returns false, and the previous snapshot
     * is no longer written back on later fetches.
     */
    public boolean getMultipleData(int key, boolean check) {
        pageObj = (PageObj) pageHash.get(new Integer(key));
        if (pageObj == null) {
            UIHandler.alertMessage(Utilities.manageString(" Trang bộ nhớ cache lỗi,key=%U chưa khởi tạo!", key + ""));
            return false;
        } else {
            pageObj.getData();
        }
        if (!check) {
            doLoadPageData();
        } else {
            getPageData();
        }
        return true;
    }

    public MyPet getMyPet() {
        return pet;
    }

    public NewArena getNewArena() {
        return newArena;
    }

    public NewArenaRank getNewArenaRank() {
        return newArenaRank;
    }

    public NewEscort getNewescort() {
        return newescort;
    }

    public NPC getNpc() {
        return npc;
    }

    public Item getOrderItem() {
        return orderItem;
    }

    /**
     * Without CLIENT_DATA, the list method is chosen by handler type, with subType for type 79 and
     * intValue2 for the shop types. Each list method is given the page size and a 1-based page
     * number. With CLIENT_DATA, the page is sliced from pageObjList instead. The return value
     * means the current page has items, not that a fetch succeeded.
     */
    public boolean getPageData() {
        boolean isUpdate = false;
        if (uiHandler != null) {
            Object[] objs = null;
            if (!isStatusBit(PAGE_SET_CLIENT_DATA)) {
                int type = uiHandler.getType();
                short subType = uiHandler.getSubType();
                int page = curPage + 1;
                if (type == 44) {
                    objs = Mail.doMailListMsg(intValue1, pageDisplayNum, page);
                } else if (type == 61) {
                    objs = Mercenary.doMercenaryListMsg(pageDisplayNum, page);
                } else if (type == 60) {
                    objs = ListPlayer.doRelationListMsg(uiHandler, pageDisplayNum, page);
                } else if ((type == 68
                        || type == 151)
                        && intValue2 == 62) {
                    // Types 68 and 151 use the sell search only when intValue2 is 62, type 207
                    // uses it for any intValue2 except 114, and all three use the purchase list
                    // when intValue2 is 114. Types 68 and 151 with any other intValue2 match no
                    // branch. The search reads object as an Object[].
                    objs = ShopItem.doGoodsSellFindMsg((Object[]) object, pageDisplayNum, page);

                } else if (type == 207
                        && intValue2 != 114) {
                    objs = ShopItem.doGoodsSellFindMsg((Object[]) object, pageDisplayNum, page);
                }
                else if ((type == 68
                        || type == 151
                        || type == 207)
                        && intValue2 == 114) {
                    objs = ShopItem.doGoodsPurchaseListMsg(intValue1, orderItem, pageDisplayNum, page);

                } else if (type == 82) {
                    objs = ListPlayer.doMonsterBookListMsg(this, intValue1, pageDisplayNum, page);
                } else if (type == 79) {
                    // Only subtypes 0, 1 and 3 are handled; any other subtype leaves objs null, so
                    // getPageData returns false with nothing changed.
                    if (subType == 0) {
                        objs = Country.doCountryList(country, pageDisplayNum, page);
                    } else if (subType == 1) {
                        objs = Country.doWarDeclareList(country, pageDisplayNum, page);
                    } else if (subType == 3) {
                        objs = Country.doCommandCreateWarDeclareList(country, pageDisplayNum, page);
                    }
                } else if (type == 74) {
                    objs = Country.doCountryMemberList(country, pageDisplayNum, page);
                }  else if (type == 89) {
                    objs = Escort.doEscortRobListMsg(pageDisplayNum, page);

                } else if (type == 112) {
                    objs = NewEscort.doEscortRobListMsg(pageDisplayNum, page);
                }  else if (type == 223) {
                    objs = MarryWish.doMarryWishListMsg(pageDisplayNum, page);
                } else if (type == 92) {
                    objs = Achieve.doAchieveListMsg(achieve, intValue1, pageDisplayNum, page);
                } else if (type == 206) {
                    objs = Achieve.doSeeAchieveListMsg(achieve, pageDisplayNum, page);
                } else if (type == 83) {
                    objs = Photo.doPhotoCommentListMsg(model, pageDisplayNum, page);
                } else if (type == 84) {
                    // Album lists need object to hold a String, and intValue2 is narrowed to a
                    // byte.
                    objs = Photo.doGetAlbumsList(intValue1, (String) object, pageDisplayNum, page, (byte) intValue2);
                } else if (type == 98) {
                    objs = Country.doCountryAssignMemList(pageDisplayNum, page, intValue1, country);
                } else if (type == 131) {
                    objs = CountryWar.doWarArmyList(countryWar, intValue1, pageDisplayNum, page);
                } else if (type == 136) {
                    objs = Country.doGetSoldierList(country, pageDisplayNum, page);
                } else if (type == 141) {
                    objs = Country.doUIGetUnionList(uiHandler, country, pageDisplayNum, page);
                } else if (type == 140) {
                    objs = Country.doUIGetWarTopList(uiHandler, country, pageDisplayNum, page);
                } else if (type == 202) {
                    objs = InfoData.doViewRankInfo(infoData, pageDisplayNum, page);
                } else if (type == 204) {
                    objs = ListPlayer.doActorBuy(listPlayer, pageDisplayNum, page);
                } else if (type == 208) {
                    objs = ListPlayer.doMasterList(listPlayer, pageDisplayNum, page);
                } else if (type == 209) {
                    objs = LotteryDraw.doActorLotteryDrawList(uiHandler, lotteryDraw, pageDisplayNum, page);
                } else if (type == 205) {
                    objs = Arena.doArenaNearActorList(uiHandler, arena, intValue1, pageDisplayNum, page);
                } else if (type == 115) {
                    objs = Achieve.doPayAchieveList(achieve, pageDisplayNum, page);
                } else if (type == 123) {
                    objs = Raiders.doPetRaidersGetData(raiders, pageDisplayNum, page);
                } else if (type == 124) {
                    objs = MountRaiders.doGetMountRaidersData(mountraiders, pageDisplayNum, page);
                } else if (type == 125) {
                    objs = PlayerRaiders.doGetPlayerRaidersData(playerraiders, pageDisplayNum, page);
                } else if (type == 126) {
                    objs = PlayerRaidersComment.doPlayerRaidersCommentGetData(playerraidersComment, pageDisplayNum, page);
                } else if (type == 175) {
                    objs = NewArenaRank.doNewArenaRankActorList(uiHandler, newArenaRank, intValue1, pageDisplayNum, page);
                }


                // When no branch matched or the list method returned null, the method returns
                // false before touching the list, the page count or the screen, so the previous
                // page stays displayed.
                if (objs == null) {
                    return isUpdate;
                }
                curPageObjList = new Vector();
                totalNum = 0;
                // A result must be exactly two elements, the page Vector and an Integer total. Any
                // other length leaves an empty page with total 0 and isUpdate false, so the screen
                // is not redrawn, although initPageParam still resets maxPage to 1 and clamps
                // curPage.
                if (objs != null && objs.length == 2) {
                    curPageObjList = (Vector) objs[0];
                    totalNum = ((Integer) objs[1]).intValue();
                    isUpdate = true;
                }
            } else {
                isUpdate = setCurPageObjList();
            }

            // Runs after totalNum is known so maxPage and the curPage clamp match the new total;
            // the page that was just fetched is not refetched after a clamp.
            initPageParam();
            // Saves the fresh state into the active snapshot so a later getMultipleData for the
            // same key restores this page.
            if (isStatusBit(PAGE_SET_MULTIPLE) && pageObj != null) {
                pageObj.setData();
            }

            if (isUpdate) {
                updatePageDataToUI();
            }
            return !isCurPageObjListEmpty();
        }
        return isUpdate;
    }

    public int getPageDisplayerNum() {
        return pageDisplayNum;
    }

    public Vector getPageObjList() {
        return pageObjList;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public PayDescribe getPaydescribe() {
        return paydescribe;
    }

    public PetComposite getPetcomposite() {
        return petcomposite;
    }

    public Photo getPhoto() {
        return photo;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerCard getPlayerCard() {
        return card;
    }

    public PlayerRaiders getPlayerraiders() {
        return playerraiders;
    }

    public PlayerRaidersComment getPlayerraidersComment() {
        return playerraidersComment;
    }

    public Raiders getRaiders() {
        return raiders;
    }

    public ShopItem getShopItem() {
        return shopItem;
    }

    public Skill getSkill() {
        return skill;
    }

    public SkyArena getSkyarena() {
        return skyarena;
    }

    public SpriteGuide getSpriteguide() {
        return spriteguide;
    }

    public TeamBoss getTeamBoss() {
        return teamBoss;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public Vitality getVitality() {
        return vitality;
    }

    public WarArmy getWarArmy() {
        return warArmy;
    }

    public WaterPipeGame getWaterPipeGame() {
        return waterPipeGame;
    }

    /**
     * Registers a snapshot that starts on page 0 with the given page size, list and status, with
     * MULTIPLE added. An existing entry for the same key is replaced, which also discards its
     * saved page.
     */
    public void initMultiplePage(int key, int pageDisplayNum, int status, Vector pageObjList) {
        PageObj pageObj = new PageObj(pageDisplayNum, status, pageObjList);
        if (pageHash == null) {
            pageHash = new Hashtable();
        }
        pageHash.put(new Integer(key), pageObj);
    }

    public boolean isCurPageObjListEmpty() {
        return curPageObjList == null || curPageObjList.isEmpty();
    }

    /**
     * Before any paging state has been computed maxPage is 0, so this reports false.
     */
    public boolean isNextPage() {
        return curPage < maxPage - 1;
    }

    public boolean isPrevPage() {
        return curPage > 0;
    }

    public boolean isStatusBit(int bit) {
        return Tool.isBit(bit, status);
    }

    /**
     * Removes the item only from the full list; curPageObjList and totalNum keep the old values
     * until the next client-side slice.
     */
    public void removePageObj(Object obj) {
        if (obj == null || pageObjList == null || pageObjList.isEmpty()) {
            return;
        } else {
            pageObjList.removeElement(obj);
        }
    }

    /**
     * Works on object as a Vector, not on pageObjList. It removes the first Photo whose id matches
     * and then stops, and does nothing when object holds anything else.
     */
    public void removePhoto(Photo photo1) {

        if (photo1 == null) {
            return;
        }
        if (object == null || !(object instanceof Vector)) {
            return;
        }
        Vector vector = (Vector) object;
        for (int i = 0; i < vector.size(); i++) {
            Object obj = vector.elementAt(i);
            if (obj != null && obj instanceof Photo) {
                Photo photo = (Photo) obj;
                if (photo.id == photo1.id) {
                    vector.removeElement(photo);
                    return;
                }

            }
        }
    }

    /**
     * The only setter here that returns this, so it can be chained.
     */
    public UIObject setAchieve(Achieve achieve) {
        this.achieve = achieve;
        return this;
    }

    public void setActiviteData(ActivityData activiteData) {
        this.activiteData = activiteData;
    }

    public void setActorloginreward(ActorLoginReward actorloginreward) {
        this.actorloginreward = actorloginreward;
    }

    public void setArena(Arena arena) {
        this.arena = arena;
    }

    public void setChatMsg(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setCity(City city) {

        this.city = city;
    }

    public void setCostReward(CostReward costReward) {
        this.costReward = costReward;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setCountryBoss(CountryBoss countryBoss) {
        this.countryBoss = countryBoss;
    }

    public void setCountryWar(CountryWar countryWar) {
        this.countryWar = countryWar;
    }

    public void setEnchant(Enchant enchant) {
        this.enchant = enchant;
    }

    public void setEscort(Escort escort) {
        this.escort = escort;
    }

    public void setFurnace(Furnace furnace) {
        this.furnace = furnace;
    }

    public void setGameupgrade(GameUpGrade gameupgrade) {
        this.gameupgrade = gameupgrade;
    }

    public void setGuessGame(GuessGame guessGame) {
        this.guessGame = guessGame;
    }

    public void setInfoData(InfoData infoData) {
        this.infoData = infoData;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setListPlayer(ListPlayer listPlayer) {
        this.listPlayer = listPlayer;
    }

    public void setLoginLotterDraw(LoginLotteryDraw loginLotterDraw) {
        this.loginLotterDraw = loginLotterDraw;
    }

    public void setLotteryDraw(LotteryDraw lotteryDraw) {
        this.lotteryDraw = lotteryDraw;
    }

    public void setMail(Mail mail) {
        this.mail = mail;
    }

    public void setMercenary(Mercenary mercenary) {
        this.mercenary = mercenary;
    }

    public void setMilestone(Milestone milestone) {
        this.milestone = milestone;
    }

    public void setMission(Mission mission) {
        this.mission = mission;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setMountraiders(MountRaiders mountraiders) {
        this.mountraiders = mountraiders;
    }

    /**
     * Clears LOAD in the stored snapshot so the next getMultipleData(key) refetches instead of
     * redrawing; a missing table or key is ignored.
     */
    public void setMultpleNoLoad(int key) {
        if (pageHash != null) {
            PageObj pageObj = (PageObj) pageHash.get(new Integer(key));
            if (pageObj != null) {
                pageObj.setNoLoad();
            }
        }
    }

    public void setMyPet(MyPet pet) {
        this.pet = pet;
    }

    public void setNewArena(NewArena newArena) {
        this.newArena = newArena;
    }

    public void setNewArenaRank(NewArenaRank newArenaRank) {
        this.newArenaRank = newArenaRank;
    }

    public void setNewescort(NewEscort newescort) {
        this.newescort = newescort;
    }

    public void setNpc(NPC npc) {
        this.npc = npc;
    }

    public void setOrderItem(Item orderItem) {
        this.orderItem = orderItem;
    }

    /**
     * Switches paging between the type-based list methods and local slicing of pageObjList.
     */
    public void setPageClientData(boolean isUpdate) {
        setStatusBit(isUpdate, PAGE_SET_CLIENT_DATA);
    }

    /**
     * Must be positive for paging to work; zero makes initPageParam skip its update and every
     * local slice empty.
     */
    public void setPageDisplayNum(int num) {
        this.pageDisplayNum = num;
    }

    public void setPageLoad(boolean isUpdate) {
        setStatusBit(isUpdate, PAGE_SET_LOAD);
    }

    /**
     * A null list is replaced by an empty Vector, so a later slice still returns true, with zero
     * items and total 0.
     */
    public void setPageObjList(Vector pageObjList) {
        this.pageObjList = pageObjList;
        if (pageObjList == null) {
            this.pageObjList = new Vector();
        }
    }

    public void setPageRequestUpdate(boolean isUpdate) {
        setStatusBit(isUpdate, PAGE_SET_REQUEST_UPDATE);
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPaydescribe(PayDescribe paydescribe) {
        this.paydescribe = paydescribe;
    }

    public void setPetcomposite(PetComposite petcomposite) {
        this.petcomposite = petcomposite;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setPlayerCard(PlayerCard card) {
        this.card = card;
    }

    public void setPlayerraiders(PlayerRaiders playerraiders) {
        this.playerraiders = playerraiders;
    }

    public void setPlayerraidersComment(PlayerRaidersComment playerraidersComment) {
        this.playerraidersComment = playerraidersComment;
    }

    public void setRaiders(Raiders raiders) {
        this.raiders = raiders;
    }

    public void setShopItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    public void setSkill(Skill skill) {
        this.skill = skill;
    }

    public void setSkyarena(SkyArena skyarena) {
        this.skyarena = skyarena;
    }

    public void setSpriteguide(SpriteGuide spriteguide) {
        this.spriteguide = spriteguide;
    }

    /**
     * Sets the given flag in status when isUpdate is true and clears it otherwise, through
     * Tool.setBit.
     */
    public void setStatusBit(boolean isUpdate, int bit) {
        status = Tool.setBit(isUpdate, bit, status);
    }

    public void setTeamBoss(TeamBoss teamBoss) {
        this.teamBoss = teamBoss;
    }

    /**
     * Overwritten by the next fetch or slice, so this only holds until getPageData runs again.
     */
    public void setTotalNum(int num) {
        this.totalNum = num;
    }

    public void setVitality(Vitality vitality) {
        this.vitality = vitality;
    }

    public void setWarArmy(WarArmy warArmy) {
        this.warArmy = warArmy;
    }

    public void setWaterPipeGame(WaterPipeGame waterPipeGame) {
        this.waterPipeGame = waterPipeGame;
    }

    /**
     * Holds a saved copy of the outer paging fields for one key. getData restores those fields
     * into the outer object and setData saves them back. The Vectors are shared by reference, so
     * changes made to a list in the outer object are also seen through the snapshot.
     */
    private class PageObj {
        private Vector pageObjList;
        private int curPage;
        private int maxPage;
        private int totalNum;
        private Vector curPageObjList;
        private int pageDisplayNum;
        private int status;

        public PageObj(int pageDisplayNum, int status, Vector pageObjList) {
            // Adding MULTIPLE here means that after getData restores it, the outer status carries
            // the flag, which turns on the write-back in getPageData.
            this.status = Tool.setBit(true, PAGE_SET_MULTIPLE, status);
            this.pageDisplayNum = pageDisplayNum;
            this.pageObjList = pageObjList;
        }

        public void getData() {
            UIObject.this.totalNum = totalNum;
            UIObject.this.pageObjList = pageObjList;
            UIObject.this.curPage = curPage;
            UIObject.this.curPageObjList = curPageObjList;
            UIObject.this.maxPage = maxPage;
            UIObject.this.pageDisplayNum = pageDisplayNum;
            UIObject.this.status = status;

        }

        public void setData() {
            totalNum = UIObject.this.totalNum;
            pageObjList = UIObject.this.pageObjList;
            curPage = UIObject.this.curPage;
            curPageObjList = UIObject.this.curPageObjList;
            maxPage = UIObject.this.maxPage;
            pageDisplayNum = UIObject.this.pageDisplayNum;
            status = UIObject.this.status;
        }

        /**
         * Only the LOAD bit is cleared, so the saved page, list and other flags survive, and
         * doLoadPageData refetches the saved page the next time this snapshot is used.
         */
        public void setNoLoad() {
            status = Tool.setBit(false, PAGE_SET_LOAD, status);
        }
    }
}
