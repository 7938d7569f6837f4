/*
 * Runs the player's command phase of a battle: it shows the order panel and an optional pop-up
 * menu, turns menu events, keys and pointer releases into orders, runs target selection, and
 * encodes each chosen action as a small byte plan handed to Battle. Each tick, logic calls
 * initRoundStartOrder, which prepares input once per step (guarded by isOrderInit); an order then
 * reaches doOrderAction or doAutoFight, which store plans through addPlan, and doPlanData either
 * resolves the round locally (battle type 0) or marks the battle as waiting for a remote reply.
 * Pet turns reuse the same flow: engine flag 32 switches the order, skill and item getters and
 * setters to the pet's copies. getSequenceList later groups the round's controls for playback and
 * resets the round state.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 战斗面板操作指令
 */
public class BattlePanel implements UIListener {
	/**
	 * Vertical offset subtracted from a slot's y position so drawCursor places the cursor sprite
	 * above the selected fighter.
	 */
	public static final int CURSOR_OFFSET_Y = 50;
	public static final byte ICON_ATTACK = 0;
	public static final byte ICON_AUTO = 3;
	public static final byte ICON_ESCAPE = 5;
	public static final byte ICON_ITEM = 2;
	public static final byte ICON_SAY = 6;
	public static final byte ICON_SKILL = 1;
	public static final byte ICON_STATUS = 4;
	/**
	 * Order codes kept in orderIndex/petOrderIndex. doOrderAction maps them to plan codes (attack
	 * 1, skill 2, item 3, escape 4), while AUTO and INFO produce no plan; ORDER_NONE makes
	 * initRoundStartOrder fall back to the default attack order.
	 */
	public final static byte ORDER_NONE = -1;
	public final static byte ORDER_ATTACK = 1;
	public final static byte ORDER_SKILL = 2;
	public final static byte ORDER_ITEM = 3;
	public final static byte ORDER_AUTO = 4;
	public final static byte ORDER_INFO = 5;
	public final static byte ORDER_ESCAPE = 6;
	// 当前对战系统与窗体
	Battle battle;
	BattleAniEngine battleAni;
	// 光标
	byte cursor;
	GameSprite cusorSprite;
	GameSprite hlightSprite;
	boolean isEnable;// 当前光标是否可用
	/**
	 * Non-null only while a target is being picked; drawCursor, drawHLights, handleKey and
	 * logicTargetSelect all test it, and cleanTargetSelect resets it to null.
	 */
	TargetSelectPanel targetSelectPanel;
	UIHandler orderPanelUI;
	UIHandler orderPopUI;
	/**
	 * Orders chosen by the player and by the pet; getOrderIndex/setOrderIndex pick one of the two
	 * by isPetRound, and -1 means nothing has been picked yet.
	 */
	byte orderIndex = -1;
	byte petOrderIndex = -1;
	/**
	 * Set once initRoundStartOrder has prepared the current input step; doPlanData and
	 * getSequenceList clear it so the next step prepares again.
	 */
	boolean isOrderInit = false;

	/**
	 * orderPlayer is taken from GameWorld.myPlayer at construction; orderPet comes only from
	 * setOrderPet and may stay null, which every pet branch below checks.
	 */
	Player orderPlayer;
	Player orderPet;

	/**
	 * Every plan accepted by addPlan, in order. For non-local battles isRomoteReady counts its
	 * entries and getSequenceList empties it once results arrive.
	 */
	Vector planVector = new Vector();

	/**
	 * Player and pet keep separate selections, so choosing a pet skill does not replace the
	 * player's; read them through getSelectSkill/getSelectItem.
	 */
	Skill selectSkill;
	Item selectItem;
	Skill petSelectSkill;
	Item petSelectItem;

	public BattlePanel(BattleAniEngine battleAni) {

		this.isEnable = true;
		this.battleAni = battleAni;

		// The battle is taken from the engine so that both objects work on the same battle state.
		this.battle = this.battleAni.getBattle();

		cusorSprite = GameSprite.createBattleEffSprite(1209);
		// Runs after the cursor sprite exists so setCursorEnable can switch it to its enabled
		// animation.
		setCursorEnable(true);
		hlightSprite = GameSprite.createBattleEffSprite(1212);

		// UI 100 is the order panel; processLayerAction routes its events to processOrderPanel.
		orderPanelUI = UIHandler.createUIFromXML(100);
		if (orderPanelUI != null) {
			orderPanelUI.setListener(this);
			orderPanelUI.show();
		}
		WorldMessage.initWorldShowLocation(orderPanelUI, false);

		// Needs orderPanelUI first, because the pop-up menu is created only when the panel's frame
		// container has event type 13.
		initOrderPopUI();

		// Carries auto fight over from an earlier battle: engine flag 4096 mirrors
		// GameWorld.TAG_IS_AUTO_FIGHT_FLAG, and initRoundStartOrder calls doAutoFight while it is
		// set.
		if (GameWorld.TAG_IS_AUTO_FIGHT_FLAG) {
			this.battleAni.setTag(4096, true);
			updateAutoFightText(true);
			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
		}
		orderPlayer = GameWorld.myPlayer;
	}

	/**
	 * 添加一个新的战斗功能菜单项
	 */
	private final void addBattleMenu(Vector hotKeyList, GWindow window, GContainer itemCon,
			int hotKey, byte imgIndex, int msgIndex, int eventType) {
		// Each item records its hot key so gotoBattleMenu can build the window's hot-key table in
		// the same order as the items; a null list skips recording.
		if (hotKeyList != null)
			hotKeyList.addElement(new Integer(hotKey));
		// The template container is cloned so one template yields every menu entry.
		GContainer con = (GContainer) itemCon.getClone();

		// Child event 22 shows the hot-key icon, 23 the command image and 24 the text label.
		GIcon ic = (GIcon) con.getJavaChildByEvent(22);
		if (ic != null)
			ic.setIconIndex(hotKey);
		ic = (GIcon) con.getJavaChildByEvent(23);
		if (ic != null) {
			ic.setIconIndex(imgIndex);
		}

		GLabel l = (GLabel) con.getJavaChildByEvent(24);
		if (l != null) {
			// Texts 148, 149 and 158 are the pet auto/manual and auto-fight entries that
			// gotoBattleMenu adds with image -1; their label is stretched to the container's
			// minimum width from x 0 with anchor 3.
			if (msgIndex == 148 || msgIndex == 149 || msgIndex == 158) {
				l.setW(con.getMinW());
				l.setPos(0, l.getY());
				l.anchor = 3;
			}
			l.setText(GameText.getText(msgIndex));
		}
		// processOrderPopPanel reads this event type from the focused entry and passes it to
		// doMenuAction.
		con.setEventType(eventType);
		window.add(con);
	}

	/**
	 * 添加动作
	 * 
	 * @param pos
	 * @param p
	 */
	private void addPlan(byte pos, byte[] p) {
		// Null plans, which getBattlePlanData returns on failure, are dropped. Accepted plans go
		// both to the battle slot for this position and to planVector, which remote readiness
		// counts.
		if (p != null) {
			battle.setPlan(pos, p);
			planVector.addElement(p);
		}
	}

	/**
	 * 设置透明面板显示或不显示
	 * 
	 * @param show
	 */
	private final void checkBackGWidgetShow(boolean show) {
		if (orderPanelUI != null) {
			// The event 12 widget is the backdrop shown while a list or target selection is open;
			// pressing it reaches doMenuAction case 12 and reopens the battle menu.
			GWidget back = orderPanelUI.getGWidgetByEventType(12);
			if (back != null) {
				back.setShow(show);
			}
		}
	}

	/**
	 * 设置跳过动画界面按钮显示的状态
	 * 
	 * @param show
	 */
	private final void checkSkipAnimeGWidgetShow(boolean show) {
		if (orderPanelUI != null) {
			GWidget skipCon = orderPanelUI.getGWidgetByEventType(932);
			if (skipCon != null) {
				skipCon.setShow(show);
			}
			// The auto-fight cancel widget (event 11319) stays hidden under flag 2048; otherwise
			// it follows the global auto-fight flag, independent of the show argument.
			GWidget autoCon = orderPanelUI.getGWidgetByEventType(11319);
			if (autoCon != null) {
				if (battleAni.isTag(2048)) {
					autoCon.setShow(false);
				} else {
					autoCon.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
				}
			}
		}
	}

	/**
	 * 自动战斗：有可用的主动技能时按技能出手
	 */
	private final void doAutoFight() {
		// Acts only while flag 1 is set and no remote reply is pending; in non-local battles it
		// also runs when the player cannot act, so a default plan still gets sent.
		if (battleAni.isTag(1)) {
			if (!battle.isRemoteWaiting()) {
				if (battle.getType() != 0 || battle.isValidBattlePlayer(orderPlayer)) {
					// 人物
					if (battle.getPlanData(orderPlayer.position) == null) {

						// 如果是不可行动状态，直接使用默认指令
						if (!battle.isValidBattlePlayer(orderPlayer)) {
							addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
						} else {
							// isUseSkillInitiative stores a skill plan itself when the configured
							// skill is usable; only otherwise is an enemy chosen and a plain
							// attack encoded with that cursor.
							if (!isUseSkillInitiative(orderPlayer)) {
								// 如果没有技能，选择一个敌方角色进行攻击
								setCursor((byte) selectAutoFightTarget(orderPlayer));
								addPlan(orderPlayer.position, getBattlePlanData((byte) 1));
							}
						}
					}
					// 宠物
					if (battleAni.isTag(16) && orderPet != null
							&& battle.getPlanData(orderPet.position) == null) {
						if (!isUseSkillInitiative(orderPet)) {
							// The pet's fallback is plan code 0, which carries no target byte.
							addPlan(orderPet.position, getBattlePlanData((byte) 0));
						}
					}
					// 设置客户端血量，魔量
					updatePlayerHpMpInfo();
					// 自动战斗命令已经下达，开始模拟排序运行
					doPlanData();
				}
			}
		}

	}

	/**
	 * 执行菜单操作
	 * 
	 * @param ev
	 * @return
	 */
	private final boolean doMenuAction(UIHandler ui, int ev) {
		// 受限状态下只响应聊天、观战退出、跳过动画等事件
		if (battleAni.isTag(2048)) {
			// Under flag 2048 only chat (8, 9), leaving spectating (959), info (10) and skip
			// animation (932) pass; anything else also drops any open target selection.
			if (ev != 9 && ev != 8 && ev != 959 && ev != 10 && ev != 932) {
				cleanTargetSelect();
				return false;
			}
		} else {
			// 如果在等待消息 ，不是聊天操作则放弃消息处理
			if (battle.isRemoteWaiting() && ev != 9 && ev != 8 && ev != 933) {
				return false;
			}
			// 如果不满足条件，放弃消息处理
			if (!battleAni.isTag(1) && ev != 9 && ev != 8 && ev != 932 && ev != 11319) {
				return false;
			}
		}

		switch (ev) {
		case 2:
			// During the tutorial (flag 512) the first attack press moves to the target guide by
			// setting flag 1024, which setAttackTargetGuide consumes inside changeOrder.
			if (battleAni.isTag(512)) {

				// 新手引导进入
				battleAni.setTag(512, false);
				battleAni.setTag(1024, true);
				changeOrder((byte) 1);
				return true;
			}
			// 如果光标可用 ，则指令改变
			if (getOrderIndex() == ORDER_ATTACK && isCursorEnable() && targetSelectPanel != null) {
				targetSelectPanel.setFinshSelect(true);
				return true;
			}

			changeOrder((byte) 1);
			break;
		case 3:
			changeOrder((byte) 2);
			break;
		case 4:
			// Pets may not use items or escape; the press is refused with an alert, and
			// setPetRound also hides those panel entries.
			if (isPetRound()) {
				UIHandler.alertMessage(GameText.getText(15),
						"Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m!", false);
				return false;
			}
			changeOrder((byte) 3);
			break;
		case 7:
			if (isPetRound()) {
				UIHandler.alertMessage(GameText.getText(15),
						"Tr\u00e2n th\u00fa kh\u00f4ng th\u1ec3 ch\u1ee7 \u0111\u1ed9ng b\u1ecf ch\u1ea1y!",
						false);
				return false;
			}
			// Escape needs no target, so it runs at once, and the order index is reset so the next
			// round starts from the default attack.
			doOrderAction((byte) 6, null);
			setOrderIndex(ORDER_NONE);
			break;
		case 10:
			changeOrder((byte) 5);
			break;
		case 6:
			// Turning auto fight on sets both engine flag 4096 and the global flag, so it carries
			// into the next battle through the constructor, and plans the current round
			// immediately.
			if (!battleAni.isTag(4096)) {
				GameWorld.TAG_IS_AUTO_FIGHT_FLAG = true;
				battleAni.setTag(4096, true);
				updateAutoFightText(true);
				doAutoFight();
			}
			break;
		case 11319: {
			// Turning auto fight off clears both flags; plans already stored this round are kept.
			if (battleAni.isTag(4096)) {
				battleAni.setTag(4096, false);
				GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
				updateAutoFightText(false);
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
			}
		}
			break;
		case 959:
			battleAni.doBattleSeeExit();
			break;
		case 934:
		// 934 and 940 are the manual and automatic pet entries; either toggles the mode, and
		// checkPetGWidgetShow swaps which one is visible.
		case 940:
			doChangePetAutoHand();
			break;
		case 8:
			doBattleChatRoom();
			break;
		case 9:
			doBattleChat();
			break;
		case 12:
			gotoBattleMenu();
			break;
		case 932:
			battleAni.closePlayerAnimation();
			checkSkipAnimeGWidgetShow(false);
			break;
		default:
			break;
		}

		// Returning true tells callers the event was handled, even for events the switch ignores.
		return true;
	}

	/**
	 * 执行动作指令
	 */
	private final void doPlanData() {

		cleanTargetSelect();
		// Until every required plan exists (see isReady) the round does not start, but UIs are
		// still closed and isOrderInit cleared. After the player's order hands the turn to the
		// pet, the next initRoundStartOrder therefore opens the pet's menu.
		if (isReady()) {
			setPetRound(false);
			// Local battles (type 0) are resolved right here; any other type waits for the
			// server's results.
			switch (battle.getType()) {
			case 0:
				doBattleRoundLogic();
				break;
			default:
				// 否则等待远程战斗消息
				battle.setRemoteWaiting(true);
				break;
			}
			// The player's and pet's plan slots in Battle are cleared after use so the next round
			// starts empty; planVector is left for getSequenceList.
			if (orderPlayer != null) {
				battle.clearPlan(orderPlayer.position);
			}
			if (orderPet != null) {
				battle.clearPlan(orderPet.position);
			}
		}
		UIHandler.closeAllUI();
		setOrderInit(false);
	}

	/**
	 * 绘制战斗血条
	 */
	public static void drawBattleBar(Graphics g, int x, int y, int colour, int v, int maxVal) {

		// Draws a 30x7 light frame, a 28x5 dark border inside it, then a 26x3 track that the value
		// fills from the left.
		g.setColor(0xf2e0e5);
		g.fillRect(x, y, 30, 7);
		x += 1;
		y += 1;
		int w = 30 - 2;
		int h = 7 - 2;
		g.setColor(0x3e012e);
		g.fillRect(x, y, w, h);
		x += 1;
		y += 1;
		w -= 2;
		h -= 2;
		// The fill is v scaled to 26 pixels: v=50, maxVal=200 gives 50*26/200=6 pixels; v=3 gives
		// 78/200=0, raised to 1 so any positive value stays visible.
		int v2 = v * 26 / maxVal;
		if (v > 0 && v2 == 0) {
			v2 = 1;
		}
		g.setColor(0x91424f);
		g.fillRect(x, y, w, h);
		g.setColor(colour);
		g.fillRect(x, y, v2, h);

	}

	/**
	 * 绘制目标的小窗信息
	 */
	private final void drawCurMsg(Graphics g, int index, int xx, int yy, boolean isMyOrderPlayer,
			boolean isAdditionMsg) {
		// Nothing is drawn for an empty slot or for a target with battle status 1 set.
		Player target = battle.getPlayerByPos(index);
		if (target != null && !target.isBattleStatus(1)) {
			int x = xx - 15;
			int y = yy - 3;
			if (target.hp > 0) {
				// Stat 29 is the HP maximum, the same stat getPlayerDesc prints after the current
				// HP.
				int maxHp = target.get(29);
				drawBattleBar(g, x, y, 0xffd329, target.hp, maxHp);

				// Buff icons appear only in info mode (drawInfoMsg). Statuses 1 to 30 except 25
				// and 26 are tested; buff type 25 icons form a row above the bar, advancing px,
				// other types advance py.
				if (isAdditionMsg) {
					ImageSet set = battleAni.buffSet;
					if (set == null) {
						return;
					}
					int h2 = set.getFrameHeight(0);
					int px = x;
					int py = x;
					for (int i = 1; i <= 30; i++) {
						if (i != 25 && i != 26 && target.isBattleStatus(Define.getBufferBitValue(i))) {
							int imgIndex = BattleAniEngine.getBufferImageIndex(i);

							switch (Define.getBufferType(i)) {
							case 25:
								set.drawFrame(g, imgIndex, px, y - h2 - 1, 0, Graphics.BOTTOM
										| Graphics.HCENTER);
								px += set.getFrameWidth(imgIndex);
								break;
							default:
								set.drawFrame(g, imgIndex, py, y, 0, Graphics.BOTTOM
										| Graphics.HCENTER);
								py += set.getFrameWidth(imgIndex);
								break;
							}
						}
					}
				}
			}
			// Only the slot under the cursor gets its name drawn.
			if (isMyOrderPlayer) {
				String name = target.getName();
				GameView.drawBorderString(g, 0x7670, 0xd1ebd6, name,
						xx, y + 5, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * 绘制对应栏位的信息
	 */
	private final void drawInfoMsg(Graphics g, int index) {
		// Info mode draws bars and buff icons for every slot, naming only the slot at index.
		for (int i = 0; i < battle.playerList.length; i++) {
			int x = battleAni.getPosition(i, 0);
			int y = battleAni.getPosition(i, 1);
			drawCurMsg(g, i, x, y, i == index, true);
		}
	}

	/**
	 * 获取buffer信息：icon+名称
	 * 
	 * @param bufferimageindex
	 * @param i
	 * @return
	 */
	public static String getBufferdescInfo(int bufferimageindex, int i) {
		// An icon from image set 10 followed by the buff name in brackets, green for buff type 25
		// and red for any other type, the same split drawCurMsg uses for placement.
		String msgString = "";

		msgString += PowerString.makeIconString(10, bufferimageindex);
		if (Define.getBufferType(i) == 25) {
			msgString += (PowerString.makeColorString(
					"(" + Define.getBufferString(i) + ")", 0x00ff00));
		} else {
			msgString += (PowerString.makeColorString(
					"(" + Define.getBufferString(i) + ")", 0xff0000));
		}
		return msgString;
	}

	/**
	 * 获取玩家身上的buffer信息
	 * 
	 * @param target
	 * @return
	 */
	private final String getPlayerBufferMsg(Player target) {
		if (target != null) {
			String bornMsg = "";
			String otherMsg = "";
			// Same status range and exclusions as drawCurMsg; statuses that a Monster or MyPet has
			// from birth (its bornStatus bits) go into a separate group.
			for (int i = 1; i <= 30; i++) {
				if (i != 25 && i != 26 && target.isBattleStatus(Define.getBufferBitValue(i))) {
					int bufferimageindex = BattleAniEngine.getBufferImageIndex(i);

					boolean isBornStatus = false;
					if (target instanceof Monster) {
						Monster m = (Monster) target;
						if (m.bornStatus != 0 && m.isBornStatus(Define.getBufferBitValue(i))) {
							isBornStatus = true;
						}
					}
					if (target instanceof MyPet) {
						MyPet mp = (MyPet) target;
						if (mp.bornStatus != 0 && mp.isBornStatus(Define.getBufferBitValue(i))) {
							isBornStatus = true;
						}
					}
					if (isBornStatus) {
						bornMsg = bornMsg + getBufferdescInfo(bufferimageindex, i) + "\n";
					} else {
						otherMsg = otherMsg + getBufferdescInfo(bufferimageindex, i) + "\n";
					}
				}
			}
			// Each group gets its heading only when non-empty; regular statuses come before innate
			// ones, and a target with none, or a null target, yields an empty string.
			if (!otherMsg.trim().equals("")) {
				otherMsg = "Trạng thái \n" + otherMsg;
			}
			if (!bornMsg.trim().equals("")) {
				bornMsg = "Trạng thái bẩm sinh \n" + bornMsg;
			}
			return otherMsg + bornMsg;
		}
		return "";
	}

	private TargetSelectPanel getTargetSelectPanel() {
		// Attack and info use area 0, skill and item use the selected object's area; no order,
		// auto, or a missing skill/item give null. A built panel is initialised, the backdrop
		// shown and every UI closed.
		TargetSelectPanel m = null;
		switch (getOrderIndex()) {
		case ORDER_NONE:
			break;
		case ORDER_ATTACK:
			m = new TargetSelectPanel(this, (byte) 0);
			break;
		case ORDER_SKILL: {
			Skill skill = getSelectSkill();
			if (skill != null) {
				m = new TargetSelectPanel(this, skill.area);
				m.setSelectSkill(skill);
			}
		}
			break;
		case ORDER_ITEM: {
			Item item = getSelectItem();
			if (item != null) {
				m = new TargetSelectPanel(this, item.area);
				m.setSelectItem(item);
			}
		}
			break;
		case ORDER_INFO:
			m = new TargetSelectPanel(this, (byte) 0);
			break;
		case ORDER_AUTO:
			break;
		}
		if (m != null) {
			m.init();
			checkBackGWidgetShow(true);
			// 如果执行该参数，则随时会关闭所有的界面。
			UIHandler.closeAllUI();
		}
		return m;
	}

	/**
	 * 逻辑按键设置
	 */
	private final void handleKey(int key) {
		// While a target is being chosen every key goes to the selector; otherwise -6 opens the
		// battle menu and 35 opens chat.
		if (targetSelectPanel != null) {
			targetSelectPanel.handleKey(key);
		} else {
			switch (key) {
			case -6:
				gotoBattleMenu();
				break;
			case 35:
				doBattleChat();
				break;
			}
		}
	}

	/**
	 * 处理主面板的鼠标事件
	 */
	private final boolean handleOrderPanelMouse(int x, int y) {
		if (orderPanelUI == null)
			return false;
		GContainer corder = orderPanelUI.getFrameContainer();
		if (corder == null)
			return false;
		// A press on a panel widget is delivered as action 0 through notifyLayerAction to
		// processOrderPanel; returning true keeps the same press from also choosing a target.
		GWidget g = corder.searchPressGWidget(x, y);
		if (g != null) {
			orderPanelUI.setActionGWidget(g);
			orderPanelUI.notifyLayerAction(0);
			return true;
		}
		return false;
	}

	private void handlerMouseDragged() {
		// 处理鼠标拖动事件

	}

	private void handlerMousePressed() {
		// 处理鼠标点下事件
	}

	private void handlerMouseReleased() {
		int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
		int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
		// -1 in either coordinate means no pointer release this tick.
		if (x == -1 || y == -1)
			return;
		if (!handleOrderPanelMouse(x, y) && targetSelectPanel != null) {
			// 如果处于目标选择玩法中
			targetSelectPanel.handlerMouse(x, y);
		}
	}

	private void initAttackOrder() {
		// Aims at the first slot of the other group: a player at position 20 or above targets slot
		// 0, anyone else slot 20.
		int si = 20;
		setFoucsGWidgetToOrder(1);
		Player myPlayer = getOrderPlayer();
		if (myPlayer != null) {
			if (myPlayer.position >= 20)
				si = 0;
			setCursor((byte) si);
			changeOrder((byte) 1);
		}
	}

	private void initItemListPanel() {
		Player myPlayer = getMyPlayer();
		if (myPlayer != null && myPlayer.bag != null) {
			// Lists the bag's usable items for argument 2; an empty or missing list shows an alert
			// instead of a window.
			Vector itemList = myPlayer.bag.getCanUseItemList(2);
			if (itemList != null && itemList.size() != 0) {
				String[] infos = GameWorld.getItemNameInfo(itemList, false);
				int[] hotKeys = new int[itemList.size()];
				// The first four entries get hot keys 0 to 3 and the fifth key 5, skipping 4;
				// later entries get -1, meaning no hot key.
				for (int i = 0; i < itemList.size(); i++) {
					switch (i) {
					case 0:
						hotKeys[i] = 0;
						break;
					case 1:
						hotKeys[i] = 1;
						break;
					case 2:
						hotKeys[i] = 2;
						break;
					case 3:
						hotKeys[i] = 3;
						break;
					case 4:
						hotKeys[i] = 5;
						break;
					default:
						hotKeys[i] = -1;
						break;
					}
				}
				String msg = null;
				// The first item's description fills the text area, matching the window's initial
				// focus.
				Item item = (Item) itemList.elementAt(0);
				if (item != null) {
					msg = item.getDesc(null);
				}
				UIHandler ui = UIHandler.createAreaMessageWin(msg, infos, itemList, hotKeys, this,
						(byte) -1, null);
				if (ui != null) {
					ui.setShowLastLayer(false);
					ui.setInnerUIHandler(orderPanelUI);
				}
				checkBackGWidgetShow(true);
			} else {
				UIHandler.alertMessage("Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng",
						"Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m c\u00f3 th\u1ec3 d\u00f9ng trong chi\u1ebfn \u0111\u1ea5u!",
						false);
			}
		}

	}

	private final void initOrderPopUI() {
		if (orderPanelUI != null) {
			GContainer con = orderPanelUI.getFrameContainer();
			if (con != null) {

				// 如果能弹出悬浮窗
				if (con.getEventType() == 13) {
					// Flag 128 records that the pop-up menu exists; drawCursor and
					// setSeeBattleGwidgetShow read it to pick their layout.
					battleAni.setTag(128, true);
					orderPopUI = UIHandler.createUIFromXML(101);
					if (orderPopUI != null) {
						orderPopUI.setListener(this);
						orderPopUI.setInnerUIHandler(orderPanelUI);
					}
				}
			}
		}
	}

	private void initSkillListPanel() {
		Player myPlayer = getOrderPlayer();
		if (myPlayer != null) {
			// Only skills of type 3 are listed; each line is the name plus level text from
			// GameText 177.
			Vector skillList = Player
					.getSkillListByType(myPlayer.skillList, (byte) 3);

			if (skillList != null && skillList.size() != 0) {
				String msg = null;
				String[] infos = new String[skillList.size()];
				int[] hotKeys = new int[skillList.size()];
				for (int i = 0; i < skillList.size(); i++) {
					Skill skill = (Skill) skillList.elementAt(i);
					// A null skill leaves its line null and its hot key 0.
					if (skill == null)
						continue;
					infos[i] = skill.name
							+ "("
							+ Utilities.manageString(GameText.getText(177), skill.level + "") + ")";
					// 技能不可用时附加原因
					StringBuffer buff = new StringBuffer();
					// An unusable skill stays in the list with its reason appended;
					// processInfoList refuses it when confirmed.
					if (!Skill.isCanUse(myPlayer, skill, buff)) {
						infos[i] = infos[i] + "(" + buff.toString() + ")";
					}
					switch (i) {
					case 0:
						hotKeys[i] = 0;
						break;
					case 1:
						hotKeys[i] = 1;
						break;
					case 2:
						hotKeys[i] = 2;
						break;
					case 3:
						hotKeys[i] = 3;
						break;
					case 4:
						hotKeys[i] = 5;
						break;
					default:
						hotKeys[i] = -1;
						break;
					}

					// The text area starts with the description of the first non-null skill.
					if (msg == null) {
						msg = skill.getDesc(false);
					}
				}
				UIHandler ui = UIHandler.createAreaMessageWin(msg, infos, skillList, hotKeys, this,
						(byte) -1, null);
				if (ui != null) {
					ui.setShowLastLayer(false);
					ui.setInnerUIHandler(orderPanelUI);
				}
				checkBackGWidgetShow(true);
			} else {
				UIHandler.alertMessage(GameText.getText(15), GameText.getText(41), false);
			}
		}
	}

	private final boolean isRemoteWaitting() {
		// 如果人物防卫了 看看宠物是否有危险
		if (!battle.isValidBattlePlayer(orderPlayer)) {
			// 如果没有宠物，直接等待远程消息
			if (orderPet == null) {
				return true;
			} else {
				// 如果宠物自动，则等待远程
				if (isPetAuto()) {
					return true;
				} else if (!battle.isValidBattlePlayer(orderPet)) {
					// 如果不是自动，宠物也防卫，则等待远程
					return true;
				}
			}

		}
		return false;
	}

	private final boolean isUseSkillInitiative(Player p) {
		if (p == null) {
			return false;
		}
		// The skill comes from autoSkillID_Initiative; searchAICursor picks a target for its area.
		// The cursor is saved and restored because getBattlePlanData reads this shared field, so
		// the player's manual target survives.
		Skill skill = p.getSkillByID(p.autoSkillID_Initiative);
		if (skill != null) {
			if (Skill.isCanUse(p, skill, null)) {
				// 目标保存
				byte oldCursor = getCursor();
				byte t = (byte) battle.searchAICursor(p, skill.area, true);
				setCursor(t);
				addPlan(p.position, getBattlePlanData((byte) 2, (short) skill.id));
				setCursor(oldCursor);
				return true;
			}
		}
		return false;
	}

	private final void logicTargetSelect() {
		// Both sprites advance their animation every tick, even when nothing is drawn.
		if (cusorSprite != null)
			cusorSprite.action();
		if (hlightSprite != null)
			hlightSprite.action();
		if (targetSelectPanel != null) {
			targetSelectPanel.logic();
			if (targetSelectPanel.isFinshSelect()) {
				byte[] targets = targetSelectPanel.getTargetPos();
				// Info only shows a description and resets the finished flag so the player can
				// keep inspecting; other orders pass the chosen slots to doOrderAction, which
				// stores the plan and moves on.
				if (getOrderIndex() == ORDER_INFO) {
					doViewPlayerInfo(targets);
					targetSelectPanel.setFinshSelect(false);
				} else {
					doOrderAction(getOrderIndex(), targets);
				}

			}
		}
	}

	private void processInfoList(UIHandler ui, int actionType) {
		// The window with event type 2 holds the Vector of skills or items as its object, indexed
		// by focusIndex.
		GWindow window = (GWindow) ui.getGWidgetByEventType(2);
		if (window != null) {
			Vector v = (Vector) window.getObj();
			if (v != null) {
				Object o = v.elementAt(window.focusIndex);
				if (o != null) {
					// Actions 4 and 5 refresh the description for the focused entry and record it
					// in oldFocusIndex.
					if (actionType == 4 || actionType == 5) {
						String msg = "";
						if (o instanceof Skill) {
							Skill skill = (Skill) o;
							window.oldFocusIndex = window.focusIndex;
							msg = skill.getDesc(false);
						} else if (o instanceof Item) {
							Item item = (Item) o;
							window.oldFocusIndex = window.focusIndex;
							msg = item.getDesc(null);
						}
						UIHandler.updateAreaMessageTextAreaInfo(ui, msg);
					}
					// 如果是选择道具
					else if (actionType == 0) {
						if (o instanceof Skill) {
							// 查询光标是否已经移动了
							Skill skill = (Skill) o;
							// 移动了才需要更新消息
							if (window.focusIndex != window.oldFocusIndex) {
								ui.notifyLayerAction(4);
							} else {
								StringBuffer buff = new StringBuffer();
								// An unusable skill shows an alert with the reason from isCanUse
								// and leaves the list open.
								if (!Skill.isCanUse(getOrderPlayer(), skill, buff)) {
									UIHandler.alertMessage(GameText.getText(14),
											buff.toString(), true);
								} else {
									setSelectSkill(skill);
									targetSelectPanel = getTargetSelectPanel();
									ui.close();
								}
							}
						} else if (o instanceof Item) {
							Item item = (Item) o;
							if (window.focusIndex != window.oldFocusIndex) {
								ui.notifyLayerAction(4);
							} else {
								setSelectItem(item);
								targetSelectPanel = getTargetSelectPanel();
								ui.close();
							}

						}
					}
				}
			}
		}
	}

	/**
	 * 处理命令命令
	 * 
	 * @param ui
	 *            ui
	 * @param actionType
	 *            操作类型
	 */
	private void processOrderPanel(UIHandler ui, int actionType) {
		if (actionType == 0) {
			GWidget g = ui.getActionGWidget();
			if (g != null) {
				GWindow gw = g.getParentWindow();
				if (gw != null)
					gw.setFocus(g);
				int ev = g.getEventType();
				// Chat (event 9) keeps the open UIs; any other event closes all UIs first so the
				// new list or selector opens on an empty stack.
				if (ev == 9) {
					doMenuAction(ui, ev);
				} else {
					UIHandler.closeAllUI();
					doMenuAction(ui, ev);
				}

			}
		}
	}

	/**
	 * 删除背包中使用的道具
	 * 
	 * @param order
	 */
	private final void removeBagUseItem(byte order) {
		switch (order) {
		case 3: {
			Player player = getMyPlayer();
			if (player != null) {
				// Only in non-local battles is one unit taken from the item's bag slot on the
				// client when the item order is issued.
				if (battle.getType() != 0) {
					PlayerBag pb = player.bag;
					if (pb != null) {
						Item item = getSelectItem();
						if (item != null) {
							int needRemoveNum = 1;
							pb.removeBagItemByPos(item.slotPos, needRemoveNum);
						}
					}
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置攻击界面的新手引导
	 */
	private final void setAttackMenuGuide1() {
		if (battleAni != null && orderPanelUI != null) {
			if (battleAni.isTag(512)) {
				// Tutorial step: points the guide frame at the centre of the attack button (event
				// 2), 5 pixels below its top, and sets guide step 5 over its rectangle.
				GWidget g = orderPanelUI.getGWidgetByEventType(2);
				if (g != null) {
					GameWorld.guideFrame = new MessageFrame(1);
					GameWorld.guideFrame.doUpdateGuide(
							"Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn t\u1ea5n c\u00f4ng",
							g.getXX() + g.getW() / 2, g.getYY() + 5, 4);
					GameWorld.setGuideRect(g.getXX(), g.getYY(), g.getW(), g.getH());
					GameWorld.setGuide(5);
				}
			}
		}
	}

	/**
	 * 设置攻击悬浮窗的新手引导
	 */
	private final void setAttackMenuGuide2() {
		if (battleAni != null && orderPopUI != null) {
			if (battleAni.isTag(512)) {
				// Same guide as setAttackMenuGuide1, but for the attack entry inside the pop-up
				// window.
				GWindow w = (GWindow) orderPopUI.getGWidgetByEventType(20);
				if (w != null) {
					// 设置第二个
					GWidget g = w.getJavaChildByEvent(2);

					if (g != null) {
						GameWorld.guideFrame = new MessageFrame(1);
						GameWorld.guideFrame.doUpdateGuide(
								"Nh\u1ea5n v\u00e0o \u0111\u00e2yCh\u1ecdn t\u1ea5n c\u00f4ng",
								g.getXX() + g.getW() / 2, g.getYY() + 5, 4);
						GameWorld.setGuideRect(g.getXX(), g.getYY(), g.getW(), g.getH());
						GameWorld.setGuide(5);
					}

				}
			}
		}
	}

	/**
	 * 指引目标选择
	 */
	private final void setAttackTargetGuide() {
		if (targetSelectPanel != null && battleAni != null) {
			if (battleAni.isTag(1024)) {
				// The flag is cleared first so the guide appears once; the first of slots 0 to 33
				// holding a type 2 fighter with a sprite gets it.
				battleAni.setTag(1024, false);
				for (int i = 0; i < 34; i++) {
					Player p = battle.getPlayerByPos(i);
					if (p != null && p.battleSprite != null && p.getType() == 2) {
						int x = battleAni.getPosition(i, 0);
						int y = battleAni.getPosition(i, 1);
						int w = 0, h = 0;
						if (Battle.isLeftSide(i)) {
							w = 30 + battleAni.getPosData(2);
							h = battleAni.getPosData(0);
						} else {
							w = 30 + battleAni.getPosData(3);
							h = battleAni.getPosData(1);
						}
						// The box is 30 pixels plus side-dependent position data wide, centred on
						// the slot, and raised by its height so it covers the sprite.
						int rectX = x - w / 2;
						// 锁定高度
						y = y - h;
						GameWorld.guideFrame = new MessageFrame(1);
						GameWorld.guideFrame
								.doUpdateGuide(
										"Nh\u1ea5n v\u00e0o \u0111\u00e2yT\u1ea5n c\u00f4ng m\u1ee5c ti\u00eau",
										x, y, 4);
						GameWorld.setGuideRect(rectX, y, w, h);
						GameWorld.setGuide(6);
						return;
					}
				}
			}
		}
	}

	/**
	 * 设置默认的选项面板
	 */
	private void setFoucsGWidgetToOrder(int eventtype) {
		if (orderPanelUI != null) {
			int id = -1;
			// Orders 1, 2 and 3 focus panel events 2, 3 and 4; any other order resets the order to
			// attack and focuses the attack button.
			switch (eventtype) {
			case 1:
				id = 2;
				break;
			case 2:
				id = 3;
				break;
			case 3:
				id = 4;
				break;
			default:
				setOrderIndex(ORDER_ATTACK);
				id = 2;
				break;
			}
			if (id >= 0) {
				GWidget g = orderPanelUI.getGWidgetByEventType(id);
				if (g != null) {
					GWindow parent = g.getParentWindow();
					if (parent != null) {
						parent.setFocus(g);
					}
				}
			}
		}
	}

	/**
	 * 更新自动战斗按钮的显示信息
	 * 
	 * @param auto
	 *            true：为自动玩法 false:手动战斗
	 */
	private final void updateAutoFightText(boolean auto) {
		if (orderPanelUI != null) {
			GWidget g = orderPanelUI.getGWidgetByEventType(932);
			// Acts only when the event 932 widget is a GLabel; the 11319 widget's visibility then
			// follows the same rule as in checkSkipAnimeGWidgetShow.
			if (g != null && g instanceof GLabel) {
				GWidget autoCon = orderPanelUI.getGWidgetByEventType(11319);
				if (autoCon != null) {
					if (battleAni.isTag(2048)) {
						autoCon.setShow(false);
					} else {
						autoCon.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
					}
				}
			}
		}
	}

	/**
	 * 更新主角血蓝信息
	 */
	private final void updatePlayerHpMpInfo() {
		if (orderPlayer != null) {
			// Display values are copied from the real HP/MP so bars show the current state before
			// the round animation; updateBattlePlayerInfo(1) redraws them.
			orderPlayer.hpDisplay = orderPlayer.hp;
			orderPlayer.mpDisplay = orderPlayer.mp;
			if (orderPet != null) {
				orderPet.hpDisplay = orderPet.hp;
				orderPet.mpDisplay = orderPet.mp;
			}
			battleAni.updateBattlePlayerInfo((byte) 1);
		}
	}

	/**
	 * 改变指令
	 * 
	 * @param type
	 */
	public void changeOrder(byte type) {
		// Stored for the player or the pet according to isPetRound; any previous selector is
		// dropped first.
		setOrderIndex(type);
		cleanTargetSelect();
		switch (getOrderIndex()) {
		case ORDER_AUTO:
			break;
		// Attack and info open the selector at once; skill and item open a list first, and
		// processInfoList builds the selector when an entry is confirmed.
		case ORDER_ATTACK:
			targetSelectPanel = getTargetSelectPanel();
			setAttackTargetGuide();
			break;
		case ORDER_SKILL:
			initSkillListPanel();
			break;
		case ORDER_ITEM:
			initItemListPanel();
			break;
		case ORDER_INFO:
			targetSelectPanel = getTargetSelectPanel();
			break;
		}
	}

	/**
	 * 设置宠物自动/手动按钮是否需要显示
	 */
	protected void checkPetGWidgetShow() {
		if (battleAni != null && orderPlayer != null && orderPanelUI != null) {
			// With flag 16 exactly one of the manual (934) and automatic (940) entries is shown,
			// according to the player's setting bit 1024; without it both are hidden.
			boolean isShowPet = battleAni.isTag(16);
			boolean isAuto = isPetAuto();
			GWidget petManual = orderPanelUI.getGWidgetByEventType(934);
			if (petManual != null) {
				if (isShowPet) {
					petManual.setShow(!isAuto);
				} else {
					petManual.setShow(false);
				}
			}

			GWidget petAuto = orderPanelUI.getGWidgetByEventType(940);
			if (petAuto != null) {
				if (isShowPet) {
					petAuto.setShow(isAuto);
				} else {
					petAuto.setShow(false);
				}
			}
		}
	}

	/**
	 * 清空寄存
	 */
	public void cleanPlanVector() {
		planVector.removeAllElements();
	}

	/**
	 * 清空目标选择
	 */
	public void cleanTargetSelect() {
		setCursorEnable(true);
		targetSelectPanel = null;
		checkBackGWidgetShow(false);
	}

	/**
	 * 聊天
	 */
	public void doBattleChat() {
		Player myPlayer = this.getMyPlayer();
		if (myPlayer != null) {
			// Players in a team open chat channel 4, others channel -1; doBattleChatRoom uses the
			// same rule.
			if (myPlayer.isPlayerTeam()) {
				GameForm.createChatForm(4, false);
			} else {
				GameForm.createChatForm(-1, false);
			}
		}
	}

	/**
	 * 聊天界面
	 */
	public void doBattleChatRoom() {
		Player myPlayer = this.getMyPlayer();
		if (myPlayer != null) {
			int type = -1;
			if (myPlayer.isPlayerTeam()) {
				type = 4;
			}
			UIHandler.createChatMsgUI(type);
		}
	}

	/**
	 * 执行一轮战斗
	 */
	public void doBattleRoundLogic() {
		// The round is resolved before makeBattleAni so the animation is built from its results.
		battle.logicRound();
		battleAni.makeBattleAni();
	}

	/**
	 * 自动命令设置
	 */
	protected void doChangePetAutoHand() {
		if (orderPlayer != null) {
			boolean isAuto = isPetAuto();
			if (isAuto) {
				isAuto = false;
			} else {
				isAuto = true;
			}
			// Pet auto mode lives in setting bit 1024 of the player; it is cleared and then set
			// only when the new mode is automatic.
			orderPlayer.clearSettingBit(1024);
			if (isAuto) {
				orderPlayer.setSettingBit(1024);
			}
			checkPetGWidgetShow();

			// Switching to auto during the pet's own turn plans the pet at once and runs the round
			// instead of waiting for a manual order.
			if (isPetRound() && isPetAuto()) {
				if (orderPet != null && !battle.isRemoteWaiting()
						&& battleAni.isTag(1)) {
					if (!isUseSkillInitiative(orderPet)) {
						addPlan(orderPet.position, getBattlePlanData((byte) 0));
					}
					doPlanData();
				}
			}

		}
	}

	/**
	 * 指令执行
	 * 
	 * @param order
	 *            动作
	 * @param target
	 *            目标
	 */
	public void doOrderAction(byte order, byte[] target) {
		Player player = getOrderPlayer();
		if (player != null) {
			byte[] battleData = null;
			switch (order) {
			case 1:
				battleData = getBattlePlanData((byte) 1);
				break;
			case 2:
				battleData = getBattlePlanData((byte) 2);
				break;
			case 3:
				battleData = getBattlePlanData((byte) 3);
				// The bag is touched only when the item plan was encoded.
				if (battleData != null) {
					removeBagUseItem(order);
				}
				break;
			case 4:
			case 5:
				break;
			case 6:
				battleData = getBattlePlanData((byte) 4);
				break;
			}

			addPlan(player.position, battleData);

			// 检测是否需要还有下一个执行
			if (!isPetRound() && (orderPet != null)) {
				// 如果不是逃跑，宠物非自动且可以行动
				if (order != 6 && !isPetAuto()
						&& battle.isValidBattlePlayer(orderPet)) {
					// 设置宠物进入行动状态
					setPetRound(true);
				} else {
					if (!isUseSkillInitiative(orderPet)) {
						// 执行默认的宠物动作
						addPlan(orderPet.position, getBattlePlanData((byte) 0));
					}
				}
			}
			// 否则直接执行该动作指令
			doPlanData();
		}
	}

	/**
	 * 查看对方信息
	 * 
	 * @param target
	 *            目标指针
	 */
	public void doViewPlayerInfo(byte[] target) {
		if (target == null || target.length <= 0) {
			return;
		}
		// Only the first selected slot is described.
		Player player = battle.getPlayerByPos(target[0]);
		if (player != null) {
			String msg = getPlayerDesc(player);
			UIHandler.alertMessage("Th\u00f4ng tin nh\u00e2n v\u1eadt ", msg, 6, (byte) 0, false);
		}
	}

	/**
	 * 绘制光标
	 */
	public void drawCursor(Graphics g) {
		if (targetSelectPanel != null) {
			byte cursor = getCursor();
			short xx = battleAni.getPosition(cursor, 0);
			short yy = battleAni.getPosition(cursor, 1);
			cusorSprite.draw(g, xx, yy - CURSOR_OFFSET_Y);
			if (getOrderIndex() == ORDER_INFO) {
				drawInfoMsg(g, cursor);
			} else {
				drawCurMsg(g, cursor, xx, yy, true, false);
				int x = 0, y = 0, aid = 0;
				// With the pop-up menu the order label sits at bottom centre; without it, bottom
				// right above the panel's menu widget (event 1), or 60 pixels up if that widget is
				// missing.
				if (battleAni.isTag(128)) {
					x = GameCanvas.SCREEN_HALF_WIDTH;
					y = GameCanvas.SCREEN_HEIGHT;
					aid = Graphics.BOTTOM | Graphics.HCENTER;
				} else {
					int h = 60;
					GWidget menu = orderPanelUI.getGWidgetByEventType(1);
					if (menu != null) {
						h = menu.getH();
					}
					x = GameCanvas.SCREEN_WIDTH;
					y = GameCanvas.SCREEN_HEIGHT - h;
					aid = Graphics.BOTTOM | Graphics.RIGHT;
				}
				switch (getOrderIndex()) {
				case ORDER_SKILL: {
					Skill s = getSelectSkill();
					String str = "";
					if (s != null) {
						str = s.name;
					}
					GameView.drawSimpleBorderString(g, 0x2b1906, 0xfca103, Utilities.manageString(
							"K\u0129 n\u0103ng-%U", str), x, y, aid);
				}
					break;
				case ORDER_ITEM: {
					Item i = getSelectItem();
					String str = "";
					if (i != null) {
						str = i.name;
					}
					GameView.drawSimpleBorderString(g, 0x2b1906, 0xfca103, Utilities.manageString(
							"V\u1eadt ph\u1ea9m-%U", str), x, y, aid);
				}
					break;
				case ORDER_ATTACK:
					GameView.drawSimpleBorderString(g, 0x2b1906, 0xfca103,
							"C\u00f4ng th\u01b0\u1eddng", x, y, aid);
					break;
				case ORDER_AUTO:
					break;
				case ORDER_INFO:
					break;
				}
			}
		}

	}

	/**
	 * 绘制当前选中的高亮
	 */
	public void drawHLights(Graphics g) {
		if (targetSelectPanel != null) {
			byte[] targetPos = targetSelectPanel.getTargetPos();
			if (targetPos != null && hlightSprite != null) {
				for (int i = 0; i < targetPos.length; i++) {
					byte index = targetPos[i];
					int x = battleAni.getPosition(index, 0);
					// Each highlighted slot gets the sprite 3 pixels above its position.
					int y = battleAni.getPosition(index, 1) - 3;
					hlightSprite.draw(g, x, y);
				}
			}
		}
	}

	/**
	 * 获取当前的战斗操作
	 * 
	 * @param order
	 *            操作指令
	 * @return
	 */
	public byte[] getBattlePlanData(byte order) {
		return getBattlePlanData(order, (short) -1);
	}

	public byte[] getBattlePlanData(byte order, short skill) {
		// Encoded big-endian: the order byte; attack adds the cursor; skill adds the cursor and a
		// short id (the argument if above 0, else the selected skill); item adds the cursor and
		// slot byte; other codes add nothing. Attack at slot 22 gives {1, 22}; skill 301 at slot 5
		// gives {2, 5, 1, 45}.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeByte(order);
			switch (order) {
			case 1:
				dos.writeByte(getCursor());
				break;
			case 2:
				dos.writeByte(getCursor());
				if (skill > 0) {
					dos.writeShort(skill);
				} else {
					dos.writeShort(getSelectSkill().id);
				}

				break;
			case 3:
				dos.writeByte(getCursor());
				dos.writeByte(getSelectItem().slotPos);
				break;
			default:
				break;
			}
			// Any exception, such as a missing selected skill or item, ends in returning null,
			// which addPlan ignores.
			return bos.toByteArray();
		} catch (Exception e) {
		} finally {
			Tool.safeCloseOutputStream(bos);
			Tool.safeCloseOutputStream(dos);
		}
		return null;
	}

	public byte getCursor() {
		return cursor;
	}

	protected Player getMyPlayer() {
		return orderPlayer;
	}

	protected byte getOrderIndex() {
		// During the pet's turn the pet's order is returned; getSelectItem and getSelectSkill
		// follow the same rule.
		if (isPetRound()) {
			return petOrderIndex;
		}
		return orderIndex;
	}

	protected Player getOrderPlayer() {
		if (isPetRound()) {
			return orderPet;
		}
		return orderPlayer;
	}

	public byte[] getPlanData(int index) {
		// An index outside planVector yields null.
		if (Tool.isArrayIndexOutOfBounds(index, planVector)) {
			return null;
		}
		return (byte[]) planVector.elementAt(index);
	}

	/**
	 * 获取描述
	 * 
	 * @param target
	 * @return
	 */
	public String getPlayerDesc(Player target) {
		// Lists name with level, stats 2/29 as HP, 3/30 as MP, keepout_atk_time, statuses and
		// formation info; target must be non-null.
		StringBuffer buff = new StringBuffer();
		buff.append(target.getName()
				+ "("
				+ Utilities.manageString(GameText.getText(177),
						target.getLevel() + "") + ")" + "\n");
		buff.append("HP: " + target.get(2) + "/" + target.get(29)
				+ "  ");

		buff.append("MP: " + target.get(3) + "/" + target.get(30)
				+ "\n");
		buff.append("H\u1ed9 thu\u1eabn mi\u1ec5n th\u01b0\u01a1ng:" + target.keepout_atk_time
				+ "\n");
		buff.append(getPlayerBufferMsg(target));
		if (target.formationSkill != null) {
			buff.append(target.formationSkill.getFormationInfo());
		}
		return buff.toString();
	}

	protected Item getSelectItem() {
		if (isPetRound()) {
			return petSelectItem;
		}
		return selectItem;
	}

	protected Skill getSelectSkill() {
		if (isPetRound()) {
			return petSelectSkill;
		}
		return selectSkill;
	}

	/**
	 * 获取行动的队列
	 * 
	 * @return
	 */
	public Vector getSequenceList() {
		try {
			Vector sequence = new Vector();
			if (battle.resultControlList != null) {
				Vector list = null;
				byte oldSide = 0;
				int i = 0;
				// Controls are grouped for playback: types 31/32 open a new group when their side
				// differs from the previous control's, type 33 opens one when its counter carries
				// effect 16 or 512, and others join the current group. Sides A, A, B of type 31
				// give groups [A, A], [B].
				for (i = 0; i < battle.resultControlList.size(); i++) {
					Control c = (Control) battle.resultControlList.elementAt(i);
					if (c == null) {
						continue;
					}
					byte side = c.byte0;
					int type = c.counter;
					switch (c.type) {
					case 31:
					case 32:
						if (!Battle.isSameSide(oldSide, side)) {
							list = new Vector();
							sequence.addElement(list);
						}
						break;

					case 33:

						// 如果该技能是需要大范围晃动
						if (Battle.isEffectStatus(type, 16)
								|| Battle.isEffectStatus(type, 512)) {
							list = new Vector();
							sequence.addElement(list);
						}
						break;
					default:
						break;
					}
					// The first control opens a group if no rule above did.
					if (list == null) {
						list = new Vector();
						sequence.addElement(list);
					}
					list.addElement(c);
					oldSide = side;
				}
				// Round state is reset only when results were present; a null result list returns
				// an empty Vector and changes nothing.
				cleanTargetSelect();
				UIHandler.closeAllUI();
				setOrderInit(false);
				setPetRound(false);
				// planVector is emptied only for non-local battles, the only ones that count it.
				if (battle.getType() != 0) {
					cleanPlanVector();
				}
				checkSkipAnimeGWidgetShow(true);
			}
			return sequence;
		} catch (Exception e) {
		}
		// Any exception during grouping returns null.
		return null;
	}

	public void gotoBattleMenu() {
		if (this.orderPopUI != null) {
			cleanTargetSelect();
			GWindow window = (GWindow) orderPopUI.getGWidgetByEventType(20);
			if (window != null) {
				GContainer itemGCon = (GContainer) orderPopUI.getGWidgetByEventType(21);
				if (itemGCon != null) {
					// The menu is rebuilt each time so it matches the current turn: attack key 0,
					// skill 1, item 2 and escape 5 for the player only, info 3, chat room 4, chat
					// 6, and the pet toggle and auto-fight entries without hot keys.
					window.clear();
					window.setMinHeight(0);
					Vector cmdList = new Vector();
					addBattleMenu(cmdList, window, itemGCon, 0, (byte) 0, 89, 2);
					addBattleMenu(cmdList, window, itemGCon, 1, (byte) 1, 90, 3);
					if (!isPetRound()) {
						addBattleMenu(cmdList, window, itemGCon, 2, (byte) 2, 91, 4);
					}
					addBattleMenu(cmdList, window, itemGCon, 3, (byte) 4, 93, 10);
					if (!isPetRound()) {
						addBattleMenu(cmdList, window, itemGCon, 5, (byte) 5, 94, 7);
					}
					addBattleMenu(cmdList, window, itemGCon, 4, (byte) -1, 34, 8);
					addBattleMenu(cmdList, window, itemGCon, 6, (byte) 6, 151, 9);
					// 宠物自动/手动切换
					if (battleAni.isTag(16)) {
						if (isPetAuto()) {
							addBattleMenu(cmdList, window, itemGCon, -1, (byte) -1, 148, 940);
						} else {
							addBattleMenu(cmdList, window, itemGCon, -1, (byte) -1, 149, 934);
						}

					}
					// 非宠物回合时添加自动战斗项
					if (!isPetRound()) {
						addBattleMenu(cmdList, window, itemGCon, -1, (byte) -1, 158, 6);
					}

					// The hot-key table follows the order in which entries were added.
					int[] keys = new int[cmdList.size()];
					for (int i = 0; i < cmdList.size(); i++) {
						keys[i] = ((Integer) cmdList.elementAt(i)).intValue();
					}
					window.setHotKeyTable(keys);
					window.setCatchHotKey(true);
					window.setFirstFocus();
					orderPopUI.show();
					// All other UIs are closed so the pop-up menu is the only open UI.
					UIHandler.closeAllUI();
					UIHandler.addUI(orderPopUI);

					// 设置悬浮菜单的新手引导
					setAttackMenuGuide2();
				}
			}
		}
	}

	protected void gotoPopMenu() {
	}

	/**
	 * 点击处理
	 */
	public void handlerMouse() {
		// Press and drag handlers are empty; only the release is acted on.
		handlerMousePressed();
		handlerMouseDragged();
		handlerMouseReleased();
	}

	/**
	 * 命令初始化
	 */
	public void initRoundStartOrder() {
		// 如果命令没初始化
		if (!isOrderInit()) {
			// 设置命令已经初始化
			setOrderInit(true);
			// The skip-animation button is hidden while orders are being chosen.
			checkSkipAnimeGWidgetShow(false);
			if (battleAni.isTag(4096)) {
				doAutoFight();
			}
			// 否则为手动玩法管理
			else {
				setAttackMenuGuide1();
				// 更新玩家血蓝显示
				updatePlayerHpMpInfo();
				// Under flag 2048 no menu is shown and the backdrop is hidden.
				if (battleAni != null && battleAni.isTag(2048)) {
					checkBackGWidgetShow(false);
					return;
				} else {
					// 如果操作对象不符合条件，切换为宠物
					if (!battle.isValidBattlePlayer(orderPlayer)
							&& battle.isValidBattlePlayer(orderPet)) {
						if (orderPlayer != null) {
							if (battle.getPlanData(orderPlayer.position) == null) {
								// A default plan is stored for the player first so isReady can
								// later pass with only the pet's order.
								addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
							}
						}
						setPetRound(true);
					}

					// With a pop-up menu it opens each time; without one the last order is
					// restored: none or item falls back to attack, others re-open their selector,
					// and a disabled cursor also falls back to attack.
					if (orderPopUI != null) {
						gotoBattleMenu();
					} else {
						if (getOrderIndex() == -1) {
							// 默认
							initAttackOrder();
						} else {
							int type = getOrderIndex();
							// 如果是物品，则直接选择普通攻击，以免注入失败
							if (type == ORDER_ITEM) {
								initAttackOrder();
							} else {
								setFoucsGWidgetToOrder(type);
								this.targetSelectPanel = getTargetSelectPanel();
								if (!isCursorEnable()) {
									initAttackOrder();
								}
							}

						}
					}
				}
			}
		}
	}

	public boolean isCursorEnable() {
		return isEnable;
	}

	boolean isOrderInit() {
		return isOrderInit;
	}

	boolean isPetAuto() {
		if (orderPlayer == null) {
			return false;
		} else {
			// Pet auto mode is bit 1024 of the player's settings; with no player it counts as
			// manual.
			return orderPlayer.isSettingBit(1024);
		}
	}

	boolean isPetRound() {
		return this.battleAni.isTag(32);
	}

	/**
	 * 看是否执行了动作指令
	 * 
	 * @return
	 */
	boolean isReady() {
		if (battle.getType() != 0) {
			return isRomoteReady();
		} else {
			// For local battles a missing engine, battle or player counts as ready; otherwise the
			// player's plan is needed, plus the pet's when flag 16 is set, and a null orderPet
			// then blocks.
			if (battleAni == null || battle == null || orderPlayer == null) {
				return true;
			}
			boolean isPet = battleAni.isTag(16);
			byte[] p1 = battle.getPlanData(orderPlayer.position);
			if (p1 == null) {
				return false;
			}

			if (isPet) {
				if (orderPet == null) {
					return false;
				} else {
					p1 = battle.getPlanData(orderPet.position);
					if (p1 == null) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isRomoteReady() {
		if (planVector == null) {
			return false;
		} else {
			if (battleAni == null || battle == null || orderPlayer == null) {
				return false;
			}
			// Counts plans, not owners: one is enough, two with flag 16.
			int max = 1;
			if (battleAni.isTag(16)) {
				max = 2;
			}
			if (planVector.size() < max) {
				return false;
			}
		}
		return true;
	}

	public void logic(int key) {

		// 如果是单机模式
		if (battle.getType() == 0) {
			// 如果时间到了
			if (battle.getPlanTime() <= 0) {
				// 是否由玩家寄存了命令？如果没有，执行一次默认命令
				if (battle.getPlanData(orderPlayer.position) == null) {
					addPlan(orderPlayer.position, getBattlePlanData((byte) 0));
				}
				// 检测宠物
				if (battleAni.isTag(16) && orderPet != null
						&& battle.getPlanData(orderPet.position) == null) {
					addPlan(orderPet.position, getBattlePlanData((byte) 0));
				}
				// 设置客户端血量，魔量
				updatePlayerHpMpInfo();
				// 开始模拟排序运行
				doPlanData();
				return;
			}
		}
		// 远程检测
		else {

			// In non-local battles nothing is asked for when neither player nor pet can be
			// commanded.
			if (isRemoteWaitting()) {
				updatePlayerHpMpInfo();
				battle.setRemoteWaiting(true);
				return;
			}
		}

		// Target completion is checked after key and pointer handling, so a confirm made this tick
		// is acted on in the same tick.
		initRoundStartOrder();
		handlerMouse();
		handleKey(key);
		logicTargetSelect();
	}

	public void logicAnimePlaying(int key) {
		handlerMouse();
		switch (key) {
		// -7 skips the animation and 53 cancels auto fight, both through doMenuAction so its
		// gating applies; its ui argument is unused, so null is passed.
		case -7:
			doMenuAction(null, 932);
			break;
		case -6:
		case 42:
			doBattleChatRoom();
			break;
		case 35:
			doBattleChat();
			break;
		case 53:
			doMenuAction(null, 11319);
			break;
		}
	}

	public void logicBattleSee(int key) {
		initRoundStartOrder();
		// A non-zero key during selection goes to the selector; 53 calls gotoPopMenu, whose body
		// is empty; otherwise chat keys and selection completion are handled.
		if (targetSelectPanel != null && key != 0) {
			targetSelectPanel.handleKey(key);
		} else {
			if (key == 53) {
				gotoPopMenu();
			} else {
				logicRemoteWaiting(key);
				logicTargetSelect();
			}

		}
	}

	/*
	 * 等待远程对象返回消息
	 */
	public void logicRemoteWaiting(int key) {
		// 远程等待时处理聊天
		handlerMouse();
		switch (key) {
		case -6:
		case 42:
			doBattleChatRoom();
			break;
		case 35:
			doBattleChat();
			break;
		}
	}

	public void paint(Graphics g) {
		if (orderPanelUI != null) {
			// The panel is drawn before the cursor so the cursor and order label stay on top.
			orderPanelUI.draw(g);
		}
		drawCursor(g);
	}

	/**
	 * 处理各个面板的消息
	 * 
	 * @param ui
	 *            ui句柄
	 * @param actionType
	 *            消息类型
	 */
	@Override
	public void processLayerAction(UIHandler ui, int actionType) {
		if (ui == null)
			return;
		// Type 15 is the skill/item list, 16 the pop-up menu handler, 100 the order panel and 101
		// the pop-up battle menu.
		switch (ui.getType()) {
		case 15:
			processInfoList(ui, actionType);
			break;
		case 16:
			processPopMenu(ui, actionType);
			break;
		case 100:
			processOrderPanel(ui, actionType);
			break;
		case 101:
			processOrderPopPanel(ui, actionType);
			break;
		}
	}

	@Override
	public void processLayerClose(UIHandler ui) {
		ui.close();
	}

	public void processOrderPopPanel(UIHandler ui, int actionType) {
		if (actionType == 0) {
			GWindow win = ui.getGWindowByEventType(20);
			if (win != null) {
				// Acts on the focused entry of the menu window (event 20).
				GWidget w = win.focusWidget;
				if (w != null) {
					int ev = w.getEventType();
					doMenuAction(ui, ev);
					// 变化了lable的信息
					if (ev == 934 || ev == 940) {
						if (w instanceof GLinePanel) {
							GLinePanel p = (GLinePanel) w;
							GLabel label = (GLabel) p.getJavaChildByEvent(24);
							if (label != null) {
								String msg = "";
								if (isPetAuto()) {
									msg = GameText.getText(148);
								} else {
									msg = GameText.getText(149);
								}
								label.setText(msg);
							}
						}
					}
				}
			}
		}
	}

	public void processPopMenu(UIHandler ui, int actionType) {
	}

	/**
	 * 选择敌人中活着的，杀起来
	 */
	public int selectAutoFightTarget(Player player) {

		if (battle != null) {
			// A player for whom Battle.isLeftSide is true scans slots 20 to 33, anyone else 0 up
			// to getLeftPosNum()-1; the first valid fighter wins, else the range start. With no
			// battle 0 is returned.
			int start = 0;
			int end = battle.getLeftPosNum();
			if (Battle.isLeftSide(player.position)) {
				start = 20;
				end = 34;
			}
			for (int i = start; i < end; i++) {
				Player p = battle.getPlayerByPos(i);
				if (battle.isValidBattlePlayer(p)) {
					return i;
				}
			}
			return start;
		}
		return 0;
	}

	public void setCursor(byte cursor) {
		this.cursor = cursor;
	}

	public void setCursorEnable(boolean flag) {
		isEnable = flag;
		if (cusorSprite != null) {
			// Animation 0 marks an enabled cursor and 3 a disabled one.
			if (isEnable) {
				cusorSprite.setCurAnimation(0, -1);
			} else {
				cusorSprite.setCurAnimation(3, -1);
			}
		}
	}

	void setOrderIndex(byte index) {
		if (isPetRound()) {
			petOrderIndex = index;
		} else {
			orderIndex = index;
		}
	}

	void setOrderInit(boolean isOrderInit) {
		this.isOrderInit = isOrderInit;
	}

	protected void setOrderPet(Player orderPet) {
		this.orderPet = orderPet;
	}

	void setPetRound(boolean flag) {
		// Flag 32 switches every order getter and setter to the pet; during the pet's turn the
		// item (4), auto (6) and escape (7) panel entries are hidden, and shown again afterwards.
		battleAni.setTag(32, flag);
		if (orderPanelUI != null) {
			boolean isShow = flag ? false : true;
			GWidget item = orderPanelUI.getGWidgetByEventType(4);
			if (item != null) {
				item.setShow(isShow);
			}

			GWidget auto = orderPanelUI.getGWidgetByEventType(6);
			if (auto != null) {
				auto.setShow(isShow);
			}

			GWidget escape = orderPanelUI.getGWidgetByEventType(7);
			if (escape != null) {
				escape.setShow(isShow);
			}
		}
	}

	/**
	 * 设置观战退出按钮显示的状态
	 * 
	 * @param isShow
	 */
	protected void setSeeBattleGwidgetShow(boolean isShow) {
		if (orderPanelUI != null) {
			// Event 959 is the leave-spectating button; the info entry (event 10) is toggled too,
			// but only when the pop-up menu exists.
			GWidget see = orderPanelUI.getGWidgetByEventType(959);
			if (see != null) {
				see.setShow(isShow);
			}
			if (battleAni.isTag(128)) {
				GWidget menu = orderPanelUI.getGWidgetByEventType(10);
				if (menu != null) {
					menu.setShow(isShow);
				}
			}
		}
	}

	protected void setSelectItem(Item item) {
		// During the pet's turn the pet's selection is set; setSelectSkill follows the same rule.
		if (isPetRound()) {
			this.petSelectItem = item;
		} else {
			this.selectItem = item;
		}
	}

	protected void setSelectSkill(Skill skill) {
		if (isPetRound()) {
			petSelectSkill = skill;
		} else {
			selectSkill = skill;
		}
	}
}
