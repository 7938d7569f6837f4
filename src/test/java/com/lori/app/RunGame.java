package com.lori.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program on the Robolectric host: PipActivity is created and resumed, and its UI
 * thread runs until the game ends itself (MIDlet.notifyDestroyed finishes the Activity).
 * Not a test; run it with: mvn -B test -Dtest=RunGame
 */
@RunWith(MidpTestRunner.class)
public class RunGame {

    @Test
    public void run() throws InterruptedException {
        ActivityController<PipActivity> controller = Robolectric.buildActivity(PipActivity.class).setup();
        while (!controller.get().isFinishing()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
    }
}
