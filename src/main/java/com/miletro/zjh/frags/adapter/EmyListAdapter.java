/*
 * Binds a list of enemy entries to reusable row views for a ListView. getView reuses inflated rows
 * through a ViewHolder kept in the view tag and sets every image, text, visibility and listener on
 * each call, because a reused row still carries the previous entry's state. A row whose entry has
 * a room address shows a join button and room name and hides delete; otherwise only delete is
 * shown. Delete asks for confirmation, then drops the entry from EmyRecode and from the list. Join
 * first shows a wait message through AsyncTaskNet, then splits the address and calls
 * ActMain.toRoom.
 */
package com.miletro.zjh.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.hall.FriendsPop;
import com.miletro.zjh.recode.EmyRecode;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class EmyListAdapter extends BaseAdapter {
	/**
	 * This is the caller's list, not a copy, so delFriendOk removes entries from the caller's list
	 * as well.
	 */
	private ArrayList<FriendsPop.EnemyEntity> list;
	private Activity context;

	public EmyListAdapter(Activity context, ArrayList<FriendsPop.EnemyEntity> emyitems) {
		list = emyitems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FriendsPop.EnemyEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.friend_emy_item, null);
			holder = new ViewHolder();

			holder.name = (TextView) view.findViewById(R.id.name);
			holder.del = (Button) view.findViewById(R.id.delete_friend);
			holder.info = (TextView) view.findViewById(R.id.info);
			holder.icon = (WebTextView) view.findViewById(R.id.icon_img);
			holder.status = (TextView) view.findViewById(R.id.status);
			holder.join_room = (Button) view.findViewById(R.id.join_room);
			holder.room_type = (TextView) view.findViewById(R.id.room_type);
			holder.sex = (ImageView) view.findViewById(R.id.sex);
			holder.emy = (TextView) view.findViewById(R.id.debtenemy);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final FriendsPop.EnemyEntity entity = getItem(position);
		final String icon = entity.icon;

		// Sex 0 picks the male images and any other value the female ones; these defaults are set
		// before setUIcon so a reused row starts from this entry's picture.
		holder.icon.setImageResource(entity.sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
		holder.sex.setImageResource(entity.sex == 0 ? R.drawable.boy_icon : R.drawable.girl_icon);
		try {
			ActMain.setUIcon(holder.icon, icon);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// On the game screen the profile popup is turned off, and null is set explicitly because a
		// reused row may still hold a listener.
		if (context instanceof ActGameLand) {
			holder.icon.setOnClickListener(null);
		}else {
			holder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserInfoPop pop = new UserInfoPop(context);
					pop.show();
					pop.showUser(icon,entity.name, entity.uid, entity.sex,entity.vip,entity.acct, 1);
				}
			});
		}

		holder.del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The dialog is built on GameApp's current activity, not on the adapter's
					// context; only the strings come from context.
					Dialog alertDialog = new AlertDialog.Builder(GameApp.instance().currentAct). 
					setTitle(context.getResources().getString(R.string.sure_del))
					.setMessage(context.getResources().getString(R.string.sure_norevenge))
					.setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() { 

						@Override 
						public void onClick(DialogInterface dialog, int which) { 
							// Uses the position this row was bound with; delFriend removes by that
							// index.
							delFriend(entity.uid, position); 
						} 
					}). 
					setNegativeButton(context.getResources().getString(R.string.cancel), null). 
					create(); 
				alertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Any status above zero counts as online.
		if (entity.status > 0) {
			holder.status.setBackgroundResource(R.drawable.friends_online);
		}else {
			holder.status.setBackgroundResource(R.drawable.friend_offline);
		}

		// addr is "host:port" of the room the enemy is in
		if (entity.addr != null && !"".equals(entity.addr)) {
			holder.join_room.setVisibility(View.VISIBLE);
			holder.join_room.setOnTouchListener(GameApp.instance().getTouchListener());

			holder.room_type.setVisibility(View.VISIBLE);
			holder.del.setVisibility(View.GONE);
			// If getSiteName throws, the room label is left empty instead of failing the row.
			String pg = "";
			try {
				pg = GameConfig.getSiteName(entity.pg);
			} catch (Exception e) {
			}
			holder.room_type.setText(pg);
			holder.join_room.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if (context instanceof ActGameLand) {
							ToastUtil.showMessage(context.getResources().getString(R.string.room_no_trace));
							return;
						}
						AsyncTaskNet.start(context,context.getResources().getString(R.string.revengetrace)+entity.name+context.getResources().getString(R.string.revengewait) , false, new AsyncTaskNet.AsyncTaskEneity() {
							@Override
							public String onThreadRun() {
								// onThreadRun does no work, so the call only shows the trace
								// message before onAfterUIRun performs the join.
								return null;
							}
							
							@Override
							public void onAfterUIRun(String res) {
								if (entity.addr!=null) {
									String[] ips = entity.addr.split(":");
									String address = ips[0];
									int port = Integer.parseInt(ips[1]);
									if(address==null||port==0){
										return;
									}
									ActMain.toRoom(context,ips[0], Integer.parseInt(ips[1]), entity.pg, entity.uid);
								}
							}
						});
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			// Resets all three views, since a reused row may have come from an entry that had a
			// room.
			holder.room_type.setVisibility(View.GONE);
			holder.join_room.setVisibility(View.GONE);
			holder.del.setVisibility(View.VISIBLE);
		}

		// The literal text "null" is treated the same as a missing or empty info.
		if (entity.info != null && !entity.info.equals("null") && !entity.info.equals("")) {
			holder.info.setText(entity.info);
		} else {
			holder.info.setText("");
		}
		
		// VIP rows use the gold name color; other rows get the plain white back.
		if (entity.vip == 0) {
			holder.name.setText(entity.name);
			holder.name.setTextColor(context.getResources().getColor(R.color.white));
		}else {
			holder.name.setText(entity.name);
			holder.name.setTextColor(context.getResources().getColor(R.color.gold));
		}
		// The enemy count is shown as plain decimal text.
		holder.emy.setText(String.valueOf(entity.emy));

		return view;
	}

	class ViewHolder {

		WebTextView icon;
		TextView name;
		TextView info;
		Button del;
		TextView status;
		TextView room_type;
		Button join_room;
		ImageView sex;
		public TextView emy;
	}
	
	/**
	 * del friend
	 */
	private void delFriend(int uid, int position) {
		// Removes the local record keyed by the uid as a string, then the row by index.
		EmyRecode.emyRemove(String.valueOf(uid));
		delFriendOk(position);
	}
	
	/**
	 * call when del friend success
	 * @param position
	 */
	public void delFriendOk(int position) {
		// Removes by index, so position must still match the entry; notifyDataSetChanged redraws
		// the list.
		list.remove(position);
		notifyDataSetChanged();
	}
}
