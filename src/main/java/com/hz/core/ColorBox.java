/*
 * Loads and models a daily sign-in reward box tied to an item slot. doColorBoxLookUp sends the
 * item's slot and a player id, and on success builds one parent ColorBox whose vColorBox holds a
 * child per day entry, each with its reward items in vItemsData. doSetCanGet then marks at most
 * one child as claimable before the parent is handed to the UI.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

//豪华签到数据
public class ColorBox
{
    public Player player;
    public Item item;
    public byte maxDay; //最大的天数
    /**
     * Filled only on the parent; children use days, isCanGet and vItemsData instead.
     */
    public Vector vColorBox;

    public byte days; //天数
    public boolean isCanGet; //是否能拿
    public Vector vItemsData;
    public byte thatDay;
    public static void doColorBoxLookUp(Item item, Player player)
    {
        if (item == null)
        {
            return;
        }
        Player playerSelf = GameWorld.myPlayer;
        
        Message msg = new Message(11130);
        msg.putShort(item.slotPos);
        // Sends 0 for the local player and the real id otherwise, so player must be non-null
        // unless it is the same object as GameWorld.myPlayer.
        msg.putInt((player == playerSelf ? 0 : player.getId()));
        
        if (MsgHandler.waitForRequest(msg))
        {
            msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                byte error = msg.getByte();
                if (error < 0)
                {
                    UIHandler.alertMessage(msg.getString());
                }
                else
                {
                    ColorBox colorBox = new ColorBox();
                    colorBox.item = item;
                    colorBox.player = player;
                    colorBox.vColorBox = new Vector();
                    colorBox.thatDay = msg.getByte();
                    colorBox.maxDay = msg.getByte(); // 最大天数
                    //物品内容
                    byte num = msg.getByte();
                    for (int i = 0; i < num; i++)
                    {
                        ColorBox cb = new ColorBox();
                        cb.days = msg.getByte();
                        // Every entry starts unclaimable; doSetCanGet decides which one, if any,
                        // is claimable after all entries are read.
                        cb.isCanGet = false;
                        //读取物品数据
                        byte itemnum = msg.getByte();
                        cb.vItemsData = new Vector();
                        for (int j = 0; j < itemnum; j++)
                        {
                            // An item that throws while parsing is skipped and the loop goes on,
                            // so vItemsData may hold fewer items than itemnum.
                            try
                            {
                                Item tempItem = new Item();
                                tempItem.quantity = msg.getByte();
                                Item.fromBytesAtts2(tempItem, msg);
                                // Durability is set to its maximum, so each reward item shows full
                                // durability.
                                tempItem.durability = tempItem.durMax;
                                cb.vItemsData.addElement(tempItem);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        colorBox.vColorBox.addElement(cb);
                    }
                    colorBox.doSetCanGet();
                    UIHandler.createColorBox(colorBox);
                }
            }
        }
    }
    //设置签到项最后可签到item
    public void doSetCanGet()
    {
        // Scans from the last entry back and marks the first whose days is at or below thatDay,
        // then stops. Example: days 1, 3, 7 with thatDay 5 marks only the day-3 entry; thatDay 0
        // marks none.
        if(vColorBox != null)
        for(int i = vColorBox.size() - 1; i >= 0; i--)
        {
            if(Tool.isArrayIndexOutOfBounds(i,vColorBox))
            {
                continue;
            }
            ColorBox cb = (ColorBox)vColorBox.elementAt(i);
            if(cb != null && thatDay >= cb.days)
            {
                cb.isCanGet = true;
                break;
            }
        }
    }
}
