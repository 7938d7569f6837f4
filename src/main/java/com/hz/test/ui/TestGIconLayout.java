/*
 * Builds 60 numbered 20x20 icons, each showing frame 1 of image set 1000 with counts 1 to 60. A
 * 200x160 container at (20,20) places them through its layout mode, and the container is then
 * shown through UIHandler.createUI.
 */
package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

/**
 * 使用容器的布局来生成GIcon容器
 *
 */
public class TestGIconLayout {
	/** 测试布局*/
	public static int LAYOUTTYPE = 0;

	public static void testGLabel1(){
		ImageSet image = ImageSet.createImageSet("/common/", (short) 1000);
		ImageSet numImage = ImageSet.createImageSet("/common/", (short) 1002);
		GIcon[] gicons = new GIcon[60];
		for (int i = 0; i < gicons.length; i++) {
			int[] iconBounds = new int[80];
			iconBounds[4] = 20;
			iconBounds[5] = 20;
			gicons[i] = new GIcon(iconBounds);
			gicons[i].setBack(new int[]{0,0x123456,0x236543,0x888888},null,0);
			gicons[i].setIconData(image,1,0,3);
			gicons[i].setNumberData(numImage, 0, 0, 0, 0);
			// Counts run from 1 to 60, so each icon's number matches its place in the order it is
			// added to the pane.
			gicons[i].setNumber(1+i);
		}
			
		int[] paneBounds = new int[40];
		paneBounds[2] = 20;
		paneBounds[3] = 20;
		paneBounds[4] = 200;
		paneBounds[5] = 160;
		GContainer pane = new GContainer(paneBounds);
		pane.setLayoutMode(4,0,2,0,4,10);
		for (int i = 0; i < gicons.length; i++) {
			pane.add(gicons[i]);
		}
		pane.layout();
		pane.setAbs();
		
		UIHandler.createUI(pane);
	}
	
	

}
