/*
 * Runs a writer thread, started by the constructor, that sends queued byte arrays over the socket
 * stream in the order they were added. addMsg appends to the queue under this object's monitor and
 * wakes the thread. run writes and flushes the first message, then adds its length to the static
 * sendSize. A write failure stops the server and ends the loop. The stream is closed when the loop
 * ends.
 */
package com.hz.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 客户端发送消息处理类
 * 
 * 
 */
public class OutPut implements Runnable {

	private DataOutputStream out = null;

	private Vector msgs = new Vector();

	private boolean runing = true;

	private SocketServer server = null;

	public static int sendSize = 0;

	public OutPut(DataOutputStream out, SocketServer obserable) {
		this.out = out;
		server = obserable;
		new Thread(this).start();
	}

	/**
	 * 向发送列表添加消息
	 * 
	 * @param msg
	 */
	public void addMsg(byte[] msg) {
		synchronized (this) {
			msgs.addElement(msg);
			this.notifyAll();
		}
	}

	public boolean isRuning() {
		return runing;
	}

	/**
	 * 处理消息发送列表已发送消息清除，向服务器发消息
	 */
	public void run() {

		while (runing) {

			// Only this thread removes from the queue, so the first element is still there after
			// the size check.
			if (msgs.size() > 0) {
				// 取得发送消息列表的第一个消息
				byte[] msg = (byte[]) msgs.elementAt(0);
				// 移除消息
				msgs.removeElementAt(0);
				try {
					out.write(msg);
					out.flush();
					sendSize += msg.length;
				} catch (Exception e) {
					server.stopNetwork();
					break;
				}
			} else {
				// 消息列表中没有消息要发送则线程进去等待状态
				synchronized (this) {
					if (runing) {
						try {
							// Checked again under the lock, so a message added after the outer
							// check cannot be missed.
							if (msgs.size() == 0)
								this.wait();
						} catch (InterruptedException e) {
						}
					} else
						break;
				}
			}
		}

		try {
			out.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 结束网络服务
	 * 
	 */
	public void stop() {
		runing = false;
		// Notifying under the lock wakes the writer if it is waiting, so it sees runing is false
		// and leaves.
		synchronized (this) {
			this.notifyAll();
		}
	}
}
