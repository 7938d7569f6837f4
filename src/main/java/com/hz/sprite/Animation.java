/*
 * Plays one animation of a GameSprite, either loaded by fromBytes or copied by cloneAnimation. Its
 * data is three parallel arrays: frame ids into sprite.frames, tick durations, and per-frame x/y
 * displacement. Each action call is one tick: it adds that frame's displacement to x and y and
 * steps frameIndex when the duration runs out, following the loopTime rules. draw then picks the
 * current Frame and either draws it at the accumulated offset or only moves the attached sprites.
 * setLoopTime and init reset playback before a new run.
 */
package com.hz.sprite;

import com.hz.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Animation
{
    public static final byte NOT_MOVING = 4;
    public static final byte MOVING = 16;
    /**
     * A value of -1 loops forever, a positive value counts the remaining loops, and 0 freezes
     * action.
     */
    public byte loopTime;
    byte[] frameIds;
    byte[] frameDuration;
    int animationID;
    int CheckID;
    public short frameIndex;
    public short curFrameDurationCounter;
    GameSprite sprite;
    int x;
    int y;
    /**
     * This displacement is added to x and y on every tick. It stays all zeros unless the stream
     * marks the animation as MOVING.
     */
    byte[] xSpeed;
    byte[] ySpeed;

    public Animation() {
        this.sprite = null;
        this.animationID = -1;
        this.CheckID = -1;
        this.frameIds = null;
        this.xSpeed = null;
        this.ySpeed = null;
        this.x = 0;
        this.y = 0;
        this.loopTime = -1;
    }

    /**
     * The frame, duration and speed arrays are shared with the source, not copied. Playback state
     * starts fresh, with frame 0, zero offset and loopTime -1.
     */
    public static Animation cloneAnimation(final Animation animation, final GameSprite sprite) {
        if (animation == null || sprite == null) {
            return null;
        }
        final Animation animation2 = new Animation();
        animation2.sprite = sprite;
        animation2.animationID = animation.animationID;
        animation2.CheckID = animation.CheckID;
        animation2.frameIds = animation.frameIds;
        animation2.frameDuration = animation.frameDuration;
        animation2.xSpeed = animation.xSpeed;
        animation2.ySpeed = animation.ySpeed;
        return animation2;
    }

    /**
     * Worked trace: with frameDuration {2,1} and loopTime 1, tick 1 sets the counter to 1. Tick 2
     * reaches 2 and moves to frame 1. Tick 3 reaches 1 and moves to index 2, which runs past the
     * end, so loopTime drops to 0 and frameIndex stays on the last frame. After that, every call
     * returns without changes.
     */
    public void action() {
        if (this.frameIds != null && this.frameIndex >= 0 && this.frameIndex < this.frameIds.length && this.loopTime != 0) {
            // Offsets build up on every tick, not only on frame changes, so the animation drifts
            // in steps of one frame's speed per tick.
            this.x += this.xSpeed[this.frameIndex];
            this.y += this.ySpeed[this.frameIndex];
            ++this.curFrameDurationCounter;
            if (this.curFrameDurationCounter >= this.frameDuration[this.frameIndex]) {
                this.curFrameDurationCounter = 0;
                ++this.frameIndex;
            }
            if (this.frameIndex >= this.frameIds.length) {
                if (this.loopTime == -1) {
                    this.frameIndex = 0;
                }
                else if (this.loopTime > 0) {
                    --this.loopTime;
                    this.frameIndex = 0;
                    // When the last loop has finished, the final frame is held. If the sprite is
                    // set to turn off its motion, it is marked as no longer alive.
                    if (this.loopTime <= 0) {
                        this.frameIndex = (short)(this.frameIds.length - 1);
                        if (this.sprite != null && this.sprite.isMotionTurnOff()) {
                            this.sprite.setMotionAlive(false);
                        }
                    }
                }
                else {
                    // This is reached only for a negative loopTime other than -1, which holds the
                    // last frame without counting.
                    this.frameIndex = (short)(this.frameIds.length - 1);
                }
            }
        }
    }

    public void draw(final Graphics graphics, final int n, final int n2, final boolean b, final boolean b2) {
        if (this.sprite == null) {
            return;
        }
        final Frame[] frames = this.sprite.frames;
        if (frames == null || this.frameIds == null || this.frameIndex < 0 || this.frameIndex >= this.frameIds.length) {
            return;
        }
        final Frame frame = frames[Tool.byte2short(this.frameIds[this.frameIndex])];
        if (frame != null) {
            int n3;
            // Mirrored drawing subtracts the accumulated x offset instead of adding it; the y
            // offset is never mirrored.
            if (b) {
                n3 = n - this.x;
            }
            else {
                n3 = n + this.x;
            }
            final int n4 = n2 + this.y;
            // With b2 true nothing is drawn; the frame only repositions the sprite's cloak and
            // inner sprites.
            if (b2) {
                frame.updateCloakCoord(n3, n4, b, this.sprite);
            }
            else {
                frame.draw(graphics, n3, n4, b, this.sprite);
            }
        }
    }

    /**
     * Stream layout: frame count, motion type, animationID, CheckID, then for each frame its id
     * and duration, followed by x and y speed only when the motion type is 16. Any exception is
     * swallowed, so a short stream leaves the remaining entries as zeros.
     */
    public void fromBytes(final DataInputStream dataInputStream, final GameSprite sprite) {
        try {
            this.sprite = sprite;
            final short byte2short = Tool.byte2short(dataInputStream.readByte());
            final byte byte1 = dataInputStream.readByte();
            this.animationID = dataInputStream.readByte();
            this.CheckID = dataInputStream.readByte();
            this.frameIds = new byte[byte2short];
            this.frameDuration = new byte[byte2short];
            this.xSpeed = new byte[byte2short];
            this.ySpeed = new byte[byte2short];
            for (int i = 0; i < byte2short; ++i) {
                this.frameIds[i] = dataInputStream.readByte();
                this.frameDuration[i] = dataInputStream.readByte();
                if (byte1 == 16) {
                    this.xSpeed[i] = dataInputStream.readByte();
                    this.ySpeed[i] = dataInputStream.readByte();
                }
            }
        }
        catch (final Exception ex) {}
    }

    public int getAnimationID() {
        return this.animationID;
    }

    public int getCheckID() {
        return this.CheckID;
    }

    public int getCurFrame() {
        return this.frameIndex;
    }

    /**
     * Returns the tallest frame, or 0 before loading. Here frameIds index frames as unsigned bytes,
     * as in draw.
     */
    public int getHeight() {
        if (this.sprite == null || this.sprite.frames == null || this.frameIds == null) {
            return 0;
        }
        int max = 0;
        for (int i = 0; i < this.frameIds.length; ++i) {
            final int frameHeight = this.sprite.frames[Tool.byte2short(this.frameIds[i])].getFrameHeight(this.sprite);
            if (frameHeight > max) {
                max = frameHeight;
            }
        }
        return max;
    }

    public byte getLoopTime() {
        return this.loopTime;
    }

    /**
     * Returns the widest frame, using the same lookup as getHeight.
     */
    public int getWidth() {
        if (this.sprite == null || this.frameIds == null || this.sprite.frames == null) {
            return 0;
        }
        int max = 0;
        for (int i = 0; i < this.frameIds.length; ++i) {
            final int frameWidth = this.sprite.frames[Tool.byte2short(this.frameIds[i])].getFrameWidth(this.sprite);
            if (frameWidth > max) {
                max = frameWidth;
            }
        }
        return max;
    }

    public void init() {
        this.frameIndex = 0;
        this.curFrameDurationCounter = 0;
        this.x = 0;
        this.y = 0;
    }

    public void setLoopTime(final int loopTime) {
        // The int is cast to byte. Resetting the position and frame makes the new loop count start
        // from the first frame with no leftover drift.
        this.loopTime = (byte)loopTime;
        this.init();
    }
}
