/*
 * Handles pet evolution. doGetPetEvolveData turns a server message into a PetEvolve, and when
 * issucess is set it either opens the evolve UI or queues a guide entry. doGetPetEvolveSure runs
 * the safe lock, confirmation and money checks, then sends request 15515. It then applies the new
 * money totals and reloads the bag item and pet details from the reply. Both methods depend on
 * GameWorld.myPlayer and its bag.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

/**
 * Pet god transform data and operations.
 */
public class PetEvolve {
	public byte grade;
	public int costmoney;
	public short petsoltpos;
	public int peticon1;
	public byte petlevel;
	public String petname;
	public byte nowGrade;
	public int nowPeticon1;
	public String nowName;
	
	/**
	 * @param msg evolve data message
	 * @param issucess whether to show the evolve UI or guide
	 */
	public static PetEvolve doGetPetEvolveData(Message msg, boolean issucess) {
		// Returns null unless the player, the bag and an item at the slot all exist. Every field
		// is read before the item check, so the message is consumed either way.
		if(msg==null)
		{
			return null;
		}
        Player petOwner = GameWorld.myPlayer;
        if(petOwner==null)
        {
        	return null;
        }
        PlayerBag petOwnerbag = petOwner.bag;;
        if(petOwnerbag==null)
        {
        	return null;
        }
        
		short slotposStr = msg.getShort();
		int costmoney = msg.getInt();
		String petname = msg.getString();
		int peticon1 = msg.getInt();
		byte level=0;
		// The level byte is present only when issucess is true, so the flag must match the message
		// layout or every later field is misread.
		if(issucess)
		{
			level = msg.getByte();
		}
		byte grade = msg.getByte();
		int nowiconstr=msg.getInt();
		byte nowgrade=msg.getByte();
		String nowname=msg.getString();
		//get slot pos
		Item item = petOwnerbag.getItem(slotposStr);
		if (item == null) {
			return null;
		}
		PetEvolve petevolve=new PetEvolve();
		petevolve.petsoltpos=slotposStr;
		petevolve.costmoney=costmoney;
		petevolve.grade=grade;
		petevolve.petname=petname;
		petevolve.peticon1=peticon1;
		petevolve.petlevel=level;
		petevolve.nowName=nowname;
		petevolve.nowGrade=nowgrade;
		petevolve.nowPeticon1=nowiconstr;
		if(issucess)
		{
			//new guide
			if (GameCanvas.gStage == 20) {
				if (UIHandler.getUIByType(35) == null) {
					UIAction.doMenuButton(11232);
				}
				UIHandler.closeAllUI();
				UIHandler.createPetEvolveUI(petevolve);
			} else {
				GuideManager guideManager = new GuideManager();
				guideManager.guideType = 5;
				guideManager.petEvolve = petevolve;
				GuideManager.doAddGuideManager(guideManager);
			}
		}
		return petevolve;
	}
	

	public static void doGetPetEvolveSure(UIHandler petevolveui, short petsoltpos, int costmoney) 
	{
		if (petevolveui == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return;
		}
		if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Tiếp tục cần trả /cFF0000%U Đồng/p, xác nhận?",(costmoney+""))
				, 3) != 10) {
			return;
		}
        // Only the third money value is checked against the cost.
        if(!Model.checkEnoughMoney(0,0,costmoney))
        	return;
        
        Player petOwner = GameWorld.myPlayer;
        if(petOwner==null)
        {
        	return;
        }
        PlayerBag petOwnerbag = petOwner.bag;;
        if(petOwnerbag==null)
        {
        	return;
        }
        
		Item item = petOwnerbag.getItem(petsoltpos);
		if(item==null)
		{
			return;
		}
		// The UI closes only after every check passes, and before the request is sent, so it stays
		// closed even if the request fails.
		petevolveui.close();
		// send the evolve request
		Message msg = new Message(15515);
		msg.putShort(petsoltpos);
		msg.putInt(costmoney);
		if (!MsgHandler.waitForRequest(msg)) {
			return ;
		}
		// evolve ack from server
		Message rMsg = MsgHandler.getReceiveMsg();
		if (rMsg == null) {
			return ;
		} else {
			 // A negative byte means a text reason follows; otherwise the money totals, the item
			 // data and the pet detail block follow in that order.
			 byte success  = rMsg.getByte();
		        if(success<0)
		        {
		          String Msg = rMsg.getString();
		          UIHandler.alertMessage(Msg);
		        }else
		        {
		       // process continue
		        	int money1 = rMsg.getInt();
		            int money2 = rMsg.getInt();
		            int money3 = rMsg.getInt();
		    
		            petOwner.money1 = money1;
		            petOwner.money2 = money2;
		            petOwner.money3 = money3;
		            
		            // Any exception while parsing is ignored, and the success alert is still
		            // shown.
		            try{
		            	Item.fromBytes(item, rMsg);
		            	
		            	// Slot 1 reloads the player's current pet and its sprite; other slots
		            	// parse into a new pet that this method does not keep.
		            	if (1 == petsoltpos)
		            	{
		            		MyPet selfPet = (MyPet)petOwner.getPet();
		            	    MyPet.fromBytesDetail(rMsg,selfPet);
		            		if(selfPet!=null)
		            		{
		            			selfPet.refreshWorldSprite();
		            		}
		            	}else
		            	{
		            		MyPet petbuddy = new MyPet(petOwner);
        	        		MyPet.fromBytesDetail(rMsg, petbuddy);
		            	}
		            }catch (Exception e) {
		            }
		            UIHandler.alertMessage("Tiến hóa pet thành công!");

		            UIHandler.updateWorldPlayerInfoUI();
		        }
	
		}
	}

}
