/*
 * Draws one line of text inside a widget rectangle, with an optional framed background, an image
 * background, leading icons and an underline, and scrolls text that is wider than its inner area.
 * setText, setPowerText and setBounds measure the text and decide whether scrolling is needed.
 * cycle, called repeatedly, then advances scrollOffset, and paint reads that offset to shift the
 * text. On/off switches are bits in labSetting, read and written through isSetting and setSetting
 * and shared with the public icon flags. Geometry comes from the inherited vmData array: size at
 * indices 4 and 5, position at 6 and 7, insets at 8 to 11 and an extra text offset at 17 and 18.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GLabel extends GWidget implements IGPaint, IGCycle {
   /**
    * The public and protected style and icon flags use bits 128 and above of labSetting, so they
    * stay apart from the private state bits 1 to 64 declared further down.
    */
   protected static final short IS_SIMPLE_BORDER = 128;
   public static final short IS_HAS_UNDER_LINE = 512;
   /**
    * Each width reserves that many pixels ahead of the text in paint. The matching _HALF value is
    * the x offset, from the text origin, of the icon's centre.
    */
   private static final int MISSION_ICON_WIDTH_HALF = 8;
   private static final int MISSION_ICON_WIDTH = 16;
   public static final short IS_MISSION_ICON = 1024;
   private static final int HOT_KEY_WIDTH_HALF = 5;
   private static final int HOT_KEY_WIDTH = 10;
   public static final short IS_HOT_KEY = 2048;
   private static final int MONEY_ICON_WIDTH_HALF = 12;
   private static final int MONEY_ICON_WIDTH = 24;
   public static final short IS_MONEY_ICON = 4096;
   private static final int MONEY_ICON_VIP_WIDTH_HALF = 10;
   private static final int MONEY_ICON_VIP_WIDTH = 20;
   private static final int MONEY_ICON_VIP_LEVEL_WIDTH_HALF = 10;
   private static final int MONEY_ICON_VIP_LEVEL_WIDTH = 28;
   public static final short IS_VIP_ICON = 16384;
   private static final int GM_ICON_WIDTH_HALF = 15;
   private static final int GM_ICON_WIDTH = 30;
   public static final int IS_GM_ICON = 32768;
   /**
    * Holds MIDP Graphics anchor bits, which paint turns into a text position inside the inner
    * area.
    */
   public int anchor;
   public int labelColor;
   public int selectLabelColor;
   /**
    * -1 means plain text with no outline. Any other value makes paintLabel draw an outlined
    * string.
    */
   int selectBorderColor;
   int borderColor;
   String label;
   /**
    * Bit set of the private flags below plus the public icon and style flags.
    */
   private int labSetting;
   /**
    * Direction of a back-and-forth scroll: set while the text moves right, clear while it moves
    * left.
    */
   private static final byte IS_RIGHTS_CROLL = 1;
   private static final byte FOUCS_SCROLL = 16;
   private static final byte IS_UNDER = 64;
   private static final byte IS_LEFT_RIGHT_BGCOLORDISABLE = 32;
   /**
    * setScroll sets bit 4 when the text is too wide, and the caller sets bit 2 to request
    * scrolling. cycle moves the text only when both bits are set.
    */
   private static final byte NEED_SCROLL = 4;
   private static final byte NEED_EXECUTE_CYCLE = 2;
   private static final byte SINGLE_DIR_SCROLL = 8;
   private static final int DEFULT_SPEED_DIS = 3;
   private static final int DEFULT_SPEED = 6;
   public static final byte QQSUPER = 50;
   public static final short IS_PHOTO_ICON = 8192;
   /**
    * speed is the number of pixels per scroll step. speedDis is the number of idle cycle calls
    * between steps, and speedCount counts them.
    */
   int speed = 6;
   int speedDis = 3;
   int speedCount;
   /**
    * Cached text width from resetSize, which setScroll and computeScroll compare against the inner
    * width.
    */
   int strWidth;
   /**
    * Added to the text x in paint. Negative values move the text left.
    */
   int scrollOffset;
   /**
    * Frame indices for the leading, photo and GM icons. A negative value means no icon is drawn.
    */
   byte iconValue = -1;
   byte iconValue2 = -1;
   byte iconValue3 = -1;
   /**
    * When non-null, this takes precedence over label for measuring and drawing. paint still enters
    * its text block only when label is non-null.
    */
   PowerString powerLabel;
   ImageSet cornerRes;
   ImageSet bgRes;
   int cornFrameIndex;
   int bgFrameIndex;
   int bottomCornFrameIndex;
   int bgFrameSelectIndex;
   int bgAnchor;
   int[] underLineColorTable;

   public GLabel(int[] vmData) {
      super(vmData);
      // Starts in bounce mode: text that is too wide moves left, then right, instead of wrapping.
      this.setSetting(8, false);
      // Both colours start at -1, so the first setBorderColor call also fills in the focused
      // colour.
      this.borderColor = this.selectBorderColor = -1;
      this.setType(4);
   }

   protected int getBaseFontHeight() {
      return this.powerLabel != null?this.powerLabel.getHeight():this.font.getHeight();
   }

   protected int getStringWidth() {
      // A null plain label measures as zero width.
      return this.powerLabel != null?this.powerLabel.getWidth():(this.label == null?0:this.font.stringWidth(this.label));
   }

   public int getLabelColor() {
      return this.labelColor;
   }

   public int getAnchor() {
      return this.anchor;
   }

   protected boolean isSetting(int flag) {
      return (this.labSetting & flag) != 0;
   }

   /**
    * Copies vmData, the base widget data and the label fields into a fresh label.
    */
   public GWidget getClone() {
      GLabel clone = new GLabel(this.getVMDataCopy());
      super.setCloneData(clone);
      this.getLabelData(clone);
      return clone;
   }

   /**
    * Copies by assignment, so the colour table, the corner and background ImageSets and the
    * underline table are shared with the source, not duplicated.
    */
   protected void getLabelData(GLabel target) {
      target.anchor = this.anchor;
      target.selectLabelColor = this.selectLabelColor;
      target.labelColor = this.labelColor;
      target.borderColor = this.borderColor;
      target.selectBorderColor = this.selectBorderColor;
      target.cornerRes = this.cornerRes;
      target.cornFrameIndex = this.cornFrameIndex;
      target.bottomCornFrameIndex = this.bottomCornFrameIndex;
      target.bgRes = this.bgRes;
      target.bgFrameIndex = this.bgFrameIndex;
      target.bgFrameSelectIndex = this.bgFrameSelectIndex;
      target.bgAnchor = this.bgAnchor;
      target.label = this.label;
      target.strWidth = this.strWidth;
      target.scrollOffset = this.scrollOffset;
      target.speed = this.speed;
      target.speedDis = this.speedDis;
      target.speedCount = this.speedCount;
      target.underLineColorTable = this.underLineColorTable;
      target.labSetting = this.labSetting;
   }

   public String getText() {
      return this.label;
   }

   public void resetOffSet() {
      this.scrollOffset = 0;
   }

   /**
    * Remeasures the text, then setScroll resets the offset and direction for the new width.
    */
   public void setPowerText(String text) {
      this.powerLabel = PowerString.createPowerString(text, this.font);
      this.resetSize();
      this.setScroll();
   }

   public void setText(String label) {
      this.label = label;
      this.resetSize();
      this.setScroll();
   }

   /**
    * Raises the minimum size to fit the text but never lowers it, then caps it at the maximum.
    * Example: min width 40, text 70 and max 60 gives 70, then 60.
    */
   protected void resetSize() {
      int fontHeight = this.getBaseFontHeight();
      this.strWidth = this.getStringWidth();
      if(fontHeight > this.getMinH()) {
         this.setMinHeight(fontHeight);
      }

      if(this.strWidth > this.getMinW()) {
         this.setMinWidth(this.strWidth);
      }

      if(this.getMinW() > this.getMaxW()) {
         this.setMinWidth(this.getMaxW());
      }

      if(this.getMinH() > this.getMaxH()) {
         this.setMinHeight(this.getMaxH());
      }

   }

   public void setScrollOffset(int scrollOffset) {
      this.scrollOffset = scrollOffset;
   }

   public void setOffsetScale(int percent) {
      // Positions the text at a percentage of the inner width. Example: inner width 100 and
      // percent 25 gives offset 25.
      this.scrollOffset = (this.vmData[4] - this.vmData[8] - this.vmData[10]) * percent / 100;
   }

   public void setLabelColor(int labelColor) {
      this.labelColor = labelColor;
   }

   /**
    * The focused border colour follows only while it is still -1. Once any colour has been set,
    * later calls leave it alone.
    */
   public void setBorderColor(int borderColor) {
      this.borderColor = borderColor;
      if(this.selectBorderColor == -1) {
         this.selectBorderColor = borderColor;
      }

   }

   public void setSelectBorderColor(int selectBorderColor) {
      this.selectBorderColor = selectBorderColor;
   }

   public void setFoucsScroll(boolean enabled) {
      this.setSetting(16, enabled);
   }

   public void setLineColorTable(int[] underLineColorTable, boolean under) {
      this.underLineColorTable = underLineColorTable;
      this.setSetting(64, under);
   }

   public int getScrollOffset() {
      return this.scrollOffset;
   }

   public int getSelectLabelColor() {
      return this.selectLabelColor;
   }

   /**
    * Passing -1 as selectLabelColor reuses labelColor for focus. This method remeasures but does
    * not call setScroll, so the scroll state still reflects the earlier text until setText or
    * setBounds runs.
    */
   public void setData(String label, int labelColor, int selectLabelColor, int anchor) {
      this.label = label;
      this.labelColor = labelColor;
      this.selectLabelColor = labelColor;
      if(selectLabelColor != -1) {
         this.selectLabelColor = selectLabelColor;
      }

      this.anchor = anchor;
      this.resetSize();
   }

   public void setSingleDirScroll(boolean enabled) {
      this.setSetting(8, enabled);
   }

   /**
    * A new size can change whether the text fits, so the scroll state is re-evaluated.
    */
   public void setBounds(int x, int y, int width, int height) {
      super.setBounds(x, y, width, height);
      this.setScroll();
   }

   /**
    * Scrolling is needed when the inner width (width minus the insets at 8 and 10) is smaller than
    * the text. The method always restarts from offset 0 moving left.
    */
   private void setScroll() {
      if(this.vmData[4] - this.vmData[8] - this.vmData[10] < this.strWidth) {
         this.setSetting(4, true);
      } else {
         this.setSetting(4, false);
      }

      this.scrollOffset = 0;
      this.setSetting(1, false);
   }

   /**
    * Moves the text once every speedDis + 1 calls (every 4th with the defaults). In bounce mode,
    * with inner width 100, text 130 and speed 6, the left limit is 100 - 130 - 2 = -32. The offset
    * runs 0, -6, …, -36, flips, then climbs back to 6, where it flips again.
    */
   private void computeScroll() {
      if(this.speedCount < this.speedDis) {
         ++this.speedCount;
      } else {
         this.speedCount = 0;
         if(this.isSetting(1)) {
            // Past 2 pixels right of the origin, direction reverts to leftward without moving on
            // this step.
            if(this.scrollOffset > 2) {
               this.setSetting(1, false);
            } else {
               this.scrollOffset += this.speed;
            }
         } else {
            // Once the text's right end has passed the inner right edge by more than 2 pixels,
            // direction flips and this step makes no move.
            if(!this.isSetting(8) && this.scrollOffset < this.vmData[4] - this.strWidth - this.vmData[8] - this.vmData[10] - 2) {
               this.setSetting(1, true);
               return;
            }

            this.scrollOffset -= this.speed;
            // single-direction scroll wraps back to the right edge
            if(this.scrollOffset + this.strWidth < 0 && this.isSetting(8)) {
               // Example: text 130 wide wraps once the offset drops below -130, restarting at the
               // inner width, such as 100, so it re-enters from the right.
               this.scrollOffset = this.vmData[4] - this.vmData[8] - this.vmData[10];
            }
         }

      }
   }

   public void setNeedExecuteCycle(boolean needed) {
      // Turning cycling off also puts the text back at its unscrolled position.
      this.setSetting(2, needed);
      if(!needed) {
         this.resetOffSet();
      }

   }

   public boolean needExecuteCycle() {
      // Both the caller's request and the too-wide state from setScroll are needed.
      return this.isSetting(2) && this.isSetting(4);
   }

   public void cycle() {
      if(this.needExecuteCycle()) {
         // With focus-scroll on, the text moves only while this label or its parent has focus.
         // Otherwise it snaps back to offset 0.
         if(this.isSetting(16) && !this.isFocus()) {
            GContainer parent = this.getParent();
            if(parent == null || !parent.isFocus()) {
               this.resetOffSet();
               return;
            }
         }

         this.computeScroll();
      }

   }

   public void setFocus(boolean focus) {
      super.setFocus(focus);
      // Losing focus always returns the text to its start.
      if(!focus) {
         this.resetOffSet();
      }

   }

   public void setSpeed(int speed) {
      this.speed = speed;
   }

   public void setSpeedDis(int speedDis) {
      this.speedDis = speedDis;
   }

   /**
    * Text width depends on the font, so the minimum size is recomputed. The scroll state is not
    * re-evaluated here.
    */
   public void setFont(Font font) {
      super.setFont(font);
      this.resetSize();
   }

   public boolean getIsLeftRightBgColorDisable() {
      return this.isSetting(32);
   }

   public void setLeftRightBgColorDisable(boolean disable) {
      this.setSetting(32, disable);
   }

   public boolean getLineColorIsUnder() {
      return this.isSetting(64);
   }

   public int[] getLineColorTable() {
      return this.underLineColorTable;
   }

   public boolean isSingleDirScroll() {
      return this.isSetting(8);
   }

   public int getSelectBorderColor() {
      return this.selectBorderColor;
   }

   public int getCornFrameIndex() {
      return this.cornFrameIndex;
   }

   public int getBottomCornFrameIndex() {
      return this.bottomCornFrameIndex;
   }

   public int[] getBackColorTable() {
      return this.colorTable;
   }

   public int getBorderColor() {
      return this.borderColor;
   }

   public ImageSet getCornerRes() {
      return this.cornerRes;
   }

   public ImageSet getBGRes() {
      return this.bgRes;
   }

   public int getbgFrameIndex() {
      return this.bgFrameIndex;
   }

   public int getbgFrameSelectIndex() {
      return this.bgFrameSelectIndex;
   }

   public int getbgAnchor() {
      return this.bgAnchor;
   }

   /**
    * Uses the same corner frame for the top and bottom corners.
    */
   public void setBack(int[] colorTable, ImageSet cornerRes, int frameIndex) {
      this.setBack(colorTable, cornerRes, frameIndex, frameIndex);
   }

   public void setBack(int[] colorTable, ImageSet cornerRes, int cornFrameIndex, int bottomCornFrameIndex) {
      this.colorTable = colorTable;
      // A null cornerRes keeps the previous corner image and frames. Only the colour table is
      // replaced.
      if(cornerRes != null) {
         this.cornerRes = cornerRes;
         this.cornFrameIndex = cornFrameIndex;
         this.bottomCornFrameIndex = bottomCornFrameIndex;
      }

   }

   public void setBackground(ImageSet bgRes, int bgFrameIndex, int bgFrameSelectIndex, int bgAnchor) {
      this.bgRes = bgRes;
      this.bgFrameSelectIndex = bgFrameSelectIndex;
      this.bgFrameIndex = bgFrameIndex;
      this.bgAnchor = bgAnchor;
   }

   /**
    * Focus picks the selected colours. A PowerString draws itself in the chosen colour, and plain
    * text is outlined only when the border colour is not -1.
    */
   protected void paintLabel(Graphics g, int x, int y, int anchor) {
      int color = this.isFocus()?this.selectLabelColor:this.labelColor;
      if(this.powerLabel != null) {
         g.setColor(color);
         this.powerLabel.draw(g, x, y, anchor);
      } else {
         int borderColor = this.isFocus()?this.selectBorderColor:this.borderColor;
         g.setFont(this.font);
         if(borderColor != -1) {
            if(this.isSetting(IS_SIMPLE_BORDER)) {
               GameView.drawSimpleBorderString(g, borderColor, color, this.label, x, y, anchor);
            } else {
               GameView.drawBorderString(g, borderColor, color, this.label, x, y, anchor);
            }
         } else {
            g.setColor(color);
            g.drawString(this.label, x, y, anchor);
         }
      }

   }

   /**
    * Layers are painted in order: frame box, image background, text, underline, then icons. The
    * clip is reset to the full screen and the default font is restored at the end.
    */
   public void paint() {
      Graphics g = GameCanvas.g;
      int[] intersect;
      // Inside a scrolling parent, drawing is clipped to the visible intersection. Otherwise it is
      // clipped to this widget, and intersect stands for the full screen when the text clip is
      // computed later.
      if(this.parentNeedScroll()) {
         intersect = this.getIntersect();
         g.setClip(intersect[0], intersect[1], intersect[2], intersect[3]);
      } else {
         intersect = new int[]{0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT};
         g.setClip(this.vmData[6], this.vmData[7], this.vmData[4], this.vmData[5]);
      }

      if(this.isFocus()) {
         int x = this.vmData[6];
         int y = this.vmData[7];
         int width = this.vmData[4];
         int height = this.vmData[5];
         int boxX = x;
         int boxWidth = width;
         int[] focusColorTable = this.getFocusColorTable();
         // With flag 32, the box is widened by the table length on each side. Example: x 10, width
         // 50 and a table of length 3 gives box x 7 and width 56.
         if(this.isSetting(32) && focusColorTable != null) {
            boxX = x - focusColorTable.length;
            boxWidth = width + 2 * focusColorTable.length;
         }

         GameView.drawFrameBox(g, boxX, y, boxWidth, height, focusColorTable, this.getFocusShadeColorTable(), this.getFocusFragmentTable(), this.cornerRes, this.cornFrameIndex, this.bottomCornFrameIndex);
         int inset = 0;
         // The inset comes from the normal colour table even in the focused branch, and is 0 when
         // that table is null.
         if(this.colorTable != null) {
            inset = this.colorTable.length - 1;
         }

         int lineY = y;
         int lineHeight = height;
         // Without flag 32, the lines are drawn inside the frame by the inset at the top and
         // bottom. With flag 32, they span the full height.
         if(!this.isSetting(32)) {
            lineY = y + inset;
            lineHeight = height - 2 * inset;
         }

         GameView.drawBoxLines(g, this.underLineColorTable, boxX + inset, lineY, boxWidth - 2 * inset - 1, lineHeight, this.isSetting(64), true);
      } else if(this.colorTable != null) {
         int x = this.vmData[6];
         int y = this.vmData[7];
         int width = this.vmData[4];
         int height = this.vmData[5];
         int boxX = x;
         int boxWidth = width;
         if(this.isSetting(32)) {
            boxX = x - this.colorTable.length;
            boxWidth = width + 2 * this.colorTable.length;
         }

         GameView.drawFrameBox(g, boxX, y, boxWidth, height, this.colorTable, this.getShadeColorTable(), this.getFragmentTable(), this.cornerRes, this.cornFrameIndex, this.bottomCornFrameIndex);
         int inset = this.colorTable.length - 1;
         int lineY = y;
         int lineHeight = height;
         if(!this.isSetting(32)) {
            lineY = y + inset;
            lineHeight = height - 2 * inset;
         }

         GameView.drawBoxLines(g, this.underLineColorTable, boxX + inset, lineY, boxWidth - 2 * inset - 1, lineHeight, this.isSetting(64), false);
      }

      if(this.bgRes != null) {
         int x = this.vmData[6];
         int y = this.vmData[7];
         int bgX = x;
         // Applies the MIDP anchor bits HCENTER (1), RIGHT (8), VCENTER (2) and BOTTOM (32) to the
         // widget box. The same anchor is then passed to drawFrame.
         if((this.bgAnchor & 1) != 0) {
            bgX = x + (this.getW() >> 1);
         } else if((this.bgAnchor & 8) != 0) {
            bgX = x + this.getW();
         }

         int bgY = y;
         if((this.bgAnchor & 2) != 0) {
            bgY = y + (this.getH() >> 1);
         } else if((this.bgAnchor & 32) != 0) {
            bgY = y + this.getH();
         }

         int frame = this.bgFrameIndex;
         if(this.isFocus()) {
            frame = this.bgFrameSelectIndex;
         }

         this.bgRes.drawFrame(g, frame, bgX, bgY, 0, this.bgAnchor);
      }

      if(this.label != null) {
         // The text origin is the widget position plus the left and top insets plus the offsets at
         // 17 and 18.
         int x = this.vmData[17] + this.vmData[6] + this.vmData[8];
         int y = this.vmData[18] + this.vmData[7] + this.vmData[9];
         int innerWidth = this.vmData[4] - this.vmData[8] - this.vmData[10];
         int innerHeight = this.vmData[5] - this.vmData[9] - this.vmData[11];
         int textX = x + this.scrollOffset;
         int textWidth = innerWidth;
         int iconOffset = 0;
         // leading icons shift the text to the right
         if(this.iconValue >= 0) {
            // Only one leading icon is used, checked in the order mission, money, VIP.
            if(this.isSetting(IS_MISSION_ICON)) {
               textX += MISSION_ICON_WIDTH;
               textWidth = innerWidth - MISSION_ICON_WIDTH;
               iconOffset = MISSION_ICON_WIDTH;
            } else if(this.isSetting(IS_MONEY_ICON)) {
               textX += MONEY_ICON_WIDTH;
               textWidth = innerWidth - MONEY_ICON_WIDTH;
               iconOffset = MONEY_ICON_WIDTH;
            } else if(this.isSetting(IS_VIP_ICON)) {
               textX += MONEY_ICON_VIP_LEVEL_WIDTH;
               textWidth = innerWidth - MONEY_ICON_VIP_LEVEL_WIDTH;
               iconOffset = MONEY_ICON_VIP_LEVEL_WIDTH;
            }
         }

         // A GM icon pushes the text a further 30 pixels. A photo icon then shifts only the
         // drawing x by 16 more.
         if(this.iconValue3 >= 0 && this.isSetting(IS_GM_ICON)) {
            textX += GM_ICON_WIDTH;
            textWidth -= GM_ICON_WIDTH;
         }

         int labelX = textX;
         if(this.iconValue2 >= 0 && this.isSetting(IS_PHOTO_ICON)) {
            labelX = textX + 16;
            textWidth -= 16;
         }

         int anchor = this.anchor;
         int drawX = labelX;
         // Horizontal anchors are resolved here against the width left after icons: HCENTER uses
         // the middle, RIGHT uses the end.
         if((anchor & 1) != 0) {
            drawX = labelX + textWidth / 2;
         } else if((anchor & 8) != 0) {
            drawX = labelX + textWidth;
         }

         int drawY = y;
         int drawAnchor = anchor;
         // drawString does not accept VCENTER, so the text is centred by hand and drawn with TOP
         // instead. Example: inner height 30 and font height 14 gives y + 8.
         if((anchor & 2) != 0) {
            drawY = y + (innerHeight - this.getBaseFontHeight()) / 2;
            drawAnchor = anchor & -3 | 16;
         } else if((anchor & 32) != 0) {
            // With the same numbers, BOTTOM places the baseline edge at y + 22, so the text also
            // ends up centred.
            drawY = y + (innerHeight - (innerHeight - this.getBaseFontHeight()) / 2);
         }

         // Text is confined to the inner area, width textWidth, within the outer clip. This keeps
         // scrolled text from spilling outside.
         int[] clip = Tool.rectGetIntersection(intersect[0], intersect[1], intersect[2], intersect[3], x, y, textWidth, innerHeight);
         g.setClip(clip[0], clip[1], clip[2], clip[3]);
         this.paintLabel(g, drawX, drawY, drawAnchor);
         if(this.isSetting(IS_HAS_UNDER_LINE)) {
            int lineColor = this.isFocus()?this.selectLabelColor:this.labelColor;
            // The underline sits on the last row of the inner area, inset by 1 pixel at each end.
            int lineY = y + innerHeight - 1;
            int lineX = x + 1;
            g.setColor(lineColor);
            g.drawLine(lineX, lineY, lineX + textWidth - 2, lineY);
         }

         // Icons are drawn with anchor 3 (HCENTER and VCENTER), centred on the inner height.
         int iconY = y + innerHeight / 2;
         if(this.iconValue >= 0) {
            if(this.isSetting(IS_MISSION_ICON)) {
               int iconX = x + MISSION_ICON_WIDTH_HALF;
               if(GameView.signSet != null) {
                  GameView.signSet.drawFrame(g, this.iconValue, iconX, iconY, 0, 3);
               }
            } else if(this.isSetting(IS_MONEY_ICON)) {
               int iconX = x + MONEY_ICON_WIDTH_HALF;
               if(GameView.moneySet != null) {
                  GameView.moneySet.drawFrame(g, this.iconValue, iconX, iconY, 0, 3);
               }
            } else if(this.isSetting(IS_VIP_ICON)) {
               int iconX = x + MONEY_ICON_VIP_LEVEL_WIDTH_HALF;
               // VIP values from 50 up select frames in the qqsuper set, counted from 0. Lower
               // values index the VIP level set.
               if(this.iconValue >= QQSUPER) {
                  if(GameView.qqsuper != null) {
                     GameView.qqsuper.drawFrame(g, this.iconValue - QQSUPER, iconX, iconY, 0, 3);
                  }
               } else if(GameView.vipLevelSet != null) {
                  GameView.vipLevelSet.drawFrame(g, this.iconValue, iconX, iconY, 0, 3);
               }
            }
         }

         int photoOffset = iconOffset;
         if(this.iconValue3 >= 0) {
            if(this.isSetting(IS_GM_ICON)) {
               if(GameView.gmSet != null) {
                  GameView.gmSet.drawFrame(g, this.iconValue3, x + iconOffset + GM_ICON_WIDTH_HALF, iconY, 0, 3);
                  // The photo icon moves past the GM icon only when the GM set was available to
                  // draw.
                  photoOffset = iconOffset + GM_ICON_WIDTH;
               }
            }
         }

         if(this.iconValue2 >= 0 && this.isSetting(IS_PHOTO_ICON) && GameView.iconSet != null) {
            GameView.iconSet.drawFrame(g, this.iconValue2, x + photoOffset + 8, iconY, 0, 3);
         }
      }

      g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
      g.setFont(Utilities.FONT);
   }

   /**
    * Sets or clears the given bits of labSetting without touching any other bit.
    */
   public void setSetting(int flag, boolean enabled) {
      if(enabled) {
         this.labSetting |= flag;
      } else {
         this.labSetting &= ~flag;
      }

   }

   public void setIconValue(byte value, int flag) {
      byte iconValue = value;
      // VIP icon frames are stored one below the VIP level
      if(flag == 16384) {
         if(value > 0) {
            iconValue = (byte)(value - 1);
         } else {
            iconValue = -1;
         }
      }

      // VIP icons are stored only when the world has a VIP item or the stored frame is at least 1.
      // Example: value 1 becomes frame 0 and is kept only with a VIP item, while value 3 becomes
      // frame 2 and is always kept. Flags are only ever turned on here.
      if(flag != 16384 || GameWorld.isHasVipItem() || iconValue >= 1) {
         this.iconValue = iconValue;
         this.setSetting(flag, true);
      }
   }

   public void setIconValue2(byte iconValue2, int flag) {
      // The flag is set even when the value is negative, but paint skips negative frames.
      this.iconValue2 = iconValue2;
      this.setSetting(flag, true);
   }

   public void setIconValue3(byte iconValue3, int flag) {
      this.iconValue3 = iconValue3;
      this.setSetting(flag, true);
   }
}
