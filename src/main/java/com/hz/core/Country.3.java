package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class Country
{
    
    // 国家资源
    public int money1;
    public int money2;
    public int money3;
    public int wood;// 木材
    public int stone;// 石材
    public int iron;// 铁材
    
    // 基本信息
    public int id;
    public String name;
    public byte scale;// 国家集团类型

    // 主要信息开始
    public int kingId;
    public String kingName;
    
    public int campLevel;// 大营等级
    // 主要信息结束
    
    // 联法或间盟信息开始
    public long leagueid;
    public String unionName;
    public int unionNum;// 联法或间盟成员数
    // 联法或间盟信息结束
    
    // 国家信息开始
    public int armyStrength;// 主要信息里面的兵力
    public int militaryStrength;// 主要信息里面的军力
    public int soldierNum, soldierMax;// 士兵数
    public int helpNum, helpMax;// 援兵数
    public short bookNum;// 秘笈数
    // 国家信息结束
    
    // 战况
    public short warCount;// 已战斗次数
    public byte warWinRate;// 胜率
    /**
     * fightCountry, fightTime and the fight money values are filled only when this is not -1.
     */
    public int fightID;// 敌方国家ID,-1为无
    public String fightCountry;// 敌方国家名
    public long fightTime;
    public int fightMoney1, fightMoney3;
    
    // 列表使用
    // 国家列表
    byte status;
    
    public String countryFightTime;
    public boolean isAttack;
    public byte fightType;
    
    public int entryTaxMoney1;// 进入所需税收
    public int entryTaxMoney3;// 进入所需税收
    
    // 士兵列表
    public Vector soldierList;
    public byte soldierType, soldierRank;
    
    // 联盟列表
    public Vector myUnionList;
    public Vector unionList;
    
    public WarBuild[] buildList;
    
    /**
     * Returns the new country id, or -1 when the lock check, request, reply or hero is missing. On
     * success the hero becomes rank 1 of the new country and its money of the given type is
     * overwritten.
     */
    public static int doCreateCountry(String name)
    {
        int id = -1;
        if (!SafeLock.doSafeLockVerify())
        {
            return -1;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createCountryCreateMsg(name)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return -1;
            }
            Player myHero = GameWorld.myPlayer;
            if (myHero == null)
            {
                return -1;
            }
            id = msg.getInt();
            short moneyType = msg.getShort();
            int money = msg.getInt();
            myHero.setCountryId(id);
            myHero.setCountryName(name);
            myHero.setCountryRank((byte) 1);
            myHero.setMoneyByType(moneyType, money);
        }
        return id;
    }
    
    public static void doCreateUnion(Country country, UIHandler uiHandler)
    {
        if (!SafeLock.doSafeLockVerify())
            return;
        if (country == null)
            return;
        // 联法名字
        String unionName = null;
        Message order = GameForm.waitForGameForm(GameForm.createUnionCreate());
        if (order == null)
        {
            return;
        }
        unionName = order.getString();
        if (Tool.isNullText(unionName))
            return;
        
        if (MsgHandler.waitForRequest(MsgHandler.createWarUnionCreate(unionName)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                country.leagueid = msg.getInt();
                country.unionName = unionName;
                // The new union list starts with only the own country, marked with the 8388608 bit
                // as in doGetMyUnion.
                country.myUnionList = new Vector();
                
                Player myHero = GameWorld.myPlayer;
                if (myHero != null)
                {
                    Country newCountry = new Country(myHero.getCountryId());
                    newCountry.name = myHero.getCountryName();
                    newCountry.scale = country.scale;
                    newCountry.setLoadStatus(true, 8388608);
                    country.myUnionList.addElement(newCountry);
                }
                
                if (uiHandler != null)
                {
                    uiHandler.notifyLayerAction(134);
                }
                UIHandler.alertMessage("Tạo thế lực thành công!");
            }
        }
    }
    
    public static boolean doCountryStoreGet(Country country, Item item)
    {
        if (!SafeLock.doSafeLockVerify())
        {
            return false;
        }
        if (country == null || item == null)
        {
            return false;
        }
        if (!(item instanceof ShopItem))
            return false;
        Player hero = GameWorld.myPlayer;
        if (hero == null)
        {
            return false;
        }
        
        ShopItem temp = (ShopItem) item;
        int healthDemand = temp.honor;
        int honor = hero.countryHonor;
        String strInfo = "Độ cống hiến vật phẩm này cần là %U\nĐộ cống hiến hiện ta mi có là %U\n,"
                + " có tiếp tục đổi không? ";
        strInfo = Utilities.manageString(
                strInfo,
                new String[] { healthDemand + "", honor
                        + "" });
        int returnvalue = UIHandler.waitForTwiceSureUI("Vật phẩm đổi",
                strInfo, 3);
        if (returnvalue == 20)
        {
            return false;
        }
        // The honor check runs only after the user confirms. A cancel never shows the shortage
        // message.
        if (honor < healthDemand)
        {
            UIHandler.alertMessage(Utilities.manageString(
                    "Độ Cống Hiến không đủ, cần %U độ Cống Hiến!",
                    healthDemand + ""));
            return false;
        }
        boolean isSystem = country.isSystemStore();
        if (MsgHandler.waitForRequest(MsgHandler.createCountryStorageGet(
                isSystem, temp.uid)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return false;
            }
            // Only non-system store items are removed locally after a successful exchange. System
            // store items stay in the list.
            if (!isSystem)
            {
                country.removeStoreItem(item);
            }
            return true;
        }
        return false;
    }
    
    public static boolean doEnterCountry(Country country, UIHandler uiHandler)
    {
        if (country == null)
            return false;
        
        int selfMah = Country.doGetNeedPayMemberNum(country);
        // The fee prompt appears only when someone must pay and at least one tax is nonzero.
        // Otherwise the request goes straight out.
        if (selfMah > 0
                && (country.entryTaxMoney1 > 0 || country.entryTaxMoney3 > 0))
        {
            // 其他国家
            if (!SafeLock.doSafeLockVerify())
                return false;
            
            String text = "";
            // The single-payer wording is used only when the hero alone pays and is not in a team.
            // Any team uses the leader-pays-for-all wording.
            if (selfMah == 1 && !GameWorld.myPlayer.isInTeam())
            {
                text += "Vào quốc gia này cần nộp phí\n";
            }
            else
            {
                // 军队
                text += "Đội ngũ vào quốc gia, đội trưởng cần giúp /c00ff00mọi đội viên/p nộp phí nhập cảnh\n";
            }
            
            text = text
                    + PowerString.makeColorString(country.entryTaxMoney1 > 0 ? "KNB"
                            + (country.entryTaxMoney1 * selfMah)
                            + "\n" : "", 16776960);
            
            text = text
                    + PowerString.makeColorString(country.entryTaxMoney3 > 0 ? "Bạc"
                            + (country.entryTaxMoney3 * selfMah)
                            + "\n" : "",
                            12867346);
            
            int return2 = UIHandler.waitForTwiceSureUI(
                    "Phí vào",
                    Utilities
                            .manageString(
                                    "%U có đồng ý không?\n/cFFFF00(Viện quân vào nước đồng minh không cần nộp phí nhập cảnh)/p",
                                    text), 3);
            // 20 is the cancel result of the confirm dialog, here and in doCountryStoreGet.
            if (return2 == 20)
            {
                return false;
            }
        }
        // The current tax values are sent with the request. Flag 1 in the reply means the tax
        // changed: the new values are stored, the user is told, and false is returned so the next
        // attempt prompts with the updated fee.
        if (MsgHandler.waitForRequest(MsgHandler
                .createJumpCountryMessage(country.id, 64,
                        country.entryTaxMoney1, country.entryTaxMoney3), 90, 180))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return false;
            }
            // A negative flag carries an error string, 1 means the tax changed, and any other
            // value means the entry succeeded and the hero's money and a data block follow.
            byte flag = msg.getByte();
            if (flag < 0)
            {
                UIHandler.errorMessage(msg.getString());
                return false;
            }
            else if (flag == 1)
            {
                country.entryTaxMoney1 = msg.getInt();
                country.entryTaxMoney3 = msg.getInt();
                String content = "Thuế suất của quốc gia này đã sửa thành <%U> hãy xác nhận lại!";
                String text = Model.getMoneyText(11)
                        + country.entryTaxMoney1 + ","
                        + Model.getMoneyText(13)
                        + country.entryTaxMoney3;
                content = Utilities.manageString(content, text);
                UIHandler.alertMessage(content);
                if (uiHandler != null)
                {
                    uiHandler.notifyLayerAction(118);
                }
            }
            else
            {
                // 数据初始化数据
                Player hero = GameWorld.myPlayer;
                hero.money1 = msg.getInt();
                hero.money3 = msg.getInt();
                MsgHandler.processDataBlockFlagMsg(msg);
                return true;
            }
        }
        return false;
    }
    
    public static void doDealApplyUnion(Country selfCountry,
            Country actCountry, boolean isSure, UIHandler uiHandler)
    {
        if (!SafeLock.doSafeLockVerify())
        {
            return;
        }
        if (actCountry == null)
        {
            return;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarUnionDealApply(
                actCountry.id, isSure)))
        {
            return;
        }
        // Accepting clears the pending bit and keeps the entry. Rejecting removes it from the own
        // union list.
        if (isSure)
        {
            actCountry.setLoadStatus(false, 4194304);
        }
        else
        {
            if (selfCountry != null && selfCountry.myUnionList != null)
            {
                selfCountry.myUnionList.removeElement(actCountry);
            }
        }
        if (uiHandler != null)
        {
            uiHandler.notifyLayerAction(134);
        }
        
        String opeStr = "Đồng ý";
        // Text 66 is the reject wording. The accept wording replaces it when isSure is true.
        String text = GameText.getText(66);
        if (isSure)
        {
            text = opeStr;
        }
        UIHandler.alertMessage(Utilities.manageString("Thành công yêu cầu %U!",
                text));
    }
    
    public static Object[] doGetSoldierList(Country country, int from,
            int maxNum)
    {
        if (country == null)
        {
            return null;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createSoldierList(
                country.soldierType, country.soldierRank, from, maxNum)))
            return null;
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        // The total counts all soldiers, while num counts only this page. num is a byte, so a page
        // holds at most 127 entries.
        short totalSoldierNum = msg.getShort();
        // 数组人数
        byte num = msg.getByte();
        // The list is replaced on every call, not appended to.
        country.soldierList = new Vector();
        ListPlayer listPlayer = null;
        for (int i = 0; i < num; i++)
        {
            listPlayer = new ListPlayer();
            // 跳过一个字节
            msg.getByte();
            listPlayer.setId(msg.getInt());
            listPlayer.setName(msg.getString());
            listPlayer.setLevel(msg.getByte());
            listPlayer.setJob(msg.getByte());
            listPlayer.setSex(msg.getByte());
            listPlayer.setCountryRank(msg.getByte());// 国家身份
            listPlayer.setCountryName(msg.getString());// 国家名字
            
            // true sets status bit 1. Otherwise an int time value follows, so the two branches
            // consume different byte counts.
            if (msg.getBoolean())
            {
                listPlayer.setStatusBit(1);
            }
            else
            {
                listPlayer.times = msg.getInt();
            }
            country.soldierList.addElement(listPlayer);
        }
        return new Object[] { country.soldierList, new Integer(totalSoldierNum) };
    }
    
    public static Object[] doGetUnionList(Country country, int from, int maxNum)
    {
        if (country == null)
        {
            return null;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createWarUnionList(from,
                maxNum)))
            return null;
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        // A negative total means an error string follows.
        int totalNum = msg.getInt();
        if (totalNum < 0)
        {
            UIHandler.errorMessage(msg.getString());
            return null;
        }
        country.scale = msg.getByte();
        byte num = msg.getByte();
        country.unionList = new Vector();
        // Each union carries its own nested member count. Both counts are read as bytes from the
        // same message in sequence.
        while (num > 0)
        {
            num--;
            Country newCountry = new Country(-1);
            /************************* 联盟或间盟 *************************/
            newCountry.leagueid = msg.getInt();
            newCountry.name = msg.getString();
            newCountry.myUnionList = new Vector();
            
            /************************* 联盟成员开始 *************************/
            byte memberNum = msg.getByte();
            Country member = null;
            while (memberNum > 0)
            {
                memberNum--;
                member = new Country(msg.getInt());
                member.name = msg.getString();
                member.scale = msg.getByte();
                newCountry.myUnionList.addElement(member);
            }
            /************************* 联盟成员结束 *************************/
            country.unionList.addElement(newCountry);
        }
        return new Object[] { country.unionList, new Integer(totalNum) };
    }
    
    /**
     * Counts who must pay the entry tax: the hero if not of that country, plus each non-self team
     * member not of that country. Hero foreign with two foreign teammates gives 3, so a tax of 10
     * is shown as 30. Returns 0 for a null country or with no hero.
     */
    public static int doGetNeedPayMemberNum(Country 要去的国家)
    {
        if (要去的国家 == null)
            return 0;
        int needPayTeam = 0;
        
        Player hero = GameWorld.myPlayer;
        if (hero == null)
            return 0;
        
        if (!要去的国家.isMyCountry(hero))
        {
            needPayTeam = needPayTeam + 1;
        }
        
        Vector members = hero.getMembers();
        if (members != null && members.size() > 0)
        {
            int mems = members.size();
            Model target = null;
            for (int i = mems - 1; i >= 0; i--)
            {
                target = (Model) members.elementAt(i);
                if (target == null)
                    continue;
                switch (target.getType())
                {
                // Type 5 is skipped because the hero was already counted above, so the hero is
                // never counted twice.
                case 5:// 自己不计算
                    continue;
                default:
                    if (!要去的国家.isMyCountry(target))
                    {
                        needPayTeam += 1;
                    }
                }
            }
        }
        return needPayTeam;
    }
    
    public static Country doGetCampInfo()
    {
        if (!MsgHandler.waitForRequest(MsgHandler.createCampInfo()))
        {
            return null;
        }
        Message msg = MsgHandler.getReceiveMsg();
        if (msg == null)
        {
            return null;
        }
        int countryID = msg.getInt();
        Country country = new Country(countryID);
        /************************* 主要信息 *************************/
        country.name = msg.getString();
        country.kingId = msg.getInt();
        country.kingName = msg.getString();
        country.campLevel = msg.getByte();
        
        /************************* 联法 *************************/
        country.leagueid = msg.getLong();
        if (country.leagueid > 0)
        {
            country.unionName = msg.getString();
            country.unionNum = msg.getByte();
        }
        
        /************************* 国家信息 *************************/
        country.armyStrength = msg.getInt();
        country.militaryStrength = msg.getInt();
        country.soldierNum = msg.getShort();
        country.soldierMax = msg.getShort();
        country.helpNum = msg.getShort();
        country.helpMax = msg.getShort();
        country.warCount = msg.getShort();
        country.warWinRate = msg.getByte();
        
        /************************* 申请战况 *************************/
        country.fightID = msg.getInt();
        // Fight details follow only when fightID is not -1.
        if (country.fightID != -1)
        {
            country.fightCountry = msg.getString();
            // The server sends the remaining time in milliseconds, turned here into an absolute
            // local time. An offset of 60000 means one minute from now.
            country.fightTime = System.currentTimeMillis() + msg.getLong();
            country.fightMoney1 = msg.getInt();
            country.fightMoney3 = msg.getInt();
        }
        country.money1 = msg.getInt();
        country.money2 = msg.getInt();
        country.money3 = msg.getInt();
        country.wood = msg.getInt();
        country.stone = msg.getInt();
        country.iron = msg.getInt();
        country.bookNum = msg.getShort();
        return country;
    }
    
    // 联盟信息
    public static void doGetMyUnion(Country country)
    {
        if (country == null)
        {
            return;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createWarUnionMy()))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return;
            }
            // A scale of -1 means an error string follows instead of union data.
            country.scale = msg.getByte();
            if (country.scale == -1)
            {
                UIHandler.errorMessage(msg.getString());
                return;
            }
            
            boolean isUnion = msg.getBoolean();
            // With no union, this returns early and myUnionList keeps its previous content.
            if (!isUnion)
            {
                return;
            }
            country.leagueid = msg.getInt();
            country.unionName = msg.getString();
            country.myUnionList = new Vector();
            byte num = msg.getByte();// 联法 和 间盟
            Country newCountry = null;
            int i = 0;
            while (i < num)
            {
                newCountry = new Country(msg.getInt());
                newCountry.name = msg.getString();
                newCountry.scale = msg.getByte();
                // Only the first entry gets the 8388608 bit, the same bit doCreateUnion sets on
                // the own-country entry.
                switch (i)
                {
                case 0:
                    newCountry.setLoadStatus(true,
                            8388608);
                    break;
                }
                // Statuses 2 and 3 carry fight details. Other statuses have no extra fields.
                switch (newCountry.status = msg.getByte())
                {
                case 2:
                case 3:
                    newCountry.fightCountry = msg.getString();
                    newCountry.fightID = msg.getInt();
                    newCountry.countryFightTime = msg.getString();
                    newCountry.isAttack = msg.getBoolean();
                    newCountry.fightMoney1 = msg.getInt();
                    newCountry.fightMoney3 = msg.getInt();
                    newCountry.fightType = msg.getByte();
                    break;
                }
                country.myUnionList.addElement(newCountry);
                i++;
            }
            // The second list is marked status 4 with the 4194304 bit. doDealApplyUnion clears
            // this bit on accept and removes the entry on reject.
            num = msg.getByte();
            for (i = 0; i < num; i++)
            {
                newCountry = new Country(msg.getInt());
                newCountry.name = msg.getString();
                newCountry.scale = msg.getByte();
                newCountry.status = 4;
                newCountry.setLoadStatus(true,
                        4194304);
                country.myUnionList.addElement(newCountry);
            }
        }
    }
    
    public static void doGetBuildList(Country army)
    {
        // The 1048576 bit is set before the request. A failed request therefore leaves no list and
        // is not retried until the bit is cleared.
        if (army != null && !army.isLoad(1048576))
        {
            army.setLoadStatus(true, 1048576);
            if (!MsgHandler.waitForRequest(MsgHandler.createWarBuildList()))
            {
                return;
            }
            Message msg = MsgHandler.getReceiveMsg();
            if (msg == null)
            {
                return;
            }
            byte num = msg.getByte();
            army.buildList = new WarBuild[num];
            for (int i = 0; i < num; i++)
            {
                army.buildList[i] = WarBuild.formBytesToList(msg, false);
                // Each building is followed by a flag. Its next-level entry is read only when the
                // flag is true, so reads must stay in this order.
                boolean star = msg.getBoolean();
                if (star)
                {
                    army.buildList[i].nextWarBuild = WarBuild
                            .formBytesToList(msg, true);
                }
            }
        }
    }
    
}
