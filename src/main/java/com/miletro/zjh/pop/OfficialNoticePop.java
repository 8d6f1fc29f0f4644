/*
 * Shows the list of official notices. If a cached JSON string exists in SharedPreferenceUtil it is
 * used; otherwise the list is fetched from the server's get_notice endpoint. Fetched text is
 * parsed into MsgEntity items that back the MsgListAdapter, then cached along with the current
 * hour and day of year. setSysMsg sets the empty-list label's visibility after every parse.
 */
package com.miletro.zjh.pop;

import android.app.Activity;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.miletro.zjh.R;
import com.miletro.zjh.entity.SelfInfo;
import com.miletro.zjh.frags.adapter.MsgListAdapter;
import com.miletro.zjh.net.http.HttpConfig;
import com.miletro.zjh.pop.base.BasePop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficialNoticePop extends BasePop implements View.OnClickListener {

	private Activity ctx;

	private TextView no_msg;
	public MsgListAdapter sysmsgAdapter;
	private Button back_bt;
	private ArrayList<MsgEntity> items;
	private ListView msglist;

	/**
	 * items and the adapter must exist before getSysMsg runs. The cache path parses straight into
	 * items, and the network path does so later on the UI thread.
	 */
	public OfficialNoticePop(Activity act) {
		super(false, true);
		ctx = act;
		items = new ArrayList<MsgEntity>();
		sysmsgAdapter = new MsgListAdapter(ctx, items);
		getSysMsg();
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(436);
		height = GameApp.dip2px(310);
	}

	@Override
	protected int getLayout() {
		return R.layout.off_notice_view;
	}

	@Override
	protected void initView(View view) {
		no_msg = (TextView) view.findViewById(R.id.no_msg);
		msglist = (ListView) view.findViewById(R.id.noticlist);
		back_bt = (Button) view.findViewById(R.id.back_bt);
		back_bt.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The arguments are ignored; the popup is always centred with no offset.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * The empty-label check here sees only what the cache parse put into items. On the network
	 * path items are still empty at this point, so the label shows until setSysMsg runs after the
	 * reply.
	 */
	private void getSysMsg() {
		String msg = SharedPreferenceUtil.getSysMsg();
		if (msg == null)
			getNoticeList();
		else
			setSysMsg(msg);
		if (items != null && items.size() > 0)
			no_msg.setVisibility(View.GONE);
		else
			no_msg.setVisibility(View.VISIBLE);
		msglist.setAdapter(sysmsgAdapter);
	}

	private void getNoticeList() {
		AsyncTaskNet.start(ctx, R.string.tip_loading, true,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						// notice stays null if building the request body throws, and onAfterUIRun
						// reports that as a server error.
						String notice = null;
						try {
							String addr = HttpConfig.LOGIN_ADDR
									+ "/notice/get_notice";
							JSONObject req = new JSONObject();
							// The request sends the signed-in user's uid and token from SelfInfo
							// as a JSON body.
							req.put("uid", SelfInfo.instance().getUID());
							req.put("token", SelfInfo.instance().token);
							notice = HttpSender.post(addr, null, req.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						return notice;
					}

					@Override
					public void onAfterUIRun(String result) {
						if (result == null) {
							new CommTipPop(
									ctx,
									ctx.getResources().getString(
											R.string.tip_server_error), true).show();
						} else {
							// The reply is parsed before it is cached. The cache and timestamp are
							// written even if parsing fails, because setSysMsg catches its own
							// exceptions.
							setSysMsg(result);
							SharedPreferenceUtil.setSysMsg(result);
							saveSysMsgTime();
						}
					}
				});
	}

	public void setSysMsg(String msg) {

		try {
			JSONArray json = new JSONArray(msg);
			// Old items are cleared only when the new array has entries, so an empty array keeps
			// the previous list. If parsing fails part-way through, the items added before the
			// failure stay in the list.
			if (json != null && json.length() > 0) {
				items.clear();
			}
			for (int i = 0; i < json.length(); i++) {
				MsgEntity item = new MsgEntity();
				JSONObject jitem = json.getJSONObject(i);
				parseItem(item, jitem);
				items.add(item);
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		sysmsgAdapter.notifyDataSetInvalidated();
		if (items.isEmpty()) {
			no_msg.setVisibility(View.VISIBLE);
		} else {
			no_msg.setVisibility(View.GONE);
		}
	}

	private void parseItem(MsgEntity item, JSONObject jitem) {
		// A missing title or msg field becomes an empty string rather than null.
		item.mtitile = jitem.optString("title", "");
		item.mreminder = jitem.optString("msg", "");
	}

	/**
	 * Stores only the hour of day (0 to 23) and the day of year (0 to 365) as strings, not a full
	 * timestamp, so the same values recur from one year to the next.
	 */
	public static void saveSysMsgTime() {

		Time t = new Time();
		t.setToNow();
		long hour = t.hour;
		long day = t.yearDay;

		SharedPreferenceUtil.setSysMsgDay(day + "");
		SharedPreferenceUtil.setSysMsgHour(hour + "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			dismiss();
			break;
		}
	}

	public static class MsgEntity {
		public String mtitile;
		public String mreminder;

	};
}
