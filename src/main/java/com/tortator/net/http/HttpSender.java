/*
 * Sends a blocking JSON POST with 15-second connect and read timeouts and returns the response as
 * a UTF-8 string, or null on any exception or non-200 status. post passes the request bytes and
 * the response bytes through RC4Socket.RC4Base in place; noRc4Post sends and reads plain bytes.
 */
package com.tortator.net.http;

import com.tortator.net.socket.coder.RC4Socket;
import com.tortator.util.IOUtils;
import com.tortator.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 同步HTTP POST(JSON正文)，失败返回null。params 未使用(调用处均传null)
 */
public class HttpSender {
	private static final String TAG = "HttpSender";
	private static final int TIME_OUT = 15000;

	/**
	 * 正文与返回内容均经 RC4 加解密
	 */
	public static String post(String url, Map<String, String> params, String body) {
		return send(url, body, true);
	}

	/**
	 * 不加密
	 */
	public static String noRc4Post(String url, Map<String, String> params, String body) {
		return send(url, body, false);
	}

	private static String send(String url, String body, boolean rc4) {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			LogUtil.d(TAG, "post " + url + " : " + body);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			// A null body is sent as zero bytes.
			byte[] data = (body == null ? "" : body).getBytes("UTF-8");
			if (rc4)
				RC4Socket.RC4Base(data, 0, data.length);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();
			// Any status other than 200, including other 2xx codes, returns null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.e(TAG, url + " http " + conn.getResponseCode());
				return null;
			}
			is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) != -1;)
				bos.write(buf, 0, n);
			byte[] res = bos.toByteArray();
			if (rc4)
				RC4Socket.RC4Base(res, 0, res.length);
			String result = new String(res, "UTF-8");
			LogUtil.d(TAG, "result " + url + " : " + result);
			return result;
		} catch (Exception e) {
			LogUtil.e(TAG, url + " : " + e);
			return null;
		} finally {
			IOUtils.closeQuietly(is);
			if (conn != null)
				conn.disconnect();
		}
	}
}
