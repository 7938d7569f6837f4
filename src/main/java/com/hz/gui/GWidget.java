package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import javax.microedition.lcdui.Font;

/**
 * Base of every widget. The geometry lives in vmData, an int[40] block that comes from the layout
 * file or is made with new int[40] in code:
 * [2] x and [3] y relative to the parent's top-left corner, [4] width, [5] height,
 * [6] and [7] absolute screen x and y (kept by setAbs),
 * [8] [9] [10] [11] inner padding left, top, right and bottom,
 * [12] [13] minimum width and height, [14] [15] maximum width and height (0 means no limit),
 * [17] [18] x and y offset of the drawn content.
 * The other slots are not read. Show, focus, event type and the colour tables are fields, so an
 * all-zero vmData gives a shown, focusable widget with no event id (-1).
 */
public class GWidget {
	/** The focus colour table of a widget that has none; an empty table draws nothing. */
	public static final int[] DEFAULT_INT_ARRAY = new int[0];
	/** What getMaxW and getMaxH return while no maximum is set. */
	static final int NO_LIMIT = Short.MAX_VALUE;

	public int[] vmData;
	public GContainer parent;
	/** Background rings, drawn through GameView.drawFrameBox. */
	public int[] colorTable;
	public Font font;

	int[] shadeColorTable;
	int[] fragmentTable;
	int[] focusColorTable;
	int[] focusShadeColorTable;
	int[] focusFragmentTable;

	int type;
	int eventType = -1;
	Object obj;
	boolean show = true;
	boolean focus;
	/** 0: never takes focus, 1: takes focus, 2: takes focus and repeats its action while held. */
	int enableFocus = 1;

	public GWidget(int[] vmData) {
		this.vmData = vmData;
		this.font = Utilities.FONT;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public boolean isFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public boolean isEnableFocus() {
		return enableFocus > 0;
	}

	public void setEnableFocus(int enableFocus) {
		this.enableFocus = enableFocus;
	}

	/**
	 * The widget can no longer be focused, by keys or by the pointer.
	 */
	public void setUnOperate() {
		setEnableFocus(0);
	}

	public int getX() {
		return vmData[2];
	}

	public int getY() {
		return vmData[3];
	}

	public int getW() {
		return vmData[4];
	}

	public int getH() {
		return vmData[5];
	}

	public void setW(int w) {
		vmData[4] = w;
	}

	public void setH(int h) {
		vmData[5] = h;
	}

	public int getAbsX() {
		return vmData[6];
	}

	public int getAbsY() {
		return vmData[7];
	}

	/**
	 * Screen x of the drawn content: the absolute x plus the content offset.
	 */
	public int getXX() {
		return vmData[6] + vmData[17];
	}

	public int getYY() {
		return vmData[7] + vmData[18];
	}

	public void setPos(int x, int y) {
		vmData[2] = x;
		vmData[3] = y;
		setAbs();
	}

	public void setBounds(int x, int y, int w, int h) {
		vmData[4] = w;
		vmData[5] = h;
		setPos(x, y);
	}

	public void setOffsetXY(int x, int y) {
		vmData[17] = x;
		vmData[18] = y;
	}

	public int getMinW() {
		return vmData[12];
	}

	public int getMinH() {
		return vmData[13];
	}

	public int getMaxW() {
		return vmData[14] > 0 ? vmData[14] : NO_LIMIT;
	}

	public int getMaxH() {
		return vmData[15] > 0 ? vmData[15] : NO_LIMIT;
	}

	public void setMinWidth(int w) {
		vmData[12] = w;
	}

	public void setMinHeight(int h) {
		vmData[13] = h;
	}

	public void setMaxHeight(int h) {
		vmData[15] = h;
	}

	/**
	 * Recomputes the absolute position from the parent's. A container's children also move by the
	 * container's scroll offset; its scroll bar does not.
	 */
	public void setAbs() {
		int x = vmData[2];
		int y = vmData[3];
		if (parent != null) {
			x += parent.vmData[6];
			y += parent.vmData[7];
			if (parent.gsb != this) {
				x += parent.childOffsetX;
				y += parent.childOffsetY;
			}
		}
		vmData[6] = x;
		vmData[7] = y;
	}

	public GContainer getParent() {
		return parent;
	}

	/**
	 * The nearest GWindow above this widget, or null.
	 */
	public GWindow getParentWindow() {
		for (GContainer p = parent; p != null; p = p.parent) {
			if (p instanceof GWindow) {
				return (GWindow) p;
			}
		}
		return null;
	}

	/**
	 * True when an ancestor scrolls its children, so this widget may be partly out of view.
	 */
	public boolean parentNeedScroll() {
		GWidget child = this;
		for (GContainer p = parent; p != null; child = p, p = p.parent) {
			if (p.needScrollBar && p.gsb != child) {
				return true;
			}
		}
		return false;
	}

	/**
	 * {x, y, w, h}: this widget's rectangle cut to the inner area of every scrolling ancestor.
	 */
	public int[] getIntersect() {
		int[] r = new int[] { vmData[6], vmData[7], vmData[4], vmData[5] };
		GWidget child = this;
		for (GContainer p = parent; p != null; child = p, p = p.parent) {
			if (p.needScrollBar && p.gsb != child) {
				int[] d = p.vmData;
				r = Tool.rectGetIntersection(r[0], r[1], r[2], r[3], d[6] + d[8], d[7] + d[9],
						d[4] - d[8] - d[10], d[5] - d[9] - d[11]);
			}
		}
		return r;
	}

	/**
	 * Pointer test against the part of the widget that is in view.
	 */
	boolean isPointIn(int x, int y) {
		if (parentNeedScroll()) {
			int[] r = getIntersect();
			return Tool.rectIn(r[0], r[1], r[2], r[3], x, y);
		}
		return Tool.rectIn(getAbsX(), getAbsY(), vmData[4], vmData[5], x, y);
	}

	public int[] getShadeColorTable() {
		return shadeColorTable;
	}

	public int[] getFragmentTable() {
		return fragmentTable;
	}

	public int[] getFocusColorTable() {
		return focusColorTable != null ? focusColorTable : DEFAULT_INT_ARRAY;
	}

	public int[] getFocusShadeColorTable() {
		return focusShadeColorTable;
	}

	public int[] getFocusFragmentTable() {
		return focusFragmentTable;
	}

	public void setColorTable(int[] colorTable) {
		this.colorTable = colorTable;
	}

	public void setShadeColorTable(int[] shadeColorTable) {
		this.shadeColorTable = shadeColorTable;
	}

	public void setFragmentTable(int[] fragmentTable) {
		this.fragmentTable = fragmentTable;
	}

	public void setFocusColorTable(int[] focusColorTable) {
		this.focusColorTable = focusColorTable;
	}

	public void setFocusShadeColorTable(int[] focusShadeColorTable) {
		this.focusShadeColorTable = focusShadeColorTable;
	}

	public void setFocusFragmentTable(int[] focusFragmentTable) {
		this.focusFragmentTable = focusFragmentTable;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public GWidget getClone() {
		GWidget widget = new GWidget(getVMDataCopy());
		setCloneData(widget);
		return widget;
	}

	public int[] getVMDataCopy() {
		int[] copy = new int[vmData.length];
		System.arraycopy(vmData, 0, copy, 0, vmData.length);
		return copy;
	}

	/**
	 * Copies the base state into a clone. Tables and the object are shared by reference; the
	 * clone has no parent and starts without focus.
	 */
	protected void setCloneData(GWidget target) {
		target.type = type;
		target.colorTable = colorTable;
		target.shadeColorTable = shadeColorTable;
		target.fragmentTable = fragmentTable;
		target.focusColorTable = focusColorTable;
		target.focusShadeColorTable = focusShadeColorTable;
		target.focusFragmentTable = focusFragmentTable;
		target.font = font;
		target.eventType = eventType;
		target.obj = obj;
		target.show = show;
		target.enableFocus = enableFocus;
	}
}
