package com.hz.gui;

/**
 * A widget that draws itself onto GameCanvas.g. GContainer.paintContainer calls paint() on every
 * shown implementer of the tree, parents before children.
 */
public interface IGPaint {
	void paint();
}
