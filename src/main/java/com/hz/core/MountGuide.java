/*
 * Asks the server which items a mount item offers, then shows them in a guide UI, and later sends
 * the player's pick back. doGetMountGuideItemList sends the mount's slot and id and parses the
 * reply into Item objects. It stores them in a new MountGuide, along with that slot and id, and
 * passes it to the UI. doMountGuideSelect sends slot, item id and master id. On success it removes
 * one item from that bag slot, shows what was added and refreshes the player info.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class MountGuide
{
  /**
   * Item entries parsed from the reply, in server order; itemslotPos and itemid copy the mount
   * item they were requested for.
   */
  public Vector vItemList;
  public short itemslotPos;
  public int itemid;
  
  public MountGuide() {}
  
  public static void doGetMountGuideItemList(Item myMountItem)
  {
    // All UI is closed before the null check, so even a null item clears the screen.
    UIHandler.closeAllUI();
    if (myMountItem == null)
    {
      return;
    }
    Message message = new Message(12035);
    message.putShort(myMountItem.slotPos);
    message.putInt(myMountItem.id);
    if (!MsgHandler.waitForRequest(message)) {
      return;
    }
    Message msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return;
    }
    // The reply opens with a status byte; a negative value means failure, and the next field is
    // the text shown to the player.
    if (msg.getByte() < 0)
    {
      UIHandler.alertMessage(msg.getString());
      return;
    }
    

    // The count is a signed byte, so a value above 127 reads as negative and the loop adds
    // nothing.
    byte count = msg.getByte();
    MountGuide mountGuide = new MountGuide();
    mountGuide.itemid = myMountItem.id;
    mountGuide.itemslotPos = myMountItem.slotPos;
    mountGuide.vItemList = new Vector();
    for (int i = 0; i < count; i++) {
      // An entry that throws while parsing is left out and the loop moves on; durability is set to
      // durMax so every listed item shows as full.
      try
      {
        Item item = new Item();
        Item.fromBytesAtts2(item, msg);
        item.durability = item.durMax;
        mountGuide.vItemList.addElement(item);
      }
      catch (Exception e) {}
    }
    
    UIHandler.createMountGuideUI(mountGuide);
  }
  
  public static void doMountGuideSelect(short slotPos, int itemID, int masterItemid) {
    // The safe-lock check, the player and the bag must all pass before anything is sent.
    if (!SafeLock.doSafeLockVerify()) {
      return;
    }
    Player player = GameWorld.myPlayer;
    if (player == null) {
      return;
    }
    PlayerBag bag = player.bag;
    if (bag == null) {
      return;
    }
    
    Message msg = new Message(12033);
    msg.putShort(slotPos);
    msg.putInt(itemID);
    msg.putInt(masterItemid);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    Message message = MsgHandler.getReceiveMsg();
    if (message == null) {
      return;
    }
    if (message.getByte() < 0)
    {
      UIHandler.alertMessage(message.getString());
      return;
    }
    // One item leaves slotPos before the added-item section is read; if processAddItemMsg throws,
    // no alert is shown but the trailing flag is still read.
    bag.removeBagItemByPos(slotPos, 1);
    try {
      String addAlert = MsgHandler.processAddItemMsg(message, 2);
      UIHandler.alertMessage(addAlert);
    }
    catch (Exception e) {}
    
    // A true flag fires menu button 11232, after the player info has been refreshed.
    boolean bFlush = message.getBoolean();
    

    UIHandler.updateWorldPlayerInfoUI();
    if (bFlush) {
      UIAction.doMenuButton(11232);
    }
  }
  
  /**
   * Returns null when the list is missing or the index is outside it.
   */
  public Item getPetByIndex(int index) {
    Item item = null;
    if ((vItemList != null) && (!Tool.isArrayIndexOutOfBounds(index, vItemList))) {
      item = (Item)vItemList.elementAt(index);
    }
    return item;
  }
}
