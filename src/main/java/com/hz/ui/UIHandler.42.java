/*
 * Fills and refreshes several game screens: shop lists, a team boss layout, tips panels, and war
 * ranking tables. Each static updater takes a UIHandler, finds widgets by numeric event type,
 * binds model objects to child slots with setObj, and sets their text, visibility and focus. The
 * isCreate flag splits one-time setup (titles, panel swaps, layout capture) from the refresh done
 * on every call. Instance dispatchers route an input code to the updater that matches the frame's
 * event type. Updater bodies sit inside try blocks that swallow any exception, so a failed refresh
 * leaves the screen partly updated without any error.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Boss;
import com.hz.core.Country;
import com.hz.core.ShopItem;
import com.hz.core.TeamBoss;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import java.util.Vector;

public class UIHandler {

  	/**
  	 * Builds or refreshes a shop window. The header and currency icon are set only on create; the
  	 * item grid, detail panel, compare icon and money line are refreshed on every call. Sub type 4
  	 * skips the grid and goes to the pet composite updater.
  	 */
  	public static void updateShopUI(UIHandler src, boolean isCreate) {
  		if (src == null) {
  			return;
  		}
  		try {
  			short nType = src.getSubType();
  			UIObject uiObj = src.getUIObject();
  			if (uiObj == null) {
  				return;
  			}
  			// On create, every currency widget is hidden first so that only the one picked by the
  			// switch ends up visible. For example, type 1 sets its title, rebinds the action label
  			// to event 11187 and shows the 20104 widget.
  			if (isCreate) {
  				// hide every currency icon, then show the one that fits this shop type
  				GWidget wdgPoint = src.getGWidgetByEventType(20104);
  				if (wdgPoint != null) {
  					wdgPoint.setShow(false);
  				}
  				GWidget wdgComposite = src.getGWidgetByEventType(20103);
  				if (wdgComposite != null) {
  					wdgComposite.setShow(false);
  				}
  				GWidget wdgCombat = src.getGWidgetByEventType(20109);
  				if (wdgCombat != null) {
  					wdgCombat.setShow(false);
  				}
  				GWidget wdgSky = src.getGWidgetByEventType(20110);
  				if (wdgSky != null) {
  					wdgSky.setShow(false);
  				}
  				GLabel lblTitle = (GLabel)src.getGWidgetByEventType(20101);
  				GLabel lblAct = (GLabel)src.getGWidgetByEventType(20105);
  				switch (nType) {
  					case 0:
  					case 5:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m H\u1EE3p Th\u00E0nh");
  							// Types 0 and 5 share a branch; type 5 first receives the type 0 title
  							// and then has it overwritten with its own.
  							if (5 == nType) {
  								lblTitle.setText("Shop VP Ph\u1EE5 Ma");
  							}
  						}
  						if (lblAct != null) {
  							lblAct.setText("H\u1EE3p th\u00E0nh");
  							src.changeEventGWidget(lblAct,
  											11183);
  						}
  						wdgComposite.setShow(true);
  						break;
  					case 1:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m \u0110i\u1EC3m");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgPoint.setShow(true);
  						break;
  					case 2:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m Thi \u0110\u1EA5u");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgCombat.setShow(true);
  						break;
  					case 3:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m Thi\u00EAn Kh\u00F4ng");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgSky.setShow(true);
  						break;
  					case 4:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m h\u1EE3p th\u00E0nh tr\u00E2n th\u00FA");
  						}
  						if (lblAct != null) {
  							lblAct.setText("H\u1EE3p th\u00E0nh");
  							src.changeEventGWidget(lblAct,
  											11195);
  						}
  						wdgComposite.setShow(true);
  						break;
  					case 6:
  						if (lblTitle != null) {
  							lblTitle.setText("Shop Ti\u1EBFn B\u1EADc");
  						}
  						if (lblAct != null) {
  							lblAct.setText("Ti\u1EBFn b\u1EADc");
  							src.changeEventGWidget(lblAct,
  											11183);
  						}
  						wdgComposite.setShow(true);
  						break;
  					default:
  						break;
        }
  			}
  			// Type 4 fills its own panel, so the generic grid fill below runs only for the other
  			// types.
  			if (nType == 4) {
  				UIHandler.updateDatatoPetComposite(src);
  			} else {
  				Vector data = (Vector)uiObj.object;
  				GWindow env = src.getGWindowByEventType(20102);
  				if (env != null) {
  					// Each child container is a fixed slot, and the data vector fills the slots in
  					// order. With 2 items and 5 slots, slots 2 to 4 get a null ShopItem, so their
  					// old contents are cleared.
  					for (int i = 0; i < env.getChildNum(); i++) {
  						GContainer item = (GContainer)((GWindow)env).getJavaChild(i);
  						if (item != null) {
  							ShopItem shopItem = null;
  							if (!Tool.isArrayIndexOutOfBounds(i, data)) {
  								shopItem = (ShopItem)data.elementAt(i);
  							}
  							item.setObj(shopItem);
  							UIHandler.updateDataToItemInfo(item, shopItem);
  						}
  					}
  					// Focus is set only when nothing holds it yet, so the player's current
  					// selection survives a refresh.
  					if (env.focusWidget == null) {
  						env.setFirstFocus();
  					}
  					// The detail panel (20107) always shows the item in the focused slot, not the
  					// last item written by the loop.
  					ShopItem shopItem = (ShopItem)env.focusWidget.getObj();
  					UIHandler.updateDataToItemInfo(
  									(GContainer)src.getGWidgetByEventType(20107),
  									shopItem);
  					UIHandler.updateDataToMsgFrame(src, env);
  					// The compare icon appears only for an item the player can equip; otherwise it
  					// is hidden and its sprite is left unchanged.
  					boolean canShowCompare = false;
  					if ((shopItem != null) && shopItem.isCanEquip()) {
  						canShowCompare = true;
  					}
  					GGameIcon gGameIcon = (GGameIcon)src.getGWidgetByEventType(20111);
  					if (gGameIcon != null) {
  						if (canShowCompare) {
  							gGameIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, shopItem));
  						}
  						gGameIcon.setShow(canShowCompare);
  					}
  					UIHandler.updateDataToPlayerMoney(src, GameWorld.myPlayer);
  				}
  			}
  		} catch (Exception ex) {
  		}
		}

  	/**
  	 * Lays out the team boss window on create and refreshes the boss icons on every call. It needs
  	 * the UIObject to hold a TeamBoss and returns quietly if it does not.
  	 */
  	public static void updateTeamBossUI(UIHandler src, boolean isCreate) {
  		if (src == null) {
  			return;
  		}
  		try {
  			UIObject uiObject = src.getUIObject();
  			if (uiObject == null) {
  				return;
  			}
  			
  			TeamBoss bs = uiObject.getTeamBoss();
  			if (bs == null) {
  				return;
  			}
  			
  			GWindow wnd = src.getGWindowByEventType(20001);
  			// Widget screen positions are copied into the TeamBoss only on create. The code that
  			// draws bosses later reads these copied coordinates, not the widgets.
  			if (isCreate && (wnd != null)) {
  				if (wnd.focusWidget == null) {
  					wnd.setFirstFocus();
  				}
  				wnd.setXYMove(true);
  				// One row per child slot holding x, y, width and height. A window with 3 children
  				// gives a 3 by 4 array, and row i matches child i.
  				bs.bossXY = new int[wnd.getChildNum()][4];
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GWidget centerName = (GWidget)((GWindow)wnd).getJavaChild(i);
  					if (centerName != null) {
  						bs.bossXY[i][0] = centerName.getAbsX();
  						bs.bossXY[i][1] = centerName.getAbsY();
  						bs.bossXY[i][2] = centerName.getW();
  						bs.bossXY[i][3] = centerName.getH();
  					}
  				}
  				// Three label anchors fill drawXY rows 0 to 2. drawXY is not allocated here, so it
  				// must already have at least three rows.
  				GLabel lblTile = ((GLabel)src.getGWidgetByEventType(20004));
  				if (lblTile != null) {
  					bs.drawXY[0][0] = lblTile.getAbsX();
  					bs.drawXY[0][1] = lblTile.getAbsY();
  				}
  				lblTile = (GLabel)src.getGWidgetByEventType(20005);
  				if (lblTile != null) {
  					bs.drawXY[1][0] = lblTile.getAbsX();
  					bs.drawXY[1][1] = lblTile.getAbsY();
  				}
  				lblTile = (GLabel)src.getGWidgetByEventType(20006);
  				if (lblTile != null) {
  					bs.drawXY[2][0] = lblTile.getAbsX();
  					bs.drawXY[2][1] = lblTile.getAbsY();
  				}
  				// Boss i goes into slot i and records that index in uiPos. Slots with no boss are
  				// hidden.
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GIcon gIcon = (GIcon)wnd.getJavaChild(i);
  					if (gIcon != null) {
  						Boss boss = bs.getBossByIndex(i);
  						if (boss != null) {
  							boss.uiPos = (byte)i;
  							gIcon.setObj(boss);
  							gIcon.setShow(true);
  						} else {
  							gIcon.setShow(false);
  						}
  					}
  				}
  			}
  			// Runs on every call. Each icon's image comes from the boss stored in it on create, so
  			// the icons show the current state of the image set.
  			if (wnd != null) {
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GIcon gIcon = (GIcon)wnd.getJavaChild(i);
  					if (gIcon != null) {
  						Boss boss = (Boss)gIcon.getObj();
  						gIcon.setIconData(bs.imageSet,
  										TeamBoss.getImgByBoss(boss), 0, 3);
  					}
  				}
  			}
  		} catch (Exception ex) {
  		}
    }

  	/**
  	 * Chooses a tips action from the event type of the widget that acted. Types 3, 5 and 6 call
  	 * the tip updater with a step and flag, type 8 sends layer action 1, and any other type does
  	 * nothing.
  	 */
  	private void updateTipsInfoUI(int i) {
  		if (getActionGWidget() == null) {
  			return;
  		}
  		switch (getActionGWidget().getEventType()) {
  			case 3:
  				updateDataToTipInfoUI(this, 1, true);
  				break;
  			case 5:
  				updateDataToTipInfoUI(this, -1, false);
  				break;
  			case 6:
  				updateDataToTipInfoUI(this, 1, false);
  				break;
  			case 8:
  				notifyLayerAction(1);
  				break;
  			default:
  				break;
  		}
  	}

  	/**
  	 * Routes an input code to the handler for this frame's event type. Several equipment frame
  	 * types share one handler, and the pet info handler is called with false for 502 and true for
  	 * 507.
  	 */
  	private final void updateUI(int i, GContainer cont) {
  		try {
        switch (uiFrame.getEventType()) {
          case 500:
          case 509:
          case 512:
          case 513:
          case 514:
          case 515:
            updateEquipUI(i, cont);
            break;
          case 502:
            updatePlayerPetMerInfoUI(i, cont, false);
            break;
          case 504:
          case 508:
            updateVitalityKey(i, cont);
            updateKeyUpDown(i);
            break;
          case 505:
            updateTipsInfoUI(i);
            break;
          case 507:
            updatePlayerPetMerInfoUI(i, cont, true);
            break;
          case 511:
            // Frame 511 reacts only to codes 52 and 54, sending layer actions 2 and 3; every other
            // code is ignored.
            if (i == 52) {
              notifyLayerAction(2);
              break;
            }
            if (i == 54) {
              notifyLayerAction(3);
            }
            break;
          case 516:
            updateLoginUI(i, cont);
            break;
          case 12709:
            updatePlayerRaidersPlayerInfo(i, cont);
            break;
          case 12817:
            updateFurnaceKey(i, cont);
            break;
          default:
            break;
        }
      } catch (Exception ex) {
  		}
    }

	/**
	 * Hides the selection rectangle on top of the frame once window 11's focus has moved off the
	 * widget with event type 16.
	 */
	private void updateVitalityKey(int i, GContainer e) {
		if (e == null) {
			return;
		}
		GWindow cont = (GWindow)e;
		if (cont == null) {
			return;
		}
		cont.getEventType();

		// Only the frame's first top drawn object is checked, and only when it is a UISelectRect.
		Object rect = getFrameContainer().getJavaTopDraw(0);
		if (rect != null && rect instanceof UISelectRect) {
			GWindow win = getGWindowByEventType(11);
			if (win != null && win.focusWidget != null
							&& 16 != win.focusWidget.getEventType()) {
				((UISelectRect)rect).setShow(false);
			}
		}
	}

	/**
	 * Fills the country ranking table from country.topCountryList, one row per child slot. Rows
	 * past the end of the list get a null object and empty labels.
	 */
	public static void updateWarTopCountry(UIHandler src,
					Country country, boolean isCreate) {
		if ((src == null) || (country == null)) {
			return;
		}
		try {
			GWindow env = src
							.getGWindowByEventType(14007);
			if (env != null) {
				Vector data = country.topCountryList;
				for (int i = 0; i < env.getChildNum(); i++) {
					Country obj = null;
					if (!Tool.isArrayIndexOutOfBounds(i, data)) {
						obj = (Country)data.elementAt(i);
					}
					GContainer cont = (GContainer)((GWindow)env)
									.getJavaChild(i);
					if (cont != null) {
						cont.setObj(obj);

						GLabel lbl = (GLabel)cont
										.getJavaChildByEvent(14009);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								// Builds "name( scale text )", where the scale text comes from
								// game text 177 formatted with the country's scale value.
								label = new StringBuilder().append(obj.name)
												.append("( ")
												.append(
																Utilities.manageString(
																				GameText
																								.getText(177),
																				new StringBuilder()
																								.append(obj
																												.getScale())
																								.toString()))
												.append(" )").toString();
							}
							lbl.setText(label);
						}
						lbl = (GLabel)cont
										.getJavaChildByEvent(14010);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.warInfo;
							}
							lbl.setText(label);
						}
					}
				}
				// The first row is focused only if no row holds focus, so the current selection is
				// kept.
				if (env.focusWidget == null) {
					env.setFirstFocus();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Fills the player ranking table with the same row rules as the country table. The list comes
	 * from nEvent: 14002 reads the war player list and 14003 reads the country player list.
	 */
	public static void updateWarTopPlayer(UIHandler src, int nEvent,
					Country country, boolean isCreate) {
		if ((src == null) || (country == null)) {
			return;
		}
		try {
			GWindow env = src
							.getGWindowByEventType(14007);
			if (env != null) {
				Vector data = null;
				// Any nEvent other than 14002 or 14003 leaves data null.
				switch (nEvent) {
					case 14002:
						data = country.topWarPlayerList;
						break;
					case 14003:
						data = country.topCountryPlayerList;
						break;
				}
				for (int i = 0; i < env.getChildNum(); i++) {
					ListPlayer obj = null;
					if (!Tool.isArrayIndexOutOfBounds(i, data)) {
						obj = (ListPlayer)data.elementAt(i);
					}
					GContainer cont = (GContainer)((GWindow)env)
									.getJavaChild(i);
					if (cont != null) {
						cont.setObj(obj);

						GLabel lbl = (GLabel)cont
										.getJavaChildByEvent(14009);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.getWarTopNameInfo();
							}
							lbl.setText(label);
						}
						lbl = (GLabel)cont
										.getJavaChildByEvent(14010);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.killInfo;
							}
							lbl.setText(label);
						}
					}
				}
				if (env.focusWidget == null) {
					env.setFirstFocus();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Shows the war ranking screen for the focused tab and fills its table. The tab defaults to
	 * 14002 when the tab window has no focus.
	 */
	public static void updateWarTopUI(UIHandler src, Country country,
					boolean isCreate) {
		if (src == null) {
			return;
		}
		try {
			GContainer cont = (GContainer)src.getFrameContainer();
			// On create, both table panels are removed from the frame so that only the one
			// matching the tab can be added back below.
			if (isCreate) {
				cont.remove(
								src.getGWidgetByEventType(14005),
								false);
				cont.remove(
								src.getGWidgetByEventType(14006),
								false);
			}

			int nEvent = 14002;
			GWindow wnd = (GWindow)src
							.getGWindowByEventType(14001);
			if ((wnd != null) && (wnd.focusWidget != null)) {
				nEvent = wnd.focusWidget.getEventType();
			}
			if (wnd != null) {
				// Focus is set again on the tab child whose event type matches nEvent, so the tab
				// window agrees with the table being shown.
				wnd.setFocus(wnd.getJavaChildByEvent(nEvent));
			}
			if (isCreate) {
				// Tabs 14002 and 14003 share panel 14005, and tab 14004 uses panel 14006.
				switch (nEvent) {
					case 14002:
					case 14003:
						cont
										.add((GWidget)src
														.getGWidgetByEventType(14005));
						break;
					case 14004:
						cont
										.add((GWidget)src
														.getGWidgetByEventType(14006));
						break;
				}
				cont.show();
			}

			// After the panel is chosen, the table is filled from the matching country or player
			// data.
			switch (nEvent) {
				case 14002:
				case 14003:
					updateWarTopPlayer(src, nEvent, country, isCreate);
					break;
				case 14004:
					updateWarTopCountry(src, country, isCreate);
					break;
			}

			// The whole handler is shown only once, after its content has been filled.
			if (isCreate) {
				src.show();
			}
		} catch (Exception ex) {
		}
	}

  /**
   * Generic model object attached to this handler.
   */
  private Object obj;

  /**
   * Starts at -1, a value no shop case handles.
   */
  short subType = -1;

  /**
   * Root frame; its event type picks the branch taken in updateUI.
   */
  private GContainer uiFrame;
} // public class UIHandler
