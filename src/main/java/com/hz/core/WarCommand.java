/*
 * Describes one war command decoded from a server message, turns it into display text, and checks
 * whether the current country war meets its requirements. formBytes fills every field in a fixed
 * wire order. getInfo builds a multi-line description with a yellow title, green effects on our
 * side and red effects on the enemy, using Define.getPowerDesc and getBuildPowerDesc. isCanUse and
 * getReqArmyRateValue both read the shared GameCanvas.countryWar, so their results depend on
 * whatever war state is current.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class WarCommand {
	public static final byte BUILD_BUFF_ID_NULL = 0;

	public static final byte BUILD_BUFF_ID_PALACE = 1;

	public static final byte BUILD_BUFF_ID_UP_WALL = 2;

	public static final byte BUILD_BUFF_ID_DOWN_WALL = 3;

	public static final byte BUILD_BUFF_ID_UP_TOWER = 4;

	public static final byte BUILD_BUFF_ID_MIDDLE_TOWER = 5;

	public static final byte BUILD_BUFF_ID_DOWN_TOWER = 6;

	public static final byte BUILD_BUFF_ID_ALL = 100;

	public short did;

	private String name;

	private String info;

	private byte level;

	private byte reqCamp;

	private byte reqBook;

	/**
	 * Absolute strength requirement; when above zero it takes precedence over reqArmyRate in
	 * getInfo.
	 */
	private int reqArmy;

	private byte round;

	private short power1;

	private short powervalue1;

	private short power2;

	private short powervalue2;

	/**
	 * Holds one of the BUILD_BUFF_ID constants; the matching value is positive for repair and
	 * negative for damage.
	 */
	private byte buildPower;

	private short buildPowerValue;

	private short enemypower1;

	private short enemypowervalue1;

	private short enemypower2;

	private short enemypowervalue2;

	/**
	 * Percentage of the war's strengthMax that strength must reach.
	 */
	private byte reqArmyRate;

	/**
	 * Fields are read in exactly the order the sender writes them, so any change here must match
	 * the server. After the header come four effect pairs of a one-byte id and a short value, with
	 * the building effect between the own and enemy pairs. Only the four effect ids are masked;
	 * buildPower stays a signed byte.
	 */
	public static WarCommand formBytes(Message msg) {
		WarCommand tempWarCommand = new WarCommand();
		tempWarCommand.did = msg.getShort();
		tempWarCommand.name = msg.getString();
		tempWarCommand.info = msg.getString();
		tempWarCommand.level = msg.getByte();
		tempWarCommand.reqCamp = msg.getByte();
		tempWarCommand.reqBook = msg.getByte();
		tempWarCommand.reqArmy = msg.getInt();

		tempWarCommand.round = msg.getByte();

		// The mask makes the id unsigned: a byte of -1 gives 0xFF, which the short cast
		// keeps as 255.
		tempWarCommand.power1 = (short) (msg.getByte() & 0xFF);
		tempWarCommand.powervalue1 = msg.getShort();

		tempWarCommand.power2 = (short) (msg.getByte() & 0xFF);
		tempWarCommand.powervalue2 = msg.getShort();

		tempWarCommand.buildPower = msg.getByte();
		tempWarCommand.buildPowerValue = msg.getShort();

		tempWarCommand.enemypower1 = (short) (msg.getByte() & 0xFF);
		tempWarCommand.enemypowervalue1 = msg.getShort();

		tempWarCommand.enemypower2 = (short) (msg.getByte() & 0xFF);
		tempWarCommand.enemypowervalue2 = msg.getShort();

		tempWarCommand.reqArmyRate = msg.getByte();

		return tempWarCommand;
	}

	/**
	 * Returns empty when there is no building or the value is zero. Otherwise it joins a
	 * sign-dependent prefix, a building label and the durability text. Positive values are
	 * coloured green (0xFF00) and negative ones red (0xFF0000); for example, id 2 with -50 gets
	 * the reduction prefix, the upper wall label, "-50" and red. Ids outside the constants get no
	 * label but still get the prefix and value.
	 */
	public static final String getBuildPowerDesc(int buildPower,
			int buildPowerValue) {
		if (buildPower == BUILD_BUFF_ID_NULL || buildPowerValue == 0) {
			return "";
		}

		StringBuffer tmpBuffer = new StringBuffer();

		if (buildPowerValue > 0) {
			tmpBuffer.append("H\u1ed3i ph\u1ee5c");
		} else {
			tmpBuffer.append("Gi\u1ea3m");
		}

		switch (buildPower) {
		case BUILD_BUFF_ID_PALACE: {
			tmpBuffer.append("Ho\u00e0ng Cung ");
		}
			break;
		case BUILD_BUFF_ID_UP_WALL: {
			tmpBuffer.append(" T\u01b0\u1eddng Th\u00e0nh Tr\u00ean");
		}
			break;
		case BUILD_BUFF_ID_DOWN_WALL: {
			tmpBuffer.append("T\u01b0\u1eddng Th\u00e0nh D\u01b0\u1edbi");
		}
			break;
		case BUILD_BUFF_ID_UP_TOWER: {
			tmpBuffer.append(" Ti\u1ec5n Th\u00e1p Tr\u00ean ");
		}
			break;
		case BUILD_BUFF_ID_MIDDLE_TOWER: {
			tmpBuffer.append(" Ti\u1ec5n Th\u00e1p Gi\u1eefa ");
		}
			break;
		case BUILD_BUFF_ID_DOWN_TOWER: {
			tmpBuffer.append(" Ti\u1ec5n Th\u00e1p D\u01b0\u1edbi ");
		}
			break;
		case BUILD_BUFF_ID_ALL: {
			tmpBuffer.append("M\u1ecdi ki\u00ean tr\u00fac");
		}
			break;
		default:
			break;
		}

		tmpBuffer.append(Utilities.manageString("\u0110\u1ed9 b\u1ec1n %U \u0111i\u1ec3m",
				String.valueOf(buildPowerValue)));

		String tempStr = tmpBuffer.toString();
		return PowerString.makeColorString(tempStr,
				(buildPowerValue > 0 ? 0xFF00 : 0xFF0000));
	}

	/**
	 * Sections are appended in a fixed order: title, rounds, requirements, own effects, building
	 * effect, enemy effects, description. Each section appears only when its text is non-empty,
	 * and an effect is skipped when either its id or its value is zero.
	 */
	public String getInfo() {
		StringBuffer sb = new StringBuffer();

		sb.append(PowerString.makeColorString(Utilities.manageString(
				"%U (Lv %U)", new String[] { name,
						String.valueOf(level) }), 0xFFFF00)
				+ "\n");

		if (round > 0) {
			sb.append(Utilities.manageString("S\u1ed1 hi\u1ec7p c\u00f3 t\u00e1c d\u1ee5ng: %U",
					String.valueOf(round) + "\n"));
		}

		String tempStr = "";

		if (reqCamp > 0) {
			tempStr += Utilities.manageString("Qu\u00e2n doanh Lv %U ",
					String.valueOf(reqCamp));
			tempStr += "  ";
		}
		if (reqBook > 0) {
			tempStr += Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0 %U  ",
					String.valueOf(reqBook) + "  ");
		}
		if (reqArmy > 0) {
			tempStr += Utilities.manageString("Qu\u00e2n l\u1ef1c %U  ",
					String.valueOf(reqArmy) + "  ");
		} else if (reqArmyRate > 0) {
			// Shows both the computed points and the percentage; with strengthMax 2000 and a rate
			// of 30, this reads 600 and 30%.
			tempStr += Utilities.manageString("\u0110i\u1ec3m qu\u00e2n l\u1ef1c %U (\u0110i\u1ec3m qu\u00e2n l\u1ef1c t\u1ed1i \u0111a %U%)",
					new String[] { String.valueOf(getReqArmyRateValue()),
							String.valueOf(reqArmyRate) });
			tempStr += "  ";
		}

		if (!Tool.isNullText(tempStr)) {
			sb.append(Utilities.manageString("Y\u00eau c\u1ea7u: %U",
					tempStr + "\n"));
		}

		tempStr = "";
		if (power1 != 0 && powervalue1 != 0) {
			tempStr += PowerString.makeColorString(Define.getPowerDesc(power1,
					powervalue1), 0xFF00);
			tempStr += "  ";
		}

		if (power2 != 0 && powervalue2 != 0) {
			tempStr += PowerString.makeColorString(Define.getPowerDesc(power2,
					powervalue2), 0xFF00);
			tempStr += "  ";
		}
		if (!Tool.isNullText(tempStr)) {
			sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng v\u1edbi qu\u00e2n ta : %U",
					tempStr + "\n"));
		}

		if (buildPower != BUILD_BUFF_ID_NULL && buildPowerValue != 0) {
			sb.append(getBuildPowerDesc(buildPower, buildPowerValue) + "\n");
		}

		tempStr = "";
		if (enemypower1 != 0 && enemypowervalue1 != 0) {
			tempStr += PowerString.makeColorString(Define.getPowerDesc(
					enemypower1, enemypowervalue1), 0xFF0000);
			tempStr += "  ";
		}

		if (enemypower2 != 0 && enemypowervalue2 != 0) {
			tempStr += PowerString.makeColorString(Define.getPowerDesc(
					enemypower2, enemypowervalue2), 0xFF0000);
			tempStr += "  ";
		}
		if (!Tool.isNullText(tempStr)) {
			sb.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng qu\u00e2n \u0111\u1ed1i \u0111\u1ecbch : %U",
					tempStr + "\n"));
		}

		if (!Tool.isNullText(info)) {
			sb.append(Utilities.manageString("Mi\u00eau t\u1ea3: %U", info
					+ "\n"));
		}
		return sb.toString();
	}

	public String getNameInfo() {
		StringBuffer sb = new StringBuffer();

		sb.append(PowerString
				.makeColorString(Utilities.manageString(
						"%U (Lv %U)", new String[] { name,
								String.valueOf(level) }), 0xFFFF00));

		return sb.toString();
	}

	/**
	 * Integer division truncates: with strengthMax 250 and a rate of 15, 3750 / 100 gives 37.
	 * Returns 0 when no war is active.
	 */
	public int getReqArmyRateValue() {
		if (GameCanvas.countryWar == null) {
			return 0;
		}
		return GameCanvas.countryWar.strengthMax * reqArmyRate / 100;
	}

	/**
	 * Checks camp level, book count, absolute strength and rate-based strength in that order, and
	 * only the first shortfall is written, with the missing amount. With armyLevel 3 and reqCamp 5
	 * the message shows 2. Without an active war it returns false and writes nothing; a null
	 * buffer is replaced locally, so its message is lost.
	 */
	public boolean isCanUse(StringBuffer txtBuff) {
		if (txtBuff == null) {
			txtBuff = new StringBuffer();
		}
		boolean result = false;

		CountryWar countryWar = GameCanvas.countryWar;
		int tempInt = 0;
		if (countryWar != null) {

			if (countryWar.armyLevel < reqCamp) {
				txtBuff.append(Utilities.manageString("C\u1ea5p qu\u00e2n doanh c\u00f2n thi\u1ebfu /cFF0000%U c\u1ea5p/p\n",
						String.valueOf(reqCamp - countryWar.armyLevel)));
			} else if (countryWar.bookNum < reqBook) {
				txtBuff.append(Utilities.manageString("Ch\u1ec9 L\u1ec7nh Th\u01b0 c\u00f2n thi\u1ebfu /cFF0000%U cu\u1ed1n/p\n",
						String.valueOf(reqBook - countryWar.bookNum)));
			} else if (countryWar.strength < reqArmy) {

				txtBuff.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u00f2n thi\u1ebfu /cFF0000%U \u0111i\u1ec3m/p\n",
						String.valueOf(reqArmy - countryWar.strength)));
			} else if (countryWar.strength < (tempInt = countryWar.strengthMax
					* reqArmyRate / 100)) {
				txtBuff.append(Utilities.manageString("Qu\u00e2n l\u1ef1c c\u00f2n thi\u1ebfu /cFF0000%U \u0111i\u1ec3m/p\n",
						String.valueOf(tempInt - countryWar.strength)));
			} else {
				result = true;
			}
		}
		return result;
	}
}
