/*
 * Queues and runs guidance steps pushed by the server, for pet evolution and for item-use steps
 * that point at a slot in the equipment window. doGuidePush decodes a push and either starts a
 * guide at once or wraps it in a GuideManager and queues it in vGuideManagerLists. doCheckGuide
 * keeps the running guide in nowGuideManager until its windows close, then starts the next
 * supported queued one. The item-use path ends in doPetGuideBagEquipSelectGuide, which opens the
 * equipment window, sets status flag 65536 or 131072 on it and draws a pointer over the target
 * slot; clearGuide removes that pointer and those flags.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GuideManager {
	/**引导类型:充幅*/
	public static final byte	GUIDE_TYPE_CP			= 1;
	/**引导类型:邮件*/
	public static final byte	GUIDE_TYPE_MAIL			= 2;
	/**引导类型:国家*/
	public static final byte	GUIDE_TYPE_COUNTRY		= 3;
	/**引导类型:地图*/
	public static final byte	GUIDE_TYPE_MAP			= 4;

	/**引导类型:宠物进化*/
	public static final byte	GUIDE_TYPE_PET_EVOLVE	= 5;

	/**引导类型:赠予技能*/
	public static final byte	GUIDE_TYPE_LEARN_SKILL	= 6;

	/**引导类型:抽奖*/
	public static final byte	GUIDE_TYPE_LOTTERY_DRAW	= 7;

	/**引导类型:使用道具*/
	public static final byte	GUIDE_TYPE_ITEM_USE		= 8;

	/**引导类型:装备选择*/
	public static final byte	GUIDE_TYPE_EQUIP		= 9;

	/**引导类型:封号操作*/
	public static final byte	GUIDE_TYPE_LEVEL15_ASS		= 10;

	/**引导类型:商店*/
	public static final byte	GUIDE_TYPE_SHOP		= 11;

	
	/**引导类型:打孔*/
	public static final byte	GUIDE_TYPE_MOSAIC		= 12;
	
	/**引导类型:新手学习技能*/
	public static final byte	GUIDE_TYPE_NEW_LEARN_SKILL		= 13;
	
	/**引导类型:宠物学习技能*/
	public static final byte	GUIDE_TYPE_PET_LEARN_SKILL		= 14;
	
	/**引导类型:鉴定*/
	public static final byte	GUIDE_TYPE_IDENTIFY		= 15;
	
	/**引导类型:合成*/
	public static final byte	GUIDE_TYPE_SYNTHIS		= 16;
	
	/**当前正在进行的引导*/
	public static GuideManager nowGuideManager;

	/**
	 * Which guide this instance carries; doCheckGuide acts only on GUIDE_TYPE_PET_EVOLVE and
	 * GUIDE_TYPE_ITEM_USE entries and leaves other types in the queue.
	 */
	public byte	guideType;
	/**如果是宠物进化引导 则需要数据*/
	public PetEvolve	petEvolve;
	/**引导装备槽位*/
	public short	guideSlotPos;
	/**玩法类型*/
	public short	guidePower1;
	
	/**
	 * Pending GuideManager entries in arrival order; created on first use by doAddGuideManager and
	 * set back to null by doClearGuideManager, so readers must allow for null.
	 */
	public static Vector vGuideManagerLists;
	/**是否宠物引导*/
	public static boolean isPetGuide = false;
	/**是否坐骑引导*/
	public static boolean isMountGuide = false;
	/**
	 * 清除宠物,坐骑引导动画
	 * @param u
	 */
	public static void clearGuide(UIHandler u){
		if(u == null){
			return;
		}
		// 记录刚才的状态
		boolean isPet   = u.isStatusFlag(65536);
		boolean ismount = u.isStatusFlag(131072);
		// When any of the four flags is set, the pointer frame and all flags are cleared;
		// afterwards the static flags take the values the handler had on entry, so a handler that
		// had 65536 set leaves isPetGuide true while its own flag is now false.
		if (u.isStatusFlag(65536) || isPetGuide
				|| u.isStatusFlag(131072) || isMountGuide) {
			MessageFrame.clearUIMsgFrame(u.getFrameContainer());
			if (u.isStatusFlag(65536)) {
				u.setStatusFlag(false, 65536);
			}
			if (u.isStatusFlag(131072)) {
				u.setStatusFlag(false, 131072);
			}
			if (isPetGuide) {
				isPetGuide = false;
			}
			if (isMountGuide) {
				isMountGuide = false;
			}
		}
		// 恢复刚才的状态
		isPetGuide = isPet;
		isMountGuide = ismount;
	}
	/**
	 * 添加待处理的引导
	 * 
	 * @param guiderManager
	 */
	public static void doAddGuideManager(GuideManager guiderManager) {
		if (vGuideManagerLists == null) {
			vGuideManagerLists = new Vector();
		}
		vGuideManagerLists.addElement(guiderManager);
	}
	public static void doCheckGuide() {
		// A running guide blocks new ones: pet evolution waits while the UI of type 165 is open,
		// item use while the UI of type 2 or type 4 is open; once they are gone the slot is freed
		// and the queue is scanned in the same call.
		if (nowGuideManager != null) {
			switch (nowGuideManager.guideType) {
			case GUIDE_TYPE_PET_EVOLVE:
				if (UIHandler.getUIByType(165) == null) {
					nowGuideManager = null;
				} else {
					return;
				}
				break;
			case GUIDE_TYPE_ITEM_USE:
				UIHandler equipUI = UIHandler.getUIByType(2);
				UIHandler bagUI = UIHandler.getUIByType(4);
				if (equipUI != null || bagUI != null){
					return;
				}else {
					nowGuideManager = null;
				}
				break;
			default:
				break;
			}}
		if (vGuideManagerLists == null || vGuideManagerLists.size() < 1) {
			return;
		}
		GuideManager guideManager;
		// The first queued pet-evolve or item-use entry is removed and started, then the method
		// returns, so at most one guide starts per call.
		for (int i = 0; i < vGuideManagerLists.size(); i++) {
			guideManager = (GuideManager) vGuideManagerLists.elementAt(i);
			if (guideManager == null) {
				continue;
			}
			switch (guideManager.guideType) {
			case GUIDE_TYPE_PET_EVOLVE:
				nowGuideManager = (GuideManager) vGuideManagerLists.elementAt(i);
				vGuideManagerLists.removeElementAt(i);
				if (nowGuideManager != null && nowGuideManager.petEvolve != null) {
					UIAction.doMenuButton(11232);
					UIHandler.closeAllUI();
					if (nowGuideManager != null && nowGuideManager.petEvolve != null) {
						UIHandler.createPetEvolveUI(nowGuideManager.petEvolve);
					}
				}
				return;
			case GUIDE_TYPE_ITEM_USE:
				nowGuideManager = (GuideManager) vGuideManagerLists.elementAt(i);
				vGuideManagerLists.removeElementAt(i);
				if (nowGuideManager != null) {
					doPetGuideBagEquipSelectGuide(nowGuideManager.guideSlotPos,nowGuideManager.guidePower1);
				}
				return;
			}
		}
	}
	public static Vector getvGuideManager() {
		return vGuideManagerLists;
	}

	public static void setvGuideManager(Vector guideManager) {
		vGuideManagerLists = guideManager;
	}
	/**
	 * 清除引导管理
	 */
	public static void doClearGuideManager() {
		// Empties and drops the queue; nowGuideManager is left as it is.
		if (vGuideManagerLists != null) {
			vGuideManagerLists.removeAllElements();
			vGuideManagerLists = null;
		}
	}
	/**
	 * 接收服务器推送的引导
	 * @param msg
	 */
	public static void doGuidePush(Message msg) {
		// Item-use pushes carry a slot short and a value short after the type byte; pet-evolve
		// pushes are handed to PetEvolve.doGetPetEvolveData to read.
		byte guideType = msg.getByte();
		switch (guideType) {
		case GUIDE_TYPE_ITEM_USE:
			short slotPos = msg.getShort();
			short power1 = msg.getShort();
			UIAction.doMenuButton(11232);
			// Only the values 179 and 180 produce a guide. It runs at once when
			// GameWorld.guideType is not item use and GameCanvas.gStage is 20; otherwise it is
			// queued for doCheckGuide.
			if (179 == power1) {
				if (GUIDE_TYPE_ITEM_USE != GameWorld.guideType && GameCanvas.gStage == 20) {
					doPetGuideBagEquipSelectGuide(slotPos, power1);
				} else {
					GuideManager guiderManager = new GuideManager();
					guiderManager.guideType = GUIDE_TYPE_ITEM_USE;
					guiderManager.guideSlotPos = slotPos;
					guiderManager.guidePower1 = power1;
					doAddGuideManager(guiderManager);
				}
			}
			if (180 == power1) {
				if (GUIDE_TYPE_ITEM_USE != GameWorld.guideType && GameCanvas.gStage == 20) {
					doPetGuideBagEquipSelectGuide(slotPos, power1);
				} else {
					GuideManager guiderManager = new GuideManager();
					guiderManager.guideType = GUIDE_TYPE_ITEM_USE;
					guiderManager.guideSlotPos = slotPos;
					guiderManager.guidePower1 = power1;
					doAddGuideManager(guiderManager);
				}
			}
			break;
		case GUIDE_TYPE_PET_EVOLVE:
			PetEvolve.doGetPetEvolveData(msg,true);
			break;
		}
	}
	/**
	 * 宠物或者坐骑引导 选择装备界面
	 * @param slotPos
	 * @param power1
	 */
	public static final void doPetGuideBagEquipSelectGuide(short slotPos, short power1){
		UIHandler.closeAllUI();
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		UIHandler.createWorldEquipUI(GameWorld.myPlayer,0);
		UIHandler u = UIHandler.getUIByType(2);
		if(u != null){
			// 179 sets flag 65536 and clears 131072, 180 does the reverse; clearGuide reads these
			// flags back.
			if (179 == power1) {
				u.setStatusFlag(true, 65536);
				u.setStatusFlag(false, 131072);
			}
			if (180 == power1) {
				u.setStatusFlag(false, 65536);
				u.setStatusFlag(true, 131072);
			}
			short j = slotPos;
			// Slots from 60 up are shown through the bag tab: after switching to tab 1 and filling
			// it, the slot is lowered by 30. For example slotPos 65 gives j 35 and child 5 below,
			// while slotPos 40 stays 40 and gives child 10.
			if(slotPos >= 60){
				//这里是背包中的
				GWindow gw = (GWindow) u.getGWidgetByEventType(32);
				if(gw != null){
					gw.setFocus(1);//设置标签焦点
					//更新物品到背包
					UIHandler.updateDataToMyPlayerBag(u, player);
					j = (short) (slotPos-30);//把背包中的物品槽位转化为物品窗口的槽
				}
			}
			GWindow itemGWindow = (GWindow)u.getGWidgetByEventType(34);
			if(itemGWindow == null || itemGWindow == null){
				return;
			}
			// Children of the item window count from 0, so 30 is taken off j again; a missing
			// child skips the pointer.
			GWidget w = itemGWindow.getJavaChild(j-30);//从0开始计算
			if(w != null){
				Object data = w.getObj();
				boolean hasItem = false;
				if(data instanceof Item){
					hasItem = true;
				}
				Item item = (Item)data;
				// The pointer sits centred on the slot, 5 pixels below its top edge, is drawn
				// above the equipment UI's container, and GameWorld gets the slot rectangle before
				// focus moves to the slot.
				MessageFrame msg = new MessageFrame(1);
				//调用引导方法选择物品
				msg.doUpdateGuide("Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn v\u1eadt ph\u1ea9m trang b\u1ecb ",w.getXX()+w.getW()/2, w.getYY()+5, 4);
				GameWorld.setGuideRect(w.getXX(), w.getYY(), w.getW(), w.getH());
				u.getFrameContainer().addTopDraw(msg);
				itemGWindow.setFocus(w);
				UIHandler.updateItemNameToBagUI(u, w);
			}
		}
	}
}
