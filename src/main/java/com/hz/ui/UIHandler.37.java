/*
 * Static helpers that refill game screens from model data. Each helper takes a UIHandler, looks up
 * widgets by numeric event type, and returns quietly when a needed widget or data object is
 * missing. Lists are built by cloning a template widget once per entry. Each cloned row keeps its
 * source object through setObj so that later focus handling can read it back. Screens that keep a
 * focus position save it before a rebuild and restore it afterward.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.ChargeActivity;
import com.hz.core.Country;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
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
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {

	private Object obj;
	short subType = -1;

	/**
	 * Refreshes a storage grid whose slot range depends on the sub-type. On first_show it first
	 * clones extra slot icons. It then refreshes every child icon, masking slots that are not
	 * valid and drawing the others through updateItemToGIcon. Errors are swallowed, so a cast
	 * failure leaves the grid partly updated.
	 */
	public static void updateDataToStorageUI(UIHandler handler, boolean first_show) {
		if (handler == null) {
			return;
		}
		try {
			short subType = handler.getSubType();

			UIObject uiObject = (UIObject) handler.getObj();
			if (uiObject == null) {
				return;
			}
			Player player = uiObject.getPlayer();
			if (player == null) {
				return;
			}
			Country country = uiObject.getCountry();
			if (country == null) {
				return;
			}

			Item item;
			int quantity;
			GIcon icon;
			boolean canUsed;
			GWindow window = (GWindow) handler.getGWidgetByEventType(9502);
			if (window == null) {
				return;
			}
			byte vipLevel = Model.getPlayerMaxVIP();
			GIcon gIconTemplate = null;
			// Icons are cloned only on the first show, so repeated refreshes never grow the
			// window.
			if (first_show) {
				// Cloning counts from 60, so a country with numStore 80 gains 20 icons. With
				// numStore at 60 or below nothing is added.
				if (subType == 1) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						if (country.numStore > 60) {
							for (int i = 60; i < country.numStore; i++) {
								GIcon gIcon = (GIcon) gIconTemplate.getClone();
								if (gIcon == null) {
									break;
								}
								window.add(gIcon);
							}
							window.show();
						}

					}
				}

				if (subType == 4 || subType == 5) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						// The loop stops before vipCount, starting at 60. Level 7 adds 42 icons
						// (60 to 101), level 8 adds 54, level 9 adds 66, and any other level adds
						// 30.
						int vipCount = 90;
						if (vipLevel == 7) {
							vipCount = 60 + 42;
						} else if (vipLevel == 8) {
							vipCount = 60 + 54;
						} else if (vipLevel == 9) {
							vipCount = 60 + 66;
						}
						for (int i = 60; i < vipCount; i++) {
							GIcon gIcon = (GIcon) gIconTemplate.getClone();
							if (gIcon == null) {
								break;
							}
							window.add(gIcon);
						}
						window.show();
					}
				}

				if (subType == 6) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						int vipCount = 100;
						// Unlike the other sub-types, this one starts from 0 and always clones 100
						// icons.
						for (int i = 0; i < vipCount; i++) {
							GIcon gIcon = (GIcon) gIconTemplate.getClone();
							if (gIcon == null) {
								break;
							}
							window.add(gIcon);
						}
						window.show();
					}
				}
			}

			// Child index i is turned into a storage position. Bag sub-types 0 and 3 use i+90, so
			// child 0 is slot 90. Country sub-types 1 and 2 use i directly. Sub-types 4 and 5 use
			// i+150, and sub-type 6 uses i+276. For any other sub-type, canUsed stays false and
			// every icon is masked.
			for (int i = 0; i < window.getChildNum(); i++) {

				icon = (GIcon) window.getJavaChild(i);
				canUsed = false;
				item = null;
				if (subType == 0 || subType == 3) {
					quantity = i + 90;
					canUsed = player.bag.isValidStoragePos(quantity);
					item = player.bag.getItem(quantity);
				} else if (subType == 1 || subType == 2) {
					quantity = i;
					canUsed = country.isValidStoragePos(quantity);
					item = country.getStoreItem(quantity);
				} else if (subType == 4 || subType == 5) {
					quantity = i + 150;
					canUsed = player.bag.isValidVipStoragePos(quantity);
					item = player.bag.getItem(quantity);
				} else if (subType == 6) {
					quantity = i + 60 + 216;
					canUsed = player.bag.isValidHightVipStoragePos(quantity);
					item = player.bag.getItem(quantity);
				}

				if (!canUsed) {
					icon.setMask(true);
				} else {
					updateItemToGIcon(item, icon, handler.isStatusFlag(8192));
				}
			}
			// Focus, key capture and the selected item's name are set only on the first show, so a
			// later refresh keeps the user's current selection.
			if (first_show) {
				window.setFirstFocus();

				window.setCatchKey(true);
				window.setKeyValue(true);
				updateItemNameToBagUI(handler, window.focusWidget);
			}
			updateDataToMyPlayerBag(handler, uiObject.getPlayer());
			GLabel switch_label = (GLabel) handler.getGWidgetByEventType(11316);
			if (switch_label != null) {
				// The switch label text follows the same 8192 status flag that is passed to
				// updateItemToGIcon.
				if (handler.isStatusFlag(8192)) {
					switch_label.setText("Đóng");
				} else {
					switch_label.setText("Tra");
				}
			}
			GLinePanel line_panel = (GLinePanel) handler.getGWidgetByEventType(11356);
			if (line_panel != null) {
				line_panel.setShow(false);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Builds the system menu list on first load. It returns false if the menu is empty, if the
	 * label template (8703) or panel (8701) is missing, if the window is missing while
	 * clear_options is set, or if an exception occurs. In every other case it returns true,
	 * including when first_loading is false and nothing is done.
	 */
	public static boolean updateDataToSystemSetUI(UIHandler handler, boolean first_loading, boolean clear_options) {
		if (handler == null) {
			return false;
		}

		try {
			if (first_loading) {
				Vector menu_name = new Vector();
				Vector menu_id = new Vector();
				addSystemMenu(handler, menu_name, menu_id);
				String menu_names[] = Tool.getStringArrayByVector(menu_name);
				int menu_ids[] = Tool.getIntArrayByVector(menu_id);

				if (menu_names == null || menu_names.length <= 0) {
					return false;
				}

				GWidget tmp_label_choose = handler.getGWidgetByEventType(8703);

				if (tmp_label_choose == null) {
					return false;
				}

				GLinePanel panel = (GLinePanel) handler.getGWidgetByEventType(8701);
				if (panel == null) {
					return false;
				}

				// When clear_options is false, the menu vectors are built but nothing is added to
				// the window.
				if (clear_options) {
					GWindow window = handler.getGWindowByEventType(8702);
					if (window != null) {
						GWidget label;

						// Label i shows menu_names[i]. The window object holds menu_ids as an
						// array in the same order, so a focused index maps to its id.
						for (int i = 0; i < menu_names.length; i++) {
							label = (GWidget) tmp_label_choose.getClone();
							((GLabel) label).setText(menu_names[i]);
							label.setObj(menu_names[i]);
							window.add(label);
						}

						window.setObj(menu_ids);
						window.show();
						window.setFirstFocus();
					} else {
						return false;
					}
				}

			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Pages a text area up or down by the sign of offset and shows a one-based page counter. For
	 * example, curPage 2 of totalPage 5 shows "3/5". An offset of zero only refreshes the counter.
	 */
	public static void updateDataToTipInfoUI(UIHandler tip2Handler, int offset, int textAreaId, int pageTextId, boolean isAccess) {

		try {
			GTextArea textArea = (GTextArea) tip2Handler.getGWidgetByEventType(textAreaId);

			if (offset > 0) {
				// When paging forward on the last page with isAccess set, the handler gets layer
				// action 1 instead. The method then returns before the counter is updated.
				if (isAccess && textArea.curPage + 1 == textArea.totalPage) {
					tip2Handler.notifyLayerAction(1);
					return;
				}
				textArea.moveDownPage();
			} else if (offset < 0) {
				textArea.moveUpPage();
			}

			GPixelLabel tip2label = (GPixelLabel) tip2Handler.getGWidgetByEventType(pageTextId);
			if (tip2label != null) {
				tip2label.setText((textArea.curPage + 1) + "/" + textArea.totalPage);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Uses text area 3 and page label 7 as the defaults.
	 */
	public static void updateDataToTipInfoUI(UIHandler tipHandler, int offset, boolean isAccess) {
		updateDataToTipInfoUI(tipHandler, offset, 3, 7, isAccess);
	}


	/**
	 * Fills the existing rows of the player list window. Each child container i is paired with
	 * element i of the UIObject's vector, and the row's icon and name come from that ListPlayer.
	 */
	public static void updateDataToTouristUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject player_list_object = handler.getUIObject();

			if (player_list_object == null) {
				return;
			}

			Vector tmp_players = (Vector) player_list_object.object;
			if (tmp_players == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(10701);
			if (window == null) {
				return;
			}

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			GContainer container;
			GGameIcon gameIcon;
			GLabel label;
			ListPlayer listPlayer;
			for (int i = 0; i < window.getChildNum(); i++) {
				container = (GContainer) window.getJavaChild(i);
				if (container == null) {
					continue;
				}

				listPlayer = (ListPlayer) tmp_players.elementAt(i);
				if (listPlayer == null) {
					continue;
				}

				// The row keeps the ListPlayer so later handling can read it back. Its style data
				// and world sprite are refreshed before the sprite is cloned into the icon.
				container.setObj(listPlayer);
				listPlayer.setStyleDataToIcon();
				listPlayer.refreshWorldSprite();
				gameIcon = (GGameIcon) container.getJavaChildByEvent(10703);
				if (gameIcon != null) {
					gameIcon.setSprite(GameSprite.cloneSprite(listPlayer.getPlayerSprite()));
				}
				label = (GLabel) container.getJavaChildByEvent(10704);
				if (label != null) {
					label.setText(listPlayer.getName());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows an item's description and icon. The power description is preferred, and getInfo is
	 * used when that text is null. A null item clears the text and sets icon index -1.
	 */
	public static void updateDataToWorldItemInfo(UIHandler handler, Item item, String alert) {
		if (handler == null) {
			return;
		}

		GTextArea itemInfoText = (GTextArea) handler.getGWidgetByEventType(2);

		if (itemInfoText != null) {
			if (item != null) {
				String tmp_power_desc = item.getPowerDesc();
				String eq_info = tmp_power_desc;
				if (Tool.isNullText(tmp_power_desc)) {
					eq_info = item.getInfo();
				}
				// With an alert, the alert line is placed above the description and the method
				// returns early, so the icon is left unchanged.
				if (alert != null) {
					itemInfoText.setAlertText(alert + "\n" + eq_info);
					return;
				} else {
					itemInfoText.setText(eq_info);
				}
			} else {
				itemInfoText.setText("");
			}
		}

		GIcon itemIcon = (GIcon) handler.getGWidgetByEventType(1);
		if (itemIcon != null) {
			if (item != null) {
				itemIcon.setIconIndex(item.bagIcon, item.grade);
			} else {
				itemIcon.setIconIndex(-1);
			}
		}

	}

	/**
	 * Rebuilds the usable-item list chosen by sub-type. It keeps the previous focus index and
	 * scroll position, and then shows details of the focused item. Sub-types outside 0 to 5, or a
	 * null or empty list, produce an empty list. The info area is then cleared through a null
	 * item.
	 */
	public static void updateDataToWorldItemListUI(UIHandler handler, Player player) {
		if (handler == null) {
			return;
		}
		try {
			short subType = handler.getSubType();
			if (player == null) {
				return;
			}
			PlayerBag bag = player.bag;
			if (bag == null) {
				return;
			}

			Vector vItems = null;
			if (subType == 0) {
				vItems = bag.getCanUseItemList(1);
				boolean worldShopFastKeyFlag = false;
				boolean spriteGuideFastKeyFlag = false;
				if(vItems!=null&&vItems.size()>0){
					if(worldShopFastKeyFlag){
						vItems.insertElementAt(Item.getOneKeyWorldShop(), 0);
					}
					if(spriteGuideFastKeyFlag){
						vItems.insertElementAt(Item.getOneKeySpriteGuide(), 0);
					}
					// The quick-HP entry is placed at index 0 only when the usable list already
					// has items.
					vItems.insertElementAt(Item.getOneKeyQuickHP(), 0);
				}else{
					if(worldShopFastKeyFlag||spriteGuideFastKeyFlag){
						vItems = new Vector();
						if(worldShopFastKeyFlag){
							vItems.addElement(Item.getOneKeyWorldShop());
						}
						if(spriteGuideFastKeyFlag){
							vItems.addElement(Item.getOneKeySpriteGuide());
						}
					}
				}
			} else if (subType == 1) {
				vItems = bag.getCanUsePetItemList2();
				
			} else if (subType == 2) {
				vItems = bag.getPetItemReset2();
			} else if (subType == 3) {
				vItems = bag.getPetItemReset1();
			} else if (subType == 4) {
				vItems = bag.getPetItemAddSkillList();
			} else if (subType == 5) {

				vItems = bag.getPetAgeItem();
			}

			if (vItems == null || vItems.size() <= 0) {
				vItems = new Vector();
			}
			GWindow listWindow = handler.getGWindowByEventType(5);
			if (listWindow == null) {
				return;
			}
			if (listWindow.focusWidget == null) {
				listWindow.setFirstFocus();
			}

			// Focus and scroll are read before clear() because the rebuild discards the old
			// children.
			int lastFocusIndex = listWindow.focusIndex;
			int lastScrollOffset = 0;
			if (listWindow.getScrollBar() != null) {
				lastScrollOffset = listWindow.getScrollBar().getScrollPos();
			}
			int length = vItems.size();
			listWindow.clear();

			GLinePanel panel = (GLinePanel) handler.getGWidgetByEventType(4);

			if (panel != null) {
				Item item;
				GLabel itemNameLabel;
				byte vipMaxLevel = GameWorld.myPlayer.getVipLevel2();
				// batch-use entries for pet experience books are listed first
				for (int i = 0; i < length; i++) {
					item = (Item) vItems.elementAt(i);
					if (item == null) {
						continue;
					}
					// A batch row is added only for a pet experience book with quantity above 1,
					// and only when VIP level exceeds 7 and has not expired. Its label adds the
					// "(Nhanh)" tag followed by text 64 and the count.
					if(vipMaxLevel>7&&!GameWorld.isVipOverDue(GameWorld.myPlayer) && item.isPetExpBook() && item.quantity > 1){
						GLinePanel tempPanel =(GLinePanel) panel.getClone();
						tempPanel.setIsCanBatchUse(1);
						tempPanel.setObj(item);
						itemNameLabel = (GLabel) tempPanel.getJavaChildByEvent(6);
						if (itemNameLabel != null) {
							String name = item.name;
							if (item.quantity > 0) {
								name =item.name+"(Nhanh)"+ GameText.getText(64) + item.quantity;
							} 
							itemNameLabel.setText(name);
						}
						listWindow.add(tempPanel);
					}
				}
				for (int i = 0; i < length; i++) {
					item = (Item) vItems.elementAt(i);
					if (item == null) {
						continue;
					}
					// This is the exact negation of the batch condition, so every item gets
					// exactly one row. For example, at VIP 8 a book with quantity 5 appears only
					// as a batch row, while a book with quantity 1 appears here.
					if (vipMaxLevel<=7||GameWorld.isVipOverDue(GameWorld.myPlayer)||!item.isPetExpBook() || item.quantity <= 1) {
						GLinePanel tempPanel = (GLinePanel) panel.getClone();
						tempPanel.setObj(item);
						itemNameLabel = (GLabel) tempPanel.getJavaChildByEvent(6);
						if (itemNameLabel != null) {
							String name = item.name;
							if (item.quantity > 0) {
								name = new String(item.name + GameText.getText(64) + item.quantity);
							} 
							itemNameLabel.setText(name);
						}
						listWindow.add(tempPanel);
					}
				}
				handler.show();
				// If the list shrank so that the old index no longer exists, setPrevFocus is used.
				// Otherwise the same index regains focus. In both cases the saved scroll position
				// is reapplied as a negative offset.
				if (lastFocusIndex >= listWindow.getChildNum()) {
					listWindow.setPrevFocus(lastFocusIndex);
					listWindow.setChildrenOffset(0, -lastScrollOffset);
				} else {
					listWindow.setFocus(lastFocusIndex);
					listWindow.setChildrenOffset(0, -lastScrollOffset);
				}

				// Details follow whatever row holds focus after the restore. If no row is focused,
				// null is passed and the info area is cleared.
				panel = (GLinePanel) listWindow.focusWidget;
				item = null;
				if (panel != null) {
					item = (Item) panel.getObj();
				}

				updateDataToWorldItemInfo(handler, item, null);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the auto-sell list from the UIObject's AutoSellItem. Each row shows the item's name
	 * info, then "X", then the quantity (for example "...X3"). The total label is set before the
	 * list checks, so it updates even when there are no items.
	 */
	public static void updateDatatoAutoSellUI(UIHandler handler) {
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject player_list_object = handler.getUIObject();
			if (player_list_object == null) {
				return;
			}

			AutoSellItem sellAutoItem = (AutoSellItem) player_list_object.object;
			if (sellAutoItem == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(16601);
			if (window == null) {
				return;
			}
			// Existing rows are removed before cloning so that repeated calls do not duplicate
			// entries.
			window.takeAway();
			window.clear();

			GLabel lbAllpices = (GLabel) handler.getGWidgetByEventType(16605);
			if (lbAllpices != null) {
				lbAllpices.setText(Utilities.manageString("Tổng: %U Đồng", sellAutoItem.allpices + ""));
			}
			
			if (sellAutoItem.vItemLists == null) {
				return;
			}

			Item item;
			if (sellAutoItem.vItemLists.size() < 1) {
				return;
			}
			GLinePanel tmpgwidget = (GLinePanel) handler.getGWidgetByEventType(16602);
			if (tmpgwidget == null) {
				return;
			}
			for (int i = 0; i < sellAutoItem.vItemLists.size(); i++) {
				GLinePanel panel = (GLinePanel) tmpgwidget.getClone();
				if (panel == null) {
					break;
				}
				item = (Item) sellAutoItem.vItemLists.elementAt(i);
				// A null item skips its row, while a failed clone stops the loop altogether.
				if (item == null) {
					continue;
				}
				GLabel label = (GLabel) panel.getJavaChildByEvent(16603);
				if (label != null) {
					label.setPowerText(item.getNameInfo() + "X" + item.quantity);
				}
				GIcon Icon = (GIcon) panel.getJavaChildByEvent(16604);
				if (Icon != null) {
					Icon.isClear = true;
				}
				panel.setObj(item);
				window.add(panel);
			}
			window.show();

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

		} catch (Exception e) {

		}

	}
	
	
	/**
	 * Fills the existing reward rows of a charge activity. Row i shows getChargeActivity(i), and
	 * the bar, total and description show the overall values. No rows are added or removed.
	 */
	public static void updateDatatoChargeActivityUI(UIHandler handler) {
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject player_list_object = handler.getUIObject();
			if (player_list_object == null) {
				return;
			}

			ChargeActivity chargeActivity = (ChargeActivity) player_list_object.object;
			if(chargeActivity==null){
				return;
			}
			GWindow windowList = handler.getGWindowByEventType(16701);
			if (windowList == null) {
				return;
			}
			
				GLinePanel pannel;
				GIcon icon;
				ChargeActivity newChargeActivty;
				GLabel label_status;
				GLabel label_demand;
				
				for (int i = 0; i < windowList.getChildNum(); i++) {
					pannel = (GLinePanel) windowList.getJavaChild(i);
					if (pannel == null) {
						continue;
					}
					
					newChargeActivty = chargeActivity.getChargeActivity(i);
					
					icon = (GIcon) pannel.getJavaChildByEvent(16703);
					if (icon != null) {
						if(newChargeActivty!=null&&newChargeActivty.item!=null){
							icon.setIconIndex(newChargeActivty.item.bagIcon, newChargeActivty.item.grade);
							icon.setNumber(newChargeActivty.item.quantity);
							// The reward icon is masked unless status equals 1.
							icon.setMask(newChargeActivty.status!=1);
						}else{
							icon.setIconIndex(-1, -1);
							icon.setNumber(0);
							icon.setMask(true);
							
						}
					} 
					
					label_status =(GLabel)pannel.getJavaChildByEvent(16704);
					if (label_status != null) {
						if(newChargeActivty!=null){
							label_status.setText(newChargeActivty.getStatusText());
						}else{
							label_status.setText("");
						}
					} 
					
					label_demand =(GLabel)pannel.getJavaChildByEvent(16705);
					if (label_demand != null) {
						if(newChargeActivty!=null){
							// The demand is shown with a "Đ" suffix, so a demand of 100 reads
							// "100Đ".
							label_demand.setText(newChargeActivty.demand+"Đ");
						}else{
							
							label_demand.setText("");
						}
					} 
					
					// The row stores its entry even when that entry is null, so the selection
					// handler may read null.
					pannel.setObj(newChargeActivty);
				}
			
			if (windowList.focusWidget == null) {
				windowList.setFirstFocus();
			}
			GGameBar gGameBar =(GGameBar) handler.getGWidgetByEventType(16709);
			if (gGameBar != null ) {
				// The bar gets the maximum and current charge totals, and the text area below
				// shows the current total.
				gGameBar.setValue(chargeActivity.maxChargeTotal, chargeActivity.chargeTotal);
			}
			
			GTextArea lblTotal =(GTextArea) handler.getGWidgetByEventType(16707);
			if (lblTotal!= null ) {
				lblTotal.setText(Utilities.manageString("Tích nạp %U", chargeActivity.chargeTotal + ""));
			}
			
			GTextArea lblDesc =(GTextArea) handler.getGWidgetByEventType(16710);
			if (lblDesc!= null ) {
				lblDesc.setText(chargeActivity.desc);
			}
		} catch (Exception e) {

		}

	}
}
