package com.hz.string;

import com.hz.common.Utilities;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * A bitmap font read from "/font/<index>.t" (big-endian): byte glyph height, byte spacing between
 * glyphs, short glyph count, then per glyph a char, a byte width and height rows of
 * (width + 7) / 8 bytes, the highest bit being the leftmost pixel.
 */
public class PixelFont {
	private static final String PATH_FONT = "/font/";
	/** Loaded fonts by index; a font that failed to load is kept as NONE so it is not read again. */
	private static Hashtable fonts = new Hashtable();
	private static final Object NONE = new Object();

	int height;
	int spacing;
	/** Per glyph: width and pixel rows as booleans, row-major. */
	private Hashtable glyphs = new Hashtable();

	private PixelFont() {
	}

	/** The pixel font with this index, or null when there is none. */
	public static PixelFont getFont(int index) {
		Integer key = new Integer(index);
		Object font = fonts.get(key);
		if (font == null) {
			font = load(Utilities.getFileByte(PATH_FONT + index + Utilities.NAME_SUFFIX_FONT));
			fonts.put(key, font == null ? NONE : font);
		}
		return font == NONE ? null : (PixelFont) font;
	}

	/** Frees every loaded font; they are read again on the next getFont. */
	public static void clear() {
		fonts.clear();
	}

	static PixelFont load(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			PixelFont font = new PixelFont();
			font.height = in.readUnsignedByte();
			font.spacing = in.readUnsignedByte();
			int count = in.readUnsignedShort();
			for (int i = 0; i < count; i++) {
				char c = in.readChar();
				int w = in.readUnsignedByte();
				int rowBytes = (w + 7) / 8;
				boolean[] bits = new boolean[w * font.height];
				for (int y = 0; y < font.height; y++) {
					for (int b = 0; b < rowBytes; b++) {
						int v = in.readUnsignedByte();
						for (int k = 0; k < 8; k++) {
							int x = b * 8 + k;
							if (x < w && (v & (0x80 >> k)) != 0) {
								bits[y * w + x] = true;
							}
						}
					}
				}
				font.glyphs.put(new Character(c), new Object[] { new Integer(w), bits });
			}
			return font;
		} catch (Exception e) {
			return null;
		}
	}

	/** Glyph {Integer width, boolean[] bits}; an unknown character uses '?', a blank for a space. */
	Object[] getGlyph(char c) {
		Object[] glyph = (Object[]) glyphs.get(new Character(c));
		if (glyph == null && c != ' ') {
			glyph = (Object[]) glyphs.get(new Character('?'));
		}
		if (glyph == null) {
			glyph = new Object[] { new Integer(height / 2), new boolean[height / 2 * height] };
		}
		return glyph;
	}
}
