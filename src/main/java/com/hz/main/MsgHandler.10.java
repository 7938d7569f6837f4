package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.GuideManager;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIHandler;
import com.lori.common.Tool;

public class MsgHandler {
    public static byte worldReflashType;
    public static byte WORLD_REFLASH_BASE;

    /**
     * Reads the reward packet field by field in a fixed order, so every read below must stay in
     * wire order. Returns "" without reading past the completion flag when the player or bag is
     * null.
     */
    public static final String processMissionReward(Player player, int missionId, Message msg, boolean showPoint) {
        if (player == null) {
            return "";
        }
        if (msg.getBoolean()) {
            Mission.finishMission(player, (short) missionId);
        }
        PlayerBag bag = player.bag;
        if (bag == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        short addExp = msg.getShort();
        int addJstar = msg.getInt();
        int addLstar = msg.getInt();
        // Each positive amount is deducted from values 11, 12 and 13. Zero or negative amounts
        // leave them unchanged.
        if (addExp > 0) {
            player.addValue(11, -addExp);
        }
        if (addJstar > 0) {
            player.addValue(12, -addJstar);
        }
        if (addLstar > 0) {
            player.addValue(13, -addLstar);
        }
        // Positive amounts are added to values 12 and 13 and listed in the text, for example a
        // label followed by "300 ".
        int rewardMB = msg.getInt();
        if (rewardMB > 0) {
            player.addValue(12, rewardMB);
            sb.append(PowerString.makeColorString(String.valueOf(Model.getMoneyText(12)) + rewardMB + " ",
                    16776960));
        }
        int rewardMR = msg.getInt();
        if (rewardMR > 0) {
            player.addValue(13, rewardMR);
            sb.append(PowerString.makeColorString(String.valueOf(Model.getMoneyText(13)) + rewardMR + " ",
                    16776960));
        }
        processUpLevelMsg(msg, player, sb);
        if (msg.getBoolean()) {
            parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), sb);
        }
        // A negative count skips the loop. Each entry is an int, a byte position and a byte count,
        // in that order.
        byte rewardItemCount = msg.getByte();
        for (int i = 0; i < rewardItemCount; i++) {
            // Read only to skip it, so the position and count that follow stay aligned.
            msg.getInt();
            short itemId = (short) com.hz.common.Tool.byte2short(msg.getByte());
            byte itemNum = msg.getByte();
            bag.removeBagItemByPos(itemId, itemNum);
        }
        processAddItemMsg(msg, 1);
        sb.append(msg.getMsgInfo());
        // The flag is always read, but the world refresh is set only when this player is the city
        // master.
        if (msg.getBoolean()) {
            if (player.getId() == GameWorld.cityMasterId) {
                worldReflashType = WORLD_REFLASH_BASE;
            }
        }
        // These ten fields are present only when the flag is true. Each is read even when it is
        // not shown, so later fields stay aligned.
        if (msg.getBoolean()) {
            int contribution = msg.getInt();
            if (contribution > 0) {
                sb.append(Utilities.manageString("Độ Cống Hiến %U\n", new StringBuilder(String.valueOf(contribution))
                        .toString()));
            }
            short cityPrestige = msg.getShort();
            if (cityPrestige > 0) {
                sb.append(Utilities.manageString("Độ phồn vinh của thành %U\n",
                        new StringBuilder(String.valueOf(cityPrestige)).toString()));
            }
            short cityMilitary = msg.getShort();
            if (cityMilitary > 0) {
                sb.append(Utilities.manageString("Quân lực của thành %U\n",
                        new StringBuilder(String.valueOf(cityMilitary)).toString()));
            }
            short nationalLands = msg.getShort();
            if (nationalLands > 0) {
                sb.append(Utilities.manageString("Đất quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalLands)).toString()));
            }
            // Both shorts are read before the check. With current 50 and total 12 the line shows
            // "50" followed by a coloured "+12". When total is not positive, only "50" is shown.
            short nationalCurrentPrestige = msg.getShort();
            short nationalTotelPrestige = msg.getShort();
            if (nationalCurrentPrestige > 0) {
                String temp = "";
                if (nationalTotelPrestige > 0) {
                    // 65280 is 0x00FF00, the same value written in the /c00ff00 tags.
                    temp = PowerString.makeColorString("+" + nationalTotelPrestige, 65280);
                }
                sb.append(Utilities.manageString("Độ phồn vinh quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalCurrentPrestige) + temp).toString()));
            }
            short nationalPeople = msg.getShort();
            if (nationalPeople > 0) {
                sb.append(Utilities.manageString("Số dân quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalPeople)).toString()));
            }
            short nationalWood = msg.getShort();
            if (nationalWood > 0) {
                sb.append(Utilities.manageString("Gỗ quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalWood)).toString()));
            }
            short nationalStone = msg.getShort();
            if (nationalStone > 0) {
                sb.append(Utilities.manageString("Đá quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalStone)).toString()));
            }
            short nationalIron = msg.getShort();
            if (nationalIron > 0) {
                sb.append(Utilities.manageString("Sắt quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalIron)).toString()));
            }
            short nationalMilitary = msg.getShort();
            if (nationalMilitary > 0) {
                sb.append(Utilities.manageString("Quân lực quốc gia %U\n",
                        new StringBuilder(String.valueOf(nationalMilitary)).toString()));
            }
        }
        // The text is returned even when showPoint is false, so callers can show it elsewhere.
        String text = sb.toString();
        if (showPoint) {
            WorldMessage.addPointMsg(text, 0);
        }
        UIHandler.updateWorldPlayerInfoUI();
        return text;
    }

    private static final void processMissionTeamDeliver(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        short missionId = msg.getShort();
        // A negative id returns before the NPC status and reward data are read.
        if (missionId < 0) {
            return;
        }
        processMissionNPCStatus(msg);
        processMissionReward(player, missionId, msg);
        Mission mission = player.getMissionById(missionId);
        if (mission != null) {
            // Characters per line. For example, a width of 240 and a font width of 12 give 20, so
            // the system chat keeps at most 40 characters plus "...".
            int lineCHar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String str = Utilities.manageString("[Hoàn thành nhiệm vụ /c00ff00%U/p]%U", new String[] { mission.name,
                    mission.dialogStartFinish });
            // Only texts longer than two lines go to the system chat, and only truncated. The chat
            // list below always gets the full text.
            if (str.length() > lineCHar * 2)
                WorldMessage.addSystemChat(String.valueOf(str.substring(0, lineCHar * 2)) + "...");
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "", str, (byte) 0), false);
            // Deleted only after its name and dialog have been copied into the text.
            player.deleteMission(mission);
        }
        GameWorld.checkNPCRelaMissions(false);
        if (player.isMember()) {
            UIHandler.alertMessage("Các phần thưởng đã gửi vào thư nhiệm vụ!");
        }
    }

    private static final void processMissionTeamMemberAccept(Message msg) {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        // The NPC status comes first in this packet, before the finished or accepted flag.
        processMissionNPCStatus(msg);
        if (msg.getBoolean()) {
            short missionId = msg.getShort();
            if (missionId < 0) {
                return;
            }
            processMissionReward(player, missionId, msg);
        } else {
            Mission mission = Mission.fromBytes(msg.getBytes());
            player.addMission(mission);
            int lineCHar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String str = Utilities.manageString("[Nhận nhiệm vụ /c00ff00%U/p]%U", new String[] { mission.name,
                    mission.desc });
            if (str.length() > lineCHar * 2)
                WorldMessage.addSystemChat(String.valueOf(str.substring(0, lineCHar * 2)) + "...");
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "", str, (byte) 0), false);
        }
        GameWorld.checkNPCRelaMissions(false);
    }

    private static final void processModeChangeMessage(Message msg) {
        int objID = msg.getInt();
        byte objMode = msg.getByte();
        Model model = GameWorld.getModel(objID);
        if (model == null) {
            return;
        }
        model.setMode(objMode);
    }

    private static final void processNoHandlerMesssgae(Message msg) {
        setMsgTag(msg.getType(), msg);
    }

    private static final void processOtherMoveTo(Message msg) {
        short moveCount = msg.getShort();
        // With stage 31 the limit is 1, and the maxMoveCount == 1 branch then makes every model
        // jump, so none walk.
        int maxMoveCount = 5;
        if (GameCanvas.gStage == 31) {
            maxMoveCount = 1;
        }
        int playerID = GameWorld.getPlayerID();
        int updateCount = 0;
        for (int i = 0; i < moveCount; i++) {
            int uoi = msg.getInt();
            byte x = msg.getByte();
            byte y = msg.getByte();
            byte uMode = msg.getByte();
            // The entry is read in full before skipping our own player, keeping the next entries
            // aligned.
            if (uoi == playerID) {
                continue;
            }
            Model model = GameWorld.getModel(uoi);
            if (model != null) {
                model.setMode(uMode);
                // Members get their mode updated but no movement.
                if (!model.isMember()) {
                    // only a few nearby or team models walk; the rest jump to their new position
                    if (updateCount >= maxMoveCount) {
                        model.setPosition(x, y);
                    } else if (maxMoveCount == 1) {
                        model.setPosition(x, y);
                    } else if (Model.isSameTeam(GameWorld.myPlayer, model)
                            || (Math.abs(model.getGx() - x) <= 6 && Math
                                    .abs(model.getGy() - y) <= 6)) {
                        updateCount++;
                        model.addControl(Control.createMoveTo(uoi, x, y));
                    } else {
                        model.setPosition(x, y);
                    }
                }
            }
        }
    }

    private static final void processPlayerEnterMsg(Message msg) {
        byte subtype = msg.getByte();
        // Any non-zero subtype is a failure path. Its string is read before the branch, and the
        // rest of the login data is absent.
        if (subtype != 0) {
            GameCanvas.gString = msg.getString();
            if (subtype == -13) {
                GameWorld.changeStage(65);
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 1);
            } else {
                GameWorld.changeStage(127);
            }
            return;
        }
        GameWorld.loginSetting = msg.getInt();
        // Java evaluates array initializers left to right, so each fee array reads its byte first,
        // then the int values, as sent.
        Skill.DELETE_SKILL_MONEY = new int[] { msg.getByte(), msg.getInt() };
        PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { msg.getByte(), msg.getInt(), msg.getInt() };
        Country.ACTIVATE_MONEY = new int[] { msg.getByte(), msg.getInt() };
        // This fee carries a short, not an int.
        MyPet.PET_CHANGE_NAME_MONEY = new int[] { msg.getByte(), msg.getShort() };
        GameWorld.PARTNER_ADD_MONEY = new int[] { msg.getByte(), msg.getInt() };
        processDataBlockFlagMsg(msg);
        // 86400000 ms is 24 hours. The daily list event is added only when value 106 is at least
        // 10.
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10)
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(-2, 0, (byte) 102,
                    System.currentTimeMillis() + 86400000L, "Thường ngày", "Danh sách nhiệm vụ", "", ""));
        GuideManager.doClearGuideManager();
        setMsgTag(2, msg);
    }

    private static final void processPlayerEventMsg(Message msg) {
        int eventID = msg.getInt();
        byte msgType = msg.getByte();
        int modelID = msg.getInt();
        String temp1 = msg.getString();
        String temp2 = msg.getString();
        String temp3 = msg.getString();
        // The packet carries a remaining time. Adding it to the current time gives an absolute
        // expiry, for example now + 30000 ms.
        long targetTime = System.currentTimeMillis() + msg.getInt();
        String title = "Tiêu đề";
        Model sender = GameWorld.getModel(modelID);
        switch (msgType) {
        case 4:
            title = GameText.getText(134);
            break;
        case 6:
            title = GameText.getText(207);
            break;
        case 3:
            title = GameText.getText(22);
            // Types 1, 2 and 3 need the sender to be loaded. Otherwise the event is dropped before
            // it is recorded or shown.
            if (sender == null) {
                return;
            }
            break;
        case 1:
            title = GameText.getText(18);
            if (sender == null) {
                return;
            }
            break;
        case 2:
            title = GameText.getText(16);
            if (sender == null) {
                return;
            }
            break;
        case 8:
            title = "Kết hôn";
            break;
        case 5:
            title = "Nhiệm vụ áp tiêu";
            break;
        case 7:
            title = "Yêu cầu vào nước";
            break;
        }
        // Type 5 is shown but not recorded. Type 7, below, is recorded but never shown.
        if (msgType != 5) {
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(eventID, modelID, msgType, targetTime, title,
                    temp1, temp2, temp3));
        }
        if (msgType == 7) {
            return;
        }
        // Any open dialog of this kind is closed first, so a new request replaces it rather than
        // stacking.
        UIHandler.closeUIByType(14, 2);
        UIHandler ui = UIHandler.createTwiceSureUI(
                title,
                temp1,
                temp2,
                temp3,
                targetTime,
                new Integer(eventID));
        if (ui == null) {
            return;
        }
        if (msgType == 5) {
            ui.setSubType((short) 3);
            ui.setStatusFlag(false, 16);
        } else if (msgType == 8) {
            ui.setSubType((short) 4);
        } else if (msgType == 6) {
            ui.setSubType((short) 5);
        } else {
            ui.setSubType((short) 2);
        }
        if (Define.isNeedLockVerify(msgType))
            ui.setStatusFlag(true, 512);
    }

    private static final void processPlayerLogoutMsg(Message msg) {
        Message curMsg = msg;
        // Passed to the logout handler. The second byte decides between an error alert and logging
        // out.
        byte true_border = msg.getByte();
        int gscStr = msg.getByte();
        if (gscStr != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), (byte) 5, true);
        } else {
            setMsgTag(3, curMsg);
            GameWorld.doLogOutMsg(true_border, false);
        }
    }

    private static final void processPlayerBagMsg(Message msg) {
        byte pri_num = msg.getByte();
        // A negative first byte takes the error path. Otherwise the message is rewound so the
        // tagged handler reads it from the start, including this byte.
        if (pri_num < 0) {
            GameWorld.doErrorJumpShop(msg, pri_num);
        } else {
            msg.reset();
            setMsgTag(msg.getType(), msg);
        }
    }

    private static void processNewEscortRobList(Message msg) {
        setMsgTag(14535, msg);
    }

    public static final void processPlayerEnchantShopEndMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            player.setMoneyByType(11, msg.getInt());
            int addLstar = msg.getInt();
            player.setMoneyByType(13, addLstar);
            StringBuffer sb = new StringBuffer();
            // The sales record sits between the money fields and the enchant cost, so it must be
            // read before that int.
            String endDes = showPlayerShopRecordMsg(msg);
            int addWinchester = msg.getInt();
            // An empty record gets a fixed text saying nothing sold.
            if (com.hz.common.Tool.isNullText(endDes)) {
                sb.append("Thời gian bày hàng không bán được vật phẩm!");
            } else {
                sb.append(endDes);
            }
            if (addWinchester > 0) {
                sb.append(Utilities.manageString("Phụ Ma tốn: %U", new StringBuilder(String.valueOf(addWinchester))
                        .toString()));
            }
            // Leaving shop mode clears item status types 2 and 0 and drops the shop list before
            // the summary is shown.
            player.setShopMode(false);
            PlayerBag.clearBagAllItemStatus(player, 2);
            PlayerBag.clearBagAllItemStatus(player, 0);
            GameWorld.shopList = null;
            UIHandler.alertMessage("Kết thúc bày bán", sb.toString());
            UIHandler.updateWorldIconPoint();
            setMsgTag(11523, msg);
        }
    }

    public static final void processPlayerEnchantShopItemListMsg(Message msg) {
        setMsgTag(11525, msg);
    }

    public static final void processPlayerEnchantShopRecordMsg(Message msg) {
        setMsgTag(11526, msg);
    }

    public static final void processPlayerEnchantShopStartMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(11522, msg);
        }
    }

    public static final void processPlayerShopBuyMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            player.setMoneyByType(11, msg.getInt());
            int leadS = msg.getInt();
            player.setMoneyByType(13, leadS);
            setMsgTag(12011, msg);
        }
    }

    public static final void processPlayerShopEndMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }
            // Values 11 and 13 are set to the sent totals, not increased by them.
            player.setMoneyByType(11, msg.getInt());
            int leadS = msg.getInt();
            player.setMoneyByType(13, leadS);
            StringBuffer sb = new StringBuffer();
            String endDes = showPlayerShopRecordMsg(msg);
            if (com.hz.common.Tool.isNullText(endDes)) {
                sb.append("Thời gian bày hàng không bán được vật phẩm!");
            } else {
                sb.append(endDes);
            }
            player.setShopMode(false);
            PlayerBag.clearBagAllItemStatus(player, 2);
            PlayerBag.clearBagAllItemStatus(player, 0);
            GameWorld.shopList = null;
            UIHandler.alertMessage("Kết thúc bày bán", sb.toString());
            UIHandler.updateWorldIconPoint();
            setMsgTag(12008, msg);
        }
    }

    public static final void processPlayerShopHasNotifyMsg(Message msg) {
        int objID = msg.getInt();
        String shopName = msg.getString();
        byte shopType = msg.getByte();
        Model model = GameWorld.getModel(objID);
        if (model == null) {
            return;
        }
        model.shopName = shopName;
        model.setShoptype(shopType);
        model.setShopMode(true);
    }

    public static final void processPhotoHandler(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }

    public static final void processPetChangeName(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15511, msg);
        }
    }

    public static final void processPetChangeNotifyMsg(Message msg) {
        int objID = msg.getInt();
        Model player = GameWorld.getModel(objID);
        // Notices about our own player are ignored. Their pet data is left unread.
        if (player == null || player.getId() == GameWorld.getPlayerID()) {
            return;
        }
        Model model = MyPet.fromBytesOtherPlayer(msg, player);
        if (model != null) {
            model.refreshWorldSprite();
        }
        // Set even when parsing returned null, which leaves the model with no pet.
        player.setPet(model);
    }

    public static final void processPetInfoMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15512, msg);
        }
    }

    public static void processPetSeeMsg(Message msg) {
        byte byPosition = msg.getByte();
        if (byPosition < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(15502, msg);
        }
    }

    public static final void processMonsterBookDetailMsg(Message msg) {
        byte group = msg.getByte();
        if (group < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }

    public static final void processPlayerSee(Message msg) {
        setMsgTag(13532, msg);
    }

    public static final void processMyMercenaryCheck(Message msg) {
        Player player = GameWorld.myPlayer;
        // Entries are read even when there is no player, keeping the message consumed in order.
        // The leading boolean is skipped.
        byte count = msg.getByte();
        for (int j = 0; j < count; j++) {
            msg.getBoolean();
            short pMercenaryID = msg.getShort();
            String pMercenaryName = msg.getString();
            if (player != null) {
                Model mercenary = player.getMercenaryById(pMercenaryID);
                // The expiry notice is shown only for mercenaries this player still holds.
                if (mercenary != null) {
                    player.removeMercenary(mercenary);
                    WorldMessage.addSystemChat(Utilities.manageString("Thời gian thuê dung binh <%U> đã hết!",
                            pMercenaryName));
                }
            }
        }
    }
}
