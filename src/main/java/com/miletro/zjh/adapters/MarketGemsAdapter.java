/*
 * Lists diamond packs read from gems.xml that are bought with money. Each row shows the name, the
 * description, a price in yuan and an icon chosen by price band. Tapping opens a RechargeCenterPop
 * for that item on the given activity. setGoods swaps the list and redraws. Unlike the other
 * market adapters, no balance is checked before the recharge window opens.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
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
import com.miletro.zjh.pop.RechargeCenterPop;
import com.miletro.zjh.pop.hall.MarketPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

public class MarketGemsAdapter extends BaseAdapter implements OnClickListener {

	private List<Goods> list = XmlUtil.readGoods("gems.xml");
	private MarketPop market;
	private Activity hall;

	/**
	 * The activity is the parent passed to RechargeCenterPop on each tap.
	 */
	public MarketGemsAdapter(Activity hall, MarketPop toolPop) {
		super();
		market = toolPop;
		this.hall = hall;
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
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_shop_gems_item, null);
			viewHolder = new ViewHolder();
			viewHolder.gems_item = (LinearLayout) convertView.findViewById(R.id.gems_item);
			viewHolder.gems_title = (TextView) convertView.findViewById(R.id.gems_title);
			viewHolder.gems_icon = (ImageView) convertView.findViewById(R.id.gems_icon);
			viewHolder.gems_give = (TextView) convertView.findViewById(R.id.gems_give);
			viewHolder.gems_price = (TextView) convertView.findViewById(R.id.gems_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Goods entity = getItem(index);
		viewHolder.gems_title.setText(entity.getItemname());
		// The price is cut to int only for the icon choice; the label and the recharge window use
		// the unconverted value.
		viewHolder.gems_icon.setImageResource(getGemsIcon((int) entity.getItemprice()));
		viewHolder.gems_give.setText(entity.getItemdescribe());
		viewHolder.gems_price.setText("￥" + entity.getItemprice() + "元");
		viewHolder.gems_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap builds and shows a new recharge window with the row's id, price and
				// name.
				new RechargeCenterPop(hall, entity.getItemid(), entity.getItemprice(), entity.getItemname(), 2).show();
			}
		});

		return convertView;
	}

	class ViewHolder {

		public TextView gems_give;
		public ImageView gems_icon;
		public LinearLayout gems_item;
		public TextView gems_price;
		public TextView gems_title;
	};

	/**
	 * Bands have inclusive lower bounds: 25 gets gems_icon_3, anything from 100 to 499 shares
	 * gems_icon_6, and 1000 or more gets gems_icon_8. Values below 10, negatives included, get
	 * gems_icon_1.
	 */
	public int getGemsIcon(int price) {
		if (price < 10) {
			return R.drawable.gems_icon_1;
		} else if (price >= 10 && price < 20) {
			return R.drawable.gems_icon_2;
		} else if (price >= 20 && price < 30) {
			return R.drawable.gems_icon_3;
		} else if (price >= 30 && price < 50) {
			return R.drawable.gems_icon_4;
		} else if (price >= 50 && price < 100) {
			return R.drawable.gems_icon_5;
		} else if (price >= 100 && price < 300) {
			return R.drawable.gems_icon_6;
		} else if (price >= 300 && price < 500) {
			return R.drawable.gems_icon_6;
		} else if (price >= 500 && price < 1000) {
			return R.drawable.gems_icon_7;
		} else if (price >= 1000) {
			return R.drawable.gems_icon_8;
		}
		return R.drawable.gems_icon_1;
	}

	@Override
	public void onClick(View arg0) {
	}

}
