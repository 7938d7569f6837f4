/*
 * Defines the numeric codes the UI layer uses for actions, yes/no answers, errors and events, and
 * runs the game's screens: it builds each window from its layout, fills it with data, keeps the
 * stack of open windows and passes key and pointer input to the top one. Each code is a primitive
 * compile-time constant, so each class that reads one has the value copied in when it is compiled,
 * and changing a value here means recompiling those classes. Event ids are plain ints grouped into
 * numeric bands per feature, while the action, answer and apply codes are bytes that widen to int
 * when compared with them. Nothing here checks that values are unique, so every new id has to be
 * chosen against the ones already listed.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.Advertisement;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.Authentication;
import com.hz.core.AutoSellItem;
import com.hz.core.Boss;
import com.hz.core.ChargeActivity;
import com.hz.core.ChatUp;
import com.hz.core.City;
import com.hz.core.ColorBox;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Craftsman;
import com.hz.core.Define;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.NewEscort;
import com.hz.core.ObjectData;
import com.hz.core.OnLineReWard;
import com.hz.core.OpenVip;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.Photo;
import com.hz.core.PlayerBag;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.core.RandomMission;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WarBuild;
import com.hz.core.WarCommand;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import com.hz.main.ServerInfo;
import com.hz.main.WorldPanel;
import com.hz.sprite.GameSprite;
import com.hz.string.PixelFont;
import com.hz.string.PowerString;
import com.lori.common.AndAdvertisement;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 中文: UI处理类：处理所有UI事件。
 * English: UI processing class: handles all UI events. Each instance is one screen, made only
 * through the private constructor by the static create methods; the window stack, the layout
 * cache and the settings tables are static and shared by all screens.
 */
public class UIHandler {

	/**
	 * 特殊动作事件
	 */
	public static final byte ACTION_UI_TOURIST_ACTOR_BACK = 101;// 游客转正
	/**
	 * Together with the field above this is a byte code, 101 and 102, inside the byte range of
	 * -128 to 127; a further byte action code must also stay in that range or the declaration will
	 * not compile.
	 */
	public static final byte ACTION_UI_TOURIST_USER_BACK = 102;// 游客成为href User
	/** 用于有事情询问的时候 是的回答事件 */
	public static final byte ASK_YES = 10;
	/** 用于有事情询问的时候 否的回答事件 */
	public static final byte ASK_NO = 20;
	/** 用于applyForm 的id */
	public static final byte APPLY_HELP_ID = -10;
	/** 用于applyForm 的id */
	public static final byte APPLY_UPPAGE = -11;
	/** 用于applyForm 的id */
	public static final byte APPLY_DOWNPAGE = -12;
	
	/**
	 * A plain int threshold of 30 with no unit fixed here; because it is a compile-time constant,
	 * readers in other classes keep the old value until they are recompiled.
	 */
	public static final int DRAG_MIN_DISTANCE = 30;

	/**
	 * Error codes are the consecutive small ints 1 to 5, below the answer codes 10 and 20 and far
	 * below the lowest event id, 903.
	 */
	public static final int ERROR_NET_HTTP = 1;
	public static final int ERROR_SOCKET_INPUT = 2;
	public static final int ERROR_SOCKET_OUTPUT = 3;
	public static final int ERROR_NET_TIME_OUT = 4;
	public static final int ERROR_SEND_REQUEST = 5;
	/**
	 * The activity band runs without gaps from 8101 to 8110, so the next unused value in it is
	 * 8111.
	 */
	public static final int EVENT_ACTIVITY_TITLE = 8101;
	public static final int EVENT_ACTIVITY_LIST_WINDOW = 8102;
	public static final int EVENT_ACTIVITY_LIB = 8103;
	public static final int EVENT_ACTIVITY_LIB_CON1 = 8104;
	public static final int EVENT_ACTIVITY_LIB_CON2 = 8105;
	public static final int EVENT_ACTIVITY_TITLE1 = 8106;
	public static final int EVENT_ACTIVITY_TITLE2 = 8107;
	public static final int EVENT_ACTIVITY_LIB_CON3 = 8108;
	public static final int EVENT_ACTIVITY_FRAME = 8109;
	public static final int EVENT_ACTIVITY_PLAYER = 8110;
	/**
	 * The actor band spans 7201 to 7214; 7206 is not used by any field here, because
	 * EVENT_ACTOR_FRIEND is 7205 and EVENT_ACTOR_COUNTRY jumps to 7207.
	 */
	public static final int EVENT_ACTOR_EQUIP_INFO = 7201;
	public static final int EVENT_ACTOR_NAME = 7202;
	public static final int EVENT_ACTOR_LEVEL = 7203;
	public static final int EVENT_ACTOR_JOB = 7204;
	public static final int EVENT_ACTOR_FRIEND = 7205;
	public static final int EVENT_ACTOR_COUNTRY = 7207;
	public static final int EVENT_ACTOR_PK = 7208;
	public static final int EVENT_ACTOR_KILL = 7209;
	public static final int EVENT_ACTOR_MENU_WINDOW = 7210;
	public static final int EVENT_ACTOR_TITLE = 7211;
	public static final int EVENT_ACTOR_LEVEL_JOB = 7212;
	public static final int EVENT_ACTOR_LEVEL2 = 7213;
	public static final int EVENT_ACTOR_COMBAT = 7214;
	/**
	 * The actor-buy band is the consecutive run 20401 to 20414, well above every 11xxx id, so it
	 * cannot overlap them.
	 */
	public static final int EVENT_ACTOR_BUY_INFO_PLAYER = 20401;
	public static final int EVENT_ACTOR_BUY_JOB_SELECT = 20402;
	public static final int EVENT_ACTOR_BUY_JOB_CON = 20403;
	public static final int EVENT_ACTOR_BUY_SEX_SELECT = 20404;
	public static final int EVENT_ACTOR_BUY_SEX_CON = 20405;
	public static final int EVENT_ACTOR_BUY_SORT_SELECT = 20406;
	public static final int EVENT_ACTOR_BUY_SORT_CON = 20407;
	public static final int EVENT_ACTOR_BUY_LIST_WINDOW = 20408;
	public static final int EVENT_ACTOR_BUY_LIB = 20409;
	public static final int EVENT_ACTOR_BUY_LIB_CON1 = 20410;
	public static final int EVENT_ACTOR_BUY_LIB_CON2 = 20411;
	public static final int EVENT_ACTOR_BUY_LIB_ICON = 20412;
	public static final int EVENT_ACTOR_BUY_SEARCH_PLAYER = 20413;
	public static final int EVENT_ACTOR_BUY_LIB_SELECT = 20414;
	/**
	 * Although it is named with the actor-buy prefix, this value, 11289, lies in the 11xxx band,
	 * between EVENT_ALL_MENU_CHAT_COUNTRY_SEE at 11286 and EVENT_ALL_MENU_CANTACT_SELLER at 11299,
	 * not in the 20401 to 20414 run above.
	 */
	public static final int EVENT_ACTOR_BUY_PLAYER = 11289;
	
	/**
	 * The login-reward ids are the consecutive run 11301 to 11310, inside the same 11xxx range as
	 * the EVENT_ALL_ ids, so any value picked here must be compared with that whole range.
	 */
	public static final int EVENT_ACTOR_LOGIN_REWARD_FRAME = 11301;
	public static final int EVENT_ACTOR_LOGIN_REWARD_DAY = 11302;
	public static final int EVENT_ACTOR_LOGIN_REWARD_WINDOW = 11303;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB = 11304;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_NAME = 11305;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_DAY = 11306;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_ICON = 11307;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_LEVEL = 11308;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY2 = 11309;
	public static final int EVENT_ACTOR_LOGIN_REWARD_LIB_MONEY3 = 11310;
        /**
         * The army ids 30100 to 30103 are the largest values in the class.
         */
        public static final int EVENT_ALL_ARMY_VIEW_DECLARE_COUNTRY = 30100;
        public static final int EVENT_ALL_ARMY_AGREE_DECLARE_MONEY = 30101;
        public static final int EVENT_ALL_ARMY_REFUSE_DECLARE_MONEY = 30102;
        public static final int EVENT_ALL_ARMYBUILD_UPDATE_LEVEL = 30103;
		/**
		 * This value, 11017, sits between EVENT_ALL_ENTER_COUNTRY at 11016 and
		 * EVENT_ALL_LEAVE_COUNTRY at 11018, next to EVENT_ALL_CHANGE_LEADER at 11015.
		 */
		public static final int EVENT_ALL_APPLY_COUNTRY = 11017;
	/**
	 * The only negative int event id, -1, which keeps it apart from every positive id in the
	 * class.
	 */
	public static final int EVENT_ALL_BACK = -1;// 返回
	/**
	 * Part of the three-digit 9xx band, 903 to 966, which holds the paging, money, icon,
	 * info-panel, integral and arena ids, apart from the five-digit 11xxx ids.
	 */
	public static final int EVENT_ALL_INFO_SKIP_ANIME = 932;
	public static final int EVENT_ALL_ITEM_CHANGE_PRICE = 11109;
	public static final int EVENT_ALL_ITEM_DOWN_SHOP = 11108;
	public static final int EVENT_ALL_ITEM_USE = 11104;
	public static final int EVENT_ALL_ITEM_UN_COMPARE = 11110;
	public static final int EVENT_ALL_ITEM_COMPARE = 11098;
	public static final int EVENT_ALL_ITEM_DEL = 11101;
	public static final int EVENT_ALL_ITEM_ALL_DEL = 11102;
	public static final int EVENT_ALL_ITEM_UN_EQUIP = 11103;
	public static final int EVENT_ALL_ITEM_BIND = 11097;
	/**
	 * The item display ids fill 911 to 920: MONEY1 to MONEY3 are 911 to 913, while ICON_MONEY1 to
	 * ICON_MONEY3 count down in listing order from 916 to 914, then ICON, NAME, TIME and ORDER
	 * take 917 to 920.
	 */
	public static final int EVENT_ALL_ITEM_ORDER = 920;
	public static final int EVENT_ALL_ITEM_TIME = 919;
	public static final int EVENT_ALL_ITEM_NAME = 918;
	public static final int EVENT_ALL_ITEM_ICON = 917;
	public static final int EVENT_ALL_ITEM_ICON_MONEY3 = 916;
	public static final int EVENT_ALL_ITEM_ICON_MONEY2 = 915;
	public static final int EVENT_ALL_ITEM_ICON_MONEY1 = 914;
	public static final int EVENT_ALL_ITEM_IDENTIFY = 11099;
	public static final int EVENT_ALL_ITEM_INLAY = 11100;
	public static final int EVENT_ALL_ITEM_EQUIP = 11096;
	public static final int EVENT_ALL_ITEM_DETAIL = 11105;
	public static final int EVENT_ALL_ITEM_VIP_SELL = 11191;
	public static final int EVENT_ALL_ITEM_SCENE = 11106;
	/**
	 * The star value 11190 begins a run with VIP_SELL at 11191 and the VIP storage ids at 11192 to
	 * 11194.
	 */
	public static final int EVENT_ALL_ITEM_STAR = 11190;
	public static final int EVENT_ALL_ITEM_DEL_COUNTRY_STORE = 11115;
	public static final int EVENT_ALL_ITEM_GET_COUNTRY_STORE = 11114;
	public static final int EVENT_ALL_ITEM_PUT_COUNTRY_STORE = 11113;
	public static final int EVENT_ALL_ITEM_PUT_STORAGE = 11111;
	public static final int EVENT_ALL_ITEM_GET_STORAGE = 11112;
	public static final int EVENT_ALL_ITEM_GET_VIP_STORAGE = 11193;
	public static final int EVENT_ALL_ITEM_PUT_VIP_STORAGE = 11192;
	public static final int EVENT_ALL_ITEM_REFRESH_VIP_STORAGE = 11194;
	/**
	 * The goods ids form two runs, 11086 to 11093 and 11120 to 11125, where this field at 11125
	 * follows EVENT_ALL_GOOD_SUPPLY_ORDER at 11124; EVENT_ALL_GOOD_NEW_ ids sit apart at 11026 to
	 * 11028.
	 */
	public static final int EVENT_ALL_GOOD_AUTO_SUPPLY_ORDER=11125;
	public static final int EVENT_ALL_GOOD_ORDER_LIST = 11090;
	public static final int EVENT_ALL_COUNTRY_WAR = 11215;

	/**
	 * The achievement ids split on the hundreds digit: 9101 to 9110 for the first group and 9201
	 * to 9209 for the list and tab group.
	 */
	public static final int EVENT_ACHIEVE_TITLE = 9101;
	public static final int EVENT_ACHIEVE_SELECT_TITLE = 9102;
	public static final int EVENT_ACHIEVE_TYPE_WINDOW = 9103;
	public static final int EVENT_ACHIEVE_POINT = 9104;
	public static final int EVENT_ACHIEVE_RANK = 9105;
	public static final int EVENT_ACHIEVE_COUNT = 9106;
	public static final int EVENT_ACHIEVE_LIB = 9107;
	public static final int EVENT_ACHIEVE_LIB_TYPE_TITLE = 9108;
	public static final int EVENT_ACHIEVE_LIB_TYPE_INFO = 9109;
	public static final int EVENT_ACHIEVE_LIB_TYPE_COUNT = 9110;
	public static final int EVENT_ACHIEVE_LIST_WINDOW = 9201;
	public static final int EVENT_ACHIEVE_GET_ALL_REWARD = 9202;
	public static final int EVENT_ACHIEVE_LIST_LIB = 9203;
	public static final int EVENT_ACHIEVE_LIST_LIB_TITLE = 9204;
	public static final int EVENT_ACHIEVE_LIST_LIB_INFO = 9205;
	public static final int EVENT_ACHIEVE_LIST_LIB_COUNT = 9206;
	/**
	 * The three tab ids are consecutive, 9207 to 9209, so a tab number from 1 to 3 maps to its id
	 * as 9206 plus the number, for example 2 gives 9208.
	 */
	public static final int EVENT_ACHIEVE_TAB_1 = 9207;
	public static final int EVENT_ACHIEVE_TAB_2 = 9208;
	public static final int EVENT_ACHIEVE_TAB_3 = 9209;
	public static final int EVENT_ALL_ALL_VIEW_WORLD_SHOP = 11321;
	public static final int EVENT_ALL_ARENA_POINT = 963;
	/**
	 * The bag ids are 11151 here and 11150 on the next line, listed in reverse order of value.
	 */
	public static final int EVENT_ALL_BAG_OPERATE_GOOD_ITEM = 11151;
	public static final int EVENT_ALL_BAG_OPERATE_MAIL_ITEM = 11150;
	public static final int EVENT_ALL_CARD_MAKE = 11037;
	public static final int EVENT_ALL_CARD_VIEW = 11036;
	public static final int EVENT_ALL_CHANGE_LEADER = 11015;
	public static final int EVENT_ALL_CITY_CHANGE_NAME = 11140;
	public static final int EVENT_ALL_CITY_CHANGE_SIGN = 11141;
	public static final int EVENT_ALL_CITY_GET_MONEY = 11142;
	public static final int EVENT_ALL_CITY_INTO = 11143;
	public static final int EVENT_ALL_COUNTRY_BOSS = 11324;
	public static final int EVENT_ALL_COUNTRY_BOSS_ACTIVATE = 11326;
	public static final int EVENT_ALL_DEL_TEAM = 11012;
	/**
	 * This paging id, 903, is the lowest positive event value in the class.
	 */
	public static final int EVENT_ALL_DOWNPAGE = 903;
	public static final int EVENT_ALL_ENTER_COUNTRY = 11016;
	public static final int EVENT_ALL_GOOD_BACK_SELL = 11093;
	public static final int EVENT_ALL_GOOD_BUY = 11120;
	public static final int EVENT_ALL_GOOD_CANCEL_ORDER = 11123;
	public static final int EVENT_ALL_GOOD_GET_ORDER = 11122;
	public static final int EVENT_ALL_GOOD_MY_ORDER = 11091;
	public static final int EVENT_ALL_GOOD_NEW_OPE_BUY = 11026;
	public static final int EVENT_ALL_GOOD_NEW_ORDER_LIST = 11027;
	public static final int EVENT_ALL_GOOD_NEW_SUPPLY_LIST = 11028;
	public static final int EVENT_ALL_GOOD_OPE_BUY = 11086;
	public static final int EVENT_ALL_GOOD_OPE_SELL = 11087;
	public static final int EVENT_ALL_GOOD_PUBLISH_ORDER = 11121;
	public static final int EVENT_ALL_GOOD_SELL = 11092;
	public static final int EVENT_ALL_GOOD_SUPPLY = 11089;
	public static final int EVENT_ALL_GOOD_SUPPLY_LIST = 11088;
	public static final int EVENT_ALL_GOOD_SUPPLY_ORDER = 11124;
	/**
	 * The info-panel ids run from 921 to 966 with gaps: 954 to 956, 959, 961, 964 and 965 are not
	 * used by any field here.
	 */
	public static final int EVENT_ALL_INFO_CHAT_LOCATION = 948;
	public static final int EVENT_ALL_INFO_DUR_BROCKEN = 937;
	public static final int EVENT_ALL_INFO_KEY_WORLD_MENU = 943;
	public static final int EVENT_ALL_INFO_LEADER_FORCE = 933;
	public static final int EVENT_ALL_INFO_NEW_EVENT = 941;
	public static final int EVENT_ALL_INFO_NEW_MAIL = 936;
	public static final int EVENT_ALL_INFO_NEW_POINT = 935;
	public static final int EVENT_ALL_INFO_NEW_PRIVATE_CHAT = 942;
	public static final int EVENT_ALL_INFO_NOTICE_LOCATION = 949;
	public static final int EVENT_ALL_INFO_PANEL = 921;
	public static final int EVENT_ALL_INFO_PET_EXP = 958;
	public static final int EVENT_ALL_INFO_PET_HP = 928;
	public static final int EVENT_ALL_INFO_PET_ICON = 926;
	public static final int EVENT_ALL_INFO_PET_INFO_HEAD = 946;
	public static final int EVENT_ALL_INFO_PET_INFO_HPMP = 947;
	public static final int EVENT_ALL_INFO_PET_LEVEL = 927;
	public static final int EVENT_ALL_INFO_PET_MP = 929;
	public static final int EVENT_ALL_INFO_PET_ORDER_AUTO = 934;
	public static final int EVENT_ALL_INFO_PET_ORDER_HAND = 940;
	public static final int EVENT_ALL_INFO_PET_PANEL = 931;
	public static final int EVENT_ALL_INFO_PLAYER_EXP = 957;
	public static final int EVENT_ALL_INFO_PLAYER_HP = 924;
	public static final int EVENT_ALL_INFO_PLAYER_ICON = 922;
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HEAD = 944;
	public static final int EVENT_ALL_INFO_PLAYER_INFO_HPMP = 945;
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL = 923;
	/**
	 * LEVEL2 is 966, the highest 9xx id, far from EVENT_ALL_INFO_PLAYER_LEVEL at 923, so the two
	 * are not adjacent.
	 */
	public static final int EVENT_ALL_INFO_PLAYER_LEVEL2 = 966;
	public static final int EVENT_ALL_INFO_PLAYER_MP = 925;
	public static final int EVENT_ALL_INFO_PLAYER_PANEL = 930;
	public static final int EVENT_ALL_INFO_POINT_LOCATION = 950;
	public static final int EVENT_ALL_INFO_PROMPT_LOCATION = 951;
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_1 = 952;
	public static final int EVENT_ALL_INFO_SET_EXPLAIN_2 = 953;
	public static final int EVENT_ALL_INFO_SMALL_MAP = 939;
	public static final int EVENT_ALL_INFO_TEAM_ICON = 938;
	public static final int EVENT_ALL_INTEGRAL = 960;
	/**
	 * The combine ids 11183 to 11189 interleave with the integral ids 11180 to 11182 and 11187,
	 * and the pet combine id stands apart at 11195.
	 */
	public static final int EVENT_ALL_ITEM_COMBIN_CONTINUE = 11185;
	public static final int EVENT_ALL_ITEM_COMBIN_DO = 11184;
	public static final int EVENT_ALL_ITEM_COMBIN_PET_DO = 11195;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE = 11186;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_POWER = 11188;
	public static final int EVENT_ALL_ITEM_COMBIN_REPLACE_SKILL = 11189;
	public static final int EVENT_ALL_ITEM_COMBIN_SURE = 11183;
	public static final int EVENT_ALL_ITEM_GOOD_PET_DETAIL = 11119;
	public static final int EVENT_ALL_ITEM_INTEGRAL_BUY = 11187;
	public static final int EVENT_ALL_ITEM_INTEGRAL_CANCEL = 11180;
	public static final int EVENT_ALL_ITEM_INTEGRAL_EQUIP = 11182;
	public static final int EVENT_ALL_ITEM_INTEGRAL_SURE = 11181;
	/**
	 * MONEY1 to MONEY3 take 911 to 913, just below the icon money ids 914 to 916.
	 */
	public static final int EVENT_ALL_ITEM_MONEY1 = 911;
	public static final int EVENT_ALL_ITEM_MONEY2 = 912;
	public static final int EVENT_ALL_ITEM_MONEY3 = 913;
	public static final int EVENT_ALL_ITEM_ONE_MONEY_ICON = 962;
	public static final int EVENT_ALL_ITEM_REFURSE = 11116;
	public static final int EVENT_ALL_ITEM_STALL_BUY = 11117;
	public static final int EVENT_ALL_ITEM_STALL_PET_DETAIL = 11118;
	public static final int EVENT_ALL_ITEM_UP_SHOP = 11107;
	/**
	 * The team ids span 11008 to 11014: invite 11008, join 11009, delete team 11012, leave 11013
	 * and kick 11014, with delete relation at 11011.
	 */
	public static final int EVENT_ALL_KICK_TEAMER = 11014;
	public static final int EVENT_ALL_LEAVE_COUNTRY = 11018;
	public static final int EVENT_ALL_LEAVE_TEAM = 11013;
	/**
	 * The mail action ids are the consecutive run 11080 to 11085, just below the goods ids that
	 * start at 11086.
	 */
	public static final int EVENT_ALL_MAIL_DEL = 11084;
	public static final int EVENT_ALL_MAIL_PICK = 11083;
	public static final int EVENT_ALL_MAIL_REFUSE = 11081;
	public static final int EVENT_ALL_MAIL_REGAIN = 11082;
	public static final int EVENT_ALL_MAIL_REPLY = 11080;
	public static final int EVENT_ALL_MAIL_SEND = 11085;
	/**
	 * The menu ids begin at 11000 for EVENT_ALL_MENU_CHAT and spread through the 11xxx range with
	 * gaps.
	 */
	public static final int EVENT_ALL_MENU_ACHIEVE = 11220;
	public static final int EVENT_ALL_MENU_ACTIVITY_LIST = 11216;
	public static final int EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD = 11313;
	public static final int EVENT_ALL_MENU_ADD_MASTER = 11252;
	public static final int EVENT_ALL_MENU_ALBUMS_LIST = 11221;
	public static final int EVENT_ALL_MENU_BIND_MAIL = 11301;
	public static final int EVENT_ALL_MENU_BIND_PHONE = 11258;
	/** The system menu's ID card binding (GameWorld.doBindIDCard). */
	public static final int EVENT_ALL_MENU_BIND_ID_CARD = 11370;
	public static final int EVENT_ALL_MENU_BLACK = 11002;
	public static final int EVENT_ALL_MENU_CANCEL_BIND = 11266;
	public static final int EVENT_ALL_MENU_CANTACT_SELLER = 11299;
	public static final int EVENT_ALL_MENU_CHANGE_PASSWORD = 11270;
	public static final int EVENT_ALL_MENU_CHAT = 11000;
	public static final int EVENT_ALL_MENU_CHAT_COUNTRY_SEE = 11286;
	public static final int EVENT_ALL_MENU_CHAT_ITEM_SEE = 11250;
	public static final int EVENT_ALL_MENU_CHAT_MISSION_SEE = 11251;
	public static final int EVENT_ALL_MENU_CHAT_SAME_CHANNEL = 11241;
	public static final int EVENT_ALL_MENU_CHAT_SET = 11242;
	public static final int EVENT_ALL_MENU_COUNTRY_ADJUST_JOB = 11161;
	public static final int EVENT_ALL_MENU_COUNTRY_APPOINT_TASK = 11164;
	public static final int EVENT_ALL_MENU_COUNTRY_BECOME_KING = 11162;
	public static final int EVENT_ALL_MENU_COUNTRY_HONOR = 11243;
	public static final int EVENT_ALL_MENU_COUNTRY_PUBLISH_TASK = 11163;
	public static final int EVENT_ALL_MENU_DEL_MASTER = 11253;
	public static final int EVENT_ALL_MENU_DEL_RELATION = 11011;
	/**
	 * 11500 is above every other EVENT_ALL_MENU_ value shown, the highest of which is 11314.
	 */
	public static final int EVENT_ALL_MENU_END = 11500;
	public static final int EVENT_ALL_MENU_ENTER_CAMERA = 11245;
	public static final int EVENT_ALL_MENU_FIND_PASSWORD = 11265;
	public static final int EVENT_ALL_MENU_FRIEND = 11001;
	public static final int EVENT_ALL_MENU_GAME_CLOSE = 11247;
	public static final int EVENT_ALL_MENU_GAME_HELP = 11261;
	public static final int EVENT_ALL_MENU_GAME_SETTING = 11260;
	public static final int EVENT_ALL_MENU_INFODATA_LIST = 11217;
	public static final int EVENT_ALL_MENU_INVITE_COUNTRY = 11004;
	public static final int EVENT_ALL_MENU_INVITE_TEAM = 11008;
	public static final int EVENT_ALL_MENU_JOIN_TEAM = 11009;
	public static final int EVENT_ALL_MENU_KEY_RESOLVE = 11285;
	public static final int EVENT_ALL_MENU_LOCK_USER = 11267;
	public static final int EVENT_ALL_MENU_LOGIN_ENTER = 11238;
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW = 11306;
	public static final int EVENT_ALL_MENU_LOTTERY_DRAW_PLAYER = 11307;
	/**
	 * The mail receive ids take 11273 to 11278, just after the two mail send ids at 11271 and
	 * 11272.
	 */
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PAY = 11275;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_PLAYER = 11273;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SEND = 11277;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_SYSTEM = 11276;
	public static final int EVENT_ALL_MENU_MAIL_RECEIVE_TASK = 11274;
	public static final int EVENT_ALL_MENU_MAIL_RECIEVE_BACK = 11278;
	public static final int EVENT_ALL_MENU_MAIL_SEND_GM = 11272;
	public static final int EVENT_ALL_MENU_MAIL_SEND_PLAYER = 11271;
	public static final int EVENT_ALL_MENU_MAIN_SETTING = 11257;
	public static final int EVENT_ALL_MENU_MASTER_ACCEPT_APPRENTICE = 11304;
	public static final int EVENT_ALL_MENU_MASTER_LIST = 11305;
	/**
	 * The mix-server ids fill 11309 to 11312 in pairs: actor join and can at 11309 and 11310,
	 * country join and can at 11311 and 11312.
	 */
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_CAN = 11310;
	public static final int EVENT_ALL_MENU_MIX_SERVER_ACTOR_JOIN = 11309;
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_CAN = 11312;
	public static final int EVENT_ALL_MENU_MIX_SERVER_COUNTRY_JOIN = 11311;
	public static final int EVENT_ALL_MENU_MODIFY_ACTOR = 11254;
	public static final int EVENT_ALL_MENU_MODIFY_PLAYER = 11255;
	public static final int EVENT_ALL_MENU_MONSTER_LIST = 11218;
	public static final int EVENT_ALL_MENU_MY_ALBUMS = 11222;
	public static final int EVENT_ALL_MENU_MY_CARD = 11223;
	public static final int EVENT_ALL_MENU_NEAR = 11225;
	/**
	 * At 11314, one past EVENT_ALL_MENU_ACTOR_LOGIN_GET_REWARD at 11313, this is the largest menu
	 * id below EVENT_ALL_MENU_END.
	 */
	public static final int EVENT_ALL_MENU_NEW_ESCORT_LIST = 11314;


	/**
	 * The menu codes from here down are not kept in value order, and Java does not stop two fields
	 * from holding the same int, so search the whole class for a number before assigning it to a
	 * new field.
	 */
	public static final int EVENT_ALL_MENU_NOTICE = 11227;// 公告
	public static final int EVENT_ALL_MENU_PAY_INFO = 11244;// 支付信息
	public static final int EVENT_ALL_MENU_PHOTO_COMMENT_DELETE = 11300;// 删除评论
	/**
	 * PK at 11003 is the lowest menu code; SEE_CITY 11005, SEND_MAIL 11006, SEE_SHOP 11007 and
	 * SEE_INFO 11010 sit just above it but are declared further down.
	 */
	public static final int EVENT_ALL_MENU_PK = 11003;// PK
	public static final int EVENT_ALL_MENU_PLATFORM_CENTER = 11279;
	public static final int EVENT_ALL_MENU_PLAYERCARD_TO_PHOTO = 11308;
	public static final int EVENT_ALL_MENU_PLAYER_EVENT = 11249;
	public static final int EVENT_ALL_MENU_PLAYER_TRY_PLAYER = 11240;
	public static final int EVENT_ALL_MENU_REGISTER = 11239;
	public static final int EVENT_ALL_MENU_RANK = 11287;// 排行
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE = 11290;
	public static final int EVENT_ALL_MENU_SEE_ACHIEVE_SHOP = 11291;
	public static final int EVENT_ALL_MENU_SEND_MAIL_BY_ID = 11246;
	/**
	 * The WORLD_* entries form one unbroken run from WORLD_GRID 11200 and WORLD_ITEM 11201,
	 * declared later, through SETTING 11202 to MERCENARY 11213, with MY_COUNTRY taking the next
	 * value, 11214.
	 */
	public static final int EVENT_ALL_MENU_WORLD_SETTING = 11202;
	public static final int EVENT_ALL_MENU_WORLD_PET = 11203;
	public static final int EVENT_ALL_MENU_WORLD_MAIL = 11204;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_ROOM = 11205;
	public static final int EVENT_ALL_MENU_WORLD_CHAT_INPUT = 11206;
	public static final int EVENT_ALL_MENU_WORLD_MISSION = 11207;
	public static final int EVENT_ALL_MENU_WORLD_EQUIP = 11208;
	public static final int EVENT_ALL_MENU_WORLD_PLAYER = 11209;
	public static final int EVENT_ALL_MENU_WORLD_NEAR = 11210;
	public static final int EVENT_ALL_MENU_WORLD_COUNTRY = 11211;
	public static final int EVENT_ALL_MENU_WORLD_CITY = 11212;
	public static final int EVENT_ALL_MENU_WORLD_MERCENARY = 11213;
	public static final int EVENT_ALL_MY_COUNTRY = 11214;// 查看我的国家
	public static final int EVENT_ALL_MENU_SHOPING = 11224;// 商城

	public static final int EVENT_ALL_MENU_TEAM = 11226;// 组队

	public static final int EVENT_ALL_MENU_SKILL_TAB = 11237;// 技能页签

	/**
	 * STALL_START, STALL_END and STALL_RECORD take 11234, 11235 and 11236, directly below
	 * SKILL_TAB at 11237.
	 */
	public static final int EVENT_ALL_MENU_STALL_START = 11234;

	public static final int EVENT_ALL_MENU_STALL_END = 11235;

	public static final int EVENT_ALL_MENU_STALL_RECORD = 11236;
	/** 进入城内 */
	public static final int EVENT_ALL_MENU_SEE_CITY = 11005;// 进入城内
	/** 查看商店 */
	public static final int EVENT_ALL_MENU_SEE_SHOP = 11007;// 查看商店
	/** 发送邮件 */
	public static final int EVENT_ALL_MENU_SEND_MAIL = 11006;// 发送邮件

	/** 玩家设置 */
	public static final int EVENT_ALL_MENU_PLAYER_SETTING = 11256;// 玩家设置

	/** 助手设置 */
	public static final int EVENT_ALL_MENU_USER_MANAGE = 11259;// 助手设置

	/** 版本升级 */
	public static final int EVENT_ALL_MENU_VERSION_UPDATE = 11262;// 版本升级

	/** 神兽特殊说明 */
	public static final int EVENT_ALL_MENU_PET_EXPLAIN = 11263;// 神兽特殊说明

	/** 重置密码 */
	public static final int EVENT_ALL_MENU_RESET_PASSWORD = 11264;// 重置密码

	/** 解锁用户 */
	public static final int EVENT_ALL_MENU_UNLOCK_USER = 11268;// 解锁用户

	/** 用户申诉 */
	public static final int EVENT_ALL_MENU_USER_APPEAL = 11269;// 用户申诉

	/** 安全锁 */
	public static final int EVENT_ALL_MENU_SAFELOCK = 11288;// 安全锁

	/** 显示开通VIP */
	public static final int EVENT_ALL_MENU_VIP_ACTIVATE = 11302;// 显示开通VIP

	/** 显示VIP特权 */
	public static final int EVENT_ALL_MENU_VIP_PRIVILEGE = 11303;// 显示VIP特权

	/**
	 * SHOPPLAYER_* codes run without a gap from INFO 11292 to COUNTRY 11297, and RECMAIL_REPORT
	 * follows at 11298; STORE_VIP breaks the run at 11315, so a range test such as 11292 to 11297
	 * would not catch it.
	 */
	public static final int EVENT_ALL_MENU_SHOPPLAYER_INFO = 11292;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_BAG = 11293;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_PETLIST = 11294;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE = 11295;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_CITY = 11296;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_COUNTRY = 11297;

	public static final int EVENT_ALL_MENU_RECMAIL_REPORT = 11298;

	public static final int EVENT_ALL_MENU_SHOPPLAYER_STORE_VIP = 11315;

	/**
	 * PAGEINFO 904, PAGEINFO_NEW 964 and UPPAGE 902 are three distinct values, so code matching
	 * one of them receives nothing for the other two.
	 */
	public static final int EVENT_ALL_PAGEINFO = 904;// 切换到上一页面 TOP_RIGHT
	public static final int EVENT_ALL_PAGEINFO_NEW = 964;// 上一页
	/**
	 * MONEY1 to MONEY3 at 907–909 pair with REMARK1_MONEY1 to REMARK1_MONEY3 at 954–956; each
	 * REMARK1 value is its MONEY value plus 47, for example 908 + 47 = 955.
	 */
	public static final int EVENT_ALL_MONEY1 = 907; // 铜贝
	public static final int EVENT_ALL_MONEY2 = 908;// 银贝
	public static final int EVENT_ALL_MONEY3 = 909;// 钻石
	public static final int EVENT_ALL_REMARK1_MONEY1 = 954;// 播放提示音 铜贝
	public static final int EVENT_ALL_REMARK1_MONEY2 = 955;// 播放提示音 银贝
	public static final int EVENT_ALL_REMARK1_MONEY3 = 956;// 播放提示音 元宝券
	public static final int EVENT_ALL_QUIT_BATTLE_SEE = 959;// 退出战斗观战
	/**
	 * SKYARENA_POINT at 965 is the highest code in the sub-1000 band, one above PAGEINFO_NEW at
	 * 964.
	 */
	public static final int EVENT_ALL_SKYARENA_POINT = 965;// 活动的积分

	public static final int EVENT_ALL_UPPAGE = 902;// 返回

	/** 查看信息 */
	public static final int EVENT_ALL_MENU_SEE_INFO = 11010;// *查看信息
	/**
	 * GRID and ITEM open the WORLD_* run declared above, taking 11200 and 11201 ahead of
	 * WORLD_SETTING at 11202.
	 */
	public static final int EVENT_ALL_MENU_WORLD_GRID = 11200;// *查看格子
	public static final int EVENT_ALL_MENU_WORLD_ITEM = 11201;// *查看物品

	/** 查看星级 */
	public static final int EVENT_ALL_MENU_SHOW_STAR = 11316;// 显示道具星级

	/**
	 * VIEW_BATTLE through VIEW_WORLD_BUFF use the consecutive values 11280 to 11284, while
	 * SPRITE_GUIDE and DEL_AUTO_FIRE jump ahead to 11318 and 11319.
	 */
	public static final int EVENT_ALL_MENU_VIEW_BATTLE = 11280;
	public static final int EVENT_ALL_MENU_WORLD_MAP = 11281;
	public static final int EVENT_ALL_MENU_WAR_RANKLIST = 11282;// 查看阵营排行
	public static final int EVENT_ALL_MENU_WAR_DECLARE = 11283;
	public static final int EVENT_ALL_VIEW_WORLD_BUFF = 11284;// buff查看
	public static final int EVENT_ALL_VIEW_WORLD_SPRITE_GUIDE = 11318;// 小精灵提示
	public static final int EVENT_ALL_VIEW_WORLD_DEL_AUTO_FIRE = 11319;// 关闭自动组队

	/**
	 * TITLE_DOING at 11317 falls between SHOW_STAR 11316 and VIEW_WORLD_SPRITE_GUIDE 11318,
	 * although it is declared apart from both.
	 */
	public static final int EVENT_ALL_MENU_TITLE_DOING = 11317;

	public static final int EVENT_ALL_MENU_RELATION = 11219;// *侠侣
	public static final int EVENT_ALL_MENU_RELATION_FLY = 11248;// *侠侣传送

	/**
	 * The SYSTEM_* codes are consecutive, from PLAYER_LIST 11228 to DEBUG_MENU 11233.
	 */
	public static final int EVENT_ALL_MENU_SYSTEM_PLAYER_LIST = 11228;
	public static final int EVENT_ALL_MENU_SYSTEM_CHAT_SET = 11229;// *聊天设置
	public static final int EVENT_ALL_MENU_SYSTEM_MOVE = 11230;// 传送
	public static final int EVENT_ALL_MENU_SYSTEM_QUIT = 11231;// 回城
	public static final int EVENT_ALL_MENU_SYSTEM_REFLASH = 11232;// 刷新
	public static final int EVENT_ALL_MENU_SYSTEM_DEBUG_MENU = 11233;// *作弊命令

	/**
	 * PAY_ACHIEVE 11320, SKY_ARENA_MENU 11322, PLAYER_LEVEL2_ICON 11323 and NINE_ONE_ICON 11325
	 * leave 11321, 11324 and 11326 unassigned by this class.
	 */
	public static final int EVENT_ALL_NINE_ONE_ICON = 11325;// 9.01多倍领取元宝券
	public static final int EVENT_ALL_SKY_ARENA_MENU = 11322;// 空岛乱斗的点击事件
	public static final int EVENT_ALL_PAY_ACHIEVE = 11320;

	/**
	 * PLAYERCARD codes take 11170 to 11173 and the PLAYERSELL codes below take 11190 to 11193,
	 * each group four consecutive values in declaration order.
	 */
	public static final int EVENT_ALL_PLAYERCARD_TITLE = 11170;
	public static final int EVENT_ALL_PLAYERCARD_BACKGROUND = 11171;
	public static final int EVENT_ALL_PLAYERCARD_STYLE = 11172;
	public static final int EVENT_ALL_PLAYERCARD_INFO = 11173;

	public static final int EVENT_ALL_PLAYERSELL_SELL = 11190;
	public static final int EVENT_ALL_PLAYERSELL_CANCEL = 11191;
	public static final int EVENT_ALL_PLAYERSELL_STATUS = 11192;
	public static final int EVENT_ALL_PLAYERSELL_PRICE = 11193;
	public static final int EVENT_ALL_PLAYER_LEVEL2_ICON = 11323;// 角色等级的图标领取元宝券

	/**
	 * Task codes fill 11023 to 11027 but are declared out of order: ACCEPT 11023, PATH 11024, DEL
	 * 11025, SUBMIT 11026, ITEM_SEE 11027; DIRECT_STEP2 and OFF_ACTIVATE sit apart at 11095 and
	 * 11094.
	 */
	public static final int EVENT_ALL_TASK_PATH = 11024;// 任务路径
	public static final int EVENT_ALL_TASK_ACCEPT = 11023;// 接受任务
	public static final int EVENT_ALL_TASK_SUBMIT = 11026;// 提交任务
	public static final int EVENT_ALL_TASK_ITEM_SEE = 11027;// 查看物品
	public static final int EVENT_ALL_TASK_DEL = 11025;// 删除任务
	public static final int EVENT_ALL_TASK_DIRECT_STEP2 = 11095;// 直接完成
	public static final int EVENT_ALL_TASK_OFF_ACTIVATE = 11094;// 免费激活

	/**
	 * VIEW, DROP, LEARN and AUTO_SET take 11019 to 11022 in declaration order, while
	 * AUTO_INITIATIVE below jumps to 11039.
	 */
	public static final int EVENT_ALL_SKILL_VIEW = 11019;// 查看技能
	public static final int EVENT_ALL_SKILL_DROP = 11020;// 废弃技能
	public static final int EVENT_ALL_SKILL_LEARN = 11021;// 学习技能
	public static final int EVENT_ALL_SKILL_AUTO_SET = 11022;// 设置自动技能
	/** 设置开启自动技能 **/
	public static final int EVENT_ALL_SKILL_AUTO_INITIATIVE = 11039;

	/**
	 * LIST_MENU 30068 and BUILD_LIST 30069 belong to the war run that the WAR_* block further down
	 * fills from 30050 to 30070.
	 */
	public static final int EVENT_ALL_WAR_ARMY_LIST_MENU = 30068;
	public static final int EVENT_ALL_WAR_ARMY_BUILD_LIST = 30069;

	/**
	 * PETCOMPOSITE_IMMEDIATELY and SELECT_DATA at 11327 and 11328 are the highest menu-band codes
	 * in the class.
	 */
	public static final int EVENT_ALL_PETCOMPOSITE_IMMEDIATELY = 11327;
	public static final int EVENT_ALL_PETCOMPOSITE_SELECT_DATA = 11328;

	public static final int EVENT_ALL_RANDOM_MISSION_MENU = 11029;// 随机副本进程
	public static final int EVENT_ALL_RANDOM_MISSION_REFLASH = 11030;// 随机副本进程 刷新

	/**
	 * ARMY_MENU at 30055 fills the slot between WAR_SOLDIER_ARRAY 30054 and WAR_POWER_MENU 30056
	 * in the war run.
	 */
	public static final int EVENT_ALL_WAR_ARMY_MENU = 30055;// 军队整合

	/**
	 * The MER_PET_* fields use every value from 11130 to 11139 exactly once, but they are sorted
	 * by name, so value order differs: CHANGE_NAME is 11130 and ADD_SKILL 11139.
	 */
	public static final int EVENT_ALL_MER_PET_ADD_SKILL = 11139;
	public static final int EVENT_ALL_MER_PET_BUY = 11136;
	public static final int EVENT_ALL_MER_PET_CHANGE_NAME = 11130;
	public static final int EVENT_ALL_MER_PET_DETAIL = 11133;
	public static final int EVENT_ALL_MER_PET_DROP = 11134;
	public static final int EVENT_ALL_MER_PET_FIGHT = 11131;
	public static final int EVENT_ALL_MER_PET_ITEM = 11135;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET = 11138;
	public static final int EVENT_ALL_MER_PET_ITEM_RESET2 = 11137;
	public static final int EVENT_ALL_MER_PET_NOT_FIGHT = 11132;

	/**
	 * The MODEL_* fields are sorted by name rather than by value, yet together they use every
	 * value from GAMESPRITE 30000 to WAR_SHENFEN 30038 exactly once.
	 */
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_NO = 30036;
	public static final int EVENT_ALL_MODEL_COUNTRY_APPLY_YES = 30035;
	public static final int EVENT_ALL_MODEL_COUNTRY_BOOK = 30033;
	public static final int EVENT_ALL_MODEL_COUNTRY_HONOR = 30032;
	public static final int EVENT_ALL_MODEL_COUNTRY_NAME = 30030;
	public static final int EVENT_ALL_MODEL_COUNTRY_RANK = 30031;
	public static final int EVENT_ALL_MODEL_FIGHT = 30014;
	public static final int EVENT_ALL_MODEL_FIGHT_TEXT = 30025;
	public static final int EVENT_ALL_MODEL_GAMESPRITE = 30000;
	public static final int EVENT_ALL_MODEL_HP_BAR = 30006;
	public static final int EVENT_ALL_MODEL_HP_VALUE = 30007;
	public static final int EVENT_ALL_MODEL_ID = 30028;
	public static final int EVENT_ALL_MODEL_JOB = 30003;
	public static final int EVENT_ALL_MODEL_LEVEL = 30002;
	public static final int EVENT_ALL_MODEL_LEVEL_BAR = 30024;
	public static final int EVENT_ALL_MODEL_LV_JOB = 30004;
	public static final int EVENT_ALL_MODEL_MENU_1 = 30009;
	public static final int EVENT_ALL_MODEL_MENU_2 = 30010;
	public static final int EVENT_ALL_MODEL_MENU_3 = 30011;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON1 = 30012;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON2 = 30013;
	public static final int EVENT_ALL_MODEL_MENU_BUTTON_PANEL = 30026;
	public static final int EVENT_ALL_MODEL_MENU_WINDOW = 30008;
	/**
	 * Each money icon code is its amount code plus 3: MONEY1 30016 pairs with MONEY1_ICON 30019,
	 * MONEY3 30018 with MONEY3_ICON 30021, and MONEY_PANEL 30015 sits just below the three.
	 */
	public static final int EVENT_ALL_MODEL_MONEY1 = 30016;
	public static final int EVENT_ALL_MODEL_MONEY1_ICON = 30019;
	public static final int EVENT_ALL_MODEL_MONEY2 = 30017;
	public static final int EVENT_ALL_MODEL_MONEY2_ICON = 30020;
	public static final int EVENT_ALL_MODEL_MONEY3 = 30018;
	public static final int EVENT_ALL_MODEL_MONEY3_ICON = 30021;
	public static final int EVENT_ALL_MODEL_MONEY_PANEL = 30015;
	public static final int EVENT_ALL_MODEL_NAME = 30001;
	public static final int EVENT_ALL_MODEL_ONLINE = 30034;
	public static final int EVENT_ALL_MODEL_RACE = 30029;
	public static final int EVENT_ALL_MODEL_TEAM = 30005;
	public static final int EVENT_ALL_MODEL_TIME = 30022;
	public static final int EVENT_ALL_MODEL_TITLE = 30027;
	public static final int EVENT_ALL_MODEL_TYPE = 30023;
	public static final int EVENT_ALL_MODEL_WAR_KILL_INFO = 30037;
	public static final int EVENT_ALL_MODEL_WAR_SHENFEN = 30038;

	/**
	 * PHOTO codes run from UPLOAD 11028 to MORE_SAY 11035, with OTHER_VIEW apart at 11038; the
	 * name-sorted order hides this, for example DELETE 11029 appears before UPLOAD.
	 */
	public static final int EVENT_ALL_PHOTO_DELETE = 11029;
	public static final int EVENT_ALL_PHOTO_LOVE = 11033;
	public static final int EVENT_ALL_PHOTO_MORE_SAY = 11035;
	public static final int EVENT_ALL_PHOTO_OTHER_VIEW = 11038;
	public static final int EVENT_ALL_PHOTO_SAY = 11034;
	public static final int EVENT_ALL_PHOTO_STEP = 11032;
	public static final int EVENT_ALL_PHOTO_TOP = 11031;
	public static final int EVENT_ALL_PHOTO_UPLOAD = 11028;
	public static final int EVENT_ALL_PHOTO_VIEW = 11030;

	/**
	 * Server list codes span 21402 to 21416, with 21410 and 21411 unused here; LIST_WINDOW 21402
	 * and WINDOW 21412 are separate values despite the similar names.
	 */
	public static final int EVENT_ALL_SERVER_AREA_ACTOR_NUM = 21405;
	public static final int EVENT_ALL_SERVER_AREA_LIB = 21403;
	public static final int EVENT_ALL_SERVER_AREA_NAME = 21404;
	public static final int EVENT_ALL_SERVER_AREA_STATUS = 21406;
	public static final int EVENT_ALL_SERVER_LIB_COMMON = 21416;
	public static final int EVENT_ALL_SERVER_LIB_EXPLODE = 21415;
	public static final int EVENT_ALL_SERVER_LIB_FULL = 21414;
	public static final int EVENT_ALL_SERVER_LIB_MAINTAIN = 21413;
	public static final int EVENT_ALL_SERVER_LINE_LIB = 21407;
	public static final int EVENT_ALL_SERVER_LINE_NAME = 21408;
	public static final int EVENT_ALL_SERVER_LINE_STATUS = 21409;
	public static final int EVENT_ALL_SERVER_LIST_WINDOW = 21402;
	public static final int EVENT_ALL_SERVER_WINDOW = 21412;

	/**
	 * Setting codes use 10050 to 10082 except 10066 and 10067; the digits in names such as
	 * PLAYER_NUM_20 and PLAYER_NUM_50 are not their values, which are 10080 and 10079.
	 */
	public static final int EVENT_ALL_SETTING_CHAT_COUNTRY_OFF = 10055;
	public static final int EVENT_ALL_SETTING_CHAT_MAP_OFF = 10054;
	public static final int EVENT_ALL_SETTING_CHAT_PRIVATE_OFF = 10057;
	public static final int EVENT_ALL_SETTING_CHAT_TEAM_OFF = 10056;
	public static final int EVENT_ALL_SETTING_CHAT_WORLD_OFF = 10053;
	public static final int EVENT_ALL_SETTING_INVITE_REJECT = 10050;
	public static final int EVENT_ALL_SETTING_JOIN_ACCEPT = 10051;
	public static final int EVENT_ALL_SETTING_JOIN_REJECT = 10052;
	public static final int EVENT_ALL_SETTING_MAP_IMG_MINI = 10075;
	public static final int EVENT_ALL_SETTING_MAP_IMG_OFF = 10076;
	public static final int EVENT_ALL_SETTING_MASTER_REJECT = 10064;
	public static final int EVENT_ALL_SETTING_MINI_MAP_ALL = 10068;
	public static final int EVENT_ALL_SETTING_MINI_MAP_OFF = 10069;
	public static final int EVENT_ALL_SETTING_MUSIC_BACKGROUND_OFF = 10081;
	public static final int EVENT_ALL_SETTING_MUSIC_EFFECT_OFF = 10082;
	public static final int EVENT_ALL_SETTING_PET_PLAN_OFF = 10060;
	public static final int EVENT_ALL_SETTING_PLAYER_MINI = 10078;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_20 = 10080;
	public static final int EVENT_ALL_SETTING_PLAYER_NUM_50 = 10079;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_ALL = 10061;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_MORE = 10062;
	public static final int EVENT_ALL_SETTING_SHOW_CHAT_OFF = 10063;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_ALL = 10070;
	public static final int EVENT_ALL_SETTING_SHOW_NAME_OFF = 10071;
	public static final int EVENT_ALL_SETTING_SHOW_PET_OFF = 10059;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_ALL = 10072;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_FAR = 10073;
	public static final int EVENT_ALL_SETTING_SHOW_PLAYER_OFF = 10074;
	public static final int EVENT_ALL_SETTING_SHOW_TRANSPORT_OFF = 10058;
	public static final int EVENT_ALL_SETTING_SPRITE_GUIDE_OFF = 10065;
	public static final int EVENT_ALL_SETTING_SPRITE_MINI = 10077;

	/**
	 * SOLDIER_REMOVE, the WAR_WIN_DO pair, the UNION block and the WAR_DECLARE pair together use
	 * 30104 to 30112 with no gaps, though they are declared in four separate places.
	 */
	public static final int EVENT_ALL_SOLDIER_REMOVE = 30104;

	/**
	 * The TEAMBOSS codes are name-sorted, so CONTINUE_FIGHT 30202 is declared before ENTER_FIGHT
	 * 30201 and QUIT_FIGHT 30203.
	 */
	public static final int EVENT_ALL_TEAMBOSS_CONTINUE_FIGHT = 30202;
	public static final int EVENT_ALL_TEAMBOSS_ENTER_FIGHT = 30201;
	public static final int EVENT_ALL_TEAMBOSS_QUIT_FIGHT = 30203;

	public static final int EVENT_ALL_UNIONLIST_COUNTRY_VIEW = 30109;
	public static final int EVENT_ALL_UNION_APPLY_HELP = 30110;
	public static final int EVENT_ALL_UNION_CHANGE = 30108;
	public static final int EVENT_ALL_UNION_DEL_MENBER = 30107;

	public static final int EVENT_ALL_WAP_SCHEME = 30061;

	/**
	 * With ARMY_MENU, WAP_SCHEME, ARMY_LIST_MENU and ARMY_BUILD_LIST declared elsewhere, the war
	 * codes fill every value from ADD_ARMY 30050 to VIEW_COUNTRY 30070.
	 */
	public static final int EVENT_ALL_WAR_ADD_ARMY = 30050;
	public static final int EVENT_ALL_WAR_ARMY_DELETE = 30064;
	public static final int EVENT_ALL_WAR_ARMY_DETAIL = 30051;
	public static final int EVENT_ALL_WAR_ARMY_INSERT = 30063;
	public static final int EVENT_ALL_WAR_ARMY_LIST = 30053;
	public static final int EVENT_ALL_WAR_ARMY_REMOVE = 30062;
	public static final int EVENT_ALL_WAR_ARMY_SELECT = 30058;
	public static final int EVENT_ALL_WAR_COMMAND_SEE = 30067;
	public static final int EVENT_ALL_WAR_COMMAND_USE = 30066;
	public static final int EVENT_ALL_WAR_DECLARE_NORMAL = 30111;
	public static final int EVENT_ALL_WAR_DECLARE_TEST = 30112;
	public static final int EVENT_ALL_WAR_EMBATTLE = 30059;
	public static final int EVENT_ALL_WAR_MY_ARMY = 30052;
	public static final int EVENT_ALL_WAR_POWER_MENU = 30056;
	public static final int EVENT_ALL_WAR_QUIT_MENU = 30057;
	public static final int EVENT_ALL_WAR_READY_ARMY_INSERT = 30065;
	public static final int EVENT_ALL_WAR_READY_ARMY_LIST = 30060;
	public static final int EVENT_ALL_WAR_SOLDIER_ARRAY = 30054;
	public static final int EVENT_ALL_WAR_VIEW_COUNTRY = 30070;
	public static final int EVENT_ALL_WAR_WIN_DO_DESTORY = 30106;
	public static final int EVENT_ALL_WAR_WIN_DO_WARN = 30105;

	/**
	 * The ARMPCAMP and ARMYCAMP fields share the 13601 to 13632 span; this one at 13629 sits just
	 * above APPLY_WAR 13628 despite its different prefix.
	 */
	public static final int EVENT_ARMPCAMP_DECLARE_WAR = 13629;
	/**
	 * ARMYBUILD codes are consecutive from LIST_WINDOW 13901 through LIB 13902, LIB_NAME 13903 and
	 * the two LIB_BUTTON codes at 13904 and 13905.
	 */
	public static final int EVENT_ARMYBUILD_LIB = 13902;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_SEE = 13904;
	public static final int EVENT_ARMYBUILD_LIB_BUTTON_UPDATE = 13905;
	public static final int EVENT_ARMYBUILD_LIB_NAME = 13903;
	public static final int EVENT_ARMYBUILD_LIST_WINDOW = 13901;
	public static final int EVENT_ARMYCAMP_APPLY_WAR = 13628;
	public static final int EVENT_ARMYCAMP_ARMY_VALUE = 13606;
	public static final int EVENT_ARMYCAMP_BOOKNUM = 13632;
	public static final int EVENT_ARMYCAMP_CAMP_LEVEL = 13603;
	public static final int EVENT_ARMYCAMP_COUNTRY_IRON = 13622;
	public static final int EVENT_ARMYCAMP_COUNTRY_KING = 13602;
	/**
	 * COUNTRY_MONEY1 to MONEY3 at 13617–13619 continue straight into COUNTRY_WOOD 13620, STONE
	 * 13621 and IRON 13622.
	 */
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY1 = 13617;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY2 = 13618;
	public static final int EVENT_ARMYCAMP_COUNTRY_MONEY3 = 13619;
	public static final int EVENT_ARMYCAMP_COUNTRY_NAME = 13601;
	public static final int EVENT_ARMYCAMP_COUNTRY_STONE = 13621;
	public static final int EVENT_ARMYCAMP_COUNTRY_WOOD = 13620;
	public static final int EVENT_ARMYCAMP_HELP_NUM = 13609;
	public static final int EVENT_ARMYCAMP_LEAGUE_NAME = 13604;
	public static final int EVENT_ARMYCAMP_LEAGUE_NUM = 13605;
	public static final int EVENT_ARMYCAMP_SOLDIER_NUM = 13608;
	public static final int EVENT_ARMYCAMP_SOLDIER_VALUE = 13607;
	/**
	 * WAR_BET_MONEY1 at 13614 is the only WAR_BET code here, and 13615 and 13616 are not assigned
	 * by this class.
	 */
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY1 = 13614;

	/**
	 * Army-camp war IDs share the 136xx band with the army UI tab IDs further down (13623–13631);
	 * this run goes 13610 to 13613 and then 13615.
	 */
	public static final int EVENT_ARMYCAMP_WAR_NUM = 13610;
	public static final int EVENT_ARMYCAMP_WAR_RATE = 13611;
	public static final int EVENT_ARMYCAMP_WAR_ENEMY = 13612;
	public static final int EVENT_ARMYCAMP_WAR_TIME = 13613;
	public static final int EVENT_ARMYCAMP_WAR_BET_MONEY3 = 13615;
	//军团招贤 - 申请
	public static final int EVENT_ARMYSOLDIER_LIST_WINDOW = 13801;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_PANEL = 13802;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_MENU_SELECT = 13803;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_PANEL = 13804;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_YES = 13805;
	public static final int EVENT_ARMYSOLDIER_APPLY_MENU_ALL_NO = 13806;
	public static final int EVENT_ARMYSOLDIER_SOLDIER_LIB = 13807;
	public static final int EVENT_ARMYSOLDIER_APPLY_LIB = 13808;
	// 功能窗口
	public static final int EVENT_ARMYUI_CAMP_FRAME = 13631;
	public static final int EVENT_ARMYUI_TAB_CMPA = 13623;//兵营
	public static final int EVENT_ARMYUI_TAB_SOLDIER = 13624;//招贤纳士
	public static final int EVENT_ARMYUI_TAB_WAR_PLACE = 13625;//领地征伐
	public static final int EVENT_ARMYUI_TAB_WAR_FIGHT = 13626;//战场交锋
	public static final int EVENT_ARMYUI_TAB_SORT = 13627;
	public static final int EVENT_ARMYUI_TAB_WINDOW = 13630;
	// 兵营招贤
	public static final int EVENT_ARMYUI_BUILD_FRAME = 13906;
	public static final int EVENT_ARMYUI_SOLDIER_FRAME = 13809;
	public static final int EVENT_ARMYSOLDIER_TYPE_FIGHT_SOLDIER = 13810;
	public static final int EVENT_ARMYSOLDIER_TYPE_MY_APPLY = 13811;
	public static final int EVENT_ARMYSOLDIER_TYPE_HELP_APPLY = 13812;
	public static final int EVENT_ARMYSOLDIER_TYPE_WINDOW = 13813;
	//军团UI
	public static final int EVENT_ARMYUNION_TAB_WINDOW = 14101;
	public static final int EVENT_ARMYUNION_TAB_MYUNION = 14102;
	public static final int EVENT_ARMYUNION_TAB_COUNTRYWAR = 14103;
	public static final int EVENT_ARMYUNION_TAB_OTHERWAR = 14104;
	public static final int EVENT_ARMYUNION_TAB_UNIONLIST = 14105;
	public static final int EVENT_ARMYUNION_PAGE_PANEL = 14106;
	//大划分范围事件
	public static final int EVENT_BIG_TAB_WINDOW = 240;
	public static final int EVENT_BAG_TAB = 32;
	public static final int EVENT_BAG_GRID_PANEL = 34;
	public static final int EVENT_BACK = 998;
	public static final int EVENT_BATTLE_UI = 503;
	/**
	 * Battle order IDs use each value from 1 to 13 exactly once, but are declared out of order
	 * (escape 7 before auto 6, menu 1 after pop window 20), so check the whole block, not just the
	 * last line, before picking a new value.
	 */
	public static final int EVENT_BATTLE_ORDER_ESCAPE = 7;
	public static final int EVENT_BATTLE_ORDER_CHAT_MSG = 11;
	public static final int EVENT_BATTLE_ORDER_AUTO = 6;
	/**
	 * The pop-window ID 20 starts the 20–24 run that the battle prompt block below continues.
	 */
	public static final int EVENT_BATTLE_POP_WINDOW = 20;
	public static final int EVENT_BATTLE_ORDER_MENU = 1;
	public static final int EVENT_BATTLE_ORDER_ATTACK = 2;
	public static final int EVENT_BATTLE_ORDER_CATCH = 5;
	public static final int EVENT_BATTLE_ORDER_ITEM = 4;
	public static final int EVENT_BATTLE_ORDER_SKILL = 3;
	public static final int EVENT_BATTLE_ORDER_CHAT_ROOM = 8;
	public static final int EVENT_BATTLE_ORDER_CHAT_INPUT = 9;
	public static final int EVENT_BATTLE_ORDER_CHAT_INFO = 10;
	public static final int EVENT_BATTLE_ORDER_CHAT_BACK = 12;
	public static final int EVENT_BATTLE_ORDER_MENU_POP = 13;
	public static final int EVENT_BAG_OPERATE_UI = 515;
	public static final int EVENT_BAG_OPERATE_TITLE = 9601;
	public static final int EVENT_BAG_OPERATE_ITEM_INFO = 9602;
	public static final int EVENT_BILL_LIST_WINDOW = 10201;
	public static final int EVENT_BILL_LIB = 10202;
	public static final int EVENT_BILL_LIB_TITLE = 10203;
	public static final int EVENT_BILL_LIB_INFO = 10204;
	//聊天信息记录相关事件处理
	public static final int EVENT_CHATMSG_RELATION = 2;//关联消息记录处理事件ID
	public static final int EVENT_CHATMSG_SELECT_CHANNEL = 3;//选择消息记录事件ID
	public static final int EVENT_CHATMSG_CHANNEL_LIB_NAME = 3;
	public static final int EVENT_CHATMSG_CHANNEL_LIB_OPEN = 4;//屏蔽消息记录事件ID
	public static final int EVENT_CHATMSG_CHANNEL_LIB_WINDOW = 2;
	public static final int EVENT_CHATMSG_CHANNEL_LIST_WINDOW = 1;
	public static final int EVENT_CHATMSG_LIB_MSG = 8;
	public static final int EVENT_CHATMSG_TAB_LIB = 9;
	public static final int EVENT_CHATMSG_TAB_WINDOW = 5;
	public static final int EVENT_CHATMSG_INPUT_MSG = 4;
	public static final int EVENT_CHATMSG_LIST_WINDOW = 1;
	// 封神榜事件处理
	public static final int EVENT_ATHLETICS_LIST_WINDOW = 20501;
	public static final int EVENT_ATHLETICS_UPDATE_LIST = 20515;
	public static final int EVENT_ATHLETICS_SCORE = 20502;
	public static final int EVENT_ATHLETICS_QUIT = 20503;
	public static final int EVENT_ATHLETICS_TIME = 20504;
	public static final int EVENT_ATHLETICS_INTEGRAL = 20505;
	public static final int EVENT_ATHLETICS_SHOW_ALL = 20518;
	public static final int EVENT_ATHLETICS_LIB = 20506;
	public static final int EVENT_ATHLETICS_LIB_SPRITE = 20508;
	public static final int EVENT_ATHLETICS_LIB_CON = 20507;
	public static final int EVENT_ATHLETICS_LIB_LEVEL = 20509;
	public static final int EVENT_ATHLETICS_LIB_JOB = 20510;
	public static final int EVENT_ATHLETICS_LIB_INTEGRAL = 20511;
	public static final int EVENT_ATHLETICS_LIB_WIN_RATE = 20512;
	public static final int EVENT_ATHLETICS_LIB_PLAY = 20513;
	public static final int EVENT_ATHLETICS_LIB_LEVEL2 = 20514;
	public static final int EVENT_ATHLETICS_QUICK_PK = 20516;
	public static final int EVENT_ATHLETICS_RANDOM_WATCH = 20517;
	//战斗提示框
	public static final int EVENT_BATTLE_POP_LIB = 21;
	public static final int EVENT_BATTLE_POP_HOT_KEY = 22;
	public static final int EVENT_BATTLE_POP_ICON = 23;//提示框图标
	public static final int EVENT_BATTLE_POP_LABEL = 24;//提示框标题
	/**
	 * Card IDs use 9401–9415; the achievement name (9415) is declared before the weapon info
	 * (9414).
	 */
	public static final int EVENT_CARD_FRAME_PANEL = 9401;
	public static final int EVENT_CARD_NAME = 9402;
	public static final int EVENT_CARD_PLAYER_SPRITE = 9403;
	public static final int EVENT_CARD_PET_SPRITE = 9404;
	public static final int EVENT_CARD_PLAYER_NAME = 9405;
	public static final int EVENT_CARD_PLAYER_LEVEL_AND_JOB = 9406;
	public static final int EVENT_CARD_COUNTRY_NAME = 9407;
	public static final int EVENT_CARD_PLAYER_LEVEL = 9408;
	public static final int EVENT_CARD_PLAYER_JOB = 9409;
	public static final int EVENT_CARD_PLAYER_SEX = 9410;
	public static final int EVENT_CARD_SIGN = 9411;
	public static final int EVENT_CARD_TITLE = 9412;
	public static final int EVENT_CARD_INFO = 9413;
	public static final int EVENT_CARD_ACHIEVEMENT_NAME = 9415;
	public static final int EVENT_CARD_WEAPONINFO_NAME = 9414;
	/**
	 * City IDs use each value from 1 to 19 once, declared out of order (army 6 before degree 5 and
	 * status 4). They overlap the chat, choice-menu and confirm values, so only context tells them
	 * apart.
	 */
	public static final int EVENT_CITY_NAME = 1;
	public static final int EVENT_CITY_NAME_MODIFY = 2;
	public static final int EVENT_CITY_SCALE = 3;
	public static final int EVENT_CITY_ARMY = 6;
	public static final int EVENT_CITY_DEGREE = 5;
	public static final int EVENT_CITY_STATUS = 4;
	public static final int EVENT_CITY_MASTER_NAME = 7;
	public static final int EVENT_CITY_MASTER_LEVEL = 8;
	public static final int EVENT_CITY_MASTER_SPRITE = 9;
	public static final int EVENT_CITY_COUNTRY_NAME = 13;
	public static final int EVENT_CITY_UNION_NAME = 14;
	public static final int EVENT_CITY_MONEY1 = 15;
	public static final int EVENT_CITY_MONEY2 = 16;
	public static final int EVENT_CITY_MONEY3 = 17;
	public static final int EVENT_CITY_MONEY_GET_MENU = 18;
	public static final int EVENT_CITY_ENTER_MENU = 12;
	public static final int EVENT_CITY_SIGN = 10;
	public static final int EVENT_CITY_SIGN_MODIFY = 11;
	public static final int EVENT_CITY_FRAME_CONTAINER = 19;
	/**
	 * Choice-menu IDs run 1–6 in declaration order and overlap the city, chat and confirm values.
	 */
	public static final int EVENT_CHOICE_MENU_LABEL = 1;
	public static final int EVENT_CHOICE_MENU_WINDOW = 2;
	public static final int EVENT_CHOICE_MENU_PLAYER_NAME = 3;
	public static final int EVENT_CHOICE_MENU_PLAYER_ID = 4;
	public static final int EVENT_CHOICE_MENU_TEXTAREA = 5;
	public static final int EVENT_CHOICE_MENU_FRAME_PANEL = 6;
	//确认窗口
	public static final int EVENT_CONFIRM_TEXT_AREA = 1;
	public static final int EVENT_CONFIRM_COMMAND_LEFT = 2;
	public static final int EVENT_CONFIRM_COMMAND_RIGHT = 3;
	public static final int EVENT_CONFIRM_TITLE = 4;

	//国战信息
	public static final int EVENT_COUNTRYWAR_BUILD_WINDOW = 13001;
	public static final int EVENT_COUNTRYWAR_INFO = 13005;
	public static final int EVENT_COUNTRYWAR_SOLDIER_ATTACK = 13006;
	public static final int EVENT_COUNTRYWAR_SOLDIER_DEFEND = 13007;
	public static final int EVENT_COUNTRYWAR_MY_SPRITE = 13008;
	public static final int EVENT_COUNTRYWAR_BUILD_ATTACK = 13009;
	public static final int EVENT_COUNTRYWAR_BUILD_DEFEND = 13010;

	// 事件处理 - 76
	public static final int EVENT_COUNTRY_76_LIST_WINDOW = 7602;
	public static final int EVENT_COUNTRY_76_COMMON_LIB = 7603;
	public static final int EVENT_COUNTRY_76_APPOINT_LIB = 7604;
	public static final int EVENT_COUNTRY_76_MISSION_LIB = 7605;
	public static final int EVENT_COUNTRY_76_MISSION_NAME = 7606;
	public static final int EVENT_COUNTRY_76_MISSION_UPPER_BOUND = 7607;
	public static final int EVENT_COUNTRY_76_MISSION_DETAIL = 7608;
	public static final int EVENT_COUNTRY_76_PANEL = 7601;
	public static final int EVENT_COUNTRY_76_TITLE = 7609;

	// 事件处理 - 97
	public static final int EVENT_COUNTRY_97_HIGH_TAB = 9704;
	public static final int EVENT_COUNTRY_97_LOW_TAB = 9702;
	public static final int EVENT_COUNTRY_97_MIDDLE_TAB = 9703;
	public static final int EVENT_COUNTRY_97_LIST_WINDOW = 9701;
	public static final int EVENT_COUNTRY_97_APPOINT_TAB = 9705;
	public static final int EVENT_COUNTRY_97_TITLE_INFO = 9706;
	public static final int EVENT_COUNTRY_97_MISSION_BOUND = 9713;
	public static final int EVENT_COUNTRY_97_MISSION_NAME = 9712;
	public static final int EVENT_COUNTRY_97_COMMON_LIB = 9710;
	public static final int EVENT_COUNTRY_97_APPOINT_LIB = 9711;
	public static final int EVENT_COUNTRY_97_MISSION_DETAIL = 9714;
	public static final int EVENT_COUNTRY_97_MISSION_SELECT = 9715;
	public static final int EVENT_COUNTRY_97_PUBLISH = 9709;
	public static final int EVENT_COUNTRY_97_MISSION_APPOINT = 9716;
	public static final int EVENT_COUNTRY_97_MISSION_UPPER_ROUND = 9717;
	public static final int EVENT_COUNTRY_97_TITLE = 9718;

	//国家信息
	public static final int EVENT_COUNTRY_KING = 7410;
	public static final int EVENT_COUNTRY_ARMY = 7412;
	public static final int EVENT_COUNTRY_DEGREE = 7413;
	public static final int EVENT_COUNTRY_FIGHT_COUNT = 7414;
	public static final int EVENT_COUNTRY_FIGHT_RATE = 7415;
	public static final int EVENT_COUNTRY_FREE_LAND = 7418;
	public static final int EVENT_COUNTRY_FREE_BUILDING = 7419;
	public static final int EVENT_COUNTRY_ENTER_MONEY1 = 7421;
	public static final int EVENT_COUNTRY_ENTER_MONEY3 = 7422;
	public static final int EVENT_COUNTRY_MONEY1 = 7423;
	public static final int EVENT_COUNTRY_MONEY3 = 7424;
	public static final int EVENT_COUNTRY_BOOK_NUM = 7435;
	public static final int EVENT_COUNTRY_HONOR = 7433;
	public static final int EVENT_COUNTRY_LEVEL = 7409;
	public static final int EVENT_COUNTRY_IRON = 7427;
	public static final int EVENT_COUNTRY_APPLY_MENU = 7431;
	public static final int EVENT_COUNTRY_ACTIVE_MENU = 7432;//激活国家活动菜单
	public static final int EVENT_COUNTRY_CREATE_MENU = 7441;
	public static final int EVENT_COUNTRY_CREATE_PANEL = 7438;
	public static final int EVENT_COUNTRY_CREATE_TEXTAREA = 7440;
	public static final int EVENT_COUNTRY_APPLY_NUM = 7450;//入国申请人数
	public static final int EVENT_COUNTRY_AFFICHE = 7428;
	public static final int EVENT_COUNTRY_AFFICHE_PANEL = 7437;
	public static final int EVENT_COUNTRY_AFFICHE_MODIFY = 7429;
	public static final int EVENT_COUNTRY_ENTER_MENU = 7430;
	public static final int EVENT_COUNTRY_INFO_PANEL = 7401;//国家信息绘制容器
	/**
	 * Main-menu IDs form their own run, 10501–10509, declared in mixed order.
	 */
	public static final int EVENT_COUNTRY_MAIN_MENU_TODAY = 10501;
	public static final int EVENT_COUNTRY_MAIN_MENU_TOMORROW = 10502;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIST_WINDOW = 10504;//信息总览
	public static final int EVENT_COUNTRY_MAIN_MENU_PANEL = 10509;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_NAME = 10507;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB_BUTTON = 10508;
	public static final int EVENT_COUNTRY_MAIN_MENU_LIB = 10505;
	public static final int EVENT_COUNTRY_MAIN_MENU_POINT = 10506;
	public static final int EVENT_COUNTRY_MAIN_MENU_ASSIGN = 10503;
	//人士安排
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_MEM = 9803;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_CHOOSE_RANK = 9804;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB = 9806;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIST_WINDOW = 9805;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_LIB_SELECT = 9807;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SELECT_INFO = 9801;
	public static final int EVENT_COUNTRY_ISSIGN_MEM_SUBMIT = 9802;
	/**
	 * This value shares the 74xx band with EVENT_COUNTRY_MONEY1 (7423) and EVENT_COUNTRY_MONEY3
	 * (7424), not the 98xx band of the block it sits in.
	 */
	public static final int EVENT_COUNTRY_MONEY2 = 7448;
	//事件处理 - 捐献
	public static final int EVENT_COUNTRY_DONATE_MENU = 7447;
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY1 = 10301;//铜币
	public static final int EVENT_COUNTRY_DONATE_TAB_MONEY3 = 10302;//元宝
	public static final int EVENT_COUNTRY_DONATE_TAB_WOOD = 10303;//木材
	public static final int EVENT_COUNTRY_DONATE_TAB_STONE = 10304;//石料
	public static final int EVENT_COUNTRY_DONATE_TAB_IRON = 10305;//精铁
	public static final int EVENT_COUNTRY_DONATE_BUTTON = 10306;
	public static final int EVENT_COUNTRY_DONATE_LIST_WINDOW = 10307;//列表
	public static final int EVENT_COUNTRY_DONATE_LIB_CON1 = 10309;//我的贡献
	public static final int EVENT_COUNTRY_DONATE_LIB_CON2 = 10310;//全国贡献
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY1 = 10311;//国家贡献值
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_MONEY3 = 10312;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_WOOD = 10313;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_STONE = 10314;
	public static final int EVENT_COUNTRY_DONATE_COUNTRY_IRON = 10315;
	public static final int EVENT_COUNTRY_DONATE_LIB = 10308;//菜单列表
	//国家列表
	public static final int EVENT_COUNTRY_LIST_FRAME = 8001;
	public static final int EVENT_COUNTRY_LIST_FILTER = 8002;
	public static final int EVENT_COUNTRY_LIST_TITLE_NAME = 8003;
	public static final int EVENT_COUNTRY_LIST_COUNTRY_NAME = 8004;
	public static final int EVENT_COUNTRY_LIST_LEVEL = 8005;
	public static final int EVENT_COUNTRY_LIST_BUTTON_VIEW = 8006;
	public static final int EVENT_COUNTRY_LIST_BUTTON_ENTER = 8007;
	public static final int EVENT_COUNTRY_LIST_CHOICE_LIB = 8008;
	public static final int EVENT_COUNTRY_LIST_CHOICE_WINDOW = 8009;
	public static final int EVENT_COUNTRY_LIST_WAR_DECLARE = 8010;
	//国家成员列表绘制容器
	public static final int EVENT_COUNTRY_MEMBER_FRAME = 7701;
	public static final int EVENT_COUNTRY_MEMBER_WINDOW = 7702;
	public static final int EVENT_COUNTRY_MEMBER_CHOICE_LIB = 7703;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_LIB = 7704;
	public static final int EVENT_COUNTRY_MEMBER_NAME = 7705;
	public static final int EVENT_COUNTRY_MEMBER_RANK = 7706;
	public static final int EVENT_COUNTRY_MEMBER_JOB_AND_LEVEL = 7707;
	public static final int EVENT_COUNTRY_MEMBER_HONOR = 7708;
	public static final int EVENT_COUNTRY_MEMBER_BOOK = 7709;
	public static final int EVENT_COUNTRY_MEMBER_ONLINE = 7710;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_YES = 7711;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_NO = 7712;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_YES = 7722;
	public static final int EVENT_COUNTRY_MEMBER_APPLY_ALL_NO = 7723;
	public static final int EVENT_COUNTRY_MEMBER_NUM = 7713;
	public static final int EVENT_COUNTRY_MEMBER_STATUS_FILTER = 7714;
	public static final int EVENT_COUNTRY_MEMBER_RANK_FILTER = 7715;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_PANEL = 7716;
	public static final int EVENT_COUNTRY_MEMBER_TITLE_APPLY_PANEL = 7717;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ALL = 7718;
	public static final int EVENT_COUNTRY_MEMBER_LIST_ONLINE = 7719;
	public static final int EVENT_COUNTRY_MEMBER_LIST_OFF_ONLINE = 7720;
	public static final int EVENT_COUNTRY_MEMBER_LIST_APPLY = 7721;
	//国王传位事件ID
	public static final int EVENT_COUNTRY_BUTTON_KING_PASS = 7904;//国王传位按钮
	public static final int EVENT_COUNTRY_KING_PASS_TIME = 7902;//国王传位时间
	//王国建筑处理事件ID
	public static final int EVENT_COUNTRY_BUILDING_FRAME = 7501;//国家建筑主容器
	public static final int EVENT_COUNTRY_BUILDING_FREE_LAND = 7502;//空闲建筑空位
	public static final int EVENT_COUNTRY_BUILDING_NUM = 7503;//建筑数量;
	public static final int EVENT_COUNTRY_BUILDING_WINDOW = 7504;//建筑标签窗口
	public static final int EVENT_COUNTRY_BUILDING_LIB_PANEL = 7505;//建筑容器
	public static final int EVENT_COUNTRY_BUILDING_NAME_LABEL = 7506;//建筑名字
	public static final int EVENT_COUNTRY_BUILDING_DEL = 7507;//建筑拆除按钮
	public static final int EVENT_COUNTRY_BUILDING_BUILD = 7508;//建筑升级按钮
	public static final int EVENT_COUNTRY_BUILDING_VIEW = 7509;//建筑查看
	//国家命令UIEvent事件类型
	public static final int EVENT_COUNTRY_BUTTON_OpenRecruit = 7903;//开放招募按钮
	public static final int EVENT_COUNTRY_BUTTON_EnterRate = 7906;//入国率按钮
	public static final int EVENT_COUNTRY_BUTTON_TaxRate = 7905;//税收率按钮
	public static final int EVENT_COUNTRY_COMMAND_WINDOW = 7907;//国家命令标签
	public static final int EVENT_COUNTRY_COMMAND_LIB_PANEL = 7908;//国家命令容器
	public static final int EVENT_COUNTRY_COMMAND_NAME_LABEL = 7909;//国家命令名
	public static final int EVENT_COUNTRY_COMMAND_BUTTON = 7910;//国家命令选择
	public static final int EVENT_COUNTRY_COMMAND_TIME = 7911;//国家命令时间

	/**
	 * Country IDs are not declared in numeric order: 7420 comes before 7416 and 7417, and 7426
	 * before 7425. Pick a new value by checking the numbers already taken, not by adding one to
	 * the line above.
	 */
	public final static int EVENT_COUNTRY_TAB_WINDOW = 7402; // 中事件类型窗体--基本信息
	public final static int EVENT_COUNTRY_TAB_INFO = 7403; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_BUILDING = 7404; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_MEMBER = 7405; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_MISSION = 7406; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAB_POWER = 7407; // 中事件类型窗体
	public final static int EVENT_COUNTRY_NAME = 7408; // 中事件类型窗体
	public final static int EVENT_COUNTRY_UNION = 7411; // 中事件类型窗体
	public final static int EVENT_COUNTRY_TAX_RATE = 7420; // 中事件类型窗体
	public final static int EVENT_COUNTRY_POPU_NUM = 7416; // 中事件类型窗体
	public final static int EVENT_COUNTRY_PEOPLE_NUM = 7417; // 中事件类型窗体
	public final static int EVENT_COUNTRY_STONE = 7426; // 中事件类型窗体
	public final static int EVENT_COUNTRY_WOOD = 7425; // 中事件类型窗体

	/**
	 * 中事件类型窗体 - 查询成员窗体
	 */
	public final static int EVENT_COUNTRY_SEARCH_MEMBER_WINDOW = 7724;

	public final static int EVENT_COUNTRY_RANK = 7434; // 排行

	public final static int EVENT_COUNTRY_STATUS_PANEL = 7436; // 状态
	/**
	 * 7445 follows 7436, and the constants after it use 7439, 7442, 7444 and 7443. The status
	 * values are therefore scattered, but none equals another country ID, so all of them can share
	 * one switch.
	 */
	public final static int EVENT_COUNTRY_STATUS_FRAME = 7445; // 状态Key-Value

	public final static int EVENT_COUNTRY_STATUS_MENU_WINDOW = 7439; // 状态
	public final static int EVENT_COUNTRY_STATUS_TAB_WINDOW = 7442; // 状态
	public final static int EVENT_COUNTRY_TAB_LIST = 7444; // 建筑列表项选择区域
	public final static int EVENT_COUNTRY_TAB_STATUS = 7443; // 状态选择区域

	/**
	 * 7449 and 7446 differ from every country ID above, which a switch over all country events
	 * needs, because duplicate case labels do not compile.
	 */
	public final static int EVENT_COUNTRY_TAB_CITY = 7449; 						// 国家TAB 中的拥有城市属性
	public final static int EVENT_COUNTRY_NAME_MODIFY = 7446; 					// 国家昵称的修改

	// 国家权力面板
	public final static int EVENT_COUNTRY_POWER_FRAME = 7901;
	/**
	 * The power-panel IDs 7912 to 7914 are consecutive and lie above EVENT_COUNTRY_POWER_FRAME at
	 * 7901.
	 */
	public final static int EVENT_COUNTRY_POWER_TaxRate = 7912;
	public final static int EVENT_COUNTRY_POWER_enterMoney1 = 7913;
	public final static int EVENT_COUNTRY_POWER_enterMoney3 = 7914;

	/**
	 * NPC
	 */
	public final static int EVENT_INFO_MENU_UI = 504; // 选择窗体，可选项
	// 怪物信息
	public final static int EVENT_INFO_MENU_TEXT_AREA = 1; // 选择窗体，可选项
	/**
	 * EVENT_INFO_MENU_TEXT_AREA to EVENT_INFO_MENU_PAGE take 1 to 4, the same values as the login
	 * wait and login field IDs below, so these names cannot be case labels in the same switch as
	 * those.
	 */
	public final static int EVENT_INFO_MENU_WINDOW = 2; // 选择窗体，可选项
	public final static int EVENT_INFO_MENU_LABEL_LIB = 3; // 选择窗体，可选项
	public final static int EVENT_INFO_MENU_PAGE = 4; // 选择窗体，可选项

	/**
	 * 地图中的Note
	 */
	public final static int EVENT_NOTE = 910;

	/**
	 * 516 is a panel-level value. The login wait IDs after it (1 to 3) equal EVENT_LOGIN_NAME,
	 * EVENT_LOGIN_SAVE and EVENT_LOGIN_PWD, so wait events and field events need separate switches
	 * even inside the login group.
	 */
	public final static int EVENT_LOGIN_UI = 516; // 选择窗体，可选项

	/**
	 * 请稍等事件
	 */
	public final static int EVENT_LOGIN_WAIT_TIP = 1;
	/**
	 * 请稍等动画
	 */
	public final static int EVENT_LOGIN_WAIT_SPRITE = 2;

	/**
	 * 预读事件
	 */
	public final static int EVENT_LOGIN_WAIT_READ = 3;

	/**
	 * EVENT_LOGIN_NAME to EVENT_LOGIN_PLATFORM_CENTRE run from 1 to 9 without gaps, so another
	 * login field taking 10 would keep the run unbroken.
	 */
	public final static int EVENT_LOGIN_NAME = 1;
	public final static int EVENT_LOGIN_SAVE = 2;
	public final static int EVENT_LOGIN_PWD = 3;
	public final static int EVENT_LOGIN_MENU_WINDOW = 4;

	public final static int EVENT_LOGIN_ENTERGAME = 5;
	public final static int EVENT_LOGIN_SERVERNAME = 6;
	public final static int EVENT_LOGIN_CHANGESERVER = 7;
	// 选择窗体相关
	public final static int EVENT_LOGIN_WINDOW = 8;
	public final static int EVENT_LOGIN_PLATFORM_CENTRE = 9;

	/**
	 * 角色创建事件
	 */
	// create_player_panel
	public final static int EVENT_CREATE_PLAYER_PANEL = 510; // 选择窗体，可选项

	// create_player_game_icon_panel
	public final static int EVENT_CREATE_PLAYER_GAMEICON = 1; // 选择窗体，可选项

	// 选择窗体相关-性别面板
	public final static int EVENT_CREATE_PLAYER_SEX = 2; // 选择窗体，可选项
	/**
	 * Character-creation IDs 1 to 8 match the login IDs number for number. For example,
	 * EVENT_CREATE_PLAYER_WINDOW and EVENT_LOGIN_WINDOW are both 8, so comparing an ID from one
	 * group with a constant from the other gives a false match.
	 */
	public final static int EVENT_CREATE_PLAYER_RACE = 3; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_JOB = 4; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_MODEL = 5; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_BUTTON = 6; // 选择窗体，可选项
	public final static int EVENT_CREATE_PLAYER_INFO = 7; // 选择窗体，可选项

	// @Description: 选择窗体相关
	public final static int EVENT_CREATE_PLAYER_WINDOW = 8; // 选择窗体，可选项

	/**
	 * 怪物信息查看统一处理
	 */
	public final static int EVENT_ITEM_INFO = 1; // 选择窗体，可选项
	/**
	 * EVENT_ITEM_INFO and EVENT_ITEM_DESC (1 and 2) repeat values used above. EVENT_ITEM_NAME
	 * jumps to 31, next to EVENT_EQUIP_PANEL at 30.
	 */
	public final static int EVENT_ITEM_DESC = 2; // 选择窗体，可选项

	public final static int EVENT_ITEM_NAME = 31; // 乾坤袋名称

	/**
	 * 装备界面统一处理的问题
	 */
	public final static int EVENT_EQUIP_POP_MENU = 4;
	/**
	 * Equipment IDs mix small values (4, 6 to 9, 30, 38, 39, 41 to 45) with 500 and 501.
	 * EVENT_EQUIP_POP_MENU at 4 equals EVENT_INFO_MENU_PAGE and EVENT_CREATE_PLAYER_JOB.
	 */
	public final static int EVENT_EQUIP_POS_FRAME_PANEL = 6;
	public final static int EVENT_EQUIP_COMPARE = 7; // 选择窗体，可选项
	public final static int EVENT_EQUIP_COMPARE_OLD = 8; // 选择窗体，可选项
	public final static int EVENT_EQUIP_COMPARE_NEW = 9; // 选择窗体，可选项
	public final static int EVENT_EQUIP_PANEL = 30;
	/**
	 * 500 and 501 sit near the panel-level IDs 504, 509, 510, 512, 514 and 516 declared elsewhere
	 * in this class, so check any new value in that band against all of them.
	 */
	public final static int EVENT_EQUIP_UI_1 = 500;
	public final static int EVENT_EQUIP_POP_VIEW = 501;

	public final static int EVENT_EQUIP_UI_REFRESH = 38;
	public final static int EVENT_EQUIP_SHOP_LIB = 39;

	public final static int EVENT_KEY_SHOP = 512;
	/**
	 * The shop bag, button and bag panel IDs 41 to 45 continue the equipment numbers after 38 and
	 * 39, not the 512 of EVENT_KEY_SHOP declared just above.
	 */
	public final static int EVENT_EQUIP_SHOP_BAG_WINDOW = 41;
	public final static int EVENT_EQUIP_ABOVE_PANEL = 42;
	public final static int EVENT_EQUIP_SHOP_BUTTON = 43;
	public final static int EVENT_EQUIP_BAG_BIG_PANEL = 44; // 背包装备面板
	public final static int EVENT_EQUIP_BAG_MONEY_PANEL = 45; // 背包面板中的金钱面板

	public final static int EVENT_GOODS = 509;
	/**
	 * Buy-list IDs start at 6801, leave 6808 unassigned, and end with EVENT_GOODS_BUY_LIST_DETAIL
	 * at 6828, after the purchase IDs 6817 to 6827. Check the whole 6801 to 6828 range before
	 * adding a value.
	 */
	public final static int EVENT_GOODS_BUY_LIST_WINDOW = 6801; // 物品buy--h外层窗体
	public final static int EVENT_GOODS_BUY_FIND_NAME = 6802; // 物品buy--h名字
	public final static int EVENT_GOODS_BUY_FIND = 6803; // 查找按钮
	public final static int EVENT_GOODS_BUY_GRADE = 6804;
	public final static int EVENT_GOODS_BUY_FIND_GRADE = 6805; // 选择品级按钮
	public final static int EVENT_GOODS_BUY_LEVEL = 6806;
	public final static int EVENT_GOODS_BUY_FIND_LEVEL = 6807; // 选择级别按钮
	public final static int EVENT_GOODS_BUY_LIB_ITEM_NAME = 6809; // 物品名称
	public final static int EVENT_GOODS_BUY_LIB_ITEM_ICON = 6810; // 物品图标
	public final static int EVENT_GOODS_BUY_TAB = 6811; // 查找tab
	public final static int EVENT_GOODS_BUY_LIST = 6812; // 求购列表项
	/**
	 * These four IDs share one trailing comment but hold distinct values, 6813 to 6816, so each
	 * can be its own case label.
	 */
	public final static int EVENT_GOODS_BUY_LIST_ONEHAND = 6813; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_TWOHAND = 6814; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_BACK = 6815; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_BUY = 6816; // 求购列表项复制求购
	public final static int EVENT_GOODS_BUY_LIST_DETAIL = 6828; // 查看明细
	// 求购
	public final static int EVENT_GOODS_PURCHASE_TYPE_WINDOW = 6818; // 物品buy--h外层窗体
	/**
	 * 6817 is declared after 6818. Together, the purchase IDs fill 6817 to 6827 with no gaps and
	 * no repeats.
	 */
	public final static int EVENT_GOODS_PURCHASE_TYPE_PANEL = 6817; // 物品buy--h外层窗体
	public final static int EVENT_GOODS_PURCHASE_TYPE_INFO = 6819; // 物品buy--h外层旋转内部窗体
	public final static int EVENT_GOODS_PURCHASE_MYLIST_PANEL = 6820; // 我的求购外层
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMCOUNT = 6821; // 我的求购item显示数量
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMTIME = 6822; // 我的求购时间显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY1 = 6823; // 我的求购交易栏1显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_ITEMMONEY3 = 6824; // 我的求购交易卷显示
	public final static int EVENT_GOODS_PURCHASE_MYLIST_WINDOW = 6825; // 我的求购item
	// window
	public final static int EVENT_GOODS_PURCHASE_MYLIST_MENU_WINDOW = 6826; // 我的求购item
	// menu
	// window
	public final static int EVENT_GOODS_PURCHASE_LIST_BIG_PANEL = 6827; // 我的求购外层

	// 真正的求购
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_BUY = 20709; // 购买外层TAB
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_SUPPLY = 20710; // 购买外层TAB
	public final static int EVENT_GOODS_NEW_PLANEL_MONEY_PURCHASE = 20711; // 购买外层TAB

	/**
	 * The type IDs 20701 to 20703, the detail and buy IDs 20707 and 20708, the shop-item IDs 20704
	 * to 20706 and the tab IDs 20709 to 20711 together use each value from 20701 to 20711 exactly
	 * once.
	 */
	public final static int EVENT_GOODS_NEW_BUY_TYPE = 20701;		// 购买
	public final static int EVENT_GOODS_NEW_PURCHASE_TYPE = 20702; // 求购
	public final static int EVENT_GOODS_NEW_PUBLISH_TYPE = 20703; // 发布商品

	public final static int EVENT_GOODS_NEW_BUY_LIST_DETAIL = 20707; // 查看详情
	public final static int EVENT_GOODS_NEW_BUY_LIST_BUY = 20708; // 购买

	public final static int EVENT_NEW_SHOPITEM_SHOW_ITEM_PANEL = 20704; // 选择窗体，可选项
	public final static int EVENT_NEW_SHOPITEM_PLAYER_GAMEICON = 20705; // 选择窗体，可选项
	public final static int EVENT_NEW_SHOPITEM_SEARCH_NAME = 20706; // 查找按钮
	// 商品窗口处理
	public final static int EVENT_MASTER_LIST_WINDOW = 20809; // 物品buy--h外层窗体
	/**
	 * EVENT_MASTER_LIST_WINDOW is declared first but holds 20809, the highest value of its group.
	 * The job, status and list IDs take 20801 to 20808 once each.
	 */
	public final static int EVENT_MASTER_LIST_JOB = 20801; // 查找按钮
	public final static int EVENT_MASTER_LIST_SELECT_JOB = 20802; // 查找按钮
	public final static int EVENT_MASTER_LIST_STATUS = 20803; // 查找按钮
	public final static int EVENT_MASTER_LIST_SELECT_STATUS = 20804; // 查找按钮
	public final static int EVENT_MASTER_LIST_LIB = 20805; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON1 = 20806; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON2 = 20807; // 物品列表项
	public final static int EVENT_MASTER_LIST_LIB_CON3 = 20808; // 物品列表项

	/**
	 * 选择窗体相关
	 */
	public final static int EVENT_GAMEWORLD_PANEL = 900; // 选择窗体，可选项

	//邮件相关事件处理
	public final static int EVENT_MAIL_WINDOW = 1; // 邮件总控
	/**
	 * Mail window IDs 1 to 7 overlap mail list IDs 1 to 16. EVENT_MAIL_LIST_WINDOW is 2 like
	 * EVENT_MAIL_TAB_TITLE, and EVENT_MAIL_LIST_TITLE is 1 like EVENT_MAIL_WINDOW, so window-level
	 * and list-level mail events need separate switches.
	 */
	public final static int EVENT_MAIL_TAB_TITLE = 2; // 邮件tab
	public final static int EVENT_MAIL_OPERATE_MENU = 3; // 操作类型管理面板
	public final static int EVENT_MAIL_OPERATE_TITLE = 4; // 操作主窗体
	public final static int EVENT_MAIL_OPERATE_INFO = 5; // 操作内容面板
	public final static int EVENT_MAIL_TITLE = 6; // 系统主标题
	public final static int EVENT_MAIL_NEW_NOTICE = 7; // 新邮件提示
	// 支持邮件的相关操作
	public final static int EVENT_MAIL_LIST_WINDOW = 2; // 处理列表
	// 支持邮件的相关操作
	public final static int EVENT_MAIL_LIST_TITLE = 1; // 标题态处理
	public final static int EVENT_MAIL_LIST_UPPAGE = 3; // 标题态处理
	public final static int EVENT_MAIL_LIST_DOWNPAGE = 4; // 标题态处理
	public final static int EVENT_MAIL_LIST_PAGE = 5; // 标题态处理
	public final static int EVENT_MAIL_LIST_MAIL_TITLE = 6; // 邮件主题处理
	public final static int EVENT_MAIL_LIST_MAIL_STATUS = 7; // 邮件状态处理
	public final static int EVENT_MAIL_LIST_OPERATE_TITLE = 8; // 邮件操作按钮
	public final static int EVENT_MAIL_LIST_OPERATE_INFO = 9; // 邮件查看按钮
	public final static int EVENT_MAIL_LIST_LIB_MAIL = 10; // 邮件内容
	/**
	 * The list values go from EVENT_MAIL_LIST_LIB_MAIL at 10 straight to 12, so 11 is not assigned
	 * within this run.
	 */
	public final static int EVENT_MAIL_LIST_FRIEND_NAME = 12; // 好友名字
	public final static int EVENT_MAIL_LIST_FRIEND_INFO = 13; // 好友信息
	public final static int EVENT_MAIL_LIST_FRIEND_CHAT = 14; // 好友密语
	public final static int EVENT_MAIL_LIST_ALL_ATTACH = 15; //	 功能分割线处理
	public final static int EVENT_MAIL_LIST_CONTACT_SERVICE = 16; // 联系客服

	/**
	 * EVENT_MISSION_WINDOWS is 4, the same as EVENT_MISSION_TITLE_PANEL, and the list, icon and
	 * frame IDs 1 to 3 equal the name, sprite and label IDs. The two mission subgroups therefore
	 * cannot appear in one switch.
	 */
	public final static int EVENT_MISSION_WINDOWS = 4; // 任务
	public final static int EVENT_MISSION_LIST = 1; // 任务列表
	public final static int EVENT_MISSION_ICON = 2; // 任务图标
	public final static int EVENT_MISSION_FRAME_PANEL = 3; // 任务框架面板
	public final static int EVENT_MISSION_NAME = 1; // 任务名称
	public final static int EVENT_MISSION_SPRITE = 2; // 任务左侧Sprite
	public final static int EVENT_MISSION_LABEL = 3; // 任务tab
	public final static int EVENT_MISSION_TITLE_PANEL = 4; // 任务title
	public final static int EVENT_MISSION_TEXTAREA = 5; // 任务TextArea
	public final static int EVENT_MISSION_MENU_WINDOW = 6; // 任务Menu窗体
	public final static int EVENT_MISSION_ITEM_WINDOW = 7; // 任务项窗体
	public final static int EVENT_MISSION_MENU_LIB = 8; // 任务项菜单
	public final static int EVENT_MISSION_ITEM_Lib = 9; // 物品lib
	public final static int EVENT_MISSION_ITEM_ICON = 10; // 物品图标
	public final static int EVENT_MISSION_ITEM_NAME = 11; // 物品名称
	public final static int EVENT_MISSION_AREA_PANEL = 12; // 地图面板

	// 好友面板事件处理
	public final static int EVENT_MER_DETAIL_INFO_MONSTER_TYPE = 70;
	/**
	 * Values 70 to 76 leave out 72. EVENT_MER_TAB_TEAM and EVENT_MER_KEY_WINDOW close the run at
	 * 75 and 76.
	 */
	public final static int EVENT_MER_DETAIL_INFO = 71;
	public final static int EVENT_MER_PLAYER_INFO_ICON2 = 73;
	public final static int EVENT_MER_DETAIL_INFO_PANEL_STAT_LEVEL = 74;
	public final static int EVENT_MER_TAB_TEAM = 75;
	public final static int EVENT_MER_KEY_WINDOW = 76;

	// 好友窗口中事件处理
	public final static int EVENT_PET_MER_INFO_MSG_PANEL = 55; // 信息窗体
	/**
	 * Pet and mercenary info IDs span 55 to 58, 62 and 64 to 68, and are declared out of numeric
	 * order, with 62 after 66. None of them equals a value in the 70 to 76 run above.
	 */
	public final static int EVENT_PET_MER_INFO_SPRITE_SHADOW = 56; // 精灵阴影结构
	public final static int EVENT_PET_MER_INFO_SPRITE_PANEL = 57; // 精灵结构
	public final static int EVENT_PET_MER_ATTR_PANEL = 58; // 精灵属性 显示面板

	public final static int EVENT_PET_MER_INFO_ATTR_GRADE = 64; // 信息窗体
	public final static int EVENT_PET_MER_INFO_ATTR_ATKTYPE = 65; // 信息窗体 攻击类型
	public final static int EVENT_PET_MER_INFO_ATTR_AGE = 66; // 信息窗体 品级
	public final static int EVENT_PET_MER_INFO_GROW_LEVEL = 62; // 成长等级
	public final static int EVENT_PET_MER_INFO_PET_LIST_WINDOW = 67; // 当前类型的列表
	public final static int EVENT_PET_MER_INFO_PET_LIST_CHOICE = 68; // 当前选中
																// 宠物信息参数

	public final static int EVENT_PET_MER_INFO_GROW_RATE = 80; // 成长率
	/**
	 * Each random-refresh ID is its rate ID plus 3: 80 pairs with 83, and 81 with 84.
	 */
	public final static int EVENT_PET_MER_INFO_GROW_RATE_RAMDOM = 83; // 成长率随机刷新
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE = 81; // 成长率
	public final static int EVENT_PET_MER_INFO_COMPRE_RATE_RAMDOM = 84; // 成长率随机刷新

	// 商店模块界面事件管理
	public final static int EVENT_KEY_SHOP_TITLE = 4101; // 商店主标题UI
	/**
	 * 4101 and 4102 are the only shop IDs in this range. The shop panel ID EVENT_KEY_SHOP is 512.
	 */
	public final static int EVENT_KEY_SHOP_UP_WINDOW = 4102; // 商店主标题UI

	// 摊位模块界面事件管理
	public final static int EVENT_KEY_STALL_UI = 514;
	/**
	 * EVENT_KEY_STALL_UI at 514 is the panel-level value. The stall element IDs 6701 and 6702 sit
	 * just below the 6801 goods IDs without overlapping them.
	 */
	public final static int EVENT_KEY_STALL_LEFT_SOFT = 6701; // 身份面板UI
	public final static int EVENT_KEY_STALL_TITLE = 6702; // 主标题

	/**
	 * 我的好友界面处理
	 */
	public final static int EVENT_MER_PET_INNER_PET_LIB = 6501;
	/**
	 * 6501 to 6503 here, and the mercenary IDs 6101 to 6106 below, are each consecutive with no
	 * repeats.
	 */
	public final static int EVENT_MER_PET_INNER_MER_LIB = 6502;
	public final static int EVENT_MER_PET_INNER_SHOP_MER_LIB = 6503;

	// 召唤兽列表与 雇佣兵列表事件处理相关
	public final static int EVENT_MERCENARY_LIST_WONDOW = 6101;
	public final static int EVENT_MERCENARY_PANEL = 6102;
	public final static int EVENT_MERCENARY_PET_PANEL = 6103;

	public final static int EVENT_MERCENARY_TITLE = 6104;
	public final static int EVENT_MERCENARY_LIST_TITLE1 = 6105;
	public final static int EVENT_MERCENARY_LIST_TITLE2 = 6106;

	/**
	 * 调试窗体事件处理
	 */
	public static final int EVENT_DEBUG_WORLD_WIDNOW = 9999;
	public static final int EVENT_DEBUG_LIST_WINDOW = 9998;

	/**
	 * 伙伴邀请事件
	 */
	public final static int EVENT_KEY_TEAM_INFO_PANEL = 15403;
	/**
	 * The team, good-type and good-list groups share one layout: the list window takes the lowest
	 * value (15401, 15301, 15101), and the library and title IDs count up from it.
	 */
	public final static int EVENT_KEY_TEAM_LIB = 15402;
	public final static int EVENT_KEY_TEAM_LIST_WINDOW = 15401;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_KEY_GOOD_TYPE_TITLE = 15303;
	public final static int EVENT_KEY_GOOD_TYPE_LIB = 15302;
	public final static int EVENT_KEY_GOOD_TYPE_LIST_WINDOW = 15301;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_KEY_GOOD_PRICE_TITLE = 15104;
	public final static int EVENT_KEY_GOOD_TITLE = 15103;
	public final static int EVENT_KEY_GOOD_LIB = 15102;
	public final static int EVENT_KEY_GOOD_LIST_WINDOW = 15101;

	/**
	 * 商品查找事件
	 */
	public final static int EVENT_GOOD_SEARCH_NAME = 15006;
	/**
	 * The search group follows the same layout, with EVENT_GOOD_SEARCH_LIST_WINDOW lowest at 15001
	 * and the name field highest at 15006, though the declarations run from high to low.
	 */
	public final static int EVENT_GOOD_SEARCH_TYPE = 15005;
	public final static int EVENT_GOOD_SEARCH_LEVEL = 15004;
	public final static int EVENT_GOOD_SEARCH_GRADE = 15003;
	public final static int EVENT_GOOD_SEARCH_OK = 15002;
	public final static int EVENT_GOOD_SEARCH_LIST_WINDOW = 15001;

	/**
	 * 押镖事件
	 */
	public final static int EVENT_ESCORT_VIEW = 9005;
	/**
	 * The escort IDs 9001 to 9005 put the list window at 9001. The rob list below counts up from
	 * its window at 8901 to 8904, and the team list uses 9301 to 9303, so none of the three escort
	 * groups collide.
	 */
	public final static int EVENT_ESCORT_TIME = 9004;
	public final static int EVENT_ESCORT_QUIT = 9003;
	public final static int EVENT_ESCORT_LIB = 9002;
	public final static int EVENT_ESCORT_LIST_WINDOW = 9001;

	/**
	 * 劫镖列表
	 */
	public final static int EVENT_ESCORT_ROB_LIST_WINDOW = 8901;
	public final static int EVENT_ESCORT_ROB_LIB = 8902;
	public final static int EVENT_ESCORT_ROB_INFO = 8903;
	public final static int EVENT_ESCORT_ROB_ENTER = 8904;

	/**
	 * 押镖列表情况
	 */
	public final static int EVENT_ESCORT_TITLE = 9303;
	public final static int EVENT_ESCORT_TEAM_LIB = 9302;
	public final static int EVENT_ESCORT_TEAM_WINDOW = 9301;

	/**
	 * 表情窗体
	 */
	public final static int EVENT_FACE_WINDOW = 10601;
	public final static int EVENT_FACE_CHOICE_LIB = 10602;

	// 大家都能操作事件
	public final static int EVENT_MISSION_FIGHT = 1000; // 战斗

	/**
	 * 抽奖活动界面
	 */
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_WINDOW = 20901;
	/**
	 * Lottery list IDs use 20901 to 20913 once each in declaration order. The history IDs use
	 * 21001 to 21005, with the window at 21005 although it is declared first.
	 */
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_NOW = 20902;
	public final static int EVENT_LOTTERY_DRAW_LIST_TAB_HISTORY = 20903;
	public final static int EVENT_LOTTERY_DRAW_LIST_MY_NUM = 20904;
	public final static int EVENT_LOTTERY_DRAW_LIST_ITEM = 20905;
	public final static int EVENT_LOTTERY_DRAW_LIST_MONEY2 = 20906;
	public final static int EVENT_LOTTERY_DRAW_LIST_MONEY3 = 20907;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB = 20908;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB_CON1 = 20909;
	public final static int EVENT_LOTTERY_DRAW_LIST_LIB_CON2 = 20910;
	public final static int EVENT_LOTTERY_DRAW_LIST_WINDOW = 20911;
	public final static int EVENT_LOTTERY_DRAW_LIST_FRAME = 20912;

	public final static int EVENT_LOTTERY_DRAW_LUCKY_CON = 20913;

	public final static int EVENT_LOTTERY_DRAW_HISTORY_WINDOW = 21005;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB = 21002;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_FRAME = 21001;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON1 = 21003;
	public final static int EVENT_LOTTERY_DRAW_HISTORY_LIB_CON2 = 21004;

	public final static int EVENT_MAINMENU_UI = 901; // 选择窗体，可选项
	/**
	 * EVENT_MAINMENU_UI at 901 and EVENT_MAIN_MENU_WINDOW at 21301 are separate values.
	 */
	public final static int EVENT_MAIN_MENU_WINDOW = 21301;

	/**
	 * 九百九十九事件，大王快上！！！
	 */
	public static final int EVENT_OK = 999;

	/**
	 * 新劫镖列表
	 */
	public static final int EVENT_NEW_ESCORT_ROB_LIST_WINDOW = 11201;
	/**
	 * The new rob IDs 11201 to 11204 repeat the layout of the EVENT_ESCORT_ROB_ IDs (8901 to 8904)
	 * at different values, so an old rob constant never compares equal to a new one.
	 */
	public static final int EVENT_NEW_ESCORT_ROB_LIB = 11202;
	public static final int EVENT_NEW_ESCORT_ROB_INFO = 11203;
	public static final int EVENT_NEW_ESCORT_ROB_ENTER = 11204;

	/**
	 * 怪物
	 */
	public static final int EVENT_MONSTER_LIST_WINDOW = 8201;
	/**
	 * Monster IDs use 8201 to 8207 once each, with the list window at the lowest value, 8201.
	 */
	public static final int EVENT_MONSTER_LIB = 8202;
	public static final int EVENT_MONSTER_LIB_CON1 = 8203;
	public static final int EVENT_MONSTER_LIB_CON2 = 8204;
	public static final int EVENT_MONSTER_BUTTON = 8205;
	public static final int EVENT_MONSTER_BOOK_RATE = 8206;
	public static final int EVENT_MONSTER_TITLE = 8207;

	/**
	 * 设置页面
	 */
	public static final int EVENT_KEY_SETTING_CON1 = 8706;
	/**
	 * The two setting IDs, 8706 and 8707, are consecutive and differ from every other value in
	 * this class.
	 */
	public static final int EVENT_KEY_SETTING_CON2 = 8707;

	/**
	 * 附近页面
	 */
	public static final int EVENT_NEAR_SELECT_TYPE = 7301;
	/**
	 * Near-page IDs 7301 to 7313 are consecutive and lie just below the country IDs that start at
	 * 7402.
	 */
	public static final int EVENT_NEAR_LIST_WINDOW = 7302;
	public static final int EVENT_NEAR_NAME = 7303;
	public static final int EVENT_NEAR_SEE_INFO = 7304;
	public static final int EVENT_NEAR_STATUS = 7305;
	public static final int EVENT_NEAR_PLAYER_LIB = 7306;
	public static final int EVENT_NEAR_TEAM_LIB = 7307;
	public static final int EVENT_NEAR_TEAM_GICON = 7308;
	public static final int EVENT_NEAR_TEAM_LEAVE = 7309;
	public static final int EVENT_NEAR_TEAM_MENU = 7310;

	public static final int EVENT_NEAR_TEAM_NAME = 7311;
	public static final int EVENT_NEAR_TEAM_TYPE = 7312;

	public static final int EVENT_NEAR_SPRITE = 7313;

	/**
	 * 挂镜收费系统
	 */
	public static final int EVENT_PAY_ACHIEVE_WINDOW = 11501;
	/**
	 * Pay-achieve IDs run from 11501 to 11514 in declaration order with no gaps, including the
	 * background and line IDs after the blank lines, so the next free value in this run is 11515.
	 */
	public static final int EVENT_PAY_ACHIEVE_LIB = 11502;
	public static final int EVENT_PAY_ACHIEVE_LIB_TITLE = 11503;
	public static final int EVENT_PAY_ACHIEVE_LIB_ACHIEVE = 11504;
	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_NAME = 11505;
	public static final int EVENT_PAY_ACHIEVE_LIB_SPRITE = 11506;
	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM = 11507;
	public static final int EVENT_PAY_ACHIEVE_LIB_EXP  = 11508;
	public static final int EVENT_PAY_ACHIEVE_LIB_ICON2 = 11509;
	public static final int EVENT_PAY_ACHIEVE_LIB_MONEY2 = 11510; 
	public static final int EVENT_PAY_ACHIEVE_LIB_ICON3 = 11511; 
	public static final int EVENT_PAY_ACHIEVE_LIB_MONEY3 = 11512;

	public static final int EVENT_PAY_ACHIEVE_LIB_ITEM_BACKGROUND = 11513; 
	public static final int EVENT_PAY_ACHIEVE_LIB_LINE = 11514;

	/**
	 * Ids 59 to 61 are consecutive, but VIP and VIEW sit apart at 82 and 507. The 5xx values are
	 * shared with other screens: EVENT_PLAYER_INFO_VIEW is 502, EVENT_SHOPITEM_VIEW_WINDOW 506,
	 * EVENT_PLAYER_LIST_PANEL 511 and EVENT_STORAGE_UI 513.
	 */
	public static final int EVENT_PET_MER_OPER_WINDOW					= 59;
	public static final int EVENT_PET_MER_INFO_TAB_BASE					= 60;
	public static final int EVENT_PET_MER_INFO_TAB_MIX					= 61;
	public static final int EVENT_PET_MER_INFO_VIP						= 82;
	public static final int EVENT_PET_MER_INFO_VIEW						= 507;

	// 相簿對應的ID
	public static final int EVENT_PHOTO_ALBUMS_TITLE					= 8401;

	/**
	 * Album ids run from 8401 to 8411 with no gaps. The leading 84 marks the group, just as the
	 * photo comment ids use 83xx, the image ids 85xx and the photo list ids 86xx.
	 */
	public static final int EVENT_PHOTO_ALBUMS_LIB						= 8402;

	public static final int EVENT_PHOTO_ALBUMS_WINDOW					= 8403;

	public static final int EVENT_PHOTO_ALBUMS_NAME						= 8404;

	public static final int EVENT_PHOTO_ALBUMS_ENTER					= 8405;

	public static final int EVENT_PHOTO_ALBUMS_SEARCH					= 8406;

	public static final int EVENT_PHOTO_TAB_POPULARITY					= 8407;

	public static final int EVENT_PHOTO_TAB_CURRENT						= 8408;

	public static final int EVENT_PHOTO_TAB_NEWEST						= 8409;

	public static final int EVENT_PHOTO_TAB_WINDOW						= 8410;

	public static final int EVENT_PHOTO_TAB_LABEL						= 8411;

	/**
	 * The comment group, 8301 to 8303, is declared after the 84xx album group. Declaration order
	 * in this class does not follow numeric order, so don't infer one id from its neighbour's
	 * position.
	 */
	public static final int EVENT_PHOTO_COMMENT_TITLE					= 8301;

	public static final int EVENT_PHOTO_COMMENT_LIB						= 8302;

	public static final int EVENT_PHOTO_COMMENT_WINDOW					= 8303;

	/**
	 * The image, menu and info ids form their own 85xx block, 8501 to 8503.
	 */
	public static final int EVENT_PHOTO_IMAGE							= 8501;

	public static final int EVENT_PHOTO_MENU_WINDOW						= 8502;

	public static final int EVENT_PHOTO_INFO							= 8503;

	/**
	 * The photo list ids run from 8601 to 8608 without gaps. They sit next to the settings blocks
	 * at 8701 and 8801, so a new photo list id above 8699 would run into the system settings
	 * range.
	 */
	public static final int EVENT_PHOTO_TITLE							= 8601;

	public static final int EVENT_PHOTO_LIST_WINDOW						= 8602;

	public static final int EVENT_PHOTO_TOP								= 8603;

	public static final int EVENT_PHOTO_STEP							= 8604;

	public static final int EVENT_PHOTO_LOVE							= 8605;

	public static final int EVENT_PHOTO_SAY								= 8606;

	public static final int EVENT_PHOTO_COMMENT_LIST					= 8607;

	public static final int EVENT_PHOTO_VIEW_IMAGE						= 8608;

	// 玩家事件對應的ID
	public static final int EVENT_PLAYER_EVENT_LIST_WINDOW				= 10401;

	/**
	 * Player event ids continue the block that starts at 10401 and end at 10403.
	 */
	public static final int EVENT_PLAYER_EVENT_LIB						= 10402;

	public static final int EVENT_PLAYER_EVENT_LIB_NAME					= 10403;

	// 選單對應的ID數值
	public static final int EVENT_TASKINFO_MENU							= 0x03;

	/**
	 * The prefix 0X with an uppercase X is read by Java the same as 0x. This group is therefore 3,
	 * 4, 5 and 6 in decimal, the same values as EVENT_SENDMAIL_REQ_MONEY2, EVENT_POP_SPRITE_ICON
	 * and several player info ids.
	 */
	public static final int EVENT_TASKINFO_GAMEICON						= 0X04;

	public static final int EVENT_TASKINFO_CONTENT						= 0x05;

	public static final int EVENT_TASKINFO_GOAL							= 0x06;

	/**
	 * 
	 * 等功能庫對應的ID值
	 */
	// 查看對方對應的列表
	public static final int EVENT_ROLE_SELL_WINDOW						= 20301;

	/**
	 * Two ids, 20301 and 20302, make up this group. The 20xxx range is split into hundreds: 201
	 * for the special shop, 202 for ranking, 203 for this list and 206 for achievements.
	 */
	public static final int EVENT_ROLE_SELL_LIB							= 20302;

	//排行榜對應的ID
	public static final int EVENT_RANK_TITLE							= 20201;

	/**
	 * TYPE1 and TYPE2 alternate in pairs: select1 is 20202, content1 20203, select2 20204 and
	 * content2 20205. Any third type added here would collide with EVENT_RANK_MY at 20206 unless
	 * it is placed after 20212.
	 */
	public static final int EVENT_RANK_SELECT_TYPE1						= 20202;

	public static final int EVENT_RANK_CONTENT_TYPE1					= 20203;

	public static final int EVENT_RANK_SELECT_TYPE2						= 20204;

	public static final int EVENT_RANK_CONTENT_TYPE2					= 20205;

	public static final int EVENT_RANK_MY								= 20206;

	public static final int EVENT_RANK_SUB_TITLE1						= 20207;

	public static final int EVENT_RANK_SUB_TITLE2						= 20208;

	public static final int EVENT_RANK_LIST_WINDOW						= 20209;

	public static final int EVENT_RANK_LIB								= 20210;

	public static final int EVENT_RANK_LIB_CON1							= 20211;

	public static final int EVENT_RANK_LIB_CON2							= 20212;

	/**
	 * 
	 *  查看成就对应ID
	 *  
	 */
	//查看成就标题和提示
	public static final int EVENT_SEE_ACHIEVE_TITLE						= 20601;
	//查看对方成就对应的列表
	public static final int EVENT_SEE_ACHIEVE_ALL_PLAYER				= 20602;
	//查看对方成就完成程度对应列表
	public static final int EVENT_SEE_ACHIEVE_COMP_PLAYER				= 20603;
	//查看对方成就完成程度选择
	public static final int EVENT_SEE_ACHIEVE_SELECT_CON				= 20604;
	//查看对方成就介绍列表
	public static final int EVENT_SEE_ACHIEVE_EXPLAIN_PLAYER			= 20605;

	/**
	 * The window, list and player window ids extend the achievement block from 20606 to 20610,
	 * after the five commented ids at 20601 to 20605.
	 */
	public static final int EVENT_SEE_ACHIEVE_LIST_WINDOW				= 20606;

	public static final int EVENT_SEE_ACHIEVE_LIB						= 20607;

	public static final int EVENT_SEE_ACHIEVE_LIB_CON1					= 20608;

	public static final int EVENT_SEE_ACHIEVE_LIB_CON2					= 20609;

	public static final int EVENT_SEE_ACHIEVE_PLAYER_WINDOW				= 20610;

	/**
	 * 
	 * SpecialShop特殊商店的ID
	 * 
	 */
	public static final int EVENT_SPECIAL_SHOP_TITLE					= 20101;

	/**
	 * The special shop block is consecutive from 20101 to 20111. EVENT_SPECIAL_SHOP_SKYARENA_PANEL
	 * at 20110 is unrelated numerically to the 117xx SkyArena ids further down.
	 */
	public static final int EVENT_SPECIAL_SHOP_LIST_WINDOW				= 20102;

	public static final int EVENT_SPECIAL_SHOP_MONEY_PANEL				= 20103;

	public static final int EVENT_SPECIAL_SHOP_INTEGRAL_PANEL			= 20104;

	public static final int EVENT_SPECIAL_SHOP_MENU1					= 20105;

	public static final int EVENT_SPECIAL_SHOP_MENU2					= 20106;

	public static final int EVENT_SPECIAL_SHOP_ITEM_PANEL				= 20107;

	public static final int EVENT_SPECIAL_SHOP_LIB						= 20108;

	public static final int EVENT_SPECIAL_SHOP_ARENA_PANEL				= 20109;

	public static final int EVENT_SPECIAL_SHOP_SKYARENA_PANEL			= 20110;

	public static final int EVENT_SPECIAL_SHOP_SPRITE					= 20111;

	//好友功能列表對應的ID
	public static final int EVENT_RELATION_LIST_WINDOW					= 6001;

	/**
	 * Friend list ids run from 6001 to 6006. UNONLINE takes the next free value after ADD_FRIEND
	 * rather than sitting beside LIB_NAME.
	 */
	public static final int EVENT_RELATION_LIB_NAME						= 6002;

	public static final int EVENT_RELATION_LIB_SEE						= 6003;

	public static final int EVENT_RELATION_LIB_CHAT						= 6004;

	public static final int EVENT_RELATION_ADD_FRIEND					= 6005;

	public static final int EVENT_RELATION_LIB_NAME_UNONLINE			= 6006;

	//普通邮件的相对应的ID
	// 附加屬性
	public static final int EVENT_SENDMAIL_ITEM_WINDOW					= 1;

	/**
	 * Mail ids start again at 1 and run to 18. The character list and player info groups also use
	 * 1 upward, so one value names different elements in different groups; e.g. 5 is
	 * EVENT_SENDMAIL_FRIEND_NAME, EVENT_PLAYER_LIST_INFO and nothing in player info. An id alone
	 * does not tell which screen it came from.
	 */
	public static final int EVENT_SENDMAIL_REQ_MONEY1					= 2;

	public static final int EVENT_SENDMAIL_REQ_MONEY2					= 3;

	public static final int EVENT_SENDMAIL_FRIEND						= 4;

	public static final int EVENT_SENDMAIL_FRIEND_NAME					= 5;

	public static final int EVENT_SENDMAIL_FRIEND_DELETE				= 6;

	public static final int EVENT_SENDMAIL_MONEY1						= 7;

	public static final int EVENT_SENDMAIL_MONEY2						= 8;

	public static final int EVENT_SENDMAIL_CONTETN						= 9;

	public static final int EVENT_SENDMAIL_SEND_BUTTON					= 10;

	public static final int EVENT_SENDMAIL_LIB_ITEM_PANEL				= 11;

	public static final int EVENT_SENDMAIL_LIB_ITEM_ICOND				= 12;

	public static final int EVENT_SENDMAIL_LIB_ITEM_NAME				= 13;

	public static final int EVENT_SENDMAIL_LIB_ITEM_DEL					= 14;

	public static final int EVENT_SENDMAIL_LIB_ITEM_ADD					= 15;

	public static final int EVENT_SENDMAIL_ITEM1						= 16;

	public static final int EVENT_SENDMAIL_ITEM2						= 17;

	public static final int EVENT_SENDMAIL_ITEM3						= 18;

	/**
	 * Character list ids restart at 1 and run to 7, with the panel set apart at 511. Two of these
	 * constants in one switch together with mail or player info constants would fail to compile on
	 * the duplicate case labels.
	 */
	public static final int EVENT_PLAYER_LIST_WINDOW					= 1;  
	// 左右頁捲軸ID
	public static final int EVENT_PLAYER_LIST_ARROWS					= 2;
	// 進入遊戲UI
	public static final int EVENT_PLAYER_LIST_ENTER						= 3;
	// 刪除角色UI
	public static final int EVENT_PLAYER_LIST_DEL						= 4;
	// 查看具體資訊ID
	public static final int EVENT_PLAYER_LIST_INFO						= 5;

	public static final int EVENT_PLAYER_LIST_MENU_WINDOW				= 6;
	// 返回介面ID
	public static final int EVENT_PLAYER_LIST_BACK						= 7;

	public static final int EVENT_PLAYER_LIST_PANEL						= 511;

	/**
	 * 
	 * 交易係統的ID
	 */
	public static final int EVENT_TAB_WINDOW_LEFT						= 905;

	public static final int EVENT_TAB_WINDOW_RIGHT						= 906;

	//玩家信息對應的ID
	public static final int EVENT_PLAYER_INFO_TITLE						= 1;

	/**
	 * The player info numbers are spread across the rest of this section. 4 is
	 * EVENT_PLAYER_INFO_ATTR_WINDOW and 7 is EVENT_PLAYER_INFO_SPRITE. 20, 22 and 23 are never
	 * assigned in this group.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_WINDOW				= 2;

	public static final int EVENT_PLAYER_INFO_MSG_PANEL					= 3;

	public static final int EVENT_PLAYER_INFO_POINT_PANEL				= 5;

	public static final int EVENT_PLAYER_INFO_POINT						= 6;

	public static final int EVENT_PLAYER_INFO_HP_BAR					= 8;

	public static final int EVENT_PLAYER_INFO_HP_VALUE					= 9;

	public static final int EVENT_PLAYER_INFO_MP_BAR					= 10;

	public static final int EVENT_PLAYER_INFO_MP_VALUE					= 11;

	public static final int EVENT_PLAYER_INFO_EXP_BAR					= 12;

	public static final int EVENT_PLAYER_INFO_EXP_VALUE					= 13;

	public static final int EVENT_PLAYER_INFO_RACE						= 14;

	public static final int EVENT_PLAYER_INFO_JOB						= 15;

	/**
	 * COUNTRY_NAME is 17 and RANK is 16, so these two are declared in reverse numeric order.
	 */
	public static final int EVENT_PLAYER_INFO_COUNTRY_NAME				= 17;

	public static final int EVENT_PLAYER_INFO_RANK						= 16;

	public static final int EVENT_PLAYER_INFO_ADD						= 18;

	public static final int EVENT_PLAYER_INFO_REDUCE					= 19;

	public static final int EVENT_PLAYER_INFO_SP						= 21;

	public static final int EVENT_PLAYER_INFO_NO_USE3					= 45;

	// 廣播
	public static final int EVENT_POP_SPRITE_ICON						= 3;
	// 廣播
	public static final int EVENT_SPRITE_ICON							=33;

	/**
	 * Fills slot 7 of player info. The broadcast ids just above are 3 and 33, and 33 equals
	 * EVENT_PLAYER_INFO_TAB_TITLE, so those two cannot both be case labels of one switch.
	 */
	public static final int EVENT_PLAYER_INFO_SPRITE					= 7;

	//玩家信息中攻击力，防御力对应面板的对应ID
	public static final int EVENT_PLAYER_INFO_ATTR_STR					= 24;

	/**
	 * The five attribute ids are consecutive, 24 to 28, directly before the tab ids that start at
	 * 29.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_CON					= 25;

	public static final int EVENT_PLAYER_INFO_ATTR_AGI					= 26;

	public static final int EVENT_PLAYER_INFO_ATTR_ILT					= 27;

	public static final int EVENT_PLAYER_INFO_ATTR_WIS					= 28;

	// 基本狀態ID
	public static final int EVENT_PLAYER_INFO_TAB_BASE					= 29;
	// 屬性ID
	public static final int EVENT_PLAYER_INFO_TAB_ATTR					=30;
	// 技能ID
	public static final int EVENT_PLAYER_INFO_TAB_SKILL					=31;
	// 公會系統ID
	public static final int EVENT_PLAYER_INFO_TAB_SOCIETY				=32;
	// 稱號系統
	public static final int EVENT_PLAYER_INFO_TAB_TITLE					=33;

	/**
	 * The tabs run from 29 (BASE) to 34 (PHOTO) with no gaps, so a loop from
	 * EVENT_PLAYER_INFO_TAB_BASE to EVENT_PLAYER_INFO_TAB_PHOTO covers exactly six tabs.
	 */
	public static final int EVENT_PLAYER_INFO_TAB_PHOTO					=34;

	/**
	 * Uses the value 4, which was left free between MSG_PANEL (3) and POINT_PANEL (5) above.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_WINDOW				=4;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_WINDOW			=35;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_CHOICE			=36;

	public static final int EVENT_PLAYER_INFO_SKILL_LIST_PANEL			=37;

	public static final int EVENT_PLAYER_INFO_SKILL_LIST_WINDOW			=38;

	public static final int EVENT_PLAYER_INFO_SKILL_LIST_CHOICE			=39;

	public static final int EVENT_PLAYER_INFO_SKILL_LIST_TITLE			=40;

	/**
	 * POINT_ADD_CONFIRM is 44 but is declared before 41 to 43. The two-digit player info ids end
	 * at 45 (NO_USE3).
	 */
	public static final int EVENT_PLAYER_INFO_POINT_ADD_CONFIRM			=44;

	public static final int EVENT_PLAYER_INFO_ATTR_VALUE1				=41;

	public static final int EVENT_PLAYER_INFO_ATTR_VALUE2				=42;

	public static final int EVENT_PLAYER_INFO_ATTR_NAME					=43;

	/**
	 * The attribute list ids move to a four-digit block, 3101 to 3105, so they stay clear of the
	 * two-digit player info ids.
	 */
	public static final int EVENT_PLAYER_INFO_ATTR_LIST_ICON			=3101;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_NAME			=3102;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_VALUE			=3103;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_VIEW			=3104;

	public static final int EVENT_PLAYER_INFO_ATTR_LIST_DELETE			=3105;

	/**
	 * The photo ids form the 3301 to 3311 block. The card style window is the last id at 3311.
	 */
	public static final int EVENT_PLAYER_INFO_PHOTO_PANEL				=3301;

	public static final int EVENT_PLAYER_INFO_PHOTO_LIST_WINDOW			=3302;

	public static final int EVENT_PLAYER_INFO_PHOTO_LIB_PHOTO_INFO		=3303;

	public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_TAKE			=3304;

	public static final int EVENT_PLAYER_INFO_PHOTO_LABEL_NAME			=3305;

	public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_NAME			=3306;

	public static final int EVENT_PLAYER_INFO_PHOTO_TITLE_BUTTON		=3307;

	public static final int EVENT_PLAYER_INFO_PHOTO_BG_NAME				=3308;

	public static final int EVENT_PLAYER_INFO_PHOTO_BG_BUTTON			=3309;

	public static final int EVENT_PLAYER_INFO_PHOTO_CARD_SIGN			=3310;

	public static final int EVENT_PLAYER_INFO_PHOTO_CARD_STYLE_WINDOW	=3311;

	/**
	 * FRAME is 54 and SKILL_LIST_FRAME 53, and both are declared before LEVEL, ID and NAME at 50
	 * to 52. 46 to 49 are left unassigned.
	 */
	public static final int EVENT_PLAYER_INFO_FRAME						= 54;

	public static final int EVENT_PLAYER_INFO_SKILL_LIST_FRAME			= 53;

	public static final int EVENT_PLAYER_INFO_LEVEL						= 50;

	public static final int EVENT_PLAYER_INFO_ID						= 51;

	public static final int EVENT_PLAYER_INFO_NAME						= 52;

	/**
	 * LEVEL_JOB and LEVEL2 jump to 91 and 92, well above the other two-digit player info ids.
	 */
	public static final int EVENT_PLAYER_INFO_LEVEL_JOB					= 91;

	public static final int EVENT_PLAYER_INFO_LEVEL2					= 92;

	public static final int EVENT_PLAYER_INFO_VIEW						= 502;

	//仓库对应ID
	public static final int EVENT_STORAGE_WINDOW_PANEL					= 9501;

	/**
	 * Storage ids run from 9501 to 9504. The storage UI id joins the 5xx view range at 513.
	 */
	public static final int EVENT_STORAGE_ITEM_WINDOW					= 9502;

	public static final int EVENT_STORAGE_LIB							= 9503;

	public static final int EVENT_STORAGE_TITLE							= 9504;

	public static final int EVENT_STORAGE_UI							= 513;
	//推荐邮件
	public static final int EVENT_RECMAIL_TITLE							= 5509;

	/**
	 * The recommended mail block runs from 5501 to 5513 with every value used, but is declared out
	 * of order. TITLE is 5509 and comes first, while ITEM_WINDOW is 5501 and comes later.
	 */
	public static final int EVENT_RECMAIL_ITEM_PANEL					= 5505;

	public static final int EVENT_RECMAIL_PICK_ITEM						= 5502;

	public static final int EVENT_RECMAIL_NAME							= 5503;

	public static final int EVENT_RECMAIL_CONTENT						= 5504;

	public static final int EVENT_RECMAIL_ITEM_WINDOW					= 5501;

	public static final int EVENT_RECMAIL_ITEM_ICON						= 5506;

	public static final int EVENT_RECMAIL_ITEM_NAME						= 5507;

	public static final int EVENT_RECMAIL_ITEM_INFO						= 5508;

	public static final int EVENT_RECMAIL_TONAME_TITLE					= 5510;

	public static final int EVENT_RECMAIL_MENU_WINDOW					= 5511;

	public static final int EVENT_RECMAIL_PUT_MONEY_PANEL				= 5512;

	public static final int EVENT_RECMAIL_GET_MONEY_PANEL				= 5513;

	//一般商店對應的ID
	public static final int EVENT_SHOPITEM_VIEW_WINDOW					= 506;

	/**
	 * The shop ids run from 4201 to 4229 but skip 4204, which no constant uses. NINETY_NINE,
	 * THIRTY and ONE are separate ids, not the quantities themselves.
	 */
	public static final int EVENT_SHOPITEM_UPPAGE						= 4201;

	public static final int EVENT_SHOPITEM_DOWNPAGE						= 4202;

	public static final int EVENT_SHOPITEM_PAGE							= 4203;

	public static final int EVENT_SHOPITEM_OPERATE_PANEL				= 4205;

	public static final int EVENT_SHOPITEM_OPERATE_PRICE				= 4206;

	public static final int EVENT_SHOPITEM_OPERATE_ITEMICON				= 4207;

	public static final int EVENT_SHOPITEM_OPERATE_NINETY_NINE			= 4208;

	public static final int EVENT_SHOPITEM_OPERATE_ITEMNAME				= 4209;

	public static final int EVENT_SHOPITEM_OPERATE_THIRTY				= 4210;

	public static final int EVENT_SHOPITEM_OPERATE_ONE					= 4211;

	public static final int EVENT_SHOPITEM_SHOW_ITEM_PANEL				= 4212;

	public static final int EVENT_SHOPITEM_MONEY1						= 4213;

	public static final int EVENT_SHOPITEM_MONEY2						= 4214;

	public static final int EVENT_SHOPITEM_MONEY3						= 4215;

	public static final int EVENT_SHOPITEM_ITEM_PANEL					= 4216;

	public static final int EVENT_SHOPITEM_ITEM_PRICE					= 4217;

	public static final int EVENT_SHOPITEM_SHOW_ITEMNAME				= 4218;

	public static final int EVENT_SHOPITEM_SHOW_ITEMICON				= 4219;

	public static final int EVENT_SHOPITEM_TAB_BUY						= 4220;

	public static final int EVENT_SHOPITEM_TAB_SELL						= 4221;

	public static final int EVENT_SHOPITEM_ITEM_ALL_PANEL				= 4222;

	public static final int EVENT_SHOPITEM_OPERATE_ITEMMONEY			= 4223;

	public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY				= 4224;

	public static final int EVENT_SHOPITEM_OPERATE_MENU					= 4225;

	public static final int EVENT_SHOPITEM_SHOW_ITEMMONEY3				= 4226;

	public static final int EVENT_SHOPITEM_SHOW_ICONMONEY3				= 4227;

	public static final int EVENT_SHOPITEM_PLAYER_GAMEICON				= 4228;

	public static final int EVENT_SHOPITEM_OPERATE_ITEM_DETAIL			= 4229;

	//技能研究对应的ID
	public static final int EVENT_SKILL_SHOP_LIST_WINDOW				= 3601;

	/**
	 * Skill shop ids are consecutive from 3601 to 3615, in declaration order.
	 */
	public static final int EVENT_SKILL_SHOP_PLAYER_CP	 				= 3602;

	public static final int EVENT_SKILL_SHOP_TITLE_LIB	 				= 3603;

	public static final int EVENT_SKILL_SHOP_TITLE					 	= 3604;

	public static final int EVENT_SKILL_SHOP_LIB					 	= 3605;

	public static final int EVENT_SKILL_SHOP_NAME					 	= 3606;

	public static final int EVENT_SKILL_SHOP_CP					 		= 3607;

	public static final int EVENT_SKILL_SHOP_MONEY						= 3608;

	public static final int EVENT_SKILL_SHOP_MONEY_ICON					= 3609;

	public static final int EVENT_SKILL_SHOP_BUTTON1					= 3610;

	public static final int EVENT_SKILL_SHOP_LEVEL						= 3611;

	public static final int EVENT_SKILL_SHOP_BUTTON2					= 3612;

	public static final int EVENT_SKILL_SHOP_CP_TITLE					= 3613;

	public static final int EVENT_SKILL_SHOP_SKILL_INFO					= 3614;

	public static final int EVENT_SKILL_SHOP_SUCCESS_LIB				= 3615;

	//系统设置
	public static final int EVENT_SETTING_SYSTEM_PANEL					= 8701;

	/**
	 * System settings use 8701 to 8705. Basic settings continue at 8801 to 8811, so each settings
	 * page keeps its own hundred block.
	 */
	public static final int EVENT_SETTING_SYSTEM_LIST_WINDOW			= 8702;

	public static final int EVENT_SETTING_SYSTEM_LIB					= 8703;

	public static final int EVENT_SETTING_SYSTEM_TAB					= 8704;

	public static final int EVENT_SETTING_SET_TAB						= 8705;
	//基本设置
	public static final int EVENT_SETTING_SET_PANEL						= 8801;

	public static final int EVENT_SETTING_SET_LIST_WINDOW				= 8802;

	public static final int EVENT_SETTING_SET_LIB						= 8803;

	public static final int EVENT_SETTING_SET_LIB_CON1					= 8804;

	public static final int EVENT_SETTING_SET_LIB_CON2					= 8805;

	public static final int EVENT_SETTING_TAB_SET1						= 8806;

	public static final int EVENT_SETTING_TAB_SET2						= 8807;

	public static final int EVENT_SETTING_TAB_SET1_LIB					= 8808;

	public static final int EVENT_SETTING_TAB_SET2_LIB					= 8809;

	public static final int EVENT_SETTING_MUSIC_TITLE					= 8810;

	public static final int EVENT_SETTING_MUSIC_PANEL					= 8811;
	//画面设定ID
	public static final int EVENT_SETTING_SET_NAME_SIMPLE				= 10030;

	/**
	 * Screen setting ids run from 10030 to 10040 without gaps. They are the only settings ids
	 * outside the 87xx and 88xx blocks.
	 */
	public static final int EVENT_SETTING_SET_MAP_SIMPLE				= 10031;

	public static final int EVENT_SETTING_SET_PLAYER_SIMPLE				= 10032;

	public static final int EVENT_SETTING_SET_JOIN						= 10033;

	public static final int EVENT_SETTING_SET_INVITE					= 10034;

	public static final int EVENT_SETTING_SET_CHAT						= 10035;

	public static final int EVENT_SETTING_MASTER_ACCEPT					= 10036;

	public static final int EVENT_SETTING_MAP_IMG_DEFAULT				= 10037;

	public static final int EVENT_SETTING_SPRITE_DEFAULT				= 10038;

	public static final int EVENT_SETTING_PLAYER_DEFAULT				= 10039;

	public static final int EVENT_SETTING_PLAYER_NUM_ALL				= 10040;

	//Server对应的各种ID
	//重链服务器
	public static final int EVENT_RECOMMEND_SERVER_WINDOW				= 21411;
	//内网滤线
	public static final int EVENT_SERVER_INTER							= 21410;
	//上次登陆
	public static final int EVENT_SERVER_LAST_LOGIN						= 21401;
	//发送GM对应的ID
	public static final int EVENT_SERVICER_EMAIL_SEND					=11401;
	//收取
	public static final int EVENT_SERVICER_EMAIL_RECEIVE				= 11402;
	//评论
	public static final int EVENT_SERVICER_EMAIL_EVALUATE				= 11403;
	//删除
	public static final int EVENT_SERVICER_EMAIL_DEL					= 11404;

	/*SkyArena的对应的各种ID*/
	//防守对应的ID
	public static final int EVENT_SKYARENA_DEFIER_NAME					= 11701;

	/**
	 * Defender ids use 11701 to 11704, then jump to 11709 for the menu. The guardian ids below
	 * fill 11705 to 11708.
	 */
	public static final int EVENT_SKYARENA_DEFIER_JOB					= 11702;

	public static final int EVENT_SKYARENA_DEFIER_POINT					= 11703;

	public static final int EVENT_SKYARENA_DEFIER_SPRITE				= 11704;

	public static final int EVENT_SKYARENA_DEFIER_MENU					= 11709;
	//挑战对应的ID
	public static final int EVENT_SKYARENA_GUARDIAN_INFO				= 11710;

	/**
	 * Guardian ids 11705 to 11708 fill the gap left by the defender group. Their info id is 11710,
	 * and the progress, layer and quit ids carry the block on to 11713.
	 */
	public static final int EVENT_SKYARENA_GUARDIAN_NAME				= 11705;

	public static final int EVENT_SKYARENA_GUARDIAN_JOB					= 11706;

	public static final int EVENT_SKYARENA_GUARDIAN_KILL_NUM			= 11707;

	public static final int EVENT_SKYARENA_GUARDIAN_SPRITE				= 11708;
	//进攻对应的ID
	public static final int EVENT_SKYARENA_PROGRESS_MENU				= 11711;
	//当前对应的ID
	public static final int EVENT_SKYARENA_NOW_LAYER					= 11712;
	//退出对应的ID
	public static final int EVENT_SKYARENA_QUIT							= 11713;

	/**
	 * Border size of 7 used for UI frames; public and constant, so every reader sees the same
	 * value.
	 */
	public static final int FRAME_BORDER = 7; // ui边框

	/**
	 * Three ordered stage codes in a byte: world view at 0, battle intro at 1, battle animation
	 * playing at 2.
	 */
	public static final byte PLAYER_INFO_WORLD = 0; // 世界层
	public static final byte PLAYER_INFO_BATTLE_INIT = 1; // 前期动画层
	public static final byte PLAYER_INFO_BATTLE_ANIME = 2; // 正在播放动画

	/**
	 * Model kinds run from 0 to 6 with no gaps, so they can index a seven-element array directly;
	 * a new kind placed at 7 keeps the range contiguous.
	 */
	public static final int MODEL_UI_ESCORT_TEAM = 0; // 护送队伍
	public static final int MODEL_UI_MY_TEAM = 1; // 我的队列
	public static final int MODEL_UI_MY_PET = 2; // 我的宠物
	public static final int MODEL_UI_MY_MERCENARY = 3; // 我的佣兵
	public static final int MODEL_UI_SHOP_MERCENARY = 4; // 商城佣兵
	public static final int MODEL_UI_MY_ARMY = 5; // 我的阵营
	public static final int MODEL_UI_MY_ACTOR_SELL = 6; // 我的玩家托管

	/**
	 * Tab index inside the nearby panel: 0 for players around, 1 for the own team.
	 */
	public static final int NEAR_TAB_PLAYER = 0; // 附近选项卡框
	public static final int NEAR_TAB_TEAM = 1; // 我的队伍选项卡框

	/**
	 * Equip modes 0 to 2; STALL and RESOLVE carry the same values 1 and 2 as SUB_KEY_BAG_STALL and
	 * SUB_KEY_BAG_RESOLVE below.
	 */
	public static final int PLAYER_EQUIP_EQUIP = 0;
	public static final int PLAYER_EQUIP_STALL = 1;
	public static final int PLAYER_EQUIP_RESOLVE = 2;

	// 事件 ============================================================================================

	// 世界ui事件
	public static final int EVENT_WORLD_MENU_GRID = 1; // 创建ui菜单
	/**
	 * World menu ids are small ints that recur in other groups, for example 14 is both
	 * EVENT_WORLD_MENU_EQUIP and EVENT_TASKLIST_FRAME, so they must only be matched once the world
	 * menu is known to be the source.
	 */
	public static final int EVENT_WORLD_MENU_ONE_FRAME = 3; // 单列菜单
	public static final int EVENT_WORLD_MENU_ITEM = 4;// 包裹菜单
	public static final int EVENT_WORLD_MENU_SETTING = 5;// 设置菜单
	public static final int EVENT_WORLD_MENU_PET = 6;// 宠物菜单
	public static final int EVENT_WORLD_MENU_EMAIL = 7;// 邮件菜单
	/**
	 * 8 and 9 page the first menu; the second menu uses 18 and 19 for the same right and left
	 * paging.
	 */
	public static final int EVENT_WORLD_MENU_ONE_RIGHT = 8;// 右
	public static final int EVENT_WORLD_MENU_ONE_LEFT = 9;// 左

	/**
	 * Ids 10 to 19 belong to the second menu: 10 is its tab frame, 11 to 17 its pages, 18 and 19
	 * its paging.
	 */
	public static final int EVENT_WORLD_MENU_TWO_FRAME = 10;// 第二菜单的选项卡

	public static final int EVENT_WORLD_MENU_CHAT_ROOM = 11;// 第二菜单 老的聊天房界面
	public static final int EVENT_WORLD_MENU_CHAT_INPUT = 12;// 第二菜单 老的聊天房界面 输入框界面
	public static final int EVENT_WORLD_MENU_MISSION = 13;// 第二菜单 任务
	public static final int EVENT_WORLD_MENU_EQUIP = 14;// 第二菜单 装备
	public static final int EVENT_WORLD_MENU_PLAYER = 15;// 第二菜单 玩家属性
	public static final int EVENT_WORLD_MENU_FRIEND = 16;// 第二菜单 好友
	public static final int EVENT_WORLD_MENU_CONNTRY = 17;// 第二菜单 国家
	public static final int EVENT_WORLD_MENU_TWO_RIGHT = 18;// 第二菜单自动翻页右
	public static final int EVENT_WORLD_MENU_TWO_LEFT = 19;// 第二菜单自动翻页左

	// 商城ui事件
	public static final byte SUB_SHOP_COMBIN = 0;
	/**
	 * Shop sub-screen selectors 0 to 4, held in a byte like the other SUB_ codes.
	 */
	public static final byte SUB_SHOP_INTEGRAL = 1;
	public static final byte SUB_SHOP_ARENA = 2;
	public static final byte SUB_SHOP_SKYARENA = 3;
	public static final byte SUB_SHOP_PETCOMPOSITE = 4;

	/**
	 * Two separate selectors share the values 0 and 1: publish, assign and operate form one set,
	 * today and tomorrow form a day choice, so PUBLISH and TODAY are both 0.
	 */
	public static final byte SUB_COUNTRY_MISSION_PUBLISH = 0;
	public static final byte SUB_COUNTRY_MISSION_ASSIGN = 1;
	public static final byte SUB_COUNTRY_MISSION_OPERATE = 2;
	public static final byte SUB_COUNTRY_MISSION_TODAY = 0;
	public static final byte SUB_COUNTRY_MISSION_TOMORROW = 1;

	/**
	 * Shop item list sources 0 to 2; SUB_ACTIVITY_LIST reuses 0 for its own single-entry list.
	 */
	public static final byte SUB_SHOPITEM_SHOP = 0;
	public static final byte SUB_SHOPITEM_PLAYER_SHOP = 1;
	public static final byte SUB_SHOPITEM_GOOD_SELL = 2;
	public static final byte SUB_ACTIVITY_LIST = 0;

	/**
	 * Mercenary list sources 0 to 4, covering shop, own, own pet, escort and another player's pet.
	 */
	public static final byte SUB_MERCENARY_LIST_SHOP = 0;
	public static final byte SUB_MERCENARY_LIST_MY = 1;
	public static final byte SUB_MERCENARY_LIST_MY_PET = 2;
	public static final byte SUB_MERCENARY_LIST_ESCORT = 3;
	public static final byte SUB_MERCENARY_LIST_OTHER_PET = 4;

	/**
	 * Two options under one screen: donate at 0, resource exchange at 1.
	 */
	public static final byte SUB_PEOPLE_DONATE = 0;
	public static final byte SUB_RESOURSE_EXCHANGE = 1;

	/**
	 * Starts at 1, which matches PLAYER_EQUIP_STALL and PLAYER_EQUIP_RESOLVE.
	 */
	public static final byte SUB_KEY_BAG_STALL = 1;
	public static final byte SUB_KEY_BAG_RESOLVE = 2;

	/**
	 * Where a bag item is sent: mail 0, supply 1, chat 2.
	 */
	public static final byte SUB_BAG_OPERATE_MAIL = 0;
	public static final byte SUB_BAG_OPERATE_GOOD_SUPPLY = 1;
	public static final byte SUB_BAG_OPERATE_CHAT = 2;

	/**
	 * Lottery view selector: current draw 0, history 1.
	 */
	public static final byte SUB_LOTTERY_DRAW_NOW = 0;
	public static final byte SUB_LOTTERY_DRAW_HISTORY = 1;

	/**
	 * Two sequences overlap here: LIST_PLAYER and LIST_CHAT are 0 and 1, then NPC_MENU restarts at
	 * 1 and runs to 14, so LIST_CHAT and NPC_MENU are equal and cannot both be case labels in one
	 * Java switch.
	 */
	public static final byte SUB_MISSION_LIST_PLAYER = 0;
	public static final byte SUB_MISSION_LIST_CHAT = 1;
	public static final byte SUB_MISSION_NPC_MENU = 1;
	public static final byte SUB_MISSION_OFFLINE_LIST = 2;
	public static final byte SUB_MISSION_OFFLINE_INFO = 3;
	public static final byte SUB_MISSION_ESCORT_INFO = 4;
	public static final byte SUB_MISSION_DIRECT_STEP1 = 5;
	public static final byte SUB_MISSION_DIRECT_STEP2 = 6;
	public static final byte SUB_MISSION_ACCEPT = 7;
	public static final byte SUB_MISSION_DOING = 8;
	public static final byte SUB_MISSION_VIEW = 9;
	public static final byte SUB_MISSION_SUBMIT_NORMAL = 10;
	public static final byte SUB_MISSION_MAIL = 11;
	public static final byte SUB_MISSION_ONE_ACCEPT = 12;
	public static final byte SUB_MISSION_ONE_SUBMIT = 13;
	public static final byte SUB_RANDOM_MISSION_CHANGE = 14;

	/**
	 * SUB_TYPE_ATTACH and SUB_TYPE_ARMY_TEAM are both 1, so a sub-type of 1 is read according to
	 * the surrounding screen.
	 */
	public static final byte SUB_TYPE_ATTACH = 1;
	public static final byte SUB_TYPE_ARMY_TEAM = 1;
	public static final byte SUB_TYPE_ACTIVITY_LIST = 7;

	/**
	 * Shares the value 21 with SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST further down.
	 */
	public static final byte SUB_TYPE_ARMY_POP_MENU = 21;
	/**
	 * Pet info display modes 0 to 4, chosen by where the pet is being viewed from.
	 */
	public static final byte SUB_PET_INFO_DEFAULT = 0;
	public static final byte SUB_PET_INFO_SEE_PLAYER = 1;
	public static final byte SUB_PET_INFO_CHAT = 2;
	public static final byte SUB_PET_INFO_SELL = 3;
	public static final byte SUB_PET_INFO_PETCOMPOSITE = 4;
	/**
	 * Guide sub-type 15, outside the 0 to 4 pet info range above.
	 */
	public static final byte SUB_SPRITE_GUIDE = 15;

	public static final byte SUB_SET_CHAT = 0;

	/**
	 * Pet item actions run from 1 to 5; no constant here uses 0.
	 */
	public static final byte SUB_PET_ITEM_LIST = 1;
	public static final byte SUB_PET_ITEM_RESET2 = 2;
	public static final byte SUB_PET_ITEM_RESET = 3;
	public static final byte SUB_PET_ITEM_ADD_SKILL = 4;
	public static final byte SUB_PET_ITEM_AGE = 5;

	/**
	 * Storage kinds 0 to 5; the VIP variants at 4 and 5 pair with player 0 and other player 3.
	 */
	public static final byte SUB_STORAGE_PLAYER = 0; // 玩家自己仓库
	public static final byte SUB_STORAGE_COUNTRY = 1; // 国家仓库
	public static final byte SUB_STORAGE_COUNTRY_SYSTEM = 2; // 国家仓库二
	public static final byte SUB_STORAGE_OTHER_PLAYER = 3; // 其他玩家仓库
	public static final byte SUB_STORAGE_PLAYER_VIP = 4; // 玩家vip仓库
	public static final byte SUB_STORAGE_OTHER_PLAYER_VIP = 5; // 其他玩家vip仓库

	/**
	 * Chat view sub-types for items at 13 and missions at 14.
	 */
	public static final byte SUB_TYPE_CHAT_ITEM_VIEW = 13;
	public static final byte SUB_TYPE_CHAT_MISSION_VIEW = 14;

	// ================建筑升级界面===================
	public static final byte SUB_TYPE_BUILD_INFO = 19;
	// === 成就系统 ===
	public static final byte SUB_TYPE_CHOICE_ACHIEVE_TITLE_LIST = 21; // 选择的称号列表
	/**
	 * Achievement list menu at 59, well apart from the title list at 21.
	 */
	public static final byte SUB_TYPE_ACHIEVE_LIST_MENU = 59; // 成就列表菜单

	/**
	 * Army power menu 26 and army detail 27 are consecutive.
	 */
	public static final byte SUB_TYPE_CHOICE_ARMY_POWER_MENU = 26;
	public static final byte SUB_TYPE_CHOICE_ARMY_DETAIL = 27;

	public static final byte SUB_TYPE_ARENA_ENTER_FIGHT = 32;

	/**
	 * Actor selection steps job, sex and sort take consecutive values 38, 39 and 40.
	 */
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_JOB = 38;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SEX = 39;
	public static final byte SUB_TYPE_CHOICE_ACTOR_SELECT_SORT = 40;

	public static final byte SUB_TYPE_ACTOR_LOGIN_REWARD = 47; // 玩家登陆奖励
	public static final byte SUB_TYPE_ATTACH_CHANGE_GEM = 50; // 宝石

	// === ui菜单 ===
	public static final byte SUB_TYPE_ARMYUI_CAMP_MENU = 94;
	/**
	 * Army UI menus 94 to 96, for camp, soldier and build.
	 */
	public static final byte SUB_TYPE_ARMYUI_SOLDIER_MENU = 95;
	public static final byte SUB_TYPE_ARMYUI_BUILD_MENU = 96;

	// === 玩家托管 ===
	public static final byte SUB_TYPE_ACTOR_SELL_MENU = 100;

	/**
	 * Buy mode is 101, one above SUB_TYPE_ACTOR_SELL_MENU at 100.
	 */
	public static final byte SUB_TYPE_ACTOR_BUY_MENU = 101; // 买托管模式
	public static final byte SUB_TYPE_ARENA_MENU = 103; // 斗剑台买托管模式
	/**
	 * 0x71 is 113 and 0x72 is 114; byte constants stop at 127, so any sub-type above 0x7F needs a
	 * cast and turns negative, for example (byte)0x80 is -128.
	 */
	public static final byte SUB_TYPE_ARENA_SEE_MENU = 0x71; // 斗剑台旁观
	public static final byte SUB_TYPE_ARENA_SHORT_CUT_MENU = 0x72; // 斗剑台快捷
	/**
	 * Info data list selector 1.
	 */
	public static final byte SUB_INFO_DATA_LIST = 1;

	// 世界地图事件
	public static final int EVENT_WORLD_MAP_FRAME = 10901;
	/**
	 * World map ids fill the 109xx block, from frame 10901 through title 10906.
	 */
	public static final int EVENT_WORLD_MAP_WINDOW = 10902;
	public static final int EVENT_WORLD_MAP_LIB = 10903;
	public static final int EVENT_WORLD_MAP_INFO = 10904;
	public static final int EVENT_WORLD_MAP_NAME = 10905;
	public static final int EVENT_WORLD_MAP_TITLE = 10906;

	// 探访
	public static final int EVENT_TOURIST_LIST_WINDOW = 10701;
	/**
	 * Tourist visit ids sit in the 107xx block, from list window 10701 to enter 10705.
	 */
	public static final int EVENT_TOURIST_LIB = 10702;
	public static final int EVENT_TOURIST_LIB_GICON = 10703;
	public static final int EVENT_TOURIST_LIB_NAME = 10704;
	public static final int EVENT_TOURIST_ENTER = 10705;

	// 活动发送副本的事件响应
	public static final int EVENT_TEAMBOSS_LIST_WINDOW = 20001;
	/**
	 * Team boss ids use the 200xx block, 20001 to 20007.
	 */
	public static final int EVENT_TEAMBOSS_SCORE = 20002;
	public static final int EVENT_TEAMBOSS_QUIT = 20003;
	public static final int EVENT_TEAMBOSS_TIME = 20004;
	public static final int EVENT_TEAMBOSS_MONSTER_NUM = 20005;
	public static final int EVENT_TEAMBOSS_INTEGRAL = 20006;
	public static final int EVENT_TEAMBOSS_LIB = 20007;

	// 战报相关事件
	public static final int EVENT_WARSTATUS_LIST_WINDOW = 14304;
	/**
	 * War status ids form the 143xx block, declared out of numeric order: the list window 14304 is
	 * above the titles 14301 to 14303, and the report tab 14316 follows the other tabs.
	 */
	public static final int EVENT_WARSTATUS_TITLE1 = 14301;
	public static final int EVENT_WARSTATUS_TITLE2 = 14302;
	public static final int EVENT_WARSTATUS_TITLE3 = 14303;
	public static final int EVENT_WARSTATUS_TAB_WINDOW = 14305;
	public static final int EVENT_WARSTATUS_TAB_STATUS = 14306;
	public static final int EVENT_WARSTATUS_TAB_VIEW_FIGHT = 14307;

	public static final int EVENT_WARSTATUS_TAB_REPORT = 14316;

	/**
	 * Row templates 14308, 14312 and 14317 and the fields inside them, for status, fight viewing
	 * and reports.
	 */
	public static final int EVENT_WARSTATUS_STATUS_LIB = 14308;
	public static final int EVENT_WARSTATUS_STATUS_LIB_POS = 14309;
	public static final int EVENT_WARSTATUS_STATUS_LIB_HP = 14310;
	public static final int EVENT_WARSTATUS_STATUS_LIB_NUM = 14311;
	public static final int EVENT_WARSTATUS_VIEW_LIB = 14312;
	public static final int EVENT_WARSTATUS_VIEW_LIB_POS = 14313;
	public static final int EVENT_WARSTATUS_VIEW_LIB_BUTTON = 14315;
	public static final int EVENT_WARSTATUS_REPORT_LIB = 14317;

	// 战斗装备
	public static final int EVENT_WARSORT_LIST_WINDOW = 13401;
	/**
	 * War sort ids use the 134xx block, with three content slots 13404 to 13406 inside each row.
	 */
	public static final int EVENT_WARSORT_SELECT = 13402;
	public static final int EVENT_WARSORT_LIB = 13403;
	public static final int EVENT_WARSORT_LIB_CON1 = 13404;
	public static final int EVENT_WARSORT_LIB_CON2 = 13405;
	public static final int EVENT_WARSORT_LIB_CON3 = 13406;

	// 战斗buff
	public static final int EVENT_WARBUFF_LIST_WINDOW = 13501;
	/**
	 * War buff ids use the 135xx block; 13506 is a second row template after the buttons.
	 */
	public static final int EVENT_WARBUFF_LIB = 13502;
	public static final int EVENT_WARBUFF_LIB_CON1 = 13503;
	public static final int EVENT_WARBUFF_LIB_USE_BUTTON = 13504;
	public static final int EVENT_WARBUFF_LIB_SEE_BUTTON = 13505;
	public static final int EVENT_WARBUFF_LIB2 = 13506;

	// 战斗组队
	public static final int EVENT_WARTEAM_LIST_WINDOW = 13301;

	// 战斗阵营
	public static final int EVENT_WARBUILD_LIST_WINDOW = 13201;

	// 战斗阵营 简单介绍
	public static final int EVENT_WAR_ARMY_LIST_WINDOW = 13104;
	/**
	 * War army ids use the 131xx block; the list window 13104 is declared before titles 13101 to
	 * 13103.
	 */
	public static final int EVENT_WAR_ARMY_TITLE = 13101;
	public static final int EVENT_WAR_ARMY_INFO = 13102;
	public static final int EVENT_WAR_ARMY_LIB = 13105;
	public static final int EVENT_WAR_ARMY_LIB_LABEL1 = 13106;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON1 = 13107;
	public static final int EVENT_WAR_ARMY_LIB_BUTTON2 = 13108;
	public static final int EVENT_WAR_ARMY_BUTTON1 = 13103;
	public static final int EVENT_WAR_ARMY_BUTTON2 = 13109;

	/**
	 * Tab frame 13110 with fight 13111 and ready 13112 tabs.
	 */
	public static final int EVENT_WAR_ARMY_TAB_WINDOW = 13110;
	public static final int EVENT_WAR_ARMY_TAB_FIGHT = 13111;
	public static final int EVENT_WAR_ARMY_TAB_READY = 13112;

	// 兵种详细
	public static final int SLOTPOS_ATTACK_PALACE = 1; // 进攻主营地
	/**
	 * Attack slots run 1 to 6 and defend slots 7 to 12 in the same order, so defend equals attack
	 * plus 6, for example up tower 4 maps to 10, and a slot of 6 or below is on the attack side.
	 */
	public static final int SLOTPOS_ATTACK_UP_WALL = 2; // 上城墙
	public static final int SLOTPOS_ATTACK_DOWN_WALL = 3; // 下城墙
	public static final int SLOTPOS_ATTACK_UP_TOWER = 4; // 上瞭望塔
	public static final int SLOTPOS_ATTACK_MIDDLE_TOWER = 5; // 中瞭望塔
	public static final int SLOTPOS_ATTACK_DOWN_TOWER = 6; // 下瞭望塔
	public static final int SLOTPOS_DEFEND_PALACE = 7; // 防守主营地
	public static final int SLOTPOS_DEFEND_UP_WALL = 8; // 上城墙
	public static final int SLOTPOS_DEFEND_DOWN_WALL = 9; // 下城墙
	public static final int SLOTPOS_DEFEND_UP_TOWER = 10; // 上瞭望塔
	public static final int SLOTPOS_DEFEND_MIDDLE_TOWER = 11; // 中瞭望塔
	public static final int SLOTPOS_DEFEND_DOWN_TOWER = 12; // 下瞭望塔

	// 战斗排行
	public static final int EVENT_WARTOP_LIST_WINDOW = 14007;
	/**
	 * War ranking ids use the 140xx block; list window 14007, tabs 14001 to 14004.
	 */
	public static final int EVENT_WARTOP_TAB_WINDOW = 14001;
	public static final int EVENT_WARTOP_TAB_PLAYER = 14002;
	public static final int EVENT_WARTOP_TAB_COUNTRYPLAYER = 14003;
	public static final int EVENT_WARTOP_TAB_COUNTRY = 14004;
	public static final int EVENT_WARTOP_TITLE_PANEL_PLAYER = 14005;
	public static final int EVENT_WARTOP_TITLE_PANEL_COUNTRY = 14006;
	public static final int EVENT_WARTOP_LIB = 14008;
	public static final int EVENT_WARTOP_LIB_NAME = 14009;
	public static final int EVENT_WARTOP_LIB_INFO = 14010;
	/**
	 * Country view button at 14090, still inside the 140xx block.
	 */
	public static final int EVENT_WARTOP_LIB_VIEW_COUNTRY = 14090;

	// 任务目标
	public static final int EVENT_TASK_LIST_VIEW = 508;// 任務目標事件

	/**
	 * Tips window 505; the ids 1 to 9 below are child widgets inside it, so they repeat values of
	 * other groups.
	 */
	public static final int EVENT_TIPS_INFO_VIEW = 505;// 通用說明事件
	public static final int EVENT_TIPS_INFO_TITLE = 1; // 标题事件
	public static final int EVENT_TIPS_INFO_PAGE_PANEL = 2; // 分页panel事件
	public static final int EVENT_TIPS_INFO_TEXTAREA = 3; // textarea
	public static final int EVENT_TIPS_INFO_PAGE_WIN = 4; // 分页window事件
	public static final int EVENT_TIPS_INFO_PAGE_LEFT = 5; // 左翻页
	public static final int EVENT_TIPS_INFO_PAGE_RIGHT = 6; // 右翻页
	public static final int EVENT_TIPS_INFO_PAGE_NUM = 7; // 页数panel事件
	public static final int EVENT_TIPS_INFO_BOTTOM = 8; // 底部事件
	public static final int EVENT_TIPS_INFO_TITLE_WIN = 9; // 标题window事件

	/**
	 * Shared paging event 997 for text areas.
	 */
	public static final int EVENT_TEXT_AREA_PAGE = 997; // 分页事件

	// 任务信息事件
	public static final int EVENT_TASKINFO_NAME = 1;
	/**
	 * Task info ids 1 and 2, name and reward.
	 */
	public static final int EVENT_TASKINFO_REWARD = 2;

	// 任务目標事件
	public static final int EVENT_TASKLIST_FRAME = 14; // 框事件

	/**
	 * Tab ids 11 to 13 and 16 to 18 surround the frame 14 and title 15, so the task list group
	 * uses every value from 1 to 18 exactly once.
	 */
	public static final int EVENT_TASKLIST_TAB_WINDOW = 11; // 选项卡框事件
	public static final int EVENT_TASKLIST_TAB_TASK = 12; // 任务选项卡事件
	public static final int EVENT_TASKLIST_TAB_ACTIVITY = 13; // 活动选项卡事件
	public static final int EVENT_TASKLIST_TAB_ACTOR_LOGIN_REWARD = 16; // 登录奖励
	public static final int EVENT_TASKLIST_TAB_COPY = 17; // 副本
	public static final int EVENT_TASKLIST_TAB_UPGRADE = 18; // 升级

	/**
	 * List window 1, then the row fields 2 to 10.
	 */
	public static final int EVENT_TASKLIST_LIST_WINDOW = 1; // 列表框事件
	public static final int EVENT_TASKLIST_TITLE = 15; // 标题事件
	public static final int EVENT_TASKLIST_TASK_NAME = 2; // 任务名称事件
	public static final int EVENT_TASKLIST_TASK_INFO = 3; // 任务简介事件
	public static final int EVENT_TASKLIST_TASK_QUIT = 4; // 退出任务事件
	public static final int EVENT_TASKLIST_TASK_PATH = 5; // 寻路事件
	public static final int EVENT_TASKLIST_TASK_PANEL = 6; // 奖励frame事件
	public static final int EVENT_TASKLIST_TASK_CON1 = 7; // 奖励图标事件
	public static final int EVENT_TASKLIST_TASK_CON2 = 8; // 奖励名称事件
	public static final int EVENT_TASKLIST_TASK_CON3 = 9; // 奖励文本事件
	public static final int EVENT_TASKLIST_TASK_MENU = 10; // 菜单事件

	/**
	 * Submit screen ids 1 to 8, each used once, with the menu at 3.
	 */
	public static final int EVENT_TASKSUMBIT_MENU = 3; // 菜单事件
	public static final int EVENT_TASKSUMBIT_NAME = 1; // 名字事件
	public static final int EVENT_TASKSUMBIT_REWARD = 2; // 奖励事件
	public static final int EVENT_TASKSUMBIT_SELECT_WINDOW = 4; // 选择框事件
	public static final int EVENT_TASKSUMBIT_CONTENT = 5; // 内容事件
	public static final int EVENT_TASKSUMBIT_NPCICON = 6; // NPC头像事件
	public static final int EVENT_TASKSUMBIT_ITEMICON = 7; // 图标事件
	public static final int EVENT_TASKSUMBIT_ITEMNAME = 8; // 物品名字事件

	// 世界物品事件
	public static final int EVENT_WORLD_ITEM_ICON = 1; // 物品图标事件
	/**
	 * World item ids 1 to 6 for the item list, plus the bottom panel at 50.
	 */
	public static final int EVENT_WORLD_ITEM_INFO = 2; // 物品信息事件
	public static final int EVENT_WORLD_ITEM_USE = 3; // 使用按钮事件
	public static final int EVENT_WORLD_ITEM_SELECT = 4; // 物品选择事件
	public static final int EVENT_WORLD_ITEM_LIST_WINDOW = 5; // 物品列表事件
	public static final int EVENT_WORLD_ITEM_NAME = 6; // 名字事件
	public static final int EVENT_WORLD_BOTTOM_PANEL = 50; // 底部pane事件

	/**
	 * Spelled EVNET as declared; readers must use this exact name.
	 */
	public static final int EVNET_ALL_ITEM_ONE_MONEY = 961; // 简洁模式显示配钱事件

	/**
	 * Union ids use the 142xx block, from frame 14201 to add 14224.
	 */
	public static final int EVENT_UNIONLIB_MYUNION_FRAME = 14201; // 我的联盟框事件
	public static final int EVENT_UNIONLIB_MYUNION_LIST_WINDOW = 14202; // 我的联盟列表框事件
	public static final int EVENT_UNIONLIB_MYUNION_NAME = 14203; // 国家名字事件

	public static final int EVENT_UNIONLIB_MYUNION_LEAVE = 14204; // 离开 联盟

	public static final int EVENT_UNIONLIB_WAR_LIST_WINDOW = 14205; // 战争列表框事件
	public static final int EVENT_UNIONLIB_UNION_LIST_WINDOW = 14206; // 联盟列表事件
	public static final int EVENT_UNIONLIB_CREATE_FRAME = 14207; // 创建联盟frame事件
	public static final int EVENT_UNIONLIB_CREATE_INFO = 14208; // 创建联盟信息事件
	public static final int EVENT_UNIONLIB_CREATE_BUTTON = 14209; // 创建联盟按钮事件
	public static final int EVENT_UNIONLIB_WAR_LIB = 14210; // 联盟战争产看
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY1 = 14211; // 国家1 设置
	public static final int EVENT_UNIONLIB_WAR_LIB_COUNTRY2 = 14213; // 国家2 设置
	public static final int EVENT_UNIONLIB_WAR_LIB_TIME = 14214; // 剩余时间
	public static final int EVENT_UNIONLIB_MYUNION_LIB = 14215;// 我的联盟列表 库事件
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NAME = 14216;// 国家信息
	public static final int EVENT_UNIONLIB_MYUNION_LIB_STATE = 14217;// 国家关系
	public static final int EVENT_UNIONLIB_MYUNION_LIB_YES = 14218;// 同意
	public static final int EVENT_UNIONLIB_MYUNION_LIB_NO = 14219;// 拒绝
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW = 14220;// 查看信息
	/**
	 * View fight button at 14290, still inside the 142xx block.
	 */
	public static final int EVENT_UNIONLIB_MYUNION_LIB_VIEW_FIGHT = 14290;// 查看战力
	public static final int EVENT_UNIONLIB_UNION_LIB = 14221;// 当前联盟信息
	public static final int EVENT_UNIONLIB_UNION_LIB_NAME = 14222;// 某国家名称
	public static final int EVENT_UNIONLIB_UNION_LIB_VIEW = 14223;// 某国家查看
	public static final int EVENT_UNIONLIB_UNION_LIB_ADD = 14224;// 某国家添加

	/**
	 * Int flags each set a single bit from 0x80 to 0x8000, bits 7 to 15; protected makes this
	 * first flag visible to the package and subclasses only.
	 */
	protected static final int FLAG_IS_ADD_POINT_GUIDE = 0x80; // 加点引导说明
	public static final int FLAG_IS_ADD_POINT_SURE = 0x100; // 加点引导确定
	public static final int FLAG_IS_EVENTMSG_VERIFY = 0x200; // eventmsg验证
	public static final int FLAG_IS_NEW_TRADE = 0x400; // 是否是第一次交易
	public static final int FLAG_IS_DELETE_PHOTO_SAY = 0x800; // 是否是删除面对面说话
	public static final int FLAG_IS_VIP_SHOW_MES_SHOW = 0x1000; // VIP显示的返利消息
	public static final int FLAG_IS_SHOW_STAR = 0x2000; // 显示灵幻符图标
	public static final int FLAG_IS_SHOW_SPRITE_GUIDE = 0x4000; // 是否显示灵幻引导
	public static final int FLAG_IS_SUPERQQ_SHOW_MES = 0x8000; // 是否显示超级 QQ消息

	/**
	 * Byte flags take bits 0 to 6; bit 7 cannot be a positive byte constant because a byte stops
	 * at 127, and the int flags above start at 0x80. The two sets give 16 distinct bits, so 0x02 |
	 * 0x10 | 0x400 gives 0x412, and (state & FLAG_IS_OUT_CLOSE) != 0 tests one bit.
	 */
	private static final byte FLAG_IS_PRESSS_CROLLBAR = 0x04; // 是否拖到滚动_
	public static final byte FLAG_IS_OUT_CLOSE = 0x10; // 是否车就关闭
	private static final byte FLAG_IS_DRAW_INNER_UI = 0x40; // 是绘制内在的ui
	private static final byte FLAG_IS_DRAG_RELEASE = 0x08; // 是否释放拖动

	/**
	 * Byte flags widen to int when combined, so they mix with the int flags in one int word;
	 * casting that word back to byte drops every bit from 0x100 up.
	 */
	private static final byte FLAG_IS_COLSE = 0x02; // 是否已经关闭
	private static final byte FLAG_IS_MOUSE_REPEATED = 0x20; // 鼠标是否轮询
	/**
	 * Bit 0 of the flag word.
	 */
	private static final byte FLAG_CATCH_INPUT = 0x1; // 是不是拦截输入输出

	 //-------------------------------------------------------------------------------
	 // Sub Type
	 //-------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_PLAYER_EVENT      = 2 ;
	 /**
	  * With SUB_TYPE_PLAYER_EVENT on the line above, this group runs from 2 through 7 without
	  * gaps. The values 3, 4 and 5 also appear in unrelated groups below; for example,
	  * SUB_TYPE_SEE_PLAYER is 3 and SUB_TYPE_SHOP is 4.
	  */
	 public static final byte SUB_TYPE_PLAYER_EVENT_ESCORT				= 3 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_MARRY 	= 4 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_MASTER 	= 5 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_JOINCOUNTRYHANDLE 	= 6 ;
	 public static final byte SUB_TYPE_PLAYER_EVENT_LONGIN_REWARD 	= 7 ;

	 /**
	  * Zero is the most reused code in the file: SUB_TYPE_TIPS_NO_CHANGE, SUB_TYPE_GOODS_PROVIDE,
	  * SUB_TYPE_MAIL_MAIL, SUB_TYPE_ESCORT_TEAM and others all equal 0. A comparison against 0
	  * therefore cannot tell these apart.
	  */
	 public static final byte SUB_WORLD_ITEM_LIST				= 0 ;

	 /**
	  * Shares 5 with SUB_TYPE_PLAYER_EVENT_MASTER and SUB_TYPE_SHOP_SKILL.
	  */
	 public static final byte SUB_TYPE_TIPS_MAIN_MENU					= 5 ;

	 public static final byte	SUB_TYPE_SEE_PLAYER				= 3 ;
	 /**
	  * This constant and the next one both equal 49. A switch on a byte that names both as case
	  * labels fails to compile with a duplicate-label error, so they can only appear in separate
	  * switches or comparisons.
	  */
	 public static final byte	SUB_TYPE_ITEM_STAR				= 49 ;
	 public static final byte	SUB_TYPE_SERVERLIST_LINE						= 49 ;
	 public static final byte	SUB_TYPE_MODIFY_ACTOR						= 15 ;
	 /**
	  * 48 and 53 are reused further down, by SUB_TYPE_STORAGE_REFRESH and
	  * SUB_TYPE_COUNTRYBOSS_FIGHT respectively.
	  */
	 public static final byte SUB_TYPE_PET_RAIDERS_MENU	= 50 ;
	 public static final byte SUB_TYPE_PET_RESET_ITEM_MENU	= 48 ;
	 public static final byte SUB_TYPE_SYSTEM_SET_MENU	= 53 ;

	 //------------------------------------------
	 public static final byte SUB_TYPE_SHOP	 = 4 ;
	 /**
	  * Shop and skill codes 4, 5 and 6 overlap the player-event run at the top of the class.
	  */
	 public static final byte SUB_TYPE_SHOP_SKILL	 = 5 ;
	 public static final byte SUB_TYPE_SKILL_MENU     = 6 ;

	 public static final byte SUB_TYPE_IDENTIFY       = 17 ;

	 //-------------------------------------------
	 public static final byte SUB_TYPE_TIPS_NO_CHANGE = 0 ;

	 /**
	  * 16 sits next to SUB_TYPE_MODIFY_ACTOR's 15, while the photo-albums code jumps to 90.
	  */
	 public static final byte SUB_TYPE_MODIFY_PLAYER  = 16 ;
	 public static final byte SUB_TYPE_PHOTO_ALBUMS_MENU = 90 ;

	 public static final byte SUB_TYPE_GOODS_PROVIDE   = 0 ;
	 public static final byte SUB_TYPE_KEY_GOOD_BUY    = 12 ;
	 public static final byte SUB_TYPE_GOOD_OPE_SELL   = 8 ;
	 /**
	  * The combine codes cover 26 to 28 but are declared out of numeric order. 28 is shared with
	  * SUB_TYPE_CHOICE_BUILD_SELECT.
	  */
	 public static final byte SUB_TYPE_COMBIN_SELECT   = 27 ;
	 public static final byte SUB_TYPE_COMBIN_CONTINUE = 28 ;
	 public static final byte SUB_TYPE_COMBIN_SURE     = 26 ;
	 public static final byte SUB_TYPE_MY_UNION_MENU   = 23 ;
	 /**
	  * 97 and 98 are among the larger byte codes. A byte constant initializer must fit in -128 to
	  * 127, so any literal above 127 here is a compile-time error.
	  */
	 public static final byte SUB_TYPE_UNION_LIST_MENU = 97 ;
	 public static final byte SUB_TYPE_TEAMBOSS_MENU = 98 ;

	 public static final byte SUB_TYPE_DECLARE_INFO  = 20 ;
	 public static final byte SUB_TYPE_SET_EXPLAIN  = 18 ;

	 /**
	  * Declared in descending order, 4 then 3, matching the values of SUB_TYPE_SHOP and
	  * SUB_TYPE_PLAYER_EVENT_ESCORT.
	  */
	 public static final byte SUB_TYPE_CHOICE_IDENTIFY_ITEM_MENU = 4;
	 public static final byte SUB_TYPE_CHOICE_EQUIP_ITEM_MENU = 3;

	 //-----------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_MAIL_MAIL       = 0 ;

	 /**
	  * The chat and mail pair is 0 and 1. SUB_TYPE_MAIL_LIST_MAIL repeats the 0 of the chat entry.
	  */
	 public static final byte SUB_TYPE_RELATION_LIST_CHAT = 0;
	 public static final byte SUB_TYPE_RELATION_LIST_MAIL = 1;
	 public static final byte SUB_TYPE_MAIL_LIST_MAIL       = 0 ;
	 public static final byte SUB_TYPE_MAIL_RECE_MENU = 54 ;

	 /**
	  * 13, 14 and 15 follow one another. 15 also belongs to SUB_TYPE_MODIFY_ACTOR and
	  * SUB_TYPE_CHOICE_NEAR_SELECT's group neighbour values elsewhere.
	  */
	 public static final byte SUB_TYPE_CHOICE_WORLD_MENU  = 1 ;
	 public static final byte SUB_TYPE_CHOICE_GOODS_GRADE = 13 ;
	 public static final byte SUB_TYPE_CHOICE_GOODS_LEVEL = 14 ;
	 public static final byte SUB_TYPE_CHOICE_NEAR_SELECT = 15 ;

	 public static final byte SUB_TYPE_WAIT_FOR_ASK   = 1 ;

	 public static final byte SUB_TYPE_ESCORT_EVENT   = 10;

	 /**
	  * These two card-list codes are 22 and 24. The war pair just below uses exactly the same two
	  * numbers.
	  */
	 public static final byte SUB_TYPE_CHOICE_CARD_BG_LIST = 22 ;
	 public static final byte SUB_TYPE_CHOICE_CARD_STYLE_LIST = 24 ;

	 public static final byte SUB_TYPE_WAR_WIN_INFO  = 22 ;
	 public static final byte SUB_TYPE_CHOICE_WAR_LIST = 24;
	 /**
	  * 25 is also SUB_TYPE_CHOICE_PLAYER_MANAGE, 35 is also SUB_TYPE_CHOICE_RANK_SELECT_TYPE, and
	  * 34 is also SUB_TYPE_CHOICE_WARTOP_COUNTRY.
	  */
	 public static final byte SUB_TYPE_INTEGRAL  = 25 ;
	 public static final byte SUB_TYPE_MASTER_ACCEPT  = 35 ;
	 public static final byte SUB_TYPE_QUESTION_ANSWER  = 34 ;

	/**
	 * War is 1 and army is 0, so the pair is declared high value first.
	 */
	public static final byte SUB_WARTOP_WAR     = 1 ;
	public static final byte SUB_WARTOP_ARMY    = 0 ;

	/**
	 * Country status codes form a 0, 1, 2 sequence with no gap.
	 */
	public static final byte SUB_TYPE_COUNTRY_STATUS_NORMAL     = 0 ;
	public static final byte SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE     = 1 ;
	public static final byte SUB_TYPE_COUNTRY_STATUS_OTHER_PLAYER     = 2 ;

	 /**
	  * 35 and 36 are shared with SUB_TYPE_MASTER_ACCEPT and SUB_TYPE_LOTTERY_DRAW.
	  */
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_TYPE  = 35 ;
	 public static final byte SUB_TYPE_CHOICE_RANK_SELECT_SUBTYPE  = 36 ;
	 public static final byte SUB_TYPE_CHOICE_MERCENARY_POP_MENU  = 51 ;
	 public static final byte SUB_TYPE_CHOICE_PHOTO_LIST_MENU  = 52 ;
	 public static final byte SUB_TYPE_CHOICE_PLAYER_MANAGE  = 25 ;
	 public static final byte SUB_TYPE_CHOICE_WAR_DECALRE  = 33 ;
	 public static final byte SUB_TYPE_CHOICE_WARTOP_COUNTRY  = 34 ;

	 /**
	  * 37 is shared with SUB_TYPE_CHOICE_SAFELOCK_MENU.
	  */
	 public static final byte SUB_TYPE_LOTTERY_DRAW = 36 ;
	 public static final byte SUB_TYPE_LOTTERY_DRAW_HDOSEE = 37 ;

	/**
	 * Equals SUB_TYPE_CHOICE_PHOTO_LIST_MENU, 52.
	 */
	public static final byte SUB_TYPE_GAMEUPGRADE_LIST  = 52 ;

	 public static final byte SUB_TYPE_PARTNER_APPLY = 29 ;

	 public static final byte SUB_TYPE_CHOICE_SAFELOCK_MENU	 = 37;

	 /**
	  * At 118 this is close to the byte ceiling of 127.
	  */
	 public static final byte SUB_TYPE_OPEN_VIP_MENU = 118;
	 public static final byte SUB_TYPE_LOTTERY_DRAW_MENU = 110;

	 public static final byte SUB_TYPE_PHOTO_COMMENT_MENU = 88;
	 public static final byte SUB_TYPE_PHOTO_SAY_MENU = 42;

	 /**
	  * 18, 19 and 20 run together, then the next value skips to 23. 18 and 20 repeat
	  * SUB_TYPE_SET_EXPLAIN and SUB_TYPE_DECLARE_INFO.
	  */
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_LIST = 18 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_MENBER = 19 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_RANK = 20 ;
	 public static final byte SUB_TYPE_CHOICE_COUNTRY_GRADE = 23 ;

	//---------------------------------------------------------------------------------------------------
	 public static final byte	SUB_TYPE_CHOICE_BUILD_SELECT				= 28 ;
	 /**
	  * 54 at the end of this block also belongs to SUB_TYPE_MAIL_RECE_MENU.
	  */
	 public static final byte	SUB_TYPE_CHOICE_SOLDIER_SELECT	 		= 29 ;
	 public static final byte	SUB_TYPE_CHOICE_BUILD_DESTORY				= 30 ;
	 public static final byte	SUB_TYPE_COUNTRYBOSS_FIGHT					= 53 ;
	 public static final byte	SUB_TYPE_COUNTRYBOSS_ASK					= 54 ;
	 public static final byte SUB_TYPE_VIP_LIST =33;
	 //---------------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_COUNTRYWAR_BUILD_TEAM	= 0 ;
	 /**
	  * The two country-war list codes are 0 and 1, while the three country-war menu codes run 91
	  * to 93.
	  */
	 public static final byte SUB_TYPE_COUNTRYWAR_ALL_ARMY		= 1 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_MENU		= 91 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_ARMY_MENU		= 92 ;
	 public static final byte SUB_TYPE_COUNTRY_WAR_COMMAND_MENU		= 93 ;

	 //-----------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_ESCORT_TEAM 				= 0 ;
	 /**
	  * 57 and 58 pick up where SUB_TYPE_GOOD_SEARCH_TYPE's 56 leaves off, although that constant
	  * is declared later.
	  */
	 public static final byte SUB_TYPE_ESCORT_MENU 				= 57 ;
	 public static final byte SUB_TYPE_ESCORT_ROB_LIST_MENU 		= 58 ;

	 //-----------------------------------------------------------------------------------------------
	 public static final byte SUB_TYPE_GOOD_MAIN_MENU      = 55 ;
	 public static final byte SUB_TYPE_GOOD_SEARCH_TYPE    = 56 ;

	 /**
	  * The buy and supply list pair is 0 and 1. The menu codes from 60 to 70 below are declared
	  * slightly out of order, with 63 before 62.
	  */
	 public static final byte SUB_TYPE_GOOD_LIST_BUY       = 0 ;
	 public static final byte SUB_TYPE_GOOD_LIST_SUPPLY    = 1 ;
	 public static final byte SUB_TYPE_GOOD_PURCHASE_MENU  = 60 ;
	 public static final byte SUB_TYPE_GOOD_SUPPLY_MENU    = 61 ;
	 public static final byte SUB_TYPE_GOOD_MY_MENU        = 63 ;
	 public static final byte SUB_TYPE_GOOD_ORDER_MENU     = 62 ;
	  public static final byte SUB_TYPE_TEAM_MENU     = 64 ;
	  public static final byte SUB_TYPE_STALL_END_MENU     = 65 ;
	  public static final byte SUB_TYPE_CITY_INFO_MENU     = 66 ;
	  public static final byte SUB_TYPE_PLAYER_LIST_MENU     = 67 ;
	  public static final byte SUB_TYPE_COUNTRY_STATUS_TEMP_MENU     = 68 ;

	  public static final byte SUB_TYPE_COUNTRY_STATUS_MENU     = 69 ;
	  public static final byte SUB_TYPE_COUNTRY_STATUS_LIST     = 70 ;

	  /**
	   * Normal is 0 and war is 1, the same values as SUB_TYPE_COUNTRY_STATUS_NORMAL and
	   * SUB_TYPE_COUNTRY_STATUS_WAR_DECLARE.
	   */
	  public static final byte SUB_TYPE_COUNTRY_INFO_NORMAL     = 0 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_WAR     = 1 ;

	  /**
	   * Five contiguous values, 80 to 84.
	   */
	  public static final byte SUB_TYPE_COUNTRY_INFO_BASE     = 80 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_BULID     = 81 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_MEMBER     = 82 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_MISSION     = 83 ;
	  public static final byte SUB_TYPE_COUNTRY_INFO_POWER     = 84 ;

	  public static final byte SUB_TYPE_COUNTRY_MISSION_MENU     = 85 ;
	  public static final byte SUB_TYPE_COUNTRY_ASSIGN_MENU     = 86 ;

		 public static final byte SUB_TYPE_NEAR_MENU     = 87 ;
		 /**
		  * 11 drops back into the low range, next to SUB_TYPE_KEY_GOOD_BUY's 12.
		  */
		 public static final byte SUB_TYPE_STALL_BUY_MENU     = 11 ;

		 public static final byte SUB_TYPE_PLAYER_CARD_MENU     = 43 ;

		 public static final byte SUB_TYPE_POLL_LIST     = 41 ;

		 public static final byte SUB_TYPE_CREATE_CARD_MENU     = 89 ;

		// Help text for the settings tabs
		static final String TAB_EXPLAIN_1 = "/cffff00L\u1ec7nh tr\u00e2n th\u00fa/p\nM\u1edf:  Truy\u1ec1n l\u1ec7nh tr\u00e2n th\u00fa th\u1ee7 c\u00f4ng\n\u0110\u00f3ng:  Tr\u00e2n th\u00fa t\u1ef1 \u0111\u1ed9ng t\u1ea5n c\u00f4ng";
		/**
		 * Both help strings have no access modifier, so only classes in com.hz.ui can read them.
		 * The text uses newline escapes and inline markers beginning with /c and /p, which appear
		 * paired through most of the string.
		 */
		static final String TAB_EXPLAIN_2 = "/cffff00Hi\u1ec7n t\u00ean ng\u01b0\u1eddi/p\n\u0110\u01a1n gi\u1ea3n:  Hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i m\u1eb7c \u0111\u1ecbnh\nChi ti\u1ebft:  T\u00ean ng\u01b0\u1eddi ch\u01a1i hi\u1ec7n r\u00f5 r\u00e0ng/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n t\u00ean ng\u01b0\u1eddi ch\u01a1i/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00B\u1ea3n \u0111\u1ed3 nh\u1ecf/p\n\u0110\u01a1n gi\u1ea3n:  Kh\u00f4ng hi\u1ec7n qu\u00e1i\n\u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n b\u1ea3n \u0111\u1ed3 nh\u1ecf/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00Hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i/p\n\u0110\u01a1n gi\u1ea3n:  Ch\u1ec9 hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i quanh m\u00ecnh\nChi ti\u1ebft:  Hi\u1ec7n to\u00e0n b\u1ed9/cff0000(\u1ea2nh h\u01b0\u1edfng \u0111\u1ed9 m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n ng\u01b0\u1eddi ch\u01a1i kh\u00e1c/c00ff00(M\u01b0\u1ee3t)/p\n/cffff00B\u1ea3n \u0111\u1ed3/p\nM\u1eb7c \u0111\u1ecbnh:  B\u1ea3n \u0111\u1ed3 \u0111\u1eb9p\n\u0110\u01a1n gi\u1ea3n:  B\u1ea3n \u0111\u1ed3 \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n \u0110\u00f3ng:  Kh\u00f4ng hi\u1ec7n nguy\u00ean t\u1ed1 b\u1ea3n \u0111\u1ed3/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n/cffff00H\u00ecnh \u0111\u1ed9ng/p\nM\u1eb7c \u0111\u1ecbnh:  NPC phong ph\u00fa,H\u00ecnh \u0111\u1ed9ng qu\u00e1i v\u1eadt\n\u0110\u01a1n gi\u1ea3n:  H\u00ecnh \u0111\u1ed9ng b\u1ea3n ti\u1ebft ki\u1ec7m/c00ff00(Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng, game m\u01b0\u1ee3t)/p\n/cffff0H\u00ecnh nh\u00e2n v\u1eadt/p\nM\u1eb7c \u0111\u1ecbnh:  Nhi\u1ec1u h\u00ecnh \u0111\u1ed5i trang b\u1ecb\n\u0110\u01a1n gi\u1ea3n:  T\u1ec9 l\u1ec7 nh\u1ecf, h\u00ecnh \u0111\u1ed9ng t\u00e1c \u0111\u01a1n gi\u1ea3n/c00ff00(Ti\u1ebft ki\u1ec7m b\u1ed9 nh\u1edb, game m\u01b0\u1ee3t)/p\n/cffff00S\u1ed1 ng\u01b0\u1eddi ch\u01a1i/p\nT\u1ea5t c\u1ea3:  T\u1ea3i m\u1ecdi ng\u01b0\u1eddi ch\u01a1i b\u1ea3n \u0111\u1ed3\n50 ho\u1eb7c 20 ng\u01b0\u1eddi:  T\u1ea3i kh\u00f4ng qu\u00e1 50 ho\u1eb7c 20 ng\u01b0\u1eddi tr\u00ean b\u1ea3n \u0111\u1ed3 (/c00ff00Ti\u1ebft ki\u1ec7m l\u01b0u l\u01b0\u1ee3ng/p, /cff0000Nh\u01b0ng \u1ea3nh h\u01b0\u1edfng t\u1edbi t\u01b0\u01a1ng t\u00e1c/p)\nNhi\u1ec1u ng\u01b0\u1eddi v\u00e0 c\u1ea7n x\u00e3 giao, c\u00f3 th\u1ec3 thi\u1ebft l\u1eadp <T\u1ea5t c\u1ea3>, l\u00fac kh\u00e1c n\u00ean thi\u1ebft l\u1eadp <50/20> ng\u01b0\u1eddi";

		///////////////////////////////////////////////////////
		// UI Type
		public static final int TYPE_DEFAULT = 0 ;
		/**
		 * TYPE_ codes are int rather than byte, so they can exceed 127; TYPE_DEBUG_LIST_MENU at
		 * 900 would not fit in a byte. Unlike the sub-type codes, no two TYPE_ constants in this
		 * class share a value.
		 */
		public static final int TYPE_DEBUG_WORLD_MENU_1 = 1 ;
		public static final int TYPE_DEBUG_LIST_MENU = 900 ;
		/**
		 * These byte sub-types are declared among the int types. 46 appears twice, in
		 * SUB_TYPE_PET_ADD_SKILL_MENU2 and SUB_TYPE_SEARCH_ALBUMS_LIST, and 45 is reused later by
		 * SUB_TYPE_MASTER_SELECT_STATUS.
		 */
		public static final byte SUB_TYPE_PET_ADD_SKILL_MENU = 45 ;
		public static final byte SUB_TYPE_PET_ADD_SKILL_MENU2 = 46 ;
		public static final byte SUB_TYPE_SEARCH_ALBUMS_LIST = 46 ;
		public static final byte SUB_TYPE_SKYARENA_SHORT_CUT_MENU = 117 ;

		public static final byte SUB_TYPE_RANK_ONE_MENU = 99 ; 

		/**
		 * 16, 15 and 4 are distinct from every other TYPE_ value, although 16 and 15 also occur as
		 * byte sub-type codes. That overlap cannot collide, because the two kinds are separate
		 * sets of constants.
		 */
		public static final int TYPE_CHOICE_MENU = 16 ; 
		public static final int TYPE_INFO_MENU = 15 ; 
		public static final int TYPE_EQUIP_POP = 4 ;

		public static final int TYPE_INFO_MENU_HIGH = 40 ; 

		public static final int TYPE_CREATE_PLAYER = 18 ;
		public static final int TYPE_KEY_CONFIRM_WIN = 21 ;

		public static final int TYPE_CONFIRM_WIN = 14 ; 

		//////////////////////////////////////////////////////////////////
		public static final int 	TYPE_ACHIEVE_MANAGE = 91;
		public static final int 	TYPE_ACHIEVE_LIST = 92;

		public static final int 	TYPE_ACTIVITY_LIST = 81;
		public static final int 	TYPE_ALBUMS_COMMENT_LIST = 83;

		public static final int 	TYPE_BAG_OPERATE = 96;

		public static final int 	TYPE_BATTLE_PANEL = 100;
		public static final int 	TYPE_BATTLE_POP = 101;

		public static final int 	TYPE_BILL_LIST = 102;

		public static final int 	TYPE_CHATMSG = 64;
		public static final int 	TYPE_CHATMSG_CHANNEL = 66;

		public static final int 	TYPE_CITY_INFO = 63;

		/**
		 * The country types occupy 74 to 80 plus 97, 98, 103 and 105, interleaved with
		 * TYPE_COUNTRY_TASK at 76.
		 */
		public static final int 	TYPE_COUNTRY_ASSIGN_MEM = 98;
		public static final int 	TYPE_COUNTRY_BUILDING = 75;
		public static final int 	TYPE_COUNTRY_DONATE = 103;
		public static final int 	TYPE_COUNTRY_INFO = 74;
		public static final int 	TYPE_COUNTRY_LIST = 80;
		public static final int 	TYPE_COUNTRY_MAIN_MENU = 105;
		public static final int 	TYPE_COUNTRY_MEMBER = 77;
		public static final int 	TYPE_COUNTRY_POWER = 78;
		public static final int 	TYPE_COUNTRY_STATUS = 79;
		public static final int 	TYPE_COUNTRY_TASK = 76;
		public static final int 	TYPE_COUNTRY_MISSION = 97;

		/**
		 * Country-war types start at 130, which is beyond byte range; 134 is unused, and status
		 * jumps to 143.
		 */
		public static final int 	TYPE_COUNTRY_WAR = 130;
		public static final int 	TYPE_COUNTRY_WAR_ARMY_LIST = 131;
		public static final int 	TYPE_COUNTRY_WAR_BUILD = 132;
		public static final int 	TYPE_COUNTRY_WAR_TEAM = 133;
		public static final int 	TYPE_COUNTRY_WAR_BUFF_LIST = 135;
		public static final int 	TYPE_COUNTRY_WAR_STATUS = 143;

		/**
		 * Goods types 68 to 71 are contiguous, while TYPE_GOODS_NEW sits far away at 207.
		 */
		public static final int 	TYPE_GOODS = 68;
		public static final int 	TYPE_GOODS_BUY_LIST = 69;
		public static final int 	TYPE_GOODS_PURCHASE = 70;
		public static final int 	TYPE_GOODS_PURCHASE_LIST = 71;

		public static final int 	TYPE_GOODS_NEW = 207;

		public static final int 	TYPE_KEY_GOOD_LIST = 151;
		public static final int 	TYPE_KEY_GOOD_MY = 152;

		public static final int 	TYPE_ESCORT = 90;

		public static final int 	TYPE_ESCORT_ROB_LIST = 89;

		public static final int 	TYPE_ESCORT_TEAM = 93;

		/**
		 * Army types fill 136 and 138 to 142 in a non-sequential order, skipping 137.
		 */
		public static final int 	TYPE_ARMY_CAMP = 136;
		public static final int 	TYPE_ARMY_SOLDIER = 138;
		public static final int 	TYPE_ARMY_SORT = 140;
		public static final int 	TYPE_ARMY_UNION = 141;
		public static final int 	TYPE_ARMY_UNION_LIB = 142;
		public static final int 	TYPE_ARMY_WAR = 139;

		public static final int 	TYPE_ACTOR_BUY_LIST = 204;
		public static final int 	TYPE_ACTOR_SELL_LIST = 203;

		public static final int 	TYPE_ACTOR_LOGIC_REWARD = 113;
		public static final int		TYPE_EQUIP_SHOP = 67;

		public static final int 	TYPE_FACE = 106;

		/**
		 * 200 and above are reserved in this file for grid, arena, actor buy/sell and game-world
		 * types.
		 */
		public static final int 	TYPE_GRID_ECTYPE = 200;
		public static final int 	TYPE_ARENA = 205;

		public static final int 	TYPE_GAMEWORLD_MENU = 211;
		public static final int 	TYPE_GAMEWORLD_GRID_MENU = 212;

		/**
		 * Back to byte sub-types. 30 and 31 collide with SUB_TYPE_CHOICE_BUILD_DESTORY and
		 * SUB_TYPE_CHOICE_UNION_LIST.
		 */
		public static final byte 		SUB_TYPE_TEAMBOSS_ENTER_FIGHT = 30;
		public static final byte 		SUB_TYPE_TEAMBOSS_ASK_CONTINUE = 31;
		public static final byte SUB_TYPE_UC_ANDROID_PAY_INFO = 40 ; 
		/**
		 * 41, 42 and 43 repeat SUB_TYPE_POLL_LIST, SUB_TYPE_PHOTO_SAY_MENU and
		 * SUB_TYPE_PLAYER_CARD_MENU.
		 */
		public static final byte SUB_TYPE_GOOD_SEARCH_TYPE_NEW = 41 ;
		public static final byte SUB_TYPE_GOOD_NEW_ORDER_LIST = 42 ;

		public static final byte SUB_TYPE_GOOD_NEW_PUBLISH_LIST     = 43 ;
		/**
		 * This constant and the next both equal 44.
		 */
		public static final byte SUB_TYPE_PLAYER_SKILL_DROP     = 44 ;
		public static final byte SUB_TYPE_MASTER_SELECT_JBO     = 44 ;
		public static final byte SUB_TYPE_MASTER_SELECT_STATUS     = 45 ;
		public static final byte SUB_TYPE_PAT_ACHIEVE_MENU     = 51 ;
		/**
		 * The codes from here to 121 are the highest byte values in the class; only 122 to 127
		 * remain below the byte limit.
		 */
		public static final byte SUB_TYPE_SEE_ACHIEVE_MENU     = 102 ;
		public static final byte SUB_TYPE_GOOD_NEW_MAIN_MENU     = 105 ;
		public static final byte SUB_TYPE_GOOD_NEW_PURCHASE_MENU     = 106 ;

		public static final byte SUB_TYPE_GOOD_NEW_SUPPLY_MENU     = 107 ;
		public static final byte SUB_TYPE_PHOTOALBUM_MENU     = 104 ;
		public static final byte SUB_TYPE_PAY_DESCRIBE     = 112 ;
		public static final byte SUB_TYPE_SKYARENA_MENU     = 116 ;
		public static final byte SUB_TYPE_COUNTRY_BOSS_MENU     = 119 ;
		public static final byte SUB_TYPE_MASTER_MENU     = 109 ;
		public static final byte SUB_TYPE_SERVICE_EMAIL_KEY_MENU     = 115 ;
		public static final byte SUB_TYPE_PETCOMPOSITEDATA_MENU     = 121 ;

		/**
		 * 120 sits beside SUB_TYPE_PETCOMPOSITEDATA_MENU's 121, while the grade code reuses 55
		 * from SUB_TYPE_GOOD_MAIN_MENU.
		 */
		public static final byte SUB_TYPE_CHOICE_PETCOMPOSITE_MENU     = 120 ;
		public static final byte SUB_TYPE_PETCOMPOSITE_GRADE     = 55 ;

		public static final byte SUB_TYPE_SERVICE_EMAIL     = 111 ;
		public static final byte SUB_TYPE_CHOICE_UNION_LIST = 31 ; 
		public static final byte SUB_TYPE_MICROBLOG_MENU = 47 ;
		public static final byte SUB_TYPE_DELETE_PHOTO_SAY = 108 ;
		/**
		 * 48 is also SUB_TYPE_PET_RESET_ITEM_MENU.
		 */
		public static final byte	SUB_TYPE_STORAGE_REFRESH				= 48 ;

    /**
     * Twelve explanation entries, one per row of SETTING_1; each line break in a string starts a
     * new line of the explanation.
     *
     * Package-private, so only classes in com.hz.ui can read these; final fixes the array
     * reference, but the array elements can still be changed.
     */
    static final String[] EXPLAIN_1 = {"Đối phương xin vào đội", "Đối phương mời vào đội", "Đối phương bái sư", "Mở:  Truyền lệnh trân thú thủ công \nĐóng:  Trân thú tự động tấn công", "Mở:  Hiện Trợ Giúp\nĐóng:  Đóng Trợ Giúp", "Số dòng chat", "Chat thế giới", "Chat khu vực", "Chat quốc gia", "Chat đội", "PM", "Liên bang"};
    /**
     * Seven entries, one per row of SETTING_2, in the same index-aligned way that EXPLAIN_1 pairs
     * with SETTING_1.
     */
    static final String[] EXPLAIN_2 = {"Đơn giản:  Hiện tên người chơi mặc định\nChi tiết:  Tên người chơi hiện rõ ràng/cff0000(Ảnh hưởng độ mượt)/p\nĐóng:  Không hiện tên người chơi/c00ff00(Mượt)/p", "Đơn giản:  Không hiện quái\nĐóng:  Không hiện bản đồ nhỏ/c00ff00(Mượt)/p", "Đơn giản:  Chỉ hiện người chơi quanh mình\nChi tiết:  Hiện toàn bộ/cff0000(Ảnh hưởng độ mượt)/p\n Đóng:  Không hiện người chơi khác/c00ff00(Mượt)/p", "Mặc định:  Bản đồ đẹp\nĐơn giản:  Bản đồ đơn giản/c00ff00(Tiết kiệm lưu lượng, game mượt)/p\n Đóng:  Không hiện nguyên tố bản đồ/c00ff00(Tiết kiệm lưu lượng, game mượt)/p", "Mặc định:  NPC phong phú, hình động quái vật\nĐơn giản:  Hình động bản tiết kiệm/c00ff00(Tiết kiệm lưu lượng, game mượt)/p", "Mặc định:  Nhiều hình đổi trang bị\nĐơn giản:  Tỉ lệ nhỏ, hình động tác đơn giản/c00ff00(Tiết kiệm bộ nhớ, game mượt)/p", "Tất cả:  Tải mọi người chơi bản đồ\n50 hoặc 20 người:  Tải không quá 50 hoặc 20 người trên bản đồ (/c00ff00Tiết kiệm lưu lượng/p,/cff0000Nhưng ảnh hưởng tới tương tác/p)\nNhiều người và cần xã giao, có thể thiết lập <Tất cả>, lúc khác nên thiết lập <50/20> người"};
    public static final boolean isKey = false;
    /**
     * Screen type codes that are stored in the type field; each constant is only a numeric id.
     */
    public static final int TYPE_KEY_GOOD_SEARCH = 150;
    public static final int TYPE_KEY_GOOD_TYPE = 153;
    public static final int TYPE_KEY_PLAYER_CARD = 155;
    public static final int TYPE_KEY_SHOP = 41;
    public static final int TYPE_KEY_TEAM_LIST = 154;
    public static final int TYPE_LOGIN_MENU = 215;
    public static final int TYPE_LOGIN_MENU_QQ = 217;
    public static final int TYPE_LOGIN_WAIT = 218;
    public static final int TYPE_LOTTERY_DRAW = 209;
    public static final int TYPE_LOTTERY_DRAW_HISTORY = 210;
    public static final int TYPE_MAIL = 43;
    public static final int TYPE_MAIL_LIST = 44;
    public static final int TYPE_MAIN_MENU = 213;
    public static final int TYPE_MASTER_LIST = 208;
    public static final int TYPE_MERCENARY_INFO = 62;
    public static final int TYPE_MERCENARY_LIST = 61;
    public static final int TYPE_MER_PET_INNER = 65;
    public static final int TYPE_MISSION = 46;
    public static final int TYPE_MONSTER_LIST = 82;
    public static final int TYPE_NEAR_PLAYER = 73;
    public static final int TYPE_NEW_ESCORT = 111;
    public static final int TYPE_NEW_ESCORT_ROB_LIST = 112;
    public static final int TYPE_PAY_ACHIEVE = 115;
    public static final int TYPE_PAY_DESCEIBE = 116;
    public static final int TYPE_PET_MER_NFO = 52;
    public static final int TYPE_PHOTO_ALBUMS_LIST = 84;
    public static final int TYPE_PHOTO_LIST = 86;
    public static final int TYPE_PHOTO_VIEW = 85;
    public static final int TYPE_PLAYER_CARD = 94;
    public static final int TYPE_PLAYER_EQUIP = 2;
    public static final int TYPE_PLAYER_EVENT = 104;
    public static final int TYPE_PLAYER_INFO = 3;
    public static final int TYPE_PLAYER_INFO_TAB_ATTR_LIST = 31;
    public static final int TYPE_PLAYER_INFO_TAB_PHOTO_LIST = 33;
    public static final int TYPE_PLAYER_INFO_TAB_SKILL_LIST = 32;
    public static final int TYPE_PLAYER_LIST = 216;
    public static final int TYPE_RANK = 202;
    public static final int TYPE_RECE_MAIL = 55;
    public static final int TYPE_RELATION_LIST = 60;
    public static final int TYPE_SEE_ACHIEVE_LIST = 206;
    public static final int TYPE_SEE_ACTOR = 72;
    public static final int TYPE_SEND_MAIL = 54;
    public static final int TYPE_SERVER_LIST = 214;
    public static final int TYPE_SERVICE_EMAIL = 114;
    public static final int TYPE_SETTING_2 = 108;
    public static final int TYPE_SETTING_SET = 88;
    public static final int TYPE_SETTING_SYSTEM = 87;
    public static final int TYPE_SHOPITEM = 42;
    public static final int TYPE_SKILL_SHOP = 36;
    public static final int TYPE_SKY_ARENA = 117;
    public static final int TYPE_SPECIAL_SHOP = 201;
    public static final int TYPE_STORAGE = 95;
    public static final int TYPE_TASK_LIST = 37;
    public static final int TYPE_TIPS_INFO = 7;
    public static final int TYPE_TITLE_CHOICE_MENU = 13;
    public static final int TYPE_TOURIST = 107;
    public static final int TYPE_WORLD_ITEM_LIST = 35;
    public static final int TYPE_WORLD_MAP_LIST = 109;
    public static final int TYPE_WORLD_MAP_PANEL = 110;
    /**
     * Each row is a pair of a setting label and one of its option labels, so the same label
     * repeats once per option; several rows are empty pairs, which keeps the later rows at fixed
     * indices.
     */
    static final String[][] SETTING_TEXT = {new String[]{"Hiện tên", "Đơn giản"}, new String[]{"Bản đồ nhỏ ", "Đơn giản"}, new String[]{"Hiện n.vật", "Đơn giản"}, new String[]{"Đối phương xin vào đội", "Cho phép thủ công"}, new String[]{"Đối phương mời vào đội", "Cho phép thủ công"}, new String[]{"Số dòng chat", "1 hàng"}, new String[]{"Đối phương bái sư", "Cho phép thủ công"}, new String[]{"Bản đồ(Cho nhảy hình)", "M.định"}, new String[]{"Hình động(Cho nhảy hình)", "Mặc định"}, new String[]{"Hình nhân vật(Cho nhảy hình)", "Mặc định"}, new String[]{"Số n.vật", "Tất cả"}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"", ""}, new String[]{"Đối phương mời vào đội", "Tự động từ chối"}, new String[]{"Đối phương xin vào đội", "Cho phép tự động"}, new String[]{"Đối phương xin vào đội", "Tự động từ chối"}, new String[]{"Chat thế giới", "Đóng"}, new String[]{"Chat khu vực", "Đóng"}, new String[]{"Chat quốc gia", "Đóng"}, new String[]{"Chat đội", "Đóng"}, new String[]{"PM", "Đóng"}, new String[]{"Hiện thú cưỡi", "Đóng"}, new String[]{"Hiện trân thú", "Đóng"}, new String[]{"Lệnh trân thú", "Đóng"}, new String[]{"Số dòng chat", "Lưu"}, new String[]{"Số dòng chat", "3 hàng"}, new String[]{"Số dòng chat", "Đóng"}, new String[]{"Đối phương bái sư", "Tự động từ chối"}, new String[]{"Trợ Giúp", "Đóng"}, new String[]{"Liên bang", "Đóng"}, new String[]{"", ""}, new String[]{"Bản đồ nhỏ", "Chi tiết"}, new String[]{"Bản đồ nhỏ", "Đóng"}, new String[]{"Hiện tên", "Chi tiết"}, new String[]{"Hiện tên", "Đóng"}, new String[]{"Hiện người chơi", "Lưu"}, new String[]{"Hiện người chơi", "Chi tiết"}, new String[]{"Hiện người chơi", "Đóng"}, new String[]{"Bản đồ(Cho nhảy hình)", "Đơn giản"}, new String[]{"Bản đồ(Cho nhảy hình)", "Đóng"}, new String[]{"Hình động(Cho nhảy hình)", "Đơn giản"}, new String[]{"Hình nhân vật(Cho nhảy hình)", "Đơn giản"}, new String[]{"Số người chơi(Cho nhảy hình)", "50 người"}, new String[]{"Số người chơi(Cho nhảy hình)", "20 người"}};
    /**
     * Not final: it starts as EXPLAIN_1 and can be pointed at another explanation table, together
     * with SETTING_MENU.
     *
     * SETTING_EXPLAIN and SETTING_MENU are not final, so the whole array can be replaced at run
     * time; the other tables keep a fixed reference with changeable elements.
     *
     * The table currently in use and its explanations. They are set when updateDataToSettingUI
     * runs with hasMenu true and reused by later calls that pass false.
     */
    static String[] SETTING_EXPLAIN = EXPLAIN_1;
    /**
     * Rows hold two or three codes; the row index matches the index into EXPLAIN_1.
     *
     * Two integer tables kept beside the text table; SETTING_TEXT holds an array of string rows.
     *
     * Settings widget event types for menu 8806, one row per setting, paired with EXPLAIN_1. For
     * rows where isMultiple(i) is true, only the first id is used.
     */
    static final int[][] SETTING_1 = {new int[]{10051, 10033, 10052}, new int[]{10034, 10050}, new int[]{10036, 10064}, new int[]{10060, 0}, new int[]{10065, 0}, new int[]{10035, 10063}, new int[]{10053, 0}, new int[]{10054, 0}, new int[]{10055, 0}, new int[]{10056, 0}, new int[]{10057, 0}, new int[]{10066, 0}};
    /**
     * The active settings table, which starts as SETTING_1; it is read through this field rather
     * than through the constants.
     *
     * Each row groups option ids that findSettingIndex treats as one setting.
     *
     * One row per setting; entries at or above 10050 name option bits, the bit number being the
     * entry minus 10050, as read by isMultiple and setSettingIndex.
     */
    static int[][] SETTING_MENU = SETTING_1;
    static final int[][] SETTING_2 = {new int[]{10030, 10070, 10071}, new int[]{10031, 10068, 10069}, new int[]{10032, 10073, 10074}, new int[]{10037, 10075, 10076}, new int[]{10038, 10077}, new int[]{10039, 10078}, new int[]{10040, 10079, 10080}};
    /**
     * Shared by every handler; addUI appends to the end, so the most recently added handler is
     * last.
     *
     * Shared stack of open windows for the whole game; addUI appends, and every close method
     * treats lastElement() as the topmost window.
     *
     * Open screens from bottom to top; the last element is the top screen.
     *
     * Holds UIHandler entries that updateWorldPaint scans for a frame system type of 1. Null
     * entries are skipped.
     */
    private static Vector uiList = new Vector();
    /**
     * Raw layout bytes keyed by Integer layout id, bounded by getUIInputStream.
     */
    private static final Hashtable uiHash = new Hashtable();
    /**
     * Static, so only one widget at a time can be tracked here across all handlers.
     *
     * Widget found by the first repeat event after a press, kept until the next press clears it
     * together with status flag 32.
     */
    private static GWidget repeatedGWidget = null;
    /**
     * Sum of x and y movement since the last press, kept static so it is shared by every handler;
     * reaching 30 clears repeated press.
     */
    private static short mouseDragDistance = 0;
    /**
     * Second handler whose frame container holds the popup that updateDataToNearPlayerKeySprite
     * positions.
     */
    private UIHandler innerUIHandler;
    /**
     * Read through getActionGWidget. updateDataToMsgFrame shows an item description only when this
     * widget's event type is 20108.
     *
     * Widget that had focus after the last directional or hot-key press; setActionGWidget moves
     * the previous value into oldGWidget, so exactly one step of history is kept.
     */
    private GWidget actionGWidget;
    protected UIListener listener;
    /**
     * 存储传进来的不需要参与计算的数据
     *
     * Holds the object the update methods cast to UIObject. If something else is stored here,
     * those casts throw and the catch blocks swallow the error.
     *
     * Screen state attached to the handler. Several updaters cast it to UIObject and skip all work
     * when it is null.
     *
     * The photo routines cast the handler's getObj() result to UIObject, so that result must be a
     * UIObject or null.
     *
     * Generic model object attached to this handler.
     *
     * Arbitrary payload for this handler; getUIObject hands it out only when it is a UIObject,
     * otherwise null.
     */
    private Object obj;         // 紀錄與UIHandler相關的物件
    private UIHandler parent;
    /**
     * Last pointer position; set on press and moved on by every drag step, so each step measures
     * only the movement since the one before.
     */
    int pressX;
    int pressY;
    /**
     * -1 means no subtype has been assigned.
     *
     * 用于标示该UIHandler的内容是哪种具体内容(如在下滚动条确定确定里,标示是删除具体哪个技能还是删除具体哪个buff等)
     *
     * Starts at -1, which matches none of the sub-type branches in the shop and stall updates.
     * Until it is set, those methods do only their shared work.
     *
     * Starts at -1; the lottery tab switch sets it to 0 or 1, and updateDataToMailUI builds its
     * rows only when it reads 0.
     *
     * Starts at -1, a value no shop case handles.
     *
     * Starts at -1; the wait methods set it to 1 as a marker before looping and read it back once
     * the handler is closed.
     */
    short subType = -1;
    /**
     * handleKeyRepeat yields a repeated key only when this is 3; every other value ignores held
     * keys.
     */
    protected int type = 0;
    /**
     * createPayDescribeUI treats a null frame as a layout that failed to load and falls back to
     * the pay list.
     *
     * Root container of this UI; press, drag and release return at once while it is null.
     *
     * Root container of this handler; its event type and the object it holds (a Player in the
     * equipment case) steer updateEquipUI.
     *
     * Frame whose attached object updatePlayerPetMerInfoUI passes to the PlayerInfoUIAction
     * refreshers.
     *
     * Root frame; its event type picks the branch taken in updateUI.
     */
    // 中文: UI容器框架，所有GWidget均加入到此才显示。
    // English: UI container frame; all GWidgets are added here to be displayed.
    private GContainer uiFrame;//视窗基类
    /**
     * Maps an event type (an Integer key) to the GWidget carrying it; getGWidgetByEventType and
     * the widget borrowing in createBagOperateUI both read this table.
     *
     * Maps keys to GWidget instances for one handler; createSettingUI reads this table on another
     * handler directly, which Java allows because access to private fields is per class.
     *
     * Values are GWidget objects, and delAndAddGWidgetToGoods iterates the keys to merge widgets
     * from other layouts.
     *
     * Created lazily on the first registration; holds one widget per event type, so registering a
     * second widget with the same type replaces the first.
     */
    // 中文: 混合类型的GWidget容器(主要用于将各种GWidget分配到相关容器)。
    // English: GWidget container for mixed types (mainly used to place various GWidgets into related containers).
    private Hashtable vmGWidgets;
    /**
     * Widget library read from the UI stream ahead of the frame tree.
     *
     * Read by getLibGWidget by index, with range checking there.
     */
    public Vector gwidetLib;
    /**
     * Bit flags that setStatusFlag changes; the constructor clears bit 2 and sets bit 16.
     *
     * Bit set read through isStatusFlag: bit 1 means catch input, 2 closed, 8 dragging, 64 draw
     * the inner handler.
     */
    int flagStatus;
    /**
     * Same distance as mouseDragDistance but counted only while a drag target is set; release
     * takes under 30 as a tap, and at most 10 as a scroll-bar click.
     */
    int dragDistance;
    /**
     * Drag target chosen at press time: the container that was hit, or the parent of a scroll bar
     * that was hit.
     */
    GContainer dragGContainer;
    /**
     * Holds a widget reference separate from actionGWidget so that two widgets can be tracked at
     * once.
     */
    private GWidget oldGWidget;

    /**
     * Private, so instances can only be made inside this class; gwidetLib is allocated first so it
     * exists before any flag or input setting runs.
     */
    private UIHandler(boolean catchInput) {
        this.gwidetLib = new Vector();
        setStatusFlag(false, 2);
        setStatusFlag(true, 16);
        setCatchInput(catchInput);
    }

    /**
     * Adds one cloned row to the window and leaves the template unchanged. The child with event 4
     * gets the title text and the child with event 5 gets the time. A positive isRead value is
     * added after the time as a yellow (0xFFFF00) count in parentheses; for example, time "10:30"
     * with isRead 2 gives "10:30 " followed by a coloured "(2)". With a value of zero or less, the
     * time is shown on its own. The row takes eventType, so a selection can be traced back to the
     * entry.
     */
    public static void addMailUIMenu(GWindow uIWindow, GLinePanel lineTemplate, int  isRead, int title, String time, int eventType) throws Exception {
        GLinePanel lineNew = (GLinePanel) lineTemplate.getClone();
        ((GLabel) lineNew.getJavaChildByEvent(4)).setText(GameText.getText(title));
        GLabel label = (GLabel) lineNew.getJavaChildByEvent(5);
        String s = time;
        // Only a positive count adds the suffix, so a zero count never shows "(0)".
        if(isRead > 0) {
        	s = time+" "+PowerString.makeColorString("("+isRead+")", 0xFFFF00);
        }
        label.setPowerText(s);
        // The event type is set on the clone before it is added, so the row carries it as soon as
        // it joins the window.
        lineNew.setEventType(eventType);
        uIWindow.add(lineNew);
    }

    /**
     * Clones the tab label, so one template can produce any number of tabs, each with its own text
     * from GameText.
     */
    public static void addMailUITab(GWindow uIWindow, GLabel tab, int title) throws Exception {
        GLabel label = (GLabel) tab.getClone();
        label.setText(GameText.getText(title));
        uIWindow.add(label);
    }

    /**
     * menuTexts and menuAction grow in step: every label is added right after its Integer action
     * code, so index i in one vector matches index i in the other. Any code that adds a label must
     * also add its action, or every later entry would be matched to the wrong action.
     */
    private static final void addSystemMenu(UIHandler menu, Vector menuTexts, Vector menuAction) {
        // An entry is skipped when the menu already has a widget with the same event type, so an
        // action never appears twice.
        if (menu.getGWidgetByEventType(11244) == null) {
            menuTexts.addElement("Nạp thẻ");
            menuAction.addElement(new Integer(11244));
        }
        menuTexts.addElement("Cài đặt");
        menuAction.addElement(new Integer(11256));
        // The null check comes first, so there is no lookup without a player. These four entries
        // appear only when the player's value 106 is 10 or more; at 9 the menu goes straight from
        // "Cài đặt" to "Làm mới".
        if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
            if (menu.getGWidgetByEventType(11227) == null) {
                menuTexts.addElement("Thông báo game");
                menuAction.addElement(new Integer(11227));
            }
            if (menu.getGWidgetByEventType(11216) == null) {
                menuTexts.addElement("Sự kiện");
                menuAction.addElement(new Integer(11216));
            }
            if (menu.getGWidgetByEventType(11217) == null) {
                menuTexts.addElement("Chiến lược");
                menuAction.addElement(new Integer(11217));
            }
            if (menu.getGWidgetByEventType(11287) == null) {
                menuTexts.addElement("Xếp hạng");
                menuAction.addElement(new Integer(11287));
            }
        }
        menuTexts.addElement("Làm mới");
        menuAction.addElement(new Integer(11232));
        menuTexts.addElement("D. Sách yêu cầu");
        menuAction.addElement(new Integer(11249));
        menuTexts.addElement("Nhân vật");
        menuAction.addElement(new Integer(11228));
        menuTexts.addElement("Thoát lag");
        menuAction.addElement(new Integer(11230));
        // The invite-code entry depends on bit 128 of the login settings.
        if(Tool.isBit(128, GameWorld.loginSetting)) {
	        menuTexts.addElement("Code mời");
	        menuAction.addElement(new Integer(11340));
        }
        // The account's ID card binding needs the game line's session, which the world has.
        menuTexts.addElement("Xác thực CMND");
        menuAction.addElement(new Integer(EVENT_ALL_MENU_BIND_ID_CARD));
        if(0 != 0) {
	        menuTexts.addElement("Đổi giftcode");
	        menuAction.addElement(new Integer(11341));
        }
        if (LoginLotteryDraw.showInMenu()) {
            menuTexts.addElement("Login rút thưởng");
            menuAction.addElement(new Integer(11344));
        }
        if(GameWorld.isShowisChargeActivity()) {
        	menuTexts.addElement("HĐ Nạp");
	        menuAction.addElement(new Integer(11353));
        }
        if(Authentication.isAuthenticationShow) {
            menuTexts.addElement("Kiểm tra thông tin");
            menuAction.addElement(new Integer(11362));
        }
        // The exit entry is always added last, so it stays at the end of the list whatever
        // optional entries come before it.
        menuTexts.addElement("Rời game");
        menuAction.addElement(new Integer(11231));
    }

    /**
     * A null handler is ignored, and no repaint happens in that case.
     */
    public static void addUI(UIHandler ui) {
        if (ui != null) {
            uiList.addElement(ui);
            // Repaints after every addition so the new handler shows at once.
            updateWorldPaint();
        }
    }

    public static UIHandler alertMessage(String message) {
        // Uses GameText entry 15 as the title and passes true for the third argument.
        return alertMessage(GameText.getText(15), message, true);
    }

    public static UIHandler alertMessage(String title, String message) {
        // Same default as the one-argument form, but the caller supplies the title.
        return alertMessage(title, message, true);
    }

    public static UIHandler alertMessage(String title, String message, byte immediateShow, boolean transparent) {
        // Passes 3 as the extra argument and forwards immediateShow and transparent unchanged.
        return alertMessage(title, message, 3, immediateShow, transparent);
    }

	/**
	 * Returns null both for an empty message and for any exception while building, so callers must
	 * null-check. The title label is only touched when a non-empty title is given. The text area
	 * goes into the line panel before the panel is added to the frame, and widget 4 (the scroll
	 * bar) is appended only when needScrollBar is true after the text has been set.
	 */
	public static UIHandler alertMessage(String title, String msg, int anchor, byte subtype, boolean showLastLayer){
		UIHandler uiHandler;
		if (Tool.isNullText(msg)) {
			uiHandler = null;
		} else {
			try {
				uiHandler = UIHandler.createUIFromXML(7);
				uiHandler.setDefaultListener();
				uiHandler.setSubType(subtype);
				uiHandler.setShowLastLayer(showLastLayer);
				GContainer frameContainer = uiHandler.getFrameContainer();
				if (title != null && title.length() != 0) {
					GLabel titleLabel = (GLabel)uiHandler.getGWidgetByEventType(1);
					if (titleLabel != null) {
						titleLabel.setText(title);
					}
				}
				GLinePanel linePanel = (GLinePanel)uiHandler.getGWidgetByEventType(2);
				GTextArea textArea = (GTextArea)uiHandler.getGWidgetByEventType(3);
				textArea.setAnchor(anchor);
				textArea.setText(msg);
				linePanel.add(textArea);
				if (textArea.needScrollBar) {
					linePanel.add(uiHandler.getGWidgetByEventType(4));
				}
				frameContainer.add(linePanel);
				// Shows the window before addUI, so it only becomes the top of uiList once it is
				// fully built; an exception before this point leaves it unregistered.
				updateDataToTipInfoUI(uiHandler, 0, false);
				uiHandler.show();
				addUI(uiHandler);
			} catch (Exception e) {
				uiHandler = null;
			}
		}
		return uiHandler;
	}

	/**
	 * Same as the full overload with subtype 0.
	 */
	public static UIHandler alertMessage(String title, String msg, int anchor, boolean showLastLayer){
		return alertMessage(title, msg, anchor, (byte) 0, showLastLayer);
	}

	/**
	 * Uses anchor 3 and subtype 0 for the message text.
	 */
	public static UIHandler alertMessage(String title, String msg, boolean showLastLayer){
		return alertMessage(title, msg, 3, (byte) 0, showLastLayer);
	}

	/**
	 * Rotates the icons of window 1 so that the child at lastListIndex lands in slot 0. Slot
	 * coordinates come from the int[][] stored as the window's object, and that array needs at
	 * least one row per child. With 4 children and lastListIndex 1, children 1, 2, 3 and 0 move to
	 * slots 0 to 3. Only the icon placed in slot 0 drives updatePlayerListInfo.
	 */
	public static final void changePlayerListPosition(UIHandler uiHandler, int lastListIndex){
		try{
			GWindow gWindow = (GWindow)uiHandler.getGWidgetByEventType(1);
			if (gWindow != null) {
				int[][] listPos = (int[][])gWindow.getObj();
				if (listPos != null) {
					for (int i = 0; i < gWindow.getChildNum(); i++) {
						GGameIcon gIcon = (GGameIcon)gWindow.getJavaChild((lastListIndex + i) % gWindow.getChildNum());
						if (gIcon != null) {
							gIcon.setPos(listPos[i][0], listPos[i][1]);
							if (i == 0) {
								updatePlayerListInfo(uiHandler, (ListPlayer)gIcon.getObj());
							}
						}
					}
				}
			}
		}catch(Exception e){}
	}

	// releases the layers of some UI types or closes message windows before they are removed
	public static void cleanDataUI(UIHandler uiHandler){
		if (uiHandler != null) {
			// Types not listed here get no extra step and are simply deleted by the caller.
			switch(uiHandler.getType()){
				case 2:
				case 3:
				case 54:
				case 67:
					uiHandler.notifyLayerAction(14);
					break;
				case 14:
				case 15:
				case 21:
					uiHandler.close();
					break;
			}
		}
	}
	/**
	 * Drops cached images, the world's UI data and font caches, then forces the world to repaint
	 * on the next frame.
	 */
	private static void clear(){
		GameView.clearAllImage();
		GameWorld.clearUIData();
		PixelFont.clear();
		GameView.forcePaintWorld = true;
	}

	public static void closeAllUI(){
		// The loop ends only when deleteUI takes each handler out of uiList. Otherwise the same
		// top element would be processed again and again.
		while(!uiList.isEmpty()){
			UIHandler uiHandler = (UIHandler)uiList.lastElement();
			cleanDataUI(uiHandler);
			deleteUI(uiHandler);
		}
	}

	public static void closeTopUI(){
		if (!uiList.isEmpty()) {
			// Only the topmost window is removed, and it gets no cleanDataUI step first.
			deleteUI((UIHandler)uiList.lastElement());
		}
	}

	public static void closeUIByType(int type){
		// A subtype of -1 matches every subtype.
		closeUIByType(type, -1);
	}

	public static void closeUIByType(int type, int subtype){
		if (!uiList.isEmpty()) {
			// Walks from the top down, so removing an entry never shifts the indices still to be
			// visited.
			for (int i = uiList.size() - 1; i >= 0; i--) {
				UIHandler uiHandler = (UIHandler)uiList.elementAt(i);
				if (uiHandler != null && uiHandler.getType() == type && (subtype == -1 || subtype == uiHandler.getSubType())) {
					deleteUI(uiHandler);
				}
			}
		}
	}

	/**
	 * Moves key handling from oldFocus to newFocus and clears the highlight on the old window's
	 * children. Windows are compared by reference with the ones registered under 17107 and 17103,
	 * and those windows must hold only GLabel or GLinePanel children respectively, otherwise the
	 * cast throws.
	 */
	private void colorBoxKeySetFocusWindow(GWindow newFocus, GWindow oldFocus){
		newFocus.setFirstFocus();
		newFocus.setCatchKey(true);
		newFocus.setKeyValue(true);
		oldFocus.setCatchKey(false);
		oldFocus.setKeyValue(false);
		if (oldFocus == getGWindowByEventType(17107)) {
			for (int i = 0; i < oldFocus.getChildNum(); i++) {
				GLabel gLabel = (GLabel)oldFocus.getJavaChild(i);
				if (gLabel != null) {
					gLabel.setFocus(false);
				}
			}
		} else if (oldFocus == getGWindowByEventType(17103)) {
			for (int i = 0; i < oldFocus.getChildNum(); i++) {
				GLinePanel linePanel = (GLinePanel)oldFocus.getJavaChild(i);
				if (linePanel != null) {
					linePanel.setFocus(false);
				}
			}
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== acievement ======================================== //	
	
	public static void createAchieveListUI(Achieve achieve, UIHandler parentUI){
		if (achieve != null) {
			// intValue1 and intValue2 start at 0 and intValue3 holds the achievement's big type.
			// The update method reads these as the list state.
			UIHandler uiHandler = UIHandler.createUIFromXML(92);
			uiHandler.setParent(parentUI);
			UIObject uiObject = UIObject.getUIObj(uiHandler).setAchieve(achieve);
			uiObject.intValue1 = 0;
			uiObject.intValue2 = 0;
			uiObject.intValue3 = achieve.getBigType();
			uiHandler.setDefaultListener();
			uiHandler.show();
			GWindow tabFather = uiHandler.getGWindowByEventType(240);
			if (tabFather != null) {
			// Big types index the new-achievement counts from zero, so big type 1 reads slot 0.
			// With no new entries, the first tab is dropped.
			if (achieve.getNewAchieveNum(achieve.getBigType() - 1) <= 0) {
					tabFather.remove(tabFather.getJavaChild(0), false);
			}
			GWindow tabSon = uiHandler.getGWindowByEventType(9201);
			if (tabSon != null) {
					// The number of row slots in window 9201 becomes the page size for every
					// remaining tab.
					int tabSonNum = tabSon.getChildNum();
				for (int idx = 0; idx < tabFather.getChildNum(); idx++) {
					uiObject.initMultiplePage(Achieve.getTabTypeByTabEvent(tabFather.getJavaChild(idx).getEventType()), tabSonNum, 0, null);
				}
				// The list is only filled and registered when both tab windows exist. Otherwise
				// the window has been shown but never enters uiList.
				updateDataToAchieveListUI(uiHandler, null, true);
				addUI(uiHandler);
				}
			}
		}
	}

	public static void createAchieveManageUI(){
		// Fetches the management data before any layout is built, so a failed request costs only
		// an alert.
		Achieve achieve = Achieve.doAchieveManageMsg();
		if (achieve == null) {
			alertMessage("Không thể nhận dữ liệu quản lý danh hiệu!");
		} else {
			UIHandler uiHandler = UIHandler.createUIFromXML(91);
			UIObject.getUIObj(uiHandler).setAchieve(achieve);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToAchieveManageUI(uiHandler);
			addUI(uiHandler);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== activity ======================================== //	
	
	public static void createActivityListUI(byte type){
		UIHandler uiHandler = UIHandler.createUIFromXML(81);
		// Built directly rather than through getUIObj; type 1 uses intValue1 for the help list's
		// extra value.
		UIObject uiObject = new UIObject(uiHandler);
		
		uiHandler.setSubType(type);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GLabel gTitle = (GLabel)uiHandler.getGWidgetByEventType(8101);
		
		if (gTitle != null) {
			GLabel gCol1 = (GLabel)uiHandler.getGWidgetByEventType(8106);
			GLabel gCol2 = (GLabel)uiHandler.getGWidgetByEventType(8107);
			if (gCol1 != null && gCol2 != null) {
				Vector list = new Vector();
				switch(type){
					case 0:		// nhiem vu
					{
						gTitle.setText("Danh sách nhiệm vụ");
						gCol1.setText("Thời gian");
						gCol2.setText("Tiêu đề");
						// Type 0 lists the current activities, with time and title columns.
						list = ActivityData.doBrowseActivityList();
						break;
					}
					case 1:		// huong dan
					{
						gTitle.setText("Hướng dẫn chiến lược");
						gCol1.setText("Tiêu đề");
						gCol2.setText("");
						// The help request returns a pair: element 0 is the entry Vector and
						// element 1 an Integer kept in intValue1.
						Object[] array = InfoData.doBrowseGameHelpList(0);
						list = (Vector)array[0];
						uiObject.intValue1 = ((Integer)array[1]).intValue();
						break;	
					}
					// Any other type returns here after the window was already shown, without
					// registering it.
					default:
						return;
				}
				
				boolean result = false;
				// A null or empty list produces the matching alert, and the shown window is never
				// added to uiList.
				if (list != null && list.size() > 0) {
					updateDataToActivityListUI(uiHandler, list);
					addUI(uiHandler);
					result = true;	
				}
				if (!result){
					if (type == 0) {
						alertMessage("Không có danh sách sự kiện!");						
					} else if (type == 1) {
						alertMessage("Không có sách lược!");
					}
				}
			}
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== actor trade ======================================== //	
	
	public static void createActorBuyListUI() {
		UIHandler uiHandler = UIHandler.createUIFromXML(204);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		
		GWindow gWindow = uiHandler.getGWindowByEventType(20408);
		if (gWindow != null) {
			// One page holds as many entries as window 20408 has slots. getPageData then loads the
			// first page for a fresh ListPlayer, and a false result means there is nothing to
			// list, so the window is never shown.
			uiObject.setPageDisplayNum(gWindow.getChildNum());
			uiObject.setListPlayer(new ListPlayer());
			if (!uiObject.getPageData()) {
				alertMessage("Chưa có nhân vật treo bán ");
			} else {
				uiHandler.show();
				uiHandler.setDefaultListener();
				updateActorBuyListUI(uiHandler, true);
				addUI(uiHandler);
			}
		}
	}

	public static void createActorSellListUI(Vector vector, int myTotalActor, int myTotalAttr){
		UIHandler uiHandler = UIHandler.createUIFromXML(203);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		// The update step reads the offered list and the two totals from these UIObject fields, so
		// they must be set before updateDataToActorSellList runs.
		uiObject.object = vector;
		uiObject.intValue1 = myTotalActor;
		uiObject.intValue2 = myTotalAttr;
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToActorSellList(uiHandler);
		addUI(uiHandler);
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== advertisement ======================================== //	
	
	public static void createAdvertisementUI(Advertisement advertisement){
		// A null advertisement, a null list or an empty list shows nothing.
		if (advertisement != null && advertisement.vadList != null && advertisement.vadList.size() > 0) {
			UIHandler uiHandler = UIHandler.createUIFromXML(122);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiHandler.setDefaultListener();
			uiHandler.show();
			// Registers the window before filling it, unlike most creators here.
			addUI(uiHandler);
			updateDataToAdvertisement(uiHandler, advertisement);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== AREA_MESSAGE yes/no ======================================== //	
	
	public static UIHandler createAreaMessageWin(String info, String[] text, Object obj, UIListener uiListener, byte subtype, UIHandler parent){
		// Passes a null moveIcon array.
		return createAreaMessageWin(info, text, obj, null, uiListener,subtype,parent);
	}

	/**
	 * Returns null if any step throws. The content is laid out by updateAreaMessageUI before show.
	 * The listener receives the choices, the subtype tells callers which prompt answered and
	 * parent links back to the opening window.
	 */
	public static UIHandler createAreaMessageWin(String info, String[] text, Object obj,int[] moveIcon, UIListener uiListener, byte subtype, UIHandler parent){
		UIHandler uiHandler;
		try {
			uiHandler = UIHandler.createUIFromXML(15);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			updateAreaMessageUI(uiHandler, info, text, obj,moveIcon, true);
			uiHandler.show();
			addUI(uiHandler);
		} catch (Exception e) {
			uiHandler = null;
		}
		return uiHandler;
	}

	/**
	 * Passes a null moveIcon array.
	 */
	public static UIHandler createAreaMessageWin2(String info, String[] text, Object obj, UIListener uiListener, byte subtype, UIHandler parent){
		return createAreaMessageWin2(info, text, obj, null, uiListener,subtype,parent);	
	}

	/**
	 * Identical to createAreaMessageWin except that it loads layout 40 instead of 15.
	 */
	public static UIHandler createAreaMessageWin2(String info, String[] text, Object obj, int[] moveIcon, UIListener uiListener, byte subtype, UIHandler parent){
		UIHandler uiHandler;
		try {
			uiHandler = UIHandler.createUIFromXML(40);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			updateAreaMessageUI(uiHandler, info, text, obj, moveIcon, true);
			uiHandler.show();
			addUI(uiHandler);
		} catch (Exception e) {
			uiHandler = null;
		}
		return uiHandler;
	}

	public static void createArmyBuildUpdateUI(UIHandler parent, WarBuild currentWB){
		// The lock check runs first, so a failed verification shows nothing. A building with no
		// next level also produces no prompt.
		if (SafeLock.doSafeLockVerify() && currentWB != null) {
			if (currentWB.nextWarBuild != null) {
				Vector vMenu = new Vector();		// danh sach menu
				Vector vVaule = new Vector();		// danh sach gia tri cua menu
				// vMenu and vVaule stay parallel: label text 140 maps to action 30103 and label
				// text 4 maps to -1. The value vector travels as the window object for the action
				// handler, and subtype 21 marks this prompt.
				Tool.addChoiceMenu(vMenu, GameText.getText(140), vVaule, 30103);
				Tool.addChoiceMenu(vMenu, GameText.getText(4), vVaule, -1);
				createAreaMessageWin(currentWB.nextWarBuild.getArmyBuildInfo(true), Tool.getStringArrayByVector(vMenu), vVaule, UIAction.getUIActionInstance(), (byte) 21, parent);
			}
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== auto sell ======================================== //	
	
	public static void createAutoSellUI(AutoSellItem autoSell){
		if (autoSell != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(166);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			// The auto-sell data lives in the UIObject; this window is filled before it is shown.
			uiObject.object = autoSell;
			uiHandler.setDefaultListener();
			updateDatatoAutoSellUI(uiHandler);
			uiHandler.show();
			addUI(uiHandler);
		}
	}

	/**
	 * Returns null when the lock check fails. Subtype 0 picks mail attachments, 1 supplies items
	 * and 2 adds items; only 0 and 2 retarget the button to event 11150. The player is stored on
	 * the frame so the bag update can find it.
	 */
	public static UIHandler createBagOperateUI(byte subtype, UIHandler parent, Object obj){
		UIHandler uiHandler;
		if (!SafeLock.doSafeLockVerify()) {
			uiHandler = null;
		} else {
			uiHandler = UIHandler.createUIFromXML(96);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			uiHandler.getFrameContainer().setObj(GameWorld.myPlayer);
			GContainer gContainer = (GContainer)uiHandler.getGWidgetByEventType(44);
			if (gContainer == null) {
				// borrow the widgets missing here from the bag layout
				UIHandler tempUI = UIHandler.createUIFromXML(2);
				// Copies every event widget from the bag layout that this layout lacks. Keys
				// already present keep their own widget.
				for (Enumeration enumeration = tempUI.vmGWidgets.keys(); enumeration.hasMoreElements();) {
					Integer gType = (Integer)enumeration.nextElement();
					if (uiHandler.vmGWidgets.get(gType) == null) {
						uiHandler.addEventGWidget((GWidget)tempUI.vmGWidgets.get(gType));
					}
				}
				GContainer bagContainer = (GContainer)uiHandler.getGWidgetByEventType(44);
				if (bagContainer != null) {
					uiHandler.getFrameContainer().add(bagContainer);
				} else {
					alertMessage("Container thao tác túi không tồn tại!");
					// Returns the handler even though it was neither shown nor registered, so
					// callers cannot treat non-null as success.
					return uiHandler;
				}
			}
			
			GLabel nameMailLabel = (GLabel)uiHandler.getGWidgetByEventType(9601);
			GLabel nameButton = (GLabel)uiHandler.getGWidgetByEventType(38);
			if (subtype == 0) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Chọn đính kèm thư ");
				}
				if (nameButton != null) {
					nameButton.setText("Thêm");
					nameButton.setEventType(11150);
				}
				// Clears status 1 on all bag items first, so only the attachments passed in stay
				// marked. Each one is looked up by its slotPos in the current bag.
				PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
				if (obj != null) {
					Item[] items = (Item[])obj;
					for (int i = 0; items != null && i < items.length; i++) {
						Item item = items[i];
						if (item != null) {
							GameWorld.myPlayer.bag.getItem(item.slotPos).setMailSelect(true);
						}
					}
				}
			} else if (subtype == 1) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Ta muốn cung ứng vật phẩm");
				}
			} else if (subtype == 2) {
				if (nameMailLabel != null) {
					nameMailLabel.setText("Thêm vật phẩm");
				}
				if (nameButton != null) {
					nameButton.setText("Thêm");
					nameButton.setEventType(11150);
				}
			}
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToBagOperateUI(uiHandler, true);
			addUI(uiHandler);
		}
		
		return uiHandler;
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Charge activity ======================================== //	
	
	public static void createChargeActivityUI(ChargeActivity chargeActivity){
		if (chargeActivity != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(167);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = chargeActivity;
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
			// Like the advertisement window, this one is filled only after it is on uiList.
			updateDatatoChargeActivityUI(uiHandler);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Chat ======================================== //		
		
	public static void createChatMsgChannelUI(){
		UIHandler uiHandler = UIHandler.createUIFromXML(66);
		uiHandler.setDefaultListener();
		uiHandler.show();
		addUI(uiHandler);
		// The channel list is built from the player's own settings after registration.
		updateDataToChatMsgChannelUI(uiHandler, GameWorld.myPlayer);
	}

	public static void createChatMsgUI(int number){
		// Clears model setting 32768 on the player before the chat window opens.
		GameWorld.setModelSetting(GameWorld.myPlayer, 32768, false);
		UIHandler uiHandler = UIHandler.createUIFromXML(64);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GWindow gWindow = uiHandler.getGWindowByEventType(5);
		// The window is only filled and registered when window 5 exists, and that window is set to
		// move left and right.
		if (gWindow != null) {
			gWindow.setLRMove();
			updateDataToChatMsgUI(uiHandler, number);
			addUI(uiHandler);
		}
	}

	public static void createChatUpListUI(Vector vector){
		if (vector != null && vector.size() >= 0) {
			boolean flag = false;
			// Reuses an open window of type 161 when there is one and only creates layout 161
			// otherwise. The flag keeps a reused window from being pushed onto uiList a second
			// time, but the reused window still gets the new list and is shown and updated again.
			UIHandler uiHandler = getUIByType(161);
			if (uiHandler == null) {
				uiHandler = UIHandler.createUIFromXML(161);
				flag = true;
			}
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = vector;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoChatUpListUI(uiHandler);
			
			if (flag) {
				addUI(uiHandler);
			}
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Choice Menu ======================================== //
	
	public static UIHandler createChoiceMenu(String[] name, Object obj, int value, UIListener uiListener, short subtype, UIHandler parent){
		// An arrowH of -1 leaves the submenu height uncapped.
		return createChoiceMenu(name, obj, value, uiListener, subtype, parent, -1);
	}

	/**
	 * Label 1 is the template for each choice in name, and value is handed to addChoiceMenu with
	 * them. obj is attached to the submenu for the listener. Only a positive arrowH caps the menu
	 * height. Any exception returns null.
	 */
	public static UIHandler createChoiceMenu(String[] name, Object obj, int value, UIListener uiListener, short subtype, UIHandler parent, int arrowH){
		UIHandler uiHandler;
		try		{
			uiHandler = UIHandler.createUIFromXML(16);
			uiHandler.setListener(uiListener);
			uiHandler.setSubType(subtype);
			uiHandler.setParent(parent);
			GWindow subMenu = (GWindow)uiHandler.getGWidgetByEventType(2);
			if (arrowH > 0) {
				subMenu.setMaxHeight(arrowH);
			}
			subMenu.addChoiceMenu((GLabel)uiHandler.getGWidgetByEventType(1), name, value);
			subMenu.setObj(obj);
			uiHandler.show();
			addUI(uiHandler);
		}
		catch (Exception ex)		{
			uiHandler = null;
		}
		return uiHandler;
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== city ======================================== //		
	
	public static void createCityInfoUI(City city){
		if (city != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(63);
			UIObject.getUIObj(uiHandler).setCity(city);
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
			// The city is stored in the UIObject and also passed straight to the update.
			updateCityInfoUI(uiHandler, city, true);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Color box ======================================== //	
	
	public static void createColorBox(ColorBox colorBox){
		if (colorBox != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(171);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = colorBox;
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The color box data is read back from uiObject.object during the update.
			updateDatatoColorBox(uiHandler);
			addUI(uiHandler);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== nội dung phát sinh ======================================== //	
	public static void createCopyUI(){
		// Requests upgrade data with argument 1. A null result means no window is built; otherwise
		// the window is filled before show.
		GameUpGrade gameUpGrade = GameUpGrade.doGameUpgradeGetData((byte) 1);
		if (gameUpGrade != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(119);
			UIObject.getUIObj(uiHandler).setGameupgrade(gameUpGrade);
			updateDataToGameUpGradeUI(uiHandler);
			uiHandler.setDefaultListener();
			uiHandler.show();
			addUI(uiHandler);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== Cost reward ======================================== //	

	public static void createCostRewardUI(CostReward costReward){
		if (costReward != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(184);
			UIObject.getUIObj(uiHandler).setCostReward(costReward);
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The reward data is stored before the update that reads it and before registration.
			updateDataToCostReward(uiHandler);
			addUI(uiHandler);
		}
	}

	// ======================================================================================================================
	// ======================================================================================================================
	// ====================================== country ======================================== //		
	
	public static void createCountryArmyUI(){
		// Fetches camp data first; a null result shows nothing and gives no alert.
		Country country = Country.doGetCampInfo();
		if (country != null) {
			UIHandler uiHandler = UIHandler.createUIFromXML(136);
			UIObject.getUIObj(uiHandler).setCountry(country);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateCountryArmyUI(uiHandler, country, true);
			addUI(uiHandler);
		}
	}

	public static void createCountryAssignMember(Country country, UIHandler parent, int index, int subPos){
		if (SafeLock.doSafeLockVerify() && country != null) {
			// Old assignment data is cleared before the list loads, and the lock check comes
			// first.
			country.clearLoadAssign();
			UIHandler uiHandler = UIHandler.createUIFromXML(98);
			uiHandler.setParent(parent);
			GWindow gWindow = uiHandler.getGWindowByEventType(9805);
			if (gWindow != null) {
				UIObject uiObject = UIObject.getUIObj(uiHandler);
				uiObject.setCountry(country);
				uiObject.intValue1 = index;
				uiObject.intValue2 = subPos;
				// Page refreshes are switched off and one page holds as many members as window
				// 9805 has slots. index and subPos are kept in intValue1 and intValue2 for the
				// assignment action.
				uiObject.setPageRequestUpdate(false);
				uiObject.setPageDisplayNum(gWindow.getChildNum());
				// On a failed first page load only an alert appears, and the built window is
				// dropped without being shown.
				if (!uiObject.getPageData()) {
					alertMessage("Dữ liệu server ủy thác thành viên lỗi!");
				} else {
					uiHandler.setDefaultListener();
					uiHandler.show();
					addUI(uiHandler);
				}
			}
		}
	}	

    /**
     * The safe-lock check runs before the null check, so it is made even when country is null.
     * Sub-type 0 asks the country for donation data and 1 for resource data; any other value sends
     * no request but still opens the screen.
     */
    public static void createCountryDonateUI(UIHandler uiHandler, Country country, byte b) {
        if (SafeLock.doSafeLockVerify()) {
            if (country == null) {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(103);
            UIObject uiObject = UIObject.getUIObj(uiHandler1);
            uiObject.setCountry(country);
            //0 = 国库捐赠，1 = 国库资源
            uiHandler1.setSubType(b);
            uiHandler1.setParent(uiHandler);
            uiHandler1.setDefaultListener();
            uiHandler1.show();
            //触发数据请求
            if(b == 0){
            	country.getLoadDonateData();
            }else if(b== 1 ){
            	//物资捐献的数据请求
            	country.getLoadResourseData();
            }
            // The update runs after the load request has been issued and after show, so the screen
            // first draws with whatever the Country object already holds.
            updateCountryDonateUI(uiHandler1, true);
            addUI(uiHandler1);
        }
    }

    /**
     * Sub-type 0 hides the widgets with event types 7406 and 7407 only when the country is not the
     * local player's. Sub-type 1 always hides 7404, 7406 and 7407. Any other sub-type leaves every
     * widget visible.
     */
    public static void createCountryInfo(Country country, UIHandler uiHandler, byte b) {
        if (country != null) {
            UIHandler uiHandler1 = createUIFromXML(74);
            uiHandler1.setSubType(b);
            uiHandler1.setParent(uiHandler);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountry(country);
            uiHandler1.setDefaultListener();
            uiHandler1.show();

            if(b == 0){
            	if (!country.isMyCountry(GameWorld.myPlayer)) {
                    GWidget widget = uiHandler1.getGWidgetByEventType(7406);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandler1.getGWidgetByEventType(7407);
                    if (widget != null) {
                        widget.setShow(false);
                    }
            }
            }else if(b == 1){
            	GWidget widget = uiHandler1.getGWidgetByEventType(7404);
            	if( widget != null ){
            		widget.setShow(false);
            	}
            	widget = uiHandler1.getGWidgetByEventType(7406);
            	if( widget != null ){
            		widget.setShow(false);
            	}
            	widget = uiHandler1.getGWidgetByEventType(7407);
                if (widget != null) {
                    widget.setShow(false);
            }
            }
            
        	
            updateCountryInfoUI(uiHandler1, country, true);
            addUI(uiHandler1);
        }
    }

    /**
     * A null country shows an alert and opens nothing. The sub-type picks the request: 0 calls
     * getCountryInfo with mode 3, 2 calls getCountryValidMission and 1 calls
     * getCountryMissionInfo. Each also sets the text of the label with event type 7609, which is
     * skipped when that widget is missing.
     */
    public static void createCountryMemberMission(Country country, byte b) {
        if (country == null) {
            alertMessage("\u0110\u1ed1i t\u01b0\u1ee3ng qu\u1ed1c gia kh\u00f4ng t\u1ed3n t\u1ea1i!");
            return;
        }
        UIHandler handler = createUIFromXML(76);
        UIObject obj1 = UIObject.getUIObj(handler);
        obj1.setCountry(country);
        handler.setSubType(b);
        handler.setDefaultListener();
        handler.show();
        GLabel label = (GLabel)handler.getGWidgetByEventType(7609);
        loadCountryMemberMission(country, b);
        if(b == 0 || b == 2){
        	 if(label != null){
        		 label.setText("H\u00f4m nay");
        	 }
        }else if(b == 1){
        	 if(label != null){
         		 label.setText("Mai");
         	 }
        }
        updateCountryInfoTaskUI(handler, country);
        addUI(handler);
    }

    /** Asks for the mission list of the sub-type b, as createCountryMemberMission tells. */
    static void loadCountryMemberMission(Country country, byte b) {
        if(b == 0){
        	 Country.getCountryInfo(country ,(byte) 3);
        }else if(b == 2){
        	Country.getCountryValidMission(country);
        }else if(b == 1){
        	Country.getCountryMissionInfo(country);
        }
    }

    /**
     * Only sub-types 0 and 1 open a screen; any other value returns before a handler is built.
     * Sub-type 0 must pass the safe lock and requests the mission list for i, while 1 requests the
     * appointment list without a safe-lock check.
     */
    public static void createCountryMission(Country country, UIHandler uiHandler, byte b, int i) {
        if (country != null) {
            if (b == 0) {
                if (!SafeLock.doSafeLockVerify()) {
                    return;
                }
                country.doCountryMissionList(i);

            } else if (b == 1) {
                country.doCountryMissionAppointList();
            } else {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(97);
            uiHandler1.setParent(uiHandler);
            uiHandler1.setSubType(b);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountry(country);
            // intValue1 keeps the country's usePoint as read at creation time, and intValue2 keeps
            // the argument i, so the update method and later key handling can read both from the
            // UIObject.
            uiobj.intValue1 = country.usePoint;
            uiobj.intValue2 = i;
            // Unlike most screens here, the data is filled in before the listener is set and the
            // window is shown.
            updateCountryMission(uiHandler1);
            uiHandler1.setDefaultListener();
            uiHandler1.show();
            addUI(uiHandler1);
        }
    }

    /**
     * Sub-type 0 closes every open UI first, so this screen replaces the whole stack. Sub-types 1,
     * 2 and 3 open on top of it.
     */
    public static void createCountryStatusUI(Country country, byte b) {
        if (b == 0) {
            UIHandler.closeAllUI();
        }
        UIHandler uiHandler = UIHandler.createUIFromXML(79);
        uiHandler.setSubType(b);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setCountry(country);
        uiHandler.setDefaultListener();
        uiHandler.show();
        //显示子列表内容
        if (b == 0) {
            // The local player's city is looked up by player id. Focus moves to widget 7449 only
            // when a city comes back, but setCity is called either way, so the UIObject may hold
            // null.
            City city = City.doViewCityInfo(GameWorld.getPlayerID());
            if (city != null) {
                GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
                GWidget gwidget = uiHandler.getGWidgetByEventType(7449);
                if (gwindow != null) {
                    gwindow.setFocus(gwidget);
                }
            }
            uiObject.setCity(city);
            updateCountryStatusUI(uiHandler, country, true);
        } else if (b == 2) {
            GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
            GWidget gwidget = uiHandler.getGWidgetByEventType(7443);
            if (gwindow != null) {
                // Every child of window 7442 is hidden and then widget 7443 alone is shown and
                // focused, so only one tab page of the window is visible.
                for (int k = 0; k < gwindow.getChildNum(); k++) {
                    GWidget obj = gwindow.getJavaChild(k);
                    obj.setShow(false);
                }
                gwidget.setShow(true);
                gwindow.setFocus(gwidget);
            }
            updateCountryStatusUI(uiHandler, country, true);
        } else if (b == 1 || b == 3) {
            // Sub-types 1 and 3 share the same page, widget 7444, and both require the safe lock.
            // A failure returns after the handler is already shown, without calling addUI.
            if (!SafeLock.doSafeLockVerify()) {
                return;
            }
            GWindow gwindow = (GWindow) uiHandler.getGWindowByEventType(7442);
            GWidget gwidget = uiHandler.getGWidgetByEventType(7444);
            if (gwindow != null) {
                for (int k = 0; k < gwindow.getChildNum(); k++) {
                    gwindow.getJavaChild(k).setShow(false);
                }
                gwidget.setShow(true);
                gwindow.setFocus(gwidget);
            }
            updateCountryStatusUI(uiHandler, country, true);
            // When getPageData returns false and there is no current object list, the method
            // returns here and addUI is skipped for this handler.
            if (!uiObject.getPageData() && uiObject.getCurObjList() == null) {
                return;
            }
        }
        UIHandler.addUI(uiHandler);
    }

    public static void createCountryWarArmyListUI(CountryWar countryWar, byte b, int page, int listType) {
        if (countryWar != null) {
            UIHandler handler = createUIFromXML(131);
            handler.setDefaultListener();
            handler.show();
            handler.setSubType(b);
            UIObject uiobj = UIObject.getUIObj(handler);
            // intValue1 starts at -1 and intValue2 holds the requested page. The number of rows
            // per page comes from the child count of window 13104.
            uiobj.intValue1 = -1;
            uiobj.intValue2 = page;
            uiobj.setCountryWar(countryWar);
            GWindow gwindow = (GWindow) handler.getGWindowByEventType(13104);
            if (gwindow != null) {
                uiobj.setPageDisplayNum(gwindow.getChildNum());
            }
            gwindow = (GWindow) handler.getGWindowByEventType(13110);
            if (gwindow != null) {
                // Focus goes to the child of window 13110 whose event matches listType, or to the
                // first child when there is none. The update and addUI run only when window 13110
                // exists.
                GWidget gwidget = gwindow.getJavaChildByEvent(listType);
                if (gwidget != null) {
                    gwindow.setFocus(gwidget);
                } else {
                    gwindow.setFirstFocus();
                }
                updateCountryWarArmyListUI(handler, true);
                addUI(handler);
            }

        }
    }

    public static void createCountryWarCommandListUI(CountryWar countryWar) {
        if (countryWar != null) {
            // The command list is requested before any UI is built. If doCommandList returns
            // false, an alert is shown and no screen opens.
            boolean flag = CountryWar.doCommandList(countryWar);
            if (!flag) {
                UIHandler.alertMessage("Nh\u1eadn danh s\u00e1ch k\u1ebf m\u01b0u chi\u1ebfn tr\u01b0\u1eddng l\u1ed7i ");
                return;
            }
            UIHandler handler = UIHandler.createUIFromXML(135);
            UIObject uiobj = UIObject.getUIObj(handler);
            uiobj.setCountryWar(countryWar);
            handler.setDefaultListener();
            handler.show();
            UIHandler.updateCountryWarCommandListUI(handler);
            UIHandler.addUI(handler);
        }
    }

    /**
     * Both countryWar and warArmy must be non-null, and the safe lock must pass. Window 13201 gets
     * first focus and setXYMove(true).
     */
    public static void createCountryWarOpeBuild(CountryWar countryWar, WarArmy warArmy, UIHandler uiHandler) {
        if (SafeLock.doSafeLockVerify()) {
            if (countryWar == null || warArmy == null) {
                return;
            }
            UIHandler uiHandler1 = createUIFromXML(132);
            uiHandler1.setParent(uiHandler);
            UIObject uiobj = UIObject.getUIObj(uiHandler1);
            uiobj.setCountryWar(countryWar);
            uiobj.setWarArmy(warArmy);
            uiHandler1.setDefaultListener();
            uiHandler1.show();

            GWindow gwindow = (GWindow) uiHandler1.getGWindowByEventType(13201);
            if (gwindow != null) {
                gwindow.setFirstFocus();
                gwindow.setXYMove(true);
            }
            addUI(uiHandler1);
        }
    }

    public static void createCountryWarStatusUI(CountryWar countryWar) {
        if (countryWar != null) {
            // The war-status parameters are cleared before the handler is built and updated.
            countryWar.clearWarStatusParam();
            UIHandler handler = createUIFromXML(143);
            UIObject uiobj = UIObject.getUIObj(handler);
            uiobj.setCountryWar(countryWar);
            handler.setDefaultListener();
            handler.show();
            updateCountryWarStatusUI(handler);
            addUI(handler);
        }
    }

    public static void createCreateCardUI() {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }

        // The player card is fetched with doGetPlayerCard before it is stored. This screen uses
        // the KeyUIAction instance as its listener instead of the default listener, and
        // PlayerInfoUIAction fills the photo area.
        UIHandler uiHandler = UIHandler.createUIFromXML(155);
        PlayerCard playerCard = PlayerCard.doGetPlayerCard(player);
        UIObject uiObject = UIObject.getUIObj(uiHandler);
        uiObject.setPlayerCard(playerCard);
        uiObject.setPlayer(player);
        uiHandler.setListener(KeyUIAction.getUIActionInstance());
        uiHandler.show();
        PlayerInfoUIAction.updatePlayerPhotoUI(uiHandler, player, true);
        addUI(uiHandler);

    }

    public static void createEnchantUI(Enchant enchant) {
        // The screen opens only when enchant, its vItemList and its item are all non-null.
        if (enchant == null || enchant.vItemList == null || enchant.item == null) {
            return;
        }
        UIHandler handler = createUIFromXML(168);
        UIObject uiobj = UIObject.getUIObj(handler);
        uiobj.object = new Vector();
        uiobj.setEnchant(enchant);
        GWindow w = (GWindow) handler.getGWindowByEventType(20102);
        // Everything after this point, including show and addUI, depends on window 20102. Without
        // it the handler is built but never shown or registered.
        if (w != null) {
            // Rows per page equal the window's child count. The page list is the enchant's
            // vItemList, and setPageClientData(true) marks paging as served from that client-side
            // list.
            uiobj.setPageDisplayNum(w.getChildNum());
            uiobj.setPageObjList(enchant.vItemList);
            uiobj.setPageClientData(true);

            // The frame width is computed with integer division first. For a screen 320 wide, 320
            // / 3 = 106 and 106 * 2 = 212.
            MessageFrame messageBox = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
            handler.getFrameContainer().addTopDraw(messageBox);


            // The update runs before getPageData and before show, so the first fill happens ahead
            // of paging.
            updateDatatoEnchantUI(handler);
            uiobj.getPageData();

            handler.setDefaultListener();
            handler.show();

            addUI(handler);

        }
    }

    public static void createEscortRobListUI() {
        if (!SafeLock.doSafeLockVerify()) {
            return;
        }
        UIHandler uiHandler1 = createUIFromXML(89);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiHandler1.setDefaultListener();
        uiHandler1.show();

        // Rows per page come from the child count of window 8901. The handler is registered only
        // when getPageData succeeds; otherwise an alert appears and the shown handler is not
        // added.
        GWindow gwindow = (GWindow) uiHandler1.getGWindowByEventType(8901);
        if (gwindow != null) {
            uiObject.setPageDisplayNum(gwindow.getChildNum());
            if (!uiObject.getPageData()) {
                UIHandler.alertMessage("Kh\u00f4ng c\u00f3 \u0111\u1ed9i ng\u0169 \u0111ang l\u00e0m nhi\u1ec7m v\u1ee5!");
            } else {
                addUI(uiHandler1);
            }
        }
    }

    /**
     * Sub-type 0 and 1 each set different text on label 9303; other values leave the label as
     * built. The actors array is passed unchanged to updateDataToEscortTeamUI.
     */
    public static void createEscortTeamUI(Model[] actors, byte b) {
        UIHandler uiHandler1 = createUIFromXML(93);
        uiHandler1.setSubType(b);
        GLabel label = (GLabel) uiHandler1.getGWidgetByEventType(9303);
        if (b == 0) {
            if (label != null) {
                label.setText("\u0110\u1ed9i \u00e1p ti\u00eau");
            }

        } else if (b == 1) {
            if (label != null) {
                label.setText("\u0110\u1ed9i qu\u00e2n \u0111\u1ed9i");
            }
        }

        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDataToEscortTeamUI(uiHandler1, actors);
        addUI(uiHandler1);
    }

    /**
     * Returns null without showing anything when widget 10601 is missing. Any exception, for
     * example a child that is not a GIcon, is swallowed, and the handler is still shown and
     * returned.
     */
    public static UIHandler createFaceUI() {
        UIHandler uiHandler1 = createUIFromXML(106);
        try {
            GWindow gwindow = (GWindow) uiHandler1.getGWidgetByEventType(10601);
            if (gwindow == null) {
                uiHandler1 = null;
                return null;
            }
            gwindow.setXYMove(true);
            for (int i = 0; i < gwindow.getChildNum(); i++) {
                // Each icon's index is set to its position among the window's children, so the
                // first child gets 0, the second 1, and so on.
                GIcon icon = (GIcon) gwindow.getJavaChild(i);
                if (icon != null) {
                    icon.setIconIndex(i);
                }

            }

            // Focus is set to the first child only when the window has no focused widget yet.
            if (gwindow.focusWidget == null) {
                gwindow.setFirstFocus();
            }
        } catch (Exception exception) {
        }

        uiHandler1.show();
        addUI(uiHandler1);
        return uiHandler1;
    }

    public static void createFurNaceItemListUI(Vector vector) {
        if (vector == null || vector.size() < 0) {
            return;
        }
        // The vector itself is stored as the UIObject's object, and updateDatatoFurnaceItemList
        // reads it from there.
        UIHandler uiHandler1 = createUIFromXML(129);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.object = vector;
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDatatoFurnaceItemList(uiHandler1);
        addUI(uiHandler1);
    }

    public static void createFurNaceUI(Furnace furnace) {
        if (furnace == null) {
            return;
        }
        UIHandler uiHandler1 = createUIFromXML(128);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.setFurnace(furnace);
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDatatoFurNaceUI(uiHandler1, true);


        addUI(uiHandler1);

    }

    /**
     * GameWorld.myPlayer is dereferenced without a check, so it must be non-null here. Item-suit
     * data for all bag equipment is requested before the screen is built.
     */
    public static void createGoodsUI(boolean equip) {
        GameWorld.doGetItemSuit(GameWorld.myPlayer.getBagAllEquip());
        // equip selects the handler: 207 when true, 68 when false. The same flag is stored under
        // status bit 1024.
        int id = 68;
        if (equip) {
            id = 207;
        }
        UIHandler uiHandler = createUIFromXML(id);
        UIObject.getUIObj(uiHandler);
        uiHandler.setDefaultListener();

        uiHandler.show();
        uiHandler.setStatusFlag(equip, 1024);
        MessageFrame messageBox = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
        uiHandler.getFrameContainer().addTopDraw(messageBox);
        // The boolean passed to updateDataToGoodsUI is the inverse of equip.
        if (equip) {
            updateDataToGoodsUI(uiHandler, false);
        } else {
            updateDataToGoodsUI(uiHandler, true);
        }
        addUI(uiHandler);
    }

    public static void createGooglePayInfoListUI(PayInfo payinfo) {
        // A tourist account returns silently. A null pay info shows an alert and opens nothing.
        if(GameWorld.checkTourist()){
			return;
		}
        //充值
        if (payinfo == null) {
            alertMessage("充值功能出錯!");
            return;
        }
        UIHandler uiHandler = UIHandler.createUIFromXML(102);

        UIObject uiObj = UIObject.getUIObj(uiHandler);
        uiObj.setPayInfo(payinfo);
        // The pay list is filled before the listener is set and the handler is shown.
        updateDataToPayInfoListUI(uiHandler, true);

        uiHandler.setDefaultListener();
        uiHandler.show();
        addUI(uiHandler);
    }

    /**
     * The menu ids come from cuItemList through Tool.getIntArrayByVector, and the same vector is
     * attached to the window with setObj. The menu is 30 wider than Utilities.getMenuWidth. Any
     * exception returns null. This overload does not reposition the frame.
     */
    public static UIHandler createHotChoiceMenu(String cumtacticNameArray[], Vector cuItemList, int spell_cu_id[], byte b, UIHandler parent) {
        try {
            UIHandler handler = UIHandler.createUIFromXML(16);
            handler.setSubType(b);
            handler.setParent(parent);
            handler.setListener(KeyUIAction.getUIActionInstance());
            GWindow windows = (GWindow) handler.getGWidgetByEventType(2);
            GLabel descLabel = (GLabel) handler.getGWidgetByEventType(1);

            int width = Utilities.getMenuWidth(cumtacticNameArray);
            windows.addChoiceMenu(descLabel, cumtacticNameArray, Tool.getIntArrayByVector(cuItemList), spell_cu_id, width + 30);
            windows.setCatchHotKey(true);
            windows.setObj(cuItemList);

            handler.show();
            addUI(handler);
            return handler;
        } catch (Exception exception) {
        }
        return null;
    }

    public static UIHandler createHotChoiceMenu(String[] menuItem, int[] width, int[] menuID, int x, int y, byte type) {
        // Uses no parent, the KeyUIAction instance as listener and no attached object.
        return createHotChoiceMenu(menuItem, width, menuID, x, y, type, null, KeyUIAction.getUIActionInstance(), null);
    }

    public static UIHandler createHotChoiceMenu(String[] menuItem, int[] width, int[] menuID, int x, int y, byte type, UIHandler parent, UIListener listen, Object obj) {
        try {
            UIHandler handler = UIHandler.createUIFromXML(16);
            handler.setParent(parent);
            handler.setSubType(type);
            handler.setListener(listen);
            GWindow windows = (GWindow) handler.getGWidgetByEventType(2);
            windows.addChoiceMenu((GLabel) handler.getGWidgetByEventType(1),
                    menuItem, width, menuID, Utilities.getMenuWidth(menuItem) + 30);
            windows.setCatchHotKey(true);
            windows.setObj(obj);
            // The frame is kept above the world panel's bottom widget. For example, with a screen
            // height of 320 and a panel 40 high, maxY is 280, so a 100-high menu asked for at y =
            // 200 is moved to y = 180.
            int maxY = GameCanvas.SCREEN_HEIGHT;
            if (WorldPanel.gameworldPanelUI != null) {
                GWidget panel = (GWidget) WorldPanel.gameworldPanelUI.getGWidgetByEventType(50);
                if (panel != null) {
                    maxY -= panel.getH();
                }
            }
            int h = handler.getFrameContainer().getH();
            if ((y + h) > maxY) {
                y = maxY - h;
            }
            // The frame container itself is positioned and shown, unlike the other screens, which
            // call show on the handler.
            handler.getFrameContainer().setPos(x, y);
            handler.getFrameContainer().show();
            addUI(handler);
            return handler;
        } catch (Exception exception) {
            return null;
        }
    }

    public static void createIdentifyUI(Authentication authentication) {
        if (authentication == null) {
            return;
        }
        // The Authentication object is stored as the UIObject's object for updateDataToIdentifyUI
        // to read.
        UIHandler uiHandler1 = createUIFromXML(174);
        UIObject uiObject = UIObject.getUIObj(uiHandler1);
        uiObject.object = authentication;
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        updateDataToIdentifyUI(uiHandler1);
        addUI(uiHandler1);
    }

    public static void createKeyGoodListUI(byte b, int page, Object obj, UIHandler uiHandler) {
    }

    public static void createKeyGoodMyUI() {
    }

    public static void createKeyGoodSearchUI(boolean specImprove) {
    }

    public static void createKeyGoodTypeUI(int type, Vector vec, boolean priceASC) {
    }

    public static void createKeyStallUI(Player player, byte b) {
    }

    public static void createKeyTeamUI() {
    }

    public static UIHandler createKeyTwiceSureUI(String title, String msg, String buttonText[]) {
        // The default left-edge spacing is a vector holding 20 then 10, passed to the
        // four-argument overload.
        Vector vec = new Vector();
        vec.addElement(new Integer(20));
        vec.addElement(new Integer(10));
        return createKeyTwiceSureUI(title, msg, buttonText, vec);
    }

    public static UIHandler createKeyTwiceSureUI(String title, String msg, String buttonText[], Vector leftEdgeSpace) {
        try {
            if (!Tool.isNullText(msg) && buttonText != null && leftEdgeSpace != null) {
                int buttonCount = buttonText.length;
                leftEdgeSpace.size();
            }
        } catch (Exception exception) {
        }
        return null;
    }

    public static void createLoginMenuUI() {
        if (1 != 0) {
            // The advertisement step runs only while GameCanvas.isshowloginad is set. That flag is
            // cleared whenever there are ads to show, so they appear at most once.
            if (GameCanvas.isshowloginad) {
                Vector vadList = com.lori.common.Tool.doInitAd(GameWorld.CP_ID, 0);
                if (vadList != null && vadList.size() > 0) {
                    if (GameCanvas.advertisement == null) {
                        GameCanvas.advertisement = new Advertisement();
                    }
                    if (GameCanvas.advertisement != null) {

                        // The ad list is replaced by a new vector each time. Entries with null or
                        // empty image data are skipped, and the image bytes are copied into a new
                        // array for each Advertisement.
                        GameCanvas.advertisement.vadList = new Vector();
                        for (int i = 0; i < vadList.size(); i++) {
                            AndAdvertisement adver = (AndAdvertisement) vadList
                                    .elementAt(i);
                            Advertisement advertisement = new Advertisement();
                            if (adver != null && adver.adImgData != null
                                    && adver.adImgData.length > 0) {
                                advertisement.adImgData = new byte[adver.adImgData.length];

                                System.arraycopy(adver.adImgData, 0,
                                        advertisement.adImgData, 0,
                                        adver.adImgData.length);
                                advertisement.adDesc = adver.adDesc;
                                advertisement.adUrl = adver.adUrl;
                                advertisement.adtype = (byte) adver.adtype;
                                GameCanvas.advertisement.vadList.addElement(advertisement);

                            }

                        }
                    }
                }
                if (GameCanvas.advertisement != null
                        && GameCanvas.advertisement.vadList != null
                        && GameCanvas.advertisement.vadList.size() > 0) {
                    // When initUI2 returns true, the ad screen is shown instead of the login menu
                    // and the method returns. When it returns false, the login menu is built
                    // below.
                    boolean b = GameCanvas.advertisement.initUI2();
                    if (b) {
                        GameCanvas.isshowloginad = false;
                        return;
                    } else {
                        GameCanvas.isshowloginad = false;
                    }

                }
            }

        }

        UIHandler uiHandler1 = createUIFromXML(215);
        uiHandler1.setDefaultListener();
        uiHandler1.show();
        addUI(uiHandler1);
        // Status bit 16 is cleared after the handler is registered and before the login data is
        // filled in.
        uiHandler1.setStatusFlag(false, 16);
        updateDataToLoginUI(uiHandler1);
    }

	/**
	 * 创建抽奖界面
	 */
	public static void createLotteryDrawUI(byte memState,int isTreasure){
		// Layout 209 is the outer screen; layout 210 is built on its own and merged in through
		// addEventGWidget before any window or button group is looked up.
		UIHandler uiHandler = createUIFromXML(209);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setLotteryDraw(new LotteryDraw());
		uiHandler.setDefaultListener();
		uiHandler.setSubType(memState);//动态会员
		uiHandler.show();
		UIHandler uiLotteryDrawHandler = createUIFromXML(210);
		uiHandler.addEventGWidget(uiLotteryDrawHandler);
		GWindow detailWindow = uiHandler.getGWindowByEventType(20901);
		if(detailWindow != null){
			// Focus must be set here because the focus widget of this window is read when the
			// first content is drawn; without it that read would find no focus.
			detailWindow.setFirstFocus();//默认展示会员
			GWindow page1 = uiHandler.getGWindowByEventType(20911);//选页window
			GWidget page2 = uiHandler.getGWidgetByEventType(20902);//按钮组
			if(page1 != null && page2 != null)//自动调整页数
				uiObject.initMultiplePage(page2.getEventType(), page1.getChildNum(), 0, null);
			GWindow page3 = uiHandler.getGWindowByEventType(21005);//多页展示
			GWidget page4 = uiHandler.getGWidgetByEventType(20903);//按钮组
			if(page4 != null && page3 != null)//自动调整页数
				uiObject.initMultiplePage(page4.getEventType(), page3.getChildNum(), 0, null);
			// Draws the content of whichever tab setFirstFocus selected, using that widget's event
			// type.
			UIAction.doLotteryDraw(uiHandler, detailWindow.focusWidget.getEventType());
			// Registration only happens inside the 20901 null check, so a layout without that
			// window is shown but never added.
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建邮件列表界面
	 * @param type
	 * @param index
	 * @param title
	 * @param parent
	 */
	public static void createMailListUI(byte type, int index, String title, UIHandler parent){
		UIHandler uiHandler = createUIFromXML(44);//列表界面
		uiHandler.setSubType(type);
		uiHandler.setParent(parent);
		UIObject uiObject = new UIObject(uiHandler);
		// parent must not be null because it is dereferenced here; the list uses the Mail
		// container that the parent screen already holds instead of making a new one.
		uiObject.setMail(parent.getUIObject().getMail());//设置邮件容器
		// The same index also drives the Mail.isAllAttach and isServiceEmail checks below.
		uiObject.intValue1 = index;//设置下标
		uiHandler.setDefaultListener();
		uiHandler.show();//显示
		GLabel head = (GLabel)uiHandler.getGWidgetByEventType(1);//标题
		if(head != null)
			head.setText(title);
		GLinePanel list = null;//选项链表
		GLabel tipLabel = (GLabel)uiHandler.getGWidgetByEventType(8);//提示语
		// Only type 0 assigns list; for any other type list stays null, the block below never
		// runs, and the screen is shown but not registered.
		if(type == 0){//邮件信息提示
			list = (GLinePanel)uiHandler.getGWidgetByEventType(10);//选项
			if(tipLabel != null) tipLabel.setText("Tiêu đề");
			GWidget widget1 = uiHandler.getGWidgetByEventType(9);//全都
			GWidget widget2 = uiHandler.getGWidgetByEventType(15);//退信
			GWidget widget5 = uiHandler.getGWidgetByEventType(16);//一键领取附件
			// Picks which action buttons stay visible. When all mails have attachments, 9 and 16
			// are hidden and only 15 remains. Otherwise 15 is hidden, and a service mail hides 9
			// and keeps 16, while any other mail hides 16 and keeps 9.
			if(Mail.isAllAttach(index)){
				if(widget1 != null)
					widget1.setShow(false);
				if(widget5 != null)
					widget5.setShow(false);
			}
			else{
				if(widget2 != null)
					widget2.setShow(false);
				if(Mail.isServiceEmail(index)){
					if(widget1 != null)
						widget1.setShow(false);
				}
				else{
					if(widget5 != null)
						widget5.setShow(false);
				}
			}
		}
		if(list != null){
			GWindow content = uiHandler.getGWindowByEventType(2);//对话内容
			if(content != null){
				// The list panel is put into the content window before its children are counted,
				// so the page size comes from the filled window.
				content.updateJavaChild(list);
				uiObject.setPageDisplayNum(content.getChildNum());//现显示的页面
				// When there is no data the user gets an alert and the screen is never registered.
				if(!uiObject.getPageData())//获取当前的数据
					alertMessage(title, "Hòm thư không có thư!", true);
				else
					UIHandler.addUI(uiHandler);
			}		
		}
	}
	/**
	 * 创建邮件提醒窗口
	 */
	public static void createMailReceUI(Mail mail){
		// A null mail opens nothing.
		if(mail != null){
			UIHandler uiHandler = createUIFromXML(55);
			new UIObject(uiHandler).setMail(mail);//接收哪个玩家的邮件
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDataToMailReceUI(uiHandler,mail);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建发送邮件窗口
	 */
	public static void createMailSendUI(String toName,byte mailType){
		UIHandler uiHandler = createUIFromXML(54);
		uiHandler.setDefaultListener();
		uiHandler.show();
		// The Mail gets its send type and recipient before updateDataToMailSendUI reads it from
		// the UIObject.
		Mail mail = new Mail();
		mail.sendType = mailType;
		mail.setToName(toName);
		//发送哪个玩家的邮件
		UIObject.getUIObj(uiHandler).setMail(mail);
		updateDataToMailSendUI(uiHandler);
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 创建邮件界面
	 */
	public static void createMailUI(byte type){
		UIHandler uiHandler = createUIFromXML(43);//邮件界面
		Mail mail = new Mail();//邮件容器
		// The server is told to deliver all mail before the screen is filled from this container.
		mail.newMailNoticeAction();//通知服务端查看所有邮件
		UIObject.getUIObj(uiHandler).setMail(mail);
		uiHandler.setSubType(type);//全部提醒
		updateDataToMailUI(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		UIHandler.addUI(uiHandler);
		// Clears the 8192 setting on the player's model only after the mail screen has been
		// registered.
		GameWorld.setModelSetting(GameWorld.myPlayer, 8192, false);//没有新邮件了
	}
	/**
	 * 创建主菜单界面
	 */
	public static void createMainMenuUI(){
		UIHandler uiHandler = createUIFromXML(213);//主菜单界面
		uiHandler.setDefaultListener();
		// Both buttons are hidden before show, so they never appear on this menu.
		GWidget widget = uiHandler.getGWidgetByEventType(11240);//Buff按钮
		if(widget != null)
			widget.setShow(false);
		widget = uiHandler.getGWidgetByEventType(11239);//系统隐藏按钮
		if(widget != null)
			widget.setShow(false);
		GWindow window = uiHandler.getGWindowByEventType(21301);//系统设置
		if(window != null)
			window.setFirstFocus();
		uiHandler.show();
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 创建师徒列表界面
	 */
	public static void createMasterListUI(){
		UIHandler uiHandler = createUIFromXML(208);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(20809);//列表
		if(mainWindow != null){
			// The page size and data source must be set before getPageData; its result is ignored,
			// so this list is registered even when empty.
			uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
			uiObject.setListPlayer(new ListPlayer());
			uiObject.getPageData();
			uiHandler.show();
			uiHandler.setDefaultListener();
			updateDataToMasterListUI(uiHandler, true);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建雇佣兵信息窗口
	 */
	public static void createMercenaryInfoUI(Mercenary mer,short type,UIHandler parent){
		// A null mercenary opens nothing.
		if(mer != null){
			UIHandler uiHandler = createUIFromXML(62);//雇佣兵窗口
			uiHandler.setListener(new PlayerInfoUIAction(mer));
			uiHandler.setSubType(type);//来源类型
			uiHandler.setParent(parent);//父
			uiHandler.setObj(mer);
			PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler, mer, -1,  true);
			PlayerInfoUIAction.updateMerOpeMenu(uiHandler, mer);
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建雇佣兵列表
	 * @param player玩家对象
	 * @param type类型
	 */
	public static void createMercenaryListUI(Player player,byte type){
		UIHandler uiHandler = createUIFromXML(61);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setPlayer(player);//设置玩家的对象
		uiHandler.setSubType(type);//设置类型
		uiHandler.setDefaultListener();
		// If label 6104 or window 240 is missing, nothing after this point runs and the screen is
		// never shown.
		GLabel welLabel = (GLabel)uiHandler.getGWidgetByEventType(6104);//欢迎提示
		if(welLabel != null){
			GWindow widget = uiHandler.getGWindowByEventType(240);//怒气窗口
			if(widget != null){
				// Types 4, 2 and 1 mark the list as kept by the client and ask for updates, then
				// clear deletion marks through Model.cleanDelType; type 0 hides window 240
				// instead.
				if(type == 4 || type == 2){//宠物信息列表
					welLabel.setText("Pet");
					welLabel.setShow(false);
					uiObject.setPageClientData(true);//使用客户端维护数据
					uiObject.setPageRequestUpdate(true);//请求更新数据
					Model.cleanDelType(player);//清除删除服务端数据
				}
				else if(type == 1){//我的雇佣兵列表
					welLabel.setText("Lính đánh thuê");
					welLabel.setShow(false);
					uiObject.setPageClientData(true);//使用客户端维护数据
					uiObject.setPageRequestUpdate(true);//请求更新数据
					Model.cleanDelType(player);//清除删除服务端数据
				}
				else if(type  == 0){//申请雇佣范围
					welLabel.setText("Thuê Lính");
					if(widget != null)
						widget.setShow(false);
				}
				GWindow mainWindow = uiHandler.getGWindowByEventType(6101);//列表
				if(mainWindow != null){
					uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
					if(type == 1){//获得我的佣兵信息
						Vector list = Mercenary.doMercenaryMyListMsg(player);
						// A null list means the player has no mercenaries, so an alert is shown
						// and the method returns before the screen is shown.
						if(list == null){
							alertMessage("Lính đánh thuê", "Bạn chưa có dụng binh!");
							return;
						}
						else if(list.size() > 0);/*更新佣兵列表*/
							uiObject.tempObjList = list;
					}
					else if(type == 2){
						/*更新宠物列表*/
						Vector list = MyPet.doGetBagPetItem(player);
						uiObject.tempObjList = Mercenary.doMercenaryMyListMsg(player);
						// Type 2 only gives up when both the pet list and the mercenary list are
						// null or empty; for example, no pets but one mercenary still opens the
						// screen.
						if((list==null||list.size()<=0)&&(uiObject.tempObjList==null||uiObject.tempObjList.size()<=0)){
							alertMessage("D.sách trân thú và dung binh ", "Bạn chưa có trân thú hoặc dụng binh!");
							return;
						}
					}
					else if(type == 4){
						/*只显示宠物*/
						MyPet.doGetBagPetItem(player);
						// Type 4 shows pets only, so the panel with event type 11213 is hidden.
						GWidget listPanel = uiHandler.getGWidgetByEventType(11213);//更新
						if(listPanel != null)
							listPanel.setShow(false);
					}
					// The screen is shown and registered only when filling the list reports
					// success.
					if(updateDataToMercenaryListUI(uiHandler)){
						uiHandler.show();
						UIHandler.addUI(uiHandler);
					}		
				}
			}
		}
	}
	/**
	 * 创建任务界面
	 * 内容、目标、按钮列表
	 * */
	public static UIHandler createMissionUI(String content,String target,Vector button,Vector youWill,Item[] reward,byte type,UIObject obj){
		// Forwards with no parent; the content and target arguments fill the title and content
		// positions of the longer overload.
		return createMissionUI(content, target, button, youWill, reward, type, obj, null);
	}
	/**
	 * 创建任务界面
	 * 内容、目标、按钮列表
	 * */
	public static UIHandler createMissionUI(String title,String content,Vector button,Vector youWill,Item[] reward,byte type,UIObject obj,UIHandler parent){
		// && binds before ||, so the screen opens when the button list is non-empty or the content
		// is not blank; for example, an empty button list with content "x" still opens it.
		// Otherwise null is returned and nothing is shown.
		if(button != null && button.size() > 0 || !Tool.isNullText(content)){//有内容和按钮
			UIHandler uiHandler = createUIFromXML(46);
			uiHandler.setParent(parent);//父
			uiHandler.setDefaultListener();
			uiHandler.setSubType(type);//任务类型
			uiHandler.setObj(obj);
			updateDataToMissionUI(uiHandler,title,content,button,youWill,reward);
			uiHandler.show();
			UIHandler.addUI(uiHandler);
			// setGuide(2) runs only after the screen is registered.
			GameWorld.setGuide(2);//指引
			return uiHandler;
		}
		return null;
	}
	/**
	 * 创建附近怪物信息窗口
	 */
	public static void createMonsterListUI(){
		UIHandler uiHandler = createUIFromXML(82);
		UIObject uiObject = new UIObject(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		// A message frame of the widest width is drawn on top of the frame before the list data
		// loads.
		uiHandler.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));
		uiObject.intValue1 = 1;//全屏幕
		GWindow mainWindow = uiHandler.getGWindowByEventType(8201);//窗口
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());
			// The result of getPageData is ignored here, so the screen is registered even if no
			// monsters load.
			uiObject.getPageData();
			UIHandler.addUI(uiHandler);
		}		
	}
	/**
	 * 创建坐骑攻略
	 */
	public static void createMountGuideUI(MountGuide mountGuide){
		if(mountGuide != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(164);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = mountGuide;//攻略数据
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoMountGuideUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建坐骑乘龙攻略
	 */
	public static void createMountRaidersUI(){
		UIHandler uiHandler = UIHandler.createUIFromXML(124);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(12401);//窗口
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());
			uiObject.setMountraiders(new MountRaiders());
			uiHandler.setDefaultListener();
			uiHandler.show();
			// The screen is already shown, but it is registered only when the first page of data
			// loads.
			if(uiObject.getPageData())
				UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建我的军团界面
	 */
	public static void createMyTeamUI(CountryWar countryWar){
		// A player who is not in a team only gets an alert, and no layout is created.
		if(!GameWorld.myPlayer.isPlayerTeam())
			alertMessage("Bạn chưa tổ đội, trong quân đội chỉ có mình bạn!");
		else{
			UIHandler uiHandler = createUIFromXML(133);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.setCountryWar(countryWar);
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateMyTeamUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 附近玩家
	 */
	public static void createNearPlayerUI(int type){
		// With no other models nearby, only an alert is shown.
		if(GameWorld.otherModels.size() <= 0)
			alertMessage("Người chơi xung quanh", "Xung quanh không có người chơi khác!");
		else{
			UIHandler uiHandler = createUIFromXML(73);
			UIObject uiObject = new UIObject(uiHandler);//不自动更新数据
			uiObject.setPageClientData(true);//使用客户端维护数据
			uiObject.setPageRequestUpdate(true);//请求更新数据
			uiObject.intValue1 = 0; // 为0为不选中
			uiHandler.setDefaultListener();
			uiHandler.show();
			GWindow mainWindow = uiHandler.getGWindowByEventType(7302);//列表
			if(mainWindow != null){
				uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
				GWindow window = uiHandler.getGWindowByEventType(240);
				if(window != null)//设置默认焦点
					window.setFocus(type);
				updateDataToNearPlayerUI(uiHandler);
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建新的竞技排行榜单
	 */
	public static void createNewArenaRankUI(NewArenaRank arenaRank){
		// rankType stays 0 when no ranking or no first entry exists; otherwise it comes from the
		// entry at index 0. A null arenaRank still builds the layout.
		byte rankType = 0;
		if(arenaRank != null){
			NewArenaRank firstRank = arenaRank.getNewArenaSearchByIndex(0);//找第一个
			if(firstRank != null)
				rankType = firstRank.ranktype;
		}
		UIHandler uiHandler = createUIFromXML(175);//榜单
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		GWindow mainWindow = uiHandler.getGWindowByEventType(17502);
		if(mainWindow != null){
			uiObject.setPageDisplayNum(mainWindow.getChildNum());//显示数量
			uiObject.setNewArenaRank(arenaRank);
			uiObject.intValue1 = rankType;
			uiHandler.setDefaultListener();
			// The screen is shown and registered only when the first page loads.
			if(uiObject.getPageData()){
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}		
	}
	/**
	 * 创建竞技场奖励界面
	 */
	public static void createNewArenaRewardUI(NewArenaReward arenaReward){
		if(arenaReward != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(176);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = arenaReward;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateNewArenaRewardUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 多人押送和打劫列表
	 */
	public static void createNewEscortRobListUI(){
		// A failed safe-lock check returns before any layout is created.
		if(!SafeLock.doSafeLockVerify())//安全锁
			return;
		UIHandler uiHandler = createUIFromXML(112);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiHandler.setDefaultListener();
		uiHandler.show();
		GWindow window = uiHandler.getGWindowByEventType(11201);
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());
			// The screen is shown first; an empty result gives an alert and leaves it
			// unregistered.
			if(!uiObject.getPageData()){
				alertMessage("Không có đội ngũ đang làm nhiệm vụ!");
			}
			else{
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建在线奖励窗口
	 */
	public static void createOnLineRewardUI(){
		// Nothing opens until OnLineReWard.onLineReWardInit has been set.
		if(OnLineReWard.onLineReWardInit != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(162);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = OnLineReWard.onLineReWardInit;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoOnLineRewardUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建VIP界面
	 */
	public static void createOpenVIPUI(OpenVip openVip){
		UIHandler uiHandler = createUIFromXML(118);//VIP界面数据
		uiHandler.setDefaultListener();
		uiHandler.show();
		updateDataToOpenVIPUI(uiHandler,openVip);
		UIHandler.addUI(uiHandler);
	}
	/**
	 * 充值成就、礼卡
	 */
	public static void createPayAchieveUI(){
		UIHandler uiHandler = createUIFromXML(115);
		UIObject uiObject = UIObject.getUIObj(uiHandler);
		uiObject.setAchieve(new Achieve());
		GWindow window = uiHandler.getGWindowByEventType(11501);
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());
			uiObject.getPageData();
			uiHandler.setDefaultListener();
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}		
	}
	/**
	 * 创建付款说明界面
	 */
	public static void createPayDescribeUI(PayDescribe payDescribe){
		UIHandler uiHandler = createUIFromXML(116);//付款说明
		// Missing data, a missing handler or a missing frame all fall back to the pay list screen.
		if(payDescribe == null || uiHandler == null || uiHandler.uiFrame == null){
			createPayInfoListUI();
		}
		else{
			UIObject.getUIObj(uiHandler).setPaydescribe(payDescribe);//付款说明的数据
			// Integer division runs before the multiply, so a screen 240 or 241 wide both give 80
			// * 2 = 160.
			uiHandler.getFrameContainer().addTopDraw(new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));
			updateDataToPayDescribe(uiHandler,0,false);
			uiHandler.setDefaultListener();
			uiHandler.show();
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建充值列表
	 */
	public static void createPayInfoListUI(){
		// Tourist accounts return here before any pay data is read.
		if(GameWorld.checkTourist())
			return;
		PayInfo info = PayInfo.getOnlyInstance();
		if(info == null)
			alertMessage("Tính năng nạp thẻ lỗi!");
		else{
			if(false){
				createUCAndroidPayInfoUI(info);
			}
			else{
				// The PayInfo is set on the UIObject before updateDataToPayInfoListUI reads it.
				UIHandler uiHandler = createUIFromXML(102);
				UIObject.getUIObj(uiHandler).setPayInfo(info);
				updateDataToPayInfoListUI(uiHandler,true);
				uiHandler.setDefaultListener();
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}
	}

	/**
	 * Opens the same pay list as createPayInfoListUI, but builds its PayInfo from the given one
	 * through getNewOnlyInstance, passing false and the given isNew flag; a null argument opens
	 * nothing.
	 */
	public static void createPayInfoListUI2(PayInfo pay){
		if(pay != null){
			PayInfo info =  PayInfo.getNewOnlyInstance(pay, false, pay.isNew);
			if(info == null)
				alertMessage("Tính năng nạp thẻ lỗi!");
			else{
				UIHandler uiHandler = createUIFromXML(102);
				UIObject.getUIObj(uiHandler).setPayInfo(info);
				updateDataToPayInfoListUI(uiHandler,true);
				uiHandler.setDefaultListener();
				uiHandler.show();
				UIHandler.addUI(uiHandler);
			}
		}
	}
	/**
	 * 创建合宠数据
	 */
	public static void createPetCompositeDataUI(MyPet pet){
		if(pet == null)
			return;
		UIHandler uiHandler = UIHandler.createUIFromXML(121);
		UIObject uiObject = UIObject.getUIObj(uiHandler);//完全由框架维护,创建一个数据保存容器框架
		// A new empty Vector is set as the working data object for this screen.
		uiObject.object = new Vector();//创建新的使用数据对象
		GWindow window = uiHandler.getGWindowByEventType(12101);//滑动窗口
		if(window != null){
			uiObject.setPageDisplayNum(window.getChildNum());//显示数量
			PetComposite petComposite = PetComposite.doPetCompositeSelectPetData(pet);
			if(petComposite != null){
				// If the server data has no composite list, the method returns without showing
				// anything.
				Vector list = petComposite.vcompositeList;//从服务端找到合成的数据内容
				if(list != null){
					// The page list plus the client-data flag make getPageData read rows from this
					// list, and intValue1 holds the number of pets needed.
					uiObject.setPageObjList(list);
					uiObject.setPageClientData(true);//客户端维护数据
					uiObject.setPetcomposite(petComposite);
					uiObject.intValue1 = petComposite.petneednum;
					uiObject.getPageData();
					uiHandler.setDefaultListener();
					uiHandler.show();
					UIHandler.addUI(uiHandler);
				}
			}
		}
	}
	/**
	 * 创建宠物进化界面
	 */
	public static void createPetEvolveUI(PetEvolve petEvolve){
		if(petEvolve != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(165);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			// Like the pet guide and mount guide screens, the data object is stored before show,
			// and update reads it back from the UIObject.
			uiObject.object = petEvolve;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoPetEvolveUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建宠物攻略
	 */
	public static void createPetGuideUI(PetGuide petGuide){
		if(petGuide != null){
			UIHandler uiHandler = UIHandler.createUIFromXML(163);
			UIObject uiObject = UIObject.getUIObj(uiHandler);
			uiObject.object = petGuide;
			uiHandler.setDefaultListener();
			uiHandler.show();
			updateDatatoPetGuideUI(uiHandler);
			UIHandler.addUI(uiHandler);
		}
	}
	/**
	 * 创建宠物信息窗口
	 */
	public static void createPetInfoUI(MyPet pet, UIHandler parent){
		// Delegates with subtype 0.
		createPetInfoUI(pet, parent,(byte)0);
	}

    /**
     * Builds the pet info screen for obj and does nothing when obj is null; mer is stored as the
     * sub type and also decides whether one widget stays visible.
     */
    public static void createPetInfoUI(MyPet obj, UIHandler root, byte mer) {
        if (obj != null) {
            UIHandler info = UIHandler.createUIFromXML(52);
            info.setListener(new PlayerInfoUIAction(obj));
            info.setParent(root);
            info.setObj(obj);
            info.setSubType(mer);
			// When mer is 1, the widget with event type 31 is hidden if the layout has one.
			if (mer == 1) {
				GWidget widget = info.getGWidgetByEventType(31);
				if (widget != null) {
					widget.setShow(false);
				}
			}
            // The operation menu is filled before the data fill; the data helper receives -1 and
            // true unchanged.
            PlayerInfoUIAction.updatePetOpeMenuNew(info, obj);
            PlayerInfoUIAction.updateDataToPetMerInfoUI(info, obj, -1, true);
            info.show();
            UIHandler.addUI(info);
        }
    }

    /**
     * Page size comes from the host window's child count. The screen is shown before the first
     * page loads, and it is registered only if getPageData returns true.
     */
    public static void createPetRaidersUI() {
        UIHandler h = UIHandler.createUIFromXML(123);
        UIObject obj = UIObject.getUIObj(h);
        final GWindow host = (GWindow) h.getGWindowByEventType(12301);
        // Without the host window nothing after this point runs, so the screen gets no listener,
        // is not shown and is not registered.
        if (host != null) {
            obj.setPageDisplayNum(host.getChildNum());
            obj.setRaiders(new Raiders());
            h.setDefaultListener();
            h.show();
            if (obj.getPageData()) {
                UIHandler.addUI(h);
            }
        }
    }
    /**
     * The screen is shown first, and the paging state is seeded only when the left menu window
     * exists.
     */
    public static void createPhotoAlbumsListUI() {
        UIHandler ui = UIHandler.createUIFromXML(84);
        UIObject obj = UIObject.getUIObj(ui);
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        final GWindow leftMenu = (GWindow) ui.getGWindowByEventType(8403);
        if (leftMenu != null) {
            obj.setPageDisplayNum(leftMenu.getChildNum());
            // intValue1 = 0, intValue2 = -1 and an empty object are the starting values that
            // updateDataToPhotoAlbumsListUI reads on its first fill.
            obj.intValue1 = 0
                    ;
            obj.intValue2 = -1;
            obj.object = "";

            updateDataToPhotoAlbumsListUI(ui);
            
            UIHandler.addUI(ui);
        }
    }

    /**
     * 创建互动相册评论列表
     */
    public static void createPhotoCommentListUI(Model m, UIHandler superNode) {
        // Both arguments are required, because superNode supplies the photo whose comments are
        // listed.
        if (m == null || superNode == null) {
            return;
        }

        UIHandler ui = UIHandler.createUIFromXML(83);
        UIObject obj = UIObject.getUIObj(ui);
        // 设置事件
        ui.setParent(superNode);
        ui.setDefaultListener();
        ui.show();
        // Sets the 2048 bit of this screen's status flags, right after show.
        ui.setStatusFlag(true, 2048);

        GLabel title = (GLabel) ui.getGWidgetByEventType(8301);
        if (title != null) {
            // The %U in the template is replaced by the model's name through manageString; when
            // the model's id equals GameWorld.getPlayerID(), a fixed text replaces it.
            String str = Utilities.manageString("B\u00ecnh lu\u1eadn c\u1ee7a %U ",
                    m.getName());
            if (m.getId() == GameWorld.getPlayerID()) {
                str = "B\u00ecnh lu\u1eadn c\u1ee7a t\u00f4i";
            }
            title.setText(str);
        }
        final GWindow content = (GWindow) ui.getGWindowByEventType(8303);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            // The update request flag is set before the first fill so that the fill asks for fresh
            // comment data.
            obj.setPageRequestUpdate(true);
            obj.setModel(m);
            obj.setPhoto(superNode.getUIObject().getPhoto());
            // The fill gets a null argument and true. If it returns false, an alert is shown and
            // the screen stays shown but is never registered.
            if (updateDataToPhotoCommentListUI(ui, null, true)) {
                UIHandler.addUI(ui);
            } else {
                UIHandler.alertMessage("T\u1ea1m ch\u01b0a c\u00f3 b\u00ecnh lu\u1eadn c\u1ee7a album n\u00e0y!");
            }
        }
    }

    /**
     * Photo.doViewPhotoAlbums supplies the UIObject for this screen; a null result stops before
     * any layout is loaded.
     */
    public static void createPhotoListUI(Model m) {
        if (m == null) {
            return;
        }
        UIObject obj = Photo.doViewPhotoAlbums(m);
        if (obj == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(86);
        // setObj attaches the UIObject from doViewPhotoAlbums instead of creating a new one.
        ui.setObj(obj);
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        updateDataToPhotoListUI(ui, true);
        UIHandler.addUI(ui);
    }

    /**
     * Only photo is checked for null; m and superNode are stored as given, and doViewPhoto runs
     * before the layout is loaded.
     */
    public static void createPhotoViewUI(Model m, Photo photo, UIHandler superNode) {
        if (photo == null) {
            return;
        }
        Photo.doViewPhoto(photo);
        UIHandler ui = UIHandler.createUIFromXML(85);
        UIObject obj = new UIObject(ui);
        obj.setPhoto(photo);
        obj.setModel(m);
        ui.setParent(superNode);
        ui.setDefaultListener();
        ui.show();
        updateDataToPhotoViewUI(ui);
        UIHandler.addUI(ui);
    }

    /**
     * player and card are stored unchecked, and card is also passed straight to the fill helper.
     */
    public static void createPlayerCardUI(Model player, PlayerCard card) {
        UIHandler ui = UIHandler.createUIFromXML(94);
        ui.setDefaultListener();
        UIObject obj = new UIObject(ui);
        obj.setModel(player);
        obj.setPlayerCard(card);
        ui.show();
        updateDataToPlayerCardUI(ui, card);
        UIHandler.addUI(ui);
    }

    public static void createPlayerEventUI() {
        // The player event data is refreshed first so that updateDataToPlayerEventUI fills from
        // current values.
        GameWorld.refreshPlayerEvent();
        UIHandler ui = UIHandler.createUIFromXML(104);
        ui.setDefaultListener();
        ui.show();
        updateDataToPlayerEventUI(ui);
        UIHandler.addUI(ui);
    }
    /**
     * Returns the registered handler. Type 0 adds a full width message frame on top. A positive
     * eventType replaces the default start tab 12 and moves focus to the matching child of window
     * 11.
     */
    public static UIHandler createPlayerMissionListUI(byte type, int eventType) {
        UIHandler h = UIHandler.createUIFromXML(37);
        UIObject obj = UIObject.getUIObj(h);
        // Clears any object left in this screen's UIObject before the start tab loads.
        obj.object = null;
        h.setDefaultListener();
        h.setSubType(type);
        if (type == 0) {
            h.getFrameContainer().addTopDraw(
                    new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));
        }
        int startType = 12;
        if (eventType > 0) {
            startType = eventType;
            final GWindow mainShow = (GWindow) h.getGWindowByEventType(11);
            if (mainShow != null) {
                GWidget temp = mainShow.getJavaChildByEvent(eventType);
                mainShow.setFocus(temp);
            }
        }
        // The start tab's content loads before show. For example, eventType 0 loads tab 12, and
        // eventType 15 focuses child 15 and loads tab 15.
        UIAction.doPlayerMissionListEvent(h, startType, null);
        h.show();
        UIHandler.addUI(h);

        // If login setting bit 2048 is set, it is cleared before guide 4 starts, so this guide
        // step runs only once for each time the bit is set.
        if (GameWorld.isLoginSetting(2048)) {
            GameWorld.setLoginSetting(false, 2048);
            GameWorld.setGuide(4);
        }
        return h;
    }
    /**
     * Builds a comment query seeded with the author's id, job and name from entity. The result of
     * getPageData is ignored, so the screen is registered whenever the content window exists.
     */
    public static void createPlayerRaidersCommentUI(PlayerRaiders entity, UIHandler superNode) {
        if (entity == null || superNode == null) {
            return;
        }

        UIHandler h = UIHandler.createUIFromXML(126);
        UIObject obj = UIObject.getUIObj(h);
        // A fresh Vector is set as the page list holder before paging.
        obj.object = new Vector();
        final GWindow mainContent = (GWindow) h.getGWindowByEventType(12601);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            PlayerRaidersComment temp = new PlayerRaidersComment();
            temp.actorid = entity.pid;
            temp.actorjob = entity.pjob;
            temp.actorname = entity.pname;
            obj.setPlayerraidersComment(temp);

            h.setParent(superNode);
            // 设置事件
            h.setDefaultListener();
            h.show();
            obj.getPageData();
            UIHandler.addUI(h);
        }
    }

    /**
     * Requires the local player. The query is seeded with the player's job index, and the screen
     * is registered if the first page loads or if the query already holds a playerraiders value.
     */
    public static void createPlayerRaidersUI() {
        Player player = GameWorld.myPlayer;
        if (player == null) {
            return;
        }
        UIHandler h = UIHandler.createUIFromXML(125);
        UIObject obj = UIObject.getUIObj(h);
        obj.object = new Vector();
        final GWindow content = (GWindow) h.getGWindowByEventType(12501);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            PlayerRaiders temp = new PlayerRaiders();
            temp.pjobindex = player.getJob();
            obj.setPlayerraiders(temp);
            // 设置事件
            h.setDefaultListener();
            h.show();

            if (obj.getPageData() || temp.playerraiders != null) {
                UIHandler.addUI(h);
            }
        }
    }
    /**
     * 该游戏中其他人物信息界面
     *
     * @param player
     * @param index
     */
    public static UIHandler createRaidersPlayerInfoUI(Player player, int index) {
        // Returns null for a null player; otherwise returns the handler after it is registered.
        if (player == null) {
            return null;
        }

        UIHandler ui = UIHandler.createUIFromXML(127);
        // 更新数据
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(player);

        ui.setListener(new PlayerInfoUIAction(player));
        ui.show();

        // The frame width is computed with integer division before the multiply: a 240 wide screen
        // gives 240 / 3 * 2 = 160, and a 250 wide screen gives 83 * 2 = 166.
        ui.getFrameContainer().addTopDraw(
                new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));

        PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(ui, player, index,
                true);
        UIHandler.addUI(ui);
        // After registration, bit 16384 of this player's model setting is cleared.
        GameWorld.setModelSetting(player, 16384, false);
        return ui;
    }

    /**
     * Nothing is shown when the host window is missing or doGetRankList returns null. Here the
     * first page loads before show, and the listener is set after show.
     */
    public static void createRankListUI() {
        UIHandler ui = UIHandler.createUIFromXML(202);
        UIObject obj = UIObject.getUIObj(ui);
        final GWindow host = (GWindow) ui.getGWindowByEventType(20209);
        if (host != null) {
            obj.setPageDisplayNum(host.getChildNum());
            InfoData list = InfoData.doGetRankList();
            if (list != null) {
                obj.setInfoData(list);
                obj.getPageData();
                ui.show();
                ui.setDefaultListener();
                UIHandler.addUI(ui);
            }
        }
    }

    /**
     * The screen is shown before its host windows are checked; it is filled and registered only
     * when both window 240 and window 6001 exist.
     */
    public static void createRelationListUI(byte subtype, UIHandler parent) {
        UIHandler ui = UIHandler.createUIFromXML(60);
        UIObject obj = new UIObject(ui);
        // 设置事件
        ui.setDefaultListener();
        ui.setSubType(subtype);
        ui.setParent(parent);
        ui.show();
        final GWindow topHost = (GWindow) ui
                .getGWindowByEventType(240);

        if (topHost != null) {
            // 左右移动的button
            topHost.setLRMove();

            final GWindow bottomHost = (GWindow) ui
                    .getGWindowByEventType(6001);
            if (bottomHost != null) {
                obj.setPageDisplayNum(bottomHost.getChildNum());
                updateDataToRelationListUI(ui);

                UIHandler.addUI(ui);
            }
        }
    }

    /**
     * The query holds the model's id and play type 2 when reverse is true, else 1. The first page
     * loads before the listener and show, and the title and content fill after show.
     */
    public static void createSeeAchieveUI(Model model, boolean reverse) {
        if (model == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(206);
        UIObject obj = UIObject.getUIObj(ui);
        final GWindow mainContent = (GWindow) ui.getGWindowByEventType(20606);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            // 设置数据
            Achieve entity = new Achieve();
            entity.setId(model.getId());
            if (reverse) {
                entity.setPlayType((byte) 2);
            } else {
                entity.setPlayType((byte) 1);
            }
            obj.setAchieve(entity);
            obj.getPageData();

            // 设置界面事件
            ui.setDefaultListener();
            // 显示界面
            ui.show();

            final GLabel title = (GLabel) ui.getGWidgetByEventType(20601);
            if (title != null) {
                // The %U in the title template is replaced with the model's name.
                title.setText(Utilities.manageString("Th\u00e0nh t\u1ef1u c\u1ee7a %U",
                        model.getName()));
            }
            updatedataToSeeAchieveUI(ui);
            UIHandler.addUI(ui);
        }
    }

    /**
     * The player itself is attached with setObj, and iconid is passed through to the fill helper.
     */
    public static void createSeePlayerUI(Player player, int iconid) {
        if (player != null) {
            UIHandler ui = UIHandler.createUIFromXML(72);
            // 更新数据
            ui.setObj(player);

            // 设置界面事件
            ui.setDefaultListener();
            // 显示界面
            ui.show();
            ui.getFrameContainer().addTopDraw(
                    new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true));

            updateDataToSeePlayerUI(ui, iconid);
            UIHandler.addUI(ui);
        }
    }

    public static void createServerListUI() {
        // A null or empty area list shows an alert and returns before any layout is loaded.
        if (ServerInfo.gameAreaList == null
                || ServerInfo.gameAreaList.size() <= 0) {
            UIHandler.alertMessage("Kh\u00f4ng c\u00f3 danh s\u00e1ch server c\u00f3 th\u1ec3 v\u00e0o!");
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(214);
        ui.setDefaultListener();
        ui.show();
        GLabel gLabel = (GLabel) ui.getGWidgetByEventType(21401);
        if (gLabel != null) {
            // The label shows ServerInfo.getLastLoginName().
            gLabel.setText(ServerInfo.getLastLoginName());
        }
        // The screen is shown either way, but it is registered only when the fill returns true.
        if (updateDataToServerListUI(ui, true)) {
            UIHandler.addUI(ui);
        }
    }

    public static void createServiceMailReceUI(Mail m) {
        if (m == null) {
            return;
        }
        UIHandler ui = UIHandler.createUIFromXML(114);
        UIObject obj = new UIObject(ui);
        obj.setMail(m);
        ui.setDefaultListener();
        ui.show();
        updateDataToServiceMailReceUI(ui, m);
        UIHandler.addUI(ui);
    }

    /**
     * The setting value comes from the player when one is given, and from GameStore otherwise; it
     * is kept in intValue1 for the fill and for later events.
     */
    public static void createSettingUI(Player player) {
        int setting = 0;
        if (player != null) {
            setting = player.getSetting();
        } else {
            setting = GameStore.getGameSetting();
        }
        UIHandler ui = UIHandler.createUIFromXML(88);
        UIObject obj = UIObject.getUIObj(ui);
        obj.setPlayer(player);
        obj.intValue1 = setting;

        // This second layout is loaded only so its widgets can be borrowed.
        UIHandler flagui = UIHandler.createUIFromXML(108);

        // copy the widgets of the flag UI that the setting UI lacks
        Enumeration iterator = flagui.vmGWidgets.keys();
        Object key = null;
        // Keys already in the setting screen's table are skipped, so its own widgets always win.
        // For example, if both layouts hold key K, the setting screen keeps its K and only keys it
        // lacks are added through addEventGWidget.
        for (; iterator.hasMoreElements();) {
            key = iterator.nextElement();
            GWidget widget = (GWidget) ui.vmGWidgets.get(key);
            if (widget != null) {
                continue;
            }
            widget = (GWidget) flagui.vmGWidgets.get(key);

            ui.addEventGWidget(widget);
        }

        // With no player, widget 8806 is hidden.
        if (player == null) {
            GWidget temp = (GWidget) ui.getGWidgetByEventType(8806);
            if (temp != null) {
                temp.setShow(false);
            }
        }
        // The fill runs before the listener and show. If it fails, an alert is shown and the
        // method returns without showing or registering the screen.
        if (!updateDataToSettingUI(ui, true)) {
            UIHandler.alertMessage("T\u1ea1o UI c\u00e0i \u0111\u1eb7t th\u1ea5t b\u1ea1i!!");
            return;
        }
        // 设置事件
        ui.setDefaultListener();
        ui.show();
        UIHandler.addUI(ui);
    }

    /**
     * The two flags are computed only for type 0. meng is set in a VIP shop when bag slot 17 holds
     * an item and the player either has VIP level 0 or the item's expireTime has passed. For
     * example, with VIP level 2 and an expireTime 1000 ms in the past, the difference is -1000, so
     * meng is true.
     */
    public static void createShopItemUI(Vector beforeList, Object next, int type) {
        boolean meng = false;
        boolean superqqbuy = false;
        if (type == 0) {
            if (Define.isVipShop(GameWorld.shopID)) {
                Player player = GameWorld.myPlayer;
                // A missing player or bag returns before any layout is loaded.
                if (player == null || player.bag == null) {
                    return;
                }

                Item item = player.bag.getItem(17);
                if (item != null) {
                    if (player.getVipLevel() > 0) {
                        if ((item.expireTime - System.currentTimeMillis()) <= 0) {
                            meng = true;
                        }
                    } else {
                        meng = true;
                    }
                }
            }
            if (Define.isSuperQQShop(GameWorld.shopID)) {
                superqqbuy = true;
            }
        }
        UIHandler ui = UIHandler.createUIFromXML(42);
        UIObject obj = new UIObject(ui);
        // meng and superqqbuy are stored as status bits 4096 and 32768 before the listener and
        // show.
        ui.setStatusFlag(meng, 4096);
        ui.setStatusFlag(superqqbuy, 32768);
        // 设置事件
        ui.setDefaultListener();
        ui.setSubType((byte) type);
        ui.show();

        // next is cast to Model, so any other non-null type throws ClassCastException here.
        obj.setModel((Model) next);
        obj.setPageClientData(true);
        obj.setPageRequestUpdate(true);
        // beforeList is kept as tempObjList for use by this screen's later actions.
        obj.tempObjList = beforeList;
        final GWindow content = (GWindow) ui.getGWidgetByEventType(4212);
        if (content != null) {
            obj.setPageDisplayNum(content.getChildNum());
            // 设置menu
            final GWindow menuList = (GWindow) ui
                    .getGWindowByEventType(240);
            if (menuList != null) {
                // Tab labels come from the ITEM_SHOP_TAB row for this sub type. Tabs past the end
                // of that row get an empty label; for example, 4 tabs with 3 names leave the
                // fourth tab blank.
                String[] list = GameText.ITEM_SHOP_TAB[ui.getSubType()];
                for (int i = 0; i < menuList.getChildNum(); i++) {
                    GLabel gLabel = (GLabel) menuList.getJavaChild(i);
                    if (gLabel != null) {
                        String tip = "";
                        if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                            tip = list[i];
                        }
                        gLabel.setText(tip);
                    }
                }
                ui.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,
                                true));
                updateDataToShopItemUI(ui);
                UIHandler.addUI(ui);

                if (type == 0) {
                    Define.isVipShop(GameWorld.shopID);
                }
            }
        }
    }
    /**
     * Types 0, 5 and 6 load the combine shop, 1 to 3 the integral shop and 4 the pet composite
     * shop. Null or empty data returns silently before show. Any other type loads nothing and gets
     * no message frame, but it is still filled, shown and registered.
     */
    public static void createShopUI(byte type) {
        UIHandler ui = UIHandler.createUIFromXML(201);
        ui.setSubType(type);
        UIObject obj = UIObject.getUIObj(ui);
        obj.object = new Vector();
        final GWindow mainContent = (GWindow) ui.getGWindowByEventType(20102);
        if (mainContent != null) {
            obj.setPageDisplayNum(mainContent.getChildNum());
            boolean isAni = false;
            if (type == 0 || type == 5
                    || type == 6) {
                Vector temp = GameWorld.doEnterCombinShop();
                if (temp != null && !temp.isEmpty()) {
                    GameWorld.doGetItemSuit(temp);

                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    // The combine shop also clears any selected item and shop item.
                    obj.setItem(null);
                    obj.setShopItem(null);
                    isAni = true;
                } else {
                    return;
                }
            } else if (type == 1 || type == 2
                    || type == 3) {
                Vector temp = GameWorld.doGetIntegralShopList();
                if (temp != null && !temp.isEmpty()) {
                    GameWorld.doGetItemSuit(temp);
                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    isAni = true;
                } else {
                    return;
                }
            } else if (type == 4) {
                Vector temp = PetComposite.doGetPetCompositeShopData();
                if (temp != null && !temp.isEmpty()) {
                    obj.setPageObjList(temp);
                    obj.setPageClientData(true);
                    isAni = true;
                } else {
                    return;
                }
            }

            // The message frame is added only when a data set was loaded.
            if (isAni) {
                ui.getFrameContainer().addTopDraw(
                        new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,
                                true));
            }
            // The shop fill runs before the first page is read, and both run before the listener
            // and show.
            updateShopUI(ui, true);
            obj.getPageData();
            // 设置事件
            ui.setDefaultListener();
            ui.show();
            UIHandler.addUI(ui);
        }
    }

    /**
     * The shop's type is derived from id; for type 1 the local player's pet, cast to Player,
     * replaces the player. A null target becomes an empty Vector, and hash is kept in the object
     * field.
     */
    public static void createSkillShopUI(int id, Vector target, Hashtable hash) {
        UIHandler ui = UIHandler.createUIFromXML(36);
        UIObject obj = new UIObject(ui);
        // 设置事件
        ui.setDefaultListener();
        byte type = Define.getTypeBySkillShopID(id);
        Player tempMer = GameWorld.myPlayer;
		if (type == 1) {
			tempMer = (Player) tempMer.getPet();
		}

        Vector tempObjList = target;
        if (target == null) {
            tempObjList = new Vector();
        }
        obj.setPageObjList(tempObjList);
        obj.object = hash;
        obj.setPlayer(tempMer);
        // The frame width is two thirds of the screen minus 20; for example, 240 gives 160 - 20 =
        // 140.
        ui.getFrameContainer().addTopDraw(
                new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2 - 20, 2, true));

        updateDataToSkillShopUI(ui, true);
        UIHandler.addUI(ui);
    }

    /**
     * 点击士兵选择等级的对话框
     *
     * @param prew
     */
    public static void createSoldierRankSelect(UIHandler prew) {
        // choice holds the labels and rank holds the matching values, added in step by
        // Tool.addChoiceMenu. The first pair is fixed with the value -1.
        Vector choice = new Vector();
        Vector rank = new Vector();

        choice.addElement("T\u1ea5t c\u1ea3");
        rank.addElement(new Integer(-1));

        // Ranks are added in the order 10, 11, 5, 6, 7, 9, and the last pair, text 4 of GameText,
        // also carries -1.
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 10),
                rank, 10);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 11),
                rank, 11);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 5),
                rank, 5);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 6),
                rank, 6);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 7),
                rank, 7);
        Tool.addChoiceMenu(choice, Define.getRankString((byte) 9),
                rank, 9);
        Tool.addChoiceMenu(choice, GameText.getText(4), rank, -1);

        // The labels are turned into an array, while the values stay as a Vector; -1, the shared
        // UIAction instance, event 29 and prew are passed unchanged.
        createChoiceMenu(Tool.getStringArrayByVector(choice), rank, -1,
                UIAction.getUIActionInstance(), (short) 29,
                prew);
    }

	// 中文: 创建多功能仓库UI。
	// English: Create a multifunction storage UI.
	public static UIHandler createStorageUI( byte subType, Player obj){
		// The player must have a bag; otherwise nothing is built and null is returned, so callers
		// must check the result.
		if (obj == null || obj.bag == null){
			return null;
		}
		UIHandler storageUI = UIHandler.createUIFromXML( 95);
		storageUI.setSubType(subType);
		storageUI.getFrameContainer().setObj(obj);
		UIObject storageUIObj = UIObject.getUIObj(storageUI);
		storageUIObj.setPlayer(obj);
		storageUI.setStatusFlag(false, 8192);
		// A new Country is built from the local player's country id and attached to the UI object;
		// the country storage branches below send their list requests through this same instance.
		Country myCountry = new Country( GameWorld.myPlayer.getCountryId());
		storageUIObj.setCountry(myCountry);
		// If the storage template has no widget with event type 44, the missing widgets are taken
		// from the template of type 2 before giving up.
		GContainer storageContainer = (GContainer) storageUI.getGWidgetByEventType( 44);
		if (storageContainer == null){
			// Borrow the missing widgets from the background message UI
			UIHandler bgMessageUI = UIHandler.createUIFromXML( 2);
			// Only event types the storage UI lacks are copied, so a widget already in the storage
			// template always wins over one with the same key.
			Enumeration e = bgMessageUI.vmGWidgets.keys();
			while (e.hasMoreElements()){
				Integer typeChild = (Integer) e.nextElement();
				if (storageUI.vmGWidgets.get(typeChild) == null){
					storageUI.addEventGWidget((GWidget) bgMessageUI.vmGWidgets.get(typeChild));
				}
			}
			// The container is looked up again after the merge; if it is still absent an alert is
			// shown and null is returned.
			storageContainer = (GContainer) storageUI.getGWidgetByEventType( 44);
			if (storageContainer == null){
				UIHandler.alertMessage( "Container túi kho không tồn tại!");
				return null;
			}
			// The borrowed container belongs to another handler's frame, so it has to be added to
			// this frame explicitly before it can be displayed.
			storageUI.getFrameContainer().add(storageContainer);
		}

		GLabel textGLabel = (GLabel) storageUI.getGWidgetByEventType( 9504);
		if (textGLabel == null){
			UIHandler.alertMessage( "Tiêu đề kho không tồn tại!");
			return null;
		} else {
			// subType picks the storage. 0, 1, 2, 4 and 6 first send a list request and return
			// null if it reports failure, and only 0 shows an alert then. 3 and 5 only set the
			// title, and any other value keeps the title from the template.
			if (subType == 0){
				if (GameWorld.doStorageListAction(obj)){
					textGLabel.setText("Kho cá nhân");
				} else {
					UIHandler.alertMessage( "Mở kho thất bại!");
					return null;
				}
			} else if (subType == 3){
				textGLabel.setText("Kho cá nhân");
			} else if (subType == 1){
				if (myCountry.doCountryStorageList( false)){
					textGLabel.setText("Kho quốc gia");
				} else {
					return null;
				}
			} else if (subType == 2){
				if (myCountry.doCountryStorageList( true)){
					textGLabel.setText("Phúc lợi quốc gia");
				} else {
					return null;
				}
			} else if (subType == 4){
				if (GameWorld.doVIPStorageListAction(obj)){
					textGLabel.setText("Kho VIP");
				} else {
					return null;
				}
			} else if(subType == 6){
				// For subType 6 the window with event type 9502 is emptied before the list request
				// is sent.
				GWindow bagContainer = (GWindow) storageUI.getGWidgetByEventType( 9502);
				bagContainer.clear();
				if (GameWorld.doHightVIPStorageListAction(obj)){
					textGLabel.setText("Kho VIP cao cấp");
				} else {
					return null;
				}
			} else if(subType == 5){
				textGLabel.setText("Kho VIP");
			}
		}

		// A failed branch has already returned, so a handler that reaches this point is shown,
		// filled and registered; handlers from failed requests are never passed to addUI.
		storageUI.setDefaultListener();
		storageUI.show();
		// Every equipped item from the bag goes to doGetItemSuit before updateDataToStorageUI
		// fills the widgets.
		GameWorld.doGetItemSuit(obj.getBagAllEquip());
		UIHandler.updateDataToStorageUI( storageUI, true);//更新数据至仓库UI
		UIHandler.addUI(storageUI);
		return storageUI;
	}

	// 中文: 创建系统设置界面。
	// English: Create the system settings interface.
	public static void createSystemSetUI(){
		UIHandler optionUI = UIHandler.createUIFromXML( 87);
		optionUI.setDefaultListener();
		optionUI.show();
		// The screen is shown first, but it is registered only when updateDataToSystemSetUI
		// returns true.
		if (UIHandler.updateDataToSystemSetUI( optionUI, true, true)){
			UIHandler.addUI(optionUI);
		}
	}

	// 中文: 创建某个玩家的上下文菜单界面。
	// English: Create a context menu for a player.
	public static UIHandler createTitleChoiceMenu( String choiceArr[], Object obj, UIHandler parentUI, Model model, String name){
		// A null model gives no menu and returns null.
		if (model == null){
			return null;
		}
		UIHandler result = null;
		// All building happens inside the try block, so any exception leaves result null and a
		// half-built menu is neither registered nor returned.
		try {
			UIHandler choiceUI = UIHandler.createUIFromXML( 13);
			choiceUI.setDefaultListener();
			choiceUI.setParent(parentUI);
			UIObject.getUIObj(choiceUI).setModel(model);
			if (model != null){
				GLabel nameLabel = (GLabel) choiceUI.getGWidgetByEventType( 3);
				if (nameLabel != null){
					// When the model's id is the local player's id, the name comes from
					// GameWorld.myPlayer instead of the model.
					nameLabel.setPowerText(model.getId() == GameWorld.getPlayerID() ? GameWorld.myPlayer.getName() : model.getName());
				}
				GLabel uidLabel = (GLabel) choiceUI.getGWidgetByEventType( 4);
				if (uidLabel != null){
					uidLabel.setText(model.getClientUid(true));
				} else if (nameLabel != null){
					nameLabel.setText(model.getName() + model.getClientUid(true));
				}

				GLabel remarkLabel = (GLabel) choiceUI.getGWidgetByEventType( 7);
				if (remarkLabel != null){
					String remark = model.getRemark();
					// The prefix is added only to a non-empty remark; an empty remark is set as it
					// is.
					if (!Tool.isNullText(remark)){
						remark = "Ghi chú: " + remark;
					}
					remarkLabel.setText(remark);
				}
			}
			GTextArea textArea = (GTextArea) choiceUI.getGWidgetByEventType( 5);
			if (textArea != null){
				// With an empty name, the text area is removed from the container with event type
				// 6, not shown blank.
				if (Tool.isNullText(name)){
					GContainer bgMoveContainer = (GContainer) choiceUI.getGWidgetByEventType( 6);
					if (bgMoveContainer != null){
						bgMoveContainer.remove(textArea, false);
					}
				} else {
					textArea.setText(name);
				}
			}
			GWindow choiceGWindow = (GWindow) choiceUI.getGWidgetByEventType( 2);
			GLabel imgLabel = (GLabel) choiceUI.getGWidgetByEventType( 1);
			choiceGWindow.addChoiceMenu( imgLabel, choiceArr, -1);
			// The caller's obj is stored on the choice window itself, while createTwiceSureUI
			// stores its obj on the frame container.
			choiceGWindow.setObj(obj);
			choiceUI.show();
			UIHandler.addUI(choiceUI);
			result = choiceUI;
		} catch (Exception e) {}
		return result;
	}

	// 中文: 创建随从UI。
	// English: Create the tourist UI.
	public static void createTouristUI(){
		// Two fixed entries are built with sex 0 and 1, each with a model from Tool.rand(0, 2), so
		// their look can change between calls.
		ListPlayer xianFengMM = new ListPlayer();
		xianFengMM.setSex((byte) 0);
		xianFengMM.setModel((byte) Tool.rand(0, 2));
		xianFengMM.setName("Lữ khách");
		ListPlayer tianShi = new ListPlayer();
		tianShi.setSex((byte) 1);
		tianShi.setModel((byte) Tool.rand(0, 2));
		tianShi.setName("Phù thủy");
		Vector v = new Vector();
		v.addElement(xianFengMM);
		v.addElement(tianShi);
		UIHandler touristUI = UIHandler.createUIFromXML( 107);
		// The vector is placed on the UI object before updateDataToTouristUI runs.
		UIObject.getUIObj(touristUI).object = v;
		UIHandler.updateDataToTouristUI(touristUI);
		touristUI.setDefaultListener();
		touristUI.show();
		UIHandler.addUI(touristUI);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message){
		// Defaults to anchor 3, with no custom button or title text, type 0 and a null obj.
		return createTwiceSureUI(rightText, message, 3, null, null, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, int textAnchor){
		return createTwiceSureUI(rightText, message, textAnchor, null, null, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, int textAnchor, String confirmText, String cancelText, long type, Object obj){
		// The full overload does the work for the others. Confirm, cancel and title texts replace
		// the template text only when they are non-empty, and any exception during building
		// returns null.
		UIHandler areaMessageUI = null;
		try {
			areaMessageUI = UIHandler.createUIFromXML( 14);
			areaMessageUI.setDefaultListener();
			areaMessageUI.getFrameContainer().setObj(obj);
			GTextArea messageTextAera = (GTextArea) areaMessageUI.getGWidgetByEventType( 1);
			if (messageTextAera != null){
				messageTextAera.setText(message);
				messageTextAera.setAnchor(textAnchor);
			}
			GLabel okGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 2);
			if (okGLabel != null && !Tool.isNullText(confirmText)){
				okGLabel.setText(confirmText);
			}
			GLabel cancelGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 3);
			if (cancelGLabel != null && !Tool.isNullText(cancelText)){
				cancelGLabel.setText(cancelText);
			}
			GLabel titleGLabel = (GLabel) areaMessageUI.getGWidgetByEventType( 4);
			if (titleGLabel != null && !Tool.isNullText(rightText)){
				titleGLabel.setText(rightText);
			}
			areaMessageUI.show();
			UIHandler.addUI(areaMessageUI);
		} catch (Exception e) {
			areaMessageUI = null;
		}
		return areaMessageUI;
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, String confirmText, String cancelText, int textAnchor){
		// In this overload the button texts come before the anchor, unlike the overload that takes
		// the anchor third.
		return createTwiceSureUI(rightText, message, textAnchor, confirmText, cancelText, 0, null);
	}

	// 中文: 创建一个确实对话框UI。
	// English: Create a confirmation dialog UI.
	public static final UIHandler createTwiceSureUI( String rightText, String message, String confirmText, String cancelText, long type, Object obj){
		// Uses anchor 3 and passes type and obj through.
		return createTwiceSureUI(rightText, message, 3, confirmText, cancelText, type, obj);
	}

	// 中文: 创建UC Android支付信息列表UI。
	// English: Create the UC Android payment information list UI.
	public static void createUCAndroidPayInfoUI(PayInfo payInfo){
		// A null payInfo shows nothing. Otherwise the message window shows
		// payInfo.getPayListInfo() with one entry for event 11244 and a closing entry with id -1,
		// under subtype 40.
		if (payInfo != null){
			Vector text = new Vector();
			Vector objs = new Vector();
			Tool.addChoiceMenu( text, "Nạp thẻ", objs, 11244);
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			UIHandler.createAreaMessageWin( payInfo.getPayListInfo(), Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 40, null);
		}
	}

	// 中文: 创建UI对象并进行相应的初始化，适合UI创建与设计器分开进行的情况。
	// English: Create and initialize the UI object, suitable for when UI creation and design are done separately.
	public static UIHandler createUI( GContainer uiFrame){
		// The frame is built elsewhere, and the event-type lookup is filled from its widgets.
		// Unlike createUIFromXML, this sets the listener and registers at once, but it does not
		// call show.
		UIHandler result = new UIHandler( true);
		result.uiFrame = uiFrame;
		result.initEventTypeByContainer(uiFrame);
		result.setDefaultListener();
		UIHandler.addUI(result);
		return result;
	}

	// 中文: 创建UI对象并进行相应的初始化，适合UI创建与设计是在一起的情况。
	// English: Create and initialize the UI object, suitable for when UI creation and design are together.
	public static UIHandler createUIFromXML( int type) {
		// The type is set before loadUIFromXML because the loader is given this handler. Listener,
		// show and registration are left to the caller.
		UIHandler result = new UIHandler( true);
		result.setType(type);
		result.uiFrame = UIHandler.loadUIFromXML( result, type);
		return result;
	}

	// 中文: 创建军团--盟军列表菜单UI。
	// English: Create the legion-ally list menu UI.
	public static void createUnionListCountry( Country country){
		if (country != null){
			// A null or empty ally list shows no menu.
			if (country.myUnionList == null || country.myUnionList.isEmpty()){
				return;
			}
			Vector text = new Vector();
			Vector objs = new Vector();
			Country temp = null;
			for (int i = 0; i < country.myUnionList.size(); i++){
				temp = (Country) country.myUnionList.elementAt(i);
				if(temp != null){
					// Null entries are skipped, so a menu position can differ from a list index;
					// the stored ids are country ids.
					Tool.addChoiceMenu( text, temp.getUnionInfo1(), objs, temp.id);
				}
			}
			createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 31, null);
		}
	}

	// 中文: 显示我的联盟菜单。
	// English: Show my alliance menu.
	public static void createUnionMyUnionMenu( Country myCountry, UIHandler parentUI, Country remeyCountry){
		// If myCountry is null the title stays empty and the menu holds only the closing entry.
		String title = "";
		Vector text = new Vector();
		Vector objs = new Vector();
		if (myCountry != null){
			byte status = myCountry.getStatus();
			String info = myCountry.getWarFightInfo();
			Tool.addChoiceMenu( text, myCountry.name, objs, 14220);
			// Status 2 or 3 adds the enemy entry (14290), and only status 2 also adds the
			// reinforcement request (30110).
			if (status == 2 || status == 3){
				String fightCountryInfo = Utilities.manageString("%U (Địch)", myCountry.fightCountry);
				Tool.addChoiceMenu( text, fightCountryInfo, objs, 14290);
				if (status == 2){
					Tool.addChoiceMenu( text, "Xin viện quân", objs, 30110);
				}
			}
			// Example: status 2, flag 4194304 not loaded, rank 1 gives six entries: own name,
			// enemy, reinforcement, the two rank-1 actions and the closing entry.
			if (!myCountry.isLoad(4194304)){
				if (GameWorld.isMyPlayerRank((byte) 1)){
					Tool.addChoiceMenu( text, "Kích khỏi thế lực", objs, 30107);
					Tool.addChoiceMenu( text, "Nhường chức min chủ", objs, 30108);
				}
			} else {
				Tool.addChoiceMenu( text, "Đồng ý yêu cầu", objs, 14218);
				Tool.addChoiceMenu( text, "Từ chối yêu cầu", objs, 14219);
			}
			title = info;
		}
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		createAreaMessageWin( title, Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 23, parentUI);
	}

	// 中文: 创建联盟战争列表菜单UI。
	// English: Create the union war list menu UI.
	public static void createUnionWarListMenu( Country countryWar, UIHandler parentUI){
		// The parent must exist and carry a UI object, or no menu is shown.
		if (countryWar != null && parentUI != null && parentUI.getUIObject() != null){
			String title = countryWar.getWarFightInfo2();
			Vector text = new Vector();
			Vector objs = new Vector();
			String info = Utilities.manageString("%U (Công)", countryWar.countryName1);
			Tool.addChoiceMenu( text, info, objs, countryWar.countryID1);
			info = Utilities.manageString("%U (Thủ)", countryWar.countryName2);
			Tool.addChoiceMenu( text, info, objs, countryWar.countryID2);
			// When fightID is positive, this entry is added straight to the vectors with id -10
			// instead of through Tool.addChoiceMenu.
			if (countryWar.fightID > 0){
				text.addElement("Xin viện quân");
				objs.addElement( new Integer( -10));
			}
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			createAreaMessageWin( title, Tool.getStringArrayByVector(text), objs, UIAction.getUIActionInstance(), (byte) 24, parentUI);
		}
	}

	// 中文: 创建战争大营中军队的菜单UI。
	// English: Create the army menu UI in the war camp.
	public static void createWarArmyPopupMenu( UIHandler parentUI, WarArmy warArmy){
		if (parentUI == null || warArmy == null){
			return;
		}
		Vector text = new Vector();
		Vector ids = new Vector();
		// 13111 is used when the attack target window is missing or has nothing focused; otherwise
		// the focused widget's event type is passed to WarArmy.getMenuAndEvent.
		int str = 13111;

		GWindow attackTargetGWindow = parentUI.getGWindowByEventType( 13110);
		if (attackTargetGWindow != null && attackTargetGWindow.focusWidget != null){
			str = attackTargetGWindow.focusWidget.getEventType();
		}

		WarArmy.getMenuAndEvent( warArmy, text, ids, str, true);
		Tool.addChoiceMenu( text, GameText.getText( 4), ids, -1);
		UIHandler.createChoiceMenu( Tool.getStringArrayByVector(text), ids, -1, UIAction.getUIActionInstance(), (short) 27, parentUI);
	}

	// 中文: 创建战争大营中建筑的菜单UI。
	// English: Create the building menu UI in the war camp.
	public static void createWarBuildInfo( UIHandler parentUI, CountryWar countryWar, int pos){
		if (countryWar != null){
			WarBuild build = countryWar.getBuildByPos(pos);
			if (build != null){
				Vector text = new Vector();
				Vector ids = new Vector();
				String temp = "";
				// The prefix depends on whether pos is an enemy building position, and
				// CountryWar.getBuildName(pos, false) is appended to it.
				if (countryWar.isEnemyBuildPos(pos)){
					temp = "Tiến công";
				} else {
					temp = "Thủ giữ";
				}
				temp += CountryWar.getBuildName( pos, false);
				Tool.addChoiceMenu( text, temp, ids, 30050);
				// The label depends on CountryWar.isOpeArmy for the local player, but both labels
				// send event 30069.
				Tool.addChoiceMenu( text, (CountryWar.isOpeArmy(GameWorld.myPlayer) ? "Quản lý quân đội" : "Xem quân đội"), ids, 30069);
				Tool.addChoiceMenu( text, GameText.getText( 4), ids, -1);
				UIHandler.createAreaMessageWin( build.getInfo(), Tool.getStringArrayByVector(text), ids, UIAction.getUIActionInstance(), (byte) 19, parentUI);
			}
		}
	}

	// 中文: 创建战争大营中建筑菜单UI。
	// English: Create the building menu UI in the war camp.
	public static void createWarBuildSelectMenu(UIHandler parentUI){
		int index = -1;
		Vector text = new Vector();
		Vector objs = new Vector();
		// The menu holds 14 entries: "all" with -2, buildings 0 to 11 by index, and a closing
		// entry whose object is null, not the -1 used by the other menus.
		text.addElement("Tất cả");
		objs.addElement(new Integer( -2));
		for (int i = 0; i < 12; i++){
			text.addElement(CountryWar.getBuildName(i, true));
			objs.addElement( new Integer(i));
		}
		text.addElement(GameText.getText( 4));
		objs.addElement(null);
		createChoiceMenu( Tool.getStringArrayByVector(text), objs, index, UIAction.getUIActionInstance(), (short) 28, parentUI);
	}

	// 中文: 创建宣战UI。
	// English: Create the declare war UI.
	public static void createWarDeclare( UIHandler parentUI, Country country){
		Vector text = new Vector();
		Vector objs = new Vector();
		Tool.addChoiceMenu( text, "Chính thức tuyên chiến", objs, 30111);
		Tool.addChoiceMenu( text, "Diễn tập quốc chiến", objs, 30112);
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		UIHandler temp = UIHandler.createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 33, parentUI);
		// The country is attached to the returned menu's UI object.
		UIObject.getUIObj(temp).setCountry(country);
	}

	// 中文: 创建战争菜单UI。
	// English: Create the war menu UI.
	public static void createWarPowerMenu(UIHandler parentUI){
		Vector text = new Vector();
		Vector objs = new Vector();
		Tool.addChoiceMenu( text, "Xem chiến đấu", objs, 30059);
		Tool.addChoiceMenu( text, "Quân đội chiến trường", objs, 30053);
		Tool.addChoiceMenu( text, "Mưu lược quân sự ", objs, 30061);
		Tool.addChoiceMenu( text, "Bảng chiến trường", objs, 30054);
		Tool.addChoiceMenu( text, "Thông tin quốc gia", objs, 30070);
		Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
		createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 26, parentUI);
	}

	// 中文: 创建战争排行榜中国家的菜单。
	// English: Create the country menu of the war ranking.
	public static void createWarTopCountryMenu(UIHandler parentUI, Country country){
		// Needs a parent with a UI object and a non-null country, or no menu is shown.
		if (parentUI != null && country != null && parentUI.getUIObject() != null){
			Vector text = new Vector();
			Vector objs = new Vector();
			Tool.addChoiceMenu( text, "Xem quốc gia", objs, 14090);
			Tool.addChoiceMenu( text, GameText.getText( 4), objs, -1);
			createChoiceMenu( Tool.getStringArrayByVector(text), objs, -1, UIAction.getUIActionInstance(), (short) 34, parentUI);
		}
	}

	// 中文: 创建战争排行榜UI。
	// English: Create the war ranking UI.
	public static void createWarTopUI( byte subType) {
		UIHandler warTopUI = UIHandler.createUIFromXML( 140);
		UIObject warTopUIObj = UIObject.getUIObj(warTopUI);
		warTopUI.setSubType(subType);
		// A Country built with id -1 is attached to the ranking UI object.
		warTopUIObj.setCountry(new Country(-1));
		int totalNum = 0;
		GWindow mainGWindow = warTopUI.getGWindowByEventType( 14007);
		if (mainGWindow != null){
			GWindow navigationGWindow = warTopUI.getGWindowByEventType( 14001);
			if (navigationGWindow != null){
				// For subType 1, the tabs with events 14003 and 14004 are hidden and focus goes to
				// 14002.
				if (subType == 1){
					GWidget temp = navigationGWindow.getJavaChildByEvent( 14003);
					if (temp != null){
						temp.setShow(false);
					}
					temp = navigationGWindow.getJavaChildByEvent( 14004);
					if (temp != null){
						temp.setShow(false);
					}
					temp = navigationGWindow.getJavaChildByEvent( 14002);
					navigationGWindow.setFocus(temp);
				}

				// Every navigation tab's paging starts from the main window's child count, with 0
				// as the next argument.
				totalNum = mainGWindow.getChildNum();
				for (int i = 0; i < navigationGWindow.getChildNum(); i++){
					GWidget temp = navigationGWindow.getJavaChild(i);
					warTopUIObj.initMultiplePage( temp.getEventType(), totalNum, 0, null);
				}
				warTopUI.setDefaultListener();
				warTopUI.show();
				UIHandler.addUI(warTopUI);
				// When no tab has focus, for example for subTypes other than 1, the first one is
				// focused. The screen is shown and registered before doWarTopEvent loads the
				// focused tab.
				if (navigationGWindow.focusWidget == null){
					navigationGWindow.setFirstFocus();
				}
				UIAction.doWarTopEvent(warTopUI, navigationGWindow.focusWidget.getEventType());
			}
		}
	}

    /**
     * Needs the local player. The screen is shown before it is pushed, and addUI runs only when
     * tag window 14101 exists and ends up with a focused tab; otherwise the shown screen never
     * enters uiList.
     */
    public static void createWarUnionUI()
    {
        Player player = GameWorld.myPlayer;
        if(player == null)
            return;
        UIHandler _ui = createUIFromXML(141);
        UIObject uiObj = UIObject.getUIObj(_ui);
        uiObj.setCountry(new Country(player.getCountryId()));
        _ui.setDefaultListener();
        _ui.show();
        // Widgets from layout 142 are merged into the already shown screen, so the lookups below
        // can find event types from either layout.
        _ui.addEventGWidget(createUIFromXML(142));
        GWindow windowTag = _ui.getGWindowByEventType(14101);
        GWindow windowContent;
        if(windowTag != null)
        {
            windowTag.setFirstFocus();
            if(windowTag.focusWidget == null)
                return;
            GWidget widgetPlayerList = _ui.getGWidgetByEventType(14103);
            // The same content window 14205 sets the page size for both list 14103 and list 14104,
            // while list 14105 pages against window 14206.
            windowContent = _ui.getGWindowByEventType(14205);
            if(widgetPlayerList != null && windowContent != null)
                uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            widgetPlayerList = _ui.getGWidgetByEventType(14104);
            if(widgetPlayerList != null && windowContent != null)
                uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            widgetPlayerList = _ui.getGWidgetByEventType(14105);
            if(widgetPlayerList != null)
            {
                windowContent = _ui.getGWindowByEventType(14206);
                if(windowContent != null)
                    uiObj.initMultiplePage(widgetPlayerList.getEventType(), windowContent.getChildNum(), 0, null);
            }
            // The content for the tab that holds focus is loaded before the screen is pushed, so
            // the first paint already shows the selected page.
            UIAction.doWarUnionEvent(_ui, windowTag.focusWidget.getEventType());
            addUI(_ui);
        }
    }

    /**
     * playerUIbyType is 0 for the local player and 1 for anyone else; viewing another player hides
     * the resolve and enchant tabs and also the tab at child index 1.
     */
    public static void createWorldEquipUI(Player player, int eventType)
    {
        if(player == null)
            return;
        if(player.bag == null)
        {
            errorMessage("T\u00fai tr\u1ED1ng");
            return;
        }
        int playerUIbyType = player != GameWorld.myPlayer ? 1 : 0;
        GWidget gwidget = null;
        GameWorld.doGetItemSuit(player.getBagAllEquip());
        UIHandler UI = createUIFromXML(2);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
        UI.setStatusFlag(false, 1024);
        GWindow tabWindowType = (GWindow)UI.getGWidgetByEventType(240);
        if(tabWindowType != null)
        {
            tabWindowType.setFocus(eventType);
            if(!GameWorld.isShowResolveMenu() || playerUIbyType != 0)
            {
                for(int i = 0; i < tabWindowType.getChildNum(); i++)
                {
                    // Every child of the tab window is cast to GLabel, so a child of another
                    // widget type would throw ClassCastException here.
                    GLabel labTab = (GLabel)tabWindowType.getJavaChild(i);
                    if(labTab != null && labTab.getText().equals(GameText.getText(159)))
                    {
                        labTab.setShow(false);
                        break;
                    }
                }

            }
            if(!Enchant.isOepn() || playerUIbyType != 0)
            {
                for(int i = 0; i < tabWindowType.getChildNum(); i++)
                {
                    GLabel labTab = (GLabel)tabWindowType.getJavaChild(i);
                    if(labTab != null && labTab.getText().equals("Ph\u1EE5 Ma"))
                    {
                        labTab.setShow(false);
                        break;
                    }
                }

            }
            if(playerUIbyType != 0)
            {
                gwidget = tabWindowType.getJavaChild(1);
                if(gwidget != null)
                    gwidget.setShow(false);
            }
        }
        // The shop list survives only while the viewed player is in shop mode, and the two
        // temporary lists are always reset before the data refresh.
        if(!player.isShopMode())
            GameWorld.shopList = null;
        GameWorld.tempList = null;
        GameWorld.tempEnChantList = null;
        updateDataToPlayerEquipUI(UI, player, true);
        // The login bit is cleared before guide 8 starts, so the guide fires at most once per
        // flag.
        if(GameWorld.isLoginSetting(4096))
        {
            GameWorld.setLoginSetting(false, 4096);
            GameWorld.setGuide(8);
        }
    }

    public static void createWorldGridMenu()
    {
        UIHandler UI = createUIFromXML(212);
        UI.setDefaultListener();
        UI.show();
        addUI(UI);
    }

    /**
     * type selects the bag list: 0 usable items (argument 1), 1 pet items, 3 and 2 the two reset
     * lists, 4 add-skill items, 5 age items. Any other type leaves list null and falls to the
     * plain alert.
     */
    public static void createWorldItemListUI(Player player, byte type, Item item, MyPet pet, UIHandler parent)
    {
        try
        {
            PlayerBag bag = player.bag;
            if(bag == null)
                return;
            Vector list = null;
            if(type == 0)
                list = bag.getCanUseItemList(1);
            else
            if(type == 1)
                list = bag.getCanUsePetItemList2();
            else
            if(type == 3)
                list = bag.getPetItemReset1();
            else
            if(type == 2)
                list = bag.getPetItemReset2();
            else
            if(type == 4)
                list = bag.getPetItemAddSkillList();
            else
            if(type == 5)
                list = bag.getPetAgeItem();
            // A non-empty list opens layout 35 with subType set to type, so getUIByType(35, type)
            // can tell these lists apart.
            if(list != null && list.size() > 0)
            {
                UIHandler itemUI = createUIFromXML(35);
                UIObject uiObj = UIObject.getUIObj(itemUI);
                uiObj.setItem(item);
                uiObj.setMyPet(pet);
                itemUI.setSubType(type);
                itemUI.setDefaultListener();
                itemUI.show();
                itemUI.setParent(parent);
                addUI(itemUI);
                updateDataToWorldItemListUI(itemUI, player);
            } else
            if(type == 3 || type == 2 || type == 4 || type == 5)
            {
                if(waitForTwiceSureUI(GameText.getText(15), "Mi kh\u00f4ng \u0111\u00f3 \u0111\u1ea1o c\u1ee5 n\u00e0y, c\u00f3 th\u1ec3 v\u00e0o shop mua, v\u00e0o kh\u00f4ng?", 3) == 10)
                    GameWorld.doBrowseShop((short)3, null);
            } else
            {
                alertMessage("T\u00fai kh\u00f4ng c\u00f3 \u0111\u1ea1o c\u1ee5 c\u00f3 th\u1ec3 d\u00f9ng!");
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Returns null for a null player; otherwise the returned screen is already shown and pushed
     * onto the stack.
     */
    public static UIHandler createWorldPlayerInfoUI(Player player, int type)
    {
        if(player == null)
            return null;
        UIHandler _ui = createUIFromXML(3);
        UIObject.getUIObj(_ui).setPlayer(player);
        _ui.setListener(new PlayerInfoUIAction(player));
        PlayerInfoUIAction.updateDataToPlayerInfoUI(_ui, player, type, true);
        _ui.show();
        addUI(_ui);
        GameWorld.setModelSetting(player, 16384, false);
        // A pending login bit 32768 starts guide 21 only once and also sets status flag 128 on
        // this screen.
        if(GameWorld.isLoginSetting(32768))
        {
            GameWorld.setLoginSetting(false, 32768);
            GameWorld.setGuide(21);
            _ui.setStatusFlag(true, 128);
        }
        return _ui;
    }

    /**
     * Removes every candidate detail panel from the frame container, then adds back only the group
     * whose label matches key; a key matching none of the six texts leaves just the removals.
     */
    public static void delAndAddGWidgetToGoods(UIHandler uiHandler, String key)
    {
        GContainer container = uiHandler.getFrameContainer();
        if(container == null)
            return;
        GLinePanel panelName = (GLinePanel)uiHandler.getGWidgetByEventType(6811);
        container.remove(panelName, false);
        GLinePanel panelState = (GLinePanel)uiHandler.getGWidgetByEventType(6812);
        container.remove(panelState, false);
        GLinePanel panelBoxNum = (GLinePanel)uiHandler.getGWidgetByEventType(39);
        if(panelBoxNum == null)
        {
            // Widgets missing from this screen are borrowed from layouts 67, 2 and 70; only event
            // types not already present are copied, so existing widgets always win.
            UIHandler _ui = createUIFromXML(67);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelBoxNum, false);
        GLinePanel panelPlayerUp = (GLinePanel)uiHandler.getGWidgetByEventType(44);
        GLinePanel panelPlayerDown = (GLinePanel)uiHandler.getGWidgetByEventType(42);
        if(panelPlayerUp == null)
        {
            UIHandler _ui = createUIFromXML(2);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelPlayerUp, false);
        container.remove(panelPlayerDown, false);
        GLinePanel panelPetUp = (GLinePanel)uiHandler.getGWidgetByEventType(6817);
        GLinePanel panelPetDown = (GLinePanel)uiHandler.getGWidgetByEventType(6820);
        if(panelPetUp == null || panelPetDown == null)
        {
            UIHandler _ui = createUIFromXML(70);
            for(Enumeration e = _ui.vmGWidgets.keys(); e.hasMoreElements();)
            {
                Integer key2 = (Integer)e.nextElement();
                if(uiHandler.vmGWidgets.get(key2) == null)
                    uiHandler.addEventGWidget((GWidget)_ui.vmGWidgets.get(key2));
            }

        }
        container.remove(panelPetUp, false);
        container.remove(panelPetDown, false);
        GLinePanel panelPointUp = (GLinePanel)uiHandler.getGWidgetByEventType(6827);
        container.remove(panelPointUp, false);
        // Each key maps to its group: name, state, box count with player stats, pet with player
        // stats, both pet panels, or points.
        if(key.equals(GameText.getText(62)))
            container.add(panelName);
        else
        if(key.equals(GameText.getText(119)))
            container.add(panelState);
        else
        if(key.equals(GameText.getText(113)))
        {
            container.add(panelBoxNum);
            container.add(panelPlayerUp);
        } else
        if(key.equals(GameText.getText(114)))
        {
            container.add(panelPetUp);
            container.add(panelPlayerUp);
        } else
        if(key.equals(GameText.getText(115)))
        {
            container.add(panelPetUp);
            container.add(panelPetDown);
        } else
        if(key.equals(GameText.getText(120)))
            container.add(panelPointUp);
        // show is called again so the container lays out the changed set of panels.
        uiHandler.show();
    }

    /**
     * Ignores null; a screen that was not on the stack still triggers the world repaint.
     */
    public static void deleteUI(UIHandler ex)
    {
        if(ex != null)
        {
            uiList.removeElement(ex);
            // clear runs only when the last screen is gone, never while any screen stays open.
            if(uiList.isEmpty())
                clear();
            updateWorldPaint();
        }
    }

    /**
     * Paints from bottom to top. The size is read once, so a screen pushed while drawing waits for
     * the next frame.
     */
    public static void drawAll(Graphics g)
    {
        int uiListSize = uiList.size();
        for(int i = 0; i < uiListSize; i++)
        {
            boolean draw = true;
            UIHandler ui = (UIHandler)uiList.elementAt(i);
            if(ui != null)
            {
                // a later full-screen or covering UI hides this one
                for(int j = i + 1; j < uiListSize; j++)
                {
                    UIHandler backuI = (UIHandler)uiList.elementAt(j);
                    int _uiSystemType = backuI.getFrameSystemType();
                    if(_uiSystemType != 1 && _uiSystemType != 3)
                        continue;
                    draw = false;
                    break;
                }

                if(draw)
                {
                    // Only the bottom screen may clear the screen and paint the backdrop, and only
                    // when its own system type is 1.
                    if(i == 0)
                    {
                        int uiSystemType = ui.getFrameSystemType();
                        if(uiSystemType == 1)
                        {
                            GameView.clearScreen(g);
                            // On screens taller than 480 the frames are placed 240 above and below
                            // centre: for a height of 800 (half 400), at y 160 and y 640. Screen
                            // type 218 gets no backdrop.
                            if(GameCanvas.SCREEN_HEIGHT > 480 && GameView.uiBackgroundSet != null)
                            {
                                int uiType = ui.getType();
                                switch(uiType)
                                {
                                case 218:
                                    break;

                                default:
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 40);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT - 240, 0, 36);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 24);
                                    GameView.uiBackgroundSet.drawFrame(g, 0, GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT + 240, 0, 20);
                                    break;
                                }
                                
                            }
                        }
                    }
                    ui.draw(g);
                }
            }
        }

    }

    /**
     * Hands key control from one window to another: the old window returns to its saved focus
     * index and stops catching keys, and the new one takes keys and gets a focus if it had none.
     */
    private void equipUIKeyWindowChange(int oldEvent, int newEvent)
    {
        GWindow rork = getGWindowByEventType(oldEvent);
        if(rork != null)
        {
            rork.setFocus(rork.oldFocusIndex);
            rork.setCatchKey(false);
        }
        GWidget g = null;
        rork = getGWindowByEventType(newEvent);
        if(rork != null)
        {
            rork.setCatchKey(true);
            rork.setKeyValue(true);
            // Only window 30 gets two-axis movement.
            if(newEvent == 30)
                rork.setXYMove(true);
            if(rork.focusWidget == null)
                rork.setFirstFocus();
            g = rork.focusWidget;
        }
        updateItemNameToBagUI(this, g);
        // For screen type 41 the focused widget must exist and hold an Item, because g is used
        // here without a null check.
        if(type == 41)
            updateDataToItemMoney(this, (Item)g.getObj());
    }

    /**
     * When is is true focus moves to window 30 and window 34 loses its focus, and the reverse when
     * false. The window that gains focus must exist, since its focusWidget is read without a
     * check.
     */
    private void equipUIWindowChange(boolean is)
    {
        GWindow rork = (GWindow)getGWidgetByEventType(34);
        GWindow rork2 = (GWindow)getGWidgetByEventType(30);
        GWidget g = null;
        if(is)
        {
            if(rork != null)
                rork.setFocus(null);
            g = rork2.focusWidget;
        } else
        {
            if(rork2 != null)
                rork2.setFocus(null);
            g = rork.focusWidget;
        }
        updateItemNameToBagUI(this, g);
    }

    /**
     * Shows an alert titled with text 14, passing true as the third argument.
     */
    public static UIHandler errorMessage(String str)
    {
        return alertMessage(GameText.getText(14), str, true);
    }

    /**
     * The window's object must be an int[][] whose first row holds an x,y pair. Returns the index
     * of the first icon child placed exactly there: with pos[0] = {10, 40} and child 2 at (10,
     * 40), the result is 2. Any cast failure gives -1.
     */
    public static final int findPlayerListDownPos(GWindow window)
    {
        if(window == null)
            return -1;
        int pos[][] = null;
        try
        {
            pos = (int[][])window.getObj();
            if(pos == null)
                return -1;
            for(int i = 0; i < window.getChildNum(); i++)
            {
                GGameIcon icon = (GGameIcon)window.getJavaChild(i);
                if(icon == null)
                    continue;
                if(icon.getX() == pos[0][0] && icon.getY() == pos[0][1])
                    return i;
            }

            return -1;
        }
        catch(Exception exception)
        {
            return -1;
        }
    }

    /**
     * Returns the first row of SETTING_MENU that contains id, or -1 when no row does.
     */
    static final int findSettingIndex(int id)
    {
        for(int i = 0; i < SETTING_MENU.length; i++)
            for(int j = 0; j < SETTING_MENU[i].length; j++)
                if(SETTING_MENU[i][j] == id)
                    return i;

        return -1;
    }

    /**
     * Both windows must be non-null. Key catching, movement and key values are switched on in one
     * window and off in the other, so only one responds at a time.
     */
    private void furnaceKeysetFocusWindow(GWindow focusWindow, GWindow otherWindow)
    {
        focusWindow.setCatchKey(true);
        focusWindow.setXYMove(true);
        focusWindow.setKeyValue(true);
        otherWindow.setCatchKey(false);
        otherWindow.setXYMove(false);
        otherWindow.setKeyValue(false);
    }

    /**
     * Null or empty text gives 0; text that is not a number throws NumberFormatException, which is
     * not caught here.
     */
    public static int getIntByGWidgetEvent(UIHandler _ui, int eventType, boolean eqText)
    {
        String tempStr = getStringByGWidgetEvent(_ui, eventType, eqText);
        return tempStr == null || tempStr.length() == 0 ? 0 : Integer.parseInt(tempStr);
    }

    /**
     * Ids from 10050 up stand for bit 1 << (id - 10050) of value, checked with Tool.isBit; for
     * example, id 10052 uses mask 4. In multiple rows a row whose second entry is 0 inverts the
     * result.
     */
    static final boolean getSettingIndex(int value, int id)
    {
        int idx = findSettingIndex(id);
        if(idx < 0)
            return false;
        if(isMultiple(idx))
        {
            boolean on = Tool.isBit(1 << id - 10050, value);
            return SETTING_MENU[idx][1] == 0 ? !on : on;
        }
        // An id below 10050 in a single-choice row counts as chosen only when none of that row's
        // bit ids is set.
        if(id < 10050)
        {
            for(int i = 0; i < SETTING_MENU[idx].length; i++)
                if(SETTING_MENU[idx][i] >= 10050 && Tool.isBit(1 << SETTING_MENU[idx][i] - 10050, value))
                    return false;

            return true;
        }
        return Tool.isBit(1 << id - 10050, value);
    }

    /**
     * Rows of SETTING_TEXT start at id 10030, so id 10032 with style 1 reads SETTING_TEXT[2][1].
     */
    static String getSettingText(int i, int style)
    {
        return SETTING_TEXT[i - 10030][style];
    }

    /**
     * A String object is used as is, an Integer becomes its decimal text, and anything else gives
     * "". When eqText is true the text is written back into a label or text area. _ui must not be
     * null.
     */
    public static String getStringByGWidgetEvent(UIHandler _ui, int eventType, boolean eqText)
    {
        GWidget widget = _ui.getGWidgetByEventType(eventType);
        String tempStr = "";
        if(widget != null && widget.getObj() != null)
            if(widget.getObj() instanceof String)
                tempStr = (String)widget.getObj();
            else
            if(widget.getObj() instanceof Integer)
                tempStr = (new StringBuilder()).append(((Integer)widget.getObj()).intValue()).toString();
        if(tempStr != null && eqText)
        {
            if(widget instanceof GLabel)
                ((GLabel)widget).setText(tempStr);
            if(widget instanceof GTextArea)
                ((GTextArea)widget).setText(tempStr);
        }
        return tempStr;
    }

    /**
     * The most recently pushed screen, or null when none is open.
     */
    public static UIHandler getTopUI()
    {
        return uiList.isEmpty() ? null : (UIHandler)uiList.lastElement();
    }

    public static UIHandler getUIByType(int uiType)
    {
        return getUIByType(uiType, -1);
    }

    /**
     * Searches from the bottom, so the oldest match wins; subType -1 matches any sub type.
     */
    public static UIHandler getUIByType(int uiType, int subType)
    {
        if(!uiList.isEmpty())
            for(int i = 0; i < uiList.size(); i++)
            {
                UIHandler ui = (UIHandler)uiList.elementAt(i);
                if(ui != null && ui.getType() == uiType)
                {
                    if(subType == -1)
                        return ui;
                    if(subType == ui.getSubType())
                        return ui;
                }
            }

        return null;
    }

    /**
     * Reaching 10 cached layouts empties the whole cache before lookup, so there is no per-entry
     * eviction. Layout 35 loads from "/ui/35.ui". Each call wraps the shared array in a new
     * stream.
     */
    private static final DataInputStream getUIInputStream(int uiId)
    {
        if(uiHash.size() >= 10)
            uiHash.clear();
        Integer intId = new Integer(uiId);
        byte dataArray[] = (byte[])uiHash.get(intId);
        if(dataArray == null)
        {
            dataArray = Utilities.getFileByte((new StringBuilder()).append("/ui/").append(uiId).append(".ui").toString());
            uiHash.put(intId, dataArray);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(dataArray);
        DataInputStream dis = new DataInputStream(bais);
        return dis;
    }

    /**
     * Height of widget 921, or 0 when the screen or widget is missing.
     */
    public static int getWorldPlayerInfoHeight(UIHandler ui)
    {
        int mainInfoHight = 0;
        if(ui == null)
            return mainInfoHight;
        GWidget gwidget = ui.getGWidgetByEventType(921);
        if(gwidget != null)
            mainInfoHight = gwidget.getH();
        return mainInfoHight;
    }

    /**
     * Always returns false whatever the widget is.
     */
    private boolean handleSpecificPressed(GWidget gwidget)
    {
        getType();
        return false;
    }

    /**
     * For the listed screen types, key code -7 sends layer action 1 and consumes the key; both
     * case groups act the same, and every other key or type returns false.
     */
    private boolean handleSpecificUIKey(int keyCode)
    {
        int type = getType();
        switch(type)
        {
        case 62:
        case 151:
        case 213:
        case 214:
        case 215:
        case 216:
            if(keyCode == -7)
            {
                notifyLayerAction(1);
                return true;
            }
            break;

        case 2:
        case 3:
        case 7:
        case 14:
        case 21:
        case 37:
        case 44:
        case 52:
        case 54:
        case 63:
        case 66:
        case 67:
        case 74:
        case 79:
        case 88:
        case 92:
        case 94:
        case 95:
        case 96:
        case 97:
        case 98:
        case 101:
        case 103:
        case 104:
        case 106:
        case 117:
        case 130:
        case 160:
        case 173:
        case 205:
        case 217:
            if(keyCode == -7)
            {
                notifyLayerAction(1);
                return true;
            }
            break;

        default:
            break;
        }
        return false;
    }

    // Passes a pointer release on to the inner UI, if it has a widget there
    private GWidget handlerInnerUIMouseReleased(int xEvent, int yEvent) {
        if (innerUIHandler == null) {
            return null;
        }
        GContainer innerUIFrame = innerUIHandler.getFrameContainer();
        if (innerUIFrame == null) {
            return null;
        }
        GWidget gwidget = innerUIFrame.searchPressGWidget(xEvent, yEvent);
        if (gwidget == null) {
            return null;
        }
        innerUIHandler.setActionGWidget(gwidget);
        // The inner handler is given the hit widget before notifyLayerAction(0), so the action
        // applies to that widget; a non-null return tells the release handler the tap was taken.
        innerUIHandler.notifyLayerAction(0);
        return gwidget;
    }

    /**
     * Order matters: a press resets the drag state and distances before a drag in the same frame
     * adds to them, release then reads the sum, and repeat runs last with the cache the press
     * cleared.
     */
    private void handlerMouse() {
        handlerMousePressed();
        handlerMouseDragged();
        handlerMouseReleased();
        handlerMouseRepeated();
    }

    private void handlerMouseDragged() {
        if (uiFrame == null) {
            return;
        }
        int X2 = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag);
        int Y2 = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag);
        // A -1 from either getter means no drag is pending, and the step ends with nothing
        // changed.
        if ((X2 == -1) || (Y2 == -1)) {
            return;
        }
        // Worked step: from (100,200) to (104,185) gives Y1 = -15 and disTt = 15 + 4 = 19, which
        // is added to both distances.
        int Y1 = Y2 - pressY;
        int disTt = Math.abs(Y1) + Math.abs(X2 - pressX);
        if (dragGContainer != null) {
            dragDistance += disTt;
        }
        mouseDragDistance += disTt;
        // Once the total reaches 30, the press counts as a drag and repeat actions stop firing.
        if (mouseDragDistance >= 30) {
            GameCanvas.clearRepeatedPress();
        }
        pressX = X2;
        pressY = Y2;

        if (dragGContainer != null) {
            // Dragging the scroll bar moves the content by the scaled distance
            GScrollBar bar = dragGContainer.getScrollBar();
            if (bar != null) {
                int SLIDINGHEIGHT = 30;
                // The track is the bar height minus 30, and the step is scaled by total distance
                // over track. E.g. height 130 and total 500 give a track of 100, so a 10 step
                // becomes 50 with integer division. A track of zero or less leaves the step
                // unscaled.
                int bH = bar.getH() - SLIDINGHEIGHT;
                if (bH > 0) {
                    Y1 = Y1 * bar.getTotalDis() / bH;
                }
            }

            // Flag 4 is set at press only when a scroll bar was hit. The sign then flips, so the
            // same finger move sends opposite offsets for bar and content.
            if (isStatusFlag(4)) {
                Y1 = -Y1;
            }

            dragGContainer.pointerDrag(0, Y1);
        }
        GameCanvas.pointDraggedFlag = Integer.MIN_VALUE;
    }

    private void handlerMousePressed() {
        if (uiFrame == null) {
            return;
        }
        int X1 = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag);
        int Y1 = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }

        // Drag target and flag 4 are reset on every press so an earlier drag never carries over;
        // only a container or a scroll bar under the pointer becomes the target.
        dragGContainer = null;
        setStatusFlag(false, 4);
        GWidget gWidget = uiFrame.searchDragGWidget(X1, Y1);
        if (gWidget != null) {
            if (gWidget instanceof GContainer) {
                dragGContainer = (GContainer) gWidget;
            } else if (gWidget instanceof GScrollBar) {
                dragGContainer = ((GScrollBar) gWidget).getParent();
                setStatusFlag(true, 4);
            }
        }

        pressX = X1;
        pressY = Y1;
        // Both distances restart at zero, and clearing flag 32 and repeatedGWidget makes the next
        // repeat event search again.
        dragDistance = 0;
        mouseDragDistance = 0;
        setStatusFlag(false, 32);
        repeatedGWidget = null;
        GameCanvas.pointPressedFlag = Integer.MIN_VALUE;
    }

    private void handlerMouseReleased() {
        if (uiFrame == null) {
            return;
        }

        // This handler never resets pointReleasedFlag; logic() cleans the pointer keys afterwards.
        int X1 = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
        int Y1 = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }

        GameView.setPointer(X1, Y1, 1);
        setStatusFlag(true, 8);

        GWidget realGWidget = null;
        GWidget gWidget = uiFrame.searchPressGWidget(X1, Y1);
        // realGWidget starts as the widget that was hit and may be swapped for another below.
        realGWidget = gWidget;
        // In some UIs a widget lying under another one takes the release when the pointer is inside it
        if ((getType() == 64) && (realGWidget != null)
                && (realGWidget.getEventType() == 8)) {
            // For UI type 64, a hit with event type 8 is handed to the widget of event type 4 when
            // its rectangle holds the point.
            GWidget shop = getGWidgetByEventType(4);
            if ((shop != null)
                    && (Tool.rectIn(shop.getXX(), shop.getYY(), shop.getW(),
                    shop.getH(), X1, Y1))) {
                realGWidget = shop;
            }
        }
        if (((getType() == 37) || (getType() == 119))
                && (realGWidget != null)
                && (realGWidget.getEventType() == 11902)) {
            // For UI types 37 and 119, event type 11902 yields to 11912 under the same rectangle
            // test.
            GWidget stall = getGWidgetByEventType(11912);
            if ((stall != null)
                    && (Tool.rectIn(stall.getXX(), stall.getYY(), stall.getW(),
                    stall.getH(), X1, Y1))) {
                realGWidget = stall;
            }
        }
        if ((getType() == 171)
                && (realGWidget != null)
                && (realGWidget.getEventType() == 17104)) {
            // For UI type 171, event type 17104 yields to 17109 under the same rectangle test.
            GWidget inbox = getGWidgetByEventType(17109);
            if ((inbox != null)
                    && (Tool.rectIn(inbox.getXX(), inbox.getYY(), inbox.getW(),
                    inbox.getH(), X1, Y1))) {
                realGWidget = inbox;
            }
        }
        // Set before the null check, so a miss passes null as the action widget too.
        setActionGWidget(realGWidget);
        if (realGWidget == null) {
            // A short tap outside the frame closes the UI
            if ((handlerInnerUIMouseReleased(X1, Y1) == null) && (dragDistance < 30)
                    && isStatusFlag(16)
                    && !Tool.rectIn(uiFrame.getXX(), uiFrame.getYY(), uiFrame
                            .getW(), uiFrame.getH(), X1, Y1)
                    && (getFrameSystemType() != 1)) {
                // Key -7 is sent only when the inner UI took nothing, the drag stayed under 30,
                // flag 16 is set, the point is outside the frame and the frame system type is not
                // 1; any other miss does nothing.
                handleKey(-7);
            }
        } else {
            if (realGWidget instanceof GScrollBar) {
                // On a scroll bar only a near-still tap (distance at most 10) steps the parent: a
                // tap in the top part calls moveDown, anywhere else moveUp.
                if (dragDistance <= 10) {
                    GScrollBar scrollBar = (GScrollBar) realGWidget;
                    GContainer gContainer = scrollBar.getParent();
                    if (gContainer != null) {
                        if (scrollBar.isRectInTop(X1, Y1)) {
                            gContainer.moveDown();
                        } else {
                            gContainer.moveUp();
                        }
                    }
                }
            } else {
                // A tap under 30 focuses the widget up its window chain; if handleSpecificPressed
                // does not take it, event type 998 sends key -7 and any other sends key 53, so a
                // tap acts as a key press.
                if (dragDistance < 30) {
                    setWindowFoucsGWidget(realGWidget);
                    if (!handleSpecificPressed(realGWidget)) {
                        if (realGWidget.getEventType() == 998) {
                            handleKey(-7);
                        } else {
                            handleKey(53);
                        }
                    }
                }
            }
        }
    }

    private void handlerMouseRepeated() {

        // Runs only while GameCanvas reports a held press, and, unlike the other handlers, does
        // not check uiFrame.
        if (!GameCanvas.isPointerRepeatePress()) {
            return;
        }

        int X1 = GameCanvas
                .getXFromPointer(GameCanvas.pointRepeatedFlag);
        int Y1 = GameCanvas
                .getYFromPointer(GameCanvas.pointRepeatedFlag);
        if ((X1 == -1) || (Y1 == -1)) {
            return;
        }
        if (!isStatusFlag(32)) {
            // The widget is looked up once per press, flag 32 marking it done, so moving the
            // pointer later does not switch widget.
            repeatedGWidget = uiFrame.searchRepeatedGWidget(X1, Y1);
            setStatusFlag(true, 32);
        }

        if (repeatedGWidget != null) {
            setActionGWidget(repeatedGWidget);

            setWindowFoucsGWidget(repeatedGWidget);
            // Each repeat frame sends action 0 to the cached widget again, giving auto-repeat.
            notifyLayerAction(0);
        }

    }

    public static boolean hasUI() {
        UIHandler topUI = getTopUI();
        return topUI != null;
    }

    /**
     * Walks the tree depth-first: each container is registered by the first line of its own call
     * and each leaf in the loop; null children are skipped.
     */
    private void initEventTypeByContainer(GContainer parentContainer) {
        if (parentContainer == null) {
            return;
        }
        addEventGWidget(parentContainer);
        for (int i = 0; i < parentContainer.children.size(); i++) {
            GWidget gWidget = (GWidget) parentContainer.children
                    .elementAt(i);
            if (gWidget == null) {
                continue;
            }
            if (gWidget instanceof GContainer) {
                initEventTypeByContainer((GContainer) gWidget);
            } else {
                addEventGWidget(gWidget);
            }
        }
    }

    /**
     * True only when the row has exactly two entries and the second is 0 or 1; in setSettingIndex
     * such a row toggles its option instead of being single-choice.
     */
    static final boolean isMultiple(int currentSetting) {
        if (SETTING_MENU[currentSetting].length == 2) {
            if (SETTING_MENU[currentSetting][1] == 0) {
                return true;
            } else if (SETTING_MENU[currentSetting][1] == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPayMultilayer() {
        return true;
    }

    public static boolean isShowItemIcon(Item item) {
        return true;
    }

    /**
     * True when the window of event type 240 has a focused widget whose text equals GameText entry
     * 40; that focus widget is cast to GLabel.
     */
    public static boolean isShowNearPlayerSprite(UIHandler uiHandler) {
        GWindow gWindow = uiHandler
                .getGWindowByEventType(240);
        return (gWindow != null && gWindow.focusWidget != null && ((GLabel) gWindow.focusWidget)
                .getText().equals(GameText.getText(40)));

    }

    /**
     * The library and the tree come from one stream in this order, since both parsers read it in
     * turn. Any exception gives null, and gwidetLib may already be set by then.
     */
    private static final GContainer loadUIFromXML(UIHandler uiHandler,
            int uiFileID) {
        GContainer uiFrame;
        try {
            DataInputStream stream = getUIInputStream(uiFileID);
            uiHandler.gwidetLib = XmlParse.parseGWidgetLib(uiHandler, stream);
            uiFrame = (GContainer) XmlParse.parseUI(uiHandler, stream);
        } catch (Exception e) {
            uiFrame = null;
        }
        return uiFrame;
    }

    /**
     * Only the top UI is handled per call. The key is reset to 0 after use so it acts once, and
     * isClosed is checked again afterwards, so a UI closed by this frame's input is deleted in the
     * same call.
     */
    public static void logic() {
        UIHandler uiHandler = getTopUI();
        if (uiHandler != null) {
            uiHandler.cycle();
            if (!uiHandler.isClosed()) {
                if (uiHandler.isCatchInput()) {
                    uiHandler.handlerMouse();
                    uiHandler.handleKey(GameCanvas.gkey);
                    GameCanvas.gkey = 0;
                    // Release does not reset its own flag, so the pointer keys are cleaned here
                    // whenever a release was pending.
                    if (GameCanvas.pointReleasedFlag != Integer.MIN_VALUE) {
                        GameCanvas.cleanPointerKey();
                    }
                }
            }
            if (uiHandler.isClosed()) {
                deleteUI(uiHandler);
            }
        }

    }

    public static void notifyUIAction(int uiType, int actionType) {
        // Does nothing when no UI of that type is open.
        UIHandler uiHandler = getUIByType(uiType);
        if (uiHandler != null) {
            uiHandler.notifyLayerAction(actionType);
        }
    }

    // Moves key input between the current window and the key window
    private void playerInfoKeyWindowChange(GWindow currentWindow,
            GWidget currentFocusWidget, GWindow keyWindow, boolean isActionKey,
            boolean reverse) {

        // Reverse gives keys back to currentWindow and its focus widget, clearing the key window's
        // key value and focus. Otherwise the key window gets settings 256 and 512 and the focus,
        // and the current window stops catching keys. Both current arguments must be non-null.
        if (reverse) {
            if (keyWindow != null) {
                keyWindow.setKeyValue(false);
                keyWindow.setFocus(null);
            }
            currentWindow.setCatchKey(true);
            currentFocusWidget.setFocus(true);
        } else {
            if (keyWindow != null) {
                keyWindow.setGWidgetSetting(256, true);
                keyWindow.setGWidgetSetting(512, true);
                // An action key starts on the key window's last child; any other key starts at its
                // first focus.
                if (isActionKey) {
                    keyWindow.setFocus(keyWindow.getJavaChild(keyWindow
                            .getChildNum() - 1));
                } else {
                    keyWindow.setFirstFocus();
                }
            }
            currentWindow.setCatchKey(false);
            currentFocusWidget.setFocus(false);
        }
    }

    // Moves key input between the current window and the key window
    private void raidersPlayerInfoKeyWindowChange(GWindow currentWindow,
            GWidget currentFocusWidget, GWindow keyWindow, boolean isActionKey,
            boolean reverse) {

        // Same as playerInfoKeyWindowChange, except that the forward path calls setKeyValue(true)
        // rather than setting 256 and 512.
        if (reverse) {
            if (keyWindow != null) {
                keyWindow.setKeyValue(false);
                keyWindow.setFocus(null);
            }
            currentWindow.setCatchKey(true);
            currentFocusWidget.setFocus(true);
        } else {
            if (keyWindow != null) {
                keyWindow.setKeyValue(true);
                if (isActionKey) {
                    keyWindow.setFocus(keyWindow.getJavaChild(keyWindow
                            .getChildNum() - 1));
                } else {
                    keyWindow.setFirstFocus();
                }
            }
            currentWindow.setCatchKey(false);
            currentFocusWidget.setFocus(false);
        }
    }

    public static void setMoneyChangeGWidget(int[] changeMoney,
            GContainer moneyContainer, boolean showZero) {

        // Shows up to two amounts from changeMoney, each with an icon whose index is its position
        // in the array.
        if (!(changeMoney == null || moneyContainer == null)) {
            int minI = 0;
            int maxI = changeMoney.length - 1;
            // first positive amount, index 0 if there is none
            for (int i = 0; i < changeMoney.length; i++) {
                if (changeMoney[i] > 0) {
                    minI = i;
                    break;
                }
            }
            // next positive amount after it, the last index if there is none
            if (minI != maxI) {
                for (int i = minI + 1; i < changeMoney.length; i++) {
                    if (changeMoney[i] > 0) {
                        maxI = i;
                        break;
                    }
                }
            } else {
                minI = 0;
            }
            int min = changeMoney[minI];
            int max = changeMoney[maxI];

            GLabel minL = null;
            GIcon minI1 = null;
            minL = (GLabel) moneyContainer
                    .getJavaChildByEvent(30016);
            minI1 = (GIcon) moneyContainer
                    .getJavaChildByEvent(30019);
            if (!(minL == null && minI1 == null)) {
                // A zero amount is hidden unless showZero is set; text and icon index change only
                // while shown.
                boolean minshow = ((min > 0) || showZero);
                minL.setShow(minshow);
                minI1.setShow(minshow);
                if (minshow) {
                    minL.setText(String.valueOf(min));
                    minI1.setIconIndex(minI);
                }
            }

            GLabel maxL = null;
            GIcon maxI1 = null;
            maxL = (GLabel) moneyContainer
                    .getJavaChildByEvent(30017);
            maxI1 = (GIcon) moneyContainer
                    .getJavaChildByEvent(30020);

            if (!(maxL == null && maxI1 == null)) {
                boolean maxshow = ((max > 0) || showZero);
                maxL.setShow(maxshow);
                maxI1.setShow(maxshow);
                if (maxshow) {
                    maxL.setText(String.valueOf(max));
                    maxI1.setIconIndex(maxI);
                }
            }
        }
    }

    public static void toNetWorkError(int errorType) {
        // Stores GameText entry 24 in GameCanvas.gString, then changes to stage 127.
        GameCanvas.gString = GameText.getText(24);
        GameWorld.changeStage(127);
    }

    static final int setSettingIndex(int currentSetting, int menuIndex) {
        // A negative index from findSettingIndex returns currentSetting unchanged.
        int SettingIndex = findSettingIndex(menuIndex);
        if (SettingIndex >= 0) {
            // Bit is 1 shifted by menuIndex minus 10050, e.g. 10053 gives 1 << 3 = 8.
            int bit = 1 << (menuIndex - 10050);
            if (!isMultiple(SettingIndex)) {
                // clear every option of this setting, then set the chosen one
                for (int i = 0; i < SETTING_MENU[SettingIndex].length; i++) {
                    // E.g. row {x, 10050, 10051}, setting 0b01, menuIndex 10051: bits 1 and 2 are
                    // cleared, then bit 2 is set, giving 0b10.
                    if (SETTING_MENU[SettingIndex][i] >= 10050) {
                        int bitTemp = 1 << (SETTING_MENU[SettingIndex][i] - 10050);
                        currentSetting = Tool.setBit(false, bitTemp, currentSetting);
                    }
                }
                // An index below 10050 sets nothing, so it only clears the group.
                if (menuIndex >= 10050) {
                    currentSetting = Tool.setBit(true, bit, currentSetting);
                }
            } else {
                // toggle the chosen option
                currentSetting = Tool.setBit(!Tool.isBit(bit, currentSetting),
                        bit, currentSetting);
            }
        }
        return currentSetting;
    }

    /**
     * Climbs the parent chain, making each level the focus of its parent window so the whole path
     * is focused; it stops at the first level that cannot take focus or has no parent.
     */
    public static final void setWindowFoucsGWidget(GWidget gWidget) {
        if ((gWidget == null) || !gWidget.isEnableFocus()) {
            return;
        }

        GContainer parentContainer = gWidget.getParent();
        if (parentContainer == null) {
            return;
        }
        if (parentContainer instanceof GWindow) {
            ((GWindow) parentContainer).setFocus(gWidget);
        }

        setWindowFoucsGWidget(parentContainer);
    }

    public static void udpateCommandContainer(Vector skillList,
                                              GWindow contentWindow, GContainer container, GLabel template,
                                              String skillTypeName) {
        // A null or empty list adds nothing, not even the title label.
        if (skillList == null || skillList.size() <= 0) {
            return;
        }
        GLabel label = (GLabel) template.getClone();
        label.setText(skillTypeName);
        contentWindow.add(label);
        for (int i = 0; i < skillList.size(); i++) {
            WarCommand skill = (WarCommand) skillList.elementAt(i);
            if (skill == null) {
                continue;
            }
            // Each non-null command gets its own clone of container holding the command as its
            // object, with the command's name info in child 13503.
            GContainer skillItem = (GContainer) container.getClone();
            skillItem.setObj(skill);
            GLabel desText = (GLabel) skillItem
                    .getJavaChildByEvent(13503);
            if (desText != null) {
                desText.setPowerText(skill.getNameInfo());
            }
            contentWindow.add(skillItem);
        }
    }

    // game icon-quang cao
    public static void upateDataToGameAdvertisement(UIHandler currentUI) {
        try {
            // The icon gets the ad image scaled to its own width and height; any exception is
            // swallowed, leaving the icon as it was if it occurs before setImage.
            if (currentUI != null && GameCanvas.isshowgamead) {
                GContainer buttonContainer = (GContainer) currentUI
                        .getGWidgetByEventType(51);
                GGameIcon gameIcon = (GGameIcon) currentUI
                        .getGWidgetByEventType(52);
                if (gameIcon != null) {
                    Image adsImg = null;

                    if (GameCanvas.advertisementgame != null) {
                        adsImg = Utilities.loadColorImage(
                                GameCanvas.advertisementgame.adImgData, null);
                    }

                    gameIcon.setImage(Utilities.zoomImage(adsImg,
                            gameIcon.getW(), gameIcon.getH(), true));
                }
            }
        } catch (Exception e) {
        }

    }

    public static void updateActorBuyListUI(UIHandler actorBuyListInfoUI, boolean inital) {
        if (actorBuyListInfoUI == null) {
            return;
        }
        try {
            // Any exception in the update is swallowed, leaving the widgets partly updated.
            UIObject qingNpcInfo = actorBuyListInfoUI.getUIObject();
            if (qingNpcInfo == null) {
                return;
            }
            ListPlayer dataQingNpc = qingNpcInfo.getListPlayer();
            if (dataQingNpc == null) {
                return;
            }

            GLabel label = null;
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20403);
            if (label != null) {
                // When inital is true the three header labels get fixed text, the window only gets
                // a first focus, and the rows are left alone.
                label.setText(inital ? "Ph\u00e1i"
                        : dataQingNpc.getJobStr());
            }
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20405);
            if (label != null) {
                label.setText(inital ? "Gi\u1edbi" : dataQingNpc.getSexStr());
            }
            label = (GLabel) actorBuyListInfoUI
                    .getGWidgetByEventType(20407);
            if (label != null) {
                label.setText(inital ? "Th\u1ee9 t\u1ef1" : ListPlayer
                        .getSortString(dataQingNpc.actorBuySortIndex));
            }
            GWindow actorBuyInfoWindow = actorBuyListInfoUI
                    .getGWindowByEventType(20408);
            if (actorBuyInfoWindow != null) {
                if (actorBuyInfoWindow.focusWidget == null) {
                    actorBuyInfoWindow.setFirstFocus();
                }
                if (inital) {
                    return;
                }
                // Row i is bound to entry i of the list; a null entry gives empty texts and a
                // hidden buy icon.
                for (int i = 0; i < actorBuyInfoWindow.getChildNum(); i++) {
                    GContainer actorBuyInfo = (GContainer) actorBuyInfoWindow
                            .getJavaChild(i);
                    if (actorBuyInfo != null) {
                        ListPlayer dataActorBuyInfo = dataQingNpc
                                .getListPlayerInfoData(i);
                        actorBuyInfo.setObj(dataActorBuyInfo);
                        String levelString = "";
                        String jobString = "";
                        if (dataActorBuyInfo != null) {

                            // Level text is GameText entry 177 filled with the level, and the row
                            // shows name then level text and job in parentheses.
                            levelString = Utilities
                                    .manageString(
                                            GameText.getText(177),
                                            String.valueOf(dataActorBuyInfo
                                                    .getLevel()));
                            jobString = Define.getJobString(dataActorBuyInfo
                                    .getJob());
                        }
                        label = (GLabel) actorBuyInfo
                                .getJavaChildByEvent(20410);
                        if (label != null) {
                            label.setText(((dataActorBuyInfo != null) ? (dataActorBuyInfo
                                    .getName()+"("+levelString+jobString+")")
                                    : ""));
                        }
                        label = (GLabel) actorBuyInfo
                                .getJavaChildByEvent(20411);
                        if (label != null) {
                            label.setText((dataActorBuyInfo != null) ? (""+dataActorBuyInfo.sellPrice)
                                    : "");
                        }
                        GIcon buyIcon = (GIcon) actorBuyInfo
                                .getJavaChildByEvent(20412);
                        if (buyIcon != null) {
                            buyIcon.setShow(true);
                            if (dataActorBuyInfo == null) {
                                buyIcon.setShow(false);
                            }
                        }
                    }
                }
                // Money and sprite are refreshed from the focused row's object, which the loop
                // above just set with setObj.
                updateDataToPlayerMoney(actorBuyListInfoUI,
                        GameWorld.myPlayer);
                updateDataToActorSellBuySprite(actorBuyListInfoUI,
                        (ListPlayer) actorBuyInfoWindow.focusWidget
                                .getObj());
            }
        } catch (Exception e) {
        }
    }

    public static void updateAreaMessageTextAreaInfo(UIHandler areaMessageUI,
                                                     String message) {
        if (areaMessageUI != null) {
            GTextArea textArea = (GTextArea) areaMessageUI
                    .getGWidgetByEventType(1);
            // Keeps the old text when message is empty by Tool.isNullText or no widget of event
            // type 1 is present.
            if ((textArea != null) && !Tool.isNullText(message)) {
                textArea.setText(message);
            }
        }
    }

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

	/**
	 * Camp page: each label is found by its own event type and gets one country value. Plain
	 * numbers become text by concatenating an empty string. Paired values read as current / max,
	 * so soldierNum 40 with soldierMax 100 shows "40 / 100", and warWinRate 75 shows "75%". The
	 * whole page is rewritten on every call, whatever isFirstDraw holds.
	 */
	public static void updateCountryArmyCampUI(UIHandler ui, Country country, boolean isFirstDraw) {
		if (ui == null || country == null) {
			return;
		}
		try {
			GLabel label = (GLabel) ui.getGWidgetByEventType(13601);
			if (label != null) {
				label.setText(country.name);
			}
			label = (GLabel) ui.getGWidgetByEventType(13602);
			if (label != null) {
				label.setText(country.kingName);
			}
			label = (GLabel) ui.getGWidgetByEventType(13603);
			if (label != null) {
				// campLevel is passed as text into the template GameText 177 through
				// Utilities.manageString, rather than shown bare.
				label.setText(Utilities.manageString(GameText.getText(177), country.campLevel
						+ ""));
			}
			label = (GLabel) ui.getGWidgetByEventType(13604);
			if (label != null) {
				label.setText(country.getUnionName());
			}
			label = (GLabel) ui.getGWidgetByEventType(13605);
			if (label != null) {
				label.setText(country.unionNum + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13606);
			if (label != null) {
				label.setText(country.armyStrength + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13607);
			if (label != null) {
				label.setText(country.militaryStrength + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13608);
			if (label != null) {
				label.setText(country.soldierNum + " / " + country.soldierMax);
			}
			label = (GLabel) ui.getGWidgetByEventType(13609);
			if (label != null) {
				label.setText(country.helpNum + " / " + country.helpMax);
			}
			label = (GLabel) ui.getGWidgetByEventType(13610);
			if (label != null) {
				label.setText(country.warCount + "");
			}
			label = (GLabel) ui.getGWidgetByEventType(13611);
			if (label != null) {
				label.setText(country.warWinRate + "%");
			}
			label = (GLabel) ui.getGWidgetByEventType(13612);
			if (label != null) {
				label.setText(country.getFightCountry());
			}
			label = (GLabel) ui.getGWidgetByEventType(13613);
			if (label != null) {
				label.setText(country.getFightTime());
			}
			label = (GLabel) ui.getGWidgetByEventType(13614);
			if (label != null) {
				label.setText(country.getFightMoney1());
			}
			label = (GLabel) ui.getGWidgetByEventType(13615);
			if (label != null) {
				label.setText(country.getFightMoney3());
			}
			label = (GLabel) ui.getGWidgetByEventType(13617);
			if (label != null) {
				label.setText(country.getMoney1());
			}
			label = (GLabel) ui.getGWidgetByEventType(13618);
			if (label != null) {
				label.setText(country.getMoney2());
			}
			label = (GLabel) ui.getGWidgetByEventType(13619);
			if (label != null) {
				label.setText(country.getMoney3());
			}
			label = (GLabel) ui.getGWidgetByEventType(13620);
			if (label != null) {
				label.setText(country.getWood());
			}
			label = (GLabel) ui.getGWidgetByEventType(13621);
			if (label != null) {
				label.setText(country.getStone());
			}
			label = (GLabel) ui.getGWidgetByEventType(13622);
			if (label != null) {
				label.setText(country.getIron());
			}
			label = (GLabel) ui.getGWidgetByEventType(13632);
			if (label != null) {
				label.setText(country.bookNum + "");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Soldier page: isMySoldier is true for every soldierType except 1. Containers 13802 and 13804
	 * are always set to opposite visibility. The tab window 13813 is focused at index soldierType
	 * - 1, so type 1 selects child 0 and type 2 selects child 1.
	 */
	public static void updateCountryArmySoldierUI(UIHandler ui, Country country,
			boolean isFirstDraw) {
		if (ui == null || country == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				boolean isMySoldier = country.soldierType != 1;
				GContainer container = (GContainer) ui.getGWidgetByEventType(13802);
				if (container != null) {
					container.setShow(!isMySoldier);
				}
				container = (GContainer) ui.getGWidgetByEventType(13804);
				if (container != null) {
					container.setShow(isMySoldier);
				}
				GWindow window = ui.getGWindowByEventType(13813);
				if (window != null) {
					window.setFocus(country.soldierType - 1);
				}
				GLabel label = (GLabel) ui.getGWidgetByEventType(13803);
				if (label != null) {
					String rank = "L\u1ecdc";
					// A negative soldierRank keeps the fixed fallback text; only ranks of zero or
					// above go through Define.getRankString.
					if (country.soldierRank >= 0) {
						rank = Define.getRankString(country.soldierRank);
					}
					label.setText(rank);
				}

				// The row template depends on the view: 13808 for the player's own soldiers, 13807
				// otherwise. It is given to list window 13801, and the page size is then read back
				// from the window's child count. Child slot j is therefore paired with
				// country.getSoldier(j).
				if (isMySoldier) {
					container = (GContainer) ui.getGWidgetByEventType(13808);
				} else {
					container = (GContainer) ui.getGWidgetByEventType(13807);
				}
				window = ui.getGWindowByEventType(13801);
				if (window != null) {
					window.updateJavaChild(container);
					uio.setPageDisplayNum(window.getChildNum());
					for (int j = 0; j < window.getChildNum(); j++) {
						Model obj = country.getSoldier(j);
						// soldiers carrying status 64 are listed as empty slots
						if (obj != null && obj.isTabStatus(64)) {
							obj = null;
						}
						GContainer soldierItem = (GContainer) window.getJavaChild(j);
						// setObj(null) on a slot replaces whatever soldier an earlier refresh
						// stored there, so empty or status-64 slots do not keep stale data.
						if (soldierItem != null) {
							soldierItem.setObj(obj);
						}
						updateDataToModelInfo(soldierItem, obj);
					}
					// Focus is only initialised when nothing holds it, so a refresh does not move
					// the player's current selection.
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike the page routines, a null country is not rejected here; it is passed on, and the page
	 * routines return at once for it.
	 */
	public static void updateCountryArmyUI(UIHandler ui, Country country, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			GWindow window = null;
			GWidget widget = null;
			GContainer frame = ui.getFrameContainer();
			// Detaching all three pages first ensures that, after the switch below, only the
			// focused tab's page is attached to the frame.
			if (isFirstDraw) {
				frame.remove(ui.getGWidgetByEventType(13631), false);
				frame.remove(ui.getGWidgetByEventType(13809), false);
				frame.remove(ui.getGWidgetByEventType(13906), false);
			}
			// the focused tab decides which page is shown
			int currentEventType = 13623;
			// With no tab window, or a tab window without focus, the camp page 13623 stays the
			// default. The setFocus call then re-applies focus to the tab that matches the chosen
			// page.
			window = ui.getGWindowByEventType(13630);
			if (window != null && window.focusWidget != null) {
				currentEventType = window.focusWidget.getEventType();
			}
			if (window != null) {
				window.setFocus(window.getJavaChildByEvent(currentEventType));
			}
			if (isFirstDraw) {
				widget = null;
				switch (currentEventType) {
					default:
						break;
					case 13623:
						frame.add(ui.getGWidgetByEventType(13631));
						break;
					case 13624:
						widget = ui.getGWidgetByEventType(13809);
						if (widget == null) {
							// The soldier page is built once with createUIFromXML(138) and
							// registered through addEventGWidget. Later first draws find it by
							// event type 13809 and reuse it. The build page follows the same
							// pattern with 139 and 13906, while the camp page 13631 is never
							// created here.
							ui.addEventGWidget(createUIFromXML(138));
							widget = ui.getGWidgetByEventType(13809);
						}
						frame.add(widget);
						break;
					case 13625:
						widget = ui.getGWidgetByEventType(13906);
						if (widget == null) {
							ui.addEventGWidget(createUIFromXML(139));
							widget = ui.getGWidgetByEventType(13906);
						}
						frame.add(widget);
						break;
				}
			}
			boolean init = isFirstDraw;
			// The page routine runs on every call, so values refresh even when the layout work
			// above is skipped; ui.show follows only on a first draw.
			switch (currentEventType) {
				case 13623:
					updateCountryArmyCampUI(ui, country, init);
					break;
				case 13624:
					updateCountryArmySoldierUI(ui, country, init);
					break;
				case 13625:
					updateCountryArmyBuildUI(ui, country, init);
					break;
			}
			if (isFirstDraw) {
				ui.show();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Rows of list window 9805 are paired with v by index. Rows past the end of v, as checked by
	 * Tool.isArrayIndexOutOfBounds, get a null player. Label 9807 is visible only for a real
	 * player and is focused when country.isAssignMem reports that player as assigned.
	 */
	public static void updateCountryAssignMember(UIHandler ui, Vector v) {
		if (ui == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				Country country = uio.getCountry();
				if (country != null) {
					GWindow window = ui.getGWindowByEventType(9805);
					if (window != null) {
						if (window.focusWidget == null) {
							window.setFirstFocus();
						}
						for (int j = 0; j < window.getChildNum(); j++) {
							ListPlayer player = null;
							if (!Tool.isArrayIndexOutOfBounds(j, v)) {
								player = (ListPlayer) v.elementAt(j);
							}
							// The child is used without a null check, so every index below
							// getChildNum must hold a GContainer.
							GContainer child = (GContainer) window.getJavaChild(j);
							child.setObj(player);
							updateDataToModelInfo(child, player);
							GLabel label = (GLabel) child.getJavaChildByEvent(9807);
							if (label != null) {
								label.setShow(player != null);
								label.setFocus(country.isAssignMem(player));
							}
						}
						// The header combines the assigned count with uio.intValue2 as
						// "count/limit", so 3 assigned out of 5 gives "3/5", substituted into the
						// fixed template.
						GLabel label = (GLabel) ui.getGWidgetByEventType(9801);
						if (label != null) {
							label.setText(Utilities.manageString("\u0110\u00e3 ch\u1ecdn %U",
									country.assignModelList.size() + "/" + uio.intValue2));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Boss page: each of four resources has a bar set from its total and current amount. Beside
	 * each bar is a label showing total minus current; for example, countryallIron 500 with
	 * countryIron 320 shows "180".
	 */
	public static void updateCountryBossUI(UIHandler ui, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			UIObject uio = ui.getUIObject();
			if (uio != null) {
				CountryBoss countryBoss = uio.getCountryBoss();
				if (countryBoss != null) {
					GGameBar gamebar = (GGameBar) ui.getGWidgetByEventType(12005);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallIron, countryBoss.countryIron);
					}
					GLabel label = (GLabel) ui.getGWidgetByEventType(12006);
					if (label != null) {
						label.setText((countryBoss.countryallIron - countryBoss.countryIron) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12007);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallRock, countryBoss.countryRock);
					}
					label = (GLabel) ui.getGWidgetByEventType(12008);
					if (label != null) {
						label.setText((countryBoss.countryallRock - countryBoss.countryRock) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12009);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallWood, countryBoss.countryWood);
					}
					label = (GLabel) ui.getGWidgetByEventType(12010);
					if (label != null) {
						label.setText((countryBoss.countryallWood - countryBoss.countryWood) + "");
					}
					gamebar = (GGameBar) ui.getGWidgetByEventType(12011);
					if (gamebar != null) {
						gamebar.setValue(countryBoss.countryallmoney1, countryBoss.countrymoney1);
					}
					label = (GLabel) ui.getGWidgetByEventType(12012);
					if (label != null) {
						label.setText((countryBoss.countryallmoney1 - countryBoss.countrymoney1)
								+ "");
					}
					GWindow bossContainer = ui.getGWindowByEventType(12001);
					if (isFirstDraw && bossContainer != null) {
						if (bossContainer.focusWidget == null) {
							bossContainer.setFirstFocus();
						}
						// bossXY is resized to the child count on each first draw. Each row holds
						// [absX, absY, width, height] of one boss icon. drawXY must already have a
						// first row of at least two entries to take the position of label 12004.
						bossContainer.setXYMove(true);
						// remember each boss icon's screen rectangle
						countryBoss.bossXY = new int[bossContainer.getChildNum()][4];
						for (int s = 0; s < bossContainer.getChildNum(); s++) {
							GWidget image = bossContainer.getJavaChild(s);
							if (image != null) {
								countryBoss.bossXY[s][0] = image.getAbsX();
								countryBoss.bossXY[s][1] = image.getAbsY();
								countryBoss.bossXY[s][2] = image.getW();
								countryBoss.bossXY[s][3] = image.getH();
							}
						}
						label = (GLabel) ui.getGWidgetByEventType(12004);
						if (label != null) {
							countryBoss.drawXY[0][0] = label.getAbsX();
							countryBoss.drawXY[0][1] = label.getAbsY();
						}
					}
					if (bossContainer != null) {
						// An icon is shown only when getBossByIndex returns a boss for its index,
						// and the boss becomes the icon's object.
						for (int j = 0; j < bossContainer.getChildNum(); j++) {
							GIcon iconBoss = (GIcon) bossContainer.getJavaChild(j);
							if (iconBoss != null) {
								Boss boss = countryBoss.getBossByIndex(j);
								if (boss != null) {
									iconBoss.setObj(boss);
									iconBoss.setShow(true);
								} else {
									iconBoss.setShow(false);
								}
							}
						}
						// A second pass reads the boss back from each icon. A boss whose num is
						// zero or less gets index 4 of imageSet instead of its own icon value.
						for (int j = 0; j < bossContainer.getChildNum(); j++) {
							GIcon iconBoss = (GIcon) bossContainer.getJavaChild(j);
							if (iconBoss != null) {
								Boss boss = (Boss) iconBoss.getObj();
								if (boss.num <= 0) {
									iconBoss.setIconData(countryBoss.imageSet, 4, 0, 3);
								} else {
									iconBoss.setIconData(countryBoss.imageSet, boss.icon, 0, 3);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Donate and exchange page: subType 0 lists donation items and subType 1 lists resource
	 * exchange items, in both cases for the tab focused in window 240. Exchange mode hides tab
	 * children 10301 and 10302 and relabels button 10306. The list is rebuilt only on a first
	 * draw, while the five balance labels at the end refresh on every call.
	 */
	public static void updateCountryDonateUI(UIHandler ui, boolean isFirstDraw) {
		if (ui == null) {
			return;
		}
		try {
			int eventType = 0;
			String[][] itemsText = null;
			int[][] itemsID = null;
			short subType = ui.getSubType();
			UIObject uio = ui.getUIObject();
			Country country = uio.getCountry();
			if (country != null) {
				if (isFirstDraw) {
					GWindow window = ui.getGWindowByEventType(240);
					if (window == null) {
						return;
					}
					if (subType == 1) {
						window.getJavaChildByEvent(10301).setShow(false);
						window.getJavaChildByEvent(10302).setShow(false);
					}
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					GLabel button = (GLabel) ui.getGWidgetByEventType(10306);
					eventType = window.focusWidget.getEventType();
					if (subType == 0) {
						itemsText = country.getCountryDonateText(eventType);
						itemsID = country.getCountryDonateObj(eventType);
					} else if (subType == 1) {
						itemsText = country.getCountryResourseText(eventType);
						itemsID = country.getCountryResourseObj(eventType);
						if (button != null) {
							button.setText("\u0110\u1ed5i");
						}
					}
					// Any missing list data or window ends the method before the balance labels
					// are written.
					if (itemsText == null || itemsID == null) {
						return;
					}
					window = ui.getGWindowByEventType(10307);
					if (window == null) {
						return;
					}
					window.takeAway();
					GContainer container = (GContainer) ui
							.getGWidgetByEventType(10308);
					if (container == null) {
						return;
					}
					// Each row is a clone of template 10308. It carries itemsID[i] as its object
					// and shows itemsText[i][0] and itemsText[i][1]. The row count follows
					// itemsText.length, so itemsID needs at least as many rows.
					for (int i = 0; i < itemsText.length; i++) {
						GContainer child = (GContainer) container.getClone();
						child.setObj(itemsID[i]);
						GLabel label = (GLabel) child.getJavaChildByEvent(10309);
						if (label != null) {
							label.setText(itemsText[i][0]);
						}
						label = (GLabel) child.getJavaChildByEvent(10310);
						if (label != null) {
							label.setText(itemsText[i][1]);
						}
						window.add(child);
					}
					if (window.focusWidget == null) {
						window.setFirstFocus();
					}
					window.show();
				}

				// Balances are formatted with Tool.getMoneyText using mode 1 for money1, money3,
				// wood, stone and iron alike.
				GLabel label = (GLabel) ui.getGWidgetByEventType(10311);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.money1, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10312);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.money3, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10313);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.wood, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10314);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.stone, 1));
				}
				label = (GLabel) ui.getGWidgetByEventType(10315);
				if (label != null) {
					label.setText(Tool.getMoneyText(country.iron, 1));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes general country fields into single labels; doUpdateHeader is not read here. Money and
	 * resource amounts go through Tool.getMoneyText with mode 1, while counts are plain string
	 * concatenation, so a warWinRate of 75 shows as "75%". A widget registered under one of these
	 * event types with a different class makes the cast throw.
	 */
	public static void updateCountryInfoBaseUI(UIHandler myClass, Country ctry,
			boolean doUpdateHeader) throws Exception {

		GLabel label = (GLabel) myClass.getGWidgetByEventType(7408);
		if (label != null)
			label.setText(ctry.name);

		label = (GLabel) myClass.getGWidgetByEventType(7409);
		// scale is substituted one-based into text 177, so a stored scale of 0 shows as 1.
		if (label != null)
			label.setText(Utilities.manageString(GameText.getText(177), (ctry.scale + 1) + ""));

		label = (GLabel) myClass.getGWidgetByEventType(7410);
		if (label != null)
			label.setText(ctry.kingName);

		label = (GLabel) myClass.getGWidgetByEventType(7411);
		if (label != null) {
			label.setText(ctry.getUnionName());
		}

		label = (GLabel) myClass.getGWidgetByEventType(7412);
		if (label != null)
			label.setText(ctry.armyStrength + "");

		label = (GLabel) myClass.getGWidgetByEventType(7413);
		// Current and maximum are joined with spaced slashes, so 40 and 100 give "40 / 100"; the
		// people label below uses an unspaced "/".
		if (label != null)
			label.setText(ctry.prosperity + " / " + ctry.prosperityMax);

		label = (GLabel) myClass.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(ctry.bookNum + "");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7414);
		if (label != null)
			label.setText(ctry.warCount + "");

		label = (GLabel) myClass.getGWidgetByEventType(7415);
		if (label != null)
			label.setText(ctry.warWinRate + "%");

		label = (GLabel) myClass.getGWidgetByEventType(7416);
		if (label != null)
			label.setText(ctry.populaceNum + "");

		label = (GLabel) myClass.getGWidgetByEventType(7417);
		if (label != null) {
			label.setText(ctry.allPeopleNum + "/" + ctry.maxPeopleNum);
		}

		label = (GLabel) myClass.getGWidgetByEventType(7450);
		if (label != null) {
			label.setText(ctry.applyPeopleNum + "");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7418);
		if (label != null)
			label.setText(ctry.freeLand + "");

		label = (GLabel) myClass.getGWidgetByEventType(7420);
		if (label != null) {
			label.setText(ctry.taxRate + "%");
		}

		label = (GLabel) myClass.getGWidgetByEventType(7421);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.entryTaxMoney1, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7422);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.entryTaxMoney3, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7423);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money1, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7448);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money2, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7424);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.money3, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7425);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.wood, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7426);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.stone, 1));
		}

		label = (GLabel) myClass.getGWidgetByEventType(7427);
		if (label != null) {
			label.setText(Tool.getMoneyText(ctry.iron, 1));
		}
		// ghi chu
		GTextArea textArea = (GTextArea) myClass.getGWidgetByEventType(7428);
		if (textArea != null) {
			textArea.setText(ctry.affiche);
		}

		// edit button is only shown to the king
		GLabel wg = (GLabel) myClass.getGWidgetByEventType(7429);
		if (wg != null) {
			wg.setShow(ctry.isKing(GameWorld.myPlayer));
		}

		// guild entry
		label = (GLabel) myClass.getGWidgetByEventType(7431);
		if (label != null) {
			// The text and event type are changed only for the player's own country, so a later
			// press raises event 7447 instead. Nothing here restores them for other countries.
			if (ctry.id == GameWorld.myPlayer.getCountryId()) {
				label.setText("G.Nhập");
				label.setEventType(7447);
			}
		}
	}

	/**
	 * Builds one cloned row per building, then writes free land and the used/total build count;
	 * doUpdateHeader is not read.
	 */
	public static void updateCountryInfoBuildingUI(UIHandler uiHandler, Country ctry, boolean doUpdateHeader) throws Exception {
		// The total slots shown later are built plus free, so 3 built and 2 free display "3/5".
		int haveBuildNum = ctry.getHaveBuildNum();
		short freeBuild = ctry.freeBuild;
		Player p = GameWorld.myPlayer;

		GWindow window = (GWindow) uiHandler.getGWidgetByEventType(7504);
		GLinePanel linePanel = (GLinePanel) uiHandler.getGWidgetByEventType(7505);
		if (window != null && linePanel != null) {
			int oldPos = 0;
			// The position is read before clear() so it can be restored once the rows are rebuilt.
			if (window.getScrollBar() != null) {
				oldPos = window.getScrollBar().getScrollPos();
			}

			// Old rows are removed first; otherwise each refresh would append a second copy of the
			// list.
			window.clear();
			for (int i = 0; i < ctry.getBuildingListNum(); i++) {
				// attribute 0 is the building type, 1 its level
				int buildAttrType = ctry.getBuildingAttrByIndex(i, 0);
				int buildAttrLevel = ctry.getBuildingAttrByIndex(i, 1);

				// The delete control is shown only when this type and level allow deletion and the
				// player may also remove buildings.
				boolean canDelete = Country.isBuildingCanDelete(buildAttrType, buildAttrLevel);
				GLinePanel disPanel = (GLinePanel) linePanel.getClone();

				GLabel label;
				label = (GLabel) disPanel.getJavaChildByEvent(7506);
				if (label != null) {
					label.setPowerText(ctry.getBuildingName(buildAttrType, buildAttrLevel));
				}

				label = (GLabel) disPanel.getJavaChildByEvent(7507);
				if (label != null) {
					label.setShow(canDelete && ctry.isRemoveBuild(p));
				}

				label = (GLabel) disPanel.getJavaChildByEvent(7508);
				if (label != null) {
					// A level of zero or below selects text 142, and any higher level selects text
					// 140. The label is shown only if the player may create buildings.
					if (buildAttrLevel <= 0) {
						label.setText(GameText.getText(142));
					} else {
						label.setText(GameText.getText(140));
					}
					label.setShow(ctry.isCreateBuild(p));
				}
				window.add(disPanel);
			}
			window.show();
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			// The offset is negative, so a saved scroll position of 40 shifts the children up by
			// 40.
			window.setChildrenOffset(0, -oldPos);
		}

		GLabel label = (GLabel) uiHandler.getGWidgetByEventType(7502);
		if (label != null) {
			label.setText(ctry.freeLand + "");
		}

		label = (GLabel) uiHandler.getGWidgetByEventType(7503);
		if (label != null) {
			label.setText(haveBuildNum + "/" + (freeBuild + haveBuildNum));
		}
	}

	/**
	 * Binds ctry.memberList onto rows already present in window 7702 instead of creating new ones.
	 * The number of rows sets the page size, and row i receives member i or null.
	 */
	public static void updateCountryInfoMemberUI(
			final UIHandler myClass,
			final Country ctry,
			boolean doUpdateHeader) throws Exception {
		if (ctry != null) {

			boolean isMyCountry = false;

			// Only a searchMemberStatus of 3 selects the second header and row template; any other
			// value, including 0, selects the first.
			if (ctry.searchMemberStatus == 3) {
				isMyCountry = true;
			} else {
				isMyCountry = false;
			}
			GLinePanel linePanel = null;
			// The template is looked up only when headers are refreshed; otherwise linePanel
			// remains null when it is passed to updateJavaChild.
			if (doUpdateHeader) {
				GLinePanel headerKing = (GLinePanel) myClass.getGWidgetByEventType(7716);
				if (headerKing != null) {
					headerKing.setShow(!isMyCountry);
				}
				GLinePanel headerSoilder = (GLinePanel) myClass.getGWidgetByEventType(7717);
				if (headerSoilder != null) {
					headerSoilder.setShow(isMyCountry);
				}

				if (isMyCountry) {
					linePanel = (GLinePanel) myClass.getGWidgetByEventType(7704);
				} else {
					linePanel = (GLinePanel) myClass.getGWidgetByEventType(7703);
				}
			}
			GWindow window = (GWindow) myClass.getGWidgetByEventType(7702);
			if (window != null) {
				window.updateJavaChild(linePanel);

				// so tran trang
				UIObject uiObj = myClass.getUIObject();
				if (uiObj != null) {
					// Page size follows the number of rows the window holds after updateJavaChild,
					// not the length of the member list.
					uiObj.setPageDisplayNum(window.getChildNum());
					uiObj.setStatusBit(false, 4);
					Vector agencies = ctry.memberList;
					if (agencies != null) {
						for (int i = 0; i < window.getChildNum(); i++) {
							ListPlayer itemAc = null;
							// Rows past the end of the list, and members with tab status 64 set,
							// are bound to null, and updateDataToModelInfo receives that null.
							// With 10 rows and 7 members, rows 7 to 9 get null.
							if (Tool.isArrayIndexOutOfBounds(i, agencies) == false) {
								itemAc = (ListPlayer) agencies.elementAt(i);
								if (itemAc.isTabStatus(64)) {
									itemAc = null;
								}
							}
							GContainer con = (GContainer) window.getJavaChild(i);
							if (con != null) {
								con.setObj(itemAc);
								updateDataToModelInfo(con, itemAc);
							}
						}

						if (window.focusWidget == null) {
							window.setFirstFocus();
						}

						GLabel label = (GLabel) myClass.getGWidgetByEventType(7713);
						if (label != null) {
							label.setText(Utilities.manageString("%U người", uiObj.getTotalNum() + ""));
						}

						label = (GLabel) myClass.getGWidgetByEventType(7715);
						if (label != null) {
							String s = "Lọc";

							// A positive id indexes Define.rankText directly, so it must be inside
							// that array; zero or below keeps the default text. The status label
							// below follows the same rule with Define.searchMemText.
							if (ctry.searchRankID > 0) {
								s = Define.rankText[ctry.searchRankID];
							}

							label.setText(s);
						}
						label = (GLabel) myClass.getGWidgetByEventType(7725);
						if (label != null) {
							String s = "Tất cả";

							if (ctry.searchMemberStatus > 0) {
								s = Define.searchMemText[ctry.searchMemberStatus];
							}

							label.setText(s);
						}

						// window now refers to a different window. Child 7721 is hidden when the
						// country is not the player's own, and nothing in this method shows it
						// again.
						window = myClass.getGWindowByEventType(7724);
						if (!ctry.isMyCountry(GameWorld.myPlayer) && window != null) {
							GWidget wgs = window.getJavaChildByEvent(7721);
							if (wgs != null) {
								wgs.setShow(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The command list is rebuilt only when doUpdateHeader is true; the single labels below are
	 * refreshed on every call.
	 */
	public static void updateCountryInfoPowerUI(UIHandler uiHandler,
			Country ctry, boolean doUpdateHeader) throws Exception {
		if (doUpdateHeader) {
			GWindow windowCmd = (GWindow) uiHandler
					.getGWidgetByEventType(7907);
			GLinePanel linePanelCmd = (GLinePanel) uiHandler
					.getGWidgetByEventType(7908);
			if (windowCmd != null && linePanelCmd != null) {
				windowCmd.clear();
				if (windowCmd.getScrollBar() != null) {
					// Unlike the other lists, the scroll is reset to the top rather than restored.
					windowCmd.getScrollBar().setScrollPos(0);
				}
				// Each byte becomes one row labelled by Define.getCountryBookText. commandCoolList
				// is read at the same index, so the two arrays must share one order.
				byte[] permission = ctry.getComandList();
				for (int i = 0; i < permission.length; i++) {
					GLinePanel disPanel = (GLinePanel) linePanelCmd.getClone();
					GLabel label;

					label = (GLabel) disPanel
							.getJavaChildByEvent(7909);
					if (label != null) {
						label.setText(Define.getCountryBookText(permission[i]));
					}

					// cooldown entry: [0] is cooling down, [1] minutes
					boolean isTing = false;
					Object[] stData = null;
					// A command with no cooldown entry, either past the end, empty, or with no
					// list at all, counts as not cooling, and its time label is hidden.
					if (ctry.commandCoolList != null && i >= 0
							&& i < ctry.commandCoolList.length && ctry.commandCoolList[i][1] != null) {
						stData = ctry.commandCoolList[i];
						isTing = (Boolean) stData[0];
					}
					label = (GLabel) disPanel
							.getJavaChildByEvent(7910);
					if (label != null) {
						label.setText(isTing ? "Đang hồi"
								: "Làm");
					}

					label = (GLabel) disPanel
							.getJavaChildByEvent(7911);
					if (label != null) {
						label.setShow(stData != null);
						if (stData != null) {
							int time = (Integer) stData[1];
							String timeStr = Utilities.getTimeStrByMin(time,
									true);
							String rsStr = "";
							// Both branches format the same minutes through getTimeStrByMin; only
							// the surrounding text differs, chosen by the cooling flag.
							if (isTing) {
								rsStr = Utilities.manageString("Còn lại %U",
										timeStr);
							} else {
								rsStr = Utilities.manageString("%U hồi", timeStr);
							}
							label.setText(rsStr);
						}
					}

					// The row keeps its cooling flag as its object, so code reading the row's
					// object can check it without recomputing.
					disPanel.setObj(new Boolean(isTing));
					windowCmd.add(disPanel);
				}

				windowCmd.show();
				if (windowCmd.focusWidget == null) {
					windowCmd.setFirstFocus();
				}
			}
		}

		GLabel label = (GLabel) uiHandler
				.getGWidgetByEventType(7912);
		if (label != null) {
			label.setText(ctry.taxRate + "%");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7435);
		if (label != null) {
			label.setText(ctry.bookNum + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7913);
		if (label != null) {
			// The entry taxes are shown here as raw numbers, whereas the base screen formats them
			// with Tool.getMoneyText.
			label.setText(ctry.entryTaxMoney1 + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7914);
		if (label != null) {
			label.setText(ctry.entryTaxMoney3 + "");
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7903);
		if (label != null) {
			// A label with a focus fragment table shows the country flag as its focus state. One
			// without it shows "X" or nothing, depending on GameWorld.isSave rather than the
			// country field.
			if (label.getFocusFragmentTable() != null) {
				label.setFocus(ctry.isOpenRecruit);
			} else {
				String s = GameWorld.isSave ? "X" : "";
				label.setText(s);
			}
		}
		label = (GLabel) uiHandler
				.getGWidgetByEventType(8012);
		if (label != null) {
			if (label.getFocusFragmentTable() != null) {
				label.setFocus(ctry.onlineNotify);
			} else {
				String s = GameWorld.isSave ? "X" : "";
				label.setText(s);
			}
		}
		
		label = (GLabel) uiHandler
				.getGWidgetByEventType(7902);
		if (label != null) {
			String s = "Có thể thực hiện";
			// A positive cooldown is substituted as a day count, so 3 fills the %U of the day
			// format; zero or below keeps the default text.
			if (ctry.coolKingChange > 0) {
				s = Utilities.manageString("%U ngày hồi", ctry.coolKingChange
						+ "");
			}
			label.setText(s);
		}
	}

	/**
	 * Rebuilds the mission window as the common container followed by its missions, then the
	 * appoint container followed by its missions. Each list goes to the five-argument overload
	 * with disTEx as the row template.
	 */
	public static void updateCountryInfoTaskUI(final UIHandler myClass, final Country ctry) {
		if (ctry != null) {

			try {
				GWindow window = myClass.getGWindowByEventType(7602);
				if (window != null) {

					GContainer containerCommon = (GContainer) myClass
							.getGWidgetByEventType(7603);
					if (containerCommon != null) {
						GContainer containerAppoint = (GContainer) myClass
								.getGWidgetByEventType(7604);
						if (containerAppoint != null) {
							GContainer disTEx = (GContainer) myClass
									.getGWidgetByEventType(7605);
							// All three containers must exist; if any is missing, the window is
							// left as it was.
							if (disTEx != null) {
								int oldPos = 0;
								if (window.getScrollBar() != null) {
									oldPos = window.getScrollBar().getScrollPos();
								}
								window.takeAway();
								// The order of these adds fixes the on-screen order, so the common
								// section always comes before the appoint section.
								window.add(containerCommon);
								updateCountryInfoTaskUI(myClass, window, disTEx,
										ctry.missionCommonList, ctry);

								window.add(containerAppoint);
								updateCountryInfoTaskUI(myClass, window, disTEx,
										ctry.missionAppointList, ctry);
								window.show();
								if (window.focusWidget == null) {
									window.setFirstFocus();
								}

								window.setChildrenOffset(0, -oldPos);
							}
						}
					}
				}
			} catch (Exception e) {
				// errors while rebuilding the mission list are ignored
			}
		}
	}

	/**
	 * Appends one cloned row per country mission to window; c is only the template and is never
	 * added itself. Null entries and entries without a country mission are skipped. Each row shows
	 * the mission name with byte0 in parentheses, the upper-bound description and an action label.
	 * Nothing here clears window beforehand.
	 */
	public static void updateCountryInfoTaskUI(UIHandler h, GWindow window,
			GContainer c, Vector missions, Country country) throws Exception {
		Player myPlayer = GameWorld.myPlayer;
		short subType = h.getSubType();
		for (int i = 0; missions != null && i < missions.size(); i++) {
			ObjectData data = (ObjectData) missions.elementAt(i);
			if (data == null) {
				continue;
			}
			Mission m = data.getCountryMission();
			if (m == null)
				continue;
			// finished missions are hidden from the own country's mission list
			if (subType == 2 && country.isMyMission
					&& Mission.isMissionFinish(myPlayer, m.getId())) {
				continue;
			}
			GContainer clone = (GContainer) c.getClone();
			clone.setObj(data);
			GLabel ll = (GLabel) clone.getJavaChildByEvent(7606);
			if (ll != null) {
				ll.setText(m.name + "(" + data.byte0 + ")");
			}
			// Reuses ll from the 7606 lookup above, so the status icon sits on the mission-name
			// label. Only handlers of type 76 get it.
			if (h.getType() == 76) {
				int missionStatus = m.getMissionStatus(myPlayer);
				ll.setIconValue((byte) missionStatus, 1024);
			}
			ll = (GLabel) clone.getJavaChildByEvent(7607);
			if (ll != null) {
				ll.setText(data.getUpperBoundDesc());
			}
			ll = (GLabel) clone.getJavaChildByEvent(7608);
			if (ll != null) {
				ll.setObj(data);
				// The action label gets one fixed text when subtype 2 shows the player's own
				// country, and the other text in every other case.
				if (subType == 2 && country.isMyMission) {
					ll.setText("Thao t\u00e1c");
				} else {
					ll.setText("Xem");
				}
			}
			window.add(clone);
		}
	}

	/**
	 * Dispatches the country info screen by the focused entry of menu window 7402, defaulting to
	 * 7403 when the menu or its focus is absent. With force false, the panel already attached is
	 * only refreshed. Any exception ends the update silently.
	 */
	public static void updateCountryInfoUI(UIHandler h, Country country,
			boolean force) {
		if (h == null)
			return;
		try {
			GContainer c = h.getFrameContainer();
			// Detaching all five candidates first means exactly one content panel is left in the
			// frame after the switch below.
			if (force) {
				c.remove(h.getGWidgetByEventType(7401), false);
				c.remove(h.getGWidgetByEventType(7901), false);
				c.remove(h.getGWidgetByEventType(7501), false);
				c.remove(h.getGWidgetByEventType(7701), false);
				c.remove(h.getGWidgetByEventType(10509), false);
			}
			GWindow menuWindow = h.getGWindowByEventType(7402);
			int eventType = 7403;
			if (menuWindow != null && menuWindow.focusWidget != null) {
				eventType = menuWindow.focusWidget.getEventType();
			}
			if (force) {
				switch (eventType) {
				case 7403:
					c.add(h.getGWidgetByEventType(7401));
					break;
				case 7404:
					if (h.getGWidgetByEventType(7501) == null) {
						h.addEventGWidget(createUIFromXML(75));
					}
					c.add(h.getGWidgetByEventType(7501));
					break;
				case 7405:
					if (h.getGWidgetByEventType(7701) == null) {
						h.addEventGWidget(createUIFromXML(77));
					}
					c.add(h.getGWidgetByEventType(7701));
					break;
				case 7406:
					GWidget taskWidget = h.getGWidgetByEventType(10509);
					if (taskWidget == null) {
						h.addEventGWidget(createUIFromXML(105));
						// Fetched again because taskWidget still holds the null from before the
						// widget was created.
						taskWidget = h.getGWidgetByEventType(10509);
					}
					c.add(taskWidget);
					break;
				case 7407:
					if (h.getGWidgetByEventType(7901) == null) {
						h.addEventGWidget(createUIFromXML(78));
					}
					c.add(h.getGWidgetByEventType(7901));
					break;
				}
				c.show();
			}
			// Example: if the focused entry has event type 7405 and force is true, panel 7701 is
			// added (created from layout 77 if missing), and then updateCountryInfoMemberUI fills
			// it.
			switch (eventType) {
			case 7403:
				updateCountryInfoBaseUI(h, country, force);
				break;
			case 7404:
				updateCountryInfoBuildingUI(h, country, force);
				break;
			case 7405:
				updateCountryInfoMemberUI(h, country, force);
				break;
			case 7406:
				updateCountryTaskMainMenuUI(h, country);
				break;
			case 7407:
				updateCountryInfoPowerUI(h, country, force);
				break;
			}
			// Refocusing the entry by its event type keeps the menu highlight in step with the
			// panel just shown, including the 7403 default.
			if (menuWindow != null) {
				menuWindow.setFocus(menuWindow.getJavaChildByEvent(eventType));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the public mission list of the UI object's country in window 9701. Subtype 0 uses
	 * template 9710 and shows points as usePoint/issuePoint, the building text for intValue2 and
	 * label 9709. Subtype 1 uses template 9711, writes fixed text into both labels and hides 9709.
	 * The method returns early if the UI object, country, either template or the window is
	 * missing.
	 */
	public static void updateCountryMission(UIHandler h) {
		if (h == null)
			return;
		try {
			short subType = h.getSubType();
			UIObject o = h.getUIObject();
			if (o == null)
				return;
			Country country = o.getCountry();
			if (country == null) {
				return;
			}
			GContainer main_mission_clone = (GContainer) h.getGWidgetByEventType(9710);
			if (main_mission_clone == null)
				return;
			GContainer branch_mission_clone = (GContainer) h.getGWidgetByEventType(9711);
			if (branch_mission_clone == null)
				return;
			GContainer mission_clone = null;
			GLabel ll_point = (GLabel) h.getGWidgetByEventType(9706);
			GLabel ll_build = (GLabel) h.getGWidgetByEventType(9718);
			GLabel ll_battle = (GLabel) h.getGWidgetByEventType(9709);
			if (subType == 0) {
				mission_clone = main_mission_clone;
				if (ll_point != null) {
					ll_point.setText(Utilities.manageString("\u0110i\u1ec3m n.v\u1ee5: %U",
							country.usePoint + "/" + country.issuePoint));
				}
				if (ll_build != null) {
					int buildType = o.intValue2;
					ll_build.setText(Define.getBuildingText2(buildType));
				}
				if (ll_battle != null) {
					ll_battle.setShow(true);
				}
			} else if (subType == 1) {
				mission_clone = branch_mission_clone;
				if (ll_point != null) {
					ll_point.setText("\u1ee6y th\u00e1c");
				}
				if (ll_build != null) {
					ll_build.setText("\u1ee6y th\u00e1c");
				}
				if (ll_battle != null) {
					ll_battle.setShow(false);
				}
			}
			GWindow w = h.getGWindowByEventType(9701);
			if (w == null)
				return;
			// The scroll position is saved before takeAway empties the window and is restored at
			// the end as a negative child offset, so the rebuilt list stays where it was. Example:
			// a position of 40 shifts the children by -40.
			int shiftY = 0;
			if (w.getScrollBar() != null) {
				shiftY = w.getScrollBar().getScrollPos();
			}
			w.takeAway();
			Vector missions = country.missionPublicList;
			for (int i = 0; missions != null && i < missions.size(); i++) {
				ObjectData data = (ObjectData) missions.elementAt(i);
				if (data == null)
					continue;
				GContainer clone = (GContainer) mission_clone.getClone();
				clone.setObj(data);
				GLabel ll = (GLabel) clone.getJavaChildByEvent(9712);
				if (ll != null) {
					Mission mission = data.getCountryMission();
					ll.setText(mission.name + "(" + data.byte0 + ")");
				}
				ll = (GLabel) clone.getJavaChildByEvent(9713);
				if (ll != null) {
					// Any value other than -1 is substituted for %U, so 3 yields the count text
					// containing 3.
					int right = data.getCountryRightNum();
					String text = null;
					// -1 means no limit
					if (right == -1) {
						text = "Kh\u00f4ng gi\u1edbi h\u1ea1n";
					} else {
						text = Utilities.manageString("%U l\u1ea7n", "" + right);
					}
					ll.setText(text);
				}
				ll = (GLabel) clone.getJavaChildByEvent(9717);
				if (ll != null) {
					ll.setText(data.getUpperBoundDesc());
				}
				GIcon lg = (GIcon) clone.getJavaChildByEvent(9715);
				if (lg != null) {
					// The icon's focus mirrors status flag 1 of the mission data.
					boolean f = data.isStatus(1);
					lg.setFocus(f);
				}
				w.add(clone);
			}
			w.show();
			// Restores the previous focus index after rebuilding; if that leaves no focused
			// widget, focus falls back to the first child.
			w.setFocus(w.focusIndex);
			if (w.focusWidget == null) {
				w.setFirstFocus();
			}
			w.setChildrenOffset(0, -shiftY);
		} catch (Exception e) {
		}
	}

	/**
	 * A temporary country (isTemp) shows only order widget 7438 and its name in 7446. Otherwise
	 * 7436 and 7437 are shown, along with name and grade, rank, honour, book count, tax rate and
	 * notice text.
	 */
	public static void updateCountryStatusBaseUI(UIHandler h, Country ocountry,
			boolean f) {
		if (ocountry == null)
			return;
		GWidget orderWidget = h.getGWidgetByEventType(7438);
		if (orderWidget != null) {
			GContainer oc = (GContainer) h
					.getGWidgetByEventType(7445);
			if (oc != null) {
				// 7438 is added to container 7445 only when it is not already a child, so repeated
				// calls do not insert it twice.
				if (oc.getJavaChildByEvent(7438) == null) {
					oc.add(orderWidget);
					oc.show();
				}
			}
			orderWidget.setShow(ocountry.isTemp());
		}
		GWidget gw = h.getGWidgetByEventType(7436);
		if (gw != null) {
			gw.setShow(!ocountry.isTemp());
		}
		gw = h.getGWidgetByEventType(7437);
		if (gw != null) {
			gw.setShow(!ocountry.isTemp());
		}
		if (ocountry.isTemp()) {
			GLabel ll = (GLabel) h.getGWidgetByEventType(7446);
			if (ll != null && ocountry.name != null) {
				ll.setText(ocountry.name);
			}
		} else {
			gw = h.getGWidgetByEventType(7432);
			if (gw != null) {
				gw.setShow(ocountry.getStatus() == 2);
			}
			GLabel ll = (GLabel) h.getGWidgetByEventType(7408);
			if (ll != null) {
				// Scale is zero-based here, so a scale of 0 is shown as 1 in the GameText 177
				// pattern.
				ll.setText(ocountry.name
						+ "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ (ocountry.scale + 1)) + ")");
			}
			// Rank and honour come from sellPlayer when it is set, otherwise from the local
			// player.
			Player pp = GameWorld.myPlayer;
			if (ocountry.sellPlayer != null) {
				pp = ocountry.sellPlayer;
			}
			ll = (GLabel) h.getGWidgetByEventType(7434);
			if (ll != null) {
				ll.setText(pp.getCountryRankStr());
			}
			ll = (GLabel) h.getGWidgetByEventType(7433);
			if (ll != null) {
				ll.setText("" + pp.countryHonor);
			}
			ll = (GLabel) h.getGWidgetByEventType(7435);
			if (ll != null) {
				ll.setText("" + ocountry.myBookNum);
			}
			ll = (GLabel) h.getGWidgetByEventType(7420);
			if (ll != null) {
				ll.setText("" + ocountry.taxRate + "%");
			}
			GTextArea area = (GTextArea) h.getGWidgetByEventType(7428);
			if (area != null) {
				area.setText(ocountry.affiche);
			}
		}
	}

	/**
	 * Fills the fixed rows of window 8009 from ocountry.countryList, with row i showing list entry
	 * i. Rows beyond the end of the list hide labels 8006 and 8007 and icon 8011 and keep their
	 * old text. For subtypes 1 and 3, label 8007 gets a fixed text and is switched to event type
	 * 8010.
	 */
	public static void updateCountryStatusListUI(UIHandler h, Country ocountry,
			boolean f) {
		short subType = h.getSubType();
		if (ocountry == null)
			return;
		GWindow w = (GWindow) h.getGWidgetByEventType(8009);
		GLinePanel lpanel = (GLinePanel) h.getGWidgetByEventType(8008);
		if (w == null)
			return;
		w.updateJavaChild(lpanel);
		UIObject o = h.getUIObject();
		// The row count is read after updateJavaChild, so the page size reported to the UI object
		// matches the rows left in w.
		if (o != null)
			o.setPageDisplayNum(w.getChildNum());
		Vector list = ocountry.countryList;
		if (list == null)
			return;
		GLabel ll = (GLabel) h.getGWidgetByEventType(8003);
		if (ll != null) {
			ll.setText(Define.getBuildingText(ocountry.searchBuildingID));
		}
		for (int i = 0; i < w.getChildNum(); i++) {
			GContainer oc = (GContainer) w.getJavaChild(i);
			if (oc == null)
				continue;
			Country country = null;
			// The bounds check leaves country null for rows past the list end. Example: 3
			// countries in 5 rows leaves rows 3 and 4 hidden.
			if (!Tool.isArrayIndexOutOfBounds(i, list)) {
				country = (Country) list.elementAt(i);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8006);
			if (ll != null) {
				ll.setShow(country != null);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8007);
			if (ll != null) {
				ll.setShow(country != null);
				if (subType == 1
						|| subType == 3) {
					String text = "Tuy\u00ean chi\u1ebfn";
					ll.setText(text);
					ll.setEventType(8010);
				}
			}
			GIcon icon = (GIcon) oc.getJavaChildByEvent(8011);
			if (icon != null) {
				icon.setShow(false);
				if (country != null) {
					icon.setShow(country.idefinecation);
				}
			}
			if (country == null)
				continue;
			ll = (GLabel) oc.getJavaChildByEvent(8004);
			if (ll != null) {
				ll.setText(country.name);
			}
			ll = (GLabel) oc.getJavaChildByEvent(8005);
			if (ll != null) {
				// The grade is getStatusLevel for the searched building id, inserted into the
				// GameText 177 pattern.
				String gradeText = Utilities.manageString(
						GameText.getText(177),
						""
								+ country
										.getStatusLevel(ocountry.searchBuildingID));
				ll.setText(gradeText);
			}
		}
		if (w.focusWidget == null) {
			w.setFirstFocus();
		}
	}

	/**
	 * Uses the same dispatch pattern as updateCountryInfoUI for the status screen: menu window
	 * 7442 with default entry 7443, panel 7445, panel 8001 (layout 80) and panel 19 (layout 63).
	 */
	public static void updateCountryStatusUI(UIHandler h, Country ocountry,
			boolean f) {
		if (h == null)
			return;
		try {
			UIObject o = h.getUIObject();
			if (o == null)
				return;
			City city = o.getCity();
			GContainer c = h.getFrameContainer();
			if (f) {
				c.remove(h.getGWidgetByEventType(19), false);
				c.remove(h.getGWidgetByEventType(7445), false);
				c.remove(h.getGWidgetByEventType(8001), false);
			}
			GWindow menuWindow = h.getGWindowByEventType(7442);
			int eventType = 7443;
			if (menuWindow != null && menuWindow.focusWidget != null) {
				eventType = menuWindow.focusWidget.getEventType();
			}
			if (f) {
				switch (eventType) {
				case 7443:
					c.add(h.getGWidgetByEventType(7445));
					break;
				case 7444:
					if (h.getGWidgetByEventType(8001) == null) {
						h.addEventGWidget(createUIFromXML(80));
					}
					c.add(h.getGWidgetByEventType(8001));
					break;
				case 7449:
					GWidget cityWidget = h.getGWidgetByEventType(19);
					if (cityWidget == null) {
						h.addEventGWidget(createUIFromXML(63));
						cityWidget = h.getGWidgetByEventType(19);
					}
					// The city panel is attached only when the UI object has a city, but
					// updateCityInfoUI below still receives the city as it is.
					if (city != null)
						c.add(cityWidget);
					break;
				}
				c.show();
			}
			switch (eventType) {
			case 7443:
				updateCountryStatusBaseUI(h, ocountry, f);
				break;
			case 7444:
				updateCountryStatusListUI(h, ocountry, f);
				break;
			case 7449:
				updateCityInfoUI(h, city, f);
				break;
			}
			if (menuWindow != null) {
				menuWindow.setFocus(menuWindow.getJavaChildByEvent(eventType));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Label 10503 is shown only when pc.isAssignMission holds for the local player. Window 10504
	 * is emptied and gets one clone of template 10505 for each int[] in pc.taskMainType.
	 * Exceptions propagate to the caller.
	 */
	public static void updateCountryTaskMainMenuUI(UIHandler h, Country pc)
			throws Exception {
		if (h == null || pc == null)
			return;
		Player myPlayer = GameWorld.myPlayer;
		GLabel ll = (GLabel) h.getGWidgetByEventType(10503);
		if (ll != null) {
			boolean f = pc.isAssignMission(myPlayer);
			ll.setShow(f);
		}
		GWindow w = h.getGWindowByEventType(10504);
		if (w == null)
			return;
		w.takeAway();
		GContainer branch_mission_clone = (GContainer) h
				.getGWidgetByEventType(10505);
		if (branch_mission_clone == null)
			return;
		for (int i = 0; i < pc.taskMainType.size(); i++) {
			int[] infos = (int[]) pc.taskMainType.elementAt(i);
			if (infos == null)
				continue;
			GContainer clone = (GContainer) branch_mission_clone.getClone();
			if (clone == null)
				continue;
			clone.setObj(infos);
			GLabel btn = (GLabel) clone.getJavaChildByEvent(10507);
			if (btn != null) {
				// infos[0] selects the building text and infos[1] is shown in parentheses after
				// it.
				btn.setText(Define.getBuildingText2(infos[0]) + "("
						+ infos[1] + ")");
			}
			btn = (GLabel) clone.getJavaChildByEvent(10508);
			if (btn != null) {
				// isPublishMission does not depend on the row, so every row's button gets the same
				// visibility.
				boolean f = pc.isPublishMission(myPlayer);
				btn.setShow(f);
			}
			w.add(clone);
		}
		w.show();
		if (w.focusWidget == null) {
			w.setFirstFocus();
		}
		// The points label is written after the list, so an early return for a missing window or
		// template leaves it unchanged.
		ll = (GLabel) h.getGWidgetByEventType(10506);
		if (ll != null) {
			ll.setText(Utilities.manageString("\u0110i\u1ec3m n.v\u1ee5: %U",
					pc.usePoint + "/" + pc.issuePoint));
		}
	}

    /**
	 * Cập nhật giao diện quân đội huynh đệ
	 * @param uiHandler
	 */
	public static boolean updateCountryWarArmyListUI(final UIHandler uiHandler, final boolean clickButton) {
		// After a button press it sets the labels and intValue1, calls getPageData and returns
		// true without filling rows. Otherwise it relabels the filter button in sub type 1 and
		// fills every army row. False means a missing handler, object, war data or window, or an
		// exception was thrown.
		if (uiHandler == null)
			return false;
		
		try {
			final short subType = uiHandler.getSubType();
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return false;
			
			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return false;
			
			// LẤY CONTAINER QUÂN ĐỘI CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(829 + 12281);
			if (mainWindow == null)
				return false;
			
			// MẶC ĐỊNH FOCUS
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();
			
			// EVENT ĐANG FOCUS
			final int buildEvent = mainWindow.focusWidget.getEventType();
			
			// NHẤN NÚT
			if (clickButton) {
				final GLabel buildInfoLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12273);
				final GLabel armyListLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12274);
				// THEO WAR BUILD
				if (buildEvent == 829 + 12282) {
					if (subType == 0) {
						// intValue2 holds the selected position; if getBuildByPos gives null, the
						// title keeps its old text while the button and intValue1 are still
						// updated.
						final WarBuild build = coutryWar.getBuildByPos(uiObject.intValue2);
						
						// CẬP NHẬT TIÊU ĐỀ
						if (buildInfoLabel != null && build != null)
							buildInfoLabel.setText(Utilities.manageString("%U  Độ bền: %U", new String[] { build.buildName, build.buildHP + "" }));
						
						// CẬP NHẬT NÚT BÊN CẠNH
						if (armyListLabel != null) {
							armyListLabel.setShow(true);
							armyListLabel.setText("Vào quân đội");
							// The side button's event changes with the view, which decides what
							// pressing it does next.
							uiHandler.changeEventGWidget(armyListLabel, 829 + 29221);
						}
						// CẬP NHẬP INTVALUE1 LÀ VỊ TRÍ
						uiObject.intValue1 = uiObject.intValue2;
					}
					else if (subType == 1) {
						// CẬP NHẬT TIÊU ĐỀ
						if (buildInfoLabel != null)
							buildInfoLabel.setText("");
						
						// CẬP NHẬT NÚT BÊN CẠNH
						if (armyListLabel != null) {
							armyListLabel.setShow(true);
							armyListLabel.setText("Lọc");
							// From here the label is found by 829 + 29229, as the non-click path
							// below does, not by 829 + 12274.
							uiHandler.changeEventGWidget(armyListLabel, 829 + 29229);
						}
						
						// -2 marks the unfiltered list in sub type 1 and -1 marks the reserve
						// view; both are negative, so the non-click path shows "Lọc" instead of a
						// build name.
						uiObject.intValue1 = -2;
					}
				}
				// THEO QUÂN ĐỘI
				else if (buildEvent == 829 + 12283) {
					// CẬP NHẬT TIÊU ĐỀ
					if (buildInfoLabel != null)
						buildInfoLabel.setText("Quân dự bị sau khi vào quân xuất chiến mới có thể chiến đấu!");
					
					// CẬP NHẬT NÚT BÊN CẠNH
					if (armyListLabel != null)
						armyListLabel.setShow(false);
					
					uiObject.intValue1 = -1;
				}
				// getPageData is called only after intValue1 is written, so it runs against the
				// new selector.
				uiObject.getPageData();
				return true;
			}
			else {
				if (subType == 1) {
					final GLabel armyListLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 29229);
					if (armyListLabel != null) {
						// For example intValue1 = 3 shows CountryWar.getBuildName(3, true), while
						// -1 or -2 shows "Lọc".
						if (uiObject.intValue1 < 0)
							armyListLabel.setText("Lọc");
						else
							armyListLabel.setText(CountryWar.getBuildName(uiObject.intValue1, true));
					}
				}
			}

			// LẤY CONTAINER DANH SÁCH QUÂN ĐỘI
			final GWindow listWindow = uiHandler.getGWindowByEventType(829 + 12275);
			if (listWindow == null)
				return false;
			
			// MẶC ĐỊNH FOCUS
			if (listWindow.focusWidget == null)
				listWindow.setFirstFocus();
			
			// TỬNG CONTAINER QUÂN ĐỘI CON
			for (int i = 0; i < listWindow.getChildNum(); i++) {
				// Row i is bound to army i from getArmyByList. An army with isStatus(1) is treated
				// as absent, so its row shows no info and its menus are built for null.
				final GContainer armyContainer = (GContainer) listWindow.getJavaChild(i);
				if (armyContainer != null) {
					// LẤY RA QUÂN ĐỘI TƯƠNG ỨNG
					WarArmy warArmy = coutryWar.getArmyByList(i);
					if (warArmy != null && warArmy.isStatus(1))
						warArmy = null;

					// TRUYỀN DỮ LIỆU
					armyContainer.setObj(warArmy);
					
					// LABEL THÔNG TIN QUÂN ĐỘI
					final GLabel armyInfoLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12277);
					if (armyInfoLabel != null) {
						// Hidden first so that a row with no army never keeps text from an earlier
						// refresh.
						armyInfoLabel.setShow(false);
						
						if (warArmy != null) {
							String armyInfoString = warArmy.getArmyInfo1();
							if (warArmy.isMyArmy())
								armyInfoString = PowerString.makeColorString(armyInfoString, 0x00FF00);
							
							armyInfoLabel.setShow(true);
							armyInfoLabel.setPowerText(armyInfoString);
						}
					}

					// ĐỊNH NGHĨA VECTOR CHỨA MENU VÀ COMMAND
					final Vector menuVector = new Vector();
					final Vector commandVector = new Vector();
					
					// LẤY RA MENU VÀ COMMAND
					WarArmy.getMenuAndEvent(warArmy, menuVector, commandVector, buildEvent, false);
					
					// LABEL MENU TRÁI
					final GLabel leftButtonLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12278);
					if (leftButtonLabel != null) {
						String textString = null;
						if (menuVector != null && menuVector.isEmpty() == false)
							textString = (String) menuVector.elementAt(0);
						leftButtonLabel.setText(textString);
						// A null text hides the button, so a row with an empty menu shows neither
						// button.
						leftButtonLabel.setShow(textString != null);
					}
					
					// LABEL MENU PHẢI
					final GLabel rightButtonLabel = (GLabel) armyContainer.getJavaChildByEvent(829 + 12279);
					if (rightButtonLabel != null) {
						String textString = null;
						if (menuVector != null && menuVector.isEmpty() == false)
							textString = (String) menuVector.elementAt(1);
						rightButtonLabel.setText(textString);
						rightButtonLabel.setShow(textString != null);
					}
				}
			}
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Cập nhật giao diện Lệnh của một quân
	 * @param uiHandler
	 */
	public static void updateCountryWarCommandListUI(final UIHandler uiHandler) {
		// Rebuilds the command window from command1List and command2List, then focuses and shows
		// it; any failure ends it quietly.
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;

			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return;
			
			// CONTAINER LỆNH CHÍNH
			final GWindow mainCommandWindow = uiHandler.getGWindowByEventType(829 + 12672);
			if (mainCommandWindow == null)
				return;
			
			// XÓA CÁC THÀNH PHẦN CŨ
			mainCommandWindow.takeAway();
			
			// CONTAINER LỆNH CHÍNH THỨ 2
			final GContainer mainCommandContainer2 = (GContainer) uiHandler.getGWidgetByEventType(829 + 12673);
			if (mainCommandContainer2 == null)
				return;

			// CONTAINER LỆNH CON
			final GLabel subCommandLabel = (GLabel) uiHandler.getGWidgetByEventType(829 + 12677);
			if (subCommandLabel == null)
				return;
			
			{
				// Duyệt danh sách lệnh 1
				udpateCommandContainer(coutryWar.command1List, mainCommandWindow, mainCommandContainer2, subCommandLabel, Utilities.manageString("Chỉ lệnh %U", "1"));
				// Duyệt danh sách lệnh 2
				udpateCommandContainer(coutryWar.command2List, mainCommandWindow, mainCommandContainer2, subCommandLabel, Utilities.manageString("Chỉ lệnh %U", "2"));
				
				// FOCUS
				if (mainCommandWindow.focusWidget == null)
					mainCommandWindow.setFirstFocus();
			
				// HIỆN THỊ
				mainCommandWindow.show();
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Cập nhật giao diện tình trạng quách gia mưu
	 * @param uiHandler
	 */
	public static void updateCountryWarStatusUI(final UIHandler uiHandler) {
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;

			// LẤY DỮ LIỆU GỐC
			final CountryWar coutryWar = uiObject.getCountryWar();
			if (coutryWar == null)
				return;
			
			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(829 + 13476);
			if (mainWindow == null)
				return;
			
			// MẶC ĐỊNH
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();
			
			// EVENT ĐANG ĐƯỢC CHỌN
			final int event = mainWindow.focusWidget.getEventType();

			
			// CONTAINER THÔNG TIN
			final GWindow infoWindow = uiHandler.getGWindowByEventType(829 + 13475);
			if (infoWindow == null)
				return;
			
			// XÓA CÁC THÀNH PHẦN CŨ
			infoWindow.takeAway();
			
			// TIÊU ĐỀ 1 2 3
			final GLabel title1Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13472);
			final GLabel title2Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13473);
			final GLabel title3Label = (GLabel) uiHandler.getGWidgetByEventType(829 + 13474);
			
			// XÂY DỰNG
			if (event == 829 + 13477) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Vị trí");
				if (title2Label != null)
					title2Label.setText("Độ bền");
				if (title3Label != null)
					title3Label.setText("Quân đội/Lính");

				// VỊ TRÍ CÔNG TRÌNH CON
				final GContainer buildContainer = (GContainer) uiHandler.getGWidgetByEventType(829 + 13479);
				if (buildContainer == null)
					return;

				// CẬP NHÂT
				for (int i = 0; i < coutryWar.buildList.length; i++) {
					// CONTAINER
					final GContainer buildInfoContainer = (GContainer) buildContainer.getClone();
					if (buildInfoContainer == null)
						continue;
					
					final WarBuild build = coutryWar.buildList[i];
					if (build == null)
						continue;
					
					final GLabel positionLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13480);
					if (positionLabel != null)
						positionLabel.setText(build.buildName);
					final GLabel hPLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13481);
					if (hPLabel != null)
						hPLabel.setText(build.getHPInfo());
					final GLabel armyNumLabel = (GLabel) buildInfoContainer.getJavaChildByEvent(829 + 13482);
					if (armyNumLabel != null)
						armyNumLabel.setText(build.getArmyNumInfo());
					
					// Rows appear in buildList order, one per non-null build.
					infoWindow.add(buildInfoContainer);
				}
			}
			// TRẬN CHIẾN
			else if (event == 829 + 13487) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Tình hình hiệp đấu");
				if (title2Label != null)
					title2Label.setText("");
				if (title3Label != null)
					title3Label.setText("");

				// BÁO CÁO TRẬN ĐẤU
				final GTextArea replayText = (GTextArea) uiHandler.getGWidgetByEventType(829 + 13488);
				// A missing template or report list returns before show(), leaving infoWindow
				// cleared.
				if (replayText == null || coutryWar.reportList == null)
					return;

				// CẬP NHÂT
				for (int i = 0; i < coutryWar.reportList.size(); i++) {
					final String content = (String) coutryWar.reportList.elementAt(i);
					// Blank reports are skipped; each remaining string gets its own text area
					// clone.
					if (Tool.isNullText(content))
						continue;
					
					final GTextArea replay = (GTextArea) replayText.getClone();
					if (replay != null)
						replay.setText(content);
					infoWindow.add(replay);
				}
			}
			// QUÂN ĐỘI XUẤT CHIẾN
			else if (event == 829 + 13478) {
				// CẬP NHẬT TIÊU ĐỀ
				if (title1Label != null)
					title1Label.setText("Vị trí");
				if (title2Label != null)
					title2Label.setText("Quân xuất chiến");
				if (title3Label != null)
					title3Label.setText("");

				// VỊ TRÍ QUÂN ĐỘI XUẤT CHIẾN
				final GContainer buildContainer = (GContainer) uiHandler.getGWidgetByEventType(829 + 13483);
				// Rows follow viewArmyList order, and each clone carries its WarArmy through
				// setObj.
				if (buildContainer == null || coutryWar.viewArmyList == null)
					return;

				// CẬP NHẬT
				for (int i = 0; i < coutryWar.viewArmyList.size(); i++) {
					final WarArmy buildArmy = (WarArmy) coutryWar.viewArmyList.elementAt(i);
					if (buildArmy == null)
						continue;
					
					// CONTAINER
					final GContainer buildArmyContainer = (GContainer) buildContainer.getClone();
					if (buildArmyContainer != null) {
						buildArmyContainer.setObj(buildArmy);
						final GLabel warArmyLabel = (GLabel) buildArmyContainer.getJavaChildByEvent(829 + 13484);
						if (warArmyLabel != null)
							warArmyLabel.setText(buildArmy.getArmyInfo2());
						infoWindow.add(buildArmyContainer);
					}
				}
			}
			
			// FOCUS
			if (infoWindow.focusWidget == null)
				infoWindow.setFirstFocus();
		
			// HIỆN THỊ
			infoWindow.show();
		}
		catch (Exception e) {}
	}

	/**
	 * Cập nhật giao diện quách gia mưu
	 * @param uiHandler
	 */
	public static boolean updateCountryWarUI(final UIHandler uiHandler, final boolean xy) {
		// With xy true it first records on-screen geometry into countryWar, then in every case
		// sets each building icon from countryWar.imageSet. A missing main window skips both steps
		// but still returns true.
		if (uiHandler == null)
			return false;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return false;
			
			// LẤY DỮ LIỆU GỐC
			final CountryWar countryWar = uiObject.getCountryWar();
			if (countryWar == null)
				return false;
			
			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(12289 + 712);
			
			// XÂY DỰNG X Y
			if (xy) {
				// DANG FOCUS
				if (mainWindow != null) {
					// MẶC ĐỊNH
					if (mainWindow.focusWidget == null)
						mainWindow.setFirstFocus();
					mainWindow.setXYMove(true);
				}
				
				// DUYỆT DANH SÁCH CÔNG TRÌNH CÔNG TRÌNH
				for (int i = 0; mainWindow != null && i < mainWindow.getChildNum(); i++) {
					final GWidget buildContainer = mainWindow.getJavaChild(i);
					if (buildContainer == null)
						continue;
					
					// A child's event type minus one is its build slot. Only slots 0 to 11 are
					// stored, so event 1 fills buildXY[0] and event 13 is ignored.
					final int pos = buildContainer.getEventType() - 1;
					if (pos < 0 || pos >= 12)
						continue;

					// X, Y, RỘNG, CAO
					countryWar.buildXY[pos][0] = buildContainer.getAbsX();
					countryWar.buildXY[pos][1] = buildContainer.getAbsY();
					countryWar.buildXY[pos][2] = buildContainer.getW();
					countryWar.buildXY[pos][3] = buildContainer.getH();
				}
				
				// DUYỆT TRẠNG THÁI WAR
				// THÁI DƯƠNG
				{
					final GLabel sunLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 716);
					if (sunLabel != null) {
						// The sun marker is offset by 2 on both axes, so a label at (100, 40)
						// stores (102, 42); the moon and stratagem markers keep the raw position.
						countryWar.drawXY[0][0] = sunLabel.getAbsX() + 2;
						countryWar.drawXY[0][1] = sunLabel.getAbsY() + 2;
					}
				}
				
				// NGUYỆT LUÂN
				{
					final GLabel moonLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 717);
					if (moonLabel != null) {
						countryWar.drawXY[1][0] = moonLabel.getAbsX();
						countryWar.drawXY[1][1] = moonLabel.getAbsY();
					}
				}
				
				// GIA MƯU LUÂN
				{
					final GLabel stratagemLabel = (GLabel) uiHandler.getGWidgetByEventType(12289 + 718);
					if (stratagemLabel != null) {
						countryWar.drawXY[2][0] = stratagemLabel.getAbsX();
						countryWar.drawXY[2][1] = stratagemLabel.getAbsY();
					}
				}
			}

			// VẼ
			if (mainWindow != null && countryWar.buildList != null) {
				for (int i = 0; i < mainWindow.getChildNum(); i++) {
					// Every child is cast to GIcon. The icon index comes from getBuildIcon with
					// the same event-minus-one slot as above, and setIconData also receives 0 and
					// 3.
					final GIcon buildIcon = (GIcon) mainWindow.getJavaChild(i);
					if (buildIcon == null)
						continue;

					final int pos = buildIcon.getEventType();
					buildIcon.setIconData(countryWar.imageSet, countryWar.getBuildIcon(pos - 1), 0, 3);
				}
			}
		}
		catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Labels each child of window 4 with the job for the player's race at that index. The label
	 * whose job equals the player's current job gets focus; if none matches, focus is left as it
	 * was.
	 */
	private static final void updateCreatePlayerRace(UIHandler uiHandler, final ListPlayer player) {
		final GWindow raceWindow = (GWindow) uiHandler.getGWidgetByEventType(4);
		if (raceWindow != null) {
			// Race
			final byte race = player.getRace();
			
			//Label
			for (int i = 0; i < raceWindow.getChildNum(); i++) {
				final GLabel label = (GLabel) raceWindow.getJavaChild(i);
				final byte job = Define.getJobByRace(race, i);
				label.setText(Define.getJobString(job));
				if (job == player.getJob())
					raceWindow.setFocus(label);
			}
		}
	}

	/**
	 * Cập nhật giao diện danh sách thành tựu
	 * @param uiHandler
	 */
	public static void updateDataToAchieveListUI(final UIHandler uiHandler, final Vector achieveVector, final boolean tabMode) {
		// With tabMode true it stores the focused tab's type in intValue1 and calls
		// getMultipleData(type) without touching the rows. Otherwise it fills the list rows from
		// achieveVector.
		if (uiHandler == null)
			return;
		
		try {
			// UIOBJECT
			final UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null)
				return;
			
			// CONVTAINER CHẾ ĐỘ
			final GWindow tabWindow = uiHandler.getGWindowByEventType(240);
			if (tabWindow == null)
				return;

			// DANG FOCUS
			if (tabWindow.focusWidget == null)
				tabWindow.setFirstFocus();

			// GET LOẠI TAB HIỆN TẠI
			final int type = Achieve.getTabTypeByTabEvent(tabWindow.focusWidget.getEventType());

			// CONTAINER CHÍNH
			final GWindow mainWindow = uiHandler.getGWindowByEventType(240 + 8961);
			if (mainWindow == null)
				return;

			// DANG FOCUS
			if (mainWindow.focusWidget == null)
				mainWindow.setFirstFocus();

			// CẬP NHẬT THÔNG TIN MODE
			if (tabMode) {
				// CẬP NHẬT TIÊU ĐỀ
				final GWidget title = uiHandler.getGWidgetByEventType(240 + 8962);
				if (title != null)
					title.setShow(type == 1);

				// CẬP NHẬT
				uiObject.intValue1 = type;
				uiObject.getMultipleData(type);
			}
			// CẬP NHẬT THÔNG TIN LIST
			else {
				// CẬP NHẬT DANH SÁCH ACHIEVE
				for (int i = 0; i < mainWindow.getChildNum(); i++) {
					// ĐỐI TƯỢNG
					Achieve achieve = null;
					// Rows past the end of the vector get a null achieve, so they are cleared to
					// empty text with their reward widgets hidden.
					if (Tool.isArrayIndexOutOfBounds(i, achieveVector) == false)
						achieve = (Achieve) achieveVector.elementAt(i);

					// CONTAINER
					final GContainer achieveContainer = (GContainer) mainWindow.getJavaChild(i);
					achieveContainer.setObj(achieve);

					// TÊN
					final GLabel nameLabel = (GLabel) achieveContainer.getJavaChildByEvent(240 + 8964);
					if (nameLabel != null)
						nameLabel.setText(achieve != null ? achieve.getName() : "");
					
					// TIÊU ĐỀ
					final GLabel descLabel = (GLabel) achieveContainer.getJavaChildByEvent(240 + 8965);
					if (descLabel != null)
						descLabel.setText(achieve != null ? achieve.getSimpleDesc() : "");

					// ĐIỂM1
					final GIcon rewardIcon1 = (GIcon) achieveContainer.getJavaChildByEvent(240 + 8966);
					if (rewardIcon1 != null) {
						// The reward widgets show only for an existing achieve whose reward has
						// not been taken. Icons 1 and 3 both show getPoint, icon 3 as a number
						// string drawn from image set 516, while icon 2 only toggles visibility.
						rewardIcon1.setShow(achieve != null && achieve.isGetReward() == false);
						if (achieve != null)
							rewardIcon1.setNumber(achieve.getPoint());
					}
					
					// ĐIỂM2
					final GIcon rewardIcon2 = (GIcon) achieveContainer.getJavaChildByEvent(240 + 8971);
					if (rewardIcon2 != null)
						rewardIcon2.setShow(achieve != null && achieve.isGetReward() == false);
					
					// ĐIỂM3
					final GImageNumer rewardIcon3 = (GImageNumer) achieveContainer.getJavaChildByEvent(240 + 8970);
					if (rewardIcon3 != null) {
						rewardIcon3.setShow(achieve != null && achieve.isGetReward() == false);
						if (achieve != null) {
							rewardIcon3.setData(GameView.getImageSet(516), 0, 0);
							rewardIcon3.setNumerString(achieve.getPoint() + "");
						}
					}
				}
			}
		}
		catch (Exception e) {}
	}

	/**
	 * 成就管理显示
	 */
	public static void updateDataToAchieveManageUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uo = uiHandler.getUIObject();
			if (uo == null) {
				return;
			}
			// Every label below reads from this Achieve; if it is null, the first access throws
			// and the catch ends the whole update.
			Achieve a = uo.getAchieve();

			GWindow parentW = uiHandler.getGWindowByEventType(240);
			if (parentW != null && parentW.focusWidget == null) {
				parentW.setFirstFocus();
			}

			//当前称号
			GLabel la = (GLabel)uiHandler.getGWidgetByEventType(9101);
			if (la != null) {
				la.setText(a.getNowTitle());
			}

			//当前点数
			la = (GLabel)uiHandler.getGWidgetByEventType(9104);
			if (la != null) {
				la.setText(a.getNowPoint() + "");
			}

			//当前总排名
			la = (GLabel)uiHandler.getGWidgetByEventType(9105);
			if (la != null) {
				la.setText(a.getNowRankStr());
			}

			//当前数量
			la = (GLabel)uiHandler.getGWidgetByEventType(9106);
			if (la != null) {
				la.setText(a.getNowCount() + "");
			}


			// Window 9103 has one row per achievement type, and the row's child index i is used as
			// the type index for every Achieve lookup. Each row stores its type as an Integer so a
			// later selection can tell which type was chosen.
			parentW = uiHandler.getGWindowByEventType(9103);
			if (parentW != null) {
				if (parentW.focusWidget == null) {
					parentW.setFirstFocus();
				}
				for (int i = 0; i < parentW.getChildNum(); i ++) {
					GContainer li = (GContainer)parentW.getJavaChild(i);
					li.setObj(new Integer(Achieve.getAchieveType(i)));
					la = (GLabel)li.getJavaChildByEvent(9108);
					if (la != null) {
						la.setText(Achieve.getAchieveTypeText(i));
					}
					la = (GLabel)li.getJavaChildByEvent(9109);
					if (la != null) {
						la.setText(a.getTypeInfo(i));
					}
					GIcon ci = (GIcon)li.getJavaChildByEvent(9110);
					if (ci != null) {
						// The badge number on each row is the count of new achievements of that
						// type.
						ci.setNumber(a.getNewAchieveNum(i));
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获得活动列表等
	 */
	public static void updateDataToActivityListUI(UIHandler uiHandler, Vector vector) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject s = (UIObject)uiHandler.getObj();
			if (s == null) {
				return;
			}

			// A subType of 1 selects the guide variant. It sets the header label here and, further
			// down, appends a closing row after the list.
			short type = uiHandler.getSubType();
			if (type == 1) {
				GLabel l = (GLabel) uiHandler.getGWidgetByEventType(8101);
				if (l != null) {
					// This default header is kept unless s.object is a String that Tool.isNullText
					// does not reject.
					String tmp = "Hướng dẫn chiến lược";
					if (s.object != null && s.object instanceof String) {
						String tmp2 = (String) s.object;
						if (!Tool.isNullText(tmp2)) {
							tmp = tmp2;
						}
					}
					l.setText(tmp);
				}
			}

			GWindow gw = uiHandler.getGWindowByEventType(8102);
			if (gw != null) {
				GLinePanel lc = (GLinePanel)uiHandler.getGWidgetByEventType(8103);
				if (lc != null) {
					// The window is emptied before it is rebuilt, so rows from an earlier call
					// never remain.
					gw.clear();
					if (vector != null && vector.size() > 0) {
						for (int i = 0; i < vector.size(); i++) {
							Object obj = null;
							ActivityData uid = null;
							InfoData uin = null;
							// The bounds check leaves obj null for an invalid index, and that row
							// is skipped. A non-null element that is neither ActivityData nor
							// InfoData still gets a row, with only label 8110 hidden.
							if (!Tool.isArrayIndexOutOfBounds(i, vector)) {
								obj = vector.elementAt(i);
								if (obj != null && obj instanceof ActivityData) {
									uid = (ActivityData)obj;
								}
								if (obj != null && obj instanceof InfoData) {
									uin = (InfoData)obj;
								}
							}
							if (obj != null) {
								GLinePanel tmpc = (GLinePanel)lc.getClone();
								tmpc.setObj(obj);

								GLabel tmpl = (GLabel)tmpc.getJavaChildByEvent(8104);
								if (tmpl != null) {
									// Activity rows show their date in 8104; info rows hide that
									// label.
									if (uid != null) {
										tmpl.setPowerText(uid.dateInfo);
									} else if (uin != null) {
										tmpl.setShow(false);
									}
								}


								tmpl = (GLabel)tmpc.getJavaChildByEvent(8105);
								if (tmpl != null) {
									if (uid != null) {
										// An activity's title appears in 8105 only when it has
										// neither map nor shop. Otherwise 8105 is hidden and the
										// 8110 marker is shown, so for activities exactly one of
										// the two is visible.
										if (!uid.isHasMap() && !uid.isHasShop()) {
											tmpl.setShow(true);
											tmpl.setPowerText(uid.title);
										} else {
											tmpl.setShow(false);
										}
									} else if (uin != null) {
										tmpl.setShow(false);
									}
								}

								// Label 8108 carries the menu text for info rows and is hidden on
								// activity rows.
								tmpl = (GLabel)tmpc.getJavaChildByEvent(8108);
								if (tmpl != null) {
									if (uid != null) {
										tmpl.setShow(false);
									} else if (uin != null) {
										tmpl.setPowerText(uin.menu);
									}
								}

								tmpl = (GLabel)tmpc.getJavaChildByEvent(8110);
								if (tmpl != null) {
									if (uid != null && (uid.isHasMap() || uid.isHasShop())) {
										tmpl.setShow(true);
									} else {
										tmpl.setShow(false);
									}
								}
								gw.add(tmpc);
							}
						}
						// The closing row is added only when the vector had items, because this
						// block sits inside the non-empty check. Its obj is the Integer intValue1:
						// -1 gives the leave label, and any other value gives the
						// back-to-previous-page label.
						if (type == 1) {
							//最后面加一个离开之类的
							GLinePanel tmpc = (GLinePanel)lc.getClone();
							tmpc.setObj(new Integer(s.intValue1));
							((GLabel)tmpc.getJavaChildByEvent(8104)).setShow(false);
							((GLabel)tmpc.getJavaChildByEvent(8105)).setShow(false);
							GLabel tmpl = (GLabel)tmpc.getJavaChildByEvent(8108);
							if (tmpl != null) {
								String tmp = "Rời đi";
								if (s.intValue1 != -1) {
									tmp = "Về trang trước";
								}
								tmpl.setPowerText(tmp);
							}
							tmpl = (GLabel)tmpc.getJavaChildByEvent(8110);
							if (tmpl != null) {
								tmpl.setShow(false);
							}
							gw.add(tmpc);
						}
					}
					// Focus is set only when none exists, so an existing selection is kept.
					uiHandler.show();
					if (gw.focusWidget == null) {
						gw.setFirstFocus();
					}
				}
			}

		} catch (Exception e) {
		}
	}

	public static void updateDataToActorSellList(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject s = uiHandler.getUIObject();
			if (s == null) {
				return;
			}
			// s.object must be a Vector of Model. A null value or another type throws, and the
			// catch drops the update.
			Vector models = (Vector)s.object;

			GWindow uiList = (GWindow)uiHandler.getGWindowByEventType(20301);
			if (uiList != null) {
				GContainer li = (GContainer)uiHandler.getGWindowByEventType(20302);
				if (li != null) {
					// Focus index and scroll position are saved before clear() so the rebuilt list
					// can return to the same place. For example, a scroll position of 30 is
					// restored further down as setChildrenOffset(0, -30) together with
					// setPrevFocus(index).
					int index = uiList.focusIndex;
					int offset = 0;
					if (uiList.getScrollBar() != null) {
						offset = uiList.getScrollBar().getScrollPos();
					}
					uiList.clear();
					for (int i = 0; i < models.size(); i++) {
						Model m = null;
						// An invalid index leaves m null, but the row is still added with a null
						// obj.
						if (!Tool.isArrayIndexOutOfBounds(i, models)) {
							m = (Model)models.elementAt(i);
						}
						GContainer tmpc = (GContainer)li.getClone();
						if (tmpc != null) {
							uiList.add(tmpc);
							tmpc.setObj(m);
							GGameIcon ai = (GGameIcon)tmpc.getJavaChildByEvent(30000);
							if (ai != null) {
								// isClear is turned off on each clone's icon before the model data
								// is drawn into the row.
								ai.isClear = false;
							}
							UIHandler.updateDataToModelInfo(tmpc, m, 6);
						}
					}
					uiList.show();
					if (uiList.focusWidget == null) {
						uiList.setFirstFocus();
					} else {
						uiList.setPrevFocus(index);
						uiList.setChildrenOffset(0, -offset);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToActorSellBuySprite(UIHandler uiHandler, ListPlayer lp) {
		if (uiHandler != null) {
			GGameIcon li = (GGameIcon)uiHandler.getGWidgetByEventType(30000);
			if (li != null) {
				// The sprite is replaced only for a non-null player. For a null player the icon is
				// just hidden and keeps its previous sprite.
				if (lp != null) {
					li.setSprite(lp.sellSprite);
				}
				li.setShow(lp != null);
			}
		}
	}

	public static void updateDataToActorSellBuyKeySprite(UIHandler uiHandler) {
	}

	public static void updateDataToAdvertisement(UIHandler uiHandler, Advertisement ad) {
		if (uiHandler == null) {
			return;
		}
		try {
			GGameIcon li = (GGameIcon)uiHandler.getGWidgetByEventType(12203);
			if (li != null) {
				// The icon stays hidden unless a current ad exists. The zoom to the widget's width
				// and height runs in both cases.
				li.setShow(false);
				Image image = null;
				if (ad != null && ad.adcurrentad != null) {
					image = Utilities.loadColorImage(ad.adcurrentad.adImgData, null);
					li.setShow(true);
				}
				li.setImage(Utilities.zoomImage(image, li.getW(), li.getH(), true));
			}
			GLabel l = (GLabel)uiHandler.getGWidgetByEventType(12204);
			if (l != null) {
				// The description falls back to an empty string when there is no current ad.
				String text = "";
				if (ad != null && ad.adcurrentad != null) {
					text = ad.adcurrentad.adDesc;
				}
				l.setText(text);
			}
			l = (GLabel)uiHandler.getGWidgetByEventType(12205);
			if (l != null) {
				// Label 12205 always shows the last login name, whether or not there is an ad.
				l.setText(ServerInfo.getLastLoginName());
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToBagOperateUI(UIHandler uiHandler, boolean needUpdate) {
		if (uiHandler != null) {
			try {
				GWindow bag = (GWindow) uiHandler.getGWidgetByEventType(34);
				if (bag != null) {
					// Focus must exist before the focused widget's Item is read below. Optionally
					// the bag contents are refreshed first.
					if (bag.focusWidget == null) {
						bag.setFirstFocus();
					}
					if (needUpdate) {
						UIHandler.updateDataToMyPlayerBag(uiHandler, GameWorld.myPlayer);
					}
					Item item = (Item)bag.focusWidget.getObj();
					
					GTextArea gta = (GTextArea)uiHandler.getGWidgetByEventType(9602);
					if (gta != null) {
						String text = "";
						if (item != null) {
							// Fourteen is taken off the text area's width before it is passed to
							// the item description.
							text = item.getDesc(GameWorld.myPlayer, gta.getW() - 14, true);
						}
						gta.setText(text);
						GLinePanel lp = (GLinePanel)uiHandler.getGWidgetByEventType(11356);
						if (lp != null) {
							// Panel 11356 is hidden whenever the description area exists.
							lp.setShow(false);
                        }
					}
				}
			} catch (Exception e) {}
		}
	}

	//聊天频道选择处理
	public static void updateDataToChatMsgChannelUI(UIHandler uiHandler, Player player) {
		if (uiHandler == null || player == null) {return;}
		try {
			GWindow chatChannel = (GWindow) uiHandler.getGWindowByEventType(1);
			if (chatChannel != null) {
				int count = chatChannel.getChildNum();
				for (int i = 0; i < count; i ++) {
					// Only children with event type 2 are channel rows. The channel text and
					// setting bit are indexed by the child position i, so both GameText arrays
					// must reach at least getChildNum entries.
					GWindow lightW = (GWindow) chatChannel.getJavaChild(i);
					if (lightW != null && lightW.getEventType() == 2) {
						GLabel la = (GLabel) lightW.getJavaChildByEvent(3);
						if (la != null) {
							la.setText(GameText.SELECT_CHANNEL[i]);
						}
						la = (GLabel) lightW.getJavaChildByEvent(4);
						if (la != null) {
							// The marker label is inverted: it is unfocused when the player's
							// setting bit for that channel is set, and focused when the bit is
							// clear.
							if (player.isSettingBit(GameText.SELECT_CHANNEL2[i])) {
								la.setFocus(false);
							} else {
								la.setFocus(true);
							}
						}

					}
				}
            }

		} catch (Exception e) {}
	}

	public static void updateDataToChatMsgUI(UIHandler uiHandler, int channel) {
		// A null message makes the full method rebuild the whole channel list instead of inserting
		// one line.
		updateDataToChatMsgUI(uiHandler, null, channel);
	}

	public static void updateDataToChatMsgUI(UIHandler uiHandler, ChatMsg cm, int channel) {
		if (uiHandler == null) {return;}
		try {
			Vector textVector = new Vector();
			Vector channelVector = new Vector();
			// getChatStr fills two parallel vectors. The channel bar is updated only when both are
			// non-empty and of equal length.
			ChatMsg.getChatStr(textVector, channelVector);

			/** 聊天频道选择等related */
			if (textVector.size() > 0 && channelVector.size() > 0 && textVector.size() == channelVector.size()) {
				GWindow cw = (GWindow) uiHandler.getGWindowByEventType(5);
				if (cw != null) {
					cw.setLRContent(Tool.getStringArrayByVector(textVector), channelVector, channel);
					cw.setLRShowArrow(uiHandler);

					if (cw.focusWidget == null) {
						cw.setFirstFocus();
					}

					// The channel shown is read from the focused tab's Integer. Without one it
					// stays -1 and the content area is left untouched.
					int tmpChannel = -1;
					Object o = cw.focusWidget.getObj();
					if (o != null && o instanceof Integer) {
						tmpChannel = ((Integer)o).intValue();
					}


					if (tmpChannel != -1) {
						cw.setObj(new Integer(tmpChannel));

						GWindow tw = (GWindow) uiHandler.getGWindowByEventType(1);//聊天内容显示
						if (tw != null) {
							GWidget tmpw = uiHandler.getGWidgetByEventType(8);//聊天内容显示第一级
							if (tmpw != null) {
								if (tmpw instanceof GLabel) {
									//需要每个都执行cycle
									((GLabel)tmpw).setNeedExecuteCycle(true);
									//需要滚动效果
									((GLabel)tmpw).setFoucsScroll(true);
								}

								// Full rebuild: channel 10 accepts every message, while any other
								// channel keeps only messages whose channel matches.
								if (cm == null) {
									tw.clear();
									Vector chat = ChatMsg.getChatMsgVector(tmpChannel);
									for (int i = 0; i < chat.size(); i ++) {
										ChatMsg cmTmp = (ChatMsg)chat.elementAt(i);
										if (cmTmp != null && (tmpChannel == 10 || cmTmp.channel == tmpChannel)) {
											GWidget tt = tmpw.getClone();
											tt.setObj(cmTmp);
											if (tt instanceof GLabel) {
												((GLabel)tt).setPowerText(cmTmp.getChatMsgUIText());
											} else if (tt instanceof GTextArea) {
												((GTextArea)tt).setText(cmTmp.getChatMsgUIText());
											}
											tw.add(tt);
										}
									}
									tw.show();
									tw.setFirstFocus();
									return;
								}

								// Incremental path: a new message is dropped unless it belongs to
								// the displayed channel or channel 10 is shown.
								if (tmpChannel != 10 && tmpChannel != cm.channel) {
									return;
								}

								// The scroll position is taken before the insert so the view can
								// be shifted back after show() resets it.
								int offset = 0;
								if (tw.getScrollBar() != null) {
									offset = tw.getScrollBar().getScrollPos();
								}
								GWidget tt = tmpw.getClone();
								tt.setObj(cm);
								if (tt instanceof GLabel) {
									((GLabel)tt).setPowerText(cm.getChatMsgUIText());
								} else if (tt instanceof GTextArea) {
									((GTextArea)tt).setText(cm.getChatMsgUIText());
								}

								// The newest message goes to index 0, so the list reads newest
								// first.
								tw.insert(tt, 0);

								int cc = tw.getChildNum();
								// The count is taken after the insert, so at 41 rows the last and
								// oldest row is removed, capping the list at 40.
								if (cc > 40) {
									GWidget tmpTw = tw.getJavaChild(cc - 1);
									tw.remove(tmpTw, false);
								}
								tw.getScrollBar().setScrollPos(0);
								tw.show();

								// The insert at 0 pushed every row down by one, so focus moves
								// down one to stay on the same message. It is clamped at 39, the
								// last index of a 40-row list; for example, focus 5 becomes 6, and
								// focus 39 stays 39.
								if (cc > 1) {
									int currentIndex = tw.focusIndex;
									if (currentIndex < 39) {
										currentIndex ++;
									} else {
										currentIndex = 39;
									}
									tw.setFocus(currentIndex);
									tw.setChildrenOffset(0, -offset);
								} else {
									tw.setFirstFocus();
								}
							}
						}

					}
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * Fills the character-creation screen from a ListPlayer. The player's sex, race and model
	 * values are used directly as focus indexes for windows 2, 3 and 5. updateCreatePlayerRace
	 * runs between the race focus and the model focus, so model choices are set after the race has
	 * been applied.
	 */
	public static void updateDataToCreatePlayerUI(UIHandler uIHandler,
			ListPlayer player) {
		if (uIHandler == null || player == null) {
			return;
		}
		try {
			GContainer frameCon = uIHandler.getFrameContainer();
			// The frame container carries the player, so handlers working from the frame can reach
			// the same object.
			frameCon.setObj(player);
			GWindow gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(2);
			if (gWindow != null) {
				gWindow.setFocus(player.getSex());
			}

			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(3);
			if (gWindow != null) {
				gWindow.setFocus(player.getRace());
			}
			updateCreatePlayerRace(uIHandler, player);
			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(5);
			if (gWindow != null) {
				gWindow.setFocus(player.getModel());
			}
			GTextArea gTextArea = (GTextArea) uIHandler
					.getGWidgetByEventType(7);
			if (gTextArea != null) {
				gTextArea.setText(Define.getJobInfoString(player.getJob()));
			}
			// Style data and the world sprite are refreshed before the sprite is read, so the
			// preview icon gets the current look; the icon receives a cloneSprite result rather
			// than the player's sprite itself.
			player.setStyleDataToIcon();
			player.refreshWorldSprite();
			GGameIcon gGameIcon = (GGameIcon) uIHandler
					.getGWidgetByEventType(1);
			if (gGameIcon != null) {
				GameSprite gameSprite = player.getPlayerSprite();
				gGameIcon.setSprite(GameSprite.cloneSprite(gameSprite));
			}
			gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(8);
			if (gWindow != null) {
				// First focus is set only when nothing is focused, which keeps an existing
				// selection across repeated refreshes.
				if (gWindow.focusWidget == null) {
					gWindow.setFirstFocus();
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Fills the item popup. When isEquip is true, the text compares the item with the worn piece
	 * of the same type. Otherwise it shows name, quantity, price and description. Both objects
	 * must be non-null; they are used as Player and Item only through instanceof casts.
	 */
	public static void updateDataToEquipPopUI(UIHandler uIHandler,
			Object player1, Object item1, boolean isEquip) {
		if (uIHandler == null || player1 == null || item1 == null) {
			return;
		}
		try {
			GContainer gContainer = (GContainer) uIHandler
					.getGWidgetByEventType(501);
			// Minimum height 0 lets the container shrink once the compare area is taken out.
			gContainer.setMinHeight(0);
			GWindow gWindow = (GWindow) uIHandler
					.getGWidgetByEventType(4);
			if (gWindow != null) {
				gWindow.setObj(item1);
			}
			// remove the compare area, re-inserted only when comparing equipment
			GWidget gWidget = uIHandler
					.getGWidgetByEventType(7);
			// The compare area's minimum height is read before removal, so the non-equip text area
			// can take over that space.
			int juge = 0;
			if (gWidget != null) {
				juge = gWidget.getMinH();
			}
			gContainer.remove(gWidget, false);

			if (isEquip) {
				gContainer.insert(gWidget, 0);
			} else {
				gContainer.remove(gWidget, false);
			}

			GWidget area = uIHandler
					.getGWidgetByEventType(998);
			gContainer.remove(area, false);
			Player player = null;
			if (player1 instanceof Player) {
				player = (Player) player1;
			}

			Item item = null;
			if (item1 instanceof Item) {
				item = (Item) item1;
			}

			String str = null;

			GTextArea gTextArea = (GTextArea) uIHandler
					.getGWidgetByEventType(2);
			if (gTextArea != null) {
				// Heights are adjusted only for layout mode 2. Example: text minH 60, juge 40
				// gives a max of 60 when equipping and 100 otherwise; the height is then set to
				// that max.
				if (gWindow != null
						&& gWindow.layoutData[0] == 2) {
					if (isEquip) {
						gTextArea.setMaxHeight(gTextArea.getMinH());
					} else {
						gTextArea.setMaxHeight(gTextArea.getMinH() + juge);
					}
				}
				gTextArea.setH(gTextArea.getMaxH());
				if (isEquip) {
					if (player.bag != null) {
						// getCompareEquip looks up the bag piece matching item.type, and
						// getEquipCompareDesc builds the comparison text from the pair.
						Item playerItem = PlayerBag
								.getCompareEquip(player.bag, item.type);
						str = Item.getEquipCompareDesc(item, playerItem,
								(byte) 0);
						GGameIcon gGameIcon = (GGameIcon) uIHandler
								.getGWidgetByEventType(9);
						if (gGameIcon != null) {
							GameSprite gameSprite = Player
									.getCompareSprite(player, item);
							gGameIcon.setSprite(gameSprite);
						}
					}
				} else {
					String itemNameInfo = item.getNameInfo();
					// Quantity and price, with a money icon string, are appended for every slot
					// position except 17.
					if (item.slotPos != 17) {
						itemNameInfo += GameText.getText(64)
								+ item.quantity
								+ ("  ")
								+ PowerString.makeIconString(2, 2)
								+ item.price;
					}
					str = itemNameInfo + ("\n")
							+ item.getDesc(player, gTextArea.getW() - 14);
				}
				gTextArea.setText(str);
				gTextArea.updatePageGWidgetY();
			}
			// The area widget is re-added only after show, then placed at the container's right
			// edge.
			uIHandler.show();

			if (area != null) {
				gContainer.add(area);
				// Example: container W 200, area W 50 and a needed scroll bar of width 8 in
				// non-equip mode give x = 142, which keeps the area clear of the bar.
				int addX = gContainer.getW() - area.getW();
				if (!isEquip) {
					if (gTextArea != null && gTextArea.needScrollBar
							&& gTextArea.getScrollBar() != null) {
						addX -= gTextArea.getScrollBar().getW();
					}
				}
				area.setPos(addX, 0);
			}

		} catch (Exception exception) {
		}

	}

	/**
	 * Rebuilds the upgrade list. The template row is 11902, or 11903 when 11902 is missing. Each
	 * GameUpGrade in gameUpGradeList gets a clone with its title, a status text, its icon from
	 * gameUpGradeSet, and a frame-0 mark icon when status is 2. Elements that are null or of
	 * another type are skipped.
	 */
	public static void updateDataToGameUpGradeUI(UIHandler uIHandler) {
		if (uIHandler == null) {
			return;
		}
		try {
			UIObject uiObj = uIHandler.getUIObject();
			if (uiObj == null) {
				return;
			}
			GWindow gWindow = uIHandler
					.getGWindowByEventType(11901);
			if (gWindow == null) {
				return;
			}

			// takeAway runs before any clone is added.
			gWindow.takeAway();
			GLinePanel gLinePanel = (GLinePanel) uIHandler
					.getGWidgetByEventType(11902);
			if (gLinePanel == null) {
				gLinePanel = (GLinePanel) uIHandler
						.getGWidgetByEventType(11903);
				if (gLinePanel == null) {
					return;
				}
			}

			GameUpGrade gameupgrade = uiObj.getGameupgrade();
			if (gameupgrade == null) {
				return;
			}

			Vector gameupgradelist = gameupgrade.gameUpGradeList;
			if (gameupgradelist == null) {
				return;
			}

			for (int i = 0; i < gameupgradelist.size(); ++i) {
				Object obj = gameupgradelist.elementAt(i);
				if (obj == null) {
					continue;
				}
				if (!(obj instanceof GameUpGrade)) {
					continue;
				}

				GameUpGrade g = (GameUpGrade) obj;
				// The clone carries its GameUpGrade as obj, and the focus step below reads it back
				// through focusWidget.getObj().
				GLinePanel clone = (GLinePanel) gLinePanel.getClone();
				clone.setObj(g);

				GLabel gLabel = (GLabel) clone
						.getJavaChildByEvent(11905);
				if (gLabel != null) {
					String title = "";
					if (g != null) {
						title = g.title;
					}
					gLabel.setText(title);
				}

				gLabel = (GLabel) clone
						.getJavaChildByEvent(11906);
				if (gLabel != null) {
					gLabel.setShow(g != null);

					String desc = "";
					if (g != null) {
						desc = "Ch\u01b0a xong";
						if (g.status == 2) {
							desc = "\u0110\u00e3 xong";
						}
					}
					gLabel.setText(desc);
				}

				GIcon gicon = (GIcon) clone
						.getJavaChildByEvent(11904);
				if (gicon != null) {
					gicon.setShow(g != null);

					if (g != null) {
						gicon.setIconData(GameView.gameUpGradeSet,
								g.doGetIconIndex(), 0, 3);
					}

					gicon.isClear = true;
				}

				gicon = (GIcon) clone
						.getJavaChildByEvent(11907);
				if (gicon != null) {
					gicon.setShow(g != null);
					if (g != null && g.status == 2) {
						gicon.setIconData(GameView.gameUpGradeSet, 0, 0,
								3);
					}
					gicon.isClear = true;
				}

				gWindow.add(clone);
			}

			// After show, the focused row (the first one if nothing was focused) feeds
			// updateDataToGameUpGradeUIInfo, so the detail pane matches the selection.
			gWindow.show();

			if (gWindow.focusWidget == null) {
				gWindow.setFirstFocus();
			}

			if (gWindow.focusWidget != null) {
				GameUpGrade g = (GameUpGrade) gWindow.focusWidget.getObj();
				updateDataToGameUpGradeUIInfo(uIHandler, g);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the spending event: a summary text with start time, end time and the three money
	 * totals, then one row per vCostReward entry. Each row has a 1-based index, a reward icon, the
	 * required currency icon and amount, and a status label.
	 */
	public static void updateDataToCostReward(UIHandler uIHandler) {
		if (uIHandler == null) {
			return;
		}
		try {
			UIObject uiObj = uIHandler.getUIObject();
			if (uiObj == null) {
				return;
			}

			CostReward cost = uiObj.getCostReward();
			if (cost == null) {
				return;
			}

			String moneyStr = "";
			moneyStr += "KNB" + cost.totalmoney1 + "  ";
			moneyStr += "L\u00E1" + cost.totalmoney2 + "  ";
			moneyStr += "B\u1EA1c" + cost.totalmoney3 + "  ";

			GTextArea teA = (GTextArea) uIHandler
					.getGWidgetByEventType(18403);
			if (teA != null) {
				// manageString fills each %U in order with starttime, endtime and moneyStr.
				teA.setText(Utilities.manageString(
						"TG: %U \u0111\u1EBFn %U \n Trong H\u0110, t\u1ED5ng t\u00EDch ti\u00EAu \u0111\u1EA1t: \n%U", //
						new String[] { //
						cost.starttime, //
								cost.endtime,//
								moneyStr//
						}));
			}

			GWindow gWindow = uIHandler
					.getGWindowByEventType(18404);
			if (gWindow == null) {
				return;
			}

			GLinePanel gLinePanel = (GLinePanel) uIHandler
					.getGWidgetByEventType(18405);

			gWindow.takeAway();
			gWindow.clear();

			if (cost.vCostReward != null) {
				if (cost.vCostReward.size() > 0) {
					for (int i = 0; i < cost.vCostReward.size(); ++i) {
						GLinePanel clone = (GLinePanel) gLinePanel.getClone();
						if (clone == null) {
							continue;
						}
						CostReward temp = (CostReward) cost.vCostReward
								.elementAt(i);
						if (temp == null) {
							continue;
						}
						clone.setObj(temp);

						GIcon gIcon = (GIcon) clone
								.getJavaChildByEvent(18406);
						if (gIcon != null) {
							// An item reward uses the item's bag icon and grade, with a count
							// shown only when quantity exceeds 1 (otherwise 0). A non-item reward
							// uses money frame -rewardtype - 1, so -1 maps to frame 0 and -3 to
							// frame 2.
							if (temp.rewardtype > 0 && temp.rewarItem != null) {
								gIcon.setIconIndex(temp.rewarItem.bagIcon,
										temp.rewarItem.grade);

								// 数量
								short q = 0;
								if (temp.rewarItem.quantity > 1) {
									q = temp.rewarItem.quantity;
								}
								gIcon.setNumber(q);
							} else {
								gIcon.setIconData(GameView.moneySet,
										-temp.rewardtype - 1, 0,
										3);
							}
						}

						GLabel gLabel = (GLabel) clone
								.getJavaChildByEvent(18411);
						if (gLabel != null) {
							gLabel.setText(i + 1 + "");
						}

						gIcon = (GIcon) clone
								.getJavaChildByEvent(18408);
						if (gIcon != null) {
							// The same mapping applies to the required currency: needmoneytype -2
							// selects money frame 1.
							gIcon.setIconData(GameView.moneySet,
									-temp.needmoneytype - 1, 0,
									3);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18407);
						if (gLabel != null) {
							String desc = "Y\u00EAu c\u1EA7u";
							gLabel.setText(desc);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18409);
						if (gLabel != null) {
							gLabel.setText("" + temp.needmoney);
						}

						gLabel = (GLabel) clone
								.getJavaChildByEvent(18410);
						if (gLabel != null) {
							String achive = "Ch\u01b0a \u0111\u1ea1t";
							// Label order: a true getFromTypeArrayIsCanGet for the row's
							// rewardtypeid wins first. Otherwise status 0 together with a reached
							// total picks one text, status 1 picks another, and any other case
							// keeps the default.
							boolean canget = cost.getFromTypeArrayIsCanGet(
									(byte) temp.rewardtypeid);
							if (canget) {
								achive = "\u0110\u00e3 nh\u1eadn";
							} else {
								boolean isShow = false;
								// Each currency type (-1, -2, -3) is checked against the row's own
								// totalmoney1/2/3, not the event's. Example: type -2, needmoney
								// 500, totalmoney2 600 sets isShow.
								if (temp.status == 0) {
									if (temp.needmoneytype == -1) {
										if (temp.needmoney <= temp.totalmoney1) {
											isShow = true;
										}
									}
									if (temp.needmoneytype == -2) {
										if (temp.needmoney <= temp.totalmoney2) {
											isShow = true;
										}
									}
									if (temp.needmoneytype == -3) {
										if (temp.needmoney <= temp.totalmoney3) {
											isShow = true;
										}
									}
									if (isShow) {
										achive = "Kh\u00f4ng \u0111\u01b0\u1ee3c nh\u1eadn";
									}

								} else {
									if (temp.status == 1) {
										achive = "\u0110\u01b0\u1ee3c nh\u1eadn";
									}
								}

							}
							gLabel.setText(achive);
						}

						gWindow.add(clone);
					}
				}
			}
			gWindow.show();
		} catch (Exception e) {
		}

	}

	/**
	 * Refreshes the escort board taken from GameWorld.gameMap.getEscortUI(); its obj must be a
	 * UIObject holding an Escort. With initLayout true, it also marks blocked cells, places the
	 * escort and robber models over their cells, and sets the timer position. Cell icons are
	 * refreshed on every call.
	 */
	public static void updateDataToEscortUI(boolean initLayout) {
		try {
			UIHandler uIHandler = GameWorld.gameMap.getEscortUI();
			if (uIHandler == null) {
				return;
			}
			UIObject uiObj = (UIObject) uIHandler.getObj();
			if (uiObj == null) {
				return;
			}

			Escort escort = uiObj.getEscort();

			if (escort == null) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(9001);
			if (mainWindow == null) {
				return;
			}
			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			if (initLayout) {
				mainWindow.setXYMove(true);

				byte escortEvent[][] = escort.getEventList();
				// Event cell (i, j) maps to child i*4+j, so rows are four cells wide: (1, 2) is
				// child 6. A negative entry makes that cell unoperable.
				for (int i = 0; i < escortEvent.length; ++i) {
					for (int j = 0; j < escortEvent[i].length; ++j) {
						if (escortEvent[i][j] < 0) {
							mainWindow.getJavaChild(i * 4 + j).setUnOperate();
						}
					}
				}

				{
					ListPlayer temp = escort.getEscortModel();
					if (temp != null) {
						// The model's current cell index picks the child whose absolute rectangle
						// becomes the model's drawing area.
						GWidget tempG = mainWindow.getJavaChild(escort
								.getIndexNow(temp));
						escort.setAbsByGWidget(tempG.getAbsX(),
								tempG.getAbsY(), tempG.getW(), tempG.getH(),
								temp);
					}
				}

				{
					ListPlayer temp = escort.getEscortRobModel();
					if (temp != null) {
						GWidget tempG = mainWindow.getJavaChild(escort
								.getIndexNow(temp));
						escort.setAbsByGWidget(tempG.getAbsX(),
								tempG.getAbsY(), tempG.getW(), tempG.getH(),
								temp);
					}
				}

				{// 时间
					GWidget temp = uIHandler
							.getGWidgetByEventType(9004);
					// The timer is drawn 2 pixels inside widget 9004's absolute corner.
					escort.setTimeXY(temp.getAbsX() + 2,
							temp.getAbsY() + 2);
				}
			}

			// Child i gets frame getEventImage(i) from the escort's image set.
			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				GIcon gicon = (GIcon) mainWindow.getJavaChild(i);
				if (gicon != null) {
					gicon.isShow();
					gicon.setIconData(escort.getImageSet(),
							escort.getEventImage(i), 0,
							3);
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Fills a fixed set of robbery slots, one per window child. Slot i takes element i of v, or
	 * null when i is past the end. A null slot gets empty text, a hidden 8904 label and a null
	 * obj, so selection code sees it as empty.
	 */
	public static void updateDataToEscortRobListUI(UIHandler uIHandler2,
			Vector v) {
		try {
			UIHandler uIHandler = (UIHandler) uIHandler2;
			if (uIHandler == null) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(8901);
			if (mainWindow == null) {
				return;
			}

			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				Escort temp = null;
				if (!Tool.isArrayIndexOutOfBounds(i, v)) {
					temp = (Escort) v.elementAt(i);
				}
				GContainer gContainer = (GContainer) mainWindow
						.getJavaChild(i);
				gContainer.setObj(temp);

				GLabel gLabel = (GLabel) gContainer
						.getJavaChildByEvent(8903);
				if (gLabel != null) {
					String str = "";
					if (temp != null) {
						str = temp.getSimpleDesc();
					}
					gLabel.setText(str);
				}

				gLabel = (GLabel) gContainer
						.getJavaChildByEvent(8904);
				if (gLabel != null) {
					boolean is = false;
					if (temp != null) {
						is = true;
					}
					gLabel.setShow(is);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills team slots from the model array; a null or empty array leaves the window unchanged.
	 * Slots past v.length get a null model, and each slot's container keeps its model as obj
	 * before updateDataToModelInfo draws it.
	 */
	public static void updateDataToEscortTeamUI(UIHandler uIHandler2,
			Model[] v) {
		try {
			UIHandler uIHandler = (UIHandler) uIHandler2;
			if (uIHandler == null) {
				return;
			}
			if (v == null) {
				return;
			}
			if (v.length <= 0) {
				return;
			}

			GWindow mainWindow = uIHandler
					.getGWindowByEventType(9301);
			if (mainWindow == null) {
				return;
			}

			if (mainWindow.focusWidget == null) {
				mainWindow.setFirstFocus();
			}

			for (int i = 0; i < mainWindow.getChildNum(); ++i) {
				Model temp = null;
				if ((i >= 0) && (i <= v.length - 1)) {
					temp = v[i];
				}
				GContainer gContainer = (GContainer) mainWindow
						.getJavaChild(i);
				gContainer.setObj(temp);

				updateDataToModelInfo(gContainer, temp,
						0);
			}
		} catch (Exception e) {
		}
	}

    /**
     * Shows one upgrade entry, or clears every field when gameUpGrade is null. The title label
     * wraps the title in brackets. The second label shows the title when mapid is positive and
     * status is 0, a level line when status is 1, and is emptied otherwise; for example status 1
     * and level 30 passes "30" to Utilities.manageString with a format holding %U.
     */
    public static void updateDataToGameUpGradeUIInfo(UIHandler uiHandler, GameUpGrade gameUpGrade) {
        String str;
        String str2;
        GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(11908);
        if (gLabel != null) {
            if (gameUpGrade != null) {
                str = "【" + gameUpGrade.title + "】";
            } else {
                str = "";
            }
            gLabel.setText(str);
        }
        GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(11909);
        if (gLabel2 != null) {
            if (gameUpGrade != null && gameUpGrade.mapid > 0 && gameUpGrade.status == 0) {
                str2 = gameUpGrade.title;
            } else if (gameUpGrade != null && gameUpGrade.status == 1) {
                str2 = Utilities.manageString("Cấp hủy khóa Lv %U ", String.valueOf(gameUpGrade.level));
            } else {
                str2 = "";
            }
            gLabel2.setText(str2);
        }
        GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(11911);
        if (gLabel3 != null) {
            // Uses the same condition as the second label's first branch, so the fixed transfer
            // text is shown and filled only when that label shows the title.
            boolean showTransfer = gameUpGrade != null && gameUpGrade.mapid > 0 && gameUpGrade.status == 0;
            gLabel3.setShow(showTransfer);
            if (showTransfer) {
                gLabel3.setText("(Dịch chuyển)");
            } else {
                gLabel3.setText("");
            }
        }
        GTextArea gTextArea = (GTextArea) uiHandler.getGWidgetByEventType(11910);
        if (gTextArea != null) {
            // A null entry empties the description as well, so no stale text from an earlier entry
            // remains.
            gTextArea.setText(gameUpGrade != null ? gameUpGrade.desc : "");
        }
    }

    public static void updateDataToGoodNewTypeUI(UIHandler uiHandler, int i, Vector vector) {
    }

    /**
     * Passes true, which makes the private overload reset the page data through the UIObject and
     * never touch the item window.
     */
    public static void updateDataToGoodTypeUI(UIHandler uiHandler) {
        updateDataToGoodTypeUI(uiHandler, (Vector) null, true);
    }

    /**
     * Passes false, so the vector is drawn into item window 15301 and the player's money is
     * refreshed, with no page reset.
     */
    public static void updateDataToGoodTypeUI(UIHandler uiHandler, Vector vector) {
        updateDataToGoodTypeUI(uiHandler, vector, false);
    }

    /**
     * z picks between a page reset and filling the window from vector. Nothing happens when the
     * handler or its UIObject is null, and exceptions are swallowed.
     */
    private static void updateDataToGoodTypeUI(UIHandler uiHandler, Vector vector, boolean z) {
        if (uiHandler != null) {
            try {
                UIObject uIObject = (UIObject) uiHandler.getObj();
                if (uIObject != null) {
                    if (z) {
                        uIObject.doResetPageData();
                        return;
                    }
                    updateDataToItemWindow(uiHandler.getGWindowByEventType(15301), vector);
                    updateDataToPlayerMoney(uiHandler, GameWorld.myPlayer);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes the grade and level filter labels, then either prepares a paged search (z2) or
     * fills the category icon grid (z). z2 is checked first and always returns, so z has no effect
     * when z2 is true.
     */
    public static void updateDataToGoodsBuy(UIHandler uiHandler, boolean z, boolean z2) {
        if (uiHandler != null) {
            try {
                getStringByGWidgetEvent(uiHandler, 6802, true);
                byte b = 0;
                GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(6804);
                if (gLabel != null) {
                    // The Byte attached to the grade label is the remembered grade selection; it
                    // starts at 3 on first use, and its value is kept in b to tint the category
                    // icons later.
                    if (gLabel.getObj() == null) {
                        gLabel.setObj(new Byte((byte) 3));
                    }
                    byte byteValue = ((Byte) gLabel.getObj()).byteValue();
                    gLabel.setLabelColor(Define.getGradeColor(byteValue));
                    gLabel.setText(Define.getGradeString(byteValue, false));
                    b = byteValue;
                }
                GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(6806);
                if (gLabel2 != null) {
                    // The level filter likewise keeps its selection in the attached Byte, starting
                    // at 0.
                    if (gLabel2.getObj() == null) {
                        gLabel2.setObj(new Byte((byte) 0));
                    }
                    gLabel2.setText(Define.getGoodsLevelText(((Byte) gLabel2.getObj()).byteValue()));
                }
                if (z2) {
                    GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(20701);
                    if (gLabel3 != null) {
                        Byte b2 = new Byte((byte) 0);
                        // The type filter starts at 0 when nothing is attached yet; an existing
                        // selection is left in place.
                        if (gLabel3.getObj() == null) {
                            gLabel3.setObj(b2);
                        }
                        gLabel3.setText(Define.getGoodsTypeText(((Byte) gLabel3.getObj()).byteValue()));
                    }
                    UIObject uIObject = (UIObject) uiHandler.getObj();
                    if (uIObject != null) {
                        GWindow gWindowByEventType = uiHandler.getGWindowByEventType(20704);
                        if (gWindowByEventType != null) {
                            // Page size equals the number of child slots in window 20704, and the
                            // search criteria built by ShopItem.getGoodsFindDataByUI are stored on
                            // the UIObject for the paging code.
                            uIObject.setPageDisplayNum(gWindowByEventType.getChildNum());
                            uIObject.object = ShopItem.getGoodsFindDataByUI(uiHandler, z2);
                            // The entered search text moves from label 6802 to label 20706, with
                            // text 166 as fallback when it is blank; clearing 6802 afterwards
                            // means the next search starts with an empty field.
                            String text = GameText.getText(166);
                            GLabel gLabel4 = (GLabel) uiHandler.getGWidgetByEventType(6802);
                            if (gLabel4 != null) {
                                if (!Tool.isNullText(gLabel4.getText())) {
                                    text = gLabel4.getText();
                                }
                                gLabel4.setText("");
                            }
                            GLabel gLabel5 = (GLabel) uiHandler.getGWidgetByEventType(20706);
                            if (gLabel5 != null) {
                                gLabel5.setText(text);
                            }
                            // Both page flags are set to false before doResetPageData, so the
                            // reset runs with them already in place.
                            uIObject.setPageClientData(false);
                            uIObject.setPageRequestUpdate(false);
                            uIObject.doResetPageData();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (z) {
                    GWindow gWindowByEventType2 = uiHandler.getGWindowByEventType(6801);
                    if (gWindowByEventType2 != null) {
                        // Re-applies the window's current focus index before the icons are
                        // refilled.
                        gWindowByEventType2.setFocus(gWindowByEventType2.focusIndex);
                        int childNum = gWindowByEventType2.getChildNum();
                        for (int i = 0; i < childNum; i++) {
                            GIcon gIcon = (GIcon) gWindowByEventType2.getJavaChild(i);
                            if (gIcon != null) {
                                // Slot i gets goods type i + 1 (types are 1-based) for its
                                // attached Byte and text, while the icon comes from
                                // Define.getGoodsIcon(i); for example slot 0 holds type 1 and icon
                                // index 0's icon.
                                int i2 = i + 1;
                                gIcon.setObj(new Byte((byte) i2));
                                gIcon.setText(Define.getGoodsTypeText(i2));
                                int goodsIcon = Define.getGoodsIcon(i);
                                // A negative grade is drawn as 0; b also stays 0 when grade label
                                // 6804 does not exist.
                                if (b < 0) {
                                    b = 0;
                                }
                                gIcon.setIconIndex(goodsIcon, b);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * With z true, rebuilds the list rows of window 6825 from GameWorld.shopList; in every case
     * the four detail labels then follow the ShopItem attached to the window's focused row.
     */
    public static void updateDataToGoodsPurchase(UIHandler uIHandler, boolean z) {
        if (uIHandler != null) {
            try {
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(6825);
                if (gWindowByEventType != null) {
                    if (z) {
                        int childNum = gWindowByEventType.getChildNum();
                        int i = 0;
                        while (true) {
                            if (i >= childNum) {
                                break;
                            }
                            // Rows past the end of the shop list get null, which shows the fixed
                            // empty text and icon -1; with 3 items and 5 rows, rows 3 and 4 are
                            // shown empty.
                            ShopItem shopItem = Tool.isArrayIndexOutOfBounds(i, GameWorld.shopList) ? null : (ShopItem) GameWorld.shopList.elementAt(i);
                            GLinePanel gLinePanel2 = (GLinePanel) gWindowByEventType.getJavaChild(i);
                            if (gLinePanel2 != null) {
                                gLinePanel2.setObj(shopItem);
                                GLabel gLabel = (GLabel) gLinePanel2.getJavaChildByEvent(6809);
                                if (gLabel != null) {
                                    gLabel.setText(shopItem != null ? shopItem.name : "Không có vật phẩm");
                                }
                                GIcon gIcon = (GIcon) gLinePanel2.getJavaChildByEvent(6810);
                                if (gIcon != null) {
                                    gIcon.setIconIndex(shopItem != null ? shopItem.bagIcon : -1, shopItem != null ? shopItem.grade : -1);
                                }
                            }
                            i++;
                        }
                        // Focus is set only when none exists, so a row already selected stays
                        // selected after the rows are refilled.
                        if (gWindowByEventType.focusWidget == null) {
                            gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                        }
                        // Window 6826 must hold GLabels as its first two children; they get header
                        // texts 123 and 124.
                        GWindow gWindowByEventType2 = uIHandler.getGWindowByEventType(6826);
                        if (gWindowByEventType2 != null) {
                            ((GLabel) gWindowByEventType2.getJavaChild(0)).setText(GameText.getText(123));
                            ((GLabel) gWindowByEventType2.getJavaChild(1)).setText(GameText.getText(124));
                        }
                    }
                    // Details come from the object attached to the focused row; a row holding null
                    // empties all four labels.
                    ShopItem shopItem2 = (ShopItem) gWindowByEventType.focusWidget.getObj();
                    GLabel gLabel2 = (GLabel) uIHandler.getGWidgetByEventType(6821);
                    if (gLabel2 != null) {
                        // Shows purchased count over total quantity, for example 2/10.
                        gLabel2.setText(shopItem2 != null ? shopItem2.goodPurchaseCount + "/" + shopItem2.quantity : "");
                    }
                    GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(6822);
                    if (gLabel3 != null) {
                        // expireTime is narrowed to int and formatted by Utilities.getTimeStrByMin
                        // as a minute count.
                        gLabel3.setText(shopItem2 != null ? Utilities.getTimeStrByMin((int) shopItem2.expireTime, true) : "");
                    }
                    GLabel gLabel4 = (GLabel) uIHandler.getGWidgetByEventType(6823);
                    if (gLabel4 != null) {
                        gLabel4.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money1).toString() : "");
                    }
                    GLabel gLabel5 = (GLabel) uIHandler.getGWidgetByEventType(6824);
                    if (gLabel5 != null) {
                        gLabel5.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money3).toString() : "");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears the pending order item, fills the purchase-type rows of window 6818, and sets label
     * 6819's text by which tab str names.
     */
    public static void updateDataToGoodsPurchaseTypeWindow(UIHandler uIHandler, String str) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    uIObject.setOrderItem(null);
                    GWindow gWindowByEventType = uIHandler.getGWindowByEventType(6818);
                    if (gWindowByEventType != null) {
                        gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                        int childNum = gWindowByEventType.getChildNum();
                        for (int i = 0; i < childNum; i++) {
                            GLinePanel gLinePanel = (GLinePanel) gWindowByEventType.getJavaChild(i);
                            if (gLinePanel != null) {
                                // Row i stores the purchase type and text for i + 1, while its
                                // icon comes from Define.getPurchaseIcon(i).
                                int i2 = i + 1;
                                gLinePanel.setObj(new Byte(Define.getPurchaseType(i2)));
                                GLabel gLabel = (GLabel) gLinePanel.getJavaChildByEvent(6809);
                                if (gLabel != null) {
                                    gLabel.setText(Define.getPurchaseTypeText(i2));
                                }
                                GIcon gIcon = (GIcon) gLinePanel.getJavaChildByEvent(6810);
                                if (gIcon != null) {
                                    gIcon.setIconIndex(Define.getPurchaseIcon(i), 0);
                                }
                            }
                        }
                        GLabel gLabel2 = (GLabel) uIHandler.getGWidgetByEventType(6819);
                        if (gLabel2 != null) {
                            // str must be non-null; a null str throws inside the try and this
                            // label is left as it was. Text other than texts 114 and 115 also
                            // leaves the label unchanged.
                            if (str.equals(GameText.getText(114))) {
                                gLabel2.setText("Xem đơn hàng");
                            } else if (str.equals(GameText.getText(115))) {
                                gLabel2.setText("Thu mua");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Entry point for the goods screen: the text of the focused tab label decides which updaters
     * run. z with status flag 1024 set also resets or initialises the page data for that tab.
     */
    public static void updateDataToGoodsUI(UIHandler uIHandler, boolean z) {
        if (uIHandler != null) {
            try {
                GWindow gWindowByEventType = uIHandler.getGWindowByEventType(240);
                if (gWindowByEventType != null) {
                    // Focus is re-applied first so focusWidget matches focusIndex before it is
                    // read as the tab label.
                    gWindowByEventType.setFocus(gWindowByEventType.focusIndex);
                    GLabel gLabel = (GLabel) gWindowByEventType.focusWidget;
                    if (gLabel != null) {
                        String text = gLabel.getText();
                        // The goods widgets are rebuilt for this tab and the equip message is
                        // cleared before any tab data is written into them.
                        delAndAddGWidgetToGoods(uIHandler, text);
                        UIAction.processEquipMessageClear(uIHandler);
                        boolean isStatusFlag = uIHandler.isStatusFlag(1024);
                        UIObject uIObject = (UIObject) uIHandler.getObj();
                        if (uIObject != null) {
                            GWindow gWindow = (GWindow) uIHandler.getGWidgetByEventType(20704);
                            if (text.equals(GameText.getText(62))) {
                                // Page size is set and the search prepared before doResetPageData.
                                // Because the flag passed as z2 is true here, updateDataToGoodsBuy
                                // takes its search branch, and the following call with the same
                                // flag does too; the category grid is filled only when flag 1024
                                // is clear.
                                if (z && gWindow != null && isStatusFlag) {
                                    uIObject.setPageDisplayNum(gWindow.getChildNum());
                                    updateDataToGoodsBuy(uIHandler, false, isStatusFlag);
                                    uIObject.doResetPageData();
                                }
                                updateDataToGoodsBuy(uIHandler, true, uIHandler.isStatusFlag(1024));
                            } else if (text.equals(GameText.getText(113))) {
                                updateDataToPlayerEquipUI(uIHandler, GameWorld.myPlayer, true);
                            } else if (text.equals(GameText.getText(114))) {
                                // The order and purchase tabs both rebuild the purchase-type
                                // window first; page initialisation runs only when z and flag 1024
                                // are both set, after the order item is cleared.
                                updateDataToGoodsPurchaseTypeWindow(uIHandler, text);
                                updateDataToPlayerEquipUI(uIHandler, GameWorld.myPlayer, true);
                                if (z && isStatusFlag) {
                                    uIObject.setOrderItem(null);
                                    UIAction.processGoodsInitPage(uIHandler, text);
                                }
                            } else if (text.equals(GameText.getText(115))) {
                                updateDataToGoodsPurchaseTypeWindow(uIHandler, text);
                                updateDataToGoodsPurchase(uIHandler, true);
                                if (z && isStatusFlag) {
                                    uIObject.setOrderItem(null);
                                    UIAction.processGoodsInitPage(uIHandler, text);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the Authentication held as the UIObject's object in the identity screen; nothing is
     * written when the handler, its UIObject or that object is null.
     */
    public static void updateDataToIdentifyUI(UIHandler uiHandler) {
        String str;
        if (uiHandler != null) {
            try {
                UIObject uIObject = uiHandler.getUIObject();
                if (uIObject != null) {
                    Authentication object = (Authentication) uIObject.object;
                    if (object != null) {
                        GLabel gLabel = (GLabel) uiHandler.getGWidgetByEventType(17402);
                        if (gLabel != null) {
                            String str2 = "Kiểm tra thông tin";
                            // Three button texts: not in update mode, update mode with isModify,
                            // and update mode without it.
                            if (object.isUpdate) {
                                str2 = object.isModify ? "Tải thông tin mới" : "Sửa thông tin";
                            }
                            gLabel.setText(str2);
                        }
                        GLabel gLabel2 = (GLabel) uiHandler.getGWidgetByEventType(17406);
                        if (gLabel2 != null) {
                            // The attached Byte starts at 0, but the shown text always comes from
                            // object.selectindex.
                            if (gLabel2.getObj() == null) {
                                gLabel2.setObj(new Byte((byte) 0));
                            }
                            gLabel2.setLabelColor(15066597);
                            gLabel2.setText(Authentication.getIdentifyTypeByIndex(object.selectindex, true));
                        }
                        GLabel gLabel3 = (GLabel) uiHandler.getGWidgetByEventType(17403);
                        if (gLabel3 != null) {
                            gLabel3.setLabelColor(15066597);
                            gLabel3.setText(object.cardNum);
                        }
                        GLabel gLabel4 = (GLabel) uiHandler.getGWidgetByEventType(17404);
                        if (gLabel4 != null) {
                            gLabel4.setLabelColor(15066597);
                            gLabel4.setText(object.cardDate);
                        }
                        GTextArea gTextArea = (GTextArea) uiHandler.getGWidgetByEventType(17405);
                        if (gTextArea != null) {
                            String identifyTypeByIndex = Authentication.getIdentifyTypeByIndex(object.selectindex, false);
                            // In update mode a fixed note about the edit process is appended on a
                            // new line after the type description.
                            if (object.isUpdate) {
                                str = identifyTypeByIndex + "\nChú ý: Quy trình sửa là điền thông tin đã duyệt và tải ảnh, thành công sẽ tiến hành sửa.";
                            } else {
                                str = identifyTypeByIndex;
                            }
                            gTextArea.setText(str);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills an item detail panel; a null item, or one with status bit 512, empties its fields.
     * Price widgets are written only for a ShopItem or a null item, so a plain Item leaves them as
     * they were.
     */
    public static void updateDataToItemInfo(GContainer gContainer, Item item) {
        if (gContainer != null) {
            // An item with status bit 512 set is handled exactly like null, so the panel shows no
            // item.
            Item item2 = (item == null || !item.isStatusBit(512)) ? item : null;
            GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(918);
            if (gLabel != null) {
                String str = "";
                if (item2 != null) {
                    str = item2.name;
                    // Upgrade items get a colored suffix through PowerString, which is why the
                    // label is set with setPowerText instead of setText.
                    if (item2.isUpgradeItem) {
                        str = str + PowerString.makeColorString("(Tiến bậc)", 16776960);
                    }
                }
                gLabel.setPowerText(str);
            }
            GIcon gIcon = (GIcon) gContainer.getJavaChildByEvent(917);
            if (gIcon != null) {
                gIcon.setShow(isShowItemIcon(item2));
                gIcon.setIconIndex(item2 != null ? item2.bagIcon : -1, item2 != null ? item2.grade : -1);
                gIcon.setNumber(item2 != null ? item2.quantity : -1);
                // The icon is masked only for a ShopItem whose allCount is 0; other items and null
                // are never masked.
                gIcon.setMask((item2 instanceof ShopItem) && ((ShopItem) item2).allCount == 0);
            }
            if (item2 == null || (item2 instanceof ShopItem)) {
                ShopItem shopItem2 = (ShopItem) item2;
                GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(911);
                if (gLabel2 != null) {
                    gLabel2.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money1).toString() : "");
                }
                GIcon gIcon2 = (GIcon) gContainer.getJavaChildByEvent(914);
                if (gIcon2 != null) {
                    gIcon2.setShow(isShowItemIcon(item2));
                }
                GLabel gLabel3 = (GLabel) gContainer.getJavaChildByEvent(913);
                if (gLabel3 != null) {
                    gLabel3.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.money3).toString() : "");
                }
                GIcon gIcon3 = (GIcon) gContainer.getJavaChildByEvent(916);
                if (gIcon3 != null) {
                    gIcon3.setShow(isShowItemIcon(item2));
                }
                GLabel gLabel4 = (GLabel) gContainer.getJavaChildByEvent(961);
                if (gLabel4 != null) {
                    // The combined price comes from getPrice and its icon from getMoneyIconIndex,
                    // with -1 clearing the icon when there is no item.
                    gLabel4.setText(shopItem2 != null ? new StringBuilder().append(shopItem2.getPrice()).toString() : "");
                }
                GIcon gIcon4 = (GIcon) gContainer.getJavaChildByEvent(962);
                if (gIcon4 != null) {
                    gIcon4.setIconIndex(shopItem2 != null ? shopItem2.getMoneyIconIndex() : -1);
                }
            }
        }
    }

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

	/* ================================= 扭蛋活动相关 ================================= */

	//更新UI动态组件数据
	public static void updateDataToLotteryDrawUI(UIHandler uiHandler, boolean isChangeTab)
	{
		if(uiHandler == null)
			return;
		try
		{
			GContainer frame = uiHandler.getFrameContainer();
			
			if(isChangeTab)
			{
				// On a tab change both content panels are detached first, so only the one for the
				// selected tab is added back below.
				GWidget nowGW = uiHandler.getGWidgetByEventType(20912);
				frame.remove(nowGW, false);
				GWidget historyGW = uiHandler.getGWidgetByEventType(21001);
				frame.remove(historyGW, false);
			}
			
			GWindow tabW = (GWindow)uiHandler.getGWindowByEventType(20901);
			// Falls back to the 20902 tab when there is no tab window or nothing has focus; with
			// focus on the 20903 tab the history branch is taken.
			int tabEvent = 20902;
			if(tabW != null && tabW.focusWidget != null)
			{
				tabEvent = tabW.focusWidget.getEventType();
			}
			if(tabW != null )
			{
				GWidget tabGW = tabW.getJavaChildByEvent(tabEvent);
				// Re-applies focus to the child matching tabEvent so the highlighted tab and the
				// shown content agree.
				tabW.setFocus(tabGW);
			}
				

			if(isChangeTab)
			{
				switch(tabEvent)
				{
					case 20902:
						frame.add(uiHandler.getGWidgetByEventType(20912));
						break;
					case 20903:
					{
						GWidget historyGW = uiHandler.getGWidgetByEventType(21001);
						// The history panel is built lazily from layout 210 on its first visit,
						// registered with addEventGWidget, then looked up again so it can be
						// added.
						if(historyGW == null)
						{
							uiHandler.addEventGWidget(UIHandler.createUIFromXML(210));
							historyGW = uiHandler.getGWidgetByEventType(21001);
						}
						frame.add(historyGW);
					}
						break;
				}
				frame.show();
			}

			// Runs on every call, not only on tab changes, so the visible tab's data is refreshed
			// and subType follows the tab: 0 for 20902, 1 for 20903.
			switch(tabEvent)
			{
				case 20902:
					uiHandler.setSubType((short)0);//正在抽扭蛋tab
					UIHandler.updateDataToLotteryDrawNowUI(uiHandler);
					break;
				case 20903:
					uiHandler.setSubType((short)1);//得奖纪录tab
					UIHandler.updateDataToLotteryDrawHistoryUI(uiHandler);
					break;
			}

		}catch(Exception e)
		{}

	}

	//更新UI动态组件数据
	public static void updateDataToLotteryDrawNowUI(UIHandler uiHandler)
	{
		if(uiHandler == null)
			return;

		try
		{
		
			// Window 20911 holds one GContainer slot per player; each child is cast, so a child of
			// another class throws and ends the update.
			GWindow tabW = (GWindow)uiHandler.getGWidgetByEventType(20911);
			if(tabW == null)
				return;

			if(tabW.focusWidget == null)
				tabW.setFirstFocus();

			UIObject uiObject = uiHandler.getUIObject();
			if(uiObject == null)
				return;

			LotteryDraw lotteryDraw = uiObject.getLotteryDraw();
			if(lotteryDraw == null)
				return;

			GLabel label = (GLabel)uiHandler.getGWidgetByEventType(20913);
			if(label != null)
			{
				label.setText(lotteryDraw.strluckyNumber);
			}
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51A8);
			if(label != null)
			{
				label.setText("" + lotteryDraw.myResult);
			}
			
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51A9);
			if(label != null)
			{
				// The reward description goes through setPowerText, which takes formatted text;
				// with no item the label is cleared rather than left stale.
				if(lotteryDraw.item != null)
					label.setPowerText(lotteryDraw.item.getRewardDesc());
				else
					label.setText("");
			}	
				
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51AA);
			if(label != null)
			{
				label.setText("" + lotteryDraw.rewardMoney2);
			}
			label = (GLabel)uiHandler.getGWidgetByEventType(0x51AB);
			if(label != null)
			{
				label.setText("" + lotteryDraw.rewardMoney3);	
			}
			
			// Slot i is bound to getLotteryDrawPlayer(i); a null player gives an empty name and a
			// hidden marker, so leftover slots are cleared.
			for(int i = 0; i < tabW.getChildNum(); i++)
			{
				GContainer cotainer = (GContainer)tabW.getJavaChild(i);
				if(cotainer == null)
					continue;

				ListPlayer player = lotteryDraw.getLotteryDrawPlayer(i);
				cotainer.setObj(player);

				//显示玩家姓名
				label = (GLabel)cotainer.getJavaChildByEvent(20909);
				if(label != null)
				{
					label.setText(player != null ? player.getName() : "");
				}

				//有玩家时显示标记
				label = (GLabel)cotainer.getJavaChildByEvent(20910);
				if(label != null)
				{
					if(player != null)
					{
						label.setShow(true);
					}else
						label.setShow(false);
				}	

			}
		
		}catch(Exception e)
		{}

	}

	/* ================================= 邮件列表 ================================= */

	public static void updateDataToMailListUI(UIHandler uiHandler, Vector v)
	{
		GWindow w = (GWindow)uiHandler.getGWindowByEventType(2);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();

		// Panel i shows mail i of v; Tool.isArrayIndexOutOfBounds leaves mail null past the end,
		// e.g. 5 panels and 3 mails leave panels 3 and 4 blank.
		for(int i = 0; i < w.getChildNum(); i++)
		{
			Mail mail = null;
			if(!Tool.isArrayIndexOutOfBounds(i, v))
			{
				mail = (Mail)v.elementAt(i);
			}
			GLinePanel linePanel = (GLinePanel)w.getJavaChild(i);
			if(linePanel == null)
				continue;

			linePanel.setObj(mail);
			
			//设现该邮件标题
			GLabel label = (GLabel)linePanel.getJavaChildByEvent(6);
			if(label != null)
			{
				label.setText(mail != null ? mail.title : "");
			}
			//显示该邮件描述
			label = (GLabel)linePanel.getJavaChildByEvent(7);
			if(label != null)
			{
				label.setText(mail != null ? mail.getStatusDesc() : "");
			}
		}
	}

	/* ================================= 邮件接收 ================================= */

	public static void updateDataToMailReceUI(UIHandler uiHandler, Mail mail)
	{
		if(uiHandler == null)
			return;
		try
		{
		//发件人
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(5503);
		if(label != null)
		{
			label.setText(mail.getToName());
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(11298);
		if(label != null)
		{
			// The 11298 label is only ever hidden here, when type bit 32 is clear; nothing in this
			// method sets it visible again.
			if(!mail.isTypeBit(32))
			{
				label.setShow(false);
			}
		}
		//常态or新件
		label = (GLabel)uiHandler.getGWidgetByEventType(5509);
		if(label != null)
		{
			// Bits are tested in order and the first match wins, so a mail with bits 1 and 64 both
			// set gets the bit-1 text.
			if(mail.isTypeBit(1))
				label.setText("Thư đã nhận");
			else if(mail.isTypeBit(64))
				label.setText("Thư trả lại");
			else if(mail.isTypeBit(128))
				label.setText("Thư xác nhận");
			else
				label.setText("Nhận thư");
		}
		//标题图标
		label = (GLabel)uiHandler.getGWidgetByEventType(5502);
		if(label != null)
		{
			// With bit 1 set the icon label's event type is replaced by 11082, which changes how
			// it is identified from then on.
			if(mail.isTypeBit(1))
				label.setEventType(11082);				//已读时候邮件图标
		}
		//发件人
		label = (GLabel)uiHandler.getGWidgetByEventType(5510);
		if(label != null)
		{
			if(mail.isTypeBit(1))
				label.setText("Người nhận:");				
			else
				label.setText("Người gửi:");	
		}
		
		GWindow w = (GWindow)uiHandler.getGWindowByEventType(5501);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();

		// i counts panels apart from k, so null attachments use no panel: attachItem {A, null, B}
		// fills panels 0 and 1.
		int i = 0;

		//如果带有附件
		for(int k = 0; mail.attachItem != null && k < mail.attachItem.length; k++)
		{
			if(mail.attachItem[k] == null)
				continue;

			Item item = mail.attachItem[k];
			// i advances even when the panel is missing, so the next attachment still moves on to
			// the next index; panels past the last attachment are left untouched.
			GLinePanel linePanel = (GLinePanel)w.getJavaChild(i++);
			if(linePanel == null)
				continue;

			linePanel.setObj(item);
				
			//设置物品图标
			GIcon icon = (GIcon)linePanel.getJavaChildByEvent(5506);
			if(icon != null)
			{
				icon.setIconIndex(item.bagIcon, item.grade);
				// A count is drawn only for stacks above 1.
				if(item.quantity > 1)
					icon.setNumber(item.quantity);
			}
			label = (GLabel)linePanel.getJavaChildByEvent(5507);
			if(label != null)
			{
				String data = item.name;
				if(item.isUpgradeItem)
					data += PowerString.makeColorString("(Tiến bậc)", 16776960);
				
				label.setPowerText(data);
			}
		}

			//显示金钱变化
			int money1 = mail.money1;
			int money2 = mail.money2;
			int money3 = mail.money3;
			GContainer container = (GContainer)uiHandler.getGWidgetByEventType(5512);
			UIHandler.setMoneyChangeGWidget(new int[]{money1, money2, money3}, container, true);

			//显示需要费用
			money1 = mail.reqMoney1;
			money2 = mail.reqMoney2;
			money3 = mail.reqMoney3;
			container = (GContainer)uiHandler.getGWidgetByEventType(5513);
			UIHandler.setMoneyChangeGWidget(new int[]{money1, money2, money3}, container, true);
		
			//显示正文
			GTextArea textPane = (GTextArea)uiHandler.getGWidgetByEventType(5504);
			if(textPane != null)
			{
				textPane.setText(mail.getContent());
			}

			//显示操作菜单
			//设置菜单内容
			w = (GWindow)uiHandler.getGWindowByEventType(5511);
			if(w != null)
			{
				Vector menuName = new Vector();
				Vector menuID = new Vector();
				// Fills menuName and menuID as parallel vectors; index i of one pairs with index i
				// of the other.
				Mail.getMailOperateMenu(mail, menuName, menuID);
			
				i = 0;
				// Children are walked from last to first, so entry 0 lands on the last label: with
				// 4 labels and 2 entries, children 3 and 2 get entries 0 and 1, and children 1 and
				// 0 are hidden.
				for(int j = w.getChildNum() - 1; j >= 0; j--)
				{
					label = (GLabel)w.getJavaChild(j);
					if(label == null)
						continue;
			
					if(Tool.isArrayIndexOutOfBounds(i, menuName))
					{	
						label.setShow(false);
						continue;
					}
					String name = (String)menuName.elementAt(i);
					Integer id = (Integer)menuID.elementAt(i);
					i++;
					label.setText(name);
					// The Integer id is attached to the label so a later handler can read which
					// operation was chosen.
					label.setObj(id);
				}
			}
		}catch(Exception e)
		{}
	}

	/* ================================= 邮件发送 ================================= */

	public static void updateDataToMailSendUI(UIHandler uiHandler)
	{
		if(uiHandler == null)
			return;

		try
		{
		UIObject uiObject = uiHandler.getUIObject();
		if(uiObject == null)
			return;

		// The send screen reads its mail from the UIObject, unlike the read screen, which is given
		// it.
		Mail mail = uiObject.getMail();
		if(mail == null)
			return;
		
		//设置收件人姓名
		GLabel label = (GLabel)uiHandler.getGWidgetByEventType(5);
		if(label != null)
		{
			label.setText(mail.getToName(true));
		}

		//显示金钱
		label = (GLabel)uiHandler.getGWidgetByEventType(7);
		if(label != null)
		{
			// Only money1 and money3, with their matching fees, are shown; money2 has no label
			// here.
			label.setText("" + mail.money1);
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(8);
		if(label != null)
		{
			label.setText("" + mail.money3);
		}

		//显示需要费用
		label = (GLabel)uiHandler.getGWidgetByEventType(2);
		if(label != null)
		{
			label.setText("" + mail.reqMoney1);
		}
		label = (GLabel)uiHandler.getGWidgetByEventType(3);
		if(label != null)
		{
			label.setText("" + mail.reqMoney3);
		}

		//显示邮件正文
		GTextArea textPane = (GTextArea)uiHandler.getGWidgetByEventType(9);
		if(textPane != null)
		{
			textPane.setText(mail.getContent(true));
		}

		GWindow w = (GWindow)uiHandler.getGWindowByEventType(1);
		if(w == null)
			return;

		if(w.focusWidget == null)
			w.setFirstFocus();
		
		// k indexes attachments and advances only for GContainer children whose event type is one
		// of the four slot types, so other children consume no attachment.
		int k = 0;

		for(int i = 0; i < w.getChildNum(); i++)
		{
			GWidget widget = w.getJavaChild(i);
			if(widget == null)
				continue;

			if(!(widget instanceof GContainer))
				continue;

			if(widget.getEventType() != 0x000b
			 && widget.getEventType() != 0x0010
			 && widget.getEventType() != 0x0011
			 && widget.getEventType() != 0x0012)
				continue;

			Item item = null;
			// Once attachments run out the item stays null, and the slot gets icon index -1,
			// number 0, the placeholder text and a hidden 0x000e label.
			if(mail.attachItem != null && k >= 0 && k < mail.attachItem.length)
				item = mail.attachItem[k++];

			widget.setObj(item);

			GIcon icon = (GIcon)((GContainer)widget).getJavaChildByEvent(0x000c);
			if(icon != null)
			{
				icon.setIconIndex(item != null ? item.bagIcon : -1, item != null ? item.grade : -1);
				icon.setNumber(item != null && item.quantity > 1 ? item.quantity : 0);
			}

			label =  (GLabel)((GContainer)widget).getJavaChildByEvent(0x000d);
			if(label != null)
			{
				String data = "<Thêm đạo cụ>";
				if(item != null)
				{
					data = item.name;
					if(item.isUpgradeItem)
						data += PowerString.makeColorString("(Tiến bậc)", 16776960);
				}
				label.setPowerText(data);
			}

			label =  (GLabel)((GContainer)widget).getJavaChildByEvent(0x000e);
			if(label != null)
			{
				label.setShow(item != null ? true : false);
			}
		}
		}catch(Exception e)
		{}
	}

	/* ================================= 邮件主界面 ================================= */

	public static void updateDataToMailUI(UIHandler uiHandler)
	{
		try
		{
		Mail mail = uiHandler.getUIObject().getMail();

		short iType = uiHandler.getSubType();

		GLabel label;
			
		label = (GLabel)uiHandler.getGWidgetByEventType(6);
		// The title text is set only for subType 0.
		if(label != null && iType == 0)
		{
			label.setText("Hệ thống thư");
		}		

		GWindow w = (GWindow)uiHandler.getGWindowByEventType(1);
		if(w == null)
			return;

		w.takeAway();
		
		label = (GLabel)uiHandler.getGWidgetByEventType(2);
		// Label 2 and line panel 3 are passed to every tab and menu add call, so if either is
		// missing the method returns before show.
		if(label == null)
			return;
		
		GLinePanel linePanel = (GLinePanel)uiHandler.getGWidgetByEventType(3);
		if(linePanel == null)
			return;

		// Only subType 0 builds rows: three tab groups, each followed by menu rows that take a
		// newMailNum count or -1, a label text and event types 11271 to 11278.
		if(iType == 0)
		{
			UIHandler.addMailUITab(w, label, 55);
			
			UIHandler.addMailUIMenu(w, linePanel, -1, 68, "Viết thư", 11271);
			UIHandler.addMailUIMenu(w, linePanel, -1, 56, "Viết thư", 11272);
			
			UIHandler.addMailUITab(w, label, 43);
			
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[0], 48, "Xem", 11273);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[1], 46, "Xem", 11274);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[2], 45, "Xem", 11275);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[3], 47, "Xem", 11276);
			
			UIHandler.addMailUITab(w, label, 70);
			
			UIHandler.addMailUIMenu(w, linePanel, -1, 53, "Xem", 11277);
			UIHandler.addMailUIMenu(w, linePanel, mail.newMailNum[4], 49, "Xem", 11278);
		}

		// For any other subType the window is shown without rows being added.
		w.show();
		}catch(Exception e)
		{}
	}

	/**
	 * Fills the master-list view, and only fills the per-row master entries when masterType is
	 * false. It returns without changes if the handler, the player, the UIObject, its ListPlayer
	 * or window 20809 is missing, and any exception ends the update silently.
	 */
	public static void updateDataToMasterListUI(UIHandler uiHandler, boolean masterType) {
		try {
			Player player = GameWorld.myPlayer;
			if (uiHandler == null || player == null) {
				return;
			}
			UIObject uiObj = uiHandler.getUIObject();
			if (uiObj == null) {
				return;
			}
			ListPlayer lp = uiObj.getListPlayer();
			if (lp == null) {
				return;
			}
			GLabel glabel = (GLabel) uiHandler.getGWidgetByEventType(11304);
			// The header text is only replaced below level 40, so a player at level 40 or higher
			// keeps whatever text the label already had.
			if (glabel != null && player.getLevel() < 40) {
				glabel.setText("Ta mu\u1ed1n b\u00e1i s\u01b0");
			}
			GLabel iconJob = (GLabel) uiHandler.getGWidgetByEventType(20801);
			if (iconJob != null) {
				String iconStr;
				// With masterType true the job label gets a fixed string instead of the list's
				// master job string.
				if (masterType) {
					iconStr = "Ph\u00e1i";
				} else {
					iconStr = lp.getMasterJobStr();
				}
				iconJob.setText(iconStr);
			}
			GLabel helpMess = (GLabel) uiHandler.getGWidgetByEventType(20803);
			if (helpMess != null) {
				helpMess.setText(lp.getStatusStr());
			}
			GWindow gwin = uiHandler.getGWindowByEventType(20809);
			if (gwin == null) {
				return;
			}
			// Gives the window a focused child before its rows are filled.
			if (gwin.focusWidget == null) {
				gwin.setFirstFocus();
			}
			if (!masterType) {
				int i = 0;
				// Row i receives lp.getMasterListPlayer(i) as its object, so a null master leaves
				// that row with no object and blank name and level text.
				while (i < gwin.getChildNum()) {
					GContainer gcon = (GContainer) gwin.getJavaChild(i);
					if (gcon != null) {
						ListPlayer master = lp.getMasterListPlayer(i);
						gcon.setObj(master);
						String level = "";
						if (master != null) {
							// The master's level is substituted into text 177 and the job string
							// is appended; a level-35 master yields text 177 with 35 inserted,
							// followed by the job name.
							level = Utilities.manageString(GameText.getText(177), "" + master.getLevel())
									+ Define.getJobString(master.getJob());
						}
						GLabel iconLabel_showClient = (GLabel) gcon.getJavaChildByEvent(20806);
						GLabel iconLabel = (GLabel) gcon.getJavaChildByEvent(20808);
						// Both name labels start with icon settings 16384 and 8192 cleared and the
						// alternate label hidden, so icons left by a previous occupant of the row
						// don't persist.
						if (iconLabel_showClient != null) {
							iconLabel_showClient.setShow(true);
							if (iconLabel != null) {
								iconLabel.setSetting(16384, false);
								iconLabel.setSetting(8192, false);
								iconLabel.setShow(false);
							}
							String pname = "";
							iconLabel_showClient.setSetting(16384, false);
							iconLabel_showClient.setSetting(8192, false);
							if (master != null) {
								if (GameWorld.isVip(master)) {
									iconLabel_showClient.setIconValue(master.getVipLevel2(), 16384);
								}
								if (Tool.isBit(1, master.flag)) {
									iconLabel_showClient.setIconValue2((byte) 6, 8192);
								}
								pname = master.getName();
								// Offline masters are shown with the alternate label
								if (!master.isStatusBit(1)) {
									iconLabel_showClient.setShow(false);
									if (iconLabel != null) {
										iconLabel.setShow(true);
										if (Tool.isBit(1, master.flag)) {
											iconLabel.setIconValue2((byte) 6, 8192);
										}
									}
								}
							}
							// The name goes to both labels so whichever one is shown carries it.
							iconLabel_showClient.setText(pname);
							if (iconLabel != null) {
								iconLabel.setText(pname);
							}
						}
						GLabel labelLevel = (GLabel) gcon.getJavaChildByEvent(20807);
						if (labelLevel != null) {
							labelLevel.setText(master == null ? "" : level);
						}
					}
					i++;
				}
			}
		} catch (Exception e) {
		}
	}

	public static void updateDataToMerPetInnerUI(UIHandler uiHandler) {
	}

	public static boolean updateDataToMercenaryListUI(UIHandler uiEvent) {
		return updateDataToMercenaryListUI(uiEvent, null, true);
	}

	public static boolean updateDataToMercenaryListUI(UIHandler uiEvent, Vector pageObjList) {
		return updateDataToMercenaryListUI(uiEvent, pageObjList, false);
	}

	/**
	 * With nextPage true (the one-argument overload) it picks the row template, data source and
	 * header text. With false (the Vector overload) it fills every row from the given page. It
	 * returns false when a required widget is missing or slot type 0 has no page data, and true on
	 * any exception.
	 */
	private static boolean updateDataToMercenaryListUI(UIHandler uiEvent, Vector pageObjList, boolean nextPage) {
		if (uiEvent == null) {
			return false;
		}
		try {
			short slotType = uiEvent.getSubType();
			UIObject uiObj = uiEvent.getUIObject();
			if (uiObj == null) {
				return false;
			}
			GWindow list = uiEvent.getGWindowByEventType(6101);
			if (list == null) {
				return false;
			}
			if (list.focusWidget == null) {
				list.setFirstFocus();
			}
			GWindow slotContainer = uiEvent.getGWindowByEventType(240);
			// Unless the subtype is 0, the focused slot in window 240 overrides it: 11203 gives 2
			// but keeps 4, and 11213 gives 1. For example, subtype 4 focused on 11203 stays 4, and
			// subtype 2 focused on 11213 becomes 1.
			if (!(slotContainer == null || slotType == (short) 0)) {
				if (slotContainer.focusWidget == null) {
					slotContainer.setFirstFocus();
				}
				int eventType = slotContainer.focusWidget.getEventType();
				if (eventType == 11203) {
					slotType = slotType != (short) 4 ? (short) 2 : slotType;
				} else if (eventType == 11213) {
					slotType = (short) 1;
				}
			}
			if (nextPage) {
				GWidget item;
				// Types 2 and 4 use template 6103, types 1 and 0 use 6102, and any other type
				// finds no template and returns false.
				if (slotType == (short) 2 || slotType == (short) 4) {
					item = uiEvent.getGWidgetByEventType(6103);
				} else if (slotType == (short) 1 || slotType == (short) 0) {
					item = uiEvent.getGWidgetByEventType(6102);
				} else {
					item = null;
				}
				if (item == null) {
					return false;
				}
				list.updateJavaChild(item);
				Vector pageObjListRef = null;
				// Type 1 pages through uiObj.tempObjList, type 2 through the own player's bag pets
				// and type 4 through the bag pets of the UIObject's player; type 0 sets a null
				// list.
				if (slotType == (short) 1) {
					pageObjListRef = uiObj.tempObjList;
				} else if (slotType == (short) 2) {
					pageObjListRef = MyPet.doGetBagPetItem(GameWorld.myPlayer);
				} else if (slotType == (short) 4) {
					pageObjListRef = MyPet.doGetBagPetItem(uiObj.getPlayer());
				}
				uiObj.setPageObjList(pageObjListRef);
				GLabel stateLabel = (GLabel) uiEvent.getGWidgetByEventType(6106);
				if (slotType == (short) 2 || slotType == (short) 1 || slotType == (short) 4) {
					if (stateLabel != null) {
						stateLabel.setText("Tr\u1ea1ng th\u00e1i ");
					}
				} else if (stateLabel != null) {
					stateLabel.setText("Th\u1ef1c l\u1ef1c");
				}
				// Any non-zero type succeeds regardless of getPageData. Type 0 succeeds only when
				// getPageData is true; otherwise it shows an alert and returns false.
				if (uiObj.getPageData() || slotType != (short) 0) {
					return true;
				}
				alertMessage("Ti\u1ec7m Dung Binh t\u1ea1m ch\u01b0a c\u00f3 dung binh c\u00f3 th\u1ec3 thu\u00ea!");
				return false;
			}
			// The slot type is translated for updateDataToModelInfo: 1 gives 3, 2 and 4 give 2, 0
			// gives 4, and anything else stays 0.
			int uitype = 0;
			if (slotType == (short) 1) {
				uitype = 3;
			} else if (slotType == (short) 2 || slotType == (short) 4) {
				uitype = 2;
			} else if (slotType == (short) 0) {
				uitype = 4;
			}
			int i = 0;
			// Every row is rewritten, so with 5 rows and 3 entries rows 3 and 4 get null; entries
			// with tab status 64 are blanked as well.
			while (i < list.getChildNum()) {
				Player pet = null;
				if (!Tool.isArrayIndexOutOfBounds(i, pageObjList)) {
					pet = (Player) pageObjList.elementAt(i);
				}
				if (pet != null && pet.isTabStatus(64)) {
					pet = null;
				}
				GContainer item2 = (GContainer) list.getJavaChild(i);
				item2.setObj(pet);
				updateDataToModelInfo(item2, pet, uitype);
				i++;
			}
			return true;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * The condition window is cleared first because the builder appends one cloned label per
	 * condition, and labels from an earlier call would otherwise pile up.
	 */
	public static final void updateDataToMissionUI(UIHandler uiHandler, String des, String reDes, Vector listMission, Vector listValue) {
		GWindow conditionWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
		if (conditionWindow != null) {
			conditionWindow.clear();
		}
		updateDataToMissionUI(uiHandler, des, reDes, listMission, listValue, null);
	}

	private static final void updateDataToMissionUI(UIHandler uiHandler, String des, String reDes, Vector listMission, Vector listValue, Item[] itemRewards) {
		try {
			GContainer contentContainer = (GContainer) uiHandler.getGWidgetByEventType(3);
			if (contentContainer == null) {
				return;
			}
			// Subtype 15 selects the request layout: the guide sprite goes on the icon, and a
			// condition's number is appended to its text instead of being shown as an icon.
			boolean useIconRequest = uiHandler.getSubType() == 15;
			GWindow conditionWindow = (GWindow) uiHandler.getGWidgetByEventType(6);
			GLabel conditionLabel = (GLabel) uiHandler.getGWidgetByEventType(8);
			GLabel desLabel_client = (GLabel) uiHandler.getGWidgetByEventType(1);
			if (desLabel_client != null) {
				desLabel_client.setText(des);
			}
			GGameIcon iconPoint = (GGameIcon) uiHandler.getGWidgetByEventType(2);
			if (iconPoint != null) {
				Object source = null;
				UIObject uiObject = (UIObject) uiHandler.getObj();
				if (uiObject != null) {
					source = uiObject.getNpc();
				}
				if (source != null) {
					iconPoint.setSprite(GameSprite.cloneSprite(((NPC) source).getPlayerSprite()));
				}
				if (useIconRequest) {
					int offset = 0;
					if (SpriteGuide.srpiteGuide != null) {
						// Centres the icon on the guide sprite, minus 10: a width of 100 and an
						// icon width of 40 give (100-40)/2-10 = 20, and negative results are
						// clamped to 0.
						offset = ((SpriteGuide.srpiteGuide.getWidth() - iconPoint.getW()) / 2) - 10;
						if (offset < 0) {
							offset = 0;
						}
					}
					iconPoint.setData(GameSprite.createSimplePngSprite(SpriteGuide.srpiteGuide), true);
					iconPoint.setOffsetXY(offset, 0);
					iconPoint.setRotate(false);
				}
			}
			GContainer button = (GContainer) uiHandler.getGWidgetByEventType(4);
			GTextArea describeTextArea_client = (GTextArea) uiHandler.getGWidgetByEventType(5);
			GLabel conditionLabelClone;
			if (describeTextArea_client != null) {
				// With no rewards and at most two conditions, the condition window's unused height
				// goes to the description. For example, a max height of 120 and two labels of min
				// height 30 add 60.
				boolean isFullFreeRequest = (itemRewards == null || itemRewards.length <= 0) && listMission.size() <= 2;
				if (isFullFreeRequest && conditionLabel != null && conditionWindow != null) {
					int spacePreIcon = conditionWindow.getMaxH() - (conditionLabel.getMinH() * listMission.size());
					if (spacePreIcon > 0) {
						describeTextArea_client.setMaxHeight(describeTextArea_client.getMaxH() + spacePreIcon);
						describeTextArea_client.setH(describeTextArea_client.getMaxH());
					}
				}
				describeTextArea_client.setText(reDes);
			}
			// An empty reDes collapses the text area to zero height and removes it from the
			// content container.
			if (Tool.isNullText(reDes)) {
				describeTextArea_client.setMaxHeight(0);
				describeTextArea_client.setH(0);
				contentContainer.remove(describeTextArea_client, false);
			}
			GWindow winReward = (GWindow) uiHandler.getGWidgetByEventType(7);
			// Without rewards the reward window is collapsed and removed. Otherwise reward label i
			// (event 9) shows itemRewards[i], and labels beyond the array lose focus and text.
			if (itemRewards == null || itemRewards.length <= 0) {
				winReward.setMaxHeight(0);
				winReward.setH(0);
				contentContainer.remove(winReward, false);
			} else {
				for (int i = 0; i < winReward.getChildNum(); i++) {
					GLabel labelReward = (GLabel) winReward.getJavaChild(i);
					if (labelReward != null && labelReward.getEventType() == 9) {
						if (i >= itemRewards.length) {
							labelReward.setEnableFocus(0);
							labelReward.setText("");
						} else {
							Item reward = itemRewards[i];
							if (reward != null) {
								labelReward.setPowerText(reward.getRewardDesc());
								labelReward.setObj(reward);
							}
						}
					}
				}
				winReward.setFirstFocus();
			}
			// reHeight sums the button, description and reward heights. For example, with 30, 60
			// and 0 on a 320-pixel screen, more than two conditions cap the condition window at
			// 320-90-30 = 200.
			int tmp = 0;
			if (button != null) {
				tmp += button.getMaxH();
			}
			if (describeTextArea_client != null) {
				tmp += describeTextArea_client.getH();
			}
			int reHeight = tmp;
			if (winReward != null) {
				reHeight = tmp + winReward.getMaxH();
			}
			if (listMission.size() > 2 && conditionLabel != null && conditionWindow != null) {
				conditionWindow.setMaxHeight(GameCanvas.SCREEN_HEIGHT - reHeight - 30);
			}
			for (int j = 0; j < listMission.size(); j++) {
				// Each entry is an Object[] with the text at [0] and an optional Integer at [1];
				// null entries are skipped.
				Object[] objMission = (Object[]) listMission.elementAt(j);
				if (objMission != null) {
					conditionLabelClone = (GLabel) conditionLabel.getClone();
					String desT = (String) objMission[0];
					// In the request layout a positive number is appended as "(n)". In other
					// layouts the number's byte value becomes an icon under setting 1024.
					if (useIconRequest && objMission.length > 1) {
						int number = ((Integer) objMission[1]).intValue();
						if (number > 0) {
							desT = desT + "(" + number + ")";
						}
					}
					conditionLabelClone.setText(desT);
					if (objMission.length > 1 && !useIconRequest) {
						conditionLabelClone.setIconValue(((Integer) objMission[1]).byteValue(), 1024);
					}
					Object obj = null;
					// A non-empty listValue must hold at least as many elements as listMission; a
					// shorter one throws inside the loop, and the catch leaves the remaining
					// conditions unadded.
					if (listValue != null && listValue.size() > 0) {
						obj = listValue.elementAt(j);
					}
					conditionLabelClone.setObj(obj);
					conditionWindow.add(conditionLabelClone);
				}
			}
			conditionWindow.setFirstFocus();
			uiHandler.setActionGWidget(conditionWindow.focusWidget);
		} catch (Exception ex) {
		}
	}

	/**
	 * Passes -1 as the UI type, which matches none of the values 2, 3 and 4 that the mercenary
	 * list passes.
	 */
	public static void updateDataToModelInfo(GContainer container, Model player) {
		updateDataToModelInfo(container, player, -1);
	}

	/**
	 * Fills every known child in one pass, in a fixed order. isDeployed and state are computed
	 * partway down and reused by the status label and buttons, so those two must be set before the
	 * code that reads them.
	 */
	public static void updateDataToModelInfo(GContainer parent, Model model, int cmdType) {
		if (parent == null)
			return;
		GGameIcon icon;
		GLabel label;

		// ------------------------------------icon
		icon = (GGameIcon) parent.getJavaChildByEvent(30000);
		if (icon != null) {
			if (model != null) {
				icon.setSprite(GameSprite.cloneSprite(model.getPlayerSprite()));
			}
			icon.setShow(model != null);
		}
		// -------------------------------------Name
		label = (GLabel) parent.getJavaChildByEvent(30001);
		if (label != null) {
			// The setting is cleared on every call. Then at most one icon is applied: status bit
			// 262144 is checked first, then 65536, then a positive VIP level.
			label.setSetting(16384, false);
			if (model != null && model instanceof ListPlayer) {
				if (model.isStatusBit(262144)) {
					label.setIconValue3((byte) 1, 32768);
				} else if (model.isStatusBit(65536)) {
					label.setIconValue3((byte) 0, 32768);
				} else if (model.getVipLevel() > 0) {
					label.setIconValue(model.getVipLevel2(), 16384);
				}
			}
			String name;
			// A null model writes an empty name rather than leaving the previous text in place.
			name = model != null ? model.getName() : "";
			label.setText(name);
			// Grade colouring applies only to a MyPet shown with cmdType 2.
			if (model instanceof MyPet && cmdType == 2) {
				label.setLabelColor(Define.getGradeColor(((MyPet) model).grade));
			}
		}
		// Level and job texts are built once and reused by three labels. Label 30004 joins them
		// with no separator.
		String levelText = "";
		String jobText = "";
		if (model != null) {
			levelText = Utilities.manageString(GameText.getText(177),
					String.valueOf(model.getLevel()));
			jobText = Define.getJobString(model.getJob());
		}
		// Level of model
		label = (GLabel) parent.getJavaChildByEvent(30002);
		if (label != null) {
			label.setText(levelText);
		}
		// Job of model
		label = (GLabel) parent.getJavaChildByEvent(30003);
		if (label != null) {
			label.setText(jobText);
		}
		// Level Job of model
		label = (GLabel) parent.getJavaChildByEvent(30004);
		if (label != null) {
			label.setText(levelText + jobText);
		}
		// ---------------------Leader
		label = (GLabel) parent.getJavaChildByEvent(30005);
		if (label != null) {
			String text = "";
			if (model != null) {
				// Only types 5 and 3 produce text; any other type leaves the label empty.
				if (model.getType() == 5) {
					text = GameText.getText(88);
				} else if (model.getType() == 3) {
					if (model.isLeader()) {
						text = "Đội trưởng ";
					} else if (model.isMember()) {
						text = "Đội viên";
					} else {
						text = "";
					}
				}
			}
			label.setText(text);
		}
		// ---------------------------------HP
		GGameBar hpBar = (GGameBar) parent.getJavaChildByEvent(30006);
		if (hpBar != null) {
			if (model != null) {
				// With cmdType 0 the model is cast to Player and its hp fields are read directly,
				// so callers using 0 pass a Player. Other modes read get(29) as the maximum and
				// get(2) as the current value.
				if (cmdType == 0) {
					hpBar.setValue(((Player) model).hpMax, ((Player) model).hp);
				} else {
					hpBar.setValue(model.get(29), model.get(2));
				}
			}
			hpBar.setShow(model != null);
		}
		label = (GLabel) parent.getJavaChildByEvent(30007);
		if (label != null) {
			if (model != null) {
				if (cmdType == 0) {
					label.setText(((Player) model).hp + "/" + ((Player) model).hpMax);
				} else {
					// Example: get(2)=40 and get(29)=100 show "40/100", matching a bar set to
					// value 40 of 100.
					label.setText(model.get(2) + "/" + model.get(29));
				}
			}
			label.setShow(model != null);
		}
		// ----------------------------------------Danh hiệu
		label = (GLabel) parent.getJavaChildByEvent(30027);
		if (label != null) {
			String title = "";
			if (model != null) {
				// An empty title shows "--" so the field is never blank for a real model; only a
				// null model gives an empty string.
				if (Tool.isNullText(model.getTitle())) {
					title = "--";
				} else {
					title = model.getTitle();
				}
			}
			label.setText(title);
		}
		// ----------------------------------UID
		label = (GLabel) parent.getJavaChildByEvent(30028);
		if (label != null) {
			String uid = "";
			if (model != null) {
				uid = String.valueOf(model.getClientUid(false));
			}
			label.setText(uid);
		}
		// ----------------------------------Race
		label = (GLabel) parent.getJavaChildByEvent(30029);
		if (label != null) {
			label.setText(model != null ? Define.getRaceString(model.getRace()) : "");
		}
		// ----------------------------------Quoc gia
		label = (GLabel) parent.getJavaChildByEvent(30030);
		if (label != null) {
			String countryName = "";
			if (model != null) {
				if (Tool.isNullText(model.getCountryName())) {
					countryName = "--";
				} else {
					countryName = model.getCountryName();
				}
			}
			label.setText(countryName);
		}
		// -----------------------------------Chuc vu quan
		label = (GLabel) parent.getJavaChildByEvent(30031);
		if (label != null) {
			String rankingName = "";
			if (model != null) {
				rankingName = Define.getRankString(model.getCountryRank());
			}
			label.setText(rankingName);
		}
		// --------------------------------Dong doi
		label = (GLabel) parent.getJavaChildByEvent(30038);
		if (label != null) {
			String soldierName = "";
			if (model != null) {
				// Only ranks 8 and 9 map to a text here; every other rank leaves the label empty.
				switch (model.getCountryRank()) {
					case 8:
						soldierName = "Lính";
						break;
					case 9:
						soldierName = "Viện quân";
						break;
				}
			}
			label.setText(soldierName);
		}
		// ------------------------------------------Trang thai giao dich
		label = (GLabel) parent.getJavaChildByEvent(11192);
		if (label != null) {
			String setoff = "";
			if (model != null) {
				// Status bit 16 picks between the two sale-state texts. The same bit also drives
				// the price widget and the cmdType 6 button below.
				if (model.isStatusBit(16))
					setoff = "Đang treo bán";
				else
					setoff = "Chưa bán";
			}
			label.setText(setoff);
		}
		// ----------------------------------Diem tranh doat
		label = (GLabel) parent.getJavaChildByEvent(30037);
		if (label != null) {
			// Only Player or ListPlayer models get a number. Any other model, or null, clears the
			// label because instanceof is false for null.
			if (model instanceof Player || model instanceof ListPlayer) {
				label.setText(String.valueOf(((ListPlayer) model).killInfo));
			} else {
				label.setText("");
			}
		}
		// ----------------------------------Honor
		label = (GLabel) parent.getJavaChildByEvent(30032);
		if (label != null) {
			if (model instanceof Player || model instanceof ListPlayer) {
				label.setText(String.valueOf(((Player) model).countryHonor));
			} else {
				label.setText("");
			}
		}
		// ----------------------------------Chi lenh thu
		label = (GLabel) parent.getJavaChildByEvent(30033);
		if (label != null) {
			if (model instanceof ListPlayer) {
				label.setText(
						Utilities.manageString("Chỉ Lệnh ThưX%U", String.valueOf(((ListPlayer) model).countryBookNum)));
			} else {
				label.setText("");
			}
		}
		// --------------------------------------------------Thoi gian roi mang
		label = (GLabel) parent.getJavaChildByEvent(30034);
		if (label != null) {
			if (model instanceof ListPlayer) {
				label.setText(((ListPlayer) model).getOnlineDesc());
			} else {
				label.setText("");
			}
		}
		// ------------------------------------------Info left
		label = (GLabel) parent.getJavaChildByEvent(30035);
		if (label != null) {
			label.setShow(model != null);
		}
		// ------------------------------------------Info right
		label = (GLabel) parent.getJavaChildByEvent(30036);
		if (label != null) {
			label.setShow(model != null);
		}

		// -------------------------------Deployed ?
		boolean isDeployed = false;
		// A mercenary counts as deployed when the local player holds a mercenary with its groupId.
		// A pet counts as deployed only when it is the same object as the player's pet. Every
		// other model stays false.
		if (model instanceof Mercenary) {
			isDeployed = GameWorld.myPlayer.getMercenaryById(((Mercenary) model).groupId) != null;
		} else if (model instanceof MyPet) {
			isDeployed = GameWorld.myPlayer.getPet() == model;
		}
		GIcon icon2 = (GIcon) parent.getJavaChildByEvent(30014);
		if (icon2 != null) {
			icon2.setShow(isDeployed);
		}

		// -------------------------status mercenary "Đang nghỉ"
		label = (GLabel) parent.getJavaChildByEvent(30025);
		if (label != null) {
			// The text follows isDeployed. With cmdType 4 the label is hidden after that, even
			// when a model is present, so the later setShow call wins.
			String status = isDeployed ? "Đang chiến" : "Đang nghỉ ";
			label.setText(status);
			label.setShow(model != null);
			if (cmdType == 4) {
				label.setShow(false);
			}
		}

		// --------------------------------------------Kieu danh cuong hoa
		// quai
		label = (GLabel) parent.getJavaChildByEvent(30023);
		if (label != null) {
			if (model instanceof Mercenary) {
				String text = Define.getMercenaryFightString(((Mercenary) model).monstertype);
				label.setText(text);
			} else {
				label.setText("");
			}
		}
		// ------------------------------------------------Thoi gian hoi chieu
		label = (GLabel) parent.getJavaChildByEvent(30022);
		if (label != null) {
			if (model instanceof Mercenary) {
				Mercenary me = (Mercenary) model;
				label.setText(me.getCoolDownTime(cmdType == 4));
			} else {
				label.setText("");
			}
		}
		// -------------------------------------------Mau trang hoi chieu
		GGameBar bar2 = (GGameBar) parent.getJavaChildByEvent(30024);
		if (bar2 != null) {
			// The bar is shown first and then hidden for non-mercenaries and for cmdType 3; the
			// last setShow decides. Strength is drawn against a fixed maximum of 100, so 60 fills
			// 60 percent.
			bar2.setShow(true);
			if (model instanceof Mercenary) {
				bar2.setValue(100, ((Mercenary) model).strength);
			} else {
				bar2.setShow(false);
			}
			if (cmdType == 3) {
				bar2.setShow(false);
			}
		}

		// -----------------------------------bang gia thue linh
		GContainer moneyIcon = (GContainer) parent.getJavaChildByEvent(30015);
		if (moneyIcon != null) {
			moneyIcon.setShow(true);
			// In cmdType 6 the price widget stays visible only when a model is present and has
			// status bit 16. The price text is filled only for ListPlayer models.
			if (cmdType == 6) {
				if (model != null && (model == null || model.isStatusBit(16))) {
					GLabel lbl = (GLabel) moneyIcon.getJavaChildByEvent(11193);
					if (lbl != null) {
						if (model instanceof ListPlayer) {
							lbl.setText(((ListPlayer) model).sellPrice + "");
						} else {
							lbl.setText("");
						}
					}
				} else {
					moneyIcon.setShow(false);
				}
			} else if (model instanceof Mercenary) {
				// The three money fields are packed in a fixed order (money1, money2, money3) for
				// the shared money widget routine.
				int[] pm = new int[3];
				pm[0] = ((Mercenary) model).money1;
				pm[1] = ((Mercenary) model).money2;
				pm[2] = ((Mercenary) model).money3;
				setMoneyChangeGWidget(pm, moneyIcon, false);
			} else {
				moneyIcon.setShow(false);
			}
		}

		// ------------------container of button
		int state = 0;
		// state becomes 1 for a MyPet whose owner is null or not the local player. Every other
		// model keeps 0. State 1 hides the edit labels and, in cmdType 2, the first and third
		// buttons.
		if (model != null && model instanceof MyPet) {
			MyPet pet = (MyPet) model;
			if (pet.owner == null || pet.owner != GameWorld.myPlayer) {
				state = 1;
			} else {
				state = 0;
			}
		}
		GContainer editButtons = (GContainer) parent.getJavaChildByEvent(30026);
		if (editButtons != null) {
			editButtons.setShow(model != null);
			// Edit labels are addressed by child index: index 1 carries event 11365 and index 0
			// carries event 11130.
			GLabel lb1 = (GLabel) editButtons.getJavaChild(1);
			if (lb1 != null) {
				lb1.setShow(true);
				if (state == 0) {
					lb1.setText("P.Ấn");
					lb1.setEventType(11365);
				} else {
					lb1.setShow(false);
				}
			}
			lb1 = (GLabel) editButtons.getJavaChild(0);
			if (lb1 != null) {
				lb1.setShow(true);
				if (state == 0) {
					lb1.setText("Sửa");
					lb1.setEventType(11130);
				} else {
					lb1.setShow(false);
				}
			}
		}
		// The three action labels are addressed by child index, and cmdType chooses their texts
		// and events. Visibility is set only in some branches, so a label hidden by an earlier
		// call keeps that visibility in branches that don't touch it.
		GContainer button = (GContainer) parent.getJavaChildByEvent(30008);
		if (button != null) {
			button.setShow(model != null);
			if (model != null) {
				GLabel label1 = (GLabel) button.getJavaChild(0);
				GLabel label2 = (GLabel) button.getJavaChild(1);
				GLabel label3 = (GLabel) button.getJavaChild(2);
				switch (cmdType) {
					case 0: {
						if (label1 != null) {
							label1.setText(GameText.getText(79));
							label1.setEventType(11010);
						}
					}
					break;
					case 1: {
						// Only the local player's leader flag decides whether the first two
						// buttons appear; the third always gets text 79 and event 11010.
						boolean isLeader = GameWorld.myPlayer.isLeader();
						if (label1 != null) {
							label1.setShow(isLeader);
							label1.setText(GameText.getText(21));
							label1.setEventType(11015);
						}
						if (label2 != null) {
							label2.setShow(isLeader);
							label2.setText(GameText.getText(20));
							label2.setEventType(11014);
						}
						if (label3 != null) {
							label3.setText(GameText.getText(79));
							label3.setEventType(11010);
						}
					}
					break;
					case 2: {
						if (label1 != null) {
							// The first button toggles: a deployed model gets event 11132, an
							// undeployed one gets 11131.
							label1.setText(isDeployed ? "Nghỉ" : "Chiến");
							label1.setEventType(isDeployed ? 11132 : 11131);
							label1.setShow(state == 0);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setShow(state == 0);
							label3.setText("P.sinh");
							label3.setEventType(11134);
						}
					}
					break;
					case 3: {
						if (label1 != null) {
							label1.setText(isDeployed ? "Nghỉ" : "Chiến");
							label1.setEventType(isDeployed ? 11132 : 11131);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setText("Không thuê");
							label3.setEventType(11134);
						}
					}
					break;
					case 4: {
						if (label1 != null) {
							label1.setShow(false);
						}
						if (label2 != null) {
							label2.setText("C.Tiết");
							label2.setEventType(11133);
						}
						if (label3 != null) {
							label3.setText("Thuê");
							label3.setEventType(11136);
						}
					}
					break;
					case 5: {
						if (label1 != null) {
							label1.setText(GameText.getText(79));
							label1.setEventType(11010);
						}
					}
					break;
					case 6: {
						if (label1 != null) {
							// The same status bit 16 selects both text and event: 11191 when set,
							// 11190 otherwise.
							label1.setText(model.isStatusBit(16) ? "Hạ nhân vật " : "Treo bán");
							label1.setEventType(model.isStatusBit(16) ? 11191 : 11190);
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Passes no vector and the flag false.
	 */
	public static void updateDataToMonsterListUI(UIHandler handler) {
		updateDataToMonsterListUI(handler, null, false);
	}

	/**
	 * Passes the given vector with the flag true.
	 */
	public static void updateDataToMonsterListUI(UIHandler handler, Vector vec) {
		updateDataToMonsterListUI(handler, vec, true);
	}

    /**
     * With z true, fills every row, the progress label and the title from the vector and UIObject.
     * With z false, only refreshes the message frame tooltip for the focused row. A caller that
     * wants both must call twice.
     */
    private static void updateDataToMonsterListUI(UIHandler uIHandler, Vector vector, boolean z) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    GWindow gWindowByEventType = uIHandler.getGWindowByEventType(8201);
                    if (gWindowByEventType != null) {
                        // A focus is forced before any use, because the z false path dereferences
                        // focusWidget and reads focusIndex without a null check.
                        if (gWindowByEventType.focusWidget == null) {
                            gWindowByEventType.setFirstFocus();
                        }
                        if (z) {
                            for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
                                // Rows past the vector's end get a null entry, which clears both
                                // labels below and detaches any entry the row held before.
                                ListPlayer listPlayer = Tool.isArrayIndexOutOfBounds(i, vector) ? null : (ListPlayer) vector.elementAt(i);
                                GLinePanel gLinePanel = (GLinePanel) gWindowByEventType.getJavaChild(i);
                                if (gLinePanel != null) {
                                    gLinePanel.setObj(listPlayer);
                                    GLabel gLabel = (GLabel) gLinePanel.getJavaChildByEvent(8203);
                                    if (gLabel != null) {
                                        // For partnerId 3 and a known entry named X, this yields
                                        // "3.   X". When the id is not positive, the name is
                                        // replaced by a placeholder.
                                        gLabel.setText(listPlayer != null ? new StringBuilder(String.valueOf(listPlayer.partnerId)).append(".   ").append(listPlayer.getId() > 0 ? listPlayer.getName() : "？？？").toString() : "");
                                    }
                                    GLabel gLabel2 = (GLabel) gLinePanel.getJavaChildByEvent(8204);
                                    if (gLabel2 != null) {
                                        gLabel2.setText(listPlayer != null ? listPlayer.getId() > 0 ? listPlayer.mapName : "？？？" : "");
                                    }
                                }
                            }
                            GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(8206);
                            if (gLabel3 != null) {
                                // Integer percentage of intValue3 over intValue2. For example, 7
                                // of 20 gives 700/20 = 35%, and 2 of 3 gives 66%. A zero intValue2
                                // yields 0% instead of dividing by zero.
                                gLabel3.setText(new StringBuilder(String.valueOf(uIObject.intValue2 != 0 ? (uIObject.intValue3 * 100) / uIObject.intValue2 : 0)).append("%").toString());
                            }
                            GLabel gLabel4 = (GLabel) uIHandler.getGWidgetByEventType(8207);
                            if (gLabel4 != null) {
                                String title;
                                // intValue1 equal to 1 chooses the plain title. Any other value
                                // chooses the completed title.
                                if (uIObject.intValue1 == 1) {
                                    title = "Hình quái";
                                } else {
                                    title = "Hình quái (Đã xong)";
                                }
                                gLabel4.setText(title);
                            }
                        }
                        if (!z) {
                            // The top draw is cast straight to MessageFrame, so any other top-draw
                            // type throws here and the catch below ends the refresh quietly.
                            MessageFrame messageFrame = (MessageFrame) uIHandler.getFrameContainer().getJavaTopDraw(0);
                            if (messageFrame != null) {
                                ListPlayer listPlayer2 = (ListPlayer) gWindowByEventType.focusWidget.getObj();
                                // The tooltip is cleared when the focused row has no entry or the
                                // entry has no monster book, so no stale text stays visible.
                                if (listPlayer2 == null || !listPlayer2.isHasMonsterBook()) {
                                    messageFrame.doClear();
                                    return;
                                }
                                String manageString = Utilities.manageString("%U\nMiêu tả kĩ năng: %U", new String[]{listPlayer2.getInfo(), listPlayer2.getTitle()});
                                // z2 is true when the focused row is in the upper half. With 8
                                // rows, focus 3 gives 3 < 4, which is true. The same flag goes to
                                // doUpdate and picks sprite variant 0 or 1, so both match.
                                boolean z2 = gWindowByEventType.focusIndex < gWindowByEventType.getChildNum() / 2;
                                messageFrame.doUpdate(manageString, gWindowByEventType.focusWidget, z2, 2);
                                messageFrame.setImageSprite(listPlayer2.tempObj, z2 ? 0 : 1);
                                if (listPlayer2.tempObj != null) {
                                    // tempObj is treated as an Image here, and its width is passed
                                    // to updateFrc.
                                    messageFrame.updateFrc(1, ((Image) listPlayer2.tempObj).getWidth());
                                }
                                messageFrame.setDrawCount(60);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the mount raid reward list from the MountRaiders object held by the UIObject. Each row
     * asks that object for the entry at the row index. After the rows, it refreshes the compare
     * icon for the focused row and the pet level event label.
     */
    public static void updateDataToMountRaidersUI(UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                UIObject obtainUIObject = uIHandler.getUIObject();
                if (obtainUIObject != null) {
                    MountRaiders mountraiders = obtainUIObject.getMountraiders();
                    if (mountraiders != null) {
                        GWindow gWindowByEventType = uIHandler.getGWindowByEventType(12401);
                        if (gWindowByEventType != null) {
                            if (gWindowByEventType.focusWidget == null) {
                                gWindowByEventType.setFirstFocus();
                            }
                            for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
                                GContainer gContainer = (GContainer) gWindowByEventType.getJavaChild(i);
                                if (gContainer != null) {
                                    // The row keeps the entry it shows, so later focus handling
                                    // can read it back through getObj.
                                    MountRaiders doGetMountRaidersfromV = mountraiders.doGetMountRaidersfromV(i);
                                    gContainer.setObj(doGetMountRaidersfromV);
                                    GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(12403);
                                    if (gLabel != null) {
                                        gLabel.setText((doGetMountRaidersfromV == null || doGetMountRaidersfromV.item == null) ? "" : doGetMountRaidersfromV.item.name);
                                    }
                                    GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(12404);
                                    if (gLabel2 != null) {
                                        // The level requirement is formatted by putting reqLv into
                                        // GameText entry 177. An empty entry or an entry without
                                        // an item leaves the label blank.
                                        gLabel2.setText((doGetMountRaidersfromV == null || doGetMountRaidersfromV.item == null) ? "" : Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(doGetMountRaidersfromV.item.reqLv)).toString()));
                                    }
                                }
                            }
                            GGameIcon gGameIcon = (GGameIcon) uIHandler.getGWidgetByEventType(12405);
                            if (gGameIcon != null) {
                                // The icon is hidden first and shown again only when the focused
                                // row holds an item, so a focus move onto an empty row hides it.
                                gGameIcon.setShow(false);
                                if (gWindowByEventType.focusWidget != null) {
                                    MountRaiders mountRaiders = (MountRaiders) gWindowByEventType.focusWidget.getObj();
                                    if (!(mountRaiders == null || mountRaiders.item == null)) {
                                        // The sprite compares the focused reward item with the
                                        // local player, GameWorld.myPlayer.
                                        gGameIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, mountRaiders.item));
                                        gGameIcon.setShow(true);
                                    }
                                }
                            }
                            GLabel gLabel3 = (GLabel) uIHandler.getGWidgetByEventType(12408);
                            if (gLabel3 != null) {
                                gLabel3.setText(mountraiders != null ? mountraiders.getpetLevelEvent() : "");
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a description for the item held by the focused widget of gWindow. It acts only when
     * the frame container's top draw really is a MessageFrame. Unlike the monster list path, it
     * checks with instanceof instead of casting blindly.
     */
    public static void updateDataToMsgFrame(UIHandler uIHandler, GWindow gWindow) {
        if (!(uIHandler == null || gWindow == null || uIHandler.getFrameContainer() == null)) {
            Object javaTopDraw = uIHandler.getFrameContainer().getJavaTopDraw(0);
            if (javaTopDraw != null && (javaTopDraw instanceof MessageFrame)) {
                MessageFrame messageFrame = (MessageFrame) javaTopDraw;
                Item item = null;
                if (gWindow.focusWidget != null) {
                    item = (Item) gWindow.focusWidget.getObj();
                }
                if (gWindow.focusIndex < gWindow.getChildNum() / 2) {
                }
                // The description depends on both the local player and the frame's attribute 8.
                // With no focused item, desc stays null.
                String desc = item != null ? item.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8)) : null;
                GWidget actionGWidget = uIHandler.getActionGWidget();
                // The alert is raised only when the handler's action widget has event type 20108.
                // With any other action widget, the description is computed and dropped.
                if (actionGWidget != null && actionGWidget.getEventType() == 20108) {
                    alertMessage(desc);
                }
            }
        }
    }

    /**
     * Refreshes one bag page. It assumes a non-null handler and player and has no exception guard.
     * The focus index of window 32 picks the page, and only indexes 0 and 1 do anything.
     */
    public static void updateDataToMyPlayerBag(UIHandler uIHandler, Player player) {
        GWindow gWindow = (GWindow) uIHandler.getGWidgetByEventType(32);
        if (gWindow != null) {
            int i = gWindow.focusIndex;
            if (i >= 0 && i < 2) {
                // Reapplies the current focus before the slot icons are rewritten.
                gWindow.setFocus(gWindow.focusIndex);
                GWindow gWindow2 = (GWindow) uIHandler.getGWidgetByEventType(34);
                if (gWindow2 != null) {
                    for (int i2 = 0; i2 < gWindow2.getChildNum(); i2++) {
                        // The bag slot is page*30 + 30 + column, so page 0 starts at slot 30 and
                        // page 1 row 5 reads slot 65. Status flag 8192 is passed on to every icon
                        // update.
                        updateItemToGIcon(player.bag.getItem(((i * 30) + 30) + i2), (GIcon) gWindow2.getJavaChild(i2), uIHandler.isStatusFlag(8192));
                    }
                    // Money is refreshed only after a page was drawn. An out-of-range focus leaves
                    // both bag and money untouched.
                    updateDataToPlayerMoney(uIHandler, player);
                }
            }
        }
    }

    /**
     * Moves the popup container 6501 of the inner handler next to the focused nearby-player row
     * and gives it that player's sprite. The container is removed from the inner frame container
     * first and added back only after it is placed. If the focused row has no model, the popup
     * stays removed.
     */
    public static void updateDataToNearPlayerKeySprite(UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                UIHandler innerUIHandler = uIHandler.getInnerUIHandler();
                if (innerUIHandler != null) {
                    GContainer gContainer = (GContainer) innerUIHandler.getGWidgetByEventType(6501);
                    innerUIHandler.getFrameContainer().remove(gContainer, false);
                    if (gContainer != null) {
                        GWindow gWindow = uIHandler.getGWindowByEventType(7302);
                        if (gWindow != null) {
                            Model model = (Model) gWindow.focusWidget.getObj();
                            if (model != null) {
                                // x is fixed at 8. For a row in the lower half, the popup's bottom
                                // sits 20 above the row's bottom: row y 200, height 30, popup
                                // height 100 gives 200-100+30-20 = 110. For an upper-half row, it
                                // sits 20 below the row top, so row y 50 gives 70.
                                gContainer.setPos(8, gWindow.focusIndex >= gWindow.getChildNum() / 2 ? (gWindow.focusWidget.getAbsY() - gContainer.getH()) + gWindow.focusWidget.getH() - 20 : gWindow.focusWidget.getAbsY() + 20);
                                GGameIcon gGameIcon = (GGameIcon) gContainer.getJavaChildByEvent(30000);
                                if (gGameIcon != null) {
                                    if (model != null) {
                                        gGameIcon.setSprite(model.createSprite(false));
                                    }
                                    gGameIcon.setShow(model != null);
                                }
                                // Re-adding after setPos puts the popup back into the frame
                                // container at its new place, and show then displays it.
                                innerUIHandler.getFrameContainer().add(gContainer);
                                innerUIHandler.getFrameContainer().show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the focused nearby player's sprite in icon 7313. This happens only when a model is
     * given and isShowNearPlayerSprite allows it. Otherwise the icon is hidden, so an empty row
     * never shows an old sprite.
     */
    public static void updateDataToNearPlayerSprite(Model model, UIHandler uIHandler) {
        if (uIHandler != null) {
            try {
                boolean isShowNearPlayerSprite = isShowNearPlayerSprite(uIHandler);
                GGameIcon gGameIcon = (GGameIcon) uIHandler.getGWidgetByEventType(7313);
                if (gGameIcon != null) {
                    if (model == null || !isShowNearPlayerSprite) {
                        gGameIcon.setShow(false);
                        return;
                    }
                    // A fresh sprite is built from the model on every call instead of reusing one.
                    gGameIcon.setSprite(model.createSprite(false));
                    gGameIcon.setShow(true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuild variant: clears and recreates the rows for the current tab without filling them.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler) {
        updateDataToNearPlayerUI(uIHandler, null, true);
    }

    /**
     * Fill variant: writes the given page's models into the rows that already exist.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler, Vector vector) {
        updateDataToNearPlayerUI(uIHandler, vector, false);
    }

    /**
     * Shows nearby players or team members, chosen by the focused tab label of window 240.
     * GameText 40 selects nearby mode and 105 selects team mode. With z true, it rebuilds the row
     * widgets, loads the model list into the UIObject's paging and returns early. With z false, it
     * fills the header and each row from the vector, then refreshes the focused row's sprite.
     */
    public static void updateDataToNearPlayerUI(UIHandler uIHandler, Vector vector, boolean z) {
        if (uIHandler != null) {
            try {
                UIObject uIObject = (UIObject) uIHandler.getObj();
                if (uIObject != null) {
                    Player player = GameWorld.myPlayer;
                    if (player != null) {
                        GWindow gWindow = uIHandler.getGWindowByEventType(7302);
                        if (gWindow != null) {
                            if (gWindow.focusWidget == null) {
                                gWindow.setFirstFocus();
                            }
                            // With no tab window, the text stays GameText 40, so nearby mode is
                            // the default.
                            String text = GameText.getText(40);
                            GWindow gWindow2 = uIHandler.getGWindowByEventType(240);
                            if (gWindow2 != null) {
                                if (gWindow2.focusWidget == null) {
                                    gWindow2.setFirstFocus();
                                }
                                text = ((GLabel) gWindow2.focusWidget).getText();
                            }
                            Vector typeModel;
                            if (z) {
                                // Children are removed from the last index down, so each removal
                                // leaves the indexes still to be visited in place.
                                for (int childNum = gWindow.getChildNum() - 1; childNum >= 0; childNum--) {
                                    gWindow.remove(gWindow.getJavaChild(childNum), false);
                                }
                                // If the tab text matches neither mode, this empty vector becomes
                                // the page list and no rows are added.
                                typeModel = new Vector();
                                if (text.equals(GameText.getText(40))) {
                                    typeModel = GameWorld.getTypeModel(uIObject.intValue1);
                                    GLinePanel gLinePanel = (GLinePanel) uIHandler.getGWidgetByEventType(7306);
                                    // Nearby mode clones template row 7306 once per page slot.
                                    // Team mode clones row 7307 exactly four times.
                                    for (int i = 0; i < uIObject.getPageDisplayerNum(); i++) {
                                        gWindow.add(gLinePanel.getClone());
                                    }
                                } else if (text.equals(GameText.getText(105))) {
                                    typeModel = GameWorld.getTypeModel(7);
                                    GLinePanel gLinePanel2 = (GLinePanel) uIHandler.getGWidgetByEventType(7307);
                                    for (int i2 = 0; i2 < 4; i2++) {
                                        gWindow.add(gLinePanel2.getClone());
                                    }
                                }
                                // The rebuild path ends here without filling any row. Row contents
                                // are written only on a call with z false.
                                uIHandler.show();
                                uIObject.setPageObjList(typeModel);
                                uIObject.getPageData();
                                return;
                            }
                            GLabel gLabel = (GLabel) uIHandler.getGWidgetByEventType(7301);
                            if (gLabel != null) {
                                // In nearby mode, the header shows the text for the range held in
                                // intValue1. In team mode, it shows leader or member text, and
                                // only while the player is in a team, otherwise it is hidden.
                                if (text.equals(GameText.getText(40))) {
                                    gLabel.setShow(true);
                                    gLabel.setText(Define.getNearStr(uIObject.intValue1));
                                } else if (text.equals(GameText.getText(105))) {
                                    if (player.isPlayerTeam()) {
                                        gLabel.setShow(true);
                                        gLabel.setText(GameText.getText(player.isLeader() ? 19 : 17));
                                    } else {
                                        gLabel.setShow(false);
                                    }
                                }
                            }
                            for (int i3 = 0; i3 < gWindow.getChildNum(); i3++) {
                                // Models are matched to rows by index. Rows past the vector's end
                                // get null and show blank labels.
                                Model model = Tool.isArrayIndexOutOfBounds(i3, vector) ? null : (Model) vector.elementAt(i3);
                                GContainer gContainer = (GContainer) gWindow.getJavaChild(i3);
                                gContainer.setObj(model);
                                if (text.equals(GameText.getText(40))) {
                                    GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(7303);
                                    if (gLabel2 != null) {
                                        String str = "";
                                        // All three icon flags are cleared before new ones are
                                        // set, because rows are reused and would otherwise keep
                                        // the previous player's icons.
                                        gLabel2.setSetting(8192, false);
                                        gLabel2.setSetting(16384, false);
                                        gLabel2.setSetting(32768, false);
                                        if (model != null) {
                                            // Status bit 262144 wins over 65536, which wins over a
                                            // VIP level, so at most one of these icons is set. The
                                            // photo icon is set on its own and can appear together
                                            // with any of them.
                                            if (model.isStatusBit(262144)) {
                                                gLabel2.setIconValue3((byte) 1, 32768);
                                            } else if (model.isStatusBit(65536)) {
                                                gLabel2.setIconValue3((byte) 0, 32768);
                                            } else if (model.getVipLevel() > 0) {
                                                gLabel2.setIconValue(model.getVipLevel2(), 16384);
                                            }
                                            if (model.isHasPhoto()) {
                                                gLabel2.setIconValue2((byte) 6, 8192);
                                            }
                                            // A shop-mode player shows the shop name. Otherwise a
                                            // non-empty remark replaces the name, and the GameText
                                            // 177 level text plus the job string are added in
                                            // parentheses.
                                            if (model.isShopMode()) {
                                                str = model.shopName;
                                            } else {
                                                str = model.getName();
                                                if (!Tool.isNullText(model.getRemark())) {
                                                    str = model.getRemark();
                                                }
                                                str = new StringBuilder(String.valueOf(str)).append("(").append(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(model.getLevel())).toString())).append(Define.getJobString(model.getJob())).append(")").toString();
                                            }
                                        }
                                        gLabel2.setText(str);
                                    }
                                    GLabel gLabel3 = (GLabel) gContainer.getJavaChildByEvent(7305);
                                    String str2;
                                    if (model != null) {
                                        str2 = model.getModelString();
                                    } else {
                                        str2 = "";
                                    }
                                    gLabel3.setText(str2);
                                    GLabel gLabel4 = (GLabel) gContainer.getJavaChildByEvent(7304);
                                    if (gLabel4 != null) {
                                        // Label 7304 is visible only on rows that hold a model.
                                        gLabel4.setShow(model != null);
                                    }
                                } else if (text.equals(GameText.getText(105))) {
                                    // Team rows are drawn by updateDataToModelInfo with mode 1
                                    // instead of the label code above.
                                    updateDataToModelInfo(gContainer, model, 1);
                                }
                            }
                            // After all rows are filled, the sprite icon follows whichever row has
                            // focus.
                            updateDataToNearPlayerSprite((Model) gWindow.focusWidget.getObj(), uIHandler);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the escort rob list window 11201 from the vector by row index. Each row keeps its
     * Escort through setObj and shows its short description. Label 11204 is visible only on rows
     * that hold an escort.
     */
    public static void updateDataToNewEscortRobListUI(UIHandler uIHandler, Vector vector) {
        if (uIHandler != null) {
            try {
                GWindow gWindow = uIHandler.getGWindowByEventType(11201);
                if (gWindow != null) {
                    if (gWindow.focusWidget == null) {
                        gWindow.setFirstFocus();
                    }
                    int i = 0;
                    while (i < gWindow.getChildNum()) {
                        Escort escort = Tool.isArrayIndexOutOfBounds(i, vector) ? null : (Escort) vector.elementAt(i);
                        GContainer gContainer = (GContainer) gWindow.getJavaChild(i);
                        gContainer.setObj(escort);
                        GLabel gLabel = (GLabel) gContainer.getJavaChildByEvent(11203);
                        if (gLabel != null) {
                            gLabel.setText(escort != null ? escort.getSimpleDesc() : "");
                        }
                        GLabel gLabel2 = (GLabel) gContainer.getJavaChildByEvent(11204);
                        if (gLabel2 != null) {
                            gLabel2.setShow(escort != null);
                        }
                        i++;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finds the escort screen through the current game map and writes layout figures into the
     * NewEscort held by its UIObject. With z true, the escort's time position is also set to
     * widget 9004's absolute position plus 2 on each axis. Icon 9002 supplies drawXY[1] as width
     * and height, and the frame container supplies drawXY[2].
     */
    public static void updateDataToNewEscortUI(boolean z) {
        try {
            UIHandler escortUI = GameWorld.gameMap.getEscortUI();
            if (escortUI != null) {
                UIObject uIObject = (UIObject) escortUI.getObj();
                if (uIObject != null) {
                    NewEscort newEscort = (NewEscort) uIObject.getEscort();
                    if (newEscort != null) {
                        GWindow gWindow = escortUI.getGWindowByEventType(9001);
                        if (gWindow != null) {
                            if (gWindow.focusWidget == null) {
                                gWindow.setFirstFocus();
                            }
                            if (z) {
                                GWidget gWidget = escortUI.getGWidgetByEventType(9004);
                                if (gWidget != null) {
                                    // The timer position is set only when z is true, so calls with
                                    // z false keep the earlier position.
                                    newEscort.setTimeXY(gWidget.getAbsX() + 2, gWidget.getAbsY() + 2);
                                }
                            }
                            GIcon gIcon = (GIcon) escortUI.getGWidgetByEventType(9002);
                            if (gIcon != null) {
                                // These values change only when icon 9002 exists. Otherwise drawXY
                                // keeps whatever it held before.
                                newEscort.drawXY[1][0] = gIcon.getW();
                                newEscort.drawXY[1][1] = gIcon.getH();
                                newEscort.drawXY[2][0] = escortUI.getFrameContainer().getW();
                                newEscort.drawXY[2][1] = escortUI.getFrameContainer().getH();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the text area from openVip.strInfo, then a fixed title, the player's VIP level, the
     * experience bar with its "cur/max" label, a fixed benefits text, and one reward slot for each
     * child container of window 11801.
     */
    public static void updateDataToOpenVIPUI(UIHandler uiHandler, OpenVip openVip){
        // A null handler means there is no screen to fill, so nothing happens.
        if(uiHandler==null) return ;
        try{
            GTextArea text = (GTextArea)uiHandler.getGWidgetByEventType(11806);
            if(text!=null){
                // Here a null openVip clears the text instead of stopping the update.
                text.setText(openVip!=null?openVip.strInfo:"");
            }

            GLabel title = (GLabel)uiHandler.getGWidgetByEventType(11807);
            if(title!=null){
                title.setText("Mở VIP");
            }

            GLabel vipJB = (GLabel)uiHandler.getGWidgetByEventType(11805);
            GLabel vipLv = (GLabel)uiHandler.getGWidgetByEventType(11812);
            if(vipLv!=null){
                // The level comes from GameWorld.myPlayer, not from openVip, so the label shows
                // the player's current state; level 3 gives "VIP3".
                byte vipLv2 = GameWorld.myPlayer.getVipLevel2();
                vipLv.setText("VIP" + vipLv2);
            }

            GGameBar gameBar = (GGameBar)uiHandler.getGWidgetByEventType(11814);
            if(gameBar!=null){
                // setValue takes the maximum before the current value, while the label at 11813
                // prints them in the other order: curExp 40 and maxExp 100 give "40/100".
                gameBar.setValue(openVip.maxExp,openVip.curExp);
            }
            GLabel vipLevStr2 = (GLabel)uiHandler.getGWidgetByEventType(11813);
            if(vipLevStr2!=null){
                vipLevStr2.setText(openVip.curExp + "/" + openVip.maxExp);
            }


            GWindow window1 = (GWindow)uiHandler.getGWindowByEventType(11801);
            if(window1!=null){
                // Focus is set only when nothing is focused yet, so a repeated refresh keeps the
                // user's current selection.
                if(window1.focusWidget==null)
                    window1.setFirstFocus();
                // Window 11817 and text area 11815 are used without null checks, so whenever 11801
                // exists the update relies on them existing too; if one is missing, the exception
                // ends the update here.
                GWindow window2 = (GWindow)uiHandler.getGWindowByEventType(11817);
                window2.setFirstFocus();
                GTextArea text1 = (GTextArea)uiHandler.getGWidgetByEventType(11815);
                // The benefits text is a fixed string and does not depend on openVip.
                text1.setText("Tất cả nhân vật của tài khoản đều có quyền VIP:\n" +
                        "1. Có /c00ff00Tinh Linh VIP/p, " +
                                "tăng thuộc tính Tinh Linh Thủ Hộ.\n"+
                        "2. Có hiện /c00ff00Biểu Tượng VIP tôn quý/p.\n" +
                        "3. Có quyền mua trong /c00ff00Shop VIP/p.\n" +
                        "4. Có quyền dùng /c00ff00đạo cụ và trang bị VIP/p.\n" +
                        "5. Có /c00ff00thành tích VIP/p.\n" +
                        "6. Tiến hành /c00ff00Vấn Đáp VIP/p nhận quà.\n"+
                        "7. Có /c00ff00kho cá nhân VIP/p.\n" +
                        "8. Login mỗi ngày /c00ff00nhận quà VIP/p.\n" +
                        "9. Dùng Shop Dung Luyện, thêm lần dung luyện.\n"+
                        "10.Mỗi ngày Sôi Nổi +100。\n");
                GPixelLabel vipNoHint = (GPixelLabel)uiHandler.getGWidgetByEventType(11816);
                GContainer contain = null;
                GIcon open_item=null;
                GLabel open_name=null;
                // Slot i shows itemVector element i, so itemVector needs at least as many elements
                // as window1 has children; otherwise elementAt throws and the remaining slots keep
                // their previous contents.
                for(int i = 0 ; i < window1.getChildNum();++i){
                    contain = (GContainer)window1.getJavaChild(i);
                    if(contain!=null){
                        Item item = (Item)openVip.itemVector.elementAt(i);
                        // A null item does not replace the container's object, so the container
                        // keeps whatever object it held before, while its icon and name below are
                        // still reset.
                        if (item != null) {
                            contain.setObj(item);
                        }
                        open_item = (GIcon)contain.getJavaChildByEvent(11803);
                        if(open_item!=null){
                            // For an empty slot, -1 is passed as both the bag icon and the grade.
                            open_item.setIconIndex(item!=null?item.bagIcon:-1,item!=null?item.grade:-1);
                        }
                        open_name = (GLabel)contain.getJavaChildByEvent(11804);
                        if(open_name!=null){
                            open_name.setText(item!=null?item.name:"");
                        }
                    }
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Reads the Achieve from the handler's UIObject and gives each child container i of window
     * 11501 the entry doGetPayAchieve(i). It then sets that row's title, points, EXP, two money
     * amounts, reward item icon or pet sprite, tip and warning labels.
     */
    public static void updateDataToPayAchieveUI(UIHandler uiHandler){
        if(uiHandler==null)
            return ;
        try {
            UIObject uiObject = uiHandler.getUIObject();
            // Without a UIObject or its Achieve there is no data source, so the method returns
            // before touching any widget.
            if(uiObject==null) return ;
            Achieve fAchieve = uiObject.getAchieve();
            if(fAchieve==null) return ;
            GWindow test = (GWindow)uiHandler.getGWindowByEventType(11501);
            if(test != null){
                if(test.focusWidget==null)
                    test.setFirstFocus();

                for(int i = 0 ; i < test.getChildNum() ; ++i)
                {
                    GContainer com = (GContainer)test.getJavaChild(i);
                    if(com!= null){
                        // Every widget below treats a null achieve as an empty row by hiding or
                        // clearing itself, so rows left from an earlier refresh do not keep old
                        // values.
                        Achieve achieve = fAchieve.doGetPayAchieve(i);
                        // Unlike the VIP slots, the object is set even when it is null, so the
                        // container always holds the current row's entry.
                        com.setObj(achieve);

                        GLabel lblTitle = (GLabel)com.getJavaChildByEvent(11503);
                        if(lblTitle!=null) {
                            // The title colour is one of two fixed values: the first by default,
                            // the second when an achievement exists but isCanGet is false. The
                            // title text is getName() followed by strGet.
                            int color = 16776960;
                            if(achieve!=null&&!achieve.isCanGet){
                                color = 16765054;
                            }
                            if(achieve!=null){
                                lblTitle.setPowerText(PowerString.makeColorString(achieve.getName()+achieve.strGet,color));
                                lblTitle.setShow(true);
                            }else {
                                lblTitle.setText("");
                                lblTitle.setShow(false);
                            }
                        }
                        GLabel lblGetPoint = (GLabel)com.getJavaChildByEvent(11504);
                        if(lblGetPoint!=null){
                            String point = "";
                            if(achieve!=null)
                                point = Utilities.manageString("Điểm thành tựu: %U", achieve.getPoint() + "");
                            lblGetPoint.setText(point);
                        }
                        GLabel payPet = (GLabel)com.getJavaChildByEvent(11505);
                        if(payPet!=null) {
                            payPet.setShow(false);
                            if(achieve!=null) {
                                // When power1 is 109 and a pet is present, the pet's name wins;
                                // otherwise the item's name is used. Both are coloured through
                                // Define.getGradeColor by grade, and the label stays hidden when
                                // neither applies.
                                if(achieve.power1 == 109 && achieve.isHasPaypet && achieve.payPet!=null)
                                {
                                    payPet.setPowerText(PowerString.makeColorString(achieve.payPet.getName(),Define.getGradeColor(achieve.payPet.grade)));
                                    payPet.setShow(true);
                                }else if(achieve.getItem()!=null) {
                                    payPet.setPowerText(PowerString.makeColorString(achieve.getItem().name,Define.getGradeColor(achieve.getItem().grade)));
                                    payPet.setShow(true);
                                }
                            }
                        }
                        GLabel exp = (GLabel)com.getJavaChildByEvent(11508);
                        if(exp!=null){
                            String str = "";
                            if(achieve!=null){
                                str = Utilities.manageString("EXP: %U",achieve.getExp()+"");
                            }
                            exp.setText(str);
                        }
                        GIcon money2 = (GIcon)com.getJavaChildByEvent(11509);
                        // The icon and its amount label use the same greater-than-zero test, so an
                        // amount of zero or less hides the icon and clears the text together; the
                        // same holds for money3.
                        if(money2!=null) {
                            money2.setShow(false);
                            if(achieve!=null&&achieve.getMoney2()>0) {
                                money2.setShow(true);
                            }
                        }
                        GLabel money2Label = (GLabel)com.getJavaChildByEvent(11510);
                        if(money2Label!=null) {
                            String str = "";
                            if(achieve!=null&&achieve.getMoney2()>0)
                            {
                                str = achieve.getMoney2()+"";
                            }
                            money2Label.setText(str);
                        }
                        GIcon money3 = (GIcon)com.getJavaChildByEvent(11511);
                        if(money3!=null) {
                            money3.setShow(false);
                            if(achieve!=null&&achieve.getMoney3()>0) {
                                money3.setShow(true);
                            }
                        }
                        GLabel money3Label = (GLabel)com.getJavaChildByEvent(11512);
                        if(money3Label!=null){
                            String str = "";
                            if(achieve!=null&&achieve.getMoney3()>0){
                                str = achieve.getMoney3()+"";
                            }
                            money3Label.setText(str);
                        }
                        GLabel tip = (GLabel)com.getJavaChildByEvent(11514);
                        if(tip!=null) {
                            tip.setShow(achieve!=null);
                        }
                        // The warning label starts hidden and is shown below only when the reward
                        // item icon is shown.
                        GLabel warn = (GLabel)com.getJavaChildByEvent(11513);
                        if(warn!=null){
                            warn.setShow(false);
                        }
                        GIcon item = (GIcon)com.getJavaChildByEvent(11507);
                        if(item!=null){
                            item.setShow(false);
                            if(achieve!=null) {
                                // A power1 of 109 sends the reward to the pet path: the item icon
                                // appears only when there is no pet, and the sprite only when
                                // there is one. For other values, item types 11 and 12 go to the
                                // sprite and all other types to the bag icon. Either way, a row
                                // shows at most one of the two.
                                if(achieve.power1 == 109)
                                {
                                    if(!achieve.isHasPaypet&&achieve.getItem()!=null&&achieve.isHasItem){
                                        item.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
                                        short quantity = 0;
                                        // A count is passed only when quantity is above 1:
                                        // quantity 1 gives setNumber(0), quantity 5 gives 5.
                                        if (achieve.getItem().quantity > 1){
                                            quantity = achieve.getItem().quantity;
                                        }
                                        item.setNumber(quantity);
                                        item.setShow(true);
                                        if(warn!=null)
                                            warn.setShow(true);
                                    }
                                }else {
                                    if(achieve.getItem()!=null && achieve.isHasItem) {
                                        if (achieve.getItem().type != 11
                                                &&achieve.getItem().type != 12)
                                        {
                                            item.setIconIndex(achieve.getItem().bagIcon, achieve.getItem().grade);
                                            short quantity = 0;
                                            if (achieve.getItem().quantity > 1){
                                                quantity = achieve.getItem().quantity;
                                            }
                                            item.setNumber(quantity);
                                            item.setShow(true);
                                            if(warn!=null)
                                                warn.setShow(true);
                                        }
                                    }
                                }
                            }
                        }
                        GGameIcon sprite = (GGameIcon)com.getJavaChildByEvent(11506);
                        if(sprite!=null) {
                            // The sprite is cleared first, so a row with no pet or matching item
                            // drops the sprite left from an earlier refresh.
                            sprite.setSprite(null);
                            sprite.setShow(false);
                            if(achieve!=null) {
                                if(achieve.power1 == 109)
                                {
                                    if(achieve.isHasPaypet && achieve.payPet!=null){
                                        sprite.setSprite(GameSprite.createPetSpriteByIcon(achieve.payPet.getIcon1(),false));
                                        sprite.setShow(true);
                                    }
                                }else {
                                    if(achieve.getItem()!=null && achieve.isHasItem) {
                                        if (achieve.getItem().type == 11
                                                ||achieve.getItem().type == 12)
                                        {
                                            // The sprite is built from GameWorld.myPlayer together
                                            // with the reward item, not from the item alone.
                                            sprite.setSprite(Player.getCompareSprite(GameWorld.myPlayer,achieve.getItem()));
                                            sprite.setShow(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
        }
    }

	/**
	 * Reads the UIObject's PayDescribe and fills labels, progress text, the bar, the three prize
	 * slots and the reward list. gwidgetID and isMouseIn only matter for the hover description at
	 * the end. Any exception is printed and stops the refresh partway, so widgets after the
	 * failing step keep their old content.
	 */
	public static void updateDataToPayDescribe(UIHandler uiHandler,
			int gwidgetID, boolean isMouseIn) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiobject = uiHandler.getUIObject();
			if (uiobject != null) {
				Player player = GameWorld.myPlayer;
				if (player == null) {
					return;
				}
				PayDescribe paydescribe = uiobject.getPaydescribe();
				PayDescribe nextPayDescribe = null;
				Vector payDescribeList = paydescribe.achievementInfo;
				// Only the first element of achievementInfo is used as the next milestone; an
				// empty vector leaves nextPayDescribe null, which switches the texts below to
				// their fallback forms.
				if (!payDescribeList.isEmpty())
					nextPayDescribe = (PayDescribe) payDescribeList
							.elementAt(0);
				Item item1 = paydescribe.item1;
				Item item2 = paydescribe.item2;
				MyPet mypet = paydescribe.mypet;
				GLabel gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11601);
				if (gWidgetByEventType != null) {
					String t = paydescribe != null ? paydescribe.topDesc : "";
					gWidgetByEventType.setText(t);
				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11609);
				if (gWidgetByEventType != null) {
					String t = paydescribe != null ? paydescribe.bottomDesc
							: "";
					gWidgetByEventType.setText(t);
				}
				GTextArea gWidgetByEventType1 = null;
				gWidgetByEventType1 = (GTextArea) uiHandler
						.getGWidgetByEventType(11614);
				if (gWidgetByEventType1 != null) {
					String t = paydescribe != null ? paydescribe.topDesc : "";
					gWidgetByEventType1.setText(t);
				}
				gWidgetByEventType1 = null;
				gWidgetByEventType1 = (GTextArea) uiHandler
						.getGWidgetByEventType(11615);
				if (gWidgetByEventType1 != null) {
					String t = paydescribe != null ? paydescribe.bottomDesc
							: "";
					gWidgetByEventType1.setText(t);
				}
				// 充值
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11606);
				if (gWidgetByEventType != null) {
					gWidgetByEventType.setText(new StringBuilder()
							.append(paydescribe.chargeMoney).append(" VND")
							.toString());
				}
				// 累计
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11607);
				// Worked example: chargeMoney 500 with a next milestone of gainValue 1000 gives
				// "500 / 1000". Without a next milestone, achieveMoney 0 gives "500 / --" and
				// achieveMoney 300 gives "500 / 300". A negative achieveMoney leaves the label
				// text unchanged.
				if (gWidgetByEventType != null) {
					String t = "";
					if (paydescribe.achieveMoney == 0) {
						t = (nextPayDescribe != null) ? paydescribe.chargeMoney
								+ " / " + nextPayDescribe.gainValue : paydescribe.chargeMoney
								+ " /" + " --";
						gWidgetByEventType.setText(t);
					} else if (paydescribe.achieveMoney > 0) {
						t = (nextPayDescribe != null) ? paydescribe.chargeMoney
								+ " / " + nextPayDescribe.gainValue : paydescribe.chargeMoney
								+ " / " + paydescribe.achieveMoney;
						gWidgetByEventType.setText(t);
					}
				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11608);
				if (gWidgetByEventType != null) {
					// The first text is chosen only when a next milestone exists, its gainValue is
					// positive and chargeMoney has reached it, e.g. 1000 >= 1000; a gainValue of 0
					// always gives the second text.
					if (nextPayDescribe != null
							&& paydescribe.chargeMoney >= nextPayDescribe.gainValue
							&& nextPayDescribe.gainValue > 0) {
						gWidgetByEventType.setText("Lĩnh thưởng");
					} else
						gWidgetByEventType.setText("Nhận");

				}
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11610);
				if (gWidgetByEventType != null) {
					gWidgetByEventType.setShow(true);
				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11622);
				if (gWidgetByEventType != null) {
					String t = "";
					t = paydescribe != null ? paydescribe.count + "" : "";
					gWidgetByEventType.setText(t);

				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(11624);
				if (gWidgetByEventType != null) {

					String t = "";
					String n = " --";
					// An exp of zero or less shows " --" as the target. There is no space after
					// the slash here, so chargeMoney 500 with exp 800 reads "500 /800".
					if (paydescribe.exp > 0)
						n = paydescribe.exp + "";
					t = (paydescribe != null) ? paydescribe.chargeMoney + " /"
							+ n : "";
					gWidgetByEventType.setText(t);
				}
				gWidgetByEventType = null;
				// 进度
				GGameBar gamebar = (GGameBar) uiHandler
						.getGWidgetByEventType(11623);
				if (gamebar != null) {
					// exp is passed as the first value and chargeMoney as the second, the same
					// pair shown as text in label 11624.
					gamebar.setValue(paydescribe.exp, paydescribe.chargeMoney);
				}

				GWindow gWindowByEventType = uiHandler
						.getGWindowByEventType(11602);
				if (gWindowByEventType != null) {

					GContainer gContainer = null;
					// Children of window 11602 are matched by position: index 1 shows item1, index
					// 0 the pet, index 2 item2. Each slot uses the same event ids, 11604 for the
					// icon and 11613 for the name. The reward window 11616 and the hover text are
					// handled only inside this branch, so they are skipped when 11602 is absent.
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(1);

					if (gContainer != null) {
						GGameIcon oldgGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (oldgGameIcon != null && item1 != null)
							oldgGameIcon.setSprite(Player
									.getCompareSprite(player, item1));

						GLabel oldgLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (oldgLabel != null && item1 != null)
							oldgLabel.setText(item1.name);
					}
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(0);
					if (gContainer != null) {
						GGameIcon gGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (gGameIcon != null && mypet != null
								&& mypet.getIcon1() > 0) {
							GameSprite sprite = GameSprite
									.createPetSpriteByIcon(mypet.getIcon1(),
											false);
							if (sprite != null)
								gGameIcon.setSprite(sprite);
						}
						GLabel gLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (gLabel != null && mypet != null) {
							gLabel.setText(mypet.getName());
						}
					}
					gContainer = (GContainer) gWindowByEventType
							.getJavaChild(2);
					if (gContainer != null) {
						GGameIcon gGameIcon = (GGameIcon) gContainer
								.getJavaChildByEvent(11604);
						if (gGameIcon != null && item2 != null)
							gGameIcon.setSprite(Player.getCompareSprite(player, item2));
						GLabel gLabel = (GLabel) gContainer
								.getJavaChildByEvent(11613);
						if (gLabel != null && item2 != null)
							gLabel.setText(item2.name);
					}
					gWindowByEventType = uiHandler
							.getGWindowByEventType(11616);
					if (gWindowByEventType != null) {
						// Each entry of paydescribeList fills the child container at the same
						// index. Children beyond the list size are not touched and keep earlier
						// data. setObj stores the entry on the container so it can be read back
						// from that widget.
						for (int j = 0; j < paydescribe.paydescribeList.size(); j++) {
							gContainer = null;
							gContainer = (GContainer) gWindowByEventType
									.getJavaChild(j);
							PayDescribe temppaydescribe = (PayDescribe) paydescribe.paydescribeList
									.elementAt(j);
							if (gContainer != null) {
								gContainer.setObj(temppaydescribe);
								GIcon gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11618);
								if (gGameIcon != null) {
									Item item = null;
									item = temppaydescribe != null ? temppaydescribe.item
											: null;
									short iconIndex = item != null ? item.bagIcon
											: -1;
									byte iconGrade = item != null ? item.grade
											: -1;
									// With no item the icon index, grade and number are all -1.
									// The mask marks a reward that has already been taken, and
									// icons 11620 and 11621 show the can-claim and already-claimed
									// states.
									gGameIcon.setIconIndex(iconIndex, iconGrade);
									short num = item != null ? item.quantity : -1;
									gGameIcon.setNumber(num);
									gGameIcon.setMask(temppaydescribe.isHasGet());
								}
								gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11620);
								if (gGameIcon != null) {
									boolean b = false;
									b = temppaydescribe != null ? temppaydescribe
											.isCanGet() : false;
									gGameIcon.setShow(b);
								}
								gGameIcon = (GIcon) gContainer
										.getJavaChildByEvent(11621);
								if (gGameIcon != null) {
									boolean b = false;
									b = temppaydescribe != null ? temppaydescribe
											.isHasGet() : false;
									gGameIcon.setShow(b);
								}
								GLabel oldgLabel = (GLabel) gContainer
										.getJavaChildByEvent(11619);
								if (oldgLabel != null) {

									oldgLabel.setText("");
								}
							}
						}
						// Focus is set only when nothing is focused, so a refresh keeps the
						// player's current selection.
						if (gWindowByEventType.focusWidget == null) {
							gWindowByEventType.setFirstFocus();
						}
					}

					// show the description of the hovered reward
					if (isMouseIn) {
						// The top-drawn object at index 0 is cast directly, so any other type
						// there throws ClassCastException, which the catch below prints.
						MessageFrame messageframe = (MessageFrame) uiHandler
								.getFrameContainer().getJavaTopDraw(0);
						if (messageframe != null) {
							GWindow gWindow = uiHandler
									.getGWindowByEventType(11602);
							if (gWindow != null
									&& (GLinePanel) gWindow.getJavaChild(gWindow.focusIndex) != null) {
								String t = null;
								if (gwidgetID == 11611) {
									t = item1 != null ? item1.getDesc(
											GameWorld.myPlayer,
											messageframe
													.getAttribute(8))
											: null;
								}
								if (gwidgetID == 11603) {
									t = mypet != null ? mypet.getDescribe() : null;
								}
								if (gwidgetID == 11612) {
									t = item2 != null ? item2.getDesc(
											GameWorld.myPlayer,
											messageframe
													.getAttribute(8))
											: null;
								}
								alertMessage(t);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always refreshes the player's money; only when isGetNew is true does it rebuild the bill
	 * list from the UIObject's PayInfo. Exceptions here are swallowed without output.
	 */
	public static void updateDataToPayInfoListUI(UIHandler uiHandler,
			boolean isGetNew) {
		if (uiHandler == null) {
			return;
		}
		try {
			{
				Player player = GameWorld.myPlayer;
				updateDataToPlayerMoney(uiHandler, player);
			}
			if (isGetNew) {
				PayInfo payInfo = uiHandler.getUIObject().getPayInfo();
				if (payInfo == null)
					return;
				{
					GWindow gWindowByEventType = uiHandler
							.getGWindowByEventType(10201);
					if (gWindowByEventType != null) {
						// takeAway is called on the window before any new rows are added; if the
						// bill list is then null or empty the method returns without adding rows
						// or setting focus.
						gWindowByEventType.takeAway();
						GContainer gWidgetByEventType = (GContainer) uiHandler
								.getGWidgetByEventType(10202);
						if (gWidgetByEventType != null) {
							Vector billList = payInfo.getBillList();
							if (billList == null || billList.size() <= 0)
								return;
							for (int i = 0; i < billList.size(); i++) {

								PayInfo paramPayInfo = (PayInfo) billList
										.elementAt(i);
								if (paramPayInfo == null)
									continue;
								// Container 10202 is a template: every bill gets its own clone
								// holding the PayInfo, its title in 10203 and its info in 10204.
								// Null entries are skipped, so the row count can be lower than the
								// list size.
								GContainer warp = (GContainer) gWidgetByEventType
										.getClone();
								warp.setObj(paramPayInfo);
								GLabel gLabel = (GLabel) warp
										.getJavaChildByEvent(10203);
								if (gLabel != null) {
									gLabel.setText(paramPayInfo.getTitle());
								}
								GWidget gWidget = warp
										.getJavaChildByEvent(10204);
								if (gWidget != null) {
									String t = paramPayInfo.getInfo();
									// The info widget may be either a label or a text area; any
									// other widget type is left unchanged.
									if (gWidget instanceof GLabel)
										((GLabel) gWidget).setText(t);
									else if (gWidget instanceof GTextArea)
										((GTextArea) gWidget).setText(t);
								}
								gWindowByEventType.add(warp);
							}
							if (gWindowByEventType.focusWidget == null) {
								gWindowByEventType.setFirstFocus();
							}
						}
					}
					return;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the description of the focused pet composite in the top MessageFrame. It returns
	 * quietly when the frame container is missing or its top-drawn object is not a MessageFrame.
	 * With no focus widget, null text is passed to doUpdate.
	 */
	public static void updateDataToPetCompoisteMsgFrame(UIHandler uiHandler,
			GWindow gWindow) {
		if (uiHandler == null || gWindow == null) {
			return;
		}
		GContainer gframecontainer = uiHandler.getFrameContainer();
		if (gframecontainer == null) {
			return;
		}
		Object messageframe = gframecontainer.getJavaTopDraw(0);
		if (messageframe == null || !(messageframe instanceof MessageFrame)) {
			return;
		}
		MessageFrame frame = (MessageFrame) messageframe;
		PetComposite petcomposite = null;
		GWidget gwidget = gWindow.focusWidget;
		if (gwidget != null)
			petcomposite = (PetComposite) gWindow.focusWidget.getObj();
		boolean top = false;
		// top is true for the first half of the children: the count is rounded down to even and
		// halved, so 7 children give 3 and indices 0 to 2 count as top; 6 children also give 3.
		if (gWindow.focusIndex < (gWindow.getChildNum() - (gWindow
				.getChildNum() % 2 == 0 ? 0 : 1)) / 2)
			top = true;
		String text = null;
		if (petcomposite != null)
			text = petcomposite.petcompositepet.getPetCompositeDesc();
		frame.doUpdate(text, gwidget, top, 2);
		// The display time comes from the text through MessageFrame.getTimeByStr, so longer
		// descriptions can stay visible longer.
		frame.setDrawCount(MessageFrame.getTimeByStr(text));
	}

	/**
	 * uiobj.object is cast to a Vector of PetComposite; the cast fails, silently, for any other
	 * type. Children of window 12101 are matched to entries by index.
	 */
	public static void updateDataToPetCompositeDataUI(UIHandler uiHandler) {
		if (uiHandler == null) {
			return;
		}
		try {
			UIObject uiobj = uiHandler.getUIObject();
			if (uiobj == null)
				return;
			PetComposite selfpetcomposite = uiobj.getPetcomposite();
			Vector petcomposites = (Vector) uiobj.object;
			GWindow gWindowByEventType = uiHandler
					.getGWindowByEventType(12101);
			if (gWindowByEventType != null) {
				// Focus is set before the children are filled, and only when nothing is focused
				// yet.
				if (gWindowByEventType.focusWidget == null)
					gWindowByEventType.setFirstFocus();
				GLabel gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(12107);
				if (gWidgetByEventType != null) {
					// Label 12107 gets the selection info as formatted text; label 12106 is shown
					// only when the player's own composite reports isFullFit.
					String t = selfpetcomposite != null ? selfpetcomposite
							.getSelectInfo() : "";
					gWidgetByEventType.setPowerText(t);
				}
				gWidgetByEventType = null;
				gWidgetByEventType = (GLabel) uiHandler
						.getGWidgetByEventType(12106);
				if (gWidgetByEventType != null) {
					boolean t = selfpetcomposite != null ? selfpetcomposite
							.isFullFit() : false;
					gWidgetByEventType.setShow(t);
				}
				for (int i = 0; i < gWindowByEventType.getChildNum(); i++) {
					GContainer warp = null;
					GLabel gLabel = null;
					warp = (GContainer) gWindowByEventType.getJavaChild(i);
					if (warp == null)
						continue;
					PetComposite petcomposite = null;
					// The bounds check lets children past the end of the list get a null
					// composite, which hides their icon and label 12105 and blanks label 12104
					// instead of throwing.
					if (!Tool
							.isArrayIndexOutOfBounds(i, petcomposites)) {
						petcomposite = (PetComposite) petcomposites
								.elementAt(i);
					}
					warp.setObj(petcomposite);
					gLabel = (GLabel) warp
							.getJavaChildByEvent(12105);
					if (gLabel != null) {
						boolean show = petcomposite != null ? true : false;
						gLabel.setShow(show);
					}
					GIcon gGameIcon = null;
					gLabel = (GLabel) warp
							.getJavaChildByEvent(12104);
					if (gLabel != null) {
						String t = "";
						// GameText 177 has the level substituted by Utilities.manageString,
						// followed by two spaces and the pet name coloured by its grade.
						t = petcomposite != null ? Utilities.manageString(
								GameText.getText(177),
								(new StringBuilder().append(
										petcomposite.petlevel).toString()))
								+ "  "
								+ PowerString.makeColorString(
										petcomposite.petname, Define
												.getGradeColor(petcomposite.petgrade))
								: "";
						gLabel.setPowerText(t);
					}
					gGameIcon = null;
					gGameIcon = (GIcon) warp
							.getJavaChildByEvent(12103);
					if (gGameIcon != null) {
						boolean b = false;
						b = petcomposite != null ? petcomposite.ischoice
								: false;
						// Icon focus follows the entry's ischoice flag; the icon is shown whenever
						// an entry exists.
						gGameIcon.setFocus(b);
						b = petcomposite != null ? true : false;
						gGameIcon.setShow(b);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills one container from a PetComposite without needing a UIHandler: label 918 gets the
	 * name, icon 917 is always shown, and widgets 962 and 961 are always hidden.
	 */
	public static void updateDataToPetCompositeInfo(GContainer gContainer,
			PetComposite paramPetComposite) {
		if (gContainer == null) {
			return;
		}
		GLabel oldgLabel = (GLabel) gContainer
				.getJavaChildByEvent(918);
		if (oldgLabel != null) {
			String n = "";
			n = (paramPetComposite != null) ? paramPetComposite.petcompositepet
					.getName() : "";
			oldgLabel.setText(n);
		}
		GIcon oldgImg = (GIcon) gContainer
				.getJavaChildByEvent(917);
		if (oldgImg != null) {
			oldgImg.setShow(true);
			// A composite shows its petbackicon with the grade of petcompositepet, or grade -1
			// when that pet is null; a null composite gives index and grade -1.
			if (paramPetComposite != null) {
				byte icon = paramPetComposite.petbackicon;
				byte grade = paramPetComposite != null
						&& paramPetComposite.petcompositepet != null ? paramPetComposite.petcompositepet.grade
						: -1;
				oldgImg.setIconIndex(icon, grade);
			} else
				oldgImg.setIconIndex(-1, -1);
		}
		oldgImg = (GIcon) gContainer
				.getJavaChildByEvent(962);
		if (oldgImg != null) {
			oldgImg.setShow(false);
		}
		oldgLabel = (GLabel) gContainer
				.getJavaChildByEvent(961);
		if (oldgLabel != null) {
			oldgLabel.setShow(false);
		}
	}

	/**
	 * Row i is bound to rai.doGetRaidersfromV(i) through setObj before its labels are set, and the
	 * preview icon later reads the focused row's object back through getObj.
	 */
	public static void updateDataToPetRaidersUI(UIHandler curHandler) {
		Raiders rai;
		Raiders rai2;
		if (curHandler != null) {
			try {
				UIObject T = curHandler.getUIObject();
				if (T != null && (rai = T.getRaiders()) != null) {
					GWindow lvs = curHandler.getGWindowByEventType(12301);
					if (lvs != null) {
						// Focus is set before the rows are filled so that the preview step below
						// can read a focused row.
						if (lvs.focusWidget == null) {
							lvs.setFirstFocus();
						}
						int i = 0;
						while (true) {
							if (i >= lvs.getChildNum()) {
								break;
							}
							GContainer con = (GContainer) lvs.getJavaChild(i);
							if (con != null) {
								Raiders rl = null;
								if (rai != null) {
									rl = rai.doGetRaidersfromV(i);
									con.setObj(rl);
								}
								GLabel lab11 = (GLabel) con.getJavaChildByEvent(12303);
								if (lab11 != null) {
									// A row with no entry or no pet gets an empty string, so text
									// from an earlier fill never lingers.
									lab11.setText(rl != null && rl.pet != null ? rl.pet.getName() : "");
								}
								GLabel lab12 = (GLabel) con.getJavaChildByEvent(12304);
								if (lab12 != null) {
									lab12.setText(rl != null && rl.pet != null ? Define.getJobString(rl.pet.getJob()) : "");
								}
							}
							i++;
						}
						GGameIcon ic2 = (GGameIcon) curHandler.getGWidgetByEventType(12305);
						if (ic2 != null) {
							rai2 = null;
							if (lvs.focusWidget != null) {
								rai2 = (Raiders) lvs.focusWidget.getObj();
								if (rai2 != null && rai2.pet != null) {
									ic2.setSprite(GameSprite.createPetSpriteByIcon(rai2.pet.getIcon1(), false));
								}
							}
							// The icon is hidden when nothing is focused or the focused row holds
							// no Raiders, and shown otherwise.
							ic2.setShow(rai2 != null);
						}
						GLabel lab2 = (GLabel) curHandler.getGWidgetByEventType(12308);
						if (lab2 != null) {
							lab2.setText((rai != null) ? rai.getpetJobEvent() : "");
						}
						return;
					}
					return;
				}
				return;
			} catch (Exception ex) {
				return;
			}
		} else {
			return;
		}
	}

    /**
     * Passing update=true makes the worker only call T.getPageData() and return without touching
     * any widget.
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler curHandler) {
        updateDataToPhotoAlbumsListUI(curHandler, null, true);
    }

    /**
     * Passing update=false makes the worker redraw the lists from v.
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler curHandler, Vector v) {
        updateDataToPhotoAlbumsListUI(curHandler, v, false);
    }

	private static void updateDataToPhotoAlbumsListUI(UIHandler curHandler, Vector v, boolean update) {
		if (curHandler != null) {
			try {
				UIObject T = (UIObject) curHandler.getObj();
				if (T != null) {
					if (update) {
						T.getPageData();
						return;
					}
					GWindow lvs = curHandler.getGWindowByEventType(8410);
					if (lvs != null && lvs.focusWidget == null) {
						lvs.setFirstFocus();
					}
					GLabel label = (GLabel) curHandler.getGWidgetByEventType(8411);
					if (label != null) {
						// The header text depends on intValue1: 3 and 4 each pick their own text,
						// and any other value, for example 0, falls to the default.
						switch (T.intValue1) {
						case 3:
							label.setText("Hot trong ngày");
							break;
						case 4:
							label.setText("Tải lên mới");
							break;
						default:
							label.setText("Bảng Hot");
							break;
						}
					}
					GWindow lvs2 = curHandler.getGWindowByEventType(8403);
					if (lvs2 != null) {
						if (lvs2.focusWidget == null) {
							lvs2.setFirstFocus();
						}
						int i = 0;
						while (i < lvs2.getChildNum()) {
							GContainer np = (GContainer) lvs2.getJavaChild(i);
							Model m = null;
							// Rows past the end of v get a null model. With 2 models and 5 rows,
							// rows 2 to 4 end up with empty text and a hidden lab3.
							if (!Tool.isArrayIndexOutOfBounds(i, v)) {
								m = (Model) v.elementAt(i);
							}
							np.setObj(m);
							
							GLabel lab2 = (GLabel) np.getJavaChildByEvent(8404);
							// 16384: VIP level icon setting of the label
							lab2.setSetting(16384, false);
							if (m != null && m.getVipLevel() > 0) {
								lab2.setIconValue(m.getVipLevel2(), 16384);
							}
							if (lab2 != null) {
								// The row text is the position from T.getIndex(i), then a
								// separator, then the model name.
								lab2.setText(m != null ? String.valueOf(T.getIndex(i)) + "、" + m.getName() : "");
							}
							GLabel lab3 = (GLabel) np.getJavaChildByEvent(8405);
							if (lab3 != null) {
								lab3.setShow(m != null);
							}
							i++;
						}
						return;
					}
					return;
				}
				return;
			} catch (Exception ex) {
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * Returns the result of getPageData when update is set. Otherwise returns true only after
	 * every row is filled, and false when the handler, UIObject, model or list window is missing
	 * or any step throws.
	 */
	public static boolean updateDataToPhotoCommentListUI(UIHandler curHandler, Vector v, boolean update) {
		GTextArea tex;
		if (curHandler == null) {
			return false;
		}
		try {
			UIObject T = (UIObject) curHandler.getObj();
			if (T == null) {
				return false;
			}
			if (update) {
				return T.getPageData();
			}
			Model md = T.getModel();
			if (md == null) {
				return false;
			}
			GWindow lvs = curHandler.getGWindowByEventType(8303);
			if (lvs == null) {
				return false;
			}
			if (lvs.focusWidget == null) {
				lvs.setFirstFocus();
			}
			int i = 0;
			while (true) {
				if (i >= lvs.getChildNum()) {
					break;
				}
				Model m = null;
				if (!Tool.isArrayIndexOutOfBounds(i, v)) {
					m = (Model) v.elementAt(i);
				}
				GContainer np = (GContainer) lvs.getJavaChild(i);
				// Each row child of this window is itself the text area, so the container is cast
				// to GTextArea directly.
				tex = (GTextArea) np;
				np.setObj(m);
				if (m != null) {
					// 1048576: the comment has been hidden
					if (m.isTabStatus(1048576)) {
						tex.setText("Nội dung đã bị ẩn.");
					} else {
						tex.setText(Utilities.manageString("Thread %U, %U: %U", new String[] {
								String.valueOf(T.getIndex(i)), m.getName(), m.getInfo()
						}));
					}
				} else {
					tex.setText("");
				}
				GIcon ic = (GIcon) np.getJavaChildByEvent(11300);
				if (ic != null) {
					// The icon shows only on rows that hold a comment, and only when the viewed
					// model's id matches GameWorld.getPlayerID().
					ic.setShow((md.getId() == GameWorld.getPlayerID() && m != null));
				}
				i++;
			}
			// The shared album refresh runs only after every row has been rebound.
			updatePhotoAlbumsUI(curHandler);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * With needUpdate false, only the focus and the preview image are refreshed. With needUpdate
	 * true, the title is set and the rows are first rebound from the Vector in T.object.
	 */
	public static void updateDataToPhotoListUI(UIHandler curHandler, boolean needUpdate) {
		if (curHandler != null) {
			try {
				UIObject T = curHandler.getUIObject();
				if (T != null) {
					Vector v = (Vector) T.object;
					GWindow lvs = curHandler.getGWindowByEventType(8602);
					if (!(lvs == null || (!needUpdate && lvs == null))) {
						if (needUpdate) {
							Model mo = T.getModel();
							GLabel label = (GLabel) curHandler.getGWidgetByEventType(8601);
							if (label != null) {
								String str = Utilities.manageString("Ảnh của %U", mo.getName());
								// The player's own album gets the fixed title instead of the
								// formatted owner name.
								if (mo.getId() == GameWorld.getPlayerID()) {
									str = "Album";
								}
								label.setText(str);
							}
							int i = 0;
							while (true) {
								if (i >= lvs.getChildNum()) {
									break;
								}
								GWidget w = lvs.getJavaChild(i);
								// Slots with no matching photo are hidden here and removed in the
								// next loop.
								if (Tool.isArrayIndexOutOfBounds(i, v)) {
									w.setShow(false);
								} else {
									w.setObj(v.elementAt(i));
								}
								i++;
							}
							// drop the slots that have no photo
							int i2 = lvs.getChildNum() - 1;
							// Walking from the last child down means removing one child never
							// shifts the index of a child not yet visited.
							while (i2 >= 0) {
								GWidget ControlBase = lvs.getJavaChild(i2);
								if (!ControlBase.isShow()) {
									lvs.remove(ControlBase, false);
								}
								i2--;
							}
						}
						if (lvs.focusWidget == null) {
							lvs.setFirstFocus();
						}
						Image img = null;
						if (lvs.focusWidget != null) {
							// The preview is the focused photo's viewImage, scaled to the icon's
							// width and height.
							img = ((Photo) lvs.focusWidget.getObj()).viewImage;
						}
						GGameIcon ic = (GGameIcon) curHandler.getGWidgetByEventType(8608);
						if (ic != null) {
							ic.setImage(Utilities.zoomImage(img, ic.getW(), ic.getH(), true));
						}
						updatePhotoAlbumsUI(curHandler);
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void updateDataToPhotoViewUI(UIHandler curHandler) {
		if (curHandler != null) {
			try {
				UIObject T = (UIObject) curHandler.getObj();
				if (T != null) {
					Photo photo = T.getPhoto();
					if (photo != null) {
						GGameIcon ic = (GGameIcon) curHandler.getGWidgetByEventType(8501);
						if (ic != null) {
							// The image is scaled to the icon's own size before it is set.
							ic.setImage(Utilities.zoomImage(photo.viewImage, ic.getW(), ic.getH(), true));
						}
						GLabel label = (GLabel) curHandler.getGWidgetByEventType(8503);
						if (label != null) {
							label.setText(photo.getInfo());
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * One clone of the template panel ln is added to lvs for each ActivityData in T.object; other
	 * elements are skipped.
	 */
	public static void updateDataToPlayerActivityUI(UIHandler curHandler, boolean needUpdata) {
		if (curHandler != null) {
			try {
				UIObject tempT = curHandler.getUIObject();
				if (tempT != null) {
					GWindow lvs = curHandler.getGWindowByEventType(8102);
					if (lvs != null) {
						lvs.takeAway();
						GLinePanel ln = (GLinePanel) curHandler.getGWidgetByEventType(8103);
						if (!(ln == null || tempT.object == null || !(tempT.object instanceof Vector))) {
							Vector v = (Vector) tempT.object;
							int i = 0;
							while (true) {
								if (i >= v.size()) {
									break;
								}
								Object obj = v.elementAt(i);
								if (obj != null && (obj instanceof ActivityData)) {
									ActivityData act = (ActivityData) obj;
									GLinePanel lp = (GLinePanel) ln.getClone();
									lp.setObj(act);
									
									GLabel lab2 = (GLabel) lp.getJavaChildByEvent(8104);
									if (lab2 != null) {
										lab2.setPowerText((act != null) ? act.dateInfo : "");
									}
									GLabel lab3 = (GLabel) lp.getJavaChildByEvent(8105);
									if (lab3 != null) {
										// The title label and lab5 exclude each other: an entry
										// with a map or a shop shows lab5 and hides the title, and
										// any other entry shows the title.
										if (act != null && (act.isHasMap() || act.isHasShop())) {
											lab3.setShow(false);
										} else {
											lab3.setShow(true);
											lab3.setPowerText((act != null) ? act.title : "");
										}
									}
									GLabel lab4 = (GLabel) lp.getJavaChildByEvent(8108);
									if (lab4 != null) {
										lab4.setShow(false);
									}
									GLabel lab5 = (GLabel) lp.getJavaChildByEvent(8110);
									if (!(lab5 == null || act == null)) {
										if (act.isHasMap() || act.isHasShop()) {
											lab5.setShow(true);
										} else {
											lab5.setShow(false);
										}
									}
									lvs.add(lp);
								}
								i++;
							}
							// Focus is set only after all clones are added, so the first added
							// panel can receive it.
							lvs.show();
							if (lvs.focusWidget == null) {
								lvs.setFirstFocus();
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Fills the player card screen from pc. Any widget that is missing is left alone.
	 */
	private static final void updateDataToPlayerCardUI(UIHandler tempHandler, PlayerCard pc) {
		try {
			// show the save-screenshot guide only once
			if (!GameStore.isGuideSetting(4)) {
				// The guide flag is stored and saved before the guide frame is built, so the guide
				// appears at most once.
				GameStore.setGuideSetting(true, 4);
				GameStore.saveSystem();
				GWidget w = tempHandler.getGWidgetByEventType(11308);
				if (w != null) {
					// The guide points at the top edge, centered across the width. A widget at
					// absX 100 with width 40 gives x = 120.
					int x = w.getAbsX() + (w.getW() / 2);
					int y = w.getAbsY();
					MessageFrame fame = new MessageFrame(1);
					fame.doUpdateGuide("Nhấn vào đây có thể lưu hình chụp ", x, y, 4);
					tempHandler.getFrameContainer().addTopDraw(fame);
				}
			}
			GLabel lab = (GLabel) tempHandler.getGWidgetByEventType(9405);
			if (lab != null) {
				lab.setText(pc.actorname);
			}
			GLabel lab2 = (GLabel) tempHandler.getGWidgetByEventType(9408);
			if (lab2 != null) {
				// The level is turned into a string and inserted into the template returned by
				// GameText.getText(177).
				lab2.setText(Utilities.manageString(GameText.getText(177), "" + pc.level));
			}
			GLabel lab3 = (GLabel) tempHandler.getGWidgetByEventType(9409);
			if (lab3 != null) {
				lab3.setText(Define.getJobString(pc.job));
			}
			GLabel lab4 = (GLabel) tempHandler.getGWidgetByEventType(9412);
			if (lab4 != null) {
				lab4.setText(pc.title);
			}
			GLabel lab5 = (GLabel) tempHandler.getGWidgetByEventType(9407);
			if (lab5 != null) {
				lab5.setText(pc.countryName);
			}
			GGameIcon ic = (GGameIcon) tempHandler.getGWidgetByEventType(9403);
			if (ic != null) {
				ic.setSprite(pc.getActorSprite());
			}
			GGameIcon ic2 = (GGameIcon) tempHandler.getGWidgetByEventType(9404);
			if (ic2 != null) {
				ic2.setSprite(pc.getPetSprite());
			}
			GTextArea lab6 = (GTextArea) tempHandler.getGWidgetByEventType(9411);
			if (lab6 != null) {
				lab6.setText(pc.signature);
			}
			GTextArea lab7 = (GTextArea) tempHandler.getGWidgetByEventType(9413);
			if (lab7 != null) {
				lab7.setText(pc.getDesc());
			}
			GLabel lab8 = (GLabel) tempHandler.getGWidgetByEventType(9414);
			if (lab8 != null) {
				lab8.setText(pc.weaponInfoName);
			}
			GLabel lab9 = (GLabel) tempHandler.getGWidgetByEventType(9415);
			if (lab9 != null) {
				lab9.setText(pc.achievementName);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Does nothing unless the handler exists, o is a Player with a non-null bag,
	 * GameWorld.myPlayer is set and the handler has a frame container. The focused tab label
	 * decides which panels are re-added.
	 */
	public static void updateDataToPlayerEquipUI(UIHandler oldHandler,Object		o,boolean isFocus)
	{
		try {
			if(oldHandler != null&&o!=null)
			{
				if(o instanceof Player)
				{
					Player player = (Player)o;
					if(player.bag != null)
					{
						Player myPlayer = GameWorld.myPlayer;
						if(myPlayer!=null)
						{
							GContainer container = oldHandler.getFrameContainer();
							if(container!=null)
							{
								// Binds the inspected player to the frame container before its
								// panels are rebuilt.
								container.setObj(player);
								GLinePanel npcitems = (GLinePanel)oldHandler.getGWidgetByEventType(39);
								if (npcitems == null) {
									// load the NPC item panel from its own layout when it is missing
									UIHandler equipUI = UIHandler
											.createUIFromXML(67);
									if (equipUI != null) {
										npcitems = (GLinePanel) equipUI
												.getGWidgetByEventType(39);
										// Registers the loaded panel and its children with event
										// types 41 and 43 on oldHandler, so later lookups by those
										// numbers find them.
										oldHandler.addEventGWidget(npcitems);
										oldHandler.addEventGWidget(npcitems.getJavaChildByEvent(41));
										oldHandler.addEventGWidget(npcitems.getJavaChildByEvent(43));
									}
								}
								
								// All three swappable panels are detached first so that only the
								// ones chosen below are re-added; iteminfo is re-added at the end
								// so it ends up after the tab panel.
								container.remove(npcitems, false);
								GWindow npcequip =(GWindow)oldHandler.getGWindowByEventType(30);
								container.remove(npcequip, false);

								GLinePanel iteminfo = (GLinePanel)oldHandler.getGWidgetByEventType(42);
								container.remove(iteminfo, false);

								String str0 = null;
								GWindow resten = (GWindow)oldHandler.getGWidgetByEventType(240);
								if(resten!=null)
								{
									// Re-applying focus at the stored index refreshes focusWidget
									// before its text is read; the focused child must be a GLabel.
									resten.setFocus(resten.focusIndex);
									str0 = ((GLabel)resten.focusWidget).getText();
								}
								// With no tab window, or a focused label whose text is null, the
								// tab named by text 0 is assumed, which selects the equipment
								// view.
								if (str0 == null)
									str0 = (GameText.getText(0));
								GLabel		labelOpt  = (GLabel)oldHandler.getGWidgetByEventType(38);
								GLabel		labelStatus  = (GLabel)oldHandler.getGWidgetByEventType(43);
								// Both labels start visible; the branches below may hide labelOpt
								// again.
								if(labelOpt!=null)
									labelOpt.setShow(true);
								if(labelStatus!=null)
									labelStatus.setShow(true);
								if (str0.equals(GameText.getText(0))) {
									container.add(npcequip);
									GGameIcon	iconhead       = (GGameIcon)oldHandler.getGWidgetByEventType(33);
									if(iconhead!=null)
									iconhead.setSprite(GameSprite.cloneSprite(player.getPlayerSprite()));
									updateBagEquipItemToGIcon(oldHandler,player.bag);
									
									if (labelOpt != null) {
										labelOpt.setText(GameText.getText(82));
										// The option label is hidden when the inspected player is
										// not the local player.
										if (player != GameWorld.myPlayer) {
											labelOpt.setShow(false);
										}
									}
								} else if (str0.equals(GameText.getText(117))
										|| str0.equals(GameText.getText(113))
										|| str0.equals(GameText.getText(159))
										|| str0.equals("Ph\u1EE5 Ma")) {
									container.add(npcitems);
									// Item source: shopList by default, tempList for the text 159
									// tab, tempEnChantList for the literal label tab.
									Vector content = GameWorld.shopList;
									if (str0.equals(GameText.getText(159))) {
										content = GameWorld.tempList;
									}else if(str0.equals("Ph\u1EE5 Ma"))
									{
										content = GameWorld.tempEnChantList;
									}

									GIcon iconTmp;
									Item itmp;
									GWindow wini = (GWindow)oldHandler.getGWindowByEventType(41);
									if (wini != null) {
										// Icon slot i shows content element i, or null once i
										// passes the end of content, so leftover slots are
										// cleared; with 3 items and 5 icons, icons 3 and 4 get
										// null.
										for (int i = 0, ilen = wini.getChildNum(); i < ilen; i++) {
											iconTmp = (GIcon)wini.getJavaChild(i);
											itmp = null;
											if (iconTmp != null) {
												if (!Tool.isArrayIndexOutOfBounds(i,content))
													itmp = (Item)content.elementAt(i);
												// Status flag 8192 is passed through to every icon
												// update.
												updateItemToGIcon(itmp,iconTmp,oldHandler.isStatusFlag(8192));
											}
										}
									}

									if (labelOpt != null) {
										if (str0.equals(GameText.getText(117))) {
											labelOpt.setText(GameText.getText(98));
										} else if (str0.equals(GameText
												.getText(113))) {
											labelOpt.setText(GameText.getText(113));
										} else if(str0.equals(GameText
												.getText(159)) || str0.equals("Ph\u1EE5 Ma") )
											labelOpt.setShow(false);
									}
									if(labelStatus!=null)
									{
										if (str0.equals(GameText.getText(117))) {
											// Chooses text 84 or 83 from the shop mode of the
											// inspected player, not of myPlayer.
											labelStatus.setText(GameText.getText(player
													.isShopMode() 
													 	? 84 : 83));
										} else if (str0.equals(GameText
												.getText(113))) {
											labelStatus.setText(GameText.getText(118));
										}
										else if (str0.equals(GameText
												.getText(159))) {
											labelStatus.setText(GameText.getText(160));
											
										}
										else if(str0.equals("Ph\u1EE5 Ma"))
										{
											labelStatus.setText("H\u1EA5p th\u1EE5 trang b\u1ecb");
										}
									}

								} else if (str0.equals(GameText.getText(114)) && labelOpt != null) {
									labelOpt.setText(GameText.getText(114));
								}

								// The bag refresh below runs for every tab.
								container.add(iteminfo);
								updateDataToMyPlayerBag(oldHandler,player);
								GWindow iconequip =(GWindow)oldHandler.getGWidgetByEventType(34);
									// Everything from here down, including show(), runs only when
									// window 34 exists.
									if (iconequip != null) {
										// With isFocus, focus moves to the first equip slot and
										// the name label is refreshed for that slot.
										if (isFocus) {
											iconequip.setFocus(0);
											updateItemNameToBagUI(oldHandler,iconequip.getJavaChild(0));
										}
										GLabel	labelGC        = (GLabel)oldHandler.getGWidgetByEventType(11316);
										if(labelGC!=null)
										{
											// The same flag 8192 that was passed to the icon
											// updates picks between the two literal texts.
											if(oldHandler.isStatusFlag(8192))
											{
												labelGC.setText("\u0110\u00f3ng");
											}else
											{
												labelGC.setText("Tra");
											}
										}
										
										// Flag 262144 follows myPlayer's shop type only while
										// myPlayer is in shop mode; otherwise its previous value
										// is kept.
										if (myPlayer.isShopMode()) {
											if (myPlayer.getShoptype() == 0) {
												oldHandler.setStatusFlag(false,262144);
											} else {
												oldHandler.setStatusFlag(true,262144);
											}
										}
										GLinePanel panelMaSN = (GLinePanel)oldHandler.getGWidgetByEventType(11356);
										if(panelMaSN!=null)
										{
											// The panel is shown only on the text 117 tab and only
											// when Enchant.isOepn() returns true.
											if (str0.equals(GameText.getText(117)) && Enchant.isOepn()) {
												panelMaSN.setShow(true);
											}else 
											{
												panelMaSN.setShow(false);
											}
											GLabel labelSN = (GLabel)panelMaSN.getJavaChildByEvent(11357);
											if(labelSN!=null)
											{
												labelSN.setShow(true);
												// The label text reads flag 262144 as just set
												// above.
												if(oldHandler.isStatusFlag(262144))
												{
													labelSN.setText("S\u1EA1p Ph\u1EE5 Ma");
												}else
												{
													labelSN.setText("S\u1EA1p Th\u01B0\u1EDDng");
												}
											}
											
										}
										oldHandler.show();
									}
								}

							}
						}
						}
					
					}
		}catch(Exception ex)
		{
			
		}
	}
	/**
	 * Rebuilds the event list window 10401 from GameWorld.playerEventList, cloning the row
	 * template 10402 once per entry and keeping the user's scroll position.
	 */
	public static void updateDataToPlayerEventUI(UIHandler oldHandler){
		if(oldHandler != null){
			try{
				GWindow eventLostWindow = oldHandler.getGWindowByEventType(10401);
				if(eventLostWindow!=null)
				{
					// The scroll position is saved before takeAway empties the window and is
					// restored by offsetting the children by minus that amount.
					int scrollpos = 0;
					if(eventLostWindow.getScrollBar()!=null)
					{
						scrollpos = eventLostWindow.getScrollBar().getScrollPos();
					}
					eventLostWindow.takeAway();
					GContainer tmp = (GContainer)oldHandler.getGWidgetByEventType(10402);
					if(tmp!=null)
					{
						Vector plEvenList = GameWorld.playerEventList;
						for(int i=0;i<plEvenList.size();i++)
						{
							
							ObjectData obj = (ObjectData) plEvenList.elementAt(i);
							if( obj != null)
							{
								// Each row is a fresh clone bound to its ObjectData; its title
								// reads "[" + str0 + "]" + str1. Null entries add no row.
								GContainer t = (GContainer)tmp.getClone();
								t.setObj(obj);
								GLabel lbTitle = (GLabel) t.getJavaChildByEvent(10403);
								if(lbTitle!=null)
								{
									lbTitle.setText("[" + obj.str0 + "]" +
											obj.str1);
								}
							
								eventLostWindow.add(t);
							}

						}
						eventLostWindow.show();
						eventLostWindow.setFocus(eventLostWindow.focusIndex);
						// If the old focus index no longer points at a row, for example because
						// the list got shorter, focus falls back to the first row.
						if(eventLostWindow.focusWidget==null)
						{
							eventLostWindow.setFirstFocus();
						}
						eventLostWindow.setChildrenOffset(0,- scrollpos);
					}
					
				}
			}catch(Exception ex)
			{

			}
		}
	}

	/**
	 * Fills the character selection window with one icon per slot and shows the details of the
	 * focused slot.
	 */
	public static void updateDataToPlayerListUI(UIHandler oldHandler){
		if(oldHandler != null){
			try {
				GWidget widget = oldHandler.getGWidgetByEventType(2);
				if(widget!=null)
				{
					// The paging widget 2 is visible only when GameCanvas.gMaxPage is 2 or more.
					if(GameCanvas.gMaxPage < 2)
					{
						widget.setShow(false);
					}else
					{
						widget.setShow(true);
					}
				}
				GWindow mainwindow = (GWindow)oldHandler.getGWindowByEventType(1);
				if(mainwindow != null)
				{
					// Focus is set before the loop so that focusIndex is valid for the details
					// call at the end.
					if(mainwindow.focusWidget==null)
					{
						mainwindow.setFirstFocus();
					}
					// Holds one x,y pair per slot for up to four slots, taken from each icon's
					// position when the list is first filled: a refill keeps them, as the icons
					// may stand rotated by then.
					int beginPos[][] = mainwindow.getObj() instanceof int[][] ? (int[][]) mainwindow.getObj() : null;
					boolean firstFill = beginPos == null;
					if(firstFill)
					{
						beginPos = new int[4][2];
					}
					for(int i = 0, ilen = mainwindow.getChildNum();i < ilen; i++){
						GGameIcon tmpicon = (GGameIcon) mainwindow.getJavaChild(i);
						if(tmpicon != null)
						{
							if(firstFill)
							{
								beginPos[i][0] = tmpicon.getX();
								beginPos[i][1] = tmpicon.getY();
							}
							ListPlayer tmp = (ListPlayer ) GameCanvas.getCharListPlayer(i);
							// An empty slot shows a placeholder PNG instead of a character sprite.
							if(tmp == null)
							{
								tmpicon.setSprite(null);
								tmpicon.setSprite(GameSprite.createSimplePngSprite(Utilities.readPNGFile("/common/300.png")));
								
							}else
							{
								tmpicon.setSprite(tmp.createSprite( false));
								tmpicon.setAction(true);
							}
						}

						
					}
					// The saved start positions are stored on the window object.
					mainwindow.setObj(beginPos);

					updatePlayerListInfo(oldHandler,GameCanvas.getCharListPlayer(mainwindow.focusIndex));
				}
			}
			catch(Exception ex)
			{

			}
		}
	}

	/**
	 * Updates the tooltip MessageFrame on top draw layer 0 for the mission focused in window 1.
	 */
	public static void updateDataToPlayerMissionInfo(UIHandler oldHandler,boolean isDraw){
		if(oldHandler != null){
			try
			{
				GWindow resten =  (GWindow)oldHandler.getGWindowByEventType(1);
				if(resten!=null)
				{
					MessageFrame tmpcue = (MessageFrame)oldHandler.getFrameContainer().getJavaTopDraw(0);
					if(tmpcue !=null)
					{
						if(resten.focusWidget==null)
						{
							// With nothing focused, the draw count is reset to 0.
							tmpcue.setDrawCount(0);
						}else
						{
							Mission missi = (Mission)resten.focusWidget.getObj();
							if(missi!=null)
							{
								String desc;
								// Random missions take their text from RandomMission; other
								// missions use getDoingDesc(true).
								if (missi.isRandomMission()) {
									desc = RandomMission
											.getRandomMissionDoingDesc((RandomMission) missi);

								} else {
									desc = missi.getDoingDesc(true);
								}
								// When isDraw is false the text is cleared but the frame is still
								// repositioned and its draw count set.
								if(!isDraw)
								{
									desc=null;
								}
								GWidget	focuswi = resten.focusWidget;
								// The third argument is true when the focused row is above half
								// the screen height.
								tmpcue.doUpdate(desc,focuswi,
										resten.focusWidget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT,
										2);
								tmpcue.setDrawCount(120);
							}
						}
					}
				
				}

				
			}catch(Exception ex)
			{
				
			}
		}
	}
	/**
	 * Rebuilds mission window 1 from cloned rows: an optional random mission section, then a title
	 * row and one row per main mission.
	 */
	public static void updateDataToPlayerMissionListUI(UIHandler oldHandler,boolean isFocus){
		if(oldHandler != null){
			try {
				
				GWindow reMission = oldHandler.getGWindowByEventType(1);
				GLabel titleMission =(GLabel)oldHandler.getGWidgetByEventType(15);
				if(reMission!=null)
				{
					// Focus index and scroll are saved before clear() so they can be restored
					// after the rebuild.
					int oldIndex =reMission.focusIndex;
					int scrollpos = 0;
					if(reMission.getScrollBar()!=null)
					{
						scrollpos = reMission.getScrollBar().getScrollPos();
					}
					reMission.clear();
					GLinePanel focusMission =(GLinePanel)oldHandler.getGWidgetByEventType(6);
					if(focusMission==null)
					{
						// An early return here leaves the window empty, with no show() call or
						// focus restore.
						return;
					}
					
					Player player = GameWorld.myPlayer;
					if(player==null)
					{
						return;
					}
					GLabel txtMission;
					// The random section appears from level 30 up, but never when the handler's
					// subtype is 1; level 35 with subtype 0 shows it.
					boolean loadRandom = player.getLevel() >= 30;
					if(oldHandler.getSubType() == 1)
						loadRandom = false;
					if(loadRandom)
					{
						RandomMission mission = RandomMission.doRandomMissionInfo();
						StringBuffer  missionName = new StringBuffer();
						
						if(mission!=null)
						{
							if(titleMission!=null)
							{
								txtMission = (GLabel)titleMission.getClone();
								txtMission.setText("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn"+
										mission.getRandomMissionCount());
								reMission.add(txtMission);
							}
							GLinePanel missionContainer = (GLinePanel)focusMission.getClone();
							missionContainer.setObj(mission);
							txtMission = (GLabel)missionContainer.getJavaChildByEvent(9);
							if(txtMission!=null)
							{
								// Status values 0 to 4 set the name and button text; cases 2 to 4
								// also change the button label's event type. Any other value
								// leaves the button as cloned and the name empty.
								switch(mission.rmissionStatus)
								{
									case 0:
									{
										missionName.append(mission.name);
										txtMission.setText(GameText.getText(79));
										break;
									}
									case 1:
									{
										missionName.append(Utilities.manageString("%U(Xong)",mission.name));
										txtMission.setText(GameText.getText(170));
										break;
									}
									case 2:
									{
										missionName.append("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn (\u0110ang h\u1ED3i)");
										txtMission.setText(GameText.getText(10));
										txtMission.setEventType(11029);
										break;
									}
									case 3:
									{
										missionName.append("Nhi\u1EC7m v\u1EE5 khi\u00EAu chi\u1EBFn (C\u00F3 th\u1EC3 nh\u1EADn) ");
										txtMission.setText(GameText.getText(172));
										txtMission.setEventType(11023);
										break;
									}
									case 4:
									{
										missionName.append("Xong h\u1EBFt");
										txtMission.setText(GameText.getText(10));
										txtMission.setEventType(11023);
										break;
									}
								}
							}
							txtMission = (GLabel)missionContainer.getJavaChildByEvent(7);
							if(txtMission!=null)
							{
								txtMission.setText(missionName.toString());
							}
							reMission.add(missionContainer);
						}
					
					}


					Mission[] missionList = player.missionList;
					// With no mission list the method returns after the random section was added,
					// skipping show(), the focus restore and the tooltip refresh.
					if(missionList==null || missionList.length < 0)
					{
						return;
					}
					if(titleMission!=null)
					{
						txtMission = (GLabel)titleMission.getClone();
						txtMission.setText("Nhi\u1EC7m v\u1EE5 ch\u00EDnh");
						reMission.add(txtMission);
					}
					for(int i = 0;i<missionList.length;i++)
					{
						Mission temp = missionList[i];
						if(temp == null)
						{
							continue;
						}
						GLinePanel missionContainer = (GLinePanel)focusMission.getClone();
						missionContainer.setObj(temp);
						txtMission = (GLabel)missionContainer.getJavaChildByEvent(7);
						if(txtMission!=null)
						{
							txtMission.setPowerText(temp.getNameInfo());
						}
						reMission.add(missionContainer);
					}
					reMission.show();
					// On the first build the first row gets focus; otherwise the old index and
					// scroll offset are restored.
					if(reMission.focusWidget==null)
					{
						reMission.setFirstFocus();
					}else
					{
						reMission.setPrevFocus(oldIndex);
						reMission.setChildrenOffset(0,-scrollpos);
					}
					// Refreshes the tooltip so it follows the restored focus.
					updateDataToPlayerMissionInfo(oldHandler,true);
				}
			}catch(Exception ex)
			{

			}
		}
	}

	/**
	 * Uses the player's own money label ids.
	 */
	public static void updateDataToPlayerMoney(UIHandler oldHandler,Player player) {
		updateDataToPlayerMoney(oldHandler,player,false);
	}

	/**
	 * Writes player values 11, 12 and 13 into three labels, ids 907 to 909 or 954 to 956 for a
	 * partner, then fills the labels 960, 963 and 965.
	 */
	public static void updateDataToPlayerMoney(UIHandler oldHandler,Player player,boolean isPartner)
	{
		if(oldHandler != null){
			if(player != null){
				int gid =907;
				int gcid = 908;
				int cid = 909;
				if(isPartner)
				{
					gid =954;
					gcid = 955;
					cid = 956;
				}
				boolean isNPCShop = false;
				// Handlers of type 68 or 207 show money inside a panel chosen by the focused shop
				// tab.
				if(oldHandler.getType() ==68 ||
						oldHandler.getType() ==207)
				{
					isNPCShop=true;
				}
				GContainer container= null;
				if(isNPCShop)
				{
					// Without a tab window or a focused tab label the method returns before any
					// label is written, including 960, 963 and 965.
					GWindow resten = oldHandler.getGWindowByEventType(240);
					if(resten==null)
					{
						return ;
					}
					GLabel pnTmp = (GLabel)resten.focusWidget;
					if(pnTmp==null)
						return;
					boolean isBuyMode = oldHandler.isStatusFlag(1024);
					String str = pnTmp.getText();
					// Tab text 62 uses panel 20709 in buy mode (flag 1024) and 20710 otherwise;
					// text 114 uses 20710 and also updates panel 45; text 115 uses 20711.
					if(str.equals(GameText.getText(62)))
					{
						
						if(isBuyMode)
							container = (GContainer)oldHandler.getGWidgetByEventType(20709);
						else
							container = (GContainer)oldHandler.getGWidgetByEventType(20710);
					}else if(str.equals(GameText.getText(114)))
					{
						container = (GContainer)oldHandler.getGWidgetByEventType(20710);
						updatePanelPlayerMoney((GContainer)oldHandler.getGWidgetByEventType(45),player, gid,gcid,	cid);
					}else  if(str.equals(GameText.getText(115)))
					{
						container = (GContainer)oldHandler.getGWidgetByEventType(20711);
					}
					if(container!=null)
					{
						updatePanelPlayerMoney(container,player, gid,gcid,	cid);
					}
					else
					{
						// no shop money panel for this tab: fall back to the plain labels
						isNPCShop = false;
						
					}
				}if(!isNPCShop)
				{
					GLabel labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(gid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(11),	1));
					
					labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(gcid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(12),	1));

					labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(cid);
					if(labelGeneral != null)
						labelGeneral.setText(Tool.getMoneyText(player.get(13),	1));
				}
				
				// Every path that gets here fills these labels from player.get(68), arenaPoint and
				// skyarenaPoint.
				GLabel labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(960);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.get(68),1));

				labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(963);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.arenaPoint,	1));

				labelGeneral = (GLabel)oldHandler.getGWidgetByEventType(965);
				if(labelGeneral != null)
					labelGeneral.setText(Tool.getMoneyText(player.skyarenaPoint,	1));
			}
		}
	}

	/**
	 * 设置伙伴评论数据至伙伴评论的UI className:UIHandler methodName:updateDataToPlayerRaidersCommentUI
	 * 
	 * @param uiHandler
	 * @return void
	 */
	public static void updateDataToPlayerRaidersCommentUI(UIHandler uiHandler) {
		// A null handler is a no-op, so callers may pass a handler before its window exists.
		if (uiHandler == null) {
			return;
		}
		// Any exception is swallowed here, such as a ClassCastException when widget 12603 is not a
		// GLabel, and widgets updated before it keep their new values.
		try {
			UIObject uiObject = uiHandler.getUIObject();
			if (uiObject == null) {
				return;
			}
			com.hz.core.PlayerRaidersComment playerraidersComment = uiObject
					.getPlayerraidersComment();
			// 判断是否有当前需要显示的伙伴数据
			if (playerraidersComment != null) {
				// 设置当前伙伴的名称标签
				GLabel raidersnamelableGLabel = (GLabel) uiHandler
						.getGWidgetByEventType(12603);
				// Each widget lookup is checked on its own, so a layout that lacks one widget
				// still updates the rest.
				if (raidersnamelableGLabel != null) {
					String nametext = "";
					if (playerraidersComment != null) {
						nametext = playerraidersComment.actorname;
					}
					raidersnamelableGLabel.setText(nametext);
				}
				// 设置当前伙伴的自我评论
				GTextArea gmcommentGTextArea = (GTextArea) uiHandler
						.getGWidgetByEventType(12604);
				if (gmcommentGTextArea != null) {
					String commenttext = "";
					if (playerraidersComment != null) {
						commenttext = playerraidersComment.gmcomment;
					}
					gmcommentGTextArea.setText(commenttext);
				}
				// 设置评论的滚动列表
				GWindow raidersCommentListScrollbarPanelGWindow = uiHandler
						.getGWindowByEventType(12601);
				if (raidersCommentListScrollbarPanelGWindow != null) {
					
					// Focus is set only when none exists, so running the update again keeps the
					// entry the player already selected.
					if (raidersCommentListScrollbarPanelGWindow.focusWidget == null) {
						// 将焦点默认设置进去 选中 第一个
						raidersCommentListScrollbarPanelGWindow
								.setFirstFocus();
					}
					
					// Every child slot is filled by index, whether or not a comment exists for it;
					// with 5 slots and 3 comments, slots 3 and 4 get a null object and empty text.
					for (int i = 0; i < raidersCommentListScrollbarPanelGWindow
							.getChildNum(); i++) {
						GContainer raidersCommentContainerWidget = (GContainer) raidersCommentListScrollbarPanelGWindow
								.getJavaChild(i);
						// A null slot is skipped and not cleared, so it keeps whatever it showed
						// before.
						if (raidersCommentContainerWidget == null) {
							continue;
						}
						com.hz.core.PlayerRaidersComment raidersComment = playerraidersComment
								.doGetRaidersCommentfromV(i);
						// Null is also stored, so a slot past the end of the list does not stay
						// bound to a comment from an earlier fill.
						raidersCommentContainerWidget.setObj(raidersComment);
						if (raidersComment != null) {
							// Each slot is cast to GTextArea as well as GContainer, so the panel's
							// children must be text areas or the catch ends the loop.
							GTextArea commentGTextArea = (GTextArea) raidersCommentContainerWidget;
							// The line is built from the template and three values in order:
							// uiObject.getIndex(i) for this slot, the publisher name and the
							// comment content.
							String commentstr = Utilities.manageString(
									"Thread %U, %U: %U", new String[] {
											String.valueOf(uiObject.getIndex(i)),
											raidersComment.publishname,
											raidersComment.conent });

							commentGTextArea.setText(commentstr);
						} else {
							((GTextArea) raidersCommentContainerWidget)
									.setText("");
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置伙伴数据至伙伴的UI className:UIHandler methodName:updateDataToPlayerRaidersUI
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPlayerRaidersUI(UIHandler uihanler) {
		// Same entry rule as the comment update: a null handler, a null UIObject or a null
		// PlayerRaiders does nothing.
		if (uihanler == null) {
			return;
		}
		try {
			UIObject uiObject = uihanler.getUIObject();
			if (uiObject == null) {
				return;
			}
			PlayerRaiders playerraiders = uiObject.getPlayerraiders();
			if (playerraiders != null) {
				// Fallback text for labels when the nested record playerraiders.playerraiders is
				// null, so those labels are cleared, not left stale.
				String commontext = "";
				GLabel playerRaidersAttrInfoRaidersNameLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12514);
				// 设置名称
				if (playerRaidersAttrInfoRaidersNameLabelGLabel != null) {
					String nametext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						nametext = playerraiders.playerraiders.pname;
					}
					playerRaidersAttrInfoRaidersNameLabelGLabel
							.setText(nametext);
				}
				// 设置头像的等级图片
				GIcon raidesrlevelIconGIcon = (GIcon) uihanler
						.getGWidgetByEventType(12521);
				if (raidesrlevelIconGIcon != null) {
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// The level picture set comes from plevel2 through
						// doGetLevelImageSetIndex; when the nested record is null the icon is left
						// unchanged.
						raidesrlevelIconGIcon.setIconData(
								GameView.levelSet,
								GameWorld.doGetLevelImageSetIndex(true,
										playerraiders.playerraiders.plevel2),
								0, 3);
					}
				}
				// 设置头像
				GGameIcon raidersIconGGameIcon = (GGameIcon) uihanler
						.getGWidgetByEventType(12515);
				if (raidersIconGGameIcon != null) {
					GameSprite raidersIconGameSprite = null;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// The sprite is used without a null check; if creation yields null,
						// setRotate throws and the catch ends the whole update, so all later
						// widgets keep old values.
						raidersIconGameSprite = GameSprite
								.createOtherHeadSpriteByIcon(playerraiders.playerraiders.picon1);
						raidersIconGameSprite.setRotate(true);
						raidersIconGGameIcon.setSprite(raidersIconGameSprite);
					}
					// Visibility follows whether a sprite was built, so with no nested record the
					// old sprite stays set but hidden.
					raidersIconGGameIcon.setShow(raidersIconGameSprite != null);
				}
				// 设置职业
				GLabel jobLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12517);
				if (jobLabelGLabel != null) {
					String jobtext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						jobtext = Define
								.getJobString(playerraiders.playerraiders.pjob);
					}
					jobLabelGLabel.setText(jobtext);
				}
				// 设置他人的评论
				GLabel raidersContentLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12518);
				if (raidersContentLabelGLabel != null) {
					String contenttext = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						contenttext = playerraiders.playerraiders.pdesc;
					}
					raidersContentLabelGLabel.setText(contenttext);
				}
				// 设置评论数量标签
				GLabel commenttextLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12519);
				if (commenttextLabelGLabel != null) {
					String commenttextstr = commontext;
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						commenttextstr = String
								.valueOf(playerraiders.playerraiders.pcommentcount);
					}
					commenttextLabelGLabel.setText(commenttextstr);
				}
				// 设置伙伴等级的数字
				GImageNumer raidersLevelImageGImageNumer = (GImageNumer) uihanler
						.getGWidgetByEventType(12516);
				if (raidersLevelImageGImageNumer != null) {
					// The number is hidden first and shown only after a value is set, so a missing
					// record never leaves an old level visible.
					raidersLevelImageGImageNumer.setShow(false);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						// This number shows plevel, while widget 12520 below shows plevel2.
						raidersLevelImageGImageNumer
								.setNumerString(String
										.valueOf(playerraiders.playerraiders.plevel));
						raidersLevelImageGImageNumer.setShow(true);
					}
				}
				// 设置伙伴等级的数字
				GImageNumer raiderslevel2NumberImageGImageNumer = (GImageNumer) uihanler
						.getGWidgetByEventType(12520);
				if (raiderslevel2NumberImageGImageNumer != null) {
					raiderslevel2NumberImageGImageNumer.setShow(false);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						raiderslevel2NumberImageGImageNumer
								.setNumerString(String
										.valueOf(playerraiders.playerraiders.plevel2));
						raiderslevel2NumberImageGImageNumer.setShow(true);
					}
				}
				// 设置非自身角色的评论数
				GIcon commentnumberIconGIcon = (GIcon) uihanler
						.getGWidgetByEventType(12523);
				if (commentnumberIconGIcon != null) {
					// The count icon and the comment label 12524 are shown only when the nested
					// record exists, matching the count text set at 12519.
					commentnumberIconGIcon
							.setShow(playerraiders != null
									&& playerraiders.playerraiders != null);
					if (playerraiders != null
							&& playerraiders.playerraiders != null) {
						commentnumberIconGIcon
								.setNumber(playerraiders.playerraiders.pcommentcount);
					}
				}
				// 设置评论文本标签 使其能否显示
				GLabel commentareaGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12524);
				if (commentareaGLabel != null) {
					commentareaGLabel.setShow(playerraiders != null
							&& playerraiders.playerraiders != null);
				}
				// 设置是否显示评论的容器
				GContainer commentcontainerGContainer = (GContainer) uihanler
						.getGWidgetByEventType(12522);
				if (commentcontainerGContainer != null) {
					// playerraiders is already known to be non-null inside this block, so this
					// always shows the container.
					commentcontainerGContainer.setShow(playerraiders != null);
				}
				// 设置 进阶的标签上的文字
				GLabel RaidersJobstrgGLabel = (GLabel) uihanler
						.getGWidgetByEventType(12526);
				if (RaidersJobstrgGLabel != null) {
					String jobtextstr = "";
					if (playerraiders != null) {
						// The job text comes from getJobStr on the outer object, unlike the job
						// label 12517, which formats pjob of the nested record.
						jobtextstr = playerraiders.getJobStr();
					}
					RaidersJobstrgGLabel.setText(jobtextstr);
				}
				// 设置当前伙伴 的坐骑伙伴列表
				GWindow mountListScrollbarPanelGWindow = uihanler
						.getGWindowByEventType(12501);
				if (mountListScrollbarPanelGWindow != null) {
					// As with the comment list, default focus goes to the first slot only when
					// nothing is focused yet.
					if (mountListScrollbarPanelGWindow.focusWidget == null) {
						// 将焦点默认设置进去 选中 第一个
						mountListScrollbarPanelGWindow.setFirstFocus();
					}
					// Slot i is bound to doGetMountRaidersfromV(i); past the end of the mount list
					// that value is null and the slot's widgets are hidden or cleared.
					for (int i = 0; i < mountListScrollbarPanelGWindow
							.getChildNum(); i++) {
						GContainer mountContainerWidget = (GContainer) mountListScrollbarPanelGWindow
								.getJavaChild(i);
						if (mountContainerWidget == null) {
							continue;
						}
						// 获得对应索引的伙伴
						PlayerRaiders mountplayerraiders = playerraiders
								.doGetMountRaidersfromV(i);
						// 设置数据到容器
						mountContainerWidget.setObj(mountplayerraiders);

						// 获得留言数量标签并存入
						GIcon commentNumberIconGIcon = (GIcon) mountContainerWidget
								.getJavaChildByEvent(12509);
						// Each child widget is found by event type inside the slot container, not
						// on the handler, so the same ids repeat in every slot.
						if (commentNumberIconGIcon != null) {
							// 设置显示与否
							commentNumberIconGIcon
									.setShow(mountplayerraiders != null);
							if (mountplayerraiders != null) {
								commentNumberIconGIcon
										.setNumber(mountplayerraiders.pcommentcount);
							}
						}

						// 获得留言文字标签
						GLabel commentAreaLabelGLabel = (GLabel) mountContainerWidget
								.getJavaChildByEvent(12510);
						if (commentAreaLabelGLabel != null) {
							// 设置显示与否
							commentAreaLabelGLabel.setShow(mountplayerraiders != null);
						}
						
						// 获得信息容器
						GContainer raidersInfoContainerGContainer = (GContainer)mountContainerWidget
								.getJavaChildByEvent(12513);
						// The info container is hidden for an empty slot, but its children are
						// still cleared below, so showing it again never reveals a previous
						// mount's data.
						if (raidersInfoContainerGContainer != null) {
							// 设置显示与否
							raidersInfoContainerGContainer.setShow(mountplayerraiders != null);
							
							// 设置伙伴的名字标签文字
							GLabel raidersInfoRaidersNameLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12503);
							if (raidersInfoRaidersNameLabelGLabel != null) {
								String nametext = "";
								if (mountplayerraiders != null) {
									nametext = mountplayerraiders.pname;
								}
								raidersInfoRaidersNameLabelGLabel.setText(nametext);
							}
							
							// 设置伙伴的职业标签的数据
							GLabel raidersInfoJobLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12506);
							if (raidersInfoJobLabelGLabel != null) {
								String jobtext = "";
								if (mountplayerraiders != null) {
									jobtext = Define.getJobString(mountplayerraiders.pjob);
								}
								raidersInfoJobLabelGLabel.setText(jobtext);
							}
							
							// 设置伙伴的自我评论的标签的数据
							GLabel raidersInfoRaidersContentLabelGLabel = (GLabel)raidersInfoContainerGContainer
									.getJavaChildByEvent(12507);
							if (raidersInfoRaidersContentLabelGLabel != null) {
								String contenttext = "";
								if (mountplayerraiders != null) {
									contenttext = mountplayerraiders.pdesc;
								}
								raidersInfoRaidersContentLabelGLabel.setText(contenttext);
							}
							
							//　设置伙伴等级的数字
							GImageNumer raidersInfoLevelImageGImageNumer = (GImageNumer)raidersInfoContainerGContainer
									.getJavaChildByEvent(12505);
							if (raidersInfoLevelImageGImageNumer != null) {
								// For an empty slot 0 is written as a placeholder and the number
								// is then hidden.
								raidersInfoLevelImageGImageNumer.setNumerString(String
										.valueOf(mountplayerraiders != null ? mountplayerraiders.plevel
												: 0));
								raidersInfoLevelImageGImageNumer.setShow(mountplayerraiders != null);
							}
							
							//　设置伙伴等级的数字
							GImageNumer raidersInfoLevel2NumberImageGImageNumer = (GImageNumer)raidersInfoContainerGContainer
									.getJavaChildByEvent(12511);
							if (raidersInfoLevel2NumberImageGImageNumer != null) {
								raidersInfoLevel2NumberImageGImageNumer.setNumerString(String
										.valueOf(mountplayerraiders != null ? mountplayerraiders.plevel2
												: 0));
								raidersInfoLevel2NumberImageGImageNumer.setShow(mountplayerraiders != null);
							}
							
							// 设置伙伴头像 图标
							GGameIcon raidersInfoRaidersIconGGameIcon = (GGameIcon)raidersInfoContainerGContainer
									.getJavaChildByEvent(12504);
							// Same rule as the main portrait: a null sprite from creation throws,
							// and the catch leaves the remaining slots unfilled.
							if (raidersInfoRaidersIconGGameIcon != null) {
								GameSprite raidersInfoRaidersIconGameSprite = null;
								if (mountplayerraiders != null) {
									raidersInfoRaidersIconGameSprite = GameSprite
											.createOtherHeadSpriteByIcon(mountplayerraiders.picon1);
									raidersInfoRaidersIconGameSprite.setRotate(true);
									raidersInfoRaidersIconGGameIcon.setSprite(raidersInfoRaidersIconGameSprite);
								}
								raidersInfoRaidersIconGGameIcon.setShow(raidersInfoRaidersIconGameSprite != null);
							}
							
							// 设置等级图片标签的数据
							GIcon raidersInfoLevelIconGIcon = (GIcon)raidersInfoContainerGContainer
									.getJavaChildByEvent(12512);
							// On an empty slot the level icon is not reset; it is hidden only
							// because its parent container 12513 was hidden above.
							if (raidersInfoLevelIconGIcon != null) {
								// 设置等级图片标签的数据
								if (mountplayerraiders != null) {
									raidersInfoLevelIconGIcon.setIconData(
											GameView.levelSet,
											GameWorld.doGetLevelImageSetIndex(true,
													mountplayerraiders.plevel2), 0,
											3);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 设置上架列表的UI className:UIHandler methodName:updateDataToPublishList
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPublishList(UIHandler uihanler) {
		if (uihanler == null) {
			return;
		}
		try {
			// This method and the purchase list read the handler's object through getObj and a
			// cast, not getUIObject, so a non-UIObject value ends them through the catch.
			UIObject uiObject = (UIObject)uihanler.getObj();
			// The order item is cleared whenever a UIObject exists, even if the type label below
			// is missing.
			if (uiObject != null) {
				//先设置订单为null
				uiObject.setOrderItem(null);
				// 设置当前购买的类型标签
				GLabel purchaseTypeLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(20703);
				// The label's own object holds the purchase type as a Byte; both checks are needed
				// before unboxing, and any other type there throws a ClassCastException.
				if (purchaseTypeLabelGLabel != null
						&& purchaseTypeLabelGLabel.getObj() != null) {

					purchaseTypeLabelGLabel.setText(Define
							.getPurchaseTypeText(((Byte) purchaseTypeLabelGLabel
									.getObj()).byteValue()));
					// The purchase type is copied into intValue1 before the page data is reset, so
					// the reset sees the new type.
					uiObject.intValue1 = ((Byte) purchaseTypeLabelGLabel
							.getObj()).byteValue();
					uiObject.intValue2 = 114;
					// Paging is reset only when the type label carried a value, unlike the
					// purchase list, which always resets.
					uiObject.doResetPageData();

				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置购买列表的UI className:UIHandler methodName:updateDataToPurchaseList
	 * 
	 * @param uihanler
	 * @return void
	 */
	public static void updateDataToPurchaseList(UIHandler uihanler) {
		if (uihanler == null) {
			return;
		}
		try {
			UIObject uiObject = (UIObject)uihanler.getObj();
			if (uiObject != null) {
				// 设置当前购买的类型标签
				GLabel purchaseTypeLabelGLabel = (GLabel) uihanler
						.getGWidgetByEventType(20702);
				// The page list and its two flags change only when the label carries a type, but
				// doResetPageData below runs in every case.
				if (purchaseTypeLabelGLabel != null
						&& purchaseTypeLabelGLabel.getObj() != null) {
					purchaseTypeLabelGLabel.setText(Define
							.getPurchaseTypeText(((Byte) purchaseTypeLabelGLabel
									.getObj()).byteValue()));
					// Element 0 of the returned array must be a Vector; otherwise the cast throws
					// and the flags and page reset are skipped.
					uiObject.setPageObjList((Vector) ShopItem.doGoodsPurchaseTypeListMsg(
							((Byte) purchaseTypeLabelGLabel.getObj())
									.byteValue())[0]);
					uiObject.setPageClientData(true);
					uiObject.setPageRequestUpdate(false);
				}
				// 初始化页的个数与位置
				uiObject.doResetPageData();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置关系的列表的UI
	 * className:UIHandler
	 * methodName:updateDataToRelationListUI
	 * @param uiHandler
	 * @param personV
	 */
	public static void updateDataToRelationListUI(UIHandler uiHandler, Vector personV) {
		// Passes the caller's vector on with the flag false.
		updateDataToRelationListUI(uiHandler,personV,false);
	}

	/**
	 * 设置关系的列表的UI
	 * className:UIHandler
	 * methodName:updateDataToRelationListUI
	 * @param uihanler
	 */
	public static void updateDataToRelationListUI(UIHandler uihanler) {
		// Passes null for the vector and true for the flag.
		updateDataToRelationListUI(uihanler,null,true);
	}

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
          // the entries shown close up, hidden ones leave no gap
          menuWindow.show();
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

	/**
	 * Rebuilds the server-area list from ServerInfo.gameAreaList and returns true once a layout is
	 * filled. Layouts with recent or favourite windows (21411/21412) take the first branch.
	 * Otherwise the single window 21402 lists every area and expands the selected one into its
	 * lines. Any exception, including a failed cast, gives false.
	 */
	public static boolean updateDataToServerListUI(UIHandler entry, boolean first) {
		if (entry == null) return false;

		try {
			
			Vector areaList = ServerInfo.gameAreaList;
			GWindow recentWin = (GWindow)entry.getGWindowByEventType(21411);
			GWindow favorWin = (GWindow)entry.getGWindowByEventType(21412);
			
			// Either split window is enough to use this layout. The single-list layout below is
			// tried only when both are absent.
			if ((recentWin != null) || (favorWin != null)) {
				// Templates are chosen by state. State 3 uses the recommended template, 2 the full
				// one, 4 and 6 the normal one, and any other state the closed one. Each is cloned,
				// so the templates stay out of the lists.
				GWidget normalWidget = entry.getGWidgetByEventType(21413);
				GWidget recommendedWidget = entry.getGWidgetByEventType(21414);
				GWidget fullWidget = entry.getGWidgetByEventType(21415);
				GWidget closeWidget = entry.getGWidgetByEventType(21416);
				
				// the first two areas go to the recent list
				if (recentWin != null) {
					
					recentWin.clear();
					ServerInfo serverInfo;
					GLabel newItem;
					
					// Only indices 0 and 1 are taken. With five areas, the recent list gets areas
					// 0 and 1. Every item here gets event type 21414 whatever its state, so clicks
					// are routed by list, not by state.
					for (int i = 0; (i < areaList.size()) && (i <= 1); i++) {
						serverInfo = (ServerInfo)areaList.elementAt(i);
						if (serverInfo == null) continue;
						if (serverInfo.state == 3) {
							if (recommendedWidget != null) {
								newItem = (GLabel)recommendedWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else
						if (serverInfo.state == 2) {
							if (fullWidget != null) {
								newItem = (GLabel)fullWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else
						if ((serverInfo.state != 4) && (serverInfo.state != 6)) {
							if (closeWidget != null) {
								newItem = (GLabel)closeWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
						else {
							if (normalWidget != null) {
								newItem = (GLabel)normalWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21414);
								recentWin.add(newItem);
							}
						}
					}

					// Clearing can leave no focused widget, so focus is restored from the kept
					// index.
					if (recentWin.focusWidget == null) recentWin.setFocus(recentWin.focusIndex);
				}

				// the remaining areas go to the favourite list
				if (favorWin != null) {
					// The scroll position is read before clear so the view can be put back where
					// the user left it.
					int pos = 0;
					if (favorWin.getScrollBar() != null) pos = favorWin.getScrollBar().getScrollPos();
					
					favorWin.clear();
					ServerInfo serverInfo;
					GLabel newItem;
					
					for (int i = 0; i < areaList.size(); i++) {
						// Skips the two areas already in the recent list. With five areas, this
						// list holds areas 2 to 4.
						if (i <= 1) continue;
						serverInfo = (ServerInfo)areaList.elementAt(i);
						if (serverInfo == null) continue;
						if (serverInfo.state == 3) {
							if (recommendedWidget != null) {
								newItem = (GLabel)recommendedWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else
						if (serverInfo.state == 2) {
							if (fullWidget != null) {
								newItem = (GLabel)fullWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else
						if ((serverInfo.state != 4) && (serverInfo.state != 6)) {
							if (closeWidget != null) {
								newItem = (GLabel)closeWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
						else {
							if (normalWidget != null) {
								newItem = (GLabel)normalWidget.getClone();
								newItem.setObj(serverInfo);
								newItem.setText(serverInfo.name);
								newItem.setEventType(21415);
								favorWin.add(newItem);
							}
						}
					}

					if (favorWin.focusWidget == null) favorWin.setFocus(favorWin.focusIndex);
					// A first build starts at the top. Later refreshes shift the children up by
					// the saved scroll amount.
					if (first == false) favorWin.setChildrenOffset(0, -pos);
				}
				
				entry.show();
				return true;
			}
							
			GWindow gWindow = (GWindow)entry.getGWindowByEventType(21402);
			if (gWindow != null) {
				// On the first build with nothing selected, the first area becomes the selection.
				// An empty list makes elementAt throw, and the catch turns that into false.
				if ((first == true) && (gWindow.getObj() == null)) gWindow.setObj(areaList.elementAt(0));

				// Both the area row template and the line row template are required. Without
				// either, the method returns false before the window is cleared.
				GContainer areaOption = (GContainer)entry.getGWidgetByEventType(21403);
				if (areaOption == null) return false;
				
				GContainer lineOption = (GContainer)entry.getGWidgetByEventType(21407);
				if (lineOption == null) return false;

				int pos = 0;
				if (gWindow.getScrollBar() != null) pos = gWindow.getScrollBar().getScrollPos();
				
				gWindow.clear();
				ServerInfo serverInfo;
				GContainer container;
			
				for (int i = 0; i < areaList.size(); i++) {
					serverInfo = (ServerInfo)areaList.elementAt(i);
					if (serverInfo == null) continue;
					
					container = (GContainer)areaOption.getClone();
					container.setObj(serverInfo);
					GLabel item = (GLabel)container.getJavaChildByEvent(21404);
					if (item != null) {
						String name = serverInfo.name + serverInfo.getTag();
						item.setText(name);
					}
					item = (GLabel)container.getJavaChildByEvent(21405);
					// The actor count is shown as plain decimal text.
					if (item != null) item.setText("" + serverInfo.actorCount);
					item = (GLabel)container.getJavaChildByEvent(21406);
					if (item != null) item.setText(serverInfo.getStatus());

					gWindow.add(container);
					// the selected area also lists its lines
					if (serverInfo.equal(gWindow.getObj()) == true) {
						gWindow.setFocus(container);
						if (serverInfo.isSingleLineArea() == false) {
							Vector lineList = serverInfo.getLineList();
							if ((lineList != null) && (lineList.size() > 0)) {
								for (int j = 0; j < lineList.size(); j++) {
									ServerInfo test = (ServerInfo)lineList.elementAt(j);
									if (test == null) continue;
									
									GContainer option = (GContainer)lineOption.getClone();
									option.setObj(test);
									GLabel item2 = (GLabel)option.getJavaChildByEvent(21408);
									if (item2 != null) item2.setText(test.name);
									item2 = (GLabel)option.getJavaChildByEvent(21409);
									if (item2 != null) item2.setText(test.getStatus());
									
									gWindow.add(option);
								}
							}
						}
					}
				}

				if (gWindow.focusWidget == null) gWindow.setFocus(gWindow.focusIndex);
				entry.show();
				// The offset is applied after show, using the position saved before clear.
				if (first == false) gWindow.setChildrenOffset(0, -pos);
				return true;
			}
		}
		catch (Exception e) {}
		
		return false;
	}

	/**
	 * Copies a mail's sender text and content into text areas 11401 and 11402. It does nothing for
	 * a null handler or mail, and exceptions are swallowed.
	 */
	public static void updateDataToServiceMailReceUI(UIHandler entry, Mail info) {
		if ((entry == null) || (info == null)) return;
		
		try {
			GTextArea GSender = (GTextArea)entry.getGWidgetByEventType(11401);
			if (GSender != null) GSender.setText(info.sendcontent);
			GTextArea GContent = (GTextArea)entry.getGWidgetByEventType(11402);
			if (GContent != null) GContent.setText(info.getContent());
		}
		catch (Exception e) {}
	}

	/**
	 * Sets each settings widget's focus from the packed value uio.intValue1 and returns true when
	 * done. With hasMenu true, the focused entry of window 240 picks SETTING_1 (8806) or SETTING_2
	 * (8807) and puts the matching page into the frame. Any other entry returns false, as does a
	 * missing UIObject or any exception.
	 */
	public static boolean updateDataToSettingUI(UIHandler entry, boolean hasMenu) {
		if (entry == null) return false;

		try {
			
			GWindow window;
			
			UIObject uio = entry.getUIObject();
			if (uio != null) {
				
				window = (GWindow)entry.getGWindowByEventType(240);
				if (window == null) return false;
				// Focus is re-applied by index so focusWidget is set before its event type is
				// read.
				window.setFocus(window.focusIndex);
				
				int menuIndex = window.focusWidget.getEventType();
				
				
				if (hasMenu == true) {
					SETTING_MENU = null;
					if (menuIndex == 8806) {
						SETTING_MENU = SETTING_1;
						SETTING_EXPLAIN = EXPLAIN_1;
					}
					else
					if (menuIndex == 8807) {
						SETTING_MENU = SETTING_2;
						SETTING_EXPLAIN = EXPLAIN_2;
					}
					else
						return false;

					
					GContainer container = entry.getFrameContainer();
					if (container == null) return false;
					GContainer refContainer = (GContainer)entry.getGWidgetByEventType(8808);
					if (refContainer == null) return false;
					GContainer refContainer2 = (GContainer)entry.getGWidgetByEventType(8809);
					if (refContainer2 == null) return false;
					

					// Both pages are removed first and only the chosen one is re-added, so exactly
					// one page shows. For example, menu 8807 leaves only container 8809.
					container.remove(refContainer, false);
					container.remove(refContainer2, false);
					
					GContainer cloneContainer = null;
					if (menuIndex == 8806) {
						cloneContainer = refContainer;
					}
					else
					if (menuIndex == 8807) {
						cloneContainer = refContainer2;
					}

					if (cloneContainer == null) return false;
					
					container.add(cloneContainer);
					container.setAbs();
				}
				

				// One int carries every setting. getSettingIndex derives each widget's focus index
				// from it and the widget's event type.
				int menuSettingValue = uio.intValue1;
				
				for (int i = 0; i < SETTING_MENU.length; i++) {
					for (int j = 0; j < SETTING_MENU[i].length; j++) {

						GWidget setting = entry.getGWidgetByEventType(SETTING_MENU[i][j]);
						if (setting != null) {
							setting.setFocus(getSettingIndex(menuSettingValue, SETTING_MENU[i][j]));
						}

						if (isMultiple(i) == true) {
							break;
						}
						
					}
				}
				
				
				// The explanation label and its line panel start hidden after every refresh.
				GLabel explainLabel = (GLabel)entry.getGWidgetByEventType(8810);
				if (explainLabel != null) explainLabel.setShow(false);
				GLinePanel linePanel = (GLinePanel)entry.getGWidgetByEventType(8811);
				if (linePanel != null) linePanel.setShow(false);
				
				return true;
			}
		}
		catch (Exception e) {}
		
		return false;
	}

	/**
	 * Fills the item detail panel for the action named by cmd, which is compared against GameText
	 * entries. Handler types 68 and 207 first get the action caption and the pet-only labels;
	 * panels 11121 and 11090 show only for type 207. The rest sets the compare preview, price,
	 * currency icon, name, icon and action labels. It may finish by showing the item description
	 * as an alert.
	 */
	public static void updateDataToShopItemInfo(UIHandler entry, String cmd, Item info) {
		
		if ((entry.getType() == 68) || (entry.getType() == 207)) {
			
			
			GLabel actionText = (GLabel)entry.getGWidgetByEventType(6816);
			if (actionText != null) actionText.setText(cmd);
			
			actionText = (GLabel)entry.getGWidgetByEventType(6828);
			// The pet labels show only for a non-null pet item.
			if (actionText != null) actionText.setShow((info != null) && info.isPetType());
			actionText = (GLabel)entry.getGWidgetByEventType(20707);
			if (actionText != null) actionText.setShow((info != null) && info.isPetType());
			
			
			GLinePanel linePanel = (GLinePanel)entry.getGWidgetByEventType(11121);
			if (linePanel != null) {
				if (entry.getType() == 207) linePanel.setShow(true);
				else linePanel.setShow(false);
			}

			linePanel = (GLinePanel)entry.getGWidgetByEventType(11090);
			if (linePanel != null) {
				if (entry.getType() == 207) linePanel.setShow(true);
				else linePanel.setShow(false);
			}
			

			actionText = (GLabel)entry.getGWidgetByEventType(6813);
			if (actionText != null) actionText.setShow(false);
			actionText = (GLabel)entry.getGWidgetByEventType(6814);
			if (actionText != null) actionText.setShow(false);
		}
		
		if (entry != null) {
			
			
			// Status flag 1024 with cmd equal to text 62 switches the preview to 20705 and the
			// button window to 20704.
			boolean showBtn = entry.isStatusFlag(1024);
			
			Item item = null;
			if ((info != null) && (info instanceof ShopItem)) item = (ShopItem)info;
			else item = (Item)info;
			
			// Only equipable items get a compare sprite. For any other item the preview is hidden.
			boolean isEquipment = (item != null) && item.isCanEquip();
			GGameIcon itemPrev = (GGameIcon)entry.getGWidgetByEventType(4228);
			if (showBtn && cmd.equals(GameText.getText(62))) itemPrev = (GGameIcon)entry.getGWidgetByEventType(20705);
			if (itemPrev != null) {
				itemPrev.setShow(isEquipment);
				itemPrev.setSprite(isEquipment ? Player.getCompareSprite(GameWorld.myPlayer, item) : null);
			}
			
			GLinePanel panel = (GLinePanel)entry.getGWidgetByEventType(4229);
			// The text panel starts just right of a visible preview, or at x 3 when there is no
			// preview or the item is not equipable. A preview at x 10 with width 40 puts it at 50.
			if (panel != null) panel.setPos(itemPrev != null ? ((isEquipment ? (itemPrev.getX() + itemPrev.getW()) : 3) - 0) : 3, panel.getY());
			
			

			GPixelLabel itemPrice = (GPixelLabel)entry.getGWidgetByEventType(4206);
			String itempricetext = "";
			if (item != null) {
				// Shows the price the goods are put up for, which is the whole stack's (the put-up
				// Form asks for the total) and what the buyer pays.
				itempricetext += item.getPrice();
			}
			if (itemPrice != null) itemPrice.setText(itempricetext);
			GIcon moneyIcon = (GIcon)entry.getGWidgetByEventType(4223);
			if (moneyIcon != null) {
				int iconMoneyIndex = -1;
				// With no item, -1 is passed here, and likewise for the bag icon and grade below.
				if (item != null) iconMoneyIndex = item.getMoneyIconIndex();
				moneyIcon.setIconIndex(iconMoneyIndex);
			}
			
			String name = "";
			if (item != null) name = item.name;
			GLabel itemName = (GLabel)entry.getGWidgetByEventType(4209);
			if (itemName != null) itemName.setText(name);
			
			
			short iconIndex = -1;
			if (item != null) iconIndex = item.bagIcon;
			byte quality = -1;
			if (item != null) quality = item.grade;
			GIcon itemIcon = (GIcon)entry.getGWidgetByEventType(4207);
			if (itemIcon != null) itemIcon.setIconIndex(iconIndex, quality);
			

			GLabel label = (GLabel)entry.getGWidgetByEventType(4208);
			GLabel rightLabel = (GLabel)entry.getGWidgetByEventType(4210);
			GLabel areaLabel = (GLabel)entry.getGWidgetByEventType(4211);
			
			GWindow areaWin = (GWindow)entry.getGWindowByEventType(4225);
			if (areaWin != null) {
				
				// The action area is rebuilt from label widgets 4208, 4210 and 4211 themselves,
				// not clones. With no item it stays empty.
				areaWin.clear();
				if (item != null) {
					
					if (cmd.equals(GameText.getText(62))) {
						
						// Stacked items get three labels (texts 59, 60, 61). A single item gets
						// one label with text 62.
						if (item.stackNum > 1) {
							
							
							areaWin.add(label);
							label.setText(GameText.getText(59));
							
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(60));
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(61));
							
						}
						else {
							
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(62));
						}
						
					}
					else
					if (cmd.equals(GameText.getText(99))) {
						
						// For text 99, stacked items get labels with texts 38 and 36, and a single
						// item gets text 63.
						if (item.stackNum > 1) {
							
							
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(38));
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(36));
							
						}
						else {
							
							
							areaWin.add(areaLabel);
							areaLabel.setText(GameText.getText(63));
						}
						
					}
					else
					if (cmd.equals(GameText.getText(100))) {
						
						
						// For text 100, pets get an extra right label (text 79). Subtype 3 uses a
						// fixed caption instead of text 62.
						if (item.isPetType()) {
							areaWin.add(rightLabel);
							rightLabel.setText(GameText.getText(79));
						}
						
						areaWin.add(areaLabel);
						if (3 == entry.getSubType()) 
						{
							areaLabel.setText("Chọn trang bị");
						} else {
							areaLabel.setText(GameText.getText(62));
						}
						
					}
					
				}
				// the labels added stand one under another
				areaWin.show();
			}
			
			// The description is built only when the frame's top draw item at index 0 is a
			// MessageFrame. Its attribute 8 is passed to getDesc.
			MessageFrame messageFrame = (MessageFrame)entry.getFrameContainer().getJavaTopDraw(0);
			
			
			if (messageFrame != null) 
			{

				GWindow itemWin = (GWindow)entry.getGWindowByEventType(4212);
				if (showBtn && cmd.equals(GameText.getText(62))) itemWin = (GWindow)entry.getGWindowByEventType(20704);
				if (itemWin != null) {
					
					// Uses the row at the window's focus index. Icon 4219 must exist in that row
					// for a description to be built.
					GLinePanel btnLinePanel = (GLinePanel)itemWin.getJavaChild(itemWin.focusIndex);
					if (btnLinePanel != null) {
						
						GIcon icon = (GIcon)btnLinePanel.getJavaChildByEvent(4219);
						if (icon != null) {
							
							String description = "";
							// For text 62, flag 4096 sets a coloured prefix. Flag 32768 then
							// replaces it with a line whose wording depends on getSuperQqLevel, as
							// long as a player exists.
							if (entry.isStatusFlag(4096) && cmd.equals(GameText.getText(62))) {
								description = PowerString.makeColorString(Utilities.manageString("%U mới có thể mua \n", "VIP"), 16711680);
							}
							if (entry.isStatusFlag(32768) && cmd.equals(GameText.getText(62))) {
								
								Player p = GameWorld.myPlayer;
								if (p != null) {
									if (p.getSuperQqLevel() > 0) description = "/cFF0000Hội viên Siêu ! được giảm giá 10%./p\n";
									else description = "/cFF0000Hội viên siêu Q được giảm giá 10%./p\n";
								}
							}
							// The item description is appended after any prefix. Without an item,
							// the whole description becomes null.
							if (item != null) description += item.getDesc(GameWorld.myPlayer, messageFrame.getAttribute(8));
							else description = null;
							GWidget selectWidget = entry.getActionGWidget();
							// The alert appears only when the current action widget has event type
							// 4222. Refreshes started by other widgets update the fields without
							// popping text.
							if ((selectWidget != null) && (selectWidget.getEventType() == 4222)) alertMessage(description);
						}
					}
				}
			}
		}
	}

    /**
     * Tab-reload form: it passes no list and asks for the focused tab's page list to be rebuilt,
     * which happens only when the handler's type is 42. For any other type it falls through to the
     * row-filling branch with a null list.
     */
    public static void updateDataToShopItemUI(UIHandler handler) {
        updateDataToShopItemUI(handler, null, true);
    }

    /**
     * Row-filling form: the given list supplies one Item per child row of the item panel, in list
     * order. A row whose index Tool.isArrayIndexOutOfBounds reports as out of range gets a null
     * item.
     */
    public static void updateDataToShopItemUI(UIHandler handler, Vector list) {
        updateDataToShopItemUI(handler, list, false);
    }

    /**
     * Shared body of both entry points: it takes the focused tab label of window 240, then either
     * reloads the page data or fills the item panel's rows, and afterwards refreshes the item
     * detail and the player's money.
     */
    private static void updateDataToShopItemUI(UIHandler handler, Vector list, boolean isReloadTabMenu) {
        try {
            if (handler != null) {
                // Status bit 1024 is read once up front. Together with the focused tab text it
                // chooses which panel receives the rows.
                boolean statusFlag = handler.isStatusFlag(1024);
                UIObject object = handler.getUIObject();
                if (object != null) {
                    GWindow windowShopItem = (GWindow) handler.getGWindowByEventType(240);
                    if (windowShopItem != null) {
                        // The focused widget is cast to GLabel because its text decides the
                        // branch; when nothing is focused, the first child is focused first so the
                        // cast has a target.
                        if (windowShopItem.focusWidget == null) {
                            windowShopItem.setFirstFocus();
                        }
                        String focusText = ((GLabel) windowShopItem.focusWidget).getText();
                        // Reload happens only for type 42 and only when the tab is not text 101.
                        // On that tab nothing is reloaded and no rows are filled.
                        if (isReloadTabMenu && (handler.getType() == 42)) {
                            if (!focusText.equals(GameText.getText(101))) {
                                Vector listPageItem = null;
                                // Texts 62 and 100 reuse the list cached in tempObjList, and text
                                // 99 pages through the local player's bag. Any other tab passes
                                // null to setPageObjList.
                                if (focusText.equals(GameText.getText(62)) || focusText.equals(GameText.getText(100))) {
                                    listPageItem = object.tempObjList;
                                } else if (focusText.equals(GameText.getText(99))) {
                                    listPageItem = PlayerBag.getPagItemVector(GameWorld.myPlayer);
                                    // Auto-sell lists are fetched once, on the first bag-tab visit
                                    // after isEnterAutoSell is set. The flag is then cleared so
                                    // later refreshes skip the fetch.
                                    if (ShopItem.isEnterAutoSell) {
                                        AutoSellItem.doGetItemLists();
                                        ShopItem.isEnterAutoSell = false;
                                    }
                                }
                                // The page list is swapped before getPageData runs, so the page
                                // request sees the newly chosen list.
                                object.setPageObjList(listPageItem);
                                object.getPageData();
                            }
                        } else {
                            // Rows go to panel 4212 by default and to panel 20704 only when status
                            // bit 1024 is set and the tab is text 62. Example: flag set with tab
                            // text 100 still uses 4212.
                            int panelEvent = 4212;
                            if (statusFlag && focusText.equals(GameText.getText(62))) {
                                panelEvent = 20704;
                            }
                            GWindow panelItemInfo = (GWindow) handler.getGWidgetByEventType(panelEvent);
                            if (panelItemInfo != null) {
                                if (panelItemInfo.focusWidget == null) {
                                    panelItemInfo.setFirstFocus();
                                }
                                // The panel's child count, not the list size, sets how many rows
                                // are touched. An item with status bit 512 set is shown as an
                                // empty row.
                                for (int i = 0; i < panelItemInfo.getChildNum(); i++) {
                                    Item item = null;
                                    if (!Tool.isArrayIndexOutOfBounds(i, list)) {
                                        Item temp = (Item) list.elementAt(i);
                                        item = temp;
                                        if (item.isStatusBit(512)) {
                                            item = null;
                                        }
                                    }
                                    GLinePanel panelItemInfoTemp = (GLinePanel) panelItemInfo.getJavaChild(i);
                                    // The row keeps the item as its object, and the detail view
                                    // reads it back from the focused row after the loop.
                                    panelItemInfoTemp.setObj(item);
                                    GLabel labelItemName = (GLabel) panelItemInfoTemp.getJavaChildByEvent(4218);
                                    if (labelItemName != null) {
                                        String itemName = "";
                                        if (item != null) {
                                            itemName = item.name;
                                            // Upgrade items get a fixed tag built with
                                            // PowerString.makeColorString appended to their name.
                                            // setPowerText then shows the combined string.
                                            if (item.isUpgradeItem) {
                                                itemName = new StringBuilder(String.valueOf(itemName)).append(PowerString.makeColorString("(Ti\u1ebfn b\u1eadc)", 16776960)).toString();
                                            }
                                        }
                                        labelItemName.setPowerText(itemName);
                                    }
                                    GIcon iconItemIcon = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4219);
                                    if (iconItemIcon != null) {
                                        // Empty rows pass -1 for both the icon index and the
                                        // grade.
                                        short num = -1;
                                        byte num2 = -1;
                                        if (item != null) {
                                            num = item.bagIcon;
                                        }
                                        if (item != null) {
                                            num2 = item.grade;
                                        }
                                        iconItemIcon.setIconIndex(num, num2);
                                        // A stack count shows only above one: quantity 5 shows 5,
                                        // while quantity 1 or an empty row shows 0. The num
                                        // variable is reused here for the count.
                                        num = (item == null || item.quantity <= 1) ? 0 : item.quantity;
                                        iconItemIcon.setNumber(num);
                                        boolean flag = false;
                                        // A ShopItem with allCount 0 is masked. Plain Items and
                                        // empty rows are never masked.
                                        if ((item instanceof ShopItem) && (((ShopItem) item).allCount == 0)) {
                                            flag = true;
                                        }
                                        iconItemIcon.setMask(flag);
                                    }
                                    GIcon hotType = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4230);
                                    GIcon newitemType = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4231);
                                    // Both badges are hidden first and at most one is shown again:
                                    // hotTypeOrNewItem 1 shows hotType and 2 shows newitemType.
                                    // Any other value, or a row that is not a ShopItem, leaves
                                    // both hidden, and both widgets must exist or neither is
                                    // touched.
                                    if ((hotType != null) && (newitemType != null)) {
                                        hotType.setShow(false);
                                        newitemType.setShow(false);
                                        if (item instanceof ShopItem) {
                                            if (((ShopItem) item).hotTypeOrNewItem == 1) {
                                                hotType.setShow(true);
                                            } else if (((ShopItem) item).hotTypeOrNewItem == 2) {
                                                newitemType.setShow(true);
                                            }
                                        }
                                    }
                                    GIcon moneyIcon = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4224);
                                    if (moneyIcon != null) {
                                        int cursor = -1;
                                        // Types 68 and 207 show a ShopItem's money1 and money3 as
                                        // two prices, and for them this first icon gets index 0
                                        // when money1 is positive. Other types use the item's
                                        // getPrice and getMoneyIconIndex. An empty row or a price
                                        // that is not positive leaves -1.
                                        if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                            if ((item != null) && (((ShopItem) item).money1 > 0)) {
                                                cursor = 0;
                                            }
                                            moneyIcon.setIconIndex(cursor);
                                        } else {
                                            if ((item != null) && (item.getPrice() > 0)) {
                                                cursor = item.getMoneyIconIndex();
                                            }
                                            moneyIcon.setIconIndex(cursor);
                                        }
                                    }
                                    // The price text follows the same split as the icon: money1
                                    // for types 68 and 207, getPrice for the rest. A value that is
                                    // not positive leaves the text empty, so money1 250 shows
                                    // "250" and money1 0 shows nothing.
                                    GLabel moneyText = (GPixelLabel) panelItemInfoTemp.getJavaChildByEvent(4217);
                                    if (moneyText != null) {
                                        String sMoneyText = "";
                                        if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                            if ((item != null) && (((ShopItem) item).money1 > 0)) {
                                                sMoneyText = new StringBuilder(String.valueOf(((ShopItem) item).money1)).toString();
                                            }
                                            moneyText.setText(sMoneyText);
                                        } else {
                                            if ((item != null) && (item.getPrice() > 0)) {
                                                sMoneyText = new StringBuilder(String.valueOf(item.getPrice())).toString();
                                            }
                                            moneyText.setText(sMoneyText);
                                        }
                                    }
                                    // The second price slot is used only for types 68 and 207.
                                    // When money3 is positive it gets icon index 2 and the money3
                                    // amount; otherwise it gets -1 and an empty string.
                                    if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                        GIcon moneyIcon2 = (GIcon) panelItemInfoTemp.getJavaChildByEvent(4227);
                                        if (moneyIcon2 != null) {
                                            byte index = -1;
                                            if ((item != null) && (((ShopItem) item).money3 > 0)) {
                                                index = 2;
                                            }
                                            moneyIcon2.setIconIndex(index);
                                        }
                                        GLabel moneyText2 = (GPixelLabel) panelItemInfoTemp.getJavaChildByEvent(4226);
                                        if (moneyText2 != null) {
                                            String sMoneyText2 = "";
                                            if ((item != null) && (((ShopItem) item).money3 > 0)) {
                                                sMoneyText2 = new StringBuilder(String.valueOf(((ShopItem) item).money3)).toString();
                                            }
                                            moneyText2.setText(sMoneyText2);
                                        }
                                    }
                                    // For types 68 and 207, widget 4210 is shown only on rows that
                                    // hold an item.
                                    if ((handler.getType() == 68) || (handler.getType() == 207)) {
                                        GLabel obj = (GLabel) panelItemInfoTemp.getJavaChildByEvent(4210);
                                        if (obj != null) {
                                            if (item == null) {
                                                obj.setShow(false);
                                            } else {
                                                obj.setShow(true);
                                            }
                                        }
                                    }
                                }
                                // Once every row is filled, the detail view is refreshed from the
                                // focused row's object and the money display from the local
                                // player.
                                updateDataToShopItemInfo(handler, focusText, (Item) panelItemInfo.focusWidget.getObj());
                                updateDataToPlayerMoney(handler, GameWorld.myPlayer);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends one group of skills to the list window: a header cloned from panelTemp, then one
     * cloned row per skill of the given type from the page list. panelClone2 is the template for
     * skills the player has reached and panelClone is the template for the rest. An empty or null
     * group adds nothing, not even its header.
     */
    private static void updateDataToSkillList(UIObject object, GWindow windowSkillList, GLinePanel panelTemp, GLinePanel panelClone, GLinePanel panelClone2, Player player, byte type, String sHeader) {
        Vector listSkill = Player.getSkillListByType(object.getPageObjList(), type);
        if ((listSkill != null) && (listSkill.size() > 0)) {
            GLinePanel panelHeader = (GLinePanel) panelTemp.getClone();
            GLabel labelHeader = (GLabel) panelHeader.getJavaChildByEvent(3604);
            if (labelHeader != null) {
                labelHeader.setText(sHeader);
            }
            windowSkillList.add(panelHeader);
            // Player values 71 and 72 are read once per group and passed to
            // Skill.isValidSkillWeapon for each skill.
            int iSkill1 = player.get(71);
            int iSkill2 = player.get(72);
            for (int i = 0; i < listSkill.size(); i++) {
                Skill skillData = (Skill) listSkill.elementAt(i);
                if (skillData != null) {
                    int skillLevel = player.getSkillLevelByID(skillData.id);
                    // A skill counts as learned when the player's level in it is at least the
                    // skill's listed level. Level 3 against a listed 2 counts as learned, and
                    // level 1 against 2 does not.
                    boolean isLearned = skillLevel >= skillData.level;
                    GLinePanel panelSkill = null;
                    if (isLearned) {
                        panelSkill = (GLinePanel) panelClone2.getClone();
                    } else {
                        panelSkill = (GLinePanel) panelClone.getClone();
                    }
                    panelSkill.setObj(skillData);
                    GLabel labelName = (GLabel) panelSkill.getJavaChildByEvent(3606);
                    if (labelName != null) {
                        // The name gets a fixed suffix when the skill's reqJob differs from the
                        // player's job. It is recolored to 16711680 when isValidSkillWeapon
                        // rejects the skill.
                        labelName.setText(new StringBuilder(String.valueOf(skillData.name)).append((player.getJob() == skillData.reqJob) ? "" : "(V\u01b0\u1ee3t ch\u1ee9c)").toString());
                        if (!Skill.isValidSkillWeapon(iSkill1, iSkill2, skillData)) {
                            labelName.setLabelColor(16711680);
                        }
                    }
                    GLabel labelLevel = (GLabel) panelSkill.getJavaChildByEvent(3612);
                    if (labelLevel != null) {
                        // Text 177 is a template, and Utilities.manageString fills it with the
                        // skill's level.
                        labelLevel.setText(Utilities.manageString(GameText.getText(177), new StringBuilder(String.valueOf(skillData.level)).toString()));
                    }
                    GLabel labelSP = (GLabel) panelSkill.getJavaChildByEvent(3607);
                    if (labelSP != null) {
                        labelSP.setText(new StringBuilder().append(skillData.sp).toString());
                        // The SP label is recolored when the player's sp is below the skill's
                        // requirement.
                        if (player.sp < skillData.sp) {
                            labelSP.setLabelColor(16711680);
                        }
                    }
                    GLabel labelCost = (GLabel) panelSkill.getJavaChildByEvent(3608);
                    if (labelCost != null) {
                        labelCost.setText(new StringBuilder(String.valueOf(skillData.getMoney())).toString());
                        // The cost check reads GameWorld.myPlayer, not the player argument, and
                        // uses the value selected by the skill's money type.
                        if (GameWorld.myPlayer.get(skillData.getMoneyType()) < skillData.getMoney()) {
                            labelCost.setLabelColor(16711680);
                        }
                    }
                    GIcon iconCost = (GIcon) panelSkill.getJavaChildByEvent(3609);
                    if (iconCost != null) {
                        iconCost.setIconIndex(skillData.getMoneyIcon());
                    }
                    GLabel labelLearned = (GLabel) panelSkill.getJavaChildByEvent(3610);
                    if (labelLearned != null) {
                        // Shows the player's current level over the value stored in the UIObject
                        // table for this skill id, for example 2/5.
                        labelLearned.setText(new StringBuilder(String.valueOf(skillLevel)).append("/").append(object.getHashtableValue(skillData.id)).toString());
                    }
                    windowSkillList.add(panelSkill);
                }
            }
        }
    }

    /**
     * Rebuilds the skill shop list. It saves the list's focus and scroll, empties it with takeAway
     * and refills it group by group. It then restores either the first focus or the saved focus
     * and scroll.
     */
    public static void updateDataToSkillShopUI(UIHandler handler, boolean isResetFocus) {
        if (handler != null) {
            int countMySkill;
            try {
                UIObject object = handler.getUIObject();
                if (object != null) {
                    Player player = object.getPlayer();
                    if (player != null) {
                        GWindow windowSkillList = (GWindow) handler.getGWidgetByEventType(3601);
                        if (windowSkillList != null) {
                            GLabel labelLeftPoint = (GLabel) handler.getGWidgetByEventType(3602);
                            if (labelLeftPoint != null) {
                                // Player value 5 is shown as the remaining-points label.
                                labelLeftPoint.setText(new StringBuilder(String.valueOf(player.get(5))).append("Điểm").toString());
                            }
                            updateDataToPlayerMoney(handler, GameWorld.myPlayer);
                            // Focus index and scroll position are saved before the window is
                            // emptied. A refresh without isResetFocus can then return to the same
                            // row.
                            int focus = windowSkillList.focusIndex;
                            int scrollY = 0;
                            if (windowSkillList.getScrollBar() != null) {
                                scrollY = windowSkillList.getScrollBar().getScrollPos();
                            }
                            windowSkillList.takeAway();
                            GLinePanel panelTemp = (GLinePanel) handler.getGWidgetByEventType(3603);
                            GLinePanel panelForgottenSkill = (GLinePanel) handler.getGWidgetByEventType(3605);
                            GLinePanel panelActiveSkill = (GLinePanel) handler.getGWidgetByEventType(3615);
                            // All three template panels must exist. Otherwise the list stays empty
                            // after takeAway and the handler is not shown.
                            if ((panelTemp != null) && (panelForgottenSkill != null) && (panelActiveSkill != null)) {
                                // Groups are added in the fixed order 3, 1, 2, 4, each under its
                                // own header. This order sets the child indices that the saved
                                // focus refers to.
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 3, "Chủ động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 1, "Bị động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 2, "Tự động");
                                updateDataToSkillList(object, windowSkillList, panelTemp, panelForgottenSkill, panelActiveSkill, player, (byte) 4, "Quên");
                                // show runs before focus is restored, so the focus calls act on
                                // the rebuilt children.
                                handler.show();
                                if (isResetFocus) {
                                    windowSkillList.setFirstFocus();
                                } else {
                                    windowSkillList.setPrevFocus(focus);
                                    // The children are shifted up by the saved scroll amount;
                                    // scrollY 40 sets a child offset of -40.
                                    windowSkillList.setChildrenOffset(0, -scrollY);
                                }
                                GLabel labelSkillLearned = (GLabel) handler.getGWidgetByEventType(3614);
                                if (labelSkillLearned != null) {
                                    // Counts the player's skills, skipping any where isAddSkill is
                                    // true and any pet talent skill per Define.isPetTalentSkill.
                                    // The label shows that count over GameCanvas.gAction.
                                    countMySkill = 0;
                                    if ((player.skillList != null) && (player.skillList.size() > 0)) {
                                        for (int i = 0; i < player.skillList.size(); i++) {
                                            Skill skillData = (Skill) player.skillList.elementAt(i);
                                            if ((skillData != null) && !skillData.isAddSkill() && !Define.isPetTalentSkill((short) skillData.id)) {
                                                countMySkill++;
                                            }
                                        }
                                    }
                                    labelSkillLearned.setText(new StringBuilder(String.valueOf(countMySkill)).append("/").append(GameCanvas.gAction).toString());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the sky arena panel from the UIObject's SkyArena. The lead player's name, job and
     * point go on one side; the arena's name, job, kill count and tier go on the other. Sprites
     * are built only when isCreateSprite is true, so repeat refreshes update text and visibility
     * without rebuilding them.
     */
    public static void updateDataToSkyArenaUI(UIHandler handler, boolean isCreateSprite) {
        if (handler != null) {
            try {
                UIObject object = handler.getUIObject();
                if (object != null) {
                    SkyArena skyArena = object.getSkyarena();
                    if (skyArena != null) {
                        Player player = GameWorld.myPlayer;
                        if (player != null) {
                            GLabel labelMyName = (GLabel) handler.getGWidgetByEventType(11701);
                            if (labelMyName != null) {
                                // Each lead-player field falls back to an empty string when
                                // leadPlayer is null.
                                labelMyName.setText(skyArena.leadPlayer != null ? skyArena.leadPlayer.getName() : "");
                            }
                            GLabel labelMyJob = (GLabel) handler.getGWidgetByEventType(11702);
                            if (labelMyJob != null) {
                                labelMyJob.setText(skyArena.leadPlayer != null ? Define.getJobString(skyArena.leadPlayer.getJob()) : "");
                            }
                            GLabel labelMyScore = (GLabel) handler.getGWidgetByEventType(11703);
                            if (labelMyScore != null) {
                                labelMyScore.setText(skyArena.leadPlayer != null ? new StringBuilder(String.valueOf(skyArena.leadPlayer.skyarenaPoint)).toString() : "");
                            }
                            GGameIcon gameIconMyPlayer = (GGameIcon) handler.getGWidgetByEventType(11704);
                            if (gameIconMyPlayer != null) {
                                if (isCreateSprite) {
                                    // For a member the sprite comes from leadPlayer, or is null
                                    // when there is none; otherwise the local player's own sprite
                                    // is used. In both cases a clone is stored on the icon.
                                    if (player.isMember()) {
                                        GameSprite spriteSkyMyPlayer = skyArena.leadPlayer != null ? GameSprite.cloneSprite(skyArena.leadPlayer.createSprite(false)) : null;
                                        gameIconMyPlayer.setSprite(spriteSkyMyPlayer);
                                    } else {
                                        GameSprite spriteSkyMyPlayer = player.getPlayerSprite();
                                        gameIconMyPlayer.setSprite(GameSprite.cloneSprite(spriteSkyMyPlayer));
                                    }
                                }
                                // Visibility follows leadPlayer on every call, even when no sprite
                                // is built, so the icon hides once the lead player is gone.
                                gameIconMyPlayer.setShow(skyArena.leadPlayer != null);
                            }
                            GLabel labelPlayerName = (GLabel) handler.getGWidgetByEventType(11705);
                            if (labelPlayerName != null) {
                                labelPlayerName.setText(skyArena.name);
                            }
                            GLabel labelPlayerJob = (GLabel) handler.getGWidgetByEventType(11706);
                            if (labelPlayerJob != null) {
                                labelPlayerJob.setText(Define.getJobString(skyArena.job));
                            }
                            GLabel labelKillNumber = (GLabel) handler.getGWidgetByEventType(11707);
                            if (labelKillNumber != null) {
                                labelKillNumber.setText(new StringBuilder(String.valueOf(skyArena.killNumber)).toString());
                            }
                            GGameIcon directPlayer = (GGameIcon) handler.getGWidgetByEventType(11708);
                            if ((directPlayer != null) && isCreateSprite) {
                                // A fresh Player only assembles a sprite from the arena's three
                                // icon values. It is not kept after its sprite is cloned onto the
                                // icon.
                                Player directPlayerData = new Player();
                                directPlayerData.setIcon1(skyArena.icon1);
                                directPlayerData.setIcon2(skyArena.icon2);
                                directPlayerData.setIcon3(skyArena.icon3);
                                GameSprite spriteDirect = directPlayerData.createSprite(false);
                                directPlayer.setSprite(GameSprite.cloneSprite(spriteDirect));
                            }
                            GLabel labelTier = (GLabel) handler.getGWidgetByEventType(11712);
                            if (labelTier != null) {
                                // The tier number replaces %U in the fixed template through
                                // Utilities.manageString.
                                labelTier.setText(Utilities.manageString("Thụ hộ tầng %U", new StringBuilder(String.valueOf(skyArena.tier)).toString()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

	/**
	 * Refreshes a storage grid whose slot range depends on the sub-type. On first_show it first
	 * clones extra slot icons. It then refreshes every child icon, masking slots that are not
	 * valid and drawing the others through updateItemToGIcon. Errors are swallowed, so a cast
	 * failure leaves the grid partly updated.
	 */
	public static void updateDataToStorageUI(UIHandler handler, boolean first_show) {
		if (handler == null) {
			return;
		}
		try {
			short subType = handler.getSubType();

			UIObject uiObject = (UIObject) handler.getObj();
			if (uiObject == null) {
				return;
			}
			Player player = uiObject.getPlayer();
			if (player == null) {
				return;
			}
			Country country = uiObject.getCountry();
			if (country == null) {
				return;
			}

			Item item;
			int quantity;
			GIcon icon;
			boolean canUsed;
			GWindow window = (GWindow) handler.getGWidgetByEventType(9502);
			if (window == null) {
				return;
			}
			byte vipLevel = Model.getPlayerMaxVIP();
			GIcon gIconTemplate = null;
			// Icons are cloned only on the first show, so repeated refreshes never grow the
			// window.
			if (first_show) {
				// Cloning counts from 60, so a country with numStore 80 gains 20 icons. With
				// numStore at 60 or below nothing is added.
				if (subType == 1) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						if (country.numStore > 60) {
							for (int i = 60; i < country.numStore; i++) {
								GIcon gIcon = (GIcon) gIconTemplate.getClone();
								if (gIcon == null) {
									break;
								}
								window.add(gIcon);
							}
							window.show();
						}

					}
				}

				if (subType == 4 || subType == 5) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						// The loop stops before vipCount, starting at 60. Level 7 adds 42 icons
						// (60 to 101), level 8 adds 54, level 9 adds 66, and any other level adds
						// 30.
						int vipCount = 90;
						if (vipLevel == 7) {
							vipCount = 60 + 42;
						} else if (vipLevel == 8) {
							vipCount = 60 + 54;
						} else if (vipLevel == 9) {
							vipCount = 60 + 66;
						}
						for (int i = 60; i < vipCount; i++) {
							GIcon gIcon = (GIcon) gIconTemplate.getClone();
							if (gIcon == null) {
								break;
							}
							window.add(gIcon);
						}
						window.show();
					}
				}

				if (subType == 6) {
					gIconTemplate = (GIcon) handler.getGWidgetByEventType(9503);
					if (gIconTemplate != null) {
						int vipCount = 100;
						// Unlike the other sub-types, this one starts from 0 and always clones 100
						// icons.
						for (int i = 0; i < vipCount; i++) {
							GIcon gIcon = (GIcon) gIconTemplate.getClone();
							if (gIcon == null) {
								break;
							}
							window.add(gIcon);
						}
						window.show();
					}
				}
			}

			// Child index i is turned into a storage position. Bag sub-types 0 and 3 use i+90, so
			// child 0 is slot 90. Country sub-types 1 and 2 use i directly. Sub-types 4 and 5 use
			// i+150, and sub-type 6 uses i+276. For any other sub-type, canUsed stays false and
			// every icon is masked.
			for (int i = 0; i < window.getChildNum(); i++) {

				icon = (GIcon) window.getJavaChild(i);
				canUsed = false;
				item = null;
				if (subType == 0 || subType == 3) {
					quantity = i + 90;
					canUsed = player.bag.isValidStoragePos(quantity);
					item = player.bag.getItem(quantity);
				} else if (subType == 1 || subType == 2) {
					quantity = i;
					canUsed = country.isValidStoragePos(quantity);
					item = country.getStoreItem(quantity);
				} else if (subType == 4 || subType == 5) {
					quantity = i + 150;
					canUsed = player.bag.isValidVipStoragePos(quantity);
					item = player.bag.getItem(quantity);
				} else if (subType == 6) {
					quantity = i + 60 + 216;
					canUsed = player.bag.isValidHightVipStoragePos(quantity);
					item = player.bag.getItem(quantity);
				}

				if (!canUsed) {
					icon.setMask(true);
				} else {
					updateItemToGIcon(item, icon, handler.isStatusFlag(8192));
				}
			}
			// Focus, key capture and the selected item's name are set only on the first show, so a
			// later refresh keeps the user's current selection.
			if (first_show) {
				window.setFirstFocus();

				window.setCatchKey(true);
				window.setKeyValue(true);
				updateItemNameToBagUI(handler, window.focusWidget);
			}
			updateDataToMyPlayerBag(handler, uiObject.getPlayer());
			GLabel switch_label = (GLabel) handler.getGWidgetByEventType(11316);
			if (switch_label != null) {
				// The switch label text follows the same 8192 status flag that is passed to
				// updateItemToGIcon.
				if (handler.isStatusFlag(8192)) {
					switch_label.setText("Đóng");
				} else {
					switch_label.setText("Tra");
				}
			}
			GLinePanel line_panel = (GLinePanel) handler.getGWidgetByEventType(11356);
			if (line_panel != null) {
				line_panel.setShow(false);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Builds the system menu list on first load. It returns false if the menu is empty, if the
	 * label template (8703) or panel (8701) is missing, if the window is missing while
	 * clear_options is set, or if an exception occurs. In every other case it returns true,
	 * including when first_loading is false and nothing is done.
	 */
	public static boolean updateDataToSystemSetUI(UIHandler handler, boolean first_loading, boolean clear_options) {
		if (handler == null) {
			return false;
		}

		try {
			if (first_loading) {
				Vector menu_name = new Vector();
				Vector menu_id = new Vector();
				addSystemMenu(handler, menu_name, menu_id);
				String menu_names[] = Tool.getStringArrayByVector(menu_name);
				int menu_ids[] = Tool.getIntArrayByVector(menu_id);

				if (menu_names == null || menu_names.length <= 0) {
					return false;
				}

				GWidget tmp_label_choose = handler.getGWidgetByEventType(8703);

				if (tmp_label_choose == null) {
					return false;
				}

				GLinePanel panel = (GLinePanel) handler.getGWidgetByEventType(8701);
				if (panel == null) {
					return false;
				}

				// When clear_options is false, the menu vectors are built but nothing is added to
				// the window.
				if (clear_options) {
					GWindow window = handler.getGWindowByEventType(8702);
					if (window != null) {
						GWidget label;

						// Label i shows menu_names[i]. The window object holds menu_ids as an
						// array in the same order, so a focused index maps to its id.
						for (int i = 0; i < menu_names.length; i++) {
							label = (GWidget) tmp_label_choose.getClone();
							((GLabel) label).setText(menu_names[i]);
							label.setObj(menu_names[i]);
							window.add(label);
						}

						window.setObj(menu_ids);
						window.show();
						window.setFirstFocus();
					} else {
						return false;
					}
				}

			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Pages a text area up or down by the sign of offset and shows a one-based page counter. For
	 * example, curPage 2 of totalPage 5 shows "3/5". An offset of zero only refreshes the counter.
	 */
	public static void updateDataToTipInfoUI(UIHandler tip2Handler, int offset, int textAreaId, int pageTextId, boolean isAccess) {

		try {
			GTextArea textArea = (GTextArea) tip2Handler.getGWidgetByEventType(textAreaId);

			if (offset > 0) {
				// When paging forward on the last page with isAccess set, the handler gets layer
				// action 1 instead. The method then returns before the counter is updated.
				if (isAccess && textArea.curPage + 1 == textArea.totalPage) {
					tip2Handler.notifyLayerAction(1);
					return;
				}
				textArea.moveDownPage();
			} else if (offset < 0) {
				textArea.moveUpPage();
			}

			GPixelLabel tip2label = (GPixelLabel) tip2Handler.getGWidgetByEventType(pageTextId);
			if (tip2label != null) {
				tip2label.setText((textArea.curPage + 1) + "/" + textArea.totalPage);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Uses text area 3 and page label 7 as the defaults.
	 */
	public static void updateDataToTipInfoUI(UIHandler tipHandler, int offset, boolean isAccess) {
		updateDataToTipInfoUI(tipHandler, offset, 3, 7, isAccess);
	}

	/**
	 * Fills the existing rows of the player list window. Each child container i is paired with
	 * element i of the UIObject's vector, and the row's icon and name come from that ListPlayer.
	 */
	public static void updateDataToTouristUI(UIHandler handler) {
		if (handler == null) {
			return;
		}

		try {
			UIObject player_list_object = handler.getUIObject();

			if (player_list_object == null) {
				return;
			}

			Vector tmp_players = (Vector) player_list_object.object;
			if (tmp_players == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(10701);
			if (window == null) {
				return;
			}

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			GContainer container;
			GGameIcon gameIcon;
			GLabel label;
			ListPlayer listPlayer;
			for (int i = 0; i < window.getChildNum(); i++) {
				container = (GContainer) window.getJavaChild(i);
				if (container == null) {
					continue;
				}

				listPlayer = (ListPlayer) tmp_players.elementAt(i);
				if (listPlayer == null) {
					continue;
				}

				// The row keeps the ListPlayer so later handling can read it back. Its style data
				// and world sprite are refreshed before the sprite is cloned into the icon.
				container.setObj(listPlayer);
				listPlayer.setStyleDataToIcon();
				listPlayer.refreshWorldSprite();
				gameIcon = (GGameIcon) container.getJavaChildByEvent(10703);
				if (gameIcon != null) {
					gameIcon.setSprite(GameSprite.cloneSprite(listPlayer.getPlayerSprite()));
				}
				label = (GLabel) container.getJavaChildByEvent(10704);
				if (label != null) {
					label.setText(listPlayer.getName());
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows an item's description and icon. The power description is preferred, and getInfo is
	 * used when that text is null. A null item clears the text and sets icon index -1.
	 */
	public static void updateDataToWorldItemInfo(UIHandler handler, Item item, String alert) {
		if (handler == null) {
			return;
		}

		GTextArea itemInfoText = (GTextArea) handler.getGWidgetByEventType(2);

		if (itemInfoText != null) {
			if (item != null) {
				String tmp_power_desc = item.getPowerDesc();
				String eq_info = tmp_power_desc;
				if (Tool.isNullText(tmp_power_desc)) {
					eq_info = item.getInfo();
				}
				// With an alert, the alert line is placed above the description and the method
				// returns early, so the icon is left unchanged.
				if (alert != null) {
					itemInfoText.setAlertText(alert + "\n" + eq_info);
					return;
				} else {
					itemInfoText.setText(eq_info);
				}
			} else {
				itemInfoText.setText("");
			}
		}

		GIcon itemIcon = (GIcon) handler.getGWidgetByEventType(1);
		if (itemIcon != null) {
			if (item != null) {
				itemIcon.setIconIndex(item.bagIcon, item.grade);
			} else {
				itemIcon.setIconIndex(-1);
			}
		}

	}

	/**
	 * Rebuilds the usable-item list chosen by sub-type. It keeps the previous focus index and
	 * scroll position, and then shows details of the focused item. Sub-types outside 0 to 5, or a
	 * null or empty list, produce an empty list. The info area is then cleared through a null
	 * item.
	 */
	public static void updateDataToWorldItemListUI(UIHandler handler, Player player) {
		if (handler == null) {
			return;
		}
		try {
			short subType = handler.getSubType();
			if (player == null) {
				return;
			}
			PlayerBag bag = player.bag;
			if (bag == null) {
				return;
			}

			Vector vItems = null;
			if (subType == 0) {
				vItems = bag.getCanUseItemList(1);
				boolean worldShopFastKeyFlag = false;
				boolean spriteGuideFastKeyFlag = false;
				if(vItems!=null&&vItems.size()>0){
					if(worldShopFastKeyFlag){
						vItems.insertElementAt(Item.getOneKeyWorldShop(), 0);
					}
					if(spriteGuideFastKeyFlag){
						vItems.insertElementAt(Item.getOneKeySpriteGuide(), 0);
					}
					// The quick-HP entry is placed at index 0 only when the usable list already
					// has items.
					vItems.insertElementAt(Item.getOneKeyQuickHP(), 0);
				}else{
					if(worldShopFastKeyFlag||spriteGuideFastKeyFlag){
						vItems = new Vector();
						if(worldShopFastKeyFlag){
							vItems.addElement(Item.getOneKeyWorldShop());
						}
						if(spriteGuideFastKeyFlag){
							vItems.addElement(Item.getOneKeySpriteGuide());
						}
					}
				}
			} else if (subType == 1) {
				vItems = bag.getCanUsePetItemList2();
				
			} else if (subType == 2) {
				vItems = bag.getPetItemReset2();
			} else if (subType == 3) {
				vItems = bag.getPetItemReset1();
			} else if (subType == 4) {
				vItems = bag.getPetItemAddSkillList();
			} else if (subType == 5) {

				vItems = bag.getPetAgeItem();
			}

			if (vItems == null || vItems.size() <= 0) {
				vItems = new Vector();
			}
			GWindow listWindow = handler.getGWindowByEventType(5);
			if (listWindow == null) {
				return;
			}
			if (listWindow.focusWidget == null) {
				listWindow.setFirstFocus();
			}

			// Focus and scroll are read before clear() because the rebuild discards the old
			// children.
			int lastFocusIndex = listWindow.focusIndex;
			int lastScrollOffset = 0;
			if (listWindow.getScrollBar() != null) {
				lastScrollOffset = listWindow.getScrollBar().getScrollPos();
			}
			int length = vItems.size();
			listWindow.clear();

			GLinePanel panel = (GLinePanel) handler.getGWidgetByEventType(4);

			if (panel != null) {
				Item item;
				GLabel itemNameLabel;
				byte vipMaxLevel = GameWorld.myPlayer.getVipLevel2();
				// batch-use entries for pet experience books are listed first
				for (int i = 0; i < length; i++) {
					item = (Item) vItems.elementAt(i);
					if (item == null) {
						continue;
					}
					// A batch row is added only for a pet experience book with quantity above 1,
					// and only when VIP level exceeds 7 and has not expired. Its label adds the
					// "(Nhanh)" tag followed by text 64 and the count.
					if(vipMaxLevel>7&&!GameWorld.isVipOverDue(GameWorld.myPlayer) && item.isPetExpBook() && item.quantity > 1){
						GLinePanel tempPanel =(GLinePanel) panel.getClone();
						tempPanel.setIsCanBatchUse(1);
						tempPanel.setObj(item);
						itemNameLabel = (GLabel) tempPanel.getJavaChildByEvent(6);
						if (itemNameLabel != null) {
							String name = item.name;
							if (item.quantity > 0) {
								name =item.name+"(Nhanh)"+ GameText.getText(64) + item.quantity;
							} 
							itemNameLabel.setText(name);
						}
						listWindow.add(tempPanel);
					}
				}
				for (int i = 0; i < length; i++) {
					item = (Item) vItems.elementAt(i);
					if (item == null) {
						continue;
					}
					// This is the exact negation of the batch condition, so every item gets
					// exactly one row. For example, at VIP 8 a book with quantity 5 appears only
					// as a batch row, while a book with quantity 1 appears here.
					if (vipMaxLevel<=7||GameWorld.isVipOverDue(GameWorld.myPlayer)||!item.isPetExpBook() || item.quantity <= 1) {
						GLinePanel tempPanel = (GLinePanel) panel.getClone();
						tempPanel.setObj(item);
						itemNameLabel = (GLabel) tempPanel.getJavaChildByEvent(6);
						if (itemNameLabel != null) {
							String name = item.name;
							if (item.quantity > 0) {
								name = new String(item.name + GameText.getText(64) + item.quantity);
							} 
							itemNameLabel.setText(name);
						}
						listWindow.add(tempPanel);
					}
				}
				handler.show();
				// If the list shrank so that the old index no longer exists, setPrevFocus is used.
				// Otherwise the same index regains focus. In both cases the saved scroll position
				// is reapplied as a negative offset.
				if (lastFocusIndex >= listWindow.getChildNum()) {
					listWindow.setPrevFocus(lastFocusIndex);
					listWindow.setChildrenOffset(0, -lastScrollOffset);
				} else {
					listWindow.setFocus(lastFocusIndex);
					listWindow.setChildrenOffset(0, -lastScrollOffset);
				}

				// Details follow whatever row holds focus after the restore. If no row is focused,
				// null is passed and the info area is cleared.
				panel = (GLinePanel) listWindow.focusWidget;
				item = null;
				if (panel != null) {
					item = (Item) panel.getObj();
				}

				updateDataToWorldItemInfo(handler, item, null);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the auto-sell list from the UIObject's AutoSellItem. Each row shows the item's name
	 * info, then "X", then the quantity (for example "...X3"). The total label is set before the
	 * list checks, so it updates even when there are no items.
	 */
	public static void updateDatatoAutoSellUI(UIHandler handler) {
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject player_list_object = handler.getUIObject();
			if (player_list_object == null) {
				return;
			}

			AutoSellItem sellAutoItem = (AutoSellItem) player_list_object.object;
			if (sellAutoItem == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(16601);
			if (window == null) {
				return;
			}
			// Existing rows are removed before cloning so that repeated calls do not duplicate
			// entries.
			window.takeAway();
			window.clear();

			GLabel lbAllpices = (GLabel) handler.getGWidgetByEventType(16605);
			if (lbAllpices != null) {
				lbAllpices.setText(Utilities.manageString("Tổng: %U Đồng", sellAutoItem.allpices + ""));
			}
			
			if (sellAutoItem.vItemLists == null) {
				return;
			}

			Item item;
			if (sellAutoItem.vItemLists.size() < 1) {
				return;
			}
			GLinePanel tmpgwidget = (GLinePanel) handler.getGWidgetByEventType(16602);
			if (tmpgwidget == null) {
				return;
			}
			for (int i = 0; i < sellAutoItem.vItemLists.size(); i++) {
				GLinePanel panel = (GLinePanel) tmpgwidget.getClone();
				if (panel == null) {
					break;
				}
				item = (Item) sellAutoItem.vItemLists.elementAt(i);
				// A null item skips its row, while a failed clone stops the loop altogether.
				if (item == null) {
					continue;
				}
				GLabel label = (GLabel) panel.getJavaChildByEvent(16603);
				if (label != null) {
					label.setPowerText(item.getNameInfo() + "X" + item.quantity);
				}
				GIcon Icon = (GIcon) panel.getJavaChildByEvent(16604);
				if (Icon != null) {
					Icon.isClear = true;
				}
				panel.setObj(item);
				window.add(panel);
			}
			window.show();

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Fills the existing reward rows of a charge activity. Row i shows getChargeActivity(i), and
	 * the bar, total and description show the overall values. No rows are added or removed.
	 */
	public static void updateDatatoChargeActivityUI(UIHandler handler) {
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject player_list_object = handler.getUIObject();
			if (player_list_object == null) {
				return;
			}

			ChargeActivity chargeActivity = (ChargeActivity) player_list_object.object;
			if(chargeActivity==null){
				return;
			}
			GWindow windowList = handler.getGWindowByEventType(16701);
			if (windowList == null) {
				return;
			}
			
				GLinePanel pannel;
				GIcon icon;
				ChargeActivity newChargeActivty;
				GLabel label_status;
				GLabel label_demand;
				
				for (int i = 0; i < windowList.getChildNum(); i++) {
					pannel = (GLinePanel) windowList.getJavaChild(i);
					if (pannel == null) {
						continue;
					}
					
					newChargeActivty = chargeActivity.getChargeActivity(i);
					
					icon = (GIcon) pannel.getJavaChildByEvent(16703);
					if (icon != null) {
						if(newChargeActivty!=null&&newChargeActivty.item!=null){
							icon.setIconIndex(newChargeActivty.item.bagIcon, newChargeActivty.item.grade);
							icon.setNumber(newChargeActivty.item.quantity);
							// The reward icon is masked unless status equals 1.
							icon.setMask(newChargeActivty.status!=1);
						}else{
							icon.setIconIndex(-1, -1);
							icon.setNumber(0);
							icon.setMask(true);
							
						}
					} 
					
					label_status =(GLabel)pannel.getJavaChildByEvent(16704);
					if (label_status != null) {
						if(newChargeActivty!=null){
							label_status.setText(newChargeActivty.getStatusText());
						}else{
							label_status.setText("");
						}
					} 
					
					label_demand =(GLabel)pannel.getJavaChildByEvent(16705);
					if (label_demand != null) {
						if(newChargeActivty!=null){
							// The demand is shown with a "Đ" suffix, so a demand of 100 reads
							// "100Đ".
							label_demand.setText(newChargeActivty.demand+"Đ");
						}else{
							
							label_demand.setText("");
						}
					} 
					
					// The row stores its entry even when that entry is null, so the selection
					// handler may read null.
					pannel.setObj(newChargeActivty);
				}
			
			if (windowList.focusWidget == null) {
				windowList.setFirstFocus();
			}
			GGameBar gGameBar =(GGameBar) handler.getGWidgetByEventType(16709);
			if (gGameBar != null ) {
				// The bar gets the maximum and current charge totals, and the text area below
				// shows the current total.
				gGameBar.setValue(chargeActivity.maxChargeTotal, chargeActivity.chargeTotal);
			}
			
			GTextArea lblTotal =(GTextArea) handler.getGWidgetByEventType(16707);
			if (lblTotal!= null ) {
				lblTotal.setText(Utilities.manageString("Tích nạp %U", chargeActivity.chargeTotal + ""));
			}
			
			GTextArea lblDesc =(GTextArea) handler.getGWidgetByEventType(16710);
			if (lblDesc!= null ) {
				lblDesc.setText(chargeActivity.desc);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Rebuilds window 16101 from a Vector of ChatUp in the UIObject, using 16102 as the row
	 * template; a null or empty vector returns before the window is touched, so its old rows stay.
	 */
	public static void updateDatatoChatUpListUI(UIHandler hander) {// 添加新消息到列表
		if (hander == null)
			return;
		
		try {
			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;

			GWindow win = hander.getGWindowByEventType(16101);
			if (win == null)
				return;
			GLinePanel panel = (GLinePanel) hander.getGWidgetByEventType(16102);
			if (panel == null)
				return;
			Vector vChats = (Vector) uo.object;
			if (vChats==null||vChats.size()<=0)
				return;
			// Clearing and taking away first means rows are appended fresh, in vector order.
			win.clear();
			win.takeAway();
			ChatUp chatup;
			GLinePanel gp;
			GIcon icon;
			GLabel label;
			String name;
			for (int i=0;i<vChats.size();i++) {
				chatup = (ChatUp) vChats.elementAt(i);
				if (chatup == null)
					continue;
				// Each entry gets its own clone; a null clone stops the loop, so later entries are
				// not shown.
				gp = (GLinePanel) panel.getClone();
				if (gp == null)
					break;
				icon = (GIcon) gp.getJavaChildByEvent(16103);
				if (icon != null) {
					icon.setShow(chatup.isNew);
					icon.isClear = true;
				}
				icon = (GIcon) gp.getJavaChildByEvent(16105);
				if (icon != null) {
					icon.isClear = true;
				}
				label = (GLabel) gp.getJavaChildByEvent(16104);
				if (label != null) {
					name = "";
					// Without a player the label gets an empty name rather than keeping the
					// template text.
					if (chatup.player != null)
						name = PowerString.makeColorString(chatup.player.getName(), ChatMsg.getSexColor(chatup.player.getSex()));
					label.setPowerText(name);
				}
				// The row carries its ChatUp so later handlers can read the entry back from the
				// focused widget.
				gp.setObj(chatup);
				win.add(gp);
			}
			win.show();
			// First focus is set only when nothing is focused, so an existing focus survives a
			// refresh.
			if (win.focusWidget == null)
				win.setFirstFocus();
		} catch (Exception ex) {
		}
	}
	/**
	 * Fills the reward box from the ColorBox in the UIObject: text area 17102 gets item text and
	 * day progress, window 17103 gets one cloned 17104 row per entry in vColorBox, and window
	 * 17107 gets buttons cloned from label 17108. It returns early unless GameWorld.myPlayer is
	 * set.
	 */
	public static void updateDatatoColorBox(UIHandler hander) {// 添加宝箱数据
		if (hander == null)
			return;
		try {
			Player mainPlayer = GameWorld.myPlayer;
			if (mainPlayer == null)
				return;

			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			ColorBox cbox = (ColorBox) uo.object;
			if (cbox == null)
				return;

			GWindow win = hander.getGWindowByEventType(17103);
			GLinePanel panel;
			panel = (GLinePanel) hander.getGWidgetByEventType(17104);
			
			GTextArea textarea = (GTextArea) hander.getGWidgetByEventType(17102);
			if(textarea!=null){
				String content = null;
				String maxday;
				String starday = "";
				String maxdayColor;
				int formatId = 0;
				String tmp = null;
				if(cbox.vColorBox!=null){
					// The first item of the last day entry is the final reward; its grade-colored
					// name becomes the fourth %U argument.
					ColorBox lastbox = (ColorBox) cbox.vColorBox.lastElement();
					if(lastbox!=null&&lastbox.vItemsData!=null){
						Item item = (Item) lastbox.vItemsData.elementAt(0);
						if(item!=null){
							tmp = item.name;
							starday = PowerString.makeColorString(tmp, Define.getGradeColor(item.grade));
						}
					}
				}
				if(cbox.item!=null){
					content = cbox.item.getNameInfo();
					// Quantity and price are appended only when slotPos is not 17.
					if(cbox.item.slotPos != 17){
						content += GameText.getText(64)+cbox.item.quantity+"  "+PowerString.makeIconString(2, 2)+cbox.item.price;
					}
					// Description width is the text area width less 14.
					content +="\n"+cbox.item.getDesc(cbox.player, textarea.getW()-14);
				}
				content = content + "";
				
				maxday = cbox.thatDay + "/" + cbox.maxDay;
				// E.g. thatDay 3 and maxDay 7 give "3/7" in 16711680; once thatDay reaches maxDay,
				// as in "7/7", 65280 is used.
				if(cbox.thatDay >= cbox.maxDay)
					formatId = 65280;
				else
					formatId = 16711680;
				maxdayColor = PowerString.makeColorString(maxday, formatId);
				maxday = cbox.maxDay + "";
				// The %U markers are filled in order: item text, colored progress, plain maxDay,
				// colored final reward name.
				content = Utilities.manageString("%U\nNg\u00e0y \u0111\u0103ng nh\u1eadp %U\nNh\u1eadn th\u01b0\u1edfng theo ng\u00e0y \u0111\u0103ng nh\u1eadp, t\u00edch l\u0169y /cFFFF00%U ng\u00e0y/p nh\u1eadn \u0111\u01b0\u1ee3c %U!", 
						new String[]{content, maxdayColor, maxday, starday});
				
				
				textarea.setText(content);
			}
			if (win != null) {
				// Only takeAway is called here, not clear as in the chat list.
				win.takeAway();
				if (cbox != null && cbox.vColorBox != null) {
					
					GLinePanel gp;
					GIcon icon;
					GLabel label;
					Item wuqi = null;
					String day;
					int color;
					for (int i = 0; i < cbox.vColorBox.size(); i++) {
						gp = (GLinePanel) panel.getClone();
						if (gp == null)
							break;
						ColorBox cb = (ColorBox) cbox.vColorBox.elementAt(i);
						if(cb!=null){
							// Reset per row so a day without items shows index -1 instead of the
							// previous day's icon.
							wuqi = null;
							if(cb.vItemsData!=null)
								wuqi = (Item) cb.vItemsData.elementAt(0);
							icon = (GIcon) gp.getJavaChildByEvent(17105);
							if (icon != null) {
								icon.isClear =true;
								if(wuqi!=null)
									icon.setIconIndex(wuqi.bagIcon, wuqi.grade);
								else
									icon.setIconIndex(-1, -1);
								// Days that cannot be claimed are masked.
								if(!cb.isCanGet){
									icon.setMask(true);
								}else
									icon.setMask(false);
							}
							
							label = (GLabel) gp.getJavaChildByEvent(17106);//天数
							
							if (label != null) {
								// Claimable wins over the past-day test; e.g. with thatDay 5, a
								// claimable day 3 gets 65280, an unclaimable day 3 gets 11576954
								// and day 6 keeps 16776960.
								color = 16776960;//黄色
								if(cb.isCanGet)//可以领取
									color = 65280;//绿色
								else if(cb.days<cbox.thatDay)//小于当前，不能领取
									color = 11576954;//灰色

								day = Utilities.manageString("Ng\u00e0y %U", String.valueOf(cb.days));
								day = PowerString.makeColorString(day, color);
								label.setPowerText(day);
							}
							gp.setObj(cb);
							win.add(gp);
						}
					}
				}
				win.show();
			}
			
			win = hander.getGWindowByEventType(17107);
			GLabel btnLabel = (GLabel) hander.getGWidgetByEventType(17108);
			
			if (win == null || btnLabel == null)
				return;
			win.takeAway();
			String btnName;
			GLabel btn;
			//右下角按钮
			for(int i=0;i<2;i++){
				btn = (GLabel) btnLabel.getClone();
				if (btn == null)
					break;
				// For a box with no player or another player, one button with text 4 and event 998
				// is added and the loop ends, so button 17109 appears only for the local player's
				// own box.
				if (cbox.player == null || mainPlayer != cbox.player ) {// 别人
					btn.setText(GameText.getText(4));
					btn.setEventType(998);
					win.add(btn);
					break;
				}
				switch(i){
					case 0:
						btnName = "Mở rương";
						btn.setText(btnName);
						btn.setEventType(17109);
						win.add(btn);
						break;
				}
			}
			
			win.show();
		} catch (Exception ex) {
		}
	}
	/**
	 * Each existing child container of window 20102 receives the Item at its index from the
	 * UIObject vector, so the layout, not the data, fixes how many slots there are.
	 */
	public static void updateDatatoEnchantUI(UIHandler hander) {
		if (hander == null)
			return;

		try {
			// The return value is not used.
			hander.getSubType();

			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			Vector vItems = (Vector) uo.object;
			GWindow win = hander.getGWindowByEventType(20102);
			if (win != null) {
				Item item;
				GContainer container;
				for (int i = 0; i < win.getChildNum(); i++) {
					container = (GContainer) win.getJavaChild(i);
					if (container == null)
						continue;
					item = null;
					// An index past the vector's end leaves item null, which clears that slot.
					if (!Tool.isArrayIndexOutOfBounds(i, vItems))
						item = (Item) vItems.elementAt(i);
					container.setObj(item);
					updateDataToItemInfo(container, item);
				}
				if(win.focusWidget==null)
					win.setFirstFocus();
				// Focus is ensured just above so focusWidget is non-null; the focused slot's item
				// then drives detail panel 20107, the message frame and the compare icon.
				item = (Item) win.focusWidget.getObj();
				boolean isShowEquiupData = false;
				
				updateDataToItemInfo((GContainer) hander.getGWidgetByEventType(20107), item);
				
				updateDataToMsgFrame(hander, win);
				
				// Compare icon 20111 shows only for an equippable item, with a sprite comparing it
				// against myPlayer.
				if(item!=null && item.isCanEquip()){
					isShowEquiupData = true;
				}
				GGameIcon icon = (GGameIcon) hander.getGWidgetByEventType(20111);
				if(icon!=null){
					if(isShowEquiupData)
						icon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, item));
					icon.setShow(isShowEquiupData);
				}
				updateDataToPlayerMoney(hander, GameWorld.myPlayer);
			}
			
			
			
		} catch (Exception ex) {
		}
	}
	/**
	 * Refreshes the furnace panel from the UIObject's Furnace. Counters, bar, tips and item icon
	 * update on every call. Cost labels in window 12811 are rebuilt only when isFirsetShow is
	 * true, so later calls keep that window's rows and focus. The craftsman window 12812 is
	 * rebuilt every time.
	 */
	public static void updateDatatoFurNaceUI(UIHandler hander,boolean isFirsetShow) {// 更新熔炉数据
		if (hander == null)
			return;
		
		try {
			UIObject uo = hander.getUIObject();
			if (uo == null)
				return;
			Furnace furnace = uo.getFurnace();
			if (furnace == null)
				return;
			GLabel label;
			GWindow win;
			label =  (GLabel) hander.getGWidgetByEventType(12802);//所有存货
			if(label != null){
				// Labels 12802 and 12803 both show refineNum/maxRefineNum.
				label.setText(furnace.refineNum+"/"+furnace.maxRefineNum);
			}
			label =  (GLabel) hander.getGWidgetByEventType(12803);//矿石进度
			if(label != null)
				label.setText(furnace.refineNum+"/"+furnace.maxRefineNum);
			label =  (GLabel) hander.getGWidgetByEventType(12801);//精炼数量
			if(label != null)
				label.setText(furnace.todayRefineNum+"/"+furnace.maxTodayRefineNum);
			
			GGameBar bar;
			bar =  (GGameBar) hander.getGWidgetByEventType(12804);//锻造进度
			// Maximum is passed first, current value second.
			if(bar != null)
				bar.setValue(furnace.maxRefineNum, furnace.refineNum);
			
			label =  (GLabel) hander.getGWidgetByEventType(12805);//锻造加成
			if(label != null)
				label.setText(furnace.furnaceQuality+"");
			label =  (GLabel) hander.getGWidgetByEventType(12806);//锻造等级
			if(label != null)
				label.setText(furnace.furnaceLevel+"");
			
			label =  (GLabel) hander.getGWidgetByEventType(12810);//tips
			if(label != null)
				label.setText(furnace.tips);
			
			
			GIcon icon;
			icon =  (GIcon) hander.getGWidgetByEventType(12809);//itemicon
			if(icon != null){
				// With no item the icon is hidden and given index -1, -1.
				icon.setShow(furnace.item!=null);
				icon.setIconIndex(furnace.item!=null?furnace.item.bagIcon:-1, furnace.item!=null?furnace.item.grade:-1);//icon
			}
			
			if(isFirsetShow){
				label =  (GLabel) hander.getGWidgetByEventType(12813);
				win =  hander.getGWindowByEventType(12811);
				
				if(win!=null&&label!=null){
					
					win.clear();
					win.takeAway();
					GLabel moneyLabel;
					// Only positive costs add a label, in the order costMoney3, costMoney2,
					// costMoney1. Each label carries a new Furnace holding just moneytype (2, 1, 0
					// respectively) and moneyvalue. If all three are zero, the window stays empty.
					if(furnace.costMoney3>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney3+"B\u1ea1c");
						Furnace f = new Furnace();
						f.moneytype = 2;
						f.moneyvalue = furnace.costMoney3;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(furnace.costMoney2>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney2+"L\u00e1");
						Furnace f = new Furnace();
						f.moneytype = 1;
						f.moneyvalue = furnace.costMoney2;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(furnace.costMoney1>0){
						moneyLabel = (GLabel) label.getClone();
						moneyLabel.setText(furnace.costMoney1+"KNB");
						Furnace f = new Furnace();
						f.moneytype = 0;
						f.moneyvalue = furnace.costMoney1;
						moneyLabel.setObj(f);
						win.add(moneyLabel);
					}
					if(win.focusWidget==null)
						win.setFirstFocus();
					win.show();
				}
			}
			

			
		
			
			GLinePanel panel =  (GLinePanel) hander.getGWidgetByEventType(12814);
			win =  hander.getGWindowByEventType(12812);
			if (win != null && panel != null) {
				win.clear();
				win.takeAway();
				if (furnace.vCraftsman != null && furnace.vCraftsman.size()>0) {
					GLinePanel gp;
					Craftsman craftsman;
					for (int i = 0; i < furnace.vCraftsman.size(); i++) {
						gp = (GLinePanel) panel.getClone();
						if (gp == null)
							break;
						craftsman = (Craftsman) furnace.vCraftsman.elementAt(i);
						if(craftsman!=null){
							
							icon = (GIcon) gp.getJavaChildByEvent(12815);
							if(icon!=null){
								// Frame index is id + 7 when open and id - 1 when closed; e.g. id
								// 2 uses frame 9 open and 1 closed.
								if(craftsman.isOpen)
									icon.setIconData(GameView.craftsman, craftsman.id + 7, 0, 3);
								else
									icon.setIconData(GameView.craftsman, craftsman.id - 1, 0, 3);
								icon.isClear =true;
							}
							gp.setObj(craftsman);
							win.add(gp);
						}
					}
				}
				win.show();
				// A recorded focusIndex is restored before falling back to the first child.
				if(win.focusWidget==null){
					if(win.focusIndex!=-1)
						win.setFocus(win.focusIndex);
					else
						win.setFirstFocus();
				}
				
				updateDataToPlayerMoney(hander, GameWorld.myPlayer);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Reads a Vector of Furnace from the UIObject and builds one row per furnace, holding a level
	 * label and up to four item icons. When the vector is null or empty the method returns before
	 * touching the window, so the rows already shown stay as they are.
	 */
	public static void updateDatatoFurnaceItemList(UIHandler e){
		try{
			if(e == null)
			return;
			UIObject uie = e.getUIObject();
			if(uie == null)
			return;
			GWindow win = e.getGWindowByEventType(12901);
			if(win == null)
			return;
			GLinePanel line = (GLinePanel)e.getGWidgetByEventType(12902);
			if(line == null)
			return;
			Vector fuli = (Vector)uie.object;
			if(fuli != null && fuli.size() > 0){
				// Clearing the window before adding clones stops rows from piling up when the list
				// is refreshed more than once.
				win.clear();
				win.takeAway();
				for(int ff = 0; ff < fuli.size(); ff++){
					Furnace furnace = (Furnace)fuli.elementAt(ff);
					if(furnace == null)
					continue;
					// The panel found by event type 12902 is only a template: every row is a clone
					// of it, and the template itself is never added. If a clone comes back null
					// the loop stops, and the rows added so far stay in the window.
					GLinePanel l = (GLinePanel)line.getClone();
					if(l == null)
					break;
					GLabel level = (GLabel)l.getJavaChildByEvent(12903);
					if(level != null){
						level.setText(Utilities.manageString("Mức %U",""+(furnace.furnaceLevel)));
					}
					// The four icons show slots 0 to 3 of the furnace's item vector. An empty slot
					// hides its icon and sets icon index -1 and grade -1, so no stale picture
					// remains.
					GIcon icon1 = (GIcon)l.getJavaChildByEvent(12904);
					if(icon1 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(0);
						icon1.setShow(item != null);
						icon1.setObj(item);
						icon1.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon1.isClear = true;
					}
					GIcon icon2 = (GIcon)l.getJavaChildByEvent(12905);
					if(icon2 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(1);
						icon2.setShow(item != null);
						icon2.setObj(item);
						icon2.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon2.isClear = true;
					}
					GIcon icon3 = (GIcon)l.getJavaChildByEvent(12906);
					if(icon3 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(2);
						icon3.setShow(item != null);
						icon3.setObj(item);
						icon3.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon3.isClear = true;
					}
					GIcon icon4 = (GIcon)l.getJavaChildByEvent(12907);
					if(icon4 != null){
						Item item = null;
						if(furnace.vItem != null)
						item = furnace.doGetFurnaceItemFromV(3);
						icon4.setShow(item != null);
						icon4.setObj(item);
						icon4.setIconIndex(item != null?item.bagIcon:(short)-1,item != null?item.grade:(byte)-1);
						icon4.isClear = true;
					}
					win.add(l);
				}
				win.show();
				// Focus moves to the first child only when nothing is focused, so a selection made
				// before the refresh is kept.
				if(win.focusWidget == null)
				win.setFirstFocus();
			}else{
				return;
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Fills the guess game screen. Draw positions are recorded only when isNew is true. The first
	 * icon window lists the entries of the current view step, the second lists the same entries
	 * with their selected icons, and the third lists the choices. Nothing runs unless template
	 * icon 18305 exists. There is no try/catch here, so a wrong cast reaches the caller.
	 */
	public static void updateDatatoGuessGame(UIHandler e,boolean isNew){
		if(e == null)
		return;
		UIObject data = e.getUIObject();
		if(data == null)
		return;
		GuessGame guess = data.getGuessGame();
		if(guess == null)
		return;
		if(isNew){
			// remember where the two sides are drawn
			GLabel left = (GLabel)e.getGWidgetByEventType(18312);
			if(left != null){
				guess.drawXY[0][0] = left.getAbsX();
				guess.drawXY[0][1] = left.getAbsY();
			}
			GLabel right = (GLabel)e.getGWidgetByEventType(18311);
			if(right != null){
				guess.drawXY[1][0] = right.getAbsX();
				guess.drawXY[1][1] = right.getAbsY();
			}
		}
		GIcon itemicon = (GIcon)e.getGWidgetByEventType(18305);
		if(itemicon != null){
			GLabel name = (GLabel)e.getGWidgetByEventType(18309);
			if(name != null){
				name.setText(guess.gamename);
			}
			GTextArea info = (GTextArea)e.getGWidgetByEventType(18314);
			if(info != null){
				info.setText(guess.gameinfo);
			}
			GLabel next = (GLabel)e.getGWidgetByEventType(18308);
			if(next != null){
				// The button reads "OK" except on the last step. For example, with 3 views and
				// nowindex 2, maxstep - 1 equals 2 and the other text is set. With no view vector
				// maxstep is 0, so the text only switches if nowindex is -1.
				int maxstep = 0;
				if(guess.vGuessGameView != null){
					maxstep = guess.vGuessGameView.size();
				}
				next.setText("OK");
				if(maxstep -1 == guess.nowindex){
					next.setText("Xong");
				}
			}
			GWindow itemwin = (GWindow)e.getGWindowByEventType(18302);
			if(itemwin != null){
					itemwin.takeAway();
					itemwin.clear();
					if(guess.vGuessGameView != null){
						GuessGame gg = guess.getGuessFromViewByIndex(guess.nowindex);
						if(gg != null && gg.vGuessGame != null && gg.vGuessGame.size() > 0){
							for(int kk = 0; kk < gg.vGuessGame.size(); kk++){
								GuessGame theitem = (GuessGame)gg.vGuessGame.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								// When isshowwindow is false, every entry gets the same fixed icon
								// with color -1. The real faces stay hidden, but each clone still
								// carries its GuessGame object.
								if(guess.isshowwindow)
									item.setIconIndex(theitem.iconindex, theitem.iconcolorindex);
								else
									item.setIconIndex(35, -1);
								itemwin.add(item);
							}
						}
					}
				itemwin.show();
			}
			// Window 18303 is updated only when template 18306 exists. The choice window below is
			// nested inside that check, so a missing 18306 also leaves the choices unchanged.
			GIcon itemicon0 = (GIcon)e.getGWidgetByEventType(18306);
			if(itemicon0 != null){
				GWindow itemwin0 = (GWindow)e.getGWindowByEventType(18303);
				if(itemwin0 != null){
					itemwin0.takeAway();
					itemwin0.clear();
					if(guess.vGuessGameView != null){
						GuessGame gg = guess.getGuessFromViewByIndex(guess.nowindex);
						if(gg != null && gg.vGuessGame != null && gg.vGuessGame.size() > 0){
							for(int kk = 0; kk < gg.vGuessGame.size(); kk++){
								GuessGame theitem = (GuessGame)gg.vGuessGame.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon0.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								item.setIconIndex(theitem.iconindexsel, theitem.iconcolorindexsel);
								itemwin0.add(item);
							}
						}
					}
					itemwin0.show();
				}
				GIcon itemicon1 = (GIcon)e.getGWidgetByEventType(18307);
				if(itemicon1 != null){
					GWindow itemwin1 = (GWindow)e.getGWindowByEventType(18304);
					if(itemwin1 != null){
						itemwin1.takeAway();
						itemwin1.clear();
						// Choices come from the top-level guess object, not from the current view
						// step, so they do not change as nowindex advances.
						if(guess.vGuessGameChoice != null && guess.vGuessGameChoice.size() > 0){
							for(int kk = 0; kk < guess.vGuessGameChoice.size(); kk++){
								GuessGame theitem = (GuessGame)guess.vGuessGameChoice.elementAt(kk);
								if(theitem == null)
								continue;
								GIcon item = (GIcon)itemicon1.getClone();
								if(item == null)
								break;
								item.setObj(theitem);
								item.setIconIndex(theitem.iconindex, theitem.iconcolorindex);
								itemwin1.add(item);
							}
						}
						itemwin1.show();
					}
				}
			}
		}
	}

	/**
	 * Sets the VIP description and the free-draw counter, which is built as count + "/" + allCount
	 * (2 and 5 give "2/5"). It then fills the prize slots and focuses the slot at vipindex.
	 */
	public static void updateDatatoLoginLotteryDraw(UIHandler e,int vipindex){
		try{
			if(e == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			LoginLotteryDraw llg = data.getLoginLotterDraw();
			if(llg == null)
			return;
			GLabel vipdesc = (GLabel)e.getGWidgetByEventType(16019);
			if(vipdesc != null)
			vipdesc.setText(llg.vipdesc);
			GLabel drawcount = (GLabel)e.getGWidgetByEventType(16021);
			if(drawcount != null)
			drawcount.setText(Utilities.manageString("Mỗi ngày miễn phí rút thưởng: %U",(llg.count)+"/"+(llg.allCount)));
			GWindow win = (GWindow)e.getGWindowByEventType(16001);
			if(win != null){
				// Existing children are reused by position, so the number of prizes shown is fixed
				// by the layout. Entries past the child count never appear, and a slot whose entry
				// is null keeps its old icon and object.
				for(int ii = 0; ii < win.getChildNum(); ii++){
					GIcon icon = (GIcon)win.getJavaChild(ii);
					if(icon == null)
					continue;
					LoginLotteryDraw llgc = llg.getLoginLotteryDraw(ii);
					if(llgc != null){
						if(llgc.isItem){
							if(llgc.item != null){
								icon.setIconIndex(llgc.item.bagIcon,llgc.item.grade);
								icon.setNumber(llgc.item.quantity);
							}
						}else{
							// A prize that is not an item takes a frame from GameView.loginLottery
							// at type - 1, so type 1 maps to frame 0.
							icon.setIconData(GameView.loginLottery,llgc.type -1,0,3);
						}
						icon.setObj(llgc);
					}
					if(ii == vipindex){
						win.setFocus(ii);
					}
				}
				// If vipindex matches no child, focus falls back to the first child.
				if(win.focusWidget == null)
					win.setFirstFocus();
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Shows the mount guide's pets in fixed slots as sprites compared against the local player,
	 * then fills the name and description from the focused slot. The method returns early when
	 * GameWorld.myPlayer is null.
	 */
	public static void updateDatatoMountGuideUI(UIHandler e){
		try{
			if(e == null)
			return;
			Player mainPlayer = GameWorld.myPlayer;
			if(mainPlayer == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			MountGuide mg = (MountGuide)data.object;
			if(mg == null)
			return;
			GWindow win = (GWindow)e.getGWindowByEventType(16401);
			if(win != null){
				for(int ii = 0; ii < win.getChildNum(); ii++){
					GGameIcon gicon = (GGameIcon)win.getJavaChild(ii);
					if(gicon == null)
					continue;
					// Clearing the sprite first, and setting the object even when it is null,
					// means a slot with no pet shows nothing rather than the previous pet.
					gicon.setSprite(null);
					Item petitem = mg.getPetByIndex(ii);
					if(petitem != null){
						gicon.setSprite(Player.getCompareSprite(mainPlayer,petitem));
					}
					gicon.setObj(petitem);
				}
				if(win.focusWidget == null)
					win.setFirstFocus();
				// The focused item is read after setFirstFocus, so the name and description follow
				// whichever slot ends up focused. With no item the description is emptied, but the
				// name label keeps its old text.
				Item focusItem = null;
				if(win.focusWidget != null){
					focusItem = (Item)win.focusWidget.getObj();
				}
				GLabel name = (GLabel)e.getGWidgetByEventType(16404);
				if(name != null && focusItem != null){
					name.setPowerText(PowerString.makeColorString(focusItem.name,Define.getGradeColor(focusItem.grade)));
				}
				GTextArea desc = (GTextArea)e.getGWidgetByEventType(16405);
				if(desc != null){
					desc.setText((focusItem != null?focusItem.getDesc(null):""));
				}
			}
		}catch(Exception exe){
		}
	}
	/**
	 * Updates the arena screen. Both draw positions are recorded on every call, unlike the guess
	 * game. The player's fight value, rank and score are shown, then enemy container ii is bound
	 * to state element ii.
	 */
	public static void updateDatatoNewArena(UIHandler e,Vector state) {
		try{
			if(e == null)
			return;
			Player player = GameWorld.myPlayer;
			if(player == null)
			return;
			UIObject data = e.getUIObject();
			if(data == null)
			return;
			NewArena newArena = data.getNewArena();
			if(newArena == null)
			return;
			GLabel gleft1 = (GLabel)e.getGWidgetByEventType(17302);
			if(gleft1 != null){
				newArena.drawXY[0][0] = gleft1.getAbsX();
				newArena.drawXY[0][1] = gleft1.getAbsY();
			}
			GLabel fightValue = (GLabel)e.getGWidgetByEventType(17303);
			if(fightValue != null){
				fightValue.setText("Lực Chiến: "+newArena.fightValue);
			}
			GLabel rank = (GLabel)e.getGWidgetByEventType(17304);
			if(rank != null){
				rank.setText("Hạng: "+newArena.rank);
			}
			GLabel score = (GLabel)e.getGWidgetByEventType(17321);
			if(score != null ){
				score.setText("Điểm:"+newArena.score);
			}
			GLabel gright1 = (GLabel)e.getGWidgetByEventType(17317);
			if(gright1 != null){
				newArena.drawXY[1][0] = gright1.getAbsX();
				newArena.drawXY[1][1] = gright1.getAbsY();
			}
			GWindow winEnemy = (GWindow)e.getGWindowByEventType(17307);
			if(winEnemy != null){
				for(int ii = 0; ii < winEnemy.getChildNum(); ii++){
					GContainer container = (GContainer)winEnemy.getJavaChild(ii);
					if(container == null)
					continue;
					NewArena winArena = null;
					// The bounds check leaves winArena null when state has fewer entries than
					// there are containers. Those containers then hide their challenge label and
					// player panel.
					if(!Tool.isArrayIndexOutOfBounds(ii,state))
						winArena = (NewArena)state.elementAt(ii);
					container.setObj(winArena);
					GContainer playerCon = (GContainer)container.getJavaChildByEvent(17308);
					GLabel challenge = (GLabel)container.getJavaChildByEvent(17314);
					if(challenge != null){
						String text = "";
						if(winArena != null){
							// The challenge text depends only on isLead, and the label is hidden
							// when the slot has no opponent.
							if(winArena.isLead){
								text = "Khiêu chiến-Cao";
							}else{
								text = "Khiêu chiến";
							}
						}
						challenge.setText(text);
						challenge.setShow(winArena != null);
					}
					if(playerCon != null){
						if(winArena == null){
							playerCon.setShow(false);
						}else{
							playerCon.setShow(true);
							GGameIcon headIcon = (GGameIcon)playerCon.getJavaChildByEvent(17309);
							if(headIcon != null){
								// The head sprite is built from the opponent's icon1 and rotated.
								// The two image numbers show level and leve2, and the info label
								// joins the job string and the name.
								GameSprite cloneHead = GameSprite.createOtherHeadSpriteByIcon(winArena.icon1);
								cloneHead.setRotate(true);
								headIcon.setSprite(cloneHead);
							}
							GImageNumer leftNum = (GImageNumer)playerCon.getJavaChildByEvent(17310);
							if(leftNum != null){
								leftNum.setNumerString(String.valueOf(winArena.level));
							}
							GImageNumer rightNum = (GImageNumer)playerCon.getJavaChildByEvent(17311);
							if(rightNum != null){
								rightNum.setNumerString(String.valueOf(winArena.leve2));
							}
							GLabel rankLabel = (GLabel)playerCon.getJavaChildByEvent(17312);
							if(rankLabel != null){
								rankLabel.setText("Hạng: "+winArena.rank+" "+"Lực Chiến: "+winArena.fightValue);
							}
							GLabel playerInfo = (GLabel)playerCon.getJavaChildByEvent(17313);
							if(playerInfo != null){
								playerInfo.setText(Define.getJobString((byte)winArena.job)+"  "+winArena.name);
							}
						}
					}
				}
			}
		}catch(Exception exe){
		}
	}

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
                        // a new page shows from its first row, wherever the grid was dragged
                        bagNowWindow.setChildrenOffset(0, 0);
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
				labName.setPowerText("--");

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

	/**
	 * Shows a comparison view for the equipment item focused in the window with event type 4102.
	 * It acts only while the top drawn object of layer 1 is a MessageFrame, and otherwise changes
	 * nothing.
	 */
	public static void updateKeyShopView(UIHandler handler) {
		if (handler == null) {
			return;
		}
		try {
			Object topDraw = handler.getFrameContainer().getJavaTopDraw(1);
			// The instanceof test already rejects null, so this exits whenever no MessageFrame is
			// on top.
			if (topDraw == null || !(topDraw instanceof MessageFrame)) {
				return;
			}

			MessageFrame frame = (MessageFrame) topDraw;
			GWindow window = handler.getGWindowByEventType(4102);
			// Each early exit below clears the frame, so no stale comparison stays on screen. That
			// happens when the window can't take keys, nothing is focused, or the item isn't
			// equipment with a positive icon.
			if (window == null || !window.canCatchKey()) {
				frame.doClear();
				return;
			}

			GWidget focusWidget = window.focusWidget;
			if (focusWidget == null || focusWidget.getObj() == null) {
				frame.doClear();
				return;
			}

			// The cast assumes the focused widget carries an Item. Any other object throws, the
			// catch swallows it, and the frame is left as it was.
			Item item = (Item) focusWidget.getObj();
			if (!item.isEquipClass() || item.icon <= 0) {
				frame.doClear();
				return;
			}

			// The view is anchored at the first child's absolute position, unless the horizontal
			// test below moves it.
			GameSprite compareSprite = Player.getCompareSprite(
					GameWorld.myPlayer, item);
			GWidget firstChild = window.getJavaChild(0);
			// Example: with the focused widget at x 100 and a half width of 120, x becomes
			// SCREEN_WIDTH, while a widget at x 200 keeps the first child's x.
			int x = firstChild.getAbsX();
			int y = firstChild.getAbsY();
			// focused item on the left half: place the view at the right edge
			if (focusWidget.getAbsX() < GameCanvas.SCREEN_HALF_WIDTH) {
				x = GameCanvas.SCREEN_WIDTH;
			}
			frame.doUpdateKeyShopView(x, y, compareSprite);
		} catch (Exception e) {
		}
	}

	/**
	 * Key codes other than these two are ignored.
	 */
	private void updateKeyUpDown(int eventKey) {
		// keys '2' and '8' move up and down
		if (eventKey == 50) {
			notifyLayerAction(4);
		} else if (eventKey == 56) {
			notifyLayerAction(5);
		}
	}

	private void updateLoginUI(int index, GContainer container) {
	}

	// 我的上阵
	public static void updateMyTeamUI(UIHandler handler) {
		// Fills each child container of the lineup window with the model at the same index from
		// GameWorld.getTypeModel(7). Children beyond the list length are bound to null, and
		// updateDataToModelInfo is still called with null for them.
		try {
			if (handler == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(13301);// 上阵
			if (window == null) {
				return;
			}

			// An existing focus is kept across refreshes; only a window without one gets its first
			// child focused.
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

			Vector vATeam = GameWorld.getTypeModel(7);
			GContainer container = null;
			Model model = null;
			// The loop runs over the window's children, not the list size, so every slot is
			// rewritten on each call.
			for (int idx = 0; idx < window.getChildNum(); idx++) {
				model = null;
				if (!Tool.isArrayIndexOutOfBounds(idx, vATeam)) {
					model = (Model) vATeam.elementAt(idx);
				}

				// Assumes every child of this window is a GContainer; any other widget type throws
				// and ends the refresh through the catch.
				container = (GContainer) window.getJavaChild(idx);
				container.setObj(model);

				updateDataToModelInfo(container, model, 5);
			}
		} catch (Exception e) {
		}

	}

	// 新版排位赛排行榜
	public static void updateNewArenaRankUI(UIHandler handler) {
		// Writes the ranking header labels, then one row per child container, taking row i from
		// newArenaRank.getNewArenaActorByIndex(i). Rows without an entry are bound to null and get
		// empty text.
		try {
			if (handler == null) {
				return;
			}

			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			NewArenaRank newArenaRank = uiObject.getNewArenaRank();
			if (newArenaRank == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(17502);// 排行榜
			if (window == null) {
				return;
			}

			if (window.focusWidget == null) {
				window.setFirstFocus();
			}
			GLabel label = (GLabel) handler.getGWidgetByEventType(17511);

			if (label != null) {
				label.setText("BXH Đấu Trường Tranh Bá");
			}

			label = (GLabel) handler.getGWidgetByEventType(17509);// 搜索名字
			if (label != null) {
				label.setText(newArenaRank.getSearchName());
			}

			label = (GLabel) handler.getGWidgetByEventType(17512);
			if (label != null) {
				label.setText("Tên");
			}

			label = (GLabel) handler.getGWidgetByEventType(17513);
			if (label != null) {
				label.setText(newArenaRank.valueName);
			}

			GContainer container = null;
			GLabel node = null;
			String infoStr = null;
			NewArenaRank newArenaRank2 = null;
			for (int i = 0; i < window.getChildNum(); i++) {
				infoStr = null;
				container = (GContainer) window.getJavaChild(i);
				if (container == null) {
					continue;
				}
				newArenaRank2 = newArenaRank.getNewArenaActorByIndex(i);
				container.setObj(newArenaRank2);

				node = (GLabel) container.getJavaChildByEvent(17504);
				if (node != null) {
					if (newArenaRank2 != null) {
						// Example: rank 3 for actor A gives "3  A", with two spaces between them.
						infoStr = newArenaRank2.rank + "  "
								+ newArenaRank2.actorname;
					} else {
						infoStr = "";
					}
					node.setText(infoStr);

					// The VIP icon flag is cleared on every row before it is set again only for
					// rows with data. A row that becomes empty therefore loses its old icon.
					node.setSetting(16384, false);

					if (newArenaRank2 != null) {
						node.setIconValue(newArenaRank2.vipLv, 16384);
					}
				}

				node = (GLabel) container.getJavaChildByEvent(17506);
				if (node != null) {
					if (newArenaRank2 != null) {
						// Appending an empty string turns the numeric actorValue into text.
						infoStr = newArenaRank2.actorValue + "";
					} else {
						infoStr = "";
					}
					node.setText(infoStr);
				}
			}
		} catch (Exception e) {
		}
	}

	// 排位赛奖励
	public static void updateNewArenaRewardUI(UIHandler handler) {
		// Rebuilds the reward list from scratch. It clones the template line panel once per entry
		// of allList, fills the clone and adds it to the window, then shows the window and focuses
		// it if needed.
		try {
			if (handler == null || GameWorld.myPlayer == null) {
				return;
			}

			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			NewArenaReward newArenaReward = (NewArenaReward) uiObject.object;
			if (newArenaReward == null) {
				return;
			}

			GWindow window = handler.getGWindowByEventType(17602);
			if (window == null) {
				return;
			}

			// The window is emptied before rows are added, so each completed call leaves one row
			// per non-null reward entry.
			window.takeAway();
			window.clear();

			GLabel label = (GLabel) handler.getGWidgetByEventType(17611);
			if (label != null) {
				label.setText("Thưởng điểm");
			}

			GLinePanel template = (GLinePanel) handler
					.getGWidgetByEventType(17603);
			// Without a template or list, the window stays empty and show() is not called.
			if (template == null || newArenaReward.allList == null) {
				return;
			}

			GLinePanel container = null;
			NewArenaReward rewardOne = null;
			Item item = null;
			GLabel node = null;
			String infoStr = null;
			boolean isItem = false;
			for (int idx = 0; idx < newArenaReward.allList.size(); idx++) {
				container = (GLinePanel) template.getClone();

				// A failed clone stops the whole rebuild: rows added so far remain and
				// window.show() is skipped.
				if (container == null) {
					return;
				}

				rewardOne = (NewArenaReward) newArenaReward.allList
						.elementAt(idx);
				// A null entry is skipped without adding a row.
				if (rewardOne == null) {
					continue;
				}

				container.setObj(rewardOne);

				// A reward counts as an item reward when rwItemList has at least one element. Only
				// its first Item is displayed and the three money labels are hidden. Otherwise the
				// item label is hidden and rwMoney1, rwMoney2 and rwMoney3 are shown as text.
				isItem = rewardOne.rwItemList != null
						&& rewardOne.rwItemList.size() > 0;

				// Reset on every row, so node.setObj never carries the previous row's Item into a
				// money-only row.
				item = null;
				node = (GLabel) container
						.getJavaChildByEvent(17607);
				if (node != null) {
					if (isItem) {
						item = (Item) rewardOne.rwItemList.firstElement();
						if (item != null) {
							infoStr = null;
							if (item != null) {
								infoStr = item.getRewardDesc();
							} else {
								infoStr = "";
							}

							node.setPowerText(infoStr);

							node.setShow(true);
						}
					} else {
						node.setShow(false);
					}

					node.setObj(item);
				}

				node = (GLabel) container
						.getJavaChildByEvent(17613);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney1 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17609);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney2 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17610);
				if (node != null) {
					if (isItem) {
						node.setShow(false);
					} else {
						node.setText(rewardOne.rwMoney3 + "");

						node.setShow(true);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17605);
				if (node != null) {
					// Exactly one of the three state labels shows for an rwState of 1, 2 or 3; any
					// other value hides all three.
					if (rewardOne.rwState == 1) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17612);
				if (node != null) {
					if (rewardOne.rwState == 2) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17606);
				if (node != null) {
					if (rewardOne.rwState == 3) {
						node.setShow(true);
					} else {
						node.setShow(false);
					}
				}

				node = (GLabel) container
						.getJavaChildByEvent(17604);
				if (node != null) {
					// The total score label is written for every row, whatever the reward type.
					node.setText(rewardOne.rwTotalScore + "");
				}

				window.add(container);
			}

			window.show();
			if (window.focusWidget == null) {
				window.setFirstFocus();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Writes the values read with player.get(11), get(12) and get(13) into the labels whose event
	 * types are passed in, formatted by Tool.getMoneyText. A null container does nothing. player
	 * must be non-null whenever one of the labels exists, since it is read only after a label is
	 * found.
	 */
	private static final void updatePanelPlayerMoney(GContainer container,
			Player player, int goldStringId, int silverStringId,
			int banStringId) {
		if (container == null) {
			return;
		}

		GLabel entry = null;
		entry = (GLabel) container.getJavaChildByEvent(goldStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(11), 1));
		}

		entry = (GLabel) container.getJavaChildByEvent(silverStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(12), 1));
		}

		entry = (GLabel) container.getJavaChildByEvent(banStringId);
		if (entry != null) {
			entry.setText(Tool.getMoneyText(player.get(13), 1));
		}
	}

	// 留影 更新赞许等
	public static void updatePhotoAlbumsUI(UIHandler handler) {
		// Copies the photo's top, down, love and comment counts onto four icon widgets. There is
		// no try block here, so a widget of another type at one of these event types throws to the
		// caller.
		if (handler == null) {
			return;
		}
		// The attached object is read through getObj and cast, while the other methods use
		// getUIObject.
		UIObject uiObject = (UIObject) handler.getObj();
		if (uiObject == null) {
			return;
		}
		Photo photo = uiObject.getPhoto();
		if (photo == null) {
			return;
		}
		int countTop = photo.getCountTop();
		int countDown = photo.getCountDown();
		int countLove = photo.getCountLove();
		int countDiscuss = photo.getCountComment();

		GIcon icon = (GIcon) handler.getGWidgetByEventType(11031);
		if (icon != null) {
			icon.setNumber(countTop);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11032);
		if (icon != null) {
			icon.setNumber(countDown);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11033);
		if (icon != null) {
			icon.setNumber(countLove);
		}

		icon = (GIcon) handler.getGWidgetByEventType(11035);
		if (icon != null) {
			icon.setNumber(countDiscuss);
		}
	}

	/**
	 * Shows the player's info text, or empty text for a null listPlayer. In the null case the
	 * label at event type 4 is left untouched. A null handler throws inside the try and is
	 * swallowed.
	 */
	public static final void updatePlayerListInfo(UIHandler handler,
			ListPlayer listPlayer) {
		try {
			GTextArea gTextArea = (GTextArea) (handler
					.getGWidgetByEventType(5));
			if (gTextArea != null) {
				if (listPlayer == null) {
					gTextArea.setText("");
				} else {
					gTextArea.setText(ListPlayer.getPlayerListInfo(listPlayer));

					GLabel gLabel = (GLabel) (handler
							.getGWidgetByEventType(4));
					if (gLabel != null) {
						// The label caption depends only on whether status bit 4 is set.
						if (listPlayer.isStatusBit(4)) {
							gLabel.setText("Khôi phục");
						} else {
							gLabel.setText("Xóa nhân vật");
						}
					}
				}
			}
		} catch (Exception e) {
		}

	}

	// 副本界面
	public static void updatePlayerMissionListUI(UIHandler handler,
			boolean isFirst) {
		// The focused child of the window with event type 11 selects the event type, defaulting to
		// 12 when nothing is focused. That value decides both which panel is attached to the frame
		// and which data refresher runs.
		if (handler == null) {
			return;
		}
		try {
			GWindow flagsWindow = null;

			GContainer container = handler.getFrameContainer();

			// On first display all five panels are detached, so only the one matching the selected
			// event type is added back below.
			if (isFirst) {
				container.remove(handler.getGWidgetByEventType(14), false);
				container.remove(handler.getGWidgetByEventType(8109), false);
				container.remove(handler.getGWidgetByEventType(16901), false);
				container.remove(handler.getGWidgetByEventType(11913), false);
				container.remove(handler.getGWidgetByEventType(17001), false);
			}
			int eventType = 12;
			flagsWindow = handler.getGWindowByEventType(11);
			if (flagsWindow != null && flagsWindow.focusWidget != null) {
				eventType = flagsWindow.focusWidget.getEventType();
			}
			// Re-focusing the looked-up child also applies the default focus to event type 12 on a
			// window that had no focus yet.
			if (flagsWindow != null) {
				flagsWindow.setFocus(flagsWindow
						.getJavaChildByEvent(eventType));
			}
			if (isFirst) {
				GWidget widget = null;
				switch (eventType) {
				case 12:
					container.add(handler.getGWidgetByEventType(14));
					break;

				case 13:
					// Panels other than the one for event type 12 are built lazily. If the handler
					// has no widget with the expected event type, createUIFromXML builds it,
					// addEventGWidget registers it, and the lookup is repeated.
					widget = handler.getGWidgetByEventType(8109);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(81));
						widget = handler.getGWidgetByEventType(8109);
					}
					container.add(widget);
					break;

				case 16:
					widget = handler.getGWidgetByEventType(16901);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(169));
						widget = handler.getGWidgetByEventType(16901);
					}
					container.add(widget);
					break;

				// Event types 17 and 18 share one panel, and further down one refresher.
				case 17:
				case 18:
					widget = handler.getGWidgetByEventType(11913);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(119));
						widget = handler.getGWidgetByEventType(11913);
					}
					container.add(widget);
					break;

				case 19:
					widget = handler.getGWidgetByEventType(17001);
					if (widget == null) {
						handler.addEventGWidget(createUIFromXML(170));
						widget = handler.getGWidgetByEventType(17001);
					}
					container.add(widget);
					break;
				default:
					break;
				}
				container.show();
			}
			// This data refresh runs on every call, while panel swapping and handler.show() happen
			// only when isFirst is true. An unmatched event type adds no panel and refreshes
			// nothing.
			switch (eventType) {
			case 12:
				updateDataToPlayerMissionListUI(handler, isFirst);
				break;

			case 13:
				updateDataToPlayerActivityUI(handler, isFirst);
				break;

			case 16:
				updteDataToVitality(handler);
				break;

			case 17:
			case 18:
				updateDataToGameUpGradeUI(handler);
				break;

			case 19:
				updteDataToMilestone(handler);
				break;
			default:
				break;
			}
			if (isFirst) {
				handler.show();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Acts only when the action widget differs from the previous one and its parent window has
	 * event type 2. isInit selects updateDataToPetMerInfoUI; otherwise updateDataToPlayerInfoUI
	 * runs. Both get the frame's attached object and the widget's event type.
	 */
	private void updatePlayerPetMerInfoUI(int index, GContainer container,
			boolean isInit) {
		GWidget widget = getActionGWidget();
		if (widget == null || getOldActionGWidget() == widget) {
			return;
		}

		GWindow parentWindow = widget.getParentWindow();
		if (parentWindow == null) {
			return;
		}

		switch (parentWindow.getEventType()) {

		case 2:
			if (isInit) {
				PlayerInfoUIAction.updateDataToPetMerInfoUI(this,
						uiFrame.getObj(), widget.getEventType(), true);
			} else {
				// 人物属性
				PlayerInfoUIAction.updateDataToPlayerInfoUI(this,
						uiFrame.getObj(), widget.getEventType(), true);
			}
			break;

		default:
			break;
		}

	}

	private void updatePlayerRaidersPlayerInfo(int index, GContainer container) {

	}

	// 新版排行榜
	public static void updateRankListUI(UIHandler handler) {
		// Writes header labels from InfoData: the type and subtype names for typeIndex and
		// subTypeIndex, plus subtitles 0 and 1. It then fills each child of the window with event
		// type 20209 from getRankListInfoData(idx).
		if (handler == null) {
			return;
		}

		try {
			UIObject uiObject = handler.getUIObject();
			if (uiObject == null) {
				return;
			}

			InfoData infoData = uiObject.getInfoData();
			if (infoData == null) {
				return;
			}

			GLabel label = (GLabel) handler.getGWidgetByEventType(20203);
			if (label != null) {
				label.setText(infoData.getRankTypeStr(infoData.typeIndex));
			}

			label = (GLabel) handler.getGWidgetByEventType(20205);
			if (label != null) {
				label.setText(infoData
						.getRankSubTypeStr(infoData.subTypeIndex));
			}

			label = (GLabel) handler.getGWidgetByEventType(20207);
			if (label != null) {
				label.setText(infoData.getSubTitle(0));
			}

			label = (GLabel) handler.getGWidgetByEventType(20208);
			if (label != null) {
				label.setText(infoData.getSubTitle(1));
			}

			GWindow flagsWindow = handler.getGWindowByEventType(20209);
			if (flagsWindow == null) {
				return;
			}
			if (flagsWindow.focusWidget == null) {
				flagsWindow.setFirstFocus();
			}
			GContainer gContainer = null;

			InfoData infoDataTemp = null;
			for (int idx = 0; idx < flagsWindow.getChildNum(); idx++) {
				infoDataTemp = infoData.getRankListInfoData(idx);
				gContainer = (GContainer) flagsWindow.getJavaChild(idx);
				if (gContainer == null) {
					continue;
				}

				// The row is bound to its data even when that data is null, so leftover rows carry
				// no stale object.
				gContainer.setObj(infoDataTemp);

				label = (GLabel) gContainer.getJavaChildByEvent(20211);
				if (label != null) {
					label.setSetting(16384, false);// 取消vip
					label.setSetting(8192, false);
					label.setSetting(32768, false);
					// All three icon flags are cleared before a row is filled. An isTeacherGM of 1
					// or 2 sets only the 32768 icon, to value 1 or 0. Any other value sets the VIP
					// level under 16384 and, when the entry has a photo, value 6 under 8192.
					if (infoDataTemp != null) {
						if(infoDataTemp.isTeacherGM == 1){
							label.setIconValue3((byte) 1, 32768);
						} else if(infoDataTemp.isTeacherGM == 2){
							label.setIconValue3((byte) 0, 32768);
						}else{
							label.setIconValue(infoDataTemp.vipLevel2, 16384);
							if (infoDataTemp.isHasPhoto()) {
								label.setIconValue2((byte) 6, 8192);
							}
						}
					}

					// Rows with data show rank strings 0 and 1 in the two columns; rows without
					// data get empty text in both.
					String scoreStr = null;
					if (infoDataTemp != null) {
						scoreStr = infoDataTemp.getRankStr(0);
					} else {
						scoreStr = "";
					}
					label.setText(scoreStr);
				}

				label = (GLabel) gContainer.getJavaChildByEvent(20212);
				if (label != null) {
					String scoreStr = null;
					if (infoDataTemp != null) {
						scoreStr = infoDataTemp.getRankStr(1);
					} else {
						scoreStr = "";
					}
					label.setText(scoreStr);
				}
			}
		} catch (Exception e) {
		}
	}

  	/**
  	 * Builds or refreshes a shop window. The header and currency icon are set only on create; the
  	 * item grid, detail panel, compare icon and money line are refreshed on every call. Sub type 4
  	 * skips the grid and goes to the pet composite updater.
  	 */
  	public static void updateShopUI(UIHandler src, boolean isCreate) {
  		if (src == null) {
  			return;
  		}
  		try {
  			short nType = src.getSubType();
  			UIObject uiObj = src.getUIObject();
  			if (uiObj == null) {
  				return;
  			}
  			// On create, every currency widget is hidden first so that only the one picked by the
  			// switch ends up visible. For example, type 1 sets its title, rebinds the action label
  			// to event 11187 and shows the 20104 widget.
  			if (isCreate) {
  				// hide every currency icon, then show the one that fits this shop type
  				GWidget wdgPoint = src.getGWidgetByEventType(20104);
  				if (wdgPoint != null) {
  					wdgPoint.setShow(false);
  				}
  				GWidget wdgComposite = src.getGWidgetByEventType(20103);
  				if (wdgComposite != null) {
  					wdgComposite.setShow(false);
  				}
  				GWidget wdgCombat = src.getGWidgetByEventType(20109);
  				if (wdgCombat != null) {
  					wdgCombat.setShow(false);
  				}
  				GWidget wdgSky = src.getGWidgetByEventType(20110);
  				if (wdgSky != null) {
  					wdgSky.setShow(false);
  				}
  				GLabel lblTitle = (GLabel)src.getGWidgetByEventType(20101);
  				GLabel lblAct = (GLabel)src.getGWidgetByEventType(20105);
  				switch (nType) {
  					case 0:
  					case 5:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m H\u1EE3p Th\u00E0nh");
  							// Types 0 and 5 share a branch; type 5 first receives the type 0 title
  							// and then has it overwritten with its own.
  							if (5 == nType) {
  								lblTitle.setText("Shop VP Ph\u1EE5 Ma");
  							}
  						}
  						if (lblAct != null) {
  							lblAct.setText("H\u1EE3p th\u00E0nh");
  							src.changeEventGWidget(lblAct,
  											11183);
  						}
  						wdgComposite.setShow(true);
  						break;
  					case 1:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m \u0110i\u1EC3m");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgPoint.setShow(true);
  						break;
  					case 2:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m Thi \u0110\u1EA5u");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgCombat.setShow(true);
  						break;
  					case 3:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m Thi\u00EAn Kh\u00F4ng");
  						}
  						if (lblAct != null) {
  							lblAct.setText("\u0110\u1ED5i");
  							src.changeEventGWidget(lblAct,
  											11187);
  						}
  						wdgSky.setShow(true);
  						break;
  					case 4:
  						if (lblTitle != null) {
  							lblTitle.setText("Ti\u1EC7m h\u1EE3p th\u00E0nh tr\u00E2n th\u00FA");
  						}
  						if (lblAct != null) {
  							lblAct.setText("H\u1EE3p th\u00E0nh");
  							src.changeEventGWidget(lblAct,
  											11195);
  						}
  						wdgComposite.setShow(true);
  						break;
  					case 6:
  						if (lblTitle != null) {
  							lblTitle.setText("Shop Ti\u1EBFn B\u1EADc");
  						}
  						if (lblAct != null) {
  							lblAct.setText("Ti\u1EBFn b\u1EADc");
  							src.changeEventGWidget(lblAct,
  											11183);
  						}
  						wdgComposite.setShow(true);
  						break;
  					default:
  						break;
        }
  			}
  			// Type 4 fills its own panel, so the generic grid fill below runs only for the other
  			// types.
  			if (nType == 4) {
  				UIHandler.updateDatatoPetComposite(src);
  			} else {
  				Vector data = (Vector)uiObj.object;
  				GWindow env = src.getGWindowByEventType(20102);
  				if (env != null) {
  					// Each child container is a fixed slot, and the data vector fills the slots in
  					// order. With 2 items and 5 slots, slots 2 to 4 get a null ShopItem, so their
  					// old contents are cleared.
  					for (int i = 0; i < env.getChildNum(); i++) {
  						GContainer item = (GContainer)((GWindow)env).getJavaChild(i);
  						if (item != null) {
  							ShopItem shopItem = null;
  							if (!Tool.isArrayIndexOutOfBounds(i, data)) {
  								shopItem = (ShopItem)data.elementAt(i);
  							}
  							item.setObj(shopItem);
  							UIHandler.updateDataToItemInfo(item, shopItem);
  						}
  					}
  					// Focus is set only when nothing holds it yet, so the player's current
  					// selection survives a refresh.
  					if (env.focusWidget == null) {
  						env.setFirstFocus();
  					}
  					// The detail panel (20107) always shows the item in the focused slot, not the
  					// last item written by the loop.
  					ShopItem shopItem = (ShopItem)env.focusWidget.getObj();
  					UIHandler.updateDataToItemInfo(
  									(GContainer)src.getGWidgetByEventType(20107),
  									shopItem);
  					UIHandler.updateDataToMsgFrame(src, env);
  					// The compare icon appears only for an item the player can equip; otherwise it
  					// is hidden and its sprite is left unchanged.
  					boolean canShowCompare = false;
  					if ((shopItem != null) && shopItem.isCanEquip()) {
  						canShowCompare = true;
  					}
  					GGameIcon gGameIcon = (GGameIcon)src.getGWidgetByEventType(20111);
  					if (gGameIcon != null) {
  						if (canShowCompare) {
  							gGameIcon.setSprite(Player.getCompareSprite(GameWorld.myPlayer, shopItem));
  						}
  						gGameIcon.setShow(canShowCompare);
  					}
  					UIHandler.updateDataToPlayerMoney(src, GameWorld.myPlayer);
  				}
  			}
  		} catch (Exception ex) {
  		}
		}

  	/**
  	 * Lays out the team boss window on create and refreshes the boss icons on every call. It needs
  	 * the UIObject to hold a TeamBoss and returns quietly if it does not.
  	 */
  	public static void updateTeamBossUI(UIHandler src, boolean isCreate) {
  		if (src == null) {
  			return;
  		}
  		try {
  			UIObject uiObject = src.getUIObject();
  			if (uiObject == null) {
  				return;
  			}
  			
  			TeamBoss bs = uiObject.getTeamBoss();
  			if (bs == null) {
  				return;
  			}
  			
  			GWindow wnd = src.getGWindowByEventType(20001);
  			// Widget screen positions are copied into the TeamBoss only on create. The code that
  			// draws bosses later reads these copied coordinates, not the widgets.
  			if (isCreate && (wnd != null)) {
  				if (wnd.focusWidget == null) {
  					wnd.setFirstFocus();
  				}
  				wnd.setXYMove(true);
  				// One row per child slot holding x, y, width and height. A window with 3 children
  				// gives a 3 by 4 array, and row i matches child i.
  				bs.bossXY = new int[wnd.getChildNum()][4];
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GWidget centerName = (GWidget)((GWindow)wnd).getJavaChild(i);
  					if (centerName != null) {
  						bs.bossXY[i][0] = centerName.getAbsX();
  						bs.bossXY[i][1] = centerName.getAbsY();
  						bs.bossXY[i][2] = centerName.getW();
  						bs.bossXY[i][3] = centerName.getH();
  					}
  				}
  				// Three label anchors fill drawXY rows 0 to 2. drawXY is not allocated here, so it
  				// must already have at least three rows.
  				GLabel lblTile = ((GLabel)src.getGWidgetByEventType(20004));
  				if (lblTile != null) {
  					bs.drawXY[0][0] = lblTile.getAbsX();
  					bs.drawXY[0][1] = lblTile.getAbsY();
  				}
  				lblTile = (GLabel)src.getGWidgetByEventType(20005);
  				if (lblTile != null) {
  					bs.drawXY[1][0] = lblTile.getAbsX();
  					bs.drawXY[1][1] = lblTile.getAbsY();
  				}
  				lblTile = (GLabel)src.getGWidgetByEventType(20006);
  				if (lblTile != null) {
  					bs.drawXY[2][0] = lblTile.getAbsX();
  					bs.drawXY[2][1] = lblTile.getAbsY();
  				}
  				// Boss i goes into slot i and records that index in uiPos. Slots with no boss are
  				// hidden.
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GIcon gIcon = (GIcon)wnd.getJavaChild(i);
  					if (gIcon != null) {
  						Boss boss = bs.getBossByIndex(i);
  						if (boss != null) {
  							boss.uiPos = (byte)i;
  							gIcon.setObj(boss);
  							gIcon.setShow(true);
  						} else {
  							gIcon.setShow(false);
  						}
  					}
  				}
  			}
  			// Runs on every call. Each icon's image comes from the boss stored in it on create, so
  			// the icons show the current state of the image set.
  			if (wnd != null) {
  				for (int i = 0; i < wnd.getChildNum(); i++) {
  					GIcon gIcon = (GIcon)wnd.getJavaChild(i);
  					if (gIcon != null) {
  						Boss boss = (Boss)gIcon.getObj();
  						gIcon.setIconData(bs.imageSet,
  										TeamBoss.getImgByBoss(boss), 0, 3);
  					}
  				}
  			}
  		} catch (Exception ex) {
  		}
    }

  	/**
  	 * Chooses a tips action from the event type of the widget that acted. Types 3, 5 and 6 call
  	 * the tip updater with a step and flag, type 8 sends layer action 1, and any other type does
  	 * nothing.
  	 */
  	private void updateTipsInfoUI(int i) {
  		if (getActionGWidget() == null) {
  			return;
  		}
  		switch (getActionGWidget().getEventType()) {
  			case 3:
  				updateDataToTipInfoUI(this, 1, true);
  				break;
  			case 5:
  				updateDataToTipInfoUI(this, -1, false);
  				break;
  			case 6:
  				updateDataToTipInfoUI(this, 1, false);
  				break;
  			case 8:
  				notifyLayerAction(1);
  				break;
  			default:
  				break;
  		}
  	}

  	/**
  	 * Routes an input code to the handler for this frame's event type. Several equipment frame
  	 * types share one handler, and the pet info handler is called with false for 502 and true for
  	 * 507.
  	 */
  	private final void updateUI(int i, GContainer cont) {
  		try {
        switch (uiFrame.getEventType()) {
          case 500:
          case 509:
          case 512:
          case 513:
          case 514:
          case 515:
            updateEquipUI(i, cont);
            break;
          case 502:
            updatePlayerPetMerInfoUI(i, cont, false);
            break;
          case 504:
          case 508:
            updateVitalityKey(i, cont);
            updateKeyUpDown(i);
            break;
          case 505:
            updateTipsInfoUI(i);
            break;
          case 507:
            updatePlayerPetMerInfoUI(i, cont, true);
            break;
          case 511:
            // Frame 511 reacts only to codes 52 and 54, sending layer actions 2 and 3; every other
            // code is ignored.
            if (i == 52) {
              notifyLayerAction(2);
              break;
            }
            if (i == 54) {
              notifyLayerAction(3);
            }
            break;
          case 516:
            updateLoginUI(i, cont);
            break;
          case 12709:
            updatePlayerRaidersPlayerInfo(i, cont);
            break;
          case 12817:
            updateFurnaceKey(i, cont);
            break;
          default:
            break;
        }
      } catch (Exception ex) {
  		}
    }

	/**
	 * Hides the selection rectangle on top of the frame once window 11's focus has moved off the
	 * widget with event type 16.
	 */
	private void updateVitalityKey(int i, GContainer e) {
		if (e == null) {
			return;
		}
		GWindow cont = (GWindow)e;
		if (cont == null) {
			return;
		}
		cont.getEventType();

		// Only the frame's first top drawn object is checked, and only when it is a UISelectRect.
		Object rect = getFrameContainer().getJavaTopDraw(0);
		if (rect != null && rect instanceof UISelectRect) {
			GWindow win = getGWindowByEventType(11);
			if (win != null && win.focusWidget != null
							&& 16 != win.focusWidget.getEventType()) {
				((UISelectRect)rect).setShow(false);
			}
		}
	}

	/**
	 * Fills the country ranking table from country.topCountryList, one row per child slot. Rows
	 * past the end of the list get a null object and empty labels.
	 */
	public static void updateWarTopCountry(UIHandler src,
					Country country, boolean isCreate) {
		if ((src == null) || (country == null)) {
			return;
		}
		try {
			GWindow env = src
							.getGWindowByEventType(14007);
			if (env != null) {
				Vector data = country.topCountryList;
				for (int i = 0; i < env.getChildNum(); i++) {
					Country obj = null;
					if (!Tool.isArrayIndexOutOfBounds(i, data)) {
						obj = (Country)data.elementAt(i);
					}
					GContainer cont = (GContainer)((GWindow)env)
									.getJavaChild(i);
					if (cont != null) {
						cont.setObj(obj);

						GLabel lbl = (GLabel)cont
										.getJavaChildByEvent(14009);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								// Builds "name( scale text )", where the scale text comes from
								// game text 177 formatted with the country's scale value.
								label = new StringBuilder().append(obj.name)
												.append("( ")
												.append(
																Utilities.manageString(
																				GameText
																								.getText(177),
																				new StringBuilder()
																								.append(obj
																												.getScale())
																								.toString()))
												.append(" )").toString();
							}
							lbl.setText(label);
						}
						lbl = (GLabel)cont
										.getJavaChildByEvent(14010);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.warInfo;
							}
							lbl.setText(label);
						}
					}
				}
				// The first row is focused only if no row holds focus, so the current selection is
				// kept.
				if (env.focusWidget == null) {
					env.setFirstFocus();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Fills the player ranking table with the same row rules as the country table. The list comes
	 * from nEvent: 14002 reads the war player list and 14003 reads the country player list.
	 */
	public static void updateWarTopPlayer(UIHandler src, int nEvent,
					Country country, boolean isCreate) {
		if ((src == null) || (country == null)) {
			return;
		}
		try {
			GWindow env = src
							.getGWindowByEventType(14007);
			if (env != null) {
				Vector data = null;
				// Any nEvent other than 14002 or 14003 leaves data null.
				switch (nEvent) {
					case 14002:
						data = country.topWarPlayerList;
						break;
					case 14003:
						data = country.topCountryPlayerList;
						break;
				}
				for (int i = 0; i < env.getChildNum(); i++) {
					ListPlayer obj = null;
					if (!Tool.isArrayIndexOutOfBounds(i, data)) {
						obj = (ListPlayer)data.elementAt(i);
					}
					GContainer cont = (GContainer)((GWindow)env)
									.getJavaChild(i);
					if (cont != null) {
						cont.setObj(obj);

						GLabel lbl = (GLabel)cont
										.getJavaChildByEvent(14009);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.getWarTopNameInfo();
							}
							lbl.setText(label);
						}
						lbl = (GLabel)cont
										.getJavaChildByEvent(14010);
						if (lbl != null) {
							String label = "";
							if (obj != null) {
								label = obj.killInfo;
							}
							lbl.setText(label);
						}
					}
				}
				if (env.focusWidget == null) {
					env.setFirstFocus();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Shows the war ranking screen for the focused tab and fills its table. The tab defaults to
	 * 14002 when the tab window has no focus.
	 */
	public static void updateWarTopUI(UIHandler src, Country country,
					boolean isCreate) {
		if (src == null) {
			return;
		}
		try {
			GContainer cont = (GContainer)src.getFrameContainer();
			// On create, both table panels are removed from the frame so that only the one
			// matching the tab can be added back below.
			if (isCreate) {
				cont.remove(
								src.getGWidgetByEventType(14005),
								false);
				cont.remove(
								src.getGWidgetByEventType(14006),
								false);
			}

			int nEvent = 14002;
			GWindow wnd = (GWindow)src
							.getGWindowByEventType(14001);
			if ((wnd != null) && (wnd.focusWidget != null)) {
				nEvent = wnd.focusWidget.getEventType();
			}
			if (wnd != null) {
				// Focus is set again on the tab child whose event type matches nEvent, so the tab
				// window agrees with the table being shown.
				wnd.setFocus(wnd.getJavaChildByEvent(nEvent));
			}
			if (isCreate) {
				// Tabs 14002 and 14003 share panel 14005, and tab 14004 uses panel 14006.
				switch (nEvent) {
					case 14002:
					case 14003:
						cont
										.add((GWidget)src
														.getGWidgetByEventType(14005));
						break;
					case 14004:
						cont
										.add((GWidget)src
														.getGWidgetByEventType(14006));
						break;
				}
				cont.show();
			}

			// After the panel is chosen, the table is filled from the matching country or player
			// data.
			switch (nEvent) {
				case 14002:
				case 14003:
					updateWarTopPlayer(src, nEvent, country, isCreate);
					break;
				case 14004:
					updateWarTopCountry(src, country, isCreate);
					break;
			}

			// The whole handler is shown only once, after its content has been filled.
			if (isCreate) {
				src.show();
			}
		} catch (Exception ex) {
		}
	}

    /**
     * Hides 14106, then shows either panel 14201 or panel 14207, depending on whether the country
     * has a league. With a league, it sets the name label and fills window 14202 with one clone of
     * template 14215 per non-null entry of myUnionList. Without a league, it fills text area 14208
     * with a formatted tip.
     */
    public static void updateWarUnionMyUnion(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(false);
                }
                // Only a leagueid above zero counts as membership. With leagueid 0, 14201 is
                // hidden and 14207 is shown. The two panels are always set to opposite states.
                boolean tag_flag = country.leagueid > 0;//has union
                GContainer gcWarUnioMyUnion = (GContainer) ui.getGWidgetByEventType(14201);
                if (gcWarUnioMyUnion != null) {
                    gcWarUnioMyUnion.setShow(tag_flag);
                }
                GContainer gcWarUnioFormationUnion = (GContainer) ui.getGWidgetByEventType(14207);
                if (gcWarUnioFormationUnion != null) {
                    gcWarUnioFormationUnion.setShow(!tag_flag);
                }

                if (tag_flag) {
                    GLabel glbUnionName = (GLabel) ui.getGWidgetByEventType(14203);
                    if (glbUnionName != null) {
                        glbUnionName.setText(country.unionName);
                    }
                    GContainer gcWarUnionMyUnionList = (GContainer) ui.getGWidgetByEventType(14215);
                    GWindow wdMyUnion = ui.getGWindowByEventType(14202);
                    if (wdMyUnion != null && gcWarUnionMyUnionList != null) {
                        // takeAway runs before any clone is added, so it acts on the window's
                        // earlier contents first.
                        wdMyUnion.takeAway();

                        // The null check is part of the loop condition, so a null myUnionList adds
                        // no rows. Null elements are also skipped, so the number of rows equals
                        // the number of non-null entries.
                        for (int i = 0; country.myUnionList != null && i < country.myUnionList.size(); i++) {
                            if (!Tool.isArrayIndexOutOfBounds(i, country.myUnionList)) {
                                Country kucheng = (Country) country.myUnionList.elementAt(i);
                                if (kucheng != null) {
                                    // Each row is a separate clone of the template container, and
                                    // setObj attaches the row's Country to it.
                                    GContainer gc = (GContainer) gcWarUnionMyUnionList.getClone();
                                    gc.setObj(kucheng);

                                    GLabel gl = (GLabel) gc.getJavaChildByEvent(14216);
                                    if (gl != null) {
                                        gl.setText(kucheng.getUnionInfo3());
                                    }
                                    gl = (GLabel) gc.getJavaChildByEvent(14217);
                                    if (gl != null) {
                                        // Label 14217 is shown only when isApplyUnion is false,
                                        // while 14218 and 14219 are shown only when it is true.
                                        // Each row therefore shows either the status text or the
                                        // other two labels, never both.
                                        gl.setShow(!kucheng.isApplyUnion());
                                        gl.setText(Country.getUnionStatusText(kucheng.getStatus()));
                                    }

                                    gl = (GLabel) gc.getJavaChildByEvent(14218);
                                    if (gl != null) {
                                        gl.setShow(kucheng.isApplyUnion());
                                    }
                                    gl = (GLabel) gc.getJavaChildByEvent(14219);
                                    if (gl != null) {
                                        gl.setShow(kucheng.isApplyUnion());
                                    }

                                    wdMyUnion.add(gc);
                                }
                            }
                        }
                        // The window is shown after all rows are added. First focus is set only
                        // when no widget has focus, so an existing focus is kept across refreshes.
                        wdMyUnion.show();
                        if (wdMyUnion.focusWidget == null) {
                            wdMyUnion.setFirstFocus();
                        }
                    }
                } else {
                    GTextArea gtReason = (GTextArea) ui.getGWidgetByEventType(14208);
                    if (gtReason != null) {

                        // Builds two colored segments, each a prefix joined to a number by string
                        // concatenation, followed by two-space separators. For example, "KNB" +
                        // 100 yields "KNB100".
                        String leaderReqInfo = PowerString.makeColorString("KNB" + 100, 16776960) + "  "
                                + PowerString.makeColorString("B\u1ea1c" + 1000000, 12867346) + "  ";
                        // manageString receives the template with leaderReqInfo and the string "5"
                        // as its arguments. The result replaces the text area's contents.
                        String tip = Utilities.manageString("Qu\u1ed1c gia c\u1ee7a mi kh\u00f4ng thu\u1ed9c th\u1ebf l\u1ef1c n\u00e0o. Mi c\u00f3 th\u1ec3 t\u1ea1o th\u1ebf l\u1ef1c c\u1ee7a m\u00ecnh\uff0cho\u1eb7c th\u00f4ng qua \u201cTh\u1ebf l\u1ef1c kh\u00e1c\u201d ch\u1ecdn 1 th\u1ebf l\u1ef1c \u0111\u1ec3 gia nh\u1eadp. (Gia nh\u1eadp th\u1ebf l\u1ef1c c\u1ea7n c\u1ea5p qu\u1ed1c gia \u0111\u1ea1t c\u1ea5p 5 tr\u1edf l\u00ean)\n\nT\u1ea1o th\u1ebf l\u1ef1c qu\u1ed1c gia c\u1ea7n qu\u1ed1c gia chi: (Qu\u1ed1c gia \u0111\u1ea1t Lv 8 tr\u1edf l\u00ean)\n%UCh\u1ec9 L\u1ec7nh Th\u01b0%U",
                                new String[]{leaderReqInfo, String.valueOf(5)});
                        gtReason.setText(tip);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Finds the focused tab of window 14101, defaulting to 14102, and re-applies focus to that
     * tab. When isSwitch is true, it removes all four panels and adds back only those for that tab
     * before updating. It then dispatches to the updater for the tab.
     */
    public static void updateWarUnionUI(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                // On a switch, all four panels are removed first, so only the ones added below for
                // the chosen tab stay in the frame.
                GContainer frameColl = ui.getFrameContainer();
                if (isSwitch) {
                    frameColl.remove(ui.getGWidgetByEventType(14201), false);
                    frameColl.remove(ui.getGWidgetByEventType(14207), false);

                    frameColl.remove(ui.getGWidgetByEventType(14205), false);
                    frameColl.remove(ui.getGWidgetByEventType(14206), false);
                }
                // This default is used when window 14101 is missing or nothing in it has focus.
                int resultType = 14102;
                GWindow wdWarUnion = ui.getGWindowByEventType(14101);
                if (wdWarUnion != null && wdWarUnion.focusWidget != null) {
                    resultType = wdWarUnion.focusWidget.getEventType();
                }
                if (wdWarUnion != null) {
                    // When focus was empty, this moves it onto the child with event type 14102.
                    // Otherwise it re-focuses the child that already had focus.
                    wdWarUnion.setFocus(wdWarUnion.getJavaChildByEvent(resultType));
                }

                if (isSwitch) {
                    // For example, with focus on 14104, only panel 14205 is added, and
                    // updateWarUnionWarList then runs with country.warList. Tab 14103 uses the
                    // same panel but country.myWarList. A focused event type not listed here adds
                    // no panel and runs no updater.
                    switch (resultType) {
                        case 14102: {
                            frameColl.add(ui.getGWidgetByEventType(14201));
                            frameColl.add(ui.getGWidgetByEventType(14207));
                            break;
                        }
                        case 14103:
                        case 14104: {
                            frameColl.add(ui.getGWidgetByEventType(14205));
                            break;
                        }
                        case 14105: {
                            frameColl.add(ui.getGWidgetByEventType(14206));
                            break;
                        }
                    }
                }
                switch (resultType) {
                    case 14102: {
                        updateWarUnionMyUnion(ui, country, isSwitch);
                        break;
                    }
                    case 14103: {
                        updateWarUnionWarList(ui, country, country.myWarList, isSwitch);
                        break;
                    }
                    case 14104: {
                        updateWarUnionWarList(ui, country, country.warList, isSwitch);
                        break;
                    }
                    case 14105: {
                        updateWarUnionUnionList(ui, country, isSwitch);
                        break;
                    }
                }
                // The frame is shown again only on a switch. Plain refreshes leave visibility to
                // the updaters.
                if (isSwitch) {
                    ui.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the fixed rows of window 14206 from country.unionList by index. The number of rows
     * comes from the window, not from the list. A row with no matching list entry gets a null
     * object, empty text, and hidden labels 14223 and 14224.
     */
    public static void updateWarUnionUnionList(UIHandler ui, Country country, boolean isSwitch) {
        if (ui != null) {
            try {
                // 14106 is shown for both list tabs and hidden only by updateWarUnionMyUnion.
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(true);
                }
                GWindow wdMyUnion = ui.getGWindowByEventType(14206);
                if (wdMyUnion != null) {
                    if (wdMyUnion.focusWidget == null) {
                        wdMyUnion.setFirstFocus();
                    }
                    // Example: with 5 rows and 3 unions, rows 0 to 2 are filled and rows 3 and 4
                    // are blanked. List entries beyond the row count are never shown.
                    for (int i = 0; i < wdMyUnion.getChildNum(); i++) {
                        GContainer gc = (GContainer) wdMyUnion.getJavaChild(i);
                        if (gc != null) {
                            Country union = null;
                            // If country is null, reading unionList throws, and the catch below
                            // ends the update at this row.
                            if (!Tool.isArrayIndexOutOfBounds(i, country.unionList)) {
                                union = (Country) country.unionList.elementAt(i);
                            }

                            gc.setObj(union);

                            GLabel gl = (GLabel) gc.getJavaChildByEvent(14222);
                            if (gl != null) {
                                String text = "";
                                if (union != null) {
                                    text = union.getUnionInfo2();
                                }
                                gl.setText(text);
                            }

                            gl = (GLabel) gc.getJavaChildByEvent(14223);
                            if (gl != null) {
                                gl.setShow(union != null);
                            }

                            gl = (GLabel) gc.getJavaChildByEvent(14224);
                            if (gl != null) {
                                gl.setShow(union != null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the same fixed-row pattern as the union list, but on window 14205. The list is passed
     * in, so one panel serves both myWarList and warList.
     */
    public static void updateWarUnionWarList(UIHandler ui, Country country, Vector warList, boolean isSwitch) {
        if (ui != null) {
            try {
                GContainer gcNo = (GContainer) ui.getGWidgetByEventType(14106);
                if (gcNo != null) {
                    gcNo.setShow(true);
                }
                GWindow wdMyUnion = ui.getGWindowByEventType(14205);
                if (wdMyUnion != null) {
                    if (wdMyUnion.focusWidget == null) {
                        wdMyUnion.setFirstFocus();
                    }
                    for (int i = 0; i < wdMyUnion.getChildNum(); i++) {
                        GContainer gc = (GContainer) wdMyUnion.getJavaChild(i);
                        if (gc != null) {
                            Country kucheng = null;
                            if (!Tool.isArrayIndexOutOfBounds(i, warList)) {
                                kucheng = (Country) warList.elementAt(i);
                            }

                            gc.setObj(kucheng);

                            // Every child of the row is shown or hidden together. An empty row
                            // therefore disappears completely, unlike the union list, which only
                            // blanks its text.
                            for (int j = 0; j < gc.getChildNum(); j++) {
                                gc.getJavaChild(j).setShow(kucheng != null);
                            }

                            // Labels are written only for rows with a Country. Hidden rows keep
                            // whatever text they had before.
                            if (kucheng != null) {
                                GLabel gl = (GLabel) gc.getJavaChildByEvent(14211);
                                if (gl != null) {
                                    gl.setText(kucheng.countryName1);
                                }

                                gl = (GLabel) gc.getJavaChildByEvent(14213);
                                if (gl != null) {
                                    gl.setText(kucheng.countryName2);
                                }
                                gl = (GLabel) gc.getJavaChildByEvent(14214);
                                if (gl != null) {
                                    gl.setText(kucheng.countryFightTime);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does not touch widgets directly. It only sets GameCanvas world event flag 2.
     */
    public static void updateWorldIconPoint() {
        GameCanvas.setWorldEventFlag(2, true);
    }

    /**
     * Reads all state into local flags first and then applies each one to its widget. Nothing
     * changes when uiHandle or GameWorld.myPlayer is null.
     */
    public static void updateWorldIconPoint(UIHandler uiHandle) {
        if (uiHandle != null) {
            try {
                Player player = GameWorld.myPlayer;
                if (player != null) {
                    boolean tag_user_team = false;
                    boolean tag_destroyEquip = false;
                    boolean tagActiveInvite = false;
                    boolean tagActiveFriendGoodsBuy = false;
                    boolean tagSnatchthegold = false;
                    boolean tagInTrunModel = false;
                    boolean tagIsShopMode = false;
                    boolean tagIsGuideShow = false;
                    boolean tagIsGuideGlint = false;
                    boolean tagInAzkabanPrisonModel = false;
                    boolean tagIsOnlineRewardEvent = false;
                    boolean tagIsShowOnLineRewardPro = false;
                    boolean tagIsLoginLotteryDrawEvent = false;
                    boolean tagIsChargeActivity = false;
                    boolean tagIsShowFormationEvent = false;
                    boolean tagIsShowWorldShop = false;

                    tag_user_team = player.isPlayerTeam();
                    tag_destroyEquip = player.bag.isDestroyEquip(false);
                    // The three tab-status masks are successive single bits: 8192, 16384 and
                    // 32768, which are 2^13, 2^14 and 2^15.
                    tagActiveInvite = player.isTabStatus(8192);
                    tagActiveFriendGoodsBuy = player.isTabStatus(16384);
                    tagInTrunModel = player.isTabStatus(32768);
                    // Widget 11284 is shown if any one of three conditions holds: isPower,
                    // isHasCountrypower, or a non-null playerTurnMonster.
                    tagInAzkabanPrisonModel = player.isPower() || player.isHasCountrypower() || player.playerTurnMonster != null;
                    tagSnatchthegold = GameWorld.isShowPlayerEvent();
                    tagIsShopMode = player.isShopMode();

                    tagIsGuideShow = GameWorld.isShowSrpiteGuide();
                    tagIsGuideGlint = GameWorld.isShowSrpiteGuideGlint();
                    tagIsOnlineRewardEvent = GameWorld.isShowOnLineReward();
                    tagIsShowOnLineRewardPro = GameWorld.isShowOnLineRewardPro();
                    tagIsLoginLotteryDrawEvent = GameWorld.isShowLoginLotteryDraw();
                    tagIsChargeActivity = GameWorld.isShowisChargeActivity();

                    tagIsShowFormationEvent = GameWorld.isShowFormation();

                    tagIsShowWorldShop = GameWorld.isShowWorldShop();


                    GWidget widget = uiHandle.getGWidgetByEventType(11284);
                    if (widget != null) {
                        widget.setShow(tagInAzkabanPrisonModel);
                    }

                    //判断玩家是否所在队伍-MAIN
                    widget = uiHandle.getGWidgetByEventType(938);
                    if (widget != null) {
                        widget.setShow(tag_user_team);
                    }

                    widget = uiHandle.getGWidgetByEventType(937);
                    if (widget != null) {
                        widget.setShow(tag_destroyEquip);
                    }

                    widget = uiHandle.getGWidgetByEventType(936);
                    if (widget != null) {
                        widget.setShow(tagActiveInvite);
                    }

                    widget = uiHandle.getGWidgetByEventType(935);
                    if (widget != null) {
                        widget.setShow(tagActiveFriendGoodsBuy);
                    }

                    widget = uiHandle.getGWidgetByEventType(941);
                    if (widget != null) {
                        widget.setShow(tagSnatchthegold);
                    }

                    widget = uiHandle.getGWidgetByEventType(942);
                    if (widget != null) {
                        widget.setShow(tagInTrunModel);
                    }

                    //判断是否在商店模式中
                    widget = uiHandle.getGWidgetByEventType(11224);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    // Widgets 11224, 11236 and 11235 all follow the same shop-mode flag.
                    widget = uiHandle.getGWidgetByEventType(11236);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    widget = uiHandle.getGWidgetByEventType(11235);
                    if (widget != null) {
                        widget.setShow(tagIsShopMode);
                    }

                    //自动战斗
                    widget = uiHandle.getGWidgetByEventType(11319);
                    // This value is read straight from the static GameWorld flag rather than from
                    // a local computed above.
                    if (widget != null) {
                        widget.setShow(GameWorld.TAG_IS_AUTO_FIGHT_FLAG);
                    }
                    widget = uiHandle.getGWidgetByEventType(11318);
                    if (widget != null) {
                        widget.setShow(tagIsGuideShow);
                    }
                    widget = uiHandle.getGWidgetByEventType(11347);
                    if (widget != null) {
                        widget.setShow(tagIsGuideGlint);
                    }
                    widget = uiHandle.getGWidgetByEventType(11344);
                    if (widget != null) {
                        widget.setShow(tagIsLoginLotteryDrawEvent);
                    }
                    //在线奖励
                    widget = uiHandle.getGWidgetByEventType(11348);
                    if (widget != null) {
                        widget.setShow(tagIsOnlineRewardEvent);
                    }
                    widget = uiHandle.getGWidgetByEventType(11349);
                    if (widget != null) {
                        widget.setShow(tagIsShowOnLineRewardPro);
                    }
                    //入口世界商店按钮
                    widget = uiHandle.getGWidgetByEventType(11321);
                    if (widget != null) {
                        widget.setShow(tagIsShowWorldShop);
                    }

                    GIcon briconSetWorldNickName = (GIcon) uiHandle.getGWidgetByEventType(11323);
                    if (briconSetWorldNickName != null) {
                        // The icon index comes from doGetLevelImageSetIndex(false, 0) and is drawn
                        // from GameView.levelSet, with 0 and 3 passed through unchanged.
                        int index = GameWorld.doGetLevelImageSetIndex(false, (byte) 0);
                        briconSetWorldNickName.setIconData(GameView.levelSet, index, 0, 3);
                    }
                    widget = uiHandle.getGWidgetByEventType(11325);
                    if (widget != null) {
                        // 11325, like 54 and 11366 below, is always hidden by this method,
                        // whatever the game state.
                        widget.setShow(false);
                    }

                    widget = uiHandle.getGWidgetByEventType(51);
                    if (widget != null) {
                        // Visibility here follows the static GameCanvas.isshowgamead.
                        widget.setShow(GameCanvas.isshowgamead);
                    }
                    widget = uiHandle.getGWidgetByEventType(11355);
                    if (widget != null) {
                        widget.setShow(tagIsShowFormationEvent);
                    }
                    widget = uiHandle.getGWidgetByEventType(11353);
                    if (widget != null) {
                        widget.setShow(tagIsChargeActivity);
                    }
                    widget = uiHandle.getGWidgetByEventType(54);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandle.getGWidgetByEventType(11366);
                    if (widget != null) {
                        widget.setShow(false);
                    }
                    widget = uiHandle.getGWidgetByEventType(11367);
                    if (widget != null) {
                        // Visibility here follows the static CostReward.isCostRewardOPen.
                        widget.setShow(CostReward.isCostRewardOPen);
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Sets forcePaintWorld to true and then clears it as soon as it finds an entry with system
     * type 1. For example, entries with types 0 then 1 leave it false, while entries that are all
     * 0 leave it true.
     */
    private static void updateWorldPaint() {
        GameView.forcePaintWorld = true;
        for (int i = 0; i < uiList.size(); i++) {
            UIHandler ui = (UIHandler) uiList.elementAt(i);
            // a world-type frame suppresses the forced world repaint
            if (ui != null && ui.getFrameSystemType() == 1) {
                GameView.forcePaintWorld = false;
                break;
            }
        }
    }

    /**
     * Does not touch widgets directly. It only sets GameCanvas world event flag 4.
     */
    public static void updateWorldPlayerInfoUI() {
        GameCanvas.setWorldEventFlag(4, true);
    }

	/**
	 * itemType selects what is refreshed. When it is 2, the head icons and power numbers are left
	 * alone. When it is 0, the bar at 957 or 958 is also filled from stats 1 and 0, and the HP and
	 * MP maxima come from stats 2 and 3. Any other value takes the maxima from stats 91 and 92.
	 * When showPet is false the pet panel is hidden.
	 */
	public static void updateWorldPlayerInfoUI( UIHandler uiHandler,byte itemType,boolean showPet)
	{
		if( uiHandler == null)
		{
			return ;
		}		
		Player player = GameWorld.myPlayer;
		if(player == null )
		{
			return ;
		}
		
		{
			// This runs before the try block, so the combat point is written even if a later step
			// throws.
			GImageNumer CombatPoint = (GImageNumer)uiHandler.getGWidgetByEventType( 967);
			if( CombatPoint != null)
			{
				CombatPoint.setNumerString( player.combatPoint +"");
				CombatPoint.setData( GameView.getImageSet( 238), 0, 0);
			}
		}
		
		Model pet = player.getPet();
		
		try
		{
		{
			if( itemType != 2)
			{
				GGameIcon FirstHead = (GGameIcon)uiHandler.getGWidgetByEventType( 922);
				if( FirstHead != null)
				{
					FirstHead.setSprite( Model.myHeadSprite);
				}
				
				GImageNumer HeadIconZLimage = (GImageNumer)uiHandler.getGWidgetByEventType( 923);
				if( HeadIconZLimage != null)
				{
					HeadIconZLimage.setNumerString( String.valueOf(player.get( 106)));
				}
			}
				
		}
					
		{
			{
				GImageNumer CombatPoint = (GImageNumer)uiHandler.getGWidgetByEventType( 966);
				if( CombatPoint != null)
				{
					CombatPoint.setNumerString( String.valueOf(player.get( 118)));
				}
			}
			
			{
				GIcon FirstHeadLevel = (GIcon)uiHandler.getGWidgetByEventType( 11323);
				if( FirstHeadLevel != null)
				{
					FirstHeadLevel.setIconData( GameView.levelSet, GameWorld.doGetLevelImageSetIndex( false, (byte) 0), 0 , 3);
				}
			}
			
			
			// These maxima are the bar limits for the HP and MP bars below. For example, with
			// itemType 0 and player stat 2 equal to 500, the HP bar shows stat 29 against 500.
			int maxHp,maxMp;
			
			if( itemType == 0)
			{
				GGameBar FirstHeadBar = (GGameBar)uiHandler.getGWidgetByEventType( 957);
				if( FirstHeadBar != null)
				{
					FirstHeadBar.setValue( player.get( 1), player.get( 0));
				}
				maxHp = player.get( 2);
				maxMp  = player.get( 3);
			}
			else
			{
				maxHp = player.get( 91);
				maxMp  = player.get( 92);
			}
			
			{
				GGameBar FirstHeadHpBar = (GGameBar)uiHandler.getGWidgetByEventType( 924);
				if( FirstHeadHpBar != null)
				{
					FirstHeadHpBar.setValue( player.get( 29), maxHp);
				}
			}
			
			{
				GGameBar FirstHeadMpBar = (GGameBar)uiHandler.getGWidgetByEventType( 925);
				if( FirstHeadMpBar != null)
				{
					FirstHeadMpBar.setValue( player.get( 30), maxMp);
				}
			}	
		}
		
		
		{
			GWidget FightTeamInfoPet = uiHandler.getGWidgetByEventType( 931);
			if( FightTeamInfoPet != null)
			{
				// The pet panel is hidden when there is no pet or when showPet is false; in that
				// case none of the pet widgets below are touched.
				if( pet == null || !showPet )
				{
					FightTeamInfoPet.setShow( false);
				}
				else
				{
					FightTeamInfoPet.setShow( showPet);
					
					if( itemType != 2)
					{
						{
							GGameIcon petHeadIcon = (GGameIcon)uiHandler.getGWidgetByEventType( 926);
							
							
							
							// The head image name is built from getPetIcon with a "tx_" prefix and
							// a ".png" suffix, so icon 12 becomes "tx_12.png". The image is set
							// only when both the widget and the loaded image are non-null, so a
							// failed load keeps the previous image.
							String InamgeName = ( pet.getPetIcon() + "");
							Tool.debug( "DEV InamgeName="+InamgeName);
							
							Image FileName = Utilities.loadColorImage( AniResourceSave.doGetAniResourceFromBytes( "tx_" + InamgeName + ".png")
																	, null);
	                        if( petHeadIcon != null &&
	                        		FileName != null )
	                        {
	                        	petHeadIcon.setImage( FileName);
	                        }
						}
							
						
						{
							GImageNumer HeadIconZLimage = (GImageNumer)uiHandler.getGWidgetByEventType( 927);
							if( HeadIconZLimage != null)
							{
								HeadIconZLimage.setNumerString( String.valueOf(pet.get( 106)));
							}
						}
					}
						
					
					// These locals mirror the player branch but live in the inner scope, and are
					// chosen from the pet's own stats by the same itemType rule.
					int maxHp,maxMp;
					
					if( itemType == 0)
					{
						GGameBar petBar = (GGameBar)uiHandler.getGWidgetByEventType( 958);
						if( petBar != null)
						{
							petBar.setValue( pet.get( 1), pet.get( 0));
						}
						maxHp = pet.get( 2);
						maxMp  = pet.get( 3);
					}
					else
					{
						maxHp = pet.get( 91);
						maxMp  = pet.get( 92);
					}
					
					
					{
						GGameBar petHpBar = (GGameBar)uiHandler.getGWidgetByEventType( 928);
						if( petHpBar != null)
						{
							petHpBar.setValue( pet.get( 29), maxHp);
						}
					}
					
					
					
					{
						GGameBar petMpBar = (GGameBar)uiHandler.getGWidgetByEventType( 929);
						if( petMpBar != null)
						{
							petMpBar.setValue( pet.get( 30), maxMp);
						}
					}
						
					
				}
			}
			
		}
	}catch( Exception ex){}
	}

	/**
	 * Reads the Achieve held by the handler's UIObject. It sets the title by checkType, where 1
	 * picks one text and any other value picks the other, then binds one Achieve entry to each row
	 * container.
	 */
	public static void updatedataToSeeAchieveUI( UIHandler uiHandler){
		
		if( uiHandler == null)
		{
			return ;
		}
		
		try {
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}
			Achieve mAchieve = uiObj.getAchieve();

			if( mAchieve == null)
			{
				return;
			}		
			
			GLabel title = (GLabel)uiHandler.getGWidgetByEventType( 20604);
			if( title != null && mAchieve != null)
			{
				if( mAchieve.checkType == 1)
				{
					title.setText("Mọi thành tựu");
				}
				else
				{
					title.setText("So thành tựu");
				}
			}
			GWindow gwindow = uiHandler.getGWindowByEventType( 20610);
			// Focus is set only when none exists, so a refresh keeps the row the user already
			// selected.
			if( gwindow != null && gwindow.focusWidget == null)
			{
				gwindow.setFirstFocus();
			}
			gwindow = uiHandler.getGWindowByEventType( 20606);
			if( gwindow != null )
			{
				if(gwindow.focusWidget == null)
				{
					gwindow.setFirstFocus();
				}
				// Child i of window 20606 is bound to getSeeAchieveInfoData(i). If that entry is
				// null, the container's object is still set, to null, and both labels get empty
				// text. The point value is placed into the "%U điểm" pattern through manageString.
				for (int i = 0; i < gwindow.getChildNum(); i++) {
					GContainer container = (GContainer)gwindow.getJavaChild(i);
					if( container != null)
					{
						Achieve mrdAchieve = mAchieve.getSeeAchieveInfoData(i);
						container.setObj( mrdAchieve);
						GLabel description = (GLabel)container.getJavaChildByEvent( 20608);
						if( description != null)
						{
							description.setText( mrdAchieve != null ? mrdAchieve.getName() : "");
						}
						GLabel descriptionValue = (GLabel)container.getJavaChildByEvent( 20609);
						if( descriptionValue != null)
						{
							descriptionValue.setText( mrdAchieve != null ? Utilities.manageString( "%U điểm", String.valueOf(mrdAchieve.getPoint())) : "");
						}
					}
				}
			}

		} catch (Exception e) {
		}
	}

	/***
	 * hien thi phan thuong dang nhap lien tiep
	 * @param uiHandler
	 */
	public static void updteDataToActorLoginReward( UIHandler uiHandler)
	{
		if( uiHandler == null)
		{
			return ;
		}
		try 
		{		
			Player player = GameWorld.myPlayer;
			if(player == null )
			{
				return ;
			}		
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}	
			
			// Window 11303 is emptied and rebuilt on each call, so repeated refreshes do not pile
			// up rows. Template 11304 is never added itself; only its clones are.
			GWindow gWindow = uiHandler.getGWindowByEventType( 11303);
			if( gWindow != null)
			{
				//清空所有数据
				gWindow.takeAway();
				
				GLinePanel container = (GLinePanel) uiHandler.getGWidgetByEventType( 11304);
				if( container != null && uiObj.getActorloginreward() != null)
				{
					
					ActorLoginReward mActorLoginReward = uiObj.getActorloginreward();
					
					if( mActorLoginReward != null)
					{
						{
						GLabel mGLabel = (GLabel) uiHandler.getGWidgetByEventType( 11302);
						// The %U in the heading is replaced by sumDay. For example, sumDay 5 puts
						// 5 in place of %U.
						String title = mActorLoginReward == null ? "" : Utilities.manageString("Đã liên tục đăng nhập /c00FF00%U/p ngày", String.valueOf( mActorLoginReward.sumDay));
						if(mGLabel != null )
						{
								
							mGLabel.setPowerText( title );
							
								
							}
						}
						
						Vector alrwlist = mActorLoginReward.actorLoginRewardList;
						
						// Only elements that are ActorLoginReward produce a row; any other element
						// in the list is skipped.
						for (int i = 0; i < alrwlist.size(); i++) 
						{
							if( alrwlist.elementAt(i) instanceof ActorLoginReward)
							{
								ActorLoginReward mActorLoginReward2 = (ActorLoginReward) alrwlist.elementAt(i);
								
								GLinePanel gc = (GLinePanel) container.getClone();
								
								gc.setObj( mActorLoginReward2);
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11305);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										Item item = null;
										// Label 11305 shows the first item's reward description
										// when rewItemSize is above zero. If rewItemSize is
										// positive but itemList is empty, the label is shown with
										// empty text.
										if( mActorLoginReward2.rewItemSize > 0)
										{
											if( mActorLoginReward2.itemList.size() > 0)
											{
												item = (Item) mActorLoginReward2.itemList.elementAt(0);
											}
											mGLabel.setPowerText( item != null ? item.getRewardDesc() : "");
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11309);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										// Both money labels appear only for entries that have no
										// items. For example, with rewItemSize 0, rewardmoney2 0
										// and rewardmoney3 200, label 11309 is hidden and 11310
										// shows "200", moved to position (6, 0) because the first
										// amount is absent.
										if( mActorLoginReward2.rewItemSize <= 0 && mActorLoginReward2.rewardmoney2 > 0)
										{										
											mGLabel.setText( mActorLoginReward2 != null ? String.valueOf( mActorLoginReward2.rewardmoney2) : "");
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11310);
									if( 	mGLabel != null && mActorLoginReward2 != null)
									{
										if( mActorLoginReward2.rewItemSize <= 0 && mActorLoginReward2.rewardmoney3 > 0)
										{										
											mGLabel.setText( mActorLoginReward2 != null ? String.valueOf( mActorLoginReward2.rewardmoney3) : "");
											if( mActorLoginReward2.rewardmoney2 <= 0)
											{
												mGLabel.setPos( 6, 0);
											}
											mGLabel.setShow(true);
										}
										else
										{
											mGLabel.setShow(false);
										}
									}
								}
								
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11306);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{
											// The colour of the required day count depends on
											// whether it is still ahead. With reqDay 7 and sumDay
											// 5, the test 7 > 5 picks 16711680; with reqDay 3 it
											// picks 65280. The coloured number fills the %U of
											// game text 211, and the label is hidden once isGet is
											// true.
											int color = mActorLoginReward2.reqDay > mActorLoginReward.sumDay ? 16711680 : 65280;
											mGLabel.setPowerText( Utilities.manageString( GameText.getText( 211), PowerString.makeColorString(String.valueOf( mActorLoginReward2.reqDay), color) ));
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(false);
											}
											else
											{
												mGLabel.setShow(true);
											}
										}
										else
										{
											mGLabel.setText( "");
										}									
									}
								}
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11308);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{	
											int color = 65280;
											// This uses the same colour rule as the day label,
											// comparing reqLevel against player.getLevel() and
											// filling game text 177.
											if( mActorLoginReward2.reqLevel > player.getLevel())
											{
												color = 16711680;
											}
											mGLabel.setPowerText( Utilities.manageString( GameText.getText( 177), PowerString.makeColorString(String.valueOf( mActorLoginReward2.reqLevel), color) ));
											
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(false);
											}
											else
											{
												mGLabel.setShow(true);
											}
										}
										else
										{
											mGLabel.setText( "");
										}									
									}
								}
								
								{
									GLabel mGLabel = (GLabel) gc.getJavaChildByEvent( 11313);
									if( 	mGLabel != null)
									{
										if( mActorLoginReward2 != null)
										{	
											// Label 11313 is visible exactly when isGet is true,
											// which is the opposite of the day and level labels,
											// so a claimed entry shows only this marker.
											if( mActorLoginReward2.isGet)
											{
												mGLabel.setShow(true);
											}
											else
											{
												mGLabel.setShow(false);
											}
										}								
									}
								}
								
								
								gWindow.add(gc);
							}
						}
						
						// The window is shown only after every clone has been added, so the
						// rebuilt list appears all at once.
						gWindow.show();
						if( gWindow.focusWidget == null)
						{
							gWindow.setFirstFocus();
						}
					}
				}
			}
		} catch (Exception e) {
			
		}		
	}

	/***
	 * 主线任务数据
	 * @param uiHandler
	 */
	public static void updteDataToMilestone( UIHandler uiHandler){
		// Rebuilds window 17002 from the handler's Milestone. Label 17003 is cloned as one title
		// row per chapter, and panel 17004 is cloned for the part rows of the default chapter.
		// Each clone's setObj records which Milestone it stands for.
		try {
			if( uiHandler == null || GameWorld.myPlayer == null)
			{
				return ;
			}	
			
			UIObject uiObj = uiHandler.getUIObject();
			if( uiObj == null)
			{
				return;
			}	
			
			Milestone mMilestone = uiObj.getMilestone();
			
			if( mMilestone == null)
			{
				return;
			}	
			
			
			GWindow gWindow = uiHandler.getGWindowByEventType( 17002);
			GLabel mGLabel = (GLabel) uiHandler.getGWidgetByEventType( 17003);
			GLinePanel gContainer = (GLinePanel) uiHandler.getGWidgetByEventType( 17004);
			if( gWindow != null)
			{
				gWindow.takeAway();
				// With no chapter list, the emptied window is still shown, so stale rows from a
				// previous call do not remain.
				if( mMilestone == null || mMilestone.vChapterMilestone == null)
				{
					gWindow.show();
					return;
				}
				
				// Every chapter gets a title row, but only the chapter whose chapterId equals
				// defaultchapterId is followed by part rows, so the list expands exactly one
				// chapter.
				for (int i = 0; i < mMilestone.vChapterMilestone.size(); i++) 
				{
					Milestone mChildMilestone = (Milestone) mMilestone.vChapterMilestone.elementAt(i);
					
					if( mChildMilestone != null)
					{
						GLabel mtabletitleLabel = (GLabel)mGLabel.getClone();
						if( mtabletitleLabel == null)
						{
							break;
						}
						mtabletitleLabel.setObj( mChildMilestone);
						// The title is "Chương %U" filled with getChangeChnChar of the chapter id,
						// followed by "." and chapterCon.
						String title = Utilities.manageString("Chương %U", Utilities.getChangeChnChar(mChildMilestone.chapterId ));
						mtabletitleLabel.setText( title + "."+ mChildMilestone.chapterCon);
						gWindow.add( mtabletitleLabel);
						
						if( mMilestone.defaultchapterId != mChildMilestone.chapterId)
						{
							continue;
						}
						
						if( mChildMilestone.vPart != null)
						{
							for (int j = 0; j < mChildMilestone.vPart.size(); j++) 
							{
								Milestone mChildChildMilestone = (Milestone)mChildMilestone.vPart.elementAt(j);
								
								if( mChildChildMilestone != null)
								{
									GLinePanel gContainer2 = (GLinePanel)gContainer.getClone();
									if( gContainer2 == null)
									{
										break;
									}
									
									String partTitle = Utilities.manageString("Ải %U",Utilities.getChangeChnChar( mChildChildMilestone.partId ));
									String state = "";
									
									// misState 0 and 2 append a coloured state tag to the part
									// title; 1 and any other value append nothing.
									switch (mChildChildMilestone.misState) 
									{
									case 0:
										state = PowerString.makeColorString("(Chưa mở)", 11576954 );
										
										break;
									case 1:
										break;
									case 2:
										state = PowerString.makeColorString("(Xong)", 65280 );
										break;

									default:
										break;
									}
									
									boolean isCan = false;
									
									// An open chapter with rTime above zero and its reward not yet
									// taken replaces the part title with the claim message and
									// sets isCan. For a closed chapter, the title shows the
									// required level and chapter number and also sets isCan.
									// Otherwise the title is the part number, partName and state.
									if( mChildMilestone.chapterOpen)
									{
										if( mChildMilestone.rTime > 0
											&& 	mChildMilestone.hasgetreward == false)
										{
											partTitle = "/c00FF00 đã mở, hãy nhận thưởng/p" ;
											isCan = true;
										}
										else
										{
											partTitle =  (partTitle + "." + mChildChildMilestone.partName+ state)  ;
										}
										
										mChildChildMilestone.isCanGetdate= true;
									}
									else
									{
										partTitle = Utilities.manageString(" /cFF0000Lv%U/p mở chương %U",
												new String[]{ String.valueOf( mChildMilestone.level), Utilities.getChangeChnChar( mChildMilestone.chapterId )});
										isCan = true;
										mChildChildMilestone.isCanGetdate = false;
									}
									
									//part title
									{
										GLabel gLabel = (GLabel) gContainer2.getJavaChildByEvent( 17005);
										
										if( gLabel != null)
										{
											gLabel.setPowerText( partTitle );
										}
									}
									
									// When isCan is set, the reward label shows only if rTime is
									// above zero. The row's object then becomes the chapter rather
									// than the part, and the break ends the part loop. For
									// example, an open chapter with rTime 3 and hasgetreward false
									// yields one claim row in place of all its parts.
									if( isCan)
									{
										//part info
										{
											GLabel gLabel = (GLabel) gContainer2.getJavaChildByEvent( 17006);
											
											if( gLabel != null)
											{
												gLabel.setText(  "Phần thưởng" );
												gLabel.setShow( mChildMilestone.rTime > 0);
											}
											
										}
										mChildChildMilestone = mChildMilestone;
										mChildChildMilestone.isCanGetdate= true;
										gContainer2.setObj( mChildChildMilestone);
										gWindow.add( gContainer2);
										break;
									}  
									else
									{
										// In the normal case each part row is bound to its own
										// part and appended in list order.
										gContainer2.setObj( mChildChildMilestone);
										gWindow.add( gContainer2);
									}
									
								}
							}
						}
					}
				}
				// The window is shown after all chapter and part rows have been added.
				gWindow.show();
			}
		} catch (Exception e) {
			
		}
	}

    /**
     * Rebuilds two list windows and several labels from the Vitality of this handler's UIObject;
     * each list is emptied, refilled with one clone of a template row per non-null entry, then
     * shown. Nothing happens without a player or UIObject, and any exception is swallowed, so a
     * failure part way leaves the widgets partly updated.
     */
    public static void updteDataToVitality(UIHandler ui) {
        try {
            if ((ui != null) && (GameWorld.myPlayer != null)) {
                UIObject uio = ui.getUIObject();
                if (uio != null) {
                    Vitality vitality = uio.getVitality();

                    // Counts entries whose status is 1; after the first list is built it decides
                    // whether the label with event type 16909 gets focus.
                    int ready = 0;

                    //vitality1
                    {
                        GWindow vitality1 = (GWindow) ui.getGWindowByEventType(16902);
                        GLinePanel vitality1Child0 = (GLinePanel) ui.getGWidgetByEventType(16903);

                        if (vitality1 != null) {
                            // Emptying before refilling keeps repeated calls from stacking rows;
                            // the window is still shown when vitality is null, just with no rows.
                            vitality1.takeAway();
                            if (null != vitality) {
                                if (vitality.vItemVitality != null) {
                                    for (int i = 0; i < vitality.vItemVitality.size(); i++) {
                                        Vitality item = (Vitality) vitality.vItemVitality.elementAt(i);
                                        if (item == null) {
                                            continue;
                                        }

                                        // Each entry gets its own clone of the template row; a
                                        // null clone stops filling the rest of the list rather
                                        // than skipping that entry.
                                        GLinePanel linePanel0cp = (GLinePanel) vitality1Child0.getClone();
                                        if (null == linePanel0cp) {
                                            break;
                                        }
                                        linePanel0cp.setObj(item);

                                        // cbox
                                        {
                                            GIcon cbox = (GIcon) linePanel0cp.getJavaChildByEvent(16904);
                                            if (null != cbox) {
                                                // Every icon starts masked and shows index 28 for
                                                // all three statuses, so only status 1 differs
                                                // visibly by having its mask cleared; any other
                                                // status value keeps the mask and the current index.
                                                cbox.setMask(true);
                                                if (item.status == 0) {
                                                    cbox.setIconIndex(28);
                                                } else if (1 == item.status) {
                                                    cbox.setIconIndex(28);
                                                    cbox.setMask(false);
                                                    ready++;
                                                } else if (2 == item.status) {
                                                    cbox.setIconIndex(28);
                                                }
                                                cbox.setObj(item);
                                            }
                                        }
                                        // label
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16905);
                                            if (null != txt) {
                                                if (item.status == 0) {
                                                    // Status 0 shows the entry's rewardid number in
                                                    // colour 0xff0000, while statuses 1 and 2 show fixed
                                                    // texts in their own colours; other status values
                                                    // leave the label unchanged.
                                                    String content = item.rewardid + "";
                                                    String s = PowerString.makeColorString(content, 0xff0000);
                                                    txt.setPowerText(s);
                                                } else if (1 == item.status) {
                                                    String s = PowerString.makeColorString("Được nhận", 0x00ff00);
                                                    txt.setPowerText(s);
                                                } else if (2 == item.status) {
                                                    String s = PowerString.makeColorString("Đã nhận", 0xb0a67a);
                                                    txt.setPowerText(s);
                                                }
                                            }
                                        }
                                        vitality1.add(linePanel0cp);
                                    }
                                }
                            }
                            vitality1.show();
                        }
                    }
                    //vitality2
                    {
                        GWindow vitality2 = (GWindow) ui.getGWindowByEventType(16910);
                        if (null != vitality2) {
                            // The template row is looked up only when the second window exists.
                            GLinePanel vitality2Child0 = (GLinePanel) ui.getGWidgetByEventType(16911);
                            vitality2.takeAway();
                            if (null != vitality) {
                                if (vitality.vConVitality != null) {
                                    for (int i = 0; i < vitality.vConVitality.size(); i++) {
                                        Vitality item = (Vitality) vitality.vConVitality.elementAt(i);
                                        if (item == null) {
                                            continue;
                                        }

                                        GLinePanel linePanel0cp = (GLinePanel) vitality2Child0.getClone();
                                        if (null == linePanel0cp) {
                                            break;
                                        }
                                        linePanel0cp.setObj(item);

                                        // Active means exact equality: progress 3 with activeCount
                                        // 3 colours all four labels 0x00ff00 and puts a check mark
                                        // in the fourth; progress 2 uses 0xFADA89 and leaves the
                                        // fourth empty, and so does a progress above activeCount.
                                        boolean isActived = (item.progress == item.activeCount);
                                        int color = isActived ? 0x00ff00 : 0xFADA89;

                                        // label 1
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16912);
                                            if (null != txt) {
                                                txt.setPowerText(PowerString.makeColorString(item.content, color));
                                            }
                                        }
                                        // label 2
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16913);
                                            if (null != txt) {
                                                // Shown as progress over target, for example "2/3".
                                                String content = item.progress + "/" + item.activeCount;
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }
                                        // label 3
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16914);
                                            if (null != txt) {
                                                String content = item.activeValue + "";
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }

                                        // label 4
                                        {
                                            GLabel txt = (GLabel) linePanel0cp.getJavaChildByEvent(16915);
                                            if (null != txt) {
                                                String content = isActived ? "√" : "";
                                                txt.setPowerText(PowerString.makeColorString(content, color));
                                            }
                                        }
                                        vitality2.add(linePanel0cp);
                                    }
                                }
                            }
                            vitality2.show();
                        }
                    }
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16906);
                        if (null != txt) {
                            // The pattern's %U is handed the total allvalue as text; without a
                            // vitality the label is set to an empty string.
                            String s = (null != vitality) ? Utilities.manageString("Sôi Nổi: %U", new String("" + vitality.allvalue)) : "";
                            txt.setText(s);
                        }

                    }
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16909);
                        if (null != txt) {
                            // Focus goes on only when at least one row in the first list had
                            // status 1.
                            boolean ok = (ready > 0) ? true : false;
                            txt.setFocus(ok);
                        }

                    }

                    // vip
                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16907);
                        if (null != txt) {
                            // The text is fixed and does not depend on any vitality field;
                            // vitality only decides between it and an empty string.
                            String s = (null != vitality) ? Utilities.manageString("%U+100", "VIP")
                                    : "";
                            txt.setText(s);
                        }

                    }

                    {
                        GLabel txt = (GLabel) ui.getGWidgetByEventType(16908);
                        if (null != txt) {
                            // The label is visible only while a vitality exists.
                            boolean ok = (null != vitality) ? true : false;
                            txt.setShow(ok);
                        }

                    }



                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both windows move focus to their first widget, but only curBtnWin is marked to catch keys
     * and hold the key value; otherWin has both cleared, so the two windows never both catch keys
     * after this call.
     */
    private void vitalityKeySetFocusWindow(GWindow curBtnWin, GWindow otherWin) {
        // set focus current
        {
            curBtnWin.setFirstFocus();
            curBtnWin.setCatchKey(true);
            curBtnWin.setKeyValue(true);
        }
        // set focus other
        {
            otherWin.setFirstFocus();
            otherWin.setCatchKey(false);
            otherWin.setKeyValue(false);
        }
    }

    /**
     * Supplies the default key list, 20 then 10, to the four-argument version.
     */
    public static final short waitForKeyTwiceSureUI(String title, String text, String[] objs) {
        Vector vkeys = new Vector();
        vkeys.addElement(new Integer(20));
        vkeys.addElement(new Integer(10));
        return UIHandler.waitForKeyTwiceSureUI(title, text, objs, vkeys);
    }

    /**
     * Blocks until the dialog closes: it creates the dialog, sets subType to 1 as a "no choice
     * yet" marker and clears pending key and pointer input so an earlier press is not fed to the
     * dialog, then runs logic, repaint and a 50 ms sleep until the handler is closed. If creation
     * returns null the loop is skipped and 20 is returned.
     */
    public static final short waitForKeyTwiceSureUI(String title, String text, String[] objs, Vector vkeys) {
        short subType = 20;
        final UIHandler ui = UIHandler.createKeyTwiceSureUI(title, text, objs, vkeys);
        if (ui != null) {
            ui.setSubType((short) 1);
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
            while (true) {
                GameCanvas.instance.logic();
                if (ui.isClosed()) {
                    // A subType still at 1 means nothing chose a result, so 20 is returned; for
                    // example, a subType set to 10 before closing returns 10.
                    subType = (ui.subType != 1) ? ui.subType : 20;
                    break;
                }
                GameCanvas.instance.doRepaint();
                Tool.sleep(50L);
            }
        }
        return subType;
    }

    public static final short waitForTwiceSureUI(String title, String text) {
        // Uses 3 as the default textAnchor value.
        return UIHandler.waitForTwiceSureUI(title, text, 3);
    }

    public static final short waitForTwiceSureUI(String title, String text, int textAnchor) {
        // Button texts come from GameText entries 23 and 4.
        String left = GameText.getText(23);
        String right = GameText.getText(4);
        return UIHandler.waitForTwiceSureUI(title, text, left, right, textAnchor);
    }

    /**
     * Same blocking loop and result rule as waitForKeyTwiceSureUI, but the dialog has two buttons
     * with the given texts.
     */
    public static final short waitForTwiceSureUI(String title, String text, String leftText,
                                                 String rightText, int textAnchor) {
        short subType = 20;
        final UIHandler ui = UIHandler.createTwiceSureUI(title, text, leftText, rightText, textAnchor);
        if (ui != null) {
            ui.setSubType((short) 1);
            GameCanvas.cleanKey();
            GameCanvas.cleanPointerKey();
            for (;;) {
                GameCanvas.instance.logic();
                if (ui.isClosed()) {
                    subType = (ui.subType != 1) ? ui.subType
                            : 20;
                    break;
                }
                GameCanvas.instance.doRepaint();
                Tool.sleep(50L);
            }
        }
        return subType;
    }

    public static UIHandler warnMessage(final String text) {
        // The title is GameText entry 57 and the flag passed to alertMessage is true.
        return UIHandler.alertMessage(GameText.getText(57), text, true);
    }

    public void addEventGWidget(GWidget widget) {
        // Widgets with a negative event type are never registered, so they cannot be found through
        // getGWidgetByEventType.
        if ((widget != null) && (widget.getEventType() >= 0)) {
            if (vmGWidgets == null) {
                vmGWidgets = new Hashtable();
            }
            vmGWidgets.put(new Integer(widget.getEventType()), widget);
        }
    }

    /**
     * Copies every widget from another handler's table into this one; when both have the same
     * event type, the other handler's widget wins.
     */
    public void addEventGWidget(UIHandler ui) {
        if (ui != null) {
            Hashtable gwids = ui.getVMGWidgets();
            if (gwids != null) {
                Enumeration s = gwids.keys();
                GWidget gw;
                while (s.hasMoreElements()) {
                    Integer et = (Integer) s.nextElement();
                    gw = (GWidget) gwids.get(et);
                    this.addEventGWidget(gw);
                }
            }
        }
    }

    /**
     * The widget is registered under the new type, and any entry under its old type is left in
     * place.
     */
    public void changeEventGWidget(GWidget widget, int newEvent) {
        if (widget != null) {
            widget.setEventType(newEvent);
            addEventGWidget(widget);
        }
    }

    public void close() {
        // Only sets the closed bit; the wait loops notice it by polling isClosed.
        this.setStatusFlag(true, 2);
    }

    public void cycle() {
        // A handler with no frame closes itself on its next cycle; a hidden frame is simply not
        // cycled.
        if (uiFrame == null) {
            this.close();
        } else if (uiFrame.isShow()) {
            uiFrame.cycleContainer();
        }
    }

    public void draw(Graphics g) {
        if (uiFrame != null && uiFrame.isShow()) {
            uiFrame.paintContainer();
            // The inner handler is drawn after the frame, so it appears on top, and only while bit
            // 64 is set.
            if (this.isStatusFlag(64) && (innerUIHandler != null)) {
                this.innerUIHandler.draw(g);
            }
        }
    }

    public GWidget getActionGWidget() {
        return actionGWidget;
    }

    public GContainer getFrameContainer() {
        return uiFrame;
    }

    public int getFrameSystemType() {
        // Returns 0 when there is no frame.
        return (uiFrame != null) ? uiFrame.getSystemType() : 0;
    }

    public GWidget getGWidgetByEventType(int id) {
        // The id is boxed into an Integer because the table's keys are Integers; unknown ids and a
        // table not yet created both give null.
        return (vmGWidgets == null) ? null : (GWidget) vmGWidgets.get(new Integer(id));
    }

    public GWindow getGWindowByEventType(int id) {
        GWidget gw = this.getGWidgetByEventType(id);
        // Gives null both when nothing is registered and when the widget is not a window.
        return (gw instanceof GWindow) ? (GWindow) gw : null;
    }

    public UIHandler getInnerUIHandler() {
        return innerUIHandler;
    }

    public GWidget getLibGWidget(int lib_id) {
        // Indexes outside 0 to size minus 1, or a missing library, give null instead of an
        // exception.
        return ((gwidetLib != null) && (lib_id >= 0)
                && (lib_id < gwidetLib.size())) ? (GWidget) gwidetLib.elementAt(lib_id) : null;
    }

    public UIListener getListener() {
        return listener;
    }

    public Object getObj() {
        return obj;
    }

    public GWidget getOldActionGWidget() {
        return oldGWidget;
    }

    public UIHandler getParent() {
        return parent;
    }

    public short getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public UIObject getUIObject() {
        // Any non-UIObject payload gives null.
        return (obj != null && obj instanceof UIObject) ? (UIObject) obj : null;
    }

    public Hashtable getVMGWidgets() {
        return vmGWidgets;
    }

    /**
     * Key 0 is replaced by the repeated key if there is one, and handleSpecificUIKey gets the
     * first chance to consume the key. Otherwise the key is mapped to a container action, the
     * focused widget of a window container is recorded, and updateUI always runs with the key and
     * the container, which is null for action and close keys.
     */
    public void handleKey(int key) {
        if (uiFrame == null) {
            return;
        }
        if (key == 0) {// no key pressed: take the repeated key, if any
            key = handleKeyRepeat();
            if (key == 0) {
                return;
            }
        }
        if (this.handleSpecificUIKey(key)) {
            return;
        }
        GContainer container = null;
        switch (key) {
            // Key code -6 and '5' both send action 0 to the listener.
            case -6:
            case 53:
                this.notifyLayerAction(0);
                break;
            // hot keys
            case 49:
            case 51:
            case 55:
            case 57:
            case 48:
            case 42:
            case 35:
                container = uiFrame.getCatchKeyContainer(true, 0);
                if (container != null) {
                    container.hotKeyPress(key);
                    this.notifyLayerAction(0);
                }
                break;
            // '2', '8', '4' and '6' act as up, down, left and right; the values 256, 512, 1024 and
            // 2048 are passed to getCatchKeyContainer for each direction.
            case 50:
                container = uiFrame.getCatchKeyContainer(false, 256);
                if (container != null) {
                    container.keyPressUp();
                }
                break;
            case 56:
                container = uiFrame.getCatchKeyContainer(false, 512);
                if (container != null) {
                    container.keyPressDown();
                }
                break;
            case 52:
                container = uiFrame.getCatchKeyContainer(false,
                        1024);
                if (container != null) {
                    container.keyPressLeft();
                }
                break;
            case 54:
                container = uiFrame.getCatchKeyContainer(false,
                        2048);
                if (container != null) {
                    container.keyPressRight();
                }
                break;
            // Key code -7 asks the listener to handle the close instead of setting the closed bit
            // here.
            case -7:
                this.notifyLayerClose();
                break;
        }
        // Only windows carry a focusWidget, so other containers leave the action widget unchanged.
        if (container != null && container instanceof GWindow) {
            this.setActionGWidget(((GWindow) container).focusWidget);
        }
        updateUI(key, container);
    }

    /**
     * Returns the held key only when the canvas reports a repeat and type is 3; otherwise 0, which
     * makes handleKey return without doing anything.
     */
    public int handleKeyRepeat() {
        int key = 0;
        if (GameCanvas.isKeyRepeatePress()) {
            switch (type) {
                case 3:
                    key = GameCanvas.pressingkey;
                    break;
            }
        }
        return key;
    }

    public boolean isCatchInput() {
        return this.isStatusFlag(1);
    }

    public boolean isClosed() {
        return this.isStatusFlag(2);
    }

    public boolean isStatusFlag(int flag) {
        return (flagStatus & flag) != 0;
    }

    /**
     * Clears the drag bit 8 whenever it is set and drops any drag container reference.
     */
    void logicReleaseDragContainer() {
        if (this.isStatusFlag(8)) {
            if (dragGContainer == null) {
                this.setStatusFlag(false, 8);
            } else {
                this.setStatusFlag(false, 8);
                dragGContainer = null;
            }
        }
    }

    /**
     * Exceptions thrown by the listener are swallowed, so key handling always continues after the
     * call.
     */
    public void notifyLayerAction(int actionID) {
        if (listener != null) {
            try {
                listener.processLayerAction(this, actionID);
            } catch (Exception e) {
            }
        }
    }

    public void notifyLayerClose() {
        if (listener != null) {
            try {
                listener.processLayerClose(this);
            } catch (Exception e) {
            }
        }
    }

    public void removeEventGWidget(GWidget widget) {
        if ((widget != null) && (vmGWidgets != null)) {
            Integer key = new Integer(widget.getEventType());
            vmGWidgets.remove(key);
        }
    }

    /**
     * Keeps the previous action widget in oldGWidget before replacing it.
     */
    public void setActionGWidget(GWidget actionGWidget) {
        oldGWidget = this.actionGWidget;
        this.actionGWidget = actionGWidget;
    }

    public void setCatchInput(boolean isCatchInput) {
        this.setStatusFlag(isCatchInput, 1);
    }

    public void setDefaultListener() {
        listener = UIAction.getUIActionInstance();
    }

    public void setInnerUIHandler(UIHandler innerUIHandler) {
        this.innerUIHandler = innerUIHandler;
    }

    public void setListener(UIListener listener) {
        this.listener = listener;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setParent(UIHandler parent) {
        this.parent = parent;
    }

    /**
     * Only false changes anything, setting the frame's system type to 3; true leaves the frame as
     * it is.
     */
    public void setShowLastLayer(boolean isAllShow) {
        GContainer gc = this.getFrameContainer();
        if (gc != null) {
            if (!isAllShow) {
                gc.setSystemType(3);
            }
        }
    }

    /**
     * Sets or clears every bit in flag at once, so several flags can be combined in one call.
     */
    public void setStatusFlag(boolean isTrue, int flag) {
        if (isTrue) {
            flagStatus |= flag;
        } else {
            flagStatus &= ~flag;
        }
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Absolute positioning and layout run before the size is read, so the centring uses the
     * laid-out width and height.
     */
    public void show() {
        if (uiFrame != null) {
            uiFrame.setAbs();
            uiFrame.layout();
            GWidget uiFrameG = (GWidget) uiFrame;
            int uiFrameW = uiFrameG.getW();
            int uiFrameH = uiFrameG.getH();
            int offsetX = 0;
            if (GameCanvas.SCREEN_WIDTH > uiFrameW) {
                // For example, a 240-wide screen and a 200-wide frame give (240 - 200) >> 1 = 20;
                // a frame as wide as the screen or wider stays at 0, pinned to the left edge, and
                // the same rule applies vertically.
                offsetX = (GameCanvas.SCREEN_WIDTH - uiFrameW) >> 1;
            }
            int offsetY = 0;
            if (GameCanvas.SCREEN_HEIGHT > uiFrameH) {
                offsetY = (GameCanvas.SCREEN_HEIGHT - uiFrameH) >> 1;
            }
            uiFrameG.setPos(offsetX, offsetY);
        }
    }
}
