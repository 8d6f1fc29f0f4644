/*
 * A full-screen popup that plays a coin-shower reward animation and then shows the amount awarded.
 * When the layout is inflated, it plays a sound, collects 32 coin images into a list and starts a
 * fall animation on each one. The end of the last coin's fall posts a message to a Handler. The
 * Handler hides the coins, shows the reward text and starts a single rotation of a light image.
 * When that rotation ends, the popup dismisses itself, so the whole sequence runs without user
 * input.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.sound.SoundManager;

import java.util.ArrayList;
import java.util.Random;

public class GoldAnimationPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private ImageView lightRevolve;
	private ImageView many;
	public static final int DICE_OUT_OVER = 1;
	/**
	 * Each field is bound to one coin image in initView; m32 takes the view with id ImageView08
	 * and is added last to children, so it is the coin whose animation drives the next phase.
	 */
	private ImageView m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13,
			m14, m15, m16, m17, m18, m19, m20, m21, m22, m23, m24, m25, m26,
			m27, m28, m29, m30, m31, m32;
	private static final int DICE_JINGBI_SIZE = 30;
	/**
	 * Holds the coins in animation order; OutofGold animates them and the Handler hides all of
	 * them.
	 */
	ArrayList<ImageView> children;
	TextView howMoney;
	/**
	 * The amount passed to the constructor, shown between two string resources once the coins have
	 * fallen.
	 */
	int howMoneyInt;

	public GoldAnimationPop(Activity ctx, boolean isOut, int howMoney) {
		super(isOut, true);
		// Color 0 is fully transparent, so only the layout's own content is visible over the
		// screen.
		ColorDrawable bg = new ColorDrawable(0);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.howMoneyInt = howMoney;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_gold_anim;
	}

	@Override
	protected void initView(View view) {
		SoundManager.play("audio/game/g_static_gold.ogg");

		howMoney = (TextView) view.findViewById(R.id.how_money);
		lightRevolve = (ImageView) view.findViewById(R.id.light_revolve);
		many = (ImageView) view.findViewById(R.id.dice_many);
		m1 = (ImageView) view.findViewById(R.id.imageView1);
		m2 = (ImageView) view.findViewById(R.id.ImageView01);
		m3 = (ImageView) view.findViewById(R.id.ImageView02);
		m4 = (ImageView) view.findViewById(R.id.ImageView03);
		m5 = (ImageView) view.findViewById(R.id.ImageView04);
		m6 = (ImageView) view.findViewById(R.id.ImageView05);
		m7 = (ImageView) view.findViewById(R.id.ImageView06);
		m8 = (ImageView) view.findViewById(R.id.ImageView07);
		m32 = (ImageView) view.findViewById(R.id.ImageView08);
		m9 = (ImageView) view.findViewById(R.id.ImageView09);
		m10 = (ImageView) view.findViewById(R.id.ImageView10);
		m11 = (ImageView) view.findViewById(R.id.ImageView11);
		m12 = (ImageView) view.findViewById(R.id.ImageView12);
		m13 = (ImageView) view.findViewById(R.id.ImageView13);
		m14 = (ImageView) view.findViewById(R.id.ImageView14);
		m15 = (ImageView) view.findViewById(R.id.ImageView15);
		m16 = (ImageView) view.findViewById(R.id.ImageView16);
		m17 = (ImageView) view.findViewById(R.id.ImageView17);
		m18 = (ImageView) view.findViewById(R.id.ImageView18);
		m19 = (ImageView) view.findViewById(R.id.ImageView19);
		m20 = (ImageView) view.findViewById(R.id.ImageView20);
		m21 = (ImageView) view.findViewById(R.id.ImageView21);
		m22 = (ImageView) view.findViewById(R.id.ImageView22);
		m23 = (ImageView) view.findViewById(R.id.ImageView23);
		m24 = (ImageView) view.findViewById(R.id.ImageView24);
		m25 = (ImageView) view.findViewById(R.id.ImageView25);
		m26 = (ImageView) view.findViewById(R.id.ImageView26);
		m27 = (ImageView) view.findViewById(R.id.ImageView27);
		m28 = (ImageView) view.findViewById(R.id.ImageView28);
		m29 = (ImageView) view.findViewById(R.id.ImageView29);
		m30 = (ImageView) view.findViewById(R.id.ImageView30);
		m31 = (ImageView) view.findViewById(R.id.ImageView31);
		// The list order matters only for its last element: OutofGold attaches the completion
		// listener to the coin whose id matches it.
		children = new ArrayList<ImageView>();
		children.add(m1);
		children.add(m2);
		children.add(m3);
		children.add(m4);
		children.add(m5);
		children.add(m6);
		children.add(m8);
		children.add(m7);
		children.add(m9);
		children.add(m10);
		children.add(m11);
		children.add(m12);
		children.add(m13);
		children.add(m14);
		children.add(m15);
		children.add(m16);
		children.add(m17);
		children.add(m18);
		children.add(m19);
		children.add(m20);
		children.add(m21);
		children.add(m22);
		children.add(m23);
		children.add(m24);
		children.add(m25);
		children.add(m26);
		children.add(m27);
		children.add(m28);
		children.add(m29);
		children.add(m30);
		children.add(m31);
		children.add(m32);
		// The animations start before mHandler is assigned below. This works because the handler
		// is only used when the 2000 ms fall ends, and by then the assignment has run.
		OutofGold();
		// With no Looper argument, the Handler is bound to the Looper of the thread running
		// initView, so handleMessage runs on that thread and can touch the views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int type = msg.arg1;
				if (type == DICE_OUT_OVER) {
					for (ImageView view : children) {
						view.setVisibility(View.GONE);
					}
					howMoney.setVisibility(View.VISIBLE);
					TextPaint tp = howMoney.getPaint();
					tp.setFakeBoldText(true);
					// For example, with howMoneyInt 500 the text is the give_you string, then 500,
					// then the grade_hint3 string.
					howMoney.setText(new StringBuilder(ctx.getResources()
							.getString(R.string.give_you)).append(howMoneyInt)
							.append(ctx.getResources().getString(R.string.grade_hint3)).toString());
					many.setVisibility(View.VISIBLE);
					lightRevolve.setVisibility(View.VISIBLE);
					rotate();
				}
			}
		};
	}

	/**
	 * Spins the light image once around its own centre over 2500 ms at constant speed; its end
	 * callback dismisses the popup.
	 */
	public void rotate() {
		RotateAnimation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setFillAfter(true);
		animation.setDuration(2500);
		animation.setRepeatCount(0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatMode(Animation.RESTART);
		lightRevolve.startAnimation(animation);
		// The listener is set after startAnimation but before any frame runs, so the end callback
		// still fires.
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				GoldAnimationPop.this.dismiss();
			}
		});

	}

	/**
	 * Each coin moves straight down by an absolute pixel distance and stays there because
	 * fill-after is set.
	 */
	public void OutofGold() {
		for (final ImageView imageView : children) {
			ImageView im = imageView;
			im.setVisibility(View.VISIBLE);
			TranslateAnimation jingbiAnim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, new Random().nextInt(1000) + 800);
			jingbiAnim.setFillAfter(true);
			jingbiAnim.setDuration(2000);
			jingbiAnim.setRepeatCount(0);
			jingbiAnim.setInterpolator(new LinearInterpolator());
			jingbiAnim.setRepeatMode(Animation.RESTART);
			// Only the coin with the same id as the list's last element sends DICE_OUT_OVER, so
			// the reward phase starts once, 2000 ms after the shower begins.
			if (imageView.getId() == children.get(children.size() - 1).getId()) {
				jingbiAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						Message message = new Message();
						message.arg1 = DICE_OUT_OVER;
						mHandler.sendMessage(message);
					}
				});
			}
			im.startAnimation(jingbiAnim);
		}
	}

	Handler mHandler;

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Anchors the window to the activity's decor view at the gravity and offsets given by the
		// caller.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		dismiss();

	}
}
