/*
 * Forwards each MIDP HttpConnection call to one HttpURLConnection, which the constructor creates
 * without connecting. The setup calls (timeout, method, properties, output) must come before the
 * first call that connects.
 */
package com.lori.android.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.HttpConnection;

/**
 * An HttpConnection on java.net.HttpURLConnection. Redirects are not followed here, so the caller
 * sees a 302 and its Location header. Opening the output stream makes the request carry a body.
 */
public class AndroidURLConnection implements HttpConnection {

    private final HttpURLConnection conn;

    public AndroidURLConnection(String url) throws IOException {
        conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(false);
    }

    public void setConnectTimeout(int timeout) {
        conn.setConnectTimeout(timeout);
    }

    public void setRequestMethod(String method) throws IOException {
        conn.setRequestMethod(method);
    }

    public void setRequestProperty(String key, String value) {
        conn.setRequestProperty(key, value);
    }

    public int getResponseCode() throws IOException {
        // Sends the request if it has not gone yet; getHeaderField and getType do the same.
        return conn.getResponseCode();
    }

    public String getHeaderField(String name) {
        return conn.getHeaderField(name);
    }

    public String getType() {
        return conn.getContentType();
    }

    public InputStream openInputStream() throws IOException {
        // For an error status, HttpURLConnection throws an IOException here instead of returning
        // the body.
        return conn.getInputStream();
    }

    public OutputStream openOutputStream() throws IOException {
        // This must run before the connection is made, so openOutputStream has to be called before
        // getResponseCode or openInputStream.
        conn.setDoOutput(true);
        return conn.getOutputStream();
    }

    public void close() {
        conn.disconnect();
    }

}
