package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MessageFrame;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SpriteGuide;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {
	public static GameMap gameMap;
	public static Player myPlayer;
	private static NPC[] npcList;
	public static Hashtable otherModels;
	public static Vector globalControlList;
	public static Vector playerEventList;
	public static String username;
	public static short shopID = 0;

	public static int guideType = 0;
	public static boolean OPEN_SKILLSHOP_ALERT_FIRST = false;
	public static MessageFrame guideFrame;
	public static int loginSetting = 0;

	public static int head = 0;
	public static int tail = 0;

	/**
	 * Expired timed equipment is checked before durability effects are applied, and HP/MP are
	 * checked last.
	 */
	public static void handleMyPlayerDurability(boolean doEquipEffect,
			boolean doHpRecover) {
		Player player = myPlayer;
		if (player != null) {
			handeBattleEndHp(doHpRecover);
			PlayerBag bag = player.bag;
			if (bag != null) {
				bag.checkEquipTimeItem();
				bag.handlePlayerDurability(doEquipEffect);
				player.checkHPMP();
			}
		}
	}

	/**
	 * Hides type 1 NPCs whose source cell is within grid Manhattan distance 2 of the player. For
	 * example, player (5,7) and source (4,8) give 1+1=2, so that NPC is hidden.
	 */
	public static void hideMonsterNearMyPlayer() {
		if (npcList != null) {
			Player player = myPlayer;
			if (player != null) {
				int px = player.getGx();
				int py = player.getGy();
				for (int i = 0; i < npcList.length; i++) {
					NPC npc = npcList[i];
					if (npc != null && npc.npcType == 1
							&& (Math.abs(px - npc.sourceGx)
									+ Math.abs(py - npc.sourceGy) <= 2)) {
						npc.hide(false);
					}
				}
			}
		}
	}

	/**
	 * HP is set to get(29) when get(106) is below 10, and to 1 otherwise. The battle sprite is
	 * updated only while the battle animation is still counting.
	 */
	private static void hpRecover(Player player) {
		if (player != null) {
			if (player.get(106) < 10) {
				player.hp = player.get(29);
			} else {
				player.hp = 1;
			}

			if ( (GameCanvas.battleAni != null)
					&& (!GameCanvas.battleAni.isEndCounter())) {
				if (player.battleSprite != null) {
					boolean visible = true;
					if ( (player.isBattleStatus(1))
							|| (player.isDead())) {
						visible = false;
					}
					player.battleSprite.setSpriteVisible(visible);
				}
			}
		}
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}

	/**
	 * The constant condition is always false, so only the username check takes effect.
	 */
	public static boolean isHasUserName() {
		boolean is = true;
		if (0 != 0) {
			if (1 != 0) {
				is = false;
			}
		} else if (Tool.isNullText(username)) {
			is = false;
		}
		return is;
	}

	public static boolean isHasVipItem() {
		boolean b = false;
		Player player = myPlayer;
		if (player == null) {
			b = false;
		} else {
			PlayerBag bag = player.bag;
			if (bag == null) {
				b = false;
			} else {
				Item vipItem = bag.getItem(17);
				if (vipItem == null) {
					b = false;
				} else {
					b = true;
				}
			}
		}

		return b;
	}

	public static boolean isHaveGlobelControl(int controlType) {
		boolean isHave = false;
		if (globalControlList != null) {
			for (int i = 0; i < globalControlList.size(); i++) {
				Control con = (Control) globalControlList.elementAt(i);
				if ( (con == null) || (con.type != controlType)) {
					continue;
				}
				isHave = true;
				break;
			}
		}

		return isHave;
	}

	public static boolean isHaveGuide() {
		boolean b;
		if (guideType != 0) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	public static boolean isLoginSetting(int tab) {
		boolean istrue;
		// True when any bit of tab is set in loginSetting.
		if ( (loginSetting & tab) != 0) {
			istrue = true;
		} else {
			istrue = false;
		}
		return istrue;
	}

	/**
	 * Type 1 accepts rank 1 only and type 2 accepts ranks 1 to 4. Any other type gives false.
	 */
	public static boolean isMyPlayerRank(byte type) {
		boolean is = false;
		if (myPlayer != null) {
			byte rank = myPlayer.getCountryRank();
			switch (type) {
				case 1:
					if (rank == 1) {
						is = true;
					}

					break;
				case 2:
					if ( (rank == 1) || (rank == 2) || (rank == 3)
							|| (rank == 4)) {
						is = true;
					}

					break;
			}

		}

		return is;
	}

	public static boolean isNewPlayerEvent() {
		boolean b;
		if ( (playerEventList == null) || (playerEventList.isEmpty())) {
			b = false;
		} else {
			b = true;
		}

		return b;
	}

	public static boolean isShowFormation() {
		boolean isShow = false;
		Player player = myPlayer;
		if (player == null) {
			isShow = false;
		} else if ( (Skill.isformationopen)
				&& (player.isPlayerTeam())
				&& (player.formationSkill != null)) {
			isShow = true;
		}
		return isShow;
	}

	public static boolean isShowLoginLotteryDraw() {
		return LoginLotteryDraw.showInWorld();
	}

	public static boolean isShowOnLineReward() {
		return OnLineReWard.isShowIcon;
	}

	public static boolean isShowOnLineRewardPro() {
		boolean isShow = false;
		if ( (OnLineReWard.onLineReWardInit != null)
				&& (OnLineReWard.onLineReWardInit.doShowPrompt())) {
			isShow = true;
		}
		return isShow;
	}

	public static boolean isShowPlayerEvent() {
		if (doModifyTourist(false, true)) {
			return true;
		}

		// Entries with byte0 100 do not count as something to show.
		if (isNewPlayerEvent()) {
			for (int i = 0; i < playerEventList.size(); i++) {
				ObjectData ed = (ObjectData) playerEventList.elementAt(i);
				if ( (ed != null) && (ed.byte0 != 100)) {
					return true;
				}
			}

			return false;
		}

		return false;
	}

	public static boolean isShowResolveMenu() {
		return getPlayerLevel() >= 20;
	}

	public static boolean isShowSrpiteGuide() {
		boolean isShow = false;
		Player player = myPlayer;
		if (player == null) {
			isShow = false;
		} else if ( (!player.isSettingBit(32768))
				&& (SpriteGuide.isSpriteGuideReach())) {
			isShow = true;
		}

		return isShow;
	}

	public static boolean isShowSrpiteGuideGlint() {
		if ( (isShowSrpiteGuide()) && (ChatUp.isShowGlint)) {
			return true;
		}

		return false;
	}

	public static boolean isShowWorldShop() {
		boolean is = false;
		Player player = myPlayer;
		if ( (player != null) && (player.getLevel() >= 5)) {
			is = true;
		}

		return is;
	}

	public static boolean isShowisChargeActivity() {
		return ChargeActivity.isChargeActivityOpen;
	}

	public static boolean isTouristActorName(String playerName) {
		if (Tool.isNullText(playerName)) {
			return false;
		}

		return playerName.startsWith("Khách");
	}

	/**
	 * Matches "gd" in any case, followed by a number string. For example, "GD123" gives true. Any
	 * exception is treated as not a tourist.
	 */
	public static boolean isTouristPlayerName(String playerName) {
		try {
			if (Tool.isNullText(playerName)) {
				return false;
			}

			String lowerCaseName = playerName.toLowerCase();
			if (lowerCaseName.startsWith("gd")) {
				return Tool.isNumberString(lowerCaseName.substring("gd"
						.length()));
			}
		} catch (Exception localException) {
		}

		return false;
	}

	/**
	 * Only the local player's VIP item expiry is checked. Other players count as VIP from their
	 * level alone.
	 */
	public static boolean isVip(Player player) {
		boolean isVip = false;
		if (player == null) {
			isVip = false;
		} else if (player.getVipLevel() >= 1) {
			if ( (player == myPlayer) && (isVipOverDue(player))) {
				return false;
			}
			isVip = true;
		}

		return isVip;
	}

	/**
	 * Counts as expired when the player, bag or item 17 is missing. The expiry time must be
	 * strictly in the future for it to count as valid.
	 */
	public static boolean isVipOverDue(Player player) {
		boolean isOverDueTime = true;
		if (player == null) {
			isOverDueTime = true;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Item vipItem = bag.getItem(17);
				if (vipItem != null) {
					if (vipItem.expireTime - System.currentTimeMillis() > 0L) {
						isOverDueTime = false;
					}
				}
			}

		}

		return isOverDueTime;
	}

	/**
	 * Returns true only when an NPC of type 1 has started a battle. At most one battle starts per
	 * call, because the loop breaks on the first one.
	 */
	public static boolean logicNPCs() {
		boolean b = false;
		if ( (npcList == null) || (myPlayer == null)
				|| (UIHandler.hasUI())
				|| (GameCanvas.isEscortStatus())) {
			return b;
		}

		boolean isMember = myPlayer.isMember();
		boolean isShopMode = myPlayer.isShopMode();

		short battleID = 0;
		int px = 0;
		int py = 0;

		int len = npcList.length;
		for (int i = 0; i < len; i++) {
			NPC npc = npcList[i];
			if (npc == null) {
				continue;
			}
			// logic() runs even for NPCs that are hidden or disabled. Only the proximity checks
			// below skip them.
			npc.logic();
			if ( (!npc.isVisible()) || (!npc.isEnable())) {
				continue;
			}

			if (npc.npcType == 1) {
				battleID = npc.battleID[0];

				px = Math.abs(myPlayer.getPx() - npc.getPx());
				py = Math.abs(myPlayer.getPy() - npc.getPy());

				// The trigger range is a Manhattan distance in pixels. For example, dx 10 and dy
				// 14 give 24, which still triggers. Members and players in shop mode never
				// trigger.
				if ( (battleID > 0) && (!isMember) && (!isShopMode)
						&& (px + py <= 24) && (toBattle(battleID, true))) {
					if (npc.isGuide()) {
						npc.clearGuide();
						if (!GameStore.isGuideSetting(2)) {
							setLoginSetting(true, 16384);
						}
					}
					npc.hide(true);

					b = true;
					break;
				}
				continue;
			}

			if (npc.welcomeFrame == null) {
				continue;
			}

			px = Math.abs(myPlayer.getPx() - npc.getPx());
			py = Math.abs(myPlayer.getPy() - npc.getPy());
			// Tab bit 8 marks "outside range". Coming back within 48 shows the welcome frame once
			// for 40 draws, and leaving resets the bit so the next approach shows it again.
			if (px + py <= 48) {
				if (npc.isTabStatus(8)) {
					npc.setTabStatus(false, 8);
					npc.welcomeFrame.setDrawCount(40);
				}

			} else {
				npc.welcomeFrame.setDrawCount(-1);
				npc.setTabStatus(true, 8);
			}

		}

		return b;
	}

	public static void logicOtherModels() {
		if (otherModels != null) {
			Model model;
			for (Enumeration enu = otherModels.elements(); enu
					.hasMoreElements();) {
				model = (Model) enu.nextElement();
				if (model != null)
					model.logicPlayer();
			}
		}
	}

	/**
	 * myPlayer must be non-null. shopID changes only when a skill list comes back.
	 */
	public static final void openShopSkill(short shopId) {
		byte shopType = Define.getTypeBySkillShopID(shopId);
		if ( (shopType == 1) && (myPlayer.getPet() == null)) {
			UIHandler.alertMessage("Hãy trang bị trân thú rồi tới tiệm kĩ năng trân thú!");
			return;
		}

		Object[] skillarray = getShopSkillList(shopId);

		if (skillarray != null) {
			Vector skill = (Vector) skillarray[0];
			Hashtable learnSlot = (Hashtable) skillarray[1];

			shopID = shopId;
			UIHandler.createSkillShopUI(shopId, skill, learnSlot);
			// This alert is shown once. The flag is cleared right after it.
			if ( (shopType == 0) && (doOpenSkillAlert())) {
				UIHandler.alertMessage("Có thể học kỹ năng tăng lực chiến nhân vật!");
				OPEN_SKILLSHOP_ALERT_FIRST = false;
			}
		}
	}

	/**
	 * playerEventList must be non-null here. The old id -1 entry is removed first, so the tourist
	 * entry is never added twice.
	 */
	public static void refreshPlayerEvent() {
		removePlayerEvent(-1);
		if (doModifyTourist(false, true)) {
			// The tourist entry expires 86400000 ms, which is 24 hours, after this refresh.
			addPlayerEvent(ObjectData.fromPlayerEventBytes(-1, 0,
					(byte) 101, System.currentTimeMillis() + 86400000L,
					"Khách (Đề cử) ", "Sửa thông tin tài khoản ", "", ""));
		}

		// The loop walks backwards so that removing entries does not skip the next one.
		for (int i = playerEventList.size() - 1; i >= 0; i--) {
			ObjectData ed = (ObjectData) playerEventList.elementAt(i);
			if (ed == null) {
				playerEventList.removeElementAt(i);
			} else if (System.currentTimeMillis() > ed.long0) {
				playerEventList.removeElement(ed);
			} else {
				byte eventType = ed.byte0;
				// Event types 1 to 3 point at a model through int1. They are dropped once that
				// model is no longer in otherModels.
				if ( ( (eventType == 1) || (eventType == 2) || (eventType == 3))
						&& (getModel(ed.int1) == null))
					playerEventList.removeElement(ed);
			}
		}
	}

	public static void removeModel(int id) {
		// The boxed id must equal the key type used when the model was stored.
		if (otherModels != null)
			otherModels.remove(new Integer(id));
	}

	/**
	 * Removes only the first entry whose int0 matches.
	 */
	public static void removePlayerEvent(int id) {
		for (int i = 0; (playerEventList != null)
				&& (i < playerEventList.size()); i++) {
			ObjectData oe = (ObjectData) playerEventList.elementAt(i);
			if ( (oe != null) && (oe.int0 == id)) {
				playerEventList.removeElement(oe);
				break;
			}
		}
	}

	/**
	 * Only the first entry with a matching slot is looked at. If its quantity is smaller than
	 * count, nothing changes and false is returned. If quantity 3 is reduced by 3, it reaches 0
	 * and the entry is removed.
	 */
	public static boolean removeShopListItem(Vector list, int slotID, int count) {
		boolean ture = false;
		if (list == null) {
			ture = false;
		} else {
			for (int j = 0; j < list.size(); j++) {
				ShopItem na = (ShopItem) list.elementAt(j);
				if ( (na == null) || (na.slotPos != slotID)) {
					continue;
				}
				if (na.quantity >= count) {
					ture = true;
					na.quantity -= count;
					if (na.quantity > 0) {
						break;
					}
					list.removeElement(na);
				}
				break;
			}

		}

		return ture;
	}

	// Non-robot models first, then robot models
	private static final Vector robotModelList(Vector models) {
		if (models == null)
			return models;
		if (models.size() <= 0)
			return models;
		Vector sortModels = new Vector();
		Vector normals = new Vector();
		Vector robots = new Vector();
		Model model;
		for (int i = 0; i < models.size(); i++) {
			model = (Model) models.elementAt(i);
			if (model == null)
				continue;
			if (!model.isRobot()) {
				normals.addElement(model);
			} else {
				robots.addElement(model);
			}

		}
		for (int j = 0; j < normals.size(); j++) {
			model = (Model) normals.elementAt(j);
			if (model == null) {
				continue;
			}

			sortModels.addElement(model);
		}
		for (int k = 0; k < robots.size(); k++) {
			model = (Model) robots.elementAt(k);
			if (model == null) {
				continue;
			}
			sortModels.addElement(model);
		}
		return sortModels;
	}

	// Breadth-first search over the map grid from start to end
	public static Vector searchPath(int startX, int startY, int endX, int endY,
			boolean ignoreBlock) {
		Vector steps = new Vector();
		// An out-of-range start skips the search and returns the empty vector.
		if ( (gameMap == null) || (startX < 0) || (startY < 0)
				|| (startX >= gameMap.mapColumns)
				|| (startY >= gameMap.mapRows)) {
		}
		else
		{
			gameMap.clearSearchTable();

			// head and tail are shared statics, so two searches must never overlap. The queue
			// holds cells from nextSearchPosX/Y[tail] up to head.
			tail = 0;
			head = 0;
			// The start gets step 0. A cell whose step is still -1 has not been queued yet.
			gameMap.searchStep[startY][startX] = 0;

			gameMap.nextSearchPosX[(head)] = (byte) startX;
			gameMap.nextSearchPosY[(head++)] = (byte) startY;
			while (head > tail) {
				int px = gameMap.nextSearchPosX[tail];
				int py = gameMap.nextSearchPosY[(tail++)];
				int step = gameMap.searchStep[py][px] + 1;

				int left = px - 1;
				int right = px + 1;
				int up = py - 1;
				int down = py + 1;

				// Neighbours are tried in the order left, down, right, up. That order picks which
				// of several equal-length paths gets labelled first.
				if ( (left >= 0)
						&& (canSearchCross(left, py, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[py][left] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) left;
					gameMap.nextSearchPosY[(head++)] = (byte) py;
					gameMap.searchStep[py][left] = (byte) step;

					// Reaching the end stops the whole search at once, so cells still queued are
					// never expanded.
					if ( (left == endX) && (py == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (down < gameMap.mapRows)
						&& (canSearchCross(px, down, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[down][px] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) px;
					gameMap.nextSearchPosY[(head++)] = (byte) down;
					gameMap.searchStep[down][px] = (byte) step;

					if ( (px == endX) && (down == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (right < gameMap.mapColumns)
						&& (canSearchCross(right, py, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[py][right] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) right;
					gameMap.nextSearchPosY[(head++)] = (byte) py;
					gameMap.searchStep[py][right] = (byte) step;

					if ( (right == endX) && (py == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}

				if ( (up >= 0)
						&& (canSearchCross(px, up, endX, endY, ignoreBlock))
						&& (gameMap.searchStep[up][px] == -1)) {
					gameMap.nextSearchPosX[(head)] = (byte) px;
					gameMap.nextSearchPosY[(head++)] = (byte) up;
					gameMap.searchStep[up][px] = (byte) step;

					if ( (px == endX) && (up == endY)) {
						findPath(startX, startY, endX, endY,
								gameMap.searchStep[endY][endX], steps);
						break;
					}
				}
			}

		}

		return steps;
	}

	private static final void setAddPointSureGuide(int type) {
		UIHandler ui = UIHandler.getTopUI();
		if ( (ui != null) && (ui.isStatusFlag(256))) {
			GWidget add = ui.getGWidgetByEventType(2);
			if (add != null) {
				guideFrame = new MessageFrame(1);
				guideFrame.doUpdateGuide(
						"Nhấn /c0000ffđây/p để thêm điểm ",
						add.getXX() + add.getW() / 2, add.getYY() + add.getH(),
						3);

				setGuideRect(add.getXX(), add.getYY(), add.getW(), add.getH());
				guideType = type;
			}
		}
	}

	private static final void setAddPointSureShowGuide(int type) {
		UIHandler ui = UIHandler.getUIByType(3);
		if (ui == null)
			return;
		GWindow add = (GWindow) ui.getGWidgetByEventType(4);
		if (add == null) {
			return;
		}
		GWidget but = ui.getGWidgetByEventType(44);
		guideFrame = new MessageFrame(1);
		guideFrame
				.doUpdateGuide("Nhấn /c0000ffđây/p để thêm điểm ",
						but.getXX() + but.getW() / 2, but.getYY(), 4);
		// The guide rectangle covers the whole screen, while the arrow points at widget 44.
		setGuideRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		guideType = type;
	}
}
