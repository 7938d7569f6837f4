/*
 * Refreshes the child widgets of one UI container from a single Model. Each widget is found by its
 * event id and skipped if the container lacks it. A null model blanks or hides every field. The
 * cmdType argument picks the HP data source, a few visibility overrides and the action buttons.
 * The only shared state is GameWorld.myPlayer, which is read to decide deployment, ownership and
 * leader-only buttons. The monster-list overloads forward to a three-argument form with a flag
 * that records whether a vector was supplied.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {

	/**
	 * Fills every known child in one pass, in a fixed order. isDeployed and state are computed
	 * partway down and reused by the status label and buttons, so those two must be set before the
	 * code that reads them.
	 */
	public static void updateDataToModelInfo(GContainer parent, Model model, int cmdType) {
		if (parent == null)
			return;
		GGameIcon icon;
		GLabel label;

		// ------------------------------------icon
		icon = (GGameIcon) parent.getJavaChildByEvent(30000);
		if (icon != null) {
			if (model != null) {
				icon.setSprite(GameSprite.cloneSprite(model.getPlayerSprite()));
			}
			icon.setShow(model != null);
		}
		// -------------------------------------Name
		label = (GLabel) parent.getJavaChildByEvent(30001);
		if (label != null) {
			// The setting is cleared on every call. Then at most one icon is applied: status bit
			// 262144 is checked first, then 65536, then a positive VIP level.
			label.setSetting(16384, false);
			if (model != null && model instanceof ListPlayer) {
				if (model.isStatusBit(262144)) {
					label.setIconValue3((byte) 1, 32768);
				} else if (model.isStatusBit(65536)) {
					label.setIconValue3((byte) 0, 32768);
				} else if (model.getVipLevel() > 0) {
					label.setIconValue(model.getVipLevel2(), 16384);
				}
			}
			String name;
			// A null model writes an empty name rather than leaving the previous text in place.
			name = model != null ? model.getName() : "";
			label.setText(name);
			// Grade colouring applies only to a MyPet shown with cmdType 2.
			if (model instanceof MyPet && cmdType == 2) {
				label.setLabelColor(Define.getGradeColor(((MyPet) model).grade));
			}
		}
		// Level and job texts are built once and reused by three labels. Label 30004 joins them
		// with no separator.
		String levelText = "";
		String jobText = "";
		if (model != null) {
			levelText = Utilities.manageString(GameText.getText(177),
					String.valueOf(model.getLevel()));
			jobText = Define.getJobString(model.getJob());
		}
		// Level of model
		label = (GLabel) parent.getJavaChildByEvent(30002);
		if (label != null) {
			label.setText(levelText);
		}
		// Job of model
		label = (GLabel) parent.getJavaChildByEvent(30003);
		if (label != null) {
			label.setText(jobText);
		}
		// Level Job of model
		label = (GLabel) parent.getJavaChildByEvent(30004);
		if (label != null) {
			label.setText(levelText + jobText);
		}
		// ---------------------Leader
		label = (GLabel) parent.getJavaChildByEvent(30005);
		if (label != null) {
			String text = "";
			if (model != null) {
				// Only types 5 and 3 produce text; any other type leaves the label empty.
				if (model.getType() == 5) {
					text = GameText.getText(88);
				} else if (model.getType() == 3) {
					if (model.isLeader()) {
						text = "Đội trưởng ";
					} else if (model.isMember()) {
						text = "Đội viên";
					} else {
						text = "";
					}
				}
			}
			label.setText(text);
		}
		// ---------------------------------HP
		GGameBar hpBar = (GGameBar) parent.getJavaChildByEvent(30006);
		if (hpBar != null) {
			if (model != null) {
				// With cmdType 0 the model is cast to Player and its hp fields are read directly,
				// so callers using 0 pass a Player. Other modes read get(29) as the maximum and
				// get(2) as the current value.
				if (cmdType == 0) {
					hpBar.setValue(((Player) model).hpMax, ((Player) model).hp);
				} else {
					hpBar.setValue(model.get(29), model.get(2));
				}
			}
			hpBar.setShow(model != null);
		}
		label = (GLabel) parent.getJavaChildByEvent(30007);
		if (label != null) {
			if (model != null) {
				if (cmdType == 0) {
					label.setText(((Player) model).hp + "/" + ((Player) model).hpMax);
				} else {
					// Example: get(2)=40 and get(29)=100 show "40/100", matching a bar set to
					// value 40 of 100.
					label.setText(model.get(2) + "/" + model.get(29));
				}
			}
			label.setShow(model != null);
		}
		// ----------------------------------------Danh hiệu
		label = (GLabel) parent.getJavaChildByEvent(30027);
		if (label != null) {
			String title = "";
			if (model != null) {
				// An empty title shows "--" so the field is never blank for a real model; only a
				// null model gives an empty string.
				if (Tool.isNullText(model.getTitle())) {
					title = "--";
				} else {
					title = model.getTitle();
				}
			}
			label.setText(title);
		}
		// ----------------------------------UID
		label = (GLabel) parent.getJavaChildByEvent(30028);
		if (label != null) {
			String uid = "";
			if (model != null) {
				uid = String.valueOf(model.getClientUid(false));
			}
			label.setText(uid);
		}
		// ----------------------------------Race
		label = (GLabel) parent.getJavaChildByEvent(30029);
		if (label != null) {
			label.setText(model != null ? Define.getRaceString(model.getRace()) : "");
		}
		// ----------------------------------Quoc gia
		label = (GLabel) parent.getJavaChildByEvent(30030);
		if (label != null) {
			String countryName = "";
			if (model != null) {
				if (Tool.isNullText(model.getCountryName())) {
					countryName = "--";
				} else {
					countryName = model.getCountryName();
				}
			}
			label.setText(countryName);
		}
		// -----------------------------------Chuc vu quan
		label = (GLabel) parent.getJavaChildByEvent(30031);
		if (label != null) {
			String rankingName = "";
			if (model != null) {
				rankingName = Define.getRankString(model.getCountryRank());
			}
			label.setText(rankingName);
		}
		// --------------------------------Dong doi
		label = (GLabel) parent.getJavaChildByEvent(30038);
		if (label != null) {
			String soldierName = "";
			if (model != null) {
				// Only ranks 8 and 9 map to a text here; every other rank leaves the label empty.
				switch (model.getCountryRank()) {
					case 8:
						soldierName = "Lính";
						break;
					case 9:
						soldierName = "Viện quân";
						break;
				}
			}
			label.setText(soldierName);
		}
		// ------------------------------------------Trang thai giao dich
		label = (GLabel) parent.getJavaChildByEvent(11192);
		if (label != null) {
			String setoff = "";
			if (model != null) {
				// Status bit 16 picks between the two sale-state texts. The same bit also drives
				// the price widget and the cmdType 6 button below.
				if (model.isStatusBit(16))
					setoff = "Đang treo bán";
				else
					setoff = "Chưa bán";
			}
			label.setText(setoff);
		}
		// ----------------------------------Diem tranh doat
		label = (GLabel) parent.getJavaChildByEvent(30037);
		if (label != null) {
			// Only Player or ListPlayer models get a number. Any other model, or null, clears the
			// label because instanceof is false for null.
			if (model instanceof Player || model instanceof ListPlayer) {
				label.setText(String.valueOf(((ListPlayer) model).killInfo));
			} else {
				label.setText("");
			}
		}
		// ----------------------------------Honor
		label = (GLabel) parent.getJavaChildByEvent(30032);
		if (label != null) {
			if (model instanceof Player || model instanceof ListPlayer) {
				label.setText(String.valueOf(((Player) model).countryHonor));
			} else {
				label.setText("");
			}
		}
		// ----------------------------------Chi lenh thu
		label = (GLabel) parent.getJavaChildByEvent(30033);
		if (label != null) {
			if (model instanceof ListPlayer) {
				label.setText(
						Utilities.manageString("Chỉ Lệnh ThưX%U", String.valueOf(((ListPlayer) model).countryBookNum)));
			} else {
				label.setText("");
			}
		}
		// --------------------------------------------------Thoi gian roi mang
		label = (GLabel) parent.getJavaChildByEvent(30034);
		if (label != null) {
			if (model instanceof ListPlayer) {
				label.setText(((ListPlayer) model).getOnlineDesc());
			} else {
				label.setText("");
			}
		}
		// ------------------------------------------Info left
		label = (GLabel) parent.getJavaChildByEvent(30035);
		if (label != null) {
			label.setShow(model != null);
		}
		// ------------------------------------------Info right
		label = (GLabel) parent.getJavaChildByEvent(30036);
		if (label != null) {
			label.setShow(model != null);
		}

		// -------------------------------Deployed ?
		boolean isDeployed = false;
		// A mercenary counts as deployed when the local player holds a mercenary with its groupId.
		// A pet counts as deployed only when it is the same object as the player's pet. Every
		// other model stays false.
		if (model instanceof Mercenary) {
			isDeployed = GameWorld.myPlayer.getMercenaryById(((Mercenary) model).groupId) != null;
		} else if (model instanceof MyPet) {
			isDeployed = GameWorld.myPlayer.getPet() == model;
		}
		GIcon icon2 = (GIcon) parent.getJavaChildByEvent(30014);
		if (icon2 != null) {
			icon2.setShow(isDeployed);
		}

		// -------------------------status mercenary "Đang nghỉ"
		label = (GLabel) parent.getJavaChildByEvent(30025);
		if (label != null) {
			// The text follows isDeployed. With cmdType 4 the label is hidden after that, even
			// when a model is present, so the later setShow call wins.
			String status = isDeployed ? "Đang chiến" : "Đang nghỉ ";
			label.setText(status);
			label.setShow(model != null);
			if (cmdType == 4) {
				label.setShow(false);
			}
		}

		// --------------------------------------------Kieu danh cuong hoa
		// quai
		label = (GLabel) parent.getJavaChildByEvent(30023);
		if (label != null) {
			if (model instanceof Mercenary) {
				String text = Define.getMercenaryFightString(((Mercenary) model).monstertype);
				label.setText(text);
			} else {
				label.setText("");
			}
		}
		// ------------------------------------------------Thoi gian hoi chieu
		label = (GLabel) parent.getJavaChildByEvent(30022);
		if (label != null) {
			if (model instanceof Mercenary) {
				Mercenary me = (Mercenary) model;
				label.setText(me.getCoolDownTime(cmdType == 4));
			} else {
				label.setText("");
			}
		}
		// -------------------------------------------Mau trang hoi chieu
		GGameBar bar2 = (GGameBar) parent.getJavaChildByEvent(30024);
		if (bar2 != null) {
			// The bar is shown first and then hidden for non-mercenaries and for cmdType 3; the
			// last setShow decides. Strength is drawn against a fixed maximum of 100, so 60 fills
			// 60 percent.
			bar2.setShow(true);
			if (model instanceof Mercenary) {
				bar2.setValue(100, ((Mercenary) model).strength);
			} else {
				bar2.setShow(false);
			}
			if (cmdType == 3) {
				bar2.setShow(false);
			}
		}

		// -----------------------------------bang gia thue linh
		GContainer moneyIcon = (GContainer) parent.getJavaChildByEvent(30015);
		if (moneyIcon != null) {
			moneyIcon.setShow(true);
			// In cmdType 6 the price widget stays visible only when a model is present and has
			// status bit 16. The price text is filled only for ListPlayer models.
			if (cmdType == 6) {
				if (model != null && (model == null || model.isStatusBit(16))) {
					GLabel lbl = (GLabel) moneyIcon.getJavaChildByEvent(11193);
					if (lbl != null) {
						if (model instanceof ListPlayer) {
							lbl.setText(((ListPlayer) model).sellPrice + "");
						} else {
							lbl.setText("");
						}
					}
				} else {
					moneyIcon.setShow(false);
				}
			} else if (model instanceof Mercenary) {
				// The three money fields are packed in a fixed order (money1, money2, money3) for
				// the shared money widget routine.
				int[] pm = new int[3];
				pm[0] = ((Mercenary) model).money1;
				pm[1] = ((Mercenary) model).money2;
				pm[2] = ((Mercenary) model).money3;
				setMoneyChangeGWidget(pm, moneyIcon, false);
			} else {
				moneyIcon.setShow(false);
			}
		}

		// ------------------container of button
		int state = 0;
		// state becomes 1 for a MyPet whose owner is null or not the local player. Every other
		// model keeps 0. State 1 hides the edit labels and, in cmdType 2, the first and third
		// buttons.
		if (model != null && model instanceof MyPet) {
			MyPet pet = (MyPet) model;
			if (pet.owner == null || pet.owner != GameWorld.myPlayer) {
				state = 1;
			} else {
				state = 0;
			}
		}
		GContainer editButtons = (GContainer) parent.getJavaChildByEvent(30026);
		if (editButtons != null) {
			editButtons.setShow(model != null);
			// Edit labels are addressed by child index: index 1 carries event 11365 and index 0
			// carries event 11130.
			GLabel lb1 = (GLabel) editButtons.getJavaChild(1);
			if (lb1 != null) {
				lb1.setShow(true);
				if (state == 0) {
					lb1.setText("P.Ấn");
					lb1.setEventType(11365);
				} else {
					lb1.setShow(false);
				}
			}
			lb1 = (GLabel) editButtons.getJavaChild(0);
			if (lb1 != null) {
				lb1.setShow(true);
				if (state == 0) {
					lb1.setText("Sửa");
					lb1.setEventType(11130);
				} else {
					lb1.setShow(false);
				}
			}
		}
		// The three action labels are addressed by child index, and cmdType chooses their texts
		// and events. Visibility is set only in some branches, so a label hidden by an earlier
		// call keeps that visibility in branches that don't touch it.
		GContainer button = (GContainer) parent.getJavaChildByEvent(30008);
		if (button != null) {
			button.setShow(model != null);
			if (model != null) {
				GLabel label1 = (GLabel) button.getJavaChild(0);
				GLabel label2 = (GLabel) button.getJavaChild(1);
				GLabel label3 = (GLabel) button.getJavaChild(2);
				switch (cmdType) {
					case 0: {
						if (label1 != null) {
							label1.setText(GameText.getText(79));
							label1.setEventType(11010);
						}
					}
					break;
					case 1: {
						// Only the local player's leader flag decides whether the first two
						// buttons appear; the third always gets text 79 and event 11010.
						boolean isLeader = GameWorld.myPlayer.isLeader();
						if (label1 != null) {
							label1.setShow(isLeader);
							label1.setText(GameText.getText(21));
							label1.setEventType(11015);
						}
						if (label2 != null) {
							label2.setShow(isLeader);
							label2.setText(GameText.getText(20));
							label2.setEventType(11014);
						}
						if (label3 != null) {
							label3.setText(GameText.getText(79));
							label3.setEventType(11010);
						}
					}
					break;
					case 2: {
						if (label1 != null) {
							// The first button toggles: a deployed model gets event 11132, an
							// undeployed one gets 11131.
							label1.setText(isDeployed ? "Nghỉ" : "Chiến");
							label1.setEventType(isDeployed ? 11132 : 11131);
							label1.setShow(state == 0);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setShow(state == 0);
							label3.setText("P.sinh");
							label3.setEventType(11134);
						}
					}
					break;
					case 3: {
						if (label1 != null) {
							label1.setText(isDeployed ? "Nghỉ" : "Chiến");
							label1.setEventType(isDeployed ? 11132 : 11131);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setText("Không thuê");
							label3.setEventType(11134);
						}
					}
					break;
					case 4: {
						if (label1 != null) {
							label1.setShow(false);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setText("Thuê");
							label3.setEventType(11136);
						}
					}
					break;
					case 5: {
						if (label1 != null) {
							label1.setText(GameText.getText(79));
							label1.setEventType(11010);
						}
					}
					break;
					case 6: {
						if (label1 != null) {
							// The same status bit 16 selects both text and event: 11191 when set,
							// 11190 otherwise.
							label1.setText(model.isStatusBit(16) ? "Hạ nhân vật " : "Treo bán");
							label1.setEventType(model.isStatusBit(16) ? 11191 : 11190);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Passes no vector and the flag false.
	 */
	public static void updateDataToMonsterListUI(UIHandler handler) {
		updateDataToMonsterListUI(handler, null, false);
	}

	/**
	 * Passes the given vector with the flag true.
	 */
	public static void updateDataToMonsterListUI(UIHandler handler, Vector vec) {
		updateDataToMonsterListUI(handler, vec, true);
	}
}
