/*
 * Holds the client's view of a daily number draw: the player's current number, today's draw count
 * against the free and total limits, the costs in two currencies, rewards, and lists of current
 * participants and past winners. doActorLotteryDrawListNow requests message 11064, fills nearly
 * every field from the reply and refreshes the player's balances, while
 * doActorLotteryDrawWinningList requests 11065 and fills the history list. doActorLotteryDrawList
 * chooses between the two by the focused widget. doLotteryDraw confirms any cost, sends 11063,
 * shows the result, then reloads page data and redraws through doLotteryDrawView, which turns the
 * stored counters into text and menu choices. The view only reads fields, so it shows whatever the
 * last list reply stored.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class LotteryDraw {
	public static final byte LOTTERY_DRAW_CLOSE = -3;// 关闭抽奖

	/*
	 * 当日抽取的类型
	 */
	public static final byte ACTOR_LOTTERY_DRAW_DF = 1;// 免费抽取
	/**
	 * Draw types are sent as the single byte of the 11063 request and also serve as menu values in
	 * doLotteryDrawView.
	 */
	public static final byte ACTOR_LOTTERY_DRAW_MONEY2 = 2;// 用钱2抽取
	public static final byte ACTOR_LOTTERY_DRAW_MONEY3 = 3;// 用钱3抽取

	public int myResult;// 我抽的数字
	/**
	 * Compared with freeCount and allCount in doLotteryDrawView to choose between the free, paid
	 * and used-up texts.
	 */
	public byte myCount;// 今天已抽次数
	public int costMoney2;// 抽钱2消耗
	public int costMoney3;// 抽钱3消耗
	public byte freeCount;// 每日免抽次数
	public byte allCount;// 共抽取次数
	public int rewardMoney2;// 中钱2
	public int rewardMoney3;// 中钱3
	public Item item;// 中物品
	/**
	 * When above zero, the view and the draw result both add a line with the number of draws
	 * remaining.
	 */
	public byte premiumsNum;// 距离神秘奖励还需抽取的次数
	public String strluckyNumber;// 幸运号码说明
	public byte openStatus;// 开放状态

	/*
	 * 历史抽取
	 */

	public int historyMoney2;// 历史中钱2
	public int historyMoney3;// 历史中钱3
	public Item historyItem;// 历史中物品
	public int historyluckyNum;// 历史号码

	/*
	 * 当前抽取列表
	 */
	Vector lotteryDrawList = new Vector();// 当前抽中列表

	/*
	 * 历史抽取列表
	 */
	Vector lotteryDrawListHistory = new Vector();// 历史列表

	/**
	 * Exactly one branch always sets str. With freeCount 1 and allCount 5, myCount 0 gives the
	 * free text, 3 gives the paid text and 5 gives the used-up text. The close entry goes last in
	 * every case, so the menu is never empty.
	 */
	public void doLotteryDrawView(UIHandler messHandler, boolean isUpdata) {
		Player player = GameWorld.myPlayer;
		if (messHandler != null && player != null) {
			Vector menuVector = new Vector();
			Vector menuValueVector = new Vector();
			String str = "";
			String prem = "";
			if (premiumsNum > 0) {
				prem = Utilities
						.manageString(
								" Ti\u1ebfp t\u1ee5c th\u1eed /c00ff00%U/p l\u1ea7n s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed ",
								premiumsNum
										+ "");
				prem += "\n";
			}
			// Paid branch: the free draws are used up but the total limit is not yet reached.
			if (myCount >= freeCount && myCount < allCount) {
				StringBuffer msg = new StringBuffer();
				String array = "";
				// The separator goes between the two prices only when both currencies have a
				// positive cost.
				if (costMoney2 > 0 && costMoney3 > 0) {
					array = " ho\u1eb7c ";
				}
				// Each currency adds its price and menu choice only when its cost is positive. If
				// both costs are zero, only the close entry is offered.
				if (costMoney2 > 0) {
					msg.append(PowerString.makeColorString(
							costMoney2 + "L\u00e1",
							10144511)
							+ array);

					Tool.addChoiceMenu(menuVector, "Th\u1eed v\u1eadn may(D\u00f9ng Kim Di\u1ec7p)",
							menuValueVector,
							ACTOR_LOTTERY_DRAW_MONEY2);
				}

				if (costMoney3 > 0) {
					msg.append(PowerString.makeColorString(
							costMoney3 + "B\u1ea1c",
							12867346));
					Tool.addChoiceMenu(menuVector, "Th\u1eed v\u1eadn may(D\u00f9ng \u0110\u1ed3ng)",
							menuValueVector,
							ACTOR_LOTTERY_DRAW_MONEY3);
				}
				// Placeholders are filled in order: own number, lucky-number text, remaining-draws
				// line, cost line and the three balances.
				str = Utilities
						.manageString(
								" S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p\n%U %U %U\n(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.\n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",

								new String[] {
										myResult + "",
										strluckyNumber + "\n",
										prem,
										Utilities.manageString(
												" Th\u1eed ti\u1ebfp c\u1ea7n: %U", msg.toString()),
										player.money1 + "", player.money2 + "",
										player.money3 + "" });
			} else if (myCount < freeCount) {
				// 每天免费抽取
				Tool.addChoiceMenu(menuVector, "Th\u1eed v\u1eadn may ", menuValueVector,
						ACTOR_LOTTERY_DRAW_DF);

				str = Utilities
						.manageString(
								" S\u1ed1 c\u1ee7a t\u00f4i: /c00ff00%U/p\n%U %U %U\n(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.\n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",

								new String[] {
										myResult + "",
										strluckyNumber + "\n",
										prem,
										" Mi c\u00f3 th\u1ec3 th\u1eed l\u1ea1i ",
										player.money1 + "", player.money2 + "",
										player.money3 + "" });

				// On the day's first draw the text just built is replaced by one that leaves out
				// myResult and the cost line.
				if (myCount < 1) {

					str = Utilities
							.manageString(
									"Mi c\u00f3 th\u1ec3 th\u1eed v\u1eadn may mi\u1ec5n ph\u00ed\n%U%U(H\u1ec7 th\u1ed1ng t\u1ef1 l\u01b0u s\u1ed1 tr\u00fang th\u01b0\u1edfng, th\u1eed nhi\u1ec1u l\u1ea7n, c\u01a1 h\u1ed9i tr\u00fang th\u01b0\u1edfng c\u00e0ng l\u1edbn)\n Trong ng\u00e0y, ng\u01b0\u1eddi ch\u01a1i s\u1ed1 l\u1edbn nh\u1ea5t v\u00e0 s\u1ed1 may m\u1eafn \u0111\u1ec1u \u0111\u01b0\u1ee3c nh\u1eadn 1 ph\u1ea7n th\u01b0\u1edfng trong ng\u00e0y, ti\u1ec1n th\u01b0\u1edfng chia \u0111\u1ec1u.n\nHi\u1ec7n c\u00f3:  /cFFFF00 V\u00e0ng%U/p  /c9acaffKim Di\u1ec7p%U/p  /cc45712\u0110\u1ed3ng%U/p",

									new String[] {
											strluckyNumber
													+ "\n",
											prem,
											player.money1 + "",
											player.money2 + "",
											player.money3 + "" });
				}

			} else if (myCount >= allCount) {
				// 今天抽取次数已用完
				str = " S\u1ed1 l\u1ea7n th\u1eed c\u1ee7a b\u1ea1n h\u00f4m nay \u0111\u00e3 h\u1ebft.";
			}
			// Value -1 marks the close choice.
			Tool.addChoiceMenu(menuVector, GameText.getText(4), menuValueVector,
					-1);
			// True rewrites the window that messHandler already shows. False opens a new window of
			// type 36 under messHandler.
			if (isUpdata) {
				UIHandler
						.updateAreaMessageWindowInfo(
								messHandler,
								str,
								Tool.getStringArrayByVector(menuVector),
								menuValueVector);
			} else {
				UIHandler.createAreaMessageWin(
						str,
						Tool.getStringArrayByVector(menuVector),
						menuValueVector,
						UIAction.getUIActionInstance(),
						(byte) 36, messHandler);
			}
		}
	}

	/**
	 * 查看历史中奖信息
	 */
	public String doSeeHistoryReward(LotteryDraw lotteryDraw, int index) {
		// The lucky number comes from the given instance's current list at index, while the reward
		// lines use this instance's history fields.
		if (lotteryDraw == null) {
			return "";
		}
		ListPlayer temp = lotteryDraw.getLotteryDrawPlayer(index);
		if (temp == null) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		buf.append(Utilities.manageString("S\u1ed1 tr\u00fang th\u01b0\u1edfng: %U\nPh\u1ea7n th\u01b0\u1edfng: \n", temp.luckNum
				+ ""));
		// The item description is written before any money amount, and each amount only when it is
		// positive.
		if (historyItem != null) {
			buf.append(historyItem.getRewardDesc() + "\n");
		}
		if (historyMoney2 > 0) {
			buf.append(historyMoney2 + "L\u00e1" + " ");
		}
		if (historyMoney3 > 0) {
			buf.append(historyMoney3 + "B\u1ea1c" + " ");
		}
		return buf.toString();
	}

	/**
	 * 根据当前焦点取对应的列表信息
	 */
	public static Object[] doActorLotteryDrawList(UIHandler messHandler,
			LotteryDraw lotteryDraw, int min, int max) {
		// Looks up the window with event type 20901 and dispatches on the focused widget: 20902
		// loads the current list, 20903 the winners. Any other focus, or no window, gives null. A
		// result holds the Vector and the total count as an Integer.
		if (messHandler == null) {
			return null;
		}
		GWindow window = messHandler
				.getGWindowByEventType(20901);
		if (window != null && window.focusWidget != null) {
			switch (window.focusWidget.getEventType()) {
			case 20902: // 点击抽取列表
				return doActorLotteryDrawListNow(lotteryDraw, min, max);
			case 20903: // 点击中奖列表
				return doActorLotteryDrawWinningList(lotteryDraw, min, max);
			}
		}
		return null;
	}

	/**
	 * 取奖励列表信息
	 */
	public static Object[] doActorLotteryDrawWinningList(
			LotteryDraw lotteryDraw, int min, int max) {
		// min is narrowed to a byte and max to a short, so a min of 200 is sent as -56.
		Message msg = new Message(11065);
		msg.putByte((byte) min);
		msg.putShort((short) max);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		// 服务器端抽中有信息
		short infoCount = msg.getShort();// 总数
		// A negative total means the reply carries an error text instead of data, and that text is
		// shown.
		if (infoCount < 0) {
			String str = msg.getString();
			UIHandler.alertMessage(str);
			return null;
		}
		// A count of zero or less returns null and leaves the earlier history list in place.
		int len = msg.getInt();
		if (len > 0) {
			lotteryDraw.lotteryDrawListHistory = new Vector();
			ListPlayer temp;
			for (int i = 0; i < len; i++) {
				temp = fromByteToLotteryDrawHistory(msg);
				if (temp != null) {
					lotteryDraw.lotteryDrawListHistory.addElement(temp);
				}
			}
			return new Object[] { lotteryDraw.lotteryDrawListHistory,
					new Integer(infoCount) };
		}
		return null;
	}

	/**
	 * 取抽取列表信息
	 */
	public static Object[] doActorLotteryDrawListNow(
			LotteryDraw lotteryDraw, int min, int max) {
		// The player is required because the reply overwrites its three balances.
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return null;
		}
		Message msg = new Message(11064);
		msg.putByte((byte) min);
		msg.putShort((short) max);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		// 服务器端抽中有信息
		short infoCount = msg.getShort();// 总数
		if (infoCount < 0) {
			String str = msg.getString();
			UIHandler.alertMessage(str);
			return null;
		}
		int len = msg.getInt();
		StringBuffer array = new StringBuffer();
		// Fields are read in the fixed order of the reply, so moving any read shifts every value
		// after it. A count of zero or less returns null and changes no field.
		if (len > 0) {
			// 抽奖的结果
			lotteryDraw.myResult = msg.getInt();
			lotteryDraw.myCount = msg.getByte();
			lotteryDraw.costMoney2 = msg.getInt();
			lotteryDraw.costMoney3 = msg.getInt();
			lotteryDraw.freeCount = msg.getByte();
			lotteryDraw.allCount = msg.getByte();
			lotteryDraw.rewardMoney2 = msg.getInt();
			lotteryDraw.rewardMoney3 = msg.getInt();
			int money1 = msg.getInt();
			int money2 = msg.getInt();
			int money3 = msg.getInt();
			lotteryDraw.openStatus = msg.getByte();
			// Updating the player's balances here lets the view show the new amounts.
			player.money1 = money1;
			player.money2 = money2;
			player.money3 = money3;

			boolean hasItem = msg.getBoolean();
			if (hasItem) {
				// Exceptions from item parsing are caught and ignored, and reading continues with
				// the history flag.
				try {
					lotteryDraw.item = new Item();
					Item.fromBytesAtts2(lotteryDraw.item, msg);
				} catch (Exception ex) {
				}
			}
			// When the history block is absent, the earlier history fields keep their values.
			boolean ishistory = msg.getBoolean();
			if (ishistory) {
				lotteryDraw.historyMoney2 = msg.getInt();
				lotteryDraw.historyMoney3 = msg.getInt();
				lotteryDraw.historyItem = new Item();
				lotteryDraw.historyItem.name = msg.getString();
				lotteryDraw.historyItem.bagIcon = msg.getByte();
				lotteryDraw.historyItem.grade = msg.getByte();
				lotteryDraw.historyluckyNum = msg.getInt();
			}
			// len is reused for the participant count that follows.
			len = msg.getInt();
			ListPlayer temp;
			lotteryDraw.lotteryDrawList = new Vector();// 当前抽中列表
			for (int i = 0; i < len; i++) {
				temp = fromByteToLotteryDraw(msg);
				if (temp != null) {
					lotteryDraw.lotteryDrawList.addElement(temp);
				}
			}
			// The remaining-draws count and the lucky-number text come after the list.
			lotteryDraw.premiumsNum = msg.getByte();
			lotteryDraw.strluckyNumber = msg.getString();
			return new Object[] { lotteryDraw.lotteryDrawList,
					new Integer(infoCount) };
		}
		return null;
	}

	/**
	 * 抽奖
	 * 
	 */
	public static void doLotteryDraw(UIHandler messHandler, int drawType) {
		// The safe-lock check runs first; if it fails, the method returns without any dialog or
		// request.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		if (messHandler == null || drawType == 0) {
			return;
		}
		// The LotteryDraw whose costs are checked comes from the parent handler's UI object, not
		// from messHandler.
		UIHandler uiHandler = messHandler.getParent();
		if (uiHandler == null) {
			return;
		}
		UIObject pageLotteryDraw = uiHandler.getUIObject();
		if (pageLotteryDraw == null) {
			return;
		}
		LotteryDraw temp = pageLotteryDraw.getLotteryDraw();
		if (temp == null) {
			return;
		}
		// Both paid types ask for confirmation and stop on a dialog result of 20, then check the
		// local balance. Type 1 and any other nonzero value go straight to the request.
		switch (drawType) {
		case ACTOR_LOTTERY_DRAW_MONEY2:
			// 确认操作
			if (UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities
							.manageString(
									"Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?",
									PowerString
											.makeColorString(
													Model
															.getMoneyText(12)
															+ temp.costMoney2,
													16711680)),
					3) == 20) {
				return;
			}

			// The money2 cost goes in the second slot of the balance check; the money3 case below
			// uses the third.
			if (!Model.checkEnoughMoney(0, temp.costMoney2, 0)) {
				return;
			}
			break;
		case ACTOR_LOTTERY_DRAW_MONEY3:
			// 确认操作
			if (UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities
							.manageString(
									"Ti\u1ebfp t\u1ee5c thao t\u00e1c b\u1ea1n c\u1ea7n chi %U, \u0111\u1ed3ng \u00fd kh\u00f4ng?",
									PowerString
											.makeColorString(
													Model
															.getMoneyText(13)
															+ temp.costMoney3,
													16711680)),
					3) == 20) {
				return;
			}

			if (!Model.checkEnoughMoney(0, 0, temp.costMoney3)) {
				return;
			}
			break;
		default:
			break;
		}

		Message msg = new Message(11063);
		msg.putByte((byte) drawType);
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		// A negative status means an error text follows and no result is read.
		short s = msg.getShort();
		if (s < 0) {
			String str = msg.getString();
			UIHandler.alertMessage(str);
		} else {
			// A value of zero or less ends the call with no alert and no refresh.
			int ishas = msg.getInt();
			if (ishas > 0) {
				int drawLuckyNumber = msg.getInt();// 原来的号码
				int lowestNumber = msg.getInt(); // 新的号码
				// dayCount and remainCount are only displayed; myCount and premiumsNum are not set
				// from them here.
				byte dayCount = msg.getByte(); // 今天已抽次数
				byte remainCount = msg.getByte(); // 距离神秘奖励剩余次数
				boolean hasBillItem = msg.getBoolean();// 是否获得神秘奖励
				String merchantName = "";
				if (hasBillItem) {
					// 获得神秘奖励物品
					merchantName = Utilities
							.manageString("\nPh\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed nh\u1eadn \u0111\u01b0\u1ee3c: %U",
									MsgHandler.processAddItemMsg(msg, 2));
				}
				String contin = "";

				if (remainCount > 0) {
					contin = "\n"
							+ Utilities
									.manageString(
											" Ti\u1ebfp t\u1ee5c th\u1eed /c00ff00%U/p l\u1ea7n s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea7n th\u01b0\u1edfng th\u1ea7n b\u00ed ",
											remainCount + "");
				}

				String numberDesc = "";
				// An old number of 0 is shown as a fixed word instead of the digit.
				if (drawLuckyNumber == 0) {
					numberDesc = "Kh\u00f4ng";
				} else {
					numberDesc = drawLuckyNumber + "";
				}
				// The new number keeps the default color unless the old number is larger. For
				// example, old 80 and new 35 switches to the second color, while old 0 and new 35
				// keeps the first.
				int color = 65280;
				if (drawLuckyNumber > lowestNumber) {
					color = 16711680;
				}

				String lotteryDrawIsOver = Utilities
						.manageString(
								"S\u1ed1 c\u0169: %U \n S\u1ed1 m\u1edbi:  %U\n  H\u00f4m nay mi \u0111\u00e3 th\u1eed v\u1eadn may %U l\u1ea7n",
								new String[] {
										numberDesc,
										PowerString
												.makeColorString(
														lowestNumber
																+ "", color),
										dayCount + "" })
						+ contin + merchantName;

				UIHandler.alertMessage(lotteryDrawIsOver);
				// After the alert the page data is reloaded and the list UI updated, then the view
				// is redrawn in place with isUpdata true.
				pageLotteryDraw.getPageData();
				// 更新信息界面
				UIHandler.updateDataToLotteryDrawNowUI(uiHandler);
				pageLotteryDraw.getLotteryDraw().doLotteryDrawView(messHandler,
						true);
			}
		}
	}

	/**
	 * 查看历史中奖信息
	 */
	public static void doSeeLotteryDrawHistoryPlayerInfo(
			UIHandler messHandler, LotteryDraw lotteryDraw, int index) {
		// Needs a handler that has a UI object, because the detail window opens under it.
		if (messHandler == null || lotteryDraw == null
				|| messHandler.getUIObject() == null) {
			return;
		}
		ListPlayer player = lotteryDraw.getLotteryDrawHistoryPlayer(index);
		if (player != null) {
			StringBuffer str = new StringBuffer();
			// History entries built by fromByteToLotteryDrawHistory always carry an item, so its
			// description is always added before the money amounts.
			if (player.rewarditem != null) {
				str.append(player.rewarditem.getRewardDesc() + "\n");
			}
			if (player.rewardMoney2 > 0) {
				str.append("L\u00e1"
						+ player.rewardMoney2 + " ");
			}
			if (player.rewardMoney3 > 0) {
				str.append("B\u1ea1c"
						+ player.rewardMoney3 + " ");
			}
			Vector menuVector = new Vector();
			Vector menuValueVector = new Vector();

			Tool.addChoiceMenu(menuVector, GameText.getText(4), menuValueVector,
					-1);
			// Placeholders are filled with the reward date, the reward text and the winner list,
			// in that order; the window opens as type 37.
			String message = Utilities
					.manageString(
							"%U\nPh\u1ea7n th\u01b0\u1edfng: \n%U\nNg\u01b0\u1eddi tr\u00fang th\u01b0\u1edfng: %U",
							new String[] {
									player.rewardDate,
									str.toString(), player.winnerList });
			UIHandler.createAreaMessageWin(
					message,
					Tool.getStringArrayByVector(menuVector),
					menuValueVector,
					UIAction.getUIActionInstance(),
					(byte) 37,
					messHandler);
		}
	}

	/**
	 * 查看当前抽取列表中的玩家
	 */
	public static void doSeeLotteryDrawNowPlayerInfo(
			UIHandler messHandler, LotteryDraw lotteryDraw, int index) {
		// Looks up the entry in the current list, not the history, and passes it to the player
		// menu with 17; an empty list or a bad index does nothing.
		if (lotteryDraw != null) {
			ListPlayer player = lotteryDraw.getLotteryDrawPlayer(index);
			if (player != null) {
				ListPlayer.doShowPlayerMenu(messHandler, player,
						17);
			}
		}
	}

	/**
	 * 从网络信息中取抽取列表信息
	 */
	public static ListPlayer fromByteToLotteryDraw(Message msg) {
		// Reads id, name, flag, VIP level and lucky number, in that order. A non-null message
		// always yields a new entry.
		if (msg == null) {
			return null;
		}
		ListPlayer temp = new ListPlayer();
		temp.setId(msg.getInt());
		temp.setName(msg.getString());
		temp.flag = msg.getByte();
		temp.setVipLevel(msg.getByte());
		temp.luckNum = msg.getInt();
		return temp;
	}

	/**
	 * 从网络信息中取历史信息
	 */
	public static ListPlayer fromByteToLotteryDrawHistory(Message msg) {
		// Reads winner list, date, name, both money rewards, then item name, icon and grade. An
		// item is always created, even when its fields are empty.
		if (msg == null) {
			return null;
		}
		ListPlayer temp = new ListPlayer();
		temp.winnerList = msg.getString();// 获奖列表
		temp.rewardDate = msg.getString();
		temp.setName(msg.getString());
		temp.rewardMoney2 = msg.getInt();// 获奖钱2
		temp.rewardMoney3 = msg.getInt();// 获奖钱3
		temp.rewarditem = new Item();
		temp.rewarditem.name = msg.getString();
		temp.rewarditem.bagIcon = msg.getByte();
		temp.rewarditem.grade = msg.getByte();
		return temp;
	}

	/**
	 * 抽取列表
	 * 
	 * @param index
	 *            位置
	 */
	public ListPlayer getLotteryDrawPlayer(int index) {
		// Returns null for a null or empty list, or for an index the bounds check rejects.
		if (lotteryDrawList != null && !lotteryDrawList.isEmpty()
				&& !Tool.isArrayIndexOutOfBounds(index, lotteryDrawList)) {
			return (ListPlayer) lotteryDrawList.elementAt(index);
		}
		return null;

	}

	/**
	 * 历史
	 */
	public ListPlayer getLotteryDrawHistoryPlayer(int index) {
		// Returns null under the same rules as getLotteryDrawPlayer, but reads the history list.
		if (lotteryDrawListHistory != null && !lotteryDrawListHistory.isEmpty()
				&& !Tool.isArrayIndexOutOfBounds(index, lotteryDrawListHistory)) {
			return (ListPlayer) lotteryDrawListHistory.elementAt(index);
		}
		return null;
	}

}
