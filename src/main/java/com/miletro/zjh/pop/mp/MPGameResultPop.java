/*
 * Shows a full-screen round result with the names and winnings of the player, the banker and the
 * best player, filled by showResult and closed by the close view. Each entity goes to one row
 * according to its type field. When a countdown is running it also dismisses the popup, and the
 * countdown is cancelled on dismiss.
 */
package com.miletro.zjh.pop.mp;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.yaya.entity.MPeopleResultEntity;
import com.miletro.zjh.yayaview.ActFamle;

import java.util.ArrayList;

/***
 * 游戏结束结算框
 *
 */
public class MPGameResultPop extends BasePop implements OnClickListener{

	ActFamle act;

	TextView banker_name;
	TextView self_name;

	TextView banker_coins;
	TextView self_coins;
	
	TextView best_name;
	TextView best_coins;
	
	View close;
	
	public MPGameResultPop(ActFamle act) {
		super(true, true);
		this.act=act;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}
	
	public void showResult(ArrayList<MPeopleResultEntity> list){
		int size = list.size();
		
		// Type 0 is the player, 1 the banker and 2 the best winner. Any other type is skipped, and
		// a type seen twice overwrites the earlier row.
		for (int i = 0; i < size; i++) {
			MPeopleResultEntity entity = list.get(i);
			StringBuffer buffer = new StringBuffer();
			// Renames the system account on the entity itself, so the caller's list changes too.
			if(entity.name.equals("system8888")){
				entity.name = "系统";
			}
			
			//输赢用+或者-号
			if(entity.type == 0){
				self_name.setText(entity.name);
				// The sign comes from win, not from winCoins: with winCoins 500 and win 1 the text
				// is "+500", and a winCoins of 0 gets no sign.
				if(entity.winCoins != 0){
					if(entity.win >= 0){
						buffer.append("+");
					}else {
						buffer.append("-");
					}
				}
				buffer.append(entity.winCoins);
				self_coins.setText(buffer.toString());
			}else if(entity.type == 1){
				banker_name.setText(entity.name);
				if(entity.coins != 0){
					if(entity.win >= 0){
						buffer.append("+");
					}else {
						buffer.append("-");
					}
				}
				buffer.append(entity.winCoins);
				banker_coins.setText(buffer.toString());
			}else if(entity.type == 2){
				best_name.setText(entity.name);
				// The best player's amount is shown without a sign.
				best_coins.setText(String.valueOf(entity.winCoins));
			}
		}
		
		show();
	}

	private void startCount() {
		if (count != null) {
			count.cancel();
			count = null;
		}
		
		// Sets a fixed 4000 ms countdown with 1000 ms ticks, replacing any timer already running.
		count = new MyCount(4000, 1000);
		count.start();
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_result;
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y){
		// Gravity and offsets are ignored; the popup is always centred on the activity's decor
		// view.
		pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initView(View view) {
		
		banker_name = (TextView) view.findViewById(R.id.banker_name);
		self_name = (TextView) view.findViewById(R.id.self_name);
		
		banker_coins = (TextView) view.findViewById(R.id.banker_coins);
		self_coins = (TextView) view.findViewById(R.id.self_coins);
		
		best_name = (TextView) view.findViewById(R.id.best_name);
		best_coins = (TextView) view.findViewById(R.id.best_coins);
		
		close = view.findViewById(R.id.close);
		
		close.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	@Override
	public void onListenerDismiss() {
		super.onListenerDismiss();
		if (count != null) {
			count.cancel();
			count = null;
		}
	}
	
	MyCount count;

	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			MPGameResultPop.this.dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
