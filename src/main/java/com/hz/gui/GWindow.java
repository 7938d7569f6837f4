/*
 * Manages keyboard focus for a panel of child widgets. Arrow keys, each gated by a setting bit,
 * move focus linearly through the children or, for grid layouts, along the focused widget's row or
 * column, while hot keys jump straight to a child. Every focus change goes through
 * setFocus(GWidget), which updates focusWidget, focusIndex and oldFocusIndex, adjusts the scroll
 * bar and toggles each widget's focus state. A left/right paging mode reuses the label children as
 * a sliding view over a longer content array, bounded by firstInViewIndex, lastInViewIndex and
 * allSize. addChoiceMenu builds the labels from a template and installs its icon array as the
 * hot-key table, so table entries line up with children by position.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class GWindow extends GLinePanel {

	/**
	 * Values of moveFlag: whether the last grid or XY move left focus on the first or last widget
	 * of the row or column it moved along, or on neither.
	 */
	public static final byte MOVE_FLAG_NONE = 0;
	public static final byte MOVE_FLAG_TOP = 1;
	public static final byte MOVE_FLAG_BOTTOM = 2;

	/**
	 * Only setFocus(GWidget) assigns this, together with focusIndex and oldFocusIndex.
	 */
	public GWidget focusWidget;
	public int oldFocusIndex;
	/**
	 * The grid and XY moves compare this with positions in children, and the plain keyNext and
	 * keyPrev start from it; it is recomputed through getIndex on every focus change.
	 */
	public int focusIndex;

	public boolean fullScreen;

	byte moveFlag;

	boolean isXYMove;
	/**
	 * Hot-key values parallel to children: entry i focuses child i; null disables hot keys.
	 */
	int[] hotKeyTable;

	boolean isLRMove;
	/**
	 * Total length of the paging content; setAllSize narrows it to a byte, so a length above 127
	 * is not kept as given.
	 */
	byte allSize;

	/**
	 * Starts with no paging, no XY moves and no move flag, and turns on key catching so the
	 * keyPress handlers react.
	 */
	public GWindow(int[] data) {
		super(data);
		isLRMove = false;
		isXYMove = false;
		moveFlag = MOVE_FLAG_NONE;
		setType(53);
		setCatchKey(true);
	}

	/**
	 * Moves focus along the focused widget's column when isUp is set, otherwise along its row,
	 * wrapping at the ends; with 3 columns and focusIndex 4, a vertical move works on children 1,
	 * 4 and 7 and starts from entry 1 of that list.
	 */
	private void doGridMove(boolean isUp, boolean isNext) {
		if (focusIndex >= 0) {
			moveFlag = MOVE_FLAG_NONE;

			// col must be non-zero; row and column come from the position in children, not from
			// coordinates.
			int col = getLayoutGColumn();
			int myRow = focusIndex / col;
			int myIndex = focusIndex;

			int newIndex = 0;
			int myCount = 0;

			Vector needMoveVector = new Vector();
			for (int i = 0; i < children.size(); i++) {
				GWidget w = (GWidget) children.elementAt(i);
				// Null slots are skipped, but i still counts them, so row and column stay tied to
				// the position in children.
				if (w == null) {
					continue;
				}

				// 根据对齐方式选取可操作的组件
				if (isUp) {
					if (i % col != myIndex % col) {
						continue;
					}
				} else {
					if (i / col != myRow) {
						continue;
					}
				}

				needMoveVector.addElement(w);
				if (i == focusIndex) {
					newIndex = myCount;
				}
				myCount++;
			}

			if (isNext) {
				keyNext(needMoveVector, newIndex);
			} else {
				keyPrev(needMoveVector, newIndex);
			}

			// Records whether focus ended on the list's first or last entry; a one-entry list
			// reports TOP.
			if (focusWidget != null) {
				if (focusWidget == needMoveVector.elementAt(0)) {
					moveFlag = MOVE_FLAG_TOP;
				} else if (focusWidget == needMoveVector.elementAt(needMoveVector.size() - 1)) {
					moveFlag = MOVE_FLAG_BOTTOM;
				}
			}
		}
	}

	/**
	 * Like doGridMove, but picks the children that share the focused widget's X or Y coordinate;
	 * focusWidget must be set, since its coordinates are read for every child.
	 */
	private void doXYMove(boolean isX, boolean isNext) {
		moveFlag = MOVE_FLAG_NONE;

		int newIndex = 0;
		int myCount = 0;

		Vector needMoveVector = new Vector();
		for (int i = 0; i < children.size(); i++) {
			GWidget w = (GWidget) children.elementAt(i);
			if (w == null) {
				continue;
			}

			// 根据X或Y取组件
			if (isX) {
				if (w.getXX() != focusWidget.getXX()) {
					continue;
				}
			} else {
				if (w.getYY() != focusWidget.getYY()) {
					continue;
				}
			}

			needMoveVector.addElement(w);
			if (i == focusIndex) {
				newIndex = myCount;
			}
			myCount++;
		}

		if (needMoveVector.size() > 0) {
			if (isNext) {
				keyNext(needMoveVector, newIndex);
			} else {
				keyPrev(needMoveVector, newIndex);
			}

			if (focusWidget != null) {
				if (focusWidget == needMoveVector.elementAt(0)) {
					moveFlag = MOVE_FLAG_TOP;
				} else if (focusWidget == needMoveVector.elementAt(needMoveVector.size() - 1)) {
					moveFlag = MOVE_FLAG_BOTTOM;
				}
			}
		}
	}

	/**
	 * Only non-null, focusable and shown children count, so setFocus(int) indexes this filtered
	 * list rather than children.
	 */
	private Vector getEnableFocusChild() {
		Vector focusList = new Vector();
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (child != null && child.isEnableFocus() && child.isShow()) {
				focusList.addElement(child);
			}
		}
		return focusList;
	}

	private void keyNext() {
		keyNext(children, focusIndex);
	}

	/**
	 * Tries the entries after fIndex in order, wrapping round, and focuses the first that is
	 * focusable and shown; fIndex itself is never retried, so a one-entry list changes nothing.
	 * With 5 entries and fIndex 3 it checks 4, 0, 1, 2.
	 */
	private void keyNext(Vector vector, int fIndex) {
		if (vector != null) {
			int customerLength = vector.size();
			GWidget w;
			for (int i = 1; i <= customerLength - 1; i++) {
				int index = (fIndex + i) % customerLength;
				if (index >= 0 && index < customerLength) {
					w = (GWidget) vector.elementAt(index);
					if (w != null && w.isEnableFocus() && w.isShow()) {
						setFocus(w);
						break;
					}
				}
			}
		}
	}

	private void keyPrev() {
		keyPrev(children, focusIndex);
	}

	/**
	 * Backward mirror of keyNext: with 5 entries and fIndex 1 it checks 0, 4, 3, 2. A single entry
	 * is focused directly if it is eligible.
	 */
	private void keyPrev(Vector vector, int fIndex) {
		if (vector != null) {
			int customerLength = vector.size();
			GWidget w;
			if (customerLength == 1) {
				w = (GWidget) vector.elementAt(0);
				if (w != null && w.isEnableFocus() && w.isShow()) {
					setFocus(w);
				}
			} else {
				for (int i = 1; i <= customerLength - 1; i++) {
					int index = (fIndex - i + customerLength) % customerLength;
					// Skips the negative remainder produced when fIndex lies far below zero.
					if (index >= 0 && index < customerLength) {
						w = (GWidget) vector.elementAt(index);
						if (w != null && w.isEnableFocus() && w.isShow()) {
							setFocus(w);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Puts the paging view back at the start, one content entry per child.
	 */
	private void resetLROffset() {
		firstInViewIndex = 0;
		lastInViewIndex = children.size() - 1;
	}

	private void setAllSize(int allSize) {
		this.allSize = (byte) allSize;
	}

	private void setGWidgetFocus(GWidget w, boolean result) {
		if (w != null) {
			w.setFocus(result);
		}
	}

	public void addChoiceMenu(GLabel gLabel, String[] contentArray, int MinW) {
		addChoiceMenu(gLabel, contentArray, null, null, MinW);
	}

	/**
	 * Builds one label per string from the template. Event types and icons are applied only where
	 * the array reaches index i and holds a non-negative value.
	 */
	public void addChoiceMenu(GLabel gLabel, String[] contentArray, int[] eventAarray, int[] iconArray, int MinW) {
		if (gLabel == null || contentArray == null) {
			return;
		}

		int labMinW = 0;
		if (gsb != null) {
			labMinW = gsb.getMinW();
		}

		setHotKeyTable(iconArray);
		GLabel item;
		for (int i = 0; i < contentArray.length; i++) {
			String s = contentArray[i];
			item = (GLabel) gLabel.getClone();
			item.setText(s);
			item.setPowerText(s);
			item.setObj(s);
			if (!Tool.isArrayIndexOutOfBounds(i, eventAarray)) {
				if (eventAarray[i] >= 0) {
					item.setEventType(eventAarray[i]);
				}
			}

			if (!Tool.isArrayIndexOutOfBounds(i, iconArray)) {
				if (iconArray[i] >= 0) {
					item.setIconValue((byte) iconArray[i], 2048);
				}
			}

			// A positive MinW below the label's own minimum widens the label to MinW plus the
			// scroll bar's minimum width.
			if (MinW > 0 && MinW < item.getMinW()) {
				item.setMinWidth(MinW + labMinW);
			}
			add(item);
		}

		layout();

		// 带滚动条时的特殊处理
		if (needScrollBar && getScrollBar() != null) {
			for (int i = 0; i < getChildNum(); i++) {
				GWidget child = getJavaChild(i);
				child.setMinWidth(child.getMinW() - labMinW);
			}
		}

		setFirstFocus();
	}

	/**
	 * Without paging animation and with focus past the first child, focus just steps back.
	 * Otherwise, if earlier content exists, focus wraps to the last eligible child and the view
	 * moves one page left, clamped at 0: with 3 children, allSize 8 and view 3..5, it becomes
	 * 0..2.
	 */
	public void doLRLeft(boolean needFPlayAnimacy) {
		if (!needFPlayAnimacy && focusIndex > 0) {
			keyPrev();
		} else {
			if (isLRCanLeft()) {
				keyPrev(children, 0);
				firstInViewIndex -= children.size();
				if (firstInViewIndex < 0) {
					firstInViewIndex = 0;
				}
				lastInViewIndex = firstInViewIndex + children.size() - 1;
				if (lastInViewIndex > allSize - 1) {
					lastInViewIndex = allSize - 1;
				}
			}
		}
	}

	/**
	 * Steps focus forward while it is before both the last child and the last content entry.
	 * Otherwise, if later content exists, focus wraps to the first eligible child and the view
	 * moves one page right, aligned to the end: with 3 children, allSize 8 and view 3..5, last
	 * becomes 8, is clamped to 7, and first becomes 5.
	 */
	public void doLRRight(boolean needFPlayAnimacy) {
		if (!needFPlayAnimacy && focusIndex < children.size() - 1
				&& focusIndex < allSize - 1) {
			keyNext();
		} else {
			if (isLRCanRight()) {
				keyNext(children, children.size() - 1);
				lastInViewIndex += children.size();
				if (lastInViewIndex > allSize - 1) {
					lastInViewIndex = allSize - 1;
				}
				firstInViewIndex = lastInViewIndex - children.size() + 1;
				if (firstInViewIndex < 0) {
					firstInViewIndex = 0;
				}
			}
		}
	}

	@Override
	public GWidget getClone() {
		// Builds the window from a copy of this widget's data, then each ancestor level copies its
		// own state into it.
		GWindow window = new GWindow(getVMDataCopy());
		super.setCloneData(window);
		super.setGContainerData(window);
		super.setGLinePanelData(window);
		return window;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public byte getMoveFlag() {
		return moveFlag;
	}

	@Override
	public void hotKeyPress(int keyCode) {
		if (hotKeyTable == null) {
			return;
		}

		// Maps the key code to a hot-key value; the first matching table entry focuses the child
		// at the same position.
		int hotKeyValue = Utilities.getHotKeyValue(keyCode);
		for (int i = 0; i < hotKeyTable.length; i++) {
			if (hotKeyTable[i] == hotKeyValue) {
				setFocus(getJavaChild(i));
				return;
			}
		}
	}

	public boolean isLRCanLeft() {
		return firstInViewIndex > 0;
	}

	public boolean isLRCanRight() {
		return lastInViewIndex < allSize - 1;
	}

	/**
	 * Setting bit 512 enables down; grid layouts 4 and 8 move down the column, and other layouts
	 * step to the next child.
	 */
	@Override
	public void keyPressDown() {
		if (!canCatchKey) {
			return;
		}

		if (!isGWidgetSetting(512)) {
			return;
		}

		switch (layoutData[0]) {
		case 4:
		case 8:
			doGridMove(true, true);
			break;
		default:
			keyNext();
			break;
		}
	}

	/**
	 * Setting bit 1024 enables left; grid layouts move back along the row.
	 */
	@Override
	public void keyPressLeft() {
		if (!canCatchKey) {
			return;
		}

		if (!isGWidgetSetting(1024)) {
			return;
		}

		switch (layoutData[0]) {
		case 4:
		case 8:
			doGridMove(false, false);
			break;
		default:
			keyPrev();
			break;
		}
	}

	/**
	 * Setting bit 2048 enables right; grid layouts move forward along the row.
	 */
	@Override
	public void keyPressRight() {
		if (!canCatchKey) {
			return;
		}

		if (!isGWidgetSetting(2048)) {
			return;
		}

		switch (layoutData[0]) {
		case 4:
		case 8:
			doGridMove(false, true);
			break;
		default:
			keyNext();
			break;
		}
	}

	/**
	 * Setting bit 256 enables up; grid layouts move up the column.
	 */
	@Override
	public void keyPressUp() {
		if (!canCatchKey) {
			return;
		}

		if (!isGWidgetSetting(256)) {
			return;
		}

		switch (layoutData[0]) {
		case 4:
		case 8:
			doGridMove(true, false);
			break;
		default:
			keyPrev();
			break;
		}
	}

	public void setFirstFocus() {
		setFocus(0);
	}

	/**
	 * index counts only focusable, shown children; values out of range are ignored.
	 */
	public void setFocus(int index) {
		Vector vector = getEnableFocusChild();
		if (vector.size() > 0) {
			if (index >= 0 && index < vector.size()) {
				int prevIndex = focusIndex;
				setFocus((GWidget) vector.elementAt(index));
				oldFocusIndex = prevIndex;
			}
		}
	}

	/**
	 * If w already has focus, it is cleared and then set again, so it ends up focused.
	 */
	public void setFocus(GWidget w) {
		GWidget otherW = focusWidget;
		focusWidget = w;

		// 记录当前层的焦点组件在容器中的位置
		oldFocusIndex = focusIndex;
		focusIndex = getIndex(focusWidget);

		// 修正滚动条位置
		if (otherW != null && focusWidget != null && focusWidget.parent != null && gsb != null
				&& gsb.maxScrollDis > 0) {
			focusWidget.parent.setSrollBar(otherW, w);
		}

		// 设置焦点状态
		setGWidgetFocus(otherW, false);
		setGWidgetFocus(focusWidget, true);
	}

	public void setHotKeyTable(int[] hotKeyTable) {
		this.hotKeyTable = hotKeyTable;
	}

	public void setLRContent(String[] customerContentArray) {
		setLRContent(customerContentArray, null, -1);
	}

	/**
	 * Fills each label with the content entry at its position plus firstInViewIndex and hides
	 * labels past the end. When oldValue is not -1 and appears in customerValueVector, the view
	 * restarts at 0 and pages right until the label carrying that value is shown and focused, or
	 * no page is left.
	 */
	public void setLRContent(String[] customerContentArray,
			Vector customerValueVector, int oldValue) {
		if (customerContentArray == null) {
			return;
		}
		setAllSize(customerContentArray.length);

		if (children == null) {
			return;
		}

		boolean needFocus = false;
		if (oldValue != -1) {
			// customerValueVector must be non-null here and hold Integer entries, since each entry
			// is unboxed for the comparison.
			for (int i = 0; i < customerValueVector.size(); i++) {
				Object o = customerValueVector.elementAt(i);
				if (o == null) {
					continue;
				}

				if ((Integer) o == oldValue) {
					needFocus = true;
					resetLROffset();
					break;
				}
			}
		}

		boolean hasValue = false;
		// 逐页向右翻动，直到显示出目标值或无法再翻
		while (true) {
			for (int i = 0; i < children.size(); i++) {
				GLabel item = (GLabel) getJavaChild(i);
				int index = i + firstInViewIndex;

				String contentStr = null;
				if (index >= 0 && index <= customerContentArray.length - 1) {
					contentStr = customerContentArray[index];
				}

				item.setText(contentStr);

				Object customerValue;
				if (!Tool.isArrayIndexOutOfBounds(index, customerValueVector)) {
					customerValue = customerValueVector.elementAt(index);
					item.setObj(customerValue);
					if (customerValue != null && (Integer) customerValue == oldValue) {
						hasValue = true;
						setFocus(item);
					}
				}

				item.setShow(contentStr != null);
			}

			// Each page right raises lastInViewIndex until isLRCanRight turns false, so the loop
			// ends.
			if (needFocus && !hasValue && isLRCanRight()) {
				doLRRight(true);
			} else {
				return;
			}
		}
	}

	/**
	 * Resets the view to the start and marks paging mode; does nothing while children is null.
	 */
	public void setLRMove() {
		if (children == null) {
			return;
		}

		resetLROffset();
		isLRMove = true;
	}

	/**
	 * Shows the arrow labels with event types 905 and 906 only when paging left or right is
	 * possible.
	 */
	public void setLRShowArrow(UIHandler handler) {
		GLabel gArrowLabel = (GLabel) handler.getGWidgetByEventType(905);
		if (gArrowLabel != null) {
			gArrowLabel.setShow(isLRCanLeft());
		}

		gArrowLabel = (GLabel) handler.getGWidgetByEventType(906);
		if (gArrowLabel != null) {
			gArrowLabel.setShow(isLRCanRight());
		}
	}

	/**
	 * Focuses the child at index if it is focusable, without checking that it is shown; otherwise
	 * searches backward from index.
	 */
	public void setPrevFocus(int index) {
		GWidget w = getJavaChild(index);
		if (w != null && w.isEnableFocus()) {
			setFocus(w);
		} else {
			keyPrev(children, index);
		}
	}

	public void setXYMove(boolean isXYMove) {
		this.isXYMove = isXYMove;
	}

	/**
	 * Replaces every child with a fresh clone of w, keeping the count, then shows the window; with
	 * no children, nothing is added.
	 */
	public boolean updateJavaChild(GWidget w) {
		if (w == null) {
			return false;
		}

		int size = getChildNum();

		// Removes from the end so the remaining indices stay valid.
		for (int i = size - 1; i >= 0; i--) {
			// 删除所有子组件
			remove(getJavaChild(i), false);
		}

		for (int i = 0; i < size; i++) {
			// 根据新内容重新创建
			add(w.getClone());
		}

		show();
		return true;
	}

}
