/*
 * Checks Define's static lookups: status-bit values and groups, shop kinds, hand and weapon pairs,
 * skill-area sizes and search types, and ids carrying an area prefix.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefineTest {

	@Test
	public void statusBitsLeaveBitOneForFled() {
		// For an index from 1 to 30 the value is 1<<index; 0 and 31 give 0.
		assertEquals(2, Define.getBufferBitValue(1));
		assertEquals(1 << 30, Define.getBufferBitValue(30));
		assertEquals(0, Define.getBufferBitValue(0));
		assertEquals(0, Define.getBufferBitValue(31));
	}

	@Test
	public void statusGroups() {
		assertEquals(26, Define.getBufferType(8));
		assertEquals(25, Define.getBufferType(21));
		assertEquals(30, Define.getBufferType(30));
		// The boolean overload takes a bit value, not an index, and yields the same group.
		assertEquals(Define.getBufferType(9), Define.getBufferType(Define.getBufferBitValue(9), true));
		assertEquals(25, Define.getBufferType(Define.getBufferBitValue(15) | Define.getBufferBitValue(16), true));
	}

	@Test
	public void countrySoldierShopOpensTheSoldierList() {
		assertTrue(Define.isSoldierShop((short) 915));
		assertTrue(Define.isCountrySoldierShop((short) 915));
		// 915 counts as a soldier shop and a country soldier shop, but not as a country shop.
		assertFalse(Define.isCountryShop((short) 915));
		assertFalse(Define.isSoldierShop((short) 1));
	}

	@Test
	public void weapons() {
		assertTrue(Define.isNullHand(-1, 24));
		assertTrue(Define.isOneHandWeapon(13, -1));
		assertFalse(Define.isOneHandWeapon(14, -1));
		assertTrue(Define.isValidSword(-1, 14));
		assertFalse(Define.isValidOneSword(-1, 14));
		assertTrue(Define.isValidCrossrow(21, 21));
	}

	@Test
	public void skillAreas() {
		assertEquals(1, Define.getSkillAreaPlayerNum((byte) 0));
		assertEquals(6, Define.getSkillAreaPlayerNum((byte) 18));
		// 37 is past the known areas and gives -1.
		assertEquals(-1, Define.getSkillAreaPlayerNum((byte) 37));
		assertEquals(1, Define.getSearchTypeByArea((byte) 3));
		assertEquals(2, Define.getSearchTypeByArea((byte) 13));
		assertEquals(3, Define.getSearchTypeByArea((byte) 30));
	}

	@Test
	public void typedIdsUseTheOwnArea() {
		// 3000042 splits into area 3 and number 42; true keeps the plain digits.
		assertEquals("3-42", Define.getAreaID(3000042, false));
		assertEquals("3000042", Define.getAreaID(3000042, true));
		// A bare number takes the area of the second id; "5-42" gives 5000042.
		assertEquals(3000042, Define.getIdByAreaID("42", 3000001));
		assertEquals(5000042, Define.getIdByAreaID("5-42", 3000001));
		assertFalse(Define.checkID("4a2"));
		assertEquals(0, Define.getIdByAreaID("", 3000001));
	}
}
