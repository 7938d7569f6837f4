package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

/**
 * The marriage wish list (layout and UI type 223): a paged list of players who posted a wish,
 * one row per player. Rows are the children of window 22301, each with the name in label 22302
 * and the wish in label 22303. UIObject pages it through doMarryWishListMsg and redraws it
 * through updateDataToMarryWishListUI; UIAction handles its paging and row events.
 */
public class MarryWish {
	private static final int TYPE_MARRY_WISH_LIST = 223;
	private static final int EVENT_WISH_LIST_WINDOW = 22301;
	private static final int EVENT_WISH_LIST_NAME = 22302;
	private static final int EVENT_WISH_LIST_INFO = 22303;

	/**
	 * Opens the list on its first page; the row count of window 22301 is the page size. The
	 * screen is added only when the first page could be loaded.
	 */
	public static void createWishListUI() {
		UIHandler ui = UIHandler.createUIFromXML(TYPE_MARRY_WISH_LIST);
		UIObject uio = UIObject.getUIObj(ui);
		ui.setDefaultListener();
		ui.show();
		GWindow w = ui.getGWindowByEventType(EVENT_WISH_LIST_WINDOW);
		if (w != null) {
			uio.setPageDisplayNum(w.getChildNum());
			if (uio.getPageData()) {
				UIHandler.addUI(ui);
			} else {
				UIHandler.alertMessage("Chưa có ai gửi nguyện vọng kết hôn!");
			}
		}
	}

	/**
	 * Requests one page (1-based) of the list. The reply holds the total count, then the rows:
	 * int id, name, sex, level and the wish text. Returns {Vector of ListPlayer, Integer total},
	 * the form UIObject expects, or null when the request fails.
	 */
	public static Object[] doMarryWishListMsg(int pageSize, int page) {
		Message msg = MsgHandler.createMarryWishList(pageSize, page);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		short total = msg.getShort();
		int count = msg.getByte();
		Vector list = new Vector();
		for (int i = 0; i < count; i++) {
			ListPlayer p = new ListPlayer();
			p.setId(msg.getInt());
			p.setName(msg.getString());
			p.setSex(msg.getByte());
			p.setLevel(msg.getByte());
			p.setInfo(msg.getString());
			list.addElement(p);
		}
		return new Object[] { list, new Integer(total) };
	}

	/**
	 * Fills the rows of window 22301 from the current page; rows past the end are emptied and
	 * carry no object.
	 */
	public static void updateDataToMarryWishListUI(UIHandler ui, Vector page) {
		if (ui == null) {
			return;
		}
		try {
			GWindow w = ui.getGWindowByEventType(EVENT_WISH_LIST_WINDOW);
			if (w == null) {
				return;
			}
			if (w.focusWidget == null) {
				w.setFirstFocus();
			}
			for (int i = 0; i < w.getChildNum(); i++) {
				ListPlayer p = null;
				if (!Tool.isArrayIndexOutOfBounds(i, page)) {
					p = (ListPlayer) page.elementAt(i);
				}
				GWidget row = w.getJavaChild(i);
				row.setObj(p);
				if (row instanceof GLabel) {
					((GLabel) row).setText(p == null ? "" : p.getName() + ": " + p.getInfo());
				} else if (row instanceof GContainer) {
					GLabel l = (GLabel) ((GContainer) row).getJavaChildByEvent(EVENT_WISH_LIST_NAME);
					if (l != null) {
						l.setText(p == null ? "" : p.getName() + " Lv" + p.getLevel());
					}
					l = (GLabel) ((GContainer) row).getJavaChildByEvent(EVENT_WISH_LIST_INFO);
					if (l != null) {
						l.setText(p == null ? "" : p.getInfo());
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
