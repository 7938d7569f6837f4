/*
 * Fills the game's country screens with data from Country, Mission and Player. The two
 * dispatchers, updateCountryInfoUI and updateCountryStatusUI, read the event type of the focused
 * entry in a menu window and call the matching update method. When the force flag is true, they
 * first detach every panel they manage, re-add only the chosen one, and build it from an XML
 * layout the first time it is needed. List views clone a template container for each data item,
 * bind the item with setObj, fill its child labels and add the clone to a window that was emptied
 * first. All methods are static, take the handler explicitly, and share only its widgets and
 * GameWorld.myPlayer.
 */
package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIHandler {
	/**
	 * Starts at -1, outside the 0 to 3 range that the subtype branches in this class compare
	 * against.
	 */
	short subType = -1;
	/**
	 * Appends one cloned row per country mission to window; c is only the template and is never
	 * added itself. Null entries and entries without a country mission are skipped. Each row shows
	 * the mission name with byte0 in parentheses, the upper-bound description and an action label.
	 * Nothing here clears window beforehand.
	 */
	public static void updateCountryInfoTaskUI(UIHandler h, GWindow window,
			GContainer c, Vector missions, Country country) throws Exception {
		Player myPlayer = GameWorld.myPlayer;
		short subType = h.getSubType();
		for (int i = 0; missions != null && i < missions.size(); i++) {
			ObjectData data = (ObjectData) missions.elementAt(i);
			if (data == null) {
				continue;
			}
			Mission m = data.getCountryMission();
			if (m == null)
				continue;
			// finished missions are hidden from the own country's mission list
			if (subType == 2 && country.isMyMission
					&& Mission.isMissionFinish(myPlayer, m.getId())) {
				continue;
			}
			GContainer clone = (GContainer) c.getClone();
			clone.setObj(data);
			GLabel ll = (GLabel) clone.getJavaChildByEvent(7606);
			if (ll != null) {
				ll.setText(m.name + "(" + data.byte0 + ")");
			}
			// Reuses ll from the 7606 lookup above, so the status icon sits on the mission-name
			// label. Only handlers of type 76 get it.
			if (h.getType() == 76) {
				int missionStatus = m.getMissionStatus(myPlayer);
				ll.setIconValue(missionStatus, 1024);
			}
			ll = (GLabel) clone.getJavaChildByEvent(7607);
			if (ll != null) {
				ll.setText(data.getUpperBoundDesc());
			}
			ll = (GLabel) clone.getJavaChildByEvent(7608);
			if (ll != null) {
				ll.setObj(data);
				// The action label gets one fixed text when subtype 2 shows the player's own
				// country, and the other text in every other case.
				if (subType == 2 && country.isMyMission) {
					ll.setText("Thao t\u00e1c");
				} else {
					ll.setText("Xem");
				}
			}
			window.add(clone);
		}
	}

	/**
	 * Dispatches the country info screen by the focused entry of menu window 7402, defaulting to
	 * 7403 when the menu or its focus is absent. With force false, the panel already attached is
	 * only refreshed. Any exception ends the update silently.
	 */
	public static void updateCountryInfoUI(UIHandler h, Country country,
			boolean force) {
		if (h == null)
			return;
		try {
			GContainer c = h.getFrameContainer();
			// Detaching all five candidates first means exactly one content panel is left in the
			// frame after the switch below.
			if (force) {
				c.remove(h.getGWidgetByEventType(7401), false);
				c.remove(h.getGWidgetByEventType(7901), false);
				c.remove(h.getGWidgetByEventType(7501), false);
				c.remove(h.getGWidgetByEventType(7701), false);
				c.remove(h.getGWidgetByEventType(10509), false);
			}
			GWindow menuWindow = h.getGWindowByEventType(7402);
			int eventType = 7403;
			if (menuWindow != null && menuWindow.focusWidget != null) {
				eventType = menuWindow.focusWidget.getEventType();
			}
			if (force) {
				switch (eventType) {
				case 7403:
					c.add(h.getGWidgetByEventType(7401));
					break;
				case 7404:
					if (h.getGWidgetByEventType(7501) == null) {
						h.addEventGWidget(createUIFromXML(75));
					}
					c.add(h.getGWidgetByEventType(7501));
					break;
				case 7405:
					if (h.getGWidgetByEventType(7701) == null) {
						h.addEventGWidget(createUIFromXML(77));
					}
					c.add(h.getGWidgetByEventType(7701));
					break;
				case 7406:
					GWidget taskWidget = h.getGWidgetByEventType(10509);
					if (taskWidget == null) {
						h.addEventGWidget(createUIFromXML(105));
						// Fetched again because taskWidget still holds the null from before the
						// widget was created.
						taskWidget = h.getGWidgetByEventType(10509);
					}
					c.add(taskWidget);
					break;
				case 7407:
					if (h.getGWidgetByEventType(7901) == null) {
						h.addEventGWidget(createUIFromXML(78));
					}
					c.add(h.getGWidgetByEventType(7901));
					break;
				}
				c.show();
			}
			// Example: if the focused entry has event type 7405 and force is true, panel 7701 is
			// added (created from layout 77 if missing), and then updateCountryInfoMemberUI fills
			// it.
			switch (eventType) {
			case 7403:
				updateCountryInfoBaseUI(h, country, force);
				break;
			case 7404:
				updateCountryInfoBuildingUI(h, country, force);
				break;
			case 7405:
				updateCountryInfoMemberUI(h, country, force);
				break;
			case 7406:
				updateCountryTaskMainMenuUI(h, country);
				break;
			case 7407:
				updateCountryInfoPowerUI(h, country, force);
				break;
			}
			// Refocusing the entry by its event type keeps the menu highlight in step with the
			// panel just shown, including the 7403 default.
			if (menuWindow != null) {
				menuWindow.setFocus(menuWindow.getJavaChildByEvent(eventType));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the public mission list of the UI object's country in window 9701. Subtype 0 uses
	 * template 9710 and shows points as usePoint/issuePoint, the building text for intValue2 and
	 * label 9709. Subtype 1 uses template 9711, writes fixed text into both labels and hides 9709.
	 * The method returns early if the UI object, country, either template or the window is
	 * missing.
	 */
	public static void updateCountryMission(UIHandler h) {
		if (h == null)
			return;
		try {
			short subType = h.getSubType();
			UIObject o = h.getUIObject();
			if (o == null)
				return;
			Country country = o.getCountry();
			if (country == null) {
				return;
			}
			GContainer main_mission_clone = (GContainer) h.getGWidgetByEventType(9710);
			if (main_mission_clone == null)
				return;
			GContainer branch_mission_clone = (GContainer) h.getGWidgetByEventType(9711);
			if (branch_mission_clone == null)
				return;
			GContainer mission_clone = null;
			GLabel ll_point = (GLabel) h.getGWidgetByEventType(9706);
			GLabel ll_build = (GLabel) h.getGWidgetByEventType(9718);
			GLabel ll_battle = (GLabel) h.getGWidgetByEventType(9709);
			if (subType == 0) {
				mission_clone = main_mission_clone;
				if (ll_point != null) {
					ll_point.setText(Utilities.manageString("\u0110i\u1ec3m n.v\u1ee5: %U",
							country.usePoint + "/" + country.issuePoint));
				}
				if (ll_build != null) {
					int buildType = o.intValue2;
					ll_build.setText(Define.getBuildingText2(buildType));
				}
				if (ll_battle != null) {
					ll_battle.setShow(true);
				}
			} else if (subType == 1) {
				mission_clone = branch_mission_clone;
				if (ll_point != null) {
					ll_point.setText("\u1ee6y th\u00e1c");
				}
				if (ll_build != null) {
					ll_build.setText("\u1ee6y th\u00e1c");
				}
				if (ll_battle != null) {
					ll_battle.setShow(false);
				}
			}
			GWindow w = h.getGWindowByEventType(9701);
			if (w == null)
				return;
			// The scroll position is saved before takeAway empties the window and is restored at
			// the end as a negative child offset, so the rebuilt list stays where it was. Example:
			// a position of 40 shifts the children by -40.
			int shiftY = 0;
			if (w.getScrollBar() != null) {
				shiftY = w.getScrollBar().getScrollPos();
			}
			w.takeAway();
			Vector missions = country.missionPublicList;
			for (int i = 0; missions != null && i < missions.size(); i++) {
				ObjectData data = (ObjectData) missions.elementAt(i);
				if (data == null)
					continue;
				GContainer clone = (GContainer) mission_clone.getClone();
				clone.setObj(data);
				GLabel ll = (GLabel) clone.getJavaChildByEvent(9712);
				if (ll != null) {
					Mission mission = data.getCountryMission();
					ll.setText(mission.name + "(" + data.byte0 + ")");
				}
				ll = (GLabel) clone.getJavaChildByEvent(9713);
				if (ll != null) {
					// Any value other than -1 is substituted for %U, so 3 yields the count text
					// containing 3.
					int right = data.getCountryRightNum();
					String text = null;
					// -1 means no limit
					if (right == -1) {
						text = "Kh\u00f4ng gi\u1edbi h\u1ea1n";
					} else {
						text = Utilities.manageString("%U l\u1ea7n", "" + right);
					}
					ll.setText(text);
				}
				ll = (GLabel) clone.getJavaChildByEvent(9717);
				if (ll != null) {
					ll.setText(data.getUpperBoundDesc());
				}
				GIcon lg = (GIcon) clone.getJavaChildByEvent(9715);
				if (lg != null) {
					// The icon's focus mirrors status flag 1 of the mission data.
					boolean f = data.isStatus(1);
					lg.setFocus(f);
				}
				w.add(clone);
			}
			w.show();
			// Restores the previous focus index after rebuilding; if that leaves no focused
			// widget, focus falls back to the first child.
			w.setFocus(w.focusIndex);
			if (w.focusWidget == null) {
				w.setFirstFocus();
			}
			w.setChildrenOffset(0, -shiftY);
		} catch (Exception e) {
		}
	}

	/**
	 * A temporary country (isTemp) shows only order widget 7438 and its name in 7446. Otherwise
	 * 7436 and 7437 are shown, along with name and grade, rank, honour, book count, tax rate and
	 * notice text.
	 */
	public static void updateCountryStatusBaseUI(UIHandler h, Country ocountry,
			boolean f) {
		if (ocountry == null)
			return;
		GWidget orderWidget = h.getGWidgetByEventType(7438);
		if (orderWidget != null) {
			GContainer oc = (GContainer) h
					.getGWidgetByEventType(7445);
			if (oc != null) {
				// 7438 is added to container 7445 only when it is not already a child, so repeated
				// calls do not insert it twice.
				if (oc.getJavaChildByEvent(7438) == null) {
					oc.add(orderWidget);
					oc.show();
				}
			}
			orderWidget.setShow(ocountry.isTemp());
		}
		GWidget gw = h.getGWidgetByEventType(7436);
		if (gw != null) {
			gw.setShow(!ocountry.isTemp());
		}
		gw = h.getGWidgetByEventType(7437);
		if (gw != null) {
			gw.setShow(!ocountry.isTemp());
		}
		if (ocountry.isTemp()) {
			GLabel ll = (GLabel) h.getGWidgetByEventType(7446);
			if (ll != null && ocountry.name != null) {
				ll.setText(ocountry.name);
			}
		} else {
			gw = h.getGWidgetByEventType(7432);
			if (gw != null) {
				gw.setShow(ocountry.getStatus() == 2);
			}
			GLabel ll = (GLabel) h.getGWidgetByEventType(7408);
			if (ll != null) {
				// Scale is zero-based here, so a scale of 0 is shown as 1 in the GameText 177
				// pattern.
				ll.setText(ocountry.name
						+ "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ (ocountry.scale + 1)) + ")");
			}
			// Rank and honour come from sellPlayer when it is set, otherwise from the local
			// player.
			Player pp = GameWorld.myPlayer;
			if (ocountry.sellPlayer != null) {
				pp = ocountry.sellPlayer;
			}
			ll = (GLabel) h.getGWidgetByEventType(7434);
			if (ll != null) {
				ll.setText(pp.getCountryRankStr());
			}
			ll = (GLabel) h.getGWidgetByEventType(7433);
			if (ll != null) {
				ll.setText("" + pp.countryHonor);
			}
			ll = (GLabel) h.getGWidgetByEventType(7435);
			if (ll != null) {
				ll.setText("" + ocountry.myBookNum);
			}
			ll = (GLabel) h.getGWidgetByEventType(7420);
			if (ll != null) {
				ll.setText("" + ocountry.taxRate + "%");
			}
			GTextArea area = (GTextArea) h.getGWidgetByEventType(7428);
			if (area != null) {
				area.setText(ocountry.affiche);
			}
		}
	}

	/**
	 * Fills the fixed rows of window 8009 from ocountry.countryList, with row i showing list entry
	 * i. Rows beyond the end of the list hide labels 8006 and 8007 and icon 8011 and keep their
	 * old text. For subtypes 1 and 3, label 8007 gets a fixed text and is switched to event type
	 * 8010.
	 */
	public static void updateCountryStatusListUI(UIHandler h, Country ocountry,
			boolean f) {
		short subType = h.getSubType();
		if (ocountry == null)
			return;
		GWindow w = (GWindow) h.getGWidgetByEventType(8009);
		GLinePanel lpanel = (GLinePanel) h.getGWidgetByEventType(8008);
		if (w == null)
			return;
		w.updateJavaChild(lpanel);
		UIObject o = h.getUIObject();
		// The row count is read after updateJavaChild, so the page size reported to the UI object
		// matches the rows left in w.
		if (o != null)
			o.setPageDisplayNum(w.getChildNum());
		Vector list = ocountry.countryList;
		if (list == null)
			return;
		GLabel ll = (GLabel) h.getGWidgetByEventType(8003);
		if (ll != null) {
			ll.setText(Define.getBuildingText(ocountry.searchBuildingID));
		}
		for (int i = 0; i < w.getChildNum(); i++) {
			GContainer oc = (GContainer) w.getJavaChild(i);
			if (oc == null)
				continue;
			Country country = null;
			// The bounds check leaves country null for rows past the list end. Example: 3
			// countries in 5 rows leaves rows 3 and 4 hidden.
			if (!Tool.isArrayIndexOutOfBounds(i, list)) {
				country = (Country) list.elementAt(i);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8006);
			if (ll != null) {
				ll.setShow(country != null);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8007);
			if (ll != null) {
				ll.setShow(country != null);
				if (subType == 1
						|| subType == 3) {
					String text = "Tuy\u00ean chi\u1ebfn";
					ll.setText(text);
					ll.setEventType(8010);
				}
			}
			GIcon icon = (GIcon) oc.getJavaChildByEvent(8011);
			if (icon != null) {
				icon.setShow(false);
				if (country != null) {
					icon.setShow(country.idefinecation);
				}
			}
			if (country == null)
				continue;
			ll = (GLabel) oc.getJavaChildByEvent(8004);
			if (ll != null) {
				ll.setText(country.name);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8005);
			if (ll != null) {
				// The grade is getStatusLevel for the searched building id, inserted into the
				// GameText 177 pattern.
				String gradeText = Utilities.manageString(
						GameText.getText(177),
						""
								+ country
										.getStatusLevel(ocountry.searchBuildingID));
				ll.setText(gradeText);
			}
		}
		if (w.focusWidget == null) {
			w.setFirstFocus();
		}
	}

	/**
	 * Uses the same dispatch pattern as updateCountryInfoUI for the status screen: menu window
	 * 7442 with default entry 7443, panel 7445, panel 8001 (layout 80) and panel 19 (layout 63).
	 */
	public static void updateCountryStatusUI(UIHandler h, Country ocountry,
			boolean f) {
		if (h == null)
			return;
		try {
			UIObject o = h.getUIObject();
			if (o == null)
				return;
			City city = o.getCity();
			GContainer c = h.getFrameContainer();
			if (f) {
				c.remove(h.getGWidgetByEventType(19), false);
				c.remove(h.getGWidgetByEventType(7445), false);
				c.remove(h.getGWidgetByEventType(8001), false);
			}
			GWindow menuWindow = h.getGWindowByEventType(7442);
			int eventType = 7443;
			if (menuWindow != null && menuWindow.focusWidget != null) {
				eventType = menuWindow.focusWidget.getEventType();
			}
			if (f) {
				switch (eventType) {
				case 7443:
					c.add(h.getGWidgetByEventType(7445));
					break;
				case 7444:
					if (h.getGWidgetByEventType(8001) == null) {
						h.addEventGWidget(createUIFromXML(80));
					}
					c.add(h.getGWidgetByEventType(8001));
					break;
				case 7449:
					GWidget cityWidget = h.getGWidgetByEventType(19);
					if (cityWidget == null) {
						h.addEventGWidget(createUIFromXML(63));
						cityWidget = h.getGWidgetByEventType(19);
					}
					// The city panel is attached only when the UI object has a city, but
					// updateCityInfoUI below still receives the city as it is.
					if (city != null)
						c.add(cityWidget);
					break;
				}
				c.show();
			}
			switch (eventType) {
			case 7443:
				updateCountryStatusBaseUI(h, ocountry, f);
				break;
			case 7444:
				updateCountryStatusListUI(h, ocountry, f);
				break;
			case 7449:
				updateCityInfoUI(h, city, f);
				break;
			}
			if (menuWindow != null) {
				menuWindow.setFocus(menuWindow.getJavaChildByEvent(eventType));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Label 10503 is shown only when pc.isAssignMission holds for the local player. Window 10504
	 * is emptied and gets one clone of template 10505 for each int[] in pc.taskMainType.
	 * Exceptions propagate to the caller.
	 */
	public static void updateCountryTaskMainMenuUI(UIHandler h, Country pc)
			throws Exception {
		if (h == null || pc == null)
			return;
		Player myPlayer = GameWorld.myPlayer;
		GLabel ll = (GLabel) h.getGWidgetByEventType(10503);
		if (ll != null) {
			boolean f = pc.isAssignMission(myPlayer);
			ll.setShow(f);
		}
		GWindow w = h.getGWindowByEventType(10504);
		if (w == null)
			return;
		w.takeAway();
		GContainer branch_mission_clone = (GContainer) h
				.getGWidgetByEventType(10505);
		if (branch_mission_clone == null)
			return;
		for (int i = 0; i < pc.taskMainType.size(); i++) {
			int[] infos = (int[]) pc.taskMainType.elementAt(i);
			if (infos == null)
				continue;
			GContainer clone = (GContainer) branch_mission_clone.getClone();
			if (clone == null)
				continue;
			clone.setObj(infos);
			GLabel btn = (GLabel) clone.getJavaChildByEvent(10507);
			if (btn != null) {
				// infos[0] selects the building text and infos[1] is shown in parentheses after
				// it.
				btn.setText(Define.getBuildingText2(infos[0]) + "("
						+ infos[1] + ")");
			}
			btn = (GLabel) clone.getJavaChildByEvent(10508);
			if (btn != null) {
				// isPublishMission does not depend on the row, so every row's button gets the same
				// visibility.
				boolean f = pc.isPublishMission(myPlayer);
				btn.setShow(f);
			}
			w.add(clone);
		}
		w.show();
		if (w.focusWidget == null) {
			w.setFirstFocus();
		}
		// The points label is written after the list, so an early return for a missing window or
		// template leaves it unchanged.
		ll = (GLabel) h.getGWidgetByEventType(10506);
		if (ll != null) {
			ll.setText(Utilities.manageString("\u0110i\u1ec3m n.v\u1ee5: %U",
					pc.usePoint + "/" + pc.issuePoint));
		}
	}
}
