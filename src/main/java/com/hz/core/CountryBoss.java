/*
 * Client state and screen for the country siege event. doEntryCountryBoss parses a server message
 * into the end time, contribution, resource counts, the player's one-based position and the
 * stronghold list. processCountryBoss builds an instance from that message, then sets up the UI
 * and sprite, publishes it as GameCanvas.countryBoss and switches stage. The static handlers for
 * refresh, score and end messages re-parse into that shared instance, or clear it. Each frame,
 * logic and paint drive input, a five-second refresh request and drawing. The status bitmask links
 * the fight steps, the first-entry prompt and a pending score notice.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.Weather;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CountryBoss
{

	private static final byte IMAGESET_ATTACK_PALACE = 0;
	private static final byte IMAGESET_WALL = 1;
	private static final byte IMAGESET_TOWER = 2;
	private static final byte IMAGESET_ENEMY = 3;
	public static final byte IMAGESET_DESTROY = 4;
	private static final byte IMAGESET_NOPASS = 5;
	private static final byte IMAGESET_ARMY = 6;
	private static final byte IMAGESET_HP_OK = 7;
	private static final byte IMAGESET_HP_NO = 8;
	private static final byte IMAGESET_ATTACK_VALUE = 9;
	private static final byte IMAGESET_DEFEND_VALUE = 10;
	private static final byte IMAGESET_DEFEND_PALACE = 11;

	/**
	 * Each value is a distinct bit, so several can be set at once in status through setStatus and
	 * tested with isStatus.
	 */
	public static final int STATUS_FIGHT_START = 0x02;
	public static final int STATUS_FIGHT_EXIT = 0x04;
	public static final int STATUS_FIGHT_FAIL = 0x08;
	public static final int STATUS_FIGHT_SCORE = 0x10;
	private static final int STATUS_FIRST_ENTER = 0x01;

	/**
	 * Filled by doEntryCountryBoss; getBattleResource shows each total minus its current value
	 * over the total, and getSourceInfo lists only the positive current values.
	 */
	public int countrymoney1;
	public int countrymoney3;
	public int countryallmoney1;
	public int countryallmoney3;

	public int countryIron;
	public int countryRock;
	public int countryWood;

	public int countryallIron;
	public int countryallRock;
	public int countryallWood;

	/**
	 * Absolute clock time in milliseconds, built from the remaining-time int in the entry message;
	 * isTimeOut and paint compare against it.
	 */
	private long endTime;
	/**
	 * Contribution from the last entry message, shown by getBattleLog.
	 */
	private int devote;
	/**
	 * One-based stronghold index, so it maps to bossList[myPos - 1] and bossXY[myPos - 1]; values
	 * below 1 draw no sprite.
	 */
	private byte myPos;
	/**
	 * Starts at 0, so the first logic call sends a refresh at once.
	 */
	private long nextSysnTime;
	private int status;
	/**
	 * Score from doCountryBossGetScore, shown once by doAskContinue and then reset to 0.
	 */
	private int nowdevote;
	// 国家攻城界面
	public UIHandler countryBossUI = null;
	public ImageSet imageSet = null;
	public ImageSet numSet = null;
	private Model spriteModel = null;

	/** BOSS列表 */
	private Boss[] bossList = null;

	/**
	 * Milliseconds between refresh requests sent from logic.
	 */
	private static final int SYSN_TIME = 5000;

	public CountryBoss()
	{

	}

	/**
	 * Drops the shared instance and resets weather. With isPrompt set while in stage 31, it only
	 * posts a notice and leaves the stage as it is; in every other case it switches to stage 13.
	 */
	public static void clearCountryBoss(boolean isPrompt)
	{
		GameCanvas.countryBoss = null;
		Weather.update((byte) 0);
		if (isPrompt && GameCanvas.gStage == 31)
		{
			WorldMessage.addPromptMsg("Quốc Gia Công Thành đã kết thúc, trận chiến trước đó của mi không thể nhận cống hiến, hãy rời phó bản!");

		}

		else
		{
			GameWorld.changeStage(13);
		}
	}

	// 开启国家攻城活动
	public static void doCountryBossActivity()
	{
		// 14550
		if (MsgHandler.waitForRequest(new Message(14550)))
		{

			// Two-step activation: a query reply is read first, a confirmation dialog is shown,
			// the safe lock is checked, and only then is the activation request sent.
			Message message = MsgHandler.getReceiveMsg();
			if (message != null)
			{
				// A negative leading byte marks an error, and the string that follows is its text;
				// otherwise the string is the tip shown in the dialog.
				if (message.getByte() < 0)
				{
					UIHandler.alertMessage(message.getString());
				}
				else
				{
					String tip = message.getString();

					// Only a dialog result of 10 continues; any other result ends the activation
					// without a request.
					if (UIHandler.waitForTwiceSureUI(GameText.getText(15), tip, (byte) 3) == 10)
					{

						// 先锁定再发请求
						if (SafeLock.doSafeLockVerify())
						{
							if (MsgHandler.waitForRequest(new Message(14549)))
							{
								// 14549
								Message message1 = MsgHandler.getReceiveMsg();
								if (message1 != null)
								{

									if (message1.getByte() < 0)
									{
										// 错误提示
										UIHandler.alertMessage(message1.getString());
									}
									else
									{
										UIHandler.alertMessage("Quốc gia đã kích hoạt Quốc Gia Công Thành, sau khi hệ thống mở sự kiện này, mọi thành viên hãy tới tham chiến đúng giờ.");

									}
								}
							}

						}

					}
				}
			}
		}
	}

	// 战斗结束
	public static void doCountryBossEnd(Message message)
	{
		// Reads a boolean and then a byte, in that order, matching the message layout. If there is
		// no player, it returns before reading anything.
		if (message != null)
		{
			Player player = GameWorld.myPlayer;
			if (player == null) { return; }

			// When the event is over, the instance is cleared with a prompt and the world icons
			// are refreshed; otherwise only the player's power value changes.
			boolean isOver = message.getBoolean();

			player.countrypowerValue = message.getByte();

			if (isOver)
			{
				// 说明联盟BOSS结束了
				clearCountryBoss(true);
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			}

		}
	}

	// 获得国家功绩
	public static void doCountryBossGetScore(Message message)
	{
		// Reads the score int first, then treats the rest of the message as entry data, like
		// doRefresh. Unlike doRefresh, a failed parse does not clear the instance, and without an
		// instance the score is ignored.
		if (message != null)
		{
			// 获得的功绩
			int score = message.getInt();
			if (GameCanvas.countryBoss != null)
			{
				GameCanvas.countryBoss.nowdevote = score;
				// This flag makes the next doAskContinue include the score text.
				GameCanvas.countryBoss.setStatus(true, STATUS_FIGHT_SCORE);
				// 刷新完直接进入联盟BOSS
				if (GameCanvas.countryBoss.doEntryCountryBoss(message))
				{
					if (GameCanvas.countryBoss.countryBossUI != null)
					{
						UIObject uio = GameCanvas.countryBoss.countryBossUI.getUIObject();
						if (uio != null)
						{
							uio.setCountryBoss(GameCanvas.countryBoss);
							UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
						}
					}
				}
			}
		}
	}

	// 退出联盟BOSS
	public static void doCountryBossQuit()
	{
		String contents = "Đồng ý rời Quốc Gia Công Thành?";
		// 弹确定框,确定退出
		if (UIHandler.waitForTwiceSureUI("Rời Quốc Gia Công Thành", contents, (byte) 3) != 20)
		{

			// The instance is cleared only when the quit request succeeds.
			if (MsgHandler.waitForRequest(MsgHandler.createCountryBossQuit()))
			{
				// 恢复到原来的模式
				clearCountryBoss(false);
			}
		}
	}

	
	/**
	 * While the fail flag is set, only a message is shown and nothing is sent. Otherwise the fight
	 * request carries the stronghold id, and the reply goes to the shared remote-battle handler.
	 * Setting FIGHT_START then lets logicOther show the continue dialog once FIGHT_EXIT is also
	 * set.
	 */
	public static void doFight(CountryBoss countryBossInstance, Boss boss)
	{
		if (countryBossInstance.isStatus(CountryBoss.STATUS_FIGHT_FAIL))
		{
			UIHandler.alertMessage("Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!");
		}
		else
		{
			if (countryBossInstance != null && boss != null)
			{

				// 战斗操作
				if (MsgHandler.waitForRequest(MsgHandler.createCountryBossFight(boss.id)))
				{
					Message message = MsgHandler.getReceiveMsg();
					if (message != null)
					{
						// 进入联盟BOSS战斗,调用和野外的一样
						MsgHandler.processRemoteBattleNotify(message);
						countryBossInstance.setStatus(true, CountryBoss.STATUS_FIGHT_START);
					}
				}
			}
		}
	}

	/**
	 * A captured stronghold only gets an alert. Otherwise a window of type 53, parented to
	 * handler, offers action 30201 to attack and -1 to cancel.
	 */
	public static void doFightAsk(UIHandler handler, Boss boss)
	{
		if (boss != null)
		{
			if (boss.isOver())
			{
				// 对方已经没有阵型，攻下了！
				UIHandler.alertMessage("Quân đội của mi đã thành công công hạ thành trì này!\nHãy tới cứ điểm khác tiếp tục chiến đấu, quân đồng minh cần chi viện!");
			}
			else
			{
				// Each %U is filled in order from the array, first the resource text and then the
				// troop count.
				String contents = Utilities.manageString("Tài nguyên của cứ điểm này: \n%U\n còn lại %U quan đội trấn thủ", new String[]
				{ boss.getSourceInfo(), boss.num + "" });

				Vector textVec = new Vector();
				Vector idVec = new Vector();
				// 挑战
				Tool.addChoiceMenu(textVec, "Công chiếm cứ điểm", idVec, 30201);
				// 取消
				Tool.addChoiceMenu(textVec, GameText.getText(147), idVec, -1);

				UIHandler.createAreaMessageWin(contents, Tool.getStringArrayByVector(textVec), idVec, UIAction.getUIActionInstance(), (byte) 53, handler);
			}
		}
	}

	/**
	 * Sends the decline request and does not read any reply.
	 */
	public static void doQuitFight()
	{
		// 放弃挑战
		MsgHandler.waitForRequest(MsgHandler.createCountryBossNotFight());
	}

	/**
	 * Re-parses into the existing instance. On success its UI is refreshed; on an error or a
	 * closed event the instance is cleared without a prompt, which switches to stage 13.
	 */
	public static void doRefresh(Message message)
	{
		if (message != null)
		{
			if (GameCanvas.countryBoss != null)
			{
				// 刷新完直接进入联盟BOSS
				if (GameCanvas.countryBoss.doEntryCountryBoss(message))
				{
					if (GameCanvas.countryBoss.countryBossUI != null)
					{
						UIObject uio = GameCanvas.countryBoss.countryBossUI.getUIObject();
						if (uio != null)
						{
							uio.setCountryBoss(GameCanvas.countryBoss);
							UIHandler.updateCountryBossUI(GameCanvas.countryBoss.countryBossUI, false);
						}
					}
				}
				else
				{
					// 已经没有联盟BOSS了
					clearCountryBoss(false);
				}
			}

		}
	}

	private void initSprite()
	{
		try
		{
			// Prefers the leader model's sprite and falls back to the player's own, then clones it
			// into a separate Model facing direction 1. Any exception leaves spriteModel null, and
			// paint then skips the figure.
			Player myPlayer = GameWorld.myPlayer;

			if (myPlayer != null)
			{

				GameSprite playerSprite = null;

				Model myleaderObj = GameWorld.getModel(myPlayer.getLeaderID());

				if (myleaderObj != null)
				{
					playerSprite = myleaderObj.getPlayerSprite();
				}

				if (playerSprite == null)
				{
					playerSprite = myPlayer.getPlayerSprite();
				}

				spriteModel = new Model((byte) 3);
				spriteModel.setDir((byte) 1);
				spriteModel.setPlayerSprite(GameSprite.cloneSprite(playerSprite));
				spriteModel.setAnimationByDir(false);
			}
		}
		catch (Exception e)
		{

		}
	}

	// 初始化所有UI
	private void initUI()
	{
		try
		{
			// 打开UI
			countryBossUI = UIHandler.createUIFromXML(120);

			UIObject uiObject = UIObject.getUIObj(countryBossUI);
			uiObject.setCountryBoss(this);

			countryBossUI.setDefaultListener();

			countryBossUI.show();

			imageSet = ImageSet.createImageSet("/common/", (short) 0x0c);

			numSet = GameView.getImageSet(2001); // 数字

			// 初始化人物信息
			UIHandler.updateWorldPlayerInfoUI();

			// 设置所在地图信息
			WorldMessage.initWorldShowLocation(countryBossUI, false);

			UIHandler.updateCountryBossUI(countryBossUI, true);
		}
		catch (Exception e)
		{
		}

	}

	private boolean isStatus(int mask)
	{
		// True when the bits of mask are set in status.
		return Tool.isBit(mask, status);
	}

	// 请求或解析国家攻城数据并进入
	public static void processCountryBoss(boolean isCall, Message message)
	{

		// With isCall set, the passed message is ignored and replaced by the reply to request
		// 14541. Any failed request or parse returns at once and discards the new instance. Only a
		// parsed instance is initialised, stored in GameCanvas.countryBoss and shown through stage
		// 61.
		CountryBoss countryBoss = new CountryBoss();

		if (isCall)
		{
			if (MsgHandler.waitForRequest(new Message(14541)))
			{

				// 14541
				message = MsgHandler.getReceiveMsg();
				if (message != null)
				{
					if (!countryBoss.doEntryCountryBoss(message)) { return; }
				}
				else
				{
					return;
				}
			}
			else
			{
				return;
			}
		}
		else
		{
			if (message != null)
			{
				if (!countryBoss.doEntryCountryBoss(message)) { return; }
			}
			else
			{
				return;
			}
		}
		countryBoss.init();

		GameCanvas.countryBoss = countryBoss;

		GameWorld.changeStage(61);

	}

	// 点击继续攻打
	public void doAskContinue()
	{
		// Boss data and nowdevote come from the shared instance, while the fail and score flags
		// are read on this object; logicOther calls it on the instance itself.
		if (isStatus(CountryBoss.STATUS_FIGHT_FAIL))
		{
			UIHandler.alertMessage("Chiến đấu thất bại! Mi bị buộc rời khỏi cứ điểm địch! Hãy vào lại!");
		}
		else
		{
			CountryBoss countryboss = GameCanvas.countryBoss;
			if (countryboss != null)
			{
				// 得到自己所在的位置判断是否要继续
				Boss boss = countryboss.getBossByIndex(countryboss.myPos - 1);

				if (boss != null)
				{
					String gonG = "";
					// The pending score is shown at most once: the flag is cleared and nowdevote
					// zeroed right after the text is built, and a zero score adds no text but is
					// still cleared.
					if (isStatus(STATUS_FIGHT_SCORE))
					{
						if (countryboss.nowdevote > 0)
						{
							gonG = Utilities.manageString("Nhận được %U điểm cống hiến quốc gia.\n", PowerString.makeColorString(countryboss.nowdevote + "", 0x00FF00));
						}
						// 把状态还原
						setStatus(false, STATUS_FIGHT_SCORE);
						countryboss.nowdevote = 0;
					}
					String contents;
					if (!boss.isOver())
					{
						// 没有攻克
						contents = Utilities.manageString("Mi đánh bại quân đội địch, cứ điểm \n%U còn /cFFFFFF%U/p nhóm quân địch.", new String[]
						{ gonG, boss.num + "" });
					}
					else
					{
						String info = countryboss.getSourceInfo();
						if (!Tool.isNullText(info))
						{
							info = Utilities.manageString("Đoạt được tài nguyên: \n%U\n", info);

						}
						contents = Utilities.manageString("Quân đội của mi đã thành công công hạ thành của địch!\n%UTới cứ điểm tiếp theo chiến đấu, quân đồng minh cần chi viện!", gonG + info);

					}

					Vector textVec = new Vector();
					Vector idVec = new Vector();

					// Action 30202 to continue is offered only while the stronghold still stands;
					// 30203 to go back is always offered.
					if (!boss.isOver())
					{
						// 未攻克时才可以继续攻打
						Tool.addChoiceMenu(textVec, "Tiếp tục công chiếm", idVec, 30202);
					}
					// 返回
					Tool.addChoiceMenu(textVec, GameText.getText(147), idVec, 30203);

					UIHandler handler = UIHandler.createAreaMessageWin(contents, Tool.getStringArrayByVector(textVec), idVec, UIAction.getUIActionInstance(), (byte) 54, countryboss.countryBossUI);
					if (handler != null)
					{
						handler.setStatusFlag(false, 16);
					}
				}
			}
		}
	}

	// 解析UNION BOSS
	public boolean doEntryCountryBoss(Message message)
	{
		// Layout: a response byte, where a negative value is followed by error text. Zero is
		// followed by an open flag, and a positive value returns false without further reads. When
		// open, the reads are the remaining-time int, contribution, money1, money3, iron, wood,
		// rock, the same five totals, the position byte, a stronghold count byte and that many
		// Boss records. Returns true only when the event is open.
		boolean isEntry = false;
		byte response = message.getByte();
		if (response <= 0)
		{
			if (response < 0)
			{
				// 相对于0来说是个错误
				UIHandler.alertMessage(message.getString());
			}
			else
			{
				boolean isOpen = message.getBoolean();
				if (isOpen)
				{
					// 联盟BOSS开放中,解析数据
					// 结束时间
					endTime = message.getInt() + System.currentTimeMillis();
					// 我最后得到的功绩
					devote = message.getInt();

					// 得到的资源
					countrymoney1 = message.getInt();
					countrymoney3 = message.getInt();

					countryIron = message.getInt();
					countryWood = message.getInt();
					countryRock = message.getInt();

					// 总资源
					countryallmoney1 = message.getInt();
					countryallmoney3 = message.getInt();

					countryallIron = message.getInt();
					countryallWood = message.getInt();
					countryallRock = message.getInt();

					myPos = message.getByte();

					byte bossNum = message.getByte();

					// A count of zero or less leaves bossList as it was, so a refresh keeps the
					// previous list.
					if (bossNum > 0)
					{
						// 总共多少个BOSS
						bossList = new Boss[bossNum];
						for (int n = 0; n < bossNum; n++)
						{
							bossList[n] = Boss.fromBytesByCountryBoss(message);
						}
					}
					isEntry = true;
				}
			}
		}
		return isEntry;
	}

	// 获取所有BOSS的兵力点
	public int getAllBossNum()
	{
		// Sums num over the non-null entries; strongholds with 3, 0 and 5 give 8, and no list
		// gives 0.
		int n = 0;
		if (bossList != null)
		{
			for (int i = 0; i < bossList.length; i++)
			{
				if (bossList[i] != null)
				{
					n += bossList[i].num;
				}
			}
		}
		return n;
	}

	public String getBattleLog()
	{
		// The resource block is prefixed only when getSourceInfo returns text, so it stays empty
		// otherwise.
		String info = getSourceInfo();
		if (!Tool.isNullText(info))
		{
			info = Utilities.manageString("Đoạt được tài nguyên: \n%U\n", info);

		}

		return Utilities.manageString("Quân đội địch: %U\n nhận được cống hiến quốc gia %U điểm\n%U", new String[]
		{ getAllBossNum() + "", devote + "", info });
	}

	public String getBattleResource()
	{
		// Each pair is the total minus the current value over the total; a total iron of 100 with
		// 40 current shows 60/100.
		return Utilities.manageString("Tài nguyên chiến trường:\nSắt %U/%U\n Đá%U/%U\n Gỗ %U/%U\n Vàng %U/%U\n Đồng  %U/%U", new String[]
		{ (countryallIron - countryIron) + "", countryallIron + "", (countryallRock - countryRock) + "", countryallRock + "", (countryallWood - countryWood) + "", countryallWood + "", (countryallmoney1 - countrymoney1) + "", countryallmoney1 + "", (countryallmoney3 - countrymoney3) + "", countryallmoney3 + "" });
	}

	public Boss getBossByID(int id)
	{
		// Returns the first stronghold whose id matches, or null.
		Boss result = null;
		if (bossList != null)
		{
			for (int i = 0; i < bossList.length; i++)
			{
				if (bossList[i] != null)
				{
					if (bossList[i].id == id)
					{
						result = bossList[i];
						break;
					}
				}
			}
		}
		return result;
	}

	public Boss getBossByIndex(int index)
	{
		// Zero-based, with bounds checked.
		return bossList == null || index < 0 || index >= bossList.length ? null : bossList[index];
	}

	public Boss getBossByPos(int pos)
	{
		// One-based, so pos 1 returns bossList[0], and a pos outside the list returns null.
		Boss result = null;
		if (bossList != null)
		{
			for (int i = 0; i < bossList.length; i++)
			{
				if (bossList[i] != null && i == pos - 1)
				{
					result = bossList[i];
					break;
				}
			}
		}
		return result;
	}
	
	public String getFirstInfo()
	{
		return "Hãy chọn cứ điểm địch tiến hành tấn công. Chiến thắng sẽ nhận được cống hiến quốc gia. Công hạ thành trì địch sẽ nhận được tài nguyên quốc gia!";

	}

	public String getSourceInfo()
	{
		// Only positive values are added, and every entry after iron starts with " \n", so with no
		// iron the text begins with a line break.
		String info = "";
		if (countryIron > 0)
		{
			info += "Sắt" + countryIron;
		}
		if (countryRock > 0)
		{
			info += " \nĐá" + countryRock;
		}
		if (countryWood > 0)
		{
			info += " \nGỗ" + countryWood;
		}
		if (countrymoney1 > 0)
		{
			info += " \nKNB" + countrymoney1;
		}
		if (countrymoney3 > 0)
		{
			info += " \nBạc" + countrymoney3;
		}

		return info;
	}

	public boolean handleKey(int key)
	{
		// Passes the key whenever the UI exists and reports true whether or not the UI used it.
		boolean isHandle = false;
		if (countryBossUI != null)
		{
			isHandle = true;
			countryBossUI.handleKey(key);
		}
		return isHandle;
	}

	// 处理触屏
	public boolean handleMouse()
	{
		boolean isMouse = false;
		if (countryBossUI == null) { return false; }
		int x;

		int y;

		// A coordinate of -1 means no release this frame. A hit widget becomes the action and
		// focus widget and fires layer action 0; true is returned only for a hit.
		x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);

		y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);

		if (x != -1 && y != -1)
		{
			GameView.setPointer(x, y, 1);
			GContainer gc = countryBossUI.getFrameContainer();

			if (gc != null)
			{
				GWidget gwt = gc.searchPressGWidget(x, y);
				if (gwt != null)
				{
					countryBossUI.setActionGWidget(gwt);
					UIHandler.setWindowFoucsGWidget(gwt);
					countryBossUI.notifyLayerAction(0);
					isMouse = true;
				}
			}
		}
		return isMouse;
	}

	public void init()
	{
		// 先得到天气
		Weather.update((byte) Tool.rand(1, 5));

		// 初始化UI
		initUI();

		initSprite();
	}

	public boolean isTimeOut()
	{
		return System.currentTimeMillis() > endTime;

	}

	public void logic(int key)
	{
		// Per frame: animation, the prompts, touch, keys, then a refresh request.
		if (spriteModel != null)
		{
			spriteModel.logic();
		}

		logicOther();

		handleMouse();

		handleKey(key);

		// 刷新状态
		if (MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy())
		{
			if (System.currentTimeMillis() >= nextSysnTime)
			{
				// 发同步消息
				MsgHandler.sendRequest(MsgHandler.createCountryBossRefresh());
				// 5秒一刷新
				nextSysnTime = System.currentTimeMillis() + SYSN_TIME;
			}
		}
	}

	public void logicOther()
	{
		// 如果是第一次进来，给提示
		if (!isStatus(STATUS_FIRST_ENTER))
		{
			UIHandler.alertMessage("Vào phó bản", getFirstInfo());
			setStatus(true,STATUS_FIRST_ENTER);
		}

		// Both bits are cleared after the dialog, so it appears once per fight.
		if (isStatus(CountryBoss.STATUS_FIGHT_START) && isStatus(CountryBoss.STATUS_FIGHT_EXIT))
		{
			// 主动请求界面去
			doAskContinue();
			setStatus(false, STATUS_FIGHT_START);
			setStatus(false, STATUS_FIGHT_EXIT);
		}

	}
	/** 剩余时间的绘制位置 */
	public int[][] drawXY = new int[1][2];
	
	// 各据点的位置
	public int[][] bossXY = null;
	public void paint(Graphics g)
	{
		if (countryBossUI != null)
		{
			countryBossUI.draw(g);
		}
		// 画人物
		if (spriteModel != null && spriteModel.getPlayerSprite() != null)
		{
			byte posIndex = (byte) (myPos - 1);
			// Each bossXY row holds x, y, width and height; the sprite stands at the horizontal
			// centre of the bottom edge. For example, {40, 60, 32, 48} draws at (56, 108). bossXY
			// starts null, which skips the sprite.
			if (myPos >= 1 && bossXY != null && myPos <= bossXY.length)
			{
				// 没有有效位置就不显示
				spriteModel.getPlayerSprite().draw(g, bossXY[posIndex][0] + (bossXY[posIndex][2] / 2), bossXY[posIndex][1] + bossXY[posIndex][3]);
			}
		}	
		// The time text sits at drawXY[0], which starts at (0, 0).
		int x = drawXY[0][0];
		int y = drawXY[0][1];
		
		if (isTimeOut())
		{
			GameView.drawBorderString(g, 0, 0xFFFFFF, "Kết thúc", x, y, Graphics.TOP | Graphics.LEFT);	
		}
		else
		{
		    Utilities.drawPlanTime(g, endTime, x, y, Graphics.TOP | Graphics.LEFT, true);
		}
	}

	public void setStatus(boolean isAdd, int mask)
	{
		// Sets the mask bits when isAdd is true and clears them otherwise.
		status = Tool.setBit(isAdd, mask, status);
	}
}
