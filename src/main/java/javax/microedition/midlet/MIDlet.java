package javax.microedition.midlet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lori.android.lcdui.Toolkit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * A MIDlet runs inside the host Activity. The Activity fills DEFAULT_ACTIVITY and DEFAULT_TOOLKIT
 * before it creates the MIDlet, so a subclass constructor can already reach them.
 */
public abstract class MIDlet {

    public static Activity DEFAULT_ACTIVITY;

    public static Toolkit DEFAULT_TOOLKIT;

    /** The application properties (the JAD attributes) on the class path. */
    static final String APP_PROPERTIES = "/midlet.properties";

    private static Properties appProperties;

    private final Activity activity;

    private final Toolkit toolkit;

    private final Handler handler;

    protected MIDlet() {
        this.activity = DEFAULT_ACTIVITY;
        this.toolkit = DEFAULT_TOOLKIT;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Toolkit getToolkit() {
        return this.toolkit;
    }

    /** A Handler on the main looper: every view change is posted to it. */
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * The value of an application property, or null when it is not set. The properties are read
     * once from APP_PROPERTIES (UTF-8); without that file every property is null.
     */
    public final String getAppProperty(String key) {
        synchronized (MIDlet.class) {
            if (appProperties == null) {
                appProperties = new Properties();
                InputStream in = MIDlet.class.getResourceAsStream(APP_PROPERTIES);
                if (in != null) {
                    try {
                        appProperties.load(new InputStreamReader(in, "UTF-8"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            return appProperties.getProperty(key);
        }
    }

    /**
     * Opens the URL in the app the device has for it (browser, store, dialler). Returns false:
     * the MIDlet need not exit first.
     */
    public final boolean platformRequest(String url) throws ConnectionNotFoundException {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            throw new ConnectionNotFoundException(url);
        }
        return false;
    }

    /** The MIDlet has ended itself: the host Activity is finished on the UI thread. */
    public final void notifyDestroyed() {
        this.handler.post(new Runnable() {
            public void run() {
                activity.finish();
            }
        });
    }

    protected abstract void startApp() throws MIDletStateChangeException;

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;
}
