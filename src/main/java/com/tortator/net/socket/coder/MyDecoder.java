/*
 * MINA cumulative decoder that splits the incoming byte stream into whole frames, each a 5-byte
 * header plus the body length stored at offset 3. Each complete frame is copied into its own
 * IoBuffer and written to the decoder output, and incomplete data is left buffered until more
 * arrives.
 */
package com.tortator.net.socket.coder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MyDecoder extends CumulativeProtocolDecoder {
	private static final String TAG = "MyDecoder";

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
			throws Exception {
		if (in.remaining() >= 5) {
			in.mark();
			final int limit = in.limit();
			final int remain = in.remaining();
			// Reads the length field at absolute offset position + 3 without moving position, so a
			// field of 12 means a 17-byte frame.
			final int body_len = in.getShort(limit - remain + 3) + 5;
			in.limit(limit);
			// A negative total or one above 1024 discards every buffered byte and waits for new
			// data.
			if (body_len < 0 || body_len > 1024) {
				in.position(limit);
				return false;
			}

			// With too few bytes it rewinds to the mark and returns false, so MINA keeps the bytes
			// and calls again when more arrive.
			if (in.remaining() < body_len) {
				in.reset();
				return false;
			} else {
				in.reset();
				byte[] packArr = new byte[body_len];
				in.limit(in.position() + body_len);
				in.get(packArr);
				in.limit(limit);
				IoBuffer packBuffer = IoBuffer.allocate(packArr.length);
				packBuffer.put(packArr);
				packBuffer.flip();
				out.write(packBuffer);
				packBuffer.free();
				// Returning true makes MINA call doDecode again for the next frame in the same
				// buffer.
				if (in.remaining() > 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}
}
