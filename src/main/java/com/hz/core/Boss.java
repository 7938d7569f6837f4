/*
 * Holds a boss entry decoded from one of three server layouts (arena, team, country) and answers
 * questions about it. Each factory reads fields in a fixed order from a Message and sets uiPos to
 * -1. Only the arena layout creates a Model, and only the country layout fills the resource and
 * money fields that getSourceInfo reports. The remaining methods derive state from num and the
 * model ID. isOwnModel compares that ID with the player's ID or, for a team member, with the
 * leader's ID.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.net.Message;

public class Boss {

    public int money1;
    public int money3;
    public int iron, wood, rock;
    public byte id, icon, level, uiPos;
    public short num;
    public Model model;

    public Boss() {
    }

    public static Boss fromBytesByArena(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        // The Model gets its ID from the message; level, icon and resources stay at their
        // defaults.
        boss.model = new Model((byte) 3);
        boss.model.setId(msg.getInt());
        boss.num = msg.getShort();
        boss.uiPos = -1;
        return boss;
    }

    public static Boss fromBytesByTeamBoss(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        boss.level = msg.getByte();
        boss.num = msg.getShort();
        boss.uiPos = -1;
        return boss;
    }

    /**
     * Read order: id, level, num, icon, money1, money3, iron, wood, rock.
     */
    public static Boss fromBytesByCountryBoss(Message msg) {
        Boss boss = new Boss();
        boss.id = msg.getByte();
        boss.level = msg.getByte();
        boss.num = msg.getShort();
        boss.icon = msg.getByte();
        boss.money1 = msg.getInt();
        boss.money3 = msg.getInt();
        boss.iron = msg.getInt();
        boss.wood = msg.getInt();
        boss.rock = msg.getInt();
        boss.uiPos = -1;
        return boss;
    }

    /**
     * Returns -1 when there is no model, which holds for every team and country boss.
     */
    public int getModelID() {
        return model != null ? model.getId() : -1;
    }

    public boolean isHasModel() {
        return model != null && model.getId() > 0;
    }

    public boolean isOver() {
        return num <= 0;
    }

    /**
     * True only when the model ID is positive and num is above zero.
     */
    public boolean isHasPlayerWait() {
        return isHasModel() && num > 0;
    }

    /**
     * arena is only checked for null. A team member compares against the leader's ID, everyone
     * else against their own player ID.
     */
    public boolean isOwnModel(Arena arena) {
        if (arena == null) {
            return false;
        }
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return false;
        }
        boolean isMember = player.isMember();
        if (isMember) {
            return player.getLeaderID() == getModelID();
        }
        return getModelID() == GameWorld.getPlayerID();
    }

    /**
     * Appends each positive amount in the order iron, rock, wood, money1, money3, and every part
     * after iron starts with a space and newline. For example, iron 0 and rock 5 give " \nĐá5".
     * All amounts zero or below return "".
     */
    public String getSourceInfo() {
        String info = "";
        if (iron > 0) {
            info += "Sắt" + iron;
        }
        if (rock > 0) {
            info += " \nĐá" + rock;
        }
        if (wood > 0) {
            info += " \nGỗ" + wood;
        }
        if (money1 > 0) {
            info += " \nKNB" + money1;
        }
        if (money3 > 0) {
            info += " \nBạc" + money3;
        }
        return info;
    }
}
