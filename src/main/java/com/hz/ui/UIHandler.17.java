/*
 * Static refresh routines copy game state from a Country, a CountryBoss or a player list into
 * widgets that a UIHandler looks up by numeric event type. updateCountryArmyUI acts as the tab
 * dispatcher for the army screen. On a first draw it detaches the three page containers, attaches
 * only the page of the focused tab, and builds the soldier or build page from XML the first time
 * it is needed. It then calls the matching page routine. Every routine skips widgets that are not
 * found and wraps its body in a try whose catch discards the exception, so widgets updated before
 * a failure keep their new values and later ones are left as they were.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Boss;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.Define;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import java.util.Vector;

public class UIHandler {
	private Object obj;
	short subType = -1;

	/**
	 * Camp page: each label is found by its own event type and gets one country value. Plain
	 * numbers become text by concatenating an empty string. Paired values read as current / max,
	 * so soldierNum 40 with soldierMax 100 shows "40 / 100", and warWinRate 75 shows "75%". The
	 * whole page is rewritten on every call, whatever isFirstDraw holds.
	 */
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isFirstDraw) {
		if (ui == null || country == null) {
			return;
		}
		try {
			GLabel label = (GLabel) ui.getGWidgetByEventType(13601);
			if (label != null) {
				label.setText(country.name);
			}
			label = (GLabel) ui.getGWidgetByEventType(13602);
			if (label != null) {
				label.setText(country.kingName);
			}
			label = (GLabel) ui.getGWidgetByEventType(13603);
			if (label != null) {
				// campLevel is passed as text into the template GameText 177 through
				// Utilities.manageString, rather than shown bare.
				label.setText(Utilities.manageString(GameText.getText(177), country.campLevel
						+ ""));
			}
			label = (GLabel) ui.getGWidgetByEventType(13604);
			if (label != null) {
				label.setText(country.getUnionName());
			}
			label = (GLabel) ui.getGWidgetByEventType(13605);
			if (label != null) {
				label.setText(country.unionNum + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13606);
			if (label != null) {
				label.setText(country.armyStrength + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13607);
			if (label != null) {
				label.setText(country.militaryStrength + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13608);
			if (label != null) {
				label.setText(country.soldierNum + " / " + country.soldierMax);
			}
			label = (GLabel) ui.getGWidgetByEventType(13609);
			if (label != null) {
				label.setText(country.helpNum + " / " + country.helpMax);
			}
			label = (GLabel) ui.getGWidgetByEventType(13610);
			if (label != null) {
				label.setText(country.warCount + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13611);
			if (label != null) {
				label.setText(country.warWinRate + "%");
			}
			label = (GLabel) ui.getGWidgetByEventType(13612);
			if (label != null) {
				label.setText(country.getFightCountry());
			}
			label = (GLabel) ui.getGWidgetByEventType(13613);
			if (label != null) {
				label.setText(country.getFightTime());
			}
			label = (GLabel) ui.getGWidgetByEventType(13614);
			if (label != null) {
				label.setText(country.getFightMoney1());
			}
			label = (GLabel) ui.getGWidgetByEventType(13615);
			if (label != null) {
				label.setText(country.getFightMoney3());
			}
			label = (GLabel) ui.getGWidgetByEventType(13617);
			if (label != null) {
				label.setText(country.getMoney1());
			}
			label = (GLabel) ui.getGWidgetByEventType(13618);
			if (label != null) {
				label.setText(country.getMoney2());
			}
			label = (GLabel) ui.getGWidgetByEventType(13619);
			if (label != null) {
				label.setText(country.getMoney3());
			}
			label = (GLabel) ui.getGWidgetByEventType(13620);
			if (label != null) {
				label.setText(country.getWood());
			}
			label = (GLabel) ui.getGWidgetByEventType(13621);
			if (label != null) {
				label.setText(country.getStone());
			}
			label = (GLabel) ui.getGWidgetByEventType(13622);
			if (label != null) {
				label.setText(country.getIron());
			}
			label = (GLabel) ui.getGWidgetByEventType(13632);
			if (label != null) {
				label.setText(country.bookNum + "");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Soldier page: isMySoldier is true for every soldierType except 1. Containers 13802 and 13804
	 * are always set to opposite visibility. The tab window 13813 is focused at index soldierType
	 * - 1, so type 1 selects child 0 and type 2 selects child 1.
	 */
	public static void updateCountryArmySoldierUI(UIHandler ui, Country country,
			boolean isFirstDraw) {
		if (ui == null || country == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				boolean isMySoldier = country.soldierType != 1;
				GContainer container = (GContainer) ui.getGWidgetByEventType(13802);
				if (container != null) {
					container.setShow(!isMySoldier);
				}
				container = (GContainer) ui.getGWidgetByEventType(13804);
				if (container != null) {
					container.setShow(isMySoldier);
				}
				GWindow window = ui.getGWindowByEventType(13813);
				if (window != null) {
					window.setFocus(country.soldierType - 1);
				}
				GLabel label = (GLabel) ui.getGWidgetByEventType(13803);
				if (label != null) {
					String rank = "L\u1ecdc";
					// A negative soldierRank keeps the fixed fallback text; only ranks of zero or
					// above go through Define.getRankString.
					if (country.soldierRank >= 0) {
						rank = Define.getRankString(country.soldierRank);
					}
					label.setText(rank);
				}

				// The row template depends on the view: 13808 for the player's own soldiers, 13807
				// otherwise. It is given to list window 13801, and the page size is then read back
				// from the window's child count. Child slot j is therefore paired with
				// country.getSoldier(j).
				if (isMySoldier) {
					container = (GContainer) ui.getGWidgetByEventType(13808);
				} else {
					container = (GContainer) ui.getGWidgetByEventType(13807);
				}
				window = ui.getGWindowByEventType(13801);
				if (window != null) {
					window.updateJavaChild(container);
					uio.setPageDisplayNum(window.getChildNum());
					for (int j = 0; j < window.getChildNum(); j++) {
						Model obj = country.getSoldier(j);
						// soldiers carrying status 64 are listed as empty slots
						if (obj != null && obj.isTabStatus(64)) {
							obj = null;
						}
						GContainer soldierItem = (GContainer) window.getJavaChild(j);
						// setObj(null) on a slot replaces whatever soldier an earlier refresh
						// stored there, so empty or status-64 slots do not keep stale data.
						if (soldierItem != null) {
							soldierItem.setObj(obj);
						}
						updateDataToModelInfo(soldierItem, obj);
					}
					// Focus is only initialised when nothing holds it, so a refresh does not move
					// the player's current selection.
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the page routines, a null country is not rejected here; it is passed on, and the page
	 * routines return at once for it.
	 */
	public static void updateCountryArmyUI(UIHandler ui, Country country, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = null;
			GWidget widget = null;
			GContainer frame = ui.getFrameContainer();
			// Detaching all three pages first ensures that, after the switch below, only the
			// focused tab's page is attached to the frame.
			if (isFirstDraw) {
				frame.remove(ui.getGWidgetByEventType(13631), false);
				frame.remove(ui.getGWidgetByEventType(13809), false);
				frame.remove(ui.getGWidgetByEventType(13906), false);
			}
			// the focused tab decides which page is shown
			int currentEventType = 13623;
			// With no tab window, or a tab window without focus, the camp page 13623 stays the
			// default. The setFocus call then re-applies focus to the tab that matches the chosen
			// page.
			window = ui.getGWindowByEventType(13630);
			if (window != null && window.focusWidget != null) {
				currentEventType = window.focusWidget.getEventType();
			}
			if (window != null) {
				window.setFocus(window.getJavaChildByEvent(currentEventType));
			}
			if (isFirstDraw) {
				widget = null;
				switch (currentEventType) {
					default:
						break;
					case 13623:
						frame.add(ui.getGWidgetByEventType(13631));
						break;
					case 13624:
						widget = ui.getGWidgetByEventType(13809);
						if (widget == null) {
							// The soldier page is built once with createUIFromXML(138) and
							// registered through addEventGWidget. Later first draws find it by
							// event type 13809 and reuse it. The build page follows the same
							// pattern with 139 and 13906, while the camp page 13631 is never
							// created here.
							ui.addEventGWidget(createUIFromXML(138));
							widget = ui.getGWidgetByEventType(13809);
						}
						frame.add(widget);
						break;
					case 13625:
						widget = ui.getGWidgetByEventType(13906);
						if (widget == null) {
							ui.addEventGWidget(createUIFromXML(139));
							widget = ui.getGWidgetByEventType(13906);
						}
						frame.add(widget);
						break;
				}
			}
			boolean init = isFirstDraw;
			// The page routine runs on every call, so values refresh even when the layout work
			// above is skipped; ui.show follows only on a first draw.
			switch (currentEventType) {
				case 13623:
					updateCountryArmyCampUI(ui, country, init);
					break;
				case 13624:
					updateCountryArmySoldierUI(ui, country, init);
					break;
				case 13625:
					updateCountryArmyBuildUI(ui, country, init);
					break;
			}
			if (isFirstDraw) {
				ui.show();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Rows of list window 9805 are paired with v by index. Rows past the end of v, as checked by
	 * Tool.isArrayIndexOutOfBounds, get a null player. Label 9807 is visible only for a real
	 * player and is focused when country.isAssignMem reports that player as assigned.
	 */
	public static void updateCountryAssignMember(UIHandler ui, Vector v) {
		if (ui == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				Country country = uio.getCountry();
				if (country != null) {
					GWindow window = ui.getGWindowByEventType(9805);
					if (window != null) {
						if (window.focusWidget == null) {
							window.setFirstFocus();
						}
						for (int j = 0; j < window.getChildNum(); j++) {
							ListPlayer player = null;
							if (!Tool.isArrayIndexOutOfBounds(j, v)) {
								player = (ListPlayer) v.elementAt(j);
							}
							// The child is used without a null check, so every index below
							// getChildNum must hold a GContainer.
							GContainer child = (GContainer) window.getJavaChild(j);
							child.setObj(player);
							updateDataToModelInfo(child, player);
							GLabel label = (GLabel) child.getJavaChildByEvent(9807);
							if (label != null) {
								label.setShow(player != null);
								label.setFocus(country.isAssignMem(player));
							}
						}
						// The header combines the assigned count with uio.intValue2 as
						// "count/limit", so 3 assigned out of 5 gives "3/5", substituted into the
						// fixed template.
						GLabel label = (GLabel) ui.getGWidgetByEventType(9801);
						if (label != null) {
							label.setText(Utilities.manageString("\u0110\u00e3 ch\u1ecdn %U",
									country.assignModelList.size() + "/" + uio.intValue2));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Boss page: each of four resources has a bar set from its total and current amount. Beside
	 * each bar is a label showing total minus current; for example, countryallIron 500 with
	 * countryIron 320 shows "180".
	 */
	public static void updateCountryBossUI(UIHandler ui, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				CountryBoss countryBoss = uio.getCountryBoss();
				if (countryBoss != null) {
					GGameBar gamebar = (GGameBar) ui.getGWidgetByEventType(12005);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallIron, countryBoss.countryIron);
					}
					GLabel label = (GLabel) ui.getGWidgetByEventType(12006);
					if (label != null) {
						label.setText((countryBoss.countryallIron - countryBoss.countryIron) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12007);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallRock, countryBoss.countryRock);
					}
					label = (GLabel) ui.getGWidgetByEventType(12008);
					if (label != null) {
						label.setText((countryBoss.countryallRock - countryBoss.countryRock) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12009);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallWood, countryBoss.countryWood);
					}
					label = (GLabel) ui.getGWidgetByEventType(12010);
					if (label != null) {
						label.setText((countryBoss.countryallWood - countryBoss.countryWood) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12011);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallmoney1, countryBoss.countrymoney1);
					}
					label = (GLabel) ui.getGWidgetByEventType(12012);
					if (label != null) {
						label.setText((countryBoss.countryallmoney1 - countryBoss.countrymoney1)
								+ "");
					}
					GWindow bossContainer = ui.getGWindowByEventType(12001);
					if (isFirstDraw && bossContainer != null) {
						if (bossContainer.focusWidget == null) {
							bossContainer.setFirstFocus();
						}
						// bossXY is resized to the child count on each first draw. Each row holds
						// [absX, absY, width, height] of one boss icon. drawXY must already have a
						// first row of at least two entries to take the position of label 12004.
						bossContainer.setXYMove(true);
						// remember each boss icon's screen rectangle
						countryBoss.bossXY = new int[bossContainer.getChildNum()][4];
						for (int s = 0; s < bossContainer.getChildNum(); s++) {
							GWidget image = bossContainer.getJavaChild(s);
							if (image != null) {
								countryBoss.bossXY[s][0] = image.getAbsX();
								countryBoss.bossXY[s][1] = image.getAbsY();
								countryBoss.bossXY[s][2] = image.getW();
								countryBoss.bossXY[s][3] = image.getH();
							}
						}
						label = (GLabel) ui.getGWidgetByEventType(12004);
						if (label != null) {
							countryBoss.drawXY[0][0] = label.getAbsX();
							countryBoss.drawXY[0][1] = label.getAbsY();
						}
					}
					if (bossContainer != null) {
						// An icon is shown only when getBossByIndex returns a boss for its index,
						// and the boss becomes the icon's object.
						for (int j = 0; j < bossContainer.getChildNum(); j++) {
							GIcon iconBoss = (GIcon) bossContainer.getJavaChild(j);
							if (iconBoss != null) {
								Boss boss = countryBoss.getBossByIndex(j);
								if (boss != null) {
									iconBoss.setObj(boss);
									iconBoss.setShow(true);
								} else {
									iconBoss.setShow(false);
								}
							}
						}
						// A second pass reads the boss back from each icon. A boss whose num is
						// zero or less gets index 4 of imageSet instead of its own icon value.
						for (int j = 0; j < bossContainer.getChildNum(); j++) {
							GIcon iconBoss = (GIcon) bossContainer.getJavaChild(j);
							if (iconBoss != null) {
								Boss boss = (Boss) iconBoss.getObj();
								if (boss.num <= 0) {
									iconBoss.setIconData(countryBoss.imageSet, 4, 0, 3);
								} else {
									iconBoss.setIconData(countryBoss.imageSet, boss.icon, 0, 3);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Donate and exchange page: subType 0 lists donation items and subType 1 lists resource
	 * exchange items, in both cases for the tab focused in window 240. Exchange mode hides tab
	 * children 10301 and 10302 and relabels button 10306. The list is rebuilt only on a first
	 * draw, while the five balance labels at the end refresh on every call.
	 */
	public static void updateCountryDonateUI(UIHandler ui, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			int eventType = 0;
			String[][] itemsText = null;
			int[][] itemsID = null;
			short subType = ui.getSubType();
			UIObject uio = ui.getUIObject();
			Country country = uio.getCountry();
			if (country != null) {
				if (isFirstDraw) {
					GWindow window = ui.getGWindowByEventType(240);
					if (window == null) {
						return;
					}
					if (subType == 1) {
						window.getJavaChildByEvent(10301).setShow(false);
						window.getJavaChildByEvent(10302).setShow(false);
					}
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					GLabel button = (GLabel) ui.getGWidgetByEventType(10306);
					eventType = window.focusWidget.getEventType();
					if (subType == 0) {
						itemsText = country.getCountryDonateText(eventType);
						itemsID = country.getCountryDonateObj(eventType);
					} else if (subType == 1) {
						itemsText = country.getCountryResourseText(eventType);
						itemsID = country.getCountryResourseObj(eventType);
						if (button != null) {
							button.setText("\u0110\u1ed5i");
						}
					}
					// Any missing list data or window ends the method before the balance labels
					// are written.
					if (itemsText == null || itemsID == null) {
						return;
					}
					window = ui.getGWindowByEventType(10307);
					if (window == null) {
						return;
					}
					window.takeAway();
					GContainer container = (GContainer) ui
							.getGWidgetByEventType(10308);
					if (container == null) {
						return;
					}
					// Each row is a clone of template 10308. It carries itemsID[i] as its object
					// and shows itemsText[i][0] and itemsText[i][1]. The row count follows
					// itemsText.length, so itemsID needs at least as many rows.
					for (int i = 0; i < itemsText.length; i++) {
						GContainer child = (GContainer) container.getClone();
						child.setObj(itemsID[i]);
						GLabel label = (GLabel) child.getJavaChildByEvent(10309);
						if (label != null) {
							label.setText(itemsText[i][0]);
						}
						label = (GLabel) child.getJavaChildByEvent(10310);
						if (label != null) {
							label.setText(itemsText[i][1]);
						}
						window.add(child);
					}
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					window.show();
				}

				// Balances are formatted with Tool.getMoneyText using mode 1 for money1, money3,
				// wood, stone and iron alike.
				GLabel label = (GLabel) ui.getGWidgetByEventType(10311);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.money1, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10312);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.money3, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10313);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.wood, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10314);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.stone, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10315);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.iron, 1));
				}
			}
		} catch (Exception e) {
		}
	}

}
