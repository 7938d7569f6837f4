/*
 * Drives the battle screen: it lays out screen coordinates for 34 battle slots, builds a sprite
 * for each player in the battle, and then runs one logic step and one paint each frame. Queued
 * plan steps become per-player and global animation controls, and doBattleAnimations advances them
 * until none remain. Battle flow is tracked by bit flags in tagValue. Once no animation is
 * running, logic drives panel input, syncs with the server, and on a finished battle counts down
 * the result display before leaving the screen. Which stage it returns to depends on which global
 * mode object on GameCanvas is set.
 */
package com.hz.battle;

import com.hz.actor.Mercenary;
import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.MonsterGroup;
import com.hz.core.NewArena;
import com.hz.image.ImageSet;
import com.hz.main.Control;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the layout, sprites, animation queues and end-of-battle state for one Battle; its Battle
 * and GameMap are fixed at construction.
 */
public class BattleAniEngine {
	public final static byte POS_MIN_WIDTH = 30;
	public final static byte POS_MIN_HEIGHT = 40;
	public final static int BATTLE_TOP_HEIGHT = 40;
	/**
	 * Works out to 30, the minimum height reserved for the bottom bar.
	 */
	public final static int BATTLE_BOTTOM_HEIGHT = BATTLE_TOP_HEIGHT - 10;
	private final static byte SIDE_POS_MIN_WIDTH = 60;
	public final static byte COORD_X = 0;
	public final static byte COORD_Y = 1;
	/**
	 * Indexed [COORD_X or COORD_Y][slot]. Left-side slots start at 0 and right-side slots start at
	 * 20, so the right side has room for 14 slots.
	 */
	private short[][] battlePosition = new short[2][34];
	/**
	 * The TAG_ constants are distinct bits OR-ed into tagValue and read with isTag and setTag.
	 */
	protected static final byte TAG_REMOTE_SEND = (byte) 0x08;
	public static final byte TAG_REMOTE_SEND_WAITING = (byte) 0x40;
	/**
	 * Milliseconds the screen waits for a follow-up battle before exiting.
	 */
	private static final long INTERVAL_NEXT_BATTLE_TIME = 10000;
	/**
	 * Number of logic calls the result display stays up. logic counts endCounter down from here to
	 * 1 before deciding whether to exit.
	 */
	private static final int END_COUNT = 23;
	protected static final byte TAG_MAP_INIT = (byte) 0x04;
	protected static final byte TAG_PLAYER_PLAN_END = (byte) 0x02;
	protected static final byte TAG_ALL_END = (byte) 0x01;
	protected static final byte TAG_HAVE_MY_PET = (byte) 0x10;
	public static final int TAG_IS_ORDER_POP = 0x80;
	public static final int TAG_IS_WORKER_START = 0x100;

	protected static final int TAG_IS_GUIDE_ATTACK_MENU = 0x200;
	protected static final int TAG_IS_GUIDE_ATTACK_TARGET = 0x400;
	protected static final int TAG_IS_BATTLE_SEE = 0x800;
	protected static final int TAG_IS_AUTO_FIGHT = 0x1000;
	protected static final int TAG_WAITING_NEXT_BATTLE = 0x2000;
	/**
	 * Milliseconds between unprompted battle update requests in sendRemoteBattleUpdate.
	 */
	private static final long POLL_INTERVAL = 5000;

	private Battle battle;
	public GameSprite baseCurSprite;

	/**
	 * Row spacing and horizontal stagger for each side, filled by initBattlePosition and read
	 * through getPosData.
	 */
	short[] posData = new short[4];
	public static final int POS_LEFT_HEIGHT = 0;				// 左侧排距
	public static final int POS_RIGHT_HEIGHT = 1;				// 右侧排距
	public static final int POS_LEFT_SPACE = 2;
	public static final int POS_RIGHT_SPACE = 3;
	public static final int POS_DATA_SIZE = 4;
	private static final byte MAX_OFFSET_Y = 12;
	private static final byte BOREDER_MIN_DIS = 5;
	public static final int DEFAULT_DELAY_TIME = 8;
	public static final int BATTLE_HSCREEN_LEFT_MINI = 80;
	private Vector animationControlList = new Vector();
	public GameSprite effHitSprite;
	public GameSprite effMagicFieldSprite;
	public Image criticalImage;
	public Image winImage;
	public Image lostImage;
	Image okImage;
	public BattlePanel battlePanel;
	Vector frontPlayerVector = new Vector();
	public int startHP;
	public int startMP;
	private GameMap map;
	int battleX;
	int battleY;
	int battleWidth;
	int battleHeight;
	public ImageSet buffSet;
	public static final int BUFF_ATTR_ADD = 0;
	public static final int BUFF_ATTR_DEL = 1;
	public static final int BUFF_HIDE = 2;
	public static final int BUFF_BLEED = 3;
	public static final int BUFF_NEGATIVE_EFFECT = 4;
	public static final int BUFF_POISON = 5;
	public static final int BUFF_FIRE = 6;
	public static final int BUFF_INVINCI = 7;
	public static final int BUFF_IMMUNE = 8;
	public static final short BUFF_IMAGE_SET = 10;
	/**
	 * A value of -1 means the battle is not ending. paint draws the result while it is 0 or more,
	 * and logic counts it down while it is above 0.
	 */
	int endCounter = -1;
	public void setEndCounter(){
		endCounter = END_COUNT;
	}
	
	/**
	 * Lays out 2*total slots for one side, two per row with rows pointY apart; column 2 and 3
	 * slots sit altY lower. Example with width 240, height 200, altY 12 and total 5: height 188,
	 * pointY 37, sideWidth 120-60=60, leftSpace 6, altX 54*3/10=16. The first left slot then lands
	 * at x 6+15=21, and a column-2 slot at 21+16+30=67.
	 */
	private final void initBattlePosition(int x, int y, int width, int height, int altY, int total, boolean right) {
		height -= altY;
		int sideWidth = width / 2;
		int pointY = height / total;
		// Keeps SIDE_POS_MIN_WIDTH of each half free, toward the middle of the screen.
		sideWidth -= SIDE_POS_MIN_WIDTH;
		int space = sideWidth / 10;
		int leftSpace = space;
		// Keeps slots at least BOREDER_MIN_DIS from the screen edge.
		if (leftSpace < BOREDER_MIN_DIS)
			leftSpace = BOREDER_MIN_DIS;

		int rightSpace = sideWidth - leftSpace;
		if (rightSpace <= 0)
			rightSpace = 0;

		int altX = rightSpace * 3 / 10;
		// Records this side's spacing in posData.
		if (right) {
			posData[POS_RIGHT_HEIGHT] = (short) pointY;
			posData[POS_RIGHT_SPACE] = (short) altX;
		} else {
			posData[POS_LEFT_HEIGHT] = (short) pointY;
			posData[POS_LEFT_SPACE] = (short) altX;
		}

		int startX = x + leftSpace;
		int id = 0;
		// The right side mirrors the left: it is measured inward from the right edge and numbers
		// its slots from 20.
		if (right) {
			startX = x + width - leftSpace;
			id = 20;
		}

		for (int i = id; i < id + total * 2; i++) {
			int column = Battle.getPositionColumn(i);
			int line = (i - id) / 2 + 1;
			int pX;
			int pY = y + pointY * line;
			switch (column) {
			case 2:
				pY += altY;
				break;
			case 3:
				pY += altY;
				break;
			}
			// check x
			if (right) {
				pX = startX - POS_MIN_WIDTH / 2;
				if (column == 3) {
					pX -= altX + POS_MIN_WIDTH;
				}
			} else {
				pX = startX + POS_MIN_WIDTH / 2;
				if (column == 2) {
					pX += altX + POS_MIN_WIDTH;
				}
			}

			// With ten or more rows, every even row is shifted toward the centre by two thirds of
			// altX, giving a zigzag so dense rows do not overlap.
			if (total >= 10) {
				if ((line & 1) == 0) {
					if (right) {
						pX -= altX * 2 / 3;
					} else {
						pX += altX * 2 / 3;
					}
				}
			}
			setPosition(i, COORD_X, pX);
			setPosition(i, COORD_Y, pY);
		}

	}

	/**
	 * Slot coordinates must exist before addBattlePlayer runs, because it places sprites through
	 * getPosition. battlePanel must exist before check, which updates its widgets.
	 */
	public BattleAniEngine(Battle battle, GameMap map) {
		this.map = map;
		this.battle = battle;
		this.battlePanel = new BattlePanel(this);
		this.criticalImage = Utilities.readPNGFile("/common/bo.png");
		this.winImage = Utilities.readPNGFile("/common/bwin.png");
		this.lostImage = Utilities.readPNGFile("/common/blost.png");
		this.okImage = Utilities.readPNGFile("/common/ok.png");
		this.buffSet = ImageSet.createImageSet("/common/", BUFF_IMAGE_SET);
		baseCurSprite = GameSprite.createSprite(1207, true);
		effHitSprite = GameSprite.createBattleEffSprite(1303);
		effMagicFieldSprite = GameSprite.createBattleEffSprite(1225);
		battleX = 0;
		battleY = 0;
		battleWidth = GameCanvas.SCREEN_WIDTH;
		battleHeight = GameCanvas.SCREEN_HEIGHT;
		int subLeft = battle.getRowLeft();
		int subRight = battle.getRowRight();
		int top = BATTLE_TOP_HEIGHT;
		int bottom = BATTLE_BOTTOM_HEIGHT;
		
		// The top and bottom margins take the larger of the constant and the height of the view's
		// bar image.
		if (GameView.topImgHeight > top) {
			top = GameView.topImgHeight;
		}
		if (GameView.bottomImgHeight > bottom) {
			bottom = GameView.bottomImgHeight;
		}
		int fillHei = battleHeight - top - bottom;
		this.initBattlePosition(battleX, battleY + top, battleWidth, fillHei, getOffsetY(fillHei, subLeft), subLeft,
				false);
		this.initBattlePosition(battleX, battleY + top, battleWidth, fillHei, getOffsetY(fillHei, subRight),
				subRight, true);
		for (int i = 0; i < 34; i++) {
			Player p = getPlayerByPos(i);
			addBattlePlayer(p, i);
		}
		check();
	}

	// 调整偏移值

	private final int getOffsetY(int total, int distance) {

		int offsetY = 0;
		// 排数为0或不少于10时，不处理OffsetY
		if (distance != 0 && distance < 10) {
			int fillHei = distance * POS_MIN_HEIGHT;
			if (total > fillHei) {
				int altY = (total - fillHei) / distance;
				if (altY < 0) {
					altY = 0;
				}
				offsetY = altY;
				if (offsetY >= MAX_OFFSET_Y) {
					offsetY = MAX_OFFSET_Y;
				}
			}
		}

		return offsetY;
	}

	/**
	 * Spectator detection runs first, so the arena prompt can skip spectators.
	 */
	private final void check() {
		checkBattleSee();
		checkMyPetInBattle();
		checkArenaFight();
	}

	private final void checkArenaFight() {
		if (GameCanvas.arena != null && !isTag(TAG_IS_BATTLE_SEE)) {
			WorldMessage.addPromptMsg("Thi đấu bắt đầu, hãy chú ý chiến đấu.");
		}
	}

	/**
	 * A type 0 battle is never treated as spectating. Otherwise the local player counts as a
	 * participant only if some slot holds a type 3 player with the same id.
	 */
	private final void checkBattleSee() {
		if (battlePanel != null ) {
			battlePanel.setSeeBattleGwidgetShow(false);
		}
		if (battle.getType() == 0) {
			return;
		}
		Player p = GameWorld.myPlayer;
		if(p == null) {
			return;
		}
		boolean inBattle = false;
		for (int i = 0; i < 34; i++) {
			Player player = getPlayerByPos(i);
			if (player != null) {
				if (player.getType() == 3 && player.getId() == p.getId()) {
					inBattle = true;
					break;
				}
			}
		}
		if (inBattle == false) {
			setTag(TAG_IS_BATTLE_SEE, true);
			WorldMessage.addPromptMsg(PowerString.makeColorString("Mi vào xem chiến ", 0x00FF00));
			if (battlePanel != null) {
				battlePanel.setSeeBattleGwidgetShow(true);
			}
		}
	}

	/**
	 * The local player's pet is expected in the neighbouring slot: one higher on the left side,
	 * one lower on the right side. It must be a type 4 player.
	 */
	private final void checkMyPetInBattle() {
		setTag(TAG_HAVE_MY_PET, false);
		Player p = GameWorld.myPlayer;
		if (p == null) {
			return;
		}

		int pos = p.position;
		Player mine = getPlayerByPos(pos);
		int petPos;
		// Gives up unless the slot stored in the local player's position really holds that player.
		if (false == (mine != null && mine.getId() == p.getId())) {
			return;
		}
		if (Battle.isLeftSide(pos)) {
			petPos = pos + 1;
		}
		else {
			petPos = pos - 1;
		}
		Player pet = getPlayerByPos(petPos);
		if (pet != null && pet.getType() == 4) {
			setTag(TAG_HAVE_MY_PET, true);
			if (battlePanel != null) {
				battlePanel.setOrderPet(pet);
				battlePanel.checkPetGWidgetShow();
			}
		}
	}

	/**
	 * Prepares one player for this battle. It gives the player fresh animation and effect lists,
	 * registers it in its column array, builds its sprites and places them at the slot. Empty
	 * slots are ignored.
	 */
	private final void addBattlePlayer(Player mp, int pos) {
		if (mp == null) {
			return;
		}
		mp.battlePlanControlList = new Vector();
		mp.battleEffectSpriteList = new Vector();
		mp.position = (byte) pos;

		setColumnPlayer(mp, pos);
		createBattlePlayerSprite(mp);
		if ((mp instanceof Monster) == false) {
			mp.checkHPMP();
		}
		// The local player's HP and MP at entry are kept for the reward message.
		if (mp == GameWorld.myPlayer) {
			startHP = mp.hp;
			startMP = mp.mp;
		}
		mp.hpDisplay = mp.hp;
		mp.mpDisplay = mp.mp;
		// Each player gets its own copy of the shared cursor sprite, set to animation 2, as its
		// death image.
		mp.dieSprite = GameSprite.cloneSprite(baseCurSprite);
		mp.dieSprite.setCurAnimation(2, -1);
		// Mirroring is applied to the battle sprite on the left side and to the death sprite on
		// the right side.
		if (Battle.isLeftSide(pos)) {
			if (mp.battleSprite != null) {
				mp.battleSprite.setRotate(true);
			}
		} else {
			mp.dieSprite.setRotate(true);
		}
		if (mp.battleSprite != null) {
			mp.battleSprite.setSpritePosition(getPosition(pos, COORD_X), getPosition(pos, COORD_Y));
		}
		mp.dieSprite.setSpritePosition(getPosition(pos, COORD_X), getPosition(pos, COORD_Y));
		// Players in battle status 1, or already dead, start hidden.
		if (mp.isBattleStatus(1) || mp.isDead()) {
			if (mp.battleSprite != null) {
				mp.battleSprite.setSpriteVisible(false);
			}
		}
	}

	/**
	 * Type 2 players with a server-side sprite id use the worker sprite if its fragment data is
	 * loaded, and sprite 1232 otherwise. Any other player whose own sprite fails also falls back
	 * to 1232.
	 */
	private final void createBattlePlayerSprite(Player mp) {
		if (mp == null) {
			return;
		}
		if (mp.getType() == 2) {
			int sprID = mp.getIcon1();
			if (FragmentData.isServerSpr(sprID) == false) {
				mp.battleSprite = mp.createSprite(true);
			} else {
				if (FragmentData.getSprByID(sprID) != null)
					mp.battleSprite = GameSprite
							.createWorkerSprite(sprID, true);
				else
					mp.battleSprite = GameSprite
							.createSprite(1232);
			}
		} else {
			mp.battleSprite = mp.createSprite(true);
			if (mp.battleSprite == null) {
				mp.battleSprite = GameSprite
						.createSprite(1232);
			}
		}
	}

	/**
	 * Runs one animation frame. Both end flags start set and are cleared as soon as any player
	 * plan, effect sprite or global animation is still pending. Then makeBattleAnim may start the
	 * next plan step.
	 */
	private final void doBattleAnimations() {
		setTag(TAG_ALL_END, true);
		setTag(TAG_PLAYER_PLAN_END, true);
		frontPlayerVector.removeAllElements();
		Player playerList[] = battle.playerList;
		for (int pos = 0; pos < 34; pos++) {
			Player player = playerList[pos];
			if (player == null) {
				continue;
			}
			GameSprite battleSprite = player.battleSprite;
			if (battleSprite == null) {
				continue;
			}
			battleSprite.action();
			if (player.dialogAIFrame != null && player.dialogAIFrame.logic()) {
				player.dialogAIFrame = null;
			}
			// Only the head of a player's plan list acts, so each player's animations play one
			// after another. A null head is dropped without clearing the end flags.
			if (player.battlePlanControlList.size() > 0) {
				AnimationControl aniControl = (AnimationControl) (player.battlePlanControlList.elementAt(0));
				if (aniControl == null) {
					player.battlePlanControlList.removeElement(aniControl);
				} else {
					setTag(TAG_ALL_END, false);
					setTag(TAG_PLAYER_PLAN_END, false);
					aniControl.action();
					if (aniControl.isDone()) {
						player.battlePlanControlList.removeElement(aniControl);
					}
				}
			}
			if (battleSprite.isFront()) {
				frontPlayerVector.addElement(player);
			}
			// Walks the list backwards so finished effects can be removed during the loop.
			for (int k = player.battleEffectSpriteList.size() - 1; k >= 0; k--) {
				GameSprite camponentGameSprite = (GameSprite) player.battleEffectSpriteList
						.elementAt(k);
				if (camponentGameSprite != null) {
					setTag(TAG_ALL_END, false);
					camponentGameSprite.action();
					if (!camponentGameSprite.isMotionAlive()) {
						player.battleEffectSpriteList
								.removeElement(camponentGameSprite);
						// A finished death sprite is re-armed and moved onto the battle sprite, so
						// drawPlayer can keep showing it.
						if (camponentGameSprite == player.dieSprite) {
							camponentGameSprite.setMotionAlive(true);
							camponentGameSprite
									.setSpritePosition(battleSprite.spriteX,
											battleSprite.spriteY);
						}
					}
				}
			}
		}
		for (int i = animationControlList.size() - 1; i >= 0; i--) {
			AnimationControl animation = (AnimationControl) animationControlList
					.elementAt(i);
			if (animation == null) {
				continue;
			}
			// A type 5 global animation also holds back the next plan step, just as a player
			// animation does.
			if (animation.type == 5) {
				setTag(TAG_PLAYER_PLAN_END, false);
			}
			setTag(TAG_ALL_END, false);
			animation.action();

			if (animation.isDone()) {
				animationControlList.removeElement(animation);
			}

		}
		makeBattleAnim();
	}

	/**
	 * Draws columns in the order 1, 2, 4, 3, skipping sprites marked front. The front sprites are
	 * drawn last, sorted by y, so they appear above the rest.
	 */
	private final void drawBattlePlayer(Graphics g) {
		frontPlayerVector = sortModelList(frontPlayerVector);
		drawColModel(g, playersColumn1);
		drawColModel(g, playersColumn2);
		drawColModel(g, playersColumn4);
		drawColModel(g, playersColumn3);
		for (int i = 0; i < frontPlayerVector.size(); i++) {
			Player mp = (Player) frontPlayerVector.elementAt(i);
			drawPlayer(g, mp);

		}
	}

	/**
	 * Insertion sort by battle sprite y, ascending, into a new Vector. A player with equal y goes
	 * after those already placed. Example: y values 50, 30, 50 come out as 30, 50, 50, with the
	 * first 50 ahead of the second.
	 */
	private static final Vector sortModelList(Vector vec_model) {
		Vector vec_sort = new Vector(vec_model.size());
		for (int i = 0; i < vec_model.size(); i++) {
			Player mp = (Player) vec_model.elementAt(i);
			int idx = 0;
			for (idx = 0; idx < vec_sort.size(); idx++) {
				Player inert = (Player) vec_sort.elementAt(idx);
				if (mp.battleSprite.spriteY < inert.battleSprite.spriteY) {
					vec_sort.insertElementAt(mp, idx);
					break;
				}
			}
			if (idx == vec_sort.size())
				vec_sort.addElement(mp);
		}
		return vec_sort;
	}

	private final void drawPlayer(Graphics g, Player mp) {
		GameSprite sprite = mp.battleSprite;
		if (sprite == null) {
			return;
		}
		sprite.draw(g, battleX, battleY);
		// The death image is drawn only while the player is dead and its battle sprite is hidden.
		if (!sprite.isSpriteVisible() && mp.isDead()) {
			mp.dieSprite.draw(g, battleX, battleY);
		}
		for (int i = mp.battleEffectSpriteList.size() - 1; i >= 0; i--) {
			GameSprite effectSprite = (GameSprite) mp.battleEffectSpriteList
					.elementAt(i);
			effectSprite.draw(g, battleX, battleY);
		}
		if (mp.dialogAIFrame != null) {
			int offSetX = 0;
			// Speech bubbles for types 4 and 7 are shifted 30 pixels toward the centre of the
			// screen. Left-side bubbles use direction 3 and right-side bubbles use direction 1.
			if (mp.getType() == 4
					|| mp.getType() == 7) {
				if (Battle.isLeftSide(mp.position)) {
					offSetX = 30;
				} else {
					offSetX = -30;
				}
			}
			mp.dialogAIFrame.doUpdate(battleX + sprite.spriteX + offSetX,
					battleY + sprite.spriteY - 60, Battle
							.isLeftSide(mp.position) ? 3
							: 1);
		}
		if (battle.isWaitStatus(mp.position)) {
			Utilities.drawGameImage(g, okImage, battleX + sprite.spriteX,
					battleY + sprite.spriteY - 10, Graphics.BOTTOM
							| Graphics.HCENTER);
		}
	}

	private final void drawColModel(Graphics g, Player playerArray[]) {
		for (int i = 0; i < playerArray.length; i++) {
			Player player = playerArray[i];
			if (player == null || player.battleSprite == null) {
				continue;
			}
			if (!player.battleSprite.isFront())
				drawPlayer(g, player);
		}
	}

	/**
	 * A queue of steps, where each step is a Vector of Control entries. makeBattleAnim consumes
	 * them one step at a time from the front.
	 */
	Vector planSequenceList;

	/**
	 * Column arrays filled by setColumnPlayer. Columns 1 and 2 hold up to 10 left-side players
	 * each; columns 3 and 4 hold up to 7 right-side players each.
	 */
	Player[] playersColumn1 = new Player[10];

	Player[] playersColumn2 = new Player[10];

	Player[] playersColumn3 = new Player[7];

	Player[] playersColumn4 = new Player[7];

	public void setPlanSequenceList(Vector vec) {
		planSequenceList = vec;
	}

	/**
	 * Starts the next queued step only after every player's plan list is empty.
	 */
	private final void makeBattleAnim() {
		if (planSequenceList == null || planSequenceList.size() <= 0) {
			return;
		}
		if (isTag(TAG_PLAYER_PLAN_END) == false) {
			return;
		}
		Vector controlList = (Vector) planSequenceList.elementAt(0);
		planSequenceList.removeElementAt(0);
		if (controlList.size() > 0) {
			// Type 31 skill controls are staggered by DEFAULT_DELAY_TIME in queue order, so the
			// first three start at delays 0, 8 and 16.
			int interval = 0;
			// Shared by all type 33 controls in this step, which lets getAniEffectByControl
			// coordinate effect visibility per slot across them.
			byte effectVisible[] = new byte[34];
			for (int i = 0; i < controlList.size(); i++) {
				Control control = (Control) controlList.elementAt(i);
				if (control == null) {
					continue;
				}
				byte resultPos = control.byte0;
				switch (control.type) {
				case 31:
					AnimationControl aniControl = AnimationControl
							.createBattleSkill(this, control);
					addPlayerPlanControl(resultPos, aniControl);
					aniControl.setDelay(interval);
					interval += DEFAULT_DELAY_TIME;
					break;
				case 33:
					Vector effectList = new Vector();
					AnimationControl.getAniEffectByControl(this, control,
							effectVisible, effectList);
					for (int j = 0; j < effectList.size(); j++) {
						AnimationControl effectControl = (AnimationControl) effectList
								.elementAt(j);
						addAnimationControl(effectControl);
					}
					break;
				case 32:
					addPlayerPlanControl(resultPos,
							AnimationControl.createBattlePlayerEscape(this, control));
					break;
				}
			}
			// Keeps the engine in the animation branch of logic until the new controls finish.
			setTag(TAG_ALL_END, false);
		}
	}

	/**
	 * A spectator who receives new data while animations still run first snaps everything to its
	 * final state, so the new sequence starts from settled positions.
	 */
	public void makeBattleAni() {
		if (isTag(TAG_IS_BATTLE_SEE) && !isTag(TAG_ALL_END)) {
			closePlayerAnimation();
		}
		Vector sequenceList = battlePanel.getSequenceList();
		if (sequenceList != null && sequenceList.size() > 0) {
			setPlanSequenceList(sequenceList);
		}
		battle.cleanAniControlList();
	}

	private final void drawUIInfo(Graphics g) {
		drawRound(g);
	}

	/**
	 * Shows the current round against a fixed 30.
	 */
	private final void drawRound(Graphics g) {
		StringBuffer sb = new StringBuffer();
		sb.append(battle.round);
		sb.append("/");
		sb.append(30);
		String strRound = Utilities.manageString("Hiệp %U", sb.toString());
		g.setColor(0xFEF8B6);
		g.drawString(strRound, GameCanvas.SCREEN_WIDTH - 1 - 13, 9,
				Graphics.RIGHT
						| Graphics.TOP);
	}

	private final void drawTime(Graphics g) {
		// The plan timer shows only when no animation of any kind is running.
		if (isTag(TAG_PLAYER_PLAN_END) == false || isTag(TAG_ALL_END) == false) {
			return;
		}
		if (battle == null) {
			return;
		}
		Utilities.drawPlanTime(g, battle.roundEndTime, GameCanvas.SCREEN_WIDTH - 40, 35, Graphics.HCENTER | Graphics.TOP);
	}

	public void paint(Graphics g) {
		GameView.clearScreen(g);
		if (map != null) {
			// The map's battle buffer is built once, on the first paint.
			if (isTag(TAG_MAP_INIT) == false) {
				map.initBattleBuffer();
				map.setTag((byte) 2, true);
				setTag(TAG_MAP_INIT, true);
			}
			if (map.m_bbImage != null) {
				g.drawImage(map.m_bbImage, 0, GameView.topImgHeight, Graphics.LEFT
						| Graphics.TOP);
			}
			Utilities.drawGameImage(g, GameView.topViewImg, 0, 0, 0);
			Utilities.drawGameImage(g, GameView.bottomViewImg, 0, GameCanvas.SCREEN_HEIGHT, Graphics.BOTTOM
					| Graphics.LEFT);
		}
		Player p = GameWorld.myPlayer;
		if (p != null && !isTag(TAG_IS_BATTLE_SEE) && p.formationSkill != null) {
			int iconIndex = p.formationSkill.iconIndex;
			// Formation icon indexes are 1-based. Indexes 1 to 6 draw frame index-1 from
			// formation, and higher indexes draw frame index-7 from formation2.
			if (iconIndex > 6) {
				if (GameView.formation2 != null) {
					GameView.formation2.draw(g, iconIndex - 1 - 6, GameCanvas.SCREEN_WIDTH
							/ 2, GameCanvas.SCREEN_HEIGHT / 2, false, 0, Graphics.HCENTER
							| Graphics.VCENTER);
				}
			} else {
				if (GameView.formation != null) {
					GameView.formation.draw(g, iconIndex - 1, GameCanvas.SCREEN_WIDTH
							/ 2, GameCanvas.SCREEN_HEIGHT / 2, false, 0, Graphics.HCENTER
							| Graphics.VCENTER);
				}
			}
		}
		if (battlePanel != null) {
			battlePanel.drawHLights(g);
		}
		drawBattlePlayer(g);
		if (battlePanel != null)
			battlePanel.paint(g);
		for (int i = 0; i < animationControlList.size(); i++) {
			AnimationControl control = (AnimationControl) animationControlList
					.elementAt(i);
			if (control != null) {
				control.draw(g);
			}
		}
		drawUIInfo(g);
		boolean showTime = true;
		// Stage 70 hides the plan timer.
		if(GameCanvas.gStage == 70){
			showTime = false;
		}
		if(showTime){
			drawTime(g);
		}


		if (!isTag(TAG_IS_BATTLE_SEE)) {
			if (battle.isRemoteWaiting()) {
				GameView.drawBorderString(g, 0, 0xFFFFFF, "Đang đợi...",
						GameCanvas.SCREEN_HALF_WIDTH,
						GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
								| Graphics.TOP);
			} else if (isTag(TAG_WAITING_NEXT_BATTLE)) {
				int seconds = (int)((waitNextBattleTime - System.currentTimeMillis()) / 1000);
				
				GameView.drawBorderString(g, 0, 0xFFFFFF, "Đợi trận sau..."+ "(" + seconds + ")",
						GameCanvas.SCREEN_HALF_WIDTH,
						GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
								| Graphics.TOP);
				// While waiting for the next battle, the result text below is not drawn.
				return;
			}
		} else if (!battle.isBattleFinish()) {
			GameView.drawBorderString(g, 0, 0xFFFFFF, "Đang xem chiến...",
					GameCanvas.SCREEN_HALF_WIDTH,
					GameCanvas.SCREEN_HALF_HEIGHT - 10, Graphics.HCENTER
							| Graphics.TOP);
		}
		// Uses the local player's slot side, so GameWorld.myPlayer must be set while the end
		// counter runs.
		if (endCounter >= 0) {
			drawBattleWinOrLostText(g, battle.result, Battle
					.getPositionSide(GameWorld.myPlayer.position), false);
		}
	}

	public void insertAnimationControl(AnimationControl aniControl, int index) {
		if (aniControl == null) {
			return;
		}
		animationControlList.insertElementAt(aniControl, index);
	}

	public void addAnimationControl(AnimationControl aniControl) {
		if (aniControl == null) {
			return;
		}
		animationControlList.addElement(aniControl);
	}

	/**
	 * Jumps every player to the end state of its animations. It syncs the displayed HP and MP,
	 * empties all plan and effect queues, returns sprites to animation 4 at their slots, and sets
	 * visibility from status and death. Clearing the global queues and setting TAG_ALL_END makes
	 * the next frame idle.
	 */
	public void closePlayerAnimation() {
		frontPlayerVector.removeAllElements();
		Player playerList[] = battle.playerList;
		for (int i = 0; i < 34; i++) {
			Player player = playerList[i];
			if (player == null) {
				continue;
			}
			player.hpDisplay = player.hp;
			player.mpDisplay = player.mp;
			player.battleEffectSpriteList.removeAllElements();
			player.battlePlanControlList.removeAllElements();
			player.dialogAIFrame = null;
			GameSprite battleSprite = player.battleSprite;
			if (battleSprite == null) {
				continue;
			}
			battleSprite.setFront(false);
			battleSprite.setCurAnimation(4, -1);
			battleSprite.setSpritePosition(getPosition(player.position,
					COORD_X), getPosition(player.position, COORD_Y));
			if (player.isBattleStatus(1) || player.isDead()) {
				battleSprite.setSpriteVisible(false);
			} else {
				battleSprite.setSpriteVisible(true);
			}
			if (player.dieSprite != null) {
				player.dieSprite.setMotionAlive(true);
				player.dieSprite.setSpritePosition(battleSprite.spriteX,
						battleSprite.spriteY);
			}
		}
		animationControlList.removeAllElements();
		planSequenceList.removeAllElements();
		System.gc();
		setTag(TAG_ALL_END, true);
		updateBattlePlayerInfo((byte) 2);
	}

	/**
	 * Slots outside 0 to 33 read as 0 instead of throwing.
	 */
	public short getPosition(int pos, int coord) {
		if (pos < 0 || pos >= 34) {
			return 0;
		}
		return battlePosition[coord][pos];
	}

	public Player getPlayerByPos(int pos) {
		if (battle == null) {
			return null;
		}
		return battle.getPlayerByPos(pos);
	}

	public int getPosData(int index) {
		if (index < 0 || index >= posData.length) {
			return 0;
		}
		return posData[index];
	}

	public void setPosition(int pos, int coord, int value) {
		if (pos < 0 || pos >= 34) {
			return;
		}
		battlePosition[coord][pos] = (short) value;
	}

	/**
	 * Maps a buff attribute id to a frame of buffSet. For example, 21 gives BUFF_INVINCI (7) and
	 * 14 gives BUFF_HIDE (2). Unlisted ids give 0, the same frame as BUFF_ATTR_ADD.
	 */
	public static int getBufferImageIndex(int attrID) {
		int index = 0;
		switch (attrID) {
		case 1:
			index = BUFF_POISON;
			break;
		case 2:
			index = BUFF_FIRE;
			break;
		case 3:
			index = BUFF_BLEED;
			break;
		case 4:
			index = BUFF_ATTR_DEL;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 30:
			index = BUFF_NEGATIVE_EFFECT;
			break;
		case 11:
		case 12:
		case 13:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			index = BUFF_ATTR_ADD;
			break;
		case 14:
			index = BUFF_HIDE;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 22:
		case 23:
		case 24:
			index = BUFF_IMMUNE;
			break;
		case 21:
			index = BUFF_INVINCI;
			break;
		}
		return index;
	}

	protected void updateBattlePlayerInfo(byte type) {
		UIHandler.updateWorldPlayerInfoUI(battlePanel.orderPanelUI, type, isTag(TAG_HAVE_MY_PET));
	}

	public void updateMercenaryHpMP() {
		for (int i = 0; i < 34; i++) {
			Player p = getPlayerByPos(i);
			if (p != null && p instanceof Mercenary) {
				((Mercenary) p).refreshWorldMercenaryData();
			}
		}
	}

	public Battle getBattle() {
		return battle;
	}

	/**
	 * True only while the countdown is still running. A counter parked at 0 or -1 reads as false.
	 */
	public boolean isEndCounter() {
		return endCounter > 0;
	}

	/**
	 * Returns -1 without a battle. logic treats only a positive id as a follow-up battle.
	 */
	int getNextBattleID() {
		Battle b = getBattle();
		if (b !=null) {
			return b.nextBattleGroupID;
		}
		return -1;
	}
	long waitNextBattleTime;

	/**
	 * Advances animations first. While any are running, only the panel's playback logic runs. When
	 * idle, exactly one of three modes runs: waiting for the next battle, counting down the result
	 * display, or normal play with server sync.
	 */
	public void logic(int delta) {
		doBattleAnimations();
		if (!isTag(TAG_ALL_END)) {
			battlePanel.logicAnimePlaying(delta);
		} else {
			if(isTag(TAG_WAITING_NEXT_BATTLE)) {
				// While global control 81 is present, this branch does nothing and the wait is
				// held.
				if(GameWorld.isHaveGlobelControl(81)) {
					
				} else {
					if(System.currentTimeMillis() >= waitNextBattleTime) {
						exit();
					} else {
						// Members soft-sync while waiting. Others send one enter request for the
						// next battle and move the deadline to now, so the next idle frame that
						// reaches this branch exits.
						if (GameWorld.myPlayer!=null && GameWorld.myPlayer.isMember()) {
							if (MsgHandler.httpConn != null) {
								MsgHandler.doSoftSync();
							}
						} else {
							MsgHandler.waitForRequest(MsgHandler.createEnterRemoteBattle(getNextBattleID()));
							waitNextBattleTime = System.currentTimeMillis();
						}
					}
				}
			}
			else if (endCounter > 0) {
				// Counts endCounter down to 1 and then decides once per call. It waits 10 seconds
				// for a follow-up battle after a win that was not watched as a spectator;
				// otherwise it exits.
				if (endCounter > 1) {
					endCounter--;
				} else {
					if(GameWorld.isHaveGlobelControl(81)) {
						
					}
					else {
						if (getNextBattleID() > 0 && isWin() && !isTag(TAG_IS_BATTLE_SEE)) {
							setTag(TAG_WAITING_NEXT_BATTLE, true);
							waitNextBattleTime = System.currentTimeMillis() + INTERVAL_NEXT_BATTLE_TIME;
						} else {
							exit();
						}
					}
				}
			}
			else {
				if (battle.isRemoteWaiting()) {
					if (!isTag(TAG_IS_BATTLE_SEE)) {
						battlePanel.logicRemoteWaiting(delta);
					} else {
						battlePanel.logicBattleSee(delta);
					}

				} else {
					if (battle.isBattleFinish()) {
						// Type 0 battles, and remote ones that have already sent an update, end
						// here: the UI closes, the result countdown starts and the reward is sent.
						// Otherwise the engine first marks the battle as waiting for the server.
						if (battle.getType() == 0 || isTag(TAG_REMOTE_SEND)) {
							UIHandler.closeAllUI();
							setEndCounter();
							sendLocalBattleReward();
							return;
						} else {
							battle.setRemoteWaiting(true);
							return;
						}
					} else {
						if (!isTag(TAG_IS_BATTLE_SEE)) {
							battlePanel.logic(delta);
						} else {
							battlePanel.logicBattleSee(delta);
						}
					}
				}
				// Reached only while the battle is unfinished. Type 0 soft-syncs; other types poll
				// unless a request is already outstanding or the stage is 70.
				switch (battle.getType()) {
				case 0:
					MsgHandler.doSoftSync();
					break;
				default:
					if (!isTag(TAG_REMOTE_SEND_WAITING) && GameCanvas.gStage != 70) {
						sendRemoteBattleUpdate();
					}
					break;
				}
			}
		}
	}

	/**
	 * Sends message 12502 for a type 0 battle. It carries start and end HP and MP, the seed, the
	 * monster group id (-1 if none), the pet flag, a count and the plan byte arrays.
	 */
	private void sendLocalBattleReward() {
		if (battle.getType() == 0) {
			updateMercenaryHpMP();
			Message msg = new Message(12502);
			msg.putInt(startHP);
			msg.putInt(startMP);
			msg.putInt(GameWorld.myPlayer.hp);
			msg.putInt(GameWorld.myPlayer.mp);

			msg.putShort((short)battle.seed);
			int gid = -1;
			MonsterGroup mg = battle.getMonsterGroup();
			if (mg != null) {
				gid = mg.groupId;
			}
			msg.putShort((short)gid);
			boolean havePet = isTag(TAG_HAVE_MY_PET);
			msg.putBoolean(havePet);
			Vector planVector = battlePanel.planVector;
			int count = planVector.size();
			// With a pet, plans travel as player/pet pairs. Five entries give count (5+1)/2=3, and
			// the last pair passes null for the missing pet entry.
			if (havePet) {
				count = (count + 1) / 2;
			}
			msg.putByte((byte) count);
			for (int i = 0; i < planVector.size();) {
				byte[] playerData = (byte[]) planVector.elementAt(i++);
				msg.putBytes(playerData);
				if (havePet) {
					playerData = null;
					if (i < planVector.size()) {
						playerData = (byte[]) planVector.elementAt(i++);
					}
					msg.putBytes(playerData);
				}
			}
			MsgHandler.sendRequest(msg);
			
		}
	}
	long nextPollTime = 0;
	/**
	 * Skips the frame while the HTTP connection is busy. It sends when the panel plan is ready, or
	 * when POLL_INTERVAL has passed since the last send.
	 */
	private final void sendRemoteBattleUpdate() {
		if(MsgHandler.httpConn!=null && MsgHandler.httpConn.isBusy()) {
			return;
		}
		boolean send = battlePanel.isRomoteReady();
		if (System.currentTimeMillis() >= nextPollTime || send) {
			byte round = battle.round;
			if (send) {
				// A ready plan is queued as a sync message for this round before the update
				// request, and the panel's plan vector is then cleared.
				MsgHandler.addSyncMessage(MsgHandler.createBattlePlan(round, battlePanel
						.getPlanData(0), battlePanel
						.getPlanData(1)));
				battlePanel.cleanPlanVector();
			}
			MsgHandler.sendRequest(MsgHandler.createBattleUpdate(round));
			// TAG_REMOTE_SEND lets a finished battle end in logic. TAG_REMOTE_SEND_WAITING stops
			// logic from sending again while it stays set.
			setTag(TAG_REMOTE_SEND, true);
			setTag(TAG_REMOTE_SEND_WAITING, true);
			nextPollTime = System.currentTimeMillis() + POLL_INTERVAL;
		}
	}
	/**
	 * Queues the control on the player at the slot. If the slot is empty or the control is null,
	 * it is dropped.
	 */
	public void addPlayerPlanControl(int pos, AnimationControl apc) {
		if (apc == null) {
			return;
		}
		Player p = getPlayerByPos(pos);
		if (p != null) {
			p.battlePlanControlList.addElement(apc);
		}
	}

	/**
	 * Turns a slot into an index within its column array. Left columns count from slot 0 and right
	 * columns from slot 20, two slots per row. For example, if slot 23 is in column 4, its index
	 * is (23-21)/2=1. Indexes outside the array are ignored.
	 */
	private final void setColumnPlayer(Player mp, int pos) {
		Player playerColumn[] = null;
		int column = Battle.getPositionColumn(pos);
		int id = -1;
		switch (column) {
		case 1:
			playerColumn = playersColumn1;
			id = pos / 2;
			break;
		case 2:
			playerColumn = playersColumn2;
			id = (pos - 1) / 2;
			break;
		case 3:
			playerColumn = playersColumn3;
			id = (pos - 20) / 2;
			break;
		case 4:
			playerColumn = playersColumn4;
			id = (pos - 20 - 1) / 2;
		}
		if (playerColumn != null && id >= 0 && id < playerColumn.length) {
			playerColumn[id] = mp;
		}
	}

	// 重置界面
	public void clear() {
		// Drops every per-battle reference held on the players, so the sprites and queues can be
		// collected.
		for (int i = 0; i < 34; i++) {
			Player p = getPlayerByPos(i);
			if (p != null) {
				p.battleSprite = null;
				p.dieSprite = null; // 死亡图片
				p.dialogAIFrame = null; // 气泡对象
				p.battleEffectSpriteList = null;
				p.battlePlanControlList = null;
				p.battleBufferList = null;
			}
		}
	}

	public boolean isTag(int tag) {
		return (tagValue & tag) != 0;
	}

	public void setTag(int tag, boolean b) {
		if (b) {
			tagValue |= tag;
		} else {
			tagValue &= ~tag;
		}
	}

	private int tagValue;

	/**
	 * A spectator leaving a finished battle only hides the spectator widget; leaving an unfinished
	 * one sends a quit request and waits for it.
	 */
	public void doBattleSeeExit() {
		if (battle.isBattleFinish()) {
			if (battlePanel != null) {
				battlePanel.setSeeBattleGwidgetShow(false);
			}
		} else {
			MsgHandler.waitForRequest(MsgHandler.createFightSeeQuitMsg());
		}
	}

	/**
	 * Setting the counter first makes paint show the result while the stage changes.
	 */
	public void doExit() {
		setEndCounter();
		exit();
	}

	/**
	 * Picks the stage to return to by checking the global mode objects in a fixed order; the first
	 * one that is set wins. Boss modes record defeat in status 8 and always set status 4. The
	 * arena uses status 2 for spectators, 1 for a loss and 4 for a win.
	 */
	private final void exit() {
		if (GameCanvas.countryWar != null) {
			GameWorld.changeStage(51);
		}
		else if (GameCanvas.teamBoss != null) {
			
			GameCanvas.teamBoss.setStatus(isWin() == false, 8);
			GameCanvas.teamBoss.setStatus(true, 4);
			GameWorld.changeStage(53);
		}
		else if (GameCanvas.countryBoss != null) {
			
			GameCanvas.countryBoss.setStatus(isWin() == false, 8);
			GameCanvas.countryBoss.setStatus(true, 4);
			GameWorld.changeStage(62);
		}
		else if (GameCanvas.arena != null) {
			if (isTag(TAG_IS_BATTLE_SEE)) {
				GameCanvas.arena.setStatus(true, 2);
			} else {
				if (isWin() == false) {
					GameCanvas.arena.setStatus(true, 1);
				} else {
					GameCanvas.arena.setStatus(true, 4);
				}
			}
			
			GameWorld.changeStage(55);
		}
		else if (GameCanvas.newArena != null) {
			isWin();
			GameWorld.changeStage(69);
			GameCanvas.newArena.isAlert = true;
			NewArena.doEnter(true);
		}
		else if (GameCanvas.skyarena != null) {
			
			if (isTag(TAG_IS_BATTLE_SEE) == false) {
				if (isWin() == false) {
					GameCanvas.skyarena.setStatus(true, 1);
				} else {
					GameCanvas.skyarena.setStatus(true, 2);
				}
			}
			GameWorld.changeStage(59);
		}
		else if (battle.getType() != 0 && GameCanvas.getEscort() == null) {
			GameWorld.changeStage(13);
		} else {
			long nextTime = System.currentTimeMillis() + 1200;
			if (GameWorld.nextBattleTime < nextTime) {
				GameWorld.nextBattleTime = nextTime;
			}
			GameWorld.changeStage(20);
		}
	}

	public void setGuide() {
		setTag(TAG_IS_GUIDE_ATTACK_MENU, true);
	}

	/**
	 * A player on side 1 wins when the result is 1; a player on any other side wins when it is 2.
	 * It returns false without a battle or a local player.
	 */
	private boolean isWin() {
		if (battle != null && GameWorld.myPlayer != null) {
			if (Battle.getPositionSide(GameWorld.myPlayer.position) == 1) {
				if (battle.result == 1) {
					return true;
				}
			} else {
				if (battle.result == 2) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Spectators see text naming the winning side, and participants see the win or lost image. In
	 * both cases lostImage or winImage must have loaded, or nothing is drawn.
	 */
	public void drawBattleWinOrLostText(Graphics g, byte result, int side,
			boolean allyGoOn) {
		boolean isWin = false;
		if (side == 1) {
			if (result == 1) {
				isWin = true;
			}
		} else {
			if (result == 2) {
				isWin = true;
			}
		}
		Image img = lostImage;
		if (isWin) {
			img = winImage;
		}
		if (img != null) {
			int y = GameCanvas.SCREEN_HALF_HEIGHT - 20;
			if (isTag(TAG_IS_BATTLE_SEE)) {
				String strResult = null;
				if (result == 1) {
					strResult = "Bên trái thắng";
				} else if(result == 2) {
					strResult = "Bên phải thắng";
				}
				if (strResult!=null) {
					GameView.drawBorderString(g, 0, 0xFFFFFF, strResult,
							GameCanvas.SCREEN_HALF_WIDTH, y,
							Graphics.HCENTER | Graphics.BOTTOM);
				}
			} else {
				g.drawImage(img, GameCanvas.SCREEN_HALF_WIDTH, y, Graphics.HCENTER
						| Graphics.VCENTER);
			}
			// The reason line goes half an image height below the centre line. With
			// SCREEN_HALF_HEIGHT 160 and a 40-pixel image, that is y 140+20=160. Results 3, 8 and
			// 10 each add a line of text.
			y += img.getHeight() / 2;
			if (result == 3) {
				GameView.drawBorderString(g, 0, 0xFFFFFF, "Vượt số hiệp tối đa",
						GameCanvas.SCREEN_HALF_WIDTH, y,
						Graphics.TOP | Graphics.HCENTER);
			} else if (result == 8) {
				GameView.drawBorderString(g, 0, 0xFFFFFF, "Thời gian Quốc Chiến đã hết",
						GameCanvas.SCREEN_HALF_WIDTH, y,
						Graphics.TOP | Graphics.HCENTER);
			} else if (result == 10) {
				GameView.drawBorderString(g, 0, 0xFFFFFF, "Thời gian thi đấu đã hết ",
						GameCanvas.SCREEN_HALF_WIDTH, y,
						Graphics.TOP | Graphics.HCENTER);
			}
		}
	}
}
