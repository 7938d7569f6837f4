package com.hz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.core.ActivityData;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.stub.server.StubEvents;
import com.hz.ui.UIHandler;

import java.util.function.Predicate;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Activities, help, rankings, rewards and lotteries, from the program through the stand-in: each
 * test enters the world once and goes the way the game offers its jobs.
 */
@RunWith(MidpTestRunner.class)
public class EventJobsTest {

	private GameDriver d;

	@Before
	public void start() throws Exception {
		Worker.closeWorker();
		Worker.worker = new Worker();
		d = new GameDriver();
		d.start();
		d.enterWorld("an", "123", "Anh");
	}

	@After
	public void stop() {
		d.stop();
	}

	@Test
	public void activitiesVoteHelpAndRankings() {
		// the system menu's activity list: a row with a vote offers its options
		systemMenu(11216);
		UIHandler list = waitTop(81);
		GWindow rows = list.getGWindowByEventType(8102);
		assertEquals(2, rows.getChildNum());
		GWidget voteRow = rows.getJavaChild(1);
		assertEquals("Bình chọn sự kiện", ((ActivityData) voteRow.getObj()).title);
		// both rows show whole in the list's window, which stands on the screen
		assertTrue(voteRow.getAbsY() + voteRow.getH() <= rows.getAbsY() + rows.getH()
				&& rows.getAbsY() + rows.getH() <= com.hz.main.GameCanvas.SCREEN_HEIGHT);
		tap(voteRow);
		// the keys reach the choice window past its text: DOWN moves the focus to the second option
		d.option("Đua thú");
		d.key(KeyEvent.KEYCODE_DPAD_DOWN);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(shown().contains("Đã bình chọn Đua thú"));
		closeTop();
		// a second vote is refused as the server says
		tap(voteRow);
		d.choose(d.option("Câu cá"));
		assertTrue(shown().contains("Mi đã bình chọn rồi"));
		closeTop();

		// the guides: a heading opens its pages, a page shows its text
		systemMenu(11217);
		UIHandler help = waitTop(81);
		GWindow pages = help.getGWindowByEventType(8102);
		assertEquals("Nhập môn", ((InfoData) pages.getJavaChild(0).getObj()).menu);
		tap(pages.getJavaChild(0));
		assertTrue(d.waitFor(() -> pages.getChildNum() > 0
				&& "Di chuyển".equals(((InfoData) pages.getJavaChild(0).getObj()).menu), 5000));
		tap(pages.getJavaChild(0));
		assertTrue(shown().contains("Chạm lên bản đồ"));

		// the rankings: the player is first of the level ranking and is told its place
		systemMenu(11287);
		UIHandler rank = waitTop(202);
		assertEquals("Đẳng cấp", text(rank, 20203));
		assertEquals("Cấp", text(rank, 20208));
		GContainer first = (GContainer) rank.getGWindowByEventType(20209).getJavaChild(0);
		assertEquals("1. Anh", ((GLabel) first.getJavaChildByEvent(20211)).getText());
		assertEquals("1", ((GLabel) first.getJavaChildByEvent(20212)).getText());
		tap(rank.getGWidgetByEventType(20206));
		assertTrue(shown().contains("Hạng của mi: 1"));
		// the ranking's kind: the same race's is picked and named
		closeTop();
		d.tapFor(20204, () -> GameDriver.top() != 202);
		tap(d.option("Cùng tộc"));
		assertTrue(d.waitFor(() -> "Cùng tộc".equals(text(rank, 20205)), 5000));

		// the monster book: the monsters met on the maps, a row shows the monster's entry
		systemMenu(11218);
		UIHandler book = waitTop(82);
		GContainer wolf = (GContainer) book.getGWindowByEventType(8201).getJavaChild(0);
		assertEquals("1.   Sói hoang", ((GLabel) wolf.getJavaChildByEvent(8203)).getText());
		assertEquals("100%", text(book, 8206));
		tap(wolf);
		assertTrue(shown().contains("sinh lực 30"));

		// the mixed-server event: asked first, signed up once
		systemMenu(11309);
		tap(d.option(com.hz.main.GameText.getText(23)));
		assertTrue(shown().contains("Báo danh thành công!"));
		systemMenu(11309);
		tap(d.option(com.hz.main.GameText.getText(23)));
		assertTrue(shown().contains("Mi đã báo danh rồi"));

		// escorts to rob: none is under way
		systemMenu(11314);
		assertTrue(shown().contains("Không có đội ngũ đang làm nhiệm vụ!"));
	}

	@Test
	public void lotteryDrawsAFreeThenAPaidNumberWhichEarnsASpendReward() {
		systemMenu(11306);
		UIHandler lottery = waitTop(209);
		assertEquals("Số may mắn hôm nay: 77", text(lottery, 20913));
		// the draw tab offers the day's free draw
		tap(lottery.getGWidgetByEventType(20914));
		d.choose(d.option("Thử vận may "));
		String shown = shown();
		assertTrue(shown, shown.contains("Hôm nay mi đã thử vận may 1 lần"));
		closeTop();
		// the player's number is in the day's list, and the free draw is used up
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 15, 3000));
		assertTrue(find(UIHandler.getTopUI().getFrameContainer(), w -> "Thử vận may ".equals(label(w))) == null);
		assertTrue(collect(UIHandler.getTopUI().getFrameContainer()).contains("Thử vận may(Dùng Đồng)"));
		GContainer row = (GContainer) lottery.getGWindowByEventType(20911).getJavaChild(0);
		assertTrue(collect(row).contains("Anh"));
		// a paid draw is asked again and paid in money3
		d.choose(d.option("Thử vận may(Dùng Đồng)"));
		tap(d.option(com.hz.main.GameText.getText(23)));
		assertTrue(shown().contains("Hôm nay mi đã thử vận may 2 lần"));
		assertEquals(990, com.hz.main.GameWorld.myPlayer.money3);
		// a player of the day's list opens the player's menu; when the day ends (at midnight on the
		// server) the history tab lists the winner, whose row shows the prize
		for (int i = 0; i < 4 && UIHandler.getTopUI() != lottery; i++) {
			closeTop();
		}
		tap(lottery.getGWindowByEventType(20911).getJavaChild(0));
		assertEquals("Anh", waitTop(13).getUIObject().getModel().getName());
		closeTop();
		d.server().getGame().area(StubEvents.class).endDrawDay();
		tap(lottery.getGWindowByEventType(20901).getJavaChildByEvent(20903));
		GWidget winner = lottery.getGWindowByEventType(21005).getJavaChild(0);
		assertTrue(d.waitFor(() -> winner.getObj() != null, 5000));
		tap(winner);
		String prize = shown15();
		assertTrue(prize, prize.contains("Bạc100") && prize.contains("Người trúng thưởng: Anh"));

		// the money3 spent earns the first spend reward from the world panel; the second is short
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			closeTop();
		}
		int before = com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001);
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11367));
		UIHandler cost = waitTop(184);
		assertTrue(((GTextArea) cost.getGWidgetByEventType(18403)).getText().contains("Bạc10"));
		GWindow steps = cost.getGWindowByEventType(18404);
		GContainer reached = (GContainer) steps.getJavaChild(0);
		assertEquals("Được nhận", ((GLabel) reached.getJavaChildByEvent(18410)).getText());
		tap(reached);
		assertTrue(shown().contains("Nhận được"));
		assertEquals(before + 3, com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001));
		closeTop();
		assertTrue(d.waitFor(() -> "Đã nhận".equals(((GLabel) ((GContainer) steps.getJavaChild(0))
				.getJavaChildByEvent(18410)).getText()), 3000));
		d.choose(steps.getJavaChild(1));
		assertTrue(shown().contains("Tiêu chưa đủ 100 Bạc"));
	}

	@Test
	public void topUpActivityListsItsStepsAndRefusesOneNotReached() throws Exception {
		// the server opens the top-up activity: the world panel shows its button and the system
		// menu its entry
		d.server().getGame().area(StubEvents.class).open(d.server().getGame(), StubEvents.CHARGE_ACTIVITY);
		assertTrue(d.waitFor(() -> WorldPanel.gameworldPanelUI.getGWidgetByEventType(11353).isShow(), 5000));
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
		tap(waitTop(212).getGWidgetByEventType(11257));
		waitTop(87);
		d.choose(d.option("HĐ Nạp"));
		UIHandler charge = waitTop(167);
		assertEquals("Tích nạp 0", ((GTextArea) charge.getGWidgetByEventType(16707)).getText());
		GContainer first = (GContainer) charge.getGWindowByEventType(16701).getJavaChild(0);
		assertEquals("100Đ", ((GLabel) first.getJavaChildByEvent(16705)).getText());
		assertEquals("Chưa nhận", ((GLabel) first.getJavaChildByEvent(16704)).getText());
		tap(first);
		assertTrue(shown().contains("Tích nạp chưa đủ 100"));
	}

	@Test
	public void onlineRewardTakenFromTheWorldPanelThenTheNextWaitsAndVitalityCountsIt() {
		// the server opened the online reward at entry: its button shows, the first is ready
		assertTrue(d.waitFor(() -> WorldPanel.gameworldPanelUI.getGWidgetByEventType(11348).isShow(), 5000));
		assertTrue(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11367).isShow());
		int before = com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001);
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(11348));
		UIHandler online = waitTop(162);
		assertEquals("Bình máu nhỏ", ((GTextArea) online.getGWidgetByEventType(16203)).getText());
		tap(online.getGWidgetByEventType(16205));
		assertTrue(shown().contains("Nhận được: "));
		assertEquals(before + 5, com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001));
		closeTop();
		// the next one waits ten minutes: its item is shown with the time left, not the marker
		UIHandler next = waitTop(162);
		assertEquals("Bình pháp lực", ((GTextArea) next.getGWidgetByEventType(16203)).getText());
		assertTrue(next.getGWidgetByEventType(16204).isShow());
		assertTrue(!next.getGWidgetByEventType(16205).isShow());

		// vitality: the login and the online reward count; both boxes are reached, one is taken
		closeTop();
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
		tap(waitTop(212).getGWidgetByEventType(11207));
		UIHandler tasks = waitTop(37);
		tap(tasks.getGWindowByEventType(11).getJavaChildByEvent(16));
		assertTrue(d.waitFor(() -> "Sôi Nổi: 50".equals(text(tasks, 16906)), 5000));
		GWindow boxes = tasks.getGWindowByEventType(16902);
		assertEquals(2, boxes.getChildNum());
		com.hz.core.Vitality task = (com.hz.core.Vitality) tasks.getGWindowByEventType(16910).getJavaChild(1).getObj();
		assertEquals("Nhận thưởng trực tuyến 1/1", task.content + " " + task.progress + "/" + task.activeCount);
		int potions = com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2002);
		tap(boxes.getJavaChild(1));
		d.choose(d.option("Nhận thưởng"));
		assertTrue(shown().contains("Nhận thưởng thành công!"));
		assertEquals(potions + 2, com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2002));
		assertEquals(2, ((com.hz.core.Vitality) boxes.getJavaChild(1).getObj()).status);
		// the note beside "VIP+100" tells the rules and offers VIP, which then offers its terms
		closeTop();
		waitTop(37);
		tap(tasks.getGWidgetByEventType(16908));
		d.choose(d.option("Mở VIP"));
		d.option("VIP 7 ngày");
	}

	@Test
	public void arenaEnteredAtItsNpcAndLeft() {
		// the arena keeper's function 10033 takes the player into the single arena, alone there
		ShopJobsTest.talkTo(d, 11, 9, "Vào đấu trường");
		assertTrue(shown().contains("Chào mừng tới đấu trường"));
		assertNotNull(GameCanvas.arena);
		closeTop();
		// the quit button asks to leave; the server's answer ends it
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_ARENA && UIHandler.getTopUI() == null, 3000));
		tap(GameCanvas.arena.arenaUI.getGWidgetByEventType(20503));
		tap(d.option(com.hz.main.GameText.getText(23)));
		assertTrue(d.waitFor(() -> GameCanvas.arena == null, 5000));
	}

	@Test
	public void teamArenaEnteredAtItsNpcListsThoseInTheTeamArenaOnly() throws Exception {
		// Lan waits in the team arena, Binh in the single one
		try (GameDriver.Peer lan = new GameDriver.Peer(d, "lan", "Lan");
				GameDriver.Peer binh = new GameDriver.Peer(d, "binh", "Binh")) {
			enterArena(lan, 2);
			enterArena(binh, 1);
			// the team arena keeper's function 10034 takes the player into the team arena
			ShopJobsTest.talkTo(d, 9, 11, "Vào đấu trường đội");
			assertTrue(shown().contains("Chào mừng tới đấu trường"));
			GWindow rows = GameCanvas.arena.arenaUI.getGWindowByEventType(20501);
			GWidget first = rows.getJavaChild(0);
			assertTrue(first.getObj() instanceof com.hz.actor.Player);
			assertEquals("Lan", ((com.hz.actor.Player) first.getObj()).getName());
			assertTrue(rows.getJavaChild(1).getObj() == null);
		}
	}

	@Test
	public void teamDungeonEnteredAtItsNpcShowsItsLegionsAndIsLeft() {
		ShopJobsTest.talkTo(d, 9, 9, "Vào phó bản đoàn đội");
		assertTrue(shown().contains("Hạ quái trong phó bản nhận điểm vinh dự"));
		assertNotNull(GameCanvas.teamBoss);
		closeTop();
		// a legion tells its level and the groups left in it
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_TEAM_BOSS && UIHandler.getTopUI() == null, 5000));
		GWindow legions = GameCanvas.teamBoss.teamBossUI.getGWindowByEventType(20001);
		assertEquals(20, ((com.hz.core.Boss) legions.getJavaChild(1).getObj()).level);
		tap(legions.getJavaChild(1));
		String legion = shown15();
		assertTrue(legion, legion.contains("cấp 20") && legion.contains("Còn 2 nhóm quái"));
		closeTop();
		// the quit button asks first, then takes the player back to the world
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 3000));
		tap(GameCanvas.teamBoss.teamBossUI.getGWidgetByEventType(20003));
		tap(d.option(com.hz.main.GameText.getText(23)));
		assertTrue(d.waitFor(() -> GameCanvas.teamBoss == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000));
	}

	@Test
	public void guessGamePlayedAtItsNpcIsWonWithTwoLevelsOfThreeAllRight() {
		int money3 = com.hz.main.GameWorld.myPlayer.money3;
		// the games keeper offers its game with its price; yes pays it and the game begins
		ShopJobsTest.talkTo(d, 11, 7, "Chơi trò chơi");
		UIHandler offer = waitTop(14);
		assertTrue(collect(offer.getFrameContainer()).contains("Tên game: Đoán hình"));
		tap(offer.getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_GUESS_GAME && GameCanvas.guessGame != null, 10000));
		GuessGame game = GameCanvas.guessGame;
		assertEquals(money3 - 10, com.hz.main.GameWorld.myPlayer.money3);
		for (int level = 0; level < 3; level++) {
			GuessGame icons = game.getGuessFromViewByIndex(level);
			// the icons shown are chosen in their order, each into the first place still empty; on
			// the second level only the first, then the third place tapped and its icon chosen
			tap(choice(game, icons.getGuessFromVByIndex(0)));
			if (level == 1) {
				tap(game.guessGameUI.getGWindowByEventType(18303).getJavaChild(2));
				tap(choice(game, icons.getGuessFromVByIndex(2)));
			} else {
				tap(choice(game, icons.getGuessFromVByIndex(1)));
				tap(choice(game, icons.getGuessFromVByIndex(2)));
			}
			assertEquals(level == 2 ? "Xong" : "OK", text(game.guessGameUI, 18308));
			tap(game.guessGameUI.getGWidgetByEventType(18308));
			assertTrue(shown().contains("Trận này: " + (level == 1 ? 2 : 3) + "/3"));
			closeTop();
		}
		// the last level's result sends the guesses: two levels all right win the prize
		assertTrue(shown().contains("Bạc50"));
		assertEquals(money3 - 10 + 50, com.hz.main.GameWorld.myPlayer.money3);
		closeTop();
		assertTrue(d.waitFor(() -> GameCanvas.guessGame == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000));
	}

	@Test
	public void guessGameWithNothingChosenIsLostAndKeepsThePrice() {
		int money3 = com.hz.main.GameWorld.myPlayer.money3;
		ShopJobsTest.talkTo(d, 11, 7, "Chơi trò chơi");
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> GameCanvas.guessGame != null, 10000));
		GuessGame game = GameCanvas.guessGame;
		for (int level = 0; level < 3; level++) {
			tap(game.guessGameUI.getGWidgetByEventType(18308));
			assertTrue(shown().contains("Trận này: 0/3"));
			closeTop();
		}
		assertTrue(shown().contains("Đúng 0/3 ải, chưa thắng"));
		assertEquals(money3 - 10, com.hz.main.GameWorld.myPlayer.money3);
		closeTop();
		assertTrue(d.waitFor(() -> GameCanvas.guessGame == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000));
	}

	@Test
	public void skyArenaEnteredFromTheWorldMenuIsWatchedWonATierUpAndLeft() throws Exception {
		// the world menu's entry takes the character in before its first tier's guardian
		d.menu(11322);
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_SKY_ARENA && GameCanvas.skyarena != null, 10000));
		assertTrue(shown().contains("Chào mừng tới Đấu Trường Thiên Không"));
		closeTop();
		UIHandler arena = GameCanvas.skyarena.skyarenaUI;
		assertEquals("Thủ hộ Sói", text(arena, 11705));
		assertEquals("Thụ hộ tầng 1", text(arena, 11712));
		tap(arena.getGWidgetByEventType(11710));
		assertTrue(shown().contains("Thủ hộ Sói, cấp 5, thủ hộ tầng 1"));
		closeTop();
		// a challenge is a battle with the guardian; won, the next tier's guardian stands in the way
		tap(arena.getGWidgetByEventType(11709));
		d.expect("the battle", () -> GameCanvas.gStage == GameCanvas.STAGE_BATTLE && GameCanvas.battle != null, 10000);
		BattleJobsTest.autoFight(d, GameCanvas.battle);
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_SKY_ARENA, 90000));
		String won = shown();
		assertTrue(won, won.contains("Chúc mừng mi đánh bại Thủ Hộ Giả") && won.contains("Thủ hộ Gấu"));
		closeTop();
		UIHandler next = GameCanvas.skyarena.skyarenaUI;
		assertEquals("Thụ hộ tầng 2", text(next, 11712));
		// leaving asks first, then the world comes back
		tap(next.getGWidgetByEventType(11713));
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> GameCanvas.skyarena == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD, 10000));
	}

	/** The guess game's choice (window 18304) of this icon. */
	private static GWidget choice(GuessGame game, GuessGame icon) {
		return find(game.guessGameUI.getGWindowByEventType(18304), w -> w.getObj() instanceof GuessGame
				&& ((GuessGame) w.getObj()).iconindex == icon.iconindex
				&& ((GuessGame) w.getObj()).iconcolorindex == icon.iconcolorindex);
	}

	private static void enterArena(GameDriver.Peer peer, int kind) throws Exception {
		com.hz.net.Message m = new com.hz.net.Message(14536);
		m.putByte((byte) kind);
		peer.send(m);
		assertEquals(0, peer.next(14536).getByte());
	}

	@Test
	public void loginLotteryOpensAtLevelThreeAndDrawsTheFreeDrawOnce() {
		// the server announced the lottery at entry; below level 3 the client offers it nowhere
		systemMenu(-1);
		UIHandler menu = waitTop(87);
		assertTrue(find(menu.getFrameContainer(), w -> "Login rút thưởng".equals(label(w))) == null);
		// level 3 reached on the server: the menu's refresh brings it, and the announced lottery opens
		d.server().getGame().setLevel("Anh", 3);
		d.choose(d.option("Làm mới"));
		assertTrue("the wheel", d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_LOGIN_LOTTERYDRAW
				&& wheelUI() != null, 10000));
		UIHandler wheel = wheelUI();
		assertEquals("Mỗi ngày miễn phí rút thưởng: 1/1", text(wheel, 16021));
		com.hz.core.LoginLotteryDraw slot = (com.hz.core.LoginLotteryDraw) wheel.getGWindowByEventType(16001).getJavaChild(15).getObj();
		assertEquals(10, slot.item.quantity);
		int before = bagCount();
		// the free draw spins the wheel and stops on the prize the server drew
		tap(wheel.getGWidgetByEventType(16002));
		String won = shown();
		assertTrue(won, won.contains("Bạn rút trúng: "));
		assertTrue(bagCount() > before);
		closeTop();
		assertTrue(d.waitFor(() -> "Mỗi ngày miễn phí rút thưởng: 0/1".equals(text(wheel, 16021)), 3000));
		// a second draw is refused; one more costs 50 gold, which the player lacks: the client asks
		// to top up instead
		tap(wheel.getGWidgetByEventType(16002));
		UIHandler ask = waitTop(14);
		assertTrue(collect(ask.getFrameContainer()).contains("không đủ, cần 50"));
		closeTop();
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 3000));
		assertEquals("Mỗi ngày miễn phí rút thưởng: 0/1", text(wheel, 16021));
		// the back button leaves the wheel for the world; the stage's clean-up clears the screen
		// with the Graphics of the last frame painted, as a device paints each
		d.screen();
		tap(wheel.getGWidgetByEventType(998));
		assertTrue(d.waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameCanvas.loginLotteryDraw == null, 8000));
	}

	@Test
	public void milestoneRewardTakenThenAPartShownAndAClosedChapterRefused() {
		tap(WorldPanel.gameworldPanelUI.getGWidgetByEventType(943));
		tap(waitTop(212).getGWidgetByEventType(11207));
		UIHandler tasks = waitTop(37);
		tap(tasks.getGWindowByEventType(11).getJavaChildByEvent(19));
		// the open first chapter offers its reward in place of its parts; the second is a title
		GWindow rows = tasks.getGWindowByEventType(17002);
		assertTrue(d.waitFor(() -> rows.getChildNum() == 3, 5000));
		assertTrue(label(rows.getJavaChild(0)).endsWith(".Khởi đầu"));
		GContainer claim = (GContainer) rows.getJavaChild(1);
		assertEquals("Khởi đầu", ((com.hz.core.Milestone) claim.getObj()).chapterCon);
		assertEquals("Phần thưởng", ((GLabel) claim.getJavaChildByEvent(17006)).getText());
		int before = com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001);
		int money3 = com.hz.main.GameWorld.myPlayer.money3;
		tap(claim);
		d.choose(d.option(com.hz.main.GameText.getText(67)));
		assertTrue(shown().contains("Nhận thưởng thành công!"));
		assertEquals(before + 3, com.hz.main.GameWorld.myPlayer.bag.getItemNumByID(2001));
		assertEquals(money3 + 20, com.hz.main.GameWorld.myPlayer.money3);
		closeTop();
		// taken: the chapter lists its parts; the open one tells its mission
		assertTrue(d.waitFor(() -> rows.getChildNum() == 4, 5000));
		com.hz.core.Milestone done = (com.hz.core.Milestone) rows.getJavaChild(1).getObj();
		assertEquals("Gặp trưởng làng", done.partName);
		assertEquals(com.hz.core.Milestone.MILESTONE_MISSION_STATE_FINISH, done.misState);
		tap(rows.getJavaChild(2));
		String part = shown15();
		assertTrue(part, part.contains("Nhiệm vụ: ") && part.contains("Sói hoang"));
		closeTop();
		// the second chapter opens at level 3: its reward is offered with the time left, and refused
		tap(rows.getJavaChild(3));
		assertTrue(d.waitFor(() -> rows.getChildNum() == 3 && rows.getJavaChild(2) instanceof GContainer, 5000));
		GContainer closed = (GContainer) rows.getJavaChild(2);
		assertEquals(2, ((com.hz.core.Milestone) closed.getObj()).chapterId);
		assertTrue(!((com.hz.core.Milestone) closed.getObj()).chapterOpen);
		tap(closed);
		d.choose(d.option(com.hz.main.GameText.getText(67)));
		assertTrue(shown().contains("Cấp 3 mới mở chương này"));
	}

	/** Waits for a message window (15) and returns its text. */
	private String shown15() {
		UIHandler box = waitTop(15);
		return collect(box.getFrameContainer());
	}

	/** The lottery's own screen, which its stage draws and feeds outside the screen stack. */
	private static UIHandler wheelUI() {
		try {
			java.lang.reflect.Field f = com.hz.core.LoginLotteryDraw.class.getDeclaredField("loginLotteryDrawUI");
			f.setAccessible(true);
			return GameCanvas.loginLotteryDraw == null ? null : (UIHandler) f.get(GameCanvas.loginLotteryDraw);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static int bagCount() {
		com.hz.core.PlayerBag bag = com.hz.main.GameWorld.myPlayer.bag;
		return bag.getItemNumByID(2001) + bag.getItemNumByID(2002) + bag.getItemNumByID(3001);
	}

	// ------------------------------------------------------------------ the way in

	private static String collect(GContainer c) {
		StringBuilder sb = new StringBuilder();
		collectText(c, sb);
		return sb.toString();
	}

	/** Opens the world menu's system menu (87) and taps its entry of this id (none for -1). */
	private void systemMenu(int id) {
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			closeTop();
		}
		// a tap the busy game let go by is tapped again
		d.menu(11257);
		if (!d.waitFor(() -> GameDriver.top() == 87, 8000) && GameDriver.top() == 212) {
			d.tapFor(11257, () -> GameDriver.top() == 87);
		}
		if (id > 0) {
			waitTop(87);
			d.tapFor(id, () -> GameDriver.top() != 87);
		}
	}

	private UIHandler waitTop(int type) {
		assertTrue("screen " + type, d.waitFor(() -> UIHandler.getTopUI() != null
				&& UIHandler.getTopUI().getType() == type, 8000));
		return UIHandler.getTopUI();
	}


	/** Waits for an alert and returns its text. */
	private String shown() {
		assertTrue("alert", d.waitFor(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 7, 8000));
		StringBuilder sb = new StringBuilder();
		collectText(UIHandler.getTopUI().getFrameContainer(), sb);
		return sb.toString();
	}

	private void closeTop() {
		UIHandler top = UIHandler.getTopUI();
		d.key(KeyEvent.KEYCODE_BACK);
		d.waitFor(() -> UIHandler.getTopUI() != top, 3000);
	}

	private static String text(UIHandler h, int event) {
		return ((GLabel) h.getGWidgetByEventType(event)).getText();
	}

	private static String label(GWidget w) {
		return w instanceof GLabel ? ((GLabel) w).getText() : null;
	}

	private static void collectText(GContainer c, StringBuilder sb) {
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (w instanceof GTextArea) {
				sb.append(((GTextArea) w).getText()).append('\n');
			} else if (w instanceof GLabel) {
				sb.append(((GLabel) w).getText()).append('\n');
			}
			if (w instanceof GContainer) {
				collectText((GContainer) w, sb);
			}
		}
	}

	private static GWidget find(GContainer c, Predicate<GWidget> p) {
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (p.test(w)) {
				return w;
			}
			if (w instanceof GContainer) {
				GWidget f = find((GContainer) w, p);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps the middle of the widget on the device's screen. */
	private void tap(GWidget w) {
		assertNotNull("widget", w);
		d.tap(w);
		d.run(300);
	}

	@Test
	public void escortTakenAtItsNpcRefusesAFarPointEndsAtTheRouteEndAndIsGivenUp() {
		// the escort keeper's mission asks for the deposit; taking it opens the route board
		ShopJobsTest.talkTo(d, 10, 8, "Hộ tống xe hàng");
		tap(d.option("Giao tiền cọc làm nhiệm vụ "));
		assertTrue(d.waitFor(() -> GameCanvas.getEscort() instanceof com.hz.core.NewEscort, 10000));
		com.hz.core.NewEscort escort = (com.hz.core.NewEscort) GameCanvas.getEscort();
		assertEquals(111, com.hz.main.GameWorld.getEscortUI().getType());
		assertEquals(3, escort.pointList.length);
		assertTrue(escort.pointList[0].isPass && !escort.pointList[1].isPass);
		// a point not next to the escort's is refused
		tapPoint(escort, 2);
		String refused = shown();
		assertTrue(refused, refused.contains("Chỉ đi được tới điểm kề bên"));
		closeTop();
		// a tap on the next point moves the escort there: the refresh marks it passed
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 10000));
		tapPoint(escort, 1);
		assertTrue(d.waitFor(() -> escort.pointList[1].isPass, 10000));
		// the route's end finishes the run and pays for it
		int money2 = com.hz.main.GameWorld.myPlayer.money2;
		tapPoint(escort, 2);
		assertTrue(d.waitFor(() -> GameCanvas.getEscort() == null, 10000));
		String done = shown();
		assertTrue(done, done.contains("Nhiệm vụ thành công"));
		assertEquals(money2 + 30, com.hz.main.GameWorld.myPlayer.money2);
		closeTop();
		// a run taken again is given up on its board's button (on the screen), which asks first
		ShopJobsTest.talkTo(d, 10, 8, "Hộ tống xe hàng");
		tap(d.option("Giao tiền cọc làm nhiệm vụ "));
		assertTrue(d.waitFor(() -> GameCanvas.getEscort() instanceof com.hz.core.NewEscort, 10000));
		GWidget quit = com.hz.main.GameWorld.getEscortUI().getGWidgetByEventType(9003);
		assertTrue(quit.getAbsY() + quit.getH() <= GameCanvas.SCREEN_HEIGHT);
		assertTrue(d.waitFor(() -> UIHandler.getTopUI() == null, 10000));
		tap(quit);
		tap(waitTop(14).getGWidgetByEventType(2));
		assertTrue(d.waitFor(() -> GameCanvas.getEscort() == null, 10000));
	}

	/** Taps the route point where the board draws it. */
	private void tapPoint(com.hz.core.NewEscort escort, int index) {
		float zoom = Math.min((float) d.current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) d.current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		com.hz.core.NewEscortPoint p = escort.pointList[index];
		d.tap(Math.round(p.getAbsPx(escort.drawXY[2][0]) * zoom), Math.round(p.getAbsPy(escort.drawXY[2][1]) * zoom));
		d.run(300);
	}
}
