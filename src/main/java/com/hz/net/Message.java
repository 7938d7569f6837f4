package com.hz.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet: a type and one data buffer. put* appends at the end, get* reads from a cursor, reset()
 * moves the cursor back to the start. All values are big-endian. byte, boolean (1 byte, 0 = false),
 * short (2), int (4), long (8). String: u16 length + modified UTF-8 bytes (DataOutput.writeUTF,
 * null is sent as ""). byte[]: u16 length + bytes (null is sent as length 0, which reads back as
 * an empty array). The frame (getDataBytes, Input, HttpRequest): u16 size counting the 4 header
 * bytes, s16 type, data. A read past the end throws IllegalStateException.
 */
public class Message {

	/** Largest frame size: 0xFFFF would read as -1, the end mark of Input. */
	private static final int MAX_FRAME_SIZE = 0xFFFE;

	private short type;

	private byte[] data;

	private int length;

	private int pos;

	private StringBuffer msgInfo;

	private StringBuffer tempSb;

	public Message(int type) {
		this.type = (short) type;
		this.data = new byte[32];
	}

	public Message(short type, byte[] data) {
		this.type = type;
		this.data = data == null ? new byte[0] : data;
		this.length = this.data.length;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	/** Makes the whole content readable again from the start. */
	public void reset() {
		pos = 0;
	}

	/** The frame to send, or null when the data does not fit in one frame. */
	public byte[] getDataBytes() {
		int size = length + 4;
		if (size > MAX_FRAME_SIZE) {
			return null;
		}
		byte[] frame = new byte[size];
		frame[0] = (byte) (size >> 8);
		frame[1] = (byte) size;
		frame[2] = (byte) (type >> 8);
		frame[3] = (byte) type;
		System.arraycopy(data, 0, frame, 4, length);
		return frame;
	}

	private void ensure(int n) {
		if (length + n > data.length) {
			byte[] bigger = new byte[Math.max(data.length * 2, length + n)];
			System.arraycopy(data, 0, bigger, 0, length);
			data = bigger;
		}
	}

	private void putValue(long value, int bytes) {
		ensure(bytes);
		for (int i = bytes - 1; i >= 0; i--) {
			data[length++] = (byte) (value >> (i * 8));
		}
	}

	private long getValue(int bytes) {
		need(bytes);
		long value = data[pos++];
		for (int i = 1; i < bytes; i++) {
			value = (value << 8) | (data[pos++] & 0xFF);
		}
		return value;
	}

	private void need(int n) {
		if (pos + n > length) {
			throw new IllegalStateException("message " + type + ": read past end");
		}
	}

	public void putByte(byte value) {
		putValue(value, 1);
	}

	public void putBoolean(boolean value) {
		putValue(value ? 1 : 0, 1);
	}

	public void putShort(short value) {
		putValue(value, 2);
	}

	public void putInt(int value) {
		putValue(value, 4);
	}

	public void putLong(long value) {
		putValue(value, 8);
	}

	public void putString(String value) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			new DataOutputStream(bos).writeUTF(value == null ? "" : value);
		} catch (IOException e) {
			throw new IllegalArgumentException("string too long");
		}
		putRaw(bos.toByteArray());
	}

	public void putBytes(byte[] value) {
		int n = value == null ? 0 : value.length;
		if (n > 0xFFFF) {
			throw new IllegalArgumentException("byte[] too long");
		}
		putValue(n, 2);
		if (n > 0) {
			putRaw(value);
		}
	}

	private void putRaw(byte[] bytes) {
		ensure(bytes.length);
		System.arraycopy(bytes, 0, data, length, bytes.length);
		length += bytes.length;
	}

	public byte getByte() {
		return (byte) getValue(1);
	}

	public boolean getBoolean() {
		return getValue(1) != 0;
	}

	public short getShort() {
		return (short) getValue(2);
	}

	public int getInt() {
		return (int) getValue(4);
	}

	public long getLong() {
		return getValue(8);
	}

	public String getString() {
		need(2);
		int n = 2 + (((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF));
		need(n);
		try {
			String s = new DataInputStream(new ByteArrayInputStream(data, pos, n)).readUTF();
			pos += n;
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("message " + type + ": bad string");
		}
	}

	public byte[] getBytes() {
		int n = (int) getValue(2) & 0xFFFF;
		need(n);
		byte[] bytes = new byte[n];
		System.arraycopy(data, pos, bytes, 0, n);
		pos += n;
		return bytes;
	}

	/** Text a handler leaves for the code that waits on this reply. */
	public void addMsgInfo(String info) {
		if (msgInfo == null) {
			msgInfo = new StringBuffer();
		}
		msgInfo.append(info);
	}

	public String getMsgInfo() {
		return msgInfo == null ? "" : msgInfo.toString();
	}

	/** Money-change text a handler leaves for the code that waits on this reply. */
	public void addTempSb(String text) {
		if (tempSb == null) {
			tempSb = new StringBuffer();
		}
		tempSb.append(text);
	}

	public String getTempSb() {
		return tempSb == null ? "" : tempSb.toString();
	}
}
