package com.hz.main;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.ChargeActivity;
import com.hz.core.CostReward;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameWorld {

   /**
    * Several handlers below do nothing, or return early, while this is null.
    */
   public static Player myPlayer; // 游戏人物信息
   /**
    * Decides which one price field each shop entry carries, so it must match the shop that was
    * requested.
    */
   public static short shopID = 0;
   

   /**
    * Returns null when the request fails or no reply arrives. If reading fails partway, it returns
    * the items parsed before the failure.
    */
   public static Vector doGetIntegralShopList() {
      // 获取积分商店物品列表
      Vector vec = null;

      Message getShopItemMsg = MsgHandler.createIntegralShop(shopID);

      if (MsgHandler.waitForRequest(getShopItemMsg)) {
         Message msg = MsgHandler.getReceiveMsg();
         if (msg != null) {
            vec = new Vector();
            try {
               // The count is a signed byte, so a value above 127 reads as negative and the loop
               // adds nothing.
               byte len = msg.getByte();
               for (int i = 0; i < len; i++) {
                  ShopItem item = new ShopItem();
                  ShopItem.fromBytesAtts2(item, msg);
                  // Shop entries always show at full durability.
                  item.durability = item.durMax;
                  // At most one int price follows, depending on the shop type. For any other shop
                  // type no int is read, and the next field is the status byte.
                  if (Define.isIntegralShop(shopID)) {
                     item.integral = msg.getInt();
                  } else if (Define.isArenaShop(shopID)) {
                     item.arenaPoint = msg.getInt();
                  } else if (Define.isSkyArenaShop(shopID)) {
                     item.skyarenaPoint = msg.getInt();
                  }
                  item.status = msg.getByte();
                  item.maxBuy = msg.getShort();
                  item.allCount = msg.getShort();
                  
                  vec.addElement(item);
               }
            } catch (Exception e) {
               // 读取失败时返回已解析的部分
            }
         }
      }
      return vec;
   }

   public static void doGetInvite() {
      Message req = new Message(16018);
      if (MsgHandler.waitForRequest(req)) {
         Message msg = MsgHandler.getReceiveMsg();
         if (msg != null) {
            String text = msg.getString();
            UIHandler.alertMessage(text);
         }
      }
   }

   /**
    * Both fields are read before the player check, so the message is fully consumed even when the
    * flag is dropped. Unknown types are ignored.
    */
   public static void doGetIsOpen(Message msg) {
      short type = msg.getShort(); // 功能开关类型
      boolean iso = msg.getBoolean();

      Player player = GameWorld.myPlayer;
      if (player != null) {
         switch (type) {
            case 1:// 1:在线奖励
               OnLineReWard.isShowIcon = iso;
               if (!OnLineReWard.isShowIcon) {
                  UIHandler interfaceRewards = UIHandler.getUIByType(162);
                  if (interfaceRewards != null) {
                	  interfaceRewards.close();
                  }
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 2:// 2:登录抽奖
               // Turning the lottery off also closes its UI and drops the canvas reference.
               // Turning it on only sets the flag.
               LoginLotteryDraw.isOpen = iso;
               if (!LoginLotteryDraw.isOpen) {
                  UIHandler lotteryUI = UIHandler.getUIByType(160);
                  if (lotteryUI != null) {
                	  lotteryUI.close();
                  }
                  GameCanvas.loginLotteryDraw = null;
                  changeStage(20);
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 4:// 4:充值活动
               ChargeActivity.isChargeActivityOpen = iso;
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 5:// 5:附魔
               Enchant.isOpen = iso;
               break;
            case 6:// 6:阵法系统
               Skill.isformationopen = iso;
               if (!iso) {
                  // When formations are switched off, the player's formation data is cleared as
                  // well.
                  player.formationList = null;
                  player.formationSkill = null;
               }
               UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
               break;
            case 9:// 9:认证
               Authentication.isAuthenticationShow = iso;
               break;
            case 10:// 10:物品升级
               Item.isUpgradeItemOpen = iso;
               break;
            case 12:// 12:消费奖励
               CostReward.isCostRewardOPen = iso;
               break;
         }
      }
   }

   /**
    * Asks the server only for set IDs that have no local configuration. With nothing missing, no
    * message is sent.
    */
   public static void doGetItemSuit(Vector pieceData) {
      if (pieceData != null) {
         // 同步套装信息
         if (pieceData.size() > 0) {
            // The table works as a set, so each missing ID is requested once even if several
            // pieces share it.
            Hashtable hashSet = new Hashtable();
            for (int i = 0; i < pieceData.size(); i++) {
               Item pieceItem = (Item) pieceData.elementAt(i);
               if (pieceItem != null) {
                  int id = pieceItem.getItemSetID();
                  if (id > 0 && getSuit(id) == null) {  //判断本地是否有套装配置
                     Integer index = new Integer(id);
                     hashSet.put(index, index);
                  }
               }
            }
            if (hashSet.size() > 0) {
               byte[] suitIDs = new byte[hashSet.size()];
               int index = 0;
               for (Enumeration e = hashSet.elements(); e.hasMoreElements();) {
                  // Each ID goes out as a single byte, so only its low 8 bits are kept. For
                  // example, 200 is sent as -56.
                  suitIDs[index++] = ((Integer) e.nextElement()).byteValue();
               }
               MsgHandler.addSyncMessage(MsgHandler
                     .createGetSuitInfoMsg(suitIDs));
               // Set straight after queuing, so this request is not held back until the previous
               // sync interval ends.
               MsgHandler.nextSyncTime = 0;
               return;
            }
         }
      }
   }
   
   /**
    * Maps a level to 0 (level 0 or below), 1 (levels 1 to 5) or 2 (above 5). For example, level 7
    * gives 2. Returns 1 when the player's own level is wanted but there is no player.
    */
   public static int doGetLevelImageSetIndex(boolean fromParam, byte level) {
      if (!fromParam) {
         if (myPlayer == null) {
            return 1;
         }
         level = myPlayer.getLevel2();
      }
      int index = 0;
      if (level <= 0)
         index = 0;
      else if (level > 0 && level <= 5)
         index = 1;
      else if (level > 5 && level <= 10)
         index = 2;
      else
         index = 2;

      return index;
   }

   /**
    * Builds the star-upgrade text from the reply in data. The fields are read in a fixed order
    * whatever the type, so the reads must stay in step with the message layout. Type 3 also writes
    * the new values into starItem.
    */
   public static String doGetNextStarInfo(Item starItem, Message data, int useStarTimes, byte type, boolean upgrade) {

      Player player = GameWorld.myPlayer;

      // Returns before anything is read from data, so the message is left unconsumed.
      if (player == null)
         return "";

      PlayerBag bag = player.bag;

      if (bag == null)
         return "";

      starItem.getItemClass();
      StringBuffer buf = new StringBuffer();
      if (type == 3) {
         buf.append("Sau khi kh\u00f3a");
      }
      buf.append(starItem.getRewardDesc() + "\n");

      // Every field up to the bind effects is read even if it is never shown, so the weapon flag
      // below lands at the right offset.
      byte nextStar = data.getByte();
      byte probability = data.getByte();
      short nextDef_str = data.getShort();
      short nextDef_agi = data.getShort();
      short nextDef_mag = data.getShort();
      short nextPwrVal1 = data.getShort();
      short nextPwrVal2 = data.getShort();
      short nextPwrVal3 = data.getShort();
      short nextBindPwrVal1 = data.getShort();
      short nextBindPwrVal2 = data.getShort();   
      
    //1:面板提升星阶（默认） 2:显示升星 3:升星
      if (type == 1) {
         buf.append(Utilities.manageString("Th\u0103ng sao: %U --> %U \n",
                 new String[]{getStarInfo(starItem.star, starItem.ascensionStar), 
                 getStarInfo(nextStar, starItem.ascensionStar)}));
      } else if (type == 3) {
    	  buf.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
          buf.append(GameText.getText(212) + ": " + getStarInfo(nextStar, starItem.ascensionStar) + "\n");
      }
      // A zero next value means no change is reported for that stat, and its line is skipped.
      if (nextDef_str != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p ch\u00e9m:  %U -> %U \n",
                 new String[]{starItem.def_str+"", PowerString.makeColorString(nextDef_str+"", 
                 getItemStarFontColor(starItem.def_str, nextDef_str))}));
      }
      if (nextDef_agi != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p \u0111\u00e2m:  %U -> %U \n",
                 new String[]{starItem.def_agi+"", PowerString.makeColorString(nextDef_agi+"", 
                 getItemStarFontColor(starItem.def_agi, nextDef_agi))}));
      }
      if (nextDef_mag != 0) {
         buf.append(Utilities.manageString("H\u1ed9 gi\u00e1p ma ph\u00e1p:  %U -> %U \n",
                 new String[]{starItem.def_mag+"", PowerString.makeColorString(nextDef_mag+"", 
                 getItemStarFontColor(starItem.def_mag, nextDef_mag))}));
      }
      
      // 附加效果
      if (nextPwrVal1 != 0&& starItem.power1 != 0 && starItem.isAscension(starItem.power1)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue1,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power1));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 1:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power1, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power1, nextPwrVal1),
                  getItemStarFontColor(powerValue, nextPwrVal1))}));
      }
      if (nextPwrVal2 != 0 && starItem.power2 != 0 && starItem.isAscension(starItem.power2)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue2,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power2));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 2:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power2, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power2, nextPwrVal2),
                  getItemStarFontColor(powerValue, nextPwrVal2))}));
      }
      if (nextPwrVal3 != 0 && starItem.power3 != 0 && starItem.isAscension(starItem.power3)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue3,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.power3));
          buf.append(Utilities.manageString("Hi\u1ec7u \u1ee9ng 3:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.power3, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.power3, nextPwrVal3),
                  getItemStarFontColor(powerValue, nextPwrVal3))}));
      }
      //绑定效果
      if (nextBindPwrVal1 != 0&& starItem.bindPower1 != 0 && starItem.isAscension(starItem.bindPower1)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.bindPowerValue1,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.bindPower1));
          buf.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng1:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.bindPower1, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.bindPower1, nextBindPwrVal1),
                  getItemStarFontColor(powerValue, nextBindPwrVal1))}));
      }
      if (nextBindPwrVal2 != 0 && starItem.bindPower2 != 0 && starItem.isAscension(starItem.bindPower2)) {
    	  short powerValue = Item.getpowerValueAdd(starItem.bindPowerValue2,
    			  starItem.ascensionStar, starItem.star, starItem.isBinded(), 
    			  starItem.isAscension(starItem.bindPower2));
          buf.append(Utilities.manageString("Kh\u00f3a hi\u1ec7u \u1ee9ng2:  %U -> %U \n",
                  new String[]{Define.getPowerDesc(starItem.bindPower2, powerValue),
                  PowerString.makeColorString(Define.getPowerDesc(starItem.bindPower2, nextBindPwrVal2),
                  getItemStarFontColor(powerValue, nextBindPwrVal2))}));
      }
      /* 升星后更新物品属性 */
      if(type == 3) {
	      // Written after the text is built, so the "current -> next" lines above still show the
	      // old values.
	      starItem.star = nextStar;
	      starItem.def_str = nextDef_str;
	      starItem.def_agi = nextDef_agi;
	      starItem.def_mag = nextDef_mag;
      }
      
      // The attack pair is present only for weapons. Reading it for a non-weapon would shift every
      // later field.
      boolean isWeapon = data.getBoolean(); // 武器
      if (isWeapon) {
         short nextAtkMin = data.getShort();
         short nextAtkMax = data.getShort();
         if (nextAtkMax != 0) {
            buf.append(Utilities.manageString("T\u1ea5n c\u00f4ng:  %U -> %U \n",
                    new String[]{starItem.atkMin+"~"+starItem.atkMax, 
                    PowerString.makeColorString(nextAtkMin+"~"+nextAtkMax, 
                    getItemStarFontColor(starItem.atkMax, nextAtkMax))}));
         }
         if(type == 3) {
 	      starItem.atkMin = nextAtkMin;
 	      starItem.atkMax = nextAtkMax;
 	      
 	      if(starItem != null) {
 	    	  // In type 3 the bag and the equipment UI are refreshed only inside the weapon
 	    	  // branch.
 	    	  bag.setItem(starItem, starItem.slotPos);
 	      }
 	      UIHandler interfaceShowEquip = UIHandler
 		          .getUIByType(2);
 	    	  
		  UIHandler.updateDataToPlayerEquipUI(interfaceShowEquip,
				  GameWorld.myPlayer, false);

 	      }
      }

      // 升阶效果
      short powerValue4 = data.getShort();
      // The four ascension values are always read, even when upgrade is false, to keep the later
      // reads aligned.
      short powerValue5 = data.getShort();
      short powerValue6 = data.getShort();
      short powerValue7 = data.getShort();
      
      //升阶，升星信息
      starItem.upgradeAscensionStar = data.getByte(); // 提升阶级
      // Both upgrade fields are stored on the item even when upgrade is false.
      starItem.upgradeStar = data.getByte(); // 提升星级
      if(upgrade){
	      // One star above the current value, for example 3 becomes 4. As a byte, 127 would wrap
	      // to -128.
	      byte nextUpgradeStar = (byte)(starItem.upgradeStar + 1);
	      if (type == 1) {
		      buf.append(Utilities.manageString("Ti\u1ebfn b\u1eadc t\u0103ng sao: %U --> %U \n",
		              new String[]{PowerString.makeColorString(getStarInfo(starItem.upgradeStar, 
		              starItem.upgradeAscensionStar), 0x3fbcff), 
		              PowerString.makeColorString(getStarInfo(nextUpgradeStar, 
		              starItem.upgradeAscensionStar), 0x3fbcff)}));
	      } else if (type == 3) {
	    	  buf.append("T\u00ednh ch\u1ea5t thay \u0111\u1ed5i nh\u01b0 sau: \n");
	          // Unlike the type 3 star line above, this shows the current upgrade star, not the
	          // next one.
	          buf.append(GameText.getText(212) + ": " + 
	        		  getStarInfo(starItem.upgradeStar, starItem.upgradeAscensionStar ) + "\n");
	      }
	      // Current values here use the upgrade star and upgrade ascension, not the plain star
	      // fields used for effects 1 to 3.
	      if (powerValue4 != 0 && starItem.power4 != 0 && starItem.isAscension(starItem.power4)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue4, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power4));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 1: %U -> %U \n",
	                  new String[]{PowerString.makeColorString(Define.getPowerDesc(starItem.power4, 
	                  powerValue), 0x3fbcff), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power4, 
	                  powerValue4), getItemStarFontColor(powerValue, powerValue4))}));
	      }
	
	      if (powerValue5 != 0&& starItem.power5 != 0 && starItem.isAscension(starItem.power5)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue5, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power5));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 2: %U -> %U \n",
	                  new String[]{PowerString.makeColorString(Define.getPowerDesc(starItem.power5, 
	                  powerValue), 0x3fbcff), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power5, 
	                  powerValue5), getItemStarFontColor(powerValue, powerValue5))}));
	      }
	
	      if (powerValue6 != 0 && starItem.power6 != 0 && starItem.isAscension(starItem.power6)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue6, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power6));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 3: %U -> %U \n",
	                  new String[]{Define.getPowerDesc(starItem.power6, powerValue), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power6, 
	                  powerValue6), getItemStarFontColor(powerValue, powerValue6))}));
	      }
	
	      if (powerValue7 != 0 && starItem.power7 != 0 && starItem.isAscension(starItem.power7)) {
	    	  short powerValue = Item.getpowerValueAdd(starItem.powerValue7, 
	    			  starItem.upgradeAscensionStar, starItem.upgradeStar, 
	    			  starItem.isBinded(), starItem.isAscension(starItem.power7));
	          buf.append(Utilities.manageString("Hi\u1ec7u qu\u1ea3 4: %U -> %U \n",
	                  new String[]{Define.getPowerDesc(starItem.power7, powerValue), 
	                  PowerString.makeColorString(Define.getPowerDesc(starItem.power7, 
	                  powerValue7), getItemStarFontColor(powerValue, powerValue7))}));
	      }
      }

      // Only the panel view (type 1) shows the remaining tickets and the success rate, with
      // probability shown as a percent.
      if (type == 1) {
         // 剩余升星券和成功率
         buf.append(Utilities.manageString("\nV\u00e9 Th\u0103ng Sao c\u00f2n d\u01b0:  /cFFFF00%U/p  \n",
        		 useStarTimes + ""));
         buf.append(Utilities.manageString("T\u1ec9 l\u1ec7 th\u00e0nh c\u00f4ng /cFFFF00%U%/p, th\u0103ng sao th\u1ea5t b\u1ea1i kh\u00f4ng \u1ea3nh h\u01b0\u1edfng t\u1edbi thu\u1ed9c t\u00ednh hi\u1ec7n t\u1ea1i.",probability + ""));
      }
      return buf.toString();
   }

}
