/*
 * Checks through reflection that each public static int TI_ constant of GameText has its own index
 * and a real text, and that the string arrays GameText fills at class load hold real texts too.
 */
package com.hz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GameTextTest {

	@Test
	public void everyTiConstantHasItsOwnText() throws Exception {
		Set<Integer> indexes = new HashSet<>();
		for (Field f : GameText.class.getFields()) {
			// Only public static int fields named TI_ count as text indexes; getInt(null) below
			// needs the field to be static.
			if (!f.getName().startsWith("TI_") || f.getType() != int.class
					|| !Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			int index = f.getInt(null);
			// two constants on one value would share a text
			assertTrue(f.getName() + " repeats value " + index, indexes.add(index));
			String text = GameText.getText(index);
			// Trimming first makes a text of only spaces fail as well.
			assertFalse(f.getName(), text.trim().length() == 0);
			// A text starting with T_ or TX_ is taken as a key that was never replaced by its
			// text.
			assertFalse(f.getName() + " -> " + text, text.startsWith("T_") || text.startsWith("TX_"));
		}
		// Pins the number of TI_ constants, so adding or removing one means updating 217.
		assertEquals(217, indexes.size());
	}

	@Test
	public void arraysBuiltAtClassInitHoldTexts() {
		assertTexts(GameText.RELATION_TEXT);
		for (int i = 0; i < GameText.ITEM_SHOP_TAB.length; i++) {
			assertTexts(GameText.ITEM_SHOP_TAB[i]);
		}
		assertTexts(GameText.CHAT_CHANNEL);
		assertEquals(GameText.getText(GameText.TI_SHOP_BUY), GameText.ITEM_SHOP_TAB[0][0]);
		// ListPlayer picks the relation list by the tab's text, so the tabs must differ
		assertEquals(GameText.RELATION_TEXT.length, new HashSet<>(Arrays.asList(GameText.RELATION_TEXT)).size());
	}

	private static void assertTexts(String[] texts) {
		for (int i = 0; i < texts.length; i++) {
			assertFalse(texts[i], texts[i].length() == 0 || texts[i].startsWith("T_"));
		}
	}
}
