/*
 * Caches the server address table as a JSON object that maps game type ids, as strings, to
 * "host:port" text. The first getRoomIp call with no table starts an asynchronous fetch through
 * getSites and returns null. When the fetch finishes, the callback stores the table, sets two
 * HttpConfig addresses from keys "51" and "31" (with fixed fallbacks), and then moves the hall
 * activity on according to type. getAddrIP and getAddrPort split the text and fall back to a fixed
 * host and port 12700.
 */
package com.miletro.zjh.utils;

import android.app.Activity;

import com.miletro.zjh.ActBaseHall;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.net.http.HttpLogin;
import com.tortator.net.AsyncTaskNet;

import org.json.JSONObject;

/**
 * 服务器地址(IP和端口)获取,根据游戏ID获取不同的地址
 * 通过获取服务器列表信息，
 * 查找游戏id,来获取IP地址和端口信息
 *
 */
public class Common {

    /**
     * Null until the first successful parse; it is static, so it is shared by all callers for the
     * life of the process.
     */
    private static JSONObject addr = null;

    public static String getRoomIp(Activity act, int type) {
        if (addr == null) {
            getSites(act, act.getString(R.string.tip_loading), type);
            // No table yet: the fetch starts, and this call always returns null.
            return null;
        }
        // optString gives "" for a missing key, which getAddrIP turns into the default host.
        String ipport = addr.optString(type + "");
        String ip = getAddrIP(ipport);

        return ip;
    }

    public static int getRoomPort(int type) {
        // Returns -1 until the table is loaded; this method never starts a fetch.
        if (addr == null)
            return -1;
        String ipport = addr.optString(type + "");
        return getAddrPort(ipport);
    }

    public static void getSites(final Activity act, String tip, final int type) {
        AsyncTaskNet.start(act, tip, false, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                String addr = HttpLogin.site_list();
                return addr;
            }

            @Override
            public void onAfterUIRun(String res) {
                try {
                    // If the JSON fails to parse, addr keeps its old value, but the navigation
                    // below still runs.
                    Common.addr = new JSONObject(res);
                    //简化获取IP地址和端口
                    HttpConfig.LOTTERY_ADDR = Common.addr.optString("51", "203.0.113.1:19600");
                    HttpConfig.USER_PRI_PORT_ADDR = "http://" + Common.addr.optString("31", "203.0.113.1:17888");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Type 21 goes to toDic, ROOM_MP goes to toMP, and any other positive type goes to
                // toRoom; 0 or a negative type only loads the table.
                if (type == 21) {
                    ActBaseHall.toDic((ActBaseHall) act, type);
                } else if (type == GameConfig.ROOM_MP) {
                    ActBaseHall.toMP((ActBaseHall) act, type);
                } else if (type > 0) {
                    ActBaseHall.toRoom((ActBaseHall) act, type);
                }
            }

        });
    }

    public static String getAddrIP(String addr) {
        if (addr == null || "".equals(addr.trim())) {
            return "game-server.example";
        }
        try {
            // For "host:8000" this gives "host"; text with no colon is returned whole.
            return addr.split(":")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "game-server.example";
    }

    public static int getAddrPort(String addr) {
        if (addr == null || "".equals(addr.trim())) {
            return 12700;
        }
        try {
            // For "host:8000" this gives 8000; a missing colon or a non-number throws, which is
            // caught, and 12700 is returned.
            return Integer.parseInt(addr.split(":")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 12700;
    }

}
