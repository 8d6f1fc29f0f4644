/*
 * Feeds a gift grid where each cell shows an icon from GameConfig.GiftDrawIDs, a name from the
 * gift_names string array and a yellow price from gift_moneys, all picked by the same position.
 * The cell count comes from GameConfig.GiftIds, so the drawable list and both resource arrays must
 * each hold at least that many entries.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.tortator.GameApp;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserGiftAdapter extends BaseAdapter implements View.OnClickListener{
	class ViewHolder{
		ImageView icon;
		TextView num;
		TextView name;
	}
	private JSONObject nums;
	private ArrayList<GalleryInfo> list;
	private Activity ctx;
	public UserGiftAdapter(Activity ctx){
		this.ctx=ctx;
		list=new ArrayList<GalleryInfo>();
		// Wraps each drawable id in order, so list index i holds GiftDrawIDs[i] and getView can
		// look it up directly by position.
		for(int i=0;i<GameConfig.GiftDrawIDs.length;i++){
			GalleryInfo info=new GalleryInfo();
			info.gifts=GameConfig.GiftDrawIDs[i];
			list.add(info);
		}
	}
	@Override
	public int getCount() {
		return GameConfig.GiftIds.length;
	}
	@Override
	public Integer getItem(int position) {
		return GameConfig.GiftIds[position];
	}
	/**
	 * Stores the JSON and asks the attached list to rebind its visible cells.
	 */
	public void refresh(JSONObject nums){
		this.nums=nums;
		notifyDataSetChanged();
	}
	private class GalleryInfo {
		public int gifts;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(GameApp.instance()).inflate(R.layout.gift_tool_item, null);
			holder=new ViewHolder();
			holder.icon=(ImageView)convertView.findViewById(R.id.gift_icon);
			holder.num=(TextView)convertView.findViewById(R.id.gift_num);
			holder.name=(TextView)convertView.findViewById(R.id.gift_name);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.icon.setBackgroundResource(list.get(position).gifts);
		String[] giftnames=GameApp.instance().getResources().getStringArray(R.array.gift_names);
		String[] giftmonneys=GameApp.instance().getResources().getStringArray(R.array.gift_moneys);
		// Each price entry must be a plain integer string; anything else makes parseInt throw
		// NumberFormatException and the cell fails to draw.
		int p = Integer.parseInt(giftmonneys[position]);
		holder.num.setText(SelfInfo.priMoney2Thround(p));
		holder.num.setTextColor(Color.YELLOW);
		holder.name.setText(giftnames[position]);
		return convertView;
	}
	@Override
	public void onClick(View v) {

	}
}
