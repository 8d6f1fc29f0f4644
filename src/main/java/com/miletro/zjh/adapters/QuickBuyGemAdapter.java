/*
 * Lists goods from qiuck.xml priced in diamonds, using the same row layout and price-band icons as
 * the coin list. Clicking a row compares SelfInfo's zuan with the price. If it is short, a
 * CommTipPop with msg opens on the current activity. Otherwise the item id goes to
 * QuickStorePop.buyMoney. setGoods replaces the list and redraws.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.room.QuickStorePop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

public class QuickBuyGemAdapter extends BaseAdapter {
	String msg="";
	
	public QuickBuyGemAdapter(QuickStorePop toolPop) {
		store = toolPop;
	}
	
	private QuickStorePop store;
	
	/**
	 * Read once at construction; only setGoods replaces it.
	 */
	private List<Goods> list = XmlUtil.readGoods("qiuck.xml");

	public void setGoods(List<Goods> goods) {
		this.list = goods;
		notifyDataSetChanged();
	}

	class ViewHolder {
		LinearLayout coins_item;
		TextView coins_name;
		ImageView coins_icon;
		TextView coins_price;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Goods getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its holder tagged only when no recycled view is passed in.
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.app_shop_coin_item, null);
			holder = new ViewHolder();
			holder.coins_item = (LinearLayout) view.findViewById(R.id.goods_item);
			holder.coins_name = (TextView) view.findViewById(R.id.goods_name);
			holder.coins_icon = (ImageView) view.findViewById(R.id.goods_icon);
			holder.coins_price = (TextView) view.findViewById(R.id.goods_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// msg is refreshed on every bind, and click handlers read it later at click time.
		msg = GameApp.instance().getResources().getString(R.string.shop_gem_pay_hint);
		final Goods entity = getItem(position);
		holder.coins_name.setText(entity.getItemname());
		holder.coins_icon.setImageResource(getcoinsIcon((int) (entity.getItemprice())));
        holder.coins_price.setText(entity.getItemprice()+"钻石");
        
        // The item id and entity are captured per bind, so recycled rows act on their current
        // item.
        final int itenid=entity.getItemid();
		holder.coins_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A zuan balance below the price shows the tip and returns, so buyMoney is never
				// called for an unaffordable item.
				if(SelfInfo.instance().zuan<entity.getItemprice()){
					new CommTipPop(GameApp.instance().currentAct, msg, true, true, 0).show();
					return;
				}
				
				
				store.buyMoney(itenid);
			}
		});
		return view;
	}

	/**
	 * Uses the same bands as the coin list: below 10 gives icon 1, up through 500 or more gives
	 * icon 6. For example, 120 yields icon 4.
	 */
	public int getcoinsIcon(int price) {
		if (price < 10) {
			return R.drawable.coins_icon_1;
		} else if (price >= 10 && price < 50) {

			return R.drawable.coins_icon_2;
		} else if (price >= 50 && price < 100) {

			return R.drawable.coins_icon_3;
		} else if (price >= 100 && price < 200) {

			return R.drawable.coins_icon_4;
		}else if (price >= 200 && price < 500) {

			return R.drawable.coins_icon_5;
		}else if (price >= 500 ) {

			return R.drawable.coins_icon_6;
		}
		return R.drawable.coins_icon_1;
	}
}
