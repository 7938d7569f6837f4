package com.hz.gui;

/**
 * A widget with per-frame logic. GContainer.cycleContainer calls cycle() on every shown
 * implementer; the widget itself decides from needExecuteCycle() whether there is work to do.
 */
public interface IGCycle {
	void cycle();

	boolean needExecuteCycle();

	void setNeedExecuteCycle(boolean needExecuteCycle);

	void setSpeed(int speed);
}
