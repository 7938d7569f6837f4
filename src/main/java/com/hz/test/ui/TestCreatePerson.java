/*
 * Builds a 240x320 character-creation screen centred on the canvas and passes it to
 * UIHandler.createUI. TestCreatePerson1 loads attrSet1 and personSet before calling the getters,
 * which read them. Four bands stack with no gaps: title 0–24, portrait panel 24–130, choice rows
 * 130–252 and a text area 252–320. Parallel static tables drive the choice rows. labelPanel gives
 * each row's offset, labelSelectName and labelSelectXY give each row's option texts and bounds,
 * and labelUnSelectName gives captions for the first three rows.
 */
package com.hz.test.ui;

import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class TestCreatePerson {
	static int WINDOW_WIDTH = 240;
	static int WINDOW_HEIGHT = 320;
	
	//图片资源
	static ImageSet attrSet1;
	static ImageSet personSet;
	//不可选标签的x
	static int labelUnSelectXY = 13;
	//不可选标签名称
	static String[]labelUnSelectName = new String[]{"性别:","种族:","职业:"};
	
	//坐标
	static int[][][] labelSelectXY = new int[][][]{
		{{56,0,55,21},{138,0,55,21}},
		{{56,0,55,21},{138,0,55,21}},
		{{56,0,55,21},{138,0,55,21}},
		{{34,0,55,21},{92,0,55,21},{150,0,55,21}},
		{{40,0,160,21},},
	};
	//选择名字
	static String[][] labelSelectName = new String[][]{
		{"男","女"},
		{"东方","西方"},
		{"战士","巫师"},
		{"造型1","造型2","造型3"},
		{"创建角色"}
	};
	/**
	 * Index 0 is used as the text colour and index 1 as the border colour in getWindow2. For
	 * option labels, labelSelectColor2[0] is passed as the second text colour.
	 */
	static int[] labelUnSelectColor = new int[]{0xBAF1FB,0x1C5470};
	static int[] labelSelectColor = new int[]{0xffffff,0x2645A0};
	static int[] labelSelectColor2 = new int[]{0xFAE3C4,0x004B00};
	
	//布局面板的xy
	static int [][] labelPanel = new int[][]{
		{0,6},
		{0,29},
		{0,52},
		{0,75},
		{0,98},
	};
	
	
	//文本
	static String textAreaWord = "非打死了科技发达送，都发生非过热阿嘎，范德萨分刚的健康的房间卡克莱德曼，发生过，范德萨分健康。";
	
	/***
	 * 创建人物界面
	 */
	public static void TestCreatePerson1() {
		attrSet1 = ImageSet.createImageSet("/common/",(short) 100);
		personSet = ImageSet.createImageSet("/common/",(short) 105);
		
		GLinePanel panel = new GLinePanel(new int[40]);
		// Same centring as the other screens: with a 320-wide screen, x = (320-240)/2 = 40.
		panel.setBounds((GameCanvas.SCREEN_WIDTH - WINDOW_WIDTH)/2, (GameCanvas.SCREEN_HEIGHT - WINDOW_HEIGHT)/2, WINDOW_WIDTH, WINDOW_HEIGHT);
		//中部窗口
		GLinePanel window1 = getWindow1();
		//下部窗口
		GLinePanel window2 = getWindow2();
		//顶部标签
		GLabel topLabel = getTopLabel();
		
		//底部文本区
		GTextArea window3 = getWindow3();
		panel.add(window1);
		panel.add(window2);
		panel.add(topLabel);
		panel.add(window3);
		panel.layout();
		panel.setAbs();
		UIHandler.createUI(panel);
	}
	
	//顶部标签
	public static GLabel getTopLabel(){
		GPixelLabel label = new GPixelLabel(new int[40],12);
		label.setData("创建人物", 0xffffff, 0, 3);
		label.setBack(new int[]{0x003B4B, 0x5C5A41, 0x73ADA6}, attrSet1, 6, -1);
		label.setBorderColor(0x172F);
		label.setLineColorTable(new int[]{0x026B71,0x06629F,0,0}, false);
		label.setBounds(0, 0, WINDOW_WIDTH, 24);
		return label;
	}
	
	//中部窗口
	public static GLinePanel getWindow1(){
		GLinePanel panel = new GLinePanel(new int[40]);
		panel.SetNeedLayout(true);
		panel.setData(new int[]{0x65B7B0,0x65B7B0}, null, 0);
		panel.setBounds(0, 24, WINDOW_WIDTH, 106);
		
		int imageWidth = personSet.getFrameWidth(0);
		int imageHeight = personSet.getFrameHeight(0);
		// Centres the portrait frame in the 240x106 panel whose bounds were set just above.
		int imageX = (panel.getW()-imageWidth)/2;
		int imageY = (panel.getH()-imageHeight)/2;
		GGameIcon gicon = new GGameIcon(new int[40]);
		gicon.setBackground(personSet,0,3);
		// Throws NullPointerException if GameWorld.myPlayer is not set yet.
		gicon.setData(GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite()),true);
		gicon.setOffsetXY(0,-20);
		gicon.setBounds(imageX,imageY, imageWidth, imageHeight);
		panel.add(gicon);
		return panel;
		
	}
	
	//下部窗口
	public static GLinePanel getWindow2(){
		GLinePanel window = new GLinePanel(new int[40]);
		window.setData(new int[]{0x2892B0,0xB7D576,0}, null,0 );
		window.setBounds(0, 130, WINDOW_WIDTH, 122);
		window.SetNeedLayout(true);		
		
		// Creates one 240x21 row window per labelPanel entry, at y 6, 29, 52, 75 and 98 (a 23 px
		// pitch). The last row ends at 119, inside the 122-high panel. labelSelectName indexes
		// this array by row, so it must not have more rows than labelPanel.
		GWindow[] windows = new GWindow[labelPanel.length];
		for (int i = 0; i < windows.length; i++) {
			windows[i] = new GWindow(new int[40]);
			windows[i].setBounds(labelPanel[i][0], labelPanel[i][1], WINDOW_WIDTH, 21);
			window.add(windows[i]);
		}
		
		//不可选标签
		for (int i = 0; i < labelUnSelectName.length; i++) {
			GPixelLabel label = new GPixelLabel(new int[40],12);
			label.setData(labelUnSelectName[i], labelUnSelectColor[0], 0, 3);
			label.setBorderColor(labelUnSelectColor[1]);
			// Only the first three rows get a caption. Each caption borrows its size, 55x21, from
			// the first option in its row.
			label.setBounds(labelUnSelectXY, 0, labelSelectXY[i][0][2], labelSelectXY[i][0][3]);
			windows[i].add(label);
		}
		
		//可选标签
		for (int i = 0; i < labelSelectName.length; i++) {
			for (int j = 0; j < labelSelectName[i].length; j++) {
				GPixelLabel labelSelect = new GPixelLabel(new int[40],12);
				labelSelect.setBack(new int[]{0x006984,0x104A68,0xA1CEF0,0x104A68}, attrSet1, 9);
				labelSelect.setLineColorTable(new int[]{0xA4F1FF,0x048DA3,0x048DA3,0xFFF49E,0xD3A000,0xD3A000}, false);
				labelSelect.setFocusColorTable(new int[]{0x7E9000,0x104A68,0xA1CEF0,0x104A68});
				labelSelect.setData(labelSelectName[i][j], labelSelectColor[0], labelSelectColor2[0], 3);
				labelSelect.setBorderColor(labelSelectColor[1]);
				// Rows differ in width. Two options sit at x 56 and 138, three sit at 34, 92 and
				// 150, and the single 160-wide create button at x 40 is centred, since (240-160)/2
				// = 40.
				labelSelect.setBounds(labelSelectXY[i][j][0], labelSelectXY[i][j][1], labelSelectXY[i][j][2], labelSelectXY[i][j][3]);
				windows[i].setFirstFocus();
				windows[i].add(labelSelect);
		}
		}
		
		return window;
		
	}
	/**
	 * 底部文本区
	 */
	
	public static GTextArea getWindow3(){
		GTextArea window = new GTextArea(new int[40]);
		window.SetNeedLayout(true);
		// Fills the last band: 252 + 68 = 320, the bottom edge of the screen.
		window.setBounds(0, 252, WINDOW_WIDTH, 68);
		window.setBack(new int[]{0xE8F6F7,0x0B588C ,0x3BA9CE ,0x0B588C}, attrSet1,4 );
		window.setBorder(5,5,16,16);
		window.setData(textAreaWord, 0x214570);
		return window;
		
	}
	

}
