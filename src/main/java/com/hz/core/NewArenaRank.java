/*
 * Handles an arena ranking screen through three server requests. Request 12530 loads the rank
 * categories and opens the rank UI. Request 12520 fetches one page of ranked actors for a
 * category. Request 12527 shows the player's own rank as an alert. doNewArenaSelectType turns the
 * loaded categories into a popup menu below a button. One class fills two roles. A container
 * instance holds vNewArenaRankSearch, searchIndex, valueName and vNewArenaRank. Entry instances
 * hold either ranktype and rankName, or an actor's vipLv, rank, actorId, actorname and actorValue.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class NewArenaRank
{
    /**
     * Actor entries of the most recently fetched page; it is replaced on every page request.
     */
    public Vector vNewArenaRank;
    
    /**
     * Category id; the type menu reports it as the chosen action.
     */
    public byte ranktype;
    
    public Vector vNewArenaRankSearch;
    
    public int actorId;
    
    /**
     * Position in vNewArenaRankSearch of the category in use; getSearchName reads it.
     */
    public int searchIndex;
    
    public byte vipLv;
    
    public String actorname;
    
    public int rank;
    
    /**
     * Caption for actorValue, sent once per page and shared by all its entries.
     */
    public String valueName;
    
    public int actorValue;
    
    public int fightValue;
    
    public String rankName;
    
    public NewArenaRank()
    {
    }
    
    /**
     * The reply holds a status byte, a category count byte, then a type byte and a name string for
     * each category. searchIndex starts at 0, so the first category is shown as selected.
     */
    public static void doGetRankSearchType()
    {
        Message msg = new Message((short)12530);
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
        byte count = rmsg.getByte();
        NewArenaRank newArenaRank = new NewArenaRank();
        newArenaRank.vNewArenaRankSearch = new Vector();
        newArenaRank.searchIndex = 0;
        for (int i = 0; i < count; i++)
        {
            NewArenaRank raceActor = new NewArenaRank();
            raceActor.ranktype = rmsg.getByte();
            raceActor.rankName = rmsg.getString();
            newArenaRank.vNewArenaRankSearch.addElement(raceActor);
        }
        UIHandler.createNewArenaRankUI(newArenaRank);
    }
    
    /**
     * handler is only checked for null. The request carries the category as a byte, the page as a
     * short and the actor id as an int.
     */
    public static Object[] doNewArenaRankActorList(UIHandler handler, NewArenaRank newArenaRank, int searchType, int pageIndex, int actorid)
    {
        if (handler == null)
        {
            return null;
        }
        if (newArenaRank == null)
        {
            return null;
        }
        Message msg = new Message((short)12520);
        msg.putByte((byte)searchType);
        msg.putShort((short)pageIndex);
        msg.putInt(actorid);
        if (!MsgHandler.waitForRequest(msg))
        {
            return null;
        }
        Message rmsg = MsgHandler.getReceiveMsg();
        if (rmsg == null)
        {
            return null;
        }
        if (rmsg.getByte() < 0)
        {
            UIHandler.alertMessage(rmsg.getString());
            return null;
        }
        // The total is read before the page caption and the entry count, and is returned in obj[1]
        // beside the entry Vector.
        short count = rmsg.getShort();
        newArenaRank.valueName = rmsg.getString();
        byte actorCount = rmsg.getByte();
        newArenaRank.vNewArenaRank = new Vector();
        for (int i = 0; i < actorCount; i++)
        {
            NewArenaRank raceActor = getNewArenaRankFromByte(rmsg);
            if (raceActor != null) newArenaRank.vNewArenaRank.addElement(raceActor);
        }
        Object[] obj = new Object[2];
        obj[0] = newArenaRank.vNewArenaRank;
        obj[1] = new Integer(count);
        return obj;
    }
    
    /**
     * Labels and type ids are added in the same order, and null entries are skipped in both, so
     * menu position i matches actionList element i. Choices report under event 57.
     */
    public static void doNewArenaSelectType(UIHandler bootmMenu, NewArenaRank newArenaRank, GWidget button)
    {
        if (newArenaRank == null) return;
        if (newArenaRank.vNewArenaRankSearch == null) return;
        Vector vstring = new Vector();
        Vector actionList = new Vector();
        Vector eventList = new Vector();
        for (int i = 0; i < newArenaRank.vNewArenaRankSearch.size(); i++)
        {
            NewArenaRank arenaRank = (NewArenaRank)newArenaRank.vNewArenaRankSearch.elementAt(i);
            if (arenaRank != null)
            {
                vstring.addElement(arenaRank.rankName);
                actionList.addElement(new Integer(arenaRank.ranktype));
            }
        }
        String[] strings = Tool.getStringArrayByVector(vstring);
        int width = Utilities.getMenuWidth(strings) + 40;
        bootmMenu = UIHandler.createChoiceMenu(strings, actionList, width, UIAction.getUIActionInstance(), (short)57, bootmMenu, -1);
        if (bootmMenu == null)
        {
            return;
        }
        GContainer con = bootmMenu.getFrameContainer();
        if ((con == null) || (button == null))
        {
            return;
        }
        // The menu sits 5 pixels above the button's bottom edge, lined up with its left side.
        con.setPos(button.getXX(), button.getYY() + button.getH() - 5);
    }
    
    public static void doSeeMyRank()
    {
        Message msg = new Message((short)12527);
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
        // After a non-negative status, the single string in the reply is shown as the rank text.
        UIHandler.alertMessage(rmsg.getString());
    }
    
    /**
     * Field order must match the server: vip byte, rank int, actor id int, name string, value int.
     * The result is null only for a null message.
     */
    public static NewArenaRank getNewArenaRankFromByte(Message message)
    {
        if (message == null) return null;
        NewArenaRank arena = new NewArenaRank();
        arena.vipLv = message.getByte();
        arena.rank = message.getInt();
        arena.actorId = message.getInt();
        arena.actorname = message.getString();
        arena.actorValue = message.getInt();
        return arena;
    }
    
    /**
     * Returns null for a missing or empty page, or an index outside it.
     */
    public NewArenaRank getNewArenaActorByIndex(int index)
    {
        if (vNewArenaRank == null) return null;
        if (vNewArenaRank.size() < 1) return null;
        if (Tool.isArrayIndexOutOfBounds(index, vNewArenaRank)) return null;
        NewArenaRank arenaRank = (NewArenaRank)vNewArenaRank.elementAt(index);
        return arenaRank;
    }
    
    /**
     * Returns null for a missing or empty category list, or an index outside it.
     */
    public NewArenaRank getNewArenaSearchByIndex(int index)
    {
        if (vNewArenaRankSearch == null) return null;
        if (vNewArenaRankSearch.size() < 1) return null;
        if (Tool.isArrayIndexOutOfBounds(index, vNewArenaRankSearch)) return null;
        NewArenaRank arenaRank = (NewArenaRank)vNewArenaRankSearch.elementAt(index);
        return arenaRank;
    }
    
    /**
     * Returns an empty string when no categories are loaded or searchIndex does not point at one.
     */
    public String getSearchName()
    {
        String name = "";
        if (vNewArenaRankSearch == null) return name;
        NewArenaRank arenaRank = getNewArenaSearchByIndex(searchIndex);
        if (arenaRank != null) name = arenaRank.rankName;
        return name;
    }
}
