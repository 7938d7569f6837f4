/*
 * Checks how PowerString wraps text with colour markup, where /c plus six hex digits opens a
 * coloured span and /p ends it. A recording Graphics keeps each drawString together with the
 * colour current at that moment, so a drawn line reads as a list of colour:text pieces. Every test
 * draws through draw, which also requires that drawing puts back the colour the caller had set.
 */
package com.hz.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.hz.common.Utilities;
import com.hz.main.GameText;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class PowerStringTest {

	/** Records every drawn string as "rrggbb:text", with the colour set when it was drawn. */
	static class RecordingGraphics extends Graphics {
		List<String> drawn = new ArrayList<String>();
		int color;

		RecordingGraphics() {
			// Graphics needs a bitmap to wrap; one pixel is enough, since drawString is overridden
			// and paints nothing.
			super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		}

		public void setColor(int color) {
			this.color = color;
		}

		public int getColor() {
			return color;
		}

		public void drawString(String s, int x, int y, int anchor) {
			// Only the low 24 bits are recorded, so the alpha byte never shows in the result.
			drawn.add(String.format("%06x:%s", color & 0xFFFFFF, s));
		}
	}

	private static String[] draw(PowerString line) {
		RecordingGraphics g = new RecordingGraphics();
		g.setColor(0xFFFFFF);
		line.draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(0xFFFFFF, g.getColor());
		return g.drawn.toArray(new String[0]);
	}

	@Test
	public void gameTextWithFilledSlotsWrapsAndKeepsItsColourAcrossLines() {
		Font font = Utilities.FONT;
		// "Nhấn phím /c0000ff%U/p mở %U": the key goes into the blue span
		String raw = GameText.STR_PRESS_KEY_OPEN;
		// The head is the text before the blue span, and the tail is the text after /p with its
		// slot filled by "Shop".
		String head = raw.substring(0, raw.indexOf("/c"));
		String tail = raw.substring(raw.indexOf("/p") + 2).replace("%U", "Shop");
		String text = Utilities.manageString(raw, new String[] { "5 5 5 5", "Shop" });
		// The width fits the head plus "5 5 ", so the key "5 5 5 5" breaks after its second space
		// and the rest goes to line two, still blue.
		int width = font.stringWidth(head + "5 5 ");

		PowerString[] lines = PowerString.splitPowerString(text, font, width);

		assertEquals(2, lines.length);
		assertArrayEquals(new String[] { "ffffff:" + head, "0000ff:5 5 " }, draw(lines[0]));
		assertArrayEquals(new String[] { "0000ff:5 5", "ffffff:" + tail }, draw(lines[1]));
		assertTrue(lines[0].getWidth() <= width && lines[1].getWidth() <= width);
		assertEquals(font.getHeight(), lines[0].getHeight());
	}

	@Test
	public void innerSpanEndRestoresTheOuterColourAndLineBreaksSplit() {
		// The inner /p ends only the green span, so " max" is yellow again. The second /p closes
		// the yellow span, and the newline starts a second line.
		String text = "/cffff00Gem /c00FF0020/p max/p\n/cxyz " + PowerString.makeColorString("ok", 0x00ff);

		PowerString[] lines = PowerString.splitPowerString(text, Utilities.FONT, 1000);

		assertEquals(2, lines.length);
		assertArrayEquals(new String[] { "ffff00:Gem ", "00ff00:20", "ffff00: max" }, draw(lines[0]));
		// "/c" without hex digits is plain text
		assertArrayEquals(new String[] { "ffffff:/cxyz ", "0000ff:ok" }, draw(lines[1]));
		// createPowerString does not wrap, so the pieces of both lines are drawn as one line, in
		// order.
		assertArrayEquals(new String[] { "ffff00:Gem ", "00ff00:20", "ffff00: max", "ffffff:/cxyz ", "0000ff:ok" },
				draw(PowerString.createPowerString(text, Utilities.FONT)));
	}

	@Test
	public void wordWiderThanTheLineIsCut() {
		Font font = Utilities.FONT;
		int width = font.stringWidth("abcd");

		// With no space to break at, the word is cut at the width: ten letters in lines four
		// letters wide give abcd, efgh and ij.
		PowerString[] lines = PowerString.splitPowerString("abcdefghij", font, width);

		assertEquals(3, lines.length);
		assertArrayEquals(new String[] { "ffffff:abcd" }, draw(lines[0]));
		assertArrayEquals(new String[] { "ffffff:efgh" }, draw(lines[1]));
		assertArrayEquals(new String[] { "ffffff:ij" }, draw(lines[2]));
	}
}
