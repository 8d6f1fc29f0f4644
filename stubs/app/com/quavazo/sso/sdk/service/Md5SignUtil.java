// Stand-in for the SSO sign-in SDK (com.quavazo.sso.sdk, jar not in the tree): MD5 signature of a parameter map: MD5 hex of the "k=v&..." string sorted by key (null values skipped), followed by the key.
package com.quavazo.sso.sdk.service;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class Md5SignUtil {

	public static String sign(Map<String, ?> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
			if (e.getKey() != null && e.getValue() != null) {
				sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
			}
		}
		sb.append(key);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
