/*
 * Runs a pipe-connecting mini game in which the same class is both the game session and each pipe
 * tile. doWaterPipeGameBegin asks the server to start, loads the tile pool into vWaterPipeGame,
 * updates the player's money, sizes the rownum by rownum grid, stores the session in
 * GameCanvas.waterPipeGame and switches stage. Each tile placed through
 * setVWaterPipeGameByArrayIndex triggers a breadth-first flow from the top middle cell, and
 * nowpassnum records how many tiles the water reaches. logic ends the game when the deadline
 * passes or the pool is empty. doWaterPipeGameExit then sends the grid and shows the reward as
 * money differences.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class WaterPipeGame {

	public static final byte WATERPIPE_GAME_TYPE_5 = 5;

	public static final byte WATERPIPE_GAME_TYPE_7 = 7;

	public Vector vWaterPipeGame;

	public int row;

	public int col;

	/**
	 * The four direction fields are tile openings, and a value above zero counts as open.
	 */
	public byte up;

	public byte down;

	public byte left;

	public byte right;

	/**
	 * Set when the flow check reaches this tile.
	 */
	public boolean iscanpass;

	/**
	 * Side length of the square grid.
	 */
	public int rownum;

	public byte imgid;

	public WaterPipeGame[][] waterArray;

	/**
	 * Number of tiles reached by the most recent flow check; shown against succnum.
	 */
	public byte nowpassnum;

	public byte succnum;

	public byte awardnum;

	/**
	 * Absolute deadline in milliseconds, compared against System.currentTimeMillis.
	 */
	public long time;

	public boolean isGameOver;

	public UIHandler waterPipeGameUI;

	public String gameinfo;

	public String gamename;

	// [0] = position of the pass counter, [1] = position of the timer
	public int[][] drawXY = new int[2][2];

	/**
	 * Needs a player with a bag and a passed safe-lock check. The response holds a result byte,
	 * where a negative value means an alert carrying the server text. It then holds the tile pool,
	 * an optional bag item to remove by pack and position, the grid size, three money values, the
	 * target, the award count, the seconds left and the info text.
	 */
	public static void doWaterPipeGameBegin(short num, String cmdName) {

		Player me = GameWorld.myPlayer;
		if (me == null || me.bag == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		Message req = new Message(17504);
		req.putShort(GameWorld.shopID);
		if (MsgHandler.waitForRequest(req)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}

			byte result = (byte) msg.getByte();
			if (result < 0) {
				UIHandler.alertMessage(msg.getString());
				return;
			}

			WaterPipeGame wpg = new WaterPipeGame();
			wpg.vWaterPipeGame = new Vector();

			int imgid;
			doGetImgInfoByByte(msg, wpg.vWaterPipeGame);
			if (msg.getBoolean()) {
				short pack = msg.getShort();
				short pos = msg.getShort();
				me.bag.removeBagItemByPos(pack, pos);
			}
			byte rownum = msg.getByte();
			int tmpLevel = msg.getInt();
			imgid = msg.getInt();
			int tmpFireIron = msg.getInt();
			byte succnum = msg.getByte();
			byte awardnum = msg.getByte();
			// the msg send second
			long time = msg.getInt() * 1000 + System.currentTimeMillis();
			String gameinfo = msg.getString();
			// refresh the money
			me.money1 = tmpLevel;
			me.money2 = imgid;
			me.money3 = tmpFireIron;

			wpg.rownum = rownum;
			wpg.succnum = succnum;
			wpg.awardnum = awardnum;
			wpg.time = time;
			wpg.gameinfo = gameinfo;

			wpg.gamename = cmdName;
			wpg.isGameOver = false;
			wpg.nowpassnum = 0;
			// initialize the 2-dimention array
			wpg.waterArray = new WaterPipeGame[rownum][rownum];
			wpg.waterPipeGameUI = wpg.createWaterPipeGameUI();
			GameCanvas.waterPipeGame = wpg;
			GameWorld.changeStage(73);
			UIHandler.updateDatatoWaterPipeGameUI(wpg.waterPipeGameUI, true);
		}
	}

	/**
	 * Returns null when the UI cannot be built from XML. Otherwise it binds this session to the UI
	 * object so its widgets can reach the game.
	 */
	public UIHandler createWaterPipeGameUI() {
		UIHandler tmpUIHandler = UIHandler
				.createUIFromXML(185);
		if (tmpUIHandler == null) {
			return null;
		}
		UIObject tmpUIObject = UIObject.getUIObj(tmpUIHandler);
		tmpUIObject.setWaterPipeGame(this);
		tmpUIHandler.setDefaultListener();
		tmpUIHandler.show();
		return tmpUIHandler;
	}

	public static void doGetImgInfoByByte(Message msg, Vector tempVector) {
		if (msg == null || tempVector == null) {
			return;
		}

		byte waterpipesize = msg.getByte();
		for (int i = 0; i < waterpipesize; i++) {
			WaterPipeGame tmpWaterPipeGame = new WaterPipeGame();
			tmpWaterPipeGame.imgid = msg.getByte();
			tmpWaterPipeGame.up = msg.getByte();
			tmpWaterPipeGame.down = msg.getByte();
			tmpWaterPipeGame.left = msg.getByte();
			tmpWaterPipeGame.right = msg.getByte();
			tmpWaterPipeGame.iscanpass = false;
			tempVector.addElement(tmpWaterPipeGame);
		}
	}

	/**
	 * Cells are row-major, with index / rownum as the row and the remainder as the column; for
	 * rownum 5, index 13 gives row 2, column 3. Returns null for an index of rownum squared or
	 * more, or for an empty cell. For index -1 the column comes out as -1 and is clamped to 0.
	 */
	public WaterPipeGame getVWaterPipeGameByArrayIndex(int index) {
		WaterPipeGame tmpWaterPipeGame = null;
		if (waterArray == null || index >= rownum * rownum) {
			return tmpWaterPipeGame;
		}

		int y = index / rownum;
		int x = (index - y * rownum) % rownum;
		x = x < 0 ? 0 : x;
		y = y < 0 ? 0 : y;
		tmpWaterPipeGame = waterArray[y][x];

		return tmpWaterPipeGame;
	}

	public void setVWaterPipeGameByArrayIndex(int index,
			WaterPipeGame tmpWaterPipeGame) {
		if (waterArray == null) {
			return;
		}

		if (index >= rownum * rownum) {
			return;
		}

		// Row and column are stored on the tile itself so doCheckDir can locate its neighbours.
		int y = index / rownum;
		int x = (index - y * rownum) % rownum;
		x = x < 0 ? 0 : x;
		y = y < 0 ? 0 : y;
		tmpWaterPipeGame.row = y;
		tmpWaterPipeGame.col = x;
		waterArray[y][x] = tmpWaterPipeGame;
		// water enters through the top middle cell
		WaterPipeGame wp = waterArray[0][rownum / 2];
		if (wp != null && wp.up == 1) {
			wp.iscanpass = true;
			doWaterPipeGameCheck(wp);
		}
	}

	public WaterPipeGame getVWaterPipeGameByIndex(int index) {
		WaterPipeGame tmpWaterPipeGame = null;
		if (vWaterPipeGame == null || vWaterPipeGame.size() < 1) {
			return tmpWaterPipeGame;
		}

		if (Tool.isArrayIndexOutOfBounds(index, vWaterPipeGame)) {
			return tmpWaterPipeGame;
		}

		tmpWaterPipeGame = (WaterPipeGame) vWaterPipeGame.elementAt(index);

		return tmpWaterPipeGame;
	}

	/**
	 * tmpVector is the work queue and tmpPassVector the visited set; nowpassnum becomes the
	 * visited count, including the starting tile. A tile can be queued twice before it is visited,
	 * but the contains check keeps it from being counted twice.
	 */
	public void doWaterPipeGameCheck(WaterPipeGame tmpWaterPipeGame) {
		Vector tmpVector = new Vector();
		Vector tmpPassVector = new Vector();

		tmpVector.addElement(tmpWaterPipeGame);

		while (tmpVector.size() > 0) {
			WaterPipeGame tmp = (WaterPipeGame) tmpVector.elementAt(0);
			if (tmp == null) {
				break;
			} else {
				if (!tmpPassVector.contains(tmp)) {
					tmpPassVector.addElement(tmp);
				}
			}

			doCheckDir(tmpVector, tmp, tmpPassVector);
			tmpVector.removeElement(tmp);

			if (tmpVector.size() == 0) {
				break;
			}
		}
		nowpassnum = (byte) tmpPassVector.size();
	}

	/**
	 * A neighbour joins only when the openings face each other, such as this tile's right and the
	 * neighbour's left. The bounds checks keep lookups inside the grid, and already visited tiles
	 * are skipped.
	 */
	public void doCheckDir(Vector tmpVector, WaterPipeGame tmp,
			Vector tmpPassVector) {
		if (waterArray == null) {
			return;
		}

		if (tmp.left > 0 && (tmp.col - 1 >= 0)) {
			WaterPipeGame tt = waterArray[tmp.row][tmp.col - 1];

			if (tt != null && tt.right > 0 && !tmpPassVector.contains(tt)) {
				tt.iscanpass = true;
				tmpVector.addElement(tt);
			}
		}

		if (tmp.right > 0 && ((tmp.col + 1) < rownum)) {
			WaterPipeGame tt = waterArray[tmp.row][tmp.col + 1];

			if (tt != null && tt.left > 0 && !tmpPassVector.contains(tt)) {
				tt.iscanpass = true;
				tmpVector.addElement(tt);
			}
		}

		if (tmp.up > 0 && (tmp.row - 1 >= 0)) {
			WaterPipeGame tt = waterArray[tmp.row - 1][tmp.col];

			if (tt != null && tt.down > 0 && !tmpPassVector.contains(tt)) {
				tt.iscanpass = true;
				tmpVector.addElement(tt);
			}
		}
		if (tmp.down > 0 && ((tmp.row + 1) < rownum)) {
			WaterPipeGame tt = waterArray[tmp.row + 1][tmp.col];

			if (tt != null && tt.up > 0 && !tmpPassVector.contains(tt)) {
				tt.iscanpass = true;
				tmpVector.addElement(tt);
			}
		}
	}

	/**
	 * With needconfirm set, the dialog must return 10 before anything is sent. The request carries
	 * the shop id, the cell count and every cell's imgid in row-major order, using -1 for empty
	 * cells, followed by nowpassnum.
	 */
	public void doWaterPipeGameExit(boolean needconfirm) {
		Player me = GameWorld.myPlayer;
		if (me == null || me.bag == null) {
			return;
		}
		if (needconfirm) {
			if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities
					.manageString("X\u00e1c nh\u1eadn ho\u00e0n th\u00e0nh %U?", gamename),
					3) != 10) {
				return;
			}
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}

		Message req = new Message(17505);
		req.putShort(GameWorld.shopID);
		byte len = (byte) (rownum * rownum);
		req.putByte(len);

		for (int i = 0; i < len; i++) {
			byte tmpimgid = -1;
			WaterPipeGame tmpWaterPipeGame = getVWaterPipeGameByArrayIndex(i);

			if (tmpWaterPipeGame != null) {
				tmpimgid = tmpWaterPipeGame.imgid;
			}
			req.putByte(tmpimgid);
		}

		req.putByte(nowpassnum);
		if (MsgHandler.waitForRequest(req)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}

			byte result = (byte) msg.getByte();
			if (result < 0) {
				UIHandler.alertMessage(GameText.getText(15), msg
						.getString(), 3,
						(byte) 107, true);
				return;
			}
			boolean isAdd = msg.getBoolean();
			String bonus = "";
			if (isAdd) {
				bonus += MsgHandler.processAddItemMsg(msg,
						2)
						+ "\n";
			}

			// The differences are computed before the stored money is overwritten; only positive
			// gains are listed in the reward text.
			int tmpLevel = msg.getInt();
			int imgid = msg.getInt();
			int tmpFireIron = msg.getInt();
			int addMoney1 = tmpLevel - me.money1;
			int addMoney2 = imgid - me.money2;
			int addMoney3 = tmpFireIron - me.money3;
			if (addMoney1 > 0) {
				bonus += "KNB" + addMoney1 + " ";
			}
			if (addMoney2 > 0) {
				bonus += "L\u00e1" + addMoney2 + " ";
			}
			if (addMoney3 > 0) {
				bonus += "B\u1ea1c" + addMoney3 + " ";
			}
			me.money1 = tmpLevel;
			me.money2 = imgid;
			me.money3 = tmpFireIron;
			UIHandler.alertMessage(GameText.getText(15), Utilities
					.manageString("Nh\u1eadn \u0111\u01b0\u1ee3c: \n%U", bonus),
					3,
					(byte) 107, true);
		}
	}

	/**
	 * Returns false only when there is no UI; otherwise the key is forwarded and counted as
	 * handled.
	 */
	public boolean handleKey(int key) {
		if (waterPipeGameUI == null) {
			return false;
		}

		waterPipeGameUI.handleKey(key);

		return true;
	}

	/**
	 * Uses the pointer release position, where -1 means no release. A hit widget becomes the
	 * action and focus widget before layer action 0 is notified.
	 */
	public boolean handleMouse() {
		if (waterPipeGameUI == null) {
			return false;
		}

		int tmpMouseX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int tmpMouseY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

		if (tmpMouseX != -1 && tmpMouseY != -1) {
			GameView.setPointer(tmpMouseX, tmpMouseY, 1);
			GContainer frame_container = waterPipeGameUI.getFrameContainer();
			if (frame_container != null) {

				GWidget press_gwidget = frame_container.searchPressGWidget(
						tmpMouseX, tmpMouseY);

				if (press_gwidget != null) {
					waterPipeGameUI.setActionGWidget(press_gwidget);
					UIHandler.setWindowFoucsGWidget(press_gwidget);
					waterPipeGameUI
							.notifyLayerAction(0);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * isGameOver is set before the exit call, so the end request goes out at most once from here;
	 * later ticks skip the check.
	 */
	public void logic(int key) {
		handleMouse();
		handleKey(key);

		if (!isGameOver) {
			if ((time - System.currentTimeMillis() <= 0)
					|| (vWaterPipeGame != null && vWaterPipeGame.size() <= 0)) {
				isGameOver = true;
				doWaterPipeGameExit(false);
			}
		}
	}

	public void paint(Graphics g) {
		if (waterPipeGameUI != null) {
			waterPipeGameUI.draw(g);
		}

		// draw the pass count with color red
		int x = drawXY[0][0], y = drawXY[0][1];
		GameView.drawBorderString(g, 0, 0xFF0000, Utilities.manageString(
				"Qua \u1ea3i: %U", nowpassnum + "/" + succnum), x, y,
				20);

		x = drawXY[1][0];
		y = drawXY[1][1];
		// The timer is drawn 20 pixels left of its stored position and counts down to the deadline
		// in time.
		Utilities.drawPlanTime(g, time, x - 20, y, 0x14, false);
	}
}
