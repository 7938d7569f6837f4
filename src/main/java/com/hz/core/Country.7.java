package com.hz.core;

import com.hz.actor.NPC;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class Country {
	public String name;
	public byte scale;
	public int prosperity;
	public int money1;
	public int money3;
	public int wood;
	public int iron;
	public int stone;
	public int freeLand;
	public short freeBuild;
	public Vector buildingList;
	public int taxRate;
	public int entryTaxMoney1;
	public int entryTaxMoney3;
	public int numStore;
	public Vector storeItemList;
	public boolean isOpenRecruit;
	public String fightCountry;
	public long fightTime;
	public int fightMoney1;
	public int fightMoney3;
	public int usePoint;
	public int issuePoint;
	public Vector missionPublicList;
	public String createwarinfo;
	public int id;
	public boolean onlineNotify;
	public Object commandCoolList[][];
	Vector donateObj;
	Vector donateText;
	Vector resourseObj;
	Vector resourseText;
	public boolean doCountryBuildingRemove(int row) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isRemoveBuild(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Mi không có quyền gỡ bỏ kiến trúc ");
			return false;
		}
		//
		int type = getBuildingAttrByIndex(row, 0);
		int lvl = getBuildingAttrByIndex(row, 1);
		if (!isBuildingCanDelete(type, lvl)) {
			UIHandler.alertMessage("Kiến trúc này không thể gỡ bỏ!");
			return false;
		}
		//
		if (UIHandler.waitForTwiceSureUI("Gỡ kiến trúc", Utilities
				.manageString("Mi đồng ý gỡ %U không?", PowerString
						.makeColorString(getBuildingName(type, lvl),
								0xff0000)), 6) == 20)
			return false;
		if (MsgHandler.waitForRequest(MsgHandler
				.createCountryBuildingRemoveMsg(type))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// The reply layout is int freeLand, short freeBuild, then the building attributes,
				// stored with level 0.
				freeLand = msg.getInt();
				freeBuild = msg.getShort();
				Country.fromBytesBuildingAttr(this, type, 0, msg);
				NPC npc = GameWorld.getNpcByID(type);
				if (npc != null)
					npc.setTabStatus(false, 4096);
				return true;
			}
		}
		return false;
	}
	public boolean doCountryBuildingUpgrade(int row) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isCreateBuild(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Mi không có quyển tạo hoặc thăng cấp kiến trúc ");
			return false;
		}
		//
		int type = getBuildingAttrByIndex(row, 0);
		int lvl = getBuildingAttrByIndex(row, 1);
		String info = getBuildingInfo(row, true);

		if (UIHandler.waitForTwiceSureUI(getBuildingTitle(type, lvl), info, 6) == 20)
			return false;

		if (!MsgHandler.waitForRequest(MsgHandler
				.createCountryBuildingUpgradeMsg(type)))
			return false;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return false;
		// success
		updateBuildingUpgadeCost(row);
		freeBuild = msg.getShort();
		Country.fromBytesBuildingAttr(this, type, lvl + 1, msg);
		issuePoint = msg.getByte();
		NPC npc = GameWorld.getNpcByID(type);
		if (npc != null)
			npc.setTabStatus(false, 4096);
		return true;
	}

	public String getBuildingInfo(int row, boolean isTips) {
		StringBuffer buffer = new StringBuffer();
		// The row layout as read here: [0] type, [1] level, [2..7] costs in gold, copper, wood,
		// stone, iron and free land, [8] required country scale, [9] required prosperity.
		int[] attr = getBuildingAttr(row);
		if (attr != null) {
			int buildingType = attr[0];
			int nowLevel = attr[1];
			if (isTips) {
				buffer.append(Utilities.manageString(
						"Mi cần %U không?",
						PowerString.makeColorString(getBuildingTitle(
								buildingType, nowLevel), 0x00ff00)));
				buffer.append("\n");
			} else
				buffer.append(getBuildingName(buildingType, nowLevel) + "\n");
			if (nowLevel <= 0)
				buffer.append(PowerString
						.makeColorString("Tạo cần: ", 0xffff00) + "\n");
			else
				buffer.append(PowerString.makeColorString(
						Utilities.manageString("Thăng tới cấp %U cần: ",
								String.valueOf(nowLevel + 1)), 0xffff00)
						+ "\n");
			//
			buffer.append(getCompareBuildingReqText("Vàng quốc khố: ", attr[2],
					this.money1, false));
			buffer.append(getCompareBuildingReqText("Đồng quốc khố: ", attr[3],
					this.money3, false));
			buffer.append(getCompareBuildingReqText("Gỗ: ", attr[4], this.wood,
					false));
			buffer.append(getCompareBuildingReqText("Đá: ", attr[5], this.stone,
					false));
			buffer.append(getCompareBuildingReqText("Sắt: ", attr[6], this.iron,
					false));
			buffer.append(getCompareBuildingReqText("Đất trống: ", attr[7],
					this.freeLand, false));
			// The scale requirement is shown only when it is above 0. Both sides are shifted to
			// count from 1, so a stored 2 shows as 3.
			if (attr[8] > 0)
				buffer.append(getCompareBuildingReqText("Cấp quốc gia: ",
						attr[8] + 1,
						this.scale + 1, true));
			buffer.append(getCompareBuildingReqText("Phồn vinh quốc gia: ",
					attr[9], this.prosperity, false));
		}
		return buffer.toString();
	}

	public boolean doCountryEnterRateModify() {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createCountryEnterRateModify(this.entryTaxMoney1, this.entryTaxMoney3));
		if(msg==null)
			return false;
		// Unparsable input keeps the current value. Local fields change only after the server
		// accepts the request.
		int money1 = Tool.parseInt(msg.getString(), this.entryTaxMoney1);
		int money3 = Tool.parseInt(msg.getString(), this.entryTaxMoney3);
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryEnterRate(id, money1, money3)))
			return false;
		this.entryTaxMoney1 = money1;
		this.entryTaxMoney3 = money3;
		return true;
	}

	public boolean doCountryTaxRateModify(){
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createCountryTaxRate(this.taxRate));
		if(msg==null)
			return false;
		// The parsed value is cast to short, so values outside the short range wrap.
		short rate = (short)Tool.parseInt(msg.getString(), this.taxRate);
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryTaxRate(id, rate)))
			return false;
		this.taxRate = rate;
		return true;
	}

	public boolean doCountryRecruit(boolean isOpen) {
		//
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryRecruitMsg(id, isOpen)))
			return false;
		this.isOpenRecruit = isOpen;
		return true;
	}

	public boolean doCountryStorageList(boolean isMeet) {
		if (MsgHandler.waitForRequest(MsgHandler
				.createCountryStorageList(isMeet))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				setLoadStatus(isMeet, 32);
				numStore = msg.getByte();
				// Each call replaces the list. The entry count is read as a short.
				storeItemList = new Vector<ShopItem>();
				short size = msg.getShort();
				for (int i = 0; i < size; i++) {
					ShopItem item = ShopItem.fromBytesCountryStoreItem(msg);
					storeItemList.addElement(item);
				}
				return true;
			}
		}
		return false;
	}
	
	
	/** 设定是否开启上线通知*/
	public boolean doCountrySetOnlineNotify(boolean isTrue){
		if (SafeLock.doSafeLockVerify()) {
			if(MsgHandler.waitForRequest(MsgHandler.createCountrySetOnlineNotify(this.id,
					isTrue))) {
				this.onlineNotify = isTrue;
				return true;
			}
		}
		return false;
	}

	public boolean doCountryChangeName(byte bookType) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}

		Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm(
				Define.getCountryBookText(bookType), this.name));
		if (msg == null)
			return false;
		String name = msg.getString();
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryChangeName(name)))
			return false;
		this.name = name;
		return true;
	}

	public boolean doCountryCreateWarCommand(byte page1) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		// The alert shows createwarinfo from the country held by the status UI, not from this
		// instance.
		Country country = new Country(id);
		boolean isTemp = country.isTemp();
		if(!isTemp)
			Country.getCountryInfo(country);
		UIHandler.createCountryStatusUI(country, (byte) 3);
		UIHandler ui = UIHandler.getUIByType(79, 3);
		if(ui!=null){
			UIObject obj = ui.getUIObject();
			if(obj!=null){
				Country newC = obj.getCountry();
				if(newC!=null)
					UIHandler.alertMessage(newC.createwarinfo);
			}
		}
		// Returns true whenever the permission checks pass, whether or not the UI was found.
		return true;
	}

	/** 资源贡献 */
	public boolean doCountryResourceChange(int id, int type, int num) {
		if (MsgHandler.waitForRequest(MsgHandler.createCountryChangeResource(
				id, type, num))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				boolean success = msg.getBoolean();
				if (success) // 成功，获取最新的国家资源状态
					Country.fromBytesReflash(this, msg);
				// Returns true whenever a reply arrives, even if it reports failure. Resources are
				// refreshed only on success.
				return true;
			}
		}
		return false;
	}

	/** 获取国家任务列表 */
	public void doCountryMissionList(int type) {
		// The list is cleared before the request, so a failed request leaves it empty. The appoint
		// list below is replaced only on success.
		missionPublicList = new Vector<int[]>();
		if (MsgHandler.waitForRequest(MsgHandler.createCountryGetMission(type))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// The count is a signed byte. A negative count reads no entries.
				byte num = msg.getByte();
				for (int i = 0; i < num; i++) {
					missionPublicList
							.addElement(ObjectData
									.fromCountryNotValidListBytes(msg));
				}
				usePoint = msg.getByte();
				issuePoint = msg.getByte();
				saveIdPublicList();
			}
		}
	}
	
	/**刷新国家任务派发列表*/
	public void doCountryMissionAppointList() {
		if (MsgHandler.waitForRequest(MsgHandler.createCountryAssingMission())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector currentVec = new Vector();
				byte num = msg.getByte();
				for (int i = 0; i < num; i++) {
					currentVec.addElement(ObjectData
									.fromCountryAppointListBytes(msg));
				}
				missionPublicList = currentVec;
			}
		}
	}

	public int getBuildingAttrByIndex(int row, int column) {
		int[] atts = getBuildingAttr(row);
		// A column outside the row returns 0.
		if (Tool.isArrayIndexOutOfBounds(column, atts))
			return 0;
		return atts[column];
	}

	public int getHaveBuildNum() {
		int num = 0;
		// Only buildings with a level above 0 are counted as built.
		for (int i = 0; i < getBuildingListNum(); i++)
			if (getBuildingAttrByIndex(i, 1) > 0)
				num++;
		return num;
	}

	public int getBuildingListNum() {
		return buildingList.size();
	}

	public String getBuildingName(int type, int lvl) {
		String ret = Define.getBuildingText(type);
		if (lvl <= 0)
			ret += PowerString.makeColorString("(Chưa tạo)", 0xff0000);
		else
			ret = ret + "("
					+ Utilities.manageString(GameText.getText(177), String
							.valueOf(lvl)) + ")";
		return ret;
	}

	public boolean doCountryKingCommand(byte day) {
		if (!SafeLock.doSafeLockVerify())
			return false;
		//
		if (!isKing(GameWorld.myPlayer)){
			UIHandler.alertMessage("Mi không phải quốc vương, không có quyền thao tác!");
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createkingCommandForm());
		if(msg==null)
			return false;
		int num = msg.getInt();
		// The count is sent as a byte, so it is limited to 10..100, which fits without wrapping.
		if(num<10||num>100){
			UIHandler.alertMessage("Nhập số lượng Chỉ Lệnh Thư trong khoảng 10-100.");
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createCountryKingCommand((byte)num)))
			return false;
		msg = MsgHandler.getReceiveMsg();
		if(msg==null)
			return false;
		// Stays 0 when the server reports failure. The cooldown row is still updated and the
		// success alert still shows, with 0.
		short xoq = 0;
		boolean success = msg.getBoolean();
		if(success){
			Country.fromBytesReflash(this, msg);
			xoq = msg.getShort();
		}
		// The day argument is 1-based and is turned into a row index here, so day 0 would index
		// -1. The row is only touched when it exists. Column 0 is set to true and the Integer
		// count in column 1 goes down by one.
		day--;
		if(this.commandCoolList[day]!=null){
			this.commandCoolList[day][0] = new Boolean(true);
			this.commandCoolList[day][1] = new Integer(((Integer)this.commandCoolList[day][1]).intValue()-1);
		}
		UIHandler.alertMessage(Utilities.manageString("Mi đã dùng lệnh “Tăng Phồn Vinh“ thành công. Quốc gia thông qua nhiệm vụ có thể tăng độ Phồn Vinh nhận được /c00FF00%U%/p. Hiệu ứng tăng duy trì 24 giờ.",
				String.valueOf(xoq)));
		return true;
	}
	
	public byte[] getComandList(){
		// Command types run from 1 to 10. getCommandType returns 0 for an index outside this list.
		return new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	}
	
	public byte getCommandType(int index){
		byte[] lst = getComandList();
		if(Tool.isArrayIndexOutOfBounds(index, lst))
			return 0;
		return lst[index];
	}

	/** 捐献物品列表，按序号10301起 */
	public int[][] getCountryDonateObj(int index) {
		// Ids are offset from 10301, so 10301 maps to element 0 and 10302 to element 1. Ids out of
		// range return null.
		index -= 10301;
		if (Tool.isArrayIndexOutOfBounds(index, donateObj))
			return null;
		return (int[][]) donateObj.elementAt(index);
	}

	public String[][] getCountryDonateText(int index) {
		index -= 10301;
		if (Tool.isArrayIndexOutOfBounds(index, donateText))
			return null;
		return (String[][]) donateText.elementAt(index);
	}

	/** 资源物品列表，按序号10303起 */
	public int[][] getCountryResourseObj(int index) {
		// Ids are offset from 10303, so 10303 maps to element 0.
		index -= 10303;
		if (Tool.isArrayIndexOutOfBounds(index, resourseObj))
			return null;
		return (int[][]) resourseObj.elementAt(index);
	}

	public String[][] getCountryResourseText(int index) {
		index -= 10303;
		if (Tool.isArrayIndexOutOfBounds(index, resourseText))
			return null;
		return (String[][]) resourseText.elementAt(index);
	}

	public String getFightCountry() {
		if (Tool.isNullText(fightCountry))
			return "Không";
		return fightCountry;
	}

	public String getFightMoney1() {
		return Tool.getMoneyText(fightMoney1, 1);
	}

	public String getFightMoney3() {
		return Tool.getMoneyText(fightMoney3, 1);
	}

	public String getFightTime() {
		long left = fightTime - System.currentTimeMillis();
		// Once the time has passed, a non-null opponent means the war is in progress.
		if (left <= 0L) {
			if (fightCountry != null)
				return "Đang khai chiến";
			return "Không";
		}
		// 剩余分钟数，不足一分钟按一分钟计
		int min = (int) (left / 60000L);
		if (left % 60000L > 0L)
			min++;
		return Utilities.manageString("Dư %U", Utilities.getTimeStrByMin(min, true));
	}
}
