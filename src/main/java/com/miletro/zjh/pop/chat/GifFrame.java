/*
 * Node of a singly linked list of GIF frames, each holding a bitmap and a delay.
 */
package com.miletro.zjh.pop.chat;

import android.graphics.Bitmap;

public class GifFrame {
	//帧图像
	public Bitmap image;
	//帧的延迟时间
	public int delay;
	//指向下一帧的指针
	public GifFrame nextFrame;
	
	public GifFrame(Bitmap im,int del){
		image = im;
		delay = del;	
	}
}
