package com.lori.app;

import android.view.KeyEvent;

import com.hz.GameDriver;
import com.hz.main.GameCanvas;
import com.hz.stub.server.StubServer;
import com.hz.ui.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.MidpTestRunner;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program on the Robolectric host with the stand-in server (GameDriver), plays a
 * script of keys, taps and text, and writes what the screen shows to target/screens/NNN.png
 * after every step. Not a test; run it with: mvn -B test -Dtest=RunGame [-Dscript=file or inline]
 * Without -Dscript it plays start.script (src/test/resources). The script syntax is in README.md.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunGame {

    /** Where the screens go: target/screens, or the folder -Dscreens names (a second player's run). */
    private static final File SCREENS = new File(System.getProperty("screens", "target/screens"));

    private final GameDriver driver = new GameDriver();

    private int shots;

    @Test
    public void run() throws Exception {
        List<String> script = script(System.getProperty("script"));
        File[] old = SCREENS.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // -Dgame.server=127.0.0.1:PORT joins a stand-in that runs already (StubServer.main), which
        // other runs play on too; without it the run starts a stand-in of its own
        driver.start(System.getProperty(StubServer.SETTING));
        try {
            for (String line : script) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("script: " + line);
                step(line);
            }
        } finally {
            driver.stop();
        }
    }

    /** The script's lines: a file's, or the value itself with ';' between commands. */
    private static List<String> script(String value) throws IOException {
        if (value == null || value.trim().isEmpty()) {
            InputStream in = RunGame.class.getResourceAsStream("/start.script");
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<String> lines = new ArrayList<String>();
            for (String l = r.readLine(); l != null; l = r.readLine()) {
                lines.add(l);
            }
            r.close();
            return lines;
        }
        File file = new File(value);
        if (file.isFile()) {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        }
        return Arrays.asList(value.split("[;\n]"));
    }

    private void step(String line) throws IOException {
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        String[] a = arg.split("\\s+");
        switch (w[0]) {
        case "account":
            if (driver.server() == null) {
                throw new IllegalStateException("a stand-in started on its own takes its accounts as the"
                        + " arguments name:password of StubServer.main");
            }
            driver.server().getGame().addAccount(a[0], a[1]);
            return;
        case "key":
            driver.key(keyCode(arg));
            break;
        case "tap":
            if (a.length == 2) {
                driver.tap(Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            } else if (UIHandler.getTopUI() == null && GameCanvas.gStage == GameCanvas.STAGE_WORLD) {
                // in the world with no screen open: a button of the world panel
                driver.tapPanel(Integer.parseInt(a[0]));
            } else {
                driver.tapWidget(Integer.parseInt(a[0]));
            }
            break;
        case "drag":
            driver.drag(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
            break;
        case "text":
            String[] texts = arg.split("\\s*\\|\\s*", -1);
            driver.text(texts);
            break;
        case "command":
            driver.command(arg);
            break;
        case "wait":
            waitStep(a);
            break;
        case "shot":
            shot("-" + arg);
            return;
        default:
            throw new IllegalArgumentException("unknown script command: " + line);
        }
        shot("");
    }

    /** wait <ms> | wait stage <n> <ms> | wait form <ms> | wait screen <type> <ms> */
    private void waitStep(String[] a) {
        if (a[0].equals("stage")) {
            final int stage = Integer.parseInt(a[1]);
            if (!driver.waitFor(() -> GameCanvas.gStage == stage, Long.parseLong(a[2]))) {
                throw new IllegalStateException("stage " + stage + " not reached; the game is at " + GameCanvas.gStage);
            }
            driver.run(300);
        } else if (a[0].equals("screen")) {
            final int type = Integer.parseInt(a[1]);
            if (!driver.waitFor(() -> GameDriver.top() == type, Long.parseLong(a[2]))) {
                throw new IllegalStateException("no screen " + type + " came; on top: " + GameDriver.top());
            }
            driver.run(300);
        } else if (a[0].equals("form")) {
            if (!driver.waitFor(() -> driver.current() instanceof Form, Long.parseLong(a[1]))) {
                throw new IllegalStateException("no Form came");
            }
            driver.run(300);
        } else {
            driver.run(Long.parseLong(a[0]));
        }
    }

    private static int keyCode(String name) {
        switch (name) {
        case "FIRE":
            return KeyEvent.KEYCODE_DPAD_CENTER;
        case "UP":
            return KeyEvent.KEYCODE_DPAD_UP;
        case "DOWN":
            return KeyEvent.KEYCODE_DPAD_DOWN;
        case "LEFT":
            return KeyEvent.KEYCODE_DPAD_LEFT;
        case "RIGHT":
            return KeyEvent.KEYCODE_DPAD_RIGHT;
        case "STAR":
            return KeyEvent.KEYCODE_STAR;
        case "POUND":
            return KeyEvent.KEYCODE_POUND;
        case "BACK":
            return KeyEvent.KEYCODE_BACK;
        default:
            if (name.length() == 1 && Character.isDigit(name.charAt(0))) {
                return KeyEvent.KEYCODE_0 + (name.charAt(0) - '0');
            }
            throw new IllegalArgumentException("unknown key: " + name);
        }
    }

    private void shot(String suffix) throws IOException {
        File file = new File(SCREENS, String.format("%03d%s.png", shots++, suffix));
        driver.screenshot(file);
        System.out.println("screen: " + file + " (stage " + GameCanvas.gStage + ")");
    }
}
