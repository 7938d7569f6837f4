/*
 * Fills the widgets of UI windows that already exist with game data: the player's and pet's
 * status, an achievement comparison list, consecutive login rewards, and a chapter and part
 * milestone list. Each static method takes a UIHandler and looks up widgets by numeric event type
 * through getGWidgetByEventType or getGWindowByEventType. A widget that is absent is skipped, so
 * one method serves layouts that hold only some of the widgets. Data comes from GameWorld.myPlayer
 * or from the UIObject attached to the handler. The list screens clear their window with takeAway,
 * clone a template widget once per entry, add the clones, then show the window and set first focus
 * only when nothing is focused.
 */
package com.hz.ui;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActorLoginReward;
import com.hz.core.AniResourceSave;
import com.hz.core.Item;
import com.hz.core.Milestone;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class UIHandler
{
	/**
	 * itemType selects what is refreshed. When it is 2, the head icons and power numbers are left
	 * alone. When it is 0, the bar at 957 or 958 is also filled from stats 1 and 0, and the HP and
	 * MP maxima come from stats 2 and 3. Any other value takes the maxima from stats 91 and 92.
	 * When showPet is false the pet panel is hidden.
	 */
	public static void updateWorldPlayerInfoUI( UIHandler uiHandler,byte itemType,boolean showPet)
	{
		if( uiHandler == null)
		{
			return ;
		}		
		Player player = GameWorld.myPlayer;
		if(player == null )
		{
			return ;
		}
		
		{
			// This runs before the try block, so the combat point is written even if a later step
			// throws.
			GImageNumer CombatPoint = (GImageNumer)uiHandler.getGWidgetByEventType( 967);
			if( CombatPoint != null)
			{
				CombatPoint.setNumerString( player.combatPoint +"");
				CombatPoint.setData( GameView.getImageSet( 238), 0, 0);
			}
		}
		
		Model pet = player.getPet();
		
		try
		{
		{
			if( itemType != 2)
			{
				GGameIcon FirstHead = (GGameIcon)uiHandler.getGWidgetByEventType( 922);
				if( FirstHead != null)
				{
					FirstHead.setSprite( Model.myHeadSprite);
				}
				
				GImageNumer HeadIconZLimage = (GImageNumer)uiHandler.getGWidgetByEventType( 923);
				if( HeadIconZLimage != null)
				{
					HeadIconZLimage.setNumerString( String.valueOf(player.get( 106)));
				}
			}
				
		}
					
		{
			{
				GImageNumer CombatPoint = (GImageNumer)uiHandler.getGWidgetByEventType( 966);
				if( CombatPoint != null)
				{
					CombatPoint.setNumerString( String.valueOf(player.get( 118)));
				}
			}
			
			{
				GIcon FirstHeadLevel = (GIcon)uiHandler.getGWidgetByEventType( 11323);
				if( FirstHeadLevel != null)
				{
					FirstHeadLevel.setIconData( GameView.levelSet, GameWorld.doGetLevelImageSetIndex( false, (byte) 0), 0 , 3);
				}
			}
			
			
			// These maxima are the bar limits for the HP and MP bars below. For example, with
			// itemType 0 and player stat 2 equal to 500, the HP bar shows stat 29 against 500.
			int maxHp,maxMp;
			
			if( itemType == 0)
			{
				GGameBar FirstHeadBar = (GGameBar)uiHandler.getGWidgetByEventType( 957);
				if( FirstHeadBar != null)
				{
					FirstHeadBar.setValue( player.get( 1), player.get( 0));
				}
				maxHp = player.get( 2);
				maxMp  = player.get( 3);
			}
			else
			{
				maxHp = player.get( 91);
				maxMp  = player.get( 92);
			}
			
			{
				GGameBar FirstHeadHpBar = (GGameBar)uiHandler.getGWidgetByEventType( 924);
				if( FirstHeadHpBar != null)
				{
					FirstHeadHpBar.setValue( player.get( 29), maxHp);
				}
			}
			
			{
				GGameBar FirstHeadMpBar = (GGameBar)uiHandler.getGWidgetByEventType( 925);
				if( FirstHeadMpBar != null)
				{
					FirstHeadMpBar.setValue( player.get( 30), maxMp);
				}
			}	
		}
		
		
		{
			GWidget FightTeamInfoPet = uiHandler.getGWidgetByEventType( 931);
			if( FightTeamInfoPet != null)
			{
				// The pet panel is hidden when there is no pet or when showPet is false; in that
				// case none of the pet widgets below are touched.
				if( pet == null || !showPet )
				{
					FightTeamInfoPet.setShow( false);
				}
				else
				{
					FightTeamInfoPet.setShow( showPet);
					
					if( itemType != 2)
					{
						{
							GGameIcon petHeadIcon = (GGameIcon)uiHandler.getGWidgetByEventType( 926);
							
							
							
							// The head image name is built from getPetIcon with a "tx_" prefix and
							// a ".png" suffix, so icon 12 becomes "tx_12.png". The image is set
							// only when both the widget and the loaded image are non-null, so a
							// failed load keeps the previous image.
							String InamgeName = ( pet.getPetIcon() + "");
							Tool.debug( "DEV InamgeName="+InamgeName);
							
							Image FileName = Utilities.loadColorImage( AniResourceSave.doGetAniResourceFromBytes( "tx_" + InamgeName + ".png")
																	, null);
	                        if( petHeadIcon != null &&
	                        		FileName != null )
	                        {
	                        	petHeadIcon.setImage( FileName);
	                        }
						}
							
						
						{
							GImageNumer HeadIconZLimage = (GImageNumer)uiHandler.getGWidgetByEventType( 927);
							if( HeadIconZLimage != null)
							{
								HeadIconZLimage.setNumerString( String.valueOf(pet.get( 106)));
							}
						}
					}
						
					
					// These locals mirror the player branch but live in the inner scope, and are
					// chosen from the pet's own stats by the same itemType rule.
					int maxHp,maxMp;
					
					if( itemType == 0)
					{
						GGameBar petBar = (GGameBar)uiHandler.getGWidgetByEventType( 958);
						if( petBar != null)
						{
							petBar.setValue( pet.get( 1), pet.get( 0));
						}
						maxHp = pet.get( 2);
						maxMp  = pet.get( 3);
					}
					else
					{
						maxHp = pet.get( 91);
						maxMp  = pet.get( 92);
					}
					
					
					{
						GGameBar petHpBar = (GGameBar)uiHandler.getGWidgetByEventType( 928);
						if( petHpBar != null)
						{
							petHpBar.setValue( pet.get( 29), maxHp);
						}
					}
					
					
					
					{
						GGameBar petMpBar = (GGameBar)uiHandler.getGWidgetByEventType( 929);
						if( petMpBar != null)
						{
							petMpBar.setValue( pet.get( 30), maxMp);
						}
					}
						
					
				}
			}
			
		}
	}catch( Exception ex){}
	}
	
	/**
	 * Reads the Achieve held by the handler's UIObject. It sets the title by checkType, where 1
	 * picks one text and any other value picks the other, then binds one Achieve entry to each row
	 * container.
	 */
	public static void updatedataToSeeAchieveUI( UIHandler uiHandler){
		
		if( uiHandler == null)
		{
			return ;
		}
		
		try {
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}
			Achieve mAchieve = uiObj.getAchieve();

			if( mAchieve == null)
			{
				return;
			}		
			
			GLabel title = (GLabel)uiHandler.getGWidgetByEventType( 20604);
			if( title != null && mAchieve != null)
			{
				if( mAchieve.checkType == 1)
				{
					title.setText("Mọi thành tựu");
				}
				else
				{
					title.setText("So thành tựu");
				}
			}
			GWindow gwindow = uiHandler.getGWindowByEventType( 20610);
			// Focus is set only when none exists, so a refresh keeps the row the user already
			// selected.
			if( gwindow != null && gwindow.focusWidget == null)
			{
				gwindow.setFirstFocus();
			}
			gwindow = uiHandler.getGWindowByEventType( 20606);
			if( gwindow != null )
			{
				if(gwindow.focusWidget == null)
				{
					gwindow.setFirstFocus();
				}
				// Child i of window 20606 is bound to getSeeAchieveInfoData(i). If that entry is
				// null, the container's object is still set, to null, and both labels get empty
				// text. The point value is placed into the "%U điểm" pattern through manageString.
				for (int i = 0; i < gwindow.getChildNum(); i++) {
					GContainer container = (GContainer)gwindow.getJavaChild(i);
					if( container != null)
					{
						Achieve mrdAchieve = mAchieve.getSeeAchieveInfoData(i);
						container.setObj( mrdAchieve);
						GLabel description = (GLabel)container.getJavaChildByEvent( 20608);
						if( description != null)
						{
							description.setText( mrdAchieve != null ? mrdAchieve.getName() : "");
						}
						GLabel descriptionValue = (GLabel)container.getJavaChildByEvent( 20609);
						if( descriptionValue != null)
						{
							descriptionValue.setText( mrdAchieve != null ? Utilities.manageString( "%U điểm", String.valueOf(mrdAchieve.getPoint())) : "");
						}
					}
				}
			}

		} catch (Exception e) {
		}
	}
	
	
	/***
	 * hien thi phan thuong dang nhap lien tiep
	 * @param uiHandler
	 */
	public static void updteDataToActorLoginReward( UIHandler uiHandler)
	{
		if( uiHandler == null)
		{
			return ;
		}
		try 
		{		
			Player player = GameWorld.myPlayer;
			if(player == null )
			{
				return ;
			}		
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}	
			
			// Window 11303 is emptied and rebuilt on each call, so repeated refreshes do not pile
			// up rows. Template 11304 is never added itself; only its clones are.
			GWindow gWindow = uiHandler.getGWindowByEventType( 11303);
			if( gWindow != null)
			{
				//清空所有数据
				gWindow.takeAway();
				
				GLinePanel container = (GLinePanel) uiHandler.getGWidgetByEventType( 11304);
				if( container != null && uiObj.getActorloginreward() != null)
				{
					
					ActorLoginReward mActorLoginReward = uiObj.getActorloginreward();
					
					if( mActorLoginReward != null)
					{
						{
						GLabel mGLabel = (GLabel) uiHandler.getGWidgetByEventType( 11302);
						// The %U in the heading is replaced by sumDay. For example, sumDay 5 puts
						// 5 in place of %U.
						String title = mActorLoginReward == null ? "" : Utilities.manageString("Đã liên tục đăng nhập /c00FF00%U/p ngày", String.valueOf( mActorLoginReward.sumDay));
						if(mGLabel != null )
						{
								
							mGLabel.setPowerText( title );
							
								
							}
						}
						
						Vector alrwlist = mActorLoginReward.actorLoginRewardList;
						
						// Only elements that are ActorLoginReward produce a row; any other element
						// in the list is skipped.
						for (int i = 0; i < alrwlist.size(); i++) 
						{
							if( alrwlist.elementAt(i) instanceof ActorLoginReward)
							{
								ActorLoginReward mActorLoginReward2 = (ActorLoginReward) alrwlist.elementAt(i);
								
								GLinePanel gc = (GLinePanel) container.getClone();
								
								gc.setObj( mActorLoginReward2);
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11305);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										Item item = null;
										// Label 11305 shows the first item's reward description
										// when rewItemSize is above zero. If rewItemSize is
										// positive but itemList is empty, the label is shown with
										// empty text.
										if( mActorLoginReward2.rewItemSize > 0)
										{
											if( mActorLoginReward2.itemList.size() > 0)
											{
												item = (Item) mActorLoginReward2.itemList.elementAt(0);
											}
											mGLabel.setPowerText( item != null ? item.getRewardDesc() : "");
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11309);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										// Both money labels appear only for entries that have no
										// items. For example, with rewItemSize 0, rewardmoney2 0
										// and rewardmoney3 200, label 11309 is hidden and 11310
										// shows "200", moved to position (6, 0) because the first
										// amount is absent.
										if( mActorLoginReward2.rewItemSize <= 0 && mActorLoginReward2.rewardmoney2 > 0)
										{										
											mGLabel.setText( mActorLoginReward2 != null ? String.valueOf( mActorLoginReward2.rewardmoney2) : "");
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11310);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										if( mActorLoginReward2.rewItemSize <= 0 && mActorLoginReward2.rewardmoney3 > 0)
										{										
											mGLabel.setText( mActorLoginReward2 != null ? String.valueOf( mActorLoginReward2.rewardmoney3) : "");
											if( mActorLoginReward2.rewardmoney2 <= 0)
											{
												mGLabel.setPos( 6, 0);
											}
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11306);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{
											// The colour of the required day count depends on
											// whether it is still ahead. With reqDay 7 and sumDay
											// 5, the test 7 > 5 picks 16711680; with reqDay 3 it
											// picks 65280. The coloured number fills the %U of
											// game text 211, and the label is hidden once isGet is
											// true.
											int color = mActorLoginReward2.reqDay > mActorLoginReward.sumDay ? 16711680 : 65280;
											mGLabel.setPowerText( Utilities.manageString( GameText.getText( 211), PowerString.makeColorString(String.valueOf( mActorLoginReward2.reqDay), color) ));
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(false);
											}
											else
											{
												mGLabel.setShow(true);
											}
										}
										else
										{
											mGLabel.setText( "");
										}									
									}
								}
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11308);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{	
											int color = 65280;
											// This uses the same colour rule as the day label,
											// comparing reqLevel against player.getLevel() and
											// filling game text 177.
											if( mActorLoginReward2.reqLevel > player.getLevel())
											{
												color = 16711680;
											}
											mGLabel.setPowerText( Utilities.manageString( GameText.getText( 177), PowerString.makeColorString(String.valueOf( mActorLoginReward2.reqLevel), color) ));
											
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(false);
											}
											else
											{
												mGLabel.setShow(true);
											}
										}
										else
										{
											mGLabel.setText( "");
										}									
									}
								}
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11313);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{	
											// Label 11313 is visible exactly when isGet is true,
											// which is the opposite of the day and level labels,
											// so a claimed entry shows only this marker.
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(true);
											}
											else
											{
												mGLabel.setShow(false);
											}
										}								
									}
								}
								
								
								gWindow.add(gc);
							}
						}
						
						// The window is shown only after every clone has been added, so the
						// rebuilt list appears all at once.
						gWindow.show();
						if( gWindow.focusWidget == null)
						{
							gWindow.setFirstFocus();
						}
					}
				}
			}
		} catch (Exception e) {
			
		}		
	}
	
	/***
	 * 主线任务数据
	 * @param uiHandler
	 */
	public static void updteDataToMilestone( UIHandler uiHandler){
		// Rebuilds window 17002 from the handler's Milestone. Label 17003 is cloned as one title
		// row per chapter, and panel 17004 is cloned for the part rows of the default chapter.
		// Each clone's setObj records which Milestone it stands for.
		try {
			if( uiHandler == null || GameWorld.myPlayer == null)
			{
				return ;
			}	
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}	
			
			Milestone mMilestone = uiObj.getMilestone();
			
			if( mMilestone == null)
			{
				return;
			}	
			
			
			GWindow gWindow = uiHandler.getGWindowByEventType( 17002);
			GLabel mGLabel = (GLabel) uiHandler.getGWidgetByEventType( 17003);
			GLinePanel gContainer = (GLinePanel) uiHandler.getGWidgetByEventType( 17004);
			if( gWindow != null)
			{
				gWindow.takeAway();
				// With no chapter list, the emptied window is still shown, so stale rows from a
				// previous call do not remain.
				if( mMilestone == null || mMilestone.vChapterMilestone == null)
				{
					gWindow.show();
					return;
				}
				
				// Every chapter gets a title row, but only the chapter whose chapterId equals
				// defaultchapterId is followed by part rows, so the list expands exactly one
				// chapter.
				for (int i = 0; i < mMilestone.vChapterMilestone.size(); i++) 
				{
					Milestone mChildMilestone = (Milestone) mMilestone.vChapterMilestone.elementAt(i);
					
					if( mChildMilestone != null)
					{
						GLabel mtabletitleLabel = (GLabel)mGLabel.getClone();
						if( mtabletitleLabel == null)
						{
							break;
						}
						mtabletitleLabel.setObj( mChildMilestone);
						// The title is "Chương %U" filled with getChangeChnChar of the chapter id,
						// followed by "." and chapterCon.
						String title = Utilities.manageString("Chương %U", Utilities.getChangeChnChar(mChildMilestone.chapterId ));
						mtabletitleLabel.setText( title + "."+ mChildMilestone.chapterCon);
						gWindow.add( mtabletitleLabel);
						
						if( mMilestone.defaultchapterId != mChildMilestone.chapterId)
						{
							continue;
						}
						
						if( mChildMilestone.vPart != null)
						{
							for (int j = 0; j < mChildMilestone.vPart.size(); j++) 
							{
								Milestone mChildChildMilestone = (Milestone)mChildMilestone.vPart.elementAt(j);
								
								if( mChildChildMilestone != null)
								{
									GLinePanel gContainer2 = (GLinePanel)gContainer.getClone();
									if( gContainer2 == null)
									{
										break;
									}
									
									String partTitle = Utilities.manageString("Ải %U",Utilities.getChangeChnChar( mChildChildMilestone.partId ));
									String state = "";
									
									// misState 0 and 2 append a coloured state tag to the part
									// title; 1 and any other value append nothing.
									switch (mChildChildMilestone.misState) 
									{
									case 0:
										state = PowerString.makeColorString("(Chưa mở)", 11576954 );
										
										break;
									case 1:
										break;
									case 2:
										state = PowerString.makeColorString("(Xong)", 65280 );
										break;

									default:
										break;
									}
									
									boolean isCan = false;
									
									// An open chapter with rTime above zero and its reward not yet
									// taken replaces the part title with the claim message and
									// sets isCan. For a closed chapter, the title shows the
									// required level and chapter number and also sets isCan.
									// Otherwise the title is the part number, partName and state.
									if( mChildMilestone.chapterOpen)
									{
										if( mChildMilestone.rTime > 0
											&& 	mChildMilestone.hasgetreward == false)
										{
											partTitle = "/c00FF00 đã mở, hãy nhận thưởng/p" ;
											isCan = true;
										}
										else
										{
											partTitle =  (partTitle + "." + mChildChildMilestone.partName+ state)  ;
										}
										
										mChildMilestone.isCanGetdate= true;
									}
									else
									{
										partTitle = Utilities.manageString(" /cFF0000Lv%U/p mở chương %U",
												new String[]{ String.valueOf( mChildMilestone.level), Utilities.getChangeChnChar( mChildMilestone.chapterId )});
										isCan = true;
										mChildChildMilestone.isCanGetdate = false;
									}
									
									//part title
									{
										GLabel gLabel = (GLabel) gContainer2.getJavaChildByEvent( 17005);
										
										if( gLabel != null)
										{
											gLabel.setPowerText( partTitle );
										}
									}
									
									// When isCan is set, the reward label shows only if rTime is
									// above zero. The row's object then becomes the chapter rather
									// than the part, and the break ends the part loop. For
									// example, an open chapter with rTime 3 and hasgetreward false
									// yields one claim row in place of all its parts.
									if( isCan)
									{
										//part info
										{
											GLabel gLabel = (GLabel) gContainer2.getJavaChildByEvent( 17006);
											
											if( gLabel != null)
											{
												gLabel.setText(  "Phần thưởng" );
												gLabel.setShow( mChildMilestone.rTime > 0);
											}
											
										}
										mChildChildMilestone = mChildMilestone;
										mChildChildMilestone.isCanGetdate= true;
										gContainer2.setObj( mChildChildMilestone);
										gWindow.add( gContainer2);
										break;
									}  
									else
									{
										// In the normal case each part row is bound to its own
										// part and appended in list order.
										gContainer2.setObj( mChildChildMilestone);
										gWindow.add( gContainer2);
									}
									
								}
							}
						}
					}
				}
				// The window is shown after all chapter and part rows have been added.
				gWindow.show();
			}
		} catch (Exception e) {
			
		}
	}
	
	
	
}
