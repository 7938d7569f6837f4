/*
 * Two static helpers fill an existing screen's widgets from game data: one fills the VIP purchase
 * screen from an OpenVip, the other fills an achievement reward list from the Achieve held by the
 * handler's UIObject. Both fetch widgets by numeric event id and skip any that are not found. In
 * list windows, the i-th child container is paired with the i-th data entry. Each run is wrapped
 * in a try that swallows every exception, so a failure mid-way leaves the widgets filled up to
 * that point. Callers run them after the screen's widgets exist, and again whenever the data
 * changes.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OpenVip;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;

/**
 * The static methods take a UIHandler only as the owner of the widgets; they never create widgets,
 * only set text, icons, visibility and attached objects on ones already present.
 */
public class UIHandler
{
    protected int type = 0;

    /**
     * Fills the text area from openVip.strInfo, then a fixed title, the player's VIP level, the
     * experience bar with its "cur/max" label, a fixed benefits text, and one reward slot for each
     * child container of window 11801.
     */
    public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openVip){
        // A null handler means there is no screen to fill, so nothing happens.
        if(uiHandler==null) return ;
        try{
            GTextArea text = (GTextArea)uiHandler.getGWidgetByEventType(11806);
            if(text!=null){
                // Here a null openVip clears the text instead of stopping the update.
                text.setText(openVip!=null?openVip.strInfo:"");
            }

            GLabel title = (GLabel)uiHandler.getGWidgetByEventType(11807);
            if(title!=null){
                title.setText("Mở VIP");
            }

            GLabel vipJB = (GLabel)uiHandler.getGWidgetByEventType(11805);
            GLabel vipLv = (GLabel)uiHandler.getGWidgetByEventType(11812);
            if(vipLv!=null){
                // The level comes from GameWorld.myPlayer, not from openVip, so the label shows
                // the player's current state; level 3 gives "VIP3".
                byte vipLv2 = GameWorld.myPlayer.getVipLevel2();
                vipLv.setText("VIP" + vipLv2);
            }

            GGameBar gameBar = (GGameBar)uiHandler.getGWidgetByEventType(11814);
            if(gameBar!=null){
                // setValue takes the maximum before the current value, while the label at 11813
                // prints them in the other order: curExp 40 and maxExp 100 give "40/100".
                gameBar.setValue(openVip.maxExp,openVip.curExp);
            }
            GLabel vipLevStr2 = (GLabel)uiHandler.getGWidgetByEventType(11813);
            if(vipLevStr2!=null){
                vipLevStr2.setText(openVip.curExp + "/" + openVip.maxExp);
            }


            GWindow window1 = (GWindow)uiHandler.getGWindowByEventType(11801);
            if(window1!=null){
                // Focus is set only when nothing is focused yet, so a repeated refresh keeps the
                // user's current selection.
                if(window1.focusWidget==null)
                    window1.setFirstFocus();
                // Window 11817 and text area 11815 are used without null checks, so whenever 11801
                // exists the update relies on them existing too; if one is missing, the exception
                // ends the update here.
                GWindow window2 = (GWindow)uiHandler.getGWindowByEventType(11817);
                window2.setFirstFocus();
                GTextArea text1 = (GTextArea)uiHandler.getGWidgetByEventType(11815);
                // The benefits text is a fixed string and does not depend on openVip.
                text1.setText("Tất cả nhân vật của tài khoản đều có quyền VIP:\n" +
                        "1. Có /c00ff00Tinh Linh VIP/p, " +
                                "tăng thuộc tính Tinh Linh Thủ Hộ.\n"+
                        "2. Có hiện /c00ff00Biểu Tượng VIP tôn quý/p.\n" +
                        "3. Có quyền mua trong /c00ff00Shop VIP/p.\n" +
                        "4. Có quyền dùng /c00ff00đạo cụ và trang bị VIP/p.\n" +
                        "5. Có /c00ff00thành tích VIP/p.\n" +
                        "6. Tiến hành /c00ff00Vấn Đáp VIP/p nhận quà.\n"+
                        "7. Có /c00ff00kho cá nhân VIP/p.\n" +
                        "8. Login mỗi ngày /c00ff00nhận quà VIP/p.\n" +
                        "9. Dùng Shop Dung Luyện, thêm lần dung luyện.\n"+
                        "10.Mỗi ngày Sôi Nổi +100。\n");
                GPixelLabel vipNoHint = (GPixelLabel)uiHandler.getGWidgetByEventType(11816);
                GContainer contain = null;
                GIcon open_item=null;
                GLabel open_name=null;
                // Slot i shows itemVector element i, so itemVector needs at least as many elements
                // as window1 has children; otherwise elementAt throws and the remaining slots keep
                // their previous contents.
                for(int i = 0 ; i < window1.getChildNum();++i){
                    contain = (GContainer)window1.getJavaChild(i);
                    if(contain!=null){
                        Item item = (Item)openVip.itemVector.elementAt(i);
                        // A null item does not replace the container's object, so the container
                        // keeps whatever object it held before, while its icon and name below are
                        // still reset.
                        if (item != null) {
                            contain.setObj(item);
                        }
                        open_item = (GIcon)contain.getJavaChildByEvent(11803);
                        if(open_item!=null){
                            // For an empty slot, -1 is passed as both the bag icon and the grade.
                            open_item.setIconIndex(item!=null?item.bagIcon:-1,item!=null?item.grade:-1);
                        }
                        open_name = (GLabel)contain.getJavaChildByEvent(11804);
                        if(open_name!=null){
                            open_name.setText(item!=null?item.name:"");
                        }
                    }
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Reads the Achieve from the handler's UIObject and gives each child container i of window
     * 11501 the entry doGetPayAchieve(i). It then sets that row's title, points, EXP, two money
     * amounts, reward item icon or pet sprite, tip and warning labels.
     */
    public static void updateDataToPayAchieveUI(UIHandler uiHandler){
        if(uiHandler==null)
            return ;
        try {
            UIObject uiObject = uiHandler.getUIObject();
            // Without a UIObject or its Achieve there is no data source, so the method returns
            // before touching any widget.
            if(uiObject==null) return ;
            Achieve fAchieve = uiObject.getAchieve();
            if(fAchieve==null) return ;
            GWindow test = (GWindow)uiHandler.getGWindowByEventType(11501);
            if(test != null){
                if(test.focusWidget==null)
                    test.setFirstFocus();

                for(int i = 0 ; i < test.getChildNum() ; ++i)
                {
                    GContainer com = (GContainer)test.getJavaChild(i);
                    if(com!= null){
                        // Every widget below treats a null achieve as an empty row by hiding or
                        // clearing itself, so rows left from an earlier refresh do not keep old
                        // values.
                        Achieve achieve = fAchieve.doGetPayAchieve(i);
                        // Unlike the VIP slots, the object is set even when it is null, so the
                        // container always holds the current row's entry.
                        com.setObj(achieve);

                        GLabel lblTitle = (GLabel)com.getJavaChildByEvent(11503);
                        if(lblTitle!=null) {
                            // The title colour is one of two fixed values: the first by default,
                            // the second when an achievement exists but isCanGet is false. The
                            // title text is getName() followed by strGet.
                            int color = 16776960;
                            if(achieve!=null&&!achieve.isCanGet){
                                color = 16765054;
                            }
                            if(achieve!=null){
                                lblTitle.setPowerText(PowerString.makeColorString(achieve.getName()+achieve.strGet,color));
                                lblTitle.setShow(true);
                            }else {
                                lblTitle.setText("");
                                lblTitle.setShow(false);
                            }
                        }
                        GLabel lblGetPoint = (GLabel)com.getJavaChildByEvent(11504);
                        if(lblGetPoint!=null){
                            String point = "";
                            if(achieve!=null)
                                point = Utilities.manageString("Điểm thành tựu: %U", achieve.getPoint() + "");
                            lblGetPoint.setText(point);
                        }
                        GLabel payPet = (GLabel)com.getJavaChildByEvent(11505);
                        if(payPet!=null) {
                            payPet.setShow(false);
                            if(achieve!=null) {
                                // When power1 is 109 and a pet is present, the pet's name wins;
                                // otherwise the item's name is used. Both are coloured through
                                // Define.getGradeColor by grade, and the label stays hidden when
                                // neither applies.
                                if(achieve.power1 == 109 && achieve.isHasPaypet && achieve.payPet!=null)
                                {
                                    payPet.setPowerText(PowerString.makeColorString(achieve.payPet.getName(),Define.getGradeColor(achieve.payPet.grade)));
                                    payPet.setShow(true);
                                }else if(achieve.getItem()!=null) {
                                    payPet.setPowerText(PowerString.makeColorString(achieve.getItem().name,Define.getGradeColor(achieve.getItem().grade)));
                                    payPet.setShow(true);
                                }
                            }
                        }
                        GLabel exp = (GLabel)com.getJavaChildByEvent(11508);
                        if(exp!=null){
                            String str = "";
                            if(achieve!=null){
                                str = Utilities.manageString("EXP: %U",achieve.getExp()+"");
                            }
                            exp.setText(str);
                        }
                        GIcon money2 = (GIcon)com.getJavaChildByEvent(11509);
                        // The icon and its amount label use the same greater-than-zero test, so an
                        // amount of zero or less hides the icon and clears the text together; the
                        // same holds for money3.
                        if(money2!=null) {
                            money2.setShow(false);
                            if(achieve!=null&&achieve.getMoney2()>0) {
                                money2.setShow(true);
                            }
                        }
                        GLabel money2Label = (GLabel)com.getJavaChildByEvent(11510);
                        if(money2Label!=null) {
                            String str = "";
                            if(achieve!=null&&achieve.getMoney2()>0)
                            {
                                str = achieve.getMoney2()+"";
                            }
                            money2Label.setText(str);
                        }
                        GIcon money3 = (GIcon)com.getJavaChildByEvent(11511);
                        if(money3!=null) {
                            money3.setShow(false);
                            if(achieve!=null&&achieve.getMoney3()>0) {
                                money3.setShow(true);
                            }
                        }
                        GLabel money3Label = (GLabel)com.getJavaChildByEvent(11512);
                        if(money3Label!=null){
                            String str = "";
                            if(achieve!=null&&achieve.getMoney3()>0){
                                str = achieve.getMoney3()+"";
                            }
                            money3Label.setText(str);
                        }
                        GLabel tip = (GLabel)com.getJavaChildByEvent(11514);
                        if(tip!=null) {
                            tip.setShow(achieve!=null);
                        }
                        // The warning label starts hidden and is shown below only when the reward
                        // item icon is shown.
                        GLabel warn = (GLabel)com.getJavaChildByEvent(11513);
                        if(warn!=null){
                            warn.setShow(false);
                        }
                        GIcon item = (GIcon)com.getJavaChildByEvent(11507);
                        if(item!=null){
                            item.setShow(false);
                            if(achieve!=null) {
                                // A power1 of 109 sends the reward to the pet path: the item icon
                                // appears only when there is no pet, and the sprite only when
                                // there is one. For other values, item types 11 and 12 go to the
                                // sprite and all other types to the bag icon. Either way, a row
                                // shows at most one of the two.
                                if(achieve.power1 == 109)
                                {
                                    if(!achieve.isHasPaypet&&achieve.getItem()!=null&&achieve.isHasItem){
                                        item.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
                                        short quantity = 0;
                                        // A count is passed only when quantity is above 1:
                                        // quantity 1 gives setNumber(0), quantity 5 gives 5.
                                        if (achieve.getItem().quantity > 1){
                                            quantity = achieve.getItem().quantity;
                                        }
                                        item.setNumber(quantity);
                                        item.setShow(true);
                                        if(warn!=null)
                                            warn.setShow(true);
                                    }
                                }else {
                                    if(achieve.getItem()!=null && achieve.isHasItem) {
                                        if (achieve.getItem().type != 11
                                                &&achieve.getItem().type != 12)
                                        {
                                            item.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
                                            short quantity = 0;
                                            if (achieve.getItem().quantity > 1){
                                                quantity = achieve.getItem().quantity;
                                            }
                                            item.setNumber(quantity);
                                            item.setShow(true);
                                            if(warn!=null)
                                                warn.setShow(true);
                                        }
                                    }
                                }
                            }
                        }
                        GGameIcon sprite = (GGameIcon)com.getJavaChildByEvent(11506);
                        if(sprite!=null) {
                            // The sprite is cleared first, so a row with no pet or matching item
                            // drops the sprite left from an earlier refresh.
                            sprite.setSprite(null);
                            sprite.setShow(false);
                            if(achieve!=null) {
                                if(achieve.power1 == 109)
                                {
                                    if(achieve.isHasPaypet && achieve.payPet!=null){
                                        sprite.setSprite(GameSprite.createPetSpriteByIcon(achieve.payPet.getIcon1(),false));
                                        sprite.setShow(true);
                                    }
                                }else {
                                    if(achieve.getItem()!=null && achieve.isHasItem) {
                                        if (achieve.getItem().type == 11
                                                ||achieve.getItem().type == 12)
                                        {
                                            // The sprite is built from GameWorld.myPlayer together
                                            // with the reward item, not from the item alone.
                                            sprite.setSprite(Player.getCompareSprite(GameWorld.myPlayer,achieve.getItem()));
                                            sprite.setShow(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
        }
    }

}
