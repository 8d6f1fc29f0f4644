// Stand-in for the game's servers: the room lottery's socket (site key 51, LotterySockerPro and
// LotteryReader). A MINA acceptor on 127.0.0.1 with the client's own codec. It runs rounds: betting
// time, then a draw of three cards from a shuffled deck whose kind names the winning area (1 AAA,
// 2 three of a kind, 3 straight flush, 4 flush, 5 straight, 6 pair, 7 none of these), payment of the
// bets it took into the store's accounts, and a history of the winning areas. The room socket
// (StandInRoom, 1601) takes a bet's coins before the client pours it here.
package standin;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInLottery extends IoHandlerAdapter implements Runnable {
	/** Coins of one bet unit (RoomLotteryPop: a bet of n needs n * 20000 coins, totals show two 万 a unit). */
	public static final int UNIT = 20000;
	/** What a unit on the winning area pays back, stake included, by area (as app_room_lottery shows). */
	public static final int[] ODDS = { 0, 500, 200, 200, 15, 25, 5 };
	/** Draws kept for the history chart. */
	private static final int HISTORY = 15;

	/** Phase lengths in ms (betting, the result before the next round); tests change them, taking effect at once. */
	public volatile long pourMs = 30000, restMs = 8000;
	/** The next draw's three cards (suit << 4 | rank, ace 14), when a test sets them; else random. */
	public volatile int[] nextCards;
	/** Winning areas of the last draws, oldest first. */
	public final List<Integer> history = new ArrayList<Integer>();

	private final Store store;
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private final Thread rounds = new Thread(this, "stand-in lottery rounds");
	private final Random random = new Random();
	/** Sessions in the lottery and their uid. Round state below is read and written under the store's lock. */
	private final Map<IoSession, Integer> players = new LinkedHashMap<IoSession, Integer>();
	/** This round's bets: uid -> units by area 1..6. */
	private final Map<Integer, int[]> bets = new LinkedHashMap<Integer, int[]>();
	/** What each player won in the last draw. */
	private final Map<Integer, Integer> won = new HashMap<Integer, Integer>();
	/** 0 betting, 1 drawn. */
	private int status;
	private long phaseStart;
	private int lastArea, lastBonus;
	private int[] cards;
	private volatile boolean running = true;

	public StandInLottery(StandInServer server) throws IOException {
		this.store = server.store;
		draw();
		status = 0;
		acceptor.setReuseAddress(true);
		acceptor.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new MyCodecFactory()));
		acceptor.setHandler(this);
		acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
		server.setSite(51, "127.0.0.1:" + ((InetSocketAddress) acceptor.getLocalAddress()).getPort());
		rounds.setDaemon(true);
		rounds.start();
	}

	public void stop() {
		running = false;
		rounds.interrupt();
		acceptor.unbind();
		acceptor.dispose();
	}

	/** The units uid has on each area 1..6 this round; for tests. */
	public int[] bets(int uid) {
		synchronized (store) {
			int[] b = bets.get(uid);
			return b == null ? new int[7] : b.clone();
		}
	}

	/** True while a session of uid is in the lottery. */
	public boolean inRoom(int uid) {
		synchronized (store) {
			return players.containsValue(uid);
		}
	}

	/** The round loop: betting, the draw, the result, again. */
	@Override
	public void run() {
		try {
			while (running) {
				synchronized (store) {
					status = 0;
					bets.clear();
					phaseStart = System.currentTimeMillis();
					for (Map.Entry<IoSession, Integer> p : players.entrySet())
						send(p.getKey(), 1541, message(p.getValue()).toString());
				}
				waitPhase(true);
				synchronized (store) {
					draw();
					phaseStart = System.currentTimeMillis();
					for (Map.Entry<IoSession, Integer> p : players.entrySet())
						send(p.getKey(), 1543, result(p.getValue()).toString());
				}
				waitPhase(false);
			}
		} catch (InterruptedException e) {
			// stopped
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void waitPhase(boolean pour) throws InterruptedException {
		while (System.currentTimeMillis() - phaseStart < (pour ? pourMs : restMs))
			Thread.sleep(50);
	}

	/** Three cards, the winning area by their kind, every bet on it paid into the store. */
	private void draw() {
		status = 1;
		int[] fixed = nextCards;
		nextCards = null;
		if (fixed != null) {
			cards = fixed.clone();
		} else {
			List<Integer> deck = new ArrayList<Integer>();
			for (int suit = 1; suit <= 4; suit++)
				for (int rank = 2; rank <= 14; rank++)
					deck.add(suit << 4 | rank);
			Collections.shuffle(deck, random);
			cards = new int[] { deck.get(0), deck.get(1), deck.get(2) };
		}
		int rank = StandInRoom.rank(cards);
		int kind = rank / 1_000_000;
		lastArea = kind == 5 ? (rank % 1_000_000 == 14 ? 1 : 2) : 7 - kind;
		history.add(lastArea);
		while (history.size() > HISTORY)
			history.remove(0);
		won.clear();
		int paid = 0;
		for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
			int win = lastArea <= 6 ? e.getValue()[lastArea] * UNIT * ODDS[lastArea] : 0;
			store.byUid(e.getKey()).coins += win;
			won.put(e.getKey(), win);
			paid += win;
		}
		lastBonus = paid / 10000;
	}

	/** Seconds left in the current phase. */
	private int countDown() {
		long left = (status == 0 ? pourMs : restMs) - (System.currentTimeMillis() - phaseStart);
		return (int) Math.max(0, (left + 999) / 1000);
	}

	/** The room message as LotteryParse.analyzeLotteryData reads it, for one player. */
	private JSONObject message(int uid) throws JSONException {
		int people = 0, units = 0;
		for (int[] b : bets.values()) {
			people++;
			for (int u : b)
				units += u;
		}
		JSONObject m = new JSONObject().put("now_status", status).put("pour_time", (int) (pourMs / 1000))
				.put("count_down", countDown()).put("last_area", lastArea).put("last_bouns", lastBonus)
				.put("now_peoples", people).put("now_moneys", units * UNIT / 10000)
				.put("win_coins", won.containsKey(uid) ? won.get(uid) : 0).put("down_list", downList(uid));
		if (status == 1)
			m.put("win_area", lastArea).put("cards", cardList());
		return m;
	}

	/** The draw as LotteryParse.analyzeGameResult reads it. */
	private JSONObject result(int uid) throws JSONException {
		return new JSONObject().put("win_area", lastArea).put("cards", cardList()).put("last_bouns", lastBonus)
				.put("win_coins", won.containsKey(uid) ? won.get(uid) : 0).put("down_list", downList(uid));
	}

	private JSONArray downList(int uid) {
		JSONArray d = new JSONArray();
		int[] b = bets.get(uid);
		for (int a = 1; a <= 6; a++)
			d.put(b == null ? 0 : b[a]);
		return d;
	}

	private JSONArray cardList() {
		return new JSONArray().put(cards[0]).put(cards[1]).put(cards[2]);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		DataPacket dp = StandInHall.read(message);
		int cmd = dp.getCmd();
		synchronized (store) {
			Integer uid = players.get(session);
			if (cmd != 1537 && uid == null) {
				dp.Recycle();
				session.closeNow();
				return;
			}
			switch (cmd) {
			case 1537: { // enter {uid, name, token} -> 50689 byte result, the room message
				JSONObject req = new JSONObject(dp.readContentString());
				Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
				if (a == null) {
					sendStatus(session, 50689, 1, "");
					session.closeOnFlush();
					break;
				}
				players.put(session, a.uid);
				sendStatus(session, 50689, 0, message(a.uid).toString());
				break;
			}
			case 1538: // the room message, no status
				send(session, 50690, message(uid).toString());
				break;
			case 1539: { // pour: byte area, byte units (their coins taken by the room) -> 50691 byte result, the room message
				int area = dp.readByte();
				int num = dp.readByte();
				int[] b = bets.get(uid);
				int total = 0;
				for (int a = 1; b != null && a <= 6; a++)
					total += b[a];
				// The client's caps (RoomLotteryPop.booleanToPour): under 99 units an area, 970 万 in all before the bet.
				boolean ok = status == 0 && area >= 1 && area <= 6 && num > 0 && (b == null ? 0 : b[area]) + num < 99
						&& total * 2 <= 970;
				if (ok) {
					if (b == null)
						bets.put(uid, b = new int[7]);
					b[area] += num;
				} else if (num > 0) {
					store.byUid(uid).coins += num * UNIT;
				}
				sendStatus(session, 50691, ok ? 0 : 1, message(uid).toString());
				if (ok)
					for (Map.Entry<IoSession, Integer> p : players.entrySet())
						if (p.getKey() != session)
							send(p.getKey(), 1542, message(p.getValue()).toString());
				break;
			}
			case 1569: { // history -> 50721 byte result, the winning areas oldest first
				JSONArray h = new JSONArray();
				for (int area : history)
					h.put(area);
				sendStatus(session, 50721, 0, h.toString());
				break;
			}
			case 1540: // exit: bets placed stay in the round and are paid
				players.remove(session);
				sendStatus(session, 50692, 0, null);
				break;
			default:
				System.out.println("== stand-in lottery: no handler for cmd " + cmd);
			}
		}
		dp.Recycle();
	}

	@Override
	public void sessionClosed(IoSession session) {
		synchronized (store) {
			players.remove(session);
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) {
		cause.printStackTrace();
		session.closeNow();
	}

	/** A frame with a JSON body and no status, as the hall's. */
	private static void send(IoSession session, int cmd, String json) {
		StandInHall.send(session, cmd, json);
	}

	/** A response: byte status, then the JSON as a string with its length (none when null). */
	private static void sendStatus(IoSession session, int cmd, int status, String json) {
		DataPacket dp = DataPacket.allocPacket();
		dp.writeBegin(cmd, (byte) 0);
		dp.writeByte((byte) status);
		if (json != null)
			dp.writeString(json);
		dp.writeEnd();
		StandInHall.write(session, dp);
	}
}
