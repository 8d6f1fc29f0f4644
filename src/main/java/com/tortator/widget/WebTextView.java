/*
 * ImageView that loads pictures off the UI thread, using a pool of three threads shared by every
 * instance and by the static sprite loader. loadBitmap reads the cache file first and downloads
 * only when it is missing. The view path posts the result back to the UI thread, while the sprite
 * path hands the bitmap to the sprite directly on the pool thread.
 */
package com.tortator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortator.surface.scene.Sprite;
import com.tortator.util.IOUtils;
import com.tortator.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片：先读本地缓存文件，没有则下载并存入缓存
 */
public class WebTextView extends ImageView {
	private static final String TAG = "WebTextView";
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	public WebTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url, final File cache) {
		// The tag is set before the task starts, so a later request for the same view overwrites
		// it and the older result is thrown away when it is posted.
		setTag(url);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = loadBitmap(url, cache);
				if (bmp != null) {
					post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(getTag()))// 列表复用时只显示最后一次请求的图片
								setImageBitmap(bmp);
						}
					});
				}
			}
		});
	}

	public static void getNetImage(final String url, final File cache, final Sprite target) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = loadBitmap(url, cache);
				if (bmp != null)
					target.setBitmap(bmp);
			}
		});
	}

	/**
	 * 读缓存或下载，失败返回null
	 */
	private static Bitmap loadBitmap(String url, File cache) {
		if (cache.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(cache.getAbsolutePath());
			if (bmp != null)
				return bmp;
			// A cache file that fails to decode is deleted and fetched again.
			cache.delete();
		}
		InputStream is = null;
		FileOutputStream os = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The whole response is buffered so the same bytes can be decoded and, only when
			// decoding works, written to the cache. A broken download is therefore never cached.
			for (int n; (n = is.read(buf)) != -1;)
				bos.write(buf, 0, n);
			byte[] data = bos.toByteArray();
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bmp != null) {
				cache.getParentFile().mkdirs();
				os = new FileOutputStream(cache);
				os.write(data);
			}
			return bmp;
		} catch (Exception e) {
			// Any failure, network or file, is logged and reported as null; both streams are
			// closed in finally.
			LogUtil.e(TAG, "load " + url + " : " + e);
			return null;
		} finally {
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(os);
		}
	}
}
