/*
 * Displays a caller-supplied list of private rooms, showing the name, host, player count, bp,
 * carry, lock state, wlook rounds and expense percent. Clicking a row first checks SelfInfo's coin
 * against the room's carry. An open room is entered directly with ActMain.toRoom. A room with a
 * password opens PriRoomInputPwdPop instead. The adapter keeps the reference it is given, so the
 * caller's later edits to that list show after notifyDataSetChanged.
 */
package com.miletro.zjh.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.privateroom.PriRoomEntity;
import com.miletro.zjh.game.privateroom.PriRoomInputPwdPop;
import com.miletro.zjh.pop.CommTipPop;
import com.tortator.GameApp;

import java.util.ArrayList;

public class PrivateRoomAdapter extends BaseAdapter {

	private ArrayList<PriRoomEntity> list = null;
	/**
	 * The Activity supplies colors and strings and is the parent for popups and room entry.
	 */
	private Activity ctx;

	public PrivateRoomAdapter(Activity ctx, ArrayList<PriRoomEntity> list) {
		this.list =list;
		this.ctx = ctx;
	}

	class ViewHolder {
		// 房间名字
		TextView room_name;
		// 房主
		TextView room_host;
		// 人数
		TextView room_num;
		// 底注
		TextView room_pour;
		// 携带
		TextView room_price;
		// 加密
		ImageView room_lock;
		TextView room_menpai;
		// 抽成
		TextView room_percent;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PriRoomEntity getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and cached in the tag only when no recycled view is passed in.
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(
					R.layout.app_private_room_item, null);
			holder = new ViewHolder();
			holder.room_name = (TextView) view.findViewById(R.id.room_name);
			holder.room_host = (TextView) view.findViewById(R.id.room_host);
			holder.room_num = (TextView) view.findViewById(R.id.room_num);
			holder.room_pour = (TextView) view.findViewById(R.id.room_pour);
			holder.room_price = (TextView) view.findViewById(R.id.room_price);
			holder.room_lock = (ImageView) view.findViewById(R.id.room_lock);
			holder.room_menpai = (TextView) view.findViewById(R.id.room_menpai);
			holder.room_percent = (TextView) view
					.findViewById(R.id.room_percent);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final PriRoomEntity entity = getItem(position);
		// Concatenating with an empty string makes a null name display as null text instead of
		// throwing.
		holder.room_name.setText("" + entity.getName());
		String name=entity.getUsername();
		// Both branches shorten host names longer than five characters to the first five plus two
		// dots. A vip of 0 colors the name white; any other value colors it gold.
		if (entity.getVip() == 0) {
			holder.room_host.setText(name.length()>5 ? name.substring(0, 5)+"··" : name);
			holder.room_host.setTextColor(ctx.getResources().getColor(R.color.white));
		} else {
			holder.room_host.setText(name.length()>5 ? name.substring(0, 5)+"··" : name);
			holder.room_host.setTextColor(ctx.getResources().getColor(
					R.color.gold));
		}
		// The count is shown over a fixed five.
		holder.room_num.setText(entity.getNumber() + "/5");
		// Values strictly above 10000 are shown in units of ten thousand with a W suffix, so 20000
		// shows as 2W. Exactly 10000 stays plain.
		holder.room_pour
				.setText(entity.getBp() > 10000 ? entity.getBp() / 10000 + "W"
						: entity.getBp() + "");
		holder.room_price
				.setText(entity.getCarry() > 10000 ? entity.getCarry() / 10000
						+ "W" : entity.getCarry() + "");
		// An empty password marks an open room. getPassword must not return null here or in the
		// click handler.
		if (entity.getPassword().equals("")) {
			holder.room_lock.setBackgroundResource(R.drawable.private_suo_kai);
		} else {
			holder.room_lock.setBackgroundResource(R.drawable.private_suo);
		}
		holder.room_menpai.setText(entity.getWlook() + "轮");
		holder.room_percent.setText(entity.getExpense() + "%");

		// The listener is bound to the whole row and captures this bind's entity.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A coin balance below the room's carry blocks entry and shows the
				// priroom_sorry_noin string.
				if (SelfInfo.instance().coin < entity.getCarry()) {
					new CommTipPop(ctx, ctx.getResources().getString(
							R.string.priroom_sorry_noin), true).show();
					return;
				}
				if (entity.getPassword().equals("")) {
					// Passes the room's addr and rid to ActMain.toRoom along with 31.
					ActMain.toRoom(ctx, entity.getAddr(), 31, entity.getRid());
				} else {
					new PriRoomInputPwdPop(ctx, entity.getAddr(),
							entity.getPassword(), entity.getRid()).show();
				}
			}
		});

		return view;
	}
}
