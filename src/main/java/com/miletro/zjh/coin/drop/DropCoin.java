/*
 * Plays a coin-drop animation on ten coin views and closes the activity when the animation that
 * ends last is over. The seven animation resources are shared round-robin, so coins 8 to 10 reuse
 * the first three.
 */
package com.miletro.zjh.coin.drop;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.miletro.zjh.R;

/**
 * 掉金币动画：金币从屏幕上方落下，最后一枚落地后关闭
 */
public class DropCoin extends Activity {
	private static final int[] COINS = { R.id.coins1, R.id.coins2, R.id.coins3, R.id.coins4, R.id.coins5,
			R.id.coins6, R.id.coins7, R.id.coins8, R.id.coins9, R.id.coins10 };
	private static final int[] ANIMS = { R.anim.coin_translate_anim, R.anim.coin_translate_anim1,
			R.anim.coin_translate_anim2, R.anim.coin_translate_anim3, R.anim.coin_translate_anim4,
			R.anim.coin_translate_anim5, R.anim.coin_translate_anim6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drop_coin);
		Animation last = null;
		for (int i = 0; i < COINS.length; i++) {
			// i % 7 picks the animation: index 7 gets ANIMS[0] and index 9 gets ANIMS[2]. Each
			// load returns a separate instance.
			Animation anim = AnimationUtils.loadAnimation(this, ANIMS[i % ANIMS.length]);
			findViewById(COINS[i]).startAnimation(anim);
			// Keeps the animation with the greatest start offset plus duration, and on a tie the
			// first one found stays. Only that instance gets the listener, so finish runs once.
			if (last == null || anim.getStartOffset() + anim.getDuration() > last.getStartOffset() + last.getDuration()) {
				last = anim;
			}
		}
		last.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
			}
		});
	}
}
