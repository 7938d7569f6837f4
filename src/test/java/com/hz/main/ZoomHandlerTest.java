package com.hz.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.MidpTestRunner;

@RunWith(MidpTestRunner.class)
public class ZoomHandlerTest {

	@Test
	public void pointerMapsBackIntoTheScene() {
		GameCanvas.SCREEN_WIDTH = 640;
		GameCanvas.SCREEN_HEIGHT = 1000;
		ZoomHandler.init();
		// zoom 2 fits 320x480 into 640x1000; the scene keeps the ratio and becomes the screen size
		assertEquals(320, ZoomHandler.SOURCE_WIDTH);
		assertEquals(500, ZoomHandler.SOURCE_HEIGHT);
		assertEquals(320, GameCanvas.SCREEN_WIDTH);
		assertEquals(500, GameCanvas.SCREEN_HEIGHT);
		assertEquals(150, ZoomHandler.getZoomPointX(301));
		assertEquals(499, ZoomHandler.getZoomPointY(999));
		// points off the scene stay inside it, so (y << 15) | x still packs them
		assertEquals(0, ZoomHandler.getZoomPointX(-7));
		assertEquals(319, ZoomHandler.getZoomPointX(700));
	}

	@Test
	public void smallScreenIsNotZoomed() {
		GameCanvas.SCREEN_WIDTH = 240;
		GameCanvas.SCREEN_HEIGHT = 320;
		ZoomHandler.init();
		assertEquals(240, ZoomHandler.SOURCE_WIDTH);
		assertEquals(320, ZoomHandler.SOURCE_HEIGHT);
		assertEquals(123, ZoomHandler.getZoomPointX(123));
	}
}
