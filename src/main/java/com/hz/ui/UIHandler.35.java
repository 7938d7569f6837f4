/*
 * Fills game UI screens held by a UIHandler with current data: the server-area picker, a service
 * mail view, the settings panel and the shop item detail panel. Each static method takes the
 * handler and looks up widgets by numeric event type. It skips any widget the loaded layout lacks.
 * List screens are rebuilt by clearing a window and adding clones of template widgets, each tagged
 * with its data object through setObj. The settings path keeps the chosen menu table in static
 * fields, so a call with hasMenu true must come before calls that pass false.
 */
package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	
	static final String[] EXPLAIN_1;
	static final String[] EXPLAIN_2;
	/**
	 * Settings widget event types for menu 8806, one row per setting, paired with EXPLAIN_1. For
	 * rows where isMultiple(i) is true, only the first id is used.
	 */
	static final int[][] SETTING_1;
	static final int[][] SETTING_2;
	/**
	 * The table currently in use and its explanations. They are set when updateDataToSettingUI
	 * runs with hasMenu true and reused by later calls that pass false.
	 */
	static String[] SETTING_EXPLAIN;
	static int[][] SETTING_MENU;
	private GWidget actionGWidget;
	
	
	/**
	 * Rebuilds the server-area list from ServerInfo.gameAreaList and returns true once a layout is
	 * filled. Layouts with recent or favourite windows (21411/21412) take the first branch.
	 * Otherwise the single window 21402 lists every area and expands the selected one into its
	 * lines. Any exception, including a failed cast, gives false.
	 */
	public static boolean updateDataToServerListUI(UIHandler entry, boolean first) {
		if (entry == null) return false;

		try {
			
			Vector areaList = ServerInfo.gameAreaList;
			GWindow recentWin = (GWindow)entry.getGWindowByEventType(21411);
			GWindow favorWin = (GWindow)entry.getGWindowByEventType(21412);
			
			// Either split window is enough to use this layout. The single-list layout below is
			// tried only when both are absent.
			if ((recentWin != null) || (favorWin != null)) {
				// Templates are chosen by state. State 3 uses the recommended template, 2 the full
				// one, 4 and 6 the normal one, and any other state the closed one. Each is cloned,
				// so the templates stay out of the lists.
				GWidget normalWidget = entry.getGWidgetByEventType(21413);
				GWidget recommendedWidget = entry.getGWidgetByEventType(21414);
				GWidget fullWidget = entry.getGWidgetByEventType(21415);
				GWidget closeWidget = entry.getGWidgetByEventType(21416);
				
				// the first two areas go to the recent list
				if (recentWin != null) {
					
					recentWin.clear();
					ServerInfo serverInfo;
					GLabel newItem;
					
					// Only indices 0 and 1 are taken. With five areas, the recent list gets areas
					// 0 and 1. Every item here gets event type 21414 whatever its state, so clicks
					// are routed by list, not by state.
					for (int i = 0; (i < areaList.size()) && (i <= 1); i++) {
						serverInfo = (ServerInfo)areaList.elementAt(i);
						if (serverInfo == null) continue;
						if (serverInfo.state == 3) {
							if (recommendedWidget != null) {
								newItem = (GLabel)recommendedWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else
						if (serverInfo.state == 2) {
							if (fullWidget != null) {
								newItem = (GLabel)fullWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else
						if ((serverInfo.state != 4) && (serverInfo.state != 6)) {
							if (closeWidget != null) {
								newItem = (GLabel)closeWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else {
							if (normalWidget != null) {
								newItem = (GLabel)normalWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
					}

					// Clearing can leave no focused widget, so focus is restored from the kept
					// index.
					if (recentWin.focusWidget == null) recentWin.setFocus(recentWin.focusIndex);
				}

				// the remaining areas go to the favourite list
				if (favorWin != null) {
					// The scroll position is read before clear so the view can be put back where
					// the user left it.
					int pos = 0;
					if (favorWin.getScrollBar() != null) pos = favorWin.getScrollBar().getScrollPos();
					
					favorWin.clear();
					ServerInfo serverInfo;
					GLabel newItem;
					
					for (int i = 0; i < areaList.size(); i++) {
						// Skips the two areas already in the recent list. With five areas, this
						// list holds areas 2 to 4.
						if (i <= 1) continue;
						serverInfo = (ServerInfo)areaList.elementAt(i);
						if (serverInfo == null) continue;
						if (serverInfo.state == 3) {
							if (recommendedWidget != null) {
								newItem = (GLabel)recommendedWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else
						if (serverInfo.state == 2) {
							if (fullWidget != null) {
								newItem = (GLabel)fullWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else
						if ((serverInfo.state != 4) && (serverInfo.state != 6)) {
							if (closeWidget != null) {
								newItem = (GLabel)closeWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else {
							if (normalWidget != null) {
								newItem = (GLabel)normalWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
					}

					if (favorWin.focusWidget == null) favorWin.setFocus(favorWin.focusIndex);
					// A first build starts at the top. Later refreshes shift the children up by
					// the saved scroll amount.
					if (first == false) favorWin.setChildrenOffset(0, -pos);
				}
				
				entry.show();
				return true;
			}
							
			GWindow gWindow = (GWindow)entry.getGWindowByEventType(21402);
			if (gWindow != null) {
				// On the first build with nothing selected, the first area becomes the selection.
				// An empty list makes elementAt throw, and the catch turns that into false.
				if ((first == true) && (gWindow.getObj() == null)) gWindow.setObj(areaList.elementAt(0));

				// Both the area row template and the line row template are required. Without
				// either, the method returns false before the window is cleared.
				GContainer areaOption = (GContainer)entry.getGWidgetByEventType(21403);
				if (areaOption == null) return false;
				
				GContainer lineOption = (GContainer)entry.getGWidgetByEventType(21407);
				if (lineOption == null) return false;

				int pos = 0;
				if (gWindow.getScrollBar() != null) pos = gWindow.getScrollBar().getScrollPos();
				
				gWindow.clear();
				ServerInfo serverInfo;
				GContainer container;
			
				for (int i = 0; i < areaList.size(); i++) {
					serverInfo = (ServerInfo)areaList.elementAt(i);
					if (serverInfo == null) continue;
					
					container = (GContainer)areaOption.getClone();
					container.setObj(serverInfo);
					GLabel item = (GLabel)container.getJavaChildByEvent(21404);
					if (item != null) {
						String name = serverInfo.name + serverInfo.getTag();
						item.setText(name);
					}
					item = (GLabel)container.getJavaChildByEvent(21405);
					// The actor count is shown as plain decimal text.
					if (item != null) item.setText("" + serverInfo.actorCount);
					item = (GLabel)container.getJavaChildByEvent(21406);
					if (item != null) item.setText(serverInfo.getStatus());

					gWindow.add(container);
					// the selected area also lists its lines
					if (serverInfo.equal(gWindow.getObj()) == true) {
						gWindow.setFocus(container);
						if (serverInfo.isSingleLineArea() == false) {
							Vector lineList = serverInfo.getLineList();
							if ((lineList != null) && (lineList.size() > 0)) {
								for (int j = 0; j < lineList.size(); j++) {
									ServerInfo test = (ServerInfo)lineList.elementAt(j);
									if (test == null) continue;
									
									GContainer option = (GContainer)lineOption.getClone();
									option.setObj(test);
									GLabel item2 = (GLabel)option.getJavaChildByEvent(21408);
									if (item2 != null) item2.setText(test.name);
									item2 = (GLabel)option.getJavaChildByEvent(21409);
									if (item2 != null) item2.setText(test.getStatus());
									
									gWindow.add(option);
								}
							}
						}
					}
				}

				if (gWindow.focusWidget == null) gWindow.setFocus(gWindow.focusIndex);
				entry.show();
				// The offset is applied after show, using the position saved before clear.
				if (first == false) gWindow.setChildrenOffset(0, -pos);
				return true;
			}
		}
		catch (Exception e) {}
		
		return false;
	}
	
	/**
	 * Copies a mail's sender text and content into text areas 11401 and 11402. It does nothing for
	 * a null handler or mail, and exceptions are swallowed.
	 */
	public static void updateDataToServiceMailReceUI(UIHandler entry, Mail info) {
		if ((entry == null) || (info == null)) return;
		
		try {
			GTextArea GSender = (GTextArea)entry.getGWidgetByEventType(11401);
			if (GSender != null) GSender.setText(info.sendcontent);
			GTextArea GContent = (GTextArea)entry.getGWidgetByEventType(11402);
			if (GContent != null) GContent.setText(info.getContent());
		}
		catch (Exception e) {}
	}
	
	/**
	 * Sets each settings widget's focus from the packed value uio.intValue1 and returns true when
	 * done. With hasMenu true, the focused entry of window 240 picks SETTING_1 (8806) or SETTING_2
	 * (8807) and puts the matching page into the frame. Any other entry returns false, as does a
	 * missing UIObject or any exception.
	 */
	public static boolean updateDataToSettingUI(UIHandler entry, boolean hasMenu) {
		if (entry == null) return false;

		try {
			
			GWindow window;
			
			UIObject uio = entry.getUIObject();
			if (uio != null) {
				
				window = (GWindow)entry.getGWindowByEventType(240);
				if (window == null) return false;
				// Focus is re-applied by index so focusWidget is set before its event type is
				// read.
				window.setFocus(window.focusIndex);
				
				int menuIndex = window.focusWidget.getEventType();
				
				
				if (hasMenu == true) {
					SETTING_MENU = null;
					if (menuIndex == 8806) {
						SETTING_MENU = SETTING_1;
						SETTING_EXPLAIN = EXPLAIN_1;
					}
					else
					if (menuIndex == 8807) {
						SETTING_MENU = SETTING_2;
						SETTING_EXPLAIN = EXPLAIN_2;
					}
					else
						return false;

					
					GContainer container = entry.getFrameContainer();
					if (container == null) return false;
					GContainer refContainer = (GContainer)entry.getGWidgetByEventType(8808);
					if (refContainer == null) return false;
					GContainer refContainer2 = (GContainer)entry.getGWidgetByEventType(8809);
					if (refContainer2 == null) return false;
					

					// Both pages are removed first and only the chosen one is re-added, so exactly
					// one page shows. For example, menu 8807 leaves only container 8809.
					container.remove(refContainer, false);
					container.remove(refContainer2, false);
					
					GContainer cloneContainer = null;
					if (menuIndex == 8806) {
						cloneContainer = refContainer;
					}
					else
					if (menuIndex == 8807) {
						cloneContainer = refContainer2;
					}

					if (cloneContainer == null) return false;
					
					container.add(cloneContainer);
					container.setAbs();
				}
				

				// One int carries every setting. getSettingIndex derives each widget's focus index
				// from it and the widget's event type.
				int menuSettingValue = uio.intValue1;
				
				for (int i = 0; i < SETTING_MENU.length; i++) {
					for (int j = 0; j < SETTING_MENU[i].length; j++) {

						GWidget setting = entry.getGWidgetByEventType(SETTING_MENU[i][j]);
						if (setting != null) {
							setting.setFocus(getSettingIndex(menuSettingValue, SETTING_MENU[i][j]));
						}

						if (isMultiple(i) == true) {
							break;
						}
						
					}
				}
				
				
				// The explanation label and its line panel start hidden after every refresh.
				GLabel explainLabel = (GLabel)entry.getGWidgetByEventType(8810);
				if (explainLabel != null) explainLabel.setShow(false);
				GLinePanel linePanel = (GLinePanel)entry.getGWidgetByEventType(8811);
				if (linePanel != null) linePanel.setShow(false);
				
				return true;
			}
		}
		catch (Exception e) {}
		
		return false;
	}
	
	/**
	 * Fills the item detail panel for the action named by cmd, which is compared against GameText
	 * entries. Handler types 68 and 207 first get the action caption and the pet-only labels;
	 * panels 11121 and 11090 show only for type 207. The rest sets the compare preview, price,
	 * currency icon, name, icon and action labels. It may finish by showing the item description
	 * as an alert.
	 */
	public static void updateDataToShopItemInfo(UIHandler entry, String cmd, Item info) {
		
		if ((entry.getType() == 68) || (entry.getType() == 207)) {
			
			
			GLabel actionText = (GLabel)entry.getGWidgetByEventType(6816);
			if (actionText != null) actionText.setText(cmd);
			
			actionText = (GLabel)entry.getGWidgetByEventType(6828);
			// The pet labels show only for a non-null pet item.
			if (actionText != null) actionText.setShow((info != null) && info.isPetType());
			actionText = (GLabel)entry.getGWidgetByEventType(20707);
			if (actionText != null) actionText.setShow((info != null) && info.isPetType());
			
			
			GLinePanel linePanel = (GLinePanel)entry.getGWidgetByEventType(11121);
			if (linePanel != null) {
				if (entry.getType() == 207) linePanel.setShow(true);
				else linePanel.setShow(false);
			}

			linePanel = (GLinePanel)entry.getGWidgetByEventType(11090);
			if (linePanel != null) {
				if (entry.getType() == 207) linePanel.setShow(true);
				else linePanel.setShow(false);
			}
			

			actionText = (GLabel)entry.getGWidgetByEventType(6813);
			if (actionText != null) actionText.setShow(false);
			actionText = (GLabel)entry.getGWidgetByEventType(6814);
			if (actionText != null) actionText.setShow(false);
		}
		
		if (entry != null) {
			
			
			// Status flag 1024 with cmd equal to text 62 switches the preview to 20705 and the
			// button window to 20704.
			boolean showBtn = entry.isStatusFlag(1024);
			
			Item item = null;
			if ((info != null) && (info instanceof ShopItem)) item = (ShopItem)info;
			else item = (Item)info;
			
			// Only equipable items get a compare sprite. For any other item the preview is hidden.
			boolean isEquipment = (item != null) && item.isCanEquip();
			GGameIcon itemPrev = (GGameIcon)entry.getGWidgetByEventType(4228);
			if (showBtn && cmd.equals(GameText.getText(62))) itemPrev = (GGameIcon)entry.getGWidgetByEventType(20705);
			if (itemPrev != null) {
				itemPrev.setShow(isEquipment);
				itemPrev.setSprite(isEquipment ? Player.getCompareSprite(GameWorld.myPlayer, item) : null);
			}
			
			GLinePanel panel = (GLinePanel)entry.getGWidgetByEventType(4229);
			// The text panel starts just right of a visible preview, or at x 3 when there is no
			// preview or the item is not equipable. A preview at x 10 with width 40 puts it at 50.
			if (panel != null) panel.setPos(itemPrev != null ? ((isEquipment ? (itemPrev.getX() + itemPrev.getW()) : 3) - 0) : 3, panel.getY());
			
			

			GPixelLabel itemPrice = (GPixelLabel)entry.getGWidgetByEventType(4206);
			String itempricetext = "";
			if (item != null) {
				// Shows the unit price, or the total when quantity is positive. Unit 25 with
				// quantity 4 shows 100.
				itempricetext += item.getPrice();
				if (item.quantity > 0) {
					itempricetext = item.getPrice()*item.quantity + "";
				}
			}
			if (itemPrice != null) itemPrice.setText(itempricetext);
			GIcon moneyIcon = (GIcon)entry.getGWidgetByEventType(4223);
			if (moneyIcon != null) {
				int iconMoneyIndex = -1;
				// With no item, -1 is passed here, and likewise for the bag icon and grade below.
				if (item != null) iconMoneyIndex = item.getMoneyIconIndex();
				moneyIcon.setIconIndex(iconMoneyIndex);
			}
			
			String name = "";
			if (item != null) name = item.name;
			GLabel itemName = (GLabel)entry.getGWidgetByEventType(4209);
			if (itemName != null) itemName.setText(name);
			
			
			short iconIndex = -1;
			if (item != null) iconIndex = item.bagIcon;
			byte quality = -1;
			if (item != null) quality = item.grade;
			GIcon itemIcon = (GIcon)entry.getGWidgetByEventType(4207);
			if (itemIcon != null) itemIcon.setIconIndex(iconIndex, quality);
			

			GLabel label = (GLabel)entry.getGWidgetByEventType(4208);
			GLabel rightLabel = (GLabel)entry.getGWidgetByEventType(4210);
			GLabel areaLabel = (GLabel)entry.getGWidgetByEventType(4211);
			
			GWindow areaWin = (GWindow)entry.getGWindowByEventType(4225);
			if (areaWin != null) {
				
				// The action area is rebuilt from label widgets 4208, 4210 and 4211 themselves,
				// not clones. With no item it stays empty.
				areaWin.clear();
				if (item != null) {
					
					if (cmd.equals(GameText.getText(62))) {
						
						// Stacked items get three labels (texts 59, 60, 61). A single item gets
						// one label with text 62.
						if (item.stackNum > 1) {
							
							
							areaWin.add(label);
							label.setText(GameText.getText(59));
							
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(60));
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(61));
							
						}
						else {
							
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(62));
						}
						
					}
					else
					if (cmd.equals(GameText.getText(99))) {
						
						// For text 99, stacked items get labels with texts 38 and 36, and a single
						// item gets text 63.
						if (item.stackNum > 1) {
							
							
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(38));
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(36));
							
						}
						else {
							
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(63));
						}
						
					}
					else
					if (cmd.equals(GameText.getText(100))) {
						
						
						// For text 100, pets get an extra right label (text 79). Subtype 3 uses a
						// fixed caption instead of text 62.
						if (item.isPetType()) {
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(79));
						}
						
						areaWin.add(areaLabel);
						if (3 == entry.getSubType()) 
						{
							areaLabel.setText("Chọn trang bị");
						} else {
							areaLabel.setText(GameText.getText(62));
						}
						
					}
					
				}
			}
			
			// The description is built only when the frame's top draw item at index 0 is a
			// MessageFrame. Its attribute 8 is passed to getDesc.
			MessageFrame messageFrame = (MessageFrame)entry.getFrameContainer().getJavaTopDraw(0);
			
			
			if (messageFrame != null) 
			{

				GWindow itemWin = (GWindow)entry.getGWindowByEventType(4212);
				if (showBtn && cmd.equals(GameText.getText(62))) itemWin = (GWindow)entry.getGWindowByEventType(20704);
				if (itemWin != null) {
					
					// Uses the row at the window's focus index. Icon 4219 must exist in that row
					// for a description to be built.
					GLinePanel btnLinePanel = (GLinePanel)itemWin.getJavaChild(itemWin.focusIndex);
					if (btnLinePanel != null) {
						
						GIcon icon = (GIcon)btnLinePanel.getJavaChildByEvent(4219);
						if (icon != null) {
							
							String description = "";
							// For text 62, flag 4096 sets a coloured prefix. Flag 32768 then
							// replaces it with a line whose wording depends on getSuperQqLevel, as
							// long as a player exists.
							if (entry.isStatusFlag(4096) && cmd.equals(GameText.getText(62))) {
								description = PowerString.makeColorString(Utilities.manageString("%U mới có thể mua \n", "VIP"), 16711680);
							}
							if (entry.isStatusFlag(32768) && cmd.equals(GameText.getText(62))) {
								
								Player p = GameWorld.myPlayer;
								if (p != null) {
									if (p.getSuperQqLevel() > 0) description = "/cFF0000Hội viên Siêu ! được giảm giá 10%./p\n";
									else description = "/cFF0000Hội viên siêu Q được giảm giá 10%./p\n";
								}
							}
							// The item description is appended after any prefix. Without an item,
							// the whole description becomes null.
							if (item != null) description += item.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8));
							else description = null;
							GWidget selectWidget = entry.getActionGWidget();
							// The alert appears only when the current action widget has event type
							// 4222. Refreshes started by other widgets update the fields without
							// popping text.
							if ((selectWidget != null) && (selectWidget.getEventType() == 4222)) alertMessage(description);
						}
					}
				}
			}
		}
	}

}
