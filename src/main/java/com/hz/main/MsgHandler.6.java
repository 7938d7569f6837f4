package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Escort;
import com.hz.core.NewEscort;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.HttpConnector;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

// 消息处理
public class MsgHandler {
	
	public static int connMode;
	public static Vector allMessages;
	public static boolean isRequestWaiting;
	public static String loadingText;

	
	public static String GAME_IP;
	public static SocketServer socketConn;
	public static HttpConnector httpConn;
	public static long waitingStartTime;
	
	public static byte lastMoveTOGx;
	public static byte lastMoveTOGy;
	
	public static void handleMessages() {
		Message[] messages = null;
		// A socket connection takes precedence: the HTTP responses are not read while socketConn
		// is set.
		if (socketConn != null) {
			// Copying and clearing under the same lock means no message added by the receiving
			// thread can fall between the copy and the clear. Handling happens after the lock is
			// released.
			synchronized (allMessages) {
				if (!allMessages.isEmpty()) {
					messages = new Message[allMessages.size()];
					for (int i = 0; i < messages.length; i++) {
						messages[i] = (Message) allMessages.elementAt(i);
					}
					allMessages.removeAllElements();
				}
			}
		} else if (httpConn != null) {
			messages = httpConn.getResponses();
		}
		if (messages != null) {
			for (int i = 0; i < messages.length; i++) {
				Message msg = messages[i];
				handleMessage(msg);
			}
		}
	}
	
	/**
	 * The whole model table is rebuilt from this list. Sprites already loaded for the same id are
	 * carried over, and a pet sprite is reused only when icon1 matches.
	 */
	private static void handlePlayerListBase(Model[] models) {
		if (models != null) {
			Hashtable tempModels = new Hashtable();
			for (int i = 0; i < models.length; i++) {
				Model newModel = models[i];
				if (newModel != null) {
					Model oldModel = GameWorld.getModel(newModel.getId());
					if (oldModel != null) {
						newModel.setPlayerSprite(oldModel.getPlayerSprite());
						if (oldModel.getPet() != null && newModel.getPet() != null) {
							GameSprite petSprite = oldModel.getPet().getPlayerSprite();
							if (petSprite != null && oldModel.getPet().getIcon1() == newModel.getPet().getIcon1()) {
								newModel.getPet().setPlayerSprite(petSprite);
								newModel.getPet().setSpriteRotateByDir();
							}
						}
					}
					tempModels.put(new Integer(newModel.getId()), newModel);
				}
			}
			// The finished table is swapped in as one assignment, so readers never see a partly
			// filled map.
			GameWorld.otherModels = tempModels;
			
			// Sprite loading is queued only after the swap, with work 64 for pets and work 32 for
			// models still lacking a sprite. If an id repeats in the list, the later entry stays
			// in the table, but both are queued.
			for (int i = 0; i < models.length; i++) {
				Model newModel = models[i];
				if (newModel != null) {
					if (newModel.getPet() != null &&
							newModel.getPet().getPlayerSprite() == null) {
						Worker.addWork(64, newModel);
					}
					if (newModel.getPlayerSprite() == null) {
						Worker.addWork(32, newModel);
					}
				}
			}
		}
	}
	
	// 以当前位置初始化同步位置
	public static void initMyPlayerSyncPosition() {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			// Coordinates are narrowed to a byte and wrap: a gx of 200 is stored as -56.
			lastMoveTOGx = (byte) myPlayer.getGx();
			lastMoveTOGy = (byte) myPlayer.getGy();
		}
	}
	
	// 有无指定消息(存在时true)
	private static final boolean isMessageInResult(short excludeMsgType, boolean excludeFailedResponse) {
		for (int i = 0; i < allMessages.size(); i++) {
			Message msg = (Message) allMessages.elementAt(i);
			if (msg != null) {
				short type = msg.getType();
				if (type == excludeMsgType) {
					return true;
				} else {
					switch (type) {
						case 12504:
						case 14508:
						case 15039:
						case 14518:
						case 14525:
						case 14540:
						case 14547:
						case 12512:
						case 10503:
							return true;
					}
				}
				if (excludeFailedResponse && type == 5) {
					return true;
				}
			}
		}
		return false;
	}
	
	// 是否开启登陆连接
	public static boolean isOpenLoginConn() {
		return (socketConn != null && socketConn.url != null 
				&& socketConn.url.equals(getSocketLoginUrl()));
	}
	
	// 打开连接
	// socket优先
	public static boolean openConnect(String httpUrl, String socketUrl) {
		// HTTP mode with an existing connector only closes the socket and updates the URL.
		boolean isHttp = (connMode == 2);
		isHttp = (isHttp && (httpConn != null));

		boolean isSocket = (connMode == 1);
		isSocket = (isSocket && (socketConn != null));

		// 一个在open则互斥
		if (isHttp) {
			if (socketConn != null) {
				ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
			}
			closeSocketConnection();
			setHttpUrl(httpUrl);
			return true;
		} else if (isSocket && socketConn.url != null && socketUrl != null
				&& socketConn.url.equals(socketUrl) && !socketUrl.equals(getSocketLoginUrl())) {
			if (httpConn != null) {
				ChatMsg.addChatSystemMsg("Socket đang kết nối, http tại sao vẫn mở??");
			}
			closeHttpConnection();
			return true;
		} else {
			ServerInfo connInfo = ServerInfo.createConnectInfo(httpUrl, socketUrl);
			isRequestWaiting = true;
			loadingText = "Đang kết nối......";
			waitingStartTime = System.currentTimeMillis();
			closeHttpConnection();
			closeSocketConnection();
			boolean opened = false;
			// The HTTP fallback becomes due 12 s after this point, or 24 s when the previous mode
			// was socket.
			connInfo.httpConnStartTime = System.currentTimeMillis() + 12000L;
			if (isSocket) {
				connInfo.httpConnStartTime += 12000L;
			}
			SocketServer socketServer = SocketServer.getSocketServer(connInfo.sockUrl);
			// This loop blocks the caller, repainting every 50 ms. It ends only when the socket
			// reports a finished, working connection or connResult turns nonzero. The loop itself
			// sets no time limit.
			while (true) {
				if ((socketServer.isConnectEnd() && socketServer.isNetOk()) || connInfo.connResult != 0) { // 连接结束负结果
					break;
				}
				if (!opened) {
					// In socket mode the delayed HTTP fallback is never queued here, so only the
					// socket attempt or connResult can end the wait.
					if (!isSocket) {
						if (System.currentTimeMillis() >= connInfo.httpConnStartTime) {
							opened = true;
							// 添加延迟的http连接请求
							HttpThread.addOpenConnect(connInfo);
						}
					}
				}
				GameCanvas.instance.doRepaint();
				com.hz.common.Tool.sleep(50L);
			}
			
			isRequestWaiting = false;
			loadingText = "Hãy đợi...";
			// A working socket wins even if connResult was also set, and any HTTP connection is
			// then closed.
			if (socketServer.isNetOk()) { // 已连接成功
				closeHttpConnection();
				connMode = 1;
				socketServer.thread = null;
				socketConn = socketServer;
				return true;
			} else if (connInfo.connResult == 1) { // http连接使用
				closeSocketConnection();
				socketServer.safeCloseThread();
				connMode = 2;
				HttpConnector.setConnSucess();
				setHttpUrl(connInfo.httpUrl);
				createHttpConnection();
				return true;
			} else {
				socketServer.safeCloseThread();
				return false;
			}
		}
	}
	
	// 登陆服进行登陆用
	public static boolean openLoginServer() {
		String gameIP = GAME_IP;
		// A non-empty newGameIP overrides GAME_IP for both the HTTP and socket URLs.
		if (!com.hz.common.Tool.isNullText(GameStore.newGameIP)) {
			gameIP = GameStore.newGameIP;
		}
		return openConnect(
				("http://" + gameIP + ":8079" + "/A?"), 
				getSocketLoginUrl()
			);
	}
	
	/**
	 * Fields are read in wire order before any early return, so the stream stays aligned. Types 1,
	 * 2 and 4 carry one icon and all other types carry three. Only type 5 carries mercID and
	 * isBase.
	 */
	public static final Player parseBattleModel(Message msg) {
		int id = msg.getInt();
		byte type = msg.getByte();
		String name = msg.getString();
		byte position = msg.getByte();
		int hp = msg.getInt();
		int hpMax = msg.getInt();
		int mp = msg.getInt();
		int mpMax = msg.getInt();
		int bStatus = msg.getInt();
		int icon1 = 0;
		int icon2 = 0;
		int icon3 = 0;
		switch (type) {
			case 1:
			case 2:
			case 4:
			{
				icon1 = msg.getInt();
				break;
			}
			default: {
				icon1 = msg.getInt();
				icon2 = msg.getInt();
				icon3 = msg.getInt();
				break;
			}
		}
		
		short mercID = -1;
		boolean isBase = false;
		if (type == 5) {
			mercID = msg.getShort();
			isBase = msg.getBoolean();
		}
		int bornStatus = msg.getInt(); // 出生状态
		int keepout_atk_time = msg.getInt(); // 反震无敌时间
		Skill battleSkill = null; // 默认阵法技能
		boolean hasBattleSkill = msg.getBoolean();
		if (hasBattleSkill) {
			battleSkill = Skill.fromByteFormationSkill(msg);
		}
		short iconpet1 = msg.getShort();
		
		Player model = null;
		Player mainPlayer = GameWorld.myPlayer;
		if (mainPlayer != null && mainPlayer.getId() == id) { // model本身
			if (type == 4) { //  召唤兽
				Player pet = (Player)mainPlayer.getPet();
				if (pet == null) {
					return null;
				}
				pet.position = position;
				pet.bStatus = bStatus;
				pet.hp = hp;
				pet.mp = mp;
				model = pet;
			} else if (type == 5) { // 雇佣兵
				Mercenary mer = (Mercenary)mainPlayer.getMercenaryById(mercID);
				if (mer == null) {
					return null;
				}
				Mercenary useMer = mer;
				if (mer != null && !isBase) {
					useMer = (Mercenary)mer.getPet();
					if (useMer == null) {
						return null;
					}
				}
				// The mercenary is cloned with worldMer pointing back, so battle values do not
				// overwrite the world instance. The pet and main player are updated in place
				// instead.
				Mercenary temp = (Mercenary)useMer.getClone();
				temp.worldMer = useMer;
				temp.position = position;
				temp.bStatus = bStatus;
				temp.hp = hp;
				temp.mp = mp;
				model = temp;
			} else { // 主Model
				mainPlayer.position = position;
				mainPlayer.bStatus = bStatus;
				mainPlayer.hp = hp;
				mainPlayer.mp = mp;
				model = mainPlayer;
			}
		} else { // Model
			Monster monster = new Monster();
			monster.setType(type);
			monster.setId(id);
			monster.setName(name);
			monster.position = position;
			monster.hp = hp;
			monster.hpMax = hpMax;
			monster.mp = mp;
			monster.mpMax = mpMax;
			monster.bStatus = bStatus;
			monster.setIcon1(icon1);
			monster.setIcon2(icon2);
			monster.setIcon3(icon3);
			monster.bornStatus = bornStatus; // 出生状态
			monster.keepout_atk_time = keepout_atk_time;
			monster.formationSkill = battleSkill;
			monster.setIconpet1(iconpet1);
			model = monster;
		}
		return model;
	}
	
	// 解析普通奖励
	private static final void parseBattleNormalReward(Message msg) {
		Player localMainPlayer = GameWorld.myPlayer;
		// With no player, nothing after the message header is consumed.
		if (localMainPlayer != null) {
			StringBuffer awardWord = new StringBuffer();
			// 加钱
			int moneyAdd = msg.getInt();
			if (moneyAdd > 0) {
				localMainPlayer.addValue(13, moneyAdd);
				awardWord.append(PowerString.makeColorString("Đồng ",0xFFFF00) + moneyAdd + "    ");
			}
			// 升级
			MsgHandler.processUpLevelMsg(msg, localMainPlayer, awardWord);
			boolean pvp = msg.getBoolean();
			if (msg.getBoolean()) {
				// 召唤兽奖励
				parsePetReward(msg, (Player)GameWorld.myPlayer.getPet(), awardWord);
			}
			// 杀怪数量
			byte killCount = msg.getByte();
			byte exp = 0;
			if (killCount > 0) {
				int[] killIDs = new int[killCount];
				int[] killCounts = new int[killCount];
				for (int i = 0; i < killCount; i++) {
					killIDs[i] = msg.getShort();
					killCounts[i] = msg.getByte();
					// exp is summed as a byte and wraps: kills of 100 and 50 give 150, which
					// becomes -106. A sum of zero or less adds nothing.
					exp = (byte) (killCounts[i] + exp);
				}
				// 增加杀怪进度
				StringBuffer achieveMsg = new StringBuffer();
				localMainPlayer.updateAllKillMission(killIDs,killCounts, achieveMsg);
				if (achieveMsg.toString().trim().length()>0) {
					awardWord.append(achieveMsg.toString());
				}
				
				if (exp > 0) {
					localMainPlayer.addValue(18,
							exp);
				}
			}
			// 押镖部分
			if (msg.getBoolean()) {
				Escort escort = GameCanvas.getEscort();
				byte robberInfoCount = msg.getByte();
				// Values other than 0 and 1 skip both refresh parsers, but the event reward is
				// still read.
				if (robberInfoCount == 1) {
					NewEscort.processEscrotRefreshPosMsg(msg, (NewEscort)escort);
				} else if (robberInfoCount == 0) {
					Escort.processEscrotRefreshPosMsg(msg, escort);
				}
				processEscortEventReword(msg);
			}
			// 物品信息
			processAddItemMsg(msg, 0);
			// 收集到的物品信息刷新
			awardWord.append(msg.getMsgInfo());
			
			processAfterBattlePoint(localMainPlayer, awardWord, pvp);
			GameCanvas.battleRewardMessage = awardWord.toString();
		}
	}
	
	private static final GameMap parseMapData(byte[] body, String mapName, String needSchool, int mapID) {
		GameText.setTip(needSchool); // 设置提示
		if (body != null && body.length > 0) {
			// An inflate failure is ignored and the body is parsed as received. A failed map load
			// returns null.
			try {
				body = GZIP.inflate(body);
			} catch (Exception e) {
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(body);
			DataInputStream dis = new DataInputStream(bais);
			try {
				GameMap gMap = GameMap.loadMap(dis);
				if (gMap != null) {
					gMap.setMapID(mapID);
					gMap.name = mapName;
				}
				return gMap;
			} catch (Exception exx) {
				return null;
			} finally {
				com.hz.common.Tool.safeCloseInputStream(bais);
				com.hz.common.Tool.safeCloseInputStream(dis);
			}
		} else {
			GameMap gMap = new GameMap();
			gMap.setMapID(mapID);
			gMap.name = mapName;
			return gMap;
		}
	}
	
	/**
	 * Every field is read even when returnModel is null, so the remaining message stays aligned.
	 * When newRank is zero or less, only the exp value is present.
	 */
	public static final void parsePetReward(Message msg, Player returnModel, StringBuffer wordBuffer) {
		// 加经验
		int petExp = msg.getInt();
		if (wordBuffer != null && petExp > 0) {
			wordBuffer.append(PowerString.makeColorString("Exp trân thú+",16776960) + petExp + "\n");
		}
		if (returnModel != null) {
			((Player)returnModel).addValue(0, petExp);
		}
		// 升阶
		byte newRank = msg.getByte();
		if (newRank > 0) {
			short slotAdd = msg.getShort();
			// 升几级
			byte upLvl = msg.getByte();
			if (wordBuffer != null && upLvl > 0) {
				wordBuffer.append(PowerString.makeColorString("Cấp trưởng thành trân thú+",16776960) + upLvl + "\n");
			}
			short printDH = 0;			
			short printBNZ = 0;
			short printGJ = 0;
			short printFY = 0;
			short printSD = 0;
			// The five attribute shorts are on the wire only when upLvl is positive.
			if (upLvl > 0) {
				printDH = msg.getShort();
				printBNZ = msg.getShort();				
				printGJ = msg.getShort();
				printFY = msg.getShort();
				printSD = msg.getShort();
			}
			int potentialPointsAdd = msg.getInt();
			int skillPointsAdd = msg.getInt();
			byte newCP = msg.getByte();
			// 学会的技能
			byte skillCount = msg.getByte();
			final Vector skills = new Vector();
			for (int i = 0; i < skillCount; i++) {
				Skill s = Skill.fromBytes(msg);
				skills.addElement(s);
			}
			// 刷属性
			if (returnModel != null) {
				((Player)returnModel).addValue(106, newRank);
				((Player)returnModel).addValue(5, slotAdd);
				((Player)returnModel).addValue(83, upLvl);				
				((Player)returnModel).addValue(6, printDH);
				((Player)returnModel).addValue(7, printBNZ);
				((Player)returnModel).addValue(8, printGJ);
				((Player)returnModel).addValue(9, printFY);
				((Player)returnModel).addValue(10, printSD);
				((Player)returnModel).addValue(5001, potentialPointsAdd);
				((Player)returnModel).addValue(5002, skillPointsAdd);
				((Player)returnModel).cp = newCP;
				for (int i = 0; i < skills.size(); i++) {
					Skill s = (Skill)skills.elementAt(i);
					if (s != null) {						
						((Player)returnModel).learnSkill(s);
					}
				}
				((Player)returnModel).resumeHPMP();
			}
		}
	}
	
	public static void processAchieveGainReward(Message msg) {
		byte nCount = msg.getByte();
		// A negative count means only an error string follows.
		if (nCount<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			Player p = GameWorld.myPlayer;
			if (p != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(Utilities.manageString("Mi tổng cộng nhận được %U phần thưởng thành tựu!\n", nCount + ""));
				int money = msg.getInt();
				if (money>0) {
					p.addValue(11, money);
					buffer.append(Model.getMoneyText(11)+money+"\n");
				}
				int achieveGold = msg.getInt();
				if (achieveGold>0) {
					p.addValue(12, achieveGold);
					buffer.append(Model.getMoneyText(12)+achieveGold+"\n");
				}
				int achievePoint = msg.getInt();
				if (achievePoint>0) {
					p.addValue(13, achievePoint);
					buffer.append(Model.getMoneyText(13)+achievePoint+"\n");
				}
				
				//升级
				MsgHandler.processUpLevelMsg(msg, p, buffer);
				
				int achievementPoint = msg.getInt();
				if (achievementPoint>0) {
					buffer.append(Utilities.manageString("Nhận được điểm thành tựu /cFFFF00%U/p\n", achievementPoint + ""));
				}
				
				byte nTitle = msg.getByte();
				for (int n=0;n<nTitle;n++) {
					String title = msg.getString();
					buffer.append(Utilities.manageString("Nhận được danh hiệu thành tựu: /c00FF00%U/p\n", title));
				}
				
				boolean bItemDrop = msg.getBoolean();
				if (bItemDrop) {
					buffer.append("Túi đã đầy, một phần phần thưởng không thể nhận, hãy sắp xếp lại túi rồi nhận!");
				}
				
				processAddItemMsg(msg, 0);
				buffer.append(msg.getMsgInfo());
				UIHandler.alertMessage("Phần thưởng thành tựu ", buffer.toString());
				UIHandler.updateWorldPlayerInfoUI();
				// 刷新玩家的成就
				setMsgTag(11025, msg);
			}
		}
	}
	
	private static void processAchieveGetInfo(Message msg) {
		setMsgTag(11023, msg);
	}
	public static void processAchieveList(Message msg) {
		int listSize = msg.getInt();
		if (listSize<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			// Rewinds so the tag receives the message from the start, including listSize.
			msg.reset();
			setMsgTag(11024, msg);
		}
	}
	public static void processAchieveTitleList(Message msg) {
		setMsgTag(11026, msg);
	}
	public static void processAchieveUseTitle(Message msg) {
		byte result = msg.getByte();
		if (result<0) {
			UIHandler.alertMessage(msg.getString());
		} else {
			// The tag receives the message with the result byte already consumed.
			setMsgTag(11027, msg);
		}
	}
}
