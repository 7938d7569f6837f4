/*
 * Holds a monster's battle script as parallel per-row arrays: condition type and value, a dialogue
 * line, two candidate skills and a target rule. The arrays are filled either from table rows or
 * from a network message. When the monster acts, getAutoSkill and getBattleSkill walk the rows in
 * order, test each condition with isValidConAI, draw one of the row's skills with getConSkill, and
 * stop at the first row that fits. getBattleSkill also stores a target position in the shared
 * targetPos field, and both leave the row's line in monster.message. The static selectors scan
 * positions 0–33, where the non-left side occupies 20–33.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.string.PowerString;

import java.util.Vector;

public class MonsterAI {

    public short id;
    /**
     * All six arrays are indexed by row and both factories allocate them with the same length, so
     * a row index valid for conType is valid for the others.
     */
    public byte[] conType = null;// 条件类型
    public int[] conValue = null;// 条件值
    public String[] msg = null;
    public Skill[] skill1 = null;// 释放技能1
    public Skill[] skill2 = null;// 释放技能2
    public byte[] targetType = null;// 目标类型

    /**
     * Returned by selectAttackTarget instead of a position when the row's target rule is 16; the
     * value fits in the byte targetPos.
     */
    public static final int TARGET_ESCAPE = 100;

    /**
     * Written by getBattleSkill, which sets it to -1 before scanning and then to the target chosen
     * for the matching row.
     */
    public byte targetPos = 0;// 策略选择中目标战斗位置

    /**
     * Builds one row per element of data, each a String[] read from column 2 onward: condition
     * type, condition value, dialogue, skill-1 id and level, skill-2 id and level, target rule. A
     * null data leaves every array null. A null row keeps the zero/null defaults, which
     * isValidConAI treats as an unconditional row and getConSkill as a row with no skill.
     */
    public static MonsterAI createMonsterAI(short id, Vector data, Vector skillDB) {
        int i;
        int col;
        MonsterAI monsterAI = new MonsterAI();
        monsterAI.id = id;
        if (data != null) {
            int num = data.size();
            monsterAI.conType = new byte[num];
            monsterAI.conValue = new int[num];
            monsterAI.msg = new String[num];
            monsterAI.skill1 = new Skill[num];
            monsterAI.skill2 = new Skill[num];
            monsterAI.targetType = new byte[num];
            for (i = 0; i < num; i++) {
                int skillId;
                int skillLv;
                String[] strRecord = (String[]) data.elementAt(i);
                if (strRecord != null) {
                    col = 2;// 无第0列和第1列
                    monsterAI.conType[i] = (byte) Tool.parseInt(strRecord[col++]);
                    monsterAI.conValue[i] = Tool.parseInt(strRecord[col++]);
                    monsterAI.msg[i] = strRecord[col++];
                    skillId = Tool.parseInt(strRecord[col++]);
                    skillLv = Tool.parseInt(strRecord[col++]);
                    monsterAI.skill1[i] = GameWorld.getSkillById(skillDB, skillId, skillLv);
                    skillId = Tool.parseInt(strRecord[col++]);
                    skillLv = Tool.parseInt(strRecord[col++]);
                    monsterAI.skill2[i] = GameWorld.getSkillById(skillDB, skillId, skillLv);
                    monsterAI.targetType[i] = (byte) Tool.parseInt(strRecord[col++]);
                }
            }
        }
        return monsterAI;
    }

    /**
     * Reads the same row layout from a message: a short id and a byte row count, then for each row
     * a byte type, an int value, a string, a short id plus a byte level for each skill, and a byte
     * target rule.
     */
    public static MonsterAI fromBytes(Message dis, Vector skillDB) {
        int i;
        MonsterAI monsterAI = new MonsterAI();
        monsterAI.id = dis.getShort();
        int num = dis.getByte();
        monsterAI.conType = new byte[num];
        monsterAI.conValue = new int[num];
        monsterAI.msg = new String[num];
        monsterAI.skill1 = new Skill[num];
        monsterAI.skill2 = new Skill[num];
        monsterAI.targetType = new byte[num];
        for (i = 0; i < num; i++) {
            monsterAI.conType[i] = dis.getByte();
            monsterAI.conValue[i] = dis.getInt();
            monsterAI.msg[i] = dis.getString();
            // Java evaluates arguments left to right, so the short id is read before the byte
            // level, matching the wire order.
            monsterAI.skill1[i] = GameWorld.getSkillById(skillDB, dis.getShort(), dis.getByte());
            monsterAI.skill2[i] = GameWorld.getSkillById(skillDB, dis.getShort(), dis.getByte());
            monsterAI.targetType[i] = dis.getByte();
        }
        return monsterAI;
    }

    /*
     * 获取条件召唤对应的技能
     */
    private final Skill getConSkill(Battle battle, int index) {
        // When both slots are filled, the low bit of the next random int picks skill2 on 1 and
        // skill1 on 0. Otherwise whichever slot is non-null is returned. The result is null when
        // both slots are empty or either array is missing or empty.
        Skill selSkill = null;
        if (this.skill1 != null && this.skill1.length > 0 && this.skill2 != null
                && this.skill2.length > 0) {
            Skill skill1 = this.skill1[index];
            Skill skill2 = this.skill2[index];
            if (skill1 != null && skill2 != null) {
                selSkill = skill1;
                if ((battle.random.nextInt() & 1) != 0) {
                    selSkill = skill2;
                }
            } else {
                if (skill1 != null) {
                    selSkill = skill1;
                } else {
                    selSkill = skill2;
                }
            }
        }
        return selSkill;
    }

    /*
     * 判断条件召唤是否符合
     */
    private boolean isValidConAI(Battle battle, Monster monster, int index) {
        // The default start/end cover the left side's positions; cases 5 and 6 switch to 20–33
        // when they need the other side. Unknown condition types are never valid.
        boolean ret = true;
        int start = 0;
        int end = battle.getLeftPosNum();
        switch (conType[index]) {
            case 0:// 无条件
            {
                ret = true;
                break;
            }
            case 1:// 自身HP高于x%不发动
            {
                // The HP percentage is get(2)*100/get(29) in integer division. With 30 of 120 HP
                // it is 25, so a row valued 50 fires and one valued 20 is blocked.
                ret = monster.get(2) * 100 / monster.get(29) < conValue[index];
                break;
            }
            case 2:// 自身HP低于x%不发动
            {
                // This mirrors case 1: the percentage must exceed the value, so at 25% HP a row
                // valued 20 fires and one valued 50 does not.
                ret = monster.get(2) * 100 / monster.get(29) > conValue[index];
                break;
            }
            case 3:// 发动概率x%
            {
                // Valid when the battle's random draw with bound 100 falls below the value.
                ret = battle.randInt(100) < conValue[index];
                break;
            }
            case 4:// 回合数小于X不发动
            {
                // Valid from round conValue onward; a value of 3 blocks every round below 3.
                ret = conValue[index] <= battle.round;
                break;
            }
            case 5:// 对方人数小于X不发动
            {
                // A left-side monster counts positions 20–33, while a right-side one keeps the
                // left range, so the count is always of the opposing side.
                if (Battle.isLeftSide(monster.position)) {
                    start = 20;
                    end = 34;
                }
                ret = conValue[index] <= battle.getActivePlayerNum(start, end, false);
                break;
            }
            case 6:// 己方人数小于X不发动
            {
                // Same count as case 5 but for the monster's own side, so the range flips only
                // when the monster is not on the left.
                if (!Battle.isLeftSide(monster.position)) {
                    start = 20;
                    end = 34;
                }
                ret = conValue[index] <= battle.getActivePlayerNum(start, end, false);
                break;
            }
            default: {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * 选择普通攻击目标
     * 
     * @param battle - 战斗引擎
     * @param monster - 执行攻击的怪物
     * @param index - 条件索引
     * 
     * @return 返回选择的攻击目标位置索引，如果无效则返回-1
     */
    private byte selectAttackTarget(Battle battle, Monster monster, int index) {
        // Rules 1–6 pick the extreme attribute among opponents and rules 7–10 among allies. Rules
        // 11 and 12 pick at random, 13 is the monster itself, 14 a random dead ally, 15 anyone but
        // itself, and 16 gives TARGET_ESCAPE. Null inputs, an out-of-range index and unknown rules
        // give -1.
        byte targetPos = -1;

        if (battle == null || monster == null
                || Tool.isArrayIndexOutOfBounds(index, this.targetType)) {
            return targetPos;
        }

        byte tgType = this.targetType[index];
        switch (tgType) {
            case 1:// 对方最低值
            case 2:// 对方最高值
            {
                // Odd rules ask for the minimum and even ones for the maximum; selectValueTarget
                // reads the rule number itself to choose the attribute.
                targetPos = selectValueTarget(battle, monster, tgType, true);
                break;
            }
            case 3:// 对方血量最低
            case 4:// 对方血量最高
            {
                targetPos = selectValueTarget(battle, monster, tgType, true);
                break;
            }
            case 5:// 对方最低值
            case 6:// 对方最高值
            {
                targetPos = selectValueTarget(battle, monster, tgType, true);
                break;
            }
            case 7:// 己方血量最低
            case 8:// 己方血量最高
            {
                targetPos = selectValueTarget(battle, monster, tgType, false);
                break;
            }
            case 9:// 己方最低值
            case 10:// 己方最高值
            {
                targetPos = selectValueTarget(battle, monster, tgType, false);
                break;
            }
            case 11:// 对方随机
            {
                targetPos = selectRandTarget(battle, monster, true);
                break;
            }
            case 12:// 己方随机
            {
                targetPos = selectRandTarget(battle, monster, false);
                break;
            }
            case 13:// 己方自身
            {
                targetPos = monster.position;
                break;
            }
            case 14:// 己方随机已死亡
            {
                targetPos = selectRandDeadFriend(battle, monster);
                break;
            }
            case 15:// 全场随机(排除自身)
            {
                targetPos = selectRandActivePlayer(battle, monster);
                break;
            }
            case 16:// 逃跑
            {
                targetPos = TARGET_ESCAPE;
                break;
            }
            default:// 无目标
            {
                break;
            }
        }
        return targetPos;
    }

    /**
     * Collects every valid battle player across all 34 positions except the one at player's
     * position, and returns one of them at random. It returns 0 when none is found, and skips the
     * random draw when there is exactly one.
     */
    public static byte selectRandActivePlayer(Battle battle, Player player) {
        byte position = 0;
        // The list has one slot per scanned position, so the bounds guard before each store cannot
        // cut the scan short at the current range.
        byte[] list = new byte[34];
        Player other = null;
        int count = 0;
        for (int pos = 0; pos < 34; pos++) {
            other = battle.getPlayerByPos(pos);
            if (!battle.isValidBattlePlayer(other)) {
                continue;
            }

            if (other.position == player.position) {
                continue;
            } else {
                if (Tool.isArrayIndexOutOfBounds(count, list)) {
                    break;
                }

                list[count++] = other.position;
            }
        }

        if (count == 0) {
            position = 0;
        } else if (count == 1) {
            position = list[0];
        } else {
            // The draw is used as an index into the first count entries; if it lands outside the
            // array, the guard falls back to 0.
            int index = battle.randRange(0, count - 1);
            if (Tool.isArrayIndexOutOfBounds(index, list)) {
                position = 0;
            } else {
                position = list[index];
            }
        }

        return position;
    }

    /**
     * 随机选择已死亡的友方
     */
    public static byte selectRandDeadFriend(Battle battle, Player player) {
        // Scans the player's own side (the left range, or 20–33 for a right-side player) for
        // players that exist, are dead and are not in battle status 1. It returns one of them at
        // random, or the side's first position when there are none.
        int start = 0;
        int end = battle.getLeftPosNum();
        if (!Battle.isLeftSide(player.position)) {
            start = 20;
            end = 34;
        }

        byte position = (byte) start;
        int count = 0;
        byte[] list = new byte[34];
        Player other = null;
        for (int pos = start; pos < end; pos++) {
            other = battle.getPlayerByPos(pos);
            if (other == null) {
                continue;
            } else if (other.isBattleStatus(1)) {
                continue;
            } else if (!other.isDead()) {
                continue;
            } else {
                if (Tool.isArrayIndexOutOfBounds(count, list)) {
                    break;
                }

                list[count++] = other.position;
            }
        }

        if (count <= 0) {
            position = (byte) start;
        } else if (count == 1) {
            position = list[0];
        } else {
            int index = battle.randRange(0, count - 1);
            if (Tool.isArrayIndexOutOfBounds(index, list)) {
                position = (byte) start;
            } else {
                position = list[index];
            }
        }

        return position;
    }

    /**
     * 选择随机目标
     * 
     * @param battle - 战斗引擎
     * @param player - 执行战斗行决的玩家
     * @param isEnemy - 是否是选择对方目标
     * 
     * @return 返回随机选择的目标
     */
    public static byte selectRandTarget(Battle battle, Player player, boolean isEnemy) {
        // An enemy pick from the left and an ally pick from the right both search 20–33; the other
        // two cases search the left range. Any valid player there can be returned, including the
        // caller on an ally pick. An empty side yields the side's first position rather than -1.
        int start = 0;
        int end = battle.getLeftPosNum();
        if (isEnemy) {
            if (Battle.isLeftSide(player.position)) {
                start = 20;
                end = 34;
            }
        } else {
            if (!Battle.isLeftSide(player.position)) {
                start = 20;
                end = 34;
            }
        }

        byte position = (byte) start;
        int count = 0;
        byte[] list = new byte[34];
        Player other = null;
        for (int pos = start; pos < end; pos++) {
            other = battle.getPlayerByPos(pos);
            if (!battle.isValidBattlePlayer(other)) {
                continue;
            } else {
                if (Tool.isArrayIndexOutOfBounds(count, list)) {
                    break;
                }

                list[count++] = other.position;
            }
        }

        if (count <= 0) {
            position = (byte) start;
        } else if (count == 1) {
            position = list[0];
        } else {
            int index = battle.randRange(0, count - 1);
            if (Tool.isArrayIndexOutOfBounds(index, list)) {
                position = (byte) start;
            } else {
                position = list[index];
            }
        }

        return position;
    }

    /**
     * 选择属性值最高或最低的目标
     * 
     * @param battle - 战斗引擎
     * @param player - 执行选择的玩家
     * @param type - 选择类型
     * @param isEnemy - 是否是选择对方目标
     * 
     * @return 返回执行攻击的目标位置
     */
    public static byte selectValueTarget(Battle battle, Player player, int type, boolean isEnemy) {
        // Uses the same side selection as selectRandTarget, then one pass keeps the valid player
        // with the lowest (odd type) or highest (even type) attribute. It reads index 63 for types
        // 1–2, index 2 for 3, 4, 7 and 8, and index 31 for 5, 6, 9 and 10. Ties keep the earlier
        // position, and -1 means no valid player. For example, type 3 over positions 20, 21 and 22
        // with values 50, 20 and 80 seeds 50 at 20, takes 21 with 20, ignores 80, and returns 21.
        int start = 0;
        int end = battle.getLeftPosNum();
        if (isEnemy) {
            if (Battle.isLeftSide(player.position)) {
                start = 20;
                end = 34;
            }
        } else {
            if (!Battle.isLeftSide(player.position)) {
                start = 20;
                end = 34;
            }
        }

        byte position = -1;
        byte curPos = -1;
        int curValue = -1;
        Player other = null;
        for (int pos = start; pos < end; pos++) {
            other = battle.getPlayerByPos(pos);
            if (!battle.isValidBattlePlayer(other)) {
                continue;
            } else {
                int value = 0;
                // Types outside 1–10 leave value at 0 and match neither comparison, so the first
                // valid player is returned.
                switch (type) {
                    case 1:
                    case 2: {
                        value = other.get(63);
                        break;
                    }
                    case 3:
                    case 4:
                    case 7:
                    case 8:// 当前血量
                    {
                        value = other.get(2);
                        break;
                    }
                    case 5:
                    case 6:
                    case 9:
                    case 10: {
                        value = other.get(31);
                        break;
                    }
                }

                // -1 marks "no candidate yet", so the first valid player seeds the comparison.
                if (curValue == -1) {
                    curValue = value;
                    curPos = (byte) pos;
                }

                if (type == 1 || type == 3 || type == 5 || type == 7 || type == 9) {
                    // 最小值
                    if (value < curValue) {
                        curPos = (byte) pos;
                        curValue = value;
                    }
                }

                if (type == 2 || type == 4 || type == 6 || type == 8 || type == 10) {
                    // 最大值
                    if (value > curValue) {
                        curPos = (byte) pos;
                        curValue = value;
                    }
                }
            }
        }

        position = curPos;
        return position;
    }

    /*
     * 根据条件获取怪物攻击技能
     */
    public Skill getAutoSkill(Battle battle, Monster monster) {
        // Returns the skill of the first row whose condition holds and whose drawn skill has type
        // 2 and is affordable. Its MP cost must not exceed get(3), and isEnoughHP must accept the
        // monster. Rows with no skill, another skill type, or too little MP or HP are passed over,
        // and null means no row qualified.
        if (this.conType != null && this.conType.length > 0) {
            int size = this.conType.length;
            for (int i = 0; i < size; i++) {
                // Cleared before every row, so the dialogue line is set only on the row whose
                // skill is returned.
                monster.message = null;
                if (isValidConAI(battle, monster, i)) {
                    Skill selSkill = getConSkill(battle, i);
                    if (selSkill != null) {
                        if (selSkill.type == 2) {
                            // 对法力值及体力值的判定
                            if (selSkill.useMP <= monster.get(3)
                                    && selSkill.isEnoughHP(monster)) {
                                monster.message = this.msg[i];
                                return selSkill;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Counterpart of getAutoSkill: the first row whose condition holds and whose drawn skill is
     * not type 2 wins, even if it has no skill. A row holding two skills of different types can be
     * taken or skipped depending on the draw. A null result comes back both when no row matched
     * and when the matched row has no skill; in the second case targetPos still holds that row's
     * target.
     */
    public Skill getBattleSkill(Battle battle, Monster monster) {
        if (this.conType != null && this.conType.length > 0) {
            int size = this.conType.length;
            this.targetPos = -1;
            for (int i = 0; i < size; i++) {
                monster.message = null;
                if (isValidConAI(battle, monster, i)) {
                    Skill selSkill = getConSkill(battle, i);
                    if (selSkill != null) {
                        if (selSkill.type == 2) {
                            continue;
                        }
                    }
                    // 选择普通攻击目标
                    this.targetPos = selectAttackTarget(battle, monster, i);
                    monster.message = this.msg[i];
                    return selSkill;
                }
            }
        }
        return null;
    }

    /**
     * Builds a readable description. It starts with a coloured id line when id is non-zero. Then,
     * for each row, it adds the condition text with the value put in for %U, the dialogue, each
     * present skill's slot, level and id, and the target rule name when non-zero, with a blank
     * line after each row.
     */
    public String getInfo() {
        StringBuffer buffer = new StringBuffer();
        if (this.id != 0) {
            buffer.append("" + PowerString.makeColorString(
                    Utilities.manageString("Id quái: %U", "" + this.id),
                    255) + "\n");
        }
        for (int i = 0; i < this.conType.length; i++) {
            buffer.append("Điều kiện: "
                    + Utilities.manageString(Define.getMonsterAIConditionString(this.conType[i])
                            + "", this.conValue[i] + "") + "\n");
            if (this.msg[i] != null) {
                buffer.append("Đối thoại: " + this.msg[i] + "\n");
            }
            if (this.skill1[i] != null) {
                buffer.append(Utilities.manageString("Kĩ năng %U: Lv %U kĩ năng %U",
                        new String[]{
                                "1", this.skill1[i].level + "", this.skill1[i].id + ""}) + "\n");
            }
            if (this.skill2[i] != null) {
                buffer.append(Utilities.manageString("Kĩ năng %U: Lv %U kĩ năng %U",
                        new String[]{
                                "2", this.skill2[i].level + "", this.skill2[i].id + ""}) + "\n");
            }
            if (this.targetType[i] != 0) {
                buffer.append("Mục tiêu: " + Define.getMonsterAIString(this.targetType[i]) + "\n");
            }
            buffer.append("\n");
        }
        return buffer.toString();
    }

}
