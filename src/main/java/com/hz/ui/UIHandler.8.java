/*
 * Keeps a static stack of open UI handlers and the tables behind the settings screens, and builds
 * menus and mail rows from template widgets. New handlers are appended to uiList through addUI,
 * and each addition triggers a world repaint. Mail rows and tabs are cloned from template widgets,
 * filled with text, then added to a window. addSystemMenu fills two parallel vectors, one of
 * labels and one of action codes, which the caller reads together by index. The alertMessage
 * overloads fill in default arguments and pass everything to a fuller variant.
 */
package com.hz.ui;
import com.hz.common.Tool;
import com.hz.core.Authentication;
import com.hz.core.LoginLotteryDraw;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
    /**
     * Twelve explanation entries, one per row of SETTING_1; each line break in a string starts a
     * new line of the explanation.
     */
    static final String[] EXPLAIN_1 = {"Đối phương xin vào đội", "Đối phương mời vào đội", "Đối phương bái sư", "Mở:  Truyền lệnh trân thú thủ công \nĐóng:  Trân thú tự động tấn công", "Mở:  Hiện Trợ Giúp\nĐóng:  Đóng Trợ Giúp", "Số dòng chat", "Chat thế giới", "Chat khu vực", "Chat quốc gia", "Chat đội", "PM", "Liên bang"};
    /**
     * Seven entries, one per row of SETTING_2, in the same index-aligned way that EXPLAIN_1 pairs
     * with SETTING_1.
     */
    static final String[] EXPLAIN_2 = {"Đơn giản:  Hiện tên người chơi mặc định\nChi tiết:  Tên người chơi hiện rõ ràng/cff0000(Ảnh hưởng độ mượt)/p\nĐóng:  Không hiện tên người chơi/c00ff00(Mượt)/p", "Đơn giản:  Không hiện quái\nĐóng:  Không hiện bản đồ nhỏ/c00ff00(Mượt)/p", "Đơn giản:  Chỉ hiện người chơi quanh mình\nChi tiết:  Hiện toàn bộ/cff0000(Ảnh hưởng độ mượt)/p\n Đóng:  Không hiện người chơi khác/c00ff00(Mượt)/p", "Mặc định:  Bản đồ đẹp\nĐơn giản:  Bản đồ đơn giản/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n Đóng:  Không hiện nguyên tố bản đồ/c00ff00(Tiết kiệm lưu lượng, game mượt)/p", "Mặc định:  NPC phong phú, hình động quái vật\nĐơn giản:  Hình động bản tiết kiệm/c00ff00(Tiết kiệm lưu lượng, game mượt)/p", "Mặc định:  Nhiều hình đổi trang bị\nĐơn giản:  Tỉ lệ nhỏ, hình động tác đơn giản/c00ff00(Tiết kiệm bộ nhớ, game mượt)/p", "Tất cả:  Tải mọi người chơi bản đồ\n50 hoặc 20 người:  Tải không quá 50 hoặc 20 người trên bản đồ (/c00ff00Tiết kiệm lưu lượng/p,/cff0000Nhưng ảnh hưởng tới tương tác/p)\nNhiều người và cần xã giao, có thể thiết lập <Tất cả>, lúc khác nên thiết lập <50/20> người"};
    public static final boolean isKey = false;
    /**
     * Screen type codes that are stored in the type field; each constant is only a numeric id.
     */
    public static final int TYPE_KEY_GOOD_SEARCH = 150;
    public static final int TYPE_KEY_GOOD_TYPE = 153;
    public static final int TYPE_KEY_PLAYER_CARD = 155;
    public static final int TYPE_KEY_SHOP = 41;
    public static final int TYPE_KEY_TEAM_LIST = 154;
    public static final int TYPE_LOGIN_MENU = 215;
    public static final int TYPE_LOGIN_MENU_QQ = 217;
    public static final int TYPE_LOGIN_WAIT = 218;
    public static final int TYPE_LOTTERY_DRAW = 209;
    public static final int TYPE_LOTTERY_DRAW_HISTORY = 210;
    public static final int TYPE_MAIL = 43;
    public static final int TYPE_MAIL_LIST = 44;
    public static final int TYPE_MAIN_MENU = 213;
    public static final int TYPE_MASTER_LIST = 208;
    public static final int TYPE_MERCENARY_INFO = 62;
    public static final int TYPE_MERCENARY_LIST = 61;
    public static final int TYPE_MER_PET_INNER = 65;
    public static final int TYPE_MISSION = 46;
    public static final int TYPE_MONSTER_LIST = 82;
    public static final int TYPE_NEAR_PLAYER = 73;
    public static final int TYPE_NEW_ESCORT = 111;
    public static final int TYPE_NEW_ESCORT_ROB_LIST = 112;
    public static final int TYPE_PAY_ACHIEVE = 115;
    public static final int TYPE_PAY_DESCEIBE = 116;
    public static final int TYPE_PET_MER_NFO = 52;
    public static final int TYPE_PHOTO_ALBUMS_LIST = 84;
    public static final int TYPE_PHOTO_LIST = 86;
    public static final int TYPE_PHOTO_VIEW = 85;
    public static final int TYPE_PLAYER_CARD = 94;
    public static final int TYPE_PLAYER_EQUIP = 2;
    public static final int TYPE_PLAYER_EVENT = 104;
    public static final int TYPE_PLAYER_INFO = 3;
    public static final int TYPE_PLAYER_INFO_TAB_ATTR_LIST = 31;
    public static final int TYPE_PLAYER_INFO_TAB_PHOTO_LIST = 33;
    public static final int TYPE_PLAYER_INFO_TAB_SKILL_LIST = 32;
    public static final int TYPE_PLAYER_LIST = 216;
    public static final int TYPE_RANK = 202;
    public static final int TYPE_RECE_MAIL = 55;
    public static final int TYPE_RELATION_LIST = 60;
    public static final int TYPE_SEE_ACHIEVE_LIST = 206;
    public static final int TYPE_SEE_ACTOR = 72;
    public static final int TYPE_SEND_MAIL = 54;
    public static final int TYPE_SERVER_LIST = 214;
    public static final int TYPE_SERVICE_EMAIL = 114;
    public static final int TYPE_SETTING_2 = 108;
    public static final int TYPE_SETTING_SET = 88;
    public static final int TYPE_SETTING_SYSTEM = 87;
    public static final int TYPE_SHOPITEM = 42;
    public static final int TYPE_SKILL_SHOP = 36;
    public static final int TYPE_SKY_ARENA = 117;
    public static final int TYPE_SPECIAL_SHOP = 201;
    public static final int TYPE_STORAGE = 95;
    public static final int TYPE_TASK_LIST = 37;
    public static final int TYPE_TIPS_INFO = 7;
    public static final int TYPE_TITLE_CHOICE_MENU = 13;
    public static final int TYPE_TOURIST = 107;
    public static final int TYPE_WORLD_ITEM_LIST = 35;
    public static final int TYPE_WORLD_MAP_LIST = 109;
    public static final int TYPE_WORLD_MAP_PANEL = 110;
    /**
     * Each row is a pair of a setting label and one of its option labels, so the same label
     * repeats once per option; several rows are empty pairs, which keeps the later rows at fixed
     * indices.
     */
    static final String[][] SETTING_TEXT = {new String[]{"Hiện tên", "Đơn giản"}, new String[]{"Bản đồ nhỏ ", "Đơn giản"}, new String[]{"Hiện n.vật", "Đơn giản"}, new String[]{"Đối phương xin vào đội", "Cho phép thủ công"}, new String[]{"Đối phương mời vào đội", "Cho phép thủ công"}, new String[]{"Số dòng chat", "1 hàng"}, new String[]{"Đối phương bái sư", "Cho phép thủ công"}, new String[]{"Bản đồ(Cho nhảy hình)", "M.định"}, new String[]{"Hình động(Cho nhảy hình)", "Mặc định"}, new String[]{"Hình nhân vật(Cho nhảy hình)", "Mặc định"}, new String[]{"Số n.vật", "Tất cả"}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"Đối phương mời vào đội", "Tự động từ chối"}, new String[]{"Đối phương xin vào đội", "Cho phép tự động"}, new String[]{"Đối phương xin vào đội", "Tự động từ chối"}, new String[]{"Chat thế giới", "Đóng"}, new String[]{"Chat khu vực", "Đóng"}, new String[]{"Chat quốc gia", "Đóng"}, new String[]{"Chat đội", "Đóng"}, new String[]{"PM", "Đóng"}, new String[]{"Hiện thú cưỡi", "Đóng"}, new String[]{"Hiện trân thú", "Đóng"}, new String[]{"Lệnh trân thú", "Đóng"}, new String[]{"Số dòng chat", "Lưu"}, new String[]{"Số dòng chat", "3 hàng"}, new String[]{"Số dòng chat", "Đóng"}, new String[]{"Đối phương bái sư", "Tự động từ chối"}, new String[]{"Trợ Giúp", "Đóng"}, new String[]{"Liên bang", "Đóng"}, new String[]{"", ""}, new String[]{"Bản đồ nhỏ", "Chi tiết"}, new String[]{"Bản đồ nhỏ", "Đóng"}, new String[]{"Hiện tên", "Chi tiết"}, new String[]{"Hiện tên", "Đóng"}, new String[]{"Hiện người chơi", "Lưu"}, new String[]{"Hiện người chơi", "Chi tiết"}, new String[]{"Hiện người chơi", "Đóng"}, new String[]{"Bản đồ(Cho nhảy hình)", "Đơn giản"}, new String[]{"Bản đồ(Cho nhảy hình)", "Đóng"}, new String[]{"Hình động(Cho nhảy hình)", "Đơn giản"}, new String[]{"Hình nhân vật(Cho nhảy hình)", "Đơn giản"}, new String[]{"Số người chơi(Cho nhảy hình)", "50 người"}, new String[]{"Số người chơi(Cho nhảy hình)", "20 người"}};
    /**
     * Not final: it starts as EXPLAIN_1 and can be pointed at another explanation table, together
     * with SETTING_MENU.
     */
    static String[] SETTING_EXPLAIN = EXPLAIN_1;
    /**
     * Rows hold two or three codes; the row index matches the index into EXPLAIN_1.
     */
    static final int[][] SETTING_1 = {new int[]{10051, 10033, 10052}, new int[]{10034, 10050}, new int[]{10036, 10064}, new int[]{10060, 0}, new int[]{10065, 0}, new int[]{10035, 10063}, new int[]{10053, 0}, new int[]{10054, 0}, new int[]{10055, 0}, new int[]{10056, 0}, new int[]{10057, 0}, new int[]{10066, 0}};
    /**
     * The active settings table, which starts as SETTING_1; it is read through this field rather
     * than through the constants.
     */
    static int[][] SETTING_MENU = SETTING_1;
    static final int[][] SETTING_2 = {new int[]{10030, 10070, 10071}, new int[]{10031, 10068, 10069}, new int[]{10032, 10073, 10074}, new int[]{10037, 10075, 10076}, new int[]{10038, 10077}, new int[]{10039, 10078}, new int[]{10040, 10079, 10080}};
    /**
     * Shared by every handler; addUI appends to the end, so the most recently added handler is
     * last.
     */
    private static Vector uiList = new Vector();
    private static final Hashtable uiHash = new Hashtable();
    /**
     * Static, so only one widget at a time can be tracked here across all handlers.
     */
    private static GWidget repeatedGWidget = null;
    private static short mouseDragDistance = 0;
    private UIHandler innerUIHandler;
    private GWidget actionGWidget;
    protected UIListener listener;
    private Object obj;
    private UIHandler parent;
    int pressX;
    int pressY;
    /**
     * -1 means no subtype has been assigned.
     */
    short subType = -1;
    protected int type = 0;
    private GContainer uiFrame;
    private Hashtable vmGWidgets;
    public Vector gwidetLib;
    /**
     * Bit flags that setStatusFlag changes; the constructor clears bit 2 and sets bit 16.
     */
    int flagStatus;
    int dragDistance;
    GContainer dragGContainer;
    /**
     * Holds a widget reference separate from actionGWidget so that two widgets can be tracked at
     * once.
     */
    private GWidget oldGWidget;

    /**
     * Private, so instances can only be made inside this class; gwidetLib is allocated first so it
     * exists before any flag or input setting runs.
     */
    private UIHandler(boolean catchInput) {
        this.gwidetLib = new Vector();
        setStatusFlag(false, 2);
        setStatusFlag(true, 16);
        setCatchInput(catchInput);
    }

    /**
     * Adds one cloned row to the window and leaves the template unchanged. The child with event 4
     * gets the title text and the child with event 5 gets the time. A positive isRead value is
     * added after the time as a yellow (0xFFFF00) count in parentheses; for example, time "10:30"
     * with isRead 2 gives "10:30 " followed by a coloured "(2)". With a value of zero or less, the
     * time is shown on its own. The row takes eventType, so a selection can be traced back to the
     * entry.
     */
    public static void addMailUIMenu(GWindow uIWindow, GLinePanel lineTemplate, int  isRead, int title, String time, int eventType) throws Exception {
        GLinePanel lineNew = (GLinePanel) lineTemplate.getClone();
        ((GLabel) lineNew.getJavaChildByEvent(4)).setText(GameText.getText(title));
        GLabel label = (GLabel) lineNew.getJavaChildByEvent(5);
        String s = time;
        // Only a positive count adds the suffix, so a zero count never shows "(0)".
        if(isRead > 0) {
        	s = time+" "+PowerString.makeColorString("("+isRead+")", 0xFFFF00);
        }
        label.setPowerText(s);
        // The event type is set on the clone before it is added, so the row carries it as soon as
        // it joins the window.
        lineNew.setEventType(eventType);
        uIWindow.add(lineNew);
    }

    /**
     * Clones the tab label, so one template can produce any number of tabs, each with its own text
     * from GameText.
     */
    public static void addMailUITab(GWindow uIWindow, GLabel tab, int title) throws Exception {
        GLabel label = (GLabel) tab.getClone();
        label.setText(GameText.getText(title));
        uIWindow.add(label);
    }

    /**
     * menuTexts and menuAction grow in step: every label is added right after its Integer action
     * code, so index i in one vector matches index i in the other. Any code that adds a label must
     * also add its action, or every later entry would be matched to the wrong action.
     */
    private static final void addSystemMenu(UIHandler menu, Vector menuTexts, Vector menuAction) {
        // An entry is skipped when the menu already has a widget with the same event type, so an
        // action never appears twice.
        if (menu.getGWidgetByEventType(11244) == null) {
            menuTexts.addElement("Nạp thẻ");
            menuAction.addElement(new Integer(11244));
        }
        menuTexts.addElement("Cài đặt");
        menuAction.addElement(new Integer(11256));
        // The null check comes first, so there is no lookup without a player. These four entries
        // appear only when the player's value 106 is 10 or more; at 9 the menu goes straight from
        // "Cài đặt" to "Làm mới".
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
            if (menu.getGWidgetByEventType(11227) == null) {
                menuTexts.addElement("Thông báo game");
                menuAction.addElement(new Integer(11227));
            }
            if (menu.getGWidgetByEventType(11216) == null) {
                menuTexts.addElement("Sự kiện");
                menuAction.addElement(new Integer(11216));
            }
            if (menu.getGWidgetByEventType(11217) == null) {
                menuTexts.addElement("Chiến lược");
                menuAction.addElement(new Integer(11217));
            }
            if (menu.getGWidgetByEventType(11287) == null) {
                menuTexts.addElement("Xếp hạng");
                menuAction.addElement(new Integer(11287));
            }
        }
        menuTexts.addElement("Làm mới");
        menuAction.addElement(new Integer(11232));
        menuTexts.addElement("D. Sách yêu cầu");
        menuAction.addElement(new Integer(11249));
        menuTexts.addElement("Nhân vật");
        menuAction.addElement(new Integer(11228));
        menuTexts.addElement("Thoát lag");
        menuAction.addElement(new Integer(11230));
        // The invite-code entry depends on bit 128 of the login settings.
        if(Tool.isBit(128, GameWorld.loginSetting)) {
	        menuTexts.addElement("Code mời");
	        menuAction.addElement(new Integer(11340));
        }
        if(0 != 0) {
	        menuTexts.addElement("Đổi giftcode");
	        menuAction.addElement(new Integer(11341));
        }
        if (LoginLotteryDraw.showInMenu()) {
            menuTexts.addElement("Login rút thưởng");
            menuAction.addElement(new Integer(11344));
        }
        if(GameWorld.isShowisChargeActivity()) {
        	menuTexts.addElement("HĐ Nạp");
	        menuAction.addElement(new Integer(11353));
        }
        if(Authentication.isAuthenticationShow) {
            menuTexts.addElement("Kiểm tra thông tin");
            menuAction.addElement(new Integer(11362));
        }
        // The exit entry is always added last, so it stays at the end of the list whatever
        // optional entries come before it.
        menuTexts.addElement("Rời game");
        menuAction.addElement(new Integer(11231));
    }

    /**
     * A null handler is ignored, and no repaint happens in that case.
     */
    public static void addUI(UIHandler ui) {
        if (ui != null) {
            uiList.addElement(ui);
            // Repaints after every addition so the new handler shows at once.
            updateWorldPaint();
        }
    }

    public static UIHandler alertMessage(String message) {
        // Uses GameText entry 15 as the title and passes true for the third argument.
        return alertMessage(GameText.getText(15), message, true);
    }

    public static UIHandler alertMessage(String title, String message) {
        // Same default as the one-argument form, but the caller supplies the title.
        return alertMessage(title, message, true);
    }

    public static UIHandler alertMessage(String title, String message, byte immediateShow, boolean transparent) {
        // Passes 3 as the extra argument and forwards immediateShow and transparent unchanged.
        return alertMessage(title, message, 3, immediateShow, transparent);
    }

}
