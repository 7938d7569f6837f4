/*
 * Represents one war army on the client as a member list decoded from a server message, a building
 * position, an optional leader field and a status byte. fromBytes builds the army and its Player
 * members in wire order, and the query methods then walk modelList, skipping null slots, to derive
 * the army id, the member count, the leader name and the display strings. getMenuAndEvent fills
 * parallel menu and event vectors whose entries must stay index-aligned, because pruning removes
 * the same index from both. setStatus and isStatus share armyStatus through the STATUS_ masks.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.net.Message;

import java.util.Vector;

/**
 * 国战 - 部队
 */
public class WarArmy {
	/**
	 * Masks passed to setStatus and isStatus. The values 1 and 2 are separate bits.
	 */
	public static final byte STATUS_IS_DEL = 1; // 在行军列表中标记为删除
	public static final byte STATUS_IS_REMOVE = 2; // 在行军列表中标记为移除
	/** 部队人员数量*/
	public byte armyPlayerNum;
	/** 部队建筑位置*/
	public byte buildPos;
	/** 部队带兵人  */
	public Model leader;
	/** 部队当前人员列表*/
	public Vector modelList;
	/** 部队状态  (是否移除了) */
	public byte armyStatus;
	
	/** 从字节流中添加部队
	 * 
	 * @param msg
	 */
	public static WarArmy fromBytes( Message msg ) {
		// The wire order is a count byte, then a buildPos byte, then for each member: int id,
		// string name, byte level, byte job, three int icons, int hp and int hpMax. Reads must
		// follow exactly this order. leader and armyPlayerNum are not set here.
		WarArmy newArmy = new WarArmy();
		newArmy.modelList = new Vector();
		
		byte num = msg.getByte();
		newArmy.buildPos = msg.getByte();
		
		// A count of 0, or a negative byte (a wire value above 127), leaves an empty but non-null
		// list.
		for ( int i = 0; i < num; i++ ) {
			Player p = new Player();
			
			p.setId( msg.getInt() );
			p.setName( msg.getString() );
			p.setLevel( msg.getByte() );
	    	p.setJob( msg.getByte() );
	    	p.setIcon1( msg.getInt() );
			p.setIcon2( msg.getInt() );
			p.setIcon3( msg.getInt() );
			p.hp = msg.getInt();
			p.hpMax = msg.getInt();
			
			newArmy.modelList.addElement( p );
		}
		return newArmy;
	}
	
	/** 获取当前菜单时间定义
	 */
	public static void getMenuAndEvent( WarArmy army, Vector menuList, Vector eventList, int buildParam, boolean needRemoveNullEvent )
	{
		// A null army adds nothing to either list.
		if ( army != null )
		{
			//判断当前是否出兵人
			boolean isOpeArmy = CountryWar.isOpeArmy( GameWorld.myPlayer );
			// Only these two buildParam values add entries, and any other value leaves both lists
			// untouched.
			if ( buildParam == 13111 ) {
				if ( isOpeArmy ) { // 自己是出兵人
					Tool.addChoiceMenu( menuList, GameText.getText( 154 ), eventList, 30062 ); // 移兵
					Tool.addChoiceMenu( menuList, GameText.getText( 156 ), eventList, 30064 );
					Tool.addChoiceMenu( menuList, GameText.getText( 79 ), eventList, 30051 ); // 返回
				} else { //不是出兵人 只有返回
					// Placeholder pair (null text, event -1), which the pruning step below drops
					// when needRemoveNullEvent is true.
					Tool.addChoiceMenu( menuList, null, eventList, -1 );
					Tool.addChoiceMenu( menuList, GameText.getText( 79 ), eventList, 30051 );
				}
			} else if ( buildParam == 13112 ) {
				if ( isOpeArmy ) { // 自己是出兵人
					Tool.addChoiceMenu( menuList, GameText.getText( 155 ), eventList, 30063 ); // 征兵
					Tool.addChoiceMenu( menuList, GameText.getText( 156 ), eventList, 30064 );
					Tool.addChoiceMenu( menuList, GameText.getText( 79 ), eventList, 30051 ); // 返回
				} else { //不是出兵人 只有返回
					Tool.addChoiceMenu( menuList, null, eventList, -1 );
					Tool.addChoiceMenu( menuList, GameText.getText( 79 ), eventList, 30051 );
				}
			}
	
			// 需要移除空的数据
			if ( menuList != null && needRemoveNullEvent ) {
				// Walking backwards keeps the indices not yet visited stable while elements are
				// removed. Removing the same index from eventList keeps the pairs aligned. For
				// example, [null, text79] with events [-1, 30051] becomes [text79] with [30051].
				for ( int i = menuList.size() - 1; i >= 0; i-- ) {
					if ( menuList.elementAt( i ) == null ) {
						menuList.removeElementAt( i );
						eventList.removeElementAt( i );
					}
				}
			}
		}
	}
	
	/**
	 * 获取部队的标识
	 * 
	 * @return
	 */
	public int getArmyID() {
		// Returns the id of the first non-null member, or -1 when there is none. For [null, m(id
		// 42)] the result is 42.
		int result = -1;
		if ( modelList != null && !modelList.isEmpty() ) {
			for ( int i = 0; i < modelList.size(); i++ ) {
				Model m = (Model)modelList.elementAt( i );
				if ( m != null ) {
					return m.getId();
				}
			}
		}
		return result;
	}
	
	/** 查询玩家部队信息一（用于地图界面显示）
	 * 
	 * @return
	 */
	public String getArmyInfo1() {
		// Counts only non-null members and takes the leader from slot 0. The building name is
		// prefixed only when buildPos is 0 or more.
		String info = Utilities.manageString( "[%U ng\u01b0\u1eddi]%U", new String[] {
				String.valueOf( getArmyPlayerNum() ),
				getLeaderName() } );
		if ( buildPos >= 0 ) {
			info = "\u3010" + CountryWar.getBuildName( buildPos, true )
					+ "\u3011" + info;
		}
		return info;
	}
	
	/** 获取部队信息二 (用于行军黑板显示)
	 * 
	 * @return
	 */
	public String getArmyInfo2() {
		// Unlike getArmyInfo1, this reads the armyPlayerNum and leader fields and always prefixes
		// the building name.
		String info = "\u3010" + CountryWar.getBuildName( buildPos, true )
				+ "\u3011" + " " + Utilities.manageString( "[%U ng\u01b0\u1eddi]%U",
						new String[] { String.valueOf( armyPlayerNum ),
								( leader != null ? leader.getName() : "Chưa biết" ) } );
		return info;
	}
	
	/** 获取部队当前人员数量
	 * 
	 * @return
	 */
	public int getArmyPlayerNum() {
		// Null slots are not counted, so [a, null, b] gives 2.
		int result = 0;
		if ( modelList != null && !modelList.isEmpty() ) {
			for ( int i = 0; i < modelList.size(); i++ ) {
				if ( modelList.elementAt( i ) != null ) {
					result++;
				}
			}
		}
		return result;
	}
	/** 获取部队队长
	 * 
	 * @return
	 */
	public Model getLeader() {
		// Returns slot 0 as it stands, so a null first slot gives null even when later members
		// exist.
		Model o = null;
		if ( modelList != null && !modelList.isEmpty() ) {
			o = (Model)modelList.elementAt( 0 );
		}
		return o;
	}
	
	/** 获取部队队长ID
	 * 
	 * @return
	 */
	public int getLeaderID() {
		// Reads the leader field, not getLeader(), and gives -1 when it is unset.
		int result = -1;
		if ( leader != null ) {
			result = leader.getId();
		}
		return result;
	}
	
	/** 获取部队队长名称
	 * 
	 * @return
	 */
	public String getLeaderName() {
		String name = "(Chưa biết)";
		Model m = getLeader();
		if ( m != null ) {
			name = m.getName();
		}
		return name;
	}
	
	/** 根据序号获取部队成员
	 * 
	 * @return
	 */
	public Model getModel( int index ) {
		Model o = null;
		// An index outside the list gives null instead of throwing.
		if ( Tool.isArrayIndexOutOfBounds( index, modelList ) ) {
			o = null;
		} else {
			o = (Model)modelList.elementAt( index );
		}
		return o;
	}
	
	/** 获取部队成员数组
	 * 
	 * @return
	 */
	public Model[] getModelArray() {
		// Requires a non-null modelList. Null slots are copied as null.
		Model[] result = new Model[ modelList.size() ];
		for ( int i = 0; i < modelList.size(); i++ ) {
			result[i] = (Model)modelList.elementAt( i );
		}
		return result;
	}
	
	/** 根据序号获取人员编号
	 * 
	 * @return
	 */
	public int getModelId( int index ) {
		int result = -1; //int 默认为0  如果当做ID就导致默认值为有效值,所以默认值返回负数
		Model m = getModel( index );
		if ( m != null ) {
			result = m.getId();
		}
		return result;
	}
	
	/** 获取部队成员信息
	 * 
	 * @param index
	 * @return
	 */
	public String getModelInfo( int index ) {
		// When no member exists at the index, this returns the literal text "null".
		String result = "null";
		Model m = getModel( index );
		if ( m != null ) {
			result = m.getName() + " "
					+ Utilities.manageString( GameText.getText( 177 ),
							String.valueOf( m.getLevel() ) )
					+ Define.getJobString( m.getJob() );
		}
		return result;
	}
	
	/** 检查自己是否在部队内
	 * 
	 * @return
	 */
	public boolean isMyArmy() {
		boolean result = false;
		if ( modelList != null && !modelList.isEmpty() ) {
			for ( int i = 0; i < modelList.size(); i++ ) {
				Model m = (Model)modelList.elementAt( i );
				// Compares against the local player's id and stops at the first match.
				if ( m != null && m.getId() == GameWorld.getPlayerID() ) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/** 检查状态
	 * 
	 * @param statusMask
	 * @return
	 */
	public boolean isStatus( int statusMask ) {
		return Tool.isBit( statusMask, armyStatus );
	}
	
	/** 刷新部队中的精灵
	 * 
	 * 
	 * @return void
	 */
	public void refreshSprite() {
		if ( modelList != null && !modelList.isEmpty() ) {
			for ( int i = 0; i < modelList.size(); i++ ) {
				Model m = (Model)modelList.elementAt( i );
				// Creates sprites only for members that lack one, so calling this again keeps
				// existing sprites.
				if ( m != null && m.getPlayerSprite() == null ) {
					m.setPlayerSprite( m.createSprite( false ) );
				}
			}
		}
	}
	
	/** 修改部队的状态
	 * 
	 * @param statusMask
	 * @param add
	 */
	public void setStatus( int statusMask, boolean add ) {
		// The result is cast to byte, so only the low 8 bits are kept.
		armyStatus 	= (byte)Tool.setBit( add, statusMask, armyStatus );
		
	}

}
