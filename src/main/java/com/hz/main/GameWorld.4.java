package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld
{
	//创建一个最终的获取下一个升星/洗练属性字符串
	public static String doGetNextUpgradeStarInfo(Item item, Message msg, int assistantCount, byte effect)
	{
		// The reply is read strictly in field order, so every field, even an unused one, must
		// still be consumed. Removing or reordering a read shifts every value after it.
		if(item == null || msg == null)
		{
			return "";
		}
		Player myPlayer = GameWorld.myPlayer;
		
		if(myPlayer == null)
		{
			return "";
		}
		PlayerBag myBag = myPlayer.bag;
		
		if(myBag == null)
		{
			return "";
		}
		
		item.getItemClass();
		
		StringBuffer data = new StringBuffer();
		if(effect == 3)
		{
			data.append("Sau khi kh\u00f3a");
		}
		data.append(item.getRewardDesc() + "\n");
		msg.getByte(); // 此处不使用的字段
		byte starRate = msg.getByte(); //成功率
		
		// 以下八个字段此处不使用
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		msg.getShort();
		
		if(msg.getBoolean()) //最小最大攻击有改变
		{
			short atk_Min = msg.getShort();
			short atk_Max = msg.getShort();
			if(atk_Max!=0)  
			data.append(Utilities.manageString("T\u1ea5n c\u00f4ng:  %U -> %U \n", new String[]
					{
					item.atkMin + "~" + item.atkMax,
					PowerString.makeColorString(atk_Min + "~" + atk_Max, getItemStarFontColor(item.atkMax, atk_Max))
					}));
			// The write-back happens even when atk_Max is 0 and no attack line was shown.
			if(effect == 3) //把新属性写回装备
			{
				item.atkMin = atk_Min;
				item.atkMax = atk_Max;
				if (item != null)
				{
					myBag.setItem(item, item.slotPos);
				}
				UIHandler.updateDataToPlayerEquipUI(UIHandler
						.getUIByType(2), GameWorld.myPlayer,
						false);
			}
		}
		
		short power4 = msg.getShort(); 
		short power5 = msg.getShort();
		short power6 = msg.getShort();
		short power7 = msg.getShort();
		item.upgradeAscensionStar = msg.getByte();
		item.upgradeStar = msg.getByte();
		Tool.debug("iiitem.powerValue4="+item.powerValue4+",item.powerValue5="+item.powerValue5+",item.powerValue6="+item.powerValue6+",item.powerValue7="+item.powerValue7);
		// Only effect 3 writes the new values back into the item. The star fields above are
		// overwritten for every effect.
		if(effect == 3)
		{
			item.powerValue4 = power4;
			item.powerValue5 = power5;
			item.powerValue6 = power6;
			item.powerValue7 = power7;
		}
		// This is the star after a successful step, e.g. 5 becomes 6. The cast wraps 127 to -128.
		byte iStar = (byte) (item.upgradeStar + 1);
		if(effect == 1)
		{
			data.append(Utilities.manageString("Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n", new String[]
					{
					PowerString.makeColorString(getStarInfo(item.upgradeStar,item.upgradeAscensionStar)+"", 0x003FBCFF),
					PowerString.makeColorString(getStarInfo(iStar,item.upgradeAscensionStar)+"", 0x003FBCFF)
					}));
		}
		else if(effect == 3)
		{
			data.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
			//升星品质：
			data.append(GameText.getText(212) + ": " + getStarInfo(item.upgradeStar,item.upgradeAscensionStar)+ "\n");
		}
		// Under effect 3 the powerValueN fields already hold the new values at this point, so
		// addPowerValue0 is derived from them. A line appears only when both the new and the
		// current power are non-zero and the power is an ascension power.
		if(power4 != 0 && item.power4 != 0)
		{
			if(item.isAscension(item.power4))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue4,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power4));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 1: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power4,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power4, power4), getItemStarFontColor(addPowerValue0, power4))
						}));
			}
		}
		if(power5 != 0 && item.power5 != 0)
		{
			if(item.isAscension(item.power5))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue5,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power5));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 2: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power5,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power5, power5), getItemStarFontColor(addPowerValue0, power5))
						}));
			}
		}
		if(power6 != 0 && item.power6 != 0)
		{
			if(item.isAscension(item.power6))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue6,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power6));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 3: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power6,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power6, power6), getItemStarFontColor(addPowerValue0, power6))
						}));
			}
		}
		if(power7 != 0 && item.power7 != 0)
		{
			if(item.isAscension(item.power7))
			{
				short addPowerValue0 = Item.getpowerValueAdd(item.powerValue7,item.upgradeAscensionStar,item.upgradeStar,item.isBinded(),item.isAscension(item.power7));
				data.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 4: %U -> %U \n", new String[]
						{Define.getPowerDesc(item.power7,addPowerValue0),
						PowerString.makeColorString(Define.getPowerDesc(item.power7, power7), getItemStarFontColor(addPowerValue0, power7))
						}));
			}
		}
		
		// The scroll count and success rate are shown only for the effect 1 preview.
		if(effect == 1)
		{
			data.append(Utilities.manageString("\nCu\u1ed9n T.B\u1eadc T\u0103ng Sao c\u00f2n: /cFFFF00%U/p  \n",
						assistantCount+""));
			//成功率
			data.append(Utilities.manageString("T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",
						starRate+""));
		}
		return data.toString();
	}
	/**
	 *  World发送获得随机雇员请求
	 */
	public static void doGetRandomNpcAward()
	{		
		// The request carries the current npcid.
		Message request = new Message(12030);
		request.putInt(npcid);
		if(MsgHandler.waitForRequest(request))
		{
			Message reply = MsgHandler.getReceiveMsg();
			if (reply != null)
			{
				String content = MsgHandler.processAddItemMsg(reply,2);
				UIHandler.alertMessage(content);
			}
		}
	}
	/**
	 *  doGetWardItem 获取守护神
	 * 
	 */
	public static void doGetWardItem()
	{				
		if(MsgHandler.waitForRequest			
		(new Message(12029)))
		{
			Message reply = MsgHandler.getReceiveMsg();
			if (reply != null)
			{
				String content = MsgHandler.processAddItemMsg(reply,2);
				UIHandler.alertMessage( content);
			}			
		}
	}	
	public static void doImgCheckLogin(byte[] imgData, byte checkType)
	{
		GameForm form = GameForm.createImgCheckLoginForm(imgData, checkType);
		Message msg = GameForm.waitForGameForm(form);
		// A null result means the form closed without a reply. Status 2 and status 4 each lead to
		// a different next step for each checkType.
		if(msg == null)
		{
			// 发生状态，需要对checkType进行处理。
			if(form.isStatus(2))
			{
				switch(checkType)
				{
				case 1:
					GameWorld.doLoginServer((byte) 2);
					break;
				case 2:
					GameWorld.changeStage(5);
					break;
				case 3:
					UIHandler.createTouristUI();
					break;
				}
			}
			else if(form.isStatus(4))
			{
				switch(checkType)
				{
				case 1:
					GameWorld.changeStage(11);
					break;
				case 2:
					GameWorld.doLoginServer((byte) 1);
					break;
				case 3:
					GameWorld.doTourist(GameWorld.toursex, GameWorld.tourstyle);
					break;
				}
			}
			return;
		}
		
		// The returned key is stored in the field for this checkType before the same next step as
		// the status 4 path.
		String keyImgRsp = msg.getString();
		switch(checkType)
		{
		case 1:
			GameWorld.strImgCheck = keyImgRsp;
			GameWorld.changeStage(11);
			break;
		case 2:
			GameWorld.strImgCreate = keyImgRsp;
			GameWorld.doLoginServer((byte) 1);
			break;
		case 3:
			GameWorld.strImgAutoCheck = keyImgRsp;
			GameWorld.doTourist(GameWorld.toursex, GameWorld.tourstyle);
		    break;
		}
	}
	public static boolean doGoodPetDetail(Item pet, UIHandler ui)
	{
		if ((pet == null) || (!(pet instanceof ShopItem)))
		{			
			return false;
		}
		MyPet temp = new MyPet(null);
		temp.petItem = pet;
		// Only ShopItem entries carry a goodId, which is sent boxed as a Long. The temporary pet
		// exists only to carry the item into the info UI.
		if(MyPet.doPetInfoMsg(temp,2,new Object[]{new Long(((ShopItem)pet).goodId)}))
		{
			UIHandler.createPetInfoUI(temp, ui);
			return true;
		}
		return false;
	}
	/**
	 * 处理新手引导中的按键和触屏
	 */
	public static void doGuide()
	{
		if (GameWorld.guideType == 0)
		{
			return;
		}
		// 触屏点是否落在引导区域内
		boolean pointInGuide = false;
		// Without a rectangle of at least four values, or without a pointer release (-1),
		// pointInGuide stays false and only key presses can advance the guide.
		if ((guideRect != null) && (guideRect.length >= 4))
		{
			int pointX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int pointY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if ((pointX != -1) && (pointY != -1))
			{
				// In step 22 a tap on a widget whose parent window has event type 2 is rejected,
				// even if it lies inside the rectangle.
				if (GameWorld.guideType == 22)
				{
					UIHandler topUI = UIHandler.getTopUI();
					if ((topUI != null) && (topUI.getFrameContainer() != null) && (topUI.getType() == 3))
					{
						GWidget widget = topUI.getFrameContainer().searchPressGWidget(pointX, pointY);
						if (widget != null)
						{
							GWindow parent = widget.getParentWindow();
							if ((parent != null) && (parent.getEventType() == 2))
							{
								GameCanvas.cleanPointerKey();
								// The prompt is added only when none is pending, so repeated wrong
								// taps don't stack messages.
								if (WorldMessage.isPromptEmtry())
								{
									WorldMessage.addPromptMsg("H\u00e3y thao t\u00e1c /c00ff00 c\u1ed9ng \u0111i\u1ec3m/p!");
								}
								guideError();
								return;
							}
						}
					}
				}
				if (!Tool.rectIn(guideRect[0], guideRect[1], guideRect[2], guideRect[3], pointX, pointY))
				{
					GameCanvas.cleanPointerKey();
					if (WorldMessage.isPromptEmtry())
					{
						WorldMessage.addPromptMsg("Nh\u1ea5n ch\u1ec9 d\u1eabn thao t\u00e1c!");
					}
					guideError();
					return;
				}
				pointInGuide = true;
			}
		}
		switch (GameWorld.guideType)
		{
			case 1:
				if (GameCanvas.gStage == 20)
				{
					String tip = "Th\u1eed ch\u1ea1m /c00ff00npc/p b\u00ean c\u1ea1nh, /i03020 tr\u00ean \u0111\u1ea7u hi\u1ec3n th\u1ecb c\u00f3 nhi\u1ec7m v\u1ee5 c\u1ea7n b\u1ea1n t\u1edbi ho\u00e0n th\u00e0nh."
							+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
					UIHandler.alertMessage(GameText.getText(107), tip, 3, (byte) 0, false);
					String welcome = "Ch\u00e0o m\u1eebng \u0111\u1ebfn Phong V\u00e2n Truy\u1ec1n K\u1ef3"
							+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p";
					UIHandler.alertMessage(GameText.getText(107), welcome, 3, (byte) 0, false);
					guideToNPC();
					cleanGuide();
				}
			break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 11:
			case 23:
			case 25:
			{
				// Either a tap inside the guide rectangle or the matching key advances this step.
				if (!pointInGuide && !checkGuideKeyPress(53, -6))
				{
					break;
				}
				// This is kept in a local so the branches below act on the step that just
				// finished, whatever guideType holds after cleanGuide.
				int lastType = GameWorld.guideType;
				cleanGuide();
				if (lastType == 8)
				{
					setLoginSetting(true, 8192);
					break;
				}
				if (lastType == 9)
				{
					setGuide(10, false);
					break;
				}
				if ((lastType != 11) && (lastType != 25))
				{
					break;
				}
				if (lastType == 25)
				{
					guideNPCID = 8;
					GameStore.setGuideSetting(true, 2);
					GameStore.saveSystem();
				}
				UIHandler.closeAllUI();
				GameCanvas.cleanKey();
				GameCanvas.cleanPointerKey();
				if (guideNPCID > 0)
				{
					NPC npc = getNpcByID(guideNPCID);
					if (npc != null)
					{
						NPC.doNpc(npc);
					}
					// This is reset so the guided NPC is opened only once.
					guideNPCID = -1;
				}
			}
			break;
			case 3:
				if (!pointInGuide && !checkGuideKeyPress(55, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 2048);
			break;
			case 7:
				if (!pointInGuide && !checkGuideKeyPress(51, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 4096);
			break;
			// Steps 10 and 24 only congratulate the player and move on to 11 and 25.
			case 10:
				UIHandler.alertMessage("Ch\u00fac m\u1eebng trang b\u1ecb th\u00e0nh c\u00f4ng "
						+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p");
				setGuide(11);
			break;
			case 20:
				if (!pointInGuide && !checkGuideKeyPress(49, 0))
				{
					break;
				}
				UIHandler.closeAllUI();
				cleanGuide();
				setLoginSetting(true, 32768);
			break;
			case 21:
				if (pointInGuide)
				{
					cleanGuide();
				}
			break;
			case 22:
				if (!UIHandler.hasUI())
				{
					cleanGuide();
				}
			break;
			case 24:
				UIHandler.alertMessage("Ch\u00fac m\u1eebng /c00ff00c\u1ed9ng \u0111i\u1ec3m/p th\u00e0nh c\u00f4ng"
						+ "\n/cffff00(Ch\u1ea1m ti\u1ebfp t\u1ee5c)/p");
				setGuide(25);
			break;
			// An unknown step ends the guide.
			default:
				cleanGuide();
			break;
		}
	}
	public static boolean doHightVIPStorageListAction(Player player)
	{
		if ((player == null) || (player.bag == null))
		{
			return false;
		}
		// Storage is cleared before the request, so on any failure it stays empty rather than
		// stale.
		player.bag.clearHightVipStorageItem();
		
		if (MsgHandler
				.waitForRequest(MsgHandler.createHightVIPStorageListMsg()))
		{
			Message temp = MsgHandler.getReceiveMsg();
			if(temp == null)
			{
				return false;
			}
			// The count is a signed byte. A value above 127 reads as negative and the loop adds no
			// items.
			byte listCount = temp.getByte();
			Vector items = new Vector();
			for (int i = 0; i < listCount; i++)
			{
				Item item = Item.fromBytes(temp);
				items.addElement(item);
			}
			player.bag.initBagItem(items);
			return true;
		}
		
		return false;
	}
	public static boolean doHightVIPStorageOpeAction( Player player, Item item, int type)
	{
		if ((player == null) || (player.bag == null))
		{
			return false;
		}
		if(item == null)
		{
			return false;
		}
		
		// Type 1 stores an item and type 0 takes one out. The VIP 5 check applies only when
		// storing.
		if (type == 1)
		{
			Tool.debug("ABCisVip" + isVip(player));
			// 需要VIP5才能使用此仓库
			if (isVip(player) && ((player.getVipLevel2() < 5) || isVipOverDue(player)))
			{
				short choice = UIHandler.waitForTwiceSureUI(GameText.getText(15),
						"Kho n\u00e0y y\u00eau c\u1ea7u Vip 5 m\u1edbi m\u1edf kh\u00f3a s\u1eed d\u1ee5ng", 3);
				// A choice of 10 is the confirm button. It leads to the VIP upgrade flow, but the
				// store still fails.
				if (choice == 10)
				{
					UIHandler.closeAllUI();
					ListPlayer.doOpenVIPLevelUp(item, null);
				}
				return false;
			}
		}
		if (item.isNotOperate())
		{
			UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
			return false;
		}
		// This is checked after the UI prompts, so an invalid type can still show the VIP dialog.
		if ((type != 0) && (type != 1))
		{
			return false;
		}
		
		if (MsgHandler.waitForRequest(MsgHandler.createHightVIPStorageOperateMsg(type,item.slotPos)))
		{
			// The local bag changes only after the server has replied.
			if (MsgHandler.getReceiveMsg() != null)
			{
				switch(type)
				{
				case 0:
					player.bag.getItemByHightVIPStorage(item);
					return true;
				case 1:
					player.bag.putItemByHightVIPStorage(item);
					return true;
				}
			}			
		}
		return false;
	}
	public static void doIdentifyUseHighKey(short slot)
	{
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
		{
			return;
		}
		PlayerBag myBag = myPlayer.bag;
		if (myBag == null)
		{
			return;
		}
		Item item = myBag.getItem(slot);
		if (item == null)
		{
			return;
		}
		UIHandler propertyUI = UIHandler.getUIByType(2);
		UIHandler bagUI = UIHandler.getUIByType(15, 17);
		// Any UI of type 4 is closed before identifying.
		UIHandler topUI = UIHandler.getUIByType(4);
		if (topUI != null)
		{
			topUI.close();
		}
		doWorldIdentifyItemAction(propertyUI, myPlayer, item, bagUI, true);
	}

	public static Player myPlayer = null;
	public static int npcid = 0;
	public static String strImgCreate = null, strImgAutoCheck = null,
			strImgCheck = null;
	public static int toursex = 0;
	public static int tourstyle = 0;
	public static int guideType = 0;
	public static int guideNPCID = 0;
	/**
	 * The code reads four values from this array, passed in order to Tool.rectIn.
	 */
	private static int[] guideRect;
}
