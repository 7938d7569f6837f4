/*
 * Loads a fragment-based image set from a resource named by a prefix and numeric ID, then draws
 * its frames and reports frame sizes. createImageSet loads the image first, then reads fragment
 * data from the stream, and all drawing goes through the inherited draw.
 */
package com.hz.image;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.sprite.FragmentFile;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSet extends FragmentFile {
/**
 * Character codes of '0' and '9'.
 */
public static final short CHAR_NUM0 = 48;
public static final short CHAR_NUM9 = 57;

public static com.hz.image.ImageSet createImageSet(String imagesetName, short imageNameID) {
  java.io.DataInputStream dis = null;
  try {
    // For prefix "img" and ID 3 the resource is "img3.fr"; if it is missing, null is returned.
    java.io.InputStream input_stream = Utilities.getResourceAsStream(imagesetName + imageNameID + ".fr");
    if (input_stream != null) {
      dis = new java.io.DataInputStream(input_stream);
      com.hz.image.ImageSet image_set = new com.hz.image.ImageSet(imageNameID);
      image_set.loadImage(imagesetName, imageNameID);
      image_set.fromBytes(dis, true);
      return image_set;
    }
    else {
      return null;
    }
  }
  catch(java.lang.Exception e) {
   return null;
  }
  finally {
    Tool.safeCloseInputStream(dis);
  }
}

public ImageSet(short version)
{
   super(version);
}


public void drawFrame(Graphics g, int x, int y, int frameIndex, int transform ,int anchor)
{
   super.draw(g, x, y, frameIndex, false, Utilities.getTranslate((byte)transform), anchor);
}

public void drawHVFrame(Graphics g, int x, int y, int frameIndex)
{
   drawFrame(g, x, y, frameIndex, 0, Graphics.VCENTER | Graphics.HCENTER);
}

public void drawTopLeftFrame(Graphics g, int x, int y, int frameIndex)
{
   drawFrame(g, x, y, frameIndex, 0, Graphics.LEFT | Graphics.TOP);
}

/**
 * Returns 0 when no heights are loaded or the index is out of range.
 */
public int getFrameHeight(int index)
{
   return (heightCoords == null ? 0 : (index >= 0 && index < heightCoords.length ? heightCoords[index] : 0));
}

public int getFrameWidth(int index)
{
   return (widthCoords == null ? 0 : (index >= 0 && index < widthCoords.length ? widthCoords[index] : 0));
}

public Image getImage()
{
   return (gameImage == null ? null : gameImage.getImage());
}
}
