package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.NewEscort;
import com.hz.core.PlayerCard;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import java.util.Vector;

/**
 * Listener of the hot-key menus (layout 16 built by createHotChoiceMenu, where each entry's
 * event type is its command) and of the card maker (type 155).
 */
public class KeyUIAction implements UIListener {
	private static KeyUIAction instance;

	public static UIListener getUIActionInstance() {
		if (instance == null) {
			instance = new KeyUIAction();
		}
		return instance;
	}

	/**
	 * The escort board's menu (subtype 57): the chosen command goes to
	 * NewEscort.doEventNewEscort with the escort and the point under the cursor.
	 */
	public static void gotoEscortMenu(NewEscort escort) {
		if (escort == null) {
			return;
		}
		Vector texts = new Vector();
		Vector ids = new Vector();
		Tool.addChoiceMenu(texts, "Di chuyển", ids, 9002);
		Tool.addChoiceMenu(texts, "Thành viên", ids, 9005);
		Tool.addChoiceMenu(texts, "Trân thú", ids, 11203);
		Tool.addChoiceMenu(texts, "Thư", ids, 11204);
		Tool.addChoiceMenu(texts, "Chat", ids, 11205);
		Tool.addChoiceMenu(texts, "Nhập chat", ids, 11206);
		Tool.addChoiceMenu(texts, "Trang bị", ids, 11208);
		Tool.addChoiceMenu(texts, "Nhân vật", ids, 11209);
		Tool.addChoiceMenu(texts, "Rời hộ tống", ids, 9003);
		Tool.addChoiceMenu(texts, GameText.getText(4), ids, -1);
		String[] items = Tool.getStringArrayByVector(texts);
		int menuW = Utilities.getMenuWidth(items) + 30;
		UIHandler.createHotChoiceMenu(items, Tool.getIntArrayByVector(ids), null,
				(GameCanvas.SCREEN_WIDTH - menuW) >> 1, GameCanvas.SCREEN_HALF_HEIGHT >> 1,
				(byte) 57, escort.newEscortUI, getUIActionInstance(), escort);
	}

	public void processLayerAction(UIHandler h, int actionID) {
		switch (h.getType()) {
			case 16:
				this.processHotMenu(h, actionID);
				break;
			case 155:
				this.processCardMaker(h, actionID);
				break;
			default:
				if (actionID == 1) {
					h.close();
				}
				break;
		}
	}

	public void processLayerClose(UIHandler h) {
		h.close();
	}

	/**
	 * The command is the focused entry's event type; -1 (cancel) or an entry without one only
	 * closes the menu. The menu closes before the command runs, so a screen the command opens
	 * stays on top.
	 */
	private void processHotMenu(UIHandler h, int actionID) {
		if (actionID == 1) {
			h.close();
			return;
		}
		if (actionID != 0) {
			return;
		}
		GWindow w = h.getGWindowByEventType(2);
		if (w == null || w.focusWidget == null) {
			return;
		}
		int cmd = w.focusWidget.getEventType();
		h.close();
		if (cmd < 0) {
			return;
		}
		if (h.getSubType() == 57) {
			NewEscort escort = (NewEscort) w.getObj();
			NewEscort.doEventNewEscort(cmd, escort, escort.keypoint);
		} else {
			UIAction.doMenuButton(h.getParent(), cmd, null);
		}
	}

	/**
	 * Card maker: 11170 title, 11171 background, 11172 style, 11173 signature, 11037 makes the
	 * card (or shows the saved one) and 11036 views it. 50 redraws after an edit.
	 */
	private void processCardMaker(UIHandler h, int actionID) {
		UIObject uio = h.getUIObject();
		if (uio == null) {
			return;
		}
		PlayerCard pc = uio.getPlayerCard();
		Player p = uio.getPlayer();
		if (actionID == 1) {
			h.close();
		} else if (actionID == 50) {
			PlayerInfoUIAction.updatePlayerPhotoUI(h, p, false);
		} else if (actionID == 0 && pc != null) {
			GWidget w = h.getActionGWidget();
			if (w == null) {
				return;
			}
			switch (w.getEventType()) {
				case 11170:
					pc.doChangeTitle(h);
					break;
				case 11171:
					pc.doChangeBG(h);
					break;
				case 11172:
					pc.doChangeSytle(h);
					break;
				case 11173:
					pc.doEnterSignModify(h);
					break;
				case 11036:
				case 11037:
					PlayerCard.doPlayerCardSeeOrCreate(p, pc, h);
					break;
				default:
					break;
			}
		}
	}
}
