/*
 * Loads the arena score-reward list and lets the player claim one reward at a time.
 * checkScoreReward reads each reward's id, score threshold, state and optional contents into
 * entries under one container, then opens the reward UI. doGetScoreReward runs on one entry. It
 * sends rwId, shows what was received, writes the new money totals into the player, sets rwState
 * to claimed and switches labels on that reward's row widget. getNewArenaReward reads entries back
 * by index.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class NewArenaReward
{
    public int rwId;
    public int rwTotalScore;
    public byte rwState;
    public Item item;
    public Vector rwItemList;
    public short rwMoney1;
    public short rwMoney2;
    public short rwMoney3;
    /**
     * States sent by the server; a successful claim sets rwState to STATUS_HAS_GET.
     */
    public static final byte STATUS_CANNOT_GET = 1;
    public static final byte STATUS_HAS_GET = 2;
    public static final byte STATUS_CAN_GET = 3;
    /**
     * Entry list, set only on the container built by checkScoreReward.
     */
    public Vector allList;
    
    public static void checkScoreReward(UIHandler handler)
    {
        Message msg = new Message((short)12529);
        if (!MsgHandler.waitForRequest(msg))
        {
            return;
        }
        Message rmsg = MsgHandler.getReceiveMsg();
        if (rmsg == null)
        {
            return;
        }
        if (rmsg.getByte() < 0)
        {
            UIHandler.alertMessage(rmsg.getString());
            return;
        }
        NewArenaReward nm = new NewArenaReward();
        nm.allList = new Vector();
        byte count = rmsg.getByte();
        for (int i = 0; i < count; i++)
        {
            NewArenaReward arena = new NewArenaReward();
            arena.rwId = rmsg.getInt();
            arena.rwTotalScore = rmsg.getInt();
            arena.rwState = rmsg.getByte();
            // A boolean says whether contents follow; then a byte must be positive. A positive
            // item count means that many items, each with a quantity byte. A count of zero or less
            // means three short money amounts instead. An exception ends parsing of that entry,
            // but the entry is still added.
            if (rmsg.getBoolean()) try
            {
                if (rmsg.getByte() > 0)
                {
                    byte icount = rmsg.getByte();
                    if (icount > 0)
                    {
                        arena.rwItemList = new Vector();
                        for (int k = 0; k < icount; k++)
                        {
                            Item item = new Item();
                            Item.fromBytesAtts2(item, rmsg);
                            item.quantity = rmsg.getByte();
                            item.durability = item.durMax;
                            arena.rwItemList.addElement(item);
                        }
                    }
                    else
                    {
                        arena.rwMoney1 = rmsg.getShort();
                        arena.rwMoney2 = rmsg.getShort();
                        arena.rwMoney3 = rmsg.getShort();
                    }
                }
            }
            catch (Exception e)
            {
            }
            nm.allList.addElement(arena);
        }
        UIHandler.createNewArenaRewardUI(nm);
    }
    
    /**
     * The widget must be a GLinePanel, because its labels are found by event id after a successful
     * claim.
     */
    public void doGetScoreReward(UIHandler uiHandler, GWidget item)
    {
        if (uiHandler == null) return;
        if (item == null) return;
        Message msg = new Message((short)12528);
        msg.putInt(rwId);
        if (!MsgHandler.waitForRequest(msg))
        {
            return;
        }
        Message rmsg = MsgHandler.getReceiveMsg();
        if (rmsg == null)
        {
            return;
        }
        // If the player is missing, the method returns after the request with the reply left
        // unread.
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null) return;
        if (rmsg.getByte() < 0)
        {
            UIHandler.alertMessage(rmsg.getString());
        }
        else
        {
            // One byte after the status is read and dropped; the byte after it picks the item
            // reward (positive) or the money reward.
            rmsg.getByte();
            if (rmsg.getByte() > 0) try
            {
                // If processAddItemMsg throws, no alert is shown and rwState keeps its old value.
                String alert = MsgHandler.processAddItemMsg(rmsg, 2);
                UIHandler.alertMessage("Nhận được: " + alert);
                rwState = 2;
            }
            catch (Exception e)
            {
            }
            else
            {
                // The three ints are the player's new money totals, assigned directly. The alert
                // shows the amounts stored in rwMoney1 to rwMoney3, each in colour 65280.
                int money1 = rmsg.getInt();
                int money2 = rmsg.getInt();
                int money3 = rmsg.getInt();
                String twedget = "Chúc mừng nhận: Vàng %U, Lá %U, Đồng %U";
                twedget = Utilities.manageString(twedget, new String[] { PowerString.makeColorString(String.valueOf(rwMoney1), 65280), PowerString.makeColorString(String.valueOf(rwMoney2), 65280), PowerString.makeColorString(String.valueOf(rwMoney3), 65280) });
                UIHandler.alertMessage(twedget);
                myPlayer.money1 = money1;
                myPlayer.money2 = money2;
                myPlayer.money3 = money3;
                rwState = 2;
            }
            // On success the row hides labels 17605 and 17606 and shows 17612; each label is
            // skipped if absent.
            GLabel label50 = (GLabel)((GLinePanel)item).getJavaChildByEvent(17605);
            if (label50 != null) label50.setShow(false);
            label50 = (GLabel)((GLinePanel)item).getJavaChildByEvent(17612);
            if (label50 != null) label50.setShow(true);
            label50 = (GLabel)((GLinePanel)item).getJavaChildByEvent(17606);
            if (label50 != null) label50.setShow(false);
        }
    }
    
    /**
     * Returns null for a missing or empty list, or an index outside it.
     */
    public NewArenaReward getNewArenaReward(int index)
    {
        if (allList == null) return null;
        if (allList.size() < 1) return null;
        if (Tool.isArrayIndexOutOfBounds(index, allList)) return null;
        NewArenaReward arenaReward = (NewArenaReward)allList.elementAt(index);
        return arenaReward;
    }
}
