/*
 * Holds the shared state of one world actor (player, NPC, monster, pet or mercenary) and runs its
 * per-frame behaviour. Each logic() call advances the sprite and runs the head of a queue of
 * Control objects. When that queue is empty and the actor is trailing another model, a pixel step
 * toward it is queued instead. Each move of a player or mercenary is recorded in a five-slot ring;
 * a team leader hands the oldest recorded step to each member in turn, so the team walks in a
 * chain. Team membership lives in the leader's members Vector and in every model's leaderID, and
 * mercenaries also occupy the fixed merList slots. Static helpers check and apply the local
 * player's three currencies and fill a model from a Message in a fixed field order.
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class Model {

	/**
	 * Integer keys for get and addValue. Model itself answers only ID, LEVEL, LEVEL2, SEX, JOB,
	 * RACE, STATUS, SETTING, COUNTRY_ID, COUNTRY_RANK, PX and PY; get returns 0 for any other key.
	 */
	public static final int AGI = 8;
	public static final int APPRENTICE1 = 24;
	public static final int APPRENTICE2 = 25;
	public static final int APPRENTICE3 = 26;
	public static final int APPRENTICE4 = 27;
	public static final int APPRENTICE5 = 28;
	public static final int ARGO = 63;
	public static final int ATK_AGI = 37;
	public static final int ATK_MAGIC = 38;
	public static final int ATK_MAX = 34;
	public static final int ATK_MIN = 33;
	public static final int ATK_STR = 36;
	public static final int ATK_TIME = 35;
	public static final int ATK_TYPE = 32;
	public static final int ATTR_NEW_NOTICE = 16384;
	public static final int BACK = 55;
	public static final int BACK_MAX = 64;
	/**
	 * Masks of the n lowest bits. For example, BIT_4 (15) keeps a four-bit field after a shift, as
	 * isTwoPeopleHouse does with the transport style.
	 */
	public static final int BIT_1 = 1;
	public static final int BIT_2 = 3;
	public static final int BIT_3 = 7;
	public static final int BIT_4 = 15;
	public static final int BIT_5 = 31;
	public static final int BIT_6 = 63;
	public static final int BIT_7 = 127;
	public static final int BIT_8 = 255;
	public static final int BIT_9 = 511;
	public static final int BLOCK = 51;
	public static final int BRK_ARMOR = 52;
	public static final int BUFFER_DIE_1HP_CHECK = 134217728;
	public static final int BUFFER_DIE_DELAY_CHECK = 536870912;
	public static final int BUFFER_DIE_FULLHP_CHECK = 268435456;
	public static final int BUFFER_REMOVE_STATUS = 90;
	public static final int CHAT_NEW_NOTICE = 32768;
	public static final int CITY_ID = 17;
	public static final int COMBATPOINT = 122;
	public static final int CON = 7;
	public static final byte COUNTRY_FFLAG_IS_GM = 4;
	public static final byte COUNTRY_FFLAG_IS_TEACHER = 2;
	public static final byte COUNTRY_FFLAG_IS_VIP = 1;
	public static final byte COUNTRY_FFLAG_IS_VIP_CQ = 2;
	public static final byte COUNTRY_FFLAG_NONE = 1;
	public static final int COUNTRY_HONOR = 16;
	public static final int COUNTRY_ID = 110;
	public static final int COUNTRY_ID_SET = 116;
	public static final byte COUNTRY_MEMBER_IS_VIP = 1;
	public static final byte COUNTRY_MEMBER_IS_VIP_CQ = 2;
	public static final int COUNTRY_NAME = 112;
	public static final int COUNTRY_RANK = 111;
	public static final int COUNTRY_RANK_SET = 115;
	public static final int CP = 4;
	public static final int CRITICAL = 45;
	public static final int DEF_AGI = 40;
	public static final int DEF_FIELD = 54;
	public static final int DEF_MAGIC = 41;
	public static final int DEF_STR = 39;
	public static final int DEL_STATUS = 64;
	/**
	 * Directions 0 to 7, plus DIR_NONE. setDir folds the four diagonals into DIR_LEFT or
	 * DIR_RIGHT, so the stored dir is only ever right, left, down, up or none.
	 */
	public static final byte DIR_DOWN = 2;
	public static final byte DIR_END = 7;
	public static final byte DIR_LEFT = 1;
	public static final byte DIR_LEFT_DOWN = 5;
	public static final byte DIR_LEFT_UP = 4;
	public static final byte DIR_NONE = 8;
	public static final byte DIR_NUM = 8;
	public static final byte DIR_RIGHT = 0;
	public static final byte DIR_RIGHT_DOWN = 7;
	public static final byte DIR_RIGHT_UP = 6;
	public static final byte DIR_START = 0;
	public static final byte DIR_UP = 3;
	public static final int DODGE = 42;
	public static final int ENCHANTVALUE = 121;
	public static final int EXP = 0;
	public static final int EXP2 = 119;
	public static final int EXPMAX = 1;
	public static final int EXPMAX2 = 120;
	public static final int EXP_UP = 47;
	public static final int FORCE_HIT = 46;
	public static final int HEAL_RECOVERY = 60;
	public static final int HELP_COUNTRY = 66;
	public static final int HIDE_PHOTO_COMMAND = 1048576;
	public static final int HIDE_SPIRTE = 524288;
	public static final int HIT_MAGIC = 44;
	public static final int HIT_RATE = 43;
	public static final int HP = 2;
	public static final int HPMAX = 29;
	public static final int HP_DISPLAY = 91;
	public static final int ICON = 107;
	public static final int ID = 102;
	public static final int IGNORE_BACK = 200;
	public static final int IGNORE_BLOCK = 202;
	public static final int IGNORE_INSIGHT = 203;
	public static final int IGNORE_MAGIC_BACK = 201;
	public static final int IGNORE_TOUCH = 205;
	public static final int IGNORE_WIL = 204;
	public static final int ILT = 9;
	public static final int INSIGHT = 53;
	public static final int INTEGRAL = 68;
	public static final int JOB = 105;
	public static final int KEEPOUT_ATK_TIME = 250;
	public static final int KILL_COUNT = 18;
	/**
	 * Bit in intValue1 that saveLastMove sets once the move ring has wrapped. Until it is set,
	 * getLastMove returns null and followers get no step.
	 */
	public static final int LAST_MOVE_FILL = 2;
	public static final int LEFT_ATK_MAX = 74;
	public static final int LEFT_ATK_MIN = 73;
	public static final int LEFT_ATK_TIME = 77;
	public static final int LEFT_WEAPON_TYPE = 71;
	/**
	 * LEN_* are field masks and OFFSET_* are shift counts into the packed icon ints. For example,
	 * getSex reads (icon1 >> 0) & 1, getRace reads (icon1 >> 1) & 3 and getJob reads (icon1 >> 3)
	 * & 15.
	 */
	public static final int LEN_BACK_ADD = 1;
	public static final int LEN_BACK_COLOR = 3;
	public static final int LEN_BACK_STYLE = 15;
	public static final int LEN_CLOTHES_COLOR = 3;
	public static final int LEN_CLOTHES_STYLE = 63;
	public static final int LEN_FACE_STYLE = 15;
	public static final int LEN_FASH_ADD = 1;
	public static final int LEN_FEET_COLOR = 3;
	public static final int LEN_FEET_STYLE = 3;
	public static final int LEN_HAIR_COLOR = 3;
	public static final int LEN_HAIR_STYLE = 15;
	public static final int LEN_HAND_COLOR = 3;
	public static final int LEN_HAND_STYLE = 3;
	public static final int LEN_HELMET_COLOR = 3;
	public static final int LEN_HELMET_STYLE = 31;
	public static final int LEN_JOB = 15;
	public static final int LEN_LVUP_STYLE = 15;
	public static final int LEN_LWEAPON_COLOR = 3;
	public static final int LEN_LWEAPON_STYLE = 255;
	public static final int LEN_PET_COLOR = 3;
	public static final int LEN_PET_STYLE = 63;
	public static final int LEN_RACE = 3;
	public static final int LEN_RWEAPON_COLOR = 3;
	public static final int LEN_RWEAPON_STYLE = 255;
	public static final int LEN_SEX = 1;
	public static final int LEN_SHOULDER_ADD = 1;
	public static final int LEN_SHOULDER_COLOR = 3;
	public static final int LEN_SHOULDER_STYLE = 15;
	public static final int LEN_TRANSPORT_ADD = 1;
	public static final int LEN_TRANSPORT_ADD_2 = 1;
	public static final int LEN_TRANSPORT_COLOR = 3;
	public static final int LEN_TRANSPORT_STYLE = 15;
	public static final int LEN_TROUSERS_COLOR = 3;
	public static final int LEN_TROUSERS_STYLE = 63;
	public static final int LEN_VIP = 3;
	public static final int LEN_WEAPON_FLASH = 7;
	public static final int LEVEL = 106;
	public static final int LEVEL2 = 118;
	public static final int LIFE_ABSORPTION = 57;
	public static final int LONG_TROUSERS_IN_TRANSPORT = 51;
	public static final int LOVE_PLAYER = 67;
	public static final int MAGIC_BACK = 56;
	public static final int MAGIC_PENETRATION = 59;
	public static final int MAIL_NEW_NOTICE = 8192;
	public static final int MANA_ABSORPTION = 58;
	public static final int MANA_RECOVERY = 61;
	public static final int MASTER_FLAG = 65;
	public static final int MASTER_ID = 23;
	public static final int MAX_ATK = 99999999;
	public static final short MAX_BASE_ATTRIBUTE = 32767;
	public static final int MAX_DEF = 65535;
	public static final int MAX_FORCE_RATE = 70;
	public static final int MAX_HIT_TIME = 99;
	public static final int MAX_KEEPOUT_ATK_TIME = 100;
	public static final int MAX_MERCENARY_MEMBER = 2;
	public static final int MAX_MOSTER_HP = 5000000;
	public static final int MAX_OTHER_ATTRIBUTE = 1000000;
	public static final int MAX_OTHER_PROBABILITY = 1000;
	public static final int MAX_PLAYER_HP = 9999999;
	public static final int MAX_PLAYER_MP = 9999999;
	public static final byte MAX_PROBABILITY = 100;
	public static final int MAX_STORE_NUM = 60;
	public static final int MERCENARY_INFO = 16;
	public static final int MIN_DEF_FIELD = -999999;
	public static final int MIN_FORCE_HITRATE = 30;
	public static final int MIN_HEAL_RECOVERY = -999999;
	public static final int MIN_HIT_MAGIC = 20;
	public static final int MIN_HIT_RATE = 30;
	public static final int MIN_HIT_TIME = 1;
	public static final int MIN_MANA_RECOVERY = -999999;
	/**
	 * isBattleMode tests mode >= MODE_BATTLE_LOCAL, so all four battle modes must stay at or above
	 * 50, and the normal and shop modes must stay below it.
	 */
	public static final byte MODE_BATTLE_LOCAL = 50;
	public static final byte MODE_BATTLE_OB = 53;
	public static final byte MODE_BATTLE_PK = 52;
	public static final byte MODE_BATTLE_REMOTE = 51;
	public static final byte MODE_NORMAL = 0;
	public static final byte MODE_SHOP = 1;
	public static final int MONEY1 = 11;
	public static final int MONEY2 = 12;
	public static final int MONEY3 = 13;
	public static final int MONSTER_BOOK_INFO = 128;
	/**
	 * Bit in intValue1. When the control queue drains, excuteControlList sees it, resets the idle
	 * animation once and clears it.
	 */
	public static final int MOVE_END_CHECK = 1;
	public static final int MOVE_NPC_WELCOME = 8;
	public static final int MP = 3;
	public static final int MPMAX = 30;
	public static final int MP_DISPLAY = 92;
	public static final int NPC_COUNTRY_BLOAD = 4096;
	public static final int NPC_MISSION_DISPLAY = 1024;
	public static final int NPC_MISSION_HIDE = 2048;
	public static final int NPC_MISSION_LOAD = 4;
	public static final int NUM_BAG = 14;
	public static final int NUM_STROE = 15;
	public static final int OFFLINE_DOING = 512;
	public static final int OFFSET_BACK_ADD = 28;
	public static final int OFFSET_BACK_COLOR = 4;
	public static final int OFFSET_BACK_STYLE = 0;
	public static final int OFFSET_CLOTHES_COLOR = 12;
	public static final int OFFSET_CLOTHES_STYLE = 6;
	public static final int OFFSET_FACE_STYLE = 13;
	public static final int OFFSET_FASH_ADD = 30;
	public static final int OFFSET_FEET_COLOR = 23;
	public static final int OFFSET_FEET_STYLE = 21;
	public static final int OFFSET_HAIR_COLOR = 11;
	public static final int OFFSET_HAIR_STYLE = 7;
	public static final int OFFSET_HAND_COLOR = 19;
	public static final int OFFSET_HAND_STYLE = 17;
	public static final int OFFSET_HELMET_COLOR = 30;
	public static final int OFFSET_HELMET_STYLE = 25;
	public static final int OFFSET_JOB = 3;
	public static final int OFFSET_LVUP_STYLE = 8;
	public static final int OFFSET_LWEAPON_COLOR = 14;
	public static final int OFFSET_LWEAPON_STYLE = 6;
	public static final int OFFSET_PET_COLOR = 6;
	public static final int OFFSET_PET_STYLE = 0;
	public static final int OFFSET_RACE = 1;
	public static final int OFFSET_RWEAPON_COLOR = 24;
	public static final int OFFSET_RWEAPON_STYLE = 16;
	public static final int OFFSET_SEX = 0;
	public static final int OFFSET_SHOULDER_ADD = 31;
	public static final int OFFSET_SHOULDER_COLOR = 4;
	public static final int OFFSET_SHOULDER_STYLE = 0;
	public static final int OFFSET_TRANSPORT_ADD = 29;
	public static final int OFFSET_TRANSPORT_ADD_2 = 31;
	public static final int OFFSET_TRANSPORT_COLOR = 26;
	public static final int OFFSET_TRANSPORT_STYLE = 22;
	public static final int OFFSET_TROUSERS_COLOR = 20;
	public static final int OFFSET_TROUSERS_STYLE = 14;
	public static final int OFFSET_VIP = 26;
	public static final int OFFSET_WEAPON_FLASH = 28;
	public static final int PARTNER_ID = 22;
	public static final int PARTNER_NAME = 69;
	public static final int PET_COLOR = 81;
	public static final int PET_GRADE = 82;
	public static final int PET_GROW_LEVEL = 83;
	public static final int PET_INFO = 32;
	/**
	 * Bit in intValue1 set by setPet for certain pet styles. checkPetInner keeps it only while the
	 * sprite's nameID is at least 100.
	 */
	public static final int PET_INNER_SHOW = 256;
	public static final short PHOTO_FLAG_VIP = 1;
	public static final short PHOTO_IS_VIP_CQ = 2;
	public static final int PK_LOSE_COUNT = 20;
	public static final int PK_WIN_COUNT = 19;
	public static final int PX = 113;
	public static final int PY = 114;
	public static final int RACE = 104;
	public static final int RECOVERY = 62;
	public static final int RIGHT_ATK_MAX = 76;
	public static final int RIGHT_ATK_MIN = 75;
	public static final int RIGHT_ATK_TIME = 78;
	public static final int RIGHT_WEAPON_TYPE = 72;
	public static final int SELL_PLAYER_INFO_LOAD = 131072;
	public static final int SELL_PLAYER_STORE_LOAD = 262144;
	public static final int SELL_PLAYER_STORE_VIP_LOAD = 2097152;
	public static final int SETTING = 108;
	public static final int SET_EXP = 5001;
	public static final int SET_EXP2 = 5003;
	public static final int SET_EXPMAX = 5002;
	public static final int SET_EXPMAX2 = 5004;
	public static final int SEX = 103;
	public static final int SP = 5;
	public static final int SPEED = 31;
	public static final int SPRITE_LOADING_NPC = 65536;
	public static final int START_BACK = 5000;
	public static final int START_CLOTHES = 6000;
	public static final int START_FACE = 1000;
	public static final int START_FEET = 3000;
	public static final int START_FLASH = 15000;
	public static final int START_HAIR = 0;
	public static final int START_HAND = 2000;
	public static final int START_HELMET = 10000;
	public static final int START_MINI_SPRITE = 16000;
	public static final int START_PET = 12000;
	public static final int START_SHOULDER = 4000;
	public static final int START_TRANSPORT = 14000;
	public static final int START_TROUSERS = 7000;
	public static final int START_WEAPON = 8000;
	public static final int STATUS = 109;
	/**
	 * Single-bit flags packed into status and tested with isStatusBit. STATUS_NONE (0) is the
	 * value a model starts with.
	 */
	public static final int STATUS_ALL_DEL = 2;
	public static final int STATUS_CAN_MASTER = 4096;
	public static final int STATUS_CLOSE = 64;
	public static final int STATUS_COMMENTS = 256;
	public static final int STATUS_ENGAGE = 32;
	public static final int STATUS_FROST = 8;
	public static final int STATUS_IS_CARD = 2048;
	public static final int STATUS_IS_CITY = 131072;
	public static final int STATUS_IS_GM = 65536;
	public static final int STATUS_IS_HELP = 16384;
	public static final int STATUS_IS_PHOTO = 32768;
	public static final int STATUS_IS_ROBOT = 2097152;
	public static final int STATUS_IS_SOLDIER = 8192;
	public static final int STATUS_IS_TEACHER = 262144;
	public static final int STATUS_IS_TOURIST = 1048576;
	public static final int STATUS_MOUTH = 128;
	public static final int STATUS_NONE = 0;
	public static final int STATUS_OFFLINEMISSION = 512;
	public static final int STATUS_ONLINE = 1;
	public static final int STATUS_SELL = 16;
	public static final int STATUS_SET = 117;
	public static final int STATUS_TEMP_DEL = 4;
	public static final int STATUS_VIP = 1024;
	public static final int STATUS_VIP_TX_CQ = 524288;
	public static final int STR = 6;
	public static final int TAG_IS_KEEP_OUT = 1073741824;
	public static final int TOTAL_ONLINE = 21;
	public static final int TOUGH = 49;
	public static final byte TYPE_COMPETE_PET = 9;
	public static final byte TYPE_MERCENARY = 5;
	public static final byte TYPE_MONSTER = 2;
	public static final byte TYPE_NONE = 0;
	public static final byte TYPE_NPC = 1;
	public static final byte TYPE_PET = 4;
	public static final byte TYPE_PET_MONSTER = 7;
	public static final byte TYPE_PLAYER = 3;
	public static final byte TYPE_PLAYER_COMPETE = 8;
	public static final byte TYPE_PLAYER_MONSTER = 6;
	public static final int UID = 101;
	public static final int WIL = 48;
	public static final int WIS = 10;

	/**
	 * FIFO of Control objects. Each logic call executes only the first one, and it is removed once
	 * it reports status 2.
	 */
	protected Vector controlList = new Vector() ;
	/**
	 * addValue raises this through Tool.sumValue with the bounds 0 and 120; setLevel and fromBytes
	 * store values directly.
	 */
	byte level ;
	byte level2 ;
	byte job ;
	byte race ;
	byte sex ;
	int icon1 ;
	int icon2 ;
	int icon3 ;
	byte countryRank ;
	String countryName = "" ;
	/**
	 * -1 means no country. fromBytes reads the country name and rank only when the received id is
	 * 0 or more.
	 */
	int countryId = -1 ;
	String name = "" ;
	String info = "" ;
	String title= "" ;
	int status = STATUS_NONE ;
	int id ;
	int setting ;
	/**
	 * Bitset read through isTabStatus and written through setTabStatus. setBattleIntValue
	 * overwrites bits 27 to 30 as a group.
	 */
	private int intValue1 ;
	private byte type = TYPE_NONE ;
	public String shopName = "" ;
	byte shoptype ;

	byte superQqLevel ;

	int enchantValue ;
	byte mode = MODE_NORMAL ;
	/**
	 * The model this one trails. setPet points a pet's follower at its owner, and checkFollowMove
	 * steps toward it.
	 */
	private Model follower ;
	byte vipLevel ;
	byte vipLevel2 ;

	byte isVIPActive ;
	private Model pet ;
	
	int iconpet1 ;

	GameSprite playerSprite ;
	/**
	 * Pixel coordinates; the grid cell is px / 24 and py / 24 (see getGx and getGy).
	 */
	int px ;
	int py ;
	/**
	 * Ring of five (dx, dy) byte pairs, allocated on the first saveLastMove. lastMoveBeginIndex is
	 * the next slot to write; once the ring is full, that slot also holds the oldest step.
	 */
	byte[][] lastMove = null ;
	byte lastMoveBeginIndex ;
	/**
	 * -1 means no team. isInTeam requires a value above 0, and a leader is recognised by leaderID
	 * == id.
	 */
	int leaderID = -1 ;
	/**
	 * Kept only on the leader, in walking order. Each new member is placed behind the last one.
	 */
	Vector members = null ;
	/**
	 * Up to MAX_MERCENARY_MEMBER entries, and any entry may be null. Each non-null entry is also
	 * in members while the team exists.
	 */
	Model[] merList ;
	private byte dir = DIR_DOWN ;

	/**
	 * Cached server answer for getPlayerMaxVIP; -1 means not fetched yet.
	 */
	public static byte maxVIP = -1 ;

	/**
	 * Head sprite of the local player, rebuilt by refreshWorldSprite whenever that player's sprite
	 * is rebuilt.
	 */
	public static GameSprite myHeadSprite ;

	int closeness ;
	
	int PetHeadIcon ;

	/**
	 * Uses check = false. A shortage of the third currency then skips the recharge prompt and ends
	 * in the plain alert at the end of the four-argument version.
	 */
	public static boolean checkEnoughMoney(int kp , int lam , int bac ){
		return checkEnoughMoney(kp, lam, bac , false) ;
	}
	/**
	 * Compares the three required amounts with the MONEY1 to MONEY3 balances of
	 * GameWorld.myPlayer. Each shortage adds one formatted line to sb. Returns false without any
	 * UI when there is no local player.
	 */
	public static boolean checkEnoughMoney(int kp , int lam , int bac , boolean check ){
		StringBuffer sb = new StringBuffer() ;
		Player player = GameWorld.myPlayer ;
		if( player == null )
			return false ;
		boolean f = true ;
		boolean f2 = true ;
		boolean f3 = true ;
		int moneyKP = player.get( MONEY1 ) ;
		int moneyLam = player.get( MONEY2 ) ;
		int moneyBac = player.get( MONEY3 ) ;
		
		// tem is the first-currency balance left after paying; a negative value is the shortfall.
		int tem = moneyKP - kp  ;
		
		String text = null ;
		if( tem < 0 ){
			text = Utilities.manageString("%U kh\u00f4ng \u0111\u1ee7, c\u1ea7n %U", new String[]{
					Model.getMoneyText( MONEY1 ) , kp +""
			}) ;
			sb.append(text)
			.append( Utilities.manageString("/cFF0000(Hi\u1ec7n c\u00f3  %U)/p\n", player.get(MONEY1) + "" ));
			
			f =false ;
		}
		int tem2 = moneyLam - lam ;
		// text offered when the shortage of the second currency can be covered by the first one
		String replaceText = "" ;
		boolean canAlert  = false ;
		// A second-currency shortfall counts as fatal only if the first-currency surplus cannot
		// cover it. Example: first currency 100, need 30, so tem = 70; second currency 10, need
		// 50, so tem2 = -40. The sum is 30, so f2 stays true and the user is only asked to confirm
		// the substitution. With a second-currency need of 120, the sum is -40 and f2 becomes
		// false.
		if( tem2 < 0 ){
			replaceText = Utilities.manageString("%U kh\u00f4ng \u0111\u1ee7, c\u1ea7n %U", new String[]{
					Model.getMoneyText( MONEY2) , PowerString.makeColorString( ( -tem2 ) + Model.getMoneyText( MONEY1) , 0xff0000 ) 
			}) ;
			replaceText += "Thay th\u1ebf \n c\u00f3 ti\u1ebfp t\u1ee5c kh\u00f4ng?" ;
			
			canAlert = true ;
			
			if( tem + tem2 < 0   ){
				text = Utilities.manageString("%U kh\u00f4ng \u0111\u1ee7, c\u1ea7n %U", new String[]{
						Model.getMoneyText( MONEY2) ,  lam + ""
				}) ;
				sb.append(text)
				.append( Utilities.manageString("/cFF0000(Hi\u1ec7n c\u00f3  %U)/p\n", player.get(MONEY2) + "" ));
				f2 =false ;
			}
		}
		if( moneyBac - bac < 0 ){
			text = Utilities.manageString("%U kh\u00f4ng \u0111\u1ee7, c\u1ea7n %U", new String[]{
					Model.getMoneyText( MONEY3), bac +""
			}) ;
			 sb.append(text)
			.append( Utilities.manageString("/cFF0000(Hi\u1ec7n c\u00f3  %U)/p\n", player.get(MONEY3) + "" ));
			
			f3 =false ;
		}
		
		// The last term equals (!f3 && check), so a third-currency shortage reaches this prompt
		// only when check is true. A dialog result of 10 opens the payment list, and the method
		// returns false either way.
		if( !f || !f2 || !(f3 || !check ) ){
			int key = UIHandler.waitForTwiceSureUI("Ti\u1ec1n kh\u00f4ng \u0111\u1ee7", sb.toString() +"C\u00f3 v\u00e0o n\u1ea1p th\u1ebb kh\u00f4ng?", 6 ) ;
			if( key == 10 ){
				 UIHandler.createPayInfoListUI() ;
			}
			return false ;
		}
		// Reached only when no shortage was fatal. Any dialog result other than 10 cancels the
		// purchase.
		if( canAlert
				&& UIHandler.waitForTwiceSureUI("Kim Di\u1ec7p kh\u00f4ng \u0111\u1ee7 ", replaceText, 3 ) != 10 ){
			return false ;
		}
		// Only reachable with check false, because with check true a false f3 already returned at
		// the prompt above.
		if( !f3 ){
			UIHandler.alertMessage("\u0110\u1ed3ng kh\u00f4ng \u0111\u1ee7", sb.toString()) ;
			return false ;
		}
		return true ;
	}
	/**
	 * Any type other than the three currency keys gets the default label set before the switch.
	 */
	public static String getMoneyText( int type ){
		String text = "Ti\u1ec1n Th\u1ebf Gi\u1edbi " ;
		switch( type ){
		case MONEY1 :
			text =  "KNB" ;
			break ;
		case MONEY2 :
			text = "L\u00e1" ;
			break ;
		case MONEY3 :
			text = "B\u1ea1c" ;
			break ;
		}
		return text ;
	}
	
	/**
	 * Blocks on a server round trip the first time. A failed request or an empty reply returns 0
	 * without caching, so the next call asks again.
	 */
	public static byte getPlayerMaxVIP(){
		if( maxVIP == -1 ){
			if( !MsgHandler.waitForRequest( MsgHandler.createPlayerMaxVIPMsg() ) )
				return 0 ;
			Message msg = MsgHandler.getReceiveMsg() ;
			if( msg == null )
				return 0 ;
			maxVIP = msg.getByte() ;
		}
		return maxVIP ;
	}
	
	/**
	 * Clears DEL_STATUS on every mercenary in the model's merList and on its pet; the model's own
	 * flags are left as they are.
	 */
	public static void cleanDelType( Model model ){
		Model[] list = model.getMerList() ;
		for( int i = 0 ; list != null && i < list.length ; i++ ){
			Model other = list[ i ] ;
			if( other != null )
				other.setTabStatus( false , DEL_STATUS ) ;
		}
		if( model.pet != null )
			model.pet.setTabStatus( false , DEL_STATUS ) ;
	}
	
	public Model ( byte type ){
		this.type = type ;
	}
	public Model( int id , String name ){
		this .type = TYPE_PLAYER ;
		this.id = id ;
		this.name = name ;
	}
	/**
	 * Null controls are ignored, so the queue never holds a null and excuteControlList can call
	 * execute on its head without a check.
	 */
	public void addControl( Control control ){
		if( control != null )
			controlList.addElement( control ) ;
	}
	
	public void logic(){
		if( playerSprite != null )
			playerSprite.action() ;
		excuteControlList( controlList ) ;
	}
	/**
	 * The owner runs first, then its pet, then each non-null mercenary slot, once per frame.
	 */
	public void logicPlayer(){
		logic();
		if( pet!= null )
			pet.logic() ;
		if( merList != null )
		for( int i = 0 ;i < merList.length ; i++ ){
			if( merList[i] !=null ){
				merList[i].logic() ;
			}
		}
	}
	
	// Control's cell move passes (dir, speed) as bytes, pixel moves (dx, dy) as ints.
	public void move( byte dir , byte speed ){
		// WorldPanel turns the direction and speed into pixel offsets, which then take the same
		// path as a pixel move.
		move( WorldPanel.getMoveXByDir( dir , speed ) , WorldPanel.getMoveYByDir( dir , speed ) ) ;
	}
	public void move( int x , int y ){
		px += x ;
		py += y ;
		// The offsets go to refreshMoveData after the position changes. There, followers are
		// handed the ring's oldest step before this step is saved over that slot, so members trail
		// the leader by five steps.
		refreshMoveData( x , y ) ;
	}
	
	// queues a step towards the followed model when it is too far away
	private final boolean checkFollowMove(){
		// Nothing happens while the Manhattan distance is 48 or less. Past that, each axis that is
		// more than 24 pixels off gets a step of the model's speed toward the target. Example:
		// offsets (+60, +10) give a distance of 70, so only offsetX = +speed is queued. Returning
		// true makes excuteControlList run the new control in the same frame.
		if( follower  != null  ){
			int distance = 24 ;
			int offx = follower.getPx() - getPx() ;
			int offy = follower.getPy() - getPy() ;
			
			int offLength = Math.abs(offx) ;
			offLength += Math.abs(offy) ;
			if(   offLength > distance * 2  ){
				int offsetX = 0 ;
				int offsetY = 0 ;
				byte speed = GameWorld.getSpeed(this );
				if( Math.abs( offx ) > distance ){
					if(offx > 0 ){
						offsetX += speed  ;
					}
					else{
						offsetX -= speed  ;
					}
				}
				if( Math.abs( offy ) > distance ){
					if(offy > 0 ){
						offsetY += speed  ;
					}
					else{
						offsetY -= speed  ;
					}
				}
				if( offsetX == 0 && offsetY == 0 ){
					if( Math.abs(offy) > Math.abs(offx) ){
						if(offy > 0 ){ 
							offsetY += speed ;
						}
						else {
							offsetY -= speed ;
						}
						 
					}
					else {
						if( offx > 0){
							offsetX += speed ;
						}
						else{
							offsetX -= speed ;
						}
					}
				}
				Control cont = Control.createPixelMove( follower.getId() ,offsetX ,offsetY, getType() ) ;
				controlList.addElement( cont );
				return true ;
			}
		}
		return false ;
	}
	
	private final GameSprite createPlayerSprite( boolean icon ){
		// A combined two-person sprite is used only for a player leader in world view whose
		// transport passes isTwoPeopleHouse, with game setting bit 268435456 clear. The partner is
		// the first player member of the other sex; with no such member, the normal sprite is
		// built.
		if( isLeader() && members != null && !icon && type == TYPE_PLAYER
				&& !GameStore.isGameSetting( 268435456 )
				&& isTwoPeopleHouse() ){
			byte sex = getSex() ;
			Model partner = null ;
			for( int i = 0 ; i < members.size() ; i++ ){
				Model other = ( Model ) members.elementAt( i ) ;
				if( other != null && other.type == TYPE_PLAYER && sex != other.getSex() ){
					partner = other ;
					break ;
				}
			}
			if( partner != null )
				return GameSprite.createHouseTwoPeopleSprite( this , partner ) ;
		}
		// A nonzero pet icon takes precedence over the three body icons.
		if( iconpet1 != 0 )
			return GameSprite.createPetSpriteByIcon( iconpet1 , icon ) ;
		return GameSprite.createSpriteByIcon( icon1 , icon2 , icon3 , icon ) ;
	}
	
	public void clearAutoMoveList(){
		
	}
	
	/**
	 * LEVEL and LEVEL2 ignore x <= 0. The *_SET keys replace the value, ENCHANTVALUE adds to it,
	 * and any other key is ignored.
	 */
	public void addValue( int key , int x ){
		
		switch( key ){
		case LEVEL :
			if( x > 0 )
				level = ( byte ) Tool.sumValue( level ,x,  0 , 120 ); 
			break ;
		case LEVEL2 :
			if( x > 0 )
				level2 = ( byte ) Tool.sumValue( level2 ,x,  0 , 120 ); 
			break ;
		case STATUS_SET :
			status = x ;
			break ;
		case COUNTRY_ID_SET :			
			countryId = x ;
			break ;
		case COUNTRY_RANK_SET :
			countryRank =( byte ) x ;
			break ;
		case ENCHANTVALUE :
			enchantValue += x ;
			break ;
		}
	}
	public void clearCountry(){
		countryId = -1 ;
		countryName = "" ;
		countryRank = (byte )-1 ;
	}
	
	/**
	 * Drops only the pet and mercenary references; members and leaderID are untouched.
	 */
	public void clearData(){
		pet = null ;
		merList = null ;
	}
	
	/**
	 * Unlisted keys return 0. COUNTRY_ID returns -1 for a model with no country.
	 */
	public int get( int key ){
		
		int value = 0 ;
		switch( key ){
		case ID :
			value = id ;
			break ;
		case LEVEL :
			value = level ;
			break ;
		case LEVEL2 :
			value = level2 ;
			break ;
		case SEX :
			value = sex ;
			break ;
		case JOB :
			value = job ;
			break ;
		case RACE :
			value = race ;
			break ;
		case STATUS :
			value = status ;
			break ;
		case SETTING :
			value = setting ;
			break ;
		case COUNTRY_ID :
			value = countryId ;
			break ;
		case COUNTRY_RANK :
			value = countryRank ;
			break ;
		
		case PX :
			value = px ;
			break ;
		case PY :
			value = py ;
			break ;
		}
		return value ;
	}
	public String getClientUid( boolean showid ){
		// Define.getAreaID builds the displayed id from the raw id and login setting 1. With
		// showid, the result is wrapped as "(ID:...)".
		String value = Define.getAreaID( id , GameWorld.isLoginSetting( 1 ) ) ;
		if( showid  ){
			value = "(ID:" + value +")" ;
		}
		return value ;
	}
	
	public int getCloseness() {
		return closeness;
	}
	public int getCountryId() {
		return countryId;
	}
	public String getCountryName() {
		return countryName;
	}
	public byte getCountryRank() {
		return countryRank;
	}
	
	public String getCountryRankStr() {
		String rankStr = Define.getRankString( this.countryRank ) ;
		// A soldier tag takes precedence; the help tag is appended only when the soldier bit is
		// clear.
		if( isStatusBit( STATUS_IS_SOLDIER ) ){
			rankStr += "(Binh)" ;
		}
		else if( isStatusBit( STATUS_IS_HELP ) ){
			rankStr += "(Vi\u1ec7n)" ;
		}
		
		return rankStr;
	}
	public byte getDir() {
		return dir;
	}
	public int getEnchantValue() {
		return enchantValue;
	}
	/**
	 * Integer division by the 24-pixel cell size. For example, px 50 gives column 2.
	 */
	public int getGx(){
		return px / 24 ;
	}
	public int getGy(){
		return py / 24 ;
	}
	
	public int getIcon1() {
		return icon1;
	}
	public int getIcon2() {
		return icon2;
	}
	public int getIcon3() {
		return icon3;
	}
	public int getIconpet1()
	{
		return iconpet1;
	}
	public int getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public int getIntValue1() {
		return intValue1;
	}
	public byte getIsVIPActive() {
		return isVIPActive;
	}
	public byte getJob() {
		// For other players with a nonzero icon1, the job is read from bits 3 to 6 of icon1 rather
		// than from the stored field.
		if( isGetSexRaceJobByIcon() ){
			return ( byte ) ( ( icon1 >> OFFSET_JOB ) & ( LEN_JOB ) );
		}
		return job;
	}
	
	/**
	 * Returns null until the ring has been filled once. After that, it returns the slot at
	 * lastMoveBeginIndex, which is the oldest step and the next one to be overwritten.
	 */
	public byte[] getLastMove(){
		byte[] nums = null;
		if( isTabStatus( LAST_MOVE_FILL ) &&  lastMove != null  ){
			nums = lastMove[ lastMoveBeginIndex ] ;
		}
		return nums;
	}
	
	public int getLeaderID() {
		return leaderID;
	}
	
	public byte getLevel() {
		return level;
	}
	public byte getLevel2() {
		return level2 ;
	}
	/**
	 * Only player-type members are compared with key; mercenaries never match.
	 */
	public boolean getMemberById( int key ){
		if( members == null || members.size() <= 0 )
			return false ;
		Model otherPlayer = null ;
		for( int i = 0 ;i < members.size(); i++ ){
			otherPlayer = (Model)members.elementAt( i );
			if( otherPlayer.getType() == TYPE_PLAYER  ){
				 if( otherPlayer.id == key ){
					 return true ;
				 }
			}
		}
		return false ;
	}
	
	public Vector getMembers() {
		return members;
	}
	
	public Model[] getMerList() {
		return merList;
	}
	/**
	 * Returns the first mercenary whose groupId equals key. value is reset to null after each
	 * non-match, so a loop that finds nothing returns null.
	 */
	public Model getMercenaryById( int key ){
		if( merList == null  )
			return null ;
		Model value = null ;
		for( int i = 0 ;i < merList.length ;i++ ){
			value = merList[ i ] ;
			if( value
					!=null  ){
				if( value.getType() == TYPE_MERCENARY
						&&
						(( Mercenary ) value).groupId  == key
						){
					break ;
				}
				 
				value = null ;
			}
		}
		return value ;
	}
	
	public byte getMode() {
		 
		return mode;
	}
	/**
	 * A team tag comes first when isPlayerTeam holds, then a mode label. Shop types other than 0
	 * and 1 add nothing. If the text is still empty, a default label is used.
	 */
	public String getModelString(){
		StringBuffer str = new StringBuffer();
		if( isPlayerTeam() ){
			if( isLeader() ){
				str.append("(\u0110\u1ed9i tr\u01b0\u1edfng )");
			}
			else if( isMember() ){
				str.append("(\u0110\u1ed9i vi\u00ean)");
			}
		}
		switch( getMode() ){
		case MODE_SHOP :
			if( 1 == getShoptype() ){
				str.append( "Ph\u1ee5 Ma") ;
			}
			else if( getShoptype() == 0 ){
					str.append(GameText.getText(117));
			}
			break ;
		case MODE_BATTLE_LOCAL :
		case MODE_BATTLE_REMOTE :
			str.append( "Chi\u1ebfn \u0111\u1ea5u" ) ;
			break ;
		case MODE_BATTLE_PK :
			str.append( GameText.getText(22) ) ;
			break ;
		case MODE_BATTLE_OB :
			str.append( GameText.getText(181) ) ;
			break ;
		default :
			break ;
		}
		
		if( Tool.isNullText( str.toString() ) ){
			str.append("Ngh\u1ec9") ;
		}
		return str.toString() ;
	}
	
	public String getName() {
		return name;
	}
	
	// grid cells covered after moving by the given pixel offset
	public int[][] getNextMovePos( int offX ,int offY ){
		int px_tem = px + offX ;
		int py_tem = py + offY ;
		int[][] grids = null ;
		// A coordinate that is not a multiple of 24 straddles two cells on that axis. Example:
		// px_tem 30 and py_tem 48 give 30 % 24 = 6 and 48 % 24 = 0, so the result is cells (1,2)
		// and (2,2). Being off-grid on both axes gives four cells.
		if( px_tem%24 != 0 && py_tem% 24 != 0    ){
			grids = new int[4][] ;
			grids[0] = new int[]{
				px_tem / 24 , py_tem / 24 + 1 
			} ;
			grids[1] = new int[]{
				px_tem / 24 , py_tem / 24   
			} ;
			grids[2] = new int[]{
				px_tem / 24 +1, py_tem / 24 + 1 
			} ;
			grids[3] = new int[]{
				px_tem / 24 + 1, py_tem / 24   
			} ;
		}
		else if( py_tem% 24 != 0   ) {
			 
			grids = new int[2][] ;

			grids[0] = new int[]{
				px_tem / 24 , py_tem / 24 + 1 
			} ;
			grids[1] = new int[]{
				px_tem / 24 , py_tem / 24   
			} ;
		}
		else if(  px_tem%24 != 0 ){
			grids = new int[2][] ;
			grids[0] = new int[]{
				px_tem / 24 , py_tem / 24   
			} ;
			grids[1] = new int[]{
				px_tem / 24 + 1, py_tem / 24   
			} ;
		}else {
			grids = new int[1][] ;
			grids[0] = new int[]{
				px_tem / 24 , py_tem / 24    
			} ;
		}
		return grids ;
	}
	
	public Model getPet() {
		return pet;
	}
	
	public int getPetIcon() {
		return PetHeadIcon;
	}
	public GameSprite getPlayerSprite() {
		return playerSprite;
	}
	
	public int getPx() {
		return px;
	}
	
	public int getPy() {
		return py;
	}
	public byte getRace() {
		if( isGetSexRaceJobByIcon() ){
			return ( byte ) ( ( icon1 >> OFFSET_RACE ) & ( LEN_RACE ) );
		}
		return race;
	}
		public String getRemark()
		{
			return remark;
		}
		String remark;
	public int getSetting() {
		return setting;
	}
	public byte getSex() {
		if( isGetSexRaceJobByIcon() ){
			return ( byte ) ( ( icon1 >> OFFSET_SEX ) & ( LEN_SEX ) );
		}
		return sex;
	}
	
	public byte getShoptype() {
		return shoptype;
	}
	public int getStatus() {
		return status;
	}
	public byte getSuperQqLevel() {
		return superQqLevel;
	}
	public String getTitle() {
		return title;
	}
	public byte getType() {
		return type;
	}
	public byte getVipLevel() {
		return vipLevel;
	}
	
	public byte getVipLevel2() {
		return vipLevel2 ;
	}
	/**
	 * Snaps the pet, every member and each member's pet onto this model's pixel position and
	 * empties their move rings and this model's own ring. After a teleport, followers then wait
	 * for five fresh steps before moving.
	 */
	public void initFollowPos(){
		if( pet != null )
			pet.setPos(px, py);
		if( members != null ){
			for( int i = 0 ;i < members.size() ;i++ ){
				Model other = ( Model ) members.elementAt(i);
				if( other != null ){
					other.setPos(px, py);
	 				
					other.cleanLastMove();
					if( other.pet != null )
						other.pet.setPos(other.px, other.py);
				}
			}
		}
		cleanLastMove();
	}
	public boolean isBattleMode(){
		return mode >= MODE_BATTLE_LOCAL;
	}
	public boolean isBattleRemote(){
		return mode == MODE_BATTLE_REMOTE
		|| mode == MODE_BATTLE_PK ;
	}
	/**
	 * Shop mode shows an alert and blocks movement. Team members cannot walk on their own, and
	 * escort status blocks everyone.
	 */
	public boolean isCanMove() {
		if ( isShopMode() )
		{
			UIHandler.alertMessage("\u0110ang b\u00e0y b\u00e1n kh\u00f4ng th\u1ec3 \u0111i");
			return false;
		}
		return ! isMember() && !GameCanvas.isEscortStatus() ;
	}
	public boolean isControlListEmpty(){
		return controlList.isEmpty() ;
	}
	public boolean isFollower( ){
		return follower != null ;
	}
	
	public boolean isHasCard(  ){
		return isStatusBit( STATUS_IS_CARD ) ;
	}
	public boolean isHasCity(  ){
		return isStatusBit( STATUS_IS_CITY ) ;
	}
	public boolean isHasPhoto(  ){
		return isStatusBit( STATUS_IS_PHOTO ) ;
	}
	
	
	public boolean isHasPlayerMember(){
		if( members != null ) {
			for(int i=0;i<members.size();i++){
				Model other = (Model)members.elementAt(i);
				if( other != null
						&&other.getType() == TYPE_PLAYER  ){
					return true ;
				}
			}
		}
		return false ;
	}
	/**
	 * Uses > 0 rather than != -1, so a leader whose id is 0 would not count as being in a team.
	 */
	public boolean isInTeam(){
		 
		return leaderID > 0 ;
	}
	public boolean isLeader(){
		 
		return leaderID == id ;
	}
	public boolean isMember(){
		return isInTeam() && !isLeader() ;
	}
	public boolean isPlayerLeader() {
		return isLeader() && isHasPlayerMember() ;
	}
	public boolean isPlayerTeam() {
		// True for any member, but for a leader only when at least one member is a player. A
		// leader with only mercenaries does not count.
		return isInTeam() && ( !isLeader() || isHasPlayerMember() ) ;
	}
	public boolean isPlayerType() {
		return type == TYPE_PLAYER ;
	}
	public boolean isRobot( ){
		return isStatusBit( STATUS_IS_ROBOT ) ;
	}

	public boolean isSettingBit( int key ){
		return ( setting & key ) != 0 ;
	}
	public boolean isShopMode() {
		return mode == MODE_SHOP ;
	}
	public boolean isStatusBit( int key ){
		return ( status & key ) != 0 ;
	}
	public boolean isTabStatus( int key ){
		return( intValue1 & key ) != 0 ;
	}
	public boolean isTourist( ){
		return isStatusBit( STATUS_IS_TOURIST ) ;
	}
	// transport style 11 with neither transport add flag set
	public final boolean isTwoPeopleHouse(){
		// Reads icon3 into a local called icon2. It holds when both transport add bits (29 and 31)
		// are clear and bits 22 to 25 equal 11.
		int icon2 = this.icon3 ;
		if( ((icon2 >> OFFSET_TRANSPORT_ADD ) & ( BIT_1  )) == 0
			&&
			((icon2 >> OFFSET_TRANSPORT_ADD_2 ) & ( BIT_1  )) == 0
			&& ((icon2 >> OFFSET_TRANSPORT_STYLE) & BIT_4 ) == 0xb
			){
			return true;
		}
		return false ;
	}
	/**
	 * For example, icon1 = 45 decodes to sex 45 & 1 = 1, race (45 >> 1) & 3 = 2 and job (45 >> 3)
	 * & 15 = 5. The local player keeps the stored fields.
	 */
	private boolean isGetSexRaceJobByIcon(){
		return this.type == TYPE_PLAYER && this.id != GameWorld.getPlayerID() &&  this.icon1 != 0  ;
	}
	public void excuteControlList( Vector controlList ){
		// With an empty queue, checkFollowMove gets a chance to enqueue a step. Only if it does
		// not does the model finish its move: the idle animation is set once and MOVE_END_CHECK is
		// cleared.
		if( controlList.size() == 0 
				&& !checkFollowMove() ){
			if( isTabStatus( MOVE_END_CHECK ) ){
				setAnimationByDir( false ) ;
				setTabStatus( false , MOVE_END_CHECK ) ;
			}
			return ;
		}
		 
		Control cont = ( Control )controlList.elementAt( 0 );
		cont.execute();
		// At most one control runs per frame, and one that has not reached status 2 runs again on
		// the next frame.
		if( cont.isStatus( 2 ) ){
			controlList.removeElement(cont);
		}
	}
	
	public static  boolean isLongTrouses( int key )   {
		 return key >= 52 ;
	}
	
	/**
	 * Both models need a positive leaderID, so two models without a team (leaderID -1) are never
	 * the same team.
	 */
	public static  boolean isSameTeam( Model m1 , Model m2 )   {
		if( m1 == null || m2 == null  )
		return false ;
		if( m1.getLeaderID() > 0 
				&&  m2.getLeaderID() > 0
				&&  m1.getLeaderID() == m2.getLeaderID() ){
			return true;
		}
		else 
		return false;
	}
	
	protected static int setHandAndFeet(int i) {
		// Sets bit 17 and bit 21, the lowest bits of the HAND_STYLE and FEET_STYLE fields in the
		// packed icon layout.
		return i |  0x20000 | 0x200000  ;
	}
	/**
	 * Members cannot remove anyone. Players match on id and mercenaries on groupId. The removed
	 * model runs clearMember on itself, which resets its leaderID because its own members list is
	 * normally empty. Returns true even when nothing matched, and the team is dissolved once
	 * members is empty.
	 */
	private boolean removeMember( int key , byte type ){
		
		if( isMember() )
			return false ;
		int id = 0 ;
		if( members != null){
			for( int i= 0;i <members.size(); i++ ){
				Model model = (Model) members.elementAt(i) ; 
				if( model == null )
					continue ;
				if( model.type == type )
				{
					id = model.type == TYPE_PLAYER ? model .id 
							: model.type == TYPE_MERCENARY ? 
									( ( Mercenary ) model ).groupId
									: 0 ;
					if( id == key ){
						members.removeElement( model )  ;
						model.clearMember() ;
						initFollowPos() ;
						
						// Losing a player breaks the two-person sprite, so it is rebuilt.
						if( isTwoPeopleHouse() && model.type == TYPE_PLAYER )
							refreshWorldSprite() ;
						break ;
					}
				}
			}
		}
		if( members == null || members.size() <= 0 ){
			clearMember() ;
		}
		return true ;
	}
	private boolean removeMercenary( int key ){
		return removeMember( key , TYPE_MERCENARY ) ;
	}
	/**
	 * Rejects negative targets. kp, lam and bac are the new totals, not deltas. Example: a balance
	 * of 100 in the first currency with kp 80 gives tem = -20, so a decrease line for 20 is
	 * appended. Equal totals add no line. The balances are then overwritten.
	 */
	public static boolean setPlayerMoney( int kp , int lam , int bac , StringBuffer sb  ){
		
		if( kp < 0 || lam < 0 || bac <  0 )
			return false ;
		Player player = GameWorld.myPlayer ;
		if( player == null )
			return false ; 
		if( sb == null )
			sb = new StringBuffer() ;
		int tem = kp - player.get( MONEY1 ) ;
		int tem2 = lam - player.get( MONEY2 ) ;
		int tem3 = bac - player.get( MONEY3 ) ;
		
		if( tem < 0 )
			sb.append( "Kh\u1ea5u tr\u1eeb" +PowerString.makeColorString( "KNB" + (-tem ) , 16776960 ) + "\n" );
		else if( tem > 0 )
			sb.append( "T\u0103ng" +PowerString.makeColorString( "KNB" + tem  , 16776960 ) + "\n" );
		
		if( tem2 < 0 )
			sb.append( "Kh\u1ea5u tr\u1eeb" + PowerString.makeColorString( "L\u00e1" + ( - tem2 ) , 10144511  ) + "\n"  ) ;
		else if( tem2 > 0 )
			sb.append( "T\u0103ng" + PowerString.makeColorString( "L\u00e1" + tem2 , 10144511  ) + "\n"  ) ;
	
		if( tem3 < 0 )
			sb.append( "Kh\u1ea5u tr\u1eeb" + PowerString.makeColorString( "B\u1ea1c" + ( - tem3 ) , 12867346  ) + "\n"  ) ;
		else if( tem3 > 0 )
			sb.append( "T\u0103ng" + PowerString.makeColorString( "B\u1ea1c" + tem3 , 12867346  ) + "\n"  ) ;
		
		player.money1 = kp ;
		player.money2 = lam ;
		player.money3 = bac ;
		return true ;
	}
	
	public boolean addMember( Model model ){
		
		if( model == null  )
			return false;
		Model master = null ;
		// A player who joins a team gives up its mercenaries first.
		if( model.type == TYPE_PLAYER ){
			model.clearMercenary() ;
		}
		
		// Refuses a model already in a team, the leader itself, or any call on a model that is
		// only a member.
		if( 
				model.isInTeam()
			||
			( model.type == TYPE_PLAYER   && model.getId() == getId() )
			||
			isMember() )
			return false ;
		
		boolean exit = false ;
		if( members != null  ){
			Model other = null ;
			for( int i = 0 ;i<members.size() ;i++ ){
				other =(Model) members.elementAt( i );
				if( other != null && other.type == model.type ){
					if( 
							( model.type == TYPE_PLAYER
							&&
							 other. getId() == model.getId()
							)
							||
							(  model.type == TYPE_MERCENARY
							&&
							(( Mercenary ) other).groupId == (( Mercenary ) model).groupId
							)
							){
						exit = true ;
						break ;
					}
					
				}
			}
		}
		// An entry matching the same player id or mercenary groupId is removed first, so the model
		// ends up once, at the tail.
		if( exit ){
			if( model.type == TYPE_PLAYER )
				this.removeMember(model.getId()) ;
			else if( model.type == TYPE_MERCENARY )
				this.removeMercenary( ( ( Mercenary ) model ).groupId) ;
		}
		if( members == null )
			members = new Vector();
		
		leaderID = this.id ;
		model.leaderID = this.id ;

		// The newcomer starts at the position of the current last member, or of the leader if
		// there are none, and that model's ring is cleared. The chain therefore rebuilds from
		// there.
		if( members.size() > 0 ){
			master = ( Model ) members.lastElement() ;
		}
		else{
			master = this ;
		}
		if( master != null 
				){
			master.cleanLastMove() ;
			
			model.setPos(master.getPx(), master.getPy()) ;
		}
		model.removeControlByType( 14 ) ;
		
		model.clearAutoMoveList() ;
		
		members.addElement( model ) ;
		
		// An opposite-sex player joining a two-person-house leader rebuilds the sprite, unless the
		// sprite's nameID is already 790.
		if( isTwoPeopleHouse()   ){
			if(this.getSex() != model.getSex()
				&& model.type == TYPE_PLAYER   
					&& ( playerSprite == null
						||
					playerSprite.getnameID() != 790
							) )
				refreshWorldSprite() ;
		}
		return true ;
	}
	/**
	 * Picks the first free slot, or slot 0 when all slots are full. Only after addMember succeeds
	 * is the previous occupant of that slot removed from members and the new mercenary stored.
	 * Example: with two full slots, the mercenary in slot 0 is replaced.
	 */
	public boolean addMercenary( Model model ){
		if( model ==null || model.type != TYPE_MERCENARY  )
			return false ;
		if( merList == null )
			merList = new Model[ MAX_MERCENARY_MEMBER ] ;
		int i ;
		boolean empty = false ;
		for( i =0 ;i < merList.length; i++ ){
			if( merList[ i ] == null ){
				empty = true ;
				break ;
			}
		}
		// no free slot: the first one is replaced
		if( !empty )
			i = 0 ;
		
		if( addMember( model ) ){
			Model other = merList[ i ] ;
			if( other != null ){
				removeMercenary( (( Mercenary ) other ).groupId ) ;
			}	
			merList[ i ] = model;
			return true ;
		}
		 
		return false ;
	}
	/**
	 * Detaches any inner sprite, then attaches the pet's sprite only while PET_INNER_SHOW is set
	 * and the sprite's nameID is at least 100. Otherwise the flag is dropped.
	 */
	public void checkPetInner() {
		if(pet != null && playerSprite!=null){
			playerSprite.innerSprite=null;
			if(isTabStatus(PET_INNER_SHOW))
				if(playerSprite.getnameID() >= 100)
					playerSprite.innerSprite=pet.playerSprite;
				else
					setTabStatus(false, PET_INNER_SHOW);
		}
	}

	/**
	 * Zeroes every pair, resets the write index and clears LAST_MOVE_FILL. getLastMove then
	 * returns null until five new steps are saved.
	 */
	public void cleanLastMove(){
		setTabStatus( false , LAST_MOVE_FILL ) ;
		lastMoveBeginIndex = 0 ;
		if( lastMove == null )
			return ;
		
		for( int i  =0 ;i<lastMove.length;i++){
			lastMove[ i][0]= 0 ;
			lastMove[ i ][1] = 0 ;
		}
	}
	public void clearMember(){
		setTabStatus( false, HIDE_SPIRTE ) ;
		
		if( members != null && members.size() > 0 ){
			Model memer = null ;
			
			// Walks backwards so that removing an element does not skip the next one. Mercenaries
			// still found in merList stay; players and mercenaries no longer in merList are
			// removed.
			for( int i = members.size() -1 ; i>=0 ; i-- ){
				memer = (Model) members.elementAt( i );
				if( memer == null )
					members.removeElement(memer) ;
				else if( memer.getType() == TYPE_MERCENARY ){
					if( getMercenaryById(
							(( Mercenary ) memer ).groupId ) == null  )
						members.removeElement(memer) ;
				}
				else{
					members.removeElement(memer) ;
				}
				
			}
		}
		// With nothing left, the model leaves its team. Only this model's leaderID is reset, not
		// the leaderID of the removed models.
		if( members == null || members.size() <=0 ){
			members = null ;
			this.setLeaderID(-1) ;
			cleanLastMove();
				
		}
	}
	public void clearMemberHideStatus() {
		if( isLeader() ){
			if(  members != null ){
				for(int i=0;i<members.size();i++){
					Model model = (Model)members.elementAt(i);
					if( model != null )
						model.setTabStatus(false, 0x80000);
				}
			}
		}
	}
	/**
	 * Drops merList and every mercenary entry in members. If that leaves the team empty, the model
	 * leaves the team and its ring is cleared.
	 */
	public void clearMercenary(){
		if( merList == null || merList.length < 0 )
			return ;
		merList  =  null ;
	 	Model memer = null ;
	 	if( members != null && members.size() > 0  ){
			for( int i = members.size() - 1 ; i >=0  ; i-- ){
				memer = ( Model ) members.elementAt( i ) ;
				if( memer == null || memer.getType() == TYPE_MERCENARY ){
					members.removeElement( memer )  ;
				}
			}
			
		}
	 	if( members == null || members.size() <=0 ){
				members = null ;
				this.setLeaderID(-1) ;
				cleanLastMove();
				
		}
	}
	public void clearSettingBit( int key ){
		
		setting  =   setting  & ( ~key ) ;
	}
	
	public void clearStatusBit( int key ){
		
		status  =   status  & ( ~key ) ;
	}
	/**
	 * With icon true, only the plain sprite is built. For world sprites of player-like types, VIP
	 * drawing is chosen. The local player without STATUS_VIP gets only the extra draw for
	 * STATUS_VIP_TX_CQ. Other players with vipLevel >= 50 get both draws. Everyone else uses
	 * vipLevel2, so vipLevel2 5 enables VIP drawing with index 2.
	 */
	public GameSprite createSprite( boolean icon ){
		GameSprite sp = null ;
		switch( type ){
		case TYPE_MERCENARY :
		case TYPE_PLAYER :
		case TYPE_PLAYER_MONSTER :
		case TYPE_PLAYER_COMPETE :
			sp = createPlayerSprite(icon) ;
			if( sp !=null 
					&& !icon ){
				if( this == GameWorld.myPlayer
					&& !this.isStatusBit( STATUS_VIP ) ){
					 
					if( isStatusBit( STATUS_VIP_TX_CQ ) ){
						sp.setSuperQQDraw(true);
					}
					 
				}
				else{
					if( getVipLevel() >= 50
							&& this != GameWorld.myPlayer ){
						if( getVipLevel() > 1 ){
							sp.setVipDraw( true  ) ;
						}
						sp.setSuperQQDraw(true);
					}
					else{
						sp.setVipDraw( getVipLevel2() > 0 ) ;
						sp.setVipIndex(getVipLevel2() - 3 ) ;
					}
				}
				 
			}
			break ;
		case TYPE_NPC :
		case TYPE_MONSTER : 
			sp = GameSprite.createSprite( icon1 , icon );
			break ;
		case TYPE_PET :
		case TYPE_PET_MONSTER :
		case TYPE_COMPETE_PET :
			sp = GameSprite.createPetSpriteByIcon( icon1 , icon ) ;
			if( sp != null )
				sp.setVipDraw(false);
			break ;
		}
		return sp ;
	}
	
	// each member repeats the last move of the one walking in front of it
	public void refreshFollowTeamPixelMove(){
		// Only a player leader with at least one member drives the chain.
		if( type != TYPE_PLAYER
				|| !isLeader()
				|| members == null
				|| members.size() <= 0
				)
			return ;
		Control cont = null ;
		Model leaderMember = this ;
		Model other = null ;
		for( int i = 0 ;i < members.size() ;i++){
			other = (Model ) members.elementAt( i );
			if( other == null )
				continue ;
			// Tests the leader's fill flag for every member. Each member is given the oldest step
			// of the model in front of it, and the chain advances only past a model whose ring is
			// full. Mercenary moves are addressed through the leader id plus the mercenary's
			// groupId.
			if( isTabStatus( LAST_MOVE_FILL  ) ){
				byte[] offsetArr = leaderMember.getLastMove();
				if( offsetArr != null    ){
					if( other.type == TYPE_PLAYER ){
						cont = Control.createPixelMove( other.getId() , offsetArr[ 0 ]  ,offsetArr[ 1 ] , other.type  ) ;
					}
					else if( other.type == TYPE_MERCENARY ){
						cont = Control.createPixelMove( id , 
								offsetArr[ 0 ]  ,offsetArr[ 1 ] , other.type  , ( ( Mercenary ) other).groupId ) ;
					}
					other.addControl( cont );
					leaderMember = other ;
				}
			}
		}
	}
	
	/**
	 * Here px and py are the step offsets passed from move, shadowing the position fields. The
	 * step is saved only while the model is in a team.
	 */
	public void refreshMoveData( int px , int py ) {
		if(  type == TYPE_PLAYER ||  type == TYPE_MERCENARY ){
			refreshFollowTeamPixelMove() ;
			if( isInTeam() )
				saveLastMove( px , py );
		}
		
	}

	/**
	 * The pet repeats the owner's oldest recorded step, so it trails five steps behind, as team
	 * members do.
	 */
	public void refreshPetPixelMove(){
		if( type != TYPE_PLAYER
				|| pet == null )
			return ;
		Model other = pet ;
		if( isTabStatus( LAST_MOVE_FILL  ) ){
			byte[] offsetArr = getLastMove();
			if( offsetArr != null    ){
				 other.addControl( Control.createPixelMove(getId() ,offsetArr[ 0 ]  ,offsetArr[ 1 ] , other.getType()) ) ;
			}
		}
	}
	/**
	 * Rebuilds the world sprites of the pet, the owner and each mercenary in merList. Members that
	 * are not in merList are left as they are.
	 */
	public void refreshPlayerAllSprite(){

		if( pet != null  ){
			pet.refreshWorldSprite() ;
		}
		refreshWorldSprite() ;
		if( merList != null ){
			for(int i = 0;i< merList.length ;i++ ){
				if( merList[ i ]!= null ){
					merList[i]. refreshWorldSprite() ;
				}
			}
		}
		
	}
	public void refreshWorldSprite(){
		// The sprite is replaced, so its rotation is restored from dir, and checkPetInner attaches
		// the pet's sprite again because the inner sprite belonged to the old one.
		playerSprite = createSprite(false) ;
		setSpriteRotateByDir() ;
		if(  id == GameWorld.getPlayerID() ){	
			myHeadSprite = GameSprite.createHeadSpriteByIcon(icon1) ;
			myHeadSprite.setRotate(true) ;
		}
		checkPetInner();
	}
	public void removeControlByType( int key ){
		Control.removeControlByType( controlList , key ) ;
	}
	public boolean removeMember( int key ){
		return removeMember( key , TYPE_PLAYER ) ;
	}
	 
	/**
	 * Matches on groupId, removes the mercenary from members and then frees its slot. Returns
	 * false when it is not found or the model is not a mercenary.
	 */
	public boolean removeMercenary( Model model ) {
		if( model == null )
			return false ;
		if( model.type != TYPE_MERCENARY )
			return false ;
		if( merList == null )
			return false ;
		
		for( int i = 0 ;i < merList.length ;i++ ){
			Model other = merList[ i ] ;
			if( other != null &&
					other.type == model.type
					&& 
					(( Mercenary ) other).groupId == (( Mercenary ) model).groupId
					)
				 
			{
				this.removeMercenary( (( Mercenary )other).groupId) ;
				merList[ i ] = null ;
				return true ;
			}
		}
		
		return false ;
	}
	public void saveLastMove(   int px , int py  ){
		if( lastMove == null ){
			this.lastMove = new byte[ 5 ][ 2 ] ;
		}
		// Offsets are cast to byte, so a step outside -128..127 would wrap. Example: after the
		// fifth save the index wraps from 4 to 0 and LAST_MOVE_FILL is set.
		lastMove[ lastMoveBeginIndex ][ 0 ] = ( byte ) px ;
		lastMove[ lastMoveBeginIndex ][ 1 ] = ( byte ) py ;
		
		lastMoveBeginIndex = ( byte ) ( (lastMoveBeginIndex + 1 ) % lastMove.length ) ;
		if( lastMoveBeginIndex == 0  ){
			setTabStatus(true, LAST_MOVE_FILL ) ;
		}
	}
	
	public void setAnimationByDir( boolean b ) {
		if( playerSprite != null ){
			// True selects animation 2. False tries animation 0 and falls back to animation 4 when
			// setCurAnimation reports failure.
			if( b ){
				playerSprite.setCurAnimation( 2 ) ;
			}
			else{
				if( !playerSprite.setCurAnimation( 0 ) ){
					playerSprite.setCurAnimation( 4 ) ;
				}
			}
			setSpriteRotateByDir() ;
		}
	}
	public void setBattleIntValue( int data ){
		// Copies bits 27 to 30 from data into intValue1 and leaves every other bit alone. These
		// are the BUFFER_DIE_1HP_CHECK, BUFFER_DIE_FULLHP_CHECK, BUFFER_DIE_DELAY_CHECK and
		// TAG_IS_KEEP_OUT bits.
		for( int i = 27 ;  i <=30 ; i++ ){
			int key  = 1 << i ;
			if( Tool.isBit( key,  data ) ){
				intValue1 |= key ;
			}
			else{
				intValue1 &= ~key ;
			}
		}
	}
	
	public void setCloseness(int closeness) {
		this.closeness = closeness;
	}
	
	public void setCountryId(int id) {
		countryId = id;
	}
	public void setCountryName(String str) {
		countryName = str;
	}
	public void setCountryRank(byte rank) {
		countryRank = rank;
	}
	public void setDir(byte dir) {
		// A value outside the listed directions leaves dir unchanged.
		switch( dir  ){
		case DIR_DOWN :
		case DIR_LEFT :
		case DIR_UP :
		case DIR_RIGHT :
		case DIR_NONE :
			this.dir = dir ;
			break ;
		case DIR_LEFT_UP :
		case DIR_LEFT_DOWN :
			this.dir = DIR_LEFT ;
			break ;
		case DIR_RIGHT_UP :
		case DIR_RIGHT_DOWN :
			this.dir = DIR_RIGHT ;
			break ;
		}
	}
	public void setEnchantValue(int enchantValue) {
		this.enchantValue = enchantValue;
	}
	public void setIcon1(int icon1) {
		this.icon1 = icon1;
	}
	public void setIcon2(int icon2) {
		this.icon2 = icon2;
	}
	public void setIcon3(int icon3) {
		this.icon3 = icon3;
	}
	public void setIconpet1(int icon1) {
		this.iconpet1 = icon1;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setIntValue1(int intValue1) {
		this.intValue1 = intValue1;
	}
	
	public void setIsVIPActive(byte isVIPActive) {
		this.isVIPActive = isVIPActive;
	}
	public void setJob(byte job) {
		this.job = job;
	}
	public void setLeaderID(int leaderID) {
		this.leaderID = leaderID;
	}
	public void setLevel(byte level) {
		this.level = level;
	}
	public void setLevel2(byte level2) {
		this.level2 = level2;
	}
	public void setMode(byte mode) {
		this.mode = mode;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPet(Model pet ) {
		this.pet = pet;
		// The inner flag and inner sprite are reset for every call, including setting a null pet.
		this.setTabStatus(false ,  PET_INNER_SHOW );
		if( playerSprite!= null )
			playerSprite.innerSprite=null;
		if( this.pet!= null ){
			this.pet.follower = this ;
			// Pet styles are the low six bits of the pet's icon1. Styles 3, 4, 7, 13, 17 and 26
			// enable showing the pet inside the owner's sprite; the fall-through into default only
			// breaks.
			switch(this.pet.icon1& LEN_PET_STYLE ){
			case 3:
			case 4:
			case 7:
			case 13:
			case 17:
			case 26:
				this.setTabStatus( true ,  PET_INNER_SHOW ) ;
			default:
				break;
			}
			checkPetInner();
		}
	}
	public void setPlayerSprite(GameSprite sp) {
		playerSprite = sp;
	}
	/**
	 * Sets pixel coordinates directly. Unlike setPosition, it neither scales nor moves followers.
	 */
	public void setPos(int x , int y){
		px = x ;
		py = y ;
	}
	public void  setPosition( int x , int y ) {
		
		// Grid coordinates are scaled by 24, so cell (3,2) becomes pixel (72,48). An existing pet
		// or team is snapped along through initFollowPos.
		px = x * 24  ;
		py = y * 24  ;
		
		if( pet  !=null 
				||
				members != null 
				)
		 initFollowPos() ;
	}
	public void setRace(byte race) {
		this.race = race;
	}
	public void setRemark(String marks)
	{
		remark = marks;
	}
	public void setSetting(int setting) {
		this.setting = setting;
	}
	public void setSettingBit( int key ){
		setting |= key ;
	}
	public void setSex(byte sex) {
		this.sex = sex;
	}

	public void setShopMode(boolean b) {
		setMode( b ?  MODE_SHOP   : MODE_NORMAL) ;
	}
	public void setShoptype(byte shoptype) {
		this.shoptype = shoptype;
	}
	public void setSpriteRotateByDir () {
		if( playerSprite == null )
			return ;
		boolean rota = playerSprite.getRotate() ;
		// Right sets rotation and left clears it; up, down and none keep whatever rotation the
		// sprite already has.
		switch( dir ){
		case DIR_RIGHT :
			rota = true ;
			break ;
		case DIR_LEFT :
			rota = false ;
			break ;
		}
		if( rota != playerSprite.getRotate() ){
			playerSprite.setRotate(rota) ;
		}
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStatusBit(int key) {
		status |= key ;
	}
	public void setSuperQqLevel(byte superQqLevel) {
		this.superQqLevel = superQqLevel;
	}
	/**
	 * True sets the key's bits in intValue1 and false clears them; other bits are unchanged.
	 */
	public void setTabStatus( boolean b ,int key ){
		if( b )
			intValue1 |= key ;
		else
			intValue1 &= ~key ;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public void setVipLevel(byte vipLevel) {
		this.vipLevel = vipLevel;
	}
	
	public void setVipLevel2( byte level ) {
		this.vipLevel2 = level ;
	}
	/**
	 * Fields must be read in exactly this order. The shop name and shop type are present only in
	 * shop mode, and the country name and rank only for a country id of 0 or more. vipLevel2 comes
	 * first and vipLevel last.
	 */
	public static  void fromBytes(Message msg, Model v) {
		v.setVipLevel2( msg.getByte()	);
		v.setId		( msg.getInt()		 );
		v.setName	( msg.getString()	 );
		v.setInfo	( msg.getString()	 );
		v.setTitle	( msg.getString()	 );
		v.setLevel	( msg.getByte()	 );
		v.setLevel2	( msg.getByte()
			);
		
		v.setIcon1	( msg.getInt()		 );
		v.setIcon2	( msg.getInt()		 );

		v.setIcon3	( msg.getInt()		 );
		
		v.setSetting( msg.getInt() 
			 );
		
		 v.setStatus( msg.getInt())
					;
		
		v.setMode(msg.getByte());
		if(v.isShopMode()){
			v.shopName	= msg.getString();
			v.setShoptype(msg.getByte());
		}
		int countryIDTem = msg.getInt() ;
		v.setCountryId( countryIDTem );
		if( countryIDTem >=0 ){
			v.setCountryName(msg.getString());
			v.setCountryRank(msg.getByte());
		}
		byte temx = msg.getByte() ;
		byte temy = msg.getByte() ;
		// The position arrives as signed grid bytes, so only cells -128 to 127 can be expressed.
		// setPosition converts them to pixels and moves any pet or team already attached.
		v.setPosition( temx  ,  temy  );
		v.vipLevel = msg.getByte();
	}
}
