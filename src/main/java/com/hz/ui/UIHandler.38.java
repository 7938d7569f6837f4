/*
 * Static refresh routines copy game data from a handler's UIObject into prebuilt widget trees: a
 * chat-up contact list, a daily login reward box, an enchant item list and a furnace panel. Each
 * routine finds windows and template widgets by numeric event type. It empties the window, clones
 * a template row for each data entry, fills that row's children (also found by event type),
 * attaches the entry with setObj, then adds the row and shows the window. Widgets absent from the
 * layout are skipped. A catch-all ends the refresh silently on any runtime failure, leaving
 * whatever was already rebuilt.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ChatUp;
import com.hz.core.ColorBox;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	private Object obj;
	
	/**
	 * Rebuilds window 16101 from a Vector of ChatUp in the UIObject, using 16102 as the row
	 * template; a null or empty vector returns before the window is touched, so its old rows stay.
	 */
	public static void updateDatatoChatUpListUI(UIHandler hander) {// 添加新消息到列表
		if (hander == null)
			return;
		
		try {
			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;

			GWindow win = hander.getGWindowByEventType(16101);
			if (win == null)
				return;
			GLinePanel panel = (GLinePanel) hander.getGWidgetByEventType(16102);
			if (panel == null)
				return;
			Vector vChats = (Vector) uo.object;
			if (vChats==null||vChats.size()<=0)
				return;
			// Clearing and taking away first means rows are appended fresh, in vector order.
			win.clear();
			win.takeAway();
			ChatUp chatup;
			GLinePanel gp;
			GIcon icon;
			GLabel label;
			String name;
			for (int i=0;i<vChats.size();i++) {
				chatup = (ChatUp) vChats.elementAt(i);
				if (chatup == null)
					continue;
				// Each entry gets its own clone; a null clone stops the loop, so later entries are
				// not shown.
				gp = (GLinePanel) panel.getClone();
				if (gp == null)
					break;
				icon = (GIcon) gp.getJavaChildByEvent(16103);
				if (icon != null) {
					icon.setShow(chatup.isNew);
					icon.isClear = true;
				}
				icon = (GIcon) gp.getJavaChildByEvent(16105);
				if (icon != null) {
					icon.isClear = true;
				}
				label = (GLabel) gp.getJavaChildByEvent(16104);
				if (label != null) {
					name = "";
					// Without a player the label gets an empty name rather than keeping the
					// template text.
					if (chatup.player != null)
						name = PowerString.makeColorString(chatup.player.getName(), ChatMsg.getSexColor(chatup.player.getSex()));
					label.setPowerText(name);
				}
				// The row carries its ChatUp so later handlers can read the entry back from the
				// focused widget.
				gp.setObj(chatup);
				win.add(gp);
			}
			win.show();
			// First focus is set only when nothing is focused, so an existing focus survives a
			// refresh.
			if (win.focusWidget == null)
				win.setFirstFocus();
		} catch (Exception ex) {
		}
	}
	/**
	 * Fills the reward box from the ColorBox in the UIObject: text area 17102 gets item text and
	 * day progress, window 17103 gets one cloned 17104 row per entry in vColorBox, and window
	 * 17107 gets buttons cloned from label 17108. It returns early unless GameWorld.myPlayer is
	 * set.
	 */
	public static void updateDatatoColorBox(UIHandler hander) {// 添加宝箱数据
		if (hander == null)
			return;
		try {
			Player mainPlayer = GameWorld.myPlayer;
			if (mainPlayer == null)
				return;

			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			ColorBox cbox = (ColorBox) uo.object;
			if (cbox == null)
				return;

			GWindow win = hander.getGWindowByEventType(17103);
			GLinePanel panel;
			panel = (GLinePanel) hander.getGWidgetByEventType(17104);
			
			GTextArea textarea = (GTextArea) hander.getGWidgetByEventType(17102);
			if(textarea!=null){
				String content = null;
				String maxday;
				String starday = "";
				String maxdayColor;
				int formatId = 0;
				String tmp = null;
				if(cbox.vColorBox!=null){
					// The first item of the last day entry is the final reward; its grade-colored
					// name becomes the fourth %U argument.
					ColorBox lastbox = (ColorBox) cbox.vColorBox.lastElement();
					if(lastbox!=null&&lastbox.vItemsData!=null){
						Item item = (Item) lastbox.vItemsData.elementAt(0);
						if(item!=null){
							tmp = item.name;
							starday = PowerString.makeColorString(tmp, Define.getGradeColor(item.grade));
						}
					}
				}
				if(cbox.item!=null){
					content = cbox.item.getNameInfo();
					// Quantity and price are appended only when slotPos is not 17.
					if(cbox.item.slotPos != 17){
						content += GameText.getText(64)+cbox.item.quantity+"  "+PowerString.makeIconString(2, 2)+cbox.item.price;
					}
					// Description width is the text area width less 14.
					content +="\n"+cbox.item.getDesc(cbox.player, textarea.getW()-14);
				}
				content = content + "";
				
				maxday = cbox.thatDay + "/" + cbox.maxDay;
				// E.g. thatDay 3 and maxDay 7 give "3/7" in 16711680; once thatDay reaches maxDay,
				// as in "7/7", 65280 is used.
				if(cbox.thatDay >= cbox.maxDay)
					formatId = 65280;
				else
					formatId = 16711680;
				maxdayColor = PowerString.makeColorString(maxday, formatId);
				maxday = cbox.maxDay + "";
				// The %U markers are filled in order: item text, colored progress, plain maxDay,
				// colored final reward name.
				content = Utilities.manageString("%U\nNg\u00e0y \u0111\u0103ng nh\u1eadp %U\nNh\u1eadn th\u01b0\u1edfng theo ng\u00e0y \u0111\u0103ng nh\u1eadp, t\u00edch l\u0169y /cFFFF00%U ng\u00e0y/p nh\u1eadn \u0111\u01b0\u1ee3c %U!", 
						new String[]{content, maxdayColor, maxday, starday});
				
				
				textarea.setText(content);
			}
			if (win != null) {
				// Only takeAway is called here, not clear as in the chat list.
				win.takeAway();
				if (cbox != null && cbox.vColorBox != null) {
					
					GLinePanel gp;
					GIcon icon;
					GLabel label;
					Item wuqi = null;
					String day;
					int color;
					for (int i = 0; i < cbox.vColorBox.size(); i++) {
						gp = (GLinePanel) panel.getClone();
						if (gp == null)
							break;
						ColorBox cb = (ColorBox) cbox.vColorBox.elementAt(i);
						if(cb!=null){
							// Reset per row so a day without items shows index -1 instead of the
							// previous day's icon.
							wuqi = null;
							if(cb.vItemsData!=null)
								wuqi = (Item) cb.vItemsData.elementAt(0);
							icon = (GIcon) gp.getJavaChildByEvent(17105);
							if (icon != null) {
								icon.isClear =true;
								if(wuqi!=null)
									icon.setIconIndex(wuqi.bagIcon, wuqi.grade);
								else
									icon.setIconIndex(-1, -1);
								// Days that cannot be claimed are masked.
								if(!cb.isCanGet){
									icon.setMask(true);
								}else
									icon.setMask(false);
							}
							
							label = (GLabel) gp.getJavaChildByEvent(17106);//天数
							
							if (label != null) {
								// Claimable wins over the past-day test; e.g. with thatDay 5, a
								// claimable day 3 gets 65280, an unclaimable day 3 gets 11576954
								// and day 6 keeps 16776960.
								color = 16776960;//黄色
								if(cb.isCanGet)//可以领取
									color = 65280;//绿色
								else if(cb.days<cbox.thatDay)//小于当前，不能领取
									color = 11576954;//灰色

								day = Utilities.manageString("Ng\u00e0y %U", String.valueOf(cb.days));
								day = PowerString.makeColorString(day, color);
								label.setPowerText(day);
							}
							gp.setObj(cb);
							win.add(gp);
						}
					}
				}
				win.show();
			}
			
			win = hander.getGWindowByEventType(17107);
			GLabel btnLabel = (GLabel) hander.getGWidgetByEventType(17108);
			
			if (win == null || btnLabel == null)
				return;
			win.takeAway();
			String btnName;
			GLabel btn;
			//右下角按钮
			for(int i=0;i<2;i++){
				btn = (GLabel) btnLabel.getClone();
				if (btn == null)
					break;
				// For a box with no player or another player, one button with text 4 and event 998
				// is added and the loop ends, so button 17109 appears only for the local player's
				// own box.
				if (cbox.player == null || mainPlayer != cbox.player ) {// 别人
					btn.setText(GameText.getText(4));
					btn.setEventType(998);
					win.add(btn);
					break;
				}
				switch(i){
					case 0:
						btnName = "Mở rương";
						btn.setText(btnName);
						btn.setEventType(17109);
						win.add(btn);
						break;
				}
			}
			
			win.show();
		} catch (Exception ex) {
		}
	}
	/**
	 * Each existing child container of window 20102 receives the Item at its index from the
	 * UIObject vector, so the layout, not the data, fixes how many slots there are.
	 */
	public static void updateDatatoEnchantUI(UIHandler hander) {
		if (hander == null)
			return;

		try {
			// The return value is not used.
			hander.getSubType();

			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			Vector vItems = (Vector) uo.object;
			GWindow win = hander.getGWindowByEventType(20102);
			if (win != null) {
				Item item;
				GContainer container;
				for (int i = 0; i < win.getChildNum(); i++) {
					container = (GContainer) win.getJavaChild(i);
					if (container == null)
						continue;
					item = null;
					// An index past the vector's end leaves item null, which clears that slot.
					if (!Tool.isArrayIndexOutOfBounds(i, vItems))
						item = (Item) vItems.elementAt(i);
					container.setObj(item);
					updateDataToItemInfo(container, item);
				}
				if(win.focusWidget==null)
					win.setFirstFocus();
				// Focus is ensured just above so focusWidget is non-null; the focused slot's item
				// then drives detail panel 20107, the message frame and the compare icon.
				item = (Item) win.focusWidget.getObj();
				boolean isShowEquiupData = false;
				
				updateDataToItemInfo((GContainer) hander.getGWidgetByEventType(20107), item);
				
				updateDataToMsgFrame(hander, win);
				
				// Compare icon 20111 shows only for an equippable item, with a sprite comparing it
				// against myPlayer.
				if(item!=null && item.isCanEquip()){
					isShowEquiupData = true;
				}
				GGameIcon icon = (GGameIcon) hander.getGWidgetByEventType(20111);
				if(icon!=null){
					if(isShowEquiupData)
						icon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, item));
					icon.setShow(isShowEquiupData);
				}
				updateDataToPlayerMoney(hander, GameWorld.myPlayer);
			}
			
			
			
		} catch (Exception ex) {
		}
	}
	/**
	 * Refreshes the furnace panel from the UIObject's Furnace. Counters, bar, tips and item icon
	 * update on every call. Cost labels in window 12811 are rebuilt only when isFirsetShow is
	 * true, so later calls keep that window's rows and focus. The craftsman window 12812 is
	 * rebuilt every time.
	 */
	public static void updateDatatoFurNaceUI(UIHandler hander,boolean isFirsetShow) {// 更新熔炉数据
		if (hander == null)
			return;
		
		try {
			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			Furnace furnace = uo.getFurnace();
			if (furnace == null)
				return;
			GLabel label;
			GWindow win;
			label =  (GLabel) hander.getGWidgetByEventType(12802);//所有存货
			if(label != null){
				// Labels 12802 and 12803 both show refineNum/maxRefineNum.
				label.setText(furnace.refineNum+"/"+furnace.maxRefineNum);
			}
			label =  (GLabel) hander.getGWidgetByEventType(12803);//矿石进度
			if(label != null)
				label.setText(furnace.refineNum+"/"+furnace.maxRefineNum);
			label =  (GLabel) hander.getGWidgetByEventType(12801);//精炼数量
			if(label != null)
				label.setText(furnace.todayRefineNum+"/"+furnace.maxTodayRefineNum);
			
			GGameBar bar;
			bar =  (GGameBar) hander.getGWidgetByEventType(12804);//锻造进度
			// Maximum is passed first, current value second.
			if(bar != null)
				bar.setValue(furnace.maxRefineNum, furnace.refineNum);
			
			label =  (GLabel) hander.getGWidgetByEventType(12805);//锻造加成
			if(label != null)
				label.setText(furnace.furnaceQuality+"");
			label =  (GLabel) hander.getGWidgetByEventType(12806);//锻造等级
			if(label != null)
				label.setText(furnace.furnaceLevel+"");
			
			label =  (GLabel) hander.getGWidgetByEventType(12810);//tips
			if(label != null)
				label.setText(furnace.tips);
			
			
			GIcon icon;
			icon =  (GIcon) hander.getGWidgetByEventType(12809);//itemicon
			if(icon != null){
				// With no item the icon is hidden and given index -1, -1.
				icon.setShow(furnace.item!=null);
				icon.setIconIndex(furnace.item!=null?furnace.item.bagIcon:-1, furnace.item!=null?furnace.item.grade:-1);//icon
			}
			
			if(isFirsetShow){
				label =  (GLabel) hander.getGWidgetByEventType(12813);
				win =  hander.getGWindowByEventType(12811);
				
				if(win!=null&&label!=null){
					
					win.clear();
					win.takeAway();
					GLabel moneyLabel;
					// Only positive costs add a label, in the order costMoney3, costMoney2,
					// costMoney1. Each label carries a new Furnace holding just moneytype (2, 1, 0
					// respectively) and moneyvalue. If all three are zero, the window stays empty.
					if(furnace.costMoney3>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney3+"B\u1ea1c");
						Furnace f = new Furnace();
						f.moneytype = 2;
						f.moneyvalue = furnace.costMoney3;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(furnace.costMoney2>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney2+"L\u00e1");
						Furnace f = new Furnace();
						f.moneytype = 1;
						f.moneyvalue = furnace.costMoney2;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(furnace.costMoney1>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney1+"KNB");
						Furnace f = new Furnace();
						f.moneytype = 0;
						f.moneyvalue = furnace.costMoney1;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(win.focusWidget==null)
						win.setFirstFocus();
					win.show();
				}
			}
			

			
		
			
			GLinePanel panel =  (GLinePanel) hander.getGWidgetByEventType(12814);
			win =  hander.getGWindowByEventType(12812);
			if (win != null && panel != null) {
				win.clear();
				win.takeAway();
				if (furnace.vCraftsman != null && furnace.vCraftsman.size()>0) {
					GLinePanel gp;
					Craftsman craftsman;
					for (int i = 0; i < furnace.vCraftsman.size(); i++) {
						gp = (GLinePanel) panel.getClone();
						if (gp == null)
							break;
						craftsman = (Craftsman) furnace.vCraftsman.elementAt(i);
						if(craftsman!=null){
							
							icon = (GIcon) gp.getJavaChildByEvent(12815);
							if(icon!=null){
								// Frame index is id + 7 when open and id - 1 when closed; e.g. id
								// 2 uses frame 9 open and 1 closed.
								if(craftsman.isOpen)
									icon.setIconData(GameView.craftsman, craftsman.id + 7, 0, 3);
								else
									icon.setIconData(GameView.craftsman, craftsman.id - 1, 0, 3);
								icon.isClear =true;
							}
							gp.setObj(craftsman);
							win.add(gp);
						}
					}
				}
				win.show();
				// A recorded focusIndex is restored before falling back to the first child.
				if(win.focusWidget==null){
					if(win.focusIndex!=-1)
						win.setFocus(win.focusIndex);
					else
						win.setFirstFocus();
				}
				
				updateDataToPlayerMoney(hander, GameWorld.myPlayer);
			}
		} catch (Exception ex) {
		}
	}
	
}
