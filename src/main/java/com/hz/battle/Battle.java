/*
 * Runs one turn-based battle between a left side (positions 0–19) and a right side (20–33), held
 * in a single Player array indexed by position. Rolls come from a Random seeded at construction,
 * so the same seed and the same call order give the same outcomes. logicRound drives each round:
 * it clears guard links and animations, ticks buffers, applies HP/MP regeneration and auto skills,
 * then lets each player act in descending attribute-31 order from stored plan bytes or AI, and
 * finally checks end-of-round buffers and the result. Attacks go doAttak/doUseSkill → calDamage →
 * calcDirectDamage → calc, and delDamageEffect applies the numbers and emits Controls. The fields
 * atkType, block and totalHitTime are set by the action methods before calc reads them, so only
 * one attack can be resolved at a time.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.WorldMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Besides the fixed roster and plans, the instance carries per-attack scratch state (atkType,
 * block, totalHitTime, isLeftHand). Each action method overwrites it before the damage code reads
 * it.
 */
public class Battle{
	// 战斗战况， 各个动画控制器
	public Vector resultControlList = new Vector();
	/**战斗中的所有角色*/
	public Player[] playerList = new Player[MAX_POS];
	// 防御表标识着谁在保护谁
	Hashtable guardHash = new Hashtable();
	// 角色们的计划数据
	byte[][] playerPlanData = new byte[MAX_POS][];
	/// 战斗状态
	public static final byte BATTLE_STATUS_NOTSTART = 1;// 还没开始
	public static final byte BATTLE_STATUS_NOTREADY = 2;// 不就绪
	public static final byte BATTLE_STATUS_READY = 3;// 就绪
	public static final byte BATTLE_STATUS_FINISH = 4;
	// 大回合数
	public static final int MAX_ROUND = 30;
	/// 自己的位置
	public static final int LOCAL_BATTLE_MY_POS = 25;
	/// 最大行数
	public static final int MAX_ROW_NUM = 10;
	/// 列数
	public static final int NUM_COLUMN_1 = 10;
	public static final int NUM_COLUMN_2 = 10;
	public static final int NUM_COLUMN_3 = 7;
	public static final int NUM_COLUMN_4 = 7;
	/**
	 * getPositionColumn returns these: 1 or 2 for even or odd left positions, 3 or 4 for even or
	 * odd right positions.
	 */
	public static final byte POSITION_COLUMN_1 = 1;
	public static final byte POSITION_COLUMN_2 = 2;
	public static final byte POSITION_COLUMN_3 = 3;
	public static final byte POSITION_COLUMN_4 = 4;
	/**
	 * Incremented once at the end of each logicRound. It picks the plan window in
	 * updateRoundEndTime, rotates auto skills through round % count, and ends the battle once it
	 * reaches MAX_ROUND.
	 */
	public byte round = 0;
	/// 本回合结束时间，单位：毫秒
	public long roundEndTime = 0;
	/**
	 * Positions below 20 are the left side and 20..33 the right side. Each even position and the
	 * odd one after it form a row pair, e.g. 6 and 7, or 20 and 21.
	 */
	public static final int LEFT_MAX_POS = 20;
	/**
	 * Equals MAX_POS minus LEFT_MAX_POS, i.e. the 14 right-side positions 20..33.
	 */
	private static final int RIGHT_MAX_POS = 14;
	/**
	 * Sizes playerList and playerPlanData. isValidPos(int) accepts exactly 0..33.
	 */
	public static final int MAX_POS = 34;

	/// 第一回合计划时间
	private static final int FIRST_ROUND_PLAN_TIME = 60000;
	/// 其他回合计划时间
	private static final int NORMAL_ROUND_PLAN_TIME = 40000;
	// 最大连击概率
	public static final int MAX_RATE_TOUCH = 700;
	// 最大定神概率
	public static final int MAX_RATE_WIL = 700;
	// 最大洞察概率
	public static final int MAX_INSIGHT_TOUCH = 100;
	// 格挡减值
	public static final int BLOCK_HIT_REDUCE = 10;
	// 最大格挡值
	public static final int MAX_BLOCK_TOUCH = 70;
	/// 物理/魔法上下浮动基值
	public static final int BATTLE_DMG_MIN = 95;
	/**
	 * randRange is inclusive at both ends, so the damage factor is one of 95..105. The damage
	 * formula later divides by 10000, which removes this percentage and the reduction percentage
	 * together.
	 */
	public static final int BATTLE_DMG_MAX = 105;
	/// 防御减免上限
	public static final int BATTLE_RD_MAX = 75;
	// 最大HPMP获得率
	public static final int MAX_RATE_HPMP_GET = 1000;
	// 伤害效果合并的数量
	private static final int MAX_SHOW_HIT = 5;
	/**
	 * calDamage merges a target's hit controls once there are 10 of them, or 5 when the skill area
	 * covers more than two players.
	 */
	private static final int MAX_SHOW_HIT_2 = 10;
	// 战场状态数列
	public static final byte PLAN_NONE = 0;
	/**
	 * Codes for the first byte of a plan; doPlayerPlan reads the rest of the bytes according to
	 * this code.
	 */
	public static final byte PLAN_ATTACK = 1;
	public static final byte PLAN_USE_SKILL = 2;
	public static final byte PLAN_USE_ITEM = 3;
	public static final byte PLAN_ESCAPE = 4;
	/// 逃跑成功
	public static final byte ESCAPE_SUCCESS = 1;
	/// 逃跑失败
	public static final byte ESCAPE_FAILED = 0;
	/// 逃跑概率
	private static final byte ESCAPE_RATE_LOW = 40;
	/// 逃跑概率
	private static final byte ESCAPE_RATE_MID = 75;
	/// 逃跑概率
	private static final byte ESCAPE_RATE_HIGH = 95;
	// 战斗类型
	/// 本地
	public static final int LOCAL = 0;
	/// 远程
	public static final int REMOTE = 2;
	/**
	 * Used by createPKBattle, which keeps no monster group.
	 */
	public static final int PK = 4;
	/**
	 * Set only through setType, from the private constructor.
	 */
	private int type = LOCAL;
	/// 玩家等待状态位
	public int waitStatus;
	public int battleSeq;
	public int nextBattleGroupID;
	// 怪物组
	private MonsterGroup monsterGroup;
	
	/**
	 * isBattleFinish reports true as soon as updateBattleResult stores any other value.
	 */
	public static final byte RESULT_NONE = 0;
	// 按胜利方的不同显示
	/// 左方胜利
	public static final byte RESULT_LEFT_WIN = 1;
	/// 右方胜利
	public static final byte RESULT_RIGHT_WIN = 2;
	/// 回合结束
	public static final byte RESULT_ROUND_OVER = 3;
	/// 都没赢
	public static final byte RESULT_BOTH_LOSE = 4;
	// 竞技场退出
	public static final byte RESULT_ARENA_OUT = 10;
	/// 战斗时间结束
	public static final byte RESULT_WAR_TIME_OUT = 8;
	// 战斗结果
	/// 结果
	byte result = 0;
	/// 左右是否有玩家
	boolean isLeftHavePlayer = false;
	/**
	 * Computed once in the constructor. When a side holds a type-3 player, getActivePlayerNum
	 * counts only type-3 players there.
	 */
	boolean isRightHavePlayer = false;
	private boolean isRemoteWaiting = false;
	/**
	 * Seeded in the private constructor. randInt and randRange draw from it, so replays match only
	 * if every draw happens in the same order. Tool.rand in searchAICursor does not use this
	 * generator.
	 */
	Random random = new Random();
	// 随机种子
	long seed = 0;
	/// 所有的左半方
	public static final int LEFT_SIDE = 1;
	/// 所有的右半方
	public static final int RIGHT_SIDE = 2;
	// 左右两方行数
	int rowLeft, rowRight;
	/// 格挡值
	int block;
	/// 判定攻击类型，ATK_Type
	byte atkType;
	/// 本轮攻击次数
	int totalHitTime = 1;
	/// 当前是否左手攻击
	boolean isLeftHand = true;
	/// 伤害数据长度
	public static final int DMG_DATA_SIZE = 5;
	///  伤害数值
	public static final int DMG_VALUE = 0;
	///  伤害状态
	public static final int DMG_EFFECT = 1;
	/// 反击值
	public static final int DMG_BACK_VALUE = 2;
	/// 吸回HP值
	public static final int DMG_HP_GET_VALUE = 3;
	/// 吸回MP值
	public static final int DMG_MP_GET_VALUE = 4;
	/**
	 * DMG_EFFECT values mix the byte flags below (0x01..0x40) with these wider flags (0x80 and
	 * up). They use distinct bits, so isEffectStatus can test any one of them.
	 */
	public static final short EFFECT_SHORT_VALUE = 0x1000;
	public static final short EFFECT_INT_VALUE = 0x2000;
	public static final short EFFECT_BYTE_VALUE = 0x800;
	// 拒绝攻击
	public static final short EFFECT_KEEPOUT = 0x4000;
	/// 防守表
	public static final short EFFECT_DEF_FIELD = 0x80;
	/// 接触点
	public static final short EFFECT_TOUCH = 0x100;
	/// 死亡延迟
	public static final short EFFECT_DIE_DELAY = 0x200;
	/// 有动画
	public static final short EFFECT_HAS_ANIME = 0x400;
	/// 格档
	public static final byte EFFECT_BLOCK = 0x01;
	/// 命中
	public static final byte EFFECT_HIT = 0x02;
	/// 暴击
	public static final byte EFFECT_CRITICAL = 0x04;
	/// 死亡
	public static final byte EFFECT_DIE = 0x08;
	/// 再生
	public static final byte EFFECT_REBORN = 0x10;
	/// 麻痹
	public static final byte EFFECT_STUN = 0x20;
	/// MP变化
	public static final byte EFFECT_MP_CHANGE = 0x40;

	/**
	 * Leaves rowLeft and rowRight at 0 and the generator unseeded. The factories go through the
	 * private constructor instead.
	 */
	public Battle(){
	}
	
	/**
	 * Appends to resultControlList in call order. Null controls are ignored, so callers can pass
	 * factory results directly.
	 */
	public final void addAniControl(Control eff){
		if(eff != null){
			resultControlList.addElement(eff);
		}
	}
	
	/**
	 * The three factories differ only in battle type and in whether a monster group is kept. The
	 * player array is stored as given, so the caller and the battle share it.
	 */
	public static Battle createLocalBattle(long _seed , Player playerList[], MonsterGroup _group){
		return new Battle(_seed, playerList, LOCAL, _group);
	}
	
	public static Battle createRemoteBattle(long _seed , Player _playerList[], MonsterGroup _group){
		return new Battle(_seed, _playerList, REMOTE, _group);
	}
	
	public static Battle createPKBattle(long _seed , Player _playerList[]){
		return new Battle(_seed, _playerList, PK, null);
	}
	
	/**
	 * The order of steps matters here: the seed is set before any roll, and playerList is assigned
	 * before initBattleRowNum and isHavePlayer read it through getPlayerByPos.
	 */
	private Battle(long _seed , Player _playerList[], int _battleType, MonsterGroup _group){
		super();
		setType(_battleType);
		seed = _seed;
		random.setSeed(seed);
		playerList = _playerList;
		// 怪物组
		this.setMonsterGroup(_group);
		// With a null player list, getPlayerByPos returns null everywhere, so both sides keep the
		// minimum of 5 rows.
		initBattleRowNum();
		
		isLeftHavePlayer = isHavePlayer(0, LEFT_MAX_POS);
		isRightHavePlayer = isHavePlayer(LEFT_MAX_POS, MAX_POS);
		round = 0;
		// round is 0 here, so the first plan window is 60 seconds.
		updateRoundEndTime();
		// 初始化角色闪禁时间
		initKeepoutatktime(_playerList);
	}
	/**
	 * 初始化角色闪禁时间
	 * @param _playerList
	 */
	private void initKeepoutatktime(Player[] _playerList) {
		// Copies attribute 250 into keepout_atk_time for every non-null player. calcDirectDamage,
		// doAttak and doUseSkill check this counter later to zero damage and to skip team guards.
		if(_playerList != null && _playerList.length > 0) {
			Player _player;
			for (int i = 0; i < _playerList.length; i++) {
				_player = _playerList[i];
				if(_player != null){
					_player.keepout_atk_time = _player.get(250);
				}
			}
		}
	}

	/**
	 * 计算左右两方的行数
	 */
	private final void initBattleRowNum(){
		// Each side starts at 5 rows. An occupied position raises its side to (index within
		// side)/2+1: position 13 gives left row 7 (14 positions), and position 31 gives right row
		// (31-20)/2+1 = 6.
		rowLeft = 5;
		rowRight = 5;
		for (int i = 0; i < MAX_POS; i++) {
			if(getPlayerByPos(i) == null) {
				continue;
			}
			if(isLeftSide(i)) {
				int row = i / 2 + 1;
				if(row > rowLeft) {
					rowLeft = row;
				}
			}
			else {
				int row = (i - LEFT_MAX_POS) / 2 + 1;
				if(row > rowRight) {
					rowRight = row;
				}
			}
		}
		// The highest left position, 19, gives row 10, so this cap equals the largest value the
		// loop can produce. On the right, position 33 gives at most 7.
		if(rowLeft >= MAX_ROW_NUM) {
			rowLeft = MAX_ROW_NUM;
		}
		if(rowRight >= MAX_ROW_NUM) {
			rowRight = MAX_ROW_NUM;
		}
	}

	/**
	 * Flat reduction: subtracts (attribute 49 minus skill power 156) from the damage when that
	 * difference is positive, with a floor of 0. Example: attribute 49 = 30, skill power 10,
	 * damage 100 gives 80.
	 */
	public int calTouchDmgOld(Player _player, Skill _skill, int _dmgValue) {
		int real_damage = _dmgValue;
		if(_player == null) {
			return real_damage;
		}
		int _skill_50 = 0;
		if(_skill != null) {
			_skill_50 = _skill.getPowerValue(156);
		}
		int bz_value = _player.get(49);
		bz_value -= _skill_50;
		if(bz_value > 0) {
			real_damage -= bz_value;
			if(real_damage < 0) {
				real_damage = 0;
			}
		}
		return real_damage;
	}
	
	/**
	 * Per-mille reduction. The first argument is the defender; calcDirectDamage passes the target
	 * here. The rate is calTouch(defender) minus skill power 156, minus the other side's attribute
	 * 205 when it is a different player, capped at 700. Example: damage 200 at rate 250 gives 200
	 * - 50 = 150.
	 */
	public int calTouchDmg(Player _player, Player target, Skill _skill, int _dmgValue){
		int real_damage = _dmgValue;
		if(_player == null) {
			return real_damage;
		}
		int _player_49 = calTouch(_player);
		int _skill_50 = 0;
		if(_skill != null) {
			_skill_50 = _skill.getPowerValue(156);
		}
		_player_49 -= _skill_50;
		if (target != null && _player != target)
		{
			_player_49 -= target.get(205);
		}
		if(_player_49 > MAX_RATE_TOUCH) {
			_player_49 = MAX_RATE_TOUCH;
		}
		if(_player_49 > 0){
			int rate = _dmgValue * _player_49;
			int rate_int = rate / 1000;
			real_damage = _dmgValue - rate_int;

			if(real_damage < 0) {
				real_damage = 0;
			}
		}
		return real_damage;
	}
	
	/**
	 * 取得连击判定。如果处于两种减半状态中，则各将连击判定值/2
	 * @param _player
	 * @return
	 */
	public static int calTouch(Player _player){
		// Each of buffer bits 3 and 10 halves attribute 49 with integer division, so both together
		// give 50 → 25 → 12. Negative results become 0.
		if(_player == null) {
			return 0;
		}
		int _player_49 = _player.get(49);
		if(_player.isBattleStatus(Define.getBufferBitValue(3))) {
			_player_49 = _player_49 / 2;
		}
		if(_player.isBattleStatus(Define.getBufferBitValue(10))) {
			_player_49 = _player_49 / 2;
		}
		if(_player_49 <= 0){
			_player_49 = 0;
		}
		return _player_49;
	}
	
	/**
	 * Absorbs damage from the attribute-54 pool and charges the same amount to attribute 3.
	 * Example: damage 100, pool 40, attribute 3 = 60: 40 is absorbed, 60 is returned, the pool
	 * drops to 0 and attribute 3 to 20. Zero damage returns early and spends nothing.
	 */
	public int calDefFieldDmg(Player _player, int _current_real_damage){
		// 计算防御表的伤害
		int real_damage = _current_real_damage;
		if(_player == null || _current_real_damage == 0){
			return real_damage;
		}
		int _player_54 = _player.get(54);
		if(_player_54 > 0) {
			int _player_3 = _player.get(3);
			if(_player_3 > 0) {
				int toReduced = (_player_3 > _player_54)?//
						(_player_54):(_player_3);
				toReduced = Math.min(_current_real_damage, toReduced);
				
				_player.addValue(3, -toReduced);
				_player.addValue(54, -toReduced);
				real_damage = _current_real_damage - toReduced;
			}
		}
		return real_damage;
	}
	
	/**
	 * Resolves a single hit and returns a DMG_DATA_SIZE array indexed by the DMG_* constants; it
	 * is all zeros when either player is null. It reads the block field that calDamage set for
	 * this attack.
	 */
	public int[] calcDirectDamage(Player _player, Player _target, Skill _skill, int totalAttackTime){
		int[] result = new int[DMG_DATA_SIZE];
		if(_player == null || _target == null) {
			return result;
		}
		/** 判定是否命中 */
		int player_2_value = calc(BATTLE_HITRATE, _player, _target, _skill);
		// randInt(100) yields 0..99, so a hit rate of 100 or more always hits and 0 or less never
		// does.
		boolean is_hit = (randInt(100) < player_2_value);
		
		/** 计算物理/魔法伤害 */
		int int_base = calc(BATTLE_DAMAGE, _player, _target, _skill);
		
		// Target status adds percentages to the base damage: 20 for buffer bit 10 and 10 for bit
		// 3. Example: base 150 with both bits gives 150 + 150*30/100 = 195.
		int status_bonus = 0;
		if(_target.isBattleStatus(Define.getBufferBitValue(10))) {
			status_bonus += 20;
		}
		if(_target.isBattleStatus(Define.getBufferBitValue(3))) {
			status_bonus += 10;
		}
		
		if(status_bonus > 0) {
			status_bonus = int_base * status_bonus;
			int_base += status_bonus / 100;
		}
		/** 判定暴击 */
		int baoji_value = calc(BATTLE_CRI_RATE, _player, _target, _skill);
		boolean is_baoji = (randInt(100) < baoji_value);
		if(is_baoji) {
			// Integer 1.5×: 195 becomes 292. The critical bit stays set even if the hit is later
			// missed or blocked.
			int_base = int_base * 15 / 10;
			result[DMG_EFFECT] |= Battle.EFFECT_CRITICAL;
		}
		if(is_hit) {
			// EFFECT_BLOCK is set whenever a hit meets a positive block value, even if the block
			// roll fails. A successful roll turns the hit into a miss, so no damage is applied.
			if(block > 0){
				int block_value = randInt(100);
				if(block_value < block){
					is_hit = false;
				}
				result[DMG_EFFECT] |= Battle.EFFECT_BLOCK;
			}
		}
		int real_damage = int_base;// 当前真实伤害
		if(is_hit) {
			result[DMG_EFFECT] |= Battle.EFFECT_HIT;
						
			/** 此处判定闪禁时间是否生效 */
			if(real_damage > 0 && _target.keepout_atk_time > 0) {
				// While the target's keepout counter runs, any positive damage becomes 0. The tab
				// bit records this for the caller, which then calls doKeepAtkTime. The caller
				// clears the bit before each calDamage, so EFFECT_KEEPOUT shows only on the first
				// zeroed hit of an action.
				if(!_target.isTabStatus(1073741824)) {
					result[DMG_EFFECT] |= Battle.EFFECT_KEEPOUT;
				}
				_target.setTabStatus(true, 1073741824);
				real_damage = 0;
			}
			/** 判定反击 */
			result[DMG_BACK_VALUE] = calBackValue(_player, _target, _skill, real_damage);
			/** 计算接触点，EFFECT_TOUCH */
			int real_damage_2 = calTouchDmg(_target, _player, _skill, real_damage);
			// The counter value on the line above came from the damage before the touch and
			// defence-field reductions. EFFECT_TOUCH is flagged only when the touch step actually
			// changed the value.
			if(real_damage != real_damage_2) {
				result[DMG_EFFECT] |= Battle.EFFECT_TOUCH;
			}

			/** 计算防御表伤害 */
			real_damage = calDefFieldDmg(_target, real_damage_2);
			/** 设置防御表伤害位，EFFECT_DEF_FIELD */
			if(real_damage_2 != real_damage) {
				result[DMG_EFFECT] |= Battle.EFFECT_DEF_FIELD;
			}
		}
		// On a miss or block the unreduced base damage is still stored. delDamageEffect subtracts
		// it from HP only when EFFECT_HIT is set.
		result[DMG_VALUE] = real_damage;
		if(is_hit) {
			// Drains use the final damage. calDamage passes the target count as totalAttackTime,
			// so area skills split the drain rate across targets.
			result[DMG_HP_GET_VALUE] = calHPMPGetValue(_player, _skill, real_damage, true, totalAttackTime);
			result[DMG_MP_GET_VALUE] = calHPMPGetValue(_player, _skill, real_damage, false, totalAttackTime);
		}
		return result;
	}
	
	/**
	 * Applies one attacker to one target, possibly in several hits, adds the resulting Controls to
	 * aniControlList, and returns true if any hit landed. The shield, immunity and insight
	 * branches return false without touching HP.
	 */
	public boolean calDamage(Player _player, Player _target, Skill _skill, Vector aniControlList, int targetCount){
		if(_player == null) {
			return false;
		}
		if(_target == null) return false;
		
		boolean result_hit = false;
		///////////////// 计算伤害 ///////////////////////////////////
		boolean mutltarget = (_skill != null
			&& Define.getSkillAreaPlayerNum(_skill.area) != 1);
		// A skill whose area player count is not 1 is multi-target. Buffer bit 14 on the target
		// voids it unless the attack type is 4 or 5.
		if(mutltarget && ((atkType != 4) && (atkType != 5)) &&//
		_target.isBattleStatus(Define.getBufferBitValue(14))) {
			// Only a system chat line naming the target is posted; nothing is applied.
			WorldMessage.addSystemChat(Utilities.manageString("(%U) \u1ea3o \u1ea3nh, v\u00f4 hi\u1ec7u", _target.getName()));
		} else {
			// Type 6 always counts as a hit with zero damage. delDamageEffect still emits a
			// control, and doUseSkill then applies the skill powers.
			if(atkType == 6) {
				int[] result = new int[DMG_DATA_SIZE];
				result[DMG_EFFECT] |= Battle.EFFECT_HIT;
				delDamageEffect(result, _player, _target, _skill, aniControlList, aniControlList);
				result_hit = true;
			}
			else if(_target.isBattleStatus(Define.getBufferBitValue(21))) {
				WorldMessage.addSystemChat(Utilities.manageString("(%U) v\u00f4 \u0111\u1ecbch, kh\u00f4ng b\u1ecb s\u00e1t th\u01b0\u01a1ng ", _target.getName()));
			}
			else if(_target.isBattleStatus(Define.getBufferBitValue(15)) && !Define.isPhysicalAtkType(atkType)) {
				WorldMessage.addSystemChat(Utilities.manageString("(%U) ma c\u00f4ng v\u00f4 hi\u1ec7u!",_target.getName()));
			}
			else if(_target.isBattleStatus(Define.getBufferBitValue(16)) && Define.isPhysicalAtkType(atkType)) {
				WorldMessage.addSystemChat(Utilities.manageString("(%U) v\u1eadt c\u00f4ng v\u00f4 hi\u1ec7u!",_target.getName()));
			} else {
				// A successful insight check emits its own control and skips all hits for this
				// target.
				boolean _buffer_top = calInsight(_player, _target, _skill, aniControlList);
				if(!_buffer_top) {
					isLeftHand = true;
					result_hit = false;// 是否命中
					block = 0;// 格档值
					// The hit count also divides attack power in calc's AP cases. Example:
					// attribute 36 = 300 with 3 hits gives 100 per hit plus the random part.
					totalHitTime = _player.get(35);// 本轮攻击次数
					if(_skill != null){
						totalHitTime += _skill.atk_time;
					}
					totalHitTime = Tool.sumValue(totalHitTime, 0, 1, 99);
					if(Define.isPhysicalAtkType(atkType)) {
						// Block is computed with the target first, because calc takes the stat
						// owner first.
						block = calc(BATTLE_BLOCK, _target, _player, _skill);// 格档值
					}
					
					int CS_LIFTHAND_ATK_ABILITY = _player.get(77);
					int CS_RIGHT_ATK_ABILITY = _player.get(78);
					
					boolean hasDualWeapon = (CS_LIFTHAND_ATK_ABILITY > 0 && CS_RIGHT_ATK_ABILITY > 0);
					if(CS_LIFTHAND_ATK_ABILITY <= 0 && CS_RIGHT_ATK_ABILITY > 0) {
						// With only a right-hand weapon the sequence starts on the right. With
						// both weapons, the hand flips after every hit.
						isLeftHand = false;
					}
					Vector targetEffectList = new Vector();
					Vector userEffectList = new Vector();
					for (int i = 0; i < totalHitTime; i++) {
						int[] result = calcDirectDamage(_player, _target, _skill, targetCount);
						
						if(hasDualWeapon) {
							isLeftHand = !isLeftHand;
						}
						if (result != null && Battle.isEffectStatus(result[DMG_EFFECT], Battle.EFFECT_HIT)) {
							result_hit = true;
						}
						// 命中后每次攻击降低格挡值
						if(result_hit){
							// Once any hit has landed, every later iteration lowers block by 10,
							// misses included. Example: 35 → 25 → 15 → 5 → -5, and
							// calcDirectDamage ignores any block value of 0 or less.
							block = block - BLOCK_HIT_REDUCE;
						}
						
						delDamageEffect(result, _player, _target, _skill, targetEffectList, userEffectList);
						// A kill stops the remaining hits. With a null list, checkDie1Hp puts any
						// revive controls straight into resultControlList rather than into this
						// attack's list.
						if(_target.isDead()){
							// 判定是否死亡回复1HP
							checkDie1Hp(_target, null);
								break;
						}
					}
					int show_hit_max = MAX_SHOW_HIT_2;
					if(_skill != null && Define.getSkillAreaPlayerNum(_skill.area) > 2){
						show_hit_max = MAX_SHOW_HIT;
					}
					// Target controls are merged only at or above the threshold, so short combos
					// keep one control per hit. User-side drain and counter controls are always
					// merged.
					if(targetEffectList.size() >= show_hit_max){
						targetEffectList = mergeControlList(targetEffectList, false);
					}
					userEffectList = mergeControlList(userEffectList, false);
					for (int i = 0; i < targetEffectList.size(); i++) {
						aniControlList.addElement(targetEffectList.elementAt(i));
					}
					for (int i = 0; i < userEffectList.size(); i++) {
						aniControlList.addElement(userEffectList.elementAt(i));
					}
				}
			}
		}
		return result_hit;
	}
	
	/**
	 * Applies only to attack types 4 and 5. The target needs attribute 3 of at least the skill's
	 * MP cost (0 without a skill) and then rolls calc(BATTLE_INSIGHT) with itself as the stat
	 * owner. On success it pays that cost, an all-zero result without the hit bit is emitted, and
	 * true is returned.
	 */
	public boolean calInsight(Player _player, Player _target, Skill _skill, Vector targetEffectList){
		boolean result = false;
		if(atkType == 4 || atkType == 5) {
			// 判定洞察效果
			int confused_MC = 0;// 耗魔
			if(_skill != null && _skill.useMP > 0){
				confused_MC = _skill.useMP;
			}
			if(_target.get(3) >= confused_MC){
				int confused_value = calc(BATTLE_INSIGHT, _target, _player, _skill);
				
				if(confused_value > 0){
					int random_confused = randInt(100); 
					if(random_confused < confused_value){
						_target.addValue(3, -confused_MC);
						result = true;//洞察成功
						int[] msg = new int[DMG_DATA_SIZE];
						delDamageEffect(msg, _player, _target, _skill, targetEffectList, targetEffectList);
					}
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Returns 0 when the target has buffer bit 8 or the attacker has bit 21, 15 (type 4) or 16
	 * (physical). The same number is both the trigger chance and the share of damage returned:
	 * with options 30 and damage 200, there is a 30% chance of 60.
	 */
	public int calBackValue(Player _player, Player _target, Skill _skill, int real_dmg){
		int ret = 0;
		if(_target.isBattleStatus(Define.getBufferBitValue(8))) {
			return ret;
		}
		int options = 0;
		// 反击判定
		if(_player.isBattleStatus(Define.getBufferBitValue(21))){
			return ret;
		}
		if(atkType == 4) {
			if(_player.isBattleStatus(Define.getBufferBitValue(15))){
				return ret;
			}
			/** 反击魔法 */
			options = calc(BATTLE_MAGIC_BACK, _target, _player, _skill);
		} else if(Define.isPhysicalAtkType(atkType))
		{
			if(_player.isBattleStatus(Define.getBufferBitValue(16))){
				return ret;
			}
			/** 反击物理 */
			options = calc(BATTLE_BACK, _target, _player, _skill);
		}
		if(options > 0){
			boolean _buffer_top_2 = (randInt(100) < options);// 判定反击是否可以触发
			if(_buffer_top_2) {
				ret = real_dmg * options / 100;// 反击伤害
			}
		}
		return ret;
	}
	
	/**
	 * Per-mille drain: attribute 57 (HP) or 58 (MP) plus skill power 149 or 150, divided by the
	 * target count and capped at 1000. Example: 300 across 3 targets gives 100, and damage 250
	 * returns 25. A dead attacker, or buffer bit 2 (HP) or 1 (MP), yields 0.
	 */
	public int calHPMPGetValue(Player _player, Skill _skill, int real_dmg, boolean isHP, int totalAttackTime){
		int ret = 0;
		if(_player == null || _player.isDead()) {
			return ret;
		}
		if(totalAttackTime <= 0) {
			totalAttackTime = 1;
		}
		if(isHP){
			if(_player.isBattleStatus(Define.getBufferBitValue(2))) // 禁止吸回HP
				return 0;
			
			int hp_getbase = _player.get(57);// 累计攻击HP获得量
			if(_skill != null) {
				int _skill_bz = _skill.getPowerValue(149);
				hp_getbase += _skill_bz;
			}
			hp_getbase /= totalAttackTime;
			if(hp_getbase > 0) {
				if(hp_getbase > MAX_RATE_HPMP_GET) {
					hp_getbase = MAX_RATE_HPMP_GET;
				}
				ret = real_dmg * hp_getbase / 1000;
			}
		} else {
			if(_player.isBattleStatus(Define.getBufferBitValue(1))) // 禁止吸回MP
				return 0;
			int mp_getbase = _player.get(58);// 累计攻击MP获得量
			if(_skill != null) {
				int _skill_bz = _skill.getPowerValue(150);
				mp_getbase += _skill_bz;
			}
			mp_getbase /= totalAttackTime;
			if(mp_getbase > 0) {
				if(mp_getbase > MAX_RATE_HPMP_GET) {
					mp_getbase = MAX_RATE_HPMP_GET;
				}
				ret = real_dmg * mp_getbase / 1000;
			}
		}
		return ret;
	}
	
	/**
	 * True when any bit of the mask is set, so a combined mask means "any of".
	 */
	public static boolean isEffectStatus(int _value, int _status) {
		return (_value & _status) != 0;
	}
	
	/**
	 * player_2 is the attacker and player_1 the target. Damage is stored negated, so on a hit the
	 * target's attribute 2 drops by the damage and the attacker's attribute 63 rises by it. The
	 * target control is emitted even on a miss. Drains and counter damage add controls at the
	 * attacker's position to userEffectList.
	 */
	public void delDamageEffect(int[] result_0, Player player_2, Player player_1, Skill skill_2, Vector targetEffectList, Vector userEffectList){
		// 做攻击/HP/MP的消耗数据效果项
		if(result_0 != null){
			boolean is_hit = Battle.isEffectStatus(result_0[DMG_EFFECT], Battle.EFFECT_HIT);
			int dmg = -result_0[DMG_VALUE];
			
			if(is_hit) {
				player_1.addValue(2, dmg);
				
				player_2.addValue(63, -dmg);
			}
			// The death check runs after HP changes and before the control is built, so the
			// control carries EFFECT_DIE.
			if(player_1.isDeadNoWithDelay()) {
				result_0[DMG_EFFECT] |= Battle.EFFECT_DIE;
			}
			Control ctl = Control.createBattleTargetEffect(player_1.position, dmg, result_0[DMG_EFFECT],0);
			targetEffectList.addElement(ctl);
			if(is_hit){
			// 使用者HP变化效果
				dmg = result_0[DMG_HP_GET_VALUE];
				if(dmg > 0){ 
					player_2.addValue(2, dmg);
					ctl = Control.createBattleTargetEffect(player_2.position, dmg, Battle.EFFECT_HIT,0);
					userEffectList.addElement(ctl);
				}
				// 使用者MP变化效果
				dmg = result_0[DMG_MP_GET_VALUE];
				if(dmg > 0){ 
					player_2.addValue(3, dmg);
					ctl = Control.createBattleTargetEffect(player_2.position, dmg, Battle.EFFECT_HIT | Battle.EFFECT_MP_CHANGE,0);
					userEffectList.addElement(ctl);
				}
				// 反击伤害
				dmg = -result_0[DMG_BACK_VALUE];
				// The counter damage is subtracted from the attacker, and the target's attribute
				// 63 gains it. If this kills the attacker, checkDie1Hp may revive it at once.
				if(dmg != 0){
					player_2.addValue(2, dmg);
					player_1.addValue(63, -dmg);
					
					int deadEffect = Battle.EFFECT_HIT;
					if(player_2.isDeadNoWithDelay()) {
						deadEffect |= Battle.EFFECT_DIE;
						checkDie1Hp(player_2, null);
					}
					ctl = Control.createBattleTargetEffect(player_2.position, dmg, deadEffect,0);
					userEffectList.addElement(ctl);
				}
			}
		}
	}
	
	/**
	 * Revives a dead player that has buffer bit 27 and no can-not-relive buffer, while tab bit
	 * 134217728 is unset; setting that bit blocks a repeat for as long as it stays set. Controls
	 * go to userEffectList, or straight into resultControlList when that list is null.
	 */
	public void checkDie1Hp(Player _player, Vector userEffectList) {
		if(_player == null) {
			return;
		}
		if(!_player.isDead()) {// 没死定毛线的
			return;
		}
		Vector targetEffectList = new Vector();
		if(!_player.isTabStatus(134217728)
				&& _player.isBattleStatus(Define.getBufferBitValue(27))
				&& !_player.isHaveCanNotReliveBuffer()) {
			_player.setTabStatus(true, 134217728);
			if(userEffectList != null) {
				Define.processBattleReborn(_player, 1, 0, 1215,
						userEffectList);
			}
			else {
				Define.processBattleReborn(_player, 1, 0, 1215,
						targetEffectList);
			}
		}
		if(userEffectList == null){
			for (int i = 0; i < targetEffectList.size(); i++) {
				addAniControl((Control) targetEffectList.elementAt(i));
			}
		}
	}

	/**
	 * Selector codes for calc. BATTLE_DAMAGE and BATTLE_HITRATE dispatch on attack type through
	 * calcWithType; every other code computes one term directly.
	 */
	public static final int BATTLE_STR_HITRATE = 1;
	public static final int BATTLE_AGI_HITRATE = 2;
	public static final int BATTLE_MAGIC_HITRATE = 3;
	public static final int BATTLE_DAMAGE = 30;
	public static final int BATTLE_HITRATE = 31;
	public static final int BATTLE_AP_STR = 11;
	public static final int BATTLE_AP_AGI = 12;
	public static final int BATTLE_AP_MAGIC = 13;
	public static final int BATTLE_CRI_RATE = 14;
	public static final int BATTLE_DMG_STR = 5;
	public static final int BATTLE_DMG_AGI = 6;
	public static final int BATTLE_DMG_MAGIC = 7;
	public static final int BATTLE_RD_STR = 8;
	public static final int BATTLE_RD_AGI = 9;
	public static final int BATTLE_RD_MAGIC = 10;
	public static final int BATTLE_RAND_ATC = 20;	
	public static final int BATTLE_BLOCK = 21;
	public static final int BATTLE_INSIGHT = 22;
	public static final int BATTLE_BACK = 23;
	public static final int BATTLE_MAGIC_BACK = 24;
	
	/**
	 * 按攻击方式计算伤害或命中
	 */
	public int calcWithType(int behaviourType, byte atkType,
			Player player_0, Player player_2, Skill skill_1) {
		// Hit rate: types 0/1 use STR, 2/3 use AGI, 4/5 use magic, and 6 is a fixed 100. Damage:
		// only 0..4 have a formula, so types 5 and 6 return 0 base damage. The atkType parameter
		// hides the field of the same name.
		int damage = 0;
		switch (behaviourType) {
		case BATTLE_HITRATE:
		{
			switch (atkType) {
			case 0:
			case 1:
				int player_hit = calc(BATTLE_STR_HITRATE, player_0, 
						player_2, skill_1);
				damage = player_hit;
			break;

			case 2:
			case 3:
				int upper_hit = calc(BATTLE_AGI_HITRATE, player_0, 
						player_2, skill_1);
				damage = upper_hit;
			break;

			case 4:
			case 5:
				int magic_hit = calc(BATTLE_MAGIC_HITRATE, player_0, 
						player_2, skill_1);
				damage = magic_hit;
			break;
			case 6: {
				damage = 100;
			} break;
			default:
				break;
			}
		}
		break;

		case BATTLE_DAMAGE:
		{
			switch (atkType) {
				case 0:
				case 1:
					int str_dmg = calc(BATTLE_DMG_STR, player_0, 
							player_2, skill_1);
					damage = str_dmg;
					break;

				case 2:
				case 3:
					int ways_dmg = calc(BATTLE_DMG_AGI, player_0, 
							player_2, skill_1);
					damage = ways_dmg;
					break;
					
				case 4:
					int magic_dmg = calc(BATTLE_DMG_MAGIC, player_0, 
							player_2, skill_1);
					damage = magic_dmg;
					break;
				default:
					break;
			}
		}
		break;
	}
		
		return damage;
	}

	public int calc(int behaviourType, Player player_0, Player player_2, Skill skill_1){
		int result = 0;
		// Substituting DUMMY_SKILL means every getPowerValue below has an object. player_0 is the
		// owner of the leading stat; defensive checks (reduction, block, insight, counter) pass
		// the defender first and the attacker second.
		if(skill_1 == null){
			skill_1 = Skill.DUMMY_SKILL;
		}
		switch (behaviourType) {
			case BATTLE_STR_HITRATE:
			case BATTLE_AGI_HITRATE:
				{
					// hit = attacker attribute 43 + skill power 82 - defender attribute 42, with a
					// floor of min(attribute 46, 70) + skill power 85. Example: 80 + 0 - 30 = 50
					// against a floor of 60 gives 60.
					int hit = player_0.get(43) + skill_1.getPowerValue(82) - player_2.get(42);
					int min_hit = player_0.get(46);
					if(min_hit > 70) {
						min_hit = 70;
					}
					min_hit += skill_1.getPowerValue(85);
					result = (hit < min_hit) ? min_hit : hit;
				}
				break;
			case BATTLE_MAGIC_HITRATE:
				{
					int attacker = player_0.get(44);
					int _skill_value = skill_1.getPowerValue(82);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					// Divides by the defender's combined level, clamped to at least 1. Example:
					// (30 + 0) * 10 / 20 = 15.
					result = (attacker + _skill_value) * 10 / level;
				}
				break;
			case BATTLE_DMG_STR:
			case BATTLE_DMG_AGI:
			case BATTLE_DMG_MAGIC:
				{
					int rd_type = BATTLE_RD_STR;
					int ap_type = BATTLE_AP_STR;
					if(behaviourType == BATTLE_DMG_AGI) {
						rd_type = BATTLE_RD_AGI;
						ap_type = BATTLE_AP_AGI;
					}
					else if(behaviourType == BATTLE_DMG_MAGIC) {
						rd_type = BATTLE_RD_MAGIC;
						ap_type = BATTLE_AP_MAGIC;
					}
					// The reduction is computed with roles swapped, so the defender's stats lead
					// it.
					int reduce = calc(rd_type, player_2, player_0, skill_1);// 减免率
					int attack = calc(ap_type, player_0, player_2, skill_1);
					int rand_rate = randRange(BATTLE_DMG_MIN, BATTLE_DMG_MAX);
					// Example: reduction 20, attack 500, factor 100 gives 80*500*100/10000 = 400.
					// A positive product that wraps negative is replaced with Integer.MAX_VALUE
					// before dividing, and any result of 0 or less becomes 1.
					int damage = (100 - reduce) * attack * rand_rate;
					if(100 - reduce > 0 && attack > 0 && rand_rate > 0 && damage < 0) {
						// 溢出时取最大值
						damage = Integer.MAX_VALUE;
					}
					damage = damage / 10000;
					if(damage <= 0) {
						damage = 1;
					}
					result = damage;
				}
				break;
			case BATTLE_RD_STR:
			case BATTLE_RD_AGI:
			case BATTLE_RD_MAGIC:
				{
					int value;
					if(behaviourType == BATTLE_RD_STR) {
						value = player_0.get(39) - player_2.get(52) - skill_1.getPowerValue(87);
					}
					else if(behaviourType == BATTLE_RD_AGI) {
						value = player_0.get(40) - player_2.get(52) - skill_1.getPowerValue(87);
					}
					else {
						value = player_0.get(41) - player_2.get(59) - skill_1.getPowerValue(86);
					}
					// Here player_0 is the defender, so the divisor uses the attacker's combined
					// level plus 12. Example: net stat 500 → 400 after ×80%, then /(28+12) = 10%.
					// The result is clamped to 0..75.
					value = value * 80 / 100;
					int level = getLevelIncludeLevel2(player_2) + 12;
					if(level <= 0) {
						level = 1;
					}
					value = value / level;
					if(value > BATTLE_RD_MAX) {
						value = BATTLE_RD_MAX;
					}
					else if(value < 0) {
						value = 0;
					}
					result = value;
				}
				break;
			case BATTLE_AP_STR:
				{
					int rand_atk = calc(BATTLE_RAND_ATC, player_0, player_2, skill_1);
					// Only the base attribute and the skill power are split by totalHitTime; the
					// random part is added in full to every hit.
					result = player_0.get(36) / totalHitTime + rand_atk + skill_1.getPowerValue(81) / totalHitTime;
				}
				break;
			case BATTLE_AP_AGI:
				{
					int rand_atk = calc(BATTLE_RAND_ATC, player_0, player_2, skill_1);
					result = player_0.get(37) / totalHitTime + rand_atk + skill_1.getPowerValue(81) / totalHitTime;
				}
				break;
			case BATTLE_AP_MAGIC:
				{
					int rand_atk = calc(BATTLE_RAND_ATC, player_0, player_2, skill_1);
					if(player_0.bag != null) {
						int weapon_type = player_0.getEquipWeaponType();
						// With a bag, the random part is kept only for weapon types 19 and 34.
						// Without a bag it is always kept.
						if(weapon_type != 19 && weapon_type != 34) {
							rand_atk = 0;
						}
					}
					result = player_0.get(38) / totalHitTime + rand_atk + skill_1.getPowerValue(81) / totalHitTime;
				}
				break;
			case BATTLE_CRI_RATE:
				{
					int attacker = player_0.get(45);
					int _skill_value = skill_1.getPowerValue(84);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					// Example: (20 + 10) * 15 / level 30 = 15, compared later against
					// randInt(100).
					result = (attacker + _skill_value) * 15 / level;
				}
				break;
			case BATTLE_RAND_ATC:
				// Inclusive range from attribute 33 to attribute 34.
				result = randRange(player_0.get(33), player_0.get(34));
				break;
			case BATTLE_BLOCK:
				{
					int attacker = player_0.get(51);
					int _skill_value = skill_1.getPowerValue(153);
					int defender = player_2.get(202);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					// The divisor is player_2's level, which for block is the attacker's. The
					// result is clamped to 0..70; insight is clamped to 0..100 and both counter
					// types to player_0's attribute 64.
					int value = (attacker - _skill_value - defender) * 7 / level;
					if(value < 0) {
						value = 0;
					}
					if(value > MAX_BLOCK_TOUCH) {
						value = MAX_BLOCK_TOUCH;
					}
					result = value;
				}
				break;
			case BATTLE_INSIGHT:
				{
					int attacker = player_0.get(53);
					int _skill_value = skill_1.getPowerValue(154);
					int defender = player_2.get(203);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					int value = (attacker - _skill_value - defender) * 7 / level;
					if(value < 0) {
						value = 0;
					}
					if(value > MAX_INSIGHT_TOUCH) {
						value = MAX_INSIGHT_TOUCH;
					}
					result = value;
				}
				break;
			case BATTLE_BACK:
				{
					int attacker = player_0.get(55);
					int _skill_value = skill_1.getPowerValue(151);
					int defender = player_2.get(200);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					int value = (attacker - _skill_value - defender) * 7 / level;
					if(value < 0) {
						value = 0;
					}
					if(value > player_0.get(64)) {
						value = player_0.get(64);
					}
					result = value;
				}
				break;
			case BATTLE_MAGIC_BACK:
				{
					int attacker = player_0.get(56);
					int _skill_value = skill_1.getPowerValue(152);
					int defender = player_2.get(201);
					int level = getLevelIncludeLevel2(player_2);
					if(level <= 0) {
						level = 1;
					}
					int value = (attacker - _skill_value - defender) * 7 / level;
					if(value < 0) {
						value = 0;
					}
					if(value > player_0.get(64)) {
						value = player_0.get(64);
					}
					result = value;
				}
				break;
			case BATTLE_DAMAGE:
				// The attack type comes from the substituted skill, so a null skill reaches
				// getAttackType as DUMMY_SKILL.
				result = calcWithType(BATTLE_DAMAGE, player_0.getAttackType(skill_1), player_0, player_2, skill_1);
				break;
			case BATTLE_HITRATE:
				result = calcWithType(BATTLE_HITRATE, player_0.getAttackType(skill_1), player_0, player_2, skill_1);
				break;
			default:
				result = 0;
				break;
		}
		return result;
	}

	/***********随机数相关*************************/
	//获得随机数值
	public int randInt(int max_value) {
		// max_value must be positive, since it is used as the divisor of %.
		int value = 0;
		if(random == null){
			return 0;
		}
		value = Math.abs(random.nextInt());
		return (value % max_value);
	}

	/**
	 * Example: 95..105 gives length 11, so the result is 95 plus 0..10. Equal bounds return
	 * without a draw, so no random value is consumed.
	 */
	public int randRange(int range_min, int range_max) {
		if (range_min == range_max) {
			return range_min;
		}
		int int_length = range_max-range_min+1;
		int rand_int = randInt(int_length);
		return (range_min + rand_int);
	}
	/*********随机数相关 end*************************/
	
	public static void getLeftRightTypeTarget(Vector pos_0, int pos_1) {
		// Adds the position and its row partner: even positions pair with +1 and odd with -1, so 6
		// gives 6,7 and 7 gives 7,6.
		pos_0.addElement(new Integer(pos_1));
		int tem = (pos_1%2 == 0)?(pos_1+1):(pos_1-1);
		pos_0.addElement(new Integer(tem));
	}
	
	/**
	 * The order of steps is fixed. Buffers run before the speed sort, and the sort is done again
	 * after auto skills so that any speed change they make affects the action order of the same
	 * round.
	 */
	public void logicRound() {
		// Guard links from skills last only until the start of the next round.
		cleanGuardData();//消除上一轮数据
		cleanAniControlList();//清除上一轮动画数据
	
		doRoundBuffer();
		// The list skips null slots but keeps dead and escaped players. Each step below applies
		// its own checks.
		Vector modelList = sortModelListBySpeed();

		// 回合HP/MP恢复
		for (int i = 0; i < modelList.size(); i++) {
			Player _player = (Player) modelList.elementAt(i);
			if(_player != null) {
				doRoundHpMp(_player);
			}
		}

		// 自动技能
		for (int i = 0; i < modelList.size(); i++) {
			Player _player = (Player) modelList.elementAt(i);
			if(_player != null)
			{
				doAutoSkill(_player);
			}
		}
		
		// 按速度顺序操作
		modelList = sortModelListBySpeed();
		for (int i = 0; i < modelList.size(); i++) {
			Player _player = (Player) modelList.elementAt(i);
			if(_player == null) {
				continue;
			}
			
			// Plans are not cleared here, so a stored plan remains until setPlan or clearPlan
			// replaces it.
			byte[] plan_data = getPlanData(_player.position);
			boolean no_plan = false;
			if(plan_data != null) {
				no_plan = doPlayerPlan(_player, plan_data);
			}
			// no_plan is true when a plan ran. AI acts only when there was no plan, a PLAN_NONE,
			// or a read failure, and never for type-3 players.
			if(!no_plan && _player.getType() != 3) {
				if(_player.getType() == 4){
					doPetAI(_player);
				}
				else if(_player instanceof Monster){
					doMonsterAI((Monster)_player);
				}	
			}
		}
		
		doEndRoundCheckBuffer();
		
		// Incremented before the result check, so the 30th call to logicRound can end in
		// RESULT_ROUND_OVER.
		round++;//回合数增加
		updateRoundEndTime();
		waitStatus = 0;// 清空

		updateBattleResult();
	}
	
	/**
	 * 更新战斗胜利状态
	 */
	public void updateBattleResult() {
		// The left count covers only its occupied rows (0..2*rowLeft); the right count covers all
		// of 20..33. Both sides empty gives BOTH_LOSE first, and the round limit applies only
		// while both sides still have someone.
		byte left_active_num = getActivePlayerNum(0, getLeftPosNum(), isLeftHavePlayer);
		byte right_active_num = getActivePlayerNum(LEFT_MAX_POS, MAX_POS, isRightHavePlayer);
		
		if (left_active_num  <= 0
				&& right_active_num  <= 0) {
			setBattleResult(RESULT_BOTH_LOSE);
		}
		else if(left_active_num  <= 0) {
			setBattleResult(RESULT_RIGHT_WIN);
		}
		else if (right_active_num  <= 0) {// 左方胜利
			setBattleResult(RESULT_LEFT_WIN);
		}
		else if(round >= MAX_ROUND){
			setBattleResult(RESULT_ROUND_OVER);// 回合数到结束
		}
	}
	
	/**
	 * The plan window is an absolute deadline: 60 s on round 0 and 40 s afterwards. getPlanTime
	 * derives the time left from it.
	 */
	public void updateRoundEndTime() {
		if(round == 0) {
			roundEndTime = System.currentTimeMillis() + FIRST_ROUND_PLAN_TIME;
		}
		else {
			roundEndTime = System.currentTimeMillis() + NORMAL_ROUND_PLAN_TIME;
		}
	}
	
	/**
	 * 清空本回合动画
	 */
	public final void cleanAniControlList() {
		// Empties the list in place, so any holder of the same Vector sees it empty.
		while(resultControlList.size() > 0)
		{
			resultControlList.removeElementAt(0);
		}
	}
	
	/**
	 * 设置站位保护
	 */
	private final void addGuardData(byte _defender, int effect, byte _attakcter,int delay){
		// The key packs the defender and the power type, and the value packs the guard position
		// and its chance. A second entry for the same defender and type replaces the first.
		if(_defender < 0 || _defender >= MAX_POS) {
			return;
		}
		Integer key = new Integer(Tool.setKeyXY(_defender, effect));
		Integer value = new Integer(Tool.setKeyXY(_attakcter, delay));
		guardHash.put(key, value);
		
	}
	/**
	 * 设置保护的关联
	 */
	private final void setSkillGuardData(Skill skill_0, byte attacker, byte[] defender ) {
		// Only skills whose power1 lies in 113..117 create links, with powerValue1 as the chance.
		// The caster guards every position in the skill's area.
		if(skill_0 == null || defender == null || defender.length <= 0) {
			return;
		}
		short power_1_type = skill_0.power1;
		if(power_1_type < 113 || power_1_type > 117){
			return;
		}
		short power_value = skill_0.powerValue1;
		if(power_value <= 0) {
			return;
		}
		for (int i = 0; i < defender.length; i++) {
			addGuardData(defender[i], power_1_type, attacker, power_value);
		}
	}
	
	
	/**
	 * 获得保护表数据
	 * @param _defender
	 * @return 保护者位置，没有则为-1
	 */
	private final byte getGuardPos(byte _defender, byte atkType){
		// Looks up the general entry (117) and the entry for the attack type (113 for types 0/1,
		// 114 for 2/3, 115 for 4, 116 for 5). It keeps the higher chance, with ties going to the
		// type entry, then rolls once. Example: general 30% by position 3 and type 50% by position
		// 5 gives position 5 with a 50% chance.
		if(guardHash.size() <= 0 || _defender < 0 || _defender >= MAX_POS || //
				atkType == 6) {
			return -1;
		}
		// 针对防御者有保护的描述
		Integer key = new Integer(Tool.setKeyXY(_defender, 117));
		Integer value_0 = (Integer) guardHash.get(key);
		int value = 0;
		if(value_0 != null) value = value_0.intValue();
		// 针对攻击方式有保护的描述
		key = null;
		switch (atkType) {
			case 0:
			case 1:
				key = new Integer(Tool.setKeyXY(_defender, 113));
			break;
			case 2:
			case 3:
				key = new Integer(Tool.setKeyXY(_defender, 114));
			break;
			case 4:
				key = new Integer(Tool.setKeyXY(_defender, 115));
				break;
			case 5:
				key = new Integer(Tool.setKeyXY(_defender, 116));
			break;
			default: break;
		}
		Integer atk_value_0 = null;
		if(key != null){
			atk_value_0 = (Integer) guardHash.get(key);
		}
		if(value_0 == null && atk_value_0 == null) {
			return -1;
		}
		int atk_value = 0;
		if(atk_value_0 != null) atk_value = atk_value_0.intValue();
		int x1 = Tool.getXKey(value);
		int y1 = Tool.getYKey(value);
		int x2 = Tool.getXKey(atk_value);
		int y2 = Tool.getYKey(atk_value);
		// 取概率较高的保护者
		if(y1 > y2){
			y2 = y1;
			x2 = x1;
		}
		// No draw is made when the chosen chance is 0 or less.
		if(y2 > 0 && randInt(100) < y2) {
			return (byte) x2;
		}
		return -1;
	}
	
	/**
	 * 清空保护数据
	 */
	private final void cleanGuardData(){
		guardHash.clear();
	}
	
	/**
	 * 按速度排序
	 */
	private final Vector sortModelListBySpeed(){
		// Insertion sort, descending by attribute 31. A player goes before the first entry with a
		// strictly lower value, so equal speeds keep playerList order. Example: speeds [10,20,10]
		// at indices 0..2 sort to indices 1, 0, 2.
		Vector ret_list = new Vector();
		if(playerList != null) {
			for (int i = 0; i < playerList.length; i++) {
				Player _player = playerList[i]; 
				if(_player == null) continue;
				int _player_31 = _player.get(31);
				int j = 0;
				// 设置新的插入点
				for (j = 0; j < ret_list.size(); j++) {
					Player player_2 = (Player) ret_list.elementAt(j);
					int _player_31_2 = player_2.get(31);
					if(_player_31 > _player_31_2){
						ret_list.insertElementAt(_player, j);
						break;
					}
				}
				if(j == ret_list.size()) {
					ret_list.addElement(_player);
				}
			}
		}
		return ret_list;
	}

	/**
	 * 处理玩家计划
	 * @param _player
	 * @param plan_data
	 * @return 是否执行了计划
	 */
	private final boolean doPlayerPlan(Player _player, byte[] plan_data){
		// Layout: one plan byte, then a target byte for attack; a target byte and a short skill id
		// for a skill; a target byte and a byte bag slot for an item; nothing for escape. Unknown
		// codes still return true. Any exception, such as EOF from a short array, returns false so
		// the AI acts instead.
		boolean is_player_plan = false;
		if(_player != null && plan_data != null) {
			ByteArrayInputStream byteArray = new ByteArrayInputStream(plan_data);
			DataInputStream dis = new DataInputStream(byteArray);
			try {
				int plan = dis.readByte();
				switch (plan) {
				case PLAN_NONE:
					// The finally block still closes both streams on this early return.
					return false;// 什么事都不做
				case PLAN_ATTACK:
					{
						byte _command_pos_to = dis.readByte();
						doAttak(_player, _command_pos_to);
					}
					break;
				case PLAN_USE_SKILL:
					{
						byte _command_pos_to = dis.readByte();
						int _skill_id = dis.readShort();
						doUseSkill(_player, _skill_id, _command_pos_to);
					}
					break;
				case PLAN_USE_ITEM:
					{
						byte _command_pos_to = dis.readByte();
						int _item_id = dis.readByte();// 背包格位置
						doUseItem(_player, _item_id, _command_pos_to);
					}
					break;
				case PLAN_ESCAPE:
					doEscape(_player, false);
					break;
				default: break;
				}
				is_player_plan = true;
			}
			catch (Exception ex) {
				is_player_plan = false;
			}
			finally{
				Tool.safeCloseInputStream(dis);
				Tool.safeCloseInputStream(byteArray);
			}
		}
		return is_player_plan;
	}
	/**
	 * buffer生效在速度排序之前有效的BUFFer
	 */
	private final void doRoundBuffer(){
		// Dead players tick their buffers only when they hold a can-not-relive buffer, and those
		// controls are dropped. Living, non-escaped players tick and have their controls merged,
		// with reborn controls never merged.
		for (int i = 0; i < playerList.length; i++) {
			Player _player = playerList[i]; 
			if(_player == null){
				continue;
			}
			if(_player.isDeadNoWithDelay())
			{
				if(_player.isHaveCanNotReliveBuffer())
				 {
					_player.runBufferList(true);
				 }
			}
			else if(!_player.isBattleStatus(1)) {// 1: 已逃跑
				Vector/*<Control>*/ _battle_buffer_list = _player.runBufferList(true);
				_battle_buffer_list = mergeControlList(_battle_buffer_list, true);
				if(_battle_buffer_list != null) {
					for (int j = 0; j < _battle_buffer_list.size(); j++) {
						addAniControl((Control) _battle_buffer_list.elementAt(j));
					}
				}
			}
		}
	}
	
	/**
	 * 回合HP/MP恢复
	 */
	private final void doRoundHpMp(Player _player){
		// Flat per-round gains from attributes 60 (HP) and 61 (MP). Buffer bits 2 or 3 block HP
		// and bit 1 blocks MP.
		int hp_recover = _player.get(60);
		int mp_recover = _player.get(61);
		Vector effect_list = new Vector();
		if(hp_recover > 0) {
			if(!_player.isBattleStatus(Define.getBufferBitValue(2))
					&& !_player.isBattleStatus(Define.getBufferBitValue(3))) {
				Define.processBattleHpMpPower(_player, 2, hp_recover, 0, effect_list);
			}
		}
		if(mp_recover > 0) {
			if(!_player.isBattleStatus(Define.getBufferBitValue(1))) {
				Define.processBattleHpMpPower(_player, 3, mp_recover, 0, effect_list);
			}
		}
		for (int i = 0; i < effect_list.size(); i++) {
			addAniControl((Control) effect_list.elementAt(i));
		}
	}
	
	/**
	 * 避免动画效果重复
	 * @param _combined_controls
	 * @param is_buffer
	 * @return 合并后的列表
	 */
	private final static Vector mergeControlList(Vector _combined_controls, boolean is_buffer){
		// Merges later controls into earlier ones in place when int1 matches, the MP-change and
		// hit bits in counter agree (and the block bit too when neither is a hit), and int0 has
		// the same sign. counter bits are ORed and int0 values summed, so hits of -40 and -60
		// become -100. The inner loop runs backwards, so removals never shift entries it has yet
		// to visit.
		if(_combined_controls != null) {
			for (int i = 0; i < _combined_controls.size(); i++) {
				Control c1 = (Control) _combined_controls.elementAt(i);
				if(c1 == null) continue;
				int effect_1 = c1.int1;
				int delay_1 = c1.counter;
				for (int j = _combined_controls.size() - 1; j > i; j--) {
					Control c2 = (Control) _combined_controls.elementAt(j);
					if(c2 == null) continue;
					int delay_2 = c2.counter;
					int effect_2 = c2.int1;
					int delay_3 = c2.int0;
					if(effect_1 != effect_2) {
						continue;
					}
					if(is_buffer) {
						if(Battle.isEffectStatus(delay_2, Battle.EFFECT_REBORN)) {
							continue;
						}
					}
					if(Battle.isEffectStatus(delay_1, Battle.EFFECT_MP_CHANGE)
						!= Battle.isEffectStatus(delay_2, Battle.EFFECT_MP_CHANGE)){
						continue;
					}
					if((c1.int0 >= 0 && delay_3 < 0) ||
					   (c1.int0 < 0 && delay_3 >= 0)){
						continue;
					}
					boolean a_1 = Battle.isEffectStatus(delay_1, Battle.EFFECT_HIT);
					boolean a_2 = Battle.isEffectStatus(delay_2, Battle.EFFECT_HIT);
					if(a_1 != a_2) {
						continue;
					}
					if(!a_1){
						if(Battle.isEffectStatus(delay_1, Battle.EFFECT_BLOCK) != //
							Battle.isEffectStatus(delay_2, Battle.EFFECT_BLOCK)){
							continue;
						}
					}
					
					c1.counter |= delay_2;
					c1.int0 += delay_3;
					_combined_controls.removeElement(c2);
				}
			}
		}
		return _combined_controls;
	}
	/**
	 *生效在速度排序之后有效的BUFFer
	 */
	private final void doEndRoundCheckBuffer(){
		// Controls are collected here and appended after the loop. A dead player with buffer bit
		// 28 and its tab bit 268435456 unset is reborn once using attribute 29, unless it holds a
		// can-not-relive buffer; in that case it falls through to the buffer clearing below.
		Vector addBufferList = new Vector();
		for (int i = 0; i < playerList.length; i++) {
			Player _player = playerList[i];
			if(_player == null){
				continue;
			}
			boolean have_can_not_relive_buffer = _player.isHaveCanNotReliveBuffer();
			if(_player.isDead())
			{
				if(!_player.isTabStatus(268435456)
						&& _player.isBattleStatus(Define.getBufferBitValue(28))
						) {
					if(!have_can_not_relive_buffer) {
						_player.setTabStatus(true, 268435456);
						Define.processBattleReborn(_player, _player.get(29), 0, 1215,
								addBufferList);
						continue;
					}
				}
				else
				{
					// A delayed death is resolved here: tab bit 536870912 is set, an
					// EFFECT_DIE_DELAY control is emitted and buffers are cleared, except that
					// can-not-relive buffers still tick.
					if(_player.isDeadDelay())
					{
					_player.setTabStatus(true, 536870912);
					Control ctl = Control.createBattleTargetEffect(_player.position, 0, //
												Battle.EFFECT_DIE_DELAY,0);
					addBufferList.addElement(ctl);
					
					_player.clearBufferList(false);
					if(have_can_not_relive_buffer) {
						_player.runBufferList(false);// 死亡不消掉
					}
					continue;
					}
				}
			}
			// Dead or escaped players lose their buffers. Only living players tick normally and
			// get the chance to shed a buffer.
			if(_player.isDead() || _player.isBattleStatus(1)) {
				_player.clearBufferList(false);
				if(have_can_not_relive_buffer) {
					_player.runBufferList(false);
				}
			}
			else {
				_player.runBufferList(false);// 只计算回合数据
				doCheckWilBufferRemove(_player);
			}
		}
		for(int j = 0; j < addBufferList.size(); j++)
		{
			addAniControl((Control) addBufferList.elementAt(j));
		}
	}
	
	/**
	 * 定神判定成功时随机移除一个可被移除的buffer
	 */
	public void doCheckWilBufferRemove(Player _player) {
		// Candidates are buffers with a non-zero status whose Define.getBufferType is 26. The
		// chance roll (isWilSuccess with no target or skill) happens only when at least one
		// candidate exists. The status bit is cleared only if no remaining candidate shares that
		// status.
		if(_player == null) {
			return;
		}
		Vector battleBufferList = _player.battleBufferList;
		if(battleBufferList == null || battleBufferList.size() <= 0) {
			return;
		}
		Vector removable = new Vector();
		for (int i = 0; i < battleBufferList.size(); i++) {
			Buffer buffer = (Buffer) battleBufferList.elementAt(i);
			if(buffer != null && buffer.getStatus() != 0 && Define.getBufferType(buffer.getStatus()) == 26) {
				removable.addElement(buffer);
			}
		}
		if(removable.size() <= 0 || !isWilSuccess(_player, null, null)) {
			return;
		}
		// Uniform over the candidates. A single candidate gives 0 without a draw.
		int index = randRange(0, removable.size() - 1);
		if(index < 0 || index >= removable.size()) {
			return;
		}
		Buffer buffer = (Buffer) removable.elementAt(index);
		if(buffer == null) {
			return;
		}
		buffer.destroy(_player);
		battleBufferList.removeElement(buffer);
		removable.removeElement(buffer);
		// 还有相同状态的buffer则保留状态
		for (int i = 0; i < removable.size(); i++) {
			Buffer other = (Buffer) removable.elementAt(i);
			if(other != null && other.getStatus() == buffer.getStatus()) {
				return;
			}
		}
		_player.clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
	}
	
	/**
	 * Pets only make plain attacks, on the target that MonsterAI.selectValueTarget picks with 2
	 * and true.
	 */
	private final void doPetAI(Player pet){
		if(!isValidBattlePlayer(pet)){
			return;
		}
		int tmp_target_pos = MonsterAI.selectValueTarget(this, pet, 2, true);
		doAttak(pet, tmp_target_pos);
	}
	/**
	 * getSkillByAI runs before the escape check, so it is called even when the monster flees. An
	 * AI target of 100 means escape.
	 */
	private final void doMonsterAI(Monster monster){
		if(!isValidBattlePlayer(monster)){
			return;
		}
		Skill use_skill = monster.getSkillByAI(this,false);
		if(monster.getAITargetPos() == 100){
			doEscape(monster, true);
		}
		else{
			int tmp_target_pos = monster.getAttackTarget(this);
			if(isValidPos(tmp_target_pos)) {
				if(use_skill == null){// 普通攻击
					doAttak(monster,tmp_target_pos);
				}
				else {
					// 使用技能
					doUseSkill(monster, use_skill, tmp_target_pos);
				}
			}
		}
	}
	
	/**
	 * 自动技能
	 */
	private final void doAutoSkill(Player _player){
		// Monsters choose through getSkillByAI with true; other players rotate through
		// autoSkillID. doUseSkill applies all usability and status checks, so the choice may still
		// do nothing.
		if(_player == null) {
			return;
		}
		if(_player instanceof Monster) {
			Skill use_skill = ((Monster) _player).getSkillByAI(this, true);
			if(use_skill != null) {
				doUseSkill(_player, use_skill, searchAICursor(_player, use_skill.area));
			}
		}
		else {
			int skill_id = getAutoSkillIDByRound(_player);
			if(skill_id >= 0) {
				Skill use_skill = _player.getSkillByID(skill_id);
				if(use_skill != null) {
					doUseSkill(_player, skill_id, searchAICursor(_player, use_skill.area));
				}
			}
		}
	}
	
	/**
	 * 按回合数轮流取自动技能
	 */
	private int getAutoSkillIDByRound(Player _player){
		// All of the negative codes mean "no auto skill", because the caller checks for >= 0.
		// Example: count 3 in round 4 gives index 1.
		if(_player == null) {
			return -1;
		}
		if(_player.autoSkillID == null) {
			return -2;
		}
		int count = _player.getAutoSkillCount();
		if(count <= 0) {
			return -3;
		}
		int index = round % count;
		if(index >= 0 && index < _player.autoSkillID.length) {
			return _player.autoSkillID[index];
		}
		return -1;
	}
	
	/**
	 * Counts alive, non-escaped players in [start_pos, end_pos). When isHave is set, only type-3
	 * players count, so pets or monsters alone cannot keep such a side in the fight.
	 */
	public byte getActivePlayerNum(int start_pos, int end_pos, boolean isHave){// 算存活人数
		byte count = 0;
		for (int i = start_pos; i < end_pos; i++) {
			Player _player = getPlayerByPos(i);
			if(_player == null){
				continue;
			}
			if(isHave && _player.getType() != 3){
				continue;
			}
			if(isValidBattlePlayer(_player)) {
				count ++;
			}
		}
		return count;
	}
	
	/**
	 * A MyPet with an owner maps to the owner's position. Anything else maps to its own position.
	 */
	public static int getPetOwnerPos(Player _pet) {
		if(_pet == null) {
			return -1;
		}
		if(_pet instanceof MyPet) {
			if(((MyPet)_pet).owner != null){
				return ((MyPet)_pet).owner.position;
			}
		}
		return _pet.position;
	}
	
	public static boolean isSameSide(int pos_1, int pos_2){
		return (getPositionSide(pos_1)==getPositionSide(pos_2));
	}
	
	/**
	 * 
	 * @param pos
	 * @return 1,2,3,4 表示左前/左后/右前/右后
	 */
	public static int getPositionColumn(int pos){
		// The right side starts at the even position 20, so 20 maps to column 3 and 21 to column
		// 4.
		int column = 0;
		if(isLeftSide(pos)){
			column = (((pos & 1) == 0) ? POSITION_COLUMN_1 : POSITION_COLUMN_2);
		}
		else{
			column = (((pos & 1) == 0) ? POSITION_COLUMN_3 : POSITION_COLUMN_4);
		}
		return column;
	}
	
	public static int getPositionSide(int pos){
		return (pos < LEFT_MAX_POS)?LEFT_SIDE:RIGHT_SIDE;
	}
	
	public static boolean isLeftSide(int pos){
		return (getPositionSide(pos) == LEFT_SIDE);
	}
	
	/**
	 * Sum of attributes 106 and 118. calc uses it as a divisor after clamping it to at least 1.
	 */
	public int getLevelIncludeLevel2(Player _player){
		return _player.get(106) + _player.get(118);
	}

	/**
	 * 判定宠物防御成功
	 * @param _owner
	 * @param _pet
	 * @return
	 */
	private final boolean isPetSucessGrard(Player _owner, Player _pet, int skill_id, int skill_id_2) {
		// The owner's chance is the larger of its powers 166 and skill_id; the pet's is the larger
		// of its powers 161 and skill_id_2. The pet rolls only if the owner's roll fails, so 30%
		// and 20% combine to 1 - 0.7*0.8 = 44%.
		if(_owner == null || _pet == null) {
			return false;
		}
		int owner_defence_rate = _owner.getSkillPowerValue(1, 166);
		int pet_defence_rate = _pet.getSkillPowerValue(1, 161);
		
		int defence_rate_1 = _owner.getSkillPowerValue(1, skill_id);
		if(owner_defence_rate < defence_rate_1) {
			owner_defence_rate = defence_rate_1;
		}
		if(owner_defence_rate > 0) {
			int value = randInt(100);
			if(value < owner_defence_rate) {
				return true;
			}
		}
		defence_rate_1 = _pet.getSkillPowerValue(1, skill_id_2);
		if(pet_defence_rate < defence_rate_1) {
			pet_defence_rate = defence_rate_1;
		}
		if(pet_defence_rate > 0) {
			int value = randInt(100);
			if(value < pet_defence_rate) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取玩家的宠物
	 * @param pos
	 * @return
	 */
	public Player getPlayerPet(int pos) {
		// On the left a pet sits at the owner's position + 1, on the right at - 1: owner 4 → pet
		// 5, owner 25 → pet 24. Only type-3 owners and type-4 pets qualify.
		Player _player = getPlayerByPos(pos);
		Player _pet = null;
		if(_player == null || _player.getType() != 3 ) {
			return _pet;
		}
		int pet_pos = pos - 1;
		if(isLeftSide(pos)) {
			pet_pos = pos + 1;
		}
		_pet = getPlayerByPos(pet_pos);
		if(_pet == null ){
			return _pet;
		}
		if(_pet.getType() != 4) {
			return null;
		}
		return _pet;
	}
	
	/**
	 * 判定是否逃跑成功
	 * @return
	 */
	private final byte isEscapeSuccess(Player _player) {
		// The highest attribute 106 on the opposing side is -1 when that side is empty. A level
		// gap of -7 or less gives 40%, +7 or more 95%, anything else 75%. Example: level 20
		// against 28 has a gap of -8, so 40%.
		final byte escape_succeed = 1;
		final byte escape_fail = 0;
		if(_player == null) {
			return escape_fail;
		}
		// 取出所有敌人最高等级
		int max_level_enemy = -1;
		int start_pos = 0;
		int end_pos = LEFT_MAX_POS;
		if(isLeftSide(_player.position)) {
			start_pos = LEFT_MAX_POS;
			end_pos = MAX_POS;
		}
		Player _target = null;
		for(int i = start_pos;i<end_pos;i++) {
			_target = getPlayerByPos(i);
			if(_target == null) {
				continue;
			}
			int _value = _target.get(106);
			max_level_enemy = (max_level_enemy > _value)?(max_level_enemy):(_value);
		}
		int my_player_level = _player.get(106);
		
		byte escape_succeed_rate = ESCAPE_RATE_MID;
		if(my_player_level - max_level_enemy <= -7) {
			escape_succeed_rate = ESCAPE_RATE_LOW;
		}
		else if(my_player_level - max_level_enemy >= 7) {
			escape_succeed_rate = ESCAPE_RATE_HIGH;
		}
		int value = randInt(100);
		if(value < escape_succeed_rate) {
			return escape_succeed;
		}
		return escape_fail;
	}
	
	/**
	 * 执行逃跑指令
	 * @param _player
	 */
	private final void doEscape(Player _player, boolean isMonster) {
		// Dead players and those with buffer bit 8 cannot flee.
		if(_player == null || _player.isDead() || _player.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}
		byte escape_status;
		if(true) {
			escape_status = ESCAPE_SUCCESS;
		} else {
			escape_status = isEscapeSuccess(_player);
		}
		// Status 1 is what isValidBattlePlayer and every action guard treat as having left the
		// fight. The escape control is emitted whether or not the escape succeeded.
		if(escape_status == ESCAPE_SUCCESS) {
			_player.setBattleStatus(1);
		}
		addAniControl(Control.createBattleEscape(_player.position, escape_status));
	}
	
	/**
	 * Buffer bit 9 replaces the chosen target with a random active player. A dead or escaped
	 * target is swapped for a random one, and pos_to follows so the animation points at it.
	 */
	private final void doAttak(Player _player, int pos_to) {
		if(_player == null  || _player.isDeadNoWithDelay() || _player.isBattleStatus(1)
				|| _player.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}
		if(_player.isBattleStatus(Define.getBufferBitValue(9))) {
			pos_to = MonsterAI.selectRandActivePlayer(this, _player);
		}
		if(!isValidPos(pos_to)) {
			return;
		}
		Player _target = getPlayerByPos(pos_to);
		if(_target != null){
			if(_target.isDeadNoWithDelay() || _target.isBattleStatus(1)) {
				pos_to = MonsterAI.selectRandTarget(this, _player, true);
				_target = getPlayerByPos(pos_to);
				if(_target == null){
					return;
				}
			}
			
			// Set before getGrardPet, getGuardPos and calDamage, all of which read it.
			atkType = _player.getAttackType(null);
			Player guard = getGrardPet(_target, atkType, true);
			if(guard == null) {
				// A pet guard takes priority. Team guard links are skipped while the target's
				// keepout counter runs, and a guard is used only if it is still active.
				byte guard_pos = getGuardPos(_target.position, atkType);
				if(_target != null && _target.keepout_atk_time > 0) {
					// 如果目标处于闪禁时间,则不由队员防护
					guard_pos = -1;
				}
				guard = _target;
				if(guard_pos >= 0) {
					_target = getPlayerByPos(guard_pos);
					if(isValidBattlePlayer(_target)) {
						guard = _target;
					}
				}
			}
			Control c = Control.createBattleUseSkillControl(_player.position, pos_to, //
					(byte)-1, _player.getAttakAnimePos(), 0, _player.getAttackRangeAnime(),0,null);
			addAniControl(c);
			
			Vector/*<Control>*/動畫效果 = new Vector/*<Control>*/();
			// If the resolved guard has fled or died, the attack control is still queued but
			// nothing is dealt.
			if(!guard.isBattleStatus(1) && !guard.isDeadNoWithDelay()) {
				if(guard != null){
					// The tab bit is cleared first, so after calDamage it shows that this attack
					// hit keepout, which triggers doKeepAtkTime.
					guard.setTabStatus(false, 1073741824);
				}
				calDamage(_player, guard, null,//
						動畫效果, 1);// 普通攻击
				if(guard != null &&
						guard.isTabStatus(1073741824)) {
					guard.doKeepAtkTime(this);
					guard.setTabStatus(false, 1073741824);
				}
				// The attack's effects become children of its control, apart from any revive
				// controls that checkDie1Hp adds directly.
				Control[] new_avc = new Control[動畫效果.size()];
				for (int i = 0; i < 動畫效果.size(); i++) {
					new_avc[i] = (Control) 動畫效果.elementAt(i);
				}
				
				c.setSubControlList(new_avc);
			}
		}
	}
	
	/**
	 * 判定宠物是否可防御
	 * @param _target
	 * @param atkType_0
	 * @return
	 */
	private final Player getGrardPet(Player _target, byte atkType_0, boolean is_skill) {
		// Only a valid type-3 target facing a non-type-6 attack can be covered. With is_skill set,
		// a running keepout counter rules the pet out. The pet must be active and free of buffer
		// bits 8 and 9. Each attack type uses its own owner/pet power pair.
		Player guard = null;
		Player ptr_player = _target;
		if(ptr_player != null 
				&& ptr_player.getType() == 3) {
			if(atkType_0 != 6){
				if(isValidBattlePlayer(ptr_player)) {
					if(ptr_player != null && ptr_player.keepout_atk_time > 0 && is_skill) {
						return null;
					}
					Player player_pet = getPlayerPet(ptr_player.position);
					if(player_pet == null) {
						return null;
					}
					if(!isValidBattlePlayer(player_pet)) {
						return null;
					}
					if(player_pet.isBattleStatus(Define.getBufferBitValue(8))) {
						return null;
					}
					if(player_pet.isBattleStatus(Define.getBufferBitValue(9))) {
						return null;
					}
					boolean sucess_grard = false;
					switch (atkType_0) {
					case 0:
					case 1:
						sucess_grard = isPetSucessGrard(ptr_player, player_pet, 162, 157);
						break;
					case 2:
					case 3:
						sucess_grard = isPetSucessGrard(ptr_player, player_pet, 163, 158);
						break;
					case 4:
						sucess_grard = isPetSucessGrard(ptr_player, player_pet, 164, 159);
						break;
					case 5:
						sucess_grard = isPetSucessGrard(ptr_player, player_pet, 165, 160);
						break;
					default:
						break;
					}
					if(sucess_grard) return player_pet;
				}
			}
		}
		return guard;
	}
	
	/**
	 * 使用战斗道具
	 * @param bag_pos 道具在背包中的位置
	 * @param pos_to 目标位置
	 */
	private final void doUseItem(Player _player, int bag_pos, int pos_to){
		// Buffer bit 8 cancels the action and bit 9 retargets it at random. A null area means a
		// disallowed target; in that case the item is not consumed.
		if(_player == null
				|| _player.isDeadNoWithDelay()
				|| _player.isBattleStatus(1)) {
			return;
		}
		PlayerBag bag = _player.bag;
		if(bag == null)
		{
			return;
		}
		Item i = bag.getBagItemBySlotPos((short)bag_pos);
		if(i == null){
			return;
		}
		if(!Item.isValidEquipRequire(_player, i, null)) {
			return;
		}
		if(!i.isCanUse(2)) {
			return;
		}
		if(_player.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}
		if(_player.isBattleStatus(Define.getBufferBitValue(9))) {
			pos_to = MonsterAI.selectRandActivePlayer(this, _player);
		}
		// 判断统计区域
		byte[] areaplayers = getSelectArea(_player.position, pos_to, i.area);
		if(areaplayers == null){
			return;
		}

		String skill_name = null;
		if(_player.getType() == 3) {
			skill_name = i.name;
		}
		Control c = Control.createBattleUseSkillControl(_player.position, pos_to, //
				i.area, (byte)0, 2, 1215, 0, skill_name);
		addAniControl(c);
		
		Vector/*<Control>*/ calDamage = new Vector/*<Control>*/();
		
		for (int i2 = 0; i2 < areaplayers.length; i2++) {
			int _target_pos_0 = areaplayers[i2];
			if(_target_pos_0 < 0 || _target_pos_0 >= MAX_POS){
				continue;
			}
			Player _target_4 = getPlayerByPos(_target_pos_0);
			// Skips empty, escaped, and dead targets, unless the item is a reborn item and the
			// death is not delayed.
			if(_target_4 == null ||
					_target_4.isBattleStatus(1) 
					|| (_target_4.isDead() && (_target_4.isDeadDelay()
							|| !i.isRebornItem()))) {
			}
			else {
				if(_target_4 != null){
					_target_4.setTabStatus(false, 1073741824);
				}
				processItemPower(_target_4, i, calDamage);
			}
		}
		Control[] result = new Control[calDamage.size()];
		for (int i2 = 0; i2 < calDamage.size(); i2++) {
			result[i2] = (Control)calDamage.elementAt(i2);
		}
		c.setSubControlList(result);
		
		// 消耗道具
		bag.removeBagItemByPos((short)bag_pos, 1);
	}
	
	/**
	 * Applies up to two item powers; a power id of 0 or less is skipped. Item powers have no user
	 * or status bits.
	 */
	private final void processItemPower(Player _target, Item item, Vector result){
		if(_target == null || item == null) {
			return;
		}
		if(item.power1 > 0) {
			Define.processBattlePower(this, _target, null, //
					null, item.power1, item.powerValue1, 0, item.round, 0, result);
		}
		if(item.power2 > 0) {
			Define.processBattlePower(this, _target, null, //
					null, item.power2, item.powerValue2, 0,  item.round, 0, result);
		}
	}
	
	/**
	 * Applies up to three skill powers, each with its status bit, round count and anime3. A power
	 * id of 0 or less is skipped.
	 */
	private final void processSkillPower(Player _target, Player _user, Skill skill, Vector result){
		if(_target == null || skill == null) {
			return;
		}
		if(skill.power1 > 0) {
			Define.processBattlePower(this, _target, _user, skill, skill.power1, skill.powerValue1,
					skill.statusBit1, skill.round, skill.anime3, result);
		}
		if(skill.power2 > 0) {
			Define.processBattlePower(this, _target, _user, skill, skill.power2, skill.powerValue2,
					skill.statusBit2, skill.round, skill.anime3, result);
		}
		if(skill.power3 > 0) {
			Define.processBattlePower(this, _target, _user, skill, skill.power3, skill.powerValue3,
					skill.statusBit3, skill.round, skill.anime3, result);
		}
	}
	
	/**
	 * An id the player lacks does nothing.
	 */
	private final void doUseSkill(Player _player, int skill_id, int pos_to){
		if(_player == null) {
			return;
		}
		Skill use_skill = _player.getSkillByID(skill_id);
		if(use_skill != null) {
			doUseSkill(_player, use_skill, pos_to);
		}
	}
	
	/**
	 * _skill must be non-null. Type-1 skills, unusable skills, dead or escaped casters, and buffer
	 * bit 8 all cancel the action. Under bit 9, type-2 skills are cancelled and others go to a
	 * random target.
	 */
	private final void doUseSkill(Player _player, Skill _skill, int pos_to){
		if(!isValidPos(pos_to) || _player == null || _player.isDeadNoWithDelay() || _player.isBattleStatus(1)
				|| _skill.type == 1 || !Skill.isCanUse(_player, _skill, null)
				|| _player.isBattleStatus(Define.getBufferBitValue(8))) {
			return;
		}
		int target_pos = pos_to;
		if(_player.isBattleStatus(Define.getBufferBitValue(9))) {
			if(_skill.type == 2) {
				return;
			}
			target_pos = MonsterAI.selectRandActivePlayer(this, _player);
		}
		else {
			// 被封印时改为普通攻击
			boolean is_sealed;
			// Bit 7 seals every skill, bit 6 physical ones and bit 5 the rest. A sealed caster
			// makes a plain attack only when the skill is not type 2 and the target is an enemy;
			// otherwise it does nothing.
			if(_player.isBattleStatus(Define.getBufferBitValue(7))) {
				is_sealed = true;
			}
			else if(Define.isPhysicalAtkType(_skill.skillAtkType)) {
				is_sealed = _player.isBattleStatus(Define.getBufferBitValue(6));
			}
			else {
				is_sealed = _player.isBattleStatus(Define.getBufferBitValue(5));
			}
			if(is_sealed) {
				if(_skill.type != 2 && !isSameSide(_player.position, pos_to)) {
					doAttak(_player, pos_to);
				}
				return;
			}
		}
		// A null area cancels the skill before any cost is paid.
		byte[] areaplayers = getSelectArea(_player.position, target_pos, _skill.area);
		if(areaplayers == null) {
			return;
		}
		atkType = _player.getAttackType(_skill);
		String skill_name = null;
		if(_player.getType() == 3 || _player.getType() == 4) {
			skill_name = _skill.name;
		}
		Control c = Control.createBattleUseSkillControl(_player.position, target_pos,
				_skill.area, _skill.position, _skill.anime1, _skill.anime2, _skill.anime3, skill_name);
		addAniControl(c);
		Vector effect_list = new Vector();
		// MP and HP costs are paid through the overload with the trailing true, before any damage
		// is dealt.
		if(_skill.useMP > 0) {
			Define.processBattleHpMpPower(_player, 3, -_skill.useMP, 0, effect_list, true);
		}
		if(_skill.useHP > 0) {
			Define.processBattleHpMpPower(_player, 2, -_skill.useHP, 0, effect_list, true);
		}
		// Links written here stay in effect for the rest of this round and are cleared at the next
		// logicRound.
		setSkillGuardData(_skill, _player.position, areaplayers);
		// For type-3 skills, each power equal to 88 removes the caster's buffers with the matching
		// status.
		if(_skill.type == 3) {
			if(_skill.power1 == 88) {
				_player.removeBufferByStatus((byte) _skill.powerValue1);
			}
			if(_skill.power2 == 88) {
				_player.removeBufferByStatus((byte) _skill.powerValue2);
			}
			if(_skill.power3 == 88) {
				_player.removeBufferByStatus((byte) _skill.powerValue3);
			}
		}
		boolean is_hit = false;
		Vector target_list = new Vector();
		for (int i = 0; i < areaplayers.length; i++) {
			byte _target_pos = areaplayers[i];
			if(!isValidPos(_target_pos)) {
				continue;
			}
			Player _target = getPlayerByPos(_target_pos);
			// Targets are fixed before any damage, so a target killed by an earlier step is still
			// processed.
			if(_target != null && !_target.isBattleStatus(1)
					&& (!_target.isDead() || (!_target.isDeadDelay() && _skill.isRebornSkill()))) {
				target_list.addElement(_target);
			}
		}
		// expend_hp is passed to getGrardPet and blocks team guards during keepout. target_count
		// divides the drain rate.
		boolean expend_hp = isExpendHp(_skill, atkType);
		int target_count = target_list.size();
		for (int i = 0; i < target_count; i++) {
			Player _target = (Player) target_list.elementAt(i);
			Player guard = getGrardPet(_target, atkType, expend_hp);
			if(guard == null) {
				byte guard_pos = getGuardPos(_target.position, atkType);
				if(_target != null && _target.keepout_atk_time > 0 && expend_hp) {
					guard_pos = -1;
				}
				guard = _target;
				if(guard_pos >= 0) {
					Player guard_player = getPlayerByPos(guard_pos);
					if(isValidBattlePlayer(guard_player)) {
						guard = guard_player;
					}
				}
			}
			if(guard != null) {
				guard.setTabStatus(false, 1073741824);
			}
			// Skill powers apply only to guards that were actually hit.
			if(calDamage(_player, guard, _skill, effect_list, target_count)) {
				is_hit = true;
				processSkillPower(guard, _player, _skill, effect_list);
				if(guard != null && guard.isTabStatus(1073741824)) {
					guard.doKeepAtkTime(this);
					guard.setTabStatus(false, 1073741824);
				}
			}
		}
		if(is_hit) {
			// 命中后使用者恢复HP/MP
			int hp_value = _skill.getPowerValue(145);
			if(hp_value < 0) {
				hp_value = 0;
			}
			int hp_percent = _skill.getPowerValue(146);
			if(hp_percent > 0) {
				hp_value += _player.get(29) * hp_percent / 100;
			}
			if(hp_value > 0) {
				Define.processBattleHpMpPower(_player, 2, hp_value, 0, effect_list);
			}
			int mp_value = _skill.getPowerValue(147);
			if(mp_value < 0) {
				mp_value = 0;
			}
			int mp_percent = _skill.getPowerValue(148);
			if(mp_percent > 0) {
				mp_value += _player.get(30) * mp_percent / 100;
			}
			if(mp_value > 0) {
				Define.processBattleHpMpPower(_player, 3, mp_value, 0, effect_list);
			}
		}
		// Costs, damage, powers and recovery all end up as children of the skill control.
		Control[] result = new Control[effect_list.size()];
		for (int i = 0; i < effect_list.size(); i++) {
			result[i] = (Control) effect_list.elementAt(i);
		}
		c.setSubControlList(result);
	}
	
	/**
	 * False only for attack types 5 and 6 when the skill's powers 49 and 50 are both non-negative.
	 * No skill means true.
	 */
	private boolean isExpendHp(Skill _skill, byte atkType_0) {
		if(_skill == null) {
			return true;
		}
		if(atkType_0 != 5 && atkType_0 != 6) {
			return true;
		}
		if(_skill.getPowerValue(49) >= 0 && _skill.getPowerValue(50) >= 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * A null element leaves 0 in its slot. An empty or null list returns null.
	 */
	public static byte[] getTarget(Vector pos_list) {
		if(pos_list == null || pos_list.size() <= 0) {
			return null;
		}
		byte[] targets = new byte[pos_list.size()];
		for (int i = 0; i < pos_list.size(); i++) {
			Integer pos = (Integer) pos_list.elementAt(i);
			if(pos != null) {
				targets[i] = pos.byteValue();
			}
		}
		return targets;
	}
	
	/**
	 * Counts alive, non-escaped occupants. A null or empty list gives 0.
	 */
	public int countNotNullPlayerPos(byte[] pos_list) {
		if(pos_list == null || pos_list.length <= 0) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < pos_list.length; i++) {
			if(isValidBattlePlayer(getPlayerByPos(pos_list[i]))) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * LEFT covers 0..2*rowLeft, RIGHT covers 20..20+2*rowRight (at most 33, since rowRight never
	 * exceeds 7), and any other side covers the whole field. Areas 36 and 37 leave out self_pos.
	 * Example: rowLeft 5 gives 0..9.
	 */
	public byte[] getAllTypeTarget(int side, int self_pos, int area) {
		int start_pos = 0;
		int end_pos = MAX_POS;
		if(side == LEFT_SIDE) {
			start_pos = 0;
			end_pos = 0 + getLeftPosNum();
		}
		else if(side == RIGHT_SIDE) {
			start_pos = LEFT_MAX_POS;
			end_pos = LEFT_MAX_POS + getRightPosNum();
		}
		int size = end_pos - start_pos;
		if(size <= 0) {
			return null;
		}
		byte[] temp = new byte[size];
		boolean include_self = true;
		if(self_pos >= 0 && (area == 36 || area == 37)) {
			include_self = false;
		}
		int count = 0;
		for (int pos = start_pos; pos < end_pos; pos++) {
			if(include_self || pos != self_pos) {
				temp[count++] = (byte) pos;
			}
		}
		byte[] targets = null;
		if(count <= size) {
			targets = new byte[count];
			System.arraycopy(temp, 0, targets, 0, count);
		}
		return targets;
	}
	
	/**
	 * Moves along the column in steps of 2, alternating forward and back: for position 6 with
	 * count 3 the candidates are 6, 8, 4. With with_side, the first step adds the position and its
	 * partner without a range check.
	 */
	public Vector getColumnTypeTarget(int pos, int count, boolean with_side) {
		Vector pos_list = new Vector();
		for (int i = 0; i < count; i++) {
			int target_pos;
			if(i % 2 == 0) {
				if(with_side && i == 0) {
					getLeftRightTypeTarget(pos_list, pos);
					continue;
				}
				target_pos = pos - i / 2 * 2;
			}
			else {
				target_pos = pos + (i / 2 + 1) * 2;
			}
			// Candidates outside the origin's side are dropped. On the left only the occupied rows
			// count.
			if(isValidPos(pos, target_pos)) {
				pos_list.addElement(new Integer(target_pos));
			}
		}
		return pos_list;
	}
	
	/**
	 * Same offsets as the column walk, but each kept position also adds its partner: position 6
	 * with count 2 gives 6, 7, 8, 9.
	 */
	public Vector getRowTypeTarget(int pos, int count) {
		Vector pos_list = new Vector();
		for (int i = 0; i < count; i++) {
			int target_pos;
			if(i % 2 == 0) {
				target_pos = pos - i / 2 * 2;
			}
			else {
				target_pos = pos + (i / 2 + 1) * 2;
			}
			if(isValidPos(pos, target_pos)) {
				getLeftRightTypeTarget(pos_list, target_pos);
			}
		}
		return pos_list;
	}
	
	/**
	 * The search type first checks the side: 1 needs an enemy target, 2 an ally, 3 only the
	 * caster, and 4 always a single target. Then the area code chooses the shape. Areas 9 and 37
	 * cover the whole field, 19, 29 and 36 the target's side, 30 and 35 nothing, and 31..34 a
	 * single position.
	 */
	public byte[] getSelectArea(int pos, int target_pos, byte area) {
		switch (Define.getSearchTypeByArea(area)) {
			case 1:
				if(isSameSide(pos, target_pos)) {
					return null;
				}
				break;
			case 2:
				if(!isSameSide(pos, target_pos)) {
					return null;
				}
				break;
			case 3:
				if(pos != target_pos) {
					return null;
				}
				return new byte[]{(byte) target_pos};
			case 4:
				return new byte[]{(byte) target_pos};
			default:
				break;
		}
		byte[] targets = null;
		Vector pos_list = new Vector();
		switch (area) {
			case 0:
			case 10:
			case 20:
				pos_list = getColumnTypeTarget(target_pos, 1, false);
				break;
			case 1:
			case 11:
			case 21:
			case 38:
				pos_list = getRowTypeTarget(target_pos, 1);
				break;
			case 2:
			case 12:
			case 22:
				pos_list = getColumnTypeTarget(target_pos, 2, false);
				break;
			case 3:
			case 13:
			case 23:
				pos_list = getColumnTypeTarget(target_pos, 3, false);
				break;
			case 4:
			case 14:
			case 24:
				pos_list = getColumnTypeTarget(target_pos, 4, false);
				break;
			case 5:
			case 15:
			case 25:
				pos_list = getColumnTypeTarget(target_pos, 5, false);
				break;
			case 6:
			case 16:
			case 26:
				pos_list = getColumnTypeTarget(target_pos, 3, true);
				break;
			case 7:
			case 17:
			case 27:
				pos_list = getRowTypeTarget(target_pos, 2);
				break;
			case 8:
			case 18:
			case 28:
				pos_list = getRowTypeTarget(target_pos, 3);
				break;
			case 9:
			case 19:
			case 29:
			case 36:
			case 37:
				{
					int side = getPositionSide(target_pos);
					if(area == 9 || area == 37) {
						side = -1;
					}
					targets = getAllTypeTarget(side, pos, area);
				}
				break;
			case 30:
			case 35:
				break;
			case 31:
			case 32:
			case 33:
			case 34:
				return new byte[]{(byte) target_pos};
			default:
				break;
		}
		if(pos_list != null && pos_list.size() > 0) {
			targets = getTarget(pos_list);
			// Area 38 is a row that must contain the caster; otherwise the result is null.
			if(area == 38) {
				// 目标范围必须包含自己
				boolean has_self = false;
				if(targets != null && targets.length > 0) {
					for (int i = 0; i < targets.length; i++) {
						if(targets[i] == pos) {
							has_self = true;
						}
					}
				}
				if(!has_self) {
					targets = null;
				}
			}
		}
		// A null result makes callers skip the action.
		return targets;
	}
	
	public int searchAICursor(Player _player, byte area) {
		return searchAICursor(_player, area, false);
	}
	
	/**
	 * Areas 31..34 delegate to MonsterAI, and 38 targets the caster. For other areas the search
	 * type chooses the range: type 0 searches the enemy side only for area 0 and the whole field
	 * otherwise. An all-players area (count -1) returns the first active position, skipping self
	 * for 36 and 37.
	 */
	public int searchAICursor(Player _player, byte area, boolean random_best) {
		if(_player == null) {
			return 0;
		}
		switch (area) {
			case 31:
				return MonsterAI.selectValueTarget(this, _player, 3, true);
			case 32:
				return MonsterAI.selectValueTarget(this, _player, 4, true);
			case 33:
				return MonsterAI.selectValueTarget(this, _player, 7, false);
			case 34:
				return MonsterAI.selectValueTarget(this, _player, 8, false);
			case 38:
				return _player.position;
			default:
				break;
		}
		int start_pos = 0;
		int end_pos = MAX_POS;
		boolean enemy_side = false;
		switch (Define.getSearchTypeByArea(area)) {
			case 0:
				enemy_side = (area == 0);
				break;
			case 1:
				enemy_side = true;
				break;
			case 2:
				if(isLeftSide(_player.position)) {
					start_pos = 0;
					end_pos = LEFT_MAX_POS;
				}
				else {
					start_pos = LEFT_MAX_POS;
					end_pos = MAX_POS;
				}
				break;
			case 3:
				return _player.position;
			case 4:
				return getPetOwnerPos(_player);
			default:
				break;
		}
		if(enemy_side) {
			if(isLeftSide(_player.position)) {
				start_pos = LEFT_MAX_POS;
				end_pos = MAX_POS;
			}
			else {
				start_pos = 0;
				end_pos = LEFT_MAX_POS;
			}
		}
		int best_pos = start_pos;
		int best_count = 0;
		int area_num = Define.getSkillAreaPlayerNum(area);
		Hashtable count_table = new Hashtable();
		for (int pos = start_pos; pos < end_pos; pos++) {
			if(area_num == -1) {
				if((area == 36 || area == 37) && pos == _player.position) {
					continue;
				}
				if(isValidBattlePlayer(getPlayerByPos(pos))) {
					return pos;
				}
			}
			else {
				// Without random_best, the first position that covers the area's full count wins,
				// otherwise the best count. With random_best, positions are grouped by count and
				// one with the top count is picked through Tool.rand. When nothing is covered,
				// start_pos is returned.
				int count = countNotNullPlayerPos(getSelectArea(_player.position, pos, area));
				if(random_best) {
					if(count > 0) {
						Vector pos_list = (Vector) count_table.get(new Integer(count));
						if(pos_list == null) {
							pos_list = new Vector();
							count_table.put(new Integer(count), pos_list);
						}
						pos_list.addElement(new Integer(pos));
						if(count > best_count) {
							best_count = count;
						}
					}
				}
				else {
					if(count == Define.getSkillAreaPlayerNum(area)) {
						return pos;
					}
					if(count > best_count) {
						best_count = count;
						best_pos = pos;
					}
				}
			}
		}
		if(random_best && count_table.size() > 0) {
			// 从覆盖人数最多的位置中随机选择
			Vector pos_list = (Vector) count_table.get(new Integer(best_count));
			if(pos_list != null && pos_list.size() > 0) {
				Integer pos = (Integer) pos_list.elementAt(Tool.rand(pos_list.size()));
				if(pos != null) {
					return pos.intValue();
				}
			}
		}
		return best_pos;
	}
	
	/**
	 * Per-mille chance: attribute 48 minus skill power 155, minus the target's attribute 204 when
	 * the target is a different player, capped at 700. Nothing is drawn when the rate is 0 or
	 * less.
	 */
	public boolean isWilSuccess(Player _player, Player _target, Skill _skill) {
		int wil_rate = _player.get(48);
		if(_skill != null) {
			wil_rate -= _skill.getPowerValue(155);
		}
		if(_target != null && _player != _target) {
			wil_rate -= _target.get(204);
		}
		if(wil_rate > 0) {
			if(wil_rate > MAX_RATE_WIL) {
				wil_rate = MAX_RATE_WIL;
			}
			if(randInt(1000) < wil_rate) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Plans are stored per position. setPlan ignores null data and out-of-range positions.
	 */
	public void clearPlan(int pos) {
		if(playerPlanData != null && pos >= 0 && pos < playerPlanData.length) {
			playerPlanData[pos] = null;
		}
	}
	
	public void setPlan(int pos, byte[] plan_data) {
		if(playerPlanData != null && plan_data != null && pos >= 0 && pos < playerPlanData.length) {
			playerPlanData[pos] = plan_data;
		}
	}
	
	public byte[] getPlanData(int pos) {
		if(playerPlanData != null && pos >= 0 && pos < playerPlanData.length) {
			return playerPlanData[pos];
		}
		return null;
	}
	
	/**
	 * waitStatus holds one bit per position, set as 1 << pos. logicRound clears every bit at once.
	 */
	public void clearWaitStatus(int pos) {
		waitStatus &= ~(1 << pos);
	}
	
	public void setWaitStatus(int pos) {
		waitStatus |= 1 << pos;
	}
	
	public boolean isWaitStatus(int pos) {
		return (waitStatus & 1 << pos) != 0;
	}
	
	/**
	 * Derived from the absolute deadline that updateRoundEndTime sets.
	 */
	public int getPlanTime() {
		return Utilities.getPlanTime(roundEndTime);
	}
	
	/**
	 * Returns null for out-of-range positions and when there is no player list.
	 */
	public Player getPlayerByPos(int pos) {
		Player _player = null;
		if(playerList != null && isValidPos(pos)) {
			_player = playerList[pos];
		}
		return _player;
	}
	
	/**
	 * 左方总格子数
	 */
	public int getLeftPosNum() {
		// Two positions per row, so 5 rows give 10.
		return getRowLeft() * 2;
	}
	
	/**
	 * 右方总格子数
	 */
	public int getRightPosNum() {
		return getRowRight() * 2;
	}
	
	public int getRowLeft() {
		return rowLeft;
	}
	
	public int getRowRight() {
		return rowRight;
	}
	
	public MonsterGroup getMonsterGroup() {
		return monsterGroup;
	}
	
	public void setMonsterGroup(MonsterGroup monsterGroup) {
		this.monsterGroup = monsterGroup;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setBattleResult(byte result) {
		this.result = result;
	}
	
	public boolean isBattleFinish() {
		return result != RESULT_NONE;
	}
	
	public boolean isHavePlayer(int start_pos, int end_pos) {
		for (int i = start_pos; i < end_pos; i++) {
			Player _player = getPlayerByPos(i);
			if(_player != null && _player.getType() == 3) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isRemoteWaiting() {
		return isRemoteWaiting;
	}
	
	public void setRemoteWaiting(boolean isRemoteWaiting) {
		this.isRemoteWaiting = isRemoteWaiting;
	}
	
	public boolean isValidBattlePlayer(Player _player) {
		// Dead players whose death is delayed still count as active, because only
		// isDeadNoWithDelay is checked.
		return _player != null && !_player.isDeadNoWithDelay() && !_player.isBattleStatus(1);
	}
	
	public boolean isValidPos(int pos) {
		return pos >= 0 && pos < MAX_POS;
	}
	
	/**
	 * 判断目标位置是否在pos所在一方的范围内
	 */
	public boolean isValidPos(int pos, int target_pos) {
		// On the left the range ends at 2*rowLeft; on the right it is the whole 20..33.
		int start_pos = 0;
		int end_pos = rowLeft * 2;
		if(!isLeftSide(pos)) {
			start_pos = LEFT_MAX_POS;
			end_pos = MAX_POS;
		}
		return target_pos >= start_pos && target_pos < end_pos;
	}
}
