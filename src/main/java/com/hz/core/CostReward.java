/*
 * Client-side model for a spending-reward event. The static fetch asks the server for the player's
 * spend totals, the event window and the pending reward entries, and parses them in a fixed order
 * into one holder CostReward. In that holder, vCostReward keeps one CostReward per entry. The
 * holder goes to UI type 184, either refreshing an open instance or creating a new one. Afterwards
 * the holder serves that UI: doGetReward claims one entry by id, getFromTypeArrayIsCanGet checks a
 * type byte against typearray, and getVCostRewardByIndex fetches an entry with bounds checks.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * 天图消费返送鲜花
 */
public class CostReward {
	/**
	 * 天图消费返送鲜花开关
	 */
	public static boolean isCostRewardOPen;
	/**
	 * 消费未返利
	 */
	public static final byte COSTREWARD_STATUS_0 = 0;
	/**
	 * 消费已返利
	 */
	public static final byte COSTREWARD_STATUS_1 = 1;
	/**
	 * 消费已碰发
	 */
	public static final byte COSTREWARD_STATUS_2 = 2;
	/**
	 * 领取ID
	 */
	public int id;
	/**
	 * 活动开始时间
	 */
	public String starttime;
	/**
	 * 活动结束时间
	 */
	public String endtime;
	/**
	 * 需要金钱类型
	 */
	public byte needmoneytype;
	/**
	 * 需要金钱数
	 */
	public int needmoney;
	/**
	 * 回报类型
	 */
	public int rewardtype;
	/**
	 * 回报物品或金钱数量
	 */
	public int count;
	/**
	 * 回报物品类型
	 */
	public int rewardtypeid;
	/**
	 * 玩家领取回报状态
	 */
	public byte status;
	/**
	 * 回报物品对象（小）
	 */
	public Item rewarItem;
	/**
	 * 库币消费
	 */
	public int totalmoney1;
	/**
	 * 绑钻消费
	 */
	public int totalmoney2;
	/**
	 * 绑金消费
	 */
	public int totalmoney3;
	/**
	 * 天图传送结构ID数组
	 */
	public byte typearray[];
	/**
	 * 天图消费返利集合
	 */
	public Vector vCostReward;

	/**
	 * 获取玩家已经消费，未领取的天图消费返送鲜花奖励
	 */
	public static void getCostRewardLists() {
		// When the switch is off, no request is sent and the UI is left untouched.
		if (isCostRewardOPen == false) {
			return;
		}
		UIHandler ui = UIHandler.getUIByType(184);
		Message msg = new Message(11150);
		if (MsgHandler.waitForRequest(msg)) {
			Message msg1 = MsgHandler.getReceiveMsg();
			if (msg1 != null) {
				// A non-negative leading byte means success and the full payload follows. A
				// negative byte means only an error string follows, which is handled in the else
				// branch.
				if (msg1.getByte() >= 0) {
					CostReward tianMaoCostReward = new CostReward();
					tianMaoCostReward.vCostReward = new Vector();
					// 玩家总消费
					int totalmoney1 = msg1.getInt();
					int totalmoney2 = msg1.getInt();
					int totalmoney3 = msg1.getInt();
					tianMaoCostReward.totalmoney1 = totalmoney1;
					tianMaoCostReward.totalmoney2 = totalmoney2;
					tianMaoCostReward.totalmoney3 = totalmoney3;

					tianMaoCostReward.starttime = msg1.getString();
					tianMaoCostReward.endtime = msg1.getString();
					// 玩家已经消费，未领取的天图消费返送鲜花奖励个数
					byte costRewardCount = msg1.getByte();
					for (int i = 0; i < costRewardCount; i++) {
						CostReward rewardInfo = new CostReward();
						int id = msg1.getInt();

						byte needmoneytype = msg1.getByte();
						int needmoney = msg1.getInt();
						int rewardtype = msg1.getInt();
						// Item attributes appear in the stream only when rewardtype is positive.
						// Reading must follow exactly the server's order, or count, rewardtypeid,
						// status and every later entry are read from the wrong offsets.
						if (rewardtype > 0) {
							try {
								rewardInfo.rewarItem = new Item();
								Item.fromBytesAtts2(rewardInfo.rewarItem, msg1);
								// Current durability is set to durMax.
								rewardInfo.rewarItem.durability = rewardInfo.rewarItem.durMax;
							} catch (Exception e) {
							}
						}
						int count = msg1.getInt();
						int rewardtypeid = msg1.getInt();
						byte status = msg1.getByte();
						if (rewardtype > 0) {
							if (rewardInfo.rewarItem != null) {
								// count is narrowed to short, so a count above 32767 wraps in
								// quantity while the int field count keeps the full value.
								rewardInfo.rewarItem.quantity = (short) count;
							}
						}
						rewardInfo.id = id;
						rewardInfo.needmoneytype = needmoneytype;
						rewardInfo.needmoney = needmoney;
						rewardInfo.rewardtype = rewardtype;
						rewardInfo.count = count;
						rewardInfo.rewardtypeid = rewardtypeid;
						rewardInfo.status = status;
						tianMaoCostReward.vCostReward.addElement(rewardInfo);
					}

					// The byte count is used directly as the array length, so a negative value
					// throws NegativeArraySizeException.
					byte typearraycount = msg1.getByte();
					tianMaoCostReward.typearray = new byte[typearraycount];
					for (int i = 0; i < typearraycount; i++) {
						byte typearrayi = msg1.getByte();
						tianMaoCostReward.typearray[i] = typearrayi;
					}

					// An open UI of type 184 gets the new holder and a data refresh; otherwise a
					// fresh UI is built from it.
					if (ui != null) {
						UIObject uio = ui.getUIObject();
						if (uio != null) {
							uio.setCostReward(tianMaoCostReward);
							UIHandler.updateDataToCostReward(ui);
						}
					} else {
						UIHandler.createCostRewardUI(tianMaoCostReward);
					}
					return;
				} else {
					if (ui != null) {
						ui.close();
					}
					UIHandler.alertMessage(msg1.getString());
					return;
				}
			}
		}
	}

	/**
	 * 领取天图消费返送鲜花奖励
	 */
	public boolean doGetReward(CostReward tianMaoCostReward) {
		// Every entry sharing the chosen entry's rewardtypeid is counted, the chosen entry
		// included when it is in the list. With matches at indexes 0 and 2, getRewardTemp becomes
		// "1、3" and the count is 2, which triggers the confirmation.
		int getRewardCount = 0;
		String getRewardTemp = "";
		for (int i = 0; i < vCostReward.size(); i++) {
			CostReward tianMao = (CostReward) vCostReward.elementAt(i);
			if (null == tianMao) {
				continue;
			}
			if (tianMaoCostReward.rewardtypeid == tianMao.rewardtypeid) {
				getRewardCount++;
				if (Tool.isNullText(getRewardTemp)) {
					getRewardTemp = new StringBuilder().append(i + 1).toString();
				} else {
					getRewardTemp += "、" + (i + 1);
				}
			}
		}
		if (getRewardCount >= 2) {
			String temp = Utilities.manageString(
					"Th\u01b0\u1edfng m\u00e3 code %U kh\u00f4ng th\u1ec3 nh\u1eadn c\u00f9ng l\u00fac trong H\u0110, ch\u1ec9 \u0111\u01b0\u1ee3c nh\u1eadn 1, nh\u1eadn th\u01b0\u1edfng?",
					getRewardTemp);
			int action = UIHandler.waitForTwiceSureUI(GameText.getText(15), temp, 3);
			// Any dialog result other than 10 aborts before any request is sent.
			if (action != 10) {
				return false;
			}
		}

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return false;
		}

		// Safe-lock verification must pass before the claim request is sent.
		if (!SafeLock.doSafeLockVerify()) {
			return false;
		}

		Message requestMsg = new Message(11151);
		requestMsg.putInt(tianMaoCostReward.id);

		if (MsgHandler.waitForRequest(requestMsg)) {
			Message replyMsg = MsgHandler.getReceiveMsg();

			if (replyMsg == null) {
				return false;
			}
			if (replyMsg.getByte() < 0) {
				UIHandler.alertMessage(replyMsg.getString());
				return false;
			}

			// A positive type means an item payload, which processAddItemMsg reads. Types -1, -2
			// and -3 read a count and add it to money1, money2 or money3 respectively. Any other
			// non-positive type still reads the count but adds nothing, so the alert shows an
			// empty amount.
			int type = replyMsg.getInt();
			String temp = "";
			if (type > 0) {
				temp = temp + MsgHandler.processAddItemMsg(replyMsg, 2);
			} else {
				int count = replyMsg.getInt();
				if (-1 == type) {
					temp = temp + "KNB" + count;
					myPlayer.money1 += count;
				} else if (-2 == type) {
					temp = temp + "L\u00e1" + count;
					myPlayer.money2 += count;
				} else if (-3 == type) {
					temp = temp + "Bạc" + count;
					myPlayer.money3 += count;
				}
			}

			temp = Utilities.manageString("Nhận được: \n%U", temp);
			UIHandler.alertMessage(temp);
			return true;
		}
		return false;
	}

	/**
	 * Linear search for the type byte. The result is false when typearray is null or empty.
	 */
	public boolean getFromTypeArrayIsCanGet(byte type) {
		boolean isCanGet = false;
		if (typearray != null && typearray.length > 0) {
			for (int i = 0; i < typearray.length; i++) {
				if (typearray[i] == type) {
					isCanGet = true;
					break;
				}
			}
		}
		return isCanGet;
	}

	public CostReward getVCostRewardByIndex(int index) {
		CostReward cost = null;
		// The result is null for a null or empty list and for an out-of-range index, so callers
		// must check for null.
		if (vCostReward == null || vCostReward.size() < 1) {
			return cost;
		}
		if (Tool.isArrayIndexOutOfBounds(index, vCostReward)) {
			return cost;
		}
		cost = (CostReward) vCostReward.elementAt(index);
		return cost;
	}
}
