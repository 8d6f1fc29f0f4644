/*
 * Fills a fixed six-cell daily-reward grid. Each cell gets a day label, a coin icon and either a
 * reward amount or a claimed mark, chosen from the player's consecutive login day count and
 * whether today's reward is still pending. The day count is read once when the adapter is built;
 * the pending flag is read from SelfInfo each time a cell binds. A static helper loads a remote
 * icon into a WebTextView through a local cache file.
 */
package com.miletro.zjh.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.net.http.HttpConfig;
import com.tortator.GameApp;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;

import java.io.File;

public class RewardGridViewAdapter extends BaseAdapter {
	
	private String[] moneys = {"1500金币","8000金币","10000金币","12000金币","15000金币","20000金币"};
	private String[] days = {"第一天","第二天","第三天","第四天","第五天","第六天"};
	/**
	 * Snapshot taken once in the constructor, so a new adapter is needed to reflect a changed
	 * login streak.
	 */
	private int condays = 0;
	
	public RewardGridViewAdapter(){
		condays = SelfInfo.instance().condays;
	}

	@Override
	public int getCount() {
		// Six cells, matching the length of both the moneys and days arrays.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.pop_reward_day_item, null); 
			holder.light = (ImageView)convertView.findViewById(R.id.light);
			holder.coin = (ImageView)convertView.findViewById(R.id.coin);
			holder.reward_how_day = (TextView)convertView.findViewById(R.id.reward_how_day);
			holder.reward_how_money = (TextView)convertView.findViewById(R.id.reward_how_money);
			holder.reward_img = (ImageView)convertView.findViewById(R.id.reward_img);  
			convertView.setTag(holder);  
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.reward_how_day.setText(days[position]);
		holder.coin.setBackgroundResource(getcoinsIcon(position));
		holder.reward_img.setVisibility(View.VISIBLE);
		
		// Cell day number is position+1. With condays 3, days 1 and 2 show the claimed mark, day 3
		// is today and days 4 to 6 show their amounts.
		if(condays > position+1){
			// Only reached when condays exceeds 6. The sixth cell is then treated as today's cell,
			// so with condays 8 it shows the highlight and the 20000 amount while dayReward is
			// positive.
			if (condays >= 6 && position+1==6) {
				if (SelfInfo.instance().dayReward > 0) {
					holder.light.setBackgroundResource(R.drawable.reward_yellow_light);
					holder.reward_img.setVisibility(View.INVISIBLE);
					holder.reward_how_money.setText(moneys[position]);
					return convertView;
				}else{
					holder.reward_img.setBackgroundResource(R.drawable.day_reward_yes);
					holder.reward_how_money.setText("已领取");
					return convertView;
				}
			}
			holder.reward_img.setBackgroundResource(R.drawable.day_reward_yes);
			holder.reward_how_money.setText("已领取");
		}else if(condays == position+1){
			// A positive dayReward means today's reward is unclaimed: the light is highlighted,
			// the tick image is hidden and the amount shown; otherwise the tick and claimed label
			// are shown.
			if (SelfInfo.instance().dayReward > 0) {
				holder.light.setBackgroundResource(R.drawable.reward_yellow_light);
				holder.reward_img.setVisibility(View.INVISIBLE);
				holder.reward_how_money.setText(moneys[position]);
			}else{
				holder.reward_img.setBackgroundResource(R.drawable.day_reward_yes);
				holder.reward_how_money.setText("已领取");
			}
		}else if(condays < position+1){
			// The light background is not reset in every branch, so a recycled cell can keep it
			// from another position; the image is shown again above.
			holder.reward_img.setVisibility(View.INVISIBLE);
			holder.reward_how_money.setText(moneys[position]);
		}
		
		return convertView;
	}
	
	/**
	 * Only URLs longer than 4 characters are loaded. The full address is HttpConfig.iconPre
	 * followed by the URL, cached at FileUtils.getIconPath(url), and any exception is printed and
	 * swallowed.
	 */
	public static void setUIcon(WebTextView icon, String url){
		try{
			if ((url != null) && (url.length() > 4)) {
				String cacheFile = FileUtils.getIconPath(url);
				icon.setImageUrl(HttpConfig.iconPre + url ,new File(cacheFile));
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public final class ViewHolder {
		public ImageView light;
		public ImageView coin;
		public TextView reward_how_day;
		public TextView reward_how_money;
		public ImageView reward_img;
	}
	
	/**
	 * getView passes the 0-based position here. Positions 0 to 2 get coins_icon_1, 3 gets
	 * coins_icon_2, 4 gets coins_icon_3 and 5 gets coins_icon_4.
	 */
	public int getcoinsIcon(int day){
		int icon = R.drawable.coins_icon_1;
		if (day >= 2) {
			if (day == 3) {
				icon = R.drawable.coins_icon_2;
			}else if(day == 4){
				icon = R.drawable.coins_icon_3;
			}else if(day == 5){
				icon = R.drawable.coins_icon_4;
			}else if(day == 6){
				icon = R.drawable.coins_icon_5;
			}else if(day >= 7){
				icon = R.drawable.coins_icon_6;
			}
		}
		return icon;
	}
	
}
