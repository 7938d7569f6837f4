/*
 * Part of the stand-in for the game's server: the photo server. The client reaches it at
 * "http://" + the photo address of the login reply (this stand-in gives 127.0.0.1) + ":28080/photo"
 * with P = the login key, S = the session and D = the request frame in hex (com.hz.core.Photo.
 * sendMessage, MsgHandler.getSyncMessageData); an upload posts the image as the body. The reply
 * body is one frame (u16 size, s16 type, data) as HttpRequest.parsePhoto reads it. Types: 1 upload,
 * 3 a player's photo list, 4 one photo, 5 its comments; 7 an identity document sent, 8 the kept one
 * confirmed before it is replaced, 9 its state (com.hz.core.Authentication). It listens on loopback
 * only; the photos are kept by the StubSocial area of the game that used it last, the identity
 * documents here by account (no one checks them: they stay waiting); it starts when a character
 * enters the world.
 */
package com.hz.stub.server;

import com.hz.net.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubPhotoServer implements HttpHandler {

	/** The port the client's code names for the photo server. */
	static final int PORT = 28080;

	/** Photo status the client shows as checked (anything but Photo.STATUS_UNCHECK = 0). */
	static final byte STATUS_CHECKED = 1;

	static final class Photo {
		final int id;
		final byte status = STATUS_CHECKED;
		final String time;
		final byte[] image;

		Photo(int id, byte[] image) {
			this.id = id;
			this.image = image;
			this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		}
	}

	/** An identity document: card type (Authentication.identifyCard), number, valid until, its photo. */
	static final class Identity {
		final byte card;
		final String number;
		final String date;
		final byte[] image;
		/** The owner confirmed it (8): the next document sent (7, modify) replaces it. */
		boolean confirmed;

		Identity(byte card, String number, String date, byte[] image) {
			this.card = card;
			this.number = number;
			this.date = date;
			this.image = image;
		}
	}

	private static StubPhotoServer instance;

	private final Map<StubGame.Account, Identity> identities = new HashMap<StubGame.Account, Identity>();

	/** Null until the port could be had (another program may hold it for a while). */
	private static HttpServer http;

	private static boolean told;

	private volatile StubGame game;

	private volatile StubSocial social;

	private int nextPhoto = 1;

	private StubPhotoServer() {
	}

	/** Hands the photo server the game now running (its photos are that game's). */
	static synchronized void use(StubGame game, StubSocial social) {
		if (instance == null) {
			instance = new StubPhotoServer();
		}
		instance.game = game;
		instance.social = social;
	}

	/** Whether the player has photos here (the players around carry it, Model.STATUS_IS_PHOTO). */
	static synchronized boolean hasPhotos(int owner) {
		List<Photo> list = instance == null || instance.social == null ? null : instance.social.photos.get(owner);
		return list != null && !list.isEmpty();
	}

	/**
	 * Starts the photo server when a character enters the world (the port is fixed, and another
	 * program may hold it for a while: then the next entry or album tries again).
	 */
	static synchronized void serve() {
		if (http == null) {
			try {
				http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
				http.createContext("/photo", instance);
				http.start();
			} catch (IOException e) {
				http = null;
				if (!told) {
					told = true;
					System.err.println("stub photo server: " + e);
				}
			}
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		byte[] body = read(ex.getRequestBody());
		Message reply;
		try {
			reply = answer(query, body);
		} catch (RuntimeException e) {
			reply = null;
		}
		byte[] frame = reply == null ? null : reply.getDataBytes();
		if (frame == null) {
			ex.sendResponseHeaders(400, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, frame.length);
		OutputStream out = ex.getResponseBody();
		out.write(frame);
		out.close();
	}

	private static Map<String, String> query(String q) {
		Map<String, String> map = new HashMap<String, String>();
		if (q != null) {
			for (String pair : q.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	/** The frame of D: hex digits of u16 size, s16 type, data. */
	private static Message frame(String hex) {
		if (hex == null || hex.length() < 8) {
			return null;
		}
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		int size = ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
		short type = (short) (((b[2] & 0xFF) << 8) | (b[3] & 0xFF));
		byte[] data = new byte[Math.min(size, b.length) - 4];
		System.arraycopy(b, 4, data, 0, data.length);
		return new Message(type, data);
	}

	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	private Message answer(Map<String, String> query, byte[] body) {
		Message req = frame(query.get("D"));
		if (req == null) {
			return null;
		}
		StubGame g = game;
		StubSocial area = social;
		synchronized (g) {
			StubGame.Session s = session(g, query.get("P"), query.get("S"));
			if (s == null) {
				return refuse(req.getType(), "Phiên đăng nhập không hợp lệ");
			}
			switch (req.getType()) {
			case 1:
				return upload(area, s, req, body);
			case 3:
				return list(area, req);
			case 4:
				return view(area, req);
			case 5: {
				// comments {int photo, int uid, short from, bool, int}: none are held here
				Message m = new Message(5);
				m.putInt(0);
				m.putShort((short) 0);
				return m;
			}
			case 7:
			case 8:
				return identify(s, req, body);
			case 9: {
				Identity id = identities.get(s.account);
				Message m = new Message(9);
				m.putString(id == null ? "Chưa gửi thông tin xác thực" : com.hz.core.Authentication.identifyCard[id.card] + " "
						+ id.number + ", hiệu lực " + id.date + ": đang chờ duyệt");
				return m;
			}
			}
		}
		return refuse(req.getType(), "Máy chủ ảnh thử chưa có chức năng này");
	}

	private static StubGame.Session session(StubGame g, String ukey, String session) {
		if (ukey == null || session == null) {
			return null;
		}
		for (StubGame.Session s : g.inWorld()) {
			if (String.valueOf(s.account.ukey).equals(ukey) && String.valueOf(s.account.sessionId).equals(session)) {
				return s;
			}
		}
		return null;
	}

	private static List<Photo> photos(StubSocial area, int owner) {
		List<Photo> list = area.photos.get(owner);
		if (list == null) {
			list = new ArrayList<Photo>();
			area.photos.put(owner, list);
		}
		return list;
	}

	/** 1 {int id, str name, byte sex, byte kind, int size, short line} + the image: {byte 0}. */
	private Message upload(StubSocial area, StubGame.Session s, Message req, byte[] image) {
		req.getInt();
		req.getString();
		req.getByte();
		req.getByte();
		int size = req.getInt();
		if (image.length == 0 || size != image.length) {
			return refuse(1, "Hình không hợp lệ");
		}
		photos(area, s.actor.id).add(0, new Photo(nextPhoto++, image));
		Message m = new Message(1);
		m.putByte((byte) 0);
		return m;
	}

	/**
	 * 7 {byte card, str number, str date, byte kind, int size, short line, bool modify} + the image: keeps the
	 * document, replacing the kept one only after 8 confirmed it; 8 {byte card, str number, str date, byte kind,
	 * int size} + the image: confirms the kept one. {byte 0} or {byte -1, str}.
	 */
	private Message identify(StubGame.Session s, Message req, byte[] image) {
		int type = req.getType();
		byte card = req.getByte();
		String number = req.getString();
		String date = req.getString();
		req.getByte();
		int size = req.getInt();
		Identity kept = identities.get(s.account);
		if (card < 0 || card >= com.hz.core.Authentication.identifyCard.length || image.length == 0 || size != image.length) {
			return refuse(type, "Thông tin không hợp lệ");
		}
		if (type == 8) {
			if (kept == null || kept.card != card || !kept.number.equals(number) || !kept.date.equals(date)) {
				return refuse(8, "Thông tin không khớp với thông tin đã gửi");
			}
			kept.confirmed = true;
		} else {
			req.getShort();
			if (kept != null && !(req.getBoolean() && kept.confirmed)) {
				return refuse(7, "Thông tin đã gửi, hãy chọn Sửa thông tin");
			}
			identities.put(s.account, new Identity(card, number, date, image));
		}
		Message m = new Message(type);
		m.putByte((byte) 0);
		return m;
	}

	/** 3 {int owner, bool with image}: {byte n, n x {int id, byte status, str time}, [bool, bytes]}. */
	private static Message list(StubSocial area, Message req) {
		List<Photo> list = photos(area, req.getInt());
		boolean withImage = req.getBoolean();
		Message m = new Message(3);
		m.putByte((byte) list.size());
		for (Photo p : list) {
			m.putInt(p.id);
			m.putByte(p.status);
			m.putString(p.time);
		}
		if (!list.isEmpty()) {
			m.putBoolean(withImage);
			if (withImage) {
				m.putBytes(list.get(0).image);
			}
		}
		return m;
	}

	/** 4 {int photo}: {byte 0, bytes image} or {byte -1, str}. */
	private static Message view(StubSocial area, Message req) {
		int id = req.getInt();
		for (List<Photo> list : area.photos.values()) {
			for (Photo p : list) {
				if (p.id == id) {
					Message m = new Message(4);
					m.putByte((byte) 0);
					m.putBytes(p.image);
					return m;
				}
			}
		}
		return refuse(4, "Ảnh không tồn tại");
	}
}
