/*
 * Lists exchange items read from converts.xml, which the player pays for with exchange vouchers
 * counted in SelfInfo.accu. Each row shows an icon looked up by item id, the name, an optional VIP
 * level notice and the price. Tapping checks the voucher count and either shows a shortage tip or
 * calls MarketPop.getExchangeMessage with the item's gain id.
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

public class MarketConvertAdapter extends BaseAdapter implements
		OnClickListener {
	
	List<Goods> converts = XmlUtil.readGoods("converts.xml");
	/**
	 * Icons are picked by item id, where id 1 uses index 0, so every item id must fall between 1
	 * and the array length.
	 */
	public int[] convertImageIds = GameConfig.duihuanImg;
	private MarketPop market;
	String msg = "";

	public MarketConvertAdapter(MarketPop toolPop) {
		super();
		market = toolPop;
	}

	@Override
	public int getCount() {
		// At most 10 rows are shown, however many items the file holds.
		return converts.size() <= 10 ? converts.size() : 10;
	}

	@Override
	public Goods getItem(int index) {
		return converts.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.app_shop_convert_item, null);
			viewHolder.convert_item = (RelativeLayout) convertView
					.findViewById(R.id.goods_item);
			viewHolder.vip_limit = (LinearLayout) convertView
					.findViewById(R.id.vip_limit);
			viewHolder.convert_name = (TextView) convertView
					.findViewById(R.id.goods_name);
			viewHolder.convert_icon = (ImageView) convertView
					.findViewById(R.id.goods_icon);
			viewHolder.convert_price = (TextView) convertView
					.findViewById(R.id.goods_price);
			viewHolder.convert_limit = (TextView) convertView
					.findViewById(R.id.goods_limit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Goods convert = getItem(index);
		viewHolder.convert_icon.setImageResource(convertImageIds[convert
				.getItemid() - 1]);
		viewHolder.convert_name.setText(convert.getItemname());
		int limit = convert.getCondit();
		// A positive condit is shown as the VIP level needed. Zero or below hides the notice, and
		// GONE frees its space in the row.
		if (limit > 0) {
			viewHolder.vip_limit.setVisibility(View.VISIBLE);
			viewHolder.convert_limit.setText("VIP" + limit + "以上可兑");
		} else {
			viewHolder.vip_limit.setVisibility(View.GONE);
		}

		final int itemprice = (int) convert.getItemprice();
		// Prices above 10000 are shown in units of ten thousand with integer division: 25000
		// becomes 2W and 19999 becomes 1W, while exactly 10000 stays as digits.
		if (itemprice > 10000) {
			viewHolder.convert_price.setText(itemprice / 10000 + "W");
		} else {
			viewHolder.convert_price.setText(itemprice + "");
		}
		// The exchange request uses the gained item id, not the row's item id.
		final int proId = convert.getGainitem();
		viewHolder.convert_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (SelfInfo.instance().accu < itemprice) {
					new CommTipPop(GameApp.instance().Hall, "您当前兑换卷数量为"
							+ SelfInfo.instance().accu + ",不足以兑换此商品！",
							true).show();
				} else {
					market.getExchangeMessage(proId);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		RelativeLayout convert_item;
		LinearLayout vip_limit;
		TextView convert_name;
		ImageView convert_icon;
		TextView convert_price;
		TextView convert_limit;

	}

	@Override
	public void onClick(View v) {
	}

}
