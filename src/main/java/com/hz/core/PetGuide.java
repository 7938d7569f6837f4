/*
 * Asks the server which pets an item can be used on, decodes the reply into a PetGuide holding the
 * item's bag slot, id and pet list, and opens a UI with it. The stored slot and id are what a
 * later doPetGuideSelect call sends back with the chosen pet's index. A successful selection takes
 * one item out of that slot, shows the added items and refreshes player info.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PetGuide
{

	public int itemid;
	public short itemslotPos;
	public Vector vPetList;

	public PetGuide()
	{
	}

	public static void doPetGuideList(Item item)
	{
		UIHandler.closeAllUI();
		if (item == null)
			return;
		Message message = new Message(12034);
		message.putShort(item.slotPos);
		message.putInt(item.id);
		if (MsgHandler.waitForRequest(message))
		{
			Message response = MsgHandler.getReceiveMsg();
			if (response == null)
				return;
			// The first reply byte is a status: zero or more means pet data follows, and a
			// negative value means the reply carries only an error message to show.
			int i = response.getByte();
			if (i >= 0)
			{
				byte petCount = response.getByte();
				PetGuide pet_guide = new PetGuide();
				pet_guide.itemslotPos = item.slotPos;
				pet_guide.itemid = item.id;
				pet_guide.vPetList = new Vector();
				// Each pet's fields are read in a fixed order, so it must match the server's
				// layout; several ints are narrowed to bytes.
				for (int j = 0; j < petCount; j++)
				{
					MyPet mypet = new MyPet(null);
					mypet.setId(response.getInt());
					mypet.setName(response.getString());
					mypet.setLevel((byte)response.getInt());
					mypet.setJob((byte)response.getInt());
					mypet.compre = (byte)response.getInt();
					mypet.grow = (byte)response.getInt();
					mypet.setIcon1(response.getInt());
					mypet.grade = response.getByte();
					pet_guide.vPetList.addElement(mypet);
				}

				UIHandler.createPetGuideUI(pet_guide);
			} else
			{
				UIHandler.alertMessage(response.getString());
			}
		}
	}

	public static void doPetGuideSelect(short slotPos, int itemid, int index)
	{
		// The safe-lock check must pass before any request is built or sent.
		if (!SafeLock.doSafeLockVerify())
		{
			return;
		}
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null)
			return;
		PlayerBag playerbag = myplayer.bag;
		if (playerbag == null)
			return;
		Message message = new Message(12032);
		message.putShort(slotPos);
		message.putInt(itemid);
		message.putInt(index);
		if (MsgHandler.waitForRequest(message))
		{
			Message response = MsgHandler.getReceiveMsg();
			if (response == null)
				return;
			int i = response.getByte();
			if (i < 0)
			{
				UIHandler.alertMessage(response.getString());
			} else
			{
				// One item is removed from the slot before the rest of the reply is read.
				playerbag.removeBagItemByPos(slotPos, 1);
				try
				{
					String addItemText = MsgHandler.processAddItemMsg(response, 2);
					UIHandler.alertMessage(addItemText);
				} catch (Exception ex)
				{ }
				// The menu flag comes after the item data in the reply.
				boolean openMenu = response.getBoolean();
				UIHandler.updateWorldPlayerInfoUI();
				if (openMenu)
					UIAction.doMenuButton(11232);
			}
		}
	}

	public MyPet getPetByIndex(int i)
	{
		MyPet mypet = null;
		// Returns null when the list is absent or the index is out of range.
		if (vPetList != null && !Tool.isArrayIndexOutOfBounds(i, vPetList))
			mypet = (MyPet)vPetList.elementAt(i);
		return mypet;
	}

}
