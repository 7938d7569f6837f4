package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.net.HttpConnector;
import com.hz.net.HttpRequest;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.string.PowerString;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class MsgHandler {

    public static int connMode;

    public static SocketServer socketConn;
    public static HttpConnector httpConn;
    private static byte httpRequestSerial;

    private static int sendMsgType;
    private static Message receiveMsg;

    public static int timeStamp;
    public static String loadingText;
    public static long waitingStartTime;

    static long nextHeartBeat;
    public static long nextSyncTime;

    public static String GAME_IP;

    private static Vector syncList;

    public static Message createWarDeclare(int type, int time, int coinNum, boolean useMsg) {
        Message msg = new Message(15047);
        msg.putInt(type);
        msg.putInt(time);
        msg.putInt(coinNum);
        msg.putBoolean(useMsg);
        return msg;
    }

    public static Message createWarDeclareAsk(int type) {
        Message msg = new Message(15048);
        msg.putByte((byte) type);
        return msg;
    }

    public static Message createWarDeclareList(int type, int page, int coinNum) {
        Message msg = new Message(15046);
        // arguments are narrowed to byte and short on the wire, so values outside those ranges
        // wrap.
        msg.putByte((byte) type);
        msg.putByte((byte) page);
        msg.putShort((short) coinNum);
        return msg;
    }

    public static Message createWarTextInfo(int warid) {
        Message msg = new Message(15053);
        msg.putByte((byte) warid);
        return msg;
    }

    public static Message createWarTopCountry(int warid, int page) {
        Message msg = new Message(15072);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarTopCountryPlayer(int warid, int page) {
        Message msg = new Message(15073);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarTopPlayer(int warid, int page) {
        Message msg = new Message(15071);
        msg.putByte((byte) warid);
        msg.putShort((short) page);
        return msg;
    }

    public static Message createWarUnionApply(int unionId) {
        Message msg = new Message(15065);
        msg.putInt(unionId);
        return msg;
    }

    public static Message createWarUnionApplyHelp(int unionId) {
        Message msg = new Message(15058);
        msg.putInt(unionId);
        return msg;
    }

    public static Message createWarUnionChange(int evt) {
        Message msg = new Message(15070);
        msg.putInt(evt);
        return msg;
    }

    public static Message createWarUnionCreate(String desc) {
        Message msg = new Message(15062);
        msg.putString(desc);
        return msg;
    }

    public static Message createWarUnionDealApply(int playerid, boolean agree) {
        Message msg = new Message(15067);
        msg.putInt(playerid);
        msg.putBoolean(agree);
        return msg;
    }

    public static Message createWarUnionDelMember(int memid) {
        Message msg = new Message(15068);
        msg.putInt(memid);
        return msg;
    }

    public static Message createWarUnionList(int page, int num) {
        Message msg = new Message(15063);
        msg.putByte((byte) page);
        msg.putShort((short) num);
        return msg;
    }

    public static Message createWarUnionMy() {
        Message msg = new Message(15064);
        return msg;
    }

    public static Message createWarUnionQuit() {
        Message msg = new Message(15069);
        return msg;
    }

    public static Message createWarUnionWarList(int page, int nposType, int vector) {
        Message msg = new Message(15066);
        msg.putByte((byte) page);
        msg.putByte((byte) nposType);
        msg.putShort((short) vector);
        return msg;
    }

    public static Message createWinActionDo(int actionId, int warId, int page) {
        Message msg = new Message(15061);
        msg.putInt(actionId);
        msg.putByte((byte) warId);
        msg.putByte((byte) page);
        return msg;
    }

    public static Message createWinActionInfo() {
        Message msg = new Message(15060);
        return msg;
    }

    public static Message createWorldDataMessage(int data, boolean isAsync) {
        // layout is map id (short), async flag, update bits (int), image/pl count (byte), that
        // many shorts, then a trailing zero byte.
        Message message = new Message(10503);
        message.putShort((short) GameWorld.getCurMapID());
        message.putBoolean(isAsync);
        message.putInt(data);
        // the map image and pl ids are only sent when that update bit is requested
        short[] imgAndNpcIds = null;
        if ((8192 & data) != 0) {
            imgAndNpcIds = ResourceHandler.getRequireMapImageAndPlList();
        }
        if (imgAndNpcIds == null) {
            message.putByte((byte) 0);
        } else {
            // the count is written as one byte, so the list has to stay at 127 entries or fewer to
            // keep a non-negative count.
            message.putByte((byte) imgAndNpcIds.length);
            for (int i = 0; i < imgAndNpcIds.length; i++) {
                message.putShort(imgAndNpcIds[i]);
            }
        }
        message.putByte((byte) 0);
        return message;
    }

    public static Message createWorldDataReflashMsg() {
        int data = 5243006;
        if (GameWorld.getNPCList() == null) {
            // bit 1024 is only requested while no NPC list is held.
            data |= 1024;
        }
        return createWorldDataMessage(data, true);
    }

    public static Message createWorldMapEnterMsg(int mapID) {
        Message msg = new Message(10523);
        msg.putInt(mapID);
        msg.putInt(64);
        return msg;
    }

    public static Message createWorldMapListMsg(int mapList) {
        Message msg = new Message(10522);
        msg.putInt(mapList);
        return msg;
    }

    public static Message createWorldMapMsg() {
        return new Message(10521);
    }

    public static Message createWroldMapVIPEnterMsg(int mapID) {
        Message msg = new Message(10524);
        msg.putInt(mapID);
        msg.putInt(64);
        return msg;
    }

    public static void doSocketHeart() {
        if (socketConn != null
                && System.currentTimeMillis() >= nextHeartBeat) {
            sendRequest(createSystemHeartMsg());
            // the next beat is timed from after this send, not from the previous schedule.
            nextHeartBeat = System.currentTimeMillis() + 15000L;
        }
    }

    public static void doSoftSync() {
        if (System.currentTimeMillis() < nextSyncTime) {
            return;
        }
        // if the http connection is busy, nextSyncTime is not advanced, so the sync is retried on
        // the next call.
        if (httpConn != null) {
            // over http, only sync when the connection is free
            if (!httpConn.isBusy()) {
                syncMoveTo();
                synOtherMoveTo();
                sendRequest(createSystemHeartMsg());
                nextSyncTime = System.currentTimeMillis() + 10000L;
            }
        } else {
            // over a socket no heartbeat is sent here; doSocketHeart sends it on its own 15 s
            // timer.
            syncMoveTo();
            synOtherMoveTo();
            nextSyncTime = System.currentTimeMillis() + 5000L;
        }
    }

    public static void drawWaiting(Graphics g) {
        drawWaiting(g, loadingText);
    }

    public static void drawWaiting(Graphics g, String text) {
        long waitTime = System.currentTimeMillis() - waitingStartTime;
        int waitSecond = (int) (waitTime / 1000L);
        // more than 10 whole seconds means the elapsed seconds are appended to the text, and the
        // progress bar is hidden.
        boolean showTimeout = (waitSecond > 10);

        String title = text;
        if (showTimeout) {
            title = new StringBuilder(String.valueOf(text)).append("(").append(waitSecond).append(")")
                    .toString();
        }
        g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        int width = Utilities.FONT.stringWidth(title) + 10;
        // the box is at least half the screen wide, even for short text.
        width = (width > GameCanvas.SCREEN_HALF_WIDTH) ? width : GameCanvas.SCREEN_HALF_WIDTH;
        int height = Utilities.FONT_HEIGHT + 10;
        GameView.drawFrameBox(g, (GameCanvas.SCREEN_WIDTH - width) / 2, (GameCanvas.SCREEN_HEIGHT - height) / 2, width, height,
                new int[] { 16770981, 5583650 }, null, null, null, -1, -1);
        g.setColor(5583650);
        // anchor 17 is Graphics.HCENTER | Graphics.TOP.
        g.drawString(title, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - Utilities.FONT_HEIGHT_HALF, 17);

        if (!showTimeout && waitTime > 0L) {
            // progress bar under the text, growing with the time waited
            int barWidth = (int) (waitTime / 100L * 1);
            // the bar grows by 1 px per 100 ms; for example, 2500 ms gives 25 px. It is capped at
            // the box width.
            barWidth = (barWidth >= width) ? width : barWidth;
            g.setColor(5583650);
            g.fillRect(GameCanvas.SCREEN_HALF_WIDTH - barWidth / 2, GameCanvas.SCREEN_HALF_HEIGHT + Utilities.FONT_HEIGHT_HALF,
                    barWidth, 2);
        }
    }

    public static String getConnModeStr() {
        // for example, connMode 2 with both connections open gives "[Http]=H=S".
        String connModeStr = (connMode == 2) ? "[Http]" : "[Socket]";
        if (httpConn != null) {
            connModeStr = new StringBuilder(String.valueOf(connModeStr)).append("=H").toString();
        }
        if (socketConn != null) {
            connModeStr = new StringBuilder(String.valueOf(connModeStr)).append("=S").toString();
        }
        return connModeStr;
    }

    public static HttpRequest getHttpSendURL(String gameURL, Message msg) {
        // the serial runs 1 to 9 and wraps back to 1, so after the first request it is never 0 or
        // 10.
        httpRequestSerial = (byte) (httpRequestSerial + 1);
        if (httpRequestSerial >= 10) {
            httpRequestSerial = 1;
        }
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("S=").append(GameWorld.sessionID).toString();
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("&T=").append(timeStamp).toString();
        gameURL = new StringBuilder(String.valueOf(gameURL)).append("&Q=").append(httpRequestSerial).toString();
        int msgType = (msg == null) ? -1 : msg.getType();
        int playerID = GameWorld.getPlayerID();
        // with a player id, types 2 and 10001 carry only P, type 3 carries both A and P, and every
        // other type carries only A.
        if (playerID > 0) {
            if (msgType == 2 || msgType == 10001) {
                gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
            } else {
                gameURL = new StringBuilder(String.valueOf(gameURL)).append("&A=").append(playerID).toString();
                if (msgType == 3) {
                    gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
                }
            }
        } else {
            // no player yet: send the login parameters
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&P=").append(GameWorld.ukey).toString();
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&L=").append(5).append("&G=").append(1000).toString();
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&C=").append(GameWorld.CP_ID).append("&E=")
                    .append(350524).toString();
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&N=").append(2).toString();
        }
        // this check must come before getSyncMessageData below, because that call empties
        // syncList.
        if (syncList.size() > 0) {
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&M=0").toString();
        }
        // D is only added when encoding succeeds; any failure while building the data drops the
        // parameter.
        String data = getSyncMessageData(msg, true);
        if (data != null) {
            gameURL = new StringBuilder(String.valueOf(gameURL)).append("&D=").append(data).toString();
        }
        return new HttpRequest(gameURL);
    }

    public static String getLoginRewardInfo(Message message) {
        StringBuffer str = new StringBuffer();
        if (message == null) {
            return "";
        }
        // a positive count is followed by that many entries, each led by a boolean. Only entries
        // flagged true carry item fields. A zero or negative count means two ints follow instead.
        byte local = message.getByte();
        if (local > 0) {
            for (int i = 0; i < local; i++) {
                if (message.getBoolean()) {
                    Item item = new Item();
                    item.name = message.getString();
                    item.bagIcon = message.getByte();
                    item.grade = message.getByte();
                    item.quantity = message.getShort();
                    str.append(String.valueOf(item.getRewardDesc()) + "\n");
                }
            }
        } else {
            int gold = message.getInt();
            int xu = message.getInt();
            if (gold > 0) {
                String sz = new StringBuilder(String.valueOf(PowerString.makeColorString("L\u00e1", 10144511))).toString();
                str.append(String.valueOf(gold) + sz + "\n");
            }
            if (xu > 0) {
                String sz = new StringBuilder(String.valueOf(PowerString.makeColorString("B\u1ea1c", 12867346))).toString();
                str.append(String.valueOf(xu) + sz + "\n");
            }
        }
        return str.toString();
    }

    /**
     * fields are read in the exact order the server writes them. The reads after the status int
     * happen only for the status bits tested below, so this order and these tests must stay in
     * step with the sender.
     */
    private static ListPlayer getMessagePlayer(Message message) {
        ListPlayer fl = new ListPlayer();
        fl.setId(message.getInt());
        fl.setName(message.getString());
        fl.setSex(message.getByte());
        fl.setRace(message.getByte());
        fl.setJob(message.getByte());
        fl.setLevel(message.getByte());
        fl.setVipLevel2(message.getByte());
        fl.setMapName(message.getString());
        fl.setIcon1(message.getInt());
        fl.setIcon2(message.getInt());
        fl.setIcon3(message.getInt());
        fl.setStatus(message.getInt());
        if (fl.isStatusBit(4)) {
            // the short is a count of minutes. For example, 30 gives now + 1,800,000 ms. Even
            // 32767 minutes is 1,966,020,000 ms, which still fits in an int.
            fl.setTimes(System.currentTimeMillis() + (message.getShort() * 60000));
        }
        // the boolean is only read when bit 512 is set. When it is true, the time and info fields
        // are not read, and a time set under bit 4 is kept.
        if (fl.isStatusBit(512) && !message.getBoolean()) {
            fl.setTabStatus(true, 512);
            fl.setTimes(System.currentTimeMillis() + (message.getShort() * 60000));
            fl.setInfo(message.getString());
        }
        if (fl.isStatusBit(1024)) {
            fl.setVipLevel((byte) 1);
        }
        if (fl.isStatusBit(524288)) {
            fl.setSuperQqLevel((byte) 1);
        }
        return fl;
    }

    public static Message getReceiveMsg() {
        return receiveMsg;
    }

    public static int getSendMsgType() {
        return sendMsgType;
    }

    public static String getSocketLoginUrl() {
        String ip = GAME_IP;
        // a non-empty newGameIP takes precedence over GAME_IP. The port is always 30000.
        if (!com.hz.common.Tool.isNullText(GameStore.newGameIP)) {
            ip = GameStore.newGameIP;
        }
        return new StringBuilder("socket://").append(ip).append(":30000").toString();
    }

    /**
     * pending sync messages are written first, in list order, followed by the given message's
     * bytes. Null entries, or entries with no data bytes, are skipped.
     */
    public static String getSyncMessageData(Message message, boolean isClearSyncList) {
        ByteArrayOutputStream bais = null;
        DataOutputStream out = null;
        try {
            bais = new ByteArrayOutputStream();
            out = new DataOutputStream(bais);
            // when isClearSyncList is false the pending list is neither written nor cleared.
            if (isClearSyncList) {
                for (int i = 0; i < syncList.size(); i++) {
                    Message sync = (Message) syncList.elementAt(i);
                    if (sync == null)
                        continue;
                    byte[] dataBytes = sync.getDataBytes();
                    if (dataBytes != null) {
                        out.write(dataBytes);
                    }
                }

                syncList.removeAllElements();
            }

            if (message != null) {
                byte[] dataBytes = message.getDataBytes();
                if (dataBytes != null) {
                    out.write(dataBytes);
                }
            }

            return com.hz.common.Tool.encode(bais.toByteArray());
        } catch (Exception ex) {
            return null;
        } finally {
            com.hz.common.Tool.safeCloseOutputStream(bais);
            com.hz.common.Tool.safeCloseOutputStream(out);
        }
    }
}
