/*
 * Binds Newstar ranking entries to compact rows that show only the player icon and, for the top
 * three positions, a crown image. setNewstar stores the caller's list by reference and redraws;
 * getCount needs that call to have happened first and logs the size each time it is asked. Tapping
 * an icon opens a UserInfoPop with the entry's icon, name, uid and vip level.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.bean.Newstar;
import com.miletro.zjh.pop.UserInfoPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class RanksmallAdapter extends BaseAdapter{

	
	private Activity context;
	private ArrayList<Newstar> list;

	public RanksmallAdapter(Activity act){
		context = act;
	}
	
	/**
	 * The caller's list is kept by reference, so later changes to it only show after another
	 * notifyDataSetChanged.
	 */
	public void setNewstar(ArrayList<Newstar> newstar){
		list = newstar;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// The count is printed to standard output on every call, and the list view calls this
		// often.
		System.out.println("star num..."+list.size());
		return list.size();
	}

	@Override
	public Newstar getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if( convertView == null ){
			
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_left_rank_small_item, null);
			holder = new ViewHolder();
			holder.user_icon = (WebTextView)convertView.findViewById(R.id.user_icon);
			holder.user_crown = (ImageView)convertView.findViewById(R.id.user_crown);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Newstar entity = getItem(position);
		
		// a recycled view may still have the crown hidden
		holder.user_crown.setVisibility(View.VISIBLE);
		// Positions 0 to 2 get the first, second and third place drawables. Any later position
		// hides the crown with GONE, so the crown takes no space in that row.
		switch( position ){
		case 0:
			holder.user_crown.setImageResource(R.drawable.rank_1_icon);
			break;
		case 1:
			holder.user_crown.setImageResource(R.drawable.rank_2_icon);
			break;
		case 2:
			holder.user_crown.setImageResource(R.drawable.rank_3_icon);
			break;
		default:
			holder.user_crown.setVisibility(View.GONE);
			break;
		}
		
		// Resetting to the default icon keeps a recycled row from showing the previous player
		// while the new icon loads.
		holder.user_icon.setImageResource(R.drawable.user_icon_default_m);
		try {
			ActMain.setUIcon(holder.user_icon, entity.getIcon());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		holder.user_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserInfoPop pop = new UserInfoPop(context);
				pop.show();
				// The popup is created and shown before its data is set, and getVip must parse as
				// an integer or the tap throws.
				pop.setRankUser(entity.getIcon(), entity.getName(), entity.getUid(), 1, Integer.parseInt(entity.getVip()), 0, 1);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		WebTextView user_icon;
		ImageView user_crown;
	}
}
