/*
 * Fetches one page of a mount list from the server, filtered by level band, and drives the menu
 * that picks the band. mountIndex is a menu position: its entry in mountLevelSortIDTable is the
 * filter byte sent with each request. getLevelMenuList builds its labels from that same table, so
 * menu position i always means filter mountLevelSortIDTable[i]. doGetMountRaidersData fills
 * vmountList on the given or a new object and returns it with the server's total.
 * doGetMountRaidersfromV reads single entries back.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class MountRaiders
{
  public Vector vmountList;
  /**
   * Filter values sent to the server; -1 requests every level band.
   */
  public static final byte SEARCH_LEVEL_ALL = -1;
  public static final byte SEARCH_LEVEL_1_40 = 1;
  public static final byte SEARCH_LEVEL_41_50 = 2;
  public static final byte SEARCH_LEVEL_51_60 = 3;
  public static final byte SEARCH_LEVEL_61_70 = 4;
  public static final byte SEARCH_LEVEL_71_80 = 5;
  public static final byte SEARCH_LEVEL_81_90 = 6;
  /**
   * Indexed by filter value, not by menu position: filter 3 gives "Level51-60"; negative filters
   * use the separate literal in getLevelMenuList.
   */
  public static final String[] mountLevelText = { "Tất cả", "Level1-40", "Level41-50", "Level51-60", "Level61-70", "Level71-80", "Level81-90" };
  









  /**
   * Maps menu position to filter value; position 0 sends -1, the all-levels filter.
   */
  byte[] mountLevelSortIDTable = { -1, 1, 2, 3, 4, 5, 6 };
  




  /**
   * Set only on the entries inside vmountList, together with strInfo: the parsed item and the text
   * that follows it.
   */
  public Item item;
  




  public String strInfo;
  




  /**
   * Selected menu position; it defaults to 0, which selects the all-levels filter.
   */
  public byte mountIndex;
  





  public MountRaiders() {}
  





  /**
   * A null argument gets a fresh object, so its mountIndex of 0 requests all levels. The page
   * index is cast to short, so values outside the short range wrap.
   */
  public static Object[] doGetMountRaidersData(MountRaiders mountRaiders, int page_index, int item_index)
  {
    if (mountRaiders == null) {
      mountRaiders = new MountRaiders();
    }
    Message msg = new Message(16010);
    msg.putShort((short)page_index);
    msg.putInt(item_index);
    msg.putByte(mountRaiders.getLevelEvent(mountRaiders.mountIndex));
    if (!MsgHandler.waitForRequest(msg)) {
      return null;
    }
    Message message = MsgHandler.getReceiveMsg();
    if (message == null) {
      return null;
    }
    // The leading int has two roles: when negative, an error text follows; otherwise it is the
    // total returned in result[1].
    int count = message.getInt();
    if (count < 0)
    {
      UIHandler.alertMessage(message.getString());
      return null;
    }
    


    mountRaiders.vmountList = new Vector();
    byte count2 = message.getByte();
    // Each entry is an item followed by an info string. An entry that throws is still added,
    // holding whatever fields were set before the failure.
    for (int i = 0; i < count2; i++)
    {
      MountRaiders raiders = new MountRaiders();
      try
      {
        raiders.item = new Item();
        Item.fromBytesAtts2(raiders.item, message);
        raiders.item.durability = raiders.item.durMax;
        raiders.strInfo = message.getString();
      }
      catch (Exception e) {}
      mountRaiders.vmountList.addElement(raiders);
    }
    // result[0] is the Vector of MountRaiders entries, result[1] is the total as an Integer.
    Object[] result = new Object[2];
    result[0] = mountRaiders.vmountList;
    result[1] = new Integer(count);
    return result;
  }
  
  /**
   * Returns null for a missing or empty list, or an index outside it.
   */
  public MountRaiders doGetMountRaidersfromV(int index)
  {
    if (vmountList == null) {
      return null;
    }
    if (vmountList.isEmpty()) {
      return null;
    }
    MountRaiders raiders = null;
    if (Tool.isArrayIndexOutOfBounds(index, vmountList)) {
      return null;
    }
    raiders = (MountRaiders)vmountList.elementAt(index);
    return raiders;
  }
  





  public static void doMountRaidersSelectLevel(UIHandler handler, MountRaiders mountRaiders, GWidget button)
  {
    if (mountRaiders == null) {
      return;
    }
    Vector vmenulist = mountRaiders.getLevelMenuList();
    Vector eventList = new Vector();
    Vector actionList = new Vector();
    


















    for (int i = 0; i < mountRaiders.mountLevelSortIDTable.length; i++) {
      eventList.addElement(new Integer(mountRaiders.mountLevelSortIDTable[i]));
      actionList.addElement(new Integer(-1));
    }
    


    // The width is the widest label plus 40 pixels of padding.
    String[] strings = Tool.getStringArrayByVector(vmenulist);
    int width = Utilities.getMenuWidth(strings) + 40;
    
    // The menu reports choices under event 51. Labels are passed both as an array and as the
    // Vector.
    handler = UIHandler.createChoiceMenu(strings, vmenulist, width, UIAction.getUIActionInstance(), (short)51, handler, -1);
    
    if (handler == null) {
      return;
    }
    GContainer con = handler.getFrameContainer();
    if ((con == null) || 
      (button == null)) {
      return;
    }
    // Places the menu 5 pixels up from the button's bottom edge: a button at y 100 with height 30
    // puts the menu at y 125.
    con.setPos(button.getXX(), button.getYY() + button.getH() - 5);
  }
  


  /**
   * An out-of-range index yields -1, the same as the all-levels filter, so a bad mountIndex
   * requests everything.
   */
  public byte getLevelEvent(int index)
  {
    if (Tool.isArrayIndexOutOfBounds(index, mountLevelSortIDTable)) {
      return -1;
    }
    return mountLevelSortIDTable[index];
  }
  






  public Vector getLevelMenuList()
  {
    Vector vmenulist = new Vector();
    
    for (int i = 0; i < mountLevelSortIDTable.length; i++) {
      byte event = getLevelEvent(i);
      if (event < 0) {
        vmenulist.addElement("Tất cả");
      } else {
        vmenulist.addElement(mountLevelText[event]);
      }
    }
    return vmenulist;
  }
  






  /**
   * Label of the current selection, or an empty string when mountIndex is outside the menu.
   */
  public String getpetLevelEvent()
  {
    Vector vmenulist = getLevelMenuList();
    if (Tool.isArrayIndexOutOfBounds(mountIndex, vmenulist)) {
      return "";
    }
    return (String)vmenulist.elementAt(mountIndex);
  }
  
  /**
   * Opens a message window showing twedget with two choices: text 4 with command -1, and text 79
   * with command 12406, under event 58.
   */
  public static void doSeeMountKeyMenu(UIHandler handler, String twedget) {
    Vector vTitle = new Vector();
    Vector vCommand = new Vector();
    Tool.addChoiceMenu(vTitle, GameText.getText(4), vCommand, -1);
    Tool.addChoiceMenu(vTitle, GameText.getText(79), vCommand, 12406);
    UIHandler.createAreaMessageWin(twedget, Tool.getStringArrayByVector(vTitle), vCommand, UIAction.getUIActionInstance(), (byte)58, handler);
  }
}
