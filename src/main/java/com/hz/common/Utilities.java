/*
 * Static helpers used across a MIDP game. They cover word wrapping and colour-tagged text
 * building, loading resource bytes and images, anchored and transformed drawing, pixel-level
 * scaling, and swapping a PNG's palette chunk before decoding. They also translate between the
 * engine's direction codes and the transform codes `Graphics.drawRegion` takes, map key codes to
 * hot-key slots, and format countdowns and numbers. The only shared state is the constants and the
 * default font measured when the class loads. Resource and alert helpers need
 * `GameMIDlet.instance` and `GameMIDlet.display` to be set before they are called.
 */
package com.hz.common;

import com.hz.GameMIDlet;
import com.hz.core.Define;
import com.hz.main.GameView;
import com.hz.string.PowerString;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * No instances are created; every member is static, so the font-derived constants are computed
 * once, on first use of the class.
 */
public class Utilities {

    public static final String NAME_SUFFIX_PAGE_DATA = ".pd";
    public static final String NAME_SUFFIX_MISSION = ".mss";
    public static final String NAME_SUFFIX_MISSION_TEXT = ".txt";
    public static final String NAME_SUFFIX_SPRITE = ".spr";
    public static final String NAME_SUFFIX_PNG = ".png";
    public static final String NAME_SUFFIX_PL = ".pl";
    public static final String NAME_SUFFIX_UI = ".ui";
    public static final String NAME_SUFFIX_FONT = ".t";
    public static final String NAME_SUFFIX_MAP = ".m";
	public static final String NAME_SUFFIX_EVENT = ".n";
    public static final String NAME_SUFFIX_PAGE_NAME = ".pn";
    public static final String NAME_SUFFIX_MAP_MINI = "_mini" + NAME_SUFFIX_MAP;
    public static final String NAME_SUFFIX_FRAGMENT = ".fr";
    public static final String PATH_UI = "/ui/";
    public static final String PATH_ANI = "/ani/";
    public static final String PATH_MISSION = "/mission/";
    public static final String PATH_ANI2 = "ani2/";
    public static final String PATH_ANI_2 = "/ani/ani2/";
    public static final String PATH_MAP = "/map/";
    public static final String PATH_COMMON = "/common/";
    public static final String PATH_LOGO = "/logo/";
    public static final String PATH_TITLE = "/title/";
    public static final String NAME_PREFIX_MAN = "man";
    public static final String NAME_PREFIX_NPC = "npc";
    public static final String NAME_PREFIX_WOMAN = "woman";
    public static final String NAME_PREFIX_BATTLE = "f";
    public static final String NAME_PREFIX_PET = "p";
    public static final String NAME_PREFIX_TRANSPORT = "hc";
    public static final String NAME_PREFIX_EFFECT = "eff";
    public static final String NAME_LINK = "_";
    /**
     * Engine direction codes, looked up by `getTranslate`; they do not share numbering with the
     * `TRANS_*` codes below (`ROTATE_90` is 3 while `TRANS_ROT90` is 5), so the two sets must
     * never be mixed.
     */
    public static final byte MIRROR_NO = 0;
    public static final byte MIRROR_90 = 7;
    public static final byte MIRROR_270 = 6;
    public static final byte MIRROR_180 = 2;
    public static final byte MIRROR = 1;
    public static final byte ROTATE_90 = 3;
    public static final byte ROTATE_270 = 5;
    public static final byte ROTATE_180 = 4;
    /**
     * Each anchor is an OR of `Graphics` bits, e.g. `TOP` (16) with `HCENTER` (1) gives 17, and
     * `BOTTOM` (32) with `RIGHT` (8) gives 40.
     */
    public static final int TOP_HCENTER = 17;
    public static final int BOTTOM_HCENTER = 33;
    public static final int TOP_LEFT = 20;
    public static final int BOTTOM_LEFT = 36;
    public static final int TOP_RIGHT = 24;
	public static final int BOTTOM_RIGHT = 40;
	public static final int RIGHT_VCENTER = 10;
	public static final int LEFT_VCENTER = 6;
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;
    /**
     * The direction aliases reuse the numeric key codes (`KEY_UP` equals `KEY_NUM2`, `KEY_FIRE`
     * equals `KEY_NUM5`), so a switch can list only one name per value.
     */
    public static final int KEY_FIRE = 53;
    public static final int KEY_LEFT = 52;
    public static final int KEY_RIGHT = 54;
    public static final int KEY_UP = 50;
    public static final int KEY_DOWN = 56;
    /**
     * Number keys use the character codes of '0' through '9', 48 to 57.
     */
    public static final int KEY_NUM0 = 48;
    public static final int KEY_NUM1 = 49;
    public static final int KEY_NUM2 = 50;
    public static final int KEY_NUM3 = 51;
    public static final int KEY_NUM4 = 52;
    public static final int KEY_NUM5 = 53;
    public static final int KEY_NUM6 = 54;
    public static final int KEY_NUM7 = 55;
    public static final int KEY_NUM8 = 56;
    public static final int KEY_NUM9 = 57;
    public static final int KEY_STAR = 42;
    public static final int KEY_POUND = 35;
	/**
	 * Star combinations carry the star code (42) in the high byte and the second key's code in the
	 * low byte, e.g. 42 << 8 | 48 = 10800 for star then 0; `KEY_ALT_STAR` is the high byte alone.
	 */
	public static final int KEY_ALT_STAR = 10752;
    public static final int KEY_STAR_POUND = 10787;
    public static final int KEY_STAR_STAR = 10794;
    public static final int KEY_STAR_NUM0 = 10800;
    public static final int KEY_STAR_NUM1 = 10801;
    public static final int KEY_STAR_NUM2 = 10802;
    public static final int KEY_STAR_NUM3 = 10803;
    public static final int KEY_STAR_NUM4 = 10804;
    public static final int KEY_STAR_NUM5 = 10805;
    public static final int KEY_STAR_NUM6 = 10806;
    public static final int KEY_STAR_NUM7 = 10807;
    public static final int KEY_STAR_NUM8 = 10808;
    public static final int KEY_STAR_NUM9 = 10809;
    public static final int DIR_KEY = 9999;
    public static final int H_V = 3;
    private static final int HOLD_LENGTH = 8;
    /**
     * These values match the transform codes `Graphics.drawRegion` accepts, the same numbering as
     * the `Sprite` `TRANS_*` constants.
     */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_MIRROR_ROT90 = 7;
    /**
     * Font metrics come from the default font (face, style and size all 0) and are measured once;
     * the width is taken from a fixed sample string.
     */
    public static final int FONT_HEIGHT = Font.getFont(0, 0, 0).getHeight();
    public static final int FONT_HEIGHT_HALF = FONT_HEIGHT / 2;
    public static final int FONT_WIDTH = Font.getFont(0, 0, 0).stringWidth("Chữ");
    public static final int FONT_WIDTH_HALF = FONT_WIDTH / 2;
    public static final Font FONT = Font.getFont(0, 0, 0);
    public static final int COLOR_BACKGROUND = 0;
    public static final int COLOR_BLACK = 0x000000; //0
    public static final int COLOR_BLUE = 0x0000ff; //255
    public static final int COLOR_RED = 0xff0000; //16711680
    public static final int COLOR_WHITE = 0xffffff;
    public static final int COLOR_GREEN = 0x00ff00;
    public static final int COLOR_YELLOW = 0xffff00;
    public static final int COLOR_PURPLE = 0x800080;
    public static final int COLOR_ORANGE = 0xffa500; //16753920
	public static final int COLOR_GRAY = 0xb0a67a; //11576954;
	
	public static final int COLOR_MONEY2 = 0x9acaff;
	public static final int COLOR_MONEY3 = 0xc45712;
	public static final int COLOR_BROWN = 0x666666;
    public static final int COLOR_GOLD_YELLOW = 0xfada89;
	
	public static final int MILLIS_IN_SECOND = 1000;
    public static final int MILLIS_IN_MINUTE = 60 * 1000;
    /**
     * The products are evaluated as int and then widened; 86,400,000 for a day still fits in an
     * int.
     */
    public static final long MILLIS_IN_HOUR = 60 * 60 * 1000;
	public static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;
	public static final int SECOND_IN_MINUTE = 60;
    public static final int SECOND_IN_HOUR = 60 * 60;
    public static final int SECOND_IN_DAY = 24 * 60 * 60;//86400
    public static final int MINUTE_IN_HOUR = 60;
    public static final int MINUTE_IN_DAY = 24 * 60;//1440
	public static final int HOUR_IN_DAY = 24;
	
    /** 游戏中任务 */
    public static final int MISSION_KEY = KEY_NUM7;
    /**
     * The `*_NUM` values are the plain digits of the keys above, kept alongside the key codes.
     */
    public static final int MISSION_KEY_NUM = 7;
    /** 通用道具*/
    public static final int BAG_KEY = KEY_NUM3;
    public static final int BAG_KEY_NUM = 3;
    /** 玩家信息 */
    public static final int PLAYER_INFO_KEY = KEY_NUM1;
	public static final int PLAYER_KEY_NUM = 1;
	/** 常用热键0*/
    public static final int HOT_KEY_NUM0 = 5;
    /** 常用热键1*/
    public static final int HOT_KEY_NUM1 = 0;
    /** 常用热键3*/
    public static final int HOT_KEY_NUM3 = 1;
    /** 常用热键7*/
    public static final int HOT_KEY_NUM7 = 2;
    /** 常用热键9*/
    public static final int HOT_KEY_NUM9 = 3;
    /** 常用热键*/
    public static final int HOT_KEY_STAR = 4;
    /** 常用热键*/
    public static final int HOT_KEY_POUND = 6;
    /** 获取热键值*/
    public static int getHotKeyValue(int keyCode) {
        // Returns a slot index from 0 to 6 for the seven hot keys, e.g. `KEY_NUM1` gives 0 and
        // `KEY_NUM0` gives 5; any other key code, including 2, 4, 5, 6 and 8, gives -1.
        switch (keyCode) {
            case KEY_NUM0:
                return HOT_KEY_NUM0;
            case KEY_NUM1:
                return HOT_KEY_NUM1;
            case KEY_NUM3:
                return HOT_KEY_NUM3;
            case KEY_STAR:
                return HOT_KEY_STAR;
            case KEY_NUM7:
                return HOT_KEY_NUM7;
            case KEY_NUM9:
                return HOT_KEY_NUM9;
            case KEY_POUND:
                return HOT_KEY_POUND;
            default:
                return -1;
        }
    }

	/**
	 * Returns true for character codes in three half-open ranges (11904 to 44031, 63744 to 64255,
	 * 65280 to 65503); `splitString` treats such characters as breakable one by one.
	 */
	private static final boolean isChinese(int c) {
        return (c >= 11904 && c < 44032) || (c >= 63744 && c < 64256) || (c >= 65280 && c < 65504);
	}

    /**
     * Returns the index just past the next breakable unit starting at `start`: one character if it
     * is in the `isChinese` ranges, otherwise a run up to and including the next space. For "ab
     * cd" from 0 it returns 3, so the trailing space stays with "ab ". The scan stops early before
     * an in-range character met inside the run. A space at index 0 is stepped over once, since
     * later searches begin past it.
     */
    private static final int splitString(String string, int start) {
        int end = start;
        int length = string.length();
        // The `space == 0` case can only arise when the search starts at 0; after `end++` the next
        // `indexOf` starts at 1, so the loop runs at most twice.
        if (!isChinese(string.charAt(start))) {
            while (true) {
                int space = string.indexOf(32, end);
                if (space == 0) {
                    end++;
                } else {
                    if (space == -1) {
                        space = length;
                    } else {
                        space++;
                    }
                    end++;
                    while (end < space) {
                        if (isChinese(string.charAt(end))) {
                            return end;
                        }
                        end++;
                    }
                    return space;
                }
            }
        } else {
            return end + 1;
        }
    }

    /**
     * 按照给定的宽度来分割字符串。
     * @param message
     * @param font
     * @param width
     * @return
     */
    public static final String[] splitString(String message, Font font, int width) {
        // Null or empty input yields a single empty line, so callers always get at least one
        // element.
        if (message == null || message.equals("")) {
            return new String[]{""};
        }
        Vector result = new Vector();
        int start = 0;
        int messageLength = message.length();
        int split;
        // Each outer pass builds one line starting at `start`; `end` is the next newline, which
        // caps every break so a line never runs across it.
        do {
            String sub = null;
            int end = message.indexOf('\n', start);
            int old = start;
            // Units are added one by one; `part` is always the whole text from the line start to
            // the candidate break, so its measured width covers everything on the line so far.
            do {
                split = splitString(message, old);
                if (end > -1 && end < split) {
                    split = end;
                }
                String part = message.substring(start, split);
                if (font.stringWidth(part) > width) {
                    // A first unit that alone is too wide is cut one character at a time from the
                    // right until it fits. If no prefix fits, `len` reaches 0, and the whole unit
                    // is emitted as its own line rather than looping forever.
                    if (old == start) {
                        int len = part.length() - 1;
                        sub = part;
                        while (len > 0) {
                            String cut = part.substring(0, len);
                            if (font.stringWidth(cut) <= width) {
                                sub = cut;
                                split = old + len;
                                break;
                            }
                            len--;
                        }
                        break;
                    } else {
                        // A later unit that overflows is pushed to the next line: the break goes
                        // back to `old`, and `sub` still holds the text that fitted. For "ab cd"
                        // where only "ab " fits, the lines are "ab " and "cd".
                        split = old;
                        break;
                    }
                } else if (split == end) {
                    // A break that lands on the newline consumes it, so the next line starts after
                    // it and the newline itself is never part of a line.
                    split++;
                    sub = part;
                    break;
                }
                sub = part;
                old = split;
            } while (split < messageLength);
            start = split;
            result.addElement(sub);
        } while (start < messageLength);
        String[] strings = new String[result.size()];
        result.copyInto(strings);
        return strings;
    }
	
	/**
	 * Returns true only for a non-empty string made entirely of ASCII digits and letters; null,
	 * empty and any other character give false.
	 */
	public static final boolean isLetterOrNumber(String str){
        boolean isTrue = false;        
        if (str != null) {
			if (str.length() > 0) {
				for (int i = 0; i < str.length(); i++) {
					char charAt = str.charAt(i);
					isTrue = ((charAt >= 48 && charAt <= 57)
							|| (charAt >= 65 && charAt <= 90) || (charAt >= 97 && charAt <= 122));
					if (!isTrue) {
						break;
					}
				}
			}
		}
		return isTrue;
	}

    /**
     * 检查名称中是否不含非法字符
     * @param name
     * @return
     */
    public static final boolean checkName(String name) {
        // Rejects a name containing any listed character, including both the ASCII and the
        // full-width space and stop; the search is a plain substring check, one pass per entry.
        String[] invalid = new String[]{" ", "\u3000", ".", "\u3002", "%", "&", "*", "#"};
        for (int i = 0; i < invalid.length; i++) {
            if (name.indexOf(invalid[i]) >= 0) {
                return false;
            }
        }
        return true;
    }
	
	
    /**
     * 输出一个包含指定线宽的线段
     * @param x1 起点A的x坐标
     * @param y1 起点A的y坐标
     * @param x2 起点B的x坐标
     * @param y2 起点的y坐标
     * @param color 线段的颜色
     * @param g 画笔
     */
    public static void drawBoldLine(int x1, int y1, int x2, int y2, int color, Graphics g) {
        // The centre line plus four copies shifted one pixel left, right, up and down give a
        // stroke about three pixels wide.
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x1 - 1, y1, x2 - 1, y2);
        g.drawLine(x1 + 1, y1, x2 + 1, y2);
        g.drawLine(x1, y1 - 1, x2, y2 - 1);
        g.drawLine(x1, y1 + 1, x2, y2 + 1);
    }

    /**
     * Returns null when the resource cannot be found, as well as on any read failure in the stream
     * overload.
     */
    public static final byte[] getFileByte(String filePathName) {
        InputStream inputStream = getResourceAsStream(filePathName);
        if (inputStream == null) {
            return null;
        }
        return getFileByte(inputStream);
    }

    /**
     * Reads to end of stream in 4000-byte chunks. Any exception makes the result null rather than
     * a partial array. Both streams are closed in `finally` on every path, so the caller must not
     * reuse the passed stream afterwards.
     */
    public static final byte[] getFileByte(InputStream inputStream) {

        DataInputStream dis = null;
        ByteArrayOutputStream bos = null;
        byte[] read = null;
        try {
            dis = new DataInputStream(inputStream);

            bos = new ByteArrayOutputStream();
            byte[] temp = new byte[4000];
            int count;
            while ((count = dis.read(temp)) != -1) {
                bos.write(temp, 0, count);
            }
            read = bos.toByteArray();
        } catch (Exception ex) {
            // 读取失败时返回 null
        } finally {
            Tool.safeCloseInputStream(dis);
            Tool.safeCloseOutputStream(bos);
        }
        return read;
    }

    /**
     * 用像素数组创建带透明度的图片
     * @param rgb
     * @param width
     * @param height
     * @return
     */
    public static Image createRGBImage(int[] rgb, int width, int height) {
        // Alpha processing is on, so each int is read as 0xAARRGGBB.
        return Image.createRGBImage(rgb, width, height, true);
    }

    /**
     * 创建单一颜色填充的图片
     * @param rgb
     * @param width
     * @param height
     * @return
     */
    public static Image createRGBImage(int rgb, int width, int height) {
        // Because alpha is processed, a colour without a top byte, such as `COLOR_WHITE`, yields a
        // fully transparent image; pass an alpha value, e.g. 0xFFFFFFFF for opaque white.
        int[] imgs = new int[width * height];
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = rgb;
        }
        return createRGBImage(imgs, width, height);
    }

    /**
     * 获取资源流信息
     * @param dynamicName
     * @return
     */
    public static InputStream getResourceAsStream(String dynamicName) {
        // Resolution goes through the class of the running MIDlet, so names starting with '/'
        // (like `PATH_UI`) are taken from the root of the application archive.
        return GameMIDlet.instance.getClass().getResourceAsStream(dynamicName);
    }

    /**
     * 画图
     * @param g
     * @param image
     * @param x
     * @param y
     * @param anchor
     */
    public static void drawGameImage(Graphics g, Image image, int x, int y, int anchor) {
        if (image == null) {
            return;
        }
        // The anchor is converted to a top-left position by hand, e.g. a 40x20 image at (100,50)
        // with `HCENTER|BOTTOM` is drawn from (80,30); a shift of half the size rounds down for
        // odd widths.
        if ((anchor & Graphics.RIGHT) != 0) {
            x -= image.getWidth();
        } else if ((anchor & Graphics.HCENTER) != 0) {
            x -= image.getWidth() >> 1;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            y -= image.getHeight();
        } else if ((anchor & Graphics.VCENTER) != 0) {
            y -= image.getHeight() >> 1;
        }
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * 画图
     * @param g
     * @param image
     * @param x
     * @param y
     * @param anchor
     * @param transform
     */
    public static void drawGameImage(Graphics g, Image image, int x, int y, int anchor, int transform) {
        if (image == null) {
            return;
        }
        // The `transform` argument is an engine direction code, converted by `getTranslate`; the
        // whole image is drawn as one region.
        drawGameRegion(g, image, 0, 0, image.getWidth(), image.getHeight(), getTranslate((byte) transform), x, y, anchor);
    }

    /**
     * 画图
     * @param g
     * @param src
     * @param x_src
     * @param y_src
     * @param width
     * @param height
     * @param transform
     * @param x_dest
     * @param y_dest
     * @param anchor
     */
    public static void drawGameRegion(Graphics g, Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        // Unlike the image overloads, the anchor and transform go straight to `drawRegion`, so
        // they must already be values `Graphics` accepts.
        if (src == null) {
            return;
        }
        g.drawRegion(src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    /**
     * Shows seconds; see the six-argument form for rounding.
     */
    public static void drawPlanTime(Graphics g, long endTime, int destX, int destY, int anchor) {
        drawPlanTime(g, endTime, destX, destY, anchor, false);
    }

    /**
     * 计划时间
     * @param g
     * @param endTime
     * @param destX
     * @param destY
     * @param anchor
     * @param isUseMin 是否按分钟显示
     */
    public static void drawPlanTime(Graphics g, long endTime, int destX, int destY, int anchor, boolean isUseMin) {
		// Nothing is drawn once the end time has passed.
		int planTime = getPlanTime(endTime);		
		if (planTime<=0) {
			return;
        }
		
		//获得剩余秒数
		int planSec = planTime / 1000;
		planSec = (planSec > 0) ? planSec : 0;
		// Partial units round up, so a countdown never shows 0 while time remains: 1500 ms left
		// shows 2, and with minutes, 61 s shows 2.
		if (planTime % 1000 != 0) {
			planSec += 1;
		}
		int showTime = planSec;
		if (isUseMin) {
			//获得剩余的分钟数
			showTime = planSec / 60;
			if (planSec % 60 != 0) {
				showTime += 1;
            }
        }
		// The digits come from image set 1015 of `GameView`, not from a font.
		GameView.drawImageNumber(g, GameView.getImageSet(1015), 0, String.valueOf(showTime), destX, destY, 0, anchor);
    }

    /**
     * 按缩略比例逐像素绘制图片区域
     * @param g
     * @param image
     * @param imageX
     * @param imageY
     * @param w
     * @param h
     * @param trans
     * @param thumbnail 缩略比例
     * @param destX
     * @param destY
     * @param anchor
     */
    public static void drawThumbnail(Graphics g, Image image, int imageX, int imageY, int w, int h, int trans, int thumbnail, int destX, int destY, int anchor) {
        // A region reaching past the image's right or bottom edge draws nothing. `thumbnail` must
        // be positive, since it divides the size.
        if (image == null || (imageX + w) > image.getWidth() || (imageY + h) > image.getHeight()) {
            return;
        }
        // Every `thumbnail`-th source pixel becomes one destination pixel, e.g. w=40 with 4 gives
        // 10 columns sampled at `imageX`, `imageX+4`, and so on. Each is drawn as a separate 1x1
        // region, so `trans` and `anchor` apply per pixel.
        int width = w / thumbnail;
        int heigth = h / thumbnail;

        for (int j = 0; j < heigth; j++) {
            for (int i = 0; i < width; i++) {
                drawGameRegion(g, image,
                        imageX + (i * thumbnail), imageY + (j * thumbnail),
                        1, 1,
                        trans,
                        destX + i, destY + j,
                        anchor);
            }
        }
    }

    /**
     * 放大或缩小图片
     * @param image
     * @param newWidth
     * @param newHeight
     * @param ratio 是否等比例放缩
     */
    public static Image zoomImage(Image image, int newWidth, int newHeight, boolean ratio) {
        // Null in gives null out; otherwise the work is done by the `Tool.zoomImage` of the other
        // package.
        return image == null ? null
                : com.lori.common.Tool.zoomImage(image, newWidth, newHeight, ratio);
    }

    /**
     * 放大或缩小图片
     * @param image
     * @param newWidth
     * @param newHeight
     * @param ratio 是否等比例放缩
     */
    public static Image j2meZoomImage(Image image, int newWidth, int newHeight, boolean ratio) {
        if (image == null) {
            return null;
        }
        int srcW = image.getWidth();
        int srcH = image.getHeight();
        int recW = newWidth;
        int recH = newHeight;

        // With `ratio`, an image that already fits the box is returned as is and never enlarged.
        // Otherwise the smaller integer percentage shrinks the other side: 200x100 into 100x100
        // gives percentW 50 and percentH 100, so recH = 50*100/100 = 50 and the result is 100x50.
        if (ratio) {
            if (srcW <= newWidth && srcH <= newHeight) {
                return image;
            }
            int percentW = (newWidth * 100) / srcW;
            int percentH = (newHeight * 100) / srcH;
            if (percentW > percentH) {
                recW = percentH * srcW / 100;
            } else if (percentH > percentW) {
                recH = percentW * srcH / 100;
            }
        }

        // The whole source is copied into an int array, needing srcW*srcH ints of memory at once.
        int[] imgData = new int[srcW * srcH];
        image.getRGB(imgData, 0, srcW,
                0, 0,
                srcW, srcH);
        int[] xRat = new int[recW];
        int[] yRat = new int[recH];

        // 以累加误差的方式建立目标行到源行的映射
        int yMax = srcH > recH ? srcH : recH;
        int iy = 0, oy = 0;
        int srcAccY = 0, dstAccY = 0;
        for (int i = 0; i <= yMax; i++) {
            yRat[oy] = iy;
            srcAccY += srcH;
            dstAccY += recH;
            if (srcAccY > yMax) {
                srcAccY -= yMax;
                iy++;
            }
            if (dstAccY > yMax) {
                dstAccY -= yMax;
                oy++;
            }
        }
        // 同样建立目标列到源列的映射
        int xMax = srcW > recW ? srcW : recW;
        int ix = 0, ox = 0;
        int srcAccX = 0, dstAccX = 0;
        for (int i = 0; i <= xMax; i++) {
            xRat[ox] = ix;
            srcAccX += srcW;
            dstAccX += recW;
            if (srcAccX > xMax) {
                srcAccX -= xMax;
                ix++;
            }
            if (dstAccX > xMax) {
                dstAccX -= xMax;
                ox++;
            }
        }
        // Target pixels are filled from the two lookup tables; alpha is copied with each pixel and
        // kept in the new image.
        int[] imgNew = new int[recW * recH];
        int imgNewIndex = 0;
        int rowOffset = 0;
        int indexPrevious = -1;
        for (int h = 0; h < recH; h++) {
            // When enlarging, consecutive target rows often map to the same source row, so the row
            // just built is copied instead of sampled again.
            if (indexPrevious != yRat[h]) {
                int xTmp = 0;
                rowOffset = yRat[h] * srcW;
                for (int w = 0; w < recW; w++) {
                    imgNew[imgNewIndex + xTmp] = imgData[xRat[w] + rowOffset];
                    xTmp++;
                }
            } else {
                System.arraycopy(imgNew, imgNewIndex - recW, imgNew, imgNewIndex, recW);
            }
            indexPrevious = yRat[h];
            imgNewIndex += recW;
        }
        return Image.createRGBImage(imgNew, recW, recH, true);
    }

    /**
     * 生成对话框
     * @param msg
     * @param displayable
     */
    public static void alertForm(String msg, Displayable displayable) {
        // `FOREVER` makes the alert wait for the user; afterwards the display moves to
        // `displayable`.
        Alert alert = new Alert("", msg, null, AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        GameMIDlet.display.setCurrent(alert, displayable);
    }

    /**
     * 获取表单内容
     * @param form
     * @return
     */
    public static String[] getForm(Form form) {
        // The first pass only counts `ChoiceGroup` and `TextField` items to size the result; other
        // item types are skipped in both passes.
        int size1 = 0, size2 = 0;
        for (int i = 0, length = form.size(); i < length; i++) {
            if (form.get(i) instanceof ChoiceGroup) {
                size1++;
            } else if (form.get(i) instanceof TextField) {
                size2++;
            }
        }
        String[] str = new String[size1 + size2];
        size1 = 0;
        size2 = 0;
        // `size1 + size2` is the number of values stored so far, so results keep the form's item
        // order. A one-option choice gives "true" or "false", and any other choice gives its
        // selected index as text, which is -1 for a multiple-selection group.
        for (int i = 0, length = form.size(); i < length; i++) {
            if (form.get(i) instanceof ChoiceGroup) {
                ChoiceGroup choiceGroup = (ChoiceGroup) form.get(i);
                if (choiceGroup.size() == 1) {
                    str[size1 + size2] = "" + choiceGroup.isSelected(0);
                } else {
                    str[size1 + size2] = "" + choiceGroup.getSelectedIndex();
                }
                size1++;
            } else if (form.get(i) instanceof TextField) {
                TextField textField = (TextField) form.get(i);
                str[size2 + size1] = textField.getString();
                size2++;
            }
        }
        return str;
    }

    /**
     * 用 reg 替换 rawString 中所有的 %U
     * @param rawString
     * @param reg
     * @return
     */
    public static String manageString(String rawString, String reg) {
        // Every `%U` is replaced, so `reg` itself must not contain `%U`, or the loop never ends.
        return manageString(rawString, "%U", reg, true);
    }

    /**
     * Each pass rebuilds the string around the leftmost match and searches again from the start.
     * With `isReplace` false only the first match is replaced; with true, all are, which requires
     * that `string` does not contain `reg`.
     */
    public static final String manageString(String rawString, String reg, String string, boolean isReplace) {
        StringBuffer sb = new StringBuffer();
        int i = -1;
        do {
            if ((i = rawString.indexOf(reg)) != -1) {
                sb.append(rawString.substring(0, i));
                sb.append(string);
                sb.append(rawString.substring(i + reg.length()));
                rawString = sb.toString();
                sb.setLength(0);
            } else {
                return rawString;
            }
        } while (isReplace);
        return rawString;
    }

    /**
     * 依次用 regs 中的字符串替换 rawString 中的 %U
     * @param rawString
     * @param regs
     * @return
     */
    public static String manageString(String rawString, String[] regs) {
        // Each element fills the next leftmost `%U`: "%U/%U" with {"3","5"} gives "3/5". Surplus
        // elements change nothing, and missing ones leave `%U` in place.
        String result = new String(rawString);
        for (int i = 0; i < regs.length; i++) {
            result = manageString(result, "%U", regs[i], false);
        }
        return result;
    }

    /**
     * 读取图片
     * @param pathName 路径名称
     * @return
     */
    public static Image readPNGFile(String pathName) {
        // Any failure, such as a missing resource, is turned into a null result.
        Image img = null;
        try {
			img = Image.createImage(pathName);
		} catch (Exception ex) {
			img = null;
		}
        return img;
    }

    /**
     * 从组合键中取出图片ID
     * @param key
     * @return 第5位起的15位
     */
    public static int getPlKey_imgID(int key) {
        // Inverse of `setPlKey`: 98 gives image id 3.
        return (int) ((key >> 5) & 0x7fff);
    }

    /**
     * 从组合键中取出调色板ID
     * @param key
     * @return 低5位
     */
    public static int getPlKey_plID(int key) {
        // 98 gives palette id 2.
        return (int) (key & 0x1f);
    }

    /**
     * 将图片ID与调色板ID组合成一个键
     * @param imgID
     * @param plID
     * @return 高位为图片ID，低5位为调色板ID
     */
    public static int setPlKey(int imgID, int plID) {
        // The image id keeps 15 bits and the palette id 5, e.g. (3,2) gives 3 << 5 | 2 = 98.
        // Larger ids lose their high bits, so 0x8000 packs as image id 0.
        return (int) ((imgID & 0x7fff) << 5 | (plID & 0x1f));
    }

    /**
     * Returns null for null data or any decoding failure.
     */
    public static Image loadColorImage(byte[] img_data, byte[] palette_bytes) {
        Image image = null;
        if (img_data == null) {
            return null;
        }
        if (palette_bytes == null) {
            try {
                image = Image.createImage(img_data, 0, img_data.length);
            } catch (Exception e) {
                image = null;
            }
        } else {
            try {
                // The palette is swapped on a copy, so the caller's bytes stay unchanged and can
                // be recoloured again with another palette. Data with no palette chunk is decoded
                // as it is.
                byte[] new_img_data = new byte[img_data.length];
                System.arraycopy(img_data, 0, new_img_data, 0, img_data.length);

                int index = parsePalette(new_img_data);
                // update palette
                if (index >= 0) {
                    applyPalette(new_img_data, palette_bytes, index);
                }
                image = Image.createImage(new_img_data, 0, img_data.length);
            } catch (Exception e) {
                image = null;
            }
        }
        return image;
    }

    /**
     * parse palette
     * @param data png file.
     * @return the offset of the PLTE chunk, or -1.
     */
    private static int parsePalette(byte[] data) {
        // Walks PNG chunks from just past the 8-byte signature. Each chunk is a 4-byte length, a
        // 4-byte type, the data and a 4-byte CRC, hence the step of length + 12. Returns the
        // offset of the PLTE chunk's length field.
        int result = -1;
        int len = data.length;
        int idx = 8; // skip the PNG signature
        int chunkSize = 0;
        while (idx < len - 8) {
            chunkSize = Tool.getInt(data, idx);
            if (data[idx + 4] == (byte) 0x50
                    && data[idx + 5] == (byte) 0x4C
                    && data[idx + 6] == (byte) 0x54
                    && data[idx + 7] == (byte) 0x45) {
                result = idx;
                break;
            }
            idx += chunkSize + 12;
        }
        return result;
    }

    /**
     * apply palette
     * @param data
     * @param palette_bytes
     * @param index
     */
    private static void applyPalette(byte[] data, byte[] palette_bytes, int index) {
        // Null data or palette leaves the image untouched.
        if (data == null) {
            return;
        }
        if (palette_bytes == null) {
            return;
        }
        int size = 0;
        try {
            // The chunk length plus 4 covers the palette entries and the CRC after them. Copying
            // from index + 8, past the length and type fields, therefore expects `palette_bytes`
            // to hold new entries followed by a matching CRC. A shorter array replaces only its
            // own length.
            size = Tool.getInt(data, index) + 4;
            if (size > palette_bytes.length) {
                size = palette_bytes.length;
            }
        } catch (Exception ex) {
            return;
        }
        for (int i = 0; i < size; i++) {
            data[index + 8 + i] = palette_bytes[i];
        }
    }

    /**
     * 获取镜像翻转后的多方向值
     * @param curDir
     * @return
     */
    public static byte getTransfromAfterMirror(int curDir) {
        // Takes a `drawRegion` transform and returns an engine direction code, the form
        // `getTranslate` expects; e.g. `TRANS_MIRROR` gives `MIRROR_NO`. Any unlisted value gives
        // `MIRROR_NO`.
        byte dir = MIRROR_NO;
        switch (curDir) {
            case TRANS_NONE:
                dir = MIRROR_180;
                break;
            case TRANS_ROT180:
                dir = MIRROR;
                break;
            case TRANS_MIRROR:
                dir = MIRROR_NO;
                break;
            case TRANS_MIRROR_ROT180:
                dir = ROTATE_90;
                break;
            case TRANS_ROT270:
                dir = MIRROR_90;
                break;
            case TRANS_MIRROR_ROT270:
                dir = ROTATE_270;
                break;
            case TRANS_MIRROR_ROT90:
                dir = MIRROR_270;
                break;
            case TRANS_ROT90:
                dir = ROTATE_180;
                break;
        }
        return dir;
    }

    /**
     * 获取绘制翻转方法.
     * @param trans
     * @return
     */
    public static byte getTranslate(byte trans) {
        // `MIRROR_NO` and any unknown code fall through to `TRANS_NONE`.
        switch (trans) {
            case MIRROR:
                return TRANS_MIRROR;

            case MIRROR_180:
                return TRANS_MIRROR_ROT180;

            case ROTATE_90:
                return TRANS_ROT90;

            case ROTATE_180:
                return TRANS_ROT180;

            case ROTATE_270:
                return TRANS_ROT270;

            case MIRROR_270:
                return TRANS_MIRROR_ROT270;

            case MIRROR_90:
                return TRANS_MIRROR_ROT90;
        }
        return TRANS_NONE;
    }

    /**
     * Measured with the default font.
     */
    public static final int getMenuWidth(String[] m) {
        return getMenuWidth(m, FONT);
    }

    /**
     * Returns the widest entry's pixel width; a null array or font, or an empty array, gives 0.
     */
    public static final int getMenuWidth(String[] m, Font font) {
        if (m == null || font == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < m.length; i++) {
            int w = font.stringWidth(m[i]);
            if (width < w) {
                width = w;
            }
        }
        return width;
    }

    /**
	 * 获得主次货币数量及其下标
	 * @return: 返回主次货币数量
	 */
    public static int[][] getMoneyArray(int[] money) {
        // Finds the first positive amount among the first two entries (index 0 if neither is
        // positive) and the next positive one after it, falling back to the last index. {0,5,0,7}
        // gives {{5,1},{7,3}}, and {3,0,0} gives {{3,0},{0,2}}. Expects at least two entries.
        if (money != null) {
            int[][] moneyItem = new int[2][2];
            int firstIndex = 0;
            int lastIndex = money.length - 1;
            for (int i = 0; i < 2; i++) {
                if (money[i] > 0) {
                    firstIndex = i;
                    break;
                }
            }

            for (int j = firstIndex + 1; j < money.length; j++) {
                if (money[j] > 0) {
                    lastIndex = j;
                    break;
                }
            }
            moneyItem[0][0] = money[firstIndex];
            moneyItem[0][1] = firstIndex + 0;

            moneyItem[1][0] = money[lastIndex];
            moneyItem[1][1] = lastIndex + 0;
            return moneyItem;
        }
        return null;
    }

    /**
     * Fragment ids split into two ranges at `PL_START_ID`; ids at or above 10000 are in the upper
     * range.
     */
    public static boolean isPl(int fragment_id) {
        return fragment_id >= PL_START_ID;
    }
    public static final int PL_START_ID = 10000;

    /**
     * The difference is cast to int, so end times more than about 24.8 days away wrap around.
     */
    public static int getPlanTime(long endTime) {
        int planTime = (int) (endTime - System.currentTimeMillis());
        return planTime;
    }

    /**
     * 将一段描述追加到缓冲区，按两列排列
     * @return 下一段是否位于行首
     */
    private static final boolean appenDescString(String text, boolean isLineStart, StringBuffer sb, int width, int color) {
        // Lays text out in two columns of `width` pixels and returns whether the next entry starts
        // a new row. Null or empty text leaves the state as it was, and `width` -1 always gives
        // the text its own line. Text wider than a column takes a whole line, closing an open row
        // first.
        boolean nextLineStart = false;
        if (sb != null && !Tool.isNullText(text)) {
            boolean isNewLine = false;
            int textWidth = FONT.stringWidth(text);
            String line;
            if (width == -1) {
                line = text + "\n";
                isNewLine = true;
            } else {
                line = text;
                if (width < textWidth) {
                    if (isLineStart) {
                        line = text + "\n";
                    } else {
                        line = "\n" + text + "\n";
                    }
                    isNewLine = true;
                }
            }
            if (color == -1) {
                sb.append(line);
            } else {
                sb.append(PowerString.makeColorString(line, color));
            }
            if (isNewLine) {
                nextLineStart = true;
            } else {
                // Text that fits in the right column closes the row. In the left column it is
                // padded with spaces up to the column width, e.g. width 60, text 40 and space 4
                // add five spaces, and the next entry goes to the right column.
                if (!isLineStart) {
                    sb.append("\n");
                } else {
                    int spaceWidth = FONT.stringWidth(" ");
                    int lineWidth = textWidth;
                    // A zero-width space would make the padding loop endless, so the row is ended
                    // with a newline instead.
                    if (spaceWidth <= 0) {
                        sb.append("\n");
                        return nextLineStart;
                    }
                    // 用空格补齐到列宽
                    do {
                        sb.append(" ");
                        lineWidth += spaceWidth;
                    } while (lineWidth < width);
                }
                if (!isLineStart) {
                    nextLineStart = true;
                }
            }
        } else {
            nextLineStart = isLineStart;
        }
        return nextLineStart;
    }

    /**
     * 合成
     * infoColor = Object[]{s,null};
     * s = infoColor[0]
     * color = infoColor[1]
     * @param info
     * @param width
     * @param gap
     * @return
     */
    public static String composeString(Vector info, int width, int gap) {
        // Each element is an `Object[]` of text and an `Integer` colour or null; a null element
        // acts as empty text and is skipped. Half of `width` is used as the column width.
        if (info == null || info.size() <= 0) {
            return "";
        }
        StringBuffer sf = new StringBuffer();
        boolean flag = true;
        for (int count = 0; count < info.size(); count++) {
            String string = null;
            int color = -1;
            if (info.elementAt(count) != null) {
                Object[] infoColor = (Object[]) info.elementAt(count);
                string = (String) infoColor[0];
                if (infoColor[1] != null) {
                    color = ((Integer) infoColor[1]).intValue();
                }
            }
            flag = appenDescString(string, flag, sf, width / 2, color);
        }
        // A trailing newline closes a row left open by the last entry.
        return sf.toString() + (flag ? "" : "\n");
    }

    /** 算出属性值带等级色 */
    public static String compareColorText(int initValue, int curValue) {
        // Gives e.g. "10 -> 12" with 12 coloured.
        String text = initValue + " -> ";
        return text + compareColorText(initValue, curValue, String.valueOf(curValue));
    }

    /**
     * A rise is green, a fall red, and an equal value plain.
     */
    public static String compareColorText(int initValue, int curValue, String curText) {
        String compareText = "";
        if (curValue > initValue) {
            compareText += PowerString.makeColorString(curText, COLOR_GREEN);
        } else if (curValue == initValue) {
            compareText += curText;
        } else {
            compareText += PowerString.makeColorString(curText, COLOR_RED);
        }
        return compareText;
    }

    /**
     * Gives e.g. "(1~2) -> (3~2)" for token "~", colouring each current value on its own.
     */
    public static String compareColorText(int initA, int initB, int curA, int curB, String token) {
        String compareText = "";
        compareText += "(" + initA + token + initB + ") -> (";
        compareText += compareColorText(initA, curA, String.valueOf(curA));
        compareText += token;
        compareText += compareColorText(initB, curB, String.valueOf(curB));
        compareText += ")";
        return compareText;
    }

    /**
     * 比较两个属性的描述
     * @return
     */
    public static String comparePower(int id1, short value1, int id2, short value2) {
        // Ids of 0 or less, or 131, count as no effect and show the fixed fallback text, as does
        // an empty description. When both ids match, only the right side is coloured, by comparing
        // the raw values; otherwise each described side is green.
        String descAdd = "";
        boolean isCompare = id1 == id2;
        if (id1 <= 0 || id1 == 131) {
            descAdd += "Không có tác dụng";
        } else {
            String desc = Define.getPowerDesc(id1, value1);
            if (Tool.isNullText(desc)) {
                desc = "Không có tác dụng";
            } else if (!isCompare) {
                desc = PowerString.makeColorString(desc, COLOR_GREEN);
            }
            descAdd += desc;
        }
        descAdd += " -> ";
        if (id2 <= 0 || id2 == 131) {
            descAdd += "Không có tác dụng";
        } else {
            String desc = Define.getPowerDesc(id2, value2);
            if (Tool.isNullText(desc)) {
                desc = "Không có tác dụng";
            } else {
                if (isCompare) {
                    desc = compareColorText(value1, value2, desc);
                } else {
                    desc = PowerString.makeColorString(desc, COLOR_GREEN);
                }
            }
            descAdd += desc;
        }
        return descAdd;
    }

    /**
     * `time` is an absolute end time in milliseconds. The remainder is truncated into day, hour,
     * minute and second parts, appending only the non-zero ones without separators. 90,061,000 ms
     * left gives 1 day, 1 hour, 1 minute and 1 second; under one second left gives an empty
     * string.
     */
    public static String getTimeStrBySec(long time) {
        String timerStr = "";
        long remainSec = time - System.currentTimeMillis();
        if (remainSec > 0) {
            int day = (int) (remainSec / MILLIS_IN_DAY);
            if (day > 0) {
                timerStr += Utilities.manageString("%U ngày", String.valueOf(day));
            }
            int hour = (int) ((remainSec - day * MILLIS_IN_DAY) / MILLIS_IN_HOUR);
            if (hour > 0) {
                timerStr += Utilities.manageString("%U giờ", String.valueOf(hour));
            }
            int min = (int) ((remainSec - day * MILLIS_IN_DAY - hour * MILLIS_IN_HOUR) / MILLIS_IN_MINUTE);
            if (min > 0) {
                timerStr += Utilities.manageString("%U phút", String.valueOf(min));
            }
            int sec = (int) ((remainSec - day * MILLIS_IN_DAY - hour * MILLIS_IN_HOUR - min * MILLIS_IN_MINUTE) / MILLIS_IN_SECOND);
            if (sec > 0) {
                timerStr += Utilities.manageString("%U s", String.valueOf(sec));
            }
        }
        return timerStr;
    }

    /**
     * 解析分钟数为分钟小时天数
     * @param minutes
     * @param isFixTime 是否附带显示更小的时间单位
     * @return
     */
    public static String getTimeStrByMin(int minutes, boolean isFixTime) {
        // Zero or negative minutes give an empty string. Under an hour shows minutes only; for
        // example, 150 with `isFixTime` gives 2 hours and 30 minutes.
        String timerStr = "";
        if (minutes > 0) {
            if (minutes < 60) {
                timerStr = Utilities.manageString("%U phút", String.valueOf(minutes));
            } else {
                int day = minutes / MINUTE_IN_DAY;
                int hour = minutes / MINUTE_IN_HOUR;
                // From one day up, formatting passes to `getTimeStrByHour` and any leftover
                // minutes are dropped: 1500 minutes is 25 hours, which gives 1 day, plus 1 hour
                // with `isFixTime`.
                if (day > 0) {
                    timerStr = getTimeStrByHour(hour, isFixTime);
                } else {
                    int min = minutes % MINUTE_IN_HOUR;
                    timerStr = Utilities.manageString("%U giờ", String.valueOf(hour));
                    if (min > 0 && isFixTime) {
                        timerStr += Utilities.manageString("%U phút", String.valueOf(min));
                    }
                }
            }
        }
        return timerStr;
    }

    /**
     * Under a day shows hours only; otherwise whole days, plus the leftover hours when `isFixTime`
     * is set and they are non-zero.
     */
    private static final String getTimeStrByHour(int hours, boolean isFixTime) {
        String timerStr = "";
        if (hours <= 0) {
            return timerStr;
        }
        if (hours < HOUR_IN_DAY) {
            timerStr = Utilities.manageString("%U giờ", String.valueOf(hours));
        } else {
            int day = hours / HOUR_IN_DAY;
            int remHour = hours % HOUR_IN_DAY;
            timerStr = Utilities.manageString("%U ngày", String.valueOf(day));
            if (remHour > 0 && isFixTime) {
                timerStr += Utilities.manageString("%U giờ", String.valueOf(remHour));
            }
        }
        return timerStr;

    }

    /**
     * 数字转中文数字（1到10）
     * @param num
     * @return
     */
    public static String getChangeChar2(int num) {
        // Only 1 to 10 have a numeral; anything else gives an empty string.
        switch (num) {
            case 1:
                return "\u4e00";
            case 2:
                return "\u4e8c";
            case 3:
                return "\u4e09";
            case 4:
                return "\u56db";
            case 5:
                return "\u4e94";
            case 6:
                return "\u516d";
            case 7:
                return "\u4e03";
            case 8:
                return "\u516b";
            case 9:
                return "\u4e5d";
            case 10:
                return "\u5341";
            default:
                return "";
        }
    }

    /**
     * 数字转中文数字（小于100）
     * @param num
     * @return
     */
    public static String getChangeChnChar(int num) {
        // 100 and above give an empty string, and 0 or negatives fall through to `getChangeChar2`,
        // which also gives empty.
        if (num >= 100) {
            return "";
        }
        if (num <= 10) {
            return getChangeChar2(num);
        }
        // The tens digit 1 is turned into 10 so that 11 to 19 start with the ten numeral alone,
        // e.g. 15 gives ten then five. From 20 up the numeral is digit, ten, unit: 35 gives three,
        // ten, five, and 20 gives two, ten, with an empty unit.
        int tens = num / 10;
        if (tens == 1) {
            tens = 10;
        }
        return getChangeChar2(tens) + (tens == 10 ? "" : getChangeChar2(10)) + getChangeChar2(num % 10);
    }

    /**
     * 从 "a=x&b=y" 形式的字符串中取出第一个或第二个值
     * @param token
     * @param isFirst
     * @return
     */
    public static String getQQToken(String token, boolean isFirst) {
        // Returns null for empty text, a missing '&' or a missing '=' in the chosen part.
        if (Tool.isNullText(token)) {
            return null;
        }
        int split = token.indexOf('&');
        if (split < 0) {
            return null;
        }
        String part;
        if (isFirst) {
            // "a=x&b=y" gives "x" for the first part. The second part keeps the '&' ("&b=y") but
            // still yields "y", the text after its first '='.
            part = token.substring(0, split);
        } else {
            part = token.substring(split, token.length());
        }
        int eq = part.indexOf('=');
        if (eq < 0) {
            return null;
        }
        return part.substring(eq + 1, part.length());
    }
}
