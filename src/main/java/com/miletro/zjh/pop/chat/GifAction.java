/*
 * Callback interface receiving a parse result flag and a frame index.
 */
package com.miletro.zjh.pop.chat;

public interface GifAction{
	//当gif帧解析完成时的回调函数

	void parseOk(boolean parseStatus,int frameIndex);
}
