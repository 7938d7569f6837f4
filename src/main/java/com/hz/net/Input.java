/*
 * Runs a reader thread, started by the constructor, that reads frames from the socket stream until
 * it reads an end marker, hits an error, or runing is cleared. Each frame is a 2-byte length that
 * includes the 4-byte header, a 2-byte type and then the payload. Each frame becomes a Message
 * passed to MsgHandler. Its full size is added to the static getSize.
 */
package com.hz.net;

import com.hz.main.MsgHandler;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.io.IOException;

public class Input implements Runnable {
	private DataInputStream in;

	private int size = 0;
	public static int getSize = 0;
	private boolean runing = true;
	private SocketServer server = null;
	private short type = 0;

	// 保存被压缩的消息类型
	private final short[] zipMsgType = {};

	int reSize = 0;// 实际读取消息数据的大小

	public Input(DataInputStream in, SocketServer obserable) {
		this.in = in;
		server = obserable;
		new Thread(this).start();
	}

	public boolean isRuning() {
		return runing;
	}

	public void run() {
		try {
			while (runing) {
				// 取得消息体的大小
				size = in.readShort();
				// 读取到结束标志则退出
				if (size == -1)
					break;
				size = 0xffff & size;
				// 取得消息类型
				type = in.readShort();
				byte[] data = null;
				// 需要解压缩处理的消息
				for (int i = 0; i < zipMsgType.length; i++) {
					if (type == zipMsgType[i]) {
						// 去掉无用的字节
						in.readByte();
						// 实例化解压数据的容器
						data = new byte[size - 5];
						break;
					}
				}
				// 如果不需要进行解压缩处理
				if (data == null) {
					data = new byte[size - 4];
				}
				// 读取实际的数据大小
				reSize = in.read(data);
				// 如果一次没有读取完整，则再次启动读输入操作
				if (reSize != data.length) {
					while (reSize < data.length) {
						byte b = in.readByte();
						data[reSize] = b;
						reSize++;
					}
				}
				Message msg = new Message(type, data);

				MsgHandler.addMessage(msg);
				getSize += size;
			}
		} catch (Exception e) {
			// If stop() has already cleared runing, the failure is treated as a shutdown and
			// nothing is reported.
			if (runing) {
				server.stopNetwork();
				// 设置了该标志则不显示网络出错提示
				if (!server.isSetting((byte) 4))
					UIHandler.toNetWorkError(0x02);
			}
		}

		try {
			in.close();
		} catch (IOException e) {
		}

		runing = false;
	}

	/**
	 * 结束服务
	 * 
	 */
	public void stop() {
		runing = false;
	}
}
