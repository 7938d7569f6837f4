/*
 * Drives one attack's animation as a step machine polled by action(), which returns false while
 * the attack must keep blocking and true once it is over. The attacker's opening animation comes
 * from the start type. At that animation's check frame, either an AnimeTrace is registered or
 * hit-effect clones are placed on every target. The queued effectList goes to the engine at most
 * once: right after the effects are placed, or when the trace or skill check sprite reaches its
 * check frame. The machine then waits for the attacker's loops to run out.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.sprite.Animation;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class DoAttack {
	// 初始化
	public static final byte STEP_INIT = 0;
	// 查询动作 对应的id帧
	public static final byte STEP_CHECK_ACTOR_ANIME = 1;
	// 检查技能动画
	public static final byte STEP_CHECK_SKILL_ANIME = 2;
	// 追踪动画
	public static final byte STEP_TRACE_ANIME = 3;
	// 结束了
	public static final byte STEP_END = 4;

	Player actorPlayer;

	Player[] targetList;

	// 效果
	GameSprite effectSprite;

	// 最后一个效果
	GameSprite lastEffectSprite;

	// 用于检查的技能动画
	GameSprite skillCheckSprite;

	// 追踪
	AnimeTrace animeTrace;

	// 效果
	Vector effectList;

	byte step = STEP_INIT;

	// 动画位置
	byte animePos;

	// 动画起始类型 也决定追踪类型
	int animeStartType;

	// 所属战斗动画引擎
	BattleAniEngine battleBelong;

	public DoAttack(BattleAniEngine belong, Player actor, Player[] target,
			byte posBranck, int animeStart, int effId, int lastEffId,
			Vector list) {
		battleBelong = belong;

		animeStartType = animeStart;
		animePos = posBranck;

		// 获取效果图形
		if (effId > 0) {
			// Ids of 0 or below leave the sprite null; a null effectSprite makes action() skip
			// tracing.
			effectSprite = AnimationControl.getEffectCloneSprite(battleBelong,
					effId);

			// 找不到则新建
			if (effectSprite == null) {
				effectSprite = GameSprite.createBattleEffSprite(effId);
			}
		}

		// 获取效果图形
		if (lastEffId > 0) {
			lastEffectSprite = AnimationControl.getEffectCloneSprite(
					battleBelong, lastEffId);

			// 找不到则新建
			if (lastEffectSprite == null) {
				lastEffectSprite = GameSprite.createBattleEffSprite(lastEffId);
			}
		}

		// 效果列表
		effectList = list;

		actorPlayer = actor;

		targetList = target;
	}

	// 目标 添加
	private final void addTargetSkillEffect() {
		if (targetList == null) {
			return;
		}
		// 添加 正常效果 逐个处理
		for (int i = 0; i < targetList.length; i++) {
			Player hurtPlayer = targetList[i];
			if (hurtPlayer == null) {
				continue;
			}

			// 产生精灵 两种一起
			GameSprite clSprite = GameSprite.cloneSprite(effectSprite);
			// Both clones are offered as the check sprite. Only the first non-null one offered is
			// kept, so a single sprite is polled across all targets.
			GameSprite clLastSprite = GameSprite.cloneSprite(lastEffectSprite);

			// 归属于实际动画
			setSkillCheckSprite(clSprite);

			// 最后动画
			setSkillCheckSprite(clLastSprite);

			// 目标效果
			AnimationControl.addBattleSprite(clSprite, 1,
					hurtPlayer);

			// 目标效果
			AnimationControl.addBattleSprite(clLastSprite,
					1, hurtPlayer);
		}
	}

	/**
	 * Start types 0, 1 and 2 select attacker animations 7, 13 and 9 with loop count 1; any other
	 * value keeps the current animation.
	 */
	private final void doInit() {
		switch (Define.getAnimeStartType(animeStartType)) {
		case 0:
			actorPlayer.battleSprite.setCurAnimation(7, 1);
			break;
		case 1:
			actorPlayer.battleSprite.setCurAnimation(13, 1);
			break;
		case 2:
			actorPlayer.battleSprite.setCurAnimation(9, 1);
			break;
		}
	}

	/***
	 * 检测动画id
	 * 
	 * @return 是否播放到检查帧或播放结束
	 */
	protected static boolean isAnimationIDCheck(final GameSprite animeSprite) {
		// Returns true when the sprite or its animation is missing. With check ID 3 it is true on
		// frame 3 or once the loop count reaches 0. With a negative ID, only the used-up loop
		// count ends the wait.
		if (animeSprite == null) {
			return true;
		}

		boolean doDown = false;
		Animation checkAni = animeSprite.getCurAnimation();
		if (checkAni == null) {
			return true;
		}

		int targetFrame = checkAni.getCheckID();
		if (targetFrame >= 0) {
			// 目标
			if (checkAni.getCurFrame() == targetFrame) {
				doDown = true;
			} else if (checkAni.getLoopTime() <= 0) {
				doDown = true;
			}
		} else if (checkAni.getLoopTime() <= 0) {
			doDown = true;
		}

		return doDown;
	}
	
	private final void setEffectListToBattle() {
		if (battleBelong == null || effectList == null) {
			return;
		}
		
		// 添加列表动画
		for (int i = 0; i < effectList.size(); i++) {
			AnimationControl aniCtr = (AnimationControl) effectList
					.elementAt(i);
			
			battleBelong.addAnimationControl(aniCtr);
		}
		
		// Nulling the list makes later calls add nothing, so the several call sites in action()
		// register each control only once.
		effectList = null;
	}

	private final void setSkillCheckSprite(GameSprite sprite) {
		if (skillCheckSprite == null) {
			skillCheckSprite = sprite;
		}
	}

	// 操作
	public boolean action() {
		// Every path that falls through to the bottom returns false, including the frame on which
		// a step changes.
		boolean result = true;
		if (battleBelong == null || actorPlayer == null
				|| actorPlayer.battleSprite == null) {
			return result;
		}

		// 攻击者循环
		if (animePos == 0
				&& actorPlayer.battleSprite.getCurAnimationLoopTime() == 0) {
			actorPlayer.battleSprite.setCurAnimation(4, -1);
		}

		switch (step) {
		case STEP_INIT:
			doInit();
			step = STEP_CHECK_ACTOR_ANIME;
			break;
		// 查询动作
		case STEP_CHECK_ACTOR_ANIME:
			if (isAnimationIDCheck(actorPlayer.battleSprite)) {
				// 判断追踪类型
				byte traceType = Define
						.getAnimeTraceType(animeStartType);

				// 需要追踪
				if (traceType != 0
						&& targetList != null && effectSprite != null) {
					// traceType becomes the AnimeTrace type: 1 scatters clones, 2 starts them on
					// the attacker, other values start them at the screen edge.
					animeTrace = new AnimeTrace(battleBelong, traceType,
							actorPlayer, targetList, effectSprite);

					// 添加到管理
					battleBelong.addAnimationControl(animeTrace);

					// 追踪
					step = STEP_TRACE_ANIME;
				} else {
					// 添加 正常效果 逐个处理
					addTargetSkillEffect();

					// 没有检查动画或起始类型为2时直接添加列表
					if (skillCheckSprite == null || 
							Define.getAnimeStartType(animeStartType) == 2) {
						// Otherwise the list waits until skillCheckSprite reaches its check frame
						// in STEP_CHECK_SKILL_ANIME.
						setEffectListToBattle();
					}

					step = STEP_CHECK_SKILL_ANIME;
				}
			}

			break;

		case STEP_TRACE_ANIME:
			if (animeTrace == null) {
				setEffectListToBattle();
				step = STEP_END;
			}

			// 攻击
			if (animeTrace.isEffectCheck()) {
				// The list can go out here before the trace is done; the call in the done branch
				// then adds nothing.
				setEffectListToBattle();
			}

			// 完成
			if (animeTrace.isDone()) {

				setEffectListToBattle();

				step = STEP_END;
			}

			break;
		// 查询技能动作
		case STEP_CHECK_SKILL_ANIME: {
			// 查询动作
			if (isAnimationIDCheck(skillCheckSprite)) {
				// A null skillCheckSprite passes at once, because isAnimationIDCheck treats it as
				// finished.
				setEffectListToBattle();

				step = STEP_END;
			}
		}
			break;
		case STEP_END:
			// Stays blocking until the attacker's current animation has no loops left.
			if (actorPlayer.battleSprite.getCurAnimationLoopTime() <= 0) {
				return result;
			}
			break;
		}

		// 未结束 继续阻塞
		result = false;
		return result;
	}
}
