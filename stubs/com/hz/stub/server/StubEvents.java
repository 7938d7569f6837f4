/*
 * Part of the stand-in for the game's server: activities and their votes (16004, 16007), the game
 * help (16005), rankings (13541-13543), the mixed-server sign-ups (13544-13547) and the monster
 * book (13001, 13002), and the lucky-number lottery (11063-11065; a later day's request ends the
 * draw day: the best number wins the day's prize and goes on the winners' list), in the order ActivityData,
 * InfoData, ListPlayer and LotteryDraw read them; the functions the server opens (push 11116) and
 * the top-up activity (11120, 11121), whose rewards go by the money the player topped up (none
 * is credited by this stand-in); the escort teams that may be robbed (14535): none, since no
 * other player's run is shown to be robbed; the escort run the escort mission starts (push 14508)
 * on a fixed route, its moves (14510), its state (14511) and giving it up (14509); at world entry the open functions and the online reward (11108),
 * taken step by step (11109); the spend rewards (11150, 11151) by the money3 spent on paid
 * lottery draws here; vitality (14551, 14553, 14554) from the day's login and online rewards.
 * The team dungeon (14518 enter, 14519 its state, 14522 leave, 14524 no fight, 14520 a fight with
 * a group of a legion, which StubBattle runs; a won one takes the group). Milestones (14556 chapters, 14557 a chapter, 14558 a part, 14559 a chapter's reward).
 * The login lottery, announced at world entry (push 11115), its wheel (11106) and draws (11107). The arena (14536 enter, 14526 its state,
 * 14537 the others inside, 14528 leave, 14538 a challenge: a duel StubBattle runs; 14539 watches a fight there). Activities,
 * help pages and rankings are plain fixed data; votes, sign-ups and the rankings' rows come from
 * the players and their requests.
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubEvents implements StubArea {

	/**
	 * Functions of push 11116 (GameWorld.doGetIsOpen): 1 online reward, 4 top-up activity, 5 enchant,
	 * 6 formations, 9 identity check, 12 spend reward.
	 */
	public static final short ONLINE_REWARD = 1, CHARGE_ACTIVITY = 4, ENCHANT = 5, FORMATIONS = 6, AUTHENTICATION = 9,
			COST_REWARD = 12;

	/** Top-up activity steps {total topped up, reward item, count}. */
	static final int[][] CHARGE_STEPS = { { 100, 2001, 10 }, { 500, 3001, 2 } };

	/** An activity: {id, date, title, details, map, gx, gy, level, shop}; a vote's options below. */
	static final Object[][] ACTIVITIES = {
			{ 1, "Hằng ngày 20:00", "Săn sói hoang", "Đánh sói hoang ở đồng cỏ nhận thưởng gấp đôi", 1, 6, 10, 1, 0 },
			{ 2, "Cuối tuần", "Bình chọn sự kiện", "Mi muốn sự kiện nào vào cuối tuần sau?", 0, 0, 0, 1, 0 } };

	/** The options of activity 2's vote: ids 1, 2, 3. */
	static final String[] VOTE = { "Săn boss", "Đua thú", "Câu cá" };

	/** Help pages {id, parent, title, text or null for a sub-list}. */
	static final Object[][] HELP = { { 1, 0, "Nhập môn", null }, { 2, 0, "Chiến đấu", "Chạm vào quái để đánh." },
			{ 3, 1, "Di chuyển", "Chạm lên bản đồ để đi tới đó." }, { 4, 1, "Nhiệm vụ", "Nói chuyện với NPC để nhận nhiệm vụ." } };

	/** Ranking kinds: 1 level (sub-kinds: all, by race), 2 money. */
	static final byte LEVEL_RANK = 1, MONEY_RANK = 2;

	/** Lottery: free draws and all draws a day, the price of a paid draw in money3. */
	static final byte FREE_DRAWS = 1, ALL_DRAWS = 3;

	static final int DRAW_PRICE3 = 10;

	/** Draws of a lottery: the lucky number a day and the best number of each player (id -> number). */
	static final int LUCKY = 77;

	private final Map<Integer, Integer> numbers = new java.util.LinkedHashMap<Integer, Integer>();

	private final Map<Integer, Integer> draws = new HashMap<Integer, Integer>();

	private final Map<Integer, StubGame.Actor> drawers = new HashMap<Integer, StubGame.Actor>();

	/** The day's prize in money3, which the best number of the day wins when the day ends. */
	static final int DRAW_PRIZE3 = 100;

	/** The day the draws are of, and the winners of the days that ended, the latest first: {date, name}. */
	private java.time.LocalDate drawDay = java.time.LocalDate.now();

	private final List<String[]> winners = new ArrayList<String[]>();

	private final java.util.Random random = new java.util.Random();

	private final Map<Integer, Integer> votes = new HashMap<Integer, Integer>();

	private final int[] voteCount = new int[VOTE.length];

	private final Set<Integer> signedUp = new HashSet<Integer>();

	private final Set<Integer> countrySignedUp = new HashSet<Integer>();

	public boolean handle(StubGame game, StubGame.Session s, Message req) throws IOException {
		StubGame.Actor p = s.actor;
		Message m;
		switch (req.getType()) {
		case 16004:
			m = activities(p);
			break;
		case 16007:
			m = vote(p, req.getInt(), req.getByte());
			break;
		case 16005:
			m = help(req.getInt());
			break;
		case 13541:
			m = new Message(13541);
			m.putByte((byte) 2);
			m.putByte(LEVEL_RANK);
			m.putString("Đẳng cấp");
			m.putByte((byte) 2);
			m.putByte((byte) 0);
			m.putString("Toàn bộ");
			m.putByte((byte) 1);
			m.putString("Cùng tộc");
			m.putByte(MONEY_RANK);
			m.putString("Tài phú");
			m.putByte((byte) 0);
			break;
		case 13542:
			m = rankPage(game, p, req.getByte(), req.getByte(), req.getByte(), req.getShort());
			break;
		case 13543:
			m = myRank(game, p, req.getByte());
			break;
		case 13544:
		case 13546:
			m = signUp(req.getType(), req.getType() == 13544 ? signedUp : countrySignedUp, p);
			break;
		case 13545:
		case 13547:
			(req.getType() == 13545 ? signedUp : countrySignedUp).remove(p.id);
			m = new Message(req.getType());
			m.putByte((byte) 0);
			break;
		case 11063:
			m = draw(p, req.getByte());
			break;
		case 11064:
			m = drawList(p);
			break;
		case 11065:
			m = winnerList(req.getByte(), req.getShort());
			break;
		case 11120:
			m = chargeActivity();
			break;
		case 11121:
			m = chargeReward(req.getInt(), req.getByte());
			break;
		case 11109:
			m = onlineReward(p);
			break;
		case 11150:
			m = costRewards(p);
			break;
		case 14551:
			m = vitality(p);
			break;
		case 14536:
			m = arenaEnter(p, req.getByte());
			break;
		case 14537:
			m = arenaList(game, p, req.getByte(), req.getByte(), req.getShort());
			break;
		case 14538:
			m = arenaPK(game, s, req.getInt());
			if (m == null) {
				return true; // the duel is pushed to both (12504): no reply
			}
			break;
		case 14539:
			m = arenaWatch(game, s);
			if (m == null) {
				return true; // the fight is pushed to the watcher (12504): no reply
			}
			break;
		case 14526:
			m = new Message(14526);
			m.putByte((byte) (arena.containsKey(p.id) ? 0 : 2)); // 2: not in the arena (any more)
			if (arena.containsKey(p.id)) {
				m.putInt(ARENA_MS);
				m.putShort((short) 0);
				m.putByte(ARENA_FIGHTS);
			}
			break;
		case 14528:
			arena.remove(p.id);
			m = new Message(14528);
			m.putInt(arenaPoints(p));
			break;
		case 11106:
			m = loginLottery(p);
			break;
		case 11107:
			m = loginDraw(p, req.getByte());
			break;
		case 14553:
			m = vitalityBox(req.getInt());
			break;
		case 14554:
			m = vitalityTake(p, req.getInt());
			break;
		case 11151:
			m = costReward(p, req.getInt());
			break;
		case 14510:
			m = escortMove(p, req.getByte());
			break;
		case 14511:
			m = escortRefresh(p);
			break;
		case 14509:
			m = new Message(14509);
			if (escorts.remove(p) == null) {
				m.putByte((byte) -1);
				m.putString("Mi không làm nhiệm vụ hộ tống");
			} else {
				m.putByte((byte) 0);
				StubRecords.putDataBlock(m, p, 0, Collections.<StubGame.Actor>emptyList());
			}
			break;
		case 14535:
			m = new Message(14535);
			m.putShort((short) 0); // escorts under way: none
			m.putByte((byte) 0);
			break;
		case 13001:
			m = monsterBook(req.getByte(), req.getShort(), req.getInt());
			break;
		case 14518:
			m = teamDungeon(p);
			break;
		case 14519:
			m = new Message(14519);
			putDungeonState(m, p);
			break;
		case 14522:
			dungeon.remove(p.id);
			m = new Message(14522);
			m.putByte((byte) 0);
			break;
		case 14524:
			m = new Message(14524);
			m.putByte((byte) 0);
			break;
		case 14520:
			m = dungeonFight(s, req.getByte());
			break;
		case 14556:
			m = milestones(p);
			break;
		case 14557:
			m = new Message(14557);
			putChapter(m, p, chapter(req.getByte()));
			break;
		case 14558:
			m = new Message(14558);
			putPart(m, p, chapter(req.getByte()), req.getShort());
			break;
		case 14559:
			m = chapterReward(p, req.getByte());
			break;
		case 13002:
			m = monsterDetail(req.getShort());
			break;
		default:
			return false;
		}
		s.send(m);
		return true;
	}

	/** 16004: byte n; n x ActivityData.fromBytes. A vote's result is shown once the player voted. */
	private Message activities(StubGame.Actor p) {
		Message m = new Message(16004);
		m.putByte((byte) ACTIVITIES.length);
		for (Object[] a : ACTIVITIES) {
			m.putInt((Integer) a[0]);
			m.putString((String) a[1]);
			m.putString((String) a[2]);
			m.putString((String) a[3]);
			m.putShort(((Integer) a[4]).shortValue());
			m.putByte(((Integer) a[5]).byteValue());
			m.putByte(((Integer) a[6]).byteValue());
			m.putByte(((Integer) a[7]).byteValue());
			boolean vote = (Integer) a[0] == 2;
			m.putByte((byte) (vote ? VOTE.length : 0));
			if (vote) {
				for (int i = 0; i < VOTE.length; i++) {
					m.putByte((byte) (i + 1));
					m.putString(VOTE[i]);
				}
				boolean voted = votes.containsKey(p.id);
				m.putBoolean(voted);
				if (voted) {
					m.putString(voteResult());
				}
			}
			m.putInt((Integer) a[8]);
		}
		return m;
	}

	private String voteResult() {
		StringBuilder sb = new StringBuilder("Kết quả:");
		for (int i = 0; i < VOTE.length; i++) {
			sb.append(' ').append(VOTE[i]).append(' ').append(voteCount[i]);
		}
		return sb.toString();
	}

	/** 16007 {int activity, byte option}: byte status, str text (MsgHandler.processMessage). */
	private Message vote(StubGame.Actor p, int activity, byte option) {
		if (activity != 2 || option < 1 || option > VOTE.length) {
			return StubAccountExtras.refuse(16007, "Lựa chọn không hợp lệ");
		}
		if (votes.containsKey(p.id)) {
			return StubAccountExtras.refuse(16007, "Mi đã bình chọn rồi");
		}
		votes.put(p.id, (int) option);
		voteCount[option - 1]++;
		Message m = new Message(16007);
		m.putByte((byte) 0);
		m.putString("Đã bình chọn " + VOTE[option - 1] + ". " + voteResult());
		return m;
	}

	/** 16005 {int parent}: int count, str parent's title, byte n; n x InfoData.fromBytes. */
	private static Message help(int parent) {
		List<Object[]> pages = new ArrayList<Object[]>();
		String title = "";
		for (Object[] h : HELP) {
			if ((Integer) h[1] == parent) {
				pages.add(h);
			}
			if ((Integer) h[0] == parent) {
				title = (String) h[2];
			}
		}
		Message m = new Message(16005);
		m.putInt(pages.size());
		m.putString(title);
		m.putByte((byte) pages.size());
		for (Object[] h : pages) {
			m.putInt((Integer) h[0]);
			m.putByte((byte) (h[3] == null ? 0 : 1));
			m.putString((String) h[2]);
			if (h[3] != null) {
				m.putString((String) h[3]);
			}
		}
		return m;
	}

	/** The players in the world ranked by level (or by money3), those of p's race only for sub-kind 1. */
	private static List<StubGame.Actor> ranked(StubGame game, StubGame.Actor p, byte type, byte sub) {
		List<StubGame.Actor> list = new ArrayList<StubGame.Actor>();
		for (StubGame.Session o : game.inWorld()) {
			if (type != LEVEL_RANK || sub != 1 || o.actor.race == p.race) {
				list.add(o.actor);
			}
		}
		Collections.sort(list, (a, b) -> type == MONEY_RANK ? StubItems.money(b, 13) - StubItems.money(a, 13)
				: b.level != a.level ? b.level - a.level : a.id - b.id);
		return list;
	}

	/**
	 * 13542 {byte type, byte sub, byte rows a page, short page from 1}: short rows in all (the total
	 * UIObject pages by; -1: no such ranking),
	 * byte n titles, byte n rows (InfoData.fromRandDataBytes).
	 */
	private static Message rankPage(StubGame game, StubGame.Actor p, byte type, byte sub, byte perPage, short page) {
		Message m = new Message(13542);
		if (type != LEVEL_RANK && type != MONEY_RANK || perPage <= 0) {
			m.putShort((short) -1);
			return m;
		}
		List<StubGame.Actor> list = ranked(game, p, type, sub);
		m.putShort((short) list.size());
		m.putByte((byte) 2);
		m.putString("Tên");
		m.putString(type == LEVEL_RANK ? "Cấp" : "Bạc");
		int from = (Math.max(1, page) - 1) * perPage; // pages count from 1
		int n = Math.max(0, Math.min(perPage, list.size() - from));
		m.putByte((byte) n);
		for (int i = from; i < from + n; i++) {
			StubGame.Actor a = list.get(i);
			m.putByte((byte) 0); // vip level
			m.putInt(a.id);
			m.putString(a.name);
			m.putByte((byte) 0); // no photo, no vip
			m.putShort((short) (i + 1));
			m.putByte((byte) 2);
			m.putString((i + 1) + ". " + a.name);
			m.putString(String.valueOf(type == LEVEL_RANK ? a.level : StubItems.money(a, 13)));
			m.putByte((byte) 0); // neither teacher nor GM
		}
		return m;
	}

	/** 13543 {byte type}: str the player's place. */
	private static Message myRank(StubGame game, StubGame.Actor p, byte type) {
		Message m = new Message(13543);
		int place = ranked(game, p, type, (byte) 0).indexOf(p) + 1;
		m.putString(place > 0 ? "Hạng của mi: " + place : "Mi chưa có trong bảng xếp hạng");
		return m;
	}

	/** 13544/13546: byte status, str text; a second sign-up is refused. */
	private static Message signUp(int type, Set<Integer> list, StubGame.Actor p) {
		if (!list.add(p.id)) {
			return StubAccountExtras.refuse(type, "Mi đã báo danh rồi");
		}
		Message m = new Message(type);
		m.putByte((byte) 0);
		m.putString("Báo danh thành công!");
		return m;
	}

	/** The map of the first monster NPC whose group holds the monster, or 0: the book opens those. */
	private static int mapOf(int monsterId) {
		for (StubBattle.MonsterNpc npc : StubBattle.NPCS) {
			for (StubBattle.GroupData g : StubBattle.GROUPS) {
				if (g.id == npc.groupId) {
					for (int slot : g.slots) {
						if (slot == monsterId) {
							return npc.mapId;
						}
					}
				}
			}
		}
		return 0;
	}

	private static boolean met(int monsterId) {
		return mapOf(monsterId) > 0;
	}

	/**
	 * 13001 {byte kind, short rows a page, int page from 1}: kind 1 (all) short count, short opened,
	 * short n, n x {bool opened, short number, [opened: short id, str name, str map]}; kind 2
	 * (opened only) the same counts and n x {short number, short id, str name, str map}.
	 */
	private static Message monsterBook(byte kind, short perPage, int page) {
		List<Integer> shown = new ArrayList<Integer>();
		int opened = 0;
		for (int i = 0; i < StubBattle.MONSTERS.length; i++) {
			boolean open = met(StubBattle.MONSTERS[i].id);
			opened += open ? 1 : 0;
			if (kind == 1 || open) {
				shown.add(i);
			}
		}
		Message m = new Message(13001);
		m.putShort((short) StubBattle.MONSTERS.length);
		m.putShort((short) opened);
		int from = (Math.max(1, page) - 1) * Math.max(1, perPage); // pages count from 1
		int n = Math.max(0, Math.min(perPage, shown.size() - from));
		m.putShort((short) n);
		for (int k = from; k < from + n; k++) {
			int i = shown.get(k);
			StubBattle.MonsterData d = StubBattle.MONSTERS[i];
			boolean open = met(d.id);
			if (kind == 1) {
				m.putBoolean(open);
			}
			m.putShort((short) (i + 1));
			if (open) {
				m.putShort((short) d.id);
				m.putString(d.name);
				m.putString(StubWorld.mapName(mapOf(d.id)));
			}
		}
		return m;
	}

	/** 13002 {short id}: byte status, str text, str title, bytes picture (none). */
	private static Message monsterDetail(short id) {
		StubBattle.MonsterData d = StubBattle.monster(id);
		if (d == null || !met(id)) {
			return StubAccountExtras.refuse(13002, "Chưa gặp quái này");
		}
		Message m = new Message(13002);
		m.putByte((byte) 0);
		m.putString("Cấp " + d.level + ", sinh lực " + d.hp + ", công " + d.atkMin + "-" + d.atkMax + ". Gặp ở "
				+ StubWorld.mapName(mapOf(id)) + ".");
		m.putString(d.name);
		m.putBytes(new byte[0]);
		return m;
	}

	/**
	 * 11063 {byte kind: 1 free, 3 money3}: short status (<0: str), int 1, int old number, int new
	 * best, byte draws today, byte draws left to the mystery reward (none), bool no reward item.
	 */
	private Message draw(StubGame.Actor p, byte kind) {
		newDay();
		int done = draws.containsKey(p.id) ? draws.get(p.id) : 0;
		Message m = new Message(11063);
		String refused = done >= ALL_DRAWS ? "Số lần thử hôm nay đã hết"
				: kind == 1 && done >= FREE_DRAWS ? "Đã hết lượt thử miễn phí"
				: kind == 3 && done < FREE_DRAWS ? "Hãy dùng lượt thử miễn phí trước"
				: kind == 3 && StubItems.of(p).money3 < DRAW_PRICE3 ? "Không đủ bạc"
				: kind != 1 && kind != 3 ? "Không có cách thử này" : null;
		if (refused != null) {
			m.putShort((short) -1);
			m.putString(refused);
			return m;
		}
		if (kind == 3) {
			StubItems.of(p).money3 -= DRAW_PRICE3;
			spent3.put(p.id, spent3(p) + DRAW_PRICE3);
		}
		int old = numbers.containsKey(p.id) ? numbers.get(p.id) : 0;
		int drawn = 1 + random.nextInt(99);
		numbers.put(p.id, Math.max(old, drawn));
		drawers.put(p.id, p);
		draws.put(p.id, done + 1);
		m.putShort((short) 0);
		m.putInt(1);
		m.putInt(old);
		m.putInt(drawn);
		m.putByte((byte) (done + 1));
		m.putByte((byte) 0);
		m.putBoolean(false);
		return m;
	}

	/**
	 * 11064 {byte rows, short page}: short count, int 1, the player's lottery (number, draws,
	 * prices, free and all draws, prizes, money1-3, open), no item, no history, int n, n x {int id,
	 * str name, byte flag, byte vip, int number}, byte draws to the mystery reward, str lucky number.
	 */
	private Message drawList(StubGame.Actor p) {
		newDay();
		Message m = new Message(11064);
		m.putShort((short) numbers.size());
		m.putInt(1);
		m.putInt(numbers.containsKey(p.id) ? numbers.get(p.id) : 0);
		m.putByte((byte) (draws.containsKey(p.id) ? draws.get(p.id).intValue() : 0));
		m.putInt(0);
		m.putInt(DRAW_PRICE3);
		m.putByte(FREE_DRAWS);
		m.putByte(ALL_DRAWS);
		m.putInt(0);
		m.putInt(DRAW_PRIZE3);
		StubItems.Holdings h = StubItems.of(p);
		m.putInt(h.money1);
		m.putInt(h.money2);
		m.putInt(h.money3);
		m.putByte((byte) 1);
		m.putBoolean(false);
		m.putBoolean(false);
		m.putInt(numbers.size());
		for (Map.Entry<Integer, Integer> e : numbers.entrySet()) {
			m.putInt(e.getKey());
			m.putString(drawers.get(e.getKey()).name);
			m.putByte((byte) 0);
			m.putByte((byte) 0);
			m.putInt(e.getValue());
		}
		m.putByte((byte) 0);
		m.putString("Số may mắn hôm nay: " + LUCKY);
		return m;
	}

	/** A request of a later day than the draws' ends their day first. */
	private void newDay() {
		if (!java.time.LocalDate.now().equals(drawDay)) {
			endDrawDay();
		}
	}

	/**
	 * Ends the draw day, as the server does at midnight: the best number drawn wins the day's prize,
	 * the winner goes on the winners' list, and the draws begin again.
	 */
	public void endDrawDay() {
		Integer best = null;
		for (Map.Entry<Integer, Integer> e : numbers.entrySet()) {
			if (best == null || e.getValue() > numbers.get(best)) {
				best = e.getKey();
			}
		}
		if (best != null) {
			StubGame.Actor winner = drawers.get(best);
			StubItems.Holdings h = StubItems.of(winner);
			synchronized (h) {
				h.money3 += DRAW_PRIZE3;
			}
			winners.add(0, new String[] { drawDay.toString(), winner.name });
		}
		numbers.clear();
		draws.clear();
		drawers.clear();
		drawDay = java.time.LocalDate.now();
	}

	/**
	 * 11065 {byte rows, short page}: short count, int n, n x {str winners, str date, str name, int
	 * money2, int money3, str item, byte icon, byte grade} (LotteryDraw.fromByteToLotteryDrawHistory).
	 */
	private Message winnerList(byte rows, short page) {
		newDay();
		int from = Math.min(winners.size(), (Math.max(1, page) - 1) * Math.max(1, rows));
		List<String[]> shown = winners.subList(from, Math.min(winners.size(), from + Math.max(0, rows)));
		Message m = new Message(11065);
		m.putShort((short) winners.size());
		m.putInt(shown.size());
		for (String[] w : shown) {
			m.putString(w[1]);
			m.putString(w[0]);
			m.putString(w[1]);
			m.putInt(0);
			m.putInt(DRAW_PRIZE3);
			m.putString(""); // no item
			m.putByte((byte) 0);
			m.putByte((byte) 0);
		}
		return m;
	}

	/** Opens a function for the players in the world, as the server's operator does: push 11116 {short, bool}. */
	public void open(StubGame game, short function) throws IOException {
		for (StubGame.Session s : game.inWorld()) {
			Message m = new Message(11116);
			m.putShort(function);
			m.putBoolean(true);
			s.send(m);
		}
	}

	/** Online reward steps {seconds online since the last one, reward item, count}. */
	static final int[][] ONLINE_STEPS = { { 0, 2001, 5 }, { 600, 2002, 5 } };

	/** Online rewards: the next step of each player (id -> step) and when its wait began. */
	private final Map<Integer, Integer> onlineStep = new HashMap<Integer, Integer>();

	private final Map<Integer, Long> onlineSince = new HashMap<Integer, Long>();

	/** At world entry: each function the server has open (push 11116), then the online reward (11108). */
	void entered(StubGame.Session s) throws IOException {
		for (short function : new short[] { ONLINE_REWARD, CHARGE_ACTIVITY, ENCHANT, FORMATIONS, AUTHENTICATION, COST_REWARD }) {
			Message m = new Message(11116);
			m.putShort(function);
			m.putBoolean(true);
			s.send(m);
		}
		onlineSince.put(s.actor.id, System.currentTimeMillis());
		Message m = new Message(11108);
		putOnline(m, s.actor, true);
		s.send(m);
		// the login lottery is open: its free draws left (the client offers it from level 3 on)
		m = new Message(11115);
		m.putInt(Math.max(0, LOGIN_FREE_DRAWS - loginDraws(s.actor)));
		m.putBoolean(true);
		s.send(m);
	}

	/** The next online reward: [show,] long ms left, bool has item, [int count, item]; show false when all are taken. */
	private void putOnline(Message m, StubGame.Actor p, boolean show) {
		Integer step = onlineStep.get(p.id);
		int i = step == null ? 0 : step;
		if (show) {
			m.putBoolean(i < ONLINE_STEPS.length);
			if (i >= ONLINE_STEPS.length) {
				return;
			}
		}
		m.putLong(onlineLeft(p, i));
		m.putBoolean(true);
		m.putInt(ONLINE_STEPS[i][2]);
		StubItems.putKind(m, StubItems.kind(ONLINE_STEPS[i][1]));
	}

	private long onlineLeft(StubGame.Actor p, int step) {
		Long since = onlineSince.get(p.id);
		long start = since == null ? System.currentTimeMillis() : since;
		return Math.max(0, start + ONLINE_STEPS[step][0] * 1000L - System.currentTimeMillis());
	}

	/**
	 * 11109: byte state; -1 str (all taken, bag full); 1 long ms left (not yet); 0 the item
	 * (processAddItemMsg), int steps left, [long ms left, bool has item, int count, item].
	 */
	private Message onlineReward(StubGame.Actor p) {
		Integer step = onlineStep.get(p.id);
		int i = step == null ? 0 : step;
		Message m = new Message(11109);
		if (i >= ONLINE_STEPS.length) {
			return StubAccountExtras.refuse(11109, "Đã nhận hết quà trực tuyến");
		}
		long left = onlineLeft(p, i);
		if (left > 0) {
			m.putByte((byte) 1);
			m.putLong(left);
			return m;
		}
		StubItems.Kind k = StubItems.kind(ONLINE_STEPS[i][1]);
		StubItems.Holdings h = StubItems.of(p);
		int pos;
		synchronized (h) {
			pos = StubItems.place(h, k, ONLINE_STEPS[i][2]);
		}
		if (pos < 0) {
			return StubAccountExtras.refuse(11109, "Túi đã đầy");
		}
		onlineStep.put(p.id, i + 1);
		onlineSince.put(p.id, System.currentTimeMillis());
		m.putByte((byte) 0);
		StubShop.putAdded(m, pos, k, ONLINE_STEPS[i][2]);
		m.putInt(ONLINE_STEPS.length - i - 1);
		if (i + 1 < ONLINE_STEPS.length) {
			putOnline(m, p, false);
		}
		return m;
	}

	/**
	 * Spend reward steps {id, money kind spent (-3 money3), amount, reward (>0 item id, -1..-3 a
	 * money), count, group: one reward of a group}.
	 */
	static final int[][] COST_STEPS = { { 1, -3, 10, 2001, 3, 1 }, { 2, -3, 100, -2, 50, 2 } };

	/** Money3 each player spent here (paid lottery draws) and the spend reward groups taken. */
	private final Map<Integer, Integer> spent3 = new HashMap<Integer, Integer>();

	private final Map<Integer, Set<Integer>> costTaken = new HashMap<Integer, Set<Integer>>();

	private int spent3(StubGame.Actor p) {
		Integer n = spent3.get(p.id);
		return n == null ? 0 : n;
	}

	private Set<Integer> costTaken(StubGame.Actor p) {
		Set<Integer> set = costTaken.get(p.id);
		if (set == null) {
			costTaken.put(p.id, set = new HashSet<Integer>());
		}
		return set;
	}

	/**
	 * 11150: byte 0, int spent money1-3, str from, str to, byte n, n x {int id, byte money kind, int
	 * amount, int reward, [item,] int count, int group, byte status: 1 may be taken}, byte n groups taken.
	 */
	private Message costRewards(StubGame.Actor p) {
		Message m = new Message(11150);
		m.putByte((byte) 0);
		m.putInt(0);
		m.putInt(0);
		m.putInt(spent3(p));
		m.putString("01/12");
		m.putString("31/12");
		m.putByte((byte) COST_STEPS.length);
		Set<Integer> taken = costTaken(p);
		for (int[] c : COST_STEPS) {
			m.putInt(c[0]);
			m.putByte((byte) c[1]);
			m.putInt(c[2]);
			m.putInt(c[3]);
			if (c[3] > 0) {
				StubItems.putKind(m, StubItems.kind(c[3]));
			}
			m.putInt(c[4]);
			m.putInt(c[5]);
			m.putByte((byte) (spent3(p) >= c[2] && !taken.contains(c[5]) ? 1 : 0));
		}
		m.putByte((byte) taken.size());
		for (int group : taken) {
			m.putByte((byte) group);
		}
		return m;
	}

	/** 11151 {int id}: byte 0, int reward, then the item (processAddItemMsg) or int money; else byte -1, str. */
	private Message costReward(StubGame.Actor p, int id) {
		int[] c = null;
		for (int[] step : COST_STEPS) {
			if (step[0] == id) {
				c = step;
			}
		}
		if (c == null) {
			return StubAccountExtras.refuse(11151, "Không có phần thưởng này");
		}
		if (costTaken(p).contains(c[5])) {
			return StubAccountExtras.refuse(11151, "Đã nhận phần thưởng này");
		}
		if (spent3(p) < c[2]) {
			return StubAccountExtras.refuse(11151, "Tiêu chưa đủ " + c[2] + " Bạc");
		}
		StubItems.Holdings h = StubItems.of(p);
		Message m = new Message(11151);
		m.putByte((byte) 0);
		m.putInt(c[3]);
		if (c[3] > 0) {
			StubItems.Kind k = StubItems.kind(c[3]);
			int pos;
			synchronized (h) {
				pos = StubItems.place(h, k, c[4]);
			}
			if (pos < 0) {
				return StubAccountExtras.refuse(11151, "Túi đã đầy");
			}
			StubShop.putAdded(m, pos, k, c[4]);
		} else {
			synchronized (h) {
				if (c[3] == -1) {
					h.money1 += c[4];
				} else if (c[3] == -2) {
					h.money2 += c[4];
				} else {
					h.money3 += c[4];
				}
			}
			m.putInt(c[4]);
		}
		costTaken(p).add(c[5]);
		return m;
	}

	/**
	 * Login lottery slots {item id, count}, sixteen round the wheel; all items, since a money slot's
	 * reply carries the player's experience, which this stand-in does not keep.
	 */
	static final int[][] WHEEL = { { 2001, 2 }, { 2002, 1 }, { 2001, 1 }, { 3001, 1 }, { 2002, 2 }, { 2001, 3 },
			{ 2002, 3 }, { 2001, 5 }, { 3001, 2 }, { 2002, 5 }, { 2001, 4 }, { 2002, 4 }, { 2001, 6 }, { 3001, 1 },
			{ 2002, 6 }, { 2001, 10 } };

	/** Login lottery: free draws a day, the price of one more (money1), the draws each player made. */
	static final int LOGIN_FREE_DRAWS = 1, LOGIN_DRAW_PRICE1 = 50;

	private final Map<Integer, Integer> loginDraws = new HashMap<Integer, Integer>();

	private int loginDraws(StubGame.Actor p) {
		Integer n = loginDraws.get(p.id);
		return n == null ? 0 : n;
	}

	/**
	 * 11106: byte 0, str text, str VIP text, byte VIP draws, int all draws, int draws left, 3 x {str
	 * draw text, str time}, byte n, n x {bool true (an item), bool true, item, short count}, byte 0:
	 * no reward at entry.
	 */
	private Message loginLottery(StubGame.Actor p) {
		Message m = new Message(11106);
		m.putByte((byte) 0);
		m.putString("Mỗi ngày đăng nhập được rút thưởng " + LOGIN_FREE_DRAWS + " lần miễn phí");
		m.putString("VIP được thêm lượt rút");
		m.putByte((byte) 0);
		m.putInt(LOGIN_FREE_DRAWS);
		m.putInt(Math.max(0, LOGIN_FREE_DRAWS - loginDraws(p)));
		for (int i = 1; i <= 3; i++) {
			m.putString("Lượt " + i);
			m.putString("Hằng ngày");
		}
		m.putByte((byte) WHEEL.length);
		for (int[] w : WHEEL) {
			m.putBoolean(true);
			m.putBoolean(true);
			StubItems.putKind(m, StubItems.kind(w[0]));
			m.putShort((short) w[1]);
		}
		m.putByte((byte) 0);
		return m;
	}

	/**
	 * 11107 {byte 0 free, 1 paid}: byte 0, int slot, bool true, the item (processAddItemMsg), int
	 * draws left, int all draws; refused: byte -1, str.
	 */
	private Message loginDraw(StubGame.Actor p, byte paid) {
		int done = loginDraws(p);
		StubItems.Holdings h = StubItems.of(p);
		if (paid == 0 && done >= LOGIN_FREE_DRAWS) {
			return StubAccountExtras.refuse(11107, "Hôm nay đã hết lượt rút miễn phí");
		}
		if (paid != 0 && h.money1 < LOGIN_DRAW_PRICE1) {
			return StubAccountExtras.refuse(11107, "Không đủ vàng");
		}
		int slot = random.nextInt(WHEEL.length);
		int[] w = WHEEL[slot];
		Message m = new Message(11107);
		synchronized (h) {
			int pos = StubItems.place(h, StubItems.kind(w[0]), w[1]);
			if (pos < 0) {
				return StubAccountExtras.refuse(11107, "Túi đã đầy");
			}
			if (paid != 0) {
				h.money1 -= LOGIN_DRAW_PRICE1;
			}
			loginDraws.put(p.id, done + 1);
			m.putByte((byte) 0);
			m.putInt(slot);
			m.putBoolean(true);
			StubShop.putAdded(m, pos, StubItems.kind(w[0]), w[1]);
			m.putInt(Math.max(0, LOGIN_FREE_DRAWS - done - 1));
			m.putInt(LOGIN_FREE_DRAWS);
		}
		return m;
	}

	/** Arena: the players inside and their kind (1 single, 2 team), the points each has, an hour's stay. */
	private final Map<Integer, Byte> arena = new HashMap<Integer, Byte>();

	private final Map<Integer, Integer> arenaPoints = new HashMap<Integer, Integer>();

	static final int ARENA_MS = 3600000;

	static final byte ARENA_FIGHTS = 10;

	private int arenaPoints(StubGame.Actor p) {
		Integer n = arenaPoints.get(p.id);
		return n == null ? 0 : n;
	}

	/** 14536 {byte kind}: byte 0, int ms left, short points this time, byte fights left. */
	private Message arenaEnter(StubGame.Actor p, byte kind) {
		if (kind != 1 && kind != 2) {
			return StubAccountExtras.refuse(14536, "Không có đấu trường này");
		}
		arena.put(p.id, kind);
		Message m = new Message(14536);
		m.putByte((byte) 0);
		m.putInt(ARENA_MS);
		m.putShort((short) 0);
		m.putByte(ARENA_FIGHTS);
		return m;
	}

	/**
	 * 14537 {byte status (-1 all, 0 none), byte rows, short page from 1}: byte 0, int count, byte n,
	 * n x {int id, str name, int icon, byte job, byte level, int points, int wins, byte status}:
	 * the others in the player's arena of that status (1: in a fight).
	 */
	private Message arenaList(StubGame game, StubGame.Actor p, byte status, byte rows, short page) {
		Byte kind = arena.get(p.id);
		if (kind == null) {
			return StubAccountExtras.refuse(14537, "Mi không ở trong đấu trường");
		}
		List<StubGame.Session> list = new ArrayList<StubGame.Session>();
		for (StubGame.Session o : game.inWorld()) {
			byte st = StubBattle.fighting(o) ? ARENA_PK : ARENA_NONE;
			if (o.actor != p && kind.equals(arena.get(o.actor.id)) && (status < 0 || status == st)) {
				list.add(o);
			}
		}
		int from = (Math.max(1, page) - 1) * Math.max(1, rows); // pages count from 1
		int n = Math.max(0, Math.min(rows, list.size() - from));
		Message m = new Message(14537);
		m.putByte((byte) 0);
		m.putInt(list.size());
		m.putByte((byte) n);
		for (StubGame.Session o : list.subList(from, from + n)) {
			StubGame.Actor a = o.actor;
			m.putInt(a.id);
			m.putString(a.name);
			m.putInt(a.icon1);
			m.putByte(a.job);
			m.putByte((byte) a.level);
			m.putInt(arenaPoints(a));
			m.putInt(0);
			m.putByte(StubBattle.fighting(o) ? ARENA_PK : ARENA_NONE);
		}
		return m;
	}

	/** Arena statuses of a player (Arena.STATUS_*): none, in a fight, gone from the arena. */
	static final byte ARENA_NONE = 0, ARENA_PK = 1, ARENA_EXIT = 3;

	/**
	 * 14538 {int player}: challenges another in the player's arena; the duel (StubBattle) is
	 * pushed to both and null returned. A refusal: byte -1, str, byte the opponent's status.
	 */
	private Message arenaPK(StubGame game, StubGame.Session s, int id) throws IOException {
		Byte kind = arena.get(s.actor.id);
		StubGame.Session to = null;
		for (StubGame.Session o : game.inWorld()) {
			if (o.actor.id == id && kind != null && kind.equals(arena.get(id))) {
				to = o;
			}
		}
		String error = null;
		byte status = ARENA_NONE;
		if (kind == null) {
			error = "Mi không ở trong đấu trường";
		} else if (to == null) {
			error = "Đối thủ không còn trong đấu trường";
			status = ARENA_EXIT;
		} else if (to == s) {
			error = "Không thể khiêu chiến chính mình";
		} else if (StubBattle.fighting(to)) {
			error = "Đối thủ đang chiến đấu";
			status = ARENA_PK;
		}
		if (error == null) {
			StubBattle.duel(s, to);
			return null;
		}
		Message m = StubAccountExtras.refuse(14538, error);
		m.putByte(status);
		return m;
	}

	/** 14539: the player watches a fight of two in its arena (StubBattle.watch), null returned; else byte -1, str. */
	private Message arenaWatch(StubGame game, StubGame.Session s) throws IOException {
		Byte kind = arena.get(s.actor.id);
		for (StubGame.Session o : game.inWorld()) {
			if (o != s && kind != null && kind.equals(arena.get(o.actor.id)) && StubBattle.fighting(o)
					&& StubBattle.watch(s, o)) {
				return null;
			}
		}
		return StubAccountExtras.refuse(14539, "Không có trận đấu nào để xem");
	}

	/** Vitality boxes {id, vitality needed, reward item, count, money3}. */
	static final int[][] VITALITY_BOXES = { { 1, 20, 2001, 2, 0 }, { 2, 50, 2002, 2, 20 } };

	/** The vitality boxes each player took. */
	private final Map<Integer, Set<Integer>> boxesTaken = new HashMap<Integer, Set<Integer>>();

	/** Vitality tasks {condition (Vitality.DAILY_LOGIN, GET_ONLINE_REWARD), times, points}, done by the player's day here. */
	static final int[][] VITALITY_TASKS = { { 1, 1, 20 }, { 2, 1, 30 } };

	private int vitalityProgress(StubGame.Actor p, int condition) {
		Integer online = onlineStep.get(p.id);
		return condition == 1 ? 1 : online == null ? 0 : online;
	}

	private int vitalityPoints(StubGame.Actor p) {
		int sum = 0;
		for (int[] t : VITALITY_TASKS) {
			sum += vitalityProgress(p, t[0]) >= t[1] ? t[2] : 0;
		}
		return sum;
	}

	private Set<Integer> boxesTaken(StubGame.Actor p) {
		Set<Integer> set = boxesTaken.get(p.id);
		if (set == null) {
			boxesTaken.put(p.id, set = new HashSet<Integer>());
		}
		return set;
	}

	/**
	 * 14551: bool open, short vitality, short VIP bonus, short n, n x {short box, byte status: 0 not
	 * reached, 1 to take, 2 taken}, short n, n x {byte condition, str text, int done, int times,
	 * short points, bool no path}.
	 */
	private Message vitality(StubGame.Actor p) {
		Message m = new Message(14551);
		int points = vitalityPoints(p);
		m.putBoolean(true);
		m.putShort((short) points);
		m.putShort((short) 0);
		m.putShort((short) VITALITY_BOXES.length);
		for (int[] b : VITALITY_BOXES) {
			m.putShort((short) b[0]);
			m.putByte((byte) (boxesTaken(p).contains(b[0]) ? 2 : points >= b[1] ? 1 : 0));
		}
		m.putShort((short) VITALITY_TASKS.length);
		for (int[] t : VITALITY_TASKS) {
			m.putByte((byte) t[0]);
			m.putString(t[0] == 1 ? "Đăng nhập hằng ngày" : "Nhận thưởng trực tuyến");
			m.putInt(Math.min(t[1], vitalityProgress(p, t[0])));
			m.putInt(t[1]);
			m.putShort((short) t[2]);
			m.putBoolean(false);
		}
		return m;
	}

	private static int[] box(int id) {
		for (int[] b : VITALITY_BOXES) {
			if (b[0] == id) {
				return b;
			}
		}
		return null;
	}

	/** 14553 {int box}: byte 0, byte 1, byte n items, n x {item, byte count}, short money1, money2, money3. */
	private static Message vitalityBox(int id) {
		int[] b = box(id);
		if (b == null) {
			return StubAccountExtras.refuse(14553, "Không có rương này");
		}
		Message m = new Message(14553);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putByte((byte) 1);
		StubItems.putKind(m, StubItems.kind(b[2]));
		m.putByte((byte) b[3]);
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putShort((short) b[4]);
		return m;
	}

	/** 14554 {int box}: byte 0, byte 1, byte 1, the item (processAddItemMsg), int money1-3 after; else byte -1, str. */
	private Message vitalityTake(StubGame.Actor p, int id) {
		int[] b = box(id);
		if (b == null) {
			return StubAccountExtras.refuse(14554, "Không có rương này");
		}
		if (boxesTaken(p).contains(id)) {
			return StubAccountExtras.refuse(14554, "Đã nhận rương này");
		}
		if (vitalityPoints(p) < b[1]) {
			return StubAccountExtras.refuse(14554, "Sôi nổi chưa đủ " + b[1]);
		}
		StubItems.Kind k = StubItems.kind(b[2]);
		StubItems.Holdings h = StubItems.of(p);
		Message m = new Message(14554);
		synchronized (h) {
			int pos = StubItems.place(h, k, b[3]);
			if (pos < 0) {
				return StubAccountExtras.refuse(14554, "Túi đã đầy");
			}
			h.money3 += b[4];
			m.putByte((byte) 0);
			m.putByte((byte) 1);
			m.putByte((byte) 1);
			StubShop.putAdded(m, pos, k, b[3]);
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
		}
		boxesTaken(p).add(id);
		return m;
	}

	/** Money the player topped up: none is credited here (StubPay takes no card). */
	private static int toppedUp() {
		return 0;
	}

	/**
	 * 11120: byte 0, int topped up, int highest step, byte n, n x {int step, item (Item.fromBytesAtts2),
	 * int count, byte status: 0 not reached, 1 to take}, str text.
	 */
	private static Message chargeActivity() {
		Message m = new Message(11120);
		m.putByte((byte) 0);
		m.putInt(toppedUp());
		m.putInt(CHARGE_STEPS[CHARGE_STEPS.length - 1][0]);
		m.putByte((byte) CHARGE_STEPS.length);
		for (int[] step : CHARGE_STEPS) {
			m.putInt(step[0]);
			StubItems.putKind(m, StubItems.kind(step[1]));
			m.putInt(step[2]);
			m.putByte((byte) (toppedUp() >= step[0] ? 1 : 0));
		}
		m.putString("Nạp đủ mức để nhận quà");
		return m;
	}

	/** 11121 {int step, byte index}: a step not reached is refused (byte -1, str). */
	private static Message chargeReward(int demand, byte index) {
		if (index < 0 || index >= CHARGE_STEPS.length || CHARGE_STEPS[index][0] != demand) {
			return StubAccountExtras.refuse(11121, "Không có mức nạp này");
		}
		return StubAccountExtras.refuse(11121, "Tích nạp chưa đủ " + demand + ", chưa thể nhận");
	}

	/**
	 * Milestone chapters {id, text, level that opens it, reward offered (minutes until a closed
	 * chapter opens; above 0 on an open one: a reward to take), reward item, count, money3}.
	 */
	static final Object[][] CHAPTERS = { { 1, "Khởi đầu", 1, 1, 2001, 3, 20 }, { 2, "Thử thách", 3, 30, 3001, 1, 50 } };

	/** Milestone parts {chapter, part, name, mission, text, state: 0 not open, 1 open, 2 done}. */
	static final Object[][] PARTS = { { 1, 1, "Gặp trưởng làng", "Chào trưởng làng", "Nói chuyện với trưởng làng.", 2 },
			{ 1, 2, "Diệt sói", "Sói hoang", "Đánh bại 5 con sói hoang ở đồng cỏ.", 1 },
			{ 2, 1, "Vào rừng sâu", "Rừng sâu", "Đi tới rừng sâu.", 0 } };

	/** The chapters whose reward each player took. */
	private final Map<Integer, Set<Integer>> chaptersTaken = new HashMap<Integer, Set<Integer>>();

	private Set<Integer> chaptersTaken(StubGame.Actor p) {
		Set<Integer> set = chaptersTaken.get(p.id);
		if (set == null) {
			chaptersTaken.put(p.id, set = new HashSet<Integer>());
		}
		return set;
	}

	private static Object[] chapter(int id) {
		for (Object[] c : CHAPTERS) {
			if ((Integer) c[0] == id) {
				return c;
			}
		}
		return null;
	}

	/** 14556: bool true, byte n, n x {byte chapter, str text}, byte the chapter shown, its chapter block. */
	private Message milestones(StubGame.Actor p) {
		Message m = new Message(14556);
		m.putBoolean(true);
		m.putByte((byte) CHAPTERS.length);
		for (Object[] c : CHAPTERS) {
			m.putByte(((Integer) c[0]).byteValue());
			m.putString((String) c[1]);
		}
		m.putByte((byte) 1);
		putChapter(m, p, CHAPTERS[0]);
		return m;
	}

	/**
	 * Milestone.getChapterInfo: byte n parts, n x {short part, str name, byte state}, byte level,
	 * bool open, int reward time; then without a reward (or one taken: bool true) the chapter's
	 * current part, else bool false (not taken), bool true, bool true (items), byte 1, {bool true,
	 * short id, byte count, str name, byte icon, byte grade}, short money1, money2, money3.
	 */
	private void putChapter(Message m, StubGame.Actor p, Object[] c) {
		if (c == null) {
			m.putByte((byte) 0);
			m.putString("Không có chương này");
			return;
		}
		int id = (Integer) c[0];
		List<Object[]> parts = new ArrayList<Object[]>();
		for (Object[] part : PARTS) {
			if ((Integer) part[0] == id) {
				parts.add(part);
			}
		}
		m.putByte((byte) parts.size());
		short current = 0;
		for (Object[] part : parts) {
			m.putShort(((Integer) part[1]).shortValue());
			m.putString((String) part[2]);
			m.putByte(((Integer) part[5]).byteValue());
			if (current == 0 && (Integer) part[5] != 2) {
				current = ((Integer) part[1]).shortValue();
			}
		}
		int level = (Integer) c[2];
		int time = (Integer) c[3];
		m.putByte((byte) level);
		m.putBoolean(p.level >= level);
		m.putInt(time);
		boolean taken = chaptersTaken(p).contains(id);
		if (time > 0) {
			m.putBoolean(taken);
		}
		if (time <= 0 || taken) {
			putPart(m, p, c, current);
			return;
		}
		m.putBoolean(true);
		m.putBoolean(true);
		m.putByte((byte) 1);
		StubItems.Kind k = StubItems.kind((Integer) c[4]);
		m.putBoolean(true);
		m.putShort((short) k.id);
		m.putByte(((Integer) c[5]).byteValue());
		m.putString(k.name);
		m.putByte((byte) (k.id % 100));
		m.putByte(k.grade);
		m.putShort((short) 0);
		m.putShort((short) 0);
		m.putShort(((Integer) c[6]).shortValue());
	}

	/**
	 * Milestone.getPartDetailInfo: bool found (else str), bool level reached; then byte state, byte
	 * path kind (0: none), short map, byte npc, str text, str mission, short money2, money3, int
	 * exp, bool false (no items).
	 */
	private static void putPart(Message m, StubGame.Actor p, Object[] c, short id) {
		Object[] part = null;
		for (Object[] each : PARTS) {
			if (c != null && each[0].equals(c[0]) && (Integer) each[1] == id) {
				part = each;
			}
		}
		m.putBoolean(part != null);
		if (part == null) {
			m.putString("Không có ải này");
			return;
		}
		boolean reached = p.level >= (Integer) c[2];
		m.putBoolean(reached);
		if (!reached) {
			return;
		}
		m.putByte(((Integer) part[5]).byteValue());
		m.putByte((byte) 0);
		m.putShort((short) StubRecords.MAP_ID);
		m.putByte((byte) 0);
		m.putString((String) part[4]);
		m.putString((String) part[3]);
		m.putShort((short) 0);
		m.putShort((short) 10);
		m.putInt(100);
		m.putBoolean(false);
	}

	/** 14559 {byte chapter}: byte 1, the item (processAddItemMsg), int money1-3 after; refused: byte -1, str. */
	private Message chapterReward(StubGame.Actor p, byte id) {
		Object[] c = chapter(id);
		if (c == null || (Integer) c[3] <= 0) {
			return StubAccountExtras.refuse(14559, "Chương này không có phần thưởng");
		}
		if (p.level < (Integer) c[2]) {
			return StubAccountExtras.refuse(14559, "Cấp " + c[2] + " mới mở chương này");
		}
		if (!chaptersTaken(p).add((int) id)) {
			return StubAccountExtras.refuse(14559, "Đã nhận phần thưởng này");
		}
		StubItems.Kind k = StubItems.kind((Integer) c[4]);
		int count = (Integer) c[5];
		StubItems.Holdings h = StubItems.of(p);
		Message m = new Message(14559);
		synchronized (h) {
			int pos = StubItems.place(h, k, count);
			if (pos < 0) {
				chaptersTaken(p).remove((int) id);
				return StubAccountExtras.refuse(14559, "Túi đã đầy");
			}
			h.money3 += (Integer) c[6];
			m.putByte((byte) 1);
			StubShop.putAdded(m, pos, k, count);
			m.putInt(h.money1);
			m.putInt(h.money2);
			m.putInt(h.money3);
		}
		return m;
	}

	/**
	 * Team dungeon: its legions of monsters {id, level, groups, the group (StubBattle.GROUPS) each
	 * fight meets, stronger with the level}, and how long a stay lasts.
	 */
	static final int[][] LEGIONS = { { 1, 10, 3, 101 }, { 2, 20, 2, 102 }, { 3, 35, 1, 103 } };

	static final int DUNGEON_MS = 1800000;

	/** The players in the team dungeon and when their stay ends. */
	private final Map<Integer, Long> dungeon = new HashMap<Integer, Long>();

	/** The groups each legion has left (by LEGIONS' order): a won fight takes one. */
	private final int[] groupsLeft = { LEGIONS[0][2], LEGIONS[1][2], LEGIONS[2][2] };

	/** Each player's legion last attacked, and the honour points (a legion's level a won fight) of the stay. */
	private final Map<Integer, Integer> legionOf = new HashMap<Integer, Integer>(), dungeonScore = new HashMap<Integer, Integer>();

	/** 14518: byte 0, int ms left, int score, byte 0, byte n, n x {byte id, byte level, short groups}. */
	private Message teamDungeon(StubGame.Actor p) {
		long end = System.currentTimeMillis() + DUNGEON_MS;
		dungeon.put(p.id, end);
		Message m = new Message(14518);
		m.putByte((byte) 0);
		m.putInt(DUNGEON_MS);
		m.putInt(0);
		m.putByte((byte) 0);
		m.putByte((byte) LEGIONS.length);
		synchronized (this) {
			legionOf.remove(p.id); // a new stay: no legion attacked, no points yet
			dungeonScore.remove(p.id);
			for (int i = 0; i < LEGIONS.length; i++) {
				m.putByte((byte) LEGIONS[i][0]);
				m.putByte((byte) LEGIONS[i][1]);
				m.putShort((short) groupsLeft[i]);
			}
		}
		return m;
	}

	/**
	 * 14520 {byte legion}: a fight with one group of the legion, run by StubBattle; the reply is
	 * read by MsgHandler.processMessage (byte 0) and then TeamBoss.doFight_2 (the battle). A won
	 * fight takes a group from the legion and adds its level to the player's points.
	 */
	private Message dungeonFight(StubGame.Session s, byte id) {
		StubGame.Actor p = s.actor;
		int i = 0;
		while (i < LEGIONS.length && LEGIONS[i][0] != id) {
			i++;
		}
		if (!dungeon.containsKey(p.id)) {
			return StubAccountExtras.refuse(14520, "Mi không ở trong phó bản");
		}
		if (i == LEGIONS.length) {
			return StubAccountExtras.refuse(14520, "Không có quân đoàn này");
		}
		if (StubBattle.fighting(s)) {
			return StubAccountExtras.refuse(14520, "Đang trong trận chiến");
		}
		final int legion = i;
		synchronized (this) {
			if (groupsLeft[legion] <= 0) {
				return StubAccountExtras.refuse(14520, "Quân đoàn quái vật đã bị tiêu diệt");
			}
			legionOf.put(p.id, (int) id);
		}
		return StubBattle.remoteBattle(s, 14520, StubBattle.group(LEGIONS[legion][3]), () -> {
			synchronized (this) {
				groupsLeft[legion] = Math.max(0, groupsLeft[legion] - 1);
				Integer score = dungeonScore.get(p.id);
				dungeonScore.put(p.id, (score == null ? 0 : score) + LEGIONS[legion][1]);
			}
		});
	}

	/**
	 * 14519: byte 0, int ms left, int score, byte the player's legion (-1 none), byte n, n x {byte
	 * id, short groups}; byte 2 for one not (any more) in the dungeon.
	 */
	private void putDungeonState(Message m, StubGame.Actor p) {
		Long end = dungeon.get(p.id);
		if (end == null) {
			m.putByte((byte) 2);
			return;
		}
		m.putByte((byte) 0);
		m.putInt((int) Math.max(0, end - System.currentTimeMillis()));
		synchronized (this) {
			Integer score = dungeonScore.get(p.id);
			Integer legion = legionOf.get(p.id);
			m.putInt(score == null ? 0 : score);
			m.putByte((byte) (legion == null ? -1 : legion));
			m.putByte((byte) LEGIONS.length);
			for (int i = 0; i < LEGIONS.length; i++) {
				m.putByte((byte) LEGIONS[i][0]);
				m.putShort((short) groupsLeft[i]);
			}
		}
	}

	// ------------------------------------------------------------------ escort (14508-14511)

	/** The escort mission (StubWorld.MISSIONS): taking it starts a run on the route below. */
	static final short ESCORT_MISSION = 3;

	/** The route's points {icon, px, py} on the 320x480 board, by id; each is linked to the next. */
	static final int[][] ROUTE = { { 0, 60, 200 }, { 0, 160, 300 }, { 0, 260, 400 } };

	/** What a run that reaches the route's end pays (money2). */
	static final int ESCORT_MONEY2 = 30;

	/** The time a run gives for each move, in ms. */
	static final int MOVE_TIME = 60000;

	/** Runs under way: {the point the escort stands at, round, start sent}. */
	private static final Map<StubGame.Actor, int[]> escorts = Collections
			.synchronizedMap(new java.util.WeakHashMap<StubGame.Actor, int[]>());

	/** StubWorld's 14502 gave p the escort mission: a run starts at the route's first point. */
	static void escortTaken(StubGame.Actor p) {
		escorts.put(p, new int[] { 0, 0, 0 });
	}

	/**
	 * After the 14502 reply: push 14508 for a run not yet shown (MsgHandler.processEscortStartMsg,
	 * NewEscort.fromBytes): int money1-3, byte 1 (the route kind), byte n, int ms to the next move,
	 * int ms left for it, short round, byte point, n x point, byte 1 (the own run), byte 0 powers.
	 */
	static void sendEscortStart(StubGame.Session s) throws IOException {
		int[] run = escorts.get(s.actor);
		if (run == null || run[2] != 0) {
			return;
		}
		run[2] = 1;
		Message m = new Message(14508);
		for (int kind = 11; kind <= 13; kind++) {
			m.putInt(StubItems.money(s.actor, kind));
		}
		m.putByte((byte) 1);
		m.putByte((byte) ROUTE.length);
		m.putInt(0);
		m.putInt(MOVE_TIME);
		m.putShort((short) run[1]);
		m.putByte((byte) run[0]);
		for (int id = 0; id < ROUTE.length; id++) {
			// NewEscortPoint.fromNewEscortPoint: int id, byte icon, short px, short py, bool passed, links
			m.putInt(id);
			m.putByte((byte) ROUTE[id][0]);
			m.putShort((short) ROUTE[id][1]);
			m.putShort((short) ROUTE[id][2]);
			m.putBoolean(id <= run[0]);
			List<Integer> links = new ArrayList<Integer>();
			if (id > 0) {
				links.add(id - 1);
			}
			if (id < ROUTE.length - 1) {
				links.add(id + 1);
			}
			m.putByte((byte) links.size());
			for (int l : links) {
				m.putByte((byte) l);
			}
		}
		m.putByte((byte) 1);
		m.putByte((byte) 0);
		s.send(m);
	}

	/**
	 * 14510 {byte point, byte -1}: to a point linked to the escort's: byte 0 (no event), byte 1, byte
	 * the point (NewEscort.doNewEscortMove); else byte -1 and the reason.
	 */
	private static Message escortMove(StubGame.Actor p, int to) {
		Message m = new Message(14510);
		int[] run = escorts.get(p);
		if (run == null || Math.abs(to - run[0]) != 1 || to < 0 || to >= ROUTE.length) {
			m.putByte((byte) -1);
			m.putString(run == null ? "Mi không làm nhiệm vụ hộ tống" : "Chỉ đi được tới điểm kề bên");
			return m;
		}
		run[0] = to;
		run[1]++;
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putByte((byte) to);
		return m;
	}

	/**
	 * 14511 {short round} (Escort.processEscortRefreshMsg): byte 0, byte 0 rewards, byte 1 (the route
	 * kind), then NewEscort.processEscrotRefreshPosMsg: byte point, int ms to the next move, int ms
	 * left, short round, no robber; at the route's end the run's end; byte -1 and the reason for a
	 * run there is not.
	 */
	private static Message escortRefresh(StubGame.Actor p) {
		Message m = new Message(14511);
		int[] run = escorts.get(p);
		if (run == null) {
			m.putByte((byte) -1);
			m.putString("Nhiệm vụ hộ tống đã kết thúc");
			return m;
		}
		if (run[0] == ROUTE.length - 1) {
			// the route's end: byte 1, byte 0 rewards, then Escort.processEscostEndMsg: true, the
			// reward (MsgHandler.processMissionReward), byte runs left, the data block
			escorts.remove(p);
			StubItems.of(p).money2 += ESCORT_MONEY2;
			m.putByte((byte) 1);
			m.putByte((byte) 0);
			m.putBoolean(true);
			m.putBoolean(false); // no mission marked done
			m.putShort((short) 0); // nothing taken back
			m.putInt(0);
			m.putInt(0);
			m.putInt(ESCORT_MONEY2);
			m.putInt(0); // money3
			m.putInt(0); // exp
			m.putByte((byte) 0); // no level gained
			m.putInt(0); // divine exp
			m.putByte((byte) 0); // no divine level
			m.putBoolean(false); // no pet reward
			m.putByte((byte) 0); // no items taken
			m.putByte((byte) 0); // no items given
			m.putBoolean(false); // no city refresh
			m.putBoolean(false); // no country values
			m.putByte((byte) 0); // runs left: none counted here
			StubRecords.putDataBlock(m, p, 0, Collections.<StubGame.Actor>emptyList());
			return m;
		}
		m.putByte((byte) 0);
		m.putByte((byte) 0);
		m.putByte((byte) 1);
		m.putByte((byte) run[0]);
		m.putInt(0);
		m.putInt(MOVE_TIME);
		m.putShort((short) run[1]);
		m.putBoolean(false);
		return m;
	}
}
