/*
 * Client-side equipment enchanting: switching a stall between common and enchant selling, listing
 * the equipment an enchant item can apply to, applying an owned enchant item or buying one from a
 * shop listing, and absorbing equipment into enchant points. Each server action builds a Message,
 * blocks in MsgHandler.waitForRequest, then reads a leading status value; a negative status
 * carries an error string that is shown as an alert. Enchant instances are small carriers that
 * pair a target equipment Item with its enchant-source Item and an owner id; UI windows hold them
 * and pass them back into doEnchantShopBuy. Items waiting to be absorbed live in the shared
 * GameWorld.tempEnChantList, which doItemEnChantOnUI fills and doItemEnChant consumes.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * Static methods hold the workflow, while instances only carry data between list windows and the
 * buy handler.
 */
public class Enchant {

    /**
     * Menu labels, where index 0 maps to menu value 1 and index 1 to value 2, so the order must
     * match the type codes used by doChangeShopType.
     */
    public static final String[] shoptype = {"Sạp Thường", "Sạp Phụ Ma"};
    public static final byte EVENT_TYPE_COMMON_SELL = 1;//一般售卖
    public static final byte EVENT_TYPE_ENCHANT_SELL = 2;//护佑售卖
    public static final byte ENCHANT_TYPE_SEE = 1;//查看附魔
    public static final byte ENCHANT_TYPE_SURE = 2;//确定附魔
    public static final byte ENCHANT_OPEN_LEVEL = 20;//开启附魔等级
    /**
     * Both this flag and the player level gate the feature in isOepn.
     */
    public static boolean isOpen = false;//是否开启

    /**
     * Set from the listing window owner's model id in doEnchantGetLists and sent as the first
     * field of the buy request.
     */
    public int enchantplayerid;

    /**
     * Target equipment in list entries; the enchant source for the info row.
     */
    public Item item = null;//装备物品
    /**
     * Enchant item being sold; its price, slot, id and quantity drive the buy flow.
     */
    public Item enchantshopitem;//护佑物品

    public Vector vItemList = null;//一般物品列表


    /**
     * 验证是否开启附魔
     */
    public static boolean isOepn() {
        // Returns true only when a local player exists, its level is at least ENCHANT_OPEN_LEVEL
        // and isOpen is set; for example, level 19 gives false even with isOpen true.
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        } else {
            if (player.getLevel() >= ENCHANT_OPEN_LEVEL && isOpen) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * 切换摆摊类型（普通/附魔），状态标志 262144 表示附魔摊
     */
    public static void doChangeShopType(UIHandler ui, int type) {
        // Type 1 selects common selling (clears flag 262144) and type 2 selects enchant selling
        // (sets it). The UI's frame object and the local player must both exist.
        if (ui == null) return;
        Player uiplayer = (Player) ui.getFrameContainer().getObj();
        if (uiplayer == null) return;
        Player player = GameWorld.myPlayer;
        if (player == null) return;
        if (player.isShopMode()) {
            // While a stall is open, alerts unless the requested type already matches the current
            // flag: type 1 with the flag set alerts, type 2 with it unset alerts, and a request
            // that changes nothing is silently ignored.
            if ((1 != type || ui.isStatusFlag(262144)) && (2 != type || !ui.isStatusFlag(262144))) {
                UIHandler.alertMessage("Trong sạp không thể đổi loại sạp! Cần kết thúc sạp hiện tại.");
            }
        } else {
            // Returns early when the requested type is already active or the type is unknown, so
            // the confirmation and unlisting below happen only on a real change.
            switch (type) {
                case ENCHANT_TYPE_SEE:
                    if (!ui.isStatusFlag(262144)) {
                        return;
                    }
                    break;
                case ENCHANT_TYPE_SURE:
                    if (ui.isStatusFlag(262144)) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            // 切换类型前需下架正在出售的物品
            if (GameWorld.shopList != null && GameWorld.shopList.size() > 0) {
                // Proceeds only when the dialog returns 10; any other answer leaves listings and
                // type untouched.
                if (UIHandler.waitForTwiceSureUI(GameText.getText(15), "Sau khi đổi loại sạp, vật phẩm treo bán bị gỡ xuống, tiếp tục?", 6) != 10) {
                    return;
                }
                // Listings are matched back to bag items by slotPos, and their selling mark is
                // cleared so they become usable again.
                for (int i = 0; i < GameWorld.shopList.size(); i++) {
                    Item shopItem = (Item) GameWorld.shopList.elementAt(i);
                    if (shopItem != null && player.bag != null) {
                        Item bagItem = player.bag.getItem(shopItem.slotPos);
                        if (bagItem != null) {
                            bagItem.setSelling(false);
                        }
                    }
                }
                // The whole listing is dropped rather than emptied, so later code must handle a
                // null shopList.
                GameWorld.shopList = null;
            }
            if (type == ENCHANT_TYPE_SEE) {
                ui.setStatusFlag(false, 262144);
            } else {
                ui.setStatusFlag(true, 262144);
            }
            // Refreshes the equipment view so it reflects the new stall type.
            UIHandler.updateDataToPlayerEquipUI(ui, uiplayer, false);
        }
    }

    /**
     * 弹出摆摊类型选择菜单
     */
    public static void doChangeShopTypeMenu(UIHandler ui, GWidget widget) {
        Vector vMenu = new Vector();
        Vector vValue = new Vector();
        Vector vMenuc = new Vector();
        int idx = 0;
        // idx++ walks shoptype in order, pairing label 0 with value 1 and label 1 with value 2.
        Tool.addChoiceMenu(vMenu, shoptype[idx++], vValue, 1);
        Tool.addChoiceMenu(vMenu, shoptype[idx++], vValue, 2);
        int nWidth = Utilities.getMenuWidth(shoptype);
        // Adds 40 px of padding to the widest label; action code 56 routes the chosen value back
        // through UIAction.
        UIHandler u1 = UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vMenu), vValue, nWidth + 40, UIAction.getUIActionInstance(), (short) 56, ui, -1);
        GContainer c = null;
        if (u1 != null) {
            c = u1.getFrameContainer();
            if (c != null) {
                if (widget != null) {
                    // Anchors the menu under the widget, overlapping its bottom edge by 5 px.
                    c.setPos(widget.getXX(), widget.getYY() + widget.getH() - 5);
                }
            }
        }
    }

    /**
     * 获取可附魔的装备列表
     */
    public static void doEnchantGetLists(Item item, boolean sellInfo, UIHandler ui) {
        if (item == null) return;
        Player player = GameWorld.myPlayer;
        if (player == null) return;
        PlayerBag equipBag = player.bag;
        if (equipBag == null) return;
        // Stops when the safe-lock check fails, before any request is sent.
        if (!SafeLock.doSafeLockVerify()) return;
        // Sends only the enchant item's id; the reply lists candidate equipment by bag slot.
        Message requestMsg = new Message(11521);
        requestMsg.putInt(item.id);
        if (MsgHandler.waitForRequest(requestMsg)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                int i;
                byte flag = msg.getByte();
                if (flag < 0) {
                    UIHandler.alertMessage(msg.getString());
                } else {
                    Enchant enchant = new Enchant();
                    enchant.item = item;
                    enchant.vItemList = new Vector();
                    // Count is a signed byte, so at most 127 entries are read, and a negative
                    // count reads none.
                    byte size = msg.getByte();
                    for (i = 0; i < size; i++) {
                        short slotPos = msg.getShort();
                        // The id is read only to keep the message cursor aligned with the next
                        // entry.
                        int itemId = msg.getInt();
                        // Slots that no longer hold an item are skipped, so the list can be
                        // shorter than size.
                        Item itemTemp = equipBag.getItem(slotPos);
                        if (itemTemp != null) {
                            enchant.vItemList.addElement(itemTemp);
                        }
                    }
                    if (enchant.vItemList != null) {
                        // With sellInfo the candidates appear as rows of a purchase window;
                        // without it the enchant UI opens directly.
                        if (sellInfo) {
                            UIObject owner = (UIObject) ui.getObj();
                            if (owner != null) {
                                Model operator = owner.getModel();
                                if (operator != null) {
                                    Vector vTitleList = new Vector();
                                    Vector vDataList = new Vector();
                                    // The first row is the cancel choice with data -1, so real
                                    // entries start at index 1.
                                    Tool.addChoiceMenu(vTitleList, GameText.getText(4), vDataList, -1);
                                    if (item != null) {
                                        // The info row carries the item as both target and source,
                                        // which lets the window show the enchant item itself.
                                        Enchant temp = new Enchant();
                                        vTitleList.addElement("Thông tin VP");
                                        temp.item = item;
                                        temp.enchantshopitem = item;
                                        vDataList.addElement(temp);
                                    }
                                    String itemName;
                                    for (i = 0; i < enchant.vItemList.size(); i++) {
                                        Enchant temp = null;
                                        Item equip = (Item) enchant.vItemList.elementAt(i);
                                        if (equip != null) {
                                            temp = new Enchant();
                                            temp.item = equip;
                                            // The window owner's model id is recorded so the later
                                            // buy request can identify the seller.
                                            temp.enchantplayerid = operator.getId();
                                            temp.enchantshopitem = item;
                                            itemName = equip.name;
                                            // Marks upgraded equipment in its title so same-named
                                            // items can be told apart.
                                            if (equip.isUpgradeItem) {
                                                itemName += "(Tiến bậc)";
                                            }
                                            vTitleList.addElement(itemName);
                                            vDataList.addElement(temp);
                                        }
                                    }
                                    String info = "Giá bán: %U\nNhấp đúp để mua! Thao tác này không tốn điểm Phụ Ma";
                                    // Casts item to ShopItem to insert its price into the %U
                                    // placeholder; sellInfo callers must pass a ShopItem.
                                    info = Utilities.manageString(info, ((ShopItem) item).getMoneyString());
                                    UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(vTitleList), vDataList, UIAction.getUIActionInstance(), (byte) 63, ui);
                                }
                            }
                        } else {
                            // The enchant UI takes over the whole Enchant, including the source
                            // item and candidate list.
                            UIHandler.createEnchantUI(enchant);
                        }
                    }
                }
            }
        }
    }

    /**
     * 使用附魔物品附魔装备
     */
    public static void doEnchantItemUse(Item item, Item nodeitem, UIHandler ui) {
        if (item == null) return;
        if (nodeitem == null) return;
        if (ui == null) return;
        // 装备已有附魔属性时需确认替换
        boolean can = (nodeitem.enchantPower1 != 0 && nodeitem.enchantPowerValue1 != 0)
                || (nodeitem.enchantPower2 != 0 && nodeitem.enchantPowerValue2 != 0);
        // Existing enchantment counts only when a slot has both a nonzero power and a nonzero
        // value; power1=5 with value1=0 and slot 2 empty gives false, so the plain prompt is
        // shown.
        if (can) {
            String str = "Vật phẩm này đã có %U\n%U mới\nĐổi thành thuộc tính phụ ma mới?";
            // The clone maps the source's power2/power3 pairs onto enchant slots 1/2, giving the
            // "new" line of the comparison the same format as the equipment's current one.
            Item enchantitem = item.clone();
            enchantitem.enchantPower1 = item.power2;
            enchantitem.enchantPowerValue1 = item.powerValue2;
            enchantitem.enchantPower2 = item.power3;
            enchantitem.enchantPowerValue2 = item.powerValue3;
            String info = str;
            info = Utilities.manageString(info, new String[]{nodeitem.getEnchantInfo(), enchantitem.getEnchantInfo()});
            int size = UIHandler.waitForTwiceSureUI(GameText.getText(15), info, 6);
            // Replacing an existing enchantment requires the answer 10.
            if (size != 10) {
                return;
            }
        } else {
            String title = "Phụ Ma";
            String info = "Xác nhận phụ ma trang bị?";
            byte optionType = 3;
            int size = UIHandler.waitForTwiceSureUI(title, info, optionType);
            // In this dialog only the answer 20 aborts; every other answer continues.
            if (size == 20) {
                return;
            }
        }
        // The window closes before the request, so it is already gone on both success and failure.
        ui.close();
        Player player = GameWorld.myPlayer;
        if (player == null) return;
        PlayerBag equipBag = player.bag;
        if (equipBag == null) return;
        Message requestMsg = new Message(11520);
        // Request order is target slot and id, then source slot and id, and the server reads them
        // in that order.
        requestMsg.putShort(nodeitem.slotPos);
        requestMsg.putInt(nodeitem.id);
        requestMsg.putShort(item.slotPos);
        requestMsg.putInt(item.id);
        if (MsgHandler.waitForRequest(requestMsg)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                byte flag = msg.getByte();
                if (flag < 0) {
                    UIHandler.alertMessage(msg.getString());
                } else {
                    // One unit of the enchant item is removed from its bag slot on success.
                    equipBag.removeBagItemByPos(item.slotPos, 1);
                    try {
                        // Item.fromBytes consumes the updated equipment data before the enchant
                        // value int that follows, so these two reads must stay in this order.
                        Item.fromBytes(nodeitem, msg);
                    } catch (Exception e) {
                    }
                    player.setEnchantValue(msg.getInt());
                    // Refreshes UI type 2 with action 150 when it is open, so the updated
                    // equipment is shown.
                    UIHandler ui2 = UIHandler.getUIByType(2);
                    if (ui2 != null) {
                        ui2.notifyLayerAction(150);
                    }
                    UIHandler.alertMessage("Phụ ma trang bị thành công!");
                }
            }
        }
    }

    /**
     * 购买护佑物品(商店购买护佑，护佑物品会移除)
     */
    public static void doEnchantShopBuy(Enchant enchant, UIHandler ui) {
        if (enchant == null) return;
        if (enchant.item == null) return;
        if (enchant.enchantshopitem == null) return;
        if (ui == null) return;
        UIHandler uiparent = ui.getParent();
        if (uiparent == null) return;
        if (!SafeLock.doSafeLockVerify()) return;
        String temp = null;
        // Casts the source to ShopItem unconditionally; an empty price string leaves moneyInfo as
        // "" so the prompts have no cost line.
        String moneyInfo = ((ShopItem) enchant.enchantshopitem).getMoneyString();
        if (!Tool.isNullText(moneyInfo)) {
            temp = "Tốn %U.";
            moneyInfo = Utilities.manageString(temp, moneyInfo);
        } else {
            moneyInfo = "";
        }
        // 装备已有附魔属性时需确认替换
        boolean can = (enchant.item.enchantPower1 != 0 && enchant.item.enchantPowerValue1 != 0)
                || (enchant.item.enchantPower2 != 0 && enchant.item.enchantPowerValue2 != 0);
        // Same two-slot test and preview mapping as doEnchantItemUse, with the cost line added in
        // front of the prompt.
        if (can) {
            String str = "Vật phẩm này đã có %U\n%U mới\nĐổi thành thuộc tính phụ ma mới?";
            Item enchantitem = enchant.enchantshopitem.clone();
            enchantitem.enchantPower1 = enchant.enchantshopitem.power2;
            enchantitem.enchantPowerValue1 = enchant.enchantshopitem.powerValue2;
            enchantitem.enchantPower2 = enchant.enchantshopitem.power3;
            enchantitem.enchantPowerValue2 = enchant.enchantshopitem.powerValue3;
            String info = str;
            info = Utilities.manageString(info, new String[]{enchant.item.getEnchantInfo(), enchantitem.getEnchantInfo()});
            info = moneyInfo + "\n" + info;
            int size = UIHandler.waitForTwiceSureUI(GameText.getText(15), info, 6);
            if (size != 10) {
                return;
            }
        } else {
            String title = "Phụ Ma";
            String info = moneyInfo + "\n" + "Xác nhận phụ ma trang bị?";
            byte optionType = 3;
            int size = UIHandler.waitForTwiceSureUI(title, info, optionType);
            if (size == 20) {
                return;
            }
        }
        ui.close();
        // Money is checked after the window closes, so a shortfall returns with the window already
        // gone.
        if ((enchant.enchantshopitem instanceof ShopItem)) {
            if (!Model.checkEnoughMoney(((ShopItem) enchant.enchantshopitem).money1, ((ShopItem) enchant.enchantshopitem).money2, ((ShopItem) enchant.enchantshopitem).money3)) {
                return;
            }
        }
        Player player = GameWorld.myPlayer;
        if (player == null) return;
        PlayerBag equipBag = player.bag;
        if (equipBag == null) return;
        Message requestMsg = new Message(11524);
        // Request order is seller id, source slot and id, then target slot and id.
        requestMsg.putInt(enchant.enchantplayerid);
        requestMsg.putShort(enchant.enchantshopitem.slotPos);
        requestMsg.putInt(enchant.enchantshopitem.id);
        requestMsg.putShort(enchant.item.slotPos);
        requestMsg.putInt(enchant.item.id);
        if (MsgHandler.waitForRequest(requestMsg)) {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null) {
                byte flag = msg.getByte();
                if (flag < 0) {
                    UIHandler.alertMessage(msg.getString());
                } else {
                    // The reply carries money1 and money3 first, then the updated target item.
                    player.money1 = msg.getInt();
                    player.money3 = msg.getInt();
                    try {
                        Item.fromBytes(enchant.item, msg);
                    } catch (Exception e) {
                    }
                    UIObject owner = (UIObject) uiparent.getObj();
                    if (owner != null) {
                        Vector pageObjList = owner.getPageObjList();
                        // Each purchase uses one unit; for example, quantity 1 drops to 0 and the
                        // entry is removed from the parent's page list.
                        enchant.enchantshopitem.quantity--;
                        if (enchant.enchantshopitem.quantity <= 0) {
                            pageObjList.removeElement(enchant.enchantshopitem);
                        }
                        // Action 108 redraws the parent listing after the quantity change.
                        uiparent.notifyLayerAction(108);
                    }
                    String title = "Phụ ma trang bị thành công!";
                    UIHandler.alertMessage(title + moneyInfo);
                }
            }
        }
    }

    /**
     * 添加/移除待吸收的装备
     */
    public static boolean doItemEnChantOnUI(UIHandler ui, Item item, boolean add) {
        // Returns true only after the list and the item's mark are updated; a safe-lock failure, a
        // null item or a full list returns false.
        boolean flag = false;
        if (!SafeLock.doSafeLockVerify())
            return flag;
        if (item == null)
            return flag;
        if (GameWorld.tempEnChantList == null) {
            GameWorld.tempEnChantList = new Vector();
        }
        if (add) {
            // Caps the pending list at 30 entries; the 31st add is rejected before anything
            // changes.
            if (GameWorld.tempEnChantList.size() >= 30) {
                String info = "Vật phẩm trang bị hấp thụ không thể trên 30 ô!";
                UIHandler.alertMessage(info);
                return flag;
            }
            GameWorld.tempEnChantList.addElement(item);
        } else {
            GameWorld.tempEnChantList.removeElement(item);
        }
        // The item's mark follows the add/remove request even when a removed item was not in the
        // list.
        item.setIntegral(add);
        if (ui != null) {
            ui.notifyLayerAction(150);
        }
        flag = true;
        return flag;
    }

    /**
     * 吸收装备换取附魔点数（1 预览，2 确认）
     */
    public static boolean doItemEnChant(UIHandler ui, byte useMode) {
        boolean flag = false;
        // Preview mode (1) skips the safe-lock check; only confirm mode (2) requires it.
        if ((ENCHANT_TYPE_SURE == useMode) && (!SafeLock.doSafeLockVerify()))
            return flag;
        if ((GameWorld.tempEnChantList == null) || (GameWorld.tempEnChantList.isEmpty())) {
            String info = "Hãy đặt trang bị cần hấp thụ!";
            UIHandler.alertMessage(info);
            return flag;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) return flag;
        PlayerBag equipBag = player.bag;
        if (equipBag == null) return flag;
        String msg = "";
        // Request is mode, entry count, then a slot and id per pending item.
        Message request = new Message(11519);
        request.putByte(useMode);
        // The count is cast to a byte, which is enough because doItemEnChantOnUI caps the list at
        // 30.
        request.putByte((byte) GameWorld.tempEnChantList.size());
        Item item;
        String str;
        int i;
        for (i = 0; i < GameWorld.tempEnChantList.size(); i++) {
            item = (Item) GameWorld.tempEnChantList.elementAt(i);
            if (item != null) {
                request.putShort(item.slotPos);
                request.putInt(item.id);
                if (ENCHANT_TYPE_SEE == useMode) {
                    msg = msg + "\n" + item.getNameInfo();
                }
            }
        }
        if (MsgHandler.waitForRequest(request)) {
            Message response = MsgHandler.getReceiveMsg();
            if (response != null) {
                // The first int is either an error marker (negative, followed by a message) or the
                // points gained by this absorb.
                i = response.getInt();
                if (i < 0) {
                    str = response.getString();
                    UIHandler.alertMessage(str);
                    return flag;
                }
                // The second int is the player's new enchant point total, applied only on confirm.
                int maxPoint = response.getInt();
                if (ENCHANT_TYPE_SEE == useMode) {
                    str = "/cFF0000Chú ý hấp thụ xong trang bị không thể khôi phục!/p\nNhận: Điểm Phụ Ma/cc45712%U/p\nDanh sách trang bị hấp thụ: %U";
                    // Fills the gained points and the newline-joined item names into the warning
                    // text; the "absorb all" row carries 11198 to trigger the confirm step.
                    msg = Utilities.manageString(str, new String[]{String.valueOf(i), msg});
                    Vector vTitle = new Vector();
                    Vector vData = new Vector();
                    Tool.addChoiceMenu(vTitle, "Hấp thụ hết", vData, 11198);
                    Tool.addChoiceMenu(vTitle, GameText.getText(4), vData, -1);
                    UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(vTitle), vData, UIAction.getUIActionInstance(), (byte) 61, ui);
                }
                if (ENCHANT_TYPE_SURE == useMode) {
                    str = "Hấp thụ thành công! Nhận điểm Phụ Ma /cc45712%U/p";
                    str = Utilities.manageString(str, String.valueOf(i));
                    UIHandler.alertMessage(str);
                    // Replaces the stored total with the server value instead of adding the gain
                    // locally.
                    player.setEnchantValue(maxPoint);
                    for (int j = 0; j < GameWorld.tempEnChantList.size(); j++) {
                        item = (Item) GameWorld.tempEnChantList.elementAt(j);
                        if (item != null) {
                            // Absorbed items leave the bag by slot, matching the slots sent in the
                            // request.
                            equipBag.removeItem(item.slotPos);
                        }
                    }
                    GameWorld.tempEnChantList.removeAllElements();
                    // The list is set to null; doItemEnChantOnUI recreates it on the next add.
                    GameWorld.tempEnChantList = null;
                    if (ui != null) {
                        ui.notifyLayerAction(150);
                    }
                }
                // Any non-error reply in either mode returns true; a failed request or a null
                // reply returns false.
                flag = true;
            }
        }
        return flag;

    }
}
