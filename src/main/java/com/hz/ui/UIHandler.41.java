/*
 * Refreshes widgets in the game's GUI windows from model objects. Each static update method
 * receives a UIHandler, finds a window or widget by its numeric event type, and writes text,
 * icons, visibility or attached objects from data such as the player, an Item, ranking or reward
 * records, or a Photo. Most methods return quietly when the handler, its UIObject or the target
 * window is absent. Several wrap their work in a catch-all, so a failed cast or lookup leaves the
 * screen partly updated rather than throwing. Row-based screens bind each child container to the
 * data at the same index through setObj, and use null where no data exists.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.Photo;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {

	private Object obj;
	/**
	 * Frame whose attached object updatePlayerPetMerInfoUI passes to the PlayerInfoUIAction
	 * refreshers.
	 */
	private GContainer uiFrame;

	/**
	 * Shows a comparison view for the equipment item focused in the window with event type 4102.
	 * It acts only while the top drawn object of layer 1 is a MessageFrame, and otherwise changes
	 * nothing.
	 */
	public static void updateKeyShopView(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			Object topDraw = handler.getFrameContainer().getJavaTopDraw(1);
			// The instanceof test already rejects null, so this exits whenever no MessageFrame is
			// on top.
			if (topDraw == null || !(topDraw instanceof MessageFrame)) {
				return;
			}

			MessageFrame frame = (MessageFrame) topDraw;
			GWindow window = handler.getGWindowByEventType(4102);
			// Each early exit below clears the frame, so no stale comparison stays on screen. That
			// happens when the window can't take keys, nothing is focused, or the item isn't
			// equipment with a positive icon.
			if (window == null || !window.canCatchKey()) {
				frame.doClear();
				return;
			}

			GWidget focusWidget = window.focusWidget;
			if (focusWidget == null || focusWidget.getObj() == null) {
				frame.doClear();
				return;
			}

			// The cast assumes the focused widget carries an Item. Any other object throws, the
			// catch swallows it, and the frame is left as it was.
			Item item = (Item) focusWidget.getObj();
			if (!item.isEquipClass() || item.icon <= 0) {
				frame.doClear();
				return;
			}

			// The view is anchored at the first child's absolute position, unless the horizontal
			// test below moves it.
			GameSprite compareSprite = Player.getCompareSprite(
					GameWorld.myPlayer, item);
			GWidget firstChild = window.getJavaChild(0);
			// Example: with the focused widget at x 100 and a half width of 120, x becomes
			// SCREEN_WIDTH, while a widget at x 200 keeps the first child's x.
			int x = firstChild.getAbsX();
			int y = firstChild.getAbsY();
			// focused item on the left half: place the view at the right edge
			if (focusWidget.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH) {
				x = GameCanvas.SCREEN_WIDTH;
			}
			frame.doUpdateKeyShopView(x, y, compareSprite);
		} catch (Exception e) {
		}
	}

	/**
	 * Key codes other than these two are ignored.
	 */
	private void updateKeyUpDown(int eventKey) {
		// keys '2' and '8' move up and down
		if (eventKey == 50) {
			notifyLayerAction(4);
		} else if (eventKey == 56) {
			notifyLayerAction(5);
		}
	}

	private void updateLoginUI(int index, GContainer container) {
	}

	// 我的上阵
	public static void updateMyTeamUI(UIHandler handler) {
		// Fills each child container of the lineup window with the model at the same index from
		// GameWorld.getTypeModel(7). Children beyond the list length are bound to null, and
		// updateDataToModelInfo is still called with null for them.
		try {
			if (handler == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(13301);// 上阵
			if (window == null) {
				return;
			}

			// An existing focus is kept across refreshes; only a window without one gets its first
			// child focused.
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			Vector vATeam = GameWorld.getTypeModel(7);
			GContainer container = null;
			Model model = null;
			// The loop runs over the window's children, not the list size, so every slot is
			// rewritten on each call.
			for (int idx = 0; idx < window.getChildNum(); idx++) {
				model = null;
				if (!Tool.isArrayIndexOutOfBounds(idx, vATeam)) {
					model = (Model) vATeam.elementAt(idx);
				}

				// Assumes every child of this window is a GContainer; any other widget type throws
				// and ends the refresh through the catch.
				container = (GContainer) window.getJavaChild(idx);
				container.setObj(model);

				updateDataToModelInfo(container, model, 5);
			}
		} catch (Exception e) {
		}

	}

	// 新版排位赛排行榜
	public static void updateNewArenaRankUI(UIHandler handler) {
		// Writes the ranking header labels, then one row per child container, taking row i from
		// newArenaRank.getNewArenaActorByIndex(i). Rows without an entry are bound to null and get
		// empty text.
		try {
			if (handler == null) {
				return;
			}

			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			NewArenaRank newArenaRank = uiObject.getNewArenaRank();
			if (newArenaRank == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(17502);// 排行榜
			if (window == null) {
				return;
			}

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}
			GLabel label = (GLabel) handler.getGWidgetByEventType(17511);

			if (label != null) {
				label.setText("BXH Đấu Trường Tranh Bá");
			}

			label = (GLabel) handler.getGWidgetByEventType(17509);// 搜索名字
			if (label != null) {
				label.setText(newArenaRank.getSearchName());
			}

			label = (GLabel) handler.getGWidgetByEventType(17512);
			if (label != null) {
				label.setText("Tên");
			}

			label = (GLabel) handler.getGWidgetByEventType(17513);
			if (label != null) {
				label.setText(newArenaRank.valueName);
			}

			GContainer container = null;
			GLabel node = null;
			String infoStr = null;
			NewArenaRank newArenaRank2 = null;
			for (int i = 0; i < window.getChildNum(); i++) {
				infoStr = null;
				container = (GContainer) window.getJavaChild(i);
				if (container == null) {
					continue;
				}
				newArenaRank2 = newArenaRank.getNewArenaActorByIndex(i);
				container.setObj(newArenaRank2);

				node = (GLabel) container.getJavaChildByEvent(17504);
				if (node != null) {
					if (newArenaRank2 != null) {
						// Example: rank 3 for actor A gives "3  A", with two spaces between them.
						infoStr = newArenaRank2.rank + "  "
								+ newArenaRank2.actorname;
					} else {
						infoStr = "";
					}
					node.setText(infoStr);

					// The VIP icon flag is cleared on every row before it is set again only for
					// rows with data. A row that becomes empty therefore loses its old icon.
					node.setSetting(16384, false);

					if (newArenaRank2 != null) {
						node.setIconValue(newArenaRank2.vipLv, 16384);
					}
				}

				node = (GLabel) container.getJavaChildByEvent(17506);
				if (node != null) {
					if (newArenaRank2 != null) {
						// Appending an empty string turns the numeric actorValue into text.
						infoStr = newArenaRank2.actorValue + "";
					} else {
						infoStr = "";
					}
					node.setText(infoStr);
				}
			}
		} catch (Exception e) {
		}
	}

	// 排位赛奖励
	public static void updateNewArenaRewardUI(UIHandler handler) {
		// Rebuilds the reward list from scratch. It clones the template line panel once per entry
		// of allList, fills the clone and adds it to the window, then shows the window and focuses
		// it if needed.
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			NewArenaReward newArenaReward = (NewArenaReward) uiObject.object;
			if (newArenaReward == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(17602);
			if (window == null) {
				return;
			}

			// The window is emptied before rows are added, so each completed call leaves one row
			// per non-null reward entry.
			window.takeAway();
			window.clear();

			GLabel label = (GLabel) handler.getGWidgetByEventType(17611);
			if (label != null) {
				label.setText("Thưởng điểm");
			}

			GLinePanel template = (GLinePanel) handler
					.getGWidgetByEventType(17603);
			// Without a template or list, the window stays empty and show() is not called.
			if (template == null || newArenaReward.allList == null) {
				return;
			}

			GLinePanel container = null;
			NewArenaReward rewardOne = null;
			Item item = null;
			GLabel node = null;
			String infoStr = null;
			boolean isItem = false;
			for (int idx = 0; idx < newArenaReward.allList.size(); idx++) {
				container = (GLinePanel) template.getClone();

				// A failed clone stops the whole rebuild: rows added so far remain and
				// window.show() is skipped.
				if (container == null) {
					return;
				}

				rewardOne = (NewArenaReward) newArenaReward.allList
						.elementAt(idx);
				// A null entry is skipped without adding a row.
				if (rewardOne == null) {
					continue;
				}

				container.setObj(rewardOne);

				// A reward counts as an item reward when rwItemList has at least one element. Only
				// its first Item is displayed and the three money labels are hidden. Otherwise the
				// item label is hidden and rwMoney1, rwMoney2 and rwMoney3 are shown as text.
				isItem = rewardOne.rwItemList != null
						&& rewardOne.rwItemList.size() > 0;

				// Reset on every row, so node.setObj never carries the previous row's Item into a
				// money-only row.
				item = null;
				node = (GLabel) container
						.getJavaChildByEvent(17607);
				if (node != null) {
					if (isItem) {
						item = (Item) rewardOne.rwItemList.firstElement();
						if (item != null) {
							infoStr = null;
							if (item != null) {
								infoStr = item.getRewardDesc();
							} else {
								infoStr = "";
							}

							node.setPowerText(infoStr);

							node.setShow(true);
						}
					} else {
						node.setShow(false);
					}

					node.setObj(item);
				}

				node = (GLabel) container
						.getJavaChildByEvent(17613);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney1 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17609);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney2 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17610);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney3 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17605);
				if (node != null) {
					// Exactly one of the three state labels shows for an rwState of 1, 2 or 3; any
					// other value hides all three.
					if (rewardOne.rwState == 1) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17612);
				if (node != null) {
					if (rewardOne.rwState == 2) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17606);
				if (node != null) {
					if (rewardOne.rwState == 3) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17604);
				if (node != null) {
					// The total score label is written for every row, whatever the reward type.
					node.setText(rewardOne.rwTotalScore + "");
				}

				window.add(container);
			}

			window.show();
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Writes the values read with player.get(11), get(12) and get(13) into the labels whose event
	 * types are passed in, formatted by Tool.getMoneyText. A null container does nothing. player
	 * must be non-null whenever one of the labels exists, since it is read only after a label is
	 * found.
	 */
	private static final void updatePanelPlayerMoney(GContainer container,
			Player player, int goldStringId, int silverStringId,
			int banStringId) {
		if (container == null) {
			return;
		}

		GLabel entry = null;
		entry = (GLabel) container.getJavaChildByEvent(goldStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(11), 1));
		}

		entry = (GLabel) container.getJavaChildByEvent(silverStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(12), 1));
		}

		entry = (GLabel) container.getJavaChildByEvent(banStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(13), 1));
		}
	}

	// 留影 更新赞许等
	public static void updatePhotoAlbumsUI(UIHandler handler) {
		// Copies the photo's top, down, love and comment counts onto four icon widgets. There is
		// no try block here, so a widget of another type at one of these event types throws to the
		// caller.
		if (handler == null) {
			return;
		}
		// The attached object is read through getObj and cast, while the other methods use
		// getUIObject.
		UIObject uiObject = (UIObject) handler.getObj();
		if (uiObject == null) {
			return;
		}
		Photo photo = uiObject.getPhoto();
		if (photo == null) {
			return;
		}
		int countTop = photo.getCountTop();
		int countDown = photo.getCountDown();
		int countLove = photo.getCountLove();
		int countDiscuss = photo.getCountComment();

		GIcon icon = (GIcon) handler.getGWidgetByEventType(11031);
		if (icon != null) {
			icon.setNumber(countTop);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11032);
		if (icon != null) {
			icon.setNumber(countDown);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11033);
		if (icon != null) {
			icon.setNumber(countLove);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11035);
		if (icon != null) {
			icon.setNumber(countDiscuss);
		}
	}

	/**
	 * Shows the player's info text, or empty text for a null listPlayer. In the null case the
	 * label at event type 4 is left untouched. A null handler throws inside the try and is
	 * swallowed.
	 */
	public static final void updatePlayerListInfo(UIHandler handler,
			ListPlayer listPlayer) {
		try {
			GTextArea gTextArea = (GTextArea) (handler
					.getGWidgetByEventType(5));
			if (gTextArea != null) {
				if (listPlayer == null) {
					gTextArea.setText("");
				} else {
					gTextArea.setText(ListPlayer.getPlayerListInfo(listPlayer));

					GLabel gLabel = (GLabel) (handler
							.getGWidgetByEventType(4));
					if (gLabel != null) {
						// The label caption depends only on whether status bit 4 is set.
						if (listPlayer.isStatusBit(4)) {
							gLabel.setText("Khôi phục");
						} else {
							gLabel.setText("Xóa nhân vật");
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	// 副本界面
	public static void updatePlayerMissionListUI(UIHandler handler,
			boolean isFirst) {
		// The focused child of the window with event type 11 selects the event type, defaulting to
		// 12 when nothing is focused. That value decides both which panel is attached to the frame
		// and which data refresher runs.
		if (handler == null) {
			return;
		}
		try {
			GWindow flagsWindow = null;

			GContainer container = handler.getFrameContainer();

			// On first display all five panels are detached, so only the one matching the selected
			// event type is added back below.
			if (isFirst) {
				container.remove(handler.getGWidgetByEventType(14), false);
				container.remove(handler.getGWidgetByEventType(8109), false);
				container.remove(handler.getGWidgetByEventType(16901), false);
				container.remove(handler.getGWidgetByEventType(11913), false);
				container.remove(handler.getGWidgetByEventType(17001), false);
			}
			int eventType = 12;
			flagsWindow = handler.getGWindowByEventType(11);
			if (flagsWindow != null && flagsWindow.focusWidget != null) {
				eventType = flagsWindow.focusWidget.getEventType();
			}
			// Re-focusing the looked-up child also applies the default focus to event type 12 on a
			// window that had no focus yet.
			if (flagsWindow != null) {
				flagsWindow.setFocus(flagsWindow
						.getJavaChildByEvent(eventType));
			}
			if (isFirst) {
				GWidget widget = null;
				switch (eventType) {
				case 12:
					container.add(handler.getGWidgetByEventType(14));
					break;

				case 13:
					// Panels other than the one for event type 12 are built lazily. If the handler
					// has no widget with the expected event type, createUIFromXML builds it,
					// addEventGWidget registers it, and the lookup is repeated.
					widget = handler.getGWidgetByEventType(8109);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(81));
						widget = handler.getGWidgetByEventType(8109);
					}
					container.add(widget);
					break;

				case 16:
					widget = handler.getGWidgetByEventType(16901);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(169));
						widget = handler.getGWidgetByEventType(16901);
					}
					container.add(widget);
					break;

				// Event types 17 and 18 share one panel, and further down one refresher.
				case 17:
				case 18:
					widget = handler.getGWidgetByEventType(11913);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(119));
						widget = handler.getGWidgetByEventType(11913);
					}
					container.add(widget);
					break;

				case 19:
					widget = handler.getGWidgetByEventType(17001);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(170));
						widget = handler.getGWidgetByEventType(17001);
					}
					container.add(widget);
					break;
				default:
					break;
				}
				container.show();
			}
			// This data refresh runs on every call, while panel swapping and handler.show() happen
			// only when isFirst is true. An unmatched event type adds no panel and refreshes
			// nothing.
			switch (eventType) {
			case 12:
				updateDataToPlayerMissionListUI(handler, isFirst);
				break;

			case 13:
				updateDataToPlayerActivityUI(handler, isFirst);
				break;

			case 16:
				updteDataToVitality(handler);
				break;

			case 17:
			case 18:
				updateDataToGameUpGradeUI(handler);
				break;

			case 19:
				updteDataToMilestone(handler);
				break;
			default:
				break;
			}
			if (isFirst) {
				handler.show();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Acts only when the action widget differs from the previous one and its parent window has
	 * event type 2. isInit selects updateDataToPetMerInfoUI; otherwise updateDataToPlayerInfoUI
	 * runs. Both get the frame's attached object and the widget's event type.
	 */
	private void updatePlayerPetMerInfoUI(int index, GContainer container,
			boolean isInit) {
		GWidget widget = getActionGWidget();
		if (widget == null || getOldActionGWidget() == widget) {
			return;
		}

		GWindow parentWindow = widget.getParentWindow();
		if (parentWindow == null) {
			return;
		}

		switch (parentWindow.getEventType()) {

		case 2:
			if (isInit) {
				PlayerInfoUIAction.updateDataToPetMerInfoUI(this,
						uiFrame.getObj(), widget.getEventType(), true);
			} else {
				// 人物属性
				PlayerInfoUIAction.updateDataToPlayerInfoUI(this,
						uiFrame.getObj(), widget.getEventType(), true);
			}
			break;

		default:
			break;
		}

	}

	private void updatePlayerRaidersPlayerInfo(int index, GContainer container) {

	}

	// 新版排行榜
	public static void updateRankListUI(UIHandler handler) {
		// Writes header labels from InfoData: the type and subtype names for typeIndex and
		// subTypeIndex, plus subtitles 0 and 1. It then fills each child of the window with event
		// type 20209 from getRankListInfoData(idx).
		if (handler == null) {
			return;
		}

		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			InfoData infoData = uiObject.getInfoData();
			if (infoData == null) {
				return;
			}

			GLabel label = (GLabel) handler.getGWidgetByEventType(20203);
			if (label != null) {
				label.setText(infoData.getRankTypeStr(infoData.typeIndex));
			}

			label = (GLabel) handler.getGWidgetByEventType(20205);
			if (label != null) {
				label.setText(infoData
						.getRankSubTypeStr(infoData.subTypeIndex));
			}

			label = (GLabel) handler.getGWidgetByEventType(20207);
			if (label != null) {
				label.setText(infoData.getSubTitle(0));
			}

			label = (GLabel) handler.getGWidgetByEventType(20208);
			if (label != null) {
				label.setText(infoData.getSubTitle(1));
			}

			GWindow flagsWindow = handler.getGWindowByEventType(20209);
			if (flagsWindow == null) {
				return;
			}
			if (flagsWindow.focusWidget == null) {
				flagsWindow.setFirstFocus();
			}
			GContainer gContainer = null;

			InfoData infoDataTemp = null;
			for (int idx = 0; idx < flagsWindow.getChildNum(); idx++) {
				infoDataTemp = infoData.getRankListInfoData(idx);
				gContainer = (GContainer) flagsWindow.getJavaChild(idx);
				if (gContainer == null) {
					continue;
				}

				// The row is bound to its data even when that data is null, so leftover rows carry
				// no stale object.
				gContainer.setObj(infoDataTemp);

				label = (GLabel) gContainer.getJavaChildByEvent(20211);
				if (label != null) {
					label.setSetting(16384, false);// 取消vip
					label.setSetting(8192, false);
					label.setSetting(32768, false);
					// All three icon flags are cleared before a row is filled. An isTeacherGM of 1
					// or 2 sets only the 32768 icon, to value 1 or 0. Any other value sets the VIP
					// level under 16384 and, when the entry has a photo, value 6 under 8192.
					if (infoDataTemp != null) {
						if(infoDataTemp.isTeacherGM == 1){
							label.setIconValue3((byte) 1, 32768);
						} else if(infoDataTemp.isTeacherGM == 2){
							label.setIconValue3((byte) 0, 32768);
						}else{
							label.setIconValue(infoDataTemp.vipLevel2, 16384);
							if (infoDataTemp.isHasPhoto()) {
								label.setIconValue2((byte) 6, 8192);
							}
						}
					}

					// Rows with data show rank strings 0 and 1 in the two columns; rows without
					// data get empty text in both.
					String scoreStr = null;
					if (infoDataTemp != null) {
						scoreStr = infoDataTemp.getRankStr(0);
					} else {
						scoreStr = "";
					}
					label.setText(scoreStr);
				}

				label = (GLabel) gContainer.getJavaChildByEvent(20212);
				if (label != null) {
					String scoreStr = null;
					if (infoDataTemp != null) {
						scoreStr = infoDataTemp.getRankStr(1);
					} else {
						scoreStr = "";
					}
					label.setText(scoreStr);
				}
			}
		} catch (Exception e) {
		}
	}

	
}
