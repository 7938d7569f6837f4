/*
 * Client-side model and server exchanges for mercenaries, both those offered by the shop (the
 * "world" list, which carries prices) and those the player owns. Each static do...Msg method sends
 * a request through MsgHandler.waitForRequest, then reads MsgHandler.getReceiveMsg() in a fixed
 * field order, so the fromBytes readers must match the server layout exactly. Results are stored
 * on GameWorld.myPlayer through addMercenary and removeMercenary. Tab status flag 16 marks an
 * instance whose full leader and pet data has already been parsed. That flag decides whether a
 * response carries that data again.
 */
package com.hz.actor;

import com.hz.battle.MonsterAI;
import com.hz.common.Utilities;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Mercenary extends Monster {
	
	public static final byte SOLDIER_STATE_SLEEP = 1;
	public static final byte SOLDIER_STATE_FIGHT = 2;
	public static final byte SOLDIER_STATE_SACK = 3;
	
	// -----------方便切换到非战斗状态时使用
	public Mercenary worldMer;
	public byte strength;
	
	// ----------- 酒馆雇佣兵间使用
	public long expireTime1; // expire time
	/**
	 * Key used by every request and by Player.getMercenaryById lookups.
	 */
	public short groupId; // 雇佣兵组id
	
	public Mercenary(){
		super();
		this.setType((byte) 5);
	}
	
	// --------------------------------------------- MSG
	// mercenary list
	public static Object[] doMercenaryListMsg(int page, int pageSize){
		boolean res = MsgHandler.waitForRequest(MsgHandler.createMercenaryListMsg(GameWorld.shopID, (byte) page, (short) pageSize));
		if(!res){
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if(msg == null){
			return null;
		}
		// mercenary list
		Vector vec = new Vector();
		short totalNum = msg.getShort();
		// The per-page count byte is only present when the total is positive. With a total of 0,
		// the vector comes back empty.
		if(totalNum > 0){
			byte num = msg.getByte();
			for(int i = 0; i < num; i++){
				vec.addElement(fromBytesList(msg, true));
			}
		}
		Object[] obj = new Object[2];
		obj[0] = vec;
		obj[1] = new Integer(totalNum);
		return obj;
	}
	
	// my mer list
	public static Vector doMercenaryMyListMsg(Player myPlayer){
		if(myPlayer == null){
			return null;
		}
		boolean res = MsgHandler.waitForRequest(MsgHandler.createMercenaryMyListMsg());
		if(!res){
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if(msg == null){
			return null;
		}
		// mercenary list
		Vector vec = new Vector();
		// 添加可能存在的临时数据
		Model[] mers = myPlayer.getMerList();
		if(mers != null && mers.length > 0){
			for(int i = 0; i < mers.length; i++){
				if(mers[i] != null){
					vec.addElement(mers[i]);
				}
			}
		}
		byte num = msg.getByte();
		for(int i = 0; i < num; i++){
			vec.addElement(fromBytesList(msg, false));
		}
		return vec;
	}
	
	// resolve mercenary list
	public static Mercenary fromBytesList(Message msg, boolean isWorld){
		Mercenary mer = new Mercenary();
		mer.groupId = msg.getShort();
		// 非商店酒馆无需金钱
		if(isWorld){
			mer.money1 = msg.getInt();
			mer.money2 = msg.getInt();
			mer.money3 = msg.getInt();
		}
		mer.level = msg.getByte();
		mer.job = msg.getByte();
		mer.icon1 = msg.getInt();
		mer.icon2 = msg.getInt();
		mer.icon3 = msg.getInt();
		mer.strength = msg.getByte();
		mer.name = msg.getString();
		mer.monstertype = msg.getByte();
		if(isWorld){
			mer.expireTime1 = msg.getShort();
		} else {
			mer.expireTime1 = System.currentTimeMillis() + msg.getInt();
		}
		// The sprite is built only after job, icons and type are set.
		mer.playerSprite = mer.createSprite(false);
		return mer;
	}
	
	// resolve simple mercenary
	public static Mercenary fromBytesSimple(Message msg){
		Mercenary player = new Mercenary();
		player.groupId = msg.getShort();
		fromBytesSimpleData(msg, player);
		// 宠物
		Mercenary pet = fromBytesSimpleData(msg, new Mercenary());
		player.setPet(pet);
		return player;
	}
	
	// resolve simple mer data
	public static Mercenary fromBytesSimpleData(Message msg, Mercenary player){
		// A negative id stops the read before the icons. The caller then gets null, which for
		// fromBytesSimple means no pet is set.
		if(player == null){
			return null;
		}
		int id = msg.getInt();
		if(id < 0){
			return null;
		}
		player.id = id;
		player.icon1 = msg.getInt();
		player.icon2 = msg.getInt();
		player.icon3 = msg.getInt();
		return player;
	}
	
	// resolve complex mer data
	public static Mercenary fromBytesFull(Message msg){
		Mercenary player = new Mercenary();
		player.groupId = msg.getShort();
		player.expireTime1 = System.currentTimeMillis() + msg.getInt();
		
		fromBytesMercenary(player, msg);
		Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
		player.setPet(pet);
		return player;
	}
	
	// resolve data from mercenary
	public static Mercenary fromBytesMercenary(Mercenary player, Message msg){
		if(player == null){
			return null;
		}
		// model data
		if(Monster.fromBytes(player, msg) == null){
			return null;
		}
		
		player.info = msg.getString();
		player.job = msg.getByte();
		player.strength = msg.getByte();
		player.hp = msg.getInt();
		player.mp = msg.getInt();
		player.icon2 = msg.getInt();
		player.icon3 = msg.getInt();		// skills
		// The skills are only sent when this flag is true. They are read first and then handed to
		// MonsterAI.fromBytes, which reads the AI data that follows.
		if(msg.getBoolean()){				// has skill
			int num = msg.getByte();
			Vector skills = new Vector();
			for(int i = 0; i < num; i++){
				skills.addElement(Skill.fromBytes(msg));
			}
			player.setAI(MonsterAI.fromBytes(msg, skills));
		}
		return player;
	}
	
	// 目标：酒馆
	public static boolean doMercenaryInfoMsg(Mercenary mer, int num, boolean isWorld){
		if(mer == null){
			return false;
		}
		// 存在于自己
		if(!isWorld){
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer != null){
				if(myPlayer.getMercenaryById(mer.groupId) != null){
					return true;
				}
			}
		}
		// Flag 16 means the details were fetched earlier. That makes repeated calls free.
		if(mer.isTabStatus(16)){
			return true;
		}
		// 否则向服务器请求
		Message msg2 = null;
		if(isWorld){
			msg2 = MsgHandler.createMercenaryInfoMsg(mer.groupId);
		} else {
			msg2 = MsgHandler.createMercenaryMyInfoMsg(num, mer.groupId);
		}
		boolean res2 = MsgHandler.waitForRequest(msg2);
		if(!res2){
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		if(msg == null){
			return false;
		}
		// mercenary info
		if(!isWorld){
			mer.groupId = msg.getShort();
			mer.expireTime1 = System.currentTimeMillis() + msg.getInt();
		}
		Mercenary merLeader = fromBytesMercenary(mer, msg);
		Mercenary pet = fromBytesMercenary(new Mercenary(), msg);
		if(pet != null && pet.getPlayerSprite() == null){
			pet.setPlayerSprite(pet.createSprite(false));
		}
		merLeader.setPet(pet);
		// Marks the details as loaded. Later calls to this method return early, and
		// doMercenaryBuyMsg and doMercenarySetStatus treat the mercenary as non-world.
		merLeader.setTabStatus(true, 16);
		return true;
	}
	
	public static boolean doMercenaryBuyMsg(Mercenary mer, UIHandler back){
		if(!SafeLock.doSafeLockVerify()){
			return false;
		}
		if(mer == null){
			return false;
		}
		// money confirm
		if(mer.money1 > 0 || mer.money2 > 0 || mer.money3 > 0){		// need money
			String info = PowerString.makeColorString(mer.money1 > 0 ? "KNB" + mer.money1 + "\n" : "", 16776960);
			info += PowerString.makeColorString(mer.money2 > 0 ? "Lá" + mer.money2 + "\n" : "", 10144511);
			info += PowerString.makeColorString(mer.money3 > 0 ? "Bạc" + mer.money3 + "\n" : "", 12867346);
			
			info = Utilities.manageString("Thuê %U dụng binh cần \n%U đồng ý không?", new String[]{mer.name, info});
			if(UIHandler.waitForTwiceSureUI("Thuê dụng binh", info, 3) == 20){
				return false;
			}
		}
		// 检查金钱
		boolean enough = Model.checkEnoughMoney(mer.money1, mer.money2, mer.money3);
		if(!enough){
			return false;
		}
		// buy 是否自己
		boolean isWorld = !mer.isTabStatus(16);
		Message msg = MsgHandler.createMercenaryBuyMsg(GameWorld.shopID, mer, isWorld);
		boolean res = MsgHandler.waitForRequest(msg);
		if(!res){
			return false;
		}
		Message msg2 = MsgHandler.getReceiveMsg();
		if(msg2 == null){
			return false;
		}
		// result
		byte result = msg2.getByte();
		// A negative result means the server sent an error text. A result of 1 means the price
		// changed: the page is reloaded and layer action 107 is sent so the user sees the new
		// price. Only 0 is success.
		if(result < 0){
			UIHandler.errorMessage(msg2.getString());
			return false;
		} else if(result == 1){
			if(back != null){
				if(back.getUIObject() != null){
					back.getUIObject().getPageData();
				}
				back.notifyLayerAction(107);
			}
			UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
			return false;
		} else if(result == 0){
			// The success reply is read in this order: groupId, expiry offset in ms, type, three
			// money totals, and then the optional mercenary data.
			mer.groupId = msg2.getShort();
			mer.expireTime1 = System.currentTimeMillis() + msg2.getInt();
			byte type = msg2.getByte();
			// sync money
			int c1 = msg2.getInt();
			int c2 = msg2.getInt();
			int c3 = msg2.getInt();
			// Money is synced from the server totals rather than by subtracting the price on the
			// client.
			Model.setPlayerMoney(c1, c2, c3, null);
			
			// add mercenary
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer == null){
				return false;
			}
			if(type == 2){
				// update
				if(isWorld){
					mer = fromBytesMercenary(mer, msg2);
					Mercenary pet = fromBytesMercenary(new Mercenary(), msg2);
					mer.setPet(pet);
				}
				// clear price
				mer.money1 = 0;
				mer.money2 = 0;
				mer.money3 = 0;
				myPlayer.addMercenary(mer);
			}
			UIHandler.alertMessage("Thuê thành công");
			return true;
		}
		return false;
	}
	
	/**
	 * type 2 adds the mercenary to the player's list and any other type removes it. Leader and pet
	 * data is only read for type 2 on a non-world entry.
	 */
	public static boolean doMercenarySetStatus(Mercenary mer, byte type){
		if(mer == null){
			return false;
		}
		// status
		boolean isWorld = !mer.isTabStatus(16);
		Message msg = MsgHandler.createMercenarySetStatusMsg(mer.groupId, isWorld, type);		
		boolean res = MsgHandler.waitForRequest(msg);
		if(!res){
			return false;
		}
		Message msg2 = MsgHandler.getReceiveMsg();
		if(msg2 == null){
			return false;
		}
		// myplayer
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return false;
		}
		// 监护或解监护
		if(type == 2){
			if(isWorld){
				mer = fromBytesMercenary(mer, msg2);
				Mercenary pet = fromBytesMercenary(new Mercenary(), msg2);
				mer.setPet(pet);
			}
			myPlayer.addMercenary(mer);
		} else {
			myPlayer.removeMercenary(mer);
		}
		return true;
	}
	
	public static boolean doMercenaryDelMsg(Mercenary mer){
		if(!SafeLock.doSafeLockVerify()){
			return false;
		}
		if(mer == null){
			return false;
		}
		
		// deal info
		Message msg = MsgHandler.createMercenaryDelMsg(mer.groupId);
		boolean res = MsgHandler.waitForRequest(msg);
		if(!res){
			return false;
		}
		
		// del
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return false;
		}
		// 从列表中删除
		Model target = myPlayer.getMercenaryById(mer.groupId);
		if(target != null){
			myPlayer.removeMercenary(target);
		}
		return true;
	}
	
	public static void doClearMyActivityMercenary(Message msg){
		Player myPlayer = GameWorld.myPlayer;
		if(myPlayer == null){
			return;
		}
		// A true flag means the server reports no active mercenaries. The local list is then
		// dropped.
		boolean isNull = msg.getBoolean();
		if(!isNull){
			return;
		}
		// myMerList
		Model[] models = myPlayer.merList;
		if(models == null){
			return;
		}
		if(models.length > 0){
			myPlayer.merList = null;
		}
	}
	// --------------------------------------------- MSG END
	
	// --------------------------------------------- misc
	public Monster getClone(){
		Mercenary mer = new Mercenary();
		// monster
		super.setMonsterData(mer);
		mer.groupId = groupId;
		mer.strength = strength;
		mer.hp = hp;
		mer.mp = mp;
		mer.expireTime1 = expireTime1;
		mer.job = job;
		mer.info = info;
		return mer;
	}

	/**
	 * Keeps the non-combat copy's hp and mp in step with this one.
	 */
	public void refreshWorldMercenaryData(){
		if(worldMer != null){
			worldMer.hp = hp;
			worldMer.mp = mp;
		}
	}
	
	/**
	 * When totalTime is true, expireTime1 is treated as minutes. Otherwise it is an absolute ms
	 * time, and the minutes left are computed. For example, 150000 ms left gives 150000 / 60000 =
	 * 2 minutes, because integer division truncates.
	 */
	public String getCoolDownTime(boolean totalTime){		// total time or left time?
		String time = "";
		if(expireTime1 < 0){
			time = "0 phút";
		} else {
			if(totalTime){
				time = Utilities.getTimeStrByMin((int) expireTime1, true);
			} else {
				int mins = (int) ((expireTime1 - System.currentTimeMillis()) / 60000L);
				time = Utilities.getTimeStrByMin(mins, true);
			}
		}
		return time;
	}

	// --------------------------------------------- misc END

}
