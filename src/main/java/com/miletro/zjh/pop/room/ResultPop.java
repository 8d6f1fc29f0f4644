/*
 * A round-result popup for a game room. The constructor wires the result adapter and the dismiss
 * listener, then starts a 7-second countdown right away. show(GameResult) sets the win or lose
 * title from the local seat's entry and records the winner before opening, then passes the result
 * to the adapter. When the countdown ends it sends a ready action if auto-ready is set and
 * dismisses the popup. Dismissal cancels the timer and, in match mode, reports the winner's seat
 * to the room manager.
 */
package com.miletro.zjh.pop.room;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.zjh.BaseRoomActivity;
import com.miletro.zjh.R;
import com.miletro.zjh.adapters.RoomResultAdapter;
import com.miletro.zjh.entity.GameResult;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.pop.base.BaseRoomGrayPop;

import java.util.ArrayList;
import java.util.Iterator;

public class ResultPop extends BaseRoomGrayPop implements View.OnClickListener {

	private TextView downCountTime;
	private Button change, ready;
	private GridView result_grid;
	private TextView result_title;
	private RoomResultAdapter resultAdapter = null;
	private MyCount myCount;

	int[] indexs = { 2, 3, 4, 0, 1 };

	public ResultPop(BaseRoomActivity ctx) {
		super(ctx, false, true);
		resultAdapter = new RoomResultAdapter(ctx);
		result_grid.setAdapter(resultAdapter);
		resultAdapter.notifyDataSetChanged();
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// match_item_win stays -1 until show(GameResult) runs; the null check covers a
				// lookup that finds no user.
				if (room != null) {
					if(room.isMatch()){
						User user = room.manager.seats.getUserByServerId(match_item_win);
						if (user!=null) {
							room.manager.setMatchItemWin(user.uIndex);
						}
					}
				}

				// Clearing the timer here stops onFinish from running after a manual close.
				cancelCount();
			}
		});

		pop.update();
		// The timer is created only in the constructor, so once it is cancelled on dismiss it does
		// not run again for this instance.
		myCount = new MyCount(7000, 1000);
		myCount.start();
	}

	@Override
	protected void setWH() {
		// 设置popupwindow的宽度和高度
		width = LinearLayout.LayoutParams.WRAP_CONTENT;
		height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_room_result;
	}

	@Override
	protected void initView(View view) {
		result_grid = (GridView) view.findViewById(R.id.result_grid);
		downCountTime = (TextView) view
				.findViewById(R.id.result_pop_countdowntimer);
		change = (Button) view.findViewById(R.id.back);
		change.getPaint().setFakeBoldText(true);
		ready = (Button) view.findViewById(R.id.ready);
		result_title = (TextView) view.findViewById(R.id.result_title);
		change.setOnClickListener(this);
		ready.setOnClickListener(this);

	}

	private int match_item_win = -1;

	private void setResultInfo(GameResult result) {
		ArrayList<GameResult.UserGameResult> list = result.getResultList();
		Iterator<GameResult.UserGameResult> iter = list.iterator();
		while (iter.hasNext()) {
			GameResult.UserGameResult item = iter.next();
			// Each result entry's serverSid must map to a seated user, or reading uIndex throws.
			int seat = room.manager.seats.getUserByServerId(item.serverSid).uIndex;
			int win = item.winType;
			boolean isWin = false;
			// A winType of 1 is treated as a win; any other value is a loss.
			if(win==1){
				isWin = true;
			}
			// seat 4 is the local player's seat
			if (seat == 4 && isWin) {
				// Only the entry at seat 4 changes the title; if no such entry exists, the title
				// keeps its previous background.
				result_title.setBackgroundResource(R.drawable.room_win_title);
			} else if (seat == 4) {
				result_title.setBackgroundResource(R.drawable.room_lose_title);
			}
		}
		// For example, a wseate of 3 stores 2, which is later looked up with getUserByServerId on
		// dismiss.
		match_item_win = result.wseate -1;
	}

	public void show(GameResult result) {
		setResultInfo(result);
		super.show();
		// The adapter gets the result only after the popup is shown.
		resultAdapter.setResult(result);
	}

	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back:
			dismiss();
			break;
		case R.id.ready:
			// Dismissing first cancels the countdown through the listener, so onFinish cannot send
			// a second ready.
			this.dismiss();
			room.manager.actions.clickReady();
			break;
		}
	}

	private void cancelCount() {

		if (myCount != null) {
			myCount.cancel();
			myCount = null;
		}
	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The ready action is sent only when getAutoReady() is positive, and the flag is then
			// cleared through delAutoReady().
			if (room.getAutoReady() > 0) {
				room.manager.actions.clickReady();
				room.delAutoReady();
			}
			dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Integer division truncates, so 6999 ms remaining shows as 6.
			downCountTime.setText("" + millisUntilFinished / 1000);
		}
	}
}
