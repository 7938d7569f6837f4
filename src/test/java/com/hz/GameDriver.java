package com.hz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.main.Worker;
import com.hz.stub.server.StubServer;
import com.hz.ui.UIHandler;
import com.lori.app.PipActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the program for tests and the launcher, the way its host does: starts the stand-in server,
 * points the client at it (StubServer.SETTING), creates PipActivity, and lets the game thread and
 * the main looper run. Keys go to the Activity and taps to the Canvas's view as the device sends
 * them; text goes into the EditTexts of the Form on screen, commands are its buttons. Test classes using it run with
 * javax.microedition.MidpTestRunner and, for screenshots, @GraphicsMode(NATIVE).
 */
public class GameDriver {

	private StubServer server;

	private ActivityController<PipActivity> controller;

	/** Starts the stand-in server, sets the client's setting to it, then starts the program. */
	public void start() throws IOException {
		server = new StubServer(0);
		server.start();
		System.setProperty(StubServer.SETTING, server.getAddress());
		// the worker thread is started once, when its class loads, and a quit ends it: a new
		// start in the same test run, unlike a new process, needs a new one
		Worker.closeWorker();
		Worker.worker = new Worker();
		controller = Robolectric.buildActivity(PipActivity.class).setup();
	}

	public StubServer server() {
		return server;
	}

	public PipActivity activity() {
		return controller.get();
	}

	/** Lets the main looper and the game thread run for ms milliseconds. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Runs until cond holds or ms pass; true if it holds. */
	public boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			step();
			if (cond.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() >= end) {
				return false;
			}
		}
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The Displayable the game last set (GameCanvas, or a Form). */
	public Displayable current() {
		return GameMIDlet.display.getCurrent();
	}

	private View canvasView() {
		return GameCanvas.instance.getCanvasView();
	}

	/**
	 * Presses and releases an Android key (KeyEvent.KEYCODE_*), sent to the Activity as the
	 * device sends it: it reaches the Canvas's key listener, or the Form's views.
	 */
	public void key(int keyCode) {
		long now = SystemClock.uptimeMillis();
		activity().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
		run(100);
		activity().dispatchKeyEvent(new KeyEvent(now, now + 100, KeyEvent.ACTION_UP, keyCode, 0));
		run(100);
	}

	/** Touches the canvas at (x, y) in screen pixels and lifts the finger. */
	public void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		canvasView().dispatchTouchEvent(down);
		down.recycle();
		run(150);
		MotionEvent up = MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y, 0);
		canvasView().dispatchTouchEvent(up);
		up.recycle();
		run(150);
	}

	/**
	 * Taps where the top screen draws the widget with this event id (for a window or other
	 * container: its first entry), as a finger on that spot would.
	 */
	/** True when the top screen holds the widget with that event id. */
	private static boolean hasWidget(int eventType) {
		UIHandler ui = UIHandler.getTopUI();
		return ui != null && ui.getGWidgetByEventType(eventType) != null;
	}

	public void tapWidget(int eventType) {
		UIHandler ui = UIHandler.getTopUI();
		GWidget w = ui == null ? null : ui.getGWidgetByEventType(eventType);
		if (w instanceof GContainer && ((GContainer) w).getChildNum() > 0) {
			w = ((GContainer) w).getJavaChild(0);
		}
		if (w == null) {
			throw new IllegalStateException("no widget " + eventType + " on the top screen");
		}
		// the scene is drawn scaled to the screen (ZoomHandler)
		float zoom = Math.min((float) current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		tap(Math.round((w.getAbsX() + w.getW() / 2) * zoom), Math.round((w.getAbsY() + w.getH() / 2) * zoom));
	}

	/** Types the texts into the text fields of the Form on screen, in their order. */
	public void text(String... texts) {
		List<EditText> fields = new ArrayList<EditText>();
		collect(formView(), EditText.class, fields);
		if (fields.size() < texts.length) {
			throw new IllegalStateException("the screen has " + fields.size() + " text fields");
		}
		for (int i = 0; i < texts.length; i++) {
			fields.get(i).setText(texts[i]);
		}
		run(50);
	}

	/** Presses the Form's command button with this label. */
	public void command(String label) {
		List<Button> buttons = new ArrayList<Button>();
		collect(formView(), Button.class, buttons);
		for (Button b : buttons) {
			if (label.equalsIgnoreCase(b.getText().toString())) {
				b.performClick();
				run(100);
				return;
			}
		}
		throw new IllegalStateException("no command " + label + " on the screen");
	}

	private View formView() {
		if (!(current() instanceof Form)) {
			throw new IllegalStateException("no Form on the screen");
		}
		waitFor(() -> current().getView() != null, 2000);
		return current().getView();
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), type, found);
			}
		}
	}

	/**
	 * What the screen shows, at the screen's size: the game's canvas painted by its own paint
	 * (the host's part, as SurfaceView would), or the Form's views.
	 */
	public Bitmap screen() {
		Displayable d = current();
		int w = d.getWidth();
		int h = d.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		if (d instanceof Form) {
			View root = d.getView();
			if (root.getWidth() == 0) {
				root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, w, h);
			}
			canvas.drawColor(0xFF000000);
			root.draw(canvas);
		} else {
			// the game thread changes what paint reads: paint while it rests between frames (or
			// between the polls of a wait), where its own repaint would run; a frame still caught
			// mid-change is painted again
			betweenFrames();
			for (int tries = 0;; tries++) {
				try {
					GameCanvas.instance.paint(new Graphics(canvas, bitmap));
					break;
				} catch (RuntimeException e) {
					if (tries == 3) {
						throw e;
					}
					run(20);
				}
			}
		}
		return bitmap;
	}

	/** Returns when the game thread sleeps in Tool.sleep, or after half a second. */
	private static void betweenFrames() {
		Thread game = gameThread();
		long end = System.currentTimeMillis() + 500;
		while (game != null && System.currentTimeMillis() < end) {
			StackTraceElement[] st = game.getStackTrace();
			for (int i = 0; i < st.length && i < 3; i++) {
				if (st[i].getClassName().equals("com.hz.common.Tool") && st[i].getMethodName().equals("sleep")) {
					return;
				}
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Writes what the screen shows to a PNG file. */
	public void screenshot(File file) throws IOException {
		Bitmap bitmap = screen();
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Goes the start path as a player does, from the logo or the title into the world: the
	 * stand-in gets the account, the main menu's login Form takes it, the first area of the
	 * server list is chosen, and the first character of the list entered, or one named name
	 * created when the account has none. Throws if a step does not come within its time.
	 */
	public void enterWorld(String account, String password, String name) {
		server.getGame().addAccount(account, password);
		// a key skips the logo once the first start has gone out, and leaves the title
		expect(() -> server.getGame().getFirstStarts() > 0 || GameCanvas.gStage != GameCanvas.STAGE_LOGO, 10000,
				"the first start");
		run(300);
		if (GameCanvas.gStage == GameCanvas.STAGE_LOGO) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		expect(() -> GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE, 20000, "the title");
		run(300);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		expect(() -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && hasWidget(11238), 5000,
				"the main menu");
		tapWidget(11238);
		expect(() -> current() instanceof Form, 5000, "the login Form");
		text(account, password);
		command(GameText.getText(23));
		expect(() -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE && hasWidget(21411), 15000,
				"the server list");
		run(300);
		tapWidget(21411);
		expect(() -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST && UIHandler.getTopUI() != null, 15000,
				"the character list");
		run(300);
		if (UIHandler.getTopUI().getType() == 300) {
			tapWidget(999);
			expect(() -> current() instanceof Form, 5000, "the name Form");
			text(name);
			command(GameText.getText(23));
			expect(() -> UIHandler.getTopUI() != null && UIHandler.getTopUI().getType() == 216, 15000,
					"the new character in the list");
			run(300);
		}
		tapWidget(3);
		expect(() -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.gameMap != null, 30000, "the world");
		run(500);
	}

	private void expect(BooleanSupplier cond, long ms, String what) {
		if (!waitFor(cond, ms)) {
			throw new IllegalStateException("did not reach " + what + " (stage " + GameCanvas.gStage + ")");
		}
	}

	/**
	 * Ends the run: the game's loop stops at the quit stage and the MIDlet leaves, then the
	 * Activity and the stand-in server go. The game's classes keep their statics in this JVM
	 * (Robolectric keeps one sandbox), so the login memory a fresh install has not (the stored
	 * account, the last server, the first-start mark, stage changes still queued) is dropped
	 * here, and a later start() begins at the logo like a new install.
	 */
	public void stop() {
		if (controller != null) {
			// the game closes its connections itself on the way out; the server goes after it.
			// A game still blocked in a wait of its own (a request, a Form) falls out of it when
			// the server and its canvas are gone, as the process's end would take it.
			waitFor(() -> quit() && activity().isFinishing(), 3000);
			stopServer();
			GameCanvas.instance = null;
			waitFor(() -> quit(), 5000);
			controller.pause().stop().destroy();
			controller = null;
			GameCanvas.gStage = GameCanvas.STAGE_LOGO;
			GameForm.currentForm = null;
			UIHandler.closeAllUI();
			GameWorld.TAG_IS_AUTO_FIGHT_FLAG = false;
			GameWorld.globalControlList.removeAllElements();
			GameStore.isFirstInstance = false;
			GameStore.newGameIP = "";
			GameWorld.username = GameWorld.password = "";
			GameWorld.tempUsername = GameWorld.tempPassword = "";
			GameWorld.isSave = true;
			GameWorld.lastPlayerID = 0;
			ServerInfo.lastLoginAreaId = ServerInfo.lastLoginLineId = -1;
			ServerInfo.lastLoginAreaName = ServerInfo.lastLoginLineName = "";
		}
		stopServer();
		// the setting stays on the stopped server's loopback address, so nothing the game left
		// running can reach its default address; the next start() sets it anew
	}

	/**
	 * Keeps the game at its quit stage (a stage change it still had queued would take it away
	 * again); true once its thread has ended.
	 */
	private static boolean quit() {
		GameCanvas.gStage = GameCanvas.STAGE_QUIT;
		return gameThread() == null;
	}

	private void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The thread running GameCanvas.run, if it is still alive. */
	private static Thread gameThread() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement f : e.getValue()) {
				if (f.getClassName().equals(GameCanvas.class.getName()) && f.getMethodName().equals("run")) {
					return e.getKey();
				}
			}
		}
		return null;
	}
}
