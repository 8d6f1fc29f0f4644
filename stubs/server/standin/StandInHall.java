// Stand-in for the game's servers: the hall (IM) socket. A MINA acceptor on 127.0.0.1 with the
// client's own codec, reading and writing DataPackets exactly as MinaSocket and HallSockerPro do:
// login with offline messages, friends (add with a gift, delete), friend messages, broadcasts, pushes.
package standin;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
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
		DataPacket dp = read(message);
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
			// The same player logged in again: the earlier session is told (1553) and no longer served.
			for (Map.Entry<IoSession, Integer> e : online.entrySet())
				if (e.getValue() == a.uid && online.remove(e.getKey()) != null)
					send(e.getKey(), 1553, "{}");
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
		case 1545: // add friend {uid, giftid, vip, number, name} -> 50697 {result, dcoins}; the friend is told
			send(session, 50697, addFriend(online.get(session), req).toString());
			break;
		case 1546: // delete friend {fuid} -> 50698
			synchronized (store) {
				Store.Account me = store.byUid(online.getOrDefault(session, 0));
				Store.Account other = store.byUid(req.optInt("fuid"));
				if (me != null)
					me.friends.remove((Integer) req.optInt("fuid"));
				if (other != null && me != null)
					other.friends.remove((Integer) me.uid);
			}
			send(session, 50698, new JSONObject().put("result", 0).toString());
			break;
		case 1547: // friend message {uid, msg, type}: to the friend now, or at the friend's next login
			Integer from = online.get(session);
			if (from != null)
				relay(from, req.optInt("uid"), req.optString("msg"));
			break;
		case 1539: // broadcast {msg, token}: costs a horn (tool 4), then 1538 to every player in the hall
			synchronized (store) {
				Store.Account me = store.byUid(online.getOrDefault(session, 0));
				if (me == null || me.props.optInt("4") <= 0)
					break;
				me.props.put("4", me.props.optInt("4") - 1);
			}
			String broad = new JSONObject().put("msg", req.optString("msg")).put("type", 1).toString();
			for (IoSession s : online.keySet())
				send(s, 1538, broad);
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

	/** Adds a friend with a gift to them: the sender pays the gift, both list each other. */
	private JSONObject addFriend(Integer uid, JSONObject req) throws Exception {
		Store.Account me, other;
		int cost;
		synchronized (store) {
			me = store.byUid(uid == null ? 0 : uid);
			other = store.byUid(req.optInt("uid"));
			int gift = req.optInt("giftid"), number = req.optInt("number");
			// No gift (0, 0) when a friend request made in a room was accepted.
			if (me == null || other == null || other == me || (gift < 1 && number > 0) || gift >= Store.GIFT_PRICE.length || number < 0)
				return new JSONObject().put("result", 1);
			if (me.friends.contains(other.uid))
				return new JSONObject().put("result", 9);
			cost = Store.GIFT_PRICE[gift] * number;
			if (me.coins < cost)
				return new JSONObject().put("result", 8);
			me.coins -= cost;
			if (number > 0)
				other.gifts.put(String.valueOf(gift), other.gifts.optInt(String.valueOf(gift)) + number);
			me.friends.add(other.uid);
			other.friends.add(me.uid);
		}
		push(other.uid, 1547, new JSONObject().put("uid", 0).put("msg", me.name + "加您为好友，并送您礼物").toString());
		return new JSONObject().put("result", 0).put("dcoins", cost);
	}

	/** A friend message from one player to another: pushed (1547) when online, else kept for their login. */
	public void relay(int from, int to, String msg) throws Exception {
		String json = new JSONObject().put("uid", from).put("msg", msg).toString();
		if (!push(to, 1547, json)) {
			synchronized (store) {
				Store.Account a = store.byUid(to);
				if (a != null)
					a.offline.add(new JSONObject().put("uid", from).put("msg", msg)
							.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			}
		}
	}

	/** Sends a frame to every hall session of uid; false when the player is not in the hall. */
	public boolean push(int uid, int cmd, String json) {
		boolean sent = false;
		for (Map.Entry<IoSession, Integer> e : online.entrySet())
			if (e.getValue() == uid) {
				send(e.getKey(), cmd, json);
				sent = true;
			}
		return sent;
	}

	/** One frame as HallSockerPro writes them: header, JSON body, RC4 over the body. */
	static void send(IoSession session, int cmd, String json) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		dp.writeStringContent(json);
		dp.writeEnd();
		write(session, dp);
	}

	/** One frame read as MinaSocket.msgReceive does: copied, its command rebuilt from header bytes 1-2, deciphered. */
	static DataPacket read(Object message) {
		DataPacket dp = DataPacket.allocPacket();
		IoBuffer in = (IoBuffer) message;
		int len = in.remaining();
		in.get(dp.getBuffer(), 0, len);
		dp.setReadLength(len);
		byte child = dp.getBuffer()[1];
		dp.setCmd(dp.getBuffer()[2] == 1 ? 0x0600 | (child & 0xFF) : 0xC600 | (child & 0xFF));
		dp.readBegin();
		return dp;
	}

	/** Sends a finished packet and gives it back to the pool. */
	static void write(IoSession session, DataPacket dp) {
		IoBuffer buf = IoBuffer.allocate(dp.getLength());
		buf.put(dp.getBuffer(), 0, dp.getLength());
		buf.flip();
		dp.Recycle();
		session.write(buf);
	}
}
