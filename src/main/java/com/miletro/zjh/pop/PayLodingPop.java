/*
 * Shows a bottom-anchored loading popup with a spinning image that closes itself after ten
 * seconds. The constructor starts a CountDownTimer and the rotation animation. When the timer
 * finishes, it toasts msg if that is non-empty and then dismisses. onListenerDismiss cancels the
 * timer, so a popup closed early is not dismissed again by the timer.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

public class PayLodingPop extends BaseGrayPop implements View.OnClickListener {

	private TextView text;
	private String msg;
	private ImageView imageView;
	private Activity act;
	private MyCount mc;
	
	
	public PayLodingPop(Activity ctx) {
		super(false, true);
		msg = "";
		ColorDrawable bg = new ColorDrawable(Color.argb(0, 0, 0, 0));
		act = ctx;
		// Runs for 10000 ms in total with 1000 ms ticks. onTick does nothing, so only onFinish has
		// an effect.
		mc = new MyCount(10000, 1000);
		mc.start();
		imageGo();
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
		text.setText(msg);
	}

	@Override
	public void show() {
		// show always uses BOTTOM gravity with offsets of 100 and 100 pixels.
		showAtLocation(Gravity.BOTTOM, 100, 100);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The gravity argument is replaced with BOTTOM; x and y pass through unchanged.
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
		// mc is set to null after cancelling, so a later call finds nothing to cancel.
		if (mc != null) {
			mc.cancel();
			mc = null;
		}
	}
	
	RotateAnimation animation = null;
	public void imageGo()

	{
		// Rotates from 360 to 0 degrees about the image's centre, which is counter-clockwise. It
		// turns once per second at a steady speed and repeats forever.
		animation = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(false);
		animation.setDuration(1000);
		animation.setRepeatCount(RotateAnimation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatMode(Animation.RESTART);
		imageView.startAnimation(animation);
	}
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// The toast is skipped when msg is null or empty; the constructor starts msg as an
			// empty string.
			if (msg != null && !msg.equals("")) {
				ToastUtil.showMessage(msg);
			}
			dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{}
	}
}
