/*
 * A full-screen in-room menu with five entries and a close area. Each entry hands its action to
 * the BaseRoomActivity given to the constructor and closes the menu. The constructor sets the exit
 * animation and stores the room. initView wires click handling for all six views, and the shared
 * GameApp touch listener for the five entries but not the close area. The store entry is the one
 * exception: in room types 41 and 42 it shows a toast and leaves the menu open.
 */
package com.miletro.zjh.pop.room;

import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.pop.hall.FriendsPop;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

public class BackRoomPop extends BasePop implements OnClickListener {

	private LinearLayout back_hall;
	private LinearLayout rule;
	private LinearLayout friend;
	private LinearLayout market;
	private LinearLayout setting;
	private RelativeLayout close_pop;

	TextPaint tp;

	private BaseRoomActivity room;

	public BackRoomPop(BaseRoomActivity ctx) {
		super(true, true);
		pop.setAnimationStyle(R.anim.ani_out_to_down);
		this.room = ctx;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_room_back;
	}

	@Override
	protected void initView(View view) {
		back_hall = (LinearLayout) view.findViewById(R.id.back_hall);
		rule = (LinearLayout) view.findViewById(R.id.rule);
		friend = (LinearLayout) view.findViewById(R.id.friend);
		market = (LinearLayout) view.findViewById(R.id.market);
		setting = (LinearLayout) view.findViewById(R.id.setting);

		back_hall.setOnClickListener(this);
		rule.setOnClickListener(this);
		friend.setOnClickListener(this);
		market.setOnClickListener(this);
		setting.setOnClickListener(this);

		back_hall.setOnTouchListener(GameApp.instance().getTouchListener());
		rule.setOnTouchListener(GameApp.instance().getTouchListener());
		friend.setOnTouchListener(GameApp.instance().getTouchListener());
		market.setOnTouchListener(GameApp.instance().getTouchListener());
		setting.setOnTouchListener(GameApp.instance().getTouchListener());

		close_pop = (RelativeLayout) view.findViewById(R.id.close_pop);
		close_pop.setOnClickListener(this);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Uses the caller's gravity but always forces 0, 0 offsets.
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_pop:
			dismiss();
			break;
		// The menu is dismissed before exit runs, so it is already closed when the room starts to
		// leave.
		case R.id.back_hall:
			dismiss();
			room.exit();// 退出直接返回大厅
			break;
		case R.id.rule:
			dismiss();
			room.showRulePop();
			break;
		case R.id.friend:
			dismiss();
			// Each tap builds a new FriendsPop over the room.
			new FriendsPop(room).show();
			break;
		case R.id.market:
			// coins cannot be bought in match rooms
			if (BaseRoomActivity.roomType == 41
					|| BaseRoomActivity.roomType == 42) {
				ToastUtil.showMessage(GameApp.instance().getString(R.string.bs_notbuycoin));
			} else {
				// Here, and for settings, the room's popup is opened before this menu is
				// dismissed, which is the reverse of the order used for the other entries.
				room.showQuickStore();
				dismiss();
			}
			break;
		case R.id.setting:
			room.showPlaySetting();
			dismiss();
			break;

		default:
			break;
		}
	}

}
