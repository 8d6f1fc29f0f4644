// Stand-in for the game's servers: the dice room socket (room type 21). A MINA acceptor on 127.0.0.1
// with the client's own codec, in the packets DiceSockerPro and DiceReader read and write. It runs
// rounds (betting, a real roll of two dice, settlement of every bet with the odds below) over the
// coins of the store's accounts.
package standin;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInDice extends IoHandlerAdapter implements Runnable {
	/**
	 * The bet areas as the client numbers them (DiceActivity.playPour): name on the result list, net
	 * odds in tenths (the stand-in's own, near the chances of two dice). 1-5 and 8-11 are the sums 3
	 * to 11, 12 small (2-6) and 13 big (7-12) as the client labels a roll, 14-19 a pair of one to six,
	 * 20 "双尾" the two tail sums, 2 or 12, that no point area covers.
	 */
	static final String[] NAME = new String[21];
	static final int[] ODDS = new int[21];
	static {
		int[] sums = { 0, 3, 4, 5, 6, 7, 0, 0, 8, 9, 10, 11 };
		int[] sumOdds = { 0, 160, 100, 70, 50, 40, 0, 0, 50, 70, 100, 160 };
		for (int a = 1; a <= 11; a++) {
			if (sums[a] > 0) {
				NAME[a] = sums[a] + "点";
				ODDS[a] = sumOdds[a];
			}
		}
		NAME[12] = "小";
		ODDS[12] = 13;
		NAME[13] = "大";
		ODDS[13] = 6;
		String[] pairs = { "一", "二", "三", "四", "五", "六" };
		for (int n = 1; n <= 6; n++) {
			NAME[13 + n] = "双" + pairs[n - 1];
			ODDS[13 + n] = 300;
		}
		NAME[20] = "双尾";
		ODDS[20] = 160;
	}

	/** Phase lengths in ms (betting, dice shown before the result, result before the next round); tests shorten them. */
	public volatile long betMs = 20000, shakeMs = 4000, restMs = 5000;
	/** A player's bet cap in one round (the client's "当前封顶"). */
	public volatile int top = 1000000;
	/** The next roll, when a test sets one; else the dice are random. */
	public volatile int[] nextRoll;
	/** Keep-alive packets (1545) received. */
	public volatile int heartbeats;
	/** The last draws, newest first, at most 3, each {d1, d2}. */
	public final List<int[]> history = new ArrayList<int[]>();

	private final Store store;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private final Thread rounds = new Thread(this, "stand-in dice rounds");
	private final Random random = new Random();
	/** Sessions in the room and their uid. Round state below is read and written under the store's lock. */
	private final Map<IoSession, Integer> players = new LinkedHashMap<IoSession, Integer>();
	/** This round's bets: uid -> coins by area. */
	private final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
	/** 1 betting, 2 dice shown, 3 result shown. */
	private int status;
	private int d1, d2;
	private volatile boolean running = true;

	public StandInDice(StandInServer server) throws IOException {
		this.store = server.store;
		for (int i = 0; i < 3; i++)
			history.add(new int[] { 1 + random.nextInt(6), 1 + random.nextInt(6) });
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new MyCodecFactory()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
		server.setSite(21, "127.0.0.1:" + ((InetSocketAddress) acceptor.getLocalAddress()).getPort());
		rounds.setDaemon(true);
		rounds.start();
	}

	public void stop() {
		running = false;
		rounds.interrupt();
		acceptor.unbind();
		acceptor.dispose();
	}

	/** Drops every connection, as a network break would. */
	public void dropAll() {
		synchronized (store) {
			for (IoSession s : new ArrayList<IoSession>(players.keySet()))
				s.closeNow();
		}
	}

	/** True while a session of uid is in the room. */
	public boolean inRoom(int uid) {
		synchronized (store) {
			return players.containsValue(uid);
		}
	}

	/** The round loop: betting, the roll, the result, again. */
	@Override
	public void run() {
		try {
			while (running) {
				synchronized (store) {
					status = 1;
					bets.clear();
					sendAll(1541, null);
					sendTotals();
				}
				waitPhase(true);
				synchronized (store) {
					roll();
				}
				waitPhase(false);
				synchronized (store) {
					settle();
				}
				long end = System.currentTimeMillis() + restMs;
				while (System.currentTimeMillis() < end)
					Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sleeps through the betting or the shaking phase, taking a length a test changes at once. */
	private void waitPhase(boolean betting) throws InterruptedException {
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < (betting ? betMs : shakeMs))
			Thread.sleep(50);
	}

	/** 1543: betting stops, the dice are thrown: int number, int total, byte d1, byte d2, int allcoins. */
	private void roll() {
		status = 2;
		int[] fixed = nextRoll;
		nextRoll = null;
		d1 = fixed != null ? fixed[0] : 1 + random.nextInt(6);
		d2 = fixed != null ? fixed[1] : 1 + random.nextInt(6);
		for (IoSession s : players.keySet()) {
			DataPacket dp = DataPacket.allocPacket();
			dp.writeBegin(1543, (byte) 0);
			dp.writeInt(players.size());
			dp.writeInt(bets.size());
			dp.writeByte((byte) d1);
			dp.writeByte((byte) d2);
			dp.writeInt(allCoins());
			dp.writeEnd();
			write(s, dp);
		}
	}

	private static boolean wins(int area, int d1, int d2) {
		int sum = d1 + d2;
		if (area <= 11)
			return NAME[area].equals(sum + "点");
		if (area == 12)
			return sum <= 6;
		if (area == 13)
			return sum > 6;
		if (area <= 19)
			return d1 == d2 && d1 == area - 13;
		return sum == 2 || sum == 12;
	}

	/** 1544: every bet is paid (stake and winnings) or lost; each player gets the lines of his own bets. */
	private void settle() throws JSONException {
		status = 3;
		history.add(0, new int[] { d1, d2 });
		while (history.size() > 3)
			history.remove(3);
		Map<Integer, Integer> paid = new LinkedHashMap<Integer, Integer>();
		Map<Integer, JSONArray> lines = new LinkedHashMap<Integer, JSONArray>();
		for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
			int win = 0;
			JSONArray rows = new JSONArray();
			for (int area = 1; area <= 20; area++) {
				int down = e.getValue()[area];
				if (down == 0)
					continue;
				int pay = wins(area, d1, d2) ? down + (int) ((long) down * ODDS[area] / 10) : 0;
				win += pay;
				String odds = "1:" + ODDS[area] / 10 + (ODDS[area] % 10 != 0 ? "." + ODDS[area] % 10 : "");
				rows.put(new JSONArray().put(NAME[area]).put(odds).put(down).put(pay));
			}
			Store.Account a = store.byUid(e.getKey());
			a.coins += win;
			paid.put(e.getKey(), win);
			lines.put(e.getKey(), rows);
		}
		List<Map.Entry<Integer, Integer>> best = new ArrayList<Map.Entry<Integer, Integer>>(paid.entrySet());
		best.sort((x, y) -> y.getValue() - x.getValue());
		JSONArray userlist = new JSONArray();
		for (int i = 0; i < best.size() && i < 10; i++)
			userlist.put(new JSONArray().put(store.byUid(best.get(i).getKey()).name).put("").put(best.get(i).getValue()));
		for (Map.Entry<IoSession, Integer> p : players.entrySet()) {
			Integer uid = p.getValue();
			JSONObject res = new JSONObject().put("all_coins", allCoins()).put("res", new JSONArray().put(d1).put(d2))
					.put("userlist", new JSONArray(userlist.toString()))
					.put("wincoins", paid.containsKey(uid) ? paid.get(uid) : 0)
					.put("resultlist", lines.containsKey(uid) ? lines.get(uid) : new JSONArray())
					.put("balance", store.byUid(uid).coins);
			// Frames over 1024 bytes are dropped by the client's decoder: fewer top players then.
			JSONArray top = res.getJSONArray("userlist");
			while (res.toString().getBytes(StandardCharsets.UTF_8).length > 1000 && top.length() > 0)
				top.remove(top.length() - 1);
			send(p.getKey(), 1544, res.toString());
		}
		bets.clear();
	}

	private int allCoins() {
		int all = 0;
		for (int[] b : bets.values())
			for (int c : b)
				all += c;
		return all;
	}

	private int mine(int uid) {
		int sum = 0;
		if (bets.containsKey(uid))
			for (int c : bets.get(uid))
				sum += c;
		return sum;
	}

	/** 1542 to everyone in the room: players, bettors, all coins, area totals in thousands, one's own bets. */
	private void sendTotals() throws JSONException {
		JSONObject area = new JSONObject();
		for (int a = 1; a <= 20; a++) {
			int sum = 0;
			for (int[] b : bets.values())
				sum += b[a];
			if (sum > 0)
				area.put(String.valueOf(a), sum / 1000);
		}
		for (Map.Entry<IoSession, Integer> p : players.entrySet()) {
			JSONObject uArea = new JSONObject();
			int[] own = bets.get(p.getValue());
			for (int a = 1; own != null && a <= 20; a++)
				if (own[a] > 0)
					uArea.put(String.valueOf(a), own[a]);
			send(p.getKey(), 1542, new JSONObject().put("number", players.size()).put("total", bets.size())
					.put("allcoins", allCoins()).put("area", area).put("u_area", uArea).toString());
		}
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
		synchronized (store) {
			Integer uid = players.get(session);
			if (cmd != 1537 && uid == null) {
				dp.Recycle();
				session.closeNow();
				return;
			}
			switch (cmd) {
			case 1537: { // enter {uid, name, token} -> 50689 the room, then the totals
				JSONObject req = new JSONObject(dp.readContentString());
				Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
				if (a == null) {
					session.closeNow();
					break;
				}
				players.put(session, a.uid);
				JSONArray h = new JSONArray();
				for (int[] d : history)
					h.put(new JSONArray().put(d[0]).put(d[1]));
				send(session, 50689, new JSONObject().put("result", 0).put("msg", "").put("gems", a.gems)
						.put("coins", a.coins).put("status", status).put("allcoins", allCoins())
						.put("number", players.size()).put("total", bets.size()).put("history", h)
						.put("pour_list", new JSONArray()).put("top", top).put("havepour", mine(a.uid)).toString());
				sendTotals();
				break;
			}
			case 1538: { // bet: int chip, byte area -> 50690 byte result
				int chip = dp.readInt();
				int area = dp.readByte();
				Store.Account a = store.byUid(uid);
				boolean ok = status == 1 && area >= 1 && area <= 20 && NAME[area] != null && chip > 0
						&& chip <= a.coins && mine(uid) <= top;
				if (ok) {
					a.coins -= chip;
					if (!bets.containsKey(uid))
						bets.put(uid, new int[21]);
					bets.get(uid)[area] += chip;
				}
				DataPacket r = DataPacket.allocPacket();
				r.writeBegin(50690, (byte) 0);
				r.writeByte((byte) (ok ? 0 : 1));
				r.writeEnd();
				write(session, r);
				if (ok)
					sendTotals();
				break;
			}
			case 1539: { // clear one's bets -> 50691 byte result [, int coins]
				boolean ok = status == 1;
				Store.Account a = store.byUid(uid);
				if (ok) {
					a.coins += mine(uid);
					bets.remove(uid);
				}
				DataPacket r = DataPacket.allocPacket();
				r.writeBegin(50691, (byte) 0);
				r.writeByte((byte) (ok ? 0 : 1));
				if (ok)
					r.writeInt(a.coins);
				r.writeEnd();
				write(session, r);
				if (ok)
					sendTotals();
				break;
			}
			case 1540: // exit: bets placed stay in the round and are settled
				players.remove(session);
				sendTotals();
				break;
			case 1545: // keep-alive, no answer
				heartbeats++;
				break;
			case 1568: // coin change (int delta) made by another service: the store holds it already
				break;
			default:
				System.out.println("== stand-in dice: no handler for cmd " + cmd);
			}
		}
		dp.Recycle();
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		synchronized (store) {
			if (players.remove(session) != null)
				sendTotals();
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
		session.closeNow();
	}

	private void sendAll(int cmd, String json) {
		for (IoSession s : players.keySet())
			send(s, cmd, json);
	}

	/** One frame as DiceSockerPro writes them: header, body (JSON or none), RC4 over the body. */
	private static void send(IoSession session, int cmd, String json) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		if (json != null)
			dp.writeStringContent(json);
		dp.writeEnd();
		write(session, dp);
	}

	private static void write(IoSession session, DataPacket dp) {
		IoBuffer buf = IoBuffer.allocate(dp.getLength());
		buf.put(dp.getBuffer(), 0, dp.getLength());
		buf.flip();
		dp.Recycle();
		session.write(buf);
	}
}
