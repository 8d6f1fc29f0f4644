package com.miletro.zjh.pop.chat;

import java.io.InputStream;

/**
 * GIF 解码：后台解析，解析完回调 GifAction
 */
public class GifDecoder {

	public GifDecoder(InputStream in, GifAction action) {
	}

	public void start() {
		throw new UnsupportedOperationException("hall issue fills this");
	}

	public int getFrameCount() {
		throw new UnsupportedOperationException("hall issue fills this");
	}

	public GifFrame next() {
		throw new UnsupportedOperationException("hall issue fills this");
	}

	public void free() {
		throw new UnsupportedOperationException("hall issue fills this");
	}
}
