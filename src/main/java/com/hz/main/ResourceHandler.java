/*
 * Reads game resources (animation frames, sprites, PNGs and UI data) from numbered pack files on
 * the classpath, each named directory + pack number + ".pd" or ".pn". Each resource category has a
 * private function that maps an id to a pack number by fixed id ranges; getAniData then opens that
 * pack, finds the id in the pack's id table and slices the entry's bytes out using the offset
 * table that follows it. All state is static: a byte-size-capped cache of map image bytes, plus id
 * and data tables for map image and frame packs that loadAllIDList fills.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceHandler {
    /**
     * Pack number for which getAniPngDataInPack reads a loose "/ani/<id>.png" file instead of a
     * pack; ids 15000–15999 map to it.
     */
    private static final int ANI_PNG_PAK = 19;
    /**
     * Byte budget for mapImage: checkMapCache starts evicting once the summed entry sizes reach
     * this value.
     */
    public static final int MAX_MAP_CACHE = 50000;
    /**
     * Pack numbers used by loadAllIDList: map image names come from /map/1.pn, and frame names and
     * data come from /ani/3.pn and /ani/3.pd.
     */
    public static final int PACKAGE_DATA_FR = 3;
    public static final int PACKAGE_DATA_MAP = 1;
    public static final int PACKAGE_DATA_PL = 2;
    /**
     * Keys must be Integer and values byte[], because checkMapCache casts both without checking.
     */
    public static Hashtable mapImage = new Hashtable();
    /**
     * Parallel to packFrIDList: entry k here belongs to id k there, which is what getPackImageData
     * relies on.
     */
    public static byte[][] packFrData = null;
    public static short[] packFrIDList = null;
    public static byte[][] packImgData = null;
    public static short[] packImgIDList = null;

    public static void allClear() {
        mapImage.clear();
    }

    /**
     * Evicts entries in enumeration order until the total is at or below the budget; e.g. a total
     * of 52000 with entries of 1500 and 1000 drops to 50500, then to 49500, and stops there.
     */
    public static void checkMapCache() {
        int counter = Tool.countByteArrayHashSize(mapImage);
        if(counter >= MAX_MAP_CACHE) {
            Enumeration e = mapImage.keys();
            while(e.hasMoreElements()) {
            	Integer key = (Integer)e.nextElement();
                byte[] data = (byte[])mapImage.get(key);
                if(data != null) {
                    counter -= data.length;
                    mapImage.remove(key);
                    if(counter <= MAX_MAP_CACHE) {
                        return;
                    }
                }
            }
        }
    }

    public static void clearPageData() {
        packImgData = null;
    }

    /**
     * Format: a signed short count, then for each entry a signed short length followed by that
     * many bytes; a length above 32767 reads as negative and throws, which the loader turns into
     * null.
     */
    private static final byte[][] formBytesPackData(DataInputStream dis) throws IOException {
        short slen = dis.readShort();
        byte[][] returnValue = new byte[slen][];
        for(int i = 0; i < slen; i++) {
            returnValue[i] = new byte[dis.readShort()];
            dis.readFully(returnValue[i]);
        }
        return returnValue;
    }

    /**
     * Format: a signed short count followed by that many shorts; used both for .pn files and for
     * the two tables at the head of an indexed .pd file.
     */
    private static final short[] formBytesPackName(DataInputStream dis) throws IOException {
        short[] returnValue = new short[dis.readShort()];
        for(int i = 0; i < returnValue.length; i++) {
            returnValue[i] = dis.readShort();
        }
        return returnValue;
    }

    private static final short[] fromBytesOffsetName(DataInputStream dis) throws IOException {
        return formBytesPackName(dis);
    }

    /**
     * Indexed .pd layout: an id table, then an offset table, then a data area; id position k
     * selects offsets k and k+1, which bound the entry. Any missing id, read error or bad offset
     * yields null.
     */
    public static byte[] getAniData(int id, int pi, String dirname) {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Utilities.getResourceAsStream(dirname + pi + ".pd"));
            if(dis == null) {
                return null;
            }
            short[] idlist = formBytesPackName(dis);
            int idx = Tool.binarySearch(idlist, id);
            if(idx < 0) {
                return null;
            }
            // The offset table needs one entry past the last id, because the end offset is read at
            // idx + 1; without it the index error is caught and null is returned.
            short[] offstlsit = fromBytesOffsetName(dis);
            if(offstlsit == null) {
                return null;
            }
            // The mask reads stored shorts as unsigned values from 0 to 65535, so a stored -1
            // becomes 65535.
            int offs = offstlsit[idx] & 65535;
            try {
                byte[] returnValue = new byte[((offstlsit[idx + 1] & 65535) - offs)];
                // The skip counts from the end of the offset table, so offsets are relative to the
                // start of the data area; e.g. offsets 0, 120, 300 with idx 1 skip 120 bytes and
                // read 180.
                dis.skip((long)offs);
                dis.readFully(returnValue);
                dis.close();
                return returnValue;
            } catch(Exception e) {
                return null;
            }
        } catch(Exception e) {
            return null;
        } finally {
            // This closes the stream on every exit path, including the early null returns.
            Tool.safeCloseInputStream(dis);
        }
    }

    public static byte[] getAniPlDataInPack(int id) {
        int pi = getAniPlPakIDByIndex(id);
        if(pi < 0) {
            return null;
        }
        return getAniData(id, pi, "/ani/");
    }

    /**
     * Ids below 6000 map to pack 200, 6000–7999 to 201, 8000–8384 to 202, 8385–9999 to 203 and
     * 10000–19999 to 204; anything higher has no pack.
     */
    private static final int getAniPlPakIDByIndex(int id) {
        if(id < 6000) {
            return 200;
        }
        if(id < 8000) {
            return 201;
        }
        if(id < 8385) {
            return 202;
        }
        if(id < 10000) {
            return 203;
        }
        if(id < 20000) {
            return 204;
        }
        return -1;
    }

    /**
     * E.g. id 15500 reads /ani/15500.png directly, id 8100 reads from /ani/31.pd, and id 20000
     * yields null.
     */
    public static byte[] getAniPngDataInPack(int id) {
        int pi = getAniPngPakIDByIndex(id);
        if(pi == ANI_PNG_PAK) {
            return Utilities.getFileByte("/ani/" + id + ".png");
        }
        if(pi < 0) {
            return null;
        }
        return getAniData(id, pi, "/ani/");
    }

    /**
     * Ranges are checked from low to high, so the first upper bound that the id falls under
     * decides the pack; a negative id maps to pack 10.
     */
    private static final int getAniPngPakIDByIndex(int id) {
        if(id < 2000) {
            return 10;
        }
        if(id < 4000) {
            return 11;
        }
        if(id < 5000) {
            return 12;
        }
        if(id < 6000) {
            return 13;
        }
        if(id < 7000) {
            return 14;
        }
        if(id < 8000) {
            return 15;
        }
        if(id < 8065) {
            return 30;
        }
        if(id < 8129) {
            return 31;
        }
        if(id < 8193) {
            return 32;
        }
        if(id < 8257) {
            return 33;
        }
        if(id < 8321) {
            return 34;
        }
        if(id < 8385) {
            return 35;
        }
        if(id < 8449) {
            return 36;
        }
        if(id < 8513) {
            return 37;
        }
        if(id < 8577) {
            return 38;
        }
        if(id < 8641) {
            return 39;
        }
        if(id < 8705) {
            return 40;
        }
        if(id < 8833) {
            return 41;
        }
        if(id < 12000) {
            return 16;
        }
        if(id < 14000) {
            // Within 12000–13999, ids from 12117 upward use pack 22 and lower ones use pack 17.
            if(id >= 12117) {
                return 22;
            }
            return 17;
        } else if(id < 14061) {
            return 18;
        } else {
            if(id < 14125) {
                return 49;
            }
        	// 14125–14999 map to 48, 15000–15999 to the loose-PNG case, and the remaining bands up
        	// to 19999 to 20, 21, 23 and 24; from 20000 upward no pack applies.
        	if(id < 15 * 1000) {
                return 48;
            } else if(id < 16 * 1000) {
                return 19;
            } else if(id < 17 * 1000) {
                return 20;
            } else if(id < 18082) {
                return 21;
            } else if (id < 19*1000){
            	return 23;
            } else if (id < 20*1000) {
                return 24;
            }
        }
        return -1;
    }

    public static byte[] getAniSprDataInPack(int id) {
        int pi = getAniSprPakIDByIndex(id);
        if(pi < 0) {
            return null;
        }
        return getAniData(id, pi, "/ani/");
    }

    /**
     * Ids below 100, including negatives, all map to pack 50; ids 1400–1999 and 4000–29999 fall
     * through to -1.
     */
    private static final int getAniSprPakIDByIndex(int id) {
        if(id >= 100) {
            if(id < 200) {
                return 100;
            }
            if(id < 300) {
                return 101;
            }
            if(id < 400) {
                return 102;
            }
            if(id < 500) {
                return 103;
            }
            if(id < 600) {
                return 104;
            }
            if(id < 621) {
                return 105;
            }
            if(id < 700) {
                return 98;
            }
            if(id < 800) {
                return 106;
            }
            if(id < 1100) {
                return 109;
            }
            if(id < 1300) {
                return 107;
            }
            if(id < 1400) {
                return 108;
            }
            if(id >= 2000 && id < 4000) {
                // One pack per hundred ids; e.g. 2950 gives 120 + 9 = 129, but 2963–2999 go to
                // pack 130 instead.
                int iPak = 120 + ((id - 2000) / 100);
                if(iPak == 129 && id >= 2963 && id < 3000) {
                    return 130;
                }
                return iPak;
            } else if(id >= 30000 && id < 34999) {
                // Same scheme from 30000; e.g. 30463 computes 154 but is redirected to 180, and
                // 34999 itself is excluded and returns -1.
                int iPak = 150 + ((id - 30000) / 100);
                if(iPak == 154 && id >= 30463 && id < 30500) {
                    return 180;
                }
                return iPak;
            }
            return -1;
        } else {
            return 50;
        }
    }

    /**
     * imgidlist and imgdata must be parallel arrays, since the id's position in the list is used
     * directly as the index into the data.
     */
    public static byte[] getPackImageData(byte[][] imgdata, short[] imgidlist, int iid) {
        if(imgdata == null || imgdata.length <= 0) {
            return null;
        }
        int k = Tool.binarySearch(imgidlist, iid);
        if(k >= 0) {
            return imgdata[k];
        }
        return null;
    }

    public static short[] getRequireMapImageAndPlList() {
        GameMap gameMap = GameWorld.gameMap;
        if(gameMap == null) {
            return null;
        }
        return gameMap.getReqImageAndPlList();
    }

    public static byte[] getUIDataInPack(int id) {
        int pi = getUIPakIDByIndex(id);
        if(pi < 0) {
            return null;
        }
        return getAniData(id, pi, "/ui/");
    }

    /**
     * Ids below 60 use pack 1, 60–79 pack 2, 80–109 pack 3, 110–159 pack 4, 160–299 pack 5; ids of
     * 300 and above have none.
     */
    private static final int getUIPakIDByIndex(int id) {
        if(id < 60) {
            return 1;
        }
        if(id < 80) {
            return 2;
        }
        if(id < 110) {
            return 3;
        }
        if(id < 160) {
            return 4;
        }
        if(id < 300) {
            return 5;
        }
        return -1;
    }

    /**
     * Depends on packImgIDList, which loadAllIDList fills.
     */
    public static boolean isMapImageInPack(short mapId) {
        if(Tool.binarySearch(packImgIDList, mapId) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for 11000–11999, 13000–13999 and every id from 15000 up; e.g. 12500 and 14500
     * return true, while 11500 returns false.
     */
    public static boolean isNeedChangeColorId(int id) {
        if(id >= 11000 && (id < 12000 || id >= 13000) && (id < 14000 || id >= 15000)) {
            return false;
        }
        return true;
    }

    /**
     * Only the frame pack has its data loaded here; map images get their id list only.
     */
    public static void loadAllIDList() {
        packImgIDList = loadPackageName("/map/", PACKAGE_DATA_MAP);
        packFrIDList = loadPackageName("/ani/", PACKAGE_DATA_FR);
        packFrData = loadPackageData("/ani/", PACKAGE_DATA_FR);
    }

    /**
     * Reads the whole-pack format written by formBytesPackData rather than the indexed layout used
     * by getAniData; any failure returns null.
     */
    public static byte[][] loadPackageData(String dirname, int pi) {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Utilities.getResourceAsStream(dirname + pi + ".pd"));
            byte[][] formBytesPackData = formBytesPackData(dis);
            return formBytesPackData;
        } catch(Exception e) {
            return null;
        } finally {
            Tool.safeCloseInputStream(dis);
        }
    }

    public static short[] loadPackageName(String dirname, int pi) {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Utilities.getResourceAsStream(dirname + pi + ".pn"));
            short[] formBytesPackName = formBytesPackName(dis);
            return formBytesPackName;
        } catch(Exception e) {
            return null;
        } finally {
            Tool.safeCloseInputStream(dis);
        }
    }
}
