/*
 * Models one requirement stored as a binary record. fromBytes reads a type byte, a negation flag
 * and a length-prefixed payload whose layout depends on the type. isConditionOfSatisfy wraps the
 * payload in a fresh stream, and checkCondition reads that type's fields and compares them with
 * the player's attributes, bag, equipment or missions, or with the world's city state, then
 * applies the negation. getConditionDesc and getAcceptConditionDesc parse the same payload to
 * build display text. Kill-monster conditions keep their progress count inside the payload, and
 * setKilledMonsterNum rewrites it, so later checks and descriptions see the updated count.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Condition {
	/**
	 * Type codes. fromBytes takes the first byte of a record as one of these, and each reader
	 * below switches on it to know which payload fields follow.
	 */
	public static final byte CONDITION_NONE = 0;
	public static final byte CONDITION_LEVEL = 1;			//等级
	public static final byte CONDITION_KILL_MONSTER = 2;	//杀死怪物
	public static final byte CONDITION_MONEY = 3;			//钱币	
	public static final byte CONDITION_MONEY2 = 4;			//绑钱币
	public static final byte CONDITION_MONEY3 = 5;
	public static final byte CONDITION_HONOR = 6;			//荣誉
	public static final byte CONDITION_HAVE_ITEM = 7;		//拥有道具
	public static final byte CONDITION_EQUIP_ITEM = 8;		//装备上某道具
	public static final byte CONDITION_MISSION_DONE=9;	//完成某任务	
	public static final byte CONDITION_MISSION_DOING=10;	//正在做某任务
	public static final byte CONDITION_SCHOOL=11;			//阵营
	public static final byte CONDITION_IN_MAP=12;			//在某地图
	public static final byte CONDITION_AFTER_DATE=13;		//某日之后
	public static final byte CONDITION_AFTER_TIME=14;		//某时分之后
	public static final byte CONDITION_SEX=15;			//性别
	public static final byte CONDITION_IN_GUILD=16;			//在某帮会
	public static final byte CONDITION_HAVE_BUFF = 17;		//有某BUFF
	public static final byte CONDITION_PLAYER_HP=18;	//玩家HP达到
	public static final byte CONDITION_PLAYER_MP=19;	//玩家MP达到
	
	public static final byte CONDITION_PLAYER_CON=20;	//玩家体格达到
	public static final byte CONDITION_PLAYER_STR=21;	//玩家力量达到
	public static final byte CONDITION_PLAYER_ITL=22;	//玩家智力达到
	public static final byte CONDITION_PLAYER_AGI=23;	//玩家敏捷达到
	
	public static final byte CONDITION_VIP=24;	//VIP级别达到
	
	
	public static final byte CONDITION_CITY_ID=25;	//所在城市
	public static final byte CONDITION_CITY_SCALE=26;	//城市规模达到
	public static final byte CONDITION_CITY_LEVEL=27;	//城市级别达到
	
	public static final byte CONDITION_CITY_BRANCH=28;	//线叉数
	public static final byte CONDITION_CITY_DEGREE=29;	//繁荣度
	public static final byte CONDITION_CITY_ARMY=30;	//军力
	public static final byte CONDITION_CITY_ISMASTER=31;	//是否军主
	
	public static final byte CONDITION_JOB=32;	//职业
	public static final byte CONDITION_COUNTRY_RANK=33;			//国家官级
	public static final byte CONDITION_COUNTRY_RANK_2=34;		//国家官级上限
	
	
	/**
	 * Set only by the constructor. It selects the payload layout, so changing it without
	 * rebuilding data would make every reader parse the bytes with the wrong field order.
	 */
	private byte type;
			
	/**
	 * Any nonzero value inverts the outcome of checkCondition; the description methods ignore it.
	 */
	public byte not;
	/**
	 * Raw payload for this type, re-read from offset 0 on every call. For KILL_MONSTER it holds a
	 * short monster id, a UTF name, a byte limit and a byte count; for HAVE_ITEM it holds an int
	 * item id, a UTF name and a byte count.
	 */
	public byte[] data;
	
	public Condition(byte t) {
		this.type = t;
	}
	
	/**
	 * Consumes this type's payload fields from dis, which must sit at the payload start, and
	 * returns whether the player meets them. A null player fails before the negation is applied.
	 * Result starts true, so a type with no case here, such as CITY_ID or CITY_BRANCH, passes
	 * without reading anything.
	 */
	private boolean checkCondition(Player other,DataInputStream dis) throws Exception{
		boolean result = false;
		if(other == null)
			return false;
		
		result = true;
		switch(this.type){
		case CONDITION_NONE:
			result = true;
		break;
		case CONDITION_LEVEL:{
			byte level = dis.readByte();
			if(other.getLevel() >= level)
				result= true;
			else 
				result = false;	
		}
		break;
		// The limit and the current count both come from the payload and the player is not
		// consulted, so the outcome only changes after setKilledMonsterNum rewrites the count.
		// Example: limit 5 with count 3 fails, and count 5 passes.
		case CONDITION_KILL_MONSTER:{
			dis.readShort();
			dis.readUTF();
			byte limt = dis.readByte();
			byte num = dis.readByte();
			if(num >= limt)
				result = true;
			else 
				result = false;
		}
		break;
		
		case CONDITION_MONEY:{
			int limt = dis.readInt();		
			if(other.get(11) >= limt)
				result = true;
			else 
				result = false;
		}
		break;
		// Passes if either other.get(12) or other.get(11) reaches the limit. For a limit of 100,
		// slot 12 at 40 and slot 11 at 150 passes through the fallback.
		case CONDITION_MONEY2:{
			int limt = dis.readInt();
			result = other.get(12) >= limt;
			if(!result){
				result = other.get(11) >= limt;
			}
		}
		break;
		case CONDITION_MONEY3:{
			int limt = dis.readInt();
			if(other.get(13) >= limt)
				result = true;
			else 
				result = false;
		}
		break;
		case CONDITION_HONOR:{
			short limt = dis.readShort();
			if(other.get(16) >= limt)
				result = true;
			else 
				result = false;
		}
		break;
		// The name is read only to step past it to the count byte; the bag must hold at least that
		// many items with this id.
		case CONDITION_HAVE_ITEM:{
			int id = dis.readInt();
			String name = dis.readUTF();
			byte num = dis.readByte();
			if(other.getItemNumByIdInBag(id) >= num)
				result = true;
			else 
				result = false;		
		}
		break;
		case CONDITION_EQUIP_ITEM:{
			int id = dis.readInt();
			String name = dis.readUTF();
			boolean exist=other.isEquipItemByIdInEquip(id);
			if(exist){
				result = true;
			}else{
				result = false;
			}
			
		}
		break;
		case CONDITION_MISSION_DONE:{
			short missionID = dis.readShort();
			String name = dis.readUTF();
			result=Mission.isMissionFinish(other, missionID);		
		}
		break;
		case CONDITION_MISSION_DOING:{
			short missionID = dis.readShort();
			String name = dis.readUTF();	
			result=other.getMissionById(missionID)!=null;
		}
		break;
		case CONDITION_SCHOOL:{
			byte race = dis.readByte();
			if(other.getRace() == race)
				result = true;
			else 
				result = false;
		}
		break;
		// Compares against the map id the world currently reports, not a map stored on the player.
		case CONDITION_IN_MAP:{
			short mapID = dis.readShort();
			String name = dis.readUTF();
			if(GameWorld.getCurMapID() == mapID)
				result = true;
			else 
				result = false;
		}
		break;
		// Both bytes are consumed so the stream stays aligned, but the check passes regardless of
		// their values; the time case below works the same way.
		case CONDITION_AFTER_DATE:{
			byte month = dis.readByte();
			byte day = dis.readByte();			
			result = true;
		}
		break;
		case CONDITION_AFTER_TIME:{
			byte hour = dis.readByte();
			byte minute = dis.readByte();
			result = true;
		}
		break;
		// Reads no payload and passes only when other.get(103) is 0.
		case CONDITION_SEX:{
			if(other.get(103) == 0){
				result = true;
			}else{
				result = false;
			}
		}
		break;
		case CONDITION_IN_GUILD:{
			result = true;
		}
		break;
		// The buff id is read to keep the stream aligned, but the check passes regardless.
		case CONDITION_HAVE_BUFF:{
			byte buffId = dis.readByte();
			result = true;
		}
		break;
		case CONDITION_PLAYER_HP:{
			int hp = dis.readInt();
			result = other.get(2) >= hp;
		}
		break;
		case CONDITION_PLAYER_MP:{
			int mp = dis.readInt();
			result = other.get(3) >= mp;
		}
		break;
		case CONDITION_PLAYER_CON:{
			short con = dis.readShort();
			result = other.get(7) >= con;
		}
		break;
		case CONDITION_PLAYER_STR:{
			short str = dis.readShort();
			result = other.get(6) >= str;
		}
		break;
		case CONDITION_PLAYER_ITL:{
			short intelligence = dis.readShort();
			result = other.get(9) >= intelligence;
		}
		break;
		case CONDITION_PLAYER_AGI:{
			short dex = dis.readShort();
			result = other.get(8) >= dex;
		}
		break;
		// A player who is neither VIP by GameWorld.isVip nor has a super level above 0 fails
		// outright. Otherwise either the VIP level or the super level reaching the requirement is
		// enough; for example, VIP 2 with super level 4 meets a requirement of 3.
		case CONDITION_VIP:{
			byte level =  dis.readByte();
			if (!GameWorld.isVip(other) && other.getSuperQqLevel()<=0) {
				result = false;
			}else{
				if (other.getVipLevel()>=level || other.getSuperQqLevel()>=level) {
					result = true;
				}else{
					result = false;
				}
			}
		}
		break;
		// The city checks compare GameWorld's static city fields and ignore the player passed in.
		case CONDITION_CITY_SCALE:{
			byte scale =  dis.readByte();
			if (GameWorld.cityScale>=scale) {
				result = true;
			}else{
				result = false;
			}
		}
		break;
		case CONDITION_CITY_LEVEL:{
			byte level =  dis.readByte();
			if (GameWorld.cityLevel>=level) {
				result = true;
			}else{
				result = false;
			}
		}
		break;
		case CONDITION_CITY_DEGREE:{
			int degree =  dis.readInt();
			if (GameWorld.cityDegree>=degree) {
				result = true;
			}else{
				result = false;
			}
		}
		break;
		case CONDITION_CITY_ARMY:{
			int jun =  dis.readInt();
			if (GameWorld.cityArmy>=jun) {
				result = true;
			}else{
				result = false;
			}
		}
		break;
		// Reads no payload and passes when the logged-in player's id equals the stored city master
		// id.
		case CONDITION_CITY_ISMASTER:{
			if (GameWorld.getPlayerID()==GameWorld.cityMasterId) //判断自己城市 是不是自己
				result = true;
			else
				result = false;
		}
		break;
		case CONDITION_JOB:{
			byte job =  dis.readByte();
			if (other.getJob()==job) {
				result = true;
			}else{
				result = false;
			}
		}
		break;
		// Grade 8 is tested through status bit 8192 instead of other.get(111). Any other grade
		// must match exactly, while COUNTRY_RANK_2 below accepts any value at or above the payload
		// grade.
		case CONDITION_COUNTRY_RANK:{ 			//国家阶级
			byte grade = dis.readByte();
			if(grade==8){//单独判断君主
				result = other.isStatusBit(8192);
			}else{
				int countryGrade = other.get(111);
				if(countryGrade == grade){
					result = true;
				}else{
					result = false;
				}
			}
	
		}
		break;
		
		case CONDITION_COUNTRY_RANK_2:{ 			//国家阶级上限
			byte grade = dis.readByte();
			int countryGrade = other.get(111);
			if(countryGrade >= grade){
				result = true;
			}else{
				result = false;
			}
	
			
		}
		break;
		
		}
		
		// Negation is applied last, so a negated condition passes exactly when the plain check
		// fails, except for the null-player early return.
		if(not != (byte)0){
			if(result == true)
				result = false;
			else
				result = true;
		}		
		return result;
	}
	
	/**
	 * Record layout is one type byte, one negation byte, one length byte read unsigned (0 to 255),
	 * then exactly that many payload bytes. readFully throws if the stream ends early, so a short
	 * record never yields a partial Condition.
	 */
	public static Condition fromBytes(DataInputStream is) throws Exception{
		Condition result = null;
		int len;	
		
		result = new Condition(is.readByte());
		result.not = is.readByte();
		len = is.readByte() & 0xFF;
		byte[] op = new byte[len];
		is.readFully(op);
		result.data = op;
				
		return result;
	}
	
	/**
	 * Writes a count of 0 back into a kill-monster payload; other types are left unchanged.
	 */
	public void cleanKillMonster(){
		setKilledMonsterNum(0,0,true,null);
	}
	
	/**
	 * Appends a description for the types listed here, reading their payload from dis in the same
	 * field order as checkCondition. A type with no branch, such as KILL_MONSTER or the money
	 * types, appends nothing. getConditionDesc calls this for every type it does not handle
	 * itself.
	 */
	public void getAcceptConditionDesc(StringBuffer sb,DataInputStream dis) throws Exception{
		if(type == Condition.CONDITION_LEVEL){
			byte level = dis.readByte();		
			sb.append(Utilities.manageString("Đạt cấp %U", PowerString.makeColorString(String.valueOf(level),0xFF0000)));
		}else if(type == Condition.CONDITION_EQUIP_ITEM){
			int id = dis.readInt();
			String name = dis.readUTF();	
			sb.append(Utilities.manageString("Trên người trang bị %U", PowerString.makeColorString(name,0xFF0000)));
		}else if(type == Condition.CONDITION_MISSION_DOING){	
			short missionID = dis.readShort();
			String name = dis.readUTF();	
			sb.append(Utilities.manageString("Nhận nhiệm vụ  %U", PowerString.makeColorString(name,0xFF0000)));		
		}else if(type == Condition.CONDITION_SCHOOL){
			byte race = dis.readByte();
			sb.append(Utilities.manageString("Tộc %U",PowerString.makeColorString(Define.getRaceString(race),0xFF0000)));

		}else if(type == Condition.CONDITION_JOB){
			
			byte job = dis.readByte();
			sb.append(Utilities.manageString("Phái %U",PowerString.makeColorString(Define.getJobString(job),0xFF0000)));
		}else if(type == Condition.CONDITION_COUNTRY_RANK){
			
			byte rank = dis.readByte();
			sb.append(Utilities.manageString("Bậc quan là %U",PowerString.makeColorString(Define.getRankString(rank),0xFF0000)));
		}else if(type == Condition.CONDITION_COUNTRY_RANK_2){
			
			byte rank = dis.readByte();
			sb.append(Utilities.manageString("Bậc quan đạt %U",PowerString.makeColorString(Define.getRankString(rank),0xFF0000)));
		}else if(type == Condition.CONDITION_IN_MAP){
			short mapID = dis.readShort();
			String name = dis.readUTF();
			sb.append(Utilities.manageString("Tới bản đồ %U", PowerString.makeColorString(name,0xFF0000)));
		}else if(type == Condition.CONDITION_AFTER_DATE){
			byte month = dis.readByte();
			byte day = dis.readByte();
			sb.append(Utilities.manageString("Tới %U ", PowerString.makeColorString(Utilities.manageString("Tháng %U ngày %U",new String[]{String.valueOf(month)+"",String.valueOf(day)+""}),0xFF0000)));
		}else if(type == Condition.CONDITION_AFTER_TIME){
			byte hour = dis.readByte();
			byte minute = dis.readByte();
			sb.append(Utilities.manageString("Tới %U ", PowerString.makeColorString(Utilities.manageString("%U giờ %U phút",new String[]{String.valueOf(hour)+"",String.valueOf(minute)+""}),0xFF0000)));
		}else if(type == Condition.CONDITION_SEX){	
			sb.append("Nam");				
		}else if(type == Condition.CONDITION_IN_GUILD){
			sb.append("Vào bang hội");
		}else if(type == Condition.CONDITION_HAVE_BUFF){
			byte buffId = dis.readByte();
			sb.append(Utilities.manageString("Có Buf%U",String.valueOf(buffId)));
		}else if(type == Condition.CONDITION_PLAYER_HP){
			int hp = dis.readInt();
			sb.append(Utilities.manageString("HP đạt %U", PowerString.makeColorString(hp+"",0xFF0000)));
		}else if(type == Condition.CONDITION_PLAYER_MP){
			int mp = dis.readInt();
			sb.append(Utilities.manageString("MP đạt %U", PowerString.makeColorString(mp+"",0xFF0000)));
		}else if(type == Condition.CONDITION_PLAYER_CON){
			short con = dis.readShort();
			sb.append(Utilities.manageString("Thể Lực đạt %U", PowerString.makeColorString(con+"",0xFF0000)));
		}else if(type == Condition.CONDITION_PLAYER_STR){
			short str = dis.readShort();
			sb.append(Utilities.manageString("Sức Mạnh đạt %U", PowerString.makeColorString(str+"",0xFF0000)));
		}else if(type == Condition.CONDITION_PLAYER_ITL){
			short intelligence = dis.readShort();
			sb.append(Utilities.manageString("Trí Lực đạt %U", PowerString.makeColorString(intelligence+"",0xFF0000)));
		}else if(type == Condition.CONDITION_PLAYER_AGI){
			short dex = dis.readShort();
			sb.append(Utilities.manageString("Nhanh Nhẹn đạt %U", PowerString.makeColorString(dex+"",0xFF0000)));
		}else if(type == Condition.CONDITION_VIP){
			byte level = dis.readByte();
			sb.append(Utilities.manageString("Đạt cấp %U", "VIP"+PowerString.makeColorString(String.valueOf(level),0xFF0000)));
		}else if(type == Condition.CONDITION_CITY_SCALE){
			byte mapID = dis.readByte();
			sb.append(Utilities.manageString("Quy mô thành đạt %U", PowerString.makeColorString(String.valueOf(mapID),0xFF0000)));
		}else if(type == Condition.CONDITION_CITY_LEVEL){
			byte level = dis.readByte();
			sb.append(Utilities.manageString("Cấp thành đạt %U", PowerString.makeColorString(String.valueOf(level),0xFF0000)));
		}else if(type == Condition.CONDITION_CITY_BRANCH){
			byte branch = dis.readByte();
			sb.append(Utilities.manageString("Hoàn thành nhiệm vụ thành trì %U", PowerString.makeColorString(String.valueOf(branch),0xFF0000)));
		}else if(type == Condition.CONDITION_CITY_ISMASTER){
			sb.append("Thành chủ");
		}
	}
	
	/**
	 * Builds the text from a fresh stream over data. Returns null when data is null or empty, or
	 * when parsing throws, because result is only assigned once the buffer is complete.
	 */
	public String getConditionDesc(){
		String result = null;
		if(this.data != null && this.data.length > 0){
			ByteArrayInputStream bais = new ByteArrayInputStream(this.data);
			DataInputStream dis = new DataInputStream(bais);
			try{
				StringBuffer sb = new StringBuffer();
				// Shows progress clamped to the limit: a stored count of 7 with limit 5 prints
				// 5/5.
				if(type == Condition.CONDITION_KILL_MONSTER){
					dis.readShort();
					String name = dis.readUTF();
					byte limt = dis.readByte();
					byte num = dis.readByte();
					sb.append("Hủy diệt");
					sb.append(PowerString.makeColorString(name,0xFFFF00));
					sb.append(PowerString.makeColorString(((num > limt ? limt : num)+"/"+limt),0xFF0000));
				}else if(type == Condition.CONDITION_HAVE_ITEM){
					int id = dis.readInt();
					String name = dis.readUTF();		
					byte num = dis.readByte();	
					// The held count comes from the local player's bag at call time rather than
					// from the payload, and it is clamped to the required number the same way.
					int currentNum = GameWorld.myPlayer.getItemNumByIdInBag(id);			
					sb.append("Nhận được");
					sb.append(PowerString.makeColorString(name,0xFFFF00));
					sb.append(PowerString.makeColorString(((currentNum > num ? num : currentNum)+"/"+num),0xFF0000));				
				}else if(type == Condition.CONDITION_MISSION_DONE){
					short missionID = dis.readShort();
					String name = dis.readUTF();
					// The mission name is colored by whether the local player has finished that
					// mission.
					sb.append(Utilities.manageString("Xong nhiệm vụ <%U>",
							PowerString.makeColorString(name,Mission.isMissionFinish(GameWorld.myPlayer, missionID)?0x00FF00:0xFF0000)));
				}else if(type == Condition.CONDITION_HONOR){
					short limt = dis.readShort();					
					sb.append(Utilities.manageString("Cần độ Cống Hiến %U",
							PowerString.makeColorString(limt+"",0xFF0000)));
				}else if(type == Condition.CONDITION_MONEY){
					int limt = dis.readInt();					
					sb.append(Utilities.manageString("Yêu cầu %U",
							Model.getMoneyText(11)+PowerString.makeColorString(limt+"",0xFF0000)));
				}else if(type == Condition.CONDITION_MONEY2){
					int limt = dis.readInt();					
					sb.append(Utilities.manageString("Yêu cầu %U",
							Model.getMoneyText(12)+PowerString.makeColorString(limt+"",0xFF0000)));
				}else if(type == Condition.CONDITION_MONEY3){
					int limt = dis.readInt();					
					sb.append(Utilities.manageString("Yêu cầu %U",
							Model.getMoneyText(13)+PowerString.makeColorString(limt+"",0xFF0000)));
				}else if(type == Condition.CONDITION_CITY_DEGREE){
					int degree = dis.readInt();					
					sb.append(Utilities.manageString("Cần độ Phồn Vinh của thành %U",
							PowerString.makeColorString(degree+"",0xFF0000)));
				}else if(type == Condition.CONDITION_CITY_ARMY){
					int jun = dis.readInt();					
					sb.append(Utilities.manageString("Cần điểm Quân Lực của thành %U",
							PowerString.makeColorString(jun+"",0xFF0000)));
				}else{
					getAcceptConditionDesc(sb,dis);
				}
				result = sb.toString();
			}catch(Exception e){
			}finally{
				Tool.safeCloseInputStream(dis);
				Tool.safeCloseInputStream(bais);
			}
		}
		return result;
	}
			
	public byte getType() {
		return type;
	}
	
	/**
	 * Any exception while parsing, including a payload shorter than its type expects, returns
	 * false. This happens before negation, so a negated condition with bad data also fails.
	 */
	public boolean isConditionOfSatisfy(Player other){	
		ByteArrayInputStream bais = new ByteArrayInputStream(this.data);
		DataInputStream dis = new DataInputStream(bais);
		try{
			return checkCondition(other,dis);
		}catch(Exception e){
			return false;
		}finally{
			Tool.safeCloseInputStream(bais);
			Tool.safeCloseInputStream(dis);
		}	
		
	}
	
	/**
	 * Rewrites the kill-monster payload with a new count. With clean set, the count becomes 0
	 * whatever mID is. Otherwise only a matching monster id adds num, and any other id returns
	 * without changing data. refnm, if given, receives a progress line.
	 */
	public void setKilledMonsterNum(int mID,int num,boolean clean,StringBuffer refnm){
		if(type == Condition.CONDITION_KILL_MONSTER){
			ByteArrayInputStream bais = new ByteArrayInputStream(this.data);
			DataInputStream dis = new DataInputStream(bais);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try{
				short conID = dis.readShort();
				String name = dis.readUTF();
				byte limt = dis.readByte();
				byte fnum = dis.readByte();
				byte killNum = 0;
				
				if(!clean){
					if(conID == mID){
						// The sum is computed in int and capped at 127, the largest byte value: a
						// stored 120 plus 10 is written as 127.
						int fnumI = fnum + num;
						if(fnumI > 127)
							fnumI = 127;
						killNum = (byte)fnumI;
						if(refnm != null){
							refnm.append(PowerString.makeColorString("Nhiệm vụ: ",0xFFFF00));
							refnm.append(name);
							refnm.append(" ");
							refnm.append(PowerString.makeColorString((killNum+""),(killNum>=limt ? 0x00FF00 : 0xFF0000)));
							refnm.append("/"+limt+"\n");
						}
					}else{
						// another monster: leave the stored data untouched
						return;
					}
				}				
				
				// Fields are written back in the order they were read so the other readers still
				// parse the payload. data is replaced only after every write succeeds, so an
				// IOException leaves the old payload in place.
				dos.writeShort(conID);
				dos.writeUTF(name);
				dos.writeByte(limt);
				dos.writeByte(killNum);
				this.data = baos.toByteArray();
				
			}catch(IOException io){
				
			}finally{
				Tool.safeCloseInputStream(dis);
				Tool.safeCloseInputStream(bais);
				Tool.safeCloseOutputStream(dos);
				Tool.safeCloseOutputStream(baos);
			}
		}
	}
	
	/**
	 * Non-clean update, so only a matching monster id changes the stored count.
	 */
	public void updateKilledMonsterNum(int mID,int num,StringBuffer refnm){
		setKilledMonsterNum(mID,num,false,refnm);
	}
	
	/**
	 * For a HAVE_ITEM condition whose item id equals id, appends the bag count and the limit. The
	 * payload is only read, never rewritten, because the count comes from the bag. Nothing is
	 * appended when the local player is null or the ids differ, and any exception is swallowed.
	 */
	public void updateHaveItemNum(int id ,StringBuffer refnm){
		if(type == Condition.CONDITION_HAVE_ITEM){
			Player p = GameWorld.myPlayer;
			if(p != null){
				ByteArrayInputStream bais = new ByteArrayInputStream(this.data);
				DataInputStream dis = new DataInputStream(bais);
				try{
					int pid = dis.readInt();
					String name = dis.readUTF();
					byte limt = dis.readByte();
					int fnumI = p.getItemNumByIdInBag(id);
					// The count was taken for the passed id before this check, and it is only used
					// when the ids match, so it is always the count of this condition's item.
					if(pid == id){
						refnm.append("  (");
						refnm.append(PowerString.makeColorString(fnumI+"",(fnumI>=limt ? 0x00FF00 : 0xFF0000)));
						refnm.append("/"+limt+")");
					}
				}catch(Exception e){
					
				}
			}
		}
	}
}
