/*
 * Wraps an Android Bitmap as a MIDP image and stores its width and height when it is built. The
 * factories decode streams, resources and byte arrays, build images from pixel arrays, or crop and
 * transform another image through Graphics.getTransBitMap. getGraphics draws into the same bitmap,
 * and transBuffer holds the transformed copies that Graphics caches.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Image {
    private Bitmap bitmap;
    /**
     * Maps Integer transform keys from drawRegion and String region keys from drawRegion2 to
     * transformed bitmaps; nothing in this class clears it.
     */
    public HashMap transBuffer = null;
    private int bitmapW, bitmapH;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapW = this.bitmap.getWidth();
        bitmapH = this.bitmap.getHeight();
    }

    public static Image createImage(int width, int height) {
        return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public static Image createImage(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IOException("stream is null!");
        }
        // BitmapFactory returns null for data it cannot decode, and the constructor then throws
        // NullPointerException.
        return new Image(BitmapFactory.decodeStream(stream));
    }

    public static Image createImage(String name) throws IOException {
        // The resource name is resolved relative to this class's package unless it starts with a
        // slash; the stream is closed even if decoding fails.
        InputStream is = Image.class.getResourceAsStream(name);
        if (is == null)
            throw new IOException("Not found " + name);
        try {
            return createImage(is);
        } finally {
            is.close();
        }
    }

    public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
        Bitmap bitmap = Bitmap.createBitmap(image.bitmap, x, y, width, height);
        // With transform 0, the cropped bitmap itself is used.
        return new Image(Graphics.getTransBitMap(bitmap, transform));
    }

    public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
        return new Image(BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength));
    }

    public static final Image createRGBImage(int[] rgb,
                                             int width,
                                             int height,
                                             boolean processAlpha) {
        Bitmap.Config config;
        if (processAlpha) {
            // With processAlpha set, alpha is kept at 4 bits per channel; otherwise RGB_565 has no
            // alpha channel.
            config = Config.ARGB_4444;
        } else {
            config = Config.RGB_565;
        }
        return new Image(Bitmap.createBitmap(rgb, width, height, config));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Graphics getGraphics() {
        Graphics graphics = new Graphics(bitmap);
        return graphics;
    }

    public int getHeight() {
        return bitmapH;
    }

    public void getRGB(int[] rgbData,
                       int offset,
                       int scanlength,
                       int x, int y,
                       int width, int height) {
        // Fills rgbData with ARGB pixels, one row every scanlength entries starting at offset.
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }

    public int getWidth() {
        return bitmapW;
    }
}
