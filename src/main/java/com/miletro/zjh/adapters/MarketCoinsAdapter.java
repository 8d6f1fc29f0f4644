/*
 * Lists coin packs read from coins.xml, each priced in diamonds, and lets the player buy one by
 * tapping its row. getView fills the name, the price and an icon that getcoinsIcon picks from the
 * price band. It then attaches a click handler that first checks SelfInfo's diamond count. With
 * too few diamonds it shows a tip whose dismissal reopens the market through onDismiss; with
 * enough it calls MarketPop.buyMoney with the item id. setGoods swaps the whole list and redraws.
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
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

public class MarketCoinsAdapter extends BaseAdapter implements OnClickListener {
	
	private List<Goods> list = XmlUtil.readGoods("coins.xml");
	private MarketPop market;
	String msg = "";
	Runnable onDismiss;
	
	public MarketCoinsAdapter(final MarketPop toolPop){		
		super();
	    // Reopens the market with show(1) after the shortage tip closes. It is built once and
	    // shared by every row's click handler.
	    onDismiss = new Runnable() {
	        @Override
	        public void run() {
	        	toolPop.show(1);
	        }
	    };
		market = toolPop;
	}
	public void setGoods(List<Goods> goods) {
		list = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Goods getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance())
					.inflate(R.layout.app_shop_coin_item, null);
			viewHolder = new ViewHolder();
			viewHolder.coins_item = (LinearLayout) convertView
					.findViewById(R.id.goods_item);
			viewHolder.coins_name = (TextView) convertView
					.findViewById(R.id.goods_name);
			viewHolder.coins_icon = (ImageView) convertView
					.findViewById(R.id.goods_icon);
			viewHolder.coins_price = (TextView) convertView
					.findViewById(R.id.goods_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The hint text is reloaded on every row fill and kept in msg for the click handlers.
		msg = GameApp.instance().getResources().getString(R.string.shop_gem_pay_hint);
		final Goods entity = getItem(index);
		// The price is cut to int for display and icon choice, while the click check compares
		// against the unconverted price.
		final int itemprice = (int) entity.getItemprice();
		viewHolder.coins_name.setText(entity.getItemname());
		viewHolder.coins_icon.setImageResource(getcoinsIcon(itemprice));
		viewHolder.coins_price.setText(itemprice + "钻石");
		final int itenid = entity.getItemid();
		viewHolder.coins_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SelfInfo.instance().zuan < entity.getItemprice()) {
					new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
				}else{
					market.buyMoney(itenid);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		LinearLayout coins_item;
		TextView coins_name;
		ImageView coins_icon;
		TextView coins_price;

	}
	@Override
	public void onClick(View arg0) {
	}
	
	/**
	 * Picks the icon by price band, lower bound inclusive: 75 falls in 50 to 99 and gets
	 * coins_icon_3, and 500 or more gets coins_icon_6.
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

		} else if (price >= 200 && price < 500) {
			return R.drawable.coins_icon_5;
		} else if (price >= 500) {
			return R.drawable.coins_icon_6;
		}
		return R.drawable.coins_icon_1;

	}

}
