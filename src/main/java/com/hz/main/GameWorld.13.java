package com.hz.main;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {

	public static Hashtable monsterList;
	public static Hashtable monsterGroupList;
	private static NPC[] npcList;
	public static Player myPlayer;
	public static GameMap gameMap;
	public static Hashtable otherModels;
	private static Hashtable suitList;

	public static int battleSend;

	private static byte myMoveSpeed;

	private static byte guideErrorCount;

	public static int[] PARTNER_ADD_MONEY;

	/**
	 * Each call counts one error; from the fifth on it clears the guide and returns true.
	 */
	private static final boolean guideError() {
		++guideErrorCount;
		if (guideErrorCount >= 5) {
			cleanGuide();
			return true;
		}
		return false;
	}

	public static Battle getBattleByGroupID(int groupID) {
		Battle battle = null;
		MonsterGroup list = getMonsterGroup(groupID);
		if (list == null) {
			// An unknown group is reported in system chat and the method returns null.
			ChatMsg.addChatSystemMsg(Utilities.manageString("Kh\u00f4ng t\u00ecm th\u1ea5y nh\u00f3m qu\u00e1i v\u1eadt b\u1ea3n \u0111\u1ecba %U",
					String.valueOf(groupID)));
		} else {
			Player[] battlePlayer = MonsterGroup.getLocalBattlePlayerList(
					myPlayer, list);
			// Advances the shared seed before every local battle so no two battles start from the
			// same seed.
			battleSend = Tool.nextSeed(battleSend);
			battle = Battle.createLocalBattle(battleSend, battlePlayer, list);
		}
		return battle;
	}

	/**
	 * Returns null with no player, no bag or no types for the position; otherwise returns a list
	 * that may be empty.
	 */
	public static Vector getCanEquipListByPos(byte pos) {
		Player player = myPlayer;
		if (player == null) {
			return null;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return null;
		}
		Vector typeList = PlayerBag.getTypeByEquipPos(pos);
		if (typeList == null || typeList.size() <= 0) {
			return null;
		}
		Vector newList = new Vector();
		// For weapon positions, types that isSameWeaponType rejects with a negative result are
		// dropped.
		if (PlayerBag.isValidWeaponPos(pos)) {
			for (int i = 0; i < typeList.size(); i++) {
				Byte type = (Byte) typeList.elementAt(i);
				if (type == null
						|| bag.isSameWeaponType(type) < 0) {
					continue;
				}
				newList.addElement(type);
			}
			typeList = newList;
		}
		Vector list = new Vector();
		// Only slots 30 through bagEnd inclusive are searched.
		for (int i = 30; i <= bag.bagEnd; ++i) {
			Item item = bag.store[i];
			if (item == null || item.isNotOperate())
				continue;
			for (int j = 0; j < typeList.size(); ++j) {
				Byte type = (Byte) typeList.elementAt(j);
				if (item.type != type.byteValue()
						|| !Item.isValidEquipRequire(player, item, null))
					continue;
				list.addElement(item);
			}
		}
		return list;
	}

	public static int getCurMapID() {
		int mapId = -1;
		if (gameMap != null) {
			mapId = gameMap.getMapID();
		}
		return mapId;
	}

	public static UIHandler getEscortUI() {
		if (gameMap != null) {
			return gameMap.getEscortUI();
		}
		return null;
	}

	public static String getItemCombinSelectItemInfo(Item item, boolean isUpgrade) {
		if (item == null)
			return "";

		String formatString = "H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u h\u1ee3p th\u00e0nh, h\u1ee3p th\u00e0nh xong kh\u00f4ng th\u1ec3 kh\u00f4i ph\u1ee5c!\n%U (Nh\u1eadn l\u1ea1i x\u00e1c nh\u1eadn ch\u1ecdn) ";
		if (isUpgrade) {
			formatString = "H\u00e3y ch\u1ecdn v\u1eadt li\u1ec7u ti\u1ebfn b\u1eadc, ch\u1ecdn xong kh\u00f4ng th\u1ec3 thu h\u1ed3i!\n%U (Nh\u1ea5p l\u1ea7n n\u1eefa x\u00e1c nh\u1eadn)";
		}
		StringBuffer desc = new StringBuffer();

		Vector vect = new Vector();

		item.itemUpgradeDesc(vect);

		desc.append(Utilities.composeString(vect, -1, 2));

		return Utilities.manageString(formatString, item.getNameInfo() + "\n"
				+ item.getAllPowerDesc() + item.getEnchantInfo() + "\n" + desc
				+ "\n");
	}

	public static String[] getItemNameInfo(Vector v, boolean isLevelInfo) {
		String[] ti = new String[v.size()];
		for (int i = 0; i < ti.length; i++) {
			Item it = (Item) v.elementAt(i);
			if (it == null) {
				if (i == 1)
					ti[i] = "Thay b\u1ea3o th\u1ea1ch";
				else
					ti[i] = GameText.getText(4);
			} else {
				if (isLevelInfo)
					ti[i] = it.name + "("
							+ Utilities.manageString(GameText.getText(177), "" + it.reqLv) + ")";
				else
					ti[i] = it.name + GameText.getText(64) + it.quantity;
			}
		}

		return ti;
	}

	/**
	 * Red when A is higher, green when lower, pale gold when equal.
	 */
	public static int getItemStarFontColor(int starA, int starB) {
		int color;
		if (starA > starB) {
			color = 0xff0000;
		} else if (starA < starB) {
			color = 0xff00;
		} else {
			color = 0xfada89;
		}
		return color;
	}

	public static Model getModel(int number) {
		// The local player is matched before the table, so it is found without being in
		// otherModels.
		if ((myPlayer != null) && (number == myPlayer.getId())) {
			return myPlayer;
		}
		if (otherModels == null) {
			return null;
		}
		return (Model) otherModels.get(new Integer(number));
	}

	public static int[] getMoneyArrayValue(int[] money) {
		// The cap is Integer.MAX_VALUE.
		return getMoneyArrayValue(money, 0x7fffffff);
	}

	/**
	 * money[0] picks the slot (11 to 0, 12 to 1, 13 to 2) and the amount is bounded to
	 * 0..maxValue; {12, 500} gives {0, 500, 0}. Any other code gives all zeros.
	 */
	public static int[] getMoneyArrayValue(int[] money, int maxValue) {
		if ((money == null) || (money.length < 2)) {
			return null;
		}

		int[] array = new int[3];

		switch (money[0]) {
		case 11:
			array[0] = Tool.sumValue(array[0], money[1], 0, maxValue);
			break;
		case 12:
			array[1] = Tool.sumValue(array[1], money[1], 0, maxValue);
			break;
		case 13:
			array[2] = Tool.sumValue(array[2], money[1], 0, maxValue);
			break;
		}

		return array;
	}

	public static Monster getMonster(int id) {
		return (Monster) monsterList.get(new Integer(id));
	}

	public static MonsterGroup getMonsterGroup(int groupID) {
		// Non-positive ids return null without touching the table.
		if (groupID <= 0) {
			return null;
		}
		return (MonsterGroup) monsterGroupList.get(new Integer(groupID));
	}

	/**
	 * Type 8 NPCs match anywhere in their jump area; others only on their exact grid cell.
	 */
	public static NPC getNPC(int gx, int gy) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; i < len; i++) {
				NPC npc = npcList[i];
				if ((npc != null) && npc.isVisible()) {
					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(gx, gy)) {
							return npc;
						}
					} else if ((gx == npc.getGx()) && (gy == npc.getGy())) {
						return npc;
					}
				}
			}
		}

		return null;
	}

	public static NPC[] getNPCList() {
		return npcList;
	}

	public static NPC getNpcByID(int id) {
		return getNpcByID(id, false);
	}

	public static NPC getNpcByID(int id, boolean needVisible) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; i < len; i++) {
				NPC npc = npcList[i];
				if (npc != null) {
					if (needVisible && !npc.isVisible())
						continue;
					if (npc.getId() == id)
						return npc;
				}
			}
		}

		return null;
	}

	/**
	 * Money type from element 0 followed by the amount from element 1; empty when unset.
	 */
	public static String getPartnerAddMoney() {
		if (PARTNER_ADD_MONEY == null)
			return "";

		int moneyType = PARTNER_ADD_MONEY[0];
		int value = PARTNER_ADD_MONEY[1];

		return Model.getMoneyText(moneyType) + value;
	}

	public static String getPetAddSkillInfo(Vector curSkills, Vector newSkills, boolean isAddskill) {
		Skill[] cs = new Skill[newSkills.size()];
		Skill[] ns = new Skill[newSkills.size()];
		int[] color = new int[newSkills.size()];

		StringBuffer buffer = new StringBuffer();

		// Add mode only lists the new skill names and uses neither curSkills nor the colours.
		if (isAddskill) {
			for (int i = 0; i < newSkills.size(); i++) {
				Skill sk = (Skill) newSkills.elementAt(i);
				if (sk == null)
					continue;

				buffer.append(" -  -->" + sk.name + "\n");
			}

			return buffer.toString();
		}

		// Pairs current and new skills by index, so curSkills needs at least as many elements as
		// newSkills.
		for (int i = 0; i < newSkills.size(); i++) {
			cs[i] = (Skill) curSkills.elementAt(i);
			ns[i] = (Skill) newSkills.elementAt(i);
			color[i] = 0xffff00;
		}

		// Swaps the new skill with the same id into slot i; it shows red for a lower level, green
		// for a higher one and yellow otherwise.
		for (int i = 0; i < newSkills.size(); i++) {
			for (int j = 0; j < newSkills.size(); j++) {
				if (cs[i].id != ns[j].id)
					continue;

				if (cs[i].level > ns[j].level) {
					color[i] = 0xff0000;
				} else if (cs[i].level < ns[j].level) {
					color[i] = 0xff00;
				}

				// 交换
				Skill tmp = ns[i];
				ns[i] = ns[j];
				ns[j] = tmp;
			}
		}

		for (int i = 0; i < newSkills.size(); i++) {
			String before = " - ";
			String after = "-";

			if (cs[i] != null) {
				before = cs[i].name + "(" + Utilities.manageString(GameText.getText(177), "" + cs[i].level) + ")";
			}

			if (ns[i] != null) {
				after = ns[i].name + "(" + Utilities.manageString(GameText.getText(177), "" + ns[i].level) + ")";
			}

			buffer.append(before + " --> " + PowerString.makeColorString(after, color[i]) + "\n");
		}

		return buffer.toString();
	}

	public static int getPlayerID() {
		if (myPlayer != null) {
			return myPlayer.getId();
		}
		return -1;
	}

	public static int getPlayerLevel() {
		if (myPlayer != null) {
			return myPlayer.getLevel();
		}
		return -1;
	}

	// 有可能会返回null
	public static MyPet getPlayerPet() {
		if (myPlayer == null) {
			return null;
		}
		// Fills petItem once from bag slot 1; later calls keep whatever is set.
		MyPet pet = (MyPet) myPlayer.getPet();
		if (pet == null) {
			return null;
		}

		if (pet.petItem == null && myPlayer.bag != null) {
			pet.petItem = myPlayer.bag.getItem(1);
		}
		return pet;
	}

	/**
	 * Hit test in pixel coordinates; types 1 and 4 are never picked, and the first visible match
	 * in array order wins.
	 */
	public static NPC getPointCheckNPC(int x, int y) {
		if (npcList != null) {
			int len = npcList.length;
			for (int i = 0; (i < len); i++) {
				NPC npc = npcList[i];
				if ((npc != null) && npc.isVisible()) {
					if ((npc.npcType == 1)
							|| (npc.npcType == 4)) {
						continue;
					}

					// The box defaults to 24x24 and takes the sprite size, or the default NPC
					// image size for tab status 65536, then is clamped to at most 48x100.
					int w = 24;
					int h = 24;

					GameSprite sprite = npc.getPlayerSprite();
					if (sprite != null) {
						w = sprite.getWidth();
						h = sprite.getHeight();
					} else if (npc.isTabStatus(65536)) {
						if (GameView.defaultNpcImg != null) {
							w = GameView.defaultNpcImg.getWidth();
							h = GameView.defaultNpcImg.getHeight();
						}
					}

					int maxW = 48;
					int maxH = 100;

					if (w > maxW) {
						w = maxW;
					}

					if (h > maxH) {
						h = maxH;
					}

					// The box is centred on the 24-pixel tile and its bottom sits on the tile's
					// bottom edge; a 60x120 sprite becomes 48x100 with tx = px - 12 and ty = py -
					// 76.
					int tx = npc.getPx() + 12 - w / 2;
					int ty = npc.getPy() + 24 - h;

					if (npc.npcType == 8) {
						// Type 8 NPCs ignore the box and test the pointer's grid cell, pixel
						// divided by 24, against their jump area.
						if (npc.isInJumpMapArea(x / 24, y / 24)) {
							return npc;
						}
						continue;
					}

					if (Tool.rectIn(tx, ty, w, h, x, y)) {
						// without a sprite or default image the pointer frame is not set
						if (((sprite == null) && !npc.isTabStatus(65536))) {
							return npc;
						}
						GameView.setPointerNPC(tx, ty, w, h);
						return npc;
					} else {
						continue;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Blocks on the request and returns null on failure, a shop id mismatch, a negative count (an
	 * error text follows) or zero skills.
	 */
	public static Object[] getShopSkillList(int shopID) {

		if (!MsgHandler.waitForRequest(MsgHandler.createBrowseSkillShop((short) shopID))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}

		// These reads must follow the message layout: short shop id, byte count, byte action, then
		// per skill its shop bytes and a byte price.
		int id = msg.getShort();

		if (id != shopID) {
			UIHandler.alertMessage("ID ti\u1ec7m k\u0129 n\u0103ng kh\u00f4ng ph\u00f9 h\u1ee3p ");
			return null;
		}

		byte skillCount = msg.getByte();
		if (skillCount < 0) {
			UIHandler.errorMessage(msg.getString());
			return null;
		}

		if (skillCount == 0) {
			UIHandler.alertMessage("S\u1edf k\u0129 n\u0103ng kh\u00f4ng c\u00f3 k\u0129 n\u0103ng c\u00f3 th\u1ec3 h\u1ecdc ");
			return null;
		}

		GameCanvas.gAction = msg.getByte();
		Vector skills = new Vector();
		Hashtable priceTable = new Hashtable();
		for (int i = 0; i < skillCount; ++i) {
			Skill skill = Skill.fromShopBytes(msg);
			skills.addElement(skill);
			byte skillPrice = msg.getByte();
			priceTable.put(new Integer(skill.id), new Integer(skillPrice));
		}

		// Element 0 holds the skills in message order; element 1 maps skill id to price.
		return new Object[] { skills, priceTable };
	}

	public static Skill getSkillById(Vector list, int skillID, int skillLevel) {
		if (list != null) {
			int len = list.size();
			for (int i = 0; i < len; ++i) {
				Skill skill = (Skill) list.elementAt(i);
				if (skill != null) {
					// Both id and level must match.
					if ((skill.id == skillID) && (skill.level == skillLevel)) {
						return skill;
					}
				}
			}

		}

		return null;
	}

	public static byte getSpeed(Model model) {
		// Only the local player moves at myMoveSpeed; every other model uses 6.
		if (model == myPlayer) {
			return myMoveSpeed;
		}
		return 6;
	}

	/**
	 * Max 0 or below gives fixed text and a negative star gives empty; 0 is a hollow star, 1 to 5
	 * filled stars, and more gives a count, so 7 shows one star, a multiplication sign and 7.
	 */
	public static String getStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "Kh\u00f4ng";
		}

		String starString = "";

		if (star >= 0) {
			switch (star) {
			case 0:
				starString = "\u2606";
				break;

			case 1:
				starString = "\u2605";
				break;

			case 2:
				starString = "\u2605\u2605";
				break;

			case 3:
				starString = "\u2605\u2605\u2605";
				break;

			case 4:
				starString = "\u2605\u2605\u2605\u2605";
				break;

			case 5:
				starString = "\u2605\u2605\u2605\u2605\u2605";
				break;

			default:
				starString = "\u2605\u00d7" + star;
				break;

			}
		}

		return starString;
	}

	public static short[] getSuit(int id) {
		return (short[]) suitList.get(new Integer(id));
	}

	/**
	 * Type 7 returns team members sharing the player's leader id, in table order and unshuffled;
	 * it needs myPlayer and otherModels to be set.
	 */
	public static Vector getTypeModel(int modelType) {

		Vector ern = new Vector();

		for (Enumeration enumer = otherModels.elements(); enumer
				.hasMoreElements();) {
			Model model = (Model) enumer.nextElement();
			if (model == null)
				continue;

			if (modelType == 7) {
				if (!myPlayer.isPlayerTeam())
					continue;

				if (myPlayer.getLeaderID() != model.getLeaderID())
					continue;
				ern.addElement(model);
				continue;
			}

			boolean valid = false;
			switch (modelType) {
			case 1:
				valid = model.isShopMode() && (!model.isShopMode() || model.getShoptype() == 0);
				break;
			case 2:
				valid = model.isShopMode() && (model.isShopMode() && (1 == model.getShoptype()));
				break;
			case 3:
				valid = model.isPlayerTeam();
				break;

			case 4:
				valid = model.isBattleMode();
				break;

			case 5:
				valid = model.isHasPhoto();
				break;

			case 6:
				valid = !model.isPlayerTeam() && !model.isShopMode() && !model.isBattleMode();
				break;

			default:
				valid = true;
				break;
			}

			if (valid) {
				ern.addElement(model);
			}

		}

		if (modelType == 7) {
			return ern;
		}

		// 重新排序：随机打乱后再排列
		Vector sat = new Vector();

		// Each pass moves one random remaining element into sat, so every model appears exactly
		// once in random order before the VIP and robot passes.
		int mount = ern.size();
		for (int i = mount - 1; i >= 0; --i) {
			int rand = 0;
			int maxRand = ern.size() - 1;
			if (maxRand >= 0) {
				rand = Tool.rand(0, maxRand);
			} else {
				break;
			}

			if (Tool.isArrayIndexOutOfBounds(rand, ern)) {
				continue;
			}

			Object obj = ern.elementAt(rand);
			sat.addElement(obj);
			ern.removeElementAt(rand);
		}

		sat = sortVipModelList(sat);

		sat = robotModelList(sat);

		return sat;
	}

	/**
	 * Same layout but empty for no max, a plain x as the multiplier, and coloured light blue.
	 */
	public static String getUpgradeStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "";
		}

		String starString = "";

		if (star >= 0) {
			switch (star) {
			case 0:
				starString = "\u2606";
				break;

			case 1:
				starString = "\u2605";
				break;

			case 2:
				starString = "\u2605\u2605";
				break;

			case 3:
				starString = "\u2605\u2605\u2605";
				break;

			case 4:
				starString = "\u2605\u2605\u2605\u2605";
				break;

			case 5:
				starString = "\u2605\u2605\u2605\u2605\u2605";
				break;

			default:
				starString = "\u2605x" + star;
				break;
			}

			starString = PowerString.makeColorString(starString, 0x3fbcff);
		}

		return starString;
	}

	/**
	 * 引导到NPC
	 */
	public static void guideToNPC() {
		// Points an arrow from the player's cell to the first guide NPC whose type is not 1.
		if (GameWorld.npcList != null) {
			NPC curNpc = null;
			int max = GameWorld.npcList.length;
			for (int i = 0; i < max; i++) {
				NPC npc = GameWorld.npcList[i];
				if (npc == null || !npc.isGuide())
					continue;

				if (npc.npcType != 1) {
					curNpc = npc;
					break;
				}
			}

			if (curNpc != null) {
				if (gameMap != null && myPlayer != null) {
					gameMap.makeArrowGuide(myPlayer, myPlayer.getGx(), myPlayer
							.getGy(), curNpc.getGx(), curNpc.getGy(),
							4);
				}
			}
		}
	}

	/**
	 * 处理战斗结束HP
	 */
	public static void handeBattleEndHp(boolean isWin) {
		// After a loss, equipment power 98 adds its value to stats 2 and 3; then dead self, pet,
		// mercenaries and mercenary pets are recovered.
		Player myself = GameWorld.myPlayer;

		if (myself == null)
			return;

		if (!isWin) {
			int addValue = myself
					.getBagEquipPowerValue(98);
			if (addValue > 0) {
				Define.addValuePlayer(myself, 2, addValue, true, 29);
				Define.addValuePlayer(myself, 3, addValue, true, 30);
			}
		}

		if (myself.isDead()) {
			hpRecover(myself);
		}

		// The pet must be a Player and mercenary pets Mercenary instances, or these casts throw.
		Player pet = (Player) myself.getPet();
		if (pet != null && pet.isDead()) {
			hpRecover(pet);
		}

		Model[] list = myself.getMerList();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				Mercenary mer = (Mercenary) list[i];
				if (mer == null)
					continue;

				if (mer.isDead()) {
					hpRecover(mer);
				}

				Mercenary merPet = (Mercenary) mer.getPet();
				if (merPet != null && merPet.isDead()) {
					hpRecover(merPet);
				}
			}
		}
	}
}
