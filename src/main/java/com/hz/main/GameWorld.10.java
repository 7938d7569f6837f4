package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

/**
 * Static item, storage and gem actions for the local player. Most of them wait for the server's
 * reply before changing the local bag, so a failed request leaves the bag as it was.
 */
public class GameWorld {

	public static Player				myPlayer	= null;

	public static boolean doUnEquipAction(final Player player, final Item equipItem, final MyPet pet, final UIHandler fromUI) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		if (equipItem == null)
			return false;
		if (equipItem.isNotOperate())
			return false;

		byte op = 0;
		boolean isRefreshSkillUI = false;
		short bagPos = 0;
		// 3: pet item, 17: item tied to skills; both need a server reply
		if (equipItem.isPetType()) {
			op = 3;
		} else if (equipItem.isNeedWaitForSkill()) {
			op = 17;
		}
		// With op 0 the message is only queued and nothing waits for it, so msgActId stays 0 and
		// the icon refresh below runs.
		final Message waitMsg = MsgHandler.createPlayerBagMessage((byte) op, (byte) 2, equipItem, (short) -1);
		byte msgActId;
		if (op == 0) {
			MsgHandler.addSyncMessage(waitMsg);
			msgActId = op;
		} else {
			if (MsgHandler.waitForRequest(waitMsg) == false)
				return false;
			final Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;
			msgActId = msg.getByte();
			// The action taken depends on the reply's own first byte, not on op.
			switch (msgActId) {
			case 3:
				bagPos = msg.getShort();
				player.setPet(null);
				isRefreshSkillUI = true;
				if (pet != null) {
					equipItem.reqLv = pet.getLevel();
				}
				break;
			case 17:
				player.fromSkillData(msg);
				break;
			default:
				break;
			}

		}
		// The local unequip runs only after the request was sent or answered, so an alert here
		// means the server was already told.
		if (player.bag.unequipItem(equipItem) < 0) {
			UIHandler.alertMessage(GameText.getText(14), "Không thể gỡ trang bị này, hãy kiểm tra túi đồ có chỗ trống không!", true);
			return false;
		}
		// A pet item (reply 3) skips the icon refresh.
		if (msgActId != 3) {
			player.updateAndRefreshIcon();
		}
		// Only after reply 3, and only when the UI shows a MyPet, does the pet's item take the bag
		// position from the reply.
		if (fromUI != null && isRefreshSkillUI) {
			final Object obj = fromUI.getObj();
			if (obj != null && obj instanceof MyPet) {
				pet.petItem.slotPos = bagPos;
				fromUI.setObj(pet);
			}
		}
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateWorldIconPoint();
		updateMyMoveSpeed();
		return true;
	}

	public static final boolean doVIPSellEquipAction(final Player player, final Item sellItem) {
		return doVIPSellEquipAction(player, sellItem, sellItem.quantity);
	}

	public static final boolean doVIPSellEquipAction(final Player player, final Item sellItem, final short count) {
		// The safe lock is checked before any other test, so even an invalid item prompts for it.
		if (SafeLock.doSafeLockVerify() == false)
			return false;
		final PlayerBag bag = player.bag;
		if (bag == null || sellItem == null)
			return false;
		if (sellItem.isNotOperate()) {
			UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
			return false;
		}
		if (PlayerBag.isValidEquipPos(sellItem.slotPos)) {
			UIHandler.alertMessage("Bán trang bị", "Vật phẩm đã trang bị không thể bán, hãy gỡ xuống!");
			return false;
		}
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Bạn đồng ý bán %U không?", sellItem.getNameInfo()), 3);
		// A dialog result of 20 ends the sale with no request sent.
		if (sure == 20)
			return false;
		if (MsgHandler.waitForRequest(MsgHandler.createItemShopSell((short) 3, sellItem.id, sellItem.slotPos, (byte) count)) == false)
			return false;
		// The item leaves the local bag only after the server accepted the sale. For price 50 and
		// count 3 the alert shows 150.
		bag.removeBagItemByPos(sellItem.slotPos, count);
		UIHandler.alertMessage("Bán thành công" + sellItem.getNameInfo() + GameText.getText(64) + count + Utilities.manageString("\nNhận %U Đồng", (sellItem.price * count) + ""));
		player.checkHPMP();
		return true;

	}

	public static boolean doVIPStorageListAction(final Player player) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		// The storage is cleared first, so a failed request leaves it empty.
		player.bag.clearVipStorageItem();
		if (MsgHandler.waitForRequest(MsgHandler.createVIPStorageListMsg()) == false)
			return false;
		final Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		final byte num = msg.getByte();
		// Items are loaded when the server returned any, or when the player is VIP even with none.
		// Otherwise the player is offered VIP.
		if (num != 0 || isVip(player)) {
			final Vector list = new Vector();
			for (int i = 0; i < num; ++i) {
				final Item item = Item.fromBytes(msg);
				list.addElement(item);
			}

			player.bag.initBagItem(list);
			return true;
		}
		String quest = "Bạn không phải %U, không thể mở kho %U. Có mở đặc quyền %U không?";
		if (player.getVipLevel() > 0 && isVipOverDue(player))
			quest = "Đặc quyền %U của bạn đã quá hạn, duy trì xong có thể tiếp tục hưởng quyền %U! Có duy trì %U không?";
		quest = Utilities.manageString(quest, new String[] { "VIP", "VIP", "VIP" });
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), quest, 3);
		if (sure == 20)
			return false;
		UIHandler.closeAllUI();
		final Item specItem = player.bag.getItem(17);
		if (specItem != null) {
			ListPlayer.doOpenVIP(specItem, null);
		}
		// This path always returns false, even after the VIP dialog opens, since no storage list
		// was loaded.
		return false;
	}

	public static boolean doVIPStorageOpeAction(final Player player, final Item item, final int type) {
		if (player == null)
			return false;
		if (player.bag == null)
			return false;
		if (item == null)
			return false;
		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		// 0: take out of the VIP storage, 1: put into it
		switch (type) {
		case 0:
		case 1:
			if (MsgHandler.waitForRequest(MsgHandler.createVIPStorageOperateMsg(type, item.slotPos)) == false)
				return false;
			final Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;

			switch (type) {
			case 0:
				player.bag.getItemByVIPStorage(item);
				break;
			case 1:
				player.bag.putItemByVIPStorage(item);
				break;
			default:
				break;
			}
			return true;

		default:
			break;
		}
		return false;
	}

	public static void doVesionCheck() {
		// An already open login connection is reused. The reply is not examined here.
		if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
			final Message msg = MsgHandler.createCheckEditionMsg((byte) 1);
			MsgHandler.waitForRequest(msg);
		} else {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		}
	}

	public static String doViewMyPlayerBuffInfo() {
		if (GameWorld.myPlayer == null)
			return "";
		if (GameWorld.myPlayer.isPower() == false && GameWorld.myPlayer.isHasCountrypower() == false)
			return "";
		String desc = "";
		if (GameWorld.myPlayer.isHasCountrypower() == true) {
			desc += "/c00FF00Quốc gia chúc phúc (+5% mọi thuộc tính cơ bản)/p\n";
		}
		if (GameWorld.myPlayer.isPower()) {
			final short pw = GameWorld.myPlayer.power;
			final short val = GameWorld.myPlayer.powerValue;
			desc += Define.getPowerDesc(pw, val);
			if (Tool.isNullText(desc))
				return "";
			// The colour wraps the whole text, including the country line. It is green for a
			// positive value and red for zero or below.
			desc = PowerString.makeColorString(desc, val > 0 ? 0x00FF00 : 0xFF0000);

		}
		return desc;
	}

	public static void doWorldAttachChangeGemMenu(final Item item, final UIHandler fromUI) {
		if (item == null)
			return;
		if (SafeLock.doSafeLockVerify() == false)
			return;

		final Player player = GameWorld.myPlayer;
		if (player == null)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;

		final Vector attachableItem = bag.getCanChangeAttachGemItemList(item);
		if (attachableItem == null || attachableItem.size() <= 0) {
			UIHandler.alertMessage("Trong túi không có bảo thạch có thể thay!");
			return;
		}
		// A null entry goes first, so the gems start at index 1 in both the name array and the
		// list.
		attachableItem.insertElementAt(null, 0);
		final String[] itemName = getItemNameInfo(attachableItem, false);
		UIHandler menu = UIHandler.createAreaMessageWin(
				item.getRewardDesc() + "\n"
						+ Utilities.manageString("Khảm bảo thạch: %U\n", item.attachDone + "")
						+ PowerString.makeColorString(Utilities.manageString("Thuộc tính bảo thạch: %U\n",
								Define.getPowerDesc(item.attachPower, item.attachValue)), 0x00FF00)
						+ Utilities.manageString("Hãy chọn bảo thạch mới để thay, thay cần tiêu hao /cffff00%U/p bảo thạch.\n", item.attachDone * 2 + ""),
				itemName,
				attachableItem,
				UIAction.getUIActionInstance(),
				(byte) 50,
				fromUI);
		if (menu == null)
			return;
		menu.setObj(item);
	}

	public static void doWorldAttachChangeGemSelect(Item gemItem, final Item equipItem, final UIHandler fromUI) {
		if (gemItem == null || fromUI == null)
			return;
		final Player player = GameWorld.myPlayer;
		if (player == null)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;

		// First request: the server answers with the cost slots and counts for this gem change.
		Message msg = new Message(11507);
		msg.putShort(equipItem.slotPos);
		msg.putInt(equipItem.id);

		msg.putShort(gemItem.slotPos);

		if (MsgHandler.waitForRequest(msg) == false)
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return;
		final byte num = msg.getByte();
		final StringBuffer menuDesc = new StringBuffer();

		menuDesc.append(equipItem.getRewardDesc() + "\n");

		final String powerDesc = Define.getPowerDesc(equipItem.attachPower, equipItem.attachValue);
		// The new value is attachDone times the gem's value, e.g. 3 × 20 = 60.
		final String nextPowerDesc = Define.getPowerDesc(gemItem.power1, (short) (equipItem.attachDone * gemItem.powerValue1));

		menuDesc.append(powerDesc + " -> " + PowerString.makeColorString(nextPowerDesc, 0x00FF00) + "\n");

		menuDesc.append(GameText.getText(213) + ": ");

		String item1 = "";
		int item1Id = 0;
		int item1Num = 0;

		String item2 = "";
		int item2Num = 0;

		final byte itemNums[] = new byte[num];
		final short itemSlots[] = new short[num];

		// the cost items are grouped as the first item kind and one other kind
		for (int i = 0; i < num; ++i) {
			short slotPos = msg.getShort();
			byte count = msg.getByte();
			final Item costItem = bag.getItem(slotPos);

			itemSlots[i] = slotPos;
			itemNums[i] = (byte) count;

			// A slot the bag does not hold is still sent back in the commit, but it is left out of
			// the cost text.
			if (costItem != null) {
				if (i == 0) {
					item1Id = costItem.id;
					item1 = costItem.name;
					item1Num += count;
				} else if (item1Id == costItem.id) {
					item1Num += count;
				} else {
					item2 = costItem.name;
					item2Num += count;
				}
			}
		}
		if (Tool.isNullText(item1) == false && item1Num > 0)
			menuDesc.append(item1 + "x" + item1Num + "\n");
		if (Tool.isNullText(item2) == false && item2Num > 0)
			menuDesc.append(item2 + "x" + item2Num + "\n");
		menuDesc.append("Đồng ý thay bảo thạch mới?");
		final int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), menuDesc.toString(), 6);

		// Only a result of 10 goes on to commit.
		if (sure != 10)
			return;

		// Second request: commits using exactly the slots and counts from the first reply.
		msg = new Message(11508);
		msg.putShort(equipItem.slotPos);
		msg.putInt(equipItem.id);
		msg.putByte(num);
		for (int i = 0; i < num; ++i) {
			msg.putShort(itemSlots[i]);
			msg.putByte(itemNums[i]);
		}
		msg.putBoolean(true);
		if (MsgHandler.waitForRequest(msg) == false)
			return;
		msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return;
		byte ret = msg.getByte();
		// A negative result shows the server's text and removes nothing.
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
			return;
		}
		for (int i = 0; i < num; ++i) {
			bag.removeBagItemByPos(itemSlots[i], itemNums[i]);
		}
		// The equipment is rebuilt from the reply before it is stored back in the bag.
		Item.fromBytes(equipItem, msg);

		bag.setItem(equipItem);

		player.updateIcon();
		player.refreshWorldSprite();
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateDataToEquipPopUI(UIHandler.getUIByType(4), GameWorld.myPlayer, equipItem, false);
		UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);

		final String info = Utilities.manageString("Thay bảo thạch thành công\n%U", equipItem.getNameInfo() + "\n" + PowerString.makeColorString(equipItem.getAttackPowerDesc(true), 0x00FF00));
		UIHandler.alertMessage(info);
		fromUI.close();

	}

	public static boolean doWorldAttachItemAction(final Player player, final Item item, final Item itemGem, final StringBuffer result) {
		if (player == null)
			return false;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		if (item == null || itemGem == null)
			return false;
		if (item.isCanAttach() == false)
			return false;
		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}
		boolean ret = false;
		final short equipSlot = item.slotPos;
		if (MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 6, (byte) 6, item, itemGem.slotPos)) == false)
			return false;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		// Only reply 6 is parsed. Any other reply leaves ret false, so the failure text is used.
		byte op = msg.getByte();
		switch (op) {
		case 6: {
			ret = msg.getBoolean();
			// A failed attach marks the item as broken.
			item.setAttackBroken(ret ? false : true);
			item.attachDone = msg.getByte();
			item.attachPower = Tool.byte2short(msg.getByte());
			item.attachValue = msg.getShort();

			byte gemCount = msg.getByte();
			if (gemCount != 0) {
				final short slotPos = msg.getShort();
				// gem id, not needed here
				msg.getInt();

				// The gems are removed from the slot the server names, which may differ from
				// itemGem's slot.
				bag.removeBagItemByPos(slotPos, gemCount);
			}
			break;
		}
		default:
			break;
		}

		// The return value is true whether or not the gem took. Success or failure is reported
		// through result.
		if (ret) {
			int nameColor = Define.getGradeColor(2);
			// Above 6 attaches use grade 3, 4 to 6 use grade 4, and 3 or fewer use grade 2. For
			// example, 5 gives grade 4.
			if (item.attachDone > 3 * 2)
				nameColor = Define.getGradeColor(3);
			else if (item.attachDone > 3) {
				nameColor = Define.getGradeColor(4);
			}
			if (result != null)
				result.append("Mi đã khảm nạm thành công" + PowerString.makeColorString(Utilities.manageString("viên bảo thạch thứ %U ", item.attachDone + ""), nameColor) + "!");
		} else {
			if (result != null)
				result.append(PowerString.makeColorString("Khảm thất bại, thuộc tính khảm nạm" + "bảo lưu, lần áu khảm nạp sẽ bắt đầu lại!", 0xFF0000));
		}
		final int oldIcon1 = player.getIcon1();
		final int oldIcon2 = player.getIcon2();
		final int oldIcon3 = player.getIcon3();
		player.updateIcon();
		// The world sprite is rebuilt only when one of the three icons changed.
		if (player.getIcon1() != oldIcon1 || player.getIcon2() != oldIcon2 || player.getIcon3() != oldIcon3) {
			player.refreshWorldSprite();
		}
		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}

	public static void doWorldAttachItemMenu(final Player player, final Item item, final UIHandler fromUI) {
		if (SafeLock.doSafeLockVerify() == false)
			return;
		final PlayerBag bag = player.bag;
		if (bag == null)
			return;
		final UIHandler menu = UIHandler.createAreaMessageWin(null, null, bag.getAttachGemItemList(item), UIAction.getUIActionInstance(), (byte) 1, fromUI);
		if (menu != null)
			menu.setObj(item);
		UIHandler.updateAttachMessageUI(menu, player, null, true);
		return;
	}

}
