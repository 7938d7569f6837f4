package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class GContainerTest {

	private static GWidget widget(int w, int h, int eventType) {
		int[] data = new int[40];
		data[4] = w;
		data[5] = h;
		GWidget widget = new GWidget(data);
		widget.setEventType(eventType);
		return widget;
	}

	@Test
	public void keysMoveFocusOverFocusableShownChildren() {
		GWindow window = new GWindow(new int[40]);
		window.setLayoutMode(2, 0, 0, 0, 0, 0);
		GWidget a = widget(50, 20, 1);
		GWidget locked = widget(50, 20, 2);
		GWidget hidden = widget(50, 20, 3);
		GWidget d = widget(50, 20, 4);
		locked.setUnOperate();
		hidden.setShow(false);
		window.add(a);
		window.add(locked);
		window.add(hidden);
		window.add(d);
		window.show();
		window.setFirstFocus();
		assertSame(a, window.focusWidget);

		// down skips the locked and the hidden child, and wraps back to the first
		window.keyPressDown();
		assertSame(d, window.focusWidget);
		assertTrue(d.isFocus());
		assertFalse(a.isFocus());
		window.keyPressDown();
		assertSame(a, window.focusWidget);
		window.keyPressUp();
		assertSame(d, window.focusWidget);

		// without its key bits the window is not offered the key and ignores it
		GContainer frame = new GContainer(new int[40]);
		frame.add(window);
		assertSame(window, frame.getCatchKeyContainer(false, 512));
		window.setKeyValue(false);
		assertNull(frame.getCatchKeyContainer(false, 512));
		window.keyPressDown();
		assertSame(d, window.focusWidget);
	}

	@Test
	public void gridKeysFollowTheLayoutColumns() {
		GWindow window = new GWindow(new int[40]);
		window.setLayoutMode(4, 0, 0, 2, 2, 3);
		for (int i = 0; i < 6; i++) {
			window.add(widget(20, 20, i));
		}
		window.show();
		assertEquals(3, window.getLayoutGColumn());
		assertEquals(22, window.getJavaChild(4).getX());
		assertEquals(22, window.getJavaChild(4).getY());
		window.setFirstFocus();
		// down moves within the column, right within the row
		window.keyPressDown();
		assertEquals(3, window.focusIndex);
		window.keyPressRight();
		assertEquals(4, window.focusIndex);
	}

	@Test
	public void scrollBarRangeFollowsTheContent() {
		int[] data = new int[40];
		data[4] = 100;
		data[15] = 60;
		GWindow window = new GWindow(data);
		window.setLayoutMode(2, 0, 0, 0, 0, 0);
		int[] barData = new int[40];
		barData[4] = 6;
		GScrollBar bar = new GScrollBar(barData);
		window.add(bar);
		for (int i = 0; i < 5; i++) {
			window.add(widget(80, 20, i));
		}
		window.show();

		// five rows of 20 in a window capped at 60: 40 stays hidden
		assertEquals(60, window.getH());
		assertTrue(window.needScrollBar);
		assertSame(bar, window.getScrollBar());
		assertEquals(40, bar.maxScrollDis);
		assertEquals(60, bar.showDis);
		assertEquals(100, bar.getTotalDis());
		// the bar is not one of the children
		assertEquals(5, window.getChildNum());
		assertEquals(94, bar.getX());

		bar.setScrollPos(100);
		assertEquals(40, bar.getScrollPos());
		window.setChildrenOffset(0, -25);
		assertEquals(25, bar.getScrollPos());
		assertEquals(-25, window.getJavaChild(0).getAbsY());

		// focusing the last row scrolls its bottom into view, the first row back to the top
		window.setScrollBar(window.getJavaChild(4));
		assertEquals(40, bar.getScrollPos());
		window.setScrollBar(window.getJavaChild(0));
		assertEquals(0, bar.getScrollPos());

		// a drag cannot pass either end
		window.pointerDrag(0, -500);
		assertEquals(40, bar.getScrollPos());
		window.pointerDrag(0, 15);
		assertEquals(25, bar.getScrollPos());

		// the pointer finds only rows in view, and the bar itself
		assertSame(window.getJavaChild(2), window.searchPressGWidget(10, 30));
		assertNull(window.searchPressGWidget(10, 60));
		assertSame(bar, window.searchDragGWidget(96, 10));
		assertSame(window, window.searchDragGWidget(10, 10));

		// content that fits needs no scrolling and drops the offset
		window.remove(window.getJavaChild(4), false);
		window.remove(window.getJavaChild(3), false);
		window.show();
		assertFalse(window.needScrollBar);
		assertEquals(0, bar.maxScrollDis);
		assertEquals(0, window.getJavaChild(0).getAbsY());
	}

	@Test
	public void eventLookupSearchesNestedContainers() {
		GContainer frame = new GContainer(new int[40]);
		GContainer panel = new GContainer(new int[40]);
		GContainer row = new GContainer(new int[40]);
		GWidget deep = widget(10, 10, 7);
		GWidget shallow = widget(10, 10, 8);
		row.add(deep);
		row.add(widget(10, 10, 8));
		panel.add(row);
		frame.add(panel);
		frame.add(shallow);

		assertSame(deep, frame.getJavaChildByEvent(7));
		// a direct child wins over a deeper one with the same id
		assertSame(shallow, frame.getJavaChildByEvent(8));
		assertNull(frame.getJavaChildByEvent(99));

		// a clone answers with its own copies
		GContainer copy = (GContainer) panel.getClone();
		GWidget found = copy.getJavaChildByEvent(7);
		assertTrue(found != null && found != deep);
		assertSame(copy, found.getParent().getParent());

		panel.remove(row, false);
		assertNull(frame.getJavaChildByEvent(7));
	}
}
