/*
 * Shows a centred message popup with two buttons and a close button, recording each shown message
 * through SystemMsgRecode. One constructor sets custom button labels and an event id. The other
 * takes a Runnable that runs whenever the popup is dismissed. Message text and labels are copied
 * into the views in showAtLocation, not in initView.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.recode.SystemMsgRecode;
import com.tortator.GameApp;

public class MsgPop extends BasePop implements View.OnClickListener {

	private Button noticeLbutton;
	private Button noticeRbutton;
	private Button msg_close;
	private TextView msgUpdate;
	private Activity ctx;
	private String value;
	private String lbutton;
	private String rbutton;
	private Runnable onDismiss;
	public int eventId;

	public MsgPop(Activity ctx, String value, String sbutton, String srbutton,
			int eventId) {

		super(true, true);
		ColorDrawable bg = new ColorDrawable(0);
		pop.setBackgroundDrawable(bg);

		this.ctx = ctx;
		this.value = value;
		this.lbutton = sbutton;
		this.rbutton = srbutton;
		this.eventId = eventId;
	}

	/**
	 * Leaves both button labels null, so the layout's default labels are kept. The listener runs
	 * onDismiss on every close path, including the right button and the close button.
	 */
	public MsgPop(Activity ctx, String text, Runnable onDismiss) {
		super(true, true);
		this.ctx = ctx;
		this.value = text;
		this.onDismiss = onDismiss;
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				MsgPop.this.onDismiss.run();
			}
		});
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(360);
		height = GameApp.dip2px(222);
	}

	@Override
	protected int getLayout() {
		return R.layout.msg_notice;
	}

	@Override
	protected void initView(View view) {
		msgUpdate = (TextView) view.findViewById(R.id.msgUpdate);
		noticeLbutton = (Button) view.findViewById(R.id.notice_lbutton);
		noticeRbutton = (Button) view.findViewById(R.id.notice_rbutton);
		msg_close = (Button) view.findViewById(R.id.msg_close);
		noticeLbutton.setOnClickListener(this);
		noticeRbutton.setOnClickListener(this);
		msg_close.setOnClickListener(this);

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);

		if (value != null) {
			// SystemMsgRecode.Put runs on every show, so showing the same popup twice records the
			// message twice.
			SystemMsgRecode.Put(value);
			// The four leading spaces indent the first line of the message.
			msgUpdate.setText("    " + value);
			msgUpdate.setGravity(Gravity.LEFT);
		}
		if (lbutton != null) {
			noticeLbutton.setText(lbutton);
			noticeLbutton.setGravity(Gravity.CENTER);
		}
		if (rbutton != null) {
			noticeRbutton.setText(rbutton);
			noticeRbutton.setGravity(Gravity.CENTER);
		}
		// The gravity argument is ignored and the popup is always centred. x and y act as offsets
		// from the centre.
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_lbutton) {
			// the left button leaves the popup open
		} else if (id == R.id.notice_rbutton) {
			dismiss();
		} else if (id == R.id.msg_close) {
			dismiss();
		}
	}
}
