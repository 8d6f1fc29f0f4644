/*
 * Keeps SDK settings in a single static Hashtable keyed by string, filled by one of the
 * initAppInfo overloads and read back as strings through getAppInfoValue. An initAppInfo call has
 * to come first; before that, every lookup returns an empty string. Both overloads overwrite the
 * keys they share. Nothing clears the table, so calling the short overload after the long one
 * leaves secertKey, qn and the fixed URLs in place.
 */
package com.quavazo.androidsdk.util;

import com.apserver.fox.util.Lg;

import java.util.Hashtable;

public class SdkConfig {
    private static Hashtable<String, Object> config = new Hashtable<>();

    public static void initAppInfo(String _merId, String _appId) {
        String paymentUrl = "http://payment.vendor.example";

        // a four-character app id selects the test server
        if (_appId.length() == 4) {
            paymentUrl = "http://payment-test.vendor.example";
        }

        config.put("paymentUrl", paymentUrl);

        // Hashtable rejects null values, so a null _merId or _appId throws here, leaving only
        // paymentUrl stored.
        config.put("merId", _merId);
        config.put("appId", _appId);
        config.put("http.pool.maxTotal", 800);
        config.put("http.pool.maxPerRoute", 400);
        config.put("http.socket.timeout", 30000);
        config.put("http.connection.timeout", 30000);
        // Both ebanks URLs are derived from the chosen paymentUrl, so they follow the test or live
        // selection.
        config.put("ebanksPayUrl", paymentUrl + "/sdk/ebanks/hc");
        config.put("ebanksOnlyPayUrl", paymentUrl + "/sdk/ebanks/only/hc");
    }

    public static void initAppInfo(String paymentUrl, String _merId, String _appId, String _secretKey, String _qn) {
        config.put("paymentUrl", paymentUrl);
        config.put("merId", _merId);
        config.put("appId", _appId);
        // Stored under the key "secertKey", so readers must look it up with exactly that spelling.
        config.put("secertKey", _secretKey);
        config.put("qn", _qn);

        config.put("http.pool.maxTotal", 800);
        config.put("http.pool.maxPerRoute", 400);
        config.put("http.socket.timeout", 30000);
        config.put("http.connection.timeout", 30000);
        // Stored as a Boolean; getAppInfoValue turns it into the string "false".
        config.put("separable", false);
        config.put("redirectUrl", "http://payment.vendor.example/pub/xx.html");
        config.put("notifyUrl", "http://payment.vendor.example/service/test.e");
        config.put("authUrl", "http://sso.vendor.example");
        config.put("apiServer", "http://sso.vendor.example");
        config.put("source", "30");
        config.put("version", "2.0");
        config.put("ebanksPayUrl", paymentUrl + "/sdk/ebanks/hc");
        config.put("ebanksOnlyPayUrl", paymentUrl + "/sdk/ebanks/only/hc");
    }

    public static String getAppInfoValue(String key) {
        // A missing key and an empty stored value both return "". Numeric values come back as
        // text, for example 30000 becomes "30000".
        String strvalue = "";
        if (config.containsKey(key)) {
            Lg.i("key : " + key + " : keytostring : " + key.toString());
            Object value = config.get(key);
            if (value instanceof Boolean) {
                strvalue = value.toString();
            } else {
                strvalue = value.toString();
            }
        }

        return strvalue;
    }
}
