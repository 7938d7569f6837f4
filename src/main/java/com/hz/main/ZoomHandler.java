package com.hz.main;

import com.hz.common.Tool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ZoomHandler {

	// The scene is laid out for at least 320x480 (GameForm scales its previews by the same size).
	private static final int DESIGN_WIDTH = 320;
	private static final int DESIGN_HEIGHT = 480;

	// scene size, which GameCanvas.SCREEN_WIDTH/HEIGHT take over
	public static int SOURCE_WIDTH;
	public static int SOURCE_HEIGHT;

	private static int deviceWidth;
	private static int deviceHeight;
	private static float zoom = 1;
	private static Image sourceImage;
	private static Graphics sourceGraphics;

	/**
	 * Runs while GameCanvas.SCREEN_WIDTH/HEIGHT still hold the device size. A device larger than
	 * 320x480 keeps its aspect ratio and is scaled down by the factor that fits 320x480 into it,
	 * e.g. 1080x1920 gives zoom 3.375 and a 320x568 scene; a smaller device is drawn 1:1. The
	 * scene size then replaces SCREEN_WIDTH/HEIGHT.
	 */
	public static void init() {
		deviceWidth = GameCanvas.SCREEN_WIDTH;
		deviceHeight = GameCanvas.SCREEN_HEIGHT;
		zoom = Math.min((float) deviceWidth / DESIGN_WIDTH, (float) deviceHeight / DESIGN_HEIGHT);
		if (zoom < 1) {
			zoom = 1;
		}
		SOURCE_WIDTH = (int) (deviceWidth / zoom);
		SOURCE_HEIGHT = (int) (deviceHeight / zoom);
		// The factor drawZoomImage applies when it keeps the ratio: the smaller of the two.
		zoom = Math.min((float) deviceWidth / SOURCE_WIDTH, (float) deviceHeight / SOURCE_HEIGHT);
		GameCanvas.SCREEN_WIDTH = SOURCE_WIDTH;
		GameCanvas.SCREEN_HEIGHT = SOURCE_HEIGHT;
		sourceImage = Image.createImage(SOURCE_WIDTH, SOURCE_HEIGHT);
		sourceGraphics = sourceImage.getGraphics();
	}

	public static Graphics getGraphics() {
		return sourceGraphics;
	}

	public static void paint(Graphics g) {
		g.drawZoomImage(sourceImage, deviceWidth, deviceHeight, true);
	}

	/**
	 * Screen x to scene x, kept inside the scene so it fits the 15 bits of the pointer flags.
	 */
	public static int getZoomPointX(int x) {
		return Tool.sumValue((int) (x / zoom), 0, 0, SOURCE_WIDTH - 1);
	}

	public static int getZoomPointY(int y) {
		return Tool.sumValue((int) (y / zoom), 0, 0, SOURCE_HEIGHT - 1);
	}
}
