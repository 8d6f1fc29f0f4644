/*
 * Lists the common phrases from R.array.common_language, one chat_msg_item row per phrase, reusing
 * rows through a ViewHolder tag.
 */
package com.miletro.zjh.pop.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.tortator.GameApp;

/**
 * 房间常用语列表（R.array.common_language），发送时只发序号
 */
public class ChatMsgAdapter extends BaseAdapter {

	/**
	 * Loaded once when the adapter is created; the array is not read again.
	 */
	private String[] msgs = GameApp.instance().getResources().getStringArray(R.array.common_language);

	@Override
	public int getCount() {
		return msgs.length;
	}

	@Override
	public String getItem(int position) {
		return msgs[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is the array index, which is the number sent for the phrase.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(GameApp.instance()).inflate(R.layout.chat_msg_item, null);
			holder = new ViewHolder();
			holder.msg = (TextView) view.findViewById(R.id.msg);
			view.setTag(holder);
		} else {
			// A reused row already carries its holder, so findViewById runs only once per row
			// view.
			holder = (ViewHolder) view.getTag();
		}
		holder.msg.setText(msgs[position]);
		return view;
	}

	class ViewHolder {
		TextView msg;
	}
}
