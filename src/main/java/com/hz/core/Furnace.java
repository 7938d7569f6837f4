/*
 * Drives the client side of a refining furnace opened from a shop. Each static action sends one
 * request through MsgHandler.waitForRequest, reads the reply with MsgHandler.getReceiveMsg, writes
 * the decoded values into the Furnace the UI holds, and asks UIHandler to redraw.
 * doOpenFurnaceShop builds the first Furnace, records GameWorld.shopID and opens the window; the
 * operate, craftsman and increase actions later fetch that same object through
 * UIObject.getFurnace, change it and store it back with setFurnace. Each later request sends
 * GameWorld.shopID, so the open must come first. Replies are read strictly in sequence, so every
 * read order must match the server's layout field for field.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Serves both as the furnace state (levels, refine counters, costs, craftsmen, preview item) and,
 * in doSeeFurnaceItemLists, as one level's group of items in vItem.
 */
public class Furnace {

	/**
	 * Refines once, using the cost in furnace.moneytype and moneyvalue while reading and updating
	 * the window's own Furnace (furnaceWin), which can be a different object. Checks run in this
	 * order: null guards, safe lock, daily limit, funds, then the one-time confirmation. Any
	 * failure returns before a request is sent.
	 */
	public static void doOperateFurnace(UIHandler uiHandler, Furnace furnace) {
		if (uiHandler == null || furnace == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		Furnace furnaceWin = uiObject.getFurnace();
		if (furnaceWin == null) {
			return;
		}

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		// When today's count equals the daily maximum, the action becomes the offer to buy more
		// refines; for example, 5 used of 5 goes to doIncreateFurnaceNum and no refine is sent.
		if (furnaceWin.todayRefineNum == furnaceWin.maxTodayRefineNum) {
			doIncreateFurnaceNum(uiHandler, furnaceWin);
			return;
		}

		String moneyStrDesc = "";
		// moneytype picks which of the three amounts given to Model.checkEnoughMoney carries
		// moneyvalue: 0 the first, 1 the second, 2 the third. Any other value skips the check and
		// leaves the label empty.
		switch (furnace.moneytype) {
		case 0:
			moneyStrDesc = "KNB";
			boolean b = Model.checkEnoughMoney(furnace.moneyvalue, 0, 0);
			if (!b) {
				return;
			}

			break;
		case 1:
			moneyStrDesc = "Lá";
			boolean b1 = Model.checkEnoughMoney(0, furnace.moneyvalue, 0);
			if (!b1) {
				return;
			}

			break;
		case 2:
			moneyStrDesc = "Bạc";
			boolean b2 = Model.checkEnoughMoney(0, 0, furnace.moneyvalue);
			if (!b2) {
				return;
			}

			break;
		default:
			break;
		}

		if (furnaceWin.isFirst) {
			// The flag is cleared before the dialog, so declining it also suppresses the prompt
			// for later refines on this Furnace. Only a dialog result of 10 continues.
			furnaceWin.isFirst = false;
			String str = Utilities.manageString(
					"\u0110ang m\u1eb7c \u0111\u1ecbnh d\u00f9ng /cFF0000%U/p ti\u1ebfn h\u00e0nh luy\u1ec7n, ti\u1ebfp t\u1ee5c?\n%U",
					new String[] { moneyStrDesc, furnaceWin.firstdesc });
			int ret = UIHandler.waitForTwiceSureUI(GameText
					.getText(15), str,
					3);
			if (ret != 10) {
				return;
			}

		}

		// The reply fields below are read in exactly the server's order; adding or dropping one
		// read shifts every later value.
		Message msg = new Message(11515);
		msg.putShort(GameWorld.shopID);
		msg.putByte(furnace.moneytype);
		msg.putInt(furnace.moneyvalue);

		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		Message hisMessage = MsgHandler.getReceiveMsg();
		if(hisMessage==null){
			return;
		}
		String alertStr =null;
        // A leading flag says whether an item came out. If so, its alert text follows, optionally
        // with a broadcast part that MsgHandler.processAddItemMsg reads from the same message and
        // appends on a new line. Otherwise alertStr stays null.
        boolean isItem = hisMessage.getBoolean();
        if(isItem)
        {
        	alertStr=hisMessage.getString();
        	boolean isshowWorldMsg= hisMessage.getBoolean();
        	if(isshowWorldMsg){
        		
        		String worldStr=MsgHandler.processAddItemMsg(hisMessage, 2);

        	    alertStr+="\n"+worldStr;
        	}
        	
        }
        furnaceWin.refineNum = hisMessage.getByte();
        furnaceWin.maxRefineNum = hisMessage.getByte();
        furnaceWin.todayRefineNum = hisMessage.getInt();
        furnaceWin.maxTodayRefineNum = hisMessage.getInt();
        furnaceWin.furnaceQuality = hisMessage.getInt();
        furnaceWin.furnaceLevel = hisMessage.getByte();
        furnaceWin.tips = hisMessage.getString();
        // The list is cleared and refilled rather than merged, so it mirrors the server's latest
        // craftsmen.
        if (furnaceWin.vCraftsman == null) {
			furnaceWin.vCraftsman = new Vector();
        }
        furnaceWin.vCraftsman.removeAllElements();
        byte count = hisMessage.getByte();
        for (int i = 0; i < count; i++) {
        	Craftsman craftsman = getCraftsmanfrombyte(hisMessage);
            if(craftsman != null)
            {
            	furnaceWin.vCraftsman.addElement(craftsman);
            }
        }
        
        // When present, the preview item is decoded, its durability is set to durMax, and it is
        // passed to GameWorld.doGetItemSuit. Without the flag the previous preview is cleared.
        if (hisMessage.getBoolean()) {
			try {
				Vector vGetItems = new Vector();
				furnaceWin.item = new Item();
				Item.fromBytesAtts2(furnaceWin.item, hisMessage);
				furnaceWin.item.durability = furnaceWin.item.durMax;
				vGetItems.addElement(furnaceWin.item);
				GameWorld.doGetItemSuit(vGetItems);

			} catch (Exception e) {
			}
		} else {

			furnaceWin.item = null;
		}

        // All three balances are replaced with the server's values instead of being reduced
        // locally.
        player.money1 = hisMessage.getInt();
        player.money2 = hisMessage.getInt();
        player.money3 = hisMessage.getInt();
        boolean client_alert = hisMessage.getBoolean();
        if (client_alert) {
			UIHandler.alertMessage(hisMessage.getString());
        }

		// The furnace is stored back before the refresh calls so that the redraw sees the new
		// counters.
		uiObject.setFurnace(furnaceWin);

		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateDatatoFurNaceUI(uiHandler, false);
		UIHandler.alertMessage(alertStr);

	}

	/**
	 * Stores id in GameWorld.shopID before sending, so later requests target this shop even if
	 * this one fails. A fresh Furnace (isFirst true) is built from the reply and handed to
	 * UIHandler.createFurNaceUI.
	 */
	public static void doOpenFurnaceShop(short id) {
		Message msg = new Message(11514);
		msg.putShort(id);
		GameWorld.shopID = id;
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		Message hisMessage = MsgHandler.getReceiveMsg();
		if (hisMessage == null) {
			return;
		}

		Furnace furnace = new Furnace();
		furnace.refineNum = hisMessage.getByte();
		furnace.maxRefineNum = hisMessage.getByte();
		furnace.todayRefineNum = hisMessage.getInt();
		furnace.maxTodayRefineNum = hisMessage.getInt();
		furnace.furnaceQuality = hisMessage.getInt();
		furnace.furnaceLevel = hisMessage.getByte();
		// The three costs and incTotalRefineNumCost arrive only in this reply; the refine reply
		// never refreshes them.
		furnace.costMoney1 = hisMessage.getInt();
		furnace.costMoney2 = hisMessage.getInt();
		furnace.costMoney3 = hisMessage.getInt();
		furnace.incTotalRefineNumCost = hisMessage.getInt();
		furnace.tips = hisMessage.getString();
		furnace.vCraftsman = new Vector();

		byte count = hisMessage.getByte();
		for (int i = 0; i < count; i++) {
			Craftsman craftsman = getCraftsmanfrombyte(hisMessage);
			if (craftsman != null) {

				furnace.vCraftsman.addElement(craftsman);
			}

		}
		
        boolean isOk = hisMessage.getBoolean();
		if (isOk)
		{
			try {
				Vector vGetItems = new Vector();
				furnace.item = new Item();
				Item.fromBytesAtts2(furnace.item, hisMessage);
				furnace.item.durability = furnace.item.durMax;
				vGetItems.addElement(furnace.item);
				GameWorld.doGetItemSuit(vGetItems);
			} catch (Exception e) {
			}

		}
		// These two fields come after the optional item block, so any change to how that item is
		// read would misalign them.
		furnace.cancreatenum = hisMessage.getByte();
		furnace.firstdesc = hisMessage.getString();

		UIHandler.createFurNaceUI(furnace);

	}

	/**
	 * Pays craftsman.price in the first currency. Unlike refining, the confirmation (only result
	 * 10 continues) comes before the safe-lock check. The reply replaces the craftsman list and
	 * only money1.
	 */
	public static void doOpenCraftsman(UIHandler uiHandler, Craftsman craftsman) {

		if (uiHandler == null || craftsman == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		Furnace furnace = uiObject.getFurnace();
		if (furnace == null) {
			return;
		}

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		String strMsg = Utilities.manageString(
				"Ti\u1ebfp t\u1ee5c c\u1ea7n th\u00eam /cFF0000%U V\u00e0ng/p, x\u00e1c nh\u1eadn?",
				craftsman.price + "");
		int ret = UIHandler.waitForTwiceSureUI(GameText
				.getText(15), strMsg,
				3);
		if (ret != 10) {
			return;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		boolean b = Model.checkEnoughMoney(craftsman.price, 0, 0);
		if (!b) {
			return;
		}

		Message msg = new Message(11517);
		msg.putShort(GameWorld.shopID);
        msg.putInt(craftsman.price);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}

		Message hisMessage = MsgHandler.getReceiveMsg();
		if (hisMessage == null) {
			return;
		}

		if (furnace.vCraftsman == null) {
			furnace.vCraftsman = new Vector();
		}

		furnace.vCraftsman.removeAllElements();
        byte count = hisMessage.getByte();
        for (int i = 0; i < count; i++) {
        	Craftsman tempCraftsman = getCraftsmanfrombyte(hisMessage);
            if(tempCraftsman != null)
            {
            	furnace.vCraftsman.addElement(tempCraftsman);
            }
        }

        player.money1 = hisMessage.getInt();

		String alertStr = hisMessage.getString();
		UIHandler.alertMessage(alertStr);

        uiObject.setFurnace(furnace);
        UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateDatatoFurNaceUI(uiHandler, false);
	}

	/**
	 * Fetches the shop's item catalog grouped by furnace level. Each group becomes a temporary
	 * Furnace holding only furnaceLevel and vItem. The list window opens only when at least one
	 * group arrived, so an empty reply shows nothing.
	 */
	public static void doSeeFurnaceItemLists() {
		Message msg = new Message(11518);

		msg.putShort(GameWorld.shopID);

		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}

		Message hisMessage = MsgHandler.getReceiveMsg();
		if (hisMessage == null) {
			return;
		}

		Vector furnacelist = new Vector();
		byte count = hisMessage.getByte();
		for (int i = 0; i < count; i++) {
			byte furLevel = hisMessage.getByte();
			Furnace furnace = new Furnace();
			furnace.furnaceLevel = furLevel;
			furnace.vItem = new Vector();
			byte icount = hisMessage.getByte();
			for (int j = 0; j < icount; j++) {
				try {
					Item item = new Item();
					Item.fromBytesAtts2(item, hisMessage);
					item.durability = item.durMax;
					furnace.vItem.addElement(item);
				} catch (Exception e) {
				}
			}

			GameWorld.doGetItemSuit(furnace.vItem);

			furnacelist.addElement(furnace);
		}
		if (furnacelist.size() > 0) {
			UIHandler.createFurNaceItemListUI(furnacelist);
		}

	}

	/**
	 * Offers to raise the daily limit by cancreatenum for incTotalRefineNumCost in the first
	 * currency. Both values come from the furnace argument, while the reply updates the window's
	 * furnace with the new maximum, the tips and money1.
	 */
	public static void doIncreateFurnaceNum(UIHandler uiHandler, Furnace furnace) {

		if (uiHandler == null || furnace == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		Furnace furnaceWin = uiObject.getFurnace();
		if (furnaceWin == null) {
			return;
		}

		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		String str64 = furnace.cancreatenum + "";
		String str65 = furnace.incTotalRefineNumCost + "KNB";
		String strMsg = Utilities.manageString(
				"\u0110\u00e3 h\u1ebft s\u1ed1 l\u1ea7n, c\u1ea7n t\u0103ng l\u1ea7n \u0111\u1ec3 luy\u1ec7n ti\u1ebfp, t\u0103ng /c00FF00%U/p l\u1ea7n c\u1ea7n /cFF0000%U/p, t\u0103ng kh\u00f4ng?",
				new String[] { str64, str65 });
		int ret = UIHandler.waitForTwiceSureUI(GameText
				.getText(15), strMsg,
				3);
		if (ret != 10) {
			return;
		}

		boolean b = Model.checkEnoughMoney(furnace.incTotalRefineNumCost, 0, 0);
		if (!b) {
			return;
		}

		Message msg = new Message(11516);
		msg.putShort(GameWorld.shopID);
		msg.putInt(furnace.incTotalRefineNumCost);

		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		Message hisMessage = MsgHandler.getReceiveMsg();
		if(hisMessage==null){
			return;
		}
		furnaceWin.maxTodayRefineNum = hisMessage.getInt();
        furnaceWin.tips = hisMessage.getString();
        player.money1 = hisMessage.getInt();
		
		String alertStr = hisMessage.getString();
		UIHandler.updateWorldPlayerInfoUI();
        uiObject.setFurnace(furnaceWin);
		UIHandler.updateDatatoFurNaceUI(uiHandler, false);
		UIHandler.alertMessage(alertStr);
	}

	/**
	 * Shows the craftsman's description with a menu whose first entry is GameText 4 bound to -1.
	 * While any craftsman is still closed, it adds a choice carrying this craftsman plus a price
	 * line. Selection goes to the UIAction instance together with (byte) 59.
	 */
	public static void doOpenCraftsmanMenu(final UIHandler uiHandler,
			final Craftsman craftsman) {
		if (uiHandler == null || craftsman == null) {
			return;
		}

		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}

		Furnace furnace = uiObject.getFurnace();
		if (furnace == null) {
			return;
		}

		String openAll = "Ng\u1eabu nhi\u00ean m\u1edf \u0110\u1ea1i S\u01b0";
		Vector choiceTexts = new Vector();
		Vector choiceObjects = new Vector();
		Tool.addChoiceMenu(choiceTexts, GameText.getText(4),
				choiceObjects, -1);
		String showText = craftsman.desc;
		if (!furnace.isCraftsmanOpenAll()) {
			choiceTexts.addElement(openAll);
			choiceObjects.addElement(craftsman);
			showText = Utilities.manageString(
					"%U\n\nB\u1ea1n c\u00f3 th\u1ec3 tr\u1ea3 ph\u00ed /cFF0000%U V\u00e0ng/p, ng\u1eabu nhi\u00ean m\u1edf \u0110\u1ea1i S\u01b0 L\u00f2 Luy\u1ec7n, t\u0103ng ph\u1ea9m ch\u1ea5t luy\u1ec7n.",
					new String[] {
							craftsman.desc, craftsman.price + "" });
		}
		UIHandler.createAreaMessageWin(showText, Tool
				.getStringArrayByVector(choiceTexts), choiceObjects, UIAction
				.getUIActionInstance(), (byte) 59, uiHandler);
	}

	/**
	 * Returns null when vItem is null, empty, or when Tool.isArrayIndexOutOfBounds rejects index;
	 * otherwise returns the element at index.
	 */
	public Item doGetFurnaceItemFromV(final int index) {
		Item item = null;
		if (vItem != null) {

			if (vItem.isEmpty()) {
				return null;
			}
			if (Tool.isArrayIndexOutOfBounds(index, vItem)) {
				return null;
			}

			item = (Item) vItem.elementAt(index);
		}
		return item;
	}

	/**
	 * Returns false only if some non-null craftsman has isOpen false. A null or empty list counts
	 * as all open, which hides the paid choice in doOpenCraftsmanMenu.
	 */
	public boolean isCraftsmanOpenAll() {
		boolean isOpen = true;
		if (vCraftsman != null) {
			if (vCraftsman.size() > 0) {
				for (int i = 0; i < vCraftsman.size(); i++) {
					Craftsman craftsman = (Craftsman) vCraftsman.elementAt(i);
					if (craftsman != null) {
						if (!craftsman.isOpen) {

							isOpen = false;
							break;
						}
					}
				}
			}
		}
		return isOpen;
	}

	/**
	 * Reads the fields in this order: id byte, open flag, price int, name, description. Never
	 * returns null.
	 */
	public static Craftsman getCraftsmanfrombyte(Message message) {
		Craftsman craftsman = new Craftsman();
		craftsman.id = message.getByte();
		craftsman.isOpen = message.getBoolean();
		craftsman.price = message.getInt();
		craftsman.name = message.getString();
		craftsman.desc = message.getString();
		return craftsman;

	}

	public byte furnaceLevel;

	public int furnaceQuality;

	public byte refineNum;

	public byte maxRefineNum;

	/**
	 * Compared for equality with maxTodayRefineNum in doOperateFurnace to decide between refining
	 * and buying more refines.
	 */
	public int todayRefineNum;

	public int maxTodayRefineNum;

	public int incTotalRefineNumCost;

	/**
	 * Number of refines added by one purchase, shown in the doIncreateFurnaceNum prompt.
	 */
	public byte cancreatenum;
	
	public String tips;

	public int costMoney1;

	public int costMoney2;

	public int costMoney3;

	/**
	 * Preview item from the latest open or refine reply; set to null when a refine reply carries
	 * none.
	 */
	public Item item;

	/**
	 * Filled only on the catalog groups built by doSeeFurnaceItemLists.
	 */
	public Vector vItem;

	public Vector vCraftsman;

	/**
	 * 0, 1 and 2 select the first, second or third currency in doOperateFurnace.
	 */
	public byte moneytype;

	public int moneyvalue;

	public boolean isFirst = true;

	public String firstdesc;
}
