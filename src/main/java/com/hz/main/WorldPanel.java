/*
 * Turns keypad presses and screen taps into movement of the local player on a map of 24-pixel
 * tiles. A tap is mapped to a destination tile (a clicked NPC's tile or the nearest passable tile
 * around the tap), pathed by the map and flattened into myMoveVector as x/y pixel steps packed by
 * Tool.setKeyXY. Each handleKey call first handles a released pointer. Once the player's controls
 * are empty, it takes a keypad direction clipped by correctMoveDis, or the next queued step, and
 * passes it to handleMoveKey. There checkNpc may trigger an NPC instead of queuing a pixel-move
 * Control, and pointNpcId ties a tap on an NPC to that trigger.
 */
package com.hz.main;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 按键处理面板。
 * 方向值：0右 1左 2下 3上 4左上 5左下 6右上 7右下 8无方向；地图格子为24像素。
 */
public class WorldPanel {
    /**
     * Tile offsets tried in order when choosing where to stand after a tap: the tapped tile
     * itself, its four side neighbours, the four diagonals, then the sixteen tiles of the ring two
     * tiles out, so 25 candidates in all and the nearest passable one wins.
     */
    private static final byte[][] POINTER_NEARFY = {
            {0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1}, {-1, -1},
            {1, -1}, {-1, 1}, {1, 1}, {-2, 2}, {-2, 1}, {-2, 0},
            {-2, -1}, {-2, -2}, {-1, -2}, {0, -2}, {1, -2}, {2, -2},
            {2, -1}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {-1, 2}
    };
    // 世界面板的对话框
    public static UIHandler gameworldPanelUI;

    /**
     * Id of the NPC the last tap landed on, or -1. It is set by checkNpc in pointer mode and read
     * when a queued walk step meets an NPC, so that only this NPC is triggered while a route is
     * still pending.
     */
    private static short pointNpcId = -1;
    // 玩家走的路线
    public static Vector myMoveVector = new Vector();

    /**
     * Converts a path of per-tile direction bytes into pixel steps no longer than moveDis,
     * starting from the model's actual pixel position rather than its tile. Two different
     * consecutive directions become one diagonal tile move when the tile beside the current one in
     * the second direction is passable, and both entries are then consumed. Each path point at
     * least as close (Manhattan) to the model as any earlier one drops the steps gathered so far,
     * and straight X-then-Y steps from the model to that closest point are prepended. moveDis must
     * be positive or the step loops never end.
     */
    public static Vector changeDirMoveVectorToPixelMove(Model model, int moveDis, Vector directions) {
        Vector moveKeys = new Vector();

        if (directions == null) {
            return moveKeys;
        }

        GameMap map = GameWorld.gameMap;

        if (map == null) {
            return moveKeys;
        }

        int playerMoveX = model.getPx();
        int playerMoveY = model.getPy();
        int startGx = model.getGx();
        int startGy = model.getGy();
        int startX = startGx * 24;
        int startY = startGy * 24;
        int targetX = startX;
        int targetY = startY;
        // Example: a model at px 30 on tile column 1 gives startX 24 and minDis 6. With moveDis 8
        // and direction 0, the first step reaches 32 (distance 2), clearing the keys and making 32
        // the target. The next two steps add (8,0) twice and the prefix adds (2,0), so the model
        // walks from 30 to 48.
        int minDis = Math.abs(playerMoveX - startX) + Math.abs(playerMoveY - startY);
        // 计算对角点
        for (int il = 0, ilen = directions.size(); il < ilen; ) {
            byte curDir = ((Byte) directions.elementAt(il)).byteValue();
            // il is advanced before nextDir is read, so it already points at the following entry;
            // the diagonal branch advances it once more.
            il++;

            // 已经移动到这里去了
            if (curDir == 8) {
                // Direction 8 adds no pixel steps and does not change the current tile.
                continue;
            }

            byte nextDir = 8;
            boolean isSlick = false;

            if (il < ilen) {
                nextDir = ((Byte) directions.elementAt(il)).byteValue();
            }

            // A repeated direction or a trailing 8 keeps the move straight.
            if ((nextDir != 8) && (nextDir != curDir)) {
                // 角色拐个直角弯了
                isSlick = true;
            }

            // 检查是否走到障碍处，如果走到障碍处，只走到障碍前一格
            int targetPos = getFaceXY(startGx, startGy, nextDir);

            // The side tile is taken from the current tile, not from the one reached by curDir; if
            // it is blocked, the turn is walked as two straight tile moves over this and the next
            // iteration.
            if (!map.isCanPass(Tool.getXKey(targetPos), Tool.getYKey(targetPos))) {
                isSlick = false;
            }

            if (!isSlick) {
                // Splits the 24-pixel tile into steps of moveDis with a shorter last step, e.g.
                // moveDis 10 gives 10, 10, 4.
                for (int remain = 24; remain > 0; remain -= moveDis) {
                    int step = Math.min(remain, moveDis);
                    int moveX = getMoveXByDir(curDir, step);
                    int moveY = getMoveYByDir(curDir, step);
                    moveKeys.addElement(new Integer(Tool.setKeyXY(moveX, moveY)));
                    startX += moveX;
                    startY += moveY;

                    // Once minDis reaches 0 the model lies exactly on the path, so no later steps
                    // are discarded; a model already on its tile's corner starts with minDis 0.
                    if (minDis > 0) {
                        int distance = Math.abs(playerMoveX - startX) + Math.abs(playerMoveY - startY);

                        if (distance <= minDis) {
                            minDis = distance;
                            targetX = startX;
                            targetY = startY;
                            // The steps up to the closest point so far are dropped, because the
                            // prefix built after the loop walks straight from the model to that
                            // point.
                            moveKeys.removeAllElements();
                        }
                    }
                }

                // Tracks the tile reached, so that the next side-tile check uses the right origin.
                targetPos = getFaceXY(startGx, startGy, curDir);
                startGx = Tool.getXKey(targetPos);
                startGy = Tool.getYKey(targetPos);
            } else {
                for (int remain = 24; remain > 0; remain -= moveDis) {
                    int step = Math.min(remain, moveDis);
                    // Both axes move by the same step, so right followed by down with moveDis 8
                    // becomes three (8,8) steps covering one tile diagonally.
                    int moveX = getMoveXByDir(curDir, step) + getMoveXByDir(nextDir, step);

                    int moveY = getMoveYByDir(curDir, step) + getMoveYByDir(nextDir, step);

                    moveKeys.addElement(new Integer(Tool.setKeyXY(moveX, moveY)));
                    startX += moveX;
                    startY += moveY;

                    if (minDis > 0) {
                        int distance = Math.abs(playerMoveX - startX) + Math.abs(playerMoveY - startY);

                        if (distance <= minDis) {
                            minDis = distance;
                            targetX = startX;
                            targetY = startY;
                            moveKeys.removeAllElements();
                        }
                    }
                }

                targetPos = getFaceXY(startGx, startGy, curDir);
                // The tile reached is the current one shifted by curDir and then by nextDir.
                targetPos = getFaceXY(Tool.getXKey(targetPos), Tool.getYKey(targetPos), nextDir);
                startGx = Tool.getXKey(targetPos);
                startGy = Tool.getYKey(targetPos);
                // Skips nextDir, which this diagonal has already covered.
                il++;
            }
        }

        // Steps from the model's pixel position to the closest path point, X first and then Y,
        // each at most moveDis.
        Vector moveKeysX = new Vector();

        if (targetX != playerMoveX) {
            if (targetX > playerMoveX) {
                for (int i = targetX - playerMoveX; i > 0; i -= moveDis) {
                    moveKeysX.addElement(new Integer(Tool.setKeyXY(Math.min(i, moveDis), 0)));
                }
            } else {
                for (int i = playerMoveX - targetX; i > 0; i -= moveDis) {
                    moveKeysX.addElement(new Integer(Tool.setKeyXY(-Math.min(i, moveDis), 0)));
                }
            }
        }

        if (targetY != playerMoveY) {
            if (targetY > playerMoveY) {
                for (int i = targetY - playerMoveY; i > 0; i -= moveDis) {
                    moveKeysX.addElement(new Integer(Tool.setKeyXY(0, Math.min(i, moveDis))));
                }
            } else {
                for (int i = playerMoveY - targetY; i > 0; i -= moveDis) {
                    moveKeysX.addElement(new Integer(Tool.setKeyXY(0, -Math.min(i, moveDis))));
                }
            }
        }

        // Inserting from the last element down at index 0 keeps the prefix in its own order, ahead
        // of the path steps.
        for (int i = moveKeysX.size() - 1; i >= 0; i--) {
            moveKeys.insertElementAt(moveKeysX.elementAt(i), 0);
        }

        return moveKeys;
    }

    // 点击NPC
    // return true如果存在NPC

    public static boolean checkNpc(Player player, int x, int y, boolean pointerMap) {
        // In pointer mode (x, y) is one map-pixel point, and the first enabled NPC found there
        // that is not of type 1 or 4 is only recorded as the pointed NPC. Otherwise (x, y) is a
        // move offset and the player supplies the positions it would reach. The first qualifying
        // NPC then runs NPC.doNpc, whose result is returned, though NPCs other than the pointed
        // one are passed over while a route is queued. Returns false when no position yields such
        // an NPC.
        boolean findNpc = false;
        int posXY[][];

        if (pointerMap) {
            // Clears the previous selection, so a tap that hits no NPC leaves pointNpcId at -1.
            setPointNpc(-1);
            posXY = new int[1][2];
            posXY[0][0] = x;
            posXY[0][1] = y;
        } else {
            // A null result means there are no positions to check, and false is returned.
            posXY = player.getNextMovePos(x, y);
        }

        if (posXY != null) {
            for (int i = 0; i < posXY.length; i++) {
                NPC npc;
                if (pointerMap) {
                    npc = GameWorld.getPointCheckNPC(posXY[i][0], posXY[i][1]);
                } else {
                    npc = GameWorld.getNPC(posXY[i][0], posXY[i][1]);
                }

                if ((npc != null)
                        && (npc.npcType != 1)
                        && (npc.npcType != 4)) {
                    if (npc.isEnable()) {
                        if (pointerMap) {
                            setPointNpc(npc.getId());
                            findNpc = true;
                            // Selecting by tap only records the NPC; it is triggered later, when
                            // the walk reaches it.
                            return findNpc;
                        } else {
                            //前面还有其他步伐，且不是点中的NPC，跳过这个NPC
                            if (myMoveVector.size() > 0
                                    && getPointNpcId() != npc.getId()) {
                                // NPCs met on the way are skipped, so only the NPC picked by the
                                // tap can be triggered mid-route.
                                continue;
                            }
                        }
                        findNpc = NPC.doNpc(npc);
                        // Only the first matching NPC is handled.
                        break;
                    }
                }
            }
        }

        return findNpc;
    }

    /**
     * 清空玩家行走数据
     */
    public static void clearMyMove() {
        if (myMoveVector != null) {
            myMoveVector.removeAllElements();
        }
    }

    /**
     * 修正不能移动的距离
     *
     * @param tx        玩家横坐标
     * @param ty        玩家竖坐标
     * @param moveDisX  X移动的距离
     * @param moveDisY  Y移动的距离
     * @param oneStepdp 一步移动的步伐
     * @return 修正后的移动距离Key
     */
    public static int correctMoveDis(int tx, int ty, int moveDisX, int moveDisY,
                                     int oneStepdp) {
        // Each axis is clipped on its own to what the map allows. Only if both come out 0 does
        // findMoveDis try a sideways nudge around the obstacle. The result is packed with
        // Tool.setKeyXY, and 0 means no movement.
        int x = 0;
        int y = 0;

        if (moveDisX != 0) {
            x = WorldPanel.getCanMoveDisX(tx, ty, moveDisX);
        }

        if (moveDisY != 0) {
            y = WorldPanel.getCanMoveDisY(tx, ty, moveDisY);
        }

        int moveDis = 0;

        if ((x == 0) && (y == 0)) {
            // Example: pushing right into a wall gives x 0 and y 0, so the player may instead be
            // shifted vertically toward the nearer gap.
            moveDis = findMoveDis(tx, ty, moveDisX, moveDisY, oneStepdp);
        } else {
            moveDis = Tool.setKeyXY(x, y);
        }

        return moveDis;
    }


    /**
     * Shows a confirmation dialog; only a return value of 10 clears the player's auto-move list,
     * and any other answer leaves auto-move running.
     */
    private static void doAskCancelAutoMove() {
        if (UIHandler.waitForTwiceSureUI(
                "Hủy tìm đường",
                "Có hủy tìm đường không? ",
                17) == 10) {
            GameWorld.myPlayer.clearAutoMoveList();
        }
    }

    /**
     * Slides the player sideways when a straight move is blocked. For a mostly horizontal move it
     * looks at the position one tile ahead and measures, with getCanNotMoveDisY, how far up (dy1)
     * and down (dy2) a passable cell lies. A mostly vertical move does the same left (dx1) and
     * right (dx2) in the row ahead. A candidate becomes -1 unless the player can really travel
     * that far from where it stands. The nearer candidate wins, ties go down or right, and the
     * step is capped at oneStepdp.
     */
    private static int findMoveDis(int tx, int ty, int moveDisX, int moveDisY,
                                   int oneStepdp) {
        if (GameWorld.gameMap == null) {
            return 0;
        }

        // Equal magnitudes fall through to the vertical branch.
        if (Math.abs(moveDisX) > Math.abs(moveDisY)) {
            if (moveDisX == 0) {
                return 0;
            }

            int offsetTX = (moveDisX < 0) ? -1 * 24 : 24;
            tx += offsetTX;

            int dy1 = getCanNotMoveDisY(tx, ty, (byte) 3);

            if (dy1 != -1) {
                // The upward distance is passed negated because getCanMoveDisY takes a signed
                // distance, and its negative result is flipped back so it can be compared with
                // dy1.
                int canMove = -getCanMoveDisY(tx - offsetTX, ty, -dy1);

                // Zero or a shorter reach means the gap cannot be reached from here, e.g. dy1 18
                // but only 6 free pixels above.
                if (canMove == 0) {
                    dy1 = -1;
                } else if (canMove < dy1) {
                    dy1 = -1;
                }
            }

            int dy2 = getCanNotMoveDisY(tx, ty, (byte) 2);

            if (dy2 != -1) {
                int canMove = getCanMoveDisY(tx - offsetTX, ty, dy2);

                if (canMove == 0) {
                    dy2 = -1;
                } else if (canMove < dy2) {
                    dy2 = -1;
                }
            }

            if ((dy1 == -1) && (dy2 == -1)) {
                return 0;
            }

            // Example: dy1 12 and dy2 -1 with oneStepdp 8 gives (0, -8); dy1 and dy2 both 12 pick
            // the downward move.
            if (((dy1 != -1) && (dy1 < dy2)) || (dy2 == -1)) {
                return Tool.setKeyXY(0, -Math.min(oneStepdp, dy1));
            } else {
                return Tool.setKeyXY(0, Math.min(oneStepdp, dy2));
            }
        } else {
            if (moveDisY == 0) {
                return 0;
            }

            int offsetTY = (moveDisY < 0) ? -1 * 24 : 24;

            ty += offsetTY;

            int dx1 = getCanNotMoveDisX(tx, ty, (byte) 1);

            if (dx1 != -1) {
                // Same sign handling as the vertical case, measured from the original row.
                int canMove = -getCanMoveDisX(tx, ty - offsetTY, -dx1);

                if (canMove == 0) {
                    dx1 = -1;
                } else if (canMove < dx1) {
                    dx1 = -1;
                }
            }

            int dx2 = getCanNotMoveDisX(tx, ty, (byte) 0);

            if (dx2 != -1) {
                int canMove = getCanMoveDisX(tx, ty - offsetTY, dx2);

                if (canMove == 0) {
                    dx2 = -1;
                } else if (canMove < dx2) {
                    dx2 = -1;
                }
            }

            if ((dx1 == -1) && (dx2 == -1)) {
                return 0;
            }

            if (((dx1 != -1) && (dx1 < dx2)) || (dx2 == -1)) {
                return Tool.setKeyXY(-Math.min(oneStepdp, dx1), 0);
            } else {
                return Tool.setKeyXY(Math.min(oneStepdp, dx2), 0);
            }
        }
    }

    /**
     * 取得X轴移动过去之后不会移入障碍的最大距离
     *
     * @param tx  玩家世界横坐标
     * @param ty  玩家世界竖坐标
     * @param dis 移动的距离
     * @return X轴移动过去之后不会移入障碍的最大距离
     */
    public static int getCanMoveDisX(int tx, int ty, int dis) {
        // The mover is treated as a 24-pixel square with top-left (tx, ty), covering one or two
        // rows (gy1, gy2). The part of the current tile left free by a non-aligned tx is counted
        // first. Each further column is then added while both covered rows are passable. Returns
        // dis when it is reachable; otherwise it returns the signed distance up to the first
        // blocked column or the map edge.
        GameMap gameMap = GameWorld.gameMap;

        if (gameMap == null) {
            return 0;
        }

        int gx = tx / 24;
        int offX = tx % 24;

        int gy1 = ty / 24;
        int gy2 = (ty + 24 - 1) / 24;

        int minDis = 0;

        if (dis < 0) {
            if (offX != 0) {
                // Example: tx 30 gives offX 6, so moving left 6 pixels reaches x 24. If column 0
                // is passable minDis becomes -30, and a request of -20 returns -20; a blocked
                // column 0 returns -6.
                minDis = 0 - offX;

                if (minDis <= dis) {
                    return dis;
                }
            }

            for (int i = gx - 1; i >= 0; i--) {
                if (!gameMap.isCanPass(i, gy1)) {
                    return minDis;
                }

                if ((gy1 != gy2) && !gameMap.isCanPass(i, gy2)) {
                    return minDis;
                }

                minDis -= 24;

                if (minDis <= dis) {
                    return dis;
                }
            }
        } else {
            // Rounding up makes gx the right-most column the square overlaps, e.g. tx 30 gives
            // column 2 with 18 free pixels, so scanning starts at column 3.
            gx = (tx + 24 - 1) / 24;

            if (offX != 0) {
                minDis += (24 - offX);

                if (minDis >= dis) {
                    return dis;
                }
            }

            for (int i = gx + 1; i < gameMap.mapColumns; i++) {
                if (!gameMap.isCanPass(i, gy1)) {
                    return minDis;
                }

                if ((gy1 != gy2) && !gameMap.isCanPass(i, gy2)) {
                    return minDis;
                }

                minDis += 24;

                if (minDis >= dis) {
                    return dis;
                }
            }
        }

        return minDis;
    }

    /**
     * 得到Y轴移动的距离值
     */
    public static int getCanMoveDisY(int tx, int ty, int dis) {
        // Same as getCanMoveDisX with the axes swapped: gx1 and gx2 are the columns the square
        // overlaps, and rows are scanned up to row 0 or down to mapRows.
        GameMap gameMap = GameWorld.gameMap;

        if (gameMap == null) {
            return 0;
        }

        int gy = ty / 24;
        int offY = ty % 24;

        int gx1 = tx / 24;
        int gx2 = (tx + 24 - 1) / 24;

        int minDis = 0;

        if (dis < 0) {
            if (offY != 0) {
                minDis = 0 - offY;

                if (minDis <= dis) {
                    return dis;
                }
            }

            for (int i = gy - 1; i >= 0; i--) {
                if (!gameMap.isCanPass(gx1, i)) {
                    return minDis;
                }

                if ((gx1 != gx2) && !gameMap.isCanPass(gx2, i)) {
                    return minDis;
                }

                minDis -= 24;

                if (minDis <= dis) {
                    return dis;
                }
            }
        } else {
            gy = (ty + 24 - 1) / 24;

            if (offY != 0) {
                minDis += (24 - offY);

                if (minDis >= dis) {
                    return dis;
                }
            }

            for (int i = gy + 1; i < gameMap.mapRows; i++) {
                if (!gameMap.isCanPass(gx1, i)) {
                    return minDis;
                }

                if ((gx1 != gx2) && !gameMap.isCanPass(gx2, i)) {
                    return minDis;
                }

                minDis += 24;

                if (minDis >= dis) {
                    return dis;
                }
            }
        }

        return minDis;
    }

    // 玩家正在往某一个方向走，这个方向有障碍

    private static int getCanNotMoveDisX(int tx, int ty, byte dir) {
        // Looks only at row ty / 24 and returns how far the mover must shift left (dir 1) or right
        // (dir 0) before it lines up with a passable cell. It returns 0 when the cells it overlaps
        // are already passable. It returns -1 when the row is off the map, no passable cell exists
        // in that direction, or dir is another value.
        GameMap gameMap = GameWorld.gameMap;

        if (gameMap == null) {
            return 0;
        }

        int offX = tx % 24;
        int gx1 = tx / 24;

        int gx2 = (tx + 24 - 1) / 24;

        int gy = ty / 24;

        if ((gy < 0) || (gy >= gameMap.mapRows)) {
            return -1;
        }

        if (dir == 1) { // 左
            int minDis = 0;

            if (offX != 0) {
                if (gameMap.isCanPass(gx1, gy) && gameMap.isCanPass(gx2, gy)) {
                    return 0;
                } else {
                    // Example: tx 30 with column 2 blocked gives minDis 6, and the scan from
                    // column 1 returns 6 if that column is passable.
                    minDis = offX;
                }
            }

            for (int i = (tx - minDis) / 24; i >= 0; i--) {
                if (gameMap.isCanPass(i, gy)) {
                    return minDis;
                }

                minDis += 24;
            }
        } else if (dir == 0) { // 右
            int minDis = 0;

            if (offX != 0) {
                if (gameMap.isCanPass(gx1, gy) && gameMap.isCanPass(gx2, gy)) {
                    return 0;
                } else {
                    // Moving right, the first candidate is the column the square's left edge
                    // reaches after 24 - offX pixels, e.g. 18 pixels to column 2 for tx 30.
                    minDis = 24 - offX;
                }
            }

            for (int i = (tx + minDis) / 24; i < gameMap.mapColumns; i++) {
                if (gameMap.isCanPass(i, gy)) {
                    return minDis;
                }

                minDis += 24;
            }
        }

        return -1;
    }

    /**
     * 取得不可移动的距离Y值
     *
     * @param tx  玩家横坐标
     * @param ty  玩家竖坐标
     * @param dir 当前的移动方向
     * @return 移动的方向有障碍，此返回障碍物的距离
     */
    private static int getCanNotMoveDisY(int tx, int ty, byte dir) {
        // Mirror of getCanNotMoveDisX on column tx / 24: dir 3 scans upward and dir 2 downward,
        // and -1 means the column is off the map or nothing passable was found.
        GameMap gameMap = GameWorld.gameMap;
        if (gameMap == null) {
            return 0;
        }

        int offY = ty % 24;

        int gy1 = ty / 24;
        int gy2 = (ty + 24 - 1) / 24;
        int gx = tx / 24;

        if ((gx < 0) || (gx >= gameMap.mapColumns)) {
            return -1;
        }

        if (dir == 3) { // 向上有障碍
            int minDis = 0;

            if (offY != 0) {
                if (gameMap.isCanPass(gx, gy1) && gameMap.isCanPass(gx, gy2)) {
                    return 0;
                } else {
                    minDis = offY;
                }
            }

            for (int i = (ty - minDis) / 24; i >= 0; i--) {
                if (gameMap.isCanPass(gx, i)) {
                    return minDis;
                }

                minDis += 24;
            }
        } else if (dir == 2) {
            // 向下有障碍
            int minDis = 0;

            if (offY != 0) {
                if (gameMap.isCanPass(gx, gy1) && gameMap.isCanPass(gx, gy2)) {
                    return 0;
                } else {
                    minDis = 24 - offY;
                }
            }

            for (int i = (ty + minDis) / 24; i < gameMap.mapRows; i++) {
                if (gameMap.isCanPass(gx, i)) {
                    return minDis;
                }

                minDis += 24;
            }
        }

        return -1;
    }

    /**
     * 通过按键值得到玩家的移动方向
     *
     * @param keyCode 键码
     * @return 移动的方向
     */
    public static byte getDirByKeyPressed(int keyCode) {
        // The key codes are the characters '4', '6', '8' and '2', giving left (1), right (0), 2
        // (down) and 3 (up); any other key yields 8.
        byte dir = 8;
        switch (keyCode) {
            case 52: { // 4
                dir = 1;
                break;
            }

            case 54: { // 6
                dir = 0;
                break;
            }

            case 56: { // 8
                dir = 2;
                break;
            }

            case 50: { // 2
                dir = 3;
                break;
            }

            default: {
            }
        }

        return dir;
    }

    /**
     * 通过象素位移得到移动的方向值
     *
     * @param dx         x偏移
     * @param dy         y偏移
     * @param byPixelGen 是否根据象素产生移动方向值
     * @return 移动的方向值
     */
    public static byte getDirByMovePixels(int dx, int dy, boolean byPixelGen) {
        // A horizontal sign wins over a vertical one unless byPixelGen is set, in which case two
        // non-zero offsets give a diagonal, e.g. dx 3, dy -5 gives 6 with byPixelGen and 0
        // without; both zero give 8.
        if (dx > 0) {
            if (byPixelGen) {
                if (dy > 0) {
                    return 7;
                } else if (dy < 0) {
                    return 6;
                }
            }

            return 0;
        } else if (dx < 0) {
            if (byPixelGen) {
                if (dy > 0) {
                    return 5;
                } else if (dy < 0) {
                    return 4;
                }
            }

            return 1;
        } else {
            if (dy > 0) {
                return 2;
            } else if (dy < 0) {
                return 3;
            }
        }

        return 8;
    }

    /**
     * 得到对面格子的坐标值
     */
    public static int getFaceXY(int gx, int gy, int dir) {
        // Direction 8 or any unknown value leaves the tile unchanged; the packed result is not
        // checked against the map size.
        switch (dir) {
            case 1:
                gx--;
                break;
            case 0:
                gx++;
                break;
            case 3:
                gy--;
                break;
            case 2:
                gy++;
                break;
            case 4:
                gx--;
                gy--;
                break;
            case 5:
                gx--;
                gy++;
                break;
            case 6:
                gx++;
                gy--;
                break;
            case 7:
                gx++;
                gy++;
                break;
        }

        return Tool.setKeyXY(gx, gy);
    }

    /**
     * 根据移动方向值，计算出X轴移动的偏移
     *
     * @param dir 移动的方向
     * @return X轴移动的偏移
     */
    public static int getMoveXByDir(byte dir, int distance) {
        // Only directions 0 and 1 produce an X offset, and the diagonals 4 to 7 give 0, so
        // diagonal movement has to be built from two axis directions, as
        // changeDirMoveVectorToPixelMove does.
        int dx = 0;

        switch (dir) {
            case 1:
                dx = -distance;
                break;

            case 0:
                dx = distance;
                break;
        }

        return dx;
    }

    /**
     * 根据移动方向值，计算出y轴移动的偏移。
     *
     * @param dir 移动的方向
     * @return Y轴移动的偏移
     */
    public static int getMoveYByDir(byte dir, int distance) {
        // Only 3 (up, negative) and 2 (down, positive) move along Y.
        int dy = 0;

        switch (dir) {
            case 3:
                dy = -distance;
                break;

            case 2:
                dy = distance;
                break;
        }

        return dy;
    }

    /**
     * 获取当前点中的npc的id
     *
     * @return 如果没有返回-1
     */
    private static short getPointNpcId() {
        return pointNpcId;
    }

    public static byte getReverseDir(int keyCode) {
        // The argument is treated as a direction: 0 and 1 swap, 2 and 3 swap, and anything else
        // gives 8.
        byte dir = 8;

        switch (keyCode) {
            case 1:
                dir = 0;
                break;

            case 0:
                dir = 1;
                break;

            case 3:
                dir = 2;
                break;

            case 2:
                dir = 3;
                break;
        }

        return dir;
    }

    /**
     * Runs one input step for the local player. A pending pointer release is handled first when no
     * dialog is open. Nothing more happens while the player still has controls queued, so at most
     * one move is issued per call. A keypad direction discards the tapped route and is clipped by
     * correctMoveDis, while a step taken from myMoveVector is used as it stands. A player who
     * cannot move, or an open dialog, clears the route.
     */
    public static void handleKey(int type, int keyCode) {

        // 自动行走中的玩家按键时，
        // 显示取消自动行走的对话框，询问用户是否确定取消自动行走。

        if (keyCode > 0 && GameWorld.myPlayer != null && GameWorld.myPlayer.isAutoMove()) {
            // Only a positive keyCode during auto-move prompts; otherwise the call goes on to
            // normal handling.
            doAskCancelAutoMove();
        } else {
            Player player = GameWorld.myPlayer;
            if (player == null) {
                return;
            }

            byte moveSpan = GameWorld.getSpeed(player);

            if (!UIHandler.hasUI()) {
                handleWorldPointer(
                        player,
                        GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag),
                        GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag),
                        moveSpan);
            }
            // Queued route steps are therefore played back one at a time, each only after the
            // previous control has been consumed.
            if (!player.isControlListEmpty()) {
                return;
            }
            int moveDis = 0;
            byte dir = getDirByKeyPressed(keyCode);
            // 玩家当前不是按的方向键
            if (dir == 8) {
                // 取出路线中的下一步
                if (WorldPanel.myMoveVector.size() > 0) {
                    moveDis = ((Integer) WorldPanel.myMoveVector.elementAt(0)).intValue();
                    // The head step is removed before the checks below, so it is dropped if one of
                    // them returns.
                    WorldPanel.myMoveVector.removeElementAt(0);
                }

            } else {
                // 按了方向键，清空路线
                WorldPanel.myMoveVector.removeAllElements();
            }

            // 如果玩家当前走位也不是走直角，，也没按住方向键
            if ((dir == 8) && (moveDis == 0)) {
                return;
            }

            if (!player.isCanMove()) {
                WorldPanel.myMoveVector.removeAllElements();
                return;
            }

            // 有UI在显示，按键都无效了。
            if (UIHandler.hasUI()) {
                WorldPanel.myMoveVector.removeAllElements();
                return;
            }

            // 以下是正式的玩家走动
            if (moveDis == 0) {
                int moveX = WorldPanel.getMoveXByDir(dir, moveSpan);
                int moveY = WorldPanel.getMoveYByDir(dir, moveSpan);
                // Only keypad moves are clipped here; route steps come already shaped by
                // changeDirMoveVectorToPixelMove.
                moveDis = correctMoveDis(player.getPx(), player.getPy(), moveX, moveY, moveSpan);
            }

            if (moveDis != 0) {
                handleMoveKey(
                        player,
                        (short) Tool.getXKey(moveDis),
                        (short) Tool.getYKey(moveDis),
                        dir);
            }

        }

    }

    /**
     * A zero offset does nothing. Otherwise an NPC at the positions the player would reach gets
     * the chance to act first, and only when checkNpc returns false is a pixel-move Control added
     * to the player.
     */
    public static void handleMoveKey(Player player, int moveX, int moveY, byte dir) {
        if (moveX != 0 || moveY != 0) {
            if (!checkNpc(player, moveX, moveY, false)) {
                Control ctrl = Control.createPixelMove(player.getId(), moveX, moveY, player.getType());
                player.addControl(ctrl);
            }
        }
    }


    /**
     * 处理世界面板界面上的点击
     */
    private static final boolean handleWorldPanelMouse(int x, int y) {
        // Returns true when (x, y) hits a widget of the world panel's frame, after setting pointer
        // mode 1, marking that widget as the action widget and notifying layer action 0. Returns
        // false when the panel or its frame is missing or nothing is hit.
        boolean isPress = false;

        if (gameworldPanelUI == null) return isPress;

        GContainer frame = gameworldPanelUI.getFrameContainer();

        if (frame != null) {
            GWidget w = frame.searchPressGWidget(x, y);

            if (w != null) {
                isPress = true;
                GameView.setPointer(x, y, 1);
                gameworldPanelUI.setActionGWidget(w);
                gameworldPanelUI.notifyLayerAction(0);
            }
        }

        return isPress;
    }

    private static final void handleWorldPointer(Player player, int x, int y,
                                                 int moveSpan) {
        // -1 in either coordinate is taken as no pointer event.
        if ((x == -1) || (y == -1))
            return;

        // 在护送过程中，不能进行操作。
        if (GameCanvas.isEscortStatus()) {
            GameWorld.gameMap.handleEscortMouse(x, y);
            return;
        }

        if (handleWorldPanelMouse(x, y)) {
            // A tap consumed by the panel also cancels any route in progress.
            WorldPanel.myMoveVector.removeAllElements();
            return;
        }

        // 设置光标
        GameView.setPointer(x, y, 0);
        if (!player.isCanMove()) {
            return;
        }

        // 玩家在自动行走中，询问是否取消
        if (GameWorld.myPlayer.isAutoMove()) {
            doAskCancelAutoMove();
            return;
        }


        updatePointerMoveVector(player, x, y, moveSpan);
    }

    /**
     * 设置点中的NPC
     *
     * @param npcId
     */
    public static void setPointNpc(int npcId) {
        pointNpcId = (short) npcId;
    }

    /**
     * Maps a screen tap to a destination tile, finds a tile path from the player's tile and
     * replaces myMoveVector with its pixel steps. On an NPC tap the destination becomes the NPC's
     * tile, and that tile may be chosen even if impassable. Otherwise the first passable tile in
     * POINTER_NEARFY order around the tapped tile is used. If none of the 25 candidates qualifies,
     * the current route is left unchanged.
     */
    private static final void updatePointerMoveVector(Player player, int x, int y, int moveSpan) {
        if (GameWorld.gameMap != null) {
            // Subtracts the map's offsets to get map pixel coordinates, used both for the NPC hit
            // test and for the tile index.
            int px = x - GameMap.offsetLeftX;
            int py = y - GameMap.offsetTopY;
            int sGx = px / 24;
            int sGy = py / 24;

            // Taps beyond the map's right or bottom edge are pulled back to its last column or
            // row.
            if (sGx >= GameWorld.gameMap.mapColumns) {
                sGx = GameWorld.gameMap.mapColumns - 1;
            }

            if (sGy >= GameWorld.gameMap.mapRows) {
                sGy = GameWorld.gameMap.mapRows - 1;
            }

            //先检测有没有点到NPC
            boolean isNpc = checkNpc(player, px, py, true);
            int nGx = sGx;
            int nGy = sGy;

            //先寻找有没有点到Npc，有得话引导到Npc格子旁边
            if (isNpc) {
                //修正方向值，有对准NPC就走到ＮＰＣ相领的地方
                NPC _n = GameWorld.getNpcByID(getPointNpcId());

                if (null != _n) {
                    nGx = _n.getGx();
                    nGy = _n.getGy();
                }
            }

            // 查找最近的落脚点
            int i = 0;

            while (i < POINTER_NEARFY.length) {
                sGx = nGx + POINTER_NEARFY[i][0];
                sGy = nGy + POINTER_NEARFY[i][1];

                if (GameWorld.gameMap.isCanPass(sGx, sGy)) {
                    break;
                }

                if (i == 0 && isNpc) {
                    //因为要点Npc，所以可以站在Ｎｐｃ格子上
                    break;
                }

                // Reaching the last offset without a usable tile abandons the tap.
                if (i == (POINTER_NEARFY.length - 1)) {
                    return;
                }

                i++;
            }

            int startGx = player.getGx();
            int startGy = player.getGy();

            // 得到行走路径
            Vector pathDir = GameWorld.gameMap.findPath(startGx, startGy, sGx, sGy,
                    24);
            // The previous route is discarded; a null path yields an empty vector, so no further
            // queued steps follow.
            myMoveVector = changeDirMoveVectorToPixelMove(player, moveSpan, pathDir);
        }
    }
}
