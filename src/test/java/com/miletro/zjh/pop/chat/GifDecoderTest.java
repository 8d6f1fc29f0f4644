/*
 * Builds a small two-frame GIF in memory with ImageIO's GIF writer, decodes it with GifDecoder on
 * the decoder's own thread, and checks frame count, delays, every pixel, the wrap-around of next()
 * and the freeing of bitmaps. decode blocks on a latch until the callback reports the end of
 * parsing with frame index −1, and returns the parse status given there. The same bytes cut in
 * half must come back as a failed parse.
 */
package com.miletro.zjh.pop.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GIF decoding in the background: frames, pixels, delays, the loop of next(), a broken stream. */
@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {
	private static final int W = 40, H = 30;
	/**
	 * Five plain colours; frame 1 picks from them by position.
	 */
	private static final int[] PALETTE = { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFFFFFF };

	/** Frame 0: left half red, right half blue. Frame 1 (interlaced): a pattern of five colours. */
	private static int color(int frame, int x, int y) {
		// Frame 0 switches at x = 20: x = 19 is red and x = 20 is blue. For frame 1 at x = 1, y =
		// 2, (7 + 4) % 5 = 1 gives green.
		return frame == 0 ? (x < W / 2 ? 0xFF0000 : 0x0000FF) : PALETTE[(x * 7 + y * y) % PALETTE.length];
	}

	/** Two frames written by the JDK's GIF writer, with delays of 10 and 35 (1/100 s). */
	private static byte[] twoFrameGif() throws Exception {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
			writer.setOutput(out);
			// prepareWriteSequence opens a multi-image stream, so both frames land in one file
			// until endWriteSequence closes it.
			writer.prepareWriteSequence(null);
			int[] delays = { 10, 35 };
			for (int f = 0; f < 2; f++) {
				// TYPE_INT_RGB has no alpha, so the test later compares decoded pixels with alpha
				// set to 0xFF.
				BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
				for (int y = 0; y < H; y++)
					for (int x = 0; x < W; x++)
						img.setRGB(x, y, color(f, x, y));
				ImageWriteParam param = writer.getDefaultWriteParam();
				// MODE_DEFAULT makes the GIF writer interlace frame 1, while frame 0 stays
				// sequential, so both row orders get decoded.
				param.setProgressiveMode(f == 1 ? ImageWriteParam.MODE_DEFAULT : ImageWriteParam.MODE_DISABLED);
				IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(img), param);
				String format = meta.getNativeMetadataFormatName();
				IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
				IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
				gce.setAttribute("delayTime", String.valueOf(delays[f]));
				// getAsTree returns a copy, so the edited delay only takes effect once the tree is
				// written back with setFromTree.
				meta.setFromTree(format, root);
				writer.writeToSequence(new IIOImage(img, null, meta), param);
			}
			writer.endWriteSequence();
		}
		return bytes.toByteArray();
	}

	/** Decodes the bytes; the status that parseOk gave. */
	private static boolean decode(GifDecoder[] decoder, byte[] gif) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// One-element arrays let the lambda hand back results, since it may only capture
		// effectively final locals.
		boolean[] status = new boolean[1];
		decoder[0] = new GifDecoder(new ByteArrayInputStream(gif), (parseStatus, frameIndex) -> {
			// This runs on the decoder's thread. If it fails, countDown is never reached, so await
			// times out and the test fails.
			assertEquals(-1, frameIndex);
			status[0] = parseStatus;
			done.countDown();
		});
		decoder[0].start();
		// Ten seconds bounds the wait for the background parse.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return status[0];
	}

	@Test
	public void decodesEachFrameWithItsDelayAndLoops() throws Exception {
		// The one-element array lets decode return the new decoder alongside the status.
		GifDecoder[] d = new GifDecoder[1];
		assertTrue(decode(d, twoFrameGif()));
		assertEquals(2, d[0].getFrameCount());
		GifFrame first = d[0].next(), second = d[0].next();
		assertEquals(10, first.delay);
		assertEquals(35, second.delay);
		for (int y = 0; y < H; y++)
			for (int x = 0; x < W; x++) {
				assertEquals(0xFF000000 | color(0, x, y), first.image.getPixel(x, y));
				assertEquals(0xFF000000 | color(1, x, y), second.image.getPixel(x, y));
			}
		// A third next() wraps back to the very first frame object.
		assertSame(first, d[0].next());
		d[0].free();
		// free recycles the frame bitmaps.
		assertTrue(first.image.isRecycled());
	}

	@Test
	public void aTruncatedStreamIsReportedBroken() throws Exception {
		byte[] gif = twoFrameGif();
		// Half the bytes leaves the second frame and the trailer missing.
		assertFalse(decode(new GifDecoder[1], Arrays.copyOf(gif, gif.length / 2)));
	}
}
