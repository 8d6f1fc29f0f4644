/*
 * MINA handler that passes every decoded message to the registered IoNotify. On any exception it
 * logs the error and closes the session at once.
 */
package com.tortator.net.socket;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

import com.tortator.util.LogUtil;

/**
 * MINA 事件处理：收到的包交给 {@link IoNotify}，异常时关闭会话(由 MinaSocket 重连)
 */
public class socketClientHandler extends IoHandlerAdapter {
	private static final String TAG = "socketClientHandler";
	private IoNotify notify;

	public void setIoNotify(IoNotify notify) {
		this.notify = notify;
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		// Messages that arrive before setIoNotify is called, or after it is set to null, are
		// dropped.
		if (notify != null)
			notify.msgReceive(message);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		LogUtil.e(TAG, cause);
		session.closeNow();
	}
}
