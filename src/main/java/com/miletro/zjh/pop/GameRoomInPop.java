/*
 * Recharge prompt on the pop_chongzhi layout: confirm closes it and opens a QuickStorePop, and
 * cancel only closes it. The message is applied when the prompt is shown, and an optional Runnable
 * runs whenever the PopupWindow is dismissed.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.room.QuickStorePop;

public class GameRoomInPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private String text;
	private Button cancel;
	private Button sure;
	private TextView msg;

	private Runnable onDismiss;
	private boolean isShowTwoPop = true;
	private int buyCoinType;
	private int moneyNums;
	private int coinNums;
	
	public GameRoomInPop(Activity ctx, String text) {
		// isOut is fixed to true here, and this is the only constructor that turns isShowTwoPop
		// off.
		super(true, true);
		this.ctx 	= ctx;
		this.text	= text;
		isShowTwoPop = false;
	}

	public GameRoomInPop(Activity ctx, String text, boolean isOut) {
		super(isOut, true);
		this.ctx 	= ctx;
		this.text	= text;
	}
	
	public GameRoomInPop(Activity ctx, String text, boolean isOut, int buyCoinType, int moneyNums, int coinNums) {
		super(isOut, true);
		this.ctx 	= ctx;
		this.text	= text;
		
		this.buyCoinType = buyCoinType;
		this.moneyNums = moneyNums;
		this.coinNums = coinNums;
	}

	public GameRoomInPop(Activity ctx, String text, boolean isOut, Runnable onDismiss){
		// Delegates to the isOut constructor first, so pop exists before the listener is attached.
		// onDismiss must be non-null, because the listener calls run() on it without checking.
		this(ctx, text, isOut);
		this.onDismiss = onDismiss;
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss()
			{
				GameRoomInPop.this.onDismiss.run();
			}
		});
	}
	
	@Override
	protected void setWH() {
		width	= LayoutParams.WRAP_CONTENT;
		height	= LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_chongzhi;
	}

	@Override
	protected void initView(View v) {
		msg			= (TextView)v.findViewById(R.id.msg);
		cancel		= (Button)v.findViewById(R.id.notice_cancel);
		sure		= (Button)v.findViewById(R.id.sure);
		
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		
		// A null text keeps the layout's default message.
		if (text != null)
		{msg.setText(text);}
		
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ){
		case R.id.sure:
			dismiss();
			// Confirm opens the same store whatever buyCoinType, moneyNums or coinNums hold.
			new QuickStorePop(ctx).show();
			
			break;
		case R.id.notice_cancel:
			dismiss();
			break;
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
