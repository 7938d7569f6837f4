/*
 * Runs scripted battle animation steps, each a small state machine picked by its type byte. The
 * owning BattleAniEngine calls action() once per tick; action() waits out any delay, then runs the
 * step for that type until done() sets isDone. Static factories build the steps. Skill and escape
 * steps read their data from a Control on the first tick, then run an ordered array of child steps
 * one after another through executeSubControls. Skill setup also turns each target's effect
 * Control into number popups, shakes, visibility changes and HP/MP updates. Popups that land on
 * the same position are staggered by delay and vertical speed.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationControl
{
    public static final byte BAR_HEIGHT = 7;
    public static final byte BAR_HEIGHT_HALF = 3;
    public static final byte BAR_WIDTH = 30;
    public static final byte BAR_WIDTH_HALF = 15;
    /**
     * Type codes for the kinds of step. The factories pass these same values as literal bytes, and
     * action() switches on them.
     */
    public static final byte BATTLE_CONTROL_DO_ATTACK = 8;
    public static final byte BATTLE_CONTROL_ESCAPE = 2;
    public static final byte BATTLE_CONTROL_HPMP_UPDATE = 10;
    public static final byte BATTLE_CONTROL_MOVE = 7;
    public static final byte BATTLE_CONTROL_NONE = 0;
    public static final byte BATTLE_CONTROL_NUM_EFFECT = 3;
    public static final byte BATTLE_CONTROL_PLAYER_ANIMATION = 5;
    public static final byte BATTLE_CONTROL_PLAYER_SHAKE = 4;
    public static final byte BATTLE_CONTROL_SKILL = 1;
    public static final byte BATTLE_CONTROL_VISIBLE = 6;
    /**
     * Equals the literal shake counter of 6 that getAniEffectByControl passes to
     * createBattlePlayerShake.
     */
    public static final int HURT_SHAKE_TIME = 6;
    /**
     * Equals the literal tick cap of 15 in executePlayerMove, after which the sprite snaps to its
     * target.
     */
    public static final int MAX_SKILL_MOVE_COUNT = 15;
    Player actorPlayer;
    public Control aniControl;
    /**
     * For move steps, baseX and baseY are the destination; for shake steps they are the rest
     * position the sprite returns to.
     */
    int baseX;
    int baseY;
    public BattleAniEngine battleBelong;
    /**
     * Tick counter. Move steps count it up, shake steps count it down, and skill and escape steps
     * use 0 to mark that setup has not yet run.
     */
    int counter;
    public byte[] datas;
    /**
     * Ticks to wait before the step runs. Starting at -1 lets action() run the step on its very
     * first call.
     */
    int delayTime;
    /**
     * Effect steps for targets other than the actor, built by getAniEffectList and handed to the
     * DoAttack step.
     */
    private Vector effectControlList;
    protected boolean isDone;
    /**
     * Payload that depends on the type: a DoAttack, a PlayerAnimation, a NumEffect, or an int pair
     * {valueType, value} for HP/MP updates.
     */
    public Object obj;
    /**
     * Effect steps from Controls of type 34. executeSkill queues them straight to the engine
     * instead of putting them in the child chain.
     */
    private Vector selfControlList;
    public int subControlIndex;
    public AnimationControl[] subControls;
    byte type;

    public AnimationControl(BattleAniEngine battleBelong, byte type)
    {
        subControlIndex = 0;
        this.type = 0;
        delayTime = -1;
        isDone = false;
        this.battleBelong = battleBelong;
        this.type = type;
    }

    /**
     * Attaches an effect sprite to a player at the player's current battle sprite position. It
     * plays for loopTime loops and is mirrored when the player is not on the left side. Nothing
     * happens if the player, its battle sprite or the sprite is missing, and the player's effect
     * list is created the first time it is needed.
     */
    public static void addBattleSprite(GameSprite sprite, int loopTime, Player player)
    {
        if(player != null && player.battleSprite != null && sprite != null)
        {
            if(player.battleEffectSpriteList == null)
                player.battleEffectSpriteList = new Vector();
            sprite.setMotionAlive(true);
            sprite.setMotionTurnOff(true);
            sprite.setCurAnimationLoopTime(loopTime);
            sprite.setSpritePosition(player.battleSprite.spriteX, player.battleSprite.spriteY);
            if(!Battle.isLeftSide(player.position))
                sprite.setRotate(true);
            player.battleEffectSpriteList.addElement(sprite);
        }
    }

    /**
     * Only NumEffect payloads take the speed change; any other payload ignores it.
     */
    private void addVSpeed(int speed)
    {
        if(obj != null && (obj instanceof NumEffect))
            ((NumEffect)obj).vSpeed += speed;
    }

    /**
     * Returns null when there is no engine. Callers add the result to child lists unchecked, and
     * executeSubControls skips null entries.
     */
    public static AnimationControl createBattleDoAttack(BattleAniEngine engine, Player player, Player targets[], byte moveType, int animeId, int skillId, int extraValue, Vector effects)
    {
        AnimationControl control;
        if(engine == null)
        {
            control = null;
        } else
        {
            control = new AnimationControl(engine, (byte)8);
            control.obj = new DoAttack(engine, player, targets, moveType, animeId, skillId, extraValue, effects);
        }
        return control;
    }

    public static AnimationControl createBattlePlayerAnimation(BattleAniEngine engine, int pos, int animationId, int nextAnimationId, int loopTime, int moveX, boolean isDie)
    {
        return createBattlePlayerAnimation(engine, pos, animationId, nextAnimationId, loopTime, moveX, isDie, false);
    }

    /**
     * Returns null when there is no engine or no player at pos. isMagicField is stored on the
     * animation after construction because the constructor does not take it.
     */
    public static AnimationControl createBattlePlayerAnimation(BattleAniEngine engine, int pos, int animationId, int nextAnimationId, int loopTime, int moveX, boolean isDie, boolean isMagicField)
    {
        AnimationControl control;
        if(engine == null)
        {
            control = null;
        } else
        {
            Player player = engine.getPlayerByPos(pos);
            if(player == null)
            {
                control = null;
            } else
            {
                control = new AnimationControl(engine, (byte)5);
                PlayerAnimation animation = new PlayerAnimation(engine, player, animationId, nextAnimationId, loopTime, moveX, isDie);
                animation.isMagicField = isMagicField;
                control.obj = animation;
            }
        }
        return control;
    }

    /**
     * Only keeps the Control here; the position and the escape result are read on the first tick
     * in executePlayerEscape.
     */
    public static AnimationControl createBattlePlayerEscape(BattleAniEngine engine, Control aniControl)
    {
        AnimationControl control = null;
        if(engine != null && aniControl != null)
        {
            control = new AnimationControl(engine, (byte)2);
            control.aniControl = aniControl;
        }
        return control;
    }

    public static AnimationControl createBattlePlayerMove(BattleAniEngine engine, int pos, int baseX, int baseY)
    {
        AnimationControl control = null;
        if(engine != null)
        {
            Player player = engine.getPlayerByPos(pos);
            if(player != null)
            {
                control = new AnimationControl(engine, (byte)7);
                control.actorPlayer = player;
                control.baseX = baseX;
                control.baseY = baseY;
            }
        }
        return control;
    }

    /**
     * Records the sprite's current position as the rest point, so the shake always ends with the
     * sprite back where it started.
     */
    public static AnimationControl createBattlePlayerShake(BattleAniEngine engine, int pos, int counter)
    {
        AnimationControl control;
        if(engine == null)
        {
            control = null;
        } else
        {
            Player player = engine.getPlayerByPos(pos);
            if(player == null || player.battleSprite == null)
            {
                control = null;
            } else
            {
                control = new AnimationControl(engine, (byte)4);
                control.actorPlayer = player;
                control.counter = counter;
                control.baseX = player.battleSprite.spriteX;
                control.baseY = player.battleSprite.spriteY;
            }
        }
        return control;
    }

    public static AnimationControl createBattlePlayerVisible(BattleAniEngine engine, int pos)
    {
        AnimationControl control = null;
        if(engine != null)
        {
            Player player = engine.getPlayerByPos(pos);
            if(player != null)
            {
                control = new AnimationControl(engine, (byte)6);
                control.actorPlayer = player;
            }
        }
        return control;
    }

    public static AnimationControl createBattleSkill(BattleAniEngine engine, Control aniControl)
    {
        AnimationControl control = null;
        if(engine != null && aniControl != null)
        {
            control = new AnimationControl(engine, (byte)1);
            control.aniControl = aniControl;
            control.getAniEffectList(engine, aniControl.subControls);
        }
        return control;
    }

    /**
     * Has no engine null check, so it relies on its only caller, getAniEffectByControl, having
     * already returned when engine is null. If no player is at pos, the step finishes at once
     * without applying anything.
     */
    private static final AnimationControl createHPMPUpdate(BattleAniEngine engine, int pos, int valueType, int value)
    {
        AnimationControl control = new AnimationControl(engine, (byte)10);
        control.actorPlayer = engine.getPlayerByPos(pos);
        control.obj = (new int[] {
            valueType, value
        });
        return control;
    }

    /**
     * Example: value -120 on the right side, not critical and not MP, gives hSpeed 1, vSpeed -4,
     * set 2000 and the text "120". Value 50 gives set 2001, hSpeed 0 and vSpeed -3. The MP flag
     * overrides the set to 2002, and critical overrides it to 2003 and adds the engine's critical
     * image. Because the text is always the absolute value, the sign shows only through the set
     * index.
     */
    public static AnimationControl createNumEffect(BattleAniEngine engine, int value, int pos, boolean critical, boolean mp)
    {
        AnimationControl control;
        if(engine == null)
        {
            control = null;
        } else
        {
            Player player = engine.getPlayerByPos(pos);
            if(player == null || player.battleSprite == null)
            {
                control = null;
            } else
            {
                int hSpeed;
                if(Battle.isLeftSide(pos))
                    hSpeed = -1;
                else
                    hSpeed = 1;
                int vSpeed = -4;
                int setIndex = 2000;
                if(value >= 0)
                {
                    setIndex = 2001;
                    hSpeed = 0;
                    vSpeed = -3;
                }
                if(mp)
                    setIndex = 2002;
                int absValue = value;
                if(value < 0)
                    absValue = -value;
                Image image = null;
                if(critical)
                {
                    image = engine.criticalImage;
                    setIndex = 2003;
                }
                control = createNumEffect(engine, (new StringBuilder()).append(absValue).toString(), player, setIndex, 0, hSpeed, vSpeed, image);
            }
        }
        return control;
    }

    /**
     * Block, miss and offset popups pass null text with set -1, so they show only their image.
     */
    private static final AnimationControl createNumEffect(BattleAniEngine engine, String text, Player player, int setIndex, int frame, int hSpeed, int vSpeed, Image image)
    {
        AnimationControl control = new AnimationControl(engine, (byte)3);
        NumEffect effect = new NumEffect(player, setIndex, frame, text, hSpeed, vSpeed);
        effect.setImage(image);
        control.obj = effect;
        return control;
    }

    /**
     * Ends when the DoAttack reports that it has finished, or at once if the payload is missing or
     * of another type.
     */
    private void executeDoAttack()
    {
        if(obj == null)
            done();
        else
        if(!(obj instanceof DoAttack))
            done();
        else
        if(((DoAttack)obj).action())
            done();
    }

    /**
     * Applies the value and finishes in the same tick. The player info panel is refreshed only
     * when the target is the local player or that player's pet.
     */
    private void executeHPMPUpdate()
    {
        if(obj == null || actorPlayer == null)
        {
            done();
        } else
        {
            int values[] = (int[])obj;
            if(values != null && values.length >= 2)
                actorPlayer.addValue(values[0], values[1]);
            boolean isOwn = false;
            if(actorPlayer == GameWorld.myPlayer)
                isOwn = true;
            else
            if(actorPlayer == GameWorld.myPlayer.getPet())
                isOwn = true;
            if(isOwn)
                battleBelong.updateBattlePlayerInfo((byte)2);
            done();
        }
    }

    private void executeNumEffect()
    {
        if(obj == null)
            done();
        else
        if(!(obj instanceof NumEffect))
            done();
        else
        if(((NumEffect)obj).action())
            done();
    }

    /**
     * Once the animation reports that it has finished, playerDie swaps in the death sprite for
     * animations flagged as dying.
     */
    private void executePlayerAnimation()
    {
        if(obj == null)
            done();
        else
        if(!(obj instanceof PlayerAnimation))
        {
            done();
        } else
        {
            PlayerAnimation animation = (PlayerAnimation)obj;
            if(animation.action())
            {
                playerDie(animation);
                done();
            }
        }
    }

    private void executePlayerEscape()
    {
        if(battleBelong == null || aniControl == null)
        {
            done();
        } else
        if(counter == 0)
        {
            counter++;
            try
            {
                byte pos = aniControl.byte0;
                byte escaped = aniControl.byte1;
                actorPlayer = battleBelong.getPlayerByPos(pos);
                if(actorPlayer == null)
                {
                    done();
                } else
                {
                    Vector vector = new Vector();
                    // A byte1 of 0 means the escape failed. A single animation is queued on the
                    // engine to run on its own, and this step finishes without a chain.
                    if(escaped == 0)
                    {
                        AnimationControl control = createBattlePlayerAnimation(battleBelong, pos, 8, 4, 20, 0, false);
                        battleBelong.addAnimationControl(control);
                        done();
                    } else
                    {
                        // A successful escape runs four steps in order: show the sprite, play
                        // animation 8, run off screen, then play animation 4.
                        vector.addElement(createBattlePlayerVisible(battleBelong, pos));
                        vector.addElement(createBattlePlayerAnimation(battleBelong, pos, 8, -99, 1, 0, false));
                        battleBelong.getPosition(pos, 0);
                        short posY = battleBelong.getPosition(pos, 1);
                        // run off the screen edge on the player's own side
                        int targetX;
                        // Example: a left-side player runs to x = -50; a right-side player runs to
                        // SCREEN_WIDTH + 50, fully past the edge.
                        if(Battle.isLeftSide(pos))
                            targetX = -50;
                        else
                            targetX = GameCanvas.SCREEN_WIDTH + 50;
                        vector.addElement(createBattlePlayerMove(battleBelong, pos, targetX, posY));
                        vector.addElement(createBattlePlayerAnimation(battleBelong, pos, 4, -99, -1, 0, false));
                        setSubControlList(vector);
                    }
                }
            }
            catch(Exception exception) { }
        } else
        if(executeSubControls())
        {
            if(actorPlayer != null && actorPlayer.battleSprite != null)
            {
                resetPosition(actorPlayer);
                actorPlayer.battleSprite.setSpriteVisible(false);
            }
            done();
            Battle battle = battleBelong.getBattle();
            if(battle != null && battle.getType() == 0 && actorPlayer != null && actorPlayer == GameWorld.myPlayer)
                battleBelong.closePlayerAnimation();
        }
    }

    /**
     * Each tick moves both coordinates toward the target with Tool.entropy. After the counter
     * passes 15, the sprite snaps to the target, so a move takes at most 16 ticks. The step ends
     * only when both coordinates equal the target exactly.
     */
    private void executePlayerMove()
    {
        if(actorPlayer == null || actorPlayer.battleSprite == null)
        {
            done();
        } else
        {
            int targetX = baseX;
            int targetY = baseY;
            actorPlayer.battleSprite.spriteX = (short)Tool.entropy(actorPlayer.battleSprite.spriteX, targetX, true);
            actorPlayer.battleSprite.spriteY = (short)Tool.entropy(actorPlayer.battleSprite.spriteY, targetY, true);
            counter++;
            if(counter > 15)
                actorPlayer.battleSprite.setSpritePosition(targetX, targetY);
            if(actorPlayer.battleSprite.spriteX == targetX && actorPlayer.battleSprite.spriteY == targetY)
                done();
        }
    }

    /**
     * The counter drops before it is checked. Starting from 6, ticks with counter 5 to 1 offset x
     * by +2 on odd counts and -2 on even counts, plus a y offset from Tool.rand(-1, 1). The tick
     * at 0 restores the rest position and ends, giving five shaken frames.
     */
    private void executePlayerShake()
    {
        if(actorPlayer == null || actorPlayer.battleSprite == null)
        {
            done();
        } else
        {
            counter--;
            int offsetX = 0;
            int offsetY = 0;
            if(counter > 0)
            {
                if((counter & 1) == 0)
                    offsetX = -2;
                else
                    offsetX = 2;
                offsetY = Tool.rand(-1, 1);
            }
            actorPlayer.battleSprite.setSpritePosition(baseX + offsetX, baseY + offsetY);
            if(counter <= 0)
            {
                actorPlayer.battleSprite.setSpritePosition(baseX, baseY);
                done();
            }
        }
    }

    /**
     * First tick: decodes aniControl.datas and builds the child chain. Later ticks run the chain,
     * and when it ends the actor returns to its home slot.
     */
    private void executeSkill()
    {
        if(battleBelong == null || aniControl == null || aniControl.datas == null)
        {
            done();
        } else
        if(counter == 0)
        {
            counter++;
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(aniControl.datas));
            try
            {
                // The actor position comes from byte0, not the stream. Stream layout, read in this
                // exact order: target byte, flags byte, an area byte if flag bit 1 is set, move
                // type byte, anime id byte, skill id short, an extra short if flag bit 4 is set,
                // then a UTF message if flag bit 2 is set. Reading them out of order would shift
                // every later field.
                byte actorPos = aniControl.byte0;
                byte targetPos = stream.readByte();
                byte flags = stream.readByte();
                byte area = -1;
                if(Tool.isBit(1, flags))
                    area = stream.readByte();
                Player targets[] = null;
                // With an area, the battle's select area lists every affected position. Without
                // one, targets stays null and later falls back to the single target.
                if(area >= 0)
                {
                    byte selectArea[] = battleBelong.getBattle().getSelectArea(actorPos, targetPos, area);
                    if(selectArea != null)
                    {
                        targets = new Player[selectArea.length];
                        for(int i = 0; i < selectArea.length; i++)
                            targets[i] = battleBelong.getPlayerByPos(selectArea[i]);

                    }
                }
                byte moveType = stream.readByte();
                byte animeId = stream.readByte();
                short skillId = stream.readShort();
                int extraValue = 0;
                if(Tool.isBit(4, flags))
                    extraValue = stream.readShort() & 0xffff;
                String message = null;
                if(Tool.isBit(2, flags))
                    message = stream.readUTF();
                actorPlayer = battleBelong.getPlayerByPos(actorPos);
                if(actorPlayer == null || actorPlayer.battleSprite == null)
                {
                    done();
                    return;
                }
                // Move type 2 puts the actor at the screen centre for the whole attack;
                // resetPosition moves it back at the end.
                if(moveType == 2)
                {
                    int centerX = GameCanvas.SCREEN_HALF_WIDTH;
                    int centerY = GameCanvas.SCREEN_HALF_HEIGHT;
                    actorPlayer.battleSprite.setSpritePosition(centerX, centerY);
                }
                // Actors of types 3, 4, 6 and 7 get the decoded message; monsters run their own
                // check without it.
                if(actorPlayer.getType() == 3 || actorPlayer.getType() == 6 || actorPlayer.getType() == 4 || actorPlayer.getType() == 7)
                    actorPlayer.checkBattleMsg(message);
                else
                if(actorPlayer instanceof Monster)
                    ((Monster)actorPlayer).checkBattleMsg();
                // Self-targeted effects are queued on the engine now, so they run alongside the
                // chain rather than inside it.
                if(selfControlList != null)
                {
                    for(int i = 0; i < selfControlList.size(); i++)
                    {
                        AnimationControl control = (AnimationControl)selfControlList.elementAt(i);
                        battleBelong.addAnimationControl(control);
                    }
                }
                // The actor is drawn in front while acting; resetPosition clears this when the
                // chain ends.
                actorPlayer.battleSprite.setFront(true);
                Player target = battleBelong.getPlayerByPos(targetPos);
                if(targets == null || targets.length <= 0)
                {
                    targets = new Player[1];
                    targets[0] = target;
                }
                Vector vector = new Vector();
                if(moveType == 1)
                {
                    // run up to the target and stop 50 pixels in front of it
                    vector.addElement(createBattlePlayerAnimation(battleBelong, actorPos, 5, 6, 1, 0, false));
                    short targetX = battleBelong.getPosition(targetPos, 0);
                    short targetY = battleBelong.getPosition(targetPos, 1);
                    short actorX = battleBelong.getPosition(actorPlayer.position, 0);
                    // Example: actor at x 200 and target at x 60 gives moveX 110, 50 pixels short
                    // on the actor's side. If the x values are equal, the actor moves onto the
                    // target's x.
                    int moveX;
                    if(actorX > targetX)
                        moveX = targetX + 50;
                    else
                    if(actorX < targetX)
                        moveX = targetX - 50;
                    else
                        moveX = targetX;
                    vector.addElement(createBattlePlayerMove(battleBelong, actorPos, moveX, targetY));
                } else
                if(Define.getAnimeStartType(animeId) == 0)
                    vector.addElement(createBattlePlayerAnimation(battleBelong, actorPos, 5, -99, 1, 0, false));
                // The skill id is masked to an unsigned value, and the target effect list is
                // passed along so DoAttack can run it.
                vector.addElement(createBattleDoAttack(battleBelong, actorPlayer, targets, moveType, animeId, skillId & 0xffff, extraValue, effectControlList));
                // Move type 1 then plays animation 8 and moves the actor back to its home slot
                // before the final animation.
                if(moveType == 1)
                {
                    vector.addElement(createBattlePlayerAnimation(battleBelong, actorPos, 8, -99, 1, 0, false));
                    short homeX = battleBelong.getPosition(actorPos, 0);
                    short homeY = battleBelong.getPosition(actorPos, 1);
                    vector.addElement(createBattlePlayerMove(battleBelong, actorPos, homeX, homeY));
                }
                // Every chain ends with animation 4 looping (-1). This step finishes when that
                // child reports done.
                vector.addElement(createBattlePlayerAnimation(battleBelong, actorPos, 4, -99, -1, 0, false));
                setSubControlList(vector);
            }
            catch(Exception exception) { }
            finally
            {
                Tool.safeCloseInputStream(stream);
            }
        } else
        if(executeSubControls())
        {
            resetPosition(actorPlayer);
            done();
        }
    }

    /**
     * Turns one effect Control into steps appended to vector. The position comes from byte0, the
     * status bit mask from counter, the value from int0 and the effect sprite id from int1. A null
     * affectCounts turns off the popup stagger.
     */
    public static void getAniEffectByControl(BattleAniEngine engine, Control control, byte affectCounts[], Vector vector)
    {
        if(control == null || engine == null || vector == null)
            return;
        try
        {
            byte pos = control.byte0;
            int status = control.counter;
            int value = control.int0;
            int effectId = control.int1;
            boolean statusCritical = Battle.isEffectStatus(status, 4);
            boolean statusDie = Battle.isEffectStatus(status, 8);
            boolean statusHit = Battle.isEffectStatus(status, 2);
            boolean statusVisible = Battle.isEffectStatus(status, 16);
            boolean statusShake = Battle.isEffectStatus(status, 32);
            boolean statusMp = Battle.isEffectStatus(status, 64);
            boolean statusBlock = Battle.isEffectStatus(status, 1);
            boolean statusMagicField = Battle.isEffectStatus(status, 128);
            boolean statusZero = Battle.isEffectStatus(status, 256);
            boolean statusHurt = Battle.isEffectStatus(status, 512);
            boolean statusOffset = Battle.isEffectStatus(status, 0x4000);
            // Any positive effect id attaches a sprite to the target for one loop. A copy of an
            // already loaded sprite is preferred over creating a new one.
            if(effectId > 0)
            {
                GameSprite cloneSprite = getEffectCloneSprite(engine, effectId);
                GameSprite sprite = cloneSprite;
                if(cloneSprite == null)
                    sprite = GameSprite.createBattleEffSprite(effectId);
                addBattleSprite(sprite, 1, engine.getPlayerByPos(pos));
            }
            if(statusShake)
                vector.addElement(createBattlePlayerShake(engine, pos, 6));
            if(statusVisible)
                vector.addElement(createBattlePlayerVisible(engine, pos));
            if(statusHit)
            {
                if(statusOffset)
                {
                    Image image = GameView.offsetImg;
                    AnimationControl offsetControl = createNumEffect(engine, null, engine.getPlayerByPos(pos), -1, 0, 0, -1, image);
                    updateAffectCount(offsetControl, affectCounts, pos);
                    vector.addElement(offsetControl);
                } else
                {
                    // A nonzero value shows a popup unless it is a negative MP change, and it
                    // always queues an HP or MP update. Popups are inserted at the front of the
                    // list, ahead of entries already added.
                    if(value != 0)
                    {
                        if(!statusMp || value >= 0)
                        {
                            AnimationControl numControl = createNumEffect(engine, value, pos, statusCritical, statusMp);
                            updateAffectCount(numControl, affectCounts, pos);
                            vector.insertElementAt(numControl, 0);
                        }
                        int valueType;
                        if(statusMp)
                            valueType = 92;
                        else
                            valueType = 91;
                        vector.addElement(createHPMPUpdate(engine, pos, valueType, value));
                    } else
                    if(statusZero)
                    {
                        AnimationControl zeroControl = createNumEffect(engine, value, pos, statusCritical, statusMp);
                        if(zeroControl != null)
                        {
                            NumEffect effect = (NumEffect)zeroControl.obj;
                            effect.setIndex = 2000;
                            effect.numSet = GameView.getImageSet(effect.setIndex);
                        }
                        updateAffectCount(zeroControl, affectCounts, pos);
                        vector.insertElementAt(zeroControl, 0);
                    }
                    // The hurt animation plays on HP loss, on a magic field hit or on a zero hit,
                    // never for MP changes. The die flag is passed through so the animation can
                    // end in death.
                    if(!statusMp && (value < 0 || statusMagicField || statusZero))
                        vector.addElement(createBattlePlayerAnimation(engine, pos, 12, 4, 1, 0, statusDie, statusMagicField));
                }
            } else
            if(statusHurt)
            {
                vector.addElement(createBattlePlayerAnimation(engine, pos, 12, 4, 1, 0, true, false));
            } else
            {
                Image image;
                if(statusBlock)
                {
                    image = GameView.blockImg;
                } else
                {
                    // dodge: step back away from the attacker
                    int moveX = 3;
                    if(Battle.isLeftSide(pos))
                        moveX = -3;
                    vector.addElement(createBattlePlayerAnimation(engine, pos, 8, 4, 10, moveX, false));
                    image = GameView.missImg;
                }
                AnimationControl imageControl = createNumEffect(engine, null, engine.getPlayerByPos(pos), -1, 0, 0, -1, image);
                updateAffectCount(imageControl, affectCounts, pos);
                vector.addElement(imageControl);
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Splits the skill's per-target Controls into self effects (type 34, not staggered) and target
     * effects, which share a fresh count array of 34 slots, one per position index.
     */
    private final void getAniEffectList(BattleAniEngine engine, Control controls[])
    {
        if(engine == null || controls == null || controls.length <= 0)
            return;
        byte affectCounts[] = new byte[34];
        if(effectControlList == null)
            effectControlList = new Vector();
        if(selfControlList == null)
            selfControlList = new Vector();
        for(int i = 0; i < controls.length; i++)
        {
            Control control = controls[i];
            if(control != null)
            {
                if(control.type == 34)
                    getAniEffectByControl(engine, control, null, selfControlList);
                else
                    getAniEffectByControl(engine, control, affectCounts, effectControlList);
            }
        }
    }

    /**
     * Returns a copy of an already loaded sprite, or null so that the caller creates a new one.
     * Ids 1303 and 1225 always copy the engine's preloaded sprites. Other ids are searched for in
     * every position's effect list, positions 0 to 33, and the first match is returned.
     */
    protected static GameSprite getEffectCloneSprite(BattleAniEngine engine, int nameId)
    {
        if(engine == null)
            return null;
        if(nameId == 1303)
            return GameSprite.cloneSprite(engine.effHitSprite);
        if(nameId == 1225)
            return GameSprite.cloneSprite(engine.effMagicFieldSprite);
        // reuse an effect sprite already loaded for any battle position
        for(int pos = 0; pos < 34; pos++)
        {
            Player player = engine.getPlayerByPos(pos);
            if(player == null)
                continue;
            Vector effectList = player.battleEffectSpriteList;
            if(effectList == null)
                continue;
            int size = effectList.size();
            for(int i = 0; i < size; i++)
            {
                GameSprite sprite = (GameSprite)effectList.elementAt(i);
                if(sprite != null && sprite.getnameID() == nameId)
                    return GameSprite.cloneSprite(sprite);
            }
        }
        return null;
    }

    /**
     * Staggers popups that hit the same position. Example: the third popup on a position sees
     * count 2, so it waits 4 ticks and rises 2 units per tick faster. The count then becomes 3 for
     * the next popup.
     */
    private static final void updateAffectCount(AnimationControl control, byte affectCounts[], int pos)
    {
        if(control != null && affectCounts != null && pos >= 0 && pos < affectCounts.length)
        {
            byte count = affectCounts[pos];
            control.setDelay(count * 2);
            control.addVSpeed(-count);
            affectCounts[pos] = (byte)(affectCounts[pos] + 1);
        }
    }

    /**
     * While a delay is pending, each call only counts it down, so the step's own logic starts on
     * the tick after the delay reaches 0. Unknown types never finish.
     */
    public void action()
    {
        if(delayTime > 0)
            delayTime--;
        else
        {
            switch(type)
            {
            default:
                break;

            case 1:
                executeSkill();
                break;

            case 2:
                executePlayerEscape();
                break;

            case 3:
                executeNumEffect();
                break;

            case 4:
                executePlayerShake();
                break;

            case 5:
                executePlayerAnimation();
                break;

            case 6:
                excetePlayerVisible();
                break;

            case 7:
                executePlayerMove();
                break;

            case 8:
                executeDoAttack();
                break;

            case 10:
                executeHPMPUpdate();
                break;
            }
        }
    }

    /**
     * Hands each non-null step to the engine so that they run on their own.
     */
    public void doEffectControl(AnimationControl controls[])
    {
        if(battleBelong != null && controls != null)
        {
            for(int i = 0; i < controls.length; i++)
            {
                AnimationControl control = controls[i];
                if(control != null)
                    battleBelong.addAnimationControl(control);
            }
        }
    }

    public void done()
    {
        isDone = true;
    }

    /**
     * Only number popups draw anything; the other step types change sprites directly.
     */
    public void draw(Graphics g)
    {
        switch(type)
        {
        case 3:
            drawNumEffect(g, 0, 0);
            break;

        default:
            break;
        }
    }

    public void drawNumEffect(Graphics g, int x, int y)
    {
        // A popup whose delay is still running stays hidden, so a staggered popup appears only
        // when it starts moving.
        if(obj != null && (obj instanceof NumEffect) && delayTime <= 0)
            ((NumEffect)obj).draw(g, x, y);
    }

    public void excetePlayerVisible()
    {
        if(actorPlayer != null && actorPlayer.battleSprite != null)
            actorPlayer.battleSprite.setSpriteVisible(true);
        done();
    }

    /**
     * Advances the current child by one tick and returns true only when there are no children left
     * (or none were set), so a parent without a chain finishes at once. A null entry takes one
     * tick to skip. When a child finishes, the next child is ticked in the same call, so the chain
     * has no idle frame between steps.
     */
    public boolean executeSubControls()
    {
        boolean finished;
        if(subControls != null && subControlIndex >= 0 && subControlIndex < subControls.length)
        {
            if(subControls[subControlIndex] == null)
            {
                subControlIndex++;
            } else
            {
                subControls[subControlIndex].action();
                if(subControls[subControlIndex].isDone())
                {
                    subControlIndex++;
                    if(subControlIndex < subControls.length)
                        subControls[subControlIndex].action();
                }
            }
            finished = false;
        } else
        {
            finished = true;
        }
        return finished;
    }

    public boolean isDone()
    {
        return isDone;
    }

    /**
     * Acts only when the animation is flagged as dying and the sprite is still visible. Hiding the
     * sprite stops a later call from adding a second death sprite. The death sprite is placed
     * where the battle sprite stood.
     */
    public void playerDie(PlayerAnimation animation)
    {
        if(animation != null)
        {
            Player player = animation.player;
            GameSprite battleSprite = player.battleSprite;
            if(player != null && battleSprite != null && battleSprite.isSpriteVisible() && animation.isDie)
            {
                battleSprite.setSpriteVisible(false);
                GameSprite dieSprite = player.dieSprite;
                if(dieSprite != null)
                {
                    dieSprite.setCurAnimation(1, 1);
                    dieSprite.setMotionTurnOff(true);
                    dieSprite.setSpritePosition(battleSprite.spriteX, battleSprite.spriteY);
                    player.battleEffectSpriteList.addElement(dieSprite);
                }
            }
        }
    }

    /**
     * Snaps the sprite back to the home coordinates of the player's battle position and clears the
     * front flag that executeSkill set.
     */
    public void resetPosition(Player player)
    {
        if(battleBelong == null || player == null || player.battleSprite == null)
            return;
        short posX = battleBelong.getPosition(player.position, 0);
        short posY = battleBelong.getPosition(player.position, 1);
        player.battleSprite.setSpritePosition(posX, posY);
        player.battleSprite.setFront(false);
    }

    public void setDelay(int delayTime)
    {
        this.delayTime = delayTime;
    }

    /**
     * Copies the list into the child array, keeping null entries for executeSubControls to skip. A
     * null vector leaves any existing children unchanged.
     */
    public void setSubControlList(Vector vector)
    {
        if(vector != null)
        {
            subControls = new AnimationControl[vector.size()];
            for(int i = 0; i < vector.size(); i++)
                subControls[i] = (AnimationControl)vector.elementAt(i);

        }
    }
}
