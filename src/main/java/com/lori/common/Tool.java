package com.lori.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The game's calls into the device: its identity and network state, the folder of downloaded
 * animation files, the stored login ads (table "ad" in the database "ad.db"), the camera, and the
 * listeners the host Activity hands events to. The Context is MIDlet.DEFAULT_ACTIVITY.
 */
public class Tool {

    /** Request code of the camera Activity; its result comes back through onActivityResult. */
    private static final int REQUEST_CAMERA = 0x4341;

    private static final String ANI_FOLDER = "sjolani";
    private static final String AD_TABLE = "ad";

    private static GameListener gameListener;
    private static GooglePayListener googlePayListener;
    private static CameraListener cameraListener;

    public static void setGameListener(GameListener listener) {
        gameListener = listener;
    }

    /** The game, for the host Activity's Back key; null before the game registered. */
    public static GameListener getGameListener() {
        return gameListener;
    }

    /** Purchases are handed to this listener; this build makes none (see IabHelper). */
    public static void setDoGoogleCheck(GooglePayListener listener) {
        googlePayListener = listener;
    }

    /** The device's ANDROID_ID, or "" if it has none. */
    public static String getDeviceId() {
        Activity activity = MIDlet.DEFAULT_ACTIVITY;
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The phone number of the SIM, or "" if it is unknown or may not be read. */
    public static String getPhone() {
        TelephonyManager tm =
                (TelephonyManager) MIDlet.DEFAULT_ACTIVITY.getSystemService(Context.TELEPHONY_SERVICE);
        String number = null;
        try {
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted
        }
        return number == null ? "" : number;
    }

    /** Maker, model and Android version, e.g. "Google Pixel,Android 15". */
    public static String getPhoneStatus() {
        return Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE;
    }

    /** True while the device has a connected network. */
    public static boolean doNetWorking() {
        ConnectivityManager cm =
                (ConnectivityManager) MIDlet.DEFAULT_ACTIVITY.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The folder of downloaded animation files under the app's files directory, created if
     * missing, with a trailing separator. With isDelDir its contents are deleted first.
     */
    public static String doCheckHasFold(boolean isDelDir) {
        File dir = new File(MIDlet.DEFAULT_ACTIVITY.getFilesDir(), ANI_FOLDER);
        if (isDelDir) {
            deleteContents(dir);
        }
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                deleteContents(files[i]);
                files[i].delete();
            }
        }
    }

    /** The bytes of the file path+name, or null if it is missing or cannot be read. */
    public static byte[] doGetDataFromFile(String path, String name) {
        File file = new File(path + name);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int n = 0;
                int count;
                while (n < data.length && (count = in.read(data, n, data.length - n)) > 0) {
                    n += count;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the file, making its folders; false if it could not be written. */
    public static boolean doSavedataFile(String path, byte[] data) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static SQLiteDatabase openAdTable() {
        SQLiteDatabase db = MIDlet.DEFAULT_ACTIVITY.openOrCreateDatabase("ad.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + AD_TABLE
                + " (adcpid INTEGER, adtype INTEGER, adscreen INTEGER, addesc TEXT, adurl TEXT, adimg BLOB)");
        return db;
    }

    /** The stored ads of this CP id and ad type (AndAdvertisement), in the order they were saved. */
    public static Vector doInitAd(int cpId, int adType) {
        Vector ads = new Vector();
        SQLiteDatabase db = openAdTable();
        try {
            Cursor c = db.query(AD_TABLE,
                    new String[] {"adcpid", "adtype", "adscreen", "addesc", "adurl", "adimg"},
                    "adcpid = ? AND adtype = ?", new String[] {String.valueOf(cpId), String.valueOf(adType)},
                    null, null, "rowid");
            try {
                while (c.moveToNext()) {
                    AndAdvertisement ad = new AndAdvertisement();
                    ad.adcpid = c.getInt(0);
                    ad.adtype = c.getInt(1);
                    ad.adscreen = c.getInt(2);
                    ad.adDesc = c.getString(3);
                    ad.adUrl = c.getString(4);
                    ad.adImgData = c.getBlob(5);
                    ads.addElement(ad);
                }
            } finally {
                c.close();
            }
        } finally {
            db.close();
        }
        return ads;
    }

    /** Replaces the stored ads with these (AndAdvertisement). */
    public static void doSaveDataToTable(Vector ads) {
        SQLiteDatabase db = openAdTable();
        try {
            db.beginTransaction();
            try {
                db.delete(AD_TABLE, null, null);
                for (int i = 0; i < ads.size(); i++) {
                    AndAdvertisement ad = (AndAdvertisement) ads.elementAt(i);
                    ContentValues values = new ContentValues();
                    values.put("adcpid", ad.adcpid);
                    values.put("adtype", ad.adtype);
                    values.put("adscreen", ad.adscreen);
                    values.put("addesc", ad.adDesc);
                    values.put("adurl", ad.adUrl);
                    values.put("adimg", ad.adImgData);
                    db.insert(AD_TABLE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            db.close();
        }
    }

    public static void delDataTable() {
        SQLiteDatabase db = openAdTable();
        try {
            db.delete(AD_TABLE, null, null);
        } finally {
            db.close();
        }
    }

    /**
     * Opens the camera app. The photo comes back to the Activity, which passes it to
     * onActivityResult; the listener then gets it as JPEG bytes. False if there is no camera app.
     */
    public static boolean enterCamera(CameraListener listener) {
        cameraListener = listener;
        try {
            MIDlet.DEFAULT_ACTIVITY.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    REQUEST_CAMERA);
            return true;
        } catch (ActivityNotFoundException e) {
            cameraListener = null;
            return false;
        }
    }

    /**
     * For the host Activity's onActivityResult: hands a taken photo to the camera listener.
     * Returns false for results that are not the camera's.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            return false;
        }
        CameraListener listener = cameraListener;
        cameraListener = null;
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode == Activity.RESULT_OK && photo != null && listener != null) {
            listener.onPhotoBack(toJpeg(photo));
        }
        return true;
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The top-left width x height of the image (the screen's back buffer) as JPEG bytes, the
     * form the game's photos take.
     */
    public static byte[] dotakeScreenShot(Image image, int width, int height) {
        Bitmap bitmap = image.getBitmap();
        Bitmap shot = Bitmap.createBitmap(bitmap, 0, 0, Math.min(width, bitmap.getWidth()),
                Math.min(height, bitmap.getHeight()));
        return toJpeg(shot);
    }

    /** Sets the field's text, cut to the field's maximum size. */
    public static void setTextField(TextField textField, String text) {
        if (text.length() > textField.getMaxSize()) {
            text = text.substring(0, textField.getMaxSize());
        }
        textField.setString(text);
    }

    /**
     * A copy scaled to width x height, or with keepRatio to the largest size of the same shape
     * that fits in it. No side is made smaller than 1 pixel.
     */
    public static Image zoomImage(Image image, int width, int height, boolean keepRatio) {
        Bitmap bitmap = image.getBitmap();
        if (keepRatio) {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            width = Math.round(bitmap.getWidth() * scale);
            height = Math.round(bitmap.getHeight() * scale);
        }
        return new Image(Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true));
    }

}
