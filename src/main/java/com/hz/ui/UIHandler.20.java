/*
 * Fills game screens from model data: the country war army list, command lists, status tabs and
 * main map, the race job picker, and the achievement list. Each static method takes a UIHandler,
 * gets its UIObject and the CountryWar or achievement Vector, finds windows and labels by event
 * type, and writes text, visibility, focus or objects into them. A missing piece makes a method
 * return early, with false where a result is expected. Several methods read the focused child of a
 * tab window to pick the view, calling setFirstFocus first. Some also write back into shared
 * state: intValue1 on the UIObject, followed by a getPageData or getMultipleData call, or widget
 * geometry into the CountryWar buildXY and drawXY arrays.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
    /**
     * Starts at -1; the static methods below read the sub type through getSubType() rather than
     * this field.
     */
    short subType = -1;

    /**
	 * Cập nhật giao diện quân đội huynh đệ
	 * @param uiHandler
	 */
	public static boolean updateCountryWarArmyListUI(final UIHandler uiHandler, final boolean clickButton) {
		// After a button press it sets the labels and intValue1, calls getPageData and returns
		// true without filling rows. Otherwise it relabels the filter button in sub type 1 and
		// fills every army row. False means a missing handler, object, war data or window, or an
		// exception was thrown.
		if (uiHandler == null)
			return false;
		
		try {
			final short subType = uiHandler.getSubType();
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return false;
			
			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return false;
			
			// LẤY CONTAINER QUÂN ĐỘI CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(829 + 12281);
			if (mainWindow == null)
				return false;
			
			// MẶC ĐỊNH FOCUS
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();
			
			// EVENT ĐANG FOCUS
			final int buildEvent = mainWindow.focusWidget.getEventType();
			
			// NHẤN NÚT
			if (clickButton) {
				final GLabel buildInfoLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12273);
				final GLabel armyListLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12274);
				// THEO WAR BUILD
				if (buildEvent == 829 + 12282) {
					if (subType == 0) {
						// intValue2 holds the selected position; if getBuildByPos gives null, the
						// title keeps its old text while the button and intValue1 are still
						// updated.
						final WarBuild build = coutryWar.getBuildByPos(uiObject.intValue2);
						
						// CẬP NHẬT TIÊU ĐỀ
						if (buildInfoLabel != null && build != null)
							buildInfoLabel.setText(Utilities.manageString("%U  Độ bền: %U", new String[] { build.buildName, build.buildHP + "" }));
						
						// CẬP NHẬT NÚT BÊN CẠNH
						if (armyListLabel != null) {
							armyListLabel.setShow(true);
							armyListLabel.setText("Vào quân đội");
							// The side button's event changes with the view, which decides what
							// pressing it does next.
							uiHandler.changeEventGWidget(armyListLabel, 829 + 29221);
						}
						// CẬP NHẬP INTVALUE1 LÀ VỊ TRÍ
						uiObject.intValue1 = uiObject.intValue2;
					}
					else if (subType == 1) {
						// CẬP NHẬT TIÊU ĐỀ
						if (buildInfoLabel != null)
							buildInfoLabel.setText("");
						
						// CẬP NHẬT NÚT BÊN CẠNH
						if (armyListLabel != null) {
							armyListLabel.setShow(true);
							armyListLabel.setText("Lọc");
							// From here the label is found by 829 + 29229, as the non-click path
							// below does, not by 829 + 12274.
							uiHandler.changeEventGWidget(armyListLabel, 829 + 29229);
						}
						
						// -2 marks the unfiltered list in sub type 1 and -1 marks the reserve
						// view; both are negative, so the non-click path shows "Lọc" instead of a
						// build name.
						uiObject.intValue1 = -2;
					}
				}
				// THEO QUÂN ĐỘI
				else if (buildEvent == 829 + 12283) {
					// CẬP NHẬT TIÊU ĐỀ
					if (buildInfoLabel != null)
						buildInfoLabel.setText("Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!");
					
					// CẬP NHẬT NÚT BÊN CẠNH
					if (armyListLabel != null)
						armyListLabel.setShow(false);
					
					uiObject.intValue1 = -1;
				}
				// getPageData is called only after intValue1 is written, so it runs against the
				// new selector.
				uiObject.getPageData();
				return true;
			}
			else {
				if (subType == 1) {
					final GLabel armyListLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 29229);
					if (armyListLabel != null) {
						// For example intValue1 = 3 shows CountryWar.getBuildName(3, true), while
						// -1 or -2 shows "Lọc".
						if (uiObject.intValue1 < 0)
							armyListLabel.setText("Lọc");
						else
							armyListLabel.setText(CountryWar.getBuildName(uiObject.intValue1, true));
					}
				}
			}

			// LẤY CONTAINER DANH SÁCH QUÂN ĐỘI
			final GWindow listWindow = uiHandler.getGWindowByEventType(829 + 12275);
			if (listWindow == null)
				return false;
			
			// MẶC ĐỊNH FOCUS
			if (listWindow.focusWidget == null)
				listWindow.setFirstFocus();
			
			// TỬNG CONTAINER QUÂN ĐỘI CON
			for (int i = 0; i < listWindow.getChildNum(); i++) {
				// Row i is bound to army i from getArmyByList. An army with isStatus(1) is treated
				// as absent, so its row shows no info and its menus are built for null.
				final GContainer armyContainer = (GContainer) listWindow.getJavaChild(i);
				if (armyContainer != null) {
					// LẤY RA QUÂN ĐỘI TƯƠNG ỨNG
					WarArmy warArmy = coutryWar.getArmyByList(i);
					if (warArmy != null && warArmy.isStatus(1))
						warArmy = null;

					// TRUYỀN DỮ LIỆU
					armyContainer.setObj(warArmy);
					
					// LABEL THÔNG TIN QUÂN ĐỘI
					final GLabel armyInfoLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12277);
					if (armyInfoLabel != null) {
						// Hidden first so that a row with no army never keeps text from an earlier
						// refresh.
						armyInfoLabel.setShow(false);
						
						if (warArmy != null) {
							String armyInfoString = warArmy.getArmyInfo1();
							if (warArmy.isMyArmy())
								armyInfoString = PowerString.makeColorString(armyInfoString, 0x00FF00);
							
							armyInfoLabel.setShow(true);
							armyInfoLabel.setPowerText(armyInfoString);
						}
					}

					// ĐỊNH NGHĨA VECTOR CHỨA MENU VÀ COMMAND
					final Vector menuVector = new Vector();
					final Vector commandVector = new Vector();
					
					// LẤY RA MENU VÀ COMMAND
					WarArmy.getMenuAndEvent(warArmy, menuVector, commandVector, buildEvent, false);
					
					// LABEL MENU TRÁI
					final GLabel leftButtonLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12278);
					if (leftButtonLabel != null) {
						String textString = null;
						if (menuVector != null && menuVector.isEmpty() == false)
							textString = (String) menuVector.elementAt(0);
						leftButtonLabel.setText(textString);
						// A null text hides the button, so a row with an empty menu shows neither
						// button.
						leftButtonLabel.setShow(textString != null);
					}
					
					// LABEL MENU PHẢI
					final GLabel rightButtonLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12279);
					if (rightButtonLabel != null) {
						String textString = null;
						if (menuVector != null && menuVector.isEmpty() == false)
							textString = (String) menuVector.elementAt(1);
						rightButtonLabel.setText(textString);
						rightButtonLabel.setShow(textString != null);
					}
				}
			}
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Cập nhật giao diện Lệnh của một quân
	 * @param uiHandler
	 */
	public static void updateCountryWarCommandListUI(final UIHandler uiHandler) {
		// Rebuilds the command window from command1List and command2List, then focuses and shows
		// it; any failure ends it quietly.
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;

			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return;
			
			// CONTAINER LỆNH CHÍNH
			final GWindow mainCommandWindow = uiHandler.getGWindowByEventType(829 + 12672);
			if (mainCommandWindow == null)
				return;
			
			// XÓA CÁC THÀNH PHẦN CŨ
			mainCommandWindow.takeAway();
			
			// CONTAINER LỆNH CHÍNH THỨ 2
			final GContainer mainCommandContainer2 = (GContainer) uiHandler.getGWidgetByEventType(829 + 12673);
			if (mainCommandContainer2 == null)
				return;

			// CONTAINER LỆNH CON
			final GLabel subCommandLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12677);
			if (subCommandLabel == null)
				return;
			
			{
				// Duyệt danh sách lệnh 1
				udpateCommandContainer(coutryWar.command1List, mainCommandWindow, mainCommandContainer2, subCommandLabel, Utilities.manageString("Chỉ lệnh %U", "1"));
				// Duyệt danh sách lệnh 2
				udpateCommandContainer(coutryWar.command2List, mainCommandWindow, mainCommandContainer2, subCommandLabel, Utilities.manageString("Chỉ lệnh %U", "2"));
				
				// FOCUS
				if (mainCommandWindow.focusWidget == null)
					mainCommandWindow.setFirstFocus();
			
				// HIỆN THỊ
				mainCommandWindow.show();
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Cập nhật giao diện tình trạng quách gia mưu
	 * @param uiHandler
	 */
	public static void updateCountryWarStatusUI(final UIHandler uiHandler) {
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;

			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return;
			
			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(829 + 13476);
			if (mainWindow == null)
				return;
			
			// MẶC ĐỊNH
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();
			
			// EVENT ĐANG ĐƯỢC CHỌN
			final int event = mainWindow.focusWidget.getEventType();

			
			// CONTAINER THÔNG TIN
			final GWindow infoWindow = uiHandler.getGWindowByEventType(829 + 13475);
			if (infoWindow == null)
				return;
			
			// XÓA CÁC THÀNH PHẦN CŨ
			infoWindow.takeAway();
			
			// TIÊU ĐỀ 1 2 3
			final GLabel title1Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13472);
			final GLabel title2Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13473);
			final GLabel title3Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13474);
			
			// XÂY DỰNG
			if (event == 829 + 13477) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Vị trí");
				if (title2Label != null)
					title2Label.setText("Độ bền");
				if (title3Label != null)
					title3Label.setText("Quân đội/Lính");

				// VỊ TRÍ CÔNG TRÌNH CON
				final GContainer buildContainer = (GContainer) uiHandler.getGWidgetByEventType(829 + 13479);
				if (buildContainer == null)
					return;

				// CẬP NHÂT
				for (int i = 0; i < coutryWar.buildList.length; i++) {
					// CONTAINER
					final GContainer buildInfoContainer = (GContainer) buildContainer.getClone();
					if (buildInfoContainer == null)
						continue;
					
					final WarBuild build = coutryWar.buildList[i];
					if (build == null)
						continue;
					
					final GLabel positionLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13480);
					if (positionLabel != null)
						positionLabel.setText(build.buildName);
					final GLabel hPLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13481);
					if (hPLabel != null)
						hPLabel.setText(build.getHPInfo());
					final GLabel armyNumLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13482);
					if (armyNumLabel != null)
						armyNumLabel.setText(build.getArmyNumInfo());
					
					// Rows appear in buildList order, one per non-null build.
					infoWindow.add(buildInfoContainer);
				}
			}
			// TRẬN CHIẾN
			else if (event == 829 + 13487) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Tình hình hiệp đấu");
				if (title2Label != null)
					title2Label.setText("");
				if (title3Label != null)
					title3Label.setText("");

				// BÁO CÁO TRẬN ĐẤU
				final GTextArea replayText = (GTextArea) uiHandler.getGWidgetByEventType(829 + 13488);
				// A missing template or report list returns before show(), leaving infoWindow
				// cleared.
				if (replayText == null || coutryWar.reportList == null)
					return;

				// CẬP NHÂT
				for (int i = 0; i < coutryWar.reportList.size(); i++) {
					final String content = (String) coutryWar.reportList.elementAt(i);
					// Blank reports are skipped; each remaining string gets its own text area
					// clone.
					if (Tool.isNullText(content))
						continue;
					
					final GTextArea replay = (GTextArea) replayText.getClone();
					if (replay != null)
						replay.setText(content);
					infoWindow.add(replay);
				}
			}
			// QUÂN ĐỘI XUẤT CHIẾN
			else if (event == 829 + 13478) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Vị trí");
				if (title2Label != null)
					title2Label.setText("Quân xuất chiến");
				if (title3Label != null)
					title3Label.setText("");

				// VỊ TRÍ QUÂN ĐỘI XUẤT CHIẾN
				final GContainer buildContainer = (GContainer) uiHandler.getGWidgetByEventType(829 + 13483);
				// Rows follow viewArmyList order, and each clone carries its WarArmy through
				// setObj.
				if (buildContainer == null || coutryWar.viewArmyList == null)
					return;

				// CẬP NHẬT
				for (int i = 0; i < coutryWar.viewArmyList.size(); i++) {
					final WarArmy buildArmy = (WarArmy) coutryWar.viewArmyList.elementAt(i);
					if (buildArmy == null)
						continue;
					
					// CONTAINER
					final GContainer buildArmyContainer = (GContainer) buildContainer.getClone();
					if (buildArmyContainer != null) {
						buildArmyContainer.setObj(buildArmy);
						final GLabel warArmyLabel = (GLabel) buildArmyContainer.getJavaChildByEvent(829 + 13484);
						if (warArmyLabel != null)
							warArmyLabel.setText(buildArmy.getArmyInfo2());
						infoWindow.add(buildArmyContainer);
					}
				}
			}
			
			// FOCUS
			if (infoWindow.focusWidget == null)
				infoWindow.setFirstFocus();
		
			// HIỆN THỊ
			infoWindow.show();
		}
		catch (Exception e) {}
	}

	
	/**
	 * Cập nhật giao diện quách gia mưu
	 * @param uiHandler
	 */
	public static boolean updateCountryWarUI(final UIHandler uiHandler, final boolean xy) {
		// With xy true it first records on-screen geometry into countryWar, then in every case
		// sets each building icon from countryWar.imageSet. A missing main window skips both steps
		// but still returns true.
		if (uiHandler == null)
			return false;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return false;
			
			// LẤY DỮ LIỆU GỐC
			final CountryWar countryWar = uiObject.getCountryWar();
			if (countryWar == null)
				return false;
			
			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(12289 + 712);
			
			// XÂY DỰNG X Y
			if (xy) {
				// DANG FOCUS
				if (mainWindow != null) {
					// MẶC ĐỊNH
					if (mainWindow.focusWidget == null)
						mainWindow.setFirstFocus();
					mainWindow.setXYMove(true);
				}
				
				// DUYỆT DANH SÁCH CÔNG TRÌNH CÔNG TRÌNH
				for (int i = 0; mainWindow != null && i < mainWindow.getChildNum(); i++) {
					final GWidget buildContainer = mainWindow.getJavaChild(i);
					if (buildContainer == null)
						continue;
					
					// A child's event type minus one is its build slot. Only slots 0 to 11 are
					// stored, so event 1 fills buildXY[0] and event 13 is ignored.
					final int pos = buildContainer.getEventType() - 1;
					if (pos < 0 || pos >= 12)
						continue;

					// X, Y, RỘNG, CAO
					countryWar.buildXY[pos][0] = buildContainer.getAbsX();
					countryWar.buildXY[pos][1] = buildContainer.getAbsY();
					countryWar.buildXY[pos][2] = buildContainer.getW();
					countryWar.buildXY[pos][3] = buildContainer.getH();
				}
				
				// DUYỆT TRẠNG THÁI WAR
				// THÁI DƯƠNG
				{
					final GLabel sunLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 716);
					if (sunLabel != null) {
						// The sun marker is offset by 2 on both axes, so a label at (100, 40)
						// stores (102, 42); the moon and stratagem markers keep the raw position.
						countryWar.drawXY[0][0] = sunLabel.getAbsX() + 2;
						countryWar.drawXY[0][1] = sunLabel.getAbsY() + 2;
					}
				}
				
				// NGUYỆT LUÂN
				{
					final GLabel moonLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 717);
					if (moonLabel != null) {
						countryWar.drawXY[1][0] = moonLabel.getAbsX();
						countryWar.drawXY[1][1] = moonLabel.getAbsY();
					}
				}
				
				// GIA MƯU LUÂN
				{
					final GLabel stratagemLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 718);
					if (stratagemLabel != null) {
						countryWar.drawXY[2][0] = stratagemLabel.getAbsX();
						countryWar.drawXY[2][1] = stratagemLabel.getAbsY();
					}
				}
			}

			// VẼ
			if (mainWindow != null && countryWar.buildList != null) {
				for (int i = 0; i < mainWindow.getChildNum(); i++) {
					// Every child is cast to GIcon. The icon index comes from getBuildIcon with
					// the same event-minus-one slot as above, and setIconData also receives 0 and
					// 3.
					final GIcon buildIcon = (GIcon) mainWindow.getJavaChild(i);
					if (buildIcon == null)
						continue;

					final int pos = buildIcon.getEventType();
					buildIcon.setIconData(countryWar.imageSet, countryWar.getBuildIcon(pos - 1), 0, 3);
				}
			}
		}
		catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Labels each child of window 4 with the job for the player's race at that index. The label
	 * whose job equals the player's current job gets focus; if none matches, focus is left as it
	 * was.
	 */
	private static final void updateCreatePlayerRace(UIHandler uiHandler, final ListPlayer player) {
		final GWindow raceWindow = (GWindow) uiHandler.getGWidgetByEventType(4);
		if (raceWindow != null) {
			// Race
			final byte race = player.getRace();
			
			//Label
			for (int i = 0; i < raceWindow.getChildNum(); i++) {
				final GLabel label = (GLabel) raceWindow.getJavaChild(i);
				final byte job = Define.getJobByRace(race, i);
				label.setText(Define.getJobString(job));
				if (job == player.getJob())
					raceWindow.setFocus(label);
			}
		}
	}

	
	/**
	 * Cập nhật giao diện danh sách thành tựu
	 * @param uiHandler
	 */
	public static void updateDataToAchieveListUI(final UIHandler uiHandler, final Vector achieveVector, final boolean tabMode) {
		// With tabMode true it stores the focused tab's type in intValue1 and calls
		// getMultipleData(type) without touching the rows. Otherwise it fills the list rows from
		// achieveVector.
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			
			// CONVTAINER CHẾ ĐỘ
			final GWindow tabWindow = uiHandler.getGWindowByEventType(240);
			if (tabWindow == null)
				return;

			// DANG FOCUS
			if (tabWindow.focusWidget == null)
				tabWindow.setFirstFocus();

			// GET LOẠI TAB HIỆN TẠI
			final int type = Achieve.getTabTypeByTabEvent(tabWindow.focusWidget.getEventType());

			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(240 + 8961);
			if (mainWindow == null)
				return;

			// DANG FOCUS
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();

			// CẬP NHẬT THÔNG TIN MODE
			if (tabMode) {
				// CẬP NHẬT TIÊU ĐỀ
				final GWidget title = uiHandler.getGWidgetByEventType(240 + 8962);
				if (title != null)
					title.setShow(type == 1);

				// CẬP NHẬT
				uiObject.intValue1 = type;
				uiObject.getMultipleData(type);
			}
			// CẬP NHẬT THÔNG TIN LIST
			else {
				// CẬP NHẬT DANH SÁCH ACHIEVE
				for (int i = 0; i < mainWindow.getChildNum(); i++) {
					// ĐỐI TƯỢNG
					Achieve achieve = null;
					// Rows past the end of the vector get a null achieve, so they are cleared to
					// empty text with their reward widgets hidden.
					if (Tool.isArrayIndexOutOfBounds(i, achieveVector) == false)
						achieve = (Achieve) achieveVector.elementAt(i);

					// CONTAINER
					final GContainer achieveContainer = (GContainer) mainWindow.getJavaChild(i);
					achieveContainer.setObj(achieve);

					// TÊN
					final GLabel nameLabel = (GLabel) achieveContainer.getJavaChildByEvent(240 + 8964);
					if (nameLabel != null)
						nameLabel.setText(achieve != null ? achieve.getName() : "");
					
					// TIÊU ĐỀ
					final GLabel descLabel = (GLabel) achieveContainer.getJavaChildByEvent(240 + 8965);
					if (descLabel != null)
						descLabel.setText(achieve != null ? achieve.getSimpleDesc() : "");

					// ĐIỂM1
					final GIcon rewardIcon1 = (GIcon) achieveContainer.getJavaChildByEvent(240 + 8966);
					if (rewardIcon1 != null) {
						// The reward widgets show only for an existing achieve whose reward has
						// not been taken. Icons 1 and 3 both show getPoint, icon 3 as a number
						// string drawn from image set 516, while icon 2 only toggles visibility.
						rewardIcon1.setShow(achieve != null && achieve.isGetReward() == false);
						if (achieve != null)
							rewardIcon1.setNumber(achieve.getPoint());
					}
					
					// ĐIỂM2
					final GIcon rewardIcon2 = (GIcon) achieveContainer.getJavaChildByEvent(240 + 8971);
					if (rewardIcon2 != null)
						rewardIcon2.setShow(achieve != null && achieve.isGetReward() == false);
					
					// ĐIỂM3
					final GImageNumer rewardIcon3 = (GImageNumer) achieveContainer.getJavaChildByEvent(240 + 8970);
					if (rewardIcon3 != null) {
						rewardIcon3.setShow(achieve != null && achieve.isGetReward() == false);
						if (achieve != null) {
							rewardIcon3.setData(GameView.getImageSet(516), 0, 0);
							rewardIcon3.setNumerString(achieve.getPoint() + "");
						}
					}
				}
			}
		}
		catch (Exception e) {}
	}
}
