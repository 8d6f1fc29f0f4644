/*
 * Abstract Apache MINA client for one host and port that keeps reconnecting until close() is
 * called. connect() schedules createConnect on a Timer thread, which builds the connector with the
 * MyCodecFactory filter, blocks until connected, calls onConnected, then blocks until the session
 * closes, calls onDisconnected and asks reConnect for another attempt. Each inbound frame reaches
 * msgReceive, is copied into a pooled DataPacket, gets a command id built from its header bytes
 * and is passed to handCMD. Outgoing packets go through write, which drops them silently while no
 * session is open or after close.
 */
package com.tortator.net.socket;

import android.util.Log;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public abstract class MinaSocket implements IoNotify {
	private static final String TAG = "SocketClient";
	private String ip;
	private int port;
	private IoSession session = null;
	private NioSocketConnector connect = null;
	private socketClientHandler socketHandler = null;
	private Timer connTimer = null;
	private static final int CONNECT_TIME_OUT = 15000;// 15秒。

	/**
	 * Delay in ms before the next attempt. It is reset to 1000 after each successful connect and
	 * raised by 1 after each disconnect, so repeated failures slow retries only slightly.
	 */
	private int reConntime = 1000;
	/**
	 * Only close() sets this, and nothing here clears it; once set, reConnect and write do
	 * nothing.
	 */
	private boolean isBroken = false;

	public MinaSocket(String ip, int port) {
		super();
		this.ip = ip;
		this.port = port;
	}

	/**
	 * 初始化，只需要被初始化一次。<br/>
	 * 可重复调用
	 */
	private void init() {
		connect = new NioSocketConnector();
		socketHandler = new socketClientHandler();
		socketHandler.setIoNotify(this);
		connect.setHandler(socketHandler);
		connect.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new MyCodecFactory()));
		connect.setConnectTimeoutMillis(CONNECT_TIME_OUT);

	}

	/**
	 * 执行链接，超时时间 : {@link #CONNECT_TIME_OUT},<br/>
	 *细节见 : {@link #start()}
	 */
	private void createConnect() {
		try {
			// Rebuilds the connector whenever any part is missing; session is null on the first
			// call, so init always runs then.
			if (session == null || connect == null || socketHandler == null) {
				if (connect != null && !connect.isDisposed())
					connect.dispose();
				init();
			}
			final ConnectFuture future = connect.connect(new InetSocketAddress(ip, port));
			// Both waits block the Timer thread: the first until the connect ends or
			// CONNECT_TIME_OUT passes, and the second for the whole life of the session.
			future.awaitUninterruptibly();
			session = future.getSession();
			reConntime = 1000;
			onConnected();
			session.getCloseFuture().awaitUninterruptibly();
		} catch (Exception e) {
			Log.d(TAG, "客户端链接异常...");
			reConnect();
		}
		Log.d(TAG, "客户端断开...");
		onDisconnected();
		reConntime++;
		reConnect();
	}

	/**
	 * 开始执行连接。不需要考虑重复连接问题，{@link #createConnect()}和 {@link #reConnect()}都会在断开时被调用
	 */
	private void start() {
		connTimer = new Timer();
		connTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 执行链接
				createConnect();
			}
		}, 100);
	}

	/**
	 * 手动调用开始连接。{@link #start() based}
	 */
	public void connect() {
		start();
	}

	/**
	 * {@link #start() based}
	 */
	public void reConnect() {
		Log.d(TAG, "reConnect..");
		if (!isBroken) {
			if (connTimer == null) {
				connTimer = new Timer();
			} else {
				// A cancelled java.util.Timer cannot accept new tasks, so a fresh one is made each
				// time.
				connTimer.cancel();
				connTimer = new Timer();
			}
			// An attempt is scheduled only when there is no connector or it has no active session;
			// otherwise the current connection is kept.
			if (connect == null || !connect.isActive()) {
				Log.d(TAG, "尝试重连..");
				connTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						createConnect();
					}
				}, reConntime);
			} else {
				Log.d(TAG, "连接未断开..");
			}
		}
	}

	public boolean canUse() {
		return connect.isActive();
	}

	public void write(DataPacket dp) {
		if (dp != null) {
			dp.logWrite();
			IoBuffer buffers = IoBuffer.allocate(dp.getLength());
			buffers.put(dp.getBuffer(), 0, dp.getLength());
			buffers.flip();
			dp.Recycle();
			Log.d(TAG, "session.isConnected().." + (session != null && session.isConnected()));
			if (!isBroken && session != null && session.isConnected()) {
				session.write(buffers);
			}
		}
	}

	@Override
	public void msgReceive(Object message) {
		DataPacket dp = DataPacket.allocPacket();
		IoBuffer ioBuffer = (IoBuffer) message;
		// Only the unread bytes between position and limit are copied.
		int len = ioBuffer.limit() - ioBuffer.position();
		dp.setReadLength(len);
		ioBuffer.get(dp.getBuffer(), 0, len);
		ioBuffer.free();
		// Header byte 1 is the sub-command and byte 2 the message type. Type 1 maps to 0x0600 |
		// sub and any other type to 0xC600 | sub, so sub 0x12 gives 0x0612 with type 1 and 0xC612
		// with type 2. This matches DataPacket.writeBegin, which writes type 1 when cmd >> 8 is
		// 0x06.
		final byte cmd_child = dp.getBuffer()[1];
		final byte cmd_type = dp.getBuffer()[2];
		dp.setCmd(cmd_type == 1 ? (0x00000600 | (0x000000FF & cmd_child))
				: (0x0000C600 | (0x000000FF & cmd_child)));
		dp.logRead();
		handCMD(dp);
		// The packet goes back to the pool as soon as handCMD returns, so handlers must not keep
		// the DataPacket or its buffer.
		dp.Recycle();
	}

	protected abstract void onConnected();

	protected abstract void onDisconnected();

	protected abstract void handCMD(DataPacket dp);

	public void close() {
		// Set first so that a disconnect caused by what follows does not schedule a reconnect.
		isBroken = true;
		Log.d(TAG, "close...");
		if (connTimer != null) {
			connTimer.cancel();
			connTimer = null;
		}
		if (connect != null && connect.isActive()) {
			Log.d(TAG, "关闭连接..");
			if (!connect.isDisposed())
				connect.dispose();
		}
	}
}
