package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class Country {

	public int id;
	public String name;
	public String kingName;
	public long createTime;
	public int taxRate;
	public int entryTaxMoney1;
	public int entryTaxMoney3;
	public int allPeopleNum;
	public int populaceNum;
	public int maxPeopleNum;
	public int prosperity;
	public int prosperityMax;
	public int populaceMax;
	public int armyStrength;
	public int iron;
	public int wood;
	public int stone;
	public short bookNum;
	public short myBookNum;
	public int money1;
	public int money2;
	public int money3;
	public byte scale;
	public int freeLand;
	public String unionName;
	public Vector myUnionList;
	public int applyPeopleNum;
	public boolean isOpenRecruit;
	byte status;
	public Vector buildingList;
	public int issuePoint;
	public short freeBuild;
	public byte searchBuildingID = 0;
	public byte searchBuildingLevel;
	public byte coolKingChange;
	public Object[][] commandCoolList;
	public boolean onlineNotify;
	public short warCount;
	public byte warWinRate;
	public long leagueid;
	public String affiche;
	public Vector missionCommonList;// Object[]{Short(missonowner),Byte(num),List{Object[]{rollID,Short(totalnum),Byte(listSize),listSize={Byte(objectID),Short(objectnum),Short(value)
					// }
	public Vector missionAppointList;
	public Vector warnInfoList;// Object[]{warnObjectID(byte),warnInfo(string)}
	public Vector countryList;

	public static void doUnionApplyHelp(Country c) {
		if (c == null || c.id <= 0)
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionApplyHelp(c.id))) {
			UIHandler.alertMessage("Yêu cầu viện quân thành công, hãy đợi đối phương xử lý kết quả!");
		}
	}

	public static void doUnionChange(Country lastKing, Country c, UIHandler uiHandler) {
		if (!SafeLock.doSafeLockVerify())
			return;
		if (c == null)
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionChange(c.id))) {
			if (lastKing != null) {
				Country ower = lastKing.getUnionOwer();
				if (ower != null) {
					// The flag moves from the previous owner to the new one, and only after the
					// server accepts the change.
					ower.setLoadStatus(false, 8388608);
				}
			}
			c.setLoadStatus(true, 8388608);
			if (uiHandler != null)
				uiHandler.notifyLayerAction(134);
			UIHandler.alertMessage("Thành công chuyển thế lực!");
		}
	}

	public static void doUnionDelMember(Country c, Country del, UIHandler handler) {
		if (!SafeLock.doSafeLockVerify())
			return;
		if (del == null)
			return;
		// 是否要踢出该国家
		int r = UIHandler.waitForTwiceSureUI(GameText.getText(57), Utilities.manageString(
						"Mi đồng ý kích [%U] ra khỏi thế lực không?", del.name), 3);
		// 20 is the cancel result of the confirm dialog.
		if (r == 20) {
			return;
		}

		if (MsgHandler.waitForRequest(MsgHandler.createWarUnionDelMember(del.id))) {
			// The local list is updated only after the server has accepted the removal.
			if (c != null && c.myUnionList != null)
				c.myUnionList.removeElement(del);
			if (handler != null)
				handler.notifyLayerAction(134);
			UIHandler.alertMessage("Kích khỏi thế lực thành công!");
		}
	}

	public static Country doViewCountryInfo(int countryID) {
		Country c = new Country(countryID);
		// Returns null and opens no window when the info request fails.
		if (Country.getCountryInfo(c)) {
			UIHandler.createCountryInfo(c, null, (byte) 0);
		} else {
			c = null;
		}
		return c;
	}

	public static Country doViewCountryStatus(int countryID) {
		Country c = new Country(countryID);
		// The status window is always shown. Temporary countries skip the info request and show
		// unfilled fields.
		if (!c.isTemp()) {
			Country.getCountryInfo(c);
		}
		UIHandler.createCountryStatusUI(c, (byte) 0);
		return c;
	}

	public static Country doViewWarCountryInfo(int countryID) {
		Country c = new Country(countryID);
		if (Country.getCountryInfo(c)) {
			UIHandler.createCountryInfo(c, null, (byte) 1);
		} else {
			c = null;
		}
		return c;
	}

	public static boolean doWarDeclare(Country c, boolean isPractice) {
		if (c == null)
			return false;
		String modelStr = "Chính thức tuyên chiến";
		if (isPractice) {
			modelStr = "Diễn tập quốc chiến";
		}
		// [需要消耗 /cFFFF00点兵力 %U/p\n 需要消耗/cFFFF00 将令 %U/p\n是否同意发起/cFFFF00[%U]/p?]
		int r = UIHandler.waitForTwiceSureUI("Quốc gia tuyên chiến", Utilities.manageString(
						"Cần tiêu hao /cFFFF00điểm quân lực %U/p\n Cần tiêu hao/cFFFF00Chỉ Lệnh Thư %U/p\nMi đồng ý gửi quốc gia/cFFFF00[%U]/p %U không？",
						new String[] { c.armyStrength + "", c.bookNum + "", c.name, modelStr }), 3);
		// 20 is the cancel result of the confirm dialog. Nothing is sent then.
		if (r == 20) {
			return false;
		}
		int money1 = 0;
		int money2 = 0;
		// A practice war skips the amount form and sends zero for both amounts.
		if (!isPractice) {// 正式才需填写金额
			Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
			if (msg == null)
				return false;
			money1 = msg.getInt();
			money2 = msg.getInt();
			// Negative amounts are rejected before anything is sent.
			if (money1 < 0) {
				UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
				return false;
			}
			if (money2 < 0) {
				UIHandler.alertMessage("Tiền quốc chiến không nhỏ hơn 0");
				return false;
			}
		}
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclare(c.id, money1, money2, isPractice))) {
			String x = "Tuyên chiến chính thức thành công";
			if (isPractice)
				x = "Tuyên chiến diễn tập thành công";
			UIHandler.alertMessage(x);
			return true;
		}
		return false;
	}

	public static void doWarDeclareAsk(int createOrder) {
		if (!SafeLock.doSafeLockVerify())
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclareAsk(createOrder))) {
			if (createOrder == 1) {
				UIHandler.alertMessage("Thành công đồng ý chi tiền quốc chiến");
			} else if (createOrder == 2) {
				UIHandler.alertMessage("Thành công từ chối chi tiền quốc chiến");
			}
		}
	}

	public static Object[] doWarDeclareList(Country c, int ty, int page) {
		if (c == null)
			return null;
		if (MsgHandler.waitForRequest(MsgHandler.createWarDeclareList(c.searchBuildingID, (short) ty, page))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return null;
			int xnum = msg.getInt();
			// A negative count means an error string follows instead of a list.
			if (xnum < 0) {
				UIHandler.errorMessage(msg.getString());
				return null;
			}
			byte pagesize = msg.getByte();
			// The war and attack values are sent once per page and copied into every entry's
			// armyStrength and bookNum.
			int war = 0;
			war = msg.getInt();
			int attack = 0;
			attack = msg.getByte();
			Vector v = new Vector();
			for (int i = 0; i < pagesize; i++) {
				Country obj = new Country(-1);
				obj.id = msg.getInt();
				obj.name = msg.getString();
				// The byte after the name is the scale when no building is searched, or the
				// building level otherwise.
				if (c.searchBuildingID <= 0) {
					obj.scale = msg.getByte();
				} else {
					obj.searchBuildingLevel = msg.getByte();
				}
				obj.armyStrength = war;
				obj.bookNum = (short) attack;
				v.addElement(obj);
			}
			c.countryList = v;
			// Returns the page list together with the count from the reply.
			return new Object[] { v, new Integer(xnum) };
		}
		return null;
	}

	// 国战胜利处罚----胜利处罚的确定
	public static void doWinActionDo(Country c) {
		if (c == null)
			return;
		Message msg = GameForm.waitForGameForm(GameForm.createWinActionDo(c));
		if (msg == null)
			return;
		int index1 = msg.getInt();
		int index2 = msg.getInt();
		byte buildID = 0;
		// An index outside the list leaves the building id at 0. The same holds for the warning
		// type below.
		if (!Tool.isArrayIndexOutOfBounds(index1, c.buildingList)) {
			byte[] binfo = (byte[]) c.buildingList.elementAt(index1);
			buildID = binfo[0];// 第一个就是建筑物id
		}
		byte warnType = 0;
		if (!Tool.isArrayIndexOutOfBounds(index2, c.warnInfoList)) {
			Object[] info = (Object[]) c.warnInfoList.elementAt(index2);
			warnType = (((Byte) info[0]).byteValue());
		}
		if (MsgHandler.waitForRequest(MsgHandler.createWinActionDo(c.id, buildID, warnType))) {
			UIHandler.alertMessage("Thực hiện trừng phạt thành công!");
		}
	}

	// 国战胜利处罚-----胜利处罚的信息
	public static void doWinActionInfo() {
		if (!SafeLock.doSafeLockVerify())
			return;
		if (MsgHandler.waitForRequest(MsgHandler.createWinActionInfo())) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return;
			// createTime here holds a remaining time in minutes, read as an int and shown through
			// getTimeStrByMin.
			Country c = new Country(msg.getInt());
			c.name = msg.getString();
			c.createTime = (long) msg.getInt();
			byte buildNum = msg.getByte();
			for (int i = 0; i < buildNum; i++) {
				byte id = msg.getByte();
				byte level = msg.getByte();
				// Entries built here are byte[]{id, level}, which doWinActionDo reads back.
				c.buildingList.addElement(new byte[] { id, level });
			}
			c.warnInfoList = new Vector();
			byte actNum = msg.getByte();
			for (int i = 0; i < actNum; i++) {
				byte id = msg.getByte();
				String warnInfo = msg.getString();
				c.warnInfoList.addElement(new Object[] { new Byte(id), warnInfo });
			}
			Vector choiceList = new Vector();
			Vector choiceListDo = new Vector();
			Tool.addChoiceMenu(choiceList, GameText.getText(4), choiceListDo, -1);
			Tool.addChoiceMenu(choiceList, "Thực hiện trừng phạt", choiceListDo, 30106);
			UIObject.getUIObj(UIHandler.createAreaMessageWin(Utilities
					.manageString("Mi có thể trừng phạt [%U] : \n"
							+
								"1.Giảm 1 cấp kiến trúc của đối phương\n"
							+
								"2.Gửi cảnh cáo tới mọi người dân của đối phương, thông tin bảo lưu 48 tiếng \n"
							+
								"3.Giảm 50% quân lực của địch, giảm 30% độ phồn vinh tối đa của đối phương \n"
							+
								"4.Đoạt 15% tiền và vật liệu quốc khố\nTrong 2h sau khi quốc chiến kết thúc hãy chọn lựa trừng phạt, nếu không sẽ coi là hủy bỏ.\n(Thời gian có hiệu lực còn lại %U)",
							new String[] {c.name, Utilities.getTimeStrByMin((int)c.createTime, true)}), Tool.getStringArrayByVector(choiceList),
							choiceListDo, UIAction.getUIActionInstance(), (byte) 22, null)).setCountry(c);
		}
	}

	public static void fromBytes(Country c, Message msg) {
		// The type byte picks which block follows. An unknown type reads nothing more, and each
		// branch must read fields in exactly the order the server writes them.
		byte ty = msg.getByte();
		if (ty == 0) {
			c.myBookNum = msg.getShort();
			c.id = msg.getInt();
			c.name = msg.getString();
			c.createTime = msg.getLong();
			c.status = msg.getByte();
			c.taxRate = msg.getInt();
			c.entryTaxMoney1 = msg.getInt();
			c.entryTaxMoney3 = msg.getInt();
			c.kingName = msg.getString();
			c.affiche = msg.getString();
			c.unionName = msg.getString();
			c.warCount = msg.getShort();
			c.warWinRate = msg.getByte();
			c.applyPeopleNum = msg.getInt();
			fromBytesReflash(c, msg);
			c.coolKingChange = msg.getByte();
			int tmpWar = msg.getInt();
			// A negative value leaves the player's honor unchanged.
			if (tmpWar >= 0) {
				GameWorld.myPlayer.countryHonor = tmpWar;
			}
		} else if (ty == 4) {
			fromBytesReflash(c, msg);
		} else if (ty == 1) {
			fromBytesBuildingList(c, msg);
		} else if (ty == 5) {
			c.entryTaxMoney1 = msg.getInt();
			c.entryTaxMoney3 = msg.getInt();
		} else if (ty == 3) {
			byte num = msg.getByte();
			c.missionCommonList = new Vector();
			for (int i = 0; i < num; i++) {
				Object[] obj = ObjectData.fromCountryValidListBytes(msg);
				c.missionCommonList.addElement(obj);
			}
			num = msg.getByte();
			c.missionAppointList = new Vector();
			for (int i = 0; i < num; i++) {
				Object[] obj = ObjectData.fromCountryValidListBytes(msg);
				c.missionAppointList.addElement(obj);
			}
		} else if (ty == 2) {
			c.commandCoolList = new Object[c.getComandList().length][2];
			byte num = msg.getByte();
			for (int i = 0; i < num; i++) {
				// Ids arrive 1-based. Out-of-range ids are still read but dropped, and commands
				// not listed keep null slots.
				int id = msg.getByte() - 1;
				boolean isok = msg.getBoolean();
				int time = msg.getInt();
				if (id >= 0 && id < c.commandCoolList.length) {
					c.commandCoolList[id][0] = new Boolean(isok);
					c.commandCoolList[id][1] = new Integer(time);
				}
			}
			c.onlineNotify = msg.getBoolean();
		}
	}

	public static void fromBytesBuildingAttr(Country c, int buildID, int buildLevel, Message msg) {
		if (c == null)
			return;
		// Object[]{id,level,enemycrit1,difefence,cost1,cost2,maxhp,manpower,maxcrit,fixxhp}
		for (int i = 0; i < c.buildingList.size(); i++) {
			int[] info = (int[]) c.buildingList.elementAt(i);
			if (info == null)
				continue;
			// The first entry with this id takes the eight fields. If no entry matches, nothing is
			// read from the message, so the caller must have added the entry first.
			if (info[0] == buildID) {
				info[2] = msg.getInt();
				info[3] = msg.getInt();
				info[4] = msg.getInt();
				info[5] = msg.getInt();
				info[6] = msg.getInt();
				info[7] = msg.getInt();
				info[8] = msg.getByte();
				info[9] = msg.getInt();
				// The level is written last, after the attribute fields are read.
				info[1] = buildLevel;
				return;
			}
		}
	}

	public static void fromBytesBuildingList(Country c, Message msg) {
		int num = msg.getByte();
		// Object[]{id,level,enemycrit1,difefence,cost1,cost2,maxhp,manpower,maxcrit,fixxhp}
		c.buildingList.removeAllElements();
		for (int i = 0; i < num; i++) {
			int id = msg.getByte();
			int level = msg.getByte();
			// Layout is id, level, eight attributes in slots 2 to 9, and slots 10 to 12, which
			// stay 0 here.
			int[] info = new int[] { id, level, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };// 13属性
			c.buildingList.addElement(info);
			// The entry must be added before this call, because the attribute reader searches the
			// list for it; reading the attributes here keeps the stream in step, as each building
			// is followed by its attribute fields. If an earlier entry has the same id, that one
			// is updated and the new entry keeps zero attributes.
			fromBytesBuildingAttr(c, id, level, msg);
		}
	}

	public static Vector fromBytesMemberList(Message msg, boolean isSimple) {
		Vector v = new Vector();
		short count = msg.getShort();
		for (int i = 0; i < count; i++) {
			ListPlayer p = new ListPlayer();
			if (!isSimple) {
				byte mVipLevel2 = msg.getByte();
				p.setVipLevel2(mVipLevel2);
				int mpId = (int) msg.getInt();
				p.setId(mpId);
				String name = msg.getString();
				p.setName(name);
				byte level = msg.getByte();
				p.setLevel(level);
				byte job = msg.getByte();
				p.setJob(job);
				byte sex = msg.getByte();
				p.setSex(sex);
				byte isofficer = msg.getByte();
				p.setCountryRank(isofficer);
				// 荣誉
				int honor = (int) msg.getInt();
				p.countryHonor = honor;
				// 将令
				short book = msg.getShort();
				p.countryBookNum = book;
				boolean isonline = msg.getBoolean();
				// The offline time is present only for offline members. Online members get status
				// bit 1 instead.
				if (isonline) {
					p.setStatusBit(1);
				} else {
					int time = (int) msg.getInt();
					p.times = time;
				}
				byte isvip = msg.getByte();
				// A level byte follows only when bit 1 or 2 is set. Reading it in any other case
				// would shift every later field.
				if (Tool.isBit(1, isvip)
								|| Tool.isBit(2, isvip)) {
					byte viplevel = msg.getByte();
					// Levels above 50 get +1 and the rest get +10, so 5 shows as 15 and 51 as 52.
					// The byte cast wraps, so 127 becomes -128.
					if (viplevel > 50) { //  超过50级 显示大一点的vip标示;
						p.setVipLevel((byte) (viplevel + 1));
					} else {
						p.setVipLevel((byte) (viplevel + 10));
					}
				}
				byte fightstatus = msg.getByte();
				if (fightstatus == 1) {
					p.setStatusBit(262144);
				} else if (fightstatus == 2) {
					p.setStatusBit(65536);
				}
			} else {
				byte mVipLevel2 = msg.getByte();
				p.setVipLevel2(mVipLevel2);
				int mpId = (int) msg.getInt();
				p.setId(mpId);
				String name = msg.getString();
				p.setName(name);
				byte level = msg.getByte();
				p.setLevel(level);
				byte job = msg.getByte();
				p.setJob(job);
				byte sex = msg.getByte();
				p.setSex(sex);
				// The simple form always carries a time and has no rank, honor or book fields. Its
				// vip level is stored unshifted.
				int time = (int) msg.getInt();
				p.times = time;
				byte isvip = msg.getByte();
				if (Tool.isBit(1, isvip)
								|| Tool.isBit(2, isvip)) {
					byte viplevel = msg.getByte();
					p.setVipLevel(viplevel);
				}
				byte fightstatus = msg.getByte();
				if (fightstatus == 1) {
					p.setStatusBit(262144);
				} else if (fightstatus == 2) {
					p.setStatusBit(65536);
				}
			}
			v.addElement(p);
		}
		return v;
	}

	public static void fromBytesReflash(Country c, Message msg) {
		c.scale = msg.getByte();
		c.prosperity = msg.getInt();
		c.armyStrength = msg.getInt();
		c.populaceNum = msg.getInt();
		c.maxPeopleNum = msg.getInt();
		c.allPeopleNum = msg.getInt();
		c.freeLand = msg.getInt();
		c.leagueid = msg.getLong();
		c.bookNum = msg.getShort();// 将令
		c.isOpenRecruit = msg.getBoolean();
		c.money1 = msg.getInt();
		c.money2 = msg.getInt();
		c.money3 = msg.getInt();
		c.wood = msg.getInt();
		c.stone = msg.getInt();
		c.iron = msg.getInt();
		// The byte is widened to short, so values range from -128 to 127.
		c.freeBuild = (short) msg.getByte();
		c.issuePoint = msg.getByte();
		c.prosperityMax = msg.getInt();
		c.populaceMax = msg.getInt();
	}

	private int getBuildAttr(int id, int offset) {
		if (buildingList == null)
			return 0;
		for (int i = 0; i < buildingList.size(); i++) {
			int[] build = getBuildingAttr(i);
			if (build == null)
				continue;
			if (build[0] == id) {
				// Returns 0 when the list is missing or no entry has this id, so 0 cannot be told
				// apart from a real zero.
				return build[offset];
			}
		}
		return 0;
	}

	private final int[] getBuildingAttr(int index) {
		// Returns null for any index outside the list.
		if (index < 0 || index >= buildingList.size())
			return null;
		return (int[]) buildingList.elementAt(index);
	}

	private final static String getBuildingTitle(int id, int level) {
		String text = GameText.getText(140);
		// Levels of 0 or below use a different leading text.
		if (level <= 0) {
			text = GameText.getText(142);
		}
		String buildingText = Define.getBuildingText(id);
		// The displayed level is one higher, so level 2 shows as 3.
		return text + Utilities.manageString(GameText.getText(177), String.valueOf(level + 1)) + buildingText;
	}
}
