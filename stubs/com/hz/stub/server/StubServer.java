/*
 * Stand-in for the game's server, which cannot be had. It has only the replies the client's start
 * and jobs need: the login server (version check, registration, login, guest, area and line list)
 * and one game line (character list, create, delete, enter the world, world data, movement sync,
 * heartbeat, log out). It listens on 127.0.0.1: the login port given to it, and a second port for
 * the line, which the area and line list names. Frames are those of com.hz.net.Input/OutPut (u16
 * size including the 4-byte header, s16 type, data); fields are written and read with the
 * client's own com.hz.net.Message. The client reaches it through the system property
 * "game.server" = "127.0.0.1:<login port>" (MsgHandler.openLoginServer).
 */
package com.hz.stub.server;

import com.hz.net.Message;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

	/** The client's setting that points it at this server (MsgHandler.openLoginServer). */
	public static final String SETTING = "game.server";

	private static final String HOST = "127.0.0.1";

	private final int loginPortWanted;

	private final int linePortWanted;

	private final StubGame game = new StubGame();

	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

	private ServerSocket login;

	private ServerSocket line;

	/** Ports: 0 = any free port. */
	public StubServer(int loginPort, int linePort) {
		loginPortWanted = loginPort;
		linePortWanted = linePort;
	}

	public StubServer(int loginPort) {
		this(loginPort, 0);
	}

	public synchronized void start() throws IOException {
		InetAddress loopback = InetAddress.getByName(HOST);
		login = new ServerSocket(loginPortWanted, 50, loopback);
		line = new ServerSocket(linePortWanted, 50, loopback);
		game.setLine(HOST, line.getLocalPort());
		accept(login);
		accept(line);
	}

	public synchronized void stop() {
		close(login);
		close(line);
		for (Socket s : clients) {
			close(s);
		}
		clients.clear();
	}

	/** Login port: the value for the client's setting is HOST + ":" + getPort(). */
	public int getPort() {
		return login.getLocalPort();
	}

	public int getLinePort() {
		return line.getLocalPort();
	}

	/** "127.0.0.1:<login port>", the value of the client's setting SETTING. */
	public String getAddress() {
		return HOST + ":" + getPort();
	}

	public StubGame getGame() {
		return game;
	}

	private void accept(final ServerSocket server) {
		Thread t = new Thread("stub-accept-" + server.getLocalPort()) {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket s = server.accept();
						clients.add(s);
						new Thread("stub-conn-" + s.getPort()) {
							public void run() {
								serve(s);
							}
						}.start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Reads frames until the client closes; answers each with at most one frame. */
	private void serve(Socket s) {
		StubGame.Session session = game.open();
		try {
			s.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			session.out = new DataOutputStream(s.getOutputStream());
			while (true) {
				int size = in.readUnsignedShort();
				// 0xFFFF is the end mark of the client's Input; a size below the header is no frame
				if (size == 0xFFFF || size < 4) {
					break;
				}
				short type = in.readShort();
				byte[] data = new byte[size - 4];
				in.readFully(data);
				Message reply = game.handle(session, new Message(type, data));
				if (reply != null) {
					session.send(reply);
				}
			}
		} catch (EOFException e) {
			// the client closed
		} catch (IOException e) {
			if (!s.isClosed()) {
				System.err.println("stub server: " + e);
			}
		} catch (RuntimeException e) {
			// a request shorter than its fields: the connection is dropped, as a server would
			System.err.println("stub server: bad request: " + e);
		} finally {
			game.close(session);
			clients.remove(s);
			close(s);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Arguments: login port [line port [name:password ...]]; 0 or none = any free port; each
	 * name:password is an account of this server. Runs until killed.
	 */
	public static void main(String[] args) throws Exception {
		int loginPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		int linePort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		final StubServer server = new StubServer(loginPort, linePort);
		for (int i = 2; i < args.length; i++) {
			int colon = args[i].indexOf(':');
			server.getGame().addAccount(args[i].substring(0, colon), args[i].substring(colon + 1));
		}
		server.start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				server.stop();
			}
		});
		System.out.println("stand-in server: login " + server.getAddress() + ", line " + HOST + ":"
				+ server.getLinePort() + "; client setting -D" + SETTING + "=" + server.getAddress());
		Thread.currentThread().join();
	}
}
