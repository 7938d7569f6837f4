/*
 * Plays a battle effect built from clones of one base sprite. The owner advances it with action()
 * once per frame and paints it with draw(). Type 1 adds batches of clones at random spots over the
 * first frames. Other types build one clone per target in init(), and they keep traceSpriteList
 * and tracePlayerList index-aligned so that clone i always pairs with target i. Finished clones
 * leave both lists together, and the control ends after 20 frames or when no clones remain.
 * isEffectCheck() reports only once, when the chosen check clone reaches its check frame.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameCanvas;
import com.hz.sprite.GameSprite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class AnimeTrace extends AnimationControl {

	// 全屏乱飞 生成精灵的帧数
	private static final byte ANIME_ALL_COUNT = 4;

	// 全屏乱飞 每帧添加的精灵数
	private static final byte ANIME_ALL_ONE_ADD = 3;
	// 同一个动画
	GameSprite baseSprite;

	// 检查的动画
	GameSprite checkSprite;

	// 目标
	Player[] targetList;

	// 缓存目标
	Vector tracePlayerList;

	// 精灵列表
	Vector traceSpriteList=new Vector();

	public AnimeTrace(BattleAniEngine belong, byte type, Player actor,
			Player[] target, GameSprite baseSprite) {
		super(belong, type);
		actorPlayer = actor;
		targetList = target;
		this.baseSprite = baseSprite;
		init();
	}

	private final void actionAnimeAll() {
		// The counter is raised before this runs, so batches are added on frames 1 to 4: three
		// clones each, at most 12 sprites in all.
		if (actorPlayer == null || counter >= (ANIME_ALL_COUNT + 1)) {
			return;
		}
		for (int i = 0; i < ANIME_ALL_ONE_ADD; i++) {
			GameSprite sprite = GameSprite.cloneSprite(baseSprite);
			// 产生精灵
			if (sprite != null) {
				sprite.setCurAnimationLoopTime(1);
				sprite.setMotionTurnOff(true);
				// 是左边越往右飞
				if (Battle.isLeftSide(actorPlayer.position)) {
					sprite.setRotate(true);
				}

				sprite.setSpritePosition(Tool.rand(30, battleBelong.battleWidth
						- 60),
						Tool.rand(battleBelong.getPosition(0, 1),
								battleBelong.battleHeight - 40));

				// 添加精灵
				traceSpriteList.addElement(sprite);

				// The first clone of the last batch (counter 4) becomes the sprite that
				// isEffectCheck polls.
				if (counter == ANIME_ALL_COUNT && checkSprite == null) {
					checkSprite = sprite;
				}
			}
		}
	}

	private final void actionAnimeTarget() {

		// Index i is shared with tracePlayerList, which init filled in step with this list, so
		// each clone is updated against its own target.
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite usingSprite = (GameSprite) traceSpriteList
					.elementAt(i);
			if (usingSprite == null) {
				continue;
			}

			Player targetPlayer = null;
			// 取目标
			if (i < tracePlayerList.size()) {
				targetPlayer = (Player) tracePlayerList.elementAt(i);
			}

			// 找到目标
			if (targetPlayer != null) {
				if (targetPlayer.battleSprite != null) {
					short destX = targetPlayer.battleSprite.spriteX;
					short destY = targetPlayer.battleSprite.spriteY;

					usingSprite.spriteX = (short) Tool.entropy(
							usingSprite.spriteX, destX, true);
					usingSprite.spriteY = (short) Tool.entropy(
							usingSprite.spriteY, destY, true);
				}
			}
		}
	}

	/**
	 * Runs once from the constructor. Type 1 returns before tracePlayerList is created, so that
	 * list stays null for it, and action() checks for null before removing entries.
	 */
	private final void init() {
		
		// 全屏类型不在这里生成精灵
		if (type == 1) {
			return;
		}
		
		// 生成目标列表
		tracePlayerList = new Vector();

		if (targetList == null || actorPlayer == null
				|| actorPlayer.battleSprite == null) {
			return;
		}

		boolean isBattleLeft = Battle.isLeftSide(actorPlayer.position);

		for (int i = 0; i < targetList.length; i++) {

			Player targetPlayer = targetList[i];
			if (targetPlayer == null || targetPlayer.battleSprite == null)
				continue;
			GameSprite sprite = GameSprite.cloneSprite(baseSprite);
			// 产生精灵
			if (sprite != null) {
				sprite.setCurAnimationLoopTime(1);
				sprite.setMotionTurnOff(true);
				// Only the first clone built is polled by isEffectCheck, so the check follows the
				// first target that has a battle sprite.
				if (checkSprite == null) {
					checkSprite = sprite;
				}

				sprite.setRotate(isBattleLeft);

				int x = 0;
				int y = 0;
				if (type == 2) {
					// 放在人的身上
					x = actorPlayer.battleSprite.spriteX;
					y = actorPlayer.battleSprite.spriteY;
				} else {
					if (isBattleLeft) {
						x = 0;
					} else {
						x = GameCanvas.SCREEN_WIDTH;
					}

					// 横向
					y = targetPlayer.battleSprite.spriteY;
				}

				sprite.setSpritePosition(x, y);

				// 添加精灵
				traceSpriteList.addElement(sprite);
				tracePlayerList.addElement(targetPlayer);
			}
		}
	}

	/** 精灵移动 */
	public void action() {
		counter++;

		// 超出时间
		if (counter >= 20) {
			done();
			return;
		}

		switch (type) {
		case 1: // 全屏
			actionAnimeAll();
			break;
		case 2:
		case 3:
			actionAnimeTarget();
			break;
		}

		// 所有图形动作
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite usingSprite = (GameSprite) traceSpriteList
					.elementAt(i);
			if (usingSprite == null) {
				continue;
			}
			usingSprite.action();

			// Walking backwards means removing index i leaves the lower indices unchanged; the
			// target at the same index is removed too, keeping the lists aligned.
			if (!usingSprite.isMotionAlive()) {
				traceSpriteList.removeElement(usingSprite);
				if (tracePlayerList != null && i < tracePlayerList.size()) {
					tracePlayerList.removeElementAt(i);
				}
			}
		}

		// For non-scatter types with no target that has a battle sprite, the list is empty from
		// the start, so the trace ends on its first frame.
		if (traceSpriteList.size() <= 0) {
			done();
		}
	}

	// 画
	public void draw(Graphics g) {
		for (int i = traceSpriteList.size() - 1; i >= 0; i--) {
			GameSprite usingSprite = (GameSprite) traceSpriteList
					.elementAt(i);
			if (usingSprite == null) {
				continue;
			}

			usingSprite.draw(g, 0, 0);
		}
	}

	// 播放到特定id
	public boolean isEffectCheck() {
		boolean isDo = false;

		// Clearing checkSprite makes this return true at most once; later calls return false.
		if (checkSprite != null && DoAttack.isAnimationIDCheck(checkSprite)) {
			checkSprite = null;
			isDo = true;
		}

		return isDo;
	}
}
