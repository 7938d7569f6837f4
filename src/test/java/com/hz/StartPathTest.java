package com.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.hz.actor.ListPlayer;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.map.GameMap;

import java.util.function.BooleanSupplier;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path from PipActivity through the stand-in server: logo, title, main menu, login
 * Form (an empty and a wrong password first), server list, character creation and the world.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {

	private final GameDriver d = new GameDriver();

	@Before
	public void start() throws Exception {
		d.start();
		d.server().getGame().addAccount("tester", "secret1");
	}

	@After
	public void stop() {
		d.stop();
	}

	private void reach(String what, BooleanSupplier cond, long ms) {
		assertTrue(what + " not reached (stage " + GameCanvas.gStage + ")", d.waitFor(cond, ms));
		d.run(300);
	}

	private void login(String password) {
		d.tapWidget(11238);
		reach("login Form", () -> GameForm.currentForm != null, 10000);
		assertEquals(GameForm.TYPE_LOGIN, GameForm.currentForm.getType());
		d.text("tester", password);
		d.command(GameText.getText(23));
	}

	@Test
	public void fromLogoIntoTheWorld() {
		// logo: the first start of the program is reported to the login server; a key skips on
		reach("first start", () -> d.server().getGame().getFirstStarts() == 1, 30000);
		assertEquals(GameCanvas.STAGE_LOGO, GameCanvas.gStage);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		reach("title", () -> GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE, 30000);
		assertTrue(GameStore.isFirstInstance);

		// a key the title took while it was still setting up is pressed again
		for (int i = 0; i < 5 && GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE; i++) {
			d.key(KeyEvent.KEYCODE_DPAD_CENTER);
			d.waitFor(() -> GameCanvas.gStage != GameCanvas.STAGE_TITLE_MOVIE, 3000);
		}
		reach("main menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && GameDriver.top() == 213, 10000);

		// an empty password is the Form's own refusal: the screen shows its dialog's light window
		// in the middle over the dimmed Form, and the dialog's button closes it
		login("");
		reach("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
		Bitmap shown = d.screen();
		assertTrue(Color.red(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200);
		assertTrue(Color.red(shown.getPixel(2, shown.getHeight() - 2)) < 128);
		d.command("OK");
		reach("login Form again", () -> d.current() == GameForm.currentForm, 10000);

		// a wrong password is refused with an alert over the menu; nothing is stored
		d.text("tester", "wrong");
		d.command(GameText.getText(23));
		reach("refusal", () -> GameDriver.top() == 7, 10000);
		assertEquals(GameCanvas.STAGE_MAIN_MENU, GameCanvas.gStage);
		assertEquals("", GameWorld.username);
		d.key(KeyEvent.KEYCODE_DPAD_CENTER);
		reach("main menu again", () -> GameDriver.top() == 213, 10000);

		login("secret1");
		reach("server list", () -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE && GameDriver.top() == 214, 30000);
		assertEquals("tester", GameWorld.username);
		assertEquals(1, ServerInfo.gameAreaList.size());

		// the only area has one line, which is entered at once: no characters, so creation opens
		d.tapWidget(21411);
		reach("creation", () -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST && GameDriver.top() == 300, 30000);
		assertEquals(0, GameCanvas.countCharListPlayer());
		assertEquals(1, ServerInfo.lastLoginLineId);

		d.tapWidget(999);
		reach("name Form", () -> GameForm.currentForm != null, 10000);
		assertEquals(GameForm.TYPE_PLAYER_NAME, GameForm.currentForm.getType());
		d.text("Hero");
		d.command(GameText.getText(23));
		reach("character list", () -> GameDriver.top() == 216, 30000);
		ListPlayer hero = GameCanvas.getCharListPlayer(0);
		assertNotNull(hero);
		assertEquals("Hero", hero.getName());

		d.tapFor(3, () -> GameCanvas.gStage != GameCanvas.STAGE_CHAR_LIST);
		reach("world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 60000);
		assertEquals(hero.getId(), GameWorld.myPlayer.getId());
		assertEquals("Hero", GameWorld.myPlayer.getName());
		GameMap map = GameWorld.gameMap;
		assertEquals(1, map.getMapID());
		assertTrue(map.isTag(GameMap.TAG_IS_INIT));
		assertNotNull(map.getPlayerLayer());
		assertEquals(10, GameWorld.myPlayer.getGx());
		assertEquals(10, GameWorld.myPlayer.getGy());
		assertNull(GameForm.currentForm);
	}
}
