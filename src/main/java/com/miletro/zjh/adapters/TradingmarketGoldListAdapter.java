/*
 * Lists gold-for-gem offers: coins formatted by MoneyToType.money2W, gem count, coins per gem and
 * seller name. Each row's button takes back the offer when its Uid equals the current user's UID,
 * and buys it otherwise. Both actions hand the entry and position to the owning TradingmarketPop.
 * setGoldList swaps the list and redraws; a null list gives zero rows.
 */
package com.miletro.zjh.adapters;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.entity.TradingmarketGold;
import com.miletro.zjh.pop.hall.TradingmarketPop;
import com.miletro.zjh.utils.MoneyToType;
import com.tortator.GameApp;

import java.util.ArrayList;

public class TradingmarketGoldListAdapter extends BaseAdapter{
	ArrayList<TradingmarketGold> arrayList = null;
	TradingmarketPop pop ;
	
	public TradingmarketGoldListAdapter(TradingmarketPop pop){
		this.pop = pop;
	}
	
	public void setGoldList(ArrayList<TradingmarketGold> arrayList){
		this.arrayList = arrayList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return  arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if(view == null){
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.trading_gold_item, null);
			holder = new ViewHolder();
			holder.trading_goldsell_name = (TextView)view.findViewById(R.id.trading_goldsell_name);
			// Fake bold is set once when the row is inflated; the paint stays with the view when
			// it is recycled.
			TextPaint tp = holder.trading_goldsell_name.getPaint();
			tp.setFakeBoldText(true);
			holder.trading_gold_coins = (TextView)view.findViewById(R.id.trading_gold_coins);
			holder.trading_gold_gems = (TextView)view.findViewById(R.id.trading_gold_gems);
			holder.trading_gold_gems.getPaint().setFakeBoldText(true);
			holder.trading_gold_onezuan = (TextView)view.findViewById(R.id.trading_gold_onezuan);
			holder.buyOrCancel = (Button)view.findViewById(R.id.trading_gold_btn);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Any exception while binding is printed and swallowed. For example, an entry with 0 gems
		// throws in countGoldAndZuan after the coins and gems are set, leaving that row's name and
		// button as they were before.
		try {
			final TradingmarketGold entity = arrayList.get(position);
			holder.trading_gold_coins.setText(MoneyToType.money2W(entity.Coins));
			holder.trading_gold_gems.setText(" "+entity.Gems);
			holder.trading_gold_onezuan.setText(countGoldAndZuan(entity.Coins,entity.Gems));
			holder.trading_goldsell_name.setText(entity.Name);
			if (entity.Uid == SelfInfo.instance().getUID()) {
				holder.buyOrCancel.setBackgroundResource(R.drawable.yellow_btn_bg);
				holder.buyOrCancel.setText(GameApp.instance().getResources().getString(R.string.takeback));
				// The listener is replaced on each bind so a recycled button acts on the current
				// entry and position.
				holder.buyOrCancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pop.cancleGolds(entity,position);
					}
				});
			}else{
				holder.buyOrCancel.setBackgroundResource(R.drawable.purple_btn_bg);
				holder.buyOrCancel.setText(GameApp.instance().getResources().getString(R.string.buy));
				holder.buyOrCancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pop.buyGolds(entity,position);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
	}
	
	//每钻购买多少金币
	public String countGoldAndZuan(int money,int zuanNum){
		// Integer division truncates, so 50000 coins for 3 gems gives 16666, and 0 gems throws
		// ArithmeticException.
		int numB = money/zuanNum;
		// The text is the onegem string, then the rate, then the grade_hint3 string.
		return new StringBuffer().append(GameApp.instance().getResources().getString(R.string.onegem)).append(numB)
				.append(GameApp.instance().getResources().getString(R.string.grade_hint3)).toString();
	}
	
	
	class ViewHolder {
		TextView trading_gold_coins;
		TextView trading_gold_gems;
		TextView trading_gold_onezuan;
		TextView trading_goldsell_name;
		Button buyOrCancel;
	}
	

}
