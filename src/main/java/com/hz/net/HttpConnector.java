/*
 * Queues HTTP GET requests and sends them one at a time on a background thread that the
 * constructor starts. Completed requests go into a shared result vector, and getResponses parses
 * them into one Message array. doSend appends to requestQueue and wakes the thread through
 * notifyMe, which notifies only while run is waiting on this object. A failed send stays at the
 * head of the queue and is retried after a delay that doubles with the static errorCounter.
 * sendHttpRequest and postHttpRequest are static, so errorCounter, sendCounter, proxy and BUFFER
 * are shared by every caller.
 */
package com.hz.net;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.ui.UIHandler;
import com.lori.android.io.AndroidURLConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpConnector implements Runnable {

	public static boolean repeatSendTest = false;

	/**
	 * Once errorCounter reaches this value after a failed send, run drops every queued request and
	 * reports a network error.
	 */
	public static final int HTTP_RETRY_TIME = 5;

	//IS HttpConnector dang nghi hay thuc thi
	public boolean isRunning;

	//Trong thoi gian sleep hay khong?
	private boolean	sleeping = false;

	//Nhung message nhan duoc tu HTTP
	public Vector result;

	//Nhung Request dang cho gui
	public Vector requestQueue;

	//Random
	Random random;

	public static boolean isConnSucess = false;

	public static boolean proxy = false;
	public static byte sendCounter = 0;// Dung de dem so lan gui ,khi gui lan 1 ket noi bi loi, thi se goi lai
	public static byte errorCounter = 0; //Moi ket noi ko thinh cong, tang errorCounter len 1(bao gom ca trong thoi gian ket noi hay va khi nhan response)
	public static String referer="";

	public static final int BUFFER_SIZE = 256; //Kich thuoc cua buffer dung de NHAN RESPONSE
	/**
	 * Static and reused by every sendHttpRequest call; each chunk read into it is copied into a
	 * ByteArrayOutputStream straight away.
	 */
	public static byte[] BUFFER = new byte[BUFFER_SIZE]; //Bo dem de NHAN RESPONSE

	public static void  changeProxy() {

		// proxy toggles only while setConnSucess has not been called; after that the mode stays
		// fixed.
		if (!isConnSucess) {

			boolean proxy2;
			if(proxy) {
				proxy2 = false;
			}
			else {
				proxy2 = true;
			}
			proxy = proxy2;
		}
	}
	public HttpConnector() {
		isRunning = true;
		result = new Vector();
		requestQueue = new Vector();
		random = new Random();
		errorCounter = 0;
		new Thread(this).start();
	}

	public void doSend(HttpRequest req) {
		if(req == null || req.url==null)return;
		requestQueue.addElement(req);
		this.notifyMe();
	}

	/**
	 * Returns null when result is empty or no request parses to any messages. Example: parses
	 * yielding 2 and then 3 messages grow tmp to 2 and then 5 elements. result is cleared
	 * afterwards, so each request is parsed only once.
	 */
	public Message[] getResponses() {
		Message[] msg = null;
		int counter = 0;
		synchronized (this.result) {
			if(!this.result.isEmpty() ) {
				for(int i = 0; i<result.size();i++) {
					HttpRequest a = (HttpRequest) result.elementAt(i);
					Message[] rsp = a.parse();
					if(rsp != null && rsp.length > 0) {
						Message[] tmp = new Message[counter + rsp.length];
						if(msg != null) {
							System.arraycopy(msg, 0, tmp, 0, counter);
						}
						// counter moves in step with j, so after the loop it equals tmp.length and
						// marks where the next request's messages start.
						for(int j=0; j<rsp.length && counter < tmp.length; counter++,j++) {
							tmp[counter] = rsp[j];
						}
						msg = tmp;
					}
				}
				result.removeAllElements();
			}
		}
		return msg;
	}

	public boolean isBusy() {
		return !requestQueue.isEmpty();
	}

	/**
	 * Thuc hien gui request
	 */
	public void run() {

		while (this.isRunning) { //Neu khong nghi
			synchronized(this){
				// Waiting in a loop re-checks the queue after any wakeup, and isRunning is checked
				// after each wake, so clearing it and then notifying ends the thread.
				while (this.requestQueue.size() == 0) {
					try {
						this.sleeping = true;
						this.wait();
						this.sleeping = false;
					} catch (Exception ex) {
					}
					if (!this.isRunning) { //neu da nghi roi
						return; //Tiep tuc ket thuc luon
					}
				}
			}
			if (this.requestQueue.size() != 0) {//Neu so luong Request trong Vector <> 0
				HttpRequest req = (HttpRequest) this.requestQueue.elementAt(0);
				sendHttpRequest(req,false); //Gui di request dau tien

				// A failed request is not removed; continue resends the same head element after a
				// backoff. Example: with errorCounter at 3 the thread sleeps 200*8 = 1600 ms.
				if(req != null && req.responseCode != HttpConnection.HTTP_OK)
				{
					if(errorCounter>=HTTP_RETRY_TIME)
					{
						//Toang roi ae oi, ko gui dc:(

						requestQueue.removeAllElements();
						errorCounter = 0;
						UIHandler.toNetWorkError(1);
					}else
					{
						WorldMessage.addSystemChat(Utilities.manageString("Mạng không ổn định, gửi lại [%U]", errorCounter+""));
						Tool.sleep(200*(1 << errorCounter));
					}
					continue;
				}

				if(req != null) {
					synchronized (result) {
						result.addElement(req);//Neu ket noi ok thi them ham dap ung vo
					}
					MsgHandler.msgReceiveTag = MsgHandler.MSG_RECEIVE_HTTP;
				}

				try {
					requestQueue.removeElementAt(0); //Xoa Request khoi mang
					// Paces successive requests; after a read that reset errorCounter to 0 the
					// pause is 200 ms.
					Thread.sleep(200*(1 << errorCounter));
				}
				catch(Exception e){}
			}
		}
	}


	/**
	 * Writes its outcome into hr.responseCode and hr.response, where 99 marks an exception.
	 * isBalancing is true only on the redirect follow-up, which skips the content-type check.
	 */
	public static void sendHttpRequest(HttpRequest hr, boolean isBalancing){
		if(hr != null){
			HttpConnection conn = null;
			InputStream in = null;
			int index = 0;
			String url = hr.url;


			try {

				if(hr.url.startsWith("http://")){
					hr.url = hr.url.substring("http://".length());
				}

				//Gui tin hieu len Gateway
				String extendURL = proxy ? "http://" : "http://";
				if(proxy){
					index = hr.url.indexOf('/');
					String gw = "10.0.0.172:80";
					extendURL += gw+ hr.url.substring(index);
				}
				else{
					extendURL += hr.url;
				}


				//SEND
				conn = (HttpConnection) Connector.open(extendURL, Connector.READ, true);
				// When hr.isTabStatus(8) holds, the connect timeout is set to 10 seconds through
				// the cast connection.
				if (hr.isTabStatus(8)) {
					((AndroidURLConnection)conn).setConnectTimeout(10*1000);
				}

				conn.setRequestMethod(HttpConnection.GET);

				//Dang su dung proxy
				if(proxy){
					conn.setRequestProperty("X-Online-Host", hr.url.substring(0, index));
				}

				int rc = conn.getResponseCode();
				hr.responseCode = rc;
				Thread.yield();
				// Any status other than 200 or 302 counts as one error and leaves the code in hr
				// for run to act on.
				if (rc != HttpConnection.HTTP_OK && rc != HttpConnection.HTTP_MOVED_TEMP) {

					errorCounter++;
					hr.responseCode = rc;
					conn.close();
					return;
				}
				else{
					// A 302 is followed by recursion to the Location header. errorCounter grows on
					// each hop, so once it passes 2 the call returns with responseCode 302, which
					// run treats as a failure.
					if(rc == HttpConnection.HTTP_MOVED_TEMP){//Nguoi ta dang chuyen
						String location = conn.getHeaderField("Location");
						//Chuyen huong sang dia chi khac
						errorCounter++;
						if(errorCounter>2)
							return;
						hr.url = location;
						sendHttpRequest(hr,true);
						return;
					}
					String rspType = conn.getType();
					// A 200 whose content type is present but not audio/midi is resent once from
					// the saved original URL. On the second such reply sendCounter is 1, so it is
					// reset and the call returns with code 200 and no body. A null type is read
					// normally.
					if(rspType != null && !rspType.startsWith("audio/midi")
							&& !isBalancing){//Type khong hop le thi gui lai mot lan
						if (sendCounter >= 1){
							sendCounter = 0;
							return;
						}
						else{
							sendCounter++;
							hr.url = url;
							sendHttpRequest(hr,false);
							return;
						}
					}
					else{//Lay noi dung response
						errorCounter = 0;
						in = conn.openInputStream();

						int postion = 0;
						int totalRead = 0;
						int count;

						ByteArrayOutputStream bo = new ByteArrayOutputStream();
						// Each read fills BUFFER from postion to its end; postion wraps to 0 once
						// the buffer is full. Example: reads of 200 and then 56 bytes bring
						// postion to 256 and reset it.
						while((count = in.read(BUFFER, postion, BUFFER_SIZE - postion)) >= 0)
						{
							bo.write(BUFFER, postion, count);

							postion += count;
							if (postion >= BUFFER_SIZE)
							{
								totalRead += postion;
								postion = 0;
							}
							Thread.yield();
						}
						hr.response = bo.toByteArray();
						bo.close();
					}

				}
			} catch (Exception e) {
				// Streams are closed here and again in finally.
				errorCounter++;
				hr.responseCode = 99;
				Tool.safeCloseInputStream(in);

				try {
					if(conn!=null)
					{
						conn.close();
						conn = null;
					}

				} catch (Exception e2) {

				}
				sendCounter = 0;
				return;
			}finally{
				Tool.safeCloseInputStream(in);
				if(conn!=null)
				{
					try{conn.close();
					conn = null;
					}
					catch (Exception e2) {}
				}
			}
			sendCounter = 0;
		}
	}

	public static void setConnSucess(){
		isConnSucess = true;
	}

	/**
	 * Two nulls are equal, one null is unequal; otherwise the arrays must match in length and in
	 * every byte.
	 */
	boolean equalData(byte[] already, byte[] request) {
		boolean isEqual = false;
		if( already != null && request != null){
			if(already.length == request.length){
				isEqual = true;
				for(int i=0;i<already.length;i++){
					if(already[i] != request[i]){
						isEqual = false;
						break;
					}
				}
			}
		}
		else if(already == null && request == null){
			isEqual = true;
		}
		else isEqual = false;
		return isEqual;
	}



	public boolean isInResult(HttpRequest req) {
		boolean inRes = false;
		if(req != null){
			inRes = this.result.contains(req);
		}
		return inRes;
	}

	/**
	 * Wakes up the sendThread if it is sleeping.
	 */
	public void notifyMe() {
		synchronized (this) {
			// sleeping is set inside the same monitor as the wait, so a request added while the
			// thread is busy sending is picked up by the queue-size check instead of a notify.
			if (this.sleeping) {
				this.notify();
			}
		}
	}

	int rand(int x) {
		if(x==0) return 0;
		// The remainder of nextInt can be negative; abs maps it into 0..x-1 for positive x.
		return Math.abs(random.nextInt()%x);
	}

	private static byte postSendCounter = 0;

	/**
	 * POSTs data as a raw octet stream to req.url unchanged, with no proxy rewrite. A non-200
	 * reply is retried recursively while postSendCounter is at most 1: it goes 0 to 1 to 2, then
	 * resets, which gives three attempts in all. An IOException sets responseCode to 99.
	 */
	public static void postHttpRequest(HttpRequest req, byte[] data) {

			if (data != null && req != null) {
				InputStream input = null;
				OutputStream os = null;
				HttpConnection con = null;

				String Original = req.url;
				try {
					con = (HttpConnection) Connector.open(Original,
							Connector.READ_WRITE, true);
					con.setRequestMethod(HttpConnection.POST);

					con.setRequestProperty("Connection", "close");
					con
							.setRequestProperty("User-Agent",
									"Profile/MIDP-2.0 Configuration/CLDC-1.0");
					con.setRequestProperty("Content-Type",
							"application/octet-stream");
					con.setRequestProperty("Content-Length", String
							.valueOf(data.length));

					os = con.openOutputStream();
					os.write(data);
					os.flush();

					int rc = con.getResponseCode();
					req.responseCode = rc;
					if (rc != HttpConnection.HTTP_OK) {
						// Gui post loi
						if (postSendCounter <= 1) {
							postSendCounter++;
							postHttpRequest(req, data);
						} else {
							postSendCounter = 0;
							con.close();
						}
						return;
					}

					postSendCounter = 0;
					input = con.openInputStream();

					ByteArrayOutputStream output = new ByteArrayOutputStream();

					int count;
					// 1024 bytes, wrapped back to offset 0 each time it fills, in the same way as
					// the GET read loop.
					byte[] buffer = new byte[BUFFER_SIZE * 4];
					int totalRead = 0;

					// Read response
					while ((count = input.read(buffer, totalRead, buffer.length
							- totalRead)) >= 0) {
						output.write(buffer, totalRead, count);
						totalRead += count;
						if (totalRead >= buffer.length) {
							totalRead = 0;
						}
					}
					req.response = output.toByteArray();
					Tool.safeCloseInputStream(input);
					Tool.safeCloseOutputStream(os);

				} catch (IOException e) {
					req.responseCode = 99;
					//Giai le chinh la ket noi loi
					postSendCounter = 0;
				} finally {
					Tool.safeCloseInputStream(input);
					Tool.safeCloseOutputStream(os);
					if (con != null) {
						try {
							con.close();

						} catch (Exception e2) {

						}
					}
				}
			}
	}
}
