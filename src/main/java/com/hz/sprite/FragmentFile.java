/*
 * Describes one sprite-sheet image as a table of fragments: each entry has an id byte and a source
 * rectangle (x, y, width, height) inside a GameImage. createFragmentFile finds the table bytes
 * through a chain of sources, optionally loads the image through loadImage, and parses the table
 * with fromBytes. Frame objects then call getIndexById to turn stored ids into positions. They
 * call draw to copy one rectangle to the screen, and getWidthByIndex and getHeightByIndex to
 * measure it. Recoloured ids share the table and PNG of a base id and add their own palette.
 */
package com.hz.sprite;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.image.GameImage;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FragmentFile
{
    protected GameImage gameImage;
    /**
     * The ids array runs parallel to the four coordinate arrays, so position i holds the id and
     * rectangle of one fragment.
     */
    protected byte[] ids;
    protected short[] xCoords;
    protected short[] yCoords;
    protected short[] widthCoords;
    protected short[] heightCoords;
    private short fragmentNameID;

    protected FragmentFile(final short fragmentNameID) {
        this.fragmentNameID = -1;
        this.fragmentNameID = fragmentNameID;
        this.gameImage = new GameImage(fragmentNameID, -1);
    }

    /**
     * The clone shares the image and every array with the source; only the object itself is new.
     */
    public static FragmentFile cloneFragmentFile(final FragmentFile fragmentFile) {
        if (fragmentFile == null) {
            return null;
        }
        final FragmentFile fragmentFile2 = new FragmentFile(fragmentFile.fragmentNameID);
        fragmentFile2.gameImage = fragmentFile.gameImage;
        fragmentFile2.ids = fragmentFile.ids;
        fragmentFile2.xCoords = fragmentFile.xCoords;
        fragmentFile2.yCoords = fragmentFile.yCoords;
        fragmentFile2.widthCoords = fragmentFile.widthCoords;
        fragmentFile2.heightCoords = fragmentFile.heightCoords;
        return fragmentFile2;
    }

    /**
     * Table bytes come from the given array, or else from the cache, then /ani/ani2/, then the
     * pack, trying the base id before n itself. If every source returns null, the
     * ByteArrayInputStream constructor fails on the null array and the method returns null.
     */
    public static FragmentFile createFragmentFile(final String s, final short n, final boolean b, final byte[] array, final byte[] array2) {
        DataInputStream dataInputStream = null;
        byte[] read = array;
        try {
            if (array == null) {
                // Recoloured variants share the fragment data of their base id
                int fillNum = n;
                // Worked ids: for n=6, (5&3)=1, so a recolourable 6 uses base 5. For n=8, (7&3)=3,
                // which also gives 5. For n=9, (8&3)=0, so 9 is its own base.
                if ((n - 1 & 0x3) > 0) {
                    fillNum = n;
                    if (ResourceHandler.isNeedChangeColorId(n)) {
                        fillNum = n - (n - 1 & 0x3);
                    }
                }
                read = AniResourceSave.doGetAniResourceFromBytes(fillNum + ".fr");
                if (read == null) {
                    read = Utilities.getFileByte("/ani/ani2/" + fillNum + ".fr");
                }
                if (read == null) {
                    read = ResourceHandler.getPackImageData(ResourceHandler.packFrData, ResourceHandler.packFrIDList, fillNum);
                }
            }
            if (read == null) {
                read = AniResourceSave.doGetAniResourceFromBytes(n + ".fr");
            }
            if (read == null) {
                read = Utilities.getFileByte("/ani/ani2/" + n + ".fr");
            }
            dataInputStream = new DataInputStream(new ByteArrayInputStream(read));
            final FragmentFile fragmentFile = new FragmentFile(n);
            // The image is loaded before the table is parsed, and only when b is true. If array2
            // is given, its bytes become the image directly.
            if (b) {
                fragmentFile.loadImage(s, n, array2);
            }
            // The false argument selects the compact layout, where each coordinate takes one byte.
            fragmentFile.fromBytes(dataInputStream, false);
            return fragmentFile;
        }
        catch (final Exception ex) {
            return null;
        }
        finally {
            Tool.safeCloseInputStream(dataInputStream);
        }
    }

    private final boolean isRotate(final int n) {
        return n == 5 || n == 6;
    }

    public void clearImage() {
        this.gameImage = null;
    }

    /**
     * The arguments are n, a fragment position, n2/n3, the target x/y, b, a mirror flag, n4, a
     * transform, and n5, passed through unchanged. A bad position or a missing image draws
     * nothing.
     */
    public void draw(final Graphics graphics, final int n, final int n2, final int n3, final boolean b, final int n4, final int n5) {
        if (this.gameImage == null || this.xCoords == null || n < 0 || n >= this.xCoords.length) {
            return;
        }
        final short n6 = this.xCoords[n];
        final short n7 = this.yCoords[n];
        final short n8 = this.widthCoords[n];
        final short n9 = this.heightCoords[n];
        int n10 = n2;
        int transfromAfterMirror = n4;
        // When mirrored, an odd width moves x left by one, and the transform is swapped for its
        // mirrored equivalent.
        if (b) {
            n10 = n2 - (n8 & 0x1);
            transfromAfterMirror = Utilities.getTransfromAfterMirror(n4);
        }
        Utilities.drawGameRegion(graphics, this.gameImage.getImage(), n6, n7, n8, n9, transfromAfterMirror, n10, n3, n5);
    }

    /**
     * Layout: a count, then for each fragment an id byte and four coordinates, read as shorts when
     * b is true or as single bytes otherwise. A count of 0 leaves every array null, which the
     * other methods treat as an empty table.
     */
    protected final void fromBytes(final DataInputStream dataInputStream, final boolean b) throws Exception {
        final short byte2short = Tool.byte2short(dataInputStream.readByte());
        if (byte2short > 0) {
            this.ids = new byte[byte2short];
            this.xCoords = new short[byte2short];
            this.yCoords = new short[byte2short];
            this.widthCoords = new short[byte2short];
            this.heightCoords = new short[byte2short];
            for (int i = 0; i < byte2short; ++i) {
                this.ids[i] = dataInputStream.readByte();
                if (b) {
                    this.xCoords[i] = dataInputStream.readShort();
                    this.yCoords[i] = dataInputStream.readShort();
                    this.widthCoords[i] = dataInputStream.readShort();
                    this.heightCoords[i] = dataInputStream.readShort();
                }
                else {
                    this.xCoords[i] = Tool.byte2short(dataInputStream.readByte());
                    this.yCoords[i] = Tool.byte2short(dataInputStream.readByte());
                    this.widthCoords[i] = Tool.byte2short(dataInputStream.readByte());
                    this.heightCoords[i] = Tool.byte2short(dataInputStream.readByte());
                }
            }
        }
    }

    public int getHeightByIndex(final int n, final int n2) {
        // Name ids from 8000 to 10000 and from 15000 to 15999 always report a height of 0,
        // whatever the fragment.
        if (this.fragmentNameID >= 8000 && this.fragmentNameID <= 10000) {
            return 0;
        }
        if (this.fragmentNameID >= 15000 && this.fragmentNameID < 16000) {
            return 0;
        }
        int n3 = 0;
        if (this.heightCoords != null && n >= 0 && n < this.heightCoords.length) {
            // Transform codes 5 and 6 turn the fragment sideways, so its stored width becomes the
            // on-screen height; getWidthByIndex swaps the other way.
            if (this.isRotate(n2)) {
                n3 = this.widthCoords[n];
            }
            else {
                n3 = this.heightCoords[n];
            }
        }
        return n3;
    }

    /**
     * A null table gives -1. A table with exactly one entry gives 0 for any id without comparing.
     * Otherwise the first matching position is returned, or -1 when the id is absent.
     */
    public byte getIndexById(final byte b) {
        int n;
        if (this.ids == null) {
            n = -1;
        }
        else {
            n = this.ids.length;
            if (n != 1) {
                for (int i = 0; i < n; ++i) {
                    if (this.ids[i] == b) {
                        return (byte)i;
                    }
                }
                return -1;
            }
            n = 0;
        }
        return (byte)n;
    }

    public int getNameID() {
        return this.fragmentNameID;
    }

    public int getPalID() {
        if (this.gameImage == null) {
            return -1;
        }
        return this.gameImage.getPalID();
    }

    public int getWidthByIndex(final int n, final int n2) {
        int n3 = 0;
        if (this.widthCoords == null || n < 0 || n >= this.widthCoords.length) {
            return 0;
        }
        if (this.isRotate(n2)) {
            n3 = this.heightCoords[n];
        }
        else {
            n3 = this.widthCoords[n];
        }
        return n3;
    }

    protected boolean isNullImage() {
        return this.gameImage == null || this.gameImage.getImage() == null;
    }

    protected final void loadImage(final String s, final short n) {
        this.loadImage(s, n, null);
    }

    /**
     * Image sources in order of precedence: explicit bytes, then a PNG read from the /common/
     * path, then a recoloured base image, then the id's own PNG. For n=7 with a colour change,
     * n2=(6&3)=2, so the 7.pl palette is applied to 5.png. Each file is looked up in the cache,
     * then /ani/ani2/, then the pack.
     */
    protected final void loadImage(final String str, final short n, final byte[] array) {
        Image colorImage;
        if (array != null) {
            colorImage = Utilities.loadColorImage(array, null);
        }
        else if (str == "/common/") {
            colorImage = Utilities.readPNGFile(str + n + ".png");
        }
        else {
            final int n2 = n - 1 & 0x3;
            if (n2 > 0 && ResourceHandler.isNeedChangeColorId(n)) {
                byte[] a = AniResourceSave.doGetAniResourceFromBytes(n + ".pl");
                if (a == null) {
                    a = Utilities.getFileByte("/ani/ani2/" + n + ".pl");
                }
                byte[] b;
                if ((b = a) == null) {
                    b = ResourceHandler.getAniPlDataInPack(n);
                }
                byte[] a2 = AniResourceSave.doGetAniResourceFromBytes(n - n2 + ".png");
                if (a2 == null) {
                    a2 = Utilities.getFileByte("/ani/ani2/" + (n - n2) + ".png");
                }
                byte[] b2;
                if ((b2 = a2) == null) {
                    b2 = ResourceHandler.getAniPngDataInPack(n - n2);
                }
                colorImage = Utilities.loadColorImage(b2, b);
            }
            else {
                byte[] a3 = AniResourceSave.doGetAniResourceFromBytes(n + ".png");
                if (a3 == null) {
                    a3 = Utilities.getFileByte("/ani/ani2/" + n + ".png");
                }
                byte[] b3;
                if ((b3 = a3) == null) {
                    b3 = ResourceHandler.getAniPngDataInPack(n);
                }
                colorImage = Utilities.loadColorImage(b3, null);
            }
        }
        // clearImage may have set gameImage to null, so it is recreated before the new image is
        // attached.
        if (this.gameImage == null) {
            this.gameImage = new GameImage(this.fragmentNameID, -1);
        }
        this.gameImage.setImage(colorImage);
    }
}
