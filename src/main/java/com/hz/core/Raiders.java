/*
 * Requests one page of pet ranking entries from the server and holds the decoded entries, each
 * wrapped in its own Raiders holding a pet and its description. A Raiders instance also keeps the
 * selected job filter. petJobIndex indexes the job table, which feeds both the request's filter
 * byte and the job menu shown to the player.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Raiders {
	public MyPet pet;// 宠物
	public String petinfo;// 宠物基本信息
	public byte petJobIndex;// 宠物分类序列
	public Vector petVectorList;
	/**
	 * Entry -1 stands for no job filter and is shown with a fixed label in the menu; the other
	 * entries are passed to Define.getJobString.
	 */
	byte[] petjobSortIDTable = new byte[] {
			-1, 7, 8, 9 };// 分类的事件表

	/**
	 * Returns {entry list, page count}, or null when the request fails, the reply is null, or the
	 * page count is negative. A negative count marks an error reply, whose string is shown as an
	 * alert.
	 */
	public static Object[] doPetRaidersGetData(Raiders pets, int areaID, int pageIndex) {
		Object[] petdata = null;
		Message msg = new Message(16009);
		msg.putShort((short) areaID);
		msg.putInt(pageIndex);
		msg.putByte(pets.getJobEvent(pets.petJobIndex));// 职业
		if (MsgHandler.waitForRequest(msg)) {
			Message reponds = MsgHandler.getReceiveMsg();
			if (reponds != null) {
				int pagecount = reponds.getInt();
				if (pagecount < 0) {
					UIHandler.alertMessage(reponds.getString());
				} else {
					byte petnum = reponds.getByte();
					// Replaced rather than cleared, so a list already handed out by an earlier
					// call keeps its old entries.
					pets.petVectorList = new Vector();
					for (int i = 0; i < petnum; i++) {
						Raiders r = new Raiders();
						r.pet = MyPet.fromBytesInfo(reponds, null);
						// The description is read even when the pet decodes as null, so the next
						// entry still starts at the right place in the reply.
						String desc = reponds.getString();
						if (r.pet != null) {
							r.pet.petraidersinfo = desc;
						}
						pets.petVectorList.addElement(r);
					}
					petdata = new Object[] { pets.petVectorList, new Integer(pagecount) };
				}
			}
		}
		return petdata;
	}

	public Raiders doGetRaidersfromV(int index) {
		// Returns null for a missing or empty list, or when the index check rejects the index.
		if (petVectorList == null || petVectorList.isEmpty() || Tool.isArrayIndexOutOfBounds(index, petVectorList)) {
			return null;
		}
		return (Raiders) petVectorList.elementAt(index);
	}

	// 得到职业事件
	public byte getJobEvent(int n) {
		// An index the check rejects yields -1, the same byte as the unfiltered first entry.
		if (Tool.isArrayIndexOutOfBounds(n, petjobSortIDTable)) {
			return -1;
		}
		return petjobSortIDTable[n];
	}

	// 宠物本排职业菜单
	public Vector getSortJobMenuList() {
		Vector vc = new Vector();
		for (int i = 0; i < petjobSortIDTable.length; i++) {
			byte petjob = getJobEvent(i);
			if (petjob < 0) {
				vc.addElement("T\u1ea5t c\u1ea3");
				continue;
			}
			vc.addElement(Define.getJobString(petjob));
		}
		return vc;
	}

	// 提取当前职业名称
	public String getpetJobEvent() {
		// The menu has one entry per job table entry, so petJobIndex picks the same position in
		// both.
		Vector v = getSortJobMenuList();

		if (Tool.isArrayIndexOutOfBounds(petJobIndex, v)) {
			return "";
		}
		return ((String) v.elementAt(petJobIndex));
	}

	// 宠本职业排序
	public static void doPetRaidersSelectJob(UIHandler oldui, Raiders pets, GWidget w) {
		if (pets != null) {
			Vector menuList = pets.getSortJobMenuList();
			Vector v1 = new Vector();
			Vector v2 = new Vector();
			for (int i = 0; i < pets.petjobSortIDTable.length; i++) {
				v1.addElement(new Integer(pets.petjobSortIDTable[i]));
				v2.addElement(new Integer(-1));
			}
			String[] select = Tool.getStringArrayByVector(menuList);
			// The menu is 40 pixels wider than its widest label.
			UIHandler jobMenu = UIHandler.createChoiceMenu(select, menuList, Utilities.getMenuWidth(select) + 40, UIAction
					.getUIActionInstance(), (short) 50, oldui, -1);
			if (jobMenu != null) {
				GContainer c = jobMenu.getFrameContainer();
				if (c == null || w == null) {
					return;
				}
				// Places the menu under the widget, overlapping its bottom edge by 5 pixels: a
				// widget at y 100 with height 20 puts the menu at y 115.
				c.setPos(w.getXX(), w.getYY() + w.getH() - 5);
			}
		}
	}

	// 按键菜单
	public static void doSeePetKeyMenu(UIHandler ui, String menutext) {
		Vector menuList = new Vector();
		Vector vactionList = new Vector();
		// The first entry carries action -1 and the second carries action 12306.
		Tool.addChoiceMenu(menuList, GameText.getText(4), vactionList, -1);
		Tool.addChoiceMenu(menuList, GameText.getText(79), vactionList, 12306);
		UIHandler.createAreaMessageWin(menutext, Tool.getStringArrayByVector(menuList), vactionList, UIAction
				.getUIActionInstance(), (byte) 57, ui);
	}
}
