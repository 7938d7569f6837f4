package com.hz.net;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;

/**
 * <b>Dat chu y:</b>
 * Trong trinh quan ly bang Http. Thi dung <b>sendHttpRequest</b> 
 * de goi URL.
 */
public class HttpThread implements Runnable {

	private static final byte TYPE_NONE = -1;

	/** Dang mo ket noi */
	private static final byte TYPE_OPEN_CONNECT = 0;

	/** Dang gui Request di */
	private static final byte TYPE_SEND_REQUEST = 1;

	byte type = TYPE_NONE;

	HttpRequest request;
	ServerInfo serverInfo;
	private boolean isRunning = true, sleeping = false;
	private static HttpThread sendHttpThread = null;

	public static boolean addHttpSend(HttpRequest request) {
		if (sendHttpThread == null) {
			sendHttpThread = new HttpThread();
			sendHttpThread.request = request;
			sendHttpThread.type = TYPE_SEND_REQUEST;
			new Thread(sendHttpThread).start();
		} else {
			if (sendHttpThread.request != null)
				return false;

			sendHttpThread.request = request;
			sendHttpThread.notifyMe();
		}
		return true;
	}

	public void notifyMe() {
		synchronized (this) {
			if (sleeping)
				this.notify();
		}
	}

	public static void addOpenConnect(ServerInfo info) {
		HttpThread httpThread = new HttpThread();
		httpThread.serverInfo = info;
		httpThread.type = TYPE_OPEN_CONNECT;
		new Thread(httpThread).start();
	}

	public static void closeHttpThread() {
		if (sendHttpThread != null) {
			sendHttpThread.isRunning = false;
			sendHttpThread.notifyMe();
			sendHttpThread = null;
		}
	}

	/** Logic chinh phuc trach gui message */
	private final void logicSendRequest() {
		while (isRunning) {
			synchronized (this) {
				if (request == null) {
					try {
						sleeping = true;
						wait();
						sleeping = false;
					} catch (Exception e) {
					}
					if (!isRunning)
						return;
				}
			}
			if (request != null)
				doHttpRequest(false);
		}
	}

	/** khoi tao ket noi voi server */
	private final boolean doHttpOpen(String url) {
		MsgHandler.loadingText = "Thử kết nối 2, hãy đợi...";
		MsgHandler.waitingStartTime = System.currentTimeMillis();

		HttpRequest request = MsgHandler.getHttpSendURL(url, MsgHandler
				.createCheckHttpMsg());
		HttpConnector.proxy = true;
		request.setTabStatus(true, HttpRequest.IS_SHORT_TIME_OUT);
		this.request = request;

		doHttpRequest(true);
		return request.responseCode == 200;
	}

	/** Bat dau gui request len server */
	private final boolean doHttpRequest(boolean isOpen) {
		if (request != null) {
			// Gui request lan dau
			sendRequest();

			if (request.responseCode == 200) {
				// Danh dau ket noi thanh cong
				HttpConnector.setConnSucess();
			} else {
				// Doi proxy yeu cau
				if (!HttpConnector.isConnSucess
						&& (!isOpen || MsgHandler.socketConn == null)) {
					// Dang o trang thai khong ket noi thanh cong va trang thai
					// chua ket noi bang socket
					HttpConnector.changeProxy();// Toi luot ban doi proxy
					MsgHandler.loadingText = Utilities.manageString(
							"Đổi đại diện (%U), hãy đợi...",
							HttpConnector.proxy ? "Mở" : "Đóng");
					MsgHandler.waitingStartTime = System.currentTimeMillis();
					sendRequest();
				}
			}
			request.setTabStatus(true, HttpRequest.IS_RESPONSE_RECEIVED);
			request = null;
		}
		return true;
	}

	/** khoi dongHttp Thread */
	public void run() {
		switch (type) {
		case TYPE_OPEN_CONNECT:
			try {
				doOpenConnect();
			} catch (Exception e) {
			}
			break;
		case TYPE_SEND_REQUEST:
			logicSendRequest();
			break;
		}
	}

	/** Khoi tao ket noi HTTP */
	private final boolean doOpenConnect() {
		if (serverInfo != null && MsgHandler.socketConn == null) {
			if (doHttpOpen(serverInfo.httpUrl))
				serverInfo.connResult = 1;// ket noi OK
			else
				serverInfo.connResult = 2;// ket noi that bai
			serverInfo = null;
		}
		return true;
	}

	/** Day request di */
	private final void sendRequest() {
		if (request != null) {
			if (request.isTabStatus(HttpRequest.IS_POST))
				HttpConnector.postHttpRequest(request, request.postData);
			else
				HttpConnector.sendHttpRequest(request, false);
		}
	}
}
