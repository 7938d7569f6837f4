/*
 * Models the player character. It decodes the character from server messages and holds its stats,
 * skills, ten mission slots, auto-skill slots and battle buffers. get(type) derives combat values
 * on each call through getBaseValue and getPowerValue. These add flat bonuses from skills,
 * equipment, item sets, buffers, titles, the formation skill and playerTurnMonster, then apply a
 * second bonus total as a percentage. addValue(type, value) writes the same type codes within
 * bounds. Battle buffers live in battleBufferList and their states are mirrored as bits in
 * bStatus. updateIcon packs equipped items, then fashion, into the bit fields of icon1–icon3.
 */
package com.hz.actor;

import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.core.Buffer;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.Skill;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Player extends Model {
    /**
     * Auto-skill slots. A value of 0 marks a free slot: setAutoSkillActive fills the first one,
     * and setAutoSkillInvalid creates one by shifting later entries left. Each decode replaces the
     * whole array, so its length comes from the message.
     */
    public short[] autoSkillID;
    public static final int BSTATUS_ESCAPE = 1;
    public byte atk_time;
    /**
     * Active battle buffers. Null until addBuffer creates it; clearBufferList sets it back to null
     * when emptied, and so does resetBattleBuffer, so every reader checks for null first. Buffers
     * that clear status bits are kept at the front.
     */
    public Vector battleBufferList;
    public Vector battleEffectSpriteList;
    public Vector battlePlanControlList;
    public GameSprite battleSprite;
    /**
     * Bit set of battle states. Each buffer contributes the bit Define.getBufferBitValue gives for
     * its status; setBattleStatus ORs bits in and clearBattleStatus masks them out.
     */
    public int bStatus;
    public int expMax;
    public static final int MAX_AUTO_SKILL_COUNT = 4;
    public static final int MAX_LEARN_SKILL_SIZE = 20;
    public static final int MAX_MISSION_SIZE = 10;
    public byte numBag;
    public byte numStroe;
    public PlayerBag bag;
    public short power;
    public short powerValue;
    public long powerExpireTime;
    /**
     * Temporary bonuses stored as short[2] pairs {power type, value}. addFightPower adds them and
     * getPowerValueByBuffer sums them. clonePlayer and copyBattleData share this same Vector
     * rather than copying it.
     */
    private Vector fightPowerList;
    public Vector skillList = new Vector();
    /**
     * Fixed table of ten mission slots, created on the first addMission. Null entries are free,
     * and deleteMission frees a slot without moving the other missions.
     */
    public Mission[] missionList;
    public String partnerName;
    public byte[] missionStatus;
    public MessageFrame dialogAIFrame;
    public GameSprite dieSprite;
    public String helpCountry;
    public String lovePlayer;
    public int integral;
    public int arenaPoint;
    public byte arenaStutas;
    public int skyarenaPoint;
    public int combatPoint;
    public int ignore_back;
    public int ignore_magic_back;
    public int ignore_block;
    public int ignore_insight;
    public int ignore_wil;
    public int ignore_touch;
    public byte countrypowerValue;
    /**
     * Kept within 0..100 by addValue. doKeepAtkTime lowers it by one per call, and get(250) passes
     * it to getPowerValue as the current value.
     */
    public int keepout_atk_time;
    /**
     * hpMax and mpMax, like speed and atk_str through recovery, hold per-battle values. get()
     * passes them to getPowerValue as currentValue alongside the computed figure. copyBattleData
     * copies them and resetBattleBuffer sets them back to 0.
     */
    public int hpMax;
    public int mpMax;
    public long expExpireTime;
    public int partnerId;
    public byte masterFlag;
    public int killCount;
    public int Pkwincount;
    public int Pklosecount;
    public Vector formationList;
    public Skill formationSkill;
    /**
     * Kept apart from hp and mp. addValue cases 91 and 92 bound these by the same caps as hp and
     * mp, get(29) and get(30).
     */
    public int hpDisplay;
    public int mpDisplay;
    /**
     * Last delta recorded by addValue. For most types it is the raw value passed in. For the
     * bounded combat stats it is new minus old, the change actually stored.
     */
    public int readAddValue;
    public int exp2;
    public int expMax2;
    /**
     * Per-battle stat values, through recovery below. They share the handling described for hpMax:
     * zeroed by resetBattleBuffer, copied by copyBattleData, and fed into get() as currentValue.
     */
    public int atk_str;
    public int atk_agi;
    public int atk_magic;
    public int def_str;
    public int def_agi;
    public int def_magic;
    public int dodge;
    public int hitrate;
    public int hitMagic;
    public short critical;
    public int forceHit;
    public int wil;
    public int tough;
    public int block;
    public int brkArmor;
    public int insight;
    public int def_field;
    public int back;
    public int magic_back;
    public int life_absorption;
    public int mana_absorption;
    public int magic_penetration;
    public int heal_recovery;
    public int mana_recovery;
    public int recovery;
    public int countryHonor;
    public short cp;
    public int exp;
    public int hp;
    public int mp;
    public int cityId;
    public short str;
    public short con;
    public short agi;
    public short ilt;
    public short wis;
    public int money1;
    public int money2;
    public int money3;
    public short titlePower1;
    public short titlePowerValue1;
    public short titlePower2;
    public short titlePowerValue2;
    public int speed;
    public int sp;
    public int argo;
    public int atkMax;
    public int atkMin;
    public int autoSkillID_Initiative;
    /**
     * Pending auto-move steps. While non-empty, logic runs these instead of Model.logic, and
     * isAutoMove reports true.
     */
    public Vector autoMoveControlList = new Vector();
    /**
     * Flat list filled by fromItemSetData. getBagEquipPowerValue reads it in groups of three: a
     * set key packed by setItemSetDataKey, a power type and a bonus value. Its length must be a
     * multiple of three or the reader runs past the end.
     */
    public short[] itemSetData;
    public int exp_up;
    public int totalOnline;
    public PlayerTurnMonster playerTurnMonster;
    public byte position;

    /**
     * Sets autoSkillID_Initiative to -1 until a decode supplies one. autoSkillID and
     * battleBufferList stay null until a message decode or addBuffer fills them.
     */
    public Player() {
        super((byte) 3);
        formationList = new Vector();
        formationSkill = null;
        autoSkillID_Initiative = -1;
        fightPowerList = new Vector();
    }

    /**
     * Makes room for an incoming buffer before addBuffer appends it. The scan runs from the newest
     * end. If the new buffer and an older one are both death-type, the older one is removed
     * outright. Otherwise buffers of the same Define.getBufferType are counted, and the third one
     * met is destroyed and the scan stops. Walking backwards keeps removals from skipping
     * unvisited entries.
     */
    private final void checkBufferSize(Buffer buffer) {
        int i = 0;
        // A status of 0 means the buffer carries no state bit, so nothing is trimmed.
        if (buffer.getStatus()  != i) {
            i = 0;
            int index = battleBufferList.size() - 1;
            byte sameStatus = 0;
            while (index >= 0) {
                Buffer buffer1 = (Buffer) battleBufferList.elementAt(index);
                if (buffer1 != null && buffer1.getStatus() != 0) {
                    if (buffer.isDieStatus() && buffer1.isDieStatus()) {
                        clearBattleStatus(Define.getBufferBitValue(buffer1.getStatus()));
                        buffer1.destroy(this);
                        battleBufferList.removeElement(buffer1);
                    }else if (Define.getBufferType(buffer1.getStatus()) == Define.getBufferType(buffer.getStatus())) {
                        i++;
                        if (i >= 3) {
                            sameStatus = buffer1.getStatus();
                            buffer1.destroy(this);
                            battleBufferList.removeElement(buffer1);
                            break;
                        }
                    }
                }
                index--;
            }
            // The removed buffer's bit is cleared only if no remaining buffer has the same status,
            // because several buffers can share one bit. Example: two buffers of status 5 exist
            // and the older is dropped; the other still has status 5, so the early return leaves
            // the bit set.
            if (sameStatus  != 0) {
                for (int i2 = 0; i2 < battleBufferList.size(); i2++) {
                    Buffer buffer2 = (Buffer) battleBufferList.elementAt(i2);
                    if (buffer2 != null && buffer2.getStatus() == sameStatus) {
                        return;
                    }
                }
                int bufferBitValue = Define.getBufferBitValue(sameStatus);
                clearBattleStatus(bufferBitValue);
            }
        }
    }

    /**
     * Fills actor from a message in a fixed field order that must match the sender byte for byte.
     * Reading one field too many or too few shifts every later field. Two parts are conditional:
     * country name and rank follow only when the country id is 0 or above, and the partner name
     * only when partnerId is 0 or above.
     */
    public static void fromBytes(Message msg, Player actor) {
        actor.setId(msg.getInt());
        actor.setName(msg.getString());
        actor.setInfo(msg.getString());
        actor.setTitle(msg.getString());
        actor.setSex(msg.getByte());
        actor.setRace(msg.getByte());
        actor.setJob(msg.getByte());
        actor.setLevel(msg.getByte());
        actor.setLevel2(msg.getByte());
        actor.exp2 = msg.getInt();
        actor.expMax2 = msg.getInt();
        actor.setIcon1(msg.getInt());
        actor.setIcon2(msg.getInt());
        actor.setIcon3(msg.getInt());
        actor.setSetting(msg.getInt());
        actor.setStatus(msg.getInt());
        actor.setMode(msg.getByte());
        int countryId = msg.getInt();
        actor.setCountryId(countryId);
        if (countryId >= 0) {
            actor.setCountryName(msg.getString());
            actor.setCountryRank(msg.getByte());
        }
        actor.exp = msg.getInt();
        actor.expMax = msg.getInt();
        actor.hp = msg.getInt();
        actor.mp = msg.getInt();
        actor.cp = msg.getShort();
        actor.sp = msg.getInt();
        actor.str = msg.getShort();
        actor.con = msg.getShort();
        actor.agi = msg.getShort();
        actor.ilt = msg.getShort();
        actor.wis = msg.getShort();
        actor.money1 = msg.getInt();
        actor.money2 = msg.getInt();
        actor.money3 = msg.getInt();
        actor.numBag = msg.getByte();
        actor.numStroe = msg.getByte();
        actor.countryHonor = msg.getInt();
        actor.cityId = msg.getInt();
        actor.killCount = msg.getInt();
        actor.Pkwincount = msg.getInt();
        actor.Pklosecount = msg.getInt();
        actor.masterFlag = msg.getByte();
        actor.partnerId = msg.getInt();
        if (actor.partnerId >= 0) {
            actor.partnerName = msg.getString();
        }
        actor.helpCountry = msg.getString();
        actor.lovePlayer = msg.getString();
        actor.integral = msg.getInt();
        actor.arenaPoint = msg.getInt();
        actor.skyarenaPoint = msg.getInt();
        actor.combatPoint = msg.getInt();
        actor.ignore_back = msg.getInt();
        actor.ignore_magic_back = msg.getInt();
        actor.ignore_block = msg.getInt();
        actor.ignore_insight = msg.getInt();
        actor.ignore_wil = msg.getInt();
        actor.ignore_touch = msg.getInt();
        actor.vipLevel = msg.getByte();
        actor.vipLevel2 = msg.getByte();
        actor.superQqLevel = msg.getByte();
        // The auto-skill list is prefixed by a signed byte, so it holds at most 127 entries. A
        // negative length would make the array allocation throw NegativeArraySizeException.
        byte length = msg.getByte();
        int index = 0;
        actor.autoSkillID = new short[length];
        while (index < length) {
            actor.autoSkillID[index] = msg.getShort();
            index++;
        }
        actor.autoSkillID_Initiative = msg.getShort();
        // Item-set triples come next in the stream, read through fromItemSetData, before the power
        // and title bonuses.
        actor.fromItemSetData(msg);
        actor.power = Tool.byte2short(msg.getByte());
        actor.powerValue = msg.getShort();
        actor.titlePower1 = Tool.byte2short(msg.getByte());
        actor.titlePowerValue1 = msg.getShort();
        actor.titlePower2 = Tool.byte2short(msg.getByte());
        actor.titlePowerValue2 = msg.getShort();
        actor.countrypowerValue = msg.getByte();
        actor.setEnchantValue(msg.getInt());
    }

    /**
     * Formats n followed by the signed difference to n2. Example: n=10 and n2=15 give 10(+5); n2=7
     * gives 10(-3); n2=10 gives just 10.
     */
    public static String getAttDesc(int n, int n2) {
        StringBuffer s = new StringBuffer();
        s.append(n);
        int n1 = n2 - n;
        if (n1 > 0) {
            s.append("(+" + n1 + ")");
        } else if (n1 < 0) {
            s.append("(" + n1 + ")");
        }
        return s.toString();
    }

    /**
     * Derives one of the base attributes get(6) to get(10). attPowerType collects flat bonuses and
     * defPowerType collects a percentage. Each comes from skills of the given group, buffers, the
     * formation skill and playerTurnMonster, and the bag's defPowerType bonus joins the
     * percentage. Unlike getPowerValue, the bag's flat bonus for attPowerType is added after the
     * percentage, so it is not scaled.
     */
    private int getBaseValue(int baseValue, int attPowerType, int defPowerType, byte skillGroupType, int minValue, int maxValue) {
        int skillAttPower = getSkillPowerValue((int) skillGroupType, attPowerType);
        int skillDefPower = getSkillPowerValue((int) skillGroupType, defPowerType);
        int bagDefPower = getBagEquipPowerValue(defPowerType);
        int attPower = baseValue + skillAttPower;
        int defPower = skillDefPower + bagDefPower;
        attPower += getPowerValueByBuffer(attPowerType);
        defPower += getPowerValueByBuffer(defPowerType);
        if (this.formationSkill != null) {
            attPower += this.formationSkill.getPowerValue(attPowerType);
            defPower += this.formationSkill.getPowerValue(defPowerType);
        }
        if (this.playerTurnMonster != null) {
            attPower += this.playerTurnMonster.getPowerValue(attPowerType);
            defPower += this.playerTurnMonster.getPowerValue(defPowerType);
        }
        // Example: base 50, skill flat 5, percentage 20 and bag flat 10. 55 + 55*20/100 = 66, plus
        // 10 gives 76, which goes to Tool.sumValue with 0 and the min and max.
        return Tool.sumValue(attPower + ((defPower * attPower) / 100) + getBagEquipPowerValue(attPowerType), 0, minValue, maxValue);
    }

    /**
     * Builds a preview sprite of tempPlayer wearing item, using a separate Player so tempPlayer's
     * own icon words are not changed. Null input returns null. A pet item gives a MyPet sprite
     * carrying the item's icon.
     */
    public static GameSprite getCompareSprite(Player tempPlayer, Item item) {
        if (tempPlayer == null || item == null) {
            return null;
        }
        if (item.isPetType()) {
            MyPet petPlayer = new MyPet(tempPlayer);
            petPlayer.icon1 = item.icon;
            return petPlayer.createSprite(false);
        }
        // The throwaway Player copies the three icon words. When a bag exists it works on the copy
        // returned by getClone, so face, hair or equipment changes land on mainPlayer.
        Player mainPlayer = new Player();
        mainPlayer.icon1 = tempPlayer.icon1;
        mainPlayer.icon2 = tempPlayer.icon2;
        mainPlayer.icon3 = tempPlayer.icon3;
        PlayerBag bag = tempPlayer.bag;
        if (bag != null) {
            mainPlayer.setBag(bag.getClone(mainPlayer));
            if (Define.isFaceItem(item.id)) {
                mainPlayer.updateFace(item);
            } else if (Define.isHairItem(item.id)) {
                mainPlayer.updateHair(item);
            } else {
                // Any other item is cloned together with its variable data and placed at bag index
                // 30. equipItem is then called with the clone's slotPos so that updateIcon sees
                // it.
                Item cloneItem = item.clone();
                item.setVarItemDataTo(cloneItem);
                mainPlayer.bag.setItem(cloneItem, (short) 30);
                mainPlayer.bag.equipItem(cloneItem.slotPos);
            }
        }
        // Without a bag, updateIcon changes nothing, so the sprite uses only the copied icon
        // words.
        mainPlayer.updateIcon();
        return mainPlayer.createSprite(false);
    }

    /**
     * Unpacks a key made by setItemSetDataKey: bits 4–15 hold the set id and bits 0–3, read by
     * getItemSetNum, the piece count. Example: 0x1235 gives id 0x123 and count 5. The mask after
     * the shift also recovers ids of 0x800 and up from a sign-extended short.
     */
    public static int getItemSetID(int data) {
        return (data >> 4) & 0xfff;
    }

    public static int getItemSetNum(int data) {
        return data & 0xf;
    }

    /**
     * Same as the full overload with isForWeapon false, so the no-weapon bonus is never added.
     */
    private int getPowerValue(int baseValue, int currentValue, int attPowerType, int defPowerType, byte skillType, int operateTeam, int operateValue) {
        return getPowerValue(baseValue, currentValue, attPowerType, defPowerType, skillType, operateTeam, operateValue, false);
    }

    /**
     * Computes a derived combat value. Flat bonuses for attPowerType are added to baseValue from
     * skills of skillType, buffers, equipment and item sets, the formation skill and
     * playerTurnMonster. The defPowerType total from the same sources is then applied as a
     * percentage. The result and currentValue go to Tool.sumValue with operateTeam and
     * operateValue as its bounds.
     */
    private int getPowerValue(int baseValue, int currentValue, int attPowerType, int defPowerType, byte skillType, int operateTeam, int operateValue, boolean isForWeapon) {
        int skillAtkPower = getSkillPowerValue(skillType, attPowerType);
        int skillDefPower = getSkillPowerValue(skillType, defPowerType);
        int attPower = baseValue + skillAtkPower +  getPowerValueByBuffer(attPowerType);
        int defPower = skillDefPower + getPowerValueByBuffer(defPowerType);
        if (this.bag != null) {
            attPower += getBagEquipPowerValue(attPowerType);
            defPower += getBagEquipPowerValue(defPowerType);
        }
        if (this.formationSkill != null) {
            attPower += this.formationSkill.getPowerValue(attPowerType);
            defPower += this.formationSkill.getPowerValue(defPowerType);
        }
        if (this.playerTurnMonster != null) {
            attPower += this.playerTurnMonster.getPowerValue(attPowerType);
            defPower += this.playerTurnMonster.getPowerValue(defPowerType);
        }
        // When isForWeapon is set and there is no usable weapon (getEquipWeaponType gives -401),
        // power type 138 from equipment and group-1 skills also joins the percentage. get(36) and
        // get(37) are the callers that request this.
        if (isForWeapon && getEquipWeaponType() == -401) {
            if (bag != null) {
                defPower += getBagEquipPowerValue(138);
            }
            defPower += getSkillPowerValue((byte) 1, 138);
        }
        // Example: base 100 plus flat bonuses of 20 gives attPower 120. A percentage total of 15
        // adds 120*15/100 = 18, so 138 goes on. Integer division truncates, so a small percentage
        // on a small value adds nothing.
        return Tool.sumValue(attPower + ((defPower * attPower) / 100), currentValue, operateTeam, operateValue);
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns a new Vector, which may be empty
     * when no skill matches, so callers must handle both cases.
     */
    public static Vector getSkillListByType(Vector skillList, byte type) {
        if (skillList == null || skillList.size() <= 0) {
            return null;
        }
        Vector list = new Vector();
        for (int i = 0; i < skillList.size(); i++) {
            Skill skill = (Skill) skillList.elementAt(i);
            if (skill != null && skill.type == type) {
                list.addElement(skill);
            }
        }
        return list;
    }

    /**
     * Copies a bit field from ExtraData into orignalIcon only when that field is non-zero;
     * otherwise the icon is unchanged. When move is 0 or above, a second field of width moveMask
     * at bit move is copied as well, even if that second field is zero. Example: offset 7, mask
     * 0xf, move 11, moveMask 3, with ExtraData bits 7–10 = 2 and bits 11–12 = 1, writes 2 and 1
     * into those positions.
     */
    private static final int setIconValue(int orignalIcon, int ExtraData, int offset, int mask, int move, int moveMask) {
        int v = (ExtraData >> offset) & mask;
        if (v > 0) {
            orignalIcon = (orignalIcon & (~(mask << offset))) | ((v & mask) << offset);
            if (move >= 0) {
                orignalIcon = (orignalIcon & (~(moveMask << move))) | (((ExtraData >> move) & moveMask & moveMask) << move);
            }
        }
        return orignalIcon;
    }

    /**
     * Packs a set id into bits 4–15 and a piece count into bits 0–3. Both are masked first, so an
     * id above 0xfff or a count above 15 loses its high bits. The short cast makes ids of 0x800
     * and up negative, which getItemSetID undoes.
     */
    public static short setItemSetDataKey(int itemSetID, int itemSetNum) {
        return (short) ((itemSetID & 0xfff) << 4 | (itemSetNum & 0xf));
    }

    /**
     * Overlays the fashion icon words of the item in bag slot 3 onto icon1–icon3. A timed item
     * that has expired is ignored. It runs at the end of updateIcon, so fashion fields replace the
     * equipment fields written there.
     */
    private final void updateIconByFashion() {
        if (bag != null) {
            Item item = bag.getItem(3);
            if (item != null && (item.isTimeItem() == false || item.isExpired() == false)) {
                int clothesFash1 = item.fashIcon1;
                int clothesFash2 = item.fashIcon2;
                int clothesFash3 = item.fashIcon3;
                if (clothesFash1 != 0) {
                    this.icon1 = setIconValue(this.icon1, clothesFash1, 7, 0xf, 11, 3);
                    this.icon1 = setIconValue(this.icon1, clothesFash1, 13, 0xf, -1, -1);
                    this.icon1 = setIconValue(this.icon1, clothesFash1, 17, 3, 19, 3);
                    this.icon1 = setIconValue(this.icon1, clothesFash1, 21, 3, 23, 3);
                    this.icon1 = setIconValue(this.icon1, clothesFash1, 25, 0x1f, 30, 3);
                }
                if (clothesFash2 != 0) {
                    // Paired fields are cleared together whenever the fashion supplies either of
                    // them. setIconValue writes nothing for a zero field, so without this an old
                    // equipment value would stay beside the fashion one. Here that means bits 0–5
                    // and bit 31.
                    if (((clothesFash2 >> 0) & 0xf) > 0 || ((clothesFash2 >> 31) & 1) > 0) {
                        this.icon2 = this.icon2 & ~0xf;
                        this.icon2 = this.icon2 & ~48;
                        this.icon2 = this.icon2 & 0x7fffffff;
                    }
                    this.icon2 = setIconValue(this.icon2, clothesFash2, 0, 0xf, 4, 3);
                    this.icon2 = setIconValue(this.icon2, clothesFash2, 31, 1, -1, -1);
                    // Same for the two hand fields. If the fashion sets either group field (bits
                    // 6–13 or 16–23), both hands' group and variant bits are wiped first.
                    if (((clothesFash2 >> 6) & 0xff) > 0 || ((clothesFash2 >> 16) & 0xff) > 0) {
                        this.icon2 = this.icon2 & -16321;
                        this.icon2 = this.icon2 & -49153;
                        this.icon2 = this.icon2 & -16711681;
                        this.icon2 = this.icon2 & -50331649;
                    }
                    this.icon2 = setIconValue(this.icon2, clothesFash2, 6, 0xff, 14, 3);
                    this.icon2 = setIconValue(this.icon2, clothesFash2, 16, 0xff, 24, 3);
                    // Bits 28–30 are copied only when non-zero, so with no fashion value there the
                    // weapon flash type from updateIcon remains.
                    this.icon2 = setIconValue(this.icon2, clothesFash2, 28, 7, -1, -1);
                }
                if (clothesFash3 != 0) {
                    // As with icon2, bits 0–5 and bit 28 of icon3 are cleared together when the
                    // fashion supplies the low group field or bit 28.
                    if (((clothesFash3 >> 0) & 0xf) > 0 || ((clothesFash3 >> 28) & 1) > 0) {
                        this.icon3 = this.icon3 & -16;
                        this.icon3 = this.icon3 & -49;
                        this.icon3 = this.icon3 & -268435457;
                    }
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 0, 0xf, 4, 3);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 28, 1, -1, -1);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 6, 63, 12, 3);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 14, 63, 20, 3);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 22, 0xf, 26, 3);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 29, 1, -1, -1);
                    this.icon3 = setIconValue(this.icon3, clothesFash3, 31, 1, -1, -1);
                }
                // Bit 30 of icon3 is cleared and then set if any fashion word is non-zero, so it
                // shows whether fashion was applied. When slot 3 holds no usable item, this whole
                // block is skipped and bit 30 keeps its earlier value.
                this.icon3 = this.icon3 & -1073741825;
                if (clothesFash1 != 0 || clothesFash2 != 0 || clothesFash3 != 0) {
                    this.icon3 = this.icon3 | 1073741824;
                }
            }
        }
    }

    /**
     * Adds a battle buffer and mirrors its status in bStatus. A null buffer is ignored, and the
     * list is created on first use. Buffers that clear status bits go to index 0 without touching
     * bStatus, so runBufferList reaches them before the buffers they may end.
     */
    public void addBuffer(Buffer battleBuffer) {
        if (battleBuffer != null) {
            if (this.battleBufferList == null) {
                this.battleBufferList = new Vector();
            }
            if (battleBuffer.isClearStatusBitBuffer()) {
                this.battleBufferList.insertElementAt(battleBuffer, 0);
                return;
            }
            // The bit is set before checkBufferSize and again after the append. checkBufferSize
            // can clear this same bit when it drops an older buffer of that status, because the
            // new buffer is not yet in the list to keep it set.
            boolean canInBuffer = setBattleStatus(Define.getBufferBitValue(battleBuffer.getStatus()));
            if (!canInBuffer) {
                battleBuffer.clearStatus();
            } else {
                checkBufferSize(battleBuffer);
            }
            this.battleBufferList.addElement(battleBuffer);
            if (canInBuffer) {
                setBattleStatus(Define.getBufferBitValue(battleBuffer.getStatus()));
            }
        }
    }

    /**
     * Both numbers are cast to short, so values outside −32768..32767 wrap. clearFightPower
     * empties the list.
     */
    public void addFightPower(int powerType, int powerValue) {
        this.fightPowerList.addElement(new short[]{(short) powerType, (short) powerValue});
    }

    /**
     * Returns true when the mission is stored, and also for escort missions, which are never
     * stored. Returns false for null, for an id already present, and when all ten slots are full.
     * A stored mission gets Mission.setNewRadar, which deleteMission undoes.
     */
    public boolean addMission(Mission mission) {
        if (mission == null) {
            return false;
        }
        if (mission.isEscort()) {
            return true;
        }
        if (this.missionList == null) {
            this.missionList = new Mission[10];
        }
        if (getMissionById(mission.getId()) != null) {
            return false;
        }
        for (int i = 0; i < this.missionList.length; i++) {
            if (this.missionList[i] == null) {
                this.missionList[i] = mission;
                Mission.setNewRadar(mission);
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a change to the field behind a type code, using the codes get() reads. Most cases
     * pass the current value, the delta and the bounds to Tool.sumValue. Codes 22, 65, 122 and
     * 5001–5004 assign directly. Codes not handled here go to Model.
     */
    @Override
    public void addValue(int type, int value) {
        int temp;
        // Set to the raw delta first; the bounded combat cases below overwrite it with new minus
        // old. Example for case 31: speed 999,980 plus 50 against the bound of 1,000,000 records
        // 20 if the sum is held at the bound.
        this.readAddValue = value;
        switch (type) {
            case 0:
                // exp is bounded by the current expMax, while expMax itself (case 1) only has 0 as
                // its lower bound.
                this.exp = Tool.sumValue(this.exp, value, 0, this.expMax);
                return;
            case 1:
                this.expMax = Tool.sumValue(this.expMax, value, 0, Integer.MAX_VALUE);
                return;
            case 2:
                this.hp = Tool.sumValue(this.hp, value, 0, get(29));
                return;
            case 3:
                this.mp = Tool.sumValue(this.mp, value, 0, get(30));
                return;
            case 4:
                this.cp = (short) Tool.sumValue((int) this.cp, value, 0, 32767);
                return;
            case 5:
                this.sp = Tool.sumValue(this.sp, value, 0, Integer.MAX_VALUE);
                return;
            case 6:
                this.str = (short) Tool.sumValue((int) this.str, value, 0, 32767);
                // get(29) is built from get(6) and get(7), so changing str or con can lower the
                // cap. hp is then pulled down to it; a higher cap leaves hp where it was.
                int consHpMax = get(29);
                if (this.hp > consHpMax) {
                    this.hp = consHpMax;
                    return;
                }
                return;
            case 7:
                this.con = (short) Tool.sumValue((int) this.con, value, 0, 32767);
                int constHpMax = get(29);
                if (this.hp > constHpMax) {
                    this.hp = constHpMax;
                    return;
                }
                return;
            case 8:
                this.agi = (short) Tool.sumValue((int) this.agi, value, 0, 32767);
                return;
            case 9:
                this.ilt = (short) Tool.sumValue((int) this.ilt, value, 0, 32767);
                // Same for ilt and wis, which feed get(30): mp is lowered when the new cap falls
                // below it.
                int intMpMax = get(30);
                if (this.mp > intMpMax) {
                    this.mp = intMpMax;
                    return;
                }
                return;
            case 10:
                this.wis = (short) Tool.sumValue((int) this.wis, value, 0, 32767);
                int wisMpMax = get(30);
                if (this.mp > wisMpMax) {
                    this.mp = wisMpMax;
                    return;
                }
                return;
            case 11:
                this.money1 = Tool.sumValue(this.money1, value, 0, Integer.MAX_VALUE);
                return;
            case 12:
                this.money2 = Tool.sumValue(this.money2, value, 0, Integer.MAX_VALUE);
                return;
            case 13:
                // money3 is summed by hand with an overflow check. Two positives whose int sum
                // wraps negative give Integer.MAX_VALUE. Example: 2,147,483,000 + 1,000 wraps, so
                // money3 becomes 2,147,483,647. Any other result below 0 is set to 0.
                if (this.money3 > 0 && value > 0 && this.money3 + value < 0) {
                    this.money3 = Integer.MAX_VALUE;
                    return;
                }
                this.money3 += value;
                if (this.money3 < 0) {
                    this.money3 = 0;
                    return;
                }
                return;
            case 15:
                // Bounded to 0..60 before the byte cast, so the cast keeps the value.
                this.numStroe = (byte) Tool.sumValue((int) this.numStroe, value, 0, 60);
                return;
            case 16:
                this.countryHonor = Tool.sumValue(this.countryHonor, value, 0, Integer.MAX_VALUE);
                return;
            case 18:
                this.killCount = Tool.sumValue(this.killCount, value, 0, Integer.MAX_VALUE);
                return;
            case 19:
                this.Pkwincount = Tool.sumValue(this.Pkwincount, value, 0, Integer.MAX_VALUE);
                return;
            case 20:
                this.Pklosecount = Tool.sumValue(this.Pklosecount, value, 0, Integer.MAX_VALUE);
                return;
            case 22:
                this.partnerId = value;
                return;
            case 31:
                temp = this.speed;
                this.speed = Tool.sumValue(this.speed, value, 0, 1000000);
                this.readAddValue = this.speed - temp;
                return;
            case 35:
                temp = this.atk_time;
                // atk_time is a byte; the bound of 99 keeps the cast in range, and readAddValue
                // then reports the change actually stored.
                this.atk_time = (byte) Tool.sumValue((int) this.atk_time, value, 0, 99);
                this.readAddValue = this.atk_time - temp;
                return;
            case 36:
                temp = this.atk_str;
                this.atk_str = Tool.sumValue(this.atk_str, value, 0, 1000000);
                this.readAddValue = this.atk_str - temp;
                return;
            case 37:
                temp = this.atk_agi;
                this.atk_agi = Tool.sumValue(this.atk_agi, value, 0, 1000000);
                this.readAddValue = this.atk_agi - temp;
                return;
            case 38:
                temp = this.atk_magic;
                this.atk_magic = Tool.sumValue(this.atk_magic, value, 0, 1000000);
                this.readAddValue = this.atk_magic - temp;
                return;
            case 39:
                temp = this.def_str;
                this.def_str = Tool.sumValue(this.def_str, value, 0, 1000000);
                this.readAddValue = this.def_str - temp;
                return;
            case 40:
                temp = this.def_agi;
                this.def_agi = Tool.sumValue(this.def_agi, value, 0, 1000000);
                this.readAddValue = this.def_agi - temp;
                return;
            case 41:
                temp = this.def_magic;
                this.def_magic = Tool.sumValue(this.def_magic, value, 0, 1000000);
                this.readAddValue = this.def_magic - temp;
                return;
            case 42:
                temp = this.dodge;
                this.dodge = Tool.sumValue(this.dodge, value, 0, 1000000);
                this.readAddValue = this.dodge - temp;
                return;
            case 43:
                temp = this.hitrate;
                this.hitrate = Tool.sumValue(this.hitrate, value, 0, 1000000);
                this.readAddValue = this.hitrate - temp;
                return;
            case 44:
                temp = this.hitMagic;
                this.hitMagic = Tool.sumValue(this.hitMagic, value, 0, 1000000);
                this.readAddValue = this.hitMagic - temp;
                return;
            case 45:
                temp = this.critical;
                this.critical = (short) Tool.sumValue(this.critical, value, 0, 1000000);
                this.readAddValue = this.critical - temp;
                return;
            case 46:
                temp = this.forceHit;
                this.forceHit = Tool.sumValue(this.forceHit, value, 0, 1000000);
                this.readAddValue = this.forceHit - temp;
                return;
            case 48:
                temp = this.wil;
                this.wil = Tool.sumValue(this.wil, value, 0, 1000000);
                this.readAddValue = this.wil - temp;
                return;
            case 49:
                temp = this.tough;
                this.tough = Tool.sumValue(this.tough, value, 0, 1000000);
                this.readAddValue = this.tough - temp;
                return;
            case 51:
                temp = this.block;
                this.block = Tool.sumValue(this.block, value, 0, 1000000);
                this.readAddValue = this.block - temp;
                return;
            case 52:
                temp = this.brkArmor;
                this.brkArmor = Tool.sumValue(this.brkArmor, value, 0, 1000000);
                this.readAddValue = this.brkArmor - temp;
                return;
            case 53:
                temp = this.insight;
                this.insight = Tool.sumValue(this.insight, value, 0, 1000000);
                this.readAddValue = this.insight - temp;
                return;
            case 54:
                temp = this.def_field;
                // def_field accepts negative totals down to −999,999, as do heal_recovery and
                // mana_recovery below, while the other combat stats have 0 as their lower bound.
                this.def_field = Tool.sumValue(this.def_field, value, -999999, 1000000);
                this.readAddValue = this.def_field - temp;
                return;
            case 55:
                temp = this.back;
                this.back = Tool.sumValue(this.back, value, 0, 1000000);
                this.readAddValue = this.back - temp;
                return;
            case 56:
                temp = this.magic_back;
                this.magic_back = Tool.sumValue(this.magic_back, value, 0, 1000000);
                this.readAddValue = this.magic_back - temp;
                return;
            case 57:
                temp = this.life_absorption;
                this.life_absorption = Tool.sumValue(this.life_absorption, value, 0, 1000000);
                this.readAddValue = this.life_absorption - temp;
                return;
            case 58:
                temp = this.mana_absorption;
                this.mana_absorption = Tool.sumValue(this.mana_absorption, value, 0, 1000000);
                this.readAddValue = this.mana_absorption - temp;
                return;
            case 59:
                temp = this.magic_penetration;
                this.magic_penetration = Tool.sumValue(this.magic_penetration, value, 0, 1000000);
                this.readAddValue = this.magic_penetration - temp;
                return;
            case 60:
                temp = this.heal_recovery;
                this.heal_recovery = Tool.sumValue(this.heal_recovery, value, -999999, 1000000);
                this.readAddValue = this.heal_recovery - temp;
                return;
            case 61:
                temp = this.mana_recovery;
                this.mana_recovery = Tool.sumValue(this.mana_recovery, value, -999999, 1000000);
                this.readAddValue = this.mana_recovery - temp;
                return;
            case 63:
                // argo is bounded to ±100,000, and readAddValue keeps the raw delta for it.
                this.argo = Tool.sumValue(this.argo, value, -100000, 100000);
                return;
            case 65:
                this.masterFlag = (byte) value;
                return;
            case 91:
                this.hpDisplay = Tool.sumValue(this.hpDisplay, value, 0, get(29));
                return;
            case 92:
                this.mpDisplay = Tool.sumValue(this.mpDisplay, value, 0, get(30));
                return;
            case 119:
                // exp2 is capped by get(120), which returns expMax2.
                this.exp2 = Tool.sumValue(this.exp2, value, 0, get(120));
                return;
            case 122:
                this.combatPoint = value;
                return;
            case 250:
                temp = this.keepout_atk_time;
                this.keepout_atk_time = Tool.sumValue(this.keepout_atk_time, value, 0, 100);
                this.readAddValue = this.keepout_atk_time - temp;
                return;
            // Codes 5001–5004 overwrite the experience fields with no bounds, for values that are
            // set rather than added.
            case 5001:
                this.exp = value;
                return;
            case 5002:
                this.expMax = value;
                return;
            case 5003:
                this.exp2 = value;
                return;
            case 5004:
                this.expMax2 = value;
                return;
            default:
                super.addValue(type, value);
                return;
        }
    }

    /**
     * Only codes 66, 67 and 69 are stored. Other codes are ignored, with no fallback to Model.
     */
    public void addValue(int type, String value) {
        switch (type) {
            case 66:
                this.helpCountry = value;
                return;
            case 67:
                this.lovePlayer = value;
                return;
            case 69:
                this.partnerName = value;
                return;
            default:
                return;
        }
    }

    /**
     * Adds weapon-specific extra attack count to atkTime. Each weapon type, or group of types,
     * maps to one power type, read from group-1 skills plus equipment with buffers. Power type 130
     * is added for every weapon type, including -401 for no weapon and types without a case, which
     * get only that. get(35) calls this and bounds the result.
     */
    public int addWeaponSkillAtkTime(int atkTime, int weaponType) {
        int addtiAtkTime = 0;
        switch (weaponType) {
            case 13:
            case 14:
                addtiAtkTime = getSkillPowerValue(1, 122)
                + getBagEquipPowerValue(122, true);
                break;
            case 15:
            case 16:
                addtiAtkTime = getSkillPowerValue(1, 123)
                + getBagEquipPowerValue(123, true);
                break;
            case 17:
            case 18:
                addtiAtkTime = getSkillPowerValue(1, 124)
                + getBagEquipPowerValue(124, true);
                break;
            case 19:
                addtiAtkTime = getSkillPowerValue(1, 126)
                + getBagEquipPowerValue(126, true);
                break;
            case 20:
                addtiAtkTime = getSkillPowerValue(1, 125)
                + getBagEquipPowerValue(125, true);
                break;
            case 21:
            case 22:
            case 23:
                addtiAtkTime = getSkillPowerValue(1, 128)
                + getBagEquipPowerValue(128, true);
                break;
            case 24:
                addtiAtkTime = getSkillPowerValue(1, 129)
                + getBagEquipPowerValue(129, true);
                break;
            case 34:
                addtiAtkTime = getSkillPowerValue(1, 174) + getBagEquipPowerValue(174, true);
                break;
            case 35:
                weaponType = getSkillPowerValue(1, 190);
                addtiAtkTime = weaponType + getBagEquipPowerValue(190, true);
                break;
            case 36:
                weaponType = getSkillPowerValue(1, 190);
                addtiAtkTime = weaponType + getBagEquipPowerValue(190, true);
                break;
        }
        return atkTime + (addtiAtkTime + getSkillPowerValue(1, 130) + getBagEquipPowerValue(130, true));
    }

    /**
     * Raises a hand's value by a percentage that depends on the type of the item in bagIndex, plus
     * power type 141. A value of 0 stays 0, and an empty slot returns the value unchanged.
     * Equipment bonuses here leave out buffers, unlike addWeaponSkillAtkTime. Example: value 200
     * with a total of 15 gives 200 + 200*15/100 = 230.
     */
    public int addWeaponSkillDamageOrDur(int value, int bagIndex) {
        if (value == 0) {
            return 0;
        }
        int addtiDmg = 0;
        Item temp_item = null;
        if (this.bag != null) {
            temp_item = this.bag.getItem(bagIndex);
        }
        if (temp_item == null) {
            return value;
        }
        switch (temp_item.type) {
            case 13:
            case 14:
                addtiDmg = getSkillPowerValue(1, 133)
                + getBagEquipPowerValue(133);
                break;
            case 15:
            case 16:
                addtiDmg = getSkillPowerValue(1, 134)
                + getBagEquipPowerValue(134);
                break;
            case 17:
            case 18:
                addtiDmg = getSkillPowerValue(1, 135)
                + getBagEquipPowerValue(135);
                break;
            case 19:
                addtiDmg = getSkillPowerValue(1, 137)
                + getBagEquipPowerValue(137);
                break;
            case 20:
                addtiDmg = getSkillPowerValue(1, 136)
                + getBagEquipPowerValue(136);
                break;
            case 21:
            case 22:
            case 23:
                addtiDmg = getSkillPowerValue(1, 139)
                + getBagEquipPowerValue(139);
                break;
            case 24:
                addtiDmg = getSkillPowerValue(1, 140)
                + getBagEquipPowerValue(140);
                break;
            case 34:
                addtiDmg = getSkillPowerValue(1, 175) + getBagEquipPowerValue(175);
                break;
            case 35:
                addtiDmg = getSkillPowerValue(1, 191) + getBagEquipPowerValue(191);
                break;
            case 36:
                addtiDmg = getSkillPowerValue(1, 191) + getBagEquipPowerValue(191);
                break;
        }
        addtiDmg += getSkillPowerValue(1, 141)
        + getBagEquipPowerValue(141);
        return addtiDmg != 0 ? value + ((addtiDmg * value) / 100) : value;
    }

    /**
     * Null or whitespace-only text leaves any current dialogAIFrame in place. Otherwise a new
     * frame a third of the screen wide replaces it, with a draw count of 20.
     */
    public void checkBattleMsg(String msg) {
        if (msg != null && msg.trim().length() > 0) {
            this.dialogAIFrame = new MessageFrame(msg, GameCanvas.SCREEN_WIDTH / 3, 1, 1, false);
            this.dialogAIFrame.setDrawCount((byte) 20);
        }
    }

    /**
     * Lowers hp and mp to the current caps from get(29) and get(30), never raising them. Call it
     * after anything that changes the inputs of those caps.
     */
    public void checkHPMP() {
        int hpMax = get(29);
        if (this.hp > hpMax) {
            this.hp = hpMax;
        }
        int mpMax = get(30);
        if (this.mp > mpMax) {
            this.mp = mpMax;
        }
    }

    /**
     * Model's own clearing runs only when autoMoveControlList is non-null. The field initializer
     * makes it non-null unless something assigns null later.
     */
    @Override
    public void clearAutoMoveList() {
        if (this.autoMoveControlList != null) {
            this.autoMoveControlList.removeAllElements();
            super.clearAutoMoveList();
        }
    }

    /**
     * Clears the given bits even if another buffer still holds the same bit. That is why
     * runBufferList sets the bits of the remaining buffers again after removing some.
     */
    public void clearBattleStatus(int status) {
        this.bStatus &= ~status;
    }

    /**
     * Destroys and removes buffers from the end backwards, so removals do not shift entries not
     * yet visited. Without force, buffers reporting isCannotReliveStatus are kept. An emptied list
     * becomes null, which runBufferList and the other readers treat as having no buffers.
     */
    public void clearBufferList(boolean force) {
        if (this.battleBufferList != null) {
            for (int i = this.battleBufferList.size() - 1; i >= 0; i--) {
                Buffer buffer = (Buffer) this.battleBufferList.elementAt(i);
                if (buffer != null && (force || !buffer.isCannotReliveStatus())) {
                    buffer.destroy(this);
                    this.battleBufferList.removeElement(buffer);
                    clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
            }
            if (this.battleBufferList.size() <= 0) {
                this.battleBufferList = null;
            }
        }
    }

    public void clearFightPower() {
        this.fightPowerList.removeAllElements();
    }

    /**
     * Makes a new Player carrying level, hp, mp, base stats and the bonus sources get() reads, so
     * the copy can compute values like the original. fightPowerList, skillList, bag, formationList
     * and itemSetData are the same objects as the original's, so changes made through either
     * Player show in both. Name, icons, battle buffers and most battle fields are not carried
     * over.
     */
    public Player clonePlayer() {
        Player tempPlayer = new Player();
        tempPlayer.level = this.level;
        tempPlayer.hp = this.hp;
        tempPlayer.mp = this.mp;
        tempPlayer.hpMax = this.hpMax;
        tempPlayer.mpMax = this.mpMax;
        tempPlayer.cp = this.cp;
        tempPlayer.str = this.str;
        tempPlayer.con = this.con;
        tempPlayer.agi = this.agi;
        tempPlayer.ilt = this.ilt;
        tempPlayer.wis = this.wis;
        tempPlayer.itemSetData = this.itemSetData;
        tempPlayer.titlePower1 = this.titlePower1;
        tempPlayer.titlePowerValue1 = this.titlePowerValue1;
        tempPlayer.titlePower2 = this.titlePower2;
        tempPlayer.titlePowerValue2 = this.titlePowerValue2;
        tempPlayer.power = this.power;
        tempPlayer.powerValue = this.powerValue;
        tempPlayer.powerExpireTime = this.powerExpireTime;
        tempPlayer.fightPowerList = this.fightPowerList;
        tempPlayer.skillList = this.skillList;
        tempPlayer.bag = this.bag;
        tempPlayer.level2 = this.level2;
        tempPlayer.countrypowerValue = this.countrypowerValue;
        tempPlayer.keepout_atk_time = this.keepout_atk_time;
        tempPlayer.formationList = this.formationList;
        tempPlayer.formationSkill = this.formationSkill;
        tempPlayer.iconpet1 = this.iconpet1;
        return tempPlayer;
    }

    /**
     * Takes over another Player's battle state: hp, mp, position, status bits, argo and the
     * per-battle stat values. battleBufferList and fightPowerList are shared rather than copied,
     * so a buffer added through one Player later appears in the other. A null player changes
     * nothing.
     */
    public void copyBattleData(Player player) {
        if (player != null) {
            this.hp = player.hp;
            this.mp = player.mp;
            this.position = player.position;
            this.bStatus = player.bStatus;
            this.battleBufferList = player.battleBufferList;
            this.argo = player.argo;
            this.hpMax = player.hpMax;
            this.mpMax = player.mpMax;
            this.speed = player.speed;
            this.atk_str = player.atk_str;
            this.atk_agi = player.atk_agi;
            this.atk_magic = player.atk_magic;
            this.atk_time = player.atk_time;
            this.def_str = player.def_str;
            this.def_agi = player.def_agi;
            this.def_magic = player.def_magic;
            this.dodge = player.dodge;
            this.hitrate = player.hitrate;
            this.hitMagic = player.hitMagic;
            this.critical = player.critical;
            this.forceHit = player.forceHit;
            this.wil = player.wil;
            this.tough = player.tough;
            this.block = player.block;
            this.brkArmor = player.brkArmor;
            this.insight = player.insight;
            this.def_field = player.def_field;
            this.back = player.back;
            this.magic_back = player.magic_back;
            this.life_absorption = player.life_absorption;
            this.mana_absorption = player.mana_absorption;
            this.magic_penetration = player.magic_penetration;
            this.heal_recovery = player.heal_recovery;
            this.mana_recovery = player.mana_recovery;
            this.recovery = player.recovery;
            this.fightPowerList = player.fightPowerList;
            this.keepout_atk_time = player.keepout_atk_time;
        }
    }

    public boolean deleteMission(Mission mission) {
        if (mission == null) {
            return false;
        }
        return deleteMission(mission.getId());
    }

    /**
     * Frees the first slot holding missionId, after clearing its kill tracking and radar marker.
     * Returns false when the list is null or no slot matches. Other missions keep their slots.
     */
    public boolean deleteMission(short missionId) {
        boolean z = false;
        if (this.missionList != null) {
            for (int i = 0; i < this.missionList.length; i++) {
                Mission mission = this.missionList[i];
                if (mission != null && mission.getId() == missionId) {
                    mission.cleanKillMission();
                    Mission.clearNewRadar(mission);
                    this.missionList[i] = null;
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Lowers keepout_atk_time by one, bounded at 0. Buffers are then checked from the newest back,
     * stopping at the first whose useKeeAtkTime returns true, so one call affects at most one
     * buffer.
     */
    public void doKeepAtkTime(Battle battle) {
        addValue(250, -1);
        if (this.battleBufferList != null) {
            for (int i = this.battleBufferList.size() - 1; i >= 0; i--) {
                Buffer buffer = (Buffer) this.battleBufferList.elementAt(i);
                if (buffer != null && buffer.useKeeAtkTime()) {
                    return;
                }
            }
        }
    }

    /**
     * Replaces the auto-skill slots and the initiative skill from a message; a null message leaves
     * both unchanged. The byte loop counter works because the signed byte length is at most 127.
     */
    public void fromAutoEquipSkillData(Message msg) {
        if (msg != null) {
            byte length = msg.getByte();
            this.autoSkillID = new short[length];
            for (byte i = (byte) 0; i < length; i = (byte) (i + 1)) {
                this.autoSkillID[i] = msg.getShort();
            }
            this.autoSkillID_Initiative = msg.getShort();
        }
    }

    /**
     * Rebuilds the auto-move route from a message. First the player snaps to its current grid cell
     * and all pending moves are dropped, so the route starts where the player stands. Each leg
     * adds a move-to control followed by a jump-map control, and the final move-to is flagged as
     * the end step.
     */
    public boolean fromBytesByAutoMove(Message msg) {
        if (msg != null) {
            try {
                setPosition(getGx(), getGy());
                WorldPanel.clearMyMove();
                this.controlList.removeAllElements();
                this.autoMoveControlList.removeAllElements();
                byte count = msg.getByte();
                for (byte i = (byte) 0; i < count; i = (byte) (i + 1)) {
                    byte x = msg.getByte();
                    byte y = msg.getByte();
                    short mapId = msg.getShort();
                    byte jx = msg.getByte();
                    byte jy = msg.getByte();
                    this.autoMoveControlList.addElement(Control.createMoveTo(id, x, y));
                    this.autoMoveControlList.addElement(Control.createJumpMap(mapId, jx, jy));
                }
                byte x = msg.getByte();
                byte y = msg.getByte();
                Control control = Control.createMoveTo(id, x, y);
                control.setAutoMoveEndStep();
                this.autoMoveControlList.addElement(control);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces itemSetData with a list of shorts prefixed by its length. The length is a signed
     * byte, so at most 127 values, which getBagEquipPowerValue reads as triples.
     */
    public void fromItemSetData(Message msg) {
        byte length = msg.getByte();
        this.itemSetData = new short[length];
        for (byte i = (byte) 0; i < length; i = (byte) (i + 1)) {
            this.itemSetData[i] = msg.getShort();
        }
    }

    /**
     * Applies a batch of skill changes, then replaces the auto-skill slots. Commands 1 and 2 both
     * parse a skill and its addLevel and pass it to learnSkill, which replaces a skill with the
     * same id in place or appends a new one. Command 3 removes a skill by id. The auto-skill block
     * that follows is read as in fromAutoEquipSkillData.
     */
    public void fromSkillData(Message msg) {
        if (msg != null) {
            byte skillSize = msg.getByte();
            for (int i = 0; i < skillSize; i++) {
                byte skillCmd = msg.getByte();
                Skill skill;
                if (skillCmd == 1) {
                    skill = Skill.fromBytes(msg);
                    skill.addLevel = msg.getByte();
                    learnSkill(skill);
                } else if (skillCmd == 2) {
                    skill = Skill.fromBytes(msg);
                    skill.addLevel = msg.getByte();
                    learnSkill(skill);
                } else if (skillCmd == 3) {
                    // getSkillByID returns the stored skill, so removeSkill's id-and-level match
                    // succeeds. An unknown id gives null, which removeSkill ignores.
                    removeSkill(getSkillByID(msg.getInt()));
                }
            }
            byte skillCount = msg.getByte();
            this.autoSkillID = new short[skillCount];
            for (byte i = (byte) 0; i < skillCount; i = (byte) (i + 1)) {
                this.autoSkillID[i] = msg.getShort();
            }
            this.autoSkillID_Initiative = msg.getShort();
        }
    }

    /**
     * Returns a value by type code, the same codes addValue writes. Stored fields are returned as
     * they are. Derived values are built from other get() results through getBaseValue and
     * getPowerValue, so their bonuses are recomputed on each call. Codes not handled here go to
     * Model.
     */
    @Override
    public int get(int type) {
        switch (type) {
            case 0:
                return this.exp;
            case 1:
                return this.expMax;
            case 2:
                return this.hp;
            case 3:
                return this.mp;
            case 4:
                return this.cp;
            case 5:
                return this.sp;
            case 6:
                // Codes 6–10 use percentage types 2, 4, 6, 8 and 10. Those are the only types
                // getCountryBuffer answers, so countrypowerValue raises all five attributes by a
                // percentage.
                return getBaseValue(this.str, 1, 2, (byte) 1, 0, 32767);
            case 7:
                return getBaseValue(this.con, 3, 4, (byte) 1, 0, 32767);
            case 8:
                return getBaseValue(this.agi, 5, 6, (byte) 1, 0, 32767);
            case 9:
                return getBaseValue(this.ilt, 7, 8, (byte) 1, 0, 32767);
            case 10:
                return getBaseValue(this.wis, 9, 10, (byte) 1, 0, 32767);
            case 11:
                return this.money1;
            case 12:
                return this.money2;
            case 13:
                return this.money3;
            case 15:
                return this.numStroe;
            case 16:
                return this.countryHonor;
            case 17:
                return this.cityId;
            case 18:
                return this.killCount;
            case 19:
                return this.Pkwincount;
            case 20:
                return this.Pklosecount;
            case 21:
                return this.totalOnline;
            case 22:
                return this.partnerId;
            case 29:
                int con = get(7);
                int strValue = get(6);
                // Example: con 20, str 10 and get(106)+get(118) = 3 give 100 + 130 + 30 + 80 = 340
                // before bonuses. The bounds 1 and 9,999,999 then go to Tool.sumValue with hpMax.
                return getPowerValue(100 + ((con * 65) / 10) + (strValue * 3) + ((get(106) + get(118) - 1) * 40), this.hpMax, 11, 12, (byte) 1, 1, 9999999);
            case 30:
                int intValue = get(9);
                int wisValue = get(10);
                // Example: ilt 20, wis 10 and get(106)+get(118) = 3 give 150 + 35 + 50 + 20 = 255
                // before bonuses.
                return getPowerValue((((intValue * 75) / 10) + ((wisValue * 35) / 10)) + 50 + ((get(106) + get(118) - 1) * 10), this.mpMax, 13, 14, (byte) 1, 1, 9999999);
            case 31:
                return getPowerValue((get(8) * 3) + ((get(10) * 15) / 10), this.speed, 53, 23, (byte) 1, 0, 1000000);
            case 32:
                return this.bag == null ? 0 : this.bag.get(8);
            case 33:
                // Codes 33 and 34 return the larger of the two hands' values, codes 73 and 75 or
                // codes 74 and 76.
                int bagValue = get(73);
                int temp_magic1 = get(75);
                return bagValue > temp_magic1 ? bagValue : temp_magic1;
            case 34:
                bagValue = get(74);
                temp_magic1 = get(76);
                return bagValue > temp_magic1 ? bagValue : temp_magic1;
            case 35:
                // With no usable weapon the count starts at 1 plus power type 127 from skills and
                // equipment with buffers. Otherwise it is get(77) + get(78), where each hand gives
                // 0 for a negative slot value or the value plus 1. The weapon type then selects
                // the extra count from addWeaponSkillAtkTime, and the total goes to Tool.sumValue
                // with atk_time and bounds 1..99.
                int atkTime = 0;
                temp_magic1 = getEquipWeaponType();
                if (temp_magic1 == -401) {
                    atkTime = (1 + getSkillPowerValue(1, 127))
                    + getBagEquipPowerValue(127, true);
                } else {
                    atkTime = get(77) + get(78);
                }
                return Tool.sumValue(addWeaponSkillAtkTime(atkTime, temp_magic1), this.atk_time, 1, 99);
            case 36:
                return getPowerValue((get(8) * 3) + (get(6) * 5), this.atk_str, 58, 28, (byte) 1, 0, 1000000, true);
            case 37:
                return getPowerValue((get(6) * 5) + (get(8) * 5), this.atk_agi, 59, 29, (byte) 1, 0, 1000000, true);
            case 38:
                // Magic attack scales the attribute sum by (get(44) + 900) / 1000. When get(44) is
                // 100 the factor is 1, so ilt 30 and wis 20 give (90 + 40) * 1000 / 1000 = 130. A
                // lower get(44) shrinks the result.
                return getPowerValue(((get(9) * 3) + (get(10) * 2)) * (get(44) + 900) / 1000, this.atk_magic, 60, 30, (byte) 1, 0, 1000000);
            case 39:
                int defStr = get(7) * 8;
                // The physical defences add the bag's own figure, bag.get(1) or bag.get(2), to con
                // × 8 only when a bag exists. Both are bounded at 65,535.
                return getPowerValue(this.bag != null ? defStr + this.bag.get(1) : defStr, this.def_str, 61, 31, (byte) 1, 0, 65535);
            case 40:
                defStr = get(7) * 8;
                return getPowerValue(this.bag != null ? defStr + this.bag.get(2) : defStr, this.def_agi, 62, 32, (byte) 1, 0, 65535);
            case 41:
                defStr = (get(10) * 2) + get(9);
                defStr *= 2;
                return getPowerValue(this.bag != null ? defStr + this.bag.get(3) : defStr, this.def_magic, 63, 33, (byte) 1, 0, 65535);
            case 42:
                return getPowerValue(((get(8) + get(10)) * 10) / 25, this.dodge, 55, 25, (byte) 1, 0, 32767);
            case 43:
                // Hit rate starts from the slot-8 value, with a negative taken as 0. A positive
                // slot-10 value replaces it when slot 8 is 0 or when slot 10 is smaller, so the
                // lower positive hand counts. Example: 50 and 30 give 30; 0 and 30 give 30. agi/5
                // is added only when a bag exists.
                defStr = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(4, (short) 8);
                    if (defStr < 0) {
                        defStr = 0;
                    }
                    temp_magic1 = this.bag.get(4, (short) 10);
                    if (temp_magic1 > 0) {
                        if (defStr <= 0 || temp_magic1 < defStr) {
                            defStr = temp_magic1;
                        }
                    }
                    defStr += get(8) / 5;
                }
                return getPowerValue(defStr, this.hitrate, 54, 24, (byte) 1, 0, 32767);
            case 44:
                // Magic hit starts at 100 with 20 as its lower bound. Force hit (code 46) starts
                // at 30 and is bounded at 70.
                return getPowerValue(100, this.hitMagic, 56, 26, (byte) 1, 20, 32767);
            case 45:
                return getPowerValue(0, this.critical, 57, 27, (byte) 1, 0, 32767);
            case 46:
                return getPowerValue(30, this.forceHit, 76, 46, (byte) 1, 0, 70);
            case 47:
                return this.exp_up;
            case 48:
                return getPowerValue(((get(10) * 3) + get(9)) / 10, this.wil, 64, 34, (byte) 1, 0, 1000000);
            case 49:
                return getPowerValue(((get(7) * 2) + get(6)) / 10, this.tough, 65, 35, (byte) 1, 0, 1000000);
            case 51:
                return getPowerValue(get(8) / 5, this.block, 67, 37, (byte) 1, 0, 32767);
            case 52:
                return getPowerValue((get(6) * 3) + get(8), this.brkArmor, 69, 39, (byte) 1, 0, 32767);
            case 53:
                return getPowerValue(((get(10) * 2) + get(9)) / 10, this.insight, 68, 38, (byte) 1, 0, 32767);
            case 54:
                return getPowerValue((get(9) * 2) + (get(10) * 3), this.def_field, 70, 40, (byte) 1, 0, 32767);
            case 55:
                return getPowerValue(0, this.back, 71, 41, (byte) 1, 0, 32767);
            case 56:
                return getPowerValue(0, this.magic_back, 72, 42, (byte) 1, 0, 32767);
            case 57:
                return getPowerValue(0, this.life_absorption, 73, 43, (byte) 1, 0, 1000);
            case 58:
                return getPowerValue(0, this.mana_absorption, 74, 44, (byte) 1, 0, 1000);
            case 59:
                return getPowerValue(get(10) + (get(9) * 2), this.magic_penetration, 75, 45, (byte) 1, 0, 32767);
            case 60:
                return getPowerValue(0, this.heal_recovery, 77, 47, (byte) 1, 0, 32767);
            case 61:
                return getPowerValue(0, this.mana_recovery, 78, 48, (byte) 1, 0, 32767);
            case 62:
                return this.recovery;
            case 63:
                return this.argo;
            case 64:
                return 70;
            case 68:
                return this.integral;
            case 71:
                // -1 means there is no bag.
                return this.bag == null ? -1 : this.bag.get(9, (short) 8);
            case 72:
                return this.bag == null ? -1 : this.bag.get(9, (short) 10);
            case 73:
                // Codes 73–76 read one hand's figure from the bag: slot 8 for 73 and 74, slot 10
                // for 75 and 76. A negative figure is taken as 0 and raised by that hand's weapon
                // percentage. Without a bag the result is 0.
                int totalBagValue = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(5, (short) 8);
                    if (defStr < 0) {
                        defStr = 0;
                    }
                    totalBagValue = addWeaponSkillDamageOrDur(defStr, 8);
                }
                return Tool.sumValue(totalBagValue, 0, 0, 99999999);
            case 74:
                totalBagValue = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(6, (short) 8);
                    if (defStr < 0) {
                        defStr = 0;
                    }
                    totalBagValue = addWeaponSkillDamageOrDur(defStr, 8);
                }
                return Tool.sumValue(totalBagValue, 0, 0, 99999999);
            case 75:
                totalBagValue = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(5, (short) 10);
                    if (defStr < 0) {
                        defStr = 0;
                    }
                    totalBagValue = addWeaponSkillDamageOrDur(defStr, 10);
                }
                return Tool.sumValue(totalBagValue, 0, 0, 99999999);
            case 76:
                totalBagValue = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(6, (short) 10);
                    if (defStr < 0) {
                        defStr = 0;
                    }
                    totalBagValue = addWeaponSkillDamageOrDur(defStr, 10);
                }
                return Tool.sumValue(totalBagValue, 0, 0, 99999999);
            case 77:
                totalBagValue = 0;
                // Codes 77 and 78 return 0 at once when the slot value is negative. Otherwise
                // value + 1 goes to Tool.sumValue with bounds 1..99, and a missing bag uses 0 + 1.
                if (this.bag != null) {
                    defStr = this.bag.get(7, (short) 8);
                    if (defStr >= 0) {
                        totalBagValue = defStr;
                    } else {
                        return 0;
                    }
                }
                return Tool.sumValue(totalBagValue + 1, 0, 1, 99);
            case 78:
                totalBagValue = 0;
                if (this.bag != null) {
                    defStr = this.bag.get(7, (short) 10);
                    if (defStr >= 0) {
                        totalBagValue = defStr;
                    } else {
                        return 0;
                    }
                }
                return Tool.sumValue(totalBagValue + 1, 0, 1, 99);
            case 91:
                return this.hpDisplay;
            case 92:
                return this.mpDisplay;
            case 119:
                return this.exp2;
            case 120:
                return this.expMax2;
            case 122:
                return this.combatPoint;
            case 200:
                // Codes 200–205 have no base and pass percentage type 0, for which
                // getSkillPowerValue adds nothing.
                return getPowerValue(0, 0, 168, 0, (byte) 1, 0, 32767);
            case 201:
                return getPowerValue(0, 0, 169, 0, (byte) 1, 0, 32767);
            case 202:
                return getPowerValue(0, 0, 170, 0, (byte) 1, 0, 32767);
            case 203:
                return getPowerValue(0, 0, 171, 0, (byte) 1, 0, 32767);
            case 204:
                return getPowerValue(0, 0, 172, 0, (byte) 1, 0, 32767);
            case 205:
                return getPowerValue(0, 0, 173, 0, (byte) 1, 0, 32767);
            case 250:
                return getPowerValue(0, this.keepout_atk_time, 178, 0, (byte) 1, 0, 100);
            default:
                return super.get(type);
        }
    }

    /**
     * Returns 1301 for weapon types 21 and 22, and 0 for every other type, including no weapon.
     */
    public int getAttackRangeAnime() {
        int equipWeaponType = getEquipWeaponType();
        return (equipWeaponType == 21 || equipWeaponType == 22) ? 1301 : 0;
    }

    /**
     * A null skill or Skill.DUMMY_SKILL falls back to the bag's attack type via get(32), which is
     * 0 without a bag. The byte cast keeps only the low eight bits.
     */
    public byte getAttackType(Skill skill) {
        if (skill == null || skill == Skill.DUMMY_SKILL) {
            return (byte) get(32);
        }
        return (byte) skill.get(1);
    }

    /**
     * Returns 0 for weapon types 19, 21–23 and 34–36, and 1 for all others, including -401 for no
     * weapon.
     */
    public byte getAttakAnimePos() {
        int handSlot = getEquipWeaponType();
        return (handSlot == 21 || handSlot == 22 || handSlot == 23 || handSlot == 19 || handSlot == 34 || handSlot == 35 || handSlot == 36) ? (byte) 0 : (byte) 1;
    }

    /**
     * Counts slots holding a positive id, since zero marks a free slot. autoSkillID must already
     * be set by a decode before this is called.
     */
    public int getAutoSkillCount() {
        int count = 0;
        for (int i = 0; i < this.autoSkillID.length; i++) {
            if (this.autoSkillID[i] > 0) {
                count++;
            }
        }
        return count;
    }

    public Vector getBagAllEquip() {
        return this.bag == null ? null : this.bag.getAllEquip();
    }

    public int getBagEquipPowerValue(int type) {
        return getBagEquipPowerValue(type, false);
    }

    /**
     * Sums a power type over equipped items and over item-set bonuses whose piece count is met;
     * returns 0 without a bag. Example: a triple of setItemSetDataKey(12, 3), the type and 40 adds
     * 40 only when at least three pieces of set 12 are equipped. With addBuffer, the sources in
     * getPowerValueByBuffer are added as well.
     */
    public int getBagEquipPowerValue(int type, boolean addBuffer) {
        if (this.bag == null) {
            return 0;
        }
        int value = this.bag.getEquipPowerValue(type);
        if (this.itemSetData != null) {
            // itemSetData holds triples: set key, power type, power value
            int i = 0;
            while (i < this.itemSetData.length) {
                int typeIndex = i + 1;
                short item = this.itemSetData[i];
                i = typeIndex + 1;
                short powerType = this.itemSetData[typeIndex];
                int next = i + 1;
                short power = this.itemSetData[i];
                if (powerType == type) {
                    int setID = getItemSetID(item);
                    if (this.bag.getEquipItemSetNum(setID) >= getItemSetNum(item)) {
                        value += power;
                    }
                }
                i = next;
            }
        }
        return addBuffer ? value + getPowerValueByBuffer(type) : value;
    }

    /**
     * countrypowerValue applies only to types 2, 4, 6, 8 and 10, the percentage types of the base
     * attributes in get(6) to get(10). Every other type gets 0.
     */
    public int getCountryBuffer(int type) {
        return (type == 2 || type == 4 || type == 6 || type == 8 || type == 10) ? this.countrypowerValue : 0;
    }

    /**
     * Checks slot 8 before slot 10 and returns the type of the first item with durability above 0
     * whose type is not 24. -401 means no usable weapon, including when there is no bag. A broken
     * weapon in slot 8 therefore lets slot 10 decide.
     */
    public int getEquipWeaponType() {
        if (this.bag == null) {
            return -401;
        }
        for (byte slot : new byte[]{(byte) 8, (byte) 10}) {
            Item item = this.bag.getItem(slot);
            if (item != null && item.durability > 0 && item.type != 24) {
                return item.type;
            }
        }
        return -401;
    }

    /**
     * Returns -1 when the skill list is null or skillId is 0 or less, and 1 in every other case,
     * whether or not the skill is already known. learnSkill rejects a skill only on a negative
     * result.
     */
    public int getFreeSkillIndex(int skillId) {
        if (this.skillList == null || skillId <= 0) {
            return -1;
        }
        return getSkillByID(skillId) != null ? 1 : 1;
    }

    public int getItemNumByIdInBag(int id) {
        return this.bag == null ? 0 : this.bag.getItemNumByID(id);
    }

    public String getMasterFlag() {
        return this.masterFlag == (byte) 1 ? "Sư phụ" : this.masterFlag == (byte) 2 ? "Đệ tử" : "Không";
    }

    /**
     * Linear search of the ten slots. Returns null when the list has not been created or no slot
     * matches.
     */
    public Mission getMissionById(short missionId) {
        if (this.missionList == null) {
            return null;
        }
        for (int i = 0; i < this.missionList.length; i++) {
            if (this.missionList[i] != null && this.missionList[i].getId() == missionId) {
                return this.missionList[i];
            }
        }
        return null;
    }

    /**
     * A null sb does nothing. missionList must already exist, since it is read without a null
     * check.
     */
    public void getMissionHaveItemDesc(int itemId, StringBuffer sb) {
        if (sb != null) {
            for (int i = 0; i < this.missionList.length; i++) {
                if (this.missionList[i] != null) {
                    this.missionList[i].updateHaveItemDesc(itemId, sb);
                }
            }
        }
    }

    /**
     * Same formulas as get(29) and get(30), but the level term leaves out get(118). Other codes go
     * to Model.get rather than Player.get, so Player's own codes are not answered here.
     */
    public int getOld(int type) {
        switch (type) {
            case 29:
                int con = get(7);
                int strValue = get(6);
                return getPowerValue(100 + ((con * 65) / 10) + (strValue * 3) + ((get(106) - 1) * 40), this.hpMax, 11, 12, (byte) 1, 1, 9999999);
            case 30:
                int intValue = get(9);
                int wisValue = get(10);
                return getPowerValue((((intValue * 75) / 10) + ((wisValue * 35) / 10)) + 50 + ((get(106) - 1) * 10), this.mpMax, 13, 14, (byte) 1, 1, 9999999);
            default:
                return super.get(type);
        }
    }

    /**
     * Integer percentage of wins, truncated: 2 wins and 1 loss give 200/3 = 66, shown as 66%. With
     * no fights it returns 0% and skips the division by zero.
     */
    public String getPKWin() {
        if (this.Pkwincount + this.Pklosecount <= 0) {
            return "0%";
        }
        return (((this.Pkwincount * 100) / (this.Pkwincount + this.Pklosecount)) + "") + "%";
    }

    /**
     * Sums the sources of a power type held on the Player itself: the power slot, the two title
     * slots, each fight-power pair and the country value. Each source adds only when its type
     * equals attPowerType, so one type can collect from several.
     */
    public int getPowerValueByBuffer(int attPowerType) {
        int v = 0;
        if (this.power == attPowerType) {
            v = 0 + this.powerValue;
        }
        if (this.titlePower1 == attPowerType) {
            v += this.titlePowerValue1;
        }
        if (this.titlePower2 == attPowerType) {
            v += this.titlePowerValue2;
        }
        for (int i = 0; i < this.fightPowerList.size(); i++) {
            short[] data = (short[]) this.fightPowerList.elementAt(i);
            if (data[0] == attPowerType) {
                v += data[1];
            }
        }
        return v + getCountryBuffer(attPowerType);
    }

    public Skill getSkillByID(int skillId) {
        if (this.skillList == null) {
            return null;
        }
        for (int i = 0; i < this.skillList.size(); i++) {
            Skill sk = (Skill) this.skillList.elementAt(i);
            if (sk != null && sk.id == skillId) {
                return sk;
            }
        }
        return null;
    }

    /**
     * Returns the list position of the first skill with the id, or -1. The loop ends only through
     * one of its returns.
     */
    public int getSkillIndexByID(int skillId) {
        int i = -1;
        if (this.skillList == null) {
            return -1;
        }
        while (true) {
            int next = i + 1;
            if (next >= this.skillList.size()) {
                return -1;
            }
            Skill sk = (Skill) this.skillList.elementAt(next);
            if (sk != null && sk.id == skillId) {
                return next;
            }
            i = next;
        }
    }

    /**
     * Returns the level minus the addLevel bonus that came with the skill. Example: level 7 with
     * addLevel 2 gives 5. An unknown skill gives 0.
     */
    public int getSkillLevelByID(int skillId) {
        Skill skill = getSkillByID(skillId);
        return skill == null ? 0 : skill.level - skill.addLevel;
    }

    /**
     * Sums one power type across all skills of the given type. A power type of 0 or less, or an
     * empty skill list, gives 0 without scanning.
     */
    public int getSkillPowerValue(int skillType, int powerType) {
        int powerValue = 0;
        if (powerType <= 0) {
            return 0;
        }
        if (this.skillList == null || this.skillList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < this.skillList.size(); i++) {
            Skill skill = (Skill) this.skillList.elementAt(i);
            if (skill != null && skill.type == skillType) {
                powerValue += skill.getPowerValue(powerType);
            }
        }
        return powerValue;
    }

    public boolean isAutoMove() {
        return this.autoMoveControlList.isEmpty() ? false : true;
    }

    /**
     * Returns the slot index holding id, or -1. Passing 0 finds the first free slot.
     */
    public int isAutoSkill(int id) {
        for (int i = 0; i < this.autoSkillID.length; i++) {
            if (this.autoSkillID[i] == id) {
                return i;
            }
        }
        return -1;
    }

    public boolean isBattleStatus(int status) {
        return (this.bStatus & status) != 0;
    }

    public boolean isDead() {
        return this.hp <= 0;
    }

    /**
     * True while the battle bit that Define.getBufferBitValue(29) gives is set and tab flag
     * 536870912 is clear. resetBattleBuffer clears that tab flag.
     */
    public boolean isDeadDelay() {
        return isBattleStatus(Define.getBufferBitValue(29)) && !isTabStatus(536870912);
    }

    public boolean isDeadNoWithDelay() {
        return isDead() && !isDeadDelay();
    }

    public boolean isEquipItemByIdInEquip(int id) {
        return this.bag == null ? false : this.bag.isEquipItemByIdInEquip(id);
    }

    public boolean isHasCountrypower() {
        return this.countrypowerValue > 0;
    }

    /**
     * Scans from the end and returns true at the first buffer reporting isCannotReliveStatus.
     * These are the buffers clearBufferList keeps when force is false.
     */
    public boolean isHaveCanNotReliveBuffer() {
        if (this.battleBufferList != null) {
            int i = this.battleBufferList.size() - 1;
            while (i >= 0) {
                Buffer buffer = (Buffer) this.battleBufferList.elementAt(i);
                if (buffer == null || !buffer.isCannotReliveStatus()) {
                    i--;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isMaster() {
        return this.masterFlag == (byte) 1;
    }

    /**
     * A power of 0 or less, or of 255, counts as no power.
     */
    public boolean isPower() {
        if (this.power == 255 || this.power <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns -1 for a null skill or list, -3 when getFreeSkillIndex is negative, and 1 otherwise.
     * A skill with the same id is replaced at the same index, so list order and the positions from
     * getSkillIndexByID stay valid. A new id is appended.
     */
    public int learnSkill(Skill skill) {
        if (skill == null || this.skillList == null) {
            return -1;
        }
        if (getFreeSkillIndex(skill.id) < 0) {
            return -3;
        }
        if (this.skillList.size() != 0) {
            for (int i = 0; i < this.skillList.size(); i++) {
                Skill sk = (Skill) this.skillList.elementAt(i);
                if (sk != null && sk.id == skill.id) {
                    this.skillList.removeElementAt(i);
                    this.skillList.insertElementAt(skill, i);
                    return 1;
                }
            }
        }
        this.skillList.addElement(skill);
        return 1;
    }

    /**
     * While auto-move controls are pending, only they run and Model.logic is skipped. The sprite
     * animation still advances, but the steps wait while any UI is open, so the route pauses
     * instead of being dropped.
     */
    @Override
    public void logic() {
        if (this.autoMoveControlList.size() > 0) {
            if (this.playerSprite != null) {
                this.playerSprite.action();
            }
            if (!UIHandler.hasUI()) {
                excuteControlList(this.autoMoveControlList);
                return;
            }
            return;
        }
        super.logic();
    }

    /**
     * Removes every buffer whose status type matches, walking backwards so removals do not skip
     * entries. Each removed buffer's bit is cleared, including bits a remaining buffer may share.
     */
    public void removeBufferByStatus(byte status) {
        if (this.battleBufferList != null) {
            for (int i = this.battleBufferList.size() - 1; i >= 0; i--) {
                Buffer buffer = (Buffer) this.battleBufferList.elementAt(i);
                if (buffer != null && buffer.isSameStatusType(status)) {
                    buffer.destroy(this);
                    this.battleBufferList.removeElement(buffer);
                    clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
            }
        }
    }

    /**
     * Removes only the first skill matching both id and level. Its auto-skill slot is freed first
     * through setAutoSkillInvalid, so no slot refers to a removed skill.
     */
    public void removeSkill(Skill skill) {
        if (skill != null && this.skillList != null && this.skillList.size() > 0) {
            for (int i = 0; i < this.skillList.size(); i++) {
                Skill sk = (Skill) this.skillList.elementAt(i);
                if (sk != null && sk.id == skill.id && sk.level == skill.level) {
                    if (isAutoSkill(sk.id) >= 0) {
                        setAutoSkillInvalid(sk.id);
                    }
                    this.skillList.removeElementAt(i);
                    return;
                }
            }
        }
    }

    /**
     * Like removeSkill but matches by id alone, so a stored skill of another level is still
     * removed.
     */
    public void removeSkillSure(Skill skill) {
        if (skill != null && this.skillList != null && this.skillList.size() > 0) {
            for (int i = 0; i < this.skillList.size(); i++) {
                Skill sk = (Skill) this.skillList.elementAt(i);
                if (sk != null && sk.id == skill.id) {
                    if (isAutoSkill(sk.id) >= 0) {
                        setAutoSkillInvalid(sk.id);
                    }
                    this.skillList.removeElementAt(i);
                    return;
                }
            }
        }
    }

    /**
     * Ends battle state: drops the buffer list and zeroes the status bits, argo and every
     * per-battle value that get() adds in, then clears three tab flags. hp and mp keep their
     * values.
     */
    public void resetBattleBuffer() {
        this.bStatus = 0;
        this.battleBufferList = null;
        this.argo = 0;
        this.hpMax = 0;
        this.mpMax = 0;
        this.speed = 0;
        this.atk_str = 0;
        this.atk_agi = 0;
        this.atk_magic = 0;
        this.atk_time = (byte) 0;
        this.def_str = 0;
        this.def_agi = 0;
        this.def_magic = 0;
        this.dodge = 0;
        this.hitrate = 0;
        this.hitMagic = 0;
        this.critical = 0;
        this.forceHit = 0;
        this.wil = 0;
        this.tough = 0;
        this.block = 0;
        this.brkArmor = 0;
        this.insight = 0;
        this.def_field = 0;
        this.back = 0;
        this.magic_back = 0;
        this.life_absorption = 0;
        this.mana_absorption = 0;
        this.magic_penetration = 0;
        this.heal_recovery = 0;
        this.mana_recovery = 0;
        this.recovery = 0;
        this.keepout_atk_time = 0;
        setTabStatus(false, 134217728);
        setTabStatus(false, 268435456);
        setTabStatus(false, 536870912);
    }

    /**
     * Refills hp and mp to their current caps. It must run after equipment, skills and buffers are
     * in place, or the caps are computed from partial data.
     */
    public void resumeHPMP() {
        this.hp = get(29);
        this.mp = get(30);
    }

    /**
     * Advances battle buffers and returns null when there are none. With commit, each buffer runs
     * and adds its results to the returned list. A buffer that clears status bits also finishes
     * every later buffer whose status type equals its add value. Without commit, buffers whose
     * remaining time is 0 or less are collected instead. Either way, collected buffers are removed
     * after the loop so indexes stay valid.
     */
    public Vector runBufferList(boolean commit) {
        if (this.battleBufferList == null) {
            return null;
        }
        Vector infoResultList = new Vector();
        Vector useOutList = new Vector();
        int var_num;
        if (commit) {
            for (int i = 0; i < this.battleBufferList.size(); i++) {
                Buffer bufferList = (Buffer) this.battleBufferList.elementAt(i);
                if (bufferList != null) {
                    bufferList.run(this, infoResultList);
                    // If battleBufferList is null after a run, the loop stops and returns the
                    // results gathered so far.
                    if (this.battleBufferList == null) {
                        return infoResultList;
                    }
                    if (bufferList.isClearStatusBitBuffer()) {
                        for (var_num = i + 1; var_num < this.battleBufferList.size(); var_num++) {
                            Buffer bufferVar = (Buffer) this.battleBufferList.elementAt(var_num);
                            if (bufferVar != null && bufferVar.isSameStatusType((byte) bufferList.getAddValue())) {
                                bufferVar.finish();
                                useOutList.addElement(bufferVar);
                            }
                        }
                    }
                }
            }
            var_num = useOutList.size();
            if (var_num > 0) {
                for (int i = 0; i < var_num; i++) {
                    Buffer buffer = (Buffer) useOutList.elementAt(i);
                    buffer.destroy(this);
                    this.battleBufferList.removeElement(buffer);
                    clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                }
                // After removal, the bits of all remaining buffers are set again. Clearing a
                // removed buffer's bit also clears it for any remaining buffer with the same
                // status.
                for (var_num = 0; var_num < this.battleBufferList.size(); var_num++) {
                    Buffer buffer = (Buffer) this.battleBufferList.elementAt(var_num);
                    if (buffer != null) {
                        setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                    }
                }
            }
        } else {
            for (var_num = 0; var_num < this.battleBufferList.size(); var_num++) {
                Buffer buffer = (Buffer) this.battleBufferList.elementAt(var_num);
                if (buffer != null && buffer.getLastTime() <= 0) {
                    useOutList.addElement(buffer);
                }
            }
            var_num = useOutList.size();
            if (var_num > 0) {
                int i = 0;
                while (i < var_num) {
                    Buffer buffer = (Buffer) useOutList.elementAt(i);
                    buffer.destroy(this);
                    this.battleBufferList.removeElement(buffer);
                    clearBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                    i++;
                }
                for (var_num = 0; var_num < this.battleBufferList.size(); var_num++) {
                    Buffer buffer = (Buffer) this.battleBufferList.elementAt(var_num);
                    if (buffer != null) {
                        setBattleStatus(Define.getBufferBitValue(buffer.getStatus()));
                    }
                }
            }
        }
        return infoResultList;
    }

    /**
     * Puts id into the first free slot (value 0) and returns its index. Returns -1 when every slot
     * is taken and -2 before any auto-skill list exists. Duplicates are not checked.
     */
    public int setAutoSkillActive(int id) {
        if (this.autoSkillID == null) {
            return -2;
        }
        for (int i = 0; i < this.autoSkillID.length; i++) {
            if (this.autoSkillID[i] == 0) {
                this.autoSkillID[i] = (short) id;
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes id and shifts the later entries one slot left, writing 0 into the last slot, so used
     * slots stay packed at the front. Example: [5, 7, 9, 0] with id 7 becomes [5, 9, 0, 0] and
     * returns 1. Returns -1 when id is absent and -2 without a list.
     */
    public int setAutoSkillInvalid(int id) {
        if (this.autoSkillID == null) {
            return -2;
        }
        boolean invalid = false;
        int n = -1;
        for (int i = 0; i < this.autoSkillID.length; i++) {
            if (this.autoSkillID[i] == id) {
                invalid = true;
                n = i;
                this.autoSkillID[i] = (short) 0;
            }
            if (invalid) {
                if (i < this.autoSkillID.length - 1) {
                    this.autoSkillID[i] = this.autoSkillID[i + 1];
                } else {
                    this.autoSkillID[i] = (short) 0;
                }
            }
        }
        return n;
    }

    public void setBag(PlayerBag cpb) {
        this.bag = cpb;
    }

    /**
     * Always returns true; addBuffer branches on this result.
     */
    public boolean setBattleStatus(int status) {
        this.bStatus |= status;
        return true;
    }

    public void setMoneyByType(int type, int value) {
        setMoneyByType(type, value, null);
    }

    /**
     * Sets one of the three currencies outright. When sb is given and the value changes, a
     * coloured line with new minus old is appended first, which needs the old value still in
     * place; a loss shows as negative. Other type codes do nothing.
     */
    public void setMoneyByType(int type, int value, StringBuffer sb) {
        switch (type) {
            case 11:
                if (!(this.money1 == value || sb == null)) {
                    sb.append(PowerString.makeColorString("KNB" + (value - this.money1), 16776960) + "\n");
                }
                this.money1 = value;
                return;
            case 12:
                if (!(this.money2 == value || sb == null)) {
                    sb.append(PowerString.makeColorString("Lá" + (value - this.money2), 10144511) + "\n");
                }
                this.money2 = value;
                return;
            case 13:
                if (!(this.money3 == value || sb == null)) {
                    sb.append(PowerString.makeColorString("Bạc" + (value - this.money3), 12867346) + "\n");
                }
                this.money3 = value;
                return;
            default:
                return;
        }
    }

    public void submitMission(Mission mission) {
        if (mission != null) {
            deleteMission(mission);
        }
    }

    /**
     * Passes each killed actor's id and type to every stored mission. The arrays are used only
     * when both are non-null and of equal length, and missionList must already exist.
     */
    public void updateAllKillMission(int[] actorIds, int[] actorTypes, StringBuffer sb) {
        if (actorIds != null && actorTypes != null && actorIds.length == actorTypes.length) {
            for (int i = 0; i < actorIds.length; i++) {
                int actorId = actorIds[i];
                for (int n = 0; n < this.missionList.length; n++) {
                    if (this.missionList[n] != null) {
                        this.missionList[n].updateKillMission(actorId, actorTypes[i], sb);
                    }
                }
            }
        }
    }

    /**
     * Clears member hide status, rebuilds the icon words from equipment and fashion, then
     * refreshes the world sprite. The refresh comes last so it sees the new icons.
     */
    public void updateAndRefreshIcon() {
        clearMemberHideStatus();
        updateIcon();
        refreshWorldSprite();
    }

    /**
     * Writes the face group from item.icon into bits 13–16 of icon1, clearing them first so an old
     * face does not mix in. Example: icon 1017 gives v = 17 and group (16 / 8) + 1 = 3. An icon of
     * 1000 or less leaves the field cleared; an icon of 0 or less changes nothing.
     */
    public void updateFace(Item item) {
        if (item != null && item.icon > 0) {
            int v = item.icon - 1000;
            this.icon1 &= -122881;
            if (v > 0) {
                this.icon1 |= ((((v - 1) / 8) + 1) & 15) << 13;
            }
        }
    }

    /**
     * Clears bits 7–10 and 11–12 of icon1, then stores the group ((v - 1) / 8) + 1 and the low two
     * bits of (v - 1) % 8. Example: icon 20 gives group 3 and 19 % 8 = 3. An icon of 0 or less
     * leaves icon1 untouched.
     */
    public void updateHair(Item item) {
        if (item != null && item.icon > 0) {
            int v = item.icon - 0;
            this.icon1 &= -1921;
            this.icon1 &= -6145;
            if (v > 0) {
                this.icon1 |= ((((v - 1) / 8) + 1) & 15) << 7;
                this.icon1 |= (((v - 1) % 8) & 3) << 11;
            }
        }
    }

    /**
     * Rebuilds icon1–icon3 from the equipped items. For each slot, the bits it owns are cleared,
     * then the item's icon minus the slot's base number gives a group and a variant written into
     * those bits. An empty slot, or an icon at or below the base, leaves its bits cleared. Without
     * a bag nothing changes.
     */
    public void updateIcon() {
        if (this.bag != null) {
            int v;
            int weaponFlashType;
            int count;
            int effectValue;
            this.icon1 &= -393217;
            this.icon1 &= -1572865;
            this.icon1 &= -6291457;
            this.icon1 &= -25165825;
            // setHandAndFeet runs on icon1 after bits 17–24 are cleared, and before the slot-7
            // field in bits 25–31 is rebuilt.
            this.icon1 = setHandAndFeet(this.icon1);
            this.icon1 &= -1040187393;
            this.icon1 &= 1073741823;
            Item item = this.bag.getItem((byte) 7);
            if (item != null && item.icon > 0) {
                // Example: icon 10006 gives v = 6, group (5 / 4) + 1 = 2 in bits 25–29, and
                // variant 5 % 4 = 1 in bits 30–31.
                v = item.icon - 10000;
                if (v > 0) {
                    this.icon1 |= ((((v - 1) / 4) + 1) & 31) << 25;
                    this.icon1 |= (((v - 1) % 4) & 3) << 30;
                }
            }
            this.icon2 &= -16;
            this.icon2 &= -49;
            this.icon2 &= Integer.MAX_VALUE;
            item = this.bag.getItem((byte) 13);
            if (item != null && item.icon > 0) {
                v = item.icon - 4000;
                if (v > 0) {
                    count = ((v - 1) / 8) + 1;
                    this.icon2 |= (count & 15) << 0;
                    this.icon2 |= (((v - 1) % 8) & 3) << 4;
                    // A group too large for the four low bits keeps one more bit: the bit of count
                    // chosen by Tool.getBitNum(15) goes to bit 31, cleared just above.
                    this.icon2 |= ((count >> Tool.getBitNum(15)) & 1) << 31;
                }
            }
            this.icon2 &= -1879048193;
            this.icon2 &= -16321;
            this.icon2 &= -49153;
            item = this.bag.getItem((byte) 8);
            // The weapons in slots 8 and 10 each write an eight-bit group and a two-bit variant.
            // The flash type kept is the larger positive value of the two hands, stored in the
            // three bits at 28, which were cleared above.
            weaponFlashType = 0;
            if (!(item == null || item.icon <= 0)) {
                v = item.icon - 8000;
                if (v > 0) {
                    this.icon2 |= (((((v - 1) / 4) + 1) & 255) << 6);
                    this.icon2 |= ((((v - 1) % 4) & 3) << 14);
                    effectValue = item.getWeaponFlashType();
                    weaponFlashType = effectValue;
                }
            }
            this.icon2 &= -16711681;
            this.icon2 &= -50331649;
            item = this.bag.getItem((byte) 10);
            if (!(item == null || item.icon <= 0)) {
                v = item.icon - 8000;
                if (v > 0) {
                    this.icon2 |= (((((v - 1) / 4) + 1) & 255) << 16);
                    this.icon2 |= ((((v - 1) % 4) & 3) << 24);
                    effectValue = item.getWeaponFlashType();
                    if (effectValue > 0 && effectValue > weaponFlashType) {
                        weaponFlashType = effectValue;
                    }
                }
            }
            if (weaponFlashType > 0) {
                this.icon2 |= (weaponFlashType & 7) << 28;
            }
            this.icon3 &= -16;
            this.icon3 &= -49;
            this.icon3 &= -268435457;
            item = this.bag.getItem((byte) 4);
            if (item != null && item.icon > 0) {
                v = item.icon - 5000;
                if (v > 0) {
                    count = ((v - 1) / 4) + 1;
                    this.icon3 |= (count & 15) << 0;
                    this.icon3 |= (((v - 1) % 4) & 3) << 4;
                    this.icon3 |= ((count >> Tool.getBitNum(15)) & 1) << 28;
                }
            }
            this.icon3 &= -4033;
            this.icon3 &= -12289;
            item = this.bag.getItem((byte) 5);
            if (item != null && item.icon > 0) {
                v = item.icon - 6000;
                if (v > 0) {
                    count = ((v - 1) / 8) + 1;
                    this.icon3 |= (count & 63) << 6;
                    this.icon3 |= (((v - 1) % 8) & 3) << 12;
                }
            }
            this.icon3 &= -1032193;
            this.icon3 &= -3145729;
            item = this.bag.getItem((byte) 12);
            if (item != null && item.icon > 0) {
                v = item.icon - 7000;
                if (v > 0) {
                    count = ((v - 1) / 8) + 1;
                    this.icon3 |= (count & 63) << 14;
                    this.icon3 |= (((v - 1) % 8) & 3) << 20;
                }
            }
            // Slot 15 fills bits 22–27 plus two extra group bits at 29 and 31. An expired timed
            // item is treated as empty.
            this.icon3 &= -62914561;
            this.icon3 &= -201326593;
            this.icon3 &= -536870913;
            this.icon3 &= Integer.MAX_VALUE;
            Item item2 = this.bag.getItem((byte) 15);
            if (item2 != null && item2.icon > 0) {
                boolean isExpire = false;
                if (item2.isTimeItem() && item2.isExpired()) {
                    isExpire = true;
                }
                if (!isExpire) {
                    int tempV = item2.icon - 14000;
                    if (tempV > 0) {
                        count = ((tempV - 1) / 4) + 1;
                        this.icon3 |= (count & 15) << 22;
                        this.icon3 |= (((tempV - 1) % 4) & 3) << 26;
                        this.icon3 |= ((count >> Tool.getBitNum(15)) & 1) << 29;
                        this.icon3 |= ((count >> (Tool.getBitNum(15) + 1)) & 1) << 31;
                    }
                }
            }
            // Fashion is applied last, so its non-zero fields replace the equipment fields just
            // written.
            updateIconByFashion();
        }
    }
}
