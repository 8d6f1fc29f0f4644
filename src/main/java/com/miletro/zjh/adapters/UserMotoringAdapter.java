/*
 * Lists up to eight vehicles from trans.xml on a user's profile, showing each one's icon, name,
 * remaining time, in-use mark and VIP requirement. Per-user state arrives as a JSON object through
 * refresh. It is keyed by each vehicle's gainitem number as a string, plus a "used" key naming the
 * vehicle in use. On the viewer's own profile, rows with time left forward clicks to
 * UserInfoPop.useTran.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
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
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.utils.XmlUtil;
import com.tortator.GameApp;

import java.util.List;

import org.json.JSONObject;

public class UserMotoringAdapter extends BaseAdapter{
	class ViewHolder{
		RelativeLayout tran;
		LinearLayout vip_limit;
		ImageView tran_icon;
		TextView tran_name;
		TextView tran_limit;
		TextView tran_time;
		ImageView tran_use;
	}
	List<Goods> trans=XmlUtil.readGoods("trans.xml");
	private JSONObject nums;
	// 豪华座驾图片
	public int[] tranImageIds = GameConfig.zuojiaImg;
	private UserInfoPop obj;
	public UserMotoringAdapter(UserInfoPop obj){
		this.obj=obj;
	}
	@Override
	public int getCount() {
		// Caps the list at eight rows, so ten parsed vehicles still give a count of 8.
		return trans.size()<=8?trans.size():8;
	}
	@Override
	public Goods getItem(int position) {
		return trans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position,View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_user_tran_item, null);
			holder=new ViewHolder();
			holder.tran=(RelativeLayout)convertView.findViewById(R.id.tran);
			holder.vip_limit=(LinearLayout)convertView.findViewById(R.id.vip_limit);
			holder.tran_icon=(ImageView)convertView.findViewById(R.id.tran_icon);
			holder.tran_name=(TextView)convertView.findViewById(R.id.tran_name);
			holder.tran_limit=(TextView)convertView.findViewById(R.id.tran_limit);
			holder.tran_time=(TextView)convertView.findViewById(R.id.tran_time);
			holder.tran_use=(ImageView)convertView.findViewById(R.id.tran_use);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		final Goods tran=getItem(position);
		// Icons are indexed by gainitem minus GameConfig.TRAN_INDEX, so vehicle gainitem values
		// must start at that offset and stay within zuojiaImg.
		holder.tran_icon.setBackgroundResource(tranImageIds[tran.getGainitem()-GameConfig.TRAN_INDEX]);
		holder.tran_name.setText(tran.getItemname());
		//是否使用
		int used=nums.optInt("used", 0);
		if(used==tran.getGainitem()){
			holder.tran_use.setVisibility(View.VISIBLE);
		}else{
			holder.tran_use.setVisibility(View.GONE);
		}
		// optString returns an empty string for an absent key, which textformat turns into null,
		// so the row counts as having no time left.
		String time_str=nums.optString(new StringBuilder().append(tran.getGainitem()).toString());
		String text=textformat(time_str);
		if(text!=null){
			holder.tran_time.setVisibility(View.VISIBLE);
			holder.tran_time.setText(text);
			holder.tran.setAlpha(1);
		}
		//VIP限定
		int limit=tran.getCondit();
		// A condit of 3, for example, shows "VIP3以上可用"; zero or a negative value hides the banner.
		if(limit>0){
			holder.vip_limit.setVisibility(View.VISIBLE);
			holder.tran_limit.setText("VIP"+limit+"以上可用");
		}else{
			holder.vip_limit.setVisibility(View.GONE);
		}
		//座驾切换
		final int tranId=tran.getGainitem();
		// The click listener is attached only when viewing your own profile and the vehicle still
		// has time left; otherwise the listener is cleared so a recycled view keeps none.
		if(obj.uid==SelfInfo.instance().getUID()){//当前用户才能切换
			if(text!=null){
				holder.tran.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						obj.useTran(tranId);
					}
				});
			}else{
				holder.tran.setOnClickListener(null);
			}
		}
		return convertView;
	}
	public void refresh(JSONObject nums){
		this.nums=nums;
		notifyDataSetChanged();
	}
	/**
	 * Turns a day:hour:minute string into a short label: days and hours when days remain, else
	 * hours and minutes, else minutes alone. "2:5:30" gives "2天5小时", "0:3:15" gives "3小时15分", and
	 * "0:0:0" or an empty string gives null. Fewer than three parts or a non-numeric part throws.
	 */
	private String textformat(String time_text){
		String text=null;
		if(!time_text.equals("")&&time_text!=null){
			String[] strs=time_text.split(":");
			int day=Integer.parseInt(strs[0]);
			int hour=Integer.parseInt(strs[1]);
			int min=Integer.parseInt(strs[2]);
			if(day>0){
				text=day+"天";
				if(hour>0){
					text+=hour+"小时";
				}
			}else if(hour>0){
				text=hour+"小时";
				if(min>0){
					text+=min+"分";
				}
			}else if(min>0){
				text=min+"分";
			}
		}
		return text;
	}
}
