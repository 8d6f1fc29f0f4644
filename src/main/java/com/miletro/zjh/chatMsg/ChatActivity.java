/*
 * Shows the chat history with one friend, read from the shared ChatMsgDB, and sends new messages
 * over the hall socket. On every resume it marks that friend's messages read and reloads the whole
 * list. Sending writes the message to the database as the player's own and reloads again, so the
 * list always mirrors the database. MsgAdapter reads the msgs field directly, which is why
 * replacing that list and notifying the adapter is enough.
 */
package com.miletro.zjh.chatMsg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.zjh.ActMain;
import com.miletro.zjh.EditTextFilter;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;

import java.util.ArrayList;

/**
 * 好友聊天（extras: name, icon, vip, uid）：显示 ChatMsgDB 里与该好友的记录，经大厅 socket 发消息
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Friend id used for every database query and for sending.
	 */
	private int uid;
	private String icon;
	private ListView chat_msg_list;
	private EditText chat_msg_edit;
	/** {msg, dateline, self} */
	private ArrayList<String[]> msgs = new ArrayList<String[]>();
	private final MsgAdapter adapter = new MsgAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_msg);
		Bundle bundle = getIntent().getExtras();
		uid = bundle.getInt("uid");
		icon = bundle.getString("icon");
		TextView name = (TextView) findViewById(R.id.name);
		name.setText(bundle.getString("name"));
		if (bundle.getInt("vip") > 0) {
			name.setTextColor(getResources().getColor(R.color.gold));
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.chat_send_bt).setOnClickListener(this);
		chat_msg_edit = (EditText) findViewById(R.id.chat_msg_edit);
		chat_msg_list = (ListView) findViewById(R.id.chat_msg_list);
		chat_msg_list.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameApp.instance().currentAct = this;
		showMsgs();
	}

	/** 读出记录并把该好友的消息置为已读 */
	public void showMsgs() {
		// Marking read comes before loading, so rows stored while this screen is open stay unread
		// until the next reload.
		GameApp.instance().chatMsgDB.updateIsRead(1, uid);
		msgs = GameApp.instance().chatMsgDB.getMsgs(uid);
		adapter.notifyDataSetChanged();
		// Jumps to the newest message, which is the last row because getMsgs orders rows by
		// insertion.
		chat_msg_list.setSelection(msgs.size() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send_bt:
			String msg = EditTextFilter.StringFilter(chat_msg_edit.getText().toString());
			// If the text filters down to nothing, or there is no hall socket, the tap does
			// nothing and the typed text stays in the field.
			if (msg.length() > 0 && GameApp.instance().hallSoc != null) {
				GameApp.instance().hallSoc.sendFriendMsg(uid, msg);
				// The sent text is stored locally as an own message that is already read, so it
				// shows on the right side at once.
				GameApp.instance().chatMsgDB.addSelfMsg(uid, msg);
				chat_msg_edit.setText("");
				showMsgs();
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	/** 好友的消息在左（friends_msg_views），自己的在右（friends_msg_views_right） */
	private class MsgAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return msgs.size();
		}

		@Override
		public String[] getItem(int position) {
			return msgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types stop recycled rows from mixing the left and right layouts.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Only a self column of exactly "1" gives type 1, the right-hand layout.
			return "1".equals(getItem(position)[2]) ? 1 : 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			boolean self = getItemViewType(position) == 1;
			if (view == null) {
				view = LayoutInflater.from(ChatActivity.this).inflate(
						self ? R.layout.friends_msg_views_right : R.layout.friends_msg_views, null);
			}
			WebTextView u_icon = (WebTextView) view.findViewById(R.id.u_icon);
			// A default picture is set before setUIcon runs. The _w default appears only on own
			// rows when SelfInfo.sex is non-zero, and friend rows always get the _m one.
			u_icon.setImageResource(self && SelfInfo.instance().sex != 0 ? R.drawable.user_icon_default_w
					: R.drawable.user_icon_default_m);
			ActMain.setUIcon(u_icon, self ? SelfInfo.instance().icon : icon);
			((TextView) view.findViewById(R.id.u_msg)).setText(getItem(position)[0]);
			((TextView) view.findViewById(R.id.u_time)).setText(getItem(position)[1]);
			return view;
		}
	}
}
