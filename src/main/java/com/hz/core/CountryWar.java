/*
 * Runs the client side of a country war fought over twelve building slots, with slots 0–5 on the
 * attacking side and 6–11 on the defending side. fromMsg parses the opening state, and refreshWar
 * reapplies the round, the timer and the army counts from later server messages. Each frame, logic
 * raises one-shot alerts keyed on warState bits, forwards input, and sends an update request every
 * five seconds while the connection is idle; paint then draws the UI, the player's army sprite,
 * the round text and per-building army and HP icons. The static do* helpers make blocking requests
 * through MsgHandler and write the replies into the shared GameCanvas.countryWar instance or the
 * UI.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Buildings are looked up by their slot position, not by array index. Phase and one-shot notices
 * are tracked as bits in warState, and round timing is stored as an absolute end time.
 */
public class CountryWar {

	/**
	 * Sizes buildXY and bounds mySlotPos in paint: six attacking slots plus six mirrored defending
	 * slots.
	 */
	public static final byte BUILD_NUM_MAX		=12;		//建筑及相关数
	
	/**
	 * Frame indices into imageSet; getBuildIcon returns one of these, and paintBuildInfo draws the
	 * army and HP frames directly.
	 */
	private static final byte IMAGESET_ATTACK_PALACE	=0;
	private static final byte IMAGESET_WALL				=1;
	private static final byte IMAGESET_TOWER			=2;	
	private static final byte IMAGESET_ENEMY			=3;
	private static final byte IMAGESET_DESTROY			=4;
	private static final byte IMAGESET_NOPASS			=5;
	private static final byte IMAGESET_ARMY				=6;
	private static final byte IMAGESET_HP_OK			=7;
	private static final byte IMAGESET_HP_NO			=8;
	private static final byte IMAGESET_ATTACK_VALUE		=9;
	private static final byte IMAGESET_DEFEND_VALUE		=10;
	private static final byte IMAGESET_DEFEND_PALACE	=11;
	
	/**
	 * The two sides mirror each other with an offset of 6: palace, upper and lower wall, then
	 * upper, middle and lower tower, so attacking slot 1 faces defending slot 7.
	 */
	private static final byte SLOTPOS_ATTACK_PALACE			=0;
	private static final byte SLOTPOS_ATTACK_UP_WALL		=1;
	private static final byte SLOTPOS_ATTACK_DOWN_WALL		=2;
	private static final byte SLOTPOS_ATTACK_UP_TOWER		=3;
	private static final byte SLOTPOS_ATTACK_MIDDLE_TOWER	=4;
	private static final byte SLOTPOS_ATTACK_DOWN_TOWER		=5;

	private static final byte SLOTPOS_DEFEND_PALACE			=6;
	private static final byte SLOTPOS_DEFEND_UP_WALL		=7;
	private static final byte SLOTPOS_DEFEND_DOWN_WALL		=8;
	private static final byte SLOTPOS_DEFEND_UP_TOWER		=9;
	private static final byte SLOTPOS_DEFEND_MIDDLE_TOWER	=10;
	private static final byte SLOTPOS_DEFEND_DOWN_TOWER		=11;

	/**
	 * paintBuildInfo wraps the army icons after index 3, so the first row holds four icons and the
	 * rest continue on a second row; armyNum 6 draws four, then two.
	 */
	private static final byte ARMY_HALF_MAX		=3;
	
//建筑操作
	public static final int ARMY_LIST_READY =-1;
	public static final int ARMY_LIST_ALL 	=-2;
	
	
	/**
	 * Any other roundState value shows the unknown-phase label in getRoundStateStr.
	 */
	private static final byte ROUND_READY=1;		//1 准备阶段
	private static final byte ROUND_FIGHT=2;		//2 战斗阶段
	
	/**
	 * Milliseconds between the update requests sent from logic.
	 */
	private static final int SYSN_TIME =5*1000;

	/**
	 * Bits 0–5 hold war state, and bits 11–12 guard against loading the view and report lists
	 * twice. READY_ROUND is set while the ready phase is received, and logic clears it when the
	 * fight phase shows up; FIGHT_ROUND works the other way round. Each phase change therefore
	 * raises exactly one alert.
	 */
	public static final int WAR_STATE_IS_INIT_SUCCESS	=1<<0;
	private static final int WAR_STATE_IS_ATTACK		=1<<1;
	private static final int WAR_STATE_IS_LOCK_TIME		=1<<2;
	private static final int WAR_STATE_IS_FIRST_ENTER	=1<<3;
	private static final int WAR_STATE_IS_FIGHT_ROUND	=1<<4;
	private static final int WAR_STATE_IS_READY_ROUND	=1<<5;
	private static final int WAR_UI_IS_LOAD_VIEW_LIST	=1<<11;
	private static final int WAR_UI_IS_LOAD_REPORT_LIST	=1<<12;
	
	/**
	 * A value of -1 means the player is in no slot. Any value outside 0–11 makes paint anchor the
	 * sprite on the player's own palace instead. Set by refreshWar and doAddArmy.
	 */
	public byte mySlotPos=-1;
	public byte armyLevel;
	//管理参数
	public int bookNum;
	public int strength;
	public int strengthMax;
	/**
	 * command1List and command2List are replaced as a whole by doCommandList; sortList is only
	 * read by index through getSortListPlayer.
	 */
	public Vector command1List;
	public Vector command2List;
	public Vector sortList;
	
	/**
	 * armyList holds only the most recently fetched page; viewArmyList and reportList are filled
	 * lazily and dropped by clearWarStatusParam.
	 */
	public Vector armyList;
	public Vector viewArmyList;
	public Vector reportList;
	//建筑
	public WarBuild[] buildList;
	//状态位
	private int warState=0;
	
	/**
	 * Starts at 0, so the first idle logic call sends an update immediately.
	 */
	private long nextSysnTime;
	private byte round;
	private byte roundMax;
	private byte roundState;
	/**
	 * Absolute time in milliseconds, derived in refreshWar from the remaining time the server
	 * sends.
	 */
	private long roundEndTime;
	private short soldierAttack;
	private short soldierDefend;
	/**
	 * When false, paint overlays the spectating label, and doQuitCountryWar asks about leaving
	 * spectator mode instead of leaving the war.
	 */
	private boolean isNotViewWar;
	private boolean isTest;
	
	//资源
	public ImageSet imageSet;
	public UIHandler countryWarUI;

	/**
	 * drawXY[0] anchors the round text, drawXY[1] the attack soldier count and drawXY[2] the
	 * defend count. buildXY[slot] holds x, y, width and height for each building.
	 */
	public int[][] drawXY;
	public int[][] buildXY;
	public Model armySprite;
	/**
	 * Both arrays start zero-filled, so until buildXY is set every building is drawn at the origin
	 * with no size.
	 */
	public CountryWar() {
		drawXY=new int[3][2];
		buildXY=new int[BUILD_NUM_MAX][4];
		battleStatusCount=0;
	}
	/**
	 * Counts consecutive status-code-1 refreshes; see doRefresh.
	 */
	int battleStatusCount;
	
	/**
	 * Arms the lock-time notice before the UI exists. initArmySprite reads the attack bit, so
	 * fromMsg must run before init for the sprite to face the right way.
	 */
	public void init(){
		setWarState(WAR_STATE_IS_LOCK_TIME, true);
		initUI();
		initArmySprite();
	}


	//初始化战场武将图标
	private void initArmySprite(){
		// Uses the war leader model's sprite when it has one, otherwise the player's own sprite.
		// Attackers face direction 0 and defenders direction 1. Any exception leaves armySprite
		// null, and logic and paint skip it when null.
		try {
			Player leader=GameWorld.myPlayer;
			if(leader!=null){
				GameSprite sp=leader.getPlayerSprite();
				Model warLearder=GameWorld.getModel(leader.getLeaderID());
				if(warLearder!=null && warLearder.getPlayerSprite()!=null)
					sp=warLearder.getPlayerSprite();
				
				armySprite=new Model((byte)3);
				armySprite.setDir((byte)0);
				if(!isWarState(WAR_STATE_IS_ATTACK))
					armySprite.setDir((byte)1);
				
				armySprite.setPlayerSprite(GameSprite.cloneSprite(sp));
				armySprite.setAnimationByDir(false);
			}
		} catch (Exception e) {}
	}
	
	//返回是否成功显示UI
	private final boolean initUI() {
		// Any exception makes the method return false; otherwise it returns the result of
		// updateCountryWarUI. imageSet loads after the UI is shown, and paintBuildInfo draws
		// nothing until it exists.
		try {
			//初始化并显示"国战"菜单UI
			this.countryWarUI   = UIHandler.createUIFromXML(130);
			UIObject.getUIObj(this.countryWarUI).setCountryWar(this);
			this.countryWarUI.setDefaultListener();
			this.countryWarUI.show();
			this.imageSet=ImageSet.createImageSet("/common/", (short)12);
			
			UIHandler.updateWorldPlayerInfoUI();
			WorldMessage.initWorldShowLocation(countryWarUI, false);
			return  UIHandler.updateCountryWarUI(countryWarUI, true);
			
		} catch(Exception ex) {
			return false;
		}
	}
	
	/**
	 * Reads in a fixed order: test and not-spectating flags, roundMax, the side flag, the building
	 * records, the refreshWar block, then the power records. An exception returns false with
	 * INIT_SUCCESS left unset and buildList possibly half filled.
	 */
	public boolean fromMsg(Message darg) {
		try {
			this.isTest=darg.getBoolean();
			this.isNotViewWar=darg.getBoolean();
			this.roundMax=darg.getByte();
			this.setWarState(WAR_STATE_IS_ATTACK, darg.getBoolean());
			
			byte count=darg.getByte();
			this.buildList=new WarBuild[count];
			for(byte i=0;i<this.buildList.length;i++){
				byte buildPos=darg.getByte();
				// HP and max HP are unsigned bytes, so a wire byte of 0xC8 becomes 200 rather than
				// -56.
				short hp=(short)(darg.getByte()&0xff);
				short hpMax=(short)(darg.getByte()&0xff);
				byte level=darg.getByte();
				WarBuild build=new WarBuild(buildPos,hp,hpMax);
				build.buildLevel=level;
				this.buildList[i]=build;
			}
			// Has to come after buildList is built, because refreshWar finds buildings by slot.
			this.refreshWar(darg);
			count=darg.getByte();
			
			for(byte i=0;i<count;i++){
				byte buildPos=darg.getByte();
				short power1=(short)(darg.getByte()&0xff);
				short powerValue1=0;
				// The power value short is present only when its power byte is non-zero, so each
				// record is 2 to 6 bytes long after the slot byte.
				if(power1>0)
					powerValue1=darg.getShort();
				
				short power2=(short)(darg.getByte()&0xff);
				short powerValue2=0;
				if(power2>0)
					powerValue2=darg.getShort();

				
				// Records for unknown slots are still read in full, which keeps the stream
				// aligned; they are just not stored.
				WarBuild build=getBuildByPos(buildPos);
				if(build!=null){
					build.power1=power1;
					build.powerValue1=powerValue1;
					build.power2=power2;
					build.powerValue2=powerValue2;
				}
			}
		} catch (Exception e) {
			return false;
		}
		this.setWarState(WAR_STATE_IS_INIT_SUCCESS, true);
		return true;
	}
	//去除兵力
	public void clearBuildArmyNum(){
		if(this.buildList!=null){
			for(int i=0;i<this.buildList.length;i++){
				WarBuild build=buildList[i];
				if(build!=null)
					build.clearArmyNum();
			}
		}
	}
	/**
	 * True only in the ready phase with under ten seconds left, including after the end time has
	 * passed. Example: 8000 ms remaining gives true, 12000 gives false.
	 */
	public boolean isLockTime(){
		if(roundState==ROUND_READY){
			long timeSys=roundEndTime-System.currentTimeMillis();
			if(timeSys<LOCK_TIME)
				return true;
		}
		return false;
	}
	private static final int LOCK_TIME=(10*1000);
	public void logic(int darg){
		if(this.armySprite!=null)
			armySprite.logic();

		// Fires once each time the lock-time bit is armed (by init, or by refreshWar entering the
		// fight phase).
		if(this.isLockTime() && isWarState(WAR_STATE_IS_LOCK_TIME)){
			WorldMessage.addNoticeMsg("/c00FF00Cách chiến đấu chưa tới 10s, hãy chuẩn bị!/p");
			this.setWarState(WAR_STATE_IS_LOCK_TIME, false);
		}
		
		// The bit starts clear, so the first logic call shows the rules and then never again.
		if(!this.isWarState(WAR_STATE_IS_FIRST_ENTER)){
			UIHandler.alertMessage(GameText.getText(15), getFirstEnterInfo(), 
					6,true);
			this.setWarState(WAR_STATE_IS_FIRST_ENTER, true);
		}
		
		if(this.roundState==ROUND_FIGHT && isWarState(WAR_STATE_IS_READY_ROUND)){
			UIHandler.alertMessage(getRoundReadyToFightInfo());
			this.setWarState(WAR_STATE_IS_READY_ROUND, false);
		}
		
		if(this.roundState==ROUND_READY && isWarState(WAR_STATE_IS_FIGHT_ROUND)){
			// The report title uses round-1; with round at 4 the title reads 3.
			UIHandler.alertMessage(Utilities.manageString("Chiến báo hiệp đấu %U", ""+(round-1)),getRoundFightToReadyInfo(),
					6,true);
			this.setWarState(WAR_STATE_IS_FIGHT_ROUND, false);
		}
		this.handleMouse();
		this.handleKey(darg);
		// The timer restarts only after a request is sent, so a busy connection just delays the
		// sync and never queues several requests.
		if(MsgHandler.httpConn==null || !MsgHandler.httpConn.isBusy()){
			if(System.currentTimeMillis()>=nextSysnTime){
				MsgHandler.sendRequest(MsgHandler.createCountryWarUpdate());
				nextSysnTime=System.currentTimeMillis()+SYSN_TIME;
			}
		}
	}
	
	/**
	 * Draws in this order: UI, army sprite, round and soldier text, building icons, and last the
	 * spectating label on top.
	 */
	public void paint(Graphics darg){
		if(this.countryWarUI!=null)
			this.countryWarUI.draw(darg);
		
		if(this.armySprite!=null){
			GameSprite spriteArmy=this.armySprite.getPlayerSprite();
			if(spriteArmy!=null){
				byte buildPos;
				if(mySlotPos>=0 && mySlotPos<BUILD_NUM_MAX)
					buildPos=mySlotPos;
				else
					buildPos=getMyPalace();
				// The sprite stands at the bottom centre of the slot rectangle; a rectangle of
				// (40,60,30,20) gives (55,80).
				int drawX=buildXY[buildPos][0]+(buildXY[buildPos][2]/2);
				int drawY=buildXY[buildPos][1]+buildXY[buildPos][3];
				spriteArmy.draw(darg, drawX, drawY);
			}
		}

		int drawX=this.drawXY[0][0];
		int drawY=this.drawXY[0][1];
		GameView.drawBorderString(darg, 0, 0xffffff,
				Utilities.manageString("Số hiệp: %U", round+"/"+roundMax),
				drawX ,drawY , 20);
		drawY+=Utilities.FONT_HEIGHT+1;
		
		String info=getRoundStateStr();
		GameView.drawBorderString(darg, 0, 0xffffff, info,drawX ,drawY , 20);
		drawX+=(Utilities.FONT.stringWidth(info)+5);
		// Once the end time has passed, a waiting text replaces the countdown until refreshWar
		// brings a new end time.
		if(System.currentTimeMillis()>this.roundEndTime)
			GameView.drawBorderString(darg, 0, 0xffffff, "Hãy đợi ",drawX ,drawY , 20);
		else
			Utilities.drawPlanTime(darg, roundEndTime, drawX ,drawY, 20);
		
		drawX=this.drawXY[1][0];
		drawY=this.drawXY[1][1];
		
		GameView.drawBorderString(darg, 0, 0xffffff, soldierAttack+"",
				drawX ,drawY , 20);

		drawX=this.drawXY[2][0];
		drawY=this.drawXY[2][1];
		
		GameView.drawBorderString(darg, 0, 0xffffff, soldierDefend+"",
				drawX ,drawY , 20);
		
		paintBuildInfo(darg);
		if(!this.isNotViewWar)
			GameView.drawBorderString(darg, 0, 0xffff00,
					"Trong hình thức xem chiến ", 
					GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT,17);
	}

	
	/**
	 * Skips buildings whose slot falls outside buildXY. Army icons start at x+5 and y+(h/3)*2-10,
	 * using integer division, and each icon overlaps the previous one by 2 px.
	 */
	private final void paintBuildInfo(Graphics g) {
		if(this.buildList==null || imageSet==null)
			return;
		for(int i=0;i<this.buildList.length;i++){
			WarBuild build=this.buildList[i];
			if(build==null)
				continue;
			byte buildPos=build.buildPos;
			if(buildPos<0 || buildPos>=this.buildXY.length)
				continue;
			
			if(build.armyNum>0){
				int drawX=buildXY[buildPos][0]+5;
				int drawY=buildXY[buildPos][1]+(buildXY[buildPos][3]/3)*2-10;
				int frameW=imageSet.getFrameWidth(IMAGESET_ARMY);
				int frameH=imageSet.getFrameHeight(IMAGESET_ARMY);
				int attr=0;
				int anchor=20;
				for(int j=0;j<build.armyNum;j++){
					imageSet.drawFrame(g, IMAGESET_ARMY, drawX, drawY, attr, anchor);
					drawX+=(frameW-2);
					//满一排后换行
					if(j==ARMY_HALF_MAX){
						drawY+=frameH-2;
						drawX=buildXY[buildPos][0]+5;
					}
				}
			}
			
			if(build.buildHP>0){
				int drawX=buildXY[buildPos][0]+buildXY[buildPos][2]-15;
				int drawY=buildXY[buildPos][1]+5;
				int attr=0;
				int anchor=20;
				int frameW=imageSet.getFrameWidth(IMAGESET_HP_OK);
				int frameH=imageSet.getFrameHeight(IMAGESET_HP_OK);
				g.setColor(0xffffff);
				// The outline is sized for buildHPMax frames, but only buildHP frames are filled
				// from the top. With hpMax 5, hp 3 and frame height 4, the box is 21 px tall and
				// frames sit at y, y+4 and y+8.
				g.drawRect(drawX-1, drawY-1, frameW+1, frameH*build.buildHPMax+1);
				for(int j=0;j<build.buildHP;j++){
					imageSet.drawFrame(g, IMAGESET_HP_OK, drawX, drawY, attr, anchor);
					drawY+=frameH;
				}
			}
		}

	}
	
	public boolean handleKey(int darg){
		if(this.countryWarUI==null)return false;
		this.countryWarUI.handleKey(darg);
		return true;
	}

	/**
	 * A coordinate of -1 means there was no pointer release. Otherwise the widget under the
	 * pointer becomes both the action widget and the focus widget before the layer is notified.
	 */
	public boolean handleMouse() {
		if(this.countryWarUI==null)return false;
		int x=GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y=GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if(x==-1 || y==-1) return false;
		GameView.setPointer(x,y, 1);

		GContainer frameC=this.countryWarUI.getFrameContainer();
		if(frameC==null)return false;
		GWidget evt=frameC.searchPressGWidget(x, y);
		if(evt==null)return false;
		
		this.countryWarUI.setActionGWidget(evt);
		UIHandler.setWindowFoucsGWidget(evt);
		this.countryWarUI.notifyLayerAction(0);
		return true;
	}
	
	public byte getMyPalace(){
		return (byte)(isWarState(WAR_STATE_IS_ATTACK)?SLOTPOS_ATTACK_PALACE:SLOTPOS_DEFEND_PALACE);
	}
	
	public boolean isWarState(int state){
		return Tool.isBit(state, this.warState);
	}
	private void setWarState(int pos,boolean visible){
		this.warState=Tool.setBit(visible, pos, this.warState);
	}
	
	
	public static boolean isAttackBuildPos(int pos){
		return pos>=0 && pos<=5;
	}
	/**
	 * True when the slot's side differs from the player's side: an attacker looking at slot 8 gets
	 * true, and a defender looking at slot 8 gets false.
	 */
	public boolean isEnemyBuildPos(int pos){
		boolean isAttack=this.isWarState(WAR_STATE_IS_ATTACK);
		boolean isAttackBuild=isAttackBuildPos(pos);
		if((isAttack && !isAttackBuild)
				||(!isAttack && isAttackBuild))
			return true;
		else
			return false;
	}
	public String getOpeBuildInfo(int pos){
		if(isEnemyBuildPos(pos))
			return "Tiến công";
		return "Thủ giữ";
	}
	
	//双方建筑及兵力
	public void clearWarStatusParam(){
		viewArmyList=null;
		this.setWarState(WAR_UI_IS_LOAD_VIEW_LIST, false);
		reportList=null;
		this.setWarState(WAR_UI_IS_LOAD_REPORT_LIST, false);
	}
	
	
	/**
	 * Returns "0" when no building is stored for the slot.
	 */
	public String getBuildHP(int pos) {
		WarBuild build=getBuildByPos(pos);
		if(build!=null)
			return build.getHPInfo();
		else
			return "0";
	}
	public String getRoundReadyToFightInfo(){
		return "Vào giai đoạn chiến đấu, có thể mởi quân quyền-> Kiểm tra tình hình ->" +
				"Xem chiến để xem tình hình chiến đấu của người chơi khác!";
	}

	/**
	 * Builds one row per building type, with the attacking slot value on the left and its mirrored
	 * defending slot value on the right.
	 */
	public String getRoundFightToReadyInfo(){
		StringBuffer info=new StringBuffer();
		info.append("              Bên công   :    Bên thủ\n");
		info.append("Điểm binh lực   ").append(this.soldierAttack).append("   :   ").append(this.soldierDefend).append("\n");
		info.append("Hoàng Cung   ").append(this.getBuildHP(SLOTPOS_ATTACK_PALACE)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_PALACE)).append("\n");
		info.append(" Tường Thành Trên   ").append(this.getBuildHP(SLOTPOS_ATTACK_UP_WALL)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_UP_WALL)).append("\n");
		info.append("Tường Thành Dưới   ").append(this.getBuildHP(SLOTPOS_ATTACK_DOWN_WALL)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_DOWN_WALL)).append("\n");
		info.append(" Tiễn Tháp Trên    ").append(this.getBuildHP(SLOTPOS_ATTACK_UP_TOWER)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_UP_TOWER)).append("\n");
		info.append(" Tiễn Tháp Giữa    ").append(this.getBuildHP(SLOTPOS_ATTACK_MIDDLE_TOWER)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_MIDDLE_TOWER)).append("\n");
		info.append(" Tiễn Tháp Dưới   ").append(this.getBuildHP(SLOTPOS_ATTACK_DOWN_TOWER)).append("   :   ").append(this.getBuildHP(SLOTPOS_DEFEND_DOWN_TOWER)).append("\n");
		return info.toString();
	}
	private String getRoundStateStr() {
		String info="Chưa biết";
		if(roundState==ROUND_READY)
			info="Chuẩn bị";
		else if(roundState==ROUND_FIGHT)
			info="Chiến đấu";
		return info+":";
	}
	
	/**
	 * Reads round, state, remaining milliseconds, both soldier totals, mySlotPos, then (slot,
	 * armyNum, leaderNum) records. With 30000 remaining at time T, roundEndTime becomes T+30000.
	 */
	public void refreshWar(Message darg) {
		round=darg.getByte();
		roundState=darg.getByte();
		if(roundState==ROUND_READY)
			setWarState(WAR_STATE_IS_READY_ROUND,true);
		else if(roundState==ROUND_FIGHT)
			setWarState(WAR_STATE_IS_FIGHT_ROUND,true);
		
		int timeSys=darg.getInt();
		this.roundEndTime=System.currentTimeMillis()+timeSys;
		
		this.soldierAttack=darg.getShort();
		this.soldierDefend=darg.getShort();
		
		this.mySlotPos=darg.getByte();
		this.clearBuildArmyNum();
		byte count=darg.getByte();
		for(int i=0;i<count;i++){
			byte buildPos=darg.getByte();
			byte armyNum=darg.getByte();
			byte leaderNum=darg.getByte();
			WarBuild build=getBuildByPos(buildPos);
			if(build!=null)
				build.setArmyNum(armyNum,leaderNum);
		}
		// Entering the fight phase re-arms the ten-second notice for the next ready phase.
		if(roundState==ROUND_FIGHT)
			this.setWarState(WAR_STATE_IS_LOCK_TIME,true);
	}
	
	//****************************************************************************************************//
	//***********************支持方法**********************************************************************//
	//****************************************************************************************************//
	
	public WarBuild getBuildByPos(int darg){
		for(int i=0;i<this.buildList.length;i++){
			WarBuild wb=this.buildList[i];
			if(wb!=null){
				if(wb.buildPos==darg)
					return wb;
			}
		}
		return null;
	}
	
	/**
	 * A palace can be reached once either of its walls is destroyed, and a wall once either of its
	 * two listed towers is destroyed. Towers and other slots always pass, but a missing building
	 * never does. Example: slot 1 checks slots 3 and 4.
	 */
	public boolean  isCanPass(int buildPos){
		WarBuild build=getBuildByPos(buildPos);
		if(build==null)return false;
		int[] slotIns=null;
		switch(buildPos){
		case SLOTPOS_ATTACK_PALACE:slotIns=new int[]{SLOTPOS_ATTACK_UP_WALL,SLOTPOS_ATTACK_DOWN_WALL};break;
		case SLOTPOS_ATTACK_UP_WALL:slotIns=new int[]{SLOTPOS_ATTACK_UP_TOWER,SLOTPOS_ATTACK_MIDDLE_TOWER};break;
		case SLOTPOS_ATTACK_DOWN_WALL:slotIns=new int[]{SLOTPOS_ATTACK_DOWN_TOWER,SLOTPOS_ATTACK_MIDDLE_TOWER};break;
		
		case SLOTPOS_DEFEND_PALACE:slotIns=new int[]{SLOTPOS_DEFEND_UP_WALL,SLOTPOS_DEFEND_DOWN_WALL};break;
		case SLOTPOS_DEFEND_UP_WALL:slotIns=new int[]{SLOTPOS_DEFEND_UP_TOWER,SLOTPOS_DEFEND_MIDDLE_TOWER};break;
		case SLOTPOS_DEFEND_DOWN_WALL:slotIns=new int[]{SLOTPOS_DEFEND_DOWN_TOWER,SLOTPOS_DEFEND_MIDDLE_TOWER};break;
		default :return true;
		}
		return isCanPass(slotIns);
	}
	
	//任一前方建筑被摧毁即可通过
	public boolean isCanPass(int[] list){
		for(int i=0;i<list.length;i++){
			WarBuild build=getBuildByPos(list[i]);
			if(build==null)continue;
			if(build.isDestroy())
				return true;
		}
		return false;
	}
	
	/**
	 * Checks in priority order: missing or destroyed, palace, blocked, enemy, then tower or wall.
	 * Because palaces are checked before passability, a standing palace always shows its palace
	 * frame.
	 */
	public int getBuildIcon(int drarg){
		WarBuild build=getBuildByPos(drarg);
		if(build==null || build.isDestroy())
			return IMAGESET_DESTROY;
		if(drarg==SLOTPOS_ATTACK_PALACE)
			return IMAGESET_ATTACK_PALACE;
		if(drarg==SLOTPOS_DEFEND_PALACE)
			return IMAGESET_DEFEND_PALACE;
		if(!isCanPass(drarg))
			return IMAGESET_NOPASS;
		
		boolean isAttack=this.isWarState(WAR_STATE_IS_ATTACK);
		boolean isAttackBuild=isAttackBuildPos(drarg);
		if((isAttack && !isAttackBuild)
				||(!isAttack && isAttackBuild))
			return IMAGESET_ENEMY;
		switch(drarg){

		case SLOTPOS_ATTACK_MIDDLE_TOWER:
		case SLOTPOS_ATTACK_UP_TOWER:
		case SLOTPOS_ATTACK_DOWN_TOWER:
		case SLOTPOS_DEFEND_MIDDLE_TOWER:
		case SLOTPOS_DEFEND_UP_TOWER:
		case SLOTPOS_DEFEND_DOWN_TOWER:
			return IMAGESET_TOWER;
			
		case SLOTPOS_ATTACK_UP_WALL:
		case SLOTPOS_ATTACK_DOWN_WALL:
		case SLOTPOS_DEFEND_UP_WALL:
		case SLOTPOS_DEFEND_DOWN_WALL:
			return IMAGESET_WALL;
		}
		return IMAGESET_DESTROY;
	}
	
	
	//*******************************************************************************************************//
	//*******************************************************************************************************//
	//*******************开放方法****************************************************************************//
	//**********************************************************************************************************//
	public static void doQuitCountryWar(CountryWar warSrc){
		if(warSrc==null)return;
		String title="Rời chiến trường ";
		String content;
		if(warSrc.isNotViewWar()){
			content="Mi đồng ý rời khỏi chiến trường quốc chiến？";
		}else{
			content="Mi đồng ý rời xem chiến không? ";
		}
		if(UIHandler.waitForTwiceSureUI(title, content, 3)==20)
			return;
		Message darg=MsgHandler.createCountryWarOperArmy(ARMY_LIST_ALL, GameWorld.getPlayerID());
		if(MsgHandler.waitForRequest(darg))
			clearCountryWar(false);
	}
	
	/**
	 * Needs the safe-lock check, rank 1–4 and a confirmation, then sends slot -3 with the army id
	 * and marks the army locally on success.
	 */
	public static void doDeleteArmy(UIHandler ui,WarArmy army){
		if(!SafeLock.doSafeLockVerify()) return;
		if(army==null) return;
		if (!isOpeArmy(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
			return;
		}
		String title="Kích khỏi quân đội";
		String content=Utilities.manageString("Mi đồng ý kích [/c00FF00%U/p] khỏi quân đội không？", 
				army.getLeaderName());
		if(UIHandler.waitForTwiceSureUI(title, content, 3)==20)
			return;
		Message darg=MsgHandler.createCountryWarOperArmy(-3, army.getArmyID());
		if(MsgHandler.waitForRequest(darg)){
			army.setStatus(1, true);
			if(ui!=null)
				ui.notifyLayerAction(122);
			UIHandler.alertMessage("Thành côngkích khỏi quân đội");
		}
	}
	
	/**
	 * Has no confirmation dialog; on success buildDid is stored as the army's slot.
	 */
	public static void doInsertArmy(UIHandler ui,int buildDid,WarArmy army){
		if(!SafeLock.doSafeLockVerify()) return;
		if(army==null) return;
		if (!isOpeArmy(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
			return;
		}
		if(MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(buildDid, army.getArmyID()))){
			army.setStatus(1, true);
			army.buildPos=(byte)buildDid;
			if(ui!=null)
				ui.notifyLayerAction(122);
			UIHandler.alertMessage("Thành công vào quân đội ");
		}
	}
	
	/**
	 * Ranks 1 to 4 inclusive may move armies.
	 */
	public static boolean isOpeArmy(Player player){
		if(player!=null){
			byte rank=player.getCountryRank();
			if(rank>=1 && rank<=4)
				return true;
		}
		return false;
	}
	
	
	/**
	 * Reads army level, book count and strength values, then two command lists. Each list is
	 * prefixed by an unsigned byte count, so each holds up to 255 entries and replaces the
	 * previous list.
	 */
	public static boolean doCommandList(CountryWar war){
		if(war==null)return false;
		Message darg=MsgHandler.createCountryWarCommandList();
		if(!MsgHandler.waitForRequest(darg))
			return false;
		darg=MsgHandler.getReceiveMsg();
		if (darg!=null) {
			war.armyLevel=darg.getByte();
			war.bookNum=darg.getInt();
			war.strength=darg.getInt();
			war.strengthMax=darg.getInt();
			
			short lenList1=(short) (darg.getByte() & 0xff);
			war.command1List=new Vector();
			for(int i=0;i<lenList1;i++){
				war.command1List.addElement(WarCommand.formBytes(darg));
			}
			short lenList2=(short) (darg.getByte() & 0xff);
			war.command2List=new Vector();
			for(int i=0;i<lenList2;i++){
				war.command2List.addElement(WarCommand.formBytes(darg));
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 请求国战数据列表
	 * @param type 		列表类型
	 * @param pageIndex	指定页码--> 返回第几页
	 * @param pageSize	指定页大小--> 页码显示几个
	 */
	public static Object[] doWarArmyList(CountryWar war,	int type, int pageIndex, int pageSize) {
		Message darg=MsgHandler.createCountryWarArmyList(type, pageIndex, pageSize);
		if(MsgHandler.waitForRequest(darg)){
			darg=MsgHandler.getReceiveMsg();
			if(darg!=null){
				short total=darg.getShort();
				byte count=darg.getByte();
				war.armyList=new Vector();
				for(int i=0;i<count;i++){
					war.armyList.addElement(WarArmy.fromBytes(darg));
				}
				return new Object[]{war.armyList,new Integer(total)};
			}
			
		}else
			return null;
		return null;
	}
	

	/**
	 * Unlike insert, delete and remove, this has no safe-lock or rank check. Without a war
	 * instance the message falls back to the defend wording.
	 */
	public static void doAddArmy(UIHandler ui,CountryWar war,int slotPos){
		Message darg=MsgHandler.createCountryWarOperArmy(slotPos, GameWorld.getPlayerID());
		if(!MsgHandler.waitForRequest(darg))
			return ;
		if(ui!=null)
			ui.notifyLayerAction(121);
		if(war!=null)
			war.mySlotPos=(byte)slotPos;
		String buildName="Thủ giữ";
		if(war!=null)
			buildName=war.getOpeBuildInfo(slotPos);
		UIHandler.alertMessage(Utilities.manageString("Mi đã gia nhập quân đoàn %U, hãy đợi mọi quân đội chuẩn bị xong, quốc chiến sẽ bắt đầu!", 
				buildName+getBuildName(slotPos,false)));
	}
	
	
	/**
	 * A negative status byte is followed by an error string; any other value counts as success.
	 */
	public static boolean doUseCommand(WarCommand cmd){
		if(!SafeLock.doSafeLockVerify()) return false;
		if(cmd==null) return false;
		Message darg=MsgHandler.createCountryWarUseCommand(cmd.did);
		if(!MsgHandler.waitForRequest(darg))
			return false;
		darg=MsgHandler.getReceiveMsg();
		if (darg!=null) {
			if(darg.getByte()<0){
				UIHandler.errorMessage(darg.getString());
				return false;
			}else{
				UIHandler.alertMessage(Utilities.manageString("Dùng kế mưu %U thành công ", 
						cmd.getNameInfo()));
				return true;
			}
		}
		return false;
	}
	/**
	 * Only ranks 1 and 3 qualify, which is narrower than isOpeArmy.
	 */
	public static boolean isOpeCommand(Player player){
		if(player!=null){
			byte rank=player.getCountryRank();
			if(rank==1)
				return true;
			if(rank==3)
				return true;
		}
		return false;
	}

	//请求观战军队列表
	public static void doGetViewArmyList(CountryWar war) {
		if(war==null)return;
		if(war.isWarState(WAR_UI_IS_LOAD_VIEW_LIST))return;
		war.setWarState(WAR_UI_IS_LOAD_VIEW_LIST, true);
		war.viewArmyList=new Vector();
		Message darg=MsgHandler.createWarBattleList();
		if(!MsgHandler.waitForRequest(darg))
			return ;
		darg=MsgHandler.getReceiveMsg();
		if(darg!=null){
			byte count=darg.getByte();
			for(int i=0;i<count;i++){
				byte lenArmy=darg.getByte();
				if(lenArmy>0){
					byte buildPos=darg.getByte();
					int leaderId=darg.getInt();
					String lederName=darg.getString();
					WarArmy army=new WarArmy();
					army.armyPlayerNum=lenArmy;
					army.buildPos=buildPos;
					army.leader=new Model(leaderId,lederName);
					war.viewArmyList.addElement(army);
				}
			}
			
		}
	}

	/**
	 * Sends ARMY_LIST_READY as the slot and resets the army's slot locally to -1.
	 */
	public static void doRemoveArmy(UIHandler ui, WarArmy army) {
		if(!SafeLock.doSafeLockVerify()) return;
		if(army==null) return;
		if (!isOpeArmy(GameWorld.myPlayer)) {
			UIHandler.alertMessage("Chỉ có Tướng Quân hoặc trên Tướng Quân mới có thể thao tác quân đội ");
			return;
		}
		String title="Xóa quân đội";
		String content=Utilities.manageString("Mi đồng ý xóa quân đội [/c00FF00%U/p] không？", 
				army.getLeaderName());
		if(UIHandler.waitForTwiceSureUI(title, content, 3)==20)
			return;
		if(MsgHandler.waitForRequest(MsgHandler.createCountryWarOperArmy(ARMY_LIST_READY, army.getArmyID()))){
			army.setStatus(1, true);
			army.buildPos=-1;
			if(ui!=null)
				ui.notifyLayerAction(122);
			UIHandler.alertMessage("Xóa quân đội thành công");
		}
	}
	
	public static void doEnterWar(boolean isTest){
		Message darg=MsgHandler.createCountryWarEnter(isTest);
		if(!MsgHandler.waitForRequest(darg)){
		}
	}
	
	//双方战报
	public static void doGetReportList(CountryWar war) {
		if(war==null)return;
		if(war.isWarState(WAR_UI_IS_LOAD_REPORT_LIST))return;
		war.setWarState(WAR_UI_IS_LOAD_REPORT_LIST, true);
		Message darg=MsgHandler.createWarTextInfo(ARMY_LIST_READY);
		if(!MsgHandler.waitForRequest(darg))
			return ;
		darg=MsgHandler.getReceiveMsg();
		if(darg!=null){
			war.reportList=new Vector();
			byte count=darg.getByte();
			for(int i=0;i<count;i++){
				
				byte buildPos=darg.getByte();
				byte lenMsg=darg.getByte();
				war.reportList.addElement(Utilities.manageString("Hiệp %U: ",(""+buildPos)));
				for(int j=0;j<lenMsg;j++){
					String msg=darg.getString();
					war.reportList.addElement(msg);
				}
			}
		}
	}
	
	/**
	 * A blocked slot only shows a message. Otherwise the ready phase opens the building dialog and
	 * any other phase opens the status view.
	 */
	public static void doUIOpeTouchBuild(UIHandler ui, CountryWar country,int pos){
		if(country!=null){
			if(!country.isCanPass(pos)){
				String msg="Hiện mi chưa có cách %U";
				UIHandler.alertMessage(Utilities.manageString(msg, 
						country.getOpeBuildInfo(pos)+getBuildName(pos,false)));
				return;
			}
			if(country.isReadyRound()){
				UIHandler.createWarBuildInfo(ui, country, pos);
			}else{
				UIHandler.createCountryWarStatusUI(country);
			}
		}
	}
	
	
	public boolean isReadyRound(){
		if(this.roundState!=ROUND_READY)
			
			return false;
		return true;
	}
	
	
	/**
	 * 小窗口的建筑将信息
	 * @param pos
	 * @param withSide 是否附加攻守方
	 * @return
	 */
	public static String getBuildName(int pos,boolean withSide) {
		String info="Kiến trúc";
		switch(pos){
		case SLOTPOS_ATTACK_PALACE:
		case SLOTPOS_DEFEND_PALACE:
			info="Hoàng Cung ";
			break;
			
		case SLOTPOS_ATTACK_UP_WALL:
		case SLOTPOS_DEFEND_UP_WALL:
			info=" Tường Thành Trên";
			break;
		case SLOTPOS_ATTACK_DOWN_WALL:
		case SLOTPOS_DEFEND_DOWN_WALL:
			info="Tường Thành Dưới";
			break;
		
		case SLOTPOS_ATTACK_UP_TOWER:
		case SLOTPOS_DEFEND_UP_TOWER:
			info=" Tiễn Tháp Trên ";
			break;
		case SLOTPOS_ATTACK_MIDDLE_TOWER:
		case SLOTPOS_DEFEND_MIDDLE_TOWER:
			info=" Tiễn Tháp Giữa ";
			break;
		case SLOTPOS_ATTACK_DOWN_TOWER:
		case SLOTPOS_DEFEND_DOWN_TOWER:
			info=" Tiễn Tháp Dưới ";
			break;
		}
		if(withSide){
			if(isAttackBuildPos(pos))
				info+="(Công)";
			else
				info+="(Thủ)";
		}
		return info;
	}
	
	/**
	 * The focused widget's event type is the slot plus one, so event type 4 gives slot 3. Returns
	 * -1 with no window or no focus.
	 */
	public static int getWindowBuildPos(GWindow win){
		if(win==null || win.focusWidget==null) return -1;
		return win.focusWidget.getEventType()-1;
	}
	
	
	/**
	 * Returns null for an empty list or an index out of range, rather than throwing.
	 */
	public WarArmy getArmyByList(int index){
		if(this.armyList!=null){
			if(armyList.isEmpty()) return null;
			if(index>=0 && index<armyList.size())
				return (WarArmy)armyList.elementAt(index);
		}
		return null;
	}
	
	public ListPlayer getSortListPlayer(int index){
		if(this.sortList!=null){
			if(sortList.isEmpty()) return null;
			if(index>=0 && index<sortList.size())
				return (ListPlayer)sortList.elementAt(index);
		}
		return null;
	}

	public boolean isNotViewWar() {
		return isNotViewWar;
	}

	/**
	 * Only defenders get the third win condition.
	 */
	public String getFirstEnterInfo() {
		boolean isAttack=this.isWarState(WAR_STATE_IS_ATTACK);
		String info="Điều kiện thắng ( Đạt 1 trong các điều kiện）: \n";
		info+="1. Trong 10 hiệp công hạm được hoàng cung đối phương \n";
		info+="2.Trong 10 hiệp khiến điểm binh lực của đối phương giảm là 0\n";
		if(!isAttack){
			info+="3. Trong 10 hiệp Hoàng Cung của ta không bị hạ \n\n";
		}
		info+="Thân phận của mi là quân dự bị, hãy chọn cứ điểm có thể vào. Chỉ cần gia nhập quân đội sẽ có thể tham gia quốc chiến. Tướng quân hoặc trên tướng quân có thể dùng quyền điệu khiển đội ngũ.";
		return info;
	}

	/**
	 * Flags 1 and 2 end the war, and other non-zero flags are ignored. Flag 0 carries building HP
	 * records, the player's HP and MP, and the pet's HP; pet MP follows only when pet HP is 0 or
	 * more.
	 */
	public static void doRoundNotice(Message darg) {
		byte flag=darg.getByte();
		if(flag==1){
			clearCountryWar(true);
			return;
		}
		if(flag==2){
			clearCountryWar(true);
			return;
		}
		if(flag!=0)return;
		CountryWar war=GameCanvas.countryWar;
		if(war==null)return;
		byte count=darg.getByte();
		for(byte i=0;i<count;i++){
			byte buildPos=darg.getByte();
			byte hp=(byte)(darg.getByte()&0xff);
			WarBuild build=war.getBuildByPos(buildPos);
			if(build!=null)
				build.buildHP=hp;
		}
		int hp=darg.getInt();
		int mp=darg.getInt();
		Player player=GameWorld.myPlayer;
		if(player!=null){
			player.hp=hp;
			player.mp=mp;
		}
		int petHp=darg.getInt();
		if(petHp>=0){
			int petMp=darg.getInt();
			MyPet pet=(MyPet)player.getPet();
			if(pet!=null){
				pet.hp=petHp;
				pet.mp=petMp;
			}
		}
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.updateCountryWarUI(war.countryWarUI, false);
	}

	//国战和刷新
	public static void doRefresh(Message darg) {
		if(darg==null)return;
		byte code=darg.getByte();
		if(code<0){
			UIHandler.errorMessage(darg.getString());
			return;
		}
		CountryWar war=GameCanvas.countryWar;
		if(war==null)return;
		if(code==1){
			war.battleStatusCount++;
			if(war.battleStatusCount>3){
				war.battleStatusCount=0;
				MsgHandler.waitForRequest(
						MsgHandler.createWorldDataReflashMsg());
			}
		}
		else{
			war.battleStatusCount=0;
			if(code==2)
				clearCountryWar(false);
			else{
				war.refreshWar(darg);
			}
		}
	}

	/**
	 * Drops the shared instance first. Only an ended war while stage 31 is active just shows a
	 * prompt; every other case switches to stage 13.
	 */
	public static void clearCountryWar(boolean isEnd) {
		GameCanvas.countryWar=null;
		if(isEnd && GameCanvas.gStage==31){
			WorldMessage.addPromptMsg("Quốc chiến đã kết thúc!");
		}else
			GameWorld.changeStage(13);
	}
}
