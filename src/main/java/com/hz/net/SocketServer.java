/*
 * Opens one socket connection on a background thread and exposes it as a paired OutPut writer and
 * Input reader. getSocketServer builds the object and starts the thread, whose run connects, wraps
 * the two data streams, and then sets bit 1 of setting whether the connect succeeded or failed.
 * Bit 2 records a close request from safeCloseThread, so a close that arrives while the connect is
 * still in progress is honoured once run finishes. Callers poll isConnectEnd and then isNetOk
 * before queueing messages with sendMessage.
 */
package com.hz.net;

import com.hz.common.Tool;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public class SocketServer implements Runnable
{
    /**
     * Bit flags combined in setting: bit 1 is set when the connect attempt has ended, and bit 2
     * when a close has been requested.
     */
    protected static final byte IS_CONN_END = 1;
    protected static final byte IS_THREAD_CLOSE = 2;
    public static final byte IS_CLIENT_DO_CLOSE = 4;
    protected byte setting;
    public Thread thread;
    private SocketConnection conServer = null;
    public String url = "";
    private OutPut out = null;
    private Input in = null;

    protected SocketServer(final String url) {
        this.url = url;
    }

    private void connectTo(final String url) throws IOException {
        this.url = url;
        this.conServer = (SocketConnection)Connector.open(url);
        this.out = new OutPut(this.conServer.openDataOutputStream(), this);
        this.in = new Input(this.conServer.openDataInputStream(), this);
    }

    public static SocketServer getSocketServer(final String s) {
        final SocketServer socketServer = new SocketServer(s);
        (socketServer.thread = new Thread(socketServer)).start();
        return socketServer;
    }

    public boolean isConnectEnd() {
        return this.isSetting((byte)1);
    }

    public boolean isNetOk() {
        // The fields are copied into locals once, so a stopNetwork on another thread that nulls
        // them between the checks cannot change what is being tested.
        final OutPut out = this.out;
        final Input in = this.in;
        return out != null && out.isRuning() && in != null && in.isRuning();
    }

    public boolean isSetting(final byte b) {
        return (this.setting & b) != 0x0;
    }

    public void run() {
        try {
            this.connectTo(this.url);
        }
        catch (final Exception ex) {
            this.stopNetwork();
        }
        // This is reached after a failure as well, so isConnectEnd only says the attempt is over;
        // isNetOk tells whether it worked.
        this.setSetting(true, (byte)1);
        // If safeCloseThread ran during connectTo, its stopNetwork may have found nothing to
        // close, and the streams opened afterwards would stay open; they are torn down here.
        if (this.isSetting((byte)2)) {
            try {
                this.stopNetwork();
            }
            catch (final Exception ex2) {}
        }
    }

    public void safeCloseThread() {
        try {
            this.setSetting(true, (byte)2);
            this.stopNetwork();
        }
        catch (final Exception ex) {}
        this.setSetting(true, (byte)1);
    }

    public boolean sendMessage(final Message message) {
        final OutPut out = this.out;
        // This returns false only when there is no writer; a message whose getDataBytes is null
        // still returns true, with nothing queued.
        if (out == null) {
            return false;
        }
        final byte[] dataBytes = message.getDataBytes();
        if (dataBytes != null) {
            out.addMsg(dataBytes);
        }
        return true;
    }

    public void setSetting(final boolean b, final byte b2) {
        this.setting = (byte)Tool.setBit(b, b2, this.setting);
    }

    public void stopNetwork() {
        // Each part is stopped and then set to null, so a second call does nothing; an IOException
        // from close is ignored.
        if (this.out != null) {
            this.out.stop();
            this.out = null;
        }
        if (this.in != null) {
            this.in.stop();
            this.in = null;
        }
        if (this.conServer != null) {
            try {
                this.conServer.close();
            }
            catch (final IOException ex) {}
            this.conServer = null;
        }
    }
}
