/*
 * A confirmation popup for leaving a game room: the confirm button dismisses it and then calls
 * room.exit(), and the cancel button only dismisses it. Both buttons use the app's shared touch
 * listener, and the popup opens anchored to the room window through showAtLocation.
 */
package com.miletro.zjh.pop.room;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;
import com.tortator.GameApp;

public class RoomBackPop extends BaseRoomGrayPop implements View.OnClickListener{

	private Button cancel, sure;
	private TextView exit_tip;
	public RoomBackPop(BaseRoomActivity ctx) {
		super(ctx, true, true);
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(280.0f);
		height = GameApp.dip2px(150.0f);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_exit;
	}

	@Override
	protected void initView(View view) {
		exit_tip = (TextView) view.findViewById(R.id.exit_tip);
		cancel = (Button) view.findViewById(R.id.notice_cancel);
		sure = (Button) view.findViewById(R.id.sure);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		cancel.setOnTouchListener(GameApp.instance().getTouchListener());
		sure.setOnTouchListener(GameApp.instance().getTouchListener());

	}

	/**
	 * The base call runs first, then the popup is anchored to the room window's decor view.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(),gravity, x, y);
	}


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
        case R.id.sure:
        	// The popup is closed before the room exits, so it is not left attached to a window
        	// that is leaving.
        	this.dismiss();
            this.room.exit();
            break;
        case R.id.notice_cancel:
            this.dismiss();
            break;
        }
    }
}
