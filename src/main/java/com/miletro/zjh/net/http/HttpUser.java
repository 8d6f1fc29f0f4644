/*
 * Static helpers that each build a small JSON body, POST it through HttpSender and return the
 * reply string unparsed. Calls about the current player read the uid and token from the SelfInfo
 * singleton, so that state must be filled in before they run. Rank, info, gift, friend-info and
 * tran calls go to the HttpConfig.WALLET_ADDR base. The friend list and status calls go to the IM
 * URL built by getHttpIm. An exception while filling a body is only printed, and the request is
 * still sent with whatever fields were added.
 */
package com.miletro.zjh.net.http;

import com.miletro.zjh.entity.SelfInfo;
import com.tortator.net.http.HttpSender;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUser {

	/**
	 * Shared month-day pattern used for the gift request's date field: on March 5 it yields
	 * "0305".
	 */
	private static final SimpleDateFormat dformat = new SimpleDateFormat("MMdd");

	/**
	 * 获取排行
	 * 
	 * @param rtype
	 * @param version
	 * @return
	 */
	public static String getRankList(int rtype, int version) {
		String content = null;
		// Without a positive uid nothing is posted and null is returned, so callers must handle
		// null.
		if (SelfInfo.instance().getUID() > 0) {
			JSONObject jb = new JSONObject();
			try {
				jb.put("uid", SelfInfo.instance().getUID());
				jb.put("type", rtype);
				jb.put("version", version);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			content = HttpSender.post(new StringBuilder(String.valueOf(HttpConfig.WALLET_ADDR)).append(
					"/getranks").toString(), null, jb.toString());
		}
		return content;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param uid
	 * @return
	 */
	public static String getUserPartInfo(int uid) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String content = HttpSender.post(new StringBuilder(String.valueOf(HttpConfig.WALLET_ADDR))
				.append("/getinfo").toString(), null, jb.toString());
		return content;

	}

	/**
	 * 离线赠送礼物
	 * 
	 * @param recvid
	 * @param gifId
	 * @return
	 */
	public static String sendUnlineGift(int recvid, int gifId) {
		JSONObject jb = new JSONObject();
		try {
			String date = dformat.format(new Date());
			jb.put("recvid", recvid);
			jb.put("sendid", SelfInfo.instance().getUID());
			// sn carries the current time in milliseconds, and status is always sent as 0.
			jb.put("sn", System.currentTimeMillis());
			jb.put("token", SelfInfo.instance().token);
			jb.put("atype", "cli");
			jb.put("gid", gifId);
			jb.put("date", date);
			jb.put("status", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String content = HttpSender.post(new StringBuilder(String.valueOf(HttpConfig.WALLET_ADDR))
				.append("/add_gifts").toString(), null, jb.toString());
		return content;
	}

	/**
	 * 请求好友列表
	 * 
	 * @return
	 */
	public static String getFriends() {
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("token", SelfInfo.instance().token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike the wallet calls, this URL is the IM base from getHttpIm followed by the
		// HttpConfig.GET_FRIENDS path.
		return HttpSender.post(
				new StringBuilder(getHttpIm()).append(HttpConfig.GET_FRIENDS)
						.toString(), null, jb.toString());
	}

	/**
	 * 好友状态
	 * 
	 * @return
	 */
	public static String getUserStatus(int uid) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", uid);
			jb.put("token", SelfInfo.instance().token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpSender.post(
				new StringBuilder(getHttpIm()).append(
						HttpConfig.GET_USER_STATUS).toString(), null,
				jb.toString());
	}

	/**
	 * 获取通讯http地址
	 * 
	 * @return
	 */
	private static String getHttpIm() {
		StringBuffer buffer = new StringBuffer("http://");
		buffer.append(HttpConfig.IM_ADDR).append(":").append(HttpConfig.IM_HTTP_PORT);
		return buffer.toString();
	}

	/**
	 * 获取好友信息
	 * 
	 * @param uid
	 * @param bid
	 * @return
	 */
	public static String getFriendInfo(int uid, int bid) {
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The body carries only the uid and no token, unlike useTran.
		String content = HttpSender.post(new StringBuilder(String.valueOf(HttpConfig.WALLET_ADDR))
				.append(HttpConfig.GET_FRIEND_INFO).toString(), null,
				jb.toString());
		return content;
	}
	
	
	
	/**
	 * Posts the current player's uid and token with tranId to the wallet base plus
	 * HttpConfig.USE_TRAN, and returns the raw reply.
	 */
	public  static String useTran(int tranId)
	{
		JSONObject jb = new JSONObject();
		try {
			jb.put("uid", SelfInfo.instance().getUID());
			jb.put("token", SelfInfo.instance().token);
			jb.put("tranId", tranId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String content = HttpSender.post(new StringBuilder(String.valueOf(HttpConfig.WALLET_ADDR))
				.append(HttpConfig.USE_TRAN).toString(), null,jb.toString());
		return content;
	}

}
