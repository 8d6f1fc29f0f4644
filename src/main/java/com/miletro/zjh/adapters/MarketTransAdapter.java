/*
 * Lists up to eight goods, loaded from trans.xml, as shop rows showing an icon, a name, an
 * optional VIP requirement and a price. Clicking a row asks the MarketPop to buy the item by its
 * id through buyzuojia. When SelfInfo's coin is below the price, it opens a CommTipPop instead,
 * and closing that popup runs onDismiss, which reopens the market with show(2). setGoods swaps in
 * a new list and redraws. The row listeners read msg, which getView refreshes from a string
 * resource on every bind, so it is always set before a row can be clicked.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

public class  MarketTransAdapter extends BaseAdapter implements OnClickListener {
	String msg="";
	
	public MarketTransAdapter(MarketPop toolPop) {
		market = toolPop;
	}

	/**
	 * This Runnable is created during field initialization, before the constructor assigns market.
	 * It reads market only when run, after the shortage tip closes, and by then market is set.
	 */
	Runnable onDismiss = new Runnable() {
        @Override
        public void run() {
        	market.show(2);
        }
    };
	
	private MarketPop market;
	
	/**
	 * Read once at construction; this list stays in use until setGoods replaces it.
	 */
	List<Goods> trans = XmlUtil.readGoods("trans.xml");
	public int[] tranImageIds = GameConfig.zuojiaImg;

	public void setGoods(List<Goods> goods) {
		this.trans = goods;
		notifyDataSetChanged();
	}

	class ViewHolder {
		RelativeLayout tran_item;
		LinearLayout vip_limit;
		TextView tran_name;
		ImageView tran_icon;
		TextView tran_price;

		TextView tran_limit;
	}

	@Override
	public int getCount() {
		// Caps the row count at eight: ten goods show only the first eight, and fewer are shown as
		// they are.
		return trans.size() <= 8 ? trans.size() : 8;
	}

	@Override
	public Goods getItem(int position) {
		return this.trans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated and its child views cached in a ViewHolder tag only when no recycled
		// view is passed in; otherwise the cached holder is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.app_shop_tran_item, null);
			holder.tran_item = (RelativeLayout) view
					.findViewById(R.id.goods_item);
			holder.vip_limit = (LinearLayout) view.findViewById(R.id.vip_limit);
			holder.tran_name = (TextView) view.findViewById(R.id.goods_name);
			holder.tran_icon = (ImageView) view.findViewById(R.id.goods_icon);
			holder.tran_price = (TextView) view.findViewById(R.id.goods_price);
			holder.tran_limit = (TextView) view.findViewById(R.id.goods_limit);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Goods entity = getItem(position);
		
		msg = GameApp.instance().getResources().getString(R.string.shop_money_pay_hint);
		// Gain item codes 13 to 21 map onto tranImageIds indexes 0 to 8, so gainitem 15 selects
		// index 2. Any other code uses the row position as the index.
		int id=(entity.getGainitem() - 13);
		if(id>=0 && id<=8){
			holder.tran_icon.setBackgroundResource(tranImageIds[id]);
		}else{
			holder.tran_icon.setBackgroundResource(tranImageIds[position]);
		}
		
		holder.tran_name.setText(entity.getItemname());
		int vipPrice = entity.getCondit();
		// A positive condit shows the VIP label with that level. Anything else hides it, so a
		// recycled row does not keep an old label.
		if (vipPrice > 0) {
			holder.vip_limit.setVisibility(View.VISIBLE);
			holder.tran_limit.setText("VIP" + vipPrice + "以上可用");
		} else {
			holder.vip_limit.setVisibility(View.GONE);
		}

		int itemprice = (int) entity.getItemprice();
		String pstr=null;
		// Currency type 2 shows the raw price with the diamond suffix. Every other type shows the
		// price in units of ten thousand using integer division, so 25000 shows as 2.
		if (entity.getCurrencytype() == 1) {
			pstr=itemprice / 10000 + "万金币";
		}else if (entity.getCurrencytype() == 2) {
			pstr=itemprice + "颗钻石";
		}else{
			pstr=itemprice / 10000 + "万金币";
		}
		holder.tran_price.setText(pstr);

		final int itemid = entity.getItemid();
		final int price=(int) entity.getItemprice();
		// The listener is rebound on each bind, so a recycled row captures the current item's id
		// and price.
		holder.tran_item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When the coin balance is below the price, only the tip popup appears and no
				// purchase is requested.
				if (SelfInfo.instance().coin < price) {
					new CommTipPop(GameApp.instance().Hall,
							msg,
							true, onDismiss).show();
					return;
				}
				market.buyzuojia(itemid);
			}
		});
		return view;
	}

	/**
	 * This empty method satisfies the OnClickListener interface; rows use the listeners set in
	 * getView.
	 */
	@Override
	public void onClick(View v) {

	}
}
