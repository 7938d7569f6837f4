/*
 * Abstract base for one layer of a GameMap: each subclass fills itself from the map data stream in
 * fromBytes, then draws itself at a scroll offset in draw and as a thumbnail in drawSmallMap.
 */
package com.hz.map;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class MapLayer {

	public GameMap map = null;

	/**
	 * Holds one of the LAYER_ constants below, passed up by each subclass constructor.
	 */
	public int type = -1;

	public static final byte LAYER_BLOCK = 0x01;// 碰撞层
	public static final byte LAYER_TILE = 0x02;// 背景层
	public static final byte LAYER_PIXEL = 0x03;//树
	public static final byte LAYER_PLAYER = 0x04;// 对象，玩家 ，怪物等
	public static final byte LAYER_ANIM = 0x05;// 动画层

	public MapLayer(int type, GameMap map) {
		this.type = type;
		this.map = map;
	}

	public abstract void draw(Graphics g, int mapX, int mapY, int mapWidth, int mapHeight,
			boolean isTop);
	
	public abstract void fromBytes(DataInputStream dis) throws IOException;

	public abstract void drawSmallMap(Graphics g) ;

}
