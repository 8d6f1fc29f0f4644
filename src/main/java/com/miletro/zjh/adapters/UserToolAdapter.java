/*
 * Lists the tools parsed from tools.xml with each one's name, icon and owned count. Counts come
 * from a JSON object passed to refresh, keyed by the tool's gainitem number as a string. refresh
 * must run before the first draw, since getView reads that object without a null check.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.bean.Goods;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

import org.json.JSONObject;

public class UserToolAdapter extends BaseAdapter implements View.OnClickListener{
	class ViewHolder{
		RelativeLayout tool;
		TextView tool_name;
		ImageView tool_icon;
		TextView tool_num;
	}
	/**
	 * Indexed by gainitem minus one, so tool numbers run from 1 to 5 in this order; gainitem 3
	 * picks tool_jin5.
	 */
	public static int[] toolsDrawIDs = {R.drawable.tool_huanpai,R.drawable.tool_tiren,R.drawable.tool_jin5,R.drawable.tool_broad,R.drawable.tool_fan6};
	private List<Goods> tools=XmlUtil.readGoods("tools.xml");
	private JSONObject nums;
	private Activity ctx;
	public UserToolAdapter(Activity ctx){
		this.ctx=ctx;
	}
	@Override
	public int getCount() {
		return tools.size();
	}
	@Override
	public Goods getItem(int position) {
		return tools.get(position);
	}
	public void refresh(JSONObject nums){
		this.nums=nums;
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_user_tool_item, null);
			holder=new ViewHolder();
			holder.tool=(RelativeLayout)convertView.findViewById(R.id.tool);
			holder.tool_name=(TextView)convertView.findViewById(R.id.tool_name);
			holder.tool_icon=(ImageView)convertView.findViewById(R.id.tool_icon);
			holder.tool_num=(TextView)convertView.findViewById(R.id.tool_num);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final Goods tool=getItem(position);
		holder.tool_name.setText(tool.getItemname());
		holder.tool_icon.setBackgroundResource(toolsDrawIDs[tool.getGainitem()-1]);
		// A tool absent from the JSON counts as 0 and is still listed, with "X" followed by the
		// formatted zero.
		int toolnums=nums.optInt(new StringBuilder().append(tool.getGainitem()).toString(),0);
		// A row is set fully opaque only when at least one of the tool is owned.
		if(toolnums>0){
			holder.tool.setAlpha(1);
		}
		holder.tool_num.setText("X"+SelfInfo.priMoney2Thround(toolnums));
		return convertView;
	}
	@Override
	public void onClick(View v) {
	}
}
