/*
 * Holds one city's public info and runs the server requests that view, rename, re-sign, collect
 * money from, or enter it. doViewCityInfo sends a browse request and parses the reply with
 * fromBytes. The instance edit methods show an input form, send the new value and update the local
 * field only once the server accepts it. doCityMenuButton maps menu command ids to those actions
 * and refreshes the city info UI when one reports a change.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class City
{

    public int masterId;
    public String cityName = "";
    public String cityScaleName = "";
    public byte cityBranch = 0; //城镇分支
    public byte cityStatus = 0; //城镇状态
    public String cityStatusName = "";
    public String masterName = "";
    public String masterCountryName = "";
    public String masterUnionName = "";
    public int icon1 = 0;
    public int icon2 = 0;
    public int icon3 = 0;
    public byte masterLevel = 0;
    public String citySign = "";
    public int prosperityDegree = 0; //繁荣度
    public int armyStrength = 0; //军队强度
    public int money1 = 0;
    public int money2 = 0;
    public int money3 = 0;
    /**
     * Built lazily by getMasterSprite from the three icon ids and kept afterwards, so later icon
     * changes do not rebuild it.
     */
    GameSprite sprite;
    public byte storageNum = 0;
    public byte race = 0;
    public boolean isOtherPlayer = false; //是否是别家

    public static boolean doEnterCity(int masterId)
    {
        // Returns whether the jump request completed, not a city; 64, 90 and 180 are passed
        // through as given.
        return (MsgHandler.waitForRequest(MsgHandler.createJumpCityMessage(masterId,
                64), 90, 180));
    }

    public static City doViewCityInfo(int masterID)
    {
        if (MsgHandler.waitForRequest(MsgHandler.createBrowseCityInfoMsg(masterID)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                return City.fromBytes(msg);
            }
        }
        return null;
    }

    /**
     * Reads in wire order: four strings (name, scale name, status name, sign), master id, name and
     * level, three icon ints, prosperity, army strength, country and union names, then three money
     * ints. An exception leaves the remaining fields at their defaults and the city is still
     * returned, so this method never returns null.
     */
    public static City fromBytes(Message msg)
    {
        City city = new City();
        try
        {
            city.cityName = msg.getString();
            city.cityScaleName = msg.getString();
            city.cityStatusName = msg.getString();
            city.citySign = msg.getString();
            city.masterId = msg.getInt();
            city.masterName = msg.getString();
            city.masterLevel = msg.getByte();
            city.icon1 = msg.getInt();
            city.icon2 = msg.getInt();
            city.icon3 = msg.getInt();
            city.prosperityDegree = msg.getInt();
            city.armyStrength = msg.getInt();
            city.masterCountryName = msg.getString();
            city.masterUnionName = msg.getString();
            city.money1 = msg.getInt();
            city.money2 = msg.getInt();
            city.money3 = msg.getInt();
        }
        catch (Exception e)
        {

        }
        return city;
    }

    public boolean doCityNameModify()
    {
        // Renaming needs the safe-lock check to pass first; otherwise it returns false and no UI
        // refresh follows.
        if (!SafeLock.doSafeLockVerify())
        {
            return false;
        }
        // The form is prefilled with the current name; a null result means nothing is sent and
        // false is returned.
        Message msg = GameForm.waitForGameForm(GameForm.createInputForm(11,
                "Sửa tên thành", "Tên thành", cityName, 20, 0));
        if (msg != null)
        {
            String cityName = msg.getString();
            if (MsgHandler.waitForRequest(MsgHandler.createModifyCityNameMsg(masterId, cityName)))
            {
                // The local name changes only after the server accepts the request, keeping this
                // object in step with the server.
                this.cityName = cityName;
                return true;
            }
        }
        return false;
    }

    public boolean doCitySignModify()
    {
        // Same flow as renaming but without the safe-lock check; the form is prefilled with the
        // current sign.
        Message msg = GameForm.waitForGameForm(GameForm.createInputForm(12,
                "Sửa kí tên thành", "Nội dung kí tên", citySign, 100, 0));
        if (msg != null)
        {
            String sign = msg.getString();
            if (MsgHandler.waitForRequest(MsgHandler.createModifyCitySignMsg(masterId, sign)))
            {
                citySign = sign;
                return true;
            }
        }
        return false;
    }

    public int getMasterId()
    {
        return masterId;
    }

    public GameSprite getMasterSprite()
    {
        if (sprite == null)
        {
            sprite = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
        }
        return sprite;
    }

    /**
     * A null city is ignored. Commands 11140 to 11142 run an edit and keep its result in refresh;
     * 11143 enters the city and never sets refresh.
     */
    public static void doCityMenuButton(int cmdID, City city, UIHandler ui)
    {
        if (city == null)
        {
            return;
        }
        boolean refresh = false;
        switch (cmdID)
        {
            case 11140:
            {
                refresh = city.doCityNameModify();
                break;
            }
            case 11141:
            {
                refresh = city.doCitySignModify();
                break;
            }
            case 11142:
            {
                refresh = city.doGetMoney();
                break;
            }

            case 11143:
            {
                if (ui != null && ui.getUIObject() != null)
                {
                    // Before entering, clears status bit 16 on the UI object and removes the
                    // message frames from its container.
                    ui.getUIObject().setStatusBit(false, 16);
                    MessageFrame.clearUIMsgFrame(ui.getFrameContainer());
                }
                City.doEnterCity(city.getMasterId());
                break;
            }
        }
        if (refresh && ui != null)
        {
            UIHandler.updateCityInfoUI(ui, city, false);
        }
    }

    public boolean doGetMoney()
    {
        // With all three balances at zero it alerts and returns without contacting the server.
        if ((money1 == 0) && (money2 == 0) && (money3 == 0))
        {
            UIHandler.alertMessage("Kim Khố đã hết tiền để lấy!");
            return false;
        }
        if (MsgHandler.waitForRequest(MsgHandler.createGetCityMoneyMsg(masterId)))
        {
            Message msg = MsgHandler.getReceiveMsg();
            if (msg != null)
            {
                int money1 = msg.getInt();
                int money2 = msg.getInt();
                int money3 = msg.getInt();
                // The reply gives the amounts actually collected; subtracting them instead of
                // zeroing keeps any remainder, e.g. money1 500 and a reply of 300 leaves 200.
                this.money1 -= money1;
                this.money2 -= money2;
                this.money3 -= money3;
                Player p = GameWorld.myPlayer;
                if (p != null)
                {
                    // Collected amounts go to player values 11, 12 and 13, in the same order as
                    // money1 to money3.
                    p.addValue(11, money1);
                    p.addValue(12, money2);
                    p.addValue(13, money3);
                }
                return true;
            }
        }
        return false;
    }
}
