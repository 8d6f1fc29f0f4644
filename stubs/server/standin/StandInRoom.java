// Stand-in for the game's servers: the three-card room socket (ActGameLand's RoomSockerPro). A MINA
// acceptor on 127.0.0.1 with the client's own codec. It seats each player at a table of the asked
// room type with stand-in opponents who act, deals three cards each from a shuffled deck, keeps
// stake, turns, pot and balances (a player's coins are the account's), settles compares and the end
// of a hand by the usual three-card ranking, and answers in the fields and order RoomReaderPro reads.
// Besides the hand: chat, gifts, tools (rooms 11-13), friend requests, following a friend, private
// rooms (type 31, made over HTTP by RoomServices) and match rooms (41, 42).
package standin;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONObject;

public class StandInRoom extends IoHandlerAdapter {
	/** Room types served: the four levels and the tool rooms. */
	private static final int[] TYPES = { 1, 2, 3, 4, 11, 12, 13, 41, 42 };
	/** Per level: base stake bpour, raise cap tpour (ChipData values), ante multipy. */
	private static final int[][] STAKES = { { 10, 100, 10 }, { 100, 1000, 100 }, { 500, 5000, 500 }, { 1000, 10000, 1000 } };
	/** First round in which comparing is allowed. */
	public static final int COMPARE = 2;

	/** Stand-in opponents seated with a player at a new table. */
	public int bots = 2;
	/** Seconds a player has for a turn before being put out for time-out (1543). */
	public int wtimes = 15;
	/** How long a stand-in opponent thinks before acting. */
	public long botDelayMs = 800;
	/** Hands in a match (rooms 41, 42) and the match's entry fee, system stake a hand and prize. */
	public int matchHands = 3;
	public static final int MATCH_FEE = 20000, MATCH_STAKE = 10000, MATCH_PRIZE = 200000, MATCH_ACCU = 50;
	/** Length of a private room's hour, in ms (tests shorten it). */
	public long hourMs = 3600_000;
	/** The room socket's address, as the private-room list hands it out. */
	public final String addr;

	static class Player {
		int uid, sex, seat, vip;
		String name, photo = "";
		/** Null for a stand-in opponent and for a player whose connection dropped during a hand. */
		IoSession session;
		boolean bot;
		int botCoins;
		boolean ready, inHand, out, looked;
		int havepour;
		int[] cards;
		Table table;
		/** Tools in use this hand: no-compare (since round noCmpRound), double win. */
		boolean noCmp, cmp6;
		int noCmpRound;
		/** Net coins won in the match so far. */
		int matchWon;
	}

	static class Table {
		int type, rid;
		int[] cfg;
		Player[] seats = new Player[5];
		boolean playing;
		int banker = -1, turn = -1, round, stake, pot;
		int allInSeat = -1, allInMoney;
		ScheduledFuture<?> timer;
		/** Cards left after the deal, for the change-card tool. */
		List<Integer> deck;
		/** A private room's settings (Store.privateRooms), null for the others. */
		JSONObject priv;
		/** Hands played in the current match. */
		int matchHand;
	}

	private final Store store;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	/** Every table event runs on this one thread, in order. */
	private final ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor();
	/** Copy-on-write: RoomServices counts the players of private rooms from the HTTP thread. */
	private final List<Table> tables = new CopyOnWriteArrayList<Table>();
	private final Map<IoSession, Player> bySession = new ConcurrentHashMap<IoSession, Player>();
	private final Random random = new Random();
	private int nextRid = 1, nextBot = 1;

	public StandInRoom(StandInServer server) throws IOException {
		this.store = server.store;
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new MyCodecFactory()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
		int port = ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
		addr = "127.0.0.1:" + port;
		for (int type : TYPES)
			server.setSite(type, "127.0.0.1:" + port);
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose();
		loop.shutdownNow();
	}

	/** Drops the connection of player uid, as a network failure would. */
	public void drop(int uid) {
		for (Map.Entry<IoSession, Player> e : bySession.entrySet())
			if (e.getValue().uid == uid)
				e.getKey().closeNow();
	}

	/** The uids at the five seats of player uid's table (0: empty), null when uid sits nowhere; for tests. */
	public int[] tableUids(int uid) throws Exception {
		return loop.submit(() -> {
			Player p = find(uid);
			if (p == null)
				return null;
			int[] uids = new int[5];
			for (int i = 0; i < 5; i++)
				uids[i] = p.table.seats[i] == null ? 0 : p.table.seats[i].uid;
			return uids;
		}).get();
	}

	interface Task {
		void run() throws Exception;
	}

	private static Runnable safe(Task task) {
		return () -> {
			try {
				task.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		DataPacket dp = StandInHall.read(message);
		int cmd = dp.getCmd();
		if (cmd == 1601) { // a room-lottery bet: byte units, byte area
			byte nums = dp.readByte(), area = dp.readByte();
			dp.Recycle();
			loop.execute(safe(() -> lotteryPour(session, nums, area)));
			return;
		}
		// The body as the command carries it: JSON, one int, or bytes.
		String json = null;
		int value = 0;
		byte b1 = 0;
		if (cmd == 1537 || cmd == 1550 || cmd == 1593 || cmd == 1600)
			json = dp.readContentString();
		else if (cmd == 1566 || cmd == 1568)
			value = dp.readInt();
		else if (cmd == 1544 || cmd == 1547 || cmd == 1548)
			b1 = dp.readByte();
		else if (cmd == 1574) { // gift id, receiver's seat
			b1 = dp.readByte();
			value = dp.readByte();
		}
		dp.Recycle();
		final String body = json;
		final int money = value;
		final byte target = b1;
		loop.execute(safe(() -> handle(session, cmd, body, money, target)));
	}

	@Override
	public void sessionClosed(IoSession session) {
		loop.execute(safe(() -> {
			Player p = bySession.remove(session);
			if (p == null || p.session != session)
				return;
			p.session = null;
			// A player in a hand keeps the seat to come back to; the turn timer acts for them.
			if (!(p.table.playing && p.inHand && !p.out))
				leave(p);
		}));
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		session.closeNow();
	}

	private void handle(IoSession session, int cmd, String body, int money, byte target) throws Exception {
		if (cmd == 1537) {
			login(session, new JSONObject(body));
			return;
		}
		Player p = bySession.get(session);
		if (p == null)
			return;
		Table t = p.table;
		switch (cmd) {
		case 1539: // ready
			ready(t, p);
			break;
		case 1540: // leave
			bySession.remove(session);
			leave(p);
			break;
		case 1542: // change table
			leave(p);
			seat(session, p.uid, p.name, p.sex, t, 0, null);
			break;
		case 1541: // look
			look(t, p);
			break;
		case 1567: // follow
			if (isTurn(t, p))
				chip(t, p, t.stake * (p.looked ? 2 : 1));
			break;
		case 1566: // raise to money (already doubled for a looked player)
			if (isTurn(t, p)) {
				int stake = money / (p.looked ? 2 : 1);
				if (stake > t.stake && stake <= t.cfg[4] && money <= coins(p))
					t.stake = stake;
				chip(t, p, t.stake * (p.looked ? 2 : 1));
			}
			break;
		case 1544: // compare with seat target (1-based), not one under no-compare
			if (isTurn(t, p) && target >= 1 && target <= 5 && active(t.seats[target - 1]) && target - 1 != p.seat
					&& !t.seats[target - 1].noCmp)
				compare(t, p, t.seats[target - 1]);
			break;
		case 1590: // all-in
			if (isTurn(t, p) && activeCount(t) == 2)
				allIn(t, p);
			break;
		case 1546: // give up
			if (t.playing && active(p))
				giveUp(t, p);
			break;
		case 1568: // coins changed elsewhere (shop, chest ...): everyone sees the stored balance
			broadcast(t, 1568, intBytes(coins(p)), new byte[] { (byte) (p.seat + 1) });
			break;
		case 1550: // chat
			chat(t, p, new JSONArray(body));
			break;
		case 1574: // gift, already paid over HTTP
			gift(t, p, target, money);
			break;
		case 1547: // tool 1: change a card
			toolChange(t, p, target);
			break;
		case 1548: // tool 2: kick (target 1-based)
			toolKick(t, p, target);
			break;
		case 1572: // tool 3: no-compare
			toolNoCmp(t, p);
			break;
		case 1571: // tool 5: double
			toolCmp6(t, p);
			break;
		case 1593: // friend request to uid
			friendRequest(t, p, new JSONObject(body));
			break;
		case 1600: // answer to a friend request from uid
			friendAnswer(p, new JSONObject(body));
			break;
		default:
			System.out.println("== stand-in room: no handler for cmd " + cmd);
		}
	}

	// ---- seating ----

	private Player find(int uid) {
		for (Table t : tables)
			for (Player p : t.seats)
				if (p != null && !p.bot && p.uid == uid)
					return p;
		return null;
	}

	private void login(IoSession session, JSONObject req) throws Exception {
		Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
		if (a == null) {
			send(session, 50689, new JSONObject().put("result", 1).put("msg", "登录已失效，请重新登录").toString());
			return;
		}
		Player p = find(a.uid);
		if (p != null) {
			// Back at the same seat: after a dropped connection, or from a second connection, which
			// puts the first one out (1551).
			if (p.session != null && p.session != session) {
				bySession.remove(p.session);
				send(p.session, 1551);
				p.session.closeOnFlush();
			}
			p.session = session;
			bySession.put(session, p);
			send(session, 50689, loginJson(p.table, p).toString());
			return;
		}
		String name;
		int sex, coins;
		synchronized (store) {
			name = a.name;
			sex = a.sex;
			coins = a.coins;
		}
		int type = req.optInt("pg", 1);
		Table at = null;
		if (type == 31) {
			at = privateTable(req.optInt("rid"));
			String refuse = at == null ? "房间已解散" : free(at) < 0 ? "房间已满" : coins < at.priv.optInt("carry") ? "您的金币不足该房间的入场额" : null;
			if (refuse != null) {
				send(session, 50689, new JSONObject().put("result", 1).put("msg", refuse).toString());
				return;
			}
		} else if (req.optInt("fuid") > 0) {
			// Following a friend: to the friend's table when it is of this type and has room.
			Player f = find(req.optInt("fuid"));
			if (f != null && f.table.type == type && free(f.table) >= 0)
				at = f.table;
		}
		seat(session, a.uid, name, sex, null, type, at);
	}

	/** Seats a player at table at, else at a table of the type (not the one to avoid) with a free seat, or at a new one. */
	private void seat(IoSession session, int uid, String name, int sex, Table avoid, int type, Table at) throws Exception {
		if (avoid != null)
			type = avoid.type;
		Table t = at;
		for (Table x : tables)
			if (t == null && x != avoid && x.type == type && x.priv == null && free(x) >= 0)
				t = x;
		if (t == null) {
			t = newTable(type);
			// Stand-in opponents take seats 1, 3, 4 ..., so the player does not always sit first.
			int[] order = { 0, 2, 3, 4 };
			for (int i = 0; i < bots && i < order.length; i++)
				t.seats[order[i]] = bot(t, order[i]);
		}
		Player p = new Player();
		p.uid = uid;
		p.name = name;
		p.sex = sex;
		synchronized (store) {
			p.vip = store.byUid(uid).vip;
		}
		p.session = session;
		p.table = t;
		p.seat = free(t);
		t.seats[p.seat] = p;
		bySession.put(session, p);
		send(session, 50689, loginJson(t, p).toString());
		JSONObject in = new JSONObject().put("tran", 0).put(String.valueOf(p.seat + 1), enterArray(p));
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1538, in.toString());
	}

	private Table newTable(int type) {
		Table t = new Table();
		t.type = type;
		t.rid = nextRid++;
		int[] s = STAKES[Math.max(0, Math.min(3, (type > 10 ? type - 11 : type - 1)))];
		// pinfo: compare, fold, wtimes, bpour, tpour, limit, wheel, rtimes, multipy
		t.cfg = new int[] { COMPARE, 0, wtimes, s[0], s[1], 0, 20, 0, s[2] };
		t.stake = s[0];
		tables.add(t);
		return t;
	}

	private Player bot(Table t, int seat) {
		Player b = new Player();
		b.bot = true;
		b.uid = 90000 + nextBot;
		b.name = "路人" + nextBot++;
		b.sex = random.nextInt(2);
		b.seat = seat;
		b.table = t;
		b.botCoins = t.cfg[8] * (500 + random.nextInt(1500));
		return b;
	}

	private static int free(Table t) {
		for (int i = 0; i < 5; i++)
			if (t.seats[i] == null)
				return i;
		return -1;
	}

	private void leave(Player p) throws Exception {
		Table t = p.table;
		if (t.seats[p.seat] != p)
			return;
		if (t.playing && active(p))
			giveUp(t, p);
		t.seats[p.seat] = null;
		broadcast(t, 1540, new byte[] { (byte) (p.seat + 1) });
		boolean people = false;
		for (Player o : t.seats)
			people |= o != null && !o.bot;
		if (!people) {
			if (t.timer != null)
				t.timer.cancel(false);
			tables.remove(t);
		}
	}

	private JSONObject loginJson(Table t, Player self) throws Exception {
		JSONObject players = new JSONObject();
		for (int i = 0; i < 5; i++) {
			Player p = t.seats[i];
			// name, uid, level, balance, photo, vip, ready, look, giveup, havepour, sex, tran
			players.put(String.valueOf(i + 1), p == null ? (Object) (-1)
					: new JSONArray().put(p.name).put(p.uid).put(1).put(coins(p)).put(p.photo).put(p.vip)
							.put(p.ready ? 1 : 0).put(p.looked ? 1 : 0).put(p.inHand && p.out ? 1 : 0)
							.put(p.inHand ? p.havepour : 0).put(p.sex).put(0));
		}
		JSONArray pinfo = new JSONArray();
		for (int v : t.cfg)
			pinfo.put(v);
		return new JSONObject().put("result", 0).put("msg", "").put("status", t.playing ? t.turn + 1 : 0)
				.put("seat", self.seat + 1).put("round", t.playing ? t.round : 1).put("tran", 0)
				.put("cur_all_in", t.allInSeat + 1).put("all_in", 1).put("wlook", 0).put("suprtime", secondsLeft(t))
				.put("cur_chip", t.stake).put("pg", t.type).put("fee", t.type == 41 ? MATCH_FEE : 0).put("rid", t.rid).put("pinfo", pinfo)
				.put("players", players);
	}

	/** A newcomer as 1538 carries it: name, uid, level, balance, photo, vip, ready, look, giveup, sex, tran, havepour. */
	private JSONArray enterArray(Player p) throws Exception {
		return new JSONArray().put(p.name).put(p.uid).put(1).put(coins(p)).put(p.photo).put(p.vip).put(p.ready ? 1 : 0)
				.put(0).put(0).put(p.sex).put(0).put(0);
	}

	// ---- coins ----

	private int coins(Player p) {
		if (p.bot)
			return p.botCoins;
		synchronized (store) {
			return store.byUid(p.uid).coins;
		}
	}

	private void addCoins(Player p, int delta) {
		if (p.bot) {
			p.botCoins += delta;
			return;
		}
		synchronized (store) {
			store.byUid(p.uid).coins += delta;
		}
	}

	/** Money from a player into the pot. */
	private void pour(Table t, Player p, int money) {
		addCoins(p, -money);
		p.havepour += money;
		t.pot += money;
	}

	// ---- the hand ----

	private void ready(Table t, Player p) {
		if (t.playing || coins(p) < t.cfg[8])
			return;
		p.ready = true;
		broadcast(t, 1539, new byte[] { (byte) (p.seat + 1) });
		for (Player o : t.seats)
			if (o != null && o.bot && !o.ready) {
				o.ready = true;
				broadcast(t, 1539, new byte[] { (byte) (o.seat + 1) });
			}
		int ready = 0;
		for (Player o : t.seats) {
			if (o != null && !o.ready)
				return;
			if (o != null)
				ready++;
		}
		if (ready >= 2)
			deal(t);
	}

	private void deal(Table t) {
		List<Integer> deck = new ArrayList<Integer>();
		for (int suit = 1; suit <= 4; suit++)
			for (int rank = 2; rank <= 14; rank++)
				deck.add(suit << 4 | rank);
		Collections.shuffle(deck, random);
		t.deck = deck;
		// The banker moves on one seat each hand.
		int banker = t.banker;
		do
			banker = (banker + 1) % 5;
		while (t.seats[banker] == null);
		t.banker = banker;
		t.playing = true;
		t.pot = 0;
		t.round = 1;
		t.stake = t.cfg[3];
		t.allInSeat = -1;
		byte[] order = new byte[5];
		int n = 0;
		for (int k = 0; k < 5; k++) {
			Player p = t.seats[(banker + k) % 5];
			if (p == null)
				continue;
			p.inHand = true;
			p.out = false;
			p.looked = false;
			p.ready = false;
			p.havepour = 0;
			p.noCmp = p.cmp6 = false;
			p.cards = new int[] { deck.remove(0), deck.remove(0), deck.remove(0) };
			pour(t, p, t.cfg[8]);
			order[n++] = (byte) (p.seat + 1);
		}
		broadcast(t, 1552, order);
		matchHand(t);
		// The seat after the banker acts first (the client works it out the same way); the turn is
		// named (1565) once the deal animation (0.45 s a player, plus 1 s) is over.
		t.turn = next(t, banker);
		t.timer = loop.schedule(safe(() -> {
			broadcast(t, 1565, new byte[] { (byte) (t.turn + 1) });
			startTurn(t, 0);
		}), (long) ((0.45 * n + 1) * 1000), TimeUnit.MILLISECONDS);
	}

	private boolean isTurn(Table t, Player p) {
		return t.playing && t.turn == p.seat && active(p);
	}

	private static boolean active(Player p) {
		return p != null && p.inHand && !p.out;
	}

	private static int activeCount(Table t) {
		int n = 0;
		for (Player p : t.seats)
			if (active(p))
				n++;
		return n;
	}

	/** The next seat still in the hand after seat s, clockwise. */
	private static int next(Table t, int s) {
		for (int k = 1; k <= 5; k++)
			if (active(t.seats[(s + k) % 5]))
				return (s + k) % 5;
		return -1;
	}

	/** Hands the turn on from seat s; a round is over when the turn passes the seat after the banker. */
	private int passTurn(Table t, int s) {
		int n = next(t, s);
		for (int k = s + 1;; k++) {
			if (k % 5 == (t.banker + 1) % 5)
				t.round++;
			if (k % 5 == n)
				break;
		}
		t.turn = n;
		return n;
	}

	private void startTurn(Table t, long extraMs) {
		if (t.timer != null)
			t.timer.cancel(false);
		final Player p = t.seats[t.turn];
		final int round = t.round;
		noCmpOver(t, p);
		if (p.bot) {
			t.timer = loop.schedule(safe(() -> botAct(t, p)), extraMs + botDelayMs, TimeUnit.MILLISECONDS);
		} else {
			// Out of time: the player gives up and is put out of the room.
			t.timer = loop.schedule(safe(() -> {
				if (!isTurn(t, p) || t.round != round)
					return;
				broadcast(t, 1543, new byte[] { (byte) (p.seat + 1) });
				if (p.session != null)
					bySession.remove(p.session);
				leave(p);
			}), extraMs + t.cfg[2] * 1000L + 1000, TimeUnit.MILLISECONDS);
		}
	}

	private void chip(Table t, Player p, int money) {
		money = Math.min(money, coins(p));
		pour(t, p, money);
		int n = passTurn(t, p.seat);
		broadcast(t, 1566, new byte[] { (byte) (p.seat + 1) }, intBytes(money), new byte[] { (byte) (n + 1), (byte) t.round });
		startTurn(t, 0);
	}

	private void look(Table t, Player p) {
		if (!p.inHand || p.cards == null)
			return;
		if (p.session != null)
			send(p.session, 50693, new byte[] { 0, (byte) p.cards[0], (byte) p.cards[1], (byte) p.cards[2] });
		if (p.looked)
			return;
		p.looked = true;
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1541, new byte[] { (byte) (p.seat + 1) });
	}

	/** The challenger pays a follow; a tie goes against the challenger. */
	private void compare(Table t, Player p, Player other) throws Exception {
		int money = Math.min(t.stake * (p.looked ? 2 : 1), coins(p));
		pour(t, p, money);
		Player winner = rank(p.cards) > rank(other.cards) ? p : other;
		(winner == p ? other : p).out = true;
		if (activeCount(t) == 1) {
			broadcast(t, 1544, new byte[] { (byte) (p.seat + 1), (byte) (other.seat + 1), (byte) (winner.seat + 1) },
					intBytes(money), new byte[] { 0 });
			gameOver(t, winner);
			return;
		}
		int n = passTurn(t, p.seat);
		broadcast(t, 1544, new byte[] { (byte) (p.seat + 1), (byte) (other.seat + 1), (byte) (winner.seat + 1) },
				intBytes(money), new byte[] { (byte) (n + 1) });
		// The client hands the turn on when its compare animation (about 2.5 s) is over.
		startTurn(t, 2500);
	}

	/**
	 * All-in between the last two: the first puts in what the poorer of the two has, the other may
	 * match it (and the better hand takes the pot) or give up.
	 */
	private void allIn(Table t, Player p) throws Exception {
		if (t.allInSeat < 0) {
			int other = next(t, p.seat);
			int money = Math.min(coins(p), coins(t.seats[other]));
			t.allInSeat = p.seat;
			t.allInMoney = money;
			pour(t, p, money);
			int n = passTurn(t, p.seat);
			broadcast(t, 1590, new byte[] { (byte) (p.seat + 1) }, intBytes(money), new byte[] { (byte) (n + 1), (byte) t.round });
			startTurn(t, 0);
		} else {
			Player first = t.seats[t.allInSeat];
			int money = Math.min(t.allInMoney, coins(p));
			pour(t, p, money);
			broadcast(t, 1590, new byte[] { (byte) (p.seat + 1) }, intBytes(money), new byte[] { 0, (byte) t.round });
			Player winner = rank(p.cards) > rank(first.cards) ? p : first;
			(winner == p ? first : p).out = true;
			gameOver(t, winner);
		}
	}

	private void giveUp(Table t, Player p) throws Exception {
		p.out = true;
		broadcast(t, 1546, new byte[] { (byte) (p.seat + 1) });
		if (activeCount(t) == 1) {
			gameOver(t, t.seats[next(t, p.seat)]);
		} else if (t.turn == p.seat) {
			int n = passTurn(t, p.seat);
			broadcast(t, 1565, new byte[] { (byte) (n + 1) });
			startTurn(t, 0);
		}
	}

	/** The winner takes the pot; every seat in the hand is listed with its cards and balance. */
	private void gameOver(Table t, Player winner) throws Exception {
		if (t.timer != null)
			t.timer.cancel(false);
		toolsAtGameOver(t, winner);
		addCoins(winner, t.pot);
		JSONObject over = new JSONObject().put("over", 1).put("type", 1).put("wseat", winner.seat + 1).put("accu", 0)
				.put("propid", 0).put("happy", 0);
		for (Player p : t.seats)
			if (p != null && p.inHand)
				over.put(String.valueOf(p.seat + 1), new JSONArray().put(p == winner ? t.pot - p.havepour : -p.havepour)
						.put(p == winner ? 1 : 0).put(new JSONArray().put(p.cards[0]).put(p.cards[1]).put(p.cards[2]))
						.put(coins(p)));
		broadcast(t, 1549, over.toString());
		matchOver(t, winner);
		t.playing = false;
		t.turn = -1;
		t.allInSeat = -1;
		t.pot = 0;
		for (Player p : t.seats)
			if (p != null) {
				p.inHand = false;
				p.out = false;
				p.looked = false;
				p.havepour = 0;
			}
		// Players whose connection dropped, and opponents out of coins, leave; new opponents come.
		int people = 0;
		for (Player p : t.seats)
			if (p != null && ((!p.bot && p.session == null) || (p.bot && p.botCoins < t.cfg[8])))
				leave(p);
			else if (p != null)
				people++;
		for (; people < bots + 1 && tables.contains(t) && free(t) >= 0; people++) {
			Player b = bot(t, free(t));
			t.seats[b.seat] = b;
			broadcast(t, 1538, new JSONObject().put("tran", 0).put(String.valueOf(b.seat + 1), enterArray(b)).toString());
		}
	}

	/** A stand-in opponent: looks from round 2, follows, compares from round 4, answers an all-in with a pair or better. */
	private void botAct(Table t, Player p) throws Exception {
		if (!isTurn(t, p))
			return;
		if (t.allInSeat >= 0) {
			if (rank(p.cards) >= 2_000_000)
				allIn(t, p);
			else
				giveUp(t, p);
			return;
		}
		if (!p.looked && t.round >= 2)
			look(t, p);
		int pay = t.stake * (p.looked ? 2 : 1);
		if (coins(p) < pay) {
			giveUp(t, p);
		} else if (t.round >= Math.max(COMPARE, 4)) {
			List<Player> others = new ArrayList<Player>();
			for (Player o : t.seats)
				if (active(o) && o != p && !o.noCmp)
					others.add(o);
			if (others.isEmpty())
				chip(t, p, pay);
			else
				compare(t, p, others.get(random.nextInt(others.size())));
		} else {
			chip(t, p, pay);
		}
	}

	/**
	 * The usual three-card order: three of a kind > straight flush > flush > straight (A-2-3 the
	 * lowest) > pair > high card; within a kind by ranks.
	 */
	static int rank(int[] cards) {
		int[] r = new int[3];
		for (int i = 0; i < 3; i++)
			r[i] = cards[i] & 0x0F;
		Arrays.sort(r);
		boolean flush = (cards[0] >> 4) == (cards[1] >> 4) && (cards[1] >> 4) == (cards[2] >> 4);
		boolean straight = (r[0] + 1 == r[1] && r[1] + 1 == r[2]) || (r[0] == 2 && r[1] == 3 && r[2] == 14);
		int high = straight && r[2] == 14 && r[0] == 2 ? 3 : r[2];
		int kind;
		int order;
		if (r[0] == r[2]) {
			kind = 5;
			order = r[0];
		} else if (straight && flush) {
			kind = 4;
			order = high;
		} else if (flush) {
			kind = 3;
			order = r[2] * 225 + r[1] * 15 + r[0];
		} else if (straight) {
			kind = 2;
			order = high;
		} else if (r[0] == r[1] || r[1] == r[2]) {
			kind = 1;
			order = r[1] * 15 + (r[0] == r[1] ? r[2] : r[0]);
		} else {
			kind = 0;
			order = r[2] * 225 + r[1] * 15 + r[0];
		}
		return kind * 1_000_000 + order;
	}

	// ---- the room lottery ----

	/**
	 * 1601: the bet's coins (units of StandInLottery.UNIT) leave the player's balance -> 50753 byte
	 * result, units, area, and the table sees the new balance (1568); the client then pours the bet
	 * on the lottery socket.
	 */
	private void lotteryPour(IoSession session, byte nums, byte area) {
		Player p = bySession.get(session);
		if (p == null)
			return;
		int cost = nums * StandInLottery.UNIT;
		boolean ok = nums > 0 && area >= 1 && area <= 6 && coins(p) >= cost;
		if (ok)
			addCoins(p, -cost);
		send(session, 50753, new byte[] { (byte) (ok ? 0 : 1), nums, area });
		if (ok)
			broadcast(p.table, 1568, intBytes(coins(p)), new byte[] { (byte) (p.seat + 1) });
	}

	// ---- room extras: chat, gifts, tools, friends, private and match rooms ----

	private void chat(Table t, Player p, JSONArray msg) throws Exception {
		String out = new JSONArray().put(msg.optInt(0)).put(msg.optString(1)).put(p.seat + 1).toString();
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1550, out);
	}

	/** The gift was paid over HTTP (/add_gifts); everyone sees it fly from the sender to the seat. */
	private void gift(Table t, Player p, int gid, int seat) {
		if (gid >= 1 && gid <= 5 && seat >= 1 && seat <= 5 && t.seats[seat - 1] != null)
			broadcast(t, 1574, new byte[] { (byte) gid, (byte) (p.seat + 1), (byte) seat });
	}

	private static boolean toolRoom(Table t) {
		return t.type >= 11 && t.type <= 13;
	}

	/** Takes one of the player's tools; false when none is left. */
	private boolean useTool(Player p, int tool) throws Exception {
		if (p.bot)
			return false;
		synchronized (store) {
			JSONObject props = store.byUid(p.uid).props;
			if (props.optInt(String.valueOf(tool)) <= 0)
				return false;
			props.put(String.valueOf(tool), props.optInt(String.valueOf(tool)) - 1);
			return true;
		}
	}

	/** Tool 1 on the player's turn, cards looked: the card is swapped for one from the deck. */
	private void toolChange(Table t, Player p, int card) throws Exception {
		int i = -1;
		if (p.cards != null)
			for (int k = 0; k < 3; k++)
				if (p.cards[k] == card)
					i = k;
		if (!toolRoom(t) || !isTurn(t, p) || !p.looked || i < 0 || t.deck.isEmpty() || !useTool(p, 1)) {
			send(p.session, 50699, new byte[] { 1, 0 });
			return;
		}
		p.cards[i] = t.deck.remove(0);
		send(p.session, 50699, new byte[] { 0, (byte) p.cards[i] });
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1547, new byte[] { (byte) card, (byte) (p.seat + 1) });
	}

	/** Tool 2: a higher VIP puts out a player who is not in a running hand. */
	private void toolKick(Table t, Player p, int seat) throws Exception {
		Player o = seat >= 1 && seat <= 5 ? t.seats[seat - 1] : null;
		if (!toolRoom(t) || o == null || o == p || p.vip <= o.vip || (t.playing && active(o)) || !useTool(p, 2)) {
			send(p.session, 50700, new byte[] { 1 });
			return;
		}
		send(p.session, 50700, new byte[] { 0 });
		broadcast(t, 1548, new byte[] { (byte) (p.seat + 1), (byte) seat });
		if (o.session != null)
			bySession.remove(o.session);
		leave(o);
	}

	/** Tool 3 on the player's turn: nobody may compare with the player until the turn comes round again. */
	private void toolNoCmp(Table t, Player p) throws Exception {
		if (!toolRoom(t) || !isTurn(t, p) || p.noCmp || !useTool(p, 3)) {
			send(p.session, 50724, new byte[] { 1 });
			return;
		}
		p.noCmp = true;
		p.noCmpRound = t.round;
		send(p.session, 50724, new byte[] { 0 });
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1572, new byte[] { (byte) (p.seat + 1) });
	}

	/** A no-compare ends when its owner's turn comes in a later round (1592). */
	private void noCmpOver(Table t, Player p) {
		if (p.noCmp && t.round > p.noCmpRound) {
			p.noCmp = false;
			broadcast(t, 1592, new byte[] { (byte) (p.seat + 1) });
		}
	}

	/** Tool 5 on the player's turn: should the player win the hand, the others pay their stake again. */
	private void toolCmp6(Table t, Player p) throws Exception {
		if (!toolRoom(t) || !isTurn(t, p) || p.cmp6 || !useTool(p, 5)) {
			send(p.session, 50723, new byte[] { 1 });
			return;
		}
		p.cmp6 = true;
		send(p.session, 50723, new byte[] { 0 });
		for (Player o : t.seats)
			if (o != null && o != p && o.session != null)
				send(o.session, 1571, new byte[] { (byte) (p.seat + 1) });
	}

	/** Before the pot goes to the winner: the double tool, then a private room's owner takes the cut. */
	private void toolsAtGameOver(Table t, Player winner) {
		if (winner.cmp6)
			for (Player o : t.seats)
				if (o != null && o != winner && o.inHand)
					pour(t, o, Math.min(o.havepour, coins(o)));
		if (t.priv != null) {
			int cut = t.pot * t.priv.optInt("expense") / 100;
			t.pot -= cut;
			synchronized (store) {
				Store.Account owner = store.byUid(t.priv.optInt("uid"));
				if (owner != null)
					owner.rent += cut;
			}
		}
	}

	/** A friend request to a player at the table; stand-in opponents refuse. */
	private void friendRequest(Table t, Player p, JSONObject req) throws Exception {
		for (Player o : t.seats)
			if (o != null && o != p && o.uid == req.optInt("uid")) {
				if (o.bot)
					send(p.session, 1600, new JSONObject().put("uid", o.uid).put("guid", o.uid).put("name", o.name)
							.put("status", 0).toString());
				else if (o.session != null)
					send(o.session, 1593, new JSONObject().put("uid", p.uid).put("name", p.name).toString());
			}
	}

	/** The answer goes back to the player who asked (accepted: status 1). */
	private void friendAnswer(Player p, JSONObject req) throws Exception {
		Player asker = find(req.optInt("uid"));
		if (asker != null && asker.session != null)
			send(asker.session, 1600, new JSONObject().put("uid", p.uid).put("guid", p.uid).put("name", p.name)
					.put("status", req.optInt("status")).toString());
	}

	/** The table of private room rid, set up from its settings with stand-in opponents; null when there is no such room. */
	private Table privateTable(int rid) throws Exception {
		for (Table t : tables)
			if (t.priv != null && t.rid == rid)
				return t;
		JSONObject priv;
		synchronized (store) {
			priv = store.privateRooms.get(rid);
		}
		if (priv == null)
			return null;
		Table t = newTable(31);
		t.rid = rid;
		t.priv = priv;
		// pinfo: compare, fold, wtimes, bpour, tpour, limit, wheel, rtimes, multipy
		t.cfg = new int[] { priv.optInt("comt"), 0, wtimes, priv.optInt("bpour"), priv.optInt("tpour"), 0, 20, 0,
				priv.optInt("bpour") };
		t.stake = t.cfg[3];
		int[] order = { 0, 2, 3, 4 };
		for (int i = 0; i < bots && i < order.length; i++)
			t.seats[order[i]] = bot(t, order[i]);
		return t;
	}

	/** Players seated in private room rid, for the room list. */
	int privateNumber(int rid) {
		int n = 0;
		for (Table t : tables)
			if (t.priv != null && t.rid == rid)
				for (Player p : t.seats)
					if (p != null)
						n++;
		return n;
	}

	private int secondsLeft(Table t) {
		return t.priv == null ? 0 : (int) Math.max(0, (t.priv.optLong("until") - System.currentTimeMillis()) / 1000);
	}

	/** Private room rid ends in ms: its table is dissolved (1587), stakes of a running hand go back. */
	public void expire(int rid, long ms) {
		loop.schedule(safe(() -> {
			synchronized (store) {
				store.privateRooms.remove(rid);
			}
			for (Table t : tables)
				if (t.priv != null && t.rid == rid) {
					if (t.timer != null)
						t.timer.cancel(false);
					broadcast(t, 1587);
					for (Player p : t.seats)
						if (p != null) {
							if (t.playing && p.inHand)
								addCoins(p, p.havepour);
							if (p.session != null)
								bySession.remove(p.session);
						}
					tables.remove(t);
				}
		}), ms, TimeUnit.MILLISECONDS);
	}

	/** A match hand starts: the fee on the first, and the system's stake into the pot (1570). */
	private void matchHand(Table t) {
		if (t.type != 41 && t.type != 42)
			return;
		t.matchHand++;
		for (Player p : t.seats)
			if (p != null && t.matchHand == 1) {
				p.matchWon = 0;
				if (t.type == 41 && !p.bot)
					addCoins(p, -Math.min(MATCH_FEE, coins(p)));
			}
		t.pot += MATCH_STAKE;
		broadcast(t, 1570, intBytes(MATCH_STAKE), new byte[] { (byte) t.matchHand });
	}

	/** After a match hand: the tally, and after the last hand the champion's prize (1569). */
	private void matchOver(Table t, Player winner) throws Exception {
		if (t.type != 41 && t.type != 42)
			return;
		for (Player p : t.seats)
			if (p != null && p.inHand)
				p.matchWon += p == winner ? t.pot - p.havepour : -p.havepour;
		if (t.matchHand < matchHands)
			return;
		t.matchHand = 0;
		Player champion = winner;
		for (Player p : t.seats)
			if (p != null && p.matchWon > champion.matchWon)
				champion = p;
		String msg;
		if (t.type == 41) {
			addCoins(champion, MATCH_PRIZE);
			msg = "恭喜您获得比赛冠军，奖励" + MATCH_PRIZE + "金币";
		} else {
			if (!champion.bot)
				synchronized (store) {
					store.byUid(champion.uid).accu += MATCH_ACCU;
				}
			msg = "恭喜您获得大奖赛冠军，奖励" + MATCH_ACCU + "积分";
		}
		broadcast(t, 1569, new JSONObject().put("seat", champion.seat + 1).put("balance", coins(champion))
				.put("win_accus", t.type == 42 ? MATCH_ACCU : 0).put("gem", 0).put("msg", msg).toString());
	}

	// ---- packets ----

	private static byte[] intBytes(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	private void broadcast(Table t, int cmd, byte[]... parts) {
		for (Player p : t.seats)
			if (p != null && p.session != null)
				send(p.session, cmd, parts);
	}

	private void broadcast(Table t, int cmd, String json) {
		for (Player p : t.seats)
			if (p != null && p.session != null)
				send(p.session, cmd, json);
	}

	private static void send(IoSession session, int cmd, byte[]... parts) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		for (byte[] part : parts)
			for (byte b : part)
				dp.writeByte(b);
		dp.writeEnd();
		StandInHall.write(session, dp);
	}

	/** A frame with a JSON body and no status, as the hall's. */
	private static void send(IoSession session, int cmd, String json) {
		StandInHall.send(session, cmd, json);
	}
}
