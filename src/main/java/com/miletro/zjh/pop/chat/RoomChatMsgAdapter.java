/*
 * Binds a list of room chat entries to a list view, one row per entry showing the sender name
 * followed by a colon, then the message text. Row colours come from each entry's status and vip
 * values. The adapter keeps the list reference it was given and reads it on every call, so later
 * changes to that list show once the view refreshes.
 */
package com.miletro.zjh.pop.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.tortator.GameApp;

import java.util.ArrayList;

public class RoomChatMsgAdapter extends BaseAdapter{

	private ArrayList<RoomChatEntity> list;
	private Activity context;

	public RoomChatMsgAdapter(Activity context,ArrayList<RoomChatEntity> list){
		this.list = list;
		this.context = context;
		
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RoomChatEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View holder pattern: a new row is inflated once and its two TextViews are cached in its
		// tag, so a recycled convertView skips the findViewById lookups.
		ViewHolder holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.app_room_chat_item, null);
			holder = new ViewHolder();
			holder.croomuname = (TextView) convertView.findViewById(R.id.room_chat_uname);
			holder.croomutext = (TextView) convertView.findViewById(R.id.room_chat_utext);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		RoomChatEntity entity = getItem(position);

				// Name colour rule: status 0 with vip 0 gives bluepri, status 0 with any other vip
				// gives red, and any nonzero status gives gold regardless of vip; for example
				// status 2 and vip 1 is gold.
				if(entity.getCroomistatus() == 0){
					if(entity.getVip() == 0){
					holder.croomuname.setText(entity.getCroomuname() + ":");
					holder.croomuname.setTextColor(context.getResources().getColor(R.color.bluepri));
					}else{
					holder.croomuname.setText(entity.getCroomuname() + ":");
					holder.croomuname.setTextColor(context.getResources().getColor(R.color.red));
					}
				}else{
					holder.croomuname.setText(entity.getCroomuname() + ":");
					holder.croomuname.setTextColor(context.getResources().getColor(R.color.gold));
				}
				
				// The message text is white for status 0 and gold otherwise, so a nonzero status
				// turns the whole row gold.
				if(entity.getCroomistatus() == 0){
					holder.croomutext.setText(entity.getCroomutext());
					holder.croomutext.setTextColor(context.getResources().getColor(R.color.white));
				}else{
					holder.croomutext.setText(entity.getCroomutext());
					holder.croomutext.setTextColor(context.getResources().getColor(R.color.gold));
				}
			return convertView;
	}
	
	class ViewHolder{
		public int croomuid;
		public TextView croomuname;
		public TextView croomutext;
		public int croomistatus;
		public int roomvip;
	}
}
