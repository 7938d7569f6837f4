package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

	public static short CP_ID = 0;
	public static Player myPlayer = null;

	public static String quitUrl;


	public static void doPetAddSkill(Player player, MyPet pet, Message msg,
			PlayerBag bag, Item pillItem, Item selItem, Item appItem) {
		if (player == null || msg == null || pet == null || bag == null
				|| pillItem == null || selItem == null) {
			return;
		}
		Vector lastSkill = new Vector();
		Vector addSkill = new Vector();
		StringBuffer buf = new StringBuffer();
		buf.append(Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
				bag.getItemNumByID(pillItem.id) + "") + "\n");
		// Stays true only when every old-skill index in the reply is -1 or the list is empty; then
		// the new skills are added at once with no confirmation step.
		boolean flag = true;
		// Fields are read in reply order: old-skill count and short indices first, then new-skill
		// count and skill records. Reordering these reads misparses the rest.
		byte lastSkillNum = msg.getByte();
		for (int i = 0; i < lastSkillNum; i++) {
			short index = msg.getShort();
			if (index != -1) {
				flag = false;
			}
			// Indices the pet does not know are dropped, so lastSkill can be shorter than
			// lastSkillNum.
			Skill s = pet.getSkillByID(index);
			if (s != null) {
				lastSkill.addElement(pet.getSkillByID(index));
			}
		}
		byte addSkillNum = msg.getByte();
		for (int i = 0; i < addSkillNum; i++) {
			Skill s = Skill.fromBytes(msg);
			addSkill.addElement(s);
		}
		if (flag) {
			StringBuffer bufMsg = new StringBuffer();
			for (int i = 0; i < addSkill.size(); i++) {
				Skill s = (Skill) addSkill.elementAt(i);
				if (s != null) {
					bufMsg.append(s.getName() + "\n");
					pet.skillList.addElement(s);
				}
			}
			doPetAddSkillMenu2(bufMsg.toString(), pet, appItem);
		} else {
			buf.append(getPetAddSkillInfo(lastSkill, addSkill, flag));
			doPetAddSkillMenu(selItem, buf.toString(), player, pet, lastSkill, addSkill,
					appItem);
		}
	}

	public static void doPetAddSkillMenu(Item selItem, String msg,
			Player player, Player pet, Vector lastSkill, Vector addSkill,
			Item appItem) {
		if (player == null || pet == null || appItem == null || player.bag == null) {
			return;
		}
		Vector orderInfo = new Vector();
		PlayerBag bag = player.bag;
		bag.getPetItemAddSkillList();
		int num = bag.getItemNumByID(40020);
		orderInfo.addElement(GameText.getText(4));
		if (num > 0) {
			// This text and "Đồng ý đổi " are compared verbatim by doSelectPetAddSkillMenu and
			// doSelectPetAddSkillMenu2.
			orderInfo.addElement("Tiếp tục dùng đá tiềm năng ");
		}
		orderInfo.addElement("Đồng ý đổi ");
		UIHandler.closeUIByType(35, 1);
		UIHandler.closeUIByType(35, 4);
		UIHandler ui = UIHandler.getUIByType(15, 45);
		String fullInfo = msg + "\n/cff0000Đồng ý thay đổi kĩ năng không?/p\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
		// An open window of this type is updated in place. Both branches pass the same parameter
		// order: selItem, pet, lastSkill, addSkill, appItem.
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, fullInfo, Tool
					.getStringArrayByVector(orderInfo), new Object[] { selItem, pet,
					lastSkill, addSkill, appItem });
		} else {
			String[] order = Tool.getStringArrayByVector(orderInfo);
			UIAction action = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(fullInfo, order, new Object[] {
					selItem, pet, lastSkill, addSkill, appItem }, action,
					(byte) 45,
					null);
		}
	}

	public static void doPetAddSkillMenu2(String infoBuf, MyPet pet, Item appItem) {
		int num = PlayerBag.getMyBagPetItemAddSkillNum();
		Vector orderInfo = new Vector();
		orderInfo.addElement(GameText.getText(4));
		// A negative count shows no window at all, while zero shows the window without the
		// continue option.
		if (num >= 0) {
			if (num > 0) {
				orderInfo.addElement("Tiếp tục dùng đá tiềm năng ");
			}
			String info = Utilities.manageString("Đá Tiềm Năng trân thú còn lại %U \n",
					num + "");
			info = info + infoBuf + "\n(Tiếp tục dùng Đá Tiềm Năng trân thú thay đổi kĩ năng cũ.)";
			String[] order = Tool.getStringArrayByVector(orderInfo);
			UIAction action = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(info, order, new Object[] { pet,
					appItem }, action, (byte) 46,
					null);
		}
	}

	public static void doPetUseResetItemMenu(Player player, MyPet pet, Item pillItem,
			String selWords) {
		if (player == null || pet == null || pillItem == null) {
			return;
		}
		if (player.bag == null) return;
		PlayerBag bag = player.bag;
		bag.getPetItemAddSkillList();
		int num = bag.getItemNumByID(40004);
		Vector orderInfo = new Vector();
		orderInfo.addElement(GameText.getText(4));
		if (num > 0) {
			// Must match the text compared in doPetUseResetItemMenuSelect.
			orderInfo.addElement("Tiếp tục dùng Đá Tẩy Tủy ");
		}
		UIHandler.closeUIByType(35, 3);
		UIHandler ui = UIHandler.getUIByType(15, 48);
		if (ui != null) {
			UIHandler.updateAreaMessageWindowInfo(ui, selWords, Tool
					.getStringArrayByVector(orderInfo), new Object[] { pet,
					pillItem });
		} else {
			UIHandler.createAreaMessageWin(selWords, Tool
					.getStringArrayByVector(orderInfo), new Object[] { pet,
					pillItem }, UIAction.getUIActionInstance(),
					(byte) 48,
					null);
		}
	}

	public static void doPetUseResetItemMenuSelect(MyPet pet, Item appItem,
			String selWords) {
		if (pet == null || appItem == null || myPlayer.bag == null) {
			return;
		}
		PlayerBag bag = myPlayer.bag;
		int num = bag.getItemNumByID(40004);
		// Acts only while stones remain. It then takes the first entry of the reset item list.
		if (selWords.equals("Tiếp tục dùng Đá Tẩy Tủy ") && num > 0) {
			Item item = (Item) bag.getPetItemReset1().elementAt(0);
			boolean isSuc = GameWorld.doWorldUseItemAction(GameWorld.myPlayer,
					item, true, appItem, pet);
			if (isSuc) {
				UIHandler activeUI = UIHandler
						.getUIByType(52);
				if (activeUI != null) {
					PlayerInfoUIAction.updatePlayerBaseUI(activeUI, pet, true, true,
							false);
				}
			}
		}
	}

	public static void doPlayerManage() {
		Vector menu = new Vector();
		Vector value = new Vector();
		Tool.addChoiceMenu(menu, "Sửa mật mã", value, 11270);
		Tool.addChoiceMenu(menu, GameText.getText(4), value, -1);
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(menu), value, -1,
				UIAction.getUIActionInstance(),
				(short) 25, null);
	}

	public static void doPushFirstInstance() {
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return;
			}
		}
		Message msg = new Message(5017);
		String info = com.lori.common.Tool.getPhoneStatus();
		String cnfn = com.lori.common.Tool.getgetDeviceId();
		// Sent order is CP_ID widened to int, the value 2, phone status, then device id.
		msg.putInt(CP_ID);
		msg.putInt(2);
		msg.putString(info);
		msg.putString(cnfn);
		MsgHandler.sendRequest(msg);
		// The first-instance flag is persisted right after the request is sent.
		GameStore.isFirstInstance = true;
		GameStore.saveSystem();
	}

	public static void doQuickAddHP(Player player) {
		if (player == null) return;
		try {
			int nowHp = player.get(2);
			int maxHp = player.get(29);
			if (nowHp >= maxHp) {
				WorldMessage.addSystemChat("Điểm HP đầy, không cần dùng vật phẩm hồi phục ");
			} else {
				Vector v = PlayerBag.getQuickHPItemVector(myPlayer);
				if (v != null && v.size() > 0) {
					boolean stopHp = false;
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < v.size(); i++) {
						Item item = (Item) v.elementAt(i);
						if (item != null) {
							int index = 0;
							// The quantity is captured once, so one item is used at most its
							// starting quantity times.
							short num = item.quantity;
							// Stops as soon as HP reaches the maximum read before the loop, or a
							// use fails. index counts only successful uses for the summary line.
							for (int j = 0; j < num; j++) {
								boolean isSuc = doWorldUseItemAction(myPlayer,
										item, false);
								if (isSuc) {
									nowHp = player.get(2);
									index++;
									if (nowHp >= maxHp) {
										stopHp = true;
										break;
									}
								} else {
									stopHp = true;
									break;
								}
							}
							buf.append(Utilities.manageString("Dùng %U",
									item.getNameInfo() + GameText.getText(64) + index
											+ "\n"));
						}
						// Once stopped, later items in the quick list are not touched.
						if (stopHp) {
							break;
						}
					}
					WorldMessage.addPointMsg(buf.toString(), 0);
				} else {
					WorldMessage.addSystemChat("Không có vật phẩm hồi HP ");
				}
			}
		} catch (Exception e) {
		}
	}

	// Equips the pet equipment automatically only when exactly one candidate is in the bag
	public static boolean doQuickEquipPet(Player player) {
		boolean isEquip = false;
		if (player == null) {
			return isEquip;
		}
		PlayerBag bag = player.bag;
		if (bag == null) return isEquip;
		// Slot 1 already holding an item means nothing is equipped.
		Item curEquip = bag.getItem(1);
		if (curEquip != null) {
			return isEquip;
		}
		Item equipItem = null;
		int equipNum = 0;
		// Scans bag slots 30 through bagEnd inclusive. Two or more type-32 items leave the pet
		// unequipped.
		for (int i = 30; i <= bag.bagEnd; i++) {
			Item item = bag.getItem(i);
			if (item == null) {
				continue;
			}
			if (item.type == 32) {
				equipNum++;
				equipItem = item;
			}
		}
		if (equipNum == 1) {
			doEquipAction(player, equipItem);
			isEquip = true;
		}
		return isEquip;
	}

	public static void doQuitGame() {
		int selVal = UIHandler.waitForTwiceSureUI("Rời game", "Đồng ý thoát game không?", 3);
		// Any result other than 20 is taken as confirmation.
		if (selVal != 20) {
			GameCanvas.quitGameAndGoUrl(quitUrl);
		}
	}

	public static boolean doRefurseBag(UIHandler currUI) {
		if (myPlayer == null) {
			return false;
		}
		// Returns true here because the request was handled by the alert; false only means no
		// player.
		if (myPlayer.isShopMode()) {
			UIHandler.alertMessage("Đang bày bán không thể sắp xếp túi ");
			return true;
		}
		Message msg = MsgHandler.createBagRefreshMsg();
		if (MsgHandler.waitForRequest(msg)) {
			UIHandler.updateDataToMyPlayerBag(currUI, myPlayer);
		}
		return true;
	}

	public static void doRegisterFormControl(UIHandler ui) {
		if (!MsgHandler.openLoginServer()) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return;
		}
		Message return1 = new Message(5015);
		return1.putInt(CP_ID);
		return1.putInt(350524);
		Message msg = null;
		if (MsgHandler.waitForRequest(return1)) {
			msg = MsgHandler.getReceiveMsg();
		} else {
			return;
		}
		if (msg != null) {
			// Reply layout is a register flag with an optional name and password, then an invite
			// flag with optional invite text.
			boolean isRegister = msg.getBoolean();
			String tempName = "";
			String tempPass = "";
			if (isRegister) {
				tempName = msg.getString();
				tempPass = msg.getString();
			}
			boolean isNeedInvite = msg.getBoolean();
			String inviteInfo = "";
			if (isNeedInvite) {
				inviteInfo = msg.getString();
			}
			GameForm form = null;
			if (isRegister) {
				if (isNeedInvite) {
					form = GameForm.createRegisterInviteForm2(tempName, tempPass,
							inviteInfo);
				} else {
					form = GameForm.createRegisterForm2(tempName, tempPass);
				}
				form.setUI(ui);
			} else {
				if (isNeedInvite) {
					form = GameForm.createRegisterInviteForm(inviteInfo);
				} else {
					form = GameForm.createRegisterForm();
				}
				form.setUI(ui);
			}
		}
	}

	public static void doRelationFlyAction(Model mod) {
		if (mod == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null) return;
		// The current partner goes through doPartnerFly and skips the safe-lock check.
		if (player.partnerId == mod.getId()) {
			doPartnerFly();
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message msgReq = MsgHandler.createRelationFly(mod.getId());
		if (MsgHandler.waitForRequest(msgReq, 90, 180)) {
			Message msgFb = MsgHandler.getReceiveMsg();
			if (msgFb == null) {
				return;
			}
			short flag = msgFb.getShort();
			// A non-negative flag is the bag position of the consumed item, followed by a move
			// type. A negative flag is followed by an error text.
			if (flag >= 0) {
				player.bag.removeBagItemByPos(flag, 1);
				UIHandler.closeAllUI();
				byte type = msgFb.getByte();
				// Type 1 carries a byte x and y. Type 2 carries a data block handled elsewhere.
				if (type == 1) {
					byte x = msgFb.getByte();
					byte y = msgFb.getByte();
					player.setPosition(x, y);
				} else if (type == 2) {
					MsgHandler.processDataBlockFlagMsg(msgFb);
				}
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển thành công");
			} else {
				UIHandler.alertMessage(msgFb.getString());
				return;
			}
		}
	}

	public static void doRepairEquip() {
		String detailInfo = "";
		int needValue = 0;
		if (myPlayer == null) {
			return;
		}
		// The call with true is made before confirmation to get the cost shown to the user. The
		// call with false runs only after the server replies.
		needValue = PlayerBag.repairEquip(myPlayer, (short) -1, true);
		detailInfo = needValue + Model.getMoneyText(13);
		int selVal = UIHandler.waitForTwiceSureUI("Sửa trang bị",
				Utilities.manageString("Sửa mọi trang bị trên người cần %U, sửa không?",
						PowerString.makeColorString(detailInfo, 0xff0000)));
		if (selVal != 20) {
			Message repairMsg = new Message(12019);
			repairMsg.putShort((short) -1);
			if (MsgHandler.waitForRequest(repairMsg)) {
				Message msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					int res = msg.getInt();
					// The server reply is stored as the new balance of money type 13.
					myPlayer.setMoneyByType(13, res);
					PlayerBag.repairEquip(myPlayer, (short) -1, false);
					UIHandler.updateWorldIconPoint();
					UIHandler.alertMessage("Sửa mọi trangbị thành công!");
				}
			}
		}
	}

	public static boolean doResetPassword() {
		if (!MsgHandler.isOpenLoginConn()) {
			if (!MsgHandler.openLoginServer()) {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
				return false;
			}
		}
		Message msgQuery = new Message(10011);
		msgQuery.putByte((byte) 1);
		if (MsgHandler.waitForRequest(msgQuery)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			byte flag = msg.getByte();
			String tips = "";
			// Only flag 2 carries a tips string.
			if (flag == 2) {
				tips = msg.getString();
			}
			GameForm form = GameForm.createResetPassword(flag, tips);
			Message infoMsg = GameForm.waitForGameForm(form);
			if (infoMsg != null) {
				// The form result is read as mail, then mobile.
				String mail = infoMsg.getString();
				String mobile = infoMsg.getString();
				Message reqMsg = MsgHandler.createResetPassword(mail, mobile);
				if (MsgHandler.waitForRequest(reqMsg)) {
					byte res = MsgHandler.getReceiveMsg().getByte();
					// Results other than 1 or 2 show no alert but still return true.
					if (res == 1) {
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					} else if (res == 2) {
						UIHandler.alertMessage("Đã gửi yêu cầu, hãy vào hòm thư để xem thông tin.");
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public static void doSelectPetAddSkillMenu(Item selItem, String selWords,
			UIHandler currUI, MyPet pet, Vector lastSkill, Vector addSkill,
			Item appItem) {
		Player player = GameWorld.myPlayer;
		if (pet == null || player == null) {
			return;
		}
		if (player.bag == null) return;
		PlayerBag bag = player.bag;
		int num = bag.getItemNumByID(40020);
		Message msg = new Message(12022);
		// Option strings are matched against the texts built in doPetAddSkillMenu, so both places
		// must change together. Old skills are removed and new ones added locally only after the
		// server accepts the swap.
		if (selWords.endsWith("Đồng ý đổi ")) {
			msg.putByte((byte) pet.getId());
			msg.putBoolean(true);
			if (MsgHandler.waitForRequest(msg)) {
				if (num <= 0) {
					currUI.close();
				}
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < lastSkill.size(); i++) {
					Skill s = (Skill) lastSkill.elementAt(i);
					if (s != null) {
						pet.removeSkillSure(s);
					}
				}
				for (int i = 0; i < addSkill.size(); i++) {
					Skill s = (Skill) addSkill.elementAt(i);
					if (s != null) {
						buf.append(s.getName() + "\n");
						pet.skillList.addElement(s);
					}
				}
				currUI.close();
				doPetAddSkillMenu2(buf.toString(), pet, appItem);
			}
		} else if (selWords.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (num > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true,
						appItem, pet);
			}
		} else {
			currUI.close();
		}
	}

	public static void doSelectPetAddSkillMenu2(String selWords, MyPet pet,
			Item appItem) {
		if (pet == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag==null) {
			return;
		}
		PlayerBag bag = player.bag;
		int num = bag.getItemNumByID(40020);
		if (selWords.equals("Tiếp tục dùng đá tiềm năng ")) {
			if (num > 0) {
				Item item = (Item) bag.getPetItemAddSkillList().elementAt(0);
				GameWorld.doWorldUseItemAction(GameWorld.myPlayer, item, true,
						appItem, pet);
			}
		}
	}

	public static boolean doSpecialCode(String code) {
		boolean isSuc = false;
		Message send = MsgHandler.createSpecialCodeMsg(code);
		if (MsgHandler.waitForRequest(send)) {
			Message rec = MsgHandler.getReceiveMsg();
			if (rec != null) {
				isSuc = rec.getBoolean();
				if (isSuc) UIHandler.alertMessage("Thao tác thành công, hãy vào hòm thư nhận thưởng!");
				// Returns true whenever any reply arrives; the server's boolean only decides
				// whether the success alert is shown.
				isSuc = true;
			}
		}
		return isSuc;
	}
	
}
