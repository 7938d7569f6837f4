package com.hz.main;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.Country;
import com.hz.core.CountryWar;
import com.hz.core.Item;
import com.hz.core.MarryWish;
import com.hz.core.Mission;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.TeamBoss;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld {
  public static long      ukey                = 0;
  public static int       sessionID           = 0;
  public static String    username;
  public static String    password;
  public static String    tempUsername;
  public static String    tempPassword;

  public static Player    myPlayer;

  public static Vector    shopList;

  /**
   * Returns true when pin is one of the handled codes, even if the action it starts then fails.
   * Returns false for any other pin, and also when the country-name form is cancelled.
   */
  private static boolean doSpecialShop(short pin, NPC npc) {
    boolean flag = true;
    if (pin == 10033) {
      Arena.doEnterArena((byte) 1, true);
    } else if (pin == 10034) {
      Arena.doEnterArena((byte) 2, true);
    } else if (pin == 10002) {
      // The form blocks until it is submitted; a null message means cancelled, and then no country
      // is created.
      Message msg = GameForm.waitForGameForm(GameForm.createCountryNameForm(
        "T\u1ea1o qu\u1ed1c gia ", ""));
      if (msg == null) {
        return false;
      }
      String ns = msg.getString();
      Country.doCreateCountry(ns);
    } else if (pin == 10001) {
      doRepairEquip();
    } else if (pin == 10007) {
      if (SafeLock.doSafeLockVerify()) {
        GameForm.createSpecialCodeForm("L\u1ea5y m\u1eadt m\u00e3 ");
      }
    } else if (pin == 10004) {
      MsgHandler.waitForRequest(MsgHandler.createSetRebornMapMsg(getCurMapID()));
    } else if (pin == 10005) {
      UIHandler.createEscortRobListUI();
    } else if (pin == 10006) {
      Mission.doOffLineList(npc);
    } else if (pin == 10037) {
      UIHandler.createStorageUI((byte) 4, myPlayer);
    } else if (pin == 12003) {
      UIHandler.createStorageUI((byte) 6, myPlayer);
    } else if (pin == 10008) {
      UIHandler.createStorageUI((byte) 0, myPlayer);
    } else if (pin == 10009) {
      UIHandler.createStorageUI((byte) 1, myPlayer);
    } else if (pin == 10010) {
      UIHandler.createStorageUI((byte) 2, myPlayer);
    } else if (pin == 10011) {
      CountryWar.doEnterWar(true);
    } else if (pin == 10012) {
      Country.doGetWarDeclareInfo();
    } else if (pin == 10013) {
      CountryWar.doEnterWar(false);
    } else if (pin == 10014) {
      UIHandler.createCountryArmyUI();
    } else if (pin == 10015) {
      UIHandler.createWarUnionUI();
    } else if (pin == 10016) {
      Country.doWinActionInfo();
    }  else if (pin == 10003) {
      UIHandler.createCountryMemberMission(new Country(-1), (byte) 2);
    } else if (pin == 10017) {
      doPartnerApply();
    } else if (pin == 10018) {
      doPartnerDel();
    } else if (pin == 12000) {
      MarryWish.createWishListUI();
    } else if (pin == 10019) {
      TeamBoss.doEnterTeamBoss();
    }  else if (pin == 10031) {
      ListPlayer.doActorSellList();
    } else if (pin == 10032) { 
      UIHandler.createActorBuyListUI();
    } else if (pin == 10035) {
      ListPlayer.doOpenQuestion(false, false);
    } else if (pin == 10036) {
      ListPlayer.doOpenQuestion(true, false);
    } else if (pin == 10038) {
      ListPlayer.doOpenQuestion(false, true);
    } else if (pin == 10039) {
      Country.doCountryGetVipItem();
    } else if (pin > 10039 && pin < 10040) {
      UIHandler.alertMessage("Phi\u00ean b\u1ea3n hi\u1ec7n t\u1ea1i c\u1ee7a b\u1ea1n kh\u00f4ng h\u1ed7 tr\u1ee3 ch\u1ee9c n\u0103ng n\u00e0y, h\u00e3y v\u00e0o giao di\u1ec7n ti\u00eau \u0111\u1ec1 ch\u1ecdn /c00ff00'Update'/p \u0111\u1ec3 update phi\u00ean b\u1ea3n!");
    }
    else if (pin >= 11201 &&
             pin <= 11500) {
      // Flag 131072 is set only for the duration of this forwarded menu call. It must be cleared
      // right after, so it never leaks into later login handling.
      setLoginSetting(true, 131072);
      UIAction.doMenuButton(null, pin, null);
      setLoginSetting(false, 131072);
    } else {
      flag = false;
    }
    return flag;
  }

  /**
   * The safe-lock check runs before anything else, so a locked account gets no quantity prompt. A
   * stack of one is bought without asking for a count.
   */
  public static boolean doStallBuy(Item item, UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    if (item == null || ui == null) {
      return false;
    }
    int curSellQuantity = 1;
    if (item.quantity > curSellQuantity) {
      Message msg = GameForm.waitForGameForm((GameForm.createPlayerShopBuyForm(
              item.name, item.quantity)));
      if (msg == null) {
        return false;
      }
      curSellQuantity = msg.getInt();
    }
    if (item instanceof ShopItem) {
      // Per-unit prices are multiplied by the chosen count. For example, 3 units at money1 = 15
      // give m1 = 45, which reaches the confirmation threshold of 40.
      int m1 = curSellQuantity * ((ShopItem)item).money1;
      int m2 = curSellQuantity * ((ShopItem)item).money2;
      int m3 = curSellQuantity * ((ShopItem)item).money3;
      if (!Model.checkEnoughMoney(m1, m2, m3)) {
        return false;
      }
     // large KNB purchases need a confirmation
     if (m1 >= 40) {
      StringBuffer buf = new StringBuffer();
      if (m1 > 0) {
        buf.append("KNB" + m1);
      }
      if (m2 > 0) {
        buf.append(" L\u00e1" + m2);
      }
      if (m3 > 0) {
        buf.append(" B\u1ea1c" + m3);
      }
      int r = UIHandler.waitForTwiceSureUI(GameText.getText(15),
                      Utilities.manageString("Mua/cFFFF00%U/p c\u00e1i, c\u1ea7n ti\u00eau hao /cff0000%U/p , \u0111\u1ed3ng \u00fd kh\u00f4ng?",
                              new String[]{
                                item.name + " " + curSellQuantity,
                                buf.toString()
                              }),
                      3);
      // A result of 20 from the confirmation dialog aborts the purchase.
      if (r == 20) {
          return false;
      }
     }
    }
    UIObject obj = (UIObject)ui.getObj();
    if (obj == null) {
      return false;
    }
    Vector items = obj.getPageObjList();
    if (!ShopItem.doPlayerShopBuyMsg(obj.getModel(), item, curSellQuantity)) {
      return false;
    }
    // The local stack is reduced only after the server accepts the buy. It leaves the page list
    // once it reaches zero.
    item.quantity -= curSellQuantity;
    if (item.quantity <= 0) {
      items.removeElement(item);
    }
    String msgStr = Utilities.manageString("Mua \u0111\u01b0\u1ee3c v\u1eadt ph\u1ea9m b\u00e0y b\u00e1n %U",
            item.getNameInfo() + GameText.getText(64) +  curSellQuantity);
    UIHandler.alertMessage(msgStr);
    ui.notifyLayerAction(108);
    return true;
  }

  /**
   * Changes the price of a stall item without contacting the server.
   */
  public static boolean doStallChangePrice(Item wait) {
    if (wait == null) {
      return false;
    }
    if (!(wait instanceof ShopItem)) {
      return false;
    }
    int moneyType = ((ShopItem)wait).getMoneyIconIndex();
    int v = ((ShopItem)wait).getPrice();
    Message msg = GameForm.waitForGameForm((GameForm.createPlayerShopPriceForm(moneyType, v)));
    if (msg == null) {
      return false;
    }
    int t  = msg.getInt();
    int pr = msg.getInt();
    ((ShopItem)wait).money1 = 0;
    ((ShopItem)wait).money2 = 0;
    ((ShopItem)wait).money3 = 0;
    switch (t) {
     case 11:
      ((ShopItem)wait).money1 = pr;
      break;
     case 12:
      ((ShopItem)wait).money2 = pr;
      break;
     case 13:
      ((ShopItem)wait).money3 = pr;
      break;
    }
    return true;
  }

  /**
   * Takes an item off the local stall list and clears the selling mark on the bag item at the same
   * slot. No message is sent, and it returns true whenever wait is non-null.
   */
  public static boolean doStallDownItem(Item wait) {
    boolean r = false;
    if (wait != null) {
      if (shopList != null) {
        shopList.removeElement(wait);
      }
      if (myPlayer != null && myPlayer.bag != null) {
        Item it = myPlayer.bag.getItem(wait.slotPos);
        if (it != null) {
          it.setSelling(false);
        }
      }
      r = true;
    }
    return r;
  }

  public static boolean doStallEnd(UIHandler ui) {
    if (myPlayer == null) {
      return false;
    }
    Message msg = null;
    // Shop type 0 is a normal stall and 1 an enchant stall. Any other type returns false without
    // sending anything.
    if (myPlayer.getShoptype() == 0) {
      msg = MsgHandler.createPlayerShopEndMsg();
    } else if (1 == myPlayer.getShoptype()) {
      msg = MsgHandler.createPlayerEnchantShopEndMsg();
    }
    if (msg == null) {
      return false;
    }
    if (MsgHandler.waitForRequest(msg)) {
      if (ui != null) {
        ui.notifyLayerAction(50);
      }
    } else {
      return false;
    }
    return true;
  }

  public static boolean doStallPetDetail(Item item, UIHandler uiHandler) {
    if (item == null) {
      return false;
    }
    if (uiHandler == null) {
      return false;
    }
    UIObject obj = uiHandler.getUIObject();
    if (obj == null) {
      return false;
    }
    Model model = obj.getModel();
    if (model == null) {
      return false;
    }
    MyPet pet = new MyPet(null);
    pet.petItem = item;
    if (!MyPet.doPetInfoMsg(pet, 1,
            new Object[] {new Integer(model.getId()), new Short(item.slotPos)})) {
      return false;
    }
    UIHandler.createPetInfoUI(pet, uiHandler);
    return true;
  }

  public static boolean doStallRecord() {
    if (myPlayer == null) {
      return false;
    }
    if (!myPlayer.isShopMode()) {
      UIHandler.alertMessage("Mi kh\u00f4ng trong tr\u1ea1ng th\u00e1i b\u00e0y b\u00e1n ");
      return false;
    }
    Message msg = null;
    if (myPlayer.getShoptype() == 0) {
      msg = MsgHandler.createPlayerShopRecordMsg();
    } else if (1 == myPlayer.getShoptype()) {
      msg = MsgHandler.createPlayerEnchantShopRecordMsg();
    }
    if (msg == null) {
      return false;
    }
    if (!MsgHandler.waitForRequest(msg)) {
      return false;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return false;
    }
    String content = MsgHandler.showPlayerShopRecordMsg(msg);
    if (1 == myPlayer.getShoptype()) {
      // For enchant stalls, one extra int follows the record data. It must be read after
      // showPlayerShopRecordMsg has consumed its part of the message.
      int totalEnchangeValue = msg.getInt();
      if (totalEnchangeValue > 0) {
        content += Utilities.manageString("Ph\u1ee5 Ma t\u1ed1n: %U",
                String.valueOf(totalEnchangeValue));
      }
    }
    if (Tool.isNullText(content)) {
      content = "V\u1eadt ph\u1ea9m ti\u1ec7m c\u1ee7a mi v\u1eabn ch\u01b0a b\u00e1n!";
    }
    UIHandler.alertMessage(GameText.getText(98), content, 20, true);
    return true;
  }

  public static boolean doStallStart(UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    boolean r = false;
    // Does nothing and returns false if the stall is already open. Opening requires at least one
    // listed item.
    if (!myPlayer.isShopMode()) {
      if (GameCanvas.isEscortStatus()) {
        UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111ang \u00e1p ti\u00eau kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
        return false;
      }
      if (shopList == null || shopList.isEmpty()) {
        UIHandler.alertMessage(GameText.getText(83), "H\u00e3y ch\u1ecdn v\u1eadt ph\u1ea9m treo b\u00e1n r\u1ed3i m\u1edf b\u00e0y b\u00e1n!");
        return false;
      }
      GameForm form = GameForm.createPlayerShopNameForm(Utilities.manageString("%U", myPlayer.getName()));
      Message  msg  = GameForm.waitForGameForm(form);
      if (msg == null) {
        return false;
      }
      String shopName = msg.getString();
      boolean isEnchant = ui.isStatusFlag(262144);
      r = ShopItem.doPlayerShopStartMsg(shopName, myPlayer, isEnchant);
      if (r && ui != null) {
        ui.notifyLayerAction(50);
      }
    }
    return r;
  }

  public static boolean doStallUpItem(Item item, UIHandler ui) {
    if (!SafeLock.doSafeLockVerify()) {
      return false;
    }
    if (item == null || ui == null) {
      return false;
    }
    Player player = myPlayer;
    if (player == null) {
      return false;
    }
    if (GameCanvas.isEscortStatus()) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111ang \u00e1p ti\u00eau kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
      return false;
     }
    if (item.isBinded()) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m kh\u00f3a kh\u00f4ng th\u1ec3 b\u00e0y b\u00e1n!");
      return false;
    }
    // The stall holds at most 30 entries.
    if (shopList != null && shopList.size() >= 30) {
      UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u0111\u0103ng b\u00e0y b\u00e1n \u0111\u00e3 \u0111\u1ea7y!");
      return false;
    }
    boolean isEnchant = ui.isStatusFlag(262144);
    // An item with no positive price is offered at 1 by default.
    int price = item.price > 0? item.price : 1;
    Message msg = GameForm.waitForGameForm(GameForm.createPlayerShopSellForm(price,
            item.quantity, isEnchant, item.powerValue1));
    if (msg == null) {
      return false;
    }
    int money = msg.getInt();
    int p     = msg.getInt();
    int n     = msg.getInt();
    // The count entered is capped at the item's stack size.
    if (n > item.quantity) {
      n = item.quantity;
    }
    if (isEnchant) {
      int count = 1;
      if (n > count) {
        count = n;
      }
      // enchant points already bound by the items on the stall
      int total = 0;
      if (shopList != null) {
        for (int i = 0; i < shopList.size(); i++) {
          Item it = (Item)shopList.elementAt(i);
          if (it != null) {
            short t = 1;
            if (t < it.quantity) {
              t = it.quantity;
            }
            total += t * it.powerValue1;
          }
        }
      }
      // Required enchant points are powerValue1 × max(n, 1) for the new item, plus max(quantity,
      // 1) × powerValue1 for each listed item. For example, a new item worth 5 with n = 2 needs
      // 10. A listed item of quantity 3 worth 4 adds 12, so at least 22 points are needed.
      if (player.getEnchantValue() < item.powerValue1 * count + total) {
        UIHandler.alertMessage("Treo b\u00e1n th\u1ea5t b\u1ea1i! \u0110i\u1ec3m Ph\u1ee5 Ma kh\u00f4ng \u0111\u1ee7.");
        return false;
      }
    }
    if (shopList == null) {
      shopList = new Vector();
    }
    // The stall holds a copy of the item. The bag item is only marked as selling.
    ShopItem sitem = new ShopItem();
    item.setItemDataTo(sitem);
    item.setVarItemDataTo(sitem);
    sitem.quantity = (short)n;
    if (money == 11) {
      sitem.money1 = p;
    } else if (money == 13) {
      sitem.money3 = p;
    }
    shopList.addElement(sitem);
    item.setSelling(true);
    return true;
  }

  public static boolean doStorageListAction(Player player) {
    boolean r = false;
    if (player == null) {
      return false;
    }
    if (player.bag == null) {
      return false;
    }
    // Storage is emptied before the request, so a failed request leaves it empty rather than
    // stale.
    player.bag.clearStorageItem();
    if (!MsgHandler.waitForRequest(MsgHandler.createStorageListMsg())) {
      return r;
    }
    Message msg = MsgHandler.getReceiveMsg();
    if (msg != null) {
      // The item count is one signed byte, so a negative value reads no items.
      int count = (int)msg.getByte();
      Vector items = new Vector();
      for (int i = 0; i < count; i++) {
        Item item = Item.fromBytes(msg);
        items.addElement(item);
      }
      player.bag.initBagItem(items);
      r = true;
    }
    return r;
  }

  // ope type :   OPE_STORAGE_PICK = 0;
  //              OPE_STORAGE_PUT  = 1;
  public static boolean doStorageOpeAction(Player player, Item item, int ope) {
    boolean r = false;
    if (player == null) {
      return false;
    }
    if (player.bag == null) {
      return false;
    }
    if (item == null) {
      return false;
    }
    if (item.isNotOperate()) {
      UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 d\u00f9ng v\u1eadt ph\u1ea9m trong b\u00e0y b\u00e1n!");
      return false;
    }
    // Any operation other than pick (0) or put (1) is rejected before a request is sent.
    switch (ope) {
     case 0:
     case 1:
      break;
     default:
      return false;
    }
    if (!MsgHandler.waitForRequest(MsgHandler.createStorageOperateMsg(ope, item.slotPos))) {
      return r;
    }
    Message msg = MsgHandler.getReceiveMsg();
    if (msg != null) {
      // The local bag is changed only after the server replies.
      switch (ope) {
       case 0:
        player.bag.getItemByStorage(item);
        break;
       case 1:
        player.bag.putItemByStorage(item);
        break;
      }
      r = true;
    }
    return r;
  }

  public static void doTaskGetPet(short slot) {
    Player player = myPlayer;
    if (player == null) {
      return;
    }
    PlayerBag bag = player.bag;
    if (bag == null) {
      return;
    }
    Item item = bag.getItem(slot);
    if (item != null) {
      // Only an item with power1 109 is used here. The UI is then closed before the menu button is
      // triggered.
      if (item.power1 == 109) {
          doWorldUseItemAction(player, item, false, null, null);
          UIHandler.closeAllUI();
          UIAction.doMenuButton(11232);
      }
    }
  }

  /**
   * Logs in as an auto-created guest. Each step depends on the previous reply, so any failure
   * stops the sequence.
   */
  public static void doTourist(int classId, int gender) {
    if (!MsgHandler.openLoginServer()) {
      UIHandler.alertMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i, h\u00e3y th\u1eed l\u1ea1i!");
      return;
    }
    Message msg = MsgHandler.createCheckEditionMsg((byte) 0);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.createAutoCreatePlayer();
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return;
    }
    int error = msg.getByte();
    if (error < 0) {
      String message = msg.getString();
      // Error -13 carries image bytes for an image check instead of a plain message.
      if (error == -13) {
        doImgCheckLogin(msg.getBytes(), (byte) 3);
      } else {
        UIHandler.alertMessage(message);
      }
      return;
    }
    // Field reads must follow the server's reply order: name, password, key, session, photo host,
    // then server info.
    GameWorld.username = msg.getString();
    GameWorld.password = msg.getString();

    GameWorld.tempUsername = GameWorld.username;
    GameWorld.tempPassword = GameWorld.password;
    
    ukey = msg.getLong();
    sessionID = msg.getInt();
    MsgHandler.PHOTO_IP = msg.getString();  // get photo ip address
    ServerInfo info = ServerInfo.fromTouristBytes(msg);
    // save to system
    GameStore.saveSystem();
    // The guest always enters the first line in the returned server info.
    if (!UIAction.doPlayerListMsg(null, (ServerInfo)info.lineList.elementAt(0), false)) {
      return;
    }
    msg = MsgHandler.createAutoCreateActor(classId, gender);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
      return;
    }
    int aid = msg.getInt();
    ListPlayer playerList = new ListPlayer();
    playerList.setId(aid);
    UIAction.doPlayerListEnterGame(playerList);
  }

  public static void doTradePlatSSOLink() {
    Message msg = new Message(16017);
    if (!MsgHandler.waitForRequest(msg)) {
        return;
    }
    msg = MsgHandler.getReceiveMsg();
    if (msg == null) {
        return;
    }
    int error = msg.getByte();
    String address = msg.getString();
    // A negative error means the string is a message to show, not a location to open.
    if (error < 0) {
      UIHandler.alertMessage(address);
    } else {
      Tool.platformRequest(address);
    }
  }
  
  public static void doTradePlatSSOReq() {
    Message msg = new Message(16017);
    if (!MsgHandler.waitForRequest(msg)) {
      return;
    }
  }

  /**
   * Same as the four-argument form with the last two arguments null.
   */
  public static boolean doUnEquipAction(Player player, Item item) {
    return doUnEquipAction(player, item, null, null);
  }

}
