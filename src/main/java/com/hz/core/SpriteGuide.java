/*
 * Runs the in-game helper sprite: it asks the server which guide applies to the player, shows the
 * answer as a help menu, and turns menu choices into UI actions or further requests. doSpriteGuide
 * sends message 11077 and fills a SpriteGuide instance from the reply. The instance is attached to
 * the menu's UIObject. doMenuButton later reads the same fields to open windows, move the player,
 * or paint a pointer frame via doPaintSpriteGuide. Status flag 16384 on a UIHandler records that
 * such a pointer frame is on screen, and clearSriteGuide removes it. The static HELPER_PHIZ and
 * the cached srpiteGuide image are shared by every instance.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class SpriteGuide{
	
	public static final byte SPRITE_GUIDE_TYPE2 = 2;
	public static final byte SPRITE_GUIDE_TYPE3 = 3;
	public static final byte SPRITE_GUIDE_SHOW_LEVEL = 3;
	
	public static final byte GUIDE_REPAIR_EQUIP = 1;
	public static final byte GUIDE_BAG_EQUIP = 2;
	public static final byte GUIDE_AUTO_ACTIVE = 3;
	public static final byte GUIDE_ADDATTRIBUTE = 4;
	public static final byte GUIDE_PET_DIE = 5;
	public static final byte GUIDE_TASK_PROCEED = 6;
	public static final byte GUIDE_TASK_ACCEPT = 7;
	public static final byte GUIDE_LEARN_SKILL = 8;
	public static final byte GUIDE_MAIL = 9;
	public static final byte GUIDE_COUNTRY_LIST = 10;
	public static final byte GUIDE_PET_EVOLVE = 11;
	public static final byte GUIDE_VITALITY = 12;
	public static final byte GUIDE_MILESTONE = 13;
	public static final int GUIDE_SEE_OTHER = 1000;
	public static final int GUIDE_STRATEGY = 1001;
	public static final int GUIDE_SERVICE_EMAIL = 1002;
	public static final int GUIDE_CHAT_UP = 1003;
	public static final int GUIDE_QQ_DIAMOND = 1004;
	
	// 表情
	public static byte HELPER_PHIZ = 0;
	public static final byte HELPER_PHIZ_SAD = 1;
	public static final byte HELPER_PHIZ_ANGRY = 2;
	public static final byte HELPER_PHIZ_NONE = 3;
	public static final byte HELPER_PHIZ_HAPPY = 4;
	public static final byte HELPER_PHIZ_WELFARE = 5;
	
	public static final short IMG_SET_SPRITEGUIDE = 209;
	/**
	 * Loaded once, on the first detailed reply, and kept for all later menus.
	 */
	public static Image srpiteGuide;

	/**
	 * Guide kind as sent by the server; doSpriteGuide sends it back in its request, and it becomes
	 * the menu id of the first entry.
	 */
	public byte guidetype;
	public short missionID;
	public byte chapterId;
	public short partId;
	/**
	 * Bag slot of the item used by the repair guide.
	 */
	public int repairitemslotpos;
	/**
	 * Slot in the equipment window; values of 60 and above also switch the window to its second
	 * tab before use.
	 */
	public int equipslotpos;
	public int skillmapid;
	public int skillnpcid;
	public short acceptmissionID;
	/**
	 * 0 means point at the country window; a positive value means auto-move there; a negative
	 * value does nothing but close the menu.
	 */
	public int acceptmapid;
	public int acceptnpcid;
	public PetEvolve petEvolve;
	public boolean hasguidetype;
	public boolean hasStrategy;
	public int serviceEmailNum;
	public int serviceEmailSumNum;
	public byte facetype;
	public byte type;
	
	/**
	 * Count read from a type-3 reply; strategyList holds exactly this many InfoData entries.
	 */
	public int strategysize;
	public Vector strategyList;
	
	/**
	 * Removes the guide frame only when flag 16384 is set, then clears the flag, so repeated calls
	 * are harmless.
	 */
	public static void clearSriteGuide(UIHandler ui){
		if(ui!=null && ui.isStatusFlag(16384)){
			MessageFrame.clearUIMsgFrame(ui.getFrameContainer());
			ui.setStatusFlag(false, 16384);
		}
	}
	
	/**
	 * 萌物人精灵引导按钮点击处理事件
	 */
	public static boolean doMenuButton(UIHandler ui, SpriteGuide sprite, int objEventtype){
		// Returns false only on missing input or player data; every handled or unknown event type
		// returns true, and nearly every branch closes the menu.
		if(ui==null || sprite==null){
			return false;
		}
		Player myplayer = GameWorld.myPlayer;
		if(myplayer==null){
			return false;
		}
		PlayerBag bag = myplayer.bag;
		if(bag==null){
			return false;
		}
		switch (objEventtype) {
		case GUIDE_REPAIR_EQUIP:{
			// 修装
			Item item = bag.getItem(sprite.repairitemslotpos);
			// A return of 10 from the confirm dialog uses the repair item; any other answer, or a
			// missing item, shows where to repair instead.
			if(item!=null && UIHandler.waitForTwiceSureUI(GameText.getText(15),
					"S\u1eeda m\u1ecdi trang b\u1ecb c\u1ea7n 1/cff0000 V\u00e9 S\u1eeda D\u00e3 Ngo\u1ea1i /p, s\u1eeda kh\u00f4ng?", 3)==10){
				// 背包数据操作
				boolean result = GameWorld.doWorldUseItemAction(myplayer, item, true);
				if(result){
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}
				ui.close();
			}else{
				UIHandler.alertMessage("Mi c\u00f3 th\u1ec3 v\u00e0o th\u00e0nh, t\u00ecm /cff0000 Th\u1ee7 V\u1ec7 Th\u00e0nh /p s\u1eeda trang b\u1ecb ");
				ui.close();
			}
			break;
		}
		case GUIDE_BAG_EQUIP:{
			// 装备
			UIHandler.createWorldEquipUI(GameWorld.myPlayer, 0);
			UIHandler equipUI = UIHandler.getUIByType(2);
			// Example: slot 65 switches the window to its second tab and becomes 35, so child
			// 35-30=5 is picked; slot 40 stays on the first tab and picks child 10.
			if(sprite.equipslotpos>=60){
				GWindow panel = (GWindow)equipUI.getGWidgetByEventType(32);
				if(panel!=null){
					panel.setFocus(1);
					UIHandler.updateDataToMyPlayerBag(equipUI, myplayer);
					sprite.equipslotpos -= 30;
				}
			}
			if(equipUI!=null){
				GWindow bagEquipUI = (GWindow)equipUI.getGWidgetByEventType(34);
				if(bagEquipUI!=null){
					GWidget item = bagEquipUI.getJavaChild(sprite.equipslotpos-30);
					if(item!=null){
						Object obj = item.getObj();
						// Stops before closing the menu when the slot holds no Item.
						if(obj==null){
							return false;
						}else if(!(obj instanceof Item)){
							return false;
						}
						Item equip = (Item)obj;
						if(equip!=null){
							doPaintSpriteGuide(0, 0, "Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ", equipUI, item, false);
						}
						bagEquipUI.setFocus(item);
						UIHandler.updateItemNameToBagUI(equipUI, item);
					}
				}
			}
			ui.close();
			break;
		}
		case GUIDE_AUTO_ACTIVE:{
			//自动技能
			UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, 31);
			UIHandler skillUI = UIHandler.getUIByType(3);
			GWindow kshow = (GWindow)skillUI.getGWidgetByEventType(38);
			if(kshow!=null){
				// Counts skipped options, so i-idex is the option's position among focusable,
				// visible children only.
				int idex = 0;
				for(int i=0;i<kshow.children.size();i++){
					GWidget koption = (GWidget)(kshow.children.elementAt(i));
					if(koption==null){
						idex++;
						continue;
					}else if(!koption.isEnableFocus()){
						idex++;
						continue;
					}else if(!koption.isShow()){
						idex++;
						continue;
					}
					Skill nodeskill = (Skill)(koption.getObj());
					if(nodeskill.type==2){		//自动技能
						if(i<idex){
							continue;
						}
						kshow.setFocus(i-idex);
						// Default pointer spot is the top centre of the option; it moves to the
						// auto button 11022 when that child exists.
						int absx = koption.getAbsX()+koption.getW()/2;
						int absy = koption.getAbsY();
						// 显示按钮
						GContainer container = (GContainer)koption;
						GIcon autoiconbutton = (GIcon)container.getJavaChildByEvent(11022);
						if(autoiconbutton!=null){
							absx = autoiconbutton.getAbsX() + autoiconbutton.getW()/2;
							absy = autoiconbutton.getAbsY();
						}
						doPaintSpriteGuide(absx, absy, "Nh\u1ea5n v\u00e0o \u0111\u00e2yThi\u1ebft l\u1eadp k\u0129 n\u0103ng auto", skillUI, null, true);
						// Only the first auto skill (type 2) found gets the pointer.
						break;
					}
				}
			}
			ui.close();
			break;
		}
		case GUIDE_ADDATTRIBUTE:{
			// 加点
			UIHandler.createWorldPlayerInfoUI(GameWorld.myPlayer, -1);
			UIHandler skillUI = UIHandler.getUIByType(3);
			if(skillUI!=null){
				GWindow propertypanle = (GWindow)skillUI.getGWidgetByEventType(4);
				if(propertypanle!=null){
					GWidget indexOne = propertypanle.getJavaChild(0);
					// 没有子容器时指向整个面板
					GWidget target = propertypanle;
					if(indexOne!=null && indexOne instanceof GContainer){
						target = ((GContainer)indexOne).getJavaChildByEvent(18);
					}
					if(target!=null){
						doPaintSpriteGuide(0, 0, "Nh\u1ea5n /c0000ff\u201c+\u201d/p / /c0000ff\u201c-\u201d/p \u0111\u1ec3 th\u00eam \u0111i\u1ec3m ", skillUI, target, false);
					}
				}
			}
			ui.close();
			break;
		}
		case GUIDE_PET_DIE:{
			// Any exception while opening the pet windows is swallowed, so the menu still closes.
			try {
				MyPet pet = GameWorld.getPlayerPet();
				if(pet!=null){
					UIHandler.createPetInfoUI(pet, null);
					UIHandler petInfo = UIHandler.getUIByType(52, 0);
					if(petInfo!=null){
						GWindow pan = (GWindow)petInfo.getGWidgetByEventType(59);
						if(pan!=null){
							GLabel lab = (GLabel)pan.getJavaChildByEvent(11135);
							if(lab!=null){
								pan.setFocus(lab);
							}
						}
						UIHandler.createWorldItemListUI(myplayer, (byte)5, pet.petItem, pet, petInfo);
					}
				}
			} catch (Exception e) {
			}
			
			ui.close();
			break;
		}
		case GUIDE_TASK_PROCEED:{
			Mission mission = myplayer.getMissionById(sprite.missionID);
			if(mission!=null){
				NPC.doMissionInfoView(GameWorld.myPlayer, mission, null, (byte)9, ui);
			}
			ui.close();
			break;
		}
		case GUIDE_TASK_ACCEPT:{
			if(sprite.acceptmapid>=0){
				// Map id 0 opens the country status window and points at widget 11143 instead of
				// moving.
				if(sprite.acceptmapid==0){
					Country.doViewCountryStatus(myplayer.getCountryId());
					UIHandler countryUI = UIHandler.getUIByType(79, 0);
					if(countryUI!=null){
						GWidget godin = countryUI.getGWidgetByEventType(11143);
						if(godin!=null){
							doPaintSpriteGuide(0, 0, "Nh\u1ea5n v\u00e0o \u0111\u00e2yC\u00f3 th\u1ec3 tr\u1ef1c ti\u1ebfp v\u00e0o th\u00e0nh ", countryUI, godin, false);
						}
					}	
				}else{
					doSpriteGuideAutoMove(sprite.acceptmapid, sprite.acceptnpcid, myplayer);
				}
			}
			ui.close();
			break;
		}
		case GUIDE_LEARN_SKILL:{
			if(sprite.skillmapid>=0){
				if(sprite.skillmapid==0){
					Country.doViewCountryStatus(myplayer.getCountryId());
					UIHandler countryUI = UIHandler.getUIByType(79, 0);
					if(countryUI!=null){
						GWidget godin = countryUI.getGWidgetByEventType(11143);
						if(godin!=null){
							doPaintSpriteGuide(0, 0, "Nh\u1ea5n v\u00e0o \u0111\u00e2yC\u00f3 th\u1ec3 tr\u1ef1c ti\u1ebfp v\u00e0o th\u00e0nh ", countryUI, godin, false);
						}
					}	
				}else{
					doSpriteGuideAutoMove(sprite.skillmapid, sprite.skillnpcid, myplayer);
				}
			}
			ui.close();
			break;
		}
		case GUIDE_MAIL:{
			UIAction.doMenuButton(11204);
			ui.close();
			break;
		}
		case GUIDE_COUNTRY_LIST:{
			Country.doViewCountryStatus(GameWorld.myPlayer.getCountryId());
			UIHandler countryUI = UIHandler.getUIByType(79, 0);
			if(countryUI!=null){
				GWindow officeGWin = (GWindow)countryUI.getGWindowByEventType(7442);
				if(officeGWin!=null){
					GWidget office = officeGWin.getJavaChildByEvent(7444);
					if(office!=null){
						officeGWin.setFocus(office);
						UIAction.doCountryStatusEvent(7444, countryUI, null);
					}
				}
			}
			ui.close();
			break;
		}
		case GUIDE_PET_EVOLVE:{
			UIHandler.createPetEvolveUI(sprite.petEvolve);
			ui.close();
			break;
		}
		case GUIDE_MILESTONE:{
			UIHandler.createPlayerMissionListUI((byte)0, 19);
			ui.close();
			// The milestone window is looked up after the menu is closed, then jumps to the stored
			// chapter.
			UIHandler mileSt = UIHandler.getUIByType(37,0);
			if(mileSt!=null){
				Milestone.doSeeChapter(sprite.chapterId, mileSt);
			}
			break;
		}
		case SpriteGuide.GUIDE_SEE_OTHER:
			// Asks the server again for the detailed guide, reusing the same menu handler.
			doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE2, ui, sprite);
			break;
		case SpriteGuide.GUIDE_STRATEGY:
			// This call refills strategysize and strategyList, so the checks below see the new
			// reply.
			doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE3, ui, sprite);
			if(sprite.strategysize>0){
				UIAction.doMenuButton(11217);
				UIHandler knowlageui = UIHandler.getUIByType(81);
				if(knowlageui!=null){
					if(sprite.strategysize>0){
						UIHandler.updateDataToActivityListUI(knowlageui, sprite.strategyList);
						// With a single entry, the list is replaced by the help text of the
						// focused entry, skipping one selection step.
						if(sprite.strategysize==1){
							GWindow win = knowlageui.getGWindowByEventType(8102);
							if(win!=null){
								GWidget focusKnow = win.focusWidget;
								if(focusKnow!=null){
									Object obj = focusKnow.getObj();
									if(obj!=null && obj instanceof InfoData){
										Object[] printobjs = ((InfoData)obj).doViewGameHelp();
										if(printobjs!=null){
											Vector printdata = (Vector)printobjs[0];
											if(printdata!=null){
												UIHandler.updateDataToActivityListUI(knowlageui, printdata);
											}
										}
									}
								}
							}
						}
						knowlageui.show();
					}
				}
			}
			ui.close();
			break;
		case SpriteGuide.GUIDE_SERVICE_EMAIL:{
			// With any service mail, the mail list opens; otherwise a new mail to the service goes
			// out and the menu stays open.
			if(sprite.serviceEmailSumNum>0){
				UIHandler.createMailListUI((byte)0, 16, "CSThư", ui);
				ui.close();
			}else{
				Mail.doMailSendGM();
			}
			break;
		}
		case SpriteGuide.GUIDE_QQ_DIAMOND:
			ListPlayer.getVipInfo();
			ui.close();
			break;
		case SpriteGuide.GUIDE_CHAT_UP:
			ChatUp.doSeeChatUpLists();
			ui.close();
			break;
		}
		return true;
	}
	
	/**
	 * 做任务
	 */
	public static void doMission(){
		// Closes every window first, then passes null as the UI so doSpriteGuide builds a new menu
		// instead of updating one.
		UIHandler.closeAllUI();
		SpriteGuide sprite = new SpriteGuide();
		sprite.guidetype = SpriteGuide.GUIDE_TASK_ACCEPT;
		SpriteGuide.doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE2, null, sprite);
	}
	
	
	/**
	 * When issnapshot is false, the given coordinates are ignored and the pointer goes to the
	 * widget's top centre; for example, x=100 and width 40 give absx=120.
	 */
	public static void doPaintSpriteGuide(int absx, int absy, String guidestr,UIHandler ui, 
			GWidget guidewidget, boolean issnapshot){
		if(ui==null){
			return;
		}
		if(!issnapshot){
			if(guidewidget==null){
				return;
			}
			absx = guidewidget.getAbsX() + guidewidget.getW()/2;
			absy = guidewidget.getAbsY();
		}
		MessageFrame frame = new MessageFrame(1);
		frame.doUpdateGuide(guidestr, absx, absy, 4);
		// Adds the frame as a top draw and sets flag 16384 so clearSriteGuide can find and remove
		// it.
		ui.getFrameContainer().addTopDraw(frame);
		ui.setStatusFlag(true, 16384);
	}
	
	/**
	 * Sends the helper type and the current guide type, blocks for the reply, and reads it
	 * strictly in the order the server writes it; an extra or missing read shifts every later
	 * field.
	 */
	public static void doSpriteGuide(byte gamehelpertype, UIHandler ui, SpriteGuide guideObj){
		if(GameWorld.myPlayer==null){
			return;
		}else{
			//说明等级不够
			if(!SpriteGuide.isSpriteGuideReach()){
				if(ui!=null){
					ui.close();
				}
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				return;
			}else{
				SpriteGuide sprite = guideObj;
				if(sprite==null){
					sprite = new SpriteGuide();
				}
				if(ui!=null){
					ui.getUIObject();
				}
				byte guidetype = 0;
				if(guideObj!=null){
					guidetype = guideObj.guidetype;
				}
				Message msg = new Message(11077);
				msg.putByte(gamehelpertype);
				msg.putByte(guidetype);
				if(MsgHandler.waitForRequest(msg)){
					Message recmsg = MsgHandler.getReceiveMsg();
					if(recmsg!=null){
						byte type = recmsg.getByte();
						// A negative first byte means the reply carries only an error string to
						// show.
						if(type<0){
							UIHandler.alertMessage(recmsg.getString());
							if(ui!=null){
								ui.close();
							}
						}else{
							// Type 2 fills the guide menu; type 3 only fills the strategy list for
							// the caller.
							if(gamehelpertype==SPRITE_GUIDE_TYPE2){
								// 详细
								byte guidetype_ = recmsg.getByte();
								sprite.guidetype = guidetype_;
								switch (guidetype_) {
								case GUIDE_REPAIR_EQUIP:{
									sprite.repairitemslotpos = recmsg.getInt();
									break;
								}
								case GUIDE_BAG_EQUIP:{
									sprite.equipslotpos = recmsg.getInt();
									break;
								}
								case GUIDE_AUTO_ACTIVE:{
									// This guide carries an int the client does not use, but it
									// must still be read to stay aligned with the fields that
									// follow.
									recmsg.getInt();
									break;
								}
								case GUIDE_PET_EVOLVE:{
									sprite.petEvolve = PetEvolve.doGetPetEvolveData(recmsg, false);
									break;
								}
								case GUIDE_PET_DIE:{
									recmsg.getInt();
									break;
								}
								case GUIDE_TASK_PROCEED:{
									sprite.missionID = recmsg.getShort();
									break;
								}
								case GUIDE_TASK_ACCEPT:{
									sprite.acceptmissionID = recmsg.getShort();
									sprite.acceptmapid = recmsg.getInt();
									sprite.acceptnpcid = recmsg.getInt();
									break;
								}
								case GUIDE_LEARN_SKILL:{
									sprite.skillmapid = recmsg.getInt();
									sprite.skillnpcid = recmsg.getInt();
									break;
								}
								case GUIDE_MILESTONE:{
									sprite.chapterId = recmsg.getByte();
									sprite.partId = recmsg.getShort();
									break;
								}
								}
								// These fields follow every detailed reply whatever the guide
								// type; guide types with no case above carry no extra payload.
								String title = recmsg.getString();
								String content = recmsg.getString();
								sprite.hasguidetype = recmsg.getBoolean();
								sprite.hasStrategy = recmsg.getBoolean();
								sprite.serviceEmailNum = recmsg.getInt();
								sprite.serviceEmailSumNum = recmsg.getInt();
								sprite.facetype = recmsg.getByte();
								doSetHelperPhiz(sprite.facetype);
								Vector menunames = new Vector();;
								Vector menu_id = new Vector();;
								// Menu names and menu ids grow in step, so index n in one matches
								// index n in the other; each name is an Object array, and the
								// service entry also carries its mail count.
								if(sprite.hasguidetype){
									menunames.addElement(new Object[]{content});
									menu_id.addElement(new Integer(sprite.guidetype));
									menunames.addElement(new Object[]{"Xem có việc gì"});
									menu_id.addElement(new Integer(GUIDE_SEE_OTHER));
								}
								if(sprite.hasStrategy){
									menunames.addElement(new Object[]{"Mi có kiến nghị gì không?"});
									menu_id.addElement(new Integer(GUIDE_STRATEGY));
								}
								menunames.addElement(new Object[]{"Liên hệ CS", new Integer(sprite.serviceEmailNum)});
								menu_id.addElement(new Integer(GUIDE_SERVICE_EMAIL));
								// Bit 256 of the login settings enables the chat-up entry.
								if(Tool.isBit(256, GameWorld.loginSetting)){
									String diamondname = "Đạp Tiên";
									if(GameWorld.isShowSrpiteGuideGlint()){
										diamondname += "(Tin mới)";
									}
									menunames.addElement(new Object[]{diamondname});
									menu_id.addElement(new Integer(GUIDE_CHAT_UP));
								}
								
								UIObject objui = new UIObject(null);;
								objui.setSpriteguide(sprite);
								if(srpiteGuide==null){
									srpiteGuide = Utilities.readPNGFile("/common/"+IMG_SET_SPRITEGUIDE+".png");
								}
								
								// Without a UI a new mission-style menu is created; otherwise the
								// open one is refilled and shown again.
								if(ui==null){
									UIHandler.createMissionUI("Trợ Giúp", title, menunames, menu_id,
								 			null, (byte)15, objui);
								}else{
									UIHandler.updateDataToMissionUI(ui, "Trợ Giúp", title, menunames, menu_id);
									ui.show();
								}
							}else if(gamehelpertype==SPRITE_GUIDE_TYPE3){
								
								sprite.strategysize = recmsg.getInt();
								sprite.strategyList = new Vector();
								{
									// Reads each strategy entry from the same reply in sequence,
									// exactly strategysize times.
									for(int i=0;i<sprite.strategysize;i++){
										InfoData data = InfoData.fromBytes(recmsg);
										sprite.strategyList.addElement(data);
									}
								}
							}
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Maps the server's face type to a frame value in HELPER_PHIZ; unknown types give -1.
	 */
	public static void doSetHelperPhiz(byte type){
		switch(type){
		case HELPER_PHIZ_HAPPY: 
			HELPER_PHIZ = 15;
			break;
		case HELPER_PHIZ_SAD: 
			HELPER_PHIZ = 23;
			break;
		case HELPER_PHIZ_ANGRY: 
			HELPER_PHIZ = 12;
			break;
		case HELPER_PHIZ_NONE: 
			HELPER_PHIZ = 14;
			break;
		case HELPER_PHIZ_WELFARE: 
			HELPER_PHIZ = 10;
			break;
		default:
			HELPER_PHIZ = -1;
			break;
		}
	}
	
	public static void doSpriteGuideAutoMove(int mapid, int npcid,Player player){
		if(player==null) {
			return;
		}
		// Asks the server to move the player to the npc on the given map; on success, the player
		// applies the returned route data.
		Message msg = MsgHandler.createAutoMoveMsg(mapid, npcid);
		if(MsgHandler.waitForRequest(msg)){
			Message recmsg = MsgHandler.getReceiveMsg();
			if(recmsg!=null){
				byte bt = -1;
				bt = recmsg.getByte();
				if (bt < 0) {
					String str = recmsg.getString();
					// -26 和 -27 不提示
					if(bt == -26 || bt == -27){
						return;
					}
					UIHandler.alertMessage(str);
				} else {
					player.fromBytesByAutoMove(recmsg);
				}
			}
		}		
	}
	
	/**
	 * True only when the player exists and is at least level SPRITE_GUIDE_SHOW_LEVEL (3).
	 */
	public static boolean isSpriteGuideReach(){
		boolean act = false;
		Player player = GameWorld.myPlayer;
		if(player!=null && player.getLevel()>=SpriteGuide.SPRITE_GUIDE_SHOW_LEVEL){
			act = true;
		}
		return act;
	}
}
