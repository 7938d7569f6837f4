package com.hz.core;

import com.hz.actor.NPC;
import com.hz.actor.Player;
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
import java.util.Hashtable;
import java.util.Vector;

public class Country {

	public String affiche;
	public int armyStrength;
	public Hashtable assignModelList;
	public short bookNum;
	public Object[][] commandCoolList;
	public int costmoney;
	public int id;
	public boolean isMyMission;
	public int issuePoint;
	public Vector missionAppointList;
	public Vector missionCommonList;
	public String name;
	public int populaceMax;
	public int prosperityMax;
	public byte scale;
	public Vector taskMainType;
	public int usePoint;

	/**
	 * Builds "parmStr + required + (current)" plus a newline, or an empty string when nothing is
	 * required. The current value turns red when it is below the requirement, e.g. required 5 with
	 * current 3.
	 */
	private static final String getCompareBuildingReqText(String parmStr, int showValue, int territoryVal, boolean isView) {
		if (showValue == 0) {
			return "";
		}
		String territoryStr = Utilities.manageString("(Hi\u1ec7n c\u00f3 %U)", new StringBuilder(String.valueOf(territoryVal)).toString());
		if (isView) {
			territoryStr = Utilities.manageString("(Hi\u1ec7n t\u1ea1i c\u1ea5p %U)", new StringBuilder(String.valueOf(territoryVal)).toString());
		}
		if (territoryVal < showValue) {
			territoryStr = com.hz.string.PowerString.makeColorString(territoryStr, 0xff0000);
		} 
		StringBuilder sb = new StringBuilder(String.valueOf(parmStr));
		sb.append(showValue).append(" ").append(territoryStr).append("\n");
		return sb.toString();
	}

	/**
	 * Fetches building data (load type 1) only while load bit 1 is unset, then marks that bit.
	 */
	public static void getCountryBuildingInfo(Country country) {
		if (!country.isLoad(1)) {
			getCountryInfo(country, (byte) 1);
			country.setLoadStatus(true, 1);
		}
	}

	public boolean doCountryApply() {
		if(!SafeLock.doSafeLockVerify()) {
			return false;
		} 
		// Applying to one's own country is refused locally, without a request.
		if (id == GameWorld.myPlayer.getCountryId()) {
			UIHandler.alertMessage("Mi \u0111\u00e3 l\u00e0 th\u00e0nh vi\u00ean c\u1ee7a qu\u1ed1c gia n\u00e0y!");
			return false;
		} 
		
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryApply(this.id))) {
			return false;
		} 
		UIHandler.alertMessage("Y\u00eau c\u1ea7u v\u00e0o qu\u1ed1c gia th\u00e0nh c\u00f4ng, \u0111\u1ee3i x\u00e1c nh\u1eadn!");
		return true;
	}

	public boolean doCountryAfficheModify() {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		} if (!this.isChangeNotice(com.hz.main.GameWorld.myPlayer)) {
			UIHandler.alertMessage("Ch\u1ec9 c\u00f3 qu\u1ed1c v\u01b0\u01a1ng, t\u1ec3 t\u01b0\u1edbng, nguy\u00ean so\u00e1i m\u1edbi c\u00f3 th\u1ec3 s\u1eeda th\u00f4ng b\u00e1o!");
			return false;
		} 
		
		Message lMsg = GameForm.waitForGameForm(GameForm.createInputForm(23, "S\u1eeda th\u00f4ng b\u00e1o qu\u1ed1c gia ", "N\u1ed9i dung th\u00f4ng b\u00e1o", this.affiche, 100, 0));
		if (lMsg == null) {
			return false;
		} 
		String lAffiche = lMsg.getString();
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryAfficheModifyMsg(lAffiche))) {
			return false;
		}
		// The local notice changes only after the server accepts the edit. A null form result
		// means the player cancelled.
		this.affiche = lAffiche;
		return true;
	}

	/**
	 * Load type 0 requests the default view of the country.
	 */
	public static boolean getCountryInfo(Country country) {
		return getCountryInfo(country,  (byte)0);

	}

	public boolean doCommandCreateWarDeclare(Country country) {
		
	
		if (country == null) {
			return false;
		} 
		
		
		StringBuilder sb = new StringBuilder();
		sb.append("Cần tốn: /cFFFF00 Quân Lực ").append("%U/p\n Cần tốn /cFFFF00 Vàng Quốc Khố ").append("%U/p\n Cần tốn: /cFFFF00 Chỉ Lệnh Thư ").append("%U/p\nXác nhận cưỡng chế tấn công quốc gia /cFFFF00【").append("%U】/p?");
		
		String lParmArr[] = new String[4];
		// Order must match the four %U placeholders in sb: army strength, gold, book count, then
		// country name, all taken from the target country.
		int i = 0; lParmArr[i++] = new StringBuilder(String.valueOf(country.armyStrength)).toString();lParmArr[i++] = new StringBuilder(String.valueOf(country.costmoney)).toString();lParmArr[i++] = new StringBuilder(String.valueOf(country.bookNum)).toString();lParmArr[i++] = country.name;
		// A result of 20 from the two-step confirmation counts as cancel.
		if (UIHandler.waitForTwiceSureUI("Qu\u1ed1c gia tuy\u00ean chi\u1ebfn", Utilities.manageString(sb.toString(), lParmArr), 3) == 20) {
			return false;
		}
		Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
		if (msg == null) {
			return false;
		}
		int goldCost = msg.getInt();
		int warCost = msg.getInt();
		// Negative costs are rejected here, so they are never sent.
		if (goldCost < 0 || warCost < 0) {
			UIHandler.alertMessage("Ti\u1ec1n qu\u1ed1c chi\u1ebfn kh\u00f4ng nh\u1ecf h\u01a1n 0");
			return false;
		} if (MsgHandler.waitForRequest(MsgHandler.createCountryCreateWarCommand(country.id, goldCost, warCost, false)) == false) {
			return false;
		}
		Message lMsgRecv = MsgHandler.getReceiveMsg();
		if (lMsgRecv == null) {
			return false;
		} 
		
		
		
		boolean lNeedCrease = lMsgRecv.getBoolean();
		
		
		UIHandler lUI = UIHandler.getUIByType(79, 0);
		
		if (lUI == null) {
			return false;
		}
		UIObject uiObject = lUI.getUIObject();
		if ((uiObject == null)) {
			return false;
		}
		Country currCountry = uiObject.getCountry();
		if (currCountry == null) {
			return false;
		} 
		// The refresh and the cooldown change apply to the country held by the open UI of type 79,
		// not to this object or the target.
		if (lNeedCrease) {
			Country.fromBytesReflash(currCountry, lMsgRecv);
		}
		uiObject.setCountry( currCountry);
		// Slot 9 of the cooldown list belongs to this command: the flag is set and the remaining
		// count drops by one.
		if (currCountry.commandCoolList[9] != null) {
			currCountry.commandCoolList[9][0] = new Boolean(true);
			currCountry.commandCoolList[9][1] = new Integer(((Integer)currCountry.commandCoolList[9][1]).intValue() - 1);
		}
		UIHandler.updateCountryInfoUI(lUI, currCountry, true);
		UIHandler.alertMessage("Tuy\u00ean chi\u1ebfn ch\u00ednh th\u1ee9c th\u00e0nh c\u00f4ng");
		return true;
	}

	public boolean doCountryBookUse(byte parmByte) {
		if(!com.hz.main.SafeLock.doSafeLockVerify()) {
			return false;
		} if (!this.isKing(com.hz.main.GameWorld.myPlayer)) {
			com.hz.ui.UIHandler.alertMessage("Mi kh\u00f4ng ph\u1ea3i qu\u1ed1c v\u01b0\u01a1ng, kh\u00f4ng c\u00f3 quy\u1ec1n thao t\u00e1c!");
			return false;
		} 
		

		String lTitleLable = "D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0";
		String lNeedNote = "D\u00f9ng t\u00ednh n\u0103ng n\u00e0y c\u1ea7n ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0, c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng? ";
		
		if (parmByte == 2) {
			lTitleLable = "T\u0103ng \u0111\u1ed9 ph\u1ed3n vinh";
			// Multiplies before dividing so integer division keeps precision. For example,
			// prosperityMax 2000 at scale 2 gives 2000 * 70 / 100 = 1400.
			lNeedNote = Utilities.manageString("Hi\u1ec7n qu\u1ed1c gia l\u00e0 c\u1ea5p (%U) c\u1ea7n %U \u0111\u1ed9 ph\u1ed3n vinh \u0111\u1ec3 th\u0103ng c\u1ea5p.D\u00f9ng ch\u1ec9 l\u1ec7nh \u0111\u1eb7c bi\u1ec7t n\u00e0y c\u00f3 th\u1ec3 nh\u1eadn th\u00eam %U \u0111\u1ed9 ph\u1ed3n vinh. L\u01b0\u1ee3t l\u1ea5y ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd gi\u1ea3m d\u1ea7n khi c\u1ea5p qu\u1ed1c gia t\u0103ng. H\u00e3y ch\u00fa \u00fd: Qu\u1ed1c gia th\u0103ng c\u1ea5p s\u1ebd tr\u1eeb \u0111\u1ed9 ph\u1ed3n vinh v\u1ec1 0. V\u00ec th\u1ebf nh\u1eadn \u0111\u1ed9 ph\u1ed3n vinh v\u01b0\u1ee3t qu\u00e1 \u0111\u1eb3ng c\u1ea5p y\u00eau c\u1ea7u s\u1ebd l\u00e3ng ph\u00ed. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0, c\u00f3 \u0111\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(this.scale + 1)).toString(), new StringBuilder(String.valueOf(this.prosperityMax)).toString(), new StringBuilder(String.valueOf(this.prosperityMax * getProScale(this.scale) / 100)).toString() });
		
		}
		else if (parmByte == 4) {
			int building = getBuildAttr(3, 1);
			lTitleLable = "T\u0103ng s\u1ed1 d\u00e2n ch\u00fang";
			lNeedNote = Utilities.manageString("Hi\u1ec7n t\u1ea1i c\u1ea5p nh\u00e0 d\u00e2n l\u00e0 %U, d\u00e2n ch\u00fang t\u1ed1i \u0111a l\u00e0 %U.Hi\u1ec7n t\u1ea1i d\u00f9ng ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c %U s\u1ed1 d\u00e2n ch\u00fang. L\u01b0\u1ee3ng nh\u00e2n \u0111\u01b0\u1ee3c c\u1ee7a ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd t\u0103ng hi\u1ec7u \u1ee9ng theo c\u1ea5p qu\u1ed1c gia. Ch\u00fa \u00fd: T\u1ed5ng s\u1ed1 d\u00e2n ch\u00fang kh\u00f4ng th\u1ec3 v\u01b0\u1ee3t qu\u00e1 gi\u1edbi h\u1ea1n. S\u1ed1 d\u00e2n ch\u00fang v\u01b0\u1ee3t m\u1ee9c t\u1ed1i \u0111a s\u1ebd b\u1ecb l\u00e3ng ph\u00ed. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y s\u1ebd ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0. \u0110\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(building)).toString(), new StringBuilder(String.valueOf(this.populaceMax)).toString(), new StringBuilder(String.valueOf(getPopScale(building - 1))).toString() });
		}

		else if (parmByte == 5) {
			lTitleLable = "T\u0103ng \u0111\u1ea5t tr\u1ed1ng";
			lNeedNote = Utilities.manageString("Hi\u1ec7n qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p %U, hi\u1ec7n d\u00f9ng ch\u1ec9 l\u1ec7nh n\u00e0y c\u00f3 th\u1ec3 nh\u1eadn %U \u0111\u1ea5t tr\u1ed1ng.L\u01b0\u1ee3ng nh\u1eadn \u0111\u01b0\u1ee3c c\u1ee7a ch\u1ec9 l\u1ec7nh n\u00e0y s\u1ebd t\u0103ng theo c\u1ea5p qu\u1ed1c gia. D\u00f9ng ch\u1ee9c n\u0103ng n\u00e0y s\u1ebd ti\u00eau hao 1 Ch\u1ec9 L\u1ec7nh Th\u01b0. \u0110\u1ed3ng \u00fd kh\u00f4ng?", new String[] {
					new StringBuilder(String.valueOf(this.scale + 1)).toString(), new StringBuilder(String.valueOf(getLandScale(this.scale))).toString() });
		}
		
		else if (parmByte == 6) {
			
			lTitleLable = "T\u0103ng qu\u00e2n l\u1ef1c";
			lNeedNote = "D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0, t\u0103ng qu\u00e2n l\u1ef1c 5% m\u1ee9c t\u1ed1i \u0111a. \u0110\u1ed3ng \u00fd kh\u00f4ng?";
		}
		else if (parmByte == 7) {
			
			lTitleLable = "T\u0103ng qu\u00e2n l\u1ef1c (Ti\u00eau hao \u0111\u1ea5t)";
			lNeedNote = "Ti\u00eau hao 50% \u0111\u1ea5t, t\u0103ng qu\u00e2n l\u1ef1c. V\u01b0\u1ee3t qu\u00e1 gi\u1edbi h\u1ea1n s\u1ebd l\u00e3ng ph\u00ed.";
		}
		
		
		if (UIHandler.waitForTwiceSureUI(lTitleLable, lNeedNote, 3) == 20) {
			return false;
		} 
		// Land-consuming army boost needs one more confirmation after the two-step prompt.
		// Declining it returns before any request is sent.
		if (parmByte == 7) {
			
			if (!doSureCountryAddArmyUseLand())
				return false;
		}
		
		if (MsgHandler.waitForRequest(MsgHandler.createCountryBookMsg(parmByte)) == false) {
			return false;
		}
		Message lMsg = MsgHandler.getReceiveMsg();
		if (lMsg == null) {
			return false;
		}
		
		
		// This flag must be read before fromBytesReflash, which consumes the rest of the message.
		// When it is false, only the local book count drops by one.
		boolean lNeedCrease = lMsg.getBoolean();
		
		if (lNeedCrease) {
			
			Country.fromBytesReflash(this, lMsg);
		} else {
			
			this.bookNum = ((short)(this.bookNum - 1));
		}
		// Cooldown slots are indexed by command type minus one, so type 2 uses slot 1. A null slot
		// is skipped. Element 1 must hold an Integer for the cast to succeed.
		int lCoolTimeIndex = parmByte - 1;
		if (this.commandCoolList[lCoolTimeIndex] != null) {
			this.commandCoolList[lCoolTimeIndex][0] = new Boolean(true);
			this.commandCoolList[lCoolTimeIndex][1] = new Integer(((Integer)this.commandCoolList[lCoolTimeIndex][1]).intValue() - 1);
		}
		UIHandler.alertMessage("D\u00f9ng Ch\u1ec9 L\u1ec7nh Th\u01b0 th\u00e0nh c\u00f4ng!");
		return true;
	}


	public static boolean getCountryInfo(Country country,  byte lLoadType) { 
		if (country == null) {
			return false;
		} if (MsgHandler.waitForRequest(MsgHandler.createBrowseCountryInfoMsg(country.id, lLoadType))) {
			Message lMsgRecv = MsgHandler.getReceiveMsg();
			if (lMsgRecv != null) {
				Country.fromBytes(country, lMsgRecv);
				return true;
			} 
		} 
		return false;
	}


	public static void getCountryMainMenu(Country currCountry, boolean parmBook) { 
		Message lMsg = MsgHandler.createCountryMainMenu();
		if (!MsgHandler.waitForRequest(lMsg)) { 
			return;
		} 
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		} 
		
		
		// Fields are read in a fixed order: use points, issue points, an entry count, then pairs
		// of bytes.
		byte lUseCost = msg.getByte();
		
		byte lWarCost = msg.getByte();
		
		currCountry.usePoint = lUseCost;
		currCountry.issuePoint = lWarCost;
		
		byte end = msg.getByte();
		
		
		
		currCountry.taskMainType = new Vector();
		// A zero or negative count leaves taskMainType empty but still replaces the old list. Each
		// entry is stored as {idx, maxval}.
		for (int i = 0; i < end; i++) {
			byte idx = msg.getByte();
			byte maxval = msg.getByte();
			int[] currLv = { idx, maxval };
			currCountry.taskMainType.addElement(currLv);
		}
	}

	public static void getCountryMissionInfo(Country c) { 
		Message lMsg = MsgHandler.createCountryGetAllMission();
		if (!MsgHandler.waitForRequest(lMsg)) { 
			return;
		} 
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		} 
		// Counts here are single bytes, while getCountryValidMission reads shorts. Each list is
		// replaced only after a reply arrives.
		byte commonSize = msg.getByte();
		
		
		
		c.missionCommonList = new Vector();
		for (int i = 0; i < commonSize; i++) {
			c.missionCommonList.addElement(ObjectData.fromCountryAllMissionBytes(msg));
		}
		byte appointedSize = msg.getByte();
		
		
		
		c.missionAppointList = new Vector();
		for (int i = 0; i < appointedSize; i++) {
			c.missionAppointList.addElement(ObjectData.fromCountryAllMissionBytes(msg));
		}
	}

	public static boolean getCountryValidMission(Country c) {
		if (c == null) {
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createCountryValidMission())) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		short commonSize = msg.getShort();
		c.missionCommonList = new Vector();
		for (int i = 0; i < commonSize; i++) {
			c.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(msg));
		}
		short appointedSize = msg.getShort();
		c.missionAppointList = new Vector();
		for (int i = 0; i < appointedSize; i++) {
			c.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(msg));
		}
		// Read last, after both lists, so the list counts must match the payload exactly.
		c.isMyMission = msg.getBoolean();
		return true;
	}

	public static final String getUnionStatusText(int unionStatus) {
		String unionStatText;
		switch (unionStatus) {
		case 0:
			unionStatText = "Bình thường";
			break;
		case 1:
			unionStatText = "Bảo vệ";
			break;
		case 2:
			unionStatText = "Quốc chiến";
			break;
		case 3:
			unionStatText = "Diễn tập";
			break;
		
		// Unknown status codes fall back to shared game text 70.
		default:
			unionStatText = com.hz.main.GameText.getText(70);
		}
		return unionStatText;
	}

	  public static final String getWarTypeText(int warType) {
   String warTypeText;
   switch (warType) {
   case 0:
    warTypeText = "Chưa quyết định chi";
    break;
   case 1:
    warTypeText = "Đồng ý chi trả";
    break;
   case 2:
    warTypeText = "Từ chối chi trả";
    break;
   
   // Unknown codes fall back to shared game text 70.
   default:
    warTypeText = com.hz.main.GameText.getText(70);
   }
   return warTypeText;
  }

 
	/**
	 * Returns -1 when there is no player or mission, and 0 for a held and complete mission (view
	 * mode 10). It returns 1 for one held but unfinished (mode 8), 2 for one that can be accepted
	 * (mode 7, or 5 if it is submitted directly), and 3 after showing the reason it cannot be
	 * taken.
	 */
	public static int handleCountryMissionAction(Mission mission, Vector missionList,
			UIHandler handler) {
		
		Player lPlayer = GameWorld.myPlayer;
		if (lPlayer ==  null) {
			return -1;
		} 

		
		if (mission == null) {
			return -1;
		}
		
		Mission currMission = lPlayer.getMissionById(mission.getId());
		// country missions are always treated as entrusted to the player
		boolean show16CutFloor = true;
		int isModify;
		if (currMission != null) {
			if (mission.isComplete(lPlayer)) {
				NPC.doMissionInfoView(lPlayer, mission, new NPC(),  (byte)10, handler);
				isModify = 0; 				return isModify;
			}
			else
			{
				NPC.doMissionInfoView(lPlayer, mission, new NPC(),  (byte)8, handler);
				isModify =1; 				return isModify;
			}
		} if ((mission.isCanAccept(lPlayer)) && (show16CutFloor == true)) {
			int task = 7;
			if (mission.isDirectSubmit()) {
				task = 5;
			}
			NPC.doMissionInfoView(lPlayer, mission, new NPC(), (byte)task, handler);
			isModify = 2; 			return isModify;
		} 
		
		String noShowTip;
		if (show16CutFloor == false) {
			noShowTip = "Nhi\u1ec7m v\u1ee5 n\u00e0y kh\u00f4ng \u1ee7y th\u00e1c cho mi!";
		} else {
			// Falls back to a generic "conditions not met" text when the mission has no text of
			// its own.
			if (Tool.isNullText(mission.dialogNotStartNotReady)) {
				noShowTip = "Kh\u00f4ng \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n!";
			} else
				noShowTip = mission.dialogNotStartNotReady;
		}
		UIHandler.alertMessage(noShowTip);
		return 3;
	}

	/**
	 * Clears load flag 1024 together with the cached assignment list so the two stay in step.
	 */
	public void clearLoadAssign() {
		setLoadStatus(false, 1024);
		assignModelList = null;
	}

	/**
	 * Returns 50 per step above a base of 300, so 0 gives 300 and 2 gives 400. The book-use prompt
	 * passes the residence level minus one, so level 1 shows 300.
	 */
	public static int getPopScale(int rongfu) {
		return rongfu * 50 + 300;
	}

	/**
	 * Attribute types 1 and 2 can never be deleted. Other types can be deleted only when they have
	 * a positive level.
	 */
	public static boolean isBuildingCanDelete(int buildAttrType, int srcBuildLv) {
		if (buildAttrType == 1) {
			return false;
		} 
		
		
		 if (buildAttrType == 2) {
			return false;
		} 
		if (srcBuildLv <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Percentage of prosperityMax granted by the prosperity command: 90 minus 10 per scale step,
	 * never below 10. Scale 0 gives 90, scale 3 gives 60, and scale 8 or more gives 10.
	 */
	public static int getProScale(int rongfu) {
		int base = 90 - rongfu * 10;
		if (base <= 10) {
			base = 10;
		}
		return base;
	}

	/**
	 * Same curve as getPopScale: scale 4 gives 4 * 50 + 300 = 500 land.
	 */
	public static int getLandScale(int rongfu) {
		return rongfu * 50 + 300;
	}
}
