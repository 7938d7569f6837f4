/*
 * Client side of a ranked arena mode. Static methods send request messages to the server and block
 * on MsgHandler.waitForRequest for the reply. They parse the reply in a fixed field order and
 * write the results into NewArena objects, the player's money fields and the shared
 * GameCanvas.newArena and GameCanvas.vNewAreanbattle. The same class serves as several record
 * kinds: the player's own arena state with its UI, one opponent entry in vArenaNew, one recorded
 * battle round in vNewAreanbattle, and one fighter's status inside a round. doEnter(false) builds
 * the arena screen and publishes the state in GameCanvas.newArena; the paid actions and server
 * pushes then call doEnter(true), which reloads that same object and returns at once while it is
 * null. paint, handleKey, handleMouse and logic drive the open screen, while getTime and isInCool
 * turn the stored cooldown deadline into text and a flag.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class NewArena {
    public static final byte NEWARENA_TYPE_RANK = 1;
    public static final byte NEWARENA_TYPE_FIGHT = 2;
    public static final byte NEWARENA_TYPE_SCORE = 3;
    /**
     * bstatus, hp, mp and pos are filled only on the per-fighter entries that doChallenge builds
     * inside each round record.
     */
    public int bstatus;
    public byte round;
    public int rank;
    public int hp;
    public int mp;
    public int level;
    public String name;
    public byte pos;
    public int icon1;
    public int actorId;
    /**
     * Per-round battle result byte, set only on round records in doChallenge.
     */
    public byte result;
    /**
     * Cost in money2 to clear the cooldown; it is compared against player.money2 and checked with
     * Model.checkEnoughMoney(0, cost, 0).
     */
    public short intervalMoney;
    /**
     * Absolute deadline in System.currentTimeMillis terms. A value of 0 or any past time means no
     * cooldown: getTime then returns the "none" text and isInCool returns false.
     */
    public long intervalTime;
    public int job;
    /**
     * Per-round planned time as read from the reply; it is only stored on round records.
     */
    public int planTime;
    /**
     * Daily cap on extra challenges; it is only shown as the second placeholder in the
     * doAddSurplus prompt.
     */
    public byte addmaxcount;

    /**
     * Formats the time left until intervalTime as hours, minutes and seconds. Each part is skipped
     * when it is zero, and the parts are appended with no separator of their own.
     */
    public String getTime() {
        String result = "";
        // Remaining milliseconds; this is negative once the deadline has passed, and that falls
        // into the else branch.
        long temTime = intervalTime - System.currentTimeMillis();
        if (temTime >= 1000) {
            int hourTime = (int) (temTime / 3600000L);
            if (hourTime > 0) {
                result += Utilities.manageString("%U giờ",
                        String.valueOf(hourTime));
            }
            // Example: temTime 3,725,000 gives hourTime 1, then (3,725,000 - 3,600,000) / 60000 =
            // 2 minutes.
            int minuteTime = (int) ((temTime - hourTime * 3600000L) / 60000L);
            if (minuteTime > 0) {
                result += Utilities.manageString("%U phút",
                        String.valueOf(minuteTime));
            }
            // Continuing the example: 125,000 - 120,000 = 5000 ms, so 5 seconds. With 3,605,000
            // instead, minutes are 0 and skipped, so only the hour and 5 s appear.
            int secondTime = (int) ((temTime - hourTime * 3600000L - (60000 * minuteTime)) / 1000L);
            if (secondTime > 0) {
                result += Utilities.manageString("%U s",
                        String.valueOf(secondTime));
            }
        } else {
            // Anything under one second, including an expired or cleared deadline, shows this
            // fixed text.
            result = "Không";
        }
        return result;

    }
    public byte leve2;
    public int fightValue;
    /**
     * Remaining challenge count. doEnter sets it, doAddSurplus updates it, and paint shows it.
     */
    public byte competeCount;
    public int score;
    /**
     * Pending reward text. doEnter shows it only when isAlert is set, then clears both fields so
     * it shows once.
     */
    public String alertmsg;
    public boolean isAlert;
    /**
     * Screen built from XML in doEnter(false); it is set only on the player's own state object.
     */
    public UIHandler newArenaUI;
    public Vector vplayer, vresultControlList;
    /**
     * Current page of opponent entries. Each refresh path replaces it with a new Vector rather
     * than appending to it.
     */
    public Vector vArenaNew;
    public short firstCost;
    /**
     * refreshMoney is charged in money2 by doRefresh; goldMoney is checked against money1 by
     * doAddSurplus.
     */
    public short refreshMoney;
    public short goldMoney;
    public long time;
    public static final short NEWARENA_BATTLE_TIME = 150;
    /**
     * Wait status read per round record in doChallenge.
     */
    public int waitStatus;
    /**
     * Read per opponent entry. When true, doChallenge asks for a paid confirmation before
     * challenging.
     */
    public boolean isLead;

    /**
     * Returns null when the list is missing, empty, or when Tool.isArrayIndexOutOfBounds rejects
     * the index; otherwise it returns the entry at that position.
     */
    public NewArena getNewArenaByIndex(int index) {
        if (vArenaNew == null) {
            return null;
        }
        if (vArenaNew.size() < 1) {
            return null;
        }
        if (Tool.isArrayIndexOutOfBounds(index, vArenaNew)) {
            return null;
        }
        NewArena newArena = (NewArena) vArenaNew.elementAt(index);
        return newArena;
    }

    /**
     * Screen anchors for the two labels in paint: row 0 for the cooldown text and row 1 for the
     * remaining count. All four start at zero.
     */
    public int[][] drawXY = new int[2][2];

    public NewArena() {
    }

    /**
     * Sends a payload-free request and alerts either the server's error string or a fixed success
     * text. Nothing else is stored.
     */
    public static void doActive() {
        Message message = new Message(12525);
        if (MsgHandler.waitForRequest(message)) {
            message = MsgHandler.getReceiveMsg();//收到的消息
            if (message != null) {
                byte retType = message.getByte();//返回类型，值小于0是错误信息
                if (retType < 0) {
                    UIHandler.alertMessage(message.getString());
                } else {
                    UIHandler.alertMessage("Báo danh thành công!");
                }
            }
        }
    }

    /**
     * Paid cooldown clear. It takes the arena state from the UI's object and returns silently if
     * the UI, its object, the state or the player is missing.
     */
    public static void doClearInterval(UIHandler ui) {
        if (ui == null) {
            return;
        }
        UIObject uiObject = ui.getUIObject();
        if (uiObject == null) {
            return;
        }
        NewArena newArena = uiObject.getNewArena();
        if (newArena == null) {
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        // The amount is colored with one constant when money2 covers the cost and with another
        // when it does not, so the prompt hints at affordability before the real check.
        String destStr = new StringBuilder().append(newArena.intervalMoney).toString();
        int destColor = 16711680;
        if (player.money2 >= newArena.intervalMoney) {
            destColor = 65280;
        }
        String text = Utilities.manageString("Xóa CD cần tốn %U Lá, xác nhận?", PowerString.makeColorString(destStr, destColor));
        // Only a dialog result of 10 proceeds. After that, the safe-lock check, then the money
        // check, then the request must each pass in turn.
        if (UIHandler.waitForTwiceSureUI(GameText.getText(15), text,
                3) == 10) {
            if (SafeLock.doSafeLockVerify()) {
                if (Model.checkEnoughMoney(0, newArena.intervalMoney, 0)) {
                    Message message = new Message(12523);
                    if (MsgHandler.waitForRequest(message)) {
                        message = MsgHandler.getReceiveMsg();//收到的消息
                        if (message != null) {
                            byte retType = message.getByte();//返回类型，值小于0是错误信息
                            if (retType < 0) {
                                UIHandler.alertMessage(message.getString());
                            } else {
                                // The success reply carries money1 followed by money2, and both
                                // are read in that order.
                                player.money1 = message.getInt();
                                player.money2 = message.getInt();
                                // Zeroing the deadline makes the cooldown read as cleared right
                                // away. The doEnter(true) below then overwrites it with the
                                // server's value.
                                newArena.intervalTime = 0;
                                // GameCanvas.newArena must point at this object before
                                // doEnter(true), because that call returns early when the field is
                                // null and otherwise reloads the object it holds.
                                GameCanvas.newArena = newArena;
                                uiObject.setNewArena(GameCanvas.newArena);
                                doEnter(true);
                                UIHandler.alertMessage("Xóa CD thành công!");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Buys one extra challenge. The guards and the confirm, safe-lock, money and request sequence
     * match doClearInterval, but the cost here is goldMoney in money1.
     */
    public static void doAddSurplus(UIHandler ui) {
        if (ui == null) {
            return;
        }
        UIObject uiObject = ui.getUIObject();
        if (uiObject == null) {
            return;
        }
        NewArena newArena = uiObject.getNewArena();
        if (newArena == null) {
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        String destStr = new StringBuilder().append(newArena.goldMoney).toString();
        int destColor = 16711680;
        // Unlike the other paid actions, this cost is compared against money1, matching
        // Model.checkEnoughMoney(goldMoney, 0, 0) below.
        if (player.money1 >= newArena.goldMoney) {
            destColor = 65280;
        }
        String text = Utilities.manageString("Tốn %U Vàng thêm 1 lần khiêu chiến không?\n(Chú ý: Mỗi ngày tối đa được tăng %U lần khiêu chiến)", new String[]{PowerString.makeColorString(destStr, destColor), new StringBuilder().append(newArena.addmaxcount).toString()});
        if (UIHandler.waitForTwiceSureUI("Tăng số lần còn lại", text,
                3) == 10) {
            if (SafeLock.doSafeLockVerify()) {
                if (Model.checkEnoughMoney(newArena.goldMoney, 0, 0)) {
                    Message message = new Message(12521);
                    if (MsgHandler.waitForRequest(message)) {
                        message = MsgHandler.getReceiveMsg();//收到的消息
                        if (message != null) {
                            byte retType = message.getByte();//返回类型，值小于0是错误信息
                            if (retType < 0) {
                                UIHandler.alertMessage(message.getString());
                            } else {
                                // The reply gives the new remaining count first, then money1;
                                // money2 is not part of this reply.
                                newArena.competeCount = message.getByte();
                                player.money1 = message.getInt();
                                GameCanvas.newArena = newArena;
                                uiObject.setNewArena(GameCanvas.newArena);
                                doEnter(true);
                                UIHandler.alertMessage("Tăng số lần thành công!");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Challenges the opponent identified by actorId. pType is the confirmation cost in money2 and
     * is used only when the target isLead and pType is positive; otherwise the request goes
     * straight to the safe-lock check.
     */
    public static void doChallenge(NewArena destArenaNew, int pType) {
        if (destArenaNew == null) {
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        if (destArenaNew.isLead) {
            if (pType > 0) {
                String destStr = new StringBuilder().append(pType).toString();
                int destColor = 16711680;
                if (player.money2 >= pType) {
                    destColor = 65280;
                }
                String text = Utilities.manageString("Khiêu chiến-Cqao cần tốn %U Lá, tiếp tục?", PowerString.makeColorString(destStr, destColor));
                // Any dialog result other than 10 cancels before the money check and the request.
                if (UIHandler.waitForTwiceSureUI("Làm mới DS", text,
                        3) != 10) {
                    return;
                }
                if (!Model.checkEnoughMoney(0, pType, 0)) {
                    return;
                }
            }
        }
        if (SafeLock.doSafeLockVerify()) {
            Message message = new Message(12522);
            // The opponent is identified to the server only by its actorId.
            message.putInt(destArenaNew.actorId);
            if (MsgHandler.waitForRequest(message)) {
                message = MsgHandler.getReceiveMsg();//收到的消息
                if (message != null) {
                    byte retType = message.getByte();//返回类型，值小于0是错误信息
                    if (retType < 0) {

                        UIHandler.alertMessage(message.getString());
                    } else {
                        // The success reply is a long fixed sequence: money, battle header,
                        // fighters, round records, then a reward block. Each read must stay in
                        // this order, or every later field will be misaligned.
                        player.money1 = message.getInt();
                        player.money2 = message.getInt();
                        // unused value
                        message.getInt();
                        byte type = message.getByte();
                        byte result = message.getByte();
                        byte round = message.getByte();
                        // planTime is a duration in milliseconds; it becomes an absolute
                        // roundEndTime below.
                        int planTime = message.getInt();
                        int bStatus = message.getInt();
                        int nextBattleGroupID = message.getInt();

                        // Fighters are placed by their position field, so each parsed position
                        // must lie in 0 to 33. Slots with no fighter stay null.
                        Player[] fighters = new Player[34];
                        // number of battle participants
                        byte retbytes = message.getByte();
                        Player p;

                        // retbytes fighter records follow. A null parse result is skipped, and its
                        // slot stays empty.
                        for (int u = 0; u < retbytes; u++) {
                            p = MsgHandler.parseBattleModel(message);
                            if (p != null) {
                                fighters[p.position] = p;
                            }
                        }

                        // The remote battle is built from the fighters array, and its round state
                        // is copied from the header. setRemoteWaiting(false) marks the replayed
                        // data as already present.
                        Battle battle = Battle.createRemoteBattle(0, fighters, null);
                        battle.setType(type);
                        battle.setBattleResult(result);
                        battle.round = round;
                        // Example: with planTime 15000 read at time T, the round ends at T +
                        // 15000.
                        battle.roundEndTime = System.currentTimeMillis() + planTime;
                        battle.waitStatus = bStatus;
                        battle.nextBattleGroupID = nextBattleGroupID;
                        battle.setRemoteWaiting(false);
                        GameCanvas.battle = battle;
                        // The round list is rebuilt from scratch on every challenge, so no rounds
                        // from an earlier battle remain.
                        GameCanvas.vNewAreanbattle = new Vector();
                        byte newArenaNum = message.getByte();
                        // Each round record holds the result, round, planTime and waitStatus, a
                        // group of fighter-status entries, and a list of Control actions.
                        for (int m = 0; m < newArenaNum; ++m) {
                            NewArena newArena = new NewArena();
                            newArena.result = message.getByte();
                            newArena.round = message.getByte();
                            newArena.planTime = message.getInt();
                            newArena.waitStatus = message.getInt();
                            // Each fighter-status entry reads pos, hp, mp and bstatus in that
                            // order, reusing NewArena as a plain record.
                            byte groupNum = message.getByte();
                            newArena.vplayer = new Vector();
                            for (int j = 0; j < groupNum; ++j) {
                                NewArena ma = new NewArena();
                                ma.pos = message.getByte();
                                ma.hp = message.getInt();
                                ma.mp = message.getInt();
                                ma.bstatus = message.getInt();
                                newArena.vplayer.addElement(ma);
                            }
                            byte actionNum = message.getByte();
                            newArena.vresultControlList = new Vector();
                            // Each action arrives as a length-prefixed byte block that
                            // Control.fromBytes turns into a Control.
                            for (int i = 0; i < actionNum; ++i) {
                                Control control = Control.fromBytes(message.getBytes());
                                newArena.vresultControlList.addElement(control);
                            }
                            GameCanvas.vNewAreanbattle.addElement(newArena);
                        }


                        String rewardMsg = "";
                        // The reward block type decides how many ints follow: 15 for type 1, 2 for
                        // type 2, and none for any other value, which leaves rewardMsg empty.
                        byte temtype = message.getByte();
                        if (temtype == 1) {
                            int score = message.getInt();
                            int fightvalue = message.getInt();
                            int exp = message.getInt();
                            int rewardMoney2 = message.getInt();
                            int rewardMoney1 = message.getInt();
                            int money2 = message.getInt();
                            int money3 = message.getInt();
                            int value106 = message.getInt();
                            int curExp = message.getInt();
                            int value5002 = message.getInt();
                            int value5 = message.getInt();
                            int value4 = message.getInt();
                            int value118 = message.getInt();
                            int exp2 = message.getInt();
                            int value5004 = message.getInt();

                            // Currency, experience and exp2 overwrite the player's values
                            // outright. The other stats are applied through addValue only when
                            // positive, so zero or negative amounts change nothing.
                            player.money2 = money2;
                            player.money3 = money3;
                            if (value106 > 0) {
                                player.addValue(106, value106);
                            }
                            player.exp = curExp;
                            if (value5002 > 0) {
                                player.addValue(5002, value5002);
                            }
                            if (value5 > 0) {
                                player.addValue(5, value5);
                            }
                            if (value4 > 0) {
                                player.addValue(4, value4);
                            }
                            if (value118 > 0) {
                                player.addValue(118, value118);
                            }
                            player.exp2 = exp2;
                            if (value5004 > 0) {
                                player.addValue(5004, value5004);
                            }

                            // Only positive rewards are listed, one per line. Example: score 20
                            // and exp 0 yield just the score line.
                            if (score > 0) {
                                rewardMsg += "Điểm:" + score + "\n";
                            }
                            if (fightvalue > 0) {
                                rewardMsg += "Lực Chiến: " + fightvalue + "\n";
                            }
                            if (exp > 0) {
                                rewardMsg += "EXP:" + exp + "\n";
                            }
                            if (rewardMoney2 > 0) {
                                rewardMsg += "Lá:" + rewardMoney2 + "\n";
                            }
                            if (rewardMoney1 > 0) {
                                rewardMsg += "Bạc:" + rewardMoney1 + "\n";
                            }
                        } else if (temtype == 2) {
                            // Type 2 carries only score and fight value, and no player fields are
                            // updated from it.
                            int score = message.getInt();
                            int fightvalue = message.getInt();
                            if (score > 0) {
                                rewardMsg += "Điểm:" + score + "\n";
                            }
                            if (fightvalue > 0) {
                                rewardMsg += "Lực Chiến: " + fightvalue + "\n";
                            }
                        }
                        // The reward text is kept on the shared arena state only when that state
                        // exists and the text is non-empty.
                        if (GameCanvas.newArena != null) {
                            if (!Tool.isNullText(rewardMsg)) {
                                GameCanvas.newArena.alertmsg = Utilities.manageString("Đã nhận thưởng sau:\n"
                                        + "%U", rewardMsg);
                            }
                        }

                        // Reloads the arena list, counts and cooldown after the fight, before the
                        // stage switch.
                        doEnter(true);


                        // The world UI is refreshed for the changed money and experience, then the
                        // game moves to stage 70.
                        UIHandler.updateWorldPlayerInfoUI();
                        UIHandler.updateWorldIconPoint();
                        GameWorld.changeStage(70);
                    }
                }
            }
        }
    }

    /**
     * Requests the full arena state. When hasEnter is true it refreshes the existing
     * GameCanvas.newArena and its screen; when false it creates a new state, builds and shows the
     * screen, and publishes the state.
     */
    public static void doEnter(boolean hasEnter) {
        // Refreshing requires an open arena, so pushes and paid actions do nothing while
        // GameCanvas.newArena is null.
        if (hasEnter && GameCanvas.newArena == null) {
            return;
        }
        Message message = new Message(12517);
        if (MsgHandler.waitForRequest(message)) {
            message = MsgHandler.getReceiveMsg();//收到的消息
            if (message != null) {
                byte flag = message.getByte();//返回类型，值小于0是错误信息
                if (flag >= 0) {

                    NewArena newArena = null;
                    if (hasEnter) {
                        newArena = GameCanvas.newArena;
                    } else {
                        newArena = new NewArena();
                    }
                    // The opponent list is always replaced, even on refresh.
                    newArena.vArenaNew = new Vector();

                    newArena.competeCount = message.getByte();//剩余次数



                    // A positive remaining cooldown becomes an absolute deadline with 4000 ms
                    // added. Example: 30000 received at time T gives T + 34000, so getTime first
                    // shows 34 s. A zero or negative value is stored as it is.
                    long temptime = message.getLong();//冷却毫秒
                    if (temptime > 0) {
                        temptime = temptime + (System.currentTimeMillis() + 4000);
                    }
                    newArena.intervalTime = temptime;
                    newArena.fightValue = message.getInt();
                    newArena.score = message.getInt();
                    newArena.rank = message.getInt();
                    newArena.goldMoney = message.getShort();
                    newArena.refreshMoney = message.getShort();
                    newArena.intervalMoney = message.getShort();
                    newArena.firstCost = message.getShort();
                    newArena.addmaxcount = message.getByte();

                    // Entries parse in the layout of getArenaNewfromByte; a null result is
                    // skipped.
                    byte newArenaNum = message.getByte();
                    for (int i = 0; i < newArenaNum; ++i) {
                        NewArena ma = getArenaNewfromByte(message);
                        if (ma != null) {
                            newArena.vArenaNew.addElement(ma);
                        }
                    }

                    // On refresh, the screen's object gets the new state and list, and its page
                    // data is reset and pushed to the widgets.
                    if (hasEnter) {
                        if (newArena.newArenaUI != null) {
                            UIObject uiObject = newArena.newArenaUI.getUIObject();

                            if (uiObject != null) {
                                uiObject.setNewArena(newArena);
                                uiObject.setPageObjList(newArena.vArenaNew);
                                uiObject.doResetPageData();

                                UIHandler.updateDatatoNewArena(newArena.newArenaUI, newArena.vArenaNew);
                            }
                        }
                        // Any pending reward text is shown once here and then cleared.
                        if (newArena.isAlert) {
                            UIHandler.alertMessage(newArena.alertmsg);
                            newArena.isAlert = false;
                            newArena.alertmsg = "";
                        }

                    } else {

                        // The screen comes from XML layout 173, and intValue1 on its UI object is
                        // set to 1.
                        newArena.newArenaUI = UIHandler.createUIFromXML(173);
                        UIObject uiObj = UIObject.getUIObj(newArena.newArenaUI);
                        uiObj.setNewArena(newArena);
                        uiObj.intValue1 = 1;
                        GWindow windowComponent = newArena.newArenaUI.getGWindowByEventType(17307);
                        // If window 17307 is absent, the method returns before GameCanvas.newArena
                        // is set, before the stage changes and before the screen is shown.
                        if (windowComponent == null) {
                            return;
                        }


                        // Page size equals the window's child count, so one page fills the visible
                        // slots. Paging is then set up for client-held data before the state is
                        // published and the screen is shown.
                        uiObj.setPageObjList(newArena.vArenaNew);
                        uiObj.setPageDisplayNum(windowComponent.getChildNum());
                        newArena.newArenaUI.setDefaultListener();
                        uiObj.setPageClientData(true);

                        uiObj.setPageRequestUpdate(true);
                        GameCanvas.newArena = newArena;
                        GameWorld.changeStage(68);
                        newArena.newArenaUI.show();
                        uiObj.doLoadPageData();

                    }

                } else {
                    // A negative flag means the rest of the reply is an error string.
                    UIHandler.alertMessage(message.getString());
                }
            }
        }
    }

    /**
     * After a confirm dialog and a successful server reply, it drops both shared arena fields and
     * moves to stage 13. An error reply leaves them unchanged.
     */
    public static void doExit() {

        if (UIHandler.waitForTwiceSureUI(GameText.getText(15), "Xác nhận thoát Đấu Trường Tranh Bá?",
                3) == 10) {
            Message message = new Message(12518);
            if (MsgHandler.waitForRequest(message)) {
                message = MsgHandler.getReceiveMsg();//收到的消息
                if (message != null) {
                    byte retType = message.getByte();//返回类型，值小于0是错误信息
                    if (retType < 0) {
                        UIHandler.alertMessage(message.getString());
                    } else {
                        GameCanvas.newArena = null;
                        GameCanvas.vNewAreanbattle = null;
                        GameWorld.changeStage(13);
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of entries for the given list type. It returns {the new vArenaNew, page
     * count as Integer}, or null when an argument is null, the request fails or the server reports
     * an error.
     */
    public static Object[] doNewArenaActorList(UIHandler ui, NewArena newArena, int type, int page, int subType) {
        Object[] object = null;
        if (ui == null) {
            return object;
        }
        if (newArena == null) {
            return object;
        }
        Message message = new Message(12520);
        // The arguments are narrowed by cast, so out-of-range values wrap. Example: page 300 is
        // sent as byte 44.
        message.putByte((byte) type);
        message.putByte((byte) page);
        message.putShort((short) subType);

        if (MsgHandler.waitForRequest(message)) {
            message = MsgHandler.getReceiveMsg();

            if (message != null) {
                byte flag = message.getByte();//返回类型，值小于0是错误信息
                if (flag >= 0) {
                    int pageNum = message.getInt();
                    byte datanum = message.getByte();
                    // The entry list on the passed state is replaced, so the returned Vector and
                    // newArena.vArenaNew are the same object.
                    newArena.vArenaNew = new Vector();
                    for (int i = 0; i < datanum; i++) {
                        NewArena ma = getArenaNewfromByte(message);
                        if (ma != null) {
                            newArena.vArenaNew.addElement(ma);
                        }
                    }
                    object = new Object[2];
                    object[0] = newArena.vArenaNew;
                    object[1] = new Integer(pageNum);
                } else {
                    UIHandler.alertMessage(message.getString());
                }
            }

        }
        return object;
    }

    /**
     * Paid redraw of the opponent list, using refreshMoney in money2 and the same guard and
     * confirm, safe-lock, money and request sequence as doClearInterval.
     */
    public static void doRefresh(UIHandler ui) {
        if (ui == null) {
            return;
        }
        UIObject uiObject = ui.getUIObject();
        if (uiObject == null) {
            return;
        }
        NewArena newArena = uiObject.getNewArena();
        if (newArena == null) {
            return;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        String destStr = new StringBuilder().append(newArena.refreshMoney).toString();
        int destColor = 16711680;
        if (player.money2 >= newArena.refreshMoney) {
            destColor = 65280;
        }
        String text = Utilities.manageString("Làm mới DS tốn %U Lá, xác nhận?", PowerString.makeColorString(destStr, destColor));
        if (UIHandler.waitForTwiceSureUI("Làm mới DS", text,
                3) == 10) {
            if (SafeLock.doSafeLockVerify()) {
                if (Model.checkEnoughMoney(0, newArena.refreshMoney, 0)) {
                    Message message = new Message(12524);
                    if (MsgHandler.waitForRequest(message)) {
                        message = MsgHandler.getReceiveMsg();//收到的消息
                        if (message != null) {
                            byte retType = message.getByte();//返回类型，值小于0是错误信息
                            if (retType < 0) {
                                UIHandler.alertMessage(message.getString());
                            } else {
                                player.money1 = message.getInt();
                                player.money2 = message.getInt();
                                // The reply includes the new entries directly after the money
                                // fields.
                                byte datanum = message.getByte();
                                newArena.vArenaNew = new Vector();
                                for (int i = 0; i < datanum; i++) {
                                    NewArena ma = getArenaNewfromByte(message);
                                    if (ma != null) {
                                        newArena.vArenaNew.addElement(ma);
                                    }
                                }
                                // The page is loaded from the returned list first. doEnter(true)
                                // then re-requests the full state and replaces vArenaNew again
                                // with the server's list.
                                GameCanvas.newArena = newArena;
                                uiObject.setNewArena(GameCanvas.newArena);
                                uiObject.doLoadPageData();

                                doEnter(true);


                                UIHandler.alertMessage("Làm mới thành công!");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request with no payload; the only effect is a success or error alert.
     */
    public static void doSaveAdjust() {
        if (MsgHandler.waitForRequest(new Message(12519))) {
            Message response = MsgHandler.getReceiveMsg();//收到的消息
            if (response != null) {
                byte retType = response.getByte();//返回类型，值小于0是错误信息
                if (retType < 0) {
                    UIHandler.alertMessage(response.getString());
                } else {
                    UIHandler.alertMessage("Điều chỉnh số liệu thành công!");
                }
            }
        }
    }

    /**
     * This reply has no status byte: it is read as a single string and shown in an alert with
     * style argument 6.
     */
    public static void doSeeState() {
        if (MsgHandler.waitForRequest(new Message(12532))) {
            Message response = MsgHandler.getReceiveMsg();
            if (response != null) {
                String msg = response.getString();
                UIHandler.alertMessage(GameText.getText(15), msg, 6, true);
            }
        }
    }

    /**
     * Server push handler. A true flag triggers a refresh, which does nothing when no arena is
     * open.
     */
    public static void doPushRefresh(Message pushMess) {
        if (pushMess == null) {
            return;
        }
        boolean falg = pushMess.getBoolean();
        if (falg) {
            doEnter(true);
        }

    }

    /**
     * Reads one opponent entry in a fixed field order. It returns null only for a null message, so
     * callers' null checks never drop an entry read from a real message.
     */
    public static NewArena getArenaNewfromByte(Message message) {
        if (message == null) {
            return null;
        }
        NewArena ma = new NewArena();
        ma.actorId = message.getInt();
        ma.name = message.getString();
        ma.fightValue = message.getInt();
        ma.rank = message.getInt();
        ma.score = message.getInt();
        ma.icon1 = message.getInt();
        ma.level = message.getInt();
        ma.job = message.getInt();
        ma.leve2 = message.getByte();
        ma.isLead = message.getBoolean();
        return ma;

    }

    /**
     * Draws the screen, then the cooldown text and the remaining count as bordered strings offset
     * 3 px from their drawXY anchors.
     */
    public void paint(Graphics g) {
        if (newArenaUI != null) {
            newArenaUI.draw(g);
        }
        int x = drawXY[0][0];
        int y = drawXY[0][1];

        StringBuilder StrBuffer = new StringBuilder();
        StrBuffer.append("CD:");
        StrBuffer.append(getTime());
        GameView.drawBorderString(g, 0, 16777215, StrBuffer.toString(), x + 3, y + 3, Graphics.TOP | Graphics.LEFT);

        x = drawXY[1][0];
        y = drawXY[1][1];

        StrBuffer = new StringBuilder();
        StrBuffer.append("Số lần còn: ");
        StrBuffer.append(competeCount);

        GameView.drawBorderString(g, 0, 16777215, StrBuffer.toString(), x + 3, y + 3, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * Forwards the key to the screen and reports it handled whenever a screen exists, whatever the
     * screen did with it.
     */
    public boolean handleKey(int keyCode) {
        if (newArenaUI == null) {
            return false;
        }

        newArenaUI.handleKey(keyCode);


        return true;

    }

    /**
     * Handles a pointer release: it finds the widget under the point, makes it the action and
     * focus widget, and fires layer action 0.
     */
    public boolean handleMouse() {

        if (newArenaUI == null) {
            return false;
        }
        int pointereX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int pointereY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

        // A coordinate of -1 means there is no release position to handle.
        if (pointereX == -1 || pointereY == -1) {
            return false;
        }
        GameView.setPointer(pointereX, pointereY, 1);

        GContainer frameComponent = newArenaUI.getFrameContainer();


        if (frameComponent == null) {
            return false;
        }
        GWidget component = frameComponent.searchPressGWidget(pointereX, pointereY);
        if (component == null) {
            return false;
        }
        newArenaUI.setActionGWidget(component);
        UIHandler.setWindowFoucsGWidget(component);
        newArenaUI.notifyLayerAction(0);

        return true;
    }

    /**
     * Runs each tick with pointer input first, then the key; both return values are ignored.
     */
    public void logic(int checkHandleValue) {
        handleMouse();
        handleKey(checkHandleValue);

    }

    /**
     * True only while more than one second of cooldown remains, so an expired deadline or one
     * cleared to 0 gives false.
     */
    public boolean isInCool() {
        if (intervalTime - System.currentTimeMillis() > 1000) {
            return true;

        } else {
            return false;
        }
    }
}
