/*
 * A popup showing a message with left and right buttons and a close button. The form built with a
 * uid is a friend request prompt: its buttons send reject (0) or agree (1) for that uid over
 * ActGameLand's socket. The Runnable form is a plain notice that runs its callback when dismissed.
 * Each show records the message with SystemMsgRecode and displays it centered.
 */
package com.miletro.zjh.pop.room;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseGrayPop;
import com.miletro.zjh.recode.SystemMsgRecode;
import com.tortator.GameApp;

import org.json.JSONException;

public class FriendAdd extends BaseGrayPop implements OnClickListener {

	private Activity ctx;
	private Button noticeLbutton;
	private Button noticeRbutton;
	private Button msg_close;
	private String lbutton;
	private String rbutton;
	private String value;
	private TextView msgUpdate;

	public int eventId;
	/**
	 * Set only by the uid constructor; in the Runnable form it stays 0.
	 */
	private int uid;
	private Runnable onDismiss;

	public FriendAdd(Activity ctx, String value, int uid) {
		super(false, true);
		// A ColorDrawable of color 0 is fully transparent, so only the layout's own background
		// shows.
		ColorDrawable bg = new ColorDrawable(0);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.uid = uid;
		this.value = value;
		// These resource labels replace the layout's button text in showAtLocation.
		lbutton = ctx.getResources().getString(R.string.reject);
		rbutton = ctx.getResources().getString(R.string.agree);
	}

	/**
	 * This form never sets the button labels, so the layout's own labels are shown. onDismiss
	 * runs on every dismissal, so it must not be null.
	 */
	public FriendAdd(Activity ctx, String text, Runnable onDismiss) {
		super(true, true);
		this.ctx = ctx;
		this.value = text;
		this.onDismiss = onDismiss;
		pop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// The callback is read from the field at dismiss time, not captured when the
				// listener is built.
				FriendAdd.this.onDismiss.run();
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
			// This is recorded on every show, so showing the same popup twice records the message
			// twice.
			SystemMsgRecode.Put(value);
			// The message is shown left-aligned with a four-space indent.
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

		// Gravity is forced to CENTER; the caller's offsets are still applied.
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notice_lbutton:
			// Both answers check the activity type first, since only ActGameLand has the socket.
			if (ctx instanceof ActGameLand) {
				try {
					// When ctx is not an ActGameLand, neither answer button does anything and the
					// popup stays open. Otherwise it closes before the status is sent.
					dismiss();
					((ActGameLand) ctx).socket.sendAddFriendStatus(0, uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.notice_rbutton:
			if (ctx instanceof ActGameLand) {
				try {
					dismiss();
					((ActGameLand) ctx).socket.sendAddFriendStatus(1, uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.msg_close:
			dismiss();
			break;
		default:
			break;
		}
	}

}
