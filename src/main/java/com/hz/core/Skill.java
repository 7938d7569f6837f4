/*
 * Models a skill or formation record, decodes it from server messages, renders its description
 * text, and runs the client side of the drop, learn, auto-skill and formation requests. There are
 * three wire layouts: a base record (fromBaseBytes), the same record followed by shop pricing
 * (fromShopBytes), and a formation record (fromByteFormationSkill). A formation record is tagged
 * with type 4, and that tag routes it to the formation handlers. Each request method follows the
 * same sequence. It checks the safe lock and/or asks for confirmation, sends a message with
 * MsgHandler.waitForRequest, and reads the reply from MsgHandler.getReceiveMsg strictly in the
 * order the server wrote it. It then updates player, pet, money and UI state. DELETE_SKILL_MONEY
 * is static state shared by the drop paths and their dialog text.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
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

public class Skill {

	public int id;

	public byte level;

	/**
	 * Part of level that comes from a bonus rather than training. With level 5 and addLevel 2,
	 * getRealLevelInfo shows "3+2".
	 */
	public byte addLevel;

	public String name;

	/**
	 * Value SKILL_ATK_TYPE means the base record carries no combat block. Formation records are
	 * forced to 4, which doMenuButton, doDropSkillMenu and doPlayerSkillDropSelect test to pick
	 * the formation path.
	 */
	public byte type;

	public String info;

	public int reqJob;

	public int sp;

	public int money1;

	public int money2;

	public int money3;

	public short reqLevel;

	public byte anime1;

	public short anime2;

	public short anime3;

	/**
	 * Read as an unsigned 16-bit value, so the range is 0 to 65535. isCanUse compares it against
	 * player.get(3).
	 */
	public int useMP;

	/**
	 * Unsigned 16-bit HP cost. A value of 0 makes isEnoughHP pass without looking at the player.
	 */
	public int useHP;

	/**
	 * Formation type from the formation layout. doUseFormationBookItem matches it against the
	 * reply's result code to replace an existing list entry.
	 */
	public byte formationtyep;

	/**
	 * Byte-sized formation identifier, separate from id. Only this value is sent in the forget and
	 * set-default formation requests.
	 */
	public byte skillId;

	public byte iconIndex;

	public byte teamcount;

	/**
	 * Marks the current default formation. When it is set, doSetDefaultFormation sends 0 instead
	 * of skillId.
	 */
	public boolean isDefault;

	public byte position;

	public int round;

	/**
	 * Slot 1 of three parallel slots (power code, value, status bit). getPowerValue, getDesc and
	 * getFormationInfo all walk the three slots the same way.
	 */
	public short power1;

	public short powerValue1;

	public byte statusBit1;

	public short power2;

	public short powerValue2;

	public byte statusBit2;

	public short power3;

	public short powerValue3;

	public byte statusBit3;

	public boolean isLearnByBook;

	public static final Skill DUMMY_SKILL = new Skill();

	public static final byte SKILL_ATK_TYPE = 1;

	/**
	 * Index 0 is the money type and index 1 the amount. An amount of 0 or less makes
	 * getDelSkillMoneyStr return an empty string, so the drop dialogs show no price line.
	 */
	public static int[] DELETE_SKILL_MONEY = { 12, 0 };

	/**
	 * Weapon restriction code checked by isValidSkillWeapon. 0 means no restriction, 1 to 25 name
	 * specific checks, and any other value fails.
	 */
	public byte skillWeapon;

	/**
	 * Signed value. getDesc prints positive values with a leading "+" (2 shows "+2"), negative
	 * values as they are (-1 shows "-1"), and hides 0.
	 */
	public int atk_time;

	public byte area;

	public byte skillAtkType;

	public static boolean isformationopen = false;

	/**
	 * Only the SKILL_ATK_TYPE key is recognised. It returns skillAtkType, and every other key
	 * yields 0.
	 */
	public int get(int type) {
		int value = 0;
		switch (type) {
		case SKILL_ATK_TYPE:
			value = skillAtkType;
			break;

		}
		return value;
	}

	/**
	 * A positive useHP requires the player to have strictly more HP than the cost. For example,
	 * useHP 10 needs player.get(2) to be at least 11. A null player fails only when there is a
	 * cost.
	 */
	public boolean isEnoughHP(Player player) {
		boolean is = true;
		if (this.useHP > 0) {
			if (player == null) {
				is = false;
			} else {
				if (player.get(2) < this.useHP + 1) {
					is = false;
				}
			}
		}
		return is;
	}

	/**
	 * Fields must be read in this exact order because each getX call advances the message cursor.
	 * Any exception stops decoding, leaves the later fields at their current values, and still
	 * returns the same skill object.
	 */
	public static Skill fromBaseBytes(Message msg, Skill skill) {

		try {
			// Masking keeps the id unsigned: a raw short of -1 becomes 65535.
			skill.id = msg.getShort() & 0xffff;
			skill.level = msg.getByte();
			skill.name = msg.getString();
			skill.type = msg.getByte();

			skill.info = msg.getString();
			skill.skillWeapon = msg.getByte();
			// Power codes travel as single bytes and are widened with Tool.byte2short. Formation
			// records instead send full shorts.
			skill.power1 = Tool.byte2short(msg.getByte());
			skill.powerValue1 = msg.getShort();
			skill.power2 = Tool.byte2short(msg.getByte());
			skill.powerValue2 = msg.getShort();
			skill.power3 = Tool.byte2short(msg.getByte());
			skill.powerValue3 = msg.getShort();

			// The server omits this whole combat block for SKILL_ATK_TYPE skills. Reading it
			// unconditionally would consume bytes belonging to the next field and misalign every
			// later read.
			if (skill.type != Skill.SKILL_ATK_TYPE) {
				skill.skillAtkType = msg.getByte();
				skill.area = msg.getByte();
				skill.round = msg.getByte();
				skill.atk_time = msg.getByte();
				skill.useMP = msg.getShort() & 0xffff;
				skill.useHP = msg.getShort() & 0xffff;
				skill.anime1 = msg.getByte();
				skill.anime2 = msg.getShort();
				skill.anime3 = msg.getShort();

				skill.position = msg.getByte();
				skill.statusBit1 = msg.getByte();
				skill.statusBit2 = msg.getByte();
				skill.statusBit3 = msg.getByte();

			}
			// Present in both layouts, after the optional combat block.
			skill.isLearnByBook = msg.getBoolean();
		} catch (Exception e) {
		}
		return skill;
	}

	/**
	 * Reads the pricing block that immediately follows a base record. It is only correct when the
	 * cursor already sits past fromBaseBytes on the same message.
	 */
	public static Skill fromShopBytes(Message msg, Skill skill) {
		try {
			skill.sp = msg.getShort() & 0xffff;
			skill.money1 = msg.getShort() & 0xffff;
			skill.money2 = msg.getShort() & 0xffff;
			// The third price is a full int, while sp and the first two prices are unsigned
			// shorts.
			skill.money3 = msg.getInt();
			skill.reqJob = msg.getByte();
			skill.reqLevel = msg.getByte();
		} catch (Exception e) {

		}
		return skill;
	}

	public static Skill fromBytes(Message msg) {
		Skill skill = new Skill();
		fromBaseBytes(msg, skill);
		return skill;
	}

	public static Skill fromShopBytes(Message msg) {
		Skill skill = new Skill();
		fromBaseBytes(msg, skill);
		fromShopBytes(msg, skill);
		return skill;
	}

	/**
	 * Asks twice for confirmation, checks the configured drop fee, and sends the drop request with
	 * a flag byte that is 1 when the player type is 4. It then applies the reply. The reply
	 * carries the skill id, SP, the three money values, and a flag saying whether a replacement
	 * record follows. Returns true only after local state and the UI have been updated.
	 */
	public static boolean doDropSkill(Player player, Skill skill) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (player == null || skill == null) {
			return false;
		}
		String moneyText = getDelSkillMoneyStr();
		int sure = UIHandler.waitForTwiceSureUI(GameText.getText(13),
				Utilities.manageString("Mi đồng ý hủy  kĩ năng %U sao? %U",
						new String[] { skill.name,
								"\n" + moneyText + "\n"
										+ skill.getDesc(false,
												MessageFrame.WIDTH_MAX) }),
				6);
		// The dialog result 20 cancels; any other result proceeds.
		if (sure == 20) {
			return false;
		}
		// Converts the type/amount pair into the three money values that Model.checkEnoughMoney
		// expects.
		int[] money = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
		if (!Model.checkEnoughMoney(money[0], money[1], money[2])) {
			return false;
		}
		int skill2type = 0;
		if (player.getType() == 4) {
			skill2type = 1;
		}
		boolean isSuccess = MsgHandler.waitForRequest(MsgHandler
				.createDropSkill(skill.id, (byte) skill2type));
		if (!isSuccess) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		int skillID = msg.getInt();
		int sp = msg.getInt();
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		// The skill must still be known locally. If it is not, the method returns before reading
		// the flag, and the remaining reply bytes stay unread.
		Skill playerSkill = player.getSkillByID(skillID);
		if (playerSkill == null) {
			return false;
		}
		boolean isNormalSkill = msg.getBoolean();
		// True means the server sent the skill's remaining form, followed by its bonus-level byte,
		// to learn in its place. False means the skill is gone entirely and is removed.
		if (isNormalSkill) {
			Skill s = fromBytes(msg);
			byte addLevel = msg.getByte();
			s.addLevel = addLevel;

			player.learnSkill(s);
		} else {
			player.removeSkill(playerSkill);
		}
		// SP and money come from the server reply rather than being computed locally, so the
		// client mirrors the server's totals.
		player.sp = sp;
		player.checkHPMP();
		Model.setPlayerMoney(money1, money2, money3, null);
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}

	/**
	 * Same confirmation, fee check and reply handling as doDropSkill, but the request is built by
	 * createDropSkillOneLevel. The dialog text names a one-level drop. When the reply flag is
	 * true, the learned record replaces the current one.
	 */
	public static boolean doDropSkillOneLevel(Player player, Skill skill) {
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		if (player == null || skill == null) {
			return false;
		}
		String moneyText = getDelSkillMoneyStr();
		int sure = UIHandler.waitForTwiceSureUI(GameText.getText(13),
				Utilities.manageString("Mi đồng ý hủy kĩ năng %U/cff0000"
						+ 1 + " cấp/p chứ?%U", new String[] { skill.name,
						"\n" + moneyText + "\n"
								+ skill.getDesc(false, MessageFrame.WIDTH_MAX) }),
				6);
		if (sure == 20) {
			return false;
		}
		int[] money = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
		if (!Model.checkEnoughMoney(money[0], money[1], money[2])) {
			return false;
		}
		int skill2type = 0;
		if (player.getType() == 4) {
			skill2type = 1;
		}
		boolean isSuccess = MsgHandler.waitForRequest(MsgHandler
				.createDropSkillOneLevel(skill.id, (byte) skill2type));
		if (!isSuccess) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		int skillID = msg.getInt();
		int sp = msg.getInt();
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		Skill playerSkill = player.getSkillByID(skillID);
		if (playerSkill == null) {
			return false;
		}
		boolean isNormalSkill = msg.getBoolean();
		if (isNormalSkill) {
			Skill s = fromBytes(msg);
			byte addLevel = msg.getByte();
			s.addLevel = addLevel;

			player.learnSkill(s);
		} else {
			player.removeSkill(playerSkill);
		}
		player.sp = sp;
		player.checkHPMP();
		Model.setPlayerMoney(money1, money2, money3, null);
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}

	/**
	 * With the default {12, 0} this returns "". With {12, 50} it returns the money name for type
	 * 12 followed by 50, wrapped in the "Yêu cầu" template and coloured red.
	 */
	public static String getDelSkillMoneyStr() {
		int dropMoneyNum = DELETE_SKILL_MONEY[1];
		if (dropMoneyNum <= 0) {
			return "";
		}
		int moneyType = DELETE_SKILL_MONEY[0];
		String moneyText = Model.getMoneyText(moneyType);
		int color = 0xff0000;
		String temp = moneyText + dropMoneyNum;
		String moneyInfo = PowerString.makeColorString(Utilities.manageString(
				"Yêu cầu %U", temp), color);
		return moneyInfo;

	}

	/**
	 * A width of -1 is passed straight to Utilities.composeString for the keyword block.
	 */
	public String getDesc(boolean isShop) {
		return getDesc(isShop, -1);
	}

	/**
	 * The name is coloured yellow and followed by the level formatted with text 177, in
	 * parentheses.
	 */
	public String getName() {
		String rtnName = PowerString.makeColorString(name, 0xffff00);
		String levelName = Utilities.manageString(GameText.getText(177), level
				+ "");
		String nameInfo = rtnName + " (" + levelName + ")";
		return nameInfo;
	}

	/**
	 * Copies the shop, combat and power fields. addLevel and the formation fields (formationtyep,
	 * skillId, iconIndex, teamcount, isDefault) are not copied and keep their defaults in the
	 * clone.
	 */
	public Skill getClone() {
		Skill skill = new Skill();
		skill.id = this.id;
		skill.level = this.level;
		skill.name = this.name;
		skill.type = this.type;
		skill.info = this.info;
		skill.sp = this.sp;
		skill.money1 = this.money1;
		skill.money2 = this.money2;
		skill.money3 = this.money3;
		skill.reqJob = this.reqJob;
		skill.reqLevel = this.reqLevel;
		skill.anime1 = this.anime1;
		skill.anime2 = this.anime2;
		skill.anime3 = this.anime3;
		skill.skillWeapon = this.skillWeapon;
		skill.skillAtkType = this.skillAtkType;
		skill.atk_time = this.atk_time;
		skill.area = this.area;
		skill.position = this.position;
		skill.useMP = this.useMP;
		skill.useHP = this.useHP;
		skill.round = this.round;
		skill.power1 = this.power1;
		skill.powerValue1 = this.powerValue1;
		skill.statusBit1 = this.statusBit1;
		skill.power2 = this.power2;
		skill.powerValue2 = this.powerValue2;
		skill.statusBit2 = this.statusBit2;
		skill.power3 = this.power3;
		skill.powerValue3 = this.powerValue3;
		skill.statusBit3 = this.statusBit3;
		skill.isLearnByBook = this.isLearnByBook;
		return skill;
	}

	/**
	 * Returns the first positive price in the order money1, money2, money3. For example, (0, 30,
	 * 100) gives 30, and all zero gives 0.
	 */
	public int getMoney() {
		int money = 0;
		if (this.money1 > 0) {
			money = this.money1;
		} else if (this.money2 > 0) {
			money = this.money2;
		} else if (this.money3 > 0) {
			money = this.money3;
		}
		return money;
	}

	/**
	 * Icon index follows the same priority as getMoney. It falls back to 2 whenever money1 and
	 * money2 are both non-positive, even if money3 is also 0.
	 */
	public int getMoneyIcon() {
		int icon = 2;
		if (this.money1 > 0) {
			icon = 0;
		} else if (this.money2 > 0) {
			icon = 1;
		}
		return icon;
	}

	/**
	 * Returns money type 11, 12 or 13 with the same priority. These are the codes getDesc passes
	 * to Model.getMoneyText for each price.
	 */
	public int getMoneyType() {
		int moneyType = 13;
		if (this.money1 > 0) {
			moneyType = 11;
		} else if (this.money2 > 0) {
			moneyType = 12;
		}
		return moneyType;
	}

	/**
	 * Adds together every slot whose code matches, so duplicate codes accumulate. For example,
	 * slot 1 (5, 10) and slot 3 (5, 4) with powerType 5 give 14.
	 */
	public int getPowerValue(int powerType) {
		int value = 0;
		if (power1 == powerType) {
			value += powerValue1;
		}
		if (power2 == powerType) {
			value += powerValue2;
		}
		if (power3 == powerType) {
			value += powerValue3;
		}
		return value;
	}

	/**
	 * With a bonus, the level is split into trained and added parts: level 7 with addLevel 3
	 * renders text 177 with "4+3".
	 */
	public String getRealLevelInfo() {
		String levelStr;
		if (addLevel > 0) {
			String level1 = (level - addLevel) + "+" + addLevel;
			levelStr = Utilities.manageString(GameText.getText(177), level1);
		} else {
			levelStr = Utilities
					.manageString(GameText.getText(177), level + "");
		}
		return levelStr;
	}

	/**
	 * True only when every level comes from the bonus. Level 2 with addLevel 2 gives true; level 3
	 * with addLevel 2 gives false.
	 */
	public boolean isAddSkill() {
		if (addLevel > 0) {
			if (level - addLevel <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any of the three power slots holds either of the two checked codes.
	 */
	public boolean isRebornSkill() {
		boolean isLevelAdd = false;
		if (power1 == 80) {
			isLevelAdd = true;
		} else if (power1 == 97) {
			isLevelAdd = true;
		} else if (power2 == 80) {
			isLevelAdd = true;
		} else if (power2 == 97) {
			isLevelAdd = true;
		} else if (power3 == 80) {
			isLevelAdd = true;
		} else if (power3 == 97) {
			isLevelAdd = true;
		}
		return isLevelAdd;
	}

	/**
	 * Builds the description in a fixed order. First comes an optional shop header with price, SP
	 * and requirements. Next are the name/type line and, for non-SKILL_ATK_TYPE skills, the area
	 * and attack-type line. Then a keyword block laid out by Utilities.composeString at the given
	 * width, and finally the free-text info. Each keyword entry is a pair of text and colour,
	 * where a null colour means default.
	 */
	public String getDesc(boolean isShop, int areaMsgWindowWidth) {
		StringBuffer sb = new StringBuffer();

		Vector keyWorldsV = new Vector();

		// Each positive price is coloured separately and concatenated. The "Tiêu" line is added
		// only if at least one price is positive.
		if (isShop) {
			String moneyInfo = "";

			if (this.money1 > 0) {
				moneyInfo += PowerString.makeColorString(" "
						+ Model.getMoneyText(11) + this.money1,
						0xFFFF00);
			}
			if (this.money2 > 0) {
				moneyInfo += PowerString.makeColorString(" "
						+ Model.getMoneyText(12) + this.money2,
						0x9acaff);
			}
			if (this.money3 > 0) {
				moneyInfo += PowerString.makeColorString(" "
						+ Model.getMoneyText(13) + this.money3,
						0xc45712);
			}
			if (!Tool.isNullText(moneyInfo)) {
				sb.append(Utilities.manageString("Tiêu: %U", moneyInfo + "\n"));
			}
			if (sp > 0) {
				sb.append(Utilities.manageString(
						"Điểm kĩ năng tiêu hao: %U điểm\n", sp + ""));
			}
			String requestInfo = "";
			if (this.reqJob != 0) {
				requestInfo += Utilities.manageString(" Phái %U", Define
						.getJobString((byte) this.reqJob));
			}
			if (this.reqLevel != 0) {
				requestInfo += Utilities.manageString(" Cấp %U", reqLevel + "");
			}
			if (!Tool.isNullText(requestInfo)) {
				requestInfo = Utilities
						.manageString("Yêu cầu: %U", requestInfo);
				sb.append(requestInfo + "\n");
			}
		}
		if (this.name != null) {
			sb.append(getName());

			sb.append("    " + Define.getSkillTypeString(type));
			sb.append("\n");
		}
		// Area and attack type are only decoded for non-SKILL_ATK_TYPE records, so they are only
		// shown for them.
		if (type != SKILL_ATK_TYPE) {
			sb.append(Define.getSkillAreaString(area));
			sb.append("    " + Define.getAtkTypeString(skillAtkType) + "\n");
		}

		// A slot with code 0 is skipped. With a value, it shows the power description plus any
		// status text after a comma; with value 0, it shows only the status text, if any. All
		// these entries are green.
		if (power1 != 0) {
			if (powerValue1 != 0) {
				String str = Define.getPowerDesc(power1, powerValue1, this);
				if (statusBit1 != 0) {
					str += ",";
					str += Define.getBufferString(statusBit1);
				}
				keyWorldsV.addElement(new Object[] { str,
						new Integer(0xff00) });
			} else {
				if (statusBit1 != 0) {
					String str = Define.getBufferString(statusBit1);

					keyWorldsV.addElement(new Object[] { str,
							new Integer(0xff00) });
				}
			}
		}

		if (power2 != 0) {
			if (powerValue2 != 0) {
				String str = Define.getPowerDesc(power2, powerValue2, this);
				if (statusBit2 != 0) {
					str += ",";
					str += Define.getBufferString(statusBit2);
				}
				keyWorldsV.addElement(new Object[] { str,
						new Integer(0xff00) });
			} else {
				if (statusBit2 != 0) {
					String str = Define.getBufferString(statusBit2);
					keyWorldsV.addElement(new Object[] { str,
							new Integer(0xff00) });
				}
			}
		}
		if (power3 != 0) {
			if (powerValue3 != 0) {
				String str = Define.getPowerDesc(power3, powerValue3, this);

				if (statusBit3 != 0) {
					str += ",";
					str += Define.getBufferString(statusBit3);
				}
				keyWorldsV.addElement(new Object[] { str,
						new Integer(0xff00) });
			} else {
				if (statusBit3 != 0) {
					String str = Define.getBufferString(statusBit3);
					keyWorldsV.addElement(new Object[] { str,
							new Integer(0xff00) });
				}
			}
		}

		// Duration in rounds, shown only when positive.
		if (this.round > 0) {
			keyWorldsV.addElement(new Object[] {
					Utilities.manageString("Kéo dài %U hiệp", "" + round),
					null });
		}
		if (atk_time != 0) {
			String atkStr = "";
			if (atk_time > 0) {
				atkStr += "+";
			}
			atkStr += "" + atk_time;
			keyWorldsV.addElement(new Object[] {
					Utilities.manageString("Lần Tấn Công: %U", atkStr),
					null });
		}
		// Each non-zero cost adds a leading space plus "N MP" or "N HP". The line appears only if
		// at least one cost is non-zero.
		String needStr = "";
		if (this.useMP != 0)
			needStr += " " + Utilities.manageString("%U MP", useMP + "");
		if (this.useHP != 0)
			needStr += " " + Utilities.manageString("%U HP", this.useHP + "");
		if (!Tool.isNullText(needStr)) {
			keyWorldsV.addElement(new Object[] { Utilities.manageString(
					"Kĩ năng tiêu ehao: %U", needStr), null });
		}
		// Checks the restriction against the weapon values of GameWorld.myPlayer, not of any
		// passed player, so myPlayer must exist when a restriction is set. An unmet restriction is
		// shown in red.
		if (this.skillWeapon > 0) {
			String needSkillWeapon = Utilities.manageString("Hạn chế vũ khí: %U",
					Define.getSkillWeaponString(this.skillWeapon));
			boolean isValidSkillWeapon = isValidSkillWeapon(
					GameWorld.myPlayer.get(71),
					GameWorld.myPlayer.get(72),
					this);
			if (!isValidSkillWeapon) {
				keyWorldsV.addElement(new Object[] {
						needSkillWeapon,
						new Integer(0xff0000)});
			} else {
				keyWorldsV.addElement(new Object[] {
						needSkillWeapon,
						null});
			}
		}
		// The keyword entries are laid out two per row, wrapped to areaMsgWindowWidth.
		sb.append(Utilities.composeString(keyWorldsV, areaMsgWindowWidth,
				2));
		Vector infoV = new Vector();
		if (this.info != null) {
			sb.append(this.info + "\n");
		}

		return sb.toString();
	}

	/**
	 * Formation text is the name, then each slot whose code and value are both non-zero as a green
	 * description separated by two spaces. A team-size line is added when teamcount is positive.
	 */
	public String getFormationInfo() {
		String info = name + "\n";
		if (power1 != 0 && powerValue1 != 0) {
			String desc = Define.getPowerDesc(power1, powerValue1, this);
			desc = PowerString.makeColorString(desc, 0xff00);
			info = info + desc + "  ";
		}

		if (power2 != 0 && powerValue2 != 0) {
			String desc = Define.getPowerDesc(power2, powerValue2, this);
			desc = PowerString.makeColorString(desc, 0xff00);
			info = info + desc + "  ";
		}

		if (power3 != 0 && powerValue3 != 0) {
			String desc = Define.getPowerDesc(power3, powerValue3, this);
			desc = PowerString.makeColorString(desc, 0xff00);
			info = info + desc;
		}
		if (this.teamcount > 0) {
			info = info
					+ Utilities.manageString(
							"\nTrận này cần: %U người",
							teamcount + "");
		}
		return info;
	}

	/**
	 * The checks run in this order and stop at the first failure: MP, HP, then weapon rules for
	 * player type 3 only. The reason is appended to notifyStrBuf when it is non-null.
	 */
	public static boolean isCanUse(Player player, Skill skill,
			StringBuffer notifyStrBuf) {
		if (player == null || skill == null) {
			return false;
		}
		int mp = player.get(3);
		if (mp < skill.useMP) {
			if (notifyStrBuf != null) {
				notifyStrBuf.append("MP không đủ");
			}
			return false;
		}
		if (!skill.isEnoughHP(player)) {
			if (notifyStrBuf != null) {
				notifyStrBuf.append("HP không đủ");
			}
			return false;

		}
		if (player.getType() == 3) {
			int weapon1 = player.get(71);
			int weapon2 = player.get(72);
			// For type 3 skills, the three listed combinations of the two weapon-slot values fail
			// as a broken weapon before the restriction code is checked.
			if (skill.type == 3) {
				if ((weapon1 == -400 && weapon2 == -400)
						|| (weapon1 == -400 && weapon2 == -1)
						|| (weapon1 == -1 && weapon2 == -400)) {
					if (notifyStrBuf != null) {
						notifyStrBuf.append("Vũ khí hỏng");
					}
					return false;

				}
			}
			boolean isValidSkillWeapon = isValidSkillWeapon(weapon1, weapon2,
					skill);
			if (!isValidSkillWeapon) {
				if (notifyStrBuf != null) {
					notifyStrBuf.append("Vũ khí không hợp");
				}
				return false;

			}
		}

		return true;
	}

	/**
	 * Maps the skill's restriction code to predicates over the two weapon-slot values. Code 0
	 * always passes and codes outside 0 to 25 always fail. Codes 7, 10, 15 and 24 require both
	 * slots to hold one exact value.
	 */
	public static boolean isValidSkillWeapon(int weapon1, int weapon2,
			Skill skill) {
		boolean isCanUse = true;
		switch (skill.skillWeapon) {
		case 0:
			break;
		case 1:
			if (!(Define.isNullHand(weapon1, weapon2)
					|| Define.isValidSword(weapon1, weapon2)
					|| Define.isValidBlade(weapon1, weapon2)
					|| Define.isValidHeavy(weapon1, weapon2)
					|| Define.isValidLance(weapon1, weapon2))) {
				isCanUse = false;
			}
			break;
		case 2:
			if (!(Define.isValidOneSword(weapon1, weapon2)
					|| Define.isValidOneBlade(weapon1, weapon2))) {
				isCanUse = false;
			}
			break;
		case 3:
			if (!(Define.isValidTwoSword(weapon1, weapon2)
					|| Define.isValidTwoBlade(weapon1, weapon2)
					|| Define.isValidTwoHeavy(weapon1, weapon2)
					|| Define.isValidLance(weapon1, weapon2))) {
				isCanUse = false;
			}
			break;
		case 4:
			if (!(Define.isValidCrossrow(weapon1, weapon2)
					|| Define.isValidBow(weapon1, weapon2))) {
				isCanUse = false;
			}
			break;
		case 5:
			if (!(Define.isOneHandWeapon(weapon1, weapon2)
					|| Define.isNullHand(weapon1, weapon2))) {
				isCanUse = false;
			}
			break;
		// Both conditions must hold: a one-handed setup that is also a valid one-handed sword.
		case 6:
			if (!Define.isOneHandWeapon(weapon1, weapon2)
					|| !Define.isValidOneSword(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 7:
			if (!(weapon1 == 13 && weapon2 == 13)) {
				isCanUse = false;
			}
			break;
		case 8:
			if (!Define.isValidTwoSword(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 9:
			if (!Define.isValidBlade(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 10:
			if (!(weapon1 == 15 && weapon2 == 15)) {
				isCanUse = false;
			}
			break;
		case 11:
			if (!Define.isValidTwoBlade(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 12:
			if (!Define.isValidTwoHeavy(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 13:
			if (!Define.isValidLance(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 14:
			if (!Define.isValidCrossrow(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 15:
			if (!(weapon1 == 21 && weapon2 == 21)) {
				isCanUse = false;
			}
			break;
		case 16:
			if (!Define.isValidTwoCrossrow(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 17:
			if (!Define.isValidBow(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 18:
			if (!Define.isNullHand(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 19:
			if (!Define.isValidStaff(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 20:
			if (!Define.isValidSword(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 21:
			if (!Define.isOneHandWeapon(weapon1, weapon2)
					|| !Define.isValidOneBlade(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 22:
			if (!Define.isValidBall(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 23:
			if (!Define.isValidGun(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;
		case 24:
			if (!(weapon1 == 35 && weapon2 == 35)) {
				isCanUse = false;
			}
			break;
		case 25:
			if (!Define.isValidTwoGun(weapon1, weapon2)) {
				isCanUse = false;
			}
			break;

		default:
			isCanUse = false;
			break;
		}

		return isCanUse;
	}

	/**
	 * Replaces the player's skill list with the freshly decoded vector. It then reads a count byte
	 * followed by that many short ids into a new autoSkillID array. A count of 0 yields an empty
	 * array; a negative byte would make the array allocation throw. The initiative skill id is
	 * read last.
	 */
	public static void updatePlayerSkill(Message msg) {
		if (msg == null) {
			return;
		}
		Player playerSkillUpdate = GameWorld.myPlayer;
		if (playerSkillUpdate == null) {
			return;
		}
		Vector skillV = MsgHandler.processDataPlayerSkillMsg(msg, true);
		playerSkillUpdate.skillList = skillV;
		byte count = msg.getByte();
		playerSkillUpdate.autoSkillID = new short[count];
		for (int i = 0; i < count; i++) {
			short skillid = msg.getShort();
			playerSkillUpdate.autoSkillID[i] = skillid;
		}
		playerSkillUpdate.autoSkillID_Initiative = msg.getShort();
	}

	public static void doUpdateFormation(Message msg) {
		if (msg == null) {
			return;
		}
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		// The player and the pet share the same formation object, or both are cleared together.
		MyPet pet = (MyPet) myPlayer.getPet();
		boolean isFormation = msg.getBoolean();
		Skill formation = null;
		if (isFormation) {
			formation = fromByteFormationSkill(msg);

			myPlayer.formationSkill = formation;
			if (pet != null) {
				pet.formationSkill = formation;
			}
		} else {
			myPlayer.formationSkill = null;
			if (pet != null) {
				pet.formationSkill = null;
			}
		}
		UIHandler.updateWorldIconPoint();
	}

	/**
	 * Formation layout differs from the base layout: the id is a full int, the power codes are
	 * full shorts, and there is no combat block. type is set locally to 4 because the wire record
	 * does not carry it.
	 */
	public static Skill fromByteFormationSkill(Message msg) {
		Skill skill = new Skill();
		skill.formationtyep = msg.getByte();
		skill.id = msg.getInt();
		skill.skillId = msg.getByte();
		skill.level = msg.getByte();
		skill.name = msg.getString();
		skill.iconIndex = msg.getByte();
		skill.power1 = msg.getShort();
		skill.powerValue1 = msg.getShort();
		skill.power2 = msg.getShort();
		skill.powerValue2 = msg.getShort();
		skill.power3 = msg.getShort();
		skill.powerValue3 = msg.getShort();
		skill.teamcount = msg.getByte();
		skill.isDefault = msg.getBoolean();
		skill.type = 4;
		return skill;
	}

	/**
	 * Shows the current formation with a close entry (id -1) and, for a team leader, a settings
	 * entry with id 11237. It reads player.formationSkill directly, so a formation must already be
	 * set.
	 */
	public static void doWorldSeeFormation() {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		Vector nameV = new Vector();
		Vector nameIDV = new Vector();
		Tool.addChoiceMenu(nameV, GameText.getText(4), nameIDV, -1);
		if (player.isLeader()) {
			Tool.addChoiceMenu(nameV, "Cài đặt", nameIDV, 11237);
		}
		String showMsg = player.formationSkill.getFormationInfo();
		String[] names = Tool.getStringArrayByVector(nameV);
		UIAction ca = UIAction.getUIActionInstance();

		UIHandler.createAreaMessageWin(showMsg, names, nameIDV, ca,
				(byte) 62, null);
	}

	/**
	 * Dispatches a skill-menu button. 11019 shows info, 11020 forgets or drops, 11021 learns,
	 * 11022 toggles auto, and 11039 sets the default formation or toggles initiative. Type 4
	 * skills go to the formation handlers. Any other success notifies peakUI with action 109.
	 */
	public static boolean doMenuButton(UIHandler peakUI, Player player,
			Skill playerSkill, int buttonID) {
		if (peakUI == null || player == null || playerSkill == null) {
			return false;
		}
		boolean isOK = false;
		if (buttonID == -1) {

		} else if (buttonID == 11019) {
			if (playerSkill.type == 4) {
				String fInfo = playerSkill.getFormationInfo();
				UIHandler.alertMessage(fInfo);
			} else {
				UIHandler.alertMessage("Thông tin kĩ năng", playerSkill
						.getDesc(false, MessageFrame.WIDTH_MAX),
						6, true);
			}
		} else if (buttonID == 11020) {
			if (playerSkill.type == 4) {
				isOK = doForGetFormation(player, playerSkill);
			} else {
				doDropSkillMenu(player, playerSkill, peakUI, false);
			}
		} else if (buttonID == 11021) {
			// Learning returns early. It stores the next skill, which may be null, on the UI
			// object and notifies the parent layer instead of peakUI.
			Skill nextSkill = doLearnSkill(peakUI, player, playerSkill);
			isOK = nextSkill != null;
			UIObject peakObj = peakUI.getUIObject();
			peakObj.setSkill(nextSkill);

			if (peakUI.getParent() != null && isOK) {
				peakUI.getParent().notifyLayerAction(109);
			}
			return isOK;
		} else if (buttonID == 11022) {
			isOK = doSetAutoSkill(player, playerSkill);
		} else if (buttonID == 11039) {
			if (playerSkill.type == 4) {
				isOK = doSetDefaultFormation(player, playerSkill);
			} else {
				// Acts as a toggle: if this skill is already the initiative skill it is cancelled,
				// otherwise it is set.
				if (player.autoSkillID_Initiative == playerSkill.id) {
					isOK = doPlayerCancelSkillInitiative(player, playerSkill);
				} else {
					isOK = doPlayerSetSkillInitiative(player, playerSkill);
				}
			}
		}
		if (isOK) {
			peakUI.notifyLayerAction(109);
		}
		return isOK;
	}

	/**
	 * The request carries only the 1/0 flag byte (1 for player type 4), not a skill id. Once the
	 * reply arrives, the local initiative id is reset to -1; the reply content is not inspected.
	 */
	public static boolean doPlayerCancelSkillInitiative(Player player,
			Skill playerSkill) {

		if (player == null) {
			return false;
		}
		if (playerSkill == null) {
			return false;
		}

		boolean isOK = false;
		Message requestMsg = new Message(14010);
		int type = 0;
		if (player != null && player.getType() == 4) {
			type = 1;
		}
		requestMsg.putByte((byte) type);

		isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		player.autoSkillID_Initiative = -1;
		UIHandler.alertMessage("Đã hủy cài kĩ năng tự động chiến đấu.");
		return true;
	}

	/**
	 * Sends the same flag byte as the cancel request, followed by the skill id. Local state is
	 * only updated after a reply is received.
	 */
	public static boolean doPlayerSetSkillInitiative(Player player,
			Skill playerSkill) {

		if (player == null) {
			return false;
		}
		if (playerSkill == null) {
			return false;
		}

		boolean isOK = false;
		Message requestMsg = new Message(14009);
		int type = 0;
		if (player != null && player.getType() == 4) {
			type = 1;
		}
		requestMsg.putByte((byte) type);
		requestMsg.putInt(playerSkill.id);
		isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		player.autoSkillID_Initiative = playerSkill.id;
		UIHandler.alertMessage(Utilities.manageString("Mi đã cài đặt "
				+ "/cffff00%U/p thành kĩ năng tự động chiến đấu, trong chiến đấu sử dụng tự động chiến đấu sẽ tự động dùng kĩ năng này.", playerSkill.name));
		return true;
	}

	/**
	 * Toggles the default formation. A negative result byte is followed by an error string to
	 * show. Otherwise the rest of the reply is a full formation list that replaces
	 * player.formationList.
	 */
	public static boolean doSetDefaultFormation(Player player,
			Skill playerSkill) {
		if (player == null) {
			return false;
		}
		if (playerSkill == null) {
			return false;
		}
		boolean isOK = false;
		byte setDefaultSkillID = playerSkill.skillId;
		boolean isPreDefault = playerSkill.isDefault;
		// Sending 0 clears the current default formation
		if (isPreDefault) {
			setDefaultSkillID = 0;
		}
		Message requestMsg = new Message(14015);
		requestMsg.putByte(setDefaultSkillID);
		isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		int errorCode = msg.getByte();
		if (errorCode < 0) {
			String info = msg.getString();
			UIHandler.alertMessage(info);
			return false;
		}
		player.formationList = doGetFormation(msg);
		return true;
	}

	/**
	 * Unlike the drop flows, which cancel only on result 20, this requires the dialog to return
	 * exactly 10 to proceed.
	 */
	public static boolean doForGetFormation(Player myPlayer, Skill formation) {
		if (myPlayer == null) {
			return false;
		}
		if (formation == null) {
			return false;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}
		int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15),
				Utilities.manageString(
						"Xác nhận quên /cFF0000%U/p ?", formation.name),
				3);
		if (sure != 10) {
			return false;
		}
		byte skillId = formation.skillId;

		Message requestMsg = new Message(14013);
		requestMsg.putByte(skillId);
		boolean isSuccess = MsgHandler.waitForRequest(requestMsg);
		if (!isSuccess) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}

		// A negative result byte is followed by an error string. A non-negative one is followed by
		// the updated formation list.
		int errorCode = msg.getByte();
		if (errorCode < 0) {
			String errorInfo = msg.getString();
			UIHandler.alertMessage(errorInfo);
			return false;
		}
		myPlayer.formationList = doGetFormation(msg);
		UIHandler.alertMessage("Quên thành công!");
		return true;
	}

	/**
	 * Opens, or in refresh mode updates, the skill detail window with its action menu. A refresh
	 * with a null skill closes the window; this is the case after doPlayerSkillDropSelect
	 * re-fetches a skill that is no longer found.
	 */
	public static void doDropSkillMenu(Player player, Skill skill,
			UIHandler perantUI, boolean isRefresh) {
		if (isRefresh && skill == null) {
			if (perantUI != null) {
				perantUI.close();
			}
			return;
		}
		if (player == null || perantUI == null || skill == null) {
			return;
		}
		// Editing is blocked for UI type 52 unless the pet belongs to the local player, for UI
		// type 3 unless the player is the local player, and always for UI type 127.
		boolean canEdit = true;
		if (perantUI.getType() == 52
				&& GameWorld.myPlayer.getPet() != player) {
			canEdit = false;
		} else if (perantUI.getType() == 3
				&& GameWorld.myPlayer != player) {
			canEdit = false;
		} else if (perantUI.getType() == 127) {
			canEdit = false;
		}

		Vector player2V = new Vector();
		player2V.addElement(GameText.getText(4));
		// The drop options never appear for formations. The one-level option, whose label ends
		// with a space, appears only above level 1.
		if (canEdit && skill.type != 4) {
			if (skill.level > 1) {
				player2V.addElement("Hủy 1 cấp ");
			}
			player2V.addElement("Hủy tất cả");
		}

		Object[] currentResources = new Object[2];
		currentResources[0] = player;
		currentResources[1] = skill;
		if (isRefresh) {
			UIHandler.updateAreaMessageWindowInfo(perantUI,
					skill.getDesc(false, MessageFrame.WIDTH_MAX),
					Tool.getStringArrayByVector(player2V), currentResources);
		} else {
			String showMsg = skill.getDesc(false, MessageFrame.WIDTH_MAX);
			String[] names = Tool.getStringArrayByVector(player2V);
			UIAction ca = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(showMsg, names, currentResources, ca,
					(byte) 44, perantUI);
		}
		return;
	}

	/**
	 * Chooses the action by comparing menuStr against the exact labels, including the trailing
	 * space in the one-level label, so menuStr must be non-null. Whatever the outcome, the window
	 * is refreshed with the skill looked up again by id.
	 */
	public static void doPlayerSkillDropSelect(Player player, Skill skill,
			UIHandler perantUI, String menuStr) {
		if (player == null || skill == null || perantUI == null) {
			return;
		}
		UIHandler parentUI = perantUI.getParent();
		if (parentUI == null) {
			return;
		}

		boolean isOK = false;
		if (menuStr.equals("Hủy tất cả")) {
			isOK = doDropSkill(player, skill);
		} else if (menuStr.equals("Hủy 1 cấp ")) {
			isOK = doDropSkillOneLevel(player, skill);
		} else if (menuStr.equals(GameText.getText(11))
				|| menuStr.equals(GameText.getText(12))) {

			if (skill.type == 4) {
				isOK = doSetDefaultFormation(player, skill);
			} else {
				isOK = doMenuButton(perantUI, player, skill, 11022);
			}
		} else if (menuStr.equals("Cài tự động chiến đấu")
				|| menuStr.equals("Đóng tự động chiến đấu")) {
			isOK = doMenuButton(perantUI, player, skill, 11039);

		} else if (menuStr.equals("Quên")) {
			isOK = doForGetFormation(player, skill);
		}
		if (isOK) {
			parentUI.notifyLayerAction(109);
		}

		doDropSkillMenu(player, player.getSkillByID(skill.id),
				perantUI, true);

	}

	/**
	 * Performs two round trips. Request 14007 asks for a preview of what the item teaches. After
	 * the user confirms, request 14008 commits and returns the learned record. The second slot
	 * value is the pet item's slot, or -1 when learning for the player. SP and the learned skill
	 * go to the pet or the player accordingly.
	 */
	public static boolean doUseLearnSkillItem(UIHandler peakUI, Item learnItem,
			boolean isGetPet, MyPet pet, Item petLearnItem) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		PlayerBag myBag = player.bag;
		if (myBag == null) {
			return false;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (peakUI == null || learnItem == null) {
			return false;
		}

		short slotPos = -1;
		if (isGetPet) {
			if (pet == null || petLearnItem == null) {
				UIHandler.alertMessage("Vào giao diện chi tiết trân thú sử dụng!");
				return false;
			}
			slotPos = petLearnItem.slotPos;
		}
		Message requestMsg = new Message(14007);
		requestMsg.putShort(learnItem.slotPos);
		requestMsg.putShort(slotPos);
		boolean isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();

		if (msg == null) {
			return false;
		}

		StringBuffer infoSB = new StringBuffer();

		// These two leading reply values are read and discarded only to advance the cursor to the
		// SP field.
		msg.getInt();
		msg.getByte();

		int reqSP = msg.getInt();
		short skillID = msg.getShort();
		byte newSkillLevel = msg.getByte();
		byte isSkillAdd = msg.getByte();

		Skill tempSkill = null;
		if (isSkillAdd > 0) {
			tempSkill = fromBytes(msg);
		}

		String targetPlayerStr = GameText.getText(214);
		if (isGetPet) {
			targetPlayerStr = GameText.getText(77);
		}
		String skillStr = "";
		// Level 1 means a new skill (shown with its coloured name and level). Any other level is
		// phrased as an upgrade to newSkillLevel using the plain name.
		if (newSkillLevel == 1) {
			if (tempSkill != null) {
				skillStr = tempSkill.getName();
			}
			infoSB.append(Utilities.manageString(
					"%U sẽ học kĩ năng mới /cffff00%U/p, "
							+ "cần tiêu hao %Usp, tiếp tục không?\n",
					new String[] { targetPlayerStr, skillStr, reqSP + "" }));
		} else {
			if (tempSkill != null) {
				skillStr = tempSkill.name;
			}
			infoSB.append(Utilities.manageString("%U có /cffff00%U/p "
					+ "thăng cấp lên /cffff00%U/p"
					+ ", cần tiêu hao %Usp, tiếp tục không?\n", new String[] {
					targetPlayerStr, skillStr, newSkillLevel + "", reqSP + "" }));
		}

		if (tempSkill != null) {
			infoSB.append(tempSkill.getDesc(false));
		}

		int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), infoSB
				.toString(), 6);
		if (sure != 10) {
			return false;
		}
		// Windows with sub-type 0 or 1 stay open; any other sub-type is closed before the commit
		// request.
		short curType = peakUI.getSubType();
		if (curType != 0 && curType != 1) {
			peakUI.close();
		}

		final Message requestChargeItemMsg = new Message(14008);
		requestChargeItemMsg.putInt(skillID);
		requestChargeItemMsg.putByte(newSkillLevel);
		requestChargeItemMsg.putBoolean(true);
		requestChargeItemMsg.putShort(learnItem.slotPos);
		requestChargeItemMsg.putShort(slotPos);
		boolean isUseOK = MsgHandler.waitForRequest(requestChargeItemMsg);
		if (!isUseOK) {
			return false;
		}

		Message replyMsg = MsgHandler.getReceiveMsg();
		if (replyMsg == null) {
			return false;
		}

		// The SP total replaces the learner's SP as reported by the server.
		int leaderSP = replyMsg.getInt();

		Skill skill = fromBytes(replyMsg);

		boolean isAddSkill = replyMsg.getBoolean();
		byte addLevel = 0;
		if (isAddSkill) {
			byte addLevel2 = replyMsg.getByte();
			skill.addLevel = addLevel2;
			addLevel = addLevel2;
		}

		if (skill == null) {
			return false;
		}

		if (isGetPet) {
			pet.learnSkill(skill);
			pet.sp = leaderSP;
			pet.checkHPMP();
		} else {
			player.learnSkill(skill);
			player.sp = leaderSP;
			player.checkHPMP();
		}
		UIHandler.updateWorldPlayerInfoUI();

		// The consumed-item fields come after the skill record and its optional bonus byte. They
		// must be read in this order, and nothing is removed from the bag when useCount is 0.
		byte useCount = replyMsg.getByte();
		short slotPos1 = replyMsg.getShort();
		if (useCount > 0) {
			myBag.removeBagItemByPos(slotPos1, useCount);
		}

		UIHandler parentUI = peakUI.getParent();
		if (parentUI != null) {
			parentUI.notifyLayerAction(50);
		}
		UIHandler perantEquipUI = UIHandler.getUIByType(2);
		UIHandler.updateDataToPlayerEquipUI(perantEquipUI,
				GameWorld.myPlayer, false);
		String info = "";
		// With a bonus, a green header such as "name(4+2)" for level 6 with addLevel 2 is placed
		// before the description.
		if (addLevel > 0) {
			String skillNameInfo = (skill.level - addLevel) + "+" + addLevel;
			skillNameInfo = PowerString.makeColorString(skill.name + "("
					+ skillNameInfo + ")", 0xff00)
					+ "\n";
			info += skillNameInfo;
		}

		info += skill.getDesc(false);
		UIHandler.alertMessage(info);
		return true;
	}
	
	/**
	 * Same preview, confirm and commit sequence, reply layout and state updates as
	 * doUseLearnSkillItem, but using request ids 14016 and 14017.
	 */
	public static boolean doUsePetSealItemLearnSkill(UIHandler peakUI, Item learnItem,
			boolean isGetPet, MyPet pet, Item petLearnItem) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return false;
		}
		PlayerBag myBag = player.bag;
		if (myBag == null) {
			return false;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		if (peakUI == null || learnItem == null) {
			return false;
		}

		short slotPos = -1;
		if (isGetPet) {
			if (pet == null || petLearnItem == null) {
				UIHandler.alertMessage("Vào giao diện chi tiết trân thú sử dụng!");
				return false;
			}
			slotPos = petLearnItem.slotPos;
		}
		Message requestMsg = new Message(14016);
		requestMsg.putShort(learnItem.slotPos);
		requestMsg.putShort(slotPos);
		boolean isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();

		if (msg == null) {
			return false;
		}

		StringBuffer infoSB = new StringBuffer();

		msg.getInt();
		msg.getByte();

		int reqSP = msg.getInt();
		short skillID = msg.getShort();
		byte newSkillLevel = msg.getByte();
		byte isSkillAdd = msg.getByte();

		Skill tempSkill = null;
		if (isSkillAdd > 0) {
			tempSkill = fromBytes(msg);
		}

		String targetPlayerStr = GameText.getText(214);
		if (isGetPet) {
			targetPlayerStr = GameText.getText(77);
		}
		String skillStr = "";
		if (newSkillLevel == 1) {
			if (tempSkill != null) {
				skillStr = tempSkill.getName();
			}
			infoSB.append(Utilities.manageString(
					"%U sẽ học kĩ năng mới /cffff00%U/p, "
							+ "cần tiêu hao %Usp, tiếp tục không?\n",
					new String[] { targetPlayerStr, skillStr, reqSP + "" }));
		} else {
			if (tempSkill != null) {
				skillStr = tempSkill.name;
			}
			infoSB.append(Utilities.manageString("%U có /cffff00%U/p "
					+ "thăng cấp lên /cffff00%U/p"
					+ ", cần tiêu hao %Usp, tiếp tục không?\n", new String[] {
					targetPlayerStr, skillStr, newSkillLevel + "", reqSP + "" }));
		}

		if (tempSkill != null) {
			infoSB.append(tempSkill.getDesc(false));
		}

		int sure = UIHandler.waitForTwiceSureUI(GameText.getText(15), infoSB
				.toString(), 6);
		if (sure != 10) {
			return false;
		}
		short curType = peakUI.getSubType();
		if (curType != 0 && curType != 1) {
			peakUI.close();
		}

		final Message requestChargeItemMsg = new Message(14017);
		requestChargeItemMsg.putInt(skillID);
		requestChargeItemMsg.putByte(newSkillLevel);
		requestChargeItemMsg.putBoolean(true);
		requestChargeItemMsg.putShort(learnItem.slotPos);
		requestChargeItemMsg.putShort(slotPos);
		boolean isUseOK = MsgHandler.waitForRequest(requestChargeItemMsg);
		if (!isUseOK) {
			return false;
		}

		Message replyMsg = MsgHandler.getReceiveMsg();
		if (replyMsg == null) {
			return false;
		}

		int leaderSP = replyMsg.getInt();

		Skill skill = fromBytes(replyMsg);

		boolean isAddSkill = replyMsg.getBoolean();
		byte addLevel = 0;
		if (isAddSkill) {
			byte addLevel2 = replyMsg.getByte();
			skill.addLevel = addLevel2;
			addLevel = addLevel2;
		}

		if (skill == null) {
			return false;
		}

		if (isGetPet) {
			pet.learnSkill(skill);
			pet.sp = leaderSP;
			pet.checkHPMP();
		} else {
			player.learnSkill(skill);
			player.sp = leaderSP;
			player.checkHPMP();
		}
		UIHandler.updateWorldPlayerInfoUI();

		byte useCount = replyMsg.getByte();
		short slotPos1 = replyMsg.getShort();
		if (useCount > 0) {
			myBag.removeBagItemByPos(slotPos1, useCount);
		}

		UIHandler parentUI = peakUI.getParent();
		if (parentUI != null) {
			parentUI.notifyLayerAction(50);
		}
		UIHandler perantEquipUI = UIHandler.getUIByType(2);
		UIHandler.updateDataToPlayerEquipUI(perantEquipUI,
				GameWorld.myPlayer, false);
		String info = "";
		if (addLevel > 0) {
			String skillNameInfo = (skill.level - addLevel) + "+" + addLevel;
			skillNameInfo = PowerString.makeColorString(skill.name + "("
					+ skillNameInfo + ")", 0xff00)
					+ "\n";
			info += skillNameInfo;
		}

		info += skill.getDesc(false);
		UIHandler.alertMessage(info);
		return true;
	}

	/**
	 * Sends the book's slot and item id. A negative result byte is followed by an error string.
	 * Otherwise one item is removed from that slot and the decoded formation is stored: it
	 * replaces the list entry whose formationtyep equals the result byte, or is appended if none
	 * matches.
	 */
	public static void doUseFormationBookItem(Item item, UIHandler peakUI) {
		if (item == null || peakUI == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message requestMsg = new Message(14012);
		requestMsg.putShort(item.slotPos);
		requestMsg.putInt(item.id);
		boolean isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		byte errorCode = msg.getByte();
		if (errorCode < 0) {
			UIHandler.alertMessage(msg.getString());
			return;
		}
		bag.removeBagItemByPos(item.slotPos, 1);
		Skill fomation = fromByteFormationSkill(msg);
		if (player.formationList == null) {
			player.formationList = new Vector();
		}
		boolean isIn = false;
		for (int i = 0; i < player.formationList.size(); i++) {
			Skill checkFomation = (Skill) player.formationList.elementAt(i);
			if (checkFomation == null) {
				continue;
			}
			// A non-negative result code is the formation type that was learned
			if (errorCode == checkFomation.formationtyep) {
				isIn = true;
				player.formationList.setElementAt(fomation, i);
				break;
			}
		}
		if (!isIn) {
			player.formationList.addElement(fomation);
		}
		UIHandler.updateDataToMyPlayerBag(peakUI, player);
		UIHandler.alertMessage("Học trận thành công!");
	}

	/**
	 * Reads a count byte followed by that many formation records. A count of 0 or less returns
	 * null rather than an empty vector, and callers assign the result directly to formationList.
	 */
	public static Vector doGetFormation(Message msg) {
		byte size = msg.getByte();
		Vector formationV = null;
		if (size > 0) {
			formationV = new Vector();
		}
		for (int i = 0; i < size; i++) {
			Skill skill = fromByteFormationSkill(msg);
			if (skill != null) {
				formationV.addElement(skill);
			}
		}
		return formationV;
	}

	/**
	 * Buys a skill from shop GameWorld.shopID after a local price check. Result byte: negative
	 * shows the error text, 1 reloads the shop list, any other non-zero value aborts, and 0 is
	 * success. On success the reply gives the learned id, SP, money, an optional next-level shop
	 * record and an optional replacement record. Returns the next-level record when one was sent,
	 * otherwise the skill passed in, or null on failure.
	 */
	public static Skill doLearnSkill(UIHandler peakUI, Player playerLeader,
			Skill skill) {
		if (!SafeLock.doSafeLockVerify()) {
			return null;
		}

		if (peakUI == null || playerLeader == null || skill == null) {
			return null;
		}

		UIObject peakObj = peakUI.getUIObject();
		if (peakObj == null) {
			return null;
		}
		if (!Model.checkEnoughMoney(skill.money1, skill.money2, skill.money3)) {
			return null;
		}
		Skill skillCurrent = skill;

		Message requestMsg = MsgHandler.createLearnSkill(
				GameWorld.shopID, skillCurrent);
		boolean isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		byte errorCode = msg.getByte();
		if (errorCode < 0) {
			UIHandler.errorMessage(msg.getString());
			return null;
		}
		// 调整了商店的税率，刷新商店物品
		else if (errorCode == 1) {
			Object[] objs = GameWorld.getShopSkillList(GameWorld.shopID);
			peakObj.setPageObjList((Vector) objs[0]);
			peakObj.object = objs[1];
			peakUI.notifyLayerAction(109);
			UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, "
					+ "mời bạn xem!");
			return null;
		}

		if (errorCode != 0) {
			return null;
		}

		// 学习成功
		int leaderSkillID = msg.getInt();
		int leaderSP = msg.getInt();
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		int addCount = msg.getByte();
		Skill addSkill = null;
		if (addCount > 0) {
			addSkill = fromShopBytes(msg);
		}

		// SP and money are applied before the page list is checked, so they stay updated even when
		// a later step returns null.
		playerLeader.sp = leaderSP;
		// 设置当前金钱
		Model.setPlayerMoney(money1, money2, money3, null);

		Vector remainSkillV = peakObj.getPageObjList();
		if (remainSkillV == null) {
			return null;
		}
		int index = -1;
		Skill temp = null;
		// Finds the learned skill's position in the shop page by id. That index is needed later to
		// swap in the next-level entry.
		for (int i = 0; i < remainSkillV.size(); i++) {
			Skill s = (Skill) remainSkillV.elementAt(i);
			if (s == null) {
				continue;
			}
			if (s.id == leaderSkillID) {
				index = i;
				temp = s;
				break;
			}
		}
		// Read after the search regardless of its result. When true, the freshly decoded record
		// (with its bonus byte) is learned instead of the shop entry.
		boolean isLevelUp = msg.getBoolean();
		if (isLevelUp) {
			Skill skill1 = fromBytes(msg);
			byte addLevel = msg.getByte();
			skill1.addLevel = addLevel;

			temp = skill1;
		}
		if (index == -1) {
			return null;
		}

		if (temp == null) {
			return null;
		}
		playerLeader.learnSkill(temp);
		playerLeader.checkHPMP();
		UIHandler.updateWorldPlayerInfoUI();

		// 如果有附加技能
		if (addSkill != null) {
			// The replacement must describe the same skill that was learned. If so, it takes the
			// old entry's place in the page, and the shop then shows the next level's price.
			if (addSkill.id != temp.id) {
				return null;
			}
			remainSkillV.removeElementAt(index);
			remainSkillV.insertElementAt(addSkill, index);
			skillCurrent = addSkill;
		}

		return skillCurrent;
	}

	/**
	 * Toggles auto use: isAutoSkill returning a negative value means the skill is not currently
	 * auto, so enabling is requested. Local state flips only after the request succeeds; no reply
	 * data is read.
	 */
	public static boolean doSetAutoSkill(Player player, Skill skill) {
		if (player == null) {
			return false;
		}
		if (skill == null) {
			return false;
		}
		boolean isAuto = false;
		if (player.isAutoSkill(skill.id) < 0) {
			isAuto = true;
		}
		Message requestMsg = MsgHandler.createAutoSkillMsg(player, skill.id,
				isAuto);
		boolean isOK = MsgHandler.waitForRequest(requestMsg);
		if (!isOK) {
			return false;
		}
		if (isAuto) {
			player.setAutoSkillActive(skill.id);
		} else {
			player.setAutoSkillInvalid(skill.id);
		}
		return true;
	}
}
