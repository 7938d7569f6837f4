package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {

	public static Player myPlayer = null;

	public static String password, tempPhoneNumber, tempPassword, tempUsername, tempRealName, tempIDCard,
			tempChangeNameInfo;

	public static int tempInvite = 0;

	public static String username = null, phoneNumber = null;

	/** Có nhắc mở cửa hàng skill lần đầu không */
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = false;

	/** Tiền kết hôn (loại tiền, số tiền) */
	public static int[] PARTNER_ADD_MONEY = null;

	public static void doItemUpgradeStarMenuSelect(UIHandler ui, Item item, String text, Player myplayer) {
		if (myplayer == null || item == null || ui == null) {
			return;
		}
		// Only this menu label leads to the upgrade menu. Any other text does nothing.
		if (text.equals("Tăng sao tiến bậc")) {
			doItemUpgradeStarMenu(ui, item, (byte) 2, true);
		}
	}

	/**
	 * Nhảy bản đồ
	 */
	public static final void doJumpMap(int mapID, int x, int y) {
		doJumpMap(mapID, x, y, false);
	}

	/**
	 * Nhảy bản đồ (Lấy x, y)
	 */
	public static final void doJumpMap(int mapID, int x, int y, boolean patrolFlag) {
		if (myPlayer != null) {
			if (myPlayer.isShopMode()) {
				UIHandler.alertMessage("Đang bày bán không thể nhảy hình ");
			} else if (getCurMapID() == mapID) {// Bản đồ nhảy hiện tại
				if (!myPlayer.isMember()) {
					myPlayer.setPosition(x, y);
				}
			} else {
				// Guide setting 2 is marked done and saved the first time the player jumps to
				// another map.
				if (!GameStore.isGuideSetting(2)) {// Hướng dẫn bật chức năng
													// nhảy hình
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				// Coordinates are narrowed to byte, so they must lie within -128..127: an x of 200
				// would be sent as -56.
				MsgHandler.jumpMapMsg = MsgHandler.createJumpMapMessage(mapID, (byte) x, (byte) y, 64);
				changeStage(12);
			}
		}
	}

	/** Nhảy về bản đồ hồi sinh */
	public static final void doJumpRebornMap() {
		doJumpMap(-1, 0, 0);
	}

	public static boolean doLockUser(boolean unLock) {
		boolean isOk = false;

		// Nhập tài khoản, mật khẩu qua Form
		Message msg = GameForm.waitForGameForm(GameForm.createLockUser());

		if (msg != null) {
			// The form returns the username first, then the password.
			String username = msg.getString(), password = msg.getString();
			// An already open login connection is reused. Otherwise a new one is opened.
			if (MsgHandler.isOpenLoginConn() || MsgHandler.openLoginServer()) {
				Message formClient = MsgHandler.createLockPlayer(unLock, username, password);
				if (MsgHandler.waitForRequest(formClient)) {
					UIHandler.alertMessage("Đã gửi yêu cầu, hãy đợi thông báo của hệ thống.");
					isOk = true;
				}
			} else {
				UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			}
		}

		return isOk;
	}

	/**
	 * Đăng xuất
	 */
	public static void doLogOutMsg(byte logoutFlag, boolean send) {
		if (send) {
			Message msg = MsgHandler.createPlayerLoginOutMsg(logoutFlag);

			// Only flags 3 and 1 wait for the server here. Flag 3 then falls through to the
			// shutdown below, while flag 1 returns at once, so the player-list case further down
			// is reached for flag 1 only when send is false.
			switch (logoutFlag) {
			case 3: {
				MsgHandler.waitForRequest(msg);
				break;
			}
			case 1: {
				MsgHandler.waitForRequest(msg);
				return;
			}
			}
		}

		switch (logoutFlag) {
		case 3:
		case 5: {
			UIHandler.closeAllUI();
			MsgHandler.closeSocketConnection();
			changeStage(5);
			break;
		}

		case 1:
		case 4: {
			UIAction.doPlayerListUIMsg();
			break;
		}

		}
	}

	/**
	 * Hỏi phần thưởng đăng nhập tự động
	 */
	public static void doLoginRewardAsk(String str) {
		UIHandler loginRewardUI = UIHandler.createTwiceSureUI(GameText.getText(15), str, GameText.getText(23),
				GameText.getText(4), 6);
		loginRewardUI.setSubType((short) 7);
		loginRewardUI.setStatusFlag(false, 512);
	}

	/**
	 * Đăng nhập và lấy danh sách server
	 * 
	 * @param loginType 0: Chỉ lấy danh sách server 1: Đăng ký trước 2: Vào thẳng
	 *                  game
	 */
	public static void doLoginServer(byte loginType) {
		boolean isOk = false;
		if (MsgHandler.openLoginServer()) {

			MsgHandler.loadingText = "Kết nối server...";
			Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
			if (MsgHandler.waitForRequest(msg)) {
				String username = tempUsername, pass = tempPassword, phoneNumber = tempPhoneNumber;
				String realName = tempRealName, idCard = tempIDCard;
				int invite = tempInvite;

				if (loginType == 1) {
					msg = MsgHandler.createUserRegisterMsg(username, pass, phoneNumber, realName, idCard, invite);
					if (MsgHandler.waitForRequest(msg)) {
						isOk = true;
					}

					if (isOk) {
						// Credentials are saved as soon as registration succeeds, even if the
						// login that follows fails.
						GameWorld.username = username;
						GameWorld.password = pass;
						GameWorld.phoneNumber = phoneNumber;

						GameStore.saveSystem();
					}
				} else {
					isOk = true;
				}

				if (isOk) {
					// isOk is reset before each step, so each stage runs only if the one before it
					// succeeded. The version check, login and area list must succeed in that
					// order.
					isOk = false;

					MsgHandler.loadingText = "Đang đăng nhập...";
					// Login always uses the temp credentials, so a fresh registration must have
					// stored them in the temp fields before this call.
					msg = MsgHandler.createUserLoginMsg(tempUsername, tempPassword);
					if (MsgHandler.waitForRequest(msg)) {
						isOk = true;
					}

					if (isOk) {
						GameWorld.username = username;
						GameWorld.password = pass;
						GameWorld.phoneNumber = phoneNumber;

						GameStore.saveSystem();

						AniResourceSave.strAniFilePath = com.lori.common.Tool.doCheckHasFold(false);

						isOk = false;
						MsgHandler.loadingText = "Tải danh sách server...";
						msg = MsgHandler.createAreaLineListMsg();
						if (MsgHandler.waitForRequest(msg)) {
							isOk = true;
						}
						// For direct entry, a true result from doPlayerListMsg means that call has
						// already taken over, so stage 8 is skipped. A false result falls back to
						// the server list.
						if (isOk && loginType == 2) {
							isOk = !UIAction.doPlayerListMsg(null, ServerInfo.getLastServerInfo(), true);
						}

						if (isOk) {
							changeStage(8);
						}
					}
				}
			}
		} else {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
		}
	}

	/**
	 * Sử dụng thẻ lưu lượng
	 * 
	 * @param item Thẻ lưu lượng
	 */
	public static void doMobileTrafficCard(Item item) {
		if (item == null || myPlayer == null) {
			return;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return;
		}
		Message sendMsg = null;
		String phone = "";

		Message msg = GameForm.waitForGameForm(
				GameForm.createInputForm(73, "Nhập", "Nhập số ĐT: ", "", 50, 0));
		if (msg != null) {
			phone = msg.getString();

			if (!Tool.isNullText(phone)) {
				// Gửi yêu cầu thẻ lưu lượng
				sendMsg = new Message(12044);
				// Field order is item id, slot position, phone number.
				sendMsg.putInt(item.id);// ID vật phẩm
				sendMsg.putShort(item.slotPos);
				sendMsg.putString(phone);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại
						byte result = receiveMsg.getByte();
						String message = receiveMsg.getString();
						UIHandler.alertMessage(message);
						// A negative result keeps the card. Otherwise one card is removed from its
						// slot.
						if (result >= 0) {// Thành công thì xóa thẻ khỏi túi
							bag.removeBagItemByPos(item.slotPos, 1);
						}
					}
				}
			}
		}
	}

	/**
	 * Chỉnh sửa tên nhân vật, tên khách sửa trực tiếp, tên khác dùng thẻ đổi tên
	 */
	public static boolean doModifyActorName() {
		return doModifyActorName(true, -1);
	}

	/**
	 * Chỉnh sửa tên nhân vật, tên khách sửa trực tiếp, tên khác dùng thẻ đổi tên
	 *
	 * @param guestFlag Tên khách
	 * @param itemID    Vị trí thẻ đổi tên trong túi
	 */
	public static boolean doModifyActorName(boolean guestFlag, int itemID) {
		boolean isOK = false;
		if (myPlayer == null) {
			UIHandler.alertMessage("Hãy đăng nhập vào game!");
			return isOK;
		}

		String name = myPlayer.getName();
		// When guestFlag is set, a rename is allowed only while the name still counts as a tourist
		// name.
		if (!guestFlag || isTouristActorName(name)) {
			String newName = "";

			Message msg = GameForm.waitForGameForm(GameForm.createModifyActorName(newName));
			if (msg != null && !Tool.isNullText((newName = msg.getString()))) {
				// A guest rename goes through directly. Any other rename consumes the card at
				// itemID, which is used as a bag slot position.
				Message sendMsg = guestFlag ? MsgHandler.createModifyActorName(newName)
						: MsgHandler.createModifyActorNameByItem(newName, itemID);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại, 1 kèm thông tin lên cấp
						byte result = receiveMsg.getByte();
						if (result < 0) {
							UIHandler tUI = UIHandler.errorMessage(receiveMsg.getString());
							if (guestFlag) {
								tUI.setSubType((short) 101);
							}
						} else {
							myPlayer.setName(newName);
							if (guestFlag) {
								StringBuffer message = new StringBuffer();
								if (result == 1) {
									// Level-up data follows the result byte only when the result
									// is 1. The success line is then put at the front of whatever
									// that step appended.
									MsgHandler.processUpLevelMsg(receiveMsg, myPlayer, message);
								}
								message.insert(0, "Sửa thông tin nhân vật thành công!\n");
								// Called after setName, so the tourist check runs against the new
								// name and may move on to the account-name prompt.
								doModifyTourist(true, false);
								UIHandler.alertMessage(message.toString());
							} else {
								if (myPlayer.bag != null) {
									myPlayer.bag.removeBagItemByPos((short) itemID, 1);
								}
								UIHandler.alertMessage("Sửa thông tin nhân vật thành công!");
							}
							isOK = true;
						}
					}
				}
			}
		}
		return isOK;
	}

	/**
	 * Chỉnh sửa tên tài khoản
	 */
	public static void doModifyPlayerName() {
		String oldName = username, oldPwd = password;

		if (isTouristPlayerName(oldName)) {
			String newName = "", newPwd = "";

			Message msg = GameForm.waitForGameForm(GameForm.createModifyPlayerName(newName, newPwd));
			// The form returns the new name, then the new password. Both must be non-empty.
			if (msg != null && !Tool.isNullText((newName = msg.getString()))
					&& !Tool.isNullText(newPwd = msg.getString())) {
				Message sendMsg = MsgHandler.createModifyPlayerName(oldName, oldPwd, newName, newPwd);
				if (MsgHandler.waitForRequest(sendMsg)) {// Đứng đợi gửi và nhận thành công
					Message receiveMsg = MsgHandler.getReceiveMsg();
					if (receiveMsg != null) {
						// result âm là thất bại
						byte result = receiveMsg.getByte();
						if (result < 0) {
							UIHandler errorUI = UIHandler.errorMessage(receiveMsg.getString());
							errorUI.setSubType((short) 102);
							// Only result -4 carries a second string after the error text.
							if (result == -4) {
								tempChangeNameInfo = receiveMsg.getString();// Lưu lại thông tin
							}
						} else {
							// The temp fields are updated too, so the next login uses the new
							// account.
							username = newName;
							password = newPwd;
							tempUsername = username;
							tempPassword = password;
							GameStore.saveSystem();
							UIHandler.alertMessage("Sửa thông tin tài khoản thành công!");
						}
					}
				}
			}
		}
	}

	/**
	 * Nhắc người chơi khách sửa thông tin nhân vật hoặc tài khoản
	 *
	 * @param systemOpen true: Mở UI nhắc nhở
	 * @param checkLevel true: Bỏ qua khi cấp nhân vật dưới 1
	 */
	public static boolean doModifyTourist(boolean systemOpen, boolean checkLevel) {
		boolean isTipTourist = false;
		String name = "";

		if (myPlayer != null) {
			name = myPlayer.getName();
			if (checkLevel && myPlayer.getLevel() < 1) {
				return isTipTourist;
			}
		}

		// Tourist actor names are checked before tourist account names, so at most one prompt
		// opens per call.
		if (isTouristActorName(name)) {
			isTipTourist = true;

			if (systemOpen) {// Mở UI nhắc nhở
				UIHandler.closeAllUI();

				String text = Utilities.manageString(
						"Chào %U, hãy sửa thông tin nhân vật sẽ nhận được phần thưởng phong phú!",
						myPlayer.getName());
				Vector<String> slotText = new Vector<String>();
				Vector<Object> slotFunction = new Vector<Object>();
				Tool.addChoiceMenu(slotText, "Sửa thông tin nhân vật", slotFunction, 11254);
				Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

				UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(slotText), slotFunction,
						UIAction.getUIActionInstance(), (byte) 15, null);
			}
		} else if (isTouristPlayerName(username)) {
			isTipTourist = true;

			// Skipped while a prompt of type 15 or 16 is already open, so prompts do not stack.
			// Other UI is closed only in stage 20.
			if (UIHandler.getUIByType(15, 16) == null) {
				if (systemOpen) {// Mở UI nhắc nhở
					if (GameCanvas.gStage == 20) {
						UIHandler.closeAllUI();
					}
					String text = Utilities.manageString("Tài khoản %U, hãy sửa thông tin tài khoản!", username);
					Vector<String> slotText = new Vector<String>();
					Vector<Object> slotFunction = new Vector<Object>();
					Tool.addChoiceMenu(slotText, "Sửa thông tin tài khoản ", slotFunction, 11255);
					Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

					UIHandler.createAreaMessageWin(text, Tool.getStringArrayByVector(slotText), slotFunction,
							UIAction.getUIActionInstance(), (byte) 16, null);
				}
			}
		}
		return isTipTourist;
	}

	/**
	 * Có cần nhắc mở cửa hàng skill không
	 * */
	public static boolean doOpenSkillAlert() {
		boolean isAlert = false;
		if (myPlayer != null) {
			// A prompt is shown only up to level 8 and only while the first-time flag is set.
			if (myPlayer.getLevel() <= 8 && GameWorld.OPEN_SKILLSHOP_ALERT_FIRST) {
				isAlert = true;
			}
		}
		return isAlert;
	}

	/**
	 * Yêu cầu kết hôn
	 * 
	 * @param type Loại hôn lễ
	 */
	public static void doPartnerAdd(byte type) {
		if (!SafeLock.doSafeLockVerify() || myPlayer == null) {
			return;
		}

		if (!myPlayer.isPlayerTeam()) {
			UIHandler.alertMessage("Cần tổ đội 2 người với đối tượng kết hôn mới có thể yêu cầu kết hôn!");
		} else if (myPlayer.getMembers() != null && !myPlayer.getMembers().isEmpty()) {
			Message msg = new Message(13557);
			msg.putByte(type);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// Reply fields are read in wire order: kind, silver, gold type, gold, material
					// count.
					byte moneyKind = msg.getByte();
					int silverMoney = msg.getInt();
					byte goldType = msg.getByte();
					int goldMoney = msg.getInt();
					byte materialCount = msg.getByte();

					// Must be set before the text is built, because getPartnerAddMoney supplies
					// the second placeholder. It stores the money kind, then the amount.
					GameWorld.PARTNER_ADD_MONEY = new int[] { moneyKind, silverMoney };

					Model opposideTour = null;
					// The first member of type 3 is taken as the partner. If none is found, no
					// confirmation appears and no request is sent.
					for (int r = 0; r < myPlayer.getMembers().size(); r++) {
						Model model = (Model) myPlayer.getMembers().elementAt(r);
						if (model != null && model.getType() == 3) {
							opposideTour = model;
							break;
						}
					}

					if (opposideTour != null) {
						String text = Utilities.manageString(
								"Mi có đồng ý cùng /c00FF00%U/p kết thành phu thê?\n1.Phu thê đồng thời online, nhận được exp x /cFFFF001.1/p (Bao gồm exp nhiệm vụ).\n2.Giữa phu thê /cFFFF00dịch chuyển/p không cần đá dịch chuyển.\n3.Hai bên kết hôn cần giao: /cFFFF00%U/p.",
								new String[] { opposideTour.getName(), getPartnerAddMoney(),
										String.valueOf(materialCount), goldMoney + Model.getMoneyText(goldType) });
						// Any answer other than 20 goes ahead with the request.
						if (UIHandler.waitForTwiceSureUI("Kết hôn", text, 6) != 20) {
							msg = MsgHandler.createPartnerAdd();
							msg.putByte(type);
							if (MsgHandler.waitForRequest(msg)) {// Đứng đợi gửi và nhận thành công
								UIHandler.alertMessage("Yêu cầu kết hôn thành công, hãy đợi đối phương trả lời!");
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Hiện UI yêu cầu kết hôn
	 */
	public static void doPartnerApply() {
		UIHandler.closeAllUI();

		Vector<String> slotText = new Vector<String>();
		Vector<Object> slotFunction = new Vector<Object>();
		Tool.addChoiceMenu(slotText, "Yêu cầu kết hôn ", slotFunction, 1);
		Tool.addChoiceMenu(slotText, "Hôn lễ đẹp", slotFunction, 2);
		Tool.addChoiceMenu(slotText, "Hôn lễ hiếm", slotFunction, 3);
		Tool.addChoiceMenu(slotText, "Hôn lễ sử thi", slotFunction, 4);
		Tool.addChoiceMenu(slotText, "Hôn lễ truyền thuyết", slotFunction, 5);

		Tool.addChoiceMenu(slotText, GameText.getText(4), slotFunction, -1);

		UIHandler.createAreaMessageWin(
				"/c00FF00Yêu cầu kết hôn /p\n1.Tổ đội 2 người với đối tượng kết hôn có thể yêu cầu kết hôn.\n2. Hai bên kết hôn cần trên 35, và đều chưa kết hôn.\n/cFFFF003.Mỗi loại kết hôn trừ số Vàng khác nhau và phát lì xì khác nhau/p",
				Tool.getStringArrayByVector(slotText), slotFunction, UIAction.getUIActionInstance(), (byte) 29, null);
	}

	/** Ly hôn */
	public static void doPartnerDel() {
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		if (myPlayer != null) {
			// A negative partnerId means not married.
			if (myPlayer.partnerId < 0) {
				UIHandler.alertMessage("Mi chưa kết hôn!");
			} else {
				UIHandler.closeAllUI();

				String text = Utilities.manageString(
						"Mi đồng ý hủy quan hệ phu thê với /c00FF00%U/p?\nSau khi hủy hôn nhân sẽ mất đi hiệu ứng : \n1.Phu thê đồng thời online sẽ nhận được exp x /cFFFF001.1/p (Gồm exp nhiệm vụ).\n2.Giữ phu thê /cFFFF00dịch chuyển/p không cần dùng đá dịch chuyển.",
						myPlayer.partnerName);
				if (UIHandler.waitForTwiceSureUI("Ly hôn", text, 6) != 20) {
					if (MsgHandler.waitForRequest(MsgHandler.createPartnerDel())) {
						UIHandler.alertMessage("Ly hôn thành công!");
					}
				}
			}
		}
	}

	public static void doPartnerFly() {
		if (MsgHandler.waitForRequest(MsgHandler.createPartnerFly())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				MsgHandler.processDataBlockFlagMsg(msg);
				GameCanvas.setWorldShowMsg(GameText.getText(15), "Dịch chuyển tới bên bạn đời thành công!");
			}
		}
	}

}
