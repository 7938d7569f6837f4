/*
 * Animates one floating battle label that hops and bounces above a player's battle sprite. The
 * label is an image, a plain string on a filled box, or digits drawn from an image set with an
 * optional icon. The player-based constructor defers placement: the first action() reads the
 * sprite's position, then drops the player reference. Each action() call advances the x/y offsets
 * and returns true once the hop has ended, and draw() adds those offsets to the anchor and to the
 * caller's x/y.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NumEffect {
    Image image = null;
    private static final int numSpace = 0;
    int drawX;
    int drawY;
    ImageSet numSet;
    int startIndex;
    String numString;// 数字或描述字符串
    Player numPlayer;
    private static final int anchor = Graphics.HCENTER;
    int hSpeed;
    int vSpeed;
    int xMove;
    int yMove;
    byte endCount = 0;
    int setIndex;

    public NumEffect(Player player, int imgIndex, int startIndex, String numberString, int hSpeed,
            int vSpeed) {
        this.numPlayer = player;
        this.setIndex = imgIndex;
        // A negative imgIndex leaves numSet null, so draw falls back to text on a box.
        if (this.setIndex >= 0) {
            this.numSet = GameView.getImageSet(this.setIndex);
            this.startIndex = startIndex;
        }
        this.numString = numberString;
        this.hSpeed = hSpeed;
        this.vSpeed = vSpeed;
    }

    public NumEffect(Image image, int hSpeed, int vSpeed) {
        this.image = image;
        this.hSpeed = hSpeed;
        this.vSpeed = vSpeed;
    }

    /**
     * One frame of movement. Vertically the label speeds up by one per frame until yMove reaches
     * 12 (0 when there is no horizontal speed), then rebounds at half speed for four more frames.
     * For example, with hSpeed 0 and vSpeed -4, yMove rises to -10, returns to 0 on the ninth call
     * and bounces with vSpeed -2, and true comes back on the thirteenth call.
     */
    public boolean action() {
        if (this.numPlayer != null) {
            setDrawPosition(this.numPlayer);
            this.numPlayer = null;
        }
        this.xMove += this.hSpeed;
        // Keeps the centred digit run on screen. Its half width is frame width times character
        // count, halved: 8-pixel frames and "123" give 12. Touching an edge reverses the
        // horizontal speed and doubles it.
        if (this.numSet != null && this.numString != null && this.hSpeed != 0) {
            int width = (this.numSet.getFrameWidth(this.startIndex)
                    * this.numString.length()) >> 1;
            if (this.hSpeed > 0) {
                if (this.drawX + this.xMove + width >= GameCanvas.SCREEN_WIDTH) {
                    this.hSpeed = -(this.hSpeed * 2);
                }
            } else if (this.drawX + this.xMove - width <= 0) {
                this.hSpeed = -(this.hSpeed * 2);
            }
        }
        this.yMove += this.vSpeed;
        if (this.endCount > 0) {
            this.vSpeed++;
            this.endCount--;
            if (this.endCount == 0) {
                return true;
            }
        } else {
            int ymax = 12;
            if (this.hSpeed == 0) {
                ymax = 0;
            }
            if (this.yMove >= ymax) {
                this.vSpeed = (-this.vSpeed) / 2;
                this.endCount = (byte) 4;
            } else {
                this.vSpeed++;
            }
        }
        return false;
    }

    public void draw(Graphics g, int x, int y) {
        int height = Utilities.FONT_HEIGHT;
        if (this.numSet != null) {
            height = this.numSet.getFrameHeight(this.startIndex);
        }
        int drawX = (this.drawX + x) + this.xMove;
        int drawY = (this.drawY + y) + this.yMove;
        // With no string only the image is drawn. With no image set the string is drawn in yellow
        // over a box one pixel wider on each side and one font height tall, with its bottom edge
        // at drawY.
        if (this.numString == null) {
            Utilities.drawGameImage(g, this.image, drawX, drawY, Graphics.HCENTER
                    | Graphics.BOTTOM);
        } else if (this.numSet == null) {
            int width = Utilities.FONT.stringWidth(this.numString);
            int rectX = (drawX - (width >> 1)) - 1;
            int rectY = drawY - Utilities.FONT_HEIGHT;
            g.setColor(0x395959);
            g.fillRect(rectX, rectY, width + 2, Utilities.FONT_HEIGHT);
            g.setColor(0xFFFF00);
            g.drawString(this.numString, rectX + 1, rectY, 0);
        } else {
            // The optional icon is centred three pixels right of where the digit run starts, at
            // the digits' vertical middle.
            if (this.image != null) {
                int frameWidth = this.numSet.getFrameWidth(this.startIndex);
                int length = this.numString.length();
                Utilities.drawGameImage(g, this.image,
                        drawX - ((frameWidth * length) >> 1) + 3, drawY - height / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            GameView
                    .drawImageNumber(g, this.numSet, this.startIndex, this.numString, drawX, drawY,
                            0, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    public void setDrawPosition(int x, int y) {
        this.drawX = x;
        this.drawY = y;
    }

    /**
     * Places the label above the sprite's origin, higher for image sets 2001 and 2002. With no
     * player or sprite, the position stays as it was.
     */
    public void setDrawPosition(Player player) {
        if (player != null) {
            GameSprite sprite = player.battleSprite;
            if (sprite != null) {
                short x = sprite.spriteX;
                int y = sprite.spriteY - 24;
                if (this.setIndex == 2001
                        || this.setIndex == 2002) {
                    y = sprite.spriteY - 60;
                }
                setDrawPosition(x, y);
            }
        }
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setOffset(int xMove, int yMove) {
        this.xMove = xMove;
        this.yMove = yMove;
    }
}
