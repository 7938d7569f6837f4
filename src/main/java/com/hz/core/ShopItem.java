/*
 * Client-side logic for buying and selling items through several kinds of shop: a system item
 * shop, player-run stalls, a listing market with buy orders, and automatic sale to the market.
 * Most static methods follow one sequence: check the safe lock and the inputs, send a request
 * built by MsgHandler through waitForRequest, read the reply from getReceiveMsg, then update local
 * state (player currency values, bag slots, GameWorld.shopList) and show an alert. The fromBytes*
 * factories decode ShopItem records from a reply in a fixed field order, so the list readers call
 * them once per record, in sequence, on the same message. Instance methods choose a display price
 * from the first positive currency field and build description text.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Item subclass holding shop data: purchase limit and stock, combine and enchant inputs, prices in
 * three currencies plus point prices, and market listing identifiers.
 */
public class ShopItem extends Item {
	/**
	 * Remaining purchase limit; the default of -1 makes getDesc omit the line. Every successful
	 * system shop buy reply overwrites it.
	 */
	public short maxBuy = -1;
	/**
	 * Stock count, defaulting to -1 (hidden in getDesc); overwritten from buy replies together
	 * with maxBuy.
	 */
	public short allCount = -1;
	public byte hotTypeOrNewItem; // 热卖、新上架类型

	// 合成
	public int combinItemID;
	/**
	 * Materials for a combine; each element is an Item whose quantity is the need per result unit,
	 * read by getCombinDesc.
	 */
	public Vector extraList;
	public byte combintype;
	
	// 强化
	public byte enchantType;
	public int enchantNeed;
	
	// 系统市场
	boolean isSystemShopItem = false;
	// 货币
	public int money1;
	/**
	 * money1, money2 and money3 correspond to currency codes 11, 12 and 13 in setMoney and
	 * getMoneyType; 0 means the item is not priced in that currency.
	 */
	public int money2;
	public int money3;
	public int integral;

	public int honor;
	public int arenaPoint;
	public int skyarenaPoint;

	// 市场
	public long goodId;
	/**
	 * Units already bought against the player's own buy order; fromBytesGoodsPurchaseItem adds it
	 * into quantity and doGoodsPurchaseGetMsg subtracts it again after collecting.
	 */
	public short goodPurchaseCount;

	public long uid; // 唯一id
	/**
	 * Set to true by openItemShop once a system shop list has been displayed; nothing in this
	 * class resets it.
	 */
	public static boolean isEnterAutoSell = false;

	/**
	 * Builds one colored line per currency amount above zero and appends the confirmation prompt
	 * with those lines to sb, returning true. When all three amounts are zero or less, sb is left
	 * unchanged and the result is false.
	 */
	public static boolean checkTwiceMoney(int money1, int money2, int money3, StringBuffer sb) {
		String s = "";
		if (money1 > 0) {
			s += PowerString.makeColorString("KNB" + money1, 16776960) + "\n";
		}
		if (money2 > 0) {
			s += PowerString.makeColorString("Lá" + money2, 10144511) + "\n";
		}
		if (money3 > 0) {
			s += PowerString.makeColorString("Bạc" + money3, 12867346) + "\n";
		}
		if (!Tool.isNullText(s)) {
			sb.append(Utilities.manageString(
					"Mua v\u1eadt ph\u1ea9m n\u00e0y c\u1ea7n \n%U \u0111\u1ed3ng \u00fd mua kh\u00f4ng? ", s));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dispatches a market menu event type to its action; unlisted types do nothing. isSuccess is
	 * never changed, so the result is true for every type. Cases that cast newSelectItem to
	 * ShopItem expect a selection taken from a market list.
	 */
	public static boolean doGoodMenuButton(UIHandler uiHandler, Item newSelectItem, int type) {
		boolean isSuccess = true;
		UIObject pageObj = uiHandler.getUIObject();

		switch (type) {
		case 11120:
			if (doGoodsSellBuyMsg((ShopItem) newSelectItem)) {
				// Status bit 512 is the same bit doGoodsProvideMsg sets on a used-up listing; it
				// is set before the layer is told to redraw.
				newSelectItem.setStatusBit(true, 512);
				uiHandler.notifyLayerAction(113);
				UIHandler.alertMessage("Ch\u00fac m\u1eebng mi",
						"Mua v\u1eadt ph\u1ea9m S\u1edf G.D\u1ecbch th\u00e0nh c\u00f4ng");
			}
			break;
		case 11093:
			if (doGoodsSellRetrieveMsg((ShopItem) newSelectItem)) {
				// The retrieved listing leaves the page list before the redraw, so it disappears
				// at once.
				pageObj.removePageObj(newSelectItem);
				uiHandler.notifyLayerAction(108);
			}

			break;
		case 11121:
			if (newSelectItem != null) {
				GameForm.createGoodsPurchaseForm().setUI(uiHandler);
			}
			break;

		case 11122:
			if (doGoodsPurchaseGetMsg((ShopItem) newSelectItem)) {
				UIHandler.updateDataToGoodsPurchase(uiHandler, true);
			}
			break;
		case 11123:
			if (doGoodsPurchaseCancelMsg((ShopItem) newSelectItem)) {
				UIHandler.updateDataToGoodsPurchase(uiHandler, true);
			}
			break;

		case 11124:
			doGoodsProvideMsg(uiHandler, (ShopItem) newSelectItem, 0);
			break;
		case 11092:
			if (null != newSelectItem) {
				GameForm.createGoodsHandSellForm(newSelectItem.quantity).setUI(uiHandler).setItem(newSelectItem);
			}
			break;
		case 902:
		case 903:
			UIAction.doMenuButton(uiHandler, type, null);
			break;

		case 11105:
			GameWorld.doGoodPetDetail(newSelectItem, uiHandler);
			break;
		}

		return isSuccess;
	}

	/**
	 * Reads three ints from the input message of form 20 in the order price1, price2, priceType
	 * and passes them positionally to doGoodsPurchaseSubmitMsg. Returns false when both prices are
	 * zero or less, when priceType is zero or less, or when obj is not an Item; after a successful
	 * submit the money panel is refreshed.
	 */
	public static boolean doGoodPublishOrder(Object obj, UIHandler uiHandler) {

		boolean isSuccess = false;
		Message inputMsg = GameForm.getInputMsg(20);
		// No pending input from the form means the order is abandoned.
		if (null == inputMsg) {
			return false;
		}
		int price1 = inputMsg.getInt();
		int price2 = inputMsg.getInt();
		int priceType = inputMsg.getInt();

		if (price1 <= 0 && price2 <= 0)
			return false;
		if (priceType <= 0 || obj == null || !(obj instanceof Item))
			return false;

		if (doGoodsPurchaseSubmitMsg((Item) obj, price1, price2, priceType)) {
			UIHandler.updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer, true);
			UIHandler.alertMessage("G\u1eedi \u0111\u01a1n \u0111\u1eb7t h\u00e0ng th\u00e0nh c\u00f4ng!");
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Returns -1 on any local or request failure, otherwise the reply's type byte. Type 0
	 * completes the sale locally: number1 units leave the item's bag slot and number2 and number3
	 * are added to values 11 and 13. Types 1 and 2 only fill return_value as {number2, number3,
	 * number1}, which getGoodsProvideInfo shows as a quote; other types are returned with no
	 * change.
	 */
	public static int doGoodsAutoProvideMsg(Item item, int number, int[] return_value) {
		if (item == null) {
			return -1;
		}

		if (!MsgHandler.waitForRequest(MsgHandler.createGoodsAutoProvide(item, number, return_value))) {
			return -1;
		}

		Message inputMessage = MsgHandler.getReceiveMsg();
		if (inputMessage == null) {
			return -1;
		}
		// The reply is always byte, short, int, int; all four are read before branching, so the
		// reader advances the same way for every type.
		byte type = inputMessage.getByte();
		int number1 = inputMessage.getShort();
		int number2 = inputMessage.getInt();
		int number3 = inputMessage.getInt();

		if (type == 0) {
			// 操作正常，执行买卖操作
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer == null) {
				return -1;
			}
			PlayerBag bag = myPlayer.bag;
			if (bag == null) {
				return -1;
			}

			bag.removeBagItemByPos(item.slotPos, number1);
			myPlayer.addValue(11, number2);
			myPlayer.addValue(13, number3);
			String str1 = "";
			if (number2 > 0) {
				str1 = Model.getMoneyText(11) + number2 + " ";
			}
			String str2 = "";
			if (number3 > 0) {
				str2 = Model.getMoneyText(13) + number3 + " ";
			}
			// Each part stays empty when its amount is 0, so the alert lists only the currencies
			// actually received.
			String str3 = str1 + str2;
			UIHandler.alertMessage(Utilities.manageString(
					"T\u1ef1 \u0111\u1ed9ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn \u0111\u01b0\u1ee3c %U",
					new String[] { number1 + "", str3 }));

		} else if (type == 1 || type == 2) {
			// 返回价格和数量
			return_value[0] = number2;
			return_value[1] = number3;
			return_value[2] = number1;
		}
		return type;
	}

	/**
	 * Market action that reduces or closes a listing by goodId for a chosen amount. On success the
	 * listing is either marked with status bit 512 or has its quantity lowered, and the calling
	 * layer, if any, is told to redraw.
	 */
	public static boolean doGoodsProvideMsg(UIHandler callUIHandler, ShopItem good, int amount) {
		boolean isSuccess = false;
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (good == null) {
			return false;
		}

		// A stack larger than one with no amount given opens a count form; closing the form
		// aborts. A single item skips the form.
		if (amount <= 0 && good.quantity > 1) {
			GameForm form = GameForm.createGoodsProvideForm(amount, 26, 4);
			Message msg = GameForm.waitForGameForm(form);
			if (msg == null) {
				return false;
			}
			amount = msg.getInt();
		}
		// Any amount still zero or less becomes 1.
		if (amount <= 0) {
			amount = 1;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createGoodsProvideMsg(good.goodId, amount))) {
			// Example: quantity 5 and amount 2 leave quantity 3; an amount of 5 or more sets
			// status bit 512 and keeps quantity unchanged.
			if (good.quantity <= amount) {
				good.setStatusBit(true, 512);
			} else {
				good.quantity -= amount;
			}
			if (callUIHandler != null) {
				callUIHandler.notifyLayerAction(113);
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Cancels one of the player's own buy orders by goodId and, on success, removes that entry
	 * from GameWorld.shopList.
	 */
	public static boolean doGoodsPurchaseCancelMsg(ShopItem good) {
		boolean isSuccess = false;

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (good == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseCancel(good.goodId))) {
			GameWorld.shopList.removeElement(good);
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Collects against one of the player's own buy orders. Example: quantity 10 with
	 * goodPurchaseCount 4 leaves quantity 6 and the count reset to 0; a count of 10 or more
	 * removes the entry from GameWorld.shopList.
	 */
	public static boolean doGoodsPurchaseGetMsg(ShopItem goodItem) {
		boolean isSuccess = false;
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (goodItem == null) {
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseGet(goodItem.goodId))) {
			if (goodItem.goodPurchaseCount >= goodItem.quantity) {
				GameWorld.shopList.removeElement(goodItem);
			} else {
				goodItem.quantity -= goodItem.goodPurchaseCount;
				goodItem.goodPurchaseCount = 0;
			}

			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Fetches one page of buy orders, optionally filtered by the id of item (0 when item is null).
	 * Returns null on failure, otherwise {Vector of ShopItem, Integer total matches} for the
	 * paging UI.
	 */
	public static Object[] doGoodsPurchaseListMsg(int itemType, Item item, int currentPage, int pageCount) {
		Object retObjs[] = null;

		int itemId = 0;
		if (item != null) {
			itemId = item.id;
		}
		Message sendMsg = MsgHandler.createGoodsPurchaseList((byte) itemType, itemId, (byte) 1,
				(byte) 1, (short) currentPage, pageCount);

		if (!MsgHandler.waitForRequest(sendMsg)) {
			return retObjs;
		}

		Message inputMessage = MsgHandler.getReceiveMsg();
		if (inputMessage == null) {
			return retObjs;
		}
		Vector tempData;
		tempData = new Vector();

		// findCount is the total for paging; sellCount is how many records follow in this page,
		// and exactly that many must be parsed in order.
		int findCount = inputMessage.getInt();
		int sellCount = inputMessage.getShort();
		for (int i = 0; i < sellCount; i++) {
			tempData.addElement(fromBytesGoodsPurchaseItem(inputMessage, false));
		}
		GameWorld.doGetItemSuit(tempData);

		retObjs = new Object[] { tempData, new Integer(findCount) };

		return retObjs;
	}

	/**
	 * Loads the player's own buy orders. Returns null when the request fails or no reply is
	 * available; each record is parsed with the own-list layout, which adds goodPurchaseCount.
	 */
	public static Vector doGoodsPurchaseMyListMsg() {
		Vector tempData = null;
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseMyList())) {
			Message inputMessage = MsgHandler.getReceiveMsg();
			if (inputMessage == null) {
				return null;
			}

			tempData = new Vector();

			// The record count is read as a single signed byte here, unlike the short used by the
			// public list.
			byte sellCount = inputMessage.getByte();
			for (int i = 0; i < sellCount; i++) {
				tempData.addElement(fromBytesGoodsPurchaseItem(inputMessage, true));
			}
			GameWorld.doGetItemSuit(tempData);
		}
		return tempData;
	}

	/**
	 * Places a buy order for itemNum units of item and, on success, deducts both per-unit amounts
	 * times itemNum from values 11 and 13. Rejects a null item, both amounts zero or less, or
	 * itemNum zero or less.
	 */
	public static boolean doGoodsPurchaseSubmitMsg(Item item, int moneyType, int moneyNum, int itemNum) {
		boolean isSuccess = false;

		if (item == null)
			return false;
		if (moneyType <= 0 && moneyNum <= 0)
			return false;
		if (itemNum <= 0)
			return false;

		Player mePlayer = GameWorld.myPlayer;
		if (mePlayer == null)
			return false;
		if (MsgHandler.waitForRequest(
				MsgHandler.createGoodsPurchaseSubmit(item.id, (short) itemNum, moneyType, moneyNum))) {
			// Example: moneyType 50, moneyNum 0 and itemNum 4 subtract 200 from value 11 and 0
			// from value 13.
			mePlayer.addValue(11, -(moneyType * itemNum));
			mePlayer.addValue(13, -(moneyNum * itemNum));
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Fetches the items listed for a buy-order type. Returns null when the request fails or no
	 * reply is available, otherwise {Vector of ShopItem, Integer count}.
	 */
	public static Object[] doGoodsPurchaseTypeListMsg(int type) {
		Object retObjs[] = null;
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsPurchaseTypeList(type))) {

			Message inputMessage = MsgHandler.getReceiveMsg();
			if (inputMessage == null) {
				return retObjs;
			}
			Vector tempData;
			tempData = new Vector();

			int totalRecord = 0;
			// A parse exception ends the loop silently; tempData then holds only the records read
			// so far, while totalRecord still carries the count from the header.
			try {
				totalRecord = inputMessage.getShort();
				for (int m = 0; m < totalRecord; m++) {
					ShopItem item = new ShopItem();
					Item.fromBytesAtts2(item, inputMessage);
					tempData.addElement(item);
				}
			} catch (Exception e) {
			}
			retObjs = new Object[] { tempData, new Integer(totalRecord) };

		}
		return retObjs;
	}

	/**
	 * Buys one market listing by goodId. Order: safe lock, positive goodId, enough funds for the
	 * listed prices, optional confirmation, then the request. Local currency values are not
	 * changed here.
	 */
	public static boolean doGoodsSellBuyMsg(ShopItem good) {
		boolean isSuccess = false;

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (good == null) {
			return false;
		}
		if (good.goodId <= 0)
			return false;
		int money1 = good.money1;
		int money2 = good.money2;
		int money3 = good.money3;
		if (!Model.checkEnoughMoney(money1, money2, money3)) {
			return false;
		}
		StringBuffer sb = new StringBuffer();
		boolean needConfirmAgain = checkTwiceMoney(money1, money2, money3, sb);
		if (needConfirmAgain) {
			// A result of 20 from the confirmation dialog is treated as a refusal.
			if (UIHandler.waitForTwiceSureUI("Mua S\u1edf G.D\u1ecbch", sb.toString(), 3) == 20) {
				return false;
			}
		}

		if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellBuy(good.goodId))) {
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Searches market listings. searchConditions must have exactly six entries: five Byte values
	 * followed by a String, the layout getGoodsFindDataByUI produces. The first Byte is mapped
	 * through Define.getGoodsType before sending. Returns null on bad input or failure, otherwise
	 * {Vector of ShopItem, Integer total}.
	 */
	public static Object[] doGoodsSellFindMsg(Object searchConditions[], int currentPage, int pageCount) {
		Object retObjs[] = null;
		if (searchConditions == null) {
			return retObjs;
		}
		if (searchConditions.length != 6) {
			return retObjs;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellFind(
				Define.getGoodsType(((Byte) searchConditions[0]).byteValue()),
				((Byte) searchConditions[1]).byteValue(),
				((Byte) searchConditions[2]).byteValue(),
				((Byte) searchConditions[3]).byteValue(),
				((Byte) searchConditions[4]).byteValue(), (String) searchConditions[5],
				(short) currentPage, pageCount))) {

			Message inputMessage = MsgHandler.getReceiveMsg();
			if (inputMessage == null) {
				return retObjs;
			}
			int totalRecord = inputMessage.getInt();
			Vector tempData;
			tempData = new Vector();

			int sellCount = inputMessage.getShort();
			for (int i = 0; i < sellCount; i++) {
				tempData.addElement(fromBytesGoodsItem(inputMessage));
			}
			GameWorld.doGetItemSuit(tempData);
			retObjs = new Object[] { tempData, new Integer(totalRecord) };
		}
		return retObjs;
	}

	/**
	 * Loads the player's own market listings; returns null when the request fails or no reply is
	 * available. The record count is a signed byte.
	 */
	public static Vector doGoodsSellListMsg() {
		Vector tempData = null;
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellList())) {
			Message inputMessage = MsgHandler.getReceiveMsg();
			if (inputMessage == null) {
				return null;
			}

			tempData = new Vector();

			byte sellCount = inputMessage.getByte();
			for (int i = 0; i < sellCount; i++) {
				tempData.addElement(fromBytesGoodsItem(inputMessage));
			}
			GameWorld.doGetItemSuit(tempData);

		}
		return tempData;
	}

	/**
	 * Withdraws one of the player's market listings by goodId and, on success, removes it from
	 * GameWorld.shopList when that list exists.
	 */
	public static boolean doGoodsSellRetrieveMsg(ShopItem item) {
		boolean isSuccess = false;

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (item == null) {
			return false;
		}
		if (item.goodId <= 0)
			return false;
		if (MsgHandler.waitForRequest(MsgHandler.createGoodsSellRetrieve(item.goodId))) {
			if (GameWorld.shopList != null) {
				GameWorld.shopList.removeElement(item);
			}
			UIHandler.alertMessage("H\u1ee7y treo b\u00e1n th\u00e0nh c\u00f4ng!");
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Lists an item on the market. num and showMoneyType are sent in the request; count is both
	 * sent and used as the number of units removed from the item's bag slot on success.
	 */
	public static boolean doGoodsSellSubmitMsg(Player mePlayer, Item item, byte num, int showMoneyType, int count) {
		boolean isSuccess = false;

		if (mePlayer == null)
			return false;

		PlayerBag playerBag = mePlayer.bag;
		if (playerBag == null) {
			return false;
		}

		if (item == null) {
			return false;
		}

		if (MsgHandler
				.waitForRequest(MsgHandler.createGoodsSellSubmit(item, num, showMoneyType, count))) {
			playerBag.removeBagItemByPos(item.slotPos, count);

			UIHandler.alertMessage("Treo b\u00e1n th\u00e0nh c\u00f4ng!");
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * 购买道具或装备
	 */
	public static final boolean doItemShopBuyMsg(Player mePlayer, ShopItem item, int num, UIHandler handler) {
		// Buys num units of a system shop item from the shop in GameWorld.shopID. Order: safe
		// lock, an optional confirmation, a local funds check, the request, then a branch on the
		// reply's leading result byte.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (mePlayer == null || item == null) {
			return false;
		}

		if (!(item instanceof ShopItem)) {
			return false;
		}

		short shopId = GameWorld.shopID;

		// Totals are per-unit prices times num; example: money1 7 and num 3 give 21.
		int money1 = num * item.money1;
		int money2 = num * item.money2;
		int money3 = num * item.money3;

		StringBuffer sb = new StringBuffer();

		// Reads as (num > 1 and money1 > 0) or money1 >= 40 or money2 >= 100. Example: one unit
		// with money1 30 and money2 50 skips confirmation; two units with money1 5 require it.
		if (num > 1 && money1 > 0 || money1 >= 40 || money2 >= 100) {
			sb = new StringBuffer();
			if (money1 > 0) {
				sb.append("KNB" + money1);
			}

			if (money2 > 0) {
				sb.append(" Lá" + money2);
			}

			if (money3 > 0) {
				sb.append(" Bạc" + money3);
			}
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15),
					Utilities.manageString(
							"Mua/cFFFF00%U/p c\u00e1i, c\u1ea7n ti\u00eau hao /cff0000%U/p , \u0111\u1ed3ng \u00fd kh\u00f4ng?",
							new String[] { item.name + " " + num, sb.toString() }), 3) == 20) {
				// 取消
				return false;
			}
		}
		// 判断货币
		if (!Model.checkEnoughMoney(money1, money2, money3)) {
			// 货币不足
			return false;
		}

		PlayerBag playerBag = mePlayer.bag;
		if (playerBag == null) {
			return false;
		}

		Message msg = MsgHandler.createItemShopBuy(shopId, item, num);
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}

		Message inputMsg = MsgHandler.getReceiveMsg();

		if (inputMsg == null) {
			return false;
		}

		byte resultType = inputMsg.getByte();

		// Negative codes carry a message string, which is read before the code is checked, even
		// when it is not displayed.
		if (resultType < 0) {
			String regionName = inputMsg.getString();
			if (resultType == -14) {
				String content = Utilities.manageString(
						"B\u1ea1n kh\u00f4ng ph\u1ea3i %U, kh\u00f4ng th\u1ec3 mua v\u1eadt ph\u1ea9m %U. C\u00f3 m\u1edf \u0111\u1eb7c quy\u1ec1n %U?",
						new String[] { "VIP", "VIP", "VIP" });
				if (mePlayer.bag == null) {
					return false;
				}
				// The item in bag slot 17 is taken as the VIP record; without it the buy fails
				// with no dialog.
				Item vipItem = mePlayer.bag.getItem(17);
				if (vipItem == null)
					return false;
				// Milliseconds left before the VIP item's expiry; zero or less counts as expired.
				long currVipExpireTiem = vipItem.expireTime - System.currentTimeMillis();
				if (mePlayer.getVipLevel() > 0 && currVipExpireTiem <= 0) {
					content = Utilities.manageString(
							"\u0110\u1eb7c quy\u1ec1n %U c\u1ee7a b\u1ea1n \u0111\u00e3 qu\u00e1 h\u1ea1n, duy tr\u00ec xong c\u00f3 th\u1ec3 ti\u1ebfp t\u1ee5c h\u01b0\u1edfng quy\u1ec1n %U! C\u00f3 duy tr\u00ec %U kh\u00f4ng?",
							new String[]{"VIP","VIP","VIP"});
				}
				// Only an expired VIP leads to the prompt and the VIP opening flow; with time left
				// the method returns false with no message.
				if (currVipExpireTiem <= 0) {
					if (UIHandler.waitForTwiceSureUI(GameText.getText(15), content, 3) == 20) {
						return false;
					}
					UIHandler.closeAllUI();
					ListPlayer.doOpenVIP(vipItem, null);
				}

			} else if (resultType == -19) {
				ListPlayer.doSuperQQNotice();
			} else {
				UIHandler.errorMessage(regionName);
			}

			return false;
		} else if (resultType == 1) {
			// 价格已变动，刷新商店列表并提示
			if (handler != null) {
				// The shop list is fetched again into tempObjList before the redraw so the new
				// prices show; the buy itself is reported as failed.
				if (handler.getUIObject() != null) {
					handler.getUIObject().tempObjList = getShopItemList(GameWorld.shopID);
				}
				handler.notifyLayerAction(108);
			}
			UIHandler.alertMessage(
					"Ng\u01b0\u1eddi qu\u1ea3n l\u00fd \u0111\u00e3 \u0111i\u1ec1u ch\u1ec9nh thu\u1ebf su\u1ea5t khi\u1ebfn gi\u00e1 ti\u1ec1n thay \u0111\u1ed5i, m\u1eddi b\u1ea1n xem!");
			return false;
		} else if (resultType == 2) {

			// 头发和脸涨时，更新数据
			if (Define.isHairItem(item.id)) {
				mePlayer.updateHair(item);
				mePlayer.refreshWorldSprite();
			} else if (Define.isFaceItem(item.id)) {
				mePlayer.updateFace(item);
				mePlayer.refreshWorldSprite();
			}

			// Result 2 updates currencies and limits but adds nothing to the bag, unlike result 0.
			StringBuffer stringBuffer = new StringBuffer();
			int iron = inputMsg.getInt();
			int copper = inputMsg.getInt();
			int gold = inputMsg.getInt();
			// The three values from the reply go to setPlayerMoney, and the buffer passed with
			// them is appended to the alert.
			Model.setPlayerMoney(iron, copper, gold, stringBuffer);
			item.maxBuy = inputMsg.getShort();
			item.allCount = inputMsg.getShort();
			UIHandler.alertMessage("Mua th\u00e0nh c\u00f4ng" + item.getNameInfo() + "\n" + stringBuffer.toString());
			return true;
		} else if (resultType != 0) {
			return false;
		}
		// Result 0 layout: int item id, a short that is read and dropped, byte amount, three
		// currency ints, then the two limits.
		int itemId = inputMsg.getInt();
		inputMsg.getShort();
		int buyAmount = inputMsg.getByte();
		int iron = inputMsg.getInt();
		int copper = inputMsg.getInt();
		int gold = inputMsg.getInt();
		// The limits are stored before the id and amount check, so they are updated even when that
		// check rejects the reply.
		item.maxBuy = inputMsg.getShort();
		item.allCount = inputMsg.getShort();

		// A reply for another item or another amount is rejected without touching the bag or
		// currencies.
		if (itemId != item.id || buyAmount != num) {
			return false;
		}

		// The bag receives the object returned by clone, with status carried over and expiry set
		// from ownTime, rather than the shop list entry itself.
		Item cloneItem = (Item) item.clone();
		cloneItem.status = item.status;
		cloneItem.setExpireTime(cloneItem.ownTime);
		playerBag.addItem(cloneItem, (short) num);
		StringBuffer stringBuffer = new StringBuffer();
		Model.setPlayerMoney(iron, copper, gold, stringBuffer);
		UIHandler.alertMessage(
				"Mua th\u00e0nh c\u00f4ng" + item.getNameInfo() + GameText.getText(64) + num + "\n"
						+ stringBuffer.toString());
		return true;
	}

	/**
	 * 出售道具或装备
	 */
	public static final boolean doItemshopSellMsg(Player mePlayer, Item item, int num) {
		// Sells num units from the item's bag slot to the current system shop; items of grade 3 or
		// higher need confirmation first. num is narrowed to a byte in the request, while the bag
		// removal uses the full int.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (item == null) {
			return false;
		}

		PlayerBag playerBag = mePlayer.bag;
		if (playerBag == null) {
			return false;
		}

		if (item.grade >= 3) {
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15),
					Utilities.manageString("\u0110\u1ed3ng \u00fd b\u00e1n %U kh\u00f4ng?", item.getNameInfo()),
					3) == 20) {
				return false;
			}
		}

		if (MsgHandler.waitForRequest(
				MsgHandler.createItemShopSell(GameWorld.shopID, item.id, item.slotPos, (byte) num))) {
			playerBag.removeBagItemByPos(item.slotPos, num);
			UIHandler.alertMessage("B\u00e1n th\u00e0nh c\u00f4ng" + item.getNameInfo()
					+ GameText.getText(64) + num);
			return true;
		}

		return false;
	}

	/**
	 * 从玩家商店购买物品
	 */
	public static boolean doPlayerShopBuyMsg(Model model, Item item, int num) {
		// Buys from another player's stall identified by model.getId(). The request carries a
		// clone that receives the stall data through setVarItemDataTo, has its shop lock cleared
		// and its quantity set to num; that same clone is added to the bag on success.
		if (model == null) {
			return false;
		}

		if (item == null) {
			return false;
		}

		Player mePlayer = GameWorld.myPlayer;
		if (mePlayer == null) {
			return false;
		}

		PlayerBag playerBag = mePlayer.bag;
		if (playerBag == null) {
			return false;
		}

		Item cloneItem = (Item) item.clone();
		item.setVarItemDataTo(cloneItem);
		cloneItem.setShopLocked(false);
		cloneItem.quantity = (short) num;
		if (MsgHandler.waitForRequest(MsgHandler.createPlayerShopBuyMsg(model.getId(), cloneItem))) {
			playerBag.addItem(cloneItem);
			return true;
		}

		return false;
	}

	/**
	 * 获取玩家商店列表
	 */
	public static boolean doPlayerShopListMsg(Model model) {
		// Opens another player's stall. Shop type 0 requests the item list and type 1 the enchant
		// list; any other type sends nothing and returns false.
		boolean isSuccess = false;
		if (model == null) {
			return false;
		}
		Message msg = null;
		if(model.getShoptype()==0){//物品商店
			msg = MsgHandler.createPlayerShopItemListMsg(model.getId());
		}else if(1 == model.getShoptype()){
			msg = MsgHandler.createPlayerEnchantShopItemListMsg(model.getId());
		}

		if (msg != null && MsgHandler.waitForRequest(msg)) {
			Message inputMsg = MsgHandler.getReceiveMsg();
			if (inputMsg == null) {
				return false;
			}

			// 商店名，未使用
			inputMsg.getString();

			// A count of zero or less returns false before any UI is created.
			byte itemCount = inputMsg.getByte();

			if (itemCount <= 0) {
				return false;
			}
			Vector itemList = new Vector();
			Item item;
			for (int i = 0; i < itemCount; i++) {
				item = fromBytesPlayerShopItem(inputMsg);
				item.setShopLocked(false);
				itemList.addElement(item);
			}

			if (itemList == null || itemList.size() <= 0) {
				UIHandler.alertMessage("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m b\u00e0y b\u00e1n ");
				return false;
			}
			GameWorld.doGetItemSuit(itemList);
			if (model.getShoptype() == 0) {
				// UI mode 1 is used for an item stall and mode 3 for an enchant stall.
				UIHandler.createShopItemUI(itemList, model, 1);
			} else if (1 == model.getShoptype()) {
				UIHandler.createShopItemUI(itemList, model, 3);
			} else {
				return false;
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Opens the player's own stall from the items staged in GameWorld.shopList, which must not be
	 * empty. On success the player enters shop mode under shopName, each bag item at a staged
	 * item's slotPos is shop-locked, and shoptype is set to 1 for an enchant stall or 0 otherwise
	 * before the world icons refresh.
	 */
	public static boolean doPlayerShopStartMsg(String shopName, Player mePlayer, boolean isEnchant) {
		boolean isSuccess = false;

		Vector shopList = GameWorld.shopList;
		if (shopList == null || shopList.size() <= 0) {
			return false;
		}

		if (mePlayer == null) {
			return false;
		}

		PlayerBag playerBag = mePlayer.bag;
		if (playerBag == null) {
			return false;
		}
		Message msg = null;
		if (isEnchant) {
			msg = MsgHandler.createPlayerEnchantShopStartMsg(shopName, shopList);
		} else {
			msg = MsgHandler.createPlayerShopStartMsg(shopName, shopList);
		}

		if (msg != null && MsgHandler.waitForRequest(msg)) {
			mePlayer.setShopMode(true);
			mePlayer.shopName = shopName;

			Item item;
			Item tempItem;
			for (int i = 0; i < shopList.size(); i++) {
				item = (Item) shopList.elementAt(i);
				if (item == null) {
					continue;
				}
				tempItem = playerBag.getItem(item.slotPos);
				if (tempItem == null) {
					continue;
				}
				tempItem.setShopLocked(true);
			}
			if (isEnchant) {
				mePlayer.setShoptype((byte) 1);
				UIHandler.alertMessage(
						"B\u00e0y s\u1ea1p ph\u1ee5 ma th\u00e0nh c\u00f4ng! Ng\u01b0\u1eddi kh\u00e1c c\u00f3 th\u1ec3 d\u00f9ng s\u1ea1p c\u1ee7a b\u1ea1n \u0111\u1ec3 ph\u1ee5 ma.");
			} else {
				mePlayer.setShoptype((byte) 0);
				UIHandler.alertMessage(GameText.getText(83),
						"B\u00e0y b\u00e1n \u0111\u00e3 b\u1eaft \u0111\u1ea7u, ng\u01b0\u1eddi kh\u00e1c c\u00f3 th\u1ec3 mua v\u1eadt ph\u1ea9m c\u1ee7a mi!");
			}

			UIHandler.updateWorldIconPoint();
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * Reads uid and honor, then both shared attribute blocks. Any exception yields null, unlike
	 * the other readers, which return a partly filled item.
	 */
	public static ShopItem fromBytesCountryStoreItem(Message inputMessage) {
		ShopItem shopItem = null;
		try {
			shopItem = new ShopItem();
			shopItem.uid = inputMessage.getLong();
			shopItem.honor = inputMessage.getInt(); // 声望
			Item.fromBytesAtts1(shopItem, inputMessage);
			Item.fromBytesAtts2(shopItem, inputMessage);
			// 未穿戴;
			shopItem.slotPos = -1;
		} catch (Exception e) {
			shopItem = null;
		}

		return shopItem;
	}

	/**
	 * Market listing layout: both attribute blocks, goodId, a byte quantity, money1, money3 and a
	 * long expiry. Exceptions are swallowed, so a short message leaves later fields at their
	 * defaults.
	 */
	public static ShopItem fromBytesGoodsItem(Message inputMessage) {
		ShopItem shopItem = new ShopItem();
		try {
			Item.fromBytesAtts1(shopItem, inputMessage);
			Item.fromBytesAtts2(shopItem, inputMessage);
			shopItem.goodId = inputMessage.getLong();

			shopItem.quantity = inputMessage.getByte();

			shopItem.money1 = inputMessage.getInt();
			shopItem.money3 = inputMessage.getInt();
			shopItem.expireTime = inputMessage.getLong();
		} catch (Exception e) {
		}

		return shopItem;
	}

	/**
	 * Buy order layout: the second attribute block only, goodId and a short quantity, then for the
	 * player's own list a short goodPurchaseCount, then money1, money3 and a short expiry.
	 */
	public static ShopItem fromBytesGoodsPurchaseItem(Message inputMessage, boolean isForMyList) {
		ShopItem shopItem = new ShopItem();
		try {
			Item.fromBytesAtts2(shopItem, inputMessage);
			shopItem.goodId = inputMessage.getLong();

			shopItem.quantity = inputMessage.getShort();
			if (isForMyList) {
				shopItem.goodPurchaseCount = inputMessage.getShort();
				// Example: quantity 6 and count 4 on the wire give quantity 10, the figure
				// doGoodsPurchaseGetMsg later reduces by 4.
				shopItem.quantity += shopItem.goodPurchaseCount;
			}
			shopItem.money1 = inputMessage.getInt();
			shopItem.money3 = inputMessage.getInt();
			shopItem.expireTime = inputMessage.getShort();
		} catch (Exception e) {
		}

		return shopItem;
	}

	/**
	 * Stall item layout: both attribute blocks, a byte quantity, money1 and money3; exceptions are
	 * swallowed.
	 */
	public static ShopItem fromBytesPlayerShopItem(Message msg) {
		ShopItem shopItem = new ShopItem();
		try {
			Item.fromBytesAtts1(shopItem, msg);
			Item.fromBytesAtts2(shopItem, msg);
			shopItem.quantity = msg.getByte();
			shopItem.money1 = msg.getInt();
			shopItem.money3 = msg.getInt();
		} catch (Exception e) {
		}

		return shopItem;
	}

	/**
	 * System shop layout: the second attribute block, three unit prices, status byte, two short
	 * limits and a hot or new flag byte. The isSystemShopItem flag makes getTimeStr format
	 * ownTime.
	 */
	public static ShopItem fromBytesShopItem(Message msg, short shopID) {
		ShopItem shopItem = new ShopItem();
		shopItem.isSystemShopItem = true;
		try {
			Item.fromBytesAtts2(shopItem, msg);
			int unitPrice1 = msg.getInt();
			int unitPrice2 = msg.getInt();
			int unitPrice3 = msg.getInt();

			shopItem.money1 = unitPrice1;
			shopItem.money2 = unitPrice2;
			shopItem.money3 = unitPrice3;
			shopItem.status = msg.getByte();
			shopItem.maxBuy = msg.getShort();
			shopItem.allCount = msg.getShort();
			shopItem.hotTypeOrNewItem = msg.getByte();

			// Shop stock is shown at full durability.
			shopItem.durability = shopItem.durMax;
		} catch (Exception e) {
		}

		return shopItem;
	}

	/**
	 * Collects the six market search conditions from the current UI. Any missing widget, or a
	 * required widget with no object, returns null.
	 */
	public static Object[] getGoodsFindDataByUI(UIHandler uiHandler, boolean isByWidget) {
		Object searchResultData[] = null;

		if (uiHandler == null) {
			return searchResultData;
		}

		// The goods type defaults to Byte 0 and keeps that value in the non-widget path when the
		// action widget's event type is 6803.
		Object goodsTypeData = new Byte((byte) 0);
		if (isByWidget) {
			GWidget goodsTypeWidget = uiHandler.getGWidgetByEventType(15005);
			if (goodsTypeWidget != null) {
				goodsTypeData = goodsTypeWidget.getObj();
			}
		} else if (uiHandler.getActionGWidget().getEventType() != 6803) {
			GWindow activeWin = uiHandler.getGWindowByEventType(6801);
			if (activeWin == null) {
				return searchResultData;
			}
			GWidget activeWidget = activeWin.focusWidget;
			if (activeWidget == null) {
				return searchResultData;
			}
			if (activeWidget.getObj() == null) {
				return searchResultData;
			}
			goodsTypeData = activeWidget.getObj();
		}

		// Outside the widget path the goods type also serves as the selected type.
		Object selectedTypeData = goodsTypeData;
		if (isByWidget) {
			GWidget selectedTypeWidget = uiHandler.getGWidgetByEventType(20701);
			if (selectedTypeWidget == null) {
				return searchResultData;
			}
			if (selectedTypeWidget.getObj() == null) {
				return searchResultData;
			}
			selectedTypeData = selectedTypeWidget.getObj();
		}
		GWidget jobWidget = uiHandler.getGWidgetByEventType(6804);
		if (jobWidget == null) {
			return searchResultData;
		}
		if (jobWidget.getObj() == null) {
			return searchResultData;
		}
		Object jobData = jobWidget.getObj();

		GWidget artifactTypeWidget = uiHandler.getGWidgetByEventType(6806);
		if (artifactTypeWidget == null) {
			return searchResultData;
		}
		if (artifactTypeWidget.getObj() == null) {
			return searchResultData;
		}
		Object artifactTypeData = artifactTypeWidget.getObj();

		GWidget itemNameWidget = uiHandler.getGWidgetByEventType(6802);
		if (itemNameWidget == null) {
			return searchResultData;
		}
		Object itemName = itemNameWidget.getObj();

		// The order must match doGoodsSellFindMsg: selected type, job, artifact type, two fixed
		// Byte 1 values, then the name object.
		searchResultData = new Object[] { selectedTypeData, jobData, artifactTypeData, new Byte((byte) 1),
				new Byte((byte) 1), itemName };

		return searchResultData;
	}

	/**
	 * 商城售卖物品
	 * 
	 * @param uIHandler
	 * @param item
	 */
	public static void getGoodsProvideInfo(UIHandler uIHandler, Item item) {
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		// Defaults to the whole stack; only a stack above one asks for a number through the form,
		// and closing it aborts.
		int number = item.quantity;
		if (item.quantity > 1) {
			GameForm form = GameForm.createGoodsProvideForm(item.quantity, 19, 2);
			Message msg = GameForm.waitForGameForm(form);
			if (msg == null) {
				return;
			}
			number = msg.getInt();
		}
		int[] return_value = new int[3];
		getGoodsProvideInfo(uIHandler, item, number, return_value);
	}

	/**
	 * Runs only for UI types 68, 207 and 96. A state of 0 or less refreshes the equipment view
	 * (68, 207) or the bag view (96). States 1 and 2 show the quote from return_value with a note
	 * for each state, and the message window receives item and return_value as its data.
	 */
	public static void getGoodsProvideInfo(UIHandler uIHandler, Item item, int number, int[] return_value) {
		if (item == null) {
			return;
		}
		if (return_value == null) {
			return;
		}

		if (!(uIHandler.getType() == 68 || uIHandler.getType() == 207 || uIHandler.getType() == 96)) {
			return;
		}

		int state = doGoodsAutoProvideMsg(item, number, return_value);
		if (state <= 0) {
			if (uIHandler.getType() == 68 || uIHandler.getType() == 207) {
				UIHandler.updateDataToPlayerEquipUI(uIHandler, GameWorld.myPlayer, false);
			} else if (uIHandler.getType() == 96) {
				UIHandler.updateDataToMyPlayerBag(uIHandler, GameWorld.myPlayer);
			}
			return;
		}
		// Example: return_value {120, 30, 5} shows the item name with 5 units and a price of 120
		// in currency 11 and 30 in currency 13.
		String content = Utilities.manageString("B\u00e1n: %U  Gi\u00e1:  %U", new String[] {
				item.name + GameText.getText(64) + return_value[2] + "\n", "" + return_value[0]
						+ Model.getMoneyText(11) + "," + return_value[1]
						+ Model.getMoneyText(13) + "\n" });

		if (state == 1) {
			content += "Gi\u00e1 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 c\u00f3 dao \u0111\u1ed9ng 10%, gi\u00e1 giao d\u1ecbch c\u00f3 th\u1ec3 cao h\u01a1n ho\u1eb7c th\u1eadp ho\u0103n gi\u00e1 b\u00ean tr\u00ean.";
		} else if (state == 2) {
			content += "Gi\u00e1 v\u1eadt ph\u1ea9m dao \u0111\u1ed9ng qu\u00e1 10%, h\u00e3y x\u00e1c nh\u1eadn l\u1ea1i gi\u00e1 giao d\u1ecbch.";
		}
		UIHandler.createAreaMessageWin(content, new String[] { GameText.getText(23),
				GameText.getText(125), GameText.getText(4) },
				new Object[] { item, return_value }, UIAction.getUIActionInstance(), (byte) 0,
				uIHandler);
	}

	/**
	 * Returns null when the request fails, no reply is available, or the list is empty, so
	 * openItemShop shows nothing in those cases.
	 */
	private static Vector getShopItemList(short shopID) {
		if (!MsgHandler.waitForRequest(MsgHandler.createItemShopListMsg(shopID))) {
			return null;
		}

		Message inputMessage = MsgHandler.getReceiveMsg();
		if (inputMessage == null) {
			return null;
		}

		Vector retObjs = null;
		// The count byte is masked to 0..255, so counts above 127 are not read as negative.
		int count = inputMessage.getByte() & 0xFF;
		if (count > 0) {
			Vector list = new Vector();
			for (int i = 0; i < count; i++) {
				list.addElement(fromBytesShopItem(inputMessage, shopID));
			}
			retObjs = list;
		}

		return retObjs;
	}

	/**
	 * GameWorld.shopID is set only after the list loads; later buy, sell and price refresh calls
	 * read it.
	 */
	public static final void openItemShop(short shopID) {
		Vector list = getShopItemList(shopID);
		if (list != null) {

			GameWorld.shopID = shopID;

			// 商店道具套装处理
			GameWorld.doGetItemSuit(list);

			UIHandler.createShopItemUI(list, null, 0);
			isEnterAutoSell = true;
		}

	}

	/**
	 * The amounts are added to values 11, 12 and 13 as given, so a deduction needs negative
	 * arguments.
	 */
	public static void reduceMoney(Player mePlayer, int iron, int copper, int gold) {
		if (mePlayer != null) {
			mePlayer.addValue(11, iron);
			mePlayer.addValue(12, copper);
			mePlayer.addValue(13, gold);
		}
	}

	/**
	 * Same as the full form with isResultAdvanceEquip false and an item count of 1.
	 */
	public String getCombinDesc(Player pet, boolean isCanEnchant) {
		return getCombinDesc(pet, isCanEnchant, false);
	}

	public String getCombinDesc(Player pet, boolean isCanEnchant, boolean isResultAdvanceEquip) {
		return getCombinDesc(pet, isCanEnchant, isResultAdvanceEquip, 1);
	}

	/**
	 * Builds the material list for making itemNum results: the scaled currency cost, then each
	 * extraList entry with its required count and the bag count. With enchanting enabled it also
	 * appends this item's name info and, for an advanced result, an extra note. Returns an empty
	 * string when pet or its bag is null.
	 */
	public String getCombinDesc(Player pet, boolean isCanEnchant, boolean isResultAdvanceEquip, int itemNum) {
		String content = "";
		if (pet != null && pet.bag != null) {
			content += "V\u1eadt li\u1ec7u y\u00eau c\u1ea7u: \n";
			String str = getMoneyStringByQuantity(itemNum);
			if (!Tool.isNullText(str)) {
				content += str + "\n";
			}
			if (extraList != null && !extraList.isEmpty()) {
				for (int i = 0; i < extraList.size(); i++) {
					Item sub_item = (Item) extraList.elementAt(i);
					if (sub_item == null)
						continue;
					int bag_count = pet.bag.getItemNumByID(sub_item.id);

					// Example: sub-item quantity 3 and itemNum 2 give x 6; a bag count of 5 is
					// then below the need.
					String strItem = sub_item.name + " x " + sub_item.quantity * itemNum;
					strItem = PowerString.makeColorString(strItem, Define.getGradeColor(sub_item.grade));

					// The bag count turns red when it is below sub_item.quantity times itemNum.
					if (sub_item.quantity * itemNum > bag_count) {
						strItem += PowerString.makeColorString(" " + Utilities
								.manageString("(Hi\u1ec7n c\u00f3 %U)", "" + bag_count), 0xFF0000);
					} else {
						strItem += " " + Utilities.manageString("(Hi\u1ec7n c\u00f3 %U)", "" + bag_count);
					}
					strItem += "\n";
					content += strItem;
				}
			}

			if (isCanEnchant) {
				String str2 = "";
				if (!isResultAdvanceEquip) {
					str2 = "C\u01b0\u1eddng h\u00f3a trang b\u1ecb sau khi h\u1ee3p th\u00e0nh: ";
				} else {
					str2 = "Sau khi ti\u1ebfn b\u1eadc c\u01b0\u1eddng h\u00f3a trang b\u1ecb:";
				}

				content += "\n" + str2;
				content += "\n" + getNameInfo();

				if (isResultAdvanceEquip) {
					content += "\nL\u1ea7n \u0111\u1ea7u ti\u1ebfn b\u1eadc s\u1ebd nh\u1eadn thu\u1ed9c t\u00ednh ti\u1ebfn b\u1eadc, sau \u0111\u00f3 c\u00f3 50% t\u1ef7 l\u1ec7 nh\u1eadn thu\u1ed9c t\u00ednh ti\u1ebfn b\u1eadc m\u1edbi";
				}
			}
		}
		return content;
	}

	@Override
	public String getDesc(Player pet, int descType) {
		return getDesc(pet, descType, false);
	}

	/**
	 * Prefixes the base description with the price in each positive currency, then the purchase
	 * limit and stock when they are 0 or more; a value of 0 gets a different color from a positive
	 * one. Example: money2 20, maxBuy -1 and allCount 0 show the price and the stock line only.
	 */
	@Override
	public String getDesc(Player kPlayer, int descType, boolean bDesc) {
		String extra = "";

		if (money1 > 0) {
			extra += PowerString.makeColorString(" " + Model.getMoneyText(11) + money1, 16776960);
		}
		if (money2 > 0) {
			extra += PowerString.makeColorString(" " + Model.getMoneyText(12) + money2, 10144511);
		}
		if (money3 > 0) {
			extra += PowerString.makeColorString(" " + Model.getMoneyText(13) + money3, 12867346);
		}

		if (!Tool.isNullText(extra)) {
			extra = Utilities.manageString("\u00d4: %U", extra + "\n");
		}
		if (maxBuy >= 0) {
			extra += Utilities.manageString("Gi\u1edbi h\u1ea1n mua:  %U",
					PowerString.makeColorString("" + maxBuy, maxBuy == 0 ? 0xFF0000 : 0x00FF00)) + "  ";
		}
		if (allCount >= 0) {
			extra += Utilities.manageString("Trong kho: %U c\u00e1i",
					PowerString.makeColorString(allCount + "", allCount == 0 ? 0xFF0000 : 0x00FF00)) + "\n";
		}

		return extra + super.getDesc(kPlayer, descType, bDesc);
	}

	/**
	 * Calls the Item description directly, skipping the price and limit prefix.
	 */
	public String getItemDesc(Player pet, int descType) {
		return super.getDesc(pet, descType, false);
	}

	/**
	 * The first positive field wins in the order money1, money2, money3, integral, arenaPoint,
	 * skyarenaPoint, giving icons 0 to 5; with none set the icon is 2. Example: money1 0 and
	 * money2 20 give 1.
	 */
	@Override
	public int getMoneyIconIndex() {
		int iconIndex = 2;
		if (money1 > 0) {
			iconIndex = 0;
		} else if (money2 > 0) {
			iconIndex = 1;
		} else if (money3 > 0) {
			iconIndex = 2;
		} else if (integral > 0) {
			iconIndex = 3;
		} else if (arenaPoint > 0) {
			iconIndex = 4;
		} else if (skyarenaPoint > 0) {
			iconIndex = 5;
		}
		return iconIndex;
	}

	/**
	 * Same labels and colors as checkTwiceMoney, but without newlines or a prompt.
	 */
	public String getMoneyString() {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(PowerString.makeColorString("KNB" + money1, 16776960));
		}

		if (money2 > 0) {
			sb.append(PowerString.makeColorString("Lá" + money2, 10144511));
		}

		if (money3 > 0) {
			sb.append(PowerString.makeColorString("Bạc" + money3, 12867346));
		}
		return sb.toString();
	}

	/**
	 * Example: money1 7 and quantity 3 produce the KNB label with 21.
	 */
	public String getMoneyStringByQuantity(int quantity) {
		StringBuffer sb = new StringBuffer();
		if (money1 > 0) {
			sb.append(PowerString.makeColorString("KNB" + money1 * quantity, 16776960));
		}

		if (money2 > 0) {
			sb.append(PowerString.makeColorString("Lá" + money2 * quantity, 10144511));
		}

		if (money3 > 0) {
			sb.append(PowerString.makeColorString("Bạc" + money3 * quantity, 12867346));
		}
		return sb.toString();
	}

	/**
	 * Maps the first positive field to its currency code: money1 11, money2 12, money3 13,
	 * integral 68. Arena and sky arena points are not checked, so an item priced only in those
	 * returns the default 2.
	 */
	public int getMoneyType() {
		int type = 2;
		if (money1 > 0) {
			type = 11;
		} else if (money2 > 0) {
			type = 12;
		} else if (money3 > 0) {
			type = 13;
		} else if (integral > 0) {
			type = 68;
		}
		return type;
	}

	@Override
	protected String getPowerDesc(int add, short itemLevel) {
		return Define.getPowerDesc(add, itemLevel);
	}

	/**
	 * Uses the same priority as getMoneyIconIndex and returns that field's value, or 0 when none
	 * is positive.
	 */
	@Override
	public int getPrice() {
		int price = 0;
		if (money1 > 0) {
			price = money1;
		} else if (money2 > 0) {
			price = money2;
		} else if (money3 > 0) {
			price = money3;
		} else if (integral > 0) {
			price = integral;
		} else if (arenaPoint > 0) {
			price = arenaPoint;
		} else if (skyarenaPoint > 0) {
			price = skyarenaPoint;
		}
		return price;
	}

	/**
	 * Only items built by fromBytesShopItem format ownTime as minutes; all others use the Item
	 * format.
	 */
	@Override
	protected String getTimeStr() {
		if (isSystemShopItem) {
			return Utilities.getTimeStrByMin(this.ownTime, true);
		} else {
			return super.getTimeStr();
		}

	}

	/**
	 * True when the combine result id equals this item's own id.
	 */
	public boolean isCombin_AtoA() {
		return combinItemID == id ? true : false;
	}

	/**
	 * Types 11, 12 and 13 set money1, money2 and money3; any other type is ignored.
	 */
	public void setMoney(byte type, int money) {
		switch (type) {
		case 11:
			this.money1 = money;
			break;
		case 12:
			this.money2 = money;
			break;
		case 13:
			this.money3 = money;
			break;
		}
	}

}
