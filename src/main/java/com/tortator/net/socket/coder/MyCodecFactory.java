/*
 * Provides a MINA codec whose encoder forwards each message object unchanged and whose decoder is
 * MyDecoder.
 */
package com.tortator.net.socket.coder;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 解码按包头长度分包({@link MyDecoder})；写出的已是完整包的 IoBuffer，编码器直接透传
 */
public class MyCodecFactory implements ProtocolCodecFactory {
	/**
	 * Has no state, so one instance is returned for every session.
	 */
	private final ProtocolEncoder encoder = new ProtocolEncoderAdapter() {
		@Override
		public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
			out.write(message);
		}
	};

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		// A new MyDecoder is made on each call, so decoders are never shared between sessions.
		return new MyDecoder();
	}
}
