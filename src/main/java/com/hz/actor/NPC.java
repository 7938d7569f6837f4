/*
 * Represents a map NPC. It reads its record from a binary stream, keeps visibility, clickability
 * and other flags in a status bitmask, wanders at random near its spawn grid, and builds the
 * dialog menus shown when the player taps it. Data flows from parseNPCData or loadNPC into
 * fromBytes, which reads a common header and then a tail chosen by type. From there it goes
 * through init and initNPCListData, which prepare text, sprites and the shared hide-player slots.
 * On a tap, doNpc fetches mission data if needed and routes to doMissionNpc or doSpecialNpc; these
 * fill parallel text and action vectors, and handlerMissionNPCAction later decodes the chosen
 * action by its leading integer tag. Per-frame logic either runs the reappear countdown or plans
 * the next random step.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.RandomMission;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class NPC extends Model {

// 任务npc状态
public static final byte NPC_MSS_NONE = 0;
public static final byte NPC_MSS_SUBMIT = 1;
public static final byte NPC_MSS_NOT_SUBMIT = 2;
public static final byte NPC_MSS_ACCEPT = 3;
public static final byte NPC_MSS_NOT_ACCEPT = 4;

/**
 * Bit flags combined in status; the is-methods test one bit each, and the setters toggle one bit
 * without touching the others.
 */
public static final byte STATUS_VISIBLE = 0x01; // 可见 
public static final byte STATUS_ENABLE = 0x02; // 可点击 
public static final byte STATUS_PASSABLE = 0x04; // 可穿透 
public static final byte STATUS_HIDE_PLAYER = 0x40; // 通知主程隐藏人物
public static final short STATUS_GUIDE_NPC = 0x80; // 是否指引npc

// 初始显示/点击状态
public static final short STATUS_INIT_VISIBLE = 0x400;
public static final short STATUS_INIT_ENABLE = 0x800;

/**
 * NPC的基本类型
 */
public static final byte NPC_MISSION = 0; // 任务NPC
public static final byte NPC_MONSTER = 1; // 大怪
public static final byte NPC_SHOP = 2; // 普通的商店NPC
public static final byte NPC_JUMP_MAP = 3; // 跳转地图
public static final byte NPC_SIGN = 4; // 感叹号NPC
public static final byte NPC_POWER = 5; // 权限NPC
public static final byte NPC_GIFT = 6; // 礼包NPC
public static final byte NPC_TEACHER = 7;
public static final byte NPC_JUMP_MAP_AREA = 8; // 跳转地图（区域）
public static final byte NPC_TRADE = 9; // 交易NPC
public static final byte NPC_GUILD = 10; // 公会NPC
public static final byte NPC_BUILDING = 11; // 建筑NPC
public static final byte NPC_PET_RECOVER = 12; // 宠物NPC
public static final byte STATUS_JUMP_ICON = 32; // 显示跳转图标
public static final byte STATUS_MISSION_DATA_USE = 8; // 是否有剧情任务控制
public static final byte STATUS_MISSION_LOAD_EVERY_TIME = 16; // 是否每次都要重新取任务数据

public static final int SHOW_WELCOME_RANGE = 48;
public static final byte POWER_NPC_JUMPMAP = 0;
public static final byte POWER_NPC_BATTLE = 1;
public static final byte POWER_NPC_SHOP = 2;
public static final byte POWER_NPC_TEACHER = 3;

// 隐藏玩家检测npc
public static NPC hideCheckNPC1 = null;
public static NPC hideCheckNPC2 = null;
public static NPC hideCheckNPC3 = null;
/**
 * Maximum pixel distance, checked on each axis separately, at which a hide-player NPC hides the
 * player; the area is a 145-pixel square centred on the NPC.
 */
private static final byte SHOW_PLAYER_GRID = 72;

// 隐藏后重新出现的倒计时
short comeOutCounter = -1;
/**
 * Reappear delay read from a monster record; hide(true) multiplies it by 10 to get logic ticks, so
 * 3 becomes 30. comeOutCounter above is -1 while no countdown runs and otherwise counts the ticks
 * left until logic shows the NPC again.
 */
private short comeOutTime;

public String talkDetail;
/**
 * Filled by doGetMissionData from the server reply and replaced as a whole; null until the first
 * successful fetch.
 */
public Vector missions = null; // NPC身上的任务
/**
 * jumpMapID, jumpMapGx and jumpMapGy are parallel: one entry for jump-map types, one per menu
 * entry for power NPCs, indexed by the position stored in the power-menu action.
 */
public byte[] jumpMapGx;
public byte[] jumpMapGy;
/**
 * Half-width and half-height of the box around sourceGx/sourceGy used for wandering and for the
 * jump area; zero on either axis turns random movement off.
 */
public byte rangeX = 0;
public byte rangeY = 0;
/**
 * Spawn grid saved at the end of fromBytes; movement limits and isInJumpMapArea measure from it,
 * not from the current position.
 */
public int sourceGx = 0;
public int sourceGy = 0;
public byte missionGroupID; // 任务组的id
public byte npcType;
public String welcome; // 路过NPC附近提示语
public MessageFrame welcomeFrame; // 路过NPC附近提示语对话框
public String topic; // 商店/地图跳转/传承 的导航语
/**
 * Wall-clock millisecond time before which logic starts no new random move.
 */
private long nextMoveTime = 0; // 随机移动
public static final int MOVE_MIN_INTERVAL = 2;
public static final int MOVE_MAX_INTERVAL = 5;
public short[] jumpMapID; // npcType为NPC_JUMP_MAP_AREA和NPC_JUMP_MAP时为1个元素
public short[] shopID; // 商店ID
public short[] teacherId;
/**
 * Four entries when the record has the mission-data flag: [0] mission id and [1] state that make
 * the NPC appear, [2] id and [3] state that make it disappear, as checkRelaMissionVisible reads
 * them.
 */
public short[] missionData;
/**
 * Each power-menu label array is parallel to its target array and to its required mission id and
 * state arrays, all sized from the same count byte.
 */
public String[] menuJumpMap;
public short[] jumpMapReqMissionID;
public byte[] jumpMapReqMissionState;
public String[] menuBattle;
public short[] battleID;
public short[] battleReqMissionID;
public byte[] battleReqMissionState;
public String[] menuShop;
public short[] shopReqMissionID;
public byte[] shopReqMissionState;
public String[] menuTeacher;
public short[] teacherReqMissionID;
public byte[] teacherReqMissionState;
public short businessIcon;

public NPC() 
{
    super((byte) 1);
}

private static void addPowerNPCChoice(Player player, NPC npc, Vector v,
	Vector v1) 
{
    // Appends a label to v and a matching action to v1 for every power-menu entry whose required
    // mission status the player meets. Each action is {2, kind, i}, where i is the entry's index
    // in the NPC's arrays, so gated-out entries leave gaps instead of shifting indexes: with three
    // shop entries and the second gated out, the actions carry 0 and 2.
    if (npc == null || v == null || v1 == null) 
	{
	return;
    }
    if (npc.menuJumpMap != null && npc.menuJumpMap.length > 0) {
	for (int i = 0; i < npc.menuJumpMap.length; i++) {
	    if (Mission.checkPlayerMissionStatus(player,
		    npc.jumpMapReqMissionID[i], npc.jumpMapReqMissionState[i])) {
		v.addElement(new Object[] { npc.menuJumpMap[i] });
		v1.addElement(new Object[] { new Integer(2),
			new Integer(NPC.POWER_NPC_JUMPMAP), new Integer(i) });
	    }
	}
    }
    if (npc.menuBattle != null && npc.menuBattle.length > 0) {
	for (int i = 0; i < npc.menuBattle.length; i++) {
	    if (Mission.checkPlayerMissionStatus(player,
		    npc.battleReqMissionID[i], npc.battleReqMissionState[i])) {
		v.addElement(new Object[] { npc.menuBattle[i] });
		v1.addElement(new Object[] { new Integer(2),
			new Integer(NPC.POWER_NPC_BATTLE), new Integer(i) });
	    }
	}
    }
    if (npc.menuShop != null && npc.menuShop.length > 0) {
	for (int i = 0; i < npc.menuShop.length; i++) {
	    if (Mission.checkPlayerMissionStatus(player,
		    npc.shopReqMissionID[i], npc.shopReqMissionState[i])) {
		v.addElement(new Object[] { npc.menuShop[i] });
		v1.addElement(new Object[] { new Integer(2),
			new Integer(NPC.POWER_NPC_SHOP), new Integer(i) });
	    }
	}
    }
    if (npc.menuTeacher != null && npc.menuTeacher.length > 0) {
	for (int i = 0; i < npc.menuTeacher.length; i++) {
	    if (Mission.checkPlayerMissionStatus(player,
		    npc.teacherReqMissionID[i], npc.teacherReqMissionState[i])) {
		v.addElement(new Object[] { npc.menuTeacher[i] });
		v1.addElement(new Object[] { new Integer(2),
			new Integer(NPC.POWER_NPC_TEACHER), new Integer(i) });
	    }
	}
    }
}

public static void clearHideNPCs()
{
    // initNPCListData calls this before refilling the slots, so NPCs from the previous list stop
    // hiding the player.
    hideCheckNPC1 = null;
    hideCheckNPC2 = null;
    hideCheckNPC3 = null;
}

private void createMoveControl() 
{
    // Queues at most one single-grid step toward a random neighbour that lies on the map, is
    // passable and stays within rangeX/rangeY of the spawn grid.
    if (!isVisible() || !isEnable()) 
	{ // 不可见/不可点击时不移动
	return;
    }
    if (npcType == NPC_JUMP_MAP_AREA) 
	{
	return;
    }
    if (rangeX > 0 && rangeY > 0) 
	{
	// From here the next move time is pushed back before the search, so an NPC with no free
	// neighbour waits a new random interval instead of searching again every frame.
	final GameMap gameMap = GameWorld.gameMap;
	if (gameMap == null) 
	{
	    return;
	}

	/* 在移动范围内，随机找到一个相邻的非障碍点就可以走了 */
	updateNextMoveTime(); // 只走一格的情况下也要更新

	// Starting from a random direction and advancing before each test, the loop tries all eight
	// neighbours once in circular order; a start of 7 tests 0 first, then 1, and so on up to 7.
	int dir = Tool.rand(0, 7);
	int dstGX = getGx();
	int dstGY = getGy();

	// 找一个靠得近的可移动格子 (九宫格)
	for (int m = 0; m < 8; m++) 
	{
		dir = (dir + 1) % 8;
	    if (dir != 8) 
		{ // 本来就在目标点
		int grid = WorldPanel.getFaceXY(dstGX, dstGY, dir);
		int gridX = Tool.getXKey(grid);
		int gridY = Tool.getYKey(grid);
			// The range is measured from the spawn grid, not the current grid, so repeated steps
			// cannot drift away: with source column 10 and rangeX 2, a step to column 13 is
			// refused.
			if (gridX >= 0 && gridX < gameMap.mapColumns && gridY >= 0
			    && gridY < gameMap.mapRows	// 在地图范围内
			    && gameMap.isCanPass(gridX, gridY) // 可以行走
			    && Math.abs(gridX - sourceGx) <= rangeX // 移动范围内
			    && Math.abs(gridY - sourceGy) <= rangeY) 
		{
		    // The first acceptable neighbour wins, and returning here keeps the queue to one step;
		    // logic plans nothing new until controlList is empty again.
		    final Control control = Control.createMove(id, (byte) dir, (byte) 2, getType());
		    controlList.addElement(control);            
		    return;
		}
	    }
	}
    }
}


public static void doGetCountryBuildingNPC(NPC npc) {
	// Fetches the static configuration of building NPCs on country maps and merges it into npc, at
	// most once per NPC object. Tab bit 4096 is set before the map check, so on other maps the NPC
	// is marked done without any request. Only ids 1 to 13 trigger a fetch by single-byte id, and
	// the first parsed record is copied in.
	if (npc != null) {
		if (!npc.isTabStatus(4096)) { //供国战地图数据用
			npc.setTabStatus(true, 4096);
			if (Define.isAllocateCountryMap(GameWorld.getCurMapID())) {
			    int npcId = npc.getId();
			    if (npcId >= 1 && npcId <= 13) { //需要从后台取静态数据
			    	NPC[] temp = doGetNPCData(new byte[] { (byte)npcId});
			    	if (temp != null && temp.length > 0) {
			    		npc.copyCountryBuildingNPCData(temp[0]);
			    	}
			    }
			}
		}
	}
}

private static void doGetMissionData(NPC npc) {
    // Requests the NPC's mission list synchronously and replaces npc.missions with the reply; if
    // the request fails or no message arrives, the old list stays. The reply holds a count byte
    // and one byte block per mission, followed by monster-group, monster and monster-AI sections
    // parsed in that order. The AI section is read only when the monster section returns true.
    if (npc == null) {
    	return;
    }
    // Records in shared state which NPC's missions are being fetched, before the request goes out.
    GameWorld.npcid = npc.id;
    if (MsgHandler.waitForRequest(MsgHandler.createGetMissionDataMsg((short) npc.id))) {
    	Message msg = MsgHandler.getReceiveMsg();
	    if (msg != null) {
	    	byte missionCount = msg.getByte();
	    	Vector temp = new Vector();
		    for (int i = 0; i < missionCount; i++) {
		    	Mission mission = Mission.fromBytes(msg.getBytes());
		    	temp.addElement(mission);
		    }
		    npc.missions = temp;
		    MsgHandler.processDataMonsterGroupMsg(msg);
		    if (MsgHandler.processDataMonsterMsg(msg)) {
		    	MsgHandler.processDataMonsterAIMsg(msg);
		    }
	    }
    }
}

public static NPC[] doGetNPCData(byte[] id) 
{
    // Requests records for the given ids and parses them with parseNPCData; returns null when the
    // request fails, no reply message arrives, or parsing fails.
    NPC[] result = null;
    if (MsgHandler.waitForRequest(MsgHandler.createGetNPCData(id))) 
	{
		Message msg = MsgHandler.getReceiveMsg();
		if (msg != null) 
		{
		    result = parseNPCData(msg.getBytes());
		}
    }
    return result;
}

public static void doMissionInfoView(Player p, Mission mission, NPC npc, byte type) 
{
    // Same as the five-argument form, with no message UI passed along.
    doMissionInfoView(p, mission, npc, type, null);
}

// 显示任务
public static void doMissionInfoView(Player p, Mission m, NPC npc, byte type, UIHandler messageUI) 
{
    // type selects the description and the option list. Each option text added to
    // missionChoiceTexts is paired by position with one action code in actions, and both go to
    // createMissionUI together with any selectable reward items. A type with no case here, or type
    // 14 for a non-random mission, reaches createMissionUI with an empty description and no
    // options.
    UIObject objs = new UIObject(null);
    objs.setPlayer(p);
    objs.setMission(m);
    objs.setNpc(npc);
    String desc = "";
    Vector missionChoiceTexts = new Vector();
    Vector actions = new Vector();
    // Only type 10 sets reward items, taken from the mission's selectItems.
    Item[] choiceItems = null;

    switch (type) {
	case 3:
	{
		desc = m.getOffsetLineDesc();
		missionChoiceTexts.addElement(new Object[]{GameText.getText(27)});
		actions.addElement(new Integer(11094));
		break;
	}
	case 4:
	{ /* 护送的文字描述 */
	    desc = m.getEscortDesc();
	    missionChoiceTexts.addElement(new Object[]{"Giao tiền cọc làm nhiệm vụ "});
	    actions.addElement(new Integer(11023));
	    break;
	}
	case 5: {
		desc = m.desc;
		// When a start-finish dialogue exists, the player first gets a continue option; otherwise
		// the same choice and action code as type 6 is offered directly.
		if (!Tool.isNullText(m.dialogStartFinish)) {
			missionChoiceTexts.addElement(new Object[]{"Tiếp tục "});
			actions.addElement(new Integer(11095));
		}	else {
			missionChoiceTexts.addElement(new Object[]{"Chọn"});
	    actions.addElement(new Integer(11026));
		}
		break;
	}
	case 6: {
		desc = m.dialogStartFinish;
		missionChoiceTexts.addElement(new Object[]{"Chọn"});
		actions.addElement(new Integer(11026));
	    break;
	}
	case 7: { /* 接任务文字描述 */
		desc = m.getDetails(false);
		// For random missions the progress text is placed before the normal details.
		if (m.isRandomMission()) {
			desc = RandomMission.getRandomMissionDoingDesc((RandomMission) m) + m.getDetails(false);
		}
		missionChoiceTexts.addElement(new Object[]{GameText.getText(27)});
		actions.addElement(new Integer(11023));
		break;
	}
	case 8: {/* 进行中的描述 */
	    desc = m.getDoingDesc(false);
	    if (m.acceptBattleID > 0) {
	    	missionChoiceTexts.addElement(new Object[] {"Tiếp tục khiêu chiến"});
		actions.addElement(new Integer(1000));
	    }
		missionChoiceTexts.addElement(new Object[] { GameText
				.getText(65) });
	    actions.addElement(new Integer(11024));
		missionChoiceTexts.addElement(new Object[]{GameText.getText(29)});
	    actions.addElement(new Integer(11025));
	    break;
	}
	case 9: {
		desc = m.getDetails(true);
		if (m.isRandomMission()) {
			desc = RandomMission.getRandomMissionDoingDesc((RandomMission) m) + m.getDetails(true);
			missionChoiceTexts.addElement(new Object[]{GameText.getText(4)});
			actions.addElement(new Integer(-1));
			// For random missions the options depend on rmissionStatus. With status 1 there are
			// four: text 4, text 171, text 29, and text 173 last. Otherwise there are three, with
			// text 169 last. The last option always maps to 11030.
			byte rmissionStatus = ((RandomMission) m).rmissionStatus;
			String lastText = GameText.getText(169);
			if (rmissionStatus == 1) {
				missionChoiceTexts.addElement(new Object[]{GameText.getText(171)});
				actions.addElement(new Integer(11026));
				lastText = GameText.getText(173);
			}
			missionChoiceTexts.addElement(new Object[]{GameText.getText(29)});
			actions.addElement(new Integer(11025));
			missionChoiceTexts.addElement(new Object[]{lastText});
			actions.addElement(new Integer(11030));
		} else {
			missionChoiceTexts.addElement(new Object[]{GameText.getText(65)});
			actions.addElement(new Integer(11024));
			missionChoiceTexts.addElement(new Object[]{GameText.getText(29)});
			actions.addElement(new Integer(11025));
		}
		break;
	}
	case 10: 	{/* 提交的文字描述 */
	    	desc = m.getSubmitDetails(); 
		missionChoiceTexts.addElement(new Object[]{GameText.getText(28)});
		actions.addElement(new Integer(11026));
		choiceItems = m.selectItems;
		break;
	}
	case 12: { //接了任务显示
		String helpText = "Mi đã nhận nhiệm vụ <%U>";
		// A mission without simpleDesc falls back to a formatted line with its name highlighted;
		// the objective line is added only when the submit condition produces a description.
		desc = m.simpleDesc;
		if (Tool.isNullText(desc)) {
			desc = Utilities.manageString(helpText, PowerString.makeColorString(m.name, 16776960));
		}			
		String target = m.getConditionDesc(m.submitCondition);
		if (!Tool.isNullText(target)) {
			desc += "\n" + PowerString.makeColorString("Mục tiêu: ", 16776960);
			desc += target;
		}
		desc += "\nCó dùng tự động tìm đường không?";
		
		missionChoiceTexts.addElement(new Object[] { GameText
				.getText(65) });
		actions.addElement(new Integer(11024));
		missionChoiceTexts.addElement(new Object[]{GameText.getText(4)});
	    actions.addElement(new Integer(-1));
		break;
	}
	case 13: {
		String finishText = "Mi đã hoàn thành nhiệm vụ <%U>";
		desc = Utilities.manageString(finishText, PowerString.makeColorString(m.name, 16776960));
		desc += "\nCó dùng tự động tìm đường không?";	
		missionChoiceTexts.addElement(new Object[] { GameText
				.getText(65) });
		actions.addElement(new Integer(11024));
		missionChoiceTexts.addElement(new Object[]{GameText.getText(4)});
	    actions.addElement(new Integer(-1));
		break;
	}
	case 14: {
		if (m.isRandomMission()) {
			desc = ((RandomMission) m).getRandomMissionTime();
			missionChoiceTexts.addElement(new Object[]{GameText.getText(4)});
			actions.addElement(new Integer(-1));
			missionChoiceTexts.addElement(new Object[]{GameText.getText(169)});
			actions.addElement(new Integer(11030));
		}
		break;
	}
	}// end of switch

    UIHandler.createMissionUI(m.name, desc, missionChoiceTexts, actions, choiceItems, type, objs, messageUI);
}

public static void doMissionInfoView(Mail mail) 
{
    // Shows the reward summary of a mission mail as a mission view of type 11 with one option
    // mapped to 11083. Its label is text 67, or text 4 when the mail has tab bit 1 set.
    final UIObject objs = new UIObject(null);
    objs.setMail(mail);
    final Vector missionChoiceTexts = new Vector();
    final Vector actions = new Vector();
    String missionChoiceText = GameText.getText(67);
    if (mail.isTabStatus(1)) {
    	missionChoiceText = GameText.getText(4);
    }
    missionChoiceTexts.addElement(new Object[] { missionChoiceText });
    actions.addElement(new Integer(11083));
    UIHandler.createMissionUI(mail.title, 
    		mail.getMissionRewardDesc(), 
    		missionChoiceTexts, 
    		actions, 
    		mail.selectItem, // 任务选项物品
    		(byte) 11, // 任务状态
    		objs);
}

private static void doMissionNpc(Player p, NPC npc) 
{
    // Builds the menu for a tapped NPC. It lists first every mission the player holds that passes
    // isVisibleAndSubmit for this NPC and map, then the NPC's own missions the player neither
    // holds nor has finished, skipping status 3 unless isShowNotAcceptMission allows it. Each
    // entry's action is {1, mission}, and status 0 entries are also collected in readyAccept.
    // Monster and sign NPCs never get a menu.
    if (p == null || npc == null || npc.npcType == NPC_MONSTER || npc.npcType == NPC_SIGN) {
    	return;
    }
    int mapID = GameWorld.getCurMapID();

    final Vector missionChoiceTexts = new Vector();
    final Vector actions = new Vector();
    final Vector readyAccept = new Vector();
    // 首先是已经开放的任务
    Mission[] missionList = p.missionList;
    if (missionList != null && missionList.length > 0) {
	for (int i = 0; i < missionList.length; i++) {
	    Mission m = missionList[i];
	    if (m == null) {
		continue;
	    }
	    if (!m.isVisibleAndSubmit(npc, mapID)) {
	    	continue;
	    }
	    byte status = m.getMissionStatus(p);
	    
	    missionChoiceTexts.addElement(new Object[] { m.name, new Integer(status) });
	    // The same array object goes into actions and readyAccept, so the shortcuts below handle
	    // exactly what the menu entry would.
	    Object[] temp = new Object[] { new Integer(1), m };
	    actions.addElement(temp);
	    if (status == 0) {
	    	readyAccept.addElement(temp);
	    }
	}
    }
    Vector temp = npc.missions;
    if (temp != null && temp.size() > 0) {
		for (int i = 0; i < temp.size(); i++) {
			Mission m = (Mission) temp.elementAt(i);
			if (m == null) {
				continue;
			}
			Mission mm = p.getMissionById(m.getId());
			if (mm != null) {// 为true则不能再次领取了
				continue;
			}
			if (Mission.isMissionFinish(p, m.getId())) {
				continue;
			} // 之前完成过的任务，不再显示
			byte status = m.getMissionStatus(p);
			if (status == 3 && !m.isShowNotAcceptMission(p)) {
			continue; //不显示未准备好的
			}
			missionChoiceTexts.addElement(new Object[] { m.name, new Integer(status) });
			Object[] kk = new Object[] { new Integer(1), m };
			actions.addElement(kk);
			if (status == 0) {
			readyAccept.addElement(kk);
			}
		}
	}
    
    // 权限NPC的一些跳转支持
    if (npc.npcType == NPC.NPC_POWER) {
	// Power-menu entries come after the missions, so a lone power entry also makes the list size
	// one.
	addPowerNPCChoice(p, npc, missionChoiceTexts, actions);
    }
    // 只有一个任务选项时直接处理
    if (missionChoiceTexts.size() == 1 && actions.size() == 1) {
    	// With exactly one entry that is a mission, the mission is opened directly without a menu.
    	// A lone power entry instead falls through to the menu, because the readyAccept branch is
    	// skipped once the size test passes.
    	Object[] action = (Object[]) actions.elementAt(0);
    	if (action != null) {
    	int tabType = ((Integer) action[0]).intValue();
		if (tabType == 1) { 
		handlerMissionNPCAction(npc, action);
			return;
		} 
		}
    } else if (npc.npcType == NPC_MISSION && readyAccept.size() == 1) { 
		// With several entries, a mission NPC still skips the menu when exactly one mission is
		// ready to accept: two in-progress missions plus one ready one go straight to the ready
		// one.
		handlerMissionNPCAction(npc, (Object[]) readyAccept.elementAt(0));
		return;
    }

    // A closing option tagged 7 is always last; handlerMissionNPCAction closes all UI for it.
    missionChoiceTexts.addElement(new Object[] { GameText.getText(147) });
    actions.addElement(new Object[] { new Integer(7) });

    UIObject objs = new UIObject(null);
    objs.setPlayer(p);
    objs.setNpc(npc);

    String talkDetail = npc.talkDetail;

    UIHandler.createMissionUI(npc.name, talkDetail,
			missionChoiceTexts, actions, null, (byte) 1, objs);
}

public static boolean doNpc(NPC npc) 
{
    // Entry point for tapping an NPC. Returns false only when the NPC is missing or disabled or
    // there is no local player; every other path returns true, even when nothing is shown. Routing
    // order: a submittable mission comes first, then the NPC's special function, then plain talk
    // text, then its mission list.
    if (npc == null || !npc.isEnable()) {
    	return false;
    }
    Player p = GameWorld.myPlayer;
    if (p == null) {
    	return false;
    }
	p.setAnimationByDir(false);
	
	doGetCountryBuildingNPC(npc);
	
	if (npc.npcType == NPC_MISSION || npc.npcType == NPC_POWER) {
	    // Tab bit 4 marks that missions were fetched once; NPCs flagged to load every time fetch
	    // again on each tap.
	    if (npc.isMissionLoadEveryTime() || !npc.isTabStatus(4)) {
		doGetMissionData(npc);
		npc.setTabStatus(true, 4);
	    }
	}
	// Submittable missions are checked first, so a shop or jump NPC that also takes a submission
	// shows the mission menu instead of its special menu.
	if (Mission.isHaveSubmitMission(p, npc)) {
	    doMissionNpc(p, npc);
	} else if (doSpecialNpc(p, npc)) {
	    return true;
	} else if (npc.talkDetail != null) {
	    doMissionNpc(p, npc);
	} else {
	    if (npc.missions != null && npc.missions.size() > 0) {
		doMissionNpc(p, npc);
	    } else {
	    	return true;
	    }
	}
    return true;
}

// 是否有特殊的NPC功能
private static boolean doSpecialNpc(Player p, NPC npc) {
    // Maps jump, teacher, shop and trade NPC types to action tags 3, 5, 4 and 6, and shows a menu
    // of the NPC's topic plus a close option; any other type returns false, so doNpc moves on.
    // Trade NPCs get an extra entry tagged 8, whose label adds a suffix to the topic; tag 8 opens
    // the goods UI with isNew false.
    if (npc == null) {
	return false;
    }
    Vector missionChoiceTexts = new Vector();
    Vector actions = new Vector();

    int msgType = -1;
    
    if (npc.npcType == NPC_JUMP_MAP || npc.npcType == NPC_JUMP_MAP_AREA) {
	msgType = 3;
    } else if (npc.npcType == NPC_TEACHER) {
	msgType = 5;
    } else if (npc.npcType == NPC_SHOP) {
	msgType = 4;
    } else if (npc.npcType == NPC_TRADE) {
		msgType = 6;
    }
	if (msgType < 0) return false;
	
	missionChoiceTexts.addElement(new Object[] { npc.topic});
	actions.addElement(new Object[] { new Integer(msgType), npc });
	
	if (npc.npcType == NPC_TRADE) {
		missionChoiceTexts.addElement(new Object[] { npc.topic + "(" + "Bản cũ" + ")"  });
		actions.addElement(new Object[] { new Integer(8), npc });
	}
	
	missionChoiceTexts.addElement(new Object[] { GameText.getText(147) });
	actions.addElement(new Object[] { new Integer(7) });

	String talkDetail = npc.talkDetail;
	
	UIObject objs = new UIObject(null);
	objs.setPlayer(p);
	objs.setNpc(npc);

	UIHandler.createMissionUI(npc.name, talkDetail, missionChoiceTexts, actions, null, (byte) 1, objs);

	return true;
}

public static NPC fromBytes(DataInputStream dis) {
    // Reads one NPC record in this order: sign byte, id, mission group, type, two icons, then the
    // name, welcome and talk strings. Next come one status byte, direction, grid position and
    // wander range, then four mission-data fields if the status has bit 8, and finally a tail
    // chosen by type. Any exception, including a stream that ends early, yields null instead of a
    // partial NPC.
    NPC npc = null;
    try {
	npc = new NPC();
	npc.readNPCSign(dis);
	npc.id = (byte) dis.readByte();
	npc.missionGroupID = (byte) dis.readByte();
	npc.npcType = (byte) dis.readByte();
	npc.icon1 = (short) dis.readShort();
	npc.businessIcon = (short) dis.readShort();
	npc.name = dis.readUTF();
	npc.welcome = dis.readUTF();
	npc.talkDetail = dis.readUTF();
	// The status comes from a single byte; the init flags are written afterwards by init.
	npc.status = Tool.byte2short(dis.readByte());
	npc.setDir(dis.readByte());
	byte Gx = (byte) dis.readByte();
	byte Gy = (byte) dis.readByte();
	npc.setPosition(Gx, Gy);
	npc.rangeX = (byte) dis.readByte();
	npc.rangeY = (byte) dis.readByte();
	// Bit 8 is tested on the status just read, so the status byte must come before these fields in
	// the stream.
	if (npc.isUseMissionData()) {
	    npc.missionData = new short[4];
	    npc.missionData[0] = (short) dis.readShort();
	    npc.missionData[1] = (byte) dis.readByte();
	    npc.missionData[2] = (short) dis.readShort();
	    npc.missionData[3] = (byte) dis.readByte();
	}
	// Gift and sign records have no tail bytes, and readMissionNPCData consumes none, so mission
	// records end here too.
	switch (npc.npcType) {
	case NPC_MISSION: {
	    readMissionNPCData(npc, dis);
	    break;
	}
	case NPC_GIFT: {
	    break;
	}
	case NPC_JUMP_MAP: 
	case NPC_JUMP_MAP_AREA: {
	    npc.topic = dis.readUTF();
	    npc.jumpMapID = new short[1];
	    npc.jumpMapID[0] = (short) dis.readShort();
	    npc.jumpMapGx = new byte[1];
	    npc.jumpMapGx[0] = (byte) dis.readByte();
	    npc.jumpMapGy = new byte[1];
	    npc.jumpMapGy[0] = (byte) dis.readByte();
	    break;
	}
	case NPC_SHOP: {
	    npc.topic = dis.readUTF();
	    npc.shopID = new short[1];
	    npc.shopID[0] = (short) dis.readShort();
	    break;
	}
	case NPC_SIGN: {

	    break;
	}
	case NPC_MONSTER: {
	    // Monster records store one battle id and the reappear delay that hide(true) uses.
	    npc.battleID = new short[1];
	    npc.battleID[0] = (short) dis.readShort();
	    npc.comeOutTime = Tool.byte2short(dis.readByte());
	    break;
	}
	case NPC_POWER: {
	    readPowerNPCData(npc, dis);
	    break;
	}
	case NPC_TRADE: {
	    npc.topic = dis.readUTF();
	    break;
	}
	case NPC_TEACHER: {
	    npc.topic = dis.readUTF();
	    npc.teacherId = new short[1];
	    npc.teacherId[0] = (short) dis.readShort();
	    break;
	}
	}
	//npc save source gx gy
	npc.sourceGx = Gx;
	npc.sourceGy = Gy;
    } catch (Exception e) {
    	npc = null;
    }
    return npc;
}

public static void handleChoiceMissionAction(Mission mission, NPC npc) {
	// Chooses which mission view to open. A held mission opens as type 10 when it is complete and
	// submittable at this NPC on the current map, and as in-progress type 8 otherwise. An unheld
	// mission that can be accepted opens as escort type 4, direct-submit type 5 or plain type 7;
	// one that cannot be accepted shows an alert with the mission's not-ready dialogue.
	Player p = GameWorld.myPlayer;
	if (p == null || mission == null || npc == null) return;
	if (p.getMissionById(mission.getId()) != null) {// 为true则不能再次领取了
    	if (mission.isComplete(p) && mission.isVisibleAndSubmit(npc, GameWorld.getCurMapID())) { // 是否可以提交
    		doMissionInfoView(p, mission, npc, (byte) 10);
    	} else {
    		doMissionInfoView(p, mission, npc, (byte) 8);
    	}
    } else { //任务未接 
    	if (mission.isCanAccept(p)) {
		 	byte state = 7;
		 	if (mission.isEscort()) {
		 		state = 4;
		 	}
		 	else if (mission.isDirectSubmit()) {
		 		state = 5;
		 	}
		 	doMissionInfoView(p, mission, npc, state);
		} else {
			String errorText = Utilities.manageString("Nhiệm vụ <%U> chưa đạt điều kiện nhận.", 
					PowerString.makeColorString(mission.name, 16776960));
		 	UIHandler.alertMessage(errorText + "\n" + mission.dialogNotStartNotReady);
		}
    }
}

public static void handlerMissionNPCAction(NPC npc, Object[] action) {
	// Decodes a menu action by its first element, the tag written by doMissionNpc,
	// addPowerNPCChoice and doSpecialNpc. Tag 0 alerts action[1], 1 opens a mission, 2 runs a
	// power-menu entry, 3 to 5 use the first jump, shop or teacher entry, 6 and 8 open the goods
	// UI, and 7 closes all UI; unknown tags do nothing.
	int tabType = ((Integer) action[0]).intValue();
	switch (tabType) {
		case 0: {
			UIHandler.alertMessage((String) action[1]);
			break;
		}
		case 1: {
			handleChoiceMissionAction((Mission) action[1], npc);
			break;
		}
		case 2: {
			int npcType = ((Integer) action[1]).intValue();
			// The index points into the parallel arrays that readPowerNPCData fills or
			// copyCountryBuildingNPCData replaces, so it matches the arrays that existed when the
			// menu was built.
			int index = ((Integer) action[2]).intValue();
			switch (npcType) {
			case NPC.POWER_NPC_JUMPMAP:
			{
			GameWorld.doJumpMap(npc.jumpMapID[index], npc.jumpMapGx[index], npc.jumpMapGy[index]);
			break;
			}
			case NPC.POWER_NPC_BATTLE:
			{
			GameWorld.toBattle((short) npc.battleID[index]);
			break;
			}
			case NPC.POWER_NPC_SHOP:
			{
			GameWorld.doBrowseShop(npc.shopID[index], npc);
			break;
			}
			case NPC.POWER_NPC_TEACHER:
			{
			GameWorld.openShopSkill(npc.teacherId[index]);
			break;
			}
			}
			break;
		}
	case 3:
		GameWorld.doJumpMap(npc.jumpMapID[0], npc.jumpMapGx[0], npc.jumpMapGy[0]);
		break;
	case 4:
		GameWorld.doBrowseShop(npc.shopID[0], npc);
		break;
			
	case 5:
		GameWorld.openShopSkill(npc.teacherId[0]);
		break;
	case 6:
	case 8:	
		Player p = GameWorld.myPlayer;
		// When the player is already in shop mode nothing opens; otherwise all UI is closed first
		// so the goods UI opens alone.
		if (p != null && !p.isShopMode()) {
			UIHandler.closeAllUI();
			boolean isNew = true;
			if (tabType == 8) {
				isNew = false;
			}
			UIHandler.createGoodsUI(isNew);
		}	
		break;
	case 7:
		UIHandler.closeAllUI();
		break;
	default:
	 break;
	}
}

private void init() {
    // Runs once per parsed NPC from loadNPC. The current visible and enabled bits are recorded as
    // init flags before checkRelaMissionVisible can change them.
    talkDetail = Mission.convertDesc(talkDetail);
    welcome = Mission.convertDesc(welcome);
    
    setInitVisible(isVisible());
    setInitEnable(isEnable());
  
    initWelcomeFrame();
    checkRelaMissionVisible(); //判断是否相关任务可见
}

public static void initNPCListData(NPC[] npcs) {
	// Prepares a freshly loaded NPC list: clears and refills the hide-player slots and creates
	// local sprites. Login bit 65536 ends up set only if some non-monster guide NPC has sign 3,
	// which also sets guide mode 1. The loop stops at the first null entry, so entries after it
	// are not prepared.
	clearHideNPCs();
	if (npcs != null) {
		GameWorld.setLoginSetting(false, 65536);
		for (NPC npc : npcs) {
			if (npc == null) {
				break;
			}
			npc.initSprite();
			npc.checkSetHidePlayer();
			if (npc.npcType != NPC.NPC_MONSTER && npc.isGuide()) {
				if (npc.getSign() == 3) { //判断是否有指引NPC
					GameWorld.setGuide((byte) 1);
					GameWorld.setLoginSetting(true, 65536);
				}
			}
		}
	}
}

private void initSprite() {
	// Server sprite ids are skipped here, and an icon1 of zero or below creates no sprite; a new
	// sprite starts with the NPC's current visibility.
	if (icon1 > 0 && !FragmentData.isServerSpr(icon1)) { //不为服务器请求
		playerSprite = GameSprite.createSprite(icon1);
		if (playerSprite != null) {
			playerSprite.setSpriteVisible(isVisible());
		}
		setAnimationByDir(false);
	}
}

private void initWelcomeFrame() {
	// Monsters never get a welcome frame; tab bit 8 records that one exists, and the frame is one
	// third of the screen wide.
	if (!Tool.isNullText(welcome) && npcType != NPC.NPC_MONSTER) {
		welcomeFrame = new MessageFrame(welcome, GameCanvas.SCREEN_WIDTH / 3, 1, 1, true);
		setTabStatus(true, 8);
	}
}

private boolean isHidePlayer() {
    return (status & STATUS_HIDE_PLAYER) != 0;
}

private boolean isNPCInScreen(int ox, int oy) {
    // Treats the NPC as a 36 by 50 pixel box whose left edge is 6 pixels left of its x and whose
    // top is 26 pixels above its y, shifted by the map offset, and tests it against the screen;
    // logic plans moves only for NPCs on screen.
    return Tool.isColliding(getPx() + ox - 6, getPy() + oy + 24 - 50,
	    36, 50, 0, 0, GameMap.screenWidth, GameMap.screenHeight);
}

private static boolean isNear(NPC npc, Model player) {
    // True when npc is visible, hides the player, and lies within SHOW_PLAYER_GRID pixels on both
    // axes; with dx 60 and dy 80 the result is false because dy exceeds 72. An empty slot gives
    // false.
    if (npc == null) {
    	return false;
    }
    if (!npc.isVisible()) {
    	return false;
   	}
    if (!npc.isHidePlayer()) {
    	return false;
    }

    int gridW = Math.abs(npc.getPx() - player.getPx());
    int gridH = Math.abs(npc.getPy() - player.getPy());
    if (gridW > SHOW_PLAYER_GRID) {
    	return false;
    }
    if (gridH > SHOW_PLAYER_GRID) {
    	return false;
    }
    return true;
}

// npc显隐的处理
// npc隐藏判断
public static boolean isPlayerSHow(Model player) {
    // A null player, or any of the three hide-check NPCs being near, makes the player hidden.
    if (player == null) return false;
    if (isNear(hideCheckNPC1, player) || isNear(hideCheckNPC2, player) || isNear(hideCheckNPC3, player)) {
    	return false;
    }
    return true;
}

public static NPC[] loadNPC(DataInputStream dis) throws Exception {
    // Reads a count byte and then that many records, calling init on each. fromBytes returns null
    // for a bad record, and calling init on that null throws, so the exception reaches the caller.
    short len = Tool.byte2short(dis.readByte());
    NPC[] npcs = new NPC[len];
    for (int i = 0; i < len; i++) {
	NPC npc = fromBytes(dis);
	npc.init();
	npcs[i] = npc;
    }
    return npcs;
}

// 获得全部的NPC列表
public static final NPC[] parseNPCData(byte[] data)
{
	// Returns null for null or empty data and whenever loading throws; both streams are closed in
	// finally whether or not parsing succeeds.
	if (data == null || data.length <= 0) return null;
	DataInputStream dis = null;
	ByteArrayInputStream bais = null;
	try {
		bais = new ByteArrayInputStream(data);
		dis = new DataInputStream(bais);
		return loadNPC(dis);
	} catch (Exception e)
	{

	} finally
	{
		Tool.safeCloseInputStream(bais);
		Tool.safeCloseInputStream(dis);
	}
	return null;
}


/**
 * Consumes no bytes, so mission records and the start of a power record carry no extra fields
 * here.
 */
public static void readMissionNPCData(NPC npc, DataInputStream dis) throws Exception 
{}

private final void readNPCSign(DataInputStream dis) throws Exception {

    // The sign is the first byte of every record.
    byte icon2 = dis.readByte();
    setSign(icon2);
   
}

public static void readPowerNPCData(NPC npc, DataInputStream dis)
	throws Exception {
        // Reads four menu sections in fixed order: jump maps, battles, shops, teachers. Each is a
        // count byte followed by that many entries, and a zero or negative count leaves that menu
        // null. Jump entries carry a label, map id, target grid and a required mission id and
        // state; the others carry a label, a target id and the same requirement pair.
        if (npc == null) { return; }
	readMissionNPCData(npc, dis);
	byte len = dis.readByte();
	if (len > 0) {
	    npc.menuJumpMap = new String[len];
	    npc.jumpMapID = new short[len];
	    npc.jumpMapGx = new byte[len];
	    npc.jumpMapGy = new byte[len];
	    npc.jumpMapReqMissionID = new short[len];
	    npc.jumpMapReqMissionState = new byte[len];
	    for (int i = 0; i < len; i++) {
		npc.menuJumpMap[i] = dis.readUTF();
		npc.jumpMapID[i] = dis.readShort();
		npc.jumpMapGx[i] = dis.readByte();
		npc.jumpMapGy[i] = dis.readByte();
		npc.jumpMapReqMissionID[i] = dis.readShort();
		npc.jumpMapReqMissionState[i] = dis.readByte();
	    }
	}
	len = dis.readByte();
	if (len > 0) {
	    npc.menuBattle = new String[len];
	    npc.battleID = new short[len];
	    npc.battleReqMissionID = new short[len];
	    npc.battleReqMissionState = new byte[len];
	    for (int i = 0; i < len; i++) {
		npc.menuBattle[i] = dis.readUTF();
		npc.battleID[i] = dis.readShort();
		npc.battleReqMissionID[i] = dis.readShort();
		npc.battleReqMissionState[i] = dis.readByte();
	    }
	}
	len = dis.readByte();
	if (len > 0) {
	    npc.menuShop = new String[len];
	    npc.shopID = new short[len];
	    npc.shopReqMissionID = new short[len];
	    npc.shopReqMissionState = new byte[len];
	    for (int i = 0; i < len; i++) {
		npc.menuShop[i] = dis.readUTF();
		npc.shopID[i] = dis.readShort();
		npc.shopReqMissionID[i] = dis.readShort();
		npc.shopReqMissionState[i] = dis.readByte();
	    }
	}
	len = dis.readByte();
	if (len > 0) {
	    npc.menuTeacher = new String[len];
	    npc.teacherId = new short[len];
	    npc.teacherReqMissionID = new short[len];
	    npc.teacherReqMissionState = new byte[len];
	    for (int i = 0; i < len; i++) {
		npc.menuTeacher[i] = dis.readUTF();
		npc.teacherId[i] = dis.readShort();
		npc.teacherReqMissionID[i] = dis.readShort();
		npc.teacherReqMissionState[i] = dis.readByte();
	    }
	}
}

// 随机移动设定
private void updateNextMoveTime() {
    // Picks a whole number of seconds through Tool.rand with the interval bounds and stores an
    // absolute time; rd of 3 gives now plus 3000 ms.
    int rd = Tool.rand(MOVE_MIN_INTERVAL, MOVE_MAX_INTERVAL);
    nextMoveTime = System.currentTimeMillis() + rd * 1000; // 2-5秒
}

//检测相关任务是否可见
public void checkRelaMissionVisible() {
	// Applies the mission-driven visibility in missionData for the local player. Once mission [0]
	// reaches state [1], the NPC is shown and enabled. Once mission [2] reaches state [3], it is
	// hidden and disabled and any countdown is cancelled. Each change is marked in its tab bit so
	// it applies once. The hide test runs second, so when both hold the NPC ends hidden, and a
	// mission id of zero or below turns that half off.
	if (missionData != null) {
		if (!isTabStatus(STATUS_INIT_VISIBLE)) {
			if (missionData[0] > 0 && Mission.checkPlayerMissionStatus(GameWorld.myPlayer, missionData[0], (byte)missionData[1])) {
				setTabStatus(true, STATUS_INIT_VISIBLE);
				setVisible(true);
				setEnable(true);
			}
		}
		if (!isTabStatus(STATUS_INIT_ENABLE)) {
			if (missionData[2] > 0 && Mission.checkPlayerMissionStatus(GameWorld.myPlayer, missionData[2], (byte)missionData[3])) {
				setTabStatus(true, STATUS_INIT_ENABLE);
				 setVisible(false);
			     setEnable(false);
				comeOutCounter = -1;
			}
		}
	}
}

public void checkSetHidePlayer() {
	// Puts a visible hide-player NPC in the first empty of the three slots; once all three are
	// taken, further NPCs are not registered and do not hide the player.
	if (!isVisible()) return;
	if (isHidePlayer()) { // 隐藏玩家的NPC
	    if (hideCheckNPC1 == null) {
		hideCheckNPC1 = this;
	    } else if (hideCheckNPC2 == null) {
		hideCheckNPC2 = this;
	    } else if (hideCheckNPC3 == null) {
		hideCheckNPC3 = this;
	    }
	}
}

public void clearGuide() 
{
    status = (short) (status & ~STATUS_GUIDE_NPC);
}

public void copyCountryBuildingNPCData(NPC npc) {
	// Takes the type, menus, mission data, reappear delay and talk text from npc by reference, so
	// both objects share the arrays. Position, name, status, icons and sprite stay as they were,
	// and a null npc changes nothing.
	if (npc != null) {
		this.missionData = npc.missionData;
		this.comeOutTime = npc.comeOutTime;
    	this.menuJumpMap = npc.menuJumpMap;
    	this.jumpMapID = npc.jumpMapID;
    	this.jumpMapGx = npc.jumpMapGx;
    	this.jumpMapGy = npc.jumpMapGy;
    	this.jumpMapReqMissionID = npc.jumpMapReqMissionID;
    	this.jumpMapReqMissionState = npc.jumpMapReqMissionState;
    	
    	this.menuBattle = npc.menuBattle;
    	this.battleID = npc.battleID;
    	this.battleReqMissionID = npc.battleReqMissionID;
    	this.battleReqMissionState = npc.battleReqMissionState;
    	
    	this.menuShop = npc.menuShop;
    	this.shopID = npc.shopID;
    	this.shopReqMissionID = npc.shopReqMissionID;
    	this.shopReqMissionState = npc.shopReqMissionState;
    	
    	this.menuTeacher = npc.menuTeacher;
    	this.teacherId = npc.teacherId;
    	this.teacherReqMissionID = npc.teacherReqMissionID;
    	this.teacherReqMissionState = npc.teacherReqMissionState;
    	
    	this.missionGroupID = npc.missionGroupID;
    	this.npcType = npc.npcType;
    	this.talkDetail = npc.talkDetail;
    	this.topic = npc.topic;
    }
}

protected void createMoveControlOld() 
{
    // Queues the number of steps returned by Tool.rand(1, 3), each starting from the grid the
    // previous accepted step reached. A direction that fails the checks is skipped, not retried,
    // so fewer steps may be queued.
    if (!isVisible() || !isEnable()) {
    	return;
    }
    
    if (rangeX > 0 && rangeY > 0) { // 设置了移动范围
	final com.hz.map.GameMap gameMap = GameWorld.gameMap;
	if (gameMap == null) {
	    return;
	}

	updateNextMoveTime(); // 只走一格的情况下也要更新

	int steps = Tool.rand(1, 3);

	int dstGX = getGx();
	int dstGY = getGy();
	for (int m = 0; m < steps; m++) {
	    int dir = Tool.rand(0, 7);
	    if (dir != 8) { // 本来就在目标点
		int grid = WorldPanel.getFaceXY(dstGX, dstGY, dir);
		int gridX = Tool.getXKey(grid);
		int gridY = Tool.getYKey(grid);
		if (gridX >= 0 && gridX < gameMap.mapColumns && gridY >= 0
			&& gridY < gameMap.mapRows	// 在地图范围内
			&& gameMap.isCanPass(gridX, gridY) // 可以行走
			&& Math.abs(gridX - sourceGx) <= rangeX // 移动范围内
			&& Math.abs(gridY - sourceGy) <= rangeY) {
		    dstGX = gridX;
		    dstGY = gridY;
		    final Control control = Control.createMove(id, (byte) dir,
			    (byte) 2, getType());
		    controlList.addElement(control);		    
		}
	    }
	}
    }
}

// 获取NPC设置的任务
public Mission getMissonById(short id) 
{
    // Linear search by id that skips null entries; returns null when missions is null or nothing
    // matches.
    if (missions != null) {
	for (int i = 0; i < missions.size(); i++) {
	    Mission temp = (Mission) missions.elementAt(i);
	    if (temp == null) {
		continue;
	    }
	    if (temp.getId() == id) {
		return temp;
	    }
	}
    }
    return null;
}

public int getSign() {
	return icon2;
}

public void hide(boolean isStartTime) {
	// Hides and disables a visible NPC and starts the reappear countdown: comeOutTime times 10
	// ticks when isStartTime is true (5 gives 50), otherwise a fixed 150. Calling it on an already
	// hidden NPC leaves a running countdown unchanged.
	if (isVisible()) {
		setVisible(false);
		setEnable(false);
		if (isStartTime) {//从开始时刻开始计时
			comeOutCounter = (short)(comeOutTime * 10);
		}else {//即刻点的时更新
			comeOutCounter = 150;
		}
	}
}

public boolean isEnable() {
    return (status & STATUS_ENABLE) != 0;
}

public boolean isGuide() {
    return (status & NPC.STATUS_GUIDE_NPC) != 0;
}

public boolean isInJumpMapArea(int gx, int gy) {
    // Inclusive box around the spawn grid: source (10,5) with ranges 2 and 1 accepts columns 8 to
    // 12 and rows 4 to 6.
    return gx >= sourceGx - rangeX && gx <= sourceGx + rangeX
	    && gy >= sourceGy - rangeY && gy <= sourceGy + rangeY;
}

public boolean isInitEnable() {
	return (status & STATUS_INIT_ENABLE) != 0;
}

public boolean isInitVisible() {
	return (status & STATUS_INIT_VISIBLE) != 0;
}

public boolean isJumpIcon() 
{
    return (status & STATUS_JUMP_ICON) != 0;
}

public boolean isMissionLoadEveryTime() {
    return (status & STATUS_MISSION_LOAD_EVERY_TIME) != 0;
}

public boolean isNeedLoadFromServer(int spriteID) {
	// True only for a server sprite id when the NPC has no sprite yet and will be shown. That
	// means it has no mission data or is visible, or it is a monster whose mission-driven show bit
	// is set and hide bit is not. Each true result also sets tab bit 65536.
	boolean result = false;
	if (!FragmentData.isServerSpr(spriteID)) return result;
	if (getPlayerSprite() != null) return result;
		
		if (missionData == null || isVisible()) {
			setTabStatus(true, 65536);
			result = true;
		} else if (npcType == NPC_MONSTER && isTabStatus(STATUS_INIT_VISIBLE) && !isTabStatus(STATUS_INIT_ENABLE)) {
			setTabStatus(true, 65536);
			result = true;
		}
	return result;
}

public boolean isPassble() {
    return (status & STATUS_PASSABLE) != 0;
}

public boolean isUseMissionData() {
    return (status & STATUS_MISSION_DATA_USE) != 0;
}

public boolean isVisible() {
    return (status & STATUS_VISIBLE) != 0;
}

@Override
public void logic() 
{
	  // While a countdown runs it replaces the normal update: the counter drops by one per call
	  // and at zero the NPC is shown and enabled, so a hidden NPC never moves. Otherwise the base
	  // logic runs, and a new step is planned only when the move queue is empty, the wait has
	  // passed and the NPC is on screen.
	  if (comeOutCounter > 0) {
		  comeOutCounter--;
		    if (comeOutCounter <= 0) {
		    	setVisible(true);
		    	setEnable(true);
		    }
	} else {
		super.logic();
		if (controlList.isEmpty() && System.currentTimeMillis() > nextMoveTime && isNPCInScreen(GameMap.offsetX, GameMap.offsetY)) {
	    	createMoveControl();
		}
	}
}

public void resetVisibleData() {
	// Clears the mission-applied tab bits so checkRelaMissionVisible can act again, restores
	// visibility and clickability from the init flags, and cancels any countdown.
	setTabStatus(false, NPC.STATUS_INIT_VISIBLE);
	setTabStatus(false, NPC.STATUS_INIT_ENABLE);
	setVisible(isInitVisible());
	setEnable(isInitEnable());
	comeOutCounter = -1;
}

public void setEnable(boolean isEnable) {
    if (isEnable) {
	status |= STATUS_ENABLE;
    } else {
	status = (short) (status & ~STATUS_ENABLE);
    }
}

//供配置表用并记录静态和动态数据
public void setInitEnable(boolean isEnable) {
    if (isEnable) {
	status |= STATUS_INIT_ENABLE;
    } else {
	status = (short) (status & ~STATUS_INIT_ENABLE);
    }
}

//供配置表用并记录静态和动态数据
public void setInitVisible(boolean isVisible) {
    if (isVisible) {
	status |= STATUS_INIT_VISIBLE;
    } else {
	status = (short) (status & ~STATUS_INIT_VISIBLE);
    }
}

public void setPassable(boolean isPassable) {
    if (isPassable) {
	status |= STATUS_PASSABLE;
    } else {
	status = (short) (status & ~STATUS_PASSABLE);
    }
}

public void setSign(byte icon2) {
    
    	// Values outside 0 to 4 become 0, so a byte of 7 or -1 stores 0.
    	if (icon2 < 0 || icon2 > 4) {
	    this.icon2 = 0;
	} else {
	    this.icon2 = icon2;
	}
   
}

public void setVisible(boolean isVisible) {
    if (isVisible) {
	status |= STATUS_VISIBLE;
    } else {
	status = (short) (status & ~STATUS_VISIBLE);
    }
    // Keeps the sprite in step with the flag; before initSprite creates a sprite, only the flag
    // changes.
    if (playerSprite != null) {
        playerSprite.setSpriteVisible(isVisible);
    }
}
}
