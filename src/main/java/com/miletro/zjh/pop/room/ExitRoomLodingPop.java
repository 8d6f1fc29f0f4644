/*
 * A loading popup shown while leaving a room, with a spinning image and a countdown label. Its
 * base is built with flags false, false. Each constructor starts a MyCount timer and the spin at
 * once. onTick rewrites the label with the seconds left, and onFinish closes the activity if it is
 * an ActGameLand. onListenerDismiss cancels and clears the timer, so once it has run the close
 * never fires, and the Escape key is consumed so it cannot close the popup.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;
import com.tortator.util.LogUtil;

public class ExitRoomLodingPop extends BaseGrayPop implements OnClickListener {

	private ImageView imageView;
	private TextView text;
	private Activity act;
	private MyCount mc;
	private String msg = "";

	RotateAnimation animation = null;

	public ExitRoomLodingPop(Activity ctx) {
		super(false, false);
		ColorDrawable bg = new ColorDrawable(Color.argb(0, 0, 0, 0));
		act = ctx;
		// Defaults to 10 seconds with one tick per second. imageGo uses imageView, so the view
		// must already be bound by the time the constructor gets here.
		mc = new MyCount(10 * 1000, 1000);
		mc.start();
		imageGo();
	}

	public ExitRoomLodingPop(Activity ctx, String text, int time) {
		super(false, false, false, 1);
		ColorDrawable bg = new ColorDrawable(Color.argb(0, 0, 0, 0));
		act = ctx;
		// time is in milliseconds. The label shows whole seconds rounded down, so 4500 ms left
		// shows 4s.
		mc = new MyCount(time, 1000);
		mc.start();
		imageGo();
		// Timer ticks are posted to the main thread, so the first tick replaces this message with
		// the countdown label.
		msg = text;
		setMsg();
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(350);
		height = GameApp.dip2px(250);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_pay_loding;
	}

	@Override
	protected void initView(View view) {
		imageView = (ImageView) view.findViewById(R.id.pay_img_loding);
		text = (TextView) view.findViewById(R.id.automatic_login_time);
	}

	private void setMsg() {
		this.text.setText(msg);
	}

	@Override
	public void show() {
		// show always places the popup at the bottom with offsets 100, 100.
		showAtLocation(Gravity.BOTTOM, 100, 100);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Gravity is forced to BOTTOM; only the caller's offsets are used.
		pop.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, x, y);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onListenerDismiss() {

		LogUtil.d("actmain", "关闭了退出房间pop.....");
		// The null check and reset mean a second call neither cancels again nor throws.
		if (mc != null) {
			mc.cancel();
			mc = null;
		}
	}

	public void imageGo() {

		// Going from 360 to 0 degrees turns the image backwards around its own center, one full
		// turn per 1000 ms. A repeat count of -1 repeats it without end.
		animation = new RotateAnimation(360f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(false);
		animation.setDuration(1000);
		animation.setRepeatCount(-1);
		animation.setInterpolator(new LinearInterpolator());
		// endless spin around the center
		animation.setRepeatMode(Animation.RESTART);

		imageView.startAnimation(animation);

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		LogUtil.d("actmain", " keyCode:" + keyCode + " event:" + event.getAction() + " v:" + v.getId());

		// Returning true consumes Escape; every other key goes to the base handling.
		if (keyCode == KeyEvent.KEYCODE_ESCAPE) {

			return true;
		}

		return super.onKey(v, keyCode, event);
	}

	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			LogUtil.d("actmain", "关闭了退出房间pop.....onFinish");
			// 返回直接离开房间
			if (act instanceof ActGameLand) {
				((ActGameLand) act).close();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			text.setText(act.getResources().getString(R.string.exit_room) + "(" + (millisUntilFinished / 1000) + "s)...");
		}
	}

}
