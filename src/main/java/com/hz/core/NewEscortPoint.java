/*
 * Represents one point on an escort route map: its id, icon, position, a passed flag and the ids
 * of linked points. fromNewEscortPoint reads a point from a message and scales its coordinates
 * down to a map smaller than the 320x480 standard. getAbsPx and getAbsPy center the map on a
 * screen larger than it.
 */
package com.hz.core;

import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.net.Message;

import javax.microedition.lcdui.Image;

public class NewEscortPoint
{
    public short px;
    
    public short py;
    
    /**
     * On a wider screen, half the spare width is added: a 480-wide screen and a 320-wide map give
     * px + 80.
     */
    public short getAbsPx(int mapWidth)
    {
        if (GameCanvas.SCREEN_WIDTH > mapWidth)
        return (short)(px + (GameCanvas.SCREEN_WIDTH - mapWidth) / 2);
        return px;
    }
    
    public short getAbsPy(int mapHeight)
    {
        if (GameCanvas.SCREEN_HEIGHT > mapHeight)
        return (short)(py + (GameCanvas.SCREEN_HEIGHT - mapHeight) / 2);
        return py;
    }
    
    public byte icon;
    
    public int id;
    
    public boolean isPass;
    
    /**
     * Ids of linked points; a byte count precedes them in the message, and a negative count makes
     * the array allocation throw.
     */
    public byte[] connectID;
    
    public static final byte STATUS_NO_PASS = 0;
    
    public static final byte STATUS_PASS = 1;
    
    public static final byte STATUS_NEXT_PASS = 2;
    
    protected int mapWidth = STANDARD_WIDTH;
    
    protected int mapHeight = STANDARD_HEIGHT;
    
    public static final int STANDARD_WIDTH = 320;
    
    public static final int STANDARD_HEIGHT = 480;
    
    public NewEscortPoint[] pointList;
    
    public NewEscortPoint()
    {
    }
    
    /**
     * Points not yet passed use icon 0.
     */
    public byte getImageIcon()
    {
        if (!isPass) return 0;
        return icon;
    }
    
    /**
     * Read order: id int, icon byte, x and y shorts, passed boolean, then the linked ids. A
     * smaller non-zero map scales coordinates: x 160 on a 240-wide map becomes 160*240/320 = 120.
     * Larger maps leave them as sent.
     */
    public static NewEscortPoint fromNewEscortPoint(Message msg, int newMapWidth, int newMapHeight)
    {
        NewEscortPoint point = new NewEscortPoint();
        point.id = msg.getInt();
        point.icon = msg.getByte();
        point.px = msg.getShort();
        point.py = msg.getShort();
        point.isPass = msg.getBoolean();
        if (newMapWidth < STANDARD_WIDTH)
        {
            if (newMapWidth != 0) point.px = (short)(point.px * newMapWidth / STANDARD_WIDTH);
        }
        if (newMapHeight < STANDARD_HEIGHT)
        {
            if (newMapHeight != 0) point.py = (short)(point.py * newMapHeight / STANDARD_HEIGHT);
        }
        point.connectID = new byte[msg.getByte()];
        for (int i = 0; i < point.connectID.length; i++)
        point.connectID[i] = msg.getByte();
        return point;
    }
    
    public ImageSet imgSet;
    
    Image img;
    
    int offsetX;
    
    int offsetY;
}
