/*
 * Holds one HTTP exchange: the target URL, an optional POST body, a bit-flag status word, and the
 * response code and bytes. parse splits a response body into Message objects. The body is a 4-byte
 * timestamp, a 2-byte message count, then each message as a 2-byte length and a 2-byte type
 * followed by its payload. parsePhoto reads one such message with no timestamp or count in front.
 * setPostData and setTabStatus set and clear the flags that isTabStatus tests.
 */
package com.hz.net;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class HttpRequest {

	public static final int IS_ABANDOMED = 1;

	public static final int IS_UC_REQUEST = 1 << 4;

	public static final int IS_SHORT_TIME_OUT = 1 << 3;

	public static final byte CONN_GETREADY = 103;

	public static final byte CONN_CONNECTION_ERROR = 99;// 连接失败

	public final static int IS_POST = 1 << 1;

	public static final int IS_RESPONSE_RECEIVED = 1 << 2;

	public String url = null;

	private int tabStatus;

	/**
	 * Starts at CONN_GETREADY (103) until a result code is stored.
	 */
	public int responseCode = CONN_GETREADY;

	public byte[] response = null;

	public byte[] postData = null;

	/**
	 * Contructor 1 Param: String
	 * 
	 * @param url
	 */
	public HttpRequest(String url) {
		this.url = url;
	}

	public boolean isTabStatus(int value) {
		// True when any of the given bits is set, so a mask of several flags matches if just one
		// of them is on.
		return (tabStatus & value) != 0;
	}

	/**
	 * Rip ra cac message
	 */
	public Message[] parse() {
		if (response == null)
			return null;
		// bat dau ripping du lieu.
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				response));
		try {
			// doc timestamp
			int ts = dis.readInt();
			// A negative timestamp leaves the shared MsgHandler.timeStamp unchanged.
			if (ts >= 0) {
				MsgHandler.timeStamp = ts;
			}

			// doc tong so message
			int nMsg = dis.readShort();
			// The count is signed, so a negative count makes the array allocation throw, and the
			// method returns null.
			Message[] rip = new Message[nMsg];

			// chi doc voi nhung tong message > 0
			for (int i = 0; i < nMsg; ++i) {
				// The length is unsigned and counts the 4-byte length and type header, e.g. 0x000A
				// gives 6 payload bytes.
				int len = (dis.readShort() & 0xffff) - 4;
				short msgType = dis.readShort();
				// A length below 4 leaves rip[i] null, so callers can see null entries.
				if (len < 0)
					continue;
				byte[] msg = new byte[len];
				if (len > 0)
					dis.readFully(msg);
				rip[i] = new Message(msgType, msg);
			}
			return rip;
		} catch (Exception e) {
			// A short or corrupt response returns null, never a partly filled array.
			return null;
		} finally {
			Tool.safeCloseInputStream(dis);
		}
	}

	/**
	 * Rip ra photo
	 */
	public Message parsePhoto() {
		if (response == null)
			return null;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				response));
		try {
			// doc message
			int len = (dis.readShort() & 0xffff) - 4;
			short msgType = dis.readShort();
			if (len < 0)
				return null;
			byte[] msg = new byte[len];
			if (len > 0)
				dis.readFully(msg);
			return new Message(msgType, msg);
		} catch (Exception e) {
			return null;
		} finally {
			Tool.safeCloseInputStream(dis);
		}
	}

	public void setPostData(byte[] data) {
		// A null body only clears IS_POST; any earlier postData stays in place.
		if (data == null) {
			setTabStatus(false, IS_POST);
		} else {
			this.postData = data;
			setTabStatus(true, IS_POST);
		}
	}

	public void setTabStatus(boolean b, int iTabStatus) {
		if (b) {
			tabStatus |= iTabStatus;
		} else {
			tabStatus &= ~iTabStatus;
		}
	}

}
