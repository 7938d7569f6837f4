/*
 * Browses players' strategy entries by job and opens the related player, pet and menu views, all
 * through blocking request/reply messages. One instance holds the list state. pjobindex picks an
 * entry of jobSortIDTable, and doGetPlayerRaidersData sends that job with a paging position. It
 * keeps the reply's lead record in playerraiders and the page of records in vPraidersList, which
 * doGetMountRaidersfromV indexes. Replies to 16011, 16015 and 16016 start with an int status; a
 * negative status means the next string is an error shown as an alert.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerRaiders {

	public int pid;
	public String pname;
	public byte plevel;
	public byte plevel2;
	public int picon1;
	public String pdesc;
	public int pcommentcount;
	public byte pjob;
	
	public byte pjobindex;
	public Vector vPraidersList;
	public PlayerRaiders playerraiders;
	// -1 表示全部职业
	byte[] jobSortIDTable = { -1, 1, 2, 3, 4, 5, 6, 10, };
	
	/**
	 * Builds the job filter menu from getSortJobMenuList, 40 wider than its widest label. It
	 * places the menu just below itemWidget, overlapping that widget's bottom edge by 5. The
	 * selection goes to UIAction under code 52.
	 */
	public static void doPlayerraidersSelectJob(UIHandler prevUIHandler,
			PlayerRaiders playerRaiders, GWidget itemWidget) {
		if (playerRaiders == null) {
			return;
		}
		Vector jobMenus = playerRaiders.getSortJobMenuList();
		Vector v = new Vector();
		Vector choiceMenuIDs = new Vector();
		String[] itemsChoice = Tool.getStringArrayByVector(jobMenus);
		for (int i = 0; i < playerRaiders.jobSortIDTable.length; i++) {
			v.addElement(new Integer(playerRaiders.jobSortIDTable[i]));
			choiceMenuIDs.addElement(new Integer(-1));
		}
		int w = Utilities.getMenuWidth(itemsChoice) + 40;
		UIAction ua = UIAction.getUIActionInstance();

		UIHandler menuHandler = UIHandler.createChoiceMenu(itemsChoice,
				jobMenus, w, ua, (short) 52,
				prevUIHandler, -1);
		if (menuHandler != null) {
			GContainer contFrame = menuHandler.getFrameContainer();
			if (contFrame != null && itemWidget != null) {
				contFrame.setPos(itemWidget.getXX(), itemWidget.getYY()
						+ itemWidget.getH() - 5);
			}
		}
	}
	
	/**
	 * Sends the job and actor id as message 16015. On a non-negative status it parses player
	 * detail, then items, then skills from the same reply, so this order must match the server
	 * layout. The bag is created on demand before the items are loaded, and item suits are
	 * resolved before the info UI opens. The widget with event type 34 is then hidden in that
	 * view.
	 */
	public static void doSeePlayerInfo(byte playerJob, int actorid) {
		Message request = new Message(16015);
		request.putByte(playerJob);
		request.putInt(actorid);

		if (MsgHandler.waitForRequest(request)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int ret = msg.getInt(); 
				if (ret < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					Player player = new Player();

					MsgHandler.processDataPlayerDetail(msg, player);
					Vector items = MsgHandler.processDataPlayerItemMsg(msg);
					if (player.bag == null) {
						player.bag = new PlayerBag(player);
						player.bag.initBagItem(items);
					} else {
						player.bag.initBagItem(items);
					}

					GameWorld.doGetItemSuit(player.getBagAllEquip());
					player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);
					UIHandler uiRet = UIHandler.createRaidersPlayerInfoUI(
							player, -1);
					if (uiRet != null) {
						GWidget gw = uiRet.getGWidgetByEventType(34);
						if (gw != null) {
							gw.setShow(false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Follows the same pattern with message 16016: after a non-negative status, the rest of the
	 * reply is a pet detail owned by player, which is shown in the pet info UI with code 6.
	 */
	public static void doSeePlayerRaidersPet(Player player, UIHandler prevUIHandler) {
		if (player == null || prevUIHandler == null) {
			return;
		}
		Message request = new Message(16016);
		request.putByte(player.getJob());
		request.putInt(player.getId());
		if (MsgHandler.waitForRequest(request)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int ret = msg.getInt();
				if (ret < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					MyPet pet = new MyPet(player);
					MyPet.fromBytesDetail(msg, pet);
					pet.refreshWorldSprite();
					UIHandler.createPetInfoUI(pet, prevUIHandler, (byte) 6);
				}
			}
		}
	}
	
	/**
	 * 查询玩家攻略数据信息
	 */
	public static Object[] doGetPlayerRaidersData(PlayerRaiders raiders,
			int lastIndex, int raidersID) {
		// Returns null if raiders is null, the request fails, there is no reply or the status is
		// negative; otherwise returns {page list, status as Integer}.
		Object[] raidersData = null;
		if (raiders == null) {
			return raidersData;
		}
		// 申请攻略列表(16011,职业类型，上次读取到的idx、raidersid)
		Message request = new Message(16011);
		request.putByte(raiders.getJobEvent(raiders.pjobindex));
		// lastIndex is narrowed to a short, so values above 32767 wrap on the wire.
		request.putShort((short) lastIndex);
		request.putInt(raidersID);
		if (MsgHandler.waitForRequest(request)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int ret = msg.getInt();
				if (ret < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					// The reply carries one record before the counted list; it is kept separately
					// in playerraiders and is not added to vPraidersList.
					raiders.playerraiders = PlayerRaiders.getPlayerRaidersfromBytes(msg);
					// The list is replaced rather than appended, so doGetMountRaidersfromV indexes
					// the page loaded last.
					raiders.vPraidersList = new Vector();
					byte actorcount = msg.getByte();
					for (int i = 0; i < actorcount; i++) {
						PlayerRaiders pr=PlayerRaiders.getPlayerRaidersfromBytes(msg);
						if(pr!=null){
							raiders.vPraidersList.addElement(pr);
						}
					}
					raidersData = new Object[2];
					raidersData[0] = raiders.vPraidersList;
					raidersData[1] = new Integer(ret);
				}
			}
		}
		return raidersData;
	}
	
	/**
	 * With itemWidget, shows a hot menu at the widget's right edge (absX + width, absY) with ids
	 * 12523 and 12524 under code 54. Without it, shows a standard menu whose first item has id -1,
	 * followed by ids 12509 and 12510 under code 53.
	 */
	public static void doPlayerraidersKeyMenu(UIHandler uiHandler,
			PlayerRaiders playerRaiders, GWidget itemWidget) {
		Vector vMenu = new Vector();
		Vector choiceMenuIDs = new Vector();
		Vector v = new Vector();

		UIAction ua = null;
		if (itemWidget != null) {
			Tool.addChoiceMenu(vMenu, "Điểm", choiceMenuIDs, 12523);
			Tool.addChoiceMenu(vMenu, "Thuộc tính", choiceMenuIDs, 
					12524);
			int[] menuMids = Tool.getIntArrayByVector(choiceMenuIDs);
			int[] menuTypes = Tool.getIntArrayByVector(v);
			int menuX = itemWidget.getAbsX() + itemWidget.getW();
			int menuY = itemWidget.getAbsY();
			ua = UIAction.getUIActionInstance();
			String[] items = { "Điểm", "Thuộc tính", };
			UIHandler.createHotChoiceMenu(items, menuMids,
					menuTypes, menuX, menuY, (byte) 54,
					uiHandler, ua, choiceMenuIDs);
		} else {
			Tool.addChoiceMenu(vMenu, GameText.getText(4), choiceMenuIDs, -1);
			Tool.addChoiceMenu(vMenu, "Điểm", choiceMenuIDs, 12509);
			Tool.addChoiceMenu(vMenu, "Thuộc tính", choiceMenuIDs,
					12510);
			ua = UIAction.getUIActionInstance();

			String[] items = Tool.getStringArrayByVector(vMenu);
			UIHandler.createChoiceMenu(items, choiceMenuIDs, -1, ua,
					(short) 53, uiHandler);
		}
	}
	
	// 申请玩家攻略
	public static void doApplyPlayerRaiders() {
		// Sends the entered name as message 16012. The reply's leading byte is read only to move
		// past it, and the string after it is shown whatever the outcome. A cancelled form sends
		// nothing.
		GameForm form = GameForm.createInputForm(
				65,
				"Yêu cầu công lược nghề", "Nhập hướng tu luyện của nhân vật, vd: Bạo Lực Xuất Thủ (Không quá 7 từ).", "",
				100, 0);
		GameForm.appendString(form, "Bất luận là môn phái nào, chỉ cần đủ mạnh và tự nguyện đề cử, sẽ có cơ hội trở thành \"Ngôi Sao Đề Cử\", được vạn người yêu mến.\n"
				+"Chú ý: sau khi GM đề cử, người chơi khác có thể xem tình hình học skill và điểm của bạn."
				+"Giới hạn TOP50 người chơi tự đề cử trong BXH lịch sử thuộc tính chiến đấu.");
		Object res = GameForm.waitForGameForm(form);
		if (res != null) {
			Message msg = (Message) res;
			String playerraidersname = msg.getString();
			playerraidersname = playerraidersname
					.trim(); // 去掉首尾空格
			Message request = new Message(16012);
			request.putString(playerraidersname);
			if (MsgHandler.waitForRequest(request)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					msg.getByte();
					String err = msg.getString();
					UIHandler.alertMessage(err);
				}
			}
		}
	}
	

	/**
	 * 从网络 加载信息
	 * 
	 * @param msg
	 */
	public static PlayerRaiders getPlayerRaidersfromBytes(Message msg) {
		// The field order matches the server's record layout and is shared by the lead record and
		// each list entry in doGetPlayerRaidersData. A null message yields null, which the list
		// loop skips.
		if (msg == null) {
			return null;
		}
		PlayerRaiders playerraiders=new PlayerRaiders();
		playerraiders.plevel=msg.getByte();
		playerraiders.pcommentcount=msg.getInt();
		playerraiders.pdesc=msg.getString();
		playerraiders.pjob=msg.getByte();
		playerraiders.picon1=msg.getInt();
		playerraiders.plevel2=msg.getByte();
		playerraiders.pid=msg.getInt();
		playerraiders.pname=msg.getString();		
		return playerraiders;
	}
	
	
	/**
	 * Returns the label for the current pjobindex, or an empty string when
	 * Tool.isArrayIndexOutOfBounds reports it outside the menu list.
	 */
	public String getJobStr() {
		Vector jobMenus = getSortJobMenuList();
		return Tool.isArrayIndexOutOfBounds(pjobindex, jobMenus) ? ""
				: (String) jobMenus.elementAt(pjobindex);
	}

	/**
	 * Adds one label per table entry, so the list has jobSortIDTable.length items. Negative ids
	 * get the all-jobs label; other ids get Define.getJobString.
	 */
	public Vector getSortJobMenuList() {
		Vector jobMenus = new Vector();
		for (int i = 0; i < jobSortIDTable.length; i++) {
			byte jobtype = getJobEvent(i);
			if (jobtype < 0) {
				jobMenus.addElement("Tất cả"); 
			} else {
				jobMenus.addElement(Define.getJobString(jobtype));
			}
		}
		return jobMenus;
	}

	/**
	 * An out-of-range index returns -1, the same value as the all-jobs entry, so a bad index is
	 * sent as an unfiltered request.
	 */
	public byte getJobEvent(int index) {
		return Tool.isArrayIndexOutOfBounds(index, jobSortIDTable) ? -1
				: jobSortIDTable[index];
	}
	
	
	/**
	 * Returns null for a missing or empty list or an out-of-range index.
	 */
	public PlayerRaiders doGetMountRaidersfromV(int listIndex){
		if(vPraidersList==null||vPraidersList.isEmpty()||
				Tool.isArrayIndexOutOfBounds(listIndex, vPraidersList)){
			return null;
		}
		return (PlayerRaiders)vPraidersList.elementAt(listIndex);
	}
	
}
