/*
 * Decodes a drawable resource through BitmapFactory.decodeResource, which returns null when the
 * resource cannot be decoded.
 */
package com.miletro.zjh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取资源图片，失败返回 null
 */
public class BitmapUtil {

	public static Bitmap readBitMap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
