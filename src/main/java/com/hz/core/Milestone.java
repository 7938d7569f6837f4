/*
 * Drives the client side of the chapter milestone screen. Static methods send blocking requests
 * through MsgHandler, parse the replies into Milestone objects and open alerts or menu windows
 * through UIHandler. One class plays three roles: the root object from doMilestoneEnter holds the
 * chapter list, each chapter object holds its parts in vPart plus its reward data, and each part
 * object holds mission details. Each reply is read as one sequential Message, so getChapterInfo
 * and getPartDetailInfo must read fields in exactly the server's order. The root object is kept in
 * the UIObject, and doSeeChapter and doGetReWard replace or update it there before refreshing the
 * window.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**里程碑*/
public class Milestone {
	/**任务状态0未开启，1开启, 2完成*/
	public static final byte MILESTONE_MISSION_STATE_NOTOPEN = 0;
	public static final byte MILESTONE_MISSION_STATE_OPEN = 1;
	public static final byte MILESTONE_MISSION_STATE_FINISH = 2;
	/**NPC寻路*/
	public static final byte MILESTONE_PATH_FIND_NPC = 1;
	/**任务寻路*/
	public static final byte MILESTONE_PATH_FIND_MISSION = 2;

	/**
	 * Chapter objects, filled only on the root object returned by doMilestoneEnter;
	 * doGetChapterById and doGetChapterFromV search this list.
	 */
	public Vector vChapterMilestone;
	public byte chapterId;//章节ID.
	public String chapterCon;//章节描述
	public byte defaultchapterId;//默认章节
	public byte level;
	public boolean chapterOpen;//章节是否开启
	public byte misState;//任务状态
	public boolean milestones;
	public boolean haveReward;//是否有物品;
	//可获得的奖励
	public int rTime;//可获得的奖励时间
	public int rewardTime;
	public short rewardMoney;
	public short rewardMoney2;
	public short rewardMoney3;
	public Vector vRewardItem;//有奖励物品时表!
	/**************阶段完成*******************/
	public Vector vPart;//阶段表
	public short partId;//阶段完成ID
	public String partName;//阶段需求名称
	public short mapId;//任务地图ID
	public byte npcId;  //NPC
	public byte findpathtype;//寻路类型
	public short missonRewardMoney2;
	public short missonRewardMoney3;
	public int missionRewardExp;//阶段主线经验
	public boolean hasgetreward;
	public boolean hasrewardItem;//是否有阶段物品
	public Vector vMissionItem;
	public String misDescri;//任务描述
	public String missionName;//任务
	public boolean misMinLevel;//主线任务等级是否达到最小,可能等与最小值
	/**
	 * Gate for doSeePartDetailsMenu; nothing in these methods sets it, so it must be set elsewhere
	 * before a part click does anything.
	 */
	public boolean isCanGetdate;//是否可以点击
	public String serverdataerror;
	public String clientdataerror;
	public static void doMilestOn(Message msgi){
		byte chapterId =msgi.getByte();
		byte state = msgi.getByte();
		String showString = msgi.getString();

	}
	public static void doMilestAb(Message msgi){
		byte chapterId = msgi.getByte();
		byte part =msgi.getByte();
		String showString = msgi.getString();
	}
	//服务器发协议请求里程碑信息
	public static Milestone doMilestoneEnter() {
		Milestone mst = null;
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return mst;
		}
		// Blocks until the reply arrives; a false result or a null received message leaves mst
		// null, the same value returned when the feature check fails.
		if (MsgHandler.waitForRequest(new Message(14556))) {
			Message msgi = MsgHandler.getReceiveMsg();
			if (msgi != null) {
				boolean check = msgi.getBoolean();
				if (check) {
					mst = new Milestone();
					// Reply layout: boolean check, byte chapter count, then a byte id and a
					// description string per chapter, then the default chapter id and that
					// chapter's details.
					byte size = msgi.getByte();
					mst.vChapterMilestone =  new Vector();
					for (int i = 0; i < size; i++) {
						Milestone mst2 = new Milestone();
						mst2.chapterId = msgi.getByte();
						mst2.chapterCon = msgi.getString();
						mst.vChapterMilestone.addElement(mst2);
					}
					mst.defaultchapterId = msgi.getByte();
					// Only the default chapter gets its parts and rewards parsed here; other
					// chapters are filled on demand by doSeeChapter.
					Milestone mst3 = mst.doGetChapterById(mst.defaultchapterId);
					if (mst3 != null) {
						getChapterInfo(msgi, mst3);
					}
				} else {
					UIHandler.alertMessage("Ch\u1ee9c n\u0103ng n\u00e0y ch\u01b0a m\u1edf!");
					return mst;
				}

			}
		}
		return mst;
	}

	/**请求阶段详情*/
	public static void doGetPartDetailInfo(byte chapterId, short partId) {
		if (GameWorld.myPlayer == null) {
			return;
		}
		// Request carries a byte chapter id followed by a short part id, the same layout used by
		// doSeePartDetailsMenu.
		Message message = new Message(14558);
		message.putByte(chapterId);
		message.putShort(partId);
		if (MsgHandler.waitForRequest(message)) {
			Message msgi = MsgHandler.getReceiveMsg();
			if (msgi != null) {
				getPartDetailInfo(msgi, new Milestone());
			}
		}
	}

	public static void doGetReWard(Milestone mst,UIHandler uIHandler){
		if (mst == null || uIHandler == null) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		Message sndmsg = new Message(14559);
		sndmsg.putByte(mst.chapterId);
		if (MsgHandler.waitForRequest(sndmsg)) {
			Message msgi = MsgHandler.getReceiveMsg();
			if (msgi != null) {
				byte state = msgi.getByte();
				// Reply status byte: negative carries an error text, zero carries nothing more,
				// positive carries item data followed by three money totals.
				if (state < 0) {
					UIHandler.alertMessage(msgi.getString());
					return;
				} else if (state == 0) {
					return;
				} else if (state > 0) {
					// The item data must be consumed before the three ints, because all of them
					// come from the same message stream.
					MsgHandler.processAddItemMsg(msgi, 2);
					// The server sends new totals, so the player's money is overwritten rather
					// than incremented.
					player.money1 = msgi.getInt();
					player.money2 = msgi.getInt();
					player.money3 = msgi.getInt();
					UIObject uIObject = uIHandler.getUIObject();
					if (uIObject != null) {
						// Makes a second blocking request to rebuild the whole milestone tree, so
						// the window shows the updated reward state.
						uIObject.setMilestone(doMilestoneEnter());
						UIHandler.updteDataToMilestone(uIHandler);
					}
					UIHandler.alertMessage("Nh\u1eadn th\u01b0\u1edfng th\u00e0nh c\u00f4ng!");
				}
			}
		}
	}

	public static void doSeePartDetailsMenu(Milestone mst,UIHandler uIHandler) {
		if (GameWorld.myPlayer == null || uIHandler == null || mst == null ) {
			return;
		}
		if (!mst.isCanGetdate) {
			return;
		}
		Message message = new Message(14558);
		message.putByte(mst.chapterId);
		message.putShort(mst.partId);
		if (MsgHandler.waitForRequest(message)) {
			Message msgi = MsgHandler.getReceiveMsg();
			if (msgi != null) {
				Milestone mSub = new Milestone();
				getPartDetailInfo(msgi, mSub);
				Vector vMenu = new Vector();
				Vector vMenuParam = new Vector();
				// The first menu entry is GameText 4 paired with -1; the second entry, GameText
				// 65, appears only for an open part and carries the parsed part object as its
				// parameter.
				Tool.addChoiceMenu(vMenu, GameText.getText(4), vMenuParam, -1);
				if (Milestone.MILESTONE_MISSION_STATE_OPEN == mSub.misState) {
					vMenu.addElement(GameText.getText(65));
					vMenuParam.addElement(mSub);
				}
				// When the player's level is below the mission minimum, getPartDetailInfo read
				// nothing further, so no window opens.
				if (mSub.misMinLevel) {
					UIHandler.createAreaMessageWin(mSub.getPartDetailsInfo(), Tool.getStringArrayByVector(vMenu),
							vMenuParam, UIAction.getUIActionInstance(), (byte) 69,uIHandler);
				}
			}
		}
	}
	/**章节道具点击*/
	public static void doSeeRewardMenu(Milestone mst,UIHandler uIHandler) {
		if (GameWorld.myPlayer == null || uIHandler == null || mst == null ) {
			return;
		}
		// A reward window opens only for a chapter whose reward time is above zero; otherwise the
		// click does nothing.
		if (mst.rTime > 0) {
			Vector vMenu = new Vector();
			Vector vMenuParam = new Vector();
			Tool.addChoiceMenu(vMenu, GameText.getText(4), vMenuParam, -1);
			vMenu.addElement(GameText.getText(67));
			vMenuParam.addElement(mst);
			UIHandler.createAreaMessageWin(mst.getRewardInfo(), Tool.getStringArrayByVector(vMenu),
					vMenuParam, UIAction.getUIActionInstance(), (byte) 70,uIHandler);
		}
	}

	public static void doSeePartDetailsMenuSelect(Milestone mSub,UIHandler uIHandler) {
		if (mSub == null || uIHandler == null ) {
			return;
		}
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		// Closes the current window before starting auto-movement, so the screen does not stay
		// open while the player walks.
		uIHandler.close();
		// A findpathtype of 1 walks to an NPC on mapId; 2 requests mission pathing for mapId; any
		// other value only closes the window.
		if (Milestone.MILESTONE_PATH_FIND_NPC == mSub.findpathtype) {
			SpriteGuide.doSpriteGuideAutoMove(mSub.mapId, mSub.npcId, player);
		} else if (Milestone.MILESTONE_PATH_FIND_MISSION == mSub.findpathtype) {
			Mission.doMissionAutoPathMsg(mSub.mapId);
		}
	}
	/**看章节 点击阶段奖励*/
	public static void doSeeChapter(byte chapterId,UIHandler uIHandler) {
		if (uIHandler == null || GameWorld.myPlayer == null) {
			return;
		}
		UIObject uIObject = uIHandler.getUIObject();
		if (uIObject == null) {
			return;
		}
		Milestone mst = uIObject.getMilestone();
		if (mst == null) {
			return;
		}
		// Clicking the chapter already shown sends no request.
		if (mst.defaultchapterId == chapterId) {
			return;
		}
		Message nmsg = new Message(14557);
		nmsg.putByte(chapterId);
		if (MsgHandler.waitForRequest(nmsg)) {
			Message msgi = MsgHandler.getReceiveMsg();
			if (msgi!= null) {
				// The default id is switched before the lookup, so it changes even when the id has
				// no matching chapter object.
				mst.defaultchapterId = chapterId;
				Milestone mst1 = mst.doGetChapterById(mst.defaultchapterId);
				if (mst1 != null) {
					getChapterInfo(msgi, mst1);
					uIObject.setMilestone(mst);
					UIHandler.updteDataToMilestone(uIHandler);
				}
			}
		}
	}

	public static void getPartDetailInfo(Message msgi,Milestone mSub) {
		if (msgi == null || mSub == null) {
			return;
		}
		// Layout: boolean check (false means an error string follows), boolean level flag, then
		// mission fields only when that flag is true.
		boolean check = msgi.getBoolean();
		if (!check) {
			UIHandler.alertMessage(msgi.getString());
			return;
		}
		mSub.misMinLevel = msgi.getBoolean();
		if (mSub.misMinLevel) {
			mSub.misState = msgi.getByte();//任务状态
			mSub.findpathtype = msgi.getByte();
			mSub.mapId = msgi.getShort();
			mSub.npcId = msgi.getByte();
			mSub.misDescri = msgi.getString();
			mSub.missionName = msgi.getString();
			mSub.missonRewardMoney2 = msgi.getShort();
			mSub.missonRewardMoney3 = msgi.getShort();
			mSub.missionRewardExp = msgi.getInt();
			mSub.hasrewardItem = msgi.getBoolean();
			// Each item is a short id, byte quantity, name string, byte bag icon and byte grade,
			// the same record used for chapter rewards.
			if (mSub.hasrewardItem) {
				byte size = msgi.getByte();
				mSub.vMissionItem = new Vector();
				for (int i = 0; i < size; i++) {
					Item item = new Item();
					item.id = msgi.getShort();
					item.quantity = msgi.getByte();
					item.name = msgi.getString();
					item.bagIcon = msgi.getByte();
					item.grade = msgi.getByte();
					mSub.vMissionItem.addElement(item);
				}
			}
		}
	}
	public static void getChapterInfo(Message msgi,Milestone mst) {
		if (msgi == null || mst == null) {
			return;
		}
		// A count of zero means an error string follows instead of parts; a negative byte builds
		// an empty part list and keeps reading.
		byte len = msgi.getByte();
		if (len == 0) {
			String err = msgi.getString();
			UIHandler.alertMessage(err);
			return;
		}
		mst.vPart = new Vector();
		for (int i = 0; i < len; i++) {
			Milestone mSub = new Milestone();
			mSub.partId = msgi.getShort();
			mSub.partName = msgi.getString();
			mSub.misState = msgi.getByte();//任务状态
			mSub.chapterId = mst.chapterId;
			mst.vPart.addElement(mSub);
		}
		mst.level = msgi.getByte();
		mst.chapterOpen = msgi.getBoolean();//章节是否开启
		mst.rTime = msgi.getInt();//可获得的奖励时间
		// With no reward time, or with the reward already taken, the rest of the reply is part
		// details read into the chapter object itself, overwriting its misState and mission
		// fields.
		if (mst.rTime <= 0) {
			getPartDetailInfo(msgi, mst);//直接返回阶段信息
			return;
		}
		mst.hasgetreward = msgi.getBoolean();
		if (mst.hasgetreward) {
			getPartDetailInfo(msgi, mst);//直接返回阶段信息
			return;
		}
		// This extra boolean, when false, means an error text follows and the reward fields stay
		// unread.
		if (!msgi.getBoolean()) {
			String err = msgi.getString();
			UIHandler.alertMessage(err);
			return;
		}
		mst.haveReward = msgi.getBoolean();//是否有物品;
		if (mst.haveReward) {
			byte itemSize = msgi.getByte();
			mst.vRewardItem = new Vector();
			for (int j = 0; j < itemSize; j++) {
				// Each item slot has its own presence flag, so vRewardItem can hold fewer entries
				// than itemSize.
				if (msgi.getBoolean()) {
					Item item = new Item();
					item.id = msgi.getShort();
					item.quantity = msgi.getByte();
					item.name = msgi.getString();
					item.bagIcon = msgi.getByte();
					item.grade = msgi.getByte();
					mst.vRewardItem.addElement(item);
				}
			} 
		}
		// The three money amounts come after the item list and are read even when haveReward is
		// false.
		mst.rewardMoney = msgi.getShort();
		mst.rewardMoney2 = msgi.getShort();
		mst.rewardMoney3 = msgi.getShort();

	}
	/**按章节ID查找章节*/
	public Milestone doGetChapterById(int chapterId) {
		Milestone mst = null;
		if (vChapterMilestone == null || vChapterMilestone.isEmpty() ) {
			return null;
		}
		for (int i = 0; i < vChapterMilestone.size(); i++) {
			mst = (Milestone) vChapterMilestone.elementAt(i);
			if (mst == null) {
				continue;
			}
			if (mst.chapterId == chapterId) {
				return mst;
			}
		}
		return null;
	}

	/**根据下标获取章节对象*/
	public Milestone doGetChapterFromV(int idx) {
		Milestone mst = null;
		if (vChapterMilestone == null || vChapterMilestone.isEmpty() || Tool.isArrayIndexOutOfBounds(idx,vChapterMilestone)) {
			return mst;
		}
		mst = (Milestone)vChapterMilestone.elementAt(idx);
		return mst;
	}

	/**
	 * True only when the chapter is open and a positive reward time was received.
	 */
	public  boolean isCanGet() {
		if (chapterOpen && rTime > 0) {
			return true;
		}
		return false;
	}

	public String getPartDetailsInfo(){
		String info = "";
		String missionliststatus = "";
		int mColor = 0xFFFF00;
		// Not-open parts get the "[Chưa mở]" tag in 0xB0A67A, finished ones "[Xong]" in 0x00FF00;
		// open parts and any other value keep yellow 0xFFFF00 with no tag.
		switch (misState) {
		case MILESTONE_MISSION_STATE_NOTOPEN:
			missionliststatus = "[Chưa mở]";
			mColor= 0xB0A67A;
			break;
		case MILESTONE_MISSION_STATE_OPEN:
			break;
		case MILESTONE_MISSION_STATE_FINISH:
			missionliststatus ="[Xong]";
			mColor = 0x00FF00;
			break;
		}
		String coloredName = PowerString.makeColorString(missionName + missionliststatus, mColor);
		// Reward lines appear only for positive amounts; for example money2 50, money3 0 and exp
		// 120 give the money-12 label plus 50 and the line EXP120.
		if (missonRewardMoney2 > 0) {
			info += Model.getMoneyText(12) + missonRewardMoney2 + "\n";
		}
		if (missonRewardMoney3 > 0) {
			info += Model.getMoneyText(13)  + missonRewardMoney3 + "\n";
		}
		if (missionRewardExp > 0) {
			info +=  "EXP"+missionRewardExp+ "\n";
		}
		if (hasrewardItem) {
			for (int i = 0; i < vMissionItem.size(); i++) {
				Item item = (Item)vMissionItem.elementAt(i);
				if (item != null ) {
					info += item.getNameInfo()+"\n";
				}
			}
		}
		// The three %U markers are filled in order with the description, the colored mission name
		// and the reward lines.
		String str = "%U\nNhiệm vụ: %U\nThưởng: %U";
		return Utilities.manageString(str, new String[]{misDescri+"",coloredName,info });
	}
	/**获取章节奖励信息*/
	public String getRewardInfo() {
		String msg = "";
		// The timed line appears only while the chapter is still closed; rTime is passed to
		// getTimeStrByMin as a minute count.
		if (rTime > 0 && !chapterOpen) {
			String str = "/c00FF00Trong %U m\u1edf nh\u1eadn th\u00eam th\u01b0\u1edfng~/p\n";
			String mtime = Utilities.getTimeStrByMin(rTime, false);
			msg += Utilities.manageString(str, mtime);
		}
		// Labels 11, 12 and 13 from Model.getMoneyText match rewardMoney, rewardMoney2 and
		// rewardMoney3; zero amounts add no line.
		if (rewardMoney > 0) {
			msg += Model.getMoneyText(11) + rewardMoney + "\n";
		}
		if (rewardMoney2 > 0) {
			msg += Model.getMoneyText(12) + rewardMoney2 + "\n";
		}
		if (rewardMoney3 > 0) {
			msg += Model.getMoneyText(13)  + rewardMoney3 + "\n";
		}
		if (haveReward) {
			for (int j = 0; j < vRewardItem.size(); j++) {
				Item item = (Item)vRewardItem.elementAt(j);
				if (item != null) {
					msg += item.getNameInfo()+ "\n";
				}
			}
		}
		return msg;
	}

	
}
