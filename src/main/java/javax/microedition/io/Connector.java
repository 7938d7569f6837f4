/*
 * Turns a MIDP connection URL into a connection object, checking the socket, http and file
 * prefixes in that order. The one- and two-argument open methods pass READ_WRITE and false to the
 * three-argument form, and only a file connection receives the mode. A socket connects as soon as
 * it is built, so open blocks until the TCP connection is made or fails.
 */
package javax.microedition.io;

import com.lori.android.io.AndroidURLConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.microedition.io.file.FileConnectionImpl;

/**
 * Opens a connection by the URL's scheme: "socket://host:port" gives a SocketConnection on a
 * java.net.Socket, "http://..." an AndroidURLConnection and "file://..." a FileConnectionImpl.
 * Any other URL throws ConnectionNotFoundException.
 */
public class Connector {

    /**
     * Mode bits: READ_WRITE is READ | WRITE, that is 1 | 2 = 3.
     */
    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int READ_WRITE = 3;

    public static Connection open(String url) throws IOException {
        return open(url, READ_WRITE, false);
    }

    public static Connection open(String url, int mode) throws IOException {
        return open(url, mode, false);
    }

    /** The timeouts flag is accepted as MIDP has it; socket and HTTP reads use the system's. */
    public static Connection open(String url, int mode, boolean timeouts) throws IOException {
        if (url.startsWith("socket://")) {
            String address = url.substring("socket://".length());
            int colon = address.lastIndexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("no port in " + url);
            }
            int port = Integer.parseInt(address.substring(colon + 1));
            return new SocketStream(new Socket(address.substring(0, colon), port));
        }
        if (url.startsWith("http://")) {
            return new AndroidURLConnection(url);
        }
        if (url.startsWith("file://")) {
            return new FileConnectionImpl(url, mode);
        }
        throw new ConnectionNotFoundException(url);
    }

    /**
     * Wraps an already connected socket; each open call wraps the socket's own stream in a new
     * Data stream, and close shuts the socket and so both streams.
     */
    private static class SocketStream implements SocketConnection {

        private final Socket socket;

        SocketStream(Socket socket) {
            this.socket = socket;
        }

        public DataInputStream openDataInputStream() throws IOException {
            return new DataInputStream(socket.getInputStream());
        }

        public DataOutputStream openDataOutputStream() throws IOException {
            return new DataOutputStream(socket.getOutputStream());
        }

        public void close() throws IOException {
            socket.close();
        }

    }

}
