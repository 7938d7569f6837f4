/*
 * Static helpers that fill already-built GUI windows with game data. Each one takes a UIHandler,
 * finds widgets by their numeric event type and writes text, icons, images or cloned rows into
 * them. List screens follow one pattern: take a template child, clone it for each data item,
 * attach the item with setObj, fill the clone's sub-widgets by event type, add it to a cleared
 * window, then restore or set focus. Each method returns quietly on a null handler and swallows
 * every exception, so a missing widget or a failed cast leaves the screen partly updated.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.Advertisement;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Holds the per-screen data the static updaters read back: the UIObject payload and a subType code
 * that picks a variant of a screen.
 */
public class UIHandler {
	/** 存储传进来的不需要参与计算的数据 */
	private Object obj;

	/** 用于标示该UIHandler的内容是哪种具体内容(如在下滚动条确定确定里,标示是删除具体哪个技能还是删除具体哪个buff等) */
	short subType = -1;

	/**
	 * 成就管理显示
	 */
	public static void updateDataToAchieveManageUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uo = uiHandler.getUIObject();
			if (uo == null) {
				return;
			}
			// Every label below reads from this Achieve; if it is null, the first access throws
			// and the catch ends the whole update.
			Achieve a = uo.getAchieve();

			GWindow parentW = uiHandler.getGWindowByEventType(240);
			if (parentW != null && parentW.focusWidget == null) {
				parentW.setFirstFocus();
			}

			//当前称号
			GLabel la = (GLabel)uiHandler.getGWidgetByEventType(9101);
			if (la != null) {
				la.setText(a.getNowTitle());
			}

			//当前点数
			la = (GLabel)uiHandler.getGWidgetByEventType(9104);
			if (la != null) {
				la.setText(a.getNowPoint() + "");
			}

			//当前总排名
			la = (GLabel)uiHandler.getGWidgetByEventType(9105);
			if (la != null) {
				la.setText(a.getNowRankStr());
			}

			//当前数量
			la = (GLabel)uiHandler.getGWidgetByEventType(9106);
			if (la != null) {
				la.setText(a.getNowCount() + "");
			}


			// Window 9103 has one row per achievement type, and the row's child index i is used as
			// the type index for every Achieve lookup. Each row stores its type as an Integer so a
			// later selection can tell which type was chosen.
			parentW = uiHandler.getGWindowByEventType(9103);
			if (parentW != null) {
				if (parentW.focusWidget == null) {
					parentW.setFirstFocus();
				}
				for (int i = 0; i < parentW.getChildNum(); i ++) {
					GContainer li = (GContainer)parentW.getJavaChild(i);
					li.setObj(new Integer(Achieve.getAchieveType(i)));
					la = (GLabel)li.getJavaChildByEvent(9108);
					if (la != null) {
						la.setText(Achieve.getAchieveTypeText(i));
					}
					la = (GLabel)li.getJavaChildByEvent(9109);
					if (la != null) {
						la.setText(a.getTypeInfo(i));
					}
					GIcon ci = (GIcon)li.getJavaChildByEvent(9110);
					if (ci != null) {
						// The badge number on each row is the count of new achievements of that
						// type.
						ci.setNumber(a.getNewAchieveNum(i));
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获得活动列表等
	 */
	public static void updateDataToActivityListUI(UIHandler uiHandler, Vector vector) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject s = (UIObject)uiHandler.getObj();
			if (s == null) {
				return;
			}

			// A subType of 1 selects the guide variant. It sets the header label here and, further
			// down, appends a closing row after the list.
			short type = uiHandler.getSubType();
			if (type == 1) {
				GLabel l = (GLabel) uiHandler.getGWidgetByEventType(8101);
				if (l != null) {
					// This default header is kept unless s.object is a String that Tool.isNullText
					// does not reject.
					String tmp = "Hướng dẫn chiến lược";
					if (s.object != null && s.object instanceof String) {
						String tmp2 = (String) s.object;
						if (!Tool.isNullText(tmp2)) {
							tmp = tmp2;
						}
					}
					l.setText(tmp);
				}
			}

			GWindow gw = uiHandler.getGWindowByEventType(8102);
			if (gw != null) {
				GLinePanel lc = (GLinePanel)uiHandler.getGWidgetByEventType(8103);
				if (lc != null) {
					// The window is emptied before it is rebuilt, so rows from an earlier call
					// never remain.
					gw.clear();
					if (vector != null && vector.size() > 0) {
						for (int i = 0; i < vector.size(); i++) {
							Object obj = null;
							ActivityData uid = null;
							InfoData uin = null;
							// The bounds check leaves obj null for an invalid index, and that row
							// is skipped. A non-null element that is neither ActivityData nor
							// InfoData still gets a row, with only label 8110 hidden.
							if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
								obj = vector.elementAt(i);
								if (obj != null && obj instanceof ActivityData) {
									uid = (ActivityData)obj;
								}
								if (obj != null && obj instanceof InfoData) {
									uin = (InfoData)obj;
								}
							}
							if (obj != null) {
								GLinePanel tmpc = (GLinePanel)lc.getClone();
								tmpc.setObj(obj);

								GLabel tmpl = (GLabel)tmpc.getJavaChildByEvent(8104);
								if (tmpl != null) {
									// Activity rows show their date in 8104; info rows hide that
									// label.
									if (uid != null) {
										tmpl.setPowerText(uid.dateInfo);
									} else if (uin != null) {
										tmpl.setShow(false);
									}
								}


								tmpl = (GLabel)tmpc.getJavaChildByEvent(8105);
								if (tmpl != null) {
									if (uid != null) {
										// An activity's title appears in 8105 only when it has
										// neither map nor shop. Otherwise 8105 is hidden and the
										// 8110 marker is shown, so for activities exactly one of
										// the two is visible.
										if (!uid.isHasMap() && !uid.isHasShop()) {
											tmpl.setShow(true);
											tmpl.setPowerText(uid.title);
										} else {
											tmpl.setShow(false);
										}
									} else if (uin != null) {
										tmpl.setShow(false);
									}
								}

								// Label 8108 carries the menu text for info rows and is hidden on
								// activity rows.
								tmpl = (GLabel)tmpc.getJavaChildByEvent(8108);
								if (tmpl != null) {
									if (uid != null) {
										tmpl.setShow(false);
									} else if (uin != null) {
										tmpl.setPowerText(uin.menu);
									}
								}

								tmpl = (GLabel)tmpc.getJavaChildByEvent(8110);
								if (tmpl != null) {
									if (uid != null && (uid.isHasMap() || uid.isHasShop())) {
										tmpl.setShow(true);
									} else {
										tmpl.setShow(false);
									}
								}
								gw.add(tmpc);
							}
						}
						// The closing row is added only when the vector had items, because this
						// block sits inside the non-empty check. Its obj is the Integer intValue1:
						// -1 gives the leave label, and any other value gives the
						// back-to-previous-page label.
						if (type == 1) {
							//最后面加一个离开之类的
							GLinePanel tmpc = (GLinePanel)lc.getClone();
							tmpc.setObj(new Integer(s.intValue1));
							((GLabel)tmpc.getJavaChildByEvent(8104)).setShow(false);
							((GLabel)tmpc.getJavaChildByEvent(8105)).setShow(false);
							GLabel tmpl = (GLabel)tmpc.getJavaChildByEvent(8108);
							if (tmpl != null) {
								String tmp = "Rời đi";
								if (s.intValue1 != -1) {
									tmp = "Về trang trước";
								}
								tmpl.setPowerText(tmp);
							}
							tmpl = (GLabel)tmpc.getJavaChildByEvent(8110);
							if (tmpl != null) {
								tmpl.setShow(false);
							}
							gw.add(tmpc);
						}
					}
					// Focus is set only when none exists, so an existing selection is kept.
					uiHandler.show();
					if (gw.focusWidget == null) {
						gw.setFirstFocus();
					}
				}
			}

		} catch (Exception e) {
		}
	}

	public static void updateDataToActorSellList(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject s = uiHandler.getUIObject();
			if (s == null) {
				return;
			}
			// s.object must be a Vector of Model. A null value or another type throws, and the
			// catch drops the update.
			Vector models = (Vector)s.object;

			GWindow uiList = (GWindow)uiHandler.getGWindowByEventType(20301);
			if (uiList != null) {
				GContainer li = (GContainer)uiHandler.getGWindowByEventType(20302);
				if (li != null) {
					// Focus index and scroll position are saved before clear() so the rebuilt list
					// can return to the same place. For example, a scroll position of 30 is
					// restored further down as setChildrenOffset(0, -30) together with
					// setPrevFocus(index).
					int index = uiList.focusIndex;
					int offset = 0;
					if (uiList.getScrollBar() != null) {
						offset = uiList.getScrollBar().getScrollPos();
					}
					uiList.clear();
					for (int i = 0; i < models.size(); i++) {
						Model m = null;
						// An invalid index leaves m null, but the row is still added with a null
						// obj.
						if (!Tool.isArrayIndexOutOfBounds(i, models)) {
							m = (Model)models.elementAt(i);
						}
						GContainer tmpc = (GContainer)li.getClone();
						if (tmpc != null) {
							uiList.add(tmpc);
							tmpc.setObj(m);
							GGameIcon ai = (GGameIcon)tmpc.getJavaChildByEvent(30000);
							if (ai != null) {
								// isClear is turned off on each clone's icon before the model data
								// is drawn into the row.
								ai.isClear = false;
							}
							UIHandler.updateDataToModelInfo(tmpc, m, 6);
						}
					}
					uiList.show();
					if (uiList.focusWidget == null) {
						uiList.setFirstFocus();
					} else {
						uiList.setPrevFocus(index);
						uiList.setChildrenOffset(0, -offset);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToActorSellBuySprite(UIHandler uiHandler, ListPlayer lp) {
		if (uiHandler != null) {
			GGameIcon li = (GGameIcon)uiHandler.getGWidgetByEventType(30000);
			if (li != null) {
				// The sprite is replaced only for a non-null player. For a null player the icon is
				// just hidden and keeps its previous sprite.
				if (lp != null) {
					li.setSprite(lp.sellSprite);
				}
				li.setShow(lp != null);
			}
		}
	}


	public static void updateDataToActorSellBuyKeySprite(UIHandler uiHandler) {
	}

	public static void updateDataToAdvertisement(UIHandler uiHandler, Advertisement ad) {
		if (uiHandler == null) {
			return;
		}
		try {
			GGameIcon li = (GGameIcon)uiHandler.getGWidgetByEventType(12203);
			if (li != null) {
				// The icon stays hidden unless a current ad exists. The zoom to the widget's width
				// and height runs in both cases.
				li.setShow(false);
				Image image = null;
				if (ad != null && ad.adcurrentad != null) {
					image = Utilities.loadColorImage(ad.adcurrentad.adImgData, null);
					li.setShow(true);
				}
				li.setImage(Utilities.zoomImage(image, li.getW(), li.getH(), true));
			}
			GLabel l = (GLabel)uiHandler.getGWidgetByEventType(12204);
			if (l != null) {
				// The description falls back to an empty string when there is no current ad.
				String text = "";
				if (ad != null && ad.adcurrentad != null) {
					text = ad.adcurrentad.adDesc;
				}
				l.setText(text);
			}
			l = (GLabel)uiHandler.getGWidgetByEventType(12205);
			if (l != null) {
				// Label 12205 always shows the last login name, whether or not there is an ad.
				l.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToBagOperateUI(UIHandler uiHandler, boolean needUpdate) {
		if (uiHandler != null) {
			try {
				GWindow bag = (GWindow) uiHandler.getGWidgetByEventType(34);
				if (bag != null) {
					// Focus must exist before the focused widget's Item is read below. Optionally
					// the bag contents are refreshed first.
					if (bag.focusWidget == null) {
						bag.setFirstFocus();
					}
					if (needUpdate) {
						UIHandler.updateDataToMyPlayerBag(uiHandler, GameWorld.myPlayer);
					}
					Item item = (Item)bag.focusWidget.getObj();
					
					GTextArea gta = (GTextArea)uiHandler.getGWidgetByEventType(9602);
					if (gta != null) {
						String text = "";
						if (item != null) {
							// Fourteen is taken off the text area's width before it is passed to
							// the item description.
							text = item.getDesc(GameWorld.myPlayer, gta.getW() - 14, true);
						}
						gta.setText(text);
						GLinePanel lp = (GLinePanel)uiHandler.getGWidgetByEventType(11356);
						if (lp != null) {
							// Panel 11356 is hidden whenever the description area exists.
							lp.setShow(false);
                        }
					}
				}
			} catch (Exception e) {}
		}
	}


	//聊天频道选择处理
	public static void updateDataToChatMsgChannelUI(UIHandler uiHandler, Player player) {
		if (uiHandler == null || player == null) {return;}
		try {
			GWindow chatChannel = (GWindow) uiHandler.getGWindowByEventType(1);
			if (chatChannel != null) {
				int count = chatChannel.getChildNum();
				for (int i = 0; i < count; i ++) {
					// Only children with event type 2 are channel rows. The channel text and
					// setting bit are indexed by the child position i, so both GameText arrays
					// must reach at least getChildNum entries.
					GWindow lightW = (GWindow) chatChannel.getJavaChild(i);
					if (lightW != null && lightW.getEventType() == 2) {
						GLabel la = (GLabel) lightW.getJavaChildByEvent(3);
						if (la != null) {
							la.setText(GameText.SELECT_CHANNEL[i]);
						}
						la = (GLabel) lightW.getJavaChildByEvent(4);
						if (la != null) {
							// The marker label is inverted: it is unfocused when the player's
							// setting bit for that channel is set, and focused when the bit is
							// clear.
							if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
								la.setFocus(false);
							} else {
								la.setFocus(true);
							}
						}

					}
				}
            }

		} catch (Exception e) {}
	}


	public static void updateDataToChatMsgUI(UIHandler uiHandler, int channel) {
		// A null message makes the full method rebuild the whole channel list instead of inserting
		// one line.
		updateDataToChatMsgUI(uiHandler, null, channel);
	}



	public static void updateDataToChatMsgUI(UIHandler uiHandler, ChatMsg cm, int channel) {
		if (uiHandler == null) {return;}
		try {
			Vector textVector = new Vector();
			Vector channelVector = new Vector();
			// getChatStr fills two parallel vectors. The channel bar is updated only when both are
			// non-empty and of equal length.
			ChatMsg.getChatStr(textVector, channelVector);

			/** 聊天频道选择等related */
			if (textVector.size() > 0 && channelVector.size() > 0 && textVector.size() == channelVector.size()) {
				GWindow cw = (GWindow) uiHandler.getGWindowByEventType(5);
				if (cw != null) {
					cw.setLRContent(Tool.getStringArrayByVector(textVector), channelVector, channel);
					cw.setLRShowArrow(uiHandler);

					if (cw.focusWidget == null) {
						cw.setFirstFocus();
					}

					// The channel shown is read from the focused tab's Integer. Without one it
					// stays -1 and the content area is left untouched.
					int tmpChannel = -1;
					Object o = cw.focusWidget.getObj();
					if (o != null && o instanceof Integer) {
						tmpChannel = ((Integer)o).intValue();
					}


					if (tmpChannel != -1) {
						cw.setObj(new Integer(tmpChannel));

						GWindow tw = (GWindow) uiHandler.getGWindowByEventType(1);//聊天内容显示
						if (tw != null) {
							GWidget tmpw = uiHandler.getGWidgetByEventType(8);//聊天内容显示第一级
							if (tmpw != null) {
								if (tmpw instanceof GLabel) {
									//需要每个都执行cycle
									((GLabel)tmpw).setNeedExecuteCycle(true);
									//需要滚动效果
									((GLabel)tmpw).setFoucsScroll(true);
								}

								// Full rebuild: channel 10 accepts every message, while any other
								// channel keeps only messages whose channel matches.
								if (cm == null) {
									tw.clear();
									Vector chat = ChatMsg.getChatMsgVector(tmpChannel);
									for (int i = 0; i < chat.size(); i ++) {
										ChatMsg cmTmp = (ChatMsg)chat.elementAt(i);
										if (cmTmp != null && (tmpChannel == 10 || cmTmp.channel == tmpChannel)) {
											GWidget tt = tmpw.getClone();
											tt.setObj(cmTmp);
											if (tt instanceof GLabel) {
												((GLabel)tt).setPowerText(cmTmp.getChatMsgUIText());
											} else if (tt instanceof GTextArea) {
												((GTextArea)tt).setText(cmTmp.getChatMsgUIText());
											}
											tw.add(tt);
										}
									}
									tw.show();
									tw.setFirstFocus();
									return;
								}

								// Incremental path: a new message is dropped unless it belongs to
								// the displayed channel or channel 10 is shown.
								if (tmpChannel != 10 && tmpChannel != cm.channel) {
									return;
								}

								// The scroll position is taken before the insert so the view can
								// be shifted back after show() resets it.
								int offset = 0;
								if (tw.getScrollBar() != null) {
									offset = tw.getScrollBar().getScrollPos();
								}
								GWidget tt = tmpw.getClone();
								tt.setObj(cm);
								if (tt instanceof GLabel) {
									((GLabel)tt).setPowerText(cm.getChatMsgUIText());
								} else if (tt instanceof GTextArea) {
									((GTextArea)tt).setText(cm.getChatMsgUIText());
								}

								// The newest message goes to index 0, so the list reads newest
								// first.
								tw.insert(tt, 0);

								int cc = tw.getChildNum();
								// The count is taken after the insert, so at 41 rows the last and
								// oldest row is removed, capping the list at 40.
								if (cc > 40) {
									GWidget tmpTw = tw.getJavaChild(cc - 1);
									tw.remove(tmpTw, false);
								}
								tw.getScrollBar().setScrollPos(0);
								tw.show();

								// The insert at 0 pushed every row down by one, so focus moves
								// down one to stay on the same message. It is clamped at 39, the
								// last index of a 40-row list; for example, focus 5 becomes 6, and
								// focus 39 stays 39.
								if (cc > 1) {
									int currentIndex = tw.focusIndex;
									if (currentIndex < 39) {
										currentIndex ++;
									} else {
										currentIndex = 39;
									}
									tw.setFocus(currentIndex);
									tw.setChildrenOffset(0, -offset);
								} else {
									tw.setFirstFocus();
								}
							}
						}

					}
				}
			}
		} catch (Exception e) {}
	}
}
