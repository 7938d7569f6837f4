/*
 * Holds a monster battle group decoded from a server message and turns it into the 34-slot
 * participant array used for a local battle. fromBytes reads the header, a flag byte and the
 * monster and NPC ids; getLocalBattlePlayerList then places monsters by slot index, puts the main
 * player at 25 with the pet beside it, and spreads mercenaries and group NPCs outward on both
 * sides. Monsters and NPCs entering the battle are taken from GameWorld.getMonster, cloned and
 * restored to full HP and MP before placement. getInfo and getMonsterListInGroup give a text
 * summary and an id-keyed table of the same ids.
 */
package com.hz.core;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Hashtable;

/**
 * 怪物战斗组 
 */

public class MonsterGroup {
	public int groupId;//怪物组id
	public byte type; //类型 
	public int nextBattleGroupID;//下一场怪物战斗id
	/**
	 * Bit field tested by isFlag; FLAG_MONSTER_20 selects 20 monster ids instead of 10,
	 * FLAG_HAVE_NPC adds the four NPC ids.
	 */
	public byte flag = 0;
	public short[] monsters = new short[MonsterGroup.MONSTERGROUP_MONSTERS];//怪物id
	public short[] npcs = new short[MonsterGroup.MONSTERGROUP_NPCS];//NPC的id
	public final static int MONSTERGROUP_MONSTERS = 20;//怪物最大数量
	public final static int MONSTERGROUP_NPCS = 4;//npc数量
	public final static byte FLAG_MONSTER_20 = 0x01;
	public final static byte FLAG_HAVE_NPC = 0x02;
	
	/**
	 * 将字节转换为怪物数据
	 * @param msgi 怪物组数据
	 */
	public static MonsterGroup fromBytes(Message msgi){
		MonsterGroup group = new MonsterGroup();
		try{
			// Both ids are unsigned shorts on the wire; masking with 0xFFFF turns, for example, -1
			// into 65535.
			group.groupId = msgi.getShort()&0xFFFF;
			group.type = msgi.getByte();
			group.nextBattleGroupID = msgi.getShort()&0xFFFF;
			group.flag = msgi.getByte();
			// Without FLAG_MONSTER_20 only slots 0 to 9 are read and slots 10 to 19 stay 0, which
			// later code treats as empty.
			int monsterCount = 10;
			if ( group.isFlag(MonsterGroup.FLAG_MONSTER_20) ) {
				monsterCount = MonsterGroup.MONSTERGROUP_MONSTERS;
			}
			for ( int i = 0; i < monsterCount; i++ ){
				group.monsters[i] = msgi.getShort();
			}
			
			if ( group.isFlag(MonsterGroup.FLAG_HAVE_NPC) ) {
				for ( int i = 0; i < MonsterGroup.MONSTERGROUP_NPCS; i++ ){
					 
					group.npcs[i] = msgi.getShort();
				}
			}
		}catch(Exception e){
			// 数据不完整时返回已读取的部分
		}
		return group;
	}
	/**
	 * 得到组内NPC列表
	 */
	private  Player[] getGroupNPCList() {
	    if ( npcs == null ) return null;
    	Player[] savedNPCList = new Player[ npcs.length];
    	for (int i = 0; i < npcs.length; i++ ){
    		if ( npcs[i] <= 0 ) continue;
    		Monster monster = GameWorld.getMonster( npcs[i] );
    		if ( monster != null ) {
    			Monster clonedMonster = (Monster)monster.getClone();
    			clonedMonster.resumeHPMP();
    			savedNPCList[i] = clonedMonster ;
    		}
    	}
    	return savedNPCList;
    }
	/**
	 * 得到本地战斗玩家列表
	 * @param mainPlayer 主角
	 * @param monsterGroup 怪物
	 */
	public static Player[] getLocalBattlePlayerList( Player mainPlayer, MonsterGroup monsterGroup ) {
    	if (mainPlayer == null) return null;
    	if ( monsterGroup == null) return null;
    	// Slots 0 to 19 receive the group's monsters by their monster-array index; the player side
    	// is built around slot 25.
    	Player[] list = new Player[34];
    	monsterGroup.setGroupMonsterDataToBattle(list);
    
    	mainPlayer.position = 25;
    	list[mainPlayer.position] = mainPlayer;
    	MyPet pet = (MyPet) mainPlayer.getPet();
    	if ( pet != null && pet.isAlive() ){
    		pet.position = ( byte )(25 - 1);
    		list[pet.position] =  pet;
    	}

    	// Mercenaries start two slots away from the player so the slot between (24 on the left, 26
    	// on the right) can take a pet.
    	int leftPos = 25 - 2;
    	int rightPos = 25 + 2 ;

    	Model[] merlist = mainPlayer.getMerList();
    	if ( merlist != null ){
    		int pos2 = 0;
    		// 有效佣兵交替放在左右两侧
    		int merCount = 0;
    		for ( int i=0;i<merlist.length;i++){
    			Mercenary mer = (Mercenary)merlist[i];
    			if ( mer == null ){
    				continue;
    			}
    			// Non-null mercenaries alternate sides: 23, 27, 21, 29 and so on; a skipped slot
    			// still uses up its position because merCount and the cursor already moved.
    			if ( ( merCount & 0x01 ) == 0){
    				pos2 = leftPos;
    				leftPos -= 2;
    			} else {
    				pos2 = rightPos;
    				rightPos += 2;
    			}
    			merCount++;
    			if ( pos2 < 0 || pos2 >= 34 ){
                    continue;
                }
    			// Positions Battle.isLeftSide reports are skipped, so no mercenary lands on that
    			// side of the field.
    			if ( Battle.isLeftSide(pos2) ){
    				continue;
    			}
    			Mercenary clonedMer = (Mercenary)mer.getClone();
    			// The clone keeps a link to the world mercenary it was copied from.
    			clonedMer.worldMer = mer;
    			clonedMer.position = (byte) pos2;    			
    			list[clonedMer.position] = clonedMer;
    			
    			Mercenary mpet = (Mercenary)mer.getPet();
    			if ( mpet != null ){
    			    Mercenary clonedPet = (Mercenary)mpet.getClone();
    			    clonedPet.worldMer = mpet;
    				// A mercenary's pet sits one slot below its owner, for example owner 27 and
    				// pet 26.
    				clonedPet.position = ( byte )(pos2-1);
        			list[clonedPet.position] = clonedPet;
    			}
    		}
    	}
    	
    	
    	Player[] piles = monsterGroup.getGroupNPCList();
    	if ( piles != null ){
    		for ( int i=0;i<piles.length;i++){
    			Monster monster = (Monster)piles[i];
    			if ( monster == null ){
    				continue;
    			}
    			
    			// NPCs 0 and 1 use the next free left position, 2 and 3 the next free right one,
    			// with odd indexes one slot lower; with no mercenaries that gives 23, 22, 27 and
    			// 26.
    			int start = (i>=2)?rightPos:leftPos;
    			
    			int pos2  = ( ( i & 0x01 ) == 0)?start:(start-1);
    			
    			if ( pos2 < 0 || pos2 >= 34 ){
    				continue;
    			}
    			if ( Battle.isLeftSide(pos2) ){
    				continue;
    			}
    			monster.position = (byte) pos2;
    			
    			list[monster.position] = monster ;
    		}
    	}
    	
    	return list;
    }
	/**
	 * Lists only non-zero ids and skips the group and next-battle lines when those are 0, so an
	 * empty group yields just the type line.
	 */
	public String getInfo() {
		StringBuffer buffer = new StringBuffer();
		if ( groupId != 0 ) {
			buffer.append("怪物战斗组:" + groupId + "\n");
		}
		buffer.append("战斗类型:" + Define.getMonsterGroupTypeString(this.type) + "\n");
		if ( this.nextBattleGroupID != 0 ) {		
			buffer.append("下一场怪物战斗:" + nextBattleGroupID + "\n");
		}
		if ( monsters.length > 0 ) {
			for ( int i = 0; i < monsters.length; i++ ) {
				if ( monsters[i] != 0 ) {
					buffer.append("怪物" + (i+1) + ":" + monsters[i] + "\n"  );
				}
			}
		}
		if ( npcs.length > 0 ) {
			for ( int i = 0; i < npcs.length; i++ ) {
				if ( npcs[i] != 0 ) {
					buffer.append("NPC" + (i+1) + ":" + npcs[i] + "\n"  );
				}
			}
		}
		
		
		return buffer.toString() ;
	} 
	
	
	/**
	 * Monster and NPC ids share one table keyed by monster id, so a repeated id keeps a single
	 * entry; entries are stored as GameWorld.getMonster returns them, with no getClone here.
	 */
	public Hashtable getMonsterListInGroup(){
		Hashtable hashtable = new Hashtable();
    	for (int i = 0; monsters != null && i < monsters.length; i++ ){
    		if ( monsters[i] <= 0 ) continue;
    		Monster monster = GameWorld.getMonster( monsters[i] );
    		if ( monster != null ) {
    			hashtable.put(new Integer( monster.getId() ), monster );
    			
    		}
    	} 
    	for (int i = 0; npcs != null && i < npcs.length; i++ ){
    		if ( npcs[i] <= 0 ) continue;
    		Monster monster = GameWorld.getMonster( npcs[i] );
    		if ( monster != null ) {
    			hashtable.put(new Integer( monster.getId() ), monster );
    			
    		}
    	} 
    	return hashtable;
	}
	boolean isFlag(byte flag){
		// True when any bit of the mask is set in this group's flag byte.
		return (this.flag&flag) != 0;
	}
	
	/**
	 * Each monster keeps its array index as its battle position, for example monsters[3] goes to
	 * list[3] with position 3; empty ids and indexes past the list end are skipped.
	 */
	public void setGroupMonsterDataToBattle(Player[] list){
		if ( list == null || monsters == null) return ;

    	for (int i = 0; i < monsters.length; i++ ){
    		if ( monsters[i] <= 0 ) {
    			continue;
    		}
    		if (i >= list.length) {
    			continue;
    		}
    		
    		Monster monster = GameWorld.getMonster( monsters[i] );
    		if ( monster != null ) {    		    
    			// The clone takes the battle damage, so the GameWorld entry is not changed.
    			Monster clonedMonster = (Monster)monster.getClone();
    			clonedMonster.resumeHPMP(); //恢复hp mp
    			list[i] = clonedMonster ;
    			clonedMonster.position = (byte) i;
    		}
    	}    	
    }
}
