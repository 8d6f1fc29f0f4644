/*
 * A small transparent popup that counts down four seconds and then logs in automatically, by
 * account or fast login depending on style. The text shows the login method and the seconds left.
 * Pressing the cancel button, or any dismissal, cancels the timer, so the login only happens if
 * the countdown runs out.
 */
package com.miletro.zjh.pop.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.ActLogin;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.tortator.GameApp;

public class LoginPop extends BaseGrayPop implements View.OnClickListener {
	/**
	 * style values: LOGIN_ACCOUNT calls ActLogin.login, LOGIN_FAST calls fastLoginReg, and any
	 * other value only closes the popup.
	 */
	public static final int LOGIN_ACCOUNT = 1;//账号登陆
	public static final int LOGIN_FAST    = 2;//快速登陆
	
	
	
	private Button cancel;
	private TextView styleText,timeText;
	/**
	 * Must be an ActLogin, because onFinish casts it.
	 */
	private Activity ctx;
	private String styleStr;
	private int style;
	private MyCount mc;
	public LoginPop(Activity context,boolean isclose,String string,int style) {
		super(false,true);
		ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
		 pop.setBackgroundDrawable(dw);
		ctx = context; 
		this.styleStr = string;
		this.style = style;
		// styleText is used right after super(...), so initView must already have bound it.
		styleText.setText(styleStr);
		// 4000 ms total with a tick every 1000 ms. The timer starts at construction, before the
		// popup is shown.
		mc=new MyCount(4000, 1000);
		mc.start();
	}

	@Override
	protected void setWH() {
		width  = WindowManager.LayoutParams.WRAP_CONTENT;
		height = WindowManager.LayoutParams.WRAP_CONTENT;
	}
	@Override
	protected int getLayout() {
		return R.layout.pop_automatic_login;
	}
	@Override
	protected void initView(View view) {
		cancel = (Button)view.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		styleText = (TextView)view.findViewById(R.id.automatic_login_style);//登陆方式
		timeText  = (TextView)view.findViewById(R.id.automatic_login_time);//登陆时间
	}
	
	
	@Override
	public void show() {		
			showAtLocation(Gravity.CENTER, 0, 0);		
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(),Gravity.CENTER, x, y);
	}
	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	@Override
	public void dismiss() {
		// Cancelling first stops a pending onFinish from logging in after the user backs out.
		mc.cancel();
		super.dismiss();
	}
	@Override
	public void onListenerDismiss() {
		// Also stops the timer when the popup closes by a path other than this class's dismiss.
		mc.cancel();
	}
	
	class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{			
			ActLogin ac=(ActLogin)ctx;
			if(style==LoginPop.LOGIN_ACCOUNT){
				ac.login();
			}else if(style==LoginPop.LOGIN_FAST){
				ac.fastLoginReg();
			}
			dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division truncates, so 2500 ms left shows 2.
			timeText.setText(new StringBuffer(ctx.getResources().getString(R.string.login_sy)).append(millisUntilFinished/1000).append(ctx.getResources().getString(R.string.login_sy1)));
		}
	}
}
