/*
 * Holds one activity entry decoded from a server message, and runs the client actions for it:
 * listing activities, showing and answering a poll, jumping to the activity's shop or map, and
 * joining or cancelling cross-server events. Each request blocks on MsgHandler.waitForRequest and
 * then reads the reply from getReceiveMsg. The poll flow spans two calls: doPollList stores the
 * activity on the handler's UIObject and opens a choice window, and doSelectPollList later reads
 * it back from that UIObject to send the chosen option.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ActivityData {//客户端显示的需求数据
    public  int    id;
    public  String title   = "";
    public  int    mapID;
    public  byte   gx;
    public  byte   gy;
    public  int    shopID;
    public String  detailInfo = "";
    public  byte   reqLevel;
    public  String dateInfo  = "";
    public  int[]  pollIDList;
    public  String[] pollMenuList;
    public  boolean  isHaspoll;
    public  String   pollResult;
    public ActivityData (){
    	
    }
    //读取活动列表
    public static Vector doBrowseActivityList(){
    	// Stays null if the request fails or no reply arrives; otherwise holds as many entries as
    	// the leading count byte says, each decoded by fromBytes in stream order.
    	Vector result = null;
    	Message msg = new Message(16004);
    	if(MsgHandler.waitForRequest(msg)){
    		msg = MsgHandler.getReceiveMsg();
    		if(msg != null){
    			byte size = msg.getByte();
    			result = new Vector();
    			for(int i = 0;i<size;i++){
    				ActivityData actData = ActivityData.fromBytes(msg);
    				result.addElement(actData);
    			}
    		}
    	}
    	return result;
    }
    public static void doPollList(ActivityData act, UIHandler ui){
    	if(ui != null && act!= null){
	    	// The activity is stored on the UIObject even when it has no poll options, so a later
	    	// doSelectPollList can still find it.
	    	UIObject obj = ui.getUIObject();
	    	if(obj != null){
	    		obj.setActiviteData(act);
	    	}
		    else{
		    	return;
		    }
	    	if(act.pollIDList.length < 1 ) {
	    		return;
	    	}
	    	String title = act.detailInfo;
	    	// When a vote has already been cast, the stored result is shown under the description.
	    	if(act.isHaspoll) title = title +"\n" + act.pollResult;
		    Vector infoVec = new Vector();
		    Vector idVec = new Vector();
		    // Labels and ids are added at the same index, so a choice's id matches its label.
		    for(int i = 0;i<act.pollIDList.length;i++) {
		    	infoVec.addElement(act.pollMenuList[i]);
		    	idVec.addElement(new Integer(act.pollIDList[i]));
		    }
		    Tool.addChoiceMenu(infoVec, GameText.getText(4), idVec, -1);
			UIAction action = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(title, Tool.getStringArrayByVector(infoVec),
					idVec, action,
					(byte)41, ui);
    	
    	}
    }
    /**
     * Reads fields in the exact order the server writes them; any mismatch shifts every later
     * read.
     */
    public static ActivityData fromBytes(Message msg){
    	ActivityData result = new ActivityData();
    	result.id    = msg.getInt();
    	result.dateInfo = msg.getString();
		result.title    = msg.getString();
		result.detailInfo = msg.getString();
		result.mapID      = (int)msg.getShort();
		result.gx         = msg.getByte();
		result.gy         = msg.getByte();
		result.reqLevel   = msg.getByte();
		// The option count is read as one byte, and each option id is read as a byte too.
		byte size     = msg.getByte();
		result.pollIDList = new int[size];
		result.pollMenuList = new String[size];
		for (int i = 0;i<size;i++){
			result.pollIDList[i]   = (int)msg.getByte();
        	result.pollMenuList[i] = msg.getString();
		}
		// The voted flag is present only when there is at least one option; with a count of 0, the
		// shop id comes straight after the options.
		if(size >0 ){
			result.isHaspoll   = msg.getBoolean();
        	if(result.isHaspoll){
        		result.pollResult = msg.getString();
        	}
		}
		result.shopID     = (int)msg.getInt();
    	return result;
    }
    
    
    /**
     * Needs bag item 17; without it nothing happens.
     */
    public void doJumpMap(){
    	Player  player = GameWorld.myPlayer;
    	if(player == null || player.bag == null) return;
	    Item item = player.bag.getItem(17);
	    
	    if(item == null ){
	    	return;
	    }
	    String text = "Bạn không phải %U, không thể thực hiện thao tác này, có mở đặc quyền %U không?";
	    String [] arg = new String[2];
	    arg[0] = "VIP";
	    arg[1] = "VIP";
	    text = Utilities.manageString(text, arg);
	    // An expired item shows a renewal prompt; the wording changes when the player already has
	    // a VIP level, and a result of 10 closes all UI and opens the VIP flow.
	    if(item.expireTime - System.currentTimeMillis() <= 0){
	    	if(player.getVipLevel() > 0 ){
	    		text = "Đặc quyền %U đã hết hạn, sau khi duy trì có thể tiếp tục hưởng đặc quyền %U! Có duy trì %U không?";
	    		String [] args = new String[3];
	    	    args[0] = "VIP";
	    	    args[1] = "VIP";
	    	    args[2] = "VIP";
	    	    text = Utilities.manageString(text, args);
	    	}
	    	
	    	if (UIHandler.waitForTwiceSureUI(GameText.getText(15), 
	        		text, 3) == 10){ 
		    	UIHandler.closeAllUI();
	    		ListPlayer.doOpenVIP(item, null);
	    	}
	    }
	    else{//一切正常可以跳
	    	// A shop takes precedence: an activity with both a shop and a map opens the shop.
	    	if(isHasShop()){
	    		GameWorld.doBrowseShop((short)this.shopID, null);
	    	}
	    	else if(isHasMap()){
	    		Message msg = MsgHandler.createWroldMapVIPEnterMsg(this.id);
	    		if(MsgHandler.waitForRequest(msg)){
	    			msg = MsgHandler.getReceiveMsg();
	    			if(msg != null){
	    				MsgHandler.processDataBlockFlagMsg(msg);
	    			}
	    		}
	    		
	    	}
	    }
    }
    /**
     * Only positive ids count as present; 0 or negative means none.
     */
    public boolean isHasShop(){
    	return shopID > 0;
    }
    public boolean isHasMap(){
    	return mapID > 0;
    }
    /**
     * Sends the activity id with the chosen option id as a byte, matching the byte ids read in
     * fromBytes, and shows the server's reply text.
     */
    public static void doSelectPollList (UIHandler parent, int pollId){
    	if(parent != null ){
	    	UIObject uiObject = parent.getUIObject();
	    	if(uiObject != null){
	    		ActivityData act = uiObject.getActiviteData();
	    		if(act != null){
	    			Message msg = new Message(16007);
	    			msg.putInt(act.id);
	    			msg.putByte((byte)pollId);
	    			if(MsgHandler.waitForRequest(msg)){
	    				msg = MsgHandler.getReceiveMsg();
	    				if(msg != null){
	    					UIHandler.alertMessage(msg.getString());
	    				}
	    			}
	    			
	    		}
	    	}
    	}
    }
    /**
     * Continues on any dialog result except 20, then requires safe lock verification before
     * sending the join request and showing the reply text.
     */
    public static void doMixServerActivityActorJoin(){
    	if (GameWorld.myPlayer == null){
    		return;
    	}
    	if(UIHandler.waitForTwiceSureUI(GameText.getText(15), "Có đồng ý tham gia sự kiện liên server không? ",
				3) != 20) {
			if (SafeLock.doSafeLockVerify()) {
				if(MsgHandler.waitForRequest(new Message(13544))){
						Message msg = MsgHandler.getReceiveMsg();
						if(msg != null){
							UIHandler.alertMessage(msg.getString());
						}
				}
			}
    	}
    }
    /**
     * Shows a fixed success text when the request succeeds, without reading the reply.
     */
    public static void doMixServerActivityActorCancel(){//取消报名
    	if (GameWorld.myPlayer == null){
    		return;
    	}
    	if(UIHandler.waitForTwiceSureUI(GameText.getText(15), "Có hủy báo danh sự kiện liên server không? ",
				3) != 20) {
			if (SafeLock.doSafeLockVerify()) {
				if(MsgHandler.waitForRequest(new Message(13545))){
						UIHandler.alertMessage("Hủy báo danh thành công!");
				}
			}
    	}
    }
    /**
     * Same confirm, verify and request steps as the player join, using the country event request.
     */
    public static void doMixServerActivityCountryJoin(){
    	if (GameWorld.myPlayer == null){
    		return;
    	}
    	if(UIHandler.waitForTwiceSureUI(GameText.getText(15), "Có đồng ý tham gia sự kiện quốc gia liên server không? ",
				3) != 20) {
			if (SafeLock.doSafeLockVerify()) {
				if(MsgHandler.waitForRequest(new Message(13546))){
						Message msg = MsgHandler.getReceiveMsg();
						if(msg != null){
							UIHandler.alertMessage(msg.getString());
						}
				}
			}
    	}
    }
    /**
     * Like the player cancel, shows a fixed success text without reading the reply.
     */
    public static void doMixServerActivityCountryCancel(){
    	if (GameWorld.myPlayer == null){
    		return;
    	}
    	if(UIHandler.waitForTwiceSureUI(GameText.getText(15), "Có hủy báo danh sự kiện quốc gia liên server không?",
				3) != 20) {
			if (SafeLock.doSafeLockVerify()) {
				if(MsgHandler.waitForRequest(new Message(13547))){
						UIHandler.alertMessage("Hủy báo danh thành công!");
				}
			}
    	}
    }
}
