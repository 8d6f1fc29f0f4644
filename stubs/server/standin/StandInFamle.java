// Stand-in for the game's servers: the banker game ("famle", 万人场) socket. Plain sockets on 127.0.0.1
// with the client's own DataPacketNiuniu framing: authenticates with the login token, runs rounds (a real
// shuffled deck of A-10, a banker and four doors of two cards each), takes bets and banker requests,
// settles coins in the store, keeps the history and answers the heartbeat.
package standin;

import com.tortator.net.socket.coder.DataPacketNiuniu;
import com.tortator.net.socket.coder.TypeConvert;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInFamle {
	// FamleCommand's values
	static final byte REQUEST = 0x10, RESPOND = 0x11, NOTIFY = 0x12;
	static final byte N_START = 0x03, N_GAME_OVER = 0x04, N_DEAL = 0x0A, N_BANKER = 0x0E, N_UPDATE = 0x0F,
			N_SEATS = 0x10, N_CONFIG = 0x11, N_HISTORY = 0x13;
	static final byte UP = 7, DOWN = 8, LOOK = 9, POUR = 10, HISTORY = 11;
	static final byte P_UID = 0x01, P_NAME = 0x03, P_ICON = 0x06, P_COINS = 0x09, P_GEMS = 0x0A,
			P_POUR_TIME = 0x64, P_TOP = 0x66, J_STATE = 0x6C, J_COUNT_DOWN = 0x6D, J_CHIP = 0x6E;

	// The room's rules (configuration of the stand-in).
	public static final String SYSTEM_BANKER = "system8888";
	public static final int SYSTEM_COINS = 100000000;
	public static final int[] CHIPS = { 100, 1000, 10000, 100000 };
	/** What one player may bet in one round. */
	public static final int TOP = 1000000;
	public static final int BANKER_MIN = 100000, QUEUE_MAX = 10, BANKER_ROUNDS = 5, HISTORY_MAX = 10;

	/** Phase lengths in ms (betting, cards shown before the result, pause after it); tests shorten them. */
	public volatile int betMs = 15000, showMs = 3000, restMs = 5000;

	private final Store store;
	private final ServerSocket server;
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private final Random random = new Random();
	private Thread rounds;
	private volatile boolean running = true;

	// The round, under the store's lock.
	/** 0 waiting, 1 betting, 2 cards shown. */
	private int state;
	private long phaseEnd;
	/** The banker's uid, 0 for the system banker. */
	private int banker;
	private boolean bankerLeaving;
	private int bankerRounds;
	private final List<Integer> queue = new ArrayList<Integer>();
	/** uid -> bets on doors 1..4 (index 0 unused). */
	private final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
	/** Cards of the banker and doors 1..4, two each. */
	private byte[] cards = new byte[10];
	/** Per round, the doors' results against the banker: 1 won, -1 lost, 2 draw. */
	private final List<byte[]> history = new ArrayList<byte[]>();

	private class Session {
		final Socket socket;
		final OutputStream out;
		volatile int uid, tokenId;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}
	}

	public StandInFamle(Store store) throws IOException {
		this.store = store;
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (running) {
				try {
					Session s = new Session(server.accept());
					sessions.add(s);
					Thread t = new Thread(() -> serve(s), "stand-in famle session");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "stand-in famle");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() {
		running = false;
		try {
			server.close();
		} catch (IOException e) {
		}
		dropAll();
		if (rounds != null)
			rounds.interrupt();
	}

	/** Closes every client connection, as a network fault would. */
	public void dropAll() {
		for (Session s : sessions)
			close(s);
	}

	/** The uid of the banker, 0 for the system banker. */
	public int banker() {
		synchronized (store) {
			return banker;
		}
	}

	public boolean queued(int uid) {
		synchronized (store) {
			return queue.contains(uid);
		}
	}

	/** The last round's results of doors 1..4 (1 won, -1 lost, 2 draw), null before the first. */
	public byte[] lastResult() {
		synchronized (store) {
			return history.isEmpty() ? null : history.get(history.size() - 1).clone();
		}
	}

	private void serve(Session s) {
		try {
			DataInputStream in = new DataInputStream(s.socket.getInputStream());
			byte[] head = new byte[DataPacketNiuniu.HEADER_SIZE];
			while (running) {
				in.readFully(head);
				int len = ((head[10] & 0xFF) << 8) | (head[11] & 0xFF);
				DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
				dp.setReadLength(head.length + len);
				System.arraycopy(head, 0, dp.getBuffer(), 0, head.length);
				in.readFully(dp.getBuffer(), head.length, len);
				synchronized (store) {
					handle(s, dp);
				}
			}
		} catch (IOException e) {
			// closed
		} finally {
			close(s);
		}
	}

	private void close(Session s) {
		sessions.remove(s);
		try {
			s.socket.close();
		} catch (IOException e) {
		}
	}

	private void handle(Session s, DataPacketNiuniu dp) {
		byte child = dp.getChild_msgType();
		byte cmd = dp.getCommand();
		int uid = new TypeConvert().byte2int(dp.getBuffer(), 2);
		dp.readBegin();
		if (dp.getMsgType() != REQUEST)
			return;
		if (child == 1) {
			dp.readByte(); // room type 16
			Store.Account a = store.auth(uid, dp.readString(32));
			if (a == null) {
				send(s, error(s, child, cmd, -1, "鉴权失败"));
				close(s);
				return;
			}
			DataPacketNiuniu r = packet(s, RESPOND, child, cmd);
			r.writeByte((byte) 1);
			if (cmd == 1) {
				s.uid = a.uid;
				s.tokenId = 1 + random.nextInt(Integer.MAX_VALUE - 1);
				putInt(r, s.tokenId);
				r.writeByte((byte) 1);
				player(r, a.uid, a.name, a.photo, a.coins, a.gems);
				send(s, r);
				enter(s);
			} else {
				send(s, r);
			}
			return;
		}
		if (s.uid == 0)
			return;
		Store.Account a = store.byUid(s.uid);
		int result = 1;
		switch (cmd) {
		case POUR:
			dp.readByte(); // payload length 2
			result = pour(a, dp.readByte(), dp.readByte());
			break;
		case UP:
			if (banker != a.uid && !queue.contains(a.uid)) {
				if (a.coins < BANKER_MIN)
					result = -10;
				else if (queue.size() >= QUEUE_MAX)
					result = -18;
				else
					queue.add(a.uid);
			}
			break;
		case DOWN:
			queue.remove((Integer) a.uid);
			if (banker == a.uid)
				bankerLeaving = true;
			break;
		case LOOK: {
			DataPacketNiuniu r = packet(s, RESPOND, child, cmd);
			r.writeByte((byte) 1);
			// the player banker, then the queue
			List<Integer> list = new ArrayList<Integer>();
			if (banker != 0)
				list.add(banker);
			list.addAll(queue);
			list = list.subList(0, Math.min(10, list.size()));
			r.writeByte((byte) list.size());
			for (int u : list)
				bankerProps(r, u);
			send(s, r);
			return;
		}
		case HISTORY:
			break;
		default:
			result = -1;
		}
		if (result < 0) {
			send(s, error(s, child, cmd, result, "errorCode:" + result));
			return;
		}
		DataPacketNiuniu r = packet(s, RESPOND, child, cmd);
		r.writeByte((byte) 1);
		send(s, r);
		if (cmd == POUR) {
			send(s, update(s, a.uid, a.coins, a.gems));
			for (Session o : sessions)
				if (o.uid != 0)
					send(o, seats(o));
		} else if (cmd == HISTORY) {
			DataPacketNiuniu h = packet(s, NOTIFY, (byte) 0, N_HISTORY);
			h.writeByte((byte) history.size());
			for (int door = 0; door < 4; door++)
				for (byte[] round : history)
					h.writeByte(round[door]);
			send(s, h);
		}
	}

	/** A bet of chip CHIPS[chipIndex] on door seat (1..4): 1 or an error code. */
	private int pour(Store.Account a, int chipIndex, int seat) {
		if (state != 1 || a.uid == banker || chipIndex < 0 || chipIndex >= CHIPS.length || seat < 1 || seat > 4)
			return -1;
		int chip = CHIPS[chipIndex];
		if (chip > a.coins)
			return -10;
		int[] mine = bets.computeIfAbsent(a.uid, k -> new int[5]);
		int all = 0;
		for (int[] b : bets.values())
			for (int v : b)
				all += v;
		if (sum(mine) + chip > TOP || banker != 0 && all + chip > store.byUid(banker).coins)
			return -17;
		a.coins -= chip;
		mine[seat] += chip;
		return 1;
	}

	/** Right after authentication: the room's configuration, the banker, the bets and the phase. */
	private void enter(Session s) {
		DataPacketNiuniu c = packet(s, NOTIFY, (byte) 0, N_CONFIG);
		c.writeByte((byte) 3);
		c.writeByte(J_CHIP);
		c.writeByte((byte) CHIPS.length);
		for (int chip : CHIPS)
			putInt(c, chip);
		c.writeByte(P_TOP);
		c.writeByte((byte) 4);
		putInt(c, TOP);
		c.writeByte(P_POUR_TIME);
		c.writeByte((byte) 1);
		c.writeByte((byte) (betMs / 1000));
		send(s, c);
		send(s, bankerData(s));
		send(s, seats(s));
		if (state == 1)
			send(s, start(s));
		if (rounds == null) {
			rounds = new Thread(this::run, "stand-in famle rounds");
			rounds.setDaemon(true);
			rounds.start();
		}
	}

	private void run() {
		try {
			while (running) {
				synchronized (store) {
					startRound();
				}
				Thread.sleep(betMs);
				synchronized (store) {
					deal();
				}
				Thread.sleep(showMs);
				synchronized (store) {
					settle();
				}
				Thread.sleep(restMs);
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}

	/** True while a session is authenticated as uid. */
	public boolean online(int uid) {
		for (Session s : sessions)
			if (s.uid == uid)
				return true;
		return false;
	}

	private void startRound() {
		if (banker != 0 && (bankerLeaving || bankerRounds >= BANKER_ROUNDS
				|| store.byUid(banker).coins < BANKER_MIN || !online(banker)))
			banker = 0;
		while (banker == 0 && !queue.isEmpty()) {
			int next = queue.remove(0);
			if (store.byUid(next).coins >= BANKER_MIN && online(next)) {
				banker = next;
				bankerRounds = 0;
				bankerLeaving = false;
			}
		}
		bets.clear();
		state = 1;
		phaseEnd = System.currentTimeMillis() + betMs;
		for (Session s : sessions) {
			if (s.uid == 0)
				continue;
			send(s, bankerData(s));
			send(s, start(s));
			send(s, seats(s));
		}
	}

	private void deal() {
		state = 2;
		List<Byte> deck = new ArrayList<Byte>();
		for (int suit : new int[] { 0x10, 0x20, 0x40, 0x80 })
			for (int rank : new int[] { 0x0E, 2, 3, 4, 5, 6, 7, 8, 9, 10 })
				deck.add((byte) (suit | rank));
		Collections.shuffle(deck, random);
		for (int i = 0; i < cards.length; i++)
			cards[i] = deck.get(i);
		for (Session s : sessions) {
			if (s.uid == 0)
				continue;
			DataPacketNiuniu d = packet(s, NOTIFY, (byte) 0, N_DEAL);
			for (byte card : cards)
				d.writeByte(card);
			send(s, d);
		}
	}

	/** A card's points: A 1, else its rank. */
	static int points(byte card) {
		int rank = card & 0x0F;
		return rank == 0x0E ? 1 : rank;
	}

	/** The hand's type as the client names it: 12..20 a pair of 2..10, else the points' last digit (0 ten points). */
	static int cardType(byte a, byte b) {
		if (points(a) == points(b) && points(a) >= 2)
			return 10 + points(a);
		return (points(a) + points(b)) % 10;
	}

	/** Pairs above points, higher above lower, ten points (0) lowest. */
	static int strength(int type) {
		return type >= 12 ? 100 + type : type;
	}

	private void settle() {
		state = 0;
		int[] types = new int[5];
		for (int h = 0; h < 5; h++)
			types[h] = cardType(cards[2 * h], cards[2 * h + 1]);
		byte[] results = new byte[4];
		for (int d = 0; d < 4; d++) {
			int door = strength(types[d + 1]), bank = strength(types[0]);
			results[d] = (byte) (door > bank ? 1 : door < bank ? -1 : 2);
		}
		history.add(results);
		if (history.size() > HISTORY_MAX)
			history.remove(0);

		// players: pay back 2x on a won door, 1x on a draw; the banker takes the rest
		Map<Integer, int[]> nets = new LinkedHashMap<Integer, int[]>();
		int bankerNet = 0;
		for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
			int[] b = e.getValue(), net = new int[5];
			int pay = 0;
			for (int d = 1; d <= 4; d++) {
				byte r = results[d - 1];
				net[d] = r == 1 ? b[d] : r == -1 ? -b[d] : 0;
				pay += r == 1 ? 2 * b[d] : r == 2 ? b[d] : 0;
				bankerNet -= net[d];
			}
			store.byUid(e.getKey()).coins += pay;
			nets.put(e.getKey(), net);
		}
		if (banker != 0)
			store.byUid(banker).coins += bankerNet;
		bankerRounds++;

		List<Object[]> ranking = new ArrayList<Object[]>();
		ranking.add(new Object[] { bankerName(), bankerNet });
		for (Map.Entry<Integer, int[]> e : nets.entrySet())
			ranking.add(new Object[] { store.byUid(e.getKey()).name, sum(e.getValue()) });
		ranking.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);

		for (Session s : sessions) {
			if (s.uid == 0)
				continue;
			Store.Account a = store.byUid(s.uid);
			int[] mine = bets.getOrDefault(s.uid, new int[5]), net = nets.getOrDefault(s.uid, new int[5]);
			DataPacketNiuniu g = packet(s, NOTIFY, (byte) 0, N_GAME_OVER);
			result(g, bankerName(), bankerNet);
			result(g, a.name, s.uid == banker ? bankerNet : sum(net));
			for (int d = 1; d <= 4; d++) {
				g.writeByte((byte) d);
				g.writeByte((byte) types[d]);
				g.writeByte(results[d - 1]);
				putInt(g, mine[d]);
				putInt(g, net[d]);
			}
			g.writeByte((byte) Math.min(10, ranking.size()));
			for (Object[] row : ranking.subList(0, Math.min(10, ranking.size())))
				result(g, (String) row[0], (Integer) row[1]);
			g.writeByte((byte) (restMs / 1000));
			send(s, g);
			send(s, update(s, a.uid, a.coins, a.gems));
			if (banker != 0 && banker != s.uid) {
				Store.Account b = store.byUid(banker);
				send(s, update(s, b.uid, b.coins, b.gems));
			}
		}
	}

	private String bankerName() {
		return banker == 0 ? SYSTEM_BANKER : store.byUid(banker).name;
	}

	private DataPacketNiuniu start(Session s) {
		DataPacketNiuniu p = packet(s, NOTIFY, (byte) 0, N_START);
		p.writeByte((byte) 2);
		p.writeByte(J_STATE);
		p.writeByte((byte) 1);
		p.writeByte(J_COUNT_DOWN);
		p.writeByte((byte) Math.max(0, (phaseEnd - System.currentTimeMillis() + 999) / 1000));
		return p;
	}

	private DataPacketNiuniu bankerData(Session s) {
		DataPacketNiuniu p = packet(s, NOTIFY, (byte) 0, N_BANKER);
		p.writeByte((byte) 0);
		p.writeByte((byte) 0);
		p.writeByte((byte) 0);
		bankerProps(p, banker);
		return p;
	}

	private void bankerProps(DataPacketNiuniu p, int uid) {
		if (uid == 0) {
			player(p, 0, SYSTEM_BANKER, "", SYSTEM_COINS, 0);
		} else {
			Store.Account b = store.byUid(uid);
			player(p, b.uid, b.name, b.photo, b.coins, b.gems);
		}
	}

	/** The doors' bets: all players', then the session's own. */
	private DataPacketNiuniu seats(Session s) {
		DataPacketNiuniu p = packet(s, NOTIFY, (byte) 0, N_SEATS);
		int[] all = new int[5];
		for (int[] b : bets.values())
			for (int d = 1; d <= 4; d++)
				all[d] += b[d];
		int[] mine = bets.getOrDefault(s.uid, new int[5]);
		for (int d = 1; d <= 4; d++)
			putInt(p, all[d]);
		for (int d = 1; d <= 4; d++)
			putInt(p, mine[d]);
		return p;
	}

	private DataPacketNiuniu update(Session s, int uid, int coins, int gems) {
		DataPacketNiuniu p = packet(s, NOTIFY, (byte) 0, N_UPDATE);
		p.writeByte((byte) 3);
		intProp(p, P_UID, uid);
		intProp(p, P_COINS, coins);
		intProp(p, P_GEMS, gems);
		return p;
	}

	private static int sum(int[] a) {
		int s = 0;
		for (int v : a)
			s += v;
		return s;
	}

	// Packets

	private static DataPacketNiuniu packet(Session s, byte type, byte child, byte cmd) {
		DataPacketNiuniu dp = DataPacketNiuniu.allocPacket();
		dp.writeBegin(type, child, s.uid, s.tokenId);
		dp.writeByte(cmd);
		return dp;
	}

	/** A failed request: the negative code, then a text. */
	private static DataPacketNiuniu error(Session s, byte child, byte cmd, int code, String text) {
		DataPacketNiuniu dp = packet(s, RESPOND, child, cmd);
		dp.writeByte((byte) code);
		for (byte b : text.getBytes(StandardCharsets.UTF_8))
			dp.writeByte(b);
		return dp;
	}

	static void putInt(DataPacketNiuniu dp, int v) {
		for (int shift = 24; shift >= 0; shift -= 8)
			dp.writeByte((byte) (v >> shift));
	}

	private static void intProp(DataPacketNiuniu dp, byte type, int v) {
		dp.writeByte(type);
		dp.writeByte((byte) 4);
		putInt(dp, v);
	}

	private static void stringProp(DataPacketNiuniu dp, byte type, String v) {
		byte[] b = v.getBytes(StandardCharsets.UTF_8);
		dp.writeByte(type);
		dp.writeByte((byte) b.length);
		for (byte x : b)
			dp.writeByte(x);
	}

	/** A player as a property list: uid, name, icon, coins, gems. */
	private static void player(DataPacketNiuniu dp, int uid, String name, String icon, int coins, int gems) {
		dp.writeByte((byte) 5);
		intProp(dp, P_UID, uid);
		stringProp(dp, P_NAME, name);
		stringProp(dp, P_ICON, icon);
		intProp(dp, P_COINS, coins);
		intProp(dp, P_GEMS, gems);
	}

	/** [name length][name][int win] */
	private static void result(DataPacketNiuniu dp, String name, int win) {
		byte[] b = name.getBytes(StandardCharsets.UTF_8);
		dp.writeByte((byte) b.length);
		for (byte x : b)
			dp.writeByte(x);
		putInt(dp, win);
	}

	private void send(Session s, DataPacketNiuniu dp) {
		dp.writeEnd();
		try {
			synchronized (s) {
				s.out.write(dp.getBuffer(), 0, dp.getLength());
				s.out.flush();
			}
		} catch (IOException e) {
			close(s);
		}
	}
}
