/*
 * Subclasses supply handCMD, onConnected and onDisconnected, all called on the read thread.
 * connect starts that thread, which loops through connect, read packets, disconnect and wait until
 * close sets isBroken. The live SocketChannel sits in a volatile field shared with the single
 * writer thread, so writes go out only while a connection exists.
 */
package com.tortator.net.socket;

import android.util.Log;

import com.tortator.net.socket.coder.DataPacketNiuniu;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 万人场socket：一个读线程负责连接、按 {@link DataPacketNiuniu} 的包头拆包并交给 {@link #handCMD}，
 * 断开后自动重连，直到 {@link #close()}；写操作在单独的写线程里执行。
 */
public abstract class NIOSocketNiuniu {
	private static final String TAG = "NIOSocketNiuniu";
	private static final int CONNECT_TIME_OUT = 15000;// 15秒。

	private String ip;
	private int port;
	private volatile SocketChannel channel;
	private Thread readThread;
	private ExecutorService writer = Executors.newSingleThreadExecutor();
	private int reConntime = 1000;
	private volatile boolean isBroken = false;

	public NIOSocketNiuniu(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	/**
	 * 开始连接，断开后每次等待 reConntime 毫秒重连
	 */
	public void connect() {
		readThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each failed or dropped connection calls onDisconnected and then waits reConntime
				// ms. The wait grows by 1 ms per retry (1000, 1001, 1002) until a successful
				// connect resets it to 1000.
				while (!isBroken) {
					createConnect();
					if (isBroken)
						break;
					onDisconnected();
					try {
						Thread.sleep(reConntime);
					} catch (InterruptedException e) {
						// close interrupts this thread, which ends the wait at once.
						break;
					}
					reConntime++;
				}
			}
		}, TAG);
		readThread.start();
	}

	private void createConnect() {
		SocketChannel sc = null;
		try {
			sc = SocketChannel.open();
			sc.socket().connect(new InetSocketAddress(ip, port), CONNECT_TIME_OUT);
			channel = sc;
			// close may run during the connect; returning here lets finally close the new channel.
			if (isBroken)
				return;
			reConntime = 1000;
			try {
				onConnected();
			} catch (Exception e) {
				Log.d(TAG, "onConnected: " + e);
			}
			ByteBuffer head = ByteBuffer.allocate(DataPacketNiuniu.HEADER_SIZE);
			while (!isBroken) {
				head.clear();
				readFully(sc, head);
				// The body length is the unsigned big-endian short in header bytes 10..11, e.g.
				// 0x01 0x00 gives 256 and so a 268-byte packet.
				int len = head.getShort(10) & 0xFFFF;
				DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
				// This must come before getBuffer, because setReadLength may replace the array.
				// The header is copied in afterwards because realloc keeps only bytes before
				// position.
				dp.setReadLength(DataPacketNiuniu.HEADER_SIZE + len);
				ByteBuffer body = ByteBuffer.wrap(dp.getBuffer(), DataPacketNiuniu.HEADER_SIZE, len);
				readFully(sc, body);
				System.arraycopy(head.array(), 0, dp.getBuffer(), 0, DataPacketNiuniu.HEADER_SIZE);
				try {
					handCMD(dp);
				} catch (RuntimeException e) {
					Log.e(TAG, "handCMD", e);
				}
			}
		} catch (IOException e) {
			Log.d(TAG, "客户端断开..." + e);
		} finally {
			channel = null;
			if (sc != null) {
				try {
					sc.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static void readFully(SocketChannel sc, ByteBuffer buf) throws IOException {
		while (buf.hasRemaining()) {
			// A negative count means the peer closed the connection; partial reads simply loop.
			if (sc.read(buf) < 0)
				throw new IOException("closed");
		}
	}

	public void write(DataPacketNiuniu dp) {
		if (dp == null || isBroken)
			return;
		// The bytes are read later on the writer thread, so dp should not change after this call.
		final ByteBuffer out = ByteBuffer.wrap(dp.getBuffer(), 0, dp.getLength());
		writer.execute(new Runnable() {
			@Override
			public void run() {
				SocketChannel sc = channel;
				// With no live connection the packet is dropped, not kept for the next connection.
				if (sc == null)
					return;
				try {
					while (out.hasRemaining())
						sc.write(out);
				} catch (IOException e) {
					Log.d(TAG, "write: " + e);
				}
			}
		});
	}

	/**
	 * 关闭连接，不再重连
	 */
	public void close() {
		isBroken = true;
		// Writes already queued still run after shutdown; against the closed channel they fail and
		// are only logged.
		writer.shutdown();
		SocketChannel sc = channel;
		if (sc != null) {
			try {
				sc.close();
			} catch (IOException e) {
			}
		}
		if (readThread != null)
			readThread.interrupt();
	}

	protected abstract void handCMD(DataPacketNiuniu dp);

	protected abstract void onConnected() throws Exception;

	protected abstract void onDisconnected();
}
