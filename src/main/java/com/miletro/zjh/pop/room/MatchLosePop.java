/*
 * A match-loss dialog shown over the room. Its dismiss listener calls room.exit, so any way the
 * dialog closes leaves the room, and the confirm button only has to dismiss it. initView picks the
 * message for room type 41 or 42; other room types keep the layout's text.
 */
package com.miletro.zjh.pop.room;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;
import com.tortator.GameApp;

public class MatchLosePop extends BaseRoomGrayPop {
	Button sure;
	TextView textView;

	public MatchLosePop(BaseRoomActivity room, boolean isOut, boolean touchAble) {
		super(room, isOut, touchAble);
		pop.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				room.exit();
			}
		});
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(402.3f);
		height = GameApp.dip2px(230.6f);
	}

	@Override
	protected int getLayout() {
		return R.layout.match_lose;
	}

	@Override
	protected void initView(View view) {
		sure = (Button) view.findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
		textView = (TextView) view.findViewById(R.id.msg);
		if (BaseRoomActivity.roomType == 41) {
			textView.setText(R.string.match_lose_1);
		} else if (BaseRoomActivity.roomType == 42) {
			textView.setText(R.string.match_lose_2);
		}
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// After the base class has done its part, the dialog is anchored to the room's decor view
		// with the caller's gravity and offsets.
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}
}
