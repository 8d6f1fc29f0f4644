/*
 * Binds a list of Newstar ranking entries to rows, one row per entry. Each row shows a crown
 * drawable for the first three places or the 1-based rank number after that, the player icon, a
 * shortened nickname and a winnings figure. setNewstar swaps in the data and triggers a redraw.
 * getCount reads the list directly, so setNewstar must run before the list view asks for rows.
 * Tapping a row's icon opens a UserInfoPop filled from that row's entry.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.bean.Newstar;
import com.miletro.zjh.pop.UserInfoPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class RankbigAdapter extends BaseAdapter{

	private Activity context;
	private ArrayList<Newstar> list;

	public RankbigAdapter(Activity act){
		context = act;
	}
	
	/**
	 * The previous list is cleared in place before the reference is replaced, so the list object
	 * the caller passed earlier ends up empty.
	 */
	public void setNewstar(ArrayList<Newstar> newstar){
		if( list != null ){
			list.clear();
		}
		list = newstar;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// The list starts null and is only set by setNewstar, which is a precondition for every
		// count and item lookup.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if( convertView == null ){
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_left_rank_big_item, null);
			holder = new ViewHolder();
			holder.user_icon = (WebTextView)convertView.findViewById(R.id.user_icon);
			holder.user_crown = (TextView)convertView.findViewById(R.id.user_crown);
			holder.nick = (TextView)convertView.findViewById(R.id.nick);
			holder.wins = (TextView)convertView.findViewById(R.id.wins);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final Newstar entity = getItem(position);
		
		// Positions 0 to 2 clear the text and use a crown drawable. Any other position shows
		// position+1, so position 3 shows "4", and its background is removed so a recycled crown
		// row does not keep its picture.
		switch( position ){
		case 0:
			holder.user_crown.setText("");
			holder.user_crown.setBackgroundResource(R.drawable.rank_1_icon);
			break;
		case 1:
			holder.user_crown.setText("");
			holder.user_crown.setBackgroundResource(R.drawable.rank_2_icon);
			break;
		case 2:
			holder.user_crown.setText("");
			holder.user_crown.setBackgroundResource(R.drawable.rank_3_icon);
			break;
		default:
			holder.user_crown.setText(""+(position+1));
			holder.user_crown.setBackground(null);
			break;
		}
		
		// The default icon is set first so a recycled row does not keep the previous player's
		// picture while setUIcon loads the new one.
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
				// getVip is parsed with Integer.parseInt on each tap, so it must hold a decimal
				// integer string.
				pop.setRankUser(entity.getIcon(), entity.getName(), entity.getUid(), 1, Integer.parseInt(entity.getVip()), 0, 1);
			}
		});
		
		// Names under 9 characters show in full; longer ones show their first 6 characters plus a
		// dot ellipsis, so a 10-character name becomes 6 characters and the dots.
		holder.nick.setText(entity.getName().length() < 9  ? entity.getName() : entity.getName().substring(0, 6)+"···");
		// Winnings above 9,000,000 are divided by 10,000 and given a w suffix; values up to
		// 9,000,000 show unchanged.
		holder.wins.setText("赢币："+(entity.getYwinning() > 9000000 ? (entity.getYwinning()/10000)+"w" : entity.getYwinning()));
		
		return convertView;
	}

	class ViewHolder {
		WebTextView user_icon;
		TextView nick;
		TextView wins;
		TextView user_crown;
	}
}
