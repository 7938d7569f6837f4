package com.hz.main;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

	public static Player myPlayer;
	
	public static String username;
	public static String password;
	public static String tempPassword;
	public static String tempChangeNameInfo;

	public static short shopID = 0;

	/**
	 * Special shops are tried first, so an id that also matches a later category is handled there
	 * and never reaches the checks below.
	 */
	public static void doBrowseShop(short shopId, final NPC npc) {
		if (doSpecialShop(shopId, npc)) {
			// already handled as a special shop
		} else if (Define.isSoldierShop(shopId)) {
			// The id is kept in shopID because later requests, such as doEnterCombinShop, read it
			// instead of taking a parameter.
			shopID = shopId;
			UIHandler.createMercenaryListUI(myPlayer, (byte) 0);
		} else if (Define.isComposeShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 0);
		} else if (Define.isIntegralShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 1);
		} else if (Define.isArenaShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 2);
		} else if (Define.isSkyArenaShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 3);
		} else if (Define.isPetShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 4);
		} else if (Define.isFurnaceShop(shopId)) {
			shopID = shopId;
			Furnace.doOpenFurnaceShop(shopId);
		} else if (Define.isEnchantShop(shopId) || Define.isEnchantCountryShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 5);
		} else if (Define.isAdvancedShop(shopId)) {
			shopID = shopId;
			UIHandler.createShopUI((byte) 6);
		} else if (Define.isGuessGameShop(shopId)) {
			shopID = shopId;
			GuessGame.doGetSimpleGameInfo(shopId);
		} else {
			// Ordinary item shops leave shopID unchanged, so it still holds the last categorized
			// shop.
			ShopItem.openItemShop(shopId);
		}
	}

	public static boolean doCancelBind() {
		boolean isSuccess = false;

		// An existing login connection is reused. A new one is opened only when none is open.
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		} else {
			Message msg = new Message(10011);
			msg.putByte((byte) 3);

			if (MsgHandler.waitForRequest(msg)) {
				Message message = MsgHandler.getReceiveMsg();
				if (message != null) {
					byte isTrue = message.getByte();
					String cue = "";
					// Only status 2 carries an extra text, which the form shows.
					if (isTrue == 2) {
						cue = message.getString();
					}

					msg = GameForm.waitForGameForm(GameForm.createCancelBind(isTrue, cue));
					if (msg != null) {
						if (MsgHandler.waitForRequest(MsgHandler.createCancelBind(msg.getString(), msg.getString()))) {
							message = MsgHandler.getReceiveMsg();
							byte type = message.getByte();
							if (type == 1) {
								UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
							} else if (type == 2) {
								UIHandler.alertMessage("Đã gửi yêu cầu, trong 30 phút hãy vào hòm thư để tiến hành bước tiếp theo.");
							}
							// Any reply to the second request counts as success. Types other than
							// 1 and 2 just show no message.
							isSuccess = true;
						}
					}
				}
			}
		}

		return isSuccess;
	}

	public static boolean doChangeJobCheck() {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		GameForm gameForm = GameForm.createInputForm(60, GameText.getText(15),
				"Hãy nhập ok xác nhận: ", "", 6, 0);
		gameForm.append(" Cảnh báo: \n"
						+ "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
						+ "2.Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
						+ " 3.Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.");

		Message msg = GameForm.waitForGameForm(gameForm);
		if (msg != null) {
			// The entry is trimmed and lower-cased, so " OK " also confirms.
			if (msg.getString().trim().toLowerCase().equals("ok")) {
				return true;
			}
		}
		return false;
	}

	public static boolean doChangePassword() {
		Message message = GameForm.waitForGameForm(GameForm.createChangePassword());
		if (message == null) {
			return false;
		}

		String account = message.getString();
		String oldPassword = message.getString();
		String newPassword = message.getString();

		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return false;
		}
		if (MsgHandler.waitForRequest(MsgHandler.createModifyPlayerName(account, oldPassword, "", newPassword))) {
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return false;
			}
			byte result = reply.getByte();
			if (result < 0) {
				UIHandler.errorMessage(reply.getString());
				if (result == -4) {
					// Result -4 carries a second string after the error text, and it is kept for a
					// later name change.
					tempChangeNameInfo = reply.getString();
				}
				return false;
			}
			// The flag sets or clears status bit 1048576 on the player.
			boolean over = reply.getBoolean();
			// If myPlayer is null, a reply the server accepted still returns false.
			if (myPlayer != null) {
				if (over) {
					myPlayer.setStatusBit(1048576);
				} else {
					myPlayer.clearStatusBit(1048576);
				}

				// Stored credentials change only when the changed account is the one logged in
				// here.
				if (username != null && username.equals(account)) {
					password = newPassword;
					tempPassword = newPassword;
					GameStore.saveSystem();
				}
				UIHandler.alertMessage("Thay đổi mật khẩu thành công!");
				return true;
			}
		}
		return false;
	}

	public static void doChestUseHighKey() {
		Player player = myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}

		// The chest UI is closed before the request so it does not show bag slots the reply is
		// about to change.
		UIHandler uiChest = UIHandler.getUIByType(4);
		if (uiChest != null) {
			uiChest.close();
		}
		Message request = new Message(12039);
		if (MsgHandler.waitForRequest(request)) {
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return;
			}
			byte result = reply.getByte();
			if (result < 0) {
				UIHandler.alertMessage(reply.getString());
			} else {
				short chestPos = reply.getShort();
				byte type = reply.getByte();
				// This int is read only to reach the key position.
				reply.getInt();
				short keyPos = reply.getShort();

				// The chest and key are removed locally to match what the server consumed before
				// the granted items are added.
				bag.removeBagItemByPos(chestPos, type);
				bag.removeBagItemByPos(keyPos, 1);

				String result1 = MsgHandler.processAddItemMsg(reply, 2);
				UIHandler.alertMessage(result1);

				uiChest = UIHandler.getUIByType(2);
				if (uiChest != null) {
					uiChest.notifyLayerAction(150);
				}
				UIHandler uiMakeGem = UIHandler.getUIByType(35);
				if (uiMakeGem != null) {
					UIHandler.updateDataToWorldItemListUI(uiMakeGem, player);
				}
			}
		}
	}

	public static final boolean doDelEquipAction(Player player, Item item) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (item == null) {
			return false;
		}

		if (item.isNotOperate()) {
			UIHandler.alertMessage("Vật phẩm tiệm bán không thể vứt bỏ ");
		} else {
			short pos = item.slotPos;
			if (PlayerBag.isValidEquipPos(pos)) {
				if (item.isPetType()) {
					UIHandler.alertMessage("Phóng sinh trân thú", "Trân thú xuất chiến không thể phóng sinh!");
				} else {
					UIHandler.alertMessage("Vứt trang bị", "Vật phẩm đã trang bị không thể vứt bỏ, hãy gỡ trang bị xuống!");
				}
				return false;
			}
			int sure = 10;
			if (item.isPetType()) {
				sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("Mi đồng ý phóng sinh %U không?", item.getNameInfo()), 3);
			} else {
				sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						Utilities.manageString("Mi đồng ý vứt bỏ %U không?", item.getNameInfo()), 3);
			}

			// A result of 20 is treated as a refusal. Any other result goes on to the discard.
			if (sure == 20) {
				return false;
			}

			byte type = 20;
			Message request = MsgHandler.createPlayerBagMessage(type, (byte) 4, item, (short) -1);
			if (type == 0) {
				MsgHandler.addSyncMessage(request);
			} else if (!MsgHandler.waitForRequest(request)) {
				return false;
			}

			// The item is removed from the bag only after the server request succeeds. Stats are
			// rechecked because the item could have affected HP or MP.
			player.bag.removeItem(pos);
			player.checkHPMP();

			return true;
		}
		return false;
	}

	public static Vector doEnterCombinShop() {
		Vector shopItems = null;
		if (!MsgHandler.waitForRequest(MsgHandler.createCombinShop(shopID))) {
			return shopItems;
		}
		Message message = MsgHandler.getReceiveMsg();
		if (message == null) {
			return shopItems;
		}
		byte kindsNum = message.getByte();
		// A zero count returns null after an alert. A negative byte count skips the loop and
		// returns an empty Vector.
		if (kindsNum != 0) {
			shopItems = new Vector();
			ShopItem shopItem;
			for (int i = 0; i < kindsNum; i++) {
				try {
					shopItem = new ShopItem();
					// Fields must be read in exactly this order. A missed or extra read shifts
					// every later field and every later item.
					Item.fromBytesAtts2(shopItem, message);
					shopItem.durability = shopItem.durMax;
					byte type = message.getByte();
					int money = message.getInt();
					shopItem.setMoney(type, money);
					shopItem.extraList = new Vector();
					byte num = message.getByte();
					for (int k = 0; k < num; k++) {
						Item extraItem = new Item();
						extraItem.name = message.getString();
						extraItem.grade = message.getByte();
						// The quantity arrives as an int but is narrowed to short, so values above
						// 32767 wrap.
						extraItem.quantity = (short) message.getInt();
						extraItem.id = message.getInt();
						shopItem.extraList.addElement(extraItem);
					}
					shopItem.combinItemID = message.getInt();
					// Enchant and advanced shops send extra fields per item, so the parse depends
					// on shopID matching the shop that answered.
					if (Define.isEnchantShop(shopID) || Define.isEnchantCountryShop(shopID)) {
						shopItem.enchantType = message.getByte();
						shopItem.enchantNeed = message.getInt();
					}
					shopItem.combintype = message.getByte();

					if (Define.isAdvancedShop(shopID)) {
						shopItem.isUpgradeItem = message.getBoolean();
						shopItem.power4 = message.getShort();
						shopItem.powerValue4 = message.getShort();
						shopItem.power5 = message.getShort();
						shopItem.powerValue5 = message.getShort();
						shopItem.power6 = message.getShort();
						shopItem.powerValue6 = message.getShort();
						shopItem.power7 = message.getShort();
						shopItem.powerValue7 = message.getShort();
					}
					shopItems.addElement(shopItem);
				} catch (Exception e) {
					// malformed data: keep what was read so far
					return shopItems;
				}
			}
		}else {
			UIHandler.alertMessage("Dữ liệu tiệm hợp thành lỗi!");
		}
		return shopItems;
	}

	public static boolean doEquipAction(Player player, Item item) {
		return doEquipAction(player, item, -1, null, null);
	}

	public static boolean doEquipAction(Player player, Item item, int myPetTroopIndex){
		return doEquipAction(player, item, myPetTroopIndex, null, null);
	}
	public static boolean doEquipAction(final Player player, final Item item, int myPetTroopIndex,
			final MyPet cacheMyPet, final UIHandler optUI) {

		if (player == null) {
			return false;
		}
		if (player.bag == null) {
			return false;
		}
		if (item == null) {
			return false;
		}
		StringBuffer info = new StringBuffer();
		if (!Item.isValidEquipRequire(player, item, info)) {
			UIHandler.alertMessage(info.toString());
			return false;
		}
		boolean myPetProcess = false;
		byte errorCode = 0;
		if (item.isPetType()) {
			errorCode = 2;
		} else if (item.getItemSetID() != 0 || item.isNeedWaitForSkill()) {
			errorCode = 9;
		} else {
			if (item.isTimeItem() || item.isVipItem()) {
				errorCode = 20;
			}
		}
		Message request = MsgHandler.createPlayerBagMessage(errorCode, (byte) 1, item, (byte) myPetTroopIndex);
		byte subErrorCode;
		// Code 0 sends the equip request without waiting for a reply. Any other code waits, and
		// the reply's first byte decides which extra data follows.
		if (errorCode == 0) {
			MsgHandler.addSyncMessage(request);
			subErrorCode = errorCode;
		} else {
			if (!MsgHandler.waitForRequest(request)) {
				return false;
			}
			Message reply = MsgHandler.getReceiveMsg();
			if (reply == null) {
				return false;
			}
			subErrorCode = reply.getByte();
			switch (subErrorCode) {
			// Set items and items tied to skills return set data followed by skill data, read in
			// that order.
			case 9:
				player.fromItemSetData(reply);
				player.fromSkillData(reply);
				break;
			case 2:
				// The previous pet item in bag slot 1 gets the current pet's level before the pet
				// is replaced.
				MyPet myPet = (MyPet) player.getPet();
				Item myPetItem = player.bag.getItem(1);
				if (myPet != null && myPetItem != null) {
					myPetItem.reqLv = myPet.getLevel();
				}
				// When a cached pet is given, it is refilled in place so the UI holding it sees
				// the new data.
				if (cacheMyPet != null) {
					MyPet.fromBytesDetail(reply, cacheMyPet);
					myPet = cacheMyPet;
				} else {
					myPet = MyPet.fromBytesMyPlayer(reply, player);
				}
				if (myPet != null) {
					myPet.refreshWorldSprite();
				}
				player.setPet(myPet);
				myPetProcess = true;
				break;
			}
		}

		int realPos;
		// The local bag is changed only after the server step has gone through. A failure here
		// still leaves the server request already sent.
		if (myPetTroopIndex != -1) {
			realPos = player.bag.equipItem(item.slotPos, new byte[] { (byte) myPetTroopIndex });
		} else {
			realPos = player.bag.equipItem(item.slotPos);
		}
		if (realPos < 0) {
			String content = "Không thể trang bị vật phẩm này!";
			if (item.type == 24) {
				content += "\n(Hãy trang bị 1 vũ khí đơn thủ, rồi trang bị tay phụ)";
			}
			UIHandler.alertMessage(GameText.getText(15), content, true);
			return false;
		}

		// After a pet swap the icon refresh is skipped.
		if (subErrorCode != 2) {
			player.updateAndRefreshIcon();
		}

		if (optUI != null && myPetProcess) {
			Object obj = optUI.getObj();
			if (obj != null && obj instanceof MyPet) {
				if (cacheMyPet.petItem != null) {
					// Slot 1 matches the slot read as the pet item above.
					cacheMyPet.petItem.slotPos = 1;
					optUI.setObj(cacheMyPet);
				}
			}
		}

		player.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateWorldIconPoint();
		updateMyMoveSpeed();
		return true;
	}

	public static void doErrorJumpShop(Message message, int errorCode) {
		if (message != null) {
			String errorStr = message.getString();
			if (errorCode == -100) {
				// For -100 a shop id follows the text. On confirm all UIs close before the shop
				// opens.
				short shopId = message.getShort();
				int sure = UIHandler.waitForTwiceSureUI("System",
						Utilities.manageString("%U có vào tiệm mua không?", errorStr + "\n"), 3);
				if (sure == 10) {
					UIHandler.closeAllUI();
					GameWorld.doBrowseShop(shopId, null);
				}
			} else if (errorCode == -48) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doChestUseHighKey();
				}
			} else if (errorCode == -47) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doChestUseHighKey();
				}
			} else if (errorCode == -49) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), errorStr, 
						3) == 10) {
					GameWorld.doIdentifyUseHighKey(message.getShort());
				}
			} else {
				// Unknown codes only show the text and read nothing more.
				UIHandler.alertMessage(GameText.getText(14), errorStr, true);
			}
		}
	}

	public static boolean doFindPassword() {
		if (!MsgHandler.isOpenLoginConn() && !MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return false;
		}

		Message msg = new Message(10011);
		msg.putByte((byte) 2);

		if (MsgHandler.waitForRequest(msg)) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				byte isTrue = message.getByte();
				String content = "";
				// As with binding, only status 2 carries an extra text for the form.
				if (isTrue == 2) {
					content = message.getString();
				}

				msg = GameForm.waitForGameForm(GameForm.createFindPassword(isTrue, content));

				if (msg != null) {
					if (MsgHandler.waitForRequest(MsgHandler.createFindPassword(msg.getString()))) {
						byte type = MsgHandler.getReceiveMsg().getByte();
						if (type == 1) {
							UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
						} else if (type == 2) {
							UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
						}
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}
		return false;
	}
}
