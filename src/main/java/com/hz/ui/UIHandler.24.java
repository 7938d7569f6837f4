/*
 * Static helpers that copy game state into the widgets of a screen owned by a UIHandler. Each
 * helper finds widgets by numeric event type, fills them from an Item, Model, Player, lottery
 * record or GameWorld global, and skips any widget that is missing. List screens follow one
 * pattern: child i of a window is paired with element i of a Vector, and children past the end of
 * the list get null, which clears old contents. Most methods wrap their body in a catch-all, so a
 * failed cast or a null field stops the update partway with no error shown.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.LotteryDraw;
import com.hz.core.ShopItem;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.sprite.GameSprite;
import java.util.Vector;

public class UIHandler
{
	/**
	 * Holds the object the update methods cast to UIObject. If something else is stored here,
	 * those casts throw and the catch blocks swallow the error.
	 */
	private Object obj;

	/**
	 * Starts at -1, which matches none of the sub-type branches in the shop and stall updates.
	 * Until it is set, those methods do only their shared work.
	 */
	short subType = -1;

	/**
	 * Fills the three price labels 911, 912 and 913. A ShopItem shows money1, money2 and money3. A
	 * plain Item shows 0, 0 and its price; for example, price 50 gives "0", "0", "50". A null item
	 * shows "0" in all three.
	 */
	public static void updateDataToItemMoney( final UIHandler uIHandler, final Item item )
	{
		if ( uIHandler == null )
		{
			return;
		}
		final boolean b = item instanceof ShopItem;
		final GLabel gLabel = ( GLabel )uIHandler.getGWidgetByEventType( 911 );
		if ( gLabel != null )
		{
			gLabel.setText( ( item != null ) ? ( new StringBuilder( String.valueOf( b ? ( ( ShopItem )item ).money1 : 0 ) ) ).toString() : "0" );
		}
		final GLabel gLabel2 = ( GLabel )uIHandler.getGWidgetByEventType( 912 );
		if ( gLabel2 != null )
		{
			gLabel2.setText( ( item != null ) ? ( new StringBuilder( String.valueOf( b ? ( ( ShopItem )item ).money2 : 0 ) ) ).toString() : "0" );
		}
		final GLabel gLabel3 = ( GLabel )uIHandler.getGWidgetByEventType( 913 );
		if ( gLabel3 != null )
		{
			gLabel3.setText( ( item != null ) ? ( new StringBuilder( String.valueOf( b ? ( ( ShopItem )item ).money3 : item.price ) ) ).toString() : "0" );
		}
	}

	/**
	 * Child i gets vector element i, and children past the vector's end get null. For example,
	 * with 6 children and 4 items, children 4 and 5 are cleared. Every child must be a GContainer.
	 * This method has no catch of its own, so a bad cast reaches the caller.
	 */
	public static void updateDataToItemWindow( final GWindow gWindow, final Vector vector )
	{
		if ( gWindow == null )
		{
			return;
		}
		// Gives the window a focused child so later reads of focusWidget find a value.
		if ( gWindow.focusWidget == null )
		{
			gWindow.setFirstFocus();
		}
		for ( int index = 0; index < gWindow.getChildNum(); ++index )
		{
			final GContainer gContainer = ( GContainer )gWindow.getJavaChild( index );
			Item item;
			if ( !Tool.isArrayIndexOutOfBounds( index, vector ) )
			{
				item = ( Item )vector.elementAt( index );
			}
			else
			{
				item = null;
			}
			gContainer.setObj( item );
			updateDataToItemInfo( gContainer, item );
		}
	}

	/**
	 * Without a list, the shared overload only resets the UIObject's page data.
	 */
	public static void updateDataToKeyGoodListUI( final UIHandler uIHandler )
	{
		updateDataToKeyGoodListUI( uIHandler, null, true );
	}

	/**
	 * With a list, the shared overload fills item window 15101 from it and refreshes the money
	 * display.
	 */
	public static void updateDataToKeyGoodListUI( final UIHandler uIHandler, final Vector vector )
	{
		updateDataToKeyGoodListUI( uIHandler, vector, false );
	}

	/**
	 * When b is true, the UIObject's paging is reset and nothing is drawn. When b is false, window
	 * 15101 is filled from the vector, then the local player's money is redrawn. Without a
	 * UIObject in obj, the method does nothing.
	 */
	private static void updateDataToKeyGoodListUI( final UIHandler uIHandler, final Vector vector, final boolean b )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final UIObject uiObject = ( UIObject )uIHandler.getObj();
			if ( uiObject == null )
			{
				return;
			}
			if ( b )
			{
				uiObject.doResetPageData();
			}
			else
			{
				updateDataToItemWindow( uIHandler.getGWindowByEventType( 15101 ), vector );
				updateDataToPlayerMoney( uIHandler, GameWorld.myPlayer );
			}
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * Each search-filter label keeps its chosen value in its own stored object. A missing value
	 * gets a default: type 0, grade 3, level 0, or an empty name. A value that is already there is
	 * kept, so the user's choices survive a refresh. Each label then shows the text for its value.
	 */
	public static void updateDataToKeyGoodNewSearchUI( final UIHandler uIHandler )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final UIObject uiObject = ( UIObject )uIHandler.getObj();
			if ( uiObject == null )
			{
				return;
			}
			final GLabel gLabel = ( GLabel )uIHandler.getGWidgetByEventType( 15005 );
			if ( gLabel != null )
			{
				if ( gLabel.getObj() == null )
				{
					gLabel.setObj( new Byte( ( byte )0 ) );
				}
				gLabel.setText( Define.getGoodsTypeText( ( ( Byte )gLabel.getObj() ).byteValue() ) );
			}
			final GLabel gLabel2 = ( GLabel )uIHandler.getGWidgetByEventType( 15003 );
			if ( gLabel2 != null )
			{
				if ( gLabel2.getObj() == null )
				{
					gLabel2.setObj( new Byte( ( byte )3 ) );
				}
				final byte byte1 = ( ( Byte )gLabel2.getObj() ).byteValue();
				gLabel2.setLabelColor( Define.getGradeColor( byte1 ) );
				gLabel2.setText( Define.getGradeString( byte1, false ) );
			}
			final GLabel gLabel3 = ( GLabel )uIHandler.getGWidgetByEventType( 15004 );
			if ( gLabel3 != null )
			{
				if ( gLabel3.getObj() == null )
				{
					gLabel3.setObj( new Byte( ( byte )0 ) );
				}
				gLabel3.setText( Define.getGoodsLevelText( ( Byte )gLabel3.getObj() ) );
			}
			final GLabel gLabel4 = ( GLabel )uIHandler.getGWidgetByEventType( 15006 );
			if ( gLabel4 != null )
			{
				if ( gLabel4.getObj() == null )
				{
					gLabel4.setObj( new String( "" ) );
				}
				gLabel4.setText( gLabel4.getObj().toString() );
			}
			// Builds the search criteria from the labels that were just defaulted, so the defaults
			// must be set first. The result goes in uiObject.object, and both page flags are
			// cleared before the page data is reset.
			uiObject.object = ShopItem.getGoodsFindDataByUI( uIHandler, uIHandler.isStatusFlag( 1024 ) );
			uiObject.setPageClientData( false );
			uiObject.setPageRequestUpdate( false );
			uiObject.doResetPageData();
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * Works like the search-label update, but on the container rows of window 15001. Label 0 of
	 * each row gets a fixed caption, and label 1 gets the text for the value stored on the
	 * container. The row's event type decides which kind of value it holds.
	 */
	public static void updateDataToKeyGoodSearchUI( final UIHandler uIHandler )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final GWindow gWindowByEventType = uIHandler.getGWindowByEventType( 15001 );
			if ( gWindowByEventType == null )
			{
				return;
			}
			if ( gWindowByEventType.focusWidget == null )
			{
				gWindowByEventType.setFirstFocus();
			}
			// Captions are matched to rows by position. Rows past the end of this array get an
			// empty caption.
			final String[] array = { "Ch\u1ecdn", "Ph\u1ea9m ch\u1ea5t", "Lv", "Lo\u1ea1i", "K\u1ebft h\u1ee3p t\u00ean" };
			for ( int i = 0; i < gWindowByEventType.getChildNum(); ++i )
			{
				final GContainer gContainer = ( GContainer )gWindowByEventType.getJavaChild( i );
				if ( gContainer != null )
				{
					final Object obj = gContainer.getObj();
					final int eventType = gContainer.getEventType();
					final GLabel gLabel = ( GLabel )gContainer.getJavaChild( 0 );
					if ( gLabel != null )
					{
						gLabel.setText( ( i < array.length ) ? array[i] : "" );
					}
					final GLabel gLabel2 = ( GLabel )gContainer.getJavaChild( 1 );
					// A row with no second label keeps its caption and skips the value step.
					if ( gLabel2 == null )
					{
						continue;
					}
					String gradeString = "";
					// A row whose event type matches no case gets an empty value text.
					switch ( eventType )
					{
						case 15003:
						{
							Object o = obj;
							if ( obj == null )
							{
								o = new Byte( ( byte )3 );
								gContainer.setObj( o );
							}
							final byte byte1 = ( ( Byte )o ).byteValue();
							gLabel2.setLabelColor( Define.getGradeColor( byte1 ) );
							gradeString = Define.getGradeString( ( byte )byte1, false );
							break;
						}
						case 15004:
						{
							Object o2 = obj;
							if ( obj == null )
							{
								// default level band: tens of the player's level, rounded up
								final byte level = GameWorld.myPlayer.getLevel();
								int n;
								// Rounds up to the next band. Level 35 gives 3 + 1 = 4, level 40
								// gives 4 + 0 = 4, and level 1 gives 0 + 1 = 1.
								if ( level % 10 > 0 )
								{
									n = 1;
								}
								else
								{
									n = 0;
								}
								o2 = new Byte( ( byte )( level / 10 + n ) );
								gContainer.setObj( o2 );
							}
							gradeString = Define.getGoodsLevelText( ( Byte )o2 );
							break;
						}
						case 15005:
						{
							Object o3 = obj;
							if ( obj == null )
							{
								o3 = new Byte( ( byte )0 );
								gContainer.setObj( o3 );
							}
							gradeString = Define.getGoodsTypeText( ( ( Byte )o3 ).byteValue() );
							break;
						}
						case 15006:
						{
							Object o4 = obj;
							if ( obj == null )
							{
								o4 = new String( "" );
								gContainer.setObj( o4 );
							}
							// The stored object must be a String here, or the cast throws and the
							// rest of the window is left as it was.
							gradeString = ( String )o4;
							break;
						}
					}
					gLabel2.setText( gradeString );
				}
			}
		}
		catch ( Exception ex )
		{
		}
	}

	public static void updateDataToKeyNewGoodListUI( final byte b, final int index, final Object obj, final UIHandler uIHandler )
	{
	}

	/**
	 * Without a list, the shared overload takes the first-open path, which loads the page and sets
	 * focus.
	 */
	public static void updateDataToKeyShopUI( final UIHandler uIHandler )
	{
		updateDataToKeyShopUI( uIHandler, null, true );
	}

	/**
	 * With a list, the shared overload only redraws the icons and the bag.
	 */
	public static void updateDataToKeyShopUI( final UIHandler uIHandler, final Vector vector )
	{
		updateDataToKeyShopUI( uIHandler, vector, false );
	}

	/**
	 * Does anything only when widget 34 exists and window 4102 is present. With a vector, icon i
	 * shows element i, or is cleared past the end, and the player's bag is redrawn. Without one,
	 * the page data is loaded, focus and key handling are turned on, and the focused item's price
	 * and name are shown.
	 */
	private static void updateDataToKeyShopUI( final UIHandler uIHandler, final Vector vector, final boolean b )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final UIObject uiObject = ( UIObject )uIHandler.getObj();
			if ( uiObject == null )
			{
				return;
			}
			final short subType = uIHandler.getSubType();
			if ( ( GWindow )uIHandler.getGWidgetByEventType( 34 ) != null )
			{
				final GWindow gWindowByEventType = uIHandler.getGWindowByEventType( 4102 );
				if ( gWindowByEventType == null )
				{
					return;
				}
				if ( !b )
				{
					for ( int i = 0; i < gWindowByEventType.getChildNum(); ++i )
					{
						final GIcon gIcon = ( GIcon )gWindowByEventType.getJavaChild( i );
						Item item;
						if ( !Tool.isArrayIndexOutOfBounds( i, vector ) )
						{
							item = ( Item )vector.elementAt( i );
						}
						else
						{
							item = null;
						}
						updateItemToGIcon( item, gIcon, false );
					}
					updateDataToMyPlayerBag( uIHandler, GameWorld.myPlayer );
				}
				else
				{
					// Sub-types 0 to 3 mark the page as client-held and due for update before
					// getPageData runs. Other values load the page without setting these flags.
					if ( subType == 0 || subType == 2 || subType == 1 || subType == 3 )
					{
						uiObject.setPageClientData( true );
						uiObject.setPageRequestUpdate( true );
					}
					uiObject.getPageData();
					gWindowByEventType.setFirstFocus();
					gWindowByEventType.setCatchKey( true );
					gWindowByEventType.setKeyValue( true );
					// Read after setFirstFocus so the price and name shown belong to the first
					// item. If the window has no children, both are shown for null.
					final GWidget focusWidget = gWindowByEventType.focusWidget;
					Item item2;
					if ( focusWidget != null )
					{
						item2 = ( Item )focusWidget.getObj();
					}
					else
					{
						item2 = null;
					}
					updateDataToItemMoney( uIHandler, item2 );
					updateItemNameToBagUI( uIHandler, focusWidget );
				}
			}
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * The sub-type picks the list the icons show: 1 and 4 use shopList, 2 uses tempList, and 3
	 * uses tempEnChantList. Any other value leaves the list null. Label 6701 also follows the
	 * sub-type, and for the shop cases the player's shop mode as well. When b is true, first-show
	 * setup runs: focus, key capture, the focused item's name, and label 6702. The player's bag is
	 * always redrawn last.
	 */
	public static void updateDataToKeyStallUI( final UIHandler uIHandler, final boolean b )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final short subType = uIHandler.getSubType();
			final UIObject uiObject = uIHandler.getUIObject();
			if ( uiObject == null )
			{
				return;
			}
			final Player player = uiObject.getPlayer();
			if ( player == null )
			{
				return;
			}
			final GWindow gWindowByEventType = uIHandler.getGWindowByEventType( 41 );
			if ( gWindowByEventType == null )
			{
				return;
			}
			Vector vector = null;
			if ( subType == 1 )
			{
				vector = GameWorld.shopList;
			}
			else if ( subType == 2 )
			{
				vector = GameWorld.tempList;
			}
			else if ( subType == 3 )
			{
				vector = GameWorld.tempEnChantList;
			}
			else if ( subType == 4 )
			{
				vector = GameWorld.shopList;
			}
			for ( int i = 0; i < gWindowByEventType.getChildNum(); ++i )
			{
				final GIcon gIcon = ( GIcon )gWindowByEventType.getJavaChild( i );
				if ( gIcon != null )
				{
					Item item;
					if ( !Tool.isArrayIndexOutOfBounds( i, vector ) )
					{
						item = ( Item )vector.elementAt( i );
					}
					else
					{
						item = null;
					}
					updateItemToGIcon( item, gIcon, false );
				}
			}
			final GLabel gLabel = ( GLabel )uIHandler.getGWidgetByEventType( 6701 );
			if ( gLabel != null )
			{
				if ( subType == 1 || subType == 4 )
				{
					// The label text changes with the player's shop mode, so this must run again
					// after that mode changes.
					if ( player.isShopMode() )
					{
						gLabel.setText( "B\u1ea3ng" );
					}
					else
					{
						gLabel.setText( "B\u00e0y b\u00e1n" );
					}
				}
				else if ( subType == 2 )
				{
					gLabel.setText( GameText.getText( 159 ) );
				}
				else if ( subType == 3 )
				{
					gLabel.setText( "H\u1ea5p th\u1ee5" );
				}
			}
			if ( b )
			{
				gWindowByEventType.setFirstFocus();
				gWindowByEventType.setCatchKey( true );
				gWindowByEventType.setKeyValue( true );
				updateItemNameToBagUI( uIHandler, gWindowByEventType.focusWidget );
				final GLabel gLabel2 = ( GLabel )uIHandler.getGWidgetByEventType( 6702 );
				if ( gLabel2 != null )
				{
					if ( subType == 1 )
					{
						gLabel2.setText( "B\u00e0y b\u00e1n" );
					}
					else if ( subType == 2 )
					{
						gLabel2.setText( "Ph\u00e2n gi\u1ea3i trang b\u1ecb" );
					}
					else if ( subType == 3 )
					{
						gLabel2.setText( "Ph\u1ee5 Ma" );
					}
					else if ( subType == 4 )
					{
						gLabel2.setText( "S\u1ea1p Ph\u1ee5 Ma" );
					}
				}
			}
			updateDataToMyPlayerBag( uIHandler, uiObject.getPlayer() );
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * The team list comes from uiObject.object. If it is null or empty, nothing is drawn. When b
	 * is true, the leader is moved to the top and each row container is given its model. On every
	 * call, detail panel 15403 is refreshed from the focused row.
	 */
	public static void updateDataToKeyTeamUI( final UIHandler uIHandler, final boolean b )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final UIObject uiObject = uIHandler.getUIObject();
			if ( uiObject == null )
			{
				return;
			}
			final Vector vector = ( Vector )uiObject.object;
			if ( vector == null || vector.size() <= 0 )
			{
				return;
			}
			final GWindow gWindowByEventType = uIHandler.getGWindowByEventType( 15401 );
			if ( gWindowByEventType == null )
			{
				return;
			}
			if ( gWindowByEventType.focusWidget == null )
			{
				gWindowByEventType.setFirstFocus();
			}
			if ( b )
			{
				// move the team leader to the front of the list
				for ( int i = 0; i < vector.size(); ++i )
				{
					final Model model = ( Model )vector.elementAt( i );
					if ( model != null && model.isLeader() )
					{
						// Only the first leader found is moved, because of the break. If the
						// leader is already at index 0, the order does not change. The vector is
						// changed in place, so the new order persists in uiObject.object.
						vector.removeElement( model );
						vector.insertElementAt( model, 0 );
						break;
					}
				}
				for ( int j = 0; j < gWindowByEventType.getChildNum(); ++j )
				{
					Model model2;
					if ( !Tool.isArrayIndexOutOfBounds( j, vector ) )
					{
						model2 = ( Model )vector.elementAt( j );
					}
					else
					{
						model2 = null;
					}
					final GContainer gContainer = ( GContainer )gWindowByEventType.getJavaChild( j );
					gContainer.setObj( model2 );
					updateDataToModelInfo( gContainer, model2 );
				}
			}
			// Reads the focused row's model. If no row has focus, this throws and the catch ends
			// the update with the panel unchanged.
			updateDataToModelInfo( ( GContainer )uIHandler.getGWidgetByEventType( 15403 ), ( Model )gWindowByEventType.focusWidget.getObj() );
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * Fills the login form: username, password, the save toggle, and the last server name, each
	 * only if its widget exists.
	 */
	public static void updateDataToLoginUI( final UIHandler uIHandler )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final GLabel gLabel = ( GLabel )uIHandler.getGWidgetByEventType( 1 );
			if ( gLabel != null )
			{
				gLabel.setText( GameWorld.tempUsername );
			}
			final GLabel gLabel2 = ( GLabel )uIHandler.getGWidgetByEventType( 3 );
			if ( gLabel2 != null )
			{
				String tempPassword = GameWorld.tempPassword;
				// When a password is present it is shown as six asterisks, whatever its length.
				// Text that Tool.isNullText treats as empty is passed on unchanged.
				if ( !Tool.isNullText( tempPassword ) )
				{
					tempPassword = "******";
				}
				gLabel2.setText( tempPassword );
			}
			final GLabel gLabel3 = ( GLabel )uIHandler.getGWidgetByEventType( 2 );
			if ( gLabel3 != null )
			{
				// A label with a focus fragment table shows the save state through its focus.
				// Otherwise it shows a check mark or blank text.
				if ( gLabel3.getFocusFragmentTable() != null )
				{
					gLabel3.setFocus( GameWorld.isSave );
				}
				else
				{
					String text;
					if ( GameWorld.isSave )
					{
						text = "\u221a";
					}
					else
					{
						text = "";
					}
					gLabel3.setText( text );
				}
			}
			final GLabel gLabel4 = ( GLabel )uIHandler.getGWidgetByEventType( 6 );
			if ( gLabel4 != null )
			{
				gLabel4.setText( ServerInfo.getLastLoginName() );
			}
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * When b is true, it also sets a tip in area 1 and a new random sprite in icon 2, so each
	 * first show can look different. The status text in label 3 is set on every call.
	 */
	public static final void updateDataToLoginWaitUI( final UIHandler uIHandler, final String text, final boolean b )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			if ( b )
			{
				final GTextArea gTextArea = ( GTextArea )uIHandler.getGWidgetByEventType( 1 );
				if ( gTextArea != null )
				{
					gTextArea.setText( GameText.getTips() );
				}
				final GGameIcon gGameIcon = ( GGameIcon )uIHandler.getGWidgetByEventType( 2 );
				if ( gGameIcon != null )
				{
					gGameIcon.setSprite( GameSprite.createRandomSprite() );
				}
			}
			final GLabel gLabel = ( GLabel )uIHandler.getGWidgetByEventType( 3 );
			if ( gLabel != null )
			{
				gLabel.setText( text );
			}
		}
		catch ( Exception ex )
		{
		}
	}

	/**
	 * Row i is filled from lottery history player i, and the container keeps that player as its
	 * object. When there is no player, the name and reward date are blanked. If window 21005, the
	 * UIObject or its LotteryDraw is missing, the method stops early.
	 */
	public static void updateDataToLotteryDrawHistoryUI( final UIHandler uIHandler )
	{
		if ( uIHandler == null )
		{
			return;
		}
		try
		{
			final GWindow gWindow = ( GWindow )uIHandler.getGWidgetByEventType( 21005 );
			if ( gWindow == null )
			{
				return;
			}
			if ( gWindow.focusWidget == null )
			{
				gWindow.setFirstFocus();
			}
			final UIObject uiObject = uIHandler.getUIObject();
			if ( uiObject == null )
			{
				return;
			}
			final LotteryDraw lotteryDraw = uiObject.getLotteryDraw();
			if ( lotteryDraw == null )
			{
				return;
			}
			for ( int i = 0; i < gWindow.getChildNum(); ++i )
			{
				final GContainer gContainer = ( GContainer )gWindow.getJavaChild( i );
				if ( gContainer != null )
				{
					final ListPlayer lotteryDrawHistoryPlayer = lotteryDraw.getLotteryDrawHistoryPlayer( i );
					gContainer.setObj( lotteryDrawHistoryPlayer );
					final GLabel gLabel;
					// The label is found by event type, not by position, so rows may order their
					// children freely.
					if ( ( gLabel = ( GLabel )gContainer.getJavaChildByEvent( 21003 ) ) != null )
					{
						String name;
						if ( lotteryDrawHistoryPlayer != null )
						{
							name = lotteryDrawHistoryPlayer.getName();
						}
						else
						{
							name = "";
						}
						gLabel.setText( name );
					}
					final GLabel gLabel2;
					if ( ( gLabel2 = ( GLabel )gContainer.getJavaChildByEvent( 21004 ) ) != null )
					{
						String rewardDate;
						if ( lotteryDrawHistoryPlayer != null )
						{
							rewardDate = lotteryDrawHistoryPlayer.rewardDate;
						}
						else
						{
							rewardDate = "";
						}
						gLabel2.setText( rewardDate );
					}
				}
			}
		}
		catch ( Exception ex )
		{
		}
	}
	
}
