package com.hz.main;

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
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld {
	public static Player myPlayer;

	/**
	 * Runs one identify request for the item and shows the result. It returns true only after a
	 * reply has been parsed and the UI refreshed. Every failed check, refused request or missing
	 * reply returns false without touching the UI.
	 */
	public static boolean doWorldIdentifyItemAction(UIHandler parentWin, Player player, Item item, UIHandler messageWin,
			boolean isAuto) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (!item.isIdentifyItem())
			return false;

		if (item.isEquited()) {
			UIHandler.alertMessage("Giải trừ trang bị mới có thể giám định!");
			return false;
		}

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		// Starts as the item's own slot. It is replaced by the slot sent in the reply when a lock
		// item was used.
		short msgIdentifySlotPos = item.slotPos;
		boolean isUseLeijia = false;

		if (parentWin != null) {
			// Without a parent window this stays false, so the non-upgrade reply layout is always
			// expected.
			isUseLeijia = parentWin.isStatusFlag(524288);
		}

		Message sendMsg = null;

		if (isAuto) {
			sendMsg = new Message(12040);
		} else {
			sendMsg = MsgHandler.createPlayerBagMessage((byte) 5, (byte) 5, item, (short) -1, isUseLeijia);
		}

		if (sendMsg == null)
			return false;

		if (!MsgHandler.waitForRequest(sendMsg))
			return false;

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null)
			return false;

		// An auto reply starts with a status byte that must be read before the type byte. A
		// negative status shows the server text and stops.
		if (isAuto) {
			byte state = receiveMsg.getByte();

			if (state < 0) {
				UIHandler.alertMessage(receiveMsg.getString());
				return false;
			}

		}

		// Any type other than 5 leaves lockItem null, lockPower 0 and the text empty, but the UI
		// below is still updated.
		byte type = receiveMsg.getByte();
		byte lockPower = 0;
		String result = "";
		String bagInfo = "";
		Item lockItem = null;

		switch (type) {
		case 5:
			byte whichPower = receiveMsg.getByte();
			byte useLockIdx = receiveMsg.getByte();

			// A non-zero useLockIdx means the reply carries a slot and an int. The int is read
			// only to keep the stream aligned. The bag entry at that slot is then removed, with
			// useLockIdx passed along.
			if (useLockIdx != 0) {
				msgIdentifySlotPos = receiveMsg.getShort();
				receiveMsg.getInt();

				bag.removeBagItemByPos(msgIdentifySlotPos, useLockIdx);
			}

			// Counts are read after the removal above, so the text shows what is left.
			int identifyNum = bag.getIdentifyScrollNum();
			int identifyNum2 = bag.getHighIdentifyScrollNum();
			int leijiaNum = bag.getUpgradeIdentifyScrollNum();

			if (isUseLeijia) {
				bagInfo = Utilities.manageString("Cuộn Giáng Định còn /cFFFF00%U/p\n", (new StringBuilder(
						String.valueOf(leijiaNum))).toString());
			} else {
				bagInfo = Utilities.manageString("Còn Cuộn Thường /cFFFF00%U/p\nCòn Cuộn Cao Cấp /cFFFF00%U/p\n",
						new String[] { (new StringBuilder(String.valueOf(identifyNum))).toString(),
								(new StringBuilder(String.valueOf(identifyNum2))).toString() });
			}

			lockPower = whichPower;

			if (whichPower == 1) {
				lockItem = Item.fromBytes(receiveMsg);

				result = Utilities.manageString(
						"%U/cFF0000 đồng ý thay đổi thuộc tính không?/p(Tiếp tục giám định không thay thế thuộc tính ban đầu)",
						String.valueOf(lockItem.getNameInfo(false)) + "\n" + lockItem.getDesc(player));

				// Reads must follow the reply's field order: lockItem's block comes before item's.
				if (!isUseLeijia) {
					if (receiveMsg.getBoolean()) {
						Item.fromIdentify1PowerBytes(lockItem, receiveMsg);
						Item.fromIdentify1PowerBytes(item, receiveMsg);
					}
				} else {
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);
					}

					if (receiveMsg.getBoolean()) {
						Item.fromIdentifyUpgradePowerBytes(item, receiveMsg);
					}
				}
			} else if (whichPower == 2) {

				// This short and int are skipped to reach the power data.
				receiveMsg.getShort();
				receiveMsg.getInt();
				// The clone holds the pre-identify values, so the comparison below has two sides.
				lockItem = item.clone();

				int equipCompareDescIdx = 1;

				if (!isUseLeijia) {
					Item.fromIdentify2PowerBytes1(lockItem, receiveMsg, receiveMsg.getBoolean());
					item.setVarItemDataTo(lockItem);

					if (receiveMsg.getBoolean()) {
						Item.fromIdentify2PowerBytes2(item, receiveMsg);
						// Copying these two fields makes them match on both sides of the
						// comparison.
						lockItem.powerValue3 = item.powerValue3;
						lockItem.powerValue3add = item.powerValue3add;
					}

					equipCompareDescIdx = 1;
				} else {

					item.setVarItemDataTo(lockItem);
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);
					}

					equipCompareDescIdx = 3;
					if (receiveMsg.getBoolean()) {
						Item.newFromIdentify2PowerBytes2(item, receiveMsg);
					}
				}

				result = (new StringBuilder(String.valueOf(PowerString.makeColorString("Kết quả giám định",
						65280)))).append("\n").toString();
				result = (new StringBuilder(String.valueOf(result))).append(
						Item.getEquipCompareDesc(lockItem, item, (byte) equipCompareDescIdx)).toString();

				// Runs only after the comparison text is built, so the text still reflects both
				// versions.
				lockItem.setItemPowerDataTo(item);
			} else {
				receiveMsg.getShort();
				receiveMsg.getInt();
				lockItem = item.clone();
				int equipCompareDescIdx = 1;

				if (!isUseLeijia) {
					boolean lockSure = receiveMsg.getBoolean();
					Item.fromIdentify3PowerBytes1(lockItem, receiveMsg, lockSure);
					item.setVarItemDataTo(lockItem);
					if (lockSure) {
						Item.fromIdentify3PowerBytes2(item, receiveMsg);
						lockItem.powerValue3 = item.powerValue3;
						lockItem.powerValue3add = item.powerValue3add;
					}
				} else {
					equipCompareDescIdx = 3;
					item.setVarItemDataTo(lockItem);
					if (receiveMsg.getBoolean()) {
						Item.oldFromIdentifyUpgradePowerBytes(item, receiveMsg);
					}

					// In this layout lockItem's block is always present and comes after item's
					// optional block.
					Item.newFromIdentifyUpgradePowerBytes(lockItem, receiveMsg);

				}

				result = Utilities.manageString(
						"%U/cFF0000 đồng ý thay đổi thuộc tính không?/p(Tiếp tục giám định không thay thế thuộc tính ban đầu)",
						Item.getEquipCompareDesc(lockItem, item, (byte) equipCompareDescIdx));
			}

			break;
		}

		UIHandler.updateWorldPlayerInfoUI();
		if (parentWin != null) {
			parentWin.notifyLayerAction(50);
		}

		UIHandler.updateIdentifyMessageUI(parentWin, item, player, messageWin, lockItem, lockPower, bagInfo
				+ result);

		return true;
	}

	/**
	 * Applies the same checks as the identify action but sends nothing. It opens a choice window,
	 * and the extra option appears only for upgrade items.
	 */
	public static boolean doWorldIdentifyItemSelect(UIHandler parentWin, Player player, Item selectItem) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		if (player.bag == null) {
			return false;
		}

		if (selectItem == null) {
			return false;
		}

		if (!selectItem.isIdentifyItem()) {
			return false;
		}

		if (selectItem.isEquited()) {
			UIHandler.alertMessage("Giải trừ trang bị mới có thể giám định!");
			return false;
		}

		if (selectItem.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		UIHandler messageWin = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(),
				(byte) 72, parentWin);

		UIObject uio = UIObject.getUIObj(messageWin);
		uio.setItem(selectItem);
		uio.setPlayer(player);

		Vector buf = new Vector();
		buf.addElement(GameText.getText(4));
		buf.addElement("Giám định truyền thống");

		if (selectItem.isUpgradeItem) {
			buf.addElement("Giám định tiến bậc");
		}

		UIHandler.updateAreaMessageWindowInfo(messageWin, selectItem.getDesc(player),
				Tool.getStringArrayByVector(buf), selectItem);

		return true;
	}

	public static boolean doWorldItemBind(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify())
			return false;

		if (player == null)
			return false;

		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		String desc = Utilities.manageString("Có khóa vật phẩm %U không？", item.getNameInfo());

		// Snapshot taken before the confirm dialog so the item can be restored if the player backs
		// out.
		Item backup = item.clone();
		item.setItemDataTo(backup);
		item.setItemPowerDataTo(backup);

		// The star menu text replaces the default prompt only when both ascensionStar and star are
		// positive.
		if (item.ascensionStar > 0 && item.star > 0) {
			if (item.isBinded()) {
				desc = doItemStarMenu(null, item, (byte) 3, false, true);
			} else {
				desc = doItemStarMenu(null, item, (byte) 3, false, false);
			}
		}

		byte r = UIHandler.waitForTwiceSureUI(GameText.getText(15), desc, 3);

		// On this answer the snapshot is written back and the item is put again at its slot. No
		// request is sent.
		if (r == 20) {
			if (backup != null) {
				backup.setItemDataTo(item);
				backup.setItemPowerDataTo(item);
				if (item != null) {
					bag.setItem(item, item.slotPos);
				}
			}

			return false;
		}

		short slotPos = item.slotPos;
		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerBagMessage((byte) 7, (byte) 7, item, (short) -1))) {
			return false;
		}

		// Marked bound only after the request succeeded. The list below shows only powers whose id
		// is positive.
		item.setBinded();
		StringBuffer buf = new StringBuffer();

		buf.append(Utilities.manageString("%U đã khóa thành công!\nNhận được thuộc tính khóa: \n", item.getNameInfo()));
		if (item.bindPower1 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define.getPowerDesc(
					item.bindPower1, item.bindPowerValue1), 65280))).append("\n")).toString());
		}

		if (item.bindPower2 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define.getPowerDesc(
					item.bindPower2, item.bindPowerValue2), 65280))).append("\n")).toString());
		}

		if (item.power4 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power4, item.powerValue4), 65280))).append("\n")).toString());
		}

		if (item.power5 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power5, item.powerValue5), 65280))).append("\n")).toString());
		}

		if (item.power6 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power6, item.powerValue6), 65280))).append("\n")).toString());
		}

		if (item.power7 > 0) {
			buf.append((new StringBuilder(String.valueOf(PowerString.makeColorString(Define
					.getPowerDesc(item.power7, item.powerValue7), 65280))).append("\n")).toString());
		}

		UIHandler.alertMessage(GameText.getText(15), buf.toString(), 6, (byte) -1, true);

		return true;
	}

	public static void doWorldTouristFiveLevel() {
		// Only in stage 20 can a level 5 tourist be sent to doModifyTourist instead of the info
		// UI.
		if (GameCanvas.gStage == 20) {
			Player player = myPlayer;

			if (player != null) {
				if (player.isTourist() && player.getLevel() == 5) {
					doModifyTourist(true, false);
					return;
				}
			}
		}

		UIHandler.createWorldPlayerInfoUI(myPlayer, -1);
	}

	public static boolean doWorldUseItemAction(Player player, Item item, boolean isActionAuto) {
		return doWorldUseItemAction(player, item, isActionAuto, null, null);
	}

	/**
	 * Passes 1 and false as the defaults for the full overload.
	 */
	public static boolean doWorldUseItemAction(Player player, Item item, boolean isActionAuto, Item em,
			MyPet selectPet) {
		return doWorldUseItemAction(player, item, isActionAuto, em, selectPet, 1, false);
	}

}
