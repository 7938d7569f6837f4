/*
 * Fills the country information screens from a Country object by looking up widgets on the given
 * UIHandler by event type and writing country fields into each one found; any widget that is
 * absent is skipped, so layouts without it are left untouched. List sections (buildings, members,
 * commands, missions) are rebuilt either by cloning a template line panel per entry or by binding
 * data onto rows the window already holds. The window is then shown and given first focus if
 * nothing has focus. Several methods read the scroll position before rebuilding and reapply it
 * afterwards as a negative child offset, so a refresh keeps the user's place. Visibility checks
 * use GameWorld.myPlayer, so it must be set before these methods run.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

/**
 * An instance is passed into the static updaters as the source of widgets; getGWidgetByEventType,
 * getGWindowByEventType and getUIObject are called on it.
 */
public class UIHandler {

	/**
	 * Writes general country fields into single labels; doUpdateHeader is not read here. Money and
	 * resource amounts go through Tool.getMoneyText with mode 1, while counts are plain string
	 * concatenation, so a warWinRate of 75 shows as "75%". A widget registered under one of these
	 * event types with a different class makes the cast throw.
	 */
	public static void updateCountryInfoBaseUI(UIHandler myClass, Country ctry,
			boolean doUpdateHeader) throws Exception {

		GLabel label = (GLabel) myClass.getGWidgetByEventType(7408);
		if (label != null)
			label.setText(ctry.name);

		label = (GLabel) myClass.getGWidgetByEventType(7409);
		// scale is substituted one-based into text 177, so a stored scale of 0 shows as 1.
		if (label != null)
			label.setText(Utilities.manageString(GameText.getText(177), (ctry.scale + 1) + ""));

		label = (GLabel) myClass.getGWidgetByEventType(7410);
		if (label != null)
			label.setText(ctry.kingName);

		label = (GLabel) myClass.getGWidgetByEventType(7411);
		if (label != null) {
			label.setText(ctry.getUnionName());
		}

		label = (GLabel) myClass.getGWidgetByEventType(7412);
		if (label != null)
			label.setText(ctry.armyStrength + "");

		label = (GLabel) myClass.getGWidgetByEventType(7413);
		// Current and maximum are joined with spaced slashes, so 40 and 100 give "40 / 100"; the
		// people label below uses an unspaced "/".
		if (label != null)
			label.setText(ctry.prosperity + " / " + ctry.prosperityMax);

		label = (GLabel) myClass.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(ctry.bookNum + "");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7414);
		if (label != null)
			label.setText(ctry.warCount + "");

		label = (GLabel) myClass.getGWidgetByEventType(7415);
		if (label != null)
			label.setText(ctry.warWinRate + "%");

		label = (GLabel) myClass.getGWidgetByEventType(7416);
		if (label != null)
			label.setText(ctry.populaceNum + "");

		label = (GLabel) myClass.getGWidgetByEventType(7417);
		if (label != null) {
			label.setText(ctry.allPeopleNum + "/" + ctry.maxPeopleNum);
		}

		label = (GLabel) myClass.getGWidgetByEventType(7450);
		if (label != null) {
			label.setText(ctry.applyPeopleNum + "");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7418);
		if (label != null)
			label.setText(ctry.freeLand + "");

		label = (GLabel) myClass.getGWidgetByEventType(7420);
		if (label != null) {
			label.setText(ctry.taxRate + "%");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7421);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.entryTaxMoney1, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7422);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.entryTaxMoney3, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7423);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money1, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7448);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money2, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7424);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money3, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7425);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.wood, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7426);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.stone, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7427);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.iron, 1));
		}
		// ghi chu
		GTextArea textArea = (GTextArea) myClass.getGWidgetByEventType(7428);
		if (textArea != null) {
			textArea.setText(ctry.affiche);
		}

		// edit button is only shown to the king
		GLabel wg = (GLabel) myClass.getGWidgetByEventType(7429);
		if (wg != null) {
			wg.setShow(ctry.isKing(GameWorld.myPlayer));
		}

		// guild entry
		label = (GLabel) myClass.getGWidgetByEventType(7431);
		if (label != null) {
			// The text and event type are changed only for the player's own country, so a later
			// press raises event 7447 instead. Nothing here restores them for other countries.
			if (ctry.id == GameWorld.myPlayer.getCountryId()) {
				label.setText("G.Nhập");
				label.setEventType(7447);
			}
		}
	}

	/**
	 * Builds one cloned row per building, then writes free land and the used/total build count;
	 * doUpdateHeader is not read.
	 */
	public static void updateCountryInfoBuildingUI(UIHandler uiHandler, Country ctry, boolean doUpdateHeader) throws Exception {
		// The total slots shown later are built plus free, so 3 built and 2 free display "3/5".
		int haveBuildNum = ctry.getHaveBuildNum();
		short freeBuild = ctry.freeBuild;
		Player p = GameWorld.myPlayer;

		GWindow window = (GWindow) uiHandler.getGWidgetByEventType(7504);
		GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7505);
		if (window != null && linePanel != null) {
			int oldPos = 0;
			// The position is read before clear() so it can be restored once the rows are rebuilt.
			if (window.getScrollBar() != null) {
				oldPos = window.getScrollBar().getScrollPos();
			}

			// Old rows are removed first; otherwise each refresh would append a second copy of the
			// list.
			window.clear();
			for (int i = 0; i < ctry.getBuildingListNum(); i++) {
				// attribute 0 is the building type, 1 its level
				int buildAttrType = ctry.getBuildingAttrByIndex(i, 0);
				int buildAttrLevel = ctry.getBuildingAttrByIndex(i, 1);

				// The delete control is shown only when this type and level allow deletion and the
				// player may also remove buildings.
				boolean canDelete = Country.isBuildingCanDelete(buildAttrType, buildAttrLevel);
				GLinePanel disPanel = (GLinePanel) linePanel.getClone();

				GLabel label;
				label = (GLabel) disPanel.getJavaChildByEvent(7506);
				if (label != null) {
					label.setPowerText(ctry.getBuildingName(buildAttrType, buildAttrLevel));
				}

				label = (GLabel) disPanel.getJavaChildByEvent(7507);
				if (label != null) {
					label.setShow(canDelete && ctry.isRemoveBuild(p));
				}

				label = (GLabel) disPanel.getJavaChildByEvent(7508);
				if (label != null) {
					// A level of zero or below selects text 142, and any higher level selects text
					// 140. The label is shown only if the player may create buildings.
					if (buildAttrLevel <= 0) {
						label.setText(GameText.getText(142));
					} else {
						label.setText(GameText.getText(140));
					}
					label.setShow(ctry.isCreateBuild(p));
				}
				window.add(disPanel);
			}
			window.show();
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			// The offset is negative, so a saved scroll position of 40 shifts the children up by
			// 40.
			window.setChildrenOffset(0, -oldPos);
		}

		GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7502);
		if (label != null) {
			label.setText(ctry.freeLand + "");
		}

		label = (GLabel) uiHandler.getGWidgetByEventType(7503);
		if (label != null) {
			label.setText(haveBuildNum + "/" + (freeBuild + haveBuildNum));
		}
	}

	/**
	 * Binds ctry.memberList onto rows already present in window 7702 instead of creating new ones.
	 * The number of rows sets the page size, and row i receives member i or null.
	 */
	public static void updateCountryInfoMemberUI(
			final UIHandler myClass,
			final Country ctry,
			boolean doUpdateHeader) throws Exception {
		if (ctry != null) {

			boolean isMyCountry = false;

			// Only a searchMemberStatus of 3 selects the second header and row template; any other
			// value, including 0, selects the first.
			if (ctry.searchMemberStatus == 3) {
				isMyCountry = true;
			} else {
				isMyCountry = false;
			}
			GLinePanel linePanel = null;
			// The template is looked up only when headers are refreshed; otherwise linePanel
			// remains null when it is passed to updateJavaChild.
			if (doUpdateHeader) {
				GLinePanel headerKing = (GLinePanel) myClass.getGWidgetByEventType(7716);
				if (headerKing != null) {
					headerKing.setShow(!isMyCountry);
				}
				GLinePanel headerSoilder = (GLinePanel) myClass.getGWidgetByEventType(7717);
				if (headerSoilder != null) {
					headerSoilder.setShow(isMyCountry);
				}

				if (isMyCountry) {
					linePanel = (GLinePanel) myClass.getGWidgetByEventType(7704);
				} else {
					linePanel = (GLinePanel) myClass.getGWidgetByEventType(7703);
				}
			}
			GWindow window = (GWindow) myClass.getGWidgetByEventType(7702);
			if (window != null) {
				window.updateJavaChild(linePanel);

				// so tran trang
				UIObject uiObj = myClass.getUIObject();
				if (uiObj != null) {
					// Page size follows the number of rows the window holds after updateJavaChild,
					// not the length of the member list.
					uiObj.setPageDisplayNum(window.getChildNum());
					uiObj.setStatusBit(false, 4);
					Vector agencies = ctry.memberList;
					if (agencies != null) {
						for (int i = 0; i < window.getChildNum(); i++) {
							ListPlayer itemAc = null;
							// Rows past the end of the list, and members with tab status 64 set,
							// are bound to null, and updateDataToModelInfo receives that null.
							// With 10 rows and 7 members, rows 7 to 9 get null.
							if (Tool.isArrayIndexOutOfBounds(i, agencies) == false) {
								itemAc = (ListPlayer) agencies.elementAt(i);
								if (itemAc.isTabStatus(64)) {
									itemAc = null;
								}
							}
							GContainer con = (GContainer) window.getJavaChild(i);
							if (con != null) {
								con.setObj(itemAc);
								updateDataToModelInfo(con, itemAc);
							}
						}

						if (window.focusWidget == null) {
							window.setFirstFocus();
						}

						GLabel label = (GLabel) myClass.getGWidgetByEventType(7713);
						if (label != null) {
							label.setText(Utilities.manageString("%U người", uiObj.getTotalNum() + ""));
						}

						label = (GLabel) myClass.getGWidgetByEventType(7715);
						if (label != null) {
							String s = "Lọc";

							// A positive id indexes Define.rankText directly, so it must be inside
							// that array; zero or below keeps the default text. The status label
							// below follows the same rule with Define.searchMemText.
							if (ctry.searchRankID > 0) {
								s = Define.rankText[ctry.searchRankID];
							}

							label.setText(s);
						}
						label = (GLabel) myClass.getGWidgetByEventType(7725);
						if (label != null) {
							String s = "Tất cả";

							if (ctry.searchMemberStatus > 0) {
								s = Define.searchMemText[ctry.searchMemberStatus];
							}

							label.setText(s);
						}

						// window now refers to a different window. Child 7721 is hidden when the
						// country is not the player's own, and nothing in this method shows it
						// again.
						window = myClass.getGWindowByEventType(7724);
						if (!ctry.isMyCountry(GameWorld.myPlayer) && window != null) {
							GWidget wgs = window.getJavaChildByEvent(7721);
							if (wgs != null) {
								wgs.setShow(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The command list is rebuilt only when doUpdateHeader is true; the single labels below are
	 * refreshed on every call.
	 */
	public static void updateCountryInfoPowerUI(UIHandler uiHandler,
			Country ctry, boolean doUpdateHeader) throws Exception {
		if (doUpdateHeader) {
			GWindow windowCmd = (GWindow) uiHandler
					.getGWidgetByEventType(7907);
			GLinePanel linePanelCmd = (GLinePanel) uiHandler
					.getGWidgetByEventType(7908);
			if (windowCmd != null && linePanelCmd != null) {
				windowCmd.clear();
				if (windowCmd.getScrollBar() != null) {
					// Unlike the other lists, the scroll is reset to the top rather than restored.
					windowCmd.getScrollBar().setScrollPos(0);
				}
				// Each byte becomes one row labelled by Define.getCountryBookText. commandCoolList
				// is read at the same index, so the two arrays must share one order.
				byte[] permission = ctry.getComandList();
				for (int i = 0; i < permission.length; i++) {
					GLinePanel disPanel = (GLinePanel) linePanelCmd.getClone();
					GLabel label;

					label = (GLabel) disPanel
							.getJavaChildByEvent(7909);
					if (label != null) {
						label.setText(Define.getCountryBookText(permission[i]));
					}

					// cooldown entry: [0] is cooling down, [1] minutes
					boolean isTing = false;
					Object[] stData = null;
					// A command with no cooldown entry, either past the end or with no list at
					// all, counts as not cooling, and its time label is hidden.
					if (ctry.commandCoolList != null && i >= 0
							&& i < ctry.commandCoolList.length) {
						stData = ctry.commandCoolList[i];
						isTing = (Boolean) stData[0];
					}
					label = (GLabel) disPanel
							.getJavaChildByEvent(7910);
					if (label != null) {
						label.setText(isTing ? "Đang hồi"
								: "Làm");
					}

					label = (GLabel) disPanel
							.getJavaChildByEvent(7911);
					if (label != null) {
						label.setShow(stData != null);
						if (stData != null) {
							int time = (Integer) stData[1];
							String timeStr = Utilities.getTimeStrByMin(time,
									true);
							String rsStr = "";
							// Both branches format the same minutes through getTimeStrByMin; only
							// the surrounding text differs, chosen by the cooling flag.
							if (isTing) {
								rsStr = Utilities.manageString("Còn lại %U",
										timeStr);
							} else {
								rsStr = Utilities.manageString("%U hồi", timeStr);
							}
							label.setText(rsStr);
						}
					}

					// The row keeps its cooling flag as its object, so code reading the row's
					// object can check it without recomputing.
					disPanel.setObj(new Boolean(isTing));
					windowCmd.add(disPanel);
				}

				windowCmd.show();
				if (windowCmd.focusWidget == null) {
					windowCmd.setFirstFocus();
				}
			}
		}

		GLabel label = (GLabel) uiHandler
				.getGWidgetByEventType(7912);
		if (label != null) {
			label.setText(ctry.taxRate + "%");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(ctry.bookNum + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7913);
		if (label != null) {
			// The entry taxes are shown here as raw numbers, whereas the base screen formats them
			// with Tool.getMoneyText.
			label.setText(ctry.entryTaxMoney1 + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7914);
		if (label != null) {
			label.setText(ctry.entryTaxMoney3 + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7903);
		if (label != null) {
			// A label with a focus fragment table shows the country flag as its focus state. One
			// without it shows "X" or nothing, depending on GameWorld.isSave rather than the
			// country field.
			if (label.getFocusFragmentTable() != null) {
				label.setFocus(ctry.isOpenRecruit);
			} else {
				String s = GameWorld.isSave ? "X" : "";
				label.setText(s);
			}
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(8012);
		if (label != null) {
			if (label.getFocusFragmentTable() != null) {
				label.setFocus(ctry.onlineNotify);
			} else {
				String s = GameWorld.isSave ? "X" : "";
				label.setText(s);
			}
		}
		
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7902);
		if (label != null) {
			String s = "Có thể thực hiện";
			// A positive cooldown is substituted as a day count, so 3 fills the %U of the day
			// format; zero or below keeps the default text.
			if (ctry.coolKingChange > 0) {
				s = Utilities.manageString("%U ngày hồi", ctry.coolKingChange
						+ "");
			}
			label.setText(s);
		}
	}

	/**
	 * Rebuilds the mission window as the common container followed by its missions, then the
	 * appoint container followed by its missions. Each list goes to the five-argument overload
	 * with disTEx as the row template.
	 */
	public static void updateCountryInfoTaskUI(final UIHandler myClass, final Country ctry) {
		if (ctry != null) {

			try {
				GWindow window = myClass.getGWindowByEventType(7602);
				if (window != null) {

					GContainer containerCommon = (GContainer) myClass
							.getGWidgetByEventType(7603);
					if (containerCommon != null) {
						GContainer containerAppoint = (GContainer) myClass
								.getGWidgetByEventType(7604);
						if (containerAppoint != null) {
							GContainer disTEx = (GContainer) myClass
									.getGWidgetByEventType(7605);
							// All three containers must exist; if any is missing, the window is
							// left as it was.
							if (disTEx != null) {
								int oldPos = 0;
								if (window.getScrollBar() != null) {
									oldPos = window.getScrollBar().getScrollPos();
								}
								window.takeAway();
								// The order of these adds fixes the on-screen order, so the common
								// section always comes before the appoint section.
								window.add(containerCommon);
								updateCountryInfoTaskUI(myClass, window, disTEx,
										ctry.missionCommonList, ctry);

								window.add(containerAppoint);
								updateCountryInfoTaskUI(myClass, window, disTEx,
										ctry.missionAppointList, ctry);
								window.show();
								if (window.focusWidget == null) {
									window.setFirstFocus();
								}

								window.setChildrenOffset(0, -oldPos);
							}
						}
					}
				}
			} catch (Exception e) {
				// errors while rebuilding the mission list are ignored
			}
		}
	}

}
