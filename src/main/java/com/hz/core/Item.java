/*
 * Holds the client-side data of one game item (stats, power slots, status bits, star counts) and
 * turns it into the coloured text the UI shows. Data enters through fromBytes, which calls
 * fromBytesAtts1 for per-instance state and then fromBytesAtts2 for static data; fromBytesAtts2
 * must read the type byte first because getItemClass picks the rest of the layout from it. Other
 * readers handle mail lists, mission lists, and identify or combine replies that overwrite power
 * fields in place. Stat lookups (get, getPowerValue) return zero once durability, time or VIP
 * expiry makes the item inactive, and getpowerValueAdd scales values by star counts only for bound
 * items. The status short is shared bit state: the low byte comes from the server on every decode,
 * and higher bits are set only locally.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * One mutable instance per item, filled field by field by the static readers. It is not
 * synchronized, so callers own it and must not decode into it while it is being described.
 */
public class Item {
	/**
	 * Class codes returned by getItemClass from the type byte. fromBytesAtts2 switches on them to
	 * decide which fields follow the common header, so the switch and getItemClass must agree on
	 * them.
	 */
	public static final byte ITEM_CLASS_WEAPON = 1;
	public static final byte ITEM_CLASS_ARMOR = 2;
	public static final byte ITEM_CLASS_PET = 3;
	public static final byte ITEM_CLASS_USE_ITEM = 4;
	public static final byte ITEM_CLASS_QUEST = 5;
	public static final byte ITEM_CLASS_GEM = 6;
	public static final byte ITEM_CLASS_ORTHER = 7;

	/**
	 * Context codes for isCanUse. CAN_USE_ALL accepts any type; the other two accept only the type
	 * numbers listed in that method, and any other code returns false.
	 */
	public static final int CAN_USE_WORLD = 1;
	public static final int CAN_USE_BATTLE = 2;
	public static final int CAN_USE_ALL = 3;

	/**
	 * Selectors for get(int what). Each returns one stat. EQP_ITEM_TYPE is resolved before the
	 * durability and expiry checks, and all the others return 0 for an inactive item.
	 */
	public static final int EQP_DEF_STR = 1;
	public static final int EQP_DEF_AGI = 2;
	public static final int EQP_DEF_MAGIC = 3;

	public static final int EQP_HITRATE = 4;

	public static final int EQP_ATK_MIN = 5;
	public static final int EQP_ATK_MAX = 6;
	public static final int EQP_HIT_TIME = 7;

	public static final int EQP_ATK_TYPE = 8;

	public static final int EQP_ITEM_TYPE = 9;
	public static final int EQP_ITEM_SET_ID = 10;

	public static final int BAG_ICON_VIP = 39;

	/**
	 * Status bits that fit in the single byte the server sends. fromBytesAtts1 assigns that byte
	 * to the whole status short, so a re-decode clears any of the higher bits below that were set
	 * locally.
	 */
	public static final byte STATUS_TIME_ITEM = 0x01;
	public static final byte STATUS_BINDED = 0x02;
	public static final byte STATUS_SHOP_LOCKED = 0x04;
	public static final byte STATUS_TIME_OUT = 0x08;
	public static final byte STATUS_CAN_IDENTIFY = 0x10;
	public static final byte STATUS_ATTACK_BROKEN = 0x20;
	public static final byte STATUS_VIP_TIME_OUT = 0x40;

	/**
	 * Higher status bits that never arrive from the server. They are set only on the client
	 * through setStatusBit and wrappers such as setSelling, setMailSelect, setIntegral and
	 * setEnchant. doViewItem uses STATUS_GET_INFO to cache fetched details.
	 */
	public static final short STATUS_SELLING = 0x0100;
	public static final short STATUS_DEL = 0x200;
	public static final short STATUS_GET_INFO = 0x400;
	public static final short STATUS_MAIL_SELECT = 0x800;
	public static final short STATUS_INTEGRAL = 0x1000;
	public static final short STATUS_ENCHANT = 0x2000;

	/**
	 * Modes for getEquipCompareDesc. COMPARE_IDENTIFY_G compares upgrade slots 4 to 7, and
	 * COMPARE_IDENTIFY and COMPARE_COMBIN compare the five base and bound slots. COMPARE_ALL and
	 * every other value build the full stat comparison; COMPARE_ALL also adds a star line and
	 * needs both items to be equippable.
	 */
	public static final byte COMPARE_ALL = 0;
	public static final byte COMPARE_IDENTIFY = 1;
	public static final byte COMPARE_COMBIN = 2;
	public static final byte COMPARE_IDENTIFY_G = 3;
	
	public static final int WEAPON_FLASH_GEM_NUM = 7;
	/**
	 * Shared static switch read by getPowerValue. Upgrade slots 4 to 7 count toward a power total
	 * only while it is true and the item is bound. Nothing in this class assigns it.
	 */
	public static boolean isUpgradeItemOpen;

	/**
	 * Negative ids for the synthetic items built by the getOneKey factories. Ids read from
	 * messages are masked to 0..65535, so these can never collide with a real item.
	 */
	public static final int ITEM_ID_QUICK_FILL_HP = -10000;
	public static final int ITEM_ID_SPRITE_GUIDE = -10001;
	public static final int ITEM_ID_WORLD_SHOP = -10002;

	/**
	 * Inclusive id ranges: isVipSignItem tests 41000..41019 and isVipTimeItem tests 41000..41008.
	 * Every VIP time item therefore also counts as a sign item.
	 */
	public static final int VIP_ITEM_SIGN_START = 41000;
	public static final int VIP_ITEM_SIGN_END = 41019;
	public static final int VIP_TIEM_ITEM_SIGN_START = 41008;

	/**
	 * Unsigned 16-bit id from the message. Pets get the fixed value 24 instead, and the synthetic
	 * one-key items use the negative constants.
	 */
	public int id;
	public short icon;
	/**
	 * Read as one byte and widened by Tool.byte2short. getIconString passes it with grade to
	 * PowerString.makeItemIconString.
	 */
	public short bagIcon;
	/**
	 * Free text from the message. getInfo hides null, empty and "0" values; getVipSignItemInfo
	 * appends the raw field without that filter.
	 */
	private String info = "";
	/**
	 * Type code. getItemClass, isCanEquip, isCanUse, isSkillBook and several display branches all
	 * test it, so it must be set before any of them is used.
	 */
	public byte type;
	public byte grade;
	public byte reqLv;
	public short reqStr;
	public short reqCon;
	public short reqAgi;
	public short reqIlt;
	public short reqWis;
	public byte atkType;
	public byte atk_time;
	public short atkMin;
	public short atkMax;
	public short def_str;
	public short def_agi;
	public short def_mag;
	/**
	 * Stored as a signed byte. getItemHitRate masks it to 0..255, so a raw -56 reads as 200.
	 */
	public byte hitrate;
	public byte round;
	public byte area;// 攻击范围
	/**
	 * Three base power slots. Each power is a code passed to Define.getPowerDesc, each powerValue
	 * is the amount, and the add field is an extra amount that only identify and combine replies
	 * fill. The eight-argument getIdentifyString reads that extra amount.
	 */
	public short power1;
	public short powerValue1;
	public short powerValue1add;
	public short power2;
	public short powerValue2;
	public short powerValue2add;
	public short power3;
	public short powerValue3;
	public short powerValue3add;
	/**
	 * Bound power slots. getPowerValue counts them only while isBinded is true; descriptions still
	 * list them, with a suffix and a colour that depend on the binding state.
	 */
	public short bindPower1;
	public short bindPowerValue1;
	public short bindPowerValue1add;
	public short bindPower2;
	public short bindPowerValue2;
	public short bindPowerValue2add;
	/**
	 * Upgrade slots, read from messages only when isUpgradeItem is set. They are scaled by
	 * upgradeAscensionStar and upgradeStar rather than by the base star pair.
	 */
	public short power4;
	public short powerValue4;
	public short powerValue4add;
	public short power5;
	public short powerValue5;
	public short powerValue5add;
	public short power6;
	public short powerValue6;
	public short powerValue6add;
	public short power7;
	public short powerValue7;
	public short powerValue7add;
	/**
	 * Inlay state. getPowerValue adds attachPower and attachValue unscaled. attachDone counts
	 * completed inlays and drives getAttachRateDesc and getWeaponFlashType; attachDone out of
	 * attachCount is shown when the item is equipped.
	 */
	public short attachPower;
	public short attachValue;
	public byte attachDone;
	public String skillDesc = "";
	public int ownTime;
	/**
	 * Current durability. At 0 or below, get and getPowerValue return 0. setItemDataTo gives
	 * copies durMax instead of this value.
	 */
	public short durability;
	public short durMax;
	public int price;
	public short quantity;
	/**
	 * Any nonzero value makes isBinded true whatever STATUS_BINDED says, and getDesc then shows
	 * the auto-binding label.
	 */
	public int autoBinding;
	/**
	 * isStackable needs a value above 1. Pets never read it from the message, so it stays at 0 for
	 * them.
	 */
	public int stackNum;
	public int attachCount;
	/**
	 * Set id stored as a signed byte. getItemSetID masks it to 0..255, and a result of 0 makes
	 * getItemSetDesc return empty.
	 */
	public byte itemSet;
	public short itemSetPower;
	public short itemSetPowerValue;
	/**
	 * Star counts that scale base and bound power slots in getpowerValueAdd. If either one is 0,
	 * values stay unscaled.
	 */
	public byte ascensionStar;
	public byte star = 0;
	public byte upgradeStar = 0;
	public byte upgradeAscensionStar = 0;
	/**
	 * Bit set of STATUS_* flags, combined with |= and &= ~ so each flag can be changed without
	 * touching the others.
	 */
	public short status = 0;
	/**
	 * Absolute deadline in milliseconds on the System.currentTimeMillis clock. The default -1, or
	 * any value of 0 or less, means no expiry; isExpired and getTimeStr both treat it that way.
	 */
	public long expireTime = -1; // for time item
	/**
	 * Position of the item. 0..29 counts as equipped in isEquited, and the default -1 means
	 * unplaced. Slot 17 selects the wider expiry field and the VIP wording, slots 8 and 10 take
	 * the weapon durability rule in getDurMax, and slot 1 means a pet equip.
	 */
	public short slotPos = -1;
	/**
	 * Set from the message flag that also decides whether upgrade slots 4 to 7 are read.
	 * Description code lists those slots only while it is true.
	 */
	public boolean isUpgradeItem;

	/**
	 * Enchant powers. getPowerValue adds them unscaled, and getEnchantInfo lists them.
	 */
	public short enchantPower1;
	public short enchantPowerValue1;
	public short enchantPower2;
	public short enchantPowerValue2;

	/* 衣服点亮的三个外观 */
	public int fashIcon1;
	/**
	 * Two of three extra appearance values that are read only for type 12 and copied by
	 * setItemDataTo.
	 */
	public int fashIcon2;
	public int fashIcon3;

	/* VIP物品的需求 */
	public byte vipLevelReq;

	public String name = "";

	/**
	 * Refreshes STATUS_TIME_OUT from the clock. isTimeItemTimeOut only reads the flag, so it stays
	 * stale until this method runs.
	 */
	public void checkTimeItem() {
		if (isExpired()) {
			status |= STATUS_TIME_OUT;
		} else {
			status &= ~STATUS_TIME_OUT;
		}
	}

	/**
	 * Time items carry an extra expiry field in fromBytesAtts1 and never stack.
	 */
	public boolean isTimeItem() {
		return (status & STATUS_TIME_ITEM) > 0;
	}

	public boolean isTimeItemTimeOut() {
		return (status & STATUS_TIME_OUT) > 0;
	}

	/**
	 * Durability thresholds: 0 or below counts as destroyed, and below 10 counts as about to be
	 * destroyed.
	 */
	public boolean isDestroy() {
		return durability <= 0;
	}

	public boolean isWillDestroy() {
		return durability < 10;
	}

	/**
	 * A VIP item is one whose VIP level requirement is above 0. Together with the VIP time-out
	 * bit, this disables its stats in get and getPowerValue.
	 */
	public boolean isVipItem() {
		return vipLevelReq > 0;
	}

	/**
	 * VIP时间道具
	 */
	public boolean isVipTimeItem() {
		return VIP_ITEM_SIGN_START <= id && id <= VIP_TIEM_ITEM_SIGN_START;
	}

	/**
	 * VIP成长道具
	 */
	public boolean isVipSignItem() {
		return VIP_ITEM_SIGN_START <= id && id <= VIP_ITEM_SIGN_END;
	}

	/**
	 * This bit only arrives in the status byte from the server; no method here sets it.
	 */
	public boolean isVipItemTimeOut() {
		return (status & STATUS_VIP_TIME_OUT) > 0;
	}

	/**
	 * Form without a player, so the stored durMax comes back unchanged. The short cast matches the
	 * field type.
	 */
	public short getDurMax() {
		return (short) getDurMax(null);
	}

	/**
	 * Returns the stored durMax when there is no player or the item is not equipped. Equipped
	 * items outside slots 8 and 10 gain a percentage from power 142, summed over the player's
	 * skills and bag equipment: durMax 80 with pValue 25 gives 80 + 80*25/100 = 100, and the
	 * integer division rounds down. Slots 8 and 10 delegate to Player.addWeaponSkillDamageOrDur
	 * instead.
	 */
	public int getDurMax(Player player) {
		short del = durMax;
		if (player == null)
			return del;

		if (!isEquited()) {
			return del;
		}
		if (slotPos != 8 && slotPos != 10) {
			int pValue = player.getSkillPowerValue(1, 142) + player.getBagEquipPowerValue(142);
			if (pValue > 0) {
				return del + del * pValue / 100;
			}
			return del;
		}
		return player.addWeaponSkillDamageOrDur(del, slotPos);
	}

	/**
	 * EQP_ITEM_TYPE yields type while durable and -400 once broken, then still enters the switch,
	 * which has no case for it and so keeps that value. Other selectors return 0 for a broken
	 * item, an expired time item, or a VIP item whose VIP time has run out. getItemHitRate
	 * supplies the unsigned hit rate, and getItemSetID supplies the masked set id.
	 */
	public int get(int what) {
		int value = 0;
		if (what == EQP_ITEM_TYPE) {
			if (durability > 0)
				value = type;
			else
				value = -400;
		} else if (durability <= 0) {
			return value;
		} else {
			if (isTimeItem() && isTimeItemTimeOut()) {
				return value;
			}

			if (isVipItem() && isVipItemTimeOut()) {
				return value;
			}
		}
		switch (what) {
		case EQP_DEF_STR:
			value = def_str;
			break;
		case EQP_DEF_AGI:
			value = def_agi;
			break;
		case EQP_DEF_MAGIC:
			value = def_mag;
			break;
		case EQP_HITRATE:
			value = getItemHitRate();
			break;
		case EQP_ATK_MIN:
			value = atkMin;
			break;
		case EQP_ATK_MAX:
			value = atkMax;
			break;
		// Type 24 reports -1 for both hit count and attack type, whatever was stored.
		case EQP_HIT_TIME:
			value = atk_time;
			if (type == 24)
				value = -1;
			break;
		case EQP_ATK_TYPE:
			value = atkType;
			if (type == 24)
				value = -1;
			break;
		case EQP_ITEM_SET_ID:
			value = getItemSetID();
			break;
		}
		return value;
	}

	/**
	 * Inclusive range 0..29. The default -1 and any position of 30 or more count as not equipped,
	 * which turns off the player bonuses in getDurMax and the set count in getItemSetDesc.
	 */
	public boolean isEquited() {
		return slotPos >= 0 && slotPos < 30;
	}

	public Item() {
	}

	/**
	 * Builds a fresh item and fills it. If decoding stops early, the fields not reached keep their
	 * defaults.
	 */
	public static Item fromBytes(Message msg) {
		Item item = new Item();
		fromBytes(item, msg);
		return item;
	}

	/**
	 * Reads the instance part before the static part, matching the order on the wire. Any
	 * exception is caught and dropped, so the item keeps whatever was read before the failure and
	 * the caller gets no signal.
	 */
	public static void fromBytes(Item item, Message msg) {
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the type byte first because getItemClass derives the layout from it. Pets read a short
	 * fixed record and return early. Every other class shares a header (id, name, icon, info,
	 * grade, binding, stack size) followed by a class-specific block. Each field must be read in
	 * exactly this order, because one skipped or extra read shifts every field after it.
	 */
	public static void fromBytesAtts2(Item item, Message msg) throws Exception {
		if (item == null)
			return;
		item.type = msg.getByte();
		byte itemClass = item.getItemClass();
		// 宠物
		if (itemClass == ITEM_CLASS_PET) {
			// Pets get the fixed id 24 and take their level and VIP requirement directly here;
			// they have no stack size, price or durability.
			item.id = 24;
			item.name = msg.getString();
			item.bagIcon = Tool.byte2short(msg.getByte());
			item.info = msg.getString();
			item.grade = msg.getByte();
			item.autoBinding = msg.getByte();
			item.icon = msg.getShort();
			item.reqLv = msg.getByte();
			item.vipLevelReq = msg.getByte();
			return;
		} else {
			// Masked so the id reads as unsigned: a raw short of -1 becomes 65535.
			item.id = msg.getShort() & 0xFFFF;
			item.name = msg.getString();

			item.bagIcon = Tool.byte2short(msg.getByte());
			item.info = msg.getString();
			item.grade = msg.getByte();
			item.autoBinding = msg.getByte();
			item.stackNum = msg.getByte();
		}

		switch (itemClass) {
		case ITEM_CLASS_WEAPON:
			item.icon = msg.getShort();
			item.ownTime = msg.getShort() & 0xFFFF;
			item.durMax = Tool.byte2short(msg.getByte());
			item.price = msg.getInt();
			item.attachCount = msg.getByte();
			item.itemSet = msg.getByte();
			item.reqLv = msg.getByte();
			item.reqStr = msg.getShort();
			item.reqCon = msg.getShort();
			item.reqAgi = msg.getShort();
			item.reqIlt = msg.getShort();
			item.reqWis = msg.getShort();
			// Weapons and armour share this block for defence, five power slots, skill text and
			// stars. For weapons it also reads attack type, hit count and the damage range.
			fromItemAscensionStarInfo(item, msg);
			item.hitrate = msg.getByte();
			item.vipLevelReq = msg.getByte();
			item.enchantPower1 = msg.getShort();
			item.enchantPowerValue1 = msg.getShort();
			item.enchantPower2 = msg.getShort();
			item.enchantPowerValue2 = msg.getShort();
			item.isUpgradeItem = msg.getBoolean();
			// The four upgrade code and value pairs are present only when the preceding boolean is
			// true. Otherwise the fields keep the values they had before.
			if(item.isUpgradeItem){
				item.power4 = msg.getShort();
				item.powerValue4 = msg.getShort();
				item.power5 = msg.getShort();
				item.powerValue5 = msg.getShort();
				item.power6 = msg.getShort();
				item.powerValue6 = msg.getShort();
				item.power7 = msg.getShort();
				item.powerValue7 = msg.getShort();
			}
			item.upgradeAscensionStar = msg.getByte();
			item.upgradeStar = msg.getByte();
			break;
		case ITEM_CLASS_ARMOR:
			item.icon = msg.getShort();
			item.ownTime = msg.getShort() & 0xFFFF;
			item.durMax = Tool.byte2short(msg.getByte());
			item.price = msg.getInt();
			item.attachCount = msg.getByte();
			item.itemSet = msg.getByte();
			item.reqLv = msg.getByte();
			item.reqStr = msg.getShort();
			item.reqCon = msg.getShort();
			item.reqAgi = msg.getShort();
			item.reqIlt = msg.getShort();
			item.reqWis = msg.getShort();
			fromItemAscensionStarInfo(item, msg);
			// Type 12 carries three extra int appearance values before the VIP byte. Without this
			// read, every later armour field would be misaligned.
			if (item.type == 12) {//时装
				item.fashIcon1 = msg.getInt();
				item.fashIcon2 = msg.getInt();
				item.fashIcon3 = msg.getInt();
			}
			item.vipLevelReq = msg.getByte();
			item.enchantPower1 = msg.getShort();
			item.enchantPowerValue1 = msg.getShort();
			item.enchantPower2 = msg.getShort();
			item.enchantPowerValue2 = msg.getShort();
			
			item.isUpgradeItem = msg.getBoolean();
			if(item.isUpgradeItem){
				item.power4 = msg.getShort();
				item.powerValue4 = msg.getShort();
				item.power5 = msg.getShort();
				item.powerValue5 = msg.getShort();
				item.power6 = msg.getShort();
				item.powerValue6 = msg.getShort();
				item.power7 = msg.getShort();
				item.powerValue7 = msg.getShort();
			}
			item.upgradeAscensionStar = msg.getByte();
			item.upgradeStar = msg.getByte();
			break;

		// Usable items read reqLv first, unlike weapons and armour, and have no attribute
		// requirements. isValidEquipRequire also skips attribute checks for them.
		case ITEM_CLASS_USE_ITEM:
			item.reqLv = msg.getByte();
			item.ownTime = msg.getShort() & 0xFFFF;
			item.durMax = Tool.byte2short(msg.getByte());
			item.price = msg.getInt();
			item.round = msg.getByte();
			item.area = msg.getByte();
			item.power1 = Tool.byte2short(msg.getByte());
			item.powerValue1 = msg.getShort();
			item.power2 = Tool.byte2short(msg.getByte());
			item.powerValue2 = msg.getShort();
			item.vipLevelReq = msg.getByte();

			// A third power slot follows only when the first power code is 181; for any other code
			// the message ends after the VIP byte.
			if (181 == item.power1) {
				item.power3 = Tool.byte2short(msg.getByte());
				item.powerValue3 = msg.getShort();
			}
			break;

		case ITEM_CLASS_GEM:
			item.price = msg.getInt();
			item.power1 = Tool.byte2short(msg.getByte());
			item.powerValue1 = msg.getShort();
			break;
		// Quest and other items carry only a price after the header, so the other stats stay at 0.
		case ITEM_CLASS_QUEST:
		case ITEM_CLASS_ORTHER:
			item.price = msg.getInt();
			break;
		}
	}

	/**
	 * Reads per-instance state: quantity, durability, inlay, slot and status. The status byte is
	 * assigned to the whole short, which clears any high bits set locally. A time item then
	 * carries its remaining minutes, read as an int in slot 17 and as an unsigned short elsewhere.
	 */
	protected static void fromBytesAtts1(Item item, Message msg) throws Exception {
		if (item == null)
			return;
		item.quantity = msg.getShort();
		item.durability = msg.getShort();

		item.attachDone = msg.getByte();
		item.attachPower = Tool.byte2short(msg.getByte());
		item.attachValue = msg.getShort();
		item.slotPos = msg.getShort();
		item.status = msg.getByte();

		Tool.debug("item.quantity:" + item.quantity + "item.durability:" + item.durability + "item.attachDone :" + item.attachDone
				+ "item.attachPower:" + item.attachPower + "item.attachValue:" + item.attachValue + "item.slotPos:" + item.slotPos
				+ "item.status:" + item.status);

		// setExpireTime turns those remaining minutes into an absolute deadline from now, so the
		// stored time depends on when the message is decoded.
		if (item.isTimeItem()) {
			if (item.slotPos == 17) {
				item.setExpireTime(msg.getInt());
			} else {
				item.setExpireTime(msg.getShort() & 0xFFFF);
			}
		}
	}

	/**
	 * Overwrites only the values and add amounts of the five base and bound slots and keeps their
	 * power codes. The message must carry value then add for each slot, in slot order.
	 */
	public static void fromIdentify1PowerBytes(Item item, Message msg) {
		item.powerValue1 = msg.getShort();
		item.powerValue1add = msg.getShort();

		item.powerValue2 = msg.getShort();
		item.powerValue2add = msg.getShort();

		item.powerValue3 = msg.getShort();
		item.powerValue3add = msg.getShort();

		item.bindPowerValue1 = msg.getShort();
		item.bindPowerValue1add = msg.getShort();

		item.bindPowerValue2 = msg.getShort();
		item.bindPowerValue2add = msg.getShort();
	}

	/**
	 * Reads code, value and, when isAdd is true, the add amount for power1, power2, bindPower1 and
	 * bindPower2. power3 is not touched here.
	 */
	public static void fromIdentify2PowerBytes1(Item item, Message msg, boolean isAdd) {
		item.power1 = Tool.byte2short(msg.getByte());
		item.powerValue1 = msg.getShort();
		if (isAdd)
			item.powerValue1add = msg.getShort();

		item.power2 = Tool.byte2short(msg.getByte());
		item.powerValue2 = msg.getShort();
		if (isAdd)
			item.powerValue2add = msg.getShort();

		item.bindPower1 = Tool.byte2short(msg.getByte());
		item.bindPowerValue1 = msg.getShort();
		if (isAdd)
			item.bindPowerValue1add = msg.getShort();

		item.bindPower2 = Tool.byte2short(msg.getByte());
		item.bindPowerValue2 = msg.getShort();
		if (isAdd)
			item.bindPowerValue2add = msg.getShort();
	}

	/**
	 * Same ten-short layout as fromIdentify1PowerBytes: value then add for each of the five slots,
	 * with codes unchanged.
	 */
	public static void fromIdentify2PowerBytes2(Item item, Message msg) {
		item.powerValue1 = msg.getShort();
		item.powerValue1add = msg.getShort();

		item.powerValue2 = msg.getShort();
		item.powerValue2add = msg.getShort();

		item.powerValue3 = msg.getShort();
		item.powerValue3add = msg.getShort();

		item.bindPowerValue1 = msg.getShort();
		item.bindPowerValue1add = msg.getShort();

		item.bindPowerValue2 = msg.getShort();
		item.bindPowerValue2add = msg.getShort();
	}

	/**
	 * Value then add for upgrade slots 4 to 7. Codes are kept, so they must already be set from an
	 * earlier read.
	 */
	public static void newFromIdentify2PowerBytes2(Item item, Message msg) {
		item.powerValue4 = msg.getShort();
		item.powerValue4add = msg.getShort();

		item.powerValue5 = msg.getShort();
		item.powerValue5add = msg.getShort();

		item.powerValue6 = msg.getShort();
		item.powerValue6add = msg.getShort();

		item.powerValue7 = msg.getShort();
		item.powerValue7add = msg.getShort();
	}

	/**
	 * Same read order and isAdd rule as fromIdentify2PowerBytes1, again leaving power3 untouched.
	 */
	public static void fromIdentify3PowerBytes1(Item item, Message msg, boolean isAdd) {
		item.power1 = Tool.byte2short(msg.getByte());
		item.powerValue1 = msg.getShort();
		if (isAdd)
			item.powerValue1add = msg.getShort();

		item.power2 = Tool.byte2short(msg.getByte());
		item.powerValue2 = msg.getShort();
		if (isAdd)
			item.powerValue2add = msg.getShort();

		item.bindPower1 = Tool.byte2short(msg.getByte());
		item.bindPowerValue1 = msg.getShort();
		if (isAdd)
			item.bindPowerValue1add = msg.getShort();

		item.bindPower2 = Tool.byte2short(msg.getByte());
		item.bindPowerValue2 = msg.getShort();
		if (isAdd)
			item.bindPowerValue2add = msg.getShort();
	}

	/**
	 * Same ten-short value and add layout as the other base-slot value readers.
	 */
	public static void fromIdentify3PowerBytes2(Item item, Message msg) {
		item.powerValue1 = msg.getShort();
		item.powerValue1add = msg.getShort();

		item.powerValue2 = msg.getShort();
		item.powerValue2add = msg.getShort();

		item.powerValue3 = msg.getShort();
		item.powerValue3add = msg.getShort();

		item.bindPowerValue1 = msg.getShort();
		item.bindPowerValue1add = msg.getShort();

		item.bindPowerValue2 = msg.getShort();
		item.bindPowerValue2add = msg.getShort();
	}

	/**
	 * Code and value pairs for slots 4 to 7 with no add amounts, so any add amounts from earlier
	 * stay as they were.
	 */
	public static void fromIdentifyUpgradePowerBytes(Item item, Message msg){
		item.power4 = msg.getShort();
		item.powerValue4 = msg.getShort();
		item.power5 = msg.getShort();
		item.powerValue5 = msg.getShort();
		item.power6 = msg.getShort();
		item.powerValue6 = msg.getShort();
		item.power7 = msg.getShort();
		item.powerValue7 = msg.getShort();
	}

	/**
	 * Code, value and add per slot, interleaved slot by slot.
	 */
	public static void newFromIdentifyUpgradePowerBytes(Item item, Message msg) {
		item.power4 = msg.getShort();
		item.powerValue4 = msg.getShort();
		item.powerValue4add = msg.getShort();
		item.power5 = msg.getShort();
		item.powerValue5 = msg.getShort();
		item.powerValue5add = msg.getShort();
		item.power6 = msg.getShort();
		item.powerValue6 = msg.getShort();
		item.powerValue6add = msg.getShort();
		item.power7 = msg.getShort();
		item.powerValue7 = msg.getShort();
		item.powerValue7add = msg.getShort();
	}

	/**
	 * Reads all four code and value pairs first and the four add amounts after them, unlike the
	 * interleaved order of newFromIdentifyUpgradePowerBytes. Using the wrong reader would
	 * misassign every field after the first pair.
	 */
	public static void oldFromIdentifyUpgradePowerBytes(Item item, Message msg) {
		item.power4 = msg.getShort();
		item.powerValue4 = msg.getShort();
		item.power5 = msg.getShort();
		item.powerValue5 = msg.getShort();
		item.power6 = msg.getShort();
		item.powerValue6 = msg.getShort();
		item.power7 = msg.getShort();
		item.powerValue7 = msg.getShort();
		item.powerValue4add = msg.getShort();
		item.powerValue5add = msg.getShort();
		item.powerValue6add = msg.getShort();
		item.powerValue7add = msg.getShort();
		Tool.debug("----===item.powerValue4add=" + item.powerValue4add + ",----===item.powerValue4=" + item.powerValue4);
	}
	
	/**
	 * 读取防御、属性与升星信息
	 */
	public static void fromItemAscensionStarInfo(Item item, Message msg) {
		// The type must already be set, since the weapon-only attack fields depend on
		// getItemClass. Power codes arrive as single bytes widened by Tool.byte2short, while
		// values arrive as shorts.
		byte itemClass = item.getItemClass();
		item.def_str = msg.getShort();
		item.def_agi = msg.getShort();
		item.def_mag = msg.getShort();

		item.power1 = Tool.byte2short(msg.getByte());
		item.powerValue1 = msg.getShort();

		item.power2 = Tool.byte2short(msg.getByte());
		item.powerValue2 = msg.getShort();

		item.power3 = Tool.byte2short(msg.getByte());
		item.powerValue3 = msg.getShort();

		item.skillDesc = msg.getString();

		item.bindPower1 = Tool.byte2short(msg.getByte());
		item.bindPowerValue1 = msg.getShort();

		item.bindPower2 = Tool.byte2short(msg.getByte());
		item.bindPowerValue2 = msg.getShort();

		// Only weapons carry the attack type, hit count and damage range. For armour these fields
		// keep their previous values.
		if (itemClass == ITEM_CLASS_WEAPON) {
			item.atkType = msg.getByte();
			item.atk_time = msg.getByte();
			item.atkMin = msg.getShort();
			item.atkMax = msg.getShort();
		}
		item.ascensionStar = msg.getByte();
		item.star = msg.getByte();
	}

	/**
	 * Reads the same fields as the upgrade block of fromBytesAtts2, without the leading boolean,
	 * and ends with the two upgrade star counts.
	 */
	public static void fromItemAscensionUpgradeStarInfo(Item item, Message msg){
		item.power4 = msg.getShort();
		item.powerValue4 = msg.getShort();
		item.power5 = msg.getShort();
		item.powerValue5 = msg.getShort();
		item.power6 = msg.getShort();
		item.powerValue6 = msg.getShort();
		item.power7 = msg.getShort();
		item.powerValue7 = msg.getShort();
		item.upgradeAscensionStar = msg.getByte();
		item.upgradeStar = msg.getByte();
	}

	/**
	 * Mail list entry. The quantity here is one byte, and only summary fields are filled;
	 * doMailViewItem fetches the full data later using slotPos.
	 */
	public static Item fromMailBytes(Message msg) {
		Item item = new Item();
		item.id = msg.getShort() & 0xFFFF;
		item.quantity = msg.getByte();
		item.name = msg.getString();
		item.bagIcon = Tool.byte2short(msg.getByte());
		item.grade = msg.getByte();
		item.type = msg.getByte();
		item.slotPos = msg.getShort();
		item.isUpgradeItem = msg.getBoolean();
		return item;
	}

	/**
	 * Reads from a plain DataInputStream with readUTF for the name. Unlike fromBytes, any read
	 * failure propagates to the caller.
	 */
	public static Item fromMissionBytes(DataInputStream msg) throws Exception {
		Item item = new Item();
		item.id = msg.readShort() & 0xFFFF;
		item.quantity = msg.readByte();
		item.name = msg.readUTF();
		item.bagIcon = Tool.byte2short(msg.readByte());
		item.grade = msg.readByte();
		return item;
	}

	/**
	 * Returns null when either item is missing, or in COMPARE_ALL mode when either item cannot be
	 * equipped. Otherwise it returns a newline-separated string, which may be empty. Every line
	 * compares the old item on the left with the new one on the right.
	 */
	public static String getEquipCompareDesc(Item newItem, Item oldItem, byte compareType) {
		if (oldItem == null || newItem == null) {
			return null;
		}
		if (compareType == COMPARE_ALL && (!oldItem.isCanEquip() || !newItem.isCanEquip())) {
			return null;
		}
		boolean oldBinded = oldItem.isBinded();
		boolean newBinded = newItem.isBinded();
		StringBuffer desc = new StringBuffer();
		String identifyStr;
		if (compareType == COMPARE_IDENTIFY_G) {
			// Add amounts are compared only when both items have an upgrade ascension star above
			// 0. Otherwise the four-argument form ignores them.
			boolean withAdd = oldItem.upgradeAscensionStar > 0 && newItem.upgradeAscensionStar > 0;

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power4, oldItem.powerValue4, oldItem.powerValue4add, oldBinded,
						newItem.power4, newItem.powerValue4, newItem.powerValue4add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power4, oldItem.powerValue4, newItem.power4, newItem.powerValue4);
			}
			// A slot line is skipped when both sides carry code 131, and also when
			// getIdentifyString returns empty because neither side has a positive code.
			if (!Tool.isNullText(identifyStr) && (oldItem.power4 != 131 || newItem.power4 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "1", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power5, oldItem.powerValue5, oldItem.powerValue5add, oldBinded,
						newItem.power5, newItem.powerValue5, newItem.powerValue5add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power5, oldItem.powerValue5, newItem.power5, newItem.powerValue5);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power5 != 131 || newItem.power5 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "2", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power6, oldItem.powerValue6, oldItem.powerValue6add, oldBinded,
						newItem.power6, newItem.powerValue6, newItem.powerValue6add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power6, oldItem.powerValue6, newItem.power6, newItem.powerValue6);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power6 != 131 || newItem.power6 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "3", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power7, oldItem.powerValue7, oldItem.powerValue7add, oldBinded,
						newItem.power7, newItem.powerValue7, newItem.powerValue7add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power7, oldItem.powerValue7, newItem.power7, newItem.powerValue7);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power7 != 131 || newItem.power7 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "4", identifyStr }));
				desc.append("\n");
			}
			return desc.toString();
		} else if (compareType != COMPARE_IDENTIFY && compareType != COMPARE_COMBIN) {
			// Full comparison. Most stat lines appear only when the two values differ and the new
			// one is nonzero or positive, so a stat the new item lacks is left out rather than
			// shown as a loss. The level and damage lines are always included.
			desc.append(oldItem.getNameInfo() + " -> " + newItem.getNameInfo() + "\n");
			if (compareType == COMPARE_ALL) {
				desc.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n", new String[] {
						GameWorld.getStarInfo(oldItem.star, oldItem.ascensionStar) + " "
								+ GameWorld.getUpgradeStarInfo(oldItem.upgradeStar, oldItem.upgradeAscensionStar),
						GameWorld.getStarInfo(newItem.star, newItem.ascensionStar) + " "
								+ GameWorld.getUpgradeStarInfo(newItem.upgradeStar, newItem.upgradeAscensionStar) }));
			}
			desc.append(Utilities.manageString("Lv: %U", Utilities.compareColorText(oldItem.reqLv, newItem.reqLv) + "\n"));
			if (oldItem.durability != newItem.durability && newItem.durability > 0) {
				desc.append(Utilities.manageString("\u0110\u1ed9 b\u1ec1n: %U",
						Utilities.compareColorText(oldItem.durability, newItem.durability) + "\n"));
			}
			// Hit counts are shown plus one, matching getDesc: a stored atk_time of 2 is passed as
			// 3.
			if (oldItem.atk_time != newItem.atk_time && newItem.atk_time != 0) {
				desc.append(Utilities.manageString("L\u1ea7n T\u1ea5n C\u00f4ng: %U",
						Utilities.compareColorText(oldItem.atk_time + 1, newItem.atk_time + 1) + "\n"));
			}
			desc.append(Utilities.manageString("S\u00e1t th\u01b0\u01a1ng: %U",
					Utilities.compareColorText(oldItem.atkMin, oldItem.atkMax, newItem.atkMin, newItem.atkMax, "~") + "\n"));
			if (oldItem.def_str != newItem.def_str && newItem.def_str > 0) {
				desc.append(Utilities.manageString("H\u1ed9 gi\u00e1p ch\u00e9m: %U",
						Utilities.compareColorText(oldItem.def_str, newItem.def_str) + "\n"));
			}
			if (oldItem.def_agi != newItem.def_agi && newItem.def_agi > 0) {
				desc.append(Utilities.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m: %U",
						Utilities.compareColorText(oldItem.def_agi, newItem.def_agi) + "\n"));
			}
			if (oldItem.def_mag != newItem.def_mag && newItem.def_mag > 0) {
				desc.append(Utilities.manageString("H\u1ed9 gi\u00e1p ma ph\u00e1p: %U",
						Utilities.compareColorText(oldItem.def_mag, newItem.def_mag) + "\n"));
			}
			if (oldItem.getItemHitRate() != newItem.getItemHitRate() && newItem.getItemHitRate() > 0) {
				desc.append(Utilities.manageString("Chu\u1ea9n X\u00e1c v\u0169 kh\u00ed: %U",
						Utilities.compareColorText(oldItem.getItemHitRate(), newItem.getItemHitRate()) + "\n"));
			}
			if (oldItem.round != newItem.round && newItem.round > 0) {
				desc.append(Utilities.manageString("Hi\u1ec7p duy tr\u00ec: %U",
						Utilities.compareColorText(oldItem.round, newItem.round) + "\n"));
			}
			if (oldItem.area != newItem.area && newItem.area > 0) {
				desc.append(Utilities.manageString("Ph\u1ea1m vi: %U",
						Define.getSkillAreaString(oldItem.area) + " -> " + Define.getSkillAreaString(newItem.area) + "\n"));
			}
			if (oldItem.attachPower != newItem.attachPower || oldItem.attachValue != newItem.attachValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng kh\u1ea3m n\u1ea1m: %U",
						Utilities.comparePower(oldItem.attachPower, oldItem.attachValue, newItem.attachPower,
								newItem.attachValue) + "\n"));
			}

			short oldValue;
			short newValue;

			// Values are compared after star scaling, so two items with equal raw values can still
			// produce a line when their stars or binding differ. Base and bound slots use the base
			// star pair.
			oldValue = getpowerValueAdd(oldItem.powerValue1, oldItem.ascensionStar, oldItem.star, oldBinded,
					oldItem.isAscension(oldItem.power1));
			newValue = getpowerValueAdd(newItem.powerValue1, newItem.ascensionStar, newItem.star, newBinded,
					newItem.isAscension(newItem.power1));
			if (oldItem.power1 != newItem.power1 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "1",
						Utilities.comparePower(oldItem.power1, oldValue, newItem.power1, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.powerValue2, oldItem.ascensionStar, oldItem.star, oldBinded,
					oldItem.isAscension(oldItem.power2));
			newValue = getpowerValueAdd(newItem.powerValue2, newItem.ascensionStar, newItem.star, newBinded,
					newItem.isAscension(newItem.power2));
			if (oldItem.power2 != newItem.power2 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "2",
						Utilities.comparePower(oldItem.power2, oldValue, newItem.power2, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.powerValue3, oldItem.ascensionStar, oldItem.star, oldBinded,
					oldItem.isAscension(oldItem.power3));
			newValue = getpowerValueAdd(newItem.powerValue3, newItem.ascensionStar, newItem.star, newBinded,
					newItem.isAscension(newItem.power3));
			if (oldItem.power3 != newItem.power3 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "3",
						Utilities.comparePower(oldItem.power3, oldValue, newItem.power3, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.bindPowerValue1, oldItem.ascensionStar, oldItem.star, oldBinded,
					oldItem.isAscension(oldItem.bindPower1));
			newValue = getpowerValueAdd(newItem.bindPowerValue1, newItem.ascensionStar, newItem.star, newBinded,
					newItem.isAscension(newItem.bindPower1));
			if (oldItem.bindPower1 != newItem.bindPower1 || oldValue != newValue) {
				desc.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[] { "1",
						Utilities.comparePower(oldItem.bindPower1, oldValue, newItem.bindPower1, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.bindPowerValue2, oldItem.ascensionStar, oldItem.star, oldBinded,
					oldItem.isAscension(oldItem.bindPower2));
			newValue = getpowerValueAdd(newItem.bindPowerValue2, newItem.ascensionStar, newItem.star, newBinded,
					newItem.isAscension(newItem.bindPower2));
			if (oldItem.bindPower2 != newItem.bindPower2 || oldValue != newValue) {
				desc.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[] { "2",
						Utilities.comparePower(oldItem.bindPower2, oldValue, newItem.bindPower2, newValue) + "\n" }));
			}

			// Upgrade slots are scaled with the upgrade star pair, and each side passes its own
			// binding state.
			oldValue = getpowerValueAdd(oldItem.powerValue4, oldItem.upgradeAscensionStar, oldItem.upgradeStar,
					oldBinded, oldItem.isAscension(oldItem.power4));
			newValue = getpowerValueAdd(newItem.powerValue4, newItem.upgradeAscensionStar, newItem.upgradeStar,
					newBinded, newItem.isAscension(newItem.power4));
			if (oldItem.power4 != newItem.power4 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "1",
						Utilities.comparePower(oldItem.power4, oldValue, newItem.power4, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.powerValue5, oldItem.upgradeAscensionStar, oldItem.upgradeStar,
					oldBinded, oldItem.isAscension(oldItem.power5));
			newValue = getpowerValueAdd(newItem.powerValue5, newItem.upgradeAscensionStar, newItem.upgradeStar,
					newBinded, newItem.isAscension(newItem.power5));
			if (oldItem.power5 != newItem.power5 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "2",
						Utilities.comparePower(oldItem.power5, oldValue, newItem.power5, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.powerValue6, oldItem.upgradeAscensionStar, oldItem.upgradeStar,
					oldBinded, oldItem.isAscension(oldItem.power6));
			newValue = getpowerValueAdd(newItem.powerValue6, newItem.upgradeAscensionStar, newItem.upgradeStar,
					newBinded, newItem.isAscension(newItem.power6));
			if (oldItem.power6 != newItem.power6 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "3",
						Utilities.comparePower(oldItem.power6, oldValue, newItem.power6, newValue) + "\n" }));
			}

			oldValue = getpowerValueAdd(oldItem.powerValue7, oldItem.upgradeAscensionStar, oldItem.upgradeStar,
					oldBinded, oldItem.isAscension(oldItem.power7));
			newValue = getpowerValueAdd(newItem.powerValue7, newItem.upgradeAscensionStar, newItem.upgradeStar,
					newBinded, newItem.isAscension(newItem.power7));
			if (oldItem.power7 != newItem.power7 || oldValue != newValue) {
				desc.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 ti\u1ebfn b\u1eadc %U: %U", new String[] { "4",
						Utilities.comparePower(oldItem.power7, oldValue, newItem.power7, newValue) + "\n" }));
			}

			// The skill line appears when either side has skill text. Each side's colour depends
			// only on whether that item has a skill, and getSkillDesc supplies fixed placeholder
			// text for a side without one.
			if (oldItem.isHasSkill() || newItem.isHasSkill()) {
				int oldColor = oldItem.isHasSkill() ? 65280 : 16439945;
				int newColor = newItem.isHasSkill() ? 65280 : 16439945;
				desc.append("K\u0129 n\u0103ng h\u1ee3p th\u00e0nh" + PowerString.makeColorString(oldItem.getSkillDesc(), oldColor)
						+ " -> " + PowerString.makeColorString(newItem.getSkillDesc(), newColor) + "\n");
			}
			return desc.toString();
		} else {
			// In this branch only COMPARE_COMBIN adds a star line, and it leaves out the upgrade
			// stars.
			if (compareType == COMPARE_COMBIN) {
				desc.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n", new String[] {
						GameWorld.getStarInfo(oldItem.star, oldItem.ascensionStar),
						GameWorld.getStarInfo(newItem.star, newItem.ascensionStar) }));
			}
			// Same add-amount rule as the upgrade branch, but keyed on the base ascensionStar of
			// both items.
			boolean withAdd = oldItem.ascensionStar > 0 && newItem.ascensionStar > 0;

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power1, oldItem.powerValue1, oldItem.powerValue1add, oldBinded,
						newItem.power1, newItem.powerValue1, newItem.powerValue1add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power1, oldItem.powerValue1, newItem.power1, newItem.powerValue1);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power1 != 131 || newItem.power1 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "1", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power2, oldItem.powerValue2, oldItem.powerValue2add, oldBinded,
						newItem.power2, newItem.powerValue2, newItem.powerValue2add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power2, oldItem.powerValue2, newItem.power2, newItem.powerValue2);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power2 != 131 || newItem.power2 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "2", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.power3, oldItem.powerValue3, oldItem.powerValue3add, oldBinded,
						newItem.power3, newItem.powerValue3, newItem.powerValue3add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.power3, oldItem.powerValue3, newItem.power3, newItem.powerValue3);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.power3 != 131 || newItem.power3 != 131)) {
				desc.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng %U: %U", new String[] { "3", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.bindPower1, oldItem.bindPowerValue1, oldItem.bindPowerValue1add,
						oldBinded, newItem.bindPower1, newItem.bindPowerValue1, newItem.bindPowerValue1add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.bindPower1, oldItem.bindPowerValue1, newItem.bindPower1,
						newItem.bindPowerValue1);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.bindPower1 != 131 || newItem.bindPower1 != 131)) {
				desc.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[] { "1", identifyStr }));
				desc.append("\n");
			}

			if (withAdd) {
				identifyStr = getIdentifyString(oldItem.bindPower2, oldItem.bindPowerValue2, oldItem.bindPowerValue2add,
						oldBinded, newItem.bindPower2, newItem.bindPowerValue2, newItem.bindPowerValue2add, newBinded);
			} else {
				identifyStr = getIdentifyString(oldItem.bindPower2, oldItem.bindPowerValue2, newItem.bindPower2,
						newItem.bindPowerValue2);
			}
			if (!Tool.isNullText(identifyStr) && (oldItem.bindPower2 != 131 || newItem.bindPower2 != 131)) {
				desc.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng%U: %U", new String[] { "2", identifyStr }));
				desc.append("\n");
			}

			// Combine mode appends both skill texts when either side has one, and shows fixed
			// placeholder text for an empty side.
			if (compareType == COMPARE_COMBIN && (!Tool.isNullText(oldItem.skillDesc) || !Tool.isNullText(newItem.skillDesc))) {
				String oldSkill = Tool.isNullText(oldItem.skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng"
						: PowerString.makeColorString(oldItem.skillDesc, 16776960);
				String newSkill = Tool.isNullText(newItem.skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng"
						: PowerString.makeColorString(newItem.skillDesc, 16776960);
				desc.append("K\u0129 n\u0103ng h\u1ee3p th\u00e0nh:" + oldSkill + "->" + newSkill);
				desc.append("\n");
			}
			return desc.toString();
		}
	}

	// 新旧属性对比：相同属性不着色旧值，新值变低显示红色
	private static final String getIdentifyString(short oldPower, short oldValue, short newPower, short newValue) {
		// Returns empty only when neither code is positive. A side whose code is not positive, or
		// whose description comes back empty, shows fixed placeholder text. Equal texts are
		// returned uncoloured. Code 121 gets colour 11576954 on either side, and a side with a
		// changed code or a higher new value gets 65280.
		if (oldPower <= 0 && newPower <= 0) {
			return "";
		}
		String oldDesc = Define.getPowerDesc(oldPower, oldValue);
		if (oldPower <= 0 || Tool.isNullText(oldDesc)) {
			oldDesc = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		String newDesc = Define.getPowerDesc(newPower, newValue);
		if (newPower <= 0 || Tool.isNullText(newDesc)) {
			newDesc = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		if (!oldDesc.equals(newDesc)) {
			int oldColor = 65280;
			if (oldPower == 121) {
				oldColor = 11576954;
			} else if (oldPower == newPower) {
				oldColor = -1;
			}
			int newColor = 65280;
			if (newPower == 121) {
				newColor = 11576954;
			} else if (newPower == oldPower && newValue < oldValue) {
				newColor = 16711680;
			}
			if (oldColor >= 0) {
				oldDesc = PowerString.makeColorString(oldDesc, oldColor);
			}
			if (newColor >= 0) {
				newDesc = PowerString.makeColorString(newDesc, newColor);
			}
		}
		return oldDesc + "->" + newDesc;
	}

	/**
	 * Same colour rules as the four-argument form, but each text comes from Define.getPowerDesc
	 * with the add amount and binding state, so those also decide whether the two texts are equal.
	 * The colour choice still compares only the base values.
	 */
	private static final String getIdentifyString(short oldPower, short oldValue, short oldValueAdd, boolean oldBinded,
			short newPower, short newValue, short newValueAdd, boolean newBinded) {
		if (oldPower <= 0 && newPower <= 0) {
			return "";
		}
		String oldDesc = Define.getPowerDesc(oldPower, oldValue, oldValueAdd, oldBinded);
		if (oldPower <= 0 || Tool.isNullText(oldDesc)) {
			oldDesc = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		String newDesc = Define.getPowerDesc(newPower, newValue, newValueAdd, newBinded);
		if (newPower <= 0 || Tool.isNullText(newDesc)) {
			newDesc = "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng";
		}
		if (!oldDesc.equals(newDesc)) {
			int oldColor = 65280;
			if (oldPower == 121) {
				oldColor = 11576954;
			} else if (oldPower == newPower) {
				oldColor = -1;
			}
			int newColor = 65280;
			if (newPower == 121) {
				newColor = 11576954;
			} else if (newPower == oldPower && newValue < oldValue) {
				newColor = 16711680;
			}
			if (oldColor >= 0) {
				oldDesc = PowerString.makeColorString(oldDesc, oldColor);
			}
			if (newColor >= 0) {
				newDesc = PowerString.makeColorString(newDesc, newColor);
			}
		}
		return oldDesc + "->" + newDesc;
	}

	/**
	 * The name is coloured by grade through Define.getGradeColor. Upgrade items get a fixed suffix
	 * in colour 16776960, and withIcon prepends the bag icon with icon type 0.
	 */
	public String getNameInfo(boolean withIcon) {
		int color = Define.getGradeColor(grade);
		String text = PowerString.makeColorString(name, color);
		String upgradeString = "";
		if(isUpgradeItem){
			upgradeString = PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)", 16776960);
		}
		return withIcon ? getIconString(0) + text+upgradeString : text+upgradeString;
	}

	/**
	 * Default form with the icon, used in compare headers and item info.
	 */
	public String getNameInfo() {
		return getNameInfo(true);
	}

	/**
	 * Scales only when canUsePower (callers pass isBinded) and isRange (callers pass isAscension)
	 * are both true and both star counts are positive. The bonus is |value| * ascensionStar * star
	 * / 100, rounded half up, added to the signed value. Example: value 200 with stars 5 and 5
	 * gives (5000 + 50) / 100 = 50, result 250. Value -40 with stars 2 and 3 gives (240 + 50) /
	 * 100 = 2, result -38.
	 */
	public static short getpowerValueAdd(short powerValue, byte ascensionStar, byte star, boolean canUsePower,
			boolean isRange) {
		short result = powerValue;
		if (canUsePower) {
			if (isRange && ascensionStar > 0 && star > 0) {
				short absValue = powerValue;
				if (absValue < 0) {
					absValue = (short)(-absValue);
				}
				short valueAdd = (short) ((absValue * ascensionStar * star + 50) / 100);
				short value;
				// The sum is computed as an int, so results above 32767 are capped before the
				// narrowing cast. Only the upper bound is capped.
				if (valueAdd + powerValue > Short.MAX_VALUE) {
					value = Short.MAX_VALUE;
				} else {
					value = (short) (valueAdd + powerValue);
				}
				result = value;
			}
		}
		return result;
	}

	// 镶嵌属性描述
	public String getAttackPowerDesc(boolean equip) {
		// Empty when there is no inlay code or value. A broken inlay gets a fixed suffix.
		// Otherwise the suffix shows attachDone, over attachCount when equip is true: 3 done out
		// of 5 slots shows 3/5.
		if (attachPower == 0 || attachValue == 0)
			return "";
		String attackInfo = Define.getPowerDesc(attachPower, attachValue);
		if (isAttackBroken()) {
			return attackInfo + "(Kh\u1ea3m n\u1ea1m h\u1ee7y ho\u1ea1i)";
		} else if (equip) {
			return attackInfo + Utilities.manageString("(Kh\u1ea3m %U)", attachDone + "/" + attachCount);
		} else {
			return attackInfo + Utilities.manageString("(Kh\u1ea3m %U)", attachDone + "");
		}

	}

	/**
	 * Empty for a broken inlay. The rate shows 100% while attachDone is below 3 and 50% from then
	 * on; isCurrent only chooses the label.
	 */
	public String getAttachRateDesc(boolean isCurrent) {
		if (isAttackBroken()) {
			return "";
		}
		String rateText;
		if (isCurrent) {
			rateText = "T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng";
		} else {
			rateText = "T\u1ec9 l\u1ec7 l\u1ea7n sau kh\u1ea3m th\u00e0nh c\u00f4ng";
		}
		if (attachDone < 3) {
			rateText += "100%";
		} else {
			rateText += "50%";
		}
		return "\n" + PowerString.makeColorString("(" + rateText + ")", 16776960);
	}

	/**
	 * Builds the inlay prompt from the name and the inlay text. With isCurrent set, it adds the
	 * broken-inlay warning when the flag is on, then the rate line from getAttachRateDesc.
	 */
	public String getAttackInfo(boolean isCurrent) {
		String text = Utilities.manageString("Trang b\u1ecb kh\u1ea3m n\u1ea1m c\u1ee7a mi: %U",
				"\n" + getNameInfo() + "\n" + PowerString.makeColorString(getAttackPowerDesc(true), 65280));
		if (isCurrent) {
			if (isAttackBroken()) {
				text += "\n" + PowerString.makeColorString("Trang b\u1ecb n\u00e0y l\u1ea7n tr\u01b0\u1edbc kh\u1ea3m th\u1ea5t b\u1ea1i, n\u1ebfu ti\u1ebfp t\u1ee5c kh\u1ea3m s\u1ebd x\u00f3a thu\u1ed9c t\u00ednh kh\u1ea3m l\u00fac tr\u01b0\u1edbc, t\u00ednh to\u00e1n l\u1ea1i",
						16711680);
			}
			text += Utilities.manageString("\nH\u00e3y ch\u1ecdn b\u1ea3o th\u1ea1ch mu\u1ed1n kh\u1ea3m %U", getAttachRateDesc(isCurrent));
		}
		return text;
	}

	/**
	 * Confirmation text that includes the broken-inlay warning unconditionally, whatever the flag
	 * says.
	 */
	public String getAttackTwoSureInfo() {
		return Utilities.manageString("Mi \u0111\u1ed3ng \u00fd kh\u1ea3m n\u1ea1m sao? \nThu\u1ed9c t\u00ednh b\u1ea3o th\u1ea1ch hi\u1ec7n t\u1ea1i: \n%U",
				PowerString.makeColorString(getAttackPowerDesc(true), 65280) + "\n"
						+ PowerString.makeColorString("Trang b\u1ecb n\u00e0y l\u1ea7n tr\u01b0\u1edbc kh\u1ea3m th\u1ea5t b\u1ea1i, n\u1ebfu ti\u1ebfp t\u1ee5c kh\u1ea3m s\u1ebd x\u00f3a thu\u1ed9c t\u00ednh kh\u1ea3m l\u00fac tr\u01b0\u1edbc, t\u00ednh to\u00e1n l\u1ea1i",
								16711680));
	}

	// sum of power1..power3 values matching the given power
	public int getPower1AndPower2(int p) {
		// Each matching slot adds its star-scaled value, so a code that appears in two slots is
		// counted twice.
		int result = 0;
		if (power1 == p) {
			result += getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
		}
		if (power2 == p) {
			result += getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
		}
		if (power3 == p) {
			result += getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
		}
		return result;
	}

	/**
	 * 功能：获取道具的权值（包含道具和绑定属性）
	 * 
	 */
	public int getPowerValue(int powerType) {
		// Returns 0 for an inactive item. Otherwise it adds star-scaled base slots, bound slots
		// only while bound, and inlay and enchant values unscaled. Example: code 7 in power1 with
		// value 100, stars 2 and 5, bound, gives 100 + (1000 + 50) / 100 = 110; an inlay of code 7
		// with value 20 makes the total 130.
		if (durability <= 0) {
			return 0;
		}
		if (isTimeItem() && isTimeItemTimeOut()) {
			return 0;
		}
		if (isVipItem() && isVipItemTimeOut()) {
			return 0;
		}
		int sum = 0;
		sum += getPower1AndPower2(powerType);
		if (isBinded()) {
			if (bindPower1 == powerType) {
				sum += getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
			}
			if (bindPower2 == powerType) {
				sum += getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
			}
		}
		if (attachPower == powerType) {
			sum += attachValue;
		}
		if(enchantPower1 == powerType){
			sum += enchantPowerValue1;
		}
		if (enchantPower2 == powerType) {
			sum += enchantPowerValue2;
		}
		// Upgrade slots are the only part gated by the static isUpgradeItemOpen, and they use the
		// upgrade star pair.
		if(isBinded() && isUpgradeItemOpen){
			if(power4 == powerType){
				sum += getpowerValueAdd(powerValue4, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power4));
			}
			if(power5 == powerType){
				sum += getpowerValueAdd(powerValue5, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power5));
			}
			if(power6 == powerType){
				sum += getpowerValueAdd(powerValue6, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power6));
			}
			if(power7 == powerType){
				sum += getpowerValueAdd(powerValue7, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power7));
			}
		}
		return sum;
	}
	
	/**
	 * Returns false for every listed code and true for all other codes, including 0.
	 * getpowerValueAdd scales a value only when this returns true, so the listed codes keep their
	 * raw values at any star count.
	 */
	public boolean isAscension(short power){
		switch(power){
			case 80:
			case 81:
			case 82:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
			case 118:
			case 119:
			case 121:
			case 131:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
			case 151:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 176:
			case 177:
			case 179:
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
				return false;
		}
		return true;
	}
	
	/**
	 * Code 131 yields an empty description, which the callers then check to drop or skip the line.
	 */
	protected String getPowerDesc(int power, short value) {
		return power == 131 ? "" : Define.getPowerDesc(power, value);
	}

	/**
	 * Side effect first, before any early return: a player with a VIP level above 0 and a VIP
	 * level 2 of 0 gets level 2 set to 1. Returns empty when the set id is 0 or GameWorld.getSuit
	 * gives no entries.
	 */
	public String getItemSetDesc(Player player) {
		if (player != null && player.getVipLevel() > 0) {
			if (player.getVipLevel2() == 0) {
				player.setVipLevel2((byte) 1);
			}
		}

		StringBuffer result = new StringBuffer();
		int setID = getItemSetID();
		if (setID <= 0) {
			return "";
		}
		// The suit array is read in groups of five shorts: required piece count, power code,
		// value, VIP level and skill grade. Its length must be a multiple of five, or the loop
		// reads past the end.
		short[] infos = GameWorld.getSuit(setID);
		if (infos == null || infos.length <= 0)
			return "";
		int itemNum = 0;

		// Pieces are counted only when this item is itself equipped and the player has a bag.
		// Otherwise itemNum stays 0.
		if (isEquited()) {
			if (player != null && player.bag != null) {
				itemNum = player.bag.getEquipItemSetNum(setID);
			}
		}

		int index = 0;
		int requireNum;
		short powerType;
		short powerValue;
		byte skillGrade;
		byte vipRequired;
		boolean activeState;
		int elementColor;
		int vipColor;

		result.append(PowerString.makeColorString("Hi\u1ec7u \u1ee9ng \u0111\u1ed3 b\u1ed9 : ", 16776960));

		while (index < infos.length) {
			requireNum = infos[index++];
			powerType = infos[index++];
			powerValue = infos[index++];
			vipRequired = (byte) infos[index++];
			skillGrade = (byte) infos[index++];

			activeState = false;

			// For the local player, a bonus is active when enough pieces are worn and its skill
			// grade is positive. For any other player, VIP expiry and VIP level 2 are checked
			// instead of the skill grade.
			if (player == GameWorld.myPlayer) {
				if (itemNum >= requireNum && skillGrade > 0)
					activeState = true;
			} else {
				if (itemNum >= requireNum && !GameWorld.isVipOverDue(player) && player.getVipLevel2() >= vipRequired)
					activeState = true;
			}

			// Active bonuses use 65280 for the text and 16777215 for the VIP note; inactive ones
			// use 11576954 for both.
			if (activeState) {
				vipColor = 16777215;
				elementColor = 65280;
			} else {
				vipColor = 11576954;
				elementColor = 11576954;
			}

			String vipEffectInfo = "";
			if (vipRequired > 0) {
				vipEffectInfo = "(" + Utilities.manageString("VIP%U tr\u1edf l\u00ean hi\u1ec7u l\u1ef1c", vipRequired + "") + ")";
			}

			result.append("\n");

			String propDesc = Utilities.manageString("%U chi\u1ebfc: %U",
					new String[] { requireNum + "", Define.getPowerDesc(powerType, powerValue) });

			result.append(PowerString.makeColorString(propDesc, elementColor));
			result.append(PowerString.makeColorString(vipEffectInfo, vipColor));
		}
		return result.toString();
	}

	/**
	 * True only for codes 1, 3, 5, 7 and 9; every other code returns false.
	 */
	public static boolean isReplaceInlayGem(short power) {
		switch (power) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
			return true;
		}
		return false;
	}

	/**
	 * Codes 121 and 131 are drawn in 11576954 in descriptions and never get a binding suffix.
	 */
	private static boolean isNotOKPower(int power) {
		return power == 121 || power == 131;
	}

	/**
	 * Returns false when either argument is null. It checks every requirement instead of stopping
	 * at the first, and appends one line per shortfall with the missing amount, so reason can hold
	 * several lines. Example: player.get(106) at 25 against reqLv 30 adds a line with 5. reason
	 * may be null, in which case only the result is computed.
	 */
	public static boolean isValidEquipRequire(Player player, Item item, StringBuffer reason) {
		if (item == null || player == null) {
			return false;
		}
		boolean result = true;
		int level = player.get(106);
		if (level < item.reqLv) {
			if (reason != null) {
				reason.append(Utilities.manageString("C\u1ea5p kh\u00f4ng \u0111\u1ee7, c\u00f2n thi\u1ebfu %U c\u1ea5p\n",
						(item.reqLv - level) + ""));
			}
			result = false;
		}
		// Usable items are tested on level alone. Other classes also compare player.get(6) to
		// get(10) with the five attribute requirements, in order.
		if (item.getItemClass() != ITEM_CLASS_USE_ITEM) {
			int value = player.get(6);
			if (value < item.reqStr) {
				if (reason != null) {
					reason.append(Utilities.manageString("S\u1ee9c M\u1ea1nh kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n",
							(item.reqStr - value) + ""));
				}
				result = false;
			}
			value = player.get(7);
			if (value < item.reqCon) {
				if (reason != null) {
					reason.append(Utilities.manageString("Th\u1ec3 L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n",
							(item.reqCon - value) + ""));
				}
				result = false;
			}
			value = player.get(8);
			if (value < item.reqAgi) {
				if (reason != null) {
					reason.append(Utilities.manageString("Nhanh Nh\u1eb9n kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n",
							(item.reqAgi - value) + ""));
				}
				result = false;
			}
			value = player.get(9);
			if (value < item.reqIlt) {
				if (reason != null) {
					reason.append(Utilities.manageString("Tr\u00ed L\u1ef1c kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n",
							(item.reqIlt - value) + ""));
				}
				result = false;
			}
			value = player.get(10);
			if (value < item.reqWis) {
				if (reason != null) {
					reason.append(Utilities.manageString("C\u1ea3m Tr\u00ed kh\u00f4ng \u0111\u1ee7: C\u00f2n thi\u1ebfu %U \u0111i\u1ec3m\n",
							(item.reqWis - value) + ""));
				}
				result = false;
			}
		}
		return result;
	}

	/**
	 * Raw, unscaled values of the base slots with a positive code, one per line. Bound and upgrade
	 * slots are not included.
	 */
	public String getPowerDesc() {
		StringBuffer result = new StringBuffer();
		if (power1 > 0) {
			result.append(Define.getPowerDesc(power1, powerValue1) + "\n");
		}
		if (power2 > 0) {
			result.append(Define.getPowerDesc(power2, powerValue2) + "\n");
		}
		if (power3 > 0) {
			result.append(Define.getPowerDesc(power3, powerValue3) + "\n");
		}
		return result.toString();
	}

	/**
	 * Scaled values of the base and bound slots. A slot is skipped when its code or scaled value
	 * is 0 or its description is empty, which is always the case for code 131. Skill text is
	 * appended in 16776960.
	 */
	public String getAllPowerDesc() {
		StringBuffer result = new StringBuffer();
		String powerDesc;
		short powerValueAdd;
		powerValueAdd = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
		powerDesc = getPowerDesc(power1, powerValueAdd);
		if (power1 != 0 && powerValueAdd != 0 && !Tool.isNullText(powerDesc)) {
			result.append(PowerString.makeColorString(powerDesc, 65280) + "\n");
		}

		powerValueAdd = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
		powerDesc = getPowerDesc(power2, powerValueAdd);
		if (power2 != 0 && powerValueAdd != 0 && !Tool.isNullText(powerDesc)) {
			result.append(PowerString.makeColorString(powerDesc, 65280) + "\n");
		}

		powerValueAdd = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
		powerDesc = getPowerDesc(power3, powerValueAdd);
		if (power3 != 0 && powerValueAdd != 0 && !Tool.isNullText(powerDesc)) {
			result.append(PowerString.makeColorString(powerDesc, 65280) + "\n");
		}
		powerValueAdd = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
		powerDesc = getPowerDesc(bindPower1, powerValueAdd);
		if (bindPower1 != 0 && powerValueAdd != 0 && !Tool.isNullText(powerDesc)) {
			result.append(PowerString.makeColorString(powerDesc, 65280) + "\n");
		}
		powerValueAdd = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
		powerDesc = getPowerDesc(bindPower2, powerValueAdd);
		if (bindPower2 != 0 && powerValueAdd != 0 && !Tool.isNullText(powerDesc)) {
			result.append(PowerString.makeColorString(powerDesc, 65280) + "\n");
		}
		if (!Tool.isNullText(skillDesc)) {
			result.append(PowerString.makeColorString(skillDesc, 16776960) + "\n");
		}
		return result.toString();
	}

	/**
	 * Maps attachDone to a level: 0 to 6 gives 0, 7 to 9 gives 1, 10 to 14 gives 2, 15 to 18 gives
	 * 3, and 19 or more gives 4.
	 */
	public int getWeaponFlashType() {
		if (attachDone >= 19)
			return 4;
		if (attachDone >= 15)
			return 3;
		if (attachDone >= 10)
			return 2;
		if (attachDone >= 7)
			return 1;
		return 0;
	}

	/**
	 * The tested sets do not overlap. Every unmatched type, including negatives, 0 to 12 and 37 or
	 * more, falls through to armour; type 12 therefore reads the armour layout with its extra
	 * appearance ints.
	 */
	public byte getItemClass() {
		if (type == 32) {
			return ITEM_CLASS_PET;
		} else if (type == 30) {
			return ITEM_CLASS_GEM;
		} else if (type == 25 || type == 29 || type == 33) {
			return ITEM_CLASS_QUEST;
		} else if (type >= 13 && type <= 24 || type >= 34 && type <= 36) {
			return ITEM_CLASS_WEAPON;
		} else if (type >= 26 && type <= 28 || type == 31) {
			return ITEM_CLASS_USE_ITEM;
		} else {
			return ITEM_CLASS_ARMOR;
		}
	}

	/**
	 * The mask turns the signed byte into 0..255, so a raw -1 becomes set 255 rather than a
	 * negative id.
	 */
	public int getItemSetID() {
		return (int) (itemSet & 0xFF);
	}

	/**
	 * The checks below match fixed ids or the first power code. They ignore type except where a
	 * check tests it explicitly, as isSkillBook and isPetSkillBook do.
	 */
	public boolean isChangeNameItem() {
		return id == 40016;
	}

	public boolean isChangeSexItem() {
		return id == 42000;
	}

	public boolean isCpPointAddItem() {
		return id == 42001;
	}

	public boolean isProsperityDegreePointAddItem() {
		return id == 42003;
	}

	public boolean isSpPointAddItem() {
		return this.id == 42002;
	}

	public boolean isPlayerExpItem() {
		return this.power1 == 119;
	}

	public boolean isNotOperate() {
		return isShopLocked() || isSelling();
	}

	public boolean isCountryBook() {
		return this.id == 40002;
	}

	public boolean isPetEgg() {
		return this.power1 == 109;
	}

	public boolean isPetExpItem() {
		return this.power1 == 118;
	}

	public boolean isPetExpBook() {
		Tool.debug("id:" + id);
		return this.id == 40047 || this.id == 40043 || this.id == 40006;
	}

	public boolean isChestItem() {
		return this.power1 == 100
				|| this.power1 == 101
				|| this.power1 == 102
				|| this.power1 == 183
				|| this.power1 == 184;
	}

	public boolean isSkillBook() {
		return this.type == 31;
	}
	
	/**
	 * Includes reset items and the add-skill item; isPetCanUseItem2 below is the same set without
	 * those.
	 */
	public boolean isPetCanUseItem(){
		return isPetAgeItem() || isPetResetItem() || isPetExpItem() || isPetAddSkill() || isPetSkillBook() || isSkillPetItem() || isPetSealSkillBook();
	}
	
	public boolean isPetCanUseItem2(){
		return isPetAgeItem() ||  isPetExpItem() || isPetSkillBook() || isSkillPetItem() || isPetSealSkillBook();
	}

	public boolean isPetSkillBook() {
		return this.type == 31 && this.power1 == 177;
	}

	public boolean isPetSealSkillBook() {
		return this.power1 == 186;
	}

	public boolean isPetAddSkill() {
		return this.id == 40020;
	}

	public boolean isSkillPetItem() {
		return this.id == 42005 || this.id == 42007 || this.id == 42018;
	}

	public boolean isSkillPlayerItem() {
		return this.id == 42004 || this.id == 42006 || this.id == 42017;
	}

	public boolean isPetResetItem() {
		return this.id == 40004 || this.id == 40015;
	}

	public boolean isPetReset1() {
		return this.id == 40004;
	}

	public boolean isPetReset2() {
		return this.id == 40015;
	}

	public boolean isPetAgeItem() {
		return this.id == 40005;
	}

	public boolean isRepairItem() {
		return this.id == 40008;
	}

	/**
	 * Matches code 80 or 97 in either of the first two slots.
	 */
	public boolean isRebornItem() {
		int p = this.power1;
		return p == 80 || p == 97
				|| power2 == 80
				|| power2 == 97;
	}

	public boolean isOpenStoreItem() {
		return this.power1 == 99;
	}

	public boolean isTitleItem() {
		return this.power1 == 112;
	}

	public boolean isIdentifyScrollItem() {
		return this.id == 40000 || this.id == 40001;
	}

	public boolean isHighIdentifyScrollItem() {
		return this.id == 40022 || this.id == 40023;
	}

	public boolean isUpgradeIdentifyScrollItem() {
		return this.id == 40024 || this.id == 40025;
	}
	
	public boolean isUpgradeIntensifyScroll() {
		return this.id == 40026 || this.id == 40027;
	}

	public boolean isColorBox() {
		return this.power1 == 184;
	}

	public boolean isMailSelect() {
		return (status & STATUS_MAIL_SELECT) > 0;
	}

	public void setMailSelect(boolean on) {
		setStatusBit(on, STATUS_MAIL_SELECT);
	}

	public boolean isIntegral() {
		return (status & STATUS_INTEGRAL) > 0;
	}

	public void setIntegral(boolean on) {
		setStatusBit(on, STATUS_INTEGRAL);
	}

	public boolean isEnchant() {
		return (status & STATUS_ENCHANT) > 0;
	}

	public void setEnchant(boolean on) {
		setStatusBit(on, STATUS_ENCHANT);
	}

	/**
	 * Looks only at base and bound slots. Upgrade, inlay and enchant values do not count toward
	 * the result.
	 */
	public boolean isHasPower() {
		boolean result = false;

		if (power1 != 0 && powerValue1 != 0) {
			result = true;
		}

		if (power2 != 0 && powerValue2 != 0) {
			result = true;
		}

		if (power3 != 0 && powerValue3 != 0) {
			result = true;
		}

		if (bindPower1 != 0 && bindPowerValue1 != 0) {
			result = true;
		}

		if (bindPower2 != 0 && bindPowerValue2 != 0) {
			result = true;
		}

		return result;
	}

	public boolean isHasSkill() {
		return !Tool.isNullText(skillDesc);
	}

	/**
	 * True if this item has skill text, or if any item the local player wears in a slot this type
	 * can occupy has skill text. Slots come from PlayerBag.getEquipPosByType.
	 */
	public boolean isNeedWaitForSkill() {
		if (isHasSkill())
			return true;

		byte[] eqSlot = PlayerBag.getEquipPosByType(type);
		if (eqSlot != null && eqSlot.length > 0) {
			Player player = GameWorld.myPlayer;
			if (player != null && player.bag != null) {
				for (int i = 0; i < eqSlot.length; i++) {
					Item item = player.bag.getItem(eqSlot[i]);
					if (item != null && item.isHasSkill()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 功能：是否是装备类道具
	 * 
	 * @return boolean
	 */
	public boolean isEquipClass() {
		return this.getItemClass() == ITEM_CLASS_ARMOR || this.getItemClass() == ITEM_CLASS_WEAPON;
	}

	public boolean isAttackBroken() {
		return (status & STATUS_ATTACK_BROKEN) > 0;
	}

	/**
	 * Clears the bit first and then sets it, so it ends in the requested state whatever it was
	 * before.
	 */
	public void setAttackBroken(boolean on) {
		status &= ~STATUS_ATTACK_BROKEN;
		if (on)
			status |= STATUS_ATTACK_BROKEN;
	}

	public int getMoneyIconIndex() {
		return 2;

	}

	/**
	 * Time items and shop-locked items never stack, whatever stackNum says.
	 */
	public boolean isStackable() {
		return !isTimeItem() && !isShopLocked() && this.stackNum > 1;
	}

	/**
	 * The compound assignment narrows the result to short, so only the low 16 bits of bit have any
	 * effect.
	 */
	public void setStatusBit(boolean on, int bit) {
		if (on) {
			status |= bit;
		} else {
			status &= ~bit;
		}
	}

	public boolean isStatusBit(int bit) {
		return (status & bit) != 0;
	}

	public boolean isSelling() {
		return (status & STATUS_SELLING) > 0;
	}

	public void setSelling(boolean b) {
		setStatusBit(b, STATUS_SELLING);
	}

	public boolean isShopLocked() {
		return (status & STATUS_SHOP_LOCKED) > 0;
	}

	public void setShopLocked(boolean b) {
		setStatusBit(b, STATUS_SHOP_LOCKED);
	}

	public boolean isAutoBinding() {
		return autoBinding != 0;
	}

	/**
	 * An item counts as bound either through autoBinding or through the status flag. Many stat and
	 * display paths depend on this answer.
	 */
	public boolean isBinded() {
		return isAutoBinding() || (status & STATUS_BINDED) > 0;
	}

	public void setBinded() {
		status |= STATUS_BINDED;
	}

	public boolean isIdentifyItem() {
		return (status & STATUS_CAN_IDENTIFY) > 0;
	}

	public boolean isCanAttach() {
		return attachCount > 0;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Types 0 to 24, 32 and 34 to 36. The set spans armour, weapons and pets, so pet items pass
	 * too.
	 */
	public boolean isCanEquip() {
		return (type >= 0 && type <= 24) || type == 32 || (type >= 34 && type <= 36);
	}

	public boolean isPetEquip() {
		return slotPos == 1;
	}

	public boolean isPetType() {
		return type == 32;
	}

	/**
	 * Missing durability times (grade + 1) times a level factor of reqLv / 10 + 1. Example: durMax
	 * 100, durability 60, grade 2, reqLv 25 gives 40 * 3 * 3 = 360. A negative gap, as when
	 * durability exceeds the maximum, costs 0.
	 */
	public int getRepairCost(Player player) {
		int needRepair = getDurMax(player) - durability;
		if (needRepair < 0)
			needRepair = 0;
		int factor = reqLv / 10 + 1;
		return needRepair * (grade + 1) * factor;
	}

	/**
	 * Converts remaining minutes into an absolute deadline from now. The long multiplier keeps
	 * large minute counts from overflowing an int.
	 */
	public void setExpireTime(int minTime) {
		this.expireTime = System.currentTimeMillis() + 60000L * minTime;
	}

	/**
	 * Pets and types that cannot be equipped are never repairable. Otherwise repair is offered
	 * only when durability is below a positive maximum that includes the player bonus.
	 */
	public boolean isCanRepair(Player player) {
		if (!isCanEquip() || type == 32)
			return false;
		int valMax = getDurMax(player);
		if (valMax > 0 && durability < valMax)
			return true;
		return false;
	}

	public boolean isCanUse(int canUse) {
		switch (canUse) {
		case CAN_USE_ALL:
			return true;

		case CAN_USE_BATTLE:
			return type == 27 || type == 26;

		case CAN_USE_WORLD:
			return type == 27 || type == 28 || type == 31;
		default:
			return false;
		}
	}

	/**
	 * When the second slot has code 106 with a positive value, the first slot is stored on the
	 * player instead of applied, except for codes 120 and 167, and only the world icon is
	 * refreshed. Otherwise both slots go through Define.processWorldPower in order.
	 */
	public void usePower(Player player) {
		if (power2 == 106 && powerValue2 > 0) {
			if (power1 != 120 && power1 != 167) {
				player.power = power1;
				player.powerValue = powerValue1;
			}
			UIHandler.updateWorldIconPoint();
			return;
		}
		Define.processWorldPower(player, power1, powerValue1);
		Define.processWorldPower(player, power2, powerValue2);
	}

	public int getPrice() {
		return this.price;
	}

	public int getItemHitRate() {
		return hitrate & 0xFF;
	}

	/**
	 * Reduces the width by 14 before passing it to getDesc for the local player, and puts the name
	 * with its icon on the first line.
	 */
	public String getItemInfo(int maxDesWidth) {
		return getNameInfo() + "\n" + getDesc(GameWorld.myPlayer, maxDesWidth - 14);
	}

	public String getIconString(int iconType) {
		return PowerString.makeItemIconString(this.bagIcon, this.grade, iconType);
	}

	/**
	 * Copies static data through setItemDataTo, so durability becomes durMax and slot, status,
	 * quantity and expiry keep their defaults. Call setVarItemDataTo as well to carry over
	 * instance state.
	 */
	@Override
	public Item clone() {
		Item item = new Item();
		setItemDataTo(item);
		return item;
	}

	public String getSkillDesc() {
		return Tool.isNullText(skillDesc) ? "Kh\u00f4ng c\u00f3 t\u00e1c d\u1ee5ng" : skillDesc;
	}

	public String getInfo() {
		return this.info != null && !this.info.equals("") && !this.info.equals("0") ? this.info : "";
	}

	/**
	 * The label is written once: before the first enchant if there is one, otherwise before the
	 * second. A second entry is preceded by a space.
	 */
	public String getEnchantInfo() {
		String info = "";
		if(this.enchantPower1 != 0 && this.enchantPowerValue1 != 0){
			info+= "Thu\u1ed9c t\u00ednh ph\u1ee5 ma: " + Define.getPowerDesc(enchantPower1, enchantPowerValue1);
		}
		if(this.enchantPower2 != 0 && this.enchantPowerValue2 != 0 ){
			if(enchantPower1 == 0 || enchantPowerValue1 == 0){
				info += "Thu\u1ed9c t\u00ednh ph\u1ee5 ma: ";
			}
			info += " " + Define.getPowerDesc(enchantPower2, enchantPowerValue2);
		}
		return info;
	}

	/**
	 * Both overloads pass isWithName as false. A maxWidth of -1 is handed unchanged to
	 * Utilities.composeString.
	 */
	public String getDesc(Player player) {
		return getDesc(player, -1, false);
	}

	public String getDesc(Player player, int maxWidth) {
		return getDesc(player, maxWidth, false);
	}

	/**
	 * Writes header text directly into desc, then collects detail lines in vDetail as pairs of
	 * text and colour, with null meaning the default colour; Utilities.composeString lays them out
	 * at maxWidth. Pets return after the header, level and VIP requirement. A null player makes
	 * every requirement count as met.
	 */
	public String getDesc(Player player, int maxWidth, boolean isWithName) {

		StringBuffer desc = new StringBuffer();
		Vector<Object[]> vDetail = new Vector<Object[]>();
		byte itemClass = getItemClass();
		if (isWithName) {
			desc.append(getNameInfo(false));
			desc.append("\n");
		}
		// Star line. Bound items show plain star info. Unbound items show it in 11576954 with a
		// suffix, and a star count of 0 or less is passed as 0.
		if (ascensionStar > 0) {
			if (isBinded()) {
				desc.append(GameWorld.getStarInfo(star, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar) + "\n");
			} else {
				if(star <= 0){
					if(upgradeStar > 0){
						desc.append(PowerString.makeColorString(GameWorld.getStarInfo((byte)0, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar)+" (K\u00edch ho\u1ea1t kh\u00f3a)\n",
								11576954));
					}else{
						//Thăng sao bị khóa
						desc.append(PowerString.makeColorString(GameWorld.getStarInfo((byte)0, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar)+" (Th\u0103ng sao kh\u00f3a)\n",
								11576954));
					}
				}else{
					desc.append(PowerString.makeColorString(GameWorld.getStarInfo(star, ascensionStar) + " " + GameWorld.getUpgradeStarInfo(upgradeStar, upgradeAscensionStar)+" (K\u00edch ho\u1ea1t kh\u00f3a)\n",
							11576954));
				}
			}
		}
		// Slot 17 gets no binding header at all. Elsewhere the auto-binding label wins over the
		// status flag.
		if (slotPos != 17) {
			String isBinded;
			if (!isAutoBinding()) {
				if (isBinded())
					isBinded = "\u0110\u00e3 kh\u00f3a";
				else
					isBinded = "Kh\u00f4ng kh\u00f3a";
			} else {
				isBinded = "T\u1ef1 \u0111\u1ed9ng kh\u00f3a";
			}
			desc.append(isBinded);
			// 可以鉴定
			if (isIdentifyItem()) {
				desc.append(" C\u00f3 th\u1ec3 gi\u00e1m \u0111\u1ecbnh");
			}
			// 道具类型
			desc.append("    " + Define.getItemTypeString(type));

			if (isCanEquip())
				desc.append("    " + PowerString.makeColorString(Define.getGradeString(grade, isPetType()), Define.getGradeColor(grade)));
			desc.append("\n");
		}

		// Pets stop here, so they show no stats, requirements, durability or set bonuses.
		if (isPetType()) {
			desc.append(Utilities.manageString("Lv %U", "" + reqLv));

			if (vipLevelReq != 0) {
				desc.append(getVipDesc(player));
			}
			return desc.toString();
		}

		// Weapon stats. The damage line needs both bounds nonzero, the hit count is shown plus
		// one, and the attack type is omitted for type 24.
		if (itemClass == ITEM_CLASS_WEAPON) {
			if (atkMin != 0 && atkMax != 0) {
				vDetail.addElement(new Object[] {
						Utilities.manageString("T\u1ea5n c\u00f4ng: %U",
								atkMin + "~" + atkMax), null });
			}

			if (getItemHitRate() != 0) {
				vDetail.addElement(new Object[] {
						Utilities.manageString("Chu\u1ea9n X\u00e1c: %U",
								getItemHitRate() + ""), null });
			}
			if (atk_time != 0) {
				vDetail.addElement(new Object[] {
						Utilities.manageString("L\u1ea7n T\u1ea5n C\u00f4ng: %U l\u1ea7n",
								(atk_time + 1) + ""), null });
			}

			if (type != 24) {
				vDetail.addElement(new Object[] { Define.getAtkTypeString(atkType), null });
			}
		}

		// Each base slot with a nonzero code and value is scaled and drawn in 65280, or in
		// 11576954 for codes 121 and 131. The entry is added even when its text is empty.
		if (power1 != 0 && powerValue1 != 0) {
			int color = 65280;
			if (isNotOKPower(power1)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
			String attackInfo = getPowerDesc(power1, powerValueAdd);
			vDetail.addElement(new Object[] { attackInfo, new Integer(color) });
		}

		if (power2 != 0 && powerValue2 != 0) {
			int color = 65280;
			if (isNotOKPower(power2)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
			String attackInfo = getPowerDesc(power2, powerValueAdd);
			vDetail.addElement(new Object[] { attackInfo, new Integer(color) });
		}
		
		if (power3 != 0 && powerValue3 != 0) {
			int color = 65280;
			if (isNotOKPower(power3)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
			String attackInfo = getPowerDesc(power3, powerValueAdd);
			vDetail.addElement(new Object[] { attackInfo, new Integer(color) });
		}
		
		// The bound colour and suffix depend on the binding state. Slot 17 keeps the default
		// colour and adds no suffix.
		int bindColor = 65280;
		String postStr = "";
		if(slotPos != 17){
			if (!isBinded()) {
				bindColor = 11576954;
				postStr = "(C\u1ea7n kh\u00f3a)";
			}else{
				postStr = "(" + GameText.getText(132) + ")";
				bindColor = 65280;
			}
		}
		// Codes 121 and 131 skip the suffix and use 11576954. An entry is added only when its text
		// is not empty.
		if(bindPower1 != 0 && bindPowerValue1 != 0){
			short powerValueAdd = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
			String attackInfo = getPowerDesc(bindPower1, powerValueAdd);
			int color = bindColor;
			if (isNotOKPower(bindPower1)) {
				color = 11576954;
			} else {
				attackInfo += postStr;
			}
			if(!Tool.isNullText(attackInfo)){
				vDetail.addElement(new Object[]{attackInfo, new Integer(color)});
			}
		}
		
		if(bindPower2 != 0 && bindPowerValue2 != 0){
			short powerValueAdd = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
			String attackInfo = getPowerDesc(bindPower2, powerValueAdd);
			if (isNotOKPower(bindPower2)) {
				bindColor = 11576954;
			} else {
				attackInfo += postStr;
			}
			if(!Tool.isNullText(attackInfo)){
				vDetail.addElement(new Object[] { attackInfo, new Integer(bindColor) });
			}
			
		}

		// The inlay and enchant lines are added unconditionally, even when empty.
		vDetail.addElement(new Object[] { getAttackPowerDesc(false), new Integer(65280) });

		vDetail.addElement(new Object[] { getEnchantInfo(), new Integer(65280) });
		
		// Upgrade slots come right after the enchant line, before the skill text and defence.
		if(isUpgradeItem){
			itemUpgradeDesc(vDetail);
		}
		
		if (!Tool.isNullText(skillDesc)) {
			vDetail.addElement(new Object[] { skillDesc, new Integer(16776960) });
		}

		// 防御数据
		String tmpDef = "";
		// Defence values are joined on one line, each prefixed by two spaces and included only
		// when nonzero.
		if (def_str != 0) {
			tmpDef += "  " + Utilities.manageString("Ch\u00e9m %U", def_str + "");
		}
		if (def_agi != 0) {
			tmpDef += "  " + Utilities.manageString("\u0110\u00e2m %U", def_agi + "");
		}
		if (def_mag != 0) {
			tmpDef += "  " + Utilities.manageString("MP %U", def_mag + "");
		}
		if (!Tool.isNullText(tmpDef)) {
			// 防御:
			vDetail.addElement(new Object[] { Utilities.manageString("H\u1ed9 gi\u00e1p: %U", tmpDef), null });
		}

		String req = "";

		boolean isNotEnough;

		// Requirements are joined into one string, and an unmet one is coloured 16711680. A null
		// player counts every requirement as met.
		if (reqLv != 0) {
			isNotEnough = true;
			// 需求：等级
			if (player == null || player.get(106) >= reqLv)
				isNotEnough = false;
			String reqText = Utilities.manageString(GameText.getText(177), reqLv + "");

			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}

		// The VIP requirement is skipped in slot 17, where the time line below shows VIP status
		// instead.
		if (vipLevelReq != 0 && slotPos != 17) {
			req += getVipDesc(player);
		}

		if (reqStr != 0) {
			isNotEnough = true;
			// 需求：力量
			if (player == null || player.get(6) >= reqStr)
				isNotEnough = false;
			String reqText = Utilities.manageString("%U S\u1ee9c M\u1ea1nh", "  " + reqStr);
			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}

		if (reqCon != 0) { // 体质
			isNotEnough = true;
			// 需求：体质
			if (player == null || player.get(7) >= reqCon)
				isNotEnough = false;
			String reqText = Utilities.manageString("%U Th\u1ec3 L\u1ef1c", "  " + reqCon);
			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}

		if (reqAgi != 0) { // 敏捷
			isNotEnough = true;
			// 需求：敏捷
			if (player == null || player.get(8) >= reqAgi)
				isNotEnough = false;
			String reqText = Utilities.manageString("%U Nhanh Nh\u1eb9n", "  " + reqAgi);
			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}
		if (reqIlt != 0) { // 灵力
			isNotEnough = true;
			// 需求：灵力
			if (player == null || player.get(9) >= reqIlt)
				isNotEnough = false;
			String reqText = Utilities.manageString("%U Tr\u00ed L\u1ef1c", "  " + reqIlt);
			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}
		if (reqWis != 0) { // 精神
			isNotEnough = true;
			// 需求：精神
			if (player == null || player.get(10) >= reqWis)
				isNotEnough = false;
			String reqText = Utilities.manageString("%U C\u1ea3m Tr\u00ed", "  " + reqWis);
			req += isNotEnough ? PowerString.makeColorString(reqText, 16711680) : reqText;
		}

		if (!Tool.isNullText(req)) {
			vDetail.addElement(new Object[] { Utilities.manageString("Y\u00eau c\u1ea7u %U", req), null });
		}

		// Usable items show their area when it is 0 or more, and their round count only when it is
		// above 1.
		if (itemClass == ITEM_CLASS_USE_ITEM) {
			// 攻击范围
			if (area >= 0) {
				vDetail.addElement(new Object[] {
						Utilities.manageString("Ph\u1ea1m vi: %U",
								Define.getSkillAreaString(area)), null });
			}

			// 持续回合
			if (round > 1) {
				vDetail.addElement(new Object[] {
						Utilities.manageString("K\u00e9o d\u00e0i %U hi\u1ec7p",
								round + ""), null });
			}
		}

		// Durability shows only when the maximum, including the player bonus from getDurMax, is
		// nonzero. A broken item uses 16711680.
		if (slotPos != 17) {
			int dur = getDurMax(player);
			if (dur != 0) {

				String durStr = Utilities.manageString("\u0110\u1ed9 b\u1ec1n: %U",
						durability + "/" + dur);
				if (durability <= 0) {
					vDetail.addElement(new Object[] { durStr, new Integer(16711680) });
				} else {
					vDetail.addElement(new Object[] { durStr, null });
				}
			}
		}
		// 添加物品使用时间显示
		if (isTimeItem()) {
			// 默认显示颜色
			int color = 65280;
			// 默认显示内容
			String text = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
			// 如果为VIP道具
			if (slotPos == 17) {
				// 则改用VIP显示
				text = "K\u00ec h\u1ea1n VIP: ";
			}
			// An expired item shows one of two fixed texts in 16711680; in slot 17 the choice
			// depends on the player's VIP level being below 2. A live item shows remaining time
			// from getTimeStr.
			if (isExpired()) {
				if (slotPos == 17 && player.getVipLevel() < 2) {
					// VIP未开通
					text += "Ch\u01b0a k\u00edch ho\u1ea1t";
				} else {
					// 已过期,VIP过期
					text += "\u0110\u00e3 h\u1ebft h\u1ea1n";
				}
				color = 16711680;
			} else {
				// 有效期
				text += getTimeStr();
			}
			vDetail.addElement(new Object[] { text, new Integer(color) });
		}
		// Detail lines are laid out with spacing 2. The free info text and set bonuses are
		// appended after them.
		String tmpStr = Utilities.composeString(vDetail, maxWidth, 2);
		desc.append(tmpStr);

		// getInfo filters out empty and "0" info before it is appended.
		String info = getInfo();
		if (!Tool.isNullText(info)) {
			desc.append(info);
			desc.append("\n");
		}

		// For a non-local player, the set description reads that player's VIP data.
		desc.append(getItemSetDesc(player));
		return desc.toString();
	}

	/**
	 * Appends upgrade slots 4 to 7 to the given vector, scaled with the upgrade stars. Unbound
	 * items and codes 121 and 131 use 7039851 instead of 4177151, and the binding suffix is
	 * skipped for those two codes.
	 */
	public void itemUpgradeDesc(Vector vDetail){
		if (vDetail == null) {
			vDetail = new Vector();
		}
		String postStr =  "";
		if(slotPos != 17){
			if (!isBinded()) {
				postStr = "(C\u1ea7n kh\u00f3a)";
			}else{
				postStr = "(" + GameText.getText(132) + ")";
			}
		}
		
		if (power4 != 0 && powerValue4 != 0) {
			int color = 4177151;
			if(!isBinded() || isNotOKPower(power4)){
				color = 7039851;
			}
			short powerValueAdd = getpowerValueAdd(powerValue4, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power4));
			String attackInfo = getPowerDesc(power4, powerValueAdd);
			String tmpStr = attackInfo;
			if(!isNotOKPower(power4)){
				tmpStr += postStr;
			}
			vDetail.addElement(new Object[] { tmpStr, new Integer(color) });
		}
		
		if (power5 != 0 && powerValue5 != 0) {
			int color = 4177151;
			if(!isBinded() || isNotOKPower(power5)){
				color = 7039851;
			}
			short powerValueAdd = getpowerValueAdd(powerValue5, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power5));
			String attackInfo = getPowerDesc(power5, powerValueAdd);
			String tmpStr = attackInfo;
			if(!isNotOKPower(power5)){
				tmpStr += postStr;
			}
			vDetail.addElement(new Object[] { tmpStr, new Integer(color) });
		}
		
		if (power6 != 0 && powerValue6 != 0) {
			int color = 4177151;
			if(!isBinded() || isNotOKPower(power6)){
				color = 7039851;
			}
			short powerValueAdd = getpowerValueAdd(powerValue6, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power6));
			String attackInfo = getPowerDesc(power6, powerValueAdd);
			String tmpStr = attackInfo;
			if(!isNotOKPower(power6)){
				tmpStr += postStr;
			}
			vDetail.addElement(new Object[] { tmpStr, new Integer(color) });
		}
		
		if (power7 != 0 && powerValue7 != 0) {
			int color = 4177151;
			if(!isBinded() || isNotOKPower(power7)){
				color = 7039851;
			}
			short powerValueAdd = getpowerValueAdd(powerValue7, upgradeAscensionStar, upgradeStar, isBinded(), isAscension(power7));
			String attackInfo = getPowerDesc(power7, powerValueAdd);
			String tmpStr = attackInfo;
			if(!isNotOKPower(power7)){
				tmpStr += postStr;
			}
			vDetail.addElement(new Object[] { tmpStr, new Integer(color) });
		}
	}

	/**
	 * Same base and bound slot rules as getDesc, joined as coloured lines. It ends with the
	 * remaining time for VIP time items and the raw info field.
	 */
	public String getVipSignItemInfo(boolean flag) {
		String text = "";
		if (power1 != 0 && powerValue1 != 0) {
			int color = 65280;
			if (isNotOKPower(power1)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue1, ascensionStar, star, isBinded(), isAscension(power1));
			String attackInfo = getPowerDesc(power1, powerValueAdd);
			if (!Tool.isNullText(attackInfo)) {
				text += PowerString.makeColorString(attackInfo, color) + "\n";
			}
		}

		if (power2 != 0 && powerValue2 != 0) {
			int color = 65280;
			if (isNotOKPower(power2)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue2, ascensionStar, star, isBinded(), isAscension(power2));
			String attackInfo = getPowerDesc(power2, powerValueAdd);
			if (!Tool.isNullText(attackInfo)) {
				text += PowerString.makeColorString(attackInfo, color) + "\n";
			}
		}

		if (power3 != 0 && powerValue3 != 0) {
			int color = 65280;
			if (isNotOKPower(power3)) {
				color = 11576954;
			}
			short powerValueAdd = getpowerValueAdd(powerValue3, ascensionStar, star, isBinded(), isAscension(power3));
			String attackInfo = getPowerDesc(power3, powerValueAdd);
			if (!Tool.isNullText(attackInfo)) {
				text += PowerString.makeColorString(attackInfo, color) + "\n";
			}
		}

		int bindColor = 65280;
		String postStr = "";
		if (slotPos != 17) {
			if (!isBinded()) {
				bindColor = 11576954;
				postStr = "(C\u1ea7n kh\u00f3a)";
			} else {
				postStr = "(" + GameText.getText(132) + ")";
				bindColor = 65280;
			}
		}
		if (bindPower1 != 0 && bindPowerValue1 != 0) {
			short powerValueAdd = getpowerValueAdd(bindPowerValue1, ascensionStar, star, isBinded(), isAscension(bindPower1));
			String attackInfo = getPowerDesc(bindPower1, powerValueAdd);
			int color = bindColor;
			if (isNotOKPower(bindPower1)) {
				color = 11576954;
			} else {
				attackInfo += postStr;
			}
			if (!Tool.isNullText(attackInfo)) {
				text += PowerString.makeColorString(attackInfo, color) + "\n";
			}
		}

		if (bindPower2 != 0 && bindPowerValue2 != 0) {
			short powerValueAdd = getpowerValueAdd(bindPowerValue2, ascensionStar, star, isBinded(), isAscension(bindPower2));
			String attackInfo = getPowerDesc(bindPower2, powerValueAdd);
			if (isNotOKPower(bindPower2)) {
				bindColor = 11576954;
			} else {
				attackInfo += postStr;
			}
			if (!Tool.isNullText(attackInfo)) {
				text += PowerString.makeColorString(attackInfo, bindColor) + "\n";
			}
		}

		// The label changes in slot 17, but the time text comes from getTimeStr whether or not the
		// item has expired.
		if (isVipTimeItem()) {
			String timeText = "Th\u1eddi gian t\u00e1c d\u1ee5ng: ";
			if (slotPos == 17) {
				timeText = "K\u00ec h\u1ea1n VIP: ";
			}
			text += PowerString.makeColorString(timeText + getTimeStr(), 65280) + "\n";
		}
		return text + info;
	}

	/**
	 * Copies static data and powers to dest. Durability is set to durMax so the copy starts full.
	 * Quantity, slot, status and expiry are not copied.
	 */
	public void setItemDataTo(Item dest) {
		dest.durability = durMax;// 默认满耐久
		dest.attachDone = attachDone;
		dest.attachPower = attachPower;
		dest.attachValue = attachValue;
		dest.id = id;
		dest.name = name;
		dest.icon = icon;
		dest.bagIcon = bagIcon;
		dest.info = info;
		dest.type = type;
		dest.grade = grade;
		dest.reqLv = reqLv;
		dest.reqStr = reqStr;
		dest.reqCon = reqCon;
		dest.reqAgi = reqAgi;
		dest.reqIlt = reqIlt;
		dest.reqWis = reqWis;
		dest.atkType = atkType;
		dest.atk_time = atk_time;
		dest.atkMin = atkMin;
		dest.atkMax = atkMax;
		dest.def_str = def_str;
		dest.def_agi = def_agi;
		dest.def_mag = def_mag;
		dest.hitrate = hitrate;
		dest.round = round;
		dest.area = area;

		setItemPowerDataTo(dest);

		dest.skillDesc = skillDesc;
		dest.ownTime = ownTime;
		dest.durMax = durMax;
		dest.price = price;
		dest.autoBinding = autoBinding;
		dest.stackNum = stackNum;
		dest.attachCount = attachCount;
		dest.itemSet = itemSet;
		dest.itemSetPower = itemSetPower;
		dest.itemSetPowerValue = itemSetPowerValue;
		dest.fashIcon1 = fashIcon1;
		dest.fashIcon2 = fashIcon2;
		dest.fashIcon3 = fashIcon3;

		dest.vipLevelReq = vipLevelReq;
		dest.ascensionStar = ascensionStar;
		dest.upgradeAscensionStar = upgradeAscensionStar;
		dest.upgradeStar = upgradeStar;
		dest.star = star;
		
		dest.enchantPower1 = enchantPower1;
		dest.enchantPowerValue1 = enchantPowerValue1;
		dest.enchantPower2 = enchantPower2;
		dest.enchantPowerValue2 = enchantPowerValue2;
	}

	/**
	 * Copies codes, values and add amounts for all nine slots, plus isUpgradeItem, so a copy keeps
	 * its upgrade display.
	 */
	public void setItemPowerDataTo(Item dest) {
		dest.power1 = power1;
		dest.powerValue1 = powerValue1;
		dest.powerValue1add = powerValue1add;
		dest.power2 = power2;
		dest.powerValue2 = powerValue2;
		dest.powerValue2add = powerValue2add;
		dest.power3 = power3;
		dest.powerValue3 = powerValue3;
		dest.powerValue3add = powerValue3add;

		dest.bindPower1 = bindPower1;
		dest.bindPowerValue1 = bindPowerValue1;
		dest.bindPowerValue1add = bindPowerValue1add;
		dest.bindPower2 = bindPower2;
		dest.bindPowerValue2 = bindPowerValue2;
		dest.bindPowerValue2add = bindPowerValue2add;
		
		dest.isUpgradeItem = isUpgradeItem;
		dest.power4 = power4;
		dest.powerValue4 = powerValue4;
		dest.powerValue4add = powerValue4add;
		
		dest.power5 = power5;
		dest.powerValue5 = powerValue5;
		dest.powerValue5add = powerValue5add;
		
		dest.power6 = power6;
		dest.powerValue6 = powerValue6;
		dest.powerValue6add = powerValue6add;
		
		dest.power7 = power7;
		dest.powerValue7 = powerValue7;
		dest.powerValue7add = powerValue7add;
	}

	/**
	 * Reads code and value for each of the five base and bound slots, plus the add amount when
	 * isExt is set. The second slot's add amount is read when ascensionStar is positive.
	 */
	public void setCombinAttribute(Message msg, boolean isExt) {
		power1 = Tool.byte2short(msg.getByte());
		powerValue1 = msg.getShort();
		if (isExt) {
			powerValue1add = msg.getShort();
		}

		power2 = Tool.byte2short(msg.getByte());
		powerValue2 = msg.getShort();
		if(ascensionStar > 0){
			powerValue2add = msg.getShort();
		}

		power3 = Tool.byte2short(msg.getByte());
		powerValue3 = msg.getShort();
		if (isExt) {
			powerValue3add = msg.getShort();
		}

		bindPower1 = Tool.byte2short(msg.getByte());
		bindPowerValue1 = msg.getShort();
		if (isExt) {
			bindPowerValue1add = msg.getShort();
		}

		bindPower2 = Tool.byte2short(msg.getByte());
		bindPowerValue2 = msg.getShort();
		if (isExt) {
			bindPowerValue2add = msg.getShort();
		}
	}

	/**
	 * Values only, codes kept. Each slot's add amount is read when isExt is set.
	 */
	public void setCombinAttribute2(Message msg, boolean isExt) {
		powerValue1 = msg.getShort();
		if (isExt) {
			powerValue1add = msg.getShort();
		}

		powerValue2 = msg.getShort();
		if (isExt) {
			powerValue2add = msg.getShort();
		}

		powerValue3 = msg.getShort();
		if (isExt) {
			powerValue3add = msg.getShort();
		}

		bindPowerValue1 = msg.getShort();
		if (isExt) {
			bindPowerValue1add = msg.getShort();
		}

		bindPowerValue2 = msg.getShort();
		if (isExt) {
			bindPowerValue2add = msg.getShort();
		}
	}

	/**
	 * Copies the per-instance fields that fromBytesAtts1 reads, plus the computed expiry. A null
	 * dest is ignored.
	 */
	public void setVarItemDataTo(Item dest) {
		if (dest == null)
			return;
		dest.quantity = quantity;
		dest.durability = durability;
		dest.attachDone = attachDone;
		dest.attachPower = attachPower;
		dest.attachValue = attachValue;
		dest.slotPos = slotPos;
		dest.status = status;
		dest.expireTime = expireTime;
	}

	/**
	 * Remaining minutes, rounded up: 90001 ms left gives 2 minutes. Returns empty once the
	 * deadline has passed and when no expiry is set, since expireTime -1 gives a negative gap.
	 */
	protected String getTimeStr() {
		long timeDis = expireTime - System.currentTimeMillis();
		if (timeDis <= 0)
			return "";
		int min = (int) (timeDis / 60000L);
		if (timeDis % 60000L > 0) {
			min += 1;
		}
		return Utilities.getTimeStrByMin(min, true);
	}

	/**
	 * A non-positive expireTime means no expiry. Otherwise the item is expired once the deadline
	 * is reached.
	 */
	public boolean isExpired() {
		return this.expireTime > 0 && this.expireTime - System.currentTimeMillis() <= 0;
	}

	/**
	 * Synthetic item for a quick-action button. Its negative id keeps it apart from message ids,
	 * and setInfo supplies the text shown by getInfo.
	 */
	public static Item getOneKeyQuickHP() {
		Item item = new Item();
		item.name = "H\u1ed3i ph\u1ee5c h\u1ebft";
		item.id = ITEM_ID_QUICK_FILL_HP;
		item.bagIcon = 17;
		item.grade = (byte) 1;
		item.setInfo("T\u1ef1 d\u00f9ng thu\u1ed1c h\u1ed3i ph\u1ee5c h\u1ed3i HP.");
		return item;
	}

	public static Item getOneKeySpriteGuide() {
		Item item = new Item();
		item.name = "Tr\u1ee3 Gi\u00fap";
		item.id = ITEM_ID_SPRITE_GUIDE;
		item.bagIcon = 36;
		item.grade = (byte) 4;
		item.setInfo("D\u00f9ng tr\u1ee3 Gi\u00fap");
		return item;
	}

	public static Item getOneKeyWorldShop() {
		Item item = new Item();
		item.name = "Shop";
		item.id = ITEM_ID_WORLD_SHOP;
		item.bagIcon = 28;
		item.grade = (byte) 4;
		item.setInfo("V\u00e0o shop");
		return item;
	}

	public boolean isCanUseByOneKeyItem() {
		return isPetExpItem() || isCountryBook() || isPlayerExpItem();
	}

	/**
	 * Fetches the static data from the server only once, with STATUS_GET_INFO marking it as
	 * loaded. The request blocks in MsgHandler.waitForRequest, and any failure returns false
	 * without showing anything.
	 */
	public boolean doViewItem() {
		if (!isStatusBit(Item.STATUS_GET_INFO)) {
			Message orgMsg = MsgHandler.createItemInfoMsg(id);
			if (MsgHandler.waitForRequest(orgMsg) == false)
				return false;
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;
			try {
				fromBytesAtts2(this, msg);
				// Durability is reset to durMax, then suit data from the same reply is processed.
				// The flag is set last, so a failed decode is retried on the next view.
				durability = durMax;
				MsgHandler.processGetSuitInfoMsg(msg);
				setStatusBit(true, STATUS_GET_INFO);
			} catch (Exception e) {
				return false;
			}
		}
		UIHandler.alertMessage(name, getDesc(GameWorld.myPlayer), 6, true);
		return true;
	}

	/**
	 * Same caching as doViewItem, but the reply carries both the instance and static parts, so
	 * both readers run and durability keeps the server value. The slot is cast to a byte for the
	 * request.
	 */
	public boolean doMailViewItem(Mail mail) {
		if (mail == null)
			return false;
		if (!isStatusBit(Item.STATUS_GET_INFO)) {
			Message orgMsg = MsgHandler.createMailSeeItem(mail.id, (byte) slotPos);
			if (MsgHandler.waitForRequest(orgMsg) == false)
				return false;
			Message msg = MsgHandler.getReceiveMsg();
			if (msg == null)
				return false;
			try {
				fromBytesAtts1(this, msg);
				fromBytesAtts2(this, msg);
				MsgHandler.processGetSuitInfoMsg(msg);
				setStatusBit(true, STATUS_GET_INFO);
			} catch (Exception e) {
				return false;
			}
		}
		UIHandler.alertMessage(name, getDesc(GameWorld.myPlayer), 6, true);
		return true;
	}

	/**
	 * Two entries per line: even indices are followed by spaces, odd ones by a newline. Null
	 * entries are skipped but still take their index, so the pairing follows array positions. A
	 * null array gives empty text.
	 */
	public static String getRewardItemListDesc(Item[] vitems) {
		if (vitems != null) {
			StringBuffer desc = new StringBuffer();
			Item item = null;
			for (int i = 0; i < vitems.length; i++) {
				item = vitems[i];
				if (item != null) {
					desc.append(item.getRewardDesc());
					if ((i & 1) == 0) {
						desc.append("    ");
					} else {
						desc.append("\n");
					}
				}
			}
			return desc.toString();
		}
		return "";
	}

	/**
	 * Passes quantity as the icon type, replaced by 0 when it is 1 or less. The name is shown
	 * without its icon prefix.
	 */
	public String getRewardDesc() {
		short fs = quantity;
		if (quantity <= 1)
			fs = 0;
		return this.getIconString(fs) + getNameInfo(false);
	}

	// 得到VIP描述
	private String getVipDesc(Player player) {
		// VIP level 1 uses fixed text instead of the level template. The result is coloured
		// 16711680 when the player's VIP level is lower or their VIP has lapsed; a null player
		// leaves it uncoloured.
		String reqText = Utilities.manageString(GameText.getText(177), vipLevelReq + "");
		if (vipLevelReq == 1) {
			reqText = "Chuy\u00ean d\u00f9ng";
		}
		// 如果需要的VIP等级比自己高,或者VIP过期了,则颜色变红
		boolean isNoVip = player != null && player.getVipLevel() < vipLevelReq;
		if (!isNoVip) {
			isNoVip = player != null && GameWorld.isVipOverDue(player);
		}
		String temp = "VIP" + reqText;
		temp = isNoVip ? PowerString.makeColorString(temp, 16711680) : temp;
		return temp;
	}
}
