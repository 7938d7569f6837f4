/*
 * Loads, starts or resets, abandons and submits the player's random mission, with each step
 * sending a blocking request and reading the reply into a RandomMission. The shared parser
 * fromRandomMission reads a status byte first, and the status decides which fields follow in the
 * stream. The callers then read any fields that come after the mission block. The text methods
 * build the mission progress, details, completion count and wait time strings from the parsed
 * fields.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

public class RandomMission extends Mission {
	// 数据
	public static final byte STATUS_START_1 = 0;// 开始1(还没开始的)
	public static final byte STATUS_START_2 = 1;// 开始2(要重做的)
	public static final byte STATUS_WAIT = 2;// 等待中
	public static final byte STATUS_END_1 = 3;// 结束1(不可再进行的)
	public static final byte STATUS_END_2 = 4;// 结束2(可以交的)
	public byte rmissionStatus;// 随机任务状态( 开始1 开始2 等待中 结束1 结束2)
	public byte rmissionType;// 任务类型( 0怪点 1物品)
	public long rmissionTime;// 任务等待时间(毫秒)
	public short rneedCount;// 任务所需数
	public short rhaveCount;// 任务所指拥有的
	public static final byte TYPE_MONSTER = 0; // 砍怪
	public static final byte TYPE_ITEM = 1; // 采集
	public int moneyType;// 开始任务的话、循环任务直接开始的话的费用类型
	public int money;// 开始任务的话、循环任务直接开始的话的费用的数量
	public byte myCount;// 我的完成数
	public byte maxCount;// 最大完成数
	public byte rItemcount;// 可能返回的物品数
	public String objName;// 目标物体名称
	
	public RandomMission(short id) {
		super(id);
	}

	/** 一个随机任务的信息 */
	public static RandomMission doRandomMissionInfo() {
		RandomMission m = null;
		Message msg = new Message(14534);
		if (MsgHandler.waitForRequest(msg)) {
			Message reponds = MsgHandler.getReceiveMsg();
			if (reponds != null) {
				m = new RandomMission((short) 0);
				// Sets this bit in the inherited setting flags before parsing.
				m.setting |= 0x200000;
				m.fromRandomMission(reponds);
				// These four values follow the mission block in the reply, so they must be read
				// after fromRandomMission.
				m.moneyType = reponds.getInt();
				m.money = reponds.getInt();
				m.myCount = reponds.getByte();
				m.maxCount = reponds.getByte();
			}
		}
		return m;
	}

	/**
	 * With temp true the mission is started at once for a fee, after a safe lock check, a
	 * confirmation dialog and a money check; with temp false only the request is sent. A null miss
	 * returns false.
	 */
	public static boolean doRandomMissionAccept(Mission miss, boolean temp) {
		RandomMission mission = ((RandomMission) miss);
		if (mission == null) {
			return false;
		}
		if (temp) {
			if (!SafeLock.doSafeLockVerify()) {// 安全锁验证
				return false;
			}
			// 二次确认 提示用钱换任务
			if (UIHandler.waitForTwiceSureUI(
					"C\u1eadp nh\u1eadt nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn ",
					Utilities
							.manageString(
									"C\u00e0i l\u1ea1i nhi\u1ec7m v\u1ee5 c\u00f3 th\u1ec3 l\u1eadp t\u1ee9c nh\u1eadn nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfu m\u1edbi, nh\u01b0ng tr\u1ea3 /cFF0000%U/p, \u0111\u1ed3ng \u00fd kh\u00f4ng? ",
									mission.money
											+ Player
													.getMoneyText(mission.moneyType)),
					3) == 20) {
				return false;
			}
			if (!Model.checkEnoughMoney(0, mission.money, 0)) {
				return false;
			}
		}
		/** 开始、循环 */
		Message msg = new Message(14531);
		msg.putBoolean(temp);// 是否立即开始？
		if (MsgHandler.waitForRequest(msg)) {
			Message reponds = MsgHandler.getReceiveMsg();
			if (reponds != null) {
				// The reply begins with the player's two money values and then holds the updated
				// mission block.
				GameWorld.myPlayer.money1 = reponds.getInt();
				GameWorld.myPlayer.money2 = reponds.getInt();
				mission.fromRandomMission(reponds);
				return true;
			}
		}
		return false;
	}

	/** 放弃 随机任务 */
	public static boolean doRandomMissionGiveUp(Mission miss) {
		RandomMission mission = ((RandomMission) miss);
		if (mission == null) {
			return false;
		}
		// Any dialog result other than 20 sends the abandon request, and success is reported
		// without reading a reply.
		if (UIHandler.waitForTwiceSureUI(
				GameText.getText(29),
				"H\u1ee7y nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn"
						+ "c\u1ea7n \u0111\u1ee3i 15 ph\u00fat m\u1edbi c\u00f3 th\u1ec3 nh\u1eadn m\u1edbi \n"
						+ "(D\u00f9ng Kim Di\u1ec7p c\u00f3 th\u1ec3 l\u1eadp t\u1ee9c c\u1eadp nh\u1eadt)\n",
				6) != 20) {
			Message msg = new Message(14533);
			if (MsgHandler.waitForRequest(msg)) {
				return true;
			}
		}
		return false;
	}

	/** 提交 随机任务 */
	public static boolean doRandomMissionSumbit() {
		Message msg = new Message(14532);
		if (MsgHandler.waitForRequest(msg)) {
			Message reponds = MsgHandler.getReceiveMsg();
			if (reponds != null) {
				// The reward is applied to the player before the success alert is shown.
				MsgHandler.processMissionReward(GameWorld.myPlayer, 0, reponds);
				UIHandler.alertMessage("Tr\u1ea3 nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng!");
				return true;
			}
		}
		return false;
	}

	private final void fromRandomMission(Message reponds) {
		rmissionStatus = reponds.getByte();
		// END_1, END_2 and WAIT carry no mission body, and only WAIT adds the remaining wait in
		// milliseconds. Every other status value reads the full body.
		if (rmissionStatus == RandomMission.STATUS_END_1
				|| rmissionStatus == RandomMission.STATUS_END_2
				|| rmissionStatus == RandomMission.STATUS_WAIT) {
			// 没有任务接的时候
			if (rmissionStatus == RandomMission.STATUS_WAIT) {
				rmissionTime = reponds.getLong();// 返回剩余时间
			}
		} else {
			desc = reponds.getString();// 任务描述
			rmissionType = reponds.getByte();// 任务类型
			objName = reponds.getString();// 这个任务，的目标名字
			// The prefix is joined to objName with no separator.
			name = (rmissionType == RandomMission.TYPE_MONSTER ? "Ti\u00eau di\u1ec7t"
					: "T\u00ecm")
					+ objName;
			rneedCount = reponds.getShort();// 需要几个
			rhaveCount = reponds.getShort();// 拥有几个
			exp = reponds.getInt();
			money2 = reponds.getInt();
			money3 = reponds.getInt();
			// 物品奖励
			rItemcount = reponds.getByte();
			// A zero or negative count leaves no reward items.
			rewardItems = null;
			if (rItemcount > 0) {
				rewardItems = new Item[rItemcount];
				// Each reward item is read as a name, then count, icon and grade bytes.
				for (int i = 0; i < rItemcount; i++) {
					Item it = new Item();
					String itemname = reponds.getString();
					byte itemCount = reponds.getByte();
					byte bagicon = reponds.getByte();
					byte grade = reponds.getByte();
					it.name = itemname;
					it.quantity = itemCount;
					it.bagIcon = bagicon;
					it.grade = grade;
					rewardItems[i] = it;
				}
			}
		}
	}

	/** 当前任务的，任务进行时的描述 */
	public static String getRandomMissionDoingDesc(RandomMission mission) {
		// Returns an empty string for a null mission and for the three statuses that carry no
		// mission body.
		if (mission == null) {
			return "";
		} else if (mission.rmissionStatus == RandomMission.STATUS_END_1
				|| mission.rmissionStatus == RandomMission.STATUS_END_2
				|| mission.rmissionStatus == RandomMission.STATUS_WAIT) {
			// 没有任务接的时候
			return "";
		}
		StringBuffer sb = new StringBuffer();
		String mtype = mission.rmissionType == RandomMission.TYPE_MONSTER ? "Ti\u00eau di\u1ec7t"
				: "T\u00ecm";
		String mname = mission.objName;
		// The target line ends without a newline, so the count follows it on the same line.
		if (!Tool.isNullText(mname)) {
			sb.append(PowerString.makeColorString("M\u1ee5c ti\u00eau: ",
					0xffff00)
					+

					mtype + PowerString.makeColorString(mname, 0xffff00));// 名字
		}
		String needCount = "" + mission.rneedCount;
		// With rhaveCount 3 and rneedCount 10 this adds "3" and "/10" in red.
		sb.append(PowerString.makeColorString("" + mission.rhaveCount, 0xff0000));
		sb.append(PowerString.makeColorString("/" + needCount, 0xff0000));
		sb.append("\n");
		return sb.toString();
	}

	@Override
	public String getDetails(boolean showitem) {
		StringBuffer sb = new StringBuffer();
		// Nothing is built until the player exists.
		if (GameWorld.myPlayer == null) {
			return "";
		}
		if (!"".equals(desc)) {
			sb.append(desc);
			sb.append("\n");
		}
		// The target text comes from the inherited submitCondition, and the target line is skipped
		// when that text is empty.
		String colorstring = getConditionDesc(submitCondition);
		if (!Tool.isNullText(colorstring)) {
			sb.append(PowerString.makeColorString("M\u1ee5c ti\u00eau: ",
					0xffff00)
					+

					colorstring);// 任务的目标状况的
			sb.append("\n");
		}
		sb.append(getMissionRewardString(true, 0));
		return sb.toString();
	}
	
	/** 随即任务完成的次数 和任务总完成产总次数 */
	public String getRandomMissionCount() {
		// Gives text such as "(2/10)" for 2 of 10 completions.
		return "(" + myCount + "/" + maxCount + ")";
	}
	
	/** 随机任务等待的时间 */
	public String getRandomMissionTime() {
		String time = "0 ph\u00fat";// 分钟
		if (rmissionTime > 0) {
			// The wait is rounded up to whole minutes: 90000 ms gives 1 with a remainder, so 2
			// minutes, while 120000 ms gives exactly 2. A wait of zero or less keeps the default
			// text.
			int t = (int) (rmissionTime / 60000);
			if (rmissionTime % 60000 != 0) {
				t++;
			}
			time = Utilities.getTimeStrByMin(t, true);
		}
		// The template takes the wait time first and then the money text followed by the amount.
		String timestr = Utilities
				.manageString(
						"C\u00f2n %U mi m\u1edbi c\u00f3 th\u1ec3 nh\u1eadn l\u1ea1i nhi\u1ec7m v\u1ee5 khi\u00eau chi\u1ebfn \nHo\u1eb7c c\u00f3 th\u1ec3 tr\u1ea3 /cFF0000%U/p l\u1eadp t\u1ee9c c\u1eadp nh\u1eadt nhi\u1ec7m v\u1ee5.",
						new String[] {
								time,
								Player.getMoneyText(moneyType) + money });
		return timestr;
	}

}
