/*
 * Wraps a text string into rows, lays them out inside the widget and draws them, and lets the user
 * move through them by row, by page, by pointer drag or by timed auto-scroll. Changes to text,
 * font or height go through setLines, which calls initArea to wrap the text with
 * PowerString.splitPowerString, total the row heights, clamp the widget height and, when the rows
 * overflow, record page breaks via initPage. Scroll state is kept in offsetY, curPage and
 * piePageHeight, and paintData reads offsetY to place rows. When gsb is set, each move copies
 * -offsetY into gsb.scrollPos. Otherwise a child widget with event 997 shows "page/total".
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.string.PowerString;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GTextArea extends GLinePanel implements IGCycle
{
    /**
     * -1 means no separator; drawRowText draws a line under each row only for other values.
     */
    public int lineColor = -1;
    /**
     * Starts as the font height; plus lineSpace it gives the minimum row height used by every
     * layout and scroll calculation.
     */
    public int lineHeight;
    public int lineSpace;
    /**
     * Number of cycle calls left before alertMsg is cleared and the normal text is laid out again.
     */
    int alertCount;
    String alertMsg;
    /** 文本的对齐方式 */
    private int anchor;
    /** 显示区域的高度 */
    private int displayHeight;
    boolean isAutoScroll;
    /** 是否绘制没有完全显示在显示区域内的行。 */
    private boolean isPartRowShow = false;
    public int totalPage;
    int counter = 0;
    /**
     * Zero-based, and it wraps around in moveDownPage and moveUpPage.
     */
    public int curPage;
    /**
     * One wrapped row per entry; a null entry draws nothing and counts as height 0.
     */
    PowerString[] messages;
    /** 实际所有行的高度。 */
    private int numChoicesHeight;
    /** 需要移动的位移距离 */
    private int numTotalOffsetHeight;
    /** 在画布上y轴方向偏移的位置。 */
    private int offsetY;
    /**
     * Height of the visible page-number child, taken off the display height; 0 when it is hidden.
     */
    int pageGWidgetHeight;
    /** 以页为单位分割的每一页的高度。 */
    private Vector piePageHeight;
    /** 要显示的文本；alertMsg不为空时优先显示alertMsg。 */
    String text;
    public int textColor;

    public GTextArea(int[] vmData)
    {
        super(vmData);
        setType(52);
        lineHeight = font.getHeight();
        // Grows the minimum height so at least one row fits.
        if (lineHeight > getMinH()) setMinHeight(lineHeight);
        isAutoScroll = false;
        setCatchKey(true);
    }

    private void adjustWidthHeight()
    {
        if (getW() < getMinW())
            setW(getMinW());
        else if (getW() > getMaxW()) setW(getMaxW());
        if (getH() < getMinH())
            setH(getMinH());
        else if (getH() > getMaxH()) setH(getMaxH());
    }

    /**
     * Sums each row's height, each raised to at least inputLineHeight; null rows add 0. Example:
     * heights 12, 20 and null with minimum 14 give 14 + 20 + 0 = 34.
     */
    private int countTotalLineHeight(final int inputLineHeight)
    {
        if (messages != null)
        {
            int sum = 0;
            for (int i = 0; i < messages.length; i++)
                sum += getTextHeightByIndex(i, inputLineHeight);
            return sum;
        }
        else
            return 0;
    }

    /**
     * Returns the row's height, the larger of lineHight and the message height, so the caller
     * advances y even when the row is skipped; returns 0 for a null row.
     */
    private final int drawRowText(Graphics g, int indexLine, int x, int y,
            int dataWidth, int lineHight, int displayTopY, int displayBottomY)
    {
        int result = 0;
        PowerString message = messages[indexLine];
        if (message == null) return result;
        result = lineHight;
        if (message.getHeight() > lineHight)
            result = message.getHeight();
        // A row that ends at or above the top of the view is not drawn.
        if (y + result <= displayTopY) return result;
        // Unless isPartRowShow is set, a row crossing either edge of the view is skipped, so only
        // whole rows appear.
        if (!isPartRowShow && (y < displayTopY || y + result > displayBottomY))
            return result;

        int drawX = x;
        int drawY = y;
        // Moves the x anchor point to match the alignment; with dataWidth 100, HCENTER draws at x
        // + 50.
        if ((anchor & Graphics.HCENTER) != 0)
        {
            drawX = x + dataWidth / 2;
        }
        else if ((anchor & Graphics.RIGHT) != 0)
        {
            drawX = x + dataWidth;
        }
        int realAnchor = anchor;
        // Centers the text in the row and draws it TOP-anchored at the computed y: a row of 20
        // with text of 14 gives drawY = y + 3.
        if ((anchor & Graphics.VCENTER) != 0)
        {
            drawY = y + (result - message.getHeight()) / 2;
            realAnchor &= ~Graphics.VCENTER;
            realAnchor |= Graphics.TOP;
        }
        else if ((anchor & Graphics.BOTTOM) != 0)
        {
            drawY = y + (result - (result - message.getHeight()) / 2);
        }

        // 画上文本
        g.setColor(textColor);
        message.draw(g, drawX, drawY, realAnchor);
        // 画上分割线
        if (lineColor != -1)
        {
            g.setColor(lineColor);
            // The separator sits on the bottom edge of the row.
            g.drawLine(x, y + result, x + dataWidth, y + result);
        }
        return result;
    }

    /**
     * 返回第一页整页的高度。
     * 
     * @param inputLinHeight
     *            最小行高
     * @param displayHeight
     *            显示区域的高度
     * @return 能完整显示在第一页的行的总高度
     */
    private int getFirstPageFullHeight(final int inputLinHeight,
            int displayHeight)
    {
        int result = displayHeight;
        if (messages != null)
        {
            int sum = 0;
            for (int i = 0; i < messages.length; i++)
            {
                int h = getTextHeightByIndex(i, inputLinHeight);
                // Returns the height of the leading rows that fit wholly; with display 50 and rows
                // of 20 each this gives 40. If every row fits, displayHeight itself is returned.
                if (sum + h > displayHeight) return sum;
                sum += h;
            }
            return result;
        }
        else
            return result;
    }

    /** 返回到curPage这页之前的所有页面的总长度 */
    private int getPageOffsetHeight()
    {
        // Sums the stored page heights before curPage; with pages [40, 38] and curPage 2 the
        // result is 78. The size check stops at the stored entries, since the last page's height
        // is never stored.
        int result = 0;
        if (piePageHeight != null)
        {
            for (int i = 0; i < curPage; i++)
            {
                if (i >= piePageHeight.size()) break;
                result += ((Integer) piePageHeight.elementAt(i)).intValue();
            }
            return result;
        }
        else
            return result;
    }

    private int getRealLineHeight()
    {
        return lineHeight + lineSpace;
    }

    /**
     * 获得行高。
     * 
     * @param index
     * @param lineH
     * @return 该行的高度，不小于lineH；行不存在时为0
     */
    private int getTextHeightByIndex(int index, int lineH)
    {
        // Out-of-range indexes, including -1 from updateOffsetY, and null rows give 0.
        int result = 0;
        if (messages != null && index >= 0 && index < messages.length
                && messages[index] != null)
        {
            result = messages[index].getHeight();
            if (result < lineH) result = lineH;
        }
        return result;
    }

    /**
     * 根据参数设置 字段numChoicesHeight，displayHeight，needScrollBar的值。
     * 
     * @param showScrollBarWidth
     *            右侧至少要留出的宽度（ScrollBar占用的宽度）。
     */
    private void initArea(int showScrollBarWidth)
    {
        // Every call resets scrolling and paging to the first row and first page.
        curPage = 0;
        totalPage = 1;
        needScrollBar = false;
        offsetY = 0;
        numChoicesHeight = 0;
        numTotalOffsetHeight = 0;
        isPartRowShow = false;
        adjustWidthHeight();
        int newWidth = vmData[10];
        // Text is wrapped to vmData[4] minus vmData[8] minus the larger of vmData[10] and
        // showScrollBarWidth.
        if (newWidth < showScrollBarWidth) newWidth = showScrollBarWidth;
        String msg = getText();
        messages = PowerString.splitPowerString(msg, font, vmData[4]
                - vmData[8] - newWidth);
        /*
         * 有文本内容时按内容高度调整高度
         */
        boolean showContent = !Tool.isNullText(msg);
        if (showContent)
        {
            // With text present the widget only shrinks to fit the rows plus vmData[9] and
            // vmData[11], never below its minimum height; it is not grown here.
            numChoicesHeight = countTotalLineHeight(getRealLineHeight());
            int tempH = numChoicesHeight + vmData[9] + vmData[11];
            if (tempH < getH()) setH(tempH);
            if (getH() < getMinH()) setH(getMinH());
        }

        displayHeight = vmData[5] - pageGWidgetHeight - vmData[9]
                - vmData[11];
        if (numChoicesHeight > displayHeight)
        {
            needScrollBar = true;
            // On overflow the height is cut to the rows that fit whole on the first page plus the
            // extra parts, clamped to min/max, so the first page ends on a row boundary.
            int fullHeight = getFirstPageFullHeight(getRealLineHeight(),
                    displayHeight)
                    + pageGWidgetHeight
                    + vmData[9]
                    + vmData[11];
            if (fullHeight < getMinH())
                fullHeight = getMinH();
            else if (fullHeight > getMaxH()) fullHeight = getMaxH();
            setH(fullHeight);
            // Recomputed after setH so it uses the current vmData[5].
            displayHeight = vmData[5] - pageGWidgetHeight - vmData[9]
                    - vmData[11];

            // 计算翻页数据
            numTotalOffsetHeight = numChoicesHeight - displayHeight;
            initPage(getRealLineHeight());
        }
        if (isAutoScroll && needScrollBar)
        {
            // Auto-scroll needs partially visible rows to be drawn, and starts the text 5 pixels
            // below the top.
            isPartRowShow = true;
            offsetY = 5;
        }
    }

    /**
     * Splits rows into pages greedily: when the next row would overflow displayHeight, the running
     * total is stored as a page and that row starts a new one. Rows of 20 with display 50 give
     * stored [40] and totalPage 2. The local lineHeight is this running total, not the field.
     */
    private void initPage(final int lineH)
    {
        if (messages == null)
        {
            totalPage = 1;
            piePageHeight = new Vector();
        }
        else
        {
            totalPage = 1;
            piePageHeight = new Vector();
            int lineHeight = 0;
            for (int i = 0; i < messages.length; i++)
            {
                int h = getTextHeightByIndex(i, lineH);

                if (lineHeight + h > displayHeight)
                {
                    totalPage++;
                    piePageHeight.addElement(new Integer(lineHeight));
                    lineHeight = h;
                }
                else
                    lineHeight += h;
            }
        }
    }

    /**
     * 重新设置 gsb字段的值，初始化所有的属性。
     */
    private void setLines()
    {
        pageGWidgetHeight = 0;
        // A first pass without reserved width decides whether scrolling is needed at all.
        initArea(0);
        if (gsb != null)
        {
            if (needScrollBar)
                initArea(gsb.getBarWidth() - gsb.vmData[17]);
            gsb.reset();
            gsb.maxScrollDis = numTotalOffsetHeight;
            gsb.showDis = displayHeight;
        }
        else
        {
            // 翻页子件的事件号为997
            GWidget pageGWidget = getJavaChildByEvent(997);
            if (pageGWidget != null)
            {
                // Shown again below only when the text overflows; then the area is laid out again
                // with the child's height taken off displayHeight.
                pageGWidget.setShow(false);
                if (needScrollBar)
                {
                    pageGWidget.setShow(true);
                    pageGWidgetHeight = pageGWidget.getH();
                    initArea(0);
                }
                updatePageText();
            }
        }
    }

    /**
     * Scans row bottoms for the first row ending below the current scroll position. Going forward
     * it scrolls so that row's bottom is at the top, capped at numTotalOffsetHeight. Going back it
     * aligns to that row's top, or to the previous row's top when the row already starts at the
     * top. With rows of 20: position 30 moves forward to 40; position 40 or 30 moves back to 20.
     */
    private final void updateOffsetY(final int lineH, boolean up)
    {
        if (messages != null)
        {
            int newOffsetY = -offsetY;
            int totalHeight = 0;
            for (int i = 0; i < messages.length; i++)
            {
                int tempHeight = getTextHeightByIndex(i, lineH);
                totalHeight += tempHeight;
                int diff = totalHeight - newOffsetY;
                if (diff <= 0)
                    continue;
                else if (!up)
                {
                    // 移到当前一行的末尾
                    newOffsetY += diff;

                    if (newOffsetY > numTotalOffsetHeight)
                        newOffsetY = numTotalOffsetHeight;
                }
                else
                {
                    /*
                     * 如果diff和画文本的高度一致，就需要往前一行
                     */
                    if (diff == tempHeight)
                        newOffsetY -= getTextHeightByIndex(i - 1, lineH);
                    else
                        // 当前一行没有整行显示，所以需要在往下一点
                        newOffsetY -= (tempHeight - diff);
                    
                    if (newOffsetY < 0) newOffsetY = 0;
                }
                break;
            }
            // 繪製時offsetY的正負反向
            offsetY = -newOffsetY;
        }
    }

    /**
     * 修改翻页的页面文本
     */
    private void updatePageText()
    {
        // 翻页子件的事件号为997
        GWidget pageGWidget = getJavaChildByEvent(997);
        if (pageGWidget != null && pageGWidget instanceof GLabel)
        {
            ((GLabel) pageGWidget).setText(new StringBuilder().append(
                    curPage + 1).append("/").append(totalPage).toString());
        }
    }

    public void cycle()
    {
        if (alertCount > 0)
        {
            alertCount--;
            // When the alert expires, setLines rewraps the normal text.
            if (alertCount <= 0)
            {
                alertMsg = null;
                setLines();
                return;
            }
        }
        if (!needScrollBar || !isAutoScroll) return;
        counter++;
        // offsetY drops one pixel on every second call; once the text has moved past the top by
        // its full height, it restarts at displayHeight below the top.
        if (counter == 100) counter = 0;
        if (counter % 2 == 0) offsetY--;
        if (offsetY < -numChoicesHeight) offsetY = displayHeight;
    }

    public int getAnchor()
    {
        return anchor;
    }

    /*
     * 由子類實現的複製方法
     */
    public GWidget getClone()
    {
        // setGTextAreaData assigns messages and piePageHeight by reference, so the clone and this
        // widget share the same array and Vector.
        GTextArea w = new GTextArea(getVMDataCopy());
        super.setCloneData(w);
        super.setGContainerData(w);
        super.setGLinePanelData(w);
        setGTextAreaData(w);
        return w;
    }

    public boolean getIsAutoScroll()
    {
        return isAutoScroll;
    }

    public int getLineColor()
    {
        return lineColor;
    }

    public int getLineSpace()
    {
        return lineSpace;
    }

    public String getText()
    {
        return (!Tool.isNullText(alertMsg)) ? alertMsg : text;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void keyPressDown()
    {
        moveUp();
    }

    public void keyPressLeft()
    {
        moveUpPage();
    }

    public void keyPressRight()
    {
        moveDownPage();
    }

    /**
     * Calls moveDown, which passes up = true to updateOffsetY and moves back toward the first row.
     */
    public void keyPressUp()
    {
        moveDown();
    }

    public void moveDown()
    {
        updateOffsetY(getRealLineHeight(), true);
        if (gsb != null) gsb.scrollPos = -offsetY;
    }

    public void moveDownPage()
    {
        // Going past the last page wraps to page 0, and offsetY jumps to that page's start: pages
        // [40, 38] with curPage 1 give offsetY -40.
        curPage++;
        if (curPage >= totalPage) curPage = 0;
        offsetY = -getPageOffsetHeight();
        if (gsb != null) gsb.scrollPos = -offsetY;
        updatePageText();
    }

    public void moveUp()
    {
        updateOffsetY(getRealLineHeight(), false);
        if (gsb != null) gsb.scrollPos = -offsetY;
    }

    public void moveUpPage()
    {
        curPage--;
        if (curPage < 0) curPage = totalPage - 1;
        offsetY = -getPageOffsetHeight();
        if (gsb != null) gsb.scrollPos = -offsetY;
        updatePageText();
    }

    public boolean needExecuteCycle()
    {
        return false;
    }

    public void paintData(final Graphics g)
    {
        if (messages == null) return;
        int dataWith = vmData[4] - vmData[8] - vmData[10];
        int startY = vmData[18] + vmData[7] + vmData[9];
        int lineH = getRealLineHeight();
        int startX = vmData[17] + vmData[6] + vmData[8];
        g.setFont(font);
        // The clip is saved so it can be restored after rows are clipped to the text area.
        int tempX = g.getClipX();
        int tempY = g.getClipY();
        int tempW = g.getClipWidth();
        int tempH = g.getClipHeight();
        int viewBottom = startY + displayHeight;
        g.clipRect(startX, startY, dataWith, displayHeight);
        int tempY2 = startY + offsetY;
        // Stops once the next row would start at or below the bottom of the view.
        for (int i = 0; tempY2 < viewBottom && i < messages.length; i++)
        {
            int temp = drawRowText(g, i, startX, tempY2, dataWith, lineH,
                    startY, viewBottom);

            tempY2 += temp;
        }

        // Sets Utilities.FONT afterwards, not the font that was set before.
        g.setFont(Utilities.FONT);
        g.setClip(tempX, tempY, tempW, tempH);
    }

    public void pointerDrag(int x, int y)
    {
        // y is used as a drag distance. scrollPos moves by -y, clamped to [0, maxScrollDis], and
        // offsetY moves by the distance actually applied. Example: scrollPos 10, max 70, y 20
        // gives scrollPos 0 and offsetY + 10; y -80 gives scrollPos 70 and offsetY - 60.
        if (!needScrollBar || gsb == null) return;

        isPartRowShow = true;
        int newDis = y;
        if (gsb.scrollPos - y <= gsb.maxScrollDis)
        {
            int oldPos = gsb.scrollPos;
            gsb.scrollPos = gsb.scrollPos - y;
            if (gsb.scrollPos < 0)
            {
                gsb.scrollPos = 0;
                newDis = oldPos;
            }
        }
        else
        {
            newDis = gsb.scrollPos - gsb.maxScrollDis;
            gsb.scrollPos = gsb.maxScrollDis;
        }
        offsetY += newDis;
    }

    public void setAlertCount(final int timeAlertLast)
    {
        alertCount = timeAlertLast;
    }

    public void setAlertText(final String alertMsg)
    {
        this.alertMsg = alertMsg;
        // The alert stays for 20 cycle calls unless setAlertCount changes it.
        alertCount = 20;
        setLines();
    }

    public void setAnchor(final int anchor)
    {
        this.anchor = anchor;
    }

    public void setAutoScroll(final boolean autoScroll)
    {
        isAutoScroll = autoScroll;
    }

    public void setBack(final int[] asmData, final ImageSet backImage,
            final int type)
    {
        super.setData(asmData, backImage, type);
    }

    public void setBounds(int x, int y, int w, int h)
    {
        int tempH = getH();
        super.setBounds(x, y, w, h);
        // Layout is redone only when the height changes; a change of width alone does not rewrap.
        if (tempH != getH()) setLines();
    }

    public void setData(final String text, int aColor)
    {
        setData(text, aColor, 6, false);
    }

    public void setData(final String text, final int color,
            final int anchor, final boolean isAutoScroll)
    {
        this.isAutoScroll = isAutoScroll;
        textColor = color;
        setAnchor(anchor);
        setText(text);
    }

    public void setFont(Font font)
    {
        super.setFont(font);
        setLines();
    }

    /*
     * 由子類實現的複製方法
     */
    protected void setGTextAreaData(GTextArea w)
    {
        w.textColor = textColor;
        w.lineColor = lineColor;
        w.curPage = curPage;
        w.lineHeight = lineHeight;
        w.lineSpace = lineSpace;
        w.text = text;
        w.totalPage = totalPage;
        w.isAutoScroll = isAutoScroll;
        // 显示区域的高度
        w.displayHeight = displayHeight;
        w.numChoicesHeight = numChoicesHeight;
        w.numTotalOffsetHeight = numTotalOffsetHeight;
        w.offsetY = offsetY;
        w.messages = messages;
        w.piePageHeight = piePageHeight;
        w.pageGWidgetHeight = pageGWidgetHeight;
        w.isPartRowShow = isPartRowShow;
        w.anchor = anchor;
    }

    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
    }

    public void setLineHeight(int height)
    {
        // Like setLineSpace, this does not relayout; the value is used at the next setLines.
        lineHeight = height;
    }

    public void setLineSpace(int lineSpace)
    {
        this.lineSpace = lineSpace;
    }

    public void setNeedExecuteCycle(boolean needExecuteCycle)
    {
    }

    public void setSpeed(int speed)
    {
    }

    public void setText(final String newText)
    {
        text = newText;
        // New text cancels any alert shown.
        alertMsg = null;
        alertCount = 0;
        setLines();
    }

    public void updatePageGWidgetY()
    {
        GWidget pageGWidget = getJavaChildByEvent(997);
        // Places the page child at the bottom, vmData[11] above the widget's lower edge.
        if (pageGWidget != null)
            pageGWidget.vmData[3] = getH() - vmData[11]
                    - pageGWidget.getH();
    }
}
