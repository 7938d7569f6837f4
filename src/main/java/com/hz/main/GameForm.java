/*
 * Builds the game's text-entry screens as LCDUI Forms and collects what the player types into
 * them. The screens cover login and registration, chat, mail, shops, country, safe-lock and
 * account settings. A static factory creates a GameForm tagged with a numeric type, adds its
 * fields, and shows it through setListener or setCurrentForm; showing a form also marks any
 * previously current form closed. Every new form replaces the single static Message that will
 * carry its answer. commandAction only records the pressed Command, and logic() later dispatches
 * on the type to a handler that reads the fields, writes values into that Message and closes the
 * form. waitForGameForm polls the canvas until the close bit is set, then returns the Message, or
 * null after Back.
 */
package com.hz.main;

import com.hz.GameMIDlet;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Authentication;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mission;
import com.hz.core.Photo;
import com.hz.gui.GWindow;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;
import com.lori.app.PipActivity;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The type field decides both the layout a factory builds and the handler logic() runs. Several
 * types share a handler: 2, 69 and 70 all register, and any type without a case falls to the
 * single-string handler.
 */
public class GameForm extends Form implements UIListener, CommandListener, ItemStateListener {

   /**
    * Amount, count and kind of the red packet being sent. They are static so the amount and count
    * entered in form 75 survive into the separate text form 76 that completes a kind-2 packet.
    */
   static int luckMoney;
   static int luckMoneyCount;
   /**
    * Kind 1 to 3, the selected ChoiceGroup index plus one; it also preselects that choice the next
    * time form 75 opens.
    */
   static int luckMoneyType;
   /**
    * Channel number shared by all chat forms. The title switch and getChatChannel use 1 to 8, with
    * 5 for private chat and 6 mapped to no name. It starts at 2 and also gives the channel for red
    * packets.
    */
   static int chatChannelType;
   /**
    * The form on display: setCurrentForm sets it, and okToGame and backToGame clear it.
    */
   public static GameForm currentForm;
   /**
    * Answer buffer for the newest form. Each constructor replaces it with a Message of that form's
    * type, handlers append field values, and backToGame drops it, so only one form's answer can be
    * pending at a time.
    */
   private static Message inputMsg;
   public static final int FORM_CHANNEL_WORLD = 0;
   public static final int FORM_CHANNEL_MAP = 1;
   public static final int FORM_CHANNEL_COUNTRY = 2;
   public static final int FORM_CHANNEL_TEAM = 3;
   public static final int FORM_CHANNEL_UNION = 4;
   public static final int FORM_CHANNEL_SERVER = 5;
   /**
    * Form kinds. The factories and logic() use the same numbers as literals, so a new kind needs a
    * factory and, unless one non-empty string is its whole answer, a case in logic().
    */
   public static final int TYPE_NONE = 0;
   public static final int TYPE_LOGIN = 1;
   public static final int TYPE_REGISTER = 2;
   public static final int TYPE_PLAYER_NAME = 3;
   public static final int TYPE_CHAT = 4;
   public static final int TYPE_MAIL_REQMONEY = 6;
   public static final int TYPE_MAIL_MONEY = 7;
   public static final int TYPE_MAIL_CONTENT = 8;
   public static final int TYPE_MAIL_NAME = 9;
   public static final int TYPE_MAIL_GM_SEND = 10;
   public static final int TYPE_CITY_NAME = 11;
   public static final int TYPE_CITY_SIGN = 12;
   public static final int TYPE_PLAYER_SHOP_SELL = 13;
   public static final int TYPE_PLAYER_SHOP_BUY = 14;
   public static final int TYPE_PLAYER_SHOP_PRICE = 15;
   public static final int TYPE_PLAYER_SHOP_NAME = 16;
   public static final int TYPE_GOODS_NAME = 17;
   public static final int TYPE_GOODS_HAND_SELL = 18;
   public static final int TYPE_GOODS_AUTO_PROVIDE = 19;
   public static final int TYPE_GOODS_PURCHASE = 20;
   public static final int TYPE_COUNTRY_NAME = 21;
   public static final int TYPE_PET_CHANGE_NAME = 22;
   public static final int TYPE_COUNTRY_AFFICHE = 23;
   public static final int TYPE_COUNTRY_taxRate = 24;
   public static final int TYPE_COUNTRY_enterRate = 25;
   public static final int TYPE_GOODS_PROVIDE = 26;
   public static final int TYPE_PHOTO_COMMENT = 27;
   public static final int TYPE_PLAYER_CARD_SIGN = 28;
   public static final int TYPE_PHOTO_ALBUMS_SEARCH = 29;
   public static final int TYPE_COUNTRY_STORE_PUT = 30;
   public static final int TYPE_MAIL_ATTACH_ITEM = 31;
   public static final int TYPE_WAR_DECLARE = 32;
   public static final int TYPE_WIN_ACTION_WARN = 33;
   public static final int TYPE_CREATE_UNION = 34;
   public static final int TYPE_WIN_ACTION_DO = 35;
   public static final int TYPE_ADD_FRIEND = 36;
   public static final int TYPE_INTEGRAL_BUY = 37;
   public static final int TYPE_SPECIAL_CODE = 40;
   public static final int TYPE_BILL = 41;
   public static final int TYPE_MODIFY_ACTOR = 42;
   public static final int TYPE_MODIFY_PLAYER = 43;
   public static final int TYPE_BIND_PHONE = 44;
   public static final int TYPE_RESET_PASSWORD = 45;
   public static final int TYPE_FIND_PASSWORD = 46;
   public static final int TYPE_CANCEL_BIND = 47;
   public static final int TYPE_LOCK_USER = 48;
   public static final int TYPE_CHANGE_PASSWORD = 49;
   public static final int TYPE_PHOTO_PREVIEW = 50;
   public static final int TYPE_ACTOR_SELL = 51;
   public static final int TYPE_SAFELOCK_SET = 52;
   public static final int TYPE_SAFELOCK_MODIFY = 53;
   public static final int TYPE_SAFELOCK_REMOVE = 54;
   public static final int TYPE_SAFELOCK_VERIFY = 56;
   public static final int TYPE_ACTOR_SELL_SEARCH = 57;
   public static final int TYPE_BIND_MAIL = 58;
   public static final int TYPE_MASTER_ACCEPT = 59;
   public static final int TYPE_CHANGE_JOB = 60;
   public static final int TYPE_BECOME_KING = 61;
   public static final int TYPE_ARMY_LAND = 62;
   public static final int TYPE_KING_CMD = 63;
   public static final int TYPE_IMG_CHECK = 64;
   public static final int TYPE_PLAYER_RAIDERS = 65;
   public static final int TYPE_PRAIDERS_COM = 66;
   public static final int TYPE_FRIEND_REMARDS = 67;
   public static final int TYPE_BIND_IDCARD = 68;
   public static final int TYPE_REGISTER_INVITE = 69;
   public static final int TYPE_REGISTER_INVITE_IDCARD = 70;
   public static final int TYPE_PLAYER_IDENTIFY = 71;
   public static final int TYPE_QQ_SAFELOCK_QUESTION = 72;
   public static final int TYPE_MOBILE_TRAFFIC_CARD = 73;
   public static final int TYPE_LUCKMONEY = 75;
   public static final int TYPE_CHOICE_LUCKMONEY = 76;
   public static final int TYPE_COUNTRY_LIST_SEARCH = 77;
   /**
    * Field length limits; the factories pass the matching numbers as literals to the TextField
    * maxSize argument.
    */
   public static final int MAX_USERNAME_LENGTH = 32;
   public static final int MAX_NAME_LENGTH = 12;
   public static final int MAX_BIND_PHONE = 12;
   public static final int MAX_CHAT_LEN = 120;
   public static final int MAX_MAIL_CONTENT_LEN = 100;
   public static final int MAX_CITY_NAME_LEN = 20;
   public static final int MAX_CITY_SIGN_LEN = 100;
   public static final int MAX_COUNTRY_NAME_LEN = 12;
   public static final int MAX_COUNTRY_AFFICHE_LEN = 100;
   public static final int MAX_PET_NAME_LEN = 12;
   public static final int MAX_PHOTO_COMMENT = 50;
   public static final int MAX_PLAYER_CARD_SIGN_COMMENT = 50;
   public static final int MAX_ACTOR_PRICE_MAX = 6;
   public static final int MAX_OTHER_PRICE_MAX = 8;
   public static final int MAX_SAFELOCK_PWD_LEN = 6;
   public static final int MAX_SPECIAL_CODE_LEN = 30;
   public static final int MAX_MASTER_MANIFESTO = 100;
   public static final int MAX_FRIEND_REMARDS = 14;
   public static final int MAX_LUCKMONEY_LEN = 5;
   public static final int MAX_LUCKMONEY_COUNT_LEN = 2;
   /**
    * Bits of status: 1 closed, 2 left with Back on the code-image form, 4 refresh requested on
    * that form.
    */
   private static final int STATUS_IS_CLOSE = 1;
   public static final int STATUS_IS_BACK = 2;
   public static final int STATUS_IS_REFLASH = 4;
   /**
    * Unsent chat text kept on Back and offered again when the next chat form opens; a successful
    * send empties it.
    */
   static String chatTempString;
   /**
    * Bit set built from the STATUS_IS_* values and changed only through setStatus.
    */
   int status;
   public int type;
   Command cmdOK;
   Command cmdMenu;
   Command cmdCancel;
   Command cmdBack;
   Command cmdSend;
   Command cmdFace;
   Command cmdAddItem;
   Command cmdAddMission;
   Command cmdAddLuckMoney;
   Command cmdAddCountry;
   Command cmdRefresh;
   Command cmdUpload;
   /**
    * Last command pressed, stored by commandAction and consumed by logic().
    */
   Command actionCmd;
   /**
    * Message field of the chat form; other forms leave it null, and insertChatMsg checks for that.
    */
   TextField chatField;
   ChoiceGroup aChoiceGroup;
   /**
    * Extra object a caller attaches with setObj: the Photo for form 50 and, optionally, a
    * ServerInfo for form 40.
    */
   Object obj;
   /**
    * Handler told through notifyLayerAction how the form closed.
    */
   UIHandler ui;
   /**
    * Contact the private chat form was opened for; the title and the send path use it.
    */
   Model chatPrivateModel;
   GameForm oldForm;

   /**
    * Form with an empty title.
    */
   public GameForm(int type) {
      this(type, "");
   }

   /**
    * Creates every command, although only the ones a factory adds are shown. It also replaces the
    * shared answer Message, so constructing any GameForm discards the pending answer of the
    * previous form.
    */
   public GameForm(int type, String title) {
      super(title);
      // The numeric arguments are LCDUI command types (6 STOP, 2 BACK, 1 SCREEN) and priorities.
      // Handlers compare commands by identity, never by type.
      this.cmdOK = new Command(GameText.getText(23), 6, 1);
      this.cmdMenu = new Command("Bảng", 6, 1);
      this.cmdCancel = new Command("Hủy", 2, 1);
      this.cmdBack = new Command(GameText.getText(4), 1, 1);
      this.cmdSend = new Command("Gửi", 6, 1);
      this.cmdFace = new Command("Thêm icon ", 1, 2);
      this.cmdAddItem = new Command("Thêm Item", 1, 2);
      this.cmdAddMission = new Command("Thêm nhiệm vụ", 1, 2);
      this.cmdAddLuckMoney = new Command("Bỏ lì xì", 1, 2);
      this.cmdAddCountry = new Command("Thêm quốc gia", 1, 2);
      this.cmdRefresh = new Command("Làm mới", 1, 2);
      this.cmdUpload = new Command("Tải lên", 6, 1);
      this.aChoiceGroup = null;
      this.type = type;
      inputMsg = new Message(type);
   }

   /**
    * Adds wrapped text as StringItems. Example: text that wraps into five lines gives the items
    * (1,2), (3,4) and (5,""). A null form does nothing, so the result of createInputForm can be
    * passed straight in.
    */
   public static final void appendString(GameForm form, String content) {
      if (form != null) {
         String[] lines = Utilities.splitString(content, Utilities.FONT, GameCanvas.SCREEN_WIDTH);
         if (lines != null) {
            // each StringItem takes two consecutive lines: label and text
            for(int index = 0; index < lines.length; ) {
               String title = "";
               String text = "";
               if (index < lines.length) {
                  title = lines[index];
                  ++index;
               }

               if (index < lines.length) {
                  text = lines[index];
                  ++index;
               }

               form.append(new StringItem(title, text));
            }
         }

      }
   }

   /**
    * Builds the title from a channel number. Channel 5 shows the contact's remark when it has one,
    * otherwise the name; 6 or an unknown channel leaves the name empty.
    */
   private final void chatFormTitleUpdate(int channel) {
      String channelName = "";
      switch(channel) {
      case 1:
         channelName = "T.Giới";
         break;
      case 2:
         channelName = "K.Vực";
         break;
      case 3:
         channelName = "Quốc gia";
         break;
      case 4:
         channelName = "Đội";
         break;
      case 5:
         channelName = "";
         if (this.chatPrivateModel != null) {
            channelName = this.chatPrivateModel.getName();
            if (!Tool.isNullText(this.chatPrivateModel.getRemark())) {
               channelName = this.chatPrivateModel.getRemark();
            }
         }
         break;
      case 6:
         channelName = "";
         break;
      case 7:
         channelName = "Liên minh";
         break;
      case 8:
         channelName = "Liên SV";
      }

      this.setTitle(Utilities.manageString("Gửi chat %U", "-" + channelName));
   }

   /**
    * Opens the second step for a kind-2 red packet: form 76 with one free-text field of up to 120
    * characters, handled by logicChoiceRKLTYpe. Becoming the current form marks the amount form
    * closed.
    */
   private static final GameForm creatChoiceLuckMoneyType() {
      UIHandler.closeAllUI();
      GameForm form = createInputForm(76, "Tạo nhân vật", "Nhập hiệu lệnh", "", 120, 0);
      return form;
   }

   /**
    * Search by actor name or id; logicActorSellSearch turns the choice index into 2 for name or 3
    * for id.
    */
   public static GameForm createActorSellSearch() {
      GameForm form = new GameForm(57, "Tìm nhân vật bán ra ");
      form.append(new TextField("", "", 20, 0));
      // Choice type 1 is EXCLUSIVE, so exactly one entry is selected and its index is what the
      // handler reads.
      ChoiceGroup chg = new ChoiceGroup("Nhập tên hoặc Id nhân vật: ", 1);
      chg.append("Tên", (Image)null);
      int idIndex = chg.append("ID", (Image)null);
      // ID is preselected.
      chg.setSelectedIndex(idIndex, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * The choice order is ID, then name, the reverse of the actor search. logicAddFriend adds one
    * to the index, so 1 means id and 2 means name, with name preselected.
    */
   public static GameForm createAddFriend() {
      GameForm form = new GameForm(36, "Thêm bạn");
      form.append(new TextField((String)null, "", 20, 0));
      ChoiceGroup chg = new ChoiceGroup("Nhập tên bạn hoặc id: ", 1);
      chg.append("ID", (Image)null);
      int idIndex = chg.append("Tên", (Image)null);
      chg.setSelectedIndex(idIndex, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * Card recharge form, type 41: card number and card code, followed by optional notes.
    */
   public static GameForm createBillForm(String vendor, String info) {
      GameForm form = new GameForm(41, Utilities.manageString("Nạp %U", "-" + vendor));
      form.append(new TextField("Nhập số thẻ: ", "", 32, 0));
      form.append(new TextField("Nhập mật mã thẻ: ", "", 32, 0));
      if (!Tool.isNullText(info)) {
         appendString(form, info);
      }

      form.setListener();
      return form;
   }

   /**
    * Same layout as the two-argument overload.
    */
   public static GameForm createBillForm(String subType, String vendor, String info) {
      GameForm form = new GameForm(41, Utilities.manageString("Nạp %U", "-" + vendor));
      form.append(new TextField("Nhập số thẻ: ", "", 32, 0));
      form.append(new TextField("Nhập mật mã thẻ: ", "", 32, 0));
      if (!Tool.isNullText(info)) {
         appendString(form, info);
      }

      form.setListener();
      return form;
   }

   /**
    * Two fields prefilled from GameWorld; logicBindIDCard requires both to be non-empty.
    */
   public static GameForm createBindIDCard() {
      GameForm form = new GameForm(68, "Xác thực CMND");
      form.append(new TextField("Nhập tên thật", GameWorld.tempRealName, 100, 0));
      form.append(new TextField("Nhập số CMND", GameWorld.tempIDCard, 18, 0));
      appendString(form, "Hãy xác thực MCMN để đòi lại tài khoản bị mất hoặc hack. Hãy nhập số CMND chính xác,sau khi xác thực CMND không thể hủy bỏ.");
      form.setListener();
      return form;
   }

   /**
    * One form for both bindings. Type 44 takes a phone number, which logicBindPhone validates; 58
    * takes an email address, which it sends unchecked.
    */
   public static GameForm createBindPhone(String number, boolean isPhone) {
      String title = "Đăng kí số điện thoại ";
      String tips = "Hãy nhập số điện thoại ";
      int type = 44;
      if (!isPhone) {
         title = "Đăng kí email ";
         tips = "Hãy nhập email ";
         type = 58;
      }

      GameForm form = new GameForm(type, title);
      form.append(new TextField(tips, number, 100, 0));
      form.setListener();
      return form;
   }

   /**
    * Type 1 shows two notes; any other type shows one note followed by the phoneNumber text.
    */
   public static GameForm createCancelBind(byte type, String phoneNumber) {
      GameForm form = new GameForm(47, "Hủy đăng kí ");
      form.append(new TextField("Nhập tài khoản ", "", 32, 0));
      form.append(new TextField("Nhập mật mã", "", 32, 0));
      if (type == 1) {
         appendString(form, "Hệ thống kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm tra xong sẽ gửi thông tin hủy đăng kí tới số điện thoại hoặc email đăng kí, hãy căn cứ nội dung sms hoặc email để thao tác ");
         appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
      } else {
         appendString(form, "Hệ thống sẽ kiểm tra tài khoản và thông tin mật mã. Sau khi kiểm trả sẽ gửi thông tin hủy đăng kí tới email của bạn, hãy căn cứ nội dung thư để thao tác ");
         appendString(form, phoneNumber);
      }

      form.setListener();
      return form;
   }

   /**
    * Four fields in the order account, current password, new password, repeat; logicChangePassword
    * depends on this order.
    */
   public static GameForm createChangePassword() {
      GameForm form = new GameForm(49, "Sửa mật mã");
      form.append(new TextField("Nhập tài khoản ", "", 32, 0));
      form.append(new TextField("Nhập mật mã", "", 32, 0));
      form.append(new TextField("Nhập mật mã mới", "", 32, 0));
      form.append(new TextField("Vui lòng nhập mật khẩu mới của bạn một lần nữa", "", 32, 0));
      form.setListener();
      return form;
   }

   /**
    * Builds the chat form of type 4, for a channel or, with type 5, for a private contact. The
    * channel is stored in the static chatChannelType before the form is built. Send replaces OK,
    * which is why setListener is not used here.
    */
   private static final GameForm createChatForm(int type, Model contact, boolean back) {
      if (back) {
         UIHandler.closeAllUI();
      }

      GameForm form = new GameForm(4);
      setChatChannel(type);
      form.chatPrivateModel = contact;
      form.chatFormTitleUpdate(type);
      String text = chatTempString;
      // A saved draft of more than 120 characters is dropped, because the TextField constructor
      // throws when the initial text is longer than maxSize (120).
      if (chatTempString != null && chatTempString.length() > 120) {
         text = "";
      }

      form.chatField = new TextField("Nhập", text, 120, 0);
      form.append(form.chatField);
      form.addCommand(form.cmdSend);
      ChoiceGroup chg = null;
      int selectIndex;
      int i;
      // A private chat lists recent contacts instead of channels. Entries show remark(name) when a
      // remark exists, and the send handler matches the chosen label back to a contact.
      if (type == 5) {
         // A private chat needs a contact; the form is dropped before it is shown, but
         // chatChannelType is already 5.
         if (contact == null) {
            return null;
         }

         Vector modelList = ChatMsg.chatPrivateList(contact);
         chg = new ChoiceGroup("Chọn đối tượng PM: ", 1);

         for(i = 0; i < modelList.size(); ++i) {
            Model model = (Model)modelList.elementAt(i);
            String strName = model.getName();
            if (!Tool.isNullText(model.getRemark())) {
               strName = model.getRemark() + "(" + model.getName() + ")";
            }

            chg.append(strName, (Image)null);
         }

         selectIndex = ChatMsg.chatPrivateSelect(contact, modelList);
      } else {
         String[] channelList = getChatChannelList();
         chg = new ChoiceGroup("Chọn kênh chat: ", 1, channelList, (Image[])null);
         // chatChannelType was just set to type, so this selects the requested channel. Example:
         // type 7 selects index 4.
         selectIndex = getFormSelectIndexByChannel(chatChannelType);
         if (selectIndex >= channelList.length) {
            selectIndex = 0;
         }
      }

      chg.setSelectedIndex(selectIndex, true);
      form.append(chg);
      form.addCommand(form.cmdFace);
      form.addCommand(form.cmdAddItem);
      form.addCommand(form.cmdAddMission);
      form.addCommand(form.cmdAddLuckMoney);
      // The country insert is offered only to a player who belongs to a country, that is, with an
      // id above 0.
      if (GameWorld.myPlayer != null && GameWorld.myPlayer.getCountryId() > 0) {
         form.addCommand(form.cmdAddCountry);
      }

      form.addCommand(form.cmdBack);
      form.setCommandListener(form);
      form.setCurrentForm();
      return form;
   }

   /**
    * Opens a chat form for a channel number. An explicit 5 goes to the first recent private
    * contact when there is one; -1 reuses the remembered channel; 5 or 6 without a private target
    * falls back to 2. Example: channel -1 while chatChannelType is 5 opens channel 2, since only
    * an explicit 5 reaches the private path.
    */
   public static GameForm createChatForm(int channel, boolean back) {
      GameForm form;
      if (channel == 5 && ChatMsg.tempTalkMsgList.size() > 0) {
         form = createPrivateChatForm((Model)ChatMsg.tempTalkMsgList.elementAt(0), back);
      } else {
         int type = channel;
         if (channel == -1) {
            type = chatChannelType;
         }

         if (type == 6) {
            type = 2;
         } else if (type == 5) {
            type = 2;
         }

         form = createChatForm(type, (Model)null, back);
      }

      return form;
   }

   /**
    * Two numeric fields (constraint 2 is TextField.NUMERIC) of up to 10 digits, prefilled with tax
    * and gift. The maxima in the labels are not enforced here: logicCountryEnterRateModify sends
    * both entries as strings.
    */
   public static GameForm createCountryEnterRateModify(int tax, int gift) {
      String[] tips = new String[]{Utilities.manageString("%U (Tối đa %U): ", new String[]{Model.getMoneyText(11), "100"}), Utilities.manageString("%U (Tối đa %U): ", new String[]{Model.getMoneyText(13), "100000"})};
      int percent = 2;
      int money = 2;
      String[] defaultValue = new String[]{String.valueOf(tax), String.valueOf(gift)};
      int[] maxLength = new int[]{10, 10};
      int[] type = new int[]{percent, money};
      GameForm form = createInputForm(25, "Sửa thuế nhập cảnh ", tips, defaultValue, maxLength, type);
      return form;
   }

   /**
    * A null value becomes the empty string before it is used as the field's initial text.
    */
   public static GameForm createCountryNameForm(String title, String value) {
      if (value == null) {
         value = "";
      }

      return createInputForm(21, title, "Nhập tên quốc gia", (String)value, 12, 0);
   }

   /**
    * Country search by name, type 77; the result is reported with notification 152.
    */
   public static GameForm createCountrySearch() {
      GameForm form = new GameForm(77, "Nhập tên QG tìm kiếm");
      form.append(new TextField("", "", 12, 0));
      form.setListener();
      return form;
   }

   /**
    * itemCount becomes the initial text of a 2-digit numeric field, so it must be between 0 and
    * 99; a longer value makes the TextField constructor throw. Contribution points default to 1.
    */
   public static GameForm createCountryStorePut(int itemCount) {
      GameForm form = new GameForm(30, "Đặt vào kho quốc gia");
      form.append(new TextField("Nhập số lượng vật phẩm: ", String.valueOf(itemCount), 2, 2));
      form.append(new TextField("Nhập điểm cống hiến trao đổi: ", "1", 5, 2));
      form.setListener();
      return form;
   }

   /**
    * Type 24 has no case in logic(), so the rate goes out as the raw string through
    * logicInputStringForm. The note's own example: 100 + 100×80%×50% = 140, of which 40 is tax.
    */
   public static GameForm createCountryTaxRate(int value) {
      GameForm form = new GameForm(24, "Sửa thuế suất");
      form.append(new TextField("Thuế suất quốc gia (0-100)", value + "", 3, 2));
      appendString(form, "Giá tiêu phí quốc gia:  Giá cũ+Giá cũ×Thuế quốc gia×Chiết khấu=Tổng giá\nVí dụ:  Thuế quốc gia 80%, đạo cụ quý tộc mua giá cũ 100 thì 100 (Giá cũ)+100 (Giá cũ)×80%(Thuế)×50%(Chiết khấu) =140 (Tổng giá) Trong đó 40 là thuế nộp vào quốc khố \nChiết khấu các giai cấp:  \nKhông là bá tánh 100%\nBá tánh thường 75%\nQuý tộc 50%\nLãnh chủ 20%\nTử tước 15%\nBá tước 10%\nTướng quân và các giai cấp cao hơn chỉ cần trả giá gốc");
      form.setListener();
      return form;
   }

   /**
    * Type 1 asks for a phone or email; any other type asks for email only and shows the
    * phoneNumber text.
    */
   public static GameForm createFindPassword(byte type, String phoneNumber) {
      GameForm form = new GameForm(46, "Tìm lại tài khoản ");
      if (type == 1) {
         form.append(new TextField("Nhập số điện thoại hoặc email đăng kí ", "", 100, 0));
         appendString(form, "Hệ thống sẽ dùng SMS hoặc email để gửi tài khoản vào số điện thoại hoặc email đăng kí ");
         appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
      } else {
         form.append(new TextField("Nhập email", "", 100, 0));
         appendString(form, "Hệ thống sẽ dùng email để gửi thông tin tài khoản vào email đăng kí của bạn.");
         appendString(form, phoneNumber);
      }

      form.setListener();
      return form;
   }

   /**
    * The one-field createInputForm overload never returns null, so the note can always be appended
    * below the field.
    */
   public static GameForm createFriendsRemards() {
      GameForm form = createInputForm(67, "Ghi chú hảo hữu", "Nhập ghi chú, tối đa 14 ký tự", "", 14, 0);
      appendString(form, "Xóa ghi chép tức là không có ghi chú cho người này.");
      return form;
   }

   /**
    * Returns null when doSafeLockVerify returns false. Two 8-digit numeric fields take totals in
    * the two currencies (money types 11 and 13). A count field is added only when more than one
    * item can be sold, and its initial text maxCount must fit in 2 digits.
    */
   public static GameForm createGoodsHandSellForm(int maxCount) {
      if (!SafeLock.doSafeLockVerify()) {
         return null;
      } else {
         GameForm form = new GameForm(18, "Bảng treo bán (Nhập tổng giá)");
         form.append(new TextField(Model.getMoneyText(11) + "(Nhập tổng giá): ", "", 8, 2));
         form.append(new TextField(Model.getMoneyText(13) + "(Nhập tổng giá): ", "", 8, 2));
         if (maxCount > 1) {
            form.append(new TextField(Utilities.manageString("Nhập số lượng vật phẩm (Nhiều nhất %U cái): ", String.valueOf(maxCount)), String.valueOf(maxCount), 2, 2));
         }

         // The handler's length checks assume getForm returns entries only for text fields and
         // choice groups, not for notes such as this one.
         form.append("Chú ý: Giá treo bán là tổng giá đạo cụ, không phải đơn giá, nhập thận trọng!");
         form.setListener();
         return form;
      }
   }

   /**
    * Keyword search, type 17, handled by logicGoodsName with notification 16.
    */
   public static GameForm createGoodsNameForm(String shopItemName) {
      return createInputForm(17, "Sở G.Dịch", "Nhập từ khóa vật phẩm cần tìm ", shopItemName, 20, 0);
   }

   /**
    * For formType 19 or 26, logic() reads the numeric count with logicInputIntForm and a default
    * of 1; any other type goes to whatever handler logic() maps it to.
    */
   public static GameForm createGoodsProvideForm(int maxCount, int formType, int inputMaxLen) {
      return createInputForm(formType, "Sở G.Dịch", "Nhập số lượng vật phẩm cung ứng (Hệ thống tự động bán theo mức gia cao nhất)", String.valueOf(maxCount), inputMaxLen, 2);
   }

   /**
    * Returns null when doSafeLockVerify returns false. The fields are the unit price in each
    * currency and a quantity of up to 3 digits that defaults to 1; logicGoodsPurchase needs all
    * three.
    */
   public static GameForm createGoodsPurchaseForm() {
      if (!SafeLock.doSafeLockVerify()) {
         return null;
      } else {
         GameForm form = new GameForm(20, "Purchase");
         form.append("Nhập đơn giá: ");
         form.append(new TextField(Model.getMoneyText(11) + ":", "", 8, 2));
         form.append(new TextField(Model.getMoneyText(13) + ":", "", 8, 2));
         form.append(new TextField("Nhập số lượng mua: ", "1", 3, 2));
         form.setListener();
         return form;
      }
   }

   /**
    * Both titles use type 71. The fields start with the stored card number and date, and the note
    * asks for the date as yyyy-mm-dd without checking it.
    */
   public static final GameForm createIdentifyForm(Authentication playerCI) {
      GameForm form = null;
      if (playerCI.isUpdate) {
         form = new GameForm(71, "Sửa thông tin");
      } else {
         form = new GameForm(71, "Kiểm tra thông tin");
      }

      form.append(new TextField("Nhập ID chứng nhận", playerCI.cardNum, 100, 0));
      form.append(new TextField("Nhập xác thực có thời hạn", playerCI.cardDate, 100, 0));
      appendString(form, "Chú ý: Hiệu lực xác thực có dạng yyyy-mm-dd");
      form.setListener();
      return form;
   }

   /**
    * Shows the verification image scaled from a 320×480 reference to the device: width scales by
    * displayWidth/320 and height by displayHeight/480. Example: a 120×40 image on a 480×800
    * display becomes 180×66, since 800*40/480 = 66 after integer division. Refresh is offered next
    * to OK and Back.
    */
   public static GameForm createImgCheckLoginForm(byte[] data, byte key) {
      GameForm form = new GameForm(64, "Kiểm chứng Mã Kiểm Chứng");
      Image img = Utilities.loadColorImage(data, (byte[])null);
      int width = img.getWidth();
      int height = img.getHeight();
      int w = PipActivity.displayWidth;
      int h = PipActivity.displayHeight;
      int newWidth = w * width / 320;
      int newHeight = h * height / 480;
      ImageItem item = new ImageItem("", Utilities.zoomImage(img, newWidth, newHeight, true), 0, "(Trống)");
      form.append(item);
      form.append(new TextField("Hãy nhập Mã Kiểm Chứng:", "", 30, 0));
      form.addCommand(form.cmdRefresh);
      form.setListener();
      return form;
   }

   /**
    * Single-field form. The arrays built here always have matching lengths, so the result is never
    * null.
    */
   public static GameForm createInputForm(int type, String title, String tips, String defaultValue, int maxLength, int inputType) {
      return createInputForm(type, title, new String[]{tips}, new String[]{defaultValue}, new int[]{maxLength}, new int[]{inputType});
   }

   /**
    * Builds one TextField per index from four parallel arrays. Any null array or length mismatch
    * returns null before a form is constructed, so the shared answer Message is left as it was.
    * Example: tips of length 2 with maxLength of length 1 gives null.
    */
   public static GameForm createInputForm(int type, String title, String[] tips, String[] defaultValue, int[] maxLength, int[] inputTypes) {
      if (tips != null && defaultValue != null && maxLength != null && inputTypes != null && tips.length == defaultValue.length && tips.length == maxLength.length && tips.length == inputTypes.length) {
         GameForm form = new GameForm(type, title);

         for(int index = 0; index < tips.length; ++index) {
            form.append(new TextField(tips[index], defaultValue[index], maxLength[index], inputTypes[index]));
         }

         form.setListener();
         return form;
      } else {
         return null;
      }
   }

   /**
    * Type 37; logicInputIntForm reads the count with a default of 0.
    */
   public static GameForm createIntegralBuyForm() {
      GameForm form = new GameForm(37, "Đổi tích điểm");
      form.append(new TextField("Hãy nhập số lượng mua: ", "1", 2, 2));
      form.setListener();
      return form;
   }

   /**
    * Account, plus the registered phone number in a 12-digit numeric field.
    */
   public static GameForm createLockUser() {
      GameForm form = new GameForm(48, "Đóng băng tài khoản");
      form.append(new TextField("Nhập tài khoản ", "", 32, 0));
      form.append(new TextField("Nhập số điện thoại đăng kí ", "", 12, 2));
      appendString(form, "Hệ thống kiểm tra tài khoản và số đăng kí, sau khi kiểm tra xong sẽ gửi thông tin tới số điện thoại đăng kí, hãy căn cứ nội dung tin nhắn để thao tác.");
      appendString(form, "Hãy xác nhận tài khoản này đã đăng kí số điện thoại.");
      form.setListener();
      return form;
   }

   /**
    * Type 1; logicLogin stores the trimmed entries in GameWorld instead of in the message.
    */
   public static GameForm createLoginForm(String username, String password) {
      GameForm form = new GameForm(1, "Đăng nhập");
      form.append(new TextField("Tên user", username, 32, 0));
      form.append(new TextField("Mật mã", password, 32, 0));
      form.setListener();
      return form;
   }

   /**
    * Returns null when doSafeLockVerify returns false; otherwise closes all UI and shows form 75.
    * The channel argument becomes the static chat channel used for the request later. The previous
    * packet kind stays selected, and the amount and count are reset to 0.
    */
   private static final GameForm createLuckMoneyForm(int channel) {
      if (!SafeLock.doSafeLockVerify()) {
         return null;
      } else {
         UIHandler.closeAllUI();
         GameForm form = new GameForm(75, "Phát lì xì");
         setChatChannel(channel);
         // Constraint 0 is TextField.ANY, so any text can be typed; logicSendLuckMoney catches
         // entries that do not parse.
         form.append(new TextField("Nhập số tiền lì xì", "", 5, 0));
         form.append(new TextField("Nhập số lượng lì xì", "", 2, 0));
         String[] tips = new String[]{"Vận may", "Khẩu lệnh", "Điểm Tr.Bình"};
         ChoiceGroup chg = new ChoiceGroup("Chọn kiểu phát Lì Xì", 1, tips, (Image[])null);
         // luckMoneyType is 1 to 3 and starts at 1, so the selected index is 0 to 2.
         chg.setSelectedIndex(luckMoneyType - 1, true);
         form.append(chg);
         luckMoney = 0;
         luckMoneyCount = 0;
         form.setListener();
         return form;
      }
   }

   /**
    * 2-digit numeric count prefilled with maxCount; logicMailAttachItem falls back to 1.
    */
   public static GameForm createMailAttachItem(int maxCount) {
      GameForm form = new GameForm(31, "Số lượng vật phẩm đính kèm");
      form.append(new TextField("Nhập số lượng vật phẩm: ", String.valueOf(maxCount), 2, 2));
      form.setListener();
      return form;
   }

   /**
    * A name longer than 12 characters is cut to its first 11 so it fits the 12-character field.
    * Example: a 15-character name shows its first 11 characters.
    */
   public static GameForm createModifyActorName(String actorName) {
      String tempActorName = actorName;
      if (!Tool.isNullText(actorName) && actorName.length() > 12) {
         tempActorName = actorName.substring(0, 11);
      }

      GameForm form = new GameForm(42, "Sửa thông tin nhân vật");
      form.append(new TextField("Hãy nhập tên nhân vật (2~12 kí tự) ", tempActorName, 12, 0));
      form.setListener();
      return form;
   }

   /**
    * tempChangeNameInfo is shown once between the two fields and then cleared, so a later form
    * does not repeat it.
    */
   public static GameForm createModifyPlayerName(String username, String password) {
      GameForm form = new GameForm(43, "Sửa thông tin tài khoản ");
      form.append(new TextField("Hãy nhập tên tài khoản (6~32 kí tự) ", username, 32, 0));
      if (!Tool.isNullText(GameWorld.tempChangeNameInfo)) {
         form.append(GameWorld.tempChangeNameInfo);
         GameWorld.tempChangeNameInfo = "";
      }

      form.append(new TextField("Hãy nhập mật mã (6~32 kí tự)", password, 32, 0));
      form.setListener();
      return form;
   }

   public static GameForm createPetChangeNameForm(String petName) {
      return createInputForm(22, "Sửa tên trân thú", "Nhập tên trân thú mới ", petName, 12, 0);
   }

   /**
    * Photo preview with Upload and Back instead of OK. The caller must attach the Photo with
    * setObj, since logicPhotoForm reads it from obj. A null photo gives a title only.
    */
   public static GameForm createPhotoPreviewForm(Photo photo) {
      GameForm form = new GameForm(50);
      if (photo == null) {
         form.setTitle(Utilities.manageString("Xem trước hình (%U)", "null"));
      } else {
         Image img = photo.viewImage;
         int size = photo.getDataLength();
         // Size is shown as whole kilobytes plus one decimal digit of the remainder: 2560 bytes
         // gives 2 and 512*10/1024 = 5, so "2.5K".
         form.setTitle(Utilities.manageString("Xem trước hình (%U)", img.getWidth() + "x" + img.getHeight() + "," + size / 1024 + "." + size % 1024 * 10 / 1024 + "K"));
         int width = img.getWidth();
         int height = img.getHeight();
         int w = PipActivity.displayWidth;
         int h = PipActivity.displayHeight;
         // Same 320×480 reference scaling as the code-image form.
         int newWidth = w * width / 320;
         int newHeight = h * height / 480;
         ImageItem item = new ImageItem("", Utilities.zoomImage(img, newWidth, newHeight, true), 0, "(Trống)");
         form.append(item);
      }

      form.addCommand(form.cmdUpload);
      form.addCommand(form.cmdBack);
      form.setCommandListener(form);
      form.setCurrentForm();
      return form;
   }

   /**
    * Type 3; logicPlayerName trims the entry and checks it with Utilities.checkName.
    */
   public static GameForm createPlayerNameForm(String userInputName) {
      return createInputForm(3, "Tạo nhân vật", "Hãy nhập tên nhân vật (2~12 kí tự) ", userInputName, 12, 0);
   }

   /**
    * Count field prefilled with maxCount, which must fit in 2 digits.
    */
   public static GameForm createPlayerShopBuyForm(String backpackItemName, int maxCount) {
      GameForm form = new GameForm(14, "Bảng vật phẩm tiệm mua vào ");
      form.append(new TextField(Utilities.manageString("Nhập số lượng vật phẩm mua [%U] (Tối đa %U cái): ", new String[]{backpackItemName, String.valueOf(maxCount)}), String.valueOf(maxCount), 2, 2));
      form.setListener();
      return form;
   }

   public static GameForm createPlayerShopNameForm(String defaultName) {
      return createInputForm(16, "Bày bán", "Hãy nhập tên bày bán", defaultName, 32, 0);
   }

   /**
    * Price field and currency choice; any moneyType above 0 preselects the second currency.
    * logicPlayerShopPriceForm maps the choice back to 11 or 13.
    */
   public static GameForm createPlayerShopPriceForm(int moneyType, int itemPrice) {
      GameForm form = new GameForm(15, "Sửa đơn giá");
      form.append(new TextField("Nhập đơn giá: ", String.valueOf(itemPrice), 8, 2));
      ChoiceGroup chg = new ChoiceGroup((String)null, 1);
      chg.append(Model.getMoneyText(11), (Image)null);
      chg.append(Model.getMoneyText(13), (Image)null);
      int index = 0;
      if (moneyType > 0) {
         index = 1;
      }

      chg.setSelectedIndex(index, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * Unit price, currency with the first one preselected, a count when maxCount exceeds 1, and,
    * when isTow is set, a note with the per-item cost itemfame.
    */
   public static GameForm createPlayerShopSellForm(int itemPrice, int maxCount, boolean isTow, short itemfame) {
      GameForm form = new GameForm(13, "Bảng bày bán bán ra");
      form.append(new TextField("Nhập đơn giá: ", String.valueOf(itemPrice), 8, 2));
      ChoiceGroup chg = new ChoiceGroup((String)null, 1);
      int index = chg.append(Model.getMoneyText(11), (Image)null);
      chg.setSelectedIndex(index, true);
      chg.append(Model.getMoneyText(13), (Image)null);
      form.append(chg);
      if (maxCount > 1) {
         form.append(new TextField(Utilities.manageString("Nhập số lượng vật phẩm (Tối đa %U cái): ", String.valueOf(maxCount)), String.valueOf(maxCount), 2, 2));
      }

      if (isTow) {
         appendString(form, Utilities.manageString("Mỗi vật phẩm tốn điểm Phụ Ma: %U", String.valueOf(itemfame)));
      }

      form.setListener();
      return form;
   }

   /**
    * A null contact gives null; otherwise a private chat form on channel 5.
    */
   public static GameForm createPrivateChatForm(Model contact, boolean back) {
      return contact == null ? null : createChatForm(5, contact, back);
   }

   /**
    * Type 2 with name and password only; logicRegister then sets the real name and ID card to
    * empty and the invite to 0.
    */
   public static GameForm createRegisterForm() {
      GameForm form = new GameForm(2, "Đăng kí");
      form.append(new TextField("Nhập tên user (6~32 kí tự)", GameWorld.tempUsername, 32, 0));
      form.append(new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 32, 0));
      form.setListener();
      return form;
   }

   /**
    * Also type 2, but with real-name and ID-card fields. tempRegisterInfo is shown once and then
    * cleared.
    */
   public static GameForm createRegisterForm2(String idTip, String idCardTip) {
      GameForm form = new GameForm(2, "Đăng kí");
      // A longer name, as the login Form takes, is not offered: the field would refuse it.
      form.append(new TextField("Hãy nhập tài khoản Good Game (4-12 chữ hoặc số)", GameWorld.tempUsername.length() > 12 ? "" : GameWorld.tempUsername, 12, 0));
      if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
         form.append(GameWorld.tempRegisterInfo);
         GameWorld.tempRegisterInfo = "";
      }

      form.append(new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 32, 0));
      form.append(new TextField(idTip, GameWorld.tempRealName, 100, 0));
      form.append(new TextField(idCardTip, GameWorld.tempIDCard, 18, 0));
      appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Good Game!");
      form.setListener();
      return form;
   }

   /**
    * Type 69: name, password and a 9-digit numeric invite code, which logicRegister reads from the
    * last field.
    */
   public static GameForm createRegisterInviteForm(String InvTip) {
      GameForm form = new GameForm(69, "Đăng kí");
      form.append(new TextField("Hãy nhập tài khoản Good Game (4-12 chữ hoặc số)", GameWorld.tempUsername.length() > 12 ? "" : GameWorld.tempUsername, 12, 0));
      if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
         form.append(GameWorld.tempRegisterInfo);
         GameWorld.tempRegisterInfo = "";
      }

      form.append(new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 32, 0));
      form.append(new TextField(InvTip, "", 9, 2));
      appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Good Game!");
      appendString(form, "Nếu nhận được lời mời người chơi khác, nhập code mời để nhận thưởng.\n(Chú ý: Nhập sai code mời đăng ký thất bại, nếu không có code đừng nhập hoặc điền 0)");
      form.setListener();
      return form;
   }

   /**
    * Type 70: the fields of createRegisterForm2 plus the invite code as the fifth and last field.
    */
   public static GameForm createRegisterInviteForm2(String idTip, String idCardTip, String InvTip) {
      GameForm form = new GameForm(70, "Đăng kí");
      form.append(new TextField("Hãy nhập tài khoản Good Game (4-12 chữ hoặc số)", GameWorld.tempUsername.length() > 12 ? "" : GameWorld.tempUsername, 12, 0));
      if (!Tool.isNullText(GameWorld.tempRegisterInfo)) {
         form.append(GameWorld.tempRegisterInfo);
         GameWorld.tempRegisterInfo = "";
      }

      form.append(new TextField("Nhập mật mã (6~32 kí tự)", GameWorld.tempPassword, 32, 0));
      form.append(new TextField(idTip, GameWorld.tempRealName, 100, 0));
      form.append(new TextField(idCardTip, GameWorld.tempIDCard, 18, 0));
      form.append(new TextField(InvTip, "", 9, 2));
      appendString(form, "Cần nhập thông tin chính xác để đăng ký thành người dùng Good Game!");
      appendString(form, "Nếu nhận được lời mời người chơi khác, nhập code mời để nhận thưởng.\n(Chú ý: Nhập sai code mời đăng ký thất bại, nếu không có code đừng nhập hoặc điền 0)");
      form.setListener();
      return form;
   }

   /**
    * Account, plus phone-or-email for type 1 or email only for any other type; logicResetPassword
    * sends both strings.
    */
   public static GameForm createResetPassword(byte type, String phoneNumber) {
      GameForm form = new GameForm(45, "Cài lại mật mã");
      form.append(new TextField("Nhập tài khoản ", "", 32, 0));
      if (type == 1) {
         form.append(new TextField("Nhập số điện thoại hoặc email đăng kí ", "", 100, 0));
         appendString(form, "Hệ thống sẽ kiểm tra thông tin tài khoản và số điện thoại hoặc email đăng kí, sau khi kiểm chứng sẽ gửi mật mã mới tới điện thoại hoặc email ");
         appendString(form, "Hãy xác nhận tài khoản đã đăng kí điện thoại hoặc email ");
      } else {
         form.append(new TextField("Nhập email", "", 100, 0));
         appendString(form, "Hệ thống sẽ kiểm tra tài khoản và email, sau khi nhập đúng hệ thống sẽ gửi mật mã mới vào email.");
         appendString(form, phoneNumber);
      }

      form.setListener();
      return form;
   }

   /**
    * Type 53: old and new codes in 6-digit numeric fields. logicSafeLockModifyForm sends both
    * strings as typed.
    */
   public static GameForm createSafeLockModifForm() {
      GameForm form = new GameForm(53, "Sửa khóa an toàn");
      form.append(new TextField("Nhập mật mã khóa an toàn cũ ", "", 6, 2));
      form.append(new TextField("Nhập mật mã khóa an toàn mới (4~6 số)", "", 6, 2));
      appendString(form, "Khóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\nMỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\nVí dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n");
      form.setListener();
      return form;
   }

   /**
    * Type 54 has no case in logic(); the default handler sends the code only when it is non-empty.
    */
   public static GameForm createSafeLockRemoveForm() {
      GameForm form = new GameForm(54, "Hủy khóa an toàn ");
      form.append(new TextField("Nhập mật mã khóa an toàn", "", 6, 2));
      appendString(form, "Sau khi hủy khóa an toàn, các nhân vật tiến hành mọi thao tác đều không bị khóa an toàn hạn chế.");
      form.setListener();
      return form;
   }

   /**
    * Type 52, also handled by the default string handler.
    */
   public static GameForm createSafeLockSetForm() {
      GameForm form = new GameForm(52, "Cài khóa an toàn");
      form.append(new TextField("Hãy nhập mật mã khóa an toàn (4~6 số)", "", 6, 2));
      appendString(form, "Cài mã an toàn cần đăng kí số điện thoại hoặc email trước \nKhóa an toàn có tác dụng với mọi nhân vật trong tài khoản.\nMỗi lần đăng nhập tài khoản đều phải nhập khóa an toàn mới có thể tiến hành các thao tác quan trọng với nhân vật và tài sản.\nVí dụ:  Trước khi nhập khóa an toàn, không thể vứt bỏ trang bị hoặc dùng Vàng để giao dịch.\n");
      form.setListener();
      return form;
   }

   /**
    * Type 56, handled by the default string handler.
    */
   public static GameForm createSafeLockVerifyForm() {
      GameForm form = new GameForm(56, "Khóa an toàn");
      form.append(new TextField("Nhập mật mã khóa an toàn", "", 6, 2));
      appendString(form, "Tài khoản đã cài khóa an toàn, phải nhập mã an toàn mới có thể tiếp tục thao tác.\nChú ý: Tài khoản hủy đăng kí số điện thoại hoặc email sẽ tự động hủy khóa an toàn.");
      form.setListener();
      return form;
   }

   /**
    * Owner search by name (index 0, preselected) or by id (index 1); logicSearchAlbums converts an
    * id through Define.getIdByAreaID.
    */
   public static GameForm createSearchAlbums() {
      GameForm form = new GameForm(29, "Tìm album ");
      form.append(new TextField("Nhập chủ nhân album: ", "", 20, 0));
      ChoiceGroup chg = new ChoiceGroup((String)null, 1);
      int nameIndex = chg.append("Tên", (Image)null);
      chg.append("ID", (Image)null);
      chg.setSelectedIndex(nameIndex, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * Type 10: text plus one of four categories, the first preselected. logicMailGM sends the
    * category index as an int before the text.
    */
   public static GameForm createSendGMMail() {
      GameForm form = new GameForm(10, "Liên hệ CS");
      form.append(new TextField("Nhãn vấn đề: ", "", 100, 0));
      ChoiceGroup chg = new ChoiceGroup((String)null, 1);
      int index = chg.append("Hỏi", (Image)null);
      chg.append("Khiếu nại", (Image)null);
      chg.append("Lỗi nạp", (Image)null);
      chg.append("Ý kiến", (Image)null);
      chg.setSelectedIndex(index, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * Type 8; logicMailContent sends the text even when it is empty.
    */
   public static GameForm createSendMailContent(String defaultContent) {
      return createInputForm(8, "Nội dung thư", "Nhập nội dung: ", defaultContent, 100, 0);
   }

   /**
    * Two numeric fields of up to 20 digits, prefilled; logicMailMoney parses each with a default
    * of 0.
    */
   public static GameForm createSendMailMoney(int money1, int money2) {
      String[] tips = new String[]{Utilities.manageString("Nhập %U", Model.getMoneyText(11) + ":"), Utilities.manageString("Nhập %U", Model.getMoneyText(13) + ":")};
      String[] defaultValue = new String[]{String.valueOf(money1), String.valueOf(money2)};
      int[] type = new int[]{2, 2};
      int[] maxLength = new int[]{20, 20};
      GameForm form = createInputForm(7, "Tặng tiền", tips, defaultValue, maxLength, type);
      return form;
   }

   /**
    * Recipient by name or by id; type 3 preselects id. logicMailName writes 3 for id and 2 for
    * name, so the value it sends can be passed back in to reopen the form with the same choice.
    */
   public static GameForm createSendMailName(String recvName, int type) {
      int index = 0;
      GameForm form = new GameForm(9, "Người nhận");
      form.append(new TextField("Nhập người nhận: ", recvName, 20, 0));
      ChoiceGroup chg = new ChoiceGroup((String)null, 1);
      chg.append("Tên", (Image)null);
      chg.append("ID", (Image)null);
      if (type == 3) {
         index = 1;
      }

      chg.setSelectedIndex(index, true);
      form.append(chg);
      form.setListener();
      return form;
   }

   /**
    * Same layout as createSendMailMoney, but type 6, handled by logicMailReqMoney.
    */
   public static GameForm createSendMailReqMoney(int money1, int money2) {
      String[] tips = new String[]{Utilities.manageString("Nhập %U", Model.getMoneyText(11) + ":"), Utilities.manageString("Nhập %U", Model.getMoneyText(13) + ":")};
      String[] defaultValue = new String[]{String.valueOf(money1), String.valueOf(money2)};
      int[] type = new int[]{2, 2};
      int[] maxLength = new int[]{20, 20};
      GameForm form = createInputForm(6, "Tiền trả phí", tips, defaultValue, maxLength, type);
      return form;
   }

   /**
    * Type 40 with one 30-character field; logicSpecialCodeForm checks the code.
    */
   public static GameForm createSpecialCodeForm(String tip) {
      GameForm form = createInputForm(40, "Nhập", tip, "", 30, 0);
      return form;
   }

   /**
    * Type 34, handled by the default string handler.
    */
   public static GameForm createUnionCreate() {
      GameForm form = new GameForm(34, "Tạo thế lực");
      form.append(new TextField("Tên thế lực: ", "", 20, 0));
      form.setListener();
      return form;
   }

   /**
    * Shares type 52 with the safe-lock form, so its quantity also goes out as a string through the
    * default handler.
    */
   public static GameForm createUseByOneKayForm() {
      GameForm form = new GameForm(52, "");
      form.append(new TextField("SL: ", "", 6, 2));
      form.setListener();
      return form;
   }

   /**
    * Two 12-digit numeric fields defaulting to 0; logicWarDeclare parses them with a default of 0.
    */
   public static GameForm createWarDeclare() {
      GameForm form = new GameForm(32, "Tiền quốc chiến");
      form.append(new TextField("KNB", "0", 12, 2));
      form.append(new TextField("Bạc", "0", 12, 2));
      appendString(form, "Chú ý: Nhập tiền quốc chiến, đối phương sẽ phải chi tiền quốc chiến bằng mi. (Nếu đối phương từ chối, chiến bại sẽ bị trừng phạt）");
      appendString(form, "Tiền quốc chiến do hệ thống khấu trừ, sau khi kết thúc quốc chiến, bên thắng sẽ nhận toàn bộ.");
      form.setListener();
      return form;
   }

   /**
    * Type 33, handled by the default string handler.
    */
   public static GameForm createWarWinWarn() {
      GameForm form = new GameForm(33, "Trừng phạt quốc chiến-Cảnh cáo");
      form.append(new TextField("Cảnh cáo đối phương: ", "", 100, 0));
      form.setListener();
      return form;
   }

   /**
    * Two choice groups whose selected indexes logicWinActionDo sends. Null entries in buildingList
    * are skipped, so an index counts only the listed buildings. Both lists must be non-empty,
    * because selecting index 0 in an empty group throws.
    */
   public static GameForm createWinActionDo(Country myCountry) {
      GameForm form = new GameForm(35, "Thực hiện trừng phạt ");
      ChoiceGroup chgBuild = new ChoiceGroup("Chọn giáng cấp kiến trúc 1 cấp: ", 1);

      int i;
      for(i = 0; i < myCountry.buildingList.size(); ++i) {
         byte[] info = (byte[])myCountry.buildingList.elementAt(i);
         if (info != null) {
            // Each building entry holds its type at [0] and its level at [1].
            byte type = info[0];
            byte level = info[1];
            String strInfo = Define.getBuildingText(type) + "(" + level + ")";
            chgBuild.append(strInfo, (Image)null);
         }
      }

      chgBuild.setSelectedIndex(0, true);
      form.append(chgBuild);
      ChoiceGroup chgWarn = new ChoiceGroup("Chọn cảnh cáo đối phương 1 câu: ", 1);

      for(i = 0; i < myCountry.warnInfoList.size(); ++i) {
         Object[] warnInfo = (Object[])myCountry.warnInfoList.elementAt(i);
         // The text of each warning entry is its element [1].
         chgWarn.append((String)warnInfo[1], (Image)null);
      }

      chgWarn.setSelectedIndex(0, true);
      form.append(chgWarn);
      form.setListener();
      return form;
   }

   /**
    * Type 63; logicInputIntForm parses the count with a default of 0.
    */
   public static GameForm createkingCommandForm() {
      GameForm form = createInputForm(63, "Dùng Chỉ Lệnh Thư", "Nhập số lượng Chỉ Lệnh Thư (Số)", "", 12, 2);
      appendString(form, "Quốc gia thông qua nhiệm vụ có thể nhận độ Phồn Vinh, sẽ căn cứ vào số lượng Chỉ Lệnh Thư mà mi nhập vào để tăng lên, tối đa có thể tăng 200%. Hiệu ứng tăng duy trì 24 giờ.");
      return form;
   }

   /**
    * Inverse of the labels in getChatChannelList and the title switch: returns the channel number
    * for a label, and 2 for any other string, including a contact label from the private list.
    * Example: "Đội" gives 4.
    */
   public static final short getChatChannel(String input) {
      byte type = 2;
      if (input.equals("Liên SV")) {
         type = 8;
      } else if (input.equals("T.Giới")) {
         type = 1;
      } else if (input.equals("K.Vực")) {
         type = 2;
      } else if (input.equals("Quốc gia")) {
         type = 3;
      } else if (input.equals("Đội")) {
         type = 4;
      } else if (input.equals("Liên minh")) {
         type = 7;
      }

      return (short)type;
   }

   /**
    * The order fixes the choice indexes: 0 to 5 stand for channels 1, 2, 3, 4, 7 and 8.
    */
   public static final String[] getChatChannelList() {
      return new String[]{"T.Giới", "K.Vực", "Quốc gia", "Đội", "Liên minh", "Liên SV"};
   }

   /**
    * Maps a channel number to its index in that list; 5, 6 and unknown channels map to 0. Example:
    * 8 gives 5.
    */
   private static final int getFormSelectIndexByChannel(int channel) {
      byte type = 0;
      switch(channel) {
      case 1:
      default:
         break;
      case 2:
         type = 1;
         break;
      case 3:
         type = 2;
         break;
      case 4:
         type = 3;
         break;
      case 5:
      case 6:
         type = 0;
         break;
      case 7:
         type = 4;
         break;
      case 8:
         type = 5;
      }

      return type;
   }

   /**
    * Returns the shared message only if it belongs to a form of this type, after calling reset on
    * it. Returns null if backToGame dropped it or if a newer form of another type replaced it.
    */
   public static Message getInputMsg(int type) {
      Object msg = null;
      if (inputMsg != null && inputMsg.getType() == type) {
         inputMsg.reset();
         msg = inputMsg;
      }

      return (Message)msg;
   }

   public void itemStateChanged(javax.microedition.lcdui.Item item) {
   }

   /**
    * Appends an insert to the chat field only while the total stays under 120 characters;
    * otherwise the insert is dropped silently. Example: with 100 characters typed, a 19-character
    * insert fits (119) and a 20-character one does not. doLimit chooses the other Tool class's
    * setTextField instead of setString.
    */
   private final void insertChatMsg(String insertMsg, boolean doLimit) {
      if (!Tool.isNullText(insertMsg) && this.chatField != null) {
         String currentMsg = this.chatField.getString();
         if (currentMsg.length() < 120 - insertMsg.length()) {
            if (doLimit) {
               com.lori.common.Tool.setTextField(this.chatField, currentMsg + insertMsg);
            } else {
               this.chatField.setString(currentMsg + insertMsg);
            }
         }

      }
   }

   /**
    * Sends the search-kind byte, then the text.
    */
   private void logicActorSellSearch(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         // Choice index 0 (name) becomes 2 and index 1 (id) becomes 3.
         byte searchBytype = (byte)(Tool.parseInt(inputs[1], 0) + 2);
         inputMsg.putByte(searchBytype);
         inputMsg.putString(inputs[0]);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicAddFriend(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         String name = inputs[0];
         byte searchBytype = (byte)Tool.parseInt(inputs[1], 0);
         ++searchBytype;
         // Id searches are checked locally; an id that fails keeps the form open with an alert.
         if (searchBytype == 1 && !Define.checkID(name)) {
            Utilities.alertForm("Không có ID này", this);
            return;
         }

         inputMsg.putByte(searchBytype);
         inputMsg.putString(name);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends the card number, then the card code.
    */
   private void logicBill(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         String cardNumber = inputs[0];
         String password = inputs[1];
         inputMsg.putString(cardNumber);
         inputMsg.putString(password);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Only the phone variant (type 44) is validated; on failure Tool.isPhoneString fills sb with
    * the message to show.
    */
   private void logicBindPhone(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 1) {
            this.backToGame();
            return;
         }

         String phoneNumber = inputs[0];
         StringBuffer sb = new StringBuffer();
         if (this.type == 44 && !Tool.isPhoneString(phoneNumber, sb)) {
            Utilities.alertForm(sb.toString(), this);
            return;
         }

         inputMsg.putString(phoneNumber);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends account, then password.
    */
   private void logicCancelBind(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         String username = inputs[0];
         String password = inputs[1];
         inputMsg.putString(username);
         inputMsg.putString(password);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Checks run in this order: none of the first three fields empty; account and current password
    * equal to the login values in GameWorld; new password 6 to 32 characters; repeat identical;
    * new password different from the current one. Each failure alerts and keeps the form open.
    * Only the first three fields are sent.
    */
   private void logicChangePassword(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 4) {
            this.backToGame();
            return;
         }

         String username = inputs[0];
         String password = inputs[1];
         String newPassword = inputs[2];
         String newPassword2 = inputs[3];
         if (!Tool.isNullText(username) && !Tool.isNullText(password) && !Tool.isNullText(newPassword)) {
            if (username.equals(GameWorld.tempUsername) && password.equals(GameWorld.tempPassword)) {
               if (newPassword.length() >= 6 && newPassword.length() <= 32) {
                  if (!newPassword.equals(newPassword2)) {
                     Utilities.alertForm("2 lần mật khẩu nhập vào không phù hợp", this);
                     return;
                  }

                  if (newPassword.equals(password)) {
                     Utilities.alertForm("Vui lòng nhập mật khẩu khác", this);
                     return;
                  }

                  inputMsg.putString(username);
                  inputMsg.putString(password);
                  inputMsg.putString(newPassword);
                  this.okToGame();
                  return;
               }

               Utilities.alertForm("Nhập mật mã (6~32 kí tự)", this);
               return;
            }

            Utilities.alertForm("Vui lòng nhập tên người dùng và mật khẩu chính xác", this);
            return;
         }

         Utilities.alertForm("Số tài khoản, mật khẩu không thể để trống", this);
         return;
      }

      if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Handles the chat form's commands. Any exception is caught and ignored, leaving the form as it
    * is.
    */
   private void logicChatForm(Command command) {
      try {
         if (command == this.cmdSend) {
            String[] inputs = Utilities.getForm(this);
            // The text field and the channel choice are the only inputs.
            if (inputs == null || inputs.length != 2) {
               return;
            }

            String text = inputs[0];
            if (text != null && !text.trim().equals("")) {
               // Item 1 is the choice group added after the text field.
               ChoiceGroup chgChat = (ChoiceGroup)this.get(1);
               String channelName = chgChat.getString(chgChat.getSelectedIndex());
               Model contact = null;
               int talktoPersonId = -1;
               // In private mode the choice holds contact labels, which are resolved back to a
               // contact. Otherwise the label gives the channel, which also becomes the remembered
               // one.
               if (chatChannelType == 5 && this.chatPrivateModel != null) {
                  contact = ChatMsg.chatPrivateModel(this.chatPrivateModel, channelName);
                  if (contact != null) {
                     talktoPersonId = contact.getId();
                  }
               } else {
                  chatChannelType = getChatChannel(channelName);
               }

               Player me = GameWorld.myPlayer;
               if (me == null) {
                  return;
               }

               // Clears the player setting bit for the channel before sending: masks 8 to 128 for
               // channels 1 to 5, 65536 for 7, and the top bit (Integer.MIN_VALUE) for 8.
               switch(chatChannelType) {
               case 1:
                  me.clearSettingBit(8);
                  break;
               case 2:
                  me.clearSettingBit(16);
                  break;
               case 3:
                  me.clearSettingBit(32);
                  break;
               case 4:
                  me.clearSettingBit(64);
                  break;
               case 5:
                  me.clearSettingBit(128);
                  ChatMsg.addTempTalkModel(contact);
                  break;
               case 6:
               default:
                  break;
               case 7:
                  me.clearSettingBit(65536);
                  break;
               case 8:
                  me.clearSettingBit(-2147483648);
               }

               // A successful send empties the saved draft.
               MsgHandler.addSyncMessage(MsgHandler.createChatMsg(chatChannelType, text, talktoPersonId));
               chatTempString = "";
               this.okToGame();
               return;
            }

            return;
         } else {
            if (command == this.cmdAddCountry) {
               this.doInsertCountry();
               return;
            }

            if (command == this.cmdAddItem) {
               // The pickers open with this form as their listener, and okToGame hides the form.
               // doInsertItem, doInsertMission and doInsertFace show it again with setCurrentForm.
               UIHandler ui = UIHandler.createBagOperateUI((byte)2, null, null);
               if (ui != null) {
                  ui.setListener(this);
               }

               this.okToGame();
               return;
            }

            if (command == this.cmdAddMission) {
               UIHandler ui = UIHandler.createPlayerMissionListUI((byte)1, 12);
               if (ui != null) {
                  ui.setListener(this);
               }

               this.okToGame();
               return;
            }

            if (command == this.cmdAddLuckMoney) {
               // The red-packet form takes its channel from the selected label. In private mode
               // that label is a contact, which maps to 2.
               ChoiceGroup chgChat = (ChoiceGroup)this.get(1);
               String channelName1 = chgChat.getString(chgChat.getSelectedIndex());
               chatChannelType = getChatChannel(channelName1);
               int chatType = getChatChannel(channelName1);
               createLuckMoneyForm(chatType);
               return;
            }

            if (command == this.cmdFace) {
               UIHandler ui = UIHandler.createFaceUI();
               if (ui != null) {
                  ui.setListener(this);
               }

               this.okToGame();
               return;
            }

            if (command == this.cmdBack) {
               // Back keeps the typed text as the draft for the next chat form.
               if (this.chatField != null) {
                  chatTempString = this.chatField.getString();
               }

               this.backToGame();
               return;
            }

            return;
         }
      } catch (Exception e) {
         return;
      }
   }

   /**
    * Second step of a kind-2 red packet. It sends the stored amount, count, channel and kind with
    * the trimmed text from this form and waits for the reply. An empty text, or a failed or empty
    * reply, leaves the form open.
    */
   private void logicChoiceRKLTYpe(Command command) {
      String[] inputs = Utilities.getForm(this);
      if (inputs != null && inputs.length == 1) {
         String text = inputs[0];
         if (text != null) {
            text = text.trim();
            if (command == this.cmdOK) {
               if (!text.equals("")) {
                  if (MsgHandler.waitForRequest(MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, text))) {
                     Message returnMsg = MsgHandler.getReceiveMsg();
                     if (returnMsg != null) {
                        // A negative first byte means failure and is followed by a message;
                        // otherwise an int with the player's new money1 follows.
                        byte result = returnMsg.getByte();
                        String errorStr;
                        if (result < 0) {
                           errorStr = returnMsg.getString();
                           UIHandler.alertMessage(errorStr);
                           this.okToGame();
                        } else {
                           int newMoney1 = returnMsg.getInt();
                           GameWorld.myPlayer.money1 = newMoney1;
                           this.okToGame();
                        }
                     }
                  }
               }
            } else if (command == this.cmdBack) {
               this.backToGame();
            }

         }
      }
   }

   /**
    * Sends both entries as strings; a wrong input count leaves the form open.
    */
   private void logicCountryEnterRateModify(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String tParam = inputs[0];
            String mParam = inputs[1];
            inputMsg.putString(tParam);
            inputMsg.putString(mParam);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * A blank name leaves the form open silently, and a name failing Utilities.checkName shows an
    * alert. Any other input count returns to the game.
    */
   private void logicCountryName(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String title = inputs[0];
            if (title == null || title.trim().equals("")) {
               return;
            }

            if (!Utilities.checkName(title)) {
               Utilities.alertForm("Không nhập kí tự không hợp lệ", this);
               return;
            }

            inputMsg.putString(title);
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Only the first entry is sent; the listener gets 152 instead of the usual 30.
    */
   private void logicCountrySearch(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null) {
            this.backToGame();
            return;
         }

         String searchString = inputs[0];
         inputMsg.putString(searchString);
         this.okToGame(152);
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * A wrong input count leaves the form open; numbers that do not parse become 0.
    */
   private void logicCountryStorePut(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            return;
         }

         int itemCount = Tool.parseInt(inputs[0], 0);
         int price = Tool.parseInt(inputs[1], 0);
         inputMsg.putInt(itemCount);
         inputMsg.putInt(price);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicFindPassword(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 1) {
            this.backToGame();
            return;
         }

         String msgText = inputs[0];
         inputMsg.putString(msgText);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Writes the two currency totals and a count; without a count field the count is 1. The
    * listener gets 17.
    */
   private void logicGoodsHandSell(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length >= 2) {
            // Despite the variable names, these are the totals in the first and second currency.
            int singlePrice = Tool.parseInt(inputs[0], 0);
            int totalPrice = Tool.parseInt(inputs[1], 0);
            int count = 1;
            if (inputs.length == 3) {
               count = Tool.parseInt(inputs[2], 1);
            }

            inputMsg.putInt(singlePrice);
            inputMsg.putInt(totalPrice);
            inputMsg.putInt(count);
            this.okToGame(17);
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicGoodsName(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String strInput = inputs[0];
            inputMsg.putString(strInput);
            this.okToGame(16);
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Requires all three fields. Prices that do not parse become 0 and a count that does not parse
    * becomes 1; notification 19.
    */
   private void logicGoodsPurchase(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 3) {
            int singlePrice = Tool.parseInt(inputs[0], 0);
            int totalPrice = Tool.parseInt(inputs[1], 0);
            int count = Tool.parseInt(inputs[2], 1);
            inputMsg.putInt(singlePrice);
            inputMsg.putInt(totalPrice);
            inputMsg.putInt(count);
            this.okToGame(19);
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * OK sends the typed code. Refresh and Back both return without the message and then set status
    * bit 4 or 2 on the already closed form, so a caller waiting on it can tell the two apart.
    */
   private void logicImgCheckLoginForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String name = inputs[0];
            inputMsg.putString(name);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdRefresh) {
         this.backToGame();
         this.setStatus(true, 4);
         return;
      }

      if (command == this.cmdBack) {
         this.backToGame();
         this.setStatus(true, 2);
      }

   }

   /**
    * Sends one int parsed from the only field, using defaultItemCount when it does not parse.
    * logic() passes 1 for types 19 and 26, and 0 for 37, 51 and 63.
    */
   private void logicInputIntForm(Command command, int defaultItemCount) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 1) {
            return;
         }

         int itemCount = Tool.parseInt(inputs[0], defaultItemCount);
         inputMsg.putInt(itemCount);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Accepts any input count of one or more, so forms with extra fields still pass and their extra
    * entries are ignored.
    */
   private void logicInputStringForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length >= 1) {
            String strInput = inputs[0];
            if (strInput != null && !strInput.equals("")) {
               inputMsg.putString(strInput);
               this.okToGame();
               return;
            }

            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicLockUser(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         String username = inputs[0];
         String phoneNumber = inputs[1];
         inputMsg.putString(username);
         inputMsg.putString(phoneNumber);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Fills GameWorld.tempUsername and tempPassword with the trimmed entries instead of writing the
    * message, then notifies 31. The username is stored before the password is checked, so an empty
    * password still updates it.
    */
   private void logicLogin(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            GameWorld.tempUsername = inputs[0].trim();
            if (Tool.isNullText(GameWorld.tempUsername)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            GameWorld.tempPassword = inputs[1].trim();
            if (Tool.isNullText(GameWorld.tempPassword)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            this.okToGame(31);
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * A count that does not parse becomes 1.
    */
   private void logicMailAttachItem(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            int attachItemCount = Tool.parseInt(inputs[0], 1);
            inputMsg.putInt(attachItemCount);
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicMailContent(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String strInput = inputs[0];
            inputMsg.putString(strInput);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * inputs[1] is the category index and inputs[0] is the text, which must be non-empty.
    */
   private void logicMailGM(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            return;
         }

         String title = inputs[1];
         if (title != null && !title.equals("")) {
            int type = Tool.parseInt(title, 0);
            String content = inputs[0];
            if (content == null || content.equals("")) {
               Utilities.alertForm("Nội dung không để trống!", this);
               return;
            }

            inputMsg.putInt(type);
            inputMsg.putString(content);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicMailMoney(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            int money1 = Tool.parseInt(inputs[0], 0);
            int money2 = Tool.parseInt(inputs[1], 0);
            inputMsg.putInt(money1);
            inputMsg.putInt(money2);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Choice index 0 (name) sends 2; index 1 (id) is checked with Define.checkID and sends 3. The
    * name comes before the kind in the message.
    */
   private void logicMailName(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String recvName = inputs[0];
            int type = Tool.parseInt(inputs[1], 0);
            switch(type) {
            case 0:
               type = 2;
               break;
            case 1:
               if (!Define.checkID(recvName)) {
                  Utilities.alertForm("Không có ID này", this);
                  return;
               }

               type = 3;
            }

            inputMsg.putString(recvName);
            inputMsg.putInt(type);
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicMailReqMoney(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            int money1 = Tool.parseInt(inputs[0], 0);
            int money2 = Tool.parseInt(inputs[1], 0);
            inputMsg.putInt(money1);
            inputMsg.putInt(money2);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Rejects names that GameWorld.isTouristActorName flags; anything else is sent as typed.
    */
   private void logicModifyActorName(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String strInput = inputs[0];
            if (GameWorld.isTouristActorName(strInput)) {
               Utilities.alertForm("Tên nhân vật không đúng quy tắc ", this);
               return;
            }

            inputMsg.putString(strInput);
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Rejects a username that GameWorld.isTouristPlayerName flags; sends username, then password.
    */
   private void logicModifyPlayerName(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String username = inputs[0];
            String password = inputs[1];
            if (GameWorld.isTouristPlayerName(username)) {
               Utilities.alertForm("Nhập tài khoản khách không hợp lệ ", this);
               return;
            }

            inputMsg.putString(username);
            inputMsg.putString(password);
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Closes the form before uploading. Photo.phototype 0 uploads the photo; 1 passes its data and
    * image type to Authentication.doUploadIdentify; any other value uploads nothing.
    */
   private void logicPhotoForm(Command command) {
      if (command == this.cmdUpload) {
         this.okToGame();
         Photo photo = (Photo)this.obj;
         if (0 == Photo.phototype) {
            photo.doUploadPhoto();
         } else if (1 == Photo.phototype) {
            Authentication.doUploadIdentify(photo.getImgData(), photo.imgType);
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Reads and trims the entry before looking at the command. OK requires a non-empty name that
    * passes Utilities.checkName.
    */
   private void logicPlayerName(Command command) {
      String[] inputs = Utilities.getForm(this);
      if (inputs != null && inputs.length == 1) {
         String text = inputs[0];
         if (text != null) {
            text = text.trim();
            if (command == this.cmdOK) {
               if (text.equals("") || !Utilities.checkName(text)) {
                  Utilities.alertForm("Không nhập kí tự không hợp lệ", this);
                  return;
               }

               inputMsg.putString(text);
               this.okToGame();
            } else if (command == this.cmdBack) {
               inputMsg.putString(text);
               this.backToGame();
            }

         }
      }
   }

   /**
    * An empty entry leaves the form open; text that does not parse gives 1.
    */
   private final void logicPlayerShopBuyForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 1) {
            return;
         }

         String text = inputs[0];
         if (text == null || text.equals("")) {
            return;
         }

         int count = Tool.parseInt(text, 1);
         inputMsg.putInt(count);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends currency, then unit price. Choice 0 becomes 11 and choice 1 becomes 13, the money types
    * the choice labels come from. An empty price leaves the form open; a price that does not parse
    * gives 1.
    */
   private final void logicPlayerShopPriceForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            return;
         }

         String text = inputs[1];
         if (text == null || text.equals("")) {
            return;
         }

         int type = Integer.parseInt(text);
         switch(type) {
         case 0:
            type = 11;
            break;
         case 1:
            type = 13;
         }

         text = inputs[0];
         if (text == null || text.trim().equals("")) {
            return;
         }

         int singlePrice = Tool.parseInt(text, 1);
         inputMsg.putInt(type);
         inputMsg.putInt(singlePrice);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends currency (11 or 13), price and count. A price or count that is not positive keeps the
    * form open; without a count field the count is 1.
    */
   private final void logicPlayerShopSellForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length < 2) {
            return;
         }

         String text = inputs[1];
         if (text == null || text.equals("")) {
            return;
         }

         int type = Integer.parseInt(text);
         switch(type) {
         case 0:
            type = 11;
            break;
         case 1:
            type = 13;
         }

         int price = Tool.parseInt(inputs[0], 0);
         if (price <= 0) {
            return;
         }

         int count = 1;
         if (inputs.length == 3) {
            count = Tool.parseInt(inputs[2], 0);
            if (count <= 0) {
               return;
            }
         }

         inputMsg.putInt(type);
         inputMsg.putInt(price);
         inputMsg.putInt(count);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicRegister(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         // The name and password come first; four fields or more add the real name and ID card,
         // and the invite forms (69, 70) end with the invite code. As with login, they go to
         // GameWorld, and the listener gets 32.
         if (inputs != null && inputs.length >= 2) {
            GameWorld.tempUsername = inputs[0].trim();
            if (Tool.isNullText(GameWorld.tempUsername)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            GameWorld.tempPassword = inputs[1].trim();
            if (Tool.isNullText(GameWorld.tempPassword)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            GameWorld.tempRealName = inputs.length >= 4 ? inputs[2].trim() : "";
            GameWorld.tempIDCard = inputs.length >= 4 ? inputs[3].trim() : "";
            // Example: form 70 gives five entries, so [2] and [3] are the real name and ID card
            // and [4] is the invite. Form 69 gives three, so both stay empty and [2] is the
            // invite. An invite that does not parse becomes 0.
            GameWorld.tempInvite = this.type == 2 ? 0 : Tool.parseInt(inputs[inputs.length - 1].trim(), 0);

            this.okToGame(32);
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicResetPassword(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            this.backToGame();
            return;
         }

         String username = inputs[0];
         String phoneNumber = inputs[1];
         inputMsg.putString(username);
         inputMsg.putString(phoneNumber);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Needs at least two entries; sends the old code, then the new one.
    */
   private void logicSafeLockModifyForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length < 2) {
            return;
         }

         String oldPassword = inputs[0];
         String newPassword = inputs[1];
         inputMsg.putString(oldPassword);
         inputMsg.putString(newPassword);
         this.okToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * An empty owner or kind leaves the form open. Id searches send kind 1 with the converted id as
    * text; name searches send kind 2 with the name. The kind int comes first.
    */
   private void logicSearchAlbums(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 2) {
            return;
         }

         String text = inputs[0];
         if (text != null && !text.equals("")) {
            text = inputs[1];
            if (text != null && !text.equals("")) {
               int type = Tool.parseInt(text, 0);
               text = inputs[0];
               switch(type) {
               case 0:
                  type = 2;
                  break;
               case 1:
                  type = 1;
                  text = "" + Define.getIdByAreaID(text, GameWorld.getPlayerID());
               }

               inputMsg.putInt(type);
               inputMsg.putString(text);
               this.okToGame();
               return;
            }

            return;
         }

         return;
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * First step of sending a red packet. Amount must be 0 to 10000 and count 0 to 20, and bad
    * input returns to the game with an alert. The kind is the choice at item 2 plus one: kind 2
    * opens the text form, while the other kinds send at once with the fixed text "123" and wait
    * for the reply.
    */
   private void logicSendLuckMoney(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length != 3) {
            this.backToGame();
            return;
         }

         String strMoney = inputs[0];
         String strCount = inputs[1];

         try {
            int money = Integer.parseInt(strMoney);
            int lotteryCount = Integer.parseInt(strCount);
            if (money < 0 || money > 10000) {
               this.backToGame();
               UIHandler.alertMessage("Tiền tối đa 10000");
               return;
            }

            if (lotteryCount < 0 || lotteryCount > 20) {
               this.backToGame();
               UIHandler.alertMessage("Tối đa 20 bao lì xì");
               return;
            }

            luckMoney = money;
            luckMoneyCount = lotteryCount;
         } catch (Exception e) {
            this.backToGame();
            UIHandler.alertMessage("Nhập số chính xác");
            return;
         }

         ChoiceGroup chgChat = (ChoiceGroup)this.get(2);
         int selectedIndex = chgChat.getSelectedIndex() + 1;
         setLuckMoneyType(selectedIndex);
         // Kind 2 is the second choice.
         if (2 == luckMoneyType) {
            // The new form replaces the shared message and, by becoming current, marks this one
            // closed.
            creatChoiceLuckMoneyType();
         } else if (MsgHandler.waitForRequest(MsgHandler.createSendLuckMoney(luckMoney, luckMoneyCount, chatChannelType, luckMoneyType, "123"))) {
            Message returnMsg = MsgHandler.getReceiveMsg();
            if (returnMsg != null) {
               // Same reply layout as in logicChoiceRKLTYpe: a negative byte then error text,
               // otherwise the new money1.
               byte result = returnMsg.getByte();
               if (result < 0) {
                  String errorStr = returnMsg.getString();
                  UIHandler.errorMessage(errorStr);
                  this.okToGame();
               } else {
                  int newMoney1 = returnMsg.getInt();
                  GameWorld.myPlayer.money1 = newMoney1;
                  this.backToGame();
               }
            }
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Closes with notification -1 before checking the code. When GameWorld.doSpecialCode succeeds,
    * it clears isNeedSpecialCode on an attached ServerInfo and also notifies 35.
    */
   private void logicSpecialCodeForm(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs == null || inputs.length < 1) {
            return;
         }

         String code = inputs[0];
         if (code == null || code.equals("")) {
            return;
         }

         this.okToGame(-1);
         if (GameWorld.doSpecialCode(code)) {
            if (this.obj != null && this.obj instanceof ServerInfo) {
               ((ServerInfo)this.obj).isNeedSpecialCode = false;
            }

            this.notifyFormQuit(35);
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   private void logicWarDeclare(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String itemCount = inputs[0];
            String price = inputs[1];
            inputMsg.putInt(Tool.parseInt(itemCount, 0));
            inputMsg.putInt(Tool.parseInt(price, 0));
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends the building index, then the warning index.
    */
   private void logicWinActionDo(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            inputMsg.putInt(Tool.parseInt(inputs[0], 0));
            inputMsg.putInt(Tool.parseInt(inputs[1], 0));
            this.okToGame();
            return;
         }

         this.backToGame();
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Tells the attached UIHandler how the form ended: 29 for Back, 30 by default for OK, or a
    * handler-specific value. With no UI attached there is no notification.
    */
   private void notifyFormQuit(int formType) {
      if (this.ui != null) {
         this.ui.notifyLayerAction(formType);
      }

   }

   /**
    * Adds the country link using the length-limited setter.
    */
   public void doInsertCountry() {
      String text = PowerString.makeCountryString();
      this.insertChatMsg(text, true);
   }

   /**
    * Called after the face picker. The insert is followed by showing the form again, because
    * opening the picker hid it.
    */
   public void doInsertFace(int faceIndex) {
      String text = PowerString.makeFaceString(faceIndex);
      this.insertChatMsg(text, false);
      this.setCurrentForm();
   }

   /**
    * A null item shows an alert and leaves the form hidden; otherwise the link to the item's bag
    * slot is inserted.
    */
   public void doInsertItem(Item insertItem) {
      if (insertItem == null) {
         UIHandler.alertMessage("Bạn chưa chọn vật phẩm thao tác!");
      } else {
         String text = PowerString.makeBagString(insertItem.slotPos);
         this.insertChatMsg(text, false);
         this.setCurrentForm();
      }
   }

   /**
    * A null mission does nothing, and the form stays hidden.
    */
   public void doInsertMission(Mission insertMission) {
      if (insertMission != null) {
         String text = PowerString.makeMissionString(insertMission.getId());
         this.insertChatMsg(text, false);
         this.setCurrentForm();
      }
   }

   public int getType() {
      return this.type;
   }

   /**
    * True when the given STATUS_IS_* bit is set.
    */
   public boolean isStatus(int type) {
      return Tool.isBit(type, this.status);
   }

   /**
    * Processes the command recorded by commandAction exactly once: it is taken and cleared first,
    * so a press is never handled twice. With no pending command, each handler matches none of its
    * commands and leaves the form unchanged.
    */
   public void logic() {
      Command command = this.actionCmd;
      this.actionCmd = null;
      switch(this.type) {
      case 1:
         this.logicLogin(command);
         break;
      case 2:
      case 69:
      case 70:
         this.logicRegister(command);
         break;
      case 3:
         this.logicPlayerName(command);
         break;
      case 4:
         this.logicChatForm(command);
         break;
      case 6:
         this.logicMailReqMoney(command);
         break;
      case 7:
         this.logicMailMoney(command);
         break;
      case 8:
         this.logicMailContent(command);
         break;
      case 9:
         this.logicMailName(command);
         break;
      case 10:
         this.logicMailGM(command);
         break;
      case 13:
         this.logicPlayerShopSellForm(command);
         break;
      case 14:
         this.logicPlayerShopBuyForm(command);
         break;
      case 15:
         this.logicPlayerShopPriceForm(command);
         break;
      case 17:
         this.logicGoodsName(command);
         break;
      case 18:
         this.logicGoodsHandSell(command);
         break;
      case 19:
      case 26:
         this.logicInputIntForm(command, 1);
         break;
      case 20:
         this.logicGoodsPurchase(command);
         break;
      case 21:
         this.logicCountryName(command);
         break;
      case 25:
         this.logicCountryEnterRateModify(command);
         break;
      case 29:
         this.logicSearchAlbums(command);
         break;
      case 30:
         this.logicCountryStorePut(command);
         break;
      case 31:
         this.logicMailAttachItem(command);
         break;
      case 32:
         this.logicWarDeclare(command);
         break;
      case 35:
         this.logicWinActionDo(command);
         break;
      case 36:
         this.logicAddFriend(command);
         break;
      case 37:
         this.logicInputIntForm(command, 0);
         break;
      case 40:
         this.logicSpecialCodeForm(command);
         break;
      case 41:
         this.logicBill(command);
         break;
      case 42:
         this.logicModifyActorName(command);
         break;
      case 43:
         this.logicModifyPlayerName(command);
         break;
      case 44:
      case 58:
         this.logicBindPhone(command);
         break;
      case 45:
         this.logicResetPassword(command);
         break;
      case 46:
         this.logicFindPassword(command);
         break;
      case 47:
         this.logicCancelBind(command);
         break;
      case 48:
         this.logicLockUser(command);
         break;
      case 49:
         this.logicChangePassword(command);
         break;
      case 50:
         this.logicPhotoForm(command);
         break;
      case 51:
         this.logicInputIntForm(command, 0);
         break;
      case 53:
         this.logicSafeLockModifyForm(command);
         break;
      case 57:
         this.logicActorSellSearch(command);
         break;
      case 63:
         this.logicInputIntForm(command, 0);
         break;
      case 64:
         this.logicImgCheckLoginForm(command);
         break;
      case 67:
         this.logicFriendsRemards(command);
         break;
      case 68:
         this.logicBindIDCard(command);
         break;
      case 71:
         this.logicIdentity(command);
         break;
      case 75:
         this.logicSendLuckMoney(command);
         break;
      case 76:
         this.logicChoiceRKLTYpe(command);
         break;
      case 77:
         this.logicCountrySearch(command);
         break;
      default:
         // Every type without its own case goes through logicInputStringForm. That handler sends
         // only the first field, and only when it is non-empty.
         this.logicInputStringForm(command);
         break;
      }

   }

   /**
    * Both entries must be non-empty; sends the real name, then the card number.
    */
   public void logicBindIDCard(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String name = inputs[0];
            String value = inputs[1];
            if (Tool.isNullText(name)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            if (Tool.isNullText(value)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            inputMsg.putString(name);
            inputMsg.putString(value);
            this.okToGame();
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Sends the remark as typed, including an empty one, which the form's note describes as
    * clearing it.
    */
   public void logicFriendsRemards(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 1) {
            String strInput = inputs[0];
            inputMsg.putString(strInput);
            this.okToGame();
            return;
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Same checks as logicBindIDCard; sends the card id, then the date.
    */
   public void logicIdentity(Command command) {
      if (command == this.cmdOK) {
         String[] inputs = Utilities.getForm(this);
         if (inputs != null && inputs.length == 2) {
            String name = inputs[0];
            String value = inputs[1];
            if (Tool.isNullText(name)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            if (Tool.isNullText(value)) {
               Utilities.alertForm("Nội dung nhập không thể trống", this);
               return;
            }

            inputMsg.putString(name);
            inputMsg.putString(value);
            this.okToGame();
         }
      } else if (command == this.cmdBack) {
         this.backToGame();
      }

   }

   /**
    * Leaves without an answer. It shows the canvas, sets the closed bit, forgets the current form
    * and drops the shared message, so waitForGameForm returns null; the listener gets 29.
    */
   protected void backToGame() {
      GameMIDlet.display.setCurrent(GameCanvas.instance);
      this.setStatus(true, 1);
      currentForm = null;
      inputMsg = null;
      this.notifyFormQuit(29);
   }

   /**
    * Only records the command; logic() does the work later, so handlers run on whichever thread
    * calls logic().
    */
   public void commandAction(Command c, Displayable d) {
      this.actionCmd = c;
   }

   /**
    * OK exit with the default notification 30.
    */
   protected void okToGame() {
      this.okToGame(30);
   }

   /**
    * Like backToGame, but keeps the shared message so the waiting caller receives the values the
    * handler wrote.
    */
   protected void okToGame(int notifyType) {
      GameMIDlet.display.setCurrent(GameCanvas.instance);
      this.setStatus(true, 1);
      currentForm = null;
      this.notifyFormQuit(notifyType);
   }

   /**
    * Dispatches picker events by UI type: 37 mission list, 96 bag, 106 face picker. The UIAction
    * helpers get this form so they can insert into it.
    */
   public void processLayerAction(UIHandler eventHandler, int eventType) {
      switch(eventHandler.getType()) {
      case 37:
         UIAction.processPlayerMissionListLayer(eventHandler, eventType, this);
         break;
      case 96:
         UIAction.processBagOperateLayer(eventHandler, eventType, this);
         break;
      case 106:
         this.processFaceLayer(eventHandler, eventType);
         break;
      default:
         break;
      }

   }

   /**
    * Action 1 closes the face picker and shows the form again. Action 0 takes the focused face
    * from the widget for event 10601, closes the picker and inserts the face; if that widget is
    * missing, the picker stays open.
    */
   private final void processFaceLayer(UIHandler layer, int action) {
      if (action == 1) {
         layer.close();
         this.setCurrentForm();
      } else if (action == 0) {
         GWindow realPanel = (GWindow)layer.getGWidgetByEventType(10601);
         if (realPanel != null) {
            layer.close();
            this.doInsertFace(realPanel.focusIndex);
         }
      }

   }

   public void processLayerClose(UIHandler eventHandler) {
      eventHandler.close();
   }

   /**
    * Makes this the displayed form. A different previous form gets its closed bit, which ends any
    * waitForGameForm loop on it.
    */
   public void setCurrentForm() {
      if (currentForm != null && currentForm != this) {
         currentForm.setStatus(true, 1);
      }

      currentForm = this;
      GameMIDlet.display.setCurrent(this);
   }

   /**
    * Standard finish for most factories: OK and Back, this form as listener, then displayed.
    */
   public void setListener() {
      this.addCommand(this.cmdOK);
      this.addCommand(this.cmdBack);
      this.setCommandListener(this);
      this.setCurrentForm();
   }

   public void setObj(Object obj) {
      this.obj = obj;
   }

   /**
    * Sets or clears one bit through Tool.setBit.
    */
   void setStatus(boolean on, int type) {
      this.status = Tool.setBit(on, type, this.status);
   }

   /**
    * Attaches the handler notified on close and returns its UIObject, or null when ui is null.
    */
   public UIObject setUI(UIHandler ui) {
      this.ui = ui;
      return ui != null ? ui.getUIObject() : null;
   }

   private static final void setChatChannel(int curChatChannel) {
      chatChannelType = curChatChannel;
   }

   private static final void setLuckMoneyType(int temptype) {
      luckMoneyType = temptype;
   }

   /**
    * Blocks until the form closes, running the canvas logic every 50 ms after clearing pending
    * keys. It then returns the shared message if that message still belongs to a form of this
    * type: after Back it is null, and if another form replaced this one it is returned only when
    * the types match. A null form returns null at once.
    */
   public static Message waitForGameForm(GameForm form) {
      if (form != null) {
         // Key and pointer presses from before the form opened are discarded so they do not act on
         // it.
         GameCanvas.cleanKey();
         GameCanvas.cleanPointerKey();

         while(true) {
            GameCanvas.instance.logic();
            if (form.isStatus(1)) {
               return getInputMsg(form.getType());
            }

            Tool.sleep(50L);
         }
      } else {
         return null;
      }
   }

   static {
      // Starting state: region channel 2, red-packet kind 1, no current form and no pending
      // message.
      chatChannelType = 2;
      luckMoneyType = 1;
      luckMoney = 0;
      luckMoneyCount = 0;
      currentForm = null;
      inputMsg = null;
      chatTempString = "";
   }
}
