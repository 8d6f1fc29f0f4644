/*
 * Singleton of device and package details read from GameApp, built lazily. The identifiers are
 * gathered once, but the network mode is recomputed on every instance() call. Each probe in the
 * constructor has its own try, so one failure does not stop the other fields from being filled.
 */
package com.tortator.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.miletro.zjh.GameConfig;
import com.tortator.GameApp;

/**
 * 设备信息，首次使用时从 GameApp 读取
 */
public class DeviceInfo {
	private static DeviceInfo instance;

	public String imei = "";
	public String imsi = "";
	public String mac = "";
	public int pv = 3;// 平台版本(Android)
	public byte netmode;// GameConfig.NET_STATE_*
	public String version = "";// versionName
	public int verCode;// versionCode
	public String system = Build.VERSION.RELEASE;
	public String nickname = Build.MODEL;
	public String unionid = "";// 渠道号

	public static synchronized DeviceInfo instance() {
		if (instance == null) {
			instance = new DeviceInfo(GameApp.instance());
		}
		// This runs on each call, outside the null check, so callers always get the current
		// network type.
		instance.netmode = getNetMode(GameApp.instance());
		return instance;
	}

	private DeviceInfo(Context ctx) {
		try {
			// If a call throws, the fields keep their defaults, though an earlier field in the
			// same block may already be set. These getters can also return null, which replaces
			// the empty default.
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			imsi = tm.getSubscriberId();
		} catch (Exception e) {// 无权限
		}
		try {
			WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			mac = wm.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
		}
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionName;
			verCode = pi.versionCode;
			ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			// Missing meta-data makes metaData null, and the caught exception leaves unionid
			// empty. A missing key returns the empty default.
			unionid = ai.metaData.getString("UMENG_CHANNEL", "");
		} catch (Exception e) {
		}
	}

	private static byte getNetMode(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network is reported as wifi as well.
		if (ni == null || ni.getType() == ConnectivityManager.TYPE_WIFI)
			return GameConfig.NET_STATE_WIFI;
		switch (ni.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return GameConfig.NET_STATE_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return GameConfig.NET_STATE_4G;
		// Any other subtype falls through to 3G, including unknown ones; a UMTS connection, for
		// example, lands here.
		default:
			return GameConfig.NET_STATE_3G;
		}
	}
}
