/*
 * Part of the stand-in for the game's server: top-up. The pay list and its channels' price lists
 * (17001, read by PayInfo.getOnlyInstance, fromBytes and fromCGAMEBillingBytes), card top-up and
 * the Google purchase upload (17002). It has no card network and no key to check a purchase with,
 * so no card and no purchase is ever credited. The other channels' requests are refused.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class StubPay implements StubArea {

	/** The pay list: {title, type, processId, openType}; 56 opens the channel's price list. */
	static final String[][] CHANNELS = { { "Thẻ cào", "Viettel, Mobifone, Vinaphone", "1", "56" },
			{ "Google Play", "Mua KNB qua Google Play", "2", "56" },
			{ "Ngân hàng", "Chuyển khoản ngân hàng", "3", "3" } };

	/** Card values {defineId, money, money1}. */
	static final int[][] CARDS = { { 10, 10000, 100 }, { 20, 20000, 200 }, { 50, 50000, 500 } };

	/** Google Play products {defineId, money, money1}. */
	static final int[][] PRODUCTS = { { 101, 22000, 100 }, { 102, 109000, 500 } };

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		Message m;
		switch (req.getType()) {
		case 17001:
			m = payList(req);
			break;
		case 17002:
			m = check(req);
			break;
		case 11029:
		case 11030:
		case 11032:
		case 11033:
		case 11066:
		case 11067:
		case 11072:
		case 11078:
		case 11081:
		case 11089:
		case 11090:
			m = StubAccountExtras.refuse(req.getType(), "Kênh nạp này không mở trên máy chủ thử");
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	private static Map<String, String> pairs(Message req) {
		Map<String, String> map = new HashMap<String, String>();
		int n = req.getInt();
		for (int i = 0; i < n; i++) {
			map.put(req.getString(), req.getString());
		}
		return map;
	}

	private static void putPairs(Message m, String... kv) {
		m.putInt(kv.length / 2);
		for (String s : kv) {
			m.putString(s);
		}
	}

	/**
	 * 17001 {int, n pairs}: with the client's edition the pay list; with no pairs the price list
	 * of the channel whose processId leads.
	 */
	private static Message payList(Message req) {
		int first = req.getInt();
		Map<String, String> asked = pairs(req);
		Message m = new Message(17001);
		if (asked.containsKey("edition")) {
			m.putInt(0);
			m.putInt(CHANNELS.length);
			for (String[] c : CHANNELS) {
				putPairs(m, "title", c[0], "type", c[1], "processId", c[2], "openType", c[3]);
			}
		} else if (asked.isEmpty()) {
			int[][] list = first == 1 ? CARDS : first == 2 ? PRODUCTS : new int[0][];
			m.putInt(0);
			m.putInt(list.length);
			for (int[] c : list) {
				putPairs(m, "defineId", "" + c[0], "processId", "" + first, "isValid", "1", "title",
						(first == 1 ? "Thẻ " : "Gói ") + c[1], "remark", first == 1 ? "Nhập mã thẻ và số seri"
								: "Thanh toán qua Google Play", "gameMoney1", "" + c[2], "money", "" + c[1],
						"openType", first == 1 ? "118" : "56", "info", c[2] + " KNB");
			}
		} else {
			// a renewed list of processId first: none held here
			m.putInt(0);
			m.putInt(0);
			m.putInt(first);
			m.putInt(0);
		}
		return m;
	}

	/** 17002 {int channel, n pairs}: a card top-up, or one part of a Google purchase upload. */
	private static Message check(Message req) {
		req.getInt();
		Map<String, String> asked = pairs(req);
		Message m = new Message(17002);
		if (asked.containsKey("cardNumber")) {
			String number = asked.get("cardNumber").trim();
			String serial = asked.get("cardPassword").trim();
			m.putInt(number.length() == 0 || serial.length() == 0 ? 1 : 2);
			m.putString(number.length() == 0 || serial.length() == 0 ? "Hãy nhập mã thẻ và số seri"
					: "Thẻ không hợp lệ hoặc đã được sử dụng");
		} else if ("2".equals(asked.get("datatype"))
				&& ("-1".equals(asked.get("type")) || "1".equals(asked.get("splitNum")))) {
			// the signature's last part: without Google's key the purchase cannot be checked
			m.putInt(-1);
			m.putString("Không xác minh được giao dịch Google Play");
		} else {
			m.putInt(0); // a part received
			m.putString("");
		}
		return m;
	}
}
