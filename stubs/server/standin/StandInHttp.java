// Stand-in for the game's servers: the HTTP services (gateway, login, wallet, shop, web) on one
// JDK HttpServer at 127.0.0.1, told apart by path. Bodies both ways go through the client's
// RC4Socket.RC4Base over the whole array, as HttpSender.post does; the APK download, the files in the
// store (pages, pictures) and the paths in `plain` (HttpSender.noRc4Post) are plain.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tortator.net.socket.coder.RC4Socket;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInHttp implements HttpHandler {
	private final Store store;
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	/** One HTTP service: the reply (a JSON object or array) to a request's JSON body, under the store's lock. */
	public interface Service {
		Object answer(JSONObject req) throws Exception;
	}

	/** Services of the other parts of the program (hall, shop, rooms ...), by path. */
	public final Map<String, Service> services = new ConcurrentHashMap<String, Service>();
	/** Paths the client posts with HttpSender.noRc4Post: request and reply are not ciphered. */
	public final Set<String> plain = ConcurrentHashMap.newKeySet();
	/** "http://127.0.0.1:PORT": every service address handed out by /gw/check. */
	public final String base;

	public StandInHttp(Store store) throws IOException {
		this.store = store;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.setExecutor(pool);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Serves a path (and the paths under it) with its own handler: for services whose bodies are not JSON. */
	public void serve(String path, HttpHandler handler) {
		server.createContext(path, handler);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		try {
			if (path.equals(store.apkPath)) {
				send(ex, 200, store.apk);
				return;
			}
			byte[] file;
			synchronized (store) {
				file = store.files.get(path);
			}
			if (file != null) {
				String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
				ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream"
						: type.startsWith("text") ? type + "; charset=utf-8" : type);
				send(ex, 200, file);
				return;
			}
			boolean rc4 = !plain.contains(path);
			if (rc4)
				RC4Socket.RC4Base(body, 0, body.length);
			String text = new String(body, StandardCharsets.UTF_8).trim();
			JSONObject req = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
			Object res;
			synchronized (store) {
				res = answer(path, req);
			}
			if (res == null) {
				System.out.println("== stand-in: no service for " + path + " " + text);
				send(ex, 404, new byte[0]);
				return;
			}
			byte[] out = res.toString().getBytes(StandardCharsets.UTF_8);
			if (rc4)
				RC4Socket.RC4Base(out, 0, out.length);
			send(ex, 200, out);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, new byte[0]);
		}
	}

	private static void send(HttpExchange ex, int code, byte[] out) throws IOException {
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static JSONObject result(int result, String msg) throws Exception {
		return new JSONObject().put("result", result).put("msg", msg);
	}

	/** The reply for one request, or null when the path is not served. Runs under the store's lock. */
	private Object answer(String path, JSONObject req) throws Exception {
		Store.Account a;
		switch (path) {
		case "/gw/check":
			return new JSONObject().put("result", 0).put("version", store.addrVersion).put("login", base)
					.put("task", base).put("wallet", base).put("shop", base).put("web", base).put("im", "127.0.0.1");
		case "/gw/addr_list":
			return new JSONObject(store.sites);
		case "/service/download/check_update":
			return new JSONObject().put("result", 0).put("vercode", store.vercode).put("update_type", store.updateType)
					.put("apk_url", base + store.apkPath).put("apk_md5", Store.md5(store.apk))
					.put("content", store.updateContent);
		case "/quick_register":
			a = store.create(null, store.randomDigits(6), true, req.optString("nickname", ""));
			return result(0, "").put("account", a.account).put("password", a.password);
		case "/register":
			if (store.byAccount(req.optString("account")) != null)
				return result(6, "该账号已被注册");
			a = store.create(req.optString("account"), Store.md5(req.optString("password")), false,
					req.optString("account"));
			a.question = req.optInt("request");
			a.answer = req.optString("answer");
			return result(0, "注册成功");
		case "/password/retrieve":
			a = store.byAccount(req.optString("account"));
			if (a == null)
				return result(6, "账号不存在");
			if (a.question == 0)
				return result(6, "该账号未设置密保");
			if (a.question != req.optInt("request"))
				return result(6, "密保问题不正确").put("requestid", a.question);
			if (!a.answer.equals(req.optString("answer")))
				return result(6, "密保答案不正确");
			a.password = Store.md5(req.optString("new_pw"));
			return result(0, "密码已重置，请牢记新密码").put("account", a.account).put("password", req.optString("new_pw"));
		case "/login":
			a = store.byAccount(req.optString("account"));
			if (a == null || !a.password.equalsIgnoreCase(req.optString("password")))
				return result(6, "账号或密码错误");
			store.newToken(a);
			String room = store.sites.getOrDefault("1", "127.0.0.1:0");
			return result(0, "").put("uid", a.uid).put("token", a.token).put("name", a.name).put("sex", a.sex)
					.put("photo", a.photo).put("coin", a.coins).put("gem", a.gems).put("bank", a.bank)
					.put("score", a.score).put("accu", a.accu).put("vip", a.vip).put("vt", a.vt)
					.put("mlevel", 0).put("glevel", 0).put("free", a.free)
					.put("condays", store.condays(a)).put("isget_login_bounty", store.dayReward(a))
					.put("isget_vip_bounty", 0).put("luck_msg", "").put("first_recharge", a.recharged ? 1 : 0)
					.put("props", a.props).put("gifts", a.gifts).put("trans", a.trans)
					.put("ip", room.split(":")[0]).put("port", Integer.parseInt(room.split(":")[1]))
					.put("ad1", 0).put("ad2", 0).put("ad3", 0);
		case "/service/goods":
			JSONObject pack = new JSONObject().put("pversion", store.goodsVersion);
			if (!store.goodsVersion.equals(req.optString("pversion"))) {
				JSONObject goods = new JSONObject(store.goods);
				for (Iterator<String> k = goods.keys(); k.hasNext();) {
					String name = k.next();
					pack.put(name, goods.get(name));
				}
			}
			JSONObject payList = new JSONObject().put("pversion", store.paymentVersion);
			if (store.paymentVersion.equals(req.optString("payversion")))
				payList.put("result", 8);
			else
				payList.put("result", 0).put("payments", new JSONArray(store.payments));
			return new JSONObject().put("result", 0).put("package", pack).put("payment_list", payList);
		case "/getranks":
			int type = req.optInt("type");
			if (type != 1 && type != 2 && type != 4)
				return result(2, "");
			JSONObject rank = store.rank(type);
			int version = rank.toString().hashCode() & 0x7fffffff;
			JSONObject r = new JSONObject().put("result", 0).put("version", version);
			return version == req.optInt("version") ? r : r.put("rank", rank);
		case "/mission/subsidy":
			a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, "登录已失效，请重新登录");
			if (a.subsidyDay != Store.today()) {
				a.subsidyDay = Store.today();
				a.subsidyCount = 0;
			}
			if (a.coins > Store.SUBSIDY_LINE)
				return result(8, "金币高于" + Store.SUBSIDY_LINE + "时不能领取补助").put("addcoins", 0);
			if (a.subsidyCount >= Store.SUBSIDY_TIMES)
				return result(8, "今天的补助已经领完了，明天再来吧").put("addcoins", 0);
			a.subsidyCount++;
			a.coins += Store.SUBSIDY;
			return result(0, "系统赠送您" + Store.SUBSIDY + "金币补助（今天第" + a.subsidyCount + "次，共"
					+ Store.SUBSIDY_TIMES + "次）").put("addcoins", Store.SUBSIDY);
		case "/mission/login_bounty":
			a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, "登录已失效，请重新登录");
			int reward = store.dayReward(a);
			if (reward == 0)
				return result(8, "今天的登录奖励已经领过了");
			a.condays = store.condays(a);
			a.bountyDay = Store.today();
			a.coins += reward;
			a.free++; // one free turn of the lucky wheel a day
			return result(0, "").put("addcoins", reward).put("addaccus", 0).put("freetime", 1);
		default:
			Service service = services.get(path);
			return service == null ? null : service.answer(req);
		}
	}
}
