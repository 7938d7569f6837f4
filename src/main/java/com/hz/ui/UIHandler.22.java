/*
 * Static helpers that copy game data into widget trees already built and held by a UIHandler: a
 * character being created, an item popup with its equip comparison, upgrade entries, spending
 * rewards, and escort state. Each helper finds widgets by numeric event type through
 * getGWidgetByEventType or getGWindowByEventType, skips the ones that are absent, and sets text,
 * icons, focus or the attached object. List screens clone a template GLinePanel once per data
 * entry and add each clone to a window. Every helper runs inside a catch-all, so an exception ends
 * the update silently and keeps whatever was already applied.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.CostReward;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
	private Object obj;

	protected int type = 0;

	/**
	 * Fills the character-creation screen from a ListPlayer. The player's sex, race and model
	 * values are used directly as focus indexes for windows 2, 3 and 5. updateCreatePlayerRace
	 * runs between the race focus and the model focus, so model choices are set after the race has
	 * been applied.
	 */
	public static void updateDataToCreatePlayerUI(UIHandler uIHandler,
			ListPlayer player) {
		if (uIHandler == null || player == null) {
			return;
		}
		try {
			GContainer frameCon = uIHandler.getFrameContainer();
			// The frame container carries the player, so handlers working from the frame can reach
			// the same object.
			frameCon.setObj(player);
			GWindow gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(2);
			if (gWindow != null) {
				gWindow.setFocus(player.getSex());
			}

			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(3);
			if (gWindow != null) {
				gWindow.setFocus(player.getRace());
			}
			updateCreatePlayerRace(uIHandler, player);
			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(5);
			if (gWindow != null) {
				gWindow.setFocus(player.getModel());
			}
			GTextArea gTextArea = (GTextArea) uIHandler
					.getGWidgetByEventType(7);
			if (gTextArea != null) {
				gTextArea.setText(Define.getJobInfoString(player.getJob()));
			}
			// Style data and the world sprite are refreshed before the sprite is read, so the
			// preview icon gets the current look; the icon receives a cloneSprite result rather
			// than the player's sprite itself.
			player.setStyleDataToIcon();
			player.refreshWorldSprite();
			GGameIcon gGameIcon = (GGameIcon) uIHandler
					.getGWidgetByEventType(1);
			if (gGameIcon != null) {
				GameSprite gameSprite = player.getPlayerSprite();
				gGameIcon.setSprite(GameSprite.cloneSprite(gameSprite));
			}
			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(8);
			if (gWindow != null) {
				// First focus is set only when nothing is focused, which keeps an existing
				// selection across repeated refreshes.
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Fills the item popup. When isEquip is true, the text compares the item with the worn piece
	 * of the same type. Otherwise it shows name, quantity, price and description. Both objects
	 * must be non-null; they are used as Player and Item only through instanceof casts.
	 */
	public static void updateDataToEquipPopUI(UIHandler uIHandler,
			Object player1, Object item1, boolean isEquip) {
		if (uIHandler == null || player1 == null || item1 == null) {
			return;
		}
		try {
			GContainer gContainer = (GContainer) uIHandler
					.getGWidgetByEventType(501);
			// Minimum height 0 lets the container shrink once the compare area is taken out.
			gContainer.setMinHeight(0);
			GWindow gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(4);
			if (gWindow != null) {
				gWindow.setObj(item1);
			}
			// remove the compare area, re-inserted only when comparing equipment
			GWidget gWidget = uIHandler
					.getGWidgetByEventType(7);
			// The compare area's minimum height is read before removal, so the non-equip text area
			// can take over that space.
			int juge = 0;
			if (gWidget != null) {
				juge = gWidget.getMinH();
			}
			gContainer.remove(gWidget, false);

			if (isEquip) {
				gContainer.insert(gWidget, 0);
			} else {
				gContainer.remove(gWidget, false);
			}

			GWidget area = uIHandler
					.getGWidgetByEventType(998);
			gContainer.remove(area, false);
			Player player = null;
			if (player1 instanceof Player) {
				player = (Player) player1;
			}

			Item item = null;
			if (item1 instanceof Item) {
				item = (Item) item1;
			}

			String str = null;

			GTextArea gTextArea = (GTextArea) uIHandler
					.getGWidgetByEventType(2);
			if (gTextArea != null) {
				// Heights are adjusted only for layout mode 2. Example: text minH 60, juge 40
				// gives a max of 60 when equipping and 100 otherwise; the height is then set to
				// that max.
				if (gWindow != null
						&& gWindow.layoutData[0] == 2) {
					if (isEquip) {
						gTextArea.setMaxHeight(gTextArea.getMinH());
					} else {
						gTextArea.setMaxHeight(gTextArea.getMinH() + juge);
					}
				}
				gTextArea.setH(gTextArea.getMaxH());
				if (isEquip) {
					if (player.bag != null) {
						// getCompareEquip looks up the bag piece matching item.type, and
						// getEquipCompareDesc builds the comparison text from the pair.
						Item playerItem = PlayerBag
								.getCompareEquip(player.bag, item.type);
						str = Item.getEquipCompareDesc(item, playerItem,
								(byte) 0);
						GGameIcon gGameIcon = (GGameIcon) uIHandler
								.getGWidgetByEventType(9);
						if (gGameIcon != null) {
							GameSprite gameSprite = Player
									.getCompareSprite(player, item);
							gGameIcon.setSprite(gameSprite);
						}
					}
				} else {
					String itemNameInfo = item.getNameInfo();
					// Quantity and price, with a money icon string, are appended for every slot
					// position except 17.
					if (item.slotPos != 17) {
						itemNameInfo += GameText.getText(64)
								+ item.quantity
								+ ("  ")
								+ PowerString.makeIconString(2, 2)
								+ item.price;
					}
					str = itemNameInfo + ("\n")
							+ item.getDesc(player, gTextArea.getW() - 14);
				}
				gTextArea.setText(str);
				gTextArea.updatePageGWidgetY();
			}
			// The area widget is re-added only after show, then placed at the container's right
			// edge.
			uIHandler.show();

			if (area != null) {
				gContainer.add(area);
				// Example: container W 200, area W 50 and a needed scroll bar of width 8 in
				// non-equip mode give x = 142, which keeps the area clear of the bar.
				int addX = gContainer.getW() - area.getW();
				if (!isEquip) {
					if (gTextArea != null && gTextArea.needScrollBar
							&& gTextArea.getScrollBar() != null) {
						addX -= gTextArea.getScrollBar().getW();
					}
				}
				area.setPos(addX, 0);
			}

		} catch (Exception exception) {
		}

	}

	/**
	 * Rebuilds the upgrade list. The template row is 11902, or 11903 when 11902 is missing. Each
	 * GameUpGrade in gameUpGradeList gets a clone with its title, a status text, its icon from
	 * gameUpGradeSet, and a frame-0 mark icon when status is 2. Elements that are null or of
	 * another type are skipped.
	 */
	public static void updateDataToGameUpGradeUI(UIHandler uIHandler) {
		if (uIHandler == null) {
			return;
		}
		try {
			UIObject uiObj = uIHandler.getUIObject();
			if (uiObj == null) {
				return;
			}
			GWindow gWindow = uIHandler
					.getGWindowByEventType(11901);
			if (gWindow == null) {
				return;
			}

			// takeAway runs before any clone is added.
			gWindow.takeAway();
			GLinePanel gLinePanel = (GLinePanel) uIHandler
					.getGWidgetByEventType(11902);
			if (gLinePanel == null) {
				gLinePanel = (GLinePanel) uIHandler
						.getGWidgetByEventType(11903);
				if (gLinePanel == null) {
					return;
				}
			}

			GameUpGrade gameupgrade = uiObj.getGameupgrade();
			if (gameupgrade == null) {
				return;
			}

			Vector gameupgradelist = gameupgrade.gameUpGradeList;
			if (gameupgradelist == null) {
				return;
			}

			for (int i = 0; i < gameupgradelist.size(); ++i) {
				Object obj = gameupgradelist.elementAt(i);
				if (obj == null) {
					continue;
				}
				if (!(obj instanceof GameUpGrade)) {
					continue;
				}

				GameUpGrade g = (GameUpGrade) obj;
				// The clone carries its GameUpGrade as obj, and the focus step below reads it back
				// through focusWidget.getObj().
				GLinePanel clone = (GLinePanel) gLinePanel.getClone();
				clone.setObj(g);

				GLabel gLabel = (GLabel) clone
						.getJavaChildByEvent(11905);
				if (gLabel != null) {
					String title = "";
					if (g != null) {
						title = g.title;
					}
					gLabel.setText(title);
				}

				gLabel = (GLabel) clone
						.getJavaChildByEvent(11906);
				if (gLabel != null) {
					gLabel.setShow(g != null);

					String desc = "";
					if (g != null) {
						desc = "Ch\u01b0a xong";
						if (g.status == 2) {
							desc = "\u0110\u00e3 xong";
						}
					}
					gLabel.setText(desc);
				}

				GIcon gicon = (GIcon) clone
						.getJavaChildByEvent(11904);
				if (gicon != null) {
					gicon.setShow(g != null);

					if (g != null) {
						gicon.setIconData(GameView.gameUpGradeSet,
								g.doGetIconIndex(), 0, 3);
					}

					gicon.isClear = true;
				}

				gicon = (GIcon) clone
						.getJavaChildByEvent(11907);
				if (gicon != null) {
					gicon.setShow(g != null);
					if (g != null && g.status == 2) {
						gicon.setIconData(GameView.gameUpGradeSet, 0, 0,
								3);
					}
					gicon.isClear = true;
				}

				gWindow.add(clone);
			}

			// After show, the focused row (the first one if nothing was focused) feeds
			// updateDataToGameUpGradeUIInfo, so the detail pane matches the selection.
			gWindow.show();

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			if (gWindow.focusWidget != null) {
				GameUpGrade g = (GameUpGrade) gWindow.focusWidget.getObj();
				updateDataToGameUpGradeUIInfo(uIHandler, g);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the spending event: a summary text with start time, end time and the three money
	 * totals, then one row per vCostReward entry. Each row has a 1-based index, a reward icon, the
	 * required currency icon and amount, and a status label.
	 */
	public static void updateDataToCostReward(UIHandler uIHandler) {
		if (uIHandler == null) {
			return;
		}
		try {
			UIObject uiObj = uIHandler.getUIObject();
			if (uiObj == null) {
				return;
			}

			CostReward cost = uiObj.getCostReward();
			if (cost == null) {
				return;
			}

			String moneyStr = "";
			moneyStr += "KNB" + cost.totalmoney1 + "  ";
			moneyStr += "L\u00E1" + cost.totalmoney2 + "  ";
			moneyStr += "B\u1EA1c" + cost.totalmoney3 + "  ";

			GTextArea teA = (GTextArea) uIHandler
					.getGWidgetByEventType(18403);
			if (teA != null) {
				// manageString fills each %U in order with starttime, endtime and moneyStr.
				teA.setText(Utilities.manageString(
						"TG: %U \u0111\u1EBFn %U \n Trong H\u0110, t\u1ED5ng t\u00EDch ti\u00EAu \u0111\u1EA1t: \n%U", //
						new String[] { //
						cost.starttime, //
								cost.endtime,//
								moneyStr//
						}));
			}

			GWindow gWindow = uIHandler
					.getGWindowByEventType(18404);
			if (gWindow == null) {
				return;
			}

			GLinePanel gLinePanel = (GLinePanel) uIHandler
					.getGWidgetByEventType(18405);

			gWindow.takeAway();
			gWindow.clear();

			if (cost.vCostReward != null) {
				if (cost.vCostReward.size() > 0) {
					for (int i = 0; i < cost.vCostReward.size(); ++i) {
						GLinePanel clone = (GLinePanel) gLinePanel.getClone();
						if (clone == null) {
							continue;
						}
						CostReward temp = (CostReward) cost.vCostReward
								.elementAt(i);
						if (temp == null) {
							continue;
						}
						clone.setObj(temp);

						GIcon gIcon = (GIcon) clone
								.getJavaChildByEvent(18406);
						if (gIcon != null) {
							// An item reward uses the item's bag icon and grade, with a count
							// shown only when quantity exceeds 1 (otherwise 0). A non-item reward
							// uses money frame -rewardtype - 1, so -1 maps to frame 0 and -3 to
							// frame 2.
							if (temp.rewardtype > 0 && temp.rewarItem != null) {
								gIcon.setIconIndex(temp.rewarItem.bagIcon,
										temp.rewarItem.grade);

								// 数量
								short q = 0;
								if (temp.rewarItem.quantity > 1) {
									q = temp.rewarItem.quantity;
								}
								gIcon.setNumber(q);
							} else {
								gIcon.setIconData(GameView.moneySet,
										-temp.rewardtype - 1, 0,
										3);
							}
						}

						GLabel gLabel = (GLabel) clone
								.getJavaChildByEvent(18411);
						if (gLabel != null) {
							gLabel.setText(i + 1 + "");
						}

						gIcon = (GIcon) clone
								.getJavaChildByEvent(18408);
						if (gIcon != null) {
							// The same mapping applies to the required currency: needmoneytype -2
							// selects money frame 1.
							gIcon.setIconData(GameView.moneySet,
									-temp.needmoneytype - 1, 0,
									3);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18407);
						if (gLabel != null) {
							String desc = "Y\u00EAu c\u1EA7u";
							gLabel.setText(desc);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18409);
						if (gLabel != null) {
							gLabel.setText("" + temp.needmoney);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18410);
						if (gLabel != null) {
							String achive = "Ch\u01b0a \u0111\u1ea1t";
							// Label order: a true getFromTypeArrayIsCanGet for the row's
							// rewardtypeid wins first. Otherwise status 0 together with a reached
							// total picks one text, status 1 picks another, and any other case
							// keeps the default.
							boolean canget = cost.getFromTypeArrayIsCanGet(
									(byte) temp.rewardtypeid);
							if (canget) {
								achive = "\u0110\u00e3 nh\u1eadn";
							} else {
								boolean isShow = false;
								// Each currency type (-1, -2, -3) is checked against the row's own
								// totalmoney1/2/3, not the event's. Example: type -2, needmoney
								// 500, totalmoney2 600 sets isShow.
								if (temp.status == 0) {
									if (temp.needmoneytype == -1) {
										if (temp.needmoney <= temp.totalmoney1) {
											isShow = true;
										}
									}
									if (temp.needmoneytype == -2) {
										if (temp.needmoney <= temp.totalmoney2) {
											isShow = true;
										}
									}
									if (temp.needmoneytype == -3) {
										if (temp.needmoney <= temp.totalmoney3) {
											isShow = true;
										}
									}
									if (isShow) {
										achive = "Kh\u00f4ng \u0111\u01b0\u1ee3c nh\u1eadn";
									}

								} else {
									if (temp.status == 1) {
										achive = "\u0110\u01b0\u1ee3c nh\u1eadn";
									}
								}

							}
							gLabel.setText(achive);
						}

						gWindow.add(clone);
					}
				}
			}
			gWindow.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Refreshes the escort board taken from GameWorld.gameMap.getEscortUI(); its obj must be a
	 * UIObject holding an Escort. With initLayout true, it also marks blocked cells, places the
	 * escort and robber models over their cells, and sets the timer position. Cell icons are
	 * refreshed on every call.
	 */
	public static void updateDataToEscortUI(boolean initLayout) {
		try {
			UIHandler uIHandler = GameWorld.gameMap.getEscortUI();
			if (uIHandler == null) {
				return;
			}
			UIObject uiObj = (UIObject) uIHandler.getObj();
			if (uiObj == null) {
				return;
			}

			Escort escort = uiObj.getEscort();

			if (escort == null) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(9001);
			if (mainWindow == null) {
				return;
			}
			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			if (initLayout) {
				mainWindow.setXYMove(true);

				byte escortEvent[][] = escort.getEventList();
				// Event cell (i, j) maps to child i*4+j, so rows are four cells wide: (1, 2) is
				// child 6. A negative entry makes that cell unoperable.
				for (int i = 0; i < escortEvent.length; ++i) {
					for (int j = 0; j < escortEvent[i].length; ++j) {
						if (escortEvent[i][j] < 0) {
							mainWindow.getJavaChild(i * 4 + j).setUnOperate();
						}
					}
				}

				{
					ListPlayer temp = escort.getEscortModel();
					if (temp != null) {
						// The model's current cell index picks the child whose absolute rectangle
						// becomes the model's drawing area.
						GWidget tempG = mainWindow.getJavaChild(escort
								.getIndexNow(temp));
						escort.setAbsByGWidget(tempG.getAbsX(),
								tempG.getAbsY(), tempG.getW(), tempG.getH(),
								temp);
					}
				}

				{
					ListPlayer temp = escort.getEscortRobModel();
					if (temp != null) {
						GWidget tempG = mainWindow.getJavaChild(escort
								.getIndexNow(temp));
						escort.setAbsByGWidget(tempG.getAbsX(),
								tempG.getAbsY(), tempG.getW(), tempG.getH(),
								temp);
					}
				}

				{// 时间
					GWidget temp = uIHandler
							.getGWidgetByEventType(9004);
					// The timer is drawn 2 pixels inside widget 9004's absolute corner.
					escort.setTimeXY(temp.getAbsX() + 2,
							temp.getAbsY() + 2);
				}
			}

			// Child i gets frame getEventImage(i) from the escort's image set.
			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				GIcon gicon = (GIcon) mainWindow.getJavaChild(i);
				if (gicon != null) {
					gicon.isShow();
					gicon.setIconData(escort.getImageSet(),
							escort.getEventImage(i), 0,
							3);
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Fills a fixed set of robbery slots, one per window child. Slot i takes element i of v, or
	 * null when i is past the end. A null slot gets empty text, a hidden 8904 label and a null
	 * obj, so selection code sees it as empty.
	 */
	public static void updateDataToEscortRobListUI(UIHandler uIHandler2,
			Vector v) {
		try {
			UIHandler uIHandler = (UIHandler) uIHandler2;
			if (uIHandler == null) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(8901);
			if (mainWindow == null) {
				return;
			}

			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				Escort temp = null;
				if (!Tool.isArrayIndexOutOfBounds(i, v)) {
					temp = (Escort) v.elementAt(i);
				}
				GContainer gContainer = (GContainer) mainWindow
						.getJavaChild(i);
				gContainer.setObj(temp);

				GLabel gLabel = (GLabel) gContainer
						.getJavaChildByEvent(8903);
				if (gLabel != null) {
					String str = "";
					if (temp != null) {
						str = temp.getSimpleDesc();
					}
					gLabel.setText(str);
				}

				gLabel = (GLabel) gContainer
						.getJavaChildByEvent(8904);
				if (gLabel != null) {
					boolean is = false;
					if (temp != null) {
						is = true;
					}
					gLabel.setShow(is);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills team slots from the model array; a null or empty array leaves the window unchanged.
	 * Slots past v.length get a null model, and each slot's container keeps its model as obj
	 * before updateDataToModelInfo draws it.
	 */
	public static void updateDataToEscortTeamUI(UIHandler uIHandler2,
			Model[] v) {
		try {
			UIHandler uIHandler = (UIHandler) uIHandler2;
			if (uIHandler == null) {
				return;
			}
			if (v == null) {
				return;
			}
			if (v.length <= 0) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(9301);
			if (mainWindow == null) {
				return;
			}

			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				Model temp = null;
				if ((i >= 0) && (i <= v.length - 1)) {
					temp = v[i];
				}
				GContainer gContainer = (GContainer) mainWindow
						.getJavaChild(i);
				gContainer.setObj(temp);

				updateDataToModelInfo(gContainer, temp,
						0);
			}
		} catch (Exception e) {
		}
	}
}
