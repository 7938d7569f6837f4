package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.MonsterGroup;
import com.hz.core.NewEscort;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

/**
 * Decodes server messages into world and UI state. Every handler reads fields strictly in payload
 * order, so any skipped or extra read shifts all later fields.
 */
public class MsgHandler {
	private static Message receiveMsg;

	public final static void processCountryNotify(Message msg) {
		int id = msg.getInt();
		String name = msg.getString();
		byte rank = msg.getByte();
		Player p = GameWorld.myPlayer;
		p.setCountryId(id);
		p.setCountryName(name);
		p.setCountryRank(rank);

		String noti;
		if (id > 0) {
			noti = PowerString.makeColorString(Utilities.manageString(
					"Mi v\u00e0o qu\u1ed1c gia %U th\u00e0nh c\u00f4ng!", name), 0x00FF00);
		} else {
			noti = PowerString.makeColorString("Mi b\u1ecb k\u00edch kh\u1ecfi qu\u1ed1c gia!",
					0xFF0000);
		}
		ChatMsg.addChatSystemMsg(noti, true);
	}

	private static void processCountryStorageGet(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
			return;
		}
		processAddItemMsg(msg);
		int honor = msg.getInt();
		Player p = GameWorld.myPlayer;
		if (p != null)
			p.countryHonor = honor;
		setMsgTag(msg.getType(), msg);
	}

	public static void processCountryWarEnter(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
			return;
		}

		CountryWar cry = new CountryWar();
		if (!cry.fromMsg(msg)) {
			UIHandler.errorMessage("Kh\u1edfi t\u1ea1o v\u00e0o qu\u1ed1c gia th\u1ea5t b\u1ea1i!");
			return;
		}
		GameCanvas.countryWar = cry;
		GameWorld.changeStage(50);
	}

	/**
	 * Fields are consumed in ascending bit order of the flag word, which is the order the sections
	 * follow in the payload. Each case must read exactly its own section.
	 */
	public static void processDataBlockFlagMsg(Message msg) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return;
		int mapID = msg.getInt();
		int orgID = mapID;
		// The original map ID is sent only for mirror maps. Otherwise it equals mapID and is
		// narrowed to short.
		if (Define.isAllocateMirrorMap(mapID)) {
			orgID = msg.getShort();
		}
		GameWorld.orgMapID = (short) orgID;
		// Java evaluates arguments left to right, so the first byte read is the first coordinate.
		myPlayer.setPosition(msg.getByte(), msg.getByte());

		int flag = msg.getInt();
		// The map stage choice reuses bit 2, the same bit that carries Player Detail.
		boolean isMirrorMap = (flag & 2) != 0;
		// Bits with no case here are skipped and read nothing.
		for (int i = 0; i < 32; i++) {
			int curFlag = flag & (1 << i);
			if (curFlag == 0) {
				continue;
			}
			switch (curFlag) {
			case 2: // Player Detail
				processDataPlayerDetail(msg, myPlayer);
				break;
			case 4: // Player Mission State
				myPlayer.missionStatus = msg.getBytes();
				break;
			case 8: // Player Missions
				processDataPlayerMission(msg, myPlayer);
				break;
			case 16: // Player Items
				Vector itemList = processDataPlayerItemMsg(msg);
				PlayerBag bag = myPlayer.bag;
				if (bag == null) {
					bag = new PlayerBag(myPlayer);
					myPlayer.setBag(bag);
				} else {
					// An existing bag is emptied and refilled rather than replaced. Move speed is
					// recomputed afterwards from the new items.
					bag.clearEquipAndBagItem();
				}
				bag.initBagItem(itemList);
				GameWorld.updateMyMoveSpeed();
				break;
			case 32: // Player Skills
				myPlayer.skillList = processDataPlayerSkillMsg(msg, true);
				break;
			case 64: // Player Around List
				int tempMapID = GameWorld.getCurMapID();
				if (tempMapID != mapID) {
					// World state is cleared only when the map changes, and before the new player
					// list is handled.
					GameWorld.allClear();
				}
				short playerNumber = msg.getShort();
				Model[] playerList = new Model[playerNumber];
				for (int j = 0; j < playerList.length; j++) {
					playerList[j] = processDataPlayerListBase(msg, new Model(
							(byte) 3));
				}
				handlePlayerListBase(playerList);

				// My Player Group
				myPlayer.clearMember();
				// Team IDs are resolved through GameWorld.getModel, so this runs after the
				// surrounding players are handled. Membership is cleared first so it is rebuilt
				// from this payload alone.
				processDataTeamMsg(msg);

				// Mirror House
				int leaderID = myPlayer.getLeaderID();
				Model model;
				if (leaderID > 0) {
					model = GameWorld.getModel(leaderID);
					if (model != null && model.isTwoPeopleHouse()) {
						if (model.getId() == GameWorld.getPlayerID()) {
							model.refreshWorldSprite();
						} else {
							Worker.addWork(32, model);
						}
					}
				} else {
					if (myPlayer.isTwoPeopleHouse()) {
						myPlayer.refreshWorldSprite();
					}
				}
				break;
			case 256:
			case 512: { // Map
				byte mapData[] = msg.getBytes();
				String mapName = msg.getString();
				String mapOtherName = msg.getString();

				GameMap map = parseMapData(mapData, mapName, mapOtherName,
						mapID);
				Weather.update(msg.getByte());
				if (map != null) {
					// Images from the previous map are carried over before that map is replaced.
					map.copyOldImage(GameWorld.gameMap);
				}
				GameWorld.gameMap = map;

				// Game State
				if (isMirrorMap)
					GameWorld.changeStage(16);
				else
					GameWorld.changeStage(15);
				break;
			}
			case 1024: // NPC Array
				byte data[] = msg.getBytes();
				try {
					// A null or empty array is passed through without inflating. If inflating
					// fails, null is passed to parseNPCData.
					if (data != null && data.length > 0) {
						int tmp = data.length;
						data = GZIP.inflate(data);
					}
				} catch (Exception e) {
					data = null;
				}
				GameWorld.setNPCList(NPC.parseNPCData(data));
				GameWorld.hideMonsterNearMyPlayer();
				FragmentData.doMapSpriteRequest(false, true);
				break;
			case 2048: // Monster Group.
				processDataMonsterGroupMsg(msg);
				break;
			case 4096: // List Monster:
				// The AI section is read only when at least one monster was sent.
				if (processDataMonsterMsg(msg)) {
					processDataMonsterAIMsg(msg);
				}
				break;
			case 8192: // Map Images
				processDataMapImageMsg(msg);
				break;
			case 16384: // City
				String cityName = msg.getString();
				GameMap gm = GameWorld.gameMap;
				if (gm != null && cityName != null) {
					gm.name = cityName;
				}
				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				break;
			case 32768: // City with master, scale and level
				GameWorld.cityMasterId = msg.getInt();
				// The name is read here but only applied after the remaining numeric fields have
				// been consumed.
				cityName = msg.getString();
				GameWorld.cityDegree = msg.getInt();
				GameWorld.cityArmy = msg.getInt();
				GameWorld.cityScale = msg.getByte();
				GameWorld.cityLevel = msg.getByte();

				gm = GameWorld.gameMap;
				if (gm != null && cityName != null) {
					gm.name = cityName;
				}
				break;
			case 65536: // Game Notice
				GameCanvas.gameNotice = msg.getString();
				GameCanvas.setWorldShowMsg("Th\u00f4ng b\u00e1o game",
						GameCanvas.gameNotice);
				break;
			case 0x00100000: // Formation
				// The formation list comes before the has-skill flag. The pet always ends up with
				// the same formation skill as the player, or null.
				Vector list = Skill.doGetFormation(msg);
				boolean has = msg.getBoolean();
				MyPet myPet = (MyPet) myPlayer.getPet();
				if (has) {
					myPlayer.formationSkill = Skill.fromByteFormationSkill(msg);
					if (myPet != null) {
						myPet.formationSkill = myPlayer.formationSkill;
					}
				} else {
					myPlayer.formationSkill = null;
					if (myPet != null) {
						myPet.formationSkill = null;
					}
				}
				myPlayer.formationList = list;
				break;
			case 4194304: // Turn Message
				if (msg.getBoolean()) {
					PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				}
				break;
			}
		}
	}

	private final static void processDataMapImageMsg(Message msg) {
		byte count = msg.getByte();
		Vector indexs = new Vector();
		// The count is treated as unsigned, from 0 to 255.
		for (int i = 0; i < (count & 0xFF); i++) {
			int index = msg.getShort();
			indexs.addElement(new Integer(index));
		}

		for (int i = 0; i < indexs.size(); i++) {
			Object o = indexs.elementAt(i);
			int index = -1;
			if (o != null) {
				index = ((Integer) o).intValue();
				Message req = new Message(10536);
				req.putShort((short) index);
				// Each index triggers its own blocking request. The first failed or empty reply
				// abandons every remaining index.
				if (!MsgHandler.waitForRequest(req)) {
					return;
				}
				Message rMsg = MsgHandler.getReceiveMsg();
				if (rMsg == null) {
					return;
				}
				short imageCount = rMsg.getShort();
				for (int j = 0; j < imageCount; j++) {
					index = rMsg.getInt();
					byte[] data = rMsg.getBytes();
					// Only the low 16 bits form the key. For example, 0x00010005 is stored as 5.
					ResourceHandler.mapImage.put(new Integer(index & 0xFFFF),
							data);
				}
			}
		}
	}

	public static void processDataMonsterAIMsg(Message msg) {
		byte listSize;

		listSize = msg.getByte();
		Vector list = new Vector();
		// The shared skill list is read first because each MonsterAI entry is parsed against it. A
		// negative count reads nothing.
		for (int i = 0; i < listSize; i++) {
			list.addElement(Skill.fromBytes(msg));
		}

		listSize = msg.getByte();
		MonsterAI ai;
		Monster monster;
		for (int i = 0; i < listSize; i++) {
			ai = MonsterAI.fromBytes(msg, list);
			// An AI whose monster is unknown is still consumed from the message, then dropped.
			if (ai != null) {
				monster = GameWorld.getMonster(ai.id);
				if (monster != null) {
					monster.setAI(ai);
				}
			}
		}
	}

	public static void processDataMonsterGroupMsg(Message msg) {
		byte listSize = msg.getByte();
		MonsterGroup mg;
		for (int i = 0; i < listSize; i++) {
			mg = MonsterGroup.fromBytes(msg);
			if (mg != null) {
				GameWorld.addMonsterGroup(mg);
			}
		}
	}

	/**
	 * Returns false when the count is zero or negative. The caller then skips the AI section.
	 */
	public static boolean processDataMonsterMsg(Message msg) {
		byte moCount = msg.getByte();
		if (moCount > 0) {
			for (int i = 0; i < moCount; i++) {
				GameWorld.addMonster(Monster.fromBytes(msg));
			}
			return true;
		} else
			return false;
	}

	public static void processDataPlayerDetail(Message msg, Player player) {
		if (player == null) {
			// With no player, a temporary one is filled so the bytes are still consumed.
			player = new Player();
		}

		// Old data is cleared before decoding, so nothing from the previous state survives.
		player.clearData();
		Player.fromBytes(msg, player);

		MyPet pet = MyPet.fromBytesMyPlayer(msg, player);
		player.setPet(pet);

		int mercCount = msg.getByte();
		for (int i = 0; i < mercCount; i++) {
			player.addMercenary(Mercenary.fromBytesFull(msg));
		}

		boolean hasParty = msg.getBoolean();
		if (hasParty) {
			player.setTabStatus(true, 8192);
		}
		player.refreshPlayerAllSprite();
		UIHandler.updateWorldPlayerInfoUI();

		GameWorld.updateMyMoveSpeed();
	}

	public static Vector processDataPlayerItemMsg(Message msg) {
		short count = msg.getShort();
		Vector itemList = new Vector();
		for (int i = 0; i < count; i++) {
			itemList.addElement(Item.fromBytes(msg));
		}
		return itemList;
	}

	public final static Model processDataPlayerListBase(Message msg,
			Model player) {
		// Nothing is read from the message when the model is null.
		if (player == null) {
			return null;
		}
		Model.fromBytes(msg, player);

		MyPet pet = MyPet.fromBytesOtherPlayer(msg, player);
		player.setPet(pet);

		int mercCount = msg.getByte();
		for (int i = 0; i < mercCount; i++) {
			player.addMercenary(Mercenary.fromBytesSimple(msg));
		}

		player.setRemark(msg.getString());
		player.setEnchantValue(msg.getInt());
		player.setIconpet1(msg.getShort());

		return player;
	}

	private final static void processDataPlayerMission(Message msg, Player player) {
		if (player != null) {
			// The mission list is reset to 10 empty slots before it is refilled. Nothing is read
			// when the player is null.
			player.missionList = new Mission[10];
			byte count = msg.getByte();
			for (int i = 0; i < count; i++) {
				player.addMission(Mission.fromBytes(msg.getBytes()));
			}
		}
	}

	public static Vector processDataPlayerSkillMsg(Message msg, boolean hasLevel) {
		short count = msg.getShort();
		Vector skillList = new Vector();
		for (int i = 0; i < count; i++) {
			Skill skill = Skill.fromBytes(msg);
			if (hasLevel) {
				// The extra level byte exists per skill only when hasLevel is true.
				skill.addLevel = msg.getByte();
			}
			skillList.addElement(skill);
		}
		return skillList;
	}

	private final static void processDataTeamMsg(Message msg) {
		short teamCount = msg.getShort();

		boolean isMemberTeam = false;
		int myID = GameWorld.getPlayerID();
		for (int j = 0; j < teamCount; j++) {
			int leaderID = msg.getInt();
			Model leader = GameWorld.getModel(leaderID);
			byte memberCount = msg.getByte();
			// Member IDs are read even when the leader is unknown, which keeps the stream aligned.
			// In that case they are not added.
			for (int i = 0; i < memberCount; i++) {
				int memberID = msg.getInt();
				Model member = GameWorld.getModel(memberID);
				if (leader != null) {
					leader.addMember(member);
					// The icon refresh happens only when this player appears as a leader or member
					// in a team with a known leader.
					if (leaderID == myID) {
						isMemberTeam = true;
					} else if (memberID == myID) {
						isMemberTeam = true;
					}
				}
			}
		}
		if (isMemberTeam) {
			UIHandler.updateWorldIconPoint();
		}
	}

	/**
	 * Process delete player message
	 */
	private final static void processDelPlayerMsg(Message msg) {
		byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			short position = msg.getShort();

			// Set tag send request delete player
			Message sMsg = new Message(msg.getType());
			sMsg.putShort(position);
			// The reply copy is rewound so its reader starts at the position field.
			sMsg.reset();
			setMsgTag(10003, sMsg);
		}
	}

	private final static void processDismissTeamMsg(Message msg) {
		int quitID = msg.getInt();
		GameWorld.dismissTeam(quitID);
	}

	private final static void processDropSkill(Message msg) {
		byte result = msg.getByte();
		if (result < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(msg.getType(), msg);
		}
	}

	private final static void processEnterRemoteBattle(Message msg) {
		byte code = msg.getByte();
		if (code < 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
			// Arena
			if (GameCanvas.gStage == 55) {
				Arena.doUpdateArenaNearActorList();
			}
		} else {
			processRemoteBattleNotify(msg);
		}
	}

	private final static void processEscortEventMsg(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14514, msg);
		}
	}

	public final static void processEscortEventReword(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}

		if (msg.getByte() < 0) {
			return;
		}
		StringBuffer krs = new StringBuffer();

		// Get message
		String mgs = msg.getString();
		if (!com.hz.common.Tool.isNullText(mgs)) {
			krs.append(mgs + "\n");
		}

		short index = msg.getShort();
		// Check delete item
		if (index >= 0) {
			// This int is read only to advance to the count byte.
			int tmp = msg.getInt();
			bag.removeBagItemByPos(index, msg.getByte());
		}

		short buffID = msg.getShort();
		// Check Gets AddPower
		if (buffID > 0) {
			short level = msg.getShort();
			if (Define.processWorldPower(player, buffID, level)) {
				krs.append(Define.getPowerDesc(buffID, level) + "\n");
			} else {
				player.addFightPower(buffID, level);
				krs.append(Utilities.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c BUFF %U\n",
						Define.getPowerDesc(buffID, level)));
			}
		}
		// Update HP MP
		player.checkHPMP();
		player.hp = msg.getInt();
		player.mp = msg.getInt();

		// Money types 11, 12 and 13 arrive in that fixed order.
		player.setMoneyByType(11, msg.getInt());
		player.setMoneyByType(12, msg.getInt());
		player.setMoneyByType(13, msg.getInt());

		// Gets Add item
		if (msg.getBoolean()) {
			processAddItemMsg(msg, 0);
			krs.append(msg.getMsgInfo());
		}
		// Show Notice
		if (!com.hz.common.Tool.isNullText(krs.toString())) {
			Escort escort = GameCanvas.getEscort();
			if (escort != null) {
				escort.setBattleMsg(krs.toString());
			}
		}
	}

	public static void processEscortListPlayer(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			// Rewinding lets the consumer re-read the message from the result byte. The handlers
			// without reset pass the message positioned after it.
			msg.reset();
			setMsgTag(14517, msg);
		}
	}

	private final static void processEscortMoveMsg(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			msg.reset();
			setMsgTag(14510, msg);
		}
	}

	private final static void processEscortPostQuit(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14509, msg);
		}
	}

	private final static void processEscortRefreshMsg(Message msg) {
		setMsgTag(14511, msg);
		Escort.processEscortRefreshMsg(msg, GameCanvas.getEscort());
	}

	private static void processEscortRob(Message msg) {
		if (msg.getByte() < 0) {
			UIHandler.errorMessage(msg.getString());
		} else {
			setMsgTag(14516, msg);
		}
	}

	private static void processEscortRobList(Message msg) {
		setMsgTag(14515, msg);
	}

	public final static void processEscortStartMsg(Message msg) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}

		// A placeholder map is created so escort code has a non-null map.
		if (GameWorld.gameMap == null)
			GameWorld.gameMap = new GameMap();
		player.setMoneyByType(11, msg.getInt());
		player.setMoneyByType(12, msg.getInt());
		player.setMoneyByType(13, msg.getInt());

		byte type = msg.getByte();
		Escort.escortType = type;

		GameSprite modelSprite = null;
		// A team member's escort shows the leader's sprite. It falls back to the player's own
		// sprite when the leader is unknown.
		if (player.isInTeam()) {
			Model leader = GameWorld.getModel(player.getLeaderID());
			if (leader != null) {
				modelSprite = GameSprite.cloneSprite(leader.getPlayerSprite());
			}
		}

		if (modelSprite == null) {
			modelSprite = GameSprite.cloneSprite(player.getPlayerSprite());
		}

		Escort escort = null;
		// Any type other than 0 or 1 leaves the escort null, and null is passed on to
		// createEscort.
		if (type == 0) {
			escort = Escort.fromBytes(msg, modelSprite);
		} else if (type == 1) {
			escort = NewEscort.fromBytes(msg, modelSprite);
		}

		GameCanvas.createEscort(escort, type);
	}

	private final static void processFirstGameServerMsg(Message msg) {
		byte result = msg.getByte();
		if (result != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(1, msg);
		}
	}

	private final static void processGameJoinMsg(Message msg) {
		byte joinResult = msg.getByte();
		if (joinResult != 0) {
			UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
		} else {
			setMsgTag(5006, msg);
		}
	}

	private final static void processGameServerErrorNotify(Message msg) {
		// Error code
		byte code = msg.getByte();
		UIHandler.alertMessage(GameText.getText(14), msg.getString(),
				(byte) 5, true);
	}

	private final static void processGetAlbumsListMsg(Message msg) {
		setMsgTag(msg.getType(), msg);
	}

}
