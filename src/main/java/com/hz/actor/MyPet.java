/*
 * Models a pet as a Player subtype: it builds pets from bag items, fetches and parses pet data
 * from the server, and computes the pet's derived stats. Each server action follows the same
 * blocking pattern. A Message is built, MsgHandler.waitForRequest sends it, and
 * MsgHandler.getReceiveMsg returns the reply, which is read in the exact order the server wrote
 * it. A reply's leading byte, when negative, usually means an error string follows. Tab status 32
 * on a pet marks its details as already loaded, so later requests are skipped. The bornStatus bit
 * mask of innate statuses adjusts the battle-status checks inherited from Player.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PetSeal;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class MyPet extends Player {
    public static final int MAX_GROW_POINT = 10;
    /**
     * The owner may be null, as with pets built by doSeeRaidersPet. Every use of it here is
     * guarded: for position, equipment bonuses, formation skill and the VIP check.
     */
    public Player owner;
    public byte color;
    public byte grade;
    public byte atkType;
    public byte grow;
    public byte growLevel;
    public byte compre;
    /**
     * Absolute expiry time in milliseconds. fromBytesDetail stores it as the current clock plus
     * the remaining time sent by the server, and getPetAge and isAlive compare it against the
     * clock.
     */
    public long ageTime;
    public short petHitrate;
    public String petraidersinfo;
    public byte petAtkTime;
    public String talentSkill1;
    public String talentSkill2;
    /**
     * The bag item behind this pet, set by itemChangePet. Its slotPos identifies the pet in the
     * seal, rename and detail requests.
     */
    public Item petItem;
    public short pettype;
    public byte petmaxage;
    public int petneedid;
    /**
     * Bit mask of innate statuses. isBornStatus tests it, and getPetBornStatusInfo walks bit
     * indices 1 to 30.
     */
    public int bornStatus;
    /**
     * Element 0 is passed to Model.getMoneyText and element 1 is the amount.
     * GameWorld.getMoneyArrayValue expands the pair into three arguments for
     * Model.checkEnoughMoney. An amount of zero or less makes renaming free.
     */
    public static int[] PET_CHANGE_NAME_MONEY = new int[]{12, 50};
    public Vector sealMenuList;
    public byte skillLevel1;
    public byte skillLevel2;

    /**
     * The type is fixed to 4 for every pet; owner is stored as given, null included.
     */
    public MyPet(Player player) {
        setType((byte)4);
        this.owner = player;
    }

    /**
     * Builds a new, empty pet for the same owner; no fields of any existing pet are copied.
     */
    public static MyPet clone(Player player) {
        return new MyPet(player);
    }

    /**
     * Builds a lightweight display pet from an item: its name, required level as the pet level,
     * its icon and its grade, plus a sprite. No stats are loaded, and petItem is left for
     * itemChangePet to set.
     */
    public static MyPet createItemPet(Item item, Player owner) {
        MyPet pet = new MyPet(owner);
        pet.setName(item.name);
        pet.setLevel(item.reqLv);
        pet.setIcon1(item.icon);
        pet.grade = item.grade;
        pet.setPlayerSprite(pet.createSprite(false));
        return pet;
    }

    /**
     * Scans bag slots 0 through bagEnd inclusive and converts each item of type 32 with
     * itemChangePet. For example, bagEnd 3 checks slots 0, 1, 2 and 3. Returns null when the
     * player or bag is missing, otherwise a vector that may be empty.
     */
    public static Vector doGetBagPetItem(Player player) {
        Vector vector;
        if (player == null || player.bag == null) {
            vector = null;
        } else {
            Vector vector2;
            vector = vector2 = new Vector();
            int slotPos = 0;
            while (true) {
                vector = vector2;
                if (slotPos > player.bag.bagEnd) break;
                Item item = player.bag.getItem(slotPos);
                if (item != null && item.type == 32) {
                    vector2.addElement(MyPet.itemChangePet(item, player));
                }
                ++slotPos;
            }
        }
        return vector;
    }

    /**
     * Rejects shop-locked items with an alert, then sends request 15516 with the pet's slot. The
     * reply holds a status byte, a count of info lines with those lines, then a count of seal
     * options. Each option is a type int, a price int, a money-type byte, a rate int and a name.
     * The options open a choice window with action 73; it returns true only once the window is
     * created.
     */
    public static boolean doGetPetSealDetails(MyPet pet, UIHandler token) {
        if (pet == null || pet.petItem == null) {
            return false;
        }
        if (pet.petItem.isShopLocked()) {
            UIHandler.alertMessage("Tr\u00e2n th\u00fa b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 s\u1eeda t\u00ean!");
            return false;
        }
        Message message = new Message(15516);
        message.putShort(pet.petItem.slotPos);
        if (!MsgHandler.waitForRequest(message)) {
            return false;
        }
        message = MsgHandler.getReceiveMsg();
        if (message == null) {
            return false;
        }
        if (message.getByte() < 0) {
            UIHandler.alertMessage(message.getString());
            return false;
        }
        String string = "";
        int n = message.getByte();
        for (int n2 = 0; n2 < n; ++n2) {
            // Each info line gets a trailing newline and is colored by the item's grade before
            // being appended.
            String line = new StringBuilder(String.valueOf(message.getString())).append("\n").toString();
            string = new StringBuilder(String.valueOf(string)).append(PowerString.makeColorString(line, Define.getGradeColor(pet.petItem.grade))).toString();
        }
        // The template takes two %U values: the item name with a level suffix built from GameText
        // 177, and the colored info lines.
        string = Utilities.manageString("%U\nPhong \u1ea5n c\u00f3 th\u1ec3 nh\u1eadn S\u00e1ch KN t\u01b0\u01a1ng \u1ee9ng ph\u1ea9m ch\u1ea5t S\u1ee7ng:\n%U", new String[]{new StringBuilder(String.valueOf(pet.petItem.getNameInfo())).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(pet.level)).toString())).append(")").toString(), string});
        // menu labels and the matching seal options
        Vector names = new Vector();
        Vector vector = new Vector();
        // This entry is added before any seal option, so it comes first in the menu built from
        // names.
        Tool.addChoiceMenu(names, GameText.getText(4), vector, -1);
        byte by = message.getByte();
        for (int n3 = 0; n3 < by; ++n3) {
            PetSeal seal = new PetSeal();
            seal.type = message.getInt();
            seal.moneyvalue = message.getInt();
            seal.moneytype = message.getByte();
            seal.rate = message.getInt();
            seal.name = message.getString();
            seal.pet = pet;
            names.addElement(seal.name);
            vector.addElement(seal);
        }
        UIHandler.createAreaMessageWin(string, Tool.getStringArrayByVector(names), vector, UIAction.getUIActionInstance(), (byte)73, token);
        return true;
    }

    /**
     * Runs the chosen seal in a fixed order: safe-lock check, a confirmation showing price and
     * success rate, money check, then request 15517 with the slot and the seal type. The pet is
     * removed whether the seal succeeds or not.
     */
    public static void doGetPetSealSelect(PetSeal option, UIHandler win, UIHandler world) {
        if (option == null || win == null || world == null) {
            return;
        }
        MyPet pet = option.pet;
        if (pet == null || pet.petItem == null) {
            return;
        }
        Player myPlayer = GameWorld.myPlayer;
        if (myPlayer == null || myPlayer.bag == null) {
            return;
        }
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        String string = "";
        // The money type only picks the price label: 11, 12 and 13 each have one, and any other
        // value leaves the label empty.
        switch (option.moneytype) {
            case 11: {
                string = "KNB";
                break;
            }
            case 12: {
                string = "L\u00e1";
                break;
            }
            case 13: {
                string = "B\u1ea1c";
            }
        }
        int n = UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("Phong \u1ea5n %U?\nT\u1ed1n %U\nT.C\u00f4ng %U%\n/cff0000(Nh\u1eafc: Phong \u1ea5n d\u00f9 th\u00e0nh c\u00f4ng hay kh\u00f4ng Pet \u0111\u1ec1u bi\u1ebfn m\u1ea5t)/p", new String[]{pet.petItem.getNameInfo(), new StringBuilder(String.valueOf(string)).append(option.moneyvalue).toString(), new StringBuilder(String.valueOf(option.rate)).toString()}), 3);
        // Only result 10 continues; any other answer cancels silently.
        if (n != 10) {
            return;
        }
        // The window is closed before the money check, so a shortfall still leaves it closed.
        win.close();
        // The money type decides which of the three checkEnoughMoney arguments gets the price: 11
        // the first, 12 the second, 13 the third. Any other type skips the check.
        switch (option.moneytype) {
            case 11: {
                if (!Model.checkEnoughMoney(option.moneyvalue, 0, 0)) {
                    return;
                }
                break;
            }
            case 12: {
                if (!Model.checkEnoughMoney(0, option.moneyvalue, 0)) {
                    return;
                }
                break;
            }
            case 13: {
                if (!Model.checkEnoughMoney(0, 0, option.moneyvalue)) {
                    return;
                }
            }
        }
        Message message = new Message(15517);
        message.putShort(option.pet.petItem.slotPos);
        message.putInt(option.type);
        if (!MsgHandler.waitForRequest(message)) {
            return;
        }
        message = MsgHandler.getReceiveMsg();
        if (message == null) {
            return;
        }
        if (message.getByte() < 0) {
            UIHandler.alertMessage(message.getString());
        } else {
            // The result byte selects the text: 2 gives the failure message, any other value gives
            // the success message. The boolean says whether item data follows.
            byte by = message.getByte();
            boolean bl = message.getBoolean();
            String string2 = "Th\u00e0nh c\u00f4ng!";
            if (by == 2) {
                string2 = "Th\u1ea5t b\u1ea1i!";
            }
            UIObject uIObject = world.getUIObject();
            // The pet leaves the page and the bag only when the world window has a UI object.
            if (uIObject != null) {
                uIObject.removePageObj(option.pet);
                uIObject.doRequestPageUpdate();
                myPlayer.bag.removeItem(option.pet.petItem.slotPos);
            }
            // processAddItemMsg reads the item data from this same reply, so it must run before
            // the three money ints are read.
            if (bl) {
                string2 = new StringBuilder(String.valueOf(string2)).append("\n").append(Utilities.manageString("Phong \u1ea5n nh\u1eadn %U", new StringBuilder(String.valueOf(MsgHandler.processAddItemMsg(message, 2))).append("\n").toString())).toString();
            }
            // The three ints in the reply replace the player's balances directly.
            myPlayer.money1 = message.getInt();
            myPlayer.money2 = message.getInt();
            myPlayer.money3 = message.getInt();
            UIHandler.alertMessage(string2);
        }
    }

    /**
     * Checks the safe lock before anything else, then confirms and checks money only when renaming
     * has a cost. It then asks for a new name in a form and sends the rename request. Returns
     * false on any cancel, empty name or failed request.
     */
    public static boolean doPetChangeNameMsg(MyPet pet, UIHandler token) {
        boolean bl = false;
        if (!SafeLock.doSafeLockVerify()) {
            return bl;
        }
        if (pet == null) {
            return bl;
        }
        if (pet.petItem == null) {
            return false;
        }
        if (pet.petItem.isShopLocked()) {
            UIHandler.alertMessage("Tr\u00e2n th\u00fa b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 s\u1eeda t\u00ean!");
            bl = false;
            return bl;
        }
        String string = MyPet.getPetChangeNameMoneyText();
        if (!Tool.isNullText(string)) {
            int n = UIHandler.waitForTwiceSureUI("S\u1eeda t\u00ean tr\u00e2n th\u00fa ", new StringBuilder(String.valueOf(string)).append("Ti\u1ebfp t\u1ee5c kh\u00f4ng? ").toString(), 3);
            // Here only result 20 counts as a cancel; any other answer goes on.
            if (n == 20) {
                return false;
            }
            int[] nArray = GameWorld.getMoneyArrayValue(PET_CHANGE_NAME_MONEY);
            if (!Model.checkEnoughMoney(nArray[0], nArray[1], nArray[2])) {
                return false;
            }
        }
        Message message = GameForm.waitForGameForm(GameForm.createPetChangeNameForm(pet.getName()));
        if (message == null) {
            return false;
        }
        // The variable now holds the name typed into the form; an empty name aborts before
        // anything is sent.
        string = message.getString();
        if (Tool.isNullText(string)) {
            return false;
        }
        Message message2 = MsgHandler.createPetChangeName(pet.petItem.slotPos, string);
        if (MsgHandler.waitForRequest(message2)) {
            message2 = MsgHandler.getReceiveMsg();
            if (message2 == null) {
                return false;
            }
            // This reply is read without a status byte: it starts with the three money values.
            Model.setPlayerMoney(message2.getInt(), message2.getInt(), message2.getInt(), null);
            // Both the pet and its item are renamed, so bag views built from the item show the new
            // name.
            pet.setName(string);
            pet.petItem.name = string;
            return true;
        }
        return false;
    }

    /**
     * Tab status 32 caches loaded details: when it is set, the method returns true without a
     * request. After a successful parse it refreshes the sprite and sets the flag. A negative
     * leading byte from fromBytesDetail yields false.
     */
    public static boolean doPetInfoMsg(MyPet pet, int type, Object[] object) {
        if (pet == null) return false;
        if (object == null) return false;
        if (pet.isTabStatus(32)) return true;
        Message message = MsgHandler.createPetInfoMsg(type, object);
        if (message == null) return false;
        if (!MsgHandler.waitForRequest(message)) {
            return false;
        }
        message = MsgHandler.getReceiveMsg();
        if (message == null) {
            return false;
        }
        if (MyPet.fromBytesDetail(message, pet) < 0) {
            return false;
        }
        if (pet != null) {
            pet.refreshWorldSprite();
        }
        pet.setTabStatus(true, 32);
        return true;
    }

    /**
     * The player's own current pet and pets already flagged with tab status 32 return true without
     * a request. Other pets are fetched by their item slot and parsed with fromBytesDetail.
     */
    public static boolean doPetSeeMsg(MyPet pet) {
        if (pet == null) return false;
        if (pet.petItem == null) return false;
        if (pet == GameWorld.myPlayer.getPet()) return true;
        if (pet.isTabStatus(32)) {
            return true;
        }
        if (!MsgHandler.waitForRequest(MsgHandler.createPetSeeMsg(pet.petItem.slotPos))) {
            return false;
        }
        Message message = MsgHandler.getReceiveMsg();
        if (message == null) {
            return false;
        }
        if (MyPet.fromBytesDetail(message, pet) < 0) {
            return false;
        }
        if (pet != null) {
            pet.refreshWorldSprite();
        }
        pet.setTabStatus(true, 32);
        return true;
    }

    /**
     * Request 15514 takes the given id. The reply is parsed into a new pet with no owner. The
     * result of fromBytesDetail is not checked here, so the pet is returned even when its leading
     * byte was negative.
     */
    public static MyPet doSeeRaidersPet(int raidersId) {
        Message message = new Message(15514);
        message.putInt(raidersId);
        if (!MsgHandler.waitForRequest(message)) {
            return null;
        }
        message = MsgHandler.getReceiveMsg();
        if (message == null) {
            return null;
        }
        if (message.getByte() < 0) {
            UIHandler.alertMessage(message.getString());
            return null;
        }
        MyPet pet = new MyPet(null);
        MyPet.fromBytesDetail(message, pet);
        return pet;
    }

    /**
     * Full detail layout. The first byte is both a status and the id: a negative value is returned
     * at once and nothing more is read. Otherwise the fields must be read in exactly the server's
     * order, and the method returns 0.
     */
    public static int fromBytesDetail(Message dis, MyPet pet) {
        if (pet == null) {
            return -1;
        }
        byte id = dis.getByte();
        if (id < 0) {
            return id;
        }
        pet.id = id;
        pet.name = dis.getString();
        pet.level = dis.getByte();
        pet.icon1 = dis.getInt();
        pet.hp = dis.getInt();
        pet.mp = dis.getInt();
        pet.exp = dis.getInt();
        pet.expMax = dis.getInt();
        pet.sp = dis.getInt();
        pet.str = dis.getShort();
        pet.con = dis.getShort();
        pet.agi = dis.getShort();
        pet.ilt = dis.getShort();
        pet.wis = dis.getShort();
        pet.grow = dis.getByte();
        pet.compre = dis.getByte();
        pet.cp = dis.getByte();
        pet.growLevel = dis.getByte();
        // For example, a remaining time of 172800000 ms stores now plus two days, so getPetAge
        // then reports 2.
        pet.ageTime = System.currentTimeMillis() + dis.getLong();
        pet.petHitrate = dis.getShort();
        pet.atkType = dis.getByte();
        pet.atkMin = dis.getShort();
        pet.atkMax = dis.getShort();
        pet.petAtkTime = dis.getByte();
        pet.job = dis.getByte();
        pet.grade = dis.getByte();
        // A count byte is followed by that many shorts of auto skills; a count of 0 gives an empty
        // array.
        byte by = dis.getByte();
        pet.autoSkillID = new short[by];
        int n = 0;
        while (n < by) {
            pet.autoSkillID[n] = dis.getShort();
            ++n;
        }
        pet.autoSkillID_Initiative = dis.getShort();
        pet.skillList = MsgHandler.processDataPlayerSkillMsg(dis, false);
        pet.vipLevel = dis.getByte();
        pet.bornStatus = dis.getInt();
        pet.PetHeadIcon = dis.getShort();
        // A pet with an owner is placed at the owner's position.
        if (pet.owner != null) {
            pet.setPos(pet.owner.getPx(), pet.owner.getPy());
        }
        return 0;
    }

    /**
     * Short layout with no status byte. Here the id is an int and the type arrives as a short
     * narrowed to a byte; the talent skill names, icon and born status are also read. It returns 0
     * for any non-null pet.
     */
    public static int fromBytesDetails(Message is, MyPet pet) {
        if (pet == null) {
            return -1;
        }
        pet.id = is.getInt();
        pet.setType((byte)is.getShort());
        pet.name = is.getString();
        pet.job = is.getByte();
        pet.grade = is.getByte();
        pet.atkType = is.getByte();
        pet.str = is.getShort();
        pet.con = is.getShort();
        pet.agi = is.getShort();
        pet.ilt = is.getShort();
        pet.wis = is.getShort();
        pet.grow = is.getByte();
        pet.compre = is.getByte();
        pet.talentSkill1 = is.getString();
        pet.talentSkill2 = is.getString();
        pet.setIcon1(is.getInt());
        pet.bornStatus = is.getInt();
        return 0;
    }

    /**
     * The pet passed in is never null, so fromBytesDetails never fails here and a pet is always
     * returned.
     */
    public static MyPet fromBytesInfo(Message is, Player owner) {
        MyPet pet;
        MyPet pet2 = pet = new MyPet(owner);
        if (MyPet.fromBytesDetails(is, pet) < 0) {
            pet2 = null;
        }
        return pet2;
    }

    /**
     * Returns null when the reply's leading byte is negative; otherwise returns the parsed pet.
     */
    public static MyPet fromBytesMyPlayer(Message is, Player owner) {
        MyPet pet;
        MyPet pet2 = pet = new MyPet(owner);
        if (MyPet.fromBytesDetail(is, pet) < 0) {
            pet2 = null;
        }
        return pet2;
    }

    /**
     * Builds a plain Model of type 4, not a MyPet, holding only the id, name and icon. It is
     * placed at the owner's grid position, so owner must be non-null. A negative leading byte
     * returns null.
     */
    public static Model fromBytesOtherPlayer(Message dis, Model owner) {
        byte byte_;
        Model model;
        if ((byte_ = dis.getByte()) < 0) {
            model = null;
            return model;
        }
        model = new Model((byte)4);
        model.id = byte_;
        model.name = dis.getString();
        model.icon1 = dis.getInt();
        model.setPosition(owner.getGx(), owner.getGy());
        return model;
    }

    /**
     * The flat value is value plus the skill bonus keyed by percent. The percentage is the skill
     * bonus keyed by powerMax plus the owner's equipment and skill bonus keyed by dressPower. The
     * owner's formation skill adds to both. The result is flat plus flat times percentage / 100,
     * using integer division. For example, flat 100 with 15 percent gives 115 before Tool.sumValue
     * applies min and max.
     */
    private int getBaseValue(int value, int percent, int powerMax, byte type, int min, int max, int dressPower) {
        int powerValue = value + this.getSkillPowerValue(type, percent);
        int percentValue = this.getSkillPowerValue(type, powerMax);
        if (this.owner != null) {
            int tp = this.owner.getBagEquipPowerValue(dressPower);
            percentValue += tp + this.owner.getSkillPowerValue(1, dressPower);
        }
        int result = powerValue;
        int powerValue2 = powerValue;
        int percentValue2 = percentValue;
        if (this.owner != null) {
            result = powerValue;
            powerValue2 = powerValue;
            percentValue2 = percentValue;
            if (this.owner.formationSkill != null) {
                powerValue2 = powerValue + this.owner.formationSkill.getPowerValue(percent);
                percentValue2 = percentValue + this.owner.formationSkill.getPowerValue(powerMax);
                result = powerValue2;
            }
        }
        // The powerMax parameter is reused to hold the output.
        powerMax = result;
        // A percentage of zero or less leaves the flat value unscaled.
        if (percentValue2 > 0) {
            powerMax = result + result * percentValue2 / 100;
        }
        return Tool.sumValue(powerMax, 0, min, max);
    }

    /**
     * Returns an empty string when the amount is zero or less, which makes doPetChangeNameMsg skip
     * both its confirmation and its money check.
     */
    public static String getPetChangeNameMoneyText() {
        if (MyPet.PET_CHANGE_NAME_MONEY[1] <= 0) {
            return "";
        }
        String string = Utilities.manageString("S\u1eeda t\u00ean tr\u00e2n th\u00fa c\u1ea7n %U", PowerString.makeColorString(new StringBuilder(String.valueOf(Model.getMoneyText(MyPet.PET_CHANGE_NAME_MONEY[0]))).append(MyPet.PET_CHANGE_NAME_MONEY[1]).toString(), 16711680));
        string = String.valueOf(string) + "\n";
        return string;
    }

    /**
     * Works the same way as getBaseValue, with two differences. The owner's equipment bonus is
     * added only when dressPower is positive. The final value is passed to Tool.sumValue together
     * with value2, min and max, where getBaseValue passes 0.
     */
    private int getPowerValue(int value, int value2, int percent, int powerMax, byte type, int min, int max, int dressPower) {
        int powerValue = value + this.getSkillPowerValue(type, percent);
        int percentValue = this.getSkillPowerValue(type, powerMax);
        if (this.owner != null && dressPower > 0) {
            int tp = this.owner.getBagEquipPowerValue(dressPower);
            percentValue += tp + this.owner.getSkillPowerValue(1, dressPower);
        }
        int result = powerValue;
        int powerValue2 = powerValue;
        int percentValue2 = percentValue;
        if (this.owner != null) {
            result = powerValue;
            powerValue2 = powerValue;
            percentValue2 = percentValue;
            if (this.owner.formationSkill != null) {
                powerValue2 = powerValue + this.owner.formationSkill.getPowerValue(percent);
                percentValue2 = percentValue + this.owner.formationSkill.getPowerValue(powerMax);
                result = powerValue2;
            }
        }
        powerMax = result;
        if (percentValue2 > 0) {
            powerMax = result + result * percentValue2 / 100;
        }
        return Tool.sumValue(powerMax, value2, min, max);
    }

    /**
     * For the local player's item in slot 1, returns the player's existing pet object, so the bag
     * entry shares the live pet. Any other owner or slot gets a new item pet. Either way petItem
     * is set; a null item returns null.
     */
    public static MyPet itemChangePet(Item item, Player owner) {
        MyPet pet;
        MyPet pet2 = pet = null;
        if (item != null) {
            if (item.slotPos == 1) {
                if (owner == GameWorld.myPlayer) {
                    pet2 = (MyPet)owner.getPet();
                } else {
                    pet = MyPet.createItemPet(item, owner);
                    pet2 = pet;
                }
            } else {
                pet2 = pet = MyPet.createItemPet(item, owner);
            }
            pet2.petItem = item;
        }
        return pet2;
    }

    @Override
    public void addValue(int id, int value) {
        // Id 83 adjusts growLevel through Tool.sumValue with bounds 0 and 120; every other id goes
        // to Player.
        switch (id) {
            case 83: {
                this.growLevel = (byte)Tool.sumValue(this.growLevel, value, 0, 120);
                return;
            }
        }
        super.addValue(id, value);
    }

    @Override
    public int get(int id) {
        // Pet-specific ids are answered here. Unmatched ids copy the owner's formationSkill, when
        // there is an owner, before delegating to Player.
        switch (id) {
            case 82: {
                return this.grade;
            }
            case 32: {
                return this.atkType;
            }
            case 81: {
                return this.color;
            }
            case 43: {
                // Ids 43 and 44 combine petHitrate with the inherited hitrate or hitMagic. Id 44
                // has a lower bound of 20, id 43 a lower bound of 0.
                return this.getPowerValue(this.petHitrate, this.hitrate, 54, 24, (byte)1, 0, 32767, 0);
            }
            case 44: {
                return this.getPowerValue(this.petHitrate, this.hitMagic, 56, 26, (byte)1, 20, 32767, 0);
            }
            case 6: {
                return this.getBaseValue(this.str, 1, 2, (byte)1, 0, 32767, 92);
            }
            case 35: 
            case 77: {
                // petAtkTime + 1 and atk_time are combined within 1 to 99. The skill bonus keyed
                // by 130 is added after that bound.
                return Tool.sumValue(this.petAtkTime + 1, this.atk_time, 1, 99) + this.getSkillPowerValue(1, 130);
            }
            case 75: {
                return 0;
            }
            case 76: {
                return 0;
            }
            case 78: {
                return 0;
            }
            case 73: {
                // Ids 73 and 74 are each computed with a bound of 1000000, then bounded again to 0
                // to 99999999.
                return Tool.sumValue(this.getPowerValue(this.atkMin, 0, 0, 0, (byte)1, 0, 1000000, 89), 0, 0, 99999999);
            }
            case 74: {
                return Tool.sumValue(this.getPowerValue(this.atkMax, 0, 0, 0, (byte)1, 0, 1000000, 89), 0, 0, 99999999);
            }
            case 83: {
                return this.growLevel;
            }
            case 7: {
                return this.getBaseValue(this.con, 3, 4, (byte)1, 0, 32767, 93);
            }
            case 8: {
                return this.getBaseValue(this.agi, 5, 6, (byte)1, 0, 32767, 94);
            }
            case 9: {
                return this.getBaseValue(this.ilt, 7, 8, (byte)1, 0, 32767, 95);
            }
            case 10: {
                return this.getBaseValue(this.wis, 9, 10, (byte)1, 0, 32767, 96);
            }
            case 29: {
                // Base HP is get(7) * 65 / 10 + get(6) * 3 + 100 + (get(106) - 1) * 20. For
                // example, 10, 10 and 1 give 65 + 30 + 100 + 0 = 195 before bonuses and hpMax are
                // applied.
                return this.getPowerValue(this.get(7) * 65 / 10 + this.get(6) * 3 + 100 + (this.get(106) - 1) * 20, this.hpMax, 11, 12, (byte)1, 1, 9999999, 90);
            }
            case 30: {
                // Base MP is get(9) * 5 + get(10) * 2 + 40 + (get(106) - 1) * 5. For example, 10,
                // 10 and 1 give 50 + 20 + 40 = 110.
                return this.getPowerValue(this.get(9) * 5 + this.get(10) * 2 + 40 + (this.get(106) - 1) * 5, this.mpMax, 13, 14, (byte)1, 1, 9999999, 91);
            }
        }
        if (this.owner != null) {
            this.formationSkill = this.owner.formationSkill;
        }
        return super.get(id);
    }

    @Override
    public byte getAttakAnimePos() {
        // Attack types 0 and 2 use animation position 1; every other type uses 0.
        if (this.atkType == 0 || this.atkType == 2) return 1;
        return 0;
    }

    public void getBaseAttributeDesc(String type, int value, StringBuffer sbinfo) {
        // Values of zero or less are left out of the text.
        if (value <= 0) return;
        sbinfo.append(String.valueOf(type) + value + "\n");
    }

    /**
     * Builds multi-line text from grade, attack type, name, job, the positive base stats, growth,
     * talents and born status. Born status shows at most three entries, and its header appears
     * only when that text is non-empty.
     */
    public String getDescribe() {
        StringBuffer sbinfo = new StringBuffer();
        sbinfo.append("Ph\u1ea9m ch\u1ea5t: " + PowerString.makeColorString(Define.getGradeString(this.grade, true), Define.getGradeColor(this.grade)) + "\n");
        sbinfo.append("Lo\u1ea1i t\u1ea5n c\u00f4ng: " + Define.getAtkTypeString(this.atkType) + "\n");
        sbinfo.append("T\u00ean: " + this.name + "\n");
        sbinfo.append("Lo\u1ea1i: " + Define.getJobString(this.job) + "\n");
        this.getBaseAttributeDesc("S\u1ee9c M\u1ea1nh: ", this.str, sbinfo);
        this.getBaseAttributeDesc("Th\u1ec3 L\u1ef1c: ", this.con, sbinfo);
        this.getBaseAttributeDesc("Nhanh Nh\u1eb9n: ", this.agi, sbinfo);
        this.getBaseAttributeDesc("Tr\u00ed L\u1ef1c: ", this.ilt, sbinfo);
        this.getBaseAttributeDesc("C\u1ea3m Tr\u00ed: ", this.wis, sbinfo);
        sbinfo.append("Tr\u01b0\u1edfng Th\u00e0nh: " + GameWorld.dogetResetItemInfo(this.grow) + "\n");
        sbinfo.append("L\u0129nh Ng\u1ed9: " + GameWorld.dogetResetItemInfo(this.compre) + "\n");
        sbinfo.append("K\u0129 n\u0103ng thi\u00ean ph\u00fa: " + this.talentSkill1 + "," + this.talentSkill2 + "\n");
        String desc = this.getPetBornStatusInfo(true, 3, true);
        desc = Tool.isNullText(desc) ? desc : "Tr\u1ea1ng th\u00e1i b\u1ea9m sinh  : \n" + desc;
        sbinfo.append(desc);
        return sbinfo.toString();
    }

    public int getPetAge() {
        // Counts whole days remaining and truncates them, then floors the result at 0. For
        // example, 1.5 days left gives 1, and an expired pet gives 0.
        int age = (int)((this.ageTime - System.currentTimeMillis()) / 86400000L);
        int n = age;
        if (age >= 0) return n;
        return 0;
    }

    /**
     * Walks bit indices 1 to 30 and keeps those set in bornStatus. isSingle joins them with commas
     * instead of newlines. isVerbose appends info text and colors entries whose buffer type is not
     * 30. A bornStatus of zero or less yields an empty string.
     */
    public String getPetBornStatusInfo(boolean isSingle, int maxLine, boolean isVerbose) {
        String lineSp = "\n";
        if (isSingle) {
            lineSp = ", ";
        }
        StringBuffer desc = new StringBuffer();
        if (this.bornStatus > 0) {
            int line = 0;
            for (int i = 1; i <= 30; i++) {
                if (!this.isBornStatus(Define.getBufferBitValue(i))) continue;
                // The limit applies only in single mode with a positive maxLine, and it is checked
                // when one more set bit is found. So with maxLine 3 and four set bits, three names
                // are followed by "...".
                if (isSingle && maxLine > 0 && line >= maxLine) {
                    desc.append("...");
                    break;
                }
                String useType = "";
                if (isVerbose) {
                    useType = ": " + Define.getBufferInfoString(i);
                }
                if (Define.getBufferType(i) == 30) {
                    if (line > 0) {
                        desc.append(lineSp);
                    }
                    desc.append(String.valueOf(Define.getBufferString(i)) + useType);
                } else {
                    if (isVerbose) {
                        if (line > 0) {
                            desc.append(lineSp);
                        }
                        desc.append(String.valueOf(PowerString.makeColorString(Define.getBufferString(i), 65280)) + useType);
                    } else {
                        if (line > 0) {
                            desc.append(lineSp);
                        }
                        desc.append(String.valueOf(Define.getBufferString(i)) + useType);
                    }
                }
                ++line;
            }
        }
        return desc.toString();
    }

    /**
     * A shorter description: name, job and talents, plus every born status on one line with no
     * limit, no info text and no color.
     */
    public String getPetCompositeDesc() {
        StringBuffer sbinfo = new StringBuffer();
        sbinfo.append("T\u00ean: " + this.name + "\n");
        sbinfo.append("Lo\u1ea1i: " + Define.getJobString(this.job) + "\n");
        sbinfo.append("K\u0129 n\u0103ng thi\u00ean ph\u00fa: " + this.talentSkill1 + "," + this.talentSkill2 + "\n");
        String desc = this.getPetBornStatusInfo(true, 0, false);
        String string = desc;
        if (!Tool.isNullText(desc)) {
            string = "Tr\u1ea1ng th\u00e1i b\u1ea9m sinh : " + desc;
        }
        sbinfo.append(string);
        return sbinfo.toString();
    }

    public boolean isAlive() {
        // A pet is alive while ageTime is in the future. The exception is a pet with a positive
        // vipLevel and an owner whose VIP is overdue, which counts as dead at any time.
        if (this.vipLevel <= 0) return this.ageTime > System.currentTimeMillis();
        if (this.owner == null) return this.ageTime > System.currentTimeMillis();
        if (!GameWorld.isVipOverDue(this.owner)) return this.ageTime > System.currentTimeMillis();
        return false;
    }

    @Override
    public boolean isBattleStatus(int status) {
        // Status 1 always goes to Player. An innate status of buffer type 25, or the bit for index
        // 30, reports true even if the battle state lacks it.
        if (status == 1) return super.isBattleStatus(status);
        if (this.isBornStatus(status)) {
            if (Define.getBufferType(status, true) == 25) {
                return true;
            }
            if (status == Define.getBufferBitValue(30)) {
                return true;
            }
            return super.isBattleStatus(status);
        }
        return super.isBattleStatus(status);
    }

    public boolean isBornStatus(int status) {
        // A status of several bits is true if it shares any bit with bornStatus.
        if ((this.bornStatus & status) == 0) return false;
        return true;
    }

    @Override
    public boolean isHaveCanNotReliveBuffer() {
        // The innate bit for index 30 counts as a buffer that blocks reviving.
        if (this.isBornStatus(Define.getBufferBitValue(30))) {
            return true;
        }
        return super.isHaveCanNotReliveBuffer();
    }

    @Override
    public boolean setBattleStatus(int status) {
        // Status 1 always goes to Player. An innate status of buffer type 26 is refused with false
        // and never reaches Player.
        if (status == 1) return super.setBattleStatus(status);
        if (this.isBornStatus(status)) {
            if (Define.getBufferType(status, true) == 26) {
                return false;
            }
        }
        return super.setBattleStatus(status);
    }
}
