/*
 * Shows a wrap-sized tip dialog whose message text is applied only when it is shown. Depending on
 * the constructor, the confirm button closes it, or closes it and opens a MarketPop for
 * mMarketIndex when mIsChongZhi is set. In the button constructor, the confirm button is hidden
 * and two buttons with caller-supplied labels and listeners take its place. An optional Runnable
 * runs whenever the underlying PopupWindow is dismissed.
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
import com.miletro.zjh.pop.hall.MarketPop;

public class CommTipPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private String text;
	private Button sure;
	private Button oneBtn;
	private Button twoBtn;
	private TextView msg;
	private Runnable onDismiss;
	/**
	 * Applied to the confirm button only when non-null, otherwise the layout's own label stays.
	 */
	private String sure_text;
	private boolean mIsChongZhi;
	private int mMarketIndex;
	
	public CommTipPop(Activity ctx, String text, boolean isOut) {
		super(isOut, true);
		
		this.ctx = ctx;
		this.text = text;
	}
	
	public CommTipPop(Activity ctx, String text, boolean isOut, boolean isChongZhi, int marketIndex) {
		super(isOut, true);
		
		this.ctx = ctx;
		this.text = text;
		this.mIsChongZhi = isChongZhi;
		this.mMarketIndex = marketIndex;
		
	}

	/**
	 * Shows two custom buttons in place of the confirm button.
	 */
	public CommTipPop(Activity ctx, String text, Runnable onDismiss, final String oneTextBtn
			, final String twoTextBtn, View.OnClickListener oneListener, View.OnClickListener twoListener) {
		super(true, true);
		
		this.ctx = ctx;
		this.text = text;
		this.onDismiss = onDismiss;
		
		// The buttons are used right after super, so this relies on initView having bound them
		// during the base constructor; otherwise these calls throw a NullPointerException.
		oneBtn.setVisibility(View.VISIBLE);
		twoBtn.setVisibility(View.VISIBLE);
		oneBtn.setOnClickListener(oneListener);
		twoBtn.setOnClickListener(twoListener);
		oneBtn.setText(oneTextBtn);
		twoBtn.setText(twoTextBtn);
		sure.setVisibility(View.GONE);
		
		// Here the dismiss listener is installed only for a non-null Runnable, unlike the isOut
		// constructor below, which installs it unconditionally and so needs a non-null Runnable.
		if (onDismiss != null) {
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss()
				{
					CommTipPop.this.onDismiss.run();
				}
			});
		}
	}
	
	public CommTipPop(Activity ctx, String text, boolean isOut, Runnable onDismiss){
		this(ctx, text, isOut);
		this.onDismiss = onDismiss;
		
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss()
			{
				CommTipPop.this.onDismiss.run();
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
		return R.layout.pop_comm_tip;
	}

	@Override
	protected void initView(View v) {
		msg			= (TextView)v.findViewById(R.id.msg);
		sure		= (Button)v.findViewById(R.id.sure);
		oneBtn		= (Button) v.findViewById(R.id.one_btn);
		twoBtn		= (Button) v.findViewById(R.id.two_btn);
		sure.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		
		// Text is applied at show time rather than in initView, so a null keeps the layout's
		// default message.
		if (text != null) msg.setText(text);
		if (sure_text != null) sure.setText(sure_text);
		
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ){
		case R.id.sure:
			dismiss();
			
			// The market dialog is opened only after this one has been dismissed, and only for the
			// constructor that sets mIsChongZhi.
			if (mIsChongZhi)
			{
				new MarketPop(ctx, mMarketIndex).show();
			}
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
