/*
 * Runs the client side of a timed team boss instance. processTeamBoss parses the server's entry
 * reply into a new TeamBoss, builds its screen and publishes it as GameCanvas.teamBoss; after
 * that, logic and paint drive it each frame. Flags kept in status sequence the one-time intro
 * message and the post-fight continue prompt. logic also polls the server every SYSN_TIME
 * milliseconds, and doRefresh folds the replies into the boss list, the remaining time and the
 * score. The static fight, quit and notice helpers act on that same global instance, and
 * clearTeamBoss tears it down.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class TeamBoss {
    /**
     * Image indices returned by getImgByBoss; IMG_BOSS_NONE marks a boss that is null or has no
     * groups left.
     */
    private static final byte IMG_BOSS_LEVEL1 = 0;
    private static final byte IMG_BOSS_LEVEL2 = (byte) 1;
    private static final byte IMG_BOSS_LEVEL3 = (byte) 2;
    private static final byte IMG_BOSS_LEVEL4 = (byte) 3;
    private static final byte IMG_BOSS_NONE = (byte) 4;
    private static final byte IMG_BOSS_NUM = (byte) 5;
    /**
     * Distinct single-bit flag values, kept together in status through setStatus and tested with
     * isStatus; doFight_2 sets STATUS_FIGHT_START, and logicOther reacts only once both it and
     * STATUS_FIGHT_EXIT are set.
     */
    public static final int STATUS_FIGHT_EXIT = 4;
    public static final int STATUS_FIGHT_FAIL = 8;
    public static final int STATUS_FIGHT_START = 2;
    private static final int STATUS_FIRST_ENTER = 1;
    /**
     * Milliseconds between the refresh requests sent from logic.
     */
    private static final int SYSN_TIME = 5000;
    private Boss[] bossList;
    /**
     * Per-slot rectangles indexed by a boss's uiPos; paint reads entries 0 and 1 as the top-left
     * corner and entries 2 and 3 as width and height, and skips the sprite while this is null.
     */
    public int[][] bossXY;
    /**
     * Three anchor points, in this order: the countdown, the remaining group count and the score.
     */
    public int[][] drawXY;
    /**
     * Deadline on the local clock, built by adding the remaining milliseconds sent by the server
     * to the current time.
     */
    private long endTime;
    public ImageSet imageSet;
    /**
     * uiPos of the boss being fought, or -1 when none is chosen; paint uses it to index bossXY.
     */
    private byte myPos;
    /**
     * Starts at 0, so the first logic call sends a refresh at once.
     */
    private long nextSysnTime;
    public ImageSet numSet;
    private int scoreSum;
    private Model spriteModel;
    private int status;
    public UIHandler teamBossUI;

    /**
     * Fields stay null until fromBytes, initUI and initSprite fill them; only drawXY is allocated
     * here, so paint can index it before any layout is set.
     */
    public TeamBoss() {
        this.teamBossUI = null;
        this.bossList = null;
        this.imageSet = null;
        this.numSet = null;
        this.spriteModel = null;
        this.bossXY = null;
        this.drawXY = new int[][]{new int[2], new int[2], new int[2]};
    }

    /**
     * Drops the global instance and resets the weather to 0. The stage is changed to 13 unless the
     * caller asked for the world map and the current stage is 31; in that case only a prompt is
     * shown and the stage is left alone.
     */
    public static void clearTeamBoss(boolean ToWorldMap) {
        GameCanvas.teamBoss = null;
        Weather.update((byte) 0);
        if (!ToWorldMap || GameCanvas.gStage != 31) {
            GameWorld.changeStage(13);
        } else {
            WorldMessage.addPromptMsg("Ph\u00f3 b\u1ea3n \u0111o\u00e0n \u0111\u1ed9i \u0111\u00e3 k\u1ebft th\u00fac!");
        }
    }

    public static void doEnterTeamBoss() {
        MsgHandler.waitForRequest(MsgHandler.createTeamBossStart());
    }

    /**
     * Refuses a boss that is already over; otherwise it asks whether to engage, with action 30201
     * on the first menu entry and -1 on the second.
     */
    public static void doFight_1(UIHandler pescUI, Boss boss) {
        if (boss != null) {
            if (boss.isOver()) {
                UIHandler.alertMessage("Qu\u00e2n \u0111o\u00e0n qu\u00e1i v\u1eadt \u0111\u00e3 b\u1ecb ti\u00eau di\u1ec7t, h\u00e3y ch\u1ecdn qu\u00e2n \u0111o\u00e0n qu\u00e1i kh\u00e1c!");
                return;
            }
            Vector target = new Vector();
            Vector targetAction = new Vector();
            Tool.addChoiceMenu(target, "V\u00e0o chi\u1ebfn \u0111\u1ea5u", targetAction, 30201);
            Tool.addChoiceMenu(target, GameText.getText(147), targetAction, -1);
            UIHandler.createAreaMessageWin(Utilities.manageString("Qu\u00e1i v\u1eadt \u1edf \u0111\u00e2y c\u1ea5p %U\nC\u00f2n %U nh\u00f3m qu\u00e1i", new String[]{new StringBuilder(String.valueOf(boss.level)).toString(), new StringBuilder(String.valueOf(boss.num)).toString()}), Tool.getStringArrayByVector(target), targetAction, UIAction.getUIActionInstance(), (byte) 30, pescUI);
        }
    }

    /**
     * An instance with the fail flag (8) is refused with an alert. Otherwise it blocks on the
     * fight request for boss.id, and only when a reply message exists does it record the boss's
     * uiPos as myPos and raise STATUS_FIGHT_START; a failed request leaves the player unassigned.
     */
    public static void doFight_2(TeamBoss teamBoss, Boss boss) {
        if (teamBoss != null && teamBoss.isStatus(8)) {
            UIHandler.alertMessage("Th\u1ea5t b\u1ea1i. B\u1ea1n b\u1ecb \u0111\u01b0a ra kh\u1ecfi ph\u00f3 b\u1ea3n qu\u00e2n \u0111o\u00e0n, h\u00e3y v\u00e0o l\u1ea1i!");
        } else if (teamBoss != null && boss != null && MsgHandler.waitForRequest(MsgHandler.createTeamBossFight(boss.id))) {
            Message sMsg = MsgHandler.getReceiveMsg();
            if (sMsg != null) {
                MsgHandler.processRemoteBattleNotify(sMsg);
                teamBoss.myPos = boss.uiPos;
                teamBoss.setStatus(true, 2);
            }
        }
    }

    /**
     * Reads a win flag, then the earned points, in that order. It adds the points to the player's
     * integral and shows a win or loss text that includes them.
     */
    public static void doOverNotice(Message message) {
        if (message != null) {
            boolean isWin = message.getBoolean();
            int sum = message.getInt();
            Player myPlayer = GameWorld.myPlayer;
            if (myPlayer != null) {
                myPlayer.integral += sum;
            }
            StringBuilder sb;
            String manageString;
            if (isWin) {
                sb = new StringBuilder(String.valueOf(sum));
                manageString = Utilities.manageString("Chi\u1ebfn th\u1eafng! M\u1ecdi ng\u01b0\u1eddi ch\u01a1i tham chi\u1ebfn nh\u1eadn \u0111\u01b0\u1ee3c x2 t\u00edch \u0111i\u1ec3m!\nChi\u1ebfn d\u1ecbch n\u00e0y nh\u1eadn \u0111\u01b0\u1ee3c/c00FF00\u0110i\u1ec3m Vinh D\u1ef1%U/p", sb.toString());
            } else {
                sb = new StringBuilder(String.valueOf(sum));
                manageString = Utilities.manageString("Chi\u1ebfn \u0111\u1ea5u th\u1ea5t b\u1ea1i, \u0111\u1ea1i qu\u00e2n qu\u00e1i v\u1eadt c\u00f4ng h\u00e3m th\u00e0nh tr\u00ec c\u1ee7a ta.\nTr\u1eadn n\u00e0y nh\u1eadn \u0111\u01b0\u1ee3c /c00FF00\u0110i\u1ec3m Vinh D\u1ef1%U/p", sb.toString());
            }
            GameCanvas.setWorldShowMsg(GameText.getText(15), manageString);
        }
    }

    public static void doQuitFight() {
        MsgHandler.waitForRequest(MsgHandler.createTeamBossNotFight());
    }

    /**
     * A leading type byte of 1 or 2 ends the instance, and 0 carries an update. The update must be
     * read in wire order: remaining ms (int), score (int), the player's boss id (byte), a count
     * byte, then that many pairs of an id byte and a num short.
     */
    public static void doRefresh(Message message) {
        if (message != null) {
            byte type = message.getByte();
            if (type == (byte) 1) {
                clearTeamBoss(false);
            } else if (type == (byte) 2) {
                clearTeamBoss(false);
            } else if (type == (byte) 0) {
                TeamBoss teamBoss = GameCanvas.teamBoss;
                if (teamBoss != null) {
                    teamBoss.endTime = ((long) message.getInt()) + System.currentTimeMillis();
                    teamBoss.scoreSum = message.getInt();
                    Boss searchBoss = teamBoss.getBossByID(message.getByte());
                    // An id not found in bossList sets myPos to -1, which brings back the
                    // pick-a-boss hint in paint.
                    teamBoss.myPos = searchBoss != null ? searchBoss.uiPos : -1;
                    byte b = message.getByte();
                    for (int i = 0; i < b; i++) {
                        byte id = message.getByte();
                        short num = message.getShort();
                        // Pairs for unknown ids are still read, so the stream stays aligned.
                        searchBoss = teamBoss.getBossByID(id);
                        if (searchBoss != null) {
                            searchBoss.num = (short) num;
                        }
                    }
                    UIHandler.updateTeamBossUI(teamBoss.teamBossUI, false);
                }
            }
        }
    }

    public static void doTeamBossQuit() {
        // A dialog result of 20 stops here. Any other result sends the quit request, and the
        // instance is cleared only if that request succeeds.
        if (UIHandler.waitForTwiceSureUI("R\u1eddi ph\u00f3 b\u1ea3n", "Mi \u0111\u1ed3ng \u00fd r\u1eddi ph\u00f3 b\u1ea3n sao?", 3) != 20 && MsgHandler.waitForRequest(MsgHandler.createTeamBossQuit())) {
            clearTeamBoss(false);
        }
    }

    /**
     * Higher levels map to lower indices: level 55 gives IMG_BOSS_LEVEL1, 45 gives LEVEL2, 35
     * gives LEVEL3, and 30 or less gives LEVEL4.
     */
    public static byte getImgByBoss(Boss target) {
        if (target == null || target.num <= (byte) 0) {
            return IMG_BOSS_NONE;
        }
        byte b;
        byte level = target.level;
        if (level <= 50) {
            if (level <= 40) {
                if (level <= 30) {
                    b = IMG_BOSS_LEVEL4;
                } else {
                    b = IMG_BOSS_LEVEL3;
                }
            } else {
                b = IMG_BOSS_LEVEL2;
            }
        } else {
            b = IMG_BOSS_LEVEL1;
        }
        return b;
    }

    /**
     * Clones the sprite of the leader's model, or falls back to the player's own sprite, into a
     * new Model that only paint and logic use. Any exception leaves spriteModel null, and both of
     * those callers check for that.
     */
    private void initSprite() {
        try {
            Player player = GameWorld.myPlayer;
            if (player != null) {
                GameSprite gameSprite = null;
                Model model = GameWorld.getModel(player.getLeaderID());
                if (model != null) {
                    gameSprite = model.getPlayerSprite();
                }
                if (gameSprite == null) {
                    gameSprite = player.getPlayerSprite();
                }
                this.spriteModel = new Model((byte) 3);
                this.spriteModel.setDir((byte) 1);
                this.spriteModel.setPlayerSprite(GameSprite.cloneSprite(gameSprite));
                this.spriteModel.setAnimationByDir(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Any exception is swallowed and can leave teamBossUI null; handleKey and handleMouse then
     * return false, and paint skips the UI.
     */
    private void initUI() {
        try {
            this.teamBossUI = UIHandler.createUIFromXML(200);
            // Gives the UI object a back-reference to this instance before the first
            // updateTeamBossUI call.
            UIObject.getUIObj(this.teamBossUI).setTeamBoss(this);
            this.teamBossUI.setDefaultListener();
            this.teamBossUI.show();
            this.imageSet = ImageSet.createImageSet("/common/", (short) 15);
            this.numSet = GameView.getImageSet(2001);
            UIHandler.updateWorldPlayerInfoUI();
            WorldMessage.initWorldShowLocation(this.teamBossUI, false);
            UIHandler.updateTeamBossUI(this.teamBossUI, true);
        } catch (Exception e) {
        }
    }

    private boolean isStatus(int staus) {
        return Tool.isBit(staus, this.status);
    }

    public static void processTeamBoss(Message message) {
        if (message != null) {
            // A negative leading byte means the server refused entry, and the next field is the
            // error text.
            if (message.getByte() < (byte) 0) {
                UIHandler.errorMessage(message.getString());
                return;
            }
            TeamBoss teamBoss = new TeamBoss();
            if (!teamBoss.fromBytes(message)) {
                UIHandler.alertMessage("V\u00e0o ph\u00f3 b\u1ea3n \u0111o\u00e0n \u0111\u1ed9i kh\u1edfi t\u1ea1o th\u1ea5t b\u1ea1i!");
            } else {
                // init runs before the instance is published and the stage changes, so the UI and
                // sprite exist before it becomes global.
                teamBoss.init();
                GameCanvas.teamBoss = teamBoss;
                GameWorld.changeStage(52);
            }
        }
    }

    /**
     * Called from logicOther after a fight. It decrements the local group count of the boss at
     * myPos, which holds until a refresh overwrites num. Unless that boss is now over, it offers
     * to continue (30202) or leave (30203).
     */
    public void doAskContinue() {
        if (isStatus(8)) {
            UIHandler.alertMessage("Th\u1ea5t b\u1ea1i. B\u1ea1n b\u1ecb \u0111\u01b0a ra kh\u1ecfi ph\u00f3 b\u1ea3n qu\u00e2n \u0111o\u00e0n, h\u00e3y v\u00e0o l\u1ea1i!");
            return;
        }
        Boss mybossByPos = getBossByPos(this.myPos);
        if (mybossByPos != null) {
            if (mybossByPos.num > (byte) 0) {
                Boss boss = mybossByPos;
                boss.num--;
            }
            if (mybossByPos.isOver()) {
                UIHandler.alertMessage("Qu\u00e2n \u0111o\u00e0n qu\u00e1i v\u1eadt \u0111\u00e3 b\u1ecb ti\u00eau di\u1ec7t, h\u00e3y ch\u1ecdn qu\u00e2n \u0111o\u00e0n qu\u00e1i kh\u00e1c!");
                return;
            }
            Vector target = new Vector();
            Vector targetAction = new Vector();
            Tool.addChoiceMenu(target, "Ti\u1ebfp t\u1ee5c chi\u1ebfn \u0111\u1ea5u", targetAction, 30202);
            Tool.addChoiceMenu(target, GameText.getText(147), targetAction, 30203);
            UIHandler pasUI = UIHandler.createAreaMessageWin(Utilities.manageString("T\u00edch \u0111i\u1ec3m nh\u1eadn \u0111\u01b0\u1ee3c khi chi\u1ebfn th\u1eafng s\u1ebd k\u1ebft to\u00e1n sau khi ph\u00f3 b\u1ea3n \u0111o\u00e0n \u0111\u1ed9i ki\u1ebft th\u00fac!\nQu\u00e1i v\u1eadt \u1edf \u0111\u00e2y Lv %U\nC\u00f2n l\u1ea1i %U nh\u00f3m qu\u00e1i", new String[]{new StringBuilder(String.valueOf(mybossByPos.level)).toString(), new StringBuilder(String.valueOf(mybossByPos.num)).toString()}), Tool.getStringArrayByVector(target), targetAction, UIAction.getUIActionInstance(), (byte) 31, this.teamBossUI);
            if (pasUI != null) {
                pasUI.setStatusFlag(false, 16);
            }
        }
    }

    /**
     * Reads in wire order: remaining ms, score, one ignored byte, a boss count, then that many
     * Boss records. Any exception, including one from a negative count, returns false, and
     * processTeamBoss then discards the instance.
     */
    public boolean fromBytes(Message message) {
        try {
            this.endTime = ((long) message.getInt()) + System.currentTimeMillis();
            this.scoreSum = message.getInt();
            this.myPos = (byte) -1;
            message.getByte();
            byte chSize = message.getByte();
            this.bossList = new Boss[chSize];
            for (int i = 0; i < chSize; i++) {
                this.bossList[i] = Boss.fromBytesByTeamBoss(message);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sums num over the non-null bosses; paint and getIntegralInfo show the result as the
     * remaining count.
     */
    public int getAllBossNum() {
        int num = 0;
        if (this.bossList != null) {
            for (int i = 0; i < this.bossList.length; i++) {
                Boss boss = this.bossList[i];
                if (boss != null) {
                    num += boss.num;
                }
            }
        }
        return num;
    }

    /**
     * Linear search in which the first match wins if ids repeat; it returns null when bossList is
     * unset or no id matches.
     */
    public Boss getBossByID(int id) {
        if (this.bossList != null) {
            for (int i = 0; i < this.bossList.length; i++) {
                Boss boss = this.bossList[i];
                if (boss != null && boss.id == id) {
                    return boss;
                }
            }
        }
        return null;
    }

    public Boss getBossByIndex(int index) {
        if (this.bossList == null || index < 0 || index >= this.bossList.length) {
            return null;
        }
        return this.bossList[index];
    }

    /**
     * Same search as getBossByID but keyed on uiPos, the value stored in myPos.
     */
    public Boss getBossByPos(int pos) {
        if (this.bossList != null) {
            for (int i = 0; i < this.bossList.length; i++) {
                Boss boss = this.bossList[i];
                if (boss != null && boss.uiPos == pos) {
                    return boss;
                }
            }
        }
        return null;
    }

    public String getFirstInfo() {
        return "H\u00e3y ch\u1ecdn qu\u00e2n \u0111o\u00e0n qu\u00e1i v\u1eadt t\u1ea5n c\u00f4ng!\nH\u1ea1 qu\u00e1i trong ph\u00f3 b\u1ea3n nh\u1eadn \u0111i\u1ec3m vinh d\u1ef1, \u0111i\u1ec3m vinh d\u1ef1 c\u00f3 th\u1ec3 \u0111\u1ed5i trang b\u1ecb \u0111\u1ea1o c\u1ee5. \nTr\u01b0\u1edbc khi k\u1ebft th\u00fac th\u1eddi gian ph\u00f3 b\u1ea3n ti\u00eau di\u1ec7t m\u1ecdi qu\u00e1i v\u1eadt s\u1ebd nh\u1eadn \u0111\u01b0\u1edbc x2 \u0111i\u1ec3m Vinh D\u1ef1!";
    }

    /**
     * The projected personal total is the player's stat 68 plus this run's scoreSum, e.g. 120 and
     * 30 give 150; with no player, the stat counts as 0.
     */
    public String getIntegralInfo() {
        int currIntegral = 0;
        Player player = GameWorld.myPlayer;
        if (player != null) {
            currIntegral = player.get(68);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(this.scoreSum));
        StringBuilder sb2 = new StringBuilder(String.valueOf(getAllBossNum()));
        StringBuilder sb3 = new StringBuilder(String.valueOf(currIntegral + this.scoreSum));
        return Utilities.manageString("Tr\u1eadn ph\u00f3 b\u1ea3n \u0111o\u00e0n \u0111\u1ed9i n\u00e0y \u0111i\u1ec3m Vinh D\u1ef1: /c00FF00%U/p\nS\u1ed1 qu\u00e1i qu\u00e2n \u0111o\u00e0n qu\u00e1i v\u1eadt c\u00f2n l\u1ea1i: /c00FF00%U/p\nT\u1ed5ng \u0111i\u1ec3m vinh d\u1ef1 c\u00e1 nh\u00e2n: /c00FF00%U/p\n\u0110i\u1ec3m vinh d\u1ef1 s\u1ebd k\u1ebft to\u00e1n sau khi ph\u00f3 b\u1ea3n k\u1ebft th\u00fac.\nTr\u01b0\u1edbc khi k\u1ebft th\u00fac th\u1eddi gian ph\u00f3 b\u1ea3n ti\u00eau di\u1ec7t m\u1ecdi qu\u00e1i v\u1eadt s\u1ebd nh\u1eadn \u0111\u01b0\u1edbc x2 t\u00edch \u0111i\u1ec3m!", new String[]{sb.toString(), sb2.toString(), sb3.toString()});
    }

    public boolean handleKey(int Tpk) {
        if (this.teamBossUI == null) {
            return false;
        }
        this.teamBossUI.handleKey(Tpk);
        return true;
    }

    /**
     * Acts only on a pointer release, and -1 for either coordinate means there was none. The
     * widget under the pointer becomes the action and focus widget, and the UI is notified with
     * action 0.
     */
    public boolean handleMouse() {
        if (this.teamBossUI == null) {
            return false;
        }
        int px = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int py = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if (px == -1 || py == -1) {
            return false;
        }
        GameView.setPointer(px, py, (byte) 1);
        GContainer frame = this.teamBossUI.getFrameContainer();
        if (frame == null) {
            return false;
        }
        GWidget gwiget = frame.searchPressGWidget(px, py);
        if (gwiget == null) {
            return false;
        }
        this.teamBossUI.setActionGWidget(gwiget);
        UIHandler.setWindowFoucsGWidget(gwiget);
        this.teamBossUI.notifyLayerAction((byte) 0);
        return true;
    }

    public void init() {
        Weather.update((byte) Tool.rand(1, 5));
        initUI();
        initSprite();
    }

    public boolean isTimeOut() {
        return System.currentTimeMillis() > this.endTime;
    }

    /**
     * Order within a frame: sprite animation, status flags, pointer, keys, then the periodic
     * refresh. A refresh is sent only when no HTTP connection is busy and nextSysnTime has passed,
     * and each send pushes that time 5000 ms ahead, so busy frames only delay it.
     */
    public void logic(int Tpk) {
        if (this.spriteModel != null) {
            this.spriteModel.logic();
        }
        logicOther();
        handleMouse();
        handleKey(Tpk);
        if ((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= this.nextSysnTime) {
            MsgHandler.sendRequest(MsgHandler.createTeamBossRefresh());
            this.nextSysnTime = System.currentTimeMillis() + 5000;
        }
    }

    public void logicOther() {
        // status starts at 0, so the intro shows on the first frame only.
        if (!isStatus(STATUS_FIRST_ENTER)) {
            UIHandler.alertMessage("V\u00e0o ph\u00f3 b\u1ea3n", getFirstInfo());
            setStatus(true, STATUS_FIRST_ENTER);
        }
        // Both flags are cleared together, so the continue prompt appears once per fight.
        if (isStatus(2) && isStatus(4)) {
            doAskContinue();
            setStatus(false, 2);
            setStatus(false, 4);
        }
    }

    public void paint(Graphics g) {
        if (this.teamBossUI != null) {
            this.teamBossUI.draw(g);
        }
        // Draws the sprite bottom-centred in its slot; a slot of {40, 60, 32, 48} gives x 56 and y
        // 108. This is skipped when there is no sprite, no chosen slot or no bossXY.
        if (!(this.spriteModel == null || this.spriteModel.getPlayerSprite() == null || this.myPos < (byte) 0 || this.bossXY == null || this.myPos >= this.bossXY.length)) {
            this.spriteModel.getPlayerSprite().draw(g, this.bossXY[this.myPos][0] + (this.bossXY[this.myPos][2] / 2), this.bossXY[this.myPos][1] + this.bossXY[this.myPos][3]);
        }
        int drawx = this.drawXY[0][0];
        int drawy = this.drawXY[0][1];
        // Past endTime, a fixed end label replaces the countdown.
        if (isTimeOut()) {
            GameView.drawBorderString(g, 0, 16777215, "K\u1ebft th\u00fac", drawx, drawy, 20);
        } else {
            Utilities.drawPlanTime(g, this.endTime, drawx, drawy, 20, true);
        }
        int drawx2 = this.drawXY[1][0];
        int drawy2 = this.drawXY[1][1];
        GameView.drawImageNumber(g, this.numSet, 0, new StringBuilder(String.valueOf(getAllBossNum())).toString(), drawx2, drawy2, 0, 20);
        int drawx3 = this.drawXY[2][0];
        int drawy3 = this.drawXY[2][1];
        GameView.drawImageNumber(g, this.numSet, 0, new StringBuilder(String.valueOf(this.scoreSum)).toString(), drawx3, drawy3, 0, 20);
        // No boss has been chosen yet, so a hint is drawn at the screen centre.
        if (this.myPos < (byte) 0) {
            GameView.drawBorderString(g, 0, 16776960, "H\u00e3y ch\u1ecdn qu\u00e2n \u0111o\u00e0n qu\u00e1i v\u1eadt t\u1ea5n c\u00f4ng ", GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
        }
    }

    public void setStatus(boolean Tenable, int Tstatus) {
        this.status = Tool.setBit(Tenable, Tstatus, this.status);
    }
}
