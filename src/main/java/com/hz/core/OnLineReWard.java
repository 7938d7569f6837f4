/*
 * Tracks a timed online reward. Server pushes and claim replies set the shared isShowIcon flag and
 * the single onLineReWardInit record, whose time is a local deadline built as the server-sent
 * remaining milliseconds plus the current clock. Pushes and claims refresh the world icon, and
 * they feed the record into the reward panel (UI type 162) when it is open. doPushChange and a
 * claim with no next reward close that panel.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

public class OnLineReWard {
	public static boolean isShowIcon = false;//是否显示可领取E奖励
	public static OnLineReWard onLineReWardInit;
	/**下一次领取E奖励的时间 */
	public long time;
	public Item item;//礼品
	
	public static void doPushChange(Message m){
		isShowIcon = m.getBoolean();
		if(!isShowIcon){
			UIHandler ui = UIHandler.getUIByType(162);
			if (ui != null) {
				ui.close();
			}
		}
		UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	}
	
	public static void doPushOnLineReWardInfo(Message m){
		UIHandler ui = null;
		if(m != null){
		    isShowIcon = m.getBoolean();
		    if(!isShowIcon){
		    	UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		    	return;
		    }else{
		    	if (onLineReWardInit == null) {
		    		onLineReWardInit = new OnLineReWard();
				}
		    	// Turns the server's remaining milliseconds into an absolute local deadline, so
		    	// later checks only compare it with currentTimeMillis.
		    	onLineReWardInit.time = m.getLong() + System.currentTimeMillis();
		    	onLineReWardInit.item = null;
		    	if(m.getBoolean()){
		    		try
					{
		    			onLineReWardInit.item = new Item();
		    			// Quantity arrives as an int and is narrowed to short. An exception while
		    			// reading leaves the item partly filled and does not stop the rest of the
		    			// push.
		    			onLineReWardInit.item.quantity = (short) m.getInt();
						Item.fromBytesAtts2(onLineReWardInit.item, m);
						onLineReWardInit.item.durability = onLineReWardInit.item.durMax;	
					}
					catch (Exception e) {}  
		    	}
		    	ui = UIHandler.getUIByType(162);
		    	if (ui != null) {
		    		UIObject uio = ui.getUIObject();
					if(uio != null){
						uio.object = onLineReWardInit;
						UIHandler.updateDatatoOnLineRewardUI(ui);
					}
		    	}
		    } 
		    UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}
	
	/**
	 * Returns true only while the icon is shown and the deadline has passed.
	 */
	public boolean doShowPrompt(){
		if(!isShowIcon){
			return false;
		} 
		long tmp = time - System.currentTimeMillis();
		if(tmp <= 0){
			return true;
		}
		return false;
	}
	
	public void doGetReward(){
		// Reads the reply only when waitForRequest reports success. A negative state carries an
		// error text, and state 1 means the reward is not yet claimable and carries only a new
		// remaining time.
		if (MsgHandler.waitForRequest(new Message(11109))) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				byte state = m.getByte();
				if(state < 0){
					UIHandler.alertMessage(m.getString());
				}else{
					//成功
					String msgReward = "";
					if(state != 1){
						try {
							// The item data must be read first, because the count and next-reward
							// fields come after it in the same message.
							String s = MsgHandler.processAddItemMsg(m, 2);
							msgReward = "Nhận được: " + s;
						} catch (Exception e) {
							
						} 
					}else{//不能领取
						time = m.getLong() + System.currentTimeMillis();
					}
					if(state != 1){
						// A positive count means another reward follows, with its own wait time
						// and optional item. Zero or less hides the icon and closes the panel.
						if(m.getInt() > 0){
							time = m.getLong() + System.currentTimeMillis();
							item = null;
							if(m.getBoolean()){
								try
								{
									if(item == null){
										item = new Item();
									}
									item.quantity = (short) m.getInt();
									Item.fromBytesAtts2(item, m);
									item.durability = item.durMax;
								}
								catch (Exception e) {} 
							}
						}else{
							isShowIcon = false; //隐藏
							UIHandler ui = UIHandler.getUIByType(162);
							if (ui != null) {
								ui.close();
							}
						}
					}
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
					UIHandler.alertMessage(msgReward);//消息提示领取的东西
					UIHandler ui = UIHandler.getUIByType(162);
					if(ui != null){
						UIObject uio = ui.getUIObject();
						if(uio != null){
							uio.object = this;
							UIHandler.updateDatatoOnLineRewardUI(ui);
						}
					}
				}
			}
		}
	}
	
	public void doUpdateTime(){
		UIHandler ui = UIHandler.getUIByType(162);
		if(ui != null){
			UIObject uio = ui.getUIObject();
			if(uio != null){
				uio.object = this;
				UIHandler.updateDatatoOnLineRewardUI(ui);
			}
		}
		long tmp = time - System.currentTimeMillis();
		if(tmp <= 0 ){
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
	}
	
	//距下次领取E奖励的剩余时间
	public String getTime(){
		String s = "";
		// Splits the remaining time into hours, minutes and seconds and skips zero parts. For
		// example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, and a passed deadline gives
		// an empty string.
		long tmp = time - System.currentTimeMillis();
		if(tmp > 0){
			int hour = (int)((tmp)/3600000L);
			if(hour > 0)s += Utilities.manageString("%U giờ", hour + "");
			int min = (int)((tmp - hour * 3600000L)/60000L);
			if(min > 0) s += Utilities.manageString("%U phút", min + "");
			int sec = (int)((tmp - hour * 3600000L - min * 60000)/1000L);
			if(sec > 0) s += Utilities.manageString("%U s", sec + "");
		}
		return s;
	}
}
