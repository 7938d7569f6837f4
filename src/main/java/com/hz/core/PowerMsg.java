/*
 * Timed on-screen messages for the canvas, each a chat, prompt, second-style prompt, scrolling
 * notice or floating point box chosen by a factory method. A message is built with only its text,
 * type and optional position; the first paint call marks it initialized and runs init, which
 * starts the clock, splits or measures the text and sets the expiry. After that, each paint draws
 * according to the time elapsed since the first paint, and the owner polls destroy, which turns
 * true once the expiry has passed and stops further painting. Status is a bit set kept through
 * Tool.setBit and Tool.isBit.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.WorldPanel;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import javax.microedition.lcdui.Graphics;

public class PowerMsg {
	
	private final static int POINT_FONT_COLOR			= 0xfada89;
	private final static int POINT_BACKGROUND_COLOR		= 0xa0000000;
	private final static int POINT_SHOW_COUNT			= 3;
	private final static int POINT_SHOW_TIME			= 1000;
	
	/**
	 * Line-wrap width for point messages, three quarters of the screen width.
	 */
	public final static int POINT_WIDTH					= GameCanvas.SCREEN_WIDTH * 3 / 4;
	public final static int POINT_POS_PLAYER_INFO_DOWN	= 0;
	
	private final static int PROMPT_FONT_COLOR			= 0xffff00;

	private final static int PROMPT_BORDER2		= 0x03;
	private final static int PROMPT_FONT_COLOR2	= 0xfada89;
	private final static int PROMPT_FRAME_COLOR2= 0xffffff;
	private final static int PROMPT_BACKGROUND_COLOR2= 0x1b1b18;
	private final static int PROMPT_SHOW_TIME2	= 2000;
	
	private static final int NOTICE_FONT_COLOR 			= 0x00ff00;
	
	private static final int NOTICE_BACKGROUND_COLOR 	= 0xa0000000;
	private static final int NOTICE_START_HEIGHT 		= 10;
	private static final int NOTICE_FRAME 				= 65;
	private static final int NOTICE_SHOW_TIME 			= 2;
	
	private final static int PROMPT_BACKGROUND_COLOR 	= 0xa0000000;
	private final static int PROMPT_START_HEIGHT 		= GameCanvas.SCREEN_HEIGHT / 6 + Utilities.FONT_HEIGHT_HALF;
	private final static int PROMPT_SHOW_COUNT 			= 2;
	private final static int PROMPT_SHOW_TIME 			= 3000;
	
	public final static int TYPE_POWERMSG_CHAT			= 0;
	public final static int TYPE_POWERMSG_PROMPT		= 1;
	public final static int TYPE_POWERMSG_NOTICE		= 2;
	/**
	 * Chat messages never get an end time in init, so destroy never reports them as expired.
	 */
	public final static int TYPE_POWERMSG_POINT			= 3;//浮动提示框
	public final static int TYPE_POWERMSG_PROMPT2		= 4;
	
	/**
	 * Set on the first paint, so init runs once and the display clock starts then rather than at
	 * construction.
	 */
	public final static int STATUS_START_INIT			= 0x01;//开始初始化
	/**
	 * Set by destroy once the end time has passed; paint then draws nothing.
	 */
	public final static int STATUS_DISTORY				= 0x02;//已销毁
	
	private final int type;
	private String msgString;
	private PowerString[] powerArray;
	/**
	 * Both times stay 0 until the first paint, so destroy returns false for a message that has
	 * never been painted.
	 */
	private long startTime;
	private long endTime;
	private int status;
	private PowerString powerString;
	private int drawX;
	private int drawY;
	
	private PowerMsg(String powerString, int type){
		this.msgString = powerString;
		this.type = type;
	}
	
	/**
	 * 
	 * @param powerString
	 * @param type
	 * @param x
	 * @param y
	 */
	private PowerMsg(String powerString, int type, int x, int y){
		this(powerString, type);
		drawX = x;
		drawY = y;
	}
	
	public static PowerMsg createPowerMsgChat(String powerString){
		return new PowerMsg(powerString, TYPE_POWERMSG_CHAT);
	}
	
	public static PowerMsg createPowerMsgNotice(String powerString) {
		return new PowerMsg(powerString, TYPE_POWERMSG_NOTICE);
	}
	
	/**
	 * 浮动提示框.个数不同y的位置不同
	 * @param powerString
	 * @param pos
	 * @return
	 */
	public static PowerMsg createPowerMsgPoint(String powerString, int pos){
		int y = 0;
		switch (pos) {
		case POINT_POS_PLAYER_INFO_DOWN:
			// Places the box 4 px below the world player-info panel; any other pos value leaves y
			// at 0.
			y = UIHandler.getWorldPlayerInfoHeight(WorldPanel.gameworldPanelUI) + 4;
			break;
		}
		
		return new PowerMsg(powerString, TYPE_POWERMSG_POINT, 0, y);
	}
	
	public static PowerMsg createPowerMsgPoint(String powerString, int x, int y){
		return new PowerMsg(powerString, TYPE_POWERMSG_POINT, x, y);
	}
	
	public static PowerMsg createPowerMsgPrompt(String powerString){
		return new PowerMsg(powerString, TYPE_POWERMSG_PROMPT);
	}

	/**
	 * 创建一个提示
	 * @param powerString
	 * @return
	 */
	public static PowerMsg createPowerMsgPrompt2(String powerString, int x, int y){
		// Coordinates off the screen in either axis are both replaced: x becomes 0 and y sits four
		// font heights above the bottom edge.
		if (x < 0 || x > GameCanvas.SCREEN_WIDTH || y < 0 || y > GameCanvas.SCREEN_HEIGHT) {
			x = 0;
			y = GameCanvas.SCREEN_HEIGHT - 4 * Utilities.FONT_HEIGHT;
		}
		return new PowerMsg(powerString, TYPE_POWERMSG_PROMPT2, x, y);
	}
	
	private void init(){
		startTime = System.currentTimeMillis();
		switch(type){
		case TYPE_POWERMSG_CHAT:
			break;
		case TYPE_POWERMSG_PROMPT:
			powerArray = PowerString.splitPowerString(
					msgString, 
					Utilities.FONT, 
					GameCanvas.SCREEN_WIDTH - 10);
			// Each wrapped line gets 3000 ms; e.g. two lines live for 6000 ms.
			endTime = startTime + PROMPT_SHOW_TIME * powerArray.length;
			break;
		case TYPE_POWERMSG_PROMPT2:
			// Wraps 6 px narrower than the plain prompt, to fit inside the bordered box; each line
			// gets 2000 ms.
			powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, GameCanvas.SCREEN_WIDTH - 10  - 6);
			endTime = startTime + PROMPT_SHOW_TIME2 * powerArray.length;
			break;
		case TYPE_POWERMSG_POINT:
			powerArray = PowerString.splitPowerString(msgString, Utilities.FONT, POINT_WIDTH);
			// Line count is rounded up to whole pages of three lines at 1000 ms per line; e.g. 4
			// lines give 2 pages, so 2 × 3 × 1000 = 6000 ms.
			endTime = startTime + ((powerArray.length / POINT_SHOW_COUNT) + (powerArray.length % POINT_SHOW_COUNT > 0 ? 1 : 0)) * POINT_SHOW_COUNT * POINT_SHOW_TIME;
			break;
		case TYPE_POWERMSG_NOTICE:
			powerString = PowerString.createPowerString(
					msgString, 
					Utilities.FONT);
			// The text starts at half the screen width and moves 2 px every 65 ms frame, so it
			// needs about (text width + half screen) / 2 frames to leave; e.g. 200 px text on a
			// 120 px half width gives 161 frames, or 10465 ms.
			endTime = startTime + ((powerString.getWidth() + GameCanvas.SCREEN_HALF_WIDTH) / 2 + 1) * NOTICE_FRAME;
			break;
		}
	}
	
	private boolean isStatus(int status){
		return Tool.isBit(status, this.status);
	}
	
	private void paintChat(Graphics g) {
	}
	
	private void paintPrompt(Graphics g){
		//背景和边框
		if(powerArray != null){
			int y = PROMPT_START_HEIGHT;
			int width = GameCanvas.SCREEN_WIDTH;
			// The band shows at most two lines and is clipped to that height, so further lines
			// appear only by scrolling.
			int height = Utilities.FONT_HEIGHT * (powerArray.length > PROMPT_SHOW_COUNT ? PROMPT_SHOW_COUNT : powerArray.length);
			GameView.fillAlphaRect(g, PROMPT_BACKGROUND_COLOR, 0, y, width, height);
			g.setClip(0, y, width, height);
			
			int fontColor = PROMPT_FONT_COLOR;
			if(fontColor != g.getColor()){
				g.setColor(fontColor);
			}
			
			long time = (System.currentTimeMillis() - startTime);
			//字向上滚动
			int movePixel = 0;
			// One full line of scroll per 3000 ms elapsed.
			movePixel += (int)(time / PROMPT_SHOW_TIME) * Utilities.FONT_HEIGHT;
			// Tenths of a second left in the current period; during its last 600 ms the text
			// slides up in sixths of a font height. E.g. at 2700 ms, 3 tenths remain, so 3 of 6
			// steps are added.
			int tempTime = (int)((PROMPT_SHOW_TIME - (time % PROMPT_SHOW_TIME)) / 100);
			if(tempTime < 6){
				movePixel += (Utilities.FONT_HEIGHT / 6 * (6 - tempTime));
			}
			
			for(int i = 0; i < powerArray.length; i++){
				powerArray[i].draw(
						g, 
						width / 2, 
						y - movePixel, 
						Graphics.TOP | Graphics.HCENTER);
				y += Utilities.FONT_HEIGHT;
			}
			// Restores a full-screen clip so later drawing is not cut to the band.
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}
	
	private void paintPrompt2(Graphics g){
		if(powerArray != null){
			int width = GameCanvas.SCREEN_WIDTH - PROMPT_BORDER2 * 2;
			int height = Utilities.FONT_HEIGHT + 2;
			int paintX = PROMPT_BORDER2;
			int paintY = drawY;
			
			//边框
			g.setColor(PROMPT_FRAME_COLOR2);
			GameView.fillArcRect(g, paintX, paintY, width, height);
			g.setColor(PROMPT_BACKGROUND_COLOR2);
			GameView.fillArcRect(g, paintX + 1, paintY + 1, width - 2, height - 2);
			
			//字
			g.setColor(PROMPT_FONT_COLOR2);
			long time = (System.currentTimeMillis() - startTime);
			// Shows one wrapped line at a time, switching every 2000 ms; once past the last line
			// the box stays empty until destroy.
			int index = (int)(time / PROMPT_SHOW_TIME2);
			if(index >= 0 && index < powerArray.length){
				powerArray[index].draw(g, width / 2, paintY + height / 2 - Utilities.FONT_HEIGHT_HALF, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}
	
	private void paintPoint(Graphics g){
		if(powerArray != null){
			int x = drawX, y = drawY;
			// Current page index: each page shows up to three lines for 3000 ms together.
			int showTime = (int)((System.currentTimeMillis() - startTime) / (POINT_SHOW_TIME * POINT_SHOW_COUNT));
			for(int i = 0; i < POINT_SHOW_COUNT; i++){
				// E.g. page 1 covers indexes 3 to 5; indexes beyond the last line are skipped, so
				// a final page may show fewer lines.
				int index = showTime * POINT_SHOW_COUNT + i;
				if(index >= 0 && index < powerArray.length){
					PowerString powerString = powerArray[index];
					int backColor = POINT_BACKGROUND_COLOR;
					int fontColor = POINT_FONT_COLOR;
					if(backColor != 0){
						// The background is 2 px wider than the text and fits each line's own
						// width, not the fixed wrap width.
						GameView.fillAlphaRect(g, backColor, x, y, powerString.getWidth() + 2, powerString.getHeight());
					}
					if(fontColor != g.getColor()){
						g.setColor(fontColor);
					}
					powerString.draw(
							g, 
							x, 
							y, 
							Graphics.TOP | Graphics.LEFT);
					y += powerString.getHeight() + 1;
				}
			}
		}
	}
	
	private void paintNotice(Graphics g){
		if(powerString != null){
			int width = GameCanvas.SCREEN_WIDTH;
			int height = Utilities.FONT_HEIGHT;
			GameView.fillAlphaRect(g, NOTICE_BACKGROUND_COLOR, 0, NOTICE_START_HEIGHT, width, height);
			g.setClip(
					0, 
					NOTICE_START_HEIGHT, 
					width, 
					height);
			
			int fontColor = NOTICE_FONT_COLOR;
			if(fontColor != g.getColor()){
				g.setColor(fontColor);
			}
			
			long time = (System.currentTimeMillis() - startTime);
			//字向左滚动
			int movePixel = 0;
			// Frame count at 65 ms per frame; the draw x below moves 2 px left for each.
			movePixel += (int)time / NOTICE_FRAME;
			
			powerString.draw(g, 
					width / 2 - ((movePixel) * (2)), 
					NOTICE_START_HEIGHT, 
					Graphics.TOP | Graphics.LEFT);
			
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
	}
	
	/**
	 * Sets or clears the given bit in the status mask through Tool.setBit.
	 */
	private void setStatus(boolean setStatus, int status){
		this.status = Tool.setBit(setStatus, status, this.status);
	}
	
	public void paint(Graphics g){
		if(!isStatus(STATUS_DISTORY)){
			// Lazy init makes timing start on the first frame the message is actually drawn.
			if(!isStatus(STATUS_START_INIT)){
				setStatus(true, STATUS_START_INIT);
				init();
			}
			switch(type){
			case TYPE_POWERMSG_CHAT:
				paintChat(g);
				break;
			case TYPE_POWERMSG_PROMPT:
				paintPrompt(g);
				break;
			case TYPE_POWERMSG_PROMPT2:
				paintPrompt2(g);
				break;
			case TYPE_POWERMSG_NOTICE:
				paintNotice(g);
				break;
			case TYPE_POWERMSG_POINT:
				paintPoint(g);
				break;
			}
		}
	}
	
	public boolean destroy(){
		// An end time of 0, meaning not yet painted or chat type, never counts as expired.
		boolean destroy = (endTime > 0 && endTime <= System.currentTimeMillis());
		if(destroy){
			setStatus(true, STATUS_DISTORY);
		}
		return destroy;
	}
	
}
