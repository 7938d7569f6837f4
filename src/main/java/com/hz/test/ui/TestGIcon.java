package com.hz.test.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.image.ImageSet;
import com.hz.ui.UIHandler;

/**
 * 跟据图片来生成图片组
 *
 */
public class TestGIcon {

	public static void TestGIcon1(){
		// Both arrays need rows*lies entries, read as i*lies+j. The call below uses 2x8 = 16, and
		// each array holds 16.
		short[] iconRemoteId = new short[]{0,1,2,3,4,0,1,2,3,4,0,1,2,3,4,0};
		short[] numberRemoteId = new short[]{3,11,22,3,4,1,1,2,3,4,6,1,2,3,4,10};
		
		setIconGroup(30,10,2,8,3,(short) 1000,iconRemoteId,(short) 1002,numberRemoteId,0,0,new int[]{0,0x123456,0x236543,0x888888});
	}
	/**
	 * 
	 * @param x 坐标x
	 * @param y 坐标y
	 * @param rows 行数 
	 * @param lies 列数
	 * @param interval 间隔
	 * @param iconRemoteId 图片资源ID
	 * @param iconRemoteData 图片资源序号
	 * @param numberRemoteId 数字资源ID
	 * @param numberRemoteData 数字资源序号
	 * @param offsetX 偏移量X
	 * @param offsetY 偏移量Y
	 * @param bgColor 背景
	 */
	
	public static void setIconGroup(int x,int y,int rows,int lies,int interval,short iconRemoteId,short[] iconRemoteData,short numberRemoteId,short[] numberRemoteData,int offsetX,int offsetY,int[] bgColor){
		GContainer group = new GContainer(new int[40]);
		ImageSet icon = ImageSet.createImageSet("/common/", iconRemoteId);
		ImageSet number = ImageSet.createImageSet("/common/", numberRemoteId);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < lies; j++) {
				int[] bounds = new int[40];
				// Indexes 2 to 5 of the bounds array hold x, y, width and height. The pitch is
				// frame width plus interval, so a 20-wide frame with interval 3 gives columns at
				// 30, 53, 76. Cells are 2 pixels larger than the frame, and every cell uses frame
				// 0's size.
				bounds[2] = x+j*(icon.getFrameWidth(0)+interval);
				bounds[3] = y+i*(icon.getFrameHeight(0)+interval);
				bounds[4] = icon.getFrameWidth(0)+2;
				bounds[5] = icon.getFrameHeight(0)+2;
				GIcon gicon = new GIcon(bounds);
				gicon.setBack(bgColor, null, 0);
				
				gicon.setIconData(icon,iconRemoteData[i*lies+j], 0, 3);
				gicon.setNumberData(number, 0, 0, 0, 0);
				gicon.setNumber(numberRemoteData[i*lies+j]);
				gicon.setPos(bounds[2],bounds[3]);
				// Only the second row is masked.
				if (i==1) {
					//第二行加遮罩
					gicon.setMask(true, 0x8F000000);
				}
				group.add(gicon);
			}
		}
		UIHandler.createUI(group);
	}

}
