/*
 * Manages one player's items in a single 376-slot Item array that is split by fixed index ranges.
 * Slots 0–29 hold equipped gear and slots 30 to bagEnd (89 by default) form the bag. Storage
 * starts at 90 and is sized by the player's numStroe, VIP storage starts at 150, and a second VIP
 * region starts at 276; the ends of both VIP regions depend on Model.getPlayerMaxVIP(). Items are
 * placed through nextFreePos, which first looks for a stack with room and then for the first empty
 * slot, and through addItem, which writes the item and keeps its slotPos equal to the index. Moves
 * between regions add the item to the target region and then null the source slot, while equipping
 * and unequipping go through swapItem. The static helpers read player.bag and scan bag slots 30 to
 * bagEnd.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;

import java.util.Vector;

public class PlayerBag {
	/**
	 * Equipped gear occupies indices EQUIP_POS_START through EQUIP_POS_END - 1, that is 0 to 29;
	 * isValidEquipPos tests exactly this half-open range.
	 */
	public static final byte EQUIP_POS_START = 0;

	public static final byte EQUIP_POS_END = 30;

	/**
	 * The bag begins where the equip range ends, so index 30 is both the first bag slot and the
	 * exclusive end of the equip range; bag loops use either name for it.
	 */
	public static final byte BAG_START = EQUIP_POS_END;// 背包、仓库、虚拟仓库存放index

	/**
	 * bagEnd defaults to BAG_SIZE - 1 = 89, so a default bag holds slots 30 to 89, sixty slots,
	 * and storage starts right after it at 90.
	 */
	public static final int BAG_SIZE = 90;

	public static final int EACH_BAG_SIZE = 30;

	public static final byte ARMOR_NECKLACE_POS = 0;

	public static final byte PET_POS = 1;

	public static final byte ARMOR_BACK_POS = 4;

	public static final byte ARMOR_CLOTHES_POS = 5;

	public static final byte ARMOR_HAND_POS = 6;

	public static final byte ARMOR_HEAD_POS = 7;

	public static final byte ARMOR_FASHION_POS = 3;

	public static final byte WEAPON_LEFT_POS = 8; 

	public static final byte WEAPON_RIGHT_POS = 10; 

	public static final byte ARMOR_SHOES_POS = 9;

	public static final byte ARMOR_SHOULDER_POS = 13;

	public static final byte ARMOR_AMULET_POS = 14;

	public static final byte ARMOR_TRANSPORT_POS = 15;

	public static final byte SPIRIT_POS = 17;

	public static final byte ARMOR_WAIST_POS = 11;

	public static final byte ARMOR_RING_LEFT_POS = 2;

	public static final byte ARMOR_RING_RIGHT_POS = 16;

	public static final byte ARMOR_TROUSERS_POS = 12;

	public static final int DUR_DOWN_POINT = 1;// 扣除装备耐久点数

	/**
	 * handlePlayerDurability passes this as -10 with the percent mode, which keeps 90 percent of
	 * the current durability.
	 */
	public static final int DEAD_DUR_DOWN = 10;// 死亡扣除装备耐久（百分比）

	public static final byte DUR_CHANGE_TYPE_POINT = 1;// 按点数扣除耐久

	public static final byte DUR_CHANGE_TYPE_PERCENT = 2;// 按百分比扣除耐久

	/**
	 * Selector values for clearBagAllItemStatus; each one picks which single item flag is reset
	 * across the bag.
	 */
	public static final int CLEAR_BAG_SELLING_STATUS = 0;

	public static final int CLEAR_BAG_MAIL_SELECT = 1;

	public static final int CLEAR_BAG_SHOP_LOCKED = 2;

	public static final int CLEAR_BAG_INTEGRAL = 3;

	public static final int MAX_BAG_NUM = 2;

	/**
	 * Slot counts of the storage regions; the index constants below encode the same sizes, for
	 * example STORE_END - STORE_START = 60, VIP7STORE_END - VIPSTORE_START = 102 and
	 * HIGHT_VIP_5_STORE_END - HIGHT_VIPSTORE_START = 20.
	 */
	public static final byte MAX_STORE_SIZE = 60;

	public static final byte MAX_VIPSTORE_SIZE = 90;

	public static final byte MAX_VIP7STORE_SIZE = 102;
	

	public static final byte MAX_VIP8STORE_SIZE = 114;

	public static final byte MAX_VIP9STORE_SIZE = 126;

	public static final byte MAX_HIGHT_VIP_5_STORE_SIZE = 20;

	public static final byte MAX_HIGHT_VIP_6_STORE_SIZE = 40;

	public static final byte MAX_HIGHT_VIP_7_STORE_SIZE = 60;

	public static final byte MAX_HIGHT_VIP_8_STORE_SIZE = 80;

	public static final byte MAX_HIGHT_VIP_9_STORE_SIZE = 100;

	/**
	 * Region selectors understood by getStartEndPos and both nextFreePos overloads; any other
	 * value yields the range {0, 0}.
	 */
	public static final int TYPE_EQUIP_POS = 1;

	public static final int TYPE_BAG_POS = 2;

	public static final int TYPE_STORAGE_POS = 3;

	public static final int TYPE_VIPSTORAGE_POS = 4;

	public static final int TYPE_HIGHT_VIPSTORAGE_POS = 5;

	/**
	 * Storage starts right after the default bag end, and VIP storage starts right after storage's
	 * 60 slots; the *_END values are exclusive bounds, as getVipStorageEnd shows by subtracting
	 * one from them.
	 */
	public static final int STORE_START = 90;

	public static final int STORE_END = 150;

	public static final int VIPSTORE_START = 150;

	public static final int VIPSTORE_END = 240;

	/**
	 * Each VIP storage end past VIPSTORE_END adds twelve slots: 240, 252, 264, 276.
	 */
	public static final int VIP7STORE_END = 252;
	
	public static final int VIP8STORE_END = 264;
	
	public static final int VIP9STORE_END = 276;
	
	/**
	 * The second VIP region begins where the largest VIP storage ends, and its ends grow by twenty
	 * slots per level up to 376, which is also the length of store.
	 */
	public static final int HIGHT_VIPSTORE_START = 276;
	
	public static final int HIGHT_VIP_5_STORE_END = 296;
	
	public static final int HIGHT_VIP_6_STORE_END = 316;
	
	public static final int HIGHT_VIP_7_STORE_END = 336;
	
	public static final int HIGHT_VIP_8_STORE_END = 356;
	
	public static final int HIGHT_VIP_9_STORE_END = 376;

	/**
	 * Single backing array for every region: what an index means is fixed by the range constants,
	 * and setItem, addItem, swapItem and refreshBag keep each placed Item's slotPos equal to its
	 * index.
	 */
	public Item[] store;

	/**
	 * Inclusive last bag index, read by countFreePos, isValidBagPos, the bag scans and the clear
	 * and clone routines; values above 89 run into the indices where storage starts.
	 */
	public int bagEnd = BAG_SIZE - 1;

	int playerID;

	/**
	 * Owner used for the storage size, VIP checks and durability maxima; it stays null when the
	 * constructor is given null, and methods such as getStorageEnd dereference it, so they need a
	 * bag built with a player.
	 */
	Player player;

	/**
	 * Allocates all 376 slots up front, so every region exists at once and only the computed end
	 * indices limit which slots count as usable.
	 */
	public PlayerBag(Player player) {
		store = new Item[HIGHT_VIP_9_STORE_END];
		if (player != null){
			this.player = player;
		}
	}

	// 将item放入一个空位
	private int addHightVIPStorageItem(Item item) {
		// Delegates to the region-typed addItem, which stacks onto a matching item in the second
		// VIP region or else takes its first empty slot, returning the slot index or a negative
		// code.
		synchronized (this) {
			if (item == null){
				return -1;
			}else{
				return addItem(TYPE_HIGHT_VIPSTORAGE_POS, item, item.quantity);
			}
		}
	}

	/**
	 * Returns the chosen slot index on success, otherwise -1 for a null item, -2 for a
	 * non-positive quantity, -3 for a stackable quantity above one stack, -4 when no slot is
	 * usable, -5 for a non-stackable item on an occupied slot and -6 when the found stack cannot
	 * take the amount.
	 */
	private int addItem(int bagType,Item item, short quantity) {
		synchronized (this) {
			if (item == null){
				return -1;
			}else if (quantity <= 0){
				return -2;
			}else if (item.isStackable() && quantity > item.stackNum){
				return -3;
			}else{
				// With isFindFreePos true, a matching stack with room wins and the first empty
				// slot in the region is used only otherwise; a -1 result fails isValidPos below.
				short findPos = (short) nextFreePos(bagType,item, quantity, true);
				if (!isValidPos(findPos))
					return -4;// 所以没有空位
				// An occupied slot here comes from the stack search, which already matched the id
				// and the capacity, so the -5 and -6 branches only catch a mismatch between that
				// search and this write.
				if (store[findPos] != null) {
					// 可叠加
					if (!item.isStackable()){
						return -5;// 不可叠加，但以放在背包中
					}else if (store[findPos].quantity + quantity > store[findPos].stackNum){
						return -6;// 可叠加，但超过最大叠加数
					}else{
						// When merging, the incoming Item object is not stored and its slotPos is
						// left alone, so callers that moved it out of another slot must still
						// clear that slot.
						store[findPos].quantity += quantity;
					}
				} else {
					// Non-stackable items are stored with quantity 1 whatever the caller passed.
					if (!item.isStackable()) {
						item.quantity = 1;
					} else {
						item.quantity = quantity;
					}
					// slotPos is overwritten here, which is why the move methods read the old
					// slotPos before calling addItem.
					item.slotPos = findPos;
					store[findPos] = item;
				}
				return findPos;
			}
		}
	}

	// 将item放入一个空位
	private int addStorageItem(Item item) {
		synchronized (this) {
			if (item == null){
				return -1;
			}else{
				return addItem(TYPE_STORAGE_POS, item, item.quantity);
			}
		}
	}

	// 将item放入一个空位
	private int addVIPStorageItem(Item item) {
		synchronized (this) {
			if (item == null){
				return -1;
			}else{
				return addItem(TYPE_VIPSTORAGE_POS, item, item.quantity);
			}
		}
	}

	// 按类型、品级、需求等级依次比较，前者较小时返回true
	private boolean canInsertByOrder(byte[] typeAndGradeAndReqLv,
			byte[] typeAndGradeAndReqLv2) {
		// Lexicographic comparison in which the first differing index decides and only a strictly
		// smaller left value gives true; arrays of unequal length or with equal contents give
		// false. For example, {1,2,3} against {1,3,0} stops at index 1 and returns true because 2
		// < 3.
		boolean result = false;
		if (typeAndGradeAndReqLv.length == typeAndGradeAndReqLv2.length) {
			int index;
			for (index = 0; index < typeAndGradeAndReqLv.length; ++index) {
				if (typeAndGradeAndReqLv[index] != typeAndGradeAndReqLv2[index]){
					break;
				}
			}
			
			if (index < typeAndGradeAndReqLv.length
					&& typeAndGradeAndReqLv[index] < typeAndGradeAndReqLv2[index]){
				result = true;
			}
		}
		return result;
	}

	/**
	 * Resets the flag chosen by type on every item in slots 30 to bagEnd and leaves equipped items
	 * untouched. An unknown type changes nothing but still returns true; false is returned only
	 * when player or its bag is null.
	 */
	public static boolean clearBagAllItemStatus(Player player, int type) {
		if (null != player) {
			PlayerBag playerBag = player.bag;
			if (null != playerBag) {
				Item item = null;
				for (int i = EQUIP_POS_END; i <= playerBag.bagEnd; ++i) {
					item = playerBag.getItem(i);
					if (null != item) {
						switch (type) {
						case CLEAR_BAG_SELLING_STATUS:
							item.setSelling(false);
							break;
						case CLEAR_BAG_MAIL_SELECT:
							item.setMailSelect(false);
							break;
						case CLEAR_BAG_SHOP_LOCKED:
							item.setShopLocked(false);
							break;
						case CLEAR_BAG_INTEGRAL:
							item.setIntegral(false);
							break;
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	// 清空beginPos到endPos之间的格子
	private void clearItem(int beginPos,int endPos) {
		// Inclusive on both ends; when endPos is below beginPos, as with the -1 end from
		// getHightVipStorageEnd, nothing is cleared.
		for(int i = beginPos; i <= endPos; i ++){
			store[i] = null;
		}
	}

	// 装备手持武器
	private final int equipWeapon(short pos2) {
		// Returns 1 on success or a negative code from -11 to -16. pos2 is the bag slot of the
		// weapon being equipped, and every swap with it leaves the displaced weapon in that same
		// bag slot.
		synchronized (this) {
			int result = 1;

			// Only the two weapon slots are counted, so usedSlotPos is 0, 1 or 2, and that value
			// selects one of the three placements below.
			short usedSlotPos = countUsedSlot(new short[] { WEAPON_LEFT_POS,
					WEAPON_RIGHT_POS });
			// Example: both hands hold weapons A and B, and the new weapon C sits in bag slot 35.
			// C goes to the left hand and A to slot 35, then B moves to the first free bag slot,
			// so C ends up alone in the hands.
			if (usedSlotPos == 2) {
				short freePos = 0;
				// With both hands full, one extra bag slot is needed for the right-hand weapon
				// because the left-hand weapon takes over pos2; usedSlotPos - 1 is that one slot.
				if (countFreePos() < (usedSlotPos - 1)) {
					result = -11;
				}else{
					freePos = (short) nextFreePos(TYPE_BAG_POS);
					if (isValidBagPos(freePos)) {
						// 将第一个武器放入第一手
						if (swapItem(WEAPON_LEFT_POS, pos2) == 1) {
							// 将第2个武器放入背包
							if (swapItem(WEAPON_RIGHT_POS, freePos) != 1) {
								// Undoes the first swap, returning the old left-hand weapon to the
								// left slot and the new weapon to its bag slot, when moving the
								// right-hand weapon fails.
								swapItem(pos2, WEAPON_LEFT_POS);
								result = -13;
							}
						} else {
							result = -12;
						}
					}
				}
			} else if (usedSlotPos == 1) {
				// 若右手有武器，先移到左手
				if (null == store[WEAPON_RIGHT_POS] || swapItem(WEAPON_LEFT_POS, WEAPON_RIGHT_POS) == 1) {
					// 将待装备武器放入左手
					if (swapItem(WEAPON_LEFT_POS, pos2) != 1) {
						// Reached after a right-hand weapon, if there was one, has been shifted
						// left; the swap with pos2 then sends that weapon to the bag slot and the
						// new one to the left hand, leaving the right hand empty.
						result = -15;
					}
				} else {
					result = -14;
				}
			} else if (usedSlotPos == 0) {
				// 将第一个武器放入第一手
				if (swapItem(WEAPON_LEFT_POS, pos2) != 1) {
					result = -16;
				}
			}
			return result;
		}
	}

	/**
	 * 通过id获取物品
	 * @param player
	 * @param itemID
	 * @return
	 */
	public static Vector getBagItemByID(Player player, int itemID) {
		// Collects every bag item in slots 30 to bagEnd whose id equals itemID, in slot order;
		// gives an empty Vector when none match and null when player or its bag is null.
		if (player == null) {
			return null;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Vector vec = new Vector();
				Item item = null;
				for (int i = EQUIP_POS_END; i <= bag.bagEnd; i++) {
					item = bag.getItem(i);
					if (item != null && item.id == itemID) {
						vec.addElement(item);
					}
				}
				return vec;
			}
			return null;
		}
	}

	/**
	 * Returns the first non-null item at the slots mapped for equipType, in getEquipPosByType
	 * order, so for rings the left ring slot wins. For equipType 24, an occupied weapon slot
	 * counts only when its item is also type 24.
	 */
	public static Item getCompareEquip(PlayerBag bag, byte equipType) {
		Item equip = null;
		if (bag == null) {
			return null;
		} else {
			byte[] poses = getEquipPosByType(equipType);
			if (poses != null) {
				for (short i = 0; i < poses.length; i++) {
					byte pos = poses[i];
					if (isValidEquipPos(pos)) {
						equip = bag.getItem(pos);
						if (equip != null) {
							if ((equipType != 24)
									|| (equipType == equip.type)) {
								return equip;
							}
						}
					}
				}
				return null;
			} else {
				return null;
			}
		}
	}

	/**
	 * Maps an item type to the equip slots it may occupy. Type 9 and the weapon types map to two
	 * slots each, while unknown types, including 25 to 31 and 33, give null, which equipItem
	 * reports as -3.
	 */
	public static byte[] getEquipPosByType(byte type) {
		switch (type) {
		case 0:
			return new byte[] { ARMOR_HEAD_POS };// 头
		case 1:
			return new byte[] { ARMOR_CLOTHES_POS };// 衣
		case 2:
			return new byte[] { ARMOR_TROUSERS_POS };// 裤
		case 3:
			return new byte[] { ARMOR_SHOULDER_POS };// 肩
		case 4:
			return new byte[] { ARMOR_WAIST_POS };// 腰带
		case 5:
			return new byte[] { ARMOR_BACK_POS };// 背
		case 6:
			return new byte[] { ARMOR_SHOES_POS };// 鞋
		case 7:
			return new byte[] { ARMOR_HAND_POS };// 手
		case 8:
			return new byte[] { ARMOR_NECKLACE_POS };// 项链
		case 9:
			return new byte[] { ARMOR_RING_LEFT_POS, ARMOR_RING_RIGHT_POS };// 戒指
		case 10:
			return new byte[] { ARMOR_AMULET_POS };// 护身符
		case 11:
			return new byte[] { ARMOR_TRANSPORT_POS };
		case 12:
			return new byte[] { ARMOR_FASHION_POS };// 时装
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 34:
		case 35:
		case 36:
			// All weapon types share both hand slots, and equipItem and equipWeapon decide which
			// hand is used.
			return new byte[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS };// 武器
		case 32:
			return new byte[] { PET_POS };
		default:
			return null;
		}
	}

	/**
	 * Bag items that report isIdentifyItem and are not blocked by isNotOperate, in slot order;
	 * null when the player or bag is missing.
	 */
	public static Vector getIdentifyItemVector(Player player) {
		if (player == null) {
			return null;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Vector vec = new Vector();
				Item item = null;
				for (int i = EQUIP_POS_END; i <= bag.bagEnd; i++) {
					item = bag.getItem(i);
					if (item!= null && item.isIdentifyItem() && !item.isNotOperate()){
						vec.addElement(item);
					}
				}
				return vec;
			}
			return null;
		}
	}

	/**
	 * Counts one fixed item id across the bag of GameWorld.myPlayer by summing stack quantities
	 * through getItemNumByID; 0 when that player or bag is absent.
	 */
	public static int getMyBagPetItemAddSkillNum() {
		Player my = GameWorld.myPlayer;
		int num = 0;
		if (my != null) {
			PlayerBag bag = my.bag;
			if (bag != null) {
				num = bag.getItemNumByID(40020);
			}
		}
		return num;
	}

	/**
	 * All non-null bag items in slot order, with equipped slots excluded.
	 */
	public static Vector getPagItemVector(Player player) {
		if (player == null) {
			return null;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Vector vec = new Vector();
				Item item = null;
				for (int i = EQUIP_POS_END; i <= bag.bagEnd; i++) {
					item = bag.getItem(i);
					if (item != null) {
						vec.addElement(item);
					}
				}
				return vec;
			}
			return null;
		}
	}

	/**
	 * Builds a list of bag items that pass isCanUse(1) or isCanUse(3) and have a positive
	 * getPower1AndPower2(50), kept sorted ascending by that value.
	 */
	public static Vector getQuickHPItemVector(Player player) {
		if (player == null) {
			return null;
		} else {
			PlayerBag bag = player.bag;
			if (bag != null) {
				Item item = null;
				int hpValue = 0;
				Vector vec = new Vector();
				for (int i = EQUIP_POS_END; i <= bag.bagEnd; i++) {
					item = bag.getItem(i);
					if (item != null) {
						hpValue = item.getPower1AndPower2(50);
						if ((hpValue > 0) && ((item.isCanUse(1) || item.isCanUse(3)))) {
							
							// 按数值从小到大插入
							if (!vec.isEmpty()) {
								// Insertion sort: the new item goes before the first entry whose
								// value is greater or equal, otherwise at the end. Values met in
								// the order 30, 10, 20 give [30], then [10, 30], then [10, 20,
								// 30], and an equal value lands ahead of the earlier item.
								for (int j = 0; j < vec.size(); j++) {
									int hpValueTemp = ((Item) vec.elementAt(j)).getPower1AndPower2(50);
									if (hpValue <= hpValueTemp){
										vec.insertElementAt(item, j);
										break;
									}else if (j == vec.size()-1){
										vec.addElement(item);break;
									}
								}
							} else {
								vec.insertElementAt(item, 0);
							}
						}

					}
				}
				return vec;
			}
			return null;
		}
	}

	// 返回装备盾牌的武器位，没有则返回-1
	private int isHaveEquipOneHandHand() {
		// Checks the left hand first, so when both hands hold type 24 the left index 8 is
		// returned; callers test the result with > 0, which 8 and 10 pass and -1 fails.
		if (store[WEAPON_LEFT_POS] != null && store[WEAPON_LEFT_POS].type == 24){
			return WEAPON_LEFT_POS;
		}else{
			if (store[WEAPON_RIGHT_POS] != null && store[WEAPON_RIGHT_POS].type == 24){
				return WEAPON_RIGHT_POS;
			}else{
				return -1;
			}
		}
	}
	
	/**
	 * Inverse of getEquipPosByType, listing the item types accepted at an equip slot as boxed
	 * Bytes. SPIRIT_POS gives an empty Vector, while slots without a case, such as 18 to 29, give
	 * null.
	 */
	public static Vector getTypeByEquipPos(byte pos) {
		Vector typeV = new Vector();
		switch (pos) {
		case PET_POS:
			typeV.addElement(new Byte((byte) 32));
			break;
		case ARMOR_NECKLACE_POS:
			typeV.addElement(new Byte((byte) 8));// 项链
			break;
		case ARMOR_BACK_POS:
			typeV.addElement(new Byte((byte) 5));// 背
			break;
		case ARMOR_RING_LEFT_POS:
		case ARMOR_RING_RIGHT_POS:
			typeV.addElement(new Byte((byte) 9));// 戒指
			break;
		case ARMOR_CLOTHES_POS:
			typeV.addElement(new Byte((byte) 1));// 衣
			break;
		case ARMOR_TROUSERS_POS:
			typeV.addElement(new Byte((byte) 2));// 护腿
			break;
		case ARMOR_SHOULDER_POS:
			typeV.addElement(new Byte((byte) 3));// 肩
			break;
		case ARMOR_SHOES_POS:
			typeV.addElement(new Byte((byte) 6));// 鞋
			break;
		case ARMOR_WAIST_POS:
			typeV.addElement(new Byte((byte) 4));// 腰带
			break;
		case ARMOR_TRANSPORT_POS:
			typeV.addElement(new Byte((byte) 11));
			break;
		case SPIRIT_POS:
			break;
		case ARMOR_AMULET_POS:
			typeV.addElement(new Byte((byte) 10));// 护身符
			break;
		case ARMOR_HEAD_POS:
			typeV.addElement(new Byte((byte) 0));// 头
			break;
		case ARMOR_HAND_POS:
			typeV.addElement(new Byte((byte) 7));// 手
			break;
		case ARMOR_FASHION_POS:
			typeV.addElement(new Byte((byte) 12));// 时装
			break;
		case WEAPON_LEFT_POS:
		case WEAPON_RIGHT_POS:
			typeV.addElement(new Byte((byte) 13));
			typeV.addElement(new Byte((byte) 14));
			typeV.addElement(new Byte((byte) 15));
			typeV.addElement(new Byte((byte) 16));
			typeV.addElement(new Byte((byte) 17));
			typeV.addElement(new Byte((byte) 18));
			typeV.addElement(new Byte((byte) 19));
			typeV.addElement(new Byte((byte) 20));
			typeV.addElement(new Byte((byte) 21));
			typeV.addElement(new Byte((byte) 22));
			typeV.addElement(new Byte((byte) 23));
			typeV.addElement(new Byte((byte) 24));
			typeV.addElement(new Byte((byte) 34));
			typeV.addElement(new Byte((byte) 35));
			typeV.addElement(new Byte((byte) 36));
			break;
		default:
			return null;
		}
		return typeV;
	}

	/**
	 * Types 13, 15, 21 and 35 count as one-handed; isTwoHandWeaponType lists nine other types, and
	 * weapon types 17 and 24 are in neither list.
	 */
	public static boolean isOneHandWeaponType(int type) {
		if (type == 13 || type == 15
				|| type == 21
				||type == 35){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Half-open range 0 to 29; the parameter is a short, so byte and short positions pass without
	 * casts.
	 */
	public static boolean isValidEquipPos(short pos) {
		if (pos >= EQUIP_POS_START && pos < EQUIP_POS_END){
			return true;
		}else{
			return false;
		}
	}

	// 是否在手部装备
	public static boolean isValidWeaponPos(short slotPos) {
		if (slotPos == WEAPON_LEFT_POS || slotPos == WEAPON_RIGHT_POS){
			return true;
		}else{
			return false;
		}
	}

	// 修理装备
	public static int repairEquip(Player player, short type, boolean isCalCost) {
		// Returns -1 when player or bag is null. With isCalCost true nothing changes and the
		// summed repair cost is returned; with false, each repairable item's durability is
		// restored to getDurMax(player) and 0 is returned.
		if (player != null) {
			PlayerBag bag = player.bag;
			if (bag == null) {
				return -1;
			}
			int cost = 0;
			short startPos = EQUIP_POS_START;
			short endPos = EQUIP_POS_END-1;
			// type doubles as an equip slot index: a value from 0 to 29 limits the pass to that
			// one slot, and any other value covers every equip slot.
			if (isValidEquipPos(type)) {
				startPos = type;
				endPos = type;
			}
			Item item = null;
			for (short i = startPos; i <= endPos; ++i) {
				item = bag.getItem(i);
				if (item != null && item.isCanRepair(player)) {
					if (isCalCost) {
						int cost2 = item.getRepairCost(player);
						// Negative per-item costs are counted as zero, so they cannot lower the
						// total.
						cost2 = cost2 < 0 ? 0 : cost2;
						cost += cost2;
					} else {
						item.durability = (short) item.getDurMax(player);
					}
				}
			}
			return cost;
		}
		return -1;
	}

	/**
	 * Copies bagEnd into the target bag, then clones each item in slots 0 to 29, applies
	 * setVarItemDataTo to the clone and places it with setItem at the clone's slotPos. Bag and
	 * storage slots are not copied.
	 */
	private void setPlayerBagData(PlayerBag bag) {
		bag.bagEnd = bagEnd;
		if(store != null){
			for (short i = EQUIP_POS_START; i < EQUIP_POS_END; i++) {
				Item item = getItem(i);
				if (item != null) {
					Item newItem = item.clone();
					item.setVarItemDataTo(newItem);
					bag.setItem(newItem);
				}
			}
		}
	}

	/**
	 * Adds to the bag using the item's own quantity; the return codes are those of the
	 * region-typed addItem.
	 */
	public int addItem(Item item) {
		synchronized (this) {
			if (item == null){
				return -1;
			}else{
				return addItem(item, item.quantity);
			}
		}
	}

	// 将item放入一个空位
	public int addItem(Item item, short quantity) {
		// Bag-region entry point; a successful result is a bag index, so callers check it with
		// isValidBagPos.
		synchronized (this) {
			return addItem(TYPE_BAG_POS, item,quantity);
		}
	}

	/**
	 * Only lowers durability: for value >= 0 each durability is written back unchanged. The
	 * SPIRIT_POS slot and items already at durability 0 are skipped, so broken items stay at 0.
	 */
	public void changeDurability(int value, byte type) {
		Item item = null;
		int temp = 0;
		for (byte i = EQUIP_POS_START; i < EQUIP_POS_END; i++) {
			item = getItem(i);
			if (item != null && i != SPIRIT_POS && item.durability != 0) {
				temp = item.durability;
				if (value < 0) {
					if (type == DUR_CHANGE_TYPE_POINT) {
						temp = item.durability + value;
					} else if (type == DUR_CHANGE_TYPE_PERCENT) {
						// Percent mode uses integer division, so durability 55 with value -10
						// gives 55 * 90 / 100 = 49, while point mode with -1 gives 54; results
						// below zero are clamped to 0.
						temp = item.durability * (100 + value) / 100;
					}
					if (temp < 0){
						temp = 0;
					}
				}
				item.durability = (short) temp;
			}
		}
	}

	/**
	 * Runs checkTimeItem on each equipped item, then sets status bit 64 only on VIP items, and
	 * only when the owner has a VIP level above 0 that GameWorld reports as overdue.
	 */
	public void checkEquipTimeItem() {
		Item item = null;
		boolean isVipOverDue = false;
		if (player != null && player.getVipLevel() > 0 && GameWorld.isVipOverDue(player)) {
			isVipOverDue = true;
		}
		for (byte i = EQUIP_POS_START; i < EQUIP_POS_END; i++) {
			item = getItem(i);
			if (item != null) {
				item.checkTimeItem();
				// Clearing the bit first makes the flag follow the current VIP state on every
				// call, so a renewed VIP removes it again.
				item.setStatusBit(false, 64);
				if (item.isVipItem() && isVipOverDue) {
					item.setStatusBit(true, 64);
				}
			}
		}
	}

	/**
	 * Empties the equip and bag slots, 0 to bagEnd, in one pass and keeps the storage regions.
	 */
	public void clearEquipAndBagItem() {
		clearItem(EQUIP_POS_START, bagEnd);
	}

	public void clearHightVipStorageItem() {
		clearItem(HIGHT_VIPSTORE_START, getHightVipStorageEnd());
	}

	public void clearStorageItem() {
		clearItem(STORE_START, getStorageEnd());
	}

	public void clearVipStorageItem() {
		clearItem(VIPSTORE_START,getVipStorageEnd());
	}

	/**
	 * Counts empty bag slots from 30 to bagEnd only; equip and storage slots never count.
	 */
	public short countFreePos() {
		short count = 0;
		for (short i = BAG_START; i <= bagEnd; i++)
			if (store[i] == null) {
				count++;
			}
		return count;
	}

	/**
	 * Counts occupied slots in the inclusive range start to end and skips indices outside store;
	 * the count is held in a byte.
	 */
	public short countUsedSlot(short start, short end) {
		byte count = 0;
		for (; start <= end; start++) {
			if (isValidPos(start) && store[start] != null)
				count++;
		}
		return count;
	}

	/**
	 * Counts occupied slots among the given indices; null input gives 0, and indices outside store
	 * are ignored.
	 */
	public short countUsedSlot(short[] poses) {
		byte count = 0;
		if (poses != null) {
			for (short i = 0; i < poses.length; i++) {
				if (isValidPos(poses[i]) && store[poses[i]] != null)
					count++;
			}
			return count;
		} else {
			return 0;
		}
	}

	/**
	 * 穿装备，装备的type不同，装备到不同的位置 如果原来位置有装备，脱下，放入背包
	 * 
	 * @param slotPos
	 *            装备的位置
	 * @return 成｜败
	 */
	public int equipItem(short slotPos) {
		// Equips the item at slotPos into the slots its type maps to; an empty slot returns -23,
		// and every other case, including a null mapping, is handled by the two-argument form.
		synchronized (this) {
			Item item = getItem(slotPos);
			if (item == null) {// 如果要穿的装备不存在
				return -23;
			}
			byte[] datas = getEquipPosByType(item.type);
			return equipItem(slotPos, datas);
		}
	}

	/**
	 * 
	 * @param slotPos
	 *            被装备物品所在的位置
	 * @param poses
	 *            将要放入的位置
	 */
	public int equipItem(short slotPos, byte[] poses) {
		// Returns swapItem's 1 on success, equipWeapon's result, or -1 to -7, and every target in
		// poses must be allowed for the item's type. A one-hand weapon equipped while a type 24
		// item is held takes the hand branch. Otherwise weapon conflicts go to equipWeapon, and
		// other gear fills the first empty target or replaces the first one.
		synchronized (this) {
			if (store == null){
				return -1;// bag错误
			}
			Item item = this.getItem(slotPos);
			if (item == null){
				return -2;// 要穿的装备不存在
			}
			if (poses == null || poses.length <= 0) {// pos错
				return -3;
			} else {
				for (int k = 0; k < poses.length; k++) {
					if (!isValidByEquipTypeAndPos(poses[k], item.type)) {// 如果不合法，则退出
						return -4;
					}
				}
			}

			// 判断装备是否要替换
			int result = -5;
			// Becomes true only when a type 24 item sits in a hand slot and the new item is one of
			// the four one-hand types.
			boolean isEquipOneHandHand = false;
			// 判断该装备是不是手持武器是不是单手
			if (isHaveEquipOneHandHand() > 0) {
				// 判断装备的装备类型
				if (isOneHandWeaponType(item.type)) {// 如果是单手剑则让其单手剑跟左手的盾牌互换位置
					isEquipOneHandHand = true;// 正在装备单手持剑
				}
			}
			if (!isEquipOneHandHand) {
				// Example: the left hand holds type 13 and the right hand is empty. Equipping
				// another type 13 gives isSameWeaponType 1 and is not two-handed, so the loop
				// below puts it in the right hand, while a two-handed type such as 14 goes through
				// equipWeapon instead.
				if (isValidWeaponPos(poses[0])) {// 手持武器
					if (isSameWeaponType(item.type) < 0
							|| isTwoHandWeaponType(item.type)) {// 类型不一样
						// A type 24 item whose pairing check fails is refused with -5 rather than
						// being routed to equipWeapon.
						if(item.type != 24){
							return equipWeapon(item.slotPos);
						}else{
							return result;
						}
					}
				}
				// The first empty target slot takes the item, and in the same pass a type 24 item
				// may also replace an equipped type 24 item.
				for (int k = 0; k < poses.length; k++) {
					if (!isValidEquipPos(poses[k])){
						return result;
					}
					Item curEquip = store[poses[k]];
					if (curEquip == null) {
						result = swapItem(poses[k], item.slotPos);
						return result;
					}else{
						// 如果是盾，只能替换手持盾的位置
						if (item.type == 24) {
							if (curEquip.type == 24) {
								result = swapItem(poses[k], item.slotPos);
								return result;
							}
						}
					}
				}
				// All targets are occupied: a type 24 item with no type 24 to replace is refused
				// with -6, and any other item replaces the first target, whose occupant moves to
				// the item's former slot.
				if (item.type == 24) {
					result = -6;
				} else {
					result = swapItem(poses[0], item.slotPos);
				}
			} else {// 单手持剑装备
				// The one-hand weapon takes the first empty hand or replaces the first held
				// one-hand weapon, so the type 24 item stays in place; -7 when neither hand
				// qualifies.
				for (int k = 0; k < poses.length; k++) {
					if (!isValidEquipPos(poses[k])){
						return result;
					}
					Item curEquip = store[poses[k]];
					if (curEquip == null) {
						result = swapItem(poses[k], item.slotPos);
						return result;
					} else {
						if (isOneHandWeaponType(curEquip.type)) {
							result = swapItem(poses[k], item.slotPos);
							return result;
						}
					}
				}
				result = -7;
			}
			return result;
		}
	}

	/**
	 * 发现一个空位，否则返回-1
	 * 
	 * @param start
	 * @param end
	 * @return 该空位的索引
	 */
	public int findFreePos(int start, int end) {
		// Returns the first empty index in the inclusive range, or -1; a start past end, or past
		// the end of store, gives -1.
		for (; start <= end; start++) {
			if (isValidPos(start) && store[start] == null)
				return start;
		}
		return -1;
	}

	/**
	 * Aggregates an item status over fixed slot sets: types 1 to 3 sum over every equip slot, 4 to
	 * 7 sum over the two hand slots, and 8 reads the attack type of the weapon in hand; other
	 * types give 0.
	 */
	public int get(int statusType) {
		int result = 0;
		switch (statusType) {
		case 1:
		case 2:
		case 3:
			result = get(statusType, EQUIP_POS_START, EQUIP_POS_END);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			result = get(statusType,new int[] { WEAPON_LEFT_POS, WEAPON_RIGHT_POS });
			break;
		case 8:
			result = getItemAtkType();
			break;
		}
		return result;
	}

	/**
	 * Gives -1 for an index outside store or an empty slot; getItemAtkType relies on that value to
	 * fall through to the other hand.
	 */
	public int get(int statusType, short pos) {
		int result = -1;
		if (isValidPos(pos) && store[pos] != null){
			result = store[pos].get(statusType);
		}
		return result;
	}

	/**
	 * endPos is exclusive, which is why get(int) passes EQUIP_POS_END to cover slots 0 to 29.
	 */
	public int get(int statusType, short startPos, short endPos) {
		int num = 0;
		for (short index = startPos; index < endPos; index++) {
			if (isValidPos(index) && store[index] != null){
				num += store[index].get(statusType);
			}
		}
		return num;
	}

	public int get(int statusType, int[] poses) {
		int num = 0;
		if (poses != null && poses.length > 0) {
			for (short index = 0; index < poses.length; index++) {
				if (isValidPos(index) && store[poses[index]] != null){
					num += store[poses[index]].get(statusType);
				}
			}
		}
		return num;
	}

	// 返回所有的装备数据（that can equip）
	public Vector getAllEquip() {
		// Scans the equip and bag slots together, 0 to bagEnd, so both worn and carried items that
		// pass isCanEquip are returned.
		Item item;
		Vector vecEquips = new Vector();
		for (int i = EQUIP_POS_START; i <= bagEnd; i++) {
			item = this.getItem(i);
			if (item != null && item.isCanEquip()){
				vecEquips.addElement(item);
			}
		}
		return vecEquips;
	}

	/**
	 * Qualifying gems are type 30 bag items not blocked by isNotOperate. They are listed if the
	 * equip passes isAttackBroken, has attachDone <= 0, or has attachPower equal to the gem's
	 * power1; a null equip gives null.
	 */
	public Vector getAttachGemItemList(Item equip) {
		Item gem;
		if (store != null) {
			if (equip == null) {
				return null;
			} else {
				Vector vecEquips = new Vector();
				for (int i = BAG_START; i <= bagEnd; i++) {
					gem = store[i];
					if (gem != null
							&& !gem.isNotOperate()
							&& gem.type == 30//从背包中查找所有镶嵌宝石
							&& (equip.isAttackBroken()//可继续镶嵌
									|| equip.attachDone <= 0 //未镶嵌任何宝石
									|| equip.attachPower == gem.power1//可替换
									)
							){
						vecEquips.addElement(gem);
					}
				}
				return vecEquips;
			}
		} else {
			return null;
		}
	}

	public Vector getCanChangeAttachGemItemList(Item equip) {
		Item gem;
		if (store != null) {
			if (equip == null) {
				return null;
			} else {
				Vector vecEquips = new Vector();
				for (int i = BAG_START; i <= bagEnd; i++) {
					gem = store[i];
					// Lists type 30 bag items whose power1 passes Item.isReplaceInlayGem and whose
					// powerValue1 is not 1; the equip argument is only checked for null.
					if (gem != null
							&& !gem.isNotOperate()
							&& gem.type == 30
							&& Item.isReplaceInlayGem(gem.power1) 	
							&& gem.powerValue1 != 1){
						vecEquips.addElement(gem);
					}
				}
				return vecEquips;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads bag indices only; equip and storage indices give null.
	 */
	public Item getBagItemBySlotPos(short destBagPos) {
		if (isValidBagPos(destBagPos)) {
			return getItem(destBagPos);
		}
		return null;
	}

	/**
	 * Lists bag items usable for useType after excluding operation-blocked and pet items, items
	 * needing a higher VIP level, five listed power1 values, color boxes, upgrade scrolls and VIP
	 * items while the VIP is overdue; needs a non-null player.
	 */
	public Vector getCanUseItemList(int useType) {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null
						&& !item.isNotOperate()
						&& !item.isPetCanUseItem()
						&& item.vipLevelReq <= player.getVipLevel()
						&& 179 != item.power1
						&& 180 != item.power1
						&& 181 != item.power1
						&& 182 != item.power1
						&& 185 != item.power1
						&& !item.isColorBox()
						&& !item.isUpgradeIntensifyScroll()
						&& !(item.isVipItem() && player.getVipLevel() > 0 && GameWorld.isVipOverDue(player))	
						&& item.isCanUse(useType)){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	public Vector getCanUsePetItemList() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null
						&& !item.isNotOperate()
						&& item.isPetCanUseItem()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	public Vector getCanUsePetItemList2() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null
						&& !item.isNotOperate()
						&& item.isPetCanUseItem2()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	/**
	 * Returns a new bag for player filled by setPlayerBagData, so it carries only this bag's
	 * bagEnd and its equip slots.
	 */
	public PlayerBag getClone(Player player) {
		PlayerBag bag = new PlayerBag(player);
		setPlayerBagData(bag);
		return bag;
	}

	/**
	 * Counts equipped items whose get(10) equals curSetID; a non-positive id returns 0 without
	 * scanning.
	 */
	public int getEquipItemSetNum(int curSetID) {
		if (curSetID > 0) {
			int num = 0;
			Item item;
			for (short i = EQUIP_POS_START; i < EQUIP_POS_END; i++) {
				item = store[i];
				if (item != null) {
					int setId = item.get(10);// 拥有的套装的id
					if (setId == curSetID) {
						++num;
					}
				}
			}
			return num;
		} else {
			return 0;
		}
	}

	/**
	 * Sums getPowerValue(power) over equip slots 0 to 29; power <= 0 returns 0.
	 */
	public int getEquipPowerValue(int power) {
		if (power > 0) {
			int value = 0;
			for (short i = EQUIP_POS_START; i < EQUIP_POS_END; i++) {
				if (store[i] != null) {
					value += store[i].getPowerValue(power);
				}
			}
			return value;
		} else {
			return 0;
		}
	}

	/**
	 * Sums stack quantities, not slot counts, of bag items that pass isHighIdentifyScrollItem.
	 */
	public int getHighIdentifyScrollNum() {
		int num = 0;
		Item item = null;
		for (int i = EQUIP_POS_END; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null){
				continue;
			}
			if(item.isHighIdentifyScrollItem()){
				num += item.quantity;
			}
		}
		return num;
	}

	/**
	 * Inclusive end of the second VIP region for levels 5 to 9; level 7, for example, gives 276 +
	 * 59 = 335. Any other level returns -1, which leaves the region empty and makes
	 * isValidHightVipStoragePos false everywhere.
	 */
	public int getHightVipStorageEnd() {
		int end = -1;
		// The level comes from the static Model.getPlayerMaxVIP rather than from the player field,
		// so every bag instance gets the same limit at a given moment.
		byte vipLevel = Model.getPlayerMaxVIP();
		// 根据vip等级开放不同个数的仓库空间
		if (vipLevel == 5) {// 当玩家VIP还在5级
			end = HIGHT_VIPSTORE_START + 19;// 5级共20格
		} else if (vipLevel == 6) {// 当玩家VIP在6级
			end = HIGHT_VIPSTORE_START + 39;// 6级共40格
		} else if (vipLevel == 7) {// 当玩家VIP在7级
			end = HIGHT_VIPSTORE_START + 59;// 7级共60格
		} else if (vipLevel == 8) {// 当玩家VIP在8级
			end = HIGHT_VIPSTORE_START + 79;// 8级共80格
		} else if (vipLevel == 9) {// 当玩家VIP在9级
			end = HIGHT_VIPSTORE_START + 99;// 9级共100格
		}
		return end;
	}

	public int getIdentifyScrollNum() {
		int num = 0;
		Item item = null;
		for (int i = EQUIP_POS_END; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null){
				continue;
			}
			if(item.isIdentifyScrollItem()){
				num += item.quantity;
			}
		}
		return num;
	}

	// 默认背包位置30~89
	public Item getItem(int slotPos){
		// Accepts any index in store, so this reads equip, bag and storage slots alike.
		if(store != null && isValidPos((short)slotPos)){
			return store[slotPos];
		}else{
			return null;
		}
	}

	/**
	 * Reads the left hand first, then the right; 0 when neither hand holds an item.
	 */
	public int getItemAtkType() {
		int result = get(8, WEAPON_LEFT_POS);
		if (result == -1) {
			result = get(8, WEAPON_RIGHT_POS);
			if (result == -1) {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Moves an item from the second VIP region into the bag. slotPos is read before addItem
	 * because a successful placement rewrites item.slotPos, and the old slot is cleared only on
	 * success, whether the item was placed whole or merged into a bag stack.
	 */
	public boolean getItemByHightVIPStorage(Item item) {
		if (item == null) {
			return false;
		}else{
			short slotPos = item.slotPos;
			if (isValidHightVipStoragePos(slotPos)) {// 如果item在store的范围内
				if (isValidBagPos((short) addItem(item))) {// 往包里添加item
					store[slotPos] = null;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same move as getItemByHightVIPStorage, but from the storage range 90 to getStorageEnd.
	 */
	public boolean getItemByStorage(Item item) {
		if (item == null) {
			return false;
		}else{
			short slotPos = item.slotPos;
			if (isValidStoragePos(slotPos)) {// 如果item在store的范围内
				if (isValidBagPos((short) addItem(item))) {// 往包里添加item
					store[slotPos] = null;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same move as getItemByHightVIPStorage, but from the VIP storage range starting at 150.
	 */
	public boolean getItemByVIPStorage(Item item) {
		if (item == null) {
			return false;
		}else{
			short slotPos = item.slotPos;
			if (isValidVipStoragePos(slotPos)) {// 如果item在store的范围内
				if (isValidBagPos((short) addItem(item))) {// 往包里添加item
					store[slotPos] = null;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Total quantity across bag stacks with this id; equipped copies are not counted.
	 */
	public int getItemNumByID(int itemId) {
		int count = 0;
		Item item = null;
		for (int i = EQUIP_POS_END; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null){
				continue;
			}
			if(item.id == itemId){
				count += item.quantity;
			}
		}
		return count;
	}

	public Vector getPetAgeItem() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null && !item.isNotOperate() && item.isPetAgeItem()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	public Vector getPetItemAddSkillList() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null && !item.isNotOperate()&&item.isPetAddSkill()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	public Vector getPetItemReset1() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null && !item.isNotOperate()&&item.isPetReset1()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	public Vector getPetItemReset2() {
		if (store != null) {
			Item item;
			Vector vecCanUse = new Vector();
			for (int i = BAG_START; i <= bagEnd; i++) {
				item = store[i];
				if (item != null && !item.isNotOperate() && item.isPetReset2()){
					vecCanUse.addElement(item);
				}
			}
			return vecCanUse;
		} else {
			return null;
		}
	}

	/**
	 * Returns the inclusive {start, end} of a region, computing the bag, storage and VIP ends on
	 * each call; an unknown type gives {0, 0}.
	 */
	public int[] getStartEndPos(int itemPosType){
		int startPos = 0;
		int endPos = 0;
		switch (itemPosType) {
			case TYPE_EQUIP_POS:
				startPos = EQUIP_POS_START;
				endPos = EQUIP_POS_END -1;
				break;
			case TYPE_BAG_POS:
				startPos = BAG_START;
				endPos = bagEnd;
				break;
			case TYPE_STORAGE_POS:
				startPos = STORE_START;
				endPos = getStorageEnd();
				break;
			case TYPE_VIPSTORAGE_POS:
				startPos = VIPSTORE_START;
				endPos = getVipStorageEnd();
				break;
			case TYPE_HIGHT_VIPSTORAGE_POS:
				startPos = HIGHT_VIPSTORE_START;
				endPos = getHightVipStorageEnd();
				break;
			default:
				break;
		}
		return new int[]{startPos,endPos};
	}

	/**
	 * numStroe 60 gives end 149, the last slot before VIP storage, while numStroe 0 gives 89, an
	 * end below STORE_START that leaves storage empty.
	 */
	public int getStorageEnd() {
		return STORE_START + player.numStroe - 1;
	}

	public int getStorageNum(){
		return player.numStroe;
	}

	public int getUpgradeIdentifyScrollNum() {
		int num = 0;
		Item item = null;
		for (int i = EQUIP_POS_END; i <= bagEnd; i++) {
			item = getItem(i);
			if (item == null){
				continue;
			}
			if(item.isUpgradeIdentifyScrollItem()){
				num += item.quantity;
			}
		}
		return num;
	}

	/**
	 * Level 7 ends at 251, level 8 at 263 and level 9 at 275; every other level, 0 included, ends
	 * at 239, the 90-slot base.
	 */
	public int getVipStorageEnd() {
		int end = -1;
		byte vipLevel = Model.getPlayerMaxVIP();
		// 根据vip等级开放不同个数的仓库空间
		if (vipLevel == 7) {// 当玩家VIP还在7级
			end = VIPSTORE_START + 101;// 7级增加12格
		} else if (vipLevel == 8) {// 当玩家VIP在8级
			end = VIP8STORE_END - 1;// 再增加12格
		} else if (vipLevel == 9) {// 当玩家VIP在9级
			end = VIP9STORE_END - 1;// 再增加12格
		} else {// 当玩家VIP等级
			end = VIPSTORE_END - 1;
		}
		return end;
	}

	/**
	 * A death costs 10 percent of current durability on each qualifying equipped item, and any
	 * other call costs 1 point.
	 */
	public void handlePlayerDurability(boolean isDeath) {
		if (isDeath) {
			changeDurability(-DEAD_DUR_DOWN, DUR_CHANGE_TYPE_PERCENT);
		} else {
			changeDurability(-DUR_DOWN_POINT, DUR_CHANGE_TYPE_POINT);
		}
	}

	/**
	 * Places each element at its own slotPos through setItem, overwriting any occupant without
	 * stacking, so a later element at the same index wins. Returns 1, -1 without a store or -2 for
	 * a null Vector; an element that is not an Item throws ClassCastException at the cast.
	 */
	public int initBagItem(Vector itemV) {
		if (store == null) {
			return -1;
		}
		if(itemV != null){
			Object obj = null;
			for (int i = 0; i < itemV.size(); i++) {
				obj = itemV.elementAt(i);
				setItem((Item) obj);
			}
		}else{
			return -2;
		}
		return 1;
	}

	/**
	 * 判断背包空位是否不足以放下set1和set2中的物品
	 * 
	 * @return 空间不足返回true
	 */
	public boolean isBagFull(Item[] set1, Item[] set2) {
		// Compares countFreePos with the slots needed. Each non-stackable set1 item needs one
		// slot, and a stackable one needs a slot only if no current bag stack can absorb its
		// quantity. set2 adds at most one slot, since its scan stops at the first item that needs
		// one. Stackable set1 items are tested against the bag as it is, not against each other.
		synchronized (this) {
			short numRemain = countFreePos();
			short storeLength = 0;
			// 如果参数中有物品
			if (set1 != null && set1.length > 0) {
				Item tempItem = null;
				for (int i = 0; i < set1.length; i++) {
					// 获得参数中物品
					tempItem = set1[i];
					// 如果物品不为空
					if (tempItem != null) {
						// 如果物品不可叠加
						if (!tempItem.isStackable()) {
							// 设置length加1
							storeLength++;
						} else {
							// 如果物品可以叠加，查看背包中是否存在此类物品，如果存在继续添加不占空间，如果没有则申请一格
							int findPos = nextFreePos(TYPE_BAG_POS, tempItem, tempItem.quantity, false);// 获得可叠加的物品位
							if (!isValidBagPos((short) findPos)) {
								storeLength++;
							}
						}
					}
				}
			}

			if (set2 != null && set2.length > 0) {
				Item tempItem = null;
				for (int i = 0; i < set2.length; i++) {// 参数中的item未被加入到包内，所以要稍作处理
					tempItem = set2[i];
					if (tempItem != null) {// 物品不是空
						// set2中最多再申请一格
						if (tempItem.isStackable()) {// 物品可以叠加，差找背包中是否有空位
							if (!isValidBagPos((short) nextFreePos(TYPE_BAG_POS, tempItem, tempItem.quantity, false))) {
								storeLength++;
								break;
							}
						} else {// 如果为不可叠加则，申请一个空间
							storeLength++;
							break;
						}

					}
				}
			}
			// Example: with 2 free slots, a set1 holding one non-stackable item and one stackable
			// item that fits no stack needs 2 slots, so the bag is not full; one more slot needed
			// by set2 makes it full.
			if (numRemain < storeLength)
				return true; // 空间不足
			return false;
		}
	}

	/**
	 * Single-item check with an empty set2.
	 */
	public boolean isBagFull(Item goods) {
		synchronized (this) {
			return isBagFull(new Item[] { goods }, new Item[] {});
		}
	}

	public boolean isBagFull(Item[] goods, Item goods2) {
		synchronized (this) {
			return isBagFull(goods, new Item[] { goods2 });
		}
	}

	public boolean isDestroyEquip(boolean isClear) {
		return isDestroyEquip(isClear, null);
	}

	/**
	 * Scans the equip slots except PET_POS and SPIRIT_POS. isDestroy items always count, and
	 * isWillDestroy items count only when isClear is false. Each counted item appends
	 * "name(durability/max)" to buffer when one is given, and the scan goes on so every such item
	 * is listed.
	 */
	public boolean isDestroyEquip(boolean isClear, StringBuffer buffer) {
		Item item;
		boolean isDestroy = false;
		for (int i = EQUIP_POS_START; i < EQUIP_POS_END ; i++) {
			if (i == PET_POS || i == SPIRIT_POS) {
				continue;
			}
			item = this.getItem(i);
			if (item != null) {
				if(item.isDestroy()) {
					if (buffer != null) {
						buffer.append("\n" + item.getNameInfo() + "("
								+ item.durability + "/"
								+ item.getDurMax(player) + ")");
					}
					isDestroy = true;
				} else if (!isClear && item.isWillDestroy()) {
					if (buffer != null) {
						buffer.append("\n" + item.getNameInfo() + "("
								+ item.durability + "/"
								+ item.getDurMax(player) + ")");
					}
					isDestroy = true;
				}
			}
		}
		if (isDestroy) {
			return true;
		}
		return false;
	}

	/**
	 * Searches only the equip slots for an item with this id.
	 */
	public boolean isEquipItemByIdInEquip(int itemId) {
		Item item = null;
		for (int i = EQUIP_POS_START; i < EQUIP_POS_END; ++i) {
			item = getItem(i);
			if (null != item && item.id == itemId) {
				return true;
			}
		}
		return false;
	}

	// 是否要替换的装备如果是手持1或者手持2的武器，则会引起手持武器处理
	public byte isSameWeaponType(byte equipType) {
		// Codes read by equipItem: a negative value means the hands conflict with equipType, 1
		// means every held weapon has that type, 2 means both hands are empty, and 3 means a type
		// 24 item can join a single one-hand weapon; -2 when there is no store.
		if (store == null){
			return (byte) -2;// store为空
		}else{
			if (equipType == 24) {
				byte leftWeaponType = -1;
				if (store[WEAPON_LEFT_POS] != null){
					leftWeaponType = store[WEAPON_LEFT_POS].type;
				}
				
				byte rightWeaponType = -1;
				if(store[WEAPON_RIGHT_POS] != null){
					rightWeaponType = store[WEAPON_RIGHT_POS].type;
				}
				
				// A type 24 item fits when one hand holds a one-hand weapon and the other is empty
				// or already type 24; -1 stands for an empty hand, which isOneHandWeaponType
				// rejects.
				if (isOneHandWeaponType(leftWeaponType)) {// 左手是单手武器
					if (rightWeaponType == -1 || rightWeaponType == 24) {
						return 3;
					}
				}
				if (isOneHandWeaponType(rightWeaponType)) {// 右手武器是单手剑，或者没有
					if (leftWeaponType == -1 || leftWeaponType == 24) {
						return 3;
					}
				}
				return (byte) -5;// 不成立
			} else {// 不是盾牌

				if (store[WEAPON_LEFT_POS] != null) {
					if (equipType != store[WEAPON_LEFT_POS].type) {
						return (byte) -3;// 与左手武器不同
					}
				}
				if (store[WEAPON_RIGHT_POS] != null) {
					if (equipType != store[WEAPON_RIGHT_POS].type) {
						return (byte) -4;// 与右手武器不同
					}
				}
				// Reached only when every occupied hand matches equipType, so the result is 2 for
				// empty hands and 1 otherwise.
				if (store[WEAPON_LEFT_POS]== null && store[WEAPON_RIGHT_POS]== null) {
					return 2;// 身上没有手持武器
				}
			}
			return 1;
		}
	}

	/**
	 * True when no storage slot is empty, which includes an empty storage range when numStroe is
	 * 0.
	 */
	public boolean isStorageFull() {
		int[] posArr = getStartEndPos(TYPE_STORAGE_POS);
		if (posArr != null) {
			for (int i = posArr[0]; i <= posArr[1]; i++) {
				if (getItem(i) == null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * A two-handed type sends the equip to equipWeapon, which leaves the new weapon in the left
	 * slot with the right hand empty.
	 */
	public boolean isTwoHandWeaponType(byte type) {
		if ((type == 14 ||
				type == 16 ||
				type == 18 ||
				type == 19 ||
				type == 20 ||
				type == 22 ||
				type == 34 || 
				type == 23||
				type == 36)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Inclusive range 30 to bagEnd, so bag validity follows bagEnd while equip validity stays
	 * fixed.
	 */
	public boolean isValidBagPos(short slotPos) {
		if (slotPos >= BAG_START && slotPos <= bagEnd)
			return true;
		return false;
	}

	/**
	 * True when slotPos is one of the slots getEquipPosByType gives for equipType.
	 */
	public boolean isValidByEquipTypeAndPos(byte slotPos, byte equipType) {
		byte[] pos = getEquipPosByType(equipType);
		if (pos != null && pos.length > 0) {
			for (int j = 0; j < pos.length; j++) {
				if (pos[j] == slotPos)
					return true;
			}
		}
		return false;
	}

	public boolean isValidHightVipStoragePos(int pos) {
		if (pos >= HIGHT_VIPSTORE_START && pos <= getHightVipStorageEnd())
			return true;
		return false;
	}

	/**
	 * Checks bounds against the full array length of 376, which covers every region.
	 */
	public boolean isValidPos(int slotPos) {
		if ((slotPos >= 0) && (slotPos < store.length))
			return true;
		return false;
	}

	public boolean isValidStoragePos(int pos) {
		if (pos >= STORE_START && pos <= getStorageEnd())
			return true;
		return false;
	}

	// 判断是否是vip仓库格子
	public boolean isValidVipStoragePos(int pos) {
		if (pos >= VIPSTORE_START && pos <= getVipStorageEnd())
			return true;
		return false;
	}

	/**
	 * 在指定区域中找一个空格
	 * 
	 * @param bagPosType
	 *            区域类型
	 * @return 空格的位置，没有则为-1
	 */
	public int nextFreePos(int bagPosType) {
		// First empty slot in the region's inclusive range, or -1; an empty region, with end below
		// start, gives -1.
		int[] posArr = getStartEndPos(bagPosType);
		return findFreePos(posArr[0], posArr[1]);
	}

	/**
	 * 1，找可叠加的格子 2，找空格
	 * 
	 * @param bagPosType
	 *            区域类型
	 * @param item
	 * @param addQuantity
	 *            要叠加的数量
	 * @param isFindFreePos
	 *            找不到可叠加的格子时是否继续找空格
	 * @return
	 */
	public int nextFreePos(int bagPosType,Item item, int addQuantity, boolean isFindFreePos) {
		// Returns a slot index or -1. For stackable items the region is scanned from its start for
		// the first slot with the same id, not shop-locked and with room; stackNum 20 holding 15
		// accepts 5 more but not 6. Non-stackable items never match a stack. If no stack fits and
		// isFindFreePos is true, the first empty slot is returned.
		if (item == null){
			return -1;
		}else{
			int findItemPos = -1;
			int[] posArr = getStartEndPos(bagPosType);
			short startPos = (short) posArr[0];
			int endPos = posArr[1];
			if (item.isStackable()) {// 可叠加（同一种类型物品，必须考虑到）
				for (findItemPos = startPos; findItemPos <= endPos; findItemPos++){// 如果在endpos之前，有空闲的
					if (isValidPos((short) findItemPos) && store[findItemPos] != null && !store[findItemPos].isShopLocked()) {
						if (store[findItemPos].id == item.id && (store[findItemPos].quantity + addQuantity <= store[findItemPos].stackNum)) {// 两个的物品id相同，且能够叠加
							break;// 找到stackNum以内的空格来叠加
						}
					}
				}
				// The loop ran past the end without a break, so no stack matched.
				if (findItemPos > endPos) {
					findItemPos = -1;
				}
			}
			if (!isValidPos((short) findItemPos) && isFindFreePos) {// 没有可叠加的格子，则寻找下一个空闲空间
				findItemPos = nextFreePos(bagPosType);
			}
			return findItemPos;
		}
	}

	/**
	 * Moves a bag item into the second VIP region. The bag slot is cleared only after
	 * addHightVIPStorageItem returns an index inside that region, and slotPos is read first
	 * because the add rewrites it.
	 */
	public boolean putItemByHightVIPStorage(Item goods) {
		if (goods == null) {// goods null
			return false;
		}else{
			short slotPos = goods.slotPos;
			if (isValidBagPos(slotPos)) {
				if (isValidHightVipStoragePos((short) addHightVIPStorageItem(goods))) {
					store[slotPos] = null;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Bag to storage, in the same order as putItemByHightVIPStorage: read the old slot, add, then
	 * clear the old slot.
	 */
	public boolean putItemByStorage(Item goods) {
		if (goods == null) {// goods null
			return false;
		}
		short bagPos = goods.slotPos;
		if (isValidBagPos(bagPos)) {
			if (isValidStoragePos((short) addStorageItem(goods))) {
				store[bagPos] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Bag to VIP storage, in the same order: read the old slot, add, then clear the old slot.
	 */
	public boolean putItemByVIPStorage(Item goods) {
		if (goods == null) {// goods null
			return false;
		}
		short bagPos = goods.slotPos;
		if (isValidBagPos(bagPos)) {
			if (isValidVipStoragePos((short) addVIPStorageItem(goods))) {
				store[bagPos] = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs three passes over bag slots 30 to bagEnd: merge stacks, sort into a Vector, then write
	 * the items back.
	 */
	public int refreshBag() {
		synchronized (this) {
			// 整理背包：先合并可叠加的物品，再按类型、品级、需求等级排序后重新安放
			Item item;
			item = null;

			// Merging walks from the back, so each trailing stack is folded into the earliest
			// matching stack that nextFreePos finds.
			int storeEnd = bagEnd;
			while (storeEnd >= EQUIP_POS_END) {
				item = this.getItem(storeEnd);
				if (item != null) {
					if (item.isStackable()) {// 待安放物品可以重叠
						int pos = nextFreePos(TYPE_BAG_POS,item, item.quantity, false);// 先找可以重叠的格子
						if (isValidBagPos((short) pos)) {// 是否是有效的bag位，因为涉及每种物品最大可叠加数量的问题
							// pos != item.slotPos keeps a stack from merging into itself when it
							// is already the earliest match, and the repeated capacity check
							// leaves a stack that would overflow where it is.
							if (isValidBagPos((short) pos) && getItem(pos) != null && pos != item.slotPos) {
								if (store[pos].quantity + item.quantity <= store[pos].stackNum) {
									store[pos].quantity += item.quantity;
									store[storeEnd] = null;
								}
							}
						}
					}
				}
				storeEnd--;
			}

			// Stable insertion sort by (type, grade, reqLv): an item goes before the first entry
			// it compares strictly smaller than, so equal keys keep slot order.
			Vector vector = new Vector();
			for (int i = EQUIP_POS_END; i <= bagEnd; i++) {
				item = getItem(i);
				if (item != null) {// 放入memory中，并排好序
					Item curItem = null;
					boolean isSort = false;
					for (int m = 0; m < vector.size(); m++) {
						curItem = (Item) vector.elementAt(m);
						if (null == curItem) {
							return -1;
						}
						if (canInsertByOrder(new byte[] { item.type, item.grade,item.reqLv }, new byte[] { curItem.type, curItem.grade,curItem.reqLv })) {
							vector.insertElementAt(item, m);
							isSort = true;
							break;
						}
					}
					if (!isSort) {
						vector.addElement(item);
					}
				}
			}

			// Writes the sorted items back from slot 30 onward, updating slotPos, and nulls the
			// remaining slots, so the empty slots end up at the back.
			for (int index = EQUIP_POS_END; index <= bagEnd; index++) {// 重新安放包裹中的物品
				int cur = index - EQUIP_POS_END;
				// The sorted list running out marks the point from which slots are written as
				// null.
				if (!Tool.isArrayIndexOutOfBounds(cur, vector)) {
					item = (Item) vector.elementAt(cur);
				} else {
					item = null;
				}
				if(item != null){
					item.slotPos = (short) index;
				}
				store[index] = item;
			}
			return 1;
		}
	}

	/**
	 * 
	 * @param itemId
	 * @param num
	 * @return 1移除成功
	 *         -1包裹里id为itemId的物品的数量不足num个，或者包裹中没有该物品
	 */
	public int removeBagItemByNum(int itemId, int num) {
		// Removes num units of itemId, taking from the highest bag slot downward and emptying
		// slots as they run out; returns -1 and changes nothing when the bag total is short.
		synchronized (this) {
			int result = -1;
			if (getItemNumByID(itemId) >= num) {
				Item item = null;
				// Example: slot 31 holds 5 and slot 40 holds 3, and num is 6. Slot 40 is emptied,
				// leaving 3 to take, then slot 31 drops from 5 to 2, and the result is 1.
				for (int i = bagEnd; i >= BAG_START; i--) {
					item = getItem(i);
					if (item == null){
						continue;
					}else if(item.id != itemId){
						continue;
					}else{
						if (item.quantity > num) {
							item.quantity -= num;
							num = 0;
							break;
						} else if (item.quantity == num) {
							store[i] = null;
							num = 0;
							break;
						} else {// num > item.quantity
							num -= item.quantity;
							store[i] = null;
						}
					}
				}
				if(num <=0){
					result = 1;
				}
			}
			return result;
		}
	}

	/**
	 * Takes num units from one slot and returns -3 for an empty slot, -4 for more than it holds,
	 * -5 for a negative num, else 1; a slot that reaches 0 is cleared, and num 0 leaves the
	 * quantity unchanged.
	 */
	public int removeBagItemByPos(short bagPos, int num) {
		synchronized (this) {
			Item item = getItem(bagPos);
			if (item == null) {
				return -3;
			} else {
				if (num > item.quantity) {
					return -4;
				} else if (num < 0) {
					return -5;
				} else {
					item.quantity -= num;
				}
				if (item.quantity <= 0){
					removeItem(bagPos);
				}
			}
			return 1;// 取出成功
		}
	}

	/**
	 * 移除指定位置的物品
	 */
	public int removeItem(short pos) {
		// Returns -1 for an index outside store, -2 for an empty slot, and 1 after clearing.
		synchronized (this) {
			if (!isValidPos(pos)){
				return -1;// pos非法
			}else if(getItem(pos) == null){
				return -2;// 空
			}else{
				store[pos] = null;
				return 1;
			}
		}
	}

	/**
	 * Places the item at its own slotPos through the two-argument form.
	 */
	public int setItem(Item item ) {
		if (item == null) {
			return -1;// item错
		} else {
			return setItem(item, item.slotPos);
		}
	}
    
	/**
	 * Writes directly, replacing any occupant with no stacking, region check or locking, and sets
	 * the item's slotPos to match; returns -1 with no store, -2 for a null item and -3 for an
	 * index outside store.
	 */
	public int setItem(Item item , short slotPos) {
		if (store == null) {
			return -1;
		}
		if (item == null) {
			return -2;// item空
		} else if (!isValidPos(slotPos)) { 
			return -3;// 位置不合法
		}
		item.slotPos = slotPos;
		store[slotPos] = item;
		return 1;
	}

	/**
	 * 位置交换，同一背包中的不同位置上的交换
	 * 
	 * @param pos1
	 * @param pos2
	 * @return
	 */
	public int swapItem(short pos1, short pos2) {
		// Either slot may be empty, so this also moves an item into an empty slot. Returns 1, or
		// -501 or -502 for a bad first or second index; both indices are checked before anything
		// moves.
		synchronized (this) {
			if (!isValidPos(pos1))
				return -501;
			if (!isValidPos(pos2))
				return -502;
			Item item1 = store[pos1];
			Item item2 = store[pos2];
			if (item1 != null) {
				item1.slotPos = pos2;
				// An item landing outside the equip range has any durability above durMax cut to
				// durMax, while inside the equip range it is left as is.
				if (!isValidEquipPos(pos2) && item1.durability > item1.durMax) {
					item1.durability = item1.durMax;
				}
			}
			store[pos2] = item1;
			if (item2 != null) {
				item2.slotPos = pos1;
				if (!isValidEquipPos(pos1) && item2.durability > item2.durMax) {
					item2.durability = item2.durMax;
				}
			}
			store[pos1] = item2;
			return 1;
		}
	}

	/**
	 * Moves an equipped item to the first empty bag slot and returns that index, or -1 for null,
	 * -2 outside the equip range, -3 for a full bag and -4 when there is too little room.
	 */
	public int unequipItem(Item equip) {
		synchronized (this) {
			if (equip == null) {
				return -1;
			}
			short equipPos = equip.slotPos;
			if (!isValidEquipPos(equipPos)) {
				return -2;

			}
			short findPos = (short) nextFreePos(TYPE_BAG_POS);
			if (findPos < 0) {
				return -3;
			}
			boolean isCanEquip = true;
			short need = 0;
			boolean equipOneHandHand = isOneHandWeaponType(equip.type);
			int handHandPos = this.isHaveEquipOneHandHand();
			// Taking off a one-hand weapon while a type 24 item is held also takes off that item,
			// so two free bag slots are required.
			if (equipOneHandHand && handHandPos > 0) {// 如果要脱的为单手剑，且手中持有盾牌
				need = 1;
				short bagfree = countFreePos();
				if (bagfree < 2 * need) {// 单手武器和盾牌各需一格
					isCanEquip = false;
				}
			}
			if (isCanEquip) {
				swapItem(equipPos, findPos);
				if(equipOneHandHand && handHandPos > 0){
					// The second free slot is looked up after the first swap filled the first one,
					// and this second index, where the type 24 item went, becomes the return
					// value.
					findPos = (short) nextFreePos(TYPE_BAG_POS);
					if (isValidBagPos(findPos)){
						swapItem((byte)handHandPos,findPos);
					}
				}
				return findPos;
			}else{
				return -4;
			}
		}
	}

}
