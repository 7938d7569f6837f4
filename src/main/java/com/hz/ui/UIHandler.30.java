/*
 * Fills game UI widgets from data held by a UIHandler's UIObject: a recharge-reward panel, a list
 * of bills, and a pet composite selection screen with its hover message. Each method finds widgets
 * by numeric event type, casts them to the expected widget class, and sets their text, icons,
 * visibility or focus, skipping any widget that is not found. The methods share
 * GameWorld.myPlayer, the UIObject's payload and the frame container's top-drawn MessageFrame.
 * updateDataToPetCompositeDataUI stores a PetComposite on each child container with setObj, and
 * updateDataToPetCompoisteMsgFrame later reads it back through the window's focus widget, so the
 * list must be filled before the message frame is updated.
 */
package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {

	/**
	 * Reads the UIObject's PayDescribe and fills labels, progress text, the bar, the three prize
	 * slots and the reward list. gwidgetID and isMouseIn only matter for the hover description at
	 * the end. Any exception is printed and stops the refresh partway, so widgets after the
	 * failing step keep their old content.
	 */
	public static void updateDataToPayDescribe(UIHandler uiHandler,
			int gwidgetID, boolean isMouseIn) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiobject = uiHandler.getUIObject();
			if (uiobject != null) {
				Player player = GameWorld.myPlayer;
				if (player == null) {
					return;
				}
				PayDescribe paydescribe = uiobject.getPaydescribe();
				PayDescribe nextPayDescribe = null;
				Vector payDescribeList = paydescribe.achievementInfo;
				// Only the first element of achievementInfo is used as the next milestone; an
				// empty vector leaves nextPayDescribe null, which switches the texts below to
				// their fallback forms.
				if (!payDescribeList.isEmpty())
					nextPayDescribe = (PayDescribe) payDescribeList
							.elementAt(0);
				Item item1 = paydescribe.item1;
				Item item2 = paydescribe.item2;
				MyPet mypet = paydescribe.mypet;
				GLabel gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11601);
				if (gWidgetByEventType != null) {
					String t = paydescribe != null ? paydescribe.topDesc : "";
					gWidgetByEventType.setText(t);
				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11609);
				if (gWidgetByEventType != null) {
					String t = paydescribe != null ? paydescribe.bottomDesc
							: "";
					gWidgetByEventType.setText(t);
				}
				GTextArea gWidgetByEventType1 = null;
				gWidgetByEventType1 = (GTextArea) uiHandler
						.getGWidgetByEventType(11614);
				if (gWidgetByEventType1 != null) {
					String t = paydescribe != null ? paydescribe.topDesc : "";
					gWidgetByEventType1.setText(t);
				}
				gWidgetByEventType1 = null;
				gWidgetByEventType1 = (GTextArea) uiHandler
						.getGWidgetByEventType(11615);
				if (gWidgetByEventType1 != null) {
					String t = paydescribe != null ? paydescribe.bottomDesc
							: "";
					gWidgetByEventType1.setText(t);
				}
				// 充值
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11606);
				if (gWidgetByEventType != null) {
					gWidgetByEventType.setText(new StringBuilder()
							.append(paydescribe.chargeMoney).append(" VND")
							.toString());
				}
				// 累计
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11607);
				// Worked example: chargeMoney 500 with a next milestone of gainValue 1000 gives
				// "500 / 1000". Without a next milestone, achieveMoney 0 gives "500 / --" and
				// achieveMoney 300 gives "500 / 300". A negative achieveMoney leaves the label
				// text unchanged.
				if (gWidgetByEventType != null) {
					String t = "";
					if (paydescribe.achieveMoney == 0) {
						t = (nextPayDescribe != null) ? paydescribe.chargeMoney
								+ " / " + nextPayDescribe.gainValue : paydescribe.chargeMoney
								+ " /" + " --";
						gWidgetByEventType.setText(t);
					} else if (paydescribe.achieveMoney > 0) {
						t = (nextPayDescribe != null) ? paydescribe.chargeMoney
								+ " / " + nextPayDescribe.gainValue : paydescribe.chargeMoney
								+ " / " + paydescribe.achieveMoney;
						gWidgetByEventType.setText(t);
					}
				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11608);
				if (gWidgetByEventType != null) {
					// The first text is chosen only when a next milestone exists, its gainValue is
					// positive and chargeMoney has reached it, e.g. 1000 >= 1000; a gainValue of 0
					// always gives the second text.
					if (nextPayDescribe != null
							&& paydescribe.chargeMoney >= nextPayDescribe.gainValue
							&& nextPayDescribe.gainValue > 0) {
						gWidgetByEventType.setText("Lĩnh thưởng");
					} else
						gWidgetByEventType.setText("Nhận");

				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11610);
				if (gWidgetByEventType != null) {
					gWidgetByEventType.setShow(true);
				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11622);
				if (gWidgetByEventType != null) {
					String t = "";
					t = paydescribe != null ? paydescribe.count + "" : "";
					gWidgetByEventType.setText(t);

				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11624);
				if (gWidgetByEventType != null) {

					String t = "";
					String n = " --";
					// An exp of zero or less shows " --" as the target. There is no space after
					// the slash here, so chargeMoney 500 with exp 800 reads "500 /800".
					if (paydescribe.exp > 0)
						n = paydescribe.exp + "";
					t = (paydescribe != null) ? paydescribe.chargeMoney + " /"
							+ n : "";
					gWidgetByEventType.setText(t);
				}
				gWidgetByEventType = null;
				// 进度
				GGameBar gamebar = (GGameBar) uiHandler
						.getGWidgetByEventType(11623);
				if (gamebar != null) {
					// exp is passed as the first value and chargeMoney as the second, the same
					// pair shown as text in label 11624.
					gamebar.setValue(paydescribe.exp, paydescribe.chargeMoney);
				}

				GWindow gWindowByEventType = uiHandler
						.getGWindowByEventType(11602);
				if (gWindowByEventType != null) {

					GContainer gContainer = null;
					// Children of window 11602 are matched by position: index 1 shows item1, index
					// 0 the pet, index 2 item2. Each slot uses the same event ids, 11604 for the
					// icon and 11613 for the name. The reward window 11616 and the hover text are
					// handled only inside this branch, so they are skipped when 11602 is absent.
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(1);

					if (gContainer != null) {
						GGameIcon oldgGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (oldgGameIcon != null && item1 != null)
							oldgGameIcon.setSprite(Player
									.getCompareSprite(player, item1));

						GLabel oldgLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (oldgLabel != null && item1 != null)
							oldgLabel.setText(item1.name);
					}
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(0);
					if (gContainer != null) {
						GGameIcon gGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (gGameIcon != null && mypet != null
								&& mypet.getIcon1() > 0) {
							GameSprite sprite = GameSprite
									.createPetSpriteByIcon(mypet.getIcon1(),
											false);
							if (sprite != null)
								gGameIcon.setSprite(sprite);
						}
						GLabel gLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (gLabel != null && mypet != null) {
							gLabel.setText(mypet.getName());
						}
					}
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(2);
					if (gContainer != null) {
						GGameIcon gGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (gGameIcon != null && item2 != null)
							gGameIcon.setSprite(Player.getCompareSprite(player, item2));
						GLabel gLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (gLabel != null && item2 != null)
							gLabel.setText(item2.name);
					}
					gWindowByEventType = uiHandler
							.getGWindowByEventType(11616);
					if (gWindowByEventType != null) {
						// Each entry of paydescribeList fills the child container at the same
						// index. Children beyond the list size are not touched and keep earlier
						// data. setObj stores the entry on the container so it can be read back
						// from that widget.
						for (int j = 0; j < paydescribe.paydescribeList.size(); j++) {
							gContainer = null;
							gContainer = (GContainer) gWindowByEventType
									.getJavaChild(j);
							PayDescribe temppaydescribe = (PayDescribe) paydescribe.paydescribeList
									.elementAt(j);
							if (gContainer != null) {
								gContainer.setObj(temppaydescribe);
								GIcon gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11618);
								if (gGameIcon != null) {
									Item item = null;
									item = temppaydescribe != null ? temppaydescribe.item
											: null;
									short iconIndex = item != null ? item.bagIcon
											: -1;
									byte iconGrade = item != null ? item.grade
											: -1;
									// With no item the icon index, grade and number are all -1.
									// The mask marks a reward that has already been taken, and
									// icons 11620 and 11621 show the can-claim and already-claimed
									// states.
									gGameIcon.setIconIndex(iconIndex, iconGrade);
									short num = item != null ? item.quantity : -1;
									gGameIcon.setNumber(num);
									gGameIcon.setMask(temppaydescribe.isHasGet());
								}
								gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11620);
								if (gGameIcon != null) {
									boolean b = false;
									b = temppaydescribe != null ? temppaydescribe
											.isCanGet() : false;
									gGameIcon.setShow(b);
								}
								gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11621);
								if (gGameIcon != null) {
									boolean b = false;
									b = temppaydescribe != null ? temppaydescribe
											.isHasGet() : false;
									gGameIcon.setShow(b);
								}
								GLabel oldgLabel = (GLabel) gContainer
										.getJavaChildByEvent(11619);
								if (oldgLabel != null) {

									oldgLabel.setText("");
								}
							}
						}
						// Focus is set only when nothing is focused, so a refresh keeps the
						// player's current selection.
						if (gWindowByEventType.focusWidget == null) {
							gWindowByEventType.setFirstFocus();
						}
					}

					// show the description of the hovered reward
					if (isMouseIn) {
						// The top-drawn object at index 0 is cast directly, so any other type
						// there throws ClassCastException, which the catch below prints.
						MessageFrame messageframe = (MessageFrame) uiHandler
								.getFrameContainer().getJavaTopDraw(0);
						if (messageframe != null) {
							GWindow gWindow = uiHandler
									.getGWindowByEventType(11602);
							if (gWindow != null
									&& (GLinePanel) gWindow.getJavaChild(gWindow.focusIndex) != null) {
								String t = null;
								if (gwidgetID == 11611) {
									t = item1 != null ? item1.getDesc(
											GameWorld.myPlayer,
											messageframe
													.getAttribute(8))
											: null;
								}
								if (gwidgetID == 11603) {
									t = mypet != null ? mypet.getDescribe() : null;
								}
								if (gwidgetID == 11612) {
									t = item2 != null ? item2.getDesc(
											GameWorld.myPlayer,
											messageframe
													.getAttribute(8))
											: null;
								}
								alertMessage(t);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always refreshes the player's money; only when isGetNew is true does it rebuild the bill
	 * list from the UIObject's PayInfo. Exceptions here are swallowed without output.
	 */
	public static void updateDataToPayInfoListUI(UIHandler uiHandler,
			boolean isGetNew) {
		if (uiHandler == null) {
			return;
		}
		try {
			{
				Player player = GameWorld.myPlayer;
				updateDataToPlayerMoney(uiHandler, player);
			}
			if (isGetNew) {
				PayInfo payInfo = uiHandler.getUIObject().getPayInfo();
				if (payInfo == null)
					return;
				{
					GWindow gWindowByEventType = uiHandler
							.getGWindowByEventType(10201);
					if (gWindowByEventType != null) {
						// takeAway is called on the window before any new rows are added; if the
						// bill list is then null or empty the method returns without adding rows
						// or setting focus.
						gWindowByEventType.takeAway();
						GContainer gWidgetByEventType = (GContainer) uiHandler
								.getGWidgetByEventType(10202);
						if (gWidgetByEventType != null) {
							Vector billList = payInfo.getBillList();
							if (billList == null || billList.size() <= 0)
								return;
							for (int i = 0; i < billList.size(); i++) {

								PayInfo paramPayInfo = (PayInfo) billList
										.elementAt(i);
								if (paramPayInfo == null)
									continue;
								// Container 10202 is a template: every bill gets its own clone
								// holding the PayInfo, its title in 10203 and its info in 10204.
								// Null entries are skipped, so the row count can be lower than the
								// list size.
								GContainer warp = (GContainer) gWidgetByEventType
										.getClone();
								warp.setObj(paramPayInfo);
								GLabel gLabel = (GLabel) warp
										.getJavaChildByEvent(10203);
								if (gLabel != null) {
									gLabel.setText(paramPayInfo.getTitle());
								}
								GWidget gWidget = warp
										.getJavaChildByEvent(10204);
								if (gWidget != null) {
									String t = paramPayInfo.getInfo();
									// The info widget may be either a label or a text area; any
									// other widget type is left unchanged.
									if (gWidget instanceof GLabel)
										((GLabel) gWidget).setText(t);
									else if (gWidget instanceof GTextArea)
										((GTextArea) gWidget).setText(t);
								}
								gWindowByEventType.add(warp);
							}
							if (gWindowByEventType.focusWidget == null) {
								gWindowByEventType.setFirstFocus();
							}
						}
					}
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the description of the focused pet composite in the top MessageFrame. It returns
	 * quietly when the frame container is missing or its top-drawn object is not a MessageFrame.
	 * With no focus widget, null text is passed to doUpdate.
	 */
	public static void updateDataToPetCompoisteMsgFrame(UIHandler uiHandler,
			GWindow gWindow) {
		if (uiHandler == null || gWindow == null) {
			return;
		}
		GContainer gframecontainer = uiHandler.getFrameContainer();
		if (gframecontainer == null) {
			return;
		}
		Object messageframe = gframecontainer.getJavaTopDraw(0);
		if (messageframe == null || !(messageframe instanceof MessageFrame)) {
			return;
		}
		MessageFrame frame = (MessageFrame) messageframe;
		PetComposite petcomposite = null;
		GWidget gwidget = gWindow.focusWidget;
		if (gwidget != null)
			petcomposite = (PetComposite) gWindow.focusWidget.getObj();
		boolean top = false;
		// top is true for the first half of the children: the count is rounded down to even and
		// halved, so 7 children give 3 and indices 0 to 2 count as top; 6 children also give 3.
		if (gWindow.focusIndex < (gWindow.getChildNum() - (gWindow
				.getChildNum() % 2 == 0 ? 0 : 1)) / 2)
			top = true;
		String text = null;
		if (petcomposite != null)
			text = petcomposite.petcompositepet.getPetCompositeDesc();
		frame.doUpdate(text, gwidget, top, 2);
		// The display time comes from the text through MessageFrame.getTimeByStr, so longer
		// descriptions can stay visible longer.
		frame.setDrawCount(MessageFrame.getTimeByStr(text));
	}

	/**
	 * uiobj.object is cast to a Vector of PetComposite; the cast fails, silently, for any other
	 * type. Children of window 12101 are matched to entries by index.
	 */
	public static void updateDataToPetCompositeDataUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiobj = uiHandler.getUIObject();
			if (uiobj == null)
				return;
			PetComposite selfpetcomposite = uiobj.getPetcomposite();
			Vector petcomposites = (Vector) uiobj.object;
			GWindow gWindowByEventType = uiHandler
					.getGWindowByEventType(12101);
			if (gWindowByEventType != null) {
				// Focus is set before the children are filled, and only when nothing is focused
				// yet.
				if (gWindowByEventType.focusWidget == null)
					gWindowByEventType.setFirstFocus();
				GLabel gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(12107);
				if (gWidgetByEventType != null) {
					// Label 12107 gets the selection info as formatted text; label 12106 is shown
					// only when the player's own composite reports isFullFit.
					String t = selfpetcomposite != null ? selfpetcomposite
							.getSelectInfo() : "";
					gWidgetByEventType.setPowerText(t);
				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(12106);
				if (gWidgetByEventType != null) {
					boolean t = selfpetcomposite != null ? selfpetcomposite
							.isFullFit() : false;
					gWidgetByEventType.setShow(t);
				}
				for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
					GContainer warp = null;
					GLabel gLabel = null;
					warp = (GContainer) gWindowByEventType.getJavaChild(i);
					if (warp == null)
						continue;
					PetComposite petcomposite = null;
					// The bounds check lets children past the end of the list get a null
					// composite, which hides their icon and label 12105 and blanks label 12104
					// instead of throwing.
					if (!Tool
							.isArrayIndexOutOfBounds(i, petcomposites)) {
						petcomposite = (PetComposite) petcomposites
								.elementAt(i);
					}
					warp.setObj(petcomposite);
					gLabel = (GLabel) warp
							.getJavaChildByEvent(12105);
					if (gLabel != null) {
						boolean show = petcomposite != null ? true : false;
						gLabel.setShow(show);
					}
					GIcon gGameIcon = null;
					gLabel = (GLabel) warp
							.getJavaChildByEvent(12104);
					if (gLabel != null) {
						String t = "";
						// GameText 177 has the level substituted by Utilities.manageString,
						// followed by two spaces and the pet name coloured by its grade.
						t = petcomposite != null ? Utilities.manageString(
								GameText.getText(177),
								(new StringBuilder().append(
										petcomposite.petlevel).toString()))
								+ "  "
								+ PowerString.makeColorString(
										petcomposite.petname, Define
												.getGradeColor(petcomposite.petgrade))
								: "";
						gLabel.setPowerText(t);
					}
					gGameIcon = null;
					gGameIcon = (GIcon) warp
							.getJavaChildByEvent(12103);
					if (gGameIcon != null) {
						boolean b = false;
						b = petcomposite != null ? petcomposite.ischoice
								: false;
						// Icon focus follows the entry's ischoice flag; the icon is shown whenever
						// an entry exists.
						gGameIcon.setFocus(b);
						b = petcomposite != null ? true : false;
						gGameIcon.setShow(b);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills one container from a PetComposite without needing a UIHandler: label 918 gets the
	 * name, icon 917 is always shown, and widgets 962 and 961 are always hidden.
	 */
	public static void updateDataToPetCompositeInfo(GContainer gContainer,
			PetComposite paramPetComposite) {
		if (gContainer == null) {
			return;
		}
		GLabel oldgLabel = (GLabel) gContainer
				.getJavaChildByEvent(918);
		if (oldgLabel != null) {
			String n = "";
			n = (paramPetComposite != null) ? paramPetComposite.petcompositepet
					.getName() : "";
			oldgLabel.setText(n);
		}
		GIcon oldgImg = (GIcon) gContainer
				.getJavaChildByEvent(917);
		if (oldgImg != null) {
			oldgImg.setShow(true);
			// A composite shows its petbackicon with the grade of petcompositepet, or grade -1
			// when that pet is null; a null composite gives index and grade -1.
			if (paramPetComposite != null) {
				byte icon = paramPetComposite.petbackicon;
				byte grade = paramPetComposite != null
						&& paramPetComposite.petcompositepet != null ? paramPetComposite.petcompositepet.grade
						: -1;
				oldgImg.setIconIndex(icon, grade);
			} else
				oldgImg.setIconIndex(-1, -1);
		}
		oldgImg = (GIcon) gContainer
				.getJavaChildByEvent(962);
		if (oldgImg != null) {
			oldgImg.setShow(false);
		}
		oldgLabel = (GLabel) gContainer
				.getJavaChildByEvent(961);
		if (oldgLabel != null) {
			oldgLabel.setShow(false);
		}
	}
}
