package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

/**
 * Holds the shared static state: myPlayer, and tempList, the items placed in the breakdown grid.
 * tempList is shared by doItemIntegralOnUI, doItemIntegral_1 and doItemIntegral_2.
 */
public class GameWorld
{
    public static Player myPlayer = null;
    public static Vector tempList = null;

    /**
     * Builds the result text and choice menu after a combine. Type 1 appends the item's power
     * description. Type 2 compares item with combinitem and adds replace options only when the
     * item has power or skill text. Any other type shows just the continue and final entries.
     */
    public static void doItemCombin_4(UIHandler uiHandler, Item item, Item combinitem, UIHandler letsViewItemUI, byte type)
    {
        if (item != null)
        {
            UIHandler curUI = letsViewItemUI;
            // With no window to reuse, a new type 28 window is created under uiHandler.
            if (curUI == null)
            {
                curUI = UIHandler.createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 28,
                        uiHandler);
            }
            Vector choiceMenuVec = new Vector();
            Vector choiceMenuActionVec = new Vector();
            String desc = "";
            desc += Utilities.manageString("H\u1ee3p th\u00e0nh nh\u1eadn \u0111\u01b0\u1ee3c: \n %U", item.getNameInfo() + "\n");
            Tool.addChoiceMenu(choiceMenuVec, "Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh ", choiceMenuActionVec, 11185);
            if (type == 1)
            {
                desc += item.getAllPowerDesc() + "(Ti\u1ebfp t\u1ee5c h\u1ee3p th\u00e0nh c\u00f3 th\u1ec3 t\u1ea1o ra thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng ng\u1eabu nhi\u00ean m\u1edbi\uff09";
            }
            else if (type == 2)
            {
                desc += Item.getEquipCompareDesc(item, combinitem, (byte) 2) + "\n";
                desc += "\uff08D\u00f9ng thay thu\u1ed9c t\u00ednh c\u00f3 th\u1ec3 nh\u1eadn \u0111\u01b0\u1ee3c thu\u1ed9c t\u00ednh m\u1edbi, n\u1ebfu kh\u00f4ng gi\u1eef l\u1ea1i thu\u1ed9c t\u00ednh c\u0169)";
                Tool.addChoiceMenu(choiceMenuVec, "Thay thu\u1ed9c t\u00ednh v\u00e0 k\u0129 n\u0103ng", choiceMenuActionVec,
                        11186);
                if(item.isHasPower())
                {
                    Tool.addChoiceMenu(choiceMenuVec, "Ch\u1ec9 thay thu\u1ed9c t\u00ednh", choiceMenuActionVec,
                            11188);
                }
                if(!Tool.isNullText(item.skillDesc))
                {
                    Tool.addChoiceMenu(choiceMenuVec, "Ch\u1ec9 thay k\u0129 n\u0103ng", choiceMenuActionVec,
                            11189);
                }
            
            }
            
            // The final entry always carries action -1, whatever the type.
            Tool.addChoiceMenu(choiceMenuVec, GameText.getText(4), choiceMenuActionVec, -1);
            
            UIHandler.updateAreaMessageWindowInfo(curUI, desc, Tool.getStringArrayByVector(choiceMenuVec), choiceMenuActionVec);
        }
    }
    
    /**
     * Sends the combine confirmation. On a reply, the item is stored in the bag and in the UI
     * object, then shown with type 1, which does not use the comparison item.
     */
    public static void doItemCombin_5(UIHandler curItemRightUI,UIHandler letsViewItemUI,byte continueCombin)
    {
        if(curItemRightUI != null)
        {
            UIObject uiObject1 = curItemRightUI.getUIObject();
            if (uiObject1 != null)
            {
                Message msg = MsgHandler.createCombinConfirm(continueCombin);
               
                if(MsgHandler.waitForRequest(msg))
                {
                    msg = MsgHandler.getReceiveMsg();
                    if (msg != null)
                    {
                        Item item = Item.fromBytes(msg);

                        if (myPlayer != null)
                        {
                            if (myPlayer.bag != null)
                            {
                                myPlayer.bag.setItem(item);
                            }
                        }
                        uiObject1.setItem(item);
                        doItemCombin_4(curItemRightUI, item, uiObject1.getItem(), letsViewItemUI, (byte) 1);
                    }
                }
            }
        }
    }

    public static boolean doItemIntegralOnUI(UIHandler integrUI,Item item,boolean isIn)
    {
        boolean success = false;
        // Both adding and removing require the safe lock check. Without it nothing changes and
        // false is returned.
        if(SafeLock.doSafeLockVerify())
        {
            if(item != null)
            {
                if(tempList == null)
                {
                    tempList = new Vector();
                }
                if(isIn)
                {
                    // The cap is checked before adding, so the list never grows past 30 through
                    // this method. Removing an item that is not in the list changes nothing there,
                    // but the item's flag is still cleared below.
                    if(tempList.size() >= 30)
                    {
                        UIHandler.alertMessage("V\u1eadt ph\u1ea9m \u00f4 ph\u00e2n gi\u1ea3i kh\u00f4ng qu\u00e1 30 c\u00e1i!");
                        return success;
                    }
                    tempList.addElement(item);
                }
                else
                {
                    tempList.removeElement(item);
                }
                item.setIntegral(isIn);
                if(integrUI != null)
                {
                    integrUI.notifyLayerAction(150);
                }
                success = true;
            }
        }
        return success;
    }

    public static boolean doItemIntegral_1(UIHandler integrUI)
    {
        boolean success = false;
        if(SafeLock.doSafeLockVerify())
        {
            if(tempList != null && !tempList.isEmpty())
            {
                String integralInfo = "";
                int totalMoney = 0;
                for(int i=0; i<tempList.size(); i++)
                {
                    Item item = (Item)tempList.elementAt(i);
                    if(item != null)
                    {
                        integralInfo += item.getNameInfo()+"\n";
                        totalMoney += item.price;
                    }
                }
                // Null entries are skipped, so a list that holds only nulls is treated the same as
                // an empty one.
                if(Tool.isNullText(integralInfo))
                {
                    UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
                    return success;
                }
                // the fee is half of the total item price
                totalMoney /=2;
                String integrMoneyInfo = "/cFF0000Ch\u00fa \u00fd sau khi ph\u00e2n gi\u1ea3i kh\u00f4ng th\u1ec3 ho\u00e0n nguy\u00ean!/p\nC\u1ea7n thu ph\u00ed: /cc45712%U/p Danh s\u00e1ch trang b\u1ecb ph\u00e2n gi\u1ea3i nh\u01b0 sau: %U";
                integrMoneyInfo =Utilities.manageString(integrMoneyInfo, new String[] { "B\u1ea1c" + totalMoney + "\n", 
                        "\n"+integralInfo});
                Vector actionVec = new Vector();
                Vector choiceMenuActionVec = new Vector();
                Tool.addChoiceMenu(actionVec, "Ph\u00e2n gi\u1ea3i t\u1ea5t c\u1ea3", choiceMenuActionVec, 11182);
                Tool.addChoiceMenu(actionVec, GameText.getText(4), choiceMenuActionVec, -1);
                
                UIHandler.createAreaMessageWin(integrMoneyInfo, Tool.getStringArrayByVector(actionVec), choiceMenuActionVec,
                        UIAction.getUIActionInstance(), (byte) 25, integrUI);
                success = true;
            }
            else
            {
                UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
            }
        }
        return success;
    }

    public static boolean doItemIntegral_2(UIHandler integrUI)
    {
        boolean success = false;
        if(myPlayer == null)
        {
            return success;
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return success;
        }
        
        if(tempList != null && !tempList.isEmpty())
        {
            // The 30-item cap in doItemIntegralOnUI keeps the count within a byte. Each entry is
            // then written as an int id followed by a short slot position.
            byte gridnum = (byte)tempList.size();
            Message msg = new Message(11502);
            msg.putByte(gridnum);
            // Every entry is checked before the request is sent. A null or non-equipment entry
            // aborts with an alert, so no partial message goes out and tempList is left as it is.
            for(int i=0; i<gridnum; i++)
            {
                Item item = (Item)tempList.elementAt(i);
                if(item != null)
                {
                    byte itemClass = item.getItemClass();
                    if(itemClass == 1 
                            || itemClass == 2)
                    {
                        msg.putInt(item.id);
                        msg.putShort(item.slotPos);
                    }
                    else
                    {
                        UIHandler.alertMessage("Trong \u00f4 ph\u00e2n gi\u1ea3i kh\u00f4ng th\u1ec3 c\u00f3 v\u1eadt ph\u1ea9m kh\u00f4ng ph\u1ea3i trang b\u1ecb!");
                        return success;
                    }
                }
                else
                {
                    UIHandler.alertMessage("D\u1eef li\u1ec7u v\u1eadt ph\u1ea9m \u00f4 ph\u00e2n gi\u1ea3i l\u1ed7i!");
                    return success;
                }
            }

            if(MsgHandler.waitForRequest(msg))
            {
                msg = MsgHandler.getReceiveMsg();
                if(msg != null)
                {
                    int totalMoney = 0;
                    // Once the server confirms, the same items are removed from the bag locally
                    // and charged the same half-price fee. For example, prices 300 and 501 sum to
                    // 801, and 801 / 2 truncates to 400, which is subtracted from value 13.
                    for(int i=0; i<gridnum; i++)
                    {
                        Item item = (Item)tempList.elementAt(i);
                        if(item != null)
                        {
                            bag.removeItem(item.slotPos);
                            totalMoney += item.price;
                        }
                    }
                    // Clearing the list here makes the next doItemIntegralOnUI call start a fresh
                    // list.
                    tempList = null;
                    if(totalMoney > 0)
                    {
                        totalMoney /= 2;
                        myPlayer.addValue(13, -totalMoney);
                    }
                    // The reply is handed to processAddItemMsg before its info text is used in the
                    // success message.
                    MsgHandler.processAddItemMsg(msg);

                    String content = Utilities.manageString("Ph\u00e2n gi\u1ea3i th\u00e0nh c\u00f4ng, \u0111\u00e3 cho v\u00e0o t\u00fai.\nNh\u1eadn \u0111\u01b0\u1ee3c c\u00e1c v\u1eadt li\u1ec7u: \n%U", msg.getMsgInfo());
                    UIHandler.alertMessage(GameText.getText(15), content, 6, true);
                    if(integrUI != null)
                    {
                        integrUI.notifyLayerAction(150);
                    }
                    success = true;
                }
            }
        }
        else
        {
            UIHandler.alertMessage("H\u00e3y \u0111\u1eb7t trang b\u1ecb c\u1ea7n ph\u00e2n gi\u1ea3i v\u00e0o \u00f4 ph\u00e2n gi\u1ea3i!");
        }
        return success;
    }

    public static void doItemStar(UIHandler curUIRight,Item item,String desc,Player owner)
    {
        if(curUIRight == null)
        {
            return;
        }
        if(item == null)
        {
            return;
        }
        if(owner == null)
        {
            return;
        }

        // This matches the label that doItemStarMenu adds as its second button. Any other text
        // does nothing.
        if(desc.equals("Th\u0103ng sao"))
        {
            doItemStarMenu(curUIRight, item, (byte) 2,true,false);
            curUIRight.close();
            return;
        }

    }

    // mode 2 performs the star upgrade (safe lock required), mode 1 shows the star info window
    public static String doItemStarMenu(UIHandler uiItemStar,Item item,byte mode,boolean isShowUI ,boolean isShowUpgradeBtn)
    {
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }
        Message msg =  new Message(11506);
        // The request layout is short slot position, int id, then the mode byte.
        // doItemUpgradeStarMenu sends the same layout under its own message id.
        msg.putShort(item.slotPos);
        msg.putInt(item.id);
        msg.putByte(mode);
        if(MsgHandler.waitForRequest(msg) == false)
        {
            return "";
        }
        msg = MsgHandler.getReceiveMsg();
        if(msg == null)
        {
            return "";
        }
        // Any negative result ends the call with an empty string. Only -10 carries a shop name
        // string followed by a short shop id. The other negative codes carry just one message
        // string.
        byte result = msg.getByte();
        if(result < 0)
        {
            if(result == -10)
            {
                String shopName = msg.getString();
                short shopId = msg.getShort();

                String disAlertInfo = GameText.getText(15);
                String confirmInfo = Utilities.manageString("%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?", shopName);
                int isSure = UIHandler.waitForTwiceSureUI(disAlertInfo, confirmInfo, 3);

                // The shop opens only when the confirmation returns 10. Every other answer leaves
                // the windows as they are.
                if(isSure == 10)
                {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopId, null);
                }
            }
            else if(result == -7)
            {
                // For -7, windows of type 15 and 49 are closed before the alert is shown.
                UIHandler.closeUIByType(15, 49);
                UIHandler.alertMessage(msg.getString());

            }
            else
            {
                UIHandler.alertMessage(msg.getString());
            }
            return "";
        }
        if(mode == 2)
        {
            // In mode 2 the successful reply carries a short bag position and a byte count of
            // stock items to remove from that slot, then an int, a success flag and, on success,
            // the new item data.
            short pos = msg.getShort();
            byte stockItem = msg.getByte();
            // This int is read and discarded only to keep the read position aligned, because the
            // success flag and item data that follow are read in a fixed order.
            msg.getInt();

            if(stockItem > 0)
            {
                bag.removeBagItemByPos(pos, stockItem);
            }

            String reslutInfo = "Trang b\u1ecb /c00ff00 th\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
            boolean success = msg.getBoolean();

            if(success == true)
            {
                Item.fromBytes(item, msg);
                if(item != null)
                {
                    myPlayer.bag.setItem(item, item.slotPos);
                }
            }
            else
            {
                reslutInfo = "Trangb\u1ecb /cff0000 th\u0103ng sao th\u1ea5t b\u1ea1i! \n";
            }

            WorldMessage.delPromptMsg();
            WorldMessage.addPromptMsg(reslutInfo);
            UIHandler.updateWorldPlayerInfoUI();

            if(uiItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            // The item is shown again in mode 1 to refresh it. Mode 1 never calls back into
            // itself, so this recursion stops after one level.
            doItemStarMenu(uiItemStar, item, (byte) 1,true,false);
            return "";
        }

        // Only a mode 1 reply gets this far. If the flag is false, no window is built and the
        // result is an empty string.
        boolean hasSalemenu = msg.getBoolean();
        if(hasSalemenu == false)
        {
            return "";
        }
        int stoneCount = bag.getItemNumByID(40021);
        if(isShowUpgradeBtn == true)
        {
            starInfo = item.getRewardDesc()+"\n"
            +item.getDesc(myPlayer);
        }
        else
        {
            starInfo = doGetNextStarInfo(item, msg, stoneCount, mode,false);
        }
        // Buttons keep a fixed order: the GameText entry first, the star label second and, for
        // upgrade items, the advance label third. The window type is 49 when the upgrade button is
        // shown and 75 otherwise.
        if(mode == 1)
        {
            Vector v = new Vector();
            v.addElement(GameText.getText(4));
            v.addElement("Th\u0103ng sao");
            if(isShowUpgradeBtn == true && item.isUpgradeItem)
            {
                v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
            }
            
            
            String[] btnArray = Tool.getStringArrayByVector(v);
            String uiDesc = starInfo;
            UIAction uiAction = UIAction.getUIActionInstance();
            
            
            Object []param = new Object[2];
            param[0] = item;
            param[1] = myPlayer;
            if(isShowUpgradeBtn == true)
            {
                UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                        (byte) 49, uiItemStar);
            }
            else
            {
                UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                        (byte) 75, uiItemStar);
            }
        }
        return starInfo;
    }

    /**
     * Dispatches on the pressed button's text. Both branches open the new window before closing
     * this one.
     */
    public static void doItemStarMenuSelect(UIHandler uiDescItemStar,Item item
            ,String botText,Player owner)
    {
        if(uiDescItemStar != null)
        {
            if(item != null)
            {
                if(owner != null)
                {
                    if(botText.equals("Th\u0103ng sao"))
                    {
                        doItemStarMenu(uiDescItemStar, item, (byte) 1,true,false);
                        uiDescItemStar.close();
                    }
                    else if(botText.equals("T\u0103ng sao ti\u1ebfn b\u1eadc"))
                    {
                        doItemUpgradeStarMenu(uiDescItemStar, item, (byte) 1,true);
                        uiDescItemStar.close();
                   
                    }
                }
            }
        }
    }

    /**
     * Unlike doItemStarMenu, this sends no request. Mode 2 only refreshes the UI and reopens the
     * item through doItemStarMenu in mode 1, and mode 1 builds the star info without a server
     * reply.
     */
    public static String doItemStarSelectMenu(UIHandler uiSelectItemStar,Item item,byte mode,
            boolean isNotify ,boolean isShowUpgradeBtn)
    {
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }

        if(mode == 2)
        {
            UIHandler.updateWorldPlayerInfoUI();
            if(uiSelectItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiSelectItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }
            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            doItemStarMenu(uiSelectItemStar, item, (byte) 1,true,false);
            return "";
        }
        else
        {
            int stoneCount = bag.getItemNumByID(40021);
            if(isShowUpgradeBtn == true)
            {
                starInfo = item.getRewardDesc()+"\n"
                +item.getDesc(myPlayer);
            }
            else
            {
                // A null message is passed here because no request was made.
                starInfo = doGetNextStarInfo(item, null, stoneCount, mode,false);
            }
            if(mode == 1)
            {
                Vector v = new Vector();
                v.addElement(GameText.getText(4));
                v.addElement("Th\u0103ng sao");
                if(isShowUpgradeBtn == true && item.isUpgradeItem)
                {
                    v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
                }
                
                String[] btnArray = Tool.getStringArrayByVector(v);
                String uiDesc = starInfo;
                UIAction uiAction = UIAction.getUIActionInstance();
                
                
                Object []param = new Object[2];
                param[0] = item;
                param[1] = myPlayer;
                if(isShowUpgradeBtn == true)
                {
                    UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                            (byte) 49, uiSelectItemStar);
                }
                else
                {
                    UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                            (byte) 75, uiSelectItemStar);
                }
            }
            return starInfo;
        }
    }
    
    /**
     * Follows the same request and reply pattern as doItemStarMenu, but with its own message id
     * and window type 74. On -7 it closes type 15 and 74 windows.
     */
    public static String doItemUpgradeStarMenu(UIHandler uiUpgradeItemStar,Item item,byte mode,boolean isShowUI)
    {
        if(item == null)
        {
            return "";
        }
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null)
        {
            return "";
        }
        PlayerBag bag = myPlayer.bag;
        if(bag == null)
        {
            return "";
        }
        String starInfo = "";

        if(mode == 2)
        {
            if(!SafeLock.doSafeLockVerify())
            {
                return "";
            }
        }
        
        Message msg =  new Message(11528);
        msg.putShort(item.slotPos);
        msg.putInt(item.id);
        msg.putByte(mode);
        if(MsgHandler.waitForRequest(msg) == false)
        {
            return "";
        }
        msg = MsgHandler.getReceiveMsg();
        if(msg == null)
        {
            return "";
        }
        byte result = msg.getByte();
        if(result < 0)
        {
            if(result == -10)
            {
                String shopName = msg.getString();
                short shopId = msg.getShort();

                String disAlertInfo = GameText.getText(15);
                String confirmInfo = Utilities.manageString("%U\n v\u00e0o ti\u1ec7m mua kh\u00f4ng?", shopName);
                int isSure = UIHandler.waitForTwiceSureUI(disAlertInfo, confirmInfo, 3);

                if(isSure == 10)
                {
                    UIHandler.closeAllUI();
                    doBrowseShop(shopId, null);
                }
            }
            else if(result == -7)
            {
                UIHandler.closeUIByType(15, 74);
                UIHandler.alertMessage(msg.getString());

            }
            else
            {
                UIHandler.alertMessage(msg.getString());
            }
            return "";
        }
        if(mode == 2)
        {
            short pos = msg.getShort();
            byte stockItem = msg.getByte();
            msg.getInt();

            if(stockItem > 0)
            {
                bag.removeBagItemByPos(pos, stockItem);
            }

            String reslutInfo = "Trang b\u1ecb /c00ff00 ti\u1ebfn b\u1eadc t\u0103ng sao th\u00e0nh c\u00f4ng/p!\n";
            boolean success = msg.getBoolean();

            if(success == true)
            {
                try{
                    Item.fromItemAscensionUpgradeStarInfo(item, msg);
                }catch(Exception e){}
                if(item != null)
                {
                    myPlayer.bag.setItem(item, item.slotPos);
                }
            }
            else
            {
                reslutInfo = "Trang b\u1ecb /cff0000 ti\u1ebfn b\u1eadc t\u0103ng sao th\u1ea5t b\u1ea1i/p!\n";
            }
            uiUpgradeItemStar.close();
            WorldMessage.delPromptMsg();
            WorldMessage.addPromptMsg(reslutInfo);
            UIHandler.updateWorldPlayerInfoUI();

            if(uiUpgradeItemStar == null)
            {
                return "";
            }

            UIHandler uiRight = uiUpgradeItemStar.getParent();
            if (uiRight != null)
            {
                uiRight.notifyLayerAction(50);
            }

            UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
            // Reopens the item in mode 1 to show the updated star info.
            doItemUpgradeStarMenu(uiUpgradeItemStar, item, (byte) 1,true);
            return "";
        }

        boolean hasSalemenu = msg.getBoolean();
        if(hasSalemenu == false)
        {
            return "";
        }
        // The stone count is the sum of two item ids held in the bag.
        int stoneCount = bag.getItemNumByID(40026)+bag.getItemNumByID(40027);
        starInfo = doGetNextUpgradeStarInfo(item, msg, stoneCount, mode);
        if(mode == 1)
        {
            // Only upgrade items get a second button, so the button list may hold a single entry.
            Vector v = new Vector();
            v.addElement(GameText.getText(4));
            if(item.isUpgradeItem)
            {
                v.addElement("T\u0103ng sao ti\u1ebfn b\u1eadc");
            }
            
            String[] btnArray = Tool.getStringArrayByVector(v);
            String uiDesc = starInfo;
            UIAction uiAction = UIAction.getUIActionInstance();
            
            Object []param = new Object[2];
            param[0] = item;
            param[1] = myPlayer;
            UIHandler.createAreaMessageWin(uiDesc, btnArray, param, uiAction, 
                    (byte) 74, uiUpgradeItemStar);
        }
        return starInfo;
    }
}
