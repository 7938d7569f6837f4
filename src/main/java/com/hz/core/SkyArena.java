/*
 * Client-side state and flow for the sky arena mode. Static methods handle entering (request 12511
 * or a given message), confirmed exit (12514), starting a challenge (12510), watching info (12513)
 * and refresh results, and they create or clear the one instance held in GameCanvas.skyarena while
 * switching the game stage. Each frame, logic shows pending alerts, forwards pointer and key input
 * to the UI, and sends a refresh request at most every SYSN_TIME milliseconds.
 * doGetSkyArenaDatafrombyte must read fields in the exact order the server writes them, because
 * every entry and refresh path parses through it.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import javax.microedition.lcdui.Graphics;

public class SkyArena {
	/**
	 * Bit flags kept in status; the values 1 and 2 are also refresh result codes in
	 * doSkyArenaRefresh.
	 */
	public static final byte SKYARENA_STAGE_BATTLE_FAIL = 1;
	public static final byte SKYARENA_STAGE_BATTLE_WIN = 2;
	public static final byte SKYARENA_STAGE_BATTLE_WIN_ALL = 4;
	public static final byte SKYARENA_WATCH_TYPE_DEFIER = 2;

	public static final byte SKYARENA_WATCH_TYPE_PLAN = 1;
	/**
	 * Minimum gap in milliseconds between refresh requests sent from logic.
	 */
	private static final int SYSN_TIME = 5000;
	/**
	 * Set after a fresh entry so that the next logic call shows the welcome text once and then
	 * clears it.
	 */
	public static boolean isfirst = false;

	/**
	 * With isDidEnter true the data comes from a server request; otherwise it is parsed from msg.
	 * The UI is built only after parsing, because createSkyArenaUI binds this instance to it.
	 * Setting isupdatesprite makes the first result-0 refresh force a full UI reset.
	 */
	public static void doEnterSkyArena(Message msg, boolean isDidEnter) {
		if (GameWorld.myPlayer == null)
			return;
		SkyArena skyarena = new SkyArena();

		if (isDidEnter) {
			if (!doSkyArenaEntry(skyarena))
				return;
		} else {
			if (msg == null)
				return;
			skyarena.doGetSkyArenaDatafrombyte(msg);
		}
		skyarena.skyarenaUI = skyarena.createSkyArenaUI();
		GameCanvas.skyarena = skyarena;
		GameWorld.changeStage(58);
		UIHandler.updateDataToSkyArenaUI(skyarena.skyarenaUI, true);
		if (isDidEnter)
			isfirst = true;
		GameCanvas.skyarena.isupdatesprite = true;
	}

	/**
	 * Returns true only when a reply arrives with a non-negative code and its data is parsed; a
	 * failed request or null reply gives false with no alert.
	 */
	public static boolean doSkyArenaEntry(SkyArena skyarena) {

		boolean result = false;
		if (skyarena == null)
			return result;
		Message msg = new Message(12511);
		if (MsgHandler.waitForRequest(msg)) {
			Message recvMsg = MsgHandler.getReceiveMsg();
			if (recvMsg != null) {
				// A negative first byte means an error string follows instead of data.
				byte code = recvMsg.getByte();
				if (code < 0) {
					String errorMsg = recvMsg.getString();
					UIHandler.alertMessage(errorMsg);
					result = false;
				} else {
					skyarena.doGetSkyArenaDatafrombyte(recvMsg);
					result = true;
				}
			}
		}

		return result;
	}
	public static void doSkyArenaExit() {
		int front_code = UIHandler.waitForTwiceSureUI("Rời Đấu Trường Thiên Không",
				"Mi đồng ý rời Đấu Trường Thiên Không không?", 3);
		// leave only when the player confirms
		if (front_code == 10) {
			Message msg = new Message(12514);
			if (MsgHandler.waitForRequest(msg)) {
				Message recvMsg = MsgHandler.getReceiveMsg();
				if (recvMsg != null) {
					byte code = recvMsg.getByte();
					if (code < 0) {
						String msgStr = recvMsg.getString();
						UIHandler.alertMessage(msgStr);
					} else {
						// A successful exit passes false, so the instance is cleared and the stage
						// goes to 13.
						doclearSkyArena(false);
					}

				}
			}

		}

	}

	/**
	 * Only server errors are handled here; success changes nothing locally.
	 */
	public static void doSkyArenaPK() {
		Message msg = new Message(12510);
		if (MsgHandler.waitForRequest(msg)) {
			Message recvMsg = MsgHandler.getReceiveMsg();
			if (recvMsg != null) {
				byte code = recvMsg.getByte();
				if (code < 0) {
					String errorMsg = recvMsg.getString();
					UIHandler.alertMessage(errorMsg);
				}
			}
		}

	}

	/**
	 * Result codes: 1 and 2 end the arena, 3 is counted, and 0 carries full data. For example,
	 * with the counter at 3 a fourth code-3 result raises it to 4, resets it to 0 and sends a
	 * blocking world refresh.
	 */
	public static void doSkyArenaRefresh(Message recvMsg) {
		if (recvMsg != null) {
			SkyArena skyArena = GameCanvas.skyarena;
			if (skyArena == null)
				return;
			byte result = recvMsg.getByte();
			if (result == SkyArena.SKYARENA_STAGE_BATTLE_FAIL) {
				doclearSkyArena(false);
			} else if (result == SkyArena.SKYARENA_STAGE_BATTLE_WIN) {
				doclearSkyArena(false);
			} else if (result == 3) {

				skyArena.battleStatusCount++;
				if (skyArena.battleStatusCount > 3) {
					skyArena.battleStatusCount = 0;
					Message wordMsg = MsgHandler.createWorldDataReflashMsg();
					MsgHandler.waitForRequest(wordMsg);
				}
			} else if (result == 0) {
				// Old tier and sprite flag are saved before parsing overwrites the state.
				short oldTier = skyArena.tier;
				boolean isupdatesprite = skyArena.isupdatesprite;
				skyArena.doGetSkyArenaDatafrombyte(recvMsg);
				if (skyArena.isStatus(SkyArena.SKYARENA_STAGE_BATTLE_WIN)) {
					String alertMsg = skyArena.getBattleWinStr();
					UIHandler.alertMessage(alertMsg);

					// Clearing the bit keeps the win text from showing again on later refreshes.
					skyArena.setStatus(false, SkyArena.SKYARENA_STAGE_BATTLE_WIN);
				}

				// For example, old tier 3 and new tier 4 gives a reset; the same tier gives a
				// reset only on the first refresh after entering.
				boolean reset = (oldTier != GameCanvas.skyarena.tier) || isupdatesprite;

				if (isupdatesprite)
					skyArena.isupdatesprite = false;

				// The UI can be null if the layout failed to load earlier; it is rebuilt here with
				// a full update.
				if (skyArena.skyarenaUI == null) {
					skyArena.skyarenaUI = skyArena.createSkyArenaUI();
					UIHandler.updateDataToSkyArenaUI(skyArena.skyarenaUI, true);
				} else {
					UIObject uiObj = skyArena.skyarenaUI.getUIObject();
					if (uiObj != null) {
						uiObj.setSkyarena(skyArena);
						UIHandler.updateDataToSkyArenaUI(skyArena.skyarenaUI, reset);
					}
				}
			}
		}
	}

	/**
	 * The request sends the type (PLAN or DEFIER) and the current tier; the reply text is shown,
	 * the kill count stored and the UI fully refreshed.
	 */
	public static void doSkyArenaWatchInfo(byte type) {
		if (GameCanvas.skyarena == null)
			return;
		Message msg = new Message(12513);
		msg.putByte(type);
		msg.putShort(GameCanvas.skyarena.tier);
		if (MsgHandler.waitForRequest(msg)) {
			Message recvMsg = MsgHandler.getReceiveMsg();
			if (recvMsg != null) {
				byte code = recvMsg.getByte();
				if (code < 0) {
					String errorMsg = recvMsg.getString();
					UIHandler.alertMessage(errorMsg);
				} else {
					String doc = recvMsg.getString();
					int killCount = recvMsg.getInt();
					UIHandler.alertMessage(doc);
					GameCanvas.skyarena.killNumber = killCount;

					if (GameCanvas.skyarena.skyarenaUI == null)
						return;

					UIObject uiObj = GameCanvas.skyarena.skyarenaUI.getUIObject();
					if (uiObj == null)
						return;
					uiObj.setSkyarena(GameCanvas.skyarena);
					UIHandler.updateDataToSkyArenaUI(GameCanvas.skyarena.skyarenaUI, true);
				}

			}
		}

	}

	/**
	 * The instance is always cleared; when isdid is true in stage 31 only a prompt is added and
	 * the stage stays, otherwise the stage changes to 13.
	 */
	public static void doclearSkyArena(boolean isdid) {
		GameCanvas.skyarena = null;
		if (isdid && GameCanvas.gStage == 31) {
			WorldMessage.addPromptMsg("Đấu Trường Thiên Không đã kết thúc!");
		} else {
			GameWorld.changeStage(13);
		}

	}

	public byte job;
	public byte level;
	public Player leadPlayer;
	public String name;
	public int icon1;
	public int icon2;
	public int icon3;
	/**
	 * Stays null until layout 117 loads; input and painting do nothing while null.
	 */
	public UIHandler skyarenaUI = null;
	/**
	 * Starts at 0, so the first logic call sends a refresh at once.
	 */
	private long nextSysnTime;
	private int status;
	public int iconpet1;
	public short tier, topType, topNumber;
	public short challengeNumber;
	public int killNumber;

	public boolean isPass;

	public boolean isupdatesprite;
	/**
	 * Number of code-3 refresh results since the last world refresh.
	 */
	int battleStatusCount = 0;

	public SkyArena() {

	}

	private boolean isStatus(int sta) {
		return Tool.isBit(sta, status);
	}

	/**
	 * Returns null if the layout cannot be created; otherwise the UI is shown with this instance
	 * bound.
	 */
	public UIHandler createSkyArenaUI() {
		UIHandler skyArenaUI = UIHandler.createUIFromXML(117);

		if (skyArenaUI != null) {
			UIObject uiObj = UIObject.getUIObj(skyArenaUI);
			uiObj.setSkyarena(this);
			skyArenaUI.setDefaultListener();
			skyArenaUI.show();
		}
		return skyArenaUI;
	}

	/**
	 * Does nothing if the message or the player is missing, leaving earlier values. Each call
	 * replaces leadPlayer with a new Player.
	 */
	public void doGetSkyArenaDatafrombyte(Message recvMsg) {
		if (recvMsg == null || GameWorld.myPlayer == null) {
			return;
		}
		challengeNumber = recvMsg.getShort();
		leadPlayer = new Player();
		String leadname = recvMsg.getString();
		int leadicon1 = recvMsg.getInt();
		int leadicon2 = recvMsg.getInt();
		int leadicon3 = recvMsg.getInt();
		byte leadjob = recvMsg.getByte();
		byte leadlevel = recvMsg.getByte();
		int leadpoint = recvMsg.getInt();
		// This point belongs to the local player and is written straight to the global player
		// below.
		int mypoint = recvMsg.getInt();
		leadPlayer.setName(leadname);
		leadPlayer.setIcon1(leadicon1);
		leadPlayer.setIcon2(leadicon2);
		leadPlayer.setIcon3(leadicon3);
		leadPlayer.setJob(leadjob);
		leadPlayer.setLevel(leadlevel);
		leadPlayer.skyarenaPoint = leadpoint;
		GameWorld.myPlayer.skyarenaPoint = mypoint;
		// From here on the fields belong to this arena instance rather than to leadPlayer.
		icon1 = recvMsg.getInt();
		icon2 = recvMsg.getInt();
		icon3 = recvMsg.getInt();
		name = recvMsg.getString();
		job = recvMsg.getByte();
		level = recvMsg.getByte();
		tier = recvMsg.getShort();
		killNumber = recvMsg.getInt();
		topType = recvMsg.getShort();
		topNumber = recvMsg.getShort();
		isPass = recvMsg.getBoolean();
		leadPlayer.setIconpet1(recvMsg.getShort());

	}

	public String getBattleFailStr() {
		String str = "Khiêu chiến thất bại. Khiêu chiến Thủ Hộ Giả thất bại không có bất cứ tổn thất nào, mi có thể tiếp tục khiêu chiến.";
		return str;
	}

	/**
	 * Reads the global instance, not this one, and gives an empty string if there is none. Tier
	 * and name fill the two %U placeholders in order.
	 */
	public String getBattleWinStr() {
		String str;
		if (GameCanvas.skyarena == null)
			str = "";
		else if (GameCanvas.skyarena.isPass)
			str = "Chúc mừng mi đánh bại mọi kẻ khiêu chiến ở Đấu Trường Thiên Không! Đấu Trường Thiên Không hôm nay đã kết thúc, mai hãy tới ";
		else
			str = Utilities
					.manageString(
							"Chúc mừng mi đánh bại Thủ Hộ Giả, giờ mi vào /cFFFF00tầng %U /p Đấu Trường Thiên Không，/cFFFF00%U/p chặn trước mặt, đánh bại y mới có thể đi tiếp!",
							new String[] { GameCanvas.skyarena.tier + "", GameCanvas.skyarena.name });

		return str;
	}

	public long getNextSysnTime() {
		return nextSysnTime;
	}

	public String getSkyArenaFirstEnterStr() {
		String str;
		if (GameCanvas.skyarena == null)
			str = "";
		else
			str = Utilities
					.manageString(
							"Chào mừng tới Đấu Trường Thiên Không, mi đang ở /cFFFF00tầng %U/p, đánh bại Thủ Hộ Giả của tầng này mới có tư cách khiêu chiến tầng tiếp theo.\n\nĐấu Trường Thiên Không mỗi lần giành chiến thắng 1 trận sẽ nhận được /cFFFF001 Điểm Khiêu Chiến/p, dùng Điểm Khiêu Chiến có thể đổi thưởng.",
							GameCanvas.skyarena.tier + "");
		return str;
	}

	/**
	 * Returns true whenever the UI exists, whether or not the key was used.
	 */
	public boolean handleKey(int key) {
		if (skyarenaUI == null) {
			return false;
		}
		skyarenaUI.handleKey(key);
		return true;
	}

	/**
	 * Uses the pointer release position, where -1 means no release. A hit widget becomes the
	 * action and focus widget and gets layer action 0.
	 */
	public boolean handleMouse() {
		boolean value = false;
		if (skyarenaUI == null)
			return value;
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x == -1 || y == -1) {

			return value;
		}
		GameView.setPointer(x, y, 1);
		GContainer gContainer = skyarenaUI.getFrameContainer();
		if (gContainer != null) {
			GWidget gWidget = gContainer.searchPressGWidget(x, y);
			if (gWidget != null) {
				skyarenaUI.setActionGWidget(gWidget);
				UIHandler.setWindowFoucsGWidget(gWidget);
				skyarenaUI.notifyLayerAction(0);
				return true;
			}
		}
		return value;
	}

	/**
	 * Alerts come first, then input, then the throttled refresh.
	 */
	public void logic(int key) {
		Player myPlayer = GameWorld.myPlayer;

		if (isStatus(SKYARENA_STAGE_BATTLE_FAIL)) {
			String alertMsg = getBattleFailStr();
			UIHandler.alertMessage(alertMsg);
			setStatus(false, SKYARENA_STAGE_BATTLE_FAIL);
		}
		if (SkyArena.isfirst == true) {
			String alertMsg = getSkyArenaFirstEnterStr();
			UIHandler.alertMessage(alertMsg);
			SkyArena.isfirst = false;
		}
		handleMouse();
		handleKey(key);

		// While the connection is busy nextSysnTime does not advance, so a send is tried again
		// next frame.
		if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) {
			long currentTime = System.currentTimeMillis();
			if (currentTime >= nextSysnTime) {
				Message sysnMsg = MsgHandler.createSkyArenaRefresh();
				MsgHandler.sendRequest(sysnMsg);
				// The time is read after sending. For example, a send finishing at 10000 allows
				// the next one at 15000 or later.
				nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
			}
		}
	}

	public void paint(Graphics g) {
		if (skyarenaUI == null)
			return;
		skyarenaUI.draw(g);
	}

	public void setNextSysnTime(long nextSysnTime) {
		this.nextSysnTime = nextSysnTime;
	}

	/**
	 * isSet true sets the bit sta and false clears it.
	 */
	public void setStatus(boolean isSet, int sta) {
		status = Tool.setBit(isSet, sta, status);
	}
}
