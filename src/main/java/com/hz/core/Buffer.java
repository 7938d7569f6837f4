/*
 * Represents one timed effect on a battle Player: an attribute ID, a value, a status code and a
 * turn count. run counts the turns down and applies the per-turn effect, and destroy undoes the
 * attribute change. The query methods let callers match status codes. Attributes 2, 3 and 90 keep
 * the constructor's addValue and are not reversed by destroy; every other attribute takes
 * autoAddValue instead.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.battle.Battle;

import java.util.Vector;

public class Buffer {

    public static final int MAX_SIZE = 3;
    short attrID;
    int addValue;
    byte statusBit;
    byte lastTime;
    short animeID;
    Battle battle;

    public Buffer(Battle battle, short attrID, int addValue, byte statusBit, byte lastTime, short animeID, int autoAddValue) {
        this.battle = battle;
        this.attrID = attrID;
        this.addValue = addValue;
        this.statusBit = statusBit;
        this.lastTime = lastTime;
        this.animeID = animeID;
        // This check relies on attrID having been assigned just above.
        if (!this.isPermanentBuffer()) {
            this.addValue = autoAddValue;
        }
    }

    public void clearStatus() {
        statusBit = 0;
    }

    public byte getStatus() {
        return statusBit;
    }

    /**
     * Decrements before applying. For example, lastTime 3 applies the effect on three calls, and
     * later calls do nothing.
     */
    public void run(Player player, Vector vAttInfo) {
        if (lastTime > 0) {
            --lastTime;
            this.doBuffer(player, vAttInfo);
        }
    }

    public void finish() {
        lastTime = 0;
    }

    public boolean isDieStatus() {
        return statusBit == 27 || statusBit == 28 || statusBit == 29;
    }

    public boolean isCannotReliveStatus() {
        return statusBit == 30;
    }

    /**
     * Status 25 or 26 asks about a group, compared against Define.getBufferType(statusBit), and
     * statusBit 0 never matches a group. Any other status must equal statusBit exactly.
     */
    public boolean isSameStatusType(byte status) {
        if (status == 25 || status == 26) {
            if (statusBit == 0) {
                return false;
            }
            int buffType = Define.getBufferType(statusBit);
            if (buffType == status) {
                return true;
            }
        } else if (statusBit == status) {
            return true;
        }
        return false;
    }

    /**
     * Reverses the change by adding the negated addValue. Permanent attributes 2, 3 and 90 are
     * left untouched.
     */
    public void destroy(Player player) {
        if (player == null) {
            return;
        }
        if (!this.isPermanentBuffer()) {
            player.addValue(attrID, -addValue);
        }
    }

    public int getAddValue() {
        return addValue;
    }

    public int getLastTime() {
        return lastTime;
    }

    /**
     * Treats addValue of attribute 250 as a counter. Each call with a positive value consumes one
     * and returns true, and at zero it returns false.
     */
    public boolean useKeeAtkTime() {
        boolean flag = false;
        if (attrID == 250 && addValue > 0) {
            addValue -= 1;
            flag = true;
        }
        return flag;
    }

    public boolean isClearStatusBitBuffer() {
        return attrID == 90;
    }

    private final void doBuffer(Player player, Vector vAttInfo) {
        if (player == null) {
            return;
        }
        // Only attributes 2 and 3 have a per-turn effect; all others only count down.
        switch (attrID) {
            case 3:
            case 2: {// hp/mp regain effect
                Define.processBattleHpMpPower(player, attrID, addValue, animeID, vAttInfo);
                // After the HP/MP change is applied, the battle runs checkDie1Hp on the same
                // player and info list.
                this.battle.checkDie1Hp(player, vAttInfo);
                break;
            }
        }
    }

    private boolean isPermanentBuffer() {
        switch (attrID) {
            case 90:
            case 2:
            case 3: {
                return true;
            }
        }
        return false;
    }
}
