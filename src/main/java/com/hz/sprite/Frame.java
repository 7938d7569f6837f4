/*
 * Builds one animation frame out of fragments taken from the FragmentFiles of a GameSprite. Each
 * part stores, in parallel arrays, which file, which fragment inside it, a centre offset and a
 * draw transform. fromBytes fills these through GameSprite's id mappings, and draw sends each part
 * to FragmentFile.draw relative to one anchor point. getFrameWidth and getFrameHeight measure the
 * bounding extent of the parts, and updateCloakCoord moves the sprite's cloak and inner sprites
 * onto a marker part.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Frame
{
    /**
     * Parallel arrays with one entry per part; index i in every array describes the same part.
     */
    byte[] fragmentFileIndexs;
    byte[] fragmentIndexs;
    byte[] centerXs;
    byte[] centerYs;
    byte[] transformTypes;

    public Frame() {
        this.fragmentFileIndexs = null;
        this.fragmentIndexs = null;
        this.centerXs = null;
        this.centerYs = null;
        this.transformTypes = null;
    }

    public void draw(final Graphics graphics, final int n, final int n2, final boolean b, final GameSprite gameSprite) {
        if (gameSprite.fragmentFiles == null || this.fragmentFileIndexs == null) {
            return;
        }
        final FragmentFile[] fragmentFiles = gameSprite.fragmentFiles;
        for (int i = 0; i < this.fragmentFileIndexs.length; ++i) {
            final FragmentFile fragmentFile = fragmentFiles[this.fragmentFileIndexs[i]];
            if (fragmentFile != null) {
                final byte b2 = this.fragmentIndexs[i];
                final byte b3 = this.transformTypes[i];
                int n3;
                // Mirroring negates only the x centre offset. The y offset and anchor value 3 are
                // passed through, and FragmentFile.draw mirrors the transform itself.
                if (b) {
                    n3 = n - this.centerXs[i];
                }
                else {
                    n3 = n + this.centerXs[i];
                }
                fragmentFile.draw(graphics, b2, n3, n2 + this.centerYs[i], b, b3, 3);
            }
        }
    }

    /**
     * For each part, the stored file id is mapped through the array table first, because
     * getFragmentIndexById needs the resolved file index to turn the fragment id into a position.
     * The raw transform byte goes through Utilities.getTranslate. Exceptions are swallowed,
     * leaving later parts zeroed.
     */
    public void fromBytes(final DataInputStream dataInputStream, final byte[] array, final GameSprite gameSprite) {
        try {
            final short byte2short = Tool.byte2short(dataInputStream.readByte());
            if (byte2short > 0) {
                this.fragmentFileIndexs = new byte[byte2short];
                this.fragmentIndexs = new byte[byte2short];
                this.centerXs = new byte[byte2short];
                this.centerYs = new byte[byte2short];
                this.transformTypes = new byte[byte2short];
                for (int i = 0; i < byte2short; ++i) {
                    final byte fragmentFileIndex = GameSprite.getFragmentFileIndex(array, dataInputStream.readByte());
                    final byte indexById = gameSprite.getFragmentIndexById(fragmentFileIndex, dataInputStream.readByte());
                    this.fragmentFileIndexs[i] = fragmentFileIndex;
                    this.fragmentIndexs[i] = indexById;
                    this.centerXs[i] = dataInputStream.readByte();
                    this.centerYs[i] = dataInputStream.readByte();
                    this.transformTypes[i] = Utilities.getTranslate(dataInputStream.readByte());
                }
            }
        }
        catch (final Exception ex) {}
    }

    public int getFrameHeight(final GameSprite gameSprite) {
        int n = 0;
        if (this.fragmentFileIndexs == null || gameSprite.fragmentFiles == null) {
            return 0;
        }
        final FragmentFile[] fragmentFiles = gameSprite.fragmentFiles;
        int max = 0;
        for (int i = 0; i < this.fragmentFileIndexs.length; ++i) {
            final FragmentFile fragmentFile = fragmentFiles[this.fragmentFileIndexs[i]];
            if (fragmentFile != null) {
                // Each part is treated as centred on its offset, so it spans centreY±h/2. Both
                // bounds start at 0, which keeps the origin inside. Example: one part with centreY
                // -20 and height 30 gives min -35 and max 0, so the height is 35. Any result above
                // 100 is capped at 100.
                final int n2 = fragmentFile.getHeightByIndex(this.fragmentIndexs[i], this.transformTypes[i]) / 2;
                n = Math.min(n, this.centerYs[i] - n2);
                max = Math.max(max, this.centerYs[i] + n2);
            }
        }
        n = Math.abs(n - max);
        if (n > 100) {
            n = 100;
        }
        return n;
    }

    public int getFrameWidth(final GameSprite gameSprite) {
        if (this.fragmentFileIndexs == null || gameSprite.fragmentFiles == null) {
            return 0;
        }
        final FragmentFile[] fragmentFiles = gameSprite.fragmentFiles;
        int min = 0;
        int max = 0;
        for (int i = 0; i < this.fragmentFileIndexs.length; ++i) {
            final FragmentFile fragmentFile = fragmentFiles[this.fragmentFileIndexs[i]];
            if (fragmentFile != null) {
                // This uses the same centred-span rule as getFrameHeight, with both bounds
                // starting at 0, but without the cap of 100.
                final int n = fragmentFile.getWidthByIndex(this.fragmentIndexs[i], this.transformTypes[i]) / 2;
                min = Math.min(this.centerXs[i] - n, min);
                max = Math.max(this.centerXs[i] + n, max);
            }
        }
        return Math.abs(min - max);
    }

    public void updateCloakCoord(int n, int n2, final boolean b, final GameSprite gameSprite) {
        if (gameSprite.fragmentFiles == null || this.fragmentFileIndexs == null) {
            return;
        }
        final FragmentFile[] fragmentFiles = gameSprite.fragmentFiles;
        int n3 = -9999;
        int n4 = -9999;
        final GameSprite cloakSprite = gameSprite.cloakSprite;
        final GameSprite innerSprite = gameSprite.innerSprite;
        // The first fragment from a 6xxx file marks where cloak and inner sprites attach
        for (int i = 0; i < this.fragmentFileIndexs.length; ++i) {
            final FragmentFile fragmentFile = fragmentFiles[this.fragmentFileIndexs[i]];
            if (fragmentFile != null && fragmentFile.getNameID() / 1000 == 6) {
                if (b) {
                    n3 = n - this.centerXs[i];
                }
                else {
                    n3 = n + this.centerXs[i];
                }
                n4 = n2 + this.centerYs[i];
                break;
            }
        }
        // If no part comes from a file in the 6000 to 6999 name range, both attached sprites are
        // moved to -9999,-9999.
        n = n3;
        n2 = n4;
        if (cloakSprite != null) {
            cloakSprite.setSpritePosition(n, n2);
        }
        if (innerSprite != null) {
            innerSprite.setSpritePosition(n, n2);
        }
    }
}
