/*
 * Holds the record for one game server area or one line inside an area, decoded field by field
 * from a network Message. An area owns its lines in lineList, and addLine gives each line a
 * back-reference to its area. Static fields remember the last area and line logged into. They are
 * written to and read from a record store through matched stream calls, and getLastServerInfo
 * looks them up again in the shared gameAreaList.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class ServerInfo
{
   public static final byte TYPE_SERVER_AREA = 0;
   public static final byte TYPE_SERVER_LINE = 1;
   public static final long HTTP_START_TIME = 12000L;
   public static final byte SERVER_STATE_FREE = 0;
   public static final byte SERVER_STATE_BUSYNESS = 1;
   public static final byte SERVER_STATE_HOT = 2;
   public static final byte SERVER_STATE_FULL = 3;
   public static final byte SERVER_STATE_STOP = 4;
   public static final byte SERVER_STATE_TEST = 5;
   public static final byte SERVER_STATE_CLOSE = 6;
   public static final byte SERVER_STATE_MIX = 7;
   public static final byte CONN_NONE = 0;
   public static final byte CONN_SUCESS = 1;
   public static final byte CONN_FAILD = 2;
   /**
    * 0 marks an area record and 1 a line record; it is set only through the private constructors,
    * and addLine and setLastLogin check it.
    */
   private byte type = 0;
   public short id = -1;
   public String name = "";
   public byte actorCount;
   public byte state;
   public String stateStr = "";
   public boolean isNeedSpecialCode = false;
   public String tag = "";
   Vector lineList = new Vector();
   ServerInfo areaServer;
   public String sockUrl = "";
   public String wapSocketUrl = "";
   public String httpUrl = "";
   public static Vector gameAreaList;
   public static short lastLoginAreaId = -1;
   public static String lastLoginAreaName = "";
   public static short lastLoginLineId = -1;
   public static String lastLoginLineName = "";
   public byte connResult = 0;
   public long httpConnStartTime;

   /**
    * Identity is the id alone, so two records with the same id match even if their names or URLs
    * differ; null or a non-ServerInfo gives false.
    */
   public boolean equal(Object other) {
      boolean result = false;
      if (other != null) {
         if (!(other instanceof ServerInfo)) {
            return result;
         }

         if (this.id == ((ServerInfo)other).id) {
            return true;
         }
      }

      return result;
   }

   private ServerInfo() {
   }

   private ServerInfo(byte type) {
      this.type = type;
   }

   public static ServerInfo createAreaInfo() {
      return new ServerInfo((byte)0);
   }

   public static ServerInfo createLineInfo() {
      return new ServerInfo((byte)1);
   }

   /**
    * Builds an area-typed record that carries only the two URLs; id stays -1 and name stays empty.
    */
   public static ServerInfo createConnectInfo(String httpUrl, String sockUrl) {
      ServerInfo info = new ServerInfo((byte)0);
      info.httpUrl = httpUrl;
      info.sockUrl = sockUrl;
      return info;
   }

   /**
    * Fields are consumed from the message in sequence, so this read order must match the order the
    * sender wrote them.
    */
   public static ServerInfo fromAreaBytes(Message message) {
      ServerInfo info = createAreaInfo();
      info.id = message.getShort();
      info.name = message.getString();
      info.actorCount = message.getByte();
      info.state = message.getByte();
      info.stateStr = message.getString();
      info.tag = message.getString();
      info.isNeedSpecialCode = message.getBoolean();
      return info;
   }

   public static ServerInfo fromLineBytes(Message message) {
      ServerInfo info = createLineInfo();
      info.id = message.getShort();
      info.name = message.getString();
      info.sockUrl = message.getString();
      info.wapSocketUrl = message.getString();
      info.httpUrl = message.getString();
      info.state = message.getByte();
      info.stateStr = message.getString();
      return info;
   }

   /**
    * An area returns itself; a line returns the area set by addLine, which is null if the line was
    * never added.
    */
   public ServerInfo getAreaServer() {
      ServerInfo info;
      if (this.type == 0) {
         info = this;
      } else {
         info = this.areaServer;
      }

      return info;
   }

   public String getStatus() {
      String status;
      if (!Tool.isNullText(this.stateStr)) {
         status = this.stateStr;
      } else {
         status = "";
      }

      return status;
   }

   /**
    * The message carries the area fields followed directly by one line's fields, so area decoding
    * must run first; the result is an area holding that single line.
    */
   public static ServerInfo fromTouristBytes(Message message) {
      ServerInfo areaInfo = fromAreaBytes(message);
      ServerInfo lineInfo = fromLineBytes(message);
      areaInfo.addLine(lineInfo);
      return areaInfo;
   }

   /**
    * Calls on a line record or with null are ignored, and no duplicate check is made, so adding
    * the same line twice lists it twice.
    */
   public void addLine(ServerInfo line) {
      if (line != null && this.type == 0) {
         line.areaServer = this;
         this.lineList.addElement(line);
      }

   }

   /**
    * menuTexts and menuItems are filled in step, so the text at index i belongs to the item at
    * index i; the first entry comes from Tool.addChoiceMenu with item -1, and null lines are
    * skipped on both sides.
    */
   public void doSelectLineMenu() {
      Vector menuTexts = new Vector();
      Vector menuItems = new Vector();
      Tool.addChoiceMenu(menuTexts, GameText.getText(4), menuItems, -1);

      for(int i = 0; i < this.lineList.size(); ++i) {
         ServerInfo line = (ServerInfo)this.lineList.elementAt(i);
         if (line != null) {
            menuTexts.addElement(line.name + " (" + line.getStatus() + ")");
            menuItems.addElement(line);
         }
      }

      String[] texts = Tool.getStringArrayByVector(menuTexts);
      UIHandler.createChoiceMenu(texts, menuItems, Utilities.getMenuWidth(texts) + 20, UIAction.getUIActionInstance(), (short)49, (UIHandler)null);
   }

   /**
    * An area with zero or one line counts as single.
    */
   public boolean isSingleLineArea() {
      boolean single = true;
      if (this.lineList != null) {
         if (this.lineList.size() <= 1) {
            single = true;
         } else {
            single = false;
         }
      }

      return single;
   }

   public String getTag() {
      String text;
      if (!Tool.isNullText(this.tag)) {
         text = "【" + this.tag + "】";
      } else {
         text = "";
      }

      return text;
   }

   public Vector getLineList() {
      return this.lineList;
   }

   /**
    * loadRMS must read these four values back in exactly this order and with the same types.
    */
   public static void saveRMS(DataOutputStream stream) throws Exception {
      stream.writeShort(lastLoginAreaId);
      stream.writeUTF(lastLoginAreaName);
      stream.writeShort(lastLoginLineId);
      stream.writeUTF(lastLoginLineName);
   }

   public static void loadRMS(DataInputStream stream) throws Exception {
      lastLoginAreaId = stream.readShort();
      lastLoginAreaName = stream.readUTF();
      lastLoginLineId = stream.readShort();
      lastLoginLineName = stream.readUTF();
   }

   /**
    * Shows "--" when no area name has been stored, for example on first run before any login.
    */
   public static String getLastLoginName() {
      String text;
      if (Tool.isNullText(lastLoginAreaName)) {
         text = "--";
      } else {
         text = "【" + lastLoginAreaName + "】";
      }

      return text;
   }

   /**
    * Precondition: the line must already be attached to an area through addLine, since its
    * areaServer id and name are read without a null check.
    */
   public static void setLastLogin(ServerInfo line) {
      if (line != null && line.type == 1) {
         lastLoginAreaId = line.areaServer.id;
         lastLoginAreaName = line.areaServer.name;
         lastLoginLineId = line.id;
         lastLoginLineName = line.name;
      }

   }

   /**
    * Finds the area whose id matches lastLoginAreaId, then the line inside it with
    * lastLoginLineId; the first match wins, and null comes back when gameAreaList is unset or no
    * pair matches.
    */
   public static ServerInfo getLastServerInfo() {
      if (gameAreaList != null) {
         for(int i = 0; i < gameAreaList.size(); ++i) {
            ServerInfo area = (ServerInfo)gameAreaList.elementAt(i);
            if (area != null && area.id == lastLoginAreaId && area.lineList != null) {
               for(int j = 0; j < area.lineList.size(); ++j) {
                  ServerInfo line = (ServerInfo)area.lineList.elementAt(j);
                  if (line != null && line.id == lastLoginLineId) {
                     return line;
                  }
               }
            }
         }
      }

      return null;
   }
}
