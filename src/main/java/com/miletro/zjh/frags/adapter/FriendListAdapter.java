/*
 * Binds the friend list to reusable rows, with chat, trace-to-room and delete actions. Each
 * getView call resets images, the unread badge and the button text before branching, because
 * reused rows keep the previous entry's state. Uid 10000 takes separate branches throughout: its
 * own icon and name background, a button that opens chat, and no profile popup or long-press
 * delete. Tapping a row opens ChatActivity and marks that friend's messages read in chatMsgDB, and
 * the badge shows the unread count from the same database. Long-pressing asks for confirmation,
 * then sends a delete through the hall socket and drops the row locally.
 */
package com.miletro.zjh.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.ActMain;
import com.miletro.zjh.GameConfig;
import com.miletro.zjh.R;
import com.miletro.zjh.chatMsg.ChatActivity;
import com.miletro.zjh.game.privateroom.PriRoomPop;
import com.miletro.zjh.net.socket.hall.HallSockerPro;
import com.miletro.zjh.pop.UserInfoPop;
import com.miletro.zjh.pop.hall.FriendsPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {
	private ArrayList<FriendsPop.FriendEntity> list;
	private Activity context;
	/**
	 * Kept as a field and reassigned on every getView call rather than held locally; the chat
	 * listener reads this field when it is clicked.
	 */
	private ViewHolder holder=null;

	public FriendListAdapter(Activity context, ArrayList<FriendsPop.FriendEntity> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FriendsPop.FriendEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.friend_item, null);
			holder = new ViewHolder();

			holder.friends_item_bg = view.findViewById(R.id.friends_item_bg);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.info = (TextView) view.findViewById(R.id.info);
			holder.icon = (WebTextView) view.findViewById(R.id.icon_img);
			holder.status = (TextView) view.findViewById(R.id.status);
			holder.join_room = (Button) view.findViewById(R.id.join_room);
			holder.room_type = (TextView) view.findViewById(R.id.room_type);
			holder.sex = (ImageView) view.findViewById(R.id.sex);
			holder.friends_msg_num = (TextView) view.findViewById(R.id.friends_msg_num);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final FriendsPop.FriendEntity entity = getItem(position);
		final String icon = entity.icon;

		// One listener serves both the whole row and the button of uid 10000; after starting chat
		// it marks this uid's messages read and clears the badge.
		final View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChatActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("name", entity.name);
				bundle.putString("icon", entity.icon);
				bundle.putInt("vip", entity.vip);
				bundle.putInt("uid", entity.uid);
				intent.putExtras(bundle);
				context.startActivity(intent);

				GameApp.instance().chatMsgDB.updateIsRead(1,entity.uid);
				holder.friends_msg_num.setText("");
				holder.friends_msg_num.setBackgroundResource(R.drawable.login_trans);
			}
		};

		// Defaults are set before the special cases so a reused row does not keep a previous
		// entry's icon, sex mark or badge.
		holder.icon.setImageResource(entity.sex == 0 ? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
		holder.sex.setImageResource(entity.sex == 0 ? R.drawable.boy_icon : R.drawable.girl_icon);
		holder.friends_msg_num.setText("");
		holder.friends_msg_num.setBackgroundResource(R.drawable.login_trans);

		// The button text is reset on every bind because the uid 10000 branch below replaces it.
		holder.join_room.setText(context.getResources().getString(R.string.trace));
		// uid 10000 is the customer service account
		if (entity.uid == 10000) {
			holder.friends_item_bg.setBackgroundResource(R.drawable.friends_kefu_item_bg);
			holder.join_room.setText("咨询");
			holder.join_room.setBackgroundResource(R.drawable.purple_btn_bg);
			holder.join_room.setOnClickListener(listener);
		}

		int coin = entity.coin;

		if (entity.uid == 10000) {
			holder.icon.setImageResource(R.drawable.friends_kefu);
			// Resource id 0 removes any background left on the icon.
			holder.icon.setBackgroundResource(0);
		}else{
			try {
				ActMain.setUIcon(holder.icon, icon);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		// No profile popup for uid 10000 or on the game screen; null is set explicitly because
		// reused rows may still hold a listener.
		if(entity.uid==10000){
			holder.icon.setOnClickListener(null);
		}else if (context instanceof ActGameLand) {
			holder.icon.setOnClickListener(null);
		}else{
			holder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserInfoPop pop = new UserInfoPop(context);
					pop.show();
					pop.showUser(icon,entity.name, entity.uid, entity.sex,entity.vip,entity.acct, 1);
				}
			});
		}

		if (entity.status > 0) {
			holder.status.setBackgroundResource(R.drawable.friends_online);
		}else {
			holder.status.setBackgroundResource(R.drawable.friend_offline);
		}

		// addr is "host:port" of the room the friend is in
		if (entity.addr != null && !"".equals(entity.addr)) {
			holder.join_room.setOnTouchListener(GameApp.instance().getTouchListener());

			holder.room_type.setVisibility(View.VISIBLE);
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
								// No background work is done; the task only shows the trace
								// message before onAfterUIRun runs.
								return null;
							}

							@Override
							public void onAfterUIRun(String res) {
								// pg 31 is a private room, which can't be joined by trace
								if(entity.pg==31){
									// A private-room friend opens the private-room popup with a
									// hint instead of being joined directly.
									PriRoomPop pop = new PriRoomPop(context);
									pop.show();
									ToastUtil.showMessage(context.getResources().getString(R.string.to_priroom_hint));
									return;
								}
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
			holder.room_type.setVisibility(View.GONE);

			// Without a room the button stays visible; ordinary friends get a gray background and
			// no click listener.
			if (entity.uid != 10000) {
				holder.join_room.setBackgroundResource(R.drawable.gray_btn_bg);
				holder.join_room.setOnClickListener(null);
			}
		}

		if (entity.uid == 10000) {
			// For uid 10000 the name view gets the kefu_mm background, and its text and color are
			// not set in this call.
			holder.name.setBackgroundResource(R.drawable.kefu_mm);
		}else{
			// Ordinary rows get wrap-content layout params on every bind.
			holder.name.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			if (entity.vip == 0) {
				holder.name.setText(entity.name);
				holder.name.setTextColor(context.getResources().getColor(R.color.white));
			}else {
				holder.name.setText(entity.name);
				holder.name.setTextColor(context.getResources().getColor(R.color.gold));
			}
		}

		if (entity.info != null && !entity.info.equals("null") && !entity.info.equals("")) {
			holder.info.setText(entity.info);
		} else {
			holder.info.setText("");
		}

		// Counts from 1 to 99 are shown with the badge background, e.g. 150 shows "99+", and 0 or
		// below leaves the badge empty.
		long count = GameApp.instance().chatMsgDB.getNotReadCount(0, entity.uid);
		if (count <= 99 && count > 0) {
			holder.friends_msg_num.setText(String.valueOf(count));
			holder.friends_msg_num.setBackgroundResource(R.drawable.friends_msgbg);
		}else if (count > 99){
			holder.friends_msg_num.setText("99+");
		}else {
			holder.friends_msg_num.setText("");
		}

		// A tap anywhere on the row opens the same chat as the uid 10000 button.
		view.setOnClickListener(listener);
		// Holding a friend's row offers to delete the friend.
		view.setOnLongClickListener(entity.uid == 10000 ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(GameApp.instance().currentAct)
						.setTitle(context.getResources().getString(R.string.sure_del))
						.setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Deletes by the position this row was bound with, so the list
								// must not have shifted since then.
								delFriend(entity.uid, position);
							}
						}).setNegativeButton(context.getResources().getString(R.string.cancel), null).show();
				return true;
			}
		});

		return view;
	}

	class ViewHolder {

		WebTextView icon;
		TextView name;
		TextView info;
		TextView status;
		TextView room_type;
		Button join_room;
		ImageView sex;
		View friends_item_bg;
		TextView friends_msg_num;
	}

	/**
	 * del friend
	 */
	private void delFriend(int uid, int position) {
		// The server request is sent only when the hall socket exists and uid is nonzero; its
		// exceptions are printed, and the row is removed locally either way.
		HallSockerPro hallSoc = GameApp.instance().hallSoc;
		if (hallSoc != null && uid != 0) {
			try {
				hallSoc.delFriend(uid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		delFriendOk(position);
	}

	/**
	 * call when del friend success
	 * @param position
	 */
	public void delFriendOk(int position) {
		// Removes by index from the caller's list and redraws the ListView.
		list.remove(position);
		notifyDataSetChanged();
	}
}
