/*
 * Part of the stand-in for the game's server: VIP (open and renew, info, level up, the highest
 * level) and the daily questions, in the order of ListPlayer.doOpenVIP, vipSelect, getOpenVipByMSg,
 * doOpenVIPLevelUp, vipLevelUpSelect, doOpenQuestion, answerSelect, doSuperQQNotice and
 * Model.getPlayerMaxVIP. Prices are paid from the character's money1 (StubItems keeps it).
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class StubVip implements StubArea {

	static final byte MONEY1 = 11;

	static final byte MAX_VIP = 6;

	/** The VIP card of bag slot 17: item ids 41000 + level - 1 are the client's VIP time items. */
	static final int VIP_ITEM = 41000;

	/** Offers {id, days, price in money1}. */
	static final int[][] OFFERS = { { 1, 7, 50 }, { 2, 30, 180 }, { 3, 90, 500 } };

	/** Level-up price per level above 1, in money1. */
	static final int LEVEL_UP_PRICE = 300;

	static final int ANSWERS_A_DAY = 3;

	/** Questions {text, answers...}; the first answer is the right one, sent in this order. */
	static final String[][] QUESTIONS = { { "Một ngày có bao nhiêu giờ?", "24", "12", "36" },
			{ "Thủ đô của Việt Nam là?", "Hà Nội", "Huế", "Đà Nẵng" },
			{ "Mặt trời mọc ở hướng nào?", "Đông", "Tây", "Bắc" } };

	static final int ANSWER_MONEY2 = 10;

	static final class Vip {
		byte level;
		byte level2;
		long until;
		int answersLeft = ANSWERS_A_DAY;
		int right;
		int asked = -1;
	}

	private final StubAccountExtras extras;

	private final Map<Integer, Vip> vips = new HashMap<Integer, Vip>();

	StubVip(StubAccountExtras extras) {
		this.extras = extras;
	}

	private Vip vip(StubGame.Actor p) {
		Vip v = vips.get(p.id);
		if (v == null) {
			v = new Vip();
			vips.put(p.id, v);
		}
		return v;
	}

	/** Whether the character's VIP card (slot 17) has run out: no VIP now. */
	boolean runOut(StubGame.Actor p) {
		return vip(p).until <= System.currentTimeMillis();
	}

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		Vip v = vip(s.actor);
		Message m;
		switch (req.getType()) {
		case 11053:
			m = offers(11053, OFFERS.length);
			for (int[] o : OFFERS) {
				putOffer(m, o[0], "VIP " + o[1] + " ngày", o[2]);
			}
			break;
		case 11054:
			m = open(s.actor, v, req.getShort());
			break;
		case 11055:
			m = new Message(11055);
			m.putString(v.level > 0 ? "VIP cấp " + v.level2 + ", còn " + Math.max(0, (v.until
					- System.currentTimeMillis()) / 86400000L) + " ngày" : "Mi chưa là VIP");
			m.putInt(0); // growth points
			m.putInt(100);
			m.putByte((byte) 0); // no gift items
			break;
		case 11160:
			if (v.level <= 0 || v.until <= System.currentTimeMillis()) {
				m = StubAccountExtras.refuse(11160, "Mi chưa là VIP, hãy mở đặc quyền VIP trước");
			} else if (v.level2 >= MAX_VIP) {
				m = StubAccountExtras.refuse(11160, "Đã đạt cấp VIP cao nhất");
			} else {
				m = offers(11160, 1);
				putOffer(m, v.level2 + 1, "Lên VIP " + (v.level2 + 1), LEVEL_UP_PRICE * v.level2);
			}
			break;
		case 11161:
			m = levelUp(s.actor, v, req.getShort());
			break;
		case 11056:
			m = question(v);
			break;
		case 11057:
			m = answer(s.actor, v, req.getShort(), req.getByte());
			break;
		case 11080:
			m = new Message(11080);
			m.putString("Đặc quyền siêu VIP chưa mở trên máy chủ này");
			break;
		case 12052:
			m = new Message(12052);
			m.putByte(MAX_VIP);
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	private static Message offers(int type, int n) {
		Message m = StubAccountExtras.status(type, 0);
		m.putShort((short) n);
		return m;
	}

	private static void putOffer(Message m, int id, String name, int price) {
		m.putShort((short) id);
		m.putString(name);
		m.putByte(MONEY1);
		m.putInt(price);
	}

	/** 11054 {short offer}: pays, then the money left, level, time left and the card. */
	private Message open(StubGame.Actor p, Vip v, short id) {
		int[] offer = null;
		for (int[] o : OFFERS) {
			if (o[0] == id) {
				offer = o;
			}
		}
		if (offer == null) {
			return StubAccountExtras.refuse(11054, "Không có lựa chọn này");
		}
		if (extras.money1(p) < offer[2]) {
			return StubAccountExtras.refuse(11054, "Không đủ KNB");
		}
		extras.addMoney1(p, -offer[2]);
		long now = System.currentTimeMillis();
		v.until = Math.max(v.until, now) + offer[1] * 86400000L;
		if (v.level == 0) {
			v.level = 1;
			v.level2 = 1;
		}
		Message m = StubAccountExtras.status(11054, 0);
		m.putByte(MONEY1);
		m.putInt(extras.money1(p));
		m.putByte(v.level);
		m.putLong(v.until - now);
		putCard(m, v);
		return m;
	}

	/** 11161 {short level}: the next VIP level. */
	private Message levelUp(StubGame.Actor p, Vip v, short level) {
		int price = LEVEL_UP_PRICE * v.level2;
		if (v.level <= 0 || level != v.level2 + 1 || level > MAX_VIP) {
			return StubAccountExtras.refuse(11161, "Không thể lên cấp VIP này");
		}
		if (extras.money1(p) < price) {
			return StubAccountExtras.refuse(11161, "Không đủ KNB");
		}
		extras.addMoney1(p, -price);
		v.level2 = (byte) level;
		Message m = StubAccountExtras.status(11161, 0);
		m.putByte(MONEY1);
		m.putInt(extras.money1(p));
		m.putByte(v.level2);
		m.putByte((byte) 0); // no notice
		putCard(m, v);
		return m;
	}

	/** Item.fromBytes of the VIP card in slot 17, then no item sets and no skill changes. */
	private static void putCard(Message m, Vip v) {
		m.putShort((short) 1); // quantity
		m.putShort((short) 1); // durability
		m.putByte((byte) 0);
		m.putByte((byte) 0);
		m.putShort((short) 0);
		m.putShort((short) 17); // slot
		m.putByte((byte) 1); // a time item
		m.putInt((int) Math.max(0, (v.until - System.currentTimeMillis()) / 60000L)); // minutes left
		m.putByte((byte) 31); // a use item
		m.putShort((short) (VIP_ITEM + v.level2 - 1));
		m.putString("Thẻ VIP " + v.level2);
		m.putByte((byte) 0); // bag icon
		m.putString("Đặc quyền VIP");
		m.putByte((byte) 0); // grade
		m.putByte((byte) 1); // bound
		m.putByte((byte) 1); // stack
		m.putByte((byte) 0); // level needed
		m.putShort((short) 0); // own time
		m.putByte((byte) 1); // durability max
		m.putInt(0); // price
		m.putByte((byte) 0); // round
		m.putByte((byte) 0); // area
		m.putByte((byte) 0); // no powers
		m.putShort((short) 0);
		m.putByte((byte) 0);
		m.putShort((short) 0);
		m.putByte((byte) 0); // VIP level needed
		m.putByte((byte) 0); // item sets
		m.putByte((byte) 0); // skill changes
		m.putByte((byte) 0); // auto skills
		m.putShort((short) -1); // no initiative skill
	}

	/** 11056 {bool vip, bool superVip}: answers left, then the next question. */
	private static Message question(Vip v) {
		Message m = StubAccountExtras.status(11056, 0);
		m.putByte((byte) v.answersLeft);
		if (v.answersLeft > 0) {
			v.asked = (ANSWERS_A_DAY - v.answersLeft) % QUESTIONS.length;
			String[] q = QUESTIONS[v.asked];
			m.putShort((short) v.asked);
			m.putString(q[0]);
			m.putByte((byte) (q.length - 1));
			for (int i = 1; i < q.length; i++) {
				m.putByte((byte) i);
				m.putString(q[i]);
			}
		}
		return m;
	}

	/** 11057 {short question, byte answer, ...}: right or wrong, and the reward when right. */
	private static Message answer(StubGame.Actor p, Vip v, short id, byte answer) {
		if (id != v.asked || v.answersLeft <= 0) {
			return StubAccountExtras.refuse(11057, "Câu hỏi đã hết hạn");
		}
		v.asked = -1;
		v.answersLeft--;
		boolean right = answer == 1;
		if (right) {
			v.right++;
		}
		Message m = StubAccountExtras.status(11057, 0);
		m.putByte((byte) v.answersLeft);
		m.putBoolean(right);
		m.putShort((short) v.right);
		if (right) {
			m.putBoolean(v.answersLeft == 0 && v.right == ANSWERS_A_DAY);
			// MsgHandler.processMissionReward: no mission, no cost, money2 and nothing else
			m.putBoolean(false);
			m.putShort((short) 0);
			m.putInt(0);
			m.putInt(0);
			m.putInt(ANSWER_MONEY2);
			m.putInt(0);
			StubAccountExtras.putExp(m, p, 0);
			m.putBoolean(false); // no pet
			m.putByte((byte) 0); // nothing taken
			m.putByte((byte) 0); // no items
			m.putBoolean(false);
			m.putBoolean(false); // no country gains
		}
		return m;
	}
}
