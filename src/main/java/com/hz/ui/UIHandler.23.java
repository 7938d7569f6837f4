/*
 * Fills game UI widgets from game data. Each static method looks up labels, icons, text areas and
 * windows on a UIHandler by numeric event type and writes text, colors, icon indexes or attached
 * objects into whichever of them exist. A missing widget is skipped on its own, so a screen
 * lacking some widgets still gets the rest filled. The goods screen goes through
 * updateDataToGoodsUI, which reads the focused tab label's text and dispatches to the buy,
 * purchase-type, purchase or equip updaters; paging state for those lives in the UIObject the
 * handler returns from getObj. Most methods wrap their work in a try that swallows exceptions, so
 * a failure silently stops the remaining updates for that call.
 */
package com.hz.ui;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Define;
import com.hz.core.GameUpGrade;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler {
    /**
     * Attached object; the methods below read it back through getObj and cast it to UIObject to
     * reach paging and order state, so it must be a UIObject or null wherever those methods are
     * used.
     */
    private Object obj;

    /**
     * Shows one upgrade entry, or clears every field when gameUpGrade is null. The title label
     * wraps the title in brackets. The second label shows the title when mapid is positive and
     * status is 0, a level line when status is 1, and is emptied otherwise; for example status 1
     * and level 30 passes "30" to Utilities.manageString with a format holding %U.
     */
    public static void updateDataToGameUpGradeUIInfo(UIHandler uiHandler, GameUpGrade gameUpGrade) {
        String str;
        String str2;
        GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(11908);
        if (gLabel != null) {
            if (gameUpGrade != null) {
                str = "【" + gameUpGrade.title + "】";
            } else {
                str = "";
            }
            gLabel.setText(str);
        }
        GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(11909);
        if (gLabel2 != null) {
            if (gameUpGrade != null && gameUpGrade.mapid > 0 && gameUpGrade.status == 0) {
                str2 = gameUpGrade.title;
            } else if (gameUpGrade != null && gameUpGrade.status == 1) {
                str2 = Utilities.manageString("Cấp hủy khóa Lv %U ", String.valueOf(gameUpGrade.level));
            } else {
                str2 = "";
            }
            gLabel2.setText(str2);
        }
        GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(11911);
        if (gLabel3 != null) {
            // Uses the same condition as the second label's first branch, so the fixed transfer
            // text is shown and filled only when that label shows the title.
            boolean showTransfer = gameUpGrade != null && gameUpGrade.mapid > 0 && gameUpGrade.status == 0;
            gLabel3.setShow(showTransfer);
            if (showTransfer) {
                gLabel3.setText("(Dịch chuyển)");
            } else {
                gLabel3.setText("");
            }
        }
        GTextArea gTextArea = (GTextArea) uiHandler.getGWidgetByEventType(11910);
        if (gTextArea != null) {
            // A null entry empties the description as well, so no stale text from an earlier entry
            // remains.
            gTextArea.setText(gameUpGrade != null ? gameUpGrade.desc : "");
        }
    }

    public static void updateDataToGoodNewTypeUI(UIHandler uiHandler, int i, Vector vector) {
    }

    /**
     * Passes true, which makes the private overload reset the page data through the UIObject and
     * never touch the item window.
     */
    public static void updateDataToGoodTypeUI(UIHandler uiHandler) {
        updateDataToGoodTypeUI(uiHandler, (Vector) null, true);
    }

    /**
     * Passes false, so the vector is drawn into item window 15301 and the player's money is
     * refreshed, with no page reset.
     */
    public static void updateDataToGoodTypeUI(UIHandler uiHandler, Vector vector) {
        updateDataToGoodTypeUI(uiHandler, vector, false);
    }

    /**
     * z picks between a page reset and filling the window from vector. Nothing happens when the
     * handler or its UIObject is null, and exceptions are swallowed.
     */
    private static void updateDataToGoodTypeUI(UIHandler uiHandler, Vector vector, boolean z) {
        if (uiHandler != null) {
            try {
                UIObject uIObject = (UIObject) uiHandler.getObj();
                if (uIObject != null) {
                    if (z) {
                        uIObject.doResetPageData();
                        return;
                    }
                    updateDataToItemWindow(uiHandler.getGWindowByEventType(15301), vector);
                    updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes the grade and level filter labels, then either prepares a paged search (z2) or
     * fills the category icon grid (z). z2 is checked first and always returns, so z has no effect
     * when z2 is true.
     */
    public static void updateDataToGoodsBuy(UIHandler uiHandler, boolean z, boolean z2) {
        if (uiHandler != null) {
            try {
                getStringByGWidgetEvent(uiHandler, 6802, true);
                byte b = 0;
                GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(6804);
                if (gLabel != null) {
                    // The Byte attached to the grade label is the remembered grade selection; it
                    // starts at 3 on first use, and its value is kept in b to tint the category
                    // icons later.
                    if (gLabel.getObj() == null) {
                        gLabel.setObj(new Byte((byte) 3));
                    }
                    byte byteValue = ((Byte) gLabel.getObj()).byteValue();
                    gLabel.setLabelColor(Define.getGradeColor(byteValue));
                    gLabel.setText(Define.getGradeString(byteValue, false));
                    b = byteValue;
                }
                GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(6806);
                if (gLabel2 != null) {
                    // The level filter likewise keeps its selection in the attached Byte, starting
                    // at 0.
                    if (gLabel2.getObj() == null) {
                        gLabel2.setObj(new Byte((byte) 0));
                    }
                    gLabel2.setText(Define.getGoodsLevelText(((Byte) gLabel2.getObj()).byteValue()));
                }
                if (z2) {
                    GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(20701);
                    if (gLabel3 != null) {
                        Byte b2 = new Byte((byte) 0);
                        // The type filter starts at 0 when nothing is attached yet; an existing
                        // selection is left in place.
                        if (gLabel3.getObj() == null) {
                            gLabel3.setObj(b2);
                        }
                        gLabel3.setText(Define.getGoodsTypeText(((Byte) gLabel3.getObj()).byteValue()));
                    }
                    UIObject uIObject = (UIObject) uiHandler.getObj();
                    if (uIObject != null) {
                        GWindow gWindowByEventType = uiHandler.getGWindowByEventType(20704);
                        if (gWindowByEventType != null) {
                            // Page size equals the number of child slots in window 20704, and the
                            // search criteria built by ShopItem.getGoodsFindDataByUI are stored on
                            // the UIObject for the paging code.
                            uIObject.setPageDisplayNum(gWindowByEventType.getChildNum());
                            uIObject.object = ShopItem.getGoodsFindDataByUI(uiHandler, z2);
                            // The entered search text moves from label 6802 to label 20706, with
                            // text 166 as fallback when it is blank; clearing 6802 afterwards
                            // means the next search starts with an empty field.
                            String text = GameText.getText(166);
                            GLabel gLabel4 = (GLabel) uiHandler.getGWidgetByEventType(6802);
                            if (gLabel4 != null) {
                                if (!Tool.isNullText(gLabel4.getText())) {
                                    text = gLabel4.getText();
                                }
                                gLabel4.setText("");
                            }
                            GLabel gLabel5 = (GLabel) uiHandler.getGWidgetByEventType(20706);
                            if (gLabel5 != null) {
                                gLabel5.setText(text);
                            }
                            // Both page flags are set to false before doResetPageData, so the
                            // reset runs with them already in place.
                            uIObject.setPageClientData(false);
                            uIObject.setPageRequestUpdate(false);
                            uIObject.doResetPageData();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (z) {
                    GWindow gWindowByEventType2 = uiHandler.getGWindowByEventType(6801);
                    if (gWindowByEventType2 != null) {
                        // Re-applies the window's current focus index before the icons are
                        // refilled.
                        gWindowByEventType2.setFocus(gWindowByEventType2.focusIndex);
                        int childNum = gWindowByEventType2.getChildNum();
                        for (int i = 0; i < childNum; i++) {
                            GIcon gIcon = (GIcon) gWindowByEventType2.getJavaChild(i);
                            if (gIcon != null) {
                                // Slot i gets goods type i + 1 (types are 1-based) for its
                                // attached Byte and text, while the icon comes from
                                // Define.getGoodsIcon(i); for example slot 0 holds type 1 and icon
                                // index 0's icon.
                                int i2 = i + 1;
                                gIcon.setObj(new Byte((byte) i2));
                                gIcon.setText(Define.getGoodsTypeText(i2));
                                int goodsIcon = Define.getGoodsIcon(i);
                                // A negative grade is drawn as 0; b also stays 0 when grade label
                                // 6804 does not exist.
                                if (b < 0) {
                                    b = 0;
                                }
                                gIcon.setIconIndex(goodsIcon, b);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With z true, rebuilds the list rows of window 6825 from GameWorld.shopList; in every case
     * the four detail labels then follow the ShopItem attached to the window's focused row.
     */
    public static void updateDataToGoodsPurchase(UIHandler uIHandler, boolean z) {
        if (uIHandler != null) {
            try {
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(6825);
                if (gWindowByEventType != null) {
                    if (z) {
                        int childNum = gWindowByEventType.getChildNum();
                        int i = 0;
                        while (true) {
                            if (i >= childNum) {
                                break;
                            }
                            // Rows past the end of the shop list get null, which shows the fixed
                            // empty text and icon -1; with 3 items and 5 rows, rows 3 and 4 are
                            // shown empty.
                            ShopItem shopItem = Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList) ? null : (ShopItem) GameWorld.shopList.elementAt(i);
                            GLinePanel gLinePanel2 = (GLinePanel) gWindowByEventType.getJavaChild(i);
                            if (gLinePanel2 != null) {
                                gLinePanel2.setObj(shopItem);
                                GLabel gLabel = (GLabel) gLinePanel2.getJavaChildByEvent(6809);
                                if (gLabel != null) {
                                    gLabel.setText(shopItem != null ? shopItem.name : "Không có vật phẩm");
                                }
                                GIcon gIcon = (GIcon) gLinePanel2.getJavaChildByEvent(6810);
                                if (gIcon != null) {
                                    gIcon.setIconIndex(shopItem != null ? shopItem.bagIcon : -1, shopItem != null ? shopItem.grade : -1);
                                }
                            }
                            i++;
                        }
                        // Focus is set only when none exists, so a row already selected stays
                        // selected after the rows are refilled.
                        if (gWindowByEventType.focusWidget == null) {
                            gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                        }
                        // Window 6826 must hold GLabels as its first two children; they get header
                        // texts 123 and 124.
                        GWindow gWindowByEventType2 = uIHandler.getGWindowByEventType(6826);
                        if (gWindowByEventType2 != null) {
                            ((GLabel) gWindowByEventType2.getJavaChild(0)).setText(GameText.getText(123));
                            ((GLabel) gWindowByEventType2.getJavaChild(1)).setText(GameText.getText(124));
                        }
                    }
                    // Details come from the object attached to the focused row; a row holding null
                    // empties all four labels.
                    ShopItem shopItem2 = (ShopItem) gWindowByEventType.focusWidget.getObj();
                    GLabel gLabel2 = (GLabel) uIHandler.getGWidgetByEventType(6821);
                    if (gLabel2 != null) {
                        // Shows purchased count over total quantity, for example 2/10.
                        gLabel2.setText(shopItem2 != null ? shopItem2.goodPurchaseCount + "/" + shopItem2.quantity : "");
                    }
                    GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(6822);
                    if (gLabel3 != null) {
                        // expireTime is narrowed to int and formatted by Utilities.getTimeStrByMin
                        // as a minute count.
                        gLabel3.setText(shopItem2 != null ? Utilities.getTimeStrByMin((int) shopItem2.expireTime, true) : "");
                    }
                    GLabel gLabel4 = (GLabel) uIHandler.getGWidgetByEventType(6823);
                    if (gLabel4 != null) {
                        gLabel4.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money1).toString() : "");
                    }
                    GLabel gLabel5 = (GLabel) uIHandler.getGWidgetByEventType(6824);
                    if (gLabel5 != null) {
                        gLabel5.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money3).toString() : "");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the pending order item, fills the purchase-type rows of window 6818, and sets label
     * 6819's text by which tab str names.
     */
    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler uIHandler, String str) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    uIObject.setOrderItem(null);
                    GWindow gWindowByEventType = uIHandler.getGWindowByEventType(6818);
                    if (gWindowByEventType != null) {
                        gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                        int childNum = gWindowByEventType.getChildNum();
                        for (int i = 0; i < childNum; i++) {
                            GLinePanel gLinePanel = (GLinePanel) gWindowByEventType.getJavaChild(i);
                            if (gLinePanel != null) {
                                // Row i stores the purchase type and text for i + 1, while its
                                // icon comes from Define.getPurchaseIcon(i).
                                int i2 = i + 1;
                                gLinePanel.setObj(new Byte(Define.getPurchaseType(i2)));
                                GLabel gLabel = (GLabel) gLinePanel.getJavaChildByEvent(6809);
                                if (gLabel != null) {
                                    gLabel.setText(Define.getPurchaseTypeText(i2));
                                }
                                GIcon gIcon = (GIcon) gLinePanel.getJavaChildByEvent(6810);
                                if (gIcon != null) {
                                    gIcon.setIconIndex(Define.getPurchaseIcon(i), 0);
                                }
                            }
                        }
                        GLabel gLabel2 = (GLabel) uIHandler.getGWidgetByEventType(6819);
                        if (gLabel2 != null) {
                            // str must be non-null; a null str throws inside the try and this
                            // label is left as it was. Text other than texts 114 and 115 also
                            // leaves the label unchanged.
                            if (str.equals(GameText.getText(114))) {
                                gLabel2.setText("Xem đơn hàng");
                            } else if (str.equals(GameText.getText(115))) {
                                gLabel2.setText("Thu mua");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entry point for the goods screen: the text of the focused tab label decides which updaters
     * run. z with status flag 1024 set also resets or initialises the page data for that tab.
     */
    public static void updateDataToGoodsUI(UIHandler uIHandler, boolean z) {
        if (uIHandler != null) {
            try {
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(240);
                if (gWindowByEventType != null) {
                    // Focus is re-applied first so focusWidget matches focusIndex before it is
                    // read as the tab label.
                    gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                    GLabel gLabel = (GLabel) gWindowByEventType.focusWidget;
                    if (gLabel != null) {
                        String text = gLabel.getText();
                        // The goods widgets are rebuilt for this tab and the equip message is
                        // cleared before any tab data is written into them.
                        delAndAddGWidgetToGoods(uIHandler, text);
                        UIAction.processEquipMessageClear(uIHandler);
                        boolean isStatusFlag = uIHandler.isStatusFlag(1024);
                        UIObject uIObject = (UIObject) uIHandler.getObj();
                        if (uIObject != null) {
                            GWindow gWindow = (GWindow) uIHandler.getGWidgetByEventType(20704);
                            if (text.equals(GameText.getText(62))) {
                                // Page size is set and the search prepared before doResetPageData.
                                // Because the flag passed as z2 is true here, updateDataToGoodsBuy
                                // takes its search branch, and the following call with the same
                                // flag does too; the category grid is filled only when flag 1024
                                // is clear.
                                if (z && gWindow != null && isStatusFlag) {
                                    uIObject.setPageDisplayNum(gWindow.getChildNum());
                                    updateDataToGoodsBuy(uIHandler, false, isStatusFlag);
                                    uIObject.doResetPageData();
                                }
                                updateDataToGoodsBuy(uIHandler, true, uIHandler.isStatusFlag(1024));
                            } else if (text.equals(GameText.getText(113))) {
                                updateDataToPlayerEquipUI(uIHandler, GameWorld.myPlayer, true);
                            } else if (text.equals(GameText.getText(114))) {
                                // The order and purchase tabs both rebuild the purchase-type
                                // window first; page initialisation runs only when z and flag 1024
                                // are both set, after the order item is cleared.
                                updateDataToGoodsPurchaseTypeWindow(uIHandler, text);
                                updateDataToPlayerEquipUI(uIHandler, GameWorld.myPlayer, true);
                                if (z && isStatusFlag) {
                                    uIObject.setOrderItem(null);
                                    UIAction.processGoodsInitPage(uIHandler, text);
                                }
                            } else if (text.equals(GameText.getText(115))) {
                                updateDataToGoodsPurchaseTypeWindow(uIHandler, text);
                                updateDataToGoodsPurchase(uIHandler, true);
                                if (z && isStatusFlag) {
                                    uIObject.setOrderItem(null);
                                    UIAction.processGoodsInitPage(uIHandler, text);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the Authentication held as the UIObject's object in the identity screen; nothing is
     * written when the handler, its UIObject or that object is null.
     */
    public static void updateDataToIdentifyUI(UIHandler uiHandler) {
        String str;
        if (uiHandler != null) {
            try {
                UIObject uIObject = uiHandler.getUIObject();
                if (uIObject != null) {
                    Authentication object = (Authentication) uIObject.object;
                    if (object != null) {
                        GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(17402);
                        if (gLabel != null) {
                            String str2 = "Kiểm tra thông tin";
                            // Three button texts: not in update mode, update mode with isModify,
                            // and update mode without it.
                            if (object.isUpdate) {
                                str2 = object.isModify ? "Tải thông tin mới" : "Sửa thông tin";
                            }
                            gLabel.setText(str2);
                        }
                        GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(17406);
                        if (gLabel2 != null) {
                            // The attached Byte starts at 0, but the shown text always comes from
                            // object.selectindex.
                            if (gLabel2.getObj() == null) {
                                gLabel2.setObj(new Byte((byte) 0));
                            }
                            gLabel2.setLabelColor(15066597);
                            gLabel2.setText(Authentication.getIdentifyTypeByIndex(object.selectindex, true));
                        }
                        GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(17403);
                        if (gLabel3 != null) {
                            gLabel3.setLabelColor(15066597);
                            gLabel3.setText(object.cardNum);
                        }
                        GLabel gLabel4 = (GLabel) uiHandler.getGWidgetByEventType(17404);
                        if (gLabel4 != null) {
                            gLabel4.setLabelColor(15066597);
                            gLabel4.setText(object.cardDate);
                        }
                        GTextArea gTextArea = (GTextArea) uiHandler.getGWidgetByEventType(17405);
                        if (gTextArea != null) {
                            String identifyTypeByIndex = Authentication.getIdentifyTypeByIndex(object.selectindex, false);
                            // In update mode a fixed note about the edit process is appended on a
                            // new line after the type description.
                            if (object.isUpdate) {
                                str = identifyTypeByIndex + "\nChú ý: Quy trình sửa là điền thông tin đã duyệt và tải ảnh, thành công sẽ tiến hành sửa.";
                            } else {
                                str = identifyTypeByIndex;
                            }
                            gTextArea.setText(str);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills an item detail panel; a null item, or one with status bit 512, empties its fields.
     * Price widgets are written only for a ShopItem or a null item, so a plain Item leaves them as
     * they were.
     */
    public static void updateDataToItemInfo(GContainer gContainer, Item item) {
        if (gContainer != null) {
            // An item with status bit 512 set is handled exactly like null, so the panel shows no
            // item.
            Item item2 = (item == null || !item.isStatusBit(512)) ? item : null;
            GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(918);
            if (gLabel != null) {
                String str = "";
                if (item2 != null) {
                    str = item2.name;
                    // Upgrade items get a colored suffix through PowerString, which is why the
                    // label is set with setPowerText instead of setText.
                    if (item2.isUpgradeItem) {
                        str = str + PowerString.makeColorString("(Tiến bậc)", 16776960);
                    }
                }
                gLabel.setPowerText(str);
            }
            GIcon gIcon = (GIcon) gContainer.getJavaChildByEvent(917);
            if (gIcon != null) {
                gIcon.setShow(isShowItemIcon(item2));
                gIcon.setIconIndex(item2 != null ? item2.bagIcon : -1, item2 != null ? item2.grade : -1);
                gIcon.setNumber(item2 != null ? item2.quantity : -1);
                // The icon is masked only for a ShopItem whose allCount is 0; other items and null
                // are never masked.
                gIcon.setMask((item2 instanceof ShopItem) && ((ShopItem) item2).allCount == 0);
            }
            if (item2 == null || (item2 instanceof ShopItem)) {
                ShopItem shopItem2 = (ShopItem) item2;
                GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(911);
                if (gLabel2 != null) {
                    gLabel2.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money1).toString() : "");
                }
                GIcon gIcon2 = (GIcon) gContainer.getJavaChildByEvent(914);
                if (gIcon2 != null) {
                    gIcon2.setShow(isShowItemIcon(item2));
                }
                GLabel gLabel3 = (GLabel) gContainer.getJavaChildByEvent(913);
                if (gLabel3 != null) {
                    gLabel3.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money3).toString() : "");
                }
                GIcon gIcon3 = (GIcon) gContainer.getJavaChildByEvent(916);
                if (gIcon3 != null) {
                    gIcon3.setShow(isShowItemIcon(item2));
                }
                GLabel gLabel4 = (GLabel) gContainer.getJavaChildByEvent(961);
                if (gLabel4 != null) {
                    // The combined price comes from getPrice and its icon from getMoneyIconIndex,
                    // with -1 clearing the icon when there is no item.
                    gLabel4.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.getPrice()).toString() : "");
                }
                GIcon gIcon4 = (GIcon) gContainer.getJavaChildByEvent(962);
                if (gIcon4 != null) {
                    gIcon4.setIconIndex(shopItem2 != null ? shopItem2.getMoneyIconIndex() : -1);
                }
            }
        }
    }
}
