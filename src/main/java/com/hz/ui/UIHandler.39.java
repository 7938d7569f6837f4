/*
 * Static helpers that copy game data held in a handler's UIObject into widgets that are already
 * built, finding each label, icon or window by its numeric event type. Every method follows the
 * same path: read the UIObject, take one domain object from it (a furnace list, a guess game, a
 * login lottery draw, a mount guide or an arena), then set text, icons and attached objects on the
 * matching widgets. List windows are rebuilt by cloning a template widget once per entry, while
 * fixed-slot windows update their existing children by position. Most methods catch and discard
 * any exception, so a failed cast or lookup ends the update partway with no error.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Furnace;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.MountGuide;
import com.hz.core.NewArena;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

	protected int type = 0;

	/**
	 * Reads a Vector of Furnace from the UIObject and builds one row per furnace, holding a level
	 * label and up to four item icons. When the vector is null or empty the method returns before
	 * touching the window, so the rows already shown stay as they are.
	 */
	public static void updateDatatoFurnaceItemList(UIHandler e){
		try{
			if(e == null)
			return;
			UIObject uie = e.getUIObject();
			if(uie == null)
			return;
			GWindow win = e.getGWindowByEventType(12901);
			if(win == null)
			return;
			GLinePanel line = (GLinePanel)e.getGWidgetByEventType(12902);
			if(line == null)
			return;
			Vector fuli = (Vector)uie.object;
			if(fuli != null && fuli.size() > 0){
				// Clearing the window before adding clones stops rows from piling up when the list
				// is refreshed more than once.
				win.clear();
				win.takeAway();
				for(int ff = 0; ff < fuli.size(); ff++){
					Furnace furnace = (Furnace)fuli.elementAt(ff);
					if(furnace == null)
					continue;
					// The panel found by event type 12902 is only a template: every row is a clone
					// of it, and the template itself is never added. If a clone comes back null
					// the loop stops, and the rows added so far stay in the window.
					GLinePanel l = (GLinePanel)line.getClone();
					if(l == null)
					break;
					GLabel level = (GLabel)l.getJavaChildByEvent(12903);
					if(level != null){
						level.setText(Utilities.manageString("Mức %U",""+(furnace.furnaceLevel)));
					}
					// The four icons show slots 0 to 3 of the furnace's item vector. An empty slot
					// hides its icon and sets icon index -1 and grade -1, so no stale picture
					// remains.
					GIcon icon1 = (GIcon)l.getJavaChildByEvent(12904);
					if(icon1 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(0);
						icon1.setShow(item != null);
						icon1.setObj(item);
						icon1.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon1.isClear = true;
					}
					GIcon icon2 = (GIcon)l.getJavaChildByEvent(12905);
					if(icon2 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(1);
						icon2.setShow(item != null);
						icon2.setObj(item);
						icon2.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon2.isClear = true;
					}
					GIcon icon3 = (GIcon)l.getJavaChildByEvent(12906);
					if(icon3 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(2);
						icon3.setShow(item != null);
						icon3.setObj(item);
						icon3.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon3.isClear = true;
					}
					GIcon icon4 = (GIcon)l.getJavaChildByEvent(12907);
					if(icon4 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(3);
						icon4.setShow(item != null);
						icon4.setObj(item);
						icon4.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon4.isClear = true;
					}
					win.add(l);
				}
				win.show();
				// Focus moves to the first child only when nothing is focused, so a selection made
				// before the refresh is kept.
				if(win.focusWidget == null)
				win.setFirstFocus();
			}else{
				return;
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Fills the guess game screen. Draw positions are recorded only when isNew is true. The first
	 * icon window lists the entries of the current view step, the second lists the same entries
	 * with their selected icons, and the third lists the choices. Nothing runs unless template
	 * icon 18305 exists. There is no try/catch here, so a wrong cast reaches the caller.
	 */
	public static void updateDatatoGuessGame(UIHandler e,boolean isNew){
		if(e == null)
		return;
		UIObject data = e.getUIObject();
		if(data == null)
		return;
		GuessGame guess = data.getGuessGame();
		if(guess == null)
		return;
		if(isNew){
			// remember where the two sides are drawn
			GLabel left = (GLabel)e.getGWidgetByEventType(18312);
			if(left != null){
				guess.drawXY[0][0] = left.getAbsX();
				guess.drawXY[0][1] = left.getAbsY();
			}
			GLabel right = (GLabel)e.getGWidgetByEventType(18311);
			if(right != null){
				guess.drawXY[1][0] = right.getAbsX();
				guess.drawXY[1][1] = right.getAbsY();
			}
		}
		GIcon itemicon = (GIcon)e.getGWidgetByEventType(18305);
		if(itemicon != null){
			GLabel name = (GLabel)e.getGWidgetByEventType(18309);
			if(name != null){
				name.setText(guess.gamename);
			}
			GTextArea info = (GTextArea)e.getGWidgetByEventType(18314);
			if(info != null){
				info.setText(guess.gameinfo);
			}
			GLabel next = (GLabel)e.getGWidgetByEventType(18308);
			if(next != null){
				// The button reads "OK" except on the last step. For example, with 3 views and
				// nowindex 2, maxstep - 1 equals 2 and the other text is set. With no view vector
				// maxstep is 0, so the text only switches if nowindex is -1.
				int maxstep = 0;
				if(guess.vGuessGameView != null){
					maxstep = guess.vGuessGameView.size();
				}
				next.setText("OK");
				if(maxstep -1 == guess.nowindex){
					next.setText("Xong");
				}
			}
			GWindow itemwin = (GWindow)e.getGWindowByEventType(18302);
			if(itemwin != null){
					itemwin.takeAway();
					itemwin.clear();
					if(guess.vGuessGameView != null){
						GuessGame gg = guess.getGuessFromViewByIndex(guess.nowindex);
						if(gg != null && gg.vGuessGame != null && gg.vGuessGame.size() > 0){
							for(int kk = 0; kk < gg.vGuessGame.size(); kk++){
								GuessGame theitem = (GuessGame)gg.vGuessGame.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								// When isshowwindow is false, every entry gets the same fixed icon
								// with color -1. The real faces stay hidden, but each clone still
								// carries its GuessGame object.
								if(guess.isshowwindow)
									item.setIconIndex(theitem.iconindex, theitem.iconcolorindex);
								else
									item.setIconIndex(35, -1);
								itemwin.add(item);
							}
						}
					}
				itemwin.show();
			}
			// Window 18303 is updated only when template 18306 exists. The choice window below is
			// nested inside that check, so a missing 18306 also leaves the choices unchanged.
			GIcon itemicon0 = (GIcon)e.getGWidgetByEventType(18306);
			if(itemicon0 != null){
				GWindow itemwin0 = (GWindow)e.getGWindowByEventType(18303);
				if(itemwin0 != null){
					itemwin0.takeAway();
					itemwin0.clear();
					if(guess.vGuessGameView != null){
						GuessGame gg = guess.getGuessFromViewByIndex(guess.nowindex);
						if(gg != null && gg.vGuessGame != null && gg.vGuessGame.size() > 0){
							for(int kk = 0; kk < gg.vGuessGame.size(); kk++){
								GuessGame theitem = (GuessGame)gg.vGuessGame.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon0.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								item.setIconIndex(theitem.iconindexsel, theitem.iconcolorindexsel);
								itemwin0.add(item);
							}
						}
					}
					itemwin0.show();
				}
				GIcon itemicon1 = (GIcon)e.getGWidgetByEventType(18307);
				if(itemicon1 != null){
					GWindow itemwin1 = (GWindow)e.getGWindowByEventType(18304);
					if(itemwin1 != null){
						itemwin1.takeAway();
						itemwin1.clear();
						// Choices come from the top-level guess object, not from the current view
						// step, so they do not change as nowindex advances.
						if(guess.vGuessGameChoice != null && guess.vGuessGameChoice.size() > 0){
							for(int kk = 0; kk < guess.vGuessGameChoice.size(); kk++){
								GuessGame theitem = (GuessGame)guess.vGuessGameChoice.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon1.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								item.setIconIndex(theitem.iconindex, theitem.iconcolorindex);
								itemwin1.add(item);
							}
						}
						itemwin1.show();
					}
				}
			}
		}
	}

	/**
	 * Sets the VIP description and the free-draw counter, which is built as count + "/" + allCount
	 * (2 and 5 give "2/5"). It then fills the prize slots and focuses the slot at vipindex.
	 */
	public static void updateDatatoLoginLotteryDraw(UIHandler e,int vipindex){
		try{
			if(e == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			LoginLotteryDraw llg = data.getLoginLotterDraw();
			if(llg == null)
			return;
			GLabel vipdesc = (GLabel)e.getGWidgetByEventType(16019);
			if(vipdesc != null)
			vipdesc.setText(llg.vipdesc);
			GLabel drawcount = (GLabel)e.getGWidgetByEventType(16021);
			if(drawcount != null)
			drawcount.setText(Utilities.manageString("Mỗi ngày miễn phí rút thưởng: %U",(llg.count)+"/"+(llg.allCount)));
			GWindow win = (GWindow)e.getGWindowByEventType(16001);
			if(win != null){
				// Existing children are reused by position, so the number of prizes shown is fixed
				// by the layout. Entries past the child count never appear, and a slot whose entry
				// is null keeps its old icon and object.
				for(int ii = 0; ii < win.getChildNum(); ii++){
					GIcon icon = (GIcon)win.getJavaChild(ii);
					if(icon == null)
					continue;
					LoginLotteryDraw llgc = llg.getLoginLotteryDraw(ii);
					if(llgc != null){
						if(llgc.isItem){
							if(llgc.item != null){
								icon.setIconIndex(llgc.item.bagIcon,llgc.item.grade);
								icon.setNumber(llgc.item.quantity);
							}
						}else{
							// A prize that is not an item takes a frame from GameView.loginLottery
							// at type - 1, so type 1 maps to frame 0.
							icon.setIconData(GameView.loginLottery,llgc.type -1,0,3);
						}
						icon.setObj(llgc);
					}
					if(ii == vipindex){
						win.setFocus(ii);
					}
				}
				// If vipindex matches no child, focus falls back to the first child.
				if(win.focusWidget == null)
					win.setFirstFocus();
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Shows the mount guide's pets in fixed slots as sprites compared against the local player,
	 * then fills the name and description from the focused slot. The method returns early when
	 * GameWorld.myPlayer is null.
	 */
	public static void updateDatatoMountGuideUI(UIHandler e){
		try{
			if(e == null)
			return;
			Player mainPlayer = GameWorld.myPlayer;
			if(mainPlayer == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			MountGuide mg = (MountGuide)data.object;
			if(mg == null)
			return;
			GWindow win = (GWindow)e.getGWindowByEventType(16401);
			if(win != null){
				for(int ii = 0; ii < win.getChildNum(); ii++){
					GGameIcon gicon = (GGameIcon)win.getJavaChild(ii);
					if(gicon == null)
					continue;
					// Clearing the sprite first, and setting the object even when it is null,
					// means a slot with no pet shows nothing rather than the previous pet.
					gicon.setSprite(null);
					Item petitem = mg.getPetByIndex(ii);
					if(petitem != null){
						gicon.setSprite(Player.getCompareSprite(mainPlayer,petitem));
					}
					gicon.setObj(petitem);
				}
				if(win.focusWidget == null)
					win.setFirstFocus();
				// The focused item is read after setFirstFocus, so the name and description follow
				// whichever slot ends up focused. With no item the description is emptied, but the
				// name label keeps its old text.
				Item focusItem = null;
				if(win.focusWidget != null){
					focusItem = (Item)win.focusWidget.getObj();
				}
				GLabel name = (GLabel)e.getGWidgetByEventType(16404);
				if(name != null && focusItem != null){
					name.setPowerText(PowerString.makeColorString(focusItem.name,Define.getGradeColor(focusItem.grade)));
				}
				GTextArea desc = (GTextArea)e.getGWidgetByEventType(16405);
				if(desc != null){
					desc.setText((focusItem != null?focusItem.getDesc(null):""));
				}
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Updates the arena screen. Both draw positions are recorded on every call, unlike the guess
	 * game. The player's fight value, rank and score are shown, then enemy container ii is bound
	 * to state element ii.
	 */
	public static void updateDatatoNewArena(UIHandler e,Vector state) {
		try{
			if(e == null)
			return;
			Player player = GameWorld.myPlayer;
			if(player == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			NewArena newArena = data.getNewArena();
			if(newArena == null)
			return;
			GLabel gleft1 = (GLabel)e.getGWidgetByEventType(17302);
			if(gleft1 != null){
				newArena.drawXY[0][0] = gleft1.getAbsX();
				newArena.drawXY[0][1] = gleft1.getAbsY();
			}
			GLabel fightValue = (GLabel)e.getGWidgetByEventType(17303);
			if(fightValue != null){
				fightValue.setText("Lực Chiến: "+newArena.fightValue);
			}
			GLabel rank = (GLabel)e.getGWidgetByEventType(17304);
			if(rank != null){
				rank.setText("Hạng: "+newArena.rank);
			}
			GLabel score = (GLabel)e.getGWidgetByEventType(17321);
			if(score != null ){
				score.setText("Điểm:"+newArena.score);
			}
			GLabel gright1 = (GLabel)e.getGWidgetByEventType(17317);
			if(gright1 != null){
				newArena.drawXY[1][0] = gright1.getAbsX();
				newArena.drawXY[1][1] = gright1.getAbsY();
			}
			GWindow winEnemy = (GWindow)e.getGWindowByEventType(17307);
			if(winEnemy != null){
				for(int ii = 0; ii < winEnemy.getChildNum(); ii++){
					GContainer container = (GContainer)winEnemy.getJavaChild(ii);
					if(container == null)
					continue;
					NewArena winArena = null;
					// The bounds check leaves winArena null when state has fewer entries than
					// there are containers. Those containers then hide their challenge label and
					// player panel.
					if(!Tool.isArrayIndexOutOfBounds(ii,state))
						winArena = (NewArena)state.elementAt(ii);
					container.setObj(winArena);
					GContainer playerCon = (GContainer)container.getJavaChildByEvent(17308);
					GLabel challenge = (GLabel)container.getJavaChildByEvent(17314);
					if(challenge != null){
						String text = "";
						if(winArena != null){
							// The challenge text depends only on isLead, and the label is hidden
							// when the slot has no opponent.
							if(winArena.isLead){
								text = "Khiêu chiến-Cao";
							}else{
								text = "Khiêu chiến";
							}
						}
						challenge.setText(text);
						challenge.setShow(winArena != null);
					}
					if(playerCon != null){
						if(winArena == null){
							playerCon.setShow(false);
						}else{
							playerCon.setShow(true);
							GGameIcon headIcon = (GGameIcon)playerCon.getJavaChildByEvent(17309);
							if(headIcon != null){
								// The head sprite is built from the opponent's icon1 and rotated.
								// The two image numbers show level and leve2, and the info label
								// joins the job string and the name.
								GameSprite cloneHead = GameSprite.createOtherHeadSpriteByIcon(winArena.icon1);
								cloneHead.setRotate(true);
								headIcon.setSprite(cloneHead);
							}
							GImageNumer leftNum = (GImageNumer)playerCon.getJavaChildByEvent(17310);
							if(leftNum != null){
								leftNum.setNumerString(String.valueOf(winArena.level));
							}
							GImageNumer rightNum = (GImageNumer)playerCon.getJavaChildByEvent(17311);
							if(rightNum != null){
								rightNum.setNumerString(String.valueOf(winArena.leve2));
							}
							GLabel rankLabel = (GLabel)playerCon.getJavaChildByEvent(17312);
							if(rankLabel != null){
								rankLabel.setText("Hạng: "+winArena.rank+" "+"Lực Chiến: "+winArena.fightValue);
							}
							GLabel playerInfo = (GLabel)playerCon.getJavaChildByEvent(17313);
							if(playerInfo != null){
								playerInfo.setText(Define.getJobString((byte)winArena.job)+"  "+winArena.name);
							}
						}
					}
				}
			}
		}catch(Exception exe){
		}
	}
}
