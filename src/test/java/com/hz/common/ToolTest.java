/*
 * Pins the results of Tool's static helpers: bit masks, clamped sums, packed coordinate keys,
 * random ranges, bounds checks, parsing, camera offsets, menu vectors and hex encoding. Each test
 * is independent and shares no state.
 */
package com.hz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ToolTest {

	@Test
	public void bits() {
		// the mask comes first: isBit(128, loginSetting)
		assertTrue(Tool.isBit(128, 0x80 | 1));
		assertFalse(Tool.isBit(128, 0x7F));
		// Setting value 4 on 0x81 gives 0x85; the next line clears it back.
		assertEquals(0x85, Tool.setBit(true, 4, 0x81));
		assertEquals(0x81, Tool.setBit(false, 4, 0x85));
		assertEquals(4, Tool.getBitNum(15));
		// Byte 200 is stored as -56; byte2short returns it unsigned.
		assertEquals(200, Tool.byte2short((byte) 200));
	}

	@Test
	public void sumValueClampsTheSum() {
		// 110+30=140 is cut to the upper 120, and -5+2=-3 is raised to the lower 1.
		assertEquals(120, Tool.sumValue(110, 30, 0, 120));
		assertEquals(1, Tool.sumValue(-5, 2, 1, 99));
		// The overflowing sum must stay at MAX_VALUE rather than wrap negative.
		assertEquals(Integer.MAX_VALUE, Tool.sumValue(Integer.MAX_VALUE, 1, 0, Integer.MAX_VALUE));
	}

	@Test
	public void keyPackingGivesSignedValuesBackThroughAShortCast() {
		int key = Tool.setKeyXY(-24, 300);
		// The x half comes back unsigned, so the short cast restores -24.
		assertEquals(-24, (short) Tool.getXKey(key));
		assertEquals(300, Tool.getYKey(key));
	}

	@Test
	public void randIncludesBothEnds() {
		boolean lo = false, hi = false;
		for (int i = 0; i < 500; i++) {
			int r = Tool.rand(0, 1);
			lo |= r == 0;
			hi |= r == 1;
			assertTrue(r == 0 || r == 1);
		}
		assertTrue(lo && hi);
		assertEquals(0, Tool.rand(0));
	}

	@Test
	public void indexChecksTreatNullAsOutOfBounds() {
		assertTrue(Tool.isArrayIndexOutOfBounds(0, (Vector) null));
		assertTrue(Tool.isArrayIndexOutOfBounds(2, new int[2]));
		assertFalse(Tool.isArrayIndexOutOfBounds(1, new byte[2]));
	}

	@Test
	public void parseIntFallsBackToTheDefault() {
		assertEquals(7, Tool.parseInt(" 7 ", 0));
		assertEquals(-1, Tool.parseInt("x", -1));
		assertEquals(0, Tool.parseInt(null));
	}

	@Test
	public void cameraOffsetCentresAndStaysOnTheMap() {
		// Centring 200 in a 240 view gives 120-200=-80, and -80 is also the floor -(320-240).
		assertEquals(-80, Tool.getOffsetValue(200, 320, 240, 120));
		// 120-10=110 is positive and is held at 0.
		assertEquals(0, Tool.getOffsetValue(10, 320, 240, 120));
		assertEquals(-50, Tool.getOffsetValue(170, 320, 240, 120));
		// A 200-wide map in a 240 view is centred: (240-200)/2=20.
		assertEquals(20, Tool.getOffsetValue(100, 200, 240, 120));
	}

	@Test
	public void choiceMenuVectors() {
		Vector labels = new Vector();
		Vector values = new Vector();
		Tool.addChoiceMenu(labels, "A", values, 30103);
		assertEquals("A", Tool.getStringArrayByVector(labels)[0]);
		assertEquals(30103, Tool.getIntArrayByVector(values)[0]);
	}

	@Test
	public void encodeIsHex() {
		// Each byte becomes two lowercase hex digits.
		assertEquals("00ff10", Tool.encode(new byte[] { 0, -1, 16 }));
	}
}
