/*
 * Runs a login lottery: fetches a prize board from the server, spins a highlight around it and
 * reports the prize. doEnter builds one board instance holding texts, counts and a vector of
 * per-slot instances, stores it in GameCanvas.loginLotteryDraw and changes stage; doPlay requests
 * a draw, records the winning slot and prize text and arms the static spin state. logic advances
 * that state each frame, sends the highlighted slot to the UI and, on landing, shows the prize and
 * copies the new counts onto the board. The static flags set by doPushIsOpen decide whether the
 * lottery is offered.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One class plays two roles: the board, which uses the description, count and vector fields, and a
 * single slot, which uses isItem, item, type, value and desc2.
 */
public class LoginLotteryDraw {

    /**
     * Draw count shown on the board; doPlay lowers it at once, and logic overwrites it with the
     * server's value once the spin stops.
     */
    public int count;
    public String desc;
    public String desc2;
    public String drawDescMsg1;
    public String drawDescMsg2;
    public String drawDescMsg3;
    public String drawTimeMsg1;
    public String drawTimeMsg2;
    public String drawTimeMsg3;
    public boolean isItem;
    public Item item;
    UIHandler loginLotteryDrawUI;
    public int type;
    public Vector vLoginLotteryDraw;
    public int value;
    public byte vipCount;
    public String vipdesc;
    public int allCount;
    /**
     * Set by doEnter when the server granted a reward on entry; logic shows reWardDesc once and
     * clears it.
     */
    public static boolean isEnterHasReWard;
    public static String reWardDesc;
    /**
     * Remaining draws as last reported by the server; closeGameNotice only returns true while it
     * is above zero.
     */
    public static int leftCount;
    public static boolean isOpen;
    public static boolean isHasOpen;
    /**
     * Set only by doPushIsOpen; together with isHasOpen it decides whether LoginAlert returns
     * true.
     */
    public static boolean isNeedCheck;
    public static final byte FREE_LOTTERY = 0;
    public static final byte USE_GOLD_LOTTERY = 1;
    public static final byte LOGIN_LOTTERYDRAY_NEED_LEVEL = 3;
    public static final int MAXINDEX = 16;
    public static final int CIRCLE = 48;
    /**
     * Element 1 is the amount shown in the continue prompt; element 0 goes to Model.getMoneyText,
     * and the whole array goes to GameWorld.getMoneyArrayValue for the affordability check.
     */
    public static int[] CONTINUE_LOTTERY_MONEY = {11, 50};
    /**
     * Slot currently highlighted, 0 to 15; it wraps at MAXINDEX and is kept between spins so the
     * next spin starts from it.
     */
    public static int index = 0;
    /**
     * Step count at which the spin may stop; nowfocusIndex counts steps taken in the current spin.
     */
    public static int maxfocusIndex = 0;
    public static int nowfocusIndex = 1;
    public static int focusIndex = 0;
    public static boolean isRun = false;
    public static boolean isLast = false;
    /**
     * Minimum value spacecount must reach before the highlight moves; with the reset in logic,
     * values 0 and 1 both give one step per frame, 2 gives one step every two frames and 3 one
     * every three.
     */
    public static byte speed = 0;
    public static byte spacecount = 0;
    /**
     * Counts from the draw reply, held back until the spin lands so the board does not show them
     * early.
     */
    public static int tempCount = 0;
    public static int tempAllCount = 0;

    static {
        isEnterHasReWard = false;
        reWardDesc = "";
        leftCount = 0;
        isOpen = true;
        isHasOpen = false;
        isNeedCheck = false;
    }

    public static void doEnter() {
        Player mainPlayer = GameWorld.myPlayer;
        // Does nothing when no player exists or the request fails; otherwise fields are read from
        // the reply strictly in the order the server writes them.
        if (mainPlayer != null && MsgHandler.waitForRequest(new Message(11106))) {
            Message recvMsg = MsgHandler.getReceiveMsg();
            if (recvMsg != null) {
                // A negative status byte means the reply carries only an error text.
                if (recvMsg.getByte() < 0) {
                    UIHandler.alertMessage(recvMsg.getString());
                    return;
                }
                LoginLotteryDraw loginlottery = new LoginLotteryDraw();
                loginlottery.desc = recvMsg.getString();
                loginlottery.vipdesc = recvMsg.getString();
                loginlottery.vipCount = recvMsg.getByte();
                loginlottery.allCount = recvMsg.getInt();
                loginlottery.count = recvMsg.getInt();
                loginlottery.drawDescMsg1 = recvMsg.getString();
                loginlottery.drawTimeMsg1 = recvMsg.getString();
                loginlottery.drawDescMsg2 = recvMsg.getString();
                loginlottery.drawTimeMsg2 = recvMsg.getString();
                loginlottery.drawDescMsg3 = recvMsg.getString();
                loginlottery.drawTimeMsg3 = recvMsg.getString();
                loginlottery.vLoginLotteryDraw = new Vector();
                // Each slot starts with a flag: false means a typed reward with type, value and
                // text; true is followed by a second flag, and only when that is also true does an
                // item follow. So the vector can hold fewer entries than the loop count.
                byte loop = recvMsg.getByte();
                for (int i = 0; i < loop; i++) {
                    if (recvMsg.getBoolean()) {
                        if (recvMsg.getBoolean()) {
                            LoginLotteryDraw tmplog = new LoginLotteryDraw();
                            tmplog.isItem = true;
                            try {
                                tmplog.item = new Item();
                                Item.fromBytesAtts2(tmplog.item, recvMsg);
                                tmplog.item.quantity = recvMsg.getShort();
                                // Items on the board are shown at full durability.
                                tmplog.item.durability = tmplog.item.durMax;
                            } catch (Exception e) {
                            }
                            loginlottery.vLoginLotteryDraw.addElement(tmplog);
                        }
                    } else {
                        LoginLotteryDraw tmplog2 = new LoginLotteryDraw();
                        tmplog2.isItem = false;
                        tmplog2.type = recvMsg.getInt();
                        tmplog2.value = recvMsg.getInt();
                        tmplog2.desc2 = recvMsg.getString();
                        loginlottery.vLoginLotteryDraw.addElement(tmplog2);
                    }
                }
                GameCanvas.loginLotteryDraw = loginlottery;
                // After the slots comes an entry reward: a positive type byte, then a flag
                // choosing between an item message and new currency totals, experience and a text.
                byte reWardType = recvMsg.getByte();
                String desc3 = "";
                if (reWardType > 0) {
                    isEnterHasReWard = true;
                    if (recvMsg.getBoolean()) {
                        try {
                            desc3 = "B\u1ea1n r\u00fat tr\u00fang: " + MsgHandler.processAddItemMsg(recvMsg, 2);
                        } catch (Exception e2) {
                        }
                    } else {
                        mainPlayer.money1 = recvMsg.getInt();
                        mainPlayer.money2 = recvMsg.getInt();
                        mainPlayer.money3 = recvMsg.getInt();
                        mainPlayer.exp = recvMsg.getInt();
                        desc3 = recvMsg.getString();
                    }
                    reWardDesc = desc3;
                } else {
                    isEnterHasReWard = false;
                }
                GameWorld.changeStage(66);
            }
        }
    }

    public static void doPlay(byte lotteryFlag) {
        Player mainPlayer = GameWorld.myPlayer;
        if (mainPlayer != null && GameCanvas.loginLotteryDraw != null) {
            Message msg = new Message(11107);
            msg.putByte(lotteryFlag);
            if (MsgHandler.waitForRequest(msg)) {
                Message recvMsg = MsgHandler.getReceiveMsg();
                if (recvMsg != null) {
                    if (recvMsg.getByte() < 0) {
                        doPlaySelectMenu(null, mainPlayer, recvMsg);
                        return;
                    }
                    // First field after the status is the slot the spin must land on.
                    int tmpfocusIndex = recvMsg.getInt();
                    isRun = true;
                    isLast = false;
                    focusIndex = tmpfocusIndex;
                    nowfocusIndex = 0;
                    int tmpTimeCount = 0;
                    // Steps needed from the current slot to wrap back to slot 0. For example,
                    // index 10 and target 5: 16 - 10 = 6, so maxfocusIndex = 5 + 48 + 6 = 59, and
                    // after 59 steps index is (10 + 59) mod 16 = 5.
                    if (index != 0) {
                        tmpTimeCount = 16 - index;
                    }
                    // Spin three full rounds, realigned to slot 0, before stopping on the target slot
                    maxfocusIndex = focusIndex + 48 + tmpTimeCount;
                    // Starting below zero makes the first step wait one frame longer than speed
                    // alone would.
                    spacecount = -1;
                    String desc3 = "";
                    if (recvMsg.getBoolean()) {
                        try {
                            desc3 = "B\u1ea1n r\u00fat tr\u00fang: " + MsgHandler.processAddItemMsg(recvMsg, 2);
                        } catch (Exception e) {
                        }
                        tempCount = recvMsg.getInt();
                        tempAllCount = recvMsg.getInt();
                        leftCount = tempCount;
                    } else {
                        mainPlayer.money1 = recvMsg.getInt();
                        mainPlayer.money2 = recvMsg.getInt();
                        mainPlayer.money3 = recvMsg.getInt();
                        mainPlayer.exp = recvMsg.getInt();
                        tempCount = recvMsg.getInt();
                        tempAllCount = recvMsg.getInt();
                        desc3 = recvMsg.getString();
                        leftCount = tempCount;
                    }
                    // Provisional decrement, clamped at zero, so the board reflects the draw while
                    // the spin runs.
                    GameCanvas.loginLotteryDraw.count--;
                    if (GameCanvas.loginLotteryDraw.count < 0) {
                        GameCanvas.loginLotteryDraw.count = 0;
                    }
                    reWardDesc = desc3;
                }
            }
        }
    }

    /**
     * The window appears only when the player can afford the continue cost; otherwise nothing is
     * shown and the server's error text is not read from msg.
     */
    public static void doPlaySelectMenu(UIHandler tmpui, Player mainPlayer, Message msg) {
        Player mainPlayer2 = GameWorld.myPlayer;
        Vector menuVector = new Vector();
        menuVector.addElement("Th\u00eam 1 l\u1ea7n (T\u1ed1n 50 V\u00e0ng)");
        menuVector.addElement(GameText.getText(4));
        int[] calcMoney = GameWorld.getMoneyArrayValue(CONTINUE_LOTTERY_MONEY);
        if (Model.checkEnoughMoney(calcMoney[0], calcMoney[1], calcMoney[2])) {
            String msgStr = msg.getString();
            UIHandler.createAreaMessageWin(msgStr, Tool.getStringArrayByVector(menuVector), new Object[]{mainPlayer2}, UIAction.getUIActionInstance(), (byte) 78, tmpui);
        }
    }

    /**
     * Returns false only when the confirmation dialog answers 20; every other path, including an
     * unmatched menu entry or an empty prompt, returns true. A paid draw is requested only after
     * the menu window is closed.
     */
    public static boolean doPlayMenuSelect(UIHandler tmpui, String menu) {
        boolean z;
        if (menu.equals("Th\u00eam 1 l\u1ea7n (T\u1ed1n 50 V\u00e0ng)")) {
            String msgStr = getContinueLotteryText();
            if (!Tool.isNullText(msgStr)) {
                short sureResult = UIHandler.waitForTwiceSureUI(GameText.getText(15), msgStr + "Ti\u1ebfp t\u1ee5c kh\u00f4ng? ", 3);
                tmpui.close();
                if (sureResult == 20) {
                    z = false;
                } else {
                    doPlay((byte) 1);
                    z = true;
                }
                return z;
            }
        }
        return true;
    }

    public static String getContinueLotteryText() {
        int x_continueLotteryCount = CONTINUE_LOTTERY_MONEY[1];
        // Yields an empty prompt when the configured amount is not positive, which makes
        // doPlayMenuSelect skip the paid draw.
        if (x_continueLotteryCount <= 0) {
            return "";
        }
        String msg = "Ti\u1ebfp t\u1ee5c ra c\u1ea7n ti\u00eau th\u1ee5 %U";
        return Utilities.manageString(msg, PowerString.makeColorString(x_continueLotteryCount + Model.getMoneyText(CONTINUE_LOTTERY_MONEY[0]), 16711680)) + "\n";
    }

    /**
     * Server push: updates the remaining count and open flag, and marks the login alert as pending
     * and not yet shown.
     */
    public static void doPushIsOpen(Message msg) {
        leftCount = msg.getInt();
        isOpen = msg.getBoolean();
        isNeedCheck = true;
        isHasOpen = false;
    }

    public static boolean showInWorld() {
        Player mainPlayer = GameWorld.myPlayer;
        // Players below level 3, the value of LOGIN_LOTTERYDRAY_NEED_LEVEL, never see the lottery.
        if (mainPlayer == null || !isOpen || mainPlayer.getLevel() < 3) {
            return false;
        }
        return true;
    }

    public static boolean showInMenu() {
        Player mainPlayer = GameWorld.myPlayer;
        if (mainPlayer == null || !isOpen || mainPlayer.getLevel() < 3) {
            return false;
        }
        return true;
    }

    public static boolean LoginAlert() {
        Player mainPlayer = GameWorld.myPlayer;
        // Besides the base checks, the alert needs a pending push from doPushIsOpen that has not
        // yet been marked as opened.
        if (mainPlayer == null || !isOpen || !isNeedCheck || isHasOpen || mainPlayer.getLevel() < 3) {
            return false;
        }
        return true;
    }

    public static boolean closeGameNotice() {
        Player mainPlayer = GameWorld.myPlayer;
        if (mainPlayer == null || !isOpen || leftCount <= 0 || isHasOpen || mainPlayer.getLevel() < 3) {
            return false;
        }
        return true;
    }

    public LoginLotteryDraw getLoginLotteryDraw(int tmpi) {
        // Returns null instead of throwing for a missing or empty vector or an index out of range.
        if (this.vLoginLotteryDraw == null || this.vLoginLotteryDraw.size() <= 0 || Tool.isArrayIndexOutOfBounds(tmpi, this.vLoginLotteryDraw)) {
            return null;
        }
        return (LoginLotteryDraw) this.vLoginLotteryDraw.elementAt(tmpi);
    }

    public void initUI() {
        UIHandler uih = UIHandler.createUIFromXML(160);
        if (uih != null && uih.getFrameContainer() != null) {
            UIObject uio = UIObject.getUIObj(uih);
            uih.setDefaultListener();
            uih.show();
            // Registers this board with the UI object so the UI can read its data, then draws slot
            // 0 as highlighted.
            uio.setLoginLotterDraw(this);
            this.loginLotteryDrawUI = uih;
            UIHandler.updateDatatoLoginLotteryDraw(this.loginLotteryDrawUI, 0);
        }
    }

    public void logic(int i_id) {
        // Input is ignored while a spin runs, so a new draw cannot start mid-spin.
        if (!isRun) {
            handlerMouse();
            handleKey(i_id);
        }
        if (isRun) {
            // Frames to wait per step: slower near the start and end of the spin
            if (nowfocusIndex == 0) {
                speed = 2;
            } else if (nowfocusIndex == maxfocusIndex) {
                speed = 3;
            } else if (nowfocusIndex == 1 || nowfocusIndex == maxfocusIndex - 1) {
                speed = 3;
            } else if (nowfocusIndex == 2 || nowfocusIndex == maxfocusIndex - 2) {
                speed = 2;
            } else if (nowfocusIndex == 3 || nowfocusIndex == maxfocusIndex - 3) {
                speed = 1;
            } else {
                speed = 0;
            }
            // Wraps the slot before it is used, so the UI only ever receives 0 to 15.
            if (index == 16) {
                index = 0;
            }
            // Once the step budget is used up, the spin keeps moving until index reaches
            // focusIndex, so it always lands on the server's slot.
            if (nowfocusIndex >= maxfocusIndex) {
                isLast = true;
            }
            if (nowfocusIndex > maxfocusIndex) {
                nowfocusIndex = 0;
            }
            if (spacecount >= speed) {
                // The check runs before index advances, so the landing slot is the last one sent
                // to the UI.
                if (isLast && index == focusIndex) {
                    isRun = false;
                    UIHandler.alertMessage(reWardDesc);
                    reWardDesc = "";
                    GameCanvas.loginLotteryDraw.allCount = tempAllCount;
                    GameCanvas.loginLotteryDraw.count = tempCount;
                }
                if (this.loginLotteryDrawUI != null) {
                    UIHandler.updateDatatoLoginLotteryDraw(this.loginLotteryDrawUI, index);
                }
                index++;
                nowfocusIndex++;
                spacecount = 0;
            }
            // Runs on every frame, so after a step spacecount is 1 and counts up until it reaches
            // speed.
            spacecount = (byte) (spacecount + 1);
        }
        // Shows an entry reward recorded by doEnter on the first frame after it.
        if (isEnterHasReWard) {
            UIHandler.alertMessage(reWardDesc);
            isEnterHasReWard = false;
        }
    }

    public void paint(Graphics g) {
        if (this.loginLotteryDrawUI != null) {
            this.loginLotteryDrawUI.draw(g);
        }
    }

    public boolean handlerMouse() {
        if (this.loginLotteryDrawUI == null) {
            return false;
        }
        // A coordinate of -1 means no pointer release is pending.
        int tmpPointedPX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int tmpPointedPY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if (tmpPointedPX == -1 || tmpPointedPY == -1) {
            return false;
        }
        GameView.setPointer(tmpPointedPX, tmpPointedPY, 1);
        GContainer tmpFrameContainer = this.loginLotteryDrawUI.getFrameContainer();
        if (tmpFrameContainer == null) {
            return false;
        }
        GWidget tmpGWidget = tmpFrameContainer.searchPressGWidget(tmpPointedPX, tmpPointedPY);
        if (tmpGWidget == null) {
            return false;
        }
        this.loginLotteryDrawUI.setActionGWidget(tmpGWidget);
        UIHandler.setWindowFoucsGWidget(tmpGWidget);
        // Treats a touched widget as an activation of it on the UI's layer.
        this.loginLotteryDrawUI.notifyLayerAction(0);
        return true;
    }

    public boolean handleKey(int i_id) {
        if (this.loginLotteryDrawUI == null) {
            return false;
        }
        this.loginLotteryDrawUI.handleKey(i_id);
        return true;
    }
}
