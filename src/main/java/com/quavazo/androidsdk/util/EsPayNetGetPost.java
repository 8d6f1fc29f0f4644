/*
 * Performs a blocking HTTP GET with 30-second connect and read timeouts and returns the body
 * decoded as UTF-8. Every failure is logged and returned as an empty string, including an error
 * status, which makes getInputStream throw.
 */
package com.quavazo.androidsdk.util;

import com.apserver.fox.util.Lg;
import com.quavazo.sso.sdk.util.CookieUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 支付服务的http请求
 */
public class EsPayNetGetPost {

	/**
	 * GET url?params，token不为空时作为cookie发送。失败时返回""，不返回null
	 */
	public static String sendGet(String url, String params, String token) {
		HttpURLConnection conn = null;
		try {
			// The query is appended only when params is non-empty, as url + "?" + params, with no
			// encoding applied here.
			String fullUrl = (params == null || params.length() == 0) ? url : url + "?" + params;
			conn = (HttpURLConnection) new URL(fullUrl).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (token != null && token.length() > 0) {
				// The token is sent as the single cookie CookieUtil.COOKIE_TOKEN.
				conn.setRequestProperty("Cookie", CookieUtil.COOKIE_TOKEN + "=" + token);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			is.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Lg.e(e.toString());
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
