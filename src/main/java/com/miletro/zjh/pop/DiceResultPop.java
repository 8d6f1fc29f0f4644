/*
 * Shows a dice round result over a transparent background: two die faces, the sum labelled big or
 * small, and the winnings line. It also fills optional lists for the player's own history and for
 * other players. The constructor fills the views through setValue right after the base
 * constructor, so initView must already have bound them by then. initView also starts a ten-second
 * countdown that writes the remaining seconds into countTime and dismisses the popup when it ends.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.adapters.DiceResultMyItemAdapter;
import com.miletro.zjh.adapters.DiceResultOtherItemAdapter;
import com.miletro.zjh.entity.DiceResultMyHistory;
import com.miletro.zjh.entity.DiceResultPlayer;
import com.miletro.zjh.pop.base.BasePop;

import java.util.ArrayList;

public class DiceResultPop extends BasePop implements View.OnClickListener {

	private Activity ctx;
	private ListView mylist;
	private ListView otherlist;
	
	ArrayList<DiceResultMyHistory> resultMyHistories;
	ArrayList<DiceResultPlayer> resultPlayers;
	private int winMoney, firstPour, secondPour;
	TextView countTime;
	private int countDice;
	
	ImageView first_dice;
	ImageView second_dice;
	TextView big_small_dice;
	TextView count_dice;
	TextView win_dice;
	
	/**
	 * Drawables for die faces 1 to 6, indexed by face minus one.
	 */
	protected int[] dice_num = {
			R.drawable.dice_1,
			R.drawable.dice_2,
			R.drawable.dice_3,
			R.drawable.dice_4,
			R.drawable.dice_5,
			R.drawable.dice_6
			};
	
	MyCount myCount;
	
	public DiceResultPop(Activity ctx, boolean isOut,
			ArrayList<DiceResultMyHistory> resultMyHistories,
			ArrayList<DiceResultPlayer> resultPlayers,
			int winMoney,
			int firstPour,
			int secondPour) {
		super(isOut, true);
		// A fully transparent ColorDrawable, alpha 0, replaces the popup background.
		ColorDrawable bg = new ColorDrawable(0x00000000);
		pop.setBackgroundDrawable(bg);
		this.ctx = ctx;
		this.resultMyHistories = resultMyHistories;
		this.resultPlayers = resultPlayers;
		this.winMoney = winMoney;
		this.firstPour = firstPour;
		this.secondPour = secondPour;
		
		setValue();
	}
	
	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_dice_result;
	}

	@Override
	protected void initView(View v) {
		mylist = (ListView)v.findViewById(R.id.dice_result_my_list);
		otherlist = (ListView)v.findViewById(R.id.dice_result_other_list);
		countTime = (TextView)v.findViewById(R.id.count_time);
		big_small_dice = (TextView)v.findViewById(R.id.big_small_dice);
		count_dice = (TextView)v.findViewById(R.id.cound_dice);
		first_dice = (ImageView)v.findViewById(R.id.first_dice);
		second_dice = (ImageView)v.findViewById(R.id.second_dice);
		win_dice = (TextView)v.findViewById(R.id.win_dice);

		// closes itself after 10 seconds
		myCount = new MyCount(10000, 1000);
		myCount.start();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	public void setValue(){
		
		// firstPour and secondPour must each be 1 to 6: face 4 reads dice_num[3], while 0 or 7
		// throws ArrayIndexOutOfBoundsException.
		first_dice.setBackgroundResource(dice_num[firstPour - 1]);
		second_dice.setBackgroundResource(dice_num[secondPour - 1]);
		
		win_dice.setText(ctx.getResources().getString(R.string.pop_dice_total) + winMoney + ctx.getResources().getString(R.string.grade_hint3));
		
		countDice = firstPour + secondPour;
		
		// Sums 7 to 12 count as big and 2 to 6 as small; for example, 3 and 4 give 7, big, while 2
		// and 4 give 6, small.
		if(countDice > 6){
			big_small_dice.setText(ctx.getResources().getString(R.string.big));
		} else {
			big_small_dice.setText(ctx.getResources().getString(R.string.small));
		}
		
		count_dice.setText(countDice + ctx.getResources().getString(R.string.dot));
		
		// A null or empty list leaves its ListView without any adapter.
		if (resultMyHistories != null && resultMyHistories.size() > 0) {
			
			mylist.setAdapter(new DiceResultMyItemAdapter(resultMyHistories));
		}
		
		if (resultPlayers != null
				&& resultPlayers.size() > 0) {
			otherlist.setAdapter(new DiceResultOtherItemAdapter(resultPlayers));
		}
	}
	
	/**
	 * Ticks once a second for the duration given in initView, writing the seconds left into
	 * countTime and dismissing the popup on finish.
	 */
	class MyCount extends CountDownTimer {
	    public MyCount(long millisInFuture, long countDownInterval) {
	     super(millisInFuture, countDownInterval);
	    }
	    
	    @Override
	    public void onFinish() {
	    	myCount.cancel();
	    	dismiss();
	    }
	    
	    @Override
	    public void onTick(long millisUntilFinished) {
	    	// The cast applies to millisUntilFinished before the division, so 9400 ms left shows
	    	// 9; the value is truncated, never rounded.
	    	countTime.setText((int) millisUntilFinished / 1000 + "");
	    }
	}
	
}
