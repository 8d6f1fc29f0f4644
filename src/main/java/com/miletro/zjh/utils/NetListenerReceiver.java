/*
 * On each broadcast, shows a short network_not_connected toast when there is no active network or
 * it is not connected; a connected network shows nothing.
 */
package com.miletro.zjh.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.miletro.zjh.R;

/**
 * 网络状态监听：断网时提示
 */
public class NetListenerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null here means there is no default network at all.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
		}
	}
}
