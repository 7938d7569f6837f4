/*
 * Requests advertisements from the server and either keeps them as rotating login pages or as a
 * single in-game icon ad. A reply of login type collects pages into a new instance's vadList and
 * saves them to a local table. A reply of game type stores its last page in
 * GameCanvas.advertisementgame and shows the icon. setUIWH should run before any request, because
 * strUI is sent with it. Once initUI or initUI2 has shown UI 122, logic is called each frame: it
 * routes input and rotates pages every 51 calls. The static counters and index are shared by every
 * instance.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.lori.common.AndAdvertisement;
import com.lori.common.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Advertisement
{
	public static final byte AD_TYPE_H = 1;
	public static final byte AD_TYPE_V = 0;
	/* 请求广告 */
	public static final byte AD_LOGIN = 0;
	public static final byte AD_GAME = 1;

	/* 屏幕分辨率 */
	public static String strUI;
	public static int UIWidth;
	public static int UIHeight;

	/* 当前广告 */
	public Advertisement adcurrentad;
	public byte adtype;
	public int adcpid;
	/* 广告展现位置 */
	public int adscreen;
	public Image adImage;
	public byte[] adImgData;
	public String adDesc;
	public String adUrl;
	public Vector vadList;
	/**
	 * Static, so the rotation position is shared by every instance, not kept per ad list.
	 */
	public static byte adcurrentindex = 0;

	UIHandler advertisementUI;// UI资源对象
	/**
	 * Counts logic calls since the last page change.
	 */
	private static int count = 0;
	/**
	 * Counts doClearGameAd calls while an in-game ad exists.
	 */
	static int temcount = 0;

	// 发送广告请求
	public static void doAdvertisementSendData(byte adType)
	{
		Message sendMessage = new Message(10012);
		sendMessage.putString(strUI);
		sendMessage.putByte(adType);// 请求广告类型
		sendMessage.putInt(GameWorld.CP_ID);// CPID
		MsgHandler.sendRequest(sendMessage);
	}

	// 收取请求广告信息
	public static boolean doAdvertisementGetData(Message receiveMsg)
	{
		if(receiveMsg == null) return false;
		int adcpid = receiveMsg.getInt();// 广告CPID
		byte adtype = receiveMsg.getByte(); // 广告类型 1表示游戏内通知图标，0为登陆时出现的广告
		byte result = receiveMsg.getByte();
		if(result < 0)
		{
			String msgs = receiveMsg.getString();
			if(adtype == AD_LOGIN) Tool.delDataTable();
			return false;
		}
		byte adNum = receiveMsg.getByte();
		// A login reply with no pages clears the stored table before anything else happens.
		if(adtype == AD_LOGIN && adNum <= 0) Tool.delDataTable();
		Advertisement ad = null;
		if(adtype == AD_LOGIN)
		{
			ad = new Advertisement();
			ad.vadList = new Vector();
		}
		for(int i = 0; i < adNum; i++)
		{
			boolean isAd = receiveMsg.getBoolean();
			if(isAd)
			{
				Advertisement adPage = null;
				adPage = getAdvertisementfrombytes(receiveMsg);
				if(adPage != null)
				{
					adPage.adtype = adtype;
					adPage.adcpid = adcpid;
					adPage.adscreen = 0;
					if(adtype == AD_LOGIN && ad != null) ad.vadList.addElement(adPage);
					// For game type every page overwrites GameCanvas.advertisementgame, so the
					// last one wins. The icon is enabled only when its image bytes are non-empty.
					if(AD_GAME == adtype)
					{
						GameCanvas.advertisementgame = adPage;
						if(GameCanvas.advertisementgame.adImgData != null
								&& GameCanvas.advertisementgame.adImgData.length > 0)
						{
							GameCanvas.isshowgamead = true;
							UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
							UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);
						}
					}
				}
			}
		}
		// 保存广告到手机数据库
		if((adtype == AD_LOGIN) && (ad != null)) ad.doSave();
		return true;
	}

	/**
	 * Reads the image bytes, the description and the URL in that order, then decodes the image
	 * from those same bytes.
	 */
	public static Advertisement getAdvertisementfrombytes(Message m)
	{
		if(m == null) return null;
		Advertisement ad = new Advertisement();
		ad.adImgData = m.getBytes();// 广告资源数据流
		ad.adDesc = m.getString();// 广告描述信息
		ad.adUrl = m.getString();// 点击URL服务器地址
		ad.adImage = Utilities.loadColorImage(ad.adImgData, null);
		return ad;
	}

	/**
	 * Copies each page whose image data is non-empty into an AndAdvertisement and saves them all
	 * in one call. Nothing is saved when vadList is null or empty.
	 */
	public void doSave()
	{
		if(vadList != null && vadList.size() > 0)
		{
			Vector vlist = new Vector();
			for(int i = 0; i < vadList.size(); i++)
			{
				Advertisement ad = (Advertisement)vadList.elementAt(i);
				if(ad != null)
				{
					if(ad.adImgData.length > 0)
					{
						AndAdvertisement aad = new AndAdvertisement();
						aad.adImgData = new byte[ad.adImgData.length];
						System.arraycopy(ad.adImgData, 0, aad.adImgData, 0, aad.adImgData.length);
						aad.adDesc = ad.adDesc;
						aad.adUrl = ad.adUrl;
						aad.adtype = ad.adtype;
						aad.adcpid = ad.adcpid;
						aad.adscreen = ad.adscreen;
						vlist.addElement(aad);
					}
				}
			}
			Tool.doSaveDataToTable(vlist);
		}
	}

	/** 请求登陆广告和游戏通知图标 */
	public static void doLoadAd()
	{
		if(!ishasreqad)
		{
			if(GameWorld.isLoginSetting(8))
			{
				Worker.addWork(128, null);
			}
			else
				Tool.delDataTable();
			if(GameWorld.isLoginSetting(16))
			{
				Worker.addWork(256, null);
			}
			ishasreqad = true;
		}
	}

	/** 是否已经请求过广告 */
	public static boolean ishasreqad = false;

	/**
	 * Meant to be called repeatedly. temcount rises by one per call, from 1 up; on the 201st call
	 * with an ad present it resets and hides the in-game ad. The counter is not reset while no ad
	 * exists.
	 */
	public static void doClearGameAd()
	{
		if(GameCanvas.advertisementgame != null)
		{
			temcount++;
			if(temcount > 200)
			{
				temcount = 0;
				GameCanvas.advertisementgame = null;
				GameCanvas.isshowgamead = false;
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			}
		}
	}

	/**
	 * Returns null for a null or empty list or an out-of-range index; otherwise returns the stored
	 * page itself.
	 */
	public Advertisement getAdfromIndex(int index)
	{
		if(vadList == null) return null;
		if(vadList.size() <= 0) return null;
		Advertisement ad = new Advertisement();
		if(com.hz.common.Tool.isArrayIndexOutOfBounds(index, vadList)) return null;
		ad = (Advertisement)vadList.elementAt(index);
		return ad;
	}

	private void initImg()
	{
		if(vadList != null && vadList.size() > 0)
		{
			adcurrentindex = 0;
			adcurrentad = getAdfromIndex(adcurrentindex);
		}
	}

	public static void setUIWH(final int w, final int h)
	{
		Advertisement.UIWidth = w;
		Advertisement.UIHeight = h;
		Advertisement.strUI = "" + w + "x" + h;
	}

	/**
	 * Needs at least two pages. The index wraps, so with 3 pages an index of 2 becomes 3 and then
	 * 0. Only the UI of GameCanvas.advertisement is refreshed, not necessarily this instance's.
	 */
	public void changeImg()
	{
		if(vadList != null && vadList.size() > 1)
		{
			adcurrentindex++;
			if(adcurrentindex >= vadList.size()) adcurrentindex = 0;
			adcurrentad = getAdfromIndex(adcurrentindex);
			if(GameCanvas.advertisement != null && GameCanvas.advertisement.advertisementUI != null)
			{
				UIHandler.updateDataToAdvertisement(GameCanvas.advertisement.advertisementUI, GameCanvas.advertisement);
			}
		}
	}

	/**
	 * Unlike initUI2, this registers the instance as GameCanvas.advertisement, which changeImg
	 * needs for its refreshes, and it does not check that the UI was created.
	 */
	public void initUI()
	{
		// UI资源初始化
		UIHandler ui = UIHandler.createUIFromXML(122);
		UIObject uiObject = UIObject.getUIObj(ui);
		ui.setDefaultListener();
		ui.show();
		advertisementUI = ui;
		initImg();
		GameCanvas.advertisement = this;
		UIHandler.updateDataToAdvertisement(ui, GameCanvas.advertisement);
		// 切换至显示广告状态
		GameWorld.changeStage(63);
	}

	/**
	 * Returns false without changing stage when UI 122 or its frame container is missing.
	 */
	public boolean initUI2()
	{
		// UI资源初始化
		UIHandler ui = UIHandler.createUIFromXML(122);
		if(ui == null || ui.getFrameContainer() == null) return false;
		UIObject uiObject = UIObject.getUIObj(ui);
		ui.setDefaultListener();
		ui.show();
		advertisementUI = ui;
		initImg();
		UIHandler.updateDataToAdvertisement(ui, this);
		// 切换至显示广告状态
		GameWorld.changeStage(63);
		return true;
	}

	// 键盘事件
	public boolean handleKey(int key)
	{
		if(advertisementUI == null) return false;
		advertisementUI.handleKey(key);
		return true;
	}

	// 鼠标屏幕事件
	public boolean handlerMouse()
	{
		if(advertisementUI == null) return false;
		int mouseX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int mouseY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		if(mouseX != -1 && mouseY != -1)
		{
			GameView.setPointer(mouseX, mouseY, 1);
			GContainer fc = advertisementUI.getFrameContainer();
			if(fc == null) return false;
			GWidget gw = fc.searchPressGWidget(mouseX, mouseY);
			if(gw != null)
			{
				advertisementUI.setActionGWidget(gw);
				UIHandler.setWindowFoucsGWidget(gw);
				advertisementUI.notifyLayerAction(0);
				return true;
			}
		}
		return false;
	}

	/**
	 * Input comes first, then the shared counter. Since the test is count > 50, the page changes
	 * on every 51st call.
	 */
	public void logic(int key)
	{
		handlerMouse();
		handleKey(key);
		count++;
		if(count > 50)
		{
			count = 0;
			changeImg();
		}
	}

	public void paint(Graphics g)
	{
		if(advertisementUI != null) advertisementUI.draw(g);
	}
}
