/*
 * Plays one animation on a player's battle sprite as a step that action() advances each frame
 * until it returns true. The first call starts fromAniID with the requested loop count and shifts
 * the sprite by offsetX. For animation 12 it also attaches a copy of the hit or magic-field
 * effect. Later calls wait for the loops to run out, then switch to toAniID and shift the sprite
 * back.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.sprite.GameSprite;

public class PlayerAnimation {
    BattleAniEngine battle;
    Player player;
    int fromAniID;// 开始动画序号
    int toAniID;// 结束动画序号
    int initAnimationID;// 初次动画序号
    boolean isInit = true;
    int loopTime;// 执行次数
    int offsetX;// 偏移值,为负数则反向偏移
    boolean isDie = false;// 是否人物的死亡

    public PlayerAnimation(BattleAniEngine battle, Player player, int ani1, int ani2, int loopTime,
            int offsetX, boolean isDie) {
        this.battle = battle;
        this.player = player;
        this.fromAniID = ani1;
        this.toAniID = ani2;
        this.loopTime = loopTime;
        this.offsetX = offsetX;
        this.isDie = isDie;
    }

    boolean isMagicField = false;// 是否是按照法术场景展现受击效果

    public boolean action() {
        // Ends at once when there is no player or sprite, or on the first call when the loop count
        // is not positive; in that case no offset is applied.
        if (this.player == null) {
            return true;
        }
        GameSprite sprite = this.player.battleSprite;
        if (sprite == null) {
            return true;
        } else {
            if (this.isInit) {
                if (!sprite.setCurAnimation(this.fromAniID)) {
                    // If fromAniID could not be set, a positive loop count is cut to one.
                    if (this.loopTime > 0) {
                        this.loopTime = 1;
                    }
                }
                sprite.setCurAnimationLoopTime(this.loopTime);
                if (this.loopTime <= 0) {
                    return true;
                }
                // The ID actually running after the start is remembered; if something else
                // replaces it later, the step ends early.
                this.initAnimationID = sprite.getCurAniID();
                sprite.setSpritePosition(sprite.spriteX + this.offsetX, sprite.spriteY);

                if (this.fromAniID == 12) {
                    GameSprite tmpSprite = (isMagicField) ? battle.effMagicFieldSprite
                            : battle.effHitSprite;
                    tmpSprite = GameSprite.cloneSprite(tmpSprite);
                    if (tmpSprite != null) {
                        AnimationControl.addBattleSprite(tmpSprite, 1, this.player);
                        tmpSprite.setSpritePosition(
                                sprite.spriteX,
                                sprite.spriteY - sprite.getHeight() / 2 + tmpSprite.getHeight() / 2
                                        + 5);
                    }
                }
                this.isInit = false;
            }
            int currentAnimationID = sprite.getCurAniID();
            if (currentAnimationID >= 0 && this.initAnimationID >= 0
                    && currentAnimationID == this.initAnimationID) {
                if (sprite.getCurAnimationLoopTime() <= 0)// 动画执行完毕
                {
                    // -99 leaves the sprite on whatever animation it has.
                    if (this.toAniID != -99) {
                        sprite.setCurAnimation(this.toAniID, -1);
                    }
                    // Subtracting offsetX from the current x, rather than restoring a saved x,
                    // keeps any movement made while the animation ran.
                    sprite.setSpritePosition(sprite.spriteX - this.offsetX, sprite.spriteY);
                    return true;
                } else {
                    return false;
                }
            } else {
                sprite.setSpritePosition(sprite.spriteX - this.offsetX, sprite.spriteY);
                return true;
            }
        }
    }
}
