/*
 * Client side of a timed matching mini-game: the player is shown a round of icon and colour pairs,
 * then picks matching icons before a deadline. doGetSimpleGameInfo asks the server for a shop's
 * game, shows its cost and rewards, and on confirmation starts this game or another type.
 * doGuessGameBegin parses the rounds and the palette of choices into GuessGame nodes and stores
 * the player's money. It then installs the instance as GameCanvas.guessGame and changes stage,
 * after which logic and paint run it each frame through two deadlines. After the last round,
 * doGuessGameFinish uploads every pick and reports the gain in money and items.
 */
package com.hz.core;

import com.hz.actor.Model;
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

/**
 * One class plays three roles: the running game (holding rounds and timers), a round node (holding
 * vGuessGame) and an icon node (holding icon and colour indexes plus the player's selection).
 */
public class GuessGame {
	public static final byte GUESSGAME_MENU = 100;
	/**
	 * Length in milliseconds of the preview phase of each round; it is added to both deadlines so
	 * the answer time starts only after the preview.
	 */
	private static final int GUESSGAME_SHOW_TIME = 5000;
	//绘制数据
	public int[][] drawXY = new int[2][2];
	//一关中的一组图标 图标编号&图标颜色
	public Vector vGuessGame;
	//可选择的图标 图标编号&图标颜色
	public Vector vGuessGameChoice;
	public Vector vGuessGameSelect;
	//所有关卡 每关一组图标
	public Vector vGuessGameView;
	//当前索引
	public int nowindex;
	//运行控制时间
	private long timeshow;
	/**
	 * Absolute time in milliseconds when answering the current round ends; timeshow is the earlier
	 * end of the preview phase.
	 */
	private long timeoperate;
	//运行状态
	public boolean isshowwindow;
	/**
	 * Set when the last round times out or the game is forcibly finished; paint then stops drawing
	 * the countdown and logic stops checking timeouts.
	 */
	public boolean isGameOver;
	/**
	 * True while the round result dialog is pending; it keeps logic from firing the timeout again
	 * and paint from hiding the window.
	 */
	public boolean isInAsk;
	//变量区
	//当前图标编号
	public int iconindex;
	//当前图标颜色
	public int iconcolorindex;
	//当前选择图标编号
	public int iconindexsel;
	//当前选择图标颜色
	public int iconcolorindexsel;
	public String gamename;
	//功能辅助区
	public String gameinfo;
	public int winnum; //胜利所需关数
	/**
	 * Answer time per round in milliseconds, from the server's value in seconds.
	 */
	public int nexttime;
	//ui控件
	public UIHandler guessGameUI;
	/**
	 * Used both for the game itself and for each round and icon node.
	 */
	public GuessGame(){
		super();
	}
	/**
	 * Asks the server (message 17501) for the game offered by a shop and builds a confirmation
	 * text from the reply. Nothing happens without a player and bag, or if the request or reply
	 * fails.
	 */
	public static void doGetSimpleGameInfo(short shopid){
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null) return;
		PlayerBag bag = myplayer.bag;
		if(bag==null){
			return;
		}
		Message  msg = new Message(17501);
		msg.putShort(shopid);
		boolean flg = MsgHandler.waitForRequest(msg);
		if (flg){
			Message msgrev = MsgHandler.getReceiveMsg();
			if(msgrev==null){
    			return;
    		}
			// A negative status byte means the reply carries only an error text to show.
			byte param = msgrev.getByte();
			if (param < 0) {
				String infoshow = msgrev.getString();
				UIHandler.alertMessage(infoshow);
			}
			else {
				String gamename = msgrev.getString();
				short shopidrev = msgrev.getShort();
				short linerev = msgrev.getShort();
				// This byte is read and dropped only to keep the following fields aligned.
				msgrev.getByte();
				int times = msgrev.getInt();
				int blabel = 0;
				boolean blabelflg = msgrev.getBoolean();
				String strlabel = "";
				// Optional reward block; each currency is listed only when above zero, so knb 0
				// and leaf 5 give "Lá5 " followed by any items written as nameXcount.
				if (blabelflg){
					int knb = msgrev.getInt();
					String strknb = "";
					if (knb > 0){
						strknb = "KNB" + knb + " ";
					}
					int leaf = msgrev.getInt();
					String strleaf = "";
					if (leaf > 0){
						strleaf = "Lá" + leaf + " ";
					}
					int silver = msgrev.getInt();
					String strsilver = "";
					if (silver > 0){
						strsilver = "Bạc" + silver + " ";
					}
					byte nitem = msgrev.getByte();
					String stritem = "";
					for (int i = 0; i < nitem; i++){
						String name = msgrev.getString();
						// blabel is reused as the item count for each listed item.
						blabel = msgrev.getShort();
						stritem += name + "X" + blabel + " ";
					}
					strlabel =
						strknb +
						strleaf +
						strsilver +
						stritem
						;
				}
				// Second optional block names one required item; the three cost amounts are then
				// appended to the same text, one per line, e.g. an item with count 2 and silver
				// 100 give "nameX2\nBạc100\n".
				blabelflg = msgrev.getBoolean();
				String strlabelcan = "";
				if (blabelflg){
					String namecan = msgrev.getString();
					blabel = msgrev.getShort();
					strlabelcan += namecan + "X" + blabel + "\n";
				}

				// These three costs are also the amounts checked against the player's money before
				// starting.
				int knb = msgrev.getInt();
				String strknb = strlabelcan;
				if (knb > 0){
					strknb = strlabelcan + "KNB" + knb + "\n";
				}
				int leaf = msgrev.getInt();
				String strleaf = strknb;
				if (leaf > 0){
					strleaf = strknb + "Lá" + leaf + "\n";
				}
				int silver = msgrev.getInt();
				String strsilver = strleaf;
				if (silver > 0){
					strsilver = strleaf + "Bạc" + silver + "\n";
				}
				byte gameType = msgrev.getByte();
				// The five placeholders are filled in order: name, level range, times, reward
				// text, cost text.
				String infoshow =
					Utilities.manageString(
					"Tên game: %U \n Cấp: %U \n Số lần: %U\n Quà: /c00FF00%U/p\nCần /cFFFF00%U/p, tiếp tục?",
					 new String[] { gamename,
								shopidrev + "~" + linerev,
								 times + ""
								 , strlabel
								 , strsilver
					});
				UIHandler uihad = null;
				int iselect = UIHandler.waitForTwiceSureUI(
						GameText.getText(15),infoshow ,
						 3);
				// 10 is the confirm result of the two-button dialog, as also tested in
				// doGuessGameFinish. The game type picks which layout must load before its game
				// starts; other types do nothing.
				if (iselect == 10){
					boolean isencough = Model.checkEnoughMoney(knb, leaf, silver);
					if (!isencough){
						return;
					}
					else {
						switch (gameType){
						case 0:
						{
							uihad = UIHandler.createUIFromXML(183);
							if(uihad == null || uihad.getFrameContainer() == null){
								infoshow = "Phiên bản không hỗ trợ tính năng này!";
								UIHandler.alertMessage(infoshow);
								return;
							}
							doGuessGameBegin(shopid,gamename);
							break;
						}
						case 1:
						{
							uihad = UIHandler.createUIFromXML(185);
							if(uihad == null || uihad.getFrameContainer() == null){
								infoshow = "Phiên bản không hỗ trợ tính năng này!";
								UIHandler.alertMessage(infoshow);
								return;
							}
							WaterPipeGame.doWaterPipeGameBegin(shopid,gamename);
							break;
						}

						default:
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Starts the game with message 17502: reads the rounds, the choice palette, the new money
	 * balances and the timing. On success it shows the new game's UI and makes it the active game.
	 */
	public static void doGuessGameBegin(short shopid,String gamename){
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null) return;
		PlayerBag bag = myplayer.bag;
		// The safe lock check must pass before any request is sent.
		if(bag==null || !SafeLock.doSafeLockVerify()){
			return;
		}
		Message  msg = new Message(17502);
		msg.putShort(GameWorld.shopID);
		boolean flg = MsgHandler.waitForRequest(msg);
		if (flg){
			Message msgrev = MsgHandler.getReceiveMsg();
			if(msgrev==null){
    			return;
    		}
			byte param = msgrev.getByte();
			if (param >= 0) {
				int size = 0;
				int size2 = 0;
				GuessGame guessgame1 = new GuessGame();
				String str = "";
				guessgame1.vGuessGameView = new Vector();
				guessgame1.vGuessGameChoice = new Vector();
				// A byte count of rounds follows, each with a byte count of "icon,colour" strings;
				// "3,2" gives iconindex 3 and iconcolorindex 2, and an empty side leaves 0.
				size = msgrev.getByte();
				for (int i = 0; i < size; i++){
					GuessGame guessgame2 = new GuessGame();
					guessgame2.vGuessGame = new Vector();
					size2 = msgrev.getByte();
					for (int j = 0; j < size2; j++){
						GuessGame guessgame3 = new GuessGame();
						str = msgrev.getString();
						int commapos = str.indexOf(',');
						String str1 = str.substring(0, commapos);
						if (!Tool.isNullText(str1)){
							guessgame3.iconindex = Integer.parseInt(str1);
						}
						str1 = str.substring(commapos + 1,str.length());
						if (!Tool.isNullText(str1)){
							guessgame3.iconcolorindex = Integer.parseInt(str1);
						}
						// -1 in both selection fields marks an icon the player has not picked yet,
						// as tested by isSelectNull.
						guessgame3.iconindexsel = -1;
						guessgame3.iconcolorindexsel = -1;
						guessgame2.vGuessGame.addElement(guessgame3);
					}
					guessgame1.vGuessGameView.addElement(guessgame2);
				}
				// The palette of icons the player can choose from, in the same "icon,colour"
				// format.
				size = msgrev.getByte();
				for (int i = 0; i < size; i++){
					GuessGame guessgame2 = new GuessGame();
					str = msgrev.getString();
					int commapos = str.indexOf(',');
					String str1 = str.substring(0, commapos);
					if (!Tool.isNullText(str1)){
						guessgame2.iconindex = Integer.parseInt(str1);
					}
					str1 = str.substring(commapos + 1,str.length());
					if (!Tool.isNullText(str1)){
						guessgame2.iconcolorindex = Integer.parseInt(str1);
					}
					guessgame1.vGuessGameChoice.addElement(guessgame2);
				}
				// When set, the server names a bag item by type and position that the game
				// consumed, and it is removed locally.
				boolean sign = msgrev.getBoolean();
				if (sign){
					short type = msgrev.getShort();
					short index = msgrev.getShort();
					bag.removeBagItemByPos(type,index);
				}
				//金钱字段
				int knb = msgrev.getInt();
				int leaf = msgrev.getInt();
				int silver = msgrev.getInt();
				// The stored balances are the baseline that doGuessGameFinish subtracts from to
				// show the gain.
				myplayer.money1 = knb;
				myplayer.money2 = leaf;
				myplayer.money3 = silver;
				int sizewin = msgrev.getByte();
				int gametype = msgrev.getByte();
				int sizecd = msgrev.getInt();
				String gameinfo = msgrev.getString();
				guessgame1.winnum = sizewin;
				guessgame1.nexttime = sizecd * 1000;
				guessgame1.gameinfo = gameinfo;
				guessgame1.gamename = gamename;
				guessgame1.isshowwindow = true;
				// Both deadlines start now: the preview ends after 5000 ms and answering ends
				// nexttime later.
				guessgame1.timeshow = System.currentTimeMillis() + GUESSGAME_SHOW_TIME;
				guessgame1.timeoperate = System.currentTimeMillis() + GUESSGAME_SHOW_TIME + guessgame1.nexttime;
				guessgame1.isGameOver = false;
				//create ui
				guessgame1.guessGameUI = guessgame1.createGuessGameUI();
				// The game must be installed before the stage change and the UI update so both
				// find it.
				GameCanvas.guessGame = guessgame1;
				GameWorld.changeStage(72);
				UIHandler.updateDatatoGuessGame(guessgame1.guessGameUI, true);
			}
			else {
				String infoshow = msgrev.getString();
				UIHandler.alertMessage(infoshow);
			}
		}
	}
	/**
	 * Drops the active game and switches to stage 13; the flag is not read here.
	 */
	public static void doGuessGameExit(boolean issafe){
		GameCanvas.guessGame = null;
		GameWorld.changeStage(13);
	}
	/**
	 * Runs after a round's result: on the last round it finishes with force, so no confirmation is
	 * asked; otherwise it reopens the window and moves to the next round.
	 */
	public static void doShowResultInfo(){
		if (GameCanvas.guessGame != null){
			if (GameCanvas.guessGame.isLastNext()){
				GameCanvas.guessGame.doGuessGameFinish(true,!GameCanvas.guessGame.isGameOver);
			}
			else {
				GameCanvas.guessGame.setShowWindowVisible(true, true);
			}
			GameCanvas.guessGame.isInAsk = false;
		}
	}
	/**
	 * Loads the layout for this game and binds its UI object to this instance so widgets can read
	 * and write the rounds; returns null when the layout is missing.
	 */
	public UIHandler createGuessGameUI(){
		UIHandler ui = UIHandler.createUIFromXML(183);
		if(ui==null){
			return null;
		}
		UIObject ui_obj = UIObject.getUIObj(ui);
		ui_obj.setGuessGame(this); 
		ui.setDefaultListener();
		ui.show();
		return ui;
	}
	/**
	 * Counts the icons of the current round whose selected icon and colour both match, e.g. 3 of 4
	 * matched gives "3/4"; a missing or empty round gives "0/0".
	 */
	public String doGetRightNum(){
		int nall = 0;
		int nright = 0;
		GuessGame gamesetview = getGuessFromViewByIndex(nowindex);
		if (gamesetview != null && gamesetview.vGuessGame != null
				&& gamesetview.vGuessGame.size() > 0){
			nall = gamesetview.vGuessGame.size();
			for (int i = 0; i < gamesetview.vGuessGame.size(); i++){
				GuessGame itemview = (GuessGame)gamesetview.vGuessGame.elementAt(i);
				if (itemview == null) continue;
				if (itemview.iconcolorindex == itemview.iconcolorindexsel
						&& itemview.iconindex == itemview.iconindexsel){
					nright++;
				}
			}
		}
		return nright + "/" + nall;
	}
	/**
	 * Ends the game with message 17503. Confirmation is asked only when not forced, isneedup is
	 * set and the game is not over. A forced call marks the game over first.
	 */
	public void doGuessGameFinish(boolean isforce,boolean isneedup){
		int iselect = 0;
		String infoshow = "";
		if (!isforce && isneedup && !isGameOver){
			infoshow =
				Utilities.manageString(
				"Xác nhận hoàn thành %U?",
				 gamename
				);
			iselect = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),infoshow ,
					 3);
			if (iselect != 10) return;
		}
		if (isforce){
			isGameOver = true;
		}
		Player myplayer = GameWorld.myPlayer;
		if (myplayer == null) return;
		PlayerBag bag = myplayer.bag;
		if(bag==null || !SafeLock.doSafeLockVerify()){
			return;
		}
		Message  msg = new Message(17503);
		msg.putShort(GameWorld.shopID);
		// Each round becomes one string of "icon,colour;" per item, holding the selections, so an
		// unpicked item sends "-1,-1;"; the round count is sent as a byte.
		if (vGuessGameView != null){
			byte size = (byte)vGuessGameView.size();
			msg.putByte(size);
			String str = "";
			for (int i = 0; i < size; i++){
				str = "";
				GuessGame curview = (GuessGame)vGuessGameView.elementAt(i);
				if (curview != null){
					if (curview.vGuessGame != null){
						if (curview.vGuessGame.size() > 0){
							for (int j = 0; j < curview.vGuessGame.size(); j++){
								GuessGame guesscur = (GuessGame)curview.vGuessGame.elementAt(j);
								if (guesscur != null){
									str = str + guesscur.iconindexsel + "," + guesscur.iconcolorindexsel;
									str = str + ";";
								}
							}
						}
					}
				}
				msg.putString(str);
			}
		}
		else {
			msg.putByte((byte)0);
		}
		boolean flg = MsgHandler.waitForRequest(msg);
		if (flg){
			Message msgrev = MsgHandler.getReceiveMsg();
			if(msgrev==null){
    			return;
    		}
			byte param = msgrev.getByte();
			if (param >= 0) {
				String reward = "";
				boolean isHaveItem = msgrev.getBoolean();
				if (isHaveItem){
					// The item part of the reply is read and turned into display text by the
					// message handler.
					String showInfo = MsgHandler.processAddItemMsg(msgrev,2);
					reward = reward + showInfo + "\n";
				}
				int knb = msgrev.getInt();
				int leaf = msgrev.getInt();
				int silver = msgrev.getInt();

				// The reward is the new balance minus the one stored at start, and only gains are
				// listed, e.g. silver 100 then 150 shows "Bạc50 ".
				int addknb = knb - myplayer.money1;
				int addleaf = leaf - myplayer.money2;
				int addsilver = silver - myplayer.money3;

				String gold = "";
				if (addknb > 0){
					gold = "KNB" + addknb + " ";
					reward = reward + gold;
				}
				if (addleaf > 0){
					gold = "Lá" + addleaf + " ";
					reward = reward + gold;
				}
				if (addsilver > 0){
					gold = "Bạc" + addsilver + " ";
					reward = reward + gold;
				}
				// The new balances become the local money.
				myplayer.money1 = knb;
				myplayer.money2 = leaf;
				myplayer.money3 = silver;
				infoshow = Utilities.manageString("Nhận được: \n%U",reward);
				UIHandler.alertMessage(
					GameText.getText(15),infoshow ,
					 3,
					 (byte)107,true);
			}
			else {
				infoshow = msgrev.getString();
				UIHandler.alertMessage(
					GameText.getText(15),infoshow ,
					 3,
					 (byte)107,true);
			}
		}
	}
	/**
	 * Marks a result as pending, shows the window without moving to the next round and alerts the
	 * current score; the argument is not read.
	 */
	public void doShowResult(boolean isshow){
		String infoshow = "";
		isInAsk = true;
		setShowWindowVisible(true, false);
		long count = 2000;
		while (count > 0){
			count--;
		}
		infoshow = Utilities.manageString(
				"Trận này: %U",doGetRightNum());
		UIHandler.alertMessage(
				GameText.getText(15),infoshow ,
				 3,
				 (byte)108,true);
	}
	/**
	 * Returns the palette entry at index, or null when the palette is missing, empty or the index
	 * is out of range; the two getters below follow the same rules for a round's items and for the
	 * rounds.
	 */
	public GuessGame getGuessFromChoiceByIndex(int index){
		GuessGame game = null;
		if (vGuessGameChoice == null) return game;
		if (vGuessGameChoice.size() < 1) return game;
		if (Tool.isArrayIndexOutOfBounds(index,vGuessGameChoice)) return game;
		game = (GuessGame)vGuessGameChoice.elementAt(index);
		return game;
	}
	public GuessGame getGuessFromVByIndex(int index){
		GuessGame game = null;
		if (vGuessGame == null) return game;
		if (vGuessGame.size() < 1) return game;
		if (Tool.isArrayIndexOutOfBounds(index,vGuessGame)) return game;
		game = (GuessGame)vGuessGame.elementAt(index);
		return game;
	}
	public GuessGame getGuessFromViewByIndex(int index){
		GuessGame game = null;
		if (vGuessGameView == null) return game;
		if (vGuessGameView.size() < 1) return game;
		if (Tool.isArrayIndexOutOfBounds(index,vGuessGameView)) return game;
		game = (GuessGame)vGuessGameView.elementAt(index);
		return game;
	}
	/**
	 * True once the answer deadline has passed; logic zeroes it on the last round, which keeps it
	 * true.
	 */
	public boolean getOperateTimeOut(){
		boolean isout = false;
		if (timeoperate - System.currentTimeMillis() <= 0){
			isout = true;
		}
		return isout;
	}
	/**
	 * True once the preview deadline has passed.
	 */
	public boolean getShowTimeOut(){
		boolean isout = false;
		if (timeshow - System.currentTimeMillis() <= 0){
			isout = true;
		}
		return isout;
	}
	/**
	 * Passes the key to the UI and reports true whenever a UI exists, whether or not the key was
	 * used.
	 */
	public boolean handleKey(int keyinput){
		boolean isaction = false;
		if (guessGameUI == null) return isaction;
		guessGameUI.handleKey(keyinput);
		return true;
	}
	/**
	 * Uses the released pointer position; -1 on either axis means no release this frame. A hit
	 * widget becomes the focused action widget and its action is fired.
	 */
	public boolean handleMouse(){
		boolean isaction = false;
		if (guessGameUI == null) return isaction;
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if(x != -1 && y != -1) {
			GameView.setPointer(x, y, 1);
			GContainer container = guessGameUI.getFrameContainer();
			if(container != null) {
				GWidget gwg = container.searchPressGWidget(x,y);
				if(gwg != null) {
					guessGameUI.setActionGWidget(gwg);
					UIHandler.setWindowFoucsGWidget(gwg);
					guessGameUI.notifyLayerAction(0);
					isaction = true;
				}
			}
		}
		return isaction;
	}
	/**
	 * True when there are no rounds or the current index is the last one.
	 */
	public boolean isLastNext(){
		boolean fg = true;
		if (vGuessGameView == null) return fg;
		if (vGuessGameView.size() < 1) return fg;
		if (nowindex < (vGuessGameView.size() - 1)){
			fg = false;
		}
		return fg;
	}
	public boolean isSelectNull(){
		boolean fg = false;
		if (iconindexsel == -1 && iconcolorindexsel == -1) fg = true;
		return fg;
	}
	/**
	 * Per-frame update: input first, then, once per timeout while no result is pending, the result
	 * is shown; on the last round the timers are zeroed and the game is marked over before that.
	 */
	public void logic(int keyinput){
		handleMouse();
		handleKey(keyinput);
		if (!isGameOver && !isInAsk && getOperateTimeOut()){
			if (isLastNext()){
				timeshow = 0;
				timeoperate = 0;
				isGameOver = true;
			}
			doShowResult(false);
		}
	}
	/**
	 * Draws the UI, the round counter as index plus one over the total (e.g. "1/3"), the win
	 * condition, and while the game is running a countdown.
	 */
	public void paint(Graphics g){
		if (guessGameUI != null){
			guessGameUI.draw(g);
		}
		
		int startx,starty,curx,cury;
		startx = drawXY[0][0];
		starty = drawXY[0][1];
		int nall = 0;
		if (vGuessGameView != null){
			nall = vGuessGameView.size();
		}
		String scninfo = Utilities.manageString("Tổng ải: %U",
				new String[] { (nowindex + 1) + "/" + nall }
				);
		String wininfo = Utilities.manageString("Điều kiện thắng: Qua ải %U",
				new String[] { winnum + "" });
		GameView.drawBorderString(g, 0, 0xFF0000, scninfo,
				               startx,starty, Graphics.LEFT|Graphics.TOP);
		GameView.drawBorderString(g, 0, 0xFF0000, wininfo,
		               startx,starty + 20, Graphics.LEFT|Graphics.TOP);
		if (!isGameOver){
			long time1 = 0;
			curx = drawXY[1][0];
			cury = drawXY[1][1];
			time1 = timeshow;
			// After the preview the countdown switches to the answer deadline and the window is
			// hidden, which repeats each frame until a result is pending.
			if (getShowTimeOut() && !isInAsk){
				time1 = timeoperate;
				setShowWindowVisible(false,false);
			}
			Utilities.drawPlanTime(
					g,
					time1,
					curx,
					cury,
					Graphics.LEFT|Graphics.TOP,
					false);
		}
	}
	/**
	 * Sets window visibility; showing with isnext moves to the next round and restarts both
	 * deadlines from now. The UI object is rebound and refreshed on every call.
	 */
	public void setShowWindowVisible(boolean isshow,boolean isnext){
		isshowwindow = isshow;
		if (isshowwindow && isnext){
			nowindex++;
			timeoperate = System.currentTimeMillis() + GUESSGAME_SHOW_TIME + nexttime;
			timeshow	= System.currentTimeMillis() + GUESSGAME_SHOW_TIME;
		}
		if (guessGameUI != null){
			UIObject uiobj = guessGameUI.getUIObject();
			if (uiobj != null){
				uiobj.setGuessGame(this);
				UIHandler.updateDatatoGuessGame(guessGameUI, false);
			}
		}
	}
	
}
