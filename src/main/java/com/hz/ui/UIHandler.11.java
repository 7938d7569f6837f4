/*
 * Builds the game's pop-up screens. Each static factory loads a layout by numeric id through
 * createUIFromXML and attaches a UIObject that holds the screen's data, such as mail, pay info,
 * pets, ranks or rewards. It then installs a listener, shows the screen, fills widgets found by
 * their event-type codes, and registers the screen with addUI. Paged screens take the child count
 * of their list window as the number of rows per page before getPageData loads rows; when that
 * load fails, the screen is not registered or an alert is raised instead. Every widget lookup is
 * null-checked, so a layout without a given widget just skips that step. Child screens are linked
 * with setParent and can read the parent's data, as the mail list does.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Achieve;
import com.hz.core.CountryWar;
import com.hz.core.Item;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.OnLineReWard;
import com.hz.core.OpenVip;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import java.util.Vector;

public class UIHandler {
	/**
	 * createPayDescribeUI treats a null frame as a layout that failed to load and falls back to
	 * the pay list.
	 */
	private GContainer uiFrame;//视窗基类
	/**
	 * 创建抽奖界面
	 */
	public static void createLotteryDrawUI(byte memState,int isTreasure){
		// Layout 209 is the outer screen; layout 210 is built on its own and merged in through
		// addEventGWidget before any window or button group is looked up.
		UIHandler uiHandler = createUIFromXML(209);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setLotteryDraw(new LotteryDraw());
		uiHandler.setDefaultListener();
		uiHandler.setSubType(memState);//动态会员
		uiHandler.show();
		UIHandler uiLotteryDrawHandler = createUIFromXML(210);
		uiHandler.addEventGWidget(uiLotteryDrawHandler);
		GWindow detailWindow = uiHandler.getGWindowByEventType(20901);
		if(detailWindow != null){
			// Focus must be set here because the focus widget of this window is read when the
			// first content is drawn; without it that read would find no focus.
			detailWindow.setFirstFocus();//默认展示会员
			GWindow page1 = uiHandler.getGWindowByEventType(20911);//选页window
			GWidget page2 = uiHandler.getGWidgetByEventType(20902);//按钮组
			if(page1 != null && page2 != null)//自动调整页数
				uiObject.initMultiplePage(page2.getEventType(), page1.getChildNum(), 0, null);
			GWindow page3 = uiHandler.getGWindowByEventType(21005);//多页展示
			GWidget page4 = uiHandler.getGWidgetByEventType(20903);//按钮组
			if(page4 != null && page3 != null)//自动调整页数
				uiObject.initMultiplePage(page4.getEventType(), page3.getChildNum(), 0, null);
			// Draws the content of whichever tab setFirstFocus selected, using that widget's event
			// type.
			UIAction.doLotteryDraw(uiHandler, detailWindow.focusWidget.getEventType());
			// Registration only happens inside the 20901 null check, so a layout without that
			// window is shown but never added.
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建邮件列表界面
	 * @param type
	 * @param index
	 * @param title
	 * @param parent
	 */
	public static void createMailListUI(byte type, int index, String title, UIHandler parent){
		UIHandler uiHandler = createUIFromXML(44);//列表界面
		uiHandler.setSubType(type);
		uiHandler.setParent(parent);
		UIObject uiObject = new UIObject(uiHandler);
		// parent must not be null because it is dereferenced here; the list uses the Mail
		// container that the parent screen already holds instead of making a new one.
		uiObject.setMail(parent.getUIObject().getMail());//设置邮件容器
		// The same index also drives the Mail.isAllAttach and isServiceEmail checks below.
		uiObject.intValue1 = index;//设置下标
		uiHandler.setDefaultListener();
		uiHandler.show();//显示
		GLabel head = (GLabel)uiHandler.getGWidgetByEventType(1);//标题
		if(head != null)
			head.setText(title);
		GLinePanel list = null;//选项链表
		GLabel tipLabel = (GLabel)uiHandler.getGWidgetByEventType(8);//提示语
		// Only type 0 assigns list; for any other type list stays null, the block below never
		// runs, and the screen is shown but not registered.
		if(type == 0){//邮件信息提示
			list = (GLinePanel)uiHandler.getGWidgetByEventType(10);//选项
			if(tipLabel != null) tipLabel.setText("Tiêu đề");
			GWidget widget1 = uiHandler.getGWidgetByEventType(9);//全都
			GWidget widget2 = uiHandler.getGWidgetByEventType(15);//退信
			GWidget widget5 = uiHandler.getGWidgetByEventType(16);//一键领取附件
			// Picks which action buttons stay visible. When all mails have attachments, 9 and 16
			// are hidden and only 15 remains. Otherwise 15 is hidden, and a service mail hides 9
			// and keeps 16, while any other mail hides 16 and keeps 9.
			if(Mail.isAllAttach(index)){
				if(widget1 != null)
					widget1.setShow(false);
				if(widget5 != null)
					widget5.setShow(false);
			}
			else{
				if(widget2 != null)
					widget2.setShow(false);
				if(Mail.isServiceEmail(index)){
					if(widget1 != null)
						widget1.setShow(false);
				}
				else{
					if(widget5 != null)
						widget5.setShow(false);
				}
			}
		}
		if(list != null){
			GWindow content = uiHandler.getGWindowByEventType(2);//对话内容
			if(content != null){
				// The list panel is put into the content window before its children are counted,
				// so the page size comes from the filled window.
				content.updateJavaChild(list);
				uiObject.setPageDisplayNum(content.getChildNum());//现显示的页面
				// When there is no data the user gets an alert and the screen is never registered.
				if(!uiObject.getPageData())//获取当前的数据
					alertMessage(title, "Hòm thư không có thư!", true);
				else
					UIHandler.addUI(uiHandler);
			}		
		}
	}
	/**
	 * 创建邮件提醒窗口
	 */
	public static void createMailReceUI(Mail mail){
		// A null mail opens nothing.
		if(mail != null){
			UIHandler uiHandler = createUIFromXML(55);
			new UIObject(uiHandler).setMail(mail);//接收哪个玩家的邮件
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToMailReceUI(uiHandler,mail);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建发送邮件窗口
	 */
	public static void createMailSendUI(String toName,byte mailType){
		UIHandler uiHandler = createUIFromXML(54);
		uiHandler.setDefaultListener();
		uiHandler.show();
		// The Mail gets its send type and recipient before updateDataToMailSendUI reads it from
		// the UIObject.
		Mail mail = new Mail();
		mail.sendType = mailType;
		mail.setToName(toName);
		//发送哪个玩家的邮件
		UIObject.getUIObj(uiHandler).setMail(mail);
		updateDataToMailSendUI(uiHandler);
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 创建邮件界面
	 */
	public static void createMailUI(byte type){
		UIHandler uiHandler = createUIFromXML(43);//邮件界面
		Mail mail = new Mail();//邮件容器
		// The server is told to deliver all mail before the screen is filled from this container.
		mail.newMailNoticeAction();//通知服务端查看所有邮件
		UIObject.getUIObj(uiHandler).setMail(mail);
		uiHandler.setSubType(type);//全部提醒
		updateDataToMailUI(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		UIHandler.addUI(uiHandler);
		// Clears the 8192 setting on the player's model only after the mail screen has been
		// registered.
		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);//没有新邮件了
	}
	/**
	 * 创建主菜单界面
	 */
	public static void createMainMenuUI(){
		UIHandler uiHandler = createUIFromXML(213);//主菜单界面
		uiHandler.setDefaultListener();
		// Both buttons are hidden before show, so they never appear on this menu.
		GWidget widget = uiHandler.getGWidgetByEventType(11240);//Buff按钮
		if(widget != null)
			widget.setShow(false);
		widget = uiHandler.getGWidgetByEventType(11239);//系统隐藏按钮
		if(widget != null)
			widget.setShow(false);
		GWindow window = uiHandler.getGWindowByEventType(21301);//系统设置
		if(window != null)
			window.setFirstFocus();
		uiHandler.show();
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 创建师徒列表界面
	 */
	public static void createMasterListUI(){
		UIHandler uiHandler = createUIFromXML(208);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(20809);//列表
		if(mainWindow != null){
			// The page size and data source must be set before getPageData; its result is ignored,
			// so this list is registered even when empty.
			uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
			uiObject.setListPlayer(new ListPlayer());
			uiObject.getPageData();
			uiHandler.show();
			uiHandler.setDefaultListener();
			updateDataToMasterListUI(uiHandler, true);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建雇佣兵信息窗口
	 */
	public static void createMercenaryInfoUI(Mercenary mer,short type,UIHandler parent){
		// A null mercenary opens nothing.
		if(mer != null){
			UIHandler uiHandler = createUIFromXML(62);//雇佣兵窗口
			uiHandler.setListener(new PlayerInfoUIAction(mer));
			uiHandler.setSubType(type);//来源类型
			uiHandler.setParent(parent);//父
			uiHandler.setObj(mer);
			PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler, mer, -1,  true);
			PlayerInfoUIAction.updateMerOpeMenu(uiHandler, mer);
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建雇佣兵列表
	 * @param player玩家对象
	 * @param type类型
	 */
	public static void createMercenaryListUI(Player player,byte type){
		UIHandler uiHandler = createUIFromXML(61);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setPlayer(player);//设置玩家的对象
		uiHandler.setSubType(type);//设置类型
		uiHandler.setDefaultListener();
		// If label 6104 or window 240 is missing, nothing after this point runs and the screen is
		// never shown.
		GLabel welLabel = (GLabel)uiHandler.getGWidgetByEventType(6104);//欢迎提示
		if(welLabel != null){
			GWindow widget = uiHandler.getGWindowByEventType(240);//怒气窗口
			if(widget != null){
				// Types 4, 2 and 1 mark the list as kept by the client and ask for updates, then
				// clear deletion marks through Model.cleanDelType; type 0 hides window 240
				// instead.
				if(type == 4 || type == 2){//宠物信息列表
					welLabel.setText("Pet");
					welLabel.setShow(false);
					uiObject.setPageClientData(true);//使用客户端维护数据
					uiObject.setPageRequestUpdate(true);//请求更新数据
					Model.cleanDelType(player);//清除删除服务端数据
				}
				else if(type == 1){//我的雇佣兵列表
					welLabel.setText("Lính đánh thuê");
					welLabel.setShow(false);
					uiObject.setPageClientData(true);//使用客户端维护数据
					uiObject.setPageRequestUpdate(true);//请求更新数据
					Model.cleanDelType(player);//清除删除服务端数据
				}
				else if(type  == 0){//申请雇佣范围
					welLabel.setText("Thuê Lính");
					if(widget != null)
						widget.setShow(false);
				}
				GWindow mainWindow = uiHandler.getGWindowByEventType(6101);//列表
				if(mainWindow != null){
					uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
					if(type == 1){//获得我的佣兵信息
						Vector list = Mercenary.doMercenaryMyListMsg(player);
						// A null list means the player has no mercenaries, so an alert is shown
						// and the method returns before the screen is shown.
						if(list == null){
							alertMessage("Lính đánh thuê", "Bạn chưa có dụng binh!");
							return;
						}
						else if(list.size() > 0);/*更新佣兵列表*/
							uiObject.tempObjList = list;
					}
					else if(type == 2){
						/*更新宠物列表*/
						Vector list = MyPet.doGetBagPetItem(player);
						uiObject.tempObjList = Mercenary.doMercenaryMyListMsg(player);
						// Type 2 only gives up when both the pet list and the mercenary list are
						// null or empty; for example, no pets but one mercenary still opens the
						// screen.
						if((list==null||list.size()<=0)&&(uiObject.tempObjList==null||uiObject.tempObjList.size()<=0)){
							alertMessage("D.sách trân thú và dung binh ", "Bạn chưa có trân thú hoặc dụng binh!");
							return;
						}
					}
					else if(type == 4){
						/*只显示宠物*/
						MyPet.doGetBagPetItem(player);
						// Type 4 shows pets only, so the panel with event type 11213 is hidden.
						GWidget listPanel = uiHandler.getGWidgetByEventType(11213);//更新
						if(listPanel != null)
							listPanel.setShow(false);
					}
					// The screen is shown and registered only when filling the list reports
					// success.
					if(updateDataToMercenaryListUI(uiHandler)){
						uiHandler.show();
						UIHandler.addUI(uiHandler);
					}		
				}
			}
		}
	}
	/**
	 * 创建任务界面
	 * 内容、目标、按钮列表
	 * */
	public static UIHandler createMissionUI(String content,String target,Vector button,Vector youWill,Item[] reward,byte type,UIObject obj){
		// Forwards with no parent; the content and target arguments fill the title and content
		// positions of the longer overload.
		return createMissionUI(content, target, button, youWill, reward, type, obj, null);
	}
	/**
	 * 创建任务界面
	 * 内容、目标、按钮列表
	 * */
	public static UIHandler createMissionUI(String title,String content,Vector button,Vector youWill,Item[] reward,byte type,UIObject obj,UIHandler parent){
		// && binds before ||, so the screen opens when the button list is non-empty or the content
		// is not blank; for example, an empty button list with content "x" still opens it.
		// Otherwise null is returned and nothing is shown.
		if(button != null && button.size() > 0 || !Tool.isNullText(content)){//有内容和按钮
			UIHandler uiHandler = createUIFromXML(46);
			uiHandler.setParent(parent);//父
			uiHandler.setDefaultListener();
			uiHandler.setSubType(type);//任务类型
			uiHandler.setObj(obj);
			updateDataToMissionUI(uiHandler,title,content,button,youWill,reward);
			uiHandler.show();
			UIHandler.addUI(uiHandler);
			// setGuide(2) runs only after the screen is registered.
			GameWorld.setGuide(2);//指引
			return uiHandler;
		}
		return null;
	}
	/**
	 * 创建附近怪物信息窗口
	 */
	public static void createMonsterListUI(){
		UIHandler uiHandler = createUIFromXML(82);
		UIObject uiObject = new UIObject(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		// A message frame of the widest width is drawn on top of the frame before the list data
		// loads.
		uiHandler.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));
		uiObject.intValue1 = 1;//全屏幕
		GWindow mainWindow = uiHandler.getGWindowByEventType(8201);//窗口
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());
			// The result of getPageData is ignored here, so the screen is registered even if no
			// monsters load.
			uiObject.getPageData();
			UIHandler.addUI(uiHandler);
		}		
	}
	/**
	 * 创建坐骑攻略
	 */
	public static void createMountGuideUI(MountGuide mountGuide){
		if(mountGuide != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(164);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = mountGuide;//攻略数据
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoMountGuideUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建坐骑乘龙攻略
	 */
	public static void createMountRaidersUI(){
		UIHandler uiHandler = UIHandler.createUIFromXML(124);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(12401);//窗口
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());
			uiObject.setMountraiders(new MountRaiders());
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The screen is already shown, but it is registered only when the first page of data
			// loads.
			if(uiObject.getPageData())
				UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建我的军团界面
	 */
	public static void createMyTeamUI(CountryWar countryWar){
		// A player who is not in a team only gets an alert, and no layout is created.
		if(!GameWorld.myPlayer.isPlayerTeam())
			alertMessage("Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!");
		else{
			UIHandler uiHandler = createUIFromXML(133);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.setCountryWar(countryWar);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateMyTeamUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 附近玩家
	 */
	public static void createNearPlayerUI(int type){
		// With no other models nearby, only an alert is shown.
		if(GameWorld.otherModels.size() <= 0)
			alertMessage("Người chơi xung quanh", "Xung quanh không có người chơi khác!");
		else{
			UIHandler uiHandler = createUIFromXML(73);
			UIObject uiObject = new UIObject(uiHandler);//不自动更新数据
			uiObject.setPageClientData(true);//使用客户端维护数据
			uiObject.setPageRequestUpdate(true);//请求更新数据
			uiObject.intValue1 = 0; // 为0为不选中
			uiHandler.setDefaultListener();
			uiHandler.show();
			GWindow mainWindow = uiHandler.getGWindowByEventType(7302);//列表
			if(mainWindow != null){
				uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
				GWindow window = uiHandler.getGWindowByEventType(240);
				if(window != null)//设置默认焦点
					window.setFocus(type);
				updateDataToNearPlayerUI(uiHandler);
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建新的竞技排行榜单
	 */
	public static void createNewArenaRankUI(NewArenaRank arenaRank){
		// rankType stays 0 when no ranking or no first entry exists; otherwise it comes from the
		// entry at index 0. A null arenaRank still builds the layout.
		byte rankType = 0;
		if(arenaRank != null){
			NewArenaRank firstRank = arenaRank.getNewArenaSearchByIndex(0);//找第一个
			if(firstRank != null)
				rankType = firstRank.ranktype;
		}
		UIHandler uiHandler = createUIFromXML(175);//榜单
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(17502);
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
			uiObject.setNewArenaRank(arenaRank);
			uiObject.intValue1 = rankType;
			uiHandler.setDefaultListener();
			// The screen is shown and registered only when the first page loads.
			if(uiObject.getPageData()){
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}		
	}
	/**
	 * 创建竞技场奖励界面
	 */
	public static void createNewArenaRewardUI(NewArenaReward arenaReward){
		if(arenaReward != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(176);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = arenaReward;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateNewArenaRewardUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 多人押送和打劫列表
	 */
	public static void createNewEscortRobListUI(){
		// A failed safe-lock check returns before any layout is created.
		if(!SafeLock.doSafeLockVerify())//安全锁
			return;
		UIHandler uiHandler = createUIFromXML(112);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GWindow window = uiHandler.getGWindowByEventType(11201);
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());
			// The screen is shown first; an empty result gives an alert and leaves it
			// unregistered.
			if(!uiObject.getPageData()){
				alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
			}
			else{
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建在线奖励窗口
	 */
	public static void createOnLineRewardUI(){
		// Nothing opens until OnLineReWard.onLineReWardInit has been set.
		if(OnLineReWard.onLineReWardInit != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(162);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = OnLineReWard.onLineReWardInit;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoOnLineRewardUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建VIP界面
	 */
	public static void createOpenVIPUI(OpenVip openVip){
		UIHandler uiHandler = createUIFromXML(118);//VIP界面数据
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToOpenVIPUI(uiHandler,openVip);
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 充值成就、礼卡
	 */
	public static void createPayAchieveUI(){
		UIHandler uiHandler = createUIFromXML(115);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setAchieve(new Achieve());
		GWindow window = uiHandler.getGWindowByEventType(11501);
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());
			uiObject.getPageData();
			uiHandler.setDefaultListener();
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}		
	}
	/**
	 * 创建付款说明界面
	 */
	public static void createPayDescribeUI(PayDescribe payDescribe){
		UIHandler uiHandler = createUIFromXML(116);//付款说明
		// Missing data, a missing handler or a missing frame all fall back to the pay list screen.
		if(payDescribe == null || uiHandler == null || uiHandler.uiFrame == null){
			createPayInfoListUI();
		}
		else{
			UIObject.getUIObj(uiHandler).setPaydescribe(payDescribe);//付款说明的数据
			// Integer division runs before the multiply, so a screen 240 or 241 wide both give 80
			// * 2 = 160.
			uiHandler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
			updateDataToPayDescribe(uiHandler,0,false);
			uiHandler.setDefaultListener();
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建充值列表
	 */
	public static void createPayInfoListUI(){
		// Tourist accounts return here before any pay data is read.
		if(GameWorld.checkTourist())
			return;
		PayInfo info = PayInfo.getOnlyInstance();
		if(info == null)
			alertMessage("Tính năng nạp thẻ lỗi!");
		else{
			if(false){
				createUCAndroidPayInfoUI(info);
			}
			else{
				// The PayInfo is set on the UIObject before updateDataToPayInfoListUI reads it.
				UIHandler uiHandler = createUIFromXML(102);
				UIObject.getUIObj(uiHandler).setPayInfo(info);
				updateDataToPayInfoListUI(uiHandler,true);
				uiHandler.setDefaultListener();
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}
	}
	 
	/**
	 * Opens the same pay list as createPayInfoListUI, but builds its PayInfo from the given one
	 * through getNewOnlyInstance, passing false and the given isNew flag; a null argument opens
	 * nothing.
	 */
	public static void createPayInfoListUI2(PayInfo pay){
		if(pay != null){
			PayInfo info =  PayInfo.getNewOnlyInstance(pay, false, pay.isNew);
			if(info == null)
				alertMessage("Tính năng nạp thẻ lỗi!");
			else{
				UIHandler uiHandler = createUIFromXML(102);
				UIObject.getUIObj(uiHandler).setPayInfo(info);
				updateDataToPayInfoListUI(uiHandler,true);
				uiHandler.setDefaultListener();
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建合宠数据
	 */
	public static void createPetCompositeDataUI(MyPet pet){
		if(pet == null)
			return;
		UIHandler uiHandler = UIHandler.createUIFromXML(121);
		UIObject uiObject = UIObject.getUIObj(uiHandler);//完全由框架维护,创建一个数据保存容器框架
		// A new empty Vector is set as the working data object for this screen.
		uiObject.object = new Vector();//创建新的使用数据对象
		GWindow window = uiHandler.getGWindowByEventType(12101);//滑动窗口
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());//显示数量
			PetComposite petComposite = PetComposite.doPetCompositeSelectPetData(pet);
			if(petComposite != null){
				// If the server data has no composite list, the method returns without showing
				// anything.
				Vector list = petComposite.vcompositeList;//从服务端找到合成的数据内容
				if(list != null){
					// The page list plus the client-data flag make getPageData read rows from this
					// list, and intValue1 holds the number of pets needed.
					uiObject.setPageObjList(list);
					uiObject.setPageClientData(true);//客户端维护数据
					uiObject.setPetcomposite(petComposite);
					uiObject.intValue1 = petComposite.petneednum;
					uiObject.getPageData();
					uiHandler.setDefaultListener();
					uiHandler.show();
					UIHandler.addUI(uiHandler);
				}
			}
		}
	}
	/**
	 * 创建宠物进化界面
	 */
	public static void createPetEvolveUI(PetEvolve petEvolve){
		if(petEvolve != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(165);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			// Like the pet guide and mount guide screens, the data object is stored before show,
			// and update reads it back from the UIObject.
			uiObject.object = petEvolve;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoPetEvolveUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建宠物攻略
	 */
	public static void createPetGuideUI(PetGuide petGuide){
		if(petGuide != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(163);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = petGuide;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoPetGuideUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建宠物信息窗口
	 */
	public static void createPetInfoUI(MyPet pet, UIHandler parent){
		// Delegates with subtype 0.
		createPetInfoUI(pet, parent,(byte)0);
	}
}
