/*
 * Runs the client side of the daily activity feature. It fetches the activity summary from the
 * server, shows what a reward box contains, claims a box, and steers the player toward unfinished
 * tasks. One Vitality class plays three roles: the summary returned by doEnter, the reward entries
 * held in its vItemVitality, and the condition entries held in its vConVitality. Each of the three
 * server calls blocks on MsgHandler.waitForRequest and then reads the reply in the exact field
 * order the server writes it, so reads must never be reordered.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Vitality {

	/**
	 * Condition ids that doSeeCon matches against conid. DAILY_LOGIN and DUEL_PLAYER have no case
	 * there, so selecting them does nothing.
	 */
	public static final byte		DAILY_LOGIN						= 1;

	/** 领取在线奖励 */
	public static final byte		GET_ONLINE_REWARD				= 2;

	/** 完成每日任务 */
	public static final byte		SUBMIT_DAILY_QUEST				= 3;

	/** 完成副本 */
	public static final byte		COMPLETE_INSTANCE				= 4;

	/** 强化装备 */
	public static final byte		STRONG_EQUIPMENT				= 5;

	/** 分解装备 */
	public static final byte		RESOLVE_EQUIPMENT				= 6;

	/** 附魔符文装备 */
	public static final byte		ENCHANT_EQUIPMENT				= 7;

	/** 学习角色技能 */
	public static final byte		LEARN_ACTOR_SPELL				= 8;

	/** 升级角色技能 */
	public static final byte		UP_ACTOR_SPELL					= 9;

	/** 学习宠物技能 */
	public static final byte		LEARN_PET_SPELL					= 10;

	/** 升级宠物技能 */
	public static final byte		UP_PET_SPELL					= 11;

	/** 挑战 */
	public static final byte		DUEL_PLAYER						= 12;

	/** 购买商品 */
	public static final byte		BUY_GOODS						= 13;

	/** 进入竞技场 */
	public static final byte		ENTER_ARENA						= 14;

	/** 进入妖魔乱 */
	public static final byte		ENTER_MOBPLACE					= 15;

	/** 参加押镖 */
	public static final byte		JION_ESCORT						= 16;

	/** 充值摇钱 */
	public static final byte		RECHARGE_MONEY					= 17;

	/** 充能 */
	public static final byte		REFINE_EQUIPMENT				= 18;

	/** 国战答题 */
	public static final byte		ANSWER_DAILY_QU					= 19;

	/** 每日抽奖 */
	public static final byte		JION_DAILY_LUCKY				= 20;

	/** 进入商路任务 */
	public static final byte		JION_CITY_LUCKY					= 21;

	/** 0：道具 1：钱 */
	public static final byte		VITALITY_REWARD_ITEM_TYPE0		= 0;
	/**
	 * doSeeReward compares this constant with a reward entry's status, so the value 1 also acts as
	 * the "complete, can claim" status.
	 */
	public static final byte		VITALITY_REWARD_ITEM_TYPE1		= 1;
	public static final byte		VITALITY_REWARD_ITEM_TYPE2		= 2;

	/** 自动行走 */
	public static final byte		VITALITY_AUTO_RUN_NPC			= 1;

	/** 自动行走任务 */
	public static final byte		VITALITY_AUTO_RUN_MISSION		= 2;

	/**
	 * Set only on the summary object. Each element is a Vitality with just rewardid and status
	 * filled in.
	 */
	public Vector					vItemVitality;
	/**
	 * Set only on the summary object. Each element carries conid, content, progress, activeCount,
	 * activeValue and the optional path fields.
	 */
	public Vector					vConVitality;
	public short					mapId;
	public short					allvalue;
	public short					activeValue;
	/**
	 * doSeeCon treats an entry as finished when progress equals activeCount. For example, 3 of 3
	 * counts as done, while 2 of 3 still opens the prompt.
	 */
	public int						activeCount;
	public int						progress;
	public short					rewardid;
	public short					vipAddValue;
	/** 0未完成 1完成 2已领取 */
	public byte						status;
	public byte						conid;
	public String					content;
	/**
	 * Tells whether the reply carried directs, mapId, npcId and npcName. When it is false, those
	 * fields keep their defaults of 0 and null.
	 */
	public boolean					isPathFinding;
	/**
	 * In doSeeCon, 1 starts a map and NPC auto-move, 2 starts a mission auto-path by npcId, and
	 * any other value does nothing.
	 */
	public byte						directs;
	public short					npcId;
	public String					npcName;

	/**
	 * Sends request 14551 and builds the summary. It returns null when there is no player, the
	 * request fails, there is no reply, or the server's leading boolean is false; in that last
	 * case it also shows a "feature not open" alert.
	 */
	public static Vitality doEnter() {
		if (GameWorld.myPlayer == null) {
			return null;
		}
		if (MsgHandler.waitForRequest(new Message(14551))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getBoolean()) {
					Vitality data = new Vitality();
					data.allvalue = msg.getShort();
					data.vipAddValue = msg.getShort();
					// The counts are read as shorts. A zero or negative count leaves the vector
					// empty, because the loop body never runs.
					int size = msg.getShort();
					data.vItemVitality = new Vector();
					for (int i = 0; i < size; i++) {
						Vitality sub = new Vitality();
						sub.rewardid = msg.getShort();
						sub.status = msg.getByte();
						data.vItemVitality.addElement(sub);
					}
					size = msg.getShort();
					data.vConVitality = new Vector();
					for (int i = 0; i < size; i++) {
						Vitality sub = new Vitality();
						sub.conid = msg.getByte();
						sub.content = msg.getString();
						sub.progress = msg.getInt();
						sub.activeCount = msg.getInt();
						sub.activeValue = msg.getShort();
						sub.isPathFinding = msg.getBoolean();
						// These four fields appear in the message only for path-finding entries,
						// so reading them unconditionally would misalign every later entry.
						if (sub.isPathFinding) {
							sub.directs = msg.getByte();
							sub.mapId = msg.getShort();
							sub.npcId = msg.getShort();
							sub.npcName = msg.getString();
						}
						data.vConVitality.addElement(sub);
					}
					return data;
				} else {
					UIHandler.alertMessage("Tính năng Sôi Nổi chưa mở!");
				}
			}
		}
		return null;
	}

	/**
	 * The server push carries a single string, which is shown as a prompt message.
	 */
	public static void doGetPush(Message msg) {
		WorldMessage.addPromptMsg(msg.getString());
	}

	/**
	 * Claims a reward box. index must be the entry's position in the UI's stored summary, because
	 * after a successful claim that entry is marked as claimed locally instead of re-fetching the
	 * summary.
	 */
	public static void doGetReward(Vitality vcon, UIHandler handler, int index) {
		if (vcon == null || handler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		// If safe-lock verification fails, no request is sent.
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		Message msg = new Message(14554);
		msg.putInt(vcon.rewardid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// A negative first byte means the next field is an error text. Each getByte call
				// consumes a new byte, so this check and the two that follow read three successive
				// bytes rather than testing one value three times.
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
					return;
				}
				if (msg.getByte() > 0) {
					String getItemMsg = "";
					if (msg.getByte() > 0) {
						getItemMsg += MsgHandler.processAddItemMsg(msg, 2) + "\n";
					}
					// The reply ends with the player's three currency balances after the claim,
					// and these overwrite the local values.
					player.money1 = msg.getInt();
					player.money2 = msg.getInt();
					player.money3 = msg.getInt();
					UIObject uiObject = handler.getUIObject();
					if (uiObject != null) {
						Vitality data = uiObject.getVitality();
						if (data != null && data.vItemVitality != null && index < data.vItemVitality.size()) {
							Vitality sub = (Vitality) data.vItemVitality.elementAt(index);
							if (sub != null) {
								// 2已经领取
								sub.status = 2;
								// Writes the updated summary back and redraws the activity panel
								// so the box shows as claimed.
								uiObject.setVitality(data);
								UIHandler.updteDataToVitality(handler);
							}
						}
					}
					UIHandler.alertMessage("Nhận thưởng thành công!");
				}
			}
		}
	}

	/**
	 * Offers help for an unfinished condition entry. A finished entry, or one whose conid has no
	 * case below, returns without showing any dialog.
	 */
	public static void doSeeCon(Vitality vcon, UIHandler handler) {
		if (vcon == null || handler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		boolean flag = false;
		flag = vcon.progress == vcon.activeCount;
		if (flag) {
			return;
		}
		String desc = "";
		switch (vcon.conid) {
		case GET_ONLINE_REWARD:
			desc = "Mở khung thưởng online?";
			break;
		case SUBMIT_DAILY_QUEST:
			desc = "Tìm đường nhận Nhiệm Vụ Ngày?";
			break;
		case COMPLETE_INSTANCE:
		// These two ids leave desc empty but still go on to the confirmation dialog.
		case ENCHANT_EQUIPMENT:
			break;
		case STRONG_EQUIPMENT:
			desc = "Có thể chọn cường hóa trang bị bất kỳ trên giao diện cường hóa, gồm: Giám định, Khảm, Tăng sao. Mở giao diện cường hóa?";
			break;
		case RESOLVE_EQUIPMENT:
			desc = "Trong giao diện đạo cụ chọn vật phẩm để tách. Mở giao dịch tách?";
			break;
		case LEARN_ACTOR_SPELL:
		case UP_ACTOR_SPELL:
		case LEARN_PET_SPELL:
		case UP_PET_SPELL:
			desc = "Tìm đường đến Huấn Luyện Kỹ Năng?";
			break;
		case BUY_GOODS:
			desc = "Mở giao diện Shop?";
			break;
		case ENTER_ARENA:
			desc = "Vào Đấu Trường và hoàn thành 1 lần chiến đấu. Tìm đường đến đó?";
			break;
		case ENTER_MOBPLACE:
			desc = "Vào PB Công Thành và tiêu diệt 1 đợt quái. Tìm đường đến đó?";
			break;
		case JION_ESCORT:
			desc = "Tìm đường đến chỗ vận tiêu?";
			break;
		case RECHARGE_MONEY:
			desc = "Mở giao diện nạp?";
			break;
		case REFINE_EQUIPMENT:
			desc = "Thương Nhân Lò Luyện tiến hành luyện 1 lần. Tìm đường đến đó?";
			break;
		case ANSWER_DAILY_QU:
			desc = "Tìm đường đến Thương Nhân Thành Tựu?";
			break;
		case JION_DAILY_LUCKY:
			desc = "Mở giao diện đăng nhập rút thưởng?";
			break;
		case JION_CITY_LUCKY:
			desc = "Tìm đường đến Dịch Trạm phi hành?";
			break;
		default:
			return;
		}
		// Any answer other than 20 closes the current panel before acting.
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), desc, 3) != 20) {
			handler.close();
			// Server-supplied path data takes priority: when it is present, no screen is opened
			// even if the conid has one below.
			if (vcon.isPathFinding) {
				// The daily quest, answer and flight-station conditions need the player to have a
				// city, meaning cityId greater than 0.
				if (player.cityId <= 0 && (vcon.conid == Vitality.SUBMIT_DAILY_QUEST || vcon.conid == Vitality.ANSWER_DAILY_QU || vcon.conid == Vitality.JION_CITY_LUCKY)) {
					UIHandler.alertMessage("Chưa tạo thành cho bản thân");
				} else {
					if (vcon.directs == 1) {
						SpriteGuide.doSpriteGuideAutoMove(vcon.mapId, vcon.npcId, player);
					} else if (vcon.directs == 2) {
						Mission.doMissionAutoPathMsg(vcon.npcId);
					}
				}
			} else {
				// Without path data, only these conids open a screen. The rest just leave the
				// panel closed.
				switch (vcon.conid) {
				case GET_ONLINE_REWARD: {
					UIHandler.createOnLineRewardUI();
				}
					break;
				case STRONG_EQUIPMENT: {
					UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
				}
					break;
				case RESOLVE_EQUIPMENT: {
					// The resolve screen opens only when the world allows the resolve menu.
					// Otherwise an alert about the required level is shown.
					if (GameWorld.isShowResolveMenu()) {
						UIHandler.createWorldEquipUI(GameWorld.myPlayer, 2);
					} else {
						UIHandler.alertMessage("Chưa đạt cấp tách trang bị.");
					}
				}
					break;
				case BUY_GOODS: {
					GameWorld.doBrowseShop((short) 4, null);
				}
					break;
				case RECHARGE_MONEY: {
					PayDescribe.doPayDesList(null);
				}
					break;
				case JION_DAILY_LUCKY: {
					UIAction.doMenuButton(11344);
				}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Shows the rules text with two choices: a close entry with id -1, and an entry with id 16908
	 * labelled "details" for VIP players or "open VIP" for everyone else. Window type 66 marks
	 * this dialog.
	 */
	public static void doSeeInfoMenu(UIHandler handler) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		Vector menu = new Vector();
		Vector menuIDs = new Vector();
		Tool.addChoiceMenu(menu, GameText.getText(4), menuIDs, -1);
		String sVIPmenu = "Mở VIP";
		if (GameWorld.isVip(player)) {
			sVIPmenu = "chi tiết";
		}
		Tool.addChoiceMenu(menu, sVIPmenu, menuIDs, 16908);
		UIHandler.createAreaMessageWin(Utilities.manageString("1. Mỗi ngày chỉ nhận rương sôi nổi 1 lần.\n2. Độ sôi nổi xóa cách ngày, hãy nhận kịp thời.\n3.Độ sôi nổi %U cộng thêm 100.", "VIP"), Tool.getStringArrayByVector(menu), menuIDs, UIAction.getUIActionInstance(), (byte) 66, handler);
	}

	/**
	 * Only id 16908 has any effect. It closes the panel, then shows VIP info to VIP players and
	 * the VIP purchase flow to everyone else.
	 */
	public static void doSeeInfoSelect(int index, UIHandler handler) {
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		Vector menu = new Vector();
		Vector menuIDs = new Vector();
		Tool.addChoiceMenu(menu, GameText.getText(4), menuIDs, -1);
		if (index == 16908) {
			if (handler != null) {
				handler.close();
			}
			if (GameWorld.isVip(player)) {
				ListPlayer.getVipInfo();
			} else {
				ListPlayer.doOpenVIP(null, null);
			}
		}
	}

	/**
	 * Requests 14553 for the box's contents. The reply holds an error byte, a flag byte, an item
	 * count, each item's attributes followed by a quantity byte, and finally three currency
	 * amounts read as shorts.
	 */
	public static void doSeeReward(Vitality vcon, UIHandler handler) {
		if (vcon == null || handler == null) {
			return;
		}
		if (GameWorld.myPlayer == null) {
			return;
		}
		Message msg = new Message(14553);
		msg.putInt(vcon.rewardid);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (msg.getByte() < 0) {
					UIHandler.alertMessage(msg.getString());
					return;
				}
				String desc = "";
				if (msg.getByte() > 0) {
					byte len = msg.getByte();
					for (int i = 0; i < len; i++) {
						// An item that throws while being parsed or described adds no text, and
						// the loop continues with the next item.
						try {
							Item item = new Item();
							Item.fromBytesAtts2(item, msg);
							item.quantity = msg.getByte();
							// Durability is set to its maximum so the description shows a
							// full-durability item.
							item.durability = item.durMax;
							desc += PowerString.makeColorString(item.name, Define.getGradeColor(item.grade)) + "\n" + item.getDesc(null) + "\n";
						} catch (Exception e) {
						}
					}
					short money = msg.getShort();
					short Gem = msg.getShort();
					short Bull = msg.getShort();
					// Only positive amounts are listed. For example, money 500, Gem 0 and Bull 0
					// produce a single currency line.
					if (money > 0) {
						desc += Model.getMoneyText(11) + money + "\n";
					}
					if (Gem > 0) {
						desc += Model.getMoneyText(12) + Gem + "\n";
					}
					if (Bull > 0) {
						desc += Model.getMoneyText(13) + Bull + "\n";
					}
					Vector menu = new Vector();
					Vector menuIds = new Vector();
					Tool.addChoiceMenu(menu, GameText.getText(4), menuIds, -1);
					// 0未完成 1完成 2已领取
					if (Vitality.VITALITY_REWARD_ITEM_TYPE1 == vcon.status) {
						Tool.addChoiceMenu(menu, "Nhận thưởng", menuIds, 16909);
					}
					UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(menu), menuIds, UIAction.getUIActionInstance(), (byte) 64, handler);
				}
			}
		}
	}

	/**
	 * Maps a reward status of 0, 1 or 2 to its label. Any other value returns an empty string.
	 */
	public static String getStatusText(byte b) {
		String s = "";
		switch (b) {
		case 0:
			s = "Chưa đạt";
			break;
		case 1:
			s = "Được nhận";
			break;
		case 2:
			s = "Đã nhận";
			break;
		default:
			break;
		}
		return s;
	}

}
