/*
 * Background service that downloads one file when started with url and file_path extras, and only
 * while the active network is Wi-Fi. onStart reads the extras, checks connectivity, then hands the
 * url, the target File and a thread count of 1 to MultiDownloader and runs its download on a new
 * thread. If an extra is missing or the network is not Wi-Fi, the service calls its own onDestroy,
 * which asks the system to stop it; if there is no active network at all, it does nothing and
 * keeps running. Binding is not supported.
 */
package com.miletro.zjh;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.miletro.zjh.updateGame.MultiDownloader;

import java.io.File;

public class DownloadService extends Service {

	private static final String TAG = "DownloadService";

	private Context mContext;

	/**
	 * 请求的url
	 */
	private String url = null;

	/**
	 * 下载文件存放地址
	 */
	private String file_path = null;

	/**
	 * The MultiDownloader.
	 */
	public MultiDownloader multiDownloader;

	@Override
	public void onCreate() {
		Log.d(TAG, "============> DownloadService.onCreate");
		super.onCreate();

		mContext = this;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "============> DownloadService.onStart");
		Log.d(TAG, "============> intent.getExtras():" + intent.getExtras());

		// Without extras the fields keep whatever values an earlier start left in them, since they
		// are instance fields and not reset here.
		if (intent.getExtras() != null) {
			url = intent.getExtras().getString("url", null);
			file_path = intent.getExtras().getString("file_path", null);
		}

		Log.d(TAG, "============> url:" + url);
		Log.d(TAG, "============> file_path:" + file_path);

		// Either value missing means there is nothing to fetch, so the service stops itself before
		// touching the network.
		if (url == null || file_path == null) {
			this.onDestroy();
			return;
		}

		// 下载文件
		File file = new File(file_path);

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				int type = activeNetInfo.getType();
				// 仅在WIFI下下载
				if (type == ConnectivityManager.TYPE_WIFI) {
					// A single worker thread, so MultiDownloader fetches the file in one piece.
					int threadNum = 1;
					final MultiDownloader multiDownloader = new MultiDownloader(url, file, threadNum,
							this);
					// The download's first request must not run on the main thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							multiDownloader.download();
						}
					}).start();

				} else {
					this.onDestroy();
				}

			}

		}

	}

	/**
	 * Only logs; it does not stop the download or the service.
	 */
	public void stop() {
		Log.d(TAG, "DownloadService stopped.");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "============> DownloadService.onBind");
		// Returning null means clients cannot bind; the service is used only through startService.
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "============> DownloadService.onUnbind");
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "============> DownloadService.onRebind");
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "============> DownloadService.onDestroy");
		// stopService on its own class after super.onDestroy asks the system to end this service,
		// which is what actually stops it when onStart calls onDestroy directly.
		super.onDestroy();

		// 关闭DownloadService.
		stopService(new Intent(this, DownloadService.class));
	}
}
