/*
 * A base drawable that holds a bitmap, a position, a size and visibility and touch flags; it draws
 * the bitmap at its position and hit-tests points against its rectangle. Bitmaps come from
 * resource ids or asset paths through the nested BitmapPool, which caches them by key and
 * substitutes a shared 1x1 bitmap when decoding fails, while sized variants decode and scale a
 * separate copy. width and height follow the bitmap unless set explicitly. hit uses them, so a
 * drawable whose bitmap was never set has an empty hit area.
 */
package com.tortator.surface.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tortator.GameApp;
import com.tortator.surface.interfaces.IDrawable;
import com.tortator.surface.interfaces.IHitable;
import com.tortator.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * SurfaceView基本渲染对象
 */
public abstract class SurfaceDrawable implements IDrawable, IHitable {

	/** 公共画笔,用于节约内存请勿保存该对象 */
	public static final Paint paint = new Paint();

	protected Bitmap bmp;
	public boolean visiable = true;
	protected boolean touchable = false;
	protected float sX;
	protected float sY;
	protected float width;
	protected float height;
	protected String asset;

	public SurfaceDrawable() {
	}

	public SurfaceDrawable(int drawId) {
		setDrableId(drawId);
	}

	public SurfaceDrawable(int drawId, int width, int height) {
		setDrableId(drawId, width, height);
	}

	public SurfaceDrawable(String asset) {
		this.asset = asset;
		setDrawAsset(asset);
	}

	/**
	 * This scales the pooled asset into a new bitmap of the requested size, leaving the cached
	 * bitmap unchanged; a 200x100 asset asked for 100x100 gets scale factors 0.5 and 1.0.
	 */
	public SurfaceDrawable(String asset, int width, int height) {
		this.asset = asset;
		this.width = width;
		this.height = height;
		Bitmap bitmap = getBitmap(asset);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scaleWidth = ((float) width) / w;
		float scaleHeight = ((float) height) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	public void setDrawAsset(String assetName) {
		bmp = getBitmap(assetName);
		initWH();
	}

	public void setDrableId(int resid) {
		// The asset string becomes the decimal id, the same key format BitmapPool uses for
		// resources.
		asset = resid + "";
		// An id of 0 or less only drops the bitmap; width and height keep their old values.
		if (resid <= 0)
			bmp = null;
		else {
			bmp = getBitmap(resid);
			initWH();
		}
	}

	public void setDrableId(int drawId, int width, int height) {
		if (drawId <= 0)
			bmp = null;
		else {
			// This path skips the pool: each call decodes and scales a fresh bitmap.
			bmp = getBitmapFromRes(drawId, width, height);
			initWH();
		}
	}

	public void setBitmap(Bitmap bitmap) {
		bmp = bitmap;
		// 初始化宽高
		if (bitmap != null && !bitmap.isRecycled()) {
			initWH();
		}
	}

	public void setBitmap(Bitmap bmp, int w, int h) {
		this.bmp = bmp;
		// 初始化宽高
		if (bmp != null && !bmp.isRecycled()) {
			// The size is taken from the arguments, not from the bitmap, and is applied only when
			// the bitmap is usable.
			width = w;
			height = h;
		}
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable && bmp != null && !bmp.isRecycled()) {
			canvas.drawBitmap(bmp, sX, sY, null);
		}
	}

	public void setText(String txtString) {
		// Drawing into an immutable bitmap throws, so an immutable one is swapped for a mutable
		// ARGB_8888 copy and the original is left as it was.
		if (!bmp.isMutable())
			bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvasTemp = new Canvas(bmp);
		Paint paint = new Paint();
		// 加载字体
		Typeface font = Typeface.create("宋体", Typeface.BOLD);

		paint.setColor(Color.WHITE);
		paint.setTypeface(font);
		paint.setTextSize(22);

		// The text is white, bold and 22 px, drawn from x 0 with its baseline at y 100 in the
		// bitmap's own pixels.
		canvasTemp.drawText(txtString, 0, 100, paint);

	}

	/** 初始化宽高 */
	private void initWH() {
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	/** 设置坐标 */
	public void setPosition(float x, float y) {
		sX = x;
		sY = y;
	}

	@Override
	public IHitable hit(float x, float y) {
		IHitable obj = this;
		if (touchable && visiable) {
			// The rectangle is half-open: with sX=10 and width=20, x from 10 up to but not
			// including 30 counts as a hit.
			if (x >= sX && x < sX + width && y >= sY && y < sY + height)
				obj = this;
			else
				obj = null;
		} else {
			obj = null;
		}
		return obj;
	}

	public Bitmap getBitmap() {
		return bmp;
	}

	public void recycle() {
		// Recycling a bitmap that came from BitmapPool also affects every other sprite that holds
		// it.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		} else {
			bmp = null;
		}
	}

	public String getAsset() {
		return asset;
	}

	public void setAsset(String asset) {
		this.asset = asset;
		setDrawAsset(asset);
	}


	/** 获取一个Bitmap */
	public static Bitmap getBitmap(int resId, int width, int height) {
		return BitmapPool.instance().getBitmapRes(resId);
	}

	public static Bitmap getBitmap(int resId) {
		return BitmapPool.instance().getBitmapRes(resId);
	}

	/** 获取一个Bitmap */
	public static Bitmap getBitmap(String resAsset) {
		return BitmapPool.instance().getBitmapAsset(resAsset);
	}

	private Bitmap getBitmapFromRes(int resId, int width, int height) {
		// This decodes directly from resources on each call and does not use the cache.
		Bitmap bitmap = BitmapFactory.decodeResource(GameApp.instance()
				.getResources(), resId);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		float scaleWidth = ((float) width) / w;
		float scaleHeight = ((float) height) / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return newbm;
	}

	/**
	 * bitmap对象池,缓存图片避免重复创建
	 */
	static public final class BitmapPool {

		private static BitmapPool pool;

		/**
		 * A zero-length array serves only as the lock object.
		 */
		private byte[] sync = new byte[0];
		private Bitmap nullBmp = null;
		private HashMap<String, Bitmap> cacheBitmaps = new HashMap<String, Bitmap>();

		public static BitmapPool instance() {
			if (pool == null) {
				pool = new BitmapPool();
			}
			return pool;
		}

		/** 获取一个空bitmap */
		private Bitmap getNullBmp() {
			if (nullBmp == null) {
				// A failed load returns this shared 1x1 RGB_565 bitmap instead of null, so callers
				// can still measure and draw it.
				nullBmp = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			}
			return nullBmp;
		}

		public Bitmap getBitmapRes(int resId) {
			Bitmap bmp;
			// Only -1 short-circuits to null; other ids, including 0, go on to the lookup.
			if (resId == -1)
				return null;

			synchronized (sync) {
				bmp = cacheBitmaps.get(resId + "");
			}
			/** 缓存中不存在,开始加载 */
			if (bmp == null || bmp.isRecycled()) {
				bmp = getBitmap(resId);
				cacheBitmaps.put(resId + "", bmp);
			}
			return bmp;
		}

		public Bitmap getBitmapAsset(String resAsset) {
			Bitmap bmp;
			if (resAsset == null || resAsset.length() == 0)
				return null;
			synchronized (sync) {
				bmp = cacheBitmaps.get(resAsset);
			}
			/** 缓存中不存在,开始加载 */
			if (bmp == null || bmp.isRecycled()) {
				bmp = getBitmap(resAsset);
				cacheBitmaps.put(resAsset, bmp);
			}
			return bmp;
		}

		/** 从资源加载bitmap */
		private Bitmap getBitmap(int resId) {
			synchronized (sync) {
				Bitmap bmp;
				try {
					BitmapFactory.Options option = new BitmapFactory.Options();
					// inScaled false decodes at the resource's pixel size without density scaling,
					// so sizes do not depend on the device density.
					option.inScreenDensity = 0;
					option.inScaled = false;
					bmp = BitmapFactory.decodeResource(GameApp.instance()
							.getResources(), resId, option);
					if (bmp == null) {
						LogUtil.v("BitmapPool", "loadBitmapRes null " + resId);
						bmp = this.getNullBmp();
					}
				} catch (OutOfMemoryError e) {
					LogUtil.e("actmain",
							"获取图片出错,捕获了异常SurfaceDrawable.getBitmap()"
									+ e.getLocalizedMessage());
					bmp = this.getNullBmp();
				}
				return bmp;
			}
		}

		private Bitmap getBitmap(String resAsset) {
			Bitmap bmp = null;
			try {
				// An asset that cannot be opened or decoded falls back to the placeholder below.
				bmp = BitmapFactory.decodeStream(GameApp.instance()
						.getResources().getAssets().open(resAsset));
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bmp == null) {
				bmp = getNullBmp();
			}
			return bmp;
		}

		public void freeAllCache() {
			synchronized (sync) {
				// Every cached bitmap is recycled and the map is emptied; sprites still holding
				// those bitmaps skip them in drawFrame because of the isRecycled check.
				Set<String> keys = cacheBitmaps.keySet();
				Iterator<String> itr = keys.iterator();
				while (itr.hasNext()) {
					Bitmap bmp = cacheBitmaps.get(itr.next());
					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();
					}
				}
				cacheBitmaps.clear();
			}

		}
	}
}
