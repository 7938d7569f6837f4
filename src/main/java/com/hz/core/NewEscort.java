/*
 * Runs an escort route map screen built from server data. fromBytes reads the route points, the
 * player's position and, for type 2, a pursuer's position and sprite. Each frame, logic() handles
 * pointer press, drag and release: drags scroll the map offsets and short taps request a move. It
 * also steps the escort sprite toward its position, eases the offsets, and polls the server for a
 * refresh every 5 seconds. Moves go through isCanMove and then doNewEscortMove. Server-pushed
 * refreshes go through processEscrotRefreshPosMsg, which updates the ids and calls doMove. Every
 * screen position is derived from drawXY, so the UI and hit-area sizes there must be set before
 * positions mean anything.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.KeyUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Escort map state for one route. The fields type, round, the timers and both models are
 * inherited, because they are used here but not declared.
 */
public class NewEscort extends Escort {
	
	/** 路线上的所有地点 */
	public NewEscortPoint[] pointList;
	
	/** 按键选中的地点 */
	public NewEscortPoint keypoint;
	
	/**
	 * 你现在的位置
	 */
	byte myPosID;
	/**
	 * 追截你的人现在的位置
	 */
	byte hunPosID;

	Image img;

	/**
	 * The fixed 320x480 map size is only read by updateCamera. A selectPos of -1 means no point
	 * has been selected yet.
	 */
	public NewEscort() {
		mapWidth = 320;
		mapHeight = 480;
		selectPos = -1;
		mapWidthHalf = mapWidth / 2;
		mapHeightHalf = mapHeight / 2;
	}

	/**
	 * 横向偏移量
	 */
	int offsetX;
	/**
	 * logic() eases offsetX toward this value each frame. A drag sets both values, so the easing
	 * does not pull the view back.
	 */
	int targetOffsetX;
	/**
	 * A drag scrolls an axis only when its Max value is negative, and the offset is then bounded
	 * between Max and 0 through Tool.sumValue.
	 */
	int offsetXMax;
	/**
	 * 纵向偏移量
	 */
	int offsetY;
	int targetOffsetY;
	int offsetYMax;

	/**
	 * 地图宽高
	 */
	protected int mapWidth;
	protected int mapHeight;
	protected int mapWidthHalf;
	protected int mapHeightHalf;

	int selectPos;

	/**
	 * Drag events are measured from the last point seen, not from the first press. Example: a move
	 * from (100,100) to (110,95) gives dx=10 and dy=-5, which adds 15 to dragDistance. Release
	 * later uses that total to tell a tap from a drag. Setting the flag to Integer.MIN_VALUE
	 * consumes the event so it is not applied again on the next frame.
	 */
	void handlerMouseDragged() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
		if (x == -1 || y == -1) {
			return;
		}
		int dx = x - pressX;
		int dy = y - pressY;
		dragDistance += Math.abs(dx) + Math.abs(dy);
		if (offsetXMax < 0) {
			offsetX = Tool.sumValue(offsetX, dx, offsetXMax, 0);
			targetOffsetX = offsetX;
		}
		if (offsetYMax < 0) {
			offsetY = Tool.sumValue(offsetY, dy, offsetYMax, 0);
			targetOffsetY = offsetY;
		}
		pressX = x;
		pressY = y;
		GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
	}
	
	public UIHandler newEscortUI;
	/**
	 * drawXY 中时间位置的下标
	 * */
	public static final byte DRAW_INDEX_TIME = 0;
	/**
	 * drawXY 中地点点击区域宽高的下标
	 *  */
	public static final byte DRAW_INDEX_LIB_WH = 1;
	/**
	 * drawXY 中界面宽高的下标
	 * */
	public static final byte DRAW_INDEX_UI_WH = 2;
	/**
	 * 绘制用的坐标与尺寸
	 * */
	public int [][]drawXY = new int[3][2];
	public static final int KEYMOVE = 40;
	/**
	 * 界面中心坐标
	 * */
	public static int checkXX = 0;
	public static int checkYY = 0;
	
	/**
	 * 检查点击位置是否选中某个地点
	 * 
	 * @param x
	 * @param y
	 */
	private boolean checkPointSelect(int x, int y) {

		// The hit box is libW by libH, centred on each point's absolute position. Example: with
		// libW=40, libH=40 and a point at (100,200), the box starts at (80,180) and is 40x40. Only
		// the first point hit fires event 9002, which requests a move. The method returns true
		// whether or not anything is hit.
		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		int libW = drawXY[DRAW_INDEX_LIB_WH][0];
		int libH = drawXY[DRAW_INDEX_LIB_WH][1];

		for (int i = 0; i < pointList.length; i++) {
			NewEscortPoint eP = pointList[i];
			if (eP != null) {
				int px = eP.getAbsPx(uiW); 
				int py = eP.getAbsPy(uiH);
				if (Tool.rectIn(px - libW / 2, py - libH / 2, libW, libH, x, y)) {
					doEventNewEscort(9002, this,
							eP);
					break;
				}
			}
		}
		return true;
	}
	/**
	 * 请求追截列表
	 * 
	 * @param e
	 * @param f
	 */
	public static Object[] doEscortRobListMsg(int e, int f) {
		// Blocks until the reply arrives, and returns null if the request fails or no message
		// comes back. Each team is read as an id, three money ints, a player-count byte, then
		// name, level, job and type for each player. This read order must match the server
		// exactly. The result is {Vector of NewEscort, Integer total}.
		if (!MsgHandler.waitForRequest(MsgHandler.createNewEscortRobList(e, f)))
			return null;
		Message msg = MsgHandler.getReceiveMsg();
		if (msg == null)
			return null;
		int total = msg.getShort();
		int teamCount = msg.getByte();
		Vector v = new Vector();
		NewEscort teamInfo;
		for (int i = 0; i < teamCount; i++) {
			teamInfo = new NewEscort();
			teamInfo.setId(msg.getInt());
			teamInfo.setMoney1(msg.getInt());
			teamInfo.setMoney2(msg.getInt());
			teamInfo.setMoney3(msg.getInt());
			int playerCount = msg.getByte();
			Vector playerList = new Vector();
			Model player1 ;
			for (int j = 0; j < playerCount; j++) {
				player1 = new Model((byte) 3);
				player1.setName(msg.getString());
				player1.setLevel(msg.getByte());
				player1.setJob(msg.getByte());
				player1.setType(msg.getByte());
				playerList.addElement(player1);
				// Only the first player's name goes into the short description, together with the
				// team's player count.
				if (j == 0) {
					teamInfo.setSimpleDesc(Utilities.manageString(
							"[%U ng\u01b0\u1eddi]%U",
							new String[] { playerCount + "", player1.getName()}));
				}
			}
			teamInfo.setTeamDesc(getModelListDesc(playerList));
			v.addElement(teamInfo);
		}		

		return new Object[] { v, new Integer(total) };
	}
	/**
	 * 对追截面板的操作
	 * 
	 * @param eventID
	 * @param escortInfo
	 */
	public static void doEventEscortRobList(int eventID, Escort escortInfo) {
		// Event 11202 shows the team description. Event 11204 sends a rob request and closes every
		// UI only if the request succeeds.
		switch (eventID) {
		case 11202:
			if(escortInfo != null) {
				UIHandler.alertMessage("\u0110\u1ed9i ng\u0169 nhi\u1ec7m v\u1ee5", escortInfo.getTeamDesc(),
					6, true);
			}
			break;
		case 11204:
			if (doEscortRobMsg(escortInfo))
				UIHandler.closeAllUI();
			break;
		}
	}

	/**
	 * 处理运送界面的事件
	 * 
	 * @param eventID
	 * @param inhibitionPoint
	 * @param newEscortPoint
	 */
	public static void doEventNewEscort(int eventID, NewEscort inhibitionPoint, NewEscortPoint newEscortPoint) {
		// Event 9002 comes from a tapped point (checkPointSelect). The 112xx ids are handed to the
		// shared menu button handler.
		switch (eventID) {
		case 9005:
			doEscortListPlayer(inhibitionPoint);
			break;
		case 11203:
		case 11204:
		case 11205:
		case 11206:
		case 11208:
		case 11209:
			UIAction.doMenuButton(eventID);
			break;
		case 9003:
			doEscortPostQuitMsg();
			break;
		case 9002:
			doNewEscortMove(inhibitionPoint, newEscortPoint);
			
			break;
		}
	}

	/**
	 * 向服务器请求移动到指定地点
	 */
	public static boolean doNewEscortMove(NewEscort inhibitionPoint, NewEscortPoint newEscortPoint) {
		// Returns false, with no request sent, when either argument is null or isCanMove refuses
		// the move.
		if(inhibitionPoint == null || newEscortPoint == null)
			return false;
		
		if(!isCanMove(inhibitionPoint, newEscortPoint))
			return false;
		if (!MsgHandler.waitForRequest(MsgHandler.createEscortMoveMsg(newEscortPoint.id, -1)))
			return false;
		// getReceiveMsg is called twice. The first message is only checked for null, and the
		// second carries the result that is parsed below.
		Message endMessage = MsgHandler.getReceiveMsg();

		if (endMessage == null)
			return false;
		Message msg = MsgHandler.getReceiveMsg();
		if(msg == null)
			return false;
		// A positive count means reward lines follow. Example: a count of 2 reads a title, two
		// (short amount, name) pairs, then the move and overtime ints that refresh the timers. A
		// count of zero or less clears the timers instead.
		byte moneyTotal = msg.getByte();
		if(moneyTotal > 0) {
			String title = msg.getString();
			int[] money = new int[moneyTotal];
			String[] moneyNames = new String[moneyTotal];
			for(int i = 0;i < money.length; i++) {
				money[i] = msg.getShort();
				moneyNames[i] = msg.getString();
			}
			int moveTime = msg.getInt();
			int overTime = msg.getInt();
			inhibitionPoint.refreshTime(moveTime, overTime);
			Vector moneyVector = new Vector();
			for(int i = 0;i < money.length; i++) {
				moneyVector.addElement(new Integer(money[i]));
			}
			UIHandler ui = UIHandler.createAreaMessageWin(title, moneyNames, moneyVector, UIAction.getUIActionInstance(), (byte) 10, null);
			if(ui != null) {
				// Clears status flag 16 on the reward window that was just opened.
				ui.setStatusFlag(false, 16);
			}
		} else {
			clearRefreshTime(inhibitionPoint);
		}
		// A trailing byte of 1 means a new position id follows. Any other value leaves myPosID
		// unchanged.
		boolean isUseByte = (msg.getByte() == 1); 
		if(isUseByte) {
			byte id = msg.getByte();
			inhibitionPoint.myPosID = id;
		}
			
		return true;
	}

	/**
	 * All four arrow keys do the same thing: they cycle through the current point's connectID.
	 * newEscortPoint must be non-null for these keys, since its connectID is read. Any other key
	 * returns null.
	 */
	public static NewEscortPoint doSelectPoint(NewEscortPoint newEscortPoint,
			NewEscort inhibitionPoint, int keyres) {
		NewEscortPoint np = null;
		switch (keyres) {
		case 50:// 上
		case 54:// 右
		case 56:// 下
		case 52:// 左
			// 依次切换到下一个相连的地点
			selectx++;
			// Example: with three connections and selectx at 2, the increment gives 3, which wraps
			// to 0. Because selectx is static, an index left over from another point is also reset
			// when it is out of range.
			if (selectx > newEscortPoint.connectID.length - 1 || selectx < 0) {
				selectx = 0;
			}
			np = inhibitionPoint.getNewEscortPointByID(newEscortPoint.connectID[selectx]);
			// An unknown id returns null. handleKey stores this return value, so keypoint becomes
			// null as well.
			if (np == null) {
				np = null;
				break;
			}else {
				inhibitionPoint.keypoint = np;
				inhibitionPoint.setSelectPos(np);
			}
			break;
		}
		return np;
	}
	
	/**
	 * 从数据流中创建一个对象
	 * 
	 * @param msg
	 * @param s
	 * @return
	 */
	public static Escort fromBytes(Message msg, GameSprite s) {
		// Nothing is built unless GameWorld.myPlayer exists. UI 111 is created only to read its
		// frame size, which is passed to each point as its hit-area size. Any exception during
		// parsing returns null.
		try {
			if (GameWorld.myPlayer != null) {
				UIHandler u = UIHandler.createUIFromXML(111);
				int drawLibW = 0;
				int drawLibH = 0;
				if (u != null) {
					drawLibW = u.getFrameContainer().getW();
					drawLibH = u.getFrameContainer().getH();
				}
				
				byte pCount = msg.getByte();
				int timeNext = msg.getInt();
				int outTimeNext = msg.getInt();
				short round = msg.getShort();
				byte myPosID = msg.getByte();
				NewEscortPoint[] pList = new NewEscortPoint[pCount];
				for (int i = 0; i < pList.length; i++) {
					pList[i] = NewEscortPoint.fromNewEscortPoint(msg, drawLibW,
							drawLibH);
				}
				int gen =  0;
				int kind = 0 ;
				int lv = 0 ;
				// For type 2, the sprite icon fields, the rob-move state and the pursuer position
				// follow. For other types, (vid, val) fight-power pairs follow and replace
				// myPlayer's fight power before its HP and MP are checked.
				byte type = msg.getByte();
				byte robMove = 0;
				byte hunPosID = -1;
				if (type == 2) {
					gen = msg.getInt(); //gen
					kind = msg.getInt() ; //kind
					lv = msg.getInt(); //lv
					robMove = msg.getByte();
					hunPosID = msg.getByte();
					
				} else {
					GameWorld.myPlayer.clearFightPower();
					int kindCount = msg.getByte();
					short val, vid;
					for (int j = 0; j < kindCount; j++) {
						vid = msg.getShort();
						val = msg.getShort();
						GameWorld.myPlayer.addFightPower(vid, val);
					}
					GameWorld.myPlayer.checkHPMP();
				}
				
				
				NewEscort npcInfo = new NewEscort();
				npcInfo.pointList = pList;
				npcInfo.myPosID = myPosID;
				npcInfo.hunPosID = hunPosID;
				npcInfo.type = type;
				npcInfo.round = round;
				GameSprite robS = s;
				// In type 2, the pursuer model gets a clone of the passed sprite, while the escort
				// model gets the sprite built from gen, kind and lv. Otherwise the escort model
				// uses s directly.
				if (type == 2) {
					npcInfo.setRobMove(robMove);
					npcInfo.robEscortModel = new ListPlayer();
					npcInfo.robEscortModel.setDir((byte) 1);
					npcInfo.robEscortModel.setPlayerSprite(
							GameSprite
							.cloneSprite(s));
					npcInfo.robEscortModel.setAnimationByDir(false);
					
					npcInfo.robEscortModel.setPos(npcInfo.getHunPosXY(true), npcInfo.getHunPosXY(false));
					robS = GameSprite.createSpriteByIcon(
							gen, kind, lv, false);
				}
				npcInfo.escortModel = new ListPlayer();
				npcInfo.escortModel.setDir((byte) 0);
				npcInfo.escortModel.setPlayerSprite(robS);
				npcInfo.escortModel.setAnimationByDir(false);
				
				npcInfo.imgSet = ImageSet.createImageSet("/common/",
						(short) 535);

				// The server sends delays relative to now, and they are turned into absolute times
				// here. Example: timeNext=30000 means moves open 30 seconds from now.
				npcInfo.nextMoveTime = System.currentTimeMillis() + timeNext;
				npcInfo.nextOverTime = System.currentTimeMillis() + outTimeNext;

				npcInfo.nextUpdateTime = System.currentTimeMillis()
						+ 5000L;
				return npcInfo;
			}

		} catch (Exception e) {
		}
		return null;
	}
	
	

	
	
	/**
	 * 判断当前是否可以移动
	 * @param newEscort
	 * @param newPoint
	 * @return
	 */
	public static boolean isCanMove(NewEscort newEscort, NewEscortPoint newPoint) {
		// The checks run in order: team members are refused first. When a pursuer model exists, it
		// must be this side's move turn. Otherwise the move cooldown must be over. Finally, status
		// bit 1 means a command is still waiting for the server.
		if(GameWorld.myPlayer.isMember()) {
			UIHandler.alertMessage("\u0110\u1ed9i vi\u00ean kh\u00f4ng th\u1ec3 thao t\u00e1c chuy\u1ec3n ch\u1ec9 l\u1ec7nh!");
			return false;
		}
		
		if (newEscort.getEscortRobModel() != null)	{
			if (!newEscort.isRobMove()) {
				UIHandler.alertMessage("Ch\u01b0a t\u1edbi hi\u1ec7p c\u1ee7a mi, c\u1ea7n \u0111\u1ee3i \u0111\u1ed1i ph\u01b0\u01a1ng d\u1ecbch chuy\u1ec3n m\u1edbi c\u00f3 th\u1ec3 h\u00e0nh \u0111\u1ed9ng!");
				return false;
			}
		} else {
			if (!newEscort.isMoveTime()) {
				UIHandler.alertMessage("CD di d\u1ed9ng \u0111ang ch\u1edd, h\u00e3y \u0111\u1ee3i!");
				return false;
			}
		}
		if (newEscort.isStatus(1)) {
			UIHandler.alertMessage("Mi \u0111\u00e3 truy\u1ec1n ch\u1ec9 l\u1ec7nh, h\u00e3y \u0111\u1ee3i server c\u1eadp nh\u1eadt!");
			return false;
		}
		return true;
	}
	
	/**
	 * 处理服务器推送的位置刷新消息
	 * @param msg
	 * @param ei
	 */
	public static void processEscrotRefreshPosMsg(Message msg, NewEscort ei) {
		// The fixed fields and the optional pursuer block are read before ei is checked, so the
		// whole message is consumed even when ei is null.
		byte myPosID = msg.getByte();
		int plantime = msg.getInt();
		int nowTime = msg.getInt();
		short round = msg.getShort();
		if (msg.getBoolean()) {
			byte robStatus = msg.getByte();
			byte hunPos = msg.getByte();
			byte plus = msg.getByte();
			if (ei != null) {
				ei.favourerStatus = plus;
				ei.setRobMove(robStatus);
				ei.hunPosID = hunPos;
			}
		}
		if (ei != null) {
			ei.myPosID = myPosID;
			if(ei.escortModel != null) {
				ei.doMove();
			}
			// The point just reached is marked as passed.
			NewEscortPoint eep = ei.getNewEscortPointByID(ei.myPosID);
			if(eep != null) {
				eep.isPass = true;
			}
			ei.round = round;
			ei.refreshTime(plantime, nowTime);
			Model onlyFri = ei.robEscortModel;
			if ( onlyFri != null) {
				onlyFri.setPos(ei.getHunPosXY(true), ei.getHunPosXY(false));
			}
			UIHandler.updateDataToNewEscortUI(false);
		}
	}

	/**
	 * The step count is the larger of |dx| and |dy|, and each step moves one pixel per axis toward
	 * the target. Example: a model at (100,50) with a target at (130,40) gives dx=-30 and dy=10,
	 * so move=30, dirX=1 and dirY=-1. With 6000 ms left before nextMoveTime, moveTime is 200 ms
	 * per step. If nextMoveTime has already passed, moveTime is zero or negative, and logic()
	 * takes one step per frame.
	 */
	public void doMove() {
		moveCount = 0;
		int dirX = 0;
		int dirY = 0;
		int dx = escortModel.getPx() - getMyPosXY(true);
		int dy = escortModel.getPy() - getMyPosXY(false);
		int move = 0;
		if (Math.abs(dx) >= Math.abs(dy)) {
			move = Math.abs(dx);
		} else {
			move = Math.abs(dy);
		}
		if (dx > 0) {
			dirX = -1;
		} else if (dx == 0) {
			dirX = 0;
		} else if(dx < 0){
			dirX = 1;
		}
		if (dy > 0) {
			dirY = -1;
		} else if (dy == 0) {
			dirY = 0;
		} else if(dy < 0){
			dirY = 1;
		}
		if ((dirX != 0 || dirY != 0) && move > 0) {
			moveMaxCount = move;
			moveTime = (int)((nextMoveTime - System.currentTimeMillis()) / move);

			moveStartTime = System.currentTimeMillis();
			moveDirX = dirX;
			moveDirY = dirY;
		} else {
			// When the model is already on the target, it is placed there directly with no
			// animation.
			escortModel.setPos(getMyPosXY(true), getMyPosXY(false));
		}
	}
	
	/**
	 * Returns -1 when the pursuer's point is not found. The y value is shifted down by half the
	 * hit-area height, so the sprite stands at the bottom of the point's box.
	 */
	public int getHunPosXY(boolean isPX) {
		NewEscortPoint point = getNewEscortPointByID(hunPosID);
		if (point == null)
			return -1;
		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		if (isPX)
			return point.getAbsPx(uiW);
		else
			return point.getAbsPy(uiH) + drawXY[DRAW_INDEX_LIB_WH][1] / 2;
	}

	public int getMyPosXY(boolean isPX) {
		NewEscortPoint point = getNewEscortPointByID(myPosID);
		if (point == null)
			return -1;

		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		if (isPX) {
			return point.getAbsPx(uiW);
		}
		else{
			return point.getAbsPy(uiH) + drawXY[DRAW_INDEX_LIB_WH][1] / 2;
		}
	}

	/**
	 * A linear scan that returns the first point whose id matches. It returns null when pointList
	 * is null or nothing matches.
	 */
	public NewEscortPoint getNewEscortPointByID(int playerID) {

		if (pointList != null) {
			for (int i = 0; i < pointList.length; i++) {
				NewEscortPoint p = pointList[i];
				if (p != null)
					if (p.id == playerID)
						return p;
			}
		}

		return null;
	}
	/** 按键切换时当前相连地点的下标 */	
	public static int selectx = 0;

	/**
	 * Acts on the escort held by the escort UI, not on this instance. Arrow keys start from the
	 * player's point in type 1 and from the pursuer's point in type 2. Key -7 is ignored, -6 opens
	 * the escort menu, and 53 requests a move to keypoint.
	 */
	public void handleKey(int key) {
		if (key == -7) {
			return;
		}
		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		int drawX = uiW / 2;
		int drawY = uiH / 2;
		checkXX = uiW / 2;
		checkYY = uiH/ 2;
		UIHandler ui = GameWorld.getEscortUI();
		if(ui == null)
			return;
		UIObject uio = ui.getUIObject();
		if(uio == null)
			return;
		NewEscort inhibitionPoint = (NewEscort)uio.getEscort();
		NewEscortPoint newEscortPoint = null;
		if(inhibitionPoint.type == 1) {
			//运送模式
			newEscortPoint = inhibitionPoint.getNewEscortPointByID(inhibitionPoint.myPosID);
		} else if(inhibitionPoint.type == 2){
			//追截模式
			newEscortPoint = inhibitionPoint.getNewEscortPointByID(inhibitionPoint.hunPosID);
		}
		if(newEscortPoint != null) {
			int px = newEscortPoint.getAbsPx(uiW);
			int py = newEscortPoint.getAbsPy(uiH);
		}
		switch (key) {
		case -6:
			KeyUIAction.gotoEscortMenu(inhibitionPoint);
			break;
		case 50:
		case 56:
		case 54:
		case 52:
			inhibitionPoint.keypoint = doSelectPoint(newEscortPoint, inhibitionPoint, key);
			break;
		case 53:
			doNewEscortMove(inhibitionPoint, inhibitionPoint.keypoint);
			break;
		}
	}

	int pressX;
	int pressY;
	int dragDistance;

	/**
	 * Records where a gesture starts and resets dragDistance, so each press begins a fresh
	 * tap-or-drag measurement.
	 */
	void handlerMousePressed() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
		if (x == -1 || y == -1) {
			return;
		}
		pressX = x;
		pressY = y;
		dragDistance = 0;
		GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
	}

	void handlerMouseReleased() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if (x == -1 || y == -1) {
			return;
		}
		// Total movement under 30 pixels counts as a tap. Subtracting the offsets turns screen
		// coordinates into map coordinates before hit testing.
		if (dragDistance < 30) {
			checkPointSelect(x - offsetX, y - offsetY);
		}
	}

	public boolean isNowPos(NewEscortPoint poi) {
		return true;
	}
	@Override
	public void logic() {
		// Press must run before drag, and drag before release, so that the drag distance is up to
		// date when a release is checked.
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();

		if (targetOffsetX != offsetX || targetOffsetY != offsetY) {
			offsetX = Tool.entropy(offsetX, targetOffsetX, false);
			offsetY = Tool.entropy(offsetY, targetOffsetY, false);
		}
		if (!Tool.isNullText(battleMsg)) {
			UIHandler.alertMessage(GameText.getText(32), battleMsg);
			battleMsg = null;
		}
		if (escortModel != null) {
			escortModel.logic();
			
			// Step n fires once moveStartTime + n*moveTime has passed. Example: with moveTime 200,
			// the first step fires right after the start and the second after 200 ms.
			if(moveCount < moveMaxCount) {
				if(moveStartTime + moveCount * moveTime < System.currentTimeMillis()) {
					moveCount++;
					byte dir = WorldPanel.getDirByMovePixels(moveDirX, moveDirY, false);
					if(escortModel.getDir() != dir) {
						escortModel.setDir(dir);
					}
					escortModel.setAnimationByDir(true);
					int dx = moveDirX;
					int dy = moveDirY;
					// Each axis stops once it reaches the target's coordinate, so the diagonal
					// part of the path ends and the remaining steps are straight.
					if(escortModel.getPx() == getMyPosXY(true)) {
						dx = 0;
					}
					if(escortModel.getPy() == getMyPosXY(false)) {
						dy = 0;
					}
					escortModel.move(dx, dy);
					// After the last step, the walk animation stops and the move is cleared.
					if(moveCount == moveMaxCount) {
						escortModel.setAnimationByDir(false);
						clearAutoMove();
					}
				}
			} 
			// Status bit 8 is kept set only while the move window is open and not yet over time.
			if (isMoveTime() && !isOverTimeMove()) {
				if (!isStatus(8)) {
					setStatus(true, 8);
				}
			} else {
				setStatus(false, 8);
			}
		}
		if (robEscortModel != null) {
			robEscortModel.logic();
		}
		// The refresh request is sent only when there is no connection or the connection is idle.
		// Otherwise it is retried on later frames.
		if ((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) &&
				System.currentTimeMillis() >= nextUpdateTime) {
			MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(round));
			nextUpdateTime = System.currentTimeMillis()
					+ 5000L;
		}
	}
	
	/**
	 * Draw order matters: the dim overlay comes first, then the UI, then the lines, and then the
	 * icons so they cover the line ends. The sprites are drawn last.
	 */
	@Override
	public void paint(Graphics gp) {
		GameView.clearScreen(gp);
		GameView.fillAlphaRect(gp, 0x80000000, 0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		if(GameWorld.getEscortUI() != null) {
			GameWorld.getEscortUI().draw(gp);	//ui
			paintPointLine(gp);
			paintPointIcon(gp);
		}
		if (escortModel != null
				&& escortModel.getPlayerSprite() != null) {
			escortModel.getPlayerSprite().draw(gp,
					escortModel.getPx() + offsetX,
					escortModel.getPy() + offsetY);
		}
		if (robEscortModel != null
				&& robEscortModel.getPlayerSprite() != null) {
			robEscortModel.getPlayerSprite().draw(gp,
					robEscortModel.getPx() + offsetX,
					robEscortModel.getPy() + offsetY);
		}
		
		int timeX = this.timeX;
		int timeY = this.timeY;
		gp.setColor(0x000000);
				
		
		
		// In type 2, the pursuer text appears only while it is not this side's move turn. Other
		// types show, in turn, a wait countdown to nextMoveTime, an overtime countdown to
		// nextOverTime, and then an overtime label.
		if (type == 2) {
			if (!isRobMove()) {
				GameView.drawSimpleBorderString(gp, 0, 0xFFFFFF,
					getHunInfo(),
					GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT,
					Graphics.HCENTER | Graphics.TOP);
			}
		} else {
			timeX += 5;
			timeY += 5;
			gp.setColor(0xFF4800);
			if(!isMoveTime()) {
				gp.drawString("Ch\u1edd \u0111\u1ee3i:", timeX, timeY, Graphics.LEFT|Graphics.TOP);
				Utilities.drawPlanTime(gp, nextMoveTime, timeX + Utilities.FONT.stringWidth("Ch\u1edd \u0111\u1ee3i:") + 5, timeY, Graphics.LEFT|Graphics.TOP);
				
			} else if(!isOverTimeMove()) {
				gp.drawString("T\u00ednh gi\u1edd:", timeX, timeY, Graphics.LEFT|Graphics.TOP);
				Utilities.drawPlanTime(gp, nextOverTime, timeX + Utilities.FONT.stringWidth("T\u00ednh gi\u1edd:") + 5, timeY, Graphics.LEFT|Graphics.TOP);
			} else {
				gp.drawString("Qu\u00e1 gi\u1edd", timeX, timeY, Graphics.LEFT|Graphics.TOP);
			}
		}
	}
	/** 
	 * 绘制各地点图标
	 * @param g
	 */
	public void paintPointIcon(Graphics g) {
		// The first point uses frame 7 and the last uses frame 8. With a single point, that point
		// is the first, so it gets frame 7. Middle points use their own icon frame.
		if(pointList == null || pointList.length <= 0)
			return;
		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		for(int i = 0;i < pointList.length; i++) {
			NewEscortPoint eP = pointList[i];
			if(eP != null) {
				int px = eP.getAbsPx(uiW) + offsetX;
				int py = eP.getAbsPy(uiH) + offsetY;
				if(i == 0)
					imgSet.drawFrame(g, 7, px, py, 0, Graphics.HCENTER|Graphics.VCENTER);
				else if(i == pointList.length - 1) {
					imgSet.drawFrame(g, 8, px, py, 0, Graphics.HCENTER|Graphics.VCENTER);
				} else
					imgSet.drawFrame(g, eP.getImageIcon(), px, py, 0, Graphics.HCENTER|Graphics.VCENTER);
			}
		}
	}
	
	/** 绘制地点之间的连线 
	 * @param g
	 */
	public void paintPointLine(Graphics g) {
		//绘制线
		if(pointList == null || pointList.length <= 0)
			return;
		// Lines are drawn from every point to each of its connections, so a link listed at both
		// ends is drawn twice.
		int uiW = drawXY[DRAW_INDEX_UI_WH][0];
		int uiH = drawXY[DRAW_INDEX_UI_WH][1];
		for(int i = 0;i < pointList.length; i++) {
			NewEscortPoint eP = pointList[i];
			if(eP != null) {
				int px = eP.getAbsPx(uiW);
				int py = eP.getAbsPy(uiH);
				byte[] ida = eP.connectID;
				if(ida == null)
					continue;
				for(int j = 0;j < ida.length; j++) {
					NewEscortPoint connectP = getNewEscortPointByID(ida[j]);
					if(connectP != null) {
						int connectX = connectP.getAbsPx(uiW);
						int connectY = connectP.getAbsPy(uiH);
						Utilities.drawBoldLine(px + offsetX , py + offsetY, connectX + offsetX, connectY + offsetY, 0xFF4800, g);
					}
				}
			}
		}
	}
	
	/**
	 * 把追截者放到其所在地点
	 */
	public void setHunposXY() {
		int pX = getHunPosXY(true);
		int pY = getHunPosXY(false);
		if(robEscortModel != null)
			robEscortModel.setPos(pX, pY);
	}
	
	public void setMyposXY() {
		// Places the escort model on its point. Both values are -1 when myPosID matches no point.
		int pX = getMyPosXY(true);
		int pY = getMyPosXY(false);
		if(escortModel != null)
			escortModel.setPos(pX, pY);
	}
	
	/**
	 * If ids repeat, the last matching index wins. Every entry in pointList must be non-null,
	 * since each id is read.
	 */
	public void setSelectPos(NewEscortPoint keypoint2) {
		if(keypoint2 != null)
			for(int i = 0;i < pointList.length;i ++) {
				if(keypoint2.id == pointList[i].id) {
					selectPos = i;
				}
			}
	}

	

	
	/**
	 * 更新 camera
	 */
	void updateCamera(int cx, int cy, boolean force) {
		// The targets come from Tool.getOffsetValue using the fixed map size and the screen size.
		// Without force, logic() eases toward them; with force, the view jumps straight to them.
		targetOffsetX = Tool.getOffsetValue(cx, mapWidth, GameCanvas.SCREEN_WIDTH,
				GameCanvas.SCREEN_HALF_WIDTH);
		targetOffsetY = Tool.getOffsetValue(cy, mapHeight,
				GameCanvas.SCREEN_HEIGHT, GameCanvas.SCREEN_HALF_HEIGHT);
		if (force) {
			offsetX = targetOffsetX;
			offsetY = targetOffsetY;
		}
	}
}
