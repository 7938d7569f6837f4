/*
 * Loads and claims tiered rewards tied to a charge total. One ChargeActivity serves as the
 * container holding totals, the description and the list. Each list entry is another
 * ChargeActivity holding a demand, a reward Item and a claim status. doGetChargeActivityLists
 * builds the container from message 11120 and opens its UI. doGetChargeActivityItem, called on
 * that container, claims one entry with message 11121, marks it claimed and hands the container
 * back to the UI for refresh.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ChargeActivity {

    public static boolean isChargeActivityOpen = false;
    /**
     * Entry status values, shown as text by getStatusText; a successful claim sets STATUS_HAS_GET.
     */
    public static final byte STATUS_CANNOT_GET = 0;
    public static final byte STATUS_CAN_GET = 1;
    public static final byte STATUS_HAS_GET = 2;
    public Item item;
    public int demand;
    public int chargeTotal;
    public int maxChargeTotal;
    public byte status;
    public Vector vChangeActivityLists;
    public String desc;

    public ChargeActivity() {
    }

    public static void doGetChargeActivityLists() {
        Message sendMsg = new Message(11120);
        if (MsgHandler.waitForRequest(sendMsg)) {
            Message receiveMsg = MsgHandler.getReceiveMsg();
            if (receiveMsg != null) {
                byte result = receiveMsg.getByte();
                // A negative result means the reply carries only an error string.
                if (result >= 0) {
                    ChargeActivity cActivity = new ChargeActivity();
                    cActivity.chargeTotal = receiveMsg.getInt();
                    cActivity.maxChargeTotal = receiveMsg.getInt();
                    cActivity.vChangeActivityLists = new Vector();
                    // The entry count is a byte, so a negative value reads no entries.
                    byte size = receiveMsg.getByte();
                    for (int i = 0; i < size; i++) {
                        ChargeActivity activity = new ChargeActivity();
                        activity.demand = receiveMsg.getInt();
                        activity.item = new Item();
                        // An exception while reading the item is caught. The entry is still added,
                        // and the status byte is read next.
                        try {
                            Item.fromBytesAtts2(activity.item, receiveMsg);
                            // The quantity arrives as an int and is narrowed to a short, so values
                            // above 32767 wrap.
                            activity.item.quantity = (short) receiveMsg.getInt();
                            activity.item.durability = activity.item.durMax;
                        } catch (Exception ex) {
                        }
                        activity.status = receiveMsg.getByte();
                        cActivity.vChangeActivityLists.addElement(activity);
                    }
                    cActivity.desc = receiveMsg.getString();
                    UIHandler.createChargeActivityUI(cActivity);
                } else {
                    String erroMsg = receiveMsg.getString();
                    UIHandler.alertMessage(erroMsg);
                }
            }
        }
    }

    /**
     * Sends the entry's demand and index. A null ui returns before anything is sent.
     */
    public void doGetChargeActivityItem(UIHandler ui, int demand, byte index) {
        if (ui == null) {
            return;
        }
        Message sendMsg = new Message(11121);
        sendMsg.putInt(demand);
        sendMsg.putByte(index);
        if (MsgHandler.waitForRequest(sendMsg)) {
            Message receiveMsg = MsgHandler.getReceiveMsg();
            if (receiveMsg != null) {
                byte result = receiveMsg.getByte();
                if (result < 0) {
                    String errorMsg = receiveMsg.getString();
                    UIHandler.alertMessage(errorMsg);
                } else {
                    // The rest of a successful reply is turned into display text by
                    // processAddItemMsg with argument 2.
                    String msg = MsgHandler.processAddItemMsg(receiveMsg, 2);
                    UIHandler.alertMessage(msg);
                    ChargeActivity activity = getChargeActivity(index);
                    if (activity != null) {
                        activity.status = STATUS_HAS_GET;
                        // The same object is stored back at its index, so the list size does not
                        // change.
                        vChangeActivityLists.setElementAt(activity, index);
                    }
                    UIObject obj = ui.getUIObject();
                    if (obj != null) {
                        // Rebinding the UI object to this container makes the refresh show the
                        // updated status.
                        obj.object = this;
                        UIHandler.updateDatatoChargeActivityUI(ui);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the list is missing, empty, or the index is out of range as
     * Tool.isArrayIndexOutOfBounds decides.
     */
    public ChargeActivity getChargeActivity(int index) {
        if (vChangeActivityLists == null) {
            return null;
        } else if (vChangeActivityLists.size() < 1) {
            return null;
        } else if (Tool.isArrayIndexOutOfBounds(index, vChangeActivityLists)) {
            return null;
        } else {
            return (ChargeActivity) vChangeActivityLists.elementAt(index);
        }
    }

    /**
     * Any status other than the three constants gives the empty string.
     */
    public String getStatusText() {
        String txt = "";
        switch (status) {
            case STATUS_CANNOT_GET: {
                txt = "Chưa nhận";
                break;
            }
            case STATUS_CAN_GET: {
                txt = "Nhận";
                break;
            }
            case STATUS_HAS_GET: {
                txt = "Đã nhận";
                break;
            }
        }
        return txt;
    }
}
