/*
 * Manages the account safety lock through dialog forms and server requests, tracking its state in
 * two GameWorld login-setting flags. Flag 2 means a lock is set, and flag 4 means the lock still
 * has to be verified in this session. createSafeLockChooiceMenu offers set, or alter/remove/reset,
 * depending on flag 2, and handlerLockMenuAction maps the chosen code to the matching do* method.
 * Each do* method waits for a form's result, forwards its strings in a request message and updates
 * the flags only when the request succeeds.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class SafeLock {
    /**
     * Choice-action codes placed in the lock menu and dispatched by handlerLockMenuAction.
     */
    public static final int EVENT_SAFELOCK_CHOICE_ALTER = 2;
    public static final int EVENT_SAFELOCK_CHOICE_REMOVE = 3;
    public static final int EVENT_SAFELOCK_CHOICE_RESET = 4;
    public static final int EVENT_SAFELOCK_CHOICE_SET = 1;
    public int focusindex;
    public byte resettype;
    public byte selectindex;
    public String stranswer;
    /**
     * Shown as the label for this entry in the question menu.
     */
    public String strquestion;
    /**
     * Holds SafeLock entries that are listed by doCreateQQSafeLockQuestionMenu.
     */
    public Vector vSafeLock;

    public static void createSafeLockChooiceMenu() {
        Vector vchoicelabel = new Vector();
        Vector vchoiceaction = new Vector();
        Vector vhotkey = new Vector();
        // The first item always gets action -1; the remaining items depend on whether flag 2 is
        // set.
        Tool.addChoiceMenu(vchoicelabel, GameText.getText(4), vchoiceaction, -1);
        if(isSafeLockSet()) {
            Tool.addChoiceMenu(vchoicelabel, GameText.getText(162), vchoiceaction, EVENT_SAFELOCK_CHOICE_ALTER, vhotkey, -1);
            Tool.addChoiceMenu(vchoicelabel, GameText.getText(163), vchoiceaction, EVENT_SAFELOCK_CHOICE_REMOVE, vhotkey, -1);
            Tool.addChoiceMenu(vchoicelabel, GameText.getText(164), vchoiceaction, EVENT_SAFELOCK_CHOICE_RESET, vhotkey, -1);
        } else {
            Tool.addChoiceMenu(vchoicelabel, GameText.getText(161), vchoiceaction, EVENT_SAFELOCK_CHOICE_SET, vhotkey, -1);
        }
        UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vchoicelabel), vchoiceaction, -1, UIAction.getUIActionInstance(), (short) 37, null);
    }

    public static void doCreateQQSafeLockQuestionMenu(SafeLock safeLock, UIHandler frmParent) {
        if(safeLock != null) {
            Vector vchoicelabel = new Vector();
            Vector vchoiceaction = new Vector();
            // A list with fewer than two questions shows no menu at all.
            if(safeLock.vSafeLock == null || safeLock.vSafeLock.size() < 2) {
                return;
            }
            for(int i = 0; i < safeLock.vSafeLock.size(); i++) {
                SafeLock lock = (SafeLock) safeLock.vSafeLock.elementAt(i);
                if(lock != null) {
                    // The action is the entry's position in vSafeLock, so a null entry that is
                    // skipped still leaves a gap in the numbering.
                    vchoiceaction.addElement(new Integer(i));
                    vchoicelabel.addElement(lock.strquestion);
                }
            }
            Tool.addChoiceMenu(vchoicelabel, GameText.getText(4), vchoiceaction, -1);
            UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vchoicelabel), vchoiceaction, -1, UIAction.getUIActionInstance(), (short) 61, frmParent);
        }
    }

    /**
     * The form yields two strings that are sent in this order; the second one is shown back as the
     * code to remember.
     */
    public static void doSafeLockModify() {
        Message msg = GameForm.waitForGameForm(GameForm.createSafeLockModifForm());
        if(msg != null) {
            String str1 = msg.getString();
            String str2 = msg.getString();
            msg = new Message(11044);
            msg.putString(str1);
            msg.putString(str2);
            if(MsgHandler.waitForRequest(msg)) {
                GameWorld.setLoginSetting(true, 4);
                UIHandler.alertMessage(Utilities.manageString("Hãy nhớ mã an toàn: %U", str2));
            }
        }
    }

    public static void doSafeLockRemove() {
        Message msg = GameForm.waitForGameForm(GameForm.createSafeLockRemoveForm());
        if(msg != null) {
            String str = msg.getString();
            msg = new Message(11045);
            msg.putString(str);
            if(MsgHandler.waitForRequest(msg)) {
                // Removal clears both the verification flag and the lock-set flag.
                GameWorld.setLoginSetting(false, 4);
                GameWorld.setLoginSetting(false, 2);
                UIHandler.alertMessage("Hủy khóa an toàn thành công!");
            }
        }
    }

    /**
     * Sends a request with no payload and shows whatever text the server replies with.
     */
    public static void doSafeLockReset() {
        Message msg = null;
        if(MsgHandler.waitForRequest(new Message(11047))) {
            msg = MsgHandler.getReceiveMsg();
            if(msg != null) {
                UIHandler.alertMessage(msg.getString());
            }
        }
    }

    public static void doSafeLockSetting() {
        Message msg = GameForm.waitForGameForm(GameForm.createSafeLockSetForm());
        if(msg != null) {
            String str = msg.getString();
            msg = new Message(11043);
            msg.putString(str);
            if(MsgHandler.waitForRequest(msg)) {
                msg = MsgHandler.getReceiveMsg();
                if(msg != null) {
                    // A negative status byte means the server refused; its text is shown and the
                    // flags stay unchanged.
                    if(msg.getByte() < 0) {
                        UIHandler.alertMessage(msg.getString());
                        return;
                    }
                    GameWorld.setLoginSetting(true, 2);
                    GameWorld.setLoginSetting(true, 4);
                    UIHandler.alertMessage(Utilities.manageString("Hãy nhớ mã an toàn: %U", str));
                }
            }
        }
    }

    /**
     * Returns true at once when no lock is set or it is already verified; otherwise it returns
     * true only after the server accepts the entered code.
     */
    public static boolean doSafeLockVerify() {
        if(!isSafeLockSet() || !GameWorld.isLoginSetting(4)) {
            return true;
        }
        // The open form is dismissed before the verify form is shown.
        if(GameForm.currentForm != null) {
            GameForm.currentForm.backToGame();
        }
        Message msg = GameForm.waitForGameForm(GameForm.createSafeLockVerifyForm());
        if(msg == null) {
            return false;
        }
        String str = msg.getString();
        msg = new Message(10009);
        msg.putString(str);
        if(MsgHandler.waitForRequest(msg)) {
            // Clearing flag 4 lets later calls in this session skip the prompt.
            GameWorld.setLoginSetting(false, 4);
            return true;
        }
        return false;
    }

    public static void handlerLockMenuAction(int action) {
        switch(action) {
            case EVENT_SAFELOCK_CHOICE_SET /*1*/:
                doSafeLockSetting();
                break;
            case EVENT_SAFELOCK_CHOICE_ALTER /*2*/:
                doSafeLockModify();
                break;
            case EVENT_SAFELOCK_CHOICE_REMOVE /*3*/:
                doSafeLockRemove();
                break;
            case EVENT_SAFELOCK_CHOICE_RESET /*4*/:
                doSafeLockReset();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when any of the four power values read for codes 49–52 is positive; a null item
     * returns false.
     */
    public static boolean isAbleToAddHPMP(Item item) {
        if(item != null) {
            int hp = item.getPower1AndPower2(50);
            int mp = item.getPower1AndPower2(49);
            int ehp = item.getPower1AndPower2(52);
            int emp = item.getPower1AndPower2(51);
            if(hp > 0 || mp > 0 || ehp > 0 || emp > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSafeLockSet() {
        return GameWorld.isLoginSetting(2);
    }
}
