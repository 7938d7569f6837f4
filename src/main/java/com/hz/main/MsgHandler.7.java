package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class MsgHandler {
	/** 地图刷新标志 - 基础 */
	public static byte WORLD_REFLASH_BASE;

	/** 地图刷新标志 */
	public static byte worldReflashType;

	public static String processAddItemMsg(Message msg, int itemSourceType) {
		Player myPlayer = GameWorld.myPlayer;
		// Without a player or bag, nothing is read from the message and an empty summary is
		// returned.
		if (myPlayer == null) {
			return "";
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return "";
		}
		byte itemCount = msg.getByte();
		// item is declared outside the loop and never reset. With a flag other than 1 or 2, no
		// further bytes are read for that entry, and the summary below reports the item left from
		// the previous entry.
		Item oldItem = null;
		Item item = null;
		StringBuffer strBuff = new StringBuffer();
		// itemCount is a signed byte, so a count above 127 reads as negative and the loop does not
		// run.
		for (int i = 0; i < itemCount; i++) {
			byte staticFlag = msg.getByte();
			byte quantity = msg.getByte();
			// 新物品
			if (staticFlag == 1) {
				// 背包位置，未使用
				msg.getByte();
				item = Item.fromBytes(msg);
				myPlayer.bag.addItem(item, quantity);
			} else if (staticFlag == 2) {
				// 物品句柄，未使用
				msg.getInt();
				// The position byte is masked with 0xFF so it reads as 0 to 255 instead of a
				// negative signed byte.
				oldItem = bag.getItem(msg.getByte() & 0xFF);
				item = oldItem;
				if (oldItem != null) {
					item.quantity += quantity;
				}
			}
			// Only positive quantities are reported. The bag is still updated for zero or negative
			// quantities.
			if (quantity > 0 && item != null && strBuff != null) {
				// The longer name form is used when either screen side exceeds 320.
				strBuff.append(item.getNameInfo((GameCanvas.SCREEN_WIDTH > 320) || (GameCanvas.SCREEN_HEIGHT > 320)) + GameText.getText(64) + quantity);
				// 任务拾取已有物品的描述
				if (itemSourceType == 0) {
					myPlayer.getMissionHaveItemDesc(item.id, strBuff);
				}
				if (itemSourceType == 2 && item.isPetType()) {
					strBuff.append("\nCh\u00fac m\u1eebng mi nh\u1eadn \u0111\u01b0\u1ee3c tr\u00e2n th\u00fa m\u1edbi");
				}
				// append换行符
				strBuff.append("\n");
			}
		}
		// 添加物品条例提示的提示信息
		msg.addMsgInfo(strBuff.toString());
		return strBuff.toString();
	}

	public static void processAddItemMsg(Message msg) {
		processAddItemMsg(msg, -1);
	}

	private static final void processAddPlayerMsg(Message message) {
		byte op = message.getByte();
		if (op != 0) {
			// 系统出错，返回失败
			UIHandler alertui = UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
			UIHandler playerAddListUI = UIHandler.getUIByType(300);
			if (playerAddListUI != null) {
				alertui.setParent(playerAddListUI);
			}
		} else if (GameCanvas.gAction >= 0 && GameCanvas.gAction < GameCanvas.playerlist.length) {
			GameCanvas.playerlist[GameCanvas.gAction] = getMessagePlayer(message);
			setMsgTag(10002, message);
		} else {
			UIHandler.alertMessage(GameText.getText(14), "T\u1ea1o th\u1ea5t b\u1ea1i, d\u1eef li\u1ec7u v\u01b0\u1ee3t ranh gi\u1edbi", true);
		}
	}

	public static void processAdvertisement(Message message) {
		com.hz.core.Advertisement.doAdvertisementGetData(message);
		setMsgTag(10012, message);
	}

	public static void processAfterBattlePoint(Player myPlayer, StringBuffer strBuff, boolean full) {
		if (myPlayer == null || strBuff == null) {
			return;
		}
		// 有背包是否满的提示
		if (full) {
			strBuff.append(PowerString.makeColorString("T\u00fai \u0111\u1ea7y", 16711680) + "\n");
		} else if (myPlayer.bag.countFreePos() < 6) {
			strBuff.append(PowerString.makeColorString("T\u00fai s\u1eafp \u0111\u1ea7y", 16711680) + "\n");
		}
		int hp = myPlayer.get(2);
		// hp <= 0 is tested first so the division cannot divide by zero. Integer division means
		// the warning starts once get(29) reaches 5 * hp. For example, 500 / 100 = 5 warns, but
		// 499 / 100 = 4 does not.
		if (hp <= 0 || myPlayer.get(29) / hp > 4) {
			strBuff.append(PowerString.makeColorString("HP th\u1ea5p h\u01a1n 25%", 16711680) + "\n");
		}
	}

	private static final void processAreaLineListMsg(Message msg) {
		byte areaCount = msg.getByte();
		ServerInfo area;
		// The area list is replaced before parsing. Each area is followed by its own line count
		// and lines.
		ServerInfo.gameAreaList = new Vector<ServerInfo>();
		for (int i = 0; i < areaCount; i++) {
			area = ServerInfo.fromAreaBytes(msg);
			byte lineCount = msg.getByte();
			for (int j = 0; j < lineCount; j++) {
				area.addLine(ServerInfo.fromLineBytes(msg));
			}
			ServerInfo.gameAreaList.addElement(area);
		}
		setMsgTag(5007, msg);
	}

	private static final void processAttributeAddMsg(Message message) {
		byte op = message.getByte();
		if (op != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				// CP
				myPlayer.cp = message.getShort();
				// HP
				myPlayer.hp = message.getInt();
				// MP
				myPlayer.mp = message.getInt();
				// STR
				myPlayer.str = message.getShort();
				// CON
				myPlayer.con = message.getShort();
				// AGI
				myPlayer.agi = message.getShort();
				// ILT
				myPlayer.ilt = message.getShort();
				// WIS
				myPlayer.wis = message.getShort();
				myPlayer.money1 = message.getInt();
				myPlayer.money2 = message.getInt();
				myPlayer.money3 = message.getInt();
				// 战力
				myPlayer.combatPoint = message.getInt();

				UIHandler.updateWorldPlayerInfoUI();
				setMsgTag(11003, message);
			}
		}
	}

	private static final void processAttributeUpdateMsg(Message message) {
		byte count = message.getByte();
		Player myPlayer = GameWorld.myPlayer;
		for (int i = 0; i < count; i++) {
			short attributeIndex = message.getShort();
			int attributeValue = message.getInt();
			if (myPlayer != null) {
				myPlayer.addValue(attributeIndex, attributeValue);
			}
		}
		// 列表之后还附带一项属性
		myPlayer.addValue(message.getShort(), message.getInt());
		UIHandler.updateWorldPlayerInfoUI();
	}

	private static final void processAttributeUpdateMsg2(Message message) {
		byte count = message.getByte();
		Player myPlayer = GameWorld.myPlayer;
		for (int i = 0; i < count; i++) {
			short attributeIndex = message.getShort();
			String attributeValue = message.getString();
			if (myPlayer != null) {
				myPlayer.addValue(attributeIndex, attributeValue);
			}
		}
	}

	private static final void processAutoSkill(Message message) {
		int flag = message.getByte();
		// Negative flags show the server's text. Zero or positive flags forward the message by its
		// own type.
		if (flag < 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	public static final void processBagRefreshMsg(Message message) {
		int op = message.getByte();
		if (op != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			processDataBlockFlagMsg(message);
			setMsgTag(12003, message);
		}
	}

	public static final void processBagRepaitByTeam(Message msg) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		int newMoney3 = msg.getInt();
		// The cost is computed before money3 is overwritten. If money increased, the difference is
		// negative and the cost text is left out.
		int costMoney = myPlayer.money3 - newMoney3;
		myPlayer.money3 = newMoney3;
		myPlayer.setMoneyByType(13, newMoney3);
		PlayerBag.repairEquip(myPlayer, (short) -1, false);
		UIHandler.updateWorldIconPoint();
		String hintWords = "S\u1eeda m\u1ecdi trang b\u1ecb tr\u00ean ng\u01b0\u1eddi th\u00e0nh c\u00f4ng!";
		if (costMoney >= 0) {
			hintWords += com.hz.common.Utilities.manageString("T\u1ed5ng c\u1ed9ng ti\u00eau %U \u0110\u1ed3ng", costMoney + "");
		}
		WorldMessage.addPromptMsg(hintWords);
	}

	/**
	 * 观察战斗退出
	 */
	public static void processBattleSeeExit(Message message) {
		if (message != null && GameCanvas.battleAni != null) {
			GameCanvas.battleAni.doExit();
		}
	}

	/**
	 * 战斗更新
	 */
	private static final void processBattleUpdate(Message message) {
		int op = message.getByte();
		Battle battle = GameCanvas.battle;
		BattleAniEngine aniEngine = GameCanvas.battleAni;
		if (battle == null || aniEngine == null) {
			return;
		}
		aniEngine.setTag(64, false);
		if (op < 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
			return;
		} else if (op == 0 && message.getByte() != 4) {
			battle.waitStatus = message.getInt();
			return;
		}
		byte result = message.getByte();
		byte round = message.getByte();
		int timeLeft = message.getInt();
		int status = message.getInt();
		battle.setBattleResult(result);
		battle.round = round;
		// The remaining time is converted to an absolute deadline on the local clock.
		battle.roundEndTime = System.currentTimeMillis() + timeLeft;
		battle.waitStatus = status;
		battle.setRemoteWaiting(false);
		byte unitCount = message.getByte();
		// Every unit record is read in full, 21 bytes, even when no player sits at that position,
		// so the following fields stay aligned.
		for (int i = 0; i < unitCount; i++) {
			byte playerPos = message.getByte();
			int hp = message.getInt();
			int mp = message.getInt();
			int bStatus = message.getInt();
			int battlePoint = message.getInt();
			int atkTime = message.getInt();
			Player player = battle.getPlayerByPos(playerPos);
			if (player != null) {
				player.hp = hp;
				player.mp = mp;
				player.bStatus = bStatus;
				player.setBattleIntValue(battlePoint);
				player.keepout_atk_time = atkTime;
			}
		}
		byte controlCount = message.getByte();
		for (int i = 0; i < controlCount; i++) {
			Control control = Control.fromBytes(message.getBytes());
			battle.addAniControl(control);
		}
		aniEngine.makeBattleAni();
		// The reward section exists only when the battle has a result. Its reads run in this
		// order: reward flag, type, two flags, then the mercenary data.
		if (result != 0) {
			aniEngine.updateMercenaryHpMP();
			if (message.getBoolean()) {
				short type = message.getByte();
				// Type 4 carries win and loss counts instead of a normal reward.
				if (type == 4) {
					int winCount = message.getInt();
					int loseCount = message.getInt();
					Player myPlayer = GameWorld.myPlayer;
					if (myPlayer != null) {
						myPlayer.Pkwincount = winCount;
						myPlayer.Pklosecount = loseCount;
					}
				} else {
					parseBattleNormalReward(message);
					processMissionNPCStatus(message);
				}
			}
			if (!message.getBoolean()) {
				Player myPlayer = GameWorld.myPlayer;
				if (myPlayer != null) {
					myPlayer.power = -1;
				}
			}
			if (!message.getBoolean()) {
				Player myPlayer = GameWorld.myPlayer;
				if (myPlayer != null) {
					myPlayer.countrypowerValue = 0;
				}
			}
			processMyMercenaryCheck(message);
			// 战斗结束后，人物装备耐久变化
			GameWorld.handleMyPlayerDurability(false, true);
			// 更新红点显示
			UIHandler.updateWorldIconPoint();
			// 更新界面上的角色信息
			UIHandler.updateWorldPlayerInfoUI();
		}

	}

	private static final void processBrowseCityInfoMsg(Message message) {
		if (message.getByte() < 0) {
			WorldMessage.addPromptMsg(PowerString.makeColorString(message.getString(), 16711680));
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	private static final void processCancelDelPlayerMsg(Message message) {
		if (message.getByte() != 0) {
			UIHandler.alertMessage(GameText.getText(14), message.getString(), true);
		} else {
			setMsgTag(10004, message);
		}
	}

	private static final void processChangeLeaderMsg(Message message) {
		int leaderID = message.getInt();
		GameWorld.dismissTeam(leaderID);
		processDataTeamMsg(message);
	}

	private static final void processChatMessageReceive(Message message) {
		com.hz.common.Tool.debug("接收聊天信息");
		byte count = message.getByte();
		// The count is masked to 0..255 here, unlike the signed counts used elsewhere.
		for (int i = 0; i < (count & 0xFF); i++) {
			int id = message.getInt();
			String name = message.getString();
			byte vipLevel = 0;
			short flag = message.getShort();
			// The VIP byte is on the wire only when bit 256 or 4096 is set. The optional fields
			// below follow in a fixed order: bit 4, 32768, 8, then 128. Reads must keep that order
			// or the stream misaligns.
			if (com.hz.common.Tool.isBit(256, flag) || com.hz.common.Tool.isBit(4096, flag)) {
				vipLevel = message.getByte();
			}
			String info = message.getString();
			byte vipLevel2 = message.getByte();
			String remark = message.getString();
			int type = 1;
			int msgType = message.getType();
			com.hz.common.Tool.debug("接收聊天信息 msgType=" + msgType);
			switch (msgType) {
			case 13510:
				// For 13510, bit 8192 switches to type 11 and blanks the sender name.
				if (com.hz.common.Tool.isBit(8192, flag)) {
					type = 11;
					name = "";
				} else {
					type = 1;
				}
				break;
			case 13511:
				type = 2;
				Model wlm = GameWorld.getModel(id);
				if (wlm != null) {
					name = wlm.getName();
				}
				break;
			case 13512:
				type = 3;
				break;
			case 13513:
				type = 4;
				Model m = GameWorld.getModel(id);
				if (m != null) {
					name = m.getName();
				}
				break;
			case 13514:
				type = 5;
				// Messages carrying our own player ID are not added to the temporary talk list.
				if (id != GameWorld.getPlayerID()) {
					Model model = new Model(id, name);
					model.setVipLevel(vipLevel);
					model.setVipLevel2(vipLevel2);
					model.setRemark(remark);
					ChatMsg.addTempTalkModel(model);
					if (!com.hz.common.Tool.isBit(2, flag)) {
						GameWorld.setModelSetting(GameWorld.myPlayer, 32768, true);
					}
				}
				break;
			case 13515:
				type = 6;
				break;
			case 13550:
				type = 7;
				break;
			case 13554:
				type = 8;
				break;
			}
			ChatMsg cm = new ChatMsg(type, id, name, info, vipLevel);
			cm.flag = flag;
			cm.VIPLevel2 = vipLevel2;
			cm.setRemark(remark);
			if (com.hz.common.Tool.isBit(4, flag)) {
				// The length comes from a signed byte. A negative value makes the array allocation
				// throw.
				cm.itemIDList = new short[message.getByte()];
				for (int j = 0; j < cm.itemIDList.length; j++) {
					cm.itemIDList[j] = com.hz.common.Tool.byte2short(message.getByte());
				}
			}
			if (com.hz.common.Tool.isBit(32768, flag)) {
				cm.luckMoneyID = message.getLong();
			}
			if (com.hz.common.Tool.isBit(8, flag)) {
				cm.missionIDList = new short[message.getByte()];
				for (int j = 0; j < cm.missionIDList.length; j++) {
					cm.missionIDList[j] = message.getShort();
				}
			}
			if (com.hz.common.Tool.isBit(128, flag)) {
				cm.countryID = message.getInt();
			}
			// Bit 64 takes priority over the message type. The chat is also shown as a notice and
			// is added with the false flag.
			if (com.hz.common.Tool.isBit(64, flag)) {
				WorldMessage.addNoticeMsg(cm.getFullText());
				ChatMsg.addChatMsg(cm, false);
			} else {
				if (msgType == 13513 || msgType == 13514) {
					WorldMessage.addPromptMsg(cm.getFullText());
					ChatMsg.addChatMsg(cm, false);
				} else {
					ChatMsg.addChatMsg(cm);
				}
			}
		}
	}

	private static final void processChatSubmit(Message message) {
		short pos = message.getShort();
		if (GameWorld.myPlayer != null) {
			PlayerBag bag = GameWorld.myPlayer.bag;
			if (bag != null) {
				if (bag.isValidBagPos(pos)) {
					Item item = bag.getItem(pos);
					if (item != null) {
						// Only these two item IDs consume one unit from the bag position.
						if (item.id == 40017 || item.id == 42016) {
							bag.removeBagItemByPos(pos, 1);
						}
					}
				}
			}
		}
	}

	private static final void processCheckEditionMsg(Message message) {
		int type = message.getByte();
		String UpdateText;
		if (type == 1) {
			UpdateText = message.getString();
			String url = message.getString();
			// A return of 10 from the confirmation dialog leads to quitting and opening the URL.
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), UpdateText, 3) == 10) {
				GameCanvas.quitGameAndGoUrl(url);
			}
			return;
		}
		if (type == 2) {
			UIHandler.alertMessage(message.getString());
			return;
		} else {

			// Reads run in this order: notice flag, optional notice, notice list, then address
			// string. An empty address leaves the stored one unchanged.
			if (message.getByte() == 1) {
				// 公告
				if (message.getBoolean()) {
					String title = message.getString();
					String context = message.getString();
					String url = message.getString();
					if (UIHandler.waitForTwiceSureUI(title, context, 0x03) == 10) {
						GameCanvas.quitGameAndGoUrl(url);
					}
				} else {
					UIHandler.alertMessage(message.getString());
				}
			}

			byte count = message.getByte();
			Vector<String[]> noticeInfo = new Vector<String[]>();
			for (int i = 0; i < count; i++) {
				// 公告标题、内容、点击链接
				noticeInfo.addElement(new String[] { message.getString(), message.getString(), message.getString() });
			}
			UpdateText = message.getString();
			if (!com.hz.common.Tool.isNullText(UpdateText)) {
				GameStore.newGameIP = UpdateText;
				GameStore.saveSystem();
			}
			// An empty notice list is stored as null rather than as an empty Vector.
			if (noticeInfo.size() > 0) {
				GameWorld.loginNoticeList = noticeInfo;
			} else {
				// 接收到公告，但是公告为空
				GameWorld.loginNoticeList = null;
			}
			setMsgTag( 5000, message );
		}
	}

	private static final void processCheckHttpMsg(Message message) {
		// The status byte is read only to advance the stream.
		message.getByte();
		setMsgTag(message.getType(), message);

	}

	private static final void processCityCountryReflashMsg(Message msg) {
		int curCityCountryID = msg.getInt();
		// 当前所在地图需要刷新
		if (GameWorld.getCurMapID() == curCityCountryID) {
			worldReflashType = WORLD_REFLASH_BASE;
		}
	}

	private static final void processCityHandlerMsg(Message message) {
		int result = message.getByte();
		if (result < 0) {
			UIHandler.errorMessage(message.getString());
		} else {
			setMsgTag(message.getType(), message);
		}
	}

	private static final void processCombatPointMsg(Message message) {
		Player p = GameWorld.myPlayer;
		p.combatPoint = message.getInt();
		p.ignore_back = message.getInt();
		p.ignore_magic_back = message.getInt();
		p.ignore_block = message.getInt();
		p.ignore_insight = message.getInt();
		p.ignore_wil = message.getInt();
		p.ignore_touch = message.getInt();
		UIHandler.updateWorldPlayerInfoUI();
	}

	public static final void processCountryHandler(Message msg) {
		int op = msg.getByte();
		if (op < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	public static final void processCountryListHandler(Message msg) {
		// The status here is read as an int, not a byte as in the other handlers.
		int op = msg.getInt();
		if (op < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}
}
