/*
 * Holds one city-defence building: its position, level, HP, army counts, two own-side and two
 * enemy-side effect pairs, and the resource costs of an upgrade. formBytesToList decodes one
 * building from a message, reading the cost block only on request. A next-level instance kept in
 * nextWarBuild supplies the costs that exeDeductUpdateLevel subtracts from a Country, and the
 * stats that doUpdateLevel copies in before clearing the link, so the deduction has to run first.
 * The remaining getters format these fields into display text through Utilities.manageString and
 * PowerString.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

/** 城防建筑
 * 
 */
public class WarBuild {
	/** 城防位置*/
	public byte buildPos; 
	/** 城防名字*/
	public String buildName;
	/**城防等级 */
	public byte buildLevel;
	/**城防 描述*/
	public String buildInfo;
	/**玩家方 当前 血量 */
	public short buildHP;
	/** 城防 玩家方血量*/
	public final short buildHPMax;
	/** 兵数 */
	public byte armyNum;
	/** 玩家方出兵人数 */
	public byte playerNum;
	/** 军营等级*/
	public byte reqCampLevel;
	/** 金钱1*/
	public int reqMoney1;
	/** 金钱3*/
	public int reqMoney3;
	/** 铁*/
	public int reqIron;
	/** 木头*/
	public int reqWood;
	/** 石头*/
	public int reqStone;
	/** 指令书数量*/
	public byte reqBookNum;
	/**兵力 */
	public int reqArmyValue;
	/** 国家发展度*/
	public int reqProsperity;
	/** 领地上限*/
	public int reqLand;
	/** 下一级别的城防建筑*/
	public WarBuild nextWarBuild;
	/**建筑效果数据 */
	public short power1;
	/**
	 * Each power field is an effect type passed with its value to Define.getPowerDesc. A pair is
	 * described only when both the type and the value are non-zero.
	 */
	public short powerValue1;
	public short power2;
	public short powerValue2;
	public short enemyPower1;
	public short enemyPowerValue1;
	public short enemyPower2;
	public short enemyPowerValue2;
	
	/**
	 * Max HP is set equal to the starting HP.
	 */
	public WarBuild( byte pos, short hp ) {
		this( pos, hp, hp );
	}
	
	public WarBuild( byte pos, short hp, short hpMax ) {
		buildPos = pos;
		// Uses the name form for true. formBytesToList replaces it with the form for false.
		buildName = CountryWar.getBuildName( pos, true );
		buildHP = hp;
		buildHPMax = hpMax;
	}
	
	public static WarBuild formBytesToList( Message msg, boolean isLoadUpdateInfo )
	{
		if ( msg == null )
		{
			// A null message yields null, not an empty building.
			return null;
		}
		
		byte pos = msg.getByte();
		// HP is read from a single signed byte, so the decoded HP falls in -128..127, and
		// buildHPMax takes the same value.
		WarBuild war = new WarBuild( pos, msg.getByte() );
		
		war.buildName = CountryWar.getBuildName( pos, false );
		war.buildLevel = msg.getByte();
		war.buildInfo = msg.getString();
		// The byte is masked to its unsigned value before the cast. For example, wire byte 0xC8
		// gives int 0xFFFFFFC8, masked to 0xC8, and cast to short that is 200.
		war.power1 = (short)( msg.getByte() & 0xff );
		war.powerValue1 = msg.getShort();
		war.power2 = (short)( msg.getByte() & 0xff );
		war.powerValue2 = msg.getShort();
		war.enemyPower1 = (short)( msg.getByte() & 0xff );
		war.enemyPowerValue1 = msg.getShort();
		war.enemyPower2 = (short)( msg.getByte() & 0xff );
		war.enemyPowerValue2 = msg.getShort();
		
		if ( isLoadUpdateInfo )
		{
			// 加载升级需要的数据
			war.reqMoney1 = msg.getInt();
			war.reqMoney3 = msg.getInt();
			war.reqIron = msg.getInt();
			war.reqWood = msg.getInt();
			war.reqStone = msg.getInt();
			war.reqBookNum = msg.getByte();
			war.reqArmyValue = msg.getInt();
			war.reqProsperity = msg.getInt();
			war.reqCampLevel = msg.getByte();
			war.reqLand = msg.getInt();
		}
		
		return war;
	}

	/**
	 * 清空出兵人数
	 * 
	 */
	public void clearArmyNum() {
		armyNum = 0;
		playerNum = 0;
	}

	/**
	 * 建筑升级
	 * 
	 */
	public void doUpdateLevel() {
		if ( nextWarBuild != null )
		{
			// Copies the level stats from the next level. buildName, buildHPMax, the army counts
			// and the cost fields are not copied. Clearing nextWarBuild makes a second call do
			// nothing.
			buildPos 				= nextWarBuild.buildPos; 	// 城防位置
			buildHP 				= nextWarBuild.buildHP;   	// 城防HP
			buildLevel 				= nextWarBuild.buildLevel;  // 城防等级
			buildInfo 				= nextWarBuild.buildInfo;  	// 城防 描述
			power1 					= nextWarBuild.power1;
			powerValue1 			= nextWarBuild.powerValue1;
			power2 					= nextWarBuild.power2;
			powerValue2 			= nextWarBuild.powerValue2;
			enemyPower1 			= nextWarBuild.enemyPower1;
			enemyPowerValue1 		= nextWarBuild.enemyPowerValue1;
			enemyPower2 			= nextWarBuild.enemyPower2;
			enemyPowerValue2 		= nextWarBuild.enemyPowerValue2;
			nextWarBuild 			= null;
		}
	}

	/**
	 * Subtracts the next level's costs, not this level's. Nothing happens when either the country
	 * or nextWarBuild is null. Call this before doUpdateLevel, since that method clears
	 * nextWarBuild.
	 */
	public void exeDeductUpdateLevel( Country countryInfo )
	{
		// the next level's cost leaves the country's treasury
		if ( countryInfo != null && nextWarBuild != null )
		{
			countryInfo.money1 -= nextWarBuild.reqMoney1;
			countryInfo.money3 -= nextWarBuild.reqMoney3;
			countryInfo.iron -= nextWarBuild.reqIron;
			countryInfo.wood -= nextWarBuild.reqWood;
			countryInfo.stone -= nextWarBuild.reqStone;
			countryInfo.bookNum -= nextWarBuild.reqBookNum;
		}
	}

	/**
	 * 获取城防信息
	 * 
	 * @param flag 是否显示升级需要信息
	 * @return
	 */
	public String getArmyBuildInfo( boolean flag  )
	{
		// Own-side effects are coloured with one value and enemy-side effects with another,
		// whatever the sign of their values. Each section is added only when at least one of its
		// pairs is non-zero.
		StringBuffer sb = new StringBuffer();
		// 防御力
		sb.append( PowerString.makeColorString( Utilities.manageString("%U  Độ bền: %U", new String[] { getBuildName(), String.valueOf( buildHP ) }), 0x00FFFF00 ) + "\n" );
		//效果对象
		String powerDesc = "";
		if ( power1 != 0 && powerValue1 != 0 )
			powerDesc += PowerString.makeColorString( Define.getPowerDesc( power1, powerValue1 ), 0x0000FF00 ) + "  ";
		if ( power2 != 0 && powerValue2 != 0 )
			powerDesc += PowerString.makeColorString( Define.getPowerDesc( power2, powerValue2 ), 0x0000FF00 ) + "  ";
		if ( !Tool.isNullText( powerDesc )  )
			sb.append( Utilities.manageString("Hiệu ứng đối với bên mình : %U", powerDesc + "\n" ));
		
		powerDesc = "";
		if ( enemyPower1 != 0 && enemyPowerValue1 != 0 )
			powerDesc += PowerString.makeColorString( Define.getPowerDesc( enemyPower1, enemyPowerValue1 ), 0x00FF0000 ) + "  ";
		if ( enemyPower2 != 0 && enemyPowerValue2 != 0 )
			powerDesc += PowerString.makeColorString( Define.getPowerDesc( enemyPower2, enemyPowerValue2 ), 0x00FF0000 ) + "  ";
		if ( !Tool.isNullText( powerDesc )  )
			sb.append( Utilities.manageString("Hiệu ứng đối với bên địch : %U", powerDesc + "\n" ));
		
		if ( !Tool.isNullText( buildInfo )  )
			sb.append( Utilities.manageString("Miêu tả: %U", buildInfo + "\n" ));
		
		// When flag is false, the text stops before the upgrade-cost block.
		if ( !flag )
			return sb.toString();
		
		sb.append( Utilities.manageString( "Thăng cấp cần: \n"
														 + "%U"
														 + "Sắt: %U\nGỗ: %U\nĐá: %U\nChỉ Lệnh Thư: %U\nQuân lực: %U\nPhồn vinh: %U\nCấp quân doanh: %U\nĐất: %U\n",
											new String[]{
												"KNB" + reqMoney1 + "\n" + "Bạc" + reqMoney3 + "\n", 
												String.valueOf( reqIron ),
												String.valueOf( reqWood ),
												String.valueOf( reqStone ),
												String.valueOf( reqBookNum ),
												String.valueOf( reqArmyValue ),
												String.valueOf( reqProsperity ),
												String.valueOf( reqCampLevel ),
												String.valueOf( reqLand )
											} ));
		
		return sb.toString();
	}

	/**
	 * 出兵人数 信息
	 * 
	 * @return
	 */
	public String getArmyNumInfo() {
		// armyNum first, then playerNum. For example, 3 and 5 give "3/5".
		return armyNum + "/" + playerNum;
	}

	/**
	 * 获取建筑 【名字】 + （等级）
	 * 
	 * @return
	 */
	public String getBuildName()
	{
		return buildName + "(" + Utilities.manageString( GameText.getText( 177 ), String.valueOf( buildLevel ) ) + ")";
	}

	public String getHPInfo() {
		// Any HP of 0 or below shows the destroyed text instead of the number.
		if ( isDestroy() ) {
			return "Đã phá hủy";
		} else {
			return buildHP + "";
		}
	}

	/**
	 * 获取城防建筑信息
	 * 
	 * @return
	 */
	public String getInfo()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( Utilities.manageString("(Cấp %U)\nĐộ bền: %U\nQuân đội: %U\nLính: %U\n", 
				new String[]{ String.valueOf( buildLevel ), String.valueOf( buildHP ), String.valueOf( armyNum ), String.valueOf( playerNum ) } ) );
		// Uses the global GameCanvas.countryWar. When that is null, getPowerDesc adds an empty
		// string.
		sb.append( getPowerDesc( GameCanvas.countryWar ) );
		return sb.toString();
	}

	/**
	 * 获取建筑的效果描述
	 * 
	 * @param countryWar 传递国战信息,可以清楚是敌方还是我方
	 * 
	 * @return 
	 */
	public String getPowerDesc( CountryWar countryWar )
	{
		if ( countryWar == null )
			return "";
		
		StringBuffer info = new StringBuffer();
		if ( power1 != 0 && powerValue1 != 0 ) {
			String desc = Define.getPowerDesc( power1, powerValue1 );
			// The colour follows the sign of the value. For example, powerValue1 = -5 selects
			// 0x00FF0000 and +5 selects 0x0000FF00. Zero never reaches this point because of the
			// check above.
			info.append( PowerString.makeColorString( desc, powerValue1 > 0 ? 0x0000FF00 : 0x00FF0000 ) + "  " );
		}
		if ( power2 != 0 && powerValue2 != 0 ) {
			String desc = Define.getPowerDesc( power2, powerValue2 );
			info.append( PowerString.makeColorString( desc, ( powerValue2 > 0 ? 0x0000FF00 : 0x00FF0000 ) ) + "  " );
		}
		
		if ( Tool.isNullText( info.toString() ) )
			return "";
		
		String matchCountry;
		// The side label depends only on whether this position counts as an enemy building in the
		// given war.
		if ( countryWar.isEnemyBuildPos( buildPos ) )
			matchCountry = "Địch";
		else
			matchCountry = "Ta";
		
		return Utilities.manageString("Dưới %U %U, %U của mi", new String[]{ matchCountry, CountryWar.getBuildName( buildPos, false ), info.toString() } );
	}

	/** 检查是否可升级
	 * 
	 * @return
	 */
	public boolean isCanUpdate() {
		// An upgrade is offered exactly when next-level data has been attached.
		return nextWarBuild != null;
	}

	/** 是否摧毁
	 * 
	 * @return
	 */
	public boolean isDestroy() {
		// Zero HP already counts as destroyed.
		return buildHP <= 0;
	}

	/**
	 * 设置军队数量
	 * 
	 */
	public void setArmyNum( byte num, byte playerNum ) {
		// Overwrites both counts together, and clearArmyNum resets them to 0.
		armyNum = num;
		this.playerNum = playerNum; // 出兵人数
	}

}
