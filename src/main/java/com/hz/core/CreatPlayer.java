/*
 * Applies the character-creation screen's choices to a ListPlayer and redraws that screen from the
 * result. doCreatePlayerAction sets race, sex and job from a selection state or steps the model
 * index, then calls updateDataToCreatePlayerUI when the handler has an action widget. That method
 * maps the player's race, sex and job back to a focus slot and preview image, fills the labels and
 * text, and rebuilds the preview sprite.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class CreatPlayer {
/**
 * Display labels indexed by the player's model value, so the model must stay within 0 to 2.
 */
public static final String MODEL[] = {
	"Tạo hình 1",
	"Tạo hình 2",
	"Tạo hình 3"
	};
	public static final int BOY = 0;	
	public static final int GIRL = 1;
	public static final int SOLDIER = 0;
	public static final int SORCERER = 1;
	/**
	 * The eight selection states follow race*4 + sex*2 + job kind, e.g. WEST, GIRL, SORCERER gives
	 * 4 + 2 + 1 = 7.
	 */
	public static final int EAST_BOY_SOLDIER = 0;
	public static final int EAST_BOY_SORCERER = 1;
	public static final int EAST_GIRL_SOLDIER = 2;
	public static final int EAST_GIRL_SORCERER = 3;
	public static final int WEST_BOY_SOLDIER = 4;
	public static final int WEST_BOY_SORCERER = 5;
	public static final int WEST_GIRL_SOLDIER = 6;
	public static final int WEST_GIRL_SORCERER = 7;
	public static final int EAST = 0;
	public static final int WEST = 1;
	public final static void doCreatePlayerAction(UIHandler uiHandler,ListPlayer player,int eventType,int state){
		Tool.debug("doCreatePlayerAction====="+eventType+" ,uiHandler.type= "+uiHandler.getType());
		switch(eventType){
		// Race is first reset to EAST, then overwritten by the branch matching state; a state
		// outside 0 to 7 leaves race EAST with the job from initJobByRace(EAST).
		case 30001: //创建角色列表
			player.setRace((byte)EAST);
			player.initJobByRace(EAST);
			if(EAST_BOY_SOLDIER==state){
				player.setRace((byte)EAST);
				player.setSex((byte)BOY);		
				player.initJobByRace(SOLDIER);
				Tool.debug("0********0********0");
			}else if(EAST_BOY_SORCERER==state){
				player.setRace((byte)EAST);
				player.setSex((byte)BOY);				
				player.initJobByRace(SORCERER);
			}else if(EAST_GIRL_SOLDIER==state){
				player.setRace((byte)EAST);
				player.setSex((byte)GIRL);	
				player.initJobByRace(SOLDIER);
			}else if(EAST_GIRL_SORCERER==state){
				player.setRace((byte)EAST);
				player.setSex((byte)GIRL);			
				player.initJobByRace(SORCERER);
			}else if(WEST_BOY_SOLDIER==state){
				player.setRace((byte)WEST);
				player.setSex((byte)BOY);	
				player.initJobByRace(SOLDIER);
			}else if(WEST_BOY_SORCERER==state){
				player.setRace((byte)WEST);
				player.setSex((byte)BOY);				
				player.initJobByRace(SORCERER);
			}else if(WEST_GIRL_SOLDIER==state){
				player.setRace((byte)WEST);
				player.setSex((byte)GIRL);	
				player.initJobByRace(SOLDIER);
			}else if(WEST_GIRL_SORCERER==state){
				player.setRace((byte)WEST);
				player.setSex((byte)GIRL);				
				player.initJobByRace(SORCERER);
			}
			Tool.debug(player.getRace()+"********"+player.getSex()+"********"+player.getJob());		
			break;
		
		case 30003://上一个
			// This only pulls an out-of-range value back into 0 to 2; the actual step happens
			// below, in the switch on the action widget's event type.
			byte model = player.getModel();
			if(model < 0){
				model = 2;
			}
			player.setModel((byte)model );
			break;
			
		case 30004://下一个
			model = player.getModel();
			if(model > 2){
				model = 0;
			}
			player.setModel((byte)model );
			break;

		}
			
		// Only when an action widget is present is the model stepped and the screen redrawn.
		GWidget currGWidget = uiHandler.getActionGWidget();
		if(currGWidget != null){
			switch(currGWidget.getEventType()){
			case 30003:			//上一个
				int model = player.getModel();
				// Wraps backwards, so 0 becomes 2 and 2 becomes 1.
				if(model == 0){
					model = 2;
				}else{
					model--;
				}
				
				player.setModel((byte)model );
				break;
				
			case 30004:			//下一个
				model = player.getModel();
				// Wraps forwards, so 2 becomes 0 and 0 becomes 1.
				if(model ==2){
					model = 0;
				}else{
					model++;
				}
				player.setModel((byte)model );
				break;
			}
				updateDataToCreatePlayerUI(uiHandler, player);
		}
	}
	public static void updateDataToCreatePlayerUI(UIHandler uiHandler,ListPlayer currentPlayer){
		if(uiHandler!=null && currentPlayer!=null){			
			try{
				uiHandler.getFrameContainer().setObj(currentPlayer);
				GWindow window = (GWindow)uiHandler.getGWidgetByEventType(30001);
				GIcon icon = ((GIcon)uiHandler.getGWidgetByEventType(30002));
				Tool.debug(currentPlayer.getRace()+"********"+currentPlayer.getSex()+"********"+currentPlayer.getJob());
				// Each race, sex and job combination picks the focus slot numbered like the
				// selection-state constants. Race 0 is matched with jobs 1 and 2, and race 1 with
				// jobs 3 and 4; a combination matching none leaves focus and image unchanged.
				if(currentPlayer.getRace()==0 && currentPlayer.getSex()==0 && 1==currentPlayer.getJob()){
					window.setFocus(0);
					icon.setIconData(GameView.newCreatPlayer, 0, 0, 3);
				}else if(currentPlayer.getRace()==0 && currentPlayer.getSex()==0 && 2==currentPlayer.getJob()){		
					window.setFocus(1);			
					icon.setIconData(GameView.newCreatPlayer1, 0, 0, 3);
				}else if(currentPlayer.getRace()==0 && 1==currentPlayer.getSex() && 1==currentPlayer.getJob()){
					window.setFocus(2);
					icon.setIconData(GameView.newCreatPlayer2, 0, 0, 3);
				}else if(currentPlayer.getRace()==0 && 1==currentPlayer.getSex() && 2==currentPlayer.getJob()){
					window.setFocus(3);				
					icon.setIconData(GameView.newCreatPlayer3, 0, 0, 3);
				}else if(1==currentPlayer.getRace() && currentPlayer.getSex()==0 && 3==currentPlayer.getJob()){
					window.setFocus(4);
					icon.setIconData(GameView.newCreatPlayer4, 0, 0, 3);
				}else if(1==currentPlayer.getRace() && currentPlayer.getSex()==0 && 4==currentPlayer.getJob()){
					window.setFocus(5);
					icon.setIconData(GameView.newCreatPlayer5, 0, 0, 3);
				}else if(1==currentPlayer.getRace() && 1==currentPlayer.getSex() && 3==currentPlayer.getJob()){
					window.setFocus(6);
					icon.setIconData(GameView.newCreatPlayer6, 0, 0, 3);
				}else if(1==currentPlayer.getRace() && 1==currentPlayer.getSex() && 4==currentPlayer.getJob()){
					window.setFocus(7);
					icon.setIconData(GameView.newCreatPlayer7, 0, 0, 3);
				}
				GLabel label = (GLabel)uiHandler.getGWidgetByEventType(30005);
				// A model outside 0 to 2 throws here, and the catch then skips every later update.
				label.setText(MODEL[currentPlayer.getModel()]);
				GTextArea area = (GTextArea)uiHandler.getGWidgetByEventType(7);
				// The text area is optional, so a missing widget 7 only skips the job description.
				if(area != null)
					area.setText(Define.getJobInfoString(currentPlayer.getJob()));
				
				currentPlayer.setStyleDataToIcon();
		
				// The world sprite is refreshed before it is cloned, so the preview icon gets a
				// copy reflecting the style just applied.
				currentPlayer.refreshWorldSprite();
				GGameIcon icon1 = (GGameIcon)uiHandler.getGWidgetByEventType(1);
				if(icon1 != null){
					icon1.setSprite(GameSprite.cloneSprite(currentPlayer.getPlayerSprite()));
				}
		
				GWindow window2 = (GWindow) uiHandler.getGWidgetByEventType(300);
				// Gives window 300 its first focus only when no widget there is focused yet.
				if(window2 != null && window2.focusWidget == null){		//判断是新建角色界面，并且没有选择控件
					window2.setFirstFocus();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
}
