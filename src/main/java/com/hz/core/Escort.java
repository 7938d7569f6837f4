/*
 * Holds the client-side state of an escort run on a 4x4 grid, including the rob mode in which a
 * second player chases the escort, and exchanges that state with the server. fromBytes builds an
 * Escort from the server's start message. After that, logic() runs each frame: it animates the
 * escort model, toggles the position-update flag and polls the server every five seconds, while
 * paint() draws the models and the move timers. Player taps pass through isCanMove and
 * doEscortMove, and the server's refresh reply goes to processEscortRefreshMsg, which ends the
 * run, enters a battle or moves the models through processEscrotRefreshPosMsg. Grid cells are
 * addressed by an index equal to row * columns + column, and that index is also the child widget
 * index in the UI window of event type 9001.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Instances come either from fromBytes, as a live run with grids and models, or from
 * doEscortRobListMsg, as list entries holding only id, money amounts and descriptions.
 */
public class Escort {
   /**
    * Values of favourerStatus, which getHunInfo reads to choose the opponent status text.
    */
   public static final byte ESCORT_STATE_FAVOURER_BATTLE = 1;
   public static final byte ESCORT_STATE_FAVOURER_NORMAL = 0;
   public static final byte ESCORT_STATE_FAVOURER_OFFLINE = 2;
   public static final byte ESCORT_STATE_FIGHT_HUN = 3;
   public static final byte ESCORT_STATE_FIGHT_MON = 2;
   /**
    * processEscostEndMsg matches the finish state byte of a failed type 2 run against 4
    * (FINISH_SYSTEM) and 7 (FINISH_CANCEL).
    */
   public static final byte ESCORT_STATE_FINISH_CANCEL = 7;
   public static final byte ESCORT_STATE_FINISH_FAVOURER = 5;
   public static final byte ESCORT_STATE_FINISH_HUN = 6;
   public static final byte ESCORT_STATE_FINISH_OVER = 8;
   public static final byte ESCORT_STATE_FINISH_SYSTEM = 4;
   public static final byte ESCORT_STATE_READY = 0;
   public static final byte ESCORT_STATE_START = 1;
   /**
    * The field type compares against the same values 1 and 2; type 2 is the rob mode, in which
    * robEscortModel is set.
    */
   public static final byte ESCORT_TURN_FAVOURER = 1;
   public static final byte ESCORT_TURN_HUN = 2;
   /**
    * Image indices for grid cells; eventList bytes are used directly as these indices, so a cell's
    * event byte picks its picture (see getEventImage).
    */
   public static final int IMAGE_BAD_BUF = 5;
   public static final int IMAGE_BATTLE = 1;
   public static final int IMAGE_DEFAULT = 0;
   public static final int IMAGE_END = 8;
   public static final int IMAGE_EVENT = 6;
   public static final int IMAGE_GOOD_BUF = 3;
   public static final int IMAGE_ITEM = 2;
   public static final int IMAGE_MONSTER = 4;
   public static final int IMAGE_NO_PASS = 9;
   public static final short IMAGE_SET_ID = 535;
   public static final int IMAGE_START = 7;
   public static final byte NEWESCORT = 1;
   public static final byte OLDESCORT = 0;
   /**
    * Milliseconds between automatic refresh requests; fromBytes and logic use the literal 5000,
    * which has the same value.
    */
   public static final int POST_UPDATE_TIME = 5000;
   /**
    * Flag values kept in status through Tool.setBit and Tool.isBit: MOVE marks a sent move that
    * awaits the server, ROB_MOVE marks the robber's turn, and UPDATE_POS lets logic snap the model
    * once per move window.
    */
   public static final int STATUS_MOVE = 1;
   public static final int STATUS_ROB_MOVE = 2;
   public static final int STATUS_UPDATE_POS = 8;
   public static final int STATUS_VIEW = 4;
   /**
    * Static, so it holds the kind read from the latest position refresh for all instances; it is
    * -1 until the first refresh arrives.
    */
   public static byte escortType = -1;
   public String battleMsg;
   /**
    * Grid position and sprite of the escorted party; in rob mode it gets the sprite built from the
    * server's icon ids.
    */
   public ListPlayer escortModel;
   /**
    * Options of the last move event, filled by doEscortMove in matching order, so button i belongs
    * to id i.
    */
   private String[] eventButton;
   private String eventContent;
   private int[] eventID;
   /**
    * 4x4 table holding one event byte per cell, used as image indices by getEventImage.
    */
   private byte[][] eventList;
   public byte favourerStatus;
   public int id;
   public ImageSet imgSet;
   public int money1;
   public int money2;
   public int money3;
   /**
    * Pixel steps done so far and total steps of the current slide; moveTime is the number of
    * milliseconds per step, set in setNowGird.
    */
   public int moveCount;
   public int moveDirX;
   public int moveDirY;
   /**
    * 4x4 table of cells the model may stand on; setMove only ever sets entries to true, so a cell
    * stays open once it has been opened.
    */
   private boolean[][] moveList;
   public int moveMaxCount;
   /**
    * Absolute times in milliseconds from System.currentTimeMillis: nextMoveTime ends the move
    * cooldown, nextOverTime ends the move window, and nextUpdateTime is when the next automatic
    * refresh is due.
    */
   public long moveStartTime;
   public int moveTime;
   public long nextMoveTime;
   public long nextOverTime;
   public long nextUpdateTime;
   public ListPlayer robEscortModel;
   /**
    * Round counter from the server, sent back with each refresh request in logic.
    */
   public int round;
   public String simpleDesc;
   public int status;
   public String teamDesc;
   /**
    * Screen origin of the timer text drawn by paint, set through setTimeXY.
    */
   public int timeX;
   public int timeY;
   public byte type;

   /**
    * Protected, so only this package and subclasses create instances; type starts at 1, the
    * non-rob mode, and fromBytes overwrites it.
    */
   protected Escort() {
      this.type = (byte)1;
   }

   /**
    * Zeroing nextUpdateTime makes the next logic call send a refresh as soon as the connection is
    * idle, instead of after the five-second interval; a null escort is ignored.
    */
   public static void clearRefreshTime(Escort escort) {
      if(escort != null) {
         escort.nextUpdateTime = 0L;
      }

   }

   /**
    * Sends the chosen event option and blocks until the reply arrives; a positive battle id enters
    * that battle, and any other id forces an early refresh. Returns false only when the request
    * fails or no reply message is available.
    */
   public static boolean doEscortEventMsg(Escort escort, int eventId) {
      boolean failed = false;
      Message msg = MsgHandler.createEscortEventMsg(eventId);
      boolean result = failed;
      if(MsgHandler.waitForRequest(msg)) {
         msg = MsgHandler.getReceiveMsg();
         result = failed;
         if(msg != null) {
            short battleId = msg.getShort();
            if(battleId > 0) {
               GameWorld.toBattle(battleId);
               result = true;
            } else {
               clearRefreshTime(escort);
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * For type 1 only an alert is shown and true is returned; otherwise the team list is fetched
    * and shown. Returns false for a null escort, a failed request or an empty list.
    */
   public static boolean doEscortListPlayer(Escort escort) {
      boolean failed = false;
      boolean result = failed;
      if(escort != null) {
         if(escort.type == 1) {
            UIHandler.alertMessage("T\u00ednh n\u0103ng quan s\u00e1t \u00e1p ti\u00eau t\u1ea1m kh\u00f4ng m\u1edf!");
            result = true;
         } else {
            Message msg = MsgHandler.createEscortListPlayer();
            result = failed;
            if(MsgHandler.waitForRequest(msg)) {
               msg = MsgHandler.getReceiveMsg();
               result = failed;
               if(msg != null) {
                  // The first byte is the player count, and each entry is parsed in turn, so the
                  // count must match the message body.
                  Player[] players = new Player[msg.getByte()];
                  int memberCount = 0;

                  for(int i = 0; i < players.length; ++i) {
                     players[i] = ListPlayer.fromBytesToEscortTeam(msg);
                     if(players[i].getType() == 3) {
                        ++memberCount;
                     }
                  }

                  // When more than one entry has type 3, every entry takes the first entry's id as
                  // its leader id; with one or none, leader ids stay as parsed. Example: types
                  // [3,3,5] give a count of 2, so all three entries get players[0]'s id.
                  if(memberCount > 1) {
                     int leaderId = players[0].getId();

                     for(int i = 0; i < players.length; ++i) {
                        players[i].setLeaderID(leaderId);
                     }
                  }

                  // A count of zero shows an alert and returns false.
                  if(players == null || players.length <= 0) {
                     UIHandler.alertMessage("\u0110\u1ed9i ng\u0169 nhi\u1ec7m v\u1ee5 kh\u00f4ng c\u00f3 d\u1eef li\u1ec7u!");
                     result = failed;
                  } else {
                     UIHandler.createEscortTeamUI(players, (byte)0);
                     result = true;
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * Returns true once any reply arrives, whether or not it carries events; returns false if the
    * move is refused, the escort is null or the request fails.
    */
   public static boolean doEscortMove(Escort escort, int index) {
      boolean failed = false;
      boolean result = failed;
      if(escort != null) {
         result = failed;
         if(isCanMove(escort, index)) {
            int row = escort.getRowByIndex(index);
            int col = escort.getColByIndex(index);
            // STATUS_MOVE is set before sending, so isCanMove refuses further taps until
            // processEscrotRefreshPosMsg sees a new position and clears the flag.
            escort.setStatus(true, 1);
            Message msg = MsgHandler.createEscortMoveMsg(row, col);
            result = failed;
            if(MsgHandler.waitForRequest(msg)) {
               msg = MsgHandler.getReceiveMsg();
               result = failed;
               if(msg != null) {
                  // Reply layout: the event count, then, if it is positive, the event text, count
                  // pairs of short id and button label, and the new move and over delays in
                  // milliseconds.
                  byte eventCount = msg.getByte();
                  if(eventCount > 0) {
                     escort.eventContent = msg.getString();
                     escort.eventID = new int[eventCount];
                     escort.eventButton = new String[eventCount];

                     for(int i = 0; i < eventCount; ++i) {
                        escort.eventID[i] = msg.getShort();
                        escort.eventButton[i] = msg.getString();
                     }

                     escort.refreshTime(msg.getInt(), msg.getInt());
                     // createAreaMessageWin receives the ids as Integer elements of a Vector, in
                     // the same order as the buttons.
                     Vector eventIds = new Vector();

                     for(int i = 0; i < escort.eventID.length; ++i) {
                        eventIds.addElement(new Integer(escort.eventID[i]));
                     }

                     UIHandler handler = UIHandler.createAreaMessageWin(escort.eventContent, escort.eventButton, eventIds, UIAction.getUIActionInstance(), (byte)10, null);
                     if(handler != null) {
                        handler.setStatusFlag(false, 16);
                     }
                  } else {
                     // When there is no event, an early refresh is forced so the new position
                     // shows without the five-second wait.
                     clearRefreshTime(escort);
                  }

                  result = true;
               }
            }
         }
      }

      return result;
   }

   /**
    * Asks for confirmation first, and any answer code other than 20 proceeds. On a reply the local
    * escort is cleared and the world icons are refreshed; returns false if the user declines or
    * the request fails.
    */
   public static boolean doEscortPostQuitMsg() {
      boolean failed = false;
      boolean result = failed;
      if(UIHandler.waitForTwiceSureUI("Tho\u00e1t nhi\u1ec7m v\u1ee5", "Mi \u0111\u1ed3ng \u00fd tho\u00e1t nhi\u1ec7m v\u1ee5, ti\u1ec1n c\u1ecdc kh\u00f4ng tr\u1ea3 l\u1ea1i ", 3) != 20) {
         Message msg = MsgHandler.createEscortPostQuit();
         result = failed;
         if(MsgHandler.waitForRequest(msg)) {
            msg = MsgHandler.getReceiveMsg();
            result = failed;
            if(msg != null) {
               GameCanvas.clearEscort();
               MsgHandler.processDataBlockFlagMsg(msg);
               UIHandler.updateWorldIconPoint();
               GameCanvas.setWorldShowMsg("Tho\u00e1t nhi\u1ec7m v\u1ee5", "Tho\u00e1t nhi\u1ec7m th\u00e0nh c\u00f4ng, ti\u1ec1n c\u1ecdc kh\u00f4ng tr\u1ea3 l\u1ea1i.");
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * Returns a two-element array of a Vector of Escort and an Integer total, or null on failure.
    * Each list entry has only its id, money amounts and descriptions set.
    */
   public static Object[] doEscortRobListMsg(int page, int pageSize) {
      Object[] result = null;
      Message msg = MsgHandler.createEscortRobList(page, pageSize);
      if(MsgHandler.waitForRequest(msg)) {
         msg = MsgHandler.getReceiveMsg();
         if(msg != null) {
            short total = msg.getShort();
            // total is the overall entry count used for paging, and count is the number of entries
            // in this page.
            int count = msg.getByte();
            Vector escorts = new Vector();

            for(int i = 0; i < count; ++i) {
               Escort escort = new Escort();
               escort.setId(msg.getInt());
               escort.setMoney1(msg.getInt());
               escort.setMoney2(msg.getInt());
               escort.setMoney3(msg.getInt());
               byte modelCount = msg.getByte();
               Vector models = new Vector();

               for(int j = 0; j < modelCount; ++j) {
                  Model model = new Model((byte)3);
                  model.setName(msg.getString());
                  model.setLevel(msg.getByte());
                  model.setJob(msg.getByte());
                  model.setType(msg.getByte());
                  models.addElement(model);
                  // simpleDesc combines the member count with the first member's name; with a
                  // modelCount of 0 it stays null.
                  if(j == 0) {
                     escort.setSimpleDesc(Utilities.manageString("[%U ng\u01b0\u1eddi]%U", new String[]{String.valueOf(modelCount), model.getName()}));
                  }
               }

               escort.setTeamDesc(getModelListDesc(models));
               escorts.addElement(escort);
            }

            result = new Object[]{escorts, new Integer(total)};
         }
      }

      return result;
   }

   /**
    * Asks the player to confirm the rob and shows the deposit from getMoneyDesc; answer code 20
    * cancels. Returns true once the request completes, without reading its reply.
    */
   public static boolean doEscortRobMsg(Escort escort) {
      boolean failed = false;
      boolean result = failed;
      if(escort != null) {
         result = failed;
         if(UIHandler.waitForTwiceSureUI("Nhi\u1ec7m v\u1ee5 t\u1ea5n c\u00f4ng", Utilities.manageString("Mi \u0111\u1ed3ng \u00fd mu\u1ed1n t\u1ea5n c\u00f4ng ng\u01b0\u1eddi ch\u01a1i n\u00e0y sao? Y \u0111ang th\u1ef1c hi\u1ec7n nhi\u1ec7m v\u1ee5 ph\u00f3 b\u1ea3n.N\u1ebfu th\u00e0nh c\u00f4ng \u0111\u00e1nh b\u1ea1i h\u1ecd, mi s\u1ebd nh\u1eadn \u0111\u01b0\u1ee3c m\u1ed9t ph\u1ea7n trong s\u1ed1 th\u01b0\u1edfng nhi\u1ec7m v\u1ee5 c\u1ee7a h\u1ecd.\nN\u1ebfu \u0111\u1ed3ng \u00fd c\u1ea7n giao ti\u1ec1n c\u1ecdc: %UN\u1ebfu th\u1ea5t b\u1ea1i s\u1ebd tr\u1eeb m\u1ecdi ti\u1ec1n c\u1ecdc. N\u1ebfu t\u1ea5n c\u00f4ng th\u00e0nh c\u00f4ng ti\u1ec1n c\u1ecdc s\u1ebd g\u1eedi tr\u1ea3 v\u1ec1 th\u01b0 c\u1ee7a mi.", escort.getMoneyDesc()), 6) != 20) {
            Message msg = MsgHandler.createEscortRob(escort.getId());
            result = failed;
            if(MsgHandler.waitForRequest(msg)) {
               result = true;
            }
         }
      }

      return result;
   }

   /**
    * Routes a button event type from the escort UI: 9002 moves to the grid index, 9003 quits, 9005
    * lists the team, and 11203 to 11206, 11208 and 11209 go to UIAction.doMenuButton; any other
    * type does nothing.
    */
   public static void doEventEscort(int eventType, Escort escort, int index) {
      switch(eventType) {
      case 9002:
         doEscortMove(escort, index);
         break;
      case 9003:
         doEscortPostQuitMsg();
         break;
      case 9005:
         doEscortListPlayer(escort);
      default:
         break;
      case 11203:
      case 11204:
      case 11205:
      case 11206:
      case 11208:
      case 11209:
         UIAction.doMenuButton(eventType);
      }

   }

   /**
    * Event types from the rob list: 8902 shows the team description, and 8904 tries the rob and
    * closes all UI if it succeeds; any other value does nothing.
    */
   public static void doEventEscortRobList(int eventType, Escort escort) {
      switch(eventType) {
      case 8902:
         if(escort != null) {
            UIHandler.alertMessage("\u0110\u1ed9i ng\u0169 nhi\u1ec7m v\u1ee5", escort.getTeamDesc(), 6, true);
         }
         break;
      case 8904:
         if(doEscortRobMsg(escort)) {
            UIHandler.closeAllUI();
         }
      default:
         break;
      }

   }

   /**
    * Reads the start message in a fixed field order: grid rows and cols, move and over delays,
    * move mask, round, escort row and col, one event byte per cell, escort type, then either rob
    * data for type 2 or the player's fight-power pairs. Any exception while reading or filling the
    * grids makes the method return null.
    */
   public static Escort fromBytes(Message message, GameSprite sprite) {
      try {
         byte rows = message.getByte();
         byte cols = message.getByte();
         int moveDelay = message.getInt();
         int overDelay = message.getInt();
         // The mask supplies one bit per cell, rows * cols of them, so up to 32 cells fit in the
         // int.
         boolean[][] moveMask = getMoveList(rows, cols, message.getInt());
         // the board is always 4x4; cells outside the received size cannot be entered
         boolean[][] moveList = new boolean[4][4];

         for(int row = 0; row < moveList.length; ++row) {
            for(int col = 0; col < moveList[row].length; ++col) {
               boolean canMove = false;
               if(row < moveMask.length && col < moveMask[row].length) {
                  canMove = moveMask[row][col];
               }

               moveList[row][col] = canMove;
            }
         }

         short round = message.getShort();
         byte gridRow = message.getByte();
         byte gridCol = message.getByte();
         // Event bytes arrive row by row, rows * cols of them.
         byte[][] events = new byte[rows][cols];

         for(int row = 0; row < rows; ++row) {
            for(int col = 0; col < cols; ++col) {
               events[row][col] = message.getByte();
            }
         }

         // cells outside the received size are marked as blocked (-1)
         byte[][] eventList = new byte[4][4];

         for(int row = 0; row < eventList.length; ++row) {
            for(int col = 0; col < eventList[row].length; ++col) {
               byte event = -1;
               if(row < events.length && col < events[row].length) {
                  event = events[row][col];
               }

               eventList[row][col] = event;
            }
         }

         byte robMove = 0;
         byte robRow = 0;
         byte robCol = 0;
         int icon1 = 0;
         int icon2 = 0;
         int icon3 = 0;
         byte type = message.getByte();
         // Type 2 carries three icon ids for the escort sprite plus the robber's turn flag and
         // cell; other types instead reset myPlayer's fight power from count pairs of shorts and
         // then check its HP and MP.
         if(type == 2) {
            icon1 = message.getInt();
            icon2 = message.getInt();
            icon3 = message.getInt();
            robMove = message.getByte();
            robRow = message.getByte();
            robCol = message.getByte();
         } else {
            GameWorld.myPlayer.clearFightPower();
            byte powerCount = message.getByte();

            for(int i = 0; i < powerCount; ++i) {
               GameWorld.myPlayer.addFightPower(message.getShort(), message.getShort());
            }

            GameWorld.myPlayer.checkHPMP();
         }

         Escort escort = new Escort();
         escort.type = type;
         escort.round = round;
         byte markRow = gridRow;
         byte markCol = gridCol;
         GameSprite escortSprite = sprite;
         // In rob mode the passed sprite is cloned for the robber, the escort is drawn from the
         // icon ids, and the robber's cell is the one marked open.
         if(type == 2) {
            escort.setRobMove(robMove);
            escort.robEscortModel = new ListPlayer();
            escort.robEscortModel.setDir((byte)1);
            escort.robEscortModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
            escort.robEscortModel.setAnimationByDir(false);
            escort.robEscortModel.setGridXY(robCol, robRow);
            markRow = robRow;
            escortSprite = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
            markCol = robCol;
         }

         escort.escortModel = new ListPlayer();
         escort.escortModel.setDir((byte)0);
         escort.escortModel.setGridXY(gridCol, gridRow);
         escort.escortModel.setPlayerSprite(GameSprite.cloneSprite(escortSprite));
         escort.escortModel.setAnimationByDir(false);
         escort.moveList = moveList;
         // The controlling side's current cell is always enterable, whatever the mask said.
         escort.moveList[markRow][markCol] = true;
         escort.eventList = eventList;
         // The corner cells get the start and end images, overriding any event byte the server
         // sent there; the end corner follows the received size, so a 3x4 grid marks [2][3].
         escort.eventList[0][0] = 7;
         escort.eventList[rows - 1][cols - 1] = 8;
         escort.imgSet = ImageSet.createImageSet("/common/", (short)535);
         // The delays are relative, so they become absolute deadlines here, and the first
         // automatic refresh falls due five seconds later.
         escort.nextMoveTime = System.currentTimeMillis() + moveDelay;
         escort.nextOverTime = System.currentTimeMillis() + overDelay;
         escort.nextUpdateTime = System.currentTimeMillis() + 5000L;
         return escort;
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Example on the 4x4 board: index 6 gives column 6 % 4 = 2.
    */
   private int getColByIndex(int index) {
      return index % this.getAllCol();
   }

   private byte getEvent(int row, int col) {
      return this.eventList[row][col];
   }

   /**
    * Builds one line per non-null model: its name, a role label (leader for the first entry,
    * otherwise by type 3 or 5), four spaces, the level text and the job name. Null entries are
    * skipped but still advance i, so a null first entry leaves no leader label.
    */
   public static String getModelListDesc(Vector models) {
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < models.size(); ++i) {
         Model model = (Model)models.elementAt(i);
         if(model != null) {
            buffer.append(model.getName());
            if(i == 0) {
               buffer.append("(\u0110\u1ed9i tr\u01b0\u1edfng )");
            } else if(model.getType() == 3) {
               buffer.append("(\u0110\u1ed9i vi\u00ean)");
            } else if(model.getType() == 5) {
               buffer.append("(" + GameText.getText(88) + ")");
            }

            buffer.append("    ");
            buffer.append(Utilities.manageString(GameText.getText(177), String.valueOf(model.getLevel())));
            buffer.append(Define.getJobString(model.getJob()));
            buffer.append("\n");
         }
      }

      return buffer.toString();
   }

   // each cell takes one bit of the mask, row by row
   private static boolean[][] getMoveList(int rows, int cols, int mask) {
      boolean[][] moveList = new boolean[rows][cols];
      int bit = 0;

      for(int row = 0; row < rows; ++row) {
         for(int col = 0; col < cols; ++col) {
            // Example: rows 2, cols 3 and mask 5 (binary 101) open [0][0] and [0][2], while bit 1
            // leaves [0][1] closed.
            moveList[row][col] = (mask & 1 << bit) != 0;
            ++bit;
         }
      }

      return moveList;
   }

   /**
    * Divides by the row count; on the square 4x4 board this equals dividing by the column count,
    * so index 6 gives row 1.
    */
   private int getRowByIndex(int index) {
      return index / this.getAllRow();
   }

   /**
    * The checks run in order, and the first one that fails shows its alert and returns false. Team
    * members cannot move. In rob mode it must be the robber's turn; otherwise the cooldown must
    * have ended and the move window must still be open. Then no move may be pending, and the
    * target must differ from the current cell and lie one step away.
    */
   public static boolean isCanMove(Escort escort, int index) {
      boolean failed = false;
      boolean result;
      if(GameWorld.myPlayer.isMember()) {
         UIHandler.alertMessage("\u0110\u1ed9i vi\u00ean kh\u00f4ng th\u1ec3 thao t\u00e1c chuy\u1ec3n ch\u1ec9 l\u1ec7nh!");
         result = failed;
      } else {
         if(escort.getEscortRobModel() != null) {
            if(!escort.isRobMove()) {
               UIHandler.alertMessage("Ch\u01b0a t\u1edbi hi\u1ec7p c\u1ee7a mi, c\u1ea7n \u0111\u1ee3i \u0111\u1ed1i ph\u01b0\u01a1ng d\u1ecbch chuy\u1ec3n m\u1edbi c\u00f3 th\u1ec3 h\u00e0nh \u0111\u1ed9ng!");
               result = failed;
               return result;
            }
         } else {
            if(!escort.isMoveTime()) {
               UIHandler.alertMessage("CD di d\u1ed9ng \u0111ang ch\u1edd, h\u00e3y \u0111\u1ee3i!");
               result = failed;
               return result;
            }

            if(escort.isOverTimeMove()) {
               UIHandler.alertMessage("Th\u1eddi gian di \u0111\u1ed9ng \u0111\u00e3 h\u1ebft, game s\u1ebd t\u1ef1 \u0111\u1ed9ng gi\u00fap mi di chuy\u1ec3n!");
               result = failed;
               return result;
            }
         }

         if(escort.isStatus(1)) {
            UIHandler.alertMessage("Mi \u0111\u00e3 truy\u1ec1n ch\u1ec9 l\u1ec7nh, h\u00e3y \u0111\u1ee3i server c\u1eadp nh\u1eadt!");
            result = failed;
         } else if(escort.isNowGird(index)) {
            UIHandler.alertMessage("Hi\u1ec7n c\u00e1c \u00f4 kh\u00f4ng c\u1ea7n thao t\u00e1c!");
            result = failed;
         } else if(!escort.isNearGird(index)) {
            UIHandler.alertMessage("Kh\u00f4ng th\u1ec3 di chuy\u1ec3n v\u1ecb tr\u00ed v\u01b0\u1ee3t \u00f4, h\u00e3y ch\u1ecdn \u00f4 b\u00ean c\u1ea1nh!");
            result = failed;
         } else {
            result = true;
         }
      }

      return result;
   }

   /**
    * Any row or column outside moveList returns false instead of throwing.
    */
   private boolean isMove(int row, int col) {
      boolean failed = false;
      boolean result = failed;
      if(row >= 0) {
         result = failed;
         if(row < this.moveList.length) {
            result = failed;
            if(col >= 0) {
               result = failed;
               if(col < this.moveList[row].length) {
                  result = this.moveList[row][col];
               }
            }
         }
      }

      return result;
   }

   /**
    * Dispatches on the first byte: -1 shows the server's error, drops the escort and requests a
    * full world refresh; 2 enters the battle whose id follows; otherwise reward entries are
    * processed, after which 1 ends the run and 0 refreshes positions.
    */
   public static void processEscortRefreshMsg(Message message, Escort escort) {
      byte state = message.getByte();
      if(state == -1) {
         UIHandler.errorMessage(message.getString());
         GameCanvas.clearEscort();
         MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
      } else if(state == 2) {
         GameWorld.toBattle(message.getShort());
      } else {
         // A positive reward count closes all open UI before the rewards are processed.
         byte rewardCount = message.getByte();
         if(rewardCount > 0) {
            UIHandler.closeAllUI();
         }

         StringBuffer buffer = new StringBuffer();

         for(int i = 0; i < rewardCount; ++i) {
            MsgHandler.processEscortEventReword(message);
         }

         if(!Tool.isNullText(buffer.toString())) {
            UIHandler.alertMessage(GameText.getText(32), buffer.toString());
         }

         UIHandler.updateWorldPlayerInfoUI();
         if(state == 1) {
            UIHandler.closeAllUI();
            processEscostEndMsg(message, escort);
         } else if(state == 0) {
            // The kind byte, kept in the static escortType, picks the position parser: 1 for
            // NewEscort and 0 for this class; any other value reads nothing further.
            escortType = message.getByte();
            if(escortType == 1) {
               NewEscort.processEscrotRefreshPosMsg(message, (NewEscort)escort);
            } else if(escortType == 0) {
               processEscrotRefreshPosMsg(message, escort);
            }
         }
      }

   }

   /**
    * Reads the success flag, then either the mission reward or a finish state (plus a fail text
    * for type 1), then the remaining count. Only after that does it clear the escort and show one
    * summary message. A null message does nothing.
    */
   public static void processEscostEndMsg(Message message, Escort escort) {
      if(message != null) {
         String failDesc = "";
         boolean success = message.getBoolean();
         byte finishState = 0;
         if(success) {
            MsgHandler.processMissionReward(GameWorld.myPlayer, -1, message);
         } else {
            finishState = message.getByte();
            if(escort.type == 1) {
               failDesc = message.getString();
            }
         }

         // remainCount is read in every case, but it is shown only for type 1 on success.
         byte remainCount = message.getByte();
         GameCanvas.clearEscort();
         MsgHandler.processDataBlockFlagMsg(message);
         UIHandler.updateWorldIconPoint();
         String title;
         if(escort.type == 2) {
            title = "C\u01b0\u1edbp th\u00e0nh c\u00f4ng";
         } else {
            title = "Nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng";
         }

         String text = title + ", h\u00e3y l\u01b0u \u00fd th\u01b0 ph\u1ea7n th\u01b0\u1edfng!\n";
         if(escort.type == 1) {
            text = text + Utilities.manageString("L\u01b0u \u00fd lo\u1ea1i v\u1eabn c\u00f2n %U l\u1ea7n!", String.valueOf(remainCount));
         }

         String failText = "Nhi\u1ec7m v\u1ee5 th\u1ea5t b\u1ea1i!";
         // For type 2 the finish state adds a reason, with 4 and 7 each appending their own text
         // and other states adding nothing. For other types a non-empty server text replaces the
         // default.
         if(escort.type == 2) {
            if(finishState == 4) {
               failText = failText + "Ng\u01b0\u1eddi th\u1ef1c hi\u1ec7n \u0111\u00e3 ch\u1ebft trong nhi\u1ec7m v\u1ee5!";
            } else if(finishState == 7) {
               failText = failText + "Ng\u01b0\u1eddi th\u1ef1c hi\u1ec7n h\u1ee7y nhi\u1ec7m v\u1ee5!";
            }
         } else if(!Tool.isNullText(failDesc)) {
            failText = failDesc;
         }

         if(!success) {
            text = failText;
         }

         GameCanvas.setWorldShowMsg("Nhi\u1ec7m v\u1ee5 k\u1ebft th\u00fac", text);
      }

   }

   /**
    * The fields are read even when escort is null, which keeps the message position aligned.
    * nowRow and nowCol hold the controlling side's cell: the escort's, or the robber's when the
    * rob block is present.
    */
   public static void processEscrotRefreshPosMsg(Message message, Escort escort) {
      byte row = message.getByte();
      byte col = message.getByte();
      int moveDelay = message.getInt();
      int overDelay = message.getInt();
      short round = message.getShort();
      byte nowRow = row;
      byte nowCol = col;
      byte robMove = 0;
      byte robRow = 0;
      byte robCol = 0;
      if(message.getBoolean()) {
         robMove = message.getByte();
         robRow = message.getByte();
         robCol = message.getByte();
         byte favourerStatus = message.getByte();
         if(escort != null) {
            escort.favourerStatus = favourerStatus;
         }
         nowRow = robRow;
         nowCol = robCol;
      }

      if(escort != null) {
         // A changed position means the sent move was applied, so open windows close and
         // STATUS_MOVE is cleared to allow the next move.
         if(nowRow != escort.getNowRow() || nowCol != escort.getNowCol()) {
            UIHandler.closeAllUI();
            escort.setStatus(false, 1);
         }

         // The escort's new cell becomes permanently enterable; then the timers and the model
         // positions are refreshed against the grid widgets of window 9001.
         escort.setMove(row, col);
         escort.round = round;
         escort.refreshTime(moveDelay, overDelay);
         GWindow window = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
         escort.setNowGird(row, col, true, window);
         if(escort.getEscortRobModel() != null) {
            escort.setNowGird(robRow, robCol, false, window);
            escort.setRobMove(robMove);
         }

         UIHandler.updateDataToEscortUI(false);
      }

   }

   /**
    * Cells out of range are ignored.
    */
   private void setMove(int row, int col) {
      if(row >= 0 && row < this.moveList.length && col >= 0 && col < this.moveList[row].length) {
         this.moveList[row][col] = true;
      }

   }

   public void clearAutoMove() {
      this.moveCount = this.moveMaxCount = 0;
   }

   /**
    * Both sizes come from moveList, which fromBytes makes 4x4, so both are 4 for a live run.
    */
   public int getAllCol() {
      return this.moveList[0].length;
   }

   public int getAllRow() {
      return this.moveList.length;
   }

   public String getBattleMsg() {
      return this.battleMsg;
   }

   public ListPlayer getEscortModel() {
      return this.escortModel;
   }

   public ListPlayer getEscortRobModel() {
      return this.robEscortModel;
   }

   /**
    * Maps a grid index to an image. A negative event gives IMAGE_NO_PASS (9), and an enterable
    * cell shows its event byte. A closed cell shows IMAGE_DEFAULT (0) unless the byte is IMAGE_END
    * (8), so the goal stays visible before it is reached. Example: event 4 shows 0 on a closed
    * cell and 4 on an open one.
    */
   public byte getEventImage(int index) {
      int row = this.getRowByIndex(index);
      int col = this.getColByIndex(index);
      byte image;
      if(this.eventList[row][col] < 0) {
         image = 9;
      } else {
         byte event = this.getEvent(row, col);
         image = event;
         if(!this.isMove(row, col)) {
            image = event;
            if(event != 8) {
               image = 0;
            }
         }
      }

      return image;
   }

   public byte[][] getEventList() {
      return this.eventList;
   }

   /**
    * Gives a text for favourerStatus 0, 1 or 2; any other value gives an empty string.
    */
   public String getHunInfo() {
      byte state = this.favourerStatus;
      String info = "";
      switch(state) {
      case 0:
         info = "\u0110\u1ed1i ph\u01b0\u01a1ng \u0111ang h\u00e0nh \u0111\u1ed9ng, h\u00e3y \u0111\u1ee3i...";
         break;
      case 1:
         info = "\u0110\u1ed1i ph\u01b0\u01a1ng \u0111ang chi\u1ebfn \u0111\u1ea5u, h\u00e3y \u0111\u1ee3i...";
         break;
      case 2:
         info = "\u0110\u1ed1i ph\u01b0\u01a1ng offline, h\u00e3y \u0111\u1ee3i...";
      default:
         break;
      }

      return info;
   }

   public int getId() {
      return this.id;
   }

   public ImageSet getImageSet() {
      return this.imgSet;
   }

   /**
    * Row-major index of the model's cell, so gridX 2 and gridY 1 on a 4-column board give 6; a
    * null player gives -1.
    */
   public int getIndexNow(ListPlayer player) {
      int index = -1;
      if(player != null) {
         index = this.getAllCol() * player.getGridY() + player.getGridX();
      }

      return index;
   }

   public int getMoney1() {
      return this.money1;
   }

   public int getMoney2() {
      return this.money2;
   }

   public int getMoney3() {
      return this.money3;
   }

   /**
    * Each positive amount is added as a coloured label followed by a space. A newline always ends
    * the text, so three zero amounts give just a newline.
    */
   public String getMoneyDesc() {
      StringBuffer buffer = new StringBuffer();
      if(this.money1 > 0) {
         buffer.append(PowerString.makeColorString("KNB" + this.money1, 16776960) + " ");
      }

      if(this.money2 > 0) {
         buffer.append(PowerString.makeColorString("L\u00e1" + this.money2, 10144511) + " ");
      }

      if(this.money3 > 0) {
         buffer.append(PowerString.makeColorString("B\u1ea1c" + this.money3, 12867346) + " ");
      }

      buffer.append("\n");
      return buffer.toString();
   }

   /**
    * Type 1 reads the escort model and type 2 the robber model; a missing model or any other type
    * gives 0.
    */
   public int getNowCol() {
      byte gridX;
      if(this.type == 1 && this.escortModel != null) {
         gridX = this.escortModel.getGridX();
      } else if(this.type == 2 && this.robEscortModel != null) {
         gridX = this.robEscortModel.getGridX();
      } else {
         gridX = 0;
      }

      return gridX;
   }

   public int getNowRow() {
      byte gridY;
      if(this.type == 1 && this.escortModel != null) {
         gridY = this.escortModel.getGridY();
      } else if(this.type == 2 && this.robEscortModel != null) {
         gridY = this.robEscortModel.getGridY();
      } else {
         gridY = 0;
      }

      return gridY;
   }

   public String getSimpleDesc() {
      return this.simpleDesc;
   }

   public String getTeamDesc() {
      return this.teamDesc;
   }

   public boolean isMove(int index) {
      return this.isMove(this.getRowByIndex(index), this.getColByIndex(index));
   }

   /**
    * True once the move cooldown deadline has been reached.
    */
   public boolean isMoveTime() {
      boolean result;
      if(Utilities.getPlanTime(this.nextMoveTime) <= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Adjacent means a Manhattan distance of exactly 1, so diagonal cells and the current cell are
    * refused. Example: at row 1, col 1, index 6 (1,2) is near and index 10 (2,2) is not.
    */
   public boolean isNearGird(int index) {
      boolean result = true;
      int row = this.getRowByIndex(index);
      int col = this.getColByIndex(index);
      if(Math.abs(this.getNowRow() - row) + Math.abs(this.getNowCol() - col) != 1) {
         result = false;
      }

      return result;
   }

   public boolean isNowGird(int index) {
      boolean failed = false;
      int row = this.getRowByIndex(index);
      int col = this.getColByIndex(index);
      boolean result;
      if(this.getNowRow() == row && this.getNowCol() == col) {
         result = true;
      } else {
         result = failed;
      }

      return result;
   }

   /**
    * True once the move window deadline has been reached; isCanMove then refuses manual moves
    * outside rob mode.
    */
   public boolean isOverTimeMove() {
      boolean result;
      if(Utilities.getPlanTime(this.nextOverTime) <= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean isRobMove() {
      return this.isStatus(2);
   }

   public boolean isStatus(int flag) {
      return Tool.isBit(flag, this.status);
   }

   /**
    * Per-frame update; a pending battleMsg is shown once and then cleared.
    */
   public void logic() {
      if(!Tool.isNullText(this.battleMsg)) {
         UIHandler.alertMessage(GameText.getText(32), this.battleMsg);
         this.battleMsg = null;
      }

      byte dir;
      if(this.escortModel != null) {
         this.escortModel.logic();
         // A pixel step is taken when its scheduled time, moveStartTime + moveCount * moveTime,
         // has passed, and at most one step is taken per call. The last step stops the walk
         // animation and snaps the model to its cell widget.
         if(this.moveCount < this.moveMaxCount && this.moveStartTime + this.moveCount * this.moveTime < System.currentTimeMillis()) {
            ++this.moveCount;
            dir = WorldPanel.getDirByMovePixels(this.moveDirX, this.moveDirY, false);
            if(this.escortModel.getDir() != dir) {
               this.escortModel.setDir(dir);
            }

            this.escortModel.setAnimationByDir(true);
            this.escortModel.move(this.moveDirX, this.moveDirY);
            if(this.moveCount == this.moveMaxCount) {
               this.escortModel.setAnimationByDir(false);
               this.updateGirdPos();
            }
         }

         // While moves are allowed, STATUS_UPDATE_POS makes updateGirdPos run once at the start of
         // each window; the flag is cleared outside the window so the next window snaps again.
         if(this.isMoveTime() && !this.isOverTimeMove()) {
            if(!this.isStatus(8)) {
               this.setStatus(true, 8);
               this.updateGirdPos();
            }
         } else {
            this.setStatus(false, 8);
         }
      }

      if(this.robEscortModel != null) {
         this.robEscortModel.logic();
      }

      // A refresh is sent only when httpConn is null or not busy and the deadline has passed.
      // Sending moves the deadline five seconds ahead, and clearRefreshTime zeroes it to force an
      // early refresh.
      if((MsgHandler.httpConn == null || !MsgHandler.httpConn.isBusy()) && System.currentTimeMillis() >= this.nextUpdateTime) {
         MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(this.round));
         this.nextUpdateTime = System.currentTimeMillis() + 5000L;
      }

   }

   /**
    * Draws both models at their pixel positions, then the timer text; anchor 20 is TOP|LEFT and 17
    * is TOP|HCENTER in MIDP Graphics.
    */
   public void paint(Graphics g) {
      if(this.escortModel != null && this.escortModel.getPlayerSprite() != null) {
         this.escortModel.getPlayerSprite().draw(g, this.escortModel.getPx(), this.escortModel.getPy());
      }

      if(this.robEscortModel != null && this.robEscortModel.getPlayerSprite() != null) {
         this.robEscortModel.getPlayerSprite().draw(g, this.robEscortModel.getPx(), this.robEscortModel.getPy());
      }

      int x = this.timeX;
      int y = this.timeY;
      g.setColor(0);
      // In rob mode the opponent's status is drawn centred while it is not the robber's turn.
      // Otherwise, at timeX+5, timeY+5, it draws the countdown to the cooldown end, then the
      // countdown to the window end, then a fixed expired text.
      if(this.type == 2) {
         if(!this.isRobMove()) {
            GameView.drawSimpleBorderString(g, 0, 16777215, this.getHunInfo(), GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
         }
      } else {
         x += 5;
         y += 5;
         if(!this.isMoveTime()) {
            g.drawString("Ch\u1edd \u0111\u1ee3i:", x, y, 20);
            Utilities.drawPlanTime(g, this.nextMoveTime, x + Utilities.FONT.stringWidth("Ch\u1edd \u0111\u1ee3i:") + 5, y, 20);
         } else if(!this.isOverTimeMove()) {
            g.drawString("T\u00ednh gi\u1edd:", x, y, 20);
            Utilities.drawPlanTime(g, this.nextOverTime, x + Utilities.FONT.stringWidth("T\u00ednh gi\u1edd:") + 5, y, 20);
         } else {
            g.drawString("Qu\u00e1 gi\u1edd", x, y, 20);
         }
      }

   }

   /**
    * Both delays are relative milliseconds, turned here into absolute deadlines.
    */
   public void refreshTime(int moveDelay, int overDelay) {
      this.nextMoveTime = System.currentTimeMillis() + moveDelay;
      this.nextOverTime = System.currentTimeMillis() + overDelay;
   }

   /**
    * Places the model at the bottom centre of the cell widget; for example, absX 10, absY 100, w
    * 40 and h 50 give (30, 150).
    */
   public void setAbsByGWidget(int absX, int absY, int w, int h, ListPlayer player) {
      if(player != null) {
         player.setPos(w / 2 + absX, h + absY);
      }

   }

   public void setBattleMsg(String battleMsg) {
      this.battleMsg = battleMsg;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setMoney1(int money1) {
      this.money1 = money1;
   }

   public void setMoney2(int money2) {
      this.money2 = money2;
   }

   public void setMoney3(int money3) {
      this.money3 = money3;
   }

   /**
    * Moves a model to a grid cell and positions it against the matching child of window; an index
    * outside its children updates only the grid coordinates. The robber always jumps, while the
    * escort slides only when it actually changed cell.
    */
   public void setNowGird(int row, int col, boolean isEscort, GWindow window) {
      ListPlayer model;
      if(isEscort) {
         model = this.getEscortModel();
      } else {
         model = this.getEscortRobModel();
      }

      if(model != null) {
         byte oldX = model.getGridX();
         byte oldY = model.getGridY();
         model.setGridXY(col, row);
         int index = this.getIndexNow(model);
         if(index >= 0 && index < window.getChildNum()) {
            GWidget child = window.getJavaChild(index);
            int absX = child.getAbsX();
            int absY = child.getAbsY();
            int w = child.getW();
            int h = child.getH();
            if(!isEscort) {
               this.setAbsByGWidget(absX, absY, w, h, model);
            } else if(model.getGridX() != oldX || model.getGridY() != oldY) {
               int targetX = absX + w / 2;
               int targetY = absY + h;
               int distance = 0;
               int dirX = 0;
               int dirY = 0;
               // Only straight horizontal or vertical offsets set a direction; a diagonal offset
               // or an identical position leaves both directions at 0.
               if(targetX == model.getPx() && targetY < model.getPy()) {
                  distance = Math.abs(model.getPy() - targetY);
                  dirY = -1;
               } else if(targetX == model.getPx() && targetY > model.getPy()) {
                  distance = Math.abs(targetY - model.getPy());
                  dirY = 1;
               } else if(targetX < model.getPx() && targetY == model.getPy()) {
                  distance = Math.abs(model.getPx() - targetX);
                  dirX = -1;
               } else if(targetX > model.getPx() && targetY == model.getPy()) {
                  distance = Math.abs(targetX - model.getPx());
                  dirX = 1;
               }

               // jump directly unless the target lies in a straight line one cell away
               if(dirX == 0 && dirY == 0 || distance >= w + h) {
                  this.setAbsByGWidget(absX, absY, w, h, model);
               } else {
                  // Sets up the slide at one pixel per step, spread evenly over the time left
                  // until nextMoveTime. Example: 40 pixels with 2000 ms left gives a moveTime of
                  // 50 ms per step.
                  this.moveCount = 0;
                  this.moveMaxCount = distance;
                  this.moveTime = (int)((this.nextMoveTime - System.currentTimeMillis()) / distance);
                  this.moveStartTime = System.currentTimeMillis();
                  this.moveDirX = dirX;
                  this.moveDirY = dirY;
               }
            }
         }
      }

   }

   /**
    * A robMove of 2 gives the robber the turn and clears STATUS_MOVE so that a new move may be
    * sent; any other value takes the turn away.
    */
   public void setRobMove(int robMove) {
      if(robMove == 2) {
         this.setStatus(true, 2);
         this.setStatus(false, 1);
      } else {
         this.setStatus(false, 2);
      }

   }

   public void setSimpleDesc(String simpleDesc) {
      this.simpleDesc = simpleDesc;
   }

   public void setStatus(boolean on, int flag) {
      this.status = Tool.setBit(on, flag, this.status);
   }

   public void setTeamDesc(String teamDesc) {
      this.teamDesc = teamDesc;
   }

   public void setTimeXY(int timeX, int timeY) {
      this.timeX = timeX;
      this.timeY = timeY;
   }

   /**
    * Stops any slide and snaps the escort model onto its cell widget in window 9001; logic calls
    * it after the final slide step and once per move window.
    */
   public void updateGirdPos() {
      ListPlayer model = this.getEscortModel();
      if(model != null) {
         model.setAnimationByDir(false);
         this.clearAutoMove();
         int index = this.getIndexNow(model);
         GWindow window = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
         if(index >= 0 && index < window.getChildNum()) {
            GWidget child = window.getJavaChild(index);
            this.setAbsByGWidget(child.getAbsX(), child.getAbsY(), child.getW(), child.getH(), model);
         }

      }
   }
}
