/*
 * Fills on-screen widgets from the data objects attached to a UIHandler. Most update methods are
 * static and take the handler. Each reads the model stored in the handler's UIObject, such as an
 * online reward, a list of pet composites, a pet evolution, a pet guide or a water pipe game. It
 * looks up widgets by numeric event type and pushes icons, text, sprites and bar values into them.
 * The data refreshes catch and drop any exception, so a failure leaves the screen partly updated.
 * The instance methods react to focus moves in the equipment screen, and the item helpers draw an
 * Item into a GIcon.
 */
package com.hz.ui;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.OnLineReWard;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.ShopItem;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;

public class UIHandler
{

	/**
	 * Root container of this handler; its event type and the object it holds (a Player in the
	 * equipment case) steer updateEquipUI.
	 */
	private GContainer uiFrame;

	private Object obj;

	/**
	 * Shows the OnLineReWard held in the handler's UIObject. Widget 16201 gets the item's icon and
	 * count, or is cleared with (-1, -1) and 0 when there is no item. 16202 and 16203 get the
	 * name, coloured by grade in the label. 16204 is the countdown and 16205 the ready marker.
	 */
	public static void updateDatatoOnLineRewardUI(UIHandler uiHandler)
	{
		try
		{
			if (uiHandler != null)
			{
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null)
				{
					OnLineReWard onLineReward = (OnLineReWard) uiObject.object;
					if (onLineReward != null)
					{
						GIcon icon = (GIcon) uiHandler.getGWidgetByEventType(16201);
						if (icon != null)
							if (onLineReward.item != null)
							{
								icon.setIconIndex(onLineReward.item.bagIcon, onLineReward.item.grade);
								icon.setNumber(onLineReward.item.quantity);
							}
							else
							{
								icon.setIconIndex(-1, -1);
								icon.setNumber(0);
							}
						GLabel label = (GLabel) uiHandler.getGWidgetByEventType(16202);
						if (label != null)
						{
							String value = "";
							if (onLineReward.item != null)
								value = PowerString.makeColorString(onLineReward.item.name, Define.getGradeColor(onLineReward.item.grade));
							label.setPowerText(value);
						}
						GTextArea area = (GTextArea) uiHandler.getGWidgetByEventType(16203);
						if (area != null)
							if (onLineReward.item != null)
								area.setText(onLineReward.item.name);
							else
								area.setText("");
						label = (GLabel) uiHandler.getGWidgetByEventType(16204);
						if (label != null)
						{
							// reward.time is an absolute millisecond time, so a time 5000 ms ahead
							// gives a positive difference and the countdown is shown.
							boolean isShow = (onLineReward.time - System.currentTimeMillis() > 0l);
							label.setShow(isShow);
							label.setText(onLineReward.getTime());
						}
						label = (GLabel) uiHandler.getGWidgetByEventType(16205);
						if (label != null)
						{
							// The opposite test to the countdown, plus an item check, so the ready
							// marker never shows together with the countdown and never shows when
							// there is nothing to collect.
							boolean isShow = (onLineReward.time - System.currentTimeMillis() <= 0l && onLineReward.item != null);
							label.setShow(isShow);
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	/**
	 * Spreads the Vector of PetComposite entries over the child containers of window 20102, one
	 * per slot. It then shows the focused slot's composite in the detail container 20107 and its
	 * pet sprite in icon 20111. It does nothing when the list is empty.
	 */
	public static void updateDatatoPetComposite(UIHandler uiHandler)
	{
		try
		{
			if (uiHandler != null)
			{
				UIObject obj = uiHandler.getUIObject();
				if (obj != null)
				{
					Vector vPetComposite = (Vector) obj.object;
					if (vPetComposite != null && vPetComposite.size() > 0)
					{
						GWindow pWindow = uiHandler.getGWindowByEventType(20102);
						if (pWindow != null)
						{
							GLabel labInfo = (GLabel) uiHandler.getGWidgetByEventType(15104);
							if (labInfo != null)
							{
							}
							for (int i = 0; i < pWindow.getChildNum(); i++)
							{
								GContainer child = (GContainer) pWindow.getJavaChild(i);
								if (child != null)
								{
									PetComposite temp = null;
									// Slots past the end of the list get null, so their old
									// content is cleared instead of kept.
									if (!Tool.isArrayIndexOutOfBounds(i, vPetComposite))
										temp = (PetComposite) vPetComposite.elementAt(i);

									// The composite is stored on the slot so that later focus
									// changes can read it back through getObj.
									child.setObj(temp);

									updateDataToPetCompositeInfo(child, temp);
								}
							}

							// Gives the window a focus before the focused slot is read below.
							if (pWindow.focusWidget == null)
								pWindow.setFirstFocus();

							GameSprite sprite = null;
							GContainer child = null;
							PetComposite composite = null;
							if (pWindow.focusWidget.getObj() != null)
							{
								composite = (PetComposite) pWindow.focusWidget.getObj();
								child = (GContainer) uiHandler.getGWidgetByEventType(20107);
								updateDataToPetCompositeInfo(child, composite);
								updateDataToPetCompoisteMsgFrame(uiHandler, pWindow);
								if (composite != null)
								{
									if (composite.petcompositepet != null)
										sprite = GameSprite.createPetSpriteByIcon(composite.petcompositepet.getIcon1(), false);
								}
							}

							GGameIcon gameIcon = (GGameIcon) uiHandler.getGWidgetByEventType(20111);
							if (gameIcon != null)
							{
								gameIcon.setSprite(sprite);
								// The icon is hidden whenever no sprite was made, for example when
								// the focused slot is empty or its composite has no pet.
								gameIcon.setShow(sprite != null);
							}

							// Money display is refreshed on every pass from the global player.
							updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	/**
	 * Shows a pet evolution. Child 0 of window 16501 gets the sprite of the current form
	 * (nowPeticon1) and child 1 the evolved form (peticon1). The labels get the cost and both
	 * names, each coloured by its own grade.
	 */
	public static void updateDatatoPetEvolveUI(UIHandler uiHandler)
	{
		try
		{
			if (uiHandler != null && GameWorld.myPlayer != null)
			{
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null)
				{
					PetEvolve petEvolve = (PetEvolve) uiObject.object;
					if (petEvolve != null)
					{
						GWindow pWindow = uiHandler.getGWindowByEventType(16501);
						if (pWindow != null)
						{
							int i = 0;
							for (i = 0; i < pWindow.getChildNum(); i++)
							{
								GGameIcon gameIcon = (GGameIcon) pWindow.getJavaChild(i);
								if (gameIcon != null)
								{
									// Each icon that is reached is cleared first, so a sprite that
									// cannot be created leaves the icon empty rather than stale.
									gameIcon.setSprite(null);
									if (i == 0)
									{
										GameSprite sprite = GameSprite.createPetSpriteByIcon(petEvolve.nowPeticon1, false);
										if (sprite != null)
											gameIcon.setSprite(sprite);
									}
									else if (1 == i)
									{
										GameSprite sprite = GameSprite.createPetSpriteByIcon(petEvolve.peticon1, false);
										if (sprite != null)
											gameIcon.setSprite(sprite);
										// The loop stops after the second icon, so any further
										// children of the window are not touched.
										break;
									}
								}
							}
							GLabel labInfo = (GLabel) uiHandler.getGWidgetByEventType(16504);
							// The cost is printed as the raw number followed straight by the text
							// "Bạc".
							if (labInfo != null)
								labInfo.setText(petEvolve.costmoney + "Bạc");
							// Name linh thú trước khi tiến hoá
							labInfo = (GLabel) uiHandler.getGWidgetByEventType(16505);
							if (labInfo != null)
								labInfo.setPowerText(PowerString.makeColorString(petEvolve.nowName, Define.getGradeColor(petEvolve.nowGrade)));
							// Name linh thú sau khi tiến hoá
							labInfo = (GLabel) uiHandler.getGWidgetByEventType(16506);
							if (labInfo != null)
								labInfo.setPowerText(PowerString.makeColorString(petEvolve.petname, Define.getGradeColor(petEvolve.grade)));
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}
	/**
	 * Fills the icons of window 16301 with the PetGuide's pets by index and stores each pet on its
	 * icon. The focused icon's pet then drives the detail widgets: name, job and grade labels,
	 * plus the bars 16307 (grow) and 16308 (compre).
	 */
	public static void updateDatatoPetGuideUI(UIHandler uiHandler)
	{
		try
		{
			if (uiHandler != null)
			{
				UIObject uiObject = uiHandler.getUIObject();
				if (uiObject != null)
				{
					PetGuide petGuide = (PetGuide) uiObject.object;
					if (petGuide != null)
					{
						GWindow pWindow = uiHandler.getGWindowByEventType(16301);
						if (pWindow != null)
						{
							for (int i = 0; i < pWindow.getChildNum(); i++)
							{
								GGameIcon gameIcon = (GGameIcon) pWindow.getJavaChild(i);
								if (gameIcon != null)
								{
									gameIcon.setSprite(null);
									MyPet pet = petGuide.getPetByIndex(i);
									if (pet != null)
										if (pet.getIcon1() > 0)
										{
											GameSprite sprite = GameSprite.createPetSpriteByIcon(pet.getIcon1(), false);
											if (sprite != null)
												gameIcon.setSprite(sprite);
										}
									gameIcon.setObj(pet);
								}
							}
							if (pWindow.focusWidget == null)
								pWindow.setFirstFocus();
							// With no focus or an empty slot, pet stays null and every detail
							// widget below falls back to an empty string or a bar value of 0.
							MyPet pet = null;
							if (pWindow.focusWidget != null)
								pet = (MyPet) pWindow.focusWidget.getObj();
							GLabel labInfo = (GLabel) uiHandler.getGWidgetByEventType(16304);
							if (labInfo != null)
							{
								String pStr = "";
								if (pet != null)
									pStr = PowerString.makeColorString(pet.getName(), Define.getGradeColor(pet.grade));
								labInfo.setPowerText(pStr);
							}

							labInfo = (GLabel) uiHandler.getGWidgetByEventType(16305);
							if (labInfo != null)
							{
								String pStr = "";
								if (pet != null)
									pStr = Define.getJobString(pet.getJob());
								labInfo.setText(pStr);
							}

							labInfo = (GLabel) uiHandler.getGWidgetByEventType(16306);
							if (labInfo != null)
							{
								String pStr = "";
								if (pet != null)
									pStr = PowerString.makeColorString(Define.getGradeString(pet.grade, true), Define.getGradeColor(pet.grade));
								labInfo.setPowerText(pStr);
							}

							GGameBar gameBar = (GGameBar) uiHandler.getGWidgetByEventType(16307);
							if (gameBar != null)
							{
								byte love = 0;
								if (pet != null)
									love = pet.grow;
								// The bar is given 100 and the pet's grow value, which is 0 when
								// no pet is focused.
								gameBar.setValue(100, love);
							}

							gameBar = (GGameBar) uiHandler.getGWidgetByEventType(16308);
							if (gameBar != null)
							{
								byte compre = 0;
								if (pet != null)
									compre = pet.compre;
								gameBar.setValue(100, compre);
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Draws the water pipe puzzle held by the UIObject. When isinit is true, it first copies the
	 * absolute positions of labels 18512 and 18506 into rows 0 and 1 of drawXY. The method gives
	 * up unless both piece templates, 18505 and 18511, exist.
	 */
	public static void updateDatatoWaterPipeGameUI(UIHandler uiHandler, boolean isinit)
	{
		if (uiHandler == null)
			return;
		try
		{
			UIObject uiObj = uiHandler.getUIObject();
			if (uiObj != null)
			{
				WaterPipeGame waterpipegame = uiObj.getWaterPipeGame();
				if (waterpipegame != null)
				{
					if (isinit)
					{
						GLabel labelline = (GLabel) uiHandler.getGWidgetByEventType(18512);
						if (labelline != null)
						{
							waterpipegame.drawXY[0][0] = labelline.getAbsX();
							waterpipegame.drawXY[0][1] = labelline.getAbsY();
						}
						labelline = (GLabel) uiHandler.getGWidgetByEventType(18506);
						if (labelline != null)
						{
							waterpipegame.drawXY[1][0] = labelline.getAbsX();
							waterpipegame.drawXY[1][1] = labelline.getAbsY();
						}
					}
					GIcon gameIconV = (GIcon) uiHandler.getGWidgetByEventType(18505);
					GIcon gameIconH = (GIcon) uiHandler.getGWidgetByEventType(18511);
					// The two templates are cloned further down to build the left-hand strip, so
					// nothing is drawn without them.
					if (gameIconV == null || gameIconH == null)
						return;
					GWindow windowchild = null;
					GLabel label = (GLabel) uiHandler.getGWidgetByEventType(18501);
					if (label != null)
						label.setText(waterpipegame.gamename);
					GTextArea tarea = (GTextArea) uiHandler.getGWidgetByEventType(18507);
					if (tarea != null)
						tarea.setText(waterpipegame.gameinfo);
					// the row count selects which grid window is used; the other one is hidden
					if (waterpipegame.rownum == 5)
					{
						GWindow windowchildV = uiHandler.getGWindowByEventType(18502);
						GWindow windowchildH = uiHandler.getGWindowByEventType(18503);
						if (windowchildH != null)
							windowchildH.setShow(false);
						// With 5 rows, window 18502 is the grid used; with 7 rows it is 18503. Any
						// other row count leaves windowchild null and no grid is filled.
						windowchild = windowchildV;
					}
					else if (waterpipegame.rownum == 7)
					{
						GWindow windowchildV = uiHandler.getGWindowByEventType(18503);
						GWindow windowchildH = uiHandler.getGWindowByEventType(18502);
						if (windowchildH != null)
							windowchildH.setShow(false);
						windowchild = windowchildV;
					}
					if (windowchild != null)
					{
						for (int i = 0; i < windowchild.getChildNum(); i++)
						{
							GIcon gameIcon = (GIcon) windowchild.getJavaChild(i);
							if (gameIcon != null)
							{
								WaterPipeGame vwaterpipe = waterpipegame.getVWaterPipeGameByArrayIndex(i);
								// The cell's piece is stored on its icon even when null, so empty
								// cells carry no old piece.
								gameIcon.setObj(vwaterpipe);
								if (vwaterpipe != null)
								{
									if (vwaterpipe.iscanpass)
										gameIcon.setIconData(GameView.waterPipeGame2, vwaterpipe.imgid - 1, 0, 3);
									else
										gameIcon.setIconData(GameView.waterPipeGame1, vwaterpipe.imgid - 1, 0, 3);
								}
							}
						}
					}

					// Rebuilds window 18504 from vWaterPipeGame. Each entry adds a clone of the
					// vertical template, and each of the first three entries also adds a clone of
					// the horizontal connector. The window holds at most four pieces. For example,
					// six entries give V H V H V H V: four pieces and three connectors.
					GWindow leftWindow = uiHandler.getGWindowByEventType(18504);
					if (leftWindow != null)
					{
						GIcon v_gameIconV = null, h_gameIconH = null, gameIcon = (GIcon) uiHandler.getGWidgetByEventType(18505);
						if (leftWindow != null)
						{
							// The old pieces are removed before new clones are added, so repeated
							// refreshes do not stack pieces.
							leftWindow.takeAway();
							leftWindow.clear();
							int num = 0;
							if (waterpipegame.vWaterPipeGame != null && waterpipegame.vWaterPipeGame.size() > 0)
							{
								for (int i = 0; i < waterpipegame.vWaterPipeGame.size(); i++)
								{
									v_gameIconV = (GIcon) gameIcon.getClone();
									h_gameIconH = (GIcon) gameIconH.getClone();
									if (v_gameIconV == null || h_gameIconH == null)
										break;
									WaterPipeGame vWaterPipe = (WaterPipeGame) waterpipegame.vWaterPipeGame.elementAt(i);
									if (vWaterPipe != null)
									{
										// num counts only non-null entries, so null entries in the
										// vector use up no place in the strip.
										if (num >= 4)
											break;

                                        v_gameIconV.setObj(vWaterPipe);
                                        v_gameIconV.setIconData(GameView.waterPipeGame1, vWaterPipe.imgid - 1, 0, 3);
                                        leftWindow.add(v_gameIconV);

                                        if (num < 3)
                                            leftWindow.add(h_gameIconH);
                                        num++;
                                    }
                                }
                            }
                            // The window is shown and focused even when the vector is empty and it
                            // holds no pieces.
                            leftWindow.show();
                            if (leftWindow.focusWidget == null)
                                leftWindow.setFirstFocus();
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Runs only when the action widget differs from the previous one, so repeated events on the
     * same widget do nothing. The parent window's event type picks the reaction. Type 32 reloads
     * the bag from the frame's Player and focuses bag window 34. Types 30 and 34 switch the equip
     * window mode on or off. Type 240 refreshes the equipment view only inside frame 500 while
     * window 32 exists.
     */
    private void updateEquipUI(int eventtype, GContainer gcontainer)
    {
        GWidget wiget = getActionGWidget();
        if (wiget != null)
        {
            if (getOldActionGWidget() != wiget)
            {
                GWindow win = wiget.getParentWindow();
                if (win != null)
                {
                    switch (win.getEventType())
                    {
                    case 32:
                        updateDataToMyPlayerBag(this, (Player) uiFrame.getObj());
                        GWindow bagNowWindow = (GWindow) getGWidgetByEventType(34);
                        bagNowWindow.setFirstFocus();
                        equipUIWindowChange(false);
                        break;
                    case 30:
                        equipUIWindowChange(true);
                        break;
                    case 34:
                        equipUIWindowChange(false);
                        break;
                    case 240:
                        if (uiFrame.getEventType() == 500)
                        {
                            if (getGWindowByEventType(32) != null)
                            {
                                updateDataToPlayerEquipUI(this, uiFrame.getObj(), false);
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    private void updateFurnaceKey(int eventtype, GContainer gcontainer)
    {

    }

	/**
	 * Opens or reuses a message window for identifying an item. When no handler is given, it
	 * creates an area message window of type 17. It stores the item, player and type in the
	 * window's UIObject, then builds the button texts: GameText entries 4 and 152 always, and 153
	 * unless type is 2. So type 2 offers two choices and every other type offers three.
	 */
	public static void updateIdentifyMessageUI(UIHandler startUIHandler, Item targetItem, Player Player, UIHandler identifyUIHandler, Item equipItem, int type, String meesage)
	{
		if (identifyUIHandler == null)
			identifyUIHandler = createAreaMessageWin(null, null, null, UIAction.getUIActionInstance(), (byte) 17, startUIHandler);
		UIObject uiObj = UIObject.getUIObj(identifyUIHandler);
		uiObj.setItem(equipItem);
		uiObj.setPlayer(Player);
		uiObj.intValue1 = type;
		Vector vinfo = new Vector();
		vinfo.addElement(GameText.getText(4));
		vinfo.addElement(GameText.getText(152));
		if (type != 2)
			vinfo.addElement(GameText.getText(153));
		updateAreaMessageWindowInfo(identifyUIHandler, meesage, Tool.getStringArrayByVector(vinfo), targetItem);
	}

    /**
     * Moves the selection rectangle (top-draw layer 0 of the frame) onto the given widget. It
     * writes the widget's item name, an upgrade tag and the quantity into label 31, then refreshes
     * the bag operation view (handler type 96) or the shop key view (type 41). Those follow-up
     * refreshes run only when label 31 exists.
     */
    public final static void updateItemNameToBagUI(UIHandler uiHandler, GWidget widget)
    {
        if (widget == null)
            return;

        if (uiHandler.getFrameContainer() != null)
        {
            Object javaTopDraw = uiHandler.getFrameContainer().getJavaTopDraw(0);
            if (javaTopDraw != null && javaTopDraw instanceof UISelectRect)
                ((UISelectRect) javaTopDraw).setBounds(widget);
        }
		Object obj = widget.getObj();
		GWidget gWnameWidget = (GWidget) uiHandler.getGWidgetByEventType(31);
		if (gWnameWidget != null && gWnameWidget instanceof GLabel)
		{
			GLabel labName = (GLabel) gWnameWidget;
			if (obj != null && obj instanceof Item)
			{
				Item curItem = (Item) obj;

				String upgradeord = "";
				if (curItem.isUpgradeItem)
					upgradeord = PowerString.makeColorString("(Tiến bậc)", 16776960);

				// A quantity below 1 is shown as 1, so an item with quantity 0 still reads as one
				// piece.
				labName.setPowerText(curItem.name + upgradeord + GameText.getText(64) + (curItem.quantity < 1 ? 1 : curItem.quantity));
			}
			else
				labName.setText("--");

			switch (uiHandler.getType())
			{
			case 96:
				updateDataToBagOperateUI(uiHandler, false);
				break;
			case 41:
				updateKeyShopView(uiHandler);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Draws one item into a GIcon. A null item clears the icon to index -1, grade -1 and number 0.
	 * A count of 1 or less shows no number, so only stacks of two or more show one. The item is
	 * stored as the icon's object.
	 */
	public static final void updateItemToGIcon(Item curItem, GIcon gicon, boolean isBag)
	{
		if (gicon != null)
		{
			short iconindex = -1;
			byte grade = -1;
			short number = 0;
			if (curItem != null)
			{
				iconindex = curItem.bagIcon;
				grade = curItem.grade;
				number = curItem.quantity;
				if (number <= 1)
					number = 0;
			}
			gicon.setIconIndex(iconindex, grade);
			gicon.setNumber(number);
			gicon.setObj(curItem);

			boolean ismask = false;
			if (curItem != null)
				if (curItem.isNotOperate() || curItem.isMailSelect() || curItem.isIntegral())
					ismask = true;
			// instanceof is false for null, so this needs no separate null check. A shop item with
			// allCount 0 is masked as sold out.
			if (curItem instanceof ShopItem)
				if (((ShopItem) curItem).allCount == 0)
					ismask = true;
            // Stars are cleared on every call, so an icon reused for another item, or used outside
            // the bag, keeps no stars.
            gicon.clearsetIconStarNum();
    	    if (isBag && curItem != null)
    	    {
                // The star level is drawn as type 1 only when ascensionStar is positive and star
                // is positive. attachDone is drawn as type 0 whenever it is positive.
                if(curItem.ascensionStar > 0 )
                {
                    if (curItem.star > 0)
					gicon.setIconStarNum(curItem.star, 1);
                }

		if (curItem.attachDone > 0)
        			gicon.setIconStarNum(curItem.attachDone, 0);
    	    }
			gicon.setMask(ismask);
		}
	}
}
