/*
 * Fetches the player's login-reward table from the server, turns each entry into display text, and
 * claims one reward. doActorLoginRewardList sends a blocking request and returns a container
 * object that holds only sumDay and actorLoginRewardList. Each element of that list is built by
 * fromBytes and uses the per-reward fields instead. doActorLoginRewardMenu shows one entry in a
 * confirmation window. doActorLoginRewardGet claims an entry by its reqDay, credits the player and
 * then requests the whole list again so the UI can be refreshed.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ActorLoginReward
{
	/** 需要当前等级 */
	public int reqLevel;
	/** 需要累计天数 */
	public int reqDay;
	/** 领取奖励物品列表 */
	public Vector itemList;
	/** 奖励物品数量 */
	public int rewItemSize;
	/** 金币 */
	public int rewardmoney2;
	/** 绑定金币 */
	public int rewardmoney3;
	/** 是否已经领取 */
	public boolean isGet;
	/** 当前是否可以领取 */
	public boolean isAcquire;
	/** 累计登陆天数 */
	public int sumDay;

	/**
	 * Filled only on the container object returned by doActorLoginRewardList, and left null when
	 * the server reports zero total days, so callers must check it.
	 */
	public Vector actorLoginRewardList;// 奖励信息列表

	/**
	 * Blocks until the reply to request 11071 arrives. Returns null if sending fails, no reply
	 * arrives, or the short result is negative; in that last case the server's text is shown
	 * first. After the result come an int of total days and, only when that is above 0, a byte
	 * count followed by that many entries.
	 */
	public static ActorLoginReward doActorLoginRewardList()
	{
		Message sendMessage = new Message(11071);
		if(!MsgHandler.waitForRequest(sendMessage))
		{
			return null;
		}
		Message receiveMessage = MsgHandler.getReceiveMsg();
		if(receiveMessage == null) return null;
		ActorLoginReward lr = new ActorLoginReward();
		short result = receiveMessage.getShort();// 返回结果
		if(result < 0)
		{
			UIHandler.alertMessage(receiveMessage.getString());
			return null;
		}
		int sumDay = receiveMessage.getInt();// 总天数
		if(sumDay > 0)
		{
			lr.sumDay = sumDay;// 设置总天数
			int size = receiveMessage.getByte();// 设置奖励总数量
			lr.actorLoginRewardList = new Vector();
			for(int i = 0; i < size; i++)
			{
				ActorLoginReward rec = ActorLoginReward.fromBytes(receiveMessage);
				if(rec != null) lr.actorLoginRewardList.addElement(rec);// 添加到对应列表中
			}
		}
		return lr;
	}

	/** 奖励信息转换 */
	public static ActorLoginReward fromBytes(Message receiveMsg)
	{
		if(receiveMsg == null) return null;
		ActorLoginReward lr = new ActorLoginReward();
		byte reqLevel = receiveMsg.getByte();// 需要当前等级
		int reqDay = receiveMsg.getInt();// 需要累计天数
		boolean isGet = receiveMsg.getBoolean();// 是否已经领取
		boolean isAcquire = receiveMsg.getBoolean();// 当前是否可以领取
		lr.reqLevel = reqLevel;
		lr.reqDay = reqDay;
		lr.isGet = isGet;
		lr.isAcquire = isAcquire;
		int rewItemSize = receiveMsg.getByte();// 领取物品数量
		lr.itemList = new Vector();// 设置领取物品列表
		// Keeps the announced slot count even when some slots carry no item, so itemList.size()
		// can be smaller than rewItemSize.
		lr.rewItemSize = rewItemSize;
		if(rewItemSize > 0)
		{
			for(int i = 0; i < rewItemSize; i++)
			{
				// Each slot starts with a presence flag; when it is false no item bytes follow for
				// that slot.
				boolean isItem = receiveMsg.getBoolean();
				if(isItem)
				{
					Item item = fromBytesLogicRewardItem(receiveMsg);
					if(item != null) lr.itemList.addElement(item);
				}
			}
		}
		else
		{
			// 没有奖励物品时才发送奖励金额
			int rewardmoney2 = receiveMsg.getInt();// 奖励的铜币
			int rewardmoney3 = receiveMsg.getInt();// 奖励的绑定铜币
			lr.rewardmoney2 = rewardmoney2;
			lr.rewardmoney3 = rewardmoney3;
		}
		return lr;
	}

	/** 前端显示物品初始化 */
	public static Item fromBytesLogicRewardItem(Message m)
	{
		if(m == null) return null;
		Item it = new Item();
		try
		{
			Item.fromBytesAtts2(it, m);
			it.durability = it.durMax;// 耐久度设为最大值
		}
		catch(Exception e)
		{}
		it.quantity = m.getShort();
		return it;
	}

	/**
	 * Fills three %U slots in order: level, days, reward text. Items give their descriptions;
	 * money appears only when there are no items. Example: reqLevel 10, reqDay 3, no items,
	 * rewardmoney2 500 and rewardmoney3 0 give the reward text "500Lá".
	 */
	public String getInfo()
	{
		String info = "";
		for(int i = 0; i < itemList.size(); i++)
		{
			Item front = (Item)itemList.elementAt(i);
			info += front.getRewardDesc();
		}
		if(itemList.size() <= 0)
		{
			if(rewardmoney2 > 0) info += rewardmoney2 + "Lá";
			if(rewardmoney3 > 0) info += rewardmoney3 + "Bạc";
		}
		String str = Utilities.manageString("Tới cấp %U, liên tục đăng nhập %U ngày,\n có thể nhận được %U",
				new String[] {reqLevel + "", reqDay + "", info});
		if(isAcquire)
		{
			str += "\n" + Utilities.manageString(GameText.getText(211), reqDay + "")
					+ "(/cff0000Đã nhận /p)";
		}
		return str;
	}

	/**
	 * 显示确认窗口
	 * 
	 * @param rec
	 * @param ui
	 */
	public static void doActorLoginRewardMenu(ActorLoginReward rec, UIHandler ui)
	{
		if(ui == null || rec == null) return;
		Vector menuList = new Vector();
		Vector uiAuctionIDList = new Vector();
		Tool.addChoiceMenu(menuList, GameText.getText(4), uiAuctionIDList, -1);
		if(rec.isGet)
		{
			Tool.addChoiceMenu(menuList, GameText.getText(67), uiAuctionIDList, 11313);
		}
		UIHandler.createAreaMessageWin(rec.getInfo(), Tool.getStringArrayByVector(menuList),
				uiAuctionIDList, UIAction.getUIActionInstance(), (byte)47, ui);
	}

	/**
	 * 领取登陆礼品
	 * 
	 * @param uiLink
	 * @param rec
	 */
	public static void doActorLoginRewardGet(UIHandler uiLink, ActorLoginReward rec)
	{
		if(uiLink == null || rec == null) return;
		Player player = GameWorld.myPlayer;
		if(player == null) return;
		Message sendMessage = new Message(11073);
		sendMessage.putInt(rec.reqDay);
		if(!MsgHandler.waitForRequest(sendMessage))
		{
			return;
		}
		Message receiveMessage = MsgHandler.getReceiveMsg();
		if(receiveMessage == null) return;
		StringBuffer sb = new StringBuffer();// 用来接受领取物品信息
		short result = receiveMessage.getShort();
		if(result < 0)
		{
			String msgs = receiveMessage.getString();
			UIHandler.alertMessage(msgs);
			return;
		}
		int size = receiveMessage.getInt();
		if(size > 0)
		{
			int isitem = receiveMessage.getByte();
			if(isitem > 0) sb.append(MsgHandler.processAddItemMsg(receiveMessage, 2));
			else
			{
				int money2 = receiveMessage.getInt();// 奖励铜币//2
				int money3 = receiveMessage.getInt();// 绑定铜币//3
				// Both amounts are added to player values 12 and 13 even when they are zero; only
				// nonzero amounts appear in the alert text.
				player.addValue(12, money2);
				player.addValue(13, money3);
				if(money2 > 0)
				{
					sb.append(money2 + "Lá" + "\n");
				}
				if(money3 > 0)
				{
					sb.append(money3 + "Bạc" + "\n");
				}
			}
		}
		// Without a UI object the method returns here, so the list is not refreshed and the claim
		// text is never shown, even though the claim already went through.
		UIObject uiObject = uiLink.getUIObject();
		if(uiObject == null) return;
		// This is a second blocking round trip. If it fails, null is stored as the new list.
		uiObject.setActorloginreward(ActorLoginReward.doActorLoginRewardList());
		UIHandler.updteDataToActorLoginReward(uiLink);
		UIHandler.alertMessage(sb.toString());
	}
}
