/*
 * Describes a battle monster as a kind of Player whose type is set to 2, whose stats arrive from a
 * network Message, and whose behaviour in battle can come from an attached MonsterAI. fromBytes
 * fills the stat fields, get maps parameter codes to those fields or to fixed values, and getDesc
 * turns them into display text. The status overrides check the innate bornStatus bits before they
 * defer to Player. The methods that pick skills, pick targets or show dialog do nothing useful
 * until setAI has attached an AI, and they return null, -1 or nothing in that case.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.battle.MonsterAI;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Skill;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class Monster extends Player
{
	/**
	 * Separator placed after each line of the text that getDesc builds.
	 */
	private static final String LINE_SIGN = "\n";
	
	public byte monstertype;
	
	public byte atkType;
	
	public int bornStatus;
	
	/**
	 * fromBytes does not read this field or the three reward fields below it; setMonsterData
	 * copies them and getDesc shows them.
	 */
	public int escapeCond;
	
	public int escapeRate;
	
	public int rewardMoney;
	
	public int rewardExp;
	
	/**
	 * Dialog text that checkBattleMsg shows once and then sets to null.
	 */
	public String message;
	
	/**
	 * Shared by reference with every clone that getClone makes.
	 */
	MonsterAI monsterAI = null;
	
	public Monster()
	{
		setType((byte) 2);
	}

	/**
	 * Reads the fields in a fixed order, so the order must match the sender's byte layout exactly.
	 * The given monster is filled in place and returned, unless the id is negative.
	 */
	public static Monster fromBytes(Monster monster, Message message)
	{
		try
		{
			final int temp1 = message.getInt();
			// a negative id means there is no monster
			if (temp1 < 0)
				return null;
			
			monster.id = temp1;
			
			monster.name = message.getString();
			
			monster.icon1 = message.getInt();
			
			monster.level = message.getByte();
			
			monster.monstertype = message.getByte();
			monster.hpMax = message.getInt();
			monster.mpMax = message.getInt();
			// Masking with 0xFFFF reads the short as unsigned, so a raw value of -1 becomes 65535;
			// fields without the mask, such as dodge, keep their sign.
			monster.speed = message.getShort() & 0xFFFF;
			monster.atkType = message.getByte();
			monster.atkMin = message.getShort() & 0xFFFF;
			monster.atkMax = message.getShort() & 0xFFFF;
			monster.atk_time = message.getByte();
			monster.dodge = message.getShort();
			monster.atk_str = message.getShort() & 0xFFFF;
			monster.atk_agi = message.getShort() & 0xFFFF;
			monster.atk_magic = message.getShort() & 0xFFFF;
			monster.def_str = message.getShort() & 0xFFFF;
			monster.def_agi = message.getShort() & 0xFFFF;
			monster.def_magic = message.getShort() & 0xFFFF;
			monster.hitrate = message.getShort();
			monster.hitMagic = message.getShort();
			monster.critical = message.getShort();
			monster.wil = message.getShort();
			monster.tough = message.getShort();
			monster.block = message.getShort();
			monster.brkArmor = message.getShort();
			monster.insight = message.getShort();
			monster.def_field = message.getShort();
			monster.back = message.getShort();
			monster.magic_back = message.getShort();
			monster.life_absorption = message.getShort();
			monster.mana_absorption = message.getShort();
			monster.magic_penetration = message.getShort();
			monster.bornStatus = message.getInt();
			
		}
		catch (Exception e)
		{
			// If reading fails partway, the monster is still returned: fields read before the
			// failure hold new values and the rest keep whatever they held before.
			return monster;
		}
		return monster;
	}

	/**
	 * Always starts from a fresh Monster, so no earlier values leak into fields that the stream
	 * does not set.
	 */
	public static Monster fromBytes( Message msg ) {
		Monster monster = new Monster();
		
		// The null result for a negative id is passed on, so the caller can tell that there is
		// no monster.
		return fromBytes(monster, msg);
	}
	
	/**
	 * The dialog is built only when an AI is attached and the text is neither empty nor "0". The
	 * frame is a third of the screen wide with a draw count of 20. Clearing message afterwards
	 * keeps the same text from being shown again.
	 */
	public void checkBattleMsg()
	{
		if(monsterAI != null && !Tool.isNullText(message) && !message.equals("0"))
		{
			dialogAIFrame = new MessageFrame(message, GameCanvas.SCREEN_WIDTH / 3, 1, 1, false);
			dialogAIFrame.setDrawCount(20);
			message = null;
		}
	}
	
	@Override
	public int get(int para)
	{
		switch (para)
		{
			// Codes 35 and 77 both come from atk_time + 1, passed to Tool.sumValue with the bounds
			// 1 and 99.
			case 35:
			case 77:
			{
				return Tool.sumValue(atk_time + 1, 0, 1, 99);
			}
			
			// For a monster, codes 75, 76 and 78 are always 0, code 64 is always 100 and code 46
			// is always 30, whatever the stored fields hold.
			case 75:
			case 76:
			case 78:
				return 0;
			
			case 64:
				return 100;
			
			case 32:
				return getAttackType();
			
			case 46:
				return 30;
			
			case 73:
			{
				return Tool.sumValue(atkMin, 0, 0, 99999999);
			}
			
			case 74:
			{
				return Tool.sumValue(atkMax, 0, 0, 99999999);
			}
			
			case 29:
				return hpMax;
			
			case 30:
				return mpMax;
			
			case 31:
				return speed;
			
			case 38:
			{
				return atk_magic;
			}
			
			case 41:
			{
				return def_magic;
			}
			
			case 42:
			{
				return dodge;
			}
			
			case 36:
			{
				return atk_str;
			}
			
			case 37:
			{
				return atk_agi;
			}
			
			case 39:
			{
				return def_str;
			}
			
			case 51:
			{
				return block;
			}
			
			case 52:
			{
				return brkArmor;
			}

			case 53:
			{
				return insight;
			}
			
			case 54:
			{
				return def_field;
			}
			
			case 55:
			{
				return back;
			}
			
			case 56:
			{
				return magic_back;
			}
			
			case 57:
			{
				return life_absorption;
			}
			
			case 58:
			{
				return mana_absorption;
			}
			
			case 59:
			{
				return magic_penetration;
			}
			
			case 48:
			{
				return wil;
			}
			case 49:
			{
				return tough;
			}

			
			case 40:
			{
				return def_agi;
			}
			
			// Any code not listed here, code 3 included, is answered by Player.get.
			default:
				return super.get(para);
		}
		
	}
	
	/**
	 * When isAttack is true, the AI's auto skill is returned without checks. Otherwise the battle
	 * skill is kept only if its useMP is at most get(3) and isEnoughHP passes; for example, useMP
	 * 20 against get(3) of 15 gives null.
	 */
	public Skill getSkillByAI(Battle battle, boolean isAttack)
	{
		if(battle == null)
			return null;
		
		if(monsterAI == null)
			return null;
		
		if(isAttack)
		{
			Skill skill = monsterAI.getAutoSkill(battle, this);
			return skill;
		}
		
		Skill skill = monsterAI.getBattleSkill(battle, this);
		if(skill != null && skill.useMP <= get(3) && skill.isEnoughHP(this))
		{
			return skill;
		}
		
		return null;
	}
	
	/**
	 * The copy gets its stats from setMonsterData, so fields it does not set, such as message,
	 * start at their defaults.
	 */
	public Monster getClone()
	{
		Monster monster = new Monster();
		
		setMonsterData(monster);
		
		return monster;
	}
	
	/**
	 * Overwrites the target's stat, reward and AI fields with this monster's values. icon2 and
	 * icon3 are copied here even though fromBytes never reads them.
	 */
	protected void setMonsterData(Monster monster)
	{
		monster.id = id;
		monster.name = name;
		
		monster.icon1 = icon1;
		monster.icon2 = icon2;
		monster.icon3 = icon3;
		
		monster.level = level;
		monster.monstertype = monstertype;
		monster.hpMax = hpMax;
		monster.mpMax = mpMax;
		monster.speed = speed;
		monster.atkType = atkType;
		monster.atkMin = atkMin;
		monster.atkMax = atkMax;		
		monster.dodge = dodge;
		monster.atk_time = atk_time;
		monster.atk_str = atk_str;
		monster.atk_agi = atk_agi;
		monster.atk_magic = atk_magic;
		monster.def_str = def_str;
		monster.def_agi = def_agi;
		monster.def_magic = def_magic;			
		monster.hitrate = hitrate;
		monster.hitMagic = hitMagic;
		monster.critical = critical;
		monster.wil = wil;
		monster.tough = tough;
		monster.block = block;
		monster.brkArmor = brkArmor;
		monster.insight = insight;
		monster.def_field = def_field;
		monster.back = back;
		monster.magic_back = magic_back;
		monster.life_absorption = life_absorption;
		monster.mana_absorption = mana_absorption;
		monster.magic_penetration = magic_penetration;
		monster.bornStatus = bornStatus;
		monster.escapeCond = escapeCond;
		monster.escapeRate = escapeRate;
		monster.rewardMoney = rewardMoney;
		monster.rewardExp = rewardExp;
		
		monster.monsterAI = monsterAI;
	}
	
	/**
	 * Builds a text of several lines. A stat line is left out when its value is zero, but the
	 * monster type and attack type lines are always written. The name line is drawn in colour 0xff
	 * and shows the level through the template from GameText 177.
	 */
	public String getDesc()
	{
		StringBuffer stringBuffer = new StringBuffer();
		
		if(name != null)
		{
			stringBuffer.append(PowerString.makeColorString(name, 0xff));
			stringBuffer.append(" ");
			stringBuffer.append(Utilities.manageString(GameText.getText(177), level + ""));
			stringBuffer.append(LINE_SIGN);
		}
		
		if(icon1 != 0)
		{
			stringBuffer.append("Icon: ");
			stringBuffer.append(icon1).append(LINE_SIGN);
		}
		
		stringBuffer.append("Loại quái: ").append(Define.getMonsterTypeString(monstertype)).append(LINE_SIGN);
		
		if(hpMax != 0)
			stringBuffer.append("HP Tối Đa: ").append(hpMax).append(LINE_SIGN);
		
		if(mpMax != 0)
			stringBuffer.append("MP Tối Đa: ").append(mpMax).append(LINE_SIGN);
		
		if(speed != 0)
			stringBuffer.append("Tốc Độ Ra Đòn: ").append(speed).append(LINE_SIGN);
		
		stringBuffer.append("Loại tấn công: ").append(Define.getAtkTypeString(atkType)).append(LINE_SIGN);
		
		if(atkMin != 0)
			stringBuffer.append("Sát thương tối thiểu: ").append(atkMin).append(LINE_SIGN);
		
		if(atkMax != 0)
			stringBuffer.append("Sát thương tối đa: ").append(atkMax).append(LINE_SIGN);
		
		if(dodge != 0)
			stringBuffer.append("Né Tránh: ").append(dodge).append(LINE_SIGN);
		
		if(atk_str != 0)
			stringBuffer.append("Lực Chém: ").append(atk_str).append(LINE_SIGN);
		
		if(atk_agi != 0)
			stringBuffer.append("Lực Đâm: ").append(atk_agi).append(LINE_SIGN);
		
		if(atk_magic != 0)
			stringBuffer.append("Ma Công: ").append(atk_magic).append(LINE_SIGN);
		

		if(def_str != 0)
			stringBuffer.append("Phòng Chém: ").append(def_str).append(LINE_SIGN);
		
		if(def_agi != 0)
			stringBuffer.append("Phòng Đâm: ").append(def_agi).append(LINE_SIGN);
		
		if(def_magic != 0)
			stringBuffer.append("Ma Thủ: ").append(def_magic).append(LINE_SIGN);
		
		if(hitrate != 0)
			stringBuffer.append("Chuẩn Vật Lý: ").append(hitrate).append(LINE_SIGN);
		
		if(hitMagic != 0)
			stringBuffer.append("Chuẩn Ma Pháp: ").append(hitMagic).append(LINE_SIGN);
		
		if(critical!= 0)
			stringBuffer.append("Chí Mạng: ").append(critical).append(LINE_SIGN);
		
		if(wil != 0)
			stringBuffer.append("Ý Chí: ").append(wil).append(LINE_SIGN);
		
		if(tough != 0)
			stringBuffer.append("Cường Nhẫn: ").append(tough).append(LINE_SIGN);
		
		if(block != 0)
			stringBuffer.append("Đỡ Đòn: ").append(block).append(LINE_SIGN);
		
		if(brkArmor != 0)
			stringBuffer.append("Phá Giáp: ").append(brkArmor).append(LINE_SIGN);
		
		if(insight != 0)
			stringBuffer.append("Thấu Rõ: ").append(insight).append(LINE_SIGN);
		
		if(def_field != 0)
			stringBuffer.append("Lực phòng thủ: ").append(def_field).append(LINE_SIGN);
		
		if(back != 0)
			stringBuffer.append("Phản hồi vật lý: ").append(back).append(LINE_SIGN);
		
		if(magic_back != 0)
			stringBuffer.append("Phản Ma: ").append(magic_back).append(LINE_SIGN);
		
		if(life_absorption != 0)
			stringBuffer.append("Hút HP: ").append(life_absorption).append(LINE_SIGN);
		
		if(mana_absorption != 0)
			stringBuffer.append("Hút MP: ").append(mana_absorption).append(LINE_SIGN);
		
		if(magic_penetration != 0)
			stringBuffer.append("Đâm Pháp Thuật: ").append(magic_penetration).append(LINE_SIGN);
		
		if(bornStatus != 0)
		{
			stringBuffer.append("Kĩ năng miễn dịch bẩm sinh: ").append(bornStatus).append(LINE_SIGN);
		}
		
		if(escapeCond != 0)
			stringBuffer.append("Tình hình bỏ chạy: ").append(escapeCond).append(LINE_SIGN);
		
		if(escapeRate != 0)
			stringBuffer.append("Bỏ chạy thành công: ").append(escapeRate).append(LINE_SIGN);
		
		// The label comes from the "Rớt %U" template with Model.getMoneyText(13) filled in, and a
		// colon is then added.
		if(rewardMoney != 0)
			stringBuffer.append(Utilities.manageString("Rớt %U", Model.getMoneyText(13)) + ":").append(rewardMoney).append(LINE_SIGN);
		
		if(rewardExp != 0)
			stringBuffer.append("Exp rớt: ").append(rewardExp).append(LINE_SIGN);
		
		// An empty line separates the AI's own info from the stat lines.
		if(monsterAI != null)
		{
			stringBuffer.append(LINE_SIGN);
			stringBuffer.append(monsterAI.getInfo());
		}
		
		return stringBuffer.toString();
	}
	
	public byte getAttackType()
	{
		return atkType;
	}
	
	/**
	 * Returns 1 when atkType is 0 or 2, and 0 for any other attack type.
	 */
	@Override
	public byte getAttakAnimePos()
	{
		return (byte) (atkType == 0 || atkType == 2 ? 1 : 0);
	}

	// bornStatus is a bit mask of innate buffer bits
	public boolean isBornStatus(int buffer_id)
	{
		// Tests for any overlap with the given bit value; for example, bornStatus 6 with buffer_id
		// 4 gives true, and with buffer_id 1 gives false.
		return (bornStatus & buffer_id ) != 0;
	}
	
	/**
	 * Buffer 1 never takes the innate path. Any other innate buffer counts as active if its type
	 * is 25 or if it is the bit for buffer 30. Every other case is answered by Player.
	 */
	@Override
	public boolean isBattleStatus(int buffer_id)
	{
		if(buffer_id != 1 && isBornStatus(buffer_id))
		{
			int bufferType = Define.getBufferType(buffer_id, true);
			
			if(bufferType == 25)
				return true;
			
			if(buffer_id == Define.getBufferBitValue(30))
				return true; 
		}
		
		return  super.isBattleStatus(buffer_id);
	}
	
	/**
	 * An innate buffer whose type is 26 is refused with false and never reaches
	 * Player.setBattleStatus.
	 */
	@Override
	public boolean setBattleStatus(int buffer_id)
	{
		if(buffer_id != 1 && isBornStatus(buffer_id))
		{
			int bufferType = Define.getBufferType(buffer_id, true);
			
			if(bufferType == 26)
				return false;
		}
		
		return  super.setBattleStatus(buffer_id);
	}
	
	/**
	 * Having the innate bit for buffer 30 is enough to report the buffer that prevents revival.
	 */
	@Override
	public boolean isHaveCanNotReliveBuffer()
	{
		if(isBornStatus(Define.getBufferBitValue(30)))
			return true;
		
		return  super.isHaveCanNotReliveBuffer();
	}
	
	/**
	 * Returns -1 when no AI is attached.
	 */
	public byte getAITargetPos()
	{
		return monsterAI == null? -1 : monsterAI.targetPos;
	}
	
	/**
	 * The AI's stored target is used only when the battle accepts it as a valid position.
	 * Otherwise a target is picked with MonsterAI.selectValueTarget using the arguments 2 and
	 * true. A null battle gives -1.
	 */
	public byte getAttackTarget(Battle battle)
	{
		if(battle == null)
			return -1;
		
		if(monsterAI != null && battle.isValidPos(monsterAI.targetPos))
			return monsterAI.targetPos;
		return MonsterAI.selectValueTarget(battle, this, 2, true);
	}
	
	/**
	 * Passing null detaches the AI, so the AI-based methods go back to returning null or -1.
	 */
	public void setAI(MonsterAI monsterAI)
	{
		this.monsterAI = monsterAI;
	}
}
