/*
 * Exercises Connector.open against real loopback servers: a raw socket answered by a helper
 * thread, and an in-process HttpServer whose three handlers cover a plain GET, a redirect and a
 * POST echo. Each server binds port 0 so the system picks a free port, and the URL is built from
 * the port it got. The HTTP server is kept in a field so tearDown can stop it after any test that
 * started one. An unknown scheme is checked to fail with ConnectionNotFoundException.
 */
package javax.microedition.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lori.android.io.AndroidURLConnection;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(MidpTestRunner.class)
public class ConnectorTest {

    private HttpServer http;

    @After
    public void tearDown() {
        // Only startHttp sets the field, so the socket tests leave it null and skip the stop.
        if (http != null) {
            // A delay of 0 stops the server at once rather than waiting for open exchanges to
            // finish.
            http.stop(0);
        }
    }

    @Test
    public void socketPassesBytesBothWays() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 1 is enough for the one
        // connection this test makes.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    // The peer reads the 4-byte int and answers with a modified-UTF string, so
                    // 30000 in gives back "got 30000".
                    out.writeUTF("got " + in.readInt());
                    out.flush();
                    s.close();
                } catch (IOException e) {
                }
            }
        };
        peer.start();

        SocketConnection conn = (SocketConnection) Connector.open("socket://127.0.0.1:" + server.getLocalPort());
        DataOutputStream out = conn.openDataOutputStream();
        DataInputStream in = conn.openDataInputStream();
        // writeInt sends 30000 as four big-endian bytes, which the peer's readInt decodes back to
        // the same value.
        out.writeInt(30000);
        out.flush();
        assertEquals("got 30000", in.readUTF());
        conn.close();
        // The 5-second bound keeps the test from hanging if the peer thread never finishes.
        peer.join(5000);
        server.close();
    }

    @Test(expected = IOException.class)
    public void socketToAClosedPortThrows() throws Exception {
        // Binding and then closing leaves a port with nothing listening, so the open below has its
        // connection refused.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = server.getLocalPort();
        server.close();
        Connector.open("socket://127.0.0.1:" + port);
    }

    private String startHttp() throws IOException {
        // A backlog of 0 asks for the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/A", (HttpExchange ex) -> {
            byte[] body = "hello".getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "audio/midi");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.createContext("/moved", (HttpExchange ex) -> {
            ex.getResponseHeaders().set("Location", "http://127.0.0.1/A");
            // A length of -1 tells HttpServer the response has no body.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        http.createContext("/photo", (HttpExchange ex) -> {
            // Echoes the method, the number of body bytes read and the Content-Type, so the test
            // can check that all three reached the server.
            byte[] got = ex.getRequestBody().readAllBytes();
            byte[] body = (ex.getRequestMethod() + " " + got.length + " "
                    + ex.getRequestHeaders().getFirst("Content-Type")).getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Reads in 64-byte chunks until read returns -1, then decodes the whole as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        int n;
        while ((n = in.read(buf)) >= 0) {
            bo.write(buf, 0, n);
        }
        return bo.toString("UTF-8");
    }

    @Test
    public void httpGetAsHttpConnectorDoesIt() throws Exception {
        String base = startHttp();
        // The third argument asks for timeout exceptions, and the /A handler ignores the query
        // string. The cast below reaches the Android-backed class to set a 10-second connect
        // timeout.
        HttpConnection conn = (HttpConnection) Connector.open(base + "/A?x=1", Connector.READ, true);
        ((AndroidURLConnection) conn).setConnectTimeout(10 * 1000);
        conn.setRequestMethod(HttpConnection.GET);
        assertEquals(HttpConnection.HTTP_OK, conn.getResponseCode());
        // startsWith rather than equals still passes if a charset or other parameter follows the
        // media type.
        assertTrue(conn.getType().startsWith("audio/midi"));
        assertEquals("hello", read(conn.openInputStream()));
        conn.close();
    }

    @Test
    public void httpRedirectIsLeftToTheCaller() throws Exception {
        String base = startHttp();
        HttpConnection conn = (HttpConnection) Connector.open(base + "/moved", Connector.READ, true);
        conn.setRequestMethod(HttpConnection.GET);
        // The 302 comes back as is, with its Location header, so the connection does not follow
        // the redirect itself.
        assertEquals(HttpConnection.HTTP_MOVED_TEMP, conn.getResponseCode());
        assertEquals("http://127.0.0.1/A", conn.getHeaderField("Location"));
        conn.close();
    }

    @Test
    public void httpPostSendsTheBody() throws Exception {
        String base = startHttp();
        // 1000 zero bytes; only their count matters to the echo.
        byte[] data = new byte[1000];
        HttpConnection conn = (HttpConnection) Connector.open(base + "/photo?P=1", Connector.READ_WRITE, true);
        conn.setRequestMethod(HttpConnection.POST);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        // Content-Length is set before the body is written and matches the 1000 bytes sent.
        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
        OutputStream os = conn.openOutputStream();
        os.write(data);
        os.flush();
        assertEquals(HttpConnection.HTTP_OK, conn.getResponseCode());
        // The handler's echo: the method, then the body length, then the Content-Type.
        assertEquals("POST 1000 application/octet-stream", read(conn.openInputStream()));
        conn.close();
    }

    @Test(expected = ConnectionNotFoundException.class)
    public void unknownSchemeIsNotFound() throws Exception {
        // The sms scheme is expected to have no handler, so open must throw
        // ConnectionNotFoundException.
        Connector.open("sms://+100");
    }

}
