package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Utilities;
import com.hz.core.Mission;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class MsgHandler {
    public static HttpConnector httpConn;
    public static SocketServer socketConn;
    private static String HTTP_SERVER;
    private static int sendMsgType;
    private static Message receiveMsg;

    public static boolean isRequestWaiting;
    public static long waitingStartTime;

    public static String loadingText;
    public static byte waitTimeOutCount;
    public static String PHOTO_IP;

    public static byte msgReceiveTag;
    public static byte MSG_RECEIVE_NONE = 0;

    public static final void processPlayerShopStartMsg(Message msg) {
        byte code = msg.getByte();
        if (code < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(12007, msg);
        }
    }

    public static final void processPlayerShopItemListMsg(Message msg) {
        setMsgTag(12010, msg);
    }

    public static final void processPlayerShopNotifyMsg(Message msg) {
        // All fields are read before the player check so the whole record is consumed either way.
        short result = msg.getShort();
        // model id of the buyer, not used here
        msg.getInt();
        byte itemType = msg.getByte();
        int buyKnb = msg.getInt();
        int buyMoney = msg.getInt();
        boolean isEnchants = msg.getBoolean();
        int buyEnchants = 0;
        // The enchant amount is on the wire only when the flag is true.
        if (isEnchants) {
            buyEnchants = msg.getInt();
        }
        Player player = GameWorld.myPlayer;
        if (player != null && player.bag != null) {
            player.bag.removeBagItemByPos(result, itemType);
            GameWorld.removeShopListItem(GameWorld.shopList, result, itemType);
            player.addValue(11, buyKnb);
            player.addValue(13, buyMoney);
            if (isEnchants) {
                player.setEnchantValue(player.getEnchantValue() - buyEnchants);
            }
            WorldMessage.addSystemChat("V\u1eadt ph\u1ea9m ti\u1ec7m \u0111\u01b0\u1ee3c mua!");
        }

    }

    public static final void processPlayerShopRecordMsg(Message msg) {
        setMsgTag(12012, msg);
    }

    public static final void processPlayerTrunMonsterNotifyMsg(Message msg) {
        int modelID = msg.getInt();
        short head = msg.getShort();
        Model model = GameWorld.getModel(modelID);
        if (model != null) {
            model.setIconpet1(head);
            model.refreshWorldSprite();
        }
    }

    public static final void processRelationAdd(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(13530, msg);
        }
    }

    public static final void processRelationDel(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(13531, msg);
        }
    }

    public static final void processRelationList(Message msg) {
        setMsgTag(13529, msg);
    }

    public static final void processRelationTutorList(Message msg) {
        setMsgTag(11163, msg);
    }

    public static final void processRemoteBattleNotify(Message msg) {
        // Read and discarded to keep the following fields aligned.
        msg.getInt();
        byte battleType = msg.getByte();
        byte battleResult = msg.getByte();
        byte round = msg.getByte();
        int roundTime = msg.getInt();
        int waitStatus = msg.getInt();
        int nextGroupID = msg.getInt();
        // Players are placed by their position field, so every position must fall within 0..33.
        Player[] players = new Player[34];
        // Signed byte: a count above 127 reads as negative and no players are parsed.
        byte count = msg.getByte();
        for (int i = 0; i < count; i++) {
            Player player = parseBattleModel(msg);
            if (player != null) {
                players[player.position] = player;
            }
        }
        Battle battle = Battle.createRemoteBattle(0L, players, null);
        battle.setType(battleType);
        battle.setBattleResult(battleResult);
        battle.round = round;
        // roundTime is added to the wall clock as milliseconds; 30000 ends the round 30 s from
        // now.
        battle.roundEndTime = System.currentTimeMillis() + roundTime;
        battle.waitStatus = waitStatus;
        battle.nextBattleGroupID = nextGroupID;
        battle.setRemoteWaiting(false);
        GameCanvas.battle = battle;
        GameWorld.changeStage(30);
    }

    public static String showPlayerShopRecordMsg(Message msg) {
        short recordSize = msg.getShort();
        StringBuffer sb = new StringBuffer();
        int totalKnb = 0;
        int totalBac = 0;
        for (int i = 0; i < recordSize; i++) {
            String itemName = msg.getString();
            byte itemSize = msg.getByte();
            int knb = msg.getInt();
            totalKnb += knb;
            int bac = msg.getInt();
            totalBac += bac;
            String playerName = msg.getString();
            String shopName = msg.getString();
            // Each record adds one line; KNB and silver parts are left out when zero.
            sb.append(Utilities.manageString("[%U] %U t\u1ED5ng c\u1ED9ng chi %U mua %U\n c\u1EE7a mi", new String[] {
                            new StringBuilder(String.valueOf(playerName)).toString(), shopName,
                            "" + (knb > 0 ? PowerString.makeColorString("KNB" + knb, 16776960) : "") + ""
                                    + (bac > 0 ? PowerString.makeColorString("B\u1EA1c" + bac, 12867346) : "") + "",
                            "" + itemName + " x " + itemSize + "" }));
        }
        // The totals line appears only if some record had a positive amount; records of KNB 10 and
        // 5 give "KNB15".
        if (totalKnb > 0 || totalBac > 0) {
            sb.append(Utilities.manageString("T\u1ED5ng: %U", ""
                    + (totalKnb > 0 ? (PowerString.makeColorString("KNB" + totalKnb, 16776960) + " ") : "") + ""
                    + (totalBac > 0 ? (PowerString.makeColorString("B\u1EA1c" + totalBac, 12867346) + " ") : "") + ""));
        }
        return sb.toString();
    }

    private static final void processTaskGetPetMessage(Message msg) {
        short petID = msg.getShort();
        GameWorld.doTaskGetPet(petID);
    }

    private static final void processVipChangeMessage(Message msg) {
        int playerID = msg.getInt();
        Model m = GameWorld.getModel(playerID);
        if (m != null) {
            // The VIP byte is read only when the model is known.
            byte vipID = msg.getByte();
            m.setVipLevel(vipID);
            m.refreshWorldSprite();
        }
    }

    public static final void processTaskOffLineListMsg(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    public static final void processTaskOffLineActivateMsg(Message msg) {
        byte onLineFlag = msg.getByte();
        // The tag is set even on failure, so a waiter for this type still sees a reply.
        if (onLineFlag < 0) {
            UIHandler.errorMessage(msg.getString());
        }
        setMsgTag(msg.getType(), msg);
    }

    /**
     * One shared slot: each call replaces the previous type and message.
     */
    public static void setMsgTag(int type, Message msg) {
        sendMsgType = type;
        receiveMsg = msg;
    }

    public static void setHttpUrl(String url) {
        HTTP_SERVER = url;
    }

    /**
     * Over a socket a null message sends nothing; a failed send raises network error 5.
     */
    public static HttpRequest sendRequest(Message msg) {
        HttpRequest request = null;
        cleanMsgTag();
        if (socketConn != null) {
            if (msg != null && !socketConn.sendMessage(msg)) {
                UIHandler.toNetWorkError(5);
            }
        } else if (httpConn != null) {
            request = getHttpSendURL(HTTP_SERVER, msg);
            httpConn.doSend(request);
        }
        return request;
    }

    private static final void processSendEnterMap(Message msg) {
        Model m = processDataPlayerListBase(msg, new Model((byte) 3));
        GameWorld.addModel(m);
        // Pet work is queued before work 32 for the same model.
        if (m.getPet() != null) {
            Worker.addWork(64, m);
        }
        Worker.addWork(32, m);

    }

    private static final void processSendLeaveMap(Message msg) {
        int modelID = msg.getInt();
        if (GameWorld.getModel(modelID) != null) {
            GameWorld.removeModel(modelID);
        }
    }

    private static final void processServerChatMessageReceive(Message msg) {
        com.hz.common.Tool.debug("\u63a5\u6536\u8de8\u670d\u804a\u5929\u4fe1\u606f");
        byte count = msg.getByte();
        // Masked to 0..255 so counts of 128 or more are not read as negative.
        for (int i = 0; i < (count & 0xff); i++) {
            String serverName = msg.getString();
            int senderID = msg.getInt();
            String senderName = msg.getString();
            String content = msg.getString();
            byte vipLevel = msg.getByte();
            String remark = msg.getString();
            short flag = msg.getShort();
            byte extra = 0;
            // The extra byte is on the wire only when isBit reports 256 or 4096 on the flag;
            // reading it otherwise would shift every later field.
            if (com.hz.common.Tool.isBit(256, flag) || com.hz.common.Tool.isBit(4096, flag)) {
                extra = msg.getByte();
            }
            ChatMsg chat = new ChatMsg(8, senderID, senderName, content, extra);
            chat.flag = flag;
            chat.setRemark(remark);
            chat.serverName = serverName;
            chat.VIPLevel2 = vipLevel;
            ChatMsg.addChatMsg(chat);
        }
    }

    /**
     * Field order: exp, level, then HP, MP, skill and attribute points only if the level is
     * positive; divine exp, divine level, then divine HP and MP only if the divine level is
     * positive. out is appended to without a null check whenever exp or a level is positive.
     */
    public static void processUpLevelMsg(Message msg, Player player, StringBuffer out) {
        if (msg == null || player == null) {
            return;
        }
        int expParam = msg.getInt();
        if (expParam > 0) {
            player.addValue(0, expParam);
            out.append(Utilities.manageString("/cFFFF00Exp %U/p\n", "" + expParam));
        }
        byte levelParam = msg.getByte();
        if (levelParam > 0) {
            out.append(Utilities.manageString("/c00FF00Chúc mừng bạn thăng lên cấp %U/p", "" + levelParam));
            player.addValue(106, levelParam);
            int addHP = msg.getInt();
            int addMP = msg.getInt();
            player.addValue(5001, addHP);
            player.addValue(5002, addMP);
            short addSkillPoint = msg.getShort();
            if (addSkillPoint > 0) {
                player.addValue(5, addSkillPoint);
                if (out != null) {
                    out.append(PowerString.makeColorString("Điểm kĩ năng", 16776960)).append(addSkillPoint).append("\n");
                }
            }
            byte addAttrPoint = msg.getByte();
            if (addAttrPoint > 0) {
                player.addValue(4, addAttrPoint);
                if (out != null) {
                    out.append(PowerString.makeColorString("Điểm thuộc tính", 16776960)).append(addAttrPoint)
                            .append("\n");
                }
                player.setTabStatus(true, 16384);
            }
        }
        int divineExp = msg.getInt();
        if (divineExp > 0) {
            player.addValue(119, divineExp);
            out.append(Utilities.manageString("/cFFFF00EXP Thần Kì%U/p\n", "" + divineExp));
        }
        byte divineLevel = msg.getByte();
        if (divineLevel > 0) {
            out.append(Utilities.manageString("/c00FF00Chúc mừng bạn thăng Cấp Thần Kì cấp %U/p", "" + divineLevel));
            player.addValue(118, divineLevel);
            int divineAddHP = msg.getInt();
            int divineAddMP = msg.getInt();
            player.addValue(5003, divineAddHP);
            player.addValue(5004, divineAddMP);
        }
        // Any ordinary or divine level gain refreshes HP/MP, the player info UI and the icon
        // points.
        if (levelParam > 0 || divineLevel > 0) {
            GameView.setLevelUPEffect();
            player.resumeHPMP();
            UIHandler.updateWorldPlayerInfoUI();
            UIHandler.updateWorldIconPoint();
            if (player.getType() == 3 && player.get(106) == 2) {
                if (GameWorld.isLoginSetting(65536) && !GameWorld.isLoginSetting(32)) {
                    GameWorld.setGuide(20);
                }
            } else {
                GameCanvas.setWorldEventFlag(1, true);
                if ((player.getLevel() == 3) || (player.getLevel() == 5)) {
                    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
                }
            }
        }
    }

    private static final void processSettingChangeMessage(Message msg) {
        // Status byte read and discarded before the message is handed on.
        msg.getByte();
        setMsgTag(msg.getType(), msg);
    }

    private static final void processTaskDeliverMsg(Message msg) {
        // A nonzero status shows the error text and skips setMsgTag.
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        processMissionReward(GameWorld.myPlayer, Mission.doingMissionID, msg);
        setMsgTag(14503, msg);
    }

    private static final void processTaskAbandonMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        setMsgTag(14504, msg);
    }

    private static final void processTastAcceptMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        processMissionNPCStatus(msg);
        setMsgTag(14502, msg);
    }

    private static final void processTeamSetMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }
        setMsgTag(13506, msg);
    }

    private static void processRedPacket(Message msg) {
        setMsgTag(13558, msg);
    }

    private static final void processSelfLeaveTeamMsg(Message msg) {
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(msg.getString());
            return;
        }
        setMsgTag(13507, msg);
    }

    private static final void processSetRebornMapMsg(Message msg) {
        if (msg.getByte() < 0) {
            UIHandler.errorMessage(msg.getString());
        }
    }

    private static final void processShowTextMsg(Message msg) {
        byte type = msg.getByte();
        String str = msg.getString();
        // 3 shows an alert, 4 a notice, 5 a system chat line with the flag set; any other type a
        // plain system chat line.
        if (type == 3) {
            UIHandler.alertMessage(str);
            return;
        }
        if (type == 4) {
            WorldMessage.addNoticeMsg(str);
            return;
        }
        if (type == 5) {
            ChatMsg.addChatSystemMsg(str, true);
            return;
        }
        ChatMsg.addChatSystemMsg(str);
    }

    private static void processWishList(Message msg) {
        setMsgTag(13556, msg);
    }

    private final static void processUserRegisterMsg(Message msg) {
        byte errCode = msg.getByte();
        if (errCode != 0) {
            String errorMsg = msg.getString();
            UIHandler dlg = UIHandler.errorMessage(errorMsg);
            // -13 carries image bytes for a check login; -16 carries an extra string kept in
            // tempRegisterInfo.
            if (errCode == -13) {
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 2);
            } else {
                if (errCode == -16) {
                    GameWorld.tempRegisterInfo = msg.getString();
                }
                if (dlg != null) {
                    dlg.setParent(UIHandler.getUIByType(213));
                }
            }
            return;
        }
        setMsgTag(5001, msg);
    }


    private final static void processUserLoginMsg(Message msg) {
        byte errCode = msg.getByte();
        if (errCode != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
            return;
        }

        GameWorld.ukey = msg.getLong();
        GameWorld.sessionID = msg.getInt();
        PHOTO_IP = msg.getString();
        // If reading the setting throws, the previous loginSetting is kept and the login still
        // completes.
        try {
            GameWorld.loginSetting = msg.getInt();
        } catch (Exception e) {
        }
        setMsgTag(5002, msg);
    }

    private final static void processWorldDataMsg(Message msg) {
        byte status = msg.getByte();
        if (status < 0) {
            ChatMsg.addChatSystemMsg(msg.getString());
        } else {
            // Only status 0 carries the block flag data ahead of the rest; positive statuses skip
            // it.
            if (status == 0) {
                processDataBlockFlagMsg(msg);
            }
            setMsgTag(msg.getType(), msg);
        }
    }

    private final static void processReqAskMsg(Message msg) {
        if (msg.getByte() != 0) {
            ChatMsg.addChatSystemMsg(msg.getString(), true);
        }
    }

    public static void synOtherMoveTo() {
        if (GameCanvas.gStage != 31) {
            addSyncMessage(createOtherMoveMessage());
        }
    }

    public static byte lastMoveTOGx;
    public static byte lastMoveTOGy;

    public static void syncMoveTo() {
        Player player = GameWorld.myPlayer;
        // Nothing is sent in stage 31 or while isMember() is true.
        if (player != null && GameCanvas.gStage != 31 && !player.isMember()) {
            // Grid coordinates are cut to bytes, so values above 127 wrap negative.
            byte gx = (byte) player.getGx();
            byte gy = (byte) player.getGy();
            // Sends only when the cell changed since the last sent move.
            if (gx != lastMoveTOGx || gy != lastMoveTOGy) {
                addSyncMessage(createMoveMessage(gx, gy));
                lastMoveTOGx = gx;
                lastMoveTOGy = gy;
            }
        }
    }

    public static boolean waitForRequest(Message msg) {
        return waitForRequest(msg, 90, 90);
    }

    /**
     * Blocks the caller until the reply arrives, the deadline passes or the link drops, polling
     * every 50 ms and repainting between polls. Returns false at once for a null message;
     * otherwise true only when checkNetWaitTimeOut() is false and the type recorded by setMsgTag
     * equals the request's type.
     */
    public static boolean waitForRequest(Message msg, int TimeoutSocket, int TimeoutHttp) {
        if (msg == null) {
            return false;
        }

        isRequestWaiting = true;
        waitingStartTime = System.currentTimeMillis();
        final long sockStartTime = MsgHandler.waitingStartTime;
        // Seconds to milliseconds; the default of 90 gives a 90000 ms deadline.
        final long timeoutSockL = TimeoutSocket * 1000;
        // Both deadlines use the start time captured here, so resetting waitingStartTime when data
        // arrives does not extend them.
        final long httpStartTime = MsgHandler.waitingStartTime;
        final long TimeoutHttpL = TimeoutHttp * 1000;
        // For HTTP this is the request later matched with isInResult; over a socket sendRequest
        // returns null.
        final HttpRequest request = sendRequest(msg);
        long currentTime;
        String str = loadingText;
        int loopImgShake = 0;
        msgReceiveTag = MSG_RECEIVE_NONE;
        while (true) {
            if (httpConn != null) {
                currentTime = System.currentTimeMillis();
                if (currentTime >= httpStartTime + TimeoutHttpL) {
                    waitTimeOutCount += 1;
                    WorldMessage.addSystemChat(Utilities.manageString("K\u1ebft n\u1ed1i qu\u00e1 l\u00e2u %U",
                            String.valueOf(waitTimeOutCount)));
                    break;
                }

                if (!httpConn.isBusy()) {
                    waitTimeOutCount = 0;
                    break;
                }

                if (httpConn.isInResult(request)) {
                    waitTimeOutCount = 0;
                    break;
                }

                if (msgReceiveTag != MSG_RECEIVE_NONE) {
                    // Keeps the "receiving data" text for 5 more polls, about 250 ms, before
                    // restoring the caller's loading text.
                    loopImgShake = 5;
                    loadingText = "Nh\u1eadn d\u1eef li\u1ec7u";
                    msgReceiveTag = MSG_RECEIVE_NONE;
                    waitingStartTime = System.currentTimeMillis();
                } else if (loopImgShake > 0) {
                    loopImgShake -= 1;
                } else {
                    loadingText = str;
                }
            } else {
                currentTime = System.currentTimeMillis();
                if (currentTime >= sockStartTime + timeoutSockL) {
                    waitTimeOutCount += 1;
                    WorldMessage.addSystemChat(Utilities.manageString("K\u1ebft n\u1ed1i qu\u00e1 l\u00e2u %U",
                            String.valueOf(waitTimeOutCount)));
                    break;
                }
                if (socketConn != null && socketConn.isNetOk()) {
                    if (isMessageInResult(msg.getType(), true)) {
                        waitTimeOutCount = 0;
                        break;
                    }
                    if (msgReceiveTag != MSG_RECEIVE_NONE) {
                        loopImgShake = 5;
                        loadingText = "Nh\u1eadn d\u1eef li\u1ec7u";
                        msgReceiveTag = MSG_RECEIVE_NONE;
                        waitingStartTime = System.currentTimeMillis();
                    } else if (loopImgShake > 0) {
                        loopImgShake -= 1;
                    } else {
                        loadingText = str;
                    }
                } else {
                    // A dropped socket ends the wait without counting a timeout.
                    break;
                }
            }
            GameCanvas.instance.doRepaint();
            com.hz.common.Tool.sleep(50L);
        }
        isRequestWaiting = false;
        loadingText = "H\u00e3y \u0111\u1ee3i...";
        // Replies are handled after the loop, so the type checked on return is whatever the last
        // setMsgTag call stored.
        handleMessages();

        return checkNetWaitTimeOut() ? false : getSendMsgType() == msg.getType();
    }
}
