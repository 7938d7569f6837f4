/*
 * Static routines that copy data from a handler's UIObject, or from a PlayerCard, into the widgets
 * of the screen that handler owns. Each routine finds its windows and widgets by numeric event
 * type and fills list rows by index from a Vector or a Raiders. It stores each row's data object
 * in that row so that focus handling can read it back later. Lists get a first focus when none is
 * set, so code that reads the focused row has something to read. Missing widgets are skipped, and
 * any exception ends the refresh quietly, so a broken screen stays half-filled rather than
 * failing.
 */
package com.hz.ui;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Instances act as screen handlers that the static routines take as their argument; the only state
 * held here is the one private object.
 */
public class UIHandler {

	/**
	 * Row i is bound to rai.doGetRaidersfromV(i) through setObj before its labels are set, and the
	 * preview icon later reads the focused row's object back through getObj.
	 */
	public static void updateDataToPetRaidersUI(UIHandler curHandler) {
		Raiders rai;
		Raiders rai2;
		if (curHandler != null) {
			try {
				UIObject T = curHandler.getUIObject();
				if (T != null && (rai = T.getRaiders()) != null) {
					GWindow lvs = curHandler.getGWindowByEventType(12301);
					if (lvs != null) {
						// Focus is set before the rows are filled so that the preview step below
						// can read a focused row.
						if (lvs.focusWidget == null) {
							lvs.setFirstFocus();
						}
						int i = 0;
						while (true) {
							if (i >= lvs.getChildNum()) {
								break;
							}
							GContainer con = (GContainer) lvs.getJavaChild(i);
							if (con != null) {
								Raiders rl = null;
								if (rai != null) {
									rl = rai.doGetRaidersfromV(i);
									con.setObj(rl);
								}
								GLabel lab11 = (GLabel) con.getJavaChildByEvent(12303);
								if (lab11 != null) {
									// A row with no entry or no pet gets an empty string, so text
									// from an earlier fill never lingers.
									lab11.setText(rl != null && rl.pet != null ? rl.pet.getName() : "");
								}
								GLabel lab12 = (GLabel) con.getJavaChildByEvent(12304);
								if (lab12 != null) {
									lab12.setText(rl != null && rl.pet != null ? Define.getJobString(rl.pet.getJob()) : "");
								}
							}
							i++;
						}
						GGameIcon ic2 = (GGameIcon) curHandler.getGWidgetByEventType(12305);
						if (ic2 != null) {
							rai2 = null;
							if (lvs.focusWidget != null) {
								rai2 = (Raiders) lvs.focusWidget.getObj();
								if (rai2 != null && rai2.pet != null) {
									ic2.setSprite(GameSprite.createPetSpriteByIcon(rai2.pet.getIcon1(), false));
								}
							}
							// The icon is hidden when nothing is focused or the focused row holds
							// no Raiders, and shown otherwise.
							ic2.setShow(rai2 != null);
						}
						GLabel lab2 = (GLabel) curHandler.getGWidgetByEventType(12308);
						if (lab2 != null) {
							lab2.setText((rai != null) ? rai.getpetJobEvent() : "");
						}
						return;
					}
					return;
				}
				return;
			} catch (Exception ex) {
				return;
			}
		} else {
			return;
		}
	}

    /**
     * Passing update=true makes the worker only call T.getPageData() and return without touching
     * any widget.
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler curHandler) {
        updateDataToPhotoAlbumsListUI(curHandler, null, true);
    }

    /**
     * Passing update=false makes the worker redraw the lists from v.
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler curHandler, Vector v) {
        updateDataToPhotoAlbumsListUI(curHandler, v, false);
    }

	private static void updateDataToPhotoAlbumsListUI(UIHandler curHandler, Vector v, boolean update) {
		if (curHandler != null) {
			try {
				UIObject T = (UIObject) curHandler.getObj();
				if (T != null) {
					if (update) {
						T.getPageData();
						return;
					}
					GWindow lvs = curHandler.getGWindowByEventType(8410);
					if (lvs != null && lvs.focusWidget == null) {
						lvs.setFirstFocus();
					}
					GLabel label = (GLabel) curHandler.getGWidgetByEventType(8411);
					if (label != null) {
						// The header text depends on intValue1: 3 and 4 each pick their own text,
						// and any other value, for example 0, falls to the default.
						switch (T.intValue1) {
						case 3:
							label.setText("Hot trong ngày");
							break;
						case 4:
							label.setText("Tải lên mới");
							break;
						default:
							label.setText("Bảng Hot");
							break;
						}
					}
					GWindow lvs2 = curHandler.getGWindowByEventType(8403);
					if (lvs2 != null) {
						if (lvs2.focusWidget == null) {
							lvs2.setFirstFocus();
						}
						int i = 0;
						while (i < lvs2.getChildNum()) {
							GContainer np = (GContainer) lvs2.getJavaChild(i);
							Model m = null;
							// Rows past the end of v get a null model. With 2 models and 5 rows,
							// rows 2 to 4 end up with empty text and a hidden lab3.
							if (!Tool.isArrayIndexOutOfBounds(i, v)) {
								m = (Model) v.elementAt(i);
							}
							np.setObj(m);
							
							GLabel lab2 = (GLabel) np.getJavaChildByEvent(8404);
							// 16384: VIP level icon setting of the label
							lab2.setSetting(16384, false);
							if (m != null && m.getVipLevel() > 0) {
								lab2.setIconValue(m.getVipLevel2(), 16384);
							}
							if (lab2 != null) {
								// The row text is the position from T.getIndex(i), then a
								// separator, then the model name.
								lab2.setText(m != null ? String.valueOf(T.getIndex(i)) + "、" + m.getName() : "");
							}
							GLabel lab3 = (GLabel) np.getJavaChildByEvent(8405);
							if (lab3 != null) {
								lab3.setShow(m != null);
							}
							i++;
						}
						return;
					}
					return;
				}
				return;
			} catch (Exception ex) {
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * Returns the result of getPageData when update is set. Otherwise returns true only after
	 * every row is filled, and false when the handler, UIObject, model or list window is missing
	 * or any step throws.
	 */
	public static boolean updateDataToPhotoCommentListUI(UIHandler curHandler, Vector v, boolean update) {
		GTextArea tex;
		if (curHandler == null) {
			return false;
		}
		try {
			UIObject T = (UIObject) curHandler.getObj();
			if (T == null) {
				return false;
			}
			if (update) {
				return T.getPageData();
			}
			Model md = T.getModel();
			if (md == null) {
				return false;
			}
			GWindow lvs = curHandler.getGWindowByEventType(8303);
			if (lvs == null) {
				return false;
			}
			if (lvs.focusWidget == null) {
				lvs.setFirstFocus();
			}
			int i = 0;
			while (true) {
				if (i >= lvs.getChildNum()) {
					break;
				}
				Model m = null;
				if (!Tool.isArrayIndexOutOfBounds(i, v)) {
					m = (Model) v.elementAt(i);
				}
				GContainer np = (GContainer) lvs.getJavaChild(i);
				// Each row child of this window is itself the text area, so the container is cast
				// to GTextArea directly.
				tex = (GTextArea) np;
				np.setObj(m);
				if (m != null) {
					// 1048576: the comment has been hidden
					if (m.isTabStatus(1048576)) {
						tex.setText("Nội dung đã bị ẩn.");
					} else {
						tex.setText(Utilities.manageString("Thread %U, %U: %U", new String[] {
								String.valueOf(T.getIndex(i)), m.getName(), m.getInfo()
						}));
					}
				} else {
					tex.setText("");
				}
				GIcon ic = (GIcon) np.getJavaChildByEvent(11300);
				if (ic != null) {
					// The icon shows only on rows that hold a comment, and only when the viewed
					// model's id matches GameWorld.getPlayerID().
					ic.setShow((md.getId() == GameWorld.getPlayerID() && m != null));
				}
				i++;
			}
			// The shared album refresh runs only after every row has been rebound.
			updatePhotoAlbumsUI(curHandler);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * With needUpdate false, only the focus and the preview image are refreshed. With needUpdate
	 * true, the title is set and the rows are first rebound from the Vector in T.object.
	 */
	public static void updateDataToPhotoListUI(UIHandler curHandler, boolean needUpdate) {
		if (curHandler != null) {
			try {
				UIObject T = curHandler.getUIObject();
				if (T != null) {
					Vector v = (Vector) T.object;
					GWindow lvs = curHandler.getGWindowByEventType(8602);
					if (!(lvs == null || (!needUpdate && lvs == null))) {
						if (needUpdate) {
							Model mo = T.getModel();
							GLabel label = (GLabel) curHandler.getGWidgetByEventType(8601);
							if (label != null) {
								String str = Utilities.manageString("Ảnh của %U", mo.getName());
								// The player's own album gets the fixed title instead of the
								// formatted owner name.
								if (mo.getId() == GameWorld.getPlayerID()) {
									str = "Album";
								}
								label.setText(str);
							}
							int i = 0;
							while (true) {
								if (i >= lvs.getChildNum()) {
									break;
								}
								GWidget w = lvs.getJavaChild(i);
								// Slots with no matching photo are hidden here and removed in the
								// next loop.
								if (Tool.isArrayIndexOutOfBounds(i, v)) {
									w.setShow(false);
								} else {
									w.setObj(v.elementAt(i));
								}
								i++;
							}
							// drop the slots that have no photo
							int i2 = lvs.getChildNum() - 1;
							// Walking from the last child down means removing one child never
							// shifts the index of a child not yet visited.
							while (i2 >= 0) {
								GWidget ControlBase = lvs.getJavaChild(i2);
								if (!ControlBase.isShow()) {
									lvs.remove(ControlBase, false);
								}
								i2--;
							}
						}
						if (lvs.focusWidget == null) {
							lvs.setFirstFocus();
						}
						Image img = null;
						if (lvs.focusWidget != null) {
							// The preview is the focused photo's viewImage, scaled to the icon's
							// width and height.
							img = ((Photo) lvs.focusWidget.getObj()).viewImage;
						}
						GGameIcon ic = (GGameIcon) curHandler.getGWidgetByEventType(8608);
						if (ic != null) {
							ic.setImage(Utilities.zoomImage(img, ic.getW(), ic.getH(), true));
						}
						updatePhotoAlbumsUI(curHandler);
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void updateDataToPhotoViewUI(UIHandler curHandler) {
		if (curHandler != null) {
			try {
				UIObject T = (UIObject) curHandler.getObj();
				if (T != null) {
					Photo photo = T.getPhoto();
					if (photo != null) {
						GGameIcon ic = (GGameIcon) curHandler.getGWidgetByEventType(8501);
						if (ic != null) {
							// The image is scaled to the icon's own size before it is set.
							ic.setImage(Utilities.zoomImage(photo.viewImage, ic.getW(), ic.getH(), true));
						}
						GLabel label = (GLabel) curHandler.getGWidgetByEventType(8503);
						if (label != null) {
							label.setText(photo.getInfo());
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * One clone of the template panel ln is added to lvs for each ActivityData in T.object; other
	 * elements are skipped.
	 */
	public static void updateDataToPlayerActivityUI(UIHandler curHandler, boolean needUpdata) {
		if (curHandler != null) {
			try {
				UIObject tempT = curHandler.getUIObject();
				if (tempT != null) {
					GWindow lvs = curHandler.getGWindowByEventType(8102);
					if (lvs != null) {
						lvs.takeAway();
						GLinePanel ln = (GLinePanel) curHandler.getGWidgetByEventType(8103);
						if (!(ln == null || tempT.object == null || !(tempT.object instanceof Vector))) {
							Vector v = (Vector) tempT.object;
							int i = 0;
							while (true) {
								if (i >= v.size()) {
									break;
								}
								Object obj = v.elementAt(i);
								if (obj != null && (obj instanceof ActivityData)) {
									ActivityData act = (ActivityData) obj;
									GLinePanel lp = (GLinePanel) ln.getClone();
									lp.setObj(act);
									
									GLabel lab2 = (GLabel) lp.getJavaChildByEvent(8104);
									if (lab2 != null) {
										lab2.setPowerText((act != null) ? act.dateInfo : "");
									}
									GLabel lab3 = (GLabel) lp.getJavaChildByEvent(8105);
									if (lab3 != null) {
										// The title label and lab5 exclude each other: an entry
										// with a map or a shop shows lab5 and hides the title, and
										// any other entry shows the title.
										if (act != null && (act.isHasMap() || act.isHasShop())) {
											lab3.setShow(false);
										} else {
											lab3.setShow(true);
											lab3.setPowerText((act != null) ? act.title : "");
										}
									}
									GLabel lab4 = (GLabel) lp.getJavaChildByEvent(8108);
									if (lab4 != null) {
										lab4.setShow(false);
									}
									GLabel lab5 = (GLabel) lp.getJavaChildByEvent(8110);
									if (!(lab5 == null || act == null)) {
										if (act.isHasMap() || act.isHasShop()) {
											lab5.setShow(true);
										} else {
											lab5.setShow(false);
										}
									}
									lvs.add(lp);
								}
								i++;
							}
							// Focus is set only after all clones are added, so the first added
							// panel can receive it.
							lvs.show();
							if (lvs.focusWidget == null) {
								lvs.setFirstFocus();
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Fills the player card screen from pc. Any widget that is missing is left alone.
	 */
	private static final void updateDataToPlayerCardUI(UIHandler tempHandler, PlayerCard pc) {
		try {
			// show the save-screenshot guide only once
			if (!GameStore.isGuideSetting(4)) {
				// The guide flag is stored and saved before the guide frame is built, so the guide
				// appears at most once.
				GameStore.setGuideSetting(true, 4);
				GameStore.saveSystem();
				GWidget w = tempHandler.getGWidgetByEventType(11308);
				if (w != null) {
					// The guide points at the top edge, centered across the width. A widget at
					// absX 100 with width 40 gives x = 120.
					int x = w.getAbsX() + (w.getW() / 2);
					int y = w.getAbsY();
					MessageFrame fame = new MessageFrame(1);
					fame.doUpdateGuide("Nhấn vào đây có thể lưu hình chụp ", x, y, 4);
					tempHandler.getFrameContainer().addTopDraw(fame);
				}
			}
			GLabel lab = (GLabel) tempHandler.getGWidgetByEventType(9405);
			if (lab != null) {
				lab.setText(pc.actorname);
			}
			GLabel lab2 = (GLabel) tempHandler.getGWidgetByEventType(9408);
			if (lab2 != null) {
				// The level is turned into a string and inserted into the template returned by
				// GameText.getText(177).
				lab2.setText(Utilities.manageString(GameText.getText(177), "" + pc.level));
			}
			GLabel lab3 = (GLabel) tempHandler.getGWidgetByEventType(9409);
			if (lab3 != null) {
				lab3.setText(Define.getJobString(pc.job));
			}
			GLabel lab4 = (GLabel) tempHandler.getGWidgetByEventType(9412);
			if (lab4 != null) {
				lab4.setText(pc.title);
			}
			GLabel lab5 = (GLabel) tempHandler.getGWidgetByEventType(9407);
			if (lab5 != null) {
				lab5.setText(pc.countryName);
			}
			GGameIcon ic = (GGameIcon) tempHandler.getGWidgetByEventType(9403);
			if (ic != null) {
				ic.setSprite(pc.getActorSprite());
			}
			GGameIcon ic2 = (GGameIcon) tempHandler.getGWidgetByEventType(9404);
			if (ic2 != null) {
				ic2.setSprite(pc.getPetSprite());
			}
			GTextArea lab6 = (GTextArea) tempHandler.getGWidgetByEventType(9411);
			if (lab6 != null) {
				lab6.setText(pc.signature);
			}
			GTextArea lab7 = (GTextArea) tempHandler.getGWidgetByEventType(9413);
			if (lab7 != null) {
				lab7.setText(pc.getDesc());
			}
			GLabel lab8 = (GLabel) tempHandler.getGWidgetByEventType(9414);
			if (lab8 != null) {
				lab8.setText(pc.weaponInfoName);
			}
			GLabel lab9 = (GLabel) tempHandler.getGWidgetByEventType(9415);
			if (lab9 != null) {
				lab9.setText(pc.achievementName);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The photo routines cast the handler's getObj() result to UIObject, so that result must be a
	 * UIObject or null.
	 */
	private Object obj;

}
