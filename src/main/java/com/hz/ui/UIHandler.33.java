/*
 * Copies game data into on-screen widgets, with each widget found on the handler by a numeric
 * event type. Every static update method returns quietly on a null handler or missing data, casts
 * each widget it finds, and then sets its text, visibility, number or icon. For a scroll-panel
 * window, the first child gets focus when none is focused, and child slot i is bound through
 * setObj to item i from the data object's vector accessor. Each body runs inside a try whose catch
 * is empty, so a failing cast or null access stops that update partway and leaves the earlier
 * widgets already changed.
 */
package com.hz.ui;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.PlayerRaiders;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler {
	/**
	 * Untyped attachment held by the handler; none of the shown static methods read this field
	 * directly.
	 */
	private Object obj;

	/**
	 * 设置伙伴评论数据至伙伴评论的UI className:UIHandler methodName:updateDataToPlayerRaidersCommentUI
	 * 
	 * @param uiHandler
	 * @return void
	 */
	public static void updateDataToPlayerRaidersCommentUI(UIHandler uiHandler) {
		// A null handler is a no-op, so callers may pass a handler before its window exists.
		if (uiHandler == null) {
			return;
		}
		// Any exception is swallowed here, such as a ClassCastException when widget 12603 is not a
		// GLabel, and widgets updated before it keep their new values.
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}
			com.hz.core.PlayerRaidersComment playerraidersComment = uiObject
					.getPlayerraidersComment();
			// 判断是否有当前需要显示的伙伴数据
			if (playerraidersComment != null) {
				// 设置当前伙伴的名称标签
				GLabel raidersnamelableGLabel = (GLabel) uiHandler
						.getGWidgetByEventType(12603);
				// Each widget lookup is checked on its own, so a layout that lacks one widget
				// still updates the rest.
				if (raidersnamelableGLabel != null) {
					String nametext = "";
					if (playerraidersComment != null) {
						nametext = playerraidersComment.actorname;
					}
					raidersnamelableGLabel.setText(nametext);
				}
				// 设置当前伙伴的自我评论
				GTextArea gmcommentGTextArea = (GTextArea) uiHandler
						.getGWidgetByEventType(12604);
				if (gmcommentGTextArea != null) {
					String commenttext = "";
					if (playerraidersComment != null) {
						commenttext = playerraidersComment.gmcomment;
					}
					gmcommentGTextArea.setText(commenttext);
				}
				// 设置评论的滚动列表
				GWindow raidersCommentListScrollbarPanelGWindow = uiHandler
						.getGWindowByEventType(12601);
				if (raidersCommentListScrollbarPanelGWindow != null) {
					
					// Focus is set only when none exists, so running the update again keeps the
					// entry the player already selected.
					if (raidersCommentListScrollbarPanelGWindow.focusWidget == null) {
						// 将焦点默认设置进去 选中 第一个
						raidersCommentListScrollbarPanelGWindow
								.setFirstFocus();
					}
					
					// Every child slot is filled by index, whether or not a comment exists for it;
					// with 5 slots and 3 comments, slots 3 and 4 get a null object and empty text.
					for (int i = 0; i < raidersCommentListScrollbarPanelGWindow
							.getChildNum(); i++) {
						GContainer raidersCommentContainerWidget = (GContainer) raidersCommentListScrollbarPanelGWindow
								.getJavaChild(i);
						// A null slot is skipped and not cleared, so it keeps whatever it showed
						// before.
						if (raidersCommentContainerWidget == null) {
							continue;
						}
						com.hz.core.PlayerRaidersComment raidersComment = playerraidersComment
								.doGetRaidersCommentfromV(i);
						// Null is also stored, so a slot past the end of the list does not stay
						// bound to a comment from an earlier fill.
						raidersCommentContainerWidget.setObj(raidersComment);
						if (raidersComment != null) {
							// Each slot is cast to GTextArea as well as GContainer, so the panel's
							// children must be text areas or the catch ends the loop.
							GTextArea commentGTextArea = (GTextArea) raidersCommentContainerWidget;
							// The line is built from the template and three values in order:
							// uiObject.getIndex(i) for this slot, the publisher name and the
							// comment content.
							String commentstr = Utilities.manageString(
									"Thread %U, %U: %U", new String[] {
											String.valueOf(uiObject.getIndex(i)),
											raidersComment.publishname,
											raidersComment.conent });

							commentGTextArea.setText(commentstr);
						} else {
							((GTextArea) raidersCommentContainerWidget)
									.setText("");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置伙伴数据至伙伴的UI className:UIHandler methodName:updateDataToPlayerRaidersUI
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPlayerRaidersUI(UIHandler uihanler) {
		// Same entry rule as the comment update: a null handler, a null UIObject or a null
		// PlayerRaiders does nothing.
		if (uihanler == null) {
			return;
		}
		try {
			UIObject uiObject = uihanler.getUIObject();
			if (uiObject == null) {
				return;
			}
			PlayerRaiders playerraiders = uiObject.getPlayerraiders();
			if (playerraiders != null) {
				// Fallback text for labels when the nested record playerraiders.playerraiders is
				// null, so those labels are cleared, not left stale.
				String commontext = "";
				GLabel playerRaidersAttrInfoRaidersNameLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12514);
				// 设置名称
				if (playerRaidersAttrInfoRaidersNameLabelGLabel != null) {
					String nametext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						nametext = playerraiders.playerraiders.pname;
					}
					playerRaidersAttrInfoRaidersNameLabelGLabel
							.setText(nametext);
				}
				// 设置头像的等级图片
				GIcon raidesrlevelIconGIcon = (GIcon) uihanler
						.getGWidgetByEventType(12521);
				if (raidesrlevelIconGIcon != null) {
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// The level picture set comes from plevel2 through
						// doGetLevelImageSetIndex; when the nested record is null the icon is left
						// unchanged.
						raidesrlevelIconGIcon.setIconData(
								GameView.levelSet,
								GameWorld.doGetLevelImageSetIndex(true,
										playerraiders.playerraiders.plevel2),
								0, 3);
					}
				}
				// 设置头像
				GGameIcon raidersIconGGameIcon = (GGameIcon) uihanler
						.getGWidgetByEventType(12515);
				if (raidersIconGGameIcon != null) {
					GameSprite raidersIconGameSprite = null;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// The sprite is used without a null check; if creation yields null,
						// setRotate throws and the catch ends the whole update, so all later
						// widgets keep old values.
						raidersIconGameSprite = GameSprite
								.createOtherHeadSpriteByIcon(playerraiders.playerraiders.picon1);
						raidersIconGameSprite.setRotate(true);
						raidersIconGGameIcon.setSprite(raidersIconGameSprite);
					}
					// Visibility follows whether a sprite was built, so with no nested record the
					// old sprite stays set but hidden.
					raidersIconGGameIcon.setShow(raidersIconGameSprite != null);
				}
				// 设置职业
				GLabel jobLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12517);
				if (jobLabelGLabel != null) {
					String jobtext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						jobtext = Define
								.getJobString(playerraiders.playerraiders.pjob);
					}
					jobLabelGLabel.setText(jobtext);
				}
				// 设置他人的评论
				GLabel raidersContentLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12518);
				if (raidersContentLabelGLabel != null) {
					String contenttext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						contenttext = playerraiders.playerraiders.pdesc;
					}
					raidersContentLabelGLabel.setText(contenttext);
				}
				// 设置评论数量标签
				GLabel commenttextLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12519);
				if (commenttextLabelGLabel != null) {
					String commenttextstr = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						commenttextstr = String
								.valueOf(playerraiders.playerraiders.pcommentcount);
					}
					commenttextLabelGLabel.setText(commenttextstr);
				}
				// 设置伙伴等级的数字
				GImageNumer raidersLevelImageGImageNumer = (GImageNumer) uihanler
						.getGWidgetByEventType(12516);
				if (raidersLevelImageGImageNumer != null) {
					// The number is hidden first and shown only after a value is set, so a missing
					// record never leaves an old level visible.
					raidersLevelImageGImageNumer.setShow(false);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// This number shows plevel, while widget 12520 below shows plevel2.
						raidersLevelImageGImageNumer
								.setNumerString(String
										.valueOf(playerraiders.playerraiders.plevel));
						raidersLevelImageGImageNumer.setShow(true);
					}
				}
				// 设置伙伴等级的数字
				GImageNumer raiderslevel2NumberImageGImageNumer = (GImageNumer) uihanler
						.getGWidgetByEventType(12520);
				if (raiderslevel2NumberImageGImageNumer != null) {
					raiderslevel2NumberImageGImageNumer.setShow(false);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						raiderslevel2NumberImageGImageNumer
								.setNumerString(String
										.valueOf(playerraiders.playerraiders.plevel2));
						raiderslevel2NumberImageGImageNumer.setShow(true);
					}
				}
				// 设置非自身角色的评论数
				GIcon commentnumberIconGIcon = (GIcon) uihanler
						.getGWidgetByEventType(12523);
				if (commentnumberIconGIcon != null) {
					// The count icon and the comment label 12524 are shown only when the nested
					// record exists, matching the count text set at 12519.
					commentnumberIconGIcon
							.setShow(playerraiders != null
									&& playerraiders.playerraiders != null);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						commentnumberIconGIcon
								.setNumber(playerraiders.playerraiders.pcommentcount);
					}
				}
				// 设置评论文本标签 使其能否显示
				GLabel commentareaGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12524);
				if (commentareaGLabel != null) {
					commentareaGLabel.setShow(playerraiders != null
							&& playerraiders.playerraiders != null);
				}
				// 设置是否显示评论的容器
				GContainer commentcontainerGContainer = (GContainer) uihanler
						.getGWidgetByEventType(12522);
				if (commentcontainerGContainer != null) {
					// playerraiders is already known to be non-null inside this block, so this
					// always shows the container.
					commentcontainerGContainer.setShow(playerraiders != null);
				}
				// 设置 进阶的标签上的文字
				GLabel RaidersJobstrgGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12526);
				if (RaidersJobstrgGLabel != null) {
					String jobtextstr = "";
					if (playerraiders != null) {
						// The job text comes from getJobStr on the outer object, unlike the job
						// label 12517, which formats pjob of the nested record.
						jobtextstr = playerraiders.getJobStr();
					}
					RaidersJobstrgGLabel.setText(jobtextstr);
				}
				// 设置当前伙伴 的坐骑伙伴列表
				GWindow mountListScrollbarPanelGWindow = uihanler
						.getGWindowByEventType(12501);
				if (mountListScrollbarPanelGWindow != null) {
					// As with the comment list, default focus goes to the first slot only when
					// nothing is focused yet.
					if (mountListScrollbarPanelGWindow.focusWidget == null) {
						// 将焦点默认设置进去 选中 第一个
						mountListScrollbarPanelGWindow.setFirstFocus();
					}
					// Slot i is bound to doGetMountRaidersfromV(i); past the end of the mount list
					// that value is null and the slot's widgets are hidden or cleared.
					for (int i = 0; i < mountListScrollbarPanelGWindow
							.getChildNum(); i++) {
						GContainer mountContainerWidget = (GContainer) mountListScrollbarPanelGWindow
								.getJavaChild(i);
						if (mountContainerWidget == null) {
							continue;
						}
						// 获得对应索引的伙伴
						PlayerRaiders mountplayerraiders = playerraiders
								.doGetMountRaidersfromV(i);
						// 设置数据到容器
						mountContainerWidget.setObj(mountplayerraiders);

						// 获得留言数量标签并存入
						GIcon commentNumberIconGIcon = (GIcon) mountContainerWidget
								.getJavaChildByEvent(12509);
						// Each child widget is found by event type inside the slot container, not
						// on the handler, so the same ids repeat in every slot.
						if (commentNumberIconGIcon != null) {
							// 设置显示与否
							commentNumberIconGIcon
									.setShow(mountplayerraiders != null);
							if (mountplayerraiders != null) {
								commentNumberIconGIcon
										.setNumber(mountplayerraiders.pcommentcount);
							}
						}

						// 获得留言文字标签
						GLabel commentAreaLabelGLabel = (GLabel) mountContainerWidget
								.getJavaChildByEvent(12510);
						if (commentAreaLabelGLabel != null) {
							// 设置显示与否
							commentAreaLabelGLabel.setShow(mountplayerraiders != null);
						}
						
						// 获得信息容器
						GContainer raidersInfoContainerGContainer = (GContainer)mountContainerWidget
								.getJavaChildByEvent(12513);
						// The info container is hidden for an empty slot, but its children are
						// still cleared below, so showing it again never reveals a previous
						// mount's data.
						if (raidersInfoContainerGContainer != null) {
							// 设置显示与否
							raidersInfoContainerGContainer.setShow(mountplayerraiders != null);
							
							// 设置伙伴的名字标签文字
							GLabel raidersInfoRaidersNameLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12503);
							if (raidersInfoRaidersNameLabelGLabel != null) {
								String nametext = "";
								if (mountplayerraiders != null) {
									nametext = mountplayerraiders.pname;
								}
								raidersInfoRaidersNameLabelGLabel.setText(nametext);
							}
							
							// 设置伙伴的职业标签的数据
							GLabel raidersInfoJobLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12506);
							if (raidersInfoJobLabelGLabel != null) {
								String jobtext = "";
								if (mountplayerraiders != null) {
									jobtext = Define.getJobString(mountplayerraiders.pjob);
								}
								raidersInfoJobLabelGLabel.setText(jobtext);
							}
							
							// 设置伙伴的自我评论的标签的数据
							GLabel raidersInfoRaidersContentLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12507);
							if (raidersInfoRaidersContentLabelGLabel != null) {
								String contenttext = "";
								if (mountplayerraiders != null) {
									contenttext = mountplayerraiders.pdesc;
								}
								raidersInfoRaidersContentLabelGLabel.setText(contenttext);
							}
							
							//　设置伙伴等级的数字
							GImageNumer raidersInfoLevelImageGImageNumer = (GImageNumer)raidersInfoContainerGContainer
									.getJavaChildByEvent(12505);
							if (raidersInfoLevelImageGImageNumer != null) {
								// For an empty slot 0 is written as a placeholder and the number
								// is then hidden.
								raidersInfoLevelImageGImageNumer.setNumerString(String
										.valueOf(mountplayerraiders != null ? mountplayerraiders.plevel
												: 0));
								raidersInfoLevelImageGImageNumer.setShow(mountplayerraiders != null);
							}
							
							//　设置伙伴等级的数字
							GImageNumer raidersInfoLevel2NumberImageGImageNumer = (GImageNumer)raidersInfoContainerGContainer
									.getJavaChildByEvent(12511);
							if (raidersInfoLevel2NumberImageGImageNumer != null) {
								raidersInfoLevel2NumberImageGImageNumer.setNumerString(String
										.valueOf(mountplayerraiders != null ? mountplayerraiders.plevel2
												: 0));
								raidersInfoLevel2NumberImageGImageNumer.setShow(mountplayerraiders != null);
							}
							
							// 设置伙伴头像 图标
							GGameIcon raidersInfoRaidersIconGGameIcon = (GGameIcon)raidersInfoContainerGContainer
									.getJavaChildByEvent(12504);
							// Same rule as the main portrait: a null sprite from creation throws,
							// and the catch leaves the remaining slots unfilled.
							if (raidersInfoRaidersIconGGameIcon != null) {
								GameSprite raidersInfoRaidersIconGameSprite = null;
								if (mountplayerraiders != null) {
									raidersInfoRaidersIconGameSprite = GameSprite
											.createOtherHeadSpriteByIcon(mountplayerraiders.picon1);
									raidersInfoRaidersIconGameSprite.setRotate(true);
									raidersInfoRaidersIconGGameIcon.setSprite(raidersInfoRaidersIconGameSprite);
								}
								raidersInfoRaidersIconGGameIcon.setShow(raidersInfoRaidersIconGameSprite != null);
							}
							
							// 设置等级图片标签的数据
							GIcon raidersInfoLevelIconGIcon = (GIcon)raidersInfoContainerGContainer
									.getJavaChildByEvent(12512);
							// On an empty slot the level icon is not reset; it is hidden only
							// because its parent container 12513 was hidden above.
							if (raidersInfoLevelIconGIcon != null) {
								// 设置等级图片标签的数据
								if (mountplayerraiders != null) {
									raidersInfoLevelIconGIcon.setIconData(
											GameView.levelSet,
											GameWorld.doGetLevelImageSetIndex(true,
													mountplayerraiders.plevel2), 0,
											3);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 设置上架列表的UI className:UIHandler methodName:updateDataToPublishList
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPublishList(UIHandler uihanler) {
		if (uihanler == null) {
			return;
		}
		try {
			// This method and the purchase list read the handler's object through getObj and a
			// cast, not getUIObject, so a non-UIObject value ends them through the catch.
			UIObject uiObject = (UIObject)uihanler.getObj();
			// The order item is cleared whenever a UIObject exists, even if the type label below
			// is missing.
			if (uiObject != null) {
				//先设置订单为null
				uiObject.setOrderItem(null);
				// 设置当前购买的类型标签
				GLabel purchaseTypeLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(20703);
				// The label's own object holds the purchase type as a Byte; both checks are needed
				// before unboxing, and any other type there throws a ClassCastException.
				if (purchaseTypeLabelGLabel != null
						&& purchaseTypeLabelGLabel.getObj() != null) {

					purchaseTypeLabelGLabel.setText(Define
							.getPurchaseTypeText(((Byte) purchaseTypeLabelGLabel
									.getObj()).byteValue()));
					// The purchase type is copied into intValue1 before the page data is reset, so
					// the reset sees the new type.
					uiObject.intValue1 = ((Byte) purchaseTypeLabelGLabel
							.getObj()).byteValue();
					uiObject.intValue2 = 114;
					// Paging is reset only when the type label carried a value, unlike the
					// purchase list, which always resets.
					uiObject.doResetPageData();

				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置购买列表的UI className:UIHandler methodName:updateDataToPurchaseList
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPurchaseList(UIHandler uihanler) {
		if (uihanler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject)uihanler.getObj();
			if (uiObject != null) {
				// 设置当前购买的类型标签
				GLabel purchaseTypeLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(20702);
				// The page list and its two flags change only when the label carries a type, but
				// doResetPageData below runs in every case.
				if (purchaseTypeLabelGLabel != null
						&& purchaseTypeLabelGLabel.getObj() != null) {
					purchaseTypeLabelGLabel.setText(Define
							.getPurchaseTypeText(((Byte) purchaseTypeLabelGLabel
									.getObj()).byteValue()));
					// Element 0 of the returned array must be a Vector; otherwise the cast throws
					// and the flags and page reset are skipped.
					uiObject.setPageObjList((Vector) ShopItem.doGoodsPurchaseTypeListMsg(
							((Byte) purchaseTypeLabelGLabel.getObj())
									.byteValue())[0]);
					uiObject.setPageClientData(true);
					uiObject.setPageRequestUpdate(false);
				}
				// 初始化页的个数与位置
				uiObject.doResetPageData();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置关系的列表的UI
	 * className:UIHandler
	 * methodName:updateDataToRelationListUI
	 * @param uiHandler
	 * @param personV
	 */
	public static void updateDataToRelationListUI(UIHandler uiHandler, Vector personV) {
		// Passes the caller's vector on with the flag false.
		updateDataToRelationListUI(uiHandler,personV,false);
	}

	/**
	 * 设置关系的列表的UI
	 * className:UIHandler
	 * methodName:updateDataToRelationListUI
	 * @param uihanler
	 */
	public static void updateDataToRelationListUI(UIHandler uihanler) {
		// Passes null for the vector and true for the flag.
		updateDataToRelationListUI(uihanler,null,true);
	}
}
