/*
 * Client-side model and requests for the help browser and the ranking boards. One class serves
 * three record shapes read from server messages: help entries (fromBytes), rank type descriptors
 * with their subtypes (fromRankListBytes) and rank rows (fromRandDataBytes). doGetRankList builds
 * a root object whose rankTypeList holds the descriptors; the selection kept in typeIndex and
 * subTypeIndex on that root drives doSeeMyRank, the choice menus and doViewRankInfo, which stores
 * the page's subtitles and rows back on the same root. Each request blocks in
 * MsgHandler.waitForRequest and then reads the reply from MsgHandler.getReceiveMsg.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 热点资讯
 */
public class InfoData
{
	/**
	 * Bit values tested against the flag byte through isFlag; either VIP bit makes
	 * fromRandDataBytes read an extra vipLevel byte.
	 */
	public static final short FAG_IS_PHOTO		 = 1;
	public static final short FAG_IS_VIP		 = 2;
	public static final short FAG_IS_VIP_CQ		 = 4;
	
	
	/**
	 * TYPE_CONTENT help entries carry text shown directly; other entries open a further list by
	 * their id.
	 */
	public static final byte TYPE_MENU			=0;
	public static final byte TYPE_CONTENT		=1;
	
	public static final byte START_INDEX = -1;
	
	public int id;
	/**
	 * In a help entry the entry kind; in a rank type descriptor the type ID sent to the server.
	 */
	public byte type;
	public String menu = "";
	/**
	 * Help text of a content entry, or the display name of a rank type descriptor.
	 */
	public String content = "";
	public byte subTypeIndex;
	public String rankStr[];
	
	public byte[] rankSubTypeIDList;
	
	public String[] rankSubTypeNameList;
	public Vector rankList = new Vector();
	/**
	 * Rank type descriptors, filled only on the root returned by doGetRankList.
	 */
	Vector rankTypeList = new Vector();
	
	public int actorId;
	public String actorName;
	public byte vipLevel2;
	public byte vipLevel;
	public byte flag;

	/**
	 * Position of the selected type in rankTypeList; set through setTypeIndex, which also resets
	 * subTypeIndex to 0.
	 */
	public byte typeIndex;
	public short topIndex;
	public String subTitle[];
	
	public byte isTeacherGM;
	/**
	 * Reads id, type and menu, then content only for TYPE_CONTENT, so the read order must match
	 * the message layout.
	 */
	public static InfoData fromBytes(Message msg)
	{
		InfoData data = new InfoData();
		data.id = msg.getInt();
		data.type = msg.getByte();
		data.menu = msg.getString();
		if (data.type == TYPE_CONTENT)
		{
			data.content = msg.getString();
		}
		return data;
	}
	public static InfoData fromRandDataBytes(Message msg)
	{
		InfoData data = new InfoData();
		data.vipLevel2 = msg.getByte();
		data.actorId = msg.getInt();
		data.actorName = msg.getString();
		data.flag = msg.getByte();
		data.topIndex = msg.getShort();
		byte count = msg.getByte();
		data.rankStr = new String[count];
		for(int i = 0 ; i < count ; i ++){
			data.rankStr[i] = msg.getString();
		}
		// vipLevel is present only when flag has bit 2 or 4: flag 6 reads it, flag 1 does not;
		// isTeacherGM follows in both cases.
		if(data.isFlag(InfoData.FAG_IS_VIP) || data.isFlag(FAG_IS_VIP_CQ))
		{
			data.vipLevel = msg.getByte();
		}
		
		data.isTeacherGM = msg.getByte();
		
		return data;
	}
	/**
	 * One descriptor: type ID, name, then count pairs of subtype ID and name stored in parallel
	 * arrays of equal length.
	 */
	public static InfoData fromRankListBytes(Message msg)
	{
		InfoData data = new InfoData();
		data.type = msg.getByte();
		data.content = msg.getString();
		byte count = msg.getByte();
		data.rankSubTypeIDList = new byte[count];
		data.rankSubTypeNameList = new String[count];
		for(int i = 0 ; i < count ; i ++){
			data.rankSubTypeIDList[i] = msg.getByte();
			data.rankSubTypeNameList[i] = msg.getString();
		}
		return data;
	}
	/**
	 * Returns null when the request fails or no reply arrives; otherwise an array of the entry
	 * Vector, an Integer read first from the reply, and the menu name.
	 */
	public static Object[] doBrowseGameHelpList(int MainMenuID)
	{
		Object result[] = null;
		Message msg = new Message(16005);
		msg.putInt(MainMenuID);
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if(msg == null){
				return result;
			}
			int length = msg.getInt();
			String getMenuName = msg.getString();
			byte lenData = msg.getByte();
			Vector vData = new Vector();
			for (int i = 0; i < lenData; i++)
			{
				InfoData data = InfoData.fromBytes(msg);
				vData.addElement(data);
			}
			result = new Object[3];
			result[0] = vData;
			result[1] = new Integer(length);
			result[2] = getMenuName;
		}
		return result;
	}
	/**
	 * Returns null on failure or when the server lists no types, the latter with an alert;
	 * otherwise the first type is selected.
	 */
	public static InfoData doGetRankList(){
		InfoData data = null;
		Message msg = new Message(13541);
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if(msg == null){
				return data;
			}
			byte count = msg.getByte();
			if(count > 0){
				data = new InfoData();
				data.rankTypeList = new Vector();
				for(int i = 0 ; i < count ; i ++){
					InfoData rankTypeData = fromRankListBytes(msg);
					data.rankTypeList.addElement(rankTypeData);
				}
				data.setTypeIndex((byte)0);
			}else{
				UIHandler.alertMessage("B\u1ea3ng x\u1ebfp h\u1ea1ng t\u1ea1m \u0111\u00f3ng!");
			}
		}
		return data;
	}
	public static void doSeeMyRank(InfoData data){
		if(data == null){
			return;
		}
		Message msg = new Message(13543);
		// Sends the selected type ID, or -1 when the selection is out of range, and shows the
		// reply text.
		msg.putByte(data.getRankTypeID(data.typeIndex));
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if(msg != null){
				String str = msg.getString();
				UIHandler.alertMessage(str);
			}
		}
	}
	public static void doRankSelectType(UIHandler u,InfoData data,GWidget w){
		if(data != null){
			Vector vm = new Vector();
			Vector va = new Vector();
			Vector vs = new Vector();
			// Each label and its ID come from the same index in rankTypeList; the menu is placed
			// at the widget's left edge, 5 pixels above its bottom edge.
			for(int i = 0 ; i < data.rankTypeList.size() ; i ++){
				vm.addElement(data.getRankTypeStr(i));
				va.addElement(new Integer(data.getRankTypeID(i)));
				vs.addElement(new Integer(-1));
			}
			String str[] = Tool.getStringArrayByVector(vm);
			UIHandler cm = UIHandler.createChoiceMenu(str, va, Utilities.getMenuWidth(str),UIAction.getUIActionInstance(),(short) 35, u, -1);
			if(cm != null){
				GContainer c = cm.getFrameContainer();
				if(c != null && w != null){
					c.setPos(w.getXX(), w.getYY()+w.getH()-5);
				}
			}
		}
	}
	public static void doRankSelectSubType(UIHandler u,InfoData data,GWidget w){
		if(data != null){
			// From here data is the selected type's descriptor, whose parallel subtype arrays
			// supply the menu labels and IDs.
			data = data.getRankTypeInfoData(data.typeIndex);
			if(data.rankSubTypeIDList == null || data.rankSubTypeIDList.length <=0){
				UIHandler.alertMessage("B\u1ea3ng x\u1ebfp h\u1ea1ng n\u00e0y kh\u00f4ng c\u00f3 lo\u1ea1i h\u00ecnh \u0111\u1ec3 ch\u1ecdn!");
				return;
			}
			Vector vm = new Vector();
			Vector va = new Vector();
			Vector vs = new Vector();
			for(int i = 0 ; i < data.rankSubTypeIDList.length ; i ++){
				vm.addElement(data.rankSubTypeNameList[i]);
				va.addElement(new Integer(data.rankSubTypeIDList[i]));
				vs.addElement(new Integer(-1));
			}
			String str[] = Tool.getStringArrayByVector(vm);
			UIHandler cm = UIHandler.createChoiceMenu(str, va, Utilities.getMenuWidth(str)+20,UIAction.getUIActionInstance(),(short) 36, u, -1);
			if(cm != null){
				GContainer c = cm.getFrameContainer();
				if(c != null && w != null){
					c.setPos(w.getXX(), w.getYY()+w.getH()-5);
				}
			}
		}
	}
	public static Object[] doViewRankInfo(InfoData data,int subType,int selectIndex){
		Object result[] = null;
		// IDs come from the current selection, with -1 for a missing entry; the request carries
		// type ID, subtype ID, subType and selectIndex in that order.
		byte typeID = data.getRankTypeID(data.typeIndex);
		byte subTypeID = data.getRankSubTypeID(data.subTypeIndex);
		
		Message msg = new Message(13542);
		msg.putByte(typeID);
		msg.putByte(subTypeID);
		msg.putByte((byte)subType);
		msg.putShort((short)selectIndex);
		if (MsgHandler.waitForRequest(msg))
		{
			msg = MsgHandler.getReceiveMsg();
			if(msg == null){
				return result;
			}
			short totalPageIndex = msg.getShort();
			// A negative page total returns null before subTitle or rankList change.
			if(totalPageIndex < 0){
				return result;
			}
			byte len = msg.getByte();
			data.subTitle = new String[len];
			for(int i = 0 ; i < len ; i ++){
				data.subTitle[i] = msg.getString();
			}
			byte count = msg.getByte();
			data.rankList = new Vector();
			for(int i = 0 ; i < count ; i ++){
				InfoData rankData = InfoData.fromRandDataBytes(msg);
				data.rankList.addElement(rankData);
			}
			// Returns the new row Vector and the page total as an Integer.
			result = new Object[2];
			result[0] = data.rankList;
			result[1] = new Integer((short)totalPageIndex);
		}
		return result;
	}
	public static void doSeeRankPlayer(UIHandler u,InfoData data,int index){
		if(data == null){
			return;
		}
		InfoData rankData = data.getRankListInfoData(index);
		if(rankData == null){
			return;
		}
		// A Player holding only name and ID is passed to the player menu.
		Player p = new Player();
		p.setName(rankData.actorName);
		p.setId(rankData.actorId);
		ListPlayer.doShowPlayerMenu(u, p, 14);
		
	}
	public Object[] doViewGameHelp()
	{
		// Content entries show their text and return null; menu entries fetch their child list by
		// id.
		if (type == TYPE_CONTENT)
		{
			UIHandler.alertMessage(content);
			return null;
		}
		return doBrowseGameHelpList(id);
	}
	public byte getRankTypeID(int index){
		InfoData data = getRankTypeInfoData(index);
		byte result = -1;
		if(data != null){
			result = data.type;
		}
		return result;
	}
	public String getRankTypeStr(int index){
		InfoData data=getRankTypeInfoData(index);
		String result = null;
		if(data != null){
			result = data.content;
		}else{
			result = "Kh\u00f4ng";
		}
		return result;
	}
	public InfoData getRankTypeInfoData(int index){
		InfoData data = null;
		// Returns null for an empty list or an index out of range.
		if(rankTypeList == null || rankTypeList.isEmpty()){
			return data;
		}
		if(Tool.isArrayIndexOutOfBounds(index, rankTypeList)){
			return data;
		}
		data = (InfoData) rankTypeList.elementAt(index);
		return data;
	}
	public byte getRankSubTypeID(int index){
		// Subtypes always come from the descriptor at typeIndex; index picks within its list,
		// giving -1 when it has none or index is out of range.
		InfoData data = getRankTypeInfoData(typeIndex);
		byte result = -1;
		if(data.rankSubTypeIDList == null || data.rankSubTypeIDList.length <= 0){
			return result;
		}
		if(Tool.isArrayIndexOutOfBounds(index, data.rankSubTypeIDList)){
			return result;
		}
		result = data.rankSubTypeIDList[index];
		return result;
	}
	public void setTypeIndex(byte typeIndex) {
		this.typeIndex = typeIndex;
		this.subTypeIndex = 0;
	}
	public String getRankSubTypeStr(int index) {
		// Same lookup as getRankSubTypeID, falling back to a fixed string instead of -1.
		InfoData data=getRankTypeInfoData(typeIndex);
		String result = "Kh\u00f4ng";
		if(data.rankSubTypeNameList == null || data.rankSubTypeNameList.length <= 0){
			return result; 
		}
		if(Tool.isArrayIndexOutOfBounds(index, data.rankSubTypeNameList)){
			return result;
		}
		result = data.rankSubTypeNameList[index];
		return result;
	}
	public InfoData getRankListInfoData(int index){
		InfoData result = null;
		if(rankList == null || rankList.isEmpty()){
			return result;
		}
		if(Tool.isArrayIndexOutOfBounds(index, rankList)){
			return result;
		}
		result = (InfoData)rankList.elementAt(index);
		return result;
	}
	/**
	 * 获取子标题 
	 * @param index 
	 * @return
	 */
	public String getSubTitle(int index) {
		// Missing titles and out-of-range indexes both give an empty string, as in getRankStr.
		if(subTitle == null ){
			return "";
		}
		if(Tool.isArrayIndexOutOfBounds(index, subTitle)){
			return "";
		}
		String str = subTitle[index];
		return str;
	}
	public String getRankStr(int id){
		String result=null;
		if(rankStr==null ){
			return "";
		}
		if(Tool.isArrayIndexOutOfBounds(id, rankStr)){
			return "";
		}
		 result = rankStr[id];
		return result;
	}
	public boolean isFlag(int flag)
	{
		// True when any bit of the mask is set: flag 3 matches masks 1 and 2 but not 4.
		return (this.flag & flag) != 0;
	}
	public boolean isHasPhoto()
	{
		return isFlag(FAG_IS_PHOTO);
	}

}
