package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld
{
    public static int loginSetting;
    public static Player myPlayer;
    private static NPC[] npcList;
    public static int guideType;
    public static MessageFrame guideFrame;
    private static byte guideErrorCount;
    private static byte myMoveSpeed;
    private static int[] guideRect;
    public static long nextBattleTime;

    static {
        GameWorld.loginSetting = 0;
        GameWorld.guideType = 0;
        GameWorld.guideErrorCount = 0;
        GameWorld.myMoveSpeed = 0;
        GameWorld.nextBattleTime = 0L;
    }

    private static final void setMissionUIOpenGuide(final int guide, final int guideLocateTag, final int eventType, final String guideInfo) {
        final UIHandler ui = WorldPanel.gameworldPanelUI;
        if (ui == null) {
            return;
        }
        final GWidget w = ui.getGWidgetByEventType(eventType);
        if (w == null) {
            return;
        }
        final String s = Utilities.manageString("Nh\u1ea5n v\u00e0o \u0111\u00e2y m\u1edf %U", guideInfo);
        GameWorld.guideFrame = new MessageFrame(1);
        // Only tag 1 anchors the tip 5 px above the widget's bottom edge, with direction 3. For
        // y=100 and h=40 that gives 135. Every other tag anchors it 5 px below the top, with
        // direction 4.
        if (guideLocateTag == 1) {
            GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + w.getH() - 5, 3);
        }
        else {
            GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
        }
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }
    
    private static final void setMissionActionGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(46);
        if (ui == null) {
            return;
        }
        final UIObject uio = ui.getUIObject();
        if (uio == null) {
            return;
        }
        final Mission mission = uio.getMission();
        if (mission == null || !mission.isGuideMission()) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(6);
        if (window == null) {
            return;
        }
        final GWidget w = window.getJavaChild(0);
        if (w == null) {
            return;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn", w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }
    
    private static final void setMissionDetailGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(37);
        if (ui == null) {
            return;
        }
        final GWindow window = ui.getGWindowByEventType(1);
        if (window == null) {
            return;
        }
        GWidget w = null;
        // Only the first GContainer child is searched for the event 9 widget.
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget child = window.getJavaChild(i);
            if (child != null && child instanceof GContainer) {
                w = child;
                break;
            }
        }
        if (w != null) {
            final GContainer container = (GContainer)w;
            w = container.getJavaChildByEvent(9);
        }
        if (w == null) {
            return;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yXem chi ti\u1ebft", w.getXX() + w.getW() / 2, w.getYY() + w.getH() - 10, 3);
        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
        GameWorld.guideType = guide;
    }
    
    public static void setModelSetting(final Model model, final int cmd, final boolean allow) {
        if (model == null) {
            return;
        }
        model.setTabStatus(allow, cmd);
        // Only these three single-bit commands (bits 13, 14 and 15) refresh the world icon points.
        if (cmd == 8192 || cmd == 16384 || cmd == 32768) {
            UIHandler.updateWorldIconPoint();
        }
    }
    
    public static void setLoginSetting(final boolean allow, final int cmd) {
        GameWorld.loginSetting = Tool.setBit(allow, cmd, GameWorld.loginSetting);
    }
    
    public static void setNPCList(final NPC[] list) {
        // Hidden NPCs and any guide are cleared before the list is swapped. After this call
        // npcList is never null, because a null list is stored as an empty array and skips
        // initNPCListData.
        NPC.clearHideNPCs();
        cleanGuide();
        if (list == null) {
            GameWorld.npcList = new NPC[0];
        }
        else {
            GameWorld.npcList = list;
            NPC.initNPCListData(list);
        }
    }
    
    private static final void setAddPointTipsGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(3);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(4);
        if (window == null) {
            return;
        }
        GWidget w = window;
        GWidget sub = window.getJavaChild(0);
        if (sub != null && sub instanceof GContainer) {
            final GContainer container = (GContainer)sub;
            sub = container.getJavaChildByEvent(18);
            w = sub;
        }
        GameWorld.guideFrame = new MessageFrame(1);
        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n /c0000ff\u201c+\u201d/p / /c0000ff\u201c-\u201d/p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ", w.getXX() + w.getW() / 2, w.getYY(), 4);
        // The guide rect is the whole window, even when the tip points at the event 18 child.
        setGuideRect(window.getXX(), window.getYY(), window.getW(), window.getH());
        GameWorld.guideType = guide;
    }
    
    private static final void setBagDoEquipGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(4);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(4);
        if (window == null) {
            return;
        }
        // The loop does not break. If several children have event type 11096, the last one sets
        // the frame and the rect.
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget w = window.getJavaChild(i);
            if (w != null && w.getEventType() == 11096) {
                final String s = "Nh\u1ea5n v\u00e0o \u0111\u00e2y" + GameText.getText(0);
                GameWorld.guideFrame = new MessageFrame(1);
                GameWorld.guideFrame.doUpdateGuide(s, w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
                setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
                GameWorld.guideType = guide;
            }
        }
    }
    
    private static final void setBagEquipSelectGuide(final int guide) {
        final UIHandler ui = UIHandler.getUIByType(2);
        if (ui == null) {
            return;
        }
        final GWindow window = (GWindow)ui.getGWidgetByEventType(34);
        if (window == null) {
            return;
        }
        for (int i = 0; i < window.getChildNum(); ++i) {
            final GWidget w = window.getJavaChild(i);
            if (w != null) {
                final Object obj = w.getObj();
                if (obj != null && obj instanceof Item) {
                    final Item item = (Item)obj;
                    if (item.isCanEquip()) {
                        // The first equippable item gets the guide. It is also given focus, and
                        // its name is pushed to the bag UI.
                        GameWorld.guideFrame = new MessageFrame(1);
                        GameWorld.guideFrame.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ", w.getXX() + w.getW() / 2, w.getYY() + 5, 4);
                        setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
                        GameWorld.guideType = guide;
                        window.setFocus(w);
                        UIHandler.updateItemNameToBagUI(ui, w);
                        return;
                    }
                }
            }
        }
    }
    
    public static void setGuide(final int gt) {
        setGuide(gt, true);
    }
    
    public static void setGuide(final int gt, final boolean refreshKey) {
        GameWorld.guideErrorCount = 0;
        // When guide setting 2 is on, any pending guide is cleared and no new one is set.
        if (GameStore.isGuideSetting(2)) {
            cleanGuide();
            return;
        }
        switch (gt) {
            case 2: {
                setMissionActionGuide(gt);
                break;
            }
            case 4: {
                setMissionDetailGuide(gt);
                break;
            }
            case 3: {
                setMissionUIOpenGuide(gt, 7, 11207, "B\u1ea3ng nhi\u1ec7m v\u1ee5");
                break;
            }
            case 7: {
                setMissionUIOpenGuide(gt, 3, 11208, GameText.getText(168));
                break;
            }
            case 20: {
                setMissionUIOpenGuide(gt, 1, 944, "Giao di\u1ec7n thu\u1ed9c t\u00ednh ");
                break;
            }
            case 9: {
                setBagDoEquipGuide(gt);
                break;
            }
            case 8: {
                setBagEquipSelectGuide(gt);
                break;
            }
            case 21: {
                setAddPointTipsGuide(gt);
                break;
            }
            case 22: {
                setAddPointSureShowGuide(gt);
                break;
            }
            case 23: {
                setAddPointSureGuide(gt);
                break;
            }
            // These guide types cover the whole screen and need no widget lookup.
            case 11:
            case 25: {
                setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
                GameWorld.guideType = gt;
                break;
            }
            default: {
                GameWorld.guideType = gt;
                break;
            }
        }
        // This tests the stored guideType, not gt. When a helper returns early, the previous guide
        // type decides whether keys are cleared.
        if (GameWorld.guideType != 0 && refreshKey) {
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
        }
    }
    
    public static void setGuideRect(final int x, final int y, final int w, final int h) {
        // A new array is stored each time, so an array read earlier keeps its old bounds.
        GameWorld.guideRect = new int[] { x, y, w, h };
    }
    
    /**
     * All three ints are always read, even with no player, so the message read position stays the
     * same.
     */
    public static void updatePlayerMoney(final Message msg) {
        final int money1 = msg.getInt();
        final int money2 = msg.getInt();
        final int money3 = msg.getInt();
        if (GameWorld.myPlayer != null) {
            GameWorld.myPlayer.money1 = money1;
            GameWorld.myPlayer.money2 = money2;
            GameWorld.myPlayer.money3 = money3;
        }
    }
    
    /**
     * This is an insertion sort by VIP level, highest first. A model goes in front of the first
     * entry with a strictly lower level, so equal levels keep their input order. Levels 2, 5, 2, 7
     * become 7, 5, 2, 2.
     */
    private static final Vector sortVipModelList(final Vector list) {
        final Vector resultList = new Vector(list.size());
        for (int i = 0; i < list.size(); ++i) {
            final Model model = (Model)list.elementAt(i);
            int j = 0;
            while (j < resultList.size()) {
                final Model m = (Model)resultList.elementAt(j);
                if (model.getVipLevel() > m.getVipLevel()) {
                    resultList.insertElementAt(model, j);
                    break;
                }
                ++j;
            }
            if (j == resultList.size()) {
                resultList.addElement(model);
            }
        }
        return resultList;
    }
    
    public static void toBattle(final int battleID) {
        toBattle(battleID, false);
    }
    
    /**
     * Returns false only when isTimeCheck is set and the 5000 ms cooldown from the last entry has
     * not passed. Any other call enters a battle, either remote or local.
     */
    public static boolean toBattle(final int battleID, final boolean isTimeCheck) {
        if (isTimeCheck && System.currentTimeMillis() < GameWorld.nextBattleTime) {
            return false;
        }
        // A remote battle is used when the player leads a party with player members, the ID is a
        // net battle ID, escort status is on, or no local battle exists for the group.
        boolean remoteBattle = myPlayer.isLeader() && myPlayer.isHasPlayerMember();
        if (Define.isNetBattleID(battleID)) {
            remoteBattle = true;
        }
        if (GameCanvas.isEscortStatus()) {
            remoteBattle = true;
        }
        Battle battle = null;
        if (!remoteBattle) {
            // If the local group lookup fails, the code falls back to asking for a remote battle
            // instead of staying in the world.
            battle = getBattleByGroupID(battleID);
            if (battle == null) {
                remoteBattle = true;
            }
        }
        // The move sync is sent before both kinds of battle entry, so it goes out ahead of the
        // battle request.
        MsgHandler.syncMoveTo();
        if (remoteBattle) {
            MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(battleID));
        }
        else {
            MsgHandler.addSyncMessage(MsgHandler.createEnterLocalBattle());
            MsgHandler.nextSyncTime = 0L;
            MsgHandler.doSoftSync();
            GameCanvas.battle = battle;
            changeStage(30);
        }
        // The cooldown is set on both paths. For example, entering at t = 10000 blocks
        // time-checked calls until t = 15000.
        GameWorld.nextBattleTime = System.currentTimeMillis() + 5000L;
        return true;
    }
    
    public static void updateMyMoveSpeed() {
        if (GameWorld.myPlayer == null || GameWorld.myPlayer.bag == null) {
            return;
        }
        // The default speed is 6. A value from bag slot 15 replaces it only when positive, and it
        // is capped at 24. So 30 gives 24, and 0 or less keeps 6. This keeps the byte cast in
        // range.
        GameWorld.myMoveSpeed = 6;
        final Item pad = GameWorld.myPlayer.bag.getItem(15);
        if (pad != null) {
            int ms = pad.getPower1AndPower2(111);
            if (ms >= 24) {
                ms = 24;
            }
            if (ms > 0) {
                GameWorld.myMoveSpeed = (byte)ms;
            }
        }
    }
}
