/*
 * Holds a player's profile card and moves it between the server and the UI. doGetPlayerCard sends
 * a view request for a model and parses the reply with fromBytes. The change methods let the user
 * pick a background, style, title or signature, and these are kept in this object's fields.
 * doPlayerCardGenerate then sends titleID, background, style and signature, and reads the server's
 * reply back into the same object. The sprite and description getters turn the parsed fields into
 * display data.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerCard {
	public static byte INFO_TYPE_LEVEL = 1; // 等级
	public static byte INFO_TYPE_WEAPON = 2; // 武器
	public static byte INFO_TYPE_SEXVOCATION = 3; // 性别职业
	public static byte INFO_TYPE_ACHIEVEMENT = 4; // 成就
	public static byte INFO_TYPE_TITLE = 5; //称号
	public static byte INFO_TYPE_RANDOM = 6; //随机组合
	public static byte INFO_TYPE_FIXED = 7; //固定
	
	public static byte WEAPON_TYPE_SINGLE = 1; //单手武器
	public static byte WEAPON_TYPE_DOUBLE = 2; //双手武器
	public static byte WEAPON_TYPE_NONE = 3; //无武器
	
	/**
	 * Labels are indexed by the background byte, so valid values are 0 to 2; getBgText maps any
	 * other value to an empty string.
	 */
	public final static String[] bgText = {
        Utilities.manageString("Cảnh %U", "1"),
        Utilities.manageString("Cảnh %U", "2"),
        Utilities.manageString("Cảnh %U", "3"),
	};

	public final static String[] styleText = {
		"style 1",
		"style 2",
		"style 3",
	};
	
	public int actorid;

	//画面
	public short titleID = -1; // 主显示称号id
	public int actorIcon1;
	public int actorIcon2;
	public int actorIcon3;
	public int petIcon1;
	public byte background; // 画面组合 0-2
	public byte style; // 样式选用 0-2
	public String signature="";
	public String weaponInfoName="";
	public String achievementName="";
	public String[] descList;
	
	public String actorname = "";
	public String title="";
	public short level;
	public byte sex;
	public byte job;
	public String countryName="";
	
	/**
	 * Blocks on a request/reply round trip. Returns null if model is null, if the request fails or
	 * if no reply message is available; otherwise returns a new card parsed from the reply.
	 */
	public static PlayerCard doGetPlayerCard(Model model) {
		PlayerCard pc = null;
		if (model == null) {
			return pc;
		}
		Message message = MsgHandler.createPlayerCardViewMsg(model.getId());
		if (MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if (message != null) {
				pc = fromBytes(message);
			}
		}
		return pc;
	}
	
	/**
	 * Shows a message window offering to view the saved card or regenerate it, plus a third item
	 * from GameText. model and pc are attached as the window's data, so the action handled under
	 * code 43 receives them. Does nothing if any argument is null.
	 */
	public static void doPlayerCardSeeOrCreate(Model model, PlayerCard pc,
			UIHandler prevUIHandler) {
		if (model == null || pc == null || prevUIHandler == null) {
			return;
		}
		Vector v = new Vector();
		v.addElement("Xem thiệp đã có");
		v.addElement("Tạo lại thiệp");
		v.addElement(GameText.getText(4));
		String[] items = Tool.getStringArrayByVector(v);
		UIAction ua = UIAction.getUIActionInstance();
		String message = 
			"/cff0000Xem ảnh của mình " +
			"/pkhông thay đổi nội dung đã có, mi có thể xem hiệu ứng thiệp lưu lần trước." + "\n" +
			"/cff0000Tạo lại thiệp" +
			" /p có thể tạo lại nội dung thiệp, mỗi lần tạo lại, nội dung thiệp đều thay đổi.";
		UIHandler.createAreaMessageWin(message, items, new Object[] {
				model, pc }, ua, (byte) 43, // 如何查看名片，或创建新名片
				prevUIHandler);
	}
	
	public static PlayerCard fromBytes(Message message) {
		PlayerCard pc = new PlayerCard();
		fromBytes(pc, message);
		return pc;
	}
	
	/**
	 * Reads fields in the exact order the server writes them, so moving any line shifts every
	 * field after it. Any exception is caught and ignored: fields read before the failure stay set
	 * and later ones keep their prior values. For example, a negative count byte throws when
	 * descList is sized.
	 */
	public static void fromBytes(PlayerCard pc, Message message) {
		try {
			pc.actorid = message.getInt();
			pc.actorname = message.getString();
			pc.titleID = message.getShort();
			pc.title = message.getString();
			pc.sex = message.getByte();
			pc.level = message.getShort();
			pc.job = message.getByte();
			pc.countryName = message.getString();
			pc.actorIcon1 = message.getInt();
			pc.actorIcon2 = message.getInt();
			pc.actorIcon3 = message.getInt();
			pc.petIcon1 = message.getInt();
			pc.background = message.getByte();
			pc.style = message.getByte();		
			pc.signature = message.getString();
			
			pc.weaponInfoName = message.getString();
			pc.achievementName = message.getString();
			
			// This is a signed byte, so a count above 127 on the wire reads as negative.
			byte count = message.getByte();
			pc.descList = new String[count];
			for (int i = 0; i < pc.descList.length; i++) {
				pc.descList[i] = message.getString();
			}
		} catch (Exception e) {
		}
	}
	
    /**
     * Bounds-checked lookup: bg 1 gives bgText[1], while -1 or 3 give an empty string.
     */
    public static String getBgText(int bg) {
    	return bg < 0 || bg >= bgText.length ? "" : bgText[bg];
    }
    
    public static String getStyleText(int style) {
    	return style < 0 || style >= styleText.length ? "" : styleText[style];
    }

	/**
	 * Offers every background, with its index wrapped as an Integer as the choice value. The
	 * selection is passed to UIAction under code 22 and is not stored by this method.
	 */
	public void doChangeBG(UIHandler prevUIHandler) {
		Vector v = new Vector();
		for (int i = 0; i < bgText.length; i++) {
			v.addElement(new Integer(i));
		}
		UIAction ua = UIAction.getUIActionInstance();
		UIHandler.createChoiceMenu(bgText, v, -1, ua,
				(short) 22, prevUIHandler);
	}

	public void doChangeSytle(UIHandler prevUIHandler) {
		Vector v = new Vector();
		for (int i = 0; i < styleText.length; i++) {
			v.addElement(new Integer(i));
		}
		UIAction ua = UIAction.getUIActionInstance();
		UIHandler.createChoiceMenu(styleText, v, -1, ua,
				(short) 24, prevUIHandler);
	}

	public void doChangeTitle(UIHandler prevUIHandler) {
		// Fetches the title list first and then opens the title UI with it; this method does not
		// write titleID.
		Object[][] v = Achieve.doAchieveTitleListMsg(prevUIHandler); 
		Achieve.doOpenTitleListUI(prevUIHandler, v);
	}
	
	/**
	 * Updates only the local signature field, and doPlayerCardGenerate later includes it in its
	 * request. A cancelled form (null result) leaves signature unchanged and sends no layer
	 * notification.
	 */
	public void doEnterSignModify(UIHandler prevUIHandler) {
		GameForm form = GameForm.createInputForm(
				28, // 名片心情
				"Nhập",
				"Kí tên thiệp", 
				signature,
				50, 0);
		Object res = GameForm.waitForGameForm(form);
		if (res != null) {
			Message msg = (Message) res;
			signature = msg.getString();
			if (prevUIHandler != null) {
				prevUIHandler.notifyLayerAction(50);
			}
		}
	}
	
	/**
	 * On success the reply is parsed back into this object, so every field is replaced by the
	 * server's values, including the signature just sent. Returns false if the request fails or no
	 * reply is available.
	 */
	public boolean doPlayerCardGenerate() {
		boolean ret = false;
		
		Message message = MsgHandler.createPlayerCardGenerateMsg(titleID,
				background, style, signature);
		if (MsgHandler.waitForRequest(message)) {
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				fromBytes(this, message);
				ret = true;
			}
		}	
		return ret;
	}

	public GameSprite getActorSprite() {
		return GameSprite.createSpriteByIcon(
				actorIcon1, actorIcon2, actorIcon3, false);
	}
	
	/**
	 * Every entry is followed by a newline, including the last: {"a","b"} gives "a\nb\n". A null
	 * descList gives an empty string.
	 */
	public String getDesc(){
		String desc="";
		if(descList !=null){
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < descList.length; i++) {
				sb.append(descList[i]);
				sb.append("\n");
			}
			desc = sb.toString();
		}
		return desc;
	}
	
	/**
	 * A petIcon1 of 0 means no pet and yields null; otherwise a temporary Model carrying only that
	 * icon is built to create the sprite.
	 */
	public GameSprite getPetSprite() {
		GameSprite sprite = null;
		if (petIcon1 != 0) {
			Model actor = new Model((byte) 4);
			actor.setIcon1(petIcon1);
			sprite = actor.createSprite(false);
		}
		return sprite;
	}
}
