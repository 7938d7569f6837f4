/*
 * Fills the game's master-list, mercenary-list and mission widgets with player, pet and mission
 * data. Each static updater finds widgets on a UIHandler by numeric event type, writes text, icons
 * and attached objects into them, and gives a window its first focus. The master and mercenary
 * updaters read their data from the handler's UIObject. The mission updater takes its strings and
 * vectors as arguments and clones a template condition label for each entry. The handler's subtype
 * picks the slot layout and data source for the mercenary list and turns on the request layout for
 * missions, and most updaters return quietly when a widget or object they need is absent.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.SpriteGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {
	private Object obj;
	/**
	 * Starts at -1, which matches none of the codes (0, 1, 2, 4, 15) that the updaters below
	 * compare subtypes against.
	 */
	short subType = -1;

	/**
	 * Fills the master-list view, and only fills the per-row master entries when masterType is
	 * false. It returns without changes if the handler, the player, the UIObject, its ListPlayer
	 * or window 20809 is missing, and any exception ends the update silently.
	 */
	public static void updateDataToMasterListUI(UIHandler uiHandler, boolean masterType) {
		try {
			Player player = GameWorld.myPlayer;
			if (uiHandler == null || player == null) {
				return;
			}
			UIObject uiObj = uiHandler.getUIObject();
			if (uiObj == null) {
				return;
			}
			ListPlayer lp = uiObj.getListPlayer();
			if (lp == null) {
				return;
			}
			GLabel glabel = (GLabel) uiHandler.getGWidgetByEventType(11304);
			// The header text is only replaced below level 40, so a player at level 40 or higher
			// keeps whatever text the label already had.
			if (glabel != null && player.getLevel() < 40) {
				glabel.setText("Ta mu\u1ed1n b\u00e1i s\u01b0");
			}
			GLabel iconJob = (GLabel) uiHandler.getGWidgetByEventType(20801);
			if (iconJob != null) {
				String iconStr;
				// With masterType true the job label gets a fixed string instead of the list's
				// master job string.
				if (masterType) {
					iconStr = "Ph\u00e1i";
				} else {
					iconStr = lp.getMasterJobStr();
				}
				iconJob.setText(iconStr);
			}
			GLabel helpMess = (GLabel) uiHandler.getGWidgetByEventType(20803);
			if (helpMess != null) {
				helpMess.setText(lp.getStatusStr());
			}
			GWindow gwin = uiHandler.getGWindowByEventType(20809);
			if (gwin == null) {
				return;
			}
			// Gives the window a focused child before its rows are filled.
			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}
			if (!masterType) {
				int i = 0;
				// Row i receives lp.getMasterListPlayer(i) as its object, so a null master leaves
				// that row with no object and blank name and level text.
				while (i < gwin.getChildNum()) {
					GContainer gcon = (GContainer) gwin.getJavaChild(i);
					if (gcon != null) {
						ListPlayer master = lp.getMasterListPlayer(i);
						gcon.setObj(master);
						String level = "";
						if (master != null) {
							// The master's level is substituted into text 177 and the job string
							// is appended; a level-35 master yields text 177 with 35 inserted,
							// followed by the job name.
							level = Utilities.manageString(GameText.getText(177), "" + master.getLevel())
									+ Define.getJobString(master.getJob());
						}
						GLabel iconLabel_showClient = (GLabel) gcon.getJavaChildByEvent(20806);
						GLabel iconLabel = (GLabel) gcon.getJavaChildByEvent(20808);
						// Both name labels start with icon settings 16384 and 8192 cleared and the
						// alternate label hidden, so icons left by a previous occupant of the row
						// don't persist.
						if (iconLabel_showClient != null) {
							iconLabel_showClient.setShow(true);
							if (iconLabel != null) {
								iconLabel.setSetting(16384, false);
								iconLabel.setSetting(8192, false);
								iconLabel.setShow(false);
							}
							String pname = "";
							iconLabel_showClient.setSetting(16384, false);
							iconLabel_showClient.setSetting(8192, false);
							if (master != null) {
								if (GameWorld.isVip(master)) {
									iconLabel_showClient.setIconValue(master.getVipLevel2(), 16384);
								}
								if (Tool.isBit(1, master.flag)) {
									iconLabel_showClient.setIconValue2((byte) 6, 8192);
								}
								pname = master.getName();
								// Offline masters are shown with the alternate label
								if (!master.isStatusBit(1)) {
									iconLabel_showClient.setShow(false);
									if (iconLabel != null) {
										iconLabel.setShow(true);
										if (Tool.isBit(1, master.flag)) {
											iconLabel.setIconValue2((byte) 6, 8192);
										}
									}
								}
							}
							// The name goes to both labels so whichever one is shown carries it.
							iconLabel_showClient.setText(pname);
							if (iconLabel != null) {
								iconLabel.setText(pname);
							}
						}
						GLabel labelLevel = (GLabel) gcon.getJavaChildByEvent(20807);
						if (labelLevel != null) {
							labelLevel.setText(master == null ? "" : level);
						}
					}
					i++;
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToMerPetInnerUI(UIHandler uiHandler) {
	}

	public static boolean updateDataToMercenaryListUI(UIHandler uiEvent) {
		return updateDataToMercenaryListUI(uiEvent, null, true);
	}

	public static boolean updateDataToMercenaryListUI(UIHandler uiEvent, Vector pageObjList) {
		return updateDataToMercenaryListUI(uiEvent, pageObjList, false);
	}

	/**
	 * With nextPage true (the one-argument overload) it picks the row template, data source and
	 * header text. With false (the Vector overload) it fills every row from the given page. It
	 * returns false when a required widget is missing or slot type 0 has no page data, and true on
	 * any exception.
	 */
	private static boolean updateDataToMercenaryListUI(UIHandler uiEvent, Vector pageObjList, boolean nextPage) {
		if (uiEvent == null) {
			return false;
		}
		try {
			short slotType = uiEvent.getSubType();
			UIObject uiObj = uiEvent.getUIObject();
			if (uiObj == null) {
				return false;
			}
			GWindow list = uiEvent.getGWindowByEventType(6101);
			if (list == null) {
				return false;
			}
			if (list.focusWidget == null) {
				list.setFirstFocus();
			}
			GWindow slotContainer = uiEvent.getGWindowByEventType(240);
			// Unless the subtype is 0, the focused slot in window 240 overrides it: 11203 gives 2
			// but keeps 4, and 11213 gives 1. For example, subtype 4 focused on 11203 stays 4, and
			// subtype 2 focused on 11213 becomes 1.
			if (!(slotContainer == null || slotType == (short) 0)) {
				if (slotContainer.focusWidget == null) {
					slotContainer.setFirstFocus();
				}
				int eventType = slotContainer.focusWidget.getEventType();
				if (eventType == 11203) {
					slotType = slotType != (short) 4 ? (short) 2 : slotType;
				} else if (eventType == 11213) {
					slotType = (short) 1;
				}
			}
			if (nextPage) {
				GWidget item;
				// Types 2 and 4 use template 6103, types 1 and 0 use 6102, and any other type
				// finds no template and returns false.
				if (slotType == (short) 2 || slotType == (short) 4) {
					item = uiEvent.getGWidgetByEventType(6103);
				} else if (slotType == (short) 1 || slotType == (short) 0) {
					item = uiEvent.getGWidgetByEventType(6102);
				} else {
					item = null;
				}
				if (item == null) {
					return false;
				}
				list.updateJavaChild(item);
				Vector pageObjListRef = null;
				// Type 1 pages through uiObj.tempObjList, type 2 through the own player's bag pets
				// and type 4 through the bag pets of the UIObject's player; type 0 sets a null
				// list.
				if (slotType == (short) 1) {
					pageObjListRef = uiObj.tempObjList;
				} else if (slotType == (short) 2) {
					pageObjListRef = MyPet.doGetBagPetItem(GameWorld.myPlayer);
				} else if (slotType == (short) 4) {
					pageObjListRef = MyPet.doGetBagPetItem(uiObj.getPlayer());
				}
				uiObj.setPageObjList(pageObjListRef);
				GLabel stateLabel = (GLabel) uiEvent.getGWidgetByEventType(6106);
				if (slotType == (short) 2 || slotType == (short) 1 || slotType == (short) 4) {
					if (stateLabel != null) {
						stateLabel.setText("Tr\u1ea1ng th\u00e1i ");
					}
				} else if (stateLabel != null) {
					stateLabel.setText("Th\u1ef1c l\u1ef1c");
				}
				// Any non-zero type succeeds regardless of getPageData. Type 0 succeeds only when
				// getPageData is true; otherwise it shows an alert and returns false.
				if (uiObj.getPageData() || slotType != (short) 0) {
					return true;
				}
				alertMessage("Ti\u1ec7m Dung Binh t\u1ea1m ch\u01b0a c\u00f3 dung binh c\u00f3 th\u1ec3 thu\u00ea!");
				return false;
			}
			// The slot type is translated for updateDataToModelInfo: 1 gives 3, 2 and 4 give 2, 0
			// gives 4, and anything else stays 0.
			int uitype = 0;
			if (slotType == (short) 1) {
				uitype = 3;
			} else if (slotType == (short) 2 || slotType == (short) 4) {
				uitype = 2;
			} else if (slotType == (short) 0) {
				uitype = 4;
			}
			int i = 0;
			// Every row is rewritten, so with 5 rows and 3 entries rows 3 and 4 get null; entries
			// with tab status 64 are blanked as well.
			while (i < list.getChildNum()) {
				Player pet = null;
				if (!Tool.isArrayIndexOutOfBounds(i, pageObjList)) {
					pet = (Player) pageObjList.elementAt(i);
				}
				if (pet != null && pet.isTabStatus(64)) {
					pet = null;
				}
				GContainer item2 = (GContainer) list.getJavaChild(i);
				item2.setObj(pet);
				updateDataToModelInfo(item2, pet, uitype);
				i++;
			}
			return true;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * The condition window is cleared first because the builder appends one cloned label per
	 * condition, and labels from an earlier call would otherwise pile up.
	 */
	public static final void updateDataToMissionUI(UIHandler uiHandler, String des, String reDes, Vector listMission, Vector listValue) {
		GWindow conditionWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		if (conditionWindow != null) {
			conditionWindow.clear();
		}
		updateDataToMissionUI(uiHandler, des, reDes, listMission, listValue, null);
	}

	private static final void updateDataToMissionUI(UIHandler uiHandler, String des, String reDes, Vector listMission, Vector listValue, Item[] itemRewards) {
		try {
			GContainer contentContainer = (GContainer) uiHandler.getGWidgetByEventType(3);
			if (contentContainer == null) {
				return;
			}
			// Subtype 15 selects the request layout: the guide sprite goes on the icon, and a
			// condition's number is appended to its text instead of being shown as an icon.
			boolean useIconRequest = uiHandler.getSubType() == 15;
			GWindow conditionWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
			GLabel conditionLabel = (GLabel) uiHandler.getGWidgetByEventType(8);
			GLabel desLabel_client = (GLabel) uiHandler.getGWidgetByEventType(1);
			if (desLabel_client != null) {
				desLabel_client.setText(des);
			}
			GGameIcon iconPoint = (GGameIcon) uiHandler.getGWidgetByEventType(2);
			if (iconPoint != null) {
				Object source = null;
				UIObject uiObject = (UIObject) uiHandler.getObj();
				if (uiObject != null) {
					source = uiObject.getNpc();
				}
				if (source != null) {
					iconPoint.setSprite(GameSprite.cloneSprite(((NPC) source).getPlayerSprite()));
				}
				if (useIconRequest) {
					int offset = 0;
					if (SpriteGuide.srpiteGuide != null) {
						// Centres the icon on the guide sprite, minus 10: a width of 100 and an
						// icon width of 40 give (100-40)/2-10 = 20, and negative results are
						// clamped to 0.
						offset = ((SpriteGuide.srpiteGuide.getWidth() - iconPoint.getW()) / 2) - 10;
						if (offset < 0) {
							offset = 0;
						}
					}
					iconPoint.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
					iconPoint.setOffsetXY(offset, 0);
					iconPoint.setRotate(false);
				}
			}
			GContainer button = (GContainer) uiHandler.getGWidgetByEventType(4);
			GTextArea describeTextArea_client = (GTextArea) uiHandler.getGWidgetByEventType(5);
			GLabel conditionLabelClone;
			if (describeTextArea_client != null) {
				// With no rewards and at most two conditions, the condition window's unused height
				// goes to the description. For example, a max height of 120 and two labels of min
				// height 30 add 60.
				boolean isFullFreeRequest = (itemRewards == null || itemRewards.length <= 0) && listMission.size() <= 2;
				if (isFullFreeRequest && conditionLabel != null && conditionWindow != null) {
					int spacePreIcon = conditionWindow.getMaxH() - (conditionLabel.getMinH() * listMission.size());
					if (spacePreIcon > 0) {
						describeTextArea_client.setMaxHeight(describeTextArea_client.getMaxH() + spacePreIcon);
						describeTextArea_client.setH(describeTextArea_client.getMaxH());
					}
				}
				describeTextArea_client.setText(reDes);
			}
			// An empty reDes collapses the text area to zero height and removes it from the
			// content container.
			if (Tool.isNullText(reDes)) {
				describeTextArea_client.setMaxHeight(0);
				describeTextArea_client.setH(0);
				contentContainer.remove(describeTextArea_client, false);
			}
			GWindow winReward = (GWindow) uiHandler.getGWidgetByEventType(7);
			// Without rewards the reward window is collapsed and removed. Otherwise reward label i
			// (event 9) shows itemRewards[i], and labels beyond the array lose focus and text.
			if (itemRewards == null || itemRewards.length <= 0) {
				winReward.setMaxHeight(0);
				winReward.setH(0);
				contentContainer.remove(winReward, false);
			} else {
				for (int i = 0; i < winReward.getChildNum(); i++) {
					GLabel labelReward = (GLabel) winReward.getJavaChild(i);
					if (labelReward != null && labelReward.getEventType() == 9) {
						if (i >= itemRewards.length) {
							labelReward.setEnableFocus(0);
							labelReward.setText("");
						} else {
							Item reward = itemRewards[i];
							if (reward != null) {
								labelReward.setPowerText(reward.getRewardDesc());
								labelReward.setObj(reward);
							}
						}
					}
				}
				winReward.setFirstFocus();
			}
			// reHeight sums the button, description and reward heights. For example, with 30, 60
			// and 0 on a 320-pixel screen, more than two conditions cap the condition window at
			// 320-90-30 = 200.
			int tmp = 0;
			if (button != null) {
				tmp += button.getMaxH();
			}
			if (describeTextArea_client != null) {
				tmp += describeTextArea_client.getH();
			}
			int reHeight = tmp;
			if (winReward != null) {
				reHeight = tmp + winReward.getMaxH();
			}
			if (listMission.size() > 2 && conditionLabel != null && conditionWindow != null) {
				conditionWindow.setMaxHeight(GameCanvas.SCREEN_HEIGHT - reHeight - 30);
			}
			for (int j = 0; j < listMission.size(); j++) {
				// Each entry is an Object[] with the text at [0] and an optional Integer at [1];
				// null entries are skipped.
				Object[] objMission = (Object[]) listMission.elementAt(j);
				if (objMission != null) {
					conditionLabelClone = (GLabel) conditionLabel.getClone();
					String desT = (String) objMission[0];
					// In the request layout a positive number is appended as "(n)". In other
					// layouts the number's byte value becomes an icon under setting 1024.
					if (useIconRequest && objMission.length > 1) {
						int number = ((Integer) objMission[1]).intValue();
						if (number > 0) {
							desT = desT + "(" + number + ")";
						}
					}
					conditionLabelClone.setText(desT);
					if (objMission.length > 1 && !useIconRequest) {
						conditionLabelClone.setIconValue(((Integer) objMission[1]).byteValue(), 1024);
					}
					Object obj = null;
					// A non-empty listValue must hold at least as many elements as listMission; a
					// shorter one throws inside the loop, and the catch leaves the remaining
					// conditions unadded.
					if (listValue != null && listValue.size() > 0) {
						obj = listValue.elementAt(j);
					}
					conditionLabelClone.setObj(obj);
					conditionWindow.add(conditionLabelClone);
				}
			}
			conditionWindow.setFirstFocus();
		} catch (Exception ex) {
		}
	}

	/**
	 * Passes -1 as the UI type, which matches none of the values 2, 3 and 4 that the mercenary
	 * list passes.
	 */
	public static void updateDataToModelInfo(GContainer container, Model player) {
		updateDataToModelInfo(container, player, -1);
	}
}
