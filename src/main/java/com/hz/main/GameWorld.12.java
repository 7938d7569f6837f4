package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld {
	public static Player myPlayer;
	public static GameMap gameMap;
	public static Vector globalControlList;

	public static boolean doWorldUseItemAction(Player player, Item item, boolean showResult, Item subItem, MyPet pet, int count, boolean oneKey) {
		if(player == null)
			return false;

		// The safe-lock prompt is skipped only for items that pass isAbleToAddHPMP.
		if (!SafeLock.isAbleToAddHPMP(item) && !SafeLock.doSafeLockVerify()) {
			return false;
		}
		PlayerBag bag = player.bag;

		if (bag == null)
			return false;

		if (item == null)
			return false;
		
		if(item.isNotOperate())
		{
			UIHandler.alertMessage("Không thể dùng vật phẩm trong bày bán!");
			return false;
		}

		short slotPos = item.slotPos;
		// Requirement and usability checks run on the bag's item at that slot, not on the
		// passed-in item.
		Item bItem = bag.getBagItemBySlotPos(slotPos);

		if (bItem == null)
			return false;
		
		StringBuffer requireBuffer = new StringBuffer();
		if (!Item.isValidEquipRequire(player, bItem, requireBuffer)) {
			UIHandler.alertMessage(GameText.getText(14), requireBuffer.toString(), false);
			return false;
		}

		StringBuffer errBuf = new StringBuffer();
		if (!bItem.isCanUse(1)) {
			UIHandler.alertMessage(GameText.getText(14), "Không thể sử dụng trong thế giới!", false);
			return false;
		}
		if(item.isChangeNameItem())
		{
			return doModifyActorName(false, slotPos);
		}
		else if(Define.isChangeJobItem(item.id))
		{
			int doResult = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString("Mi sắp chuyển phái thành: %U\n"
							+ "Cảnh báo: \n"
							+ "1.Sau khi chuyển phái nhân vật sẽ tự động tẩy điểm, tự động tẩy điểm không mất tiền.\n"
							+ "2. Sau khi chuyển phái sẽ hủy mọi kĩ năng nhân vật, mọi điểm sp kĩ năng sẽ được trả lại, nhưng tiền tiêu hao để học kĩ năng bao gồm Vàng, Kim Diệp, Đồng sẽ không được trả lại.\n"
							+ " 3. Túi, kho và các vật phẩm trang bị sẽ không có thay đổi.",
							PowerString.makeColorString(item.name, 16711680)), 3);
			// Only result 10 continues the job change. The later confirmations instead abort on
			// 20.
			if(doResult != 10)
				return false;
			if(!doChangeJobCheck())
			{
				UIHandler.alertMessage("Nhập không đúng.");
				return false;
			}
		}
		
		// First match wins, so a change-job item always gets 18 even if another test would also
		// match. Type 0 marks an item whose use is not awaited.
		byte type = 0;
		if (Define.isChangeJobItem(item.id)) {
			type = 18;
		} else if (item.isPetEgg()) {
			type = 1;
		} else if (item.isChestItem()) {
			type = 4;
		} else if (item.isCountryBook()) {
			type = 8;
		} else if (item.isOpenStoreItem()) {
			type = 10;
		} else if (item.isPetAddSkill()) {
			type = 19;
		} else if (item.isPetAgeItem()) {
			type = 14;
		} else if (item.isPetResetItem()) {
			type = 13;
		} else if (item.isPetExpItem()) {
			type = 12;
		} else if (item.isPlayerExpItem()) {
			type = 11;
		} else if (item.isRepairItem()) {
			type = 15;
		} else if (item.isTitleItem()) {
			type = 16;
		} else if (item.isChangeSexItem()) {
			type = 21;
		} else if (item.isCpPointAddItem()) {
			type = 22;
		} else if (item.isSpPointAddItem()) {
			type = 23;
		} else if (item.isProsperityDegreePointAddItem()) {
			type = 24;
		} else if (item.isSkillPlayerItem()) {
			type = 25;
		} else if (item.isSkillPetItem()) {
			type = 26;
		} else if (GameCanvas.gStage == 53 || GameCanvas.gStage == 51 || GameCanvas.gStage == 62
				|| GameCanvas.isEscortStatus() ||item.isTimeItem()|| item.isVipItem()|| GameCanvas.isSkyArenaStatus()) { 
			type = 20;
		}

		short subslotPos = -1;
		if (subItem != null)
			subslotPos = subItem.slotPos;

		// With no target chosen, pet-usable items fall back to bag item 1 and the player's current
		// pet.
		if (item.isPetCanUseItem() && subslotPos == -1) {//Phần này có đổ item lên trân thú hay không (buff)
			subItem = player.bag.getItem(1);
			pet = (MyPet) player.getPet();
			if (subItem == null || pet == null) {
				UIHandler.alertMessage("Mi chưa chọn trân thú xuất chiến!");
				return false;
			}
			subslotPos = subItem.slotPos;
		}
		if (pet != null && pet.getLevel() > 1) {
			if (item.isPetResetItem()) {
				int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ",
						Utilities.manageString(
								"Cấp trân thú là %U, đạo cụ này sẽ khiến /cff0000trân thú biến thành cấp 1 /p, mi đồng ý dùng đạo cụ này không?",
								String.valueOf(pet.getLevel())), 3);
				if (result == 20)
					return false;
			}
		}
		if(item.isChangeSexItem())
		{
			int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ", "Xác nhận đổi giới tính?", 3);
			if (result == 20)
				return false;
		}
		if (item.isChangeSexItem() || item.isCpPointAddItem() || item.isSpPointAddItem() || item.isProsperityDegreePointAddItem() || item.isSkillPlayerItem() || item.isSkillPetItem()) {
			int result = UIHandler.waitForTwiceSureUI("Thông báo đạo cụ ",
					Utilities.manageString("Xác nhận dùng %U?", PowerString.makeColorString(item.name, 16777215)), 3);
			if (result == 20)
				return false;
		}
		Message sendMsg = null;
		// One-key use sends action 8 with the count. A normal use sends action 3.
		if (oneKey) {
			sendMsg = MsgHandler.createPlayerBagMessage(type, (byte) 8, item, subslotPos, false, count);
		} else {
			sendMsg = MsgHandler.createPlayerBagMessage(type, (byte) 3, item, subslotPos);// Dùng
		}

		String titleName = "";
		int repair = 0;
		// Type 0 is queued without waiting, and the item leaves the bag at once. Every other type
		// waits for the reply and removes the item only after a non-null reply.
		if (type == 0) {
			MsgHandler.addSyncMessage(sendMsg);
			// The use counts as failed unless removal reports exactly 1.
			if (bag.removeBagItemByPos(slotPos, count) != 1)
				return false;
		} else {
			if (MsgHandler.waitForRequest(sendMsg)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg == null)
					return false;
				if (bag.removeBagItemByPos(slotPos, count) != 1)
					return false;
				// Each case must read the reply fields in the exact order they were written. A
				// skipped read shifts every later field.
				byte cmdType = receiveMsg.getByte();
				switch (cmdType) {
				case 1:
				case 4:
					// A non-zero count is followed by a slot and an int. The int is read only to
					// step past it.
					byte delete = receiveMsg.getByte();
					if (delete != 0) {
						short delSlotPos = receiveMsg.getShort();
						receiveMsg.getInt();
						bag.removeBagItemByPos(delSlotPos, delete);
					}
					MsgHandler.processAddItemMsg(receiveMsg, 2);
					
					errBuf.append(receiveMsg.getMsgInfo());
					if (cmdType == 1) {
						doQuickEquipPet(player);
					}
					break;
				case 10:
					player.numStroe = receiveMsg.getByte();
					break;
				case 11:
					MsgHandler.processUpLevelMsg(receiveMsg, player, errBuf);
					break;
				case 12:
					MsgHandler.parsePetReward(receiveMsg, pet, errBuf);
					Item.fromBytes(subItem, receiveMsg);
					break;
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 17:
				case 20:
					break;
				case 13:
					// The old ratings are taken before the reply overwrites the pet, so the dialog
					// can show old --> new.
					String oldGrowData = dogetResetItemInfo(pet.grow);
					String oldComprData = dogetResetItemInfo(pet.compre);
					Item.fromBytes(subItem, receiveMsg);
					MyPet.fromBytesDetail(receiveMsg, pet);
					String newGrowData = dogetResetItemInfo(pet.grow);
					String newComprData = dogetResetItemInfo(pet.compre);
					String content = "";
					content += Utilities.manageString("Đá Tẩy Tủy còn lại %U", String.valueOf(bag.getItemNumByID(40004)))+"\n";
					content += Utilities.manageString("Trưởng thành:  %U", oldGrowData+" --> "+newGrowData)+"\n";
					content += Utilities.manageString("Lĩnh ngộ:  %U", oldComprData+" --> "+newComprData)+"\n";
					if(item.id == 40004)
						doPetUseResetItemMenu(player, pet, subItem, content);
					break;
				case 14:
					if (pet != null) {
						// The reply holds a remaining duration. Adding the current time turns it
						// into an absolute deadline.
						pet.ageTime = receiveMsg.getLong() + System.currentTimeMillis();
						UIHandler.alertMessage("Tuổi thọ trân thú đã hồi phục!");
					}
					break;
				case 15: {
					// Repairs myPlayer's equipment, not the player argument.
					repair = PlayerBag.repairEquip(myPlayer, (short)-1, false);
				}
					break;
				case 16: {
					titleName = receiveMsg.getString();
				}
					break;
				case 19: {
					doPetAddSkill(player, pet, receiveMsg, bag, bItem, item, subItem);
				}
					break;
				case 18: {
					MsgHandler.processDataPlayerDetail(receiveMsg, player);
					player.skillList = MsgHandler.processDataPlayerSkillMsg(receiveMsg, true);
					setModelSetting(player, 16384, true);
					/* Yêu cầu cập nhật bảng thuộc tính */
					String sMSG  = Utilities.manageString( "Phái mới: /cff0000%U/p\nNhân vật tự động tẩy điểm và xóa kĩ năng \nHãy chú ý /c00ff00phân phối lại điểm thuộc tính và học lại kĩ năng mới /p!",
							Define.getJobString(player.getJob()));
					UIHandler.alertMessage(sMSG);
					break;
				}
				case 21:{
					int s1 = receiveMsg.getInt(), s2 = receiveMsg.getInt(), s3 = receiveMsg.getInt();
					byte sex = receiveMsg.getByte();
					String str = receiveMsg.getString();
					player.setIcon1(s1);
					player.setIcon2(s2);
					player.setIcon3(s3);
					player.setSex(sex);
					player.refreshPlayerAllSprite();
					UIHandler.alertMessage(str);
					break;
				}
				case 22:{
					short point = receiveMsg.getShort();
					String str = receiveMsg.getString();
					player.cp = point;
					UIHandler.alertMessage(str);
					break;
				}
				case 23:{
					int point = receiveMsg.getInt();
					String str = receiveMsg.getString();
					player.sp = point;
					UIHandler.alertMessage(str);
					break;
				}
				case 24:{
					receiveMsg.getInt();
					String str = receiveMsg.getString();
					UIHandler.alertMessage(str);
					break;
				}
					case 25:{
						String str = receiveMsg.getString();
						UIHandler.alertMessage(str);
						break;
					}
					case 26:{
						String str = receiveMsg.getString();
						UIHandler.alertMessage(str);
						break;
					}
				}
			} else {
				return false;
			}
		}
		// Runs for every successful use, after any reply has been applied.
		bItem.usePower(player);
		if (showResult) {
			if (item.isPetEgg()) {
				UIHandler.alertMessage("Trứng trân thú", errBuf.toString());
			} else if (item.isChestItem()) {
				String chestinfo = errBuf.toString();
				if(Tool.isNullText(chestinfo))
					chestinfo = "Xúi quẩy, trong rương không có gì!/f01";
				UIHandler.alertMessage("Mở rương nhận được ",  chestinfo);
			} else if (item.isRepairItem()) {
				String valueString = "";
				// The saving text appears only when the repair returned a positive amount.
				if (repair > 0) {
					valueString = Utilities.manageString(", tiết kiệm %U", String.valueOf(repair) + Model.getMoneyText(13));
				} else {
					valueString = "。";
				}
				String msgInfo = Utilities.manageString("Mọi trang bị trên người sửa thành công %U", valueString);
				UIHandler.alertMessage("Sửa trang bị", msgInfo);
				UIHandler.updateWorldIconPoint();
			} else if (item.isCountryBook()) {
				if (count > 0) {
					Utilities.manageString("Chỉ Lệnh Thư QG +%U. Cống Hiến cá nhân +%U", new String[]{String.valueOf(count), String.valueOf(count*100)});
				}
				UIHandler.alertMessage("Dùng thành công", "Quốc gia của mi, Chỉ Lệnh Thư +1. Độ Cống Hiến cá nhân +100");
			} else if (item.isTitleItem()) {
				String msgContent = Utilities.manageString("Nhận danh hiệu /c00FF00%U/p", titleName);
				UIHandler.alertMessage("Dùng thành công", msgContent);
			} else {
				if(oneKey && item.isCanUseByOneKeyItem())
					UIHandler.alertMessage("Dùng thành công", bItem.getPowerDesc()+"X" + count, true);
				else
					UIHandler.alertMessage("Dùng thành công", bItem.getPowerDesc(), true);
			}
		}
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}
	public static String dogetResetItemInfo(int x)
	{
		String result = "";
		// Integer division halves the value before banding. For example, 37 gives k = 18, which
		// shows "★☆". Any value below 20, negatives included, shows "☆".
		int k = x/2;
		if(k < 10)
			result = "☆";
		else if(k >= 10 && k < 15)
			result =  "★";
		else if(k >= 15 && k < 20)
			result = "★☆";
		else if(k >= 20 && k < 25)
			result = "★★";
		else if(k >= 25 && k < 30)
			result = "★★☆";
		else if(k >= 30 && k < 35)
			result = "★★★";
		else if(k >= 35 && k < 40)
			result = "★★★☆ ";
		else if(k >= 40 && k < 45)
			result = "★★★★ ";
		else if(k >= 45 && k < 50)
			result = "★★★★☆";
		else if(k >= 50)
			result = "★★★★★";
		return result;
	}
	/**
	 * Only the head control runs per call; later controls wait until it is removed. Returns the
	 * removed control's controlStage, and 0 while it is still running or when the list is null or
	 * empty.
	 */
	public static int executeGlobalControlList() {
		if(globalControlList != null) {
			if(globalControlList.size() <= 0)
				return 0;
			Control control = (Control) globalControlList.elementAt(0);
			control.execute();
			if (control.isStatus(2)) {
				globalControlList.removeElement(control);
				return control.controlStage;
			}
		}
		return 0;
	}
	// Walks back from the end cell along decreasing search steps, prepending each move.
	private static void findPath(int startX, int startY, int endX, int endY, byte step, Vector searchPath) {
		int upStep, downStep, leftStep, rightStep;

		int row = endY;
		int col = endX;

		// Runs exactly `step` times: each pass moves to a neighbour whose search step is one
		// lower. If no neighbour matches, the cell stays put but the step still drops.
		while (step > 0) {
			byte tempStep = (byte) (step - 1);

			leftStep = col - 1;
			rightStep = col + 1;
			upStep = row - 1;
			downStep = row + 1;

			// Neighbours are tried left, right, up, down. When several hold tempStep, the first in
			// that order decides the path.
			if (leftStep >= 0 && gameMap.searchStep[row][leftStep] == tempStep) {
				col = leftStep;
				// Prepending while walking back from the end cell leaves searchPath ordered from
				// the start side forward.
				searchPath.insertElementAt(new Byte((byte) 0), 0);
			} else if (rightStep < gameMap.mapColumns && gameMap.searchStep[row][rightStep] == tempStep) {
				col = rightStep;
				searchPath.insertElementAt(new Byte((byte) 1), 0);
			} else if (upStep >= 0 && gameMap.searchStep[upStep][col] == tempStep) {
				row = upStep;
				searchPath.insertElementAt(new Byte((byte) 2), 0);
			} else if (downStep < gameMap.mapRows && gameMap.searchStep[downStep][col] == tempStep) {
				row = downStep;
				searchPath.insertElementAt(new Byte((byte) 3), 0);
			}

			step--;
		}

	}


}
