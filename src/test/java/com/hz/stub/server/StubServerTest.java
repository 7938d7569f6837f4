package com.hz.stub.server;

import static com.hz.GameDriver.msg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hz.GameDriver;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;
import com.hz.map.GameMap;
import com.hz.net.GZIP;
import com.hz.net.Message;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Drives the stand-in server over loopback with the client's own Message and record readers. */
@RunWith(MidpTestRunner.class)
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
			// pushes the server sends on its own (e.g. the functions opened at world entry) go
			// by, as the client's dispatcher takes them apart from the reply it waits for
			while (true) {
				Message r = GameDriver.readFrame(in);
				if (r.getType() == m.getType()) {
					return r;
				}
			}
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
		ServerInfo.fromAreaBytes(r);
		assertEquals(1, r.getByte());
		ServerInfo info = ServerInfo.fromLineBytes(r);
		assertAtEnd(r);
		assertEquals("socket://127.0.0.1:" + server.getLinePort(), info.sockUrl);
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
		// MsgHandler.processDataBlockFlagMsg, section by section with the client's record readers
		// (processDataPlayerDetail itself also builds the player's sprites from the resources)
		assertEquals(StubRecords.MAP_ID, r.getInt());
		assertEquals(StubRecords.START_GX, r.getByte());
		assertEquals(StubRecords.START_GY, r.getByte());
		assertEquals(2 | 4 | 8 | 16 | 32 | 64 | 256 | 0x100000, r.getInt());
		Player player = new Player();
		Player.fromBytes(r, player);
		assertEquals(id, player.getId());
		assertEquals("Binh", player.getName());
		assertNull(MyPet.fromBytesMyPlayer(r, player));
		assertEquals(0, r.getByte()); // mercenaries
		r.getBoolean();
		r.getBytes(); // mission states
		assertEquals(0, r.getByte()); // missions
		assertNotNull(MsgHandler.processDataPlayerItemMsg(r));
		assertNotNull(MsgHandler.processDataPlayerSkillMsg(r, true));
		assertEquals(0, r.getShort()); // players around
		assertEquals(0, r.getShort()); // teams
		GameMap map = GameMap.loadMap(new DataInputStream(new ByteArrayInputStream(GZIP.inflate(r.getBytes()))));
		assertNotNull(map.getPlayerLayer());
		assertEquals(StubRecords.MAP_NAME, r.getString());
		r.getString();
		r.getByte();
		assertEquals(1, Skill.doGetFormation(r).size()); // the formation the character knows
		assertFalse(r.getBoolean()); // none in use
		assertAtEnd(r);

		// LOGIN_MAP_IMAGE stage: 10503 with the NPC, monster and map image bits; the map never comes
		r = c.ask(msg(10503, (short) 0, (byte) 1, 15360, (byte) 0, (byte) 0));
		assertEquals(0, r.getByte());
		GameWorld.createMyPlayer(id);
		MsgHandler.processDataBlockFlagMsg(r);
		assertAtEnd(r);
		assertEquals(StubRecords.START_GX, GameWorld.myPlayer.getGx());
	}

	private static void assertAtEnd(Message r) {
		try {
			r.getByte();
			fail("bytes left after the last field the client reads");
		} catch (IllegalStateException expected) {
		}
	}
}
