// Stand-in for the game's servers: starts the stand-in HTTP services and hall socket on 127.0.0.1
// in the test's own JVM, and gives tests the gateway address, the settings and the accounts.
package standin;

import com.miletro.zjh.net.http.HttpConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

public class StandInServer {
	/** Room types that /gw/addr_list names a socket for (GameConfig: normal, tool, dice, match, lottery, mp). */
	private static final String[] ROOMS = { "1", "2", "3", "4", "11", "12", "13", "21", "41", "42", "51", "61" };

	public final Store store = new Store();
	public StandInHttp http;
	/** The recharge services and the payment SDK's server. */
	public PayServices pay;
	public EconomyServices economy;
	private StandInHall hall;
	public StandInRoom room;
	public StandInDice dice;
	public StandInFamle famle;
	public StandInLottery lottery;

	/**
	 * Starts everything on free ports; the client's hall port setting (HttpConfig.IM_SOCKET_PORT) is
	 * pointed at the hall socket; rooms not served yet point at a closed port.
	 */
	public static StandInServer start() throws IOException {
		StandInServer s = new StandInServer();
		s.http = new StandInHttp(s.store);
		s.hall = new StandInHall(s.store, 0);
		s.pay = new PayServices(s.store, s.http);
		s.economy = new EconomyServices(s.store, s.http.services);
		HttpConfig.IM_SOCKET_PORT = s.hall.port();
		int closed;
		try (ServerSocket free = new ServerSocket(0)) {
			closed = free.getLocalPort();
		}
		for (String room : ROOMS)
			s.store.sites.put(room, "127.0.0.1:" + closed);
		// "31" is the private-room HTTP host (the client adds "http://").
		s.store.sites.put("31", "127.0.0.1:" + s.http.port());
		s.room = new StandInRoom(s);
		s.dice = new StandInDice(s);
		s.lottery = new StandInLottery(s);
		HallServices.register(s);
		RoomServices.register(s);
		s.setSite(61, "127.0.0.1:" + (s.famle = new StandInFamle(s.store)).port());
		return s;
	}

	public void stop() {
		room.stop();
		hall.stop();
		dice.stop();
		famle.stop();
		lottery.stop();
		http.stop();
	}

	/** The gateway address for the MAIN_ADDR preference, e.g. "http://127.0.0.1:PORT". */
	public String gatewayUrl() {
		return http.base;
	}

	/** What /service/download/check_update answers: newest version code and update type (1 forced). */
	public void setUpdate(int vercode, int updateType) {
		synchronized (store) {
			store.vercode = vercode;
			store.updateType = updateType;
		}
	}

	/** Points a room type at a socket, for room stand-ins. */
	public void setSite(int roomType, String ipPort) {
		synchronized (store) {
			store.sites.put(String.valueOf(roomType), ipPort);
		}
	}

	public List<Store.Account> accounts() {
		return store.accounts();
	}

	public Store.Account account(int uid) {
		return store.byUid(uid);
	}

	/** True while a hall socket session is logged in as uid. */
	public boolean hallOnline(int uid) {
		return hall.isOnline(uid);
	}

	/** Pushes a hall socket frame to the player; false when the player is not in the hall. */
	public boolean hallPush(int uid, int cmd, String json) {
		return hall.push(uid, cmd, json);
	}
}
