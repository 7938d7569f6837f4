/*
 * Fetches the bag items the server lists for selling and sells them in one request. doGetItemLists
 * asks the server for entries (message 12036), matches each by item ID against the player's bag,
 * and stores the server's quantity and price on the matched Item. It then opens the auto-sell UI
 * with the result. doSellItem, called on that instance, sends each listed item's slot and quantity
 * (message 12037). It then removes the sold amounts from the bag, updates the player's three money
 * fields and refreshes open shop and player-info UI.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class AutoSellItem {

    /**
     * Bag Items matched by doGetItemLists. doSellItem sends their id, slotPos and quantity in that
     * order.
     */
    public Vector vItemLists;
    /**
     * Sum of prices for matched entries only; entries not found in the bag add nothing.
     */
    public int allpices;

    public static void doGetItemLists() {
        Player player = GameWorld.myPlayer;
        if (player != null && player.bag != null) {
            PlayerBag bag = player.bag;
            Message sendMsg = new Message(12036);
            if (MsgHandler.waitForRequest(sendMsg)) {
                Message receiveMsg = MsgHandler.getReceiveMsg();
                if (receiveMsg != null) {
                    // A count below 1, including a negative byte, opens no UI.
                    byte num = receiveMsg.getByte();
                    if (num >= 1) {
                        AutoSellItem autoselleItem = new AutoSellItem();
                        autoselleItem.vItemLists = new Vector();
                        for (int i = 0; i < num; i++) {
                            // Each entry is a string, short quantity, byte, short item ID, int and
                            // int price. The unused fields are still read so the next entry stays
                            // aligned.
                            receiveMsg.getString();
                            short quaility = receiveMsg.getShort();
                            receiveMsg.getByte();
                            short itemID = receiveMsg.getShort();
                            receiveMsg.getInt();
                            int prices = receiveMsg.getInt();
                            // Entries whose ID is not in the bag are skipped. For example, two
                            // entries priced 100 and 250 where only the first matches give one
                            // list item and allpices 100.
                            Item item = bag.getItem(itemID);
                            if (item != null) {
                                item.quantity = quaility;
                                item.price = prices;
                                autoselleItem.allpices += prices;
                                autoselleItem.vItemLists.addElement(item);
                            }
                        }
                        if (autoselleItem.vItemLists.size() > 0) {
                            UIHandler.createAutoSellUI(autoselleItem);
                        }
                    }
                }
            }
        }
    }

    public void doSellItem() {
        Player player = GameWorld.myPlayer;
        if (player != null && player.bag != null) {
            PlayerBag bag = player.bag;
            // The sale is sent only after the safe-lock verification returns true.
            if (SafeLock.doSafeLockVerify()) {
                Message sendMsg = new Message(12037);
                // The count is the list size narrowed to a byte and is written before the per-item
                // fields.
                byte num = (byte) vItemLists.size();
                sendMsg.putByte(num);
                for (int i = 0; i < vItemLists.size(); i++) {
                    Item item = (Item) vItemLists.elementAt(i);
                    if (item != null) {
                        sendMsg.putInt(item.id);
                        sendMsg.putShort(item.slotPos);
                        sendMsg.putShort(item.quantity);
                    }
                }

                if (MsgHandler.waitForRequest(sendMsg)) {
                    Message receiveMsg = MsgHandler.getReceiveMsg();
                    if (receiveMsg != null) {
                        byte result = receiveMsg.getByte();
                        if (result < 0) {
                            String msg = receiveMsg.getString();
                            UIHandler.alertMessage(msg);
                            return;
                        }
                        String info = "";
                        // A non-negative result is the number of sold entries that follow. Each
                        // entry is an int, a short quantity and a short slot.
                        for (int i = 0; i < result; i++) {
                            receiveMsg.getInt();
                            short quaility = receiveMsg.getShort();
                            short slotPos = receiveMsg.getShort();
                            // The item is looked up before removal so its name is still available
                            // for the summary.
                            Item item = bag.getBagItemBySlotPos(slotPos);
                            if (item != null) {
                                info += "\n" + item.getNameInfo() + "X" + quaility;
                            }
                            bag.removeBagItemByPos(slotPos, quaility);
                        }
                        // After the entries come three ints that replace the player's balances,
                        // then the total sale price.
                        player.money1 = receiveMsg.getInt();
                        player.money2 = receiveMsg.getInt();
                        player.money3 = receiveMsg.getInt();
                        int prices = receiveMsg.getInt();
                        // The item lines and the total are passed as the two arguments of the
                        // summary template.
                        info = Utilities.manageString("Bán thành công: %U\nNhận: %U Đồng", new String[]{info, prices + ""});
                        UIHandler.alertMessage(info);
                        // The shop list of UI type 42 is refreshed only if that UI is open.
                        UIHandler ui = UIHandler.getUIByType(42, 0);
                        if (ui != null) {
                            UIHandler.updateDataToShopItemUI(ui);
                        }
                        UIHandler.updateWorldPlayerInfoUI();
                    }
                }
            }
        }
    }
}
