// Stand-in for the game's servers: the hall (IM) socket. A MINA acceptor on 127.0.0.1 with the
// client's own codec, reading and writing DataPackets exactly as MinaSocket and HallSockerPro do.
package standin;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONObject;

public class StandInHall extends IoHandlerAdapter {
	private final Store store;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	/** Logged-in sessions and their uid. */
	private final Map<IoSession, Integer> online = new ConcurrentHashMap<IoSession, Integer>();

	public StandInHall(Store store, int port) throws IOException {
		this.store = store;
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new MyCodecFactory()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
	}

	public int port() {
		return ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
	}

	public boolean isOnline(int uid) {
		return online.containsValue(uid);
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose();
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		// As MinaSocket.msgReceive: copy the frame, rebuild the command from header bytes 1-2, decipher.
		DataPacket dp = DataPacket.allocPacket();
		IoBuffer in = (IoBuffer) message;
		int len = in.remaining();
		in.get(dp.getBuffer(), 0, len);
		dp.setReadLength(len);
		byte child = dp.getBuffer()[1];
		dp.setCmd(dp.getBuffer()[2] == 1 ? 0x0600 | (child & 0xFF) : 0xC600 | (child & 0xFF));
		dp.readBegin();
		int cmd = dp.getCmd();
		String body = dp.readContentString();
		dp.Recycle();
		JSONObject req = body.startsWith("{") ? new JSONObject(body) : new JSONObject();

		switch (cmd) {
		case 1537: // login {brandid, uid, token, nm} -> 50689 offline messages
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null) {
				session.closeNow();
				return;
			}
			online.put(session, a.uid);
			// Frames over 1024 bytes are dropped by the client's decoder: split the list.
			JSONArray part = new JSONArray();
			synchronized (store) {
				for (JSONObject m : a.offline) {
					if (part.length() > 0 && (part + m.toString()).getBytes(StandardCharsets.UTF_8).length > 1000) {
						send(session, 50689, part.toString());
						part = new JSONArray();
					}
					part.put(m);
				}
				a.offline.clear();
			}
			send(session, 50689, part.toString());
			break;
		case 1542: // getOnline -> 50694
			send(session, 50694, new JSONObject().put("online", online.size()).toString());
			break;
		case 1550: // updateLocal {addr, pg}: where the player is, no answer
			Integer uid = online.get(session);
			if (uid != null) {
				synchronized (store) {
					store.byUid(uid).addr = req.optString("addr");
					store.byUid(uid).pg = req.optInt("pg");
				}
			}
			break;
		case 1555: // exit
			session.closeNow();
			break;
		default:
			System.out.println("== stand-in hall: no handler for cmd " + cmd + " " + body);
		}
	}

	@Override
	public void sessionClosed(IoSession session) {
		online.remove(session);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
		session.closeNow();
	}

	/** One frame as HallSockerPro writes them: header, JSON body, RC4 over the body. */
	private static void send(IoSession session, int cmd, String json) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		dp.writeStringContent(json);
		dp.writeEnd();
		IoBuffer buf = IoBuffer.allocate(dp.getLength());
		buf.put(dp.getBuffer(), 0, dp.getLength());
		buf.flip();
		dp.Recycle();
		session.write(buf);
	}
}
