/*
 * Fills a full-screen end-of-round summary from server entities and closes it automatically after
 * a countdown. initView must have run first, because it collects the ten ranking rows and the
 * per-seat text views that showResult writes into. showResult fills the ranking, plays a win or
 * lose sound, and writes the self and banker totals and each seat's hand, stake and result. It
 * then starts a CountDownTimer and shows the popup. The timer and the close button both lead to
 * dismiss, and onListenerDismiss cancels the timer so it cannot fire after the popup has gone.
 */
package com.miletro.zjh.pop.mp;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.base.BasePop;
import com.miletro.zjh.sound.SoundManager;
import com.miletro.zjh.utils.MoneyToType;
import com.miletro.zjh.yaya.entity.MPeopleResultEntity;
import com.miletro.zjh.yaya.entity.MpSeatCoinsEntity;
import com.tortator.GameApp;

import java.util.ArrayList;

/***
 * 游戏结束结算框：排行榜前十、各门牌型/下注/输赢，倒计时结束后自动关闭
 *
 */
public class MPGameOverResultPop extends BasePop implements OnClickListener{

	Activity act;
	
	//排行榜列表
	ArrayList<View> rankingListView;
	
	//本场总输赢
	TextView self_wincoins;
	//本场庄家总输赢
	TextView banker_wincoins;
	
	//卡牌类型
	TextView mp_1_cardtype;
	TextView mp_2_cardtype;
	TextView mp_3_cardtype;
	TextView mp_4_cardtype;
	//下注
	TextView mp_1_pour;
	TextView mp_2_pour;
	TextView mp_3_pour;
	TextView mp_4_pour;
	//输赢
	TextView mp_1_wincoins;
	TextView mp_2_wincoins;
	TextView mp_3_wincoins;
	TextView mp_4_wincoins;
	
	Button close;
	
	public MPGameOverResultPop(Activity act) {
		super(true, true);
		this.act = act;
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}
	
	/***
	 * @param rankingList  排行榜前十
	 * @param banker       庄家
	 * @param self         自己
	 * @param seatEntitys  4家的下注信息
	 * @param time         自动关闭的倒计时（秒）
	 */
	public void showResult(ArrayList<MPeopleResultEntity> rankingList,MPeopleResultEntity banker,MPeopleResultEntity self,MpSeatCoinsEntity[] seatEntitys,int time){
		
		MPeopleResultEntity rankingListEntity = null;
		
		int size = rankingList.size();
		
		// Always walks exactly ten rows, matching the ten views added in initView. With 3 entries,
		// rows 1 to 3 are filled and numbered 1 to 3, and rows 4 to 10 are hidden.
		for (int i = 0; i < 10; i++) {
			
			View view = rankingListView.get(i);
			if(size > 0 && size > i){
				rankingListEntity = rankingList.get(i);
				view.setVisibility(View.VISIBLE);
				
				TextView mp_ranking_name = (TextView) view.findViewById(R.id.mp_ranking_name);
				String name = rankingListEntity.name;
				// The system account is shown under a system-banker label instead of its raw
				// account name.
				if("system8888".equals(name)){
					name = "系统庄家";
				}
				mp_ranking_name.setText(name);
				
				TextView mp_ranking_wincoins = (TextView) view.findViewById(R.id.mp_ranking_wincoins);
				mp_ranking_wincoins.setText(MoneyToType.money2W(rankingListEntity.winCoins));
				
				TextView mp_ranking_num = (TextView) view.findViewById(R.id.mp_ranking_num);
				mp_ranking_num.setText(String.valueOf(i+1));
			}else{
				view.setVisibility(View.GONE);
			}
		}
		
		//自己赢
		if(self.winCoins > 0){
			// A positive result plays the win sound and a negative one the lose sound; a result of
			// exactly 0 plays nothing.
			SoundManager.play("audio/game/winner_tip.ogg");
			
		}else if(self.winCoins < 0){ //自己输
			SoundManager.play("audio/game/cmp_lose_tip.ogg");
		}
		
		self_wincoins.setText(MoneyToType.money2W(self.winCoins));
		banker_wincoins.setText(MoneyToType.money2W(banker.winCoins));

		MpSeatCoinsEntity mpEntity = null;
		for (int m = 0; m < seatEntitys.length; m++) {
			mpEntity = seatEntitys[m];
			// Seats are matched by their index field, not by array position, so entities may
			// arrive in any order. An index outside 1 to 4 is skipped, and a seat missing from the
			// array keeps whatever text it had before.
			switch (mpEntity.index) {
			case 1:
				mp_1_cardtype.setText(returnCardType(mpEntity.cardType));
				mp_1_pour.setText(MoneyToType.money2W(mpEntity.pourCoins));
				mp_1_wincoins.setText(MoneyToType.money2W(mpEntity.winCoins));
				
				break;
			case 2:
				mp_2_cardtype.setText(returnCardType(mpEntity.cardType));
				mp_2_pour.setText(MoneyToType.money2W(mpEntity.pourCoins));
				mp_2_wincoins.setText(MoneyToType.money2W(mpEntity.winCoins));
				
				break;
			case 3:
				mp_3_cardtype.setText(returnCardType(mpEntity.cardType));
				mp_3_pour.setText(MoneyToType.money2W(mpEntity.pourCoins));
				mp_3_wincoins.setText(MoneyToType.money2W(mpEntity.winCoins));
				
				break;
			case 4:
				mp_4_cardtype.setText(returnCardType(mpEntity.cardType));
				mp_4_pour.setText(MoneyToType.money2W(mpEntity.pourCoins));
				mp_4_wincoins.setText(MoneyToType.money2W(mpEntity.winCoins));
			
				break;

			default:
				break;
			}
		}
		
		// time is in seconds; startCount turns it into milliseconds.
		startCount(time);
		show();
	}

	private void startCount(int time) {
		// Cancels any timer left from an earlier showResult, so only one countdown can dismiss the
		// popup.
		if (count != null) {
			count.cancel();
			count = null;
		}
		
		// For a time of 5 this counts 5000 ms in 1000 ms ticks; onTick does nothing, and only
		// onFinish acts.
		count = new MyCount(time * 1000, 1000);
		count.start();
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_mp_gameover_result;
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y){
		// Ignores the given gravity and offsets and always centres the popup on the activity's
		// decor view.
		pop.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	protected void initView(View view) {
		// Drops any list from an earlier inflation so the ten rows always refer to the current
		// layout.
		if(rankingListView != null){
			rankingListView.clear();
			rankingListView = null;
		}
		rankingListView = new ArrayList<View>();
		
		View includeView1 = view.findViewById(R.id.mp_item_1);
		View includeView2 = view.findViewById(R.id.mp_item_2);
		View includeView3 = view.findViewById(R.id.mp_item_3);
		View includeView4 = view.findViewById(R.id.mp_item_4);
		View includeView5 = view.findViewById(R.id.mp_item_5);
		View includeView6 = view.findViewById(R.id.mp_item_6);
		View includeView7 = view.findViewById(R.id.mp_item_7);
		View includeView8 = view.findViewById(R.id.mp_item_8);
		View includeView9 = view.findViewById(R.id.mp_item_9);
		View includeView10 = view.findViewById(R.id.mp_item_10);
		
		// The order here is rank order: index 0 is shown as rank 1 in showResult.
		rankingListView.add(includeView1);
		rankingListView.add(includeView2);
		rankingListView.add(includeView3);
		rankingListView.add(includeView4);
		rankingListView.add(includeView5);		
		rankingListView.add(includeView6);
		rankingListView.add(includeView7);
		rankingListView.add(includeView8);
		rankingListView.add(includeView9);
		rankingListView.add(includeView10);
		
		self_wincoins = (TextView) view.findViewById(R.id.self_wincoins);
		banker_wincoins = (TextView) view.findViewById(R.id.banker_wincoins);
		
		mp_1_cardtype = (TextView) view.findViewById(R.id.mp_1_cardtype);
		mp_2_cardtype = (TextView) view.findViewById(R.id.mp_2_cardtype);
		mp_3_cardtype = (TextView) view.findViewById(R.id.mp_3_cardtype);
		mp_4_cardtype = (TextView) view.findViewById(R.id.mp_4_cardtype);
		
		mp_1_pour = (TextView) view.findViewById(R.id.mp_1_pour);
		mp_2_pour = (TextView) view.findViewById(R.id.mp_2_pour);
		mp_3_pour = (TextView) view.findViewById(R.id.mp_3_pour);
		mp_4_pour = (TextView) view.findViewById(R.id.mp_4_pour);
		
		mp_1_wincoins = (TextView) view.findViewById(R.id.mp_1_wincoins);
		mp_2_wincoins = (TextView) view.findViewById(R.id.mp_2_wincoins);
		mp_3_wincoins = (TextView) view.findViewById(R.id.mp_3_wincoins);
		mp_4_wincoins = (TextView) view.findViewById(R.id.mp_4_wincoins);
		
		close = (Button) view.findViewById(R.id.close);		
		close.setOnClickListener(this);
		close.setOnTouchListener(GameApp.instance().getTouchListener());
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
	
	@Override
	public void onListenerDismiss() {
		super.onListenerDismiss();
		// Cancelling here keeps a pending timer from calling dismiss again after the popup has
		// already closed by the button or some other way.
		if (count != null) {
			count.cancel();
			count = null;
		}
	}
	
	/**
	 * The running countdown, or null when there is none; startCount replaces it and dismiss clears
	 * it.
	 */
	MyCount count;

	/**
	 * A CountDownTimer whose only job is to dismiss the enclosing popup when the time runs out.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			MPGameOverResultPop.this.dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	/**
	 * @param type 牌型编号
	 * @return 牌型名称，未知编号返回空串
	 */
	private String returnCardType(byte type){
		String cardType = "";
		switch (type) {
		case 0:
			cardType = "十点";
			break;
		case 1:
			cardType = "一点";
			break;
		case 2:
			cardType = "两点";
			break;
		case 3:
			cardType = "三点";
			break;
		case 4:
			cardType = "四点";
			break;
		case 5:
			cardType = "五点";
			break;
		case 6:
			cardType = "六点";
			break;
		case 7:
			cardType = "七点";
			break;
		case 8:
			cardType = "八点";
			break;
		case 9:
			cardType = "九点";
			break;

		case 12:
			cardType = "对二";
			break;
		case 13:
			cardType = "对三";
			break;
		case 14:
			cardType = "对四";
			break;
		case 15:
			cardType = "对五";
			break;
		case 16:
			cardType = "对六";
			break;
		case 17:
			cardType = "对七";
			break;
		case 18:
			cardType = "对八";
			break;
		case 19:
			cardType = "对九";
			break;
		case 20:
			cardType = "对十";
			break;

		default:
			break;
		}
		return cardType;
	}
}
