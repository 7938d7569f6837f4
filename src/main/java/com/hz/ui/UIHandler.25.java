/*
 * Static helpers that copy game data into widgets that a UIHandler finds by numeric event type,
 * for the lottery-draw tabs and the mail list, read, send and main screens. Each method fetches a
 * widget, casts it to the expected class, fills text, icons or attached objects only when the
 * lookup is non-null, and walks a window's children by index to bind one data entry per slot. The
 * lottery entry method sets subType from the selected tab before refreshing the tab content. Most
 * methods wrap their body in a try that swallows every exception, so a failed cast or missing data
 * stops the update part-way with no signal.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
	/**
	 * Starts at -1; the lottery tab switch sets it to 0 or 1, and updateDataToMailUI builds its
	 * rows only when it reads 0.
	 */
	short subType = -1;

	
	/* ================================= 扭蛋活动相关 ================================= */

	//更新UI动态组件数据
	public static void updateDataToLotteryDrawUI(UIHandler uiHandler, boolean isChangeTab)
	{
		if(uiHandler == null)
			return;
		try
		{
			GContainer frame = uiHandler.getFrameContainer();
			
			if(isChangeTab)
			{
				// On a tab change both content panels are detached first, so only the one for the
				// selected tab is added back below.
				GWidget nowGW = uiHandler.getGWidgetByEventType(20912);
				frame.remove(nowGW, false);
				GWidget historyGW = uiHandler.getGWidgetByEventType(21001);
				frame.remove(historyGW, false);
			}
			
			GWindow tabW = (GWindow)uiHandler.getGWindowByEventType(20901);
			// Falls back to the 20902 tab when there is no tab window or nothing has focus; with
			// focus on the 20903 tab the history branch is taken.
			int tabEvent = 20902;
			if(tabW != null && tabW.focusWidget != null)
			{
				tabEvent = tabW.focusWidget.getEventType();
			}
			if(tabW != null )
			{
				GWidget tabGW = tabW.getJavaChildByEvent(tabEvent);
				// Re-applies focus to the child matching tabEvent so the highlighted tab and the
				// shown content agree.
				tabW.setFocus(tabGW);
			}
				

			if(isChangeTab)
			{
				switch(tabEvent)
				{
					case 20902:
						frame.add(uiHandler.getGWidgetByEventType(20912));
						break;
					case 20903:
					{
						GWidget historyGW = uiHandler.getGWidgetByEventType(21001);
						// The history panel is built lazily from layout 210 on its first visit,
						// registered with addEventGWidget, then looked up again so it can be
						// added.
						if(historyGW == null)
						{
							uiHandler.addEventGWidget(UIHandler.createUIFromXML(210));
							historyGW = uiHandler.getGWidgetByEventType(21001);
						}
						frame.add(historyGW);
					}
						break;
				}
				frame.show();
			}

			// Runs on every call, not only on tab changes, so the visible tab's data is refreshed
			// and subType follows the tab: 0 for 20902, 1 for 20903.
			switch(tabEvent)
			{
				case 20902:
					uiHandler.setSubType((short)0);//正在抽扭蛋tab
					UIHandler.updateDataToLotteryDrawNowUI(uiHandler);
					break;
				case 20903:
					uiHandler.setSubType((short)1);//得奖纪录tab
					UIHandler.updateDataToLotteryDrawHistoryUI(uiHandler);
					break;
			}

		}catch(Exception e)
		{}

	}
	
	//更新UI动态组件数据
	public static void updateDataToLotteryDrawNowUI(UIHandler uiHandler)
	{
		if(uiHandler == null)
			return;

		try
		{
		
			// Window 20911 holds one GContainer slot per player; each child is cast, so a child of
			// another class throws and ends the update.
			GWindow tabW = (GWindow)uiHandler.getGWidgetByEventType(20911);
			if(tabW == null)
				return;

			if(tabW.focusWidget == null)
				tabW.setFirstFocus();

			UIObject uiObject = uiHandler.getUIObject();
			if(uiObject == null)
				return;

			LotteryDraw lotteryDraw = uiObject.getLotteryDraw();
			if(lotteryDraw == null)
				return;

			GLabel label = (GLabel)uiHandler.getGWidgetByEventType(20913);
			if(label != null)
			{
				label.setText(lotteryDraw.strluckyNumber);
			}
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51A8);
			if(label != null)
			{
				label.setText("" + lotteryDraw.myResult);
			}
			
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51A9);
			if(label != null)
			{
				// The reward description goes through setPowerText, which takes formatted text;
				// with no item the label is cleared rather than left stale.
				if(lotteryDraw.item != null)
					label.setPowerText(lotteryDraw.item.getRewardDesc());
				else
					label.setText("");
			}	
				
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51AA);
			if(label != null)
			{
				label.setText("" + lotteryDraw.rewardMoney2);
			}
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51AB);
			if(label != null)
			{
				label.setText("" + lotteryDraw.rewardMoney3);	
			}
			
			// Slot i is bound to getLotteryDrawPlayer(i); a null player gives an empty name and a
			// hidden marker, so leftover slots are cleared.
			for(int i = 0; i < tabW.getChildNum(); i++)
			{
				GContainer cotainer = (GContainer)tabW.getJavaChild(i);
				if(cotainer == null)
					continue;

				ListPlayer player = lotteryDraw.getLotteryDrawPlayer(i);
				cotainer.setObj(player);

				//显示玩家姓名
				label = (GLabel)cotainer.getJavaChildByEvent(20909);
				if(label != null)
				{
					label.setText(player != null ? player.getName() : "");
				}

				//有玩家时显示标记
				label = (GLabel)cotainer.getJavaChildByEvent(20910);
				if(label != null)
				{
					if(player != null)
					{
						label.setShow(true);
					}else
						label.setShow(false);
				}	

			}
		
		}catch(Exception e)
		{}

	}


	/* ================================= 邮件列表 ================================= */

	public static void updateDataToMailListUI(UIHandler uiHandler, Vector v)
	{
		GWindow w = (GWindow)uiHandler.getGWindowByEventType(2);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();

		// Panel i shows mail i of v; Tool.isArrayIndexOutOfBounds leaves mail null past the end,
		// e.g. 5 panels and 3 mails leave panels 3 and 4 blank.
		for(int i = 0; i < w.getChildNum(); i++)
		{
			Mail mail = null;
			if(!Tool.isArrayIndexOutOfBounds(i, v))
			{
				mail = (Mail)v.elementAt(i);
			}
			GLinePanel linePanel = (GLinePanel)w.getJavaChild(i);
			if(linePanel == null)
				continue;

			linePanel.setObj(mail);
			
			//设现该邮件标题
			GLabel label = (GLabel)linePanel.getJavaChildByEvent(6);
			if(label != null)
			{
				label.setText(mail != null ? mail.title : "");
			}
			//显示该邮件描述
			label = (GLabel)linePanel.getJavaChildByEvent(7);
			if(label != null)
			{
				label.setText(mail != null ? mail.getStatusDesc() : "");
			}
		}
	}

	/* ================================= 邮件接收 ================================= */

	public static void updateDataToMailReceUI(UIHandler uiHandler, Mail mail)
	{
		if(uiHandler == null)
			return;
		try
		{
		//发件人
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(5503);
		if(label != null)
		{
			label.setText(mail.getToName());
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(11298);
		if(label != null)
		{
			// The 11298 label is only ever hidden here, when type bit 32 is clear; nothing in this
			// method sets it visible again.
			if(!mail.isTypeBit(32))
			{
				label.setShow(false);
			}
		}
		//常态or新件
		label = (GLabel)uiHandler.getGWidgetByEventType(5509);
		if(label != null)
		{
			// Bits are tested in order and the first match wins, so a mail with bits 1 and 64 both
			// set gets the bit-1 text.
			if(mail.isTypeBit(1))
				label.setText("Thư đã nhận");
			else if(mail.isTypeBit(64))
				label.setText("Thư trả lại");
			else if(mail.isTypeBit(128))
				label.setText("Thư xác nhận");
			else
				label.setText("Nhận thư");
		}
		//标题图标
		label = (GLabel)uiHandler.getGWidgetByEventType(5502);
		if(label != null)
		{
			// With bit 1 set the icon label's event type is replaced by 11082, which changes how
			// it is identified from then on.
			if(mail.isTypeBit(1))
				label.setEventType(11082);				//已读时候邮件图标
		}
		//发件人
		label = (GLabel)uiHandler.getGWidgetByEventType(5510);
		if(label != null)
		{
			if(mail.isTypeBit(1))
				label.setText("Người nhận:");				
			else
				label.setText("Người gửi:");	
		}
		
		GWindow w = (GWindow)uiHandler.getGWindowByEventType(5501);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();

		// i counts panels apart from k, so null attachments use no panel: attachItem {A, null, B}
		// fills panels 0 and 1.
		int i = 0;

		//如果带有附件
		for(int k = 0; mail.attachItem != null && k < mail.attachItem.length; k++)
		{
			if(mail.attachItem[k] == null)
				continue;

			Item item = mail.attachItem[k];
			// i advances even when the panel is missing, so the next attachment still moves on to
			// the next index; panels past the last attachment are left untouched.
			GLinePanel linePanel = (GLinePanel)w.getJavaChild(i++);
			if(linePanel == null)
				continue;

			linePanel.setObj(item);
				
			//设置物品图标
			GIcon icon = (GIcon)linePanel.getJavaChildByEvent(5506);
			if(icon != null)
			{
				icon.setIconIndex(item.bagIcon, item.grade);
				// A count is drawn only for stacks above 1.
				if(item.quantity > 1)
					icon.setNumber(item.quantity);
			}
			label = (GLabel)linePanel.getJavaChildByEvent(5507);
			if(label != null)
			{
				String data = item.name;
				if(item.isUpgradeItem)
					data += PowerString.makeColorString("(Tiến bậc)", 16776960);
				
				label.setPowerText(data);
			}
		}

			//显示金钱变化
			int money1 = mail.money1;
			int money2 = mail.money2;
			int money3 = mail.money3;
			GContainer container = (GContainer)uiHandler.getGWidgetByEventType(5512);
			UIHandler.setMoneyChangeGWidget(new int[]{money1, money2, money3}, container, true);

			//显示需要费用
			money1 = mail.reqMoney1;
			money2 = mail.reqMoney2;
			money3 = mail.reqMoney3;
			container = (GContainer)uiHandler.getGWidgetByEventType(5513);
			UIHandler.setMoneyChangeGWidget(new int[]{money1, money2, money3}, container, true);
		
			//显示正文
			GTextArea textPane = (GTextArea)uiHandler.getGWidgetByEventType(5504);
			if(textPane != null)
			{
				textPane.setText(mail.getContent());
			}

			//显示操作菜单
			//设置菜单内容
			w = (GWindow)uiHandler.getGWindowByEventType(5511);
			if(w != null)
			{
				Vector menuName = new Vector();
				Vector menuID = new Vector();
				// Fills menuName and menuID as parallel vectors; index i of one pairs with index i
				// of the other.
				Mail.getMailOperateMenu(mail, menuName, menuID);
			
				i = 0;
				// Children are walked from last to first, so entry 0 lands on the last label: with
				// 4 labels and 2 entries, children 3 and 2 get entries 0 and 1, and children 1 and
				// 0 are hidden.
				for(int j = w.getChildNum() - 1; j >= 0; j--)
				{
					label = (GLabel)w.getJavaChild(j);
					if(label == null)
						continue;
			
					if(Tool.isArrayIndexOutOfBounds(i, menuName))
					{	
						label.setShow(false);
						continue;
					}
					String name = (String)menuName.elementAt(i);
					Integer id = (Integer)menuID.elementAt(i);
					i++;
					label.setText(name);
					// The Integer id is attached to the label so a later handler can read which
					// operation was chosen.
					label.setObj(id);
				}
			}
		}catch(Exception e)
		{}
	}

	/* ================================= 邮件发送 ================================= */

	public static void updateDataToMailSendUI(UIHandler uiHandler)
	{
		if(uiHandler == null)
			return;

		try
		{
		UIObject uiObject = uiHandler.getUIObject();
		if(uiObject == null)
			return;

		// The send screen reads its mail from the UIObject, unlike the read screen, which is given
		// it.
		Mail mail = uiObject.getMail();
		if(mail == null)
			return;
		
		//设置收件人姓名
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(5);
		if(label != null)
		{
			label.setText(mail.getToName(true));
		}

		//显示金钱
		label = (GLabel)uiHandler.getGWidgetByEventType(7);
		if(label != null)
		{
			// Only money1 and money3, with their matching fees, are shown; money2 has no label
			// here.
			label.setText("" + mail.money1);
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(8);
		if(label != null)
		{
			label.setText("" + mail.money3);
		}

		//显示需要费用
		label = (GLabel)uiHandler.getGWidgetByEventType(2);
		if(label != null)
		{
			label.setText("" + mail.reqMoney1);
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(3);
		if(label != null)
		{
			label.setText("" + mail.reqMoney3);
		}

		//显示邮件正文
		GTextArea textPane = (GTextArea)uiHandler.getGWidgetByEventType(9);
		if(textPane != null)
		{
			textPane.setText(mail.getContent(true));
		}

		GWindow w = (GWindow)uiHandler.getGWindowByEventType(1);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();
		
		// k indexes attachments and advances only for GContainer children whose event type is one
		// of the four slot types, so other children consume no attachment.
		int k = 0;

		for(int i = 0; i < w.getChildNum(); i++)
		{
			GWidget widget = w.getJavaChild(i);
			if(widget == null)
				continue;

			if(!(widget instanceof GContainer))
				continue;

			if(widget.getEventType() != 0x000b
			 && widget.getEventType() != 0x0010
			 && widget.getEventType() != 0x0011
			 && widget.getEventType() != 0x0012)
				continue;

			Item item = null;
			// Once attachments run out the item stays null, and the slot gets icon index -1,
			// number 0, the placeholder text and a hidden 0x000e label.
			if(mail.attachItem != null && k >= 0 && k < mail.attachItem.length)
				item = mail.attachItem[k++];

			widget.setObj(item);

			GIcon icon = (GIcon)((GContainer)widget).getJavaChildByEvent(0x000c);
			if(icon != null)
			{
				icon.setIconIndex(item != null ? item.bagIcon : -1, item != null ? item.grade : -1);
				icon.setNumber(item != null && item.quantity > 1 ? item.quantity : 0);
			}

			label =  (GLabel)((GContainer)widget).getJavaChildByEvent(0x000d);
			if(label != null)
			{
				String data = "<Thêm đạo cụ>";
				if(item != null)
				{
					data = item.name;
					if(item.isUpgradeItem)
						data += PowerString.makeColorString("(Tiến bậc)", 16776960);
				}
				label.setPowerText(data);
			}

			label =  (GLabel)((GContainer)widget).getJavaChildByEvent(0x000e);
			if(label != null)
			{
				label.setShow(item != null ? true : false);
			}
		}
		}catch(Exception e)
		{}
	}

	/* ================================= 邮件主界面 ================================= */

	public static void updateDataToMailUI(UIHandler uiHandler)
	{
		try
		{
		Mail mail = uiHandler.getUIObject().getMail();

		short iType = uiHandler.getSubType();

		GLabel label;
			
		label = (GLabel)uiHandler.getGWidgetByEventType(6);
		// The title text is set only for subType 0.
		if(label != null && iType == 0)
		{
			label.setText("Hệ thống thư");
		}		

		GWindow w = (GWindow)uiHandler.getGWindowByEventType(1);
		if(w == null)
			return;

		w.takeAway();
		
		label = (GLabel)uiHandler.getGWidgetByEventType(2);
		// Label 2 and line panel 3 are passed to every tab and menu add call, so if either is
		// missing the method returns before show.
		if(label == null)
			return;
		
		GLinePanel linePanel = (GLinePanel)uiHandler.getGWidgetByEventType(3);
		if(linePanel == null)
			return;

		// Only subType 0 builds rows: three tab groups, each followed by menu rows that take a
		// newMailNum count or -1, a label text and event types 11271 to 11278.
		if(iType == 0)
		{
			UIHandler.addMailUITab(w, label, 55);
			
			UIHandler.addMailUIMenu(w, linePanel, -1, 68, "Viết thư", 11271);
			UIHandler.addMailUIMenu(w, linePanel, -1, 56, "Viết thư", 11272);
			
			UIHandler.addMailUITab(w, label, 43);
			
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[0], 48, "Xem", 11273);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[1], 46, "Xem", 11274);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[2], 45, "Xem", 11275);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[3], 47, "Xem", 11276);
			
			UIHandler.addMailUITab(w, label, 70);
			
			UIHandler.addMailUIMenu(w, linePanel, -1, 53, "Xem", 11277);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[4], 49, "Xem", 11278);
		}

		// For any other subType the window is shown without rows being added.
		w.show();
		}catch(Exception e)
		{}
	}

}
