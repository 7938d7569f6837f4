/*
 * Static helpers fill already-built widget trees with game data: each finds widgets on a UIHandler
 * by event type and writes text, sprites, visibility or focus into them. The area-message helpers
 * rebuild a choice window, resize the text area and restore the earlier focus and scroll position;
 * updateAttachMessageUI feeds them a gem list. The arena, city, country build and bag helpers map
 * list indexes or slot numbers straight onto child widgets, so widget order must match data order.
 * Any missing widget is skipped on its own, and most helpers stop without reporting on any
 * exception.
 */
package com.hz.ui;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.City;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.PlayerBag;
import com.hz.core.WarBuild;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import java.util.Hashtable;
import java.util.Vector;

public class UIHandler
{
    private Object obj;         // 紀錄與UIHandler相關的物件

	public static void updateAreaMessageUI(UIHandler handler, String message, String[] choiceMenu, Object window, int[] choiceIds, boolean include)
	{
		try
		{
			GContainer frame;
			GWindow window2;
			int sublabelHeight;

			frame = handler.getFrameContainer();
			// Only a frame whose event type is 504 is updated; for any other frame the method
			// returns before touching widgets or calling show().
			if( frame.getEventType() != 504 )
				return;
			window2 = (GWindow)handler.getGWidgetByEventType(2);
			GLabel label;
			label = (GLabel)handler.getGWidgetByEventType(3);
			// The menu is added only when include is set, but the text area is still refreshed and
			// show() still runs without it.
			if( include && window2 != null )
			{
				if( choiceMenu != null )
					window2.addChoiceMenu(label, choiceMenu, null, choiceIds, -1);
				window2.setObj(window);
			}

			GTextArea textarea = (GTextArea)handler.getGWidgetByEventType(1);
			if( textarea != null )
			{
				// With at most two choices the window needs less room, so the unused height goes
				// to the text area. Example: window maxH 100, label minH 30, two choices gives 100
				// - 60 = 40, and a text area of maxH 60 grows to 100 and is set to that height.
				if( choiceMenu != null && choiceMenu.length <= 2 && label != null && window2 != null )
				{
					sublabelHeight = label.getMinH();
					int excessHeight = window2.getMaxH() - choiceMenu.length * sublabelHeight;
					if( excessHeight > 0 )
					{
						textarea.setMaxHeight(excessHeight + textarea.getMaxH());
						textarea.setH(textarea.getMaxH());
					}
				}
				UIHandler.updateAreaMessageTextAreaInfo(handler, message);
			}

			handler.show();
		}
		catch ( java.lang.Exception e)
		{

		}
	}

	/**
	 * Rebuilds the choice window from choiceMenu, refreshes the message text and then restores the
	 * earlier focus and scroll position. Unlike updateAreaMessageUI, it never checks the frame's
	 * event type.
	 */
	public static void updateAreaMessageWindowInfo(UIHandler handler, String message, String[] choiceMenu, Object window)
	{
		// 選項的資訊
		GWindow win;
		GLabel sublabel;
		int preSelectIndex;
		int preScrollBarPosition;

        int scrollBarPosition = 0;
        int selectIndex = 0;

        win = (GWindow)handler.getGWidgetByEventType(2);
		sublabel = (GLabel)handler.getGWidgetByEventType(3);

		if( win != null )
		{
			win.setObj(window);
			// Focus and scroll position are read before clear(), which would otherwise lose them.
			preSelectIndex = win.focusIndex;
			preScrollBarPosition = 0;
			if( win.getScrollBar() != null )
				preScrollBarPosition = win.getScrollBar().getScrollPos();
			win.clear();
			// Minimum heights of the window and frame are set to zero before show(), so the
			// earlier content's minimum does not hold once the new content is laid out.
			win.setMinHeight(0);
			win.addChoiceMenu(sublabel, choiceMenu, -1);
			scrollBarPosition = preScrollBarPosition;
			selectIndex = preSelectIndex;
		}
        UIHandler.updateAreaMessageTextAreaInfo(handler, message);

        GContainer frame;
		frame = handler.getFrameContainer();
		if( frame != null )
			frame.setMinHeight(0);
		handler.show();
		// Focus is restored after show(), once the new children exist. If the old index is past
		// the new child count, for example 4 with only 3 entries, focus falls back to the first
		// child and the scroll bar follows it. Otherwise the same index is focused and children
		// are shifted up by the saved scroll position.
		if( win != null )
			if( selectIndex >= win.getChildNum() )
			{
				win.setFirstFocus();
				win.setScrollBar(win.focusWidget);
			} else
			{
				win.setFocus(selectIndex);
				win.setChildrenOffset(0, -scrollBarPosition);
			}
	}

	// 更新鬥劍場UI
	public static void updateArenaUI(UIHandler handler, boolean isFirstInit)
	{
		try
		{
			if( handler == null )
				return;
			UIObject uIObject = handler.getUIObject();
			if( uIObject == null )
				return;
			Arena arena = uIObject.getArena();
			if( arena == null )
				return;
			GLabel arenaMessage;
			// On first init the absolute positions of the labels for event types 20504 and 20505
			// are copied into rows 0 and 1 of arena.drawXY; later calls keep those positions.
			if ( isFirstInit )
			{
				arenaMessage = (GLabel)handler.getGWidgetByEventType(20504);

				if( arenaMessage != null )
				{
					arena.drawXY[0][0] = arenaMessage.getAbsX();
					arena.drawXY[0][1] = arenaMessage.getAbsY();
				}

				arenaMessage = (GLabel)handler.getGWidgetByEventType(20505);

				if( arenaMessage != null )
				{
					arena.drawXY[1][0] = arenaMessage.getAbsX();
					arena.drawXY[1][1] = arenaMessage.getAbsY();
				}
			}

			// 比賽人員UI內容
			GWindow winPlayerList;
			GContainer panelPlayer;
			winPlayerList = (GWindow)handler.getGWindowByEventType(20501);
			if( winPlayerList == null )
				return;
			if( winPlayerList.focusWidget == null )
				winPlayerList.setFirstFocus();
			// 檢視與挑戰
			GLabel bt20518;
			bt20518 = (GLabel)handler.getGWidgetByEventType(20518);
			if( bt20518 != null )
			{
				// The button text follows uIObject.intValue1: one text when it equals
				// Arena.STATUS_NONE, the other for any other value.
				if( uIObject.intValue1 == Arena.STATUS_NONE )
					bt20518.setText("Đổi xem chiến");
				else
					bt20518.setText("Đổi khiêu chiến");
			}

			// Child i of the player list shows arena.getPlayerfromIndex(i), and the player is
			// bound to the panel through setObj. An empty slot hides the info panel and the status
			// label.
			for( int i = 0; i <winPlayerList.getChildNum(); i++ )
			{
				panelPlayer = (GContainer)winPlayerList.getJavaChild(i);
				if( panelPlayer == null )
					continue;
				GContainer panelInfo;
				panelInfo = (GContainer)panelPlayer.getJavaChildByEvent(20507);
				if( panelInfo == null )
					continue;
				com.hz.actor.Player player;
				player = arena.getPlayerfromIndex(i);
				panelPlayer.setObj(player);

				// 選手報名的狀態
				GLabel labStatus;
				labStatus = (GLabel)panelPlayer.getJavaChildByEvent(20513);
				if( labStatus != null )
					if( player != null )
					{
						labStatus.setShow(true);
						// A status other than STATUS_NONE or STATUS_PK shows an empty string while
						// the label stays visible.
						if( player.arenaStutas == Arena.STATUS_NONE )
							labStatus.setText(GameText.getText(215));
						else
						if( player.arenaStutas == Arena.STATUS_PK )
							labStatus.setText(GameText.getText(181));
						else
							labStatus.setText("");
					} else
					{
						labStatus.setShow(false);
					}
				if( player == null )
				{
					panelInfo.setShow(false);
				} else
				{
					panelInfo.setShow(true);
					GGameIcon head = (GGameIcon)panelInfo.getJavaChildByEvent(20508);
					if( head != null )
					{
						GameSprite headSP = GameSprite.createOtherHeadSpriteByIcon(player.getIcon1());
						headSP.setRotate(true);
						head.setSprite(headSP);
					}
					GImageNumer number = (GImageNumer)panelInfo.getJavaChildByEvent(20509);
					if( number != null )
						number.setNumerString(String.valueOf(player.getLevel()));
					GLabel labJob = (GLabel)panelInfo.getJavaChildByEvent(20510);
					if( labJob != null )
						labJob.setText(Define.getJobString(player.getJob()));
					GLabel labScore = (GLabel)panelInfo.getJavaChildByEvent(20511);
					if( labScore != null )
						labScore.setText((new StringBuilder(String.valueOf(player.arenaPoint))).toString());
					GLabel labWinningRate = (GLabel)panelInfo.getJavaChildByEvent(20512);
					// Pkwincount is shown as it is with "%" appended, so it is taken to be a
					// percentage already.
					if( labWinningRate != null )
						labWinningRate.setText((new StringBuilder(String.valueOf(player.Pkwincount))).append("%").toString());
					GLabel labCondition = (GLabel)panelInfo.getJavaChildByEvent(20514);
					if( labCondition != null )
						labCondition.setText(Utilities.manageString(GameText.getText(177), (new StringBuilder(String.valueOf(player.getLevel()))).toString()));
				}
			}  //	   	.. for loop ..

		}
		catch( java.lang.Exception exception )
		{
			return;
		}
		return;
	}

	//宝石信息
	public static void updateAttachMessageUI(UIHandler handler, Player player, String message, boolean include)
	{
		if( player == null )
        	return;
		try
		{
			// The handler's object must be the equipped Item; if it is not, the cast or a later
			// call throws and the method returns without updating.
			Item equipItem = (Item)handler.getObj();
			PlayerBag playerbag = player.bag;
			if( playerbag == null )
        		return;
			Vector attachList = playerbag.getAttachGemItemList(equipItem);
			if( attachList == null )
				attachList = new Vector();
			// A null entry is always put first in the list, and a second one at index 1 when
			// attachValue is at least 20 and the gem can be replaced. These placeholders become
			// extra menu rows, and because the same list is passed as the window object, menu row
			// n matches list entry n. Example: two gems give [null, g1, g2], or [null, null, g1,
			// g2] when replacement applies.
			attachList.insertElementAt(null, 0);
			if( equipItem.attachValue >= 20 && Item.isReplaceInlayGem(equipItem.attachPower))
				attachList.insertElementAt(null, 1);
			String choiceMenu[] = GameWorld.getItemNameInfo(attachList, false);
			String info = equipItem.getAttackInfo(include);
			if( message != null )
				info = (new StringBuilder(String.valueOf(info))).append("\n").append(message).toString();
			// The attach rate description is added only when include is false.
			if( !include )
				info = (new StringBuilder(String.valueOf(info))).append(equipItem.getAttachRateDesc(include)).toString();

			// The hint appended here quotes the same value 20 used in the replacement check above.
			UIHandler.updateAreaMessageWindowInfo(handler, (new StringBuilder(String.valueOf(info))).append("\n\n/cffff00Khi thuộc tính cơ bản của bảo thạch trang bị vượt quá /c00ff0020/p, có thể dùng bảo thạch khác thay thế./p").toString(), choiceMenu, attachList);
		}
		catch( java.lang.Exception exception )
		{
			return;
		}
		return;
	}

    public static final void updateBagEquipItemToGIcon(UIHandler handler, PlayerBag playerBag)
	{
		if (playerBag == null)
        {
            return;
        }

        // Maps each item set ID to a colour index, given out in order of first appearance.
        // Example: sets shared by slots 2 and 5, then by 7 and 9, get indexes 0 and 1.
        Hashtable setColors = new Hashtable();
		int colorCount = 0;

		// 為身上成套的裝備分配顏色
		for( int i = 0; i <= 17; i++)
		{
            Item itemSet = playerBag.getItem(i);
			if ( itemSet != null )
            {
                int equipSetId = itemSet.getItemSetID();

                // Only sets with more than one piece equipped get a colour, so a lone piece keeps
                // no colour index.
                if (playerBag.getEquipItemSetNum(equipSetId) > 1)
                {
                    if (setColors.get(new Integer(equipSetId)) == null)
                    {
                        setColors.put(new Integer(equipSetId), new Integer(colorCount));

                        ++colorCount;
                    }
                }
            }
        }

        for( int i = 0; i <= 17; i++)
		{
			GIcon icon = (GIcon)handler.getGWidgetByEventType(i);
			if( icon == null )
				continue;
			// Each slot icon gets its background from GameView.newEquipPos using frame indexes i
			// and i + 18, for example 3 and 21 for slot 3.
			icon.setBackground(GameView.newEquipPos, i, i + 18, 0);
			Item newItem = playerBag.getItem(i);
			updateItemToGIcon(newItem, icon, handler.isStatusFlag(8192));
			// 將身上有套裝的物品背景圖換成特效的圖
            if ( newItem != null )
            {
                // The colour index is reset to -1 first, so an icon whose item left a set does not
                // keep its old colour.
                icon.setItemSetColorIndex(-1);
                Object colorIndex = setColors.get(new Integer(newItem.getItemSetID()));
                if (colorIndex != null)
		        {
			        icon.setItemSetColorIndex(((Integer)colorIndex).intValue());
                }
            }
        }

        // 已過期的物品加上遮罩
            GIcon icon = (GIcon)handler.getGWidgetByEventType(17);
		// Only slot 17 is checked for expiry; the mask is on when expireTime is at or before the
		// current time, including when it equals it exactly.
		if( icon == null )
			return;
		Item newItem = playerBag.getItem(17);
		if( newItem == null )
			return;
		if( newItem.expireTime - System.currentTimeMillis() <= 0L )
			icon.setMask(true);
		else
			icon.setMask(false);
		return;
	}

	public static void updateCityInfoUI(UIHandler handler, City cityinfo, boolean justGuide)
	{
		try
		{
			if( handler == null || cityinfo == null )
				return;

			// The guide shows only once: it needs justGuide, login setting 0x20000, guide setting
			// 1 still unset and the player owning the city. The flag is saved before the guide is
			// built, so it will not show again even if a later step fails.
			if( justGuide && GameWorld.isLoginSetting(0x20000) && !GameStore.isGuideSetting(1))
			{
				if( cityinfo.getMasterId() == GameWorld.getPlayerID() )
				{
					GameStore.setGuideSetting(true, 1);
					GameStore.saveSystem();
					GWidget widget = handler.getGWidgetByEventType(11143);
					if( widget != null )
					{
						// The guide points at the top centre of the widget with event type 11143.
						int posX = widget.getAbsX() + widget.getW() / 2;
						int posY = widget.getAbsY();

						MessageFrame frameGuide = new MessageFrame(1);
						frameGuide.doUpdateGuide("Nhấn đâyCó thể trực tiếp vào thành ", posX, posY, 4);
						handler.getFrameContainer().addTopDraw(frameGuide);

						GWidget widgetCity = handler.getGWidgetByEventType(998);
						if( widgetCity != null )
							widgetCity.setShow(false);
						// While the guide is shown, widget 998 is hidden and status bit 16 is set
						// on the UIObject.
						UIObject obj = handler.getUIObject();
						obj.setStatusBit(true, 16);
					}
				}
			}

			GLabel labCityName = (GLabel)handler.getGWidgetByEventType(1);
			if( labCityName != null )
				labCityName.setText(cityinfo.cityName);
			GLabel labCityScale = (GLabel)handler.getGWidgetByEventType(3);
			if( labCityScale != null )
				labCityScale.setText(cityinfo.cityScaleName);
			GLabel labCityStatus = (GLabel)handler.getGWidgetByEventType(4);
			if( labCityStatus != null )
				labCityStatus.setText(cityinfo.cityStatusName);
			GLabel labProsperityDegree = (GLabel)handler.getGWidgetByEventType(5);
			if( labProsperityDegree != null )
				labProsperityDegree.setText((new StringBuilder()).append(cityinfo.prosperityDegree).toString());
			GLabel labArmyStrength = (GLabel)handler.getGWidgetByEventType(6);
			if( labArmyStrength != null )
				labArmyStrength.setText((new StringBuilder()).append(cityinfo.armyStrength).toString());
			GLabel labMasterName = (GLabel)handler.getGWidgetByEventType(7);
			if( labMasterName != null )
				labMasterName.setText(cityinfo.masterName);
			GLabel labMasterLev = (GLabel)handler.getGWidgetByEventType(8);
			if( labMasterLev != null )
				labMasterLev.setText((new StringBuilder()).append(cityinfo.masterLevel).toString());
			GGameIcon imgMaster = (GGameIcon)handler.getGWidgetByEventType(9);
			if( imgMaster != null )
				imgMaster.setSprite(cityinfo.getMasterSprite());
			GTextArea txtCitySign = (GTextArea)handler.getGWidgetByEventType(10);
			if( txtCitySign != null )
				txtCitySign.setText(cityinfo.citySign);

            String country = cityinfo.masterCountryName;
            // When the master's country or union name is empty, "Không" is shown instead.
            if( Tool.isNullText(cityinfo.masterCountryName) )
				country = "Không";
			GLabel labCountryName = (GLabel)handler.getGWidgetByEventType(13);
			if( labCountryName != null )
				labCountryName.setText(country);

            country = cityinfo.masterUnionName;
            if( Tool.isNullText(cityinfo.masterUnionName) )
				country = "Không";
            GLabel labMasterUnionName = (GLabel)handler.getGWidgetByEventType(14);
			if( labMasterUnionName != null )
				labMasterUnionName.setText(country);

			GLabel labMoney1 = (GLabel)handler.getGWidgetByEventType(15);
			if( labMoney1 != null )
				labMoney1.setText((new StringBuilder()).append(cityinfo.money1).toString());
            			GLabel labMoney2 = (GLabel)handler.getGWidgetByEventType(16);
			if( labMoney2 != null )
				labMoney2.setText((new StringBuilder()).append(cityinfo.money2).toString());
            			GLabel labMoney3 = (GLabel)handler.getGWidgetByEventType(17);
			if( labMoney3 != null )
				labMoney3.setText((new StringBuilder()).append(cityinfo.money3).toString());

            // The three labels 11140 to 11142 are shown only when the current player owns the city
            // and hidden for everyone else.
            boolean isMaster = cityinfo.getMasterId() == GameWorld.getPlayerID();
			GLabel labPackMoney1 = (GLabel)handler.getGWidgetByEventType(11140);
			if( labPackMoney1 != null )
				labPackMoney1.setShow(isMaster);
			GLabel labPackMoney2 = (GLabel)handler.getGWidgetByEventType(11141);
			if( labPackMoney2 != null )
				labPackMoney2.setShow(isMaster);
			GLabel labPackMoney3 = (GLabel)handler.getGWidgetByEventType(11142);
			if( labPackMoney3 != null )
				labPackMoney3.setShow(isMaster);
		}
		catch( java.lang.Exception exception )
		{
		}
		return;
	}

    private void updateColorBoxKey(int key, GContainer containWindow)
	{
		if( containWindow == null )
		return;
		GWindow window;
		window = (GWindow)containWindow;
		if(window == null)
			return;
		window.getEventType();

        return;
	} //updateColorBoxKey()

	public static void updateCountryArmyBuildUI(UIHandler handler, Country country, boolean isBuyshow)
	{
		if( handler == null )
			return;
		try
		{
			// The army camp part is refreshed first; an exception from it skips the building list.
			UIHandler.updateCountryArmyCampUI(handler, country, isBuyshow);
			GWindow jevent = (GWindow)handler.getGWindowByEventType(13901);
			if( jevent == null )
				return;
			// Child i of window 13901 shows country.getWarBuild(i). A null building skips its
			// panel, which then keeps whatever it showed before.
			for( int i = 0; i < jevent.getChildNum(); i++ )
			{
				WarBuild build = country.getWarBuild(i);
				if( build == null )
					continue;
				GContainer buildPanel;
				buildPanel = (GContainer)jevent.getJavaChild(i);
				if( buildPanel == null )
					continue;

				buildPanel.setObj(build);

				GLabel labBuildName = (GLabel)buildPanel.getJavaChildByEvent(13903);
				if( labBuildName != null )
				{
					String name = "";
					if( build != null )
						name = build.getBuildName();
					labBuildName.setText(name);
				}
				GLabel labUpdate = (GLabel)buildPanel.getJavaChildByEvent(13905);
				// The update label shows only when the building reports it can be upgraded.
				if( labUpdate != null )
					labUpdate.setShow(build != null && build.isCanUpdate());
				GLabel labNew = (GLabel)buildPanel.getJavaChildByEvent(13904);
				if( labNew != null )
					labNew.setShow(build != null);
			}

			// Focus goes to the first child only when nothing is focused, so a user's selection
			// survives a refresh.
			if( jevent.focusWidget == null )
				jevent.setFirstFocus();
		}
		catch( java.lang.Exception exception )
		{
			return;
		}
		return;
	}
}
