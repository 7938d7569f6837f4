package com.lori.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hz.GameMIDlet;
import com.lori.android.lcdui.Toolkit;
import com.lori.common.GameListener;
import com.lori.common.Tool;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The program's start: the Activity that hosts the game's MIDlet. It runs the MIDlet's life
 * cycle (startApp on resume, pauseApp on pause, destroyApp at the end); what the MIDlet's
 * Display is given becomes this Activity's content.
 */
public class PipActivity extends Activity {

    public static PipActivity DEFAULT_ACTIVITY;

    /** True between onResume and onPause; the game draws only then. */
    public static volatile boolean isActive;

    /** The screen's size in pixels (the game's area is this less the action bar). */
    public static int displayWidth;

    public static int displayHeight;

    private GameMIDlet midlet;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        DEFAULT_ACTIVITY = this;
        MIDlet.DEFAULT_ACTIVITY = this;
        MIDlet.DEFAULT_TOOLKIT = new Toolkit(this);
        this.midlet = new GameMIDlet();
    }

    protected void onResume() {
        super.onResume();
        isActive = true;
        try {
            this.midlet.startApp();
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
            finish();
        }
    }

    protected void onPause() {
        isActive = false;
        this.midlet.pauseApp();
        super.onPause();
    }

    protected void onDestroy() {
        try {
            this.midlet.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /** Back goes to the game once it has registered; before that it leaves as usual. */
    public void onBackPressed() {
        GameListener game = Tool.getGameListener();
        if (game != null) {
            game.setAndroidBackListener();
        } else {
            super.onBackPressed();
        }
    }

    /** The camera's photo goes back to the game through Tool. */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!Tool.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The device's first IPv4 address that is not the loopback one, or "" without one. */
    public String getClientIP() {
        try {
            Enumeration nets = NetworkInterface.getNetworkInterfaces();
            while (nets != null && nets.hasMoreElements()) {
                Enumeration addrs = ((NetworkInterface) nets.nextElement()).getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = (InetAddress) addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
