package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Enchant;
import com.hz.core.Achieve;
import com.hz.core.City;
import com.hz.core.ActivityData;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CreatPlayer;
import com.hz.core.GuessGame;
import com.hz.core.Item;
import com.hz.core.LotteryDraw;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.ObjectData;
import com.hz.core.InfoData;
import com.hz.core.Mail;
import com.hz.core.Mission;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.ShopItem;
import com.hz.core.SpriteGuide;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.main.WorldMap;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import java.util.Vector;

/**
 * The default listener (UIHandler.setDefaultListener) of the screens built from layouts. Each
 * screen is told apart by its UI type (the layout id) and subtype; action 0 is OK or select and
 * the screen's widget that was acted on is h.getActionGWidget(), 1 is the back key, and the other
 * ids are notifications the code sends to a screen (50 redraw, 2 and 3 page left and right, the
 * GameForm quit codes 30, 31 and 32, ...). Message windows (layouts 15 and 40) and choice menus
 * (16) keep their choices in window 2, whose object is the Vector of values; the subtype tells
 * which prompt answered.
 */
public class UIAction implements UIListener {
	private static UIAction instance;

	public static UIAction getUIActionInstance() {
		if (instance == null) {
			instance = new UIAction();
		}
		return instance;
	}

	// ================================================================ start path

	/**
	 * Connects to the game line, logs in there (message 1) and, when toList is set, fetches the
	 * character list and goes to the character list stage. ui, a screen to close on success, may
	 * be null. False means nothing was entered and the caller stays where it was.
	 */
	public static boolean doPlayerListMsg(Object ui, ServerInfo line, boolean toList) {
		if (line == null) {
			return false;
		}
		if (!MsgHandler.openConnect(line.httpUrl, line.sockUrl)) {
			UIHandler.alertMessage("Kết nối thất bại, hãy thử lại!");
			return false;
		}
		MsgHandler.loadingText = "Đang đăng nhập...";
		if (!MsgHandler.waitForRequest(MsgHandler.createFirstGameServerMsg())) {
			return false;
		}
		ServerInfo.setLastLogin(line);
		GameStore.saveSystem();
		if (toList) {
			MsgHandler.loadingText = "Tải danh sách nhân vật...";
			if (!MsgHandler.waitForRequest(MsgHandler.createPLayerListMsg())) {
				return false;
			}
			GameWorld.changeStage(6);
		}
		if (ui instanceof UIHandler) {
			((UIHandler) ui).close();
		}
		return true;
	}

	/** Fetches the character list again on the open game line and shows it. */
	public static void doPlayerListUIMsg() {
		if (MsgHandler.waitForRequest(MsgHandler.createPLayerListMsg())) {
			GameWorld.changeStage(6);
		}
	}

	/**
	 * Opens the character creation screen (layout and type 300) for slot index of the current
	 * page; the reply to the creation request is stored at playerlist[gAction].
	 */
	public static void doPlayerListCreate(int index) {
		GameCanvas.gAction = index;
		UIHandler ui = UIHandler.createUIFromXML(300);
		ui.setDefaultListener();
		ListPlayer player = ListPlayer.getRandomCreatePlayer();
		ui.show();
		UIHandler.addUI(ui);
		CreatPlayer.updateDataToCreatePlayerUI(ui, player);
	}

	/**
	 * The chosen character becomes the player and the login wait stage sends the enter request
	 * with its id.
	 */
	public static void doPlayerListEnterGame(ListPlayer lp) {
		if (lp == null) {
			return;
		}
		GameWorld.createMyPlayer(lp.getId());
		GameWorld.changeStage(11);
	}

	/** The slot of the current page that stands in front: the icon at the first position. */
	private static int getPlayerListIndex(UIHandler h) {
		GWindow w = h.getGWindowByEventType(1);
		if (w == null) {
			return 0;
		}
		int index = UIHandler.findPlayerListDownPos(w);
		return index >= 0 ? index : w.focusIndex;
	}

	/**
	 * Character list (216): a click on a slot brings it to the front (a click on the front slot
	 * enters or creates), 3 enters, 4 deletes or restores, 7 or the back key leaves the line, and
	 * 2 and 3 as notifications (or the arrows 2) turn the page.
	 */
	private void processPlayerList(UIHandler h, int actionID) {
		switch (actionID) {
			case 1:
				GameWorld.doLogOutMsg((byte) 3, true);
				return;
			case 2:
				if (GameCanvas.prevPlayerListPage()) {
					UIHandler.updateDataToPlayerListUI(h);
				}
				return;
			case 3:
				if (GameCanvas.nextPlayerListPage()) {
					UIHandler.updateDataToPlayerListUI(h);
				}
				return;
			case 0:
				break;
			default:
				return;
		}
		GWidget w = h.getActionGWidget();
		if (w == null) {
			return;
		}
		GWindow list = h.getGWindowByEventType(1);
		GWindow parent = w.getParentWindow();
		if (parent != null && parent == list) {
			int index = list.getIndex(w);
			if (index == getPlayerListIndex(h)) {
				this.doPlayerListSlot(h, index);
			} else {
				for (int i = 0; i < list.getChildNum(); i++) {
					list.getJavaChild(i).setObj(GameCanvas.getCharListPlayer(i));
				}
				UIHandler.changePlayerListPosition(h, index);
				list.setFocus(index);
			}
			return;
		}
		switch (w.getEventType()) {
			case 2:
				if (GameCanvas.isHasNextPage()) {
					GameCanvas.nextPlayerListPage();
				} else if (GameCanvas.isHasPrevPage()) {
					GameCanvas.prevPlayerListPage();
				}
				UIHandler.updateDataToPlayerListUI(h);
				break;
			case 3:
				this.doPlayerListSlot(h, getPlayerListIndex(h));
				break;
			case 4:
				this.doPlayerListDelete(h, GameCanvas.getCharListPlayer(getPlayerListIndex(h)));
				break;
			case 7:
				GameWorld.doLogOutMsg((byte) 3, true);
				break;
			default:
				break;
		}
	}

	private void doPlayerListSlot(UIHandler h, int index) {
		ListPlayer lp = GameCanvas.getCharListPlayer(index);
		if (lp == null) {
			doPlayerListCreate(index);
		} else {
			doPlayerListEnterGame(lp);
		}
	}

	/**
	 * A character marked for deletion (status bit 4) is restored (10004); any other one is, after
	 * confirmation, marked for deletion (10003), whose reply gives the minutes left.
	 */
	private void doPlayerListDelete(UIHandler h, ListPlayer lp) {
		if (lp == null) {
			return;
		}
		if (lp.isStatusBit(4)) {
			if (MsgHandler.waitForRequest(MsgHandler.createCancelDelPlayerMsg(lp.getId()))) {
				lp.clearStatusBit(4);
				UIHandler.alertMessage("Khôi phục nhân vật thành công!");
			}
		} else {
			String text = Utilities.manageString("Đồng ý xóa nhân vật /cFFFF00%U/p không?", lp.getName());
			if (UIHandler.waitForTwiceSureUI("Xóa nhân vật", text) == 20) {
				return;
			}
			if (MsgHandler.waitForRequest(MsgHandler.createDelPlayerMsg(lp.getId()))) {
				Message msg = MsgHandler.getReceiveMsg();
				lp.setStatusBit(4);
				if (msg != null) {
					lp.setTimes(System.currentTimeMillis() + msg.getShort() * 60000L);
				}
			}
		}
		UIHandler.updatePlayerListInfo(h, lp);
	}

	/**
	 * Character creation (300): a slot of window 30001 picks race, sex and job, 30003 and 30004
	 * turn the look, 999 asks the name and sends the creation, 998 or the back key leave.
	 */
	private void processCreatePlayer(UIHandler h, int actionID) {
		GContainer frame = h.getFrameContainer();
		ListPlayer player = frame == null ? null : (ListPlayer) frame.getObj();
		if (actionID == 1) {
			this.doCreatePlayerBack(h);
			return;
		}
		if (actionID != 0 || player == null) {
			return;
		}
		GWidget w = h.getActionGWidget();
		if (w == null) {
			return;
		}
		switch (w.getEventType()) {
			case 999:
				this.doCreatePlayerSubmit(h, player);
				break;
			case 998:
				this.doCreatePlayerBack(h);
				break;
			default:
				GWindow parent = w.getParentWindow();
				if (parent != null) {
					CreatPlayer.doCreatePlayerAction(h, player, parent.getEventType(), parent.focusIndex);
				}
				break;
		}
	}

	/** Leaving creation with no character at all goes back to the main menu. */
	private void doCreatePlayerBack(UIHandler h) {
		h.close();
		if (GameCanvas.countCharListPlayer() <= 0) {
			GameWorld.doLogOutMsg((byte) 3, true);
		}
	}

	private void doCreatePlayerSubmit(UIHandler h, ListPlayer player) {
		Message in = GameForm.waitForGameForm(GameForm.createPlayerNameForm(player.getName()));
		if (in == null) {
			return;
		}
		player.setName(in.getString());
		player.setStyleDataToIcon();
		if (MsgHandler.waitForRequest(MsgHandler.createAddPlayerMsg(player))) {
			ListPlayer created = GameCanvas.getCharListPlayer(GameCanvas.gAction);
			if (created != null && GameCanvas.allPlayerList != null) {
				GameCanvas.allPlayerList.addElement(created);
			}
			h.close();
			UIHandler list = UIHandler.getUIByType(216);
			if (list != null) {
				UIHandler.updateDataToPlayerListUI(list);
			}
		}
	}

	/**
	 * Server list (214): an area label (21414, 21415) or the area row of window 21402 opens its
	 * lines (the only line is entered at once), a line row is entered, the last-login label 21401
	 * enters the last line, and the back key returns to the main menu.
	 */
	private void processServerList(UIHandler h, int actionID) {
		if (actionID == 1) {
			MsgHandler.closeSocketConnection();
			GameWorld.changeStage(5);
			return;
		}
		if (actionID != 0) {
			return;
		}
		GWidget w = h.getActionGWidget();
		if (w == null) {
			return;
		}
		if (w.getEventType() == 21401) {
			ServerInfo last = ServerInfo.getLastServerInfo();
			if (last == null) {
				UIHandler.alertMessage("Chưa có server đăng nhập lần trước!");
			} else {
				doPlayerListMsg(h, last, true);
			}
			return;
		}
		Object o = w.getObj();
		if (!(o instanceof ServerInfo)) {
			GWindow p = w.getParentWindow();
			if (p != null && p.focusWidget != null) {
				o = p.focusWidget.getObj();
			}
		}
		if (!(o instanceof ServerInfo)) {
			return;
		}
		ServerInfo info = (ServerInfo) o;
		if (info.getAreaServer() != info) {
			doPlayerListMsg(h, info, true);
		} else if (info.isSingleLineArea()) {
			Vector lines = info.getLineList();
			if (lines != null && !lines.isEmpty()) {
				doPlayerListMsg(h, (ServerInfo) lines.elementAt(0), true);
			}
		} else {
			// the split lists (21411, 21412) leave window 21402 unfilled: their lines come as a menu
			GWindow areas = h.getGWindowByEventType(21411) == null ? h.getGWindowByEventType(21402) : null;
			if (areas != null) {
				areas.setObj(info);
				UIHandler.updateDataToServerListUI(h, false);
			} else {
				info.doSelectLineMenu();
			}
		}
	}

	/**
	 * Main menu (213) and login menu (215). The login Form reports 31 and the register Forms 32
	 * when they are confirmed.
	 */
	private void processLoginMenu(UIHandler h, int actionID) {
		switch (actionID) {
			case 1:
				GameWorld.doQuitGame();
				return;
			case 31:
				if (h.getType() == 215) {
					UIHandler.updateDataToLoginUI(h);
				} else {
					GameWorld.doLoginServer((byte) 0);
				}
				return;
			case 32:
				GameWorld.doLoginServer((byte) 1);
				return;
			case 0:
				break;
			default:
				return;
		}
		GWidget w = h.getActionGWidget();
		if (w == null) {
			return;
		}
		switch (w.getEventType()) {
			case 1:
			case 3:
				GameForm.createLoginForm(GameWorld.tempUsername, GameWorld.tempPassword).setUI(h);
				break;
			case 2:
				GameWorld.isSave = !GameWorld.isSave;
				UIHandler.updateDataToLoginUI(h);
				break;
			case 6:
				GameWorld.doLoginServer((byte) 0);
				break;
			case 11238:
				if (h.getType() == 215 && !Tool.isNullText(GameWorld.tempUsername)) {
					GameWorld.doLoginServer((byte) 2);
				} else {
					GameForm.createLoginForm(GameWorld.username, GameWorld.password).setUI(h);
				}
				break;
			default:
				doMenuButton(h, w.getEventType(), null);
				break;
		}
	}

	/** Guest screen (107): the chosen look of window 10701 becomes an auto-created guest. */
	private void processTourist(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (actionID != 0) {
			return;
		}
		GWindow w = h.getGWindowByEventType(10701);
		if (w == null || w.focusWidget == null) {
			return;
		}
		ListPlayer lp = (ListPlayer) w.focusWidget.getObj();
		if (lp != null) {
			GameWorld.doTourist(w.focusIndex, lp.getSex());
		}
	}

	// ================================================================ menus

	/** A menu entry chosen outside a screen, for the own player. */
	public static void doMenuButton(int eventId) {
		doMenuButton(null, eventId, null);
	}

	/**
	 * Runs menu entry eventId (the EVENT_ALL_MENU_ ids of the world panel, the world grid menu
	 * and the player menus). h is the screen the entry was chosen on, if any. p is the player the
	 * entry acts on for the entries aimed at another player (11000 to 11011, 11038, 11248, 11252,
	 * 11253, 11290, 11336, and a chat line's sender); the other entries act for the own player.
	 */
	public static void doMenuButton(UIHandler h, int eventId, Player p) {
		Player my = GameWorld.myPlayer;
		switch (eventId) {
			// another player
			case 11000:
				if (p != null) {
					GameForm.createPrivateChatForm(p, false);
				}
				break;
			case 11001:
				if (p != null) {
					ListPlayer.doRelationAddMsg((byte) 0, (byte) 1, new Integer(p.getId()));
				}
				break;
			case 11002:
				if (p != null) {
					ListPlayer.doRelationAddMsg((byte) 1, (byte) 1, new Integer(p.getId()));
				}
				break;
			case 11003:
				if (p != null && MsgHandler.waitForRequest(MsgHandler.createPKAskMsg(p.getId()))) {
					UIHandler.alertMessage("Đã gửi lời mời tỉ thí, hãy đợi đối phương trả lời!");
				}
				break;
			case 11004:
				if (p != null && MsgHandler.waitForRequest(MsgHandler.createCountryInvite(p.getId()))) {
					UIHandler.alertMessage("Đã gửi lời mời vào quốc gia!");
				}
				break;
			case 11005:
				if (p != null) {
					doViewCity(p.cityId);
				}
				break;
			case 11006:
				if (p != null) {
					UIHandler.createMailSendUI(p.getName(), (byte) 0);
				}
				break;
			case 11007:
				if (p != null) {
					ShopItem.doPlayerShopListMsg(p);
				}
				break;
			case 11008:
				if (p != null) {
					ListPlayer.doInviteTeamMsg(my, p);
				}
				break;
			case 11009:
				if (p != null) {
					ListPlayer.doJoinTeamMsg(my, p);
				}
				break;
			case 11010:
				if (p != null) {
					ListPlayer seen = new ListPlayer();
					if (ListPlayer.doSeePlayerMsg(p, seen)) {
						UIHandler.createSeePlayerUI(seen, 0);
					}
				}
				break;
			case 11248:
				if (p != null) {
					GameWorld.doRelationFlyAction(p);
				}
				break;
			case 11252:
				if (p != null) {
					ListPlayer.doRelationAddMaster(p);
				}
				break;
			case 11253:
				if (p != null) {
					ListPlayer.doRelationDelMaster(p);
				}
				break;
			case 11290:
				UIHandler.createSeeAchieveUI(p != null ? p : my, false);
				break;
			case 11038:
				if (p != null) {
					UIHandler.createPhotoListUI(p);
				}
				break;
			case 11336:
				if (p != null) {
					ListPlayer.doChangeFriendRemards(p);
				}
				break;
			case 11302:
				ListPlayer.doOpenVIP(null, h);
				break;
			// a chat line's menu: h is the chat screen, whose UIObject holds the line (processChat)
			case 11250:
			case 11251:
			case 11286:
			case 11041:
			case 11241: {
				com.hz.main.ChatMsg line = h == null || h.getUIObject() == null ? null : h.getUIObject().getChatMsg();
				if (line == null || p == null) {
					break;
				}
				if (eventId == 11250) {
					line.doViewChatItem(p);
				} else if (eventId == 11251) {
					line.doViewChatMission(p);
				} else if (eventId == 11286) {
					Country.doViewCountryInfo(line.countryID);
				} else if (eventId == 11041) {
					line.doGetLuckMoney();
				} else {
					GameForm.createChatForm(line.channel, true);
				}
				break;
			}
			case 11011:
				if (p != null && ListPlayer.doRelationDelMsg((byte) 0, p.getId()) && h != null) {
					h.notifyLayerAction(50);
				}
				break;
			case 11012:
				if (ListPlayer.doDelTeamMsg(my)) {
					UIHandler.updateDataToNearPlayerUI(h);
				}
				break;
			case 11013:
				if (ListPlayer.doLeaveTeamMsg(my)) {
					UIHandler.updateDataToNearPlayerUI(h);
				}
				break;
			case 11014:
				if (p != null && ListPlayer.doKickTeamerMsg(my, p)) {
					UIHandler.updateDataToNearPlayerUI(h);
				}
				break;
			case 11015:
				if (p != null) {
					ListPlayer.doChangeLeaderMsg(my, p);
				}
				break;
			case 11018:
				if (p != null && my != null && p.getId() != my.getId()) {
					Country.doCountryDelMem(h, getCountryMember(h, p));
				} else if (my != null && my.getCountryId() >= 0) {
					Country.doLeaveCountry(h.getUIObject().getCountry());
				}
				break;
			case 11161:
				Country.doCountryAdjustJob(h, getCountryMember(h, p));
				break;
			case 11162:
				Country.doCountryBecomeKing(h, getCountryMember(h, p));
				break;
			case 30104:
				Country.doSoldierDelete(getCountryMember(h, p), h);
				break;
			case 11246:
				if (p != null) {
					UIHandler.createMailSendUI(p.getName(), (byte) 0);
				} else {
					UIHandler.createMailSendUI("", (byte) 3);
				}
				break;
			case 11280:
				if (p != null) {
					GameWorld.doBattleSeeInter(p.getId());
				}
				break;
			case 11289: {
				// buys the character of the characters-on-sale list (204) the menu was opened over
				UIHandler list = UIHandler.getUIByType(204);
				ListPlayer data = list == null || list.getUIObject() == null ? null : list.getUIObject().getListPlayer();
				for (int i = 0; data != null && data.getListPlayerInfoData(i) != null; i++) {
					if (data.getListPlayerInfoData(i) == p) {
						if (data.doActorSellBuy(i)) {
							list.getUIObject().doResetPageData();
						}
						break;
					}
				}
				break;
			}
			case 11292:
			case 11293:
			case 11294:
			case 11295:
			case 11296:
			case 11297:
			case 11315:
				if (p != null) {
					ListPlayer.doSeeSellActorInfo(p, getSellInfoType(eventId), null);
				}
				break;
			case 11291:
				if (p != null) {
					UIHandler.createSeeAchieveUI(p, true);
				}
				break;
			case 11299:
				if (p != null) {
					GameForm.createPrivateChatForm(p, false);
				}
				break;
			case 11304:
				ListPlayer.doMasterListAccept(h, eventId);
				break;
			case 902:
			case 903:
				if (h != null && h.getUIObject() != null) {
					h.getUIObject().doUpAndDownPageEvent(eventId);
				}
				break;
			// world panel and world grid menu
			case 11200:
				UIHandler.createWorldGridMenu();
				break;
			case 11201:
				UIHandler.createWorldItemListUI(my, (byte) 0, null, null, null);
				break;
			case 11202:
			case 11256:
			case 11260:
				UIHandler.createSettingUI(my);
				break;
			case 11257:
				UIHandler.createSystemSetUI();
				break;
			case 11203:
				if (my != null && my.getPet() != null) {
					UIHandler.createPetInfoUI((MyPet) my.getPet(), null);
				} else {
					UIHandler.createMercenaryListUI(my, (byte) 2);
				}
				break;
			case 11204:
				UIHandler.createMailUI((byte) 0);
				break;
			case 11205:
				UIHandler.createChatMsgUI(-1);
				break;
			case 11206:
				GameForm.createChatForm(-1, false);
				break;
			case 11207:
				UIHandler.createPlayerMissionListUI((byte) 0, 12);
				break;
			case 11208:
				UIHandler.createWorldEquipUI(my, 0);
				break;
			case 11209:
				UIHandler.createWorldPlayerInfoUI(my, -1);
				break;
			case 11237:
				UIHandler.createWorldPlayerInfoUI(my, 31);
				break;
			case 11210:
			case 11225:
				UIHandler.createNearPlayerUI(0);
				break;
			case 11226:
				UIHandler.createNearPlayerUI(1);
				break;
			case 11211:
				if (my != null && my.getCountryId() >= 0) {
					Country.doViewCountryInfo(my.getCountryId());
				} else {
					Country.doViewCountryStatus(-1);
				}
				break;
			case 11212:
				if (my != null) {
					doViewCity(my.cityId);
				}
				break;
			case 11213:
				UIHandler.createMercenaryListUI(my, (byte) 1);
				break;
			case 11216:
				UIHandler.createActivityListUI((byte) 0);
				break;
			case 11217:
				UIHandler.createActivityListUI((byte) 1);
				break;
			case 11218:
				UIHandler.createMonsterListUI();
				break;
			case 11219:
				UIHandler.createRelationListUI((byte) 0, h);
				break;
			case 11220:
				UIHandler.createAchieveManageUI();
				break;
			case 11221:
				UIHandler.createPhotoAlbumsListUI();
				break;
			case 11222:
				UIHandler.createPhotoListUI(my);
				break;
			case 11223:
				UIHandler.createCreateCardUI();
				break;
			case 11224:
			case 11321:
				GameWorld.doBrowseShop((short) 4, null);
				break;
			case 11227:
				GameWorld.createLoginNoticeListUI();
				break;
			case 11228:
				GameWorld.doLogOutMsg((byte) 1, true);
				break;
			case 11229:
			case 11242:
				UIHandler.createChatMsgChannelUI();
				break;
			case 11230:
				GameWorld.doJumpRebornMap();
				break;
			case 11231:
				GameWorld.doLogOutMsg((byte) 3, true);
				break;
			case 11247:
				GameWorld.doQuitGame();
				break;
			case 11232:
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
				break;
			case 11234:
				GameWorld.doStallStart(h);
				break;
			case 11235:
				GameWorld.doStallEnd(h);
				break;
			case 11236:
				GameWorld.doStallRecord();
				break;
			case 11239:
				GameWorld.doRegisterFormControl(h);
				break;
			case 11240:
				UIHandler.createTouristUI();
				break;
			case 11244:
				UIHandler.createPayInfoListUI();
				break;
			case 11245:
				UIHandler.closeAllUI();
				Photo.enterCamera((byte) 0);
				break;
			case 11249:
				UIHandler.createPlayerEventUI();
				break;
			case 11254:
				GameWorld.doModifyActorName();
				break;
			case 11255:
				GameWorld.doModifyPlayerName();
				break;
			case 11258:
				GameWorld.doBindTelephone(true);
				break;
			case UIHandler.EVENT_ALL_MENU_BIND_MAIL:
				GameWorld.doBindTelephone(false);
				break;
			case 11259:
				GameWorld.doPlayerManage();
				break;
			case 11262:
				GameWorld.doVesionCheck();
				break;
			case 11264:
				GameWorld.doResetPassword();
				break;
			case 11265:
				GameWorld.doFindPassword();
				break;
			case 11266:
				GameWorld.doCancelBind();
				break;
			case 11267:
				GameWorld.doLockUser(false);
				break;
			case 11268:
				GameWorld.doLockUser(true);
				break;
			case 11270:
				GameWorld.doChangePassword();
				break;
			case 11279:
				GameWorld.doTradePlatSSOLink();
				break;
			case 11281:
				WorldMap.doEnterWorldMap();
				break;
			case 11282:
				UIHandler.createWarTopUI((byte) 0);
				break;
			case 11283:
				Country.doGetWarDeclareInfo();
				break;
			case 11287:
				UIHandler.createRankListUI();
				break;
			case 11288:
				SafeLock.createSafeLockChooiceMenu();
				break;
			case 11305:
				UIHandler.createMasterListUI();
				break;
			case 11306:
				UIHandler.createLotteryDrawUI((byte) 0, 0);
				break;
			case 11309:
				ActivityData.doMixServerActivityActorJoin();
				break;
			case 11310:
				ActivityData.doMixServerActivityActorCancel();
				break;
			case 11311:
				ActivityData.doMixServerActivityCountryJoin();
				break;
			case 11312:
				ActivityData.doMixServerActivityCountryCancel();
				break;
			case 11314:
				UIHandler.createNewEscortRobListUI();
				break;
			case 11344:
				com.hz.core.LoginLotteryDraw.doEnter();
				break;
			case 11348:
			case 11349:
				UIHandler.createOnLineRewardUI();
				break;
			case 11284: {
				// the own buffs; with a transformation card, its window (71), which the world's
				// logic keeps up to date
				String buffs = GameWorld.doViewMyPlayerBuffInfo();
				if (my != null && my.playerTurnMonster != null) {
					com.hz.core.PlayerTurnMonster.doSeeTurnMonsterInfo(buffs);
				} else if (!Tool.isNullText(buffs)) {
					UIHandler.alertMessage("Hiệu ứng", buffs);
				}
				break;
			}
			case 11355:
				com.hz.core.Skill.doWorldSeeFormation();
				break;
			case 11318:
			case 11347:
				SpriteGuide.doSpriteGuide(SpriteGuide.SPRITE_GUIDE_TYPE2, null, null);
				break;
			case 11353:
				com.hz.core.ChargeActivity.doGetChargeActivityLists();
				break;
			case 11367:
				com.hz.core.CostReward.getCostRewardLists();
				break;
			case 11317:
				Achieve.doOpenTitleListUI(h, Achieve.doAchieveTitleListMsg(h));
				break;
			case 11320:
				UIHandler.createPayAchieveUI();
				break;
			case 11324:
				CountryBoss.processCountryBoss(true, null);
				break;
			case 11322:
				com.hz.core.SkyArena.doEnterSkyArena(null, true);
				break;
			case 17301:
				com.hz.core.NewArena.doEnter(false);
				break;
			case 11326:
				CountryBoss.doCountryBossActivity();
				break;
			case 11340:
				GameWorld.doGetInvite();
				break;
			case UIHandler.EVENT_ALL_MENU_BIND_ID_CARD:
				GameWorld.doBindIDCard();
				break;
			case 11362:
				com.hz.core.Authentication.createIdentifyChooiceMenu();
				break;
			default:
				break;
		}
	}

	/**
	 * The member of the country screen h's member list (the camp's: its soldier list) that p
	 * stands for, else p.
	 */
	private static Model getCountryMember(UIHandler h, Player p) {
		UIObject uio = h == null ? null : h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		Vector list = c == null ? null : c.memberList != null ? c.memberList : c.soldierList;
		if (list != null && p != null) {
			for (int i = 0; i < list.size(); i++) {
				Model m = (Model) list.elementAt(i);
				if (m.getId() == p.getId()) {
					return m;
				}
			}
		}
		return p;
	}

	/** The detail a character-sale menu entry asks for. */
	private static byte getSellInfoType(int eventId) {
		switch (eventId) {
			case 11293:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_ITEM;
			case 11294:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_PET_LIST;
			case 11295:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_STORAGE;
			case 11296:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_CITY;
			case 11297:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_COUNTRY;
			case 11315:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_STORAGE_VIP;
			default:
				return ListPlayer.ACTOR_SELL_INFO_TYPE_DETAIL;
		}
	}

	private static void doViewCity(int masterId) {
		City city = City.doViewCityInfo(masterId);
		if (city != null) {
			UIHandler.createCityInfoUI(city);
		}
	}

	/**
	 * World panel (211): its buttons carry their menu entry as event type; the status icons open
	 * what they show.
	 */
	private void processWorldPanel(UIHandler h, int actionID) {
		if (actionID != 0) {
			return;
		}
		GWidget w = h.getActionGWidget();
		if (w == null) {
			return;
		}
		Player my = GameWorld.myPlayer;
		switch (w.getEventType()) {
			case 922:
				doMenuButton(h, 11209, null);
				break;
			case 926:
				doMenuButton(h, 11203, null);
				break;
			case 936:
				doMenuButton(h, 11204, null);
				break;
			case 938:
				doMenuButton(h, 11226, null);
				break;
			case 939:
				doMenuButton(h, 11281, null);
				break;
			case 941:
				doMenuButton(h, 11249, null);
				break;
			case 942:
				doMenuButton(h, 11205, null);
				break;
			case 943:
				doMenuButton(h, 11200, null);
				break;
			case 935:
				// new attribute points: the attribute page, which takes the mark off
				UIHandler.createWorldPlayerInfoUI(my, -1);
				break;
			case 937: {
				// the worn-out equipment with its durability
				StringBuffer worn = new StringBuffer();
				if (my != null && my.bag.isDestroyEquip(false, worn)) {
					UIHandler.alertMessage("Đồ hỏng", worn.toString().trim());
				}
				break;
			}
			default:
				if (w.getEventType() >= 11000 && w.getEventType() <= 11500) {
					doMenuButton(h, w.getEventType(), my);
				}
				break;
		}
	}

	// ================================================================ helpers used by screens

	/**
	 * Mission list (37) tab or refresh: the tab ids of window 11 (12 missions, 13 activities, 16
	 * vitality, 17 and 18 upgrades, 19 milestones) switch the panel; any other id (9 after a
	 * mission was taken or handed in) reloads the shown tab.
	 */
	public static void doPlayerMissionListEvent(UIHandler h, int eventType, Object obj) {
		if (h == null) {
			return;
		}
		switch (eventType) {
			case 12:
			case 13:
			case 16:
			case 17:
			case 18:
			case 19: {
				GWindow tabs = h.getGWindowByEventType(11);
				if (tabs != null) {
					GWidget tab = tabs.getJavaChildByEvent(eventType);
					if (tab != null) {
						tabs.setFocus(tab);
					}
				}
				if (eventType == 16) {
					UIObject.getUIObj(h).setVitality(com.hz.core.Vitality.doEnter());
				}
				if (eventType == 19) {
					UIObject.getUIObj(h).setMilestone(com.hz.core.Milestone.doMilestoneEnter());
				}
				MessageFrame.clearUIMsgFrame(h.getFrameContainer());
				UIHandler.updatePlayerMissionListUI(h, true);
				break;
			}
			default:
				UIHandler.updatePlayerMissionListUI(h, false);
				break;
		}
	}

	/**
	 * The mission list opened from the chat Form: OK inserts the focused mission into the chat
	 * line, the back key returns to the Form.
	 */
	public static void processPlayerMissionListLayer(UIHandler h, int eventType, GameForm form) {
		if (eventType == 1) {
			h.close();
			form.setCurrentForm();
		} else if (eventType == 0) {
			GWindow list = h.getGWindowByEventType(1);
			if (list != null && list.focusWidget != null && list.focusWidget.getObj() instanceof Mission) {
				h.close();
				form.doInsertMission((Mission) list.focusWidget.getObj());
			}
		}
	}

	/**
	 * The bag opened from the chat Form: the add button 11150 inserts the focused item, a bag
	 * or page click redraws its description (turnBagOperatePage), and the back key returns to the Form.
	 */
	public static void processBagOperateLayer(UIHandler h, int eventType, GameForm form) {
		if (eventType == 1) {
			h.close();
			form.setCurrentForm();
		} else if (eventType == 0) {
			GWidget w = h.getActionGWidget();
			if (w != null && w.getEventType() == 11150) {
				GWindow bag = h.getGWindowByEventType(34);
				Item item = (bag == null || bag.focusWidget == null) ? null : (Item) bag.focusWidget.getObj();
				h.close();
				form.doInsertItem(item);
			} else {
				UIHandler.updateDataToBagOperateUI(h, turnBagOperatePage(h, w));
			}
		}
	}

	/**
	 * A tap on the bag picker's (96) page window (32) lights the new page's first item, so that
	 * the redraw that follows draws the page and describes that item; true for such a tap.
	 */
	private static boolean turnBagOperatePage(UIHandler h, GWidget w) {
		boolean page = w != null && w.getParentWindow() == h.getGWindowByEventType(32);
		if (page) {
			h.getGWindowByEventType(34).setFirstFocus();
		}
		return page;
	}

	/**
	 * Goods screen: the order tab (text 114) pages the purchase list of window 20704 from page
	 * one; the purchase tab (text 115) keeps its own list.
	 */
	public static void processGoodsInitPage(UIHandler h, String text) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		GWindow w = h.getGWindowByEventType(20704);
		if (w != null) {
			uio.setPageDisplayNum(w.getChildNum());
		}
		if (GameText.getText(114).equals(text)) {
			uio.intValue2 = 114;
			uio.doResetPageData();
		} else {
			uio.intValue2 = 115;
		}
	}

	/** Clears the item tip of a goods or equipment screen before its tab is redrawn. */
	public static void processEquipMessageClear(UIHandler h) {
		if (h != null) {
			MessageFrame.clearUIMsgFrame(h.getFrameContainer());
		}
	}

	/**
	 * Pet (52) and mercenary (62) info menu entries; the screen's object is the pet or the
	 * mercenary, owner the player who owns it.
	 */
	public static void doMerPetMenuButton(Player owner, UIHandler h, int type) {
		Object o = h.getObj() instanceof UIObject ? h.getFrameContainer().getObj() : h.getObj();
		if (type == 998) {
			h.close();
			return;
		}
		if (o instanceof Mercenary) {
			Mercenary mer = (Mercenary) o;
			boolean done = false;
			switch (type) {
				case 11131:
					done = Mercenary.doMercenarySetStatus(mer, (byte) 2);
					break;
				case 11132:
					done = Mercenary.doMercenarySetStatus(mer, (byte) 1);
					break;
				case 11134:
					if (Mercenary.doMercenaryDelMsg(mer)) {
						// marked deleted, its row in the list under the details is blanked
						mer.setTabStatus(true, Model.DEL_STATUS);
						if (h.getParent() != null) {
							h.getParent().notifyLayerAction(107);
						}
						h.close();
					}
					return;
				case 11136:
					done = Mercenary.doMercenaryBuyMsg(mer, h);
					break;
				default:
					break;
			}
			if (done) {
				PlayerInfoUIAction.updateMerOpeMenu(h, mer);
			}
		} else if (o instanceof MyPet) {
			MyPet pet = (MyPet) o;
			// the info screen's player is the pet itself: its actions go through its owner
			owner = pet.owner;
			boolean done = false;
			switch (type) {
				case 11130:
					done = MyPet.doPetChangeNameMsg(pet, h);
					break;
				case 11131:
					done = GameWorld.doEquipAction(owner, pet.petItem, -1, pet, h);
					break;
				case 11132:
					done = GameWorld.doUnEquipAction(owner, pet.petItem);
					break;
				case 11134:
					if (GameWorld.doDelEquipAction(owner, pet.petItem)) {
						h.close();
					}
					return;
				case 11135:
					UIHandler.createWorldItemListUI(owner, (byte) 1, pet.petItem, pet, h);
					break;
				case 11137:
					UIHandler.createWorldItemListUI(owner, (byte) 2, pet.petItem, pet, h);
					break;
				case 11138:
					UIHandler.createWorldItemListUI(owner, (byte) 3, pet.petItem, pet, h);
					break;
				case 11139:
					UIHandler.createWorldItemListUI(owner, (byte) 4, pet.petItem, pet, h);
					break;
				case 11327:
					com.hz.core.PetComposite.doPetCompositeImmediately(h, pet);
					break;
				case 11328:
					UIHandler.createPetCompositeDataUI(pet);
					break;
				default:
					break;
			}
			if (done) {
				PlayerInfoUIAction.updatePetOpeMenuNew(h, pet);
			}
		}
	}

	/** Lottery screen (209) tab: the draw list (20902) and the winners (20903) page apart. */
	public static void doLotteryDraw(UIHandler h, int tab) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		switch (tab) {
			case 20902:
			case 20903:
				uio.getMultipleData(tab);
				break;
			default:
				uio.getLotteryDraw().doLotteryDrawView(h, false);
				break;
		}
	}

	/** War ranking (140) tab 14002, 14003 or 14004: swaps the panel, then loads that tab's pages. */
	public static void doWarTopEvent(UIHandler h, int tab) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		UIHandler.updateWarTopUI(h, uio.getCountry(), true);
		uio.getMultipleData(tab);
	}

	/**
	 * The war map's menu (UIHandler.createWarPowerMenu): the fighting armies (30059) and the
	 * report (30054) on the war's status, the field's armies (30053), the stratagems (30061), the
	 * own country (30070).
	 */
	private static void doWarPowerMenu(int event) {
		com.hz.core.CountryWar war = GameCanvas.countryWar;
		if (war == null) {
			return;
		}
		if (event == 30059 || event == 30054) {
			UIHandler.createCountryWarStatusUI(war);
			doWarStatusTab(UIHandler.getUIByType(143), event == 30059 ? 14307 : 14316);
		} else if (event == 30053) {
			UIHandler.createCountryWarArmyListUI(war, (byte) 1, 0, 13111);
		} else if (event == 30061) {
			UIHandler.createCountryWarCommandListUI(war);
		} else if (event == 30070) {
			Country.doViewWarCountryInfo(GameWorld.myPlayer.getCountryId());
		}
	}

	/**
	 * The war's status (143): tab 14307 shows the fighting armies, 14316 the report, each asked
	 * once while the screen is open, 14306 the builds.
	 */
	private static void doWarStatusTab(UIHandler h, int tab) {
		UIObject uio = h == null ? null : h.getUIObject();
		GWindow tabs = h == null ? null : h.getGWindowByEventType(14305);
		if (uio == null || tabs == null) {
			return;
		}
		tabs.setFocus(tabs.getJavaChildByEvent(tab));
		if (tab == 14307) {
			com.hz.core.CountryWar.doGetViewArmyList(uio.getCountryWar());
		} else if (tab == 14316) {
			com.hz.core.CountryWar.doGetReportList(uio.getCountryWar());
		}
		UIHandler.updateCountryWarStatusUI(h);
	}

	/**
	 * The war's army list (131): window 13110's tabs show a build's (or, subtype 1, every
	 * build's) armies (13111) and the reserve (13112); the button beside them joins the build
	 * (30050) or picks the build to show (30058); a row's buttons give the first two orders of
	 * WarArmy.getMenuAndEvent, the row itself all of them. 121 and 122 follow an order.
	 */
	private boolean processWarArmyList(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (uio == null || uio.getCountryWar() == null) {
			return false;
		}
		if (actionID == 121) {
			uio.getPageData();
			return true;
		}
		if (actionID == 122) {
			UIHandler.updateCountryWarArmyListUI(h, false);
			return true;
		}
		GWindow win = w == null ? null : w.getParentWindow();
		int event = w == null ? -1 : w.getEventType();
		if (event == 30050) {
			com.hz.core.CountryWar.doAddArmy(h, uio.getCountryWar(), uio.intValue1);
		} else if (event == 30058) {
			UIHandler.createWarBuildSelectMenu(h);
		} else if (win == null) {
			return false;
		} else if (win.getEventType() == 13110) {
			UIHandler.updateCountryWarArmyListUI(h, true);
		} else if (win.getEventType() == 13104 && win.focusWidget != null
				&& win.focusWidget.getObj() instanceof com.hz.core.WarArmy) {
			com.hz.core.WarArmy army = (com.hz.core.WarArmy) win.focusWidget.getObj();
			if (event == 13107 || event == 13108) {
				Vector text = new Vector();
				Vector events = new Vector();
				com.hz.core.WarArmy.getMenuAndEvent(army, text, events, h.getGWindowByEventType(13110).focusWidget.getEventType(), false);
				doWarArmyEvent(h, ((Integer) events.elementAt(event - 13107)).intValue(), army);
			} else {
				UIHandler.createWarArmyPopupMenu(h, army);
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * An order to an army of the army list (131): back to the reserve (30062), into the list's
	 * build or, without one, a build picked on 132 (30063), out of the war (30064), its members
	 * (30051).
	 */
	private static void doWarArmyEvent(UIHandler h, int event, com.hz.core.WarArmy army) {
		UIObject uio = h.getUIObject();
		if (army == null || uio == null) {
			return;
		}
		if (event == 30062) {
			com.hz.core.CountryWar.doRemoveArmy(h, army);
		} else if (event == 30063 && h.getSubType() == 0) {
			com.hz.core.CountryWar.doInsertArmy(h, uio.intValue2, army);
		} else if (event == 30063) {
			UIHandler.createCountryWarOpeBuild(uio.getCountryWar(), army, h);
		} else if (event == 30064) {
			com.hz.core.CountryWar.doDeleteArmy(h, army);
		} else if (event == 30051) {
			StringBuffer members = new StringBuffer();
			for (int i = 0; i < army.getArmyPlayerNum(); i++) {
				members.append(army.getModelInfo(i)).append('\n');
			}
			UIHandler.alertMessage(army.getArmyInfo1(), members.toString());
		}
	}

	/**
	 * Alliance screen (141) tab: 14102 is the own alliance, 14103 and 14104 the war lists and
	 * 14105 the alliance list, each paged on its own.
	 */
	public static void doWarUnionEvent(UIHandler h, int tab) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		Country c = uio.getCountry();
		UIHandler.updateWarUnionUI(h, c, true);
		if (tab == 14102) {
			Country.doGetMyUnion(c);
			UIHandler.updateWarUnionUI(h, c, false);
		} else {
			uio.getMultipleData(tab);
		}
	}

	/**
	 * Country status screen (79): tabs 7443 (base), 7444 (country list, paged) and 7449 (own
	 * city); 902 and 903 page the list. 7441 creates a country, a list row's 8006 views and 8007
	 * applies to its country, 8010 (subtypes 1 and 3) declares war on it, the city panel's 11140 to 11143 act on the own city,
	 * 7432 activates the own country (shown while it is inactive), 998 closes.
	 */
	public static void doCountryStatusEvent(int event, UIHandler h, Object obj) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		Country c = uio.getCountry();
		switch (event) {
			case 7443:
			case 7449:
				UIHandler.updateCountryStatusUI(h, c, true);
				break;
			case 7444:
				UIHandler.updateCountryStatusUI(h, c, true);
				uio.doLoadPageData();
				break;
			case 902:
			case 903:
				uio.doUpAndDownPageEvent(event);
				break;
			case 7441: {
				Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm("Tạo quốc gia ", ""));
				if (msg != null) {
					int id = Country.doCreateCountry(msg.getString());
					if (id >= 0) {
						h.close();
						Country.doViewCountryInfo(id);
					}
				}
				break;
			}
			case 8006:
			case 8007:
			case 8010: {
				Object row = obj instanceof GWidget && c != null ? getRowObject((GWidget) obj, c.countryList) : null;
				if (row instanceof Country) {
					if (event == 8006) {
						Country.doViewCountryInfo(((Country) row).id);
					} else if (event == 8007) {
						((Country) row).doCountryApply();
					} else if (h.getSubType() == 1) {
						UIHandler.createWarDeclare(h, (Country) row);
					} else {
						c.doCommandCreateWarDeclare((Country) row);
					}
				}
				break;
			}
			case 11140:
			case 11141:
			case 11142:
			case 11143:
				City.doCityMenuButton(event, uio.getCity(), h);
				break;
			case 7432:
				if (c != null && c.getStatus() == Country.STATUS_INACTIVE && Country.doCountryActive(c.id, c)) {
					UIHandler.updateCountryStatusUI(h, c, false);
				}
				break;
			case 998:
				h.close();
				break;
			default:
				break;
		}
	}

	/** The index of the row of win that holds w, or -1. */
	private static int getRowIndex(GWidget w, GWindow win) {
		for (GWidget row = w; row != null && win != null; row = row.getParent()) {
			if (row.getParent() == win) {
				return win.getIndex(row);
			}
		}
		return -1;
	}

	/** The element of list for the row of its window that holds w (row i shows element i). */
	private static Object getRowObject(GWidget w, Vector list) {
		GWindow win = w.getParentWindow();
		if (win == null || list == null) {
			return null;
		}
		for (GWidget row = w; row != null; row = row.getParent()) {
			if (row.getParent() == win) {
				for (int i = 0; i < win.getChildNum(); i++) {
					if (win.getJavaChild(i) == row) {
						return Tool.isArrayIndexOutOfBounds(i, list) ? null : list.elementAt(i);
					}
				}
			}
		}
		return null;
	}

	/**
	 * After a screenshot of the screen was taken: offers to upload it to the own album (message
	 * window subtype 47 keeps the image bytes with the choices).
	 */
	public static void doMicroBlogShareMenu(UIHandler h, Object screenshot) {
		if (!(screenshot instanceof byte[])) {
			UIHandler.alertMessage("Chụp màn hình thất bại!");
			return;
		}
		Vector texts = new Vector();
		Vector values = new Vector();
		Tool.addChoiceMenu(texts, "Tải lên album", values, 1);
		Tool.addChoiceMenu(texts, GameText.getText(4), values, -1);
		UIHandler ui = UIHandler.createAreaMessageWin("Tải ảnh chụp màn hình lên album của mi?",
				Tool.getStringArrayByVector(texts), values, getUIActionInstance(), (byte) 47, h);
		if (ui != null) {
			ui.getFrameContainer().setObj(screenshot);
		}
	}

	/** The value of the focused choice of a message window or choice menu, or -1. */
	private static int getChoiceValue(UIHandler h) {
		Object o = getChoiceObject(h);
		return o instanceof Integer ? ((Integer) o).intValue() : -1;
	}

	/** The element of window 2's Vector at the focused choice, or null. */
	private static Object getChoiceObject(UIHandler h) {
		GWindow w = h.getGWindowByEventType(2);
		if (w == null || w.focusWidget == null) {
			return null;
		}
		Object o = w.getObj();
		if (o instanceof Vector) {
			Vector v = (Vector) o;
			return Tool.isArrayIndexOutOfBounds(w.focusIndex, v) ? null : v.elementAt(w.focusIndex);
		}
		return null;
	}

	/** False when the tap was on the window's text rather than on its choices (window 2). */
	private static boolean isChoiceAction(UIHandler h) {
		GWidget w = h.getActionGWidget();
		GWindow menu = h.getGWindowByEventType(2);
		return w == null || menu == null || w == menu || w.getParentWindow() == menu;
	}

	private static int getChoiceIndex(UIHandler h) {
		GWindow w = h.getGWindowByEventType(2);
		return (w == null || w.focusWidget == null) ? -1 : w.focusIndex;
	}

	// ================================================================ dispatch

	public void processLayerAction(UIHandler h, int actionID) {
		switch (h.getType()) {
			case 7:
				// 3, 5 and 6 turn the text's pages (UIHandler.updateTipsInfoUI); anything else
				// closes the alert.
				if (actionID == 1 || actionID == 0 && (h.getActionGWidget() == null
						|| h.getActionGWidget().getEventType() < 3 || h.getActionGWidget().getEventType() > 6
						|| h.getActionGWidget().getEventType() == 4)) {
					h.close();
					// the mini-games' results: a guess game level's (108) leads on, a game's end (107) leaves it
					if (h.getSubType() == 108) {
						GuessGame.doShowResultInfo();
					} else if (h.getSubType() == 107) {
						GuessGame.doGuessGameExit(true);
					}
				}
				break;
			case 14:
				this.processTwiceSure(h, actionID);
				break;
			case 15:
			case 40:
				this.processAreaMessage(h, actionID);
				break;
			case 16:
				this.processChoiceMenu(h, actionID);
				break;
			case 107:
				this.processTourist(h, actionID);
				break;
			case 211:
				this.processWorldPanel(h, actionID);
				break;
			case 212:
				this.processWorldGridMenu(h, actionID);
				break;
			case 213:
			case 215:
				this.processLoginMenu(h, actionID);
				break;
			case 214:
				this.processServerList(h, actionID);
				break;
			case 216:
				this.processPlayerList(h, actionID);
				break;
			case 300:
				this.processCreatePlayer(h, actionID);
				break;
			default:
				this.processScreen(h, actionID);
				break;
		}
		SpriteGuide.clearSriteGuide(h);
	}

	public void processLayerClose(UIHandler h) {
		switch (h.getType()) {
			case 211:
				break;
			case 300:
				this.doCreatePlayerBack(h);
				break;
			case 14:
				this.processTwiceSure(h, 1);
				break;
			case 15:
			case 40:
			case 16:
				h.close();
				break;
			default:
				this.processLayerAction(h, 1);
				break;
		}
	}

	/**
	 * Confirm dialog (14): OK (2) answers 10 and cancel (3) or back 20 to a waiting caller
	 * (subtype 1). Subtypes 2 to 6 are a player's request (team, friend, escort, marriage,
	 * master, country), whose frame holds the event id: the answer goes back with 10508 and the
	 * event leaves the event list. Subtype 7 offers the login reward.
	 */
	private void processTwiceSure(UIHandler h, int actionID) {
		boolean yes;
		if (actionID == 1) {
			yes = false;
		} else if (actionID == 0 && h.getActionGWidget() != null) {
			int t = h.getActionGWidget().getEventType();
			if (t == 2) {
				yes = true;
			} else if (t == 3) {
				yes = false;
			} else {
				return;
			}
		} else {
			return;
		}
		short sub = h.getSubType();
		if (sub != 1 && yes && h.isStatusFlag(512) && !SafeLock.doSafeLockVerify()) {
			return;
		}
		h.setSubType(yes ? (short) 10 : (short) 20);
		h.close();
		if (sub == 7 && yes) {
			UIHandler.createPlayerMissionListUI((byte) 0, 16);
		} else if (sub >= 2 && sub <= 6 && h.getFrameContainer().getObj() instanceof Integer) {
			int eventId = ((Integer) h.getFrameContainer().getObj()).intValue();
			MsgHandler.addSyncMessage(MsgHandler.createPlayerEvent(eventId, (byte) (yes ? 1 : 0)));
			removePlayerEvent(eventId);
		}
	}

	/** Drops an answered request from the event list and redraws the list if it is open. */
	private static void removePlayerEvent(int eventId) {
		Vector list = GameWorld.playerEventList;
		for (int i = 0; list != null && i < list.size(); i++) {
			com.hz.core.ObjectData ed = (com.hz.core.ObjectData) list.elementAt(i);
			if (ed != null && ed.leftNum == eventId) {
				list.removeElementAt(i);
				break;
			}
		}
		UIHandler events = UIHandler.getUIByType(104);
		if (events != null) {
			UIHandler.updateDataToPlayerEventUI(events);
		}
		UIHandler.updateWorldIconPoint();
	}

	/** Player events (104): a row asks its request again. */
	private boolean processPlayerEvent(UIHandler h, GWidget w) {
		GWindow rows = h.getGWindowByEventType(10401);
		if (w == null || rows == null || rows.focusWidget == null
				|| !(rows.focusWidget.getObj() instanceof com.hz.core.ObjectData)) {
			return false;
		}
		com.hz.core.ObjectData ed = (com.hz.core.ObjectData) rows.focusWidget.getObj();
		UIHandler ask = UIHandler.createTwiceSureUI(ed.remark, ed.info, ed.info2, ed.info3, ed.longValue,
				new Integer(ed.leftNum));
		if (ask != null) {
			ask.setSubType((short) 2);
		}
		return true;
	}

	/** World grid menu (212): every entry carries its menu id. */
	private void processWorldGridMenu(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
		} else if (actionID == 0 && h.getActionGWidget() != null) {
			int id = h.getActionGWidget().getEventType();
			if (id >= 11000) {
				h.close();
				doMenuButton(null, id, GameWorld.myPlayer);
			}
		}
	}

	/**
	 * Message windows (15, 40): the subtype names the prompt. Window 2's object is either the
	 * Vector of the choices' values (-1 is cancel) or, for the prompts that act on the chosen
	 * label, an Object[] of what they act on.
	 */
	private void processAreaMessage(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (actionID != 0) {
			return;
		}
		GWindow menu = h.getGWindowByEventType(2);
		if (menu == null || menu.focusWidget == null || !isChoiceAction(h)) {
			return;
		}
		Object choice = getChoiceObject(h);
		int value = choice instanceof Integer ? ((Integer) choice).intValue() : -1;
		String text = menu.focusWidget.getObj() instanceof String ? (String) menu.focusWidget.getObj() : "";
		Object[] args = menu.getObj() instanceof Object[] ? (Object[]) menu.getObj() : null;
		boolean cancel = text.equals(GameText.getText(4)) || text.equals(GameText.getText(147));
		UIHandler parent = h.getParent();
		UIObject uio = h.getUIObject();
		UIObject puio = parent == null ? null : parent.getUIObject();
		Player my = GameWorld.myPlayer;
		switch (h.getSubType()) {
			case 1:
			case 50: {
				// gem inlay (1) and gem change (50): row 0 cancels, a gem row inlays or changes
				// that gem, the empty row 1 of the inlay menu opens the change menu
				Item equip = h.getObj() instanceof Item ? (Item) h.getObj() : null;
				if (equip == null || getChoiceIndex(h) == 0) {
					h.close();
				} else if (!(choice instanceof Item)) {
					GameWorld.doWorldAttachChangeGemMenu(equip, h);
				} else if (h.getSubType() == 50) {
					GameWorld.doWorldAttachChangeGemSelect((Item) choice, equip, h);
				} else {
					StringBuffer result = new StringBuffer();
					if (GameWorld.doWorldAttachItemAction(my, equip, (Item) choice, result)) {
						UIHandler.updateAttachMessageUI(h, my, result.toString(), true);
					}
				}
				return;
			}
			case 10: {
				h.close();
				com.hz.core.Escort escort = GameCanvas.getEscort();
				if (escort != null && value >= 0) {
					com.hz.core.Escort.doEscortEventMsg(escort, value);
				}
				return;
			}
			case 13:
				if (choice instanceof Item) {
					Item item = (Item) choice;
					if (item.isPetType()) {
						com.hz.main.ChatMsg.doPetSee(item, uio == null ? 0 : uio.intValue1);
					} else {
						UIHandler.updateAreaMessageTextAreaInfo(h, item.getNameInfo() + "\n" + item.getDesc(null));
					}
				} else {
					h.close();
				}
				return;
			case 14:
				if (choice instanceof Mission) {
					UIHandler.updateAreaMessageTextAreaInfo(h, ((Mission) choice).getDetails(false));
				} else {
					h.close();
				}
				return;
			case 19:
				// a war map build's menu (UIHandler.createWarBuildInfo): 30050 joins its army, 30069
				// shows its armies
				h.close();
				if (value == 30050 && parent != null && GameCanvas.countryWar != null) {
					com.hz.core.CountryWar.doAddArmy(parent, GameCanvas.countryWar,
							com.hz.core.CountryWar.getWindowBuildPos(parent.getGWindowByEventType(13001)));
				} else if (value == 30069 && parent != null && GameCanvas.countryWar != null) {
					UIHandler.createCountryWarArmyListUI(GameCanvas.countryWar, (byte) 0,
							com.hz.core.CountryWar.getWindowBuildPos(parent.getGWindowByEventType(13001)), 13111);
				}
				return;
			case 20:
				h.close();
				if (value == 30100) {
					Country.doViewCountryInfo(uio == null ? -1 : uio.intValue1);
				} else if (value == 30101) {
					Country.doWarDeclareAsk(1);
				} else if (value == 30102) {
					Country.doWarDeclareAsk(2);
				}
				return;
			case 41:
				h.close();
				if (value >= 0) {
					ActivityData.doSelectPollList(parent, value);
				}
				return;
			case 22:
				h.close();
				if (value == 30106 && uio != null) {
					Country.doWinActionDo(uio.getCountry());
				}
				return;
			case 23:
			case 24: {
				// the alliance screen's row menus: an own alliance's country (UIHandler.createUnionMyUnionMenu,
				// 23) and a war (createUnionWarListMenu, 24: its two countries, -10 help the country of its id)
				h.close();
				Country row = getActionCountry(parent);
				Country own = puio == null ? null : puio.getCountry();
				if (row == null) {
					return;
				}
				if (value == 14220 || value == 14290) {
					Country.doViewCountryInfo(value == 14220 ? row.id : row.fightID);
				} else if (value == 30110 || value == -10) {
					Country.doUnionApplyHelp(value == 30110 ? row : new Country(row.fightID));
				} else if (value == 30107) {
					Country.doUnionDelMember(own, row, parent);
				} else if (value == 30108) {
					Country.doUnionChange(own, row, parent);
				} else if (value == 14218 || value == 14219) {
					Country.doDealApplyUnion(own, row, value == 14218, parent);
				} else if (h.getSubType() == 24 && value > 0) {
					Country.doViewCountryInfo(value);
				}
				return;
			}
			case 26:
				h.close();
				if (puio != null && puio.getShopItem() != null) {
					if (value == 11184) {
						GameWorld.doItemCombin_2(parent, puio.getShopItem());
					} else if (value == 11517) {
						int n = com.hz.core.UseByOneKey.creatInputNumUI();
						if (n > 0) {
							GameWorld.doItemCombinByOneKey_2(parent, puio.getShopItem(), n);
						}
					}
				}
				return;
			case 27:
				h.close();
				if (choice instanceof Item && uio != null) {
					GameWorld.doItemCombin_2_2(parent, uio.getShopItem(), (Item) choice);
				}
				return;
			case 28: {
				// the combine result: 11185 continues (new attributes), the replace entries keep the
				// new attributes and skill (11186), the attributes (11188) or the skill (11189); the
				// confirmation's byte is the choice, the window shows the item the server returns
				byte confirm = (byte) (value == 11185 ? 1 : value == 11186 ? 2 : value == 11188 ? 3 : value == 11189 ? 4 : 0);
				if (confirm == 0) {
					h.close();
				} else {
					GameWorld.doItemCombin_5(parent, h, confirm);
				}
				return;
			}
			case 29:
				h.close();
				if (value > 0) {
					GameWorld.doPartnerAdd((byte) value);
				}
				return;
			case 30:
			case 31:
				h.close();
				if (value == 30201 || value == 30202) {
					com.hz.core.Boss boss = getFocusedBoss(parent);
					com.hz.core.TeamBoss.doFight_2(GameCanvas.teamBoss, boss);
				} else if (value == 30203) {
					com.hz.core.TeamBoss.doQuitFight();
				}
				return;
			case 53:
			case 54:
				h.close();
				if ((value == 30201 || value == 30202) && GameCanvas.countryBoss != null) {
					CountryBoss.doFight(GameCanvas.countryBoss, getFocusedBoss(parent));
				} else if (value == 30203) {
					CountryBoss.doQuitFight();
				}
				return;
			case 33:
				h.close();
				if (choice instanceof int[]) {
					ListPlayer.vipSelect(parent != null ? parent : h, (int[]) choice);
				}
				return;
			case 79:
				h.close();
				if (choice instanceof int[]) {
					ListPlayer.vipLevelUpSelect(parent != null ? parent : h, (int[]) choice);
				}
				return;
			case 34:
				h.close();
				if (value >= 0) {
					ListPlayer.answerSelect(value);
				}
				return;
			case 35:
				h.close();
				ListPlayer.doMasterListAccept(parent, value);
				return;
			case 36:
				if (value <= 0) {
					h.close();
				} else {
					LotteryDraw.doLotteryDraw(h, value);
				}
				return;
			case 44:
				if (cancel || args == null) {
					h.close();
				} else {
					com.hz.core.Skill.doPlayerSkillDropSelect((Player) args[0], (com.hz.core.Skill) args[1], h, text);
				}
				return;
			case 45:
				h.close();
				if (!cancel && args != null) {
					GameWorld.doSelectPetAddSkillMenu((Item) args[0], text, h, (MyPet) args[1], (Vector) args[2],
							(Vector) args[3], (Item) args[4]);
				}
				return;
			case 46:
				h.close();
				if (!cancel && args != null) {
					GameWorld.doSelectPetAddSkillMenu2(text, (MyPet) args[0], (Item) args[1]);
				}
				return;
			case 48:
				h.close();
				if (!cancel && args != null) {
					GameWorld.doPetUseResetItemMenuSelect((MyPet) args[0], (Item) args[1], text);
				}
				return;
			case 47:
				h.close();
				if (h.getFrameContainer().getObj() instanceof byte[]) {
					if (value == 1) {
						Photo photo = new Photo();
						photo.setImageData(Photo.IMG_TYPE_JPG, (byte[]) h.getFrameContainer().getObj(), false);
						photo.doUploadPhoto();
					}
				} else if (value == 11313 && puio != null) {
					com.hz.core.ActorLoginReward.doActorLoginRewardGet(parent, puio.getActorloginreward());
				}
				return;
			case 49:
				if (cancel || args == null) {
					h.close();
				} else {
					GameWorld.doItemStarMenuSelect(h, (Item) args[0], text, (Player) args[1]);
				}
				return;
			case 75:
				// the star window's Thăng sao raises the star (GameWorld.doItemStar matches its label)
				if (cancel || args == null) {
					h.close();
				} else {
					GameWorld.doItemStar(h, (Item) args[0], text, (Player) args[1]);
				}
				return;
			case 74:
				if (cancel || args == null) {
					h.close();
				} else {
					GameWorld.doItemUpgradeStarMenuSelect(h, (Item) args[0], text, (Player) args[1]);
				}
				return;
			case 55:
				h.close();
				if (choice instanceof com.hz.core.PetComposite) {
					com.hz.core.PetComposite.doPetCompositeSelect(parent, (com.hz.core.PetComposite) choice);
				}
				return;
			case 64:
				h.close();
				if (value == 16909 && parent != null && puio != null && puio.getVitality() != null) {
					com.hz.core.Vitality vcon = getFocusedVitality(parent);
					Vector items = puio.getVitality().vItemVitality;
					if (vcon != null && items != null) {
						com.hz.core.Vitality.doGetReward(vcon, parent, items.indexOf(vcon));
					}
				}
				return;
			case 66:
				com.hz.core.Vitality.doSeeInfoSelect(value, h);
				h.close();
				return;
			case 59:
				h.close();
				if (choice instanceof com.hz.core.Craftsman) {
					com.hz.core.Furnace.doOpenCraftsman(parent, (com.hz.core.Craftsman) choice);
				}
				return;
			case 69:
				h.close();
				if (choice instanceof com.hz.core.Milestone) {
					com.hz.core.Milestone.doSeePartDetailsMenuSelect((com.hz.core.Milestone) choice, parent);
				}
				return;
			case 70:
				h.close();
				if (choice instanceof com.hz.core.Milestone) {
					com.hz.core.Milestone.doGetReWard((com.hz.core.Milestone) choice, parent);
				}
				return;
			case 73:
				if (choice instanceof com.hz.core.PetSeal) {
					MyPet.doGetPetSealSelect((com.hz.core.PetSeal) choice, h, parent);
				}
				h.close();
				return;
			case 78:
				if (cancel) {
					h.close();
				} else {
					com.hz.core.LoginLotteryDraw.doPlayMenuSelect(h, text);
				}
				return;
			case 61:
				// enchant absorption: absorb the whole list
				h.close();
				if (value == 11198 && parent != null) {
					Enchant.doItemEnChant(parent, Enchant.ENCHANT_TYPE_SURE);
				}
				return;
			case 63:
				// an enchant stall's goods: row 0 cancels, row 1 (Thông tin VP) shows the goods, and
				// a second tap on an equipment of the bag buys the enchant for it
				if (cancel) {
					h.close();
				} else if (choice instanceof Enchant
						&& ((Enchant) choice).item == ((Enchant) choice).enchantshopitem) {
					((Enchant) choice).item.doViewItem();
				} else if (choice instanceof Enchant && h.getOldActionGWidget() == h.getActionGWidget()) {
					Enchant.doEnchantShopBuy((Enchant) choice, h);
					h.close();
				}
				return;
			case 71:
				// the transformation card: 1 ends its effect
				h.close();
				if (getChoiceIndex(h) == 1) {
					com.hz.core.PlayerTurnMonster.doCancelTurnMonsterCard();
				}
				return;
			case 0:
				// the goods auto supply's quote: OK sells at the quoted price (the reply then says
				// 0), "see orders" lists the orders for that item on the goods screen
				h.close();
				if (args != null && getChoiceIndex(h) == 0) {
					int[] quote = (int[]) args[1];
					ShopItem.getGoodsProvideInfo(parent, (Item) args[0], quote[2], quote);
				} else if (args != null && getChoiceIndex(h) == 1 && puio != null
						&& (parent.getType() == 68 || parent.getType() == 207)) {
					puio.setOrderItem((Item) args[0]);
					puio.intValue2 = 114;
					puio.doResetPageData();
				}
				return;
			case 72:
			case 17: {
				// identify: 72 chooses the plain (1) or the upgrade (2) identify of the item, 17
				// shows a result, whose 1 identifies the same item again
				int index = getChoiceIndex(h);
				Item target = menu.getObj() instanceof Item ? (Item) menu.getObj() : null;
				Player owner = uio == null ? null : uio.getPlayer();
				if (index <= 0 || target == null || owner == null || h.getSubType() == 17 && index != 1) {
					h.close();
				} else if (h.getSubType() == 72) {
					h.close();
					if (parent != null) {
						parent.setStatusFlag(index == 2, 524288);
					}
					GameWorld.doWorldIdentifyItemAction(parent, owner, target, null, false);
				} else {
					GameWorld.doWorldIdentifyItemAction(parent, owner, target, h, false);
				}
				return;
			}
			case 25:
				// equipment breaking: the whole list in the breaking slots
				h.close();
				if (value == 11182) {
					GameWorld.doItemIntegral_2(parent);
				}
				return;
			case 42:
				// a comment of a photo: 1 hides or shows it (by its state), 2 deletes it
				h.close();
				if (args != null && getChoiceIndex(h) == 1) {
					if (((Model) args[0]).isTabStatus(1048576)) {
						Photo.doPhotoSayShow((Model) args[0], (Photo) args[1], parent);
					} else {
						Photo.doPhotoSayHide((Model) args[0], (Photo) args[1], parent);
					}
				} else if (args != null && getChoiceIndex(h) == 2) {
					Photo.doDeletePhotoSay((Model) args[0], (Photo) args[1], parent);
				}
				return;
			case 43:
				// the player card: 0 shows the card as it is, 1 makes it anew first
				h.close();
				if (args != null && (getChoiceIndex(h) == 0
						|| getChoiceIndex(h) == 1 && ((PlayerCard) args[1]).doPlayerCardGenerate())) {
					UIHandler.createPlayerCardUI((Model) args[0], (PlayerCard) args[1]);
				}
				return;
			case 51:
				// a top-up achievement: 1 takes its reward, or tops up while it is not reached
				h.close();
				if (menu.getObj() instanceof Achieve && getChoiceIndex(h) == 1) {
					Achieve paid = (Achieve) menu.getObj();
					if (paid.isCanGet) {
						Achieve.doSeePayAchieveItemSelect(parent, paid);
					} else {
						doMenuButton(parent, 11244, my);
					}
				}
				return;
			default:
				break;
		}
		h.close();
		if (value >= 0) {
			doMenuButton(parent, value, my);
		}
	}

	/** The Boss a boss screen's last action was on, if any. */
	private static com.hz.core.Boss getFocusedBoss(UIHandler ui) {
		if (ui == null) {
			return null;
		}
		GWidget w = ui.getActionGWidget();
		while (w != null) {
			if (w.getObj() instanceof com.hz.core.Boss) {
				return (com.hz.core.Boss) w.getObj();
			}
			w = w.getParentWindow();
		}
		return null;
	}

	/**
	 * Choice menus (16): the subtype names the menu; window 2's object holds the values of the
	 * choices (or their labels for the filters, which keep the chosen position).
	 */
	private void processChoiceMenu(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (actionID != 0 || !isChoiceAction(h)) {
			return;
		}
		Object choice = getChoiceObject(h);
		int value = choice instanceof Integer ? ((Integer) choice).intValue() : -1;
		int index = getChoiceIndex(h);
		UIHandler parent = h.getParent();
		UIObject uio = h.getUIObject();
		UIObject puio = parent == null ? null : parent.getUIObject();
		h.close();
		if (index < 0) {
			return;
		}
		switch (h.getSubType()) {
			case 49:
				if (choice instanceof ServerInfo) {
					doPlayerListMsg(UIHandler.getUIByType(214), (ServerInfo) choice, true);
				}
				break;
			case 21:
				if (choice instanceof Object[]) {
					Achieve.doAchieveUseTitleMsg((Object[]) choice);
				}
				break;
			case 31:
				// an alliance's members (UIHandler.createUnionListCountry): the chosen country's information
				Country.doViewCountryInfo(value);
				break;
			case 29:
				// the soldiers' rank filter (UIHandler.createSoldierRankSelect): "Tất cả" (-1) first,
				// the ranks, the closing entry (-1) last
				if ((index == 0 || value > 0) && puio != null && puio.getCountry() != null) {
					puio.getCountry().soldierRank = (byte) value;
					puio.doResetPageData();
				}
				break;
			case 33:
				// the war declaration (UIHandler.createWarDeclare): 30111 a war, 30112 a practice
				if (value == 30111 || value == 30112) {
					Country.doWarDeclare(uio.getCountry(), value == 30112);
				}
				break;
			case 26:
				doWarPowerMenu(value);
				break;
			case 27:
				// an army's menu (UIHandler.createWarArmyPopupMenu): the army of the focused row
				if (parent != null && parent.getGWindowByEventType(13104).focusWidget != null) {
					doWarArmyEvent(parent, value, (com.hz.core.WarArmy) parent.getGWindowByEventType(13104).focusWidget.getObj());
				}
				break;
			case 28:
				// the army list's build (UIHandler.createWarBuildSelectMenu): -2 all of them
				if (puio != null && choice instanceof Integer) {
					puio.intValue1 = value;
					puio.doResetPageData();
				}
				break;
			case 34:
				// a war ranking's country (UIHandler.createWarTopCountryMenu): 14090 views it
				GWindow ranked = parent == null ? null : parent.getGWindowByEventType(14007);
				if (value == 14090 && ranked != null && ranked.focusWidget != null
						&& ranked.focusWidget.getObj() instanceof Country) {
					Country.doViewWarCountryInfo(((Country) ranked.focusWidget.getObj()).id);
				}
				break;
			case 22:
			case 24:
				if (value >= 0 && puio != null && puio.getPlayerCard() != null) {
					if (h.getSubType() == 22) {
						puio.getPlayerCard().background = (byte) value;
					} else {
						puio.getPlayerCard().style = (byte) value;
					}
					parent.notifyLayerAction(50);
				}
				break;
			case 23:
				if (value >= 0 && uio != null) {
					Country.doCountryAdjustJob(parent, uio.getModel(), value);
				}
				break;
			case 35:
			case 36:
				if (puio != null && puio.getInfoData() != null) {
					if (h.getSubType() == 35) {
						puio.getInfoData().typeIndex = (byte) index;
						puio.getInfoData().subTypeIndex = 0;
					} else {
						puio.getInfoData().subTypeIndex = (byte) index;
					}
					puio.doResetPageData();
				}
				break;
			case 37:
				SafeLock.handlerLockMenuAction(value);
				break;
			case 38:
			case 39:
			case 40:
			case 44:
			case 45:
				if (puio != null && puio.getListPlayer() != null) {
					ListPlayer data = puio.getListPlayer();
					switch (h.getSubType()) {
						case 38:
							data.actorBuyJobIndex = (byte) index;
							break;
						case 39:
							data.actorBuySexIndex = (byte) index;
							break;
						case 40:
							data.actorBuySortIndex = (byte) index;
							break;
						case 44:
							data.actorMasterJobIndex = (byte) index;
							break;
						default:
							data.actorMasterStatusIndex = (byte) index;
							break;
					}
					puio.doResetPageData();
				}
				break;
			case 46:
				if (puio != null) {
					Photo.doSearchAlbumsListMenuSelect(puio, parent, index);
				}
				break;
			case 50:
				if (puio != null && puio.getRaiders() != null) {
					puio.getRaiders().petJobIndex = (byte) index;
					puio.doResetPageData();
				}
				break;
			case 51:
				if (puio != null && puio.getMountraiders() != null) {
					puio.getMountraiders().mountIndex = (byte) index;
					puio.doResetPageData();
				}
				break;
			case 52:
				if (puio != null && puio.getPlayerraiders() != null) {
					puio.getPlayerraiders().pjobindex = (byte) index;
					puio.doResetPageData();
				}
				break;
			case 56:
				if (value > 0) {
					Enchant.doChangeShopType(parent, value);
				}
				break;
			case 57:
				if (value >= 0 && puio != null && puio.getNewArenaRank() != null) {
					puio.getNewArenaRank().ranktype = (byte) value;
					puio.doResetPageData();
				}
				break;
			case 58:
				com.hz.core.Authentication.handlerLockMenuAction(value);
				break;
			default:
				if (value >= 0) {
					doMenuButton(parent, value, null);
				}
				break;
		}
	}

	/**
	 * The other screens: back (1) and the back button 998 close, 902 and 903 turn a paged
	 * list, menu ids run as menu entries; the screens below add their own events.
	 */
	/**
	 * The guess game (183, GameCanvas.guessGame): a choice (window 18304) goes into the place of
	 * the guess (window 18303) tapped last, else into the first place still empty; OK (18308)
	 * shows the level's result.
	 */
	private void processGuessGame(UIHandler h, int actionID, GWidget w) {
		GuessGame game = GameCanvas.guessGame;
		if (game == null || game.isInAsk) {
			return;
		}
		if (w != null && w.getEventType() == 18308) {
			game.doShowResult(true);
		} else if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 18304) {
			GuessGame choice = (GuessGame) w.getObj();
			GWindow places = h.getGWindowByEventType(18303);
			GuessGame place = places.focusWidget == null ? null : (GuessGame) places.focusWidget.getObj();
			GuessGame level = game.getGuessFromViewByIndex(game.nowindex);
			for (int i = 0; place == null && level != null && i < level.vGuessGame.size(); i++) {
				if (level.getGuessFromVByIndex(i).isSelectNull()) {
					place = level.getGuessFromVByIndex(i);
				}
			}
			if (place != null) {
				place.iconindexsel = choice.iconindex;
				place.iconcolorindexsel = choice.iconcolorindex;
				UIHandler.updateDatatoGuessGame(h, false);
			}
		}
	}

	/**
	 * The water pipe game (185, GameCanvas.waterPipeGame): the piece at the head of the strip
	 * (window 18504, its focused piece) goes into the empty cell tapped in the grid shown (18502 or
	 * 18503), and back (or its button 998) asks to end the round. A cell keeps its first piece, as
	 * the flow count and the pieces' passed marks only grow.
	 */
	private void processWaterPipeGame(UIHandler h, int actionID, GWidget w) {
		WaterPipeGame game = GameCanvas.waterPipeGame;
		if (game == null || game.isGameOver) {
			return;
		}
		GWindow cells = w == null ? null : w.getParentWindow();
		if (actionID == 1 || w != null && w.getEventType() == 998) {
			// over while the confirmation waits, so logic's own end is not sent too; declined
			// (nothing shown) the round goes on
			game.isGameOver = true;
			game.doWaterPipeGameExit(true);
			game.isGameOver = UIHandler.getTopUI() != null;
		} else if (cells != null && (cells.getEventType() == 18502 || cells.getEventType() == 18503)
				&& game.getVWaterPipeGameByArrayIndex(cells.getIndex(w)) == null) {
			GWindow strip = h.getGWindowByEventType(18504);
			WaterPipeGame piece = strip.focusWidget == null ? null : (WaterPipeGame) strip.focusWidget.getObj();
			if (piece != null) {
				game.setVWaterPipeGameByArrayIndex(cells.getIndex(w), piece);
				game.vWaterPipeGame.removeElement(piece);
				UIHandler.updateDatatoWaterPipeGameUI(h, false);
			}
		}
	}

	private void processScreen(UIHandler h, int actionID) {
		UIObject uio = h.getUIObject();
		GWidget w = actionID == 0 ? h.getActionGWidget() : null;
		int event = w == null ? -1 : w.getEventType();
		switch (h.getType()) {
			case 2:
				if (this.processEquip(h, actionID, w)) {
					return;
				}
				break;
			case 95:
				if (this.processStorage(h, actionID, w)) {
					return;
				}
				break;
			case 4:
				this.processItemPop(h, actionID, w);
				return;
			case 13:
				this.processTitleChoice(h, actionID);
				return;
			case 35:
				if (this.processWorldItemList(h, actionID, event)) {
					return;
				}
				break;
			case 37:
				if (actionID == 110 || actionID == 150) {
					doPlayerMissionListEvent(h, 9, null);
					return;
				}
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 11) {
					doPlayerMissionListEvent(h, event, null);
					return;
				}
				// the random mission row's button: take it (11023), or the waiting time (11029)
				if ((event == 11023 || event == 11029) && w.getParent() != null
						&& w.getParent().getObj() instanceof Mission) {
					Mission rm = (Mission) w.getParent().getObj();
					if (event == 11029) {
						NPC.doMissionInfoView(GameWorld.myPlayer, rm, null, (byte) 14, h);
					} else if (Mission.doMenuButton(h, null, null, event, rm)) {
						doPlayerMissionListEvent(h, 9, null);
					}
					return;
				}
				// the liveliness tab's note beside "VIP+100" tells its rules and offers VIP
				if (event == 16908) {
					com.hz.core.Vitality.doSeeInfoMenu(h);
					return;
				}
				if (this.processTaskListContent(h, w)) {
					return;
				}
				break;
			case 183:
				this.processGuessGame(h, actionID, w);
				return;
			case 185:
				this.processWaterPipeGame(h, actionID, w);
				return;
			case 43:
				if (this.processMail(h, actionID, event)) {
					return;
				}
				break;
			case 44:
				if (this.processMailList(h, actionID, w)) {
					return;
				}
				break;
			case 46:
				if (this.processMission(h, actionID, w)) {
					return;
				}
				break;
			case 54:
				if (this.processMailSend(h, actionID, event)) {
					return;
				}
				break;
			case 55:
			case 114:
				if (this.processMailRead(h, actionID, w)) {
					return;
				}
				break;
			case 60:
				if (this.processRelationList(h, actionID, w)) {
					return;
				}
				break;
			case 73:
				// a tab of window 240 lists the players around or the team
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 240) {
					UIHandler.updateDataToNearPlayerUI(h);
					return;
				}
				// the team tab's title (UIHandler.updateDataToNearPlayerUI) names what it does:
				// dismiss for the leader, leave for a member
				if (event == 7301 && w instanceof GLabel) {
					String title = ((GLabel) w).getText();
					if (GameText.getText(19).equals(title)) {
						doMenuButton(h, 11012, null);
					} else if (GameText.getText(17).equals(title)) {
						doMenuButton(h, 11013, null);
					}
					return;
				}
				// a team row's buttons (UIHandler.updateDataToModelInfo): details, lead and kick for its member
				if ((event == 11010 || event == 11014 || event == 11015) && w.getParentWindow() != null
						&& w.getParentWindow().focusWidget != null && w.getParentWindow().focusWidget.getObj() instanceof Model) {
					doMenuButton(h, event, asPlayer((Model) w.getParentWindow().focusWidget.getObj()));
					return;
				}
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 7302
						&& w.getParentWindow().focusWidget != null && w.getParentWindow().focusWidget.getObj() instanceof Model) {
					ListPlayer.doShowPlayerMenu(h, (Model) w.getParentWindow().focusWidget.getObj(), ListPlayer.UI_INTO_NEAR_LIST);
					return;
				}
				break;
			case 79:
				if (w != null) {
					doCountryStatusEvent(event, h, w);
					return;
				}
				break;
			case 74:
				if (w != null && this.processCountryInfo(h, w)) {
					return;
				}
				break;
			case 76:
				// a mission taken from the list (Mission.doMenuButton): the list is asked for again, as its opening does
				if (actionID == 110 && uio != null && uio.getCountry() != null) {
					UIHandler.loadCountryMemberMission(uio.getCountry(), (byte) h.getSubType());
					UIHandler.updateCountryInfoTaskUI(h, uio.getCountry());
					return;
				}
			case 97:
			case 98:
				if (w != null && this.processCountryMission(h, w)) {
					return;
				}
				break;
			case 200:
				// the team dungeon: the quit button (or back) asks to leave it, a legion asks to attack it
				if (event == 20003 || actionID == 1) {
					com.hz.core.TeamBoss.doTeamBossQuit();
				} else if (w != null && w.getObj() instanceof com.hz.core.Boss) {
					com.hz.core.TeamBoss.doFight_1(h, (com.hz.core.Boss) w.getObj());
				}
				return;
			case 120:
				// the siege screen (country boss): back leaves it, a stronghold asks to attack it
				if (actionID == 1) {
					CountryBoss.doCountryBossQuit();
				} else if (w != null && w.getObj() instanceof com.hz.core.Boss) {
					CountryBoss.doFightAsk(h, (com.hz.core.Boss) w.getObj());
				}
				return;
			case 103:
				if (w != null && this.processCountryDonate(h, w)) {
					return;
				}
				break;
			case 96:
				if (this.processBagOperate(h, actionID, event)) {
					return;
				}
				break;
			case 136:
				if (this.processCountryArmy(h, actionID, w)) {
					return;
				}
				break;
			case 130:
				// the war map's builds: window 13001's icons 1 to 12 stand for the positions 0 to 11
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 13001) {
					com.hz.core.CountryWar.doUIOpeTouchBuild(h, GameCanvas.countryWar,
							com.hz.core.CountryWar.getWindowBuildPos(w.getParentWindow()));
					return;
				}
				// the war's menu (30056), and leaving the war (30057, or back)
				if (event == 30056) {
					UIHandler.createWarPowerMenu(h);
					return;
				}
				if (event == 30057 || actionID == 1) {
					com.hz.core.CountryWar.doQuitCountryWar(GameCanvas.countryWar);
					return;
				}
				break;
			case 131:
				if (this.processWarArmyList(h, actionID, w)) {
					return;
				}
				break;
			case 132:
				// the build an army of the army list goes into (window 13201: icons 1 to 12)
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 13201 && uio != null) {
					h.close();
					com.hz.core.CountryWar.doInsertArmy(h.getParent(),
							com.hz.core.CountryWar.getWindowBuildPos(w.getParentWindow()), uio.getWarArmy());
					return;
				}
				break;
			case 135:
				// a stratagem of the list, if the war's camp, books and strength allow it
				if (w != null && w.getParentWindow() != null && w.getParentWindow().focusWidget != null
						&& w.getParentWindow().focusWidget.getObj() instanceof com.hz.core.WarCommand) {
					com.hz.core.WarCommand cmd = (com.hz.core.WarCommand) w.getParentWindow().focusWidget.getObj();
					StringBuffer why = new StringBuffer();
					if (cmd.isCanUse(why)) {
						com.hz.core.CountryWar.doUseCommand(cmd);
					} else {
						UIHandler.alertMessage(why.toString());
					}
					return;
				}
				break;
			case 143:
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 14305) {
					doWarStatusTab(h, event);
					return;
				}
				break;
			case 140:
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 14001) {
					doWarTopEvent(h, event);
					return;
				}
				// a row: a ranked country's menu, or a ranked player's
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 14007
						&& w.getParentWindow().focusWidget != null) {
					Object row = w.getParentWindow().focusWidget.getObj();
					if (row instanceof Country) {
						UIHandler.createWarTopCountryMenu(h, (Country) row);
					} else if (row instanceof ListPlayer) {
						ListPlayer.doShowPlayerMenu(h, (ListPlayer) row, ListPlayer.UI_INTO_WARTOP_LIST);
					}
					return;
				}
				break;
			case 141:
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 14101) {
					doWarUnionEvent(h, event);
					return;
				}
				if (this.processWarUnion(h, actionID, w)) {
					return;
				}
				break;
			case 202:
				if (this.processRank(h, actionID, w)) {
					return;
				}
				break;
			case 84:
			case 85:
			case 86:
				if (this.processPhoto(h, actionID, w)) {
					return;
				}
				break;
			case 89:
			case 112:
				if (this.processEscortRobList(h, w)) {
					return;
				}
				break;
			case 90:
				if (w != null && (w.getEventType() >= 9002 && w.getEventType() <= 9005 || w.getEventType() >= 11203
						&& w.getEventType() <= 11209)) {
					GWindow board = h.getGWindowByEventType(9001);
					com.hz.core.Escort.doEventEscort(w.getEventType(), GameCanvas.getEscort(),
							board == null ? -1 : board.focusIndex);
					return;
				}
				break;
			case 111:
				// the board's UIObject holds its run as the escort GameMap.createNewEscortUI sets
				if (w != null && uio != null && uio.getEscort() instanceof com.hz.core.NewEscort) {
					com.hz.core.NewEscort escort = (com.hz.core.NewEscort) uio.getEscort();
					com.hz.core.NewEscort.doEventNewEscort(w.getEventType(), escort, escort.keypoint);
					return;
				}
				break;
			case 93:
				if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 9301
						&& w.getParentWindow().focusWidget != null && w.getParentWindow().focusWidget.getObj() instanceof Model) {
					ListPlayer.doShowPlayerMenu(h, (Model) w.getParentWindow().focusWidget.getObj(), ListPlayer.UI_INTO_ESCORT_TEAM);
					return;
				}
				break;
			case 205:
				// the arena: the quit button (or the right soft key) asks to leave it; a player's row challenges him
				if ((event == 20503 || actionID == 1) && com.hz.main.GameCanvas.arena != null) {
					com.hz.core.Arena.doArenaExit();
					return;
				}
				// 20518 turns the list to the players fighting (Arena.STATUS_PK), to watch, and back;
				// watching, a row or the random watch (20517) asks to watch a fight
				if (event == UIHandler.EVENT_ATHLETICS_SHOW_ALL && com.hz.main.GameCanvas.arena != null) {
					uio.intValue1 = uio.intValue1 == com.hz.core.Arena.STATUS_NONE ? com.hz.core.Arena.STATUS_PK
							: com.hz.core.Arena.STATUS_NONE;
					com.hz.core.Arena.doUpdateArenaNearActorList();
					return;
				}
				if (com.hz.main.GameCanvas.arena != null && (event == UIHandler.EVENT_ATHLETICS_RANDOM_WATCH
						|| w != null && w.getObj() instanceof Player && uio.intValue1 != com.hz.core.Arena.STATUS_NONE)) {
					com.hz.core.Arena.doArenaWatch();
					return;
				}
				if (w != null && w.getObj() instanceof Player && com.hz.main.GameCanvas.arena != null) {
					com.hz.core.Arena.doArenaPK((Player) w.getObj(), ((Player) w.getObj()).getId());
					return;
				}
				break;
			case 173:
				// the ladder arena: a rival's row challenges him, 17305 refreshes the rivals, 17306 leaves
				if (event == 17305) {
					com.hz.core.NewArena.doRefresh(h);
					return;
				}
				if (event == 17306) {
					com.hz.core.NewArena.doExit();
					return;
				}
				GWindow rivals = h.getGWindowByEventType(17307);
				if (w != null && rivals != null && (w == rivals.focusWidget || w.getParentWindow() == rivals)
						&& rivals.focusWidget != null && rivals.focusWidget.getObj() instanceof com.hz.core.NewArena) {
					com.hz.core.NewArena rival = (com.hz.core.NewArena) rivals.focusWidget.getObj();
					com.hz.core.NewArena.doChallenge(rival, GameCanvas.newArena == null ? 0 : GameCanvas.newArena.firstCost);
					return;
				}
				break;
			case 117:
				if (w != null && w.getEventType() >= 11709 && w.getEventType() <= 11713) {
					switch (w.getEventType()) {
						case 11709:
							com.hz.core.SkyArena.doSkyArenaPK();
							break;
						case 11713:
							com.hz.core.SkyArena.doSkyArenaExit();
							break;
						default:
							com.hz.core.SkyArena.doSkyArenaWatchInfo((byte) (w.getEventType() == 11710 ? 1 : 0));
							break;
					}
					return;
				}
				break;
			case 161: {
				// the chat-up list: a row chats its player up
				GWindow rows = h.getGWindowByEventType(16101);
				if (rows != null && w != null && w.getParentWindow() == rows && rows.focusWidget != null
						&& rows.focusWidget.getObj() instanceof com.hz.core.ChatUp) {
					com.hz.core.ChatUp.doChatUp(((com.hz.core.ChatUp) rows.focusWidget.getObj()).player.getId());
					return;
				}
				break;
			}
			case 166:
				// the auto-sell offer: 16606 sells the items listed, which then leave the bag
				if (event == 16606 && uio != null && uio.object instanceof com.hz.core.AutoSellItem) {
					((com.hz.core.AutoSellItem) uio.object).doSellItem();
					h.close();
					return;
				}
				break;
			case 174:
				// the identity screen: the type label takes the next card type, the number and date
				// labels ask form 71 for both, the button (the form first while no number is given)
				// takes the document's photo, which its Form uploads (Authentication.doUploadIdentify)
				if (uio != null && uio.object instanceof com.hz.core.Authentication
						&& (event == 17406 || event == 17403 || event == 17404 || event == 17402)) {
					com.hz.core.Authentication auth = (com.hz.core.Authentication) uio.object;
					if (event == 17406) {
						auth.selectindex = (byte) ((auth.selectindex + 1) % com.hz.core.Authentication.identifyCard.length);
					} else if (event != 17402 || Tool.isNullText(auth.cardNum)) {
						Message in = GameForm.waitForGameForm(GameForm.createIdentifyForm(auth));
						if (in != null) {
							auth.cardNum = in.getString();
							auth.cardDate = in.getString();
						}
					} else {
						Photo.enterCamera((byte) 1);
					}
					UIHandler.updateDataToIdentifyUI(h);
					return;
				}
				break;
			case 203:
				if (w != null && (w.getEventType() == 11190 || w.getEventType() == 11191)) {
					// the character is the row's (the button bar 30008 lies in the row)
					GContainer row = w.getParent() == null ? null : w.getParent().getParent();
					Object who = row == null ? null : row.getObj();
					ListPlayer.doActorSellMyMenuAction(h, who instanceof Player ? (Player) who : null, w.getEventType());
					return;
				}
				break;
			case 204:
			case 208:
				if (this.processPlayerSaleList(h, w)) {
					return;
				}
				break;
			case 128:
				if (w != null && uio != null && uio.getFurnace() != null) {
					if (w.getObj() instanceof com.hz.core.Craftsman) {
						com.hz.core.Furnace.doOpenCraftsmanMenu(h, (com.hz.core.Craftsman) w.getObj());
						return;
					}
					if (w.getEventType() == 12809) {
						// refines with the cost chosen in window 12811 (each label holds its money kind)
						GWindow costs = h.getGWindowByEventType(12811);
						Object cost = costs == null || costs.focusWidget == null ? null : costs.focusWidget.getObj();
						if (cost instanceof com.hz.core.Furnace) {
							com.hz.core.Furnace.doOperateFurnace(h, (com.hz.core.Furnace) cost);
						}
						return;
					}
					if (w.getEventType() == 12807) {
						com.hz.core.Furnace.doSeeFurnaceItemLists();
						return;
					}
				}
				break;
			case 129:
				// the furnace's items by level: a level's row (or an item's icon) tells what it makes
				if (w instanceof com.hz.gui.GContainer || w != null && w.getObj() instanceof Item) {
					StringBuffer made = new StringBuffer();
					for (int i = 0; w instanceof com.hz.gui.GContainer && i < ((com.hz.gui.GContainer) w).getChildNum(); i++) {
						Object o = ((com.hz.gui.GContainer) w).getJavaChild(i).getObj();
						if (o instanceof Item) {
							made.append(((Item) o).getNameInfo()).append("\n").append(((Item) o).getDesc(null)).append("\n");
						}
					}
					if (w.getObj() instanceof Item) {
						made.append(((Item) w.getObj()).getNameInfo()).append("\n").append(((Item) w.getObj()).getDesc(null));
					}
					UIHandler.alertMessage(made.toString());
					return;
				}
				break;
			case 163:
			case 164:
				if (this.processGuideSelect(h, w)) {
					return;
				}
				break;
			case 168:
				// the equipment an enchant item takes: a row of window 20102 shows its details (20108
				// tells them), a second tap on it enchants it with the item
				if (w != null && uio != null && uio.getEnchant() != null && (event == 20108
						|| w.getParentWindow() != null && w.getParentWindow().getEventType() == 20102)) {
					if (h.getOldActionGWidget() == w && w.getObj() instanceof Item) {
						Enchant.doEnchantItemUse(uio.getEnchant().item, (Item) w.getObj(), h);
					} else {
						UIHandler.updateDatatoEnchantUI(h);
					}
					return;
				}
				break;
			case 165:
				if (w != null && uio != null && uio.object instanceof com.hz.core.PetEvolve && w.getEventType() >= 11000) {
					com.hz.core.PetEvolve pe = (com.hz.core.PetEvolve) uio.object;
					com.hz.core.PetEvolve.doGetPetEvolveSure(h, pe.petsoltpos, pe.costmoney);
					return;
				}
				break;
			case 61:
				if (this.processMercenaryList(h, actionID, w)) {
					return;
				}
				break;
			case 121:
				if (this.processPetCompositeData(h, w)) {
					return;
				}
				break;
			case 63:
				if (this.processCityInfo(h, w)) {
					return;
				}
				break;
			case 64:
				if (this.processChat(h, w)) {
					return;
				}
				break;
			case 91:
				if (w != null && w.getEventType() == 9102) {
					Achieve.doOpenTitleListUI(h, Achieve.doAchieveTitleListMsg(h));
					return;
				}
				if (w != null && w.getObj() instanceof Integer && uio != null && uio.getAchieve() != null) {
					uio.getAchieve().setBigType(((Integer) w.getObj()).intValue());
					UIHandler.createAchieveListUI(uio.getAchieve(), h);
					return;
				}
				break;
			case 87: {
				GWindow list = h.getGWindowByEventType(8702);
				if (actionID == 0 && list != null && (w == null || w == list || w.getParentWindow() == list)
						&& list.getObj() instanceof int[]
						&& list.focusWidget != null && list.focusIndex < ((int[]) list.getObj()).length) {
					doMenuButton(h, ((int[]) list.getObj())[list.focusIndex], GameWorld.myPlayer);
					return;
				}
				break;
			}
			case 102: {
				GWindow list = h.getGWindowByEventType(10201);
				if (actionID == 0 && list != null && (w == null || w == list || w.getParentWindow() == list)
						&& list.focusWidget != null && list.focusWidget.getObj() instanceof com.hz.core.PayInfo) {
					((com.hz.core.PayInfo) list.focusWidget.getObj()).doMenuAction();
					return;
				}
				break;
			}
			case 92:
				if (this.processAchieveList(h, w)) {
					return;
				}
				break;
			case 160:
				// login lottery: the draw button spins the wheel for the free draw; back (the key or
				// the back button) leaves for the world
				if (com.hz.core.LoginLotteryDraw.isRun) {
					return;
				}
				if (event == 16002) {
					com.hz.core.LoginLotteryDraw.doPlay(com.hz.core.LoginLotteryDraw.FREE_LOTTERY);
					return;
				}
				if (actionID == 1 || event == 998) {
					h.close();
					GameCanvas.loginLotteryDraw = null;
					GameWorld.changeStage(20);
					return;
				}
				break;
			case 162:
				// online reward: the ready marker takes it
				if (event == 16205 && uio != null && uio.object instanceof com.hz.core.OnLineReWard) {
					((com.hz.core.OnLineReWard) uio.object).doGetReward();
					return;
				}
				break;
			case 184: {
				// spend reward: a row asks for its reward, then the list is fetched again
				GWindow rows = h.getGWindowByEventType(18404);
				Object row = rows == null || w == null || w.getParentWindow() != rows ? null : w.getObj();
				if (row instanceof com.hz.core.CostReward && uio != null && uio.getCostReward() != null) {
					if (uio.getCostReward().doGetReward((com.hz.core.CostReward) row)) {
						com.hz.core.CostReward.getCostRewardLists();
					}
					return;
				}
				break;
			}
			case 167: {
				// charge activity: a row asks for its reward
				GWindow rows = h.getGWindowByEventType(16701);
				Object row = rows == null || w == null || w.getParentWindow() != rows || rows.focusWidget == null ? null
						: rows.focusWidget.getObj();
				if (row instanceof com.hz.core.ChargeActivity && uio != null && uio.object instanceof com.hz.core.ChargeActivity) {
					((com.hz.core.ChargeActivity) uio.object).doGetChargeActivityItem(h,
							((com.hz.core.ChargeActivity) row).demand, (byte) rows.focusIndex);
					return;
				}
				break;
			}
			case 81:
				if (this.processActivityList(h, w)) {
					return;
				}
				break;
			case 82:
				if (this.processMonsterList(h, w)) {
					return;
				}
				break;
			case 88:
				if (this.processSetting(h, actionID, w)) {
					return;
				}
				break;
			case 104:
				if (this.processPlayerEvent(h, w)) {
					return;
				}
				break;
			case 201:
				if (this.processShop(h, actionID, w)) {
					return;
				}
				break;
			case 42:
				if (this.processItemShop(h, actionID, w)) {
					return;
				}
				break;
			case 68:
			case 207:
				if (this.processGoods(h, actionID, w)) {
					return;
				}
				break;
			case 36:
				if (this.processSkillShop(h, actionID, w)) {
					return;
				}
				break;
			case 209: {
				// a tab of 20901 shows its list, the draw button (20914) the draw
				if (event == 20914 || w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 20901) {
					doLotteryDraw(h, event);
					return;
				}
				// a player of the draw list (20911) opens the player's menu, a winner (21005) the reward
				int row = getRowIndex(w, h.getGWindowByEventType(20911));
				if (row >= 0) {
					LotteryDraw.doSeeLotteryDrawNowPlayerInfo(h, uio.getLotteryDraw(), row);
					return;
				}
				row = getRowIndex(w, h.getGWindowByEventType(21005));
				if (row >= 0) {
					LotteryDraw.doSeeLotteryDrawHistoryPlayerInfo(h, uio.getLotteryDraw(), row);
					return;
				}
				break;
			}
			case 119:
				// the upgrade guide on its own: a row goes to its map, as on the task list's tab
				if (this.processTaskListContent(h, w)) {
					return;
				}
				break;
			case 122:
				// the login ad: the picture opens the ad's address; it or the back key goes on to
				// the login
				if (actionID == 0 || actionID == 1) {
					com.hz.core.Advertisement ad = GameCanvas.advertisement == null ? null
							: GameCanvas.advertisement.adcurrentad;
					if (event == 12203 && ad != null) {
						Tool.platformRequest(ad.adUrl);
					}
					h.close();
					GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
				}
				return;
			case 66: {
				// chat channels: a row of window 1 turns its channel's setting bit over, kept by the
				// server as the settings screen keeps them
				int row = getRowIndex(w, h.getGWindowByEventType(1));
				Player my = GameWorld.myPlayer;
				if (row >= 0 && row < GameText.SELECT_CHANNEL2.length && my != null) {
					int bit = GameText.SELECT_CHANNEL2[row];
					int value = Tool.setBit(!my.isSettingBit(bit), bit, my.getSetting());
					if (MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(value))) {
						my.setSetting(value);
						GameStore.saveSetting();
						UIHandler.updateDataToChatMsgChannelUI(h, my);
					}
					return;
				}
				break;
			}
			case 72:
				// a player seen: an entry of menu window 7210 (its object is the menu id) acts on
				// that player, a worn item of window 30 is described, the pet's slot shows the pet
				if (w != null && w.getParentWindow() != null && h.getObj() instanceof ListPlayer) {
					if (w.getParentWindow().getEventType() == 7210 && w.getObj() instanceof Integer) {
						doMenuButton(h, ((Integer) w.getObj()).intValue(), (ListPlayer) h.getObj());
						return;
					}
					if (w.getParentWindow().getEventType() == 30 && w.getObj() instanceof Item && ((Item) w.getObj()).isPetType()) {
						ListPlayer.doSeePlayerPet((ListPlayer) h.getObj(), (Item) w.getObj(), h);
						return;
					}
					if (w.getParentWindow().getEventType() == 30) {
						UIHandler.updateDataToSeePlayerUI(h);
						return;
					}
				}
				break;
			case 171: {
				// the own colour box (updateDatatoColorBox offers 17109 for it): opened as a chest, it
				// gives the reward of the last day reached
				com.hz.core.ColorBox box = uio != null && uio.object instanceof com.hz.core.ColorBox ? (com.hz.core.ColorBox) uio.object : null;
				if (event == 17109 && box != null && box.player == GameWorld.myPlayer) {
					h.close();
					GameWorld.doWorldUseItemAction(GameWorld.myPlayer, box.item, true);
					// the bag it was opened from draws what it holds now, as the item menu's use does
					UIHandler bag = UIHandler.getUIByType(2);
					if (bag != null) {
						UIHandler.updateDataToPlayerEquipUI(bag, GameWorld.myPlayer, false);
						UIHandler.updateItemNameToBagUI(bag, bag.getActionGWidget());
					}
					return;
				}
				break;
			}
			case 94:
				// the player card: 11308 takes a screenshot of it to share
				if (event == 11308 && uio != null) {
					Photo.doMenuButton(h, 11308, null, uio.getModel());
					return;
				}
				break;
			case 115: {
				// top-up achievements: a row of window 11501 shows its achievement and its reward
				GWindow rows = h.getGWindowByEventType(11501);
				int row = getRowIndex(w, rows);
				if (row >= 0 && rows.getJavaChild(row).getObj() instanceof Achieve) {
					((Achieve) rows.getJavaChild(row).getObj()).doSeePayAchieveItem(h, false);
					return;
				}
				break;
			}
			case 116: {
				// top-up rewards: a prize of window 11602 (the pet, the first and the second item)
				// is described
				int row = getRowIndex(w, h.getGWindowByEventType(11602));
				if (row >= 0 && row <= 2) {
					UIHandler.updateDataToPayDescribe(h, row == 0 ? 11603 : row == 1 ? 11611 : 11612, true);
					return;
				}
				break;
			}
			case 118: {
				// VIP: a card of window 11801 offers its VIP terms
				GWindow rows = h.getGWindowByEventType(11801);
				int row = getRowIndex(w, rows);
				if (row >= 0 && rows.getJavaChild(row).getObj() instanceof Item) {
					ListPlayer.doOpenVIP((Item) rows.getJavaChild(row).getObj(), h);
					return;
				}
				break;
			}
			case 223:
				if (w != null && w.getParentWindow() != null && w.getParentWindow().focusWidget != null
						&& w.getParentWindow().focusWidget.getObj() instanceof ListPlayer) {
					ListPlayer wish = (ListPlayer) w.getParentWindow().focusWidget.getObj();
					UIHandler.alertMessage(wish.getName(), wish.getInfo());
					return;
				}
				break;
			default:
				break;
		}
		if (actionID == 1) {
			h.close();
			return;
		}
		if (w == null) {
			return;
		}
		switch (event) {
			case 998:
				h.close();
				break;
			case 902:
			case 903:
				if (uio != null) {
					uio.doUpAndDownPageEvent(event);
				}
				break;
			default:
				if (event >= 11000 && event <= 11500) {
					doMenuButton(h, event, null);
				}
				break;
		}
	}

	/**
	 * A Model as the Player the menu entries take; a plain Model keeps its id, name and stall kind
	 * (ShopItem.doPlayerShopListMsg reads it).
	 */
	private static Player asPlayer(Model m) {
		if (m == null || m instanceof Player) {
			return (Player) m;
		}
		Player p = new Player();
		p.setId(m.getId());
		p.setName(m.getName());
		p.setShoptype(m.getShoptype());
		return p;
	}

	/** Player menu (13): window 2's values are menu entries aimed at the menu's player. */
	private void processTitleChoice(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (actionID != 0 || !isChoiceAction(h)) {
			return;
		}
		int id = getChoiceValue(h);
		UIObject uio = h.getUIObject();
		Model m = uio == null ? null : uio.getModel();
		h.close();
		if (id >= 0) {
			doMenuButton(h.getParent(), id, asPlayer(m));
		}
	}

	/**
	 * Item list (35): the focused row of window 5 (or the use button 3) uses the item; subtype 0
	 * lists the bag's usable items, the others pet items used on the screen's pet.
	 */
	private boolean processWorldItemList(UIHandler h, int actionID, int event) {
		if (actionID != 0 || (event != 3 && event != 4 && event != 5 && event != 6 && event != 1)) {
			return false;
		}
		GWindow list = h.getGWindowByEventType(5);
		if (list == null || list.focusWidget == null || !(list.focusWidget.getObj() instanceof Item)) {
			return true;
		}
		Item item = (Item) list.focusWidget.getObj();
		Player my = GameWorld.myPlayer;
		UIObject uio = h.getUIObject();
		boolean used;
		// a skill book teaches the player; on the pet's list a pet's skill book or seal book the pet
		if (h.getSubType() == 0) {
			boolean batch = list.focusWidget instanceof com.hz.gui.GLinePanel
					&& ((com.hz.gui.GLinePanel) list.focusWidget).getIsCanBatchUse() == 1;
			used = item.isSkillBook() ? com.hz.core.Skill.doUseLearnSkillItem(h, item, false, null, null)
					: batch ? GameWorld.doWorldUseItemAction(my, item, true, null, null, item.quantity, true)
					: GameWorld.doWorldUseItemAction(my, item, false);
		} else {
			Item petItem = uio == null ? null : uio.getItem();
			MyPet pet = uio == null ? null : uio.getMyPet();
			used = item.isPetSealSkillBook() ? com.hz.core.Skill.doUsePetSealItemLearnSkill(h, item, true, pet, petItem)
					: item.isPetSkillBook() ? com.hz.core.Skill.doUseLearnSkillItem(h, item, true, pet, petItem)
					: GameWorld.doWorldUseItemAction(my, item, true, petItem, pet);
		}
		if (used && !h.isClosed()) {
			UIHandler.updateDataToWorldItemListUI(h, my);
		}
		return true;
	}

	/**
	 * Equipment and bag (2): a second click (or OK) on the focused slot of the worn equipment
	 * (30) or the bag (34) opens the item menu; the first names the slot's item.
	 */
	private boolean processEquip(UIHandler h, int actionID, GWidget w) {
		if (actionID == 50 || actionID == 150) {
			UIHandler.updateDataToPlayerEquipUI(h, h.getFrameContainer().getObj(), false);
			return true;
		}
		if (w == null) {
			return false;
		}
		// the equipment tab names its option label 38 with text 82: it tidies the own bag
		if (w.getEventType() == 38 && w instanceof GLabel && GameText.getText(82).equals(((GLabel) w).getText())
				&& h.getFrameContainer().getObj() == GameWorld.myPlayer) {
			GameWorld.doRefurseBag(h);
			return true;
		}
		// the stall tab's kind (panel 11356 with label 11357, from level 20): the ordinary or the
		// enchant stall is chosen from a menu
		if ((w.getEventType() == 11356 || w.getEventType() == 11357)
				&& h.getFrameContainer().getObj() == GameWorld.myPlayer) {
			Enchant.doChangeShopTypeMenu(h, w);
			return true;
		}
		// the stall tab: label 43 opens (text 83) or ends (84) the own stall, label 38 (98) shows its sales
		if (w instanceof GLabel && h.getFrameContainer().getObj() == GameWorld.myPlayer) {
			String text = ((GLabel) w).getText();
			if (w.getEventType() == 43 && GameText.getText(83).equals(text)) {
				GameWorld.doStallStart(h);
				return true;
			}
			if (w.getEventType() == 43 && GameText.getText(84).equals(text)) {
				GameWorld.doStallEnd(h);
				return true;
			}
			if (w.getEventType() == 38 && GameText.getText(98).equals(text)) {
				GameWorld.doStallRecord();
				return true;
			}
			// the enchant tab: label 43 shows what absorbing the listed equipment gives, then absorbs it
			if (w.getEventType() == 43 && "Hấp thụ trang bị".equals(text)) {
				Enchant.doItemEnChant(h, Enchant.ENCHANT_TYPE_SEE);
				return true;
			}
			// the decompose tab: label 43 (text 160) asks to decompose the equipment in the slots
			if (w.getEventType() == 43 && GameText.getText(160).equals(text)) {
				GameWorld.doItemIntegral_1(h);
				return true;
			}
		}
		GWindow parent = w.getParentWindow();
		if (parent != null && parent.getEventType() == 240) {
			UIHandler.updateDataToPlayerEquipUI(h, h.getFrameContainer().getObj(), true);
			return true;
		}
		if (parent == null || (parent.getEventType() != 30 && parent.getEventType() != 34 && parent.getEventType() != 41)) {
			return false;
		}
		if (h.getOldActionGWidget() != w || !(w.getObj() instanceof Item)) {
			UIHandler.updateItemNameToBagUI(h, w);
			return true;
		}
		Object owner = h.getFrameContainer().getObj();
		// the enchant tab (Phụ Ma): a bag item goes into the list to absorb (41), a listed one comes out
		GWindow tabs = h.getGWindowByEventType(240);
		String tab = tabs != null && tabs.focusWidget instanceof GLabel ? ((GLabel) tabs.focusWidget).getText() : "";
		if (owner == GameWorld.myPlayer && parent.getEventType() != 30 && "Phụ Ma".equals(tab)) {
			Item item = (Item) w.getObj();
			Enchant.doItemEnChantOnUI(h, item,
					GameWorld.tempEnChantList == null || !GameWorld.tempEnChantList.contains(item));
			UIHandler.updateDataToPlayerEquipUI(h, owner, false);
			return true;
		}
		// the decompose tab (Phân giải, from level 20): likewise into or out of the decompose slots (41)
		if (owner == GameWorld.myPlayer && parent.getEventType() != 30 && GameText.getText(159).equals(tab)) {
			Item item = (Item) w.getObj();
			GameWorld.doItemIntegralOnUI(h, item, GameWorld.tempList == null || !GameWorld.tempList.contains(item));
			return true;
		}
		this.doItemPopUI(h, owner instanceof Player ? (Player) owner : GameWorld.myPlayer, (Item) w.getObj(),
				parent.getEventType() == 30);
		return true;
	}

	/**
	 * Storage (95): a second tap on an item of the storage (9502) takes it into the bag, on an item
	 * of the bag (34) puts it into the storage; subtypes 0 and 3 are the own storage, 4 and 5 the
	 * VIP storage, 6 the high VIP storage, 1 and 2 the country's (taken for honour).
	 */
	private boolean processStorage(UIHandler h, int actionID, GWidget w) {
		if (w == null) {
			return false;
		}
		GWindow parent = w.getParentWindow();
		if (parent == null || (parent.getEventType() != 9502 && parent.getEventType() != 34)) {
			return false;
		}
		if (h.getOldActionGWidget() != w || !(w.getObj() instanceof Item)) {
			UIHandler.updateItemNameToBagUI(h, w);
			return true;
		}
		Item item = (Item) w.getObj();
		int ope = parent.getEventType() == 9502 ? 0 : 1;
		int sub = h.getSubType();
		boolean done = false;
		if (sub == 0 || sub == 3) {
			done = GameWorld.doStorageOpeAction(GameWorld.myPlayer, item, ope);
		} else if (sub == 4 || sub == 5) {
			done = GameWorld.doVIPStorageOpeAction(GameWorld.myPlayer, item, ope);
		} else if (sub == 6) {
			done = GameWorld.doHightVIPStorageOpeAction(GameWorld.myPlayer, item, ope);
		} else if (sub == 1 || sub == 2) {
			Country country = h.getUIObject().getCountry();
			done = ope == 0 ? Country.doCountryStoreGet(country, item)
					: Country.doCountryStoragePut(country, GameWorld.myPlayer, item);
		}
		if (done) {
			UIHandler.updateDataToStorageUI(h, false);
			UIHandler.updateItemNameToBagUI(h, w);
		}
		return true;
	}

	/**
	 * The item menu (layout and type 4) for an item of the own bag or equipment: window 4 lists
	 * the operations the item allows, each with its operation id as event type.
	 */
	private void doItemPopUI(UIHandler parent, Player owner, Item item, boolean worn) {
		UIHandler ui = UIHandler.createUIFromXML(4);
		ui.setDefaultListener();
		ui.setParent(parent);
		UIObject uio = UIObject.getUIObj(ui);
		uio.setItem(item);
		uio.setPlayer(owner);
		Vector texts = new Vector();
		Vector ids = new Vector();
		GWindow tabs = parent.getGWindowByEventType(240);
		GWidget tab = tabs == null ? null : tabs.getJavaChild(tabs.focusIndex);
		if (owner == GameWorld.myPlayer && tab instanceof GLabel && GameText.getText(117).equals(((GLabel) tab).getText())) {
			// the stall tab: a bag item goes up on the stall, a stall item comes down or is repriced
			if (GameWorld.shopList != null && GameWorld.shopList.contains(item)) {
				Tool.addChoiceMenu(texts, GameText.getText(96), ids, 11108);
				Tool.addChoiceMenu(texts, GameText.getText(97), ids, 11109);
			} else if (!worn && !item.isSelling()) {
				Tool.addChoiceMenu(texts, GameText.getText(95), ids, 11107);
			}
		} else if (owner == GameWorld.myPlayer) {
			if (worn) {
				Tool.addChoiceMenu(texts, "Tháo", ids, 11103);
			} else {
				if (item.isCanEquip()) {
					Tool.addChoiceMenu(texts, "Trang bị", ids, 11096);
				}
				if (item.isCanUse(Item.CAN_USE_WORLD)) {
					Tool.addChoiceMenu(texts, "Dùng", ids, 11104);
				}
				if (item.isIdentifyItem()) {
					Tool.addChoiceMenu(texts, "Giám định", ids, 11099);
				}
				if (item.isCanAttach()) {
					Tool.addChoiceMenu(texts, "Khảm", ids, 11100);
				}
				if (!item.isBinded()) {
					Tool.addChoiceMenu(texts, "Khóa", ids, 11097);
				}
				Tool.addChoiceMenu(texts, "Hủy", ids, 11101);
			}
			if (item.isEquipClass()) {
				Tool.addChoiceMenu(texts, GameText.STR_ITEM_STAR, ids, UIHandler.EVENT_ALL_ITEM_STAR);
			}
		}
		Tool.addChoiceMenu(texts, GameText.getText(4), ids, -1);
		GWindow menu = ui.getGWindowByEventType(4);
		GLabel template = (GLabel) ui.getGWidgetByEventType(3);
		if (menu != null && template != null) {
			menu.addChoiceMenu(template, Tool.getStringArrayByVector(texts), Tool.getIntArrayByVector(ids), null, -1);
		}
		UIHandler.updateDataToEquipPopUI(ui, owner, item, worn && owner != GameWorld.myPlayer);
		UIHandler.addUI(ui);
	}

	/** Item menu (4): runs the chosen operation and redraws the screen under it. */
	private void processItemPop(UIHandler h, int actionID, GWidget w) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (w == null) {
			return;
		}
		UIObject uio = h.getUIObject();
		Item item = uio == null ? null : uio.getItem();
		Player owner = uio == null ? null : uio.getPlayer();
		UIHandler parent = h.getParent();
		int op = w.getEventType();
		if (item == null || op < 11000) {
			if (op == -1 || op == 998) {
				h.close();
			}
			return;
		}
		h.close();
		switch (op) {
			case 11096:
				GameWorld.doEquipAction(owner, item);
				break;
			case 11103:
				GameWorld.doUnEquipAction(owner, item);
				break;
			case 11104:
				// a pet (power 179) or mount (180) box lists what it holds to choose from; an
				// enchant item (power 181, the use item with a third power) the equipment it takes;
				// a formation book (182) teaches its formation; the colour box (184) shows its days,
				// a transformation card (185) transforms; a skill book (type 31) teaches the player,
				// a pet's book (177) or seal book (186) is used from the pet's details
				if (item.power1 == 179) {
					com.hz.core.PetGuide.doPetGuideList(item);
				} else if (item.power1 == 180) {
					com.hz.core.MountGuide.doGetMountGuideItemList(item);
				} else if (item.power1 == 181) {
					Enchant.doEnchantGetLists(item, false, parent);
				} else if (item.power1 == 182) {
					com.hz.core.Skill.doUseFormationBookItem(item, parent);
				} else if (item.isColorBox()) {
					com.hz.core.ColorBox.doColorBoxLookUp(item, owner);
				} else if (item.power1 == 185) {
					com.hz.core.PlayerTurnMonster.doUseTurnMonsterCard(item);
				} else if (item.isPetSealSkillBook()) {
					com.hz.core.Skill.doUsePetSealItemLearnSkill(parent, item, true, null, null);
				} else if (item.isSkillBook()) {
					com.hz.core.Skill.doUseLearnSkillItem(parent, item, item.isPetSkillBook(), null, null);
				} else {
					GameWorld.doWorldUseItemAction(owner, item, false);
				}
				break;
			case 11099:
				GameWorld.doWorldIdentifyItemSelect(parent, owner, item);
				break;
			case 11100:
				GameWorld.doWorldAttachItemMenu(owner, item, parent);
				break;
			case 11097:
				GameWorld.doWorldItemBind(owner, item);
				break;
			case 11101:
				GameWorld.doDelEquipAction(owner, item);
				break;
			case UIHandler.EVENT_ALL_ITEM_STAR:
				// an upgrade item first chooses the star or the advance star (window 49), as
				// identifying chooses the traditional or the advanced way
				if (item.isUpgradeItem) {
					GameWorld.doItemStarSelectMenu(h, item, (byte) 1, true, true);
				} else {
					GameWorld.doItemStar(h, item, ((GLabel) w).getText(), owner);
				}
				break;
			case 11107:
				GameWorld.doStallUpItem(item, parent);
				break;
			case 11108:
				GameWorld.doStallDownItem(item);
				break;
			case 11109:
				GameWorld.doStallChangePrice(item);
				break;
			default:
				break;
		}
		if (parent != null && !parent.isClosed()) {
			UIHandler.updateDataToPlayerEquipUI(parent, owner, false);
			// the name label tells what the tapped slot holds now
			UIHandler.updateItemNameToBagUI(parent, parent.getActionGWidget());
		}
	}

	/** Mail box (43): rows 11273 to 11278 open the list of that kind of mail. */
	private boolean processMail(UIHandler h, int actionID, int event) {
		int type;
		int title;
		switch (event) {
			case 11273:
				type = Mail.MAIL_TYPE_PLAYER;
				title = 48;
				break;
			case 11274:
				type = Mail.MAIL_TYPE_TASK;
				title = 46;
				break;
			case 11275:
				type = Mail.MAIL_TYPE_MONEY;
				title = 45;
				break;
			case 11276:
				type = Mail.MAIL_TYPE_SYSTEM;
				title = 47;
				break;
			case 11277:
				type = Mail.MAIL_TYPE_SEND;
				title = 53;
				break;
			case 11278:
				type = Mail.MAIL_TYPE_BACK;
				title = 49;
				break;
			case 11271:
				UIHandler.createMailSendUI("", (byte) 0);
				return true;
			case 11272:
				Mail.doMailSendGM();
				return true;
			default:
				return false;
		}
		UIHandler.createMailListUI((byte) 0, type, GameText.getText(title), h);
		return true;
	}

	/**
	 * Mail list (44): a row opens the mail, 16 takes every attachment, and 111 (a mail was
	 * taken, returned or deleted) reloads the page.
	 */
	private boolean processMailList(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return false;
		}
		if (actionID == 111) {
			uio.getPageData();
			return true;
		}
		if (w == null) {
			return false;
		}
		if (w.getEventType() == 16) {
			Mail.doAllAttach(uio.getCurObjList(), uio.intValue1);
			uio.getPageData();
			return true;
		}
		GWindow list = h.getGWindowByEventType(2);
		if (w.getParentWindow() != list || list.focusWidget == null || !(list.focusWidget.getObj() instanceof Mail)) {
			return false;
		}
		// the detail reply opens the mail itself (Mail.doMailDetailMsg)
		Mail.doMailDetailMsg((Mail) list.focusWidget.getObj());
		return true;
	}

	/**
	 * A mail (55, 114): its operation labels (11080 to 11085, 11298) and attachments (window
	 * 5501; the take operation 11083 takes the focused one, a click shows it, 910).
	 */
	private boolean processMailRead(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		Mail m = uio == null ? null : uio.getMail();
		if (w == null || m == null) {
			return false;
		}
		GWindow items = h.getGWindowByEventType(5501);
		Item item = (items == null || items.focusWidget == null) ? null : (Item) items.focusWidget.getObj();
		int op = w.getObj() instanceof Integer ? ((Integer) w.getObj()).intValue() : w.getEventType();
		if (w.getParentWindow() == items && items != null) {
			op = 910;
		} else if (op < 11000) {
			return false;
		}
		if (Mail.doMenuButton(h, m, item, op) && op != 11080) {
			UIHandler.notifyUIAction(44, 111);
		}
		return true;
	}

	/**
	 * Writing a mail (54): 4 picks a friend, 5 types the receiver, 6 clears it, 7 and 8 the money
	 * sent, 2 and 3 the money asked, 9 the text, 15 adds an attachment from the bag (which
	 * reports 11150), 14 removes the focused one and 10 sends.
	 */
	private boolean processMailSend(UIHandler h, int actionID, int event) {
		UIObject uio = h.getUIObject();
		Mail m = uio == null ? null : uio.getMail();
		if (m == null) {
			return false;
		}
		Message in = null;
		switch (event) {
			case 4:
				UIHandler.createRelationListUI((byte) 1, h);
				return true;
			case 5:
				in = GameForm.waitForGameForm(GameForm.createSendMailName(m.getToName(), m.sendType));
				if (in != null) {
					m.setToName(in.getString());
					m.sendType = (byte) in.getInt();
				}
				break;
			case 6:
				m.setToName("");
				break;
			case 7:
			case 8:
				in = GameForm.waitForGameForm(GameForm.createSendMailMoney(m.money1, m.money3));
				if (in != null) {
					m.money1 = in.getInt();
					m.money3 = in.getInt();
				}
				break;
			case 2:
			case 3:
				in = GameForm.waitForGameForm(GameForm.createSendMailReqMoney(m.reqMoney1, m.reqMoney3));
				if (in != null) {
					m.reqMoney1 = in.getInt();
					m.reqMoney3 = in.getInt();
				}
				break;
			case 9:
				in = GameForm.waitForGameForm(GameForm.createSendMailContent(m.getContent()));
				if (in != null) {
					m.setContent(in.getString());
				}
				break;
			case 15:
				UIHandler.createBagOperateUI((byte) 0, h, m.attachItem);
				return true;
			case 14: {
				GWindow items = h.getGWindowByEventType(1);
				if (items != null && items.focusWidget != null && m.attachItem != null) {
					Object it = items.focusWidget.getObj();
					for (int i = 0; i < m.attachItem.length; i++) {
						if (m.attachItem[i] != null && m.attachItem[i] == it) {
							m.attachItem[i] = null;
						}
					}
				}
				break;
			}
			case 10:
				Mail.doMenuButton(h, m, 11085);
				return true;
			default:
				return false;
		}
		UIHandler.updateDataToMailSendUI(h);
		return true;
	}

	/**
	 * Bag picker (96): 11150 adds the focused item to the screen under it (a mail being written
	 * takes it as an attachment); a bag click redraws the description.
	 */
	private boolean processBagOperate(UIHandler h, int actionID, int event) {
		if (event == 11150 || event == 11151) {
			GWindow bag = h.getGWindowByEventType(34);
			Item item = (bag == null || bag.focusWidget == null) ? null : (Item) bag.focusWidget.getObj();
			UIHandler parent = h.getParent();
			UIObject puio = parent == null ? null : parent.getUIObject();
			if (item == null) {
				UIHandler.alertMessage("Bạn chưa chọn vật phẩm thao tác!");
			} else if (h.getSubType() == 0 && puio != null && puio.getMail() != null) {
				Mail m = puio.getMail();
				if (m.isSameAttachItem(item) < 0 && m.addAttachItem(item)) {
					item.setMailSelect(true);
					h.close();
					UIHandler.updateDataToMailSendUI(parent);
				} else {
					UIHandler.alertMessage("Không thể thêm vật phẩm này!");
				}
			} else if (h.getSubType() == 1) {
				ShopItem.getGoodsProvideInfo(h, item);
			}
			return true;
		}
		GWidget w = h.getActionGWidget();
		boolean page = actionID == 0 && turnBagOperatePage(h, w);
		if (actionID == 0 && (event >= 0 || page || w != null && w.getParentWindow() == h.getGWindowByEventType(34))) {
			UIHandler.updateDataToBagOperateUI(h, page);
			return event < 11000;
		}
		return false;
	}

	/**
	 * Mission or NPC dialogue (46): a choice of window 6 is either an NPC entry (an Object[] for
	 * NPC.handlerMissionNPCAction) or a mission button for Mission.doMenuButton, which hands in
	 * the focused reward of window 7; a tap on a reward shows it (11027).
	 */
	private boolean processMission(UIHandler h, int actionID, GWidget w) {
		if (w == null) {
			return false;
		}
		GWindow parent = w.getParentWindow();
		if (parent == null) {
			return false;
		}
		UIObject uio = h.getUIObject();
		NPC npc = uio == null ? null : uio.getNpc();
		Mission mission = uio == null ? null : uio.getMission();
		if (parent.getEventType() == 7) {
			if (w.getObj() instanceof Item) {
				Mission.doMenuButton(h, npc, (Item) w.getObj(), 11027, mission);
			}
			return true;
		}
		if (parent.getEventType() != 6) {
			return false;
		}
		Object action = w.getObj();
		if (action instanceof Object[]) {
			h.close();
			NPC.handlerMissionNPCAction(npc, (Object[]) action);
		} else if (action instanceof Integer && uio != null && uio.getSpriteguide() != null) {
			// the helper sprite's dialog (subtype 15): its entries are guide types
			SpriteGuide.doMenuButton(h, uio.getSpriteguide(), ((Integer) action).intValue());
		} else if (action instanceof Integer) {
			GWindow rewards = h.getGWindowByEventType(7);
			Item chosen = rewards == null || rewards.focusWidget == null ? null : (Item) rewards.focusWidget.getObj();
			if (Mission.doMenuButton(h, npc, chosen, ((Integer) action).intValue(), mission)) {
				h.close();
			}
		}
		return true;
	}

	/**
	 * Relations (60): the tabs of window 240 reload the list, as a friend added (141) does; a row of window 6001 opens the
	 * player menu (or, when picking a receiver for a mail, subtype 1, fills it in); 6005 adds a
	 * friend, 6003 and 6004 look at or talk to the focused row.
	 */
	private boolean processRelationList(UIHandler h, int actionID, GWidget w) {
		if (actionID == 50 || actionID == 141) {
			UIHandler.updateDataToRelationListUI(h);
			return true;
		}
		if (w == null) {
			return false;
		}
		GWindow tabs = h.getGWindowByEventType(240);
		GWindow rows = h.getGWindowByEventType(6001);
		if (w.getParentWindow() == tabs && tabs != null) {
			UIHandler.updateDataToRelationListUI(h);
			return true;
		}
		Model m = (rows == null || rows.focusWidget == null) ? null : (Model) rows.focusWidget.getObj();
		switch (w.getEventType()) {
			case 6005:
				GameWorld.doAddFriend(h);
				return true;
			case 6003:
				doMenuButton(h, 11010, asPlayer(m));
				return true;
			case 6004:
				doMenuButton(h, 11000, asPlayer(m));
				return true;
			default:
				break;
		}
		if (m == null || w.getParentWindow() != rows) {
			return false;
		}
		UIHandler parent = h.getParent();
		if (h.getSubType() == 1 && parent != null && parent.getUIObject() != null
				&& parent.getUIObject().getMail() != null) {
			parent.getUIObject().getMail().setToName(m.getName());
			h.close();
			UIHandler.updateDataToMailSendUI(parent);
		} else {
			ListPlayer.doShowPlayerMenu(h, m, ListPlayer.UI_INTO_FRIEND_LIST);
		}
		return true;
	}

	/**
	 * Rankings (202): 20202 and 20204 choose the ranking and its kind, 20206 shows the own
	 * place and a row of window 20209 opens the player menu.
	 */
	private boolean processRank(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		InfoData data = uio == null ? null : uio.getInfoData();
		if (w == null || data == null) {
			return false;
		}
		switch (w.getEventType()) {
			case 20202:
				InfoData.doRankSelectType(h, data, w);
				return true;
			case 20204:
				InfoData.doRankSelectSubType(h, data, w);
				return true;
			case 20206:
				InfoData.doSeeMyRank(data);
				return true;
			default:
				break;
		}
		GWindow rows = h.getGWindowByEventType(20209);
		if (rows != null && w.getParentWindow() == rows) {
			InfoData.doSeeRankPlayer(h, data, rows.focusIndex);
			return true;
		}
		return false;
	}

	/**
	 * Combine, point and pet shops (201): a row of window 20102 shows its goods, the action
	 * button carries 11183 (combine), 11187 (exchange) or 11195 (pet combine) by subtype, and 151
	 * (a combine or exchange was done) redraws.
	 */
	private boolean processShop(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (actionID == 151 || actionID == 50) {
			UIHandler.updateShopUI(h, false);
			return true;
		}
		if (w == null || uio == null) {
			return false;
		}
		GWindow rows = h.getGWindowByEventType(20102);
		Object focus = (rows == null || rows.focusWidget == null) ? null : rows.focusWidget.getObj();
		switch (w.getEventType()) {
			case 11183:
				if (focus instanceof ShopItem) {
					uio.setShopItem((ShopItem) focus);
					GameWorld.doItemCombin_1(h, (ShopItem) focus);
				}
				return true;
			case 11187:
				if (focus instanceof ShopItem) {
					GameWorld.doIntegralBuy(h, (ShopItem) focus);
				}
				return true;
			case 11195:
				if (focus instanceof com.hz.core.PetComposite) {
					com.hz.core.PetComposite.doPetCompositeSelectMenu(h, (com.hz.core.PetComposite) focus);
				}
				return true;
			default:
				break;
		}
		if (w.getParentWindow() == rows && rows != null) {
			UIHandler.updateShopUI(h, false);
			return true;
		}
		return false;
	}

	/**
	 * Item shop (42): subtype 0 is an NPC shop (buy and sell tabs), the others another player's
	 * shop (3 an enchant stall). The count buttons 4211, 4210 and 4208 buy or sell 1, 30 or 99 of
	 * the focused goods of window 4212 (at another player's stall GameWorld.doStallBuy asks the
	 * count); a tab of window 240 or a goods row redraws.
	 */
	private boolean processItemShop(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (actionID == 108 || actionID == 113 || actionID == 50) {
			UIHandler.updateDataToShopItemUI(h);
			return true;
		}
		if (w == null || uio == null) {
			return false;
		}
		int count;
		switch (w.getEventType()) {
			case 4211:
				count = 1;
				break;
			case 4210:
				count = 30;
				break;
			case 4208:
				count = 99;
				break;
			default:
				GWindow p = w.getParentWindow();
				if (p != null && (p.getEventType() == 240 || p.getEventType() == 4212)) {
					UIHandler.updateDataToShopItemUI(h);
					return true;
				}
				return false;
		}
		GWindow rows = h.getGWindowByEventType(4212);
		GWindow tabs = h.getGWindowByEventType(240);
		Object goods = (rows == null || rows.focusWidget == null) ? null : rows.focusWidget.getObj();
		String tab = (tabs == null || !(tabs.focusWidget instanceof GLabel)) ? "" : ((GLabel) tabs.focusWidget).getText();
		Player my = GameWorld.myPlayer;
		boolean done = false;
		if (h.getSubType() == 3) {
			// another player's enchant stall: its goods enchant an equipment of the bag (window 63)
			if (goods instanceof ShopItem) {
				Enchant.doEnchantGetLists((Item) goods, true, h);
			}
		} else if (h.getSubType() != 0) {
			if (goods instanceof Item) {
				GameWorld.doStallBuy((Item) goods, h);
			}
		} else if (GameText.getText(99).equals(tab)) {
			if (goods instanceof Item) {
				done = ShopItem.doItemshopSellMsg(my, (Item) goods, count);
			}
		} else if (goods instanceof ShopItem) {
			done = ShopItem.doItemShopBuyMsg(my, (ShopItem) goods, count, h);
		}
		if (done) {
			UIHandler.updateDataToShopItemUI(h);
		}
		return true;
	}

	/**
	 * Trading house (68, 207): the operation buttons act on the focused goods through
	 * ShopItem.doGoodMenuButton; a tab of window 240 redraws, 108 and 113 reload after a trade.
	 */
	private boolean processGoods(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (actionID == 108 || actionID == 113) {
			UIHandler.updateDataToGoodsUI(h, false);
			if (actionID == 113 && h.getType() == 68) {
				// the old market asks its search again: the bought goods leave the rows
				uio.doResetPageData();
			}
			return true;
		}
		if (actionID == 17) {
			// the put-up form (18) of the item 11092 chose: {int money1 total, int money3 total, int count}
			Message in = GameForm.getInputMsg(18);
			Item item = uio == null ? null : uio.getItem();
			if (in != null && item != null) {
				int money1 = in.getInt();
				int money3 = in.getInt();
				int count = in.getInt();
				if (ShopItem.doGoodsSellSubmitMsg(GameWorld.myPlayer, item, (byte) (money1 > 0 ? 11 : 13),
						money1 > 0 ? money1 : money3, count)) {
					GameWorld.shopList = ShopItem.doGoodsSellListMsg();
					UIHandler.updateDataToGoodsUI(h, false);
				}
			}
			return true;
		}
		if (actionID == 19) {
			// the order form (20) of the kind 11121 chose: the order goes out, the own orders are reloaded
			if (uio != null && ShopItem.doGoodPublishOrder(uio.getOrderItem(), h)) {
				GameWorld.shopList = ShopItem.doGoodsPurchaseMyListMsg();
				UIHandler.updateDataToGoodsPurchase(h, true);
			}
			return true;
		}
		if (w == null) {
			return false;
		}
		GWindow p = w.getParentWindow();
		GWindow tabs = h.getGWindowByEventType(240);
		GWidget tab = tabs == null ? null : tabs.getJavaChild(tabs.focusIndex);
		boolean putUpTab = tab instanceof GLabel && GameText.getText(113).equals(((GLabel) tab).getText());
		boolean ordersTab = tab instanceof GLabel && GameText.getText(115).equals(((GLabel) tab).getText());
		boolean supplyTab = tab instanceof GLabel && GameText.getText(114).equals(((GLabel) tab).getText());
		if (supplyTab && p != null && p.getEventType() == 34 && h.getOldActionGWidget() == w && w.getObj() instanceof Item) {
			// a second tap on a bag item of the supply tab offers it to the orders at a quoted price (13527)
			ShopItem.getGoodsProvideInfo(h, (Item) w.getObj());
			return true;
		}
		if (p != null && p.getEventType() == 240) {
			// the put-up tab shows the own goods on the market (window 41) beside the bag, the
			// purchase tab the own orders (6825)
			if (putUpTab) {
				GameWorld.shopList = ShopItem.doGoodsSellListMsg();
			} else if (ordersTab) {
				GameWorld.shopList = ShopItem.doGoodsPurchaseMyListMsg();
			}
			UIHandler.updateDataToGoodsUI(h, true);
			return true;
		}
		if (p != null && p.getEventType() == 6818 && p.focusWidget != null && p.focusWidget.getObj() != null) {
			// a kind of goods of the purchase tab lists the items an order may ask for (13528)
			GWidget type = h.getGWidgetByEventType(20702);
			if (type != null) {
				type.setObj(p.focusWidget.getObj());
				UIHandler.updateDataToPurchaseList(h);
			}
			return true;
		}
		if (p != null && p.getEventType() == 34) {
			// a tap on a bag cell names its item (label 31)
			UIHandler.updateItemNameToBagUI(h, w);
			return true;
		}
		if (p != null && (p.getEventType() == 4212 || p.getEventType() == 20704) && p.focusWidget != null
				&& p.focusWidget.getObj() instanceof Item && tab instanceof GLabel) {
			// a tapped row's goods show their name and price (a row without goods changes nothing)
			UIHandler.updateDataToShopItemInfo(h, ((GLabel) tab).getText(), (Item) p.focusWidget.getObj());
		}
		if (h.getType() == 68 && (p != null && p.getEventType() == 6801 || w.getEventType() == 6803)) {
			// the old market finds the goods of the focused kind icon (6803: of every kind): UIObject
			// pages type 68's search 62 into the rows of 4212
			uio.intValue2 = 62;
			uio.setPageDisplayNum(h.getGWindowByEventType(4212).getChildNum());
			uio.object = ShopItem.getGoodsFindDataByUI(h, false);
			uio.doResetPageData();
			return true;
		}
		switch (w.getEventType()) {
			case 11092:
			case 11093:
			case 11105:
			case 11120:
			case 11121:
			case 11122:
			case 11123:
			case 11124: {
				GWindow rows = h.getGWindowByEventType(20704);
				// the supply tab (text 114) lists the purchase orders in the rows of 4212
				if (rows == null || supplyTab) {
					rows = h.getGWindowByEventType(4212);
				}
				// on the put-up tab an item of the bag (34) goes up, own goods (41) come back
				if (putUpTab && (w.getEventType() == 11092 || w.getEventType() == 11093)) {
					rows = h.getGWindowByEventType(w.getEventType() == 11092 ? 34 : 41);
				}
				// on the purchase tab an order asks for a listed kind (4212); own orders (6825) are collected or cancelled
				if (ordersTab && w.getEventType() >= 11121 && w.getEventType() <= 11123) {
					rows = h.getGWindowByEventType(w.getEventType() == 11121 ? 4212 : 6825);
				}
				// the button took the focus: the rows' chosen one is the one at their focus index
				if (rows != null && rows.focusWidget == null) {
					rows.setFocus(rows.focusIndex);
				}
				Object goods = (rows == null || rows.focusWidget == null) ? null : rows.focusWidget.getObj();
				if (w.getEventType() == 11121 && uio != null) {
					uio.setOrderItem(goods instanceof Item ? (Item) goods : null);
				}
				ShopItem.doGoodMenuButton(h, goods instanceof Item ? (Item) goods : null, w.getEventType());
				return true;
			}
			case 6802: {
				// the name searched for (form 17); the find button 6803 searches with it
				Message in = GameForm.waitForGameForm(GameForm.createGoodsNameForm(UIHandler.getStringByGWidgetEvent(h, 6802, false)));
				if (in != null) {
					w.setObj(in.getString());
					UIHandler.getStringByGWidgetEvent(h, 6802, true);
				}
				return true;
			}
			case 6803:
				UIHandler.updateDataToGoodsBuy(h, false, h.isStatusFlag(1024));
				return true;
			default:
				return false;
		}
	}

	/**
	 * Skill teacher (36): the buttons 3610 (learn) and 3612 (look) act on the focused skill of
	 * window 3601 through Skill.doMenuButton, and the list is drawn again after a learn; 109 (a
	 * skill was forgotten or set) asks the teacher's entries again, then redraws.
	 */
	private boolean processSkillShop(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (actionID == 109 || actionID == 50) {
			Object[] objs = actionID == 109 ? GameWorld.getShopSkillList(GameWorld.shopID) : null;
			if (objs != null) {
				uio.setPageObjList((Vector) objs[0]);
				uio.object = objs[1];
			}
			UIHandler.updateDataToSkillShopUI(h, false);
			return true;
		}
		if (w == null || uio == null) {
			return false;
		}
		GWindow rows = h.getGWindowByEventType(3601);
		Object skill = (rows == null || rows.focusWidget == null) ? null : rows.focusWidget.getObj();
		int button = w.getEventType();
		if (button == 3610) {
			button = 11021;
		} else if (button == 3612) {
			button = 11019;
		}
		if (button >= 11019 && button <= 11022 && skill instanceof com.hz.core.Skill) {
			if (com.hz.core.Skill.doMenuButton(h, uio.getPlayer(), (com.hz.core.Skill) skill, button) && button == 11021) {
				UIHandler.updateDataToSkillShopUI(h, false);
			}
			return true;
		}
		if (rows != null && w.getParentWindow() == rows) {
			UIHandler.updateDataToSkillShopUI(h, false);
			return true;
		}
		return false;
	}

	/**
	 * Activities and guides (81): an activity row shows its vote (or its details); a guide row
	 * opens its sub-list or shows its text.
	 */
	private boolean processActivityList(UIHandler h, GWidget w) {
		GWindow rows = h.getGWindowByEventType(8102);
		if (w == null || rows == null || w.getParentWindow() != rows || rows.focusWidget == null) {
			return false;
		}
		Object o = rows.focusWidget.getObj();
		if (o instanceof ActivityData) {
			ActivityData act = (ActivityData) o;
			if (act.pollIDList != null && act.pollIDList.length > 0) {
				ActivityData.doPollList(act, h);
			} else if (act.isHasMap() || act.isHasShop()) {
				act.doJumpMap(); // the row's marker (8110): go to its place or shop
			} else {
				UIHandler.alertMessage(act.title, act.detailInfo);
			}
		} else if (o instanceof InfoData) {
			Object[] sub = ((InfoData) o).doViewGameHelp();
			if (sub != null && sub[0] instanceof Vector) {
				UIHandler.updateDataToActivityListUI(h, (Vector) sub[0]);
			}
		}
		return true;
	}

	/** Monster book (82): a row loads and shows the monster's entry. */
	private boolean processMonsterList(UIHandler h, GWidget w) {
		GWindow rows = h.getGWindowByEventType(8201);
		if (w == null || rows == null || rows.focusWidget == null || !(rows.focusWidget.getObj() instanceof ListPlayer)) {
			return false;
		}
		if (w.getParentWindow() != rows && w.getEventType() != 8205) {
			return false;
		}
		ListPlayer monster = (ListPlayer) rows.focusWidget.getObj();
		if (ListPlayer.doMonsterBookDetailMsg(monster) && monster.isTabStatus(128)) {
			UIHandler.alertMessage(monster.getTitle(), monster.getInfo());
		}
		return true;
	}

	/**
	 * Settings (88): the tabs of window 240 switch the table, an option (a setting code) is
	 * chosen in the screen's copy of the setting bits, and leaving keeps a changed value: the
	 * player's goes to the server (11006), the one of the login screens to the store.
	 */
	private boolean processSetting(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return false;
		}
		if (actionID == 1 || (w != null && w.getEventType() == 998)) {
			Player p = uio.getPlayer();
			int value = uio.intValue1;
			if (p != null && value != p.getSetting()) {
				if (MsgHandler.waitForRequest(MsgHandler.createChangeSettingMessgae(value))) {
					p.setSetting(value);
					GameStore.saveSetting();
				}
			} else if (p == null && value != GameStore.getGameSetting()) {
				GameStore.setGameSetting(value);
				GameStore.saveSystem();
			}
			h.close();
			return true;
		}
		if (w == null) {
			return false;
		}
		GWindow p = w.getParentWindow();
		if (p != null && p.getEventType() == 240) {
			UIHandler.updateDataToSettingUI(h, true);
			return true;
		}
		int code = w.getEventType();
		if (code >= 10030 && code <= 10099) {
			uio.intValue1 = UIHandler.setSettingIndex(uio.intValue1, code);
			UIHandler.updateDataToSettingUI(h, false);
			return true;
		}
		return false;
	}

	/**
	 * Mercenaries and pets (61): a row opens the mercenary's (with the list's subtype) or the
	 * pet's info; 107 (the info changed something) reloads the page.
	 */
	private boolean processMercenaryList(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (actionID == 107) {
			if (uio != null) {
				uio.doRequestPageUpdate();
			}
			return true;
		}
		GWindow rows = h.getGWindowByEventType(6101);
		// a tab of window 240 (mercenaries 11213, pets 11203) lists its own kind
		if (w != null && w.getParentWindow() != null && w.getParentWindow().getEventType() == 240) {
			return UIHandler.updateDataToMercenaryListUI(h);
		}
		if (w == null || rows == null || w.getParentWindow() != rows || rows.focusWidget == null) {
			return false;
		}
		Object o = rows.focusWidget.getObj();
		// a pet row's edit buttons (UIHandler.updateDataToModelInfo): rename and seal
		if (o instanceof MyPet && w.getEventType() == 11130) {
			if (MyPet.doPetChangeNameMsg((MyPet) o, h) && uio != null) {
				uio.doRequestPageUpdate();
			}
		} else if (o instanceof MyPet && w.getEventType() == 11365) {
			MyPet.doGetPetSealDetails((MyPet) o, h);
		} else if (o instanceof Mercenary) {
			// its detail first: 15504 of the shop's (subtype 0), 15507 of one's own
			if (Mercenary.doMercenaryInfoMsg((Mercenary) o, GameWorld.getPlayerID(), h.getSubType() == 0)) {
				UIHandler.createMercenaryInfoUI((Mercenary) o, h.getSubType(), h);
			}
		} else if (o instanceof MyPet) {
			// an own pet's detail is fetched first (15502), as the other pet screens do
			MyPet pet = (MyPet) o;
			if (pet.owner != GameWorld.myPlayer || MyPet.doPetSeeMsg(pet)) {
				UIHandler.createPetInfoUI(pet, h);
			}
		}
		return true;
	}

	/**
	 * Pet composite materials (121): a row of window 12101 is chosen or let go, 12106 (shown once
	 * as many as needed are chosen) composes with them.
	 */
	private boolean processPetCompositeData(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		com.hz.core.PetComposite pc = uio == null ? null : uio.getPetcomposite();
		if (w == null || pc == null) {
			return false;
		}
		if (w.getEventType() == 12106 && pc.isFullFit()) {
			if (com.hz.core.PetComposite.doPetCompositeEnSure(pc.pettype, pc.petgrade, pc.getSelectslotposArray(),
					pc.getEnSureSelectInfo(), pc.petneedmoney1, pc.petneedmoney2, pc.petneedmoney3, pc.petid)) {
				h.close();
			}
			return true;
		}
		GWindow rows = h.getGWindowByEventType(12101);
		if (rows != null && w.getParentWindow() == rows && rows.focusWidget != null
				&& rows.focusWidget.getObj() instanceof com.hz.core.PetComposite) {
			com.hz.core.PetComposite row = (com.hz.core.PetComposite) rows.focusWidget.getObj();
			row.ischoice = !row.ischoice;
			UIHandler.updateDataToPetCompositeDataUI(h);
			return true;
		}
		return false;
	}

	/**
	 * Country information (74): a tab of window 7402 loads and shows its panel (7403 base, 7404
	 * buildings, 7405 members, paged, 7406 missions, 7407 king commands); 7431 applies to join,
	 * 7447 (7431 on the own country) opens the donations, 7429 edits the notice; a building row's
	 * 7507 removes and 7508 builds or upgrades it; the power tab's 7903 opens or closes the
	 * recruitment, 8012 the login notices, 7905 sets the tax and 7906 the entry money, a command
	 * row (7907) uses its command (3 lists the countries to declare war on); the filters 7718 to 7721 list all, online or
	 * offline members or the applicants, whose 7711 and 7712 (7722 and 7723: all of them) take or
	 * turn them down; a member row opens the player menu; on the missions tab a building row's
	 * 10508 lists its missions to publish, 10503 the published ones to entrust.
	 */
	private boolean processCountryInfo(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		if (c == null) {
			return false;
		}
		int event = w.getEventType();
		GWindow win = w.getParentWindow();
		if (win != null && win.getEventType() == 7402) {
			if (event == 7404) {
				Country.getCountryBuildingInfo(c);
			} else if (event == 7406) {
				Country.getCountryMainMenu(c, false);
			} else if (event == 7407) {
				Country.getCountryInfo(c, Country.INFO_COMMAND);
			}
			UIHandler.updateCountryInfoUI(h, c, true);
			if (event == 7405) {
				uio.doLoadPageData();
			}
			return true;
		}
		switch (event) {
			case 7431:
				c.doCountryApply();
				return true;
			case 7447:
				UIHandler.createCountryDonateUI(h, c, (byte) 0);
				return true;
			case 7429:
				if (c.doCountryAfficheModify()) {
					UIHandler.updateCountryInfoUI(h, c, false);
				}
				return true;
			case 7507:
			case 7508: {
				int row = c.buildingList.indexOf(getRowObject(w, c.buildingList));
				if (row >= 0 && (event == 7507 ? c.doCountryBuildingRemove(row) : c.doCountryBuildingUpgrade(row))) {
					UIHandler.updateCountryInfoUI(h, c, true);
				}
				return true;
			}
			case 7718:
			case 7719:
			case 7720:
			case 7721:
				c.searchMemberStatus = (byte) (event - 7718);
				UIHandler.updateCountryInfoUI(h, c, true);
				uio.doResetPageData();
				return true;
			case 7722:
			case 7723:
				Country.doCountryApplyAllDeal(h, c, event == 7722);
				return true;
			case 10503:
				UIHandler.createCountryMission(c, h, (byte) 1, 0);
				return true;
			case 10508: {
				Object row = getRowObject(w, c.taskMainType);
				if (row instanceof int[]) {
					UIHandler.createCountryMission(c, h, (byte) 0, ((int[]) row)[0]);
				}
				return true;
			}
			case 7903:
			case 8012:
			case 7905:
			case 7906: {
				boolean done = event == 7903 ? c.doCountryRecruit(!c.isOpenRecruit)
						: event == 8012 ? c.doCountrySetOnlineNotify(!c.onlineNotify)
						: event == 7905 ? c.doCountryTaxRateModify() : c.doCountryEnterRateModify();
				if (done) {
					UIHandler.updateCountryInfoUI(h, c, false);
				}
				return true;
			}
			default:
				break;
		}
		// a row of the power tab (its "Làm") uses the king's command of its type
		int command = getRowIndex(w, h.getGWindowByEventType(7907));
		if (command >= 0) {
			byte type = c.getCommandType(command);
			boolean done = type == 1 ? c.doCountryChangeName(type)
					: type == 9 ? c.doCountryKingCommand(type)
					: type == 10 ? c.doCountryCreateWarCommand(type) : false;
			if (type == 3) {
				UIHandler.createCountryStatusUI(c, (byte) 1);
			} else if (type != 1 && type != 9 && type != 10) {
				done = c.doCountryBookUse(type);
			}
			if (done && !h.isClosed()) {
				UIHandler.updateCountryInfoUI(h, c, true);
			}
			return true;
		}
		Object o = getRowObject(w, c.memberList);
		if (o instanceof ListPlayer && win != null && win.getEventType() == 7702) {
			if (event == 7711 || event == 7712) {
				Country.doCountryApplyDeal(h, c, (ListPlayer) o, event == 7711);
			} else {
				ListPlayer.doShowPlayerMenu(h, (Model) o, c.searchMemberStatus == 3 ? ListPlayer.UI_INTO_COUNTRY_APPLY
						: c.isMyCountry(GameWorld.myPlayer) ? ListPlayer.UI_INTO_COUNTRY_MEM : ListPlayer.UI_INTO_COUNTRY_OTHER_MEM);
			}
			return true;
		}
		return false;
	}

	/**
	 * Country missions: a row's 7608 of the members' missions (76) shows the mission to take or
	 * do; a tap on a building's mission (97, subtype 0) chooses it or not, 9709 publishes the
	 * chosen ones; a published one (subtype 1) opens the members (98), where a tap chooses those
	 * it is entrusted to and 9802 entrusts it.
	 */
	private boolean processCountryMission(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		if (c == null) {
			return false;
		}
		int event = w.getEventType();
		if (h.getType() == 76) {
			if (event == 7608 && w.getObj() instanceof ObjectData) {
				ObjectData data = (ObjectData) w.getObj();
				Country.handleCountryMissionAction(data.getCountryMission(),
						c.missionCommonList.contains(data) ? c.missionCommonList : c.missionAppointList, h);
				return true;
			}
			return false;
		}
		if (h.getType() == 98) {
			Object o = getRowObject(w, uio.getCurObjList());
			if (event == 9802) {
				if (Country.doCountryAssignMission(uio.intValue1, c)) {
					h.close();
					c.doCountryMissionAppointList();
					UIHandler.updateCountryMission(h.getParent());
				}
			} else if (o instanceof ListPlayer) {
				Integer id = new Integer(((ListPlayer) o).getId());
				if (c.isAssignMem((ListPlayer) o)) {
					c.assignModelList.remove(id);
				} else {
					c.assignModelList.put(id, o);
				}
				UIHandler.updateCountryAssignMember(h, uio.getCurObjList());
			} else {
				return false;
			}
			return true;
		}
		if (event == 9709) {
			if (Country.doCountryPublishMission(uio.intValue2, c)) {
				c.doCountryMissionList(uio.intValue2);
				UIHandler.updateCountryMission(h);
				UIHandler.updateCountryInfoUI(h.getParent(), c, false);
			}
			return true;
		}
		Object o = getRowObject(w, c.missionPublicList);
		if (!(o instanceof ObjectData)) {
			return false;
		}
		ObjectData data = (ObjectData) o;
		if (h.getSubType() == 0) {
			data.setStatus(!data.isStatus(ObjectData.STATUS_IS_SELECT), ObjectData.STATUS_IS_SELECT);
			UIHandler.updateCountryMission(h);
		} else {
			UIHandler.createCountryAssignMember(c, h, data.getCountryMission().getId(), data.getCountryRightNum());
		}
		return true;
	}

	/**
	 * The camp (136): a tab of window 13630 shows its page, the war places' (13625) after loading
	 * the builds, the soldiers' (13624) its list the first time; a build row's 13904 tells about
	 * the build, 13905 upgrades it; 131 (upgraded) and 132 (a soldier or an applicant dealt with)
	 * redraw, 133 (all applicants) reloads the list. The camp page's 13628 asks to fight in the
	 * war; the soldiers' page: a type tab of window 13813 lists that type, 13803 filters by rank,
	 * 13805/13806 take or send away every applicant, a row's 30035/30036 its applicant, the row
	 * itself opens the player's menu.
	 */
	private boolean processCountryArmy(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		if (c == null) {
			return false;
		}
		if (actionID == 131 || actionID == 132) {
			UIHandler.updateCountryArmyUI(h, c, false);
			return true;
		}
		if (actionID == 133) {
			uio.getPageData();
			return true;
		}
		if (w == null) {
			return false;
		}
		GWindow tabs = w.getParentWindow();
		if (tabs != null && tabs.getEventType() == 13630) {
			if (w.getEventType() == 13625) {
				Country.doGetBuildList(c);
			}
			if (w.getEventType() == 13624 && !c.isLoad(Country.WAR_LOAD_SOLDIER_LIST)) {
				Country.doLoadSoldierList(c, h);
				uio.doLoadPageData();
			} else {
				UIHandler.updateCountryArmyUI(h, c, true);
			}
			return true;
		}
		int event = w.getEventType();
		if (event == 13628) {
			Country.doSoldierApply();
			return true;
		}
		if (event == 13803) {
			UIHandler.createSoldierRankSelect(h);
			return true;
		}
		if (event == 13805 || event == 13806) {
			Country.doSoldierDealApply(c, event == 13805, h);
			return true;
		}
		if (tabs != null && tabs.getEventType() == 13813) {
			c.soldierType = (byte) (event - 13809);
			uio.doResetPageData();
			return true;
		}
		GWindow rows = h.getGWindowByEventType(13801);
		int soldier = getRowIndex(w, rows);
		if (soldier >= 0 && rows.getJavaChild(soldier).getObj() instanceof Model) {
			Model m = (Model) rows.getJavaChild(soldier).getObj();
			if (event == 30035 || event == 30036) {
				Country.doSoldierDealApply(c, m, event == 30035, h);
			} else {
				ListPlayer.doShowPlayerMenu(h, m, c.soldierType == 1 ? ListPlayer.UI_INTO_SOLDIER_LIST
						: ListPlayer.UI_INTO_SOLDIER_APPLY);
			}
			return true;
		}
		GWidget row = w.getParent();
		if ((w.getEventType() == 13904 || w.getEventType() == 13905) && row != null
				&& row.getObj() instanceof com.hz.core.WarBuild) {
			com.hz.core.WarBuild build = (com.hz.core.WarBuild) row.getObj();
			if (w.getEventType() == 13904) {
				UIHandler.alertMessage(build.getArmyBuildInfo(false));
			} else {
				Country.doBuildUpdateLevel(c, build, h);
			}
			return true;
		}
		return false;
	}

	/**
	 * The alliance screen (141): 14209 founds an alliance, 14204 leaves it; a row of the own
	 * alliance (14202) opens its menu, its 14218/14219 take in or send away the country asking; a
	 * row of the war lists (14205) opens the war's menu; on a row of the alliances (14206) 14223
	 * lists its members, 14224 asks to join it; 134 (the alliance changed) loads it again.
	 */
	private boolean processWarUnion(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		if (c == null) {
			return false;
		}
		if (actionID == 134) {
			Country.doGetMyUnion(c);
			UIHandler.updateWarUnionUI(h, c, false);
			return true;
		}
		if (w == null) {
			return false;
		}
		Country row = getActionCountry(h);
		int event = w.getEventType();
		if (event == 14209) {
			Country.doCreateUnion(c, h);
		} else if (event == 14204) {
			Country.doQuitUnion(c, h);
		} else if (row == null) {
			return false;
		} else if (getRowIndex(w, h.getGWindowByEventType(14202)) >= 0) {
			if (event == 14218 || event == 14219) {
				Country.doDealApplyUnion(c, row, event == 14218, h);
			} else {
				UIHandler.createUnionMyUnionMenu(row, h, c);
			}
		} else if (getRowIndex(w, h.getGWindowByEventType(14205)) >= 0) {
			UIHandler.createUnionWarListMenu(row, h);
		} else if (event == 14223) {
			UIHandler.createUnionListCountry(row);
		} else if (event == 14224) {
			Country.doAddUnion(row, c);
		}
		return true;
	}

	/** The Country of the row an alliance screen's last action was on, if any. */
	private static Country getActionCountry(UIHandler ui) {
		for (GWidget w = ui == null ? null : ui.getActionGWidget(); w != null; w = w.getParent()) {
			if (w.getObj() instanceof Country) {
				return (Country) w.getObj();
			}
		}
		return null;
	}

	/**
	 * Country donations (103): a tab of window 240 (10301 money3, 10302 money1, 10303 to 10305
	 * wood, stone, iron) shows its rows; 10306 gives the focused row of window 10307 (subtype 0:
	 * donation kind tab - 10300 and the row's amount; subtype 1: the resource exchange row).
	 */
	private boolean processCountryDonate(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		Country c = uio == null ? null : uio.getCountry();
		GWindow tabs = h.getGWindowByEventType(240);
		GWindow rows = h.getGWindowByEventType(10307);
		if (c == null || tabs == null) {
			return false;
		}
		if (w.getParentWindow() == tabs) {
			UIHandler.updateCountryDonateUI(h, true);
			return true;
		}
		if (w.getEventType() != 10306) {
			return false;
		}
		if (rows == null || rows.focusWidget == null || !(rows.focusWidget.getObj() instanceof int[])
				|| tabs.focusWidget == null) {
			return true;
		}
		int[] row = (int[]) rows.focusWidget.getObj();
		boolean done = h.getSubType() == 0
				? Country.doCountryPeopleDonateAction(c, new int[] { tabs.focusWidget.getEventType() - 10300, row[2] })
				: Country.doCountryResourseAction(c, row);
		if (done) {
			UIHandler.updateCountryDonateUI(h, false);
		}
		return true;
	}

	/**
	 * City (63): 2 renames, 11 changes the sign, 18 takes the money and 12 enters the city (or the
	 * entries 11140 to 11143 themselves).
	 */
	private boolean processCityInfo(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		if (w == null || uio == null || uio.getCity() == null) {
			return false;
		}
		int cmd = w.getEventType();
		switch (cmd) {
			case 2:
				cmd = 11140;
				break;
			case 11:
				cmd = 11141;
				break;
			case 18:
				cmd = 11142;
				break;
			case 12:
				cmd = 11143;
				break;
			default:
				break;
		}
		if (cmd < 11140 || cmd > 11143) {
			return false;
		}
		City.doCityMenuButton(cmd, uio.getCity(), h);
		return true;
	}

	/**
	 * Chat (64): a channel tab of window 5 shows that channel, 4 writes on it, 3 chooses the
	 * channels shown, 2 opens the friends, and a message of window 1 opens its sender's menu.
	 */
	private boolean processChat(UIHandler h, GWidget w) {
		if (w == null) {
			return false;
		}
		GWindow tabs = h.getGWindowByEventType(5);
		int channel = (tabs != null && tabs.focusWidget != null && tabs.focusWidget.getObj() instanceof Integer)
				? ((Integer) tabs.focusWidget.getObj()).intValue() : -1;
		if (tabs != null && w.getParentWindow() == tabs) {
			UIHandler.updateDataToChatMsgUI(h, channel);
			return true;
		}
		switch (w.getEventType()) {
			case 4:
				GameForm.createChatForm(channel, true);
				return true;
			case 3:
				UIHandler.createChatMsgChannelUI();
				return true;
			case 2:
				UIHandler.createRelationListUI((byte) 0, h);
				return true;
			default:
				break;
		}
		GWindow lines = h.getGWindowByEventType(1);
		if (lines != null && lines.focusWidget != null && lines.focusWidget.getObj() instanceof com.hz.main.ChatMsg) {
			com.hz.main.ChatMsg cm = (com.hz.main.ChatMsg) lines.focusWidget.getObj();
			if (cm.getSenderId() > 0 && cm.getSenderId() != GameWorld.getPlayerID()) {
				Player sender = new Player();
				sender.setId(cm.getSenderId());
				sender.setName(cm.getName());
				UIObject uio = h.getUIObject();
				if (uio != null) {
					uio.setChatMsg(cm);
				}
				ListPlayer.doShowPlayerMenu(h, sender, ListPlayer.UI_INTO_TYPE_CHAT);
			}
			return true;
		}
		return false;
	}

	/**
	 * Achievements of one kind (92): a tab of window 240 loads its pages, 9202 takes every
	 * reward, and a row (9203) or its reward label (9206) goes to Achieve.doEventAchieveList.
	 */
	private boolean processAchieveList(UIHandler h, GWidget w) {
		if (w == null) {
			return false;
		}
		GWindow tabs = h.getGWindowByEventType(240);
		if (tabs != null && w.getParentWindow() == tabs) {
			UIHandler.updateDataToAchieveListUI(h, null, true);
			return true;
		}
		if (w.getEventType() == 9202) {
			Achieve.doEventAchieveList(9202, null, h);
			return true;
		}
		GWindow rows = h.getGWindowByEventType(9201);
		GWidget row = w;
		while (row != null && row.getParent() != rows) {
			row = row.getParent();
		}
		// "Nhận thưởng" (9206) outside the rows claims the focused row's achievement
		if (row == null && w.getEventType() == 9206 && rows != null) {
			if (rows.focusWidget == null) {
				rows.setFocus(rows.focusIndex);
			}
			row = rows.focusWidget;
		}
		if (rows == null || row == null || !(row.getObj() instanceof Achieve)) {
			return false;
		}
		Achieve.doEventAchieveList(w.getEventType() == 9206 ? 9206 : 9203, (Achieve) row.getObj(), h);
		return true;
	}

	/**
	 * Albums (84), a photo (85) and a player's photos (86): the album rows open that player's
	 * photos, 8406 searches and the tabs 8407 to 8409 sort; the photo operations (11029 to 11035,
	 * 11300, 11308, or the labels 8603 to 8608 standing for them) go to Photo.doMenuButton;
	 * 115 (a photo changed) reloads the page.
	 */
	private boolean processPhoto(UIHandler h, int actionID, GWidget w) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return false;
		}
		if (actionID == 115 || actionID == 50) {
			uio.doRequestPageUpdate();
			return true;
		}
		if (w == null) {
			return false;
		}
		int cmd = w.getEventType();
		if (h.getType() == 84) {
			GWindow rows = h.getGWindowByEventType(8403);
			if (cmd == 8406) {
				Photo.doSearchAlbumsListMenu(uio, h);
				return true;
			}
			if (cmd >= 8407 && cmd <= 8409) {
				Photo.doChangePhotoAlbumList(h, cmd);
				return true;
			}
			if (rows != null && w.getParentWindow() == rows && rows.focusWidget != null
					&& rows.focusWidget.getObj() instanceof Model) {
				UIHandler.createPhotoListUI((Model) rows.focusWidget.getObj());
				return true;
			}
			return false;
		}
		switch (cmd) {
			case 8603:
				cmd = 11031;
				break;
			case 8604:
				cmd = 11032;
				break;
			case 8605:
				cmd = 11033;
				break;
			case 8606:
				cmd = 11034;
				break;
			case 8607:
				cmd = 11035;
				break;
			case 8608:
				cmd = 11030;
				break;
			default:
				break;
		}
		if ((cmd < 11029 || cmd > 11035) && cmd != 11300 && cmd != 11308) {
			return false;
		}
		Photo photo = uio.getPhoto();
		GWindow rows = h.getGWindowByEventType(8602);
		if (rows != null && rows.focusWidget != null && rows.focusWidget.getObj() instanceof Photo) {
			photo = (Photo) rows.focusWidget.getObj();
		}
		Photo.doMenuButton(h, cmd, photo, uio.getModel());
		return true;
	}

	/** Escort robbing lists (89, 112): the info and rob labels of a row act on its escort. */
	private boolean processEscortRobList(UIHandler h, GWidget w) {
		if (w == null) {
			return false;
		}
		GWidget row = w;
		while (row != null && !(row.getObj() instanceof com.hz.core.Escort)) {
			row = row.getParentWindow();
		}
		GWindow rows = h.getGWindowByEventType(h.getType() == 89 ? 8901 : 11201);
		com.hz.core.Escort escort = row != null ? (com.hz.core.Escort) row.getObj()
				: (rows != null && rows.focusWidget != null && rows.focusWidget.getObj() instanceof com.hz.core.Escort)
						? (com.hz.core.Escort) rows.focusWidget.getObj() : null;
		int event = w.getEventType();
		if (h.getType() == 89 && (event == 8902 || event == 8903 || event == 8904)) {
			com.hz.core.Escort.doEventEscortRobList(event == 8904 ? 8904 : 8902, escort);
			return true;
		}
		if (h.getType() == 112 && (event == 11202 || event == 11203 || event == 11204)) {
			com.hz.core.NewEscort.doEventEscortRobList(event == 11204 ? 11204 : 11202, escort);
			return true;
		}
		return false;
	}

	/**
	 * Characters on sale (204): 20402, 20404 and 20406 choose the job, sex and order shown, and a
	 * row of window 20408 opens that character's menu. Masters (208): 20802 and 20804 choose the
	 * job and state shown, a row of window 20809 opens that master's menu, and 11304 signs up as a
	 * master.
	 */
	private boolean processPlayerSaleList(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		ListPlayer data = uio == null ? null : uio.getListPlayer();
		if (w == null || data == null) {
			return false;
		}
		boolean masters = h.getType() == 208;
		switch (w.getEventType()) {
			case 20402:
				ListPlayer.doActorSelectJob(h, data, w);
				return true;
			case 20404:
				ListPlayer.doActorSelectSex(h, data, w);
				return true;
			case 20406:
				ListPlayer.doActorSelectSort(h, data, w);
				return true;
			case 20802:
				ListPlayer.doMasterSelectJob(h, data, w);
				return true;
			case 20804:
				ListPlayer.doMasterSelectStatus(h, data, w);
				return true;
			case 11304:
				ListPlayer.doMasterListAcceptInfo(h);
				return true;
			default:
				break;
		}
		GWindow rows = h.getGWindowByEventType(masters ? 20809 : 20408);
		if (rows == null || w.getParentWindow() != rows) {
			return false;
		}
		if (masters) {
			ListPlayer.doSeeMasterInfo(h, data, rows.focusIndex);
		} else {
			ListPlayer.doSeeActorSell(h, data, rows.focusIndex);
		}
		return true;
	}

	/**
	 * Pet guide (163) and mount guide (164): a second tap on a row of window 16301 or 16401
	 * spends the guide item on that pet or mount.
	 */
	private boolean processGuideSelect(UIHandler h, GWidget w) {
		UIObject uio = h.getUIObject();
		GWindow rows = h.getGWindowByEventType(h.getType() == 163 ? 16301 : 16401);
		if (w == null || uio == null || rows == null || w.getParentWindow() != rows) {
			return false;
		}
		if (h.getOldActionGWidget() != w) {
			// the first tap chooses the row: the box describes the chosen entry
			if (h.getType() == 163) {
				UIHandler.updateDatatoPetGuideUI(h);
			} else {
				UIHandler.updateDatatoMountGuideUI(h);
			}
			return true;
		}
		if (uio.object instanceof com.hz.core.PetGuide) {
			com.hz.core.PetGuide pg = (com.hz.core.PetGuide) uio.object;
			com.hz.core.PetGuide.doPetGuideSelect(pg.itemslotPos, pg.itemid, rows.focusIndex);
		} else if (uio.object instanceof com.hz.core.MountGuide) {
			com.hz.core.MountGuide mg = (com.hz.core.MountGuide) uio.object;
			Item mount = mg.getPetByIndex(rows.focusIndex);
			if (mount != null) {
				com.hz.core.MountGuide.doMountGuideSelect(mg.itemslotPos, mg.itemid, mount.id);
			}
		}
		return true;
	}

	/** The Vitality the task list's last tap was on, if any. */
	private static com.hz.core.Vitality getFocusedVitality(UIHandler ui) {
		GWidget w = ui.getActionGWidget();
		while (w != null) {
			if (w.getObj() instanceof com.hz.core.Vitality) {
				return (com.hz.core.Vitality) w.getObj();
			}
			w = w.getParentWindow();
		}
		return null;
	}

	/**
	 * The task list's panels (37): a mission row shows the mission (view 9), an activity row its
	 * vote or details, a liveliness box its reward (window 16902) or its task (16910), and an
	 * upgrade row goes to its map.
	 */
	private boolean processTaskListContent(UIHandler h, GWidget w) {
		if (w == null) {
			return false;
		}
		GWidget row = w;
		while (row != null && row.getObj() == null) {
			row = row.getParent();
		}
		Object o = row == null ? null : row.getObj();
		GWindow parent = row == null ? null : row.getParentWindow();
		if (o instanceof Mission) {
			NPC.doMissionInfoView(GameWorld.myPlayer, (Mission) o, null, (byte) 9, h);
		} else if (o instanceof ActivityData) {
			return this.processActivityList(h, w);
		} else if (o instanceof com.hz.core.Vitality) {
			if (parent != null && parent.getEventType() == 16910) {
				com.hz.core.Vitality.doSeeCon((com.hz.core.Vitality) o, h);
			} else {
				com.hz.core.Vitality.doSeeReward((com.hz.core.Vitality) o, h);
			}
		} else if (o instanceof com.hz.core.Milestone) {
			// milestones: a chapter's title shows that chapter, its reward row (the chapter, with
			// its parts) offers the reward, a part row shows the part
			com.hz.core.Milestone ms = (com.hz.core.Milestone) o;
			if (row.getEventType() == 17003) {
				com.hz.core.Milestone.doSeeChapter(ms.chapterId, h);
			} else if (ms.vPart != null) {
				com.hz.core.Milestone.doSeeRewardMenu(ms, h);
			} else {
				com.hz.core.Milestone.doSeePartDetailsMenu(ms, h);
			}
		} else if (o instanceof com.hz.core.GameUpGrade) {
			com.hz.core.GameUpGrade g = (com.hz.core.GameUpGrade) o;
			com.hz.core.GameUpGrade.doGameUpgradeJumpMap(g.mapid, g.stonenum);
		} else {
			return false;
		}
		return true;
	}
}
