/*
 * Loads and holds the recharge panel data. doPayDesList sends the request; on a true reply it
 * parses the data with processPayDes and either feeds an open panel or creates a new one, while a
 * false reply opens the pay info list instead. The same class serves as the top-level record, as
 * achievement entries and as reward list entries, and each kind fills only its own fields.
 */
package com.hz.core;

import com.hz.actor.MyPet;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**充值理财*/
public class PayDescribe {
	/**类别*/
	public byte category;
	/**成就领取标记类别*/
	public byte iscanType;
	/**需要的等级*/
	public byte reqLevel;
	public int count;
	public int chargeMoney;
	public int exp;//达成以后获得的经验
	public int achieveID;//成就ID
	public int achieveMoney;
	public String topDesc;
	public String bottomDesc;
	public int gainValue;
	public Vector paydescribeList;//存储 可领取的 和已领取的列表
	public MyPet mypet;
	public Item item;
	public Item item1;
	public Item item2;
	public Vector itemType;
	public Vector itemfalsh;
	/**成就*/
	public Vector achievementInfo;
	
	public final static byte PAYDESCRIBE_CANGET = 0x01;//可以领取
	public final static byte PAYDESCRIBE_HASGET = 0x02;//已领取
	public final static byte PAYDESCRIBE_NOT_REACH = 0x03;//未达成
	
	/**请求充值理财界面数据*/
	public static void doPayDesList(UIHandler ui){
		Message paydescribe = MsgHandler.createPayDescribe();
		if (MsgHandler.waitForRequest(paydescribe)) {
			Message m = MsgHandler.getReceiveMsg();
			if (m != null) {
				if(m.getBoolean()){
					PayDescribe payDescribe = processPayDes(m);
					if(ui != null){
						UIObject uio = UIObject.getUIObj(ui);
						if(uio != null){
							uio.setPaydescribe(payDescribe);
							UIHandler.updateDataToPayDescribe(ui, 0, false);
						}
					}else{
						UIHandler.createPayDescribeUI(payDescribe);
					}
				}else{
					UIHandler.createPayInfoListUI();
				}
			}
		}
	}
	
	/**
	 * Reads strictly in wire order: charge money, two texts, an optional pet and two optional
	 * items, the achievement list, four summary values, then the reward list. A wrong read shifts
	 * every later field.
	 */
	public static PayDescribe processPayDes(Message data){
		PayDescribe payDes = new PayDescribe();
		payDes.itemType = new Vector();
		payDes.itemfalsh = new Vector();
		payDes.achievementInfo = new Vector();
		payDes.chargeMoney = data.getInt();
		payDes.topDesc = data.getString();
		payDes.bottomDesc = data.getString();
		if(data.getBoolean()){
			payDes.mypet = MyPet.fromBytesInfo(data, GameWorld.myPlayer);			
		}
		if(data.getBoolean()){
			try
			{
				payDes.item1 = new Item();
				Item.fromBytesAtts2(payDes.item1, data);
				payDes.item1.durability = payDes.item1.durMax;
			}
			catch (Exception e) {}
		}
		if(data.getBoolean()){
			try
			{
				payDes.item2 = new Item();
				Item.fromBytesAtts2(payDes.item2, data);
				payDes.item2.durability = payDes.item2.durMax;
			}
			catch (Exception e) {}
		}
		// A count of zero or less adds no achievements. Each entry fills only achieveID, category
		// and gainValue, and leaves iscanType at 0.
		byte achieveSize = data.getByte();
		if(achieveSize != 0){
			for(int i=0; i<achieveSize; i++){
				PayDescribe achiDis = new PayDescribe();
				achiDis.achieveID = data.getInt();
				achiDis.category = data.getByte();
				achiDis.gainValue = data.getInt();
				payDes.achievementInfo.addElement(achiDis);
			}
		}
		payDes.achieveMoney = data.getInt();
		payDes.reqLevel = data.getByte();
		payDes.count = data.getInt();
		payDes.exp = data.getInt();
		int paydesSize = data.getInt();
		payDes.paydescribeList = new Vector();
		for(int i=0; i<paydesSize; i++){
			PayDescribe paydesInfo = new PayDescribe();
			paydesInfo.iscanType = data.getByte();
			paydesInfo.achieveID = data.getShort();
			paydesInfo.category = data.getByte();
			// Unlike item1 and item2, a list item is preceded by its quantity as a short. A read
			// exception leaves the item partly filled.
			if(data.getBoolean()){
				paydesInfo.item = new Item();
				paydesInfo.item.quantity = data.getShort();
				try {
					Item.fromBytesAtts2(paydesInfo.item, data);
					paydesInfo.item.durability = paydesInfo.item.durMax;
				} catch (Exception e) {
					
				}
			}
			payDes.paydescribeList.addElement(paydesInfo);
		}
		return payDes;
	}
	
	/**可领取*/
	public boolean isCanGet(){
		// Entries built as achievements keep iscanType at 0, so all three checks return false for
		// them.
		return iscanType == PAYDESCRIBE_CANGET;
	}
	/**已领取*/
	public boolean isHasGet(){
		return iscanType == PAYDESCRIBE_HASGET;
	}
	/**3表示未达成*/
	public boolean isNotReach(){
		return iscanType == PAYDESCRIBE_NOT_REACH;
	}
}
