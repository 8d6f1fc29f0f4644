/*
 * Feeds a list of OfficialNoticePop.MsgEntity into a ListView, one msg_sysnotice row each, with
 * mtitile as the title and mreminder as the body. The list is held by reference, so changes to it
 * appear only after the owner notifies the adapter.
 */
package com.miletro.zjh.frags.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.pop.OfficialNoticePop;

import java.util.ArrayList;

/**
 * 官方公告列表：标题 + 内容
 */
public class MsgListAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<OfficialNoticePop.MsgEntity> items;

	public MsgListAdapter(Activity context, ArrayList<OfficialNoticePop.MsgEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public OfficialNoticePop.MsgEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Row views are recycled. A new one is inflated and tagged with a ViewHolder only when
		// view is null; otherwise the cached TextViews are reused, so findViewById runs once per
		// row view.
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.msg_sysnotice, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.msg = (TextView) view.findViewById(R.id.msg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		OfficialNoticePop.MsgEntity item = getItem(position);
		holder.title.setText(item.mtitile);
		holder.msg.setText(item.mreminder);
		return view;
	}

	class ViewHolder {
		TextView title;
		TextView msg;
	}
}
