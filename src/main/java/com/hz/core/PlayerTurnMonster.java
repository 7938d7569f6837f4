/*
 * Keeps the client-side state of the player's transformation card and drives its requests and
 * screens. setPlayerTurnMonsterInfo reads the card fields from a server message and installs a new
 * instance on GameWorld.myPlayer. Two paths call it: doChangeTurnMonsterPush, when the server
 * pushes a change, and doUseTurnMonsterCard, when the player confirms using a bag item. Both then
 * let Player.fromSkillData read the rest of the same message. doSeeTurnMonsterInfo and
 * doUpdateUITime build the same description text from getPowerAddInfo, skillDesc and time, and
 * getPowerValue sums one attribute across the card's three power slots.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerTurnMonster {
	
	/**
	 * Read from the message as a short; doUseTurnMonsterCard compares it with an item's
	 * powerValue1 to tell extending the current card from switching to another.
	 */
	public int				pId;
	public String			name;
	/**
	 * Attribute codes for the three slots, each paired by index with powerValue1..3; a slot with a
	 * zero code or a zero value adds nothing to getPowerAddInfo.
	 */
	public short			power1,power2,power3;//sức mạnh
	public short			powerValue1,powerValue2,powerValue3;//sức mạnh giá trị
	public short			icon;//id icon
	public short			reqLevel;//cấp sử dụng
	public String			skillDesc;
	/**
	 * Set to the server's long plus System.currentTimeMillis() when the card is parsed, and to now
	 * plus the added time when a use only extends the card.
	 */
	public long				time;//thời điểm hết hạn (thời điểm gọi cộng thời gian lấy được từ server)
	
	
	
	/**
	 * Hủy bỏ hiệu ứng thẻ biến thân
	 */
	public static void doCancelTurnMonsterCard(){
		// Sends the cancel request and blocks until the reply arrives; no field of the reply is
		// read here, so local card state is left unchanged.
		Message msg = new Message(11142);
		if(MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
			}
		}
	}
	
	/**
	 * thay đổi trạng thái thẻ biến thân
	 */
	public static void doChangeTurnMonsterPush(Message msg){
		if(msg == null){
			return;
		}
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		// A negative status carries only an alert string; any other status carries the card flag,
		// optional card fields and then skill data, in that order.
		byte status = msg.getByte();
		if(status < 0){
			String alert = msg.getString();
			UIHandler.alertMessage(alert);
		}else{
			boolean isHaveCard = msg.getBoolean();//true is có tác dụng biến thân
			if(isHaveCard){
				// Must consume the card fields before fromSkillData below reads the following
				// bytes of the same message.
				PlayerTurnMonster.setPlayerTurnMonsterInfo(msg);
			}else{
				// Dropping the card also clears the pet icon and closes the card window if it is
				// open, so no stale card text stays on screen.
				myPlayer.playerTurnMonster = null;
				myPlayer.setIconpet1(0);//gán icon pet về 0
				//close UI biến hình nếu có
				UIHandler uiTurnMonster = UIHandler.getUIByType(15, 71);
				if(uiTurnMonster != null){
					uiTurnMonster.close();
				}
			}
			
			// Runs for both the card and no-card cases, since the skill data follows either way.
			myPlayer.fromSkillData(msg);
			//reset icon
			myPlayer.updateAndRefreshIcon();
			
			//cập nhật icon point trong banner
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			//cập nhật tin tức thuộc tính
			UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte)0, true);	
		}	
	}
	
	
	
	/**
	 * xem thông tin thẻ
	 * @param currentDesc
	 */
	public static void doSeeTurnMonsterInfo(String currentDesc){
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		if(myPlayer.playerTurnMonster == null){
			return;
		}
		
		Vector menuData = new Vector();
		Vector utilidata = new Vector();
		Tool.addChoiceMenu(menuData, 
				GameText.getText(4), 
				utilidata, 
				-1);
		Tool.addChoiceMenu(menuData, 
				"Hủy hiệu quả Thẻ Biến Thân", 
				utilidata, 
				-1);
		
		// The three %U slots take the colored power list, the skill lines and the formatted time,
		// in that order.
		String desc = Utilities.manageString("Thuộc tính Thẻ Biến Thân:\n" +
				"%U\n" +
				"Skill:\n" +
				"%U" +
				" thời gian còn: %U", 
				new String[]{myPlayer.playerTurnMonster.getPowerAddInfo(),
							myPlayer.playerTurnMonster.skillDesc,
							Utilities.getTimeStrBySec(myPlayer.playerTurnMonster.time)});
		// Empty or null current text is passed through unchanged; otherwise it gets a heading line
		// for the ordinary attributes.
		String otherDesc = currentDesc;
		if(!Tool.isNullText(currentDesc)){
			otherDesc = Utilities.manageString("\nThuộc tính thường: \n" +
				"%U", 
				currentDesc);
		}
		
		desc += "\n" + otherDesc;
		
		UIHandler.createAreaMessageWin(desc, 
				Tool.getStringArrayByVector(menuData), 
				utilidata, 
				UIAction.getUIActionInstance(), 
				(byte)71,
				null);
	
	}
	
	
	/**
	 * cập nhật lại thời gian trên UI thẻ biến thân
	 */
	public static void doUpdateUITime(){
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		if(myPlayer.playerTurnMonster == null){
			return;
		}
		UIHandler uiTurnMonster = UIHandler.getUIByType(15, 71);
		if(uiTurnMonster == null){
			return;
		}
		// Rebuilds the same text layout as doSeeTurnMonsterInfo, using the player's current buff
		// text, and writes it into the open card window; if that window is not open, nothing
		// happens.
		String currentDesc = GameWorld.doViewMyPlayerBuffInfo();
		if(!Tool.isNullText(currentDesc)){
			currentDesc = Utilities.manageString("\nThuộc tính thường: \n" +
				"%U", 
				currentDesc);
		}
		
		String desc = Utilities.manageString("Thuộc tính Thẻ Biến Thân:\n" +
				"%U\n" +
				"Skill:\n" +
				"%U" +
				" thời gian còn: %U", 
				new String[]{myPlayer.playerTurnMonster.getPowerAddInfo(),
							myPlayer.playerTurnMonster.skillDesc,
							Utilities.getTimeStrBySec(myPlayer.playerTurnMonster.time)});
		
		desc +="\n"+currentDesc;
		
		UIHandler.updateAreaMessageTextAreaInfo(uiTurnMonster, desc);
	
	}
	
	
	/**
	 * thẻ biến thân 
	 * @param item 
	 */
	public static void doUseTurnMonsterCard(Item item){
		if(item == null){
			return;
		}
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		//túi đồ
		PlayerBag bag = myPlayer.bag;
		if(bag == null){
			return;
		}
		String hintStr = "Xác nhận dùng  %U?";
		// With no active card the plain confirmation is used; with one, the wording depends on
		// whether the item matches the active card's id.
		if(myPlayer.playerTurnMonster != null){
			if(myPlayer.playerTurnMonster.pId == item.powerValue1){
				hintStr = "Xác nhận dùng  %U" + ", tăng thời gian biến thân?" ;
			}else{
				hintStr = "Xác nhận dùng  %U" + ", đổi hiệu quả biến thân?" ;
			}
		}
		
		
		String hint = Utilities.manageString(
				hintStr, 
				PowerString.makeColorString(item.name, Define.getGradeColor(item.grade)));
		
		
		int result = UIHandler.waitForTwiceSureUI(GameText.getText(15), 
				hint, 
				3); 
		// Any answer other than 10 from the two-step confirmation cancels the use before a request
		// is sent.
		if(result != 10){
			return;
		}
		Message msg = new Message(12042);
		msg.putInt(item.id);
		msg.putShort(item.slotPos);
		if(MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				// Any non-negative state removes one item from the bag slot. State 0 (or any state
				// other than 1) carries a new card; state 1 carries an alert and an added
				// duration; a negative state carries only an alert.
				byte state = msg.getByte();
				if(state >= 0){
					bag.removeBagItemByPos(item.slotPos, 1);//đổi rồi thì remove
				}
				// Example: state 0 parses the card and skill data and refreshes the icons,
				// equipment UI and info panel; state 1 falls to the else branch.
				if(state >= 0 && 1 != state){
					PlayerTurnMonster.setPlayerTurnMonsterInfo(msg);
					myPlayer.fromSkillData(msg);
					//reset icon
					myPlayer.updateAndRefreshIcon();
					
					//cập nhật ui trang bị
					UIHandler uiBase = UIHandler.getUIByType(2);
					if(uiBase != null){
						UIHandler.updateDataToPlayerEquipUI(uiBase, myPlayer, false);
					}
					//cập nhật tin tức thuộc tính
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
					UIHandler.updateWorldPlayerInfoUI(WorldPanel.gameworldPanelUI, (byte)0, true);	
					
				}else{
					String alert = msg.getString();
					UIHandler.alertMessage(alert);
					
					if(1 == state){
						// Added time is read only for state 1, after the alert string, matching
						// the server's field order.
						long addTime = msg.getLong();
						if(myPlayer.playerTurnMonster != null){
							// Only an existing card is extended; the new expiry is counted from
							// now rather than from the old expiry.
							myPlayer.playerTurnMonster.time = System.currentTimeMillis() + addTime;
						}
						//cập nhật ui trang bị
						UIHandler uiBase = UIHandler.getUIByType(2);
						if(uiBase != null){
							UIHandler.updateDataToPlayerEquipUI(uiBase, myPlayer, false);
						}
					}
					
					
				}
			}
		}
		
		
	}
	
	
	/**
	 * Reads, in order: short id, name, three short pairs of power code and value, short icon, long
	 * remaining time, byte skill count, then a name string and level byte per skill. The order
	 * must match the server exactly, because the caller reads skill data right after.
	 */
	public static void setPlayerTurnMonsterInfo(Message msg){
		if(msg == null){
			return;
		}
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		//thay đổi trạng thái thẻ
		PlayerTurnMonster turnMonster = new PlayerTurnMonster();
		//lấy các thuộc tính
		turnMonster.pId = msg.getShort();
		turnMonster.name = msg.getString();
		turnMonster.power1 = msg.getShort();
		turnMonster.powerValue1 = msg.getShort();
		turnMonster.power2 = msg.getShort();
		turnMonster.powerValue2 = msg.getShort();
		turnMonster.power3 = msg.getShort();
		turnMonster.powerValue3 = msg.getShort();
		
		turnMonster.icon = msg.getShort();
		
		turnMonster.time = msg.getLong() + System.currentTimeMillis();
		//skill nếu có
		byte skillCount = msg.getByte();
		// A count of zero or below leaves the skill text empty; each skill adds one line of its
		// name followed by its level formatted with text 177.
		turnMonster.skillDesc = "";
		if(skillCount > 0){
			for (int i = 0; i < skillCount; i++) {
				String skillName = msg.getString();
				byte skillLevel = msg.getByte();
				turnMonster.skillDesc += skillName + Utilities.manageString(GameText.getText(177), String.valueOf(skillLevel))+"\n";
			}
		}
		// Both the pet icon and the player's card reference are replaced only after every field is
		// read, so a parse stops short of installing a half-built card only if a read throws.
		myPlayer.setIconpet1(turnMonster.icon);
		myPlayer.playerTurnMonster = turnMonster;
	}

	/**
	 * Joins the descriptions of the non-empty slots, each green and followed by two spaces except
	 * the third, e.g. slots 1 and 3 give "desc1  desc3".
	 */
	public String getPowerAddInfo(){
		String addInfo = "";
		if(this.power1 != 0 && this.powerValue1 != 0){
			String addDesc = Define.getPowerDesc(this.power1, powerValue1, this);
			addInfo += PowerString.makeColorString(addDesc, 0x00ff00)+"  ";
		}
		if(this.power2 != 0 && this.powerValue2 != 0){
			String addDesc = Define.getPowerDesc(this.power2, powerValue2, this);
			addInfo +=PowerString.makeColorString(addDesc, 0x00ff00)+"  ";
		}
		if(this.power3  != 0 && this.powerValue3 != 0){
			String addDesc = Define.getPowerDesc(this.power3, powerValue3, this);
			addInfo +=PowerString.makeColorString(addDesc, 0x00ff00);
		}
		return addInfo;
		
	}
	
	/**
	 * lấy tính giá trị thuộc tính
	 * @param power
	 * @return
	 */
	public int getPowerValue(int power){
		// Slots are summed, not replaced: with power1=5/value 10 and power3=5/value 4,
		// getPowerValue(5) returns 14 and any other code returns 0.
		int powerValue = 0;
		if(this.power1  == power){
			powerValue += this.powerValue1;
		}
		
		if(this.power2  == power){
			powerValue += this.powerValue2;
		}
		
		
		if(this.power3 == power){
			powerValue += this.powerValue3;
		}
		
		return powerValue;
	}


}
