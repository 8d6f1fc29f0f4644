/*
 * Queue of GIF assets played one after another in a fixed 125-pixel square. Each GifWrapper opens
 * its asset and hands it to GifDecoder, and the decoder's callback fills in the frame count and
 * the first frame. drawSelf draws the head of the queue and advances one frame once 0.15 s has
 * built up. After one full pass it frees that decoder and drops the entry, so the next GIF starts.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.miletro.zjh.pop.chat.GifAction;
import com.miletro.zjh.pop.chat.GifDecoder;
import com.miletro.zjh.pop.chat.GifFrame;
import com.tortator.GameApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GifView {
	private float perDelta = 0.0F;
	/**
	 * Seconds per frame. Frames advance only on draw calls, so the rate is also limited by how
	 * often drawSelf runs.
	 */
	private float eachDelta = 0.15F;
	private Vector<GifWrapper> giflist = new Vector<GifWrapper>();
	private Rect rect;
	private GifWrapper currentWrapper;
	public static final int GIFVIEW_WIDTH = 125;

	public GifView(int x, int y) {
		this.rect = new Rect();
		this.rect.left = x;
		this.rect.top = y;
		this.rect.right = (x + GIFVIEW_WIDTH);
		this.rect.bottom = (y + GIFVIEW_WIDTH);
	}

	public void addView(String resAsset) {
		GifWrapper gif = new GifWrapper(resAsset);
		this.giflist.add(gif);
	}

	public void drawSelf(Canvas canvas, float delta) {
		if (this.giflist.size() == 0)
			return;
		if (this.currentWrapper == null) {
			this.currentWrapper = this.giflist.get(0);
		}
		// Until the decoder callback sets the first frame, nothing is drawn and no time is
		// counted.
		if (this.currentWrapper.currentFrame == null) {
			return;
		}
		this.perDelta += delta;
		canvas.drawBitmap(this.currentWrapper.currentFrame.image, this.rect.left,
				this.rect.top, null);

		this.currentWrapper.count++;
		if (this.perDelta >= this.eachDelta) {
			this.currentWrapper.currentFrame = this.currentWrapper.decoder
					.next();
			this.currentWrapper.count = 0;
			this.currentWrapper.past += 1;
			// Example: a 4-frame GIF advances four times, about 0.6 s, and is then freed and
			// removed.
			if (this.currentWrapper.past >= this.currentWrapper.frameCount) {
				this.currentWrapper.past = 0;
				this.currentWrapper.playtimes += 1;
				int maxplaytimes = 8 / this.currentWrapper.frameCount;
				// each gif is played once, then dropped from the queue
				if (this.currentWrapper.playtimes >= 1) {
					this.currentWrapper.decoder.free();
					this.giflist.remove(0);
					this.currentWrapper = null;

					return;
				}
			}
			this.perDelta = 0.0F;
		}
	}

	public int getBuffGifCount() {
		return this.giflist.size();
	}

	public void clearAll() {
		this.giflist.clear();
	}

	class GifWrapper {
		String resAsset;

		GifDecoder decoder;

		GifFrame currentFrame;

		int count = 0;

		int frameCount = 0;

		int past = 0;

		public int playtimes = 0;

		InputStream in;

		public GifWrapper(String resAsset) {
			this.resAsset = resAsset;
			try {
				in = GameApp.instance().getResources().getAssets().open(resAsset);
				this.decoder = new GifDecoder(in, new GifAction() {

					public void parseOk(boolean parseStatus, int frameIndex) {
						// A frameIndex of -1 marks the end of parsing; only then is the stream
						// closed and the frame count and first frame read.
						if (frameIndex == -1) {
							try {
								in.close();
							} catch (IOException localIOException) {
							}
							frameCount = decoder.getFrameCount();
							currentFrame = decoder.next();
						}
					}
				});
				this.decoder.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
