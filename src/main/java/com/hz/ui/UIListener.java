package com.hz.ui;

/**
 * Receives the events of a screen: UIHandler.notifyLayerAction passes the action id (0 is OK or
 * select, other ids are the screen's own notifications) and notifyLayerClose the close key.
 */
public interface UIListener {
	void processLayerAction(UIHandler h, int actionID);

	void processLayerClose(UIHandler h);
}
