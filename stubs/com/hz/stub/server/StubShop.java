/*
 * Part of the stand-in for the game's server: the NPC shops (goods list 12004, buy 12005, sell
 * 12006) and the compose and enchant shops' goods (11503). Goods are plain fixed data, priced in
 * money3 (money kind 13); what is bought goes into the character's bag and what is sold leaves it
 * (StubItems holds both the bag and the money). Players' stalls: open 12007, close 12008, browse
 * 12010, buy 12011, sales record 12012, with the pushes 12013 (to the seller: an item sold) and
 * 12014 (to the map: a stall opened); enchant stalls of enchant items: open 11522, close 11523,
 * browse 11525, sales record 11526, enchanting the buyer's equipment with one 11524. Replies
 * follow ShopItem.fromBytesShopItem, ShopItem.doItemShopBuyMsg / doPlayerShopListMsg,
 * MsgHandler.processItemShopSell / processPlayerShop*Msg / showPlayerShopRecordMsg and
 * GameWorld.doEnterCombinShop. The trade
 * market: find 13516, buy 13517, put up 13518, take back 13519, own goods 13520 (ShopItem.doGoods*,
 * fromBytesGoodsItem, MsgHandler.processGoodsSell* and processAddItemMsg). Character sale
 * (ListPlayer): the account's characters 11039, on sale 11040, off 11041, the characters on sale
 * 11042, their detail 11049 and their purchase 11048, at the NPC functions 10031 and 10032. Purchase orders on the
 * market: kinds 13528, order 13521, cancel 13522, collect 13523, own orders 13524, the orders
 * 13525, supply 13526 and supply at a quoted price 13527 (ShopItem.doGoodsPurchase*,
 * doGoodsProvideMsg and doGoodsAutoProvideMsg). The points shops (honour, arena, sky arena):
 * goods 12020 and exchange 12021 (GameWorld.doGetIntegralShopList, doIntegralBuy).
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StubShop implements StubArea {

	/** The mall the world panel's shop button opens (UIAction: GameWorld.doBrowseShop(4, null)). */
	static final short MALL = 4;

	/** The shop the client offers when the bag lacks an item it needs (UIHandler, GameWorld). */
	static final short GROCER = 3;

	/** An NPC's ordinary item shop. */
	static final short SMITH = 1;

	/** The client's own shop ids of the storages (GameWorld.doSpecialShop): own and VIP. */
	static final short STORAGE = 10008, VIP_STORAGE = 10037;

	/** The client's own shop id of the repairer (GameWorld.doSpecialShop: all worn equipment). */
	static final short REPAIR = 10001;

	/** Define's compose shop id. */
	static final short COMPOSE = 901;

	/** Define's enchant shop id: a compose shop (GameWorld.doBrowseShop) of enchant items. */
	static final short ENCHANT = 907;

	/** One item offered at a stall: the seller's bag slot, how many, and the price of one. */
	static final class Offer {
		final int id;
		final short slot;
		int quantity;
		final int money1;
		final int money3;

		Offer(int id, short slot, int quantity, int money1, int money3) {
			this.id = id;
			this.slot = slot;
			this.quantity = quantity;
			this.money1 = money1;
			this.money3 = money3;
		}
	}

	/** A sale at a stall, as the seller's record lists it. */
	static final class Sale {
		final String item;
		final int quantity;
		final int money1;
		final int money3;
		final String buyer;

		Sale(String item, int quantity, int money1, int money3, String buyer) {
			this.item = item;
			this.quantity = quantity;
			this.money1 = money1;
			this.money3 = money3;
			this.buyer = buyer;
		}
	}

	/** A character's stall while it is open. */
	static final class Stall {
		final String name;
		final List<Offer> offers = new ArrayList<Offer>();
		final List<Sale> sales = new ArrayList<Sale>();
		/** an enchant stall (kind 1), and the seller's enchant points its sales took */
		boolean enchant;
		int spent;

		Stall(String name) {
			this.name = name;
		}
	}

	/** Open stalls by seller (Actors belong to one StubGame). */
	private static final Map<StubGame.Actor, Stall> STALLS =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, Stall>());

	/** The name of the actor's open stall, or null. */
	static String stallName(StubGame.Actor seller) {
		Stall stall = STALLS.get(seller);
		return stall == null ? null : stall.name;
	}

	/** The kind of the actor's open stall (Model.shoptype): 1 an enchant stall, else 0. */
	static byte stallKind(StubGame.Actor seller) {
		Stall stall = STALLS.get(seller);
		return (byte) (stall != null && stall.enchant ? 1 : 0);
	}

	/** Goods put up on the trade market. */
	static final class Listing {
		final long id;
		final StubGame.Actor seller;
		final StubItems.Kind kind;
		final int quantity;
		final int money1;
		final int money3;
		final long until;

		Listing(long id, StubGame.Actor seller, StubItems.Kind kind, int quantity, int money1, int money3) {
			this.id = id;
			this.seller = seller;
			this.kind = kind;
			this.quantity = quantity;
			this.money1 = money1;
			this.money3 = money3;
			this.until = System.currentTimeMillis() + MARKET_HOURS * 3600000L;
		}
	}

	/** How long goods stay on the market. */
	static final int MARKET_HOURS = 24;

	/** The market's goods, per server (each StubGame has its own). */
	private static final Map<StubGame, List<Listing>> MARKETS =
			Collections.synchronizedMap(new WeakHashMap<StubGame, List<Listing>>());

	private long nextListing = 1;

	/** Characters on sale by their price in money1, and the range of a price (fixed data). */
	private static final Map<StubGame.Actor, Integer> CHARACTER_SALES =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, Integer>());

	static final int CHARACTER_MIN_PRICE = 10, CHARACTER_MAX_PRICE = 99999;

	static List<Listing> market(StubGame game) {
		synchronized (MARKETS) {
			List<Listing> list = MARKETS.get(game);
			if (list == null) {
				list = new ArrayList<Listing>();
				MARKETS.put(game, list);
			}
			return list;
		}
	}

	/** NPC kinds (NPC.NPC_*) that open a shop, a skill teacher's shop and the trade market. */
	static final byte NPC_SHOP = 2, NPC_TEACHER = 7, NPC_TRADE = 9;

	/** An NPC of a map whose dialog offers a shop (its topic), with the shop or teacher id. */
	static final class ShopNpc {
		final int mapId;
		final byte id;
		final byte type;
		final String name;
		final String talk;
		final String topic;
		final short ref;
		final byte gx, gy;

		ShopNpc(int mapId, int id, int type, String name, String talk, String topic, int ref, int gx, int gy) {
			this.mapId = mapId;
			this.id = (byte) id;
			this.type = (byte) type;
			this.name = name;
			this.talk = talk;
			this.topic = topic;
			this.ref = (short) ref;
			this.gx = (byte) gx;
			this.gy = (byte) gy;
		}
	}

	static final ShopNpc[] NPCS = {
			new ShopNpc(1, 20, NPC_SHOP, "Thợ rèn", "Vũ khí, áo giáp đều có.", "Mua bán trang bị", SMITH, 13, 13),
			new ShopNpc(1, 30, NPC_SHOP, "Sứ giả quà tặng", "Có giftcode thì đưa ta.", "Đổi giftcode", 10007, 15, 8),
			new ShopNpc(1, 31, NPC_SHOP, "Nguyệt lão", "Se duyên cho đôi lứa.", "Yêu cầu kết hôn", 10017, 7, 11),
			new ShopNpc(1, 32, NPC_SHOP, "Bà mối", "Duyên hết thì đường ai nấy đi.", "Ly hôn", 10018, 14, 11),
			new ShopNpc(1, 33, NPC_SHOP, "Hồng nương", "Ai mong kết hôn thì xem đây.", "Nguyện vọng kết hôn", 12000, 9, 13),
			new ShopNpc(1, 34, NPC_SHOP, "Quân sư", "Việc quân quốc gia.", "Đại doanh", 10014, 6, 8),
			new ShopNpc(1, 35, NPC_SHOP, "Giáo đầu", "Quân phải luyện mới mạnh.", "Diễn tập quốc chiến", 10011, 9, 7),
			new ShopNpc(1, 37, NPC_SHOP, "Sứ giả", "Chiến thư gửi tới quốc gia mi.", "Đáp lời tuyên chiến", 10012, 13, 7),
			new ShopNpc(1, 38, NPC_SHOP, "Tướng quân", "Quốc chiến đã bắt đầu.", "Tham gia quốc chiến", 10013, 7, 9),
			new ShopNpc(1, 39, NPC_SHOP, "Minh chủ", "Các nước liên kết thành thế lực.", "Thế lực", 10015, 5, 12),
			new ShopNpc(1, 40, NPC_SHOP, "Quan hình", "Bại quốc phải chịu phạt.", "Trừng phạt bại quốc", 10016, 13, 12),
			new ShopNpc(1, 43, NPC_SHOP, "Quan kho", "Kho của quốc gia, đổi bằng cống hiến.", "Kho quốc gia", 10009, 11, 10),
			new ShopNpc(1, 60, NPC_SHOP, "Quan lễ", "Quốc gia ban quà cho thần dân.", "Nhận quà quốc gia", 10039, 4, 12),
			new ShopNpc(1, 44, NPC_SHOP, "Quan nhiệm vụ", "Quốc gia giao việc cho thần dân.", "Nhiệm vụ quốc gia", 10003, 12, 9),
			new ShopNpc(1, 21, NPC_SHOP, "Tạp hóa", "Thuốc men đủ loại.", "Mua bán vật phẩm", GROCER, 15, 13),
			new ShopNpc(1, 22, NPC_TEACHER, "Võ sư", "Học võ phải chăm.", "Học kĩ năng", StubItems.SKILL_SHOP, 12, 11),
			new ShopNpc(1, 23, NPC_TRADE, "Người môi giới", "Mua bán giữa người chơi.", "Sở giao dịch", 0, 14, 9),
			new ShopNpc(1, 24, NPC_SHOP, "Thợ hợp thành", "Ghép đá thành đồ.", "Hợp thành", COMPOSE, 14, 7),
			new ShopNpc(1, 46, NPC_SHOP, "Thầy phụ ma", "Bùa phụ ma làm đồ mạnh thêm.", "Shop VP Phụ Ma", ENCHANT, 10, 13),
			new ShopNpc(1, 25, NPC_SHOP, "Thủ kho", "Gửi đồ nhớ lấy lại.", "Mở kho", STORAGE, 8, 12),
			new ShopNpc(1, 26, NPC_SHOP, "Thủ kho VIP", "Kho riêng của VIP.", "Mở kho VIP", VIP_STORAGE, 8, 8),
			new ShopNpc(1, 28, NPC_SHOP, "Thợ sửa", "Đồ hỏng mang lại đây.", "Sửa trang bị", REPAIR, 11, 12),
			new ShopNpc(1, 29, NPC_SHOP, "Thợ lò", "Lò luyện ra đồ tốt.", "Lò luyện", StubItems.FURNACE_SHOP, 12, 13),
			new ShopNpc(1, 27, NPC_SHOP, "Quản lý dụng binh", "Dụng binh giỏi, giá phải chăng.", "Thuê dụng binh", StubPets.SOLDIER_SHOP, 6, 13),
			new ShopNpc(1, 45, NPC_SHOP, "Thợ ghép thú", "Ghép trân thú thành loài mạnh hơn.", "Hợp thành trân thú", StubPets.PET_SHOP, 13, 10),
			new ShopNpc(1, 36, NPC_SHOP, "Quản lý đấu trường", "Đấu trường mở cả ngày.", "Vào đấu trường", 10033, 11, 9),
			new ShopNpc(1, 41, NPC_SHOP, "Quản lý đấu đội", "Đấu đội tìm đối thủ cùng đấu đội.", "Vào đấu trường đội", 10034, 9, 11),
			new ShopNpc(1, 42, NPC_SHOP, "Sứ giả phó bản", "Phó bản đoàn đội đang mở.", "Vào phó bản đoàn đội", 10019, 9, 9),
			new ShopNpc(1, 70, NPC_SHOP, "Người bán nhân vật", "Nhân vật không dùng thì bán đi.", "Bán nhân vật", 10031, 10, 12),
			new ShopNpc(1, 71, NPC_SHOP, "Người mua nhân vật", "Nhân vật đang bán đều ở đây.", "Mua nhân vật", 10032, 8, 10),
			new ShopNpc(1, 72, NPC_SHOP, "Quan vinh dự", "Điểm vinh dự đổi lấy bảo vật.", "Đổi điểm vinh dự", 902, 14, 13),
			new ShopNpc(1, 73, NPC_SHOP, "Chủ trò chơi", "Chơi trò nhỏ nhận thưởng.", "Chơi trò chơi", StubMiniGames.SHOP, 11, 7) };

	/** How many of the map's NPCs are these (StubWorld.npcList counts them in). */
	static int npcCount(int mapId) {
		int n = 0;
		for (ShopNpc npc : NPCS) {
			if (npc.mapId == mapId) {
				n++;
			}
		}
		return n;
	}

	/** The map's shop NPCs in the NPC list, as NPC.fromBytes reads them. */
	static void writeNpcs(DataOutputStream out, int mapId) throws IOException {
		for (ShopNpc npc : NPCS) {
			if (npc.mapId != mapId) {
				continue;
			}
			out.writeByte(0); // no sign
			out.writeByte(npc.id);
			out.writeByte(0); // mission group
			out.writeByte(npc.type);
			out.writeShort(StubWorld.NPC_SPRITE);
			out.writeShort(0); // no business icon
			out.writeUTF(npc.name);
			out.writeUTF(""); // no greeting in passing
			out.writeUTF(npc.talk);
			out.writeByte(StubWorld.NPC_SHOWN);
			out.writeByte(2); // facing down
			out.writeByte(npc.gx);
			out.writeByte(npc.gy);
			out.writeByte(0); // does not wander
			out.writeByte(0);
			out.writeUTF(npc.topic);
			if (npc.type != NPC_TRADE) {
				out.writeShort(npc.ref);
			}
		}
	}

	/** The id the client gives every pet item (Item.fromBytesAtts2), by which it asks for a pet. */
	static final int PET_ITEM_ID = 24;

	/** The id the client knows an item of this kind by. */
	static int clientId(StubItems.Kind k) {
		return k.type == 32 ? PET_ITEM_ID : k.id;
	}

	/** Goods of each ordinary shop. */
	static StubItems.Kind[] goods(short shop) {
		switch (shop) {
		case MALL:
		case GROCER:
			return new StubItems.Kind[] { StubItems.RED_POTION, StubItems.BLUE_POTION, StubItems.RUBY, StubItems.STAR_TICKET,
					StubItems.PET, StubPets.PET_FOOD, StubPets.PET_BOX, StubPets.MOUNT_BOX, StubItems.FORMATION_BOOK,
					StubItems.EXP_PILL, StubItemUses.SKILL_BOOK, StubItemUses.SEAL_BOOK, StubItemUses.COLOR_BOX,
					StubItemUses.CARD, StubItems.FIREWOOD };
		case SMITH:
			return new StubItems.Kind[] { StubItems.SWORD, StubItems.ROBE, StubItems.CAP, StubItems.UPGRADE_SWORD,
					StubItems.UPGRADE_STONE };
		default:
			return null;
		}
	}

	/** What the shop pays for an item sold to it: half its price. */
	static int buyBack(StubItems.Kind k) {
		return k.price / 2;
	}

	@Override
	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		switch (req.getType()) {
		case 12004:
			list(s, req);
			return true;
		case 12005:
			buy(s, req);
			return true;
		case 12006:
			sell(s, req);
			return true;
		case 11503:
			compose(s, req);
			return true;
		case 12036:
			autoSellList(s);
			return true;
		case 12037:
			autoSell(s, req);
			return true;
		case 12007:
		case 11522:
			openStall(game, s, req);
			return true;
		case 12008:
		case 11523:
			closeStall(s, req.getType());
			return true;
		case 12010:
		case 11525:
			browseStall(game, s, req);
			return true;
		case 11524:
			enchantAtStall(game, s, req);
			return true;
		case 12011:
			buyAtStall(game, s, req);
			return true;
		case 13516:
			find(game, s, req);
			return true;
		case 13517:
			buyGoods(game, s, req);
			return true;
		case 13518:
			putUp(game, s, req);
			return true;
		case 13519:
			takeBack(game, s, req);
			return true;
		case 13520: {
			List<Listing> own = new ArrayList<Listing>();
			for (Listing l : market(game)) {
				if (l.seller == s.actor) {
					own.add(l);
				}
			}
			Message m = new Message(13520);
			m.putByte((byte) own.size());
			for (Listing l : own) {
				putGoods(m, l);
			}
			s.send(m);
			return true;
		}
		case 11039:
			ownCharacters(s);
			return true;
		case 11040:
			sellCharacter(s, req);
			return true;
		case 11041:
			cancelCharacterSale(s, req);
			return true;
		case 11042:
			charactersOnSale(game, req, s);
			return true;
		case 11048:
			buyCharacter(game, s, req);
			return true;
		case 11049:
			characterDetail(game, s, req);
			return true;
		case 13521:
			submitOrder(game, s, req);
			return true;
		case 13522:
			cancelOrder(game, s, req);
			return true;
		case 13523:
			collectOrder(game, s, req);
			return true;
		case 13524:
			ownOrders(game, s);
			return true;
		case 13525:
			orderList(game, s, req);
			return true;
		case 13526:
			supplyOrder(game, s, req);
			return true;
		case 12020:
			pointGoods(s, req);
			return true;
		case 12021:
			pointBuy(s, req);
			return true;
		case 13527:
			autoSupply(game, s, req);
			return true;
		case 13528:
			orderKinds(s, req);
			return true;
		case 12012:
		case 11526: {
			// the sales record; an enchant stall's (11526) ends with the enchant points its sales took
			Stall st = STALLS.get(s.actor);
			Message m = new Message(req.getType());
			putRecord(m, st);
			if (req.getType() == 11526) {
				m.putInt(st == null ? 0 : st.spent);
			}
			s.send(m);
			return true;
		}
		}
		return false;
	}

	/** 12004 {short shop}: {byte 0, byte n, n x {item template, 3 x int price, byte status, short maxBuy, short stock, byte hot}}. */
	private void list(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		StubItems.Kind[] goods = goods(shop);
		if (goods == null) {
			s.send(StubItems.refuse(12004, "Tiệm này chưa mở cửa"));
			return;
		}
		Message m = new Message(12004);
		m.putByte((byte) 0);
		m.putByte((byte) goods.length);
		for (StubItems.Kind k : goods) {
			StubItems.putKind(m, k);
			m.putInt(0); // money1
			m.putInt(0); // money2
			m.putInt(k.price); // money3
			m.putByte((byte) 0); // status
			m.putShort((short) -1); // no buying limit
			m.putShort((short) -1); // stock without end
			m.putByte((byte) 0); // neither hot nor new
		}
		s.send(m);
	}

	/**
	 * 12005 {short shop, int itemId, byte count, bool countryShop, [3 x int]}: the goods go into
	 * the bag for count x price in money3. Reply {byte 0, int itemId, short 0, byte count, 3 x int
	 * money, short maxBuy, short stock}, or {byte -1, str} when the shop has no such goods, the
	 * money is short or the bag is full.
	 */
	private void buy(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		int id = req.getInt();
		int count = req.getByte();
		StubItems.Kind kind = null;
		StubItems.Kind[] goods = goods(shop);
		for (int i = 0; goods != null && i < goods.length; i++) {
			if (clientId(goods[i]) == id) {
				kind = goods[i];
			}
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			if (kind == null || count <= 0) {
				s.send(StubItems.refuse(12005, "Tiệm không bán vật phẩm này"));
				return;
			}
			if (h.money3 < kind.price * count) {
				s.send(StubItems.refuse(12005, "Tiền không đủ"));
				return;
			}
			int left = count;
			while (left > 0) {
				int n = kind.stackNum > 1 ? Math.min(left, kind.stackNum) : 1;
				if (StubItems.place(h, kind, n) < 0) {
					break;
				}
				left -= n;
			}
			if (left == count) {
				s.send(StubItems.refuse(12005, "Túi đã đầy"));
				return;
			}
			int bought = count - left;
			h.money3 -= kind.price * bought;
			Message m = new Message(12005);
			m.putByte((byte) 0);
			m.putInt(id);
			m.putShort((short) 0);
			m.putByte((byte) bought);
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			m.putShort((short) -1);
			m.putShort((short) -1);
			s.send(m);
		}
	}

	/**
	 * 12006 {short shop, int itemId, short bagSlot, byte count} (as ShopItem.doItemshopSellMsg
	 * fills it): the items leave the bag for half their price; reply {byte 0, int money3}.
	 */
	private void sell(StubGame.Session s, Message req) throws IOException {
		req.getShort();
		int id = req.getInt();
		int pos = req.getShort();
		int count = req.getByte();
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			StubItems.Stack st = h.slots.get(pos);
			if (st == null || st.kind.id != id || pos < com.hz.core.PlayerBag.BAG_START
					|| !StubItems.take(h, pos, count)) {
				s.send(StubItems.refuse(12006, "Không có vật phẩm này để bán"));
				return;
			}
			h.money3 += buyBack(st.kind) * count;
			Message m = new Message(12006);
			m.putByte((byte) 0);
			m.putInt(h.money3);
			s.send(m);
		}
	}

	/**
	 * 11503 {short shop}: the compose shop's recipes (GameWorld.doEnterCombinShop): {byte 0, byte
	 * n, n x {item template, byte moneyKind, int price, byte m, m x {str name, byte grade, int
	 * count, int itemId}, int combine item, byte combineType}}. Its one recipe makes a sword of two
	 * rubies; its combine item is the sword, so the client names the bag's sword, and one that was
	 * combined before is combined again (ShopItem.isCombin_AtoA). The enchant shop's one makes an
	 * enchant item of nothing but its price; its goods carry {byte enchantType, int enchantNeed}
	 * before the combine type.
	 */
	private void compose(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		if (shop != COMPOSE && shop != ENCHANT) {
			s.send(StubItems.refuse(11503, "Tiệm này chưa mở cửa"));
			return;
		}
		Message m = new Message(11503);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		if (shop == ENCHANT) {
			StubItems.putKind(m, StubItems.ENCHANT_CHARM);
			m.putByte((byte) StubItems.MONEY3);
			m.putInt(StubItems.ENCHANT_CHARM.price);
			m.putByte((byte) 0); // nothing to combine
			m.putInt(0); // recipe id
			m.putByte((byte) 0); // enchant type: no note of enchant points (121 has one)
			m.putInt(0); // enchant need
			m.putByte((byte) 0); // combine type
			s.send(m);
			return;
		}
		StubItems.putKind(m, StubItems.SWORD);
		m.putByte((byte) StubItems.MONEY3);
		m.putInt(10);
		m.putByte((byte) 1);
		m.putString(StubItems.RUBY.name);
		m.putByte(StubItems.RUBY.grade);
		m.putInt(2);
		m.putInt(StubItems.RUBY.id);
		m.putInt(StubItems.SWORD.id); // the item combined again
		m.putByte((byte) 0); // combine type
		s.send(m);
	}

	static StubGame.Session sessionOf(StubGame game, int actorId) {
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == actorId) {
				return o;
			}
		}
		return null;
	}

	/**
	 * 12007 {str name, byte n, n x {int itemId, byte count, short bagSlot, int money1, int
	 * money3}}: opens the stall with items of the seller's own bag; the players on the map get
	 * 12014 {int id, str name, byte kind 0}. 11522 {str name, int points left, the same} opens an
	 * enchant stall (kind 1) of enchant items, whose value in enchant points the seller must hold.
	 */
	private void openStall(StubGame game, StubGame.Session s, Message req) throws IOException {
		int type = req.getType();
		Stall stall = new Stall(req.getString());
		stall.enchant = type == 11522;
		if (stall.enchant) {
			req.getInt(); // the points the client counts left: the stand-in counts them itself
		}
		int n = req.getByte();
		int points = 0;
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			for (int i = 0; i < n; i++) {
				int id = req.getInt();
				int count = req.getByte();
				short slot = req.getShort();
				int money1 = req.getInt();
				int money3 = req.getInt();
				StubItems.Stack st = h.slots.get((int) slot);
				if (st == null || st.kind.id != id || count <= 0 || count > st.quantity || money1 < 0 || money3 < 0
						|| stall.enchant && st.kind.power != 181) {
					s.send(StubItems.refuse(type, "Vật phẩm bày bán không hợp lệ"));
					return;
				}
				stall.offers.add(new Offer(id, slot, count, money1, money3));
				points += st.kind.value * count;
			}
			if (stall.enchant && points > h.enchant) {
				s.send(StubItems.refuse(type, "Bày sạp thất bại! Điểm Phụ Ma không đủ."));
				return;
			}
		}
		if (stall.offers.isEmpty() || stall.name.trim().length() == 0) {
			s.send(StubItems.refuse(type, "Chưa có tên tiệm hoặc vật phẩm bày bán"));
			return;
		}
		STALLS.put(s.actor, stall);
		Message m = new Message(type);
		m.putByte((byte) 0);
		s.send(m);
		for (StubGame.Session o : game.inWorld()) {
			if (o != s && o.actor.mapId == s.actor.mapId) {
				Message push = new Message(12014);
				push.putInt(s.actor.id);
				push.putString(stall.name);
				push.putByte(stallKind(s.actor));
				o.send(push);
			}
		}
	}

	/** The sales record: {short n, n x {str item, byte count, int money1, int money3, str buyer, str shop}}. */
	private static void putRecord(Message m, Stall stall) {
		List<Sale> sales = stall == null ? Collections.<Sale>emptyList() : stall.sales;
		m.putShort((short) sales.size());
		for (Sale sale : sales) {
			m.putString(sale.item);
			m.putByte((byte) sale.quantity);
			m.putInt(sale.money1);
			m.putInt(sale.money3);
			m.putString(sale.buyer);
			m.putString(stall.name);
		}
	}

	/**
	 * 12008: closes the stall; reply {byte 0, int money1, int money3, sales record}; 11523 an
	 * enchant stall, whose reply ends with int the enchant points its sales took.
	 */
	private void closeStall(StubGame.Session s, int type) throws IOException {
		Stall stall = STALLS.remove(s.actor);
		if (stall == null) {
			s.send(StubItems.refuse(type, "Mi chưa bày bán"));
			return;
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(type);
		m.putByte((byte) 0);
		m.putInt(h.money1);
		m.putInt(h.money3);
		putRecord(m, stall);
		if (type == 11523) {
			m.putInt(stall.spent);
		}
		s.send(m);
	}

	/**
	 * 12010 {int sellerId}: {str name, byte n, n x {item at its slot, byte count, int money1, int
	 * money3}}; 11525 the same of an enchant stall.
	 */
	private void browseStall(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Session seller = sessionOf(game, req.getInt());
		Stall stall = seller == null ? null : STALLS.get(seller.actor);
		Message m = new Message(req.getType());
		if (stall == null) {
			// an empty stall: the client shows nothing more
			m.putString("");
			m.putByte((byte) 0);
			s.send(m);
			return;
		}
		StubItems.Holdings h = StubItems.of(seller.actor);
		synchronized (h) {
			m.putString(stall.name);
			m.putByte((byte) stall.offers.size());
			for (Offer o : stall.offers) {
				StubItems.putItem(m, o.slot, h.slots.get((int) o.slot));
				m.putByte((byte) o.quantity);
				m.putInt(o.money1);
				m.putInt(o.money3);
			}
		}
		s.send(m);
	}

	/**
	 * 12011 {int sellerId, short slot, byte count, int itemId}: the items go from the seller's bag
	 * to the buyer's for count x the prices. Reply to the buyer {byte 0, int money1, int money3};
	 * the seller gets 12013 {short slot, int buyerId, byte count, int money1, int money3, bool
	 * enchant}.
	 */
	private void buyAtStall(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Session seller = sessionOf(game, req.getInt());
		short slot = req.getShort();
		int count = req.getByte();
		int id = req.getInt();
		Stall stall = seller == null ? null : STALLS.get(seller.actor);
		Offer offer = null;
		for (int i = 0; stall != null && i < stall.offers.size(); i++) {
			if (stall.offers.get(i).slot == slot && stall.offers.get(i).id == id) {
				offer = stall.offers.get(i);
			}
		}
		if (offer == null || count <= 0 || count > offer.quantity) {
			s.send(StubItems.refuse(12011, "Vật phẩm này đã bán hết"));
			return;
		}
		StubItems.Holdings buyer = StubItems.of(s.actor);
		StubItems.Holdings owner = StubItems.of(seller.actor);
		int money1 = offer.money1 * count;
		int money3 = offer.money3 * count;
		StubItems.Kind kind = StubItems.kind(id);
		synchronized (buyer) {
			if (buyer.money1 < money1 || buyer.money3 < money3) {
				s.send(StubItems.refuse(12011, "Tiền không đủ"));
				return;
			}
			if (StubItems.place(buyer, kind, count) < 0) {
				s.send(StubItems.refuse(12011, "Túi đã đầy"));
				return;
			}
			buyer.money1 -= money1;
			buyer.money3 -= money3;
		}
		synchronized (owner) {
			StubItems.take(owner, slot, count);
			owner.money1 += money1;
			owner.money3 += money3;
		}
		offer.quantity -= count;
		if (offer.quantity == 0) {
			stall.offers.remove(offer);
		}
		stall.sales.add(new Sale(kind.name, count, money1, money3, s.actor.name));
		Message m = new Message(12011);
		m.putByte((byte) 0);
		m.putInt(buyer.money1);
		m.putInt(buyer.money3);
		s.send(m);
		Message push = new Message(12013);
		push.putShort(slot);
		push.putInt(s.actor.id);
		push.putByte((byte) count);
		push.putInt(money1);
		push.putInt(money3);
		push.putBoolean(false);
		seller.send(push);
	}

	/**
	 * 11524 {int sellerId, short slot, int itemId, short equipment slot, int id}
	 * (Enchant.doEnchantShopBuy): for the offer's prices one enchant item of the seller's stall
	 * enchants the buyer's equipment; the seller spends its value in enchant points. Reply {byte
	 * 0, int money1, int money3, the equipment}; the seller gets 12013 with the points.
	 */
	private void enchantAtStall(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Session seller = sessionOf(game, req.getInt());
		short slot = req.getShort();
		int id = req.getInt();
		int pos = req.getShort();
		int equipId = req.getInt();
		Stall stall = seller == null ? null : STALLS.get(seller.actor);
		Offer offer = null;
		for (int i = 0; stall != null && stall.enchant && i < stall.offers.size(); i++) {
			if (stall.offers.get(i).slot == slot && stall.offers.get(i).id == id) {
				offer = stall.offers.get(i);
			}
		}
		if (offer == null) {
			s.send(StubItems.refuse(11524, "Vật phẩm này đã bán hết"));
			return;
		}
		StubItems.Holdings buyer = StubItems.of(s.actor);
		StubItems.Holdings owner = StubItems.of(seller.actor);
		StubItems.Kind kind = StubItems.kind(id);
		StubItems.Stack eq;
		synchronized (buyer) {
			eq = buyer.slots.get(pos);
			if (eq == null || eq.kind.id != equipId || !eq.kind.equip()) {
				s.send(StubItems.refuse(11524, "Không thể phụ ma trang bị này"));
				return;
			}
			if (buyer.money1 < offer.money1 || buyer.money3 < offer.money3) {
				s.send(StubItems.refuse(11524, "Tiền không đủ"));
				return;
			}
			buyer.money1 -= offer.money1;
			buyer.money3 -= offer.money3;
			StubItems.enchant(eq, kind);
		}
		synchronized (owner) {
			StubItems.take(owner, slot, 1);
			owner.money1 += offer.money1;
			owner.money3 += offer.money3;
			owner.enchant -= kind.value;
		}
		stall.spent += kind.value;
		if (--offer.quantity == 0) {
			stall.offers.remove(offer);
		}
		stall.sales.add(new Sale(kind.name, 1, offer.money1, offer.money3, s.actor.name));
		Message m = new Message(11524);
		m.putByte((byte) 0);
		m.putInt(buyer.money1);
		m.putInt(buyer.money3);
		StubItems.putItem(m, pos, eq);
		s.send(m);
		Message push = new Message(12013);
		push.putShort(slot);
		push.putInt(s.actor.id);
		push.putByte((byte) 1);
		push.putInt(offer.money1);
		push.putInt(offer.money3);
		push.putBoolean(true);
		push.putInt(kind.value);
		seller.send(push);
	}

	/** ShopItem.fromBytesGoodsItem: the item, the goods id, count, money1, money3, time left. */
	static void putGoods(Message m, Listing l) {
		StubItems.Stack st = new StubItems.Stack(l.kind, l.quantity);
		StubItems.putItem(m, -1, st);
		m.putLong(l.id);
		m.putByte((byte) l.quantity);
		m.putInt(l.money1);
		m.putInt(l.money3);
		m.putLong(Math.max(0, l.until - System.currentTimeMillis()));
	}

	/** The item class the market filters by (Item.getItemClass, Define.getGoodsType). */
	static byte itemClass(StubItems.Kind k) {
		if (k.type == 32) {
			return 3;
		}
		if (k.type == 30) {
			return 6;
		}
		if (k.type == 25 || k.type == 29 || k.type == 33) {
			return 5;
		}
		return k.weapon() ? (byte) 1 : k.useItem() ? (byte) 4 : (byte) 2;
	}

	/**
	 * 13516 {byte class, byte type, byte subType, byte level, byte sort, str name, short perPage,
	 * int page (from 1)} (ShopItem.doGoodsSellFindMsg): the goods of that item class (-1 any) whose
	 * name holds the text, a page of them: {int total, short n, n x goods}.
	 */
	private void find(StubGame game, StubGame.Session s, Message req) throws IOException {
		byte itemClass = req.getByte();
		req.getByte();
		req.getByte();
		req.getByte();
		req.getByte();
		String text = req.getString().trim().toLowerCase();
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(0, req.getInt() - 1);
		List<Listing> found = new ArrayList<Listing>();
		for (Listing l : market(game)) {
			if ((itemClass < 0 || itemClass == itemClass(l.kind)) && l.kind.name.toLowerCase().contains(text)) {
				found.add(l);
			}
		}
		Message m = new Message(13516);
		m.putInt(found.size());
		int from = Math.min(found.size(), page * perPage);
		int to = Math.min(found.size(), from + perPage);
		m.putShort((short) (to - from));
		for (Listing l : found.subList(from, to)) {
			putGoods(m, l);
		}
		s.send(m);
	}

	/** processAddItemMsg: one new item, at the slot where the client's bag puts it too. */
	static void putAdded(Message m, int pos, StubItems.Kind k, int quantity) {
		m.putByte((byte) 1);
		m.putByte((byte) 1); // a new item
		m.putByte((byte) quantity);
		m.putByte((byte) pos);
		StubItems.putItem(m, pos, new StubItems.Stack(k, quantity));
	}

	/**
	 * 13518 {short bagSlot, byte moneyKind (11 money1, else money3), int itemId, int price, int
	 * count}: the items leave the bag and go on the market; reply {byte 0}.
	 */
	private void putUp(StubGame game, StubGame.Session s, Message req) throws IOException {
		int pos = req.getShort();
		byte moneyKind = req.getByte();
		int id = req.getInt();
		int price = req.getInt();
		int count = req.getInt();
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			StubItems.Stack st = h.slots.get(pos);
			if (price <= 0) {
				s.send(StubItems.refuse(13518, "Hãy nhập giá bán"));
				return;
			}
			if (st == null || st.kind.id != id || pos < com.hz.core.PlayerBag.BAG_START || !StubItems.take(h, pos, count)) {
				s.send(StubItems.refuse(13518, "Không có vật phẩm này để treo bán"));
				return;
			}
			market(game).add(new Listing(nextListing++, s.actor, st.kind, count, moneyKind == 11 ? price : 0,
					moneyKind == 11 ? 0 : price));
		}
		Message m = new Message(13518);
		m.putByte((byte) 0);
		s.send(m);
	}

	static Listing listing(StubGame game, long id) {
		for (Listing l : market(game)) {
			if (l.id == id) {
				return l;
			}
		}
		return null;
	}

	/**
	 * 13517 {long goodsId}: the buyer pays the price, which goes to the seller (told by 11004 when
	 * online), and gets the items: {byte 0, added items, int money1, int money3}.
	 */
	private void buyGoods(StubGame game, StubGame.Session s, Message req) throws IOException {
		Listing l = listing(game, req.getLong());
		if (l == null) {
			s.send(StubItems.refuse(13517, "Hàng đã được bán"));
			return;
		}
		if (l.seller == s.actor) {
			s.send(StubItems.refuse(13517, "Không thể mua hàng của chính mình"));
			return;
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(13517);
		synchronized (h) {
			if (h.money1 < l.money1 || h.money3 < l.money3) {
				s.send(StubItems.refuse(13517, "Tiền không đủ"));
				return;
			}
			int pos = StubItems.place(h, l.kind, l.quantity);
			if (pos < 0) {
				s.send(StubItems.refuse(13517, "Túi đã đầy"));
				return;
			}
			market(game).remove(l);
			h.money1 -= l.money1;
			h.money3 -= l.money3;
			m.putByte((byte) 0);
			putAdded(m, pos, l.kind, l.quantity);
			m.putInt(h.money1);
			m.putInt(h.money3);
		}
		StubItems.Holdings seller = StubItems.of(l.seller);
		synchronized (seller) {
			seller.money1 += l.money1;
			seller.money3 += l.money3;
		}
		s.send(m);
		StubGame.Session online = sessionOf(game, l.seller.id);
		if (online != null) {
			online.send(moneyAdded(l.money1, l.money3));
		}
	}

	/**
	 * 11004 (MsgHandler.processAttributeUpdateMsg) {byte 1, short 11, int add, short 13, int add}:
	 * the money1 and money3 added.
	 */
	static Message moneyAdded(int money1, int money3) {
		Message m = new Message(11004);
		m.putByte((byte) 1);
		m.putShort((short) 11);
		m.putInt(money1);
		m.putShort((short) StubItems.MONEY3);
		m.putInt(money3);
		return m;
	}

	/** 13519 {long goodsId}: the seller takes own goods back into the bag: {byte 0, added items}. */
	private void takeBack(StubGame game, StubGame.Session s, Message req) throws IOException {
		Listing l = listing(game, req.getLong());
		if (l == null || l.seller != s.actor) {
			s.send(StubItems.refuse(13519, "Không có hàng này"));
			return;
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(13519);
		synchronized (h) {
			int pos = StubItems.place(h, l.kind, l.quantity);
			if (pos < 0) {
				s.send(StubItems.refuse(13519, "Túi đã đầy"));
				return;
			}
			market(game).remove(l);
			m.putByte((byte) 0);
			putAdded(m, pos, l.kind, l.quantity);
		}
		s.send(m);
	}

	/** A character as the sale lists read it: {int id, str name, byte sex, race, job, level, 3 x int icon}. */
	private static void putCharacter(Message m, StubGame.Actor a) {
		m.putInt(a.id);
		m.putString(a.name);
		m.putByte(a.sex);
		m.putByte(a.race);
		m.putByte(a.job);
		m.putByte(a.level);
		m.putInt(a.icon1);
		m.putInt(a.icon2);
		m.putInt(a.icon3);
	}

	/** The character of the session's account with this id, or null. */
	private static StubGame.Actor ownCharacter(StubGame.Session s, int id) {
		for (StubGame.Actor a : s.account.actors) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/**
	 * 11039: the account's characters (ListPlayer.doActorSellList): {byte 0, byte n, n x
	 * {character, bool onSale, [int price]}, int lowest price, int highest price}.
	 */
	private void ownCharacters(StubGame.Session s) throws IOException {
		Message m = new Message(11039);
		m.putByte((byte) 0);
		m.putByte((byte) s.account.actors.size());
		for (StubGame.Actor a : s.account.actors) {
			putCharacter(m, a);
			Integer price = CHARACTER_SALES.get(a);
			m.putBoolean(price != null);
			if (price != null) {
				m.putInt(price);
			}
		}
		m.putInt(CHARACTER_MIN_PRICE);
		m.putInt(CHARACTER_MAX_PRICE);
		s.send(m);
	}

	/** 11040 {int id, int price}: puts an own character, not the one in play, on sale: {byte 0}. */
	private void sellCharacter(StubGame.Session s, Message req) throws IOException {
		StubGame.Actor a = ownCharacter(s, req.getInt());
		int price = req.getInt();
		if (a == null || a == s.actor) {
			s.send(StubItems.refuse(11040, "Không thể bán nhân vật đang chơi"));
			return;
		}
		if (price < CHARACTER_MIN_PRICE || price > CHARACTER_MAX_PRICE) {
			s.send(StubItems.refuse(11040, "Giá bán phải từ " + CHARACTER_MIN_PRICE + " đến " + CHARACTER_MAX_PRICE));
			return;
		}
		CHARACTER_SALES.put(a, price);
		Message m = new Message(11040);
		m.putByte((byte) 0);
		s.send(m);
	}

	/** 11041 {int id}: takes an own character off sale: {byte 0}. */
	private void cancelCharacterSale(StubGame.Session s, Message req) throws IOException {
		StubGame.Actor a = ownCharacter(s, req.getInt());
		if (a == null || CHARACTER_SALES.remove(a) == null) {
			s.send(StubItems.refuse(11041, "Nhân vật này không treo bán"));
			return;
		}
		Message m = new Message(11041);
		m.putByte((byte) 0);
		s.send(m);
	}

	/** The account in the world a character belongs to, or null. */
	private static StubGame.Account owner(StubGame game, StubGame.Actor a) {
		for (StubGame.Session o : game.inWorld()) {
			if (o.account.actors.contains(a)) {
				return o.account;
			}
		}
		return null;
	}

	/** The characters on sale of the accounts in the world. */
	private static List<StubGame.Actor> onSale(StubGame game) {
		List<StubGame.Actor> found = new ArrayList<StubGame.Actor>();
		for (StubGame.Session o : game.inWorld()) {
			for (StubGame.Actor a : o.account.actors) {
				if (CHARACTER_SALES.containsKey(a) && !found.contains(a)) {
					found.add(a);
				}
			}
		}
		return found;
	}

	/**
	 * 11042 {byte search (2 name: str, 3 id: int, else byte job, byte sex, byte order), byte
	 * perPage, short page (from 1)} (ListPlayer.doActorBuy): the characters on sale that match
	 * (-1 any job or sex): {short total, byte n, n x {character, int price, int ownerId}}.
	 */
	private void charactersOnSale(StubGame game, Message req, StubGame.Session s) throws IOException {
		byte search = req.getByte();
		String name = null;
		int id = 0;
		byte job = -1;
		byte sex = -1;
		if (search == 2) {
			name = req.getString().trim().toLowerCase();
		} else if (search == 3) {
			id = req.getInt();
		} else {
			job = req.getByte();
			sex = req.getByte();
			req.getByte();
		}
		int perPage = Math.max(1, req.getByte());
		int page = Math.max(0, req.getShort() - 1);
		List<StubGame.Actor> found = new ArrayList<StubGame.Actor>();
		for (StubGame.Actor a : onSale(game)) {
			if ((name == null || a.name.toLowerCase().contains(name)) && (search != 3 || a.id == id)
					&& (job < 0 || a.job == job) && (sex < 0 || a.sex == sex)) {
				found.add(a);
			}
		}
		int from = Math.min(found.size(), page * perPage);
		int to = Math.min(found.size(), from + perPage);
		Message m = new Message(11042);
		m.putShort((short) found.size());
		m.putByte((byte) (to - from));
		for (StubGame.Actor a : found.subList(from, to)) {
			putCharacter(m, a);
			m.putInt(CHARACTER_SALES.get(a));
			StubGame.Account owner = owner(game, a);
			m.putInt(owner == null || owner.actors.isEmpty() ? 0 : owner.actors.get(0).id);
		}
		s.send(m);
	}

	/**
	 * 11049 {int id, byte what, [short slot for 5]} (ListPlayer.doSeeSellActorInfo): a character
	 * on sale as its buyer may see it; its detail, items, skills and pets (1-4) come together as
	 * the world data's player detail, bag, skills and formations: {byte 0, player, pet,
	 * mercenaries, bool party, bag, skills, byte 0 formations}. Its storages, city and country
	 * are not shown.
	 */
	private void characterDetail(StubGame game, StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		byte what = req.getByte();
		StubGame.Actor a = null;
		for (StubGame.Actor o : onSale(game)) {
			if (o.id == id) {
				a = o;
			}
		}
		if (a == null || what < 1 || what > 4) {
			s.send(StubItems.refuse(11049, "Không xem được thông tin này"));
			return;
		}
		Message m = new Message(11049);
		m.putByte((byte) 0);
		StubRecords.putPlayer(m, a);
		StubPets.putPet(m, a);
		StubPets.putFighting(m, a);
		m.putBoolean(false);
		StubItems.putBag(m, a);
		StubItems.putSkills(m, a);
		m.putByte((byte) 0);
		s.send(m);
	}

	/**
	 * 11048 {int id}: the buyer's account takes the character on sale for its price in money1:
	 * {byte 0, int money1 left}.
	 */
	private void buyCharacter(StubGame game, StubGame.Session s, Message req) throws IOException {
		int id = req.getInt();
		StubGame.Actor bought = null;
		for (StubGame.Actor a : onSale(game)) {
			if (a.id == id) {
				bought = a;
			}
		}
		StubGame.Account owner = bought == null ? null : owner(game, bought);
		if (owner == null) {
			s.send(StubItems.refuse(11048, "Nhân vật này không còn bán"));
			return;
		}
		if (owner == s.account) {
			s.send(StubItems.refuse(11048, "Không thể mua nhân vật của chính mình"));
			return;
		}
		int price = CHARACTER_SALES.get(bought);
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			if (h.money1 < price) {
				s.send(StubItems.refuse(11048, "Vàng không đủ"));
				return;
			}
			h.money1 -= price;
		}
		CHARACTER_SALES.remove(bought);
		owner.actors.remove(bought);
		s.account.actors.add(bought);
		Message m = new Message(11048);
		m.putByte((byte) 0);
		m.putInt(h.money1);
		s.send(m);
	}

	/** A purchase order on the trade market: what the buyer wants, at what price of one. */
	static final class Order {
		final long id;
		final StubGame.Actor buyer;
		final StubItems.Kind kind;
		int wanted;
		/** supplied and not yet collected by the buyer */
		int filled;
		final int money1;
		final int money3;
		final long until;

		Order(long id, StubGame.Actor buyer, StubItems.Kind kind, int wanted, int money1, int money3) {
			this.id = id;
			this.buyer = buyer;
			this.kind = kind;
			this.wanted = wanted;
			this.money1 = money1;
			this.money3 = money3;
			this.until = System.currentTimeMillis() + MARKET_HOURS * 3600000L;
		}
	}

	/** The market's purchase orders, per server. */
	private static final Map<StubGame, List<Order>> ORDERS =
			Collections.synchronizedMap(new WeakHashMap<StubGame, List<Order>>());

	static List<Order> orders(StubGame game) {
		synchronized (ORDERS) {
			List<Order> list = ORDERS.get(game);
			if (list == null) {
				list = new ArrayList<Order>();
				ORDERS.put(game, list);
			}
			return list;
		}
	}

	static Order order(StubGame game, long id) {
		for (Order o : orders(game)) {
			if (o.id == id) {
				return o;
			}
		}
		return null;
	}

	/**
	 * ShopItem.fromBytesGoodsPurchaseItem: {item template, long id, short wanted, [short filled
	 * for the buyer's own list], int money1, int money3, short minutes left}.
	 */
	private static void putOrder(Message m, Order o, boolean own) {
		StubItems.putKind(m, o.kind);
		m.putLong(o.id);
		m.putShort((short) o.wanted);
		if (own) {
			m.putShort((short) o.filled);
		}
		m.putInt(o.money1);
		m.putInt(o.money3);
		m.putShort((short) Math.max(0, (o.until - System.currentTimeMillis()) / 60000));
	}

	/**
	 * 13527 {short bagSlot, byte count, int itemId, int money1, int money3}: the bag item offered
	 * to the order paying most for it. Without the prices (0, 0) or when they are no longer the
	 * order's, the quote comes back: {byte 1 (2 when other prices were asked), short count, int
	 * money1, int money3 for all}; with the quoted prices the items go to the order: {byte 0, short
	 * count, int money1, int money3 earned}.
	 */
	private void autoSupply(StubGame game, StubGame.Session s, Message req) throws IOException {
		int pos = req.getShort();
		int count = req.getByte();
		int id = req.getInt();
		int money1 = req.getInt();
		int money3 = req.getInt();
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			StubItems.Stack st = h.slots.get(pos);
			Order best = null;
			for (Order o : orders(game)) {
				if (st != null && o.kind == st.kind && o.wanted > 0 && o.buyer != s.actor
						&& (best == null || o.money1 * 1000 + o.money3 > best.money1 * 1000 + best.money3)) {
					best = o;
				}
			}
			if (st == null || st.kind.id != id || pos < com.hz.core.PlayerBag.BAG_START || count <= 0) {
				s.send(StubItems.refuse(13527, "Không có vật phẩm này"));
				return;
			}
			if (best == null) {
				s.send(StubItems.refuse(13527, "Chưa có ai thu mua vật phẩm này"));
				return;
			}
			count = Math.min(Math.min(count, st.quantity), best.wanted);
			Message m = new Message(13527);
			if (money1 != best.money1 * count || money3 != best.money3 * count) {
				m.putByte((byte) (money1 == 0 && money3 == 0 ? 1 : 2));
			} else {
				StubItems.take(h, pos, count);
				h.money1 += money1;
				h.money3 += money3;
				best.wanted -= count;
				best.filled += count;
				m.putByte((byte) 0);
			}
			m.putShort((short) count);
			m.putInt(best.money1 * count);
			m.putInt(best.money3 * count);
			s.send(m);
		}
	}

	/** Define's points shops: honour (902), arena (903), sky arena (904). */
	static final short HONOUR_SHOP = 902, ARENA_SHOP = 903, SKY_ARENA_SHOP = 904;

	/** The points a character holds by shop (honour, arena, sky arena); none are earned here. */
	private static final Map<StubGame.Actor, int[]> POINTS =
			Collections.synchronizedMap(new WeakHashMap<StubGame.Actor, int[]>());

	static int[] points(StubGame.Actor a) {
		synchronized (POINTS) {
			int[] p = POINTS.get(a);
			if (p == null) {
				p = new int[3];
				POINTS.put(a, p);
			}
			return p;
		}
	}

	/** The goods of a points shop and their price in its points (plain fixed data). */
	static final StubItems.Kind[] POINT_GOODS = { StubItems.RUBY, StubItems.CAP };

	static final int[] POINT_PRICES = { 20, 50 };

	/**
	 * 12020 {short shop}: the points shop's goods (GameWorld.doGetIntegralShopList): {byte 0, byte
	 * n, n x {item template, int points, byte status, short maxBuy, short left}}.
	 */
	private void pointGoods(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		if (shop < HONOUR_SHOP || shop > SKY_ARENA_SHOP) {
			s.send(StubItems.refuse(12020, "Tiệm này chưa mở cửa"));
			return;
		}
		Message m = new Message(12020);
		m.putByte((byte) 0);
		m.putByte((byte) POINT_GOODS.length);
		for (int i = 0; i < POINT_GOODS.length; i++) {
			StubItems.putKind(m, POINT_GOODS[i]);
			m.putInt(POINT_PRICES[i]);
			m.putByte((byte) 0);
			m.putShort((short) -1); // no buying limit
			m.putShort((short) -1); // stock without end
		}
		s.send(m);
	}

	/**
	 * 12021 {short shop, int itemId, byte count} (GameWorld.doIntegralBuy): the goods for count x
	 * their price in the shop's points: {byte 0, int 0, short 0, byte bagSlot, int points left,
	 * short maxBuy, short left}, or {byte -1, str} when the points are short.
	 */
	private void pointBuy(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		int id = req.getInt();
		int count = req.getByte();
		int goods = -1;
		for (int i = 0; i < POINT_GOODS.length; i++) {
			if (POINT_GOODS[i].id == id) {
				goods = i;
			}
		}
		if (shop < HONOUR_SHOP || shop > SKY_ARENA_SHOP || goods < 0 || count <= 0) {
			s.send(StubItems.refuse(12021, "Tiệm không đổi vật phẩm này"));
			return;
		}
		int[] held = points(s.actor);
		int kind = shop - HONOUR_SHOP;
		int cost = POINT_PRICES[goods] * count;
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			if (held[kind] < cost) {
				String[] names = { "Điểm Vinh Dự", "Điểm thi đấu", "Điểm khiêu chiến Thiên Không" };
				s.send(StubItems.refuse(12021, names[kind] + " không đủ"));
				return;
			}
			int pos = StubItems.place(h, POINT_GOODS[goods], count);
			if (pos < 0) {
				s.send(StubItems.refuse(12021, "Túi đã đầy"));
				return;
			}
			held[kind] -= cost;
			Message m = new Message(12021);
			m.putByte((byte) 0);
			m.putInt(0);
			m.putShort((short) 0);
			m.putByte((byte) pos);
			m.putInt(held[kind]);
			m.putShort((short) -1);
			m.putShort((short) -1);
			s.send(m);
		}
	}

	/** 13528 {byte type}: the kinds an order may ask for: {short n, n x item template}. */
	private void orderKinds(StubGame.Session s, Message req) throws IOException {
		req.getByte();
		Message m = new Message(13528);
		m.putShort((short) StubItems.KINDS.length);
		for (StubItems.Kind k : StubItems.KINDS) {
			StubItems.putKind(m, k);
		}
		s.send(m);
	}

	/**
	 * 13521 {int itemId, short count, int money1, int money3 (of one)}: the buyer pays count x the
	 * prices now and the order goes on the market: {byte 0}.
	 */
	private void submitOrder(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubItems.Kind kind = StubItems.kind(req.getInt());
		int count = req.getShort();
		int money1 = req.getInt();
		int money3 = req.getInt();
		if (kind == null || count <= 0 || money1 < 0 || money3 < 0 || money1 + money3 <= 0) {
			s.send(StubItems.refuse(13521, "Đơn hàng không hợp lệ"));
			return;
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			if (h.money1 < money1 * count || h.money3 < money3 * count) {
				s.send(StubItems.refuse(13521, "Tiền không đủ"));
				return;
			}
			h.money1 -= money1 * count;
			h.money3 -= money3 * count;
		}
		orders(game).add(new Order(nextListing++, s.actor, kind, count, money1, money3));
		Message m = new Message(13521);
		m.putByte((byte) 0);
		s.send(m);
	}

	/** 13522 {long id}: the buyer's order leaves the market and what it did not buy is paid back: {byte 0}, then 11004. */
	private void cancelOrder(StubGame game, StubGame.Session s, Message req) throws IOException {
		Order o = order(game, req.getLong());
		if (o == null || o.buyer != s.actor || o.filled > 0) {
			s.send(StubItems.refuse(13522, o != null && o.filled > 0 ? "Hãy lấy vật phẩm đã mua trước" : "Không có đơn hàng này"));
			return;
		}
		orders(game).remove(o);
		StubItems.Holdings h = StubItems.of(s.actor);
		synchronized (h) {
			h.money1 += o.money1 * o.wanted;
			h.money3 += o.money3 * o.wanted;
		}
		Message m = new Message(13522);
		m.putByte((byte) 0);
		s.send(m);
		s.send(moneyAdded(o.money1 * o.wanted, o.money3 * o.wanted));
	}

	/** 13523 {long id}: the buyer collects what was supplied: {short count, added items}. */
	private void collectOrder(StubGame game, StubGame.Session s, Message req) throws IOException {
		Order o = order(game, req.getLong());
		if (o == null || o.buyer != s.actor || o.filled == 0) {
			Message m = new Message(13523);
			m.putShort((short) -1);
			m.putString("Chưa có vật phẩm để lấy");
			s.send(m);
			return;
		}
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(13523);
		synchronized (h) {
			int pos = StubItems.place(h, o.kind, o.filled);
			if (pos < 0) {
				m.putShort((short) -1);
				m.putString("Túi đã đầy");
				s.send(m);
				return;
			}
			m.putShort((short) o.filled);
			putAdded(m, pos, o.kind, o.filled);
		}
		o.filled = 0;
		if (o.wanted == 0) {
			orders(game).remove(o);
		}
		s.send(m);
	}

	/** 13524: the own orders: {byte n, n x order with its supplied count}. */
	private void ownOrders(StubGame game, StubGame.Session s) throws IOException {
		List<Order> own = new ArrayList<Order>();
		for (Order o : orders(game)) {
			if (o.buyer == s.actor) {
				own.add(o);
			}
		}
		Message m = new Message(13524);
		m.putByte((byte) own.size());
		for (Order o : own) {
			putOrder(m, o, true);
		}
		s.send(m);
	}

	/**
	 * 13525 {byte type, int itemId (0 any), byte, byte, short perPage, int page (from 1)}
	 * (ShopItem.doGoodsPurchaseListMsg): the orders still wanting items, a page of them: {int
	 * total, short n, n x order}. The type is not told apart.
	 */
	private void orderList(StubGame game, StubGame.Session s, Message req) throws IOException {
		req.getByte();
		int itemId = req.getInt();
		req.getByte();
		req.getByte();
		int perPage = Math.max(1, req.getShort());
		int page = Math.max(0, req.getInt() - 1);
		List<Order> found = new ArrayList<Order>();
		for (Order o : orders(game)) {
			if (o.wanted > 0 && (itemId == 0 || o.kind.id == itemId)) {
				found.add(o);
			}
		}
		int from = Math.min(found.size(), page * perPage);
		int to = Math.min(found.size(), from + perPage);
		Message m = new Message(13525);
		m.putInt(found.size());
		m.putShort((short) (to - from));
		for (Order o : found.subList(from, to)) {
			putOrder(m, o, false);
		}
		s.send(m);
	}

	/**
	 * 13526 {long id, short count}: the supplier's bag items of the order's kind go to the order
	 * for its prices: {byte 0, byte n, n x {short bagSlot, byte count, int itemId}, int money1,
	 * int money3 earned}.
	 */
	private void supplyOrder(StubGame game, StubGame.Session s, Message req) throws IOException {
		Order o = order(game, req.getLong());
		int count = req.getShort();
		if (o == null || o.wanted == 0) {
			s.send(StubItems.refuse(13526, "Đơn hàng đã đủ"));
			return;
		}
		count = Math.min(count, o.wanted);
		StubItems.Holdings h = StubItems.of(s.actor);
		List<int[]> taken = new ArrayList<int[]>();
		synchronized (h) {
			int held = 0;
			for (Map.Entry<Integer, StubItems.Stack> e : h.slots.entrySet()) {
				if (e.getKey() >= com.hz.core.PlayerBag.BAG_START && e.getKey() < com.hz.core.PlayerBag.BAG_SIZE
						&& e.getValue().kind == o.kind) {
					held += e.getValue().quantity;
				}
			}
			if (count <= 0 || held < count) {
				s.send(StubItems.refuse(13526, "Trong túi không đủ vật phẩm này"));
				return;
			}
			int left = count;
			for (Integer pos : new ArrayList<Integer>(h.slots.keySet())) {
				StubItems.Stack st = h.slots.get(pos);
				if (left > 0 && pos >= com.hz.core.PlayerBag.BAG_START && pos < com.hz.core.PlayerBag.BAG_SIZE
						&& st.kind == o.kind) {
					int n = Math.min(left, st.quantity);
					StubItems.take(h, pos, n);
					taken.add(new int[] { pos, n });
					left -= n;
				}
			}
			h.money1 += o.money1 * count;
			h.money3 += o.money3 * count;
		}
		o.wanted -= count;
		o.filled += count;
		Message m = new Message(13526);
		m.putByte((byte) 0);
		m.putByte((byte) taken.size());
		for (int[] t : taken) {
			m.putShort((short) t[0]);
			m.putByte((byte) t[1]);
			m.putInt(o.kind.id);
		}
		m.putInt(o.money1 * count);
		m.putInt(o.money3 * count);
		s.send(m);
	}

	/**
	 * 12036: what the shop offers to buy at once on the bag tab: the bag's plain items (grade 0),
	 * {byte n, n x {str name, short count, byte grade, short bagSlot, int itemId, int price}}.
	 */
	private void autoSellList(StubGame.Session s) throws IOException {
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(12036);
		synchronized (h) {
			List<Integer> junk = new ArrayList<Integer>();
			for (Map.Entry<Integer, StubItems.Stack> e : h.slots.entrySet()) {
				if (e.getKey() >= com.hz.core.PlayerBag.BAG_START && e.getKey() < com.hz.core.PlayerBag.BAG_SIZE
						&& e.getValue().kind.grade == 0) {
					junk.add(e.getKey());
				}
			}
			m.putByte((byte) junk.size());
			for (int pos : junk) {
				StubItems.Stack st = h.slots.get(pos);
				m.putString(st.kind.name);
				m.putShort(st.quantity);
				m.putByte(st.kind.grade);
				m.putShort((short) pos);
				m.putInt(st.kind.id);
				m.putInt(buyBack(st.kind) * st.quantity);
			}
		}
		s.send(m);
	}

	/**
	 * 12037 {byte n, n x {int itemId, short bagSlot, short count}}: sells them; {byte n, n x {int
	 * itemId, short count, short bagSlot}, 3 x int money, int earned}.
	 */
	private void autoSell(StubGame.Session s, Message req) throws IOException {
		int n = req.getByte();
		StubItems.Holdings h = StubItems.of(s.actor);
		Message m = new Message(12037);
		synchronized (h) {
			List<int[]> sold = new ArrayList<int[]>();
			int earned = 0;
			for (int i = 0; i < n; i++) {
				int id = req.getInt();
				int pos = req.getShort();
				int count = req.getShort();
				StubItems.Stack st = h.slots.get(pos);
				if (st != null && st.kind.id == id && pos >= com.hz.core.PlayerBag.BAG_START
						&& StubItems.take(h, pos, count)) {
					earned += buyBack(st.kind) * count;
					sold.add(new int[] { id, count, pos });
				}
			}
			h.money3 += earned;
			m.putByte((byte) sold.size());
			for (int[] x : sold) {
				m.putInt(x[0]);
				m.putShort((short) x[1]);
				m.putShort((short) x[2]);
			}
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
			m.putInt(earned);
		}
		s.send(m);
	}
}
