/*
 * Fetches and shows the list of players who sent chat requests, built from server replies.
 * doChatUp sends a request for one player id and shows the reply text. doSeeChatUpLists asks for
 * the full list, parses each entry with getChatUpfromByte and hands the Vector to the list UI.
 * doChatUpRefresh handles a pushed message and reloads the list only while UI type 161 is open.
 * The static isShowGlint flag drives the world icon highlight.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ChatUp
{
    /**
     * Model created with type byte 3 in getChatUpfromByte, holding the sender's id, name, sex and
     * three icon ids.
     */
    public Model player;
    public long time;
    public boolean isNew;

    public static Vector vChatUp;

    public static ChatUp chatUp;

    public static boolean isShowGlint = false;

    public static void doChatUp(int id)
    {
        Message msg = new Message(11111);
        msg.putInt(id);

        // getReceiveMsg is read only after waitForRequest succeeds; the reply is a status byte
        // then a text that is shown whatever the status.
        if (MsgHandler.waitForRequest(msg))
        {
            msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                byte error = msg.getByte();
                UIHandler.alertMessage(msg.getString());
            }
        }
    }

    public static void doChatUpRefresh(Message msg)
    {
        boolean isNew = msg.getBoolean();
        UIHandler ui = UIHandler.getUIByType(161);
        if (isNew && null != ui)
        {
            doSeeChatUpLists();
        }
        // Runs whether or not the list UI is open, so the glint follows the server flag even when
        // nothing is reloaded.
        doSetSpriteGuideGlintShow(isNew);
    }

    public static void doSeeChatUpLists()
    {
        // Clears the glint first, since opening the list counts as seeing the new entries.
        doSetSpriteGuideGlintShow(false);
        Vector lists = null;
        if (MsgHandler.waitForRequest(new Message(11113)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                byte error = msg.getByte();
                if (error >= 0)
                {
                    boolean data;
                    lists = new Vector();
                    int num = msg.getInt();
                    for (int i = 0; i < num; i++)
                    {
                        // Each slot carries a presence flag; a false slot has no further bytes, so
                        // the loop moves on and the list can end up shorter than num.
                        data = msg.getBoolean();
                        if (data)
                        {
                            ChatUp chatUp = getChatUpfromByte(msg);
                            if (chatUp != null)
                            {
                                lists.addElement(chatUp);
                            }
                        }
                    }
                    UIHandler.createChatUpListUI(lists);
                    return;
                }
                // Reached only for a negative status byte, where the reply carries an error text
                // instead of a list.
                UIHandler.alertMessage(msg.getString());
            }
        }
    }


    public static void doSetSpriteGuideGlintShow(boolean show)
    {
        ChatUp.isShowGlint = show;
        UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
    }

    /**
     * Fields are read in wire order: id int, name, sex byte, three icon ints, a long time, then
     * the isNew flag.
     */
    public static ChatUp getChatUpfromByte(Message msg)
    {
        if (msg == null)
        {
            return null;
        }
        ChatUp chatUp = new ChatUp();
        Model p = new Model((byte) 3);
        chatUp.player = p;
        p.setId(msg.getInt());
        p.setName(msg.getString());
        p.setSex(msg.getByte());
        p.setIcon1(msg.getInt());
        p.setIcon2(msg.getInt());
        p.setIcon3(msg.getInt());

        chatUp.time = msg.getLong();
        chatUp.isNew = msg.getBoolean();


        return chatUp;
    }
}
