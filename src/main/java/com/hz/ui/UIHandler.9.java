/*
 * Builds, registers and tears down the game's popup windows and screens. Each create method loads
 * a numbered layout with createUIFromXML, stores its data in the window's UIObject or subtype,
 * attaches a listener, shows it, fills it through an update method and pushes it onto the static
 * uiList. That list works as a stack whose last element is the top window. Most creators fetch or
 * check their data first and show an alert instead when it is missing, so a failed check leaves
 * nothing on the stack. The close methods walk the same stack and hand entries to deleteUI.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.Advertisement;
import com.hz.core.AutoSellItem;
import com.hz.core.ChargeActivity;
import com.hz.core.City;
import com.hz.core.ColorBox;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.GameUpGrade;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.string.PixelFont;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler {
	
	/**
	 * Shared stack of open windows for the whole game; addUI appends, and every close method
	 * treats lastElement() as the topmost window.
	 */
	private static Vector uiList;
	private Object obj;
	/**
	 * Maps an event type (an Integer key) to the GWidget carrying it; getGWidgetByEventType and
	 * the widget borrowing in createBagOperateUI both read this table.
	 */
	private Hashtable vmGWidgets;

	/**
	 * Returns null both for an empty message and for any exception while building, so callers must
	 * null-check. The title label is only touched when a non-empty title is given. The text area
	 * goes into the line panel before the panel is added to the frame, and widget 4 (the scroll
	 * bar) is appended only when needScrollBar is true after the text has been set.
	 */
	public static UIHandler alertMessage(String title, String msg, int anchor, byte subtype, boolean showLastLayer){
		UIHandler uiHandler;
		if (Tool.isNullText(msg)) {
			uiHandler = null;
		} else {
			try {
				uiHandler = UIHandler.createUIFromXML(7);
				uiHandler.setDefaultListener();
				uiHandler.setSubType(subtype);
				uiHandler.setShowLastLayer(showLastLayer);
				GContainer frameContainer = uiHandler.getFrameContainer();
				if (title != null && title.length() != 0) {
					GLabel titleLabel = (GLabel)uiHandler.getGWidgetByEventType(1);
					if (titleLabel != null) {
						titleLabel.setText(title);
					}
				}
				GLinePanel linePanel = (GLinePanel)uiHandler.getGWidgetByEventType(2);
				GTextArea textArea = (GTextArea)uiHandler.getGWidgetByEventType(3);
				textArea.setAnchor(anchor);
				textArea.setText(msg);
				linePanel.add(textArea);
				if (textArea.needScrollBar) {
					linePanel.add(uiHandler.getGWidgetByEventType(4));
				}
				frameContainer.add(linePanel);
				// Shows the window before addUI, so it only becomes the top of uiList once it is
				// fully built; an exception before this point leaves it unregistered.
				updateDataToTipInfoUI(uiHandler, 0, false);
				uiHandler.show();
				addUI(uiHandler);
			} catch (Exception e) {
				uiHandler = null;
			}
		}
		return uiHandler;
	}
	
	/**
	 * Same as the full overload with subtype 0.
	 */
	public static UIHandler alertMessage(String title, String msg, int anchor, boolean showLastLayer){
		return alertMessage(title, msg, anchor, (byte) 0, showLastLayer);
	}
	
	/**
	 * Uses anchor 3 and subtype 0 for the message text.
	 */
	public static UIHandler alertMessage(String title, String msg, boolean showLastLayer){
		return alertMessage(title, msg, 3, (byte) 0, showLastLayer);
	}
	
	/**
	 * Rotates the icons of window 1 so that the child at lastListIndex lands in slot 0. Slot
	 * coordinates come from the int[][] stored as the window's object, and that array needs at
	 * least one row per child. With 4 children and lastListIndex 1, children 1, 2, 3 and 0 move to
	 * slots 0 to 3. Only the icon placed in slot 0 drives updatePlayerListInfo.
	 */
	public static final void changePlayerListPosition(UIHandler uiHandler, int lastListIndex){
		try{
			GWindow gWindow = (GWindow)uiHandler.getGWidgetByEventType(1);
			if (gWindow != null) {
				int[][] listPos = (int[][])gWindow.getObj();
				if (listPos != null) {
					for (int i = 0; i < gWindow.getChildNum(); i++) {
						GGameIcon gIcon = (GGameIcon)gWindow.getJavaChild((lastListIndex + i) % gWindow.getChildNum());
						if (gIcon != null) {
							gIcon.setPos(listPos[i][0], listPos[i][1]);
							if (i == 0) {
								updatePlayerListInfo(uiHandler, (ListPlayer)gIcon.getObj());
							}
						}
					}
				}
			}
		}catch(Exception e){}
	}
	
	// releases the layers of some UI types or closes message windows before they are removed
	public static void cleanDataUI(UIHandler uiHandler){
		if (uiHandler != null) {
			// Types not listed here get no extra step and are simply deleted by the caller.
			switch(uiHandler.getType()){
				case 2:
				case 3:
				case 54:
				case 67:
					uiHandler.notifyLayerAction(14);
					break;
				case 14:
				case 15:
				case 21:
					uiHandler.close();
					break;
			}
		}
	}
	/**
	 * Drops cached images, the world's UI data and font caches, then forces the world to repaint
	 * on the next frame.
	 */
	private static void clear(){
		GameView.clearAllImage();
		GameWorld.clearUIData();
		PixelFont.clear();
		GameView.forcePaintWorld = true;
	}
	
	public static void closeAllUI(){
		// The loop ends only when deleteUI takes each handler out of uiList. Otherwise the same
		// top element would be processed again and again.
		while(!uiList.isEmpty()){
			UIHandler uiHandler = (UIHandler)uiList.lastElement();
			cleanDataUI(uiHandler);
			deleteUI(uiHandler);
		}
	}
	
	public static void closeTopUI(){
		if (!uiList.isEmpty()) {
			// Only the topmost window is removed, and it gets no cleanDataUI step first.
			deleteUI((UIHandler)uiList.lastElement());
		}
	}
	
	public static void closeUIByType(int type){
		// A subtype of -1 matches every subtype.
		closeUIByType(type, -1);
	}
	
	public static void closeUIByType(int type, int subtype){
		if (!uiList.isEmpty()) {
			// Walks from the top down, so removing an entry never shifts the indices still to be
			// visited.
			for (int i = uiList.size() - 1; i >= 0; i--) {
				UIHandler uiHandler = (UIHandler)uiList.elementAt(i);
				if (uiHandler != null && uiHandler.getType() == type && (subtype == -1 || subtype == uiHandler.getSubType())) {
					deleteUI(uiHandler);
				}
			}
		}
	}
	
	/**
	 * Moves key handling from oldFocus to newFocus and clears the highlight on the old window's
	 * children. Windows are compared by reference with the ones registered under 17107 and 17103,
	 * and those windows must hold only GLabel or GLinePanel children respectively, otherwise the
	 * cast throws.
	 */
	private void colorBoxKeySetFocusWindow(GWindow newFocus, GWindow oldFocus){
		newFocus.setFirstFocus();
		newFocus.setCatchKey(true);
		newFocus.setKeyValue(true);
		oldFocus.setCatchKey(false);
		oldFocus.setKeyValue(false);
		if (oldFocus == getGWindowByEventType(17107)) {
			for (int i = 0; i < oldFocus.getChildNum(); i++) {
				GLabel gLabel = (GLabel)oldFocus.getJavaChild(i);
				if (gLabel != null) {
					gLabel.setFocus(false);
				}
			}
		} else if (oldFocus == getGWindowByEventType(17103)) {
			for (int i = 0; i < oldFocus.getChildNum(); i++) {
				GLinePanel linePanel = (GLinePanel)oldFocus.getJavaChild(i);
				if (linePanel != null) {
					linePanel.setFocus(false);
				}
			}
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== acievement ======================================== //	
	
	public static void createAchieveListUI(Achieve achieve, UIHandler parentUI){
		if (achieve != null) {
			// intValue1 and intValue2 start at 0 and intValue3 holds the achievement's big type.
			// The update method reads these as the list state.
			UIHandler uiHandler = UIHandler.createUIFromXML(92);
			uiHandler.setParent(parentUI);
			UIObject uiObject = UIObject.getUIObj(uiHandler).setAchieve(achieve);
			uiObject.intValue1 = 0;
			uiObject.intValue2 = 0;
			uiObject.intValue3 = achieve.getBigType();
			uiHandler.setDefaultListener();
			uiHandler.show();
			GWindow tabFather = uiHandler.getGWindowByEventType(240);
			if (tabFather != null) {
			// Big types index the new-achievement counts from zero, so big type 1 reads slot 0.
			// With no new entries, the first tab is dropped.
			if (achieve.getNewAchieveNum(achieve.getBigType() - 1) <= 0) {
					tabFather.remove(tabFather.getJavaChild(0), false);
			}
			GWindow tabSon = uiHandler.getGWindowByEventType(9201);
			if (tabSon != null) {
					// The number of row slots in window 9201 becomes the page size for every
					// remaining tab.
					int tabSonNum = tabSon.getChildNum();
				for (int idx = 0; idx < tabFather.getChildNum(); idx++) {
					uiObject.initMultiplePage(Achieve.getTabTypeByTabEvent(tabFather.getJavaChild(idx).getEventType()), tabSonNum, 0, null);
				}
				// The list is only filled and registered when both tab windows exist. Otherwise
				// the window has been shown but never enters uiList.
				updateDataToAchieveListUI(uiHandler, null, true);
				addUI(uiHandler);
				}
			}
		}
	}
	
	public static void createAchieveManageUI(){
		// Fetches the management data before any layout is built, so a failed request costs only
		// an alert.
		Achieve achieve = Achieve.doAchieveManageMsg();
		if (achieve == null) {
			alertMessage("Không thể nhận dữ liệu quản lý danh hiệu!");
		} else {
			UIHandler uiHandler = UIHandler.createUIFromXML(91);
			UIObject.getUIObj(uiHandler).setAchieve(achieve);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToAchieveManageUI(uiHandler);
			addUI(uiHandler);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== activity ======================================== //	
	
	public static void createActivityListUI(byte type){
		UIHandler uiHandler = UIHandler.createUIFromXML(81);
		// Built directly rather than through getUIObj; type 1 uses intValue1 for the help list's
		// extra value.
		UIObject uiObject = new UIObject(uiHandler);
		
		uiHandler.setSubType(type);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GLabel gTitle = (GLabel)uiHandler.getGWidgetByEventType(8101);
		
		if (gTitle != null) {
			GLabel gCol1 = (GLabel)uiHandler.getGWidgetByEventType(8106);
			GLabel gCol2 = (GLabel)uiHandler.getGWidgetByEventType(8107);
			if (gCol1 != null && gCol2 != null) {
				Vector list = new Vector();
				switch(type){
					case 0:		// nhiem vu
					{
						gTitle.setText("Danh sách nhiệm vụ");
						gCol1.setText("Thời gian");
						gCol2.setText("Tiêu đề");
						// Type 0 lists the current activities, with time and title columns.
						list = ActivityData.doBrowseActivityList();
						break;
					}
					case 1:		// huong dan
					{
						gTitle.setText("Hướng dẫn chiến lược");
						gCol1.setText("Tiêu đề");
						gCol2.setText("");
						// The help request returns a pair: element 0 is the entry Vector and
						// element 1 an Integer kept in intValue1.
						Object[] array = InfoData.doBrowseGameHelpList(0);
						list = (Vector)array[0];
						uiObject.intValue1 = ((Integer)array[1]).intValue();
						break;	
					}
					// Any other type returns here after the window was already shown, without
					// registering it.
					default:
						return;
				}
				
				boolean result = false;
				// A null or empty list produces the matching alert, and the shown window is never
				// added to uiList.
				if (list != null && list.size() > 0) {
					updateDataToActivityListUI(uiHandler, list);
					addUI(uiHandler);
					result = true;	
				}
				if (!result){
					if (type == 0) {
						alertMessage("Không có danh sách sự kiện!");						
					} else if (type == 1) {
						alertMessage("Không có sách lược!");
					}
				}
			}
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== actor trade ======================================== //	
	
	public static void createActorBuyListUI() {
		UIHandler uiHandler = UIHandler.createUIFromXML(204);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		
		GWindow gWindow = uiHandler.getGWindowByEventType(20408);
		if (gWindow != null) {
			// One page holds as many entries as window 20408 has slots. getPageData then loads the
			// first page for a fresh ListPlayer, and a false result means there is nothing to
			// list, so the window is never shown.
			uiObject.setPageDisplayNum(gWindow.getChildNum());
			uiObject.setListPlayer(new ListPlayer());
			if (!uiObject.getPageData()) {
				alertMessage("Chưa có nhân vật treo bán ");
			} else {
				uiHandler.show();
				uiHandler.setDefaultListener();
				updateActorBuyListUI(uiHandler, true);
				addUI(uiHandler);
			}
		}
	}
	
	public static void createActorSellListUI(Vector vector, int myTotalActor, int myTotalAttr){
		UIHandler uiHandler = UIHandler.createUIFromXML(203);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		// The update step reads the offered list and the two totals from these UIObject fields, so
		// they must be set before updateDataToActorSellList runs.
		uiObject.object = vector;
		uiObject.intValue1 = myTotalActor;
		uiObject.intValue2 = myTotalAttr;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToActorSellList(uiHandler);
		addUI(uiHandler);
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== advertisement ======================================== //	
	
	public static void createAdvertisementUI(Advertisement advertisement){
		// A null advertisement, a null list or an empty list shows nothing.
		if (advertisement != null && advertisement.vadList != null && advertisement.vadList.size() > 0) {
			UIHandler uiHandler = UIHandler.createUIFromXML(122);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiHandler.setDefaultListener();
			uiHandler.show();
			// Registers the window before filling it, unlike most creators here.
			addUI(uiHandler);
			updateDataToAdvertisement(uiHandler, advertisement);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== AREA_MESSAGE yes/no ======================================== //	
	
	public static UIHandler createAreaMessageWin(String info, String[] text, Object obj, UIListener uiListener, byte subtype, UIHandler parent){
		// Passes a null moveIcon array.
		return createAreaMessageWin(info, text, obj, null, uiListener,subtype,parent);
	}
	
	/**
	 * Returns null if any step throws. The content is laid out by updateAreaMessageUI before show.
	 * The listener receives the choices, the subtype tells callers which prompt answered and
	 * parent links back to the opening window.
	 */
	public static UIHandler createAreaMessageWin(String info, String[] text, Object obj,int[] moveIcon, UIListener uiListener, byte subtype, UIHandler parent){
		UIHandler uiHandler;
		try {
			uiHandler = UIHandler.createUIFromXML(15);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			updateAreaMessageUI(uiHandler, info, text, obj,moveIcon, true);
			uiHandler.show();
			addUI(uiHandler);
		} catch (Exception e) {
			uiHandler = null;
		}
		return uiHandler;
	}
	
	/**
	 * Passes a null moveIcon array.
	 */
	public static UIHandler createAreaMessageWin2(String info, String[] text, Object obj, UIListener uiListener, byte subtype, UIHandler parent){
		return createAreaMessageWin2(info, text, obj, null, uiListener,subtype,parent);	
	}
	
	/**
	 * Identical to createAreaMessageWin except that it loads layout 40 instead of 15.
	 */
	public static UIHandler createAreaMessageWin2(String info, String[] text, Object obj, int[] moveIcon, UIListener uiListener, byte subtype, UIHandler parent){
		UIHandler uiHandler;
		try {
			uiHandler = UIHandler.createUIFromXML(40);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			updateAreaMessageUI(uiHandler, info, text, obj, moveIcon, true);
			uiHandler.show();
			addUI(uiHandler);
		} catch (Exception e) {
			uiHandler = null;
		}
		return uiHandler;
	}
	
	public static void createArmyBuildUpdateUI(UIHandler parent, WarBuild currentWB){
		// The lock check runs first, so a failed verification shows nothing. A building with no
		// next level also produces no prompt.
		if (SafeLock.doSafeLockVerify() && currentWB != null) {
			if (currentWB.nextWarBuild != null) {
				Vector vMenu = new Vector();		// danh sach menu
				Vector vVaule = new Vector();		// danh sach gia tri cua menu
				// vMenu and vVaule stay parallel: label text 140 maps to action 30103 and label
				// text 4 maps to -1. The value vector travels as the window object for the action
				// handler, and subtype 21 marks this prompt.
				Tool.addChoiceMenu(vMenu, GameText.getText(140), vVaule, 30103);
				Tool.addChoiceMenu(vMenu, GameText.getText(4), vVaule, -1);
				createAreaMessageWin(currentWB.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(vMenu), vVaule, UIAction.getUIActionInstance(), (byte) 21, parent);
			}
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== auto sell ======================================== //	
	
	public static void createAutoSellUI(AutoSellItem autoSell){
		if (autoSell != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(166);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			// The auto-sell data lives in the UIObject; this window is filled before it is shown.
			uiObject.object = autoSell;
			uiHandler.setDefaultListener();
			updateDatatoAutoSellUI(uiHandler);
			uiHandler.show();
			addUI(uiHandler);
		}
	}
	
	/**
	 * Returns null when the lock check fails. Subtype 0 picks mail attachments, 1 supplies items
	 * and 2 adds items; only 0 and 2 retarget the button to event 11150. The player is stored on
	 * the frame so the bag update can find it.
	 */
	public static UIHandler createBagOperateUI(byte subtype, UIHandler parent, Object obj){
		UIHandler uiHandler;
		if (!SafeLock.doSafeLockVerify()) {
			uiHandler = null;
		} else {
			uiHandler = UIHandler.createUIFromXML(96);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			uiHandler.getFrameContainer().setObj(GameWorld.myPlayer);
			GContainer gContainer = (GContainer)uiHandler.getGWidgetByEventType(44);
			if (gContainer == null) {
				// borrow the widgets missing here from the bag layout
				UIHandler tempUI = UIHandler.createUIFromXML(2);
				// Copies every event widget from the bag layout that this layout lacks. Keys
				// already present keep their own widget.
				for (Enumeration enumeration = tempUI.vmGWidgets.keys(); enumeration.hasMoreElements();) {
					Integer gType = (Integer)enumeration.nextElement();
					if (uiHandler.vmGWidgets.get(gType) == null) {
						uiHandler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(gType));
					}
				}
				GContainer bagContainer = (GContainer)uiHandler.getGWidgetByEventType(44);
				if (bagContainer != null) {
					uiHandler.getFrameContainer().add(bagContainer);
				} else {
					alertMessage("Container thao tác túi không tồn tại!");
					// Returns the handler even though it was neither shown nor registered, so
					// callers cannot treat non-null as success.
					return uiHandler;
				}
			}
			
			GLabel nameMailLabel = (GLabel)uiHandler.getGWidgetByEventType(9601);
			GLabel nameButton = (GLabel)uiHandler.getGWidgetByEventType(38);
			if (subtype == 0) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Chọn đính kèm thư ");
				}
				if (nameButton != null) {
					nameButton.setText("Thêm");
					nameButton.setEventType(11150);
				}
				// Clears status 1 on all bag items first, so only the attachments passed in stay
				// marked. Each one is looked up by its slotPos in the current bag.
				PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
				if (obj != null) {
					Item[] items = (Item[])obj;
					for (int i = 0; items != null && i < items.length; i++) {
						Item item = items[i];
						if (item != null) {
							GameWorld.myPlayer.bag.getItem(item.slotPos).setMailSelect(true);
						}
					}
				}
			} else if (subtype == 1) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Ta muốn cung ứng vật phẩm");
				}
			} else if (subtype == 2) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Thêm vật phẩm");
				}
				if (nameButton != null) {
					nameButton.setText("Thêm");
					nameButton.setEventType(11150);
				}
			}
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToBagOperateUI(uiHandler, true);
			addUI(uiHandler);
		}
		
		return uiHandler;
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Charge activity ======================================== //	
	
	public static void createChargeActivityUI(ChargeActivity chargeActivity){
		if (chargeActivity != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(167);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = chargeActivity;
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
			// Like the advertisement window, this one is filled only after it is on uiList.
			updateDatatoChargeActivityUI(uiHandler);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Chat ======================================== //		
		
	public static void createChatMsgChannelUI(){
		UIHandler uiHandler = UIHandler.createUIFromXML(66);
		uiHandler.setDefaultListener();
		uiHandler.show();
		addUI(uiHandler);
		// The channel list is built from the player's own settings after registration.
		updateDataToChatMsgChannelUI(uiHandler, GameWorld.myPlayer);
	}
		
	public static void createChatMsgUI(int number){
		// Clears model setting 32768 on the player before the chat window opens.
		GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
		UIHandler uiHandler = UIHandler.createUIFromXML(64);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GWindow gWindow = uiHandler.getGWindowByEventType(5);
		// The window is only filled and registered when window 5 exists, and that window is set to
		// move left and right.
		if (gWindow != null) {
			gWindow.setLRMove();
			updateDataToChatMsgUI(uiHandler, number);
			addUI(uiHandler);
		}
	}
		
	public static void createChatUpListUI(Vector vector){
		if (vector != null && vector.size() >= 0) {
			boolean flag = false;
			// Reuses an open window of type 161 when there is one and only creates layout 161
			// otherwise. The flag keeps a reused window from being pushed onto uiList a second
			// time, but the reused window still gets the new list and is shown and updated again.
			UIHandler uiHandler = getUIByType(161);
			if (uiHandler == null) {
				uiHandler = UIHandler.createUIFromXML(161);
				flag = true;
			}
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = vector;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoChatUpListUI(uiHandler);
			
			if (flag) {
				addUI(uiHandler);
			}
		}
	}
	
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Choice Menu ======================================== //
	
	public static UIHandler createChoiceMenu(String[] name, Object obj, int value, UIListener uiListener, short subtype, UIHandler parent){
		// An arrowH of -1 leaves the submenu height uncapped.
		return createChoiceMenu(name, obj, value, uiListener, subtype, parent, -1);
	}
	
	/**
	 * Label 1 is the template for each choice in name, and value is handed to addChoiceMenu with
	 * them. obj is attached to the submenu for the listener. Only a positive arrowH caps the menu
	 * height. Any exception returns null.
	 */
	public static UIHandler createChoiceMenu(String[] name, Object obj, int value, UIListener uiListener, short subtype, UIHandler parent, int arrowH){
		UIHandler uiHandler;
		try		{
			uiHandler = UIHandler.createUIFromXML(16);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			GWindow subMenu = (GWindow)uiHandler.getGWidgetByEventType(2);
			if (arrowH > 0) {
				subMenu.setMaxHeight(arrowH);
			}
			subMenu.addChoiceMenu((GLabel)uiHandler.getGWidgetByEventType(1), name, value);
			subMenu.setObj(obj);
			uiHandler.show();
			addUI(uiHandler);
		}
		catch (Exception ex)		{
			uiHandler = null;
		}
		return uiHandler;
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== city ======================================== //		
	
	public static void createCityInfoUI(City city){
		if (city != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(63);
			UIObject.getUIObj(uiHandler).setCity(city);
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
			// The city is stored in the UIObject and also passed straight to the update.
			updateCityInfoUI(uiHandler, city, true);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Color box ======================================== //	
	
	public static void createColorBox(ColorBox colorBox){
		if (colorBox != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(171);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = colorBox;
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The color box data is read back from uiObject.object during the update.
			updateDatatoColorBox(uiHandler);
			addUI(uiHandler);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== nội dung phát sinh ======================================== //	
	public static void createCopyUI(){
		// Requests upgrade data with argument 1. A null result means no window is built; otherwise
		// the window is filled before show.
		GameUpGrade gameUpGrade = GameUpGrade.doGameUpgradeGetData((byte) 1);
		if (gameUpGrade != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(119);
			UIObject.getUIObj(uiHandler).setGameupgrade(gameUpGrade);
			updateDataToGameUpGradeUI(uiHandler);
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Cost reward ======================================== //	

	public static void createCostRewardUI(CostReward costReward){
		if (costReward != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(184);
			UIObject.getUIObj(uiHandler).setCostReward(costReward);
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The reward data is stored before the update that reads it and before registration.
			updateDataToCostReward(uiHandler);
			addUI(uiHandler);
		}
	}
	
	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== country ======================================== //		
	
	public static void createCountryArmyUI(){
		// Fetches camp data first; a null result shows nothing and gives no alert.
		Country country = Country.doGetCampInfo();
		if (country != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(136);
			UIObject.getUIObj(uiHandler).setCountry(country);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateCountryArmyUI(uiHandler, country, true);
			addUI(uiHandler);
		}
	}
	
	public static void createCountryAssignMember(Country country, UIHandler parent, int index, int subPos){
		if (SafeLock.doSafeLockVerify() && country != null) {
			// Old assignment data is cleared before the list loads, and the lock check comes
			// first.
			country.clearLoadAssign();
			UIHandler uiHandler = UIHandler.createUIFromXML(98);
			uiHandler.setParent(parent);
			GWindow gWindow = uiHandler.getGWindowByEventType(9805);
			if (gWindow != null) {
				UIObject uiObject = UIObject.getUIObj(uiHandler);
				uiObject.setCountry(country);
				uiObject.intValue1 = index;
				uiObject.intValue2 = subPos;
				// Page refreshes are switched off and one page holds as many members as window
				// 9805 has slots. index and subPos are kept in intValue1 and intValue2 for the
				// assignment action.
				uiObject.setPageRequestUpdate(false);
				uiObject.setPageDisplayNum(gWindow.getChildNum());
				// On a failed first page load only an alert appears, and the built window is
				// dropped without being shown.
				if (!uiObject.getPageData()) {
					alertMessage("Dữ liệu server ủy thác thành viên lỗi!");
				} else {
					uiHandler.setDefaultListener();
					uiHandler.show();
					addUI(uiHandler);
				}
			}
		}
	}	
}
