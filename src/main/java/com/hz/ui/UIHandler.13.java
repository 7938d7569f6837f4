/*
 * Static factories that build game screens and popup menus from layout templates chosen by integer
 * type codes, fill them, then show and register them. A screen is usually made by createUIFromXML,
 * which gives a handler with its frame loaded. The caller then finds widgets with
 * getGWidgetByEventType, sets their text or objects, and calls setDefaultListener, show and addUI
 * in that order. Menu builders fill two parallel vectors, labels and event ids, through
 * Tool.addChoiceMenu and end with a closing entry from GameText.getText(4). They pass both to
 * createChoiceMenu or createAreaMessageWin with the shared UIAction instance and a menu subtype
 * code. State for each screen, such as its player, country, model or paging, sits on the UIObject
 * attached to the handler.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.PayInfo;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// 中文: UI处理类：处理所有UI事件。
// English: UI processing class: handles all UI events.
public class UIHandler{

	// 中文: 混合类型的GWidget容器(主要用于将各种GWidget分配到相关容器)。
	// English: GWidget container for mixed types (mainly used to place various GWidgets into related containers).
	private Hashtable vmGWidgets;
	// 中文: UI容器框架，所有GWidget均加入到此才显示。
	// English: UI container frame; all GWidgets are added here to be displayed.
	private GContainer uiFrame;

	// 中文: 创建多功能仓库UI。
	// English: Create a multifunction storage UI.
	public static UIHandler createStorageUI( byte subType, Player obj){
		// The player must have a bag; otherwise nothing is built and null is returned, so callers
		// must check the result.
		if (obj == null || obj.bag == null){
			return null;
		}
		UIHandler storageUI = UIHandler.createUIFromXML( 95);
		storageUI.setSubType(subType);
		storageUI.getFrameContainer().setObj(obj);
		UIObject storageUIObj = UIObject.getUIObj(storageUI);
		storageUIObj.setPlayer(obj);
		storageUI.setStatusFlag(false, 8192);
		// A new Country is built from the local player's country id and attached to the UI object;
		// the country storage branches below send their list requests through this same instance.
		Country myCountry = new Country( GameWorld.myPlayer.getCountryId());
		storageUIObj.setCountry(myCountry);
		// If the storage template has no widget with event type 44, the missing widgets are taken
		// from the template of type 2 before giving up.
		GContainer storageContainer = (GContainer) storageUI.getGWidgetByEventType( 44);
		if (storageContainer == null){
			// Borrow the missing widgets from the background message UI
			UIHandler bgMessageUI = UIHandler.createUIFromXML( 2);
			// Only event types the storage UI lacks are copied, so a widget already in the storage
			// template always wins over one with the same key.
			Enumeration e = bgMessageUI.vmGWidgets.keys();
			while (e.hasMoreElements()){
				Integer typeChild = (Integer) e.nextElement();
				if (storageUI.vmGWidgets.get(typeChild) == null){
					storageUI.addEventGWidget((GWidget) bgMessageUI.vmGWidgets.get(typeChild));
				}
			}
			// The container is looked up again after the merge; if it is still absent an alert is
			// shown and null is returned.
			storageContainer = (GContainer) storageUI.getGWidgetByEventType( 44);
			if (storageContainer == null){
				UIHandler.alertMessage( "Container túi kho không tồn tại!");
				return null;
			}
			// The borrowed container belongs to another handler's frame, so it has to be added to
			// this frame explicitly before it can be displayed.
			storageUI.getFrameContainer().add(storageContainer);
		}

		GLabel textGLabel = (GLabel) storageUI.getGWidgetByEventType( 9504);
		if (textGLabel == null){
			UIHandler.alertMessage( "Tiêu đề kho không tồn tại!");
			return null;
		} else {
			// subType picks the storage. 0, 1, 2, 4 and 6 first send a list request and return
			// null if it reports failure, and only 0 shows an alert then. 3 and 5 only set the
			// title, and any other value keeps the title from the template.
			if (subType == 0){
				if (GameWorld.doStorageListAction(obj)){
					textGLabel.setText("Kho cá nhân");
				} else {
					UIHandler.alertMessage( "Mở kho thất bại!");
					return null;
				}
			} else if (subType == 3){
				textGLabel.setText("Kho cá nhân");
			} else if (subType == 1){
				if (myCountry.doCountryStorageList( false)){
					textGLabel.setText("Kho quốc gia");
				} else {
					return null;
				}
			} else if (subType == 2){
				if (myCountry.doCountryStorageList( true)){
					textGLabel.setText("Phúc lợi quốc gia");
				} else {
					return null;
				}
			} else if (subType == 4){
				if (GameWorld.doVIPStorageListAction(obj)){
					textGLabel.setText("Kho VIP");
				} else {
					return null;
				}
			} else if(subType == 6){
				// For subType 6 the window with event type 9502 is emptied before the list request
				// is sent.
				GWindow bagContainer = (GWindow) storageUI.getGWidgetByEventType( 9502);
				bagContainer.clear();
				if (GameWorld.doHightVIPStorageListAction(obj)){
					textGLabel.setText("Kho VIP cao cấp");
				} else {
					return null;
				}
			} else if(subType == 5){
				textGLabel.setText("Kho VIP");
			}
		}

		// A failed branch has already returned, so a handler that reaches this point is shown,
		// filled and registered; handlers from failed requests are never passed to addUI.
		storageUI.setDefaultListener();
		storageUI.show();
		// Every equipped item from the bag goes to doGetItemSuit before updateDataToStorageUI
		// fills the widgets.
		GameWorld.doGetItemSuit(obj.getBagAllEquip());
		UIHandler.updateDataToStorageUI( storageUI, true);//更新数据至仓库UI
		UIHandler.addUI(storageUI);
		return storageUI;
	}

	// 中文: 创建系统设置界面。
	// English: Create the system settings interface.
	public static void createSystemSetUI(){
		UIHandler optionUI = UIHandler.createUIFromXML( 87);
		optionUI.setDefaultListener();
		optionUI.show();
		// The screen is shown first, but it is registered only when updateDataToSystemSetUI
		// returns true.
		if (UIHandler.updateDataToSystemSetUI( optionUI, true, true)){
			UIHandler.addUI(optionUI);
		}
	}

	// 中文: 创建某个玩家的上下文菜单界面。
	// English: Create a context menu for a player.
	public static UIHandler createTitleChoiceMenu( String choiceArr[], Object obj, UIHandler parentUI, Model model, String name){
		// A null model gives no menu and returns null.
		if (model == null){
			return null;
		}
		UIHandler result = null;
		// All building happens inside the try block, so any exception leaves result null and a
		// half-built menu is neither registered nor returned.
		try {
			UIHandler choiceUI = UIHandler.createUIFromXML( 13);
			choiceUI.setDefaultListener();
			choiceUI.setParent(parentUI);
			UIObject.getUIObj(choiceUI).setModel(model);
			if (model != null){
				GLabel nameLabel = (GLabel) choiceUI.getGWidgetByEventType( 3);
				if (nameLabel != null){
					// When the model's id is the local player's id, the name comes from
					// GameWorld.myPlayer instead of the model.
					nameLabel.setPowerText(model.getId() == GameWorld.getPlayerID() ? GameWorld.myPlayer.getName() : model.getName());
				}
				GLabel uidLabel = (GLabel) choiceUI.getGWidgetByEventType( 4);
				if (uidLabel != null){
					uidLabel.setText(model.getClientUid(true));
				} else if (nameLabel != null){
					nameLabel.setText(model.getName() + model.getClientUid(true));
				}

				GLabel remarkLabel = (GLabel) choiceUI.getGWidgetByEventType( 7);
				if (remarkLabel != null){
					String remark = model.getRemark();
					// The prefix is added only to a non-empty remark; an empty remark is set as it
					// is.
					if (!Tool.isNullText(remark)){
						remark = "Ghi chú: " + remark;
					}
					remarkLabel.setText(remark);
				}
			}
			GTextArea textArea = (GTextArea) choiceUI.getGWidgetByEventType( 5);
			if (textArea != null){
				// With an empty name, the text area is removed from the container with event type
				// 6, not shown blank.
				if (Tool.isNullText(name)){
					GContainer bgMoveContainer = (GContainer) choiceUI.getGWidgetByEventType( 6);
					if (bgMoveContainer != null){
						bgMoveContainer.remove(textArea, false);
					}
				} else {
					textArea.setText(name);
				}
			}
			GWindow choiceGWindow = (GWindow) choiceUI.getGWidgetByEventType( 2);
			GLabel imgLabel = (GLabel) choiceUI.getGWidgetByEventType( 1);
			choiceGWindow.addChoiceMenu( imgLabel, choiceArr, -1);
			// The caller's obj is stored on the choice window itself, while createTwiceSureUI
			// stores its obj on the frame container.
			choiceGWindow.setObj(obj);
			choiceUI.show();
			UIHandler.addUI(choiceUI);
			result = choiceUI;
		} catch (Exception e) {}
		return result;
	}

	// 中文: 创建随从UI。
	// English: Create the tourist UI.
	public static void createTouristUI(){
		// Two fixed entries are built with sex 0 and 1, each with a model from Tool.rand(0, 2), so
		// their look can change between calls.
		ListPlayer xianFengMM = new ListPlayer();
		xianFengMM.setSex((byte) 0);
		xianFengMM.setModel((byte) Tool.rand(0, 2));
		xianFengMM.setName("Lữ khách");
		ListPlayer tianShi = new ListPlayer();
		tianShi.setSex((byte) 1);
		tianShi.setModel((byte) Tool.rand(0, 2));
		tianShi.setName("Phù thủy");
		Vector v = new Vector();
		v.addElement(xianFengMM);
		v.addElement(tianShi);
		UIHandler touristUI = UIHandler.createUIFromXML( 107);
		// The vector is placed on the UI object before updateDataToTouristUI runs.
		UIObject.getUIObj(touristUI).object = v;
		UIHandler.updateDataToTouristUI(touristUI);
		touristUI.setDefaultListener();
		touristUI.show();
		UIHandler.addUI(touristUI);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message){
		// Defaults to anchor 3, with no custom button or title text, type 0 and a null obj.
		return createTwiceSureUI(rightText, message, 3, null, null, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, int textAnchor){
		return createTwiceSureUI(rightText, message, textAnchor, null, null, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, int textAnchor, String confirmText, String cancelText, long type, Object obj){
		// The full overload does the work for the others. Confirm, cancel and title texts replace
		// the template text only when they are non-empty, and any exception during building
		// returns null.
		UIHandler areaMessageUI = null;
		try {
			areaMessageUI = UIHandler.createUIFromXML( 14);
			areaMessageUI.setDefaultListener();
			areaMessageUI.getFrameContainer().setObj(obj);
			GTextArea messageTextAera = (GTextArea) areaMessageUI.getGWidgetByEventType( 1);
			if (messageTextAera != null){
				messageTextAera.setText(message);
				messageTextAera.setAnchor(textAnchor);
			}
			GLabel okGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 2);
			if (okGLabel != null && !Tool.isNullText(confirmText)){
				okGLabel.setText(confirmText);
			}
			GLabel cancelGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 3);
			if (cancelGLabel != null && !Tool.isNullText(cancelText)){
				cancelGLabel.setText(cancelText);
			}
			GLabel titleGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 4);
			if (titleGLabel != null && !Tool.isNullText(rightText)){
				titleGLabel.setText(rightText);
			}
			areaMessageUI.show();
			UIHandler.addUI(areaMessageUI);
		} catch (Exception e) {
			areaMessageUI = null;
		}
		return areaMessageUI;
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, String confirmText, String cancelText, int textAnchor){
		// In this overload the button texts come before the anchor, unlike the overload that takes
		// the anchor third.
		return createTwiceSureUI(rightText, message, textAnchor, confirmText, cancelText, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, String confirmText, String cancelText, long type, Object obj){
		// Uses anchor 3 and passes type and obj through.
		return createTwiceSureUI(rightText, message, 3, confirmText, cancelText, type, obj);
	}

	// 中文: 创建UC Android支付信息列表UI。
	// English: Create the UC Android payment information list UI.
	public static void createUCAndroidPayInfoUI(PayInfo payInfo){
		// A null payInfo shows nothing. Otherwise the message window shows
		// payInfo.getPayListInfo() with one entry for event 11244 and a closing entry with id -1,
		// under subtype 40.
		if (payInfo != null){
			Vector text = new Vector();
			Vector objs = new Vector();
			Tool.addChoiceMenu( text, "Nạp thẻ", objs, 11244);
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			UIHandler.createAreaMessageWin( payInfo.getPayListInfo(), Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 40, null);
		}
	}

	// 中文: 创建UI对象并进行相应的初始化，适合UI创建与设计器分开进行的情况。
	// English: Create and initialize the UI object, suitable for when UI creation and design are done separately.
	public static UIHandler createUI( GContainer uiFrame){
		// The frame is built elsewhere, and the event-type lookup is filled from its widgets.
		// Unlike createUIFromXML, this sets the listener and registers at once, but it does not
		// call show.
		UIHandler result = new UIHandler( true);
		result.uiFrame = uiFrame;
		result.initEventTypeByContainer(uiFrame);
		result.setDefaultListener();
		UIHandler.addUI(result);
		return result;
	}

	// 中文: 创建UI对象并进行相应的初始化，适合UI创建与设计是在一起的情况。
	// English: Create and initialize the UI object, suitable for when UI creation and design are together.
	public static UIHandler createUIFromXML( int type) {
		// The type is set before loadUIFromXML because the loader is given this handler. Listener,
		// show and registration are left to the caller.
		UIHandler result = new UIHandler( true);
		result.setType(type);
		result.uiFrame = UIHandler.loadUIFromXML( result, type);
		return result;
	}

	// 中文: 创建军团--盟军列表菜单UI。
	// English: Create the legion-ally list menu UI.
	public static void createUnionListCountry( Country country){
		if (country != null){
			// A null or empty ally list shows no menu.
			if (country.myUnionList == null || country.myUnionList.isEmpty()){
				return;
			}
			Vector text = new Vector();
			Vector objs = new Vector();
			Country temp = null;
			for (int i = 0; i < country.myUnionList.size(); i++){
				temp = (Country) country.myUnionList.elementAt(i);
				if(temp != null){
					// Null entries are skipped, so a menu position can differ from a list index;
					// the stored ids are country ids.
					Tool.addChoiceMenu( text, temp.getUnionInfo1(), objs, temp.id);
				}
			}
			createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 31, null);
		}
	}

	// 中文: 显示我的联盟菜单。
	// English: Show my alliance menu.
	public static void createUnionMyUnionMenu( Country myCountry, UIHandler parentUI, Country remeyCountry){
		// If myCountry is null the title stays empty and the menu holds only the closing entry.
		String title = "";
		Vector text = new Vector();
		Vector objs = new Vector();
		if (myCountry != null){
			byte status = myCountry.getStatus();
			String info = myCountry.getWarFightInfo();
			Tool.addChoiceMenu( text, myCountry.name, objs, 14220);
			// Status 2 or 3 adds the enemy entry (14290), and only status 2 also adds the
			// reinforcement request (30110).
			if (status == 2 || status == 3){
				String fightCountryInfo = Utilities.manageString("%U (Địch)", myCountry.fightCountry);
				Tool.addChoiceMenu( text, fightCountryInfo, objs, 14290);
				if (status == 2){
					Tool.addChoiceMenu( text, "Xin viện quân", objs, 30110);
				}
			}
			// Example: status 2, flag 4194304 not loaded, rank 1 gives six entries: own name,
			// enemy, reinforcement, the two rank-1 actions and the closing entry.
			if (!myCountry.isLoad(4194304)){
				if (GameWorld.isMyPlayerRank((byte) 1)){
					Tool.addChoiceMenu( text, "Kích khỏi thế lực", objs, 30107);
					Tool.addChoiceMenu( text, "Nhường chức min chủ", objs, 30108);
				}
			} else {
				Tool.addChoiceMenu( text, "Đồng ý yêu cầu", objs, 14218);
				Tool.addChoiceMenu( text, "Từ chối yêu cầu", objs, 14219);
			}
			title = info;
		}
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		createAreaMessageWin( title, Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 23, parentUI);
	}

	// 中文: 创建联盟战争列表菜单UI。
	// English: Create the union war list menu UI.
	public static void createUnionWarListMenu( Country countryWar, UIHandler parentUI){
		// The parent must exist and carry a UI object, or no menu is shown.
		if (countryWar != null && parentUI != null && parentUI.getUIObject() != null){
			String title = countryWar.getWarFightInfo2();
			Vector text = new Vector();
			Vector objs = new Vector();
			String info = Utilities.manageString("%U (Công)", countryWar.countryName1);
			Tool.addChoiceMenu( text, info, objs, countryWar.countryID1);
			info = Utilities.manageString("%U (Thủ)", countryWar.countryName2);
			Tool.addChoiceMenu( text, info, objs, countryWar.countryID2);
			// When fightID is positive, this entry is added straight to the vectors with id -10
			// instead of through Tool.addChoiceMenu.
			if (countryWar.fightID > 0){
				text.addElement("Xin viện quân");
				objs.addElement( new Integer( -10));
			}
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			createAreaMessageWin( title, Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 24, parentUI);
		}
	}

	// 中文: 创建战争大营中军队的菜单UI。
	// English: Create the army menu UI in the war camp.
	public static void createWarArmyPopupMenu( UIHandler parentUI, WarArmy warArmy){
		if (parentUI == null || warArmy == null){
			return;
		}
		Vector text = new Vector();
		Vector ids = new Vector();
		// 13111 is used when the attack target window is missing or has nothing focused; otherwise
		// the focused widget's event type is passed to WarArmy.getMenuAndEvent.
		int str = 13111;

		GWindow attackTargetGWindow = parentUI.getGWindowByEventType( 13110);
		if (attackTargetGWindow != null && attackTargetGWindow.focusWidget != null){
			str = attackTargetGWindow.focusWidget.getEventType();
		}

		WarArmy.getMenuAndEvent( warArmy, text, ids, str, true);
		Tool.addChoiceMenu( text, GameText.getText( 4), ids, -1);
		UIHandler.createChoiceMenu( Tool.getStringArrayByVector(text), ids, -1, UIAction.getUIActionInstance(), (short) 27, parentUI);
	}

	// 中文: 创建战争大营中建筑的菜单UI。
	// English: Create the building menu UI in the war camp.
	public static void createWarBuildInfo( UIHandler parentUI, CountryWar countryWar, int pos){
		if (countryWar != null){
			WarBuild build = countryWar.getBuildByPos(pos);
			if (build != null){
				Vector text = new Vector();
				Vector ids = new Vector();
				String temp = "";
				// The prefix depends on whether pos is an enemy building position, and
				// CountryWar.getBuildName(pos, false) is appended to it.
				if (countryWar.isEnemyBuildPos(pos)){
					temp = "Tiến công";
				} else {
					temp = "Thủ giữ";
				}
				temp += CountryWar.getBuildName( pos, false);
				Tool.addChoiceMenu( text, temp, ids, 30050);
				// The label depends on CountryWar.isOpeArmy for the local player, but both labels
				// send event 30069.
				Tool.addChoiceMenu( text, (CountryWar.isOpeArmy(GameWorld.myPlayer) ? "Quản lý quân đội" : "Xem quân đội"), ids, 30069);
				Tool.addChoiceMenu( text, GameText.getText( 4), ids, -1);
				UIHandler.createAreaMessageWin( build.getInfo(), Tool.getStringArrayByVector(text), ids, UIAction.getUIActionInstance(), (byte) 19, parentUI);
			}
		}
	}

	// 中文: 创建战争大营中建筑菜单UI。
	// English: Create the building menu UI in the war camp.
	public static void createWarBuildSelectMenu(UIHandler parentUI){
		int index = -1;
		Vector text = new Vector();
		Vector objs = new Vector();
		// The menu holds 14 entries: "all" with -2, buildings 0 to 11 by index, and a closing
		// entry whose object is null, not the -1 used by the other menus.
		text.addElement("Tất cả");
		objs.addElement(new Integer( -2));
		for (int i = 0; i < 12; i++){
			text.addElement(CountryWar.getBuildName(i, true));
			objs.addElement( new Integer(i));
		}
		text.addElement(GameText.getText( 4));
		objs.addElement(null);
		createChoiceMenu( Tool.getStringArrayByVector(text), objs, index, UIAction.getUIActionInstance(), (short) 28, parentUI);
	}

	// 中文: 创建宣战UI。
	// English: Create the declare war UI.
	public static void createWarDeclare( UIHandler parentUI, Country country){
		Vector text = new Vector();
		Vector objs = new Vector();
		Tool.addChoiceMenu( text, "Chính thức tuyên chiến", objs, 30111);
		Tool.addChoiceMenu( text, "Diễn tập quốc chiến", objs, 30112);
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		UIHandler temp = UIHandler.createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 33, parentUI);
		// The country is attached to the returned menu's UI object.
		UIObject.getUIObj(temp).setCountry(country);
	}

	// 中文: 创建战争菜单UI。
	// English: Create the war menu UI.
	public static void createWarPowerMenu(UIHandler parentUI){
		Vector text = new Vector();
		Vector objs = new Vector();
		Tool.addChoiceMenu( text, "Xem chiến đấu", objs, 30059);
		Tool.addChoiceMenu( text, "Quân đội chiến trường", objs, 30053);
		Tool.addChoiceMenu( text, "Mưu lược quân sự ", objs, 30061);
		Tool.addChoiceMenu( text, "Bảng chiến trường", objs, 30054);
		Tool.addChoiceMenu( text, "Thông tin quốc gia", objs, 30070);
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 26, parentUI);
	}

	// 中文: 创建战争排行榜中国家的菜单。
	// English: Create the country menu of the war ranking.
	public static void createWarTopCountryMenu(UIHandler parentUI, Country country){
		// Needs a parent with a UI object and a non-null country, or no menu is shown.
		if (parentUI != null && country != null && parentUI.getUIObject() != null){
			Vector text = new Vector();
			Vector objs = new Vector();
			Tool.addChoiceMenu( text, "Xem quốc gia", objs, 14090);
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 34, parentUI);
		}
	}

	// 中文: 创建战争排行榜UI。
	// English: Create the war ranking UI.
	public static void createWarTopUI( byte subType) {
		UIHandler warTopUI = UIHandler.createUIFromXML( 140);
		UIObject warTopUIObj = UIObject.getUIObj(warTopUI);
		warTopUI.setSubType(subType);
		// A Country built with id -1 is attached to the ranking UI object.
		warTopUIObj.setCountry(new Country(-1));
		int totalNum = 0;
		GWindow mainGWindow = warTopUI.getGWindowByEventType( 14007);
		if (mainGWindow != null){
			GWindow navigationGWindow = warTopUI.getGWindowByEventType( 14001);
			if (navigationGWindow != null){
				// For subType 1, the tabs with events 14003 and 14004 are hidden and focus goes to
				// 14002.
				if (subType == 1){
					GWidget temp = navigationGWindow.getJavaChildByEvent( 14003);
					if (temp != null){
						temp.setShow(false);
					}
					temp = navigationGWindow.getJavaChildByEvent( 14004);
					if (temp != null){
						temp.setShow(false);
					}
					temp = navigationGWindow.getJavaChildByEvent( 14002);
					navigationGWindow.setFocus(temp);
				}

				// Every navigation tab's paging starts from the main window's child count, with 0
				// as the next argument.
				totalNum = mainGWindow.getChildNum();
				for (int i = 0; i < navigationGWindow.getChildNum(); i++){
					GWidget temp = navigationGWindow.getJavaChild(i);
					warTopUIObj.initMultiplePage( temp.getEventType(), totalNum, 0, null);
				}
				warTopUI.setDefaultListener();
				warTopUI.show();
				UIHandler.addUI(warTopUI);
				// When no tab has focus, for example for subTypes other than 1, the first one is
				// focused. The screen is shown and registered before doWarTopEvent loads the
				// focused tab.
				if (navigationGWindow.focusWidget == null){
					navigationGWindow.setFirstFocus();
				}
				UIAction.doWarTopEvent(warTopUI, navigationGWindow.focusWidget.getEventType());
			}
		}
	}



}
