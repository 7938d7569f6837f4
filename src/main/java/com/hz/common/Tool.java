package com.hz.common;

import com.hz.GameMIDlet;
import com.hz.main.FragmentData;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * The game's helpers (com.lori.common.Tool holds the platform ones).
 */
public class Tool {

	private static final Random random = new Random();

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static boolean isNullText(String text) {
		return text == null || text.length() == 0;
	}

	/** Tests the mask bits (bit) in value. */
	public static boolean isBit(int bit, int value) {
		return (value & bit) != 0;
	}

	public static int setBit(boolean on, int bit, int value) {
		return on ? value | bit : value & ~bit;
	}

	/** Width of the mask: the number of bits up to its highest set bit (15 gives 4). */
	public static int getBitNum(int mask) {
		int n = 0;
		while (mask != 0) {
			mask >>>= 1;
			n++;
		}
		return n;
	}

	public static short byte2short(byte b) {
		return (short) (b & 0xFF);
	}

	/** a + b, kept within [min, max]. */
	public static int sumValue(int a, int b, int min, int max) {
		long sum = (long) a + b;
		if (sum < min) {
			return min;
		}
		if (sum > max) {
			return max;
		}
		return (int) sum;
	}

	/** Random int from lo to hi, both included. */
	public static int rand(int lo, int hi) {
		if (hi <= lo) {
			return lo;
		}
		return lo + random.nextInt(hi - lo + 1);
	}

	/** Random int from 0 to n - 1. */
	public static int rand(int n) {
		return n <= 0 ? 0 : random.nextInt(n);
	}

	/** Next value of the shared battle seed (a linear congruential step, never negative). */
	public static int nextSeed(int seed) {
		return (seed * 1103515245 + 12345) & 0x7FFFFFFF;
	}

	/** Packs two 16-bit values, x in the high half. getXKey/getYKey give them back unsigned. */
	public static int setKeyXY(int x, int y) {
		return (x << 16) | (y & 0xFFFF);
	}

	public static int getXKey(int key) {
		return key >>> 16;
	}

	public static int getYKey(int key) {
		return key & 0xFFFF;
	}

	public static void addChoiceMenu(Vector labels, String label, Vector values, int value) {
		labels.addElement(label);
		values.addElement(new Integer(value));
	}

	public static void addChoiceMenu(Vector labels, String label, Vector values, int value, Vector hotKeys,
			int hotKey) {
		addChoiceMenu(labels, label, values, value);
		hotKeys.addElement(new Integer(hotKey));
	}

	public static String[] getStringArrayByVector(Vector v) {
		if (v == null) {
			return null;
		}
		String[] array = new String[v.size()];
		v.copyInto(array);
		return array;
	}

	public static int[] getIntArrayByVector(Vector v) {
		if (v == null) {
			return null;
		}
		int[] array = new int[v.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = ((Integer) v.elementAt(i)).intValue();
		}
		return array;
	}

	public static boolean isArrayIndexOutOfBounds(int i, Vector v) {
		return v == null || i < 0 || i >= v.size();
	}

	public static boolean isArrayIndexOutOfBounds(int i, byte[] a) {
		return a == null || i < 0 || i >= a.length;
	}

	public static boolean isArrayIndexOutOfBounds(int i, short[] a) {
		return a == null || i < 0 || i >= a.length;
	}

	public static boolean isArrayIndexOutOfBounds(int i, int[] a) {
		return a == null || i < 0 || i >= a.length;
	}

	public static boolean isArrayIndexOutOfBounds(int i, String[] a) {
		return a == null || i < 0 || i >= a.length;
	}

	/** Index of id in the ascending list, or a negative value when it is not there. */
	public static int binarySearch(short[] sorted, int id) {
		if (sorted == null) {
			return -1;
		}
		int lo = 0;
		int hi = sorted.length - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			if (sorted[mid] < id) {
				lo = mid + 1;
			} else if (sorted[mid] > id) {
				hi = mid - 1;
			} else {
				return mid;
			}
		}
		return -(lo + 1);
	}

	/** Bytes held by a cache table: byte[] values, and the data of FragmentData values. */
	public static int countByteArrayHashSize(Hashtable table) {
		int size = 0;
		if (table == null) {
			return 0;
		}
		for (Enumeration e = table.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof byte[]) {
				size += ((byte[]) o).length;
			} else if (o instanceof FragmentData) {
				FragmentData fd = (FragmentData) o;
				size += (fd.data == null ? 0 : fd.data.length) + (fd.pngData == null ? 0 : fd.pngData.length);
			}
		}
		return size;
	}

	/** Big-endian int at off. */
	public static int getInt(byte[] b, int off) {
		return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
	}

	public static boolean rectIn(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public static boolean isColliding(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** {x, y, w, h} of the overlap of two rectangles; w and h are 0 when they do not overlap. */
	public static int[] rectGetIntersection(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		int x = Math.max(x1, x2);
		int y = Math.max(y1, y2);
		int w = Math.min(x1 + w1, x2 + w2) - x;
		int h = Math.min(y1 + h1, y2 + h2) - y;
		return new int[] { x, y, Math.max(w, 0), Math.max(h, 0) };
	}

	/** Path-finding estimate between two points: the distance along x plus along y. */
	public static int getCost(int x1, int y1, int x2, int y2) {
		return Math.abs(x1 - x2) + Math.abs(y1 - y2);
	}

	/**
	 * Camera offset that puts pos at the screen centre (half), kept within [screen - mapSize, 0].
	 * A map no larger than the screen is centred.
	 */
	public static int getOffsetValue(int pos, int mapSize, int screen, int half) {
		if (mapSize <= screen) {
			return (screen - mapSize) / 2;
		}
		return sumValue(half, -pos, screen - mapSize, 0);
	}

	/**
	 * One easing step from cur toward target: a quarter of the distance, or half when quick,
	 * and at least 1.
	 */
	public static int entropy(int cur, int target, boolean quick) {
		int d = target - cur;
		if (d == 0) {
			return target;
		}
		int step = quick ? d / 2 : d / 4;
		if (step == 0) {
			step = d > 0 ? 1 : -1;
		}
		return cur + step;
	}

	/** v / 10^decimals as text, e.g. (125, 1) gives "12.5". */
	public static String getPointValue(int v, int decimals) {
		if (decimals <= 0) {
			return String.valueOf(v);
		}
		StringBuffer sb = new StringBuffer(String.valueOf(Math.abs((long) v)));
		while (sb.length() <= decimals) {
			sb.insert(0, '0');
		}
		sb.insert(sb.length() - decimals, '.');
		if (v < 0) {
			sb.insert(0, '-');
		}
		return sb.toString();
	}

	/**
	 * Amount text for a label. Style 1 (the only one the game uses) groups the thousands with
	 * '.'; any other style gives the plain number.
	 */
	public static String getMoneyText(int amount, int style) {
		String s = String.valueOf(Math.abs((long) amount));
		if (style != 1) {
			return String.valueOf(amount);
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			if (i > 0 && (s.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(s.charAt(i));
		}
		return amount < 0 ? "-" + sb : sb.toString();
	}

	/** Integer value of text; def when it is null or not a number. */
	public static int parseInt(String text, int def) {
		if (text == null) {
			return def;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	/** True for a non-empty string of digits only. */
	public static boolean isNumberString(String text) {
		if (isNullText(text)) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/** A phone number is 10 or 11 digits; otherwise err gets the alert text. */
	public static boolean isPhoneString(String text, StringBuffer err) {
		if (isNullText(text)) {
			err.append("Hãy nhập số điện thoại!");
			return false;
		}
		if (!isNumberString(text) || text.length() < 10 || text.length() > 11) {
			err.append("Số điện thoại phải gồm 10 hoặc 11 chữ số!");
			return false;
		}
		return true;
	}

	/** The bytes as lowercase hex (two characters a byte), safe inside a URL parameter. */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		char[] text = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			text[i * 2] = HEX[(data[i] >> 4) & 0xF];
			text[i * 2 + 1] = HEX[data[i] & 0xF];
		}
		return new String(text);
	}

	public static void safeCloseInputStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	public static void safeCloseOutputStream(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Opens url (browser, payment page) through the running MIDlet. */
	public static void platformRequest(String url) {
		if (isNullText(url) || GameMIDlet.instance == null) {
			return;
		}
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			debug("platformRequest failed: " + e);
		}
	}

	public static void debug(String text) {
		System.out.println(text);
	}
}
