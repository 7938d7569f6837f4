package com.hz.main;
import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.lori.common.Tool;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MsgHandler {
	public static Message createMercenaryDelMsg(short monsterId) {
		Message msg = new Message(15510);
		msg.putShort(monsterId);
		return msg;
	}

	public static Message createMercenaryInfoMsg(short srvId) {
		Message msg = new Message(15504);
		msg.putShort(srvId);
		return msg;
	}

	public static Message createMercenaryListMsg(short kindID, byte lv,
			short index) {
		Message msg = new Message(15503);
		msg.putShort(kindID);
		msg.putByte(lv);
		msg.putShort(index);
		return msg;
	}

	public static Message createMercenaryMyInfoMsg(int uid, short pos) {
		Message msg = new Message(15507);
		msg.putInt(uid);
		msg.putShort(pos);
		return msg;
	}

	public static Message createMercenaryMyListMsg() {
		return new Message(15506);
	}

	public static Message createMercenarySetStatusMsg(short kindID,
			boolean isOpen, byte lv) {
		Message msg = new Message(15508);
		msg.putShort(kindID);
		msg.putBoolean(isOpen);
		msg.putByte(lv);
		return msg;
	}

	public static Message createModifyActorName(String name) {
		Message msg = new Message(10007);
		msg.putString(name);
		return msg;
	}

	public static Message createModifyActorNameByItem(String name, int itemPos) {
		Message msg = new Message(11038);
		// The slot comes before the name, and itemPos is narrowed to a short, so positions above
		// 32767 wrap.
		msg.putShort((short) itemPos);
		msg.putString(name);
		return msg;
	}

	public static Message createModifyCityNameMsg(int cityId, String name) {
		Message message = new Message(10513);
		message.putInt(cityId);
		message.putString(name);
		return message;
	}

	public static Message createModifyCitySignMsg(int cityId, String str) {
		Message message = new Message(10514);
		message.putInt(cityId);
		message.putString(str);
		return message;
	}

	public static Message createModifyPlayerName(String headImg,
			String str1, String str2, String location) {
		Message message = new Message(10006);
		message.putString(headImg);
		message.putString(str1);
		message.putString(str2);
		message.putString(location);
		return message;
	}

	public static Message createMonsterBookDetail(short monsterId) {
		Message msg = new Message(13002);
		msg.putShort(monsterId);
		return msg;
	}

	public static Message createMonsterBookList(int kind, int type, int page) {
		Message msg = new Message(13001);
		// kind is narrowed to a byte and type to a short; larger values wrap instead of failing.
		msg.putByte((byte) kind);
		msg.putShort((short) type);
		msg.putInt(page);
		return msg;
	}

	public static Message createMoveMessage(byte srv_id, byte dir) {
		Message message = new Message(10504);
		message.putByte(srv_id);
		message.putByte(dir);
		return message;
	}

	public static Message createNewEscortRobList(int kind, int type) {
		Message msg = new Message(14535);
		msg.putByte((byte) kind);
		msg.putShort((short) type);
		return msg;
	}

	public static Message createOtherMoveMessage() {
		Message msg = new Message(10505);
		return msg;
	}

	public static Message createPKAskMsg(int playerId) {
		Message message = new Message(12507);
		message.putInt(playerId);
		return message;
	}

	public static Message createPLayerListMsg() {
		Message msg = new Message(10001);
		return msg;
	}

	public static Message createPartnerAdd() {
		Message message = new Message(13539);
		return message;
	}

	public static Message createPartnerDel() {
		Message message = new Message(13540);
		return message;
	}

	public static Message createPartnerFly() {
		Message message = new Message(13538);
		message.putInt(64);
		return message;
	}

	public static Message createPayDescribe() {
		Message msg = new Message(11078);
		return msg;
	}

	public static Message createPayInfoBill(int item_id, String out_trade_no,
			String desc) {
		Message msg = new Message(11029);
		msg.putInt(item_id);
		msg.putString(out_trade_no);
		msg.putString(desc);
		return msg;
	}

	public static Message createPayInfoList() {
		Message msg = new Message(17001);
		msg.putInt(1);
		Hashtable map = new Hashtable();
		map.put("edition", GameWorld.buildVersion);
		String ipAddress = "";
		System.out
				.println(new StringBuilder("************ipAddress=").append(
						ipAddress).toString());
		map.put("ip", ipAddress);
		map.put("os", "0");
		// The pair count is written before the pairs, so it must equal the number of pairs written
		// below: three here. Hashtable enumeration order is unspecified, so the receiver must
		// match keys by name and not by position.
		msg.putInt(map.size());
		Enumeration key = map.keys();
		for (; key.hasMoreElements();) {
			// Values are cast back to String, so GameWorld.buildVersion must be a String or this
			// throws ClassCastException.
			String realKey = (String) key.nextElement();
			String value = (String) map.get(realKey);
			msg.putString(realKey);
			msg.putString(value);
		}
		return msg;
	}

	public static Message createPayInfoZhiFuBao(int item_id) {
		Message msg = new Message(11030);
		msg.putInt(item_id);
		return msg;
	}

	public static Message createPetChangeName(short srvId, String name) {
		Message message = new Message(15511);
		message.putShort(srvId);
		message.putString(name);
		return message;
	}

	public static Message createPetInfoMsg(int opCode, Object[] infos) {
		if (infos == null)
			return null;
		Message message = new Message(15512);
		message.putByte((byte) opCode);
		// The payload after the opcode depends on it: 3 sends a long and a short, 2 a long, 1 and
		// 5 an int and a short, 4 an int. Any other opcode sends the opcode alone. The infos
		// entries must be exactly Long, Short or Integer as listed, or the cast throws.
		switch (opCode) {
		case 3:
			message.putLong(((Long) infos[0]).longValue());
			message.putShort(((Short) infos[1]).shortValue());
			break;
		case 2:
			message.putLong(((Long) infos[0]).longValue());
			break;
		case 1:
		case 5:
			message.putInt(((Integer) infos[0]).intValue());
			message.putShort(((Short) infos[1]).shortValue());
			break;
		case 4:
			message.putInt(((Integer) infos[0]).intValue());
		}
		return message;
	}

	public static Message createPetSeeMsg(short srvId) {
		Message msg = new Message(15502);
		msg.putShort(srvId);
		return msg;
	}

	public static Message createPhotoAlbumsMsg(int uid) {
		Message msg = new Message(11019);
		msg.putInt(uid);
		return msg;
	}

	public static Message createPhotoCommentListMsg(int pic_id, int start_pos,
			int uid) {
		Message msg = new Message(5);
		msg.putInt(pic_id);
		// The uid goes out before the start position, the reverse of the parameter order.
		// start_pos is narrowed to a short.
		msg.putInt(uid);
		msg.putShort((short) start_pos);
		msg.putBoolean(true);
		msg.putInt(350524);
		return msg;
	}

	public static Message createPhotoContentMsg(int pic_id, String content) {
		Message msg = new Message(11017);
		msg.putInt(pic_id);
		msg.putString(content);
		return msg;
	}

	public static Message createPhotoDel(int pic_id) {
		Message msg = new Message(11015);
		msg.putInt(pic_id);
		return msg;
	}

	public static Message createPhotoLoveMsg(int pic_id, boolean isUp) {
		Message msg = new Message(11018);
		msg.putInt(pic_id);
		msg.putBoolean(isUp);
		return msg;
	}

	public static Message createPhotoUpDownMsg(int pic_id, byte kind) {
		Message msg = new Message(11016);
		msg.putInt(pic_id);
		msg.putByte(kind);
		return msg;
	}

	public static Message createPhotoUpLoad(byte pc, int pict) {
		Player player = GameWorld.myPlayer;
		// Returns null when no local player exists yet, since the id, name and sex are read from
		// it.
		if (player == null)
			return null;
		Message msg = new Message(1);
		msg.putInt(player.getId());
		msg.putString(player.getName());
		msg.putByte(player.getSex());
		msg.putByte(pc);
		msg.putInt(pict);
		msg.putShort(ServerInfo.lastLoginLineId);
		return msg;
	}

	public static Message createPhotoView(int pic_id) {
		Message msg = new Message(4);
		msg.putInt(pic_id);
		return msg;
	}

	public static Message createPhotoViewList(int pict, boolean start_pos) {
		Message msg = new Message(3);
		msg.putInt(pict);
		msg.putBoolean(start_pos);
		return msg;
	}

	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos) {
		// Defaults to isAdd false.
		return createPlayerBagMessage(bagType, cmdType, item, indexPos, false);
	}

	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos, boolean isAdd) {
		// Defaults to an item count of 1, which is only written for command 8.
		return createPlayerBagMessage(bagType, cmdType, item, indexPos, isAdd,
				1);
	}

	public static Message createPlayerBagMessage(byte bagType, byte cmdType,
			Item item, short indexPos, boolean isAdd, int itemCount) {
		// A null item yields null instead of a message.
		if (item == null)
			return null;
		Message msg = new Message(12001);
		msg.putByte(bagType);
		msg.putByte(cmdType);
		// Only one extra field follows the slot, picked by cmdType. 1 sends indexPos as a byte, 4
		// the item id, 6 indexPos as a short. Other commands send indexPos as a short only for
		// items a pet can use, and nothing for the rest.
		msg.putShort(item.slotPos);
		if (cmdType == 1)
			msg.putByte((byte) indexPos);
		else if (cmdType == 4)
			msg.putInt(item.id);
		else if (cmdType == 6)
			msg.putShort(indexPos);
		else if (item.isPetCanUseItem())
			msg.putShort(indexPos);
		msg.putBoolean(isAdd);
		// Only command 8 carries an item count; for every other command the itemCount argument is
		// ignored.
		if (cmdType == 8)
			msg.putInt(itemCount);
		return msg;
	}

	public static Message createPlayerCardGenerateMsg(short un, byte wa, byte len, String str) {
		Message msg = new Message(11021);
		msg.putShort(un);
		msg.putByte(wa);
		msg.putByte(len);
		msg.putString(str);
		return msg;
	}

	public static Message createPlayerCardViewMsg(int cardId) {
		Message msg = new Message(11022);
		msg.putInt(cardId);
		return msg;
	}

	public static Message createPlayerEnchantShopEndMsg() {
		return new Message(11523);
	}

	public static Message createPlayerEnchantShopItemListMsg(int type) {
		Message message = new Message(11525);
		message.putInt(type);
		return message;
	}

	public static Message createPlayerEnchantShopRecordMsg() {
		return new Message(11526);
	}

	public static Message createPlayerEnchantShopStartMsg(String name,
			Vector itemList) {
		if (itemList == null || itemList.size() < 0)
			return null;
		Player player = GameWorld.myPlayer;
		// This check never rejects anything, since a size is never negative; an empty list passes
		// and produces a shop with a count of zero.
		if (player == null)
			return null;
		int needEnchant = 0;
		// Every entry must be a ShopItem, or the whole message is dropped with null. This is what
		// keeps the unchecked cast in the second loop below from failing. The cost is each item's
		// powerValue1 times its quantity, so 5 x 3 plus 2 x 4 needs 23 points.
		for (int i = 0; i < itemList.size(); i++) {
			Item item = (Item) itemList.elementAt(i);
			if (!(item instanceof ShopItem))
				return null;
			ShopItem shopItem = (ShopItem) item;
			if (shopItem != null)
				needEnchant += shopItem.powerValue1 * shopItem.quantity;
		}

		// If the player lacks the points, an alert is shown and nothing is sent; callers must
		// treat null as "do not send".
		if (needEnchant > player.getEnchantValue()) {
			UIHandler.alertMessage("Bày sạp thất bại! Điểm Phụ Ma không đủ.");
			return null;
		}
		Message msg = new Message(11522);
		msg.putString(name);
		// The balance left after paying for the shop is sent, not the cost itself: 100 points
		// minus 23 needed sends 77.
		msg.putInt(player.getEnchantValue() - needEnchant);
		// The item count goes out as one byte, so the list must hold at most 127 items. The loop
		// uses the same narrowed count, so the number of entries written always matches the count
		// field.
		byte count = (byte) itemList.size();
		msg.putByte(count);
		for (int i = 0; i < count; i++) {
			ShopItem shopItem = (ShopItem) itemList.elementAt(i);
			if (shopItem == null)
				return null;
			msg.putInt(shopItem.id);
			msg.putByte((byte) shopItem.quantity);
			msg.putShort(shopItem.slotPos);
			msg.putInt(shopItem.money1);
			msg.putInt(shopItem.money3);
		}

		return msg;
	}

	public static Message createPlayerEnterMsg(int pdClient, String name) {
		int settingFlag = GameStore.getLoginSetting();
		// The empty string and the fixed byte 2 fill fields between the setting flag and the name;
		// the field order must match what the receiver reads.
		Message msg = new Message(2);
		msg.putInt(pdClient);
		msg.putInt(5308478);
		msg.putInt(settingFlag);
		msg.putString("");
		msg.putByte((byte) 2);
		msg.putString(name);
		String phoneNum = Tool.getgetDeviceId();
		String solNum = Tool.getPhone();
		msg.putString(phoneNum);
		msg.putString(solNum);
		return msg;
	}

	public static Message createPlayerEvent(int event, byte isLogin) {
		Message message = new Message(10508);
		message.putInt(event);
		message.putByte(isLogin);
		return message;
	}

	public static Message createPlayerLoginOutMsg(byte how) {
		Message msg = new Message(3);
		msg.putByte(how);
		return msg;
	}

	public static Message createPlayerMaxVIPMsg() {
		Message message = new Message(12052);
		return message;
	}

	public static Message createPlayerSee(int uid) {
		Message message = new Message(13532);
		message.putInt(uid);
		return message;
	}

	public static Message createPlayerShopBuyMsg(int uid, Item item) {
		if (item == null)
			return null;
		Message msg = new Message(12011);
		msg.putInt(uid);
		msg.putShort(item.slotPos);
		// The quantity is sent as one byte, so purchases above 127 wrap negative.
		msg.putByte((byte) item.quantity);
		msg.putInt(item.id);
		return msg;
	}

	public static Message createPlayerShopEndMsg() {
		return new Message(12008);
	}

	public static Message createPlayerShopItemListMsg(int uid) {
		Message message = new Message(12010);
		message.putInt(uid);
		return message;
	}

	public static Message createPlayerShopRecordMsg() {
		return new Message(12012);
	}

	public static Message createPlayerShopStartMsg(String name, Vector itemList) {
		if (itemList == null || itemList.size() < 0)
			return null;
		Message msg = new Message(12007);
		msg.putString(name);
		// The count is a single byte here too, so the list holds at most 127 items. Unlike the
		// enchant shop, entries are not type-checked first, so a non-ShopItem element throws
		// ClassCastException in the cast below; a null element drops the message.
		byte count = (byte) itemList.size();
		msg.putByte(count);
		for (int i = 0; i < count; i++) {
			ShopItem shopItem = (ShopItem) itemList.elementAt(i);
			if (shopItem == null)
				return null;
			msg.putInt(shopItem.id);
			msg.putByte((byte) shopItem.quantity);
			msg.putShort(shopItem.slotPos);
			msg.putInt(shopItem.money1);
			msg.putInt(shopItem.money3);
		}

		return msg;
	}

	public static Message createQQPay(int item_id) {
		Message msg = new Message(11032);
		msg.putInt(item_id);
		return msg;
	}

	public static Message createQiHooPay(int item_id) {
		Message msg = new Message(11090);
		msg.putInt(item_id);
		msg.putByte((byte) 0);
		return msg;
	}

	public static Message createRelationAdd(byte isFriend, byte how, int pdUser,
			String name, String firstName) {
		Message msg = new Message(13530);
		msg.putByte(isFriend);
		msg.putByte(how);
		// Which identifier is sent depends on how: 1 sends the int id, 2 the name, 3 the
		// firstName. Any other value sends nothing after the two leading bytes.
		switch (how) {
		case 1:
			msg.putInt(pdUser);
			break;
		case 2:
			msg.putString(name);
			break;
		case 3:
			msg.putString(firstName);
		}
		return msg;
	}

	public static Message createRelationAddById(byte isFriend, int user) {
		// The unused name arguments are null; they are never written for mode 1.
		return createRelationAdd(isFriend, (byte) 1, user, null, null);
	}

	public static Message createRelationAddByName(byte isFriend, String pktN) {
		// The -1 id is a filler; mode 2 writes only the name.
		return createRelationAdd(isFriend, (byte) 2, -1, pktN, null);
	}

	public static Message createRelationAddByUid(byte isFriend, String head) {
		return createRelationAdd(isFriend, (byte) 3, -1, null, head);
	}

	public static Message createRelationAddMaster(int pidUser) {
		Message message = new Message(13536);
		message.putInt(pidUser);
		return message;
	}

	public static Message createRelationDel(byte ishFriend, int user) {
		Message message = new Message(13531);
		message.putByte(ishFriend);
		message.putInt(user);
		return message;
	}

	public static Message createRelationDelMaster(int user) {
		Message message = new Message(13537);
		message.putInt(user);
		return message;
	}

	public static Message createRelationFly(int pidUser) {
		Message message = new Message(13533);
		message.putInt(pidUser);
		message.putInt(64);
		return message;
	}

	public static Message createRelationList(byte isFriend, byte isPage,
			short turnPage) {
		Message msg = new Message(13529);
		msg.putByte(isFriend);
		msg.putByte(isPage);
		msg.putShort(turnPage);
		return msg;
	}

	public static Message createRelationTutorList() {
		Message msg = new Message(11163);
		return msg;
	}

	public static Message createResetPassword(String name, String password) {
		Message msg = new Message(5009);
		msg.putString(name);
		msg.putString(password);
		return msg;
	}

	public static Message createSelectPayType(byte rawData) {
		Message message = new Message(17002);
		message.putByte(rawData);
		return message;
	}

	public static Message createSelfLeaveTeamMsg() {
		return new Message(13507);
	}

	public static Message createSendLuckMoney(int remainType, int serviceFee,
			int currency, int num, String blessing) {
		Message msg = new Message(13558);
		// The leading byte is fixed at 1. The amounts are narrowed, so serviceFee, currency and
		// num must each fit a byte and remainType a short.
		msg.putByte((byte) 1);
		msg.putShort((short) remainType);
		msg.putByte((byte) serviceFee);
		msg.putByte((byte) currency);
		msg.putByte((byte) num);
		msg.putString(blessing);
		return msg;
	}

	public static Message createSetRebornMapMsg(int mapId) {
		Message message = new Message(10517);
		message.putShort((short) mapId);
		return message;
	}

	public static Message createSetTeamMsg(byte opCode, int infos) {
		Message msg = new Message(13506);
		msg.putByte(opCode);
		// The payload size depends on opCode: 1 narrows infos to one byte, 2 and 4 send it as an
		// int. Other opcodes send the opcode only.
		switch (opCode) {
		case 2:
			msg.putInt(infos);
			break;
		case 1:
			msg.putByte((byte) infos);
			break;
		case 4:
			msg.putInt(infos);
		}
		return msg;
	}

	public static Message createSkyArenaRefresh() {
		return new Message(12516);
	}

	public static Message createSoldierApply() {
		return new Message(15054);
	}

	public static Message createSoldierDealApply(int id, boolean isDeal,
			byte type) {
		Message message = new Message(15056);
		message.putInt(id);
		message.putBoolean(isDeal);
		message.putByte(type);
		return message;
	}

	public static Message createSoldierList(int id, int type, int mapId, int mapType) {
		Message message = new Message(15055);
		// Fields go out in a different order than the parameters are declared: mapId, mapType, id,
		// type. Each is narrowed, so mapId, id and type must fit a byte and mapType a short.
		message.putByte((byte) mapId);
		message.putShort((short) mapType);
		message.putByte((byte) id);
		message.putByte((byte) type);
		return message;
	}

	public static Message createSpecialCodeMsg(String value) {
		Message msg = new Message(16006);
		msg.putString(value);
		return msg;
	}

	public static Message createStorageListMsg() {
		return new Message(12017);
	}

	public static Message createStorageOperateMsg(int cmd, int indexPos) {
		Message msg = new Message(12018);
		msg.putByte((byte) cmd);
		msg.putShort((short) indexPos);
		return msg;
	}

	public static Message createSystemHeartMsg() {
		Message msg = new Message(16001);
		// The map id is narrowed to a short.
		msg.putShort((short) GameWorld.getCurMapID());
		return msg;
	}

	public static Message createTaskAbandonMsg(short tid) {
		Message msg = new Message(14504);
		msg.putShort(tid);
		return msg;
	}

	public static Message createTaskDeliverMsg(short tid, short npcID, int itemID) {
		Message msg = new Message(14503);
		msg.putShort(tid);
		msg.putShort(npcID);
		msg.putInt(itemID);
		return msg;
	}

	public static Message createTaskOffLineActivateMsg(int npcID) {
		Message msg = new Message(14513);
		msg.putShort((short) npcID);
		return msg;
	}

	public static Message createTaskOffLineListMsg() {
		Message msg = new Message(14512);
		return msg;
	}

	public static Message createTastAcceptMsg(short tskID, short npcID) {
		Message msg = new Message(14502);
		msg.putShort(tskID);
		msg.putShort(npcID);
		return msg;
	}

	public static Message createTeamBossFight(int type) {
		Message message = new Message(14520);
		message.putByte((byte) type);
		return message;
	}

	public static Message createTeamBossNotFight() {
		return new Message(14524);
	}

	public static Message createTeamBossQuit() {
		return new Message(14522);
	}

	public static Message createTeamBossRefresh() {
		return new Message(14519);
	}

	public static Message createTeamBossStart() {
		return new Message(14518);
	}

	public static Message createUCPayInfoList() {
		Message message = new Message(11067);
		message.putByte((byte) 2);
		return message;
	}

	/**
	 * This one-argument form uses a different message type from the three-argument overload below;
	 * the two are not interchangeable.
	 */
	public static Message createUCPay_Android(int amount) {
		Message message = new Message(11072);
		message.putInt(amount);
		return message;
	}

	public static Message createUCPay_Android(int item_id, String desc,
			int price) {
		Message msg = new Message(11066);
		msg.putInt(item_id);
		msg.putString(desc);
		msg.putInt(price);
		return msg;
	}

	public static Message createUCPay_Java(int item_id) {
		Message message = new Message(11081);
		message.putInt(item_id);
		return message;
	}

	public static Message createUserLoginMsg(String pd, String UD) {
		Message msg = new Message(5002);
		msg.putString(pd);
		msg.putString(UD);
		msg.putString("203.0.113.10");
		msg.putString("Android");
		msg.putString(GameWorld.handset);
		return msg;
	}

	public static Message createUserRegisterMsg(String firstName,
			String name, String password, String key, String logoLabel,
			int kValue) {
		String emfDevice = Tool.getgetDeviceId();
		Message msg = new Message(5001);
		msg.putString(firstName);
		msg.putString(name);
		msg.putString(password);
		msg.putString(GameWorld.strImgCreate);
		msg.putString(emfDevice);
		msg.putString(key);
		msg.putString(logoLabel);
		msg.putInt(kValue);
		return msg;
	}

	public static Message createVIPStorageListMsg() {
		return new Message(12024);
	}

	public static Message createVIPStorageOperateMsg(int cmd, int indexPos) {
		Message msg = new Message(12025);
		msg.putByte((byte) cmd);
		msg.putShort((short) indexPos);
		return msg;
	}

	public static Message createWarAnswerInfo() {
		return new Message(15051);
	}

	public static Message createWarBattleList() {
		return new Message(15052);
	}

	public static Message createWarBuildLevel(byte type) {
		Message msg = new Message(15050);
		msg.putByte(type);
		return msg;
	}

	public static Message createWarBuildList() {
		return new Message(15049);
	}
}
