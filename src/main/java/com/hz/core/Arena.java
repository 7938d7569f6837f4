/*
 * Runs the client side of an arena session: static methods send entry, exit, opponent-list,
 * challenge and watch requests through MsgHandler and parse the replies, while one Arena instance
 * kept in GameCanvas.arena holds the arena UI, the countdown deadline, the score, the remaining
 * challenges and the status flags. doEnterArena builds that instance, installs it and switches the
 * stage. logic then forwards input, shows pending win or fail alerts and polls the server while
 * the connection is idle. doArenaRefresh applies the replies, and clearArena drops the instance.
 * entryMsg carries the entry reply from doArenaEntryRequest to doEnterArena.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Arena {
	public static final byte	ARENA_TYPE_SINGLE			= 1;													// 个人赛

	public static final byte	ARENA_TYPE_TEAM				= 2;													// 团队赛

	public static final byte	STAGE_BATTLE_FAIL			= 1;													// 战斗失败_有错误

	public static final byte	STAGE_BATTLE_VIEW_EXIT		= 2;													// 观战退出

	public static final byte	STAGE_BATTLE_WIN			= 4;													// 战斗胜利后
																												// 停留状态

	public static byte			STATUS_ALL					= -1;											// 所有状态

	public static byte			STATUS_NONE					= 0;												// 无

	public static byte			STATUS_PK					= 1;												// 挑战

	public static byte			STATUS_OB					= 2;												// 观战

	public static byte			STATUS_EXIT					= 3;												// 退出

	/**
	 * Milliseconds between refresh requests sent by logic.
	 */
	private static final int	SYSN_TIME					= 5000;												// 同步刷新时间

	/**
	 * Five minutes between list reloads, but it is only checked when a refresh fires, so a reload
	 * can come up to SYSN_TIME later than this.
	 */
	private static final int	SYSN_UPDATE_TIME			= 300000;												// 列表刷新时间

	/**
	 * Absolute deadline in milliseconds, set by doArenaRefurbish; while it is still 0, isTimeOut
	 * is true and paint shows the end text.
	 */
	private long				endTime;

	/**
	 * Holds Player entries; doArenaNearActorList replaces it with a new Vector on each successful
	 * reply.
	 */
	Vector						playerList					= new Vector();

	private short				scoreSum;

	private byte				fightCount;

	/**
	 * Bit set of the STAGE_* values (1, 2, 4), changed only through setStatus and read through
	 * isStatus.
	 */
	private int					status;

	/**
	 * Starting at 0 makes the first logic call send a refresh at once, and that same refresh also
	 * reloads the list because nextupdateListTime starts at 0.
	 */
	private long				nextSysnTime				= 0;

	private long				nextupdateListTime			= 0;

	public UIHandler			arenaUI						= null;											// 在玩家出征界面上增加竞技场框

	public ImageSet				numSet						= null;

	/**
	 * Row 0 is the countdown position and row 1 the score position used by paint; no shown code
	 * sets them, so both start at 0,0.
	 */
	public int					drawXY[][]					= new int[2][2];

	public String				info						= "";

	/**
	 * Set only when doEnterArena made the entry request itself; cleared after the welcome alert.
	 */
	boolean						isfirstLogin				= false;

	/**
	 * Counts consecutive code-3 replies in doArenaRefresh.
	 */
	int							battleStatusCount			= 0;

	/**
	 * Successful entry reply, already read past its status byte, so doEnterArena can pass the
	 * remaining fields to doArenaRefurbish.
	 */
	private static Message		entryMsg					= null;


	public Arena() {
	}

	/**
	 * 销毁竞技场
	 * 
	 * @param showPrompt
	 *            是否显示提示
	 */
	public static void clearArena(boolean showPrompt) {
		// With showPrompt set in stage 31, only a prompt is shown and the stage stays; in every
		// other case the stage changes to 13.
		GameCanvas.arena = null;
		if (showPrompt && GameCanvas.gStage == 31) {
			WorldMessage.addPromptMsg("Thi đấu đã kết thúc!");
		} else {
			GameWorld.changeStage(13);
		}
	}

	/**
	 * 说明：请求加入竞技场（非观战）
	 */
	public static boolean doArenaEntryRequest(byte type) {
		boolean flag = false;
		Message m = new Message(14536);
		m.putByte(type);
		// The reply starts with a status byte; a negative value is followed by an error string,
		// otherwise the rest of the message is kept in entryMsg.
		if (MsgHandler.waitForRequest(m)) {
			m = MsgHandler.getReceiveMsg();
			if (m != null) {
				if (m.getByte() < 0) {
					UIHandler.alertMessage(m.getString());
				} else {
					entryMsg = m;
					flag = true;
				}
			}
		}
		return flag;
	}

	public static void doArenaExit() {
		int value = UIHandler.waitForTwiceSureUI("Rời trường đấu ", "Mi đồng ý rời đấu trường không?", 3);
		// Any answer other than 20 goes ahead with the exit request.
		if (value != 20) {
			Message msg = MsgHandler.createArenaExit();
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// The reply carries the player's updated arena points; the arena is closed
					// only when a reply arrives.
					int point = msg.getInt();
					Player player = GameWorld.myPlayer;
					if (player != null) {
						player.arenaPoint = point;
					}
					Arena.clearArena(false);
				}
			}
		}
	}

	public static Object[] doArenaNearActorList(UIHandler ui, Arena arena, int page, int fetchCount, int fetchType) {
		Object[] obj = null;
		// Returns null on a missing ui or arena, a failed request, or an error reply; otherwise it
		// returns {playerList, Integer}.
		if (ui == null) {
			return obj;
		}
		if (arena == null) {
			return obj;
		}
		Message m = new Message(14537);
		// page and fetchCount are narrowed to a byte and fetchType to a short, so larger values
		// wrap; page 200 is sent as -56.
		m.putByte((byte) page);
		m.putByte((byte) fetchCount);
		m.putShort((short) fetchType);
		if (MsgHandler.waitForRequest(m)) {
			m = MsgHandler.getReceiveMsg();
			if (m != null) {
				if (m.getByte() < 0) {
					UIHandler.alertMessage(m.getString());
					return obj;
				} else {
					// The int read before the entry count is what the caller gets back in obj[1].
					int countTemp = m.getInt();
					byte listCount = m.getByte();
					// The old list is dropped before parsing, so a reply with zero entries leaves
					// an empty list.
					arena.playerList = new Vector();
					for (int i = 0; i < listCount; i++) {
						Player player = Arena.getPlayerFromMsg(m);
						if (player != null) {
							arena.playerList.addElement(player);
						}
					}
					obj = new Object[2];
					obj[0] = arena.playerList;
					obj[1] = new Integer(countTemp);
					return obj;
				}
			}
		}
		return obj;
	}

	public static void doArenaPK(Player player, int playerId) {
		Message msg = new Message(14538);
		msg.putInt(playerId);
		// 获得errCode + 说明字节
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			// Only error replies are acted on; on an error with playerId above 0, the next byte is
			// the opponent's new status, and the list is reloaded.
			if (msg != null && msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());

				// 更新对方状态
				if (playerId > 0) {
					byte stutas = msg.getByte();
					if (player != null) {
						player.arenaStutas = stutas;
						// 去要新列表
						Arena.doUpdateArenaNearActorList();

					}
				}
			}
		}
	}

	public static void doArenaRefresh(Message m) {
		if (m == null) {
			return;
		}
		Arena arena = GameCanvas.arena;
		if (arena == null) {
			return;
		}
		// 0成功，1失败，2结束，3断线
		byte errorCode = m.getByte();
		if (errorCode == 1) {
			clearArena(false);
		} else if (errorCode == 2) {
			// 结束
			clearArena(false);
		} else if (errorCode == 3) {
			// 断线
			arena.battleStatusCount++;
			if (arena.battleStatusCount > 3) {
				arena.battleStatusCount = 0;
				MsgHandler.waitForRequest(MsgHandler.createWorldDataReflashMsg());
			}
		} else {
			arena.battleStatusCount = 0;
			if (errorCode == 0) {
				Arena.doArenaRefurbish(m);
			}
		}
	}

	public static void doArenaRefurbish(Message m) {
		if (m == null) {
			return;
		}
		Arena arena = GameCanvas.arena;
		if (arena == null) {
			return;
		}

		// The server sends the remaining milliseconds; adding the current time gives the deadline,
		// so 60000 received at time T ends at T+60000.
		arena.endTime = m.getInt() + System.currentTimeMillis();
		arena.scoreSum = m.getShort();
		arena.fightCount = m.getByte();
	}


	/**
	 * 说明：请求观战 成功后无返回 参数：无
	 */
	public static void doArenaWatch() {
		Message msg = new Message(14539);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			// A successful reply carries nothing to read, so only errors are shown.
			if (msg != null && msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());
			}
		}
	}

	/**
	 * 说明：点击竞技场标志 成功后无返回
	 */
	public static void doEnterArena(byte arenaType, boolean nextStatus) {
		// 登入竞技场
		if (!nextStatus || Arena.doArenaEntryRequest(arenaType)) {
			// / 创建竞技场
			Arena arena = new Arena();
			// Reached when nextStatus is false (no entry request) or when the entry request
			// succeeded.
			arena.arenaUI = UIHandler.createUIFromXML(205);
			UIObject uiObj = UIObject.getUIObj(arena.arenaUI);
			uiObj.setArena(arena);
			uiObj.intValue1 = Arena.STATUS_NONE;
			GWindow window = arena.arenaUI.getGWindowByEventType(20501);
			// If the window with event type 20501 is missing, the arena is not installed and the
			// stage does not change.
			if (window != null) {
				uiObj.setPageDisplayNum(window.getChildNum());
				arena.arenaUI.setDefaultListener();
				arena.init();
				// 场景切换到竞技场
				GameCanvas.arena = arena;
				// This must come after GameCanvas.arena is set, because doArenaRefurbish writes
				// into that instance; entryMsg is then cleared so it is not applied again.
				if (entryMsg != null) {
					Arena.doArenaRefurbish(entryMsg);
					entryMsg = null;
				}
				GameWorld.changeStage(54);
				arena.arenaUI.show();
				UIHandler.updateArenaUI(arena.arenaUI, true);
				if (nextStatus) {
					arena.isfirstLogin = true;
				}
			}
		}
	}

	/**
	 * 竞技场赛后收到结算消息
	 * 
	 * @param msg
	 */
	public static void doOverNotice(Message msg) {
		if (msg == null) {
			return;
		}
		// Fields are read in this order: the points for this match, the new total stored on the
		// player, then the win flag; the match points appear only in the win message.
		int point = msg.getInt();
		int gamePoint = msg.getInt();
		boolean win = msg.getBoolean();
		Player player = GameWorld.myPlayer;
		if (player != null) {
			player.arenaPoint = gamePoint;
		}
		if (win) {
			String str = "Thời gian mở đấu trường hôm nay đã kết thúc; mọi người chơi có thể tham gia vào ngày mai.\n" + "Tích điểm đấu trường nhận được có thể tới tiệm đổi phần thưởng.\n" + "Đấu trường lần này nhận được /cFFFF00%U điểm!/p";
			String msgStr = Utilities.manageString(str, point + "");
			GameCanvas.setWorldShowMsg(GameText.getText(15), msgStr);
		}
	}

	// /显示xx分xx积分
	public static void doPointMenu(Arena arena) {
		if (arena == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player != null) {
			// 本场竞技分数和剩余挑战次数
			short score = arena.scoreSum;
			int fetchCount = player.arenaPoint;
			score = arena.scoreSum;// 本场分数
			String str = "";
			// Shows scoreSum and fightCount as they came from the last refresh.
			str += Utilities.manageString("Tích điểm nhận được trong trận này là /cFFFF00%U điểm/p\n" + "Mi còn có /cFFFF00%U lần /p khiêu chiến ", new String[] { score + "", ((int) arena.fightCount) + "" });
			UIHandler.alertMessage(str);
		}
	}

	// /刷新竞技场玩家列表
	public static void doUpdateArenaNearActorList() {
		Arena arena = GameCanvas.arena;
		if (arena == null) {
			return;
		}
		// Assumes arenaUI is set, which doEnterArena ensures before installing the arena; the
		// welcome alert follows the first page reload after an entry that made a request.
		UIObject obj = arena.arenaUI.getUIObject();
		if (obj == null) {
			return;
		}
		obj.getPageData();
		// 第一次登入竞技场提示
		if (arena.isfirstLogin) {
			arena.isfirstLogin = false;
			UIHandler.alertMessage("Chào mừng tới đấu trường, mí có thể " + "/cFFFF00khiêu chiến đối thủ trong đấu trường /p" + ", thắng sẽ nhận được tích điểm để đổi phần thưởng phong phú!");
		}
	}

	public static void doprocessEnteryArena(Message msg) {
		byte arenaType;
		if (msg == null) {
			return;
		}
		// Reads the type byte, enters the arena, then reads the refresh fields into it and skips
		// one int. Passing false skips the entry request because the server
		// has already placed the player in the arena.
		arenaType = msg.getByte();
		// 场景切换到竞技场
		Arena.doEnterArena(arenaType, false);
		Arena.doArenaRefurbish(msg);
		msg.getInt();
	}

	/**
	 * 获取单个的玩家
	 * 
	 * @param m
	 * @return
	 */
	public static Player getPlayerFromMsg(Message m) {
		// The read order must match the server layout: int id, string name, int icon, byte job,
		// byte level, int arena points, int win count, byte status. Null is returned only for a
		// null message.
		Player actor = null;
		if (m == null) {
			return null;
		}
		actor = new Player();
		actor.setId(m.getInt());// 玩家id
		actor.setName(m.getString());// 玩家姓名
		actor.setIcon1(m.getInt());// 头像
		actor.setJob(m.getByte()); // 職業
		actor.setLevel(m.getByte());// 等级
		actor.arenaPoint = m.getInt();// 竞技场积分
		actor.Pkwincount = m.getInt();
		actor.arenaStutas = m.getByte();
		return actor;
	}

	private void initUI() {
		try {
			// Exceptions are swallowed so that a failure here does not stop init.
			UIHandler.updateWorldPlayerInfoUI();
		} catch (Exception e) {
		}
	}

	private boolean isStatus(int flag) {
		return Tool.isBit(flag, status);
	}

	public String getBattleFailStr() {
		// Shows fightCount minus one, so a stored 3 reads as 2 challenges left.
		return Utilities.manageString("Mi chiến bại\nLần thì đấu này nhận được số điểm chiến đấu là /cff0000%U điểm/p\nMi còn /c00FF00%U lần/p khiêu chiến", new String[] { scoreSum + "", (fightCount - 1) + "" });
	}

	public String getBattleWinStr() {
		return "Chúc mừng mi chiến thắng! \n" + "Mi có thể tiếp tục chọn đối thủ, hoặc bị người chơi khác khiêu chiến, \n" + "hãy luôn chuẩn bị chiến đấu!";
	}

	public Player getPlayerfromIndex(int index) {
		Player temArena = null;
		// Returns null for an empty list or an index out of range.
		if (playerList != null && !playerList.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, playerList)) {
			temArena = (Player) playerList.elementAt(index);
		}
		return temArena;
	}

	public boolean handleKey(int key) {
		if (arenaUI == null) {
			return false;
		}
		// Returns true whenever a UI exists, whether or not the key was used.
		arenaUI.handleKey(key);
		return true;
	}

	public boolean handleMouse() {
		if (arenaUI == null) {
			return false;
		}
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		// -1 means no pointer release. A hit widget becomes both the action and the focus widget
		// before the layer action fires, and only a hit returns true.
		if (x != -1 && y != -1) {
			GameView.setPointer(x, y, 1);
			GContainer gc = arenaUI.getFrameContainer();
			if (gc != null) {
				GWidget gw = gc.searchPressGWidget(x, y);
				if (gw != null) {
					arenaUI.setActionGWidget(gw);
					UIHandler.setWindowFoucsGWidget(gw);
					arenaUI.notifyLayerAction(0);
					return true;
				}
			}
		}
		return false;
	}

	public void init() {
		// Loads the digit images that paint uses for the score.
		numSet = GameView.getImageSet(2001);
		initUI();
	}

	public boolean isTimeOut() {
		if (System.currentTimeMillis() > endTime) {
			return true;
		}
		return false;
	}

	public void logic(int key) {
		Player player = GameWorld.myPlayer;
		// Each alert is shown before input is handled, and its flag is cleared so it appears once
		// per setStatus call.
		if (isStatus(Arena.STAGE_BATTLE_FAIL)) {
			UIHandler.alertMessage(this.getBattleFailStr());
			setStatus(false, Arena.STAGE_BATTLE_FAIL);
		}
		if (isStatus(Arena.STAGE_BATTLE_WIN)) {
			UIHandler.alertMessage(this.getBattleWinStr());
			setStatus(false, Arena.STAGE_BATTLE_WIN);
		}
		handleMouse();
		handleKey(key);

		// 连接空闲时定时同步竞技场状态
		if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) {
			if (System.currentTimeMillis() >= nextSysnTime) {
				MsgHandler.sendRequest(MsgHandler.createArenaRefresh());
				nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
				if (System.currentTimeMillis() >= nextupdateListTime) {
					nextupdateListTime = System.currentTimeMillis() + SYSN_UPDATE_TIME;
					doUpdateArenaNearActorList();
				}
			}
		}
	}

	public void paint(Graphics g) {
		// 画ui
		if (arenaUI != null) {
			arenaUI.draw(g);
		}
		// 竞技计时
		int x = drawXY[0][0];
		int y = drawXY[0][1];

		// After the deadline the end text replaces the countdown.
		if (this.isTimeOut()) {
			String text = "Kết thúc";
			GameView.drawBorderString(g, 0, 0xFFFFFF, text, x, y, Graphics.TOP | Graphics.LEFT);
		} else {
			Utilities.drawPlanTime(g, endTime, x, y, Graphics.TOP | Graphics.LEFT, true);
		}

		// 竞技分数
		x = drawXY[1][0];
		y = drawXY[1][1];
		GameView.drawImageNumber(g, numSet, 0, scoreSum + "", x, y, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void setStatus(boolean add, int flag) {
		// add chooses between setting and clearing flag in status through Tool.setBit.
		status = Tool.setBit(add, flag, status);
	}

}
