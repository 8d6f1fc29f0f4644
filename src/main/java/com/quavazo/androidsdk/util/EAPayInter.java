/*
 * Wraps the payment server's HTTP endpoints: each static method builds a path on httpDomain plus a
 * query string, sends it with EsPayNetGetPost.sendGet, and turns the JSON reply into a map, a
 * string array, a list of PayItem or a Gson-mapped object. The /sdk calls pass an empty third
 * argument, while the /ecenter calls pass the caller's token there. JSON parsing errors are caught
 * and sent to Lg.e, so callers get an empty or partly filled map, an array with null slots, or
 * null rather than an exception. httpDomain is a public mutable static shared by every method, so
 * assigning it changes the host for all later requests.
 */
package com.quavazo.androidsdk.util;

import android.util.Log;

import com.apserver.fox.util.Lg;
import com.quavazo.androidsdk.data.DataResponseVo;
import com.quavazo.androidsdk.data.PayItem;
import com.quavazo.androidsdk.data.TradeResult;
import com.quavazo.sso.sdk.util.GsonUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EAPayInter {

    public static String httpDomain = "http://payment.vendor.example";

    /**
     * 封装微信支付参数
     */
    public static HashMap<String, String> wxPayTrade(String orderInfo) {
        String url = "/sdk/weixin/only/v1";
        // orderInfo is passed through unchanged as the whole parameter string, so the caller must
        // supply it already in key=value form.
        String result = EsPayNetGetPost.sendGet(httpDomain + url, orderInfo, "");
        Log.e("result", result);
        HashMap<String, String> resultMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            resultMap.put("status", status);
            resultMap.put("message", message);
            // Only an "OK" status adds orderId, reqFee and tokenId. If one of these is missing
            // from data, the resulting exception is caught: with "reqFee" absent, for example, the
            // map keeps status, message and orderId but has no tokenId.
            if (status.equals("OK")) {
                JSONObject data = jsonObject.getJSONObject("data");
                resultMap.put("orderId", data.getString("orderId"));
                resultMap.put("reqFee", data.getString("reqFee"));
                resultMap.put("tokenId", data.getString("tokenId"));
                Log.e("wx log tokenId", data.getString("tokenId"));
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        // Callers tell outcomes apart by the "status" key; a reply that is not a JSON object
        // yields a map with no keys at all.
        return resultMap;
    }

    /**
     * 手机支付第一步 创建定单，
     */
    public static DataResponseVo createTempOrder(String billInfo) {
        String url = "/sdk/payTrade/tempOrder";
        String result = EsPayNetGetPost.sendGet(httpDomain + url, billInfo, "");
        Log.e("result", result);
        // The whole reply is mapped onto DataResponseVo with no status check, so the caller has to
        // inspect the returned object itself.
        DataResponseVo result_info = GsonUtil.fromJson(result, DataResponseVo.class);
        return result_info;
    }

    public static String getAlipayConfig(String orderId) {
        String url = "/sdk/alipay/website";
        String params = "orderId=" + orderId;
        String AlipaySdkRspVoStr = EsPayNetGetPost.sendGet(httpDomain + url, params, "");
        Log.e("AlipaySdkRspVoStr", AlipaySdkRspVoStr);
        // The reply is returned unparsed, so interpreting the Alipay data is left to the caller.
        return AlipaySdkRspVoStr;
    }


    /**
     * 微信威富通接口
     */
    public static HashMap<String, String> WftWeixinPay(String orderId) {

        // Same parsing and partial-map behaviour as wxPayTrade, but the request is built from the
        // orderId alone instead of a caller-formatted string.
        String url = "/sdk/weixin/wft";
        String params = "orderId=" + orderId;
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, "");
        Log.e("result", result);
        HashMap<String, String> resultMap = new HashMap<String, String>();

        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            resultMap.put("status", status);
            resultMap.put("message", message);
            if (status.equals("OK")) {
                JSONObject data = jsonObject.getJSONObject("data");
                resultMap.put("orderId", data.getString("orderId"));
                resultMap.put("reqFee", data.getString("reqFee"));
                resultMap.put("tokenId", data.getString("tokenId"));
                Log.e("wx log tokenId", data.getString("tokenId"));
            }
        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return resultMap;

    }

    public static LinkedList<PayItem> payHistory(String merId, String appId, String payerId) {
        String url = "/sdk/payTrade/payHistory";
        // pageIndex is fixed at 1, so only the first page the server returns is ever read.
        String params = "merId=" + merId + "&appId=" + appId + "&payerId=" + payerId + "&pageIndex=1";
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, "");
        Log.e("payHistory>>>", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            // A status other than "OK", or any parse error, falls through to the null return; an
            // empty data array instead gives an empty list.
            if (status != null && "OK".equals(status)) {
                JSONArray jArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Gson fills one PayItem per array element, and the loop copies them into the list
                // in the server's order.
                PayItem[] payItems = gson.fromJson(jArray.toString(), PayItem[].class);
                LinkedList<PayItem> list = new LinkedList<PayItem>();
                for (int i = 0; i < payItems.length; i++) {
                    PayItem cc = payItems[i];
                    list.add(cc);
                }
                return list;
            }
        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return null;
    }

    public static HashMap<String, String> chargeTianhongAlipay(String token, String cost, String invoiceId) {
        String url = "/ecenter/tianhong.e";
        String params = "money=" + cost + "&ty=android&invoice=" + invoiceId;
        // The token travels as the third sendGet argument, where the /sdk calls pass an empty
        // string.
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, token);
        HashMap<String, String> resultMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            // This endpoint signals success with "success" rather than "OK", and msg and status
            // are only copied on success, so any other status returns an empty map. If one of the
            // twelve data fields is missing, the map keeps only the keys put before the exception.
            if (status.equals("success")) {
                JSONObject data = jsonObject.getJSONObject("data");
                resultMap.put("msg", jsonObject.getString("msg"));
                resultMap.put("status", jsonObject.getString("status"));
                resultMap.put("merId", data.getString("merId"));
                resultMap.put("merName", data.getString("merName"));
                resultMap.put("desKey", data.getString("desKey"));
                resultMap.put("notifyUrl", data.getString("notifyUrl"));
                resultMap.put("userFlag", data.getString("userFlag"));
                resultMap.put("userName", data.getString("userName"));
                resultMap.put("md5Key", data.getString("md5Key"));
                resultMap.put("orderId", data.getString("orderId"));
                resultMap.put("payMoney", data.getString("payMoney"));
                resultMap.put("appId", data.getString("appId"));
                // only the keys are logged, the map holds the merchant's keys
                Log.e("resultMap params ", resultMap.keySet().toString());
            }

        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return resultMap;
    }

    public static TradeResult queryUserInfo(String token, String invoice) {
        String url = "/ecenter/charge!toIndex.e";
        String params = "invoice=" + invoice;
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, token);
        TradeResult result_info = null;
        // This is a plain substring test on the raw text, so any reply containing "data" anywhere
        // is handed to Gson; all other replies return null.
        if (result.contains("data")) {
            result_info = GsonUtil.fromJson(result, TradeResult.class);
        }
        return result_info;
    }

    public static String[] tradeResult(String token, String invoice) {
        String url = "/ecenter/tradeResult.e";
        // ti carries the current time in milliseconds, so each poll sends a different query
        // string.
        String params = "ti=" + System.currentTimeMillis() + "&invoice=" + invoice;
        String[] result_arr = new String[2];
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, token);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.getString("status");
            String msg = jsonObject.getString("msg");
            // Status "0" maps to "commit" and "1" to "success"; anything else maps to "fail" with
            // msg in slot 1. For example, {"status":"2","msg":"x"} gives ["fail","x"].
            if (status.equals("0")) {
                result_arr[0] = "commit";
            } else if (status.equals("1")) {
                result_arr[0] = "success";
            } else {
                result_arr[0] = "fail";
                result_arr[1] = msg;
            }
        } catch (Exception e) {
            Lg.e(e.toString());
        }
        // Slot 1 is set only for "fail". If the reply cannot be parsed or lacks status or msg,
        // both slots stay null.
        return result_arr;

    }

    public static LinkedList<PayItem> tradeHistory(String token) {
        String url = "/ecenter/tradeHistory.e";
        // Requests page 1 with size 10, so at most the first ten entries the server returns are
        // seen.
        String params = "size=10&page=1";
        String result = EsPayNetGetPost.sendGet(httpDomain + url, params, token);
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
                // A reply without a data object or a list array throws here, and the method then
                // returns null from the catch path.
                JSONArray jArray = data.getJSONArray("list");
                Gson gson = new Gson();
                PayItem[] users = gson.fromJson(jArray.toString(), PayItem[].class);
                LinkedList<PayItem> list = new LinkedList<PayItem>();
                for (int i = 0; i < users.length; i++) {
                    PayItem cc = users[i];
                    list.add(cc);
                }
                return list;
            }
        } catch (Exception e) {
            Lg.e(e.toString());
        }
        return null;

    }
}
