/*
 * Stand-in for the game's server: its in-memory state (accounts, characters, positions) and the
 * reply to each request of the client's start and world entry, in the field order the client's
 * readers use (MsgHandler.process*, GameWorld.doRegisterFormControl/doTourist, AniResourceSave).
 * Requests it has no reply for get the error push 5, which ends the client's wait with an alert.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class StubGame {

	static final int PROTOCOL = 1000;

	/** Status bit of a character waiting for its deletion (ListPlayer status 4, with minutes left). */
	static final int STATUS_DELETING = 4;

	/** How long a deleted character can still be restored (10004). */
	static final int DELETE_MINUTES = 24 * 60;

	static final short AREA_ID = 1;

	static final short LINE_ID = 1;

	static final String AREA_NAME = "Máy chủ thử";

	static final String LINE_NAME = "Tuyến 1";

	/** The newest client build (the one the client sends in 5000) and where a newer one would be. */
	static final int BUILD = 350524;

	static final String UPDATE_URL = "http://127.0.0.1/update";

	/** Gift codes the stand-in accepts, each once per account (16006). */
	static final String[] GIFT_CODES = { "QUATANTHU", "QUA2026" };

	public static final class Account {
		String name;
		String password;
		long ukey;
		int sessionId;
		/**
		 * Phone bound to the account (10008), email bound (10010), ID card confirmed (10014), gift
		 * codes used (16006).
		 */
		String phone = "";
		String email = "";
		String idCard = "";
		final Set<String> codesUsed = new HashSet<String>();
		/** Invite code of the account, which 16018 tells its player. */
		int invite;
		final List<Actor> actors = new ArrayList<Actor>();

		Account(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}

	/** A character: what the list, the player record and the world need. */
	public static final class Actor {
		final int id;
		String name;
		final byte sex;
		final byte race;
		final byte job;
		final int icon1;
		final int icon2;
		final int icon3;
		byte level = 1;
		/** Experience into the level, below StubRecords.expMax(level). */
		int exp;
		int status;
		long deleteAt;
		int mapId = StubRecords.MAP_ID;
		byte gx = StubRecords.START_GX;
		byte gy = StubRecords.START_GY;

		Actor(int id, String name, byte sex, byte race, byte job, int icon1, int icon2, int icon3) {
			this.id = id;
			this.name = name;
			this.sex = sex;
			this.race = race;
			this.job = job;
			this.icon1 = icon1;
			this.icon2 = icon2;
			this.icon3 = icon3;
		}
	}

	/** One client connection: the account it logged in with and the character it plays. */
	public static final class Session {
		Account account;
		Actor actor;
		DataOutputStream out;

		/** Sends one more frame to this client: a second reply, or a push from another's request. */
		public void send(Message m) throws IOException {
			byte[] frame = m.getDataBytes();
			if (frame == null) {
				throw new IOException("reply " + m.getType() + " does not fit in a frame");
			}
			synchronized (this) {
				out.write(frame);
				out.flush();
			}
		}
	}

	/** The parts of the world that answer further request types: each keeps its own state. */
	private final List<StubArea> areas = new ArrayList<StubArea>();
	{ areas.add(new StubBattle()); }
	{ areas.add(new StubAccountExtras()); }
	{ areas.add(new StubSocial()); }
	{ areas.add(new StubWorld()); }
	{ areas.add(new StubItems()); }
	{ areas.add(new StubShop()); }
	{ areas.add(new StubCountry()); }
	{ areas.add(new StubEvents()); }
	{ areas.add(new StubPets()); }
	{ areas.add(new StubMiniGames()); }
	{ areas.add(new StubSkyArena()); }
	{ areas.add(new StubWaterPipe()); }
	{ areas.add(new StubLadderArena()); }
	{ areas.add(new StubItemUses()); }

	/** The registered area of this class, for a test that sets up its state. */
	public <T extends StubArea> T area(Class<T> type) {
		for (StubArea a : areas) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	/** The sessions whose player is in the world, for pushes to the others. */
	synchronized List<Session> inWorld() {
		List<Session> list = new ArrayList<Session>();
		for (Session s : sessions) {
			if (s.actor != null) {
				list.add(s);
			}
		}
		return list;
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();

	private final List<Session> sessions = new ArrayList<Session>();

	private final Random random = new Random();

	private int nextActorId = 1001;

	private int nextSessionId = 1;

	private int nextGuest = 1;

	private int firstStarts;

	private String lineHost = "127.0.0.1";

	private int linePort;

	/**
	 * The login setting bits of the login and enter replies (GameWorld.loginSetting): the invite
	 * code (128) and the chat-up and player extras (256: the helper sprite's chat-up list, a player's
	 * achievements) for every account, and the login and game ads (8, 16) for a guest's (named as
	 * GameWorld.isTouristPlayerName tells them apart).
	 */
	private static int loginSetting(Account a) {
		return a.name.matches("gd[0-9]+") ? 128 | 256 | 8 | 16 : 128 | 256;
	}

	/** Lines of the area in the area and line list (5007), all on this server's line port. */
	private int lineCount = 1;

	public synchronized void setLineCount(int n) {
		lineCount = n;
	}

	/**
	 * What the registration Form (5015) asks beside the name and password: the real name and ID
	 * card, an invite code.
	 */
	private boolean askIdentity, askInvite;

	public synchronized void setRegisterAsks(boolean identity, boolean invite) {
		askIdentity = identity;
		askInvite = invite;
	}

	synchronized void setLine(String host, int port) {
		lineHost = host;
		linePort = port;
	}

	synchronized Session open() {
		Session s = new Session();
		sessions.add(s);
		return s;
	}

	synchronized void close(Session s) {
		StubWorld.leave(this, s);
		sessions.remove(s);
	}

	/** Adds an account, as registration (5001) does. False if the name is taken. */
	public synchronized boolean addAccount(String name, String password) {
		if (accounts.containsKey(name)) {
			return false;
		}
		Account a = new Account(name, password);
		a.invite = 100000 + accounts.size();
		accounts.put(name, a);
		return true;
	}

	/** The account of this name, for a test that looks at what a request changed. */
	public synchronized Account account(String name) {
		return accounts.get(name);
	}

	/** Raises the character of this name to a level, as its fights would; the client sees it at its next refresh. */
	public synchronized void setLevel(String name, int level) {
		for (Account a : accounts.values()) {
			for (Actor p : a.actors) {
				if (p.name.equals(name)) {
					p.level = (byte) level;
				}
			}
		}
	}

	/**
	 * Wears the equipment of the character of this name down to its last points, as many fights
	 * would (StubItems.wear); the client sees it at its next entry.
	 */
	public synchronized void wearOut(String name) {
		for (Account a : accounts.values()) {
			for (Actor p : a.actors) {
				for (int i = 0; p.name.equals(name) && i < StubItems.DUR_MAX - 5; i++) {
					StubItems.wear(p);
				}
			}
		}
	}

	public static String password(Account a) {
		return a.password;
	}

	/** Gives the account a character, as creation (10002) does. */
	public synchronized void addActor(String account, String name, int sex, int race, int job) {
		addActor(accounts.get(account), name, (byte) sex, (byte) race, (byte) job, sex, 0, 0);
	}

	public synchronized int getFirstStarts() {
		return firstStarts;
	}

	/** The reply to one request, or null where the client expects none. */
	synchronized Message handle(Session s, Message req) throws IOException {
		switch (req.getType()) {
		case 5000:
			return checkVersion(req);
		case 5015:
			return registerForm();
		case 5001:
			return register(req);
		case 5002:
			return login(s, req);
		case 5003:
			return guest(s);
		case 5007:
			return areaLineList(s);
		case 5017:
			// first start of the program on a device: sent without waiting, nothing read back
			firstStarts++;
			return null;
		case 10006:
			return changeAccount(req);
		case 10011:
			return bindQuery(s, req);
		case 5009:
			return resetPassword(req);
		case 5010:
			return findPassword(req);
		case 5011:
			return cancelBind(req);
		case 5012:
			return lockAccount(req);
		case 1:
			return firstGameServer(s, req);
		case 16001:
			// heartbeat {short mapId}: the client has no case for a reply
			return null;
		case 10504:
			// movement sync {byte gx, byte gy}: no reply case in the client
			if (s.actor != null) {
				s.actor.gx = req.getByte();
				s.actor.gy = req.getByte();
			}
			return null;
		case 10505:
			// sync of the others' places: sent without waiting, so none out of the world
			return s.actor == null ? null : otherMoves(s);
		}
		if (s.account == null) {
			return error("Chưa đăng nhập");
		}
		switch (req.getType()) {
		case 10001:
			return actorList(s);
		case 10002:
			return createActor(s, req);
		case 10003:
			return deleteActor(s, req);
		case 10004:
			return restoreActor(s, req);
		case 10005:
			return autoCreateActor(s, req);
		case 2:
			return enter(s, req);
		case 3:
			return logout(s, req);
		case 10008:
		case 10010:
			return bindPhone(s, req);
		case 10014:
			return bindIdCard(s, req);
		case 16006:
			return giftCode(s, req);
		case 16018:
			return invite(s);
		case 10007:
			return renameGuestActor(s, req);
		}
		if (s.actor == null) {
			return error("Chưa vào game");
		}
		switch (req.getType()) {
		case 10503:
			return worldData(s, req);
		case 10535: {
			// animation bundles newer than the client's version: none
			Message m = new Message(10535);
			m.putByte((byte) 0);
			return m;
		}
		case 10534: {
			// one bundle {int version, int id}: there are none
			Message m = new Message(10534);
			m.putBoolean(false);
			return m;
		}
		case 10536: {
			// map images for {short index}: none held here (map images ship with the client)
			Message m = new Message(10536);
			m.putShort((short) 0);
			return m;
		}
		}
		for (StubArea area : areas) {
			if (area.handle(this, s, req)) {
				return null;
			}
		}
		return error("Máy chủ thử chưa có chức năng này (" + req.getType() + ")");
	}

	/** Error push 5 {byte code, str text}: ends any wait of the client and shows the text. */
	private static Message error(String text) {
		Message m = new Message(5);
		m.putByte((byte) 1);
		m.putString(text);
		return m;
	}

	/** A reply that starts with a non-zero status byte and the text the client shows. */
	private static Message refuse(int type, String text) {
		Message m = new Message(type);
		m.putByte((byte) -1);
		m.putString(text);
		return m;
	}

	/**
	 * 5000 {short protocol, int build, int cp, byte os, str handset, byte checkType, byte major}.
	 * Check type 1 is the player's own version check: kind 1 offers a newer build, kind 2 says
	 * the build is the newest.
	 */
	private Message checkVersion(Message req) {
		short protocol = req.getShort();
		int build = req.getInt();
		req.getInt();
		req.getByte();
		req.getString();
		byte checkType = req.getByte();
		Message m = new Message(5000);
		if (protocol != PROTOCOL) {
			// kind 2: an alert, and the login stops
			m.putByte((byte) 2);
			m.putString("Phiên bản không hợp, hãy cập nhật");
			return m;
		}
		if (checkType == 1) {
			if (build < BUILD) {
				m.putByte((byte) 1);
				m.putString("Đã có phiên bản " + BUILD + ", cập nhật không?");
				m.putString(UPDATE_URL);
			} else {
				m.putByte((byte) 2);
				m.putString("Phiên bản " + build + " là phiên bản mới nhất");
			}
			return m;
		}
		m.putByte((byte) 0); // kind: go on
		m.putByte((byte) 0); // no notice to confirm
		m.putByte((byte) 0); // notice list
		m.putString(""); // new login address: keep the one in use
		return m;
	}

	private Message registerForm() {
		Message m = new Message(5015);
		m.putBoolean(askIdentity);
		if (askIdentity) {
			m.putString("Nhập tên thật");
			m.putString("Nhập số CMND");
		}
		m.putBoolean(askInvite);
		if (askInvite) {
			m.putString("Nhập code mời");
		}
		return m;
	}

	/**
	 * 5001 {str name, str password, str phone, str image, str device, str realName, str idCard, int
	 * invite}: an invite other than 0 must be an account's code; its refusal (-16) adds a hint for
	 * the next Form.
	 */
	private Message register(Message req) {
		String name = req.getString();
		String password = req.getString();
		for (int i = 0; i < 5; i++) {
			req.getString();
		}
		int invite = req.getInt();
		boolean known = invite == 0;
		for (Account a : accounts.values()) {
			known |= a.invite == invite;
		}
		if (!known) {
			Message m = new Message(5001);
			m.putByte((byte) -16);
			m.putString("Code mời sai");
			m.putString("Code mời " + invite + " không có; không có code thì điền 0.");
			return m;
		}
		if (!addAccount(name, password)) {
			return refuse(5001, "Tài khoản đã tồn tại");
		}
		Message m = new Message(5001);
		m.putByte((byte) 0);
		return m;
	}

	private void startSession(Session s, Account a) {
		a.ukey = random.nextLong();
		a.sessionId = nextSessionId++;
		s.account = a;
		s.actor = null;
	}

	private Message login(Session s, Message req) {
		Account a = accounts.get(req.getString());
		String password = req.getString();
		if (a == null) {
			return refuse(5002, "Tài khoản không tồn tại");
		}
		if (!a.password.equals(password)) {
			return refuse(5002, "Mật mã không đúng");
		}
		startSession(s, a);
		Message m = new Message(5002);
		m.putByte((byte) 0);
		m.putLong(a.ukey);
		m.putInt(a.sessionId);
		m.putString(lineHost); // photo server address
		m.putInt(loginSetting(a));
		return m;
	}

	private Message guest(Session s) {
		String name;
		do {
			// guest accounts are named as the client tells them apart (GameWorld.isTouristPlayerName)
			name = "gd" + nextGuest++;
		} while (accounts.containsKey(name));
		String password = Long.toString(random.nextLong() & 0xFFFFFFFFL, 36);
		addAccount(name, password);
		Account a = accounts.get(name);
		startSession(s, a);
		Message m = new Message(5003);
		m.putByte((byte) 0);
		m.putString(name);
		m.putString(password);
		m.putLong(a.ukey);
		m.putInt(a.sessionId);
		m.putString(lineHost);
		putArea(m, a);
		putLine(m, LINE_ID);
		return m;
	}

	private Message areaLineList(Session s) {
		Message m = new Message(5007);
		m.putByte((byte) 1);
		putArea(m, s.account);
		m.putByte((byte) lineCount);
		for (int i = 0; i < lineCount; i++) {
			putLine(m, (short) (LINE_ID + i));
		}
		return m;
	}

	/** ServerInfo.fromAreaBytes. */
	private static void putArea(Message m, Account a) {
		m.putShort(AREA_ID);
		m.putString(AREA_NAME);
		m.putByte((byte) (a == null ? 0 : a.actors.size()));
		m.putByte((byte) 0); // SERVER_STATE_FREE
		m.putString("");
		m.putString("");
		m.putBoolean(false); // no special code needed
	}

	/** ServerInfo.fromLineBytes: the line is this server's second port. */
	private void putLine(Message m, short id) {
		String socket = "socket://" + lineHost + ":" + linePort;
		m.putShort(id);
		m.putString(id == LINE_ID ? LINE_NAME : "Tuyến " + id);
		m.putString(socket);
		m.putString(socket);
		m.putString("http://" + lineHost + ":" + linePort + "/A?");
		m.putByte((byte) 0);
		m.putString("");
	}

	private Account accountByKey(long ukey, int sessionId) {
		for (Account a : accounts.values()) {
			if (a.ukey == ukey && a.sessionId == sessionId && sessionId != 0) {
				return a;
			}
		}
		return null;
	}

	private Message firstGameServer(Session s, Message req) {
		Account a = accountByKey(req.getLong(), req.getInt());
		Message m = new Message(1);
		if (a == null) {
			m.putByte((byte) 1);
			m.putString("Phiên đăng nhập không hợp lệ, hãy đăng nhập lại");
			return m;
		}
		s.account = a;
		s.actor = null;
		m.putByte((byte) 0);
		return m;
	}

	/** Drops the account's characters whose deletion time has passed. */
	private static void dropDeleted(Account a) {
		long now = System.currentTimeMillis();
		for (int i = a.actors.size() - 1; i >= 0; i--) {
			Actor p = a.actors.get(i);
			if ((p.status & STATUS_DELETING) != 0 && p.deleteAt <= now) {
				a.actors.remove(i);
			}
		}
	}

	private Message actorList(Session s) {
		dropDeleted(s.account);
		Message m = new Message(10001);
		m.putByte((byte) s.account.actors.size());
		for (Actor p : s.account.actors) {
			StubRecords.putListPlayer(m, p);
		}
		return m;
	}

	Actor actorById(int id) {
		for (Account a : accounts.values()) {
			for (Actor p : a.actors) {
				if (p.id == id) {
					return p;
				}
			}
		}
		return null;
	}

	Actor actorByName(String name) {
		for (Account a : accounts.values()) {
			for (Actor p : a.actors) {
				if (p.name.equals(name)) {
					return p;
				}
			}
		}
		return null;
	}

	private Actor addActor(Account a, String name, byte sex, byte race, byte job, int icon1, int icon2,
			int icon3) {
		Actor p = new Actor(nextActorId++, name, sex, race, job, icon1, icon2, icon3);
		a.actors.add(p);
		return p;
	}

	private Message createActor(Session s, Message req) {
		byte sex = req.getByte();
		byte race = req.getByte();
		byte job = req.getByte();
		int icon1 = req.getInt();
		int icon2 = req.getInt();
		int icon3 = req.getInt();
		String name = req.getString();
		dropDeleted(s.account);
		if (actorByName(name) != null) {
			return refuse(10002, "Tên nhân vật đã có người dùng");
		}
		Actor p = addActor(s.account, name, sex, race, job, icon1, icon2, icon3);
		Message m = new Message(10002);
		m.putByte((byte) 0);
		StubRecords.putListPlayer(m, p);
		return m;
	}

	private int indexOf(Account a, int id) {
		for (int i = 0; i < a.actors.size(); i++) {
			if (a.actors.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	/** 10003 {int id}: the character waits DELETE_MINUTES for its deletion; the reply gives them. */
	private Message deleteActor(Session s, Message req) {
		int i = indexOf(s.account, req.getInt());
		if (i < 0) {
			return refuse(10003, "Không có nhân vật này");
		}
		Actor p = s.account.actors.get(i);
		p.status |= STATUS_DELETING;
		p.deleteAt = System.currentTimeMillis() + DELETE_MINUTES * 60000L;
		Message m = new Message(10003);
		m.putByte((byte) 0);
		m.putShort((short) DELETE_MINUTES); // minutes left, as UIAction.doPlayerListDelete reads it
		return m;
	}

	/** 10004 {int id}: takes back a deletion that has not happened yet. */
	private Message restoreActor(Session s, Message req) {
		dropDeleted(s.account);
		int i = indexOf(s.account, req.getInt());
		if (i < 0 || (s.account.actors.get(i).status & STATUS_DELETING) == 0) {
			return refuse(10004, "Nhân vật này không chờ xóa");
		}
		s.account.actors.get(i).status &= ~STATUS_DELETING;
		Message m = new Message(10004);
		m.putByte((byte) 0);
		return m;
	}

	/** 10005 {byte sex, byte race}: a guest's character with a made-up name. */
	private Message autoCreateActor(Session s, Message req) {
		byte sex = req.getByte();
		byte race = req.getByte();
		String name = "Khách" + nextActorId;
		while (actorByName(name) != null) {
			name = "Khách" + ++nextActorId;
		}
		// the first job of the race, as the client's creation screen numbers them (race * 2 + 1)
		Actor p = addActor(s.account, name, sex, race, (byte) (race * 2 + 1), sex, 0, 0);
		Message m = new Message(10005);
		m.putByte((byte) 0);
		m.putInt(p.id);
		return m;
	}

	/** 2: the character enters the world on its map. */
	private Message enter(Session s, Message req) throws IOException {
		int i = indexOf(s.account, req.getInt());
		Message m = new Message(2);
		if (i < 0) {
			m.putByte((byte) 1);
			m.putString("Không có nhân vật này");
			return m;
		}
		s.actor = s.account.actors.get(i);
		// the photo server serves this game from here on: a photo may be taken before an album opens
		StubPhotoServer.use(this, area(StubSocial.class));
		StubPhotoServer.serve();
		StubWorld.arrive(this, s, true);
		m.putByte((byte) 0);
		m.putInt(loginSetting(s.account));
		// fees: money type (11 money1, 13 money3) and amount, for skill delete, attribute reset (two
		// amounts), country activation, pet rename (a short) and marriage
		m.putByte((byte) 11);
		m.putInt(0);
		m.putByte((byte) 11);
		m.putInt(0);
		m.putInt(0);
		m.putByte((byte) 13);
		m.putInt(StubCountry.ACTIVATE_FEE);
		m.putByte((byte) 11);
		m.putShort((short) 0);
		m.putByte((byte) 11);
		m.putInt(0);
		StubRecords.putDataBlock(m, s.actor, StubRecords.ENTER_FLAG, others(s));
		s.send(m);
		area(StubEvents.class).entered(s); // the functions open, after the entry reply
		area(StubPets.class).entered(s); // a grown pet is offered its evolution
		area(StubSocial.class).entered(this, s); // the lines that offer the phone binding and the VIP
		return null;
	}

	/** Characters of the other sessions in the world on the same map. */
	private List<Actor> others(Session s) {
		List<Actor> list = new ArrayList<Actor>();
		for (Session o : sessions) {
			if (o != s && o.actor != null && o.actor.mapId == s.actor.mapId) {
				list.add(o.actor);
			}
		}
		return list;
	}

	/** 10503 {short mapId, bool async, int bits, byte n, n x short imageId, byte 0}. */
	private Message worldData(Session s, Message req) {
		req.getShort();
		req.getBoolean();
		int flag = req.getInt() & StubRecords.WORLD_DATA_BITS;
		Message m = new Message(10503);
		m.putByte((byte) 0);
		StubRecords.putDataBlock(m, s.actor, flag, others(s));
		return m;
	}

	/** 10505: where the other characters on the map stand. */
	private Message otherMoves(Session s) {
		List<Actor> list = others(s);
		Message m = new Message(10505);
		m.putShort((short) list.size());
		for (Actor p : list) {
			m.putInt(p.id);
			m.putByte(p.gx);
			m.putByte(p.gy);
			m.putByte(StubRecords.mode(p));
		}
		return m;
	}

	/** The account of this name whose password is this one, else null. */
	private Account checked(String name, String password) {
		Account a = accounts.get(name);
		return a != null && a.password.equals(password) ? a : null;
	}

	private static Message ok(int type) {
		Message m = new Message(type);
		m.putByte((byte) 0);
		return m;
	}

	/**
	 * 10006 {str name, str password, str newName, str newPassword}: an empty new name changes the
	 * password (then bool: over a limit, never here), else the account takes the new name and
	 * password (a guest's account made a real one).
	 */
	private Message changeAccount(Message req) {
		Account a = checked(req.getString(), req.getString());
		String newName = req.getString();
		String newPassword = req.getString();
		if (a == null) {
			return refuse(10006, "Tài khoản hoặc mật mã không đúng");
		}
		Message m = ok(10006);
		if (newName.length() == 0) {
			a.password = newPassword;
			m.putBoolean(false);
			return m;
		}
		if (accounts.containsKey(newName)) {
			return refuse(10006, "Tài khoản đã tồn tại");
		}
		accounts.remove(a.name);
		a.name = newName;
		a.password = newPassword;
		accounts.put(newName, a);
		return m;
	}

	/**
	 * 10011 {byte what}: 1 reset, 2 find password, 3 cancel the binding, 4 bind a phone. The
	 * answer names how the account is reached: 1 by phone; for 4, 2 and a text when the player's
	 * account already has a phone.
	 */
	private static Message bindQuery(Session s, Message req) {
		byte what = req.getByte();
		Message m = new Message(10011);
		if (what == 4 && s.account != null && s.account.phone.length() > 0) {
			m.putByte((byte) 2);
			m.putString("Tài khoản đã đăng kí số điện thoại " + s.account.phone);
			return m;
		}
		m.putByte((byte) 1);
		return m;
	}

	/** 5009 {str name, str phone}: the new password goes to the account's phone (answer 1). */
	private Message resetPassword(Message req) {
		Account a = accounts.get(req.getString());
		String phone = req.getString();
		if (a == null || a.phone.length() == 0 || !a.phone.equals(phone)) {
			return refuse(5009, "Tài khoản và số điện thoại đăng kí không khớp");
		}
		Message m = ok(5009);
		m.putByte((byte) 1);
		return m;
	}

	/** 5010 {str phone}: the account names go to the phone (answer 1). */
	private Message findPassword(Message req) {
		String phone = req.getString();
		for (Account a : accounts.values()) {
			if (a.phone.length() > 0 && a.phone.equals(phone)) {
				Message m = ok(5010);
				m.putByte((byte) 1);
				return m;
			}
		}
		return refuse(5010, "Không có tài khoản đăng kí số này");
	}

	/** 5011 {str name, str password}: the phone binding is taken off (answer 1: by phone). */
	private Message cancelBind(Message req) {
		Account a = checked(req.getString(), req.getString());
		if (a == null) {
			return refuse(5011, "Tài khoản hoặc mật mã không đúng");
		}
		if (a.phone.length() == 0) {
			return refuse(5011, "Tài khoản chưa đăng kí số điện thoại");
		}
		a.phone = "";
		Message m = ok(5011);
		m.putByte((byte) 1);
		return m;
	}

	/** 5012 {bool unlock, str name, str phone}: taken when the phone is the account's own. */
	private Message lockAccount(Message req) {
		req.getBoolean();
		Account a = accounts.get(req.getString());
		String phone = req.getString();
		if (a == null || a.phone.length() == 0 || !a.phone.equals(phone)) {
			return refuse(5012, "Tài khoản và số điện thoại đăng kí không khớp");
		}
		return ok(5012);
	}

	/**
	 * 10008 {str name, str password, str phone}: the phone is bound to the player's account; 10010,
	 * the same fields, binds an email.
	 */
	private Message bindPhone(Session s, Message req) {
		Account a = checked(req.getString(), req.getString());
		String number = req.getString();
		if (a != s.account) {
			return refuse(req.getType(), "Tài khoản hoặc mật mã không đúng");
		}
		if (req.getType() == 10010) {
			a.email = number;
		} else {
			a.phone = number;
		}
		return ok(req.getType());
	}

	/** 10014 {str realName, str idCard}: once per account. */
	private static Message bindIdCard(Session s, Message req) {
		req.getString();
		String idCard = req.getString();
		if (s.account.idCard.length() > 0) {
			return refuse(10014, "Tài khoản đã xác thực CMND");
		}
		s.account.idCard = idCard;
		return ok(10014);
	}

	/**
	 * 16006 {str code}: a code of GIFT_CODES, once per account; then bool true, and its reward, 500
	 * silver, comes by a system mail (StubSocial).
	 */
	private Message giftCode(Session s, Message req) throws IOException {
		String code = req.getString().trim().toUpperCase();
		if (!Arrays.asList(GIFT_CODES).contains(code)) {
			return refuse(16006, "Mã không đúng");
		}
		if (!s.account.codesUsed.add(code)) {
			return refuse(16006, "Mã này đã dùng rồi");
		}
		area(StubSocial.class).systemMail(this, s.actor, "Quà của giftcode " + code, new int[] { 0, 0, 500 });
		Message m = ok(16006);
		m.putBoolean(true);
		return m;
	}

	/** 10007 {str name}: a guest's character takes a name of its own. */
	private Message renameGuestActor(Session s, Message req) {
		String name = req.getString();
		if (s.actor == null) {
			return refuse(10007, "Chưa vào game");
		}
		if (actorByName(name) != null) {
			return refuse(10007, "Tên nhân vật đã có người dùng");
		}
		s.actor.name = name;
		return ok(10007);
	}

	/** 16018: the text that gives the account's invite code. */
	private static Message invite(Session s) {
		Message m = ok(16018);
		m.putString("Code mời của bạn: " + s.account.invite + ". Bạn bè nhập code này khi đăng kí.");
		return m;
	}

	/** 3 {byte how}: leaves the world; the reply hands the client its how back. */
	private Message logout(Session s, Message req) {
		byte how = req.getByte();
		StubWorld.leave(this, s);
		s.actor = null;
		Message m = new Message(3);
		m.putByte(how);
		m.putByte((byte) 0);
		return m;
	}
}
