/*
 * Checks that a Message written with each put method becomes a frame that parses back to the same
 * type and values in the same order. It also checks that reads past the end throw
 * IllegalStateException, that reset rewinds both sent and received messages, and that a payload
 * too big for the size field gives no frame.
 */
package com.hz.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

public class MessageTest {

	/** Reads one frame the way Input.run does. */
	private static Message readFrame(DataInputStream in) throws IOException {
		// The size is unsigned and counts the four header bytes of size and type, so the body is
		// size - 4 bytes.
		int size = in.readShort() & 0xffff;
		short type = in.readShort();
		byte[] data = new byte[size - 4];
		in.readFully(data);
		return new Message(type, data);
	}

	@Test
	public void roundTripThroughTheFrame() throws IOException {
		Message out = new Message(13548);
		out.putByte((byte) -3);
		out.putShort((short) -2);
		out.putInt(0x12345678);
		out.putLong(-5L);
		out.putBoolean(true);
		out.putString("Nạp thẻ");
		// A null string and a null byte array read back below as an empty string and an empty
		// array.
		out.putString(null);
		out.putBytes(new byte[] { 1, 2, 3 });
		out.putBytes(null);

		byte[] frame = out.getDataBytes();
		// The first two bytes, big-endian, must equal the whole frame length.
		assertEquals(frame.length, ((frame[0] & 0xff) << 8) | (frame[1] & 0xff));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
		Message msg = readFrame(in);
		// Nothing may follow the body, so the size field covers exactly what getDataBytes
		// returned.
		assertEquals(-1, in.read());

		assertEquals(13548, msg.getType());
		assertEquals(-3, msg.getByte());
		assertEquals(-2, msg.getShort());
		assertEquals(0x12345678, msg.getInt());
		assertEquals(-5L, msg.getLong());
		assertTrue(msg.getBoolean());
		assertEquals("Nạp thẻ", msg.getString());
		assertEquals("", msg.getString());
		assertArrayEquals(new byte[] { 1, 2, 3 }, msg.getBytes());
		assertEquals(0, msg.getBytes().length);
		try {
			msg.getByte();
			fail("read past the end");
		} catch (IllegalStateException e) {
		}
		// reset rewinds received data as well as written data
		msg.reset();
		assertEquals(-3, msg.getByte());
		out.reset();
		assertEquals(-3, out.getByte());
	}

	@Test
	public void frameTooBigForTheSizeFieldIsNotSent() {
		Message msg = new Message(1);
		// This payload is one byte longer than the one below, so the two cases pin the largest
		// payload that still makes a frame.
		msg.putBytes(new byte[0xFFFF - 4 - 2]);
		assertNull(msg.getDataBytes());
		Message fits = new Message(1);
		fits.putBytes(new byte[0xFFFE - 4 - 2]);
		assertFalse(fits.getDataBytes() == null);
	}
}
