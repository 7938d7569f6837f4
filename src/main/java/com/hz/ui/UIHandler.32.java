/*
 * Refreshes an already built UI tree held by a UIHandler from current game state: one player's
 * equipment or shop panel, the event list, the character list, the mission list and its tooltip,
 * and money labels. Each method finds widgets by event-type number through getGWidgetByEventType
 * or getGWindowByEventType, skips any that are absent, then sets text, sprites or cloned rows. The
 * data comes from shared static state in GameWorld and GameCanvas, such as myPlayer, shopList and
 * playerEventList. Most methods wrap their work in a catch that swallows every Exception, so a
 * failed cast ends that refresh with the UI partly updated.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.RandomMission;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

/**
 * All shown methods are static and receive the handler to refresh as a parameter.
 */
public class UIHandler {

	private Object obj;
	
	/**
	 * Does nothing unless the handler exists, o is a Player with a non-null bag,
	 * GameWorld.myPlayer is set and the handler has a frame container. The focused tab label
	 * decides which panels are re-added.
	 */
	public static void updateDataToPlayerEquipUI(UIHandler oldHandler,Object		o,boolean isFocus)
	{
		try {
			if(oldHandler != null&&o!=null)
			{
				if(o instanceof Player)
				{
					Player player = (Player)o;
					if(player.bag != null)
					{
						Player myPlayer = GameWorld.myPlayer;
						if(myPlayer!=null)
						{
							GContainer container = oldHandler.getFrameContainer();
							if(container!=null)
							{
								// Binds the inspected player to the frame container before its
								// panels are rebuilt.
								container.setObj(player);
								GLinePanel npcitems = (GLinePanel)oldHandler.getGWidgetByEventType(39);
								if (npcitems == null) {
									// load the NPC item panel from its own layout when it is missing
									UIHandler equipUI = UIHandler
											.createUIFromXML(67);
									if (equipUI != null) {
										npcitems = (GLinePanel) equipUI
												.getGWidgetByEventType(39);
										// Registers the loaded panel and its children with event
										// types 41 and 43 on oldHandler, so later lookups by those
										// numbers find them.
										oldHandler.addEventGWidget(npcitems);
										oldHandler.addEventGWidget(npcitems.getJavaChildByEvent(41));
										oldHandler.addEventGWidget(npcitems.getJavaChildByEvent(43));
									}
								}
								
								// All three swappable panels are detached first so that only the
								// ones chosen below are re-added; iteminfo is re-added at the end
								// so it ends up after the tab panel.
								container.remove(npcitems, false);
								GWindow npcequip =(GWindow)oldHandler.getGWindowByEventType(30);
								container.remove(npcequip, false);

								GLinePanel iteminfo = (GLinePanel)oldHandler.getGWidgetByEventType(42);
								container.remove(iteminfo, false);

								String str0 = null;
								GWindow resten = (GWindow)oldHandler.getGWidgetByEventType(240);
								if(resten!=null)
								{
									// Re-applying focus at the stored index refreshes focusWidget
									// before its text is read; the focused child must be a GLabel.
									resten.setFocus(resten.focusIndex);
									str0 = ((GLabel)resten.focusWidget).getText();
								}
								// With no tab window, or a focused label whose text is null, the
								// tab named by text 0 is assumed, which selects the equipment
								// view.
								if (str0 == null)
									str0 = (GameText.getText(0));
								GLabel		labelOpt  = (GLabel)oldHandler.getGWidgetByEventType(38);
								GLabel		labelStatus  = (GLabel)oldHandler.getGWidgetByEventType(43);
								// Both labels start visible; the branches below may hide labelOpt
								// again.
								if(labelOpt!=null)
									labelOpt.setShow(true);
								if(labelStatus!=null)
									labelStatus.setShow(true);
								if (str0.equals(GameText.getText(0))) {
									container.add(npcequip);
									GGameIcon	iconhead       = (GGameIcon)oldHandler.getGWidgetByEventType(33);
									if(iconhead!=null)
									iconhead.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
									updateBagEquipItemToGIcon(oldHandler,player.bag);
									
									if (labelOpt != null) {
										labelOpt.setText(GameText.getText(82));
										// The option label is hidden when the inspected player is
										// not the local player.
										if (player != GameWorld.myPlayer) {
											labelOpt.setShow(false);
										}
									}
								} else if (str0.equals(GameText.getText(117))
										|| str0.equals(GameText.getText(113))
										|| str0.equals(GameText.getText(159))
										|| str0.equals("Ph\u1EE5 Ma")) {
									container.add(npcitems);
									// Item source: shopList by default, tempList for the text 159
									// tab, tempEnChantList for the literal label tab.
									Vector content = GameWorld.shopList;
									if (str0.equals(GameText.getText(159))) {
										content = GameWorld.tempList;
									}else if(str0.equals("Ph\u1EE5 Ma"))
									{
										content = GameWorld.tempEnChantList;
									}

									GIcon iconTmp;
									Item itmp;
									GWindow wini = (GWindow)oldHandler.getGWindowByEventType(41);
									if (wini != null) {
										// Icon slot i shows content element i, or null once i
										// passes the end of content, so leftover slots are
										// cleared; with 3 items and 5 icons, icons 3 and 4 get
										// null.
										for (int i = 0, ilen = wini.getChildNum(); i < ilen; i++) {
											iconTmp = (GIcon)wini.getJavaChild(i);
											itmp = null;
											if (iconTmp != null) {
												if (!Tool.isArrayIndexOutOfBounds(i,content))
													itmp = (Item)content.elementAt(i);
												// Status flag 8192 is passed through to every icon
												// update.
												updateItemToGIcon(itmp,iconTmp,oldHandler.isStatusFlag(8192));
											}
										}
									}

									if (labelOpt != null) {
										if (str0.equals(GameText.getText(117))) {
											labelOpt.setText(GameText.getText(98));
										} else if (str0.equals(GameText
												.getText(113))) {
											labelOpt.setText(GameText.getText(113));
										} else if(str0.equals(GameText
												.getText(159)) || str0.equals("Ph\u1EE5 Ma") )
											labelOpt.setShow(false);
									}
									if(labelStatus!=null)
									{
										if (str0.equals(GameText.getText(117))) {
											// Chooses text 84 or 83 from the shop mode of the
											// inspected player, not of myPlayer.
											labelStatus.setText(GameText.getText(player
													.isShopMode() 
													 	? 84 : 83));
										} else if (str0.equals(GameText
												.getText(113))) {
											labelStatus.setText(GameText.getText(118));
										}
										else if (str0.equals(GameText
												.getText(159))) {
											labelStatus.setText(GameText.getText(160));
											
										}
										else if(str0.equals("Ph\u1EE5 Ma"))
										{
											labelStatus.setText("H\u1EA5p th\u1EE5 trang b\u1ecb");
										}
									}

								} else if (str0.equals(GameText.getText(114)) && labelOpt != null) {
									labelOpt.setText(GameText.getText(114));
								}

								// The bag refresh below runs for every tab.
								container.add(iteminfo);
								updateDataToMyPlayerBag(oldHandler,player);
								GWindow iconequip =(GWindow)oldHandler.getGWidgetByEventType(34);
									// Everything from here down, including show(), runs only when
									// window 34 exists.
									if (iconequip != null) {
										// With isFocus, focus moves to the first equip slot and
										// the name label is refreshed for that slot.
										if (isFocus) {
											iconequip.setFocus(0);
											updateItemNameToBagUI(oldHandler,iconequip.getJavaChild(0));
										}
										GLabel	labelGC        = (GLabel)oldHandler.getGWidgetByEventType(11316);
										if(labelGC!=null)
										{
											// The same flag 8192 that was passed to the icon
											// updates picks between the two literal texts.
											if(oldHandler.isStatusFlag(8192))
											{
												labelGC.setText("\u0110\u00f3ng");
											}else
											{
												labelGC.setText("Tra");
											}
										}
										
										// Flag 262144 follows myPlayer's shop type only while
										// myPlayer is in shop mode; otherwise its previous value
										// is kept.
										if (myPlayer.isShopMode()) {
											if (myPlayer.getShoptype() == 0) {
												oldHandler.setStatusFlag(false,262144);
											} else {
												oldHandler.setStatusFlag(true,262144);
											}
										}
										GLinePanel panelMaSN = (GLinePanel)oldHandler.getGWidgetByEventType(11356);
										if(panelMaSN!=null)
										{
											// The panel is shown only on the text 117 tab and only
											// when Enchant.isOepn() returns true.
											if (str0.equals(GameText.getText(117)) && Enchant.isOepn()) {
												panelMaSN.setShow(true);
											}else 
											{
												panelMaSN.setShow(false);
											}
											GLabel labelSN = (GLabel)panelMaSN.getJavaChildByEvent(11357);
											if(labelSN!=null)
											{
												labelSN.setShow(true);
												// The label text reads flag 262144 as just set
												// above.
												if(oldHandler.isStatusFlag(262144))
												{
													labelSN.setText("S\u1EA1p Ph\u1EE5 Ma");
												}else
												{
													labelSN.setText("S\u1EA1p Th\u01B0\u1EDDng");
												}
											}
											
										}
										oldHandler.show();
									}
								}

							}
						}
						}
					
					}
		}catch(Exception ex)
		{
			
		}
	}
	/**
	 * Rebuilds the event list window 10401 from GameWorld.playerEventList, cloning the row
	 * template 10402 once per entry and keeping the user's scroll position.
	 */
	public static void updateDataToPlayerEventUI(UIHandler oldHandler){
		if(oldHandler != null){
			try{
				GWindow eventLostWindow = oldHandler.getGWindowByEventType(10401);
				if(eventLostWindow!=null)
				{
					// The scroll position is saved before takeAway empties the window and is
					// restored by offsetting the children by minus that amount.
					int scrollpos = 0;
					if(eventLostWindow.getScrollBar()!=null)
					{
						scrollpos = eventLostWindow.getScrollBar().getScrollPos();
					}
					eventLostWindow.takeAway();
					GContainer tmp = (GContainer)oldHandler.getGWidgetByEventType(10402);
					if(tmp!=null)
					{
						Vector plEvenList = GameWorld.playerEventList;
						for(int i=0;i<plEvenList.size();i++)
						{
							
							ObjectData obj = (ObjectData) plEvenList.elementAt(i);
							if( obj != null)
							{
								// Each row is a fresh clone bound to its ObjectData; its title
								// reads "[" + str0 + "]" + str1. Null entries add no row.
								GContainer t = (GContainer)tmp.getClone();
								t.setObj(obj);
								GLabel lbTitle = (GLabel) t.getJavaChildByEvent(10403);
								if(lbTitle!=null)
								{
									lbTitle.setText("[" + obj.str0 + "]" +
											obj.str1);
								}
							
								eventLostWindow.add(t);
							}

						}
						eventLostWindow.show();
						eventLostWindow.setFocus(eventLostWindow.focusIndex);
						// If the old focus index no longer points at a row, for example because
						// the list got shorter, focus falls back to the first row.
						if(eventLostWindow.focusWidget==null)
						{
							eventLostWindow.setFirstFocus();
						}
						eventLostWindow.setChildrenOffset(0,- scrollpos);
					}
					
				}
			}catch(Exception ex)
			{

			}
		}
	}
	
	/**
	 * Fills the character selection window with one icon per slot and shows the details of the
	 * focused slot.
	 */
	public static void updateDataToPlayerListUI(UIHandler oldHandler){
		if(oldHandler != null){
			try {
				GWidget widget = oldHandler.getGWidgetByEventType(2);
				if(widget!=null)
				{
					// The paging widget 2 is visible only when GameCanvas.gMaxPage is 2 or more.
					if(GameCanvas.gMaxPage < 2)
					{
						widget.setShow(false);
					}else
					{
						widget.setShow(true);
					}
				}
				GWindow mainwindow = (GWindow)oldHandler.getGWindowByEventType(1);
				if(mainwindow != null)
				{
					// Focus is set before the loop so that focusIndex is valid for the details
					// call at the end.
					if(mainwindow.focusWidget==null)
					{
						mainwindow.setFirstFocus();
					}
					// Holds one x,y pair per slot for up to four slots, taken from each icon's
					// position when the list is filled.
					int beginPos[][] = new int[4][2];
					for(int i = 0, ilen = mainwindow.getChildNum();i < ilen; i++){
						GGameIcon tmpicon = (GGameIcon) mainwindow.getJavaChild(i);
						if(tmpicon != null)
						{
							beginPos[i][0] = tmpicon.getX();
							beginPos[i][1] = tmpicon.getY();
							ListPlayer tmp = (ListPlayer ) GameCanvas.getCharListPlayer(i);
							// An empty slot shows a placeholder PNG instead of a character sprite.
							if(tmp == null)
							{
								tmpicon.setSprite(null);
								tmpicon.setSprite(GameSprite.createSimplePngSprite(Utilities.readPNGFile("/common/300.png")));
								
							}else
							{
								tmpicon.setSprite(tmp.createSprite( false));
								tmpicon.setAction(true);
							}
						}

						
					}
					// The saved start positions are stored on the window object.
					mainwindow.setObj(beginPos);

					updatePlayerListInfo(oldHandler,GameCanvas.getCharListPlayer(mainwindow.focusIndex));
				}
			}
			catch(Exception ex)
			{

			}
		}
	}

	/**
	 * Updates the tooltip MessageFrame on top draw layer 0 for the mission focused in window 1.
	 */
	public static void updateDataToPlayerMissionInfo(UIHandler oldHandler,boolean isDraw){
		if(oldHandler != null){
			try
			{
				GWindow resten =  (GWindow)oldHandler.getGWindowByEventType(1);
				if(resten!=null)
				{
					MessageFrame tmpcue = (MessageFrame)oldHandler.getFrameContainer().getJavaTopDraw(0);
					if(tmpcue !=null)
					{
						if(resten.focusWidget==null)
						{
							// With nothing focused, the draw count is reset to 0.
							tmpcue.setDrawCount(0);
						}else
						{
							Mission missi = (Mission)resten.focusWidget.getObj();
							if(missi!=null)
							{
								String desc;
								// Random missions take their text from RandomMission; other
								// missions use getDoingDesc(true).
								if (missi.isRandomMission()) {
									desc = RandomMission
											.getRandomMissionDoingDesc((RandomMission) missi);

								} else {
									desc = missi.getDoingDesc(true);
								}
								// When isDraw is false the text is cleared but the frame is still
								// repositioned and its draw count set.
								if(!isDraw)
								{
									desc=null;
								}
								GWidget	focuswi = resten.focusWidget;
								// The third argument is true when the focused row is above half
								// the screen height.
								tmpcue.doUpdate(desc,focuswi,
										resten.focusWidget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT,
										2);
								tmpcue.setDrawCount(120);
							}
						}
					}
				
				}

				
			}catch(Exception ex)
			{
				
			}
		}
	}
	/**
	 * Rebuilds mission window 1 from cloned rows: an optional random mission section, then a title
	 * row and one row per main mission.
	 */
	public static void updateDataToPlayerMissionListUI(UIHandler oldHandler,boolean isFocus){
		if(oldHandler != null){
			try {
				
				GWindow reMission = oldHandler.getGWindowByEventType(1);
				GLabel titleMission =(GLabel)oldHandler.getGWidgetByEventType(15);
				if(reMission!=null)
				{
					// Focus index and scroll are saved before clear() so they can be restored
					// after the rebuild.
					int oldIndex =reMission.focusIndex;
					int scrollpos = 0;
					if(reMission.getScrollBar()!=null)
					{
						scrollpos = reMission.getScrollBar().getScrollPos();
					}
					reMission.clear();
					GLinePanel focusMission =(GLinePanel)oldHandler.getGWidgetByEventType(6);
					if(focusMission==null)
					{
						// An early return here leaves the window empty, with no show() call or
						// focus restore.
						return;
					}
					
					Player player = GameWorld.myPlayer;
					if(player==null)
					{
						return;
					}
					GLabel txtMission;
					// The random section appears from level 30 up, but never when the handler's
					// subtype is 1; level 35 with subtype 0 shows it.
					boolean loadRandom = player.getLevel() >= 30;
					if(oldHandler.getSubType() == 1)
						loadRandom = false;
					if(loadRandom)
					{
						RandomMission mission = RandomMission.doRandomMissionInfo();
						StringBuffer  missionName = new StringBuffer();
						
						if(mission!=null)
						{
							if(titleMission!=null)
							{
								txtMission = (GLabel)titleMission.getClone();
								txtMission.setText("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn"+
										mission.getRandomMissionCount());
								reMission.add(txtMission);
							}
							GLinePanel missionContainer = (GLinePanel)focusMission.getClone();
							missionContainer.setObj(mission);
							txtMission = (GLabel)missionContainer.getJavaChildByEvent(9);
							if(txtMission!=null)
							{
								// Status values 0 to 4 set the name and button text; cases 2 to 4
								// also change the button label's event type. Any other value
								// leaves the button as cloned and the name empty.
								switch(mission.rmissionStatus)
								{
									case 0:
									{
										missionName.append(mission.name);
										txtMission.setText(GameText.getText(79));
										break;
									}
									case 1:
									{
										missionName.append(Utilities.manageString("%U(Xong)",mission.name));
										txtMission.setText(GameText.getText(170));
										break;
									}
									case 2:
									{
										missionName.append("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn (\u0110ang h\u1ED3i)");
										txtMission.setText(GameText.getText(10));
										txtMission.setEventType(11029);
										break;
									}
									case 3:
									{
										missionName.append("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn (C\u00F3 th\u1EC3 nh\u1EADn) ");
										txtMission.setText(GameText.getText(172));
										txtMission.setEventType(11023);
										break;
									}
									case 4:
									{
										missionName.append("Xong h\u1EBFt");
										txtMission.setText(GameText.getText(10));
										txtMission.setEventType(11023);
										break;
									}
								}
							}
							txtMission = (GLabel)missionContainer.getJavaChildByEvent(7);
							if(txtMission!=null)
							{
								txtMission.setText(missionName.toString());
							}
							reMission.add(missionContainer);
						}
					
					}


					Mission[] missionList = player.missionList;
					// With no mission list the method returns after the random section was added,
					// skipping show(), the focus restore and the tooltip refresh.
					if(missionList==null || missionList.length < 0)
					{
						return;
					}
					if(titleMission!=null)
					{
						txtMission = (GLabel)titleMission.getClone();
						txtMission.setText("Nhi\u1EC7m v\u1EE5 ch\u00EDnh");
						reMission.add(txtMission);
					}
					for(int i = 0;i<missionList.length;i++)
					{
						Mission temp = missionList[i];
						if(temp == null)
						{
							continue;
						}
						GLinePanel missionContainer = (GLinePanel)focusMission.getClone();
						missionContainer.setObj(temp);
						txtMission = (GLabel)missionContainer.getJavaChildByEvent(7);
						if(txtMission!=null)
						{
							txtMission.setPowerText(temp.getNameInfo());
						}
						reMission.add(missionContainer);
					}
					reMission.show();
					// On the first build the first row gets focus; otherwise the old index and
					// scroll offset are restored.
					if(reMission.focusWidget==null)
					{
						reMission.setFirstFocus();
					}else
					{
						reMission.setPrevFocus(oldIndex);
						reMission.setChildrenOffset(0,-scrollpos);
					}
					// Refreshes the tooltip so it follows the restored focus.
					updateDataToPlayerMissionInfo(oldHandler,true);
				}
			}catch(Exception ex)
			{

			}
		}
	}

	/**
	 * Uses the player's own money label ids.
	 */
	public static void updateDataToPlayerMoney(UIHandler oldHandler,Player player) {
		updateDataToPlayerMoney(oldHandler,player,false);
	}
	
	/**
	 * Writes player values 11, 12 and 13 into three labels, ids 907 to 909 or 954 to 956 for a
	 * partner, then fills the labels 960, 963 and 965.
	 */
	public static void updateDataToPlayerMoney(UIHandler oldHandler,Player player,boolean isPartner)
	{
		if(oldHandler != null){
			if(player != null){
				int gid =907;
				int gcid = 908;
				int cid = 909;
				if(isPartner)
				{
					gid =954;
					gcid = 955;
					cid = 956;
				}
				boolean isNPCShop = false;
				// Handlers of type 68 or 207 show money inside a panel chosen by the focused shop
				// tab.
				if(oldHandler.getType() ==68 ||
						oldHandler.getType() ==207)
				{
					isNPCShop=true;
				}
				GContainer container= null;
				if(isNPCShop)
				{
					// Without a tab window or a focused tab label the method returns before any
					// label is written, including 960, 963 and 965.
					GWindow resten = oldHandler.getGWindowByEventType(240);
					if(resten==null)
					{
						return ;
					}
					GLabel pnTmp = (GLabel)resten.focusWidget;
					if(pnTmp==null)
						return;
					boolean isBuyMode = oldHandler.isStatusFlag(1024);
					String str = pnTmp.getText();
					// Tab text 62 uses panel 20709 in buy mode (flag 1024) and 20710 otherwise;
					// text 114 uses 20710 and also updates panel 45; text 115 uses 20711.
					if(str.equals(GameText.getText(62)))
					{
						
						if(isBuyMode)
							container = (GContainer)oldHandler.getGWidgetByEventType(20709);
						else
							container = (GContainer)oldHandler.getGWidgetByEventType(20710);
					}else if(str.equals(GameText.getText(114)))
					{
						container = (GContainer)oldHandler.getGWidgetByEventType(20710);
						updatePanelPlayerMoney((GContainer)oldHandler.getGWidgetByEventType(45),player, gid,gcid,	cid);
					}else  if(str.equals(GameText.getText(115)))
					{
						container = (GContainer)oldHandler.getGWidgetByEventType(20711);
					}
					if(container!=null)
					{
						updatePanelPlayerMoney(container,player, gid,gcid,	cid);
					}
					else
					{
						// no shop money panel for this tab: fall back to the plain labels
						isNPCShop = false;
						
					}
				}if(!isNPCShop)
				{
					GLabel labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(gid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(11),	1));
					
					labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(gcid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(12),	1));

					labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(cid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(13),	1));
				}
				
				// Every path that gets here fills these labels from player.get(68), arenaPoint and
				// skyarenaPoint.
				GLabel labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(960);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.get(68),1));

				labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(963);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.arenaPoint,	1));

				labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(965);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.skyarenaPoint,	1));
			}
		}
	}
	
}
