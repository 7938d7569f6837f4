/*
 * Builds a 240x320 equipment screen centred on the canvas and passes it to UIHandler.createUI.
 * TestArmView1 loads both image sets into the static fields first, because the getters read them:
 * getMidLabel, getTopLabel and getTopLabelGroup use attrSet1, and getWindow1 uses personSet. The
 * parts stack in vertical bands: title 0–24, portrait window 24–157, mid label 157–179, bag tabs
 * 179–204 and the slot window 204–300. The confirm and back labels sit in the two bottom corners.
 * getWindow1 also needs GameWorld.myPlayer to be set, since it clones that player's sprite for the
 * portrait.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestArmView {
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	//字体高度
	static int fontHeight=12;
	//图片资源
	static ImageSet attrSet1;
	static ImageSet personSet;
	
	/**
	 * Parallel to labelX: getWindow2 loops over labelX.length and reads labelValue[i], so this
	 * array needs at least as many entries.
	 */
	static String[] labelValue = new String[]{"124","124","124"};
	static int[] labelX = new int[]{33,111,189};
	static int labelY = 75;
	static int labelW =47;
	static int labelH =17;
	
	/**
	 * getArmIconGroup reads this by the same index as iconArmXY. Both hold 18 entries and must
	 * stay the same length, or that loop throws ArrayIndexOutOfBoundsException.
	 */
	static String[]iconArmName = new String[]{"链","宠","戒","时","背","衣","手","武","鞋","武","腰","裤","肩","头","符","骑","戒","VIP",};
	/**
	 * Top-left corner of each 24x24 slot in window1. There are four slots down each outer column
	 * at x 18 and x 199, three on each inner column, three across the bottom at y 106, and one at
	 * the top centre.
	 */
	static int[][] iconArmXY = new int[][]{
		{18,13},{18,39},{18,65},{18,91},
		{57,14},{46,47},{56,81},
		{82,106},{109,106},{136,106},
		{160,14},{171,47},{160,81},
		{109,3},
		{199,13},{199,39},{199,65},{199,91}
		};
	/***
	 * 装备栏
	 */
	public static void TestArmView1() {
		attrSet1 = ImageSet.createImageSet("/common/",(short) 100);
		personSet = ImageSet.createImageSet("/common/",(short) 102);
		GLinePanel panel = new GLinePanel(new int[40]);
		panel.setData(new int[]{0x11325D,0x11325D},null,0 );
		// Centres the panel: on a 320-wide screen x is (320-240)/2 = 40. A screen smaller than the
		// window gives a negative offset.
		panel.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH)/2, (GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT)/2, WINDOW_WIDTH, WINDOW_HEIGHT);
		//顶部标签
		GLabel topLabel = getTopLabel();
		//中部标签
		GLabel midLabel = getMidLabel();
		//上部窗口
		GWindow window1 = getWindow1();
		//下部窗口
		GWindow window2 = getWindow2();
		//底部
		GWindow topLabelGroup = getTopLabelGroup();
		panel.add(topLabel);
		panel.add(window1);
		panel.add(midLabel);
		panel.add(window2);
		panel.add(topLabelGroup);
		
		//确定与返回按钮
		GPixelLabel fristLabel = new GPixelLabel(new int[40],fontHeight);
		fristLabel.setData("确定", 0xffffff, 0, 3);
		fristLabel.setBorderColor(0x4887);
		//背景
		fristLabel.setBackground(attrSet1, 0, 0, 3);
		int imageWidth = attrSet1.getFrameWidth(0);
		int imageHeight = attrSet1.getFrameHeight(0);
		// Both buttons take the size of frame 0 of attrSet1. The confirm label is pinned
		// bottom-left, with y = 320 minus that height.
		fristLabel.setBounds(0, WINDOW_HEIGHT-imageHeight, imageWidth, imageHeight);
	
		GPixelLabel endLabel = new GPixelLabel(new int[40],fontHeight);
		endLabel.setData("返回", 0xffffff, 0, 3);
		endLabel.setBorderColor(0x4887);
		//背景
		endLabel.setBackground(attrSet1, 0, 0, 3);
		// Right-aligned: a 60 px wide frame puts this label at x = 240-60 = 180.
		endLabel.setBounds(WINDOW_WIDTH-imageWidth, WINDOW_HEIGHT-imageHeight, imageWidth, imageHeight);
		
		panel.add(fristLabel);
		panel.add(endLabel);
		
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	}
	/**
	 * 武器装备栏
	 */
	public static GPixelLabel[] getArmIconGroup(){
		GPixelLabel[] iconArms = new GPixelLabel[iconArmXY.length];
		for (int i = 0; i < iconArmXY.length; i++) {
			iconArms[i] = new GPixelLabel(new int[40],fontHeight);
			iconArms[i].setBack(new int[]{0x262626,0x021C3B,0xCAE4E0,0x181818},null,0);
			iconArms[i].setLineColorTable(new int[]{0x4C4A4A,0x343333,0x343333,0x4C4A4A,0x343333,0x343333}, false);
			iconArms[i].setData(iconArmName[i],0x605F5F,0x605F5F,3);
			iconArms[i].setFocusColorTable(new int[]{0x171717,0x021C3B,0xF7B551,0x0D0D0D});
			iconArms[i].setBounds(iconArmXY[i][0], iconArmXY[i][1], 24, 24);
		}
		return iconArms;
	}
	/***
	 * 物品格子组
	 * @param x 坐标x
	 * @param y 坐标y
	 */
	public static GWindow getIconGroup(int x,int y){
		GWindow window = new GWindow(new int[40]);
		window.setData(new int[]{0x20373C,0x20373C},null,0 );
		// Width 231 fits ten 22 px icons at a 23 px pitch from offset 1: the last column spans
		// 208–230. Height 70 fits three rows: the third spans 47–69.
		window.setBounds(x, y, 231, 70);
		window.setFirstFocus();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 10; j++) {
				GIcon icon1 = new GIcon(new int[40]);
				icon1.setFocusColorTable(new int[]{0x0A424B,0xFF,0x083D5D});
				icon1.setBack(new int[]{0x0A424B,0xD3E9E6,0x083D5D}, null, 0);
				icon1.setIconData(null, 0, 0, 3);
				icon1.setFocusColorTable(new int[]{0x0A424B,0xF7B551,0x181818});
				icon1.setLineColorTable(new int[]{0x147E6F,0x0C5356,0x0C5356,0x147E6F,0x0C5356,0x0C5356}, false);
				icon1.setBounds(1+j*23, 1+i*23, 22, 22);
				window.add(icon1);
			}
		}
		
		return window;
	}
	/**
	 * 中部标签
	 */
	public static GLabel getMidLabel(){
		GPixelLabel label = new GPixelLabel(new int[40],12);
		label.setData("物品名称", 0xFAE3C4, 0, 3);
		label.setBack(new int[]{0x705600, 0xE8E1C4, 0x624B00}, attrSet1, 3);
		label.setLineColorTable(new int[]{0xD1A036,0xA17D13,0x866800,0x866800,0,0,0,0}, false);
		label.setBounds(0, 157, WINDOW_WIDTH, 22);
		return label;
	}
	
	public static GLabel getTopLabel(){
		GPixelLabel label = new GPixelLabel(new int[40],12);
		label.setData("装备", 0xffffff, 0, 3);
		label.setBack(new int[]{0x003B4B, 0x5C5A41, 0x73ADA6}, attrSet1, 6, -1);
		label.setLineColorTable(new int[]{0x026B71,0x06629F,0,0}, true);
		label.setBounds(0, 0, WINDOW_WIDTH, 24);
		return label;
	}
	
	/**
	 * 底部
	 */
	public static GWindow getTopLabelGroup(){
		GWindow window = new GWindow(new int[40]);
		
		window.setFirstFocus();
		// This local hides the static labelValue field, so the tabs show these bag names, not the
		// value strings.
		String[] labelValue = new String[]{"背包1","背包2","背包3",};
		
		for (int i = 0; i < labelValue.length; i++) {
			GPixelLabel label = new GPixelLabel(new int[40],fontHeight);
			label.setBackground(attrSet1, 2, 1, 33);
			label.setData(labelValue[i], 0xFAE3C4, 0xffffff, 33);
			// Each tab starts 38 px after the previous one but is 41 px wide, so neighbours share
			// 3 px. y 179 follows straight after the mid label, at 157+22.
			label.setBounds(38*i, 179, 41, 25);
			window.add(label);
		}
		return window;
	}
	public static GWindow getWindow1(){
		GWindow window = new GWindow(new int[40]);
		window.SetNeedLayout(true);
		window.setData(new int[]{0x077A88,0x104A68,0xA1CEF0,0x104A68}, attrSet1,9 );
		window.setBounds(0, 24, WINDOW_WIDTH, 133);
		
		int width = personSet.getFrameWidth(0);
		int height = personSet.getFrameHeight(0);
		// Centres the portrait in the window bounds set above: x = (240 - frame width)/2 and y =
		// (133 - frame height)/2.
		int x = (window.getW()-width)/2;
		int y = (window.getH()-height)/2;
		
		GGameIcon gicon = new GGameIcon(new int[40]);
		
		gicon.setBackground(personSet,0,3);
		// Throws NullPointerException if GameWorld.myPlayer has not been set before this screen is
		// built.
		gicon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()),true);
		gicon.setOffsetXY(0,-5);
		gicon.setBounds(x,y, width, height);
		window.add(gicon);
		
		GPixelLabel[]  armIcons= getArmIconGroup();
		for (int i = 0; i < armIcons.length; i++) {
			window.add(armIcons[i]);
		}
		
		return window;
	}
	/**
	 * 下部窗口
	 */
	
	public static GWindow getWindow2(){
		GWindow window = new GWindow(new int[40]);
		window.setData(new int[]{0x2892B0,0x002734,0xB7D576,}, null,0 );
		window.setBounds(0, 204, 240, 96);
		
		// Placed at (5,3) with height 70, the slot grid ends at y 73, just above the value labels
		// at y 75.
		GWindow iconWindow = getIconGroup(5, 3);
		for (int i = 0; i < labelX.length; i++) {
			GPixelLabel label = new GPixelLabel(new int[40],12);
			label.setData(labelValue[i], 0xffffff, 0, 3);
			label.setBack(new int[]{0x37637C,0x37637C}, null, 0);
			label.setLineColorTable(new int[]{0x259DB2,0x359DDA,0x411DB2}, false);
			label.setBounds(labelX[i], labelY, labelW, labelH);
			window.add(label);
		}
		window.add(iconWindow);
		return window;
	}

}
