/*
 * Frames two JSON messages with DataPacket, then feeds them to MyDecoder as two reads, with the
 * second message cut four bytes in. Each frame the decoder emits is collected and passed to
 * MinaSocket.msgReceive, whose handCMD override records the command and the body text. The test
 * ends by feeding a frame whose length field is too large, followed by a valid frame, and checks
 * that the decoder skips the first and still emits the second.
 */
package com.tortator.net.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyDecoder;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A packet written and ciphered by DataPacket, split by MyDecoder and read back through MinaSocket. */
@RunWith(RobolectricTestRunner.class)
public class SocketFrameTest {

	/**
	 * Copies exactly getLength bytes before Recycle, so the returned array does not depend on the
	 * packet's buffer once it is recycled.
	 */
	private static byte[] frame(int cmd, String json) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		dp.writeStringContent(json);
		dp.writeEnd();
		byte[] out = new byte[dp.getLength()];
		System.arraycopy(dp.getBuffer(), 0, out, 0, out.length);
		dp.Recycle();
		return out;
	}

	@Test
	public void packetsSurviveCipherAndSplitting() throws Exception {
		// The non-ASCII nickname checks that multi-byte UTF-8 text comes through ciphering and
		// splitting unchanged.
		byte[] login = frame(1537, "{\"uid\":7,\"nm\":\"张三\"}");
		byte[] reply = frame(50694, "{\"online\":12}");
		assertEquals(33, login[0]);
		// Bytes 3 and 4 give the body length big-endian, and it equals the total less 5, so the
		// header is 5 bytes long.
		assertEquals(login.length - 5, ((login[3] & 0xFF) << 8) | (login[4] & 0xFF));
		// The first body byte is not the opening brace of the JSON, so the body is not stored as
		// plain text.
		assertNotEquals('{', login[5]);

		// both packets in one read, the second cut in two
		IoBuffer first = IoBuffer.allocate(login.length + 4);
		// The first read holds all of login plus only 4 of reply's 5 header bytes, so even reply's
		// length field is cut.
		first.put(login).put(reply, 0, 4).flip();
		IoBuffer rest = IoBuffer.wrap(reply, 4, reply.length - 4);
		final List<IoBuffer> split = new ArrayList<IoBuffer>();
		// Each frame the decoder emits is collected in order.
		AbstractProtocolDecoderOutput out = new AbstractProtocolDecoderOutput() {
			@Override
			public void write(Object message) {
				split.add((IoBuffer) message);
			}
		};
		ProtocolCodecSession session = new ProtocolCodecSession();
		// a stream transport, so that the decoder keeps a cut packet for the next read
		session.setTransportMetadata(new DefaultTransportMetadata("test", "stream", false, true,
				SocketAddress.class, IoSessionConfig.class, Object.class));
		// One decoder is used for every call, because a cut frame is only finished by a later call
		// with the same session.
		MyDecoder decoder = new MyDecoder();
		decoder.decode(session, first, out);
		decoder.decode(session, rest, out);
		// Two frames come out of the two reads: the whole login, then reply once its missing bytes
		// arrive.
		assertEquals(2, split.size());

		final List<String> read = new ArrayList<String>();
		MinaSocket socket = new MinaSocket("127.0.0.1", 1) {
			@Override
			protected void onConnected() {
			}

			@Override
			protected void onDisconnected() {
			}

			@Override
			protected void handCMD(DataPacket dp) {
				dp.readBegin();
				read.add(dp.getCmd() + " " + dp.readContentString());
			}
		};
		for (IoBuffer b : split) {
			// msgReceive takes each frame as the decoder emitted it, and the override's recorded
			// text shows the command and the deciphered body.
			socket.msgReceive(b);
		}
		assertEquals("1537 {\"uid\":7,\"nm\":\"张三\"}", read.get(0));
		assertEquals("50694 {\"online\":12}", read.get(1));

		// a frame that claims a body over 1024 bytes is dropped, and the next read is still decoded
		decoder.decode(session, IoBuffer.wrap(new byte[] { 33, 1, 1, 0x08, 0x00, 1, 2, 3 }), out);
		decoder.decode(session, IoBuffer.wrap(login), out);
		// The oversize frame added nothing, so the only new entry is the login frame that came
		// after it.
		assertEquals(3, split.size());
		socket.msgReceive(split.get(2));
		assertEquals("1537 {\"uid\":7,\"nm\":\"张三\"}", read.get(2));
	}
}
