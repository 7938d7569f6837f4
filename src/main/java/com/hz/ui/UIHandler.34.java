/*
 * Fills game UI windows with player data: a relation list, an equipment view, and a player
 * inspection window with an action menu. Each static method takes a UIHandler, casts what its
 * getObj returns to the expected data type, looks up widgets by numeric event type, and returns
 * quietly when any widget is missing. The relation method reads the focused label of a left/right
 * selector to decide which relation is shown, then either sets up paging or fills every list row
 * from a Vector. The see-player overloads all route into one three-argument method, and exceptions
 * are swallowed there, so a failed update can leave widgets partly filled.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.gui.GGameIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameText;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{
	
	
	  /**
	   * Object attached to the handler; the methods below cast it to UIObject or ListPlayer, so a
	   * handler must carry the type its window expects.
	   */
	  private Object obj;

/**
 * With isPageOfUI true, it only toggles two widgets and configures paging on the UIObject;
 * otherwise it writes one vector entry per row of window 6001, clearing rows that have no entry.
 */
private static void updateDataToRelationListUI(UIHandler handler, Vector vector, boolean isPageOfUI)
  {
    if (handler == null) return;
    
    try {
      UIObject playerRelation = (UIObject)handler.getObj();
      
      if (playerRelation == null) return;
      GWindow leftRightLabel = handler.getGWindowByEventType(240);
      
      if (leftRightLabel == null) return;
      // A focused widget must exist before its text is read below; if it stays null, the resulting
      // exception is swallowed by the catch.
      if (leftRightLabel.focusWidget == null) leftRightLabel.setFirstFocus();
      
      // Content and arrows are set before the focused text is read, so the text comes from
      // GameText.RELATION_TEXT.
      leftRightLabel.setLRContent(GameText.RELATION_TEXT);
      leftRightLabel.setLRShowArrow(handler);
      String relationText = ((GLabel)leftRightLabel.focusWidget).getText();
      
      // An empty selection leaves every widget untouched.
      if (Tool.isNullText(relationText)) return;

      	if (isPageOfUI)
	      {
	        GWidget reset = handler.getGWidgetByEventType(6005);
	        
	        if (reset != null)
	        {
	          // Widget 6005 is shown only while GameText entry 126 is selected.
	          reset.setShow(relationText.equals(GameText.getText(126)));
	        }
	        
	        reset = handler.getGWidgetByEventType(6008);
	        
	        if (reset != null)
	        {
	          // Widget 6008 is shown for either of the two literal relation names.
	          boolean isPage = (relationText.equals("BạnThân")) || (relationText.equals("Đạo Sư"));
	          reset.setShow(isPage);
	        }
	        
	        // For GameText entry 145, page data comes from the client-side
	        // ChatMsg.tempTalkMsgList. Every other relation clears both the client-data and
	        // request-update flags before getPageData runs.
	        if (relationText.equals(GameText.getText(145)))
	        {
	          playerRelation.setPageClientData(true);
	          playerRelation.setPageObjList(ChatMsg.tempTalkMsgList);
	        }
	        else {
	          playerRelation.setPageClientData(false);
	          playerRelation.setPageRequestUpdate(false);
	        }
	        
	        playerRelation.getPageData();

	        // Paging mode stops here; rows are filled only by a call with isPageOfUI false.
	        return;
	      }
	      
	      leftRightLabel = handler.getGWindowByEventType(6001);
	      
	      if (leftRightLabel == null) return;
	      if (leftRightLabel.focusWidget == null) leftRightLabel.setFirstFocus();
	      
	      boolean isTempTalk = relationText.equals(GameText.getText(145));
	      boolean isPartner = relationText.equals("BạnThân");
	      
	      // The row count drives the loop, not the vector size. With 8 rows and 3 entries, rows
	      // 0–2 are filled and rows 3–7 get a null player, which clears them.
	      int childNum = leftRightLabel.getChildNum();
	      
	      for (int index = 0; index < childNum; index++)
	      {
	        Model player = null;
	        
	        if (!Tool.isArrayIndexOutOfBounds(index, vector))
	        {
	          player = (Model)vector.elementAt(index);
	          
	          // Entries with tab status 64 are shown as empty rows in every list except the
	          // GameText 145 one.
	          if ((player != null) && (player.isTabStatus(64)) && (!isTempTalk)) {
	            player = null;
	          }
	        }
	        
	        GLinePanel playerList = (GLinePanel)leftRightLabel.getJavaChild(index);
	        
	        if (playerList != null)
	        {
	          // The row stores its player, or null for an empty row.
	          playerList.setObj(player);
	          
	          GLabel playerListName = (GLabel)playerList.getJavaChildByEvent(6002);
	          GLabel playerListNameOfRemark = (GLabel)playerList.getJavaChildByEvent(6006);
	          GLabel playerStatus = (GLabel)playerList.getJavaChildByEvent(6007);
	          
	          if (playerListName != null)
	          {
	            // Both icon setting bits are cleared before each fill so a previous occupant's
	            // icons do not linger; the remark label starts hidden.
	            playerListName.setSetting(16384, false);
	            playerListName.setSetting(32768, false);
	            playerListName.setShow(true);
	            
	            if (playerListNameOfRemark != null) {
	              playerListNameOfRemark.setSetting(16384, false);
	              playerListNameOfRemark.setSetting(32768, false);
	              playerListNameOfRemark.setShow(false);
	            }
	            
	            // Empty rows get empty text, which overwrites any stale name.
	            String playerListNameText = "";
	            
	            // In the GameText 145 list, the plain name is used, and the VIP icon comes from
	            // getVipLevel2 only when getVipLevel is above 0.
	            if ((isTempTalk) && (player != null))
	            {
	              playerListNameText = player.getName();
	              if (player.getVipLevel() > 0) {
	                playerListName.setIconValue(player.getVipLevel2(), 16384);
	              }
	            }
	            else if (player != null) {
	              if ((player instanceof ListPlayer))
	              {
	                ListPlayer p = (ListPlayer)player;

	                // Flag 4 wins over flag 2, and each sets a different setIconValue3 value on
	                // bit 32768. Only when neither is set does a VIP level of 1 or more set the
	                // 16384 icon; level 0 or below sets none.
	                if (p.isFlag(4)) {
	                  playerListName.setIconValue3((byte)1, 32768);
	                }
	                else if (p.isFlag(2)) {
	                  playerListName.setIconValue3((byte)0, 32768);
	                }
	                else {
	                  if (player.getVipLevel2() > 1) {
	                    playerListName.setIconValue(player.getVipLevel2(), 16384);
	                  }
	                  
	                  if (player.getVipLevel2() == 1) {
	                    playerListName.setIconValue(player.getVipLevel2(), 16384);
	                  }
	                }
	                
	                playerListNameText = p.getListDesc(true);
	                
	                // When status bit 1 is clear, the remark label is shown in place of the name
	                // label, with the same text assigned below.
	                if (!player.isStatusBit(1)) {
	                  playerListName.setShow(false);
	                  
	                  if (playerListNameOfRemark != null) {
	                    playerListNameOfRemark.setShow(true);
	                  }
	                }
	              } else {
	                playerListNameText = player.getName();
	              }
	            }
	            
	            // Only ListPlayer entries with a non-empty remark get the coloured name.
	            boolean isRemark = false;
	            
	            if ((player instanceof ListPlayer)) {
	              isRemark = !Tool.isNullText(player.getRemark());
	            }
	            
	            if (isRemark) {
	              // makeColorString wraps the text with colour value 16776960.
	              playerListName.setPowerText(PowerString.makeColorString(playerListNameText, 16776960));
	            }
	            else {
	              playerListName.setPowerText(playerListNameText);
	            }
	            
	            if (playerListNameOfRemark != null) {
	              playerListNameOfRemark.setText(playerListNameText);
	            }
	          }
	          
	          GLabel playerInfo = (GLabel)playerList.getJavaChildByEvent(6003);
	          
	          if (playerInfo != null) {
	            // The info and last-attack labels appear only on occupied rows.
	            playerInfo.setShow(player != null);
	          }

          GLabel playerLastAttack = (GLabel)playerList.getJavaChildByEvent(6004);
          
	          if (playerLastAttack != null) {
	            playerLastAttack.setShow(player != null);
	          }
	          
	          GLabel playerRelationBg = (GLabel)playerList.getJavaChildByEvent(6009);
	          
	          GLabel playerRelationNum = (GLabel)playerList.getJavaChildByEvent(6010);
	          
	          // The closeness column is used only for the "BạnThân" list, and its entries are cast
	          // to ListPlayer to read getCloseness and isPartner.
	          if (isPartner)
	          {
	            if (player != null) {
	              playerStatus.setShow(true);
	              playerStatus.setText(new StringBuilder(String.valueOf(((ListPlayer)player).getCloseness())).toString());
	              
	              if ((playerRelationBg != null) && (playerRelationNum != null))
	              {
	                // Partners show background label 6009; other entries show label 6010 instead.
	                if (((ListPlayer)player).isPartner()) {
	                  playerRelationBg.setShow(true);
	                  playerRelationNum.setShow(false);
	                }
	                else {
	                  playerRelationBg.setShow(false);
	                  playerRelationNum.setShow(true);
	                }
	                
	              }
	            }
	            else if ((playerRelationBg != null) && (playerRelationNum != null)) {
	              // Empty rows hide all three labels only when both relation labels exist.
	              playerRelationBg.setShow(false);
	              playerRelationNum.setShow(false);
	              playerStatus.setShow(false);
	            }
	          }
	          else
	          {
	            // Every other relation hides the status, background and number labels.
	            playerRelationBg.setShow(false);
	            playerRelationNum.setShow(false);
	            playerStatus.setShow(false);
	          }
	        }
	      }
	    } catch (Exception e) {
	    }
	  }

/**
 * Sets label 11316 to "Đóng" or "Tra" depending on status flag 8192, then loads the player's bag
 * equipment into icons. Unlike the other methods, it has no try block.
 */
public static void updateDataToSeePlayerEquipItemUI(UIHandler handler)
  {
    if (handler == null) return;
    
    ListPlayer listPlayer = (ListPlayer)handler.getObj();
    
    if (listPlayer == null) return;
    
    GLabel label = (GLabel)handler.getGWidgetByEventType(11316);
    
    if (label == null) return;
    
    label.setText(handler.isStatusFlag(8192) ? "Đóng" : "Tra");
    updateBagEquipItemToGIcon(handler, listPlayer.bag);
  }

/**
 * Non-menu mode, with -1 as the menu index.
 */
public static void updateDataToSeePlayerUI(UIHandler handler)
  {
    updateDataToSeePlayerUI(handler, false, -1);
  }
/**
 * Menu mode, where index selects which menu variant doShowPlayerMenu builds.
 */
public static void updateDataToSeePlayerUI(UIHandler handler, int index)
  {
    updateDataToSeePlayerUI(handler, true, index);
  }
/**
 * In menu mode, fills the info labels, portrait, equipment and menu entries, then aligns a
 * UISelectRect to the focused child. Otherwise, it shows the focused item's description when a
 * MessageFrame is on top.
 */
public static void updateDataToSeePlayerUI(UIHandler handler, boolean isMenu, int menuIndex)
  {
	if (handler == null) return;
    try {
      ListPlayer listPlayer = (ListPlayer)handler.getObj();
      
      if (listPlayer == null) return;
      
      GWindow window = handler.getGWindowByEventType(30);
      
      if (window == null) { return;
      }
      if (isMenu) {
        GLabel label = (GLabel)handler.getGWidgetByEventType(7202);
        if (label != null) {
          // The client UID is appended directly after the name, with no separator.
          label.setText(new StringBuilder(String.valueOf(listPlayer.getName())).append(listPlayer.getClientUid(true)).toString());
        }
        
        label = (GLabel)handler.getGWidgetByEventType(7203);
        if (label != null) {
          label.setText(new StringBuilder(String.valueOf(listPlayer.getLevel())).toString());
        }
        
        label = (GLabel)handler.getGWidgetByEventType(7204);
        if (label != null) {
          label.setText(Define.getJobString(listPlayer.getJob()));
        }
        label = (GLabel)handler.getGWidgetByEventType(7205);
        if (label != null) {
          // "Không" replaces an empty partner, country or title.
          label.setText(Tool.isNullText(listPlayer.partnerName) ? "Không" : listPlayer.partnerName);
        }
        label = (GLabel)handler.getGWidgetByEventType(7214);
        if (label != null) {
          label.setText(new StringBuilder(String.valueOf(listPlayer.combatPoint)).toString());
        }
        label = (GLabel)handler.getGWidgetByEventType(7207);
        if (label != null) {
          String countryName = listPlayer.getCountryName();
          label.setText(Tool.isNullText(countryName) ? "Không" : countryName);
        }
        label = (GLabel)handler.getGWidgetByEventType(7208);
        if (label != null) {
          label.setText(listPlayer.getPKWin());
        }
        label = (GLabel)handler.getGWidgetByEventType(7209);
        if (label != null) {
          label.setText(new StringBuilder(String.valueOf(listPlayer.killCount)).toString());
        }
        label = (GLabel)handler.getGWidgetByEventType(7211);
        if (label != null) {
          String title = listPlayer.getTitle();
          label.setText(Tool.isNullText(title) ? "Không" : title);
        }
        label = (GLabel)handler.getGWidgetByEventType(7212);
        if (label != null) {
          // GameText entry 177 is formatted with the level through manageString, and the job
          // string is appended. Label 7213 uses the same template with getLevel2.
          label.setText(new StringBuilder(String.valueOf(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(listPlayer.getLevel())).toString()))).append(Define.getJobString(listPlayer.getJob())).toString());
        }
        label = (GLabel)handler.getGWidgetByEventType(7213);
        if (label != null) {
          label.setText(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(listPlayer.getLevel2())).toString()));
        }

        GGameIcon icon = (GGameIcon)handler.getGWidgetByEventType(33);
        if (icon != null)
          icon.setSprite(GameSprite.cloneSprite(listPlayer.getPlayerSprite()));
        updateBagEquipItemToGIcon(handler, listPlayer.bag);

        if (window.focusWidget == null) {
          window.setFirstFocus();
        }
        GWindow menuWindow = handler.getGWindowByEventType(7210);

        if (menuWindow != null)
        {

          // The returned vector holds Integer event types for the entries to show in this menu
          // variant.
          Vector menu = ListPlayer.doShowPlayerMenu(listPlayer, menuIndex);

          // Every entry is hidden first so only the returned ones reappear; each child is cast to
          // GLabel.
          for (int index = 0; index < menuWindow.getChildNum(); index++)
          {
            label = (GLabel)menuWindow.getJavaChild(index);
            label.setShow(false);
          }
          
          for (int index = 0; index < menu.size(); index++)
          {
            int index2 = ((Integer)menu.elementAt(index)).intValue();
            GWidget gw = null;
            // Event 11011 has no label of its own. It borrows label 11001 with "Xóa bạn" for menu
            // index 2 or 19, or label 11002 with "Hủy ẩn" for index 3. Any other index leaves gw
            // null, so the entry stays hidden.
            if (index2 == 11011)
            {

              String text = null;
              if ((menuIndex == 2) || (menuIndex == 19)) {
                gw = menuWindow.getJavaChildByEvent(11001);
                text = "Xóa bạn";
              }
              else if (menuIndex == 3) {
                gw = menuWindow.getJavaChildByEvent(11002);
                text = "Hủy ẩn";
              }
              
              if (gw != null) {
                gw.setShow(true);
                ((GLabel)gw).setText(text);
                // The borrowed label stores 11011, not its own event, so its obj identifies the
                // action.
                gw.setObj(new Integer(index2));
              }
            }
            else {
              gw = menuWindow.getJavaChildByEvent(index2);
              if (gw != null) {
                gw.setShow(true);
                // Each shown label stores its event type as an Integer.
                gw.setObj(new Integer(index2));
              }
            }
          }
        }
      }

      if (!isMenu) {
        // The description is built from the focused widget's Item, the listed player and
        // MessageFrame attribute 8. A focused widget with no item passes null to alertMessage.
        Object obj = handler.getFrameContainer().getJavaTopDraw(0);
        Item item;
        if ((obj instanceof MessageFrame)) {
          MessageFrame msg = (MessageFrame)obj;
          GWidget widget = window.focusWidget;
          if (widget != null) {
            item = (Item)widget.getObj();
            menuIndex = window.focusIndex;
            alertMessage(item == null ? null : item.getDesc(listPlayer, msg.getAttribute(8), true));

          }
        }

      }
      else
      {
        // The selection rectangle is moved to the bounds of the window's focused child.
        Object obj = handler.getFrameContainer().getJavaTopDraw(0);
        if ((obj != null) && ((obj instanceof UISelectRect))) {
          GWidget widget = window.getJavaChild(window.focusIndex);
         ((UISelectRect)obj).setBounds(widget);
        }
      }
    }
    catch (Exception localException)
    {
    }
  }
}
