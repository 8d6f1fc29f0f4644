/*
 * A popup announcing a match win: show(String) puts the given text into the message view and opens
 * the popup, and the confirm button only dismisses it. The dismiss listener set in the constructor
 * calls room.exit(), so closing the popup by any route also leaves the room.
 */
package com.miletro.zjh.pop.room;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;
import com.tortator.GameApp;

public class MatchWinPop extends BaseRoomGrayPop{

	TextView msg;
	Button sure;
	TextView top;
	public MatchWinPop(BaseRoomActivity room, boolean isOut, boolean touchAble) {
		super(room, isOut, touchAble);
		// Any dismissal runs this listener, including the confirm button's dismiss() call, so
		// room.exit() runs once per close.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				room.exit();
			}
		});
	}

	/**
	 * The message view must already be bound by initView, or this call throws.
	 */
	public void show(String msg){
		this.msg.setText(msg);
		super.show();
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(402.3f);
		height = GameApp.dip2px(230.6f);
	}

	@Override
	protected int getLayout() {
		return R.layout.match_win;
	}

	@Override
	protected void initView(View view) {
		sure = (Button) view.findViewById(R.id.sure);
		msg = (TextView) view.findViewById(R.id.msg);
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MatchWinPop.this.dismiss();	
			}
		});
		sure.setOnTouchListener(GameApp.instance().getTouchListener());
		
		top = (TextView) view.findViewById(R.id.match_top);
		top.setText(GameApp.instance().getString(R.string.congratulation_you));
		top.getPaint().setFakeBoldText(true);
		
	}
	/**
	 * The base call runs first, then the popup is anchored to the room window's decor view with
	 * the given gravity and offsets.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(),gravity, x, y);
	}
}
