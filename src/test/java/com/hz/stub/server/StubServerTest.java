package com.hz.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hz.net.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the stand-in server over loopback with the client's own Message, as the client would. */
public class StubServerTest {

	private StubServer server;

	/** One client connection: frames as com.hz.net.OutPut writes and Input reads them. */
	private static final class Conn {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;

		Conn(String host, int port) throws IOException {
			socket = new Socket(host, port);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		}

		Message ask(Message m) throws IOException {
			out.write(m.getDataBytes());
			out.flush();
			int size = in.readShort() & 0xffff;
			short type = in.readShort();
			byte[] data = new byte[size - 4];
			in.readFully(data);
			assertEquals(m.getType(), type);
			return new Message(type, data);
		}
	}

	@Before
	public void start() throws IOException {
		server = new StubServer(0);
		server.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static Message msg(int type, Object... fields) {
		Message m = new Message(type);
		for (Object f : fields) {
			if (f instanceof Byte) {
				m.putByte((Byte) f);
			} else if (f instanceof Short) {
				m.putShort((Short) f);
			} else if (f instanceof Integer) {
				m.putInt((Integer) f);
			} else if (f instanceof Long) {
				m.putLong((Long) f);
			} else {
				m.putString((String) f);
			}
		}
		return m;
	}

	private static Message login(Conn c, String user, String pass) throws IOException {
		return c.ask(msg(5002, user, pass, "203.0.113.10", "Android", "handset"));
	}

	/** Registers, logs in, takes the line from 5007 and greets it with 1, as the client starts. */
	private Conn toLine(String user) throws IOException {
		Conn c = new Conn("127.0.0.1", server.getPort());
		assertEquals(0, c.ask(msg(5001, user, "secret", "", "", "dev", "", "", 0)).getByte());
		Message r = login(c, user, "secret");
		assertEquals(0, r.getByte());
		long ukey = r.getLong();
		int session = r.getInt();
		r = c.ask(new Message(5007));
		assertEquals(1, r.getByte());
		r.getShort(); r.getString(); r.getByte(); r.getByte(); r.getString(); r.getString(); r.getBoolean();
		assertEquals(1, r.getByte());
		r.getShort(); r.getString();
		String sockUrl = r.getString();
		assertEquals("socket://127.0.0.1:" + server.getLinePort(), sockUrl);
		Conn line = new Conn("127.0.0.1", server.getLinePort());
		assertEquals(0, line.ask(msg(1, ukey, session, (byte) 5, 350524, (byte) 2)).getByte());
		return line;
	}

	private static Message create(Conn c, String name) throws IOException {
		return c.ask(msg(10002, (byte) 1, (byte) 0, (byte) 1, 1, 0, 0, name, "dev"));
	}

	@Test
	public void loginWithAWrongPasswordIsRefusedWithAText() throws IOException {
		server.getGame().addAccount("an", "right");
		Conn c = new Conn("127.0.0.1", server.getPort());
		Message r = login(c, "an", "wrong");
		assertNotEquals(0, r.getByte());
		assertFalse(r.getString().isEmpty());
		assertEquals(0, login(c, "an", "right").getByte());
	}

	@Test
	public void aTakenCharacterNameIsRefused() throws IOException {
		Conn first = toLine("an");
		assertEquals(0, create(first, "Binh").getByte());
		Message r = create(toLine("chi"), "Binh");
		assertNotEquals(0, r.getByte());
		assertFalse(r.getString().isEmpty());
		r = first.ask(new Message(10001));
		assertEquals(1, r.getByte());
		r.getInt();
		assertEquals("Binh", r.getString());
	}

	@Test
	public void theEnterReplyReadsAsTheClientReadsItWithAMapAndAPlayerLayer() throws IOException {
		Conn c = toLine("an");
		Message r = create(c, "Binh");
		assertEquals(0, r.getByte());
		int id = r.getInt();
		r = c.ask(msg(2, id, 5308478, 0, "", (byte) 2, "", "dev", ""));
		assertEquals(0, r.getByte()); // MsgHandler.processPlayerEnterMsg
		r.getInt();
		r.getByte(); r.getInt(); // the fees: skill delete,
		r.getByte(); r.getInt(); r.getInt(); // attribute reset,
		r.getByte(); r.getInt(); // country activation,
		r.getByte(); r.getShort(); // pet rename,
		r.getByte(); r.getInt(); // marriage
		assertEquals(StubRecords.MAP_ID, r.getInt()); // processDataBlockFlagMsg
		assertEquals(StubRecords.START_GX, r.getByte());
		assertEquals(StubRecords.START_GY, r.getByte());
		assertEquals(2 | 4 | 8 | 16 | 32 | 64 | 256, r.getInt());
		readPlayer(r, id);
		assertEquals(-1, r.getByte()); // no pet
		assertEquals(0, r.getByte()); // no mercenaries
		r.getBoolean();
		assertEquals(0, r.getBytes().length); // mission states
		assertEquals(0, r.getByte()); // missions
		assertEquals(0, r.getShort()); // items
		assertEquals(0, r.getShort()); // skills
		assertEquals(0, r.getShort()); // players around
		assertEquals(0, r.getShort()); // teams
		readMap(new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(r.getBytes()))));
		assertEquals(StubRecords.MAP_NAME, r.getString());
		r.getString();
		r.getByte();
		assertAtEnd(r);

		// LOGIN_MAP_IMAGE stage: 10503 with the NPC, monster and map image bits; the map never comes
		r = c.ask(msg(10503, (short) 0, (byte) 1, 15360, (byte) 0, (byte) 0));
		assertEquals(0, r.getByte());
		r.getInt(); r.getByte(); r.getByte();
		assertEquals(2048 | 4096 | 8192, r.getInt());
		assertEquals(0, r.getByte());
		assertEquals(0, r.getByte());
		assertEquals(0, r.getByte());
		assertAtEnd(r);
	}

	/** Player.fromBytes, in its order, for a new character. */
	private static void readPlayer(Message r, int id) {
		assertEquals(id, r.getInt());
		assertEquals("Binh", r.getString());
		r.getString(); r.getString();
		assertEquals(1, r.getByte()); // sex
		r.getByte(); r.getByte(); r.getByte(); r.getByte(); r.getInt(); r.getInt();
		assertEquals(1, r.getInt()); // icon1
		r.getInt(); r.getInt(); r.getInt(); r.getInt(); r.getByte();
		assertEquals(-1, r.getInt()); // no country, so no name and rank
		r.getInt(); r.getInt(); r.getInt(); r.getInt(); r.getShort(); r.getInt();
		for (int i = 0; i < 5; i++) {
			r.getShort();
		}
		r.getInt(); r.getInt(); r.getInt(); r.getByte(); r.getByte();
		for (int i = 0; i < 5; i++) {
			r.getInt();
		}
		r.getByte();
		assertEquals(-1, r.getInt()); // no partner, so no partner name
		r.getString(); r.getString();
		for (int i = 0; i < 10; i++) {
			r.getInt();
		}
		r.getByte(); r.getByte(); r.getByte();
		assertEquals(0, r.getByte()); // auto skills
		r.getShort();
		assertEquals(0, r.getByte()); // item sets
		for (int i = 0; i < 3; i++) {
			r.getByte();
			r.getShort();
		}
		r.getByte();
		r.getInt();
	}

	/** GameMap.fromBytes, in its order; the map needs a player layer (type 4) to show the player. */
	private static void readMap(DataInputStream in) throws IOException {
		in.readUTF();
		int cols = in.readUnsignedByte();
		int rows = in.readUnsignedByte();
		int images = in.readUnsignedByte();
		assertEquals(1, images);
		assertEquals(StubRecords.FLOOR_IMAGE_ID, in.readShort());
		in.readByte();
		int tiles = in.readUnsignedByte();
		int sets = in.readByte();
		int sum = 0;
		for (int i = 0; i < sets; i++) {
			assertTrue(in.readUnsignedByte() < images);
			in.readByte();
			sum += in.readByte() * in.readByte();
		}
		assertEquals(tiles, sum);
		in.skipBytes(4 * in.readByte());
		int layers = in.readByte();
		boolean playerLayer = false;
		for (int i = 0; i < layers; i++) {
			int type = in.readByte();
			if (type == 2) {
				for (int k = 0; k < rows * cols; k++) {
					int tile = in.readUnsignedByte();
					assertTrue(tile < tiles || tile == 255);
				}
			} else {
				assertEquals(4, type);
				playerLayer = true;
				in.skipBytes(2 * in.readByte());
				in.skipBytes(6 * in.readShort());
			}
		}
		assertTrue(playerLayer);
		assertEquals(-1, in.read());
	}

	private static void assertAtEnd(Message r) {
		try {
			r.getByte();
			fail("bytes left after the last field the client reads");
		} catch (IllegalStateException expected) {
		}
	}
}
