package com.hz.main;

import com.hz.common.Utilities;
import com.hz.core.PowerMsg;
import com.hz.gui.GWidget;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class WorldMessage {

	private static final int CHAT_SHOW_COUNT = 3;
	private static final int CHAT_SHOW_TIME = 5000;
	private static final int CHAT_SHOW_LINES = 2;
	private static final int CHAT_FONT_COLOR = 0xffffff;
	private static final int CHAT_BACKGROUND_COLOR = 0xa0000000;
	// event type of the bottom panel of the world HUD (UIHandler.createHotChoiceMenu keeps above it)
	private static final int BOTTOM_PANEL_EVENT = 50;

	private static WorldMessage instance;

	private final Vector promptList = new Vector();
	private final Vector noticeList = new Vector();
	private final Vector pointList = new Vector();
	private final Vector chatList = new Vector();
	private final Vector chatTimeList = new Vector();
	private UIHandler showUI;

	public static synchronized WorldMessage getInstance() {
		if (instance == null) {
			instance = new WorldMessage();
		}
		return instance;
	}

	/**
	 * ui is the HUD the chat lines sit above (world panel, battle orders, escort, world map...).
	 * clear is set only when the world panel is first built after a login, and drops the chat
	 * lines left from before.
	 */
	public static synchronized void initWorldShowLocation(UIHandler ui, boolean clear) {
		WorldMessage wm = getInstance();
		wm.showUI = ui;
		if (clear) {
			wm.chatList.removeAllElements();
			wm.chatTimeList.removeAllElements();
		}
	}

	public static synchronized void addPromptMsg(String text) {
		if (text != null) {
			getInstance().promptList.addElement(PowerMsg.createPowerMsgPrompt(text));
		}
	}

	/**
	 * True when no prompt is queued or showing.
	 */
	public static synchronized boolean isPromptEmtry() {
		return getInstance().promptList.isEmpty();
	}

	/**
	 * Drops the showing prompt and all queued ones, so a prompt added next shows at once.
	 */
	public static synchronized void delPromptMsg() {
		getInstance().promptList.removeAllElements();
	}

	public static synchronized void addNoticeMsg(String text) {
		if (text != null) {
			getInstance().noticeList.addElement(PowerMsg.createPowerMsgNotice(text));
		}
	}

	public static synchronized void addPointMsg(String text, int pos) {
		if (text != null) {
			getInstance().pointList.addElement(PowerMsg.createPowerMsgPoint(text, pos));
		}
	}

	/**
	 * Shows a system line among the chat lines only; callers put it into the chat log themselves
	 * when they want it there.
	 */
	public static synchronized void addSystemChat(String text) {
		if (text != null) {
			addMsg(new ChatMsg(6, -1, "", text, (byte) 0));
		}
	}

	/**
	 * Shows a chat message; with CHAT_SHOW_COUNT already shown, the oldest gives way.
	 */
	public static synchronized void addMsg(ChatMsg msg) {
		WorldMessage wm = getInstance();
		wm.chatList.addElement(msg);
		wm.chatTimeList.addElement(new Long(System.currentTimeMillis()));
		while (wm.chatList.size() > CHAT_SHOW_COUNT) {
			wm.chatList.removeElementAt(0);
			wm.chatTimeList.removeElementAt(0);
		}
	}

	/**
	 * Only the head of each PowerMsg queue is drawn, so only the head can expire; dropping it
	 * lets the next one start. Chat lines go after CHAT_SHOW_TIME. Adds may come from the network
	 * thread, hence the synchronized members.
	 */
	public static synchronized void logic() {
		WorldMessage wm = getInstance();
		removeExpired(wm.promptList);
		removeExpired(wm.noticeList);
		removeExpired(wm.pointList);
		long now = System.currentTimeMillis();
		while (wm.chatTimeList.size() > 0
				&& ((Long) wm.chatTimeList.elementAt(0)).longValue() + CHAT_SHOW_TIME <= now) {
			wm.chatList.removeElementAt(0);
			wm.chatTimeList.removeElementAt(0);
		}
	}

	/**
	 * Below the UI layer: the chat lines and the point message.
	 */
	public static synchronized void paintBottomUIMsg(Graphics g) {
		WorldMessage wm = getInstance();
		if (wm.showUI != null) {
			int y = GameCanvas.SCREEN_HEIGHT;
			GWidget panel = wm.showUI.getGWidgetByEventType(BOTTOM_PANEL_EVENT);
			if (panel != null) {
				y -= panel.getH();
			}
			for (int i = wm.chatList.size() - 1; i >= 0; i--) {
				ChatMsg msg = (ChatMsg) wm.chatList.elementAt(i);
				PowerString[] lines = msg.parse(GameCanvas.SCREEN_WIDTH - 2, CHAT_SHOW_LINES * Utilities.FONT_HEIGHT);
				y -= msg.getTextTotalHeight();
				int lineY = y;
				for (int j = 0; lines != null && j < lines.length; j++) {
					if (lines[j] != null) {
						GameView.fillAlphaRect(g, CHAT_BACKGROUND_COLOR, 0, lineY, lines[j].getWidth() + 2, lines[j].getHeight());
						g.setColor(CHAT_FONT_COLOR);
						lines[j].draw(g, 1, lineY, Graphics.TOP | Graphics.LEFT);
						lineY += lines[j].getHeight();
					}
				}
			}
		}
		paintHead(g, wm.pointList);
	}

	/**
	 * Above the UI layer: the prompt and the notice.
	 */
	public static synchronized void paintUpUIMsg(Graphics g) {
		WorldMessage wm = getInstance();
		paintHead(g, wm.promptList);
		paintHead(g, wm.noticeList);
	}

	private static void removeExpired(Vector list) {
		if (list.size() > 0 && ((PowerMsg) list.elementAt(0)).destroy()) {
			list.removeElementAt(0);
		}
	}

	private static void paintHead(Graphics g, Vector list) {
		if (list.size() > 0) {
			((PowerMsg) list.elementAt(0)).paint(g);
		}
	}
}
