package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class MsgHandler {
	public static byte WORLD_REFLASH_ALL;
	public static byte WORLD_REFLASH_BASE;
	public static byte worldReflashType;

	/**
	 * A negative status is followed by an error string. Otherwise the cursor is rewound so the
	 * tag's consumer reads the status byte again.
	 */
	private static final void processGetMissionDataMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			msg.reset();
			setMsgTag(msg.getType(), msg);
		}
	}

	private final static void processGetSpriteMessage(Message msg) {
		boolean simple = msg.getBoolean();
		if (simple) {
			FragmentData.fromSimpleData(msg);
		} else {
			FragmentData.fromNormalData(msg);
		}
	}

	public final static void processGetSuitInfoMsg(Message msg) {
		int length = msg.getByte();
		int index2;
		
		for (index2 = 0; index2 < length; ++index2) {
			int suitId = com.hz.common.Tool.byte2short(msg.getByte());
			byte count = msg.getByte();
			// five values per suit entry
			short[] data = new short[count * 5];
			for (int k = 0, index = 0; k < count; ++k) {
				data[index++] = msg.getByte();
				data[index++] = com.hz.common.Tool.byte2short(msg.getByte());
				data[index++] = msg.getShort();
				data[index++] = msg.getByte();
				data[index++] = msg.getByte();
			}
			GameWorld.addSuit((short) suitId, data);
		}
	}

	public final static void processGoodsAutoProvide(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13527, msg);
		}
	}
	
	public final static void processGoodsProvideMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			PlayerBag bag = player.bag;
			if (bag == null) {
				return;
			}
			short itemNum = 0;
			int itemId;
			byte count = msg.getByte();
			// bagPosition, itemCnt and itemId are read for every entry in wire order, even when
			// the bag has no item at that slot, so later entries and the money fields stay
			// aligned.
			for (int i = 0; i < count; ++i) {
				short bagPosition = msg.getShort();
				byte itemCnt = msg.getByte();
				itemId = msg.getInt();
				Item item = bag.getItem(bagPosition);
				if (item != null) {
					itemId = item.id;
				}
				itemNum += itemCnt;
				bag.removeBagItemByPos(bagPosition, itemCnt);
			}
			// Money is added to the current amounts here, unlike processGoodsSellBuy, which
			// overwrites them.
			int money11 = msg.getInt();
			int money13 = msg.getInt();
			player.addValue(11, money11);
			player.addValue(13, money13);
			// A currency appears in the text only when its amount is positive; with both zero the
			// second placeholder is empty.
			UIHandler.alertMessage(Utilities.manageString(
					"Th\u00e0nh c\u00f4ng cung \u1ee9ng v\u1eadt ph\u1ea9m %U c\u00e1i, nh\u1eadn %U",
					new String[] {
							itemNum + "",
							((money11 > 0) ? (Model.getMoneyText(11) + money11 + " ") : "")
									+ ((money13 > 0) ? (Model.getMoneyText(13) + money13 + " ") : "") }));
			setMsgTag(13526, msg);
		}
	}
	
	public final static void processGoodsPurchaseCancel(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(13522, msg);
		}
	}
	
	public final static void processGoodsPurchaseGet(Message msg) {
		short itemNum = msg.getShort();
		if (itemNum < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			processAddItemMsg(msg);
			UIHandler.alertMessage(Utilities.manageString(
					"Th\u00e0nh c\u00f4ng l\u1ea5y v\u1eadt ph\u1ea9m mua \u0111\u01b0\u1ee3c %U c\u00e1i",
					itemNum + ""));
			setMsgTag(13523, msg);
		}
	}
	
	/**
	 * The leading int is both the error marker and part of the payload, so on success the message
	 * is reset for the consumer, as in the sell-find, mail-list and mercenary-info handlers.
	 */
	public final static void processGoodsPurchaseList(Message msg) {
		int length = msg.getInt();
		if (length < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13525, msg);
		}
	}
	
	public final static void processGoodsPurchaseMyList(Message msg) {
		setMsgTag(13524, msg);
	}
	
	/**
	 * Here the status byte is not rewound; the consumer starts reading after it.
	 */
	public final static void processGoodsPurchaseSubmit(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(13521, msg);
		}
	}
	
	public final static void processGoodsPurchaseTypeList(Message msg) {
		setMsgTag(13528, msg);
	}
	
	public final static void processGoodsSellBuy(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			processAddItemMsg(msg);
			int val11 = msg.getInt();
			player.setMoneyByType(11, val11);
			int val13 = msg.getInt();
			player.setMoneyByType(13, val13);
			setMsgTag(13517, msg);
		}
	}
	
	public final static void processGoodsSellFind(Message msg) {
		int length = msg.getInt();
		if (length < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(13516, msg);
		}
	}
	
	public final static void processGoodsSellList(Message msg) {
		setMsgTag(13520, msg);
	}
	
	public final static void processGoodsSellRetrieve(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			processAddItemMsg(msg);
			setMsgTag(13519, msg);
		}
	}
	
	public final static void processGoodsSellSubmit(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			setMsgTag(13518, msg);
		}
	}

	/**
	 * The two-people-house state is sampled before the three icons change; member hide status is
	 * cleared only if that state flips.
	 */
	private final static void processIconChangeMessage(Message msg) {
		int modelId = msg.getInt();
		Model model = GameWorld.getModel(modelId);
		if (model == null) {
			return;
		}
		boolean flag = model.isTwoPeopleHouse();
		model.setIcon1(msg.getInt());
		model.setIcon2(msg.getInt());
		model.setIcon3(msg.getInt());
		if (flag != model.isTwoPeopleHouse()) {
			model.clearMemberHideStatus();
		}
		model.refreshWorldSprite();
	}
	private final static void processIdentifyAsk(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	public final static void processItemInfoMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}
	
	public final static void processItemShopListMsg(Message msg) {
		byte ret = msg.getByte();
		// Any non-zero status counts as failure here, not only negative values.
		if (ret != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			setMsgTag(12004, msg);
		}
	}

	public final static void processItemShopSell(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			int sellNum = msg.getInt();
			Player player = GameWorld.myPlayer;
			if (player == null) {
				return;
			}
			// The received value replaces the currency 13 balance; it is not added to it.
			player.setMoneyByType(13, sellNum);
			setMsgTag(12006, msg);
		}
	}

	/**
	 * Join announcements are shown only when the local player is in the leader's team; the local
	 * player is named by text 214 instead of a coloured name.
	 */
	private static final void processJoinTeamMsg(Message msg) {
		int memberId = msg.getInt();
		int leaderId = msg.getInt();
		Model leader = GameWorld.getModel(leaderId);
		if (leader == null) {
			return;
		}
		Model member = GameWorld.getModel(memberId);
		boolean added = leader.addMember(member);
		if (added) {
			if (!Model.isSameTeam(GameWorld.myPlayer, leader)) {
				return;
			}
			int myId = GameWorld.getPlayerID();
			UIHandler.updateWorldIconPoint();
			String memStr = "Đội viên";

			if (member != null) {
				if (memberId == myId) {
					memStr = GameText.getText(214);
				} else {
					memStr = PowerString.makeColorString(member.getName(),
							65280);
				}
			}

			String leaderStr = "Đội trưởng ";

			if (leader != null) {
				if (leaderId == myId) {
					leaderStr = GameText.getText(214);
				} else {
					leaderStr = PowerString.makeColorString(leader.getName(),
							65280);
				}
			}

			ChatMsg.addChatSystemMsg(Utilities.manageString(
					"%U \u0111\u00e3 v\u00e0o \u0111\u1ed9i %U",
					new String[] { memStr, leaderStr }), true);
		}
	}

	private static final void processJumpCityMsg(Message msg) {
		byte ret = msg.getByte();
		if (ret != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg
					.getString(), true);
		} else {
			processDataBlockFlagMsg(msg);
			setMsgTag(msg.getType(), msg);
		}
	}

	private static final void processJumpMapMsg(Message msg) {

		// On failure the queued auto-move path is cleared along with showing the reason.
		byte ret = msg.getByte();
		if (ret != 0) {
			ChatMsg.addChatSystemMsg(msg.getString());
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.clearAutoMoveList();
			}
		} else {
			processDataBlockFlagMsg(msg);
			setMsgTag(msg.getType(), msg);
		}
	}

	/**
	 * Leader and member fields are read before any lookup so the whole record is consumed even
	 * when neither model is known.
	 */
	private static final void processLeaveTeamMsg(Message msg) {
		int leaderId = msg.getInt();
		int memberId = msg.getInt();
		byte oriX = msg.getByte();
		byte oriY = msg.getByte();
		Model leader = GameWorld.getModel(leaderId);
		Model member = GameWorld.getModel(memberId);

		// Team membership is checked before removeMember changes the leader's team, so the result
		// reflects the team as it was when the member left.
		boolean sameTeam = Model.isSameTeam(GameWorld.myPlayer, leader);
		if (leader != null) {
			leader.removeMember(memberId);
		}
		if (member != null) {
			member.setPosition(oriX, oriY);
		}
		if (!sameTeam) {
			return;
		}

		int myId = GameWorld.getPlayerID();
		UIHandler.updateWorldIconPoint();
		String memStr = "Đội viên";
		if (member != null) {
			if (memberId == myId) {
				memStr = GameText.getText(214);
			} else {
				memStr = PowerString.makeColorString(member.getName(),
						65280);
			}
		}

		String leaderStr = "Đội trưởng ";
		if (leader != null) {
			if (leaderId == myId) {
				leaderStr = GameText.getText(214);
			} else {
				leaderStr = PowerString.makeColorString(leader.getName(),
						65280);
			}
		}
		ChatMsg.addChatSystemMsg(Utilities.manageString(
				"%U \u0111\u00e3 r\u1eddi \u0111\u1ed9i %U ",
				new String[] { memStr, leaderStr }), true);
	}

	/**
	 * Each call replaces the list with a new Vector; a zero or negative size leaves it empty.
	 */
	private static final void processListPlayerMsg(Message msg) {
		byte size = msg.getByte();
		GameCanvas.allPlayerList = new Vector<ListPlayer>();
		for (int i = 0; i < size; ++i) {
			ListPlayer player = getMessagePlayer(msg);
			GameCanvas.allPlayerList.addElement(player);
		}
		setMsgTag(10001, msg);
	}

	private static final void processLocalBattleReward(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			WorldMessage.addSystemChat(Utilities.manageString(
					"%U, lỗi mã %U", new String[] { msg.getString(),
							ret + "" }));
			// On error the world is fully refreshed instead of applying partial reward data.
			worldReflashType = WORLD_REFLASH_ALL;
		} else {
			// Only status 2 carries reward and NPC status blocks; they must be read before the
			// trailing flags to keep the read position aligned.
			if (ret == 2) {
				parseBattleNormalReward(msg);
				processMissionNPCStatus(msg);
			}

			// The three booleans and the mercenary block follow in this fixed order: power flag,
			// mercenary data, refresh flag, country-power flag.
			if (!msg.getBoolean()) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.power = -1;
				}
			}

			processMyMercenaryCheck(msg);

			if (msg.getBoolean()) {
				worldReflashType = WORLD_REFLASH_BASE;
			}

			if (!msg.getBoolean()) {
				Player player = GameWorld.myPlayer;
				if (player != null) {
					player.countrypowerValue = 0;
				}
			}
			GameWorld.handleMyPlayerDurability(false, false);
			UIHandler.updateWorldIconPoint();
			UIHandler.updateWorldPlayerInfoUI();
		}
	}

	public final static void processLoginRewardMsg(Message msg) {
		if(msg.getBoolean()){
			String message = msg.getString() + "\n";
			message += getLoginRewardInfo(msg) + "\nC\u00f3 nh\u1eadn b\u00e2y gi\u1edd kh\u00f4ng? \n(Th\u00f4ng qua danh s\u00e1ch nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 nh\u1eadn th\u01b0\u1edfng)";
			GameCanvas.setWorldShowLoginRewardMsg(message);
		}
	}
	
	/**
	 * Currencies 11, 12 and 13 are read in that order and their change text is stored on the
	 * message before the items are parsed. If there is no local player, nothing after the status
	 * is read and no tag is set.
	 */
	public final static void processMailAttachMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			Player player = GameWorld.myPlayer;
			if(player != null){
				StringBuffer sb = new StringBuffer();
				player.setMoneyByType(11, msg.getInt(), sb);
				player.setMoneyByType(12, msg.getInt(), sb);
				player.setMoneyByType(13, msg.getInt(), sb);
				msg.addTempSb(sb.toString());
				processAddItemMsg(msg, 3);
				setMsgTag(11011, msg);
			}
		}
		
	}	
	
	public static final void processMailBackMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11012, msg);
		}
	}
	
	public static final void processMailDeleteMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11013, msg);
		}
	}
	
	public final static void processMailDetailMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11008, msg);
		}
	}
	
	public final static void processMailListMsg(Message msg){
		short num = msg.getShort();
		if(num < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			msg.reset();
			setMsgTag(11007, msg);
		}
	}	
	
	/**
	 * Sets flag 0x2000 on the local player and queues an event that expires 2 * 60 * 1000 = 120000
	 * ms from now, two minutes.
	 */
	public final static void processMailNotifyMsg(Message msg){
		long date = msg.getLong();
		String mailTitle = msg.getString();
		GameWorld.setModelSetting(GameWorld.myPlayer, 0x2000, true);
		GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes((int)date, 0, (byte)100, System.currentTimeMillis() + 2 * 60 * 1000, GameText.getText(86), mailTitle, "", ""));
	}
	
	public final static void processMailSendGMMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11010, msg);
		}
	}
	
	public final static void processMailSendMsg(Message msg){
		byte ret = msg.getByte();
		if(ret < 0){
			UIHandler.alertMessage(GameText.getText(14),
					msg.getString(), true);
		}else{
			setMsgTag(11009, msg);
		}
	}
	
	/**
	 * Within the current map only the local player is moved; an update for another map triggers a
	 * base world refresh.
	 */
	private static final void processMapUpdateMsg(Message msg) {
		int mapId = msg.getInt();
		byte tx = msg.getByte();
		byte ty = msg.getByte();

		if (GameWorld.getCurMapID() == mapId) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.setPosition(tx, ty);
			}
		} else {
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}
	private static void processMarryList(Message msg){
		com.hz.common.Tool.debug("MsgHandler.processMarryList() !!!");
		setMsgTag(13557, msg);
	}
	
	private static void processMarryWishList(Message msg){
		setMsgTag(13555, msg);
	}
	
	public final static void processMercenaryDelMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15510, msg);
		}
	}
	
	public final static void processMercenaryInfoMsg(Message msg){
		int unitId = msg.getInt();
		if (unitId < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(15504, msg);
		}
		
	}
	public final static void processMercenaryListMsg(Message msg){
		setMsgTag(15503, msg);
	}
	public final static void processMercenaryMyInfoMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15507, msg);
		}
	}
	
	public final static void processMercenaryMyListMsg(Message msg){
		processMyMercenaryCheck(msg);
		setMsgTag(15506, msg);
	}
	/**
	 * Notifications about the local player are ignored, as are those for unknown models; in both
	 * cases the rest of the message is left unread.
	 */
	public final static void processMercenaryNotifyMsg(Message msg){
		int playerId = msg.getInt();
		if (playerId != GameWorld.getPlayerID()) {
			Model model = GameWorld.getModel(playerId);
			if (model != null) {
				int mercenaryId = msg.getInt();
				byte isRemove = msg.getByte();
				// Only value 2 adds a mercenary; every other value removes the one with this id.
				if (isRemove == 2) {
					Mercenary mercenary = new Mercenary();
					mercenary.groupId = (short) mercenaryId;
					Mercenary.fromBytesSimpleData(msg, mercenary);
					mercenary.setPlayerSprite(mercenary.createSprite(false));
					model.addMercenary(mercenary);
				} else {
					model.removeMercenary(model.getMercenaryById(mercenaryId));
				}
			}
		}
	}
	
	public final static void processMercenarySetStatusMsg(Message msg){
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(15508, msg);
		}
	}
	
	private static final void processMessage(Message msg) {
		byte ret = msg.getByte();
		if (ret < 0) {
			UIHandler.errorMessage(msg.getString());
		} else
			setMsgTag(msg.getType(), msg);
	}

	/**
	 * Entries for NPCs not found are skipped, but both bytes are still consumed so the next entry
	 * stays aligned.
	 */
	private final static void processMissionNPCStatus(Message msg) {
		byte size = msg.getByte();
		for (int i = 0; i < size; ++i) {
			byte module = msg.getByte();
			byte status = msg.getByte();
			NPC npc = GameWorld.getNpcByID(module, false);
			if (npc != null) {
				npc.setSign(status);
			}
		}
	}

	/**
	 * Convenience overload that always passes true as the last argument.
	 */
	public final static String processMissionReward(Player player, int exp1,
			Message msg) {
		return processMissionReward(player, exp1, msg, true);
	}

}
