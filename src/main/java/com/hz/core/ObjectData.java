/*
 * Holds one general record from server messages or given values, reused for country missions,
 * world map entries and player events. Each country decoder reads a Message in its own fixed
 * order, and that order must match what the server writes. The mission is kept as an Object and is
 * read back only when it is a Mission. The status field holds bit flags that are set and read
 * through Tool.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.net.Message;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectData {
	public static final int STATUS_IS_SELECT = 1;
	
	public byte type;
	/**当前人数*/
	public int leftNum;
	/**人数上限*/
	public int rightNum;
	public int pos;
	/**任命玩家信息ids*/
	private Vector assignIds;
	public long longValue;
	//任务
	private Object mission;
	//状态标志位
	private int status;
	//备注
	public String remark;
	public String info;
	public String info2;
	public String info3;
	public byte byte0;
	public String str0, str1;
	public int int0, int1, int2;
	public long long0;

	
	/**
	 * Reads a byte count, then that many names, then type, a short limit and the mission. The last
	 * pass strips the trailing ';', so names a, b, c give "a;b;c", and a count of zero or less
	 * leaves remark empty.
	 */
	public static ObjectData fromCountryAllMissionBytes(Message pkg){
		ObjectData od = new ObjectData();
		byte t = pkg.getByte();
		od.setCountryLeftNum(t);
		String proposerName = "";
		for(int i=0; i<t; i++){
			proposerName += pkg.getString() + ";";
			if(i==t-1){
				proposerName = proposerName.substring(0, proposerName.length()-1);
			}
		}
		od.setCountryRemark(proposerName);
		od.type = pkg.getByte();
		od.setCountryRightNum(pkg.getShort());
		od.setCountryMission(Mission.fromBytes(pkg.getBytes()));
		return od;
	}
	
	/**
	 * Holds the same data as fromCountryAllMissionBytes in another wire order: a short count comes
	 * first and the names come last, after the mission.
	 */
	public static ObjectData fromCountryAppointListBytes(Message pkg){
		ObjectData od = new ObjectData();
		short t = pkg.getShort();
		od.setCountryLeftNum(t);
		od.type = pkg.getByte();
		od.setCountryRightNum(pkg.getShort());
		od.setCountryMission(Mission.fromBytes(pkg.getBytes()));
		String remark = "";
		for(int i=0; i<t; i++){
			remark += pkg.getString() + ";";
			if(i==t-1){
				remark = remark.substring(0, remark.length()-1);
			}
		}
		od.remark = remark;
		return od;
	}
	
	/**
	 * leftNum stays 0 here, and the leading boolean only sets or clears the STATUS_IS_SELECT bit.
	 */
	public static ObjectData fromCountryNotValidListBytes(Message pkg){
		ObjectData od = new ObjectData();
		od.setStatus(pkg.getBoolean(), STATUS_IS_SELECT);
		od.setCountryRightNum(pkg.getByte());
		od.type = pkg.getByte();
		od.setCountryMission(Mission.fromBytes(pkg.getBytes()));
		return od;
	}
	
	public static ObjectData fromCountryValidListBytes(Message pkg){
		ObjectData od = new ObjectData();
		od.type = pkg.getByte();
		od.setCountryLeftNum(pkg.getShort());
		od.setCountryRightNum(pkg.getShort());
		od.setCountryMission(Mission.fromBytes(pkg.getBytes()));
		od.assignIds = new Vector();
		String proposerName = "";
		byte t = pkg.getByte();
		// Each entry is an int id followed by a name, so assignIds and remark keep a matching
		// order.
		for(int i=0; i<t; i++){
			od.assignIds.addElement(Integer.valueOf(pkg.getInt()));
			proposerName += pkg.getString() + ";";
			if(i==t-1){
				proposerName = proposerName.substring(0, proposerName.length()-1);
			}
		}
		od.setCountryRemark(proposerName);
		return od;
	}
	
	/**
	 * Copies each value into both a named field and a generic int0/str0/str1/byte0 field.
	 */
	public static ObjectData createWorldMapObject(int id, String description, String badgeDescription, int status, byte typeID) {
		ObjectData od = new ObjectData();
		od.leftNum = od.int0 = id;//ID
		od.remark = od.str0 = description;
		od.info = od.str1 = badgeDescription;
		od.status = status;
		od.type = od.byte0 = typeID;
		return od;
	}
	
	public static ObjectData createWorldMapPosObject(int leftNum, int rightNum, int pos, String remark, int status){
		ObjectData data = new ObjectData();
		data.leftNum = data.int0 = leftNum;
		data.rightNum = data.int1 = rightNum;
		data.pos = data.int2 = pos;
		data.status = status;
		data.remark = data.str0 = remark;//描述
		return data;
	}
	
	/**
	 * Reads no Message; it only copies the given values, with id in leftNum and reqId in rightNum.
	 */
	public static ObjectData fromPlayerEventBytes(int id, int reqId, byte type, long longValue, String data, String free1, String free2, String free3) {
		ObjectData objData = new ObjectData();
		objData.leftNum = id;
		objData.rightNum = reqId;
		objData.type = type;
		objData.longValue = longValue;
		objData.remark = data;
		
		objData.info = free1;
		objData.info2 = free2;
		objData.info3 = free3;
		return objData;
	}
	
	public String getCountryMissionDesc(){
		StringBuffer sb = new StringBuffer();
		sb.append(getCountryMission().getDetails(false) + "\n");
		String who = getCountryRemark();
		// A null or empty remark falls back to a fixed text.
		if(Tool.isNullText(who)) who = "Mọi người";
		String distMessage = Utilities.manageString("Thành viên ủy thác: %U", who);
		sb.append(distMessage);
		return sb.toString();
	}
	
	public Vector getCountryAssignIds(){
		return assignIds;
	}
	public int getCountryLeftNum(){
		return leftNum;
	}
	public Mission getCountryMission(){
		return mission != null && mission instanceof Mission ? ((Mission)mission) : null;
	}
	public String getCountryRemark(){
		return remark;
	}
	public int getCountryRightNum(){
		return rightNum;
	}
	
	public int getMapStatus() {
		return status;
	}
	
	public String getUpperBoundDesc(){
		int right = getCountryRightNum();
		String rTmp = "";
		// A limit of zero or less shows the unlimited text; otherwise it shows current over limit,
		// e.g. leftNum 3 and rightNum 10 give "3/10".
		rTmp += right <= 0 ? "Không giới hạn" : (getCountryLeftNum() + "/" + getCountryRightNum());
		return rTmp;
	}
	
	/**
	 * Counts every key as current people and joins each Model name with a trailing ';', so two
	 * members give "a;b;" in Hashtable key order. assignIds is left as it is. Keys must be Integer
	 * and values must be Model, or the casts fail.
	 */
	public void setCountryAssignInfo(Hashtable ids){
		setCountryLeftNum(ids.size());
		Enumeration en = ids.keys();
		String proposerName = "";
		while(en.hasMoreElements()){
			Integer ID = (Integer)en.nextElement();
			Model am = ((Model) ids.get(ID));
			if(am == null){
				continue;
			}
			proposerName += am.getName() + ";";
		}
		setCountryRemark(proposerName);
	}
	public void setCountryLeftNum(int t){
		leftNum = t;
	}
	public void setCountryMission(Mission mis){
		this.mission = mis;
	}
	public void setCountryRemark(String xx){
		this.remark = xx;
	}
	public void setCountryRightNum(int t){
		rightNum = t;
	}
	
	public void setStatus(boolean is, int flag){
		status = Tool.setBit(is, flag, status);
	}
	public boolean isStatus(int flag){
		return Tool.isBit(flag, status);
	}
}
