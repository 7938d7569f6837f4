/*
 * Requests upgrade-guide data and acts on it. doGameUpgradeGetData fetches the entries for one
 * escalateType and returns them inside a holder GameUpGrade, where each entry is also a
 * GameUpGrade with id, icon, texts, stone count, status and map. doGameUpgradeJumpMap moves the
 * player to a map, possibly after a stone-cost confirmation, and updates the bag from the reply.
 * doGetIconIndex maps an entry to an icon slot.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GameUpGrade {

	/**
	 * Values for status; of these, only UPGRADE_STATUS_LUCK is compared in this class.
	 */
	public static final byte UPGRADE_STATUS_NO = 0;

	public static final byte UPGRADE_STATUS_LUCK = 1;

	public static final byte UPGRADE_STATUS_OK = 2;

	public static final byte UPGRADE_TYPE_ECTYPE = 1;

	public static final byte UPGRADE_TYPE_TASK = 2;

	public static final byte UPGRADE_TYPE_PET = 3;

	public static final byte UPGRADE_TYPE_ATTACH = 4;

	public static final byte UPGRADE_TYPE_COUNTRY = 5;

	public static final byte UPGRADE_TYPE_VIP = 6;

	public static final byte UPGRADE_TYPE_KILL_MONSTER = 7;

	public static final byte UPGRADE_TYPE_USE_POTENTIAL = 8;

	public static final byte UPGRADE_ECTYPE = 1;

	public static final byte UPGRADE_EXALT = 2;

	/**
	 * The returned object is only a holder: its own fields keep their defaults and the entries sit
	 * in gameUpGradeList. Returns null if the request or the reply fails.
	 */
	public static GameUpGrade doGameUpgradeGetData(byte escalateType) {
		Message msg = new Message(16008);
		msg.putByte(escalateType);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		Message returnMsg = MsgHandler.getReceiveMsg();
		if (returnMsg == null) {
			return null;
		}
		GameUpGrade upGrade = new GameUpGrade();
		upGrade.gameUpGradeList = new Vector();

		// Each entry is read in a fixed field order, from id through mapid, which must match the
		// server's layout.
		byte count = returnMsg.getByte();
		for (int i = 0; i < count; i++) {
			GameUpGrade upGradetemp = new GameUpGrade();
			int id = returnMsg.getInt();
			byte type = returnMsg.getByte();
			int iconindex = returnMsg.getInt();
			byte level = returnMsg.getByte();
			String title = returnMsg.getString();
			String desc = returnMsg.getString();
			int typenum = returnMsg.getInt();
			byte stonenum = returnMsg.getByte();
			byte status = returnMsg.getByte();
			int mapid = returnMsg.getInt();
			upGradetemp.id = id;
			upGradetemp.type = type;
			upGradetemp.iconindex = iconindex;
			upGradetemp.level = level;
			upGradetemp.title = title;
			upGradetemp.desc = desc;
			upGradetemp.typenum = typenum;
			upGradetemp.stonenum = stonenum;
			upGradetemp.status = status;
			upGradetemp.mapid = mapid;
			upGrade.gameUpGradeList.addElement(upGradetemp);

		}

	
		return upGrade;
	}


	/**
	 * VIP players (GameWorld.isVip or a positive player.getSuperQqLevel()) skip the stone prompt.
	 * Others confirm when itemStoneNum is above 0, and only result 10 continues. The request sends
	 * mapId and the constant 64.
	 */
	public static void doGameUpgradeJumpMap(int mapId, int itemStoneNum) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		boolean isHasItem = true;
		boolean isVip = GameWorld.isVip(player) || player.getSuperQqLevel() > 0 ;
		if(isVip){
			isHasItem=false;
		}
		if (itemStoneNum > 0 && isHasItem) {
			int ret = UIHandler.waitForTwiceSureUI(GameText.getText(15),
					     Utilities.manageString("T\u1edbi b\u1ea3n \u0111\u1ed3 n\u00e0y c\u1ea7n ti\u00eau hao /cFF0000%U/p \u0111\u00e1 d\u1ecbch chuy\u1ec3n, \u0111\u1ed3ng \u00fd kh\u00f4ng?\n/c00ff00 (Ch\u00fa \u00fd: VIP kh\u00f4ng ti\u00eau hao \u0111\u00e1 d\u1ecbch chuy\u1ec3n.)/p", itemStoneNum + ""),
					                            3);
			if (ret != 10) {
				return;
			}
		}

		Message msg = new Message(10525);
		msg.putInt(mapId);
		msg.putInt(64);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		Message hisMessage = MsgHandler.getReceiveMsg();
		if (hisMessage == null) {
			return;
		}
		// A non-zero error shows the server's text and stops before anything else is read.
		byte error = hisMessage.getByte();
		if (error != 0) {
			UIHandler.alertMessage(hisMessage.getString());
			return;
		}

		// When an item was consumed, the server sends its bag position and id. If the local slot
		// holds a different item, a full world refresh is flagged; itemStoneNum is removed from
		// slot p in either case.
		byte hasItem = hisMessage.getByte();
		if (hasItem > 0) {
			short p = hisMessage.getShort();
			int itemId = hisMessage.getInt();
			Player me = GameWorld.myPlayer;
			if (me == null || me.bag == null) {
				return;
			}

			Item item = me.bag.getItem(p);
			if (item == null || item.id != itemId) {
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
			}

			me.bag.removeBagItemByPos(p, itemStoneNum);

		}
		// The rest of the reply is handed to MsgHandler.processDataBlockFlagMsg.
		MsgHandler.processDataBlockFlagMsg(hisMessage);

	}

	/**
	 * Caps the icon at slot 11. LUCK status always gives 11; otherwise iconindex is used unless it
	 * exceeds 11, so 5 gives 5 and 14 gives 11.
	 */
	public int doGetIconIndex() {
		int index = 11;

		if (status == UPGRADE_STATUS_LUCK) {
			index = 11;
		} else {
			if (iconindex > 11) {
				index = 11;
			} else {
				index = iconindex;

			}
		}

		return index;
	}

	public int id;

	public int mapid;

	public byte type;

	public byte level;

	public int iconindex;

	public String title = "";

	public String desc = "";

	public int typenum;

	public byte stonenum;

	public byte status;

	/**
	 * Filled only on the holder returned by doGameUpgradeGetData; each entry leaves it null.
	 */
	public Vector gameUpGradeList;

}
