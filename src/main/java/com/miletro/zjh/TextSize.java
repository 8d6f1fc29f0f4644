/*
 * Font size is five per 320 of the longer side, clamped to 14–20; 1280 gives 20.
 */
package com.miletro.zjh;

/**
 * <pre>
 * 根据屏幕分辨率自动调节字体大小
 * </pre>
 */
public class TextSize {
	
	public static int getFontSize(int width,int height) {
		int max = width>height?width:height;
		int size = (int) (5f*max/320f);
		if(size > 20){
			size = 20;
		}
		if (size < 14) {
			size = 14;
		}
		return size;
	}
}
