/*
 * Draws one line of text at the sprite's position, after an optional left bitmap, in one of two
 * modes chosen by paomadeng. In plain mode the whole text is drawn each frame. In paomadeng mode
 * drawFrame reveals the text one character per step, right-aligns it within btmWidth and slides
 * the visible window forward when an estimated width overflows. All instances share one static
 * Paint, so measuring calls set its bold and size first, and drawFrame resets it before drawing.
 * setText fills mtext, textStrlength and the step counter that paomadeng mode reads.
 */
package com.miletro.zjh.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;

import java.util.regex.Pattern;

public class TextSprite extends Sprite {
	protected String text;
	protected int size = 15;
	protected int color = Color.BLACK;
	private float width;
	private float tDelta = 0;
	public boolean paomadeng = false;
	public boolean start = true;
	public int index = 0;
	public float mdelta;
	public Bitmap left;

	/**
	 * Width in pixels that paomadeng text is fitted into and right-aligned within.
	 */
	public int btmWidth;
	String mTextEnd;

	public String mtext;
	public float textX;
	public float textY;
	public float textLength = 0;
	public int subStringEnd = 1;
	public int textStrlength ;
	public int nowLenght = 1;

	public int subStringStart = 1;

	/**
	 * Applied to a single character in drawFrame; with the ASCII-letter test it detects digits and
	 * letters, which count as narrow characters.
	 */
	Pattern pattern = Pattern.compile("[0-9]*");

	/**
	 * Number of narrow characters seen in the revealed text; each one takes 7 px off the width
	 * estimate in drawFrame.
	 */
	public int narrowCount = 0;

	protected boolean isBold;
	protected static Paint paint;

	public TextSprite() {
		super();
		if (paint == null)
			paint = new Paint();

	}

	public TextSprite(String txt, int size, int color) {
		this();
		this.size = size;
		this.text = txt;
		this.color = color;
		narrowCount = 0;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public void setText(String txt) {
		this.text = txt;
		mtext =txt;
		visiable = true;
		textStrlength = txt != null ? txt.length() : 0;
		// 9 is above drawFrame's threshold of 8, so the first paomadeng frame after new text
		// advances at once.
		index=9;
		narrowCount = 0;
	}

	public void setTDelta(float deta) {
		this.tDelta = deta;
	}

	public void setMesureText(String tmpText, int maxWidth) {
		this.text = tmpText;
		paint.setFakeBoldText(isBold);

		paint.setTextSize(size);
		if (this.text != null) {
			int le = this.text.length();
			// Texts of five characters or fewer are never cut. Longer ones try prefixes from full
			// length down to five and keep the first whose measured width fits maxWidth; if even
			// five characters are too wide, the whole text is kept.
			if (le > 5) {
				for (int i = le; i >= 5; i--) {

					float sw = paint.measureText(text, 0, i);
					if (sw <= maxWidth) {
						this.text = text.substring(0, i);
						break;
					}
				}
			}
			// Cached so getTextWidth() can return the width of the possibly shortened text without
			// measuring again.
			width = paint.measureText(text);
		} else {
			width = 0;
		}
		setText(text);

	}

	public float getTextWidth(String txt) {
		paint.setFakeBoldText(isBold);
		paint.setTextSize(size);
		return paint.measureText(txt);
	}

	public float getTextWidth() {
		return width;
	}

	public String getText() {
		return text;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public void drawFrame(Canvas canvas, float timeDelta) {

		if (!paomadeng) {

			if (visiable) {
				textX = sX;
				textY = sY;
				if (left != null) {
					canvas.drawBitmap(left, sX, sY, null);
					textX = left.getWidth();
				}


				// The Paint is shared and may still hold settings left by measuring, so it is
				// rebuilt on every frame.
				paint.reset();
				paint.setFakeBoldText(isBold);
				paint.setTextSize(size);
				paint.setColor(color);
				paint.setAntiAlias(true);
				if (text != null) {
					canvas.drawText(this.text, textX + tDelta, textY, paint);
				}
			}
		} else {

			if (visiable) {
				textX = sX;
				textY = sY;
				if (left != null) {
					canvas.drawBitmap(left, sX, sY, null);
					textX = left.getWidth();
				}


				paint.reset();
				paint.setFakeBoldText(isBold);
				paint.setTextSize(size);
				paint.setColor(color);
				paint.setAntiAlias(true);
				if (text != null) {

					// After a step sets index to 0, the next nine frames count it up to 9, so a
					// step happens on every tenth frame.
					if (index > 8) {
						index = 0;
						if (subStringEnd < textStrlength) {
							mtext = this.text.substring(0, subStringEnd + 1);

							mTextEnd = mtext.substring(mtext.length()-1, mtext.length());
							if (pattern.matcher(mTextEnd).matches() || mTextEnd.matches("^[A-Za-z]+$")) {
								narrowCount++;
							}

							// The estimate is text size per character minus 7 px per narrow
							// character; e.g. size 15 and 4 characters, 2 of them digits, gives 60
							// - 14 = 46.
							textLength = paint.getTextSize() * mtext.length() - narrowCount * 7;
							if (textLength > btmWidth) {

								// mtext is rebuilt from the first character on each step, so
								// cutting subStringStart characters, one more on each overflowing
								// step, moves the window forward one character per step.
								mtext = mtext.substring((subStringStart));
								subStringStart++;

								mTextEnd = mtext.substring(mtext.length()-1, mtext.length());
								if (pattern.matcher(mTextEnd).matches() || mTextEnd.matches("^[A-Za-z]+$")) {
									narrowCount++;
								}

								textLength = paint.getTextSize() * mtext.length() - narrowCount * 7;
								LogUtil.d("trading",textLength+ btmWidth +"====="+paint.getTextScaleX()+"  ---"+paint.getTextSkewX());

							}else {
								subStringStart = 1;
							}
							subStringEnd++;

						}else {
							// Once the full text is shown, textLength grows 5 px per step, which
							// moves the text 5 px left per step until it reaches btmWidth; then
							// the reveal restarts from two characters.
							if (textLength < btmWidth) {
								 textLength+=5;
							}else {
								subStringEnd = 1;
								narrowCount = 0;
							}
						}
					} else {
						index++;
					}
					// The right end of the text stays at textX + tDelta + btmWidth - 5, so a
					// larger estimate moves the start further left.
					canvas.drawText(this.mtext, textX + tDelta+btmWidth-textLength-5, textY, paint);

				}
			}
		}
	}

	@Override
	public void recycle() {
		super.recycle();
		// The left bitmap is recycled together with the sprite and cannot be drawn again
		// afterwards.
		if (left != null)
			left.recycle();
	}

}
