/*
 * Part of the stand-in for the game's server: the NPC shops (goods list 12004, buy 12005, sell
 * 12006) and the compose shop's goods (11503). Goods are plain fixed data, priced in money3
 * (money kind 13); what is bought goes into the character's bag and what is sold leaves it
 * (StubItems holds both the bag and the money). Replies follow ShopItem.fromBytesShopItem,
 * ShopItem.doItemShopBuyMsg, MsgHandler.processItemShopSell and GameWorld.doEnterCombinShop.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;

public class StubShop implements StubArea {

	/** The mall the world panel's shop button opens (UIAction: GameWorld.doBrowseShop(4, null)). */
	static final short MALL = 4;

	/** The shop the client offers when the bag lacks an item it needs (UIHandler, GameWorld). */
	static final short GROCER = 3;

	/** An NPC's ordinary item shop. */
	static final short SMITH = 1;

	/** Define's compose shop id. */
	static final short COMPOSE = 901;

	/** Goods of each ordinary shop. */
	static StubItems.Kind[] goods(short shop) {
		switch (shop) {
		case MALL:
		case GROCER:
			return new StubItems.Kind[] { StubItems.RED_POTION, StubItems.BLUE_POTION, StubItems.RUBY };
		case SMITH:
			return new StubItems.Kind[] { StubItems.SWORD, StubItems.ROBE, StubItems.CAP };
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
			if (goods[i].id == id) {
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
	 * count, int itemId}, int recipeId, byte combineType}}. Its one recipe makes a sword of two
	 * rubies.
	 */
	private void compose(StubGame.Session s, Message req) throws IOException {
		short shop = req.getShort();
		if (shop != COMPOSE) {
			s.send(StubItems.refuse(11503, "Tiệm này chưa mở cửa"));
			return;
		}
		Message m = new Message(11503);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		StubItems.putKind(m, StubItems.SWORD);
		m.putByte((byte) StubItems.MONEY3);
		m.putInt(10);
		m.putByte((byte) 1);
		m.putString(StubItems.RUBY.name);
		m.putByte(StubItems.RUBY.grade);
		m.putInt(2);
		m.putInt(StubItems.RUBY.id);
		m.putInt(1); // recipe id
		m.putByte((byte) 0); // combine type
		s.send(m);
	}
}
