/*
 * Lists at most three goods from vip.xml, each showing an icon, a name, a description and a
 * diamond price. Clicking a row compares SelfInfo's zuan with the price. If the balance is short,
 * it shows a CommTipPop, and closing that popup calls market.show(1). Otherwise it passes the
 * item's gainitem to MarketPop.buyCard. setGoods replaces the list and redraws.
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

import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.pop.CommTipPop;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

// VIP
public class MarketVipAdapter extends BaseAdapter {
	
	public MarketVipAdapter(MarketPop toolPop) {
		market = toolPop;
	}

	Runnable onDismiss = new Runnable() {
        @Override
        public void run() {
        	market.show(1);
        }
    };
	
	private MarketPop market;
	
	/**
	 * Loaded once at construction; only setGoods replaces it.
	 */
	List<Goods> vips = XmlUtil.readGoods("vip.xml");
	public int[] vipImageIds = GameConfig.vipImg;

	public void setGoods(List<Goods> goods) {
		this.vips = goods;
		notifyDataSetChanged();
	}

	class ViewHolder {
		LinearLayout vip_item;
		TextView vip_name;
		ImageView vip_icon;
		TextView vip_price;
		TextView vip_dec;
	}

	@Override
	public int getCount() {
		// Caps the row count at three, so five goods show only the first three.
		return vips.size() <= 3 ? vips.size() : 3;
	}

	@Override
	public Goods getItem(int position) {
		return this.vips.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated and its views cached in the tag only when no recycled view is
		// supplied.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.app_shop_vip_item, null);
			holder.vip_item = (LinearLayout) view.findViewById(R.id.goods_item);
			holder.vip_name = (TextView) view.findViewById(R.id.goods_name);
			holder.vip_icon = (ImageView) view.findViewById(R.id.goods_icon);
			holder.vip_price = (TextView) view.findViewById(R.id.goods_price);
			holder.vip_dec = (TextView) view.findViewById(R.id.goods_dec);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		Goods entity = getItem(position);
		
		// Gain item codes 10 to 13 map to vipImageIds indexes 0 to 3, so code 12 selects index 2.
		// Other codes use the row position.
		int id=entity.getGainitem()-10;
		if(id>=0 && id<=3){
			holder.vip_icon.setImageResource(vipImageIds[id]);
		}else{
			holder.vip_icon.setImageResource(vipImageIds[position]);
		}

		holder.vip_name.setText(entity.getItemname());
		holder.vip_dec.setText(entity.getItemdescribe());

		// The price is cast to int once, and both the label and the click check use that same
		// number.
		final int itemprice = (int) entity.getItemprice();
		holder.vip_price.setText(itemprice + "钻石");
		
		// The purchase is keyed by gainitem rather than itemid, and the value is captured per bind
		// so recycled rows buy their current item.
		final int proId=entity.getGainitem();
		holder.vip_item.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (SelfInfo.instance().zuan < itemprice) {
					new CommTipPop(GameApp.instance().Hall,
							"您钻石余额不足，是否充值？",
							true, onDismiss).show();
					return;
				}
				market.buyCard(proId);
			}
		});
		return view;
	}
}
