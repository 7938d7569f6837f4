package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * A MIDP font backed by an Android Paint. Sizes are pixels of the game's 2-D scene. Fonts are
 * shared: the same face, style and size always give the same Font object.
 */
public final class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;
    public static final int FACE_PROPORTIONAL = 64;

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNDERLINED = 4;

    public static final int SIZE_SMALL = 8;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_LARGE = 16;

    private static final HashMap fonts = new HashMap();

    private final Paint paint;

    private final int height;

    private final int baseline;

    private Font(int face, int style, int size) {
        Typeface family;
        if (face == FACE_MONOSPACE) {
            family = Typeface.MONOSPACE;
        } else if (face == FACE_PROPORTIONAL) {
            family = Typeface.SANS_SERIF;
        } else {
            family = Typeface.DEFAULT;
        }
        int typefaceStyle = Typeface.NORMAL;
        if ((style & STYLE_BOLD) != 0) {
            typefaceStyle |= Typeface.BOLD;
        }
        if ((style & STYLE_ITALIC) != 0) {
            typefaceStyle |= Typeface.ITALIC;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTypeface(Typeface.create(family, typefaceStyle));
        this.paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
        this.paint.setTextSize(size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 18 : 14);
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        this.baseline = (int) Math.ceil(-fm.ascent);
        this.height = (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** Any size other than SIZE_SMALL and SIZE_LARGE gives the medium size. */
    public static Font getFont(int face, int style, int size) {
        if (size != SIZE_SMALL && size != SIZE_LARGE) {
            size = SIZE_MEDIUM;
        }
        Integer key = Integer.valueOf(face << 16 | (style & 0xff) << 8 | size);
        synchronized (fonts) {
            Font font = (Font) fonts.get(key);
            if (font == null) {
                font = new Font(face, style, size);
                fonts.put(key, font);
            }
            return font;
        }
    }

    public static Font getDefaultFont() {
        return getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
    }

    public int getHeight() {
        return this.height;
    }

    /** Distance from the top of a line to its baseline. */
    public int getBaselinePosition() {
        return this.baseline;
    }

    public int stringWidth(String str) {
        return (int) Math.ceil(this.paint.measureText(str));
    }

    /** The Paint holding this font's typeface, text size and underline; Graphics copies them. */
    public Paint getTypefacePaint() {
        return this.paint;
    }
}
