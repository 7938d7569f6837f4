/*
 * Holds one chat line plus the static chat state around it: capped per-channel histories, a bit
 * mask of channels that have had traffic, and a short list of recent private-chat partners.
 * Incoming messages go through addChatMsg, which forwards them to WorldMessage. It then stores
 * each message newest-first in the all-channel history and, for channels 1, 3, 5 and 7, in that
 * channel's own list, sets the channel's tab bit and pushes the message to an open chat UI.
 * getFullText builds a markup string from the channel tag, flag icons, sender name and body; parse
 * splits it into lines once and caches them until clean is called. The item, mission and
 * red-packet actions each block on a server request through MsgHandler.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ChatMsg {

	//以后加上新的聊天标志放到这里。
	public static final int FLAG_RED_PACEKT = 0x8000;//红包广播

	/**
	 * Bits of flag, read with Tool.isBit in getFullText; the teacher, GM and VIP icons exclude
	 * each other and are checked in that order, while the photo bit adds its own icon.
	 */
	public static final short FLAG_VIP_CQ = 0x1000;//VIP9官
	public static final short FLAG_TITEL = 0x2000;//称号
	public static final short FLAG_IS_TEACHER = 0x0800;//师徒图标
	public static final short FLAG_IS_GM = 0x0400;//GM图标
	public static final short FLAG_VIP = 0x0100;
	public static final short FLAG_VIP_TIME_OUT = 0x0200;
	public static final short FLAG_COUNTRY = 0x0080;//国家类型
	public static final byte FLAG_WAR_END = 0x0040;
	public static final byte FLAG_SEX_FAMALE = 0x0010;//是否女性
	public static final byte FLAG_BIND_PHONE = 0x0020;//是否绑定
	public static final byte FLAG_MISSION = 0x0008;//任务
	public static final byte FLAG_ITEM = 0x0004;//物品
	public static final byte FLAG_PRIVATE_TARGET = 0x0002;//对谁说话
	public static final byte FLAG_IS_PHOTO = 0x0001;//是否拍照

	/**
	 * Display VIP level: values above 0 pick VIP icon VIPLevel2 - 1, and values above 8 recolour
	 * the message body.
	 */
	public byte VIPLevel2;
	// 频道类型
	public byte channel;
	/**
	 * Ids sent by doViewChatItem to fetch item details; isHaveItem reports whether any exist.
	 */
	public short[] itemIDList;//物品id列表
	public short[] missionIDList;//任务id列表
	int senderID;// 说话者id
	String name;
	String remark;//备注名
	String text;// 消息内容
	byte vipLevel;
	public int countryID;
	public String serverName;
	public long luckMoneyID;
	/**
	 * Line cache built by parse and dropped by clean; parseTextTotalHeight is the summed height of
	 * the lines it kept.
	 */
	PowerString[] parseTextMsg;
	int parseTextTotalHeight;
	/**
	 * Server replies cached by doViewChatMission and doViewChatItem; null means not fetched yet,
	 * so a failed request is simply retried on the next view.
	 */
	private Vector missionList;
	private Vector itemList;
	public short flag;
	// 各频道标签状态位
	public static int intValue1;
	/**
	 * History caps: the all-channel list keeps 40, world 20, and country, private and union 10
	 * each.
	 */
	public static final int MAX_CHAT = 40;
	public static final int MAX_WORLD_CHAT = 20;
	public static final int MAX_OTHER_CHAT = 10;
	/**
	 * Every history keeps its newest message at index 0.
	 */
	public static Vector allChatMsg = new Vector();
	public static Vector worldChatMsg = new Vector();
	public static Vector countryChatMsg = new Vector();
	public static Vector privateChatMsg = new Vector();
	public static Vector unionChatMsg = new Vector();

	/**
	 * 创建聊天消息
	 */
	public ChatMsg(int channel, int senderId, String name, String text,
			byte vipLevel) {
		this.channel = (byte) channel;
		this.senderID = senderId;
		// A null or blank name leaves name null rather than storing it, which is the case for
		// system messages built with "".
		if (name != null && name.trim().length() > 0) {
			this.name = name;
		}
		this.text = text;
		this.vipLevel = vipLevel;
	}

	public ChatMsg(String text) {
		this.text = text;
	}

	public static void addChatMsg(ChatMsg msg) {
		addChatMsg(msg, true);

	}

	/**
	 * With prompt true the message also goes to WorldMessage.addMsg; channels 2, 4, 6 and 8 are
	 * kept only in allChatMsg.
	 */
	public static void addChatMsg(ChatMsg msg, boolean prompt) {
		if (msg == null) {
			return;
		}
		if (prompt) {
			WorldMessage.addMsg(msg);
		}
		addChatMsgVector(allChatMsg, MAX_CHAT, msg);
		setTabStatus(true, msg.channel);
		// The chat UI of type 64 is refreshed only when it already exists; -1 is passed through to
		// updateDataToChatMsgUI.
		UIHandler uiCha = UIHandler.getUIByType(64);
		if (uiCha != null) {
			UIHandler.updateDataToChatMsgUI(uiCha, msg, -1);
		}
		if (msg.channel == 3) {
			addChatMsgVector(countryChatMsg, MAX_OTHER_CHAT, msg);
		} else if (msg.channel == 5) {
			addChatMsgVector(privateChatMsg, MAX_OTHER_CHAT, msg);
		} else if (msg.channel == 1) {
			addChatMsgVector(worldChatMsg, MAX_WORLD_CHAT, msg);
		} else if (msg.channel == 7) {
			addChatMsgVector(unionChatMsg, MAX_OTHER_CHAT, msg);
		}
	}

	/**
	 * Trims from the tail until the list is below max, then inserts at index 0, so the list stays
	 * newest-first and capped. Example: with max 40 and 40 entries, index 39 is removed and the
	 * new message becomes index 0, leaving 40.
	 */
	private static void addChatMsgVector(Vector v, int max, ChatMsg msg) {
		if (v == null) {
			v = new Vector();
		}
		while (v.size() >= max) {
			v.removeElementAt(max - 1);
		}
		v.insertElementAt(msg, 0);
	}

	/*
	 * 添加系统消息
	 */
	public static void addChatSystemMsg(String text) {
		addChatSystemMsg(text, false);
	}

	/**
	 * With prompt true the text goes to WorldMessage.addPromptMsg and addChatMsg is told not to
	 * prompt again; otherwise the one-argument addChatMsg runs, which does pass the message to
	 * WorldMessage.addMsg. Channel 6 with sender -1 marks it as a system message.
	 */
	public static void addChatSystemMsg(String text, boolean prompt) {
		if (prompt) {
			WorldMessage.addPromptMsg(text);
			addChatMsg(new ChatMsg(6, -1, "", text,
					(byte) 0), false);
		} else {
			addChatMsg(new ChatMsg(6, -1, "", text,
					(byte) 0));
		}

	}

	/**
	 * Dropping the parsed lines makes the next parse rebuild them from getFullText, for example
	 * after the remark changes.
	 */
	public void clean() {
		parseTextMsg = null;
	}

	/**
	 * Sends request 13558 with action byte 2 and luckMoneyID, then waits for the reply. A negative
	 * first byte means failure and the reply string is shown; otherwise the first int is the
	 * amount received and the second replaces the player's money1.
	 */
	public void doGetLuckMoney() {
		Message req = new Message(13558);
		req.putByte((byte) 2);// 抢红包
		req.putLong(luckMoneyID);
		if (MsgHandler.waitForRequest(req)) {
			Message ret = MsgHandler.getReceiveMsg();
			if (ret != null) {
				if (ret.getByte() < 0) {
					UIHandler.alertMessage(ret.getString());
				} else {
					int money = ret.getInt();
					int yinL = ret.getInt();
					GameWorld.myPlayer.money1 = yinL;
					UIHandler.alertMessage("Chúc mừng nhận Lì Xì Vàng: "
							+ money);
				}
			}
		}
	}

	/**
	 * Fetches item details on the first view only, then opens an area window of type 13 listing
	 * item names with GameText 4 as the last choice, showing the first item's name and
	 * description, and storing the sender id in the window's intValue1.
	 */
	public void doViewChatItem(Model sayModel) {
		// 首次查看时向服务器请求物品数据
		if (itemList == null) {
			Message req = MsgHandler.createChatSeeItem(sayModel.getId(),
					itemIDList);
			if (!MsgHandler.waitForRequest(req)) {
				return;
			}
			Message ret = MsgHandler.getReceiveMsg();
			if (ret == null) {
				return;
			}
			// Reads the count byte after reset, then that many items in sequence;
			// processGetSuitInfoMsg is handed the same message after them, so this read order must
			// be kept.
			ret.reset();
			byte size = ret.getByte();
			itemList = new Vector();
			for (int i = 0; i < size; i++) {
				itemList.addElement(Item.fromBytes(ret));
			}
			MsgHandler.processGetSuitInfoMsg(ret);
		}
		Vector list = new Vector();
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (item != null) {
				list.addElement(item.name);
			}
		}
		list.addElement(GameText.getText(4));
		String text = "";
		if (itemList.size() > 0) {
			Item item = (Item) itemList.elementAt(0);
			text = item.getNameInfo() + "\n" + item.getDesc(null);
			// Pet items get an extra highlighted hint line; their details are shown through
			// doPetSee.
			if (item.isPetType()) {
				text += "\n"
						+ PowerString.makeColorString(
								"(Nhấn lựa chọn xem chi tiết)",
								0xffff00);
			}
		}
		UIObject.getUIObj(UIHandler.createAreaMessageWin(text,
				Tool.getStringArrayByVector(list), itemList,
				UIAction.getUIActionInstance(), (byte) 13,
				null)).intValue1 = senderID;
	}

	/**
	 * Same flow as doViewChatItem but for missions, using window type 14 and the first mission's
	 * details as the text.
	 */
	public void doViewChatMission(Model sayModel) {
		// 首次查看时向服务器请求任务数据
		if (missionList == null) {
			Message req = MsgHandler.createChatSeeMission(sayModel.getId(),
					missionIDList);
			if (!MsgHandler.waitForRequest(req)) {
				return;
			}
			Message ret = MsgHandler.getReceiveMsg();
			if (ret == null) {
				return;
			}
			ret.reset();
			byte size = ret.getByte();
			missionList = new Vector();
			for (int i = 0; i < size; i++) {
				byte[] data = ret.getBytes();
				// Empty mission payloads are skipped, so missionList can be shorter than
				// missionIDList and its indices need not match it.
				if (data != null && data.length > 0) {
					missionList.addElement(Mission.fromBytes(data));
				}
			}
		}
		Vector list = new Vector();
		for (int i = 0; i < missionList.size(); i++) {
			Mission m = (Mission) missionList.elementAt(i);
			if (m != null) {
				list.addElement(m.name);
			}
		}
		list.addElement(GameText.getText(4));
		String missionText = "";
		if (missionList.size() > 0) {
			Mission m = (Mission) missionList.elementAt(0);
			missionText = m.getDetails(false);
		}
		UIHandler.createAreaMessageWin(missionText,
				Tool.getStringArrayByVector(list), missionList,
				UIAction.getUIActionInstance(),
				(byte) 14, null);
	}

	public String getChatMsgUIText() {
		return getFullText();
	}

	/**
	 * Builds the line as channel tag, optional server name, at most one status icon, optional
	 * photo icon, sender name and body. Example: a world message (channel 1) from a female,
	 * VIP-flagged sender with VIPLevel2 3 gets the world tag in 0xff9900, VIP icon index 2, and
	 * the name plus ": " in the female colour.
	 */
	public String getFullText() {
		String headText = "";
		String channelTAG = getChannalTagText(channel);
		headText += PowerString.makeColorString(channelTAG,
				getChannelColor(channel));
		// Cross-server messages on channel 8 show the sender's server name in brackets.
		if (channel == 8) {
			headText += "【" + serverName + "】";
		}
		if (Tool.isBit(FLAG_IS_TEACHER, flag)) {
			// 是否是师徒:
			headText += PowerString.makeIconString(26, 1);
		} else if (Tool.isBit(FLAG_IS_GM, flag)) {
			headText += PowerString.makeIconString(26, 0);
		} else if (Tool.isBit(FLAG_VIP, flag) || Tool.isBit(FLAG_VIP_CQ, flag)) {// VIP消息
			if (VIPLevel2 > 0) {
				headText += (PowerString.makeIconString(31, VIPLevel2 - 1));
			}
		}
		// 是否拍照
		if (Tool.isBit(FLAG_IS_PHOTO, flag)) {
			headText += (PowerString.makeIconString(8, 6));
		}

		boolean female = Tool.isBit(FLAG_SEX_FAMALE, flag);

		String headName = name;
		// A remark, when set, replaces the real name in the header.
		if (!Tool.isNullText(remark)) {
			headName = remark;
		}
		// 对谁说话
		if (Tool.isBit(FLAG_PRIVATE_TARGET, flag)) {
			headName = PowerString.makeColorString(headName,
					0xffff00)
					+ " nói";
		}

		if (!Tool.isNullText(headName)) {
			headText += (PowerString.makeColorString(headName + ": ",
					getSexColor(female ? 1 : 0)));
		}
		String bodyText = text;
		// Only VIP levels 9 and up recolour the body.
		if (VIPLevel2 > 8) {
			bodyText = PowerString.makeColorString(bodyText, COLOR_VIP9);
		}

		return headText + bodyText;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getSenderId() {
		return senderID;
	}

	public String getText() {
		return text;
	}

	public int getTextTotalHeight() {
		return parseTextTotalHeight;
	}

	public byte getVipLevel() {
		return vipLevel;
	}

	public boolean isCountry() {
		return countryID > 0;
	}

	public boolean isHaveItem() {
		return itemIDList != null && itemIDList.length > 0;
	}

	public boolean isHaveMission() {
		return missionIDList != null && missionIDList.length > 0;
	}

	public boolean isLuckMoney() {
		return luckMoneyID > 0;
	}

	public PowerString[] parse(int width, int maxHeight) {
		if (parseTextMsg == null) {
			parseTextMsg = PowerString.splitPowerString(getFullText(),
					Utilities.FONT, width);
			parseTextTotalHeight = 0;
			if (parseTextMsg != null) {
				for (int i = 0; i < parseTextMsg.length; i++) {
					PowerString ps = parseTextMsg[i];
					if (ps != null) {
						int h = ps.getHeight();// 要加的高度

						// 只有至少解析了一行数据之后才需要判断是否超出范围。
						if (i > 0 && (parseTextTotalHeight + h) > maxHeight) {
							// 超出范围就不再加入:
							parseTextMsg[i] = null;
						} else {
							parseTextTotalHeight += h;
						}
					}
				}
			}
		}
		return parseTextMsg;

	}

	public void setRemark(String data) {
		this.remark = data;
	}

	/**
	 * 聊天频道字样
	 */
	public static String getChannalTagText(int channelValue) {
		// Channel 11 yields no tag, and any unlisted channel falls back to the world tag.
		String channelText = "";
		switch (channelValue) {
		case 2:
			channelText = "【Khu】";
			break;
		case 3:
			channelText = "【Quốc】";
			break;
		case 11:
			channelText = "";
			break;
		case 1:
			channelText = "【Thế】";
			break;
		case 4:
			channelText = "【Đội】";
			break;
		case 5:
			channelText = "【Riêng】";
			break;
		case 6:
			channelText = "【System】";
			break;
		case 7:
			channelText = "【Minh】";
			break;
		case 8:
			channelText = "【LSV】";
			break;
		default:
			channelText = "【Thế】";
		}
		return channelText;
	}

	/**
	 * 获取频道颜色
	 */
	private static final int getChannelColor(int channel) {
		// Unlisted channels, including 11, get colour 0.
		int color = 0;
		switch (channel) {
		case 2:
			color = ChatMsg.MSG_COLOR_MAP;
			break;
		case 3:
			color = ChatMsg.MSG_COLOR_COUNTRY;
			break;
		case 1:
			color = ChatMsg.MSG_COLOR_WORLD;
			break;
		case 4:
			color = ChatMsg.MSG_COLOR_TEAM;
			break;
		case 5:
			color = ChatMsg.MSG_COLOR_PRIVATE;
			break;
		case 6:
			color = ChatMsg.MSG_COLOR_SYSTEM;
			break;
		case 7:
			color = ChatMsg.MSG_COLOR_UNION;
			break;
		case 8:
			color = ChatMsg.MSG_COLOR_SERVER;
			break;

		}
		return color;
	}

	// 聊天消息
	public static final int MSG_COLOR_SPEAKER = 0xffff00;
	public static final int MSG_COLOR_UNION = 0xfa0690;
	public static final int MSG_COLOR_SERVER = 0x800080;
	public static final int MSG_COLOR_TEAM = 0x00ff00;
	public static final int MSG_COLOR_MAP = 0xf6f6f6;
	public static final int MSG_COLOR_PRIVATE = 0xff99ff;
	public static final int MSG_COLOR_SYSTEM = 0xff0000;
	public static final int MSG_COLOR_WORLD = 0xff9900;
	public static final int MSG_COLOR_COUNTRY = 0xffde26;
	public static final int MSG_COLOR_CS = 0x00ffff;
	public static final int COLOR_SEX_MALE = 0x00E0FB;
	public static final int COLOR_SEX_FEMALE = 0xFE5F5F;
	public static final int COLOR_VIP9 = 0xFF3366;

	/**
	 * Returns the shared history itself, not a copy; channels without their own list, such as 2,
	 * 4, 6 and 8, get allChatMsg.
	 */
	public static Vector getChatMsgVector(int channel) {
		Vector v;
		if (channel == 3) {
			v = countryChatMsg;
		} else if (channel == 5) {
			v = privateChatMsg;
		} else if (channel == 1) {
			v = ChatMsg.worldChatMsg;
		} else if (channel == 7) {
			v = ChatMsg.unionChatMsg;
		} else {
			v = allChatMsg;
		}
		return v;
	}

	/**
	 * Only 1 selects the female colour; every other value gives the male colour.
	 */
	public static final int getSexColor(int sex) {
		return sex == 1 ? COLOR_SEX_FEMALE : COLOR_SEX_MALE;
	}

	/**
	 * Builds a temporary MyPet around the item and asks for its info with request type 5,
	 * attackerId and the item's slot; the pet UI opens only when that call returns true.
	 */
	public static void doPetSee(Item petItem, int attackerId) {
		if (petItem != null && petItem.isPetType()) {
			MyPet cp = new MyPet(null);
			cp.petItem = petItem;
			if (MyPet.doPetInfoMsg(cp, 5, new Object[] { new Integer(attackerId), new Short(petItem.slotPos) })) {
				UIHandler.createPetInfoUI(cp, null, (byte) 2);
			}
		}
	}

	/**
	 * Fills labels and keys for the channel chooser: 10, 8, 1 and 6 always appear, while 2, 3, 4,
	 * 5 and 7 appear only once their tab bit is set, which addChatMsg does when a message on that
	 * channel arrives.
	 */
	public static void getChatStr(Vector labels, Vector key) {
		Tool.addChoiceMenu(labels, "Chung", key, 10);
		Tool.addChoiceMenu(labels, "Liên SV", key,
				8);
		Tool.addChoiceMenu(labels, "T.Giới", key, 1);
		if (isTabStatus(2)) {
			Tool.addChoiceMenu(labels, "K.Vực", key,
					2);
		}
		if (isTabStatus(3)) {
			Tool.addChoiceMenu(labels, "Quốc gia", key,
					3);
		}
		if (isTabStatus(4)) {
			Tool.addChoiceMenu(labels, "Đội", key, 4);
		}
		if (isTabStatus(5)) {
			Tool.addChoiceMenu(labels, "PM", key, 5);
		}
		if (isTabStatus(7)) {
			Tool.addChoiceMenu(labels, "Liên minh", key,
					7);
		}
		Tool.addChoiceMenu(labels, "System", key,
				6);
	}

	/**
	 * One bit per channel value in intValue1; for example channel 5 tests mask 0x20. Java masks
	 * the shift distance to five bits, so values of 32 and up alias lower bits.
	 */
	public static boolean isTabStatus(int value) {
		return (intValue1 & (1 << value)) != 0;
	}

	public static void setTabStatus(boolean set, int value) {
		if (set) {
			intValue1 |= (1 << value);
		} else {
			intValue1 &= ~(1 << value);
		}
	}

	/*
	 * 最近聊天的人
	 */
	public static Vector tempTalkMsgList = new Vector();
	/**
	 * Recent private partners, most recent at index 0, capped at MAX_TEMP_TALK_NUM.
	 */
	public static int MAX_TEMP_TALK_NUM = 4;

    /*
     * 添加聊天对象到列表
     */
    public static void addTempTalkModel(Model cm) {
		// A model whose id is already listed moves the stored entry, not cm, to the front;
		// otherwise the list is trimmed from the tail to three entries and cm is inserted first.
		if (cm == null) {
			return;
		}
		if(tempTalkMsgList==null){
			tempTalkMsgList = new Vector();
		}
		for (int i = 0; i < tempTalkMsgList.size(); i++) {
			Model m = (Model) tempTalkMsgList.elementAt(i);
			if (m != null && m.getId() == cm.getId()) {
				tempTalkMsgList.removeElementAt(i);
				tempTalkMsgList.insertElementAt(m, 0);
				return;
			}
		}

		while (tempTalkMsgList.size() >= MAX_TEMP_TALK_NUM) {
			tempTalkMsgList.removeElementAt(MAX_TEMP_TALK_NUM - 1);
		}
		tempTalkMsgList.insertElementAt(cm, 0);
	}
	/*
	 * 生成聊天列表
	 */
	public static Vector chatPrivateList(Model sayModel){
		// Replaces any stored entry with the same id by sayModel in its current position, then
		// returns a new list of the stored partners, with sayModel prepended only when it was not
		// already listed; a null sayModel yields null.
		if(sayModel!=null){
			Vector tempList = new Vector();
			boolean isIn = false;
			for(int i=0;tempTalkMsgList!=null&&i<tempTalkMsgList.size();i++){
				Model m = (Model) tempTalkMsgList.elementAt(i);
				if (m != null && m.getId() == sayModel.getId()) {
					tempTalkMsgList.removeElementAt(i);
					tempTalkMsgList.insertElementAt(sayModel,i);
					isIn = true;
				}
			}
			if(!isIn){
				tempList.addElement(sayModel);
			}
			for(int i=0;tempTalkMsgList!=null&&i<tempTalkMsgList.size();i++){
				Model m = (Model) tempTalkMsgList.elementAt(i);
				if(m!=null){
					tempList.addElement(m);	
				}
			}
			return tempList;
		}
		return null;
	}
	
	/*
	 * 查找私聊对象
	 */
	public static Model chatPrivateModel(Model selectModel,String selectModelName){
		//玩家名字或者备注名
		String saypName = null;
		// Labels read "remark(name)" when a remark exists and the plain name otherwise, the same
		// form that selectModelName is compared against.
		if (selectModel != null) {
			saypName = selectModel.getName();
			if(!Tool.isNullText(selectModel.getRemark())){
				saypName = selectModel.getRemark()+ "(" + selectModel.getName()+ ")";
			}
		}
		// A matching selectModel is returned unchanged; otherwise the recent list is searched by
		// label, and null is returned when nothing matches.
		if (selectModel != null&&saypName.equals(selectModelName)) {
		} else {
			for(int i=0;tempTalkMsgList!=null&&i<tempTalkMsgList.size();i++){
				Model m = (Model) tempTalkMsgList.elementAt(i);
				if(m!=null){
					saypName = m.getName();
					if(!Tool.isNullText(m.getRemark())){
						saypName = m.getRemark()+ "(" + m.getName()+ ")";
					}
					if(saypName.equals(selectModelName)){
						return m;
					}
				}
			}
			selectModel = null;		
		}
		return selectModel;
	}
	
	/*
	 * 返回选择的下标
	 */
	public static int chatPrivateSelect(Model selectModel,Vector saymList){
		// Index of selectModel in saymList, matched by id; 0 when it is absent or either argument
		// is null.
		if (selectModel != null&&saymList!=null) {
			for(int i=0;i<saymList.size();i++){
				Model m = (Model) saymList.elementAt(i);
				if(m!=null && m.getId()==selectModel.getId()){
					return i;
				}
			}
		}
		return 0;
	}

}
