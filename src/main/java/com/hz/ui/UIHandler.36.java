/*
 * Refreshes game window widgets from model data: a shop item list, a skill shop list and a sky
 * arena panel. Each public entry takes a handler, reads its UIObject and looks up widgets by
 * numeric event type. It writes text, icons, masks and visibility onto the widgets that exist and
 * skips any that are absent. The shop path either reloads the page list of the focused tab or
 * fills each row of an item panel from a supplied list, then refreshes the detail and money views.
 * The skill path rebuilds its list window from cloned template panels in four fixed groups, and
 * every routine catches any exception and returns, so widgets already written stay updated.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AutoSellItem;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

/**
 * Static fill routines that take the handler to update as an argument; the widget lookups, type
 * and status flags all come from that handler's own methods.
 */
public class UIHandler {
    /**
     * Tab-reload form: it passes no list and asks for the focused tab's page list to be rebuilt,
     * which happens only when the handler's type is 42. For any other type it falls through to the
     * row-filling branch with a null list.
     */
    public static void updateDataToShopItemUI(UIHandler handler) {
        updateDataToShopItemUI(handler, null, true);
    }

    /**
     * Row-filling form: the given list supplies one Item per child row of the item panel, in list
     * order. A row whose index Tool.isArrayIndexOutOfBounds reports as out of range gets a null
     * item.
     */
    public static void updateDataToShopItemUI(UIHandler handler, Vector list) {
        updateDataToShopItemUI(handler, list, false);
    }

    /**
     * Shared body of both entry points: it takes the focused tab label of window 240, then either
     * reloads the page data or fills the item panel's rows, and afterwards refreshes the item
     * detail and the player's money.
     */
    private static void updateDataToShopItemUI(UIHandler handler, Vector list, boolean isReloadTabMenu) {
        try {
            if (handler != null) {
                // Status bit 1024 is read once up front. Together with the focused tab text it
                // chooses which panel receives the rows.
                boolean statusFlag = handler.isStatusFlag(1024);
                UIObject object = handler.getUIObject();
                if (object != null) {
                    GWindow windowShopItem = (GWindow) handler.getGWindowByEventType(240);
                    if (windowShopItem != null) {
                        // The focused widget is cast to GLabel because its text decides the
                        // branch; when nothing is focused, the first child is focused first so the
                        // cast has a target.
                        if (windowShopItem.focusWidget == null) {
                            windowShopItem.setFirstFocus();
                        }
                        String focusText = ((GLabel) windowShopItem.focusWidget).getText();
                        // Reload happens only for type 42 and only when the tab is not text 101.
                        // On that tab nothing is reloaded and no rows are filled.
                        if (isReloadTabMenu && (handler.getType() == 42)) {
                            if (!focusText.equals(GameText.getText(101))) {
                                Vector listPageItem = null;
                                // Texts 62 and 100 reuse the list cached in tempObjList, and text
                                // 99 pages through the local player's bag. Any other tab passes
                                // null to setPageObjList.
                                if (focusText.equals(GameText.getText(62)) || focusText.equals(GameText.getText(100))) {
                                    listPageItem = object.tempObjList;
                                } else if (focusText.equals(GameText.getText(99))) {
                                    listPageItem = PlayerBag.getPagItemVector(GameWorld.myPlayer);
                                    // Auto-sell lists are fetched once, on the first bag-tab visit
                                    // after isEnterAutoSell is set. The flag is then cleared so
                                    // later refreshes skip the fetch.
                                    if (ShopItem.isEnterAutoSell) {
                                        AutoSellItem.doGetItemLists();
                                        ShopItem.isEnterAutoSell = false;
                                    }
                                }
                                // The page list is swapped before getPageData runs, so the page
                                // request sees the newly chosen list.
                                object.setPageObjList(listPageItem);
                                object.getPageData();
                            }
                        } else {
                            // Rows go to panel 4212 by default and to panel 20704 only when status
                            // bit 1024 is set and the tab is text 62. Example: flag set with tab
                            // text 100 still uses 4212.
                            int panelEvent = 4212;
                            if (statusFlag && focusText.equals(GameText.getText(62))) {
                                panelEvent = 20704;
                            }
                            GWindow panelItemInfo = (GWindow) handler.getGWidgetByEventType(panelEvent);
                            if (panelItemInfo != null) {
                                if (panelItemInfo.focusWidget == null) {
                                    panelItemInfo.setFirstFocus();
                                }
                                // The panel's child count, not the list size, sets how many rows
                                // are touched. An item with status bit 512 set is shown as an
                                // empty row.
                                for (int i = 0; i < panelItemInfo.getChildNum(); i++) {
                                    Item item = null;
                                    if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                                        Item temp = (Item) list.elementAt(i);
                                        item = temp;
                                        if (item.isStatusBit(512)) {
                                            item = null;
                                        }
                                    }
                                    GLinePanel panelItemInfoTemp = (GLinePanel) panelItemInfo.getJavaChild(i);
                                    // The row keeps the item as its object, and the detail view
                                    // reads it back from the focused row after the loop.
                                    panelItemInfoTemp.setObj(item);
                                    GLabel labelItemName = (GLabel) panelItemInfoTemp.getJavaChildByEvent(4218);
                                    if (labelItemName != null) {
                                        String itemName = "";
                                        if (item != null) {
                                            itemName = item.name;
                                            // Upgrade items get a fixed tag built with
                                            // PowerString.makeColorString appended to their name.
                                            // setPowerText then shows the combined string.
                                            if (item.isUpgradeItem) {
                                                itemName = new StringBuilder(String.valueOf(itemName)).append(PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)", 16776960)).toString();
                                            }
                                        }
                                        labelItemName.setPowerText(itemName);
                                    }
                                    GIcon iconItemIcon = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4219);
                                    if (iconItemIcon != null) {
                                        // Empty rows pass -1 for both the icon index and the
                                        // grade.
                                        short num = -1;
                                        byte num2 = -1;
                                        if (item != null) {
                                            num = item.bagIcon;
                                        }
                                        if (item != null) {
                                            num2 = item.grade;
                                        }
                                        iconItemIcon.setIconIndex(num, num2);
                                        // A stack count shows only above one: quantity 5 shows 5,
                                        // while quantity 1 or an empty row shows 0. The num
                                        // variable is reused here for the count.
                                        num = (item == null || item.quantity <= 1) ? 0 : item.quantity;
                                        iconItemIcon.setNumber(num);
                                        boolean flag = false;
                                        // A ShopItem with allCount 0 is masked. Plain Items and
                                        // empty rows are never masked.
                                        if ((item instanceof ShopItem) && (((ShopItem) item).allCount == 0)) {
                                            flag = true;
                                        }
                                        iconItemIcon.setMask(flag);
                                    }
                                    GIcon hotType = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4230);
                                    GIcon newitemType = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4231);
                                    // Both badges are hidden first and at most one is shown again:
                                    // hotTypeOrNewItem 1 shows hotType and 2 shows newitemType.
                                    // Any other value, or a row that is not a ShopItem, leaves
                                    // both hidden, and both widgets must exist or neither is
                                    // touched.
                                    if ((hotType != null) && (newitemType != null)) {
                                        hotType.setShow(false);
                                        newitemType.setShow(false);
                                        if (item instanceof ShopItem) {
                                            if (((ShopItem) item).hotTypeOrNewItem == 1) {
                                                hotType.setShow(true);
                                            } else if (((ShopItem) item).hotTypeOrNewItem == 2) {
                                                newitemType.setShow(true);
                                            }
                                        }
                                    }
                                    GIcon moneyIcon = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4224);
                                    if (moneyIcon != null) {
                                        int cursor = -1;
                                        // Types 68 and 207 show a ShopItem's money1 and money3 as
                                        // two prices, and for them this first icon gets index 0
                                        // when money1 is positive. Other types use the item's
                                        // getPrice and getMoneyIconIndex. An empty row or a price
                                        // that is not positive leaves -1.
                                        if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                            if ((item != null) && (((ShopItem) item).money1 > 0)) {
                                                cursor = 0;
                                            }
                                            moneyIcon.setIconIndex(cursor);
                                        } else {
                                            if ((item != null) && (item.getPrice() > 0)) {
                                                cursor = item.getMoneyIconIndex();
                                            }
                                            moneyIcon.setIconIndex(cursor);
                                        }
                                    }
                                    // The price text follows the same split as the icon: money1
                                    // for types 68 and 207, getPrice for the rest. A value that is
                                    // not positive leaves the text empty, so money1 250 shows
                                    // "250" and money1 0 shows nothing.
                                    GLabel moneyText = (GPixelLabel) panelItemInfoTemp.getJavaChildByEvent(4217);
                                    if (moneyText != null) {
                                        String sMoneyText = "";
                                        if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                            if ((item != null) && (((ShopItem) item).money1 > 0)) {
                                                sMoneyText = new StringBuilder(String.valueOf(((ShopItem) item).money1)).toString();
                                            }
                                            moneyText.setText(sMoneyText);
                                        } else {
                                            if ((item != null) && (item.getPrice() > 0)) {
                                                sMoneyText = new StringBuilder(String.valueOf(item.getPrice())).toString();
                                            }
                                            moneyText.setText(sMoneyText);
                                        }
                                    }
                                    // The second price slot is used only for types 68 and 207.
                                    // When money3 is positive it gets icon index 2 and the money3
                                    // amount; otherwise it gets -1 and an empty string.
                                    if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                        GIcon moneyIcon2 = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4227);
                                        if (moneyIcon2 != null) {
                                            byte index = -1;
                                            if ((item != null) && (((ShopItem) item).money3 > 0)) {
                                                index = 2;
                                            }
                                            moneyIcon2.setIconIndex(index);
                                        }
                                        GLabel moneyText2 = (GPixelLabel) panelItemInfoTemp.getJavaChildByEvent(4226);
                                        if (moneyText2 != null) {
                                            String sMoneyText2 = "";
                                            if ((item != null) && (((ShopItem) item).money3 > 0)) {
                                                sMoneyText2 = new StringBuilder(String.valueOf(((ShopItem) item).money3)).toString();
                                            }
                                            moneyText2.setText(sMoneyText2);
                                        }
                                    }
                                    // For types 68 and 207, widget 4210 is shown only on rows that
                                    // hold an item.
                                    if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                        GLabel obj = (GLabel) panelItemInfoTemp.getJavaChildByEvent(4210);
                                        if (obj != null) {
                                            if (item == null) {
                                                obj.setShow(false);
                                            } else {
                                                obj.setShow(true);
                                            }
                                        }
                                    }
                                }
                                // Once every row is filled, the detail view is refreshed from the
                                // focused row's object and the money display from the local
                                // player.
                                updateDataToShopItemInfo(handler, focusText, (Item) panelItemInfo.focusWidget.getObj());
                                updateDataToPlayerMoney(handler, GameWorld.myPlayer);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends one group of skills to the list window: a header cloned from panelTemp, then one
     * cloned row per skill of the given type from the page list. panelClone2 is the template for
     * skills the player has reached and panelClone is the template for the rest. An empty or null
     * group adds nothing, not even its header.
     */
    private static void updateDataToSkillList(UIObject object, GWindow windowSkillList, GLinePanel panelTemp, GLinePanel panelClone, GLinePanel panelClone2, Player player, byte type, String sHeader) {
        Vector listSkill = Player.getSkillListByType(object.getPageObjList(), type);
        if ((listSkill != null) && (listSkill.size() > 0)) {
            GLinePanel panelHeader = (GLinePanel) panelTemp.getClone();
            GLabel labelHeader = (GLabel) panelHeader.getJavaChildByEvent(3604);
            if (labelHeader != null) {
                labelHeader.setText(sHeader);
            }
            windowSkillList.add(panelHeader);
            // Player values 71 and 72 are read once per group and passed to
            // Skill.isValidSkillWeapon for each skill.
            int iSkill1 = player.get(71);
            int iSkill2 = player.get(72);
            for (int i = 0; i < listSkill.size(); i++) {
                Skill skillData = (Skill) listSkill.elementAt(i);
                if (skillData != null) {
                    int skillLevel = player.getSkillLevelByID(skillData.id);
                    // A skill counts as learned when the player's level in it is at least the
                    // skill's listed level. Level 3 against a listed 2 counts as learned, and
                    // level 1 against 2 does not.
                    boolean isLearned = skillLevel >= skillData.level;
                    GLinePanel panelSkill = null;
                    if (isLearned) {
                        panelSkill = (GLinePanel) panelClone2.getClone();
                    } else {
                        panelSkill = (GLinePanel) panelClone.getClone();
                    }
                    panelSkill.setObj(skillData);
                    GLabel labelName = (GLabel) panelSkill.getJavaChildByEvent(3606);
                    if (labelName != null) {
                        // The name gets a fixed suffix when the skill's reqJob differs from the
                        // player's job. It is recolored to 16711680 when isValidSkillWeapon
                        // rejects the skill.
                        labelName.setText(new StringBuilder(String.valueOf(skillData.name)).append((player.getJob() == skillData.reqJob) ? "" : "(V\u01b0\u1ee3t ch\u1ee9c)").toString());
                        if (!Skill.isValidSkillWeapon(iSkill1, iSkill2, skillData)) {
                            labelName.setLabelColor(16711680);
                        }
                    }
                    GLabel labelLevel = (GLabel) panelSkill.getJavaChildByEvent(3612);
                    if (labelLevel != null) {
                        // Text 177 is a template, and Utilities.manageString fills it with the
                        // skill's level.
                        labelLevel.setText(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(skillData.level)).toString()));
                    }
                    GLabel labelSP = (GLabel) panelSkill.getJavaChildByEvent(3607);
                    if (labelSP != null) {
                        labelSP.setText(new StringBuilder().append(skillData.sp).toString());
                        // The SP label is recolored when the player's sp is below the skill's
                        // requirement.
                        if (player.sp < skillData.sp) {
                            labelSP.setLabelColor(16711680);
                        }
                    }
                    GLabel labelCost = (GLabel) panelSkill.getJavaChildByEvent(3608);
                    if (labelCost != null) {
                        labelCost.setText(new StringBuilder(String.valueOf(skillData.getMoney())).toString());
                        // The cost check reads GameWorld.myPlayer, not the player argument, and
                        // uses the value selected by the skill's money type.
                        if (GameWorld.myPlayer.get(skillData.getMoneyType()) < skillData.getMoney()) {
                            labelCost.setLabelColor(16711680);
                        }
                    }
                    GIcon iconCost = (GIcon) panelSkill.getJavaChildByEvent(3609);
                    if (iconCost != null) {
                        iconCost.setIconIndex(skillData.getMoneyIcon());
                    }
                    GLabel labelLearned = (GLabel) panelSkill.getJavaChildByEvent(3610);
                    if (labelLearned != null) {
                        // Shows the player's current level over the value stored in the UIObject
                        // table for this skill id, for example 2/5.
                        labelLearned.setText(new StringBuilder(String.valueOf(skillLevel)).append("/").append(object.getHashtableValue(skillData.id)).toString());
                    }
                    windowSkillList.add(panelSkill);
                }
            }
        }
    }

    /**
     * Rebuilds the skill shop list. It saves the list's focus and scroll, empties it with takeAway
     * and refills it group by group. It then restores either the first focus or the saved focus
     * and scroll.
     */
    public static void updateDataToSkillShopUI(UIHandler handler, boolean isResetFocus) {
        if (handler != null) {
            int countMySkill;
            try {
                UIObject object = handler.getUIObject();
                if (object != null) {
                    Player player = object.getPlayer();
                    if (player != null) {
                        GWindow windowSkillList = (GWindow) handler.getGWidgetByEventType(3601);
                        if (windowSkillList != null) {
                            GLabel labelLeftPoint = (GLabel) handler.getGWidgetByEventType(3602);
                            if (labelLeftPoint != null) {
                                // Player value 5 is shown as the remaining-points label.
                                labelLeftPoint.setText(new StringBuilder(String.valueOf(player.get(5))).append("Điểm").toString());
                            }
                            updateDataToPlayerMoney(handler, GameWorld.myPlayer);
                            // Focus index and scroll position are saved before the window is
                            // emptied. A refresh without isResetFocus can then return to the same
                            // row.
                            int focus = windowSkillList.focusIndex;
                            int scrollY = 0;
                            if (windowSkillList.getScrollBar() != null) {
                                scrollY = windowSkillList.getScrollBar().getScrollPos();
                            }
                            windowSkillList.takeAway();
                            GLinePanel panelTemp = (GLinePanel) handler.getGWidgetByEventType(3603);
                            GLinePanel panelForgottenSkill = (GLinePanel) handler.getGWidgetByEventType(3605);
                            GLinePanel panelActiveSkill = (GLinePanel) handler.getGWidgetByEventType(3615);
                            // All three template panels must exist. Otherwise the list stays empty
                            // after takeAway and the handler is not shown.
                            if ((panelTemp != null) && (panelForgottenSkill != null) && (panelActiveSkill != null)) {
                                // Groups are added in the fixed order 3, 1, 2, 4, each under its
                                // own header. This order sets the child indices that the saved
                                // focus refers to.
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 3, "Chủ động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 1, "Bị động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 2, "Tự động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 4, "Quên");
                                // show runs before focus is restored, so the focus calls act on
                                // the rebuilt children.
                                handler.show();
                                if (isResetFocus) {
                                    windowSkillList.setFirstFocus();
                                } else {
                                    windowSkillList.setPrevFocus(focus);
                                    // The children are shifted up by the saved scroll amount;
                                    // scrollY 40 sets a child offset of -40.
                                    windowSkillList.setChildrenOffset(0, -scrollY);
                                }
                                GLabel labelSkillLearned = (GLabel) handler.getGWidgetByEventType(3614);
                                if (labelSkillLearned != null) {
                                    // Counts the player's skills, skipping any where isAddSkill is
                                    // true and any pet talent skill per Define.isPetTalentSkill.
                                    // The label shows that count over GameCanvas.gAction.
                                    countMySkill = 0;
                                    if ((player.skillList != null) && (player.skillList.size() > 0)) {
                                        for (int i = 0; i < player.skillList.size(); i++) {
                                            Skill skillData = (Skill) player.skillList.elementAt(i);
                                            if ((skillData != null) && !skillData.isAddSkill() && !Define.isPetTalentSkill((short) skillData.id)) {
                                                countMySkill++;
                                            }
                                        }
                                    }
                                    labelSkillLearned.setText(new StringBuilder(String.valueOf(countMySkill)).append("/").append(GameCanvas.gAction).toString());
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
     * Fills the sky arena panel from the UIObject's SkyArena. The lead player's name, job and
     * point go on one side; the arena's name, job, kill count and tier go on the other. Sprites
     * are built only when isCreateSprite is true, so repeat refreshes update text and visibility
     * without rebuilding them.
     */
    public static void updateDataToSkyArenaUI(UIHandler handler, boolean isCreateSprite) {
        if (handler != null) {
            try {
                UIObject object = handler.getUIObject();
                if (object != null) {
                    SkyArena skyArena = object.getSkyarena();
                    if (skyArena != null) {
                        Player player = GameWorld.myPlayer;
                        if (player != null) {
                            GLabel labelMyName = (GLabel) handler.getGWidgetByEventType(11701);
                            if (labelMyName != null) {
                                // Each lead-player field falls back to an empty string when
                                // leadPlayer is null.
                                labelMyName.setText(skyArena.leadPlayer != null ? skyArena.leadPlayer.getName() : "");
                            }
                            GLabel labelMyJob = (GLabel) handler.getGWidgetByEventType(11702);
                            if (labelMyJob != null) {
                                labelMyJob.setText(skyArena.leadPlayer != null ? Define.getJobString(skyArena.leadPlayer.getJob()) : "");
                            }
                            GLabel labelMyScore = (GLabel) handler.getGWidgetByEventType(11703);
                            if (labelMyScore != null) {
                                labelMyScore.setText(skyArena.leadPlayer != null ? new StringBuilder(String.valueOf(skyArena.leadPlayer.skyarenaPoint)).toString() : "");
                            }
                            GGameIcon gameIconMyPlayer = (GGameIcon) handler.getGWidgetByEventType(11704);
                            if (gameIconMyPlayer != null) {
                                if (isCreateSprite) {
                                    // For a member the sprite comes from leadPlayer, or is null
                                    // when there is none; otherwise the local player's own sprite
                                    // is used. In both cases a clone is stored on the icon.
                                    if (player.isMember()) {
                                        GameSprite spriteSkyMyPlayer = skyArena.leadPlayer != null ? GameSprite.cloneSprite(skyArena.leadPlayer.createSprite(false)) : null;
                                        gameIconMyPlayer.setSprite(spriteSkyMyPlayer);
                                    } else {
                                        GameSprite spriteSkyMyPlayer = player.getPlayerSprite();
                                        gameIconMyPlayer.setSprite(GameSprite.cloneSprite(spriteSkyMyPlayer));
                                    }
                                }
                                // Visibility follows leadPlayer on every call, even when no sprite
                                // is built, so the icon hides once the lead player is gone.
                                gameIconMyPlayer.setShow(skyArena.leadPlayer != null);
                            }
                            GLabel labelPlayerName = (GLabel) handler.getGWidgetByEventType(11705);
                            if (labelPlayerName != null) {
                                labelPlayerName.setText(skyArena.name);
                            }
                            GLabel labelPlayerJob = (GLabel) handler.getGWidgetByEventType(11706);
                            if (labelPlayerJob != null) {
                                labelPlayerJob.setText(Define.getJobString(skyArena.job));
                            }
                            GLabel labelKillNumber = (GLabel) handler.getGWidgetByEventType(11707);
                            if (labelKillNumber != null) {
                                labelKillNumber.setText(new StringBuilder(String.valueOf(skyArena.killNumber)).toString());
                            }
                            GGameIcon directPlayer = (GGameIcon) handler.getGWidgetByEventType(11708);
                            if ((directPlayer != null) && isCreateSprite) {
                                // A fresh Player only assembles a sprite from the arena's three
                                // icon values. It is not kept after its sprite is cloned onto the
                                // icon.
                                Player directPlayerData = new Player();
                                directPlayerData.setIcon1(skyArena.icon1);
                                directPlayerData.setIcon2(skyArena.icon2);
                                directPlayerData.setIcon3(skyArena.icon3);
                                GameSprite spriteDirect = directPlayerData.createSprite(false);
                                directPlayer.setSprite(GameSprite.cloneSprite(spriteDirect));
                            }
                            GLabel labelTier = (GLabel) handler.getGWidgetByEventType(11712);
                            if (labelTier != null) {
                                // The tier number replaces %U in the fixed template through
                                // Utilities.manageString.
                                labelTier.setText(Utilities.manageString("Thụ hộ tầng %U", new StringBuilder(String.valueOf(skyArena.tier)).toString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
