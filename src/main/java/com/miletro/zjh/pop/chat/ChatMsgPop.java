/*
 * Chat popup for the game room with four tabs chosen by a radio group: the room message log,
 * canned phrases, free animated faces and VIP animated faces. The two face tabs share one grid
 * whose adapter is swapped. Typed text, a phrase or a face goes out through room.event and is
 * echoed locally through room.manager. Phrase and face picks then close the popup, and each kind
 * of send resets the first tab. One lastChatTime stamp throttles all sends: 3 s for picks and 5 s
 * for typed text.
 */
package com.miletro.zjh.pop.chat;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.miletro.zjh.ActGameLand;
import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.game.widget.User;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 聊天
 */
public class ChatMsgPop extends BasePop implements View.OnClickListener {

	private RadioGroup top_group;
	private RoomChatEntity entity;

	public int[] image = null;
	// ListView
	private ListView RoomChatListView;// 泡泡
	private ListView commListView;// 普通聊天
	private TextView room_chat_ts;

	private ArrayList<RoomChatEntity> mDataArrays;
	private RoomChatMsgAdapter roomChatMsgAdapter;

	private ChatMsgAdapter commAdapter;

	private Button chat_send;// 发送

	private EditText text_content;

	/**
	 * Time in ms of the last accepted send of any kind; the initial 0 lets the first send through.
	 */
	private long lastChatTime;


	private ArrayList<HashMap<String, Object>> imagelist;

	private ActGameLand room;// 房间

	private GridView gridView;

	/**
	 * True while the free-face tab is active; it decides whether a grid click uses the 1000 or the
	 * 2000 chatId range.
	 */
	private boolean isNormal = true;

	private SimpleAdapter simpleAdapter;
	
	
	private ChatGifNormalAdapter notVipAdapter;

	public ChatMsgPop(ActGameLand room) {
		super(true, true);
		this.room = room;

		// mDataArrays is shared with roomChatMsgAdapter, so addMsgRecode and clearArray change
		// what the log list shows.
		mDataArrays = new ArrayList<RoomChatEntity>();
		roomChatMsgAdapter = new RoomChatMsgAdapter(room, mDataArrays);

		commAdapter = new ChatMsgAdapter();

		notVipAdapter = new ChatGifNormalAdapter();

		imagelist = new ArrayList<HashMap<String, Object>>();
		image = new int[] { R.drawable.baobei_1, R.drawable.baobei_2, R.drawable.baobei_3,
				R.drawable.baobei_4, R.drawable.baobei_5, R.drawable.baobei_6, R.drawable.baobei_7, R.drawable.baobei_8,
				R.drawable.baobei_9, R.drawable.baobei_10, R.drawable.baobei_11, R.drawable.baobei_12, R.drawable.baobei_13,
				R.drawable.baobei_15, R.drawable.baobei_16, R.drawable.baobei_17, R.drawable.baobei_19, R.drawable.baobei_20, R.drawable.baobei_21
		        ,R.drawable.baobei_22,R.drawable.baobei_23 };
		// 21 is the length of image; a larger bound would read past its end.
		for (int i = 0; i < 21; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("image", image[i]);

			imagelist.add(map);
		}

		// SimpleAdapter binds each map's image value to the R.id.icon ImageView of chat_gif_item,
		// so the VIP tab uses the same cell layout as the free tab.
		simpleAdapter = new SimpleAdapter(room, imagelist, R.layout.chat_gif_item,
				new String[] { "image" }, new int[] { R.id.icon });

		// The listener is registered before the first radio button is checked, so that check runs
		// switchItem and the first tab gets its adapter.
		top_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_chat:
					switchItem(1);
					break;

				case R.id.radio_comm:
					switchItem(2);
					break;
					
				case R.id.radio_gif:
					isNormal = true;
					switchItem(3);
					break;
					
				case R.id.radio_vip:
					isNormal = false;
					switchItem(4);
					break;
					
				default:
					break;
				}
			}
		});
		((RadioButton) top_group.getChildAt(0)).setChecked(true);

		setListeners();
	}

	/**
	 * Shows one content view and hides the others. Item 1 shows the empty-log hint only when no
	 * messages exist, and items 3 and 4 reuse gridView with the free or the VIP adapter.
	 */
	private void switchItem(int item) {
		switch (item) {
		case 1:
			if (mDataArrays.size() > 0) {
				room_chat_ts.setVisibility(View.GONE);
			} else {
				room_chat_ts.setVisibility(View.VISIBLE);
			}
			RoomChatListView.setVisibility(View.VISIBLE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			RoomChatListView.setAdapter(roomChatMsgAdapter);
			break;

		case 2:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			commListView.setAdapter(commAdapter);
			break;

		case 3:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(notVipAdapter);
			break;
			
		case 4:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(simpleAdapter);
			break;

		}
	}


	@Override
	protected void setWH() {
		width = LayoutParams.WRAP_CONTENT;
		height = LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.app_room_chat;
	}

	@Override
	protected void initView(View view) {
		// Set here rather than in a field initializer, which would run after this call and
		// overwrite anything assigned here.
		lastChatTime = 0;
		// 绑定
		RoomChatListView = (ListView) view.findViewById(R.id.chat_msg_list);
		commListView = (ListView) view.findViewById(R.id.chat_list);
		gridView = (GridView) view.findViewById(R.id.chat_grid);
		chat_send = (Button) view.findViewById(R.id.chat_send_bt);
		text_content = (EditText) view.findViewById(R.id.chat_msg_edit);
		room_chat_ts = (TextView) view.findViewById(R.id.room_chat_ts);
		top_group = (RadioGroup) view.findViewById(R.id.group_chat);
		top_group.setEnabled(true);

		chat_send.setOnClickListener(this);
		chat_send.setOnTouchListener(GameApp.instance().getTouchListener());

		// 绑定事件
		text_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
				// Either the IME send action or a key event with code 6 sends the typed text.
				// Returning false keeps the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == 6)) {
					sendMsgChat(null);
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
				return false;
			}
		});
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The parameters are ignored: the popup is always centred on the room's decor view, after
		// super has made it focusable.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(room.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_send_bt:
			sendMsgChat(null);
			((RadioButton) top_group.getChildAt(0)).setChecked(true);
			break;
		}
	}

	private void setListeners() {
		/**
		 * gridview item点击效果
		 */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				// Picks within 3000 ms of the last send are refused; for example, lastChatTime
				// 10000 and a click at 12500 give 2500, so a toast appears.
				if ((System.currentTimeMillis() - lastChatTime) < 3000) {
					ToastUtil.showMessage(ChatMsgPop.this.room.getResources()
							.getString(R.string.sendtoo_frequently));
				} else {
					int chatId;
					
					// For example, position 4 gives chatId 1004 on the free tab, or 2004 on the
					// VIP tab when SelfInfo's vip is above 0; otherwise a toast appears and
					// nothing is sent.
					if (isNormal) {
						chatId = position + 1000;
					} else {
						if (SelfInfo.instance().vip > 0) {
							chatId = position + 2000;
						} else {
							ToastUtil.showMessage(ChatMsgPop.this.room.getResources()
									.getString(R.string.sorry_vipentitled));
							return;
						}
					}

					// The face is shown locally before chat type 1 is sent with chatId and
					// position. The stamp is updated afterward so later picks are throttled.
					ChatMsgPop.this.room.manager.gifs.addGif(chatId,4);
					ChatMsgPop.this.room.event.sendChat(1,chatId, position);
					lastChatTime = System.currentTimeMillis();
					dismiss();
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
			}
		});

		commListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				if ((System.currentTimeMillis() - lastChatTime) < 3000) {
					ToastUtil.showMessage(ChatMsgPop.this.room.getResources()
							.getString(R.string.sendtoo_frequently));
				} else {
					// The cast requires the phrase adapter's items to be Strings. Type 2 sends
					// only the position, and the text is echoed locally.
					String msg = (String) commListView
							.getItemAtPosition(position);
					ChatMsgPop.this.room.event.sendChat(2, position,position);
					ChatMsgPop.this.room.manager.chatMgr.showChat(4,msg);
					lastChatTime = System.currentTimeMillis();
					dismiss();
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
			}
		});
	}
	



	/**
	 * 清空聊天列表
	 */
	public void clearArray() {
		// Clears the log that roomChatMsgAdapter reads and shows the empty hint; with nothing
		// logged, it does nothing.
		if (mDataArrays.size() > 0) {
			mDataArrays.clear();
			room_chat_ts.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Appends a log line with uid 0 and refreshes the log list; sendMsgChat passes status 1 for
	 * the player's own lines.
	 */
	public void addMsgRecode(String msg, String croomuname, int vip, int croomistatus) {
		entity = new RoomChatEntity();
		entity.setCroomuid(0);
		entity.setCroomuname(croomuname);
		entity.setCroomutext(msg);
		entity.setCroomistatus(croomistatus);
		entity.setVip(vip);
		mDataArrays.add(entity);
		// The list is non-empty right after the add, so this branch always hides the hint.
		if (mDataArrays.size() > 0) {
			room_chat_ts.setVisibility(View.GONE);
		} else {
			room_chat_ts.setVisibility(View.VISIBLE);
		}
		roomChatMsgAdapter.notifyDataSetInvalidated();
		RoomChatListView.setSelection(roomChatMsgAdapter.getCount() + 1);
	}

	/**
	 * 发送消息
	 * 
	 * @param msg
	 */
	private void sendMsgChat(String msg) {
		// Typed text needs 5000 ms since the last send of any kind. A face sent 4000 ms earlier
		// still blocks typed text, though another face would pass.
		if ((System.currentTimeMillis() - this.lastChatTime) < 5000) {
			ToastUtil.showMessage(this.room.getResources().getString(
					R.string.sendtoo_frequently));
		} else {
			// A null argument means the text is read from the edit field, and both callers pass
			// null.
			if (msg == null) {
				msg = text_content.getText().toString();
			}
			// Empty text gets a toast instead of being sent. The text is not trimmed, so a message
			// of only spaces is sent.
			if (msg != null && msg.length() > 0) {
				this.room.event.sendChatMsg(msg);

				this.room.manager.chatMgr.showChat(4, msg);

				User self = room.manager.seats.getSelf();
				// The line is logged under the player's own seat name and vip; the field is
				// cleared and the stamp set only after a successful send.
				addMsgRecode(msg, self.name, self.vip, 1);

				this.text_content.setText("");
				this.lastChatTime = System.currentTimeMillis();
			} else {
				ToastUtil.showMessage(this.room.getResources().getString(
						R.string.msg_notnull));
			}
		}
	}

	/**
	 * Removes each ASCII or full-width punctuation mark listed in the character class, then trims;
	 * for example, "hi, there!" becomes "hi there".
	 */
	public static String StringFilter(String str) throws PatternSyntaxException {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\"]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	@Override
	public void dismiss() {
        super.dismiss();
	}

}
