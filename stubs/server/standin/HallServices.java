// Stand-in for the game's servers: the hall's HTTP services (profiles, avatars, gifts, reports,
// friends, feedback, invite reward, manual update check, account binding and passwords, notices,
// the events page, the forum page), answered from the store, registered by path into the stand-in
// HTTP server.
package standin;

import com.miletro.zjh.net.http.HttpConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public class HallServices {
	/** The events page the client's WebView shows; its links call the page's JS interface. */
	static final String ACTIVITY_PAGE = """
		<!DOCTYPE html>
		<html><head><meta charset="utf-8"><title>活动</title></head><body>
		<h3>本周活动</h3>
		<p><a id="dice" href="javascript:browerInterface.goDice()">骰子王：去摇骰子</a></p>
		<p><a id="room" href="javascript:browerInterface.goRoom(1)">初级场：去打牌</a></p>
		<p><a id="pay" href="javascript:browerInterface.payCenter(12,30,'300钻石',2)">充值 30 元得 300 钻石</a></p>
		<p><a id="invite" href="javascript:browerInterface.invite()">邀请好友</a></p>
		</body></html>
		""";

	private static JSONObject result(int result, String msg) throws Exception {
		return StandInHttp.result(result, msg);
	}

	private static final String RELOGIN = "登录已失效，请重新登录";

	public static void register(StandInServer server) {
		Store store = server.store;
		StandInHttp http = server.http;
		// The client reaches the friend lists at "http://" + IM_ADDR + ":" + IM_HTTP_PORT.
		HttpConfig.IM_HTTP_PORT = http.port();
		store.files.put(HttpConfig.activity, ACTIVITY_PAGE.getBytes(StandardCharsets.UTF_8));
		store.files.put(HttpConfig.bbs, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>论坛</title></head><body><h3>论坛</h3></body></html>"
				.getBytes(StandardCharsets.UTF_8));

		http.services.put("/getinfo", req -> {
			Store.Account a = store.byUid(req.optInt("uid"));
			if (a == null)
				return result(6, "用户不存在");
			return result(0, "").put("vip", a.vip).put("vt", a.vt).put("coin", a.coins).put("gem", a.gems)
					.put("accu", a.accu).put("sex", a.sex).put("userinfo", a.signature).put("contact", a.phone)
					.put("area", "").put("rgifts", a.gifts).put("props", a.props).put("trans", new JSONObject());
		});
		http.services.put("/modify_info", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			String name = req.optString("nickname").trim();
			if (name.length() == 0 || name.length() > 12)
				return result(6, "昵称须为1到12个字");
			a.name = name;
			a.sex = req.optInt("sex");
			a.signature = req.optString("signature");
			a.phone = req.optString("phone");
			return result(0, "资料已保存");
		});
		// Posted with HttpSender.noRc4Post: a plain body with the picture in Base64.
		http.plain.add("/update_photo");
		http.services.put("/update_photo", req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			byte[] photo = Base64.getMimeDecoder().decode(req.optString("photo"));
			if (photo.length == 0)
				return result(2, "头像上传失败");
			a.photo = "u" + a.uid + "_" + System.currentTimeMillis() + ".jpg";
			store.files.put("/image/" + a.photo, photo);
			return result(0, "").put("path", a.photo);
		});
		http.services.put("/add_gifts", req -> {
			Store.Account a = store.auth(req.optInt("sendid"), req.optString("token"));
			Store.Account to = store.byUid(req.optInt("recvid"));
			int gift = req.optInt("gid");
			if (a == null)
				return result(6, RELOGIN);
			if (to == null || gift < 1 || gift >= Store.GIFT_PRICE.length)
				return result(2, "赠送失败");
			if (a.coins < Store.GIFT_PRICE[gift])
				return result(8, "金币不足");
			a.coins -= Store.GIFT_PRICE[gift];
			to.gifts.put(String.valueOf(gift), to.gifts.optInt(String.valueOf(gift)) + 1);
			return result(0, "").put("d_coins", Store.GIFT_PRICE[gift]);
		});
		http.services.put("/service/complaints", req -> {
			if (store.auth(req.optInt("uid"), req.optString("token")) == null)
				return result(6, RELOGIN);
			if (store.byUid(req.optInt("cpuid")) == null)
				return result(2, "被举报的玩家不存在");
			store.complaints.add(req);
			return result(0, "");
		});
		http.services.put(HttpConfig.GET_FRIENDS, req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			JSONArray list = new JSONArray();
			if (a != null)
				for (int uid : a.friends)
					list.put(status(server, store.byUid(uid)).put("uid", uid).put("bid", 0));
			return list;
		});
		http.services.put(HttpConfig.GET_USER_STATUS, req -> {
			Store.Account a = store.byUid(req.optInt("uid"));
			return a == null ? new JSONObject().put("addr", "").put("pg", 0).put("status", 0) : status(server, a);
		});
		http.services.put(HttpConfig.GET_FRIEND_INFO, req -> {
			Store.Account a = store.byUid(req.optInt("uid"));
			if (a == null)
				return result(6, "用户不存在");
			return result(0, "").put("photo", a.photo).put("name", a.name).put("sex", a.sex).put("remark", "")
					.put("info", a.signature).put("vip", a.vip).put("vt", a.vt).put("coin", a.coins).put("nmsg", 0);
		});
		http.services.put(HttpConfig.USER_FEEDBACK, req -> {
			if (store.auth(req.optInt("uid"), req.optString("token")) == null)
				return result(6, RELOGIN);
			store.feedback.add(req);
			return result(0, "");
		});
		http.services.put(HttpConfig.GET_USER_SHARE_REWARD, req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			Store.Account inviter = store.byUid(req.optString("recommend").trim().matches("\\d{1,9}")
					? Integer.parseInt(req.optString("recommend").trim()) : 0);
			if (inviter == null || inviter == a)
				return new JSONObject().put("result", 6).put("info", "邀请码无效");
			if (a.invitedBy != 0)
				return new JSONObject().put("result", 8).put("info", "您已经领取过邀请奖励");
			a.invitedBy = inviter.uid;
			a.coins += Store.INVITE_COINS;
			inviter.coins += Store.INVITE_COINS;
			server.hallPush(inviter.uid, 1551, new JSONObject().put("coins", Store.INVITE_COINS).put("gem", 0)
					.put("msg", a.name + "填写了您的邀请码，奖励您" + Store.INVITE_COINS + "金币").toString());
			return new JSONObject().put("result", 0).put("info", "领取成功，获得" + Store.INVITE_COINS + "金币")
					.put("coins", Store.INVITE_COINS).put("gems", 0);
		});
		http.services.put(HttpConfig.UPDATE_GAME_DOWNLOAD_HAND, req -> new JSONObject().put("result", 0)
				.put("version", store.vercode).put("url", http.base + store.apkPath).put("title", "发现新版本")
				.put("content", store.updateContent));
		http.services.put(HttpConfig.ACCOUNT_BIND, req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			if (!a.guest)
				return result(6, "该账号已经绑定过了");
			if (store.byAccount(req.optString("account")) != null)
				return result(6, "该账号已被注册");
			a.account = req.optString("account");
			a.password = Store.md5(req.optString("password"));
			a.guest = false;
			a.question = req.optInt("request");
			a.answer = req.optString("answer");
			return result(0, "绑定成功，请牢记您的账号和密码");
		});
		http.services.put(HttpConfig.MODIFY_PSD, req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			if (!a.password.equalsIgnoreCase(req.optString("old_pw")))
				return result(6, "原密码不正确");
			a.password = req.optString("new_pw");
			return result(0, "密码修改成功");
		});
		http.services.put(HttpConfig.CHANGE_SECRET, req -> {
			Store.Account a = store.auth(req.optInt("uid"), req.optString("token"));
			if (a == null)
				return result(6, RELOGIN);
			if (a.question != req.optInt("old_request"))
				return result(6, "原密保问题不正确").put("requestid", a.question);
			if (!a.answer.equals(req.optString("old_answer")))
				return result(6, "原密保答案不正确");
			a.question = req.optInt("request");
			a.answer = req.optString("answer");
			return result(0, "密保已修改");
		});
		http.services.put(HttpConfig.GET_NOTICE, req -> new JSONArray()
				.put(new JSONObject().put("title", "系统公告").put("msg", "欢迎来到游戏大厅，祝您游戏愉快！")));
	}

	/** Where a player is for the friend lists: {addr, pg, status}; status 1 while in the hall. */
	private static JSONObject status(StandInServer server, Store.Account a) throws Exception {
		boolean on = server.hallOnline(a.uid);
		return new JSONObject().put("addr", on ? a.addr : "").put("pg", on ? a.pg : 0).put("status", on ? 1 : 0);
	}
}
