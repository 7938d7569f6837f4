package com.hz.gui;

import com.hz.core.MessageFrame;

import java.util.Vector;

/**
 * A widget holding other widgets. It lays them out (layoutData), scrolls them, routes keys and the
 * pointer to them, cycles and paints the tree, and draws overlay objects (top draws) after it.
 *
 * layoutData = {mode, startX, startY, hGap, vGap, columns} (see setLayoutMode). Mode 0 leaves the
 * children where they are. Mode 1 puts the shown children in a row, mode 2 in a column. Modes 4
 * and 8 put every child, shown or not, in a grid by its index: mode 4 with the given number of
 * columns, mode 8 with as many columns as fit the inner width. In modes 2, 4 and 8 the height
 * follows the content between the minimum and maximum height; content taller than that scrolls.
 *
 * A GScrollBar given to add() is not a child: it becomes this container's bar (gsb) and stands
 * along the right edge, inside the top and bottom padding.
 */
public class GContainer extends GWidget {
	public Vector children = new Vector();
	public int[] layoutData = new int[6];
	/** True while the content is taller than the inner area, so it scrolls. */
	public boolean needScrollBar;
	public GScrollBar gsb;
	/** Whether key presses may be routed to this container at all. */
	public boolean canCatchKey;
	public int firstInViewIndex;
	public int lastInViewIndex;

	/** Setting bits; 256, 512, 1024 and 2048 let the up, down, left and right keys in. */
	int gwidgetSetting = 256 | 512 | 1024 | 2048;
	boolean catchHotKey;
	boolean needLayout = true;
	int systemType;
	/** Scroll offset added to the children's absolute position; -childOffsetY is the scroll. */
	int childOffsetX;
	int childOffsetY;
	/** Largest scroll, content height minus inner height, while needScrollBar is set. */
	int scrollMax;
	Vector topDraws;

	public GContainer(int[] vmData) {
		super(vmData);
		setType(50);
	}

	public GWidget getClone() {
		GContainer container = new GContainer(getVMDataCopy());
		setCloneData(container);
		setGContainerData(container);
		return container;
	}

	/**
	 * Copies the container state into a clone and adds a clone of every child and of the bar.
	 */
	protected void setGContainerData(GContainer target) {
		System.arraycopy(layoutData, 0, target.layoutData, 0, layoutData.length);
		target.canCatchKey = canCatchKey;
		target.gwidgetSetting = gwidgetSetting;
		target.catchHotKey = catchHotKey;
		target.needLayout = needLayout;
		target.systemType = systemType;
		target.firstInViewIndex = firstInViewIndex;
		target.lastInViewIndex = lastInViewIndex;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null) {
				target.add(child.getClone());
			}
		}
		if (gsb != null) {
			target.add(gsb.getClone());
		}
	}

	public void add(GWidget w) {
		if (w == null) {
			return;
		}
		w.parent = this;
		if (w instanceof GScrollBar) {
			gsb = (GScrollBar) w;
			placeScrollBar();
			return;
		}
		children.addElement(w);
		w.setAbs();
	}

	public void insert(GWidget w, int index) {
		if (w == null) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index > children.size()) {
			index = children.size();
		}
		w.parent = this;
		children.insertElementAt(w, index);
		w.setAbs();
	}

	/**
	 * Takes w out of this container (w may also be the bar). With reShow the container is laid
	 * out again at once.
	 */
	public void remove(GWidget w, boolean reShow) {
		if (w == null) {
			return;
		}
		if (w == gsb) {
			gsb = null;
			w.parent = null;
		} else if (children.removeElement(w)) {
			w.parent = null;
		}
		if (reShow) {
			show();
		}
	}

	/**
	 * Empties the container: the children are detached and the scroll goes back to the top.
	 */
	public void takeAway() {
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null && child.parent == this) {
				child.parent = null;
			}
		}
		children.removeAllElements();
		childOffsetX = 0;
		childOffsetY = 0;
		scrollMax = 0;
		needScrollBar = false;
		if (gsb != null) {
			gsb.reset();
			gsb.maxScrollDis = 0;
		}
	}

	/**
	 * takeAway, and a window also drops its focus.
	 */
	public void clear() {
		takeAway();
		if (this instanceof GWindow) {
			GWindow window = (GWindow) this;
			window.focusWidget = null;
			window.focusIndex = 0;
			window.oldFocusIndex = 0;
		}
	}

	public int getChildNum() {
		return children.size();
	}

	public GWidget getJavaChild(int index) {
		if (index < 0 || index >= children.size()) {
			return null;
		}
		return (GWidget) children.elementAt(index);
	}

	public int getIndex(GWidget w) {
		return children.indexOf(w);
	}

	/**
	 * The widget with this event type anywhere below this container: direct children first, then
	 * each child container's subtree in order. Null if there is none.
	 */
	public GWidget getJavaChildByEvent(int eventType) {
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null && child.eventType == eventType) {
				return child;
			}
		}
		if (gsb != null && gsb.eventType == eventType) {
			return gsb;
		}
		for (int i = 0; i < children.size(); i++) {
			Object child = children.elementAt(i);
			if (child instanceof GContainer) {
				GWidget found = ((GContainer) child).getJavaChildByEvent(eventType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// ---- layout ----

	/**
	 * mode, then where the first child goes inside the padding, the gaps between children and the
	 * column count of mode 4.
	 */
	public void setLayoutMode(int mode, int startX, int startY, int hGap, int vGap, int columns) {
		layoutData = new int[] { mode, startX, startY, hGap, vGap, columns };
	}

	/**
	 * Whether the layout of a parent container also lays this one out again.
	 */
	public void SetNeedLayout(boolean needLayout) {
		this.needLayout = needLayout;
	}

	public void setBorder(int left, int top, int right, int bottom) {
		vmData[8] = left;
		vmData[9] = top;
		vmData[10] = right;
		vmData[11] = bottom;
	}

	/**
	 * Columns of the grid: layoutData[5] in mode 4, as many cells as fit the inner width in mode
	 * 8 (or mode 4 without a count), every child in mode 1, and 1 otherwise.
	 */
	public int getLayoutGColumn() {
		int mode = layoutData[0];
		if (mode == 4 && layoutData[5] > 0) {
			return layoutData[5];
		}
		if (mode == 4 || mode == 8) {
			int cellW = 0;
			for (int i = 0; i < children.size(); i++) {
				GWidget child = (GWidget) children.elementAt(i);
				if (child != null && child.getW() > cellW) {
					cellW = child.getW();
				}
			}
			int pitch = cellW + layoutData[3];
			int inner = vmData[4] - vmData[8] - vmData[10] - layoutData[1] + layoutData[3];
			int columns = pitch > 0 ? inner / pitch : 1;
			return columns > 0 ? columns : 1;
		}
		if (mode == 1) {
			return children.size() > 0 ? children.size() : 1;
		}
		return 1;
	}

	/**
	 * Lays out the child containers that want it, then places the children by the mode, sizes this
	 * container to them and sets the scroll range.
	 */
	public void layout() {
		for (int i = 0; i < children.size(); i++) {
			Object child = children.elementAt(i);
			if (child instanceof GContainer && ((GContainer) child).needLayout) {
				((GContainer) child).layout();
			}
		}
		int mode = layoutData[0];
		if (mode == 1 || mode == 2 || mode == 4 || mode == 8) {
			layoutChildren(mode);
		}
		setAbs();
	}

	private static int clamp(int value, int min, int max) {
		if (value > max) {
			value = max;
		}
		return value < min ? min : value;
	}

	private void layoutChildren(int mode) {
		int left = vmData[8] + layoutData[1];
		int top = vmData[9] + layoutData[2];
		int hGap = layoutData[3];
		int vGap = layoutData[4];
		int cellW = 0;
		int cellH = 0;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child == null) {
				continue;
			}
			child.setW(clamp(child.getW(), child.getMinW(), child.getMaxW()));
			child.setH(clamp(child.getH(), child.getMinH(), child.getMaxH()));
			if (child.getW() > cellW) {
				cellW = child.getW();
			}
			if (child.getH() > cellH) {
				cellH = child.getH();
			}
		}
		// content size measured from the inner top-left corner
		int contentW = 0;
		int contentH = 0;
		if (mode == 4 || mode == 8) {
			int columns = getLayoutGColumn();
			int count = children.size();
			for (int i = 0; i < count; i++) {
				GWidget child = (GWidget) children.elementAt(i);
				if (child != null) {
					child.setPos(left + (i % columns) * (cellW + hGap), top + (i / columns) * (cellH + vGap));
				}
			}
			if (count > 0) {
				int rows = (count + columns - 1) / columns;
				int usedColumns = count < columns ? count : columns;
				contentW = layoutData[1] + usedColumns * (cellW + hGap) - hGap;
				contentH = layoutData[2] + rows * (cellH + vGap) - vGap;
			}
		} else {
			int x = left;
			int y = top;
			for (int i = 0; i < children.size(); i++) {
				GWidget child = (GWidget) children.elementAt(i);
				if (child == null || !child.isShow()) {
					continue;
				}
				child.setPos(x, y);
				if (mode == 1) {
					x += child.getW() + hGap;
					contentH = Math.max(contentH, child.getY() + child.getH() - vmData[9]);
				} else {
					y += child.getH() + vGap;
					contentW = Math.max(contentW, child.getX() + child.getW() - vmData[8]);
				}
			}
			if (mode == 1) {
				contentW = x > left ? x - hGap - vmData[8] : 0;
			} else {
				contentH = y > top ? y - vGap - vmData[9] : 0;
			}
		}
		int padW = vmData[8] + vmData[10];
		int padH = vmData[9] + vmData[11];
		if (mode == 1) {
			setW(clamp(contentW + padW, getMinW(), getMaxW()));
			setH(clamp(Math.max(getH(), contentH + padH), getMinH(), getMaxH()));
		} else {
			setH(clamp(contentH + padH, getMinH(), getMaxH()));
		}
		int viewH = getH() - padH;
		needScrollBar = mode != 1 && contentH > viewH;
		scrollMax = needScrollBar ? contentH - viewH : 0;
		if (mode != 8) {
			int barW = 0;
			if (needScrollBar && gsb != null) {
				barW = gsb.getBarWidth() - gsb.vmData[17];
			}
			setW(clamp(Math.max(getW(), contentW + padW + barW), getMinW(), getMaxW()));
		}
		int scroll = gsb != null ? gsb.scrollPos : -childOffsetY;
		if (gsb != null) {
			gsb.maxScrollDis = scrollMax;
			gsb.showDis = viewH;
		}
		setChildrenOffset(childOffsetX, -scroll);
	}

	/**
	 * Lays out and recomputes every absolute position, after the content has changed.
	 */
	public void show() {
		layout();
		setAbs();
	}

	public void setAbs() {
		super.setAbs();
		placeScrollBar();
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null) {
				child.setAbs();
			}
		}
	}

	private void placeScrollBar() {
		if (gsb != null) {
			int barW = gsb.getBarWidth();
			gsb.vmData[2] = vmData[4] - barW;
			gsb.vmData[3] = vmData[9];
			gsb.vmData[4] = barW;
			gsb.vmData[5] = vmData[5] - vmData[9] - vmData[11];
			gsb.setAbs();
		}
	}

	// ---- scrolling ----

	public GScrollBar getScrollBar() {
		return gsb;
	}

	/**
	 * Moves the children by (dx, dy); dy is minus the scroll, which is kept between 0 and the
	 * scroll range (0 when nothing scrolls). The bar follows.
	 */
	public void setChildrenOffset(int dx, int dy) {
		int scroll = clamp(-dy, 0, needScrollBar ? scrollMax : 0);
		childOffsetX = dx;
		childOffsetY = -scroll;
		if (gsb != null) {
			gsb.scrollPos = scroll;
		}
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null) {
				child.setAbs();
			}
		}
	}

	/**
	 * Scrolls just enough to bring focus (a child, or a widget inside one) wholly into view.
	 */
	public void setScrollBar(GWidget focus) {
		GWidget child = focus;
		while (child != null && child.parent != this) {
			child = child.parent;
		}
		if (child == null || !needScrollBar) {
			return;
		}
		int scroll = -childOffsetY;
		int top = child.getY() - vmData[9];
		int viewH = getH() - vmData[9] - vmData[11];
		if (top < scroll) {
			scroll = top;
		} else if (top + child.getH() > scroll + viewH) {
			scroll = top + child.getH() - viewH;
		}
		setChildrenOffset(childOffsetX, -scroll);
	}

	/**
	 * Corrects the scroll when the focus moves from old to now.
	 */
	public void setSrollBar(GWidget old, GWidget now) {
		if (now != null && now != old) {
			setScrollBar(now);
		}
	}

	/**
	 * A drag by y pixels: dragging down (y > 0) shows earlier content.
	 */
	public void pointerDrag(int x, int y) {
		if (needScrollBar) {
			setChildrenOffset(childOffsetX, childOffsetY + y);
		}
	}

	private int getScrollStep() {
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null && child.isShow() && child.getH() > 0) {
				return child.getH() + layoutData[4];
			}
		}
		return 1;
	}

	/**
	 * Scrolls one row on, towards later content.
	 */
	public void moveUp() {
		setChildrenOffset(childOffsetX, childOffsetY - getScrollStep());
	}

	/**
	 * Scrolls one row back, towards earlier content.
	 */
	public void moveDown() {
		setChildrenOffset(childOffsetX, childOffsetY + getScrollStep());
	}

	// ---- keys ----

	public void setCatchKey(boolean canCatchKey) {
		this.canCatchKey = canCatchKey;
	}

	public boolean canCatchKey() {
		return canCatchKey;
	}

	/**
	 * Lets all four arrow keys in (or none).
	 */
	public void setKeyValue(boolean enabled) {
		setGWidgetSetting(256 | 512 | 1024 | 2048, enabled);
	}

	public void setCatchHotKey(boolean catchHotKey) {
		this.catchHotKey = catchHotKey;
	}

	public void setGWidgetSetting(int flag, boolean enabled) {
		if (enabled) {
			gwidgetSetting |= flag;
		} else {
			gwidgetSetting &= ~flag;
		}
	}

	public boolean isGWidgetSetting(int flag) {
		return (gwidgetSetting & flag) != 0;
	}

	/**
	 * The deepest shown container that takes this key: a hot key (hotKey true) needs
	 * setCatchHotKey, an arrow key needs its setting bit (dirBit 256, 512, 1024 or 2048).
	 */
	public GContainer getCatchKeyContainer(boolean hotKey, int dirBit) {
		if (!isShow()) {
			return null;
		}
		for (int i = 0; i < children.size(); i++) {
			Object child = children.elementAt(i);
			if (child instanceof GContainer) {
				GContainer found = ((GContainer) child).getCatchKeyContainer(hotKey, dirBit);
				if (found != null) {
					return found;
				}
			}
		}
		if (canCatchKey && (hotKey ? catchHotKey : isGWidgetSetting(dirBit))) {
			return this;
		}
		return null;
	}

	public void hotKeyPress(int keyCode) {
	}

	/**
	 * A plain container scrolls with the up and down keys; windows and text areas override these.
	 */
	public void keyPressUp() {
		moveDown();
	}

	public void keyPressDown() {
		moveUp();
	}

	public void keyPressLeft() {
	}

	public void keyPressRight() {
	}

	// ---- pointer ----

	/**
	 * The deepest shown, focusable widget under (x, y), the scroll bar first. A container answers
	 * for itself only when no child is hit and it has a parent, so a tap on the bare root frame
	 * gives null.
	 */
	public GWidget searchPressGWidget(int x, int y) {
		if (!isShow()) {
			return null;
		}
		if (gsb != null && needScrollBar && gsb.isShow() && gsb.isPointIn(x, y)) {
			return gsb;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child == null || !child.isShow()) {
				continue;
			}
			if (child instanceof GContainer) {
				GWidget found = ((GContainer) child).searchPressGWidget(x, y);
				if (found != null) {
					return found;
				}
			} else if (child.isEnableFocus() && child.isPointIn(x, y)) {
				return child;
			}
		}
		if (parent != null && isEnableFocus() && isPointIn(x, y)) {
			return this;
		}
		return null;
	}

	/**
	 * What a drag starting at (x, y) moves: a scroll bar, or the deepest scrolling container.
	 */
	public GWidget searchDragGWidget(int x, int y) {
		if (!isShow()) {
			return null;
		}
		if (gsb != null && needScrollBar && gsb.isShow() && gsb.isPointIn(x, y)) {
			return gsb;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Object child = children.elementAt(i);
			if (child instanceof GContainer && ((GContainer) child).isShow()) {
				GWidget found = ((GContainer) child).searchDragGWidget(x, y);
				if (found != null) {
					return found;
				}
			}
		}
		if (needScrollBar && isPointIn(x, y)) {
			return this;
		}
		return null;
	}

	/**
	 * The widget under (x, y) if it repeats its action while the pointer is held (focus level 2).
	 */
	public GWidget searchRepeatedGWidget(int x, int y) {
		GWidget found = searchPressGWidget(x, y);
		return found != null && found.enableFocus >= 2 ? found : null;
	}

	// ---- frame ----

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	/**
	 * An object drawn after the tree: a MessageFrame, or any IGPaint such as a selection rectangle.
	 */
	public void addTopDraw(Object topDraw) {
		if (topDraw == null) {
			return;
		}
		if (topDraws == null) {
			topDraws = new Vector();
		}
		topDraws.addElement(topDraw);
	}

	public Object getJavaTopDraw(int index) {
		if (topDraws == null || index < 0 || index >= topDraws.size()) {
			return null;
		}
		return topDraws.elementAt(index);
	}

	/**
	 * Runs one frame of logic for the shown tree and the top draws.
	 */
	public void cycleContainer() {
		if (!isShow()) {
			return;
		}
		if (this instanceof IGCycle) {
			((IGCycle) this).cycle();
		}
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child == null || !child.isShow()) {
				continue;
			}
			if (child instanceof GContainer) {
				((GContainer) child).cycleContainer();
			} else if (child instanceof IGCycle) {
				((IGCycle) child).cycle();
			}
		}
		for (int i = 0; topDraws != null && i < topDraws.size(); i++) {
			Object topDraw = topDraws.elementAt(i);
			if (topDraw instanceof MessageFrame) {
				((MessageFrame) topDraw).logic();
			} else if (topDraw instanceof IGCycle) {
				((IGCycle) topDraw).cycle();
			}
		}
	}

	/**
	 * Paints this container, then its shown children in order (those scrolled wholly out of view
	 * are skipped), then the scroll bar and the top draws.
	 */
	public void paintContainer() {
		if (!isShow()) {
			return;
		}
		if (this instanceof IGPaint) {
			((IGPaint) this).paint();
		}
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child == null || !child.isShow()) {
				continue;
			}
			if (child.parentNeedScroll()) {
				int[] r = child.getIntersect();
				if (r[2] <= 0 || r[3] <= 0) {
					continue;
				}
			}
			if (child instanceof GContainer) {
				((GContainer) child).paintContainer();
			} else if (child instanceof IGPaint) {
				((IGPaint) child).paint();
			}
		}
		if (gsb != null && needScrollBar && gsb.isShow()) {
			gsb.paint();
		}
		for (int i = 0; topDraws != null && i < topDraws.size(); i++) {
			Object topDraw = topDraws.elementAt(i);
			if (topDraw instanceof MessageFrame) {
				((MessageFrame) topDraw).draw();
			} else if (topDraw instanceof IGPaint) {
				((IGPaint) topDraw).paint();
			}
		}
	}
}
