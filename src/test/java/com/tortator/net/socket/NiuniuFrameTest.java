/*
 * Builds an authentication packet with DataPacketNiuniu and checks its 12-byte header byte by
 * byte: type, child type, a 4-byte uid, a 4-byte token id and a 2-byte body length, all
 * big-endian. A loopback server then reads the client's own packet header and sends the built
 * packet back in three cut pieces, followed by a second whole copy. The client's handCMD override
 * queues each packet it assembles, and the test reads the header fields and body back from the
 * first packet and checks that the second one also arrives intact.
 */
package com.tortator.net.socket;

import static org.junit.Assert.assertEquals;

import com.tortator.net.socket.coder.DataPacketNiuniu;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The famle packet: header written by DataPacketNiuniu, read back after NIOSocketNiuniu's framing. */
@RunWith(RobolectricTestRunner.class)
public class NiuniuFrameTest {
	/**
	 * 32 ASCII characters, so its UTF-8 form fills write32Byte exactly and readString(32) gives it
	 * back unchanged.
	 */
	private static final String TOKEN = "0123456789abcdef0123456789abcdef";

	/** An authentication packet as FamleSocketPro writes it. */
	private static DataPacketNiuniu auth(int uid, int tokenId) {
		// Body is one command byte, one length byte and 32 token bytes, 34 in all, behind the
		// 12-byte header, so getLength is 46.
		DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
		dp.writeBegin((byte) 0x10, (byte) 1, uid, tokenId);
		dp.writeByte((byte) 1);
		dp.writeByte((byte) 16);
		dp.write32Byte(TOKEN.getBytes(StandardCharsets.UTF_8));
		dp.writeEnd();
		return dp;
	}

	@Test
	public void headerAndBodyRoundTrip() throws Exception {
		DataPacketNiuniu sent = auth(10001, 0x01020304);
		byte[] b = sent.getBuffer();
		assertEquals(12 + 34, sent.getLength());
		assertEquals(0x10, b[0]);
		assertEquals(1, b[1]);
		// Rebuilds the uid from bytes 2 to 5, most significant first; masking with 0xFF stops a
		// negative byte from setting the higher bits.
		assertEquals(10001, ((b[2] & 0xFF) << 24) | ((b[3] & 0xFF) << 16) | ((b[4] & 0xFF) << 8) | (b[5] & 0xFF));
		assertEquals(0x01020304, ((b[6] & 0xFF) << 24) | ((b[7] & 0xFF) << 16) | ((b[8] & 0xFF) << 8) | (b[9] & 0xFF));
		assertEquals(34, ((b[10] & 0xFF) << 8) | (b[11] & 0xFF));

		// the server sends it back in three pieces; the client's socket puts the packet together
		final BlockingQueue<DataPacketNiuniu> got = new ArrayBlockingQueue<DataPacketNiuniu>(2);
		// Port 0 picks any free port and a backlog of 1 is enough for the single client; binding
		// to loopback keeps the test off the network.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// handCMD is overridden to pass each assembled packet to the test thread through the
			// queue, which holds the two expected packets.
			NIOSocketNiuniu client = new NIOSocketNiuniu("127.0.0.1", server.getLocalPort()) {
				@Override
				protected void handCMD(DataPacketNiuniu dp) {
					got.add(dp);
				}

				@Override
				protected void onConnected() {
					// The client writes its own packet as soon as it connects, which is why the
					// server reads a header before replying.
					write(auth(7, 0));
				}

				@Override
				protected void onDisconnected() {
				}
			};
			client.connect();
			// accept blocks until the client's connect has reached the server.
			try (Socket s = server.accept()) {
				byte[] head = new byte[12];
				new DataInputStream(s.getInputStream()).readFully(head);
				assertEquals(34, ((head[10] & 0xFF) << 8) | (head[11] & 0xFF));
				OutputStream out = s.getOutputStream();
				// The cuts at 5 and 25 end the first piece inside the uid and the second inside
				// the body; the 50 ms pauses make it likely that each piece arrives in a separate
				// read.
				out.write(b, 0, 5);
				out.flush();
				Thread.sleep(50);
				out.write(b, 5, 20);
				out.flush();
				Thread.sleep(50);
				out.write(b, 25, sent.getLength() - 25);
				// The second copy goes out in the same flush as the tail of the first, so one read
				// can hold the end of one packet and the whole of the next.
				out.write(b, 0, sent.getLength());
				out.flush();
				// poll gives null after five seconds, so a packet that never arrives fails on the
				// next line.
				DataPacketNiuniu dp = got.poll(5, TimeUnit.SECONDS);
				assertEquals(0x10, dp.getMsgType());
				assertEquals(1, dp.getChild_msgType());
				assertEquals(1, dp.getCommand());
				// 33 is the 34 body bytes less the command byte, which getCommand returns as 1.
				assertEquals(33, dp.getMsgLength());
				// After readBegin, reading starts after the command byte: first the length byte
				// 16, then the 32-byte token.
				dp.readBegin();
				assertEquals(16, dp.readByte());
				assertEquals(TOKEN, dp.readString(32));
				assertEquals(12 + 34, dp.getLength());
				// nothing is left over: the second packet starts where the first ends
				assertEquals(1, got.poll(5, TimeUnit.SECONDS).getCommand());
			} finally {
				// The finally block closes the client even when an assert throws.
				client.close();
			}
		}
	}
}
