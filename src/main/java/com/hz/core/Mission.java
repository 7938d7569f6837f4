/*
 * Holds one quest definition and the client-side logic around it. fromBytes parses it from a
 * binary stream whose optional sections depend on bits of setting, and the flag getters read those
 * same bits. Static helpers keep per-player completion in player.missionStatus and answer status
 * queries for NPC menus and lists. The network actions (accept, submit, abandon, auto-path,
 * offline activation) send a request through MsgHandler.waitForRequest and change the player only
 * after it succeeds. They then refresh NPC mission markers and run doAcceptEndCheck or
 * doSubmitEndCheck for jumps, battles, guides and chained missions. The static newRadar fields and
 * doingMissionID are state shared across all missions.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class Mission
{
  /**
   * Bit masks for setting; the getters below test the equal hex literals, so 0x200 is this flag's
   * value. The two int flags above 0xFFFF can never arrive through fromBytes, which keeps only 16
   * bits of setting, so only code that writes setting, such as setOneKeySHow, turns them on.
   */
  public static final short MISSION_SHOW_GUIDE = 256;
  public static final short MISSION_HAVE_SPECAIL_REWARD = 512;
  public static final short MISSION_HAVE_SPECAIL_EXECTUE = 1024;
  public static final short MISSION_IS_COUNTRY_TASK = 2048;
  public static final short MISSION_IS_ONE_KEY = 4096;
  public static final short MISSION_IS_GUIDE_MISSION = 8192;
  public static final short MISSION_IS_GUIDE_BAG = 16384;
  public static final int MISSION_HAVE_SPECAIL_REWARD2 = 32768;
  public static final int MISSION_IS_ONE_KEY_SHOW = 1048576;
  public static final int MISSION_IS_RANDOM = 2097152;
  public static final byte MISSION_SET_SUBMIT = 1;
  public static final byte MISSION_SET_DAILY = 2;
  public static final byte MISSION_SET_WEEKLY = 4;
  public static final byte MISSION_SET_UNLIMITED = 8;
  public static final byte MISSION_SET_UNDELETABLE = 16;
  /**
   * Negative status codes an auto-move response can carry; doMissionAutoPathMsg fails on them
   * without showing the alert text.
   */
  public static final byte AUTO_MOVE_ERROR26 = -26;
  public static final byte AUTO_MOVE_ERROR27 = -27;
  public static final byte MISSION_IS_ESCORT = 64;
  public static final byte MISSION_IS_CITY_OR_COUNTRY = 32;
  public static final short MISSION_IS_ESTEAM = 128;
  /**
   * Mask bits for the doing argument of checkPlayerMissionStatus; getMissionStatus uses its own 0
   * to 3 scale instead.
   */
  public static final byte MISSION_STATUS_SUBMIT = 1;
  public static final byte MISSION_STATUS_ACCEPT = 2;
  public static final byte MISSION_STATUS_NOT_SUBMIT = 4;
  public static final byte MISSION_STATUS_NOT_ACCEPT = 8;
  /**
   * Fixed at construction and only read through getId.
   */
  private short id;
  public String name;
  public String simpleDesc;
  public String desc;
  public short mapId;
  public byte npcId;
  public int setting;
  public byte level;
  /**
   * The radar coordinates are read only when this map id is positive, otherwise they stay 0;
   * doShowGuide and setNewRadar use them as the target cell.
   */
  public short radarMapID;
  public byte radarGx;
  public byte radarGy;
  public String dialogNotStartNotReady;
  public String dialogStartNotFinish;
  public String dialogStartFinish;
  /**
   * Reward amounts shown by getMissionRewardString; honor also carries the minute count for
   * offline missions, shown by getOffsetLineDesc and filled by doOffLineList.
   */
  public int exp;
  public int money2;
  public int money3;
  public short honor;
  public short countryProsperity;
  public short cityProsperity;
  public short promoteProsperity;
  public short countryArmy;
  public short countryLand;
  public short countryPeople;
  public short countryWood;
  public short countryStone;
  public short countryIron;
  public short cityArmy;
  public Item[] rewardItems = null;
  public Item[] selectItems = null;
  public Condition[] acceptCondition = null;
  public Condition[] submitCondition = null;
  /**
   * These jump, battle and next-mission fields are filled only when the special-execute bit is
   * set; left at 0 they are skipped by the end checks, which act only on positive ids.
   */
  public short acceptJumpMapID;
  public byte acceptJumpMapGx;
  public byte acceptJumpMapGy;
  public short submitJumpMapID;
  public byte submitJumpMapGx;
  public byte submitJumpMapGy;
  public short acceptBattleID;
  public short submitBattleID;
  public short submitNextMissionID;
  /**
   * Three amounts in the order used by Model.checkEnoughMoney and by the money texts 11, 12 and 13
   * in getEscortDesc.
   */
  public int[] escortCost = null;
  /**
   * Current radar target shared by all missions; setNewRadar sets it and clearNewRadar resets it
   * to 0.
   */
  public static short newRadarMapID;
  public static byte newRadarGy;
  public static byte newRadarGx;
  /**
   * Written at the start of doSubmitMissionMsg before any request, so it keeps the last attempted
   * id even when the submit fails.
   */
  public static int doingMissionID;

  /**
   * Returns true when the mission is in any state selected by the doing mask, and also when there
   * is no mission id or no player. Example: doing = 9 (0x1 and 0x8) on a mission that is neither
   * held nor finished fails the 0x1 test, finds no held mission, then passes the 0x8 test and
   * returns true.
   */
  public static boolean checkPlayerMissionStatus(Player player, int missionID, byte doing) {
    if (missionID <= 0)
    {
      return true;
    }
    if (player == null)
    {
      return true;
    }
    // Checked before the held-mission lookup, so a finished mission matches 0x1 even while still
    // in the list.
    if ((doing & 0x1) != 0) {
      if (isMissionFinish(player, missionID)) {
        return true;
      }
    }
    // The cast keeps only 16 bits, so ids above 32767 look up a different, negative id.
    Mission mission = player.getMissionById((short)missionID);
    if (mission != null)
    {
      if (mission.isComplete(player))
      {
        if ((doing & 0x4) != 0)
        {
          return true;
        }
      }
      else if ((doing & 0x2) != 0)
      {
        return true;
      } 
    }
    else if ((doing & 0x8) != 0)
    {
      if (!isMissionFinish(player, missionID))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Joins the non-empty descriptions of the non-null conditions with newlines. A null array gives
   * null, and an array with nothing to show gives an empty string.
   */
  public String getConditionDesc(Condition[] conditionArray) {
    if (conditionArray != null) {
      StringBuffer descBuffer = new StringBuffer();
      for (int i = 0; i < conditionArray.length; i++) {
        Condition condition = conditionArray[i];
        if (condition != null)
        {
          String conditionDesc = condition.getConditionDesc();
          if (!Tool.isNullText(conditionDesc))
          {
            // The separator goes only between entries, so the text has no leading or trailing
            // newline.
            if (descBuffer.length() > 0)
              descBuffer.append("\n");
            descBuffer.append(conditionDesc);
          }
        }
      }
      return descBuffer.toString();
    }
    return null;
  }

  /**
   * Builds the full view: desc, then simpleDesc in brackets when showRatio is set, a blank line,
   * the objectives and the rewards including selectable items.
   */
  public String getDetails(boolean showRatio) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.desc);
    buffer.append("\n");
    if ((showRatio) && (!Tool.isNullText(this.simpleDesc)))
    {
      buffer.append("(" + PowerString.makeColorString(this.simpleDesc, 16776960) + ")");
      buffer.append("\n");
    }
    buffer.append("\n");
    String conditionDesc = getConditionDesc(this.submitCondition);
    if (!Tool.isNullText(conditionDesc))
    {
      buffer.append(PowerString.makeColorString("Mục tiêu: ", 16776960) + conditionDesc);
      buffer.append("\n");
    }
    buffer.append(getMissionRewardString(true, 0));
    return buffer.toString();
  }

  public String getEscortDesc() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.desc);
    buffer.append("\n");
    buffer.append("\n");
    // The cost block needs both the escort bit and at least three cost entries. Zero amounts are
    // skipped, and the nonzero ones are joined with no separator.
    if ((isEscort()) && (this.escortCost != null) && (this.escortCost.length >= 3))
    {
      buffer.append(PowerString.makeColorString("Tiền cọc nhiệm vụ：", 16776960));
      buffer.append("\n");
      if (this.escortCost[0] > 0)
          buffer.append(this.escortCost[0] + Model.getMoneyText(11));
      if (this.escortCost[1] > 0) {
          buffer.append(this.escortCost[1] + Model.getMoneyText(12));
      }
      if (this.escortCost[2] > 0) {
          buffer.append(this.escortCost[2] + Model.getMoneyText(13));
      }
      buffer.append("\n");
    }
    buffer.append(getMissionRewardString(true, 0));
    return buffer.toString();
  }

  /**
   * Shows honor as a time via getTimeStrByMin, matching the offline-list records where honor holds
   * that value in minutes.
   */
  public String getOffsetLineDesc() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.desc);
    buffer.append("\n");
    buffer.append("\n");
    buffer.append(Utilities.manageString("Thời gian nhiệm vụ: %U", PowerString.makeColorString(Utilities.getTimeStrByMin(this.honor, false), 65280)));
    return buffer.toString();
  }

  /**
   * Text for the turn-in dialog: the finish dialog, the satisfied objectives and the rewards
   * without the selectable-item list.
   */
  public String getSubmitDetails()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.dialogStartFinish + "\n");
    String conditionDesc = getConditionDesc(this.submitCondition);
    if (!Tool.isNullText(conditionDesc))
    {
      buffer.append(PowerString.makeColorString("Xong：", 16776960) + conditionDesc);
      buffer.append("\n");
    }
    buffer.append(getMissionRewardString(false, 0));
    return buffer.toString();
  }

  /**
   * Each positive amount adds a label, its value and two spaces; a typical result is "Exp 100
   * Bạc5  " followed by a newline and the item list. The knb part appears only when the caller
   * passes a positive amount, and every call in this class passes 0.
   */
  public String getMissionRewardString(boolean showSelect, int knb) {
    StringBuffer buffer = new StringBuffer();
    String result = "";
    if (this.exp > 0)
        result = result + Utilities.manageString("Exp %U", this.exp + "  ");
    if (knb > 0)
        result = result + "KNB" + knb + "  ";
    if (this.money2 > 0)
    {
      result = result + "Lá";
      // For escort missions the money2 amount is replaced by a placeholder text instead of the
      // number.
      if (isEscort())
          result = result + "(Chưa biết)";
      else
          result = result + this.money2;
      result = result + "  ";
    }

    if (this.money3 > 0)
        result = result + "Bạc" + this.money3 + "  ";
    if (this.honor > 0)
        result = result + Utilities.manageString("Cống hiến %U", this.honor + "  ");
    if (this.cityProsperity > 0)
        result = result + Utilities.manageString("Độ phồn vinh thành trì %U", this.cityProsperity + "  ");
    if (this.cityArmy > 0)
        result = result + Utilities.manageString("Điểm quân lực của thành %U", this.cityArmy + "  ");
    if (this.countryArmy > 0)
        result = result + Utilities.manageString("Điểm quân lực quốc gia %U", this.countryArmy + "  ");
    if (this.countryLand > 0)
        result = result + Utilities.manageString("Đất quốcgia %U", this.countryLand + "  ");
    if (this.countryProsperity > 0)
    {
      String appendStr = "";
      // promoteProsperity appears only as a suffix to countryProsperity; on its own it is never
      // shown.
      if (this.promoteProsperity > 0)
          appendStr = PowerString.makeColorString("+" + this.promoteProsperity, 65280);
      result = result + Utilities.manageString("Độ phồn vinh quốc gia %U", this.countryProsperity + appendStr + "  ");
    }
    if (this.countryPeople > 0)
        result = result + Utilities.manageString("Dân chúng quốc gia %U", this.countryPeople + "  ");
    if (this.countryWood > 0)
        result = result + Utilities.manageString("Gỗ quốc gia %U", this.countryWood + "  ");
    if (this.countryStone > 0)
        result = result + Utilities.manageString("Đá quốc gia %U", this.countryStone + "  ");
    if (this.countryIron > 0)
        result = result + Utilities.manageString("Sắt quốc gia %U", this.countryIron + "  ");
    // The newline separates the scalar rewards from the item list only when at least one scalar
    // reward was written.
    if (!Tool.isNullText(result))
        result = result + "\n";
    result = result + Item.getRewardItemListDesc(this.rewardItems);
    if (!Tool.isNullText(result)) {
        buffer.append(PowerString.makeColorString("Phần thưởng：", 16776960) + result);
    }
    // The select header is written whenever the array exists, even if all its entries are null.
    if ((showSelect) && (this.selectItems != null)) {
      buffer.append(PowerString.makeColorString("Vật phẩm có thể chọn：", 16776960));
      buffer.append("\n");
      buffer.append(Item.getRewardItemListDesc(this.selectItems));
    }
    return buffer.toString();
  }

  /**
   * Marks the mission finished in the player's completion bitset.
   */
  public static void finishMission(Player player, short missionID) {
    setMissionStatus(player, missionID, true);
  }

  /**
   * Looks up bit missionID % 8 of byte missionID / 8. Example: id 19 uses byte 2 with mask 0x08.
   * Ids past the end of the array give false instead of throwing.
   */
  public static boolean isMissionFinish(Player player, int missionID) {
    if (player == null)
    {
      return false;
    }
    // one bit per mission id
    byte[] missionStatus = player.missionStatus;
    if ((missionID < 0) || (missionStatus == null))
    {
      return false;
    }
    int index = missionID / 8;
    if ((index < 0) || (index >= missionStatus.length))
    {
      return false;
    }
    int offset = missionID % 8;
    return (missionStatus[index] & 1 << offset) != 0;
  }

  /**
   * True when some held mission can be turned in to this NPC on the current map and all its
   * objectives are met; player must be non-null.
   */
  public static boolean isHaveSubmitMission(Player player, NPC npc) {
    Mission[] list = player.missionList;
    for (int i = 0; (list != null) && (i < list.length); i++)
    {
      if ((list[i] != null) && list[i].isVisibleAndSubmit(npc, GameWorld.getCurMapID()) && list[i].isComplete(player))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets or clears the completion bit; a null player, a negative id or an index past the array is
   * silently ignored.
   */
  public static void setMissionStatus(Player player, short missionID, boolean finish) {
    if (player == null)
    {
      return;
    }
    byte[] missionStatus = player.missionStatus;
    if ((missionID < 0) || (missionStatus == null))
    {
      return;
    }
    int index = missionID / 8;
    int offset = missionID % 8;
    if ((index < 0) || (index >= missionStatus.length))
    {
      return;
    }
    if (finish)
      missionStatus[index] = ((byte)(missionStatus[index] | 1 << offset));
    else
      missionStatus[index] = ((byte)(missionStatus[index] & ((1 << offset ^ 0xFFFFFFFF) & 0xFF)));
  }

  /**
   * Any exception during parsing, such as truncated data, is swallowed and gives null; both
   * streams are closed either way.
   */
  public static Mission fromBytes(byte[] data)
  {
    if (data == null)
      return null;
    DataInputStream dis = null;
    ByteArrayInputStream is = new ByteArrayInputStream(data);
    dis = new DataInputStream(is);
    try
    {
      return fromBytes(dis);
    } catch (Exception ex) {
    }
    finally {
      Tool.safeCloseInputStream(is);
      Tool.safeCloseInputStream(dis);
    }
    return null;
  }

  /**
   * Reads the fields in strict wire order. Optional blocks depend on setting, radarMapID and the
   * jump map ids read earlier in the same stream, so reordering or skipping a read misaligns
   * everything after it.
   */
  public static Mission fromBytes(DataInputStream dis) throws Exception {
    Mission mission = new Mission(dis.readShort());
    mission.name = dis.readUTF();
    mission.level = dis.readByte();
    mission.simpleDesc = dis.readUTF();
    mission.desc = dis.readUTF();
    // Masking keeps setting in 0..65535, so a negative short still keeps its high flag bits as
    // positive values.
    mission.setting = (dis.readShort() & 0xFFFF);
    mission.mapId = dis.readShort();
    mission.npcId = dis.readByte();
    mission.radarMapID = dis.readShort();
    if (mission.radarMapID > 0) {
      mission.radarGx = dis.readByte();
      mission.radarGy = dis.readByte();
    }
    mission.dialogNotStartNotReady = dis.readUTF();
    mission.dialogStartNotFinish = dis.readUTF();
    mission.dialogStartFinish = dis.readUTF();
    mission.exp = dis.readInt();
    // Read as signed shorts, so wire values above 32767 arrive as negative amounts and are then
    // hidden by the > 0 checks.
    mission.money2 = dis.readShort();
    mission.money3 = dis.readShort();
    // Ten shorts in exactly this order, present only when the special-reward bit is set.
    if (mission.isHaveSpecailReward()) {
      mission.honor = dis.readShort();
      mission.countryLand = dis.readShort();
      mission.countryProsperity = dis.readShort();
      mission.countryPeople = dis.readShort();
      mission.countryWood = dis.readShort();
      mission.countryStone = dis.readShort();
      mission.countryIron = dis.readShort();
      mission.cityArmy = dis.readShort();
      mission.cityProsperity = dis.readShort();
      mission.promoteProsperity = dis.readShort();
    }
    if (mission.isHaveSpecailReward2())
    {
      mission.countryArmy = dis.readShort();
    }
    if (mission.isHaveSpecailExecute()) {
      mission.acceptJumpMapID = dis.readShort();
      if (mission.acceptJumpMapID > 0) {
        mission.acceptJumpMapGx = dis.readByte();
        mission.acceptJumpMapGy = dis.readByte();
      }
      mission.submitJumpMapID = dis.readShort();
      if (mission.submitJumpMapID > 0) {
        mission.submitJumpMapGx = dis.readByte();
        mission.submitJumpMapGy = dis.readByte();
      }
      mission.acceptBattleID = dis.readShort();
      mission.submitBattleID = dis.readShort();
      mission.submitNextMissionID = dis.readShort();
    }
    // Three int costs, then two bytes that are read and discarded so the following count lands on
    // the right byte.
    if (mission.isEscort())
    {
      mission.escortCost = new int[3];
      mission.escortCost[0] = dis.readInt();
      mission.escortCost[1] = dis.readInt();
      mission.escortCost[2] = dis.readInt();
      dis.readByte();
      dis.readByte();
    }
    // Each count is a signed byte, so at most 127 entries; zero or negative leaves the array null,
    // which the display and condition code treat as none.
    byte len = dis.readByte();
    if (len > 0) {
      mission.rewardItems = new Item[len];
      for (int i = 0; i < len; i++) {
        Item item = Item.fromMissionBytes(dis);
        mission.rewardItems[i] = item;
      }
    }

    len = dis.readByte();
    if (len > 0) {
      mission.selectItems = new Item[len];
      for (int i = 0; i < len; i++) {
        Item item = Item.fromMissionBytes(dis);
        mission.selectItems[i] = item;
      }
    }

    len = dis.readByte();
    if (len > 0) {
      mission.acceptCondition = new Condition[len];
      for (int i = 0; i < len; i++) {
        Condition condition = Condition.fromBytes(dis);
        mission.acceptCondition[i] = condition;
      }
    }

    len = dis.readByte();
    if (len > 0) {
      mission.submitCondition = new Condition[len];
      for (int i = 0; i < len; i++) {
        Condition condition = Condition.fromBytes(dis);
        mission.submitCondition[i] = condition;
      }
    }

    // Must run after all strings are read; its placeholder substitution uses GameWorld.myPlayer as
    // it is at parse time.
    mission.init();
    return mission;
  }

  /**
   * Sends the abandon request only if the player currently holds a mission with this id. On
   * success it removes it locally and refreshes NPC mission state; player must be non-null.
   */
  public static final boolean doDeleteMissionMsg(Player player, Mission mission)
  {
    if (mission == null)
    {
      return false;
    }

    if (player.getMissionById(mission.id) != null)
    {
      Message msg = MsgHandler.createTaskAbandonMsg(mission.getId());
      if (MsgHandler.waitForRequest(msg))
      {
        player.deleteMission(mission);

        GameWorld.checkNPCRelaMissions(true, true);
        return true;
      }
    }
    return false;
  }

  /**
   * Escort missions are checked for enough money before any request is sent. In the reply, false
   * in the first boolean means a normal accept that adds the mission and runs the accept
   * follow-ups. True means an error code follows: nonzero shows the error text, while 0 handles a
   * reward payload and runs the submit follow-ups without adding the mission.
   */
  public static final boolean doAcceptMissionMsg(Player player, NPC npc, Mission mission)
  {
    if ((player == null) || (npc == null) || (mission == null))
    {
      return false;
    }

    if ((mission.isEscort()) && (mission.escortCost != null) && (mission.escortCost.length == 3) && (!Model.checkEnoughMoney(mission.escortCost[0], mission.escortCost[1], mission.escortCost[2])))
    {
      return false;
    }

    Message msg = MsgHandler.createTastAcceptMsg((short)npc.getId(), mission.getId());
    if (MsgHandler.waitForRequest(msg))
    {
      Message rcvMsg = MsgHandler.getReceiveMsg();
      if (rcvMsg == null)
      {
        return false;
      }

      boolean runOffLine = rcvMsg.getBoolean();
      if (!runOffLine)
      {
        player.addMission(mission);
        if (!Tool.isNullText(mission.simpleDesc))
        {
          WorldMessage.addPromptMsg(Utilities.manageString("Sơ lược: %U", mission.simpleDesc));
        }

        GameWorld.checkNPCRelaMissions(true);
        mission.doAcceptEndCheck(npc);
        return true;
      }

      byte errorCode = rcvMsg.getByte();
      if (errorCode != 0)
      {
        String errorInfo = rcvMsg.getString();
        UIHandler.errorMessage(errorInfo);
        return false;
      }

      MsgHandler.processMissionReward(player, mission.id, rcvMsg);

      GameWorld.checkNPCRelaMissions(true);
      mission.doSubmitEndCheck(npc);
      return true;
    }

    return false;
  }

  public static boolean doOffLineActivate(Mission mission)
  {
    if (mission == null)
    {
      return false;
    }

    // Anything but 20 goes ahead; 20 is also the value treated as declining in doMenuButton.
    if (UIHandler.waitForTwiceSureUI("Nhiệm vụ offline ", "Nhận nhiệm vụ offline sẽ offline, có tiếp tục không?", 3) != 20)
    {
      Message msg = MsgHandler.createTaskOffLineActivateMsg(mission.id);
      if (MsgHandler.waitForRequest(msg))
      {
        // When an HTTP connection is present, the player list screen is refreshed after
        // activation.
        if (MsgHandler.httpConn != null)
        {
          UIAction.doPlayerListUIMsg();
        }
        return true;
      }
    }

    return false;
  }

  /**
   * Builds minimal Mission objects holding only id, name, desc and honor, so every flag test on
   * them is false. The vec rows are single-element name arrays kept in the same order as missions.
   * A null NPC gives an empty title and help text.
   */
  public static void doOffLineList(NPC npc)
  {
    Message msg = MsgHandler.createTaskOffLineListMsg();
    if (MsgHandler.waitForRequest(msg))
    {
      Message rcvMsg = MsgHandler.getReceiveMsg();
      if (rcvMsg == null)
      {
        return;
      }
      // The count is a signed byte, so a value above 127 reads as negative and ends up in the
      // no-missions alert branch.
      int len = rcvMsg.getByte();
      if (len > 0)
      {
        Vector missions = new Vector();
        for (int i = 0; i < len; i++)
        {
          Mission mission = new Mission(rcvMsg.getShort());
          mission.name = rcvMsg.getString();
          mission.desc = rcvMsg.getString();
          mission.honor = rcvMsg.getShort();
          missions.addElement(mission);
        }

        Vector vec = new Vector();
        for (int i = 0; i < missions.size(); i++)
        {
          Object[] item = { ((Mission)missions.elementAt(i)).name };
          vec.addElement(item);
        }

        String npcName = "";
        String npcHelp = "";
        if (npc != null)
        {
          npcName = npc.getName();

          npcHelp = npc.talkDetail;
        }
        UIObject uiObj = new UIObject(null);
        uiObj.setNpc(npc);
        UIHandler.createMissionUI(npcName, npcHelp, vec, missions, null, (byte)2, uiObj);
      }
      else
      {
        UIHandler.alertMessage("Không có nhiệm vụ offline có thể nhận!");
      }
    }
  }

  /**
   * Tourist players get the tourist prompt only for missions with exp. If that prompt leads to
   * switching off tourist mode, the submit is abandoned. itemID -1 means no selectable item was
   * chosen.
   */
  public static boolean doSubmitMissionMsg(Player player, NPC npc, Mission mission, Item selectItem)
  {
    if ((player == null) || (npc == null) || (mission == null))
    {
      return false;
    }
    doingMissionID = mission.id;

    if ((mission.exp > 0) && (player.isTourist()))
    {
      if (doTouristSubmitMission()) {
        return false;
      }

    }

    int itemID = -1;
    if (selectItem != null)
    {
      itemID = selectItem.id;
    }
    Message msg = MsgHandler.createTaskDeliverMsg((short)npc.getId(), mission.id, itemID);

    if (!MsgHandler.waitForRequest(msg))
    {
      return false;
    }

    // Local state changes only after the server acknowledges the request.
    player.submitMission(mission);
    GameWorld.checkNPCRelaMissions(true);
    mission.doSubmitEndCheck(npc);
    return true;
  }

  /**
   * Asks the server whether the player is a tourist. It returns true only when the server says so
   * and the player answers the prompt with 10, after which tourist modification is started.
   */
  public static boolean doTouristSubmitMission()
  {
    Message msg = new Message(11097);
    if (MsgHandler.waitForRequest(msg))
    {
      Message rcvMsg = MsgHandler.getReceiveMsg();
      if (rcvMsg == null)
      {
        return false;
      }

      boolean isTourist = rcvMsg.getBoolean();
      if (isTourist)
      {
        String tips = rcvMsg.getString();
        int key = UIHandler.waitForTwiceSureUI(GameText.getText(15), tips, 3);
        if (key == 10)
        {
          GameWorld.doModifyTourist(true, false);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Dispatches a menu button code. mission falls back to the one held by the UI object and player
   * comes from it as well. The result is whether state changed; only then is the parent notified
   * with layer action 110, and after 11030 the mission list event 9 is also raised.
   */
  public static boolean doMenuButton(UIHandler menuUI, NPC npc, Item item, int button, Mission mission)
  {
    boolean hasChanged = false;
    Player player = null;
    UIObject uiObj = menuUI.getUIObject();
    if (uiObj != null)
    {
      player = uiObj.getPlayer();

      if (mission == null)
      {
        mission = uiObj.getMission();
      }
    }

    // -1 returns true at once, with no request and no parent notification.
    if (button == -1)
    {
      return true;
    }
    else if (button == 11027)
    {
      hasChanged = false;
      if (item != null)
      {
        item.doViewItem();
      }
    }
    else if (button == 11095)
    {
      NPC.doMissionInfoView(player, mission, npc, (byte)6, menuUI.getParent());

      return true;
    } else if (button == 11094)
    {
      return doOffLineActivate(mission);
    }
    else if (button == 1000)
    {
      mission.doAcceptEndCheck(npc);
      return true;
    }
    else if (button == 11023)
    {
      if (mission.isRandomMission())
      {
        hasChanged = RandomMission.doRandomMissionAccept(mission, false);
      }
      else
      {
        hasChanged = doAcceptMissionMsg(player, npc, mission);
      }

    }
    else if (button == 11030)
    {
      hasChanged = RandomMission.doRandomMissionAccept(mission, true);
    }
    else if (button == 11024)
    {
      UIHandler parent = menuUI.getParent();
      // From a parent of type 46 and subtype 15, a city or country mission enters the player's
      // city instead of auto-pathing. Both paths here return directly, so the hasChanged block is
      // skipped.
      if ((parent != null) && (parent.getType() == 46) && (parent.getSubType() == 15) && (mission.isCityOrCountry()))
      {
        City city = City.doViewCityInfo(GameWorld.getPlayerID());
        if (city != null)
        {
          City.doEnterCity(city.getMasterId());
        }
        return true;
      }

      return doMissionAutoPathMsg(mission.id);
    }
    else if (button == 11025)
    {
      if (mission.isRandomMission())
      {
        hasChanged = RandomMission.doRandomMissionGiveUp(mission);
      }
      else
      {
        // Asks for confirmation first; answer 20 aborts before any request.
        int key = UIHandler.waitForTwiceSureUI(GameText.getText(29), Utilities.manageString("Mi đồng ý hủy nhiệm vụ </cff0000%U/p> không?", mission.name), 6);
        if (key == 20)
        {
          return false;
        }

        hasChanged = doDeleteMissionMsg(player, mission);
      }

    }
    else if (button == 11026)
    {
      if (mission.isRandomMission())
      {
        hasChanged = RandomMission.doRandomMissionSumbit();
      }
      else
      {
        Item selectItem = item;
        // With no item given, the first non-null selectable item is used; isHasSelectItem
        // guarantees one exists.
        if ((mission.isHasSelectItem()) && (selectItem == null))
        {
          for (int i = 0; i < mission.selectItems.length; i++)
          {
            if (mission.selectItems[i] == null)
            {
              continue;
            }

            selectItem = mission.selectItems[i];
            break;
          }

        }

        hasChanged = doSubmitMissionMsg(player, npc, mission, selectItem);

        // For these two mission ids a successful submit also triggers the sprite guide step.
        if ((hasChanged) && ((mission.id == 2510) || (mission.id == 2211)))
        {
          SpriteGuide.doMission();
        }
      }

    }

    if (hasChanged)
    {
      UIHandler parent = menuUI.getParent();
      if (parent != null)
      {
        parent.notifyLayerAction((short)110);
      }

      if (button == 11030)
      {
        UIAction.doPlayerMissionListEvent(parent, 9, null);
      }

    }

    return hasChanged;
  }

  /**
   * Requests an automatic path to the mission target. A negative status carries an error text that
   * is shown unless the status is -26 or -27, and every negative status returns false. On success
   * the player's movement state is read from the reply and all UI is closed.
   */
  public static boolean doMissionAutoPathMsg(int missionsID)
  {
    Message msg = MsgHandler.createAutoMoveMsg(missionsID);
    if (!MsgHandler.waitForRequest(msg))
    {
      return false;
    }

    Message rcvMsg = MsgHandler.getReceiveMsg();
    if (rcvMsg == null)
    {
      return false;
    }

    Player player = GameWorld.myPlayer;
    if (player == null)
    {
      return false;
    }

    byte status = rcvMsg.getByte();
    if (status < 0)
    {
      String errorTip = rcvMsg.getString();

      if ((status == -26) || (status == -27))
        return false;
      UIHandler.alertMessage(errorTip);
      return false;
    }

    player.fromBytesByAutoMove(rcvMsg);

    UIHandler.closeAllUI();
    return true;
  }

  /**
   * A mission without a positive radar map leaves the previous target in place.
   */
  public static void setNewRadar(Mission mission)
  {
    if ((mission != null) && (mission.radarMapID > 0))
    {
      newRadarMapID = mission.radarMapID;
      newRadarGx = mission.radarGx;
      newRadarGy = mission.radarGy;
    }
  }

  /**
   * Resets only when this mission's radar exactly matches the stored target, so clearing one
   * mission cannot wipe another mission's target.
   */
  public static void clearNewRadar(Mission mission)
  {
    if ((mission != null) && (mission.radarMapID == newRadarMapID) && (mission.radarGx == newRadarGx) && (mission.radarGy == newRadarGy))
    {
      newRadarMapID = 0;
      newRadarGx = 0;
      newRadarGy = 0;
    }
  }

  /**
   * Replaces {1} with the player name and {2} to {6} with address words chosen by whether getSex()
   * is 0. Empty text, or text parsed while no player exists, comes back unchanged.
   */
  public static String convertDesc(String desc)
  {
    if (Tool.isNullText(desc))
    {
      return desc;
    }

    Player player = GameWorld.myPlayer;
    if (player == null)
    {
      return desc;
    }

    desc = Utilities.manageString(desc, "{1}", player.getName(), true);

    String sex = "";
    if (player.getSex() == 0)
      sex = "Đại hiệp";
    else
      sex = "Nữ hiệp";
    desc = Utilities.manageString(desc, "{2}", sex, true);

    sex = "";
    if (player.getSex() == 0)
      sex = "Công tử";
    else
      sex = "Cô nương";
    desc = Utilities.manageString(desc, "{3}", sex, true);

    sex = "";
    if (player.getSex() == 0)
      sex = "Ca ca";
    else
      sex = "Tỉ tỉ";
    desc = Utilities.manageString(desc, "{4}", sex, true);

    sex = "";
    if (player.getSex() == 0)
      sex = "Tiểu tử";
    else
      sex = "Nha đầu";
    desc = Utilities.manageString(desc, "{5}", sex, true);
    sex = "";
    if (player.getSex() == 0)
      sex = "Vương tử";
    else
      sex = "Công chúa";
    desc = Utilities.manageString(desc, "{6}", sex, true);
    return desc;
  }

  /**
   * Only the id is set; everything else keeps Java defaults until fromBytes or the offline list
   * fills it.
   */
  public Mission(short id) {
    this.id = id; }

  public boolean isEscort() {
    return 
      (this.setting & 0x40) > 0;
  }

  public boolean isHaveSpecailReward() {
    return ((this.setting & 0x200) != 0);
  }

  public boolean isHaveSpecailReward2() {
    return ((this.setting & 0x8000) != 0);
  }

  public boolean isHaveSpecailExecute() {
    return ((this.setting & 0x400) != 0);
  }

  public boolean isCountryAssignTask() {
    return ((this.setting & 0x800) != 0);
  }

  public boolean isOneKeyMission() {
    return ((this.setting & 0x1000) != 0);
  }

  public boolean isOneKeyShow() {
    return ((this.setting & 0x100000) != 0);
  }

  public boolean isRandomMission() {
    return (this.setting & 0x200000) > 0;
  }

  /**
   * The guide bits are ignored for escort missions, and isGuideBag below does the same.
   */
  public boolean isGuideMission() {
    return (!isEscort()) && ((this.setting & 0x2000) != 0);
  }

  public boolean isGuideBag() {
    return (!isEscort()) && ((this.setting & 0x4000) != 0);
  }

  /**
   * Lists the objectives, then simpleDesc when forceDialog is set, otherwise the in-progress
   * dialog.
   */
  public String getDoingDesc(boolean forceDialog) {
    StringBuffer buffer = new StringBuffer();

    String conditionDesc = getConditionDesc(this.submitCondition);
    if (!Tool.isNullText(conditionDesc))
    {
      buffer.append(PowerString.makeColorString("Mục tiêu: ", 16776960) + conditionDesc);

      buffer.append("\n");
    }
    if (forceDialog)
      buffer.append(this.simpleDesc + "\n");
    else
      buffer.append(this.dialogStartNotFinish + "\n");
    return buffer.toString();
  }

  public short getId() {
    return this.id;
  }

  /**
   * With no player or bag this counts as full, so callers that check it treat the reward as not
   * fitting.
   */
  public boolean isBagFullByRewardItem(Player player, Item extItem)
  {
    if ((player != null) && (player.bag != null))
    {
      return player.bag.isBagFull(this.rewardItems, extItem);
    }

    return true;
  }

  public String getNameInfo()
  {
    return this.name + getPlayerMissionName(GameWorld.myPlayer);
  }

  public String getPlayerMissionName(Player player) {
    String info = "";
    if (isComplete(player)) {
      info = PowerString.makeColorString("[Xong]", 65280);
    }
    return info;
  }

  /**
   * Requires the player's level to be at least this mission's level and every accept condition to
   * be satisfied; no conditions means acceptable.
   */
  public boolean isCanAccept(Player player)
  {
    if (player == null)
    {
      return false;
    }

    if (this.level > player.getLevel())
    {
      return false;
    }

    if (this.acceptCondition == null)
    {
      return true;
    }

    for (int i = 0; i < this.acceptCondition.length; i++)
      if (!this.acceptCondition[i].isConditionOfSatisfy(player))
        return false;
    return true;
  }

  /**
   * Only missions with two or more accept conditions qualify, and only the first one is checked:
   * it must have a nonzero type and be satisfied.
   */
  public boolean isShowNotAcceptMission(Player player)
  {
    if (player == null)
    {
      return false;
    }

    if ((this.acceptCondition == null) || (this.acceptCondition.length <= 1))
    {
      return false;
    }

    Condition condition = this.acceptCondition[0];
    if (condition.getType() == 0)
    {
      return false;
    }
    return condition.isConditionOfSatisfy(player);
  }

  /**
   * City or country missions match on the NPC's missionGroupID. Other missions are hidden on
   * allocated city and country maps, and mirror maps are resolved to GameWorld.orgMapID. On common
   * maps both map and NPC id must match; on any other map kind the result is true.
   */
  public boolean isVisibleAndSubmit(NPC npc, int mapId)
  {
    if (npc == null)
    {
      return false;
    }

    if (isCityOrCountry())
    {
      if (this.npcId == npc.missionGroupID)
        return true;
    }
    else
    {
      if (Define.isAllocateCityMap(mapId))
      {
        return false;
      }
      if (Define.isAllocateCountryMap(mapId))
      {
        return false;
      }

      int orgMapID = mapId;
      if (Define.isAllocateMirrorMap(orgMapID))
      {
        orgMapID = GameWorld.orgMapID;
      }

      if ((Define.isCommonMap(orgMapID)) && (this.mapId != orgMapID))
      {
        return false;
      }

      if ((Define.isCommonMap(orgMapID)) && (this.npcId != npc.getId()))
      {
        return false;
      }
      return true;
    }

    return false;
  }

  public boolean isDirectSubmit()
  {
    return 
      (this.setting & 0x1) > 0;
  }

  public boolean isCityOrCountry()
  {
    return 
      (this.setting & 0x20) > 0;
  }

  public boolean isEscortTeam()
  {
    return 
      (this.setting & 0x80) > 0;
  }

  public boolean isUnLimitSubmit()
  {
    return 
      (this.setting & 0x8) > 0;
  }

  public boolean isShowGuide()
  {
    return (this.setting & 0x100) != 0;
  }

  public boolean couldNotDel()
  {
    return 
      (this.setting & 0x10) > 0;
  }

  /**
   * Sets a bit that the 16-bit setting read in fromBytes can never supply.
   */
  public void setOneKeySHow()
  {
    this.setting |= 1048576;
  }

  /**
   * A null or empty condition array counts as complete, so missions without objectives are always
   * ready.
   */
  public boolean isComplete(Player player)
  {
    if (this.submitCondition != null)
    {
      for (int i = 0; i < this.submitCondition.length; i++)
      {
        if (!this.submitCondition[i].isConditionOfSatisfy(player))
        {
          return false;
        }
      }

    }

    return true;
  }

  /**
   * Each non-null condition gets the kill, and buffer collects whatever text the conditions add.
   */
  public void updateKillMission(int monsterID, int num, StringBuffer buffer)
  {
    if (this.submitCondition != null)
    {
      for (int i = 0; i < this.submitCondition.length; i++)
      {
        if (this.submitCondition[i] == null)
          continue;
        this.submitCondition[i].updateKilledMonsterNum(monsterID, num, buffer);
      }
    }
  }

  public void cleanKillMission()
  {
    if ((this.submitCondition != null) && (this.submitCondition.length > 0))
    {
      for (int i = 0; i < this.submitCondition.length; i++)
      {
        if (this.submitCondition[i] == null)
          continue;
        this.submitCondition[i].cleanKillMonster();
      }
    }
  }

  public void updateHaveItemDesc(int itemID, StringBuffer buffer)
  {
    if (this.submitCondition != null)
    {
      for (int i = 0; i < this.submitCondition.length; i++)
      {
        if (this.submitCondition[i] == null)
          continue;
        this.submitCondition[i].updateHaveItemNum(itemID, buffer);
      }
    }
  }

  /**
   * Shows the guide arrow first, then does exactly one of: battle, map jump, or the guide and
   * one-key handling. A guide mission that leaves an active guide returns before the one-key view
   * opens.
   */
  public void doAcceptEndCheck(NPC npc)
  {
    if (isShowGuide())
    {
      doShowGuide(GameWorld.myPlayer);
    }
    if (this.acceptBattleID > 0)
      GameWorld.toBattle(this.acceptBattleID);
    else if (this.acceptJumpMapID > 0)
      GameWorld.doJumpMap(this.acceptJumpMapID, this.acceptJumpMapGx, this.acceptJumpMapGy);
    else {
      if (isGuideMission()) {
        GameWorld.setGuide(3);
        if (GameWorld.isHaveGuide())
        {
          return;
        }
      }
      if (isOneKeyMission())
        NPC.doMissionInfoView(GameWorld.myPlayer, this, npc, (byte)12); 
    }
  }

  /**
   * The arrow is drawn only when the current map, or the original map behind a mirror map, equals
   * radarMapID.
   */
  private void doShowGuide(Model model) {
    if (model == null)
    {
      return;
    }

    int mapID = GameWorld.getCurMapID();
    int orgMapID = mapID;
    if (Define.isAllocateMirrorMap(orgMapID))
    {
      orgMapID = GameWorld.orgMapID;
    }

    if (orgMapID == this.radarMapID)
    {
      GameMap map = GameWorld.gameMap;
      if (map != null)
        map.makeArrowGuide(model, model.getGx(), model.getGy(), this.radarGx, this.radarGy, 6);
    }
  }

  /**
   * Guide-bag missions set guide 7 and remember the NPC id, or -1 without an NPC, and stop if a
   * guide becomes active. Otherwise the order is battle, then map jump, then chained mission, then
   * the one-key finish check. The chained step needs npc to be non-null.
   */
  public void doSubmitEndCheck(NPC npc)
  {
    if (isGuideBag())
    {
      GameWorld.setGuide(7);
      if (npc != null)
        GameWorld.guideNPCID = npc.getId();
      else
        GameWorld.guideNPCID = -1;
      if (GameWorld.isHaveGuide())
      {
        return;
      }
    }

    if (this.submitBattleID > 0)
      GameWorld.toBattle(this.submitBattleID);
    else if (this.submitJumpMapID > 0)
      GameWorld.doJumpMap(this.submitJumpMapID, this.submitJumpMapGx, this.submitJumpMapGy);
    else if (this.submitNextMissionID > 0)
    {
      Mission mission = npc.getMissonById(this.submitNextMissionID);
      if (mission != null)
      {
        UIHandler.closeAllUI();
        NPC.handleChoiceMissionAction(mission, npc);
      }
    }
    else GameWorld.checkOneKeyMissionFinish(true); 
  }

  /**
   * Replaces the placeholders in all five texts; desc and the dialogs shown later depend on this
   * having run.
   */
  public void init() {
    this.simpleDesc = convertDesc(this.simpleDesc);
    this.desc = convertDesc(this.desc);
    this.dialogNotStartNotReady = convertDesc(this.dialogNotStartNotReady);
    this.dialogStartNotFinish = convertDesc(this.dialogStartNotFinish);
    this.dialogStartFinish = convertDesc(this.dialogStartFinish);
  }

  /**
   * True only if at least one entry is non-null; an array of nulls counts as no choice.
   */
  public boolean isHasSelectItem() {
    if ((this.selectItems != null) && (this.selectItems.length > 0)) {
      for (int i = 0; i < this.selectItems.length; i++) {
        if (this.selectItems[i] != null)
          return true;
      }
    }
    return false;
  }

  public byte getMissionStatus(Player player)
  {
    return getMissionStatus(player, null);
  }

  /**
   * Returns 0 when held and complete, 1 when held and not complete, 2 when not held but
   * acceptable, and 3 otherwise. A non-empty ignoreRoleIDs requires the player's id among its
   * Integer elements. Example: with [5, 7], an acceptable mission gives 2 for player 7 and 3 for
   * player 9; a null or empty vector allows any player.
   */
  public byte getMissionStatus(Player player, Vector ignoreRoleIDs)
  {
    Mission mission = player.getMissionById(this.id);
    byte status = 1;

    if (mission != null)
    {
      if (mission.isComplete(player))
      {
        status = 0;
      }
      else
      {
        status = 1;
      }
    } else {
      boolean validRole = false;
      if ((ignoreRoleIDs != null) && (ignoreRoleIDs.size() > 0))
      {
        for (int i = 0; i < ignoreRoleIDs.size(); i++)
        {
          Integer val = (Integer)ignoreRoleIDs.elementAt(i);
          if ((val == null) || (val.intValue() != player.getId())) {
            continue;
          }
          validRole = true;
          break;
        }
      } else {
        validRole = true;
      }
      if ((isCanAccept(player)) && (validRole))
      {
        status = 2;
      }
      else {
        status = 3;
      }
    }return status;
  }
}
