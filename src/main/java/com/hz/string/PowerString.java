package com.hz.string;

import com.hz.core.Define;
import com.hz.image.ImageSet;
import com.hz.main.GameView;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line of rich text. Markup: "/c" and up to six hex digits open a colour span, "/p" closes the
 * innermost one, "\n" breaks a line (only splitPowerString breaks; a single line drops it). Tokens
 * end with ';': "/i" set "," frame draws an ImageSet frame inline, "/g" icon "," grade "," number
 * an item icon, and "/b" slot, "/m" mission id and "/k" the chat inserts, drawn as a bracketed tag.
 * Any other "/" is plain text.
 */
public class PowerString {
	private static final byte RUN_TEXT = 0;
	private static final byte RUN_ICON = 1;
	private static final byte RUN_ITEM = 2;
	private static final byte RUN_BREAK = 3;
	/** No colour: the run is drawn in the colour the Graphics has when draw is called. */
	private static final int NO_COLOR = -1;
	private static final int TAG_BAG_COLOR = 0xFFFF00;
	private static final int TAG_MISSION_COLOR = 0x00FF00;
	private static final int TAG_COUNTRY_COLOR = 0x00FFFF;
	private static final int ITEM_NUMBER_COLOR = 0xFFFFFF;

	private Font font;
	/** Per run: its kind, its text (text runs), its colour and its numbers (icon runs). */
	private byte[] kinds;
	private String[] texts;
	private int[] colors;
	private int[][] values;
	private int[] widths;
	private int width;
	private int height;

	private PowerString(Font font, Vector runs) {
		this.font = font;
		int n = runs.size();
		kinds = new byte[n];
		texts = new String[n];
		colors = new int[n];
		values = new int[n][];
		widths = new int[n];
		height = font.getHeight();
		for (int i = 0; i < n; i++) {
			Object[] run = (Object[]) runs.elementAt(i);
			kinds[i] = ((Byte) run[0]).byteValue();
			colors[i] = ((Integer) run[2]).intValue();
			if (kinds[i] == RUN_TEXT) {
				texts[i] = (String) run[1];
			} else {
				values[i] = (int[]) run[1];
			}
			widths[i] = runWidth(font, run);
			width += widths[i];
			int h = runHeight(run);
			if (h > height) {
				height = h;
			}
		}
	}

	public static PowerString createPowerString(String text, Font font) {
		Vector pieces = parse(text == null ? "" : text);
		Vector runs = new Vector();
		for (int i = 0; i < pieces.size(); i++) {
			Object[] run = (Object[]) pieces.elementAt(i);
			if (((Byte) run[0]).byteValue() != RUN_BREAK) {
				addRun(runs, run);
			}
		}
		return new PowerString(font, runs);
	}

	/**
	 * Wraps text into lines no wider than width, breaking after a space or around a CJK character
	 * as Utilities.splitString does, and at every "\n". A word wider than the line is cut at its
	 * longest fitting prefix. Colour spans carry over into the next line. Null or empty text gives
	 * an empty array.
	 */
	public static PowerString[] splitPowerString(String text, Font font, int width) {
		if (text == null || text.length() == 0) {
			return new PowerString[0];
		}
		Vector pieces = parse(text);
		Vector lines = new Vector();
		Vector line = new Vector();
		int lineWidth = 0;
		for (int i = 0; i < pieces.size(); i++) {
			Object[] piece = (Object[]) pieces.elementAt(i);
			byte kind = ((Byte) piece[0]).byteValue();
			if (kind == RUN_BREAK) {
				lines.addElement(new PowerString(font, line));
				line = new Vector();
				lineWidth = 0;
				continue;
			}
			if (kind != RUN_TEXT) {
				int w = runWidth(font, piece);
				if (lineWidth > 0 && lineWidth + w > width) {
					lines.addElement(new PowerString(font, line));
					line = new Vector();
					lineWidth = 0;
				}
				addRun(line, piece);
				lineWidth += w;
				continue;
			}
			String s = (String) piece[1];
			Integer color = (Integer) piece[2];
			int start = 0;
			while (start < s.length()) {
				int end = unitEnd(s, start);
				String unit = s.substring(start, end);
				int w = font.stringWidth(unit);
				if (lineWidth + w > width) {
					if (lineWidth > 0) {
						lines.addElement(new PowerString(font, line));
						line = new Vector();
						lineWidth = 0;
					}
					if (w > width) {
						// Longest prefix that fits, at least one character.
						int len = unit.length() - 1;
						while (len > 1 && font.stringWidth(unit.substring(0, len)) > width) {
							len--;
						}
						if (len < 1) {
							len = 1;
						}
						unit = unit.substring(0, len);
						end = start + len;
						w = font.stringWidth(unit);
					}
				}
				addRun(line, new Object[] { new Byte(RUN_TEXT), unit, color });
				lineWidth += w;
				start = end;
			}
		}
		if (line.size() > 0) {
			lines.addElement(new PowerString(font, line));
		}
		PowerString[] result = new PowerString[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static String makeColorString(String s, int rgb) {
		String hex = Integer.toHexString(rgb & 0xFFFFFF);
		while (hex.length() < 6) {
			hex = "0" + hex;
		}
		return "/c" + hex + s + "/p";
	}

	public static String makeIconString(int set, int frame) {
		return "/i" + set + "," + frame + ";";
	}

	public static String makeFaceString(int faceIndex) {
		return makeIconString(GameView.IMG_SET_FACE, faceIndex);
	}

	/**
	 * An item icon; number is drawn over it when above 1 (Item.getRewardDesc passes the quantity).
	 */
	public static String makeItemIconString(short bagIcon, byte grade, int number) {
		return "/g" + bagIcon + "," + grade + "," + number + ";";
	}

	public static String makeBagString(short slotPos) {
		return "/b" + slotPos + ";";
	}

	public static String makeMissionString(short missionId) {
		return "/m" + missionId + ";";
	}

	public static String makeCountryString() {
		return "/k;";
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Draws the line with its top left, centre or right at x and its top, centre or bottom at y.
	 * Runs without a colour use the colour the Graphics has on entry, which is restored after.
	 */
	public void draw(Graphics g, int x, int y, int anchor) {
		int left = x;
		if ((anchor & Graphics.HCENTER) != 0) {
			left = x - width / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			left = x - width;
		}
		int top = y;
		if ((anchor & Graphics.VCENTER) != 0) {
			top = y - height / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			top = y - height;
		}
		int defaultColor = g.getColor();
		g.setFont(font);
		int fontHeight = font.getHeight();
		int cx = left;
		for (int i = 0; i < kinds.length; i++) {
			int midY = top + height / 2;
			switch (kinds[i]) {
			case RUN_TEXT:
				g.setColor(colors[i] == NO_COLOR ? defaultColor : colors[i]);
				g.drawString(texts[i], cx, top + (height - fontHeight) / 2, Graphics.TOP | Graphics.LEFT);
				break;
			case RUN_ICON: {
				ImageSet set = GameView.getImageSet(values[i][0]);
				if (set != null) {
					set.drawFrame(g, values[i][1], cx, midY, 0, Graphics.LEFT | Graphics.VCENTER);
				}
				break;
			}
			case RUN_ITEM: {
				ImageSet set = GameView.getImageSet(GameView.IMG_SET_ICON);
				int w = widths[i];
				int h = set == null ? fontHeight : set.getFrameHeight(values[i][0]);
				if (set != null) {
					set.drawFrame(g, values[i][0], cx, midY, 0, Graphics.LEFT | Graphics.VCENTER);
				}
				if (values[i][1] >= 0) {
					g.setColor(Define.getGradeColor(values[i][1]));
					g.drawRect(cx, midY - h / 2, w - 1, h - 1);
				}
				if (values[i][2] > 1) {
					g.setColor(ITEM_NUMBER_COLOR);
					g.drawString(String.valueOf(values[i][2]), cx + w, midY + h / 2, Graphics.BOTTOM | Graphics.RIGHT);
				}
				break;
			}
			}
			cx += widths[i];
		}
		g.setColor(defaultColor);
	}

	/** Appends a run, joining it to the previous text run of the same colour. */
	private static void addRun(Vector runs, Object[] run) {
		if (((Byte) run[0]).byteValue() == RUN_TEXT && runs.size() > 0) {
			Object[] last = (Object[]) runs.lastElement();
			if (((Byte) last[0]).byteValue() == RUN_TEXT && last[2].equals(run[2])) {
				runs.setElementAt(new Object[] { last[0], (String) last[1] + (String) run[1], last[2] }, runs.size() - 1);
				return;
			}
		}
		runs.addElement(run);
	}

	private static int runWidth(Font font, Object[] run) {
		switch (((Byte) run[0]).byteValue()) {
		case RUN_TEXT:
			return font.stringWidth((String) run[1]);
		case RUN_ICON: {
			int[] v = (int[]) run[1];
			ImageSet set = GameView.getImageSet(v[0]);
			return set == null ? 0 : set.getFrameWidth(v[1]);
		}
		case RUN_ITEM: {
			ImageSet set = GameView.getImageSet(GameView.IMG_SET_ICON);
			return set == null ? font.getHeight() : set.getFrameWidth(((int[]) run[1])[0]);
		}
		}
		return 0;
	}

	private static int runHeight(Object[] run) {
		switch (((Byte) run[0]).byteValue()) {
		case RUN_ICON: {
			int[] v = (int[]) run[1];
			ImageSet set = GameView.getImageSet(v[0]);
			return set == null ? 0 : set.getFrameHeight(v[1]);
		}
		case RUN_ITEM: {
			ImageSet set = GameView.getImageSet(GameView.IMG_SET_ICON);
			return set == null ? 0 : set.getFrameHeight(((int[]) run[1])[0]);
		}
		}
		return 0;
	}

	/** Same wrap units as Utilities.splitString: a CJK character alone, else a word with its space. */
	private static int unitEnd(String s, int start) {
		if (isCJK(s.charAt(start))) {
			return start + 1;
		}
		int end = start + 1;
		while (end < s.length()) {
			char c = s.charAt(end);
			if (isCJK(c)) {
				return end;
			}
			end++;
			if (c == ' ') {
				return end;
			}
		}
		return end;
	}

	private static boolean isCJK(int c) {
		return (c >= 11904 && c < 44032) || (c >= 63744 && c < 64256) || (c >= 65280 && c < 65504);
	}

	/**
	 * Splits marked-up text into pieces {Byte kind, String or int[], Integer colour}: text pieces,
	 * icon and item pieces, and line breaks. Chat tags become coloured text pieces.
	 */
	private static Vector parse(String text) {
		Vector pieces = new Vector();
		Vector stack = new Vector();
		int color = NO_COLOR;
		StringBuffer sb = new StringBuffer();
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (c == '\n') {
				flush(pieces, sb, color);
				pieces.addElement(new Object[] { new Byte(RUN_BREAK), null, new Integer(NO_COLOR) });
				i++;
				continue;
			}
			if (c == '/' && i + 1 < n) {
				char m = text.charAt(i + 1);
				if (m == 'c') {
					int j = i + 2;
					while (j < n && j < i + 8 && Character.digit(text.charAt(j), 16) >= 0) {
						j++;
					}
					if (j > i + 2) {
						flush(pieces, sb, color);
						stack.addElement(new Integer(color));
						color = Integer.parseInt(text.substring(i + 2, j), 16);
						i = j;
						continue;
					}
				} else if (m == 'p') {
					flush(pieces, sb, color);
					if (stack.size() > 0) {
						color = ((Integer) stack.lastElement()).intValue();
						stack.removeElementAt(stack.size() - 1);
					} else {
						color = NO_COLOR;
					}
					i += 2;
					continue;
				} else if (m == 'i' || m == 'g' || m == 'b' || m == 'm' || m == 'k') {
					int end = text.indexOf(';', i + 2);
					int[] v = end < 0 ? null : numbers(text.substring(i + 2, end));
					int count = m == 'i' ? 2 : m == 'g' ? 3 : m == 'k' ? 0 : 1;
					if (v != null && v.length == count) {
						flush(pieces, sb, color);
						if (m == 'i') {
							pieces.addElement(new Object[] { new Byte(RUN_ICON), v, new Integer(color) });
						} else if (m == 'g') {
							pieces.addElement(new Object[] { new Byte(RUN_ITEM), v, new Integer(color) });
						} else {
							String tag = m == 'k' ? "[*]" : "[" + v[0] + "]";
							int tagColor = m == 'b' ? TAG_BAG_COLOR : m == 'm' ? TAG_MISSION_COLOR : TAG_COUNTRY_COLOR;
							pieces.addElement(new Object[] { new Byte(RUN_TEXT), tag, new Integer(tagColor) });
						}
						i = end + 1;
						continue;
					}
				}
			}
			sb.append(c);
			i++;
		}
		flush(pieces, sb, color);
		return pieces;
	}

	private static void flush(Vector pieces, StringBuffer sb, int color) {
		if (sb.length() > 0) {
			pieces.addElement(new Object[] { new Byte(RUN_TEXT), sb.toString(), new Integer(color) });
			sb.setLength(0);
		}
	}

	/** "12,-1,3" as numbers; "" as none; null when any part is not a number. */
	private static int[] numbers(String s) {
		if (s.length() == 0) {
			return new int[0];
		}
		Vector parts = new Vector();
		int start = 0;
		while (true) {
			int comma = s.indexOf(',', start);
			parts.addElement(comma < 0 ? s.substring(start) : s.substring(start, comma));
			if (comma < 0) {
				break;
			}
			start = comma + 1;
		}
		int[] v = new int[parts.size()];
		for (int i = 0; i < v.length; i++) {
			try {
				v[i] = Integer.parseInt((String) parts.elementAt(i));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return v;
	}
}
