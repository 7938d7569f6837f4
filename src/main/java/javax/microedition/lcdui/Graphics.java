/*
 * Implements the MIDP drawing calls on an Android Canvas that wraps a Bitmap, with one shared
 * Paint holding the current color, font and stroke settings. The constructor sets the font, which
 * creates that Paint, and saves the canvas once so that setClip can restore and save again on each
 * call. translate keeps running totals in tx and ty, and setClip applies them again after its
 * restore. Image drawing converts the MIDP anchor bits into an offset from the image size.
 * Transformed images are cached in each Image's transBuffer: drawRegion keys the cache by
 * transform, and drawRegion2 keys it by region and transform.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

public class Graphics {
	
	/**
	 * Created on the first drawZoomImage call; it adds anti-alias and bitmap filtering to the
	 * canvas.
	 */
	PaintFlagsDrawFilter pfd;
	
	/**
	 * Built only on the first drawZoomImage call, from that call's image size and w, h; later
	 * calls reuse it whatever their arguments.
	 */
	Matrix zoomMatrix;
	
    public Graphics(Bitmap bitmap) {
        this(new android.graphics.Canvas(bitmap), bitmap);
    }

    public Graphics(android.graphics.Canvas canvas, Bitmap bitmap) {
        // paint is still null here, so setFont creates it as a copy of the font's paint; every
        // draw method depends on it.
        setFont(Font.getDefaultFont());
        this.canvas = canvas;
        this.bitmap = bitmap;
        // This save is the level that the first setClip restores.
        canvas.save();
    }

    public void copyArea(int x_src, int y_src, int width, int height, int x_dest, int y_dest, int anchor) {
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // Android angles run clockwise, so both angles are negated to keep MIDP's counterclockwise
        // direction; startAngle 0 with arcAngle 90 becomes start 0, sweep -90, which runs from 3
        // o'clock up to 12 o'clock.
        RectF rect = new RectF(x, y, x + width, y + height);
        float sAngle = (float) -startAngle;
        float sweepAngle = (float) -arcAngle;
        // A copy is used so the STROKE style does not stay on the shared paint.
        Paint p = new Paint(paint);
        p.setStyle(Style.STROKE);

        canvas.drawArc(rect, sAngle, sweepAngle, false, p);
    }


    public void drawChar(char character, int x, int y, int anchor) {
        drawString(new String(new char[]{character}), x, y, anchor);
    }

    public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
        drawString(new String(data, offset, length), x, y, anchor);
    }

    /**
     * RIGHT and BOTTOM shift by the full size and the centers by half, rounded down; a
     * 15-pixel-wide image with HCENTER moves left by 7. BASELINE bits are ignored.
     */
    public void drawImage(Image img, int x, int y, int anchor) {
        if (anchor == 0) {                 // 采用默认锚点
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        int ax = x, ay = y;
        if ((anchor & Graphics.RIGHT) != 0) {
            ax -= img.getWidth();
        } else if ((anchor & Graphics.HCENTER) != 0) {
            ax -= img.getWidth() / 2;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            ay -= img.getHeight();
        } else if ((anchor & Graphics.VCENTER) != 0) {
            ay -= img.getHeight() / 2;
        }
        
        Bitmap bitmap2 = img.getBitmap();
        canvas.drawBitmap(bitmap2, ax, ay, paint);
    }

    /**
     * On each axis, the endpoint with the larger coordinate moves one pixel outward, and on a tie
     * the second point moves, except that a horizontal or vertical line is extended only along
     * its length. For example (0,0)-(5,0) becomes (0,0)-(6,0).
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        if (x1 > x2) {
            x1++;
        } else if (x1 != x2 || y1 == y2) {
            x2++;
        }
        if (y1 > y2) {
            y1++;
        } else if (y1 != y2 || x1 == x2) {
            y2++;
        }

        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
        // A scanlength of 0 is treated as a tightly packed row of width pixels.
        canvas.drawBitmap(rgbData, offset, scanlength == 0 ? width : scanlength, x, y, width, height, processAlpha, paint);
    }

    public void drawRect(int x, int y, int width, int height) {
        // MIDP 的矩形边框覆盖 width + 1 × height + 1 个像素
        Paint p = new Paint(paint);
        // A copy is used so the STROKE style does not stay on the shared paint.
        p.setStyle(Style.STROKE);
        canvas.drawRect(x, y, x + width + 1, y + height + 1, p);
    }

    /**
     * dstRect is reused, together with srcRect, on every drawRegion call.
     */
    Rect dstRect = new Rect();
	Rect tmpRect = new Rect();

    /**
     * For a nonzero transform, the whole image is transformed once and cached. The source
     * rectangle is then remapped into the transformed bitmap's coordinates, and for quarter turns
     * its width and height are swapped, so the anchor and destination use the drawn size.
     */
    public void drawRegion(Image img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
    	if (x_src + width > img.getWidth() || y_src + height > img.getHeight() || width < 0 || height < 0 || x_src < 0 || y_src < 0) {
            throw new IllegalArgumentException("Area out of Image");
        }
    	Bitmap bitmap = img.getBitmap();
    	int w = width;
    	int h = height;
        if (transform != 0) {
        	

        	if (img.transBuffer==null){
                img.transBuffer = new HashMap();
            }
            // Unknown transform values give a null key, and getTransBitMap then throws
            // IllegalArgumentException.
            Integer transformInteger = getTransformInteger(transform);
            Object obj = img.transBuffer.get(transformInteger);
            if (obj == null) {
            	bitmap = Graphics.getTransBitMap(bitmap, transform);
                img.transBuffer.put(transformInteger, bitmap);
            } else {
            	bitmap = (Bitmap)obj;
            }

            //改变基础数据x_src 与 y_src
            switch (transform) {
			// A clockwise quarter turn maps (x, y) to (H-1-y, x). For a 40x30 image and the region
			// x=5, y=10, 8x6, this gives x=30-10-6=14, y=5 and size 6x8.
			case 5: {// TRANS_ROT90，顺时针
				int temp = img.getHeight() - y_src - height;
				y_src = x_src;
				x_src = temp;
				
				w = height;//交换宽高
				h = width;
				
				break;
			}
			case 3: {// TRANS_ROT180
				// Half a turn mirrors both axes; with width 40, x=5 and a region 8 wide, the new x
				// is 40-5-8=27.
				x_src = img.getWidth() - x_src - width;
				y_src = img.getHeight() - y_src - height;
				break;
			}
			case 6: {// TRANS_ROT270
				// Three quarter turns map (x, y) to (y, W-1-x), so the new y counts back from the
				// image's width.
				int temp = img.getWidth() - x_src - width;
				x_src = y_src;
				y_src = temp;
				
				w = height;//交换宽高
				
				h = width;
				
				break;
			}
			case 2: {// TRANS_MIRROR
				// Only the x range is mirrored; y and the size are kept.
				x_src = img.getWidth() - x_src - width;
				break;
			}
			case 7: {// TRANS_MIRROR_ROT90
				// Mirroring first gives W-1-x, and a quarter turn then gives (H-1-y, W-1-x), so
				// both axes count back and the size swaps.
				int stemp = x_src;
				x_src = img.getHeight() - y_src - height;
				y_src = img.getWidth() - stemp - width;
				
				w = height;//交换宽高
				h = width;
				
				break;
			}
			case 1: {// TRANS_MIRROR_ROT180
				// A mirror followed by half a turn cancels on x and leaves only y flipped.
				y_src = img.getHeight() - y_src - height;
				
				break;
			}
			case 4: {// TRANS_MIRROR_ROT270
				// A mirror followed by three quarter turns maps (x, y) to (y, x), a plain swap of
				// the axes.
				int stemp = x_src;
				x_src = y_src;
				y_src = stemp;
				w = height;//交换宽高
				h = width;
				break;
			}
			}
        }
        
        
        //计算绘制坐标
        int drawx = x_dest;
        int drawy = y_dest;
        
        // 0 becomes 20, which is TOP|LEFT (16+4).
        anchor = anchor == 0 ? 20 : anchor;
		boolean invalid = false;
		int validAnchor = LEFT | RIGHT | HCENTER | TOP | BOTTOM | VCENTER |
		                      BASELINE;
		// BASELINE is rejected for images, as are any bits outside the seven anchor constants.
		if ((anchor & validAnchor) != anchor || ((anchor & BASELINE) != 0)) {
		    // Unknown anchor bits, or BASELINE
		    invalid = true;
		}
		if ((anchor & TOP) != 0) {
		    if ((anchor & (BOTTOM | VCENTER)) != 0) {
		        invalid = true;
		    }
		} else if ((anchor & BOTTOM) != 0) {
		    if ((anchor & VCENTER) != 0) {
		        invalid = true;
		    } else {
		        // Shifts by h, and VCENTER by h>>>1, as drawImage does. For h=20 that is 20 and
		        // 10.
		        drawy -= h;
		    }
		} else if ((anchor & VCENTER) != 0) {
		    drawy -= h >>> 1;
		} else {
		    // One of TOP, BOTTOM or VCENTER is required
		    invalid = true;
		}
		if ((anchor & LEFT) != 0) {
		    if ((anchor & (RIGHT | HCENTER)) != 0) {
		        invalid = true;
		    }
		} else if ((anchor & RIGHT) != 0) {
		    if ((anchor & HCENTER) != 0) {
		        invalid = true;
		    } else {
		        // Shifts by the drawn width, which is already swapped for quarter turns.
		        drawx -= w;
		    }
		} else if ((anchor & HCENTER) != 0) {
		    drawx -= w >>> 1;
		} else {
		    // One of LEFT, RIGHT, or HCENTER is required
		    invalid = true;
		}
		if (invalid) {
		    throw new IllegalArgumentException("Bad Anchor");
		}
        
       //进行画图
        if (x_src==0 && y_src==0 
        		&& w == img.getWidth()
        		&& h == img.getHeight()) {
        	// Fast path for the whole image drawn unscaled; every other case goes through the
        	// source and destination rectangles, which have the same size, so nothing is scaled.
        	canvas.drawBitmap(bitmap, drawx, drawy, paint);
        }else {
        	srcRect.set(x_src, y_src, x_src + w, y_src + h);
            dstRect.set(drawx,
            		drawy,
                    drawx + w,
                    drawy + h);
        	canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
    }
    Rect srcRect = new Rect();

    public void drawRegion2(Image img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (x_src + width > img.getWidth() || y_src + height > img.getHeight() || width < 0 || height < 0 || x_src < 0 || y_src < 0) {
            throw new IllegalArgumentException("Area out of Image");
        }
        Bitmap image = img.getBitmap();
        // The region is cropped into a new bitmap on each call, before the cache lookup.
        Bitmap bitmap2 = Bitmap.createBitmap(image, x_src, y_src, width, height);

        if (transform != 0) {
            if (img.transBuffer==null){
                img.transBuffer = new HashMap();
            }
            // The cache key joins x_src, y_src, width, height and transform into a string. For
            // example x=3, y=2, width=16, height=20, transform=5 gives "3,2,16,20,5".
            String transformRegionInteger = x_src + "," + y_src + "," + width + "," + height + "," + transform;
            Object obj = img.transBuffer.get(transformRegionInteger);
            if (obj == null) {
                Bitmap bitmap3 = getTransBitMap(bitmap2, transform);
                img.transBuffer.put(transformRegionInteger, bitmap3);
                bitmap2 = bitmap3;
            } else {
                bitmap2 = (Bitmap) obj;
            }
        }
        // Anchors on the transformed bitmap's size, with no anchor validation.
        drawAndroidBitmap(bitmap2, x_dest, y_dest, anchor);
    }

    /**
     * Crops, transforms and anchors on every call with no caching. Placement goes through
     * getAnchor, which measures from size minus one, and the destination rectangle equals the
     * bitmap's size, so the bitmap is not scaled.
     */
    public void drawRegionOld(Image img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (x_src + width > img.getWidth() || y_src + height > img.getHeight() || width < 0 || height < 0 || x_src < 0 || y_src < 0) {
            throw new IllegalArgumentException("Area out of Image");
        }
        Bitmap image = img.getBitmap();
        Bitmap bitmap2 = Bitmap.createBitmap(image, x_src, y_src, width, height);
        Bitmap bitmap3 = getTransBitMap(bitmap2, transform);

        Point pa = getAnchor(bitmap3, anchor);
        int x = x_dest + pa.x;
        int y = y_dest + pa.y;
        float right = x + bitmap3.getWidth();
        float bottom = y + bitmap3.getHeight();
        RectF dest = new RectF(x, y, right, bottom);
        canvas.drawBitmap(bitmap3, null, dest, paint);
    }

    /**
     * Switches the shared paint to STROKE for this call and then puts back its style and stroke
     * width.
     */
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        RectF rect = new RectF(x, y, x + width, y + height);
        float strokeWidth = paint.getStrokeWidth();
        Style style = paint.getStyle();
        paint.setStyle(Style.STROKE);
        canvas.drawRoundRect(rect, (float) arcWidth, (float) arcHeight, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }

    public void drawString(String str, int x, int y, int anchor) {
        if (anchor == 0) {
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        // Only an exact match shifts x, so combined bits such as LEFT|HCENTER leave x unchanged.
        switch (anchor & (Graphics.HCENTER | Graphics.RIGHT | Graphics.LEFT)) {
            case Graphics.LEFT:
                break;
            case Graphics.HCENTER:
                // measureText uses the shared paint's current typeface and size.
                x = (int) (x - paint.measureText(str) / 2);
                break;
            case Graphics.RIGHT:
                x = (int) (x - paint.measureText(str));
                break;
        }

        if (font == null) {
            font = Font.getDefaultFont();
        }
        // canvas.drawText takes y as the baseline. For a font 16 high with baseline 12, TOP at
        // y=10 draws at 22, and BOTTOM at y=40 draws at 36. VCENTER and BASELINE leave y as given.
        switch (anchor & (Graphics.BASELINE | Graphics.BOTTOM | Graphics.VCENTER | Graphics.TOP)) {
            case Graphics.TOP:
                y += font.getBaselinePosition();
                break;
            case Graphics.VCENTER:
                break;
            case Graphics.BOTTOM:
                y -= font.getHeight() - font.getBaselinePosition();
                break;
            case Graphics.BASELINE:
                break;
        }
        canvas.drawText(str, x, y, paint);
    }

    public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
        // The end index is offset+len; String.substring throws if that range is outside str.
        drawString(str.substring(offset, offset + len), x, y, anchor);
    }

    
    
	public void drawZoomImage(Image image, int w, int h, boolean isequal) {
		// 缩放滤镜
		if (pfd == null) {
			pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			// This turns on bitmap filtering in the shared paint, and it stays on for every later
			// draw.
			paint.setFilterBitmap(true);
		}
		if (image == null) {
			return;
		}
		Bitmap bitmap2 = image.getBitmap();
		if (bitmap2 == null) {
			return;
		}

		if (zoomMatrix == null) {
			zoomMatrix = new Matrix();
			int bitmapw = bitmap2.getWidth();
			int bitmaph = bitmap2.getHeight();
			float scale_x = (float) (w) / bitmapw;
			float scale_y = (float) (h) / bitmaph;
			if (isequal) {// 等比缩放
				// When isequal is set, both axes take the smaller factor; a 200x200 bitmap zoomed
				// to w=100, h=50 gets 0.25 on both axes.
				scale_x = scale_x < scale_y ? scale_x : scale_y;
				scale_y = scale_y > scale_x ? scale_x : scale_y;
			}
			zoomMatrix.postScale(scale_x, scale_y);
		}
		// 画图
		canvas.setDrawFilter(pfd);
		canvas.drawBitmap(bitmap2, zoomMatrix, paint);
	}

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        RectF rect = new RectF(x, y, x + width, y + height);
        float sAngle = (float) -startAngle;
        float sweepAngle = (float) -arcAngle;
        // useCenter true closes the arc through the center, which gives a filled wedge; the angles
        // are negated as in drawArc.
        canvas.drawArc(rect, sAngle, sweepAngle, true, paint);
    }

    public void fillRect(int x, int y, int width, int height) {
        float left = (float) x;
        float top = (float) y;
        float right = (float) (x + width);
        float bottom = (float) (y + height);
        // Unlike drawRect, no pixel is added, so the fill covers exactly width by height.
        canvas.drawRect(left, top, right, bottom, paint);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        RectF rect = new RectF(x, y, x + width, y + height);
        canvas.drawRoundRect(rect, (float) arcWidth, (float) arcHeight, paint);
    }

    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        // Closing back to the first point makes the path a full triangle outline for the paint to
        // draw.
        path.lineTo(x1, y1);
        canvas.drawPath(path, paint);
    }

    /**
     * Returns a non-positive offset to add to the destination point, measured from size minus one.
     * A 10-pixel-wide bitmap gives -9 for RIGHT and -(9>>>1) = -4 for HCENTER. Bad or BASELINE
     * anchors throw IllegalArgumentException.
     */
    public static Point getAnchor(Bitmap bitmap, int anchor) {
        //X轴、Y轴锚点的确定
        if (anchor == 0) {                 // 采用默认锚点
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        int ax = 0, ay = 0;        // 记录需要修改的锚点坐标
        boolean invalid = false;
        int validAnchor = LEFT | RIGHT | HCENTER | TOP | BOTTOM | VCENTER |
                BASELINE;
        if ((anchor & validAnchor) != anchor ||
                ((anchor & BASELINE) != 0)) {
            // Unknown anchor bits, or BASELINE
            invalid = true;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((anchor & TOP) != 0) {
            if ((anchor & (BOTTOM | VCENTER)) != 0) {
                invalid = true;
            }
        } else if ((anchor & BOTTOM) != 0) {
            if ((anchor & VCENTER) != 0) {
                invalid = true;
            } else {
                ay -= (height - 1);
            }
        } else if ((anchor & VCENTER) != 0) {
            ay -= (height - 1) >>> 1;
        } else {
            // One of TOP, BOTTOM or VCENTER is required
            invalid = true;
        }
        if ((anchor & LEFT) != 0) {
            if ((anchor & (RIGHT | HCENTER)) != 0) {
                invalid = true;
            }
        } else if ((anchor & RIGHT) != 0) {
            if ((anchor & HCENTER) != 0) {
                invalid = true;
            } else {
                ax -= (width - 1);
            }
        } else if ((anchor & HCENTER) != 0) {
            ax -= (width - 1) >>> 1;
        } else {
            // One of LEFT, RIGHT, or HCENTER is required
            invalid = true;
        }
        if (invalid) {
            throw new IllegalArgumentException("Bad Anchor");
        }
        return new Point(ax, ay);
    }

    /**
     * Uses the same anchor arithmetic as drawImage, applied to a raw Android bitmap.
     */
    public void drawAndroidBitmap(Bitmap bitmap, int x, int y, int anchor) {
        if (anchor == 0) {                 // 采用默认锚点
            anchor = Graphics.TOP | Graphics.LEFT;
        }
        int ax = x, ay = y;
        if ((anchor & Graphics.RIGHT) != 0) {
            ax -= bitmap.getWidth();
        } else if ((anchor & Graphics.HCENTER) != 0) {
            ax -= bitmap.getWidth() / 2;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            ay -= bitmap.getHeight();
        } else if ((anchor & Graphics.VCENTER) != 0) {
            ay -= bitmap.getHeight() / 2;
        }
        canvas.drawBitmap(bitmap, ax, ay, paint);
    }

    public static Bitmap getTransBitMap(Bitmap bmp, int transform) {
        // Transform 0 returns the same bitmap object.
        if (transform == 0) {
            return bmp;
        }
        Matrix matrix = new Matrix();

//        trans   the image to be transformed 
//       TRANS_NONE
//           same as trans = 0
//      TRANS_ROT90
//         same as trans = 5
//      TRANS_ROT180
//          same as trans = 3
//      TRANS_ROT270
//         same as trans = 6
//      TRANS_MIRROR
//         horizontal mirror, i.e., vertically flips the image about a vertical line.
//      TRANS_MIRROR_ROT90
//          horizontal mirror and then rotate 90 degrees
//      TRANS_MIRROR_ROT180
//          horizontal mirror and then rotate 180 degrees
//      TRANS_MIRROR_ROT270
//          horizontal mirror and then rotate 270 degrees

        switch (transform) {
            case 5: // TRANS_ROT90
                matrix.postRotate(90);
                break;
            case 3: // TRANS_ROT180
                matrix.postRotate(180);
                break;
            case 6: // TRANS_ROT270
                matrix.postRotate(270);
                break;
            case 2: //水平翻转
                matrix.postScale(-1, 1);
                break;
            case 7: //水平翻转后，再旋转90度
                // postScale is applied first, so each mirror case mirrors and then rotates.
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                break;
            case 1://水平翻转后，再旋转180度
                matrix.postScale(-1, 1);
                matrix.postRotate(180);
                break;

            case 4://水平翻转后，再旋转270度
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                break;
            default:
                throw new IllegalArgumentException("Bad transform");
        }
        // createBitmap fits the transformed bounds at the origin, so a 40x30 bitmap rotated by 90
        // degrees comes back as 30x40.
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     * These boxed values are the transBuffer keys that drawRegion uses.
     */
    private static final Integer TRANS_MIRROR = 2;
    private static final Integer TRANS_MIRROR_ROT180 = 1;
    private static final Integer TRANS_MIRROR_ROT270 = 4;
    private static final Integer TRANS_MIRROR_ROT90 = 7;
    private static final Integer TRANS_ROT180 = 3;
    private static final Integer TRANS_ROT270 = 6;
    private static final Integer TRANS_ROT90 = 5;

    /**
     * Returns null for 0 and for any value outside the seven transforms.
     */
    private static Integer getTransformInteger(int transform) {
        Integer transformInteger = null;
        switch (transform) {
            case 5:
                transformInteger = TRANS_ROT90;
                break;
            case 3:
                transformInteger = TRANS_ROT180;
                break;
            case 6:
                transformInteger = TRANS_ROT270;
                break;
            case 2: //水平翻转
                transformInteger = TRANS_MIRROR;
                break;
            case 7: //水平翻转后，再旋转90度
                transformInteger = TRANS_MIRROR_ROT90;
                break;
            case 1://水平翻转后，再旋转180度
                transformInteger = TRANS_MIRROR_ROT180;
                break;
            case 4://水平翻转后，再旋转270度
                transformInteger = TRANS_MIRROR_ROT270;
                break;
        }
        return transformInteger;
    }

    // Constants
    public static final int TOP = 1 << 4;
    public static final int LEFT = 1 << 2;

    public static final int BOTTOM = 1 << 5;
    public static final int RIGHT = 1 << 3;

    public static final int VCENTER = 1 << 1;
    public static final int HCENTER = 1 << 0;

    public static final int BASELINE = 1 << 6;

    public static final int SOLID = 0;
    public static final int DOTTED = 1;

    private Bitmap bitmap;
    public android.graphics.Canvas canvas;
    private Paint paint;
    private Font font;
    private int strokeStyle;
    /**
     * Running totals of every translate call, applied again to the canvas by setClip.
     */
    private int tx;
    private int ty;


    public void clipRect(int x, int y, int width, int height) {
        // Intersects with the current clip, in the canvas's current translated coordinates.
        canvas.clipRect(x, y, x+width, y+height);
    }

    public void destroy() {
        // Any draw call after this throws NullPointerException.
        canvas = null;
        bitmap = null;
        paint = null;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    public int getBlueComponent() {
        return paint.getColor() & 0xff;
    }

    public android.graphics.Canvas getCanvas() {
        return canvas;
    }

    public int getClipHeight() {
        return canvas.getClipBounds().height();
    }

    public int getClipWidth() {
        return canvas.getClipBounds().width();
    }

    public int getClipX() {
        return canvas.getClipBounds().left;
    }

    public int getClipY() {
        return canvas.getClipBounds().top;
    }

    public int getColor() {
        return paint.getColor();
    }

    public int getDisplayColor(int color) {
        // The color is returned unchanged, with no reduction to the display's color depth.
        return color;
    }

    public Font getFont() {
        return font;
    }

    public int getGrayScale() {
        // A plain average, so red 255, green 0, blue 0 gives 85.
        return (getRedComponent() + getGreenComponent() + getBlueComponent()) / 3;
    }

    public int getGreenComponent() {
        return (paint.getColor() >>> 8) & 0xff;
    }

    public int getRedComponent() {
        return (paint.getColor() >>> 16) & 0xff;
    }

    public int getStrokeStyle() {
        return strokeStyle;
    }

    public int getTranslateX() {
        return tx;
    }

    public int getTranslateY() {
        return ty;
    }


    /**
     * The restore/save pair makes the new clip replace the previous one instead of intersecting
     * it. It also pops any canvas translation applied since the last save, so the tx and ty
     * totals are applied again before clipping.
     */
    public void setClip(int x, int y, int width, int height) {
        try {
        	// The catch covers a restore with no matching save, which the canvas rejects.
        	canvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Saves again so the next setClip has a level to restore.
        canvas.save();
        canvas.translate(tx, ty);
        canvas.clipRect(x, y, x + width, y + height);
    }

    public void setColor(int color) {
        int c = color;
        // The shift keeps the sign, so only a zero alpha byte counts as "no alpha" and becomes
        // opaque: 0x00FF0000 turns into 0xFFFF0000, while 0x80FF0000 stays half transparent.
        if (color>>24 == 0) {
            c |= 0xFF000000;
        }
        paint.setColor(c);
    }

    public void setColor(int red, int green, int blue) {
        paint.setARGB(0xFF, red, green, blue);
    }

    public void setFont(Font font) {
        Paint p = font.getTypefacePaint();
        // Only the constructor's call finds paint null and copies the font's whole paint. Later
        // calls copy just the typeface, text size and underline, so the current color is kept. A
        // null font throws NullPointerException.
        if (paint == null) {
            paint = new Paint(p);
        } else {
            paint.setTypeface(p.getTypeface());
            paint.setTextSize(p.getTextSize());
            paint.setUnderlineText(p.isUnderlineText());
        }
        this.font = font;
        
    }

    public void setGrayScale(int value) {
        // Repeats the value in all three channels, so 128 becomes 0x808080, which setColor makes
        // opaque.
        setColor(value << 16 | value << 8 | value);
    }

    public void setStrokeStyle(int style) {
        strokeStyle = style;
    }

    public void translate(int x, int y) {
        tx += x;
        ty += y;
        // The canvas translation is popped at the next setClip, which is why tx and ty are also
        // kept.
        canvas.translate(x, y);
    }


}
