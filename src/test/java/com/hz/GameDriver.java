package com.hz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.ChatMsg;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.stub.server.StubServer;
import com.hz.ui.UIHandler;
import com.lori.app.PipActivity;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the program for tests and the launcher, the way its host does: starts the stand-in server,
 * points the client at it (StubServer.SETTING), creates PipActivity, and lets the game thread and
 * the main looper run. Keys and taps go to what is on top as the device sends them (a dialog, else
 * the Activity's content: the Canvas's view or the Form's views); text goes into the EditTexts of
 * the Form on screen, commands are its or the dialog's buttons. Test classes using it run with
 * javax.microedition.MidpTestRunner and, for screenshots, @GraphicsMode(NATIVE).
 */
public class GameDriver {

	private StubServer server;

	private ActivityController<PipActivity> controller;

	/** Starts the stand-in server, sets the client's setting to it, then starts the program. */
	public void start() throws IOException {
		start(null);
	}

	/**
	 * Starts the program on the stand-in running at address ("127.0.0.1:<login port>", e.g. one
	 * started by StubServer.main, which other programs play on too), or, with null, on a stand-in
	 * of its own.
	 */
	public void start(String address) throws IOException {
		if (address == null) {
			server = new StubServer(0);
			server.start();
			address = server.getAddress();
		}
		System.setProperty(StubServer.SETTING, address);
		// the worker thread is started once, when its class loads, and a quit ends it: a new
		// start in the same test run, unlike a new process, needs a new one
		Worker.closeWorker();
		Worker.worker = new Worker();
		// so is the thread that sends the photo server's requests (HttpThread): with the ended one
		// still named, a request would wait for it until its timeout
		try {
			java.lang.reflect.Field http = com.hz.net.HttpThread.class.getDeclaredField("sendHttpThread");
			http.setAccessible(true);
			http.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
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

	/**
	 * Runs until cond holds or ms pass; true if it holds. A condition that throws (it read a list
	 * the game thread was changing) does not hold yet.
	 */
	public boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			step();
			if (holds(cond)) {
				return true;
			}
			if (System.currentTimeMillis() >= end) {
				return false;
			}
		}
	}

	private static boolean holds(BooleanSupplier cond) {
		try {
			return cond.getAsBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Runs until cond holds; an AssertionError naming what did not come within ms. */
	public void expect(String what, BooleanSupplier cond, long ms) {
		if (!waitFor(cond, ms)) {
			throw new AssertionError(what + " did not come within " + ms + " ms (stage " + GameCanvas.gStage
					+ ", top screen " + top() + ")");
		}
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		answerCamera();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * The device's part: a camera app the game opened (MediaStore.ACTION_IMAGE_CAPTURE) answers
	 * with its photo, here a placeholder of one solid colour, as a camera app returns its picture
	 * (the Bitmap extra "data").
	 */
	private void answerCamera() {
		ShadowActivity.IntentForResult asked = controller == null ? null
				: shadowOf(activity()).peekNextStartedActivityForResult();
		if (asked == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
			return;
		}
		shadowOf(activity()).getNextStartedActivityForResult();
		Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3A7BD5);
		Intent result = new Intent();
		result.putExtra("data", photo);
		shadowOf(activity()).receiveResult(asked.intent, Activity.RESULT_OK, result);
	}

	/** The Displayable the game last set (GameCanvas, or a Form). */
	public Displayable current() {
		return GameMIDlet.display.getCurrent();
	}

	private View canvasView() {
		return GameCanvas.instance.getCanvasView();
	}

	/**
	 * Presses and releases an Android key (KeyEvent.KEYCODE_*), sent as the device sends it to the
	 * window on top: a dialog's, else the Activity's, where it reaches the Canvas's key listener
	 * or the Form's views. An arrow key that no view takes moves the focus of the Form or dialog,
	 * as the device's window does.
	 */
	public void key(int keyCode) {
		long now = SystemClock.uptimeMillis();
		Dialog dialog = dialog();
		// a key leaves touch mode, as on the device, so the focus search reaches a Form's buttons too
		(dialog != null ? dialog.getWindow() : activity().getWindow()).getDecorView().getViewRootImpl().touchModeChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		if (!keyEvent(dialog, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0))
				&& (dialog != null || current() instanceof Form)) {
			moveFocus(dialog != null ? dialog.getWindow().getDecorView() : current().getView(), keyCode);
		}
		run(100);
		keyEvent(dialog, new KeyEvent(now, now + 100, KeyEvent.ACTION_UP, keyCode, 0));
		run(100);
	}

	private boolean keyEvent(Dialog dialog, KeyEvent e) {
		return dialog != null ? dialog.dispatchKeyEvent(e) : activity().dispatchKeyEvent(e);
	}

	/** The device window's focus search for an arrow key: the next view in its direction takes the focus. */
	private static void moveFocus(View root, int keyCode) {
		int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
				: keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
				: keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
				: keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
		View focused = root == null ? null : root.findFocus();
		View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
		if (next != null) {
			next.requestFocus(direction);
		}
	}

	/** Touches the screen at (x, y) in screen pixels and lifts the finger. */
	public void tap(int x, int y) {
		drag(x, y, x, y);
	}

	/**
	 * Touches the screen at (x1, y1), moves the finger to (x2, y2) in steps the game loop sees one
	 * by one, and lifts it there. The touch goes to what is on top, as on the device: a dialog,
	 * else the Activity's content (the Form's views, or the game's canvas).
	 */
	public void drag(int x1, int y1, int x2, int y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		run(150);
		for (int i = 1; i <= 5 && (x1 != x2 || y1 != y2); i++) {
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			run(100);
		}
		touch(MotionEvent.ACTION_UP, down, x2, y2);
		run(150);
	}

	private void touch(int action, long down, int x, int y) {
		betweenFrames();
		Dialog dialog = dialog();
		int[] at = dialog == null ? new int[2] : dialogAt(dialog.getWindow().getDecorView());
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
		if (dialog != null) {
			dialog.dispatchTouchEvent(e);
		} else {
			activity().findViewById(android.R.id.content).dispatchTouchEvent(e);
		}
		e.recycle();
	}

	/** The dialog the program shows over its screen (an Alert's), or null. */
	private static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Where a dialog's window lies on the screen: in its middle, as the device places it. */
	private int[] dialogAt(View window) {
		return new int[] { (current().getWidth() - window.getWidth()) / 2,
				(current().getHeight() - window.getHeight()) / 2 };
	}

	/** True when the top screen holds the widget with that event id. */
	private static boolean hasWidget(int eventType) {
		UIHandler ui = UIHandler.getTopUI();
		return ui != null && ui.getGWidgetByEventType(eventType) != null;
	}

	/**
	 * Taps where the top screen draws the widget with this event id (for a window or other
	 * container: its first entry), as a finger on that spot would; waits for a screen that holds it.
	 */
	public void tapWidget(int eventType) {
		if (!waitFor(() -> hasWidget(eventType), 10000)) {
			throw new IllegalStateException("no widget " + eventType + " on the top screen " + top());
		}
		GWidget w = UIHandler.getTopUI().getGWidgetByEventType(eventType);
		if (w instanceof GContainer && ((GContainer) w).getChildNum() > 0) {
			w = ((GContainer) w).getJavaChild(0);
		}
		tap(w);
	}

	/**
	 * Taps the widget with this event id, and again while what it leads to has not come for a
	 * while and the widget is still there: a tap the busy game let go by (its screen was still
	 * being set up) is tapped again.
	 */
	public void tapFor(int eventType, BooleanSupplier ledTo) {
		tapWidget(eventType);
		for (int i = 0; i < 3 && !waitFor(ledTo, 8000) && hasWidget(eventType); i++) {
			tapWidget(eventType);
		}
	}

	/** Taps the middle of a widget where the scene draws it, scaled to the screen (ZoomHandler). */
	public void tap(GWidget w) {
		if (w == null) {
			throw new IllegalStateException("no widget to tap");
		}
		tapScene(w.getAbsX() + w.getW() / 2, w.getAbsY() + w.getH() / 2);
	}

	/** Taps the point (x, y) of the scene, scaled to the screen. */
	public void tapScene(int x, int y) {
		dragScene(x, y, x, y);
	}

	/** Drags from (x1, y1) to (x2, y2) of the scene, scaled to the screen. */
	public void dragScene(int x1, int y1, int x2, int y2) {
		float zoom = Math.min((float) current().getWidth() / GameCanvas.SCREEN_WIDTH,
				(float) current().getHeight() / GameCanvas.SCREEN_HEIGHT);
		drag(Math.round(x1 * zoom), Math.round(y1 * zoom), Math.round(x2 * zoom), Math.round(y2 * zoom));
	}

	/**
	 * Leaves the login lottery if it opens within a while (from level 3 the one the server announced
	 * at entry does): its back button (998) once its wheel is up, else the back key; the screen is
	 * painted first, as a device's is, since leaving the wheel clears the screen's graphics.
	 * Returns whether it opened.
	 */
	public boolean leaveLoginLottery(long ms) {
		if (!waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_LOGIN_LOTTERYDRAW_START
				|| GameCanvas.gStage == GameCanvas.STAGE_LOGIN_LOTTERYDRAW, ms)) {
			return false;
		}
		for (int i = 0; i < 5 && GameCanvas.gStage != GameCanvas.STAGE_WORLD; i++) {
			run(1000);
			screen();
			GWidget back = lotteryWidget(998);
			if (back != null) {
				tap(back.getAbsX() + back.getW() / 2, back.getAbsY() + back.getH() / 2);
			} else {
				key(KeyEvent.KEYCODE_BACK);
			}
			waitFor(() -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 3000);
		}
		expect("the world after the lottery", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD, 3000);
		run(500);
		return true;
	}

	/** The widget of this event on the login lottery's screen (drawn by its stage, outside the screen stack), or null. */
	private static GWidget lotteryWidget(int event) {
		try {
			java.lang.reflect.Field f = com.hz.core.LoginLotteryDraw.class.getDeclaredField("loginLotteryDrawUI");
			f.setAccessible(true);
			UIHandler wheel = GameCanvas.loginLotteryDraw == null ? null
					: (UIHandler) f.get(GameCanvas.loginLotteryDraw);
			return wheel == null ? null : wheel.getGWidgetByEventType(event);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	/** Taps a button of the world panel (layout 211); one that stays hidden stops the run, as a missing one does. */
	public void tapPanel(int event) {
		GWidget w = WorldPanel.gameworldPanelUI.getGWidgetByEventType(event);
		if (w != null && !waitFor(w::isShow, 3000)) {
			throw new IllegalStateException("the world panel's button " + event + " is hidden");
		}
		tap(w);
	}

	/** Opens an entry of the world's grid menu (the panel's button 943, layout 212). */
	public void menu(int entry) {
		// a tap the loaded machine's game loop has not taken yet is tapped again
		for (int i = 0; i < 3 && top() != 212; i++) {
			tapPanel(943);
			waitFor(() -> top() == 212, 10000);
		}
		waitTop(212);
		tapFor(entry, () -> top() != 212 || current() != GameCanvas.instance);
	}

	/**
	 * Taps a map cell: its middle, else a corner the world panel's buttons leave uncovered, as a
	 * finger on what shows of it would.
	 */
	public void tapCell(int gx, int gy) {
		int x = gx * 24 + GameMap.offsetLeftX, y = gy * 24 + GameMap.offsetTopY;
		int[] at = { 12, 12, 4, 4, 20, 4, 4, 20, 20, 20 };
		UIHandler panel = WorldPanel.gameworldPanelUI;
		int i = 0;
		while (i + 2 < at.length && panel != null
				&& panel.getFrameContainer().searchPressGWidget(x + at[i], y + at[i + 1]) != null) {
			i += 2;
		}
		tapScene(x + at[i], y + at[i + 1]);
	}

	/**
	 * Talks to the NPC standing on the cell: taps it, the player walks there and its dialog (46)
	 * opens; then taps the topic starting with this text (null: none).
	 */
	public void talkTo(int gx, int gy, String topic) {
		tapCell(gx, gy);
		if (!waitFor(() -> top() == 46, 15000)) {
			// a tap the walking player let go by
			tapCell(gx, gy);
		}
		waitTop(46);
		if (topic == null) {
			return;
		}
		expect("the topic " + topic, () -> label(topic) != null, 10000);
		run(200);
		// the dialog's empty reward list lies over the lower part of the choices: the row's top;
		// a tap the busy game let go by is tapped again
		for (int i = 0; i < 3 && label(topic) != null && top() == 46; i++) {
			GLabel row = label(topic);
			tapScene(row.getAbsX() + row.getW() / 2, row.getAbsY() + 4);
			waitFor(() -> top() != 46 || label(topic) == null, 8000);
		}
	}

	/** The type of the screen on top, or -1. */
	public static int top() {
		UIHandler ui = UIHandler.getTopUI();
		return ui == null ? -1 : ui.getType();
	}

	/** The widget of the top screen with this event id, or null. */
	public static GWidget widget(int event) {
		UIHandler ui = UIHandler.getTopUI();
		return ui == null ? null : ui.getGWidgetByEventType(event);
	}

	/** Waits for a screen of this type on top and returns it. */
	public UIHandler waitTop(int type) {
		expect("the screen " + type, () -> top() == type, 10000);
		return UIHandler.getTopUI();
	}

	/** The label of the top screen whose text starts with text, or null. */
	public static GLabel label(String text) {
		try {
			UIHandler top = UIHandler.getTopUI();
			return top == null ? null : find(top.getFrameContainer(), text);
		} catch (RuntimeException e) {
			return null; // the game thread is changing the screen
		}
	}

	private static GLabel find(GWidget w, String text) {
		if (w instanceof GLabel && ((GLabel) w).getText() != null && ((GLabel) w).getText().startsWith(text)) {
			return (GLabel) w;
		}
		if (w instanceof GContainer) {
			GContainer c = (GContainer) w;
			for (int i = 0; i < c.getChildNum(); i++) {
				GLabel found = find(c.getJavaChild(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the label starting with this text on the top screen and taps it. */
	public void tapText(String text) {
		expect(text + " on the screen", () -> label(text) != null, 10000);
		run(200);
		tap(label(text));
	}

	/** The widget of the top screen whose text is this text, once the screen shows it. */
	public GWidget option(String text) {
		expect(text + " on the screen", () -> option(UIHandler.getTopUI().getFrameContainer(), text) != null, 10000);
		return option(UIHandler.getTopUI().getFrameContainer(), text);
	}

	private static GWidget option(GContainer c, String text) {
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (w instanceof GLabel && text.equals(((GLabel) w).getText())) {
				return w;
			}
			if (w instanceof GContainer) {
				GWidget found = option((GContainer) w, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Chooses an option of a list: taps its row where the list shows it, else moves the list's
	 * focus to it with the arrow keys and presses FIRE.
	 */
	public void choose(GWidget option) {
		GWindow list = option.getParentWindow();
		GWidget row = option;
		while (row.getParent() != list) {
			row = row.getParent();
		}
		int middle = row.getAbsY() + row.getH() / 2;
		if (middle > list.getAbsY() && middle < list.getAbsY() + list.getH()) {
			tap(row);
			return;
		}
		int index = 0;
		while (list.getJavaChild(index) != row) {
			index++;
		}
		for (int i = list.focusIndex; i < index; i++) {
			key(KeyEvent.KEYCODE_DPAD_DOWN);
		}
		for (int i = list.focusIndex; i > index; i--) {
			key(KeyEvent.KEYCODE_DPAD_UP);
		}
		key(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** Waits for a Form, types the texts into its fields, presses OK and waits for the Form to go. */
	public void form(String... texts) {
		expect("a Form", () -> current() instanceof Form, 10000);
		text(texts);
		command(GameText.getText(23));
		waitFor(() -> !(current() instanceof Form), 10000);
	}

	/** Waits for an alert (layout 7) and returns all its texts, a line each; it stays open. */
	public String shown() {
		waitTop(7);
		return textOf(UIHandler.getTopUI().getFrameContainer());
	}

	/** Closes the top screen with the back key. */
	public void closeTop() {
		UIHandler top = UIHandler.getTopUI();
		key(KeyEvent.KEYCODE_BACK);
		waitFor(() -> UIHandler.getTopUI() != top, 10000);
	}

	/** Closes the screens on top with the back key, down to the world. */
	public void closeAll() {
		for (int i = 0; i < 6 && UIHandler.getTopUI() != null; i++) {
			closeTop();
		}
		expect("the screens closed", () -> UIHandler.getTopUI() == null, 10000);
	}

	/** The texts of the labels and text areas in the container, a line each. */
	public static String textOf(GContainer c) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < c.getChildNum(); i++) {
			GWidget w = c.getJavaChild(i);
			if (w instanceof GTextArea) {
				sb.append(((GTextArea) w).getText()).append('\n');
			} else if (w instanceof GLabel) {
				sb.append(((GLabel) w).getText()).append('\n');
			}
			if (w instanceof GContainer) {
				sb.append(textOf((GContainer) w));
			}
		}
		return sb.toString();
	}

	/** The text of the alert (layout 7) on top, or null. */
	public static String alertText() {
		UIHandler top = UIHandler.getTopUI();
		GTextArea text = top == null || top.getType() != 7 ? null : (GTextArea) top.getGWidgetByEventType(3);
		return text == null ? null : text.getText();
	}

	/** Waits for an alert (layout 7), closes it with the action key and returns its text. */
	public String alert() {
		return alert(KeyEvent.KEYCODE_DPAD_CENTER);
	}

	/** Waits for an alert (layout 7), closes it with this key and returns its text. */
	public String alert(int closeKey) {
		expect("an alert", () -> alertText() != null, 10000);
		UIHandler shown = UIHandler.getTopUI();
		String text = alertText();
		key(closeKey);
		expect("the alert closed", () -> UIHandler.getTopUI() != shown, 10000);
		return text;
	}

	/** Whether a chat line (any channel, the system's too) holds this text. */
	public static boolean chatShows(String text) {
		for (Object o : ChatMsg.allChatMsg.toArray()) {
			if (((ChatMsg) o).getFullText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** A message of this type with the fields put in their order (Byte, Short, Integer, Long, Boolean, String). */
	public static Message msg(int type, Object... fields) {
		Message m = new Message(type);
		for (Object f : fields) {
			if (f instanceof Byte) {
				m.putByte((Byte) f);
			} else if (f instanceof Short) {
				m.putShort((Short) f);
			} else if (f instanceof Integer) {
				m.putInt((Integer) f);
			} else if (f instanceof Long) {
				m.putLong((Long) f);
			} else if (f instanceof Boolean) {
				m.putBoolean((Boolean) f);
			} else {
				m.putString((String) f);
			}
		}
		return m;
	}

	/** Reads one frame as com.hz.net.Input does: {short size, short type, the rest}. */
	public static Message readFrame(DataInputStream in) throws IOException {
		int size = in.readShort() & 0xffff;
		short type = in.readShort();
		byte[] data = new byte[size - 4];
		in.readFully(data);
		return new Message(type, data);
	}

	/**
	 * A second player whose client speaks the protocol itself with com.hz.net.Message: logs in,
	 * makes a character and enters map 1; then a reader keeps what the server sends it.
	 */
	public static final class Peer implements Closeable {
		public final int id;
		private final long ukey;
		private final int session;
		private final Socket socket;
		private final DataOutputStream out;
		private final BlockingQueue<Message> got = new LinkedBlockingQueue<Message>();

		public Peer(GameDriver d, String account, String name) throws IOException {
			d.server().getGame().addAccount(account, "secret1");
			try (Socket login = new Socket("127.0.0.1", d.server().getPort())) {
				new DataOutputStream(login.getOutputStream()).write(
						msg(5002, account, "secret1", "203.0.113.10", "Android", "handset").getDataBytes());
				DataInputStream in = new DataInputStream(login.getInputStream());
				Message r;
				while ((r = readFrame(in)).getType() != 5002) {
					// a push before the reply
				}
				check(r, "login");
				ukey = r.getLong();
				session = r.getInt();
			}
			socket = new Socket("127.0.0.1", d.server().getLinePort());
			out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			Thread reader = new Thread("peer " + account) {
				@Override
				public void run() {
					try {
						while (true) {
							got.add(readFrame(in));
						}
					} catch (IOException e) {
						// closed
					}
				}
			};
			reader.setDaemon(true);
			reader.start();
			send(msg(1, ukey, session, (byte) 5, 350524, (byte) 2));
			check(next(1), "the line");
			send(msg(10002, (byte) 2, (byte) 0, (byte) 1, 1, 0, 0, name, "dev"));
			Message r = next(10002);
			check(r, "the character");
			id = r.getInt();
			send(msg(2, id, 5308478, 0, "", (byte) 2, "", "dev", ""));
			check(next(2), "the world");
		}

		private static void check(Message r, String what) {
			byte result = r.getByte();
			if (result != 0) {
				throw new AssertionError("the second player was refused " + what + " (" + result + ")");
			}
		}

		public void send(Message m) throws IOException {
			synchronized (out) {
				out.write(m.getDataBytes());
				out.flush();
			}
		}

		/** The next message of this type that comes (others are passed over), within 15 s. */
		public Message next(int type) {
			long end = System.currentTimeMillis() + 15000;
			try {
				while (System.currentTimeMillis() < end) {
					Message m = got.poll(50, TimeUnit.MILLISECONDS);
					if (m != null && m.getType() == (short) type) {
						return m;
					}
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			throw new AssertionError("no message " + type + " came to the second player");
		}

		/** The next message that came, or null. */
		public Message poll() {
			return got.poll();
		}

		/** Waits for the line of text pushed to this player (10509 {byte kind, str text}) that starts with text. */
		public void expectText(String text) {
			List<String> seen = new ArrayList<String>();
			try {
				while (true) {
					Message m = next(10509);
					m.getByte();
					String line = m.getString();
					if (line.startsWith(text)) {
						return;
					}
					seen.add(line);
				}
			} catch (AssertionError e) {
				throw new AssertionError("no text " + text + " came to the second player; it got " + seen);
			}
		}

		/** Uploads a photo to the photo server (type 1, as com.hz.core.Photo's upload sends it). */
		public void uploadPhoto(byte[] image) throws IOException {
			StringBuilder frame = new StringBuilder();
			for (byte b : msg(1, id, "", (byte) 0, (byte) 0, image.length, (short) 1).getDataBytes()) {
				frame.append(String.format("%02x", b));
			}
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
					"http://127.0.0.1:28080/photo?P=" + ukey + "&S=" + session + "&D=" + frame).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(image);
			Message r = readFrame(new DataInputStream(c.getInputStream()));
			check(r, "the photo");
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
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

	/** Presses the button with this label of the dialog on top, else of the Form's commands. */
	public void command(String label) {
		List<Button> buttons = new ArrayList<Button>();
		Dialog dialog = dialog();
		collect(dialog != null ? dialog.getWindow().getDecorView() : formView(), Button.class, buttons);
		for (Button b : buttons) {
			if (label.equalsIgnoreCase(b.getText().toString())) {
				b.performClick();
				run(100);
				return;
			}
		}
		throw new IllegalStateException("no command " + label + " on the screen");
	}

	/** Whether a view of the Form on the screen shows this text. */
	public boolean formShows(String text) {
		List<TextView> views = new ArrayList<TextView>();
		collect(formView(), TextView.class, views);
		for (TextView v : views) {
			if (text.equals(v.getText().toString())) {
				return true;
			}
		}
		return false;
	}

	private View formView() {
		if (!(current() instanceof Form)) {
			throw new IllegalStateException("no Form on the screen");
		}
		expect("the Form's view", () -> current().getView() != null, 10000);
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
		// under an Alert's dialog: the Form or the canvas it came over
		View under = d instanceof Alert ? ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0)
				: null;
		if (d instanceof Form || under != null && under != canvasView()) {
			// a Form still opening has no views yet: wait for them, or show what is there
			waitFor(() -> under != null || d.getView() != null, 5000);
			View root = under != null ? under : d.getView();
			// the window's background, which the device shows behind the Form's views
			Drawable background = activity().getWindow().getDecorView().getBackground();
			background.setBounds(0, 0, w, h);
			background.draw(canvas);
			if (root != null) {
				if (root.getWidth() == 0) {
					root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
					root.layout(0, 0, w, h);
				}
				root.draw(canvas);
			}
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
		Dialog dialog = dialog();
		if (dialog != null) {
			// the dialog's window over the dimmed screen
			View window = dialog.getWindow().getDecorView();
			int[] at = dialogAt(window);
			canvas.drawColor(0x99000000);
			canvas.translate(at[0], at[1]);
			window.draw(canvas);
		}
		return bitmap;
	}

	/**
	 * The text a label on screen draws (its drawString calls when it is painted; "" when it is
	 * hidden or no label): a list row's name label that draws nothing leaves the row without its name.
	 */
	public static String drawnText(GWidget w) {
		StringBuilder drawn = new StringBuilder();
		if (!(w instanceof GLabel) || !w.isShow()) {
			return "";
		}
		betweenFrames();
		Graphics screen = GameCanvas.g;
		GameCanvas.g = new Graphics(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawString(String str, int x, int y, int anchor) {
				drawn.append(str);
			}
		};
		try {
			((GLabel) w).paint();
		} finally {
			GameCanvas.g = screen;
		}
		return drawn.toString();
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
		toServerList(account, password);
		tapFor(21411, () -> GameCanvas.gStage != GameCanvas.STAGE_GAME_AREA_LINE || !hasWidget(21411));
		expect("the character list", () -> GameCanvas.gStage == GameCanvas.STAGE_CHAR_LIST
				&& UIHandler.getTopUI() != null, 30000);
		run(300);
		if (UIHandler.getTopUI().getType() == 300) {
			tapFor(999, () -> current() instanceof Form);
			expect("the name Form", () -> current() instanceof Form, 10000);
			text(name);
			command(GameText.getText(23));
			expect("the new character in the list", () -> top() == 216, 30000);
			run(300);
		}
		tapFor(3, () -> GameCanvas.gStage != GameCanvas.STAGE_CHAR_LIST);
		expect("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.gameMap != null,
				60000);
		run(500);
	}

	/**
	 * Plays as a guest into the world: the account logs in and goes back from the server list to
	 * the login menu (the first start's main menu hides guest play), whose guest play is taken.
	 */
	public void enterWorldAsGuest(String account, String password) {
		toServerList(account, password);
		key(KeyEvent.KEYCODE_BACK);
		expect("the login menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && top() == 215, 15000);
		run(300);
		tapFor(11240, () -> top() == 107);
		tapFor(10701, () -> top() != 107);
		expect("the world", () -> GameCanvas.gStage == GameCanvas.STAGE_WORLD && GameWorld.gameMap != null,
				60000);
		run(500);
	}

	/** From the logo or the title through the main menu's login Form to the server list. */
	private void toServerList(String account, String password) {
		server.getGame().addAccount(account, password);
		// a key skips the logo once the first start has gone out, and leaves the title
		expect("the first start", () -> server.getGame().getFirstStarts() > 0
				|| GameCanvas.gStage != GameCanvas.STAGE_LOGO, 30000);
		run(300);
		for (int i = 0; i < 5 && GameCanvas.gStage == GameCanvas.STAGE_LOGO; i++) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			waitFor(() -> GameCanvas.gStage != GameCanvas.STAGE_LOGO, 3000);
		}
		expect("the title", () -> GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE, 30000);
		run(300);
		// a key the title took while it was still setting up is pressed again
		for (int i = 0; i < 5 && GameCanvas.gStage == GameCanvas.STAGE_TITLE_MOVIE; i++) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			waitFor(() -> GameCanvas.gStage != GameCanvas.STAGE_TITLE_MOVIE, 3000);
		}
		expect("the main menu", () -> GameCanvas.gStage == GameCanvas.STAGE_MAIN_MENU && hasWidget(11238),
				15000);
		tapFor(11238, () -> current() instanceof Form);
		expect("the login Form", () -> current() instanceof Form, 10000);
		text(account, password);
		command(GameText.getText(23));
		expect("the server list", () -> GameCanvas.gStage == GameCanvas.STAGE_GAME_AREA_LINE
				&& hasWidget(21411), 30000);
		run(300);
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
			waitFor(() -> quit(), 15000);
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
			GameWorld.cleanGuide();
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
