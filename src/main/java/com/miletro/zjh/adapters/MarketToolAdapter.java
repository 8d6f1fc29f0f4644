/*
 * Lists tools read from tools.xml that are bought with diamonds. Each row shows the name, a
 * diamond price and an icon looked up by the tool's gain item id. Tapping runs a diamond check
 * chosen by the row's position, then calls MarketPop.buyTool with the gain item id. A shortage
 * shows a tip whose dismissal reopens the market through onDismiss.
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

public class MarketToolAdapter extends BaseAdapter implements OnClickListener {  //道具
	
	 private List<Goods> list = XmlUtil.readGoods("tools.xml");
	 private MarketPop market;
	 /**
	  * Five icons indexed by gain item id minus one, so gain ids 1 to 5 map to these entries in
	  * order.
	  */
	 private int[] toolImg = new int[] {R.drawable.tool_huanpai, R.drawable.tool_tiren,R.drawable.tool_jin5,R.drawable.tool_broad,R.drawable.tool_fan6};
	 String msg = "";
	 Runnable onDismiss;
	 
	 /**
	  * The runnable captures the passed pop and calls show(1) on it once a shortage tip is
	  * dismissed.
	  */
	 public MarketToolAdapter(final MarketPop toolPop){		
			super();
			market = toolPop;
			 onDismiss = new Runnable() {
					@Override
					public void run() {
				        	toolPop.show(1);
					}
			 };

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_shop_tool_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tool_item = (LinearLayout) convertView
					.findViewById(R.id.goods_item);
			viewHolder.tool_name = (TextView) convertView
					.findViewById(R.id.goods_name);
			viewHolder.tool_icon = (ImageView) convertView
					.findViewById(R.id.goods_icon);
			viewHolder.tool_price = (TextView) convertView
					.findViewById(R.id.goods_price);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Goods tool = getItem(position);
		// Reloaded on each row fill and read later by the click handler.
		msg = GameApp.instance().getResources().getString(R.string.shop_gem_pay_hint);
		viewHolder.tool_name.setText(tool.getItemname());

		viewHolder.tool_icon.setImageResource(toolImg[tool.getGainitem()-1]);
		int itemprice = (int) tool.getItemprice();
		viewHolder.tool_price.setText(itemprice + "钻石");
		final int proId = tool.getGainitem();
		viewHolder.tool_item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The threshold comes from the row position, not from the item's price. Rows 0 and
				// 3 need at least 2 diamonds and rows 1, 2 and 4 need 1. Any later row skips the
				// check and buys at once.
				switch (position) {
				case 0:
					if (SelfInfo.instance().zuan < 2) {
						new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
						// Returning here keeps buyTool from being called after the tip.
						return;
					}
					break;
				case 1:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
						return;
					}
					break;
				case 2:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
						return;
					}
					break;
				case 3:
					if (SelfInfo.instance().zuan < 2) {
						new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
						return;
					}
					break;
				case 4:
					if (SelfInfo.instance().zuan < 1) {
						new CommTipPop(GameApp.instance().Hall, msg, true,onDismiss).show();
						return;
					}
					break;
				}
				market.buyTool(proId);
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout tool_item;
		TextView tool_name;
		ImageView tool_icon;
		TextView tool_price;

	}
	
	@Override
	public void onClick(View arg0) {
	}

}
