/*
 * Decodes a GIF stream into a looping list of full-size ARGB bitmaps. start() runs decode() on a
 * new thread. decode() draws each image block onto one canvas of the logical screen size, captures
 * it as a GifFrame, and applies the block's disposal before the next block. parseOk reports when
 * decoding has ended. next() and getFrameCount read what decode has built, so callers should wait
 * for parseOk first. free() recycles every bitmap.
 */
package com.miletro.zjh.pop.chat;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * GIF 解码：后台解析，解析完回调 GifAction
 */
public class GifDecoder {
	private final InputStream in;
	private final GifAction action;
	//帧链表的首帧与 next() 当前帧
	private GifFrame first, current;
	private int frameCount;

	public GifDecoder(InputStream in, GifAction action) {
		this.in = in;
		this.action = action;
	}

	/** 在后台线程解析，全部读完回调 parseOk(true, -1)，数据损坏回调 parseOk(false, -1) */
	public void start() {
		new Thread(new Runnable() {
			public void run() {
				boolean ok = true;
				try {
					decode();
				} catch (IOException | RuntimeException e) {
					ok = false;
				}
				action.parseOk(ok, -1);
			}
		}).start();
	}

	public int getFrameCount() {
		return frameCount;
	}

	/** 依次返回各帧，最后一帧之后回到第一帧 */
	public GifFrame next() {
		// Before decoding has added a frame, or after free(), this returns null.
		current = current == null || current.nextFrame == null ? first : current.nextFrame;
		return current;
	}

	public void free() {
		for (GifFrame f = first; f != null; f = f.nextFrame)
			f.image.recycle();
		first = current = null;
	}

	private void decode() throws IOException {
		String head = new String(block(6), "US-ASCII");
		if (!head.equals("GIF87a") && !head.equals("GIF89a"))
			throw new IOException("not a gif");
		int width = word(), height = word(), packed = read();
		read(); // 背景色
		read(); // 像素宽高比
		// Bit 0x80 flags a global colour table of 2^(low 3 bits + 1) entries, so a value of 7
		// gives 256 colours.
		int[] global = (packed & 0x80) != 0 ? colors(packed & 7) : null;
		// One ARGB value per screen pixel, starting at 0, which is fully transparent.
		int[] canvas = new int[width * height];
		GifFrame last = null;
		int delay = 0, transparent = -1, dispose = 0;
		while (true) {
			int code = read();
			if (code == 0x3B) // 结束
				return;
			if (code == 0x21) { // 扩展块
				int label = read();
				byte[] data = subBlocks();
				if (label == 0xF9 && data.length >= 4) { // 图形控制：处置方式、延时、透明色
					// Disposal sits in bits 2 to 4 of the packed byte and the transparency flag in
					// bit 0. The delay is little-endian, so bytes 0x0A, 0x00 give 10.
					dispose = (data[0] >> 2) & 7;
					delay = (data[1] & 0xFF) | (data[2] & 0xFF) << 8;
					transparent = (data[0] & 1) != 0 ? data[3] & 0xFF : -1;
				}
				// Any other extension is skipped whole by subBlocks.
				continue;
			}
			if (code != 0x2C)
				throw new IOException("bad block " + code);
			int ix = word(), iy = word(), iw = word(), ih = word(), flags = read();
			int[] table = (flags & 0x80) != 0 ? colors(flags & 7) : global;
			int minSize = read();
			byte[] pixels = lzw(minSize, subBlocks(), iw * ih);
			// Disposal 3 needs the canvas as it was before this image, so the copy is taken before
			// drawing.
			int[] previous = dispose == 3 ? canvas.clone() : null;
			for (int row = 0; row < ih; row++) {
				int y = iy + ((flags & 0x40) != 0 ? interlaced(row, ih) : row);
				for (int x = 0; x < iw; x++) {
					int index = pixels[row * iw + x] & 0xFF;
					// Transparent pixels keep what the canvas already holds; pixels past the
					// screen edge are dropped.
					if (index != transparent && y < height && ix + x < width)
						canvas[y * width + ix + x] = table[index];
				}
			}
			// The frame captures the canvas now; the disposal below changes only what the next
			// image is drawn over.
			GifFrame frame = new GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay);
			if (last == null)
				first = frame;
			else
				last.nextFrame = frame;
			last = frame;
			frameCount++;
			if (dispose == 2) // 恢复为背景（透明）
				for (int y = iy; y < Math.min(iy + ih, height); y++)
					for (int x = ix; x < Math.min(ix + iw, width); x++)
						canvas[y * width + x] = 0;
			else if (dispose == 3) // 恢复为上一帧
				canvas = previous;
			// A graphic control block applies only to the next image, so its values are reset
			// here.
			delay = 0;
			transparent = -1;
			dispose = 0;
		}
	}

	/** 隔行存储的第 row 行在图中的行号（四遍：每 8 行从 0、每 8 行从 4、每 4 行从 2、每 2 行从 1） */
	private static int interlaced(int row, int h) {
		int pass1 = (h + 7) / 8, pass2 = (h + 3) / 8, pass3 = (h + 1) / 4;
		if (row < pass1)
			return row * 8;
		if ((row -= pass1) < pass2)
			return row * 8 + 4;
		if ((row -= pass2) < pass3)
			return row * 4 + 2;
		return (row - pass3) * 2 + 1;
	}

	/** LZW 解压出 count 个颜色索引 */
	private static byte[] lzw(int minSize, byte[] data, int count) throws EOFException {
		// With minSize 2, codes 0 to 3 are colours, 4 clears, 5 ends, new entries start at 6, and
		// codes begin 3 bits wide.
		int clear = 1 << minSize, end = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096], stack = new byte[4097], out = new byte[count];
		for (int i = 0; i < clear; i++)
			suffix[i] = (byte) i;
		int size = minSize + 1, next = clear + 2, old = -1, firstChar = 0, bits = 0, acc = 0, pos = 0, n = 0;
		while (n < count) {
			while (bits < size) {
				if (pos >= data.length)
					throw new EOFException("lzw data ends");
				// Codes are packed least-significant bit first, so each new byte goes above the
				// bits already held.
				acc |= (data[pos++] & 0xFF) << bits;
				bits += 8;
			}
			int code = acc & ((1 << size) - 1);
			acc >>>= size;
			bits -= size;
			if (code == clear) {
				size = minSize + 1;
				next = clear + 2;
				old = -1;
				continue;
			}
			if (code == end)
				break;
			// The first code after a clear is a single colour and adds no table entry.
			if (old == -1) {
				out[n++] = suffix[code];
				old = firstChar = code;
				continue;
			}
			int in = code, top = 0;
			if (code >= next) { // 尚未入表的码：上一串加上它的首字符
				stack[top++] = (byte) firstChar;
				code = old;
			}
			// Prefixes are walked back to a root colour, and suffixes are pushed so the string
			// pops off the stack in order.
			while (code >= clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			firstChar = suffix[code] & 0xFF;
			stack[top++] = (byte) firstChar;
			// Each new entry is the previous string plus this string's first colour. The width
			// grows when next reaches 1 << size, up to 12 bits, and at 4096 entries the table
			// stops growing.
			if (next < 4096) {
				prefix[next] = (short) old;
				suffix[next] = (byte) firstChar;
				if (++next == 1 << size && size < 12)
					size++;
			}
			old = in;
			// Output stops at count, so surplus codes are ignored; if the end code arrives early,
			// the rest of out stays at index 0.
			while (top > 0 && n < count)
				out[n++] = stack[--top];
		}
		return out;
	}

	private int[] colors(int sizeBits) throws IOException {
		// Three bytes per colour: sizeBits 7 reads 768 bytes into 256 colours.
		byte[] rgb = block(3 << (sizeBits + 1));
		int[] table = new int[rgb.length / 3];
		for (int i = 0; i < table.length; i++)
			table[i] = 0xFF000000 | (rgb[3 * i] & 0xFF) << 16 | (rgb[3 * i + 1] & 0xFF) << 8 | (rgb[3 * i + 2] & 0xFF);
		return table;
	}

	/** 数据子块：长度字节加数据，直到长度 0 */
	private byte[] subBlocks() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int len; (len = read()) > 0;)
			out.write(block(len));
		return out.toByteArray();
	}

	private byte[] block(int len) throws IOException {
		byte[] b = new byte[len];
		// InputStream.read may return fewer bytes than asked, so reading loops until len bytes
		// arrive or the stream ends.
		for (int off = 0, r; off < len; off += r)
			if ((r = in.read(b, off, len - off)) < 0)
				throw new EOFException();
		return b;
	}

	private int word() throws IOException {
		// Little-endian: bytes 0x40, 0x01 give 320.
		return read() | read() << 8;
	}

	private int read() throws IOException {
		int b = in.read();
		// End of stream throws here, and start() reports it as a failed parse.
		if (b < 0)
			throw new EOFException();
		return b;
	}
}
